// Stand-in for Google Play services, a service of the device: it is there when its package is
// installed. Status 0 is success, 1 that it is missing, which the user can mend.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil
{
  public static Dialog getErrorDialog(int paramInt1, Activity paramActivity, int paramInt2)
  {
    return new AlertDialog.Builder(paramActivity).setMessage("Google Play services is missing (status " + paramInt1 + ").").create();
  }
  
  public static int isGooglePlayServicesAvailable(Context paramContext)
  {
    try
    {
      // Only the package's presence counts here; the real check also reports outdated or disabled
      // packages with other codes.
      paramContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
      return 0;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      return 1;
    }
  }
  
  public static boolean isUserRecoverableError(int paramInt)
  {
    return paramInt == 1;
  }
}
