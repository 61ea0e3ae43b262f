/*
 * Hosts the Unity player and adds what the game calls into: a full-screen RelativeLayout over the
 * player, permission checks and requests whose result goes back to a named Unity object,
 * activity-result listeners, and ACTION_VIEW URLs forwarded as OnOpenURL. onCreate also starts an
 * interstitial cycle on mHandler: load, show once loaded, and after each close wait several
 * minutes and load again. SetUnityObject and SetPermissionsListener must be called before their
 * messages are needed, because both names are read only when a message is sent.
 */
package com.galvarex;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class GalvaRexUnityActivity
  extends UnityPlayerActivity
{
  private static final int PERMISSIONS_REQUEST_CODE = 4563;
  private static final String TAG = "GalvaRexUnityActivity";
  private Handler mHandler = new Handler();
  private InterstitialAd mInterstitialAd;
  private String permissionsListenerObject;
  private Intent previousIntent;
  private RelativeLayout rootLayout;
  private String unityObject;
  
  private InterstitialAd newInterstitialAd()
  {
    InterstitialAd localInterstitialAd = new InterstitialAd(this);
    localInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    localInterstitialAd.setAdListener(new AdListener()
    {
      public void onAdClosed()
      {
        // Reload after a random delay of 5 to 9 minutes
        int localMinutes = new Random().nextInt(5) + 5;
        // nextInt(5) yields 0 to 4, so a draw of 2 gives 7 minutes, or 7 * 60000 = 420000 ms; the
        // long literal keeps the product in long arithmetic.
        mHandler.postDelayed(new Runnable()
        {
          public void run()
          {
            loadInterstitialAd();
          }
        }, localMinutes * 60000L);
      }
      
      // A failed load schedules nothing, so the cycle stays idle until loadInterstitialAd is
      // called again, which in this class happens only in onCreate and the delayed runnable.
      public void onAdFailedToLoad(int paramAnonymousInt) {}
      
      // Shows the ad as soon as the load completes, so each load is also a show, and the matching
      // onAdClosed then queues the next load.
      public void onAdLoaded()
      {
        showInterstitial();
      }
    });
    return localInterstitialAd;
  }
  
  private void showInterstitial()
  {
    if ((mInterstitialAd != null) && (mInterstitialAd.isLoaded()))
    {
      mInterstitialAd.show();
      return;
    }
    Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
  }
  
  /**
   * Listeners stay registered for the activity's lifetime because there is no removal, and a
   * listener added twice is called twice for each result.
   */
  public void AddActivityResultListener(ActivityResultListener paramActivityResultListener)
  {
    activityResultListeners.add(paramActivityResultListener);
  }
  
  public RelativeLayout GetLayout()
  {
    return rootLayout;
  }
  
  public boolean IsPermissionAllowed(String paramString)
  {
    return ContextCompat.checkSelfPermission(this, paramString) == PackageManager.PERMISSION_GRANTED;
  }
  
  /**
   * The fixed request code 4563 lets onRequestPermissionsResult recognise these replies; the
   * answer goes to the object set by SetPermissionsListener.
   */
  public void RequestPermissions(String[] paramArrayOfString)
  {
    ActivityCompat.requestPermissions(this, paramArrayOfString, PERMISSIONS_REQUEST_CODE);
  }
  
  public void SetPermissionsListener(String paramString)
  {
    permissionsListenerObject = paramString;
  }
  
  /**
   * Name of the Unity object that receives OnOpenURL from onNewIntent and onResume.
   */
  public void SetUnityObject(String paramString)
  {
    unityObject = paramString;
  }
  
  public boolean ShouldShowRequestPermissionRationale(String paramString)
  {
    return ActivityCompat.shouldShowRequestPermissionRationale(this, paramString);
  }
  
  private ArrayList<ActivityResultListener> activityResultListeners = new ArrayList<ActivityResultListener>();
  
  private void loadInterstitialAd()
  {
    mInterstitialAd.loadAd(new AdRequest.Builder().build());
  }
  
  /**
   * Hands every result to each listener in the order they were added, after the superclass has
   * seen it, with no filtering by request code.
   */
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    Iterator<ActivityResultListener> localIterator = activityResultListeners.iterator();
    while (localIterator.hasNext()) {
      localIterator.next().OnActivityResult(paramInt1, paramInt2, paramIntent);
    }
  }
  
  public void onBackPressed()
  {
    Log.d(TAG, "onBackPressed");
    super.onBackPressed();
  }
  
  public void onConfigurationChanged(Configuration paramConfiguration)
  {
    super.onConfigurationChanged(paramConfiguration);
  }
  
  /**
   * Starts the ad cycle before super.onCreate, then hides the system UI and adds a match-parent
   * RelativeLayout, exposed through GetLayout, as extra content over the Unity view.
   */
  protected void onCreate(Bundle paramBundle)
  {
    mInterstitialAd = newInterstitialAd();
    loadInterstitialAd();
    super.onCreate(paramBundle);
    Window localWindow = getWindow();
    Utilities.HideSystemUI(localWindow, localWindow.getDecorView());
    rootLayout = new RelativeLayout(this);
    rootLayout.setId(Utilities.GetResourceId("rootLayout"));
    rootLayout.setFocusable(true);
    rootLayout.setFocusableInTouchMode(true);
    addContentView(rootLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    // Null differs from any real intent, so the first onResume reports a launching ACTION_VIEW
    // intent exactly once.
    previousIntent = null;
  }
  
  protected void onDestroy()
  {
    // A reload still waiting would load and show an ad on the destroyed activity.
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
  
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    Log.d(TAG, "onKeyDown");
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  /**
   * getIntent is not replaced here, so the next onResume still sees the intent it stored in
   * previousIntent and does not send this URL a second time.
   */
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    if (Intent.ACTION_VIEW.equals(paramIntent.getAction()))
    {
      UnityPlayer.UnitySendMessage(unityObject, "OnOpenURL", paramIntent.getData().toString());
    }
  }
  
  protected void onPause()
  {
    super.onPause();
  }
  
  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    if (paramInt == PERMISSIONS_REQUEST_CODE)
    {
      // True only if every requested permission was granted
      boolean localAllGranted = false;
      // Each pass overwrites the flag and the loop stops at the first denial, e.g. [granted,
      // denied, granted] gives false; an empty array leaves the initial false.
      for (int result : paramArrayOfInt)
      {
        localAllGranted = (result == PackageManager.PERMISSION_GRANTED);
        if (!localAllGranted) {
          break;
        }
      }
      UnityPlayer.UnitySendMessage(permissionsListenerObject, "OnPermissionsRequestReturned", String.valueOf(localAllGranted));
    }
  }
  
  protected void onResume()
  {
    super.onResume();
    Intent localIntent = getIntent();
    // Compares intent references, not contents, so each distinct ACTION_VIEW intent object is
    // reported once however often the activity resumes.
    if ((localIntent != previousIntent) && (Intent.ACTION_VIEW.equals(localIntent.getAction())))
    {
      UnityPlayer.UnitySendMessage(unityObject, "OnOpenURL", localIntent.getData().toString());
    }
    previousIntent = localIntent;
  }
  
  public void onWindowFocusChanged(boolean paramBoolean)
  {
    super.onWindowFocusChanged(paramBoolean);
  }
}
