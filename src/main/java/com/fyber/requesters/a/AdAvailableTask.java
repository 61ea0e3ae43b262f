/*
 * Runnable task that, when run, hands the stored ad to the callback field of a
 * HandlerAdRequestCallback; constructing it only keeps the two references.
 */
package com.fyber.requesters.a;

import com.fyber.ads.Ad;

/**
 * Delivers an available ad to the wrapped callback.
 */
final class AdAvailableTask
  extends com.fyber.utils.c
{
  private final HandlerAdRequestCallback owner;
  private final Ad ad;
  
  AdAvailableTask(HandlerAdRequestCallback paramHandlerAdRequestCallback, Ad paramAd)
  {
    owner = paramHandlerAdRequestCallback;
    ad = paramAd;
  }
  
  public final void run()
  {
    owner.callback.onAdAvailable(ad);
  }
}
