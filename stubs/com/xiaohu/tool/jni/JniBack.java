// Stand-in for the JNI bridge's listener: the Java side that receives the native game's messages.
package com.xiaohu.tool.jni;

public interface JniBack {

	void JniRevMessage(String message, int tag);
}
