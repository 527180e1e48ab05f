/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * An activity hosting an Engine.
 * <ul>
 * <li>onCreate: onCreateEngineOptions, onCreateEngine (into mEngine), onSetContentView.</li>
 * <li>First onResume: the game is created, synchronously: onCreateResources, then (from its
 * callback) onCreateScene, then (from its callback) the scene becomes the engine's scene and
 * onPopulateScene runs; its callback marks the game loaded (isGameLoaded) and calls onGameCreated.
 * </li>
 * <li>Every onResume then calls onResumeGame (the engine starts ticking); onPause calls onPauseGame
 * (the engine stops).</li>
 * </ul>
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	private boolean mGameCreationStarted;
	private boolean mGameCreated;
	private boolean mGamePaused = true;
	private boolean mGameDestroyed;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = this.onCreateEngineOptions();
		this.mEngine = this.onCreateEngine(engineOptions);
		this.onSetContentView();
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	/** Default content: a RenderSurfaceView filling the window. */
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView, BaseGameActivity.createSurfaceViewLayoutParams());
	}

	protected static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// In this stub, game creation starts on the first onResume; AndEngine starts it from
		// onSurfaceCreated, once the GL surface exists.
		if (!this.mGameCreationStarted) {
			this.mGameCreationStarted = true;
			this.onCreateGame();
		}
		if (this.mGamePaused) {
			// AndEngine resumes the game from onWindowFocusChanged, and only once the game is
			// created, not from onResume.
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!this.mGamePaused) {
			this.onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!this.mGameDestroyed) {
			this.mGameDestroyed = true;
			this.mEngine.onDestroy();
			this.onGameDestroyed();
		}
	}

	private void onCreateGame() {
		final OnPopulateSceneCallback populateCallback = new OnPopulateSceneCallback() {
			@Override
			public void onPopulateSceneFinished() {
				BaseGameActivity.this.mGameCreated = true;
				BaseGameActivity.this.onGameCreated();
			}
		};
		final OnCreateSceneCallback sceneCallback = new OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(final Scene pScene) {
				BaseGameActivity.this.mEngine.setScene(pScene);
				try {
					BaseGameActivity.this.onPopulateScene(pScene, populateCallback);
				} catch (final Exception e) {
					throw BaseGameActivity.asRuntimeException("onPopulateScene", e);
				}
			}
		};
		final OnCreateResourcesCallback resourcesCallback = new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				try {
					BaseGameActivity.this.onCreateScene(sceneCallback);
				} catch (final Exception e) {
					throw BaseGameActivity.asRuntimeException("onCreateScene", e);
				}
			}
		};
		try {
			this.onCreateResources(resourcesCallback);
		} catch (final Exception e) {
			// A failed step is rethrown here, whereas AndEngine logs the exception.
			throw BaseGameActivity.asRuntimeException("onCreateResources", e);
		}
	}

	private static RuntimeException asRuntimeException(final String pStep, final Exception pException) {
		if (pException instanceof RuntimeException) {
			return (RuntimeException) pException;
		}
		return new RuntimeException(pStep + " failed", pException);
	}

	public void onGameCreated() {
	}

	@Override
	public void onResumeGame() {
		this.mEngine.start();
		this.mGamePaused = false;
	}

	@Override
	public void onPauseGame() {
		this.mGamePaused = true;
		this.mEngine.stop();
	}

	public void onGameDestroyed() {
	}

	@Override
	public void onSurfaceCreated() {
	}

	@Override
	public void onSurfaceChanged(final int pWidth, final int pHeight) {
	}

	// ===========================================================
	// Getters
	// ===========================================================

	public boolean isGameLoaded() {
		return this.mGameCreated;
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public RenderSurfaceView getRenderSurfaceView() {
		return this.mRenderSurfaceView;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}
}
