/*
 * Extends the base Unity activity with lifecycle hooks: AdColony is paused and resumed with the
 * activity only when it is configured, and every resume also notifies FyberUnityWrapper.
 */
package com.galvarex;

import com.fyber.FyberUnityWrapper;
import com.jirbo.adcolony.AdColony;

public class FyberGalvaRexUnityActivity
  extends GalvaRexUnityActivity
{
  protected void onPause()
  {
    super.onPause();
    if (AdColony.isConfigured()) {
      AdColony.pause();
    }
  }
  
  protected void onResume()
  {
    super.onResume();
    if (AdColony.isConfigured()) {
      AdColony.resume(this);
    }
    FyberUnityWrapper.onResume();
  }
}
