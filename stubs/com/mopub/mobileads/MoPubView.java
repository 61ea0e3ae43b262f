// Stand-in for the MoPub SDK's banner view: a load reports on the main looper, a 320x50 dp banner,
// or a failure when the ad unit id is empty. A destroyed banner reports nothing more.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MoPubView
  extends FrameLayout
{
  private String adUnitId;
  /**
   * Starts false here, whereas MoPub banners refresh automatically by default.
   */
  private boolean autorefreshEnabled;
  private BannerAdListener bannerAdListener;
  
  public MoPubView(Context paramContext)
  {
    super(paramContext);
  }
  
  public void destroy()
  {
    bannerAdListener = null;
  }
  
  public int getAdHeight()
  {
    // Fixed in this stub; MoPub reports the height of the ad actually loaded.
    return 50;
  }
  
  public String getAdUnitId()
  {
    return adUnitId;
  }
  
  public int getAdWidth()
  {
    return 320;
  }
  
  public boolean getAutorefreshEnabled()
  {
    return autorefreshEnabled;
  }
  
  public void loadAd()
  {
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      public void run()
      {
        if (bannerAdListener == null) {
          return;
        }
        if ((adUnitId == null) || (adUnitId.isEmpty()))
        {
          bannerAdListener.onBannerFailed(MoPubView.this, MoPubErrorCode.EMPTY_AD_UNIT_ID);
          return;
        }
        bannerAdListener.onBannerLoaded(MoPubView.this);
      }
    });
  }
  
  public void setAdUnitId(String paramString)
  {
    adUnitId = paramString;
  }
  
  public void setAutorefreshEnabled(boolean paramBoolean)
  {
    autorefreshEnabled = paramBoolean;
  }
  
  public void setBannerAdListener(BannerAdListener paramBannerAdListener)
  {
    bannerAdListener = paramBannerAdListener;
  }
  
  /**
   * Keywords are dropped here; MoPub sends them with each ad request.
   */
  public void setKeywords(String paramString) {}
  
  public void setTesting(boolean paramBoolean) {}
  
  public static abstract interface BannerAdListener
  {
    public abstract void onBannerClicked(MoPubView paramMoPubView);
    
    public abstract void onBannerCollapsed(MoPubView paramMoPubView);
    
    public abstract void onBannerExpanded(MoPubView paramMoPubView);
    
    public abstract void onBannerFailed(MoPubView paramMoPubView, MoPubErrorCode paramMoPubErrorCode);
    
    public abstract void onBannerLoaded(MoPubView paramMoPubView);
  }
}
