/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Something a scene can offer touches to (see Scene.registerTouchArea). */
public interface ITouchArea {
	/** Whether the scene point lies inside the area. */
	boolean contains(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	/** @return true when the touch was handled, which ends the dispatch. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
