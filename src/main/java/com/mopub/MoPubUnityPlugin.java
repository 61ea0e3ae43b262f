/*
 * Bridges Unity and the MoPub SDK through one shared instance from instance(). Unity calls the
 * request, show, hide and destroy methods, and the same object is registered as listener on the
 * banner and the interstitial, so SDK events go back to the Unity object MoPubEventListener. View
 * work is posted to the activity's UI thread with runOnUiThread. At most one banner and one
 * interstitial exist at a time, because each request destroys the previous one first. Banners live
 * in a full-size RelativeLayout that is added once over the activity, and the requested position
 * becomes that layout's gravity.
 */
package com.mopub;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.unity3d.player.UnityPlayer;

import java.util.logging.Level;

public class MoPubUnityPlugin
  implements MoPubView.BannerAdListener, MoPubInterstitial.InterstitialAdListener
{
  private static MoPubUnityPlugin sInstance;
  private static String TAG = "MoPub";
  private static String PackageName = "com.mopub";
  /**
   * When set, it replaces UnityPlayer.currentActivity in getActivity and turns UnitySendMessage
   * into a log line, so no event reaches Unity.
   */
  public Activity mActivity;
  private RelativeLayout mLayout;
  private MoPubInterstitial mMoPubInterstitial;
  private MoPubView mMoPubView;
  /**
   * Position index 0 to 5 read by prepBannerLayout; any other value leaves gravity 0.
   */
  private int mPosition;
  
  private void UnitySendMessage(String paramString1, String paramString2, String paramString3)
  {
    if (mActivity != null)
    {
      Log.i(TAG, "UnitySendMessage: " + paramString1 + ", " + paramString2 + ", " + paramString3);
      return;
    }
    UnityPlayer.UnitySendMessage(paramString1, paramString2, paramString3);
  }
  
  private Activity getActivity()
  {
    if (mActivity != null) {
      return mActivity;
    }
    return UnityPlayer.currentActivity;
  }
  
  /**
   * Pixels per density-independent unit, e.g. 2.0 on a 320 dpi screen.
   */
  private float getScreenDensity()
  {
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    return localDisplayMetrics.density;
  }
  
  public static MoPubUnityPlugin instance()
  {
    if (sInstance == null) {
      sInstance = new MoPubUnityPlugin();
    }
    return sInstance;
  }
  
  /**
   * Runs on the UI thread inside requestBanner; the layout is created and added only on the first
   * call, and later calls only change its gravity, which moves where the single banner sits.
   */
  private void prepBannerLayout()
  {
    int localGravity = 0;
    if (mLayout == null)
    {
      mLayout = new RelativeLayout(getActivity());
      getActivity().addContentView(mLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
    // Gravity per position: top-left, top-center, top-right, bottom-left, bottom-center, bottom-right
    switch (mPosition)
    {
    case 0:
      localGravity = 51;
      break;
    case 1:
      localGravity = 49;
      break;
    case 2:
      localGravity = 53;
      break;
    case 3:
      localGravity = 83;
      break;
    case 4:
      localGravity = 81;
      break;
    case 5:
      localGravity = 85;
      break;
    default:
      break;
    }
    mLayout.setGravity(localGravity);
  }
  
  public void destroyBanner(String paramString)
  {
    // The null checks run on the calling thread. The teardown itself runs on the UI thread, and
    // skips the banner that a teardown queued before it has already destroyed.
    if ((mMoPubView == null) || (mLayout == null)) {
      return;
    }
    getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        if (mMoPubView == null) {
          return;
        }
        mLayout.removeAllViews();
        mMoPubView.destroy();
        mMoPubView = null;
      }
    });
  }
  
  public void destroyInterstitial(String paramString)
  {
    if (mMoPubInterstitial == null) {
      return;
    }
    getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        if (mMoPubInterstitial == null) {
          return;
        }
        mMoPubInterstitial.destroy();
        mMoPubInterstitial = null;
      }
    });
  }
  
  /**
   * Level.ALL passes every SDK log record to the handler, while FINE drops the FINER and FINEST
   * records.
   */
  public void enableHighDetailLogs(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      MoPubLog.setSdkHandlerLevel(Level.ALL);
      return;
    }
    MoPubLog.setSdkHandlerLevel(Level.FINE);
  }
  
  public String getVersion()
  {
    return "4.6.0";
  }
  
  /**
   * Keeps the banner view but stops its refresh and hides it; showBanner reverses both, while
   * destroyBanner removes it.
   */
  public void hideBanner(String paramString)
  {
    if (mMoPubView == null) {
      return;
    }
    getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        mMoPubView.setAutorefreshEnabled(false);
        mMoPubView.setVisibility(View.INVISIBLE);
      }
    });
  }
  
  public void onBannerClicked(MoPubView paramMoPubView)
  {
    UnitySendMessage("MoPubEventListener", "BannerClicked", paramMoPubView.getAdUnitId());
  }
  
  /**
   * Autorefresh is off while the ad is expanded and back on once it collapses; both methods act on
   * mMoPubView, not on the view passed in.
   */
  public void onBannerCollapsed(MoPubView paramMoPubView)
  {
    mMoPubView.setAutorefreshEnabled(true);
    UnitySendMessage("MoPubEventListener", "BannerCollapsed", paramMoPubView.getAdUnitId());
  }
  
  public void onBannerExpanded(MoPubView paramMoPubView)
  {
    mMoPubView.setAutorefreshEnabled(false);
    UnitySendMessage("MoPubEventListener", "BannerExpanded", paramMoPubView.getAdUnitId());
  }
  
  public void onBannerFailed(MoPubView paramMoPubView, MoPubErrorCode paramMoPubErrorCode)
  {
    UnitySendMessage("MoPubEventListener", "BannerFailedToLoad", paramMoPubView.getAdUnitId());
  }
  
  /**
   * Sizes the banner view to the ad in pixels: a 320 by 50 ad at density 1.5 becomes 480 by 75,
   * with the int casts dropping any fraction. The reported Height is that pixel value, e.g.
   * {"AdUnitId":"id","Height":"75"}.
   */
  public void onBannerLoaded(MoPubView paramMoPubView)
  {
    int localHeight = mMoPubView.getAdHeight();
    int localWidth = mMoPubView.getAdWidth();
    float localDensity = getScreenDensity();
    // The cast holds because requestBanner adds the view to the RelativeLayout with addView, which
    // gives it RelativeLayout default parameters.
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)mMoPubView.getLayoutParams();
    localLayoutParams.width = ((int)(localWidth * localDensity));
    localLayoutParams.height = ((int)(localHeight * localDensity));
    mMoPubView.setLayoutParams(localLayoutParams);
    UnitySendMessage("MoPubEventListener", "BannerLoaded", String.format("{\"AdUnitId\":\"%s\",\"Height\":\"%d\"}", paramMoPubView.getAdUnitId(), localLayoutParams.height));
  }
  
  /**
   * Interstitial events carry an empty payload, unlike banner events, which carry the ad unit id.
   */
  public void onInterstitialClicked(MoPubInterstitial paramMoPubInterstitial)
  {
    UnitySendMessage("MoPubEventListener", "InterstitialClicked", "");
  }
  
  public void onInterstitialDismissed(MoPubInterstitial paramMoPubInterstitial)
  {
    UnitySendMessage("MoPubEventListener", "InterstitialDismissed", "");
  }
  
  public void onInterstitialFailed(MoPubInterstitial paramMoPubInterstitial, MoPubErrorCode paramMoPubErrorCode)
  {
    UnitySendMessage("MoPubEventListener", "InterstitialFailedToLoad", "");
  }
  
  public void onInterstitialLoaded(MoPubInterstitial paramMoPubInterstitial)
  {
    UnitySendMessage("MoPubEventListener", "InterstitialLoaded", "");
  }
  
  public void onInterstitialShown(MoPubInterstitial paramMoPubInterstitial)
  {
    UnitySendMessage("MoPubEventListener", "InterstitialShown", "");
  }
  
  public void refreshBanner(String paramString)
  {
    if (mMoPubView == null) {
      return;
    }
    getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        mMoPubView.loadAd();
      }
    });
  }
  
  /**
   * Runs the conversion tracker on the UI thread with the current activity.
   */
  public void reportApplicationOpen()
  {
    getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        new MoPubConversionTracker().reportAppOpen(getActivity());
      }
    });
  }
  
  /**
   * paramInt is the position index for prepBannerLayout, paramString1 the ad unit id and
   * paramString2 the keywords. The sequence runs on the UI thread and tears down the previous
   * banner before creating its replacement, so each request in a row replaces the last.
   */
  public void requestBanner(final int paramInt, final String paramString1, final String paramString2, final boolean paramBoolean)
  {
    getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        if (mMoPubView != null)
        {
          mLayout.removeAllViews();
          mMoPubView.destroy();
          mMoPubView = null;
        }
        mPosition = paramInt;
        prepBannerLayout();
        mMoPubView = new MoPubView(getActivity());
        mLayout.setVisibility(View.VISIBLE);
        mMoPubView.setVisibility(View.VISIBLE);
        mMoPubView.setBannerAdListener(MoPubUnityPlugin.this);
        mMoPubView.setAdUnitId(paramString1);
        mMoPubView.setKeywords(paramString2);
        mMoPubView.setTesting(paramBoolean);
        mMoPubView.setAutorefreshEnabled(true);
        mLayout.addView(mMoPubView);
        // The outcome arrives later through onBannerLoaded or onBannerFailed.
        mMoPubView.loadAd();
      }
    });
  }
  
  /**
   * Follows the same replace-then-load order as requestBanner; the result arrives through
   * onInterstitialLoaded or onInterstitialFailed, and only after that can showInterstitial
   * succeed.
   */
  public void requestInterstitial(final String paramString1, final String paramString2, final boolean paramBoolean)
  {
    getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        if (mMoPubInterstitial != null)
        {
          mMoPubInterstitial.destroy();
          mMoPubInterstitial = null;
        }
        mMoPubInterstitial = new MoPubInterstitial(getActivity(), paramString1);
        mMoPubInterstitial.setInterstitialAdListener(MoPubUnityPlugin.this);
        mMoPubInterstitial.setKeywords(paramString2);
        mMoPubInterstitial.setTesting(paramBoolean);
        mMoPubInterstitial.load();
      }
    });
  }
  
  public void showBanner(String paramString)
  {
    if (mMoPubView == null) {
      return;
    }
    getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        mMoPubView.setAutorefreshEnabled(true);
        mMoPubView.setVisibility(View.VISIBLE);
      }
    });
  }
  
  /**
   * The ready check runs on the calling thread; true only means show() was queued on the UI
   * thread, and false means nothing was done.
   */
  public boolean showInterstitial(String paramString)
  {
    if ((mMoPubInterstitial == null) || (!mMoPubInterstitial.isReady())) {
      return false;
    }
    getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        mMoPubInterstitial.show();
      }
    });
    return true;
  }
}
