/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.debug;

import android.util.Log;

/** Logging, passed on to android.util.Log under the tag "AndEngine". */
public final class Debug {
	private static final String TAG = "AndEngine";

	private Debug() {
	}

	public static void v(final String pMessage) {
		Log.v(Debug.TAG, String.valueOf(pMessage));
	}

	public static void d(final String pMessage) {
		Log.d(Debug.TAG, String.valueOf(pMessage));
	}

	public static void d(final String pMessage, final Throwable pThrowable) {
		Log.d(Debug.TAG, String.valueOf(pMessage), pThrowable);
	}

	public static void i(final String pMessage) {
		Log.i(Debug.TAG, String.valueOf(pMessage));
	}

	public static void w(final String pMessage) {
		Log.w(Debug.TAG, String.valueOf(pMessage));
	}

	public static void w(final Throwable pThrowable) {
		Log.w(Debug.TAG, pThrowable);
	}

	public static void w(final String pMessage, final Throwable pThrowable) {
		Log.w(Debug.TAG, String.valueOf(pMessage), pThrowable);
	}

	public static void e(final String pMessage) {
		Log.e(Debug.TAG, String.valueOf(pMessage));
	}

	public static void e(final Throwable pThrowable) {
		Log.e(Debug.TAG, "Exception", pThrowable);
	}

	public static void e(final String pMessage, final Throwable pThrowable) {
		Log.e(Debug.TAG, String.valueOf(pMessage), pThrowable);
	}
}
