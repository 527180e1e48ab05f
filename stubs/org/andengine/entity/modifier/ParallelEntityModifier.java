/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers side by side; it ends (finished fires once) when the longest one ends. */
public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private final float mDuration;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pEntityModifiers) {
		super(pEntityModifierListener);
		if (pEntityModifiers.length == 0) {
			throw new IllegalArgumentException("pEntityModifiers must not be empty!");
		}
		// A null element is not checked in this stub and fails with a NullPointerException in the
		// duration loop below, unlike AndEngine, which rejects it with an
		// IllegalArgumentException.
		this.mModifiers = pEntityModifiers.clone();
		float duration = 0;
		for (int i = 0; i < this.mModifiers.length; i++) {
			duration = Math.max(duration, this.mModifiers[i].getDuration());
		}
		this.mDuration = duration;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		float used = 0;
		boolean allFinished = true;
		for (int i = 0; i < this.mModifiers.length; i++) {
			final IEntityModifier modifier = this.mModifiers[i];
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			}
			allFinished &= modifier.isFinished();
		}
		if (allFinished) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
		for (int i = 0; i < this.mModifiers.length; i++) {
			this.mModifiers[i].reset();
		}
	}
}
