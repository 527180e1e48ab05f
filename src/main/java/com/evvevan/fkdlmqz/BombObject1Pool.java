/*
 * Pools animated NinjaSprite instances cut from one tiled texture for one scene, so sprites are
 * reused instead of built per spawn. When the pool is empty, GenericPool calls onAllocatePoolItem,
 * which creates a sprite and attaches it to the scene that one time. obtainNinjaSprite resets,
 * wakes and places a sprite, and recyclePoolItem hides it and parks it.
 */
package com.evvevan.fkdlmqz;

import com.privora.manager.BaseScene;
import com.privora.manager.ResourceManager;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BombObject1Pool extends GenericPool<NinjaSprite> {

	// mTextureRegion是池中精灵的分块纹理
	private ITiledTextureRegion mTextureRegion;
	protected final BaseScene mpScene;

	// 对象池的构造函数
	public BombObject1Pool(ITiledTextureRegion pTextureRegion, BaseScene pScene)
			throws IllegalArgumentException {
		// Only the texture is checked, since every allocated sprite is built from it; a null scene
		// is not rejected here.
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		} else {
			mTextureRegion = pTextureRegion;
			mpScene = pScene;
		}
	}

	// 取出并重置对象
	@Override
	public synchronized NinjaSprite obtainPoolItem() {

		NinjaSprite bullet = super.obtainPoolItem();
		// reset() runs on fresh and recycled sprites alike before any caller sees them.
		bullet.reset();
		return bullet;
	}

	// 回收对象
	@Override
	public synchronized void recyclePoolItem(NinjaSprite bullet) {
		bullet.setVisible(false);
		// Parks the hidden sprite at y 700, past a 480-pixel-high view, and ignores updates so it
		// does no per-frame work while pooled.
		bullet.setPosition(0, 700);
		bullet.setIgnoreUpdate(true);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected NinjaSprite onAllocatePoolItem() {
		NinjaSprite bullet;

		bullet = new NinjaSprite(0, 480, mTextureRegion,
				ResourceManager.getInstance().vbom);

		bullet.setCullingEnabled(true);

		// Attached only at allocation; recycling never detaches, so a reused sprite stays in the
		// scene.
		mpScene.attachChild(bullet);

		return bullet;
	}

	public NinjaSprite obtainNinjaSprite(float pX, float pY) {

		final NinjaSprite bs = obtainPoolItem();

		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		// Drops the cut mark left over from the sprite's previous use.
		bs.clearCut();
		return bs;
	}

}
