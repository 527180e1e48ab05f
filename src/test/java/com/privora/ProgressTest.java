/*
 * Sets every saved value, restarts the game with the singleton reset by reflection, and checks
 * that the values come back from the preferences. It also checks the first-install values and that
 * calling init again changes nothing.
 */
package com.privora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.privora.manager.SFXManager;
import com.privora.manager.UserData;
import com.privora.scene.MainMenuScene;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Saved progress (it survives a restart, music follows pause/resume) and UserData's rules. */
public class ProgressTest extends GameDriver {

	@Test
	public void progressSurvivesRestartAndMusicFollowsPause() throws Exception {
		UserData u = UserData.getInstance();
		u.setMoney(4321);
		u.setmWeapon1Status(1);
		u.setmWeapon2Status(2);
		u.setmWeapon3Status(1);
		u.setmCurrentWeapon(1);
		u.setRevolverlevel(3);
		u.setRevolvertime(1.7f);
		u.setAklevel(6);
		u.setAktime(2.5f);
		u.setAkbullet(31);
		u.setMachinelevel(4);
		u.setMachinetime(3.6f);
		u.setMachinebullet(52);
		u.setClassicHighScore(900);
		u.setTimeHighScore(800);
		u.setActionHighScore(700);
		u.setOpenThisGameNumber(4);
		List<Object> saved = values();

		// Read by field name from SFXManager; pause must stop the music and resume start it again.
		Music music = get(SFXManager.getInstance(), "mMusic");
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());

		controller.pause().stop();
		forget();
		// Without this check, the later equality could pass with values that were never reset.
		assertNotEquals(saved, values());
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		play(500);
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals(saved, values());
	}

	@Test
	public void freshInstallDefaultsAndInitAgainKeepsValues() {
		// Money, the three weapon statuses and the current weapon, then level, time and bullets
		// for the revolver, AK and machine gun, then the three high scores and the open count. The
		// revolver is equipped and the other guns unowned.
		assertEquals(Arrays.asList(0, 2, 0, 0, 0, 1, 2f, 6, 1, 3f, 30, 1, 4f, 50, 0, 0, 0, 0), values());
		UserData.getInstance().setMoney(77);
		UserData.getInstance().setAklevel(2);
		List<Object> before = values();
		// init rereads the preferences, and since every setter commits, the reread matches the
		// fields.
		UserData.getInstance().init(activity);
		assertEquals(before, values());
	}

	/** Every saved value, in a fixed order. */
	private static List<Object> values() {
		UserData u = UserData.getInstance();
		return Arrays.asList(u.getMoney(), u.getmWeapon1Status(), u.getmWeapon2Status(), u.getmWeapon3Status(),
				u.getmCurrentWeapon(), u.getRevolverLevel(), u.getRevolverReloadingtime(), u.getRevolverBullet(),
				u.getAKLevel(), u.getAKReloadingTime(), u.getAKbullets(), u.getMachineLevel(),
				u.getMachineReloadingTime(), u.getMachineBullets(), u.getClassicHighScore(), u.getTimeHighScore(),
				u.getActionHighScore(), u.getOpenThisGameNumber());
	}

	/** What a new process does to the singleton: every field back to its start value. */
	private static void forget() throws Exception {
		UserData fresh = UserData.class.getDeclaredConstructor().newInstance();
		for (Field field : UserData.class.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				// Copies each instance field, mPrefs included, from a new instance, so mPrefs is
				// null again and setters save nothing until init runs again.
				field.set(UserData.getInstance(), field.get(fresh));
			}
		}
	}
}
