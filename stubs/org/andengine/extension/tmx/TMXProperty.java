/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.extension.tmx;

/** A name/value property of a TMX element. */
public class TMXProperty {
	private final String mName;
	private final String mValue;

	public TMXProperty(final String pName, final String pValue) {
		this.mName = pName;
		this.mValue = pValue;
	}

	public String getName() {
		return this.mName;
	}

	public String getValue() {
		return this.mValue;
	}
}
