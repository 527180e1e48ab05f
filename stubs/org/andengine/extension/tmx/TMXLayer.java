/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/** A layer of tiles, as an entity of the layer's size in pixels (nothing is drawn). */
public class TMXLayer extends Entity {
}
