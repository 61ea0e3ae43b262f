/*
 * Static helpers for the Unity-side Java code, nearly all reading UnityPlayer.currentActivity at
 * call time instead of taking a context: they cover Play Services availability, casting the
 * current activity, looking up views and resources by name, storage paths and full-screen mode.
 * Every name lookup goes through Resources.getIdentifier with a resource type and the current
 * activity's package name, so an activity must be current when these are called.
 */
package com.galvarex;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.unity3d.player.UnityPlayer;

public class Utilities
{
  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
  private static final String TAG = "UnityUtilities";
  
  /**
   * A status of 0 is success; any other status returns false, whether a resolution dialog was
   * shown with request code 9000 or only a log line was written.
   */
  public static boolean DoesGooglePlayServicesExist()
  {
    int localStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(UnityPlayer.currentActivity.getApplicationContext());
    if (localStatus != 0)
    {
      if (GooglePlayServicesUtil.isUserRecoverableError(localStatus)) {
        GooglePlayServicesUtil.getErrorDialog(localStatus, UnityPlayer.currentActivity, PLAY_SERVICES_RESOLUTION_REQUEST).show();
      } else {
        Log.i(TAG, "This device does not support Google Play Services.");
      }
      return false;
    }
    return true;
  }
  
  public static GalvaRexUnityActivity GetActivity()
  {
    // Throws ClassCastException if Unity's current activity is not a GalvaRexUnityActivity.
    return (GalvaRexUnityActivity)UnityPlayer.currentActivity;
  }
  
  public static View GetChildView(View paramView, String paramString)
  {
    return paramView.findViewById(UnityPlayer.currentActivity.getResources().getIdentifier(paramString, "id", UnityPlayer.currentActivity.getPackageName()));
  }
  
  /**
   * getIdentifier returns 0 for an unknown name, and the value-returning lookups here then throw
   * Resources.NotFoundException, while GetResourceId and GetXmlId simply return 0.
   */
  public static int GetColorResource(String paramString)
  {
    Resources localResources = UnityPlayer.currentActivity.getResources();
    return localResources.getColor(localResources.getIdentifier(paramString, "color", UnityPlayer.currentActivity.getPackageName()));
  }
  
  public static Drawable GetDrawableResource(String paramString)
  {
    Resources localResources = UnityPlayer.currentActivity.getResources();
    return localResources.getDrawable(localResources.getIdentifier(paramString, "drawable", UnityPlayer.currentActivity.getPackageName()));
  }
  
  /**
   * Returns "" unless external storage is mounted read-write or read-only; otherwise it returns
   * the app's files directory with a trailing slash, e.g. root /storage/emulated/0 and package
   * com.example.game give /storage/emulated/0/Android/data/com.example.game/files/. A thrown Error
   * is logged and yields "".
   */
  public static String GetExternalStoragePath(Activity paramActivity)
  {
    String str = "";
    try
    {
      String localState = Environment.getExternalStorageState();
      if ((Environment.MEDIA_MOUNTED.equals(localState)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(localState)))
      {
        str = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (str.length() > 0) {
          str = str + "/Android/data/" + paramActivity.getApplicationContext().getPackageName() + "/files/";
        }
      }
    }
    catch (Error localError)
    {
      Log.i("GetExternalPath:", " Error");
      str = "";
    }
    return str;
  }
  
  public static int GetIntResource(String paramString)
  {
    Resources localResources = UnityPlayer.currentActivity.getResources();
    return localResources.getInteger(localResources.getIdentifier(paramString, "integer", UnityPlayer.currentActivity.getPackageName()));
  }
  
  /**
   * Unlike the external path, this one has no trailing slash; an Error while reading it is logged
   * and leaves "".
   */
  public static String GetInternalStoragePath(Activity paramActivity)
  {
    String str = "";
    try
    {
      str = paramActivity.getApplicationContext().getFilesDir().getAbsolutePath();
    }
    catch (Error localError)
    {
      Log.i("GetLocalPath: ", " Error");
    }
    return str;
  }
  
  /**
   * Inflates without attaching, since attachToRoot is false, so the parent only supplies layout
   * parameters and the caller must add the returned view itself.
   */
  public static View GetLayoutResource(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, String paramString)
  {
    return paramLayoutInflater.inflate(UnityPlayer.currentActivity.getResources().getIdentifier(paramString, "layout", UnityPlayer.currentActivity.getPackageName()), paramViewGroup, false);
  }
  
  public static int GetResourceId(String paramString)
  {
    return UnityPlayer.currentActivity.getResources().getIdentifier(paramString, "id", UnityPlayer.currentActivity.getPackageName());
  }
  
  public static String GetStringResource(String paramString)
  {
    Resources localResources = UnityPlayer.currentActivity.getResources();
    return localResources.getString(localResources.getIdentifier(paramString, "string", UnityPlayer.currentActivity.getPackageName()));
  }
  
  public static int GetXmlId(String paramString)
  {
    return UnityPlayer.currentActivity.getResources().getIdentifier(paramString, "xml", UnityPlayer.currentActivity.getPackageName());
  }
  
  /**
   * On API 19 and above the flags are set on the given view; below that only FLAG_FULLSCREEN is
   * added to the window and no listener is installed.
   */
  public static void HideSystemUI(Window paramWindow, View paramView)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      // Immersive sticky full-screen flags, re-applied whenever the system UI visibility changes
      paramView.setSystemUiVisibility(5894);
      paramView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
      {
        int uiVisibilityFlags;
        View view;
        
        // Stores the view and flags in the anonymous listener's own fields and returns the
        // listener, so it can be built and configured in the single expression passed to
        // setOnSystemUiVisibilityChangeListener.
        public View.OnSystemUiVisibilityChangeListener init(View paramAnonymousView, int paramAnonymousInt)
        {
          view = paramAnonymousView;
          uiVisibilityFlags = paramAnonymousInt;
          return this;
        }
        
        public void onSystemUiVisibilityChange(int paramAnonymousInt)
        {
          // Ignores the visibility value the system reports and sets the stored flags back,
          // whichever bits changed.
          view.setSystemUiVisibility(uiVisibilityFlags);
        }
      }.init(paramView, 5894));
      return;
    }
    paramWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }
  
  public static void SetStandardResolution(Window paramWindow)
  {
    paramWindow.getAttributes();
    Point localPoint = new Point();
    paramWindow.getWindowManager().getDefaultDisplay().getSize(localPoint);
    if (localPoint.y > localPoint.x) {}
  }
}
