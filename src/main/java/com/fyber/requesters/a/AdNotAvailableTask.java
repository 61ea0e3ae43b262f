/*
 * Runnable task that, when run, reports the stored format as unavailable to the callback of a
 * HandlerAdRequestCallback; the wrapper's test shows such results arrive only once the main looper
 * runs.
 */
package com.fyber.requesters.a;

import com.fyber.ads.AdFormat;

/**
 * Tells the wrapped callback that no ad of the format is available.
 */
final class AdNotAvailableTask
  extends com.fyber.utils.c
{
  private final HandlerAdRequestCallback owner;
  private final AdFormat format;
  
  AdNotAvailableTask(HandlerAdRequestCallback paramHandlerAdRequestCallback, AdFormat paramAdFormat)
  {
    owner = paramHandlerAdRequestCallback;
    format = paramAdFormat;
  }
  
  public final void run()
  {
    owner.callback.onAdNotAvailable(format);
  }
}
