/*
 * Runs the shared RoundRules tests in action mode by giving the action button's menu y and the
 * action high-score accessors. It adds one action-only test: a thrown object survives two hits and
 * breaks on the third.
 */
package com.privora.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvevan.fkdlmqz.NinjaSprite;
import com.privora.manager.UserData;

import org.junit.Test;

/** An action round (the shared time, bomb and end rules are in RoundRules, TimeRoundTest.java). */
public class ActionRoundTest extends RoundRules {

	@Override
	float button() {
		return 220;
	}

	@Override
	int best() {
		return UserData.getInstance().getActionHighScore();
	}

	@Override
	void best(int score) {
		UserData.getInstance().setActionHighScore(score);
	}

	@Test
	public void objectTakesThreeHitsTenTwentyFiveThenFiftyAndBreaks() {
		startRound();
		assertTrue(scene() instanceof ActionGameScene);
		NinjaSprite bottle = (NinjaSprite) list("mNinjaSprite").get(0);
		play(300);
		// These are running totals of 10, 25 and 50 points: 10, then 10 + 25 = 35, then 35 + 50 =
		// 85.
		int[] scores = { 10, 35, 85 };
		for (int i = 0; i < 3; i++) {
			assertTrue(list("mNinjaSprite").contains(bottle));
			hit(bottle);
			assertEquals(scores[i], (int) get(scene(), "scoreget"));
			assertEquals(String.valueOf(scores[i]), text("scoregetShow"));
			play(150);
		}
		// Only the third hit removes the object; the check inside the loop shows it was still
		// listed before each hit.
		assertFalse(list("mNinjaSprite").contains(bottle));
		assertEquals(1, list("mSubSpritea").size());
		assertEquals(1, list("mSubSpriteb").size());
		play(4000); // the halves fell out and went with their bodies
		assertEveryBodyListed();
	}
}
