/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

/** A background showing a sprite (the sprite is not kept: nothing is drawn or updated). */
public class SpriteBackground extends Background {
	public SpriteBackground(final Sprite pSprite) {
	}
}
