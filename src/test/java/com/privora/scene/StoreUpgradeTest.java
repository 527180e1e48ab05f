/*
 * Drives the store's upgrade tab from the window through the fee, the hammer animation and the
 * success roll. It then checks the new level, reload time and bullet count in UserData and in the
 * row and stats texts. rig swaps the store's two Random fields for stubs, so the roll and the
 * reload step are fixed. Each upgrade follows the same order: pressUpgrade opens the window, rig
 * fixes the dice, Upgradeallow charges the fee and starts the hammer, and closeHammer closes it
 * and checks that no sub-window is left open.
 */
package com.privora.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvevan.fkdlmqz.StoreItem.UpgradeItem;
import com.privora.GameDriver;
import com.privora.manager.UserData;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** The store's upgrade tab (window, fee, hammer, the roll and its effect on the gun). */
public class StoreUpgradeTest extends GameDriver {

	private final UserData data = UserData.getInstance();
	private StoreScene store;

	@Test
	public void upgradeTheRevolverOnceWonOnceLost() {
		data.setMoney(1000);
		// Level 10 is in the first rate band: 100 - 0.5 * 10 = 95.0% for the step to 11.
		data.setRevolverlevel(10);
		openUpgradeTab();
		assertTrue(locked("akDark", "akUpgrade"));
		assertTrue(locked("machineDark", "machineUpgrade"));
		assertTrue(((IEntity) get(store, "revolverUpgrade")).isVisible());
		assertFalse(((IEntity) get(store, "EquipSign")).isVisible());

		Sprite window = get(store, "UpgradeWindow");
		Sprite hammerWindow = get(store, "HummarWindow");
		Sprite hammer = get(store, "Hummar");
		Sprite bar = get(store, "HummarTimeReal");
		AnimatedSprite stamp = get(store, "mission");

		pressUpgrade("revolverUpgrade");
		assertEquals(240, window.getY(), 0.5f);
		assertEquals("Level: 10 --> 11", text(store, "UpgradeText"));
		assertEquals("Success Rate: 95.0%", text(store, "SuccessRateText"));
		assertEquals(1000, data.getMoney());
		// The roll is the stub value plus one. Step value 1 picks the larger cut, so the reload
		// time ends at 1.98.
		rig(0, 1); // roll 1, reload step 0.02
		press(get(store, "Upgradeallow"));
		assertEquals(800, data.getMoney());
		assertEquals("800", text(store, "mMoneyText"));
		play(1900);
		// The hammer stays still for about 1.9 s, then swings to a lowest rotation near -40
		// degrees. The loop samples it every 50 ms.
		assertEquals(0, hammer.getRotation(), 0);
		float lowest = 0;
		for (int i = 0; i < 38; i++) {
			play(50);
			lowest = Math.min(lowest, hammer.getRotation());
		}
		assertEquals(-40, lowest, 3);
		assertEquals(240, hammerWindow.getY(), 0.5f);
		play(1000);
		// When the swing ends, the time bar is full and the stamp rests at (210,145) at full
		// scale. Tile 0 follows a win and tile 1 a loss.
		assertEquals(1, bar.getScaleX(), 0);
		assertEquals(210, stamp.getX(), 0);
		assertEquals(145, stamp.getY(), 0);
		assertEquals(1, stamp.getScaleX(), 0);
		assertEquals(0, stamp.getCurrentTileIndex());
		assertEquals("1.98", text(store, "HummarReloadingEnd"));
		assertEquals(1, ((IEntity) get(store, "HummarReloadingEnd")).getScaleX(), 0);
		assertEquals(11, data.getRevolverLevel());
		assertEquals(1.98f, data.getRevolverReloadingtime(), 0.001f);
		closeHammer();
		assertEquals("Lv 11", text(get(store, "revolverUpgrade"), "mLeveltext"));
		assertEquals("1.98s", text(get(store, "revolverUpgrade"), "mTimetext"));
		assertEquals("11", text(store, "levelt"));
		assertEquals("1.98s", text(store, "reloadingt"));

		pressUpgrade("revolverUpgrade");
		assertEquals("Level: 11 --> 12", text(store, "UpgradeText"));
		assertEquals("Success Rate: 94.5%", text(store, "SuccessRateText"));
		// The fee is taken even though roll 99 exceeds the 94.5 rate, and the level and reload
		// time stay as they were.
		rig(98, 1); // roll 99 > 94.5
		press(get(store, "Upgradeallow"));
		assertEquals(600, data.getMoney());
		play(4800);
		assertEquals(1, stamp.getCurrentTileIndex());
		assertEquals("1.98", text(store, "HummarReloadingEnd"));
		closeHammer();
		assertEquals(11, data.getRevolverLevel());
		assertEquals(1.98f, data.getRevolverReloadingtime(), 0.001f);
		assertEquals("Lv 11", text(get(store, "revolverUpgrade"), "mLeveltext"));
	}

	/** Each row checks the balance before the window opens and charges its fee on confirm (200/500/800). */
	@Test
	public void upgradeFeesAndTheirThresholds() {
		data.setmWeapon2Status(1);
		data.setmWeapon3Status(1);
		openUpgradeTab();
		assertFalse(locked("akDark", "akUpgrade"));
		Sprite window = get(store, "UpgradeWindow");
		Sprite poor = get(store, "poor");
		String[] rows = { "revolverUpgrade", "akUpgrade", "machineUpgrade" };
		int[] fees = { 200, 500, 800 };
		for (int i = 0; i < 3; i++) {
			// One gold short of the row's fee, the upgrade press shows the poor notice in place of
			// the window and charges nothing.
			data.setMoney(fees[i] - 1);
			pressUpgrade(rows[i]);
			assertEquals(rows[i], 240, poor.getY(), 0.5f);
			assertTrue(window.getY() != 240);
			assertEquals(fees[i] - 1, data.getMoney());
			play(1600);
			data.setMoney(fees[i]);
			pressUpgrade(rows[i]);
			assertEquals(rows[i], 240, window.getY(), 0.5f);
			// Both stubs return 0, so the roll is 1, which wins at these levels.
			rig(0, 0);
			press(get(store, "Upgradeallow"));
			assertEquals(rows[i], 0, data.getMoney());
			play(2100);
			closeHammer();
		}
	}

	/** Rate by level: 100-0.5L up to 20, 100-0.8L up to 99, then 10-0.001L; a roll up to the rate wins. */
	@Test
	public void successRateBranchesByLevel() {
		data.setMoney(100000);
		openUpgradeTab();
		// The level is set after the store opens, and the window still shows it, so the rate is
		// computed from UserData when the row is pressed.
		data.setRevolverlevel(20);
		pressUpgrade("revolverUpgrade");
		assertEquals("Success Rate: 90.0%", text(store, "SuccessRateText"));
		// The roll equals the rate here and still wins, so the comparison includes equality.
		upgrade(89, 0); // roll 90 <= 90
		assertEquals(21, data.getRevolverLevel());
		pressUpgrade("revolverUpgrade");
		// Level 21 is in the second band: 100 - 0.8 * 21 = 83.2.
		assertEquals("Success Rate: 83.2%", text(store, "SuccessRateText"));
		upgrade(83, 0); // roll 84 > 83.2
		assertEquals(21, data.getRevolverLevel());
		data.setRevolverlevel(99);
		pressUpgrade("revolverUpgrade");
		// Level 99 is the last of the second band (100 - 79.2 = 20.8); level 100 starts the third,
		// 10 - 0.001 * 100 = 9.9.
		assertEquals("Success Rate: 20.8%", text(store, "SuccessRateText"));
		press(get(store, "Upgradecancel"));
		play(1100);
		data.setRevolverlevel(100);
		pressUpgrade("revolverUpgrade");
		assertEquals("Success Rate: 9.9%", text(store, "SuccessRateText"));
	}

	/**
	 * A win takes 0.01/0.02 s off the reload time (machine gun 0.01 more) unless that would reach the
	 * floor (0.40 s; machine gun 0.50 s); AK and machine gun gain a bullet when leaving a level divisible by 5.
	 */
	@Test
	public void upgradeEffectsAndFloors() {
		data.setMoney(100000);
		data.setmWeapon2Status(1);
		data.setmWeapon3Status(1);
		openUpgradeTab();

		// 0.41 - 0.02 would go below the 0.40 floor, so the time holds at 0.41. The level still
		// rises from 1 to 2, and the revolver keeps 6 bullets.
		data.setRevolvertime(0.41f);
		pressUpgrade("revolverUpgrade");
		upgrade(0, 1);
		assertEquals(2, data.getRevolverLevel());
		assertEquals(0.41f, data.getRevolverReloadingtime(), 0.001f);
		assertEquals(6, data.getRevolverBullet());

		// Leaving level 5 gives the AK a bullet, 30 to 31, and step 0 takes 0.01 off its 3.00 s.
		data.setAklevel(5);
		pressUpgrade("akUpgrade");
		upgrade(0, 0);
		assertEquals(2.99f, data.getAKReloadingTime(), 0.001f);
		assertEquals(31, data.getAKbullets());
		assertEquals("31", text(get(store, "akUpgrade"), "mBulletstext"));
		data.setAktime(0.41f);
		pressUpgrade("akUpgrade");
		upgrade(0, 1);
		assertEquals(7, data.getAKLevel());
		assertEquals(0.41f, data.getAKReloadingTime(), 0.001f);
		assertEquals(31, data.getAKbullets());

		// Leaving level 10 gives the machine gun a bullet, 50 to 51. Step 1 takes 0.02 plus the
		// extra 0.01, so 4.00 becomes 3.97.
		data.setMachinelevel(10);
		pressUpgrade("machineUpgrade");
		upgrade(0, 1);
		assertEquals(3.97f, data.getMachineReloadingTime(), 0.001f);
		assertEquals(51, data.getMachineBullets());
		// 0.51 - 0.01 - 0.01 = 0.49 is under the 0.50 floor, so the time stays 0.51.
		data.setMachinetime(0.51f);
		pressUpgrade("machineUpgrade");
		upgrade(0, 0);
		assertEquals(12, data.getMachineLevel());
		assertEquals(0.51f, data.getMachineReloadingTime(), 0.001f);
		assertEquals(51, data.getMachineBullets());
	}

	private void openUpgradeTab() {
		tapAndWait(120, 136);
		assertTrue(scene() instanceof StoreScene);
		store = (StoreScene) scene();
		press(get(store, "UpgradeRectangle"));
	}

	/** Presses a row's upgrade button and lets the window (or the poor notice) slide in. */
	private void pressUpgrade(String row) {
		press(((UpgradeItem) get(store, row)).getUpgradeButton());
		play(1100);
	}

	/** Confirms the open window with the given nextInt results for the roll and the reload step, then closes the hammer window. */
	private void upgrade(int roll, int step) {
		rig(roll, step);
		press(get(store, "Upgradeallow"));
		play(2100);
		closeHammer();
	}

	/**
	 * Called after the window opens and before Upgradeallow is pressed, which is when the test
	 * wants the roll and step fixed.
	 */
	private void rig(int roll, int step) {
		set(store, "successRandom", fixed(roll));
		set(store, "upgradeRandom", fixed(step));
	}

	private void closeHammer() {
		press(store.Hummarcancel);
		play(1100);
		assertFalse((boolean) get(store, "isSubWindow"));
	}

	/**
	 * The subclass overrides only nextInt(int), which ignores its bound and always returns value.
	 */
	private static Random fixed(int value) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				return value;
			}
		};
	}

	private void press(IEntity entity) {
		float[] c = entity.getSceneCenterCoordinates();
		tap(c[0], c[1]);
	}

	private static String text(Object owner, String field) {
		return ((Text) get(owner, field)).getText().toString();
	}

	/** Whether the row's lock overlay lies over its upgrade button. */
	private boolean locked(String dark, String row) {
		float[] c = ((UpgradeItem) get(store, row)).getUpgradeButton().getSceneCenterCoordinates();
		return ((Shape) get(store, dark)).contains(c[0], c[1]);
	}
}
