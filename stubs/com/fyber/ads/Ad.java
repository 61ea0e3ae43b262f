// Stand-in for the Fyber SDK's ad: what a request delivers when an ad is available.
package com.fyber.ads;

public class Ad {}
