// Stand-in for AdMob's banner sizes: the ad SDK is not available here.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
