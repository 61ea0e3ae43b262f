// Stand-in for the Fyber SDK's Unity wrapper: a resume is logged under "Fyber".
package com.fyber;

import android.util.Log;

public final class FyberUnityWrapper
{
  public static void onResume()
  {
    Log.i("Fyber", "onResume");
  }
}
