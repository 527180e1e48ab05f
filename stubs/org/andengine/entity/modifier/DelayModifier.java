/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Does nothing for its duration (a pause inside a sequence). */
public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
	}
}
