/*
 * Checks that a classic round fires the gun UserData marks as current, and that an empty revolver
 * does nothing until the reload handle is dragged. waitForGo seeds each round and waits past Go.
 * Shots go to SKY_X/SKY_Y so they hit nothing and only the gun's own state changes. GunFactory
 * exposes the live gun: an animated revolver, or, with weapon 1 current, no animated gun and a
 * 30-shell belt.
 */
package com.privora.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.evvevan.fkdlmqz.GunItem.GunFactory;
import com.privora.GameDriver;
import com.privora.manager.UserData;

import java.util.List;
import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** The equipped gun in a round, and the rules it rests on: the empty gun and the reload handle. */
public class GunsTest extends GameDriver {

	/** A point no launched object reaches and no HUD button covers. */
	private static final float SKY_X = 400, SKY_Y = 460;

	private ClassicGameScene waitForGo() {
		ClassicGameScene s = (ClassicGameScene) scene();
		s.mRandom = new Random(1);
		play(2600);
		assertTrue((Boolean) get(s, "isStart"));
		return s;
	}

	private static int shots(ClassicGameScene s) {
		return get(s, "ShootBullet");
	}

	@Test
	public void equippedGunIsTheOneFired() {
		tapAndWait(125, 352);
		ClassicGameScene s = waitForGo();
		AnimatedSprite revolver = GunFactory.getAnimatedGun();
		tap(SKY_X, SKY_Y);
		tap(SKY_X, SKY_Y);
		// Each shot moves the revolver one frame forward, so two shots leave tile index 2.
		assertEquals(2, revolver.getCurrentTileIndex());

		UserData data = UserData.getInstance();
		// These are the same values the store writes when the AK is bought and equipped, so the
		// replayed round builds that gun.
		data.setmWeapon1Status(1);
		data.setmWeapon2Status(2);
		data.setmCurrentWeapon(1);
		tap(762, 35); // pause
		tap(318, 238); // replay
		s = waitForGo();
		assertNull(GunFactory.getAnimatedGun());
		List<Sprite> belt = GunFactory.getShells();
		assertEquals(30, belt.size());
		Text counter = get(s, "shellText");
		assertEquals("30", counter.getText().toString());
		float x0 = belt.get(0).getX();
		tap(SKY_X, SKY_Y);
		play(200);
		// One shot slides the belt 16 px left and hides the spent shell. Later shells stay
		// visible, and the counter drops from 30 to 29.
		assertEquals(x0 - 16, belt.get(0).getX(), 0.01);
		assertFalse(belt.get(0).isVisible());
		assertTrue(belt.get(10).isVisible());
		assertEquals("29", counter.getText().toString());
	}

	@Test
	public void emptyGunClicksAndTheHandleReloads() {
		tapAndWait(125, 352);
		ClassicGameScene s = waitForGo();
		List<?> holes = get(s, "mHoles");
		for (int i = 0; i < 7; i++)
			tap(SKY_X, SKY_Y);
		// The revolver holds six: ShootBullet stops at 6 and the gun's frame stops at 6.
		assertEquals(6, shots(s));
		assertEquals("the seventh release fires nothing", 6, holes.size());
		assertEquals(6, GunFactory.getAnimatedGun().getCurrentTileIndex());
		Sprite hint = get(s, "Notification");
		assertTrue(hint.isVisible());

		// The reload gesture is a press at (48,200), dragged up 30 px to y 170 and held 150 ms
		// before release.
		touch(MotionEvent.ACTION_DOWN, 48, 200);
		touch(MotionEvent.ACTION_MOVE, 48, 170);
		play(150);
		touch(MotionEvent.ACTION_UP, 48, 170);
		assertTrue((Boolean) get(s, "isReloading"));
		assertFalse(hint.isVisible());
		assertEquals(1, UserData.getInstance().getOpenThisGameNumber());
		play(1000);
		Sprite frame = get(s, "ReloadingFrame");
		assertTrue(frame.isVisible());
		// About 1 s into the reload the progress bar is near half scale, and by 2.3 s the reload
		// has finished.
		assertEquals(0.5, ((Sprite) get(s, "ReloadingReal")).getScaleX(), 0.1);
		tap(SKY_X, SKY_Y);
		assertEquals("no shot while reloading", 6, holes.size());
		play(1300);
		assertFalse((Boolean) get(s, "isReloading"));
		assertFalse(frame.isVisible());
		assertEquals(0, shots(s));
		assertEquals(0, GunFactory.getAnimatedGun().getCurrentTileIndex());
		tap(SKY_X, SKY_Y);
		assertEquals(1, shots(s));
	}
}
