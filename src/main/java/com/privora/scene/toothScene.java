/*
 * An empty scene: it builds nothing, ignores touch and accelerometer input, and returns null as
 * its scene type. Only the back key acts, asking the SceneManager singleton to create the menu
 * from a game scene.
 */
package com.privora.scene;

import com.privora.manager.BaseScene;
import com.privora.manager.SceneManager;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;

public class toothScene extends BaseScene implements IOnSceneTouchListener,
		IAccelerationListener {

	@Override
	public void createScene() {

	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().createMenuFromGameScene(engine);

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {

	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData accelerationData) {

	}

	@Override
	public void onAccelerationChanged(AccelerationData accelerationData) {

	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Returns false, so this scene never consumes a touch.
		return false;
	}

}
