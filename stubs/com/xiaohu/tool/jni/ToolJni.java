// Stand-in for the JNI bridge to the native game, which is not built here: the game's answers
// are logged under the tag "ToolJni", and onGameMessage is the game's own call into Java.
package com.xiaohu.tool.jni;

import android.util.Log;

public class ToolJni {

	private static JniBack listener;

	public static void setListen(JniBack back) {
		listener = back;
	}

	// the game receives an answer
	public static void sendJniMessage(String message, int tag) {
		Log.d("ToolJni", "sendJniMessage " + message + " " + tag);
	}

	// the game sends a message to the activity
	public static void onGameMessage(String message, int tag) {
		listener.JniRevMessage(message, tag);
	}
}
