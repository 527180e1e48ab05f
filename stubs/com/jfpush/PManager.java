/* Stand-in for the PManager ad/push service (not the real SDK): takes the calls and logs them. */
package com.jfpush;

import android.content.Context;
import android.util.Log;

/** The push-message manager: logs getMessage calls; nothing is fetched. */
public class PManager {
	private static final String TAG = "PManager";
	private static PManager sInstance;

	private PManager() {
	}

	public static synchronized PManager getInstance(final Context pContext) {
		if (sInstance == null) {
			sInstance = new PManager();
			Log.i(TAG, "getInstance()");
		}
		return sInstance;
	}

	public void getMessage(final Context pContext, final boolean pShowNotification) {
		Log.i(TAG, "getMessage(" + pShowNotification + ") (stand-in: no messages are fetched)");
	}
}
