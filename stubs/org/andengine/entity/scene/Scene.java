/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of a scene tree (size 0 at (0,0), so its children's positions are scene coordinates).
 * It holds the background, the touch areas and the touch listeners.
 */
public class Scene extends Entity {
	private IBackground mBackground = new Background();
	private boolean mBackgroundEnabled = true;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;

	public Scene() {
	}

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	/** Updates the background, then (Entity) the modifiers, update handlers and children. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mBackground != null && this.mBackgroundEnabled) {
			this.mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Offers a touch (in this scene's coordinates) to the touch areas in registration order: for
	 * each area containing the point, its own onAreaTouched(event, localX, localY), then, if that
	 * returned false, the scene's IOnAreaTouchListener. The first true ends the dispatch. If no area
	 * took it, the IOnSceneTouchListener gets it. Visibility is not considered.
	 *
	 * @return whether the touch was handled.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Child scenes and touch-area binding on ACTION_DOWN play no part here, unlike AndEngine's
		// Scene, which offers the event to a child scene first and can keep sending a gesture to
		// the area that took its ACTION_DOWN.
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(this.mTouchAreas);
		for (int i = 0; i < areas.size(); i++) {
			final ITouchArea area = areas.get(i);
			if (area.contains(x, y)) {
				final float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
				final IOnAreaTouchListener listener = this.mOnAreaTouchListener;
				if (listener != null && listener.onAreaTouched(pSceneTouchEvent, area, local[0], local[1])) {
					return true;
				}
			}
		}
		final IOnSceneTouchListener sceneListener = this.mOnSceneTouchListener;
		return sceneListener != null && sceneListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
