/*
 * Drives the main menu through GameDriver. Each button is tapped at its camera position, and the
 * test waits out the exit animation. It checks that the opened scene is both the current one and
 * the engine's, then presses back to return.
 */
package com.privora;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import com.privora.scene.ActionGameScene;
import com.privora.scene.ClassicGameScene;
import com.privora.scene.MainMenuScene;
import com.privora.scene.StoreScene;
import com.privora.scene.TimeGameScene;

import org.junit.Test;

/** The menu's buttons open their scenes after the exit animation; Exit and back end the game. */
public class MenuTest extends GameDriver {

	@Test
	public void buttonsOpenScenesExitAndBackEndTheProcess() {
		open(125, 352, ClassicGameScene.class);
		open(125, 296, TimeGameScene.class);
		open(125, 220, ActionGameScene.class);
		open(120, 136, StoreScene.class);

		// Back on the menu ends the process, but Exit is caught, so the menu is still current
		// afterwards.
		expectExit(() -> back());
		assertTrue(scene() instanceof MainMenuScene);
		expectExit(() -> tap(760, 435));
		// Exit is thrown from System.exit, so this shows the activity was already finishing when
		// exit was called.
		assertTrue(activity.isFinishing());
	}

	/** Taps a menu button: the menu stays during its animation, then the scene opens; back returns. */
	private void open(float x, float y, Class<?> type) {
		tap(x, y);
		play(300);
		assertTrue(scene() instanceof MainMenuScene);
		play(400);
		assertTrue(type.getSimpleName(), type.isInstance(scene()));
		assertSame(scene(), activity.getEngine().getScene());
		back();
		play(100);
		assertTrue(scene() instanceof MainMenuScene);
		assertSame(scene(), activity.getEngine().getScene());
	}

	private void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static void expectExit(Runnable action) {
		try {
			// Only Exit is caught, so any other exception still fails the test.
			action.run();
		} catch (Exit expected) {
			return;
		}
		fail("the process did not end");
	}
}
