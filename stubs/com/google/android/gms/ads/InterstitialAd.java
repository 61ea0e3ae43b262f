// Stand-in for AdMob's interstitial: a load reports loaded on the main looper, and show() logs the
// showing under "AdMob" and reports the ad closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd
{
  private AdListener adListener;
  private String adUnitId;
  private boolean loaded;
  
  public InterstitialAd(Context paramContext) {}
  
  public boolean isLoaded()
  {
    return loaded;
  }
  
  public void loadAd(AdRequest paramAdRequest)
  {
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      public void run()
      {
        loaded = true;
        adListener.onAdLoaded();
      }
    });
  }
  
  public void setAdListener(AdListener paramAdListener)
  {
    adListener = paramAdListener;
  }
  
  public void setAdUnitId(String paramString)
  {
    adUnitId = paramString;
  }
  
  public void show()
  {
    Log.i("AdMob", "Interstitial shown: " + adUnitId);
    loaded = false;
    // In this stub the ad closes at once; AdMob calls onAdClosed only when the user dismisses the
    // ad.
    adListener.onAdClosed();
  }
}
