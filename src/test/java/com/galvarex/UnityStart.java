/*
 * Runs one scripted session instead of asserting anything. It launches the activity, opens a deep
 * link, grants a permission, loads a MoPub banner and interstitial and shows the interstitial,
 * then prints every message that reached Unity.
 */
package com.galvarex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.mopub.MoPubUnityPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric launches the app as Android would, and this plays the game's C# scripts,
 * then prints every message that came back to Unity. Run it with: mvn -q test -Dtest=UnityStart
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStart
{
  @Test
  public void start()
  {
    ActivityController<FyberGalvaRexUnityActivity> localController = Robolectric.buildActivity(FyberGalvaRexUnityActivity.class).setup();
    // The activity that setup launched; UtilitiesTest checks with assertSame that Utilities
    // returns it.
    GalvaRexUnityActivity localActivity = Utilities.GetActivity();
    localActivity.SetUnityObject("DeepLinks");
    localActivity.SetPermissionsListener("Permissions");
    localController.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("galvarex://level/3")));
    String[] localPermissions = { Manifest.permission.CAMERA };
    localActivity.RequestPermissions(localPermissions);
    // Answering with the activity's request code 4563 and a grant sends
    // Permissions.OnPermissionsRequestReturned(true).
    localActivity.onRequestPermissionsResult(4563, localPermissions, new int[] { 0 });
    MoPubUnityPlugin localPlugin = MoPubUnityPlugin.instance();
    localPlugin.requestBanner(4, "banner-unit", "", false);
    localPlugin.requestInterstitial("interstitial-unit", "", false);
    // Runs the posted loads so that the interstitial is ready; before this, showInterstitial
    // returns false.
    shadowOf(Looper.getMainLooper()).idle();
    localPlugin.showInterstitial("interstitial-unit");
    shadowOf(Looper.getMainLooper()).idle();
    // False under Robolectric, which has no Google Play services package, and the check also shows
    // an error dialog.
    System.out.println("Google Play services: " + Utilities.DoesGooglePlayServicesExist());
    for (ShadowLog.LogItem localItem : ShadowLog.getLogsForTag("Unity")) {
      System.out.println("to Unity: " + localItem.msg);
    }
  }
}
