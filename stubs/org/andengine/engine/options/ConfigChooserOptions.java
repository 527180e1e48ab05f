/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.engine.options;

/** GL config wishes; ignored, nothing is rendered. */
public class ConfigChooserOptions {
	public void setRequestedMultiSampling(final boolean pRequestedMultiSampling) {
	}
}
