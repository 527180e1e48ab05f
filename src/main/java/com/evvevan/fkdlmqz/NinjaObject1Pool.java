/*
 * Pools animated NinjaSprite instances from one tiled texture for one scene. GenericPool calls
 * onAllocatePoolItem when empty, and the new sprite is attached to the scene there, once.
 * obtainNinjaSprite resets, wakes and places a sprite and clears its cut and collided marks.
 * recyclePoolItem hides it, parks it at y 700 and stops its updates.
 */
package com.evvevan.fkdlmqz;

import com.privora.manager.BaseScene;
import com.privora.manager.ResourceManager;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class NinjaObject1Pool extends GenericPool<NinjaSprite> {

	private ITiledTextureRegion mTextureRegion;
	protected final BaseScene mpScene;

	// 对象池的构造函数
	public NinjaObject1Pool(ITiledTextureRegion pTextureRegion, BaseScene pScene)
			throws IllegalArgumentException {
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
		bullet.reset();
		return bullet;
	}

	// 回收对象
	@Override
	public synchronized void recyclePoolItem(NinjaSprite bullet) {
		bullet.setVisible(false);
		bullet.setPosition(0, 700);
		bullet.setIgnoreUpdate(true);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected NinjaSprite onAllocatePoolItem() {
		NinjaSprite bullet;

		// The vertex buffer manager comes from the engine held by ResourceManager, not from its
		// vbom field.
		bullet = new NinjaSprite(0, 480, mTextureRegion,
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());

		bullet.setCullingEnabled(true);
		// Fresh sprites start with both marks cleared, and obtainNinjaSprite clears them again. A
		// sprite handed out that way never carries a cut or a collision from an earlier use.
		bullet.clearIscolliesone();
		bullet.clearCut();
		mpScene.attachChild(bullet);

		return bullet;
	}

	public NinjaSprite obtainNinjaSprite(float pX, float pY) {

		final NinjaSprite bs = obtainPoolItem();

		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		bs.clearCut();
		bs.clearIscolliesone();
		return bs;
	}
}
