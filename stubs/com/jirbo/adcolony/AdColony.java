// Stand-in for the AdColony SDK: unconfigured until the game's side configures it; pause and resume
// are logged under "AdColony".
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

public class AdColony
{
  private static boolean configured;
  
  public static void configure(Activity paramActivity, String paramString1, String paramString2, String... paramVarArgs)
  {
    // The activity, options and zone ids are ignored here; AdColony uses them.
    configured = true;
    Log.i("AdColony", "configure " + paramString2);
  }
  
  public static boolean isConfigured()
  {
    return configured;
  }
  
  public static void pause()
  {
    Log.i("AdColony", "pause");
  }
  
  public static void resume(Activity paramActivity)
  {
    Log.i("AdColony", "resume");
  }
}
