/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Runs its modifier pLoopCount times in all (LOOP_CONTINUOUS, -1: forever), resetting it between
 * rounds and carrying leftover time into the next round. Finished fires once after the last round.
 */
public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private final ILoopEntityModifierListener mLoopEntityModifierListener;
	private int mLoop;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this(null, LoopEntityModifier.LOOP_CONTINUOUS, null, pEntityModifier);
	}

	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount,
			final ILoopEntityModifierListener pLoopEntityModifierListener, final IEntityModifier pEntityModifier) {
		super(pEntityModifierListener);
		this.mModifier = pEntityModifier;
		this.mLoopCount = pLoopCount;
		this.mLoopEntityModifierListener = pLoopEntityModifierListener;
	}

	@Override
	public float getDuration() {
		return this.mLoopCount == LoopEntityModifier.LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY
				: this.mModifier.getDuration() * this.mLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
			if (this.mLoopCount == 0) {
				this.mFinished = true;
				this.onModifierFinished(pItem);
				return 0;
			}
			this.fireLoopStarted();
		}
		float remaining = pSecondsElapsed;
		while (true) {
			final float used = this.mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (!this.mModifier.isFinished()) {
				break;
			}
			if (this.mLoopEntityModifierListener != null) {
				this.mLoopEntityModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
			}
			this.mLoop++;
			if (this.mLoopCount != LoopEntityModifier.LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
				break;
			}
			this.mModifier.reset();
			this.fireLoopStarted();
			if (used <= 0) {
				break; /* A round that takes no time would otherwise spin forever. */
			}
		}
		final float usedTotal = pSecondsElapsed - Math.max(0, remaining);
		if (this.mFinished) {
			this.onModifierFinished(pItem);
		}
		return usedTotal;
	}

	private void fireLoopStarted() {
		if (this.mLoopEntityModifierListener != null) {
			this.mLoopEntityModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
		}
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mStarted = false;
		this.mFinished = false;
		this.mModifier.reset();
	}

	public static interface ILoopEntityModifierListener {
		void onLoopStarted(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);
	}
}
