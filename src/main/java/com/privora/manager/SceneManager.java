/*
 * Every switch runs in the same order: load what the next scene needs, build it, then let setScene
 * dispose of the old scene before the engine gets the new one. Resources move in two groups. The
 * game group from loadToothResources serves the three game modes and the store. The menu textures
 * are unloaded whenever the game group loads, and reloaded on the way back. The splash is the only
 * scene handed to the creation callback.
 */
package com.privora.manager;

import com.privora.scene.ActionGameScene;
import com.privora.scene.ClassicGameScene;
import com.privora.scene.MainMenuScene;
import com.privora.scene.SplashScene;
import com.privora.scene.StoreScene;
import com.privora.scene.TimeGameScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Owns the scene flow: loads what each scene needs, builds a new scene for every visit (one scene
 * object is one round), sets it on the engine and keeps it as the scene the back key reaches.
 */
public class SceneManager {

	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_CLASSICGAME,
		SCENE_TIMEGAME,
		SCENE_STORE,
	}

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene currentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Makes the scene both the engine's scene and the current one, and disposes of the scene it
	 * replaces.
	 */
	private void setScene(Engine pEngine, BaseScene pScene) {
		// Null only for the first scene, the splash, which has nothing to dispose of.
		if (currentScene != null) {
			currentScene.disposeScene();
		}
		currentScene = pScene;
		pEngine.setScene(pScene);
	}

	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourceManager.getInstance().loadSplashScreen();
		BaseScene splashScene = new SplashScene();
		setScene(ResourceManager.getInstance().engine, splashScene);
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void createMenuScene() {
		ResourceManager.getInstance().loadMenuResources();
		setScene(ResourceManager.getInstance().engine, new MainMenuScene());
		// Unloaded only after setScene has disposed of the splash scene, so the splash scene is
		// gone before its image is.
		ResourceManager.getInstance().unloadSplashScreen();
	}

	public void createMenuFromGameScene(Engine pEngine) {
		ResourceManager.getInstance().unloadToothTextures();
		ResourceManager.getInstance().loadMenuTextures();
		setScene(pEngine, new MainMenuScene());
	}

	public void loadClassicGameScene(Engine pEngine) {
		loadGameResources();
		setScene(pEngine, new ClassicGameScene());
	}

	public void loadTimeGameScene(Engine pEngine) {
		loadGameResources();
		setScene(pEngine, new TimeGameScene());
	}

	public void loadActionGameScene(Engine pEngine) {
		loadGameResources();
		setScene(pEngine, new ActionGameScene());
	}

	public void loadStoreScene(Engine pEngine) {
		loadGameResources();
		setScene(pEngine, new StoreScene());
	}

	private void loadGameResources() {
		ResourceManager.getInstance().loadToothResources();
		ResourceManager.getInstance().unloadMenuTextures();
	}
}
