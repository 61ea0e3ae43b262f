// Stand-in for the Fyber SDK's ad request callback: the results of one request.
package com.fyber.requesters;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;

public abstract interface AdRequestCallback
{
  public abstract void onAdAvailable(Ad paramAd);
  
  public abstract void onAdNotAvailable(AdFormat paramAdFormat);
  
  public abstract void onRequestError(RequestError paramRequestError);
}
