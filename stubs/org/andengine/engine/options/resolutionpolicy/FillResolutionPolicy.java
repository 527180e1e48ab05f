/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.engine.options.resolutionpolicy;

/** The surface fills its parent (the stand-in view simply takes its layout size). */
public class FillResolutionPolicy implements IResolutionPolicy {
	public FillResolutionPolicy() {
	}
}
