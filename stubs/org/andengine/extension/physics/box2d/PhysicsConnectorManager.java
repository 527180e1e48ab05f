/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * The registered connectors, oldest first. Updates and searches go newest-first, so when one
 * entity has two connectors the older one is applied last (it wins) and the newer one is found.
 */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
	PhysicsConnectorManager() {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (int i = this.size() - 1; i >= 0; i--) {
			this.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		for (int i = this.size() - 1; i >= 0; i--) {
			this.get(i).reset();
		}
	}

	/** The newest connector of the entity, or null. */
	public PhysicsConnector findPhysicsConnectorByShape(final IEntity pShape) {
		for (int i = this.size() - 1; i >= 0; i--) {
			final PhysicsConnector connector = this.get(i);
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}
}
