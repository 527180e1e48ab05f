/*
 * Shows a single sprite in the middle of the 800 by 480 camera and ignores the back key. It holds
 * nothing of its own, so disposing of it does nothing.
 */
package com.privora.scene;

import com.privora.manager.BaseScene;
import com.privora.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * Shows the splash image until SceneManager.createMenuScene replaces it.
 */
public class SplashScene extends BaseScene {

	@Override
	public void createScene() {
		attachChild(new Sprite(400, 240, resourceManager.splash_region, vbom));
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
	}
}
