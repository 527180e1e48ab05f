/*
 * Holds the round tests shared by time and action modes in RoundRules; TimeRoundTest is the
 * time-mode subclass and adds a full timed round. RoundRules opens a round at the subclass's menu
 * button, puts Dice in mRandom and polls until isStart. It reads the clock as the scale of the
 * tiemReal bar, 1 - elapsed / timeAll, where timeAll is the round's length, 60 s at the start.
 * Bombs come from the scene's private addBombSprite and are tapped the way the player would.
 */
package com.privora.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvevan.fkdlmqz.NinjaSprite;
import com.privora.GameDriver;
import com.privora.manager.UserData;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** A time round from the menu (the shared time, bomb and end rules are in RoundRules). */
public class TimeRoundTest extends RoundRules {

	@Override
	float button() {
		return 296;
	}

	@Override
	int best() {
		return UserData.getInstance().getTimeHighScore();
	}

	@Override
	void best(int score) {
		UserData.getInstance().setTimeHighScore(score);
	}

	@Test
	public void countdownCutScoresThenSixtySecondClockEndsRound() {
		tapAndWait(125, 296);
		assertTrue(scene() instanceof TimeGameScene);
		set(scene(), "mRandom", new Dice());
		play(1000); // Ready is showing: nothing thrown yet
		assertFalse(running());
		assertTrue(list("mNinjaSprite").isEmpty());
		untilStart();
		NinjaSprite bottle = (NinjaSprite) list("mNinjaSprite").get(0);
		play(300);
		hit(bottle);
		assertEquals(50, (int) get(scene(), "scoreget"));
		assertEquals("50", text("scoregetShow"));
		assertFalse(list("mNinjaSprite").contains(bottle));
		assertEquals(1, list("mSubSpritea").size());
		// 300 + 50 + 11 650 ms brings play to 12 s. Uncut bottles cost nothing in time mode, so
		// the round keeps running.
		play(11_650); // 12 s: four uncut bottles fell out, and no life to lose
		assertTrue(running());
		assertEquals(1 - 12 / 60f, clock(), 0.003f);
		set(scene(), "timeAll", 13f); // skip the last 47 s: 1 s left
		play(900);
		assertTrue(running());
		play(200); // the clock has run out
		assertFalse(running());
		assertTrue((boolean) get(scene(), "isOver"));
		assertEquals("Score: 50", text("scoretext"));
		play(1300); // the score card has landed
		Sprite card = get(scene(), "scoreCardBoard");
		assertEquals(400, card.getX(), 0.1f);
		assertEquals(255, card.getY(), 0.1f);
	}
}

/**
 * The rules a time or action round rests on, played in the mode of the subclass. Rolls are fixed
 * by Dice; bombs are thrown on purpose through the scene's addBombSprite and then tapped.
 */
abstract class RoundRules extends GameDriver {

	/** Every roll 0: only bottles, no chance bombs. Counts the first launcher's throws (its bomb roll is the one nextInt(6)). */
	static class Dice extends Random {
		/**
		 * Rises once per nextInt(6), so the difference between two readings counts the first
		 * launcher's throws in that time.
		 */
		int first;

		@Override
		public int nextInt(int bound) {
			if (bound == 6)
				first++;
			return 0;
		}
	}

	/** The mode's menu button y. */
	abstract float button();

	abstract int best();

	abstract void best(int score);

	@Test
	public void timeBombTakesFifteenSecondsOfTheSixtySecondClock() {
		startRound();
		play(3000);
		assertEquals(1 - 3 / 60f, clock(), 0.003f);
		hit(bomb(1));
		// The clock now shows 3.1 s (3 s plus the two 50 ms waits) out of a 45 s round: the bomb
		// took 15 s off timeAll.
		assertEquals(1 - 3.1f / 45, clock(), 0.003f);
		set(scene(), "timeAll", (float) get(scene(), "timeAll") - 40); // the round now ends at 5 s
		// 45 - 40 leaves a 5 s round with about 3.1 s gone, so it is still running at 4.7 s and
		// over by 5.1 s.
		play(1600);
		assertTrue(running());
		play(400);
		assertFalse(running());
		assertTrue((boolean) get(scene(), "isOver"));
	}

	@Test
	public void iceBombHalvesSceneTimeForEightSeconds() {
		startRound();
		hit(bomb(2));
		float before = clock();
		play(2000);
		assertEquals(before - 1 / 60f, clock(), 0.002f); // 2 s of play, 1 s of scene time
		// The slow motion lasts about 8 s of play: still on at 8.1 s after the hit, off by 8.6 s.
		play(6100);
		assertTrue((boolean) get(scene(), "isSlowMotionActive"));
		play(500);
		assertFalse((boolean) get(scene(), "isSlowMotionActive"));
		before = clock();
		play(1000);
		assertEquals(before - 1 / 60f, clock(), 0.002f);
	}

	@Test
	public void scoreBombGivesHundredAndTenSecondBurst() {
		Dice dice = startRound();
		set(scene(), "speed1", 0f); // the 8-20 s phase from the start,
		set(scene(), "speed2", 1000f); // and no phase change to end the burst early
		int score = get(scene(), "scoreget");
		hit(bomb(3));
		assertEquals(score + 100, (int) get(scene(), "scoreget"));
		int thrown = dice.first;
		play(3000);
		assertTrue(dice.first - thrown >= 9); // one throw every 0.3 s
		play(7500);
		thrown = dice.first;
		play(3000);
		assertTrue(dice.first - thrown <= 2); // back to one every 2 s
	}

	@Test
	public void roundEndKeepsUnbeatenBestAndPaysScoreOverTen() {
		UserData.getInstance().setMoney(7);
		// 85 does not beat 120, so the best stays. Gold grows by 85 / 10 = 8 in integer division,
		// from 7 to 15.
		best(120);
		endRound(85);
		assertEquals(120, best());
		assertEquals(15, UserData.getInstance().getMoney());
		play(1500); // card landed, count-up done
		assertEquals("High Score: 120", text("highscoretext"));
		assertEquals("Gold: 15", text("goldtext"));
		// Going back from the finished round returns to the menu, where the second round starts.
		scene().onBackKeyPressed();
		play(100);
		endRound(150);
		assertEquals(150, best());
	}

	void endRound(int score) {
		startRound();
		set(scene(), "scoreget", score);
		set(scene(), "timeAll", 0.01f);
		// A 0.01 s round is already used up, so this frame ends it with the forced score.
		play(100);
		assertFalse(running());
	}

	Dice startRound() {
		tapAndWait(125, button());
		Dice dice = new Dice();
		set(scene(), "mRandom", dice);
		untilStart();
		return dice;
	}

	void untilStart() {
		// Polls in 16 ms frames for at most 300 frames, about 4.8 s, so a round that never starts
		// fails the test instead of hanging it.
		for (int i = 0; i < 300 && !running(); i++)
			play(16);
		assertTrue(running());
	}

	boolean running() {
		return get(scene(), "isStart");
	}

	float clock() {
		return ((Sprite) get(scene(), "tiemReal")).getScaleX();
	}

	List<?> list(String name) {
		return get(scene(), name);
	}

	String text(String name) {
		return ((Text) get(scene(), name)).getText().toString();
	}

	/** Throws a bomb of the type from (400,300) with no speed, as the launchers do. */
	NinjaSprite bomb(int type) {
		try {
			for (Method m : scene().getClass().getDeclaredMethods())
				if (m.getName().equals("addBombSprite")) {
					m.setAccessible(true);
					m.invoke(scene(), 400f, 300f, type, 0, 0);
				}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		play(50);
		// After a 50 ms frame the new bomb is the last entry in mBombSprite.
		List<?> bombs = list("mBombSprite");
		return (NinjaSprite) bombs.get(bombs.size() - 1);
	}

	/** The player's tap on the entity where it is now. */
	void hit(IEntity target) {
		tap(target.getX(), target.getY());
		play(50);
	}
}
