// Stand-in for the MoPub SDK's interstitial: a load reports on the main looper, a failure when the
// ad unit id is empty; show() reports the ad shown. A destroyed one reports nothing more.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial
{
  private final String adUnitId;
  private InterstitialAdListener interstitialAdListener;
  private boolean ready;
  
  public MoPubInterstitial(Activity paramActivity, String paramString)
  {
    adUnitId = paramString;
  }
  
  public void destroy()
  {
    interstitialAdListener = null;
    ready = false;
  }
  
  public boolean isReady()
  {
    return ready;
  }
  
  public void load()
  {
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      public void run()
      {
        if (interstitialAdListener == null) {
          return;
        }
        if ((adUnitId == null) || (adUnitId.isEmpty()))
        {
          interstitialAdListener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.EMPTY_AD_UNIT_ID);
          return;
        }
        ready = true;
        // Any non-empty id loads here; MoPub can also fail for lack of an ad or a network.
        interstitialAdListener.onInterstitialLoaded(MoPubInterstitial.this);
      }
    });
  }
  
  public void setInterstitialAdListener(InterstitialAdListener paramInterstitialAdListener)
  {
    interstitialAdListener = paramInterstitialAdListener;
  }
  
  /**
   * Keywords are dropped here; MoPub sends them with the ad request.
   */
  public void setKeywords(String paramString) {}
  
  public void setTesting(boolean paramBoolean) {}
  
  public boolean show()
  {
    if ((!ready) || (interstitialAdListener == null)) {
      return false;
    }
    interstitialAdListener.onInterstitialShown(this);
    return true;
  }
  
  public static abstract interface InterstitialAdListener
  {
    public abstract void onInterstitialClicked(MoPubInterstitial paramMoPubInterstitial);
    
    public abstract void onInterstitialDismissed(MoPubInterstitial paramMoPubInterstitial);
    
    public abstract void onInterstitialFailed(MoPubInterstitial paramMoPubInterstitial, MoPubErrorCode paramMoPubErrorCode);
    
    public abstract void onInterstitialLoaded(MoPubInterstitial paramMoPubInterstitial);
    
    public abstract void onInterstitialShown(MoPubInterstitial paramMoPubInterstitial);
  }
}
