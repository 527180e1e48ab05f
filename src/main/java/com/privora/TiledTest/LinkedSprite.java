/*
 * A sprite that carries a Box2D body and mouse joint with it. Whenever its position is set, the
 * body jumps to the sprite's centre in metres, the joint target follows it, and all velocity is
 * cleared. setBody must come before or with setJoint, since a non-null joint makes setPosition use
 * the body.
 */
package com.privora.TiledTest;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LinkedSprite extends Sprite{
	private MouseJoint mJoint=null;
	private Body mBody;


	public LinkedSprite(float pX, float pY,
			ITextureRegion pTextureRegion, VertexBufferObjectManager vbom) {
		super(pX, pY, pTextureRegion, vbom);
	}
	
	@Override
	public void setPosition(final float pX, final float pY) {
		// The superclass setter also marks the transformation for an update.
		super.setPosition(pX, pY);
		
		// Keep the physics body and joint target in sync with the sprite (32 px per metre)
		if (mJoint!=null){
			// The centre in pixels is divided by the ratio; for example, x 100 and width 64 give
			// (100 + 32) / 32 = 4.125 m.
			Vector2 target = Vector2Pool.obtain(
					(mX + mWidth / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
					(mY + mHeight / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
			mJoint.setTarget(target);
			mBody.setTransform(target, 0);
			Vector2Pool.recycle(target);
			
			// Clearing linear and angular velocity after the jump stops the body from carrying its
			// earlier motion into the next physics step.
			target = Vector2Pool.obtain(0,0);
			mBody.setLinearVelocity(target);
			Vector2Pool.recycle(target);
			mBody.setAngularVelocity(0);
			
		}
	}
	
	public void setBody(Body body){
		mBody=body;
	}
	
	public void setJoint(MouseJoint pMouseJoint) {
		mJoint=pMouseJoint;

	}
}
