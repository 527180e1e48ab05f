/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.debug;

import android.util.Log;

/** Logging, passed on to android.util.Log under the tag "AndEngine". */
public final class Debug {
	private static final String TAG = "AndEngine";

	private Debug() {
	}

	public static void e(final String pMessage) {
		Log.e(Debug.TAG, String.valueOf(pMessage));
	}

	public static void e(final Throwable pThrowable) {
		Log.e(Debug.TAG, "Exception", pThrowable);
	}
}
