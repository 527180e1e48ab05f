/*
 * Plays the store's storage tab: buying a gun, being refused for lack of gold, cancelling,
 * equipping, and leaving by the back key and by the HUD exit. Windows slide rather than appear.
 * Each window check waits about 1.1 s, then compares the window's y with 240 (shown) or 600
 * (away). press taps the centre of an entity found by reflection, so the tests do not rely on
 * fixed layout coordinates.
 */
package com.privora.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evvevan.fkdlmqz.GunItem.GunFactory;
import com.evvevan.fkdlmqz.StoreItem.BuyItem;
import com.evvevan.fkdlmqz.StoreItem.UpgradeItem;
import com.privora.GameActivity;
import com.privora.GameDriver;
import com.privora.manager.ResourceManager;
import com.privora.manager.UserData;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;

/** The store's storage tab (money, buying through the confirm window, equipping, leaving). */
public class StoreTest extends GameDriver {

	/**
	 * The store and the rounds read this same UserData instance, so money and weapon status set
	 * here before openStore are what the store shows.
	 */
	private final UserData data = UserData.getInstance();
	private final ResourceManager res = ResourceManager.getInstance();
	private StoreScene store;

	@Test
	public void buyTheAkEquipItAndTheNextRoundUsesIt() {
		data.setMoney(1888);
		openStore();
		// Leaving once by the back key and then reopening shows the store can be left and rebuilt
		// with its money display intact.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		play(100);
		assertTrue(scene() instanceof MainMenuScene);

		openStore();
		assertEquals("1888", text("mMoneyText"));
		BuyItem ak = get(store, "akBuy");
		Sprite sign = get(store, "EquipSign");
		// The EquipSign at y 323 marks the revolver row as equipped; after equipping the AK it
		// moves to 233.
		assertEquals(323, sign.getY(), 0);
		// Buy-button tile 1 shows an unbought gun and tile 0 a bought one. Until the purchase, the
		// akDark overlay also covers the row's upgrade button.
		assertEquals(1, ak.getBuyButton().getCurrentTileIndex());
		assertTrue(covers("akDark", "akUpgrade"));

		press(ak.getBuyButton());
		play(1100);
		Sprite confirm = get(store, "confirmWindow");
		assertEquals(240, confirm.getY(), 0.5f);
		assertEquals("1888", text("GunGoldNumber"));
		press(child(confirm, res.UpgradeConfirmTextureRegion));
		assertEquals(0, data.getMoney());
		assertEquals("0", text("mMoneyText"));
		assertEquals(1, data.getmWeapon2Status());
		assertEquals(1, activity.getSharedPreferences(GameActivity.MYPREFS, 0).getInt("weapon2status", 0));
		assertEquals(0, ak.getBuyButton().getCurrentTileIndex());
		assertFalse(covers("akDark", "akUpgrade"));
		play(1100);
		assertEquals(600, confirm.getY(), 0.5f);

		// Pressing the buy button of a gun already owned equips it. The AK becomes current weapon
		// 1 with status 2, the revolver drops to status 1, and the stats panel shows the AK's
		// values.
		press(ak.getBuyButton());
		assertEquals(233, sign.getY(), 0);
		assertEquals(1, data.getmCurrentWeapon());
		assertEquals(2, data.getmWeapon2Status());
		assertEquals(1, data.getmWeapon1Status());
		assertEquals("30", text("bulletst"));
		assertEquals("3.0s", text("reloadingt"));
		assertTrue(((Sprite) get(store, "currentGun1")).isVisible());
		assertFalse(((Sprite) get(store, "currentGun0")).isVisible());

		// The HUD exit is found among mHud's children by texture region. The next classic round
		// then builds the sprite gun with its 30-shell belt.
		press(child(get(store, "mHud"), res.mExitRegion));
		play(100);
		assertTrue(scene() instanceof MainMenuScene);
		tapAndWait(125, 352);
		assertTrue(scene() instanceof ClassicGameScene);
		assertEquals(1, (int) get(scene(), "currentGunType"));
		assertNotNull(GunFactory.getSpriteGun());
		assertEquals(30, GunFactory.getShells().size());
	}

	/** AK 1888 and machine gun 4677: one short shows the poor notice and charges nothing; the exact price buys. */
	@Test
	public void pricesAndThePoorNotice() {
		data.setMoney(1887);
		openStore();
		Sprite confirm = get(store, "confirmWindow");
		Sprite poor = get(store, "poor");
		BuyItem ak = get(store, "akBuy");
		BuyItem machine = get(store, "machineBuy");

		// With 1887 gold the window still opens and shows the 1888 price. The balance is checked
		// only on confirm, where the poor notice slides in instead.
		press(ak.getBuyButton());
		play(1100);
		assertEquals("1888", text("GunGoldNumber"));
		press(child(confirm, res.UpgradeConfirmTextureRegion));
		play(1100);
		assertEquals(240, poor.getY(), 0.5f);
		assertEquals(1887, data.getMoney());
		assertEquals(0, data.getmWeapon2Status());
		assertEquals(1, ak.getBuyButton().getCurrentTileIndex());
		play(1600);

		data.setMoney(4676);
		press(machine.getBuyButton());
		play(1100);
		assertEquals(240, confirm.getY(), 0.5f);
		assertEquals("4677", text("GunGoldNumber"));
		press(child(confirm, res.UpgradeConfirmTextureRegion));
		play(1100);
		assertEquals(240, poor.getY(), 0.5f);
		assertEquals(4676, data.getMoney());
		assertEquals(0, data.getmWeapon3Status());
		play(1600);

		data.setMoney(4677);
		press(machine.getBuyButton());
		play(1100);
		press(child(confirm, res.UpgradeConfirmTextureRegion));
		assertEquals(0, data.getMoney());
		assertEquals(1, data.getmWeapon3Status());
		assertEquals(0, machine.getBuyButton().getCurrentTileIndex());
		assertFalse(covers("machineDark", "machineUpgrade"));
		// Buying the machine gun unlocks only its own row; the AK row stays covered because the AK
		// was never bought.
		assertTrue(covers("akDark", "akUpgrade"));
		play(1100);
		// After a successful purchase, the poor notice stays off screen at x 1000.
		assertEquals(1000, poor.getX(), 0.5f);
	}

	/** Cancel on the confirm window and on the upgrade window closes it, charges nothing, and frees the store. */
	@Test
	public void cancelClosesTheWindowWithoutCharging() {
		data.setMoney(5000);
		openStore();
		Sprite confirm = get(store, "confirmWindow");
		BuyItem ak = get(store, "akBuy");
		press(ak.getBuyButton());
		play(1100);
		press(child(confirm, res.UpgradeCancelTextureRegion));
		play(1100);
		assertEquals(600, confirm.getY(), 0.5f);
		assertEquals(5000, data.getMoney());
		assertEquals(0, data.getmWeapon2Status());
		assertEquals(1, ak.getBuyButton().getCurrentTileIndex());

		// The same cancel rule is then checked on the upgrade window, twice in a row, so a second
		// press after a cancel must still open the window.
		press(get(store, "UpgradeRectangle"));
		Sprite window = get(store, "UpgradeWindow");
		for (int i = 0; i < 2; i++) {
			press(((UpgradeItem) get(store, "revolverUpgrade")).getUpgradeButton());
			play(1100);
			assertEquals(240, window.getY(), 0.5f);
			press(get(store, "Upgradecancel"));
			play(1100);
			assertEquals(600, window.getY(), 0.5f);
			assertEquals(5000, data.getMoney());
			assertEquals(1, data.getRevolverLevel());
			assertFalse((boolean) get(store, "isSubWindow"));
		}
	}

	private void openStore() {
		tapAndWait(120, 136);
		assertTrue(scene() instanceof StoreScene);
		store = (StoreScene) scene();
	}

	/** Taps the centre of the entity, wherever the layout put it. */
	private void press(IEntity entity) {
		// getSceneCenterCoordinates gives the centre in scene space, which covers children of the
		// confirm window or the HUD.
		float[] c = entity.getSceneCenterCoordinates();
		tap(c[0], c[1]);
	}

	private String text(String field) {
		return ((Text) get(store, field)).getText().toString();
	}

	/** Whether the lock overlay lies over the row's upgrade button. */
	private boolean covers(String dark, String row) {
		float[] c = ((UpgradeItem) get(store, row)).getUpgradeButton().getSceneCenterCoordinates();
		return ((Shape) get(store, dark)).contains(c[0], c[1]);
	}

	/**
	 * Returns the first plain Sprite child drawn with the region. AnimatedSprite children are
	 * skipped even when their region matches, and no match fails the test.
	 */
	private static IEntity child(IEntity parent, ITextureRegion region) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			IEntity e = parent.getChildByIndex(i);
			if (e instanceof Sprite && !(e instanceof AnimatedSprite) && ((Sprite) e).getTextureRegion() == region)
				return e;
		}
		throw new AssertionError("no child with " + region);
	}
}
