// Stand-in for the XTAD cross-promotion SDK, which is not available here: start() reports both
// downloads finished on the main looper, and what it would show is logged.
package com.qinzgame.myads.gaqz;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

public class XTAD {

	public interface resultForDown {
		void loadFinsh();
	}

	public interface resultForDownads {
		void loadFinshads();
	}

	private resultForDown down;
	private resultForDownads downads;

	public XTAD(Activity activity, String jfnew, String jfall, String jfexit, String jfads) {
	}

	public void setResultForDown(resultForDown result) {
		down = result;
	}

	public void setResultForDownads(resultForDownads result) {
		downads = result;
	}

	public void addJFQ() {
	}

	public void setDownAllAtStart(boolean downAll) {
	}

	public void getRootView(Activity activity, ImageView... images) {
	}

	public void start() {
		Log.d("XTAD", "start");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				down.loadFinsh();
				downads.loadFinshads();
			}
		});
	}

	public int getads() {
		return 0;
	}

	public void showDialog() {
		Log.d("XTAD", "showDialog");
	}

	public void showBigImageExit(boolean exit) {
		Log.d("XTAD", "showBigImageExit " + exit);
	}

	public void showMore(boolean more) {
		Log.d("XTAD", "showMore " + more);
	}
}
