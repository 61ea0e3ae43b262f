// Stand-in for the Unity engine's activity: it shows the stand-in player view.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity
  extends Activity
{
  protected UnityPlayer mUnityPlayer;
  
  /**
   * Unlike Unity's activity, this stub forwards no pause, resume or destroy events to the player.
   */
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    mUnityPlayer = new UnityPlayer(this);
    setContentView(mUnityPlayer);
  }
}
