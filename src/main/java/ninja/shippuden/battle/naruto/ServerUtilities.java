/*
 * Posts the registration id as a URL-encoded form body to the server_url resource plus "/register"
 * and reports success only for HTTP 200. Any other status or an IOException is logged under TAG
 * and gives false, and the connection is released on every path.
 */
package ninja.shippuden.battle.naruto;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class ServerUtilities {

	private static final String TAG = "ServerUtilities";

	// Sends the GCM registration id to the game's server; true when it answers 200.
	static boolean register(Context context, String regId) {
		String serverUrl = context.getString(R.string.server_url) + "/register";
		HttpURLConnection conn = null;
		try {
			// Building the body first gives its exact byte length for the fixed-length mode below;
			// a regId of "a b" is sent as regId=a+b.
			byte[] body = ("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(serverUrl).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setFixedLengthStreamingMode(body.length);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int status = conn.getResponseCode();
			if (status != 200) {
				Log.e(TAG, "register failed: " + serverUrl + " answered " + status);
				return false;
			}
			return true;
		} catch (IOException e) {
			Log.e(TAG, "register failed: " + serverUrl, e);
			return false;
		} finally {
			// conn is still null when building the URL or opening the connection throws.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
