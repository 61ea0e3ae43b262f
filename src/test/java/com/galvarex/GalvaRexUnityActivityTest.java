/*
 * Drives GalvaRexUnityActivity and FyberGalvaRexUnityActivity through Robolectric lifecycles and
 * mostly checks the effects in the log. UnityPlayer, InterstitialAd, AdColony and
 * FyberUnityWrapper write their calls under fixed tags, and logs(tag) collects the messages for
 * one tag in order.
 */
package com.galvarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.jirbo.adcolony.AdColony;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GalvaRexUnityActivityTest
{
  /**
   * Returns only the message text for one tag, in logging order; MoPubUnityPluginTest reuses it.
   */
  public static List<String> logs(String paramTag)
  {
    List<String> localList = new ArrayList<String>();
    for (ShadowLog.LogItem localItem : ShadowLog.getLogsForTag(paramTag)) {
      localList.add(localItem.msg);
    }
    return localList;
  }
  
  @Test
  public void launchShowsTheRootLayoutFullScreen()
  {
    GalvaRexUnityActivity localActivity = Robolectric.setupActivity(GalvaRexUnityActivity.class);
    // 5894 is also the value UtilitiesTest expects after the bars are shown and then hidden again.
    assertEquals(5894, localActivity.getWindow().getDecorView().getSystemUiVisibility());
    RelativeLayout localLayout = localActivity.GetLayout();
    // The layout that GetLayout returns carries the rootLayout id, and a view search finds the
    // same object.
    assertEquals(R.id.rootLayout, localLayout.getId());
    assertSame(localLayout, localActivity.findViewById(R.id.rootLayout));
  }
  
  @Test
  public void interstitialIsShownAtLaunchAndReloadedFiveToNineMinutesAfterClosing()
  {
    // Once created and idle, the ad has loaded, shown and closed at the current time.
    Robolectric.buildActivity(GalvaRexUnityActivity.class).create();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, logs("AdMob").size());
    // Time from the current uptime to the next queued main-looper task, which the test treats as
    // the reload.
    Duration localDelay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis());
    // Both bounds are inclusive, and the delay's text is the failure message, for example PT6M30S.
    assertTrue(localDelay.toString(), (localDelay.compareTo(Duration.ofMinutes(5)) >= 0) && (localDelay.compareTo(Duration.ofMinutes(9)) <= 0));
    // Advancing the clock by exactly that delay runs the reload. The second AdMob line shows the
    // reloaded ad was shown again.
    shadowOf(Looper.getMainLooper()).idleFor(localDelay);
    assertEquals(2, logs("AdMob").size());
  }
  
  @Test
  public void permissionRequestsReachTheListener()
  {
    GalvaRexUnityActivity localActivity = Robolectric.setupActivity(GalvaRexUnityActivity.class);
    String[] localPermissions = { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO };
    // Robolectric grants no runtime permission by default, so CAMERA starts out denied.
    assertFalse(localActivity.IsPermissionAllowed(Manifest.permission.CAMERA));
    shadowOf(localActivity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    assertTrue(localActivity.IsPermissionAllowed(Manifest.permission.CAMERA));
    shadowOf(localActivity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
    assertTrue(localActivity.ShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO));
    localActivity.SetPermissionsListener("Permissions");
    localActivity.RequestPermissions(localPermissions);
    // 4563 is the request code the activity uses; a reply under any other code is ignored, as the
    // third reply below shows.
    assertEquals(4563, shadowOf(localActivity).getLastRequestedPermission().requestCode);
    localActivity.onRequestPermissionsResult(4563, localPermissions, new int[] { 0, 0 });
    // A single denial (-1) among the grants makes the reported result false.
    localActivity.onRequestPermissionsResult(4563, localPermissions, new int[] { -1, 0 });
    localActivity.onRequestPermissionsResult(1, localPermissions, new int[] { 0, 0 });
    // Replies reach the object named by SetPermissionsListener as OnPermissionsRequestReturned
    // with a boolean; the reply with code 1 added nothing.
    assertEquals(List.of("Permissions.OnPermissionsRequestReturned(true)", "Permissions.OnPermissionsRequestReturned(false)"), logs("Unity"));
  }
  
  @Test
  public void activityResultsReachEveryListenerInOrder()
  {
    GalvaRexUnityActivity localActivity = Robolectric.setupActivity(GalvaRexUnityActivity.class);
    final List<String> localCalls = new ArrayList<String>();
    Intent localRequest = new Intent("com.galvarex.PICK");
    Intent localData = new Intent("com.galvarex.PICKED");
    localActivity.AddActivityResultListener((paramInt1, paramInt2, paramIntent) -> localCalls.add("first " + paramInt1 + " " + paramInt2 + " " + paramIntent.getAction()));
    localActivity.AddActivityResultListener((paramInt1, paramInt2, paramIntent) -> localCalls.add("second " + paramInt1 + " " + paramInt2 + " " + paramIntent.getAction()));
    // The recorded request lets receiveResult hand back code 7 with RESULT_OK, which is -1.
    localActivity.startActivityForResult(localRequest, 7);
    shadowOf(localActivity).receiveResult(localRequest, Activity.RESULT_OK, localData);
    // Both listeners got the same result, the first one added getting it first.
    assertEquals(List.of("first 7 -1 com.galvarex.PICKED", "second 7 -1 com.galvarex.PICKED"), localCalls);
  }
  
  @Test
  public void deepLinksReachTheUnityObjectOnce()
  {
    ActivityController<GalvaRexUnityActivity> localController = Robolectric.buildActivity(GalvaRexUnityActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("galvarex://launch"))).create();
    // The object is named only after create, yet the launch link still reaches it, so sending
    // waits until start or resume.
    localController.get().SetUnityObject("Links");
    localController.start().resume();
    // A second resume does not send the launch link again.
    localController.pause().resume();
    localController.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("galvarex://level/3")));
    // An intent without a URI sends nothing.
    localController.newIntent(new Intent(Intent.ACTION_MAIN));
    localController.pause().resume();
    // Each link reaches the named object's OnOpenURL exactly once.
    assertEquals(List.of("Links.OnOpenURL(galvarex://launch)", "Links.OnOpenURL(galvarex://level/3)"), logs("Unity"));
  }
  
  @Test
  public void fyberActivityResumesAdColonyOnlyOnceConfiguredAndTellsFyber()
  {
    ActivityController<FyberGalvaRexUnityActivity> localController = Robolectric.buildActivity(FyberGalvaRexUnityActivity.class).setup();
    // While AdColony is unconfigured, a pause and a resume call none of its methods.
    localController.pause().resume();
    assertEquals(List.of(), logs("AdColony"));
    AdColony.configure(localController.get(), "", "app", "zone");
    localController.pause().resume();
    // After configuration the next pause and resume both reach AdColony; the configure line comes
    // from the test's own call.
    assertEquals(List.of("configure app", "pause", "resume"), logs("AdColony"));
    // Three Fyber resumes: one from setup and one for each pause-resume pair.
    assertEquals(3, logs("Fyber").size());
  }
  
  @Test
  public void backAndKeyPressesAreLoggedAndPassedOn()
  {
    FyberGalvaRexUnityActivity localActivity = Robolectric.setupActivity(FyberGalvaRexUnityActivity.class);
    // onKeyDown returns true for back, yet onBackPressed still runs and finishes the activity.
    assertTrue(localActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    localActivity.onBackPressed();
    assertTrue(localActivity.isFinishing());
    // Each handler logs its own name under the activity's tag and then passes the event on.
    assertEquals(List.of("onKeyDown", "onBackPressed"), logs("GalvaRexUnityActivity"));
  }
}
