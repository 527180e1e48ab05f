/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** An engine that ticks pFramesPerSecond times a second. */
public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		// AndEngine caps the rate by sleeping its update thread; here the rate only sets the tick
		// interval.
		this.setFramesPerSecond(pFramesPerSecond);
	}
}
