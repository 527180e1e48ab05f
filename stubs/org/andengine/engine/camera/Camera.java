/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.engine.camera;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.input.touch.TouchEvent;

/**
 * The visible part of the scene: the rectangle xMin..xMax, yMin..yMax in scene coordinates (y up).
 * onUpdate runs its own update handlers and then updates the HUD (in real time).
 */
public class Camera implements IUpdateHandler {
	protected float mXMin;
	protected float mXMax;
	protected float mYMin;
	protected float mYMax;
	protected HUD mHUD;
	/**
	 * No method in this stub fills this list, so onUpdate only updates the HUD; AndEngine's Camera
	 * lets update handlers be registered on it.
	 */
	private ArrayList<IUpdateHandler> mUpdateHandlers;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		this.mXMin = pXMin;
		this.mYMin = pYMin;
		this.mXMax = pXMax;
		this.mYMax = pYMax;
	}

	public float getWidth() {
		return this.mXMax - this.mXMin;
	}

	public float getHeight() {
		return this.mYMax - this.mYMin;
	}

	public float getCenterX() {
		return (this.mXMin + this.mXMax) * 0.5f;
	}

	public float getCenterY() {
		return (this.mYMin + this.mYMax) * 0.5f;
	}

	/** Moves the camera so that its centre is at the given scene point; the size stays. */
	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dx = pCenterX - this.getCenterX();
		final float dy = pCenterY - this.getCenterY();
		this.offsetCenter(dx, dy);
	}

	public void offsetCenter(final float pX, final float pY) {
		this.mXMin += pX;
		this.mXMax += pX;
		this.mYMin += pY;
		this.mYMax += pY;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	/** Sets the HUD (null removes it). */
	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public boolean hasHUD() {
		return this.mHUD != null;
	}

	/** Runs the camera's update handlers (newest first), then the HUD's onUpdate. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mUpdateHandlers != null && !this.mUpdateHandlers.isEmpty()) {
			final ArrayList<IUpdateHandler> handlers = new ArrayList<IUpdateHandler>(this.mUpdateHandlers);
			for (int i = handlers.size() - 1; i >= 0; i--) {
				if (this.mUpdateHandlers.contains(handlers.get(i))) {
					handlers.get(i).onUpdate(pSecondsElapsed);
				}
			}
		}
		final HUD hud = this.mHUD;
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}

	/**
	 * Turns a touch in surface pixels (origin top-left, y down) into scene coordinates (y up):
	 * x = xMin + px * width / surfaceWidth, y = yMin + (surfaceHeight - py) * height / surfaceHeight.
	 * A surface without size counts as 1 pixel = 1 unit (y = yMin + height - py).
	 */
	public void convertSurfaceToSceneTouchEvent(final TouchEvent pSurfaceTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		final float px = pSurfaceTouchEvent.getX();
		final float py = pSurfaceTouchEvent.getY();
		final float x;
		final float y;
		// A surface without size falls back to 1 pixel per unit in this stub; AndEngine divides by
		// the surface size without this check.
		if (pSurfaceWidth <= 0 || pSurfaceHeight <= 0) {
			x = this.mXMin + px;
			y = this.mYMin + this.getHeight() - py;
		} else {
			x = this.mXMin + px * this.getWidth() / pSurfaceWidth;
			y = this.mYMin + (pSurfaceHeight - py) * this.getHeight() / pSurfaceHeight;
		}
		pSurfaceTouchEvent.set(x, y);
	}

	/** Scene coordinates to this camera's view (what a HUD uses): subtracts xMin and yMin. */
	public void convertSceneToCameraSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		pSceneTouchEvent.offset(-this.mXMin, -this.mYMin);
	}

	public void convertCameraSceneToSceneTouchEvent(final TouchEvent pCameraSceneTouchEvent) {
		pCameraSceneTouchEvent.offset(this.mXMin, this.mYMin);
	}
}
