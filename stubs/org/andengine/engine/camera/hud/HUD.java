/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * A scene shown over the engine's scene, fixed to the camera. Its camera updates it in real time
 * and the engine offers it every touch before the scene.
 */
public class HUD extends Scene {
	public HUD() {
		this.setBackgroundEnabled(false);
	}
}
