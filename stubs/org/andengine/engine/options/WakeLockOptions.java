/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.engine.options;

/** Accepted by the options and ignored; no wake lock is taken. */
public enum WakeLockOptions {
	SCREEN_ON;
}
