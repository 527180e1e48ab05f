/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

/** What a scene shows behind its children; nothing is drawn. */
public interface IBackground extends IUpdateHandler {
}
