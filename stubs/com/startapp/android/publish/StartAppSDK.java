// Stand-in for the StartApp SDK's start, which is not available here: the call is logged.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
		Log.d("StartAppSDK", "init " + developerId + " " + appId + " " + returnAds);
	}
}
