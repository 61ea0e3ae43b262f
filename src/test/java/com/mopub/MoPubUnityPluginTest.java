/*
 * Exercises MoPubUnityPlugin against a launched activity: banners placed in a layout on the
 * content view, interstitials, teardown from another thread, and the plain calls. Events are read
 * from the Unity log, and the local logs helper first runs the main looper so that posted loads
 * and callbacks have been delivered.
 */
package com.mopub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galvarex.GalvaRexUnityActivity;
import com.galvarex.GalvaRexUnityActivityTest;
import com.mopub.mobileads.MoPubView;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MoPubUnityPluginTest
{
  private GalvaRexUnityActivity activity;
  private MoPubUnityPlugin plugin;
  
  @Before
  public void setUp()
  {
    activity = Robolectric.setupActivity(GalvaRexUnityActivity.class);
    plugin = new MoPubUnityPlugin();
  }
  
  private static List<String> logs(String paramTag)
  {
    shadowOf(Looper.getMainLooper()).idle();
    return GalvaRexUnityActivityTest.logs(paramTag);
  }
  
  private RelativeLayout bannerLayout()
  {
    ViewGroup localContent = activity.findViewById(android.R.id.content);
    // The banner layout is taken to be the last child added to the content view.
    return (RelativeLayout)localContent.getChildAt(localContent.getChildCount() - 1);
  }
  
  @Test
  @Config(qualifiers = "xhdpi")
  public void bannerIsPlacedLoadedRefreshedAndDestroyed()
  {
    // At xhdpi the 50 dp height MoPubView reports doubles, so Height reads 100; the next test,
    // without the qualifier, reads 50.
    plugin.requestBanner(4, "banner-unit", "", false);
    // Position 4 puts the layout at gravity 81.
    assertEquals(81, bannerLayout().getGravity());
    assertEquals(List.of("MoPubEventListener.BannerLoaded({\"AdUnitId\":\"banner-unit\",\"Height\":\"100\"})"), logs("Unity"));
    plugin.refreshBanner("banner-unit");
    // Refreshing loads again and adds a second BannerLoaded.
    assertEquals(2, logs("Unity").size());
    plugin.destroyBanner("banner-unit");
    // Destroying removes the banner view and leaves the layout empty.
    assertEquals(0, bannerLayout().getChildCount());
  }
  
  @Test
  public void bannerIsReplacedHiddenShownAndReportsItsEvents()
  {
    plugin.requestBanner(4, "first", "", false);
    View localFirst = bannerLayout().getChildAt(0);
    plugin.requestBanner(0, "second", "", false);
    shadowOf(Looper.getMainLooper()).idle();
    // Position 0 gives gravity 51.
    assertEquals(51, bannerLayout().getGravity());
    assertEquals(1, bannerLayout().getChildCount());
    MoPubView localBanner = (MoPubView)bannerLayout().getChildAt(0);
    // The view is a different one, and the log below has no BannerLoaded for first, so the
    // replaced banner's posted load reported nothing.
    assertNotSame(localFirst, localBanner);
    plugin.hideBanner("second");
    assertEquals(View.INVISIBLE, localBanner.getVisibility());
    // Hiding also stops the refresh, and showing turns both back on.
    assertFalse(localBanner.getAutorefreshEnabled());
    plugin.showBanner("second");
    assertEquals(View.VISIBLE, localBanner.getVisibility());
    assertTrue(localBanner.getAutorefreshEnabled());
    plugin.onBannerExpanded(localBanner);
    // Expanding pauses the refresh and collapsing resumes it; each event reaches Unity with the ad
    // unit id.
    assertFalse(localBanner.getAutorefreshEnabled());
    plugin.onBannerCollapsed(localBanner);
    assertTrue(localBanner.getAutorefreshEnabled());
    plugin.onBannerClicked(localBanner);
    // An empty ad unit id fails the load, which is reported with an empty argument.
    plugin.requestBanner(1, "", "", false);
    assertEquals(List.of("MoPubEventListener.BannerLoaded({\"AdUnitId\":\"second\",\"Height\":\"50\"})", "MoPubEventListener.BannerExpanded(second)", "MoPubEventListener.BannerCollapsed(second)", "MoPubEventListener.BannerClicked(second)", "MoPubEventListener.BannerFailedToLoad()"), logs("Unity"));
  }
  
  @Test
  public void interstitialIsShownOnlyOnceLoaded()
  {
    assertFalse(plugin.showInterstitial("interstitial-unit"));
    plugin.requestInterstitial("interstitial-unit", "", false);
    // Called only for its idle, so the posted load completes and the interstitial becomes ready.
    logs("Unity");
    assertTrue(plugin.showInterstitial("interstitial-unit"));
    plugin.destroyInterstitial("interstitial-unit");
    assertFalse(plugin.showInterstitial("interstitial-unit"));
    plugin.requestInterstitial("", "", false);
    // There is only one Shown event; the failed shows before the request and after destroy sent
    // nothing.
    assertEquals(List.of("MoPubEventListener.InterstitialLoaded()", "MoPubEventListener.InterstitialShown()", "MoPubEventListener.InterstitialFailedToLoad()"), logs("Unity"));
  }
  
  @Test
  public void destroyingTwiceFromTheGameThreadTearsDownOnce() throws InterruptedException
  {
    plugin.requestBanner(4, "banner-unit", "", false);
    plugin.requestInterstitial("interstitial-unit", "", false);
    logs("Unity");
    // The game's thread queues both teardowns before the UI thread runs the first.
    Thread localGameThread = new Thread(new Runnable()
    {
      public void run()
      {
        plugin.destroyBanner("banner-unit");
        // The second call of each pair is queued before the first one runs, so the plugin must
        // cope with a teardown of something already gone.
        plugin.destroyBanner("banner-unit");
        plugin.destroyInterstitial("interstitial-unit");
        plugin.destroyInterstitial("interstitial-unit");
      }
    });
    localGameThread.start();
    localGameThread.join();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, bannerLayout().getChildCount());
    assertFalse(plugin.showInterstitial("interstitial-unit"));
  }
  
  @Test
  public void appOpenLogLevelAndVersion()
  {
    plugin.reportApplicationOpen();
    // The tracker logs the package name of the context it was given.
    assertEquals(List.of("App open reported for com.galvarex"), logs("MoPub"));
    plugin.enableHighDetailLogs(true);
    // true sets the com.mopub logger to ALL, and false sets it to FINE, not OFF.
    assertEquals(Level.ALL, Logger.getLogger("com.mopub").getLevel());
    plugin.enableHighDetailLogs(false);
    assertEquals(Level.FINE, Logger.getLogger("com.mopub").getLevel());
    assertEquals("4.6.0", plugin.getVersion());
  }
  
  @Test
  public void eventsAreOnlyLoggedWhenTheActivityIsSetDirectly()
  {
    // Assigning the field directly makes the plugin log events under MoPub in this format, and
    // nothing reaches UnityPlayer.
    plugin.mActivity = activity;
    plugin.requestInterstitial("interstitial-unit", "", false);
    assertEquals(List.of("UnitySendMessage: MoPubEventListener, InterstitialLoaded, "), logs("MoPub"));
    assertEquals(List.of(), logs("Unity"));
  }
}
