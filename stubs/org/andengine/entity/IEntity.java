/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * A node of the scene tree. The position is the entity's centre, y points up, and a child's
 * position is relative to its parent's bottom-left corner. Rotation is in degrees, clockwise.
 * Rotation and scale centres are fractions (0..1) of the size.
 */
public interface IEntity extends IUpdateHandler {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	float getWidth();

	float getHeight();

	float getScaleX();

	float getScaleY();

	void setScale(float pScaleX, float pScaleY);

	/** The centre of this entity in scene coordinates. */
	float[] getSceneCenterCoordinates();

	boolean isVisible();

	int getZIndex();

	void setAlpha(float pAlpha);

	boolean hasParent();

	IEntity getParent();

	void setParent(IEntity pEntity);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	void attachChild(IEntity pEntity) throws IllegalStateException;

	boolean detachChild(IEntity pEntity);

	void onAttached();

	void onDetached();
}
