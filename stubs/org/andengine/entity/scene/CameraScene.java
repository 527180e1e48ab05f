/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/** A scene fixed to a camera (its coordinates are the camera's view: (0,0) is its bottom-left). */
public class CameraScene extends Scene {
	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
	}

	public void setCamera(final Camera pCamera) {
	}
}
