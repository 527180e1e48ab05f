/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.extension.physics.box2d.util;

import java.util.ArrayDeque;

import com.badlogic.gdx.math.Vector2;

/** A shared, thread-safe pool of Vector2 to avoid allocations; recycled vectors are reused. */
public class Vector2Pool {
	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	public static synchronized Vector2 obtain() {
		final Vector2 vector = POOL.poll();
		return (vector != null) ? vector : new Vector2();
	}

	public static synchronized Vector2 obtain(final float pX, final float pY) {
		return obtain().set(pX, pY);
	}

	public static synchronized void recycle(final Vector2 pVector2) {
		if (pVector2 == null) {
			throw new IllegalArgumentException("Cannot recycle null object.");
		}
		POOL.push(pVector2);
	}
}
