// Stand-in for the MoPub SDK's conversion tracker: a reported app open is logged under "MoPub".
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

public class MoPubConversionTracker
{
  public void reportAppOpen(Context paramContext)
  {
    Log.i("MoPub", "App open reported for " + paramContext.getPackageName());
  }
}
