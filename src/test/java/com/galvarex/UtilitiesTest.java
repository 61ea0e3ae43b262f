/*
 * Checks the static helpers in Utilities against a launched GalvaRexUnityActivity, which they find
 * without being passed it. The tests cover the Play services check and its dialog, resource
 * lookups by name, the storage path for each storage state, and hiding the system bars again.
 */
package com.galvarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest
{
  @Test
  public void playServicesCheckShowsTheErrorDialogUntilInstalled()
  {
    GalvaRexUnityActivity localActivity = Robolectric.setupActivity(GalvaRexUnityActivity.class);
    // No com.google.android.gms package is installed yet, so GooglePlayServicesUtil reports status
    // 1. That status counts as user-recoverable, so the error dialog is shown.
    assertFalse(Utilities.DoesGooglePlayServicesExist());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    PackageInfo localPackageInfo = new PackageInfo();
    localPackageInfo.packageName = "com.google.android.gms";
    // Installing a package of that name is enough for GooglePlayServicesUtil to report success.
    shadowOf(localActivity.getPackageManager()).installPackage(localPackageInfo);
    assertTrue(Utilities.DoesGooglePlayServicesExist());
  }
  
  @Test
  public void lookupsByNameFindTheProjectsResources()
  {
    GalvaRexUnityActivity localActivity = Robolectric.setupActivity(GalvaRexUnityActivity.class);
    View localDecorView = localActivity.getWindow().getDecorView();
    assertSame(localActivity, Utilities.GetActivity());
    assertEquals(localActivity.GetLayout().getId(), Utilities.GetResourceId("rootLayout"));
    // GetChildView looks up the name under the given view and finds the same layout object.
    assertSame(localActivity.GetLayout(), Utilities.GetChildView(localDecorView, "rootLayout"));
    assertEquals("GalvaRex", Utilities.GetStringResource("app_name"));
    // Id lookups return 0 for an unknown name instead of throwing.
    assertEquals(0, Utilities.GetResourceId("missing"));
    assertEquals(0, Utilities.GetXmlId("missing"));
    // Value lookups for an unknown name throw Resources.NotFoundException, so callers must check
    // names or catch it.
    assertThrows(Resources.NotFoundException.class, () -> Utilities.GetStringResource("missing"));
    assertThrows(Resources.NotFoundException.class, () -> Utilities.GetColorResource("missing"));
    assertThrows(Resources.NotFoundException.class, () -> Utilities.GetIntResource("missing"));
    assertThrows(Resources.NotFoundException.class, () -> Utilities.GetDrawableResource("missing"));
    assertThrows(Resources.NotFoundException.class, () -> Utilities.GetLayoutResource(localActivity.getLayoutInflater(), null, "missing"));
  }
  
  @Test
  public void storagePathsPointIntoTheAppsFolders()
  {
    GalvaRexUnityActivity localActivity = Robolectric.setupActivity(GalvaRexUnityActivity.class);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    String localMounted = Utilities.GetExternalStoragePath(localActivity);
    // The external path is the storage root plus /Android/data/<package>/files/ and ends in a
    // slash.
    assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.galvarex/files/", localMounted);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
    // Read-only media still give the same path.
    assertEquals(localMounted, Utilities.GetExternalStoragePath(localActivity));
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    // Removed media give an empty string, not null.
    assertEquals("", Utilities.GetExternalStoragePath(localActivity));
    assertEquals(localActivity.getFilesDir().getAbsolutePath(), Utilities.GetInternalStoragePath(localActivity));
    // Unlike the external path, the internal one has no trailing slash, so callers must add their
    // own separator.
    assertFalse(Utilities.GetInternalStoragePath(localActivity).endsWith("/"));
  }
  
  @Test
  public void hideSystemUIHidesItAgainWhenItShows()
  {
    GalvaRexUnityActivity localActivity = Robolectric.setupActivity(GalvaRexUnityActivity.class);
    View localDecorView = localActivity.getWindow().getDecorView();
    localDecorView.setSystemUiVisibility(0);
    // Dispatching the change the way the system would runs the listener, which puts 5894 back.
    localDecorView.dispatchSystemUiVisibilityChanged(0);
    assertEquals(5894, localDecorView.getSystemUiVisibility());
  }
}
