/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game on the Android main looper: while started, a Handler on Looper.getMainLooper()
 * ticks every 1/fps s; the time passed to a tick is the SystemClock.uptimeMillis since the last
 * one (under Robolectric, idling the main looper for a while plays the game for that while).
 *
 * One tick (onUpdate): the runnables queued by runOnUpdateThread (newest first; those queued while
 * they run are dropped), the engine's update handlers (newest first), scene.onUpdate (nothing when
 * the scene ignores updates), then camera.onUpdate, which updates the HUD.
 *
 * Touches are handled at once, not queued: see onTouch / onTouchEvent.
 */
public class Engine {
	public static final int DEFAULT_FRAMES_PER_SECOND = 60;

	protected final Camera mCamera;
	protected Scene mScene;

	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();

	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

	/**
	 * This stub posts its ticks to the Android main looper, so updates run on the same thread as
	 * touches and the UI; AndEngine runs its updates on its own update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTick();
		}
	};
	private int mFramesPerSecond = Engine.DEFAULT_FRAMES_PER_SECOND;
	private boolean mRunning;
	private long mLastTickMillis;
	private double mNextTickMillis;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	protected void setFramesPerSecond(final int pFramesPerSecond) {
		this.mFramesPerSecond = pFramesPerSecond > 0 ? pFramesPerSecond : Engine.DEFAULT_FRAMES_PER_SECOND;
	}

	// ===========================================================
	// Getters
	// ===========================================================

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	// ===========================================================
	// Running
	// ===========================================================

	/** Starts ticking on the main looper; the first tick comes 1/fps s later. */
	public synchronized void start() {
		if (this.mRunning) {
			return;
		}
		this.mRunning = true;
		this.mLastTickMillis = SystemClock.uptimeMillis();
		this.mNextTickMillis = this.mLastTickMillis;
		this.scheduleNextTick();
	}

	/** Stops ticking; queued runnables and handlers wait for the next start. */
	public synchronized void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	public void onDestroy() {
		this.stop();
	}

	private void scheduleNextTick() {
		final long now = SystemClock.uptimeMillis();
		this.mNextTickMillis += 1000.0 / this.mFramesPerSecond;
		if (this.mNextTickMillis < now) {
			this.mNextTickMillis = now + 1000.0 / this.mFramesPerSecond;
		}
		this.mHandler.postAtTime(this.mTick, (long) Math.ceil(this.mNextTickMillis));
	}

	private void onTick() {
		if (!this.mRunning) {
			return;
		}
		this.scheduleNextTick();
		final long now = SystemClock.uptimeMillis();
		final long elapsedMillis = now - this.mLastTickMillis;
		this.mLastTickMillis = now;
		this.onUpdate(elapsedMillis * 1000000L);
	}

	/** One tick of pNanosecondsElapsed (also callable directly, e.g. from a test). */
	public void onUpdate(final long pNanosecondsElapsed) {
		final float secondsElapsed = pNanosecondsElapsed / 1e9f;
		this.runUpdateThreadRunnables();
		this.onUpdateUpdateHandlers(secondsElapsed);
		// Here the scene is updated before the camera and its HUD; AndEngine updates the camera
		// together with the engine's update handlers, before the scene.
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
		if (this.mCamera != null) {
			this.mCamera.onUpdate(secondsElapsed);
		}
	}

	private void runUpdateThreadRunnables() {
		final ArrayList<Runnable> runnables = this.mUpdateThreadRunnables;
		final int count = runnables.size();
		for (int i = count - 1; i >= 0; i--) {
			runnables.get(i).run();
		}
		/* Runnables queued while the batch ran are dropped with it. */
		runnables.clear();
	}

	private void onUpdateUpdateHandlers(final float pSecondsElapsed) {
		if (this.mUpdateHandlers.isEmpty()) {
			return;
		}
		final ArrayList<IUpdateHandler> handlers = new ArrayList<IUpdateHandler>(this.mUpdateHandlers);
		for (int i = handlers.size() - 1; i >= 0; i--) {
			final IUpdateHandler handler = handlers.get(i);
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}

	// ===========================================================
	// Update handlers and runnables
	// ===========================================================

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Runs pRunnable at the start of the next tick. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	// ===========================================================
	// Touch
	// ===========================================================

	/**
	 * A MotionEvent on pView (pixels, y down) becomes a TouchEvent in scene coordinates (see
	 * Camera.convertSurfaceToSceneTouchEvent) and is dispatched at once (see onTouchEvent).
	 * POINTER_DOWN/UP count as DOWN/UP.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int action;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			default:
				action = pMotionEvent.getActionMasked();
		}
		final int pointerIndex = pMotionEvent.getActionIndex();
		final TouchEvent touchEvent = TouchEvent.obtain(pMotionEvent.getX(pointerIndex), pMotionEvent.getY(pointerIndex),
				action, pMotionEvent.getPointerId(pointerIndex), pMotionEvent);
		if (this.mCamera != null) {
			this.mCamera.convertSurfaceToSceneTouchEvent(touchEvent, pView.getWidth(), pView.getHeight());
		}
		this.onTouchEvent(touchEvent);
		return true;
	}

	/**
	 * Dispatches a touch given in scene coordinates: first to the camera's HUD (if any, in camera
	 * coordinates), then, if the HUD did not handle it, to the scene (Scene.onSceneTouchEvent).
	 *
	 * @return whether the HUD or the scene handled it.
	 */
	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		// AndEngine's onTouchEvent takes a surface event and converts it to scene coordinates
		// itself; here the event must already be in scene coordinates, as onTouch leaves it.
		final Camera camera = this.mCamera;
		if (camera != null && camera.hasHUD()) {
			final HUD hud = camera.getHUD();
			camera.convertSceneToCameraSceneTouchEvent(pSceneTouchEvent);
			final boolean handled = hud.onSceneTouchEvent(pSceneTouchEvent);
			camera.convertCameraSceneToSceneTouchEvent(pSceneTouchEvent);
			if (handled) {
				return true;
			}
		}
		final Scene scene = this.mScene;
		return scene != null && scene.onSceneTouchEvent(pSceneTouchEvent);
	}
}
