// Stand-in for the Unity engine's player view: it renders nothing, and messages to the game's
// scripts are logged under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer
  extends FrameLayout
{
  public static Activity currentActivity;
  
  public UnityPlayer(Activity paramActivity)
  {
    super(paramActivity);
    currentActivity = paramActivity;
  }
  
  public static void UnitySendMessage(String paramString1, String paramString2, String paramString3)
  {
    // This stub only logs the message; Unity calls the named method on that GameObject.
    Log.i("Unity", paramString1 + "." + paramString2 + "(" + paramString3 + ")");
  }
}
