/*
 * A Box2D contact listener tied to an activity and a scene. Of the four callbacks, only
 * beginContact does anything. It reads each body's user data as a string map and checks whether a
 * "player" body touches a "front" body, in either order. findUserData looks up a key in two maps,
 * trying A before B.
 */
package com.evvevan.fkdlmqz;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.privora.GameActivity;
import com.privora.manager.BaseScene;

import java.util.HashMap;

public class WorldContact implements ContactListener {

	protected final GameActivity mParent;
	protected final BaseScene mGameLevel;

	public WorldContact(GameActivity pParent, BaseScene gameLevel) {
		this.mParent = pParent;
		this.mGameLevel = gameLevel;
	}

	@Override
	public void beginContact(Contact contact) {

		// Both bodies must hold a HashMap<String,String> with a "type" key. Other user data makes
		// the unchecked cast fail, and a null map or a missing key ends in a NullPointerException.
		HashMap<String, String> userDataA = (HashMap<String, String>) contact
				.getFixtureA().getBody().getUserData();
		HashMap<String, String> userDataB = (HashMap<String, String>) contact
				.getFixtureB().getBody().getUserData();

		// player and front
		this.isTouching(contact, userDataA.get("type"), "player",
				userDataB.get("type"), "front");
	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	public boolean isTouching(Contact pContact, String pActualA,
			String pExpectedA, String pActualB, String pExpectedB) {
		// Both fixture orders match. For example, A "front" with B "player" passes the first test.
		// Only then is Box2D's own touching flag returned; any other pair gives false.
		if (pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB)
				|| pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB)) {
			return pContact.isTouching();
		}
		return false;
	}

	public String findUserData(HashMap<String, String> pA,
			HashMap<String, String> pB, String pKey) {
		// When both maps hold the key, A's value wins; when neither does, the result is null.
		if (pA.containsKey(pKey)) {
			return pA.get(pKey);
		} else if (pB.containsKey(pKey)) {
			return pB.get(pKey);
		}
		return null;
	}

}
