/* Stand-in for the Google AdMob ad/push service (not the real SDK): takes the calls and logs them. */
package com.google.ads;

import android.content.Context;
import android.util.Log;

/** An ad banner that loads and shows nothing. */
public class AdView {
	private static final String TAG = "AdView";

	public AdView(final Context pContext) {
		Log.i(TAG, "AdView created (stand-in: no ads are fetched or shown)");
	}

	public void destroy() {
		Log.i(TAG, "destroy()");
	}
}
