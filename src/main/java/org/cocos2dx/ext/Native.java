/*
 * Declares two static native methods that hand a token and uid, or a uid alone, to native code.
 */
package org.cocos2dx.ext;

public class Native {

	public static native void nativeSetPlatformToken(String token, String uid);

	public static native void nativeSetPlatformUID(String uid);
}
