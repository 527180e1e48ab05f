/* Stand-in for the SAdManager ad/push service (not the real SDK): takes the calls and logs them. */
package com.fspot;

import android.content.Context;
import android.util.Log;

/** The ad manager: logs the mode and each showAD call; nothing is fetched or shown. */
public class SAdManager {
	private static final String TAG = "SAdManager";
	private static SAdManager sInstance;

	private SAdManager() {
	}

	public static synchronized SAdManager getInstance(final Context pContext) {
		if (sInstance == null) {
			sInstance = new SAdManager();
			Log.i(TAG, "getInstance()");
		}
		return sInstance;
	}

	public void setMode(final boolean pTestMode, final int pAdType) {
		Log.i(TAG, "setMode(" + pTestMode + ", " + pAdType + ")");
	}

	public void showAD(final Context pContext) {
		Log.i(TAG, "showAD() (stand-in: no ad is shown)");
	}
}
