/*
 * Plays a classic round to test the HUD controls, then calls SFXManager's static mute API
 * directly. The round test is one sequence: Home pauses and shows the pause menu, the sound button
 * toggles mute, replay and exit change scenes, and the back key returns to the menu. Mute state is
 * checked three ways together: the manager's flag, the live Sound and Music objects, and the value
 * stored in shared preferences.
 */
package com.privora.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.privora.GameActivity;
import com.privora.GameDriver;
import com.privora.manager.BaseScene;
import com.privora.manager.SFXManager;

import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;

/** In-round controls (pause, pause menu, sound toggle, back key in a classic round) and SFXManager's mute rules. */
public class ControlsTest extends GameDriver {

	/**
	 * The mute flags are static and also stored, so each test resets them to unmuted and later
	 * tests don't start silent.
	 */
	@After
	public void unmute() {
		SFXManager.setSoundMuted(false);
		SFXManager.setMusicMuted(false);
	}

	@Test
	public void homePausesSoundTogglesPauseMenuAndBackKey() {
		BaseScene round = startRound();
		List<IEntity> thrown = get(round, "mNinjaSprite"); // Go throws an object or a bomb
		// Go throws either an object or a bomb. Whichever list has something supplies the entity
		// used to show that pausing freezes motion.
		IEntity object = (thrown.isEmpty() ? (List<IEntity>) get(round, "mBombSprite") : thrown).get(0);
		IEntity menu = get(round, "menuR");

		tap(762, 35); // Home: frozen, pause menu shown
		assertTrue(round.isIgnoreUpdate());
		// While paused, the menu sits at the screen centre (400,240); on resume it is moved away
		// to x 10000.
		assertEquals(400, menu.getX(), 0);
		assertEquals(240, menu.getY(), 0);
		float x = object.getX(), y = object.getY();
		play(500);
		assertEquals(x, object.getX(), 0);
		assertEquals(y, object.getY(), 0);
		tap(762, 35); // Home again: resumes
		assertFalse(round.isIgnoreUpdate());
		assertEquals(10000, menu.getX(), 0);
		play(200);
		assertNotEquals(x, object.getX(), 0.1);

		// The in-round sound button also stops the music, so music is expected to play exactly
		// when sound is on.
		tap(762, 442); // sound off
		assertSound(true);
		tap(762, 442); // sound on
		assertSound(false);

		tap(762, 35);
		tap(320, 240); // pause menu: replay
		assertTrue(scene() instanceof ClassicGameScene);
		assertNotSame(round, scene());
		assertSame(scene(), activity.getEngine().getScene());
		play(3000);
		tap(762, 35);
		tap(400, 240); // pause menu: exit
		assertTrue(scene() instanceof MainMenuScene);

		startRound();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(scene() instanceof MainMenuScene);
		assertSame(scene(), activity.getEngine().getScene());
	}

	@Test
	public void muteFlagsSilenceAndAreStored() {
		Sound click = get(SFXManager.getInstance(), "mClick");
		Music music = get(SFXManager.getInstance(), "mMusic");
		int plays = click.getPlayCount();

		SFXManager.setSoundMuted(true);
		SFXManager.playClick(1f, 0.5f);
		assertEquals(plays, click.getPlayCount());
		assertEquals(0, click.getVolume(), 0);
		assertEquals(1, stored("soundswitch"));
		// toggleSoundMuted returns the new muted state, so unmuting returns false and writes 0.
		assertFalse(SFXManager.toggleSoundMuted());
		assertEquals(0, stored("soundswitch"));
		SFXManager.playClick(1f, 0.5f);
		assertEquals(plays + 1, click.getPlayCount());
		assertTrue(SFXManager.toggleSoundMuted());
		SFXManager.playClick(1f, 0.5f);
		assertEquals(plays + 1, click.getPlayCount());
		assertEquals(1, stored("soundswitch"));

		SFXManager.setMusicMuted(true);
		assertFalse(music.isPlaying());
		assertEquals(1, stored("musicswitch"));
		// While music is muted, neither playMusic nor resumeMusic may start the track.
		SFXManager.playMusic();
		SFXManager.resumeMusic();
		assertFalse(music.isPlaying());
		assertFalse(SFXManager.toggleMusicMuted());
		assertTrue(music.isPlaying());
		assertEquals(0, stored("musicswitch"));
		assertTrue(SFXManager.toggleMusicMuted());
		assertFalse(music.isPlaying());
		assertEquals(1, stored("musicswitch"));
	}

	/** Opens a classic round from the menu and plays past Ready/Go. */
	private BaseScene startRound() {
		tapAndWait(125, 352);
		play(3000);
		assertTrue(scene() instanceof ClassicGameScene);
		return scene();
	}

	private void assertSound(boolean muted) {
		assertEquals(muted, SFXManager.isSoundMuted());
		assertEquals(muted ? 0 : 1, ((Sound) get(SFXManager.getInstance(), "mClick")).getVolume(), 0);
		assertEquals(!muted, ((Music) get(SFXManager.getInstance(), "mMusic")).isPlaying());
		assertEquals(muted ? 1 : 0, stored("soundswitch"));
	}

	/**
	 * Reads an int from the game's preferences file. -1 means the key was never written, and no
	 * assertion accepts it.
	 */
	private int stored(String key) {
		return activity.getSharedPreferences(GameActivity.MYPREFS, 0).getInt(key, -1);
	}
}
