/*
 * Checks that HandlerAdRequestCallback defers every result. The recorder gathers ads, formats and
 * errors in one list, and each test sends one of each, expecting nothing before the main looper
 * runs and all three, in call order, after it.
 */
package com.fyber.requesters.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.requesters.RequestError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerAdRequestCallbackTest
{
  /**
   * One list for all three callback kinds, so the final assertion also checks their order relative
   * to each other.
   */
  private final List<Object> results = new ArrayList<Object>();
  private final AdRequestCallback recorder = new AdRequestCallback()
  {
    public void onAdAvailable(Ad paramAd)
    {
      results.add(paramAd);
    }
    
    public void onAdNotAvailable(AdFormat paramAdFormat)
    {
      results.add(paramAdFormat);
    }
    
    public void onRequestError(RequestError paramRequestError)
    {
      results.add(paramRequestError);
    }
  };
  
  private void deliverEach(HandlerAdRequestCallback paramCallback)
  {
    Ad localAd = new Ad();
    paramCallback.onAdAvailable(localAd);
    paramCallback.onAdNotAvailable(AdFormat.INTERSTITIAL);
    paramCallback.onRequestError(RequestError.NETWORK_ERROR);
    // Still empty, so the wrapper posted the results instead of calling the recorder on this
    // thread.
    assertEquals(List.of(), results);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(localAd, AdFormat.INTERSTITIAL, RequestError.NETWORK_ERROR), results);
  }
  
  @Test
  public void resultsArriveWhenTheHandlersLooperRuns()
  {
    deliverEach(new HandlerAdRequestCallback(recorder, new Handler(Looper.getMainLooper())));
  }
  
  @Test
  public void resultsArriveThroughFyberWithoutAHandler()
  {
    // A null handler must give the same outcome: results are posted, not delivered directly, and
    // arrive in order when the main looper runs.
    deliverEach(new HandlerAdRequestCallback(recorder, null));
  }
}
