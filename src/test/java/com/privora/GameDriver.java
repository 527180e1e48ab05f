/*
 * Base for tests that drive the whole game. Before each test, startGame installs a security
 * manager and builds GameActivity, and allowExit removes the manager afterwards. Subclasses move
 * time with play, press with tap, and read or write private scene fields through get and set.
 * scene() returns SceneManager's current scene.
 */
package com.privora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.privora.manager.BaseScene;
import com.privora.manager.SceneManager;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.Iterator;
import java.util.List;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as a player would: GameActivity built through its lifecycle, the main looper
 * idled for game time, touches through the RenderSurfaceView (800x480, so view pixels are camera
 * pixels with y flipped). System.exit throws Exit while a test runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameDriver {

	/** Thrown instead of ending the test JVM. */
	public static class Exit extends SecurityException {
		public Exit() {
			super("System.exit");
		}
	}

	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	@SuppressWarnings("removal")
	public void startGame() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit();
			}
		});
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// Lets the splash run its course; ProgressTest finds the menu showing after the same 500
		// ms.
		play(500);
	}

	@After
	@SuppressWarnings("removal")
	public void allowExit() {
		System.setSecurityManager(null);
	}

	/** Lets the engine run for the given milliseconds of game time. */
	protected void play(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The view's y grows downward from the top, so camera y 352 becomes view y 128. Meta state
		// 0 means no modifier keys.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 480 - y, 0);
		activity.getRenderSurfaceView().dispatchTouchEvent(event);
		// Returns the event to MotionEvent's pool once the view has handled it.
		event.recycle();
	}

	/** A press and release at the camera point (x, y), y up. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps and plays until the menu's exit animation has opened the next scene. */
	protected void tapAndWait(float x, float y) {
		tap(x, y);
		// MenuTest finds the menu still showing 300 ms after a tap and the next scene open by 700
		// ms.
		play(700);
	}

	/** A round's world holds a body for each listed object, half, shell and bomb, and no more. */
	protected void assertEveryBodyListed() {
		int listed = 0;
		for (String list : new String[] { "mNinjaSprite", "mSubSpritea", "mSubSpriteb", "mShell", "mBombSprite" })
			listed += ((List<?>) get(scene(), list)).size();
		int bodies = 0;
		// it.next() is the loop's step, so each body is counted once and its value dropped.
		for (Iterator<Body> it = ((PhysicsWorld) get(scene(), "mPhysicsWorld")).getBodies(); it.hasNext(); it.next())
			bodies++;
		// A body left in the world after its sprite leaves every list, or the reverse, makes the
		// counts differ.
		assertEquals("bodies", listed, bodies);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object target, String name) {
		try {
			return (T) field(target.getClass(), name).get(target);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected static void set(Object target, String name, Object value) {
		try {
			field(target.getClass(), name).set(target, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Class<?> type, String name) {
		// Walks from the object's own class up to Object, so a field declared in a superclass is
		// found. The first match wins, so a subclass field hides one of the same name higher up.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look further up
			}
		}
		throw new AssertionError("no field " + name + " in " + type);
	}
}
