// Stand-in for AdMob's interstitial ad: there is no ad network here, so a load fails on the main
// looper, as one with no fill would; a test may set loadSucceeds to have it load instead.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	public static boolean loadSucceeds = false;

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.d("InterstitialAd", "loadAd");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = loadSucceeds;
				if (listener == null) {
					return;
				}
				if (loaded) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(3);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		// Only logs; AdMob's show displays a full-screen ad once loaded.
		Log.d("InterstitialAd", "show");
	}
}
