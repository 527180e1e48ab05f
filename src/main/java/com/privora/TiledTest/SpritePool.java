/*
 * Pools sprites that share one texture region for a scene. New sprites are created on demand and
 * attached to the scene once, and they stay attached. Recycling hides a sprite, parks it at y 700
 * and stops its updates instead of detaching it. ObtainSprite takes a pooled sprite, resets it,
 * turns updates and visibility back on and places it at the given point.
 */
package com.privora.TiledTest;

import com.privora.GameActivity;
import com.privora.manager.BaseScene;
import com.privora.manager.ResourceManager;
import com.privora.scene.MainMenuScene;
import com.privora.scene.toothScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite>
{
	// ===========================================================
	// Fields
	// ===========================================================

	private ITextureRegion mTextureRegion;

	protected final GameActivity mParent;
	/**
	 * Both constructors set this, and allocation attaches every new sprite to it, so it must be
	 * set before the first obtain.
	 */
	private BaseScene mScene;
	// ===========================================================
	// Constructors
	// ===========================================================

	public SpritePool(final ITextureRegion pTextureRegion, final GameActivity pParent,toothScene Scene) {
		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		this.mScene=Scene;
	}
	
	public SpritePool(final ITextureRegion pTextureRegion, final GameActivity pParent,MainMenuScene Scene) {
		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		this.mScene=Scene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public synchronized Sprite obtainPoolItem() {
		Sprite mBullet = super.obtainPoolItem();
		// Sprite.reset restores the entity's state before a recycled sprite is reused.
		mBullet.reset();
		return mBullet;
	}

	@Override
	public synchronized void recyclePoolItem(Sprite pBullet) {
		// Recycled sprites stay attached to the scene, so they are hidden, moved away and frozen
		// rather than removed.
		pBullet.setVisible(false);
		pBullet.setPosition(0, 700);
		pBullet.setIgnoreUpdate(true);
		super.recyclePoolItem(pBullet);
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		// New sprites start at y 480 on z-index 1; the z-index only takes effect when the scene
		// sorts its children.
		Sprite mBullet =  new Sprite(0, 480 , this.mTextureRegion, ResourceManager.getInstance().vbom);
		mScene.attachChild(mBullet);
		mBullet.setZIndex(1);
		mBullet.setVisible(true);
		return mBullet;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public Sprite ObtainSprite(float px,float py){
		Sprite mBullet= this.obtainPoolItem();
		mBullet.setIgnoreUpdate(false);
		mBullet.setVisible(true);
		mBullet.setPosition(px,py);
		return mBullet;
	}
}
