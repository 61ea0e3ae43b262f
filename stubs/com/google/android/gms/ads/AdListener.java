// Stand-in for AdMob's ad listener: the events InterstitialAd reports.
package com.google.android.gms.ads;

public abstract class AdListener
{
  public void onAdClosed() {}
  
  public void onAdFailedToLoad(int paramInt) {}
  
  public void onAdLoaded() {}
}
