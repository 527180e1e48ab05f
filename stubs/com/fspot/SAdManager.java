/* Stand-in for the SAdManager ad/push service (not the real SDK): takes the calls and logs them. */
package com.fspot;

import android.content.Context;
import android.util.Log;

/** The ad manager: records the mode and counts showAD calls; nothing is fetched or shown. */
public class SAdManager {
	private static final String TAG = "SAdManager";
	private static SAdManager sInstance;

	private boolean mTestMode;
	private int mAdType;
	private int mShowCount;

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
		this.mTestMode = pTestMode;
		this.mAdType = pAdType;
		Log.i(TAG, "setMode(" + pTestMode + ", " + pAdType + ")");
	}

	public void showAD(final Context pContext) {
		this.mShowCount++;
		Log.i(TAG, "showAD() (stand-in: no ad is shown)");
	}
}
