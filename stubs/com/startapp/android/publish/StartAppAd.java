// Stand-in for the StartApp ad SDK, which is not available here: each call is logged.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.video.VideoListener;

public class StartAppAd {

	public enum AdMode {
		REWARDED_VIDEO
	}

	public StartAppAd(Context context) {
	}

	public void loadAd() {
		Log.d("StartAppAd", "loadAd");
	}

	public void loadAd(AdMode mode) {
		Log.d("StartAppAd", "loadAd " + mode);
	}

	public void showAd() {
		Log.d("StartAppAd", "showAd");
	}

	public void setVideoListener(VideoListener listener) {
	}

	public void onResume() {
		Log.d("StartAppAd", "onResume");
	}

	public void onPause() {
		Log.d("StartAppAd", "onPause");
	}
}
