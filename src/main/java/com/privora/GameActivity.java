/*
 * Runs the game on an AndEngine activity: it builds a landscape engine with a shaking camera
 * capped at 60 frames per second and puts the render surface in a full-screen frame layout. The
 * engine's lifecycle callbacks then run in order. Resource creation hands the engine, camera and
 * activity to ResourceManager. Scene creation starts the splash scene and the music, and
 * population shows the menu scene 0.1 seconds later. Pause, resume, back key and destroy save or
 * load a private preferences file and, once the game has loaded, pause or resume the music.
 */
package com.privora;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privora.manager.ResourceManager;
import com.privora.manager.SFXManager;
import com.privora.manager.SceneManager;
import com.evvevan.fkdlmqz.GameTools;
import com.evvevan.fkdlmqz.ShakeCamera;
import com.google.ads.AdView;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {

	/**
	 * Name of the private SharedPreferences file opened by savePreferences and loadPreferences.
	 */
	public static final String MYPREFS = "StoreEric222";		
	public int LastTwo=0;
	public int LastOne=0;
	public static AdView adView=null;
	/**
	 * Created in onCreateEngineOptions and later passed to ResourceManager, so engine options must
	 * be built before resources.
	 */
	private ShakeCamera camera;
	public  GameActivity() {
	}	
	private IGameInterface.OnCreateSceneCallback	onCreateSceneCallback;
	 @Override
	protected void onSetContentView() {
	        final FrameLayout frameLayout = new FrameLayout(this); //创建一张空白画布
	         
	        FrameLayout.LayoutParams frameLayoutLayoutParams = 
	        		new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
	        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

	        mRenderSurfaceView = new RenderSurfaceView(this);
	        // Binds the engine as the renderer before the surface view is added to the layout.
	        mRenderSurfaceView.setRenderer(mEngine, this);
            final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams =
            		new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) BaseGameActivity.createSurfaceViewLayoutParams());
            
            frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
            
	        this.setContentView(frameLayout, frameLayoutLayoutParams);  //填充画面
	    }
	 
	@Override
	public Engine onCreateEngine(
			EngineOptions pEngineOptions) {
		// Limits updates to 60 per second, so fast frames wait instead of advancing the game
		// faster.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}
	@Override
	public EngineOptions onCreateEngineOptions() {

		// The camera spans GameTools.CAMERA_WIDTH by CAMERA_HEIGHT from the origin, and
		// FillResolutionPolicy stretches it to the whole screen without keeping the aspect ratio.
		camera = new ShakeCamera(0, 0, GameTools.CAMERA_WIDTH, GameTools.CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), camera);
		
		// Both must be enabled before the engine is built so that SFXManager can get music and
		// sound managers.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return engineOptions;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves preferences first and then goes to whichever scene SceneManager holds as
		// current; every key returns false without calling the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.savePreferences();
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false;
	}
	
	
	@Override
	public void onCreateResources (IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException
	{   
		// ResourceManager must hold the engine, camera, activity and vbom here, because BaseScene
		// and SFXManager read them from it when they are built.
		ResourceManager.prepareManager(mEngine, this, camera, this, getVertexBufferObjectManager());
		// The engine does not move on to onCreateScene until this callback is invoked.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	@Override
	public void onCreateScene (IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException
	{
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
		// Any static call on SFXManager first initialises the class, and its constructor loads the
		// music and sounds, so ResourceManager must already be prepared.
		SFXManager.playMusic();
	}
	
	@Override
	public void onPopulateScene (Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException
	{
		// One-shot 0.1 s timer: on its first firing it unregisters itself and builds the menu
		// scene, so the splash scene shows first.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
			
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Only a loaded game saves here; System.exit then ends the process, which also discards
		// static singletons such as SFXManager's.
		if (this.isGameLoaded()) 
		{
			this.savePreferences();
			System.exit(0);
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();

		this.loadPreferences();

		// Music is resumed only once the game has loaded, since this callback can also run before
		// resources exist.
		if (this.isGameLoaded()) 
		{
			SFXManager.resumeMusic();
		}
	}
	@Override
	public void onPauseGame() 
	{
		super.onPauseGame();
		
		this.savePreferences();
		
		if (this.isGameLoaded()) 
		{
			SFXManager.pauseMusic();
		}
	}
	
	public void savePreferences() {
		SharedPreferences myPrefs = this.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);

		SharedPreferences.Editor e = myPrefs.edit();
		
		// commit writes the file synchronously on the calling thread.
		e.commit();
	}
	
	
	public void loadPreferences()
	{
		SharedPreferences myPrefs = this.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
	}
	public void reset() throws IOException{
		// Runs scene creation again, which rebuilds the splash scene and calls playMusic again.
		this.onCreateScene(onCreateSceneCallback);
	}
}
