/*
 * Runnable task that, when run, passes the stored error to the callback of a
 * HandlerAdRequestCallback, so the callback sees it on whichever thread runs the task.
 */
package com.fyber.requesters.a;

import com.fyber.requesters.RequestError;

/**
 * Hands a request error to the wrapped callback.
 */
final class RequestErrorTask
  extends com.fyber.utils.c
{
  private final HandlerAdRequestCallback owner;
  private final RequestError error;
  
  RequestErrorTask(HandlerAdRequestCallback paramHandlerAdRequestCallback, RequestError paramRequestError)
  {
    owner = paramHandlerAdRequestCallback;
    error = paramRequestError;
  }
  
  public final void run()
  {
    owner.callback.onRequestError(error);
  }
}
