// Stand-in for the MoPub SDK's load errors.
package com.mopub.mobileads;

public enum MoPubErrorCode
{
  EMPTY_AD_UNIT_ID;
}
