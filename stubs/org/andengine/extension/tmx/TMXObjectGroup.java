/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

/** A group of objects with its own properties. */
public class TMXObjectGroup {
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();
	private final TMXProperties<TMXObjectGroupProperty> mTMXObjectGroupProperties = new TMXProperties<TMXObjectGroupProperty>();

	public ArrayList<TMXObject> getTMXObjects() {
		return this.mTMXObjects;
	}

	public TMXProperties<TMXObjectGroupProperty> getTMXObjectGroupProperties() {
		return this.mTMXObjectGroupProperties;
	}
}
