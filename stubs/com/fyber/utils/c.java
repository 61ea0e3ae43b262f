// Stand-in for the Fyber SDK's task base: a Runnable that the SDK posts.
package com.fyber.utils;

public abstract class c
  implements Runnable
{
}
