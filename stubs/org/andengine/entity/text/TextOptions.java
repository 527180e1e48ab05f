/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

/** Layout options of a Text; none is kept (nothing is drawn). */
public class TextOptions {
	public TextOptions() {
		this(HorizontalAlign.LEFT);
	}

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
	}
}
