/*
 * Drives classic rounds from the main menu and checks scoring, hearts, the bomb's camera shake,
 * game over, gold and the high score. Every test opens its round through startRound, and reads or
 * writes private scene state and calls private scene methods by reflection. Objects and bombs are
 * added through the scene's own spawn methods, so their positions are known before they are
 * tapped.
 */
package com.privora.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evvevan.fkdlmqz.NinjaSprite;
import com.privora.GameDriver;
import com.privora.manager.UserData;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** The classic round, and the rules it rests on: hearts, game over, gold and high score. */
public class ClassicRoundTest extends GameDriver {

	/** Classic from the menu, the seeded Go launch (one object from the right), countdown over. */
	private ClassicGameScene startRound() {
		// The menu tap at (125,352) opens classic mode. Seeding mRandom before the 2.6 s wait
		// makes the Go launch the same on every run.
		tapAndWait(125, 352);
		ClassicGameScene s = (ClassicGameScene) scene();
		s.mRandom = new Random(1);
		play(2600);
		assertTrue((Boolean) get(s, "isStart"));
		return s;
	}

	/**
	 * Invokes the first method declared on the target's own class with the given name and argument
	 * count. Inherited methods are not searched, and overloads with equal counts are not told
	 * apart. Any reflection failure becomes an AssertionError.
	 */
	private static Object call(Object target, String name, Object... args) {
		for (Method m : target.getClass().getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length)
				try {
					m.setAccessible(true);
					return m.invoke(target, args);
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
		throw new AssertionError("no method " + name);
	}

	private static String text(Object target, String field) {
		return ((Text) get(target, field)).getText().toString();
	}

	@Test
	public void cutObjectScoresAndReleaseFires() {
		ClassicGameScene s = startRound();
		List<NinjaSprite> objects = get(s, "mNinjaSprite");
		assertEquals(1, objects.size());
		play(300);
		NinjaSprite object = objects.get(0);
		// A single tap on the object both cuts it and, on release, fires the gun, which is why a
		// shot, a shell and a hole are counted below.
		tap(object.getX(), object.getY());
		assertEquals("50", text(s, "scoregetShow"));
		boolean popup = false;
		for (int i = 0; i < s.getChildCount(); i++) {
			IEntity child = s.getChildByIndex(i);
			popup |= child instanceof Text && child.isVisible() && "+50".equals(((Text) child).getText().toString());
		}
		assertTrue("+50 popup", popup);
		play(100);
		assertTrue(objects.isEmpty());
		assertEquals(1, ((List<?>) get(s, "mSubSpritea")).size());
		assertEquals(1, ((List<?>) get(s, "mSubSpriteb")).size());
		assertEquals(1, (int) (Integer) get(s, "ShootBullet"));
		assertEquals(1, ((List<?>) get(s, "mShell")).size());
		assertEquals(1, ((List<?>) get(s, "mHoles")).size());
		play(4000); // the cut object's body went with it; halves and shell fell out and went too
		assertEveryBodyListed();
	}

	@Test
	public void missesAndBombTakeHeartsThenTheCardShows() {
		UserData.getInstance().setClassicHighScore(500);
		ClassicGameScene s = startRound();
		play(3000);
		// The object launched at Go falls out unhit within these 3 s, and that miss costs the
		// first heart.
		assertEquals("the launched object fell out", 2, (int) (Integer) get(s, "currentheart"));
		assertTrue(((Sprite) get(s, "heart3")).isVisible());

		call(s, "addBombSprite", 400f, 300f, 1, 0, 0);
		play(20);
		NinjaSprite bomb = s.mBombSprite.get(0);
		tap(bomb.getX(), bomb.getY());
		play(100);
		assertEquals(1, (int) (Integer) get(s, "currentheart"));
		assertTrue(((Sprite) get(s, "heart2")).isVisible());
		Camera camera = activity.getEngine().getCamera();
		// The camera rests centred on (400,240). A nonzero offset from that centre shows the bomb
		// started a shake, and after one more second it must be back.
		assertNotEquals("shaking", 0, Math.abs(camera.getCenterX() - 400) + Math.abs(camera.getCenterY() - 240), 0.001);
		play(1000);
		assertEquals(400, camera.getCenterX(), 0.001);
		assertEquals(240, camera.getCenterY(), 0.001);

		// An object spawned at y -50, below the screen, counts as a miss within half a second and
		// takes the last heart.
		call(s, "addNinjaSprite", 400f, -50f, 1, 0, 0);
		play(500);
		assertEquals(0, (int) (Integer) get(s, "currentheart"));
		assertTrue(((Sprite) get(s, "heart1")).isVisible());
		play(2600);
		assertFalse((Boolean) get(s, "isStart"));
		Sprite card = get(s, "scoreCardBoard");
		assertEquals(400, card.getX(), 1);
		assertEquals(255, card.getY(), 1);
		assertEquals("Score: 0", text(s, "scoretext"));
		assertEquals("High Score: 500", text(s, "highscoretext"));
		assertEquals(500, UserData.getInstance().getClassicHighScore());

		Sprite replay = get(s, "resetbutton");
		// The replay button's position is relative to the card. The tap turns it into scene
		// coordinates by adding the card's top-left corner, 400 - width/2 and 255 - height/2.
		tap(400 - card.getWidth() / 2 + replay.getX(), 255 - card.getHeight() / 2 + replay.getY());
		assertTrue(scene() instanceof ClassicGameScene);
		assertNotEquals(s, scene());
	}

	@Test
	public void scoreBecomesSavedGoldAndABeatenHighScore() {
		UserData data = UserData.getInstance();
		data.setMoney(100);
		data.setClassicHighScore(200);
		ClassicGameScene s = startRound();
		set(s, "scoreget", 250);
		set(s, "isStart", false);
		// GameOver runs with isStart already false. data.init(activity) then reloads the stored
		// values, so the checks read what was persisted, not only what is in memory.
		call(s, "GameOver");
		data.init(activity);
		// Gold grows by 250 / 10 = 25 on top of 100, and 250 beats the stored 200.
		assertEquals(125, data.getMoney());
		assertEquals(250, data.getClassicHighScore());
		play(2000);
		assertEquals("High Score: 250", text(s, "highscoretext"));
		assertEquals("Gold: 125", text(s, "goldtext"));
		assertEquals("Score: 0", text(s, "scoretext"));
	}
}
