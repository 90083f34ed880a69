// Stand-in for the GCM push registrar, whose service is not available here: register() issues an
// id as the service would and keeps it in the app's SharedPreferences; unregister() drops it.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public final class GCMRegistrar {

	private static final String PROPERTY_REG_ID = "regId";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	public static String getRegistrationId(Context context) {
		return preferences(context).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		Log.d("GCMRegistrar", "register " + Arrays.toString(senderIds));
		// Stores an id at once; real GCM registers asynchronously.
		preferences(context).edit().putString(PROPERTY_REG_ID, UUID.randomUUID().toString()).commit();
	}

	public static void unregister(Context context) {
		Log.d("GCMRegistrar", "unregister");
		preferences(context).edit().remove(PROPERTY_REG_ID).commit();
	}

	public static void onDestroy(Context context) {
	}
}
