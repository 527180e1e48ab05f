/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.engine.options;

/** GL config wishes; kept only, nothing is rendered. */
public class ConfigChooserOptions {
	private boolean mRequestedMultiSampling;

	public void setRequestedMultiSampling(final boolean pRequestedMultiSampling) {
		this.mRequestedMultiSampling = pRequestedMultiSampling;
	}
}
