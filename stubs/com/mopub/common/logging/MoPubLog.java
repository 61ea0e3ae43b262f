// Stand-in for the MoPub SDK's logging: the level goes on the SDK's java.util.logging logger,
// "com.mopub".
package com.mopub.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MoPubLog
{
  private static final Logger LOGGER = Logger.getLogger("com.mopub");
  
  public static void setSdkHandlerLevel(Level paramLevel)
  {
    LOGGER.setLevel(paramLevel);
  }
}
