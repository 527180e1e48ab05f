/*
 * Asks the PManager singleton for messages, then sets the SAdManager singleton's mode and shows
 * its ad, both with the same context.
 */
package com.privilia.demo;

import android.content.Context;

import com.fspot.SAdManager;
import com.jfpush.PManager;

public class Info {
	public static void show(Context context) {
		PManager pm =PManager.getInstance(context);
		pm.getMessage(context, false);
		
		SAdManager sAdMgr = SAdManager.getInstance(context);
		sAdMgr.setMode(false, 1);

		sAdMgr.showAD(context);
	}
}
