/*
 * Base for every game scene. Its constructor copies the engine, activity, camera, vertex buffer
 * manager and the ResourceManager itself from the ResourceManager singleton, then calls
 * createScene, so subclasses build their content while being constructed. Subclasses also supply
 * back-key handling, a scene type for SceneManager and disposal.
 */
package com.privora.manager;

import android.app.Activity;

import com.evvevan.fkdlmqz.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------   
	
	protected Engine engine;
	protected Activity activity;
	protected ShakeCamera camera;
	protected ResourceManager resourceManager;
	protected VertexBufferObjectManager vbom;
	
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------	

	public BaseScene()
	{
		this.resourceManager = ResourceManager.getInstance();
		this.engine = resourceManager.engine;
		this.activity = resourceManager.activity;
		this.vbom = resourceManager.vbom;
		this.camera=resourceManager.camera;
		// createScene runs before any subclass field initialisers, so it can rely only on the
		// fields set above, not on the subclass's own initialised fields.
		this.createScene();
	}
	
	//---------------------------------------------
	// ABSTRACTION
	//---------------------------------------------
	
	public abstract void createScene();
	public abstract void onBackKeyPressed();
	public abstract SceneManager.SceneType getSceneType();	
	public abstract void disposeScene();
}
