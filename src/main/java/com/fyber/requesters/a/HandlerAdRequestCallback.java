/*
 * Wraps another AdRequestCallback, kept in callback, and turns each of the three events into a
 * task object that carries this wrapper and the event's argument. post sends the task to the
 * supplied Handler, or, when the handler is null, calls Fyber.getConfigs() and then passes the
 * task to Fyber.a.a.
 */
package com.fyber.requesters.a;

import android.os.Handler;

import com.fyber.Fyber;
import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.requesters.RequestError;

public final class HandlerAdRequestCallback
  implements AdRequestCallback
{
  final AdRequestCallback callback;
  private final Handler handler;
  
  public HandlerAdRequestCallback(AdRequestCallback paramAdRequestCallback, Handler paramHandler)
  {
    callback = paramAdRequestCallback;
    handler = paramHandler;
  }
  
  private void post(com.fyber.utils.c paramTask)
  {
    if (handler != null)
    {
      handler.post(paramTask);
      return;
    }
    Fyber.getConfigs();
    Fyber.a.a(paramTask);
  }
  
  public final void onAdAvailable(Ad paramAd)
  {
    post(new AdAvailableTask(this, paramAd));
  }
  
  public final void onAdNotAvailable(AdFormat paramAdFormat)
  {
    post(new AdNotAvailableTask(this, paramAdFormat));
  }
  
  public final void onRequestError(RequestError paramRequestError)
  {
    post(new RequestErrorTask(this, paramRequestError));
  }
}
