/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A tiled sprite that steps through its frames as it is updated (so the animation follows the
 * entity's update time). A loop count of 0 plays the frames once, n plays them n + 1 times,
 * LOOP_CONTINUOUS (-1) forever. A finished animation stays on its last frame.
 */
public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mFirstTileIndex;
	private int mLoopCount;
	private long mAnimationDuration;
	private double mAnimationProgress;
	private int mLoopsFinished;
	private int mFrameIndex;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	// ===========================================================
	// animate(...) forms: all frames of the region, each pFrameDurationEach ms
	// ===========================================================

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop ? AnimatedSprite.LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final long[] durations = new long[this.getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		this.startAnimation(durations, null, 0, pLoopCount, pAnimationListener);
	}

	// ===========================================================
	// animate(...) forms with one duration per frame
	// ===========================================================

	// ===========================================================
	// Internals
	// ===========================================================

	private void startAnimation(final long[] pFrameDurations, final int[] pFrames, final int pFirstTileIndex, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		long total = 0;
		for (int i = 0; i < pFrameDurations.length; i++) {
			total += pFrameDurations[i];
		}
		this.mFrameDurations = pFrameDurations.clone();
		this.mFrames = pFrames == null ? null : pFrames.clone();
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoopCount = pLoopCount;
		this.mAnimationDuration = total;
		this.mAnimationProgress = 0;
		this.mLoopsFinished = 0;
		this.mFrameIndex = 0;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationStartedFired = false;
		this.mAnimationRunning = pFrameDurations.length > 0;
		if (this.mAnimationRunning) {
			this.setCurrentTileIndex(this.tileOfFrame(0));
		}
	}

	private int tileOfFrame(final int pFrameIndex) {
		return this.mFrames == null ? this.mFirstTileIndex + pFrameIndex : this.mFrames[pFrameIndex];
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.onUpdateAnimation(pSecondsElapsed);
		}
	}

	private void onUpdateAnimation(final float pSecondsElapsed) {
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mLoopCount);
			}
		}
		this.mAnimationProgress += pSecondsElapsed * 1000.0;
		final int frameCount = this.mFrameDurations.length;
		final long total = this.mAnimationDuration;
		final long loopsDone = total <= 0 ? Long.MAX_VALUE : (long) (this.mAnimationProgress / total);

		while (this.mLoopsFinished < loopsDone && (this.mLoopCount == AnimatedSprite.LOOP_CONTINUOUS || this.mLoopsFinished <= this.mLoopCount)) {
			this.mLoopsFinished++;
			if (listener != null) {
				final int remaining = this.mLoopCount == AnimatedSprite.LOOP_CONTINUOUS ? AnimatedSprite.LOOP_CONTINUOUS
						: Math.max(0, this.mLoopCount + 1 - this.mLoopsFinished);
				listener.onAnimationLoopFinished(this, remaining, this.mLoopCount);
			}
			if (total <= 0) {
				break;
			}
		}

		final int oldFrameIndex = this.mFrameIndex;
		final boolean finished = this.mLoopCount != AnimatedSprite.LOOP_CONTINUOUS && loopsDone > this.mLoopCount;
		if (finished) {
			this.mFrameIndex = frameCount - 1;
		} else {
			double inLoop = this.mAnimationProgress - loopsDone * (double) total;
			int frame = 0;
			while (frame < frameCount - 1 && inLoop >= this.mFrameDurations[frame]) {
				inLoop -= this.mFrameDurations[frame];
				frame++;
			}
			this.mFrameIndex = frame;
		}
		if (this.mFrameIndex != oldFrameIndex) {
			this.setCurrentTileIndex(this.tileOfFrame(this.mFrameIndex));
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, this.mFrameIndex);
			}
		}
		if (finished) {
			this.mAnimationRunning = false;
			if (listener != null) {
				listener.onAnimationFinished(this);
			}
		}
	}

	public static interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
