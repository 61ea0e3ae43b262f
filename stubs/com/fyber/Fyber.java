// Stand-in for the Fyber SDK's entry point: Fyber.a runs the SDK's tasks on the main looper.
package com.fyber;

import android.os.Handler;
import android.os.Looper;

public final class Fyber
{
  public static final Fyber a = new Fyber();
  
  public static Fyber getConfigs()
  {
    return a;
  }
  
  public void a(Runnable paramRunnable)
  {
    new Handler(Looper.getMainLooper()).post(paramRunnable);
  }
}
