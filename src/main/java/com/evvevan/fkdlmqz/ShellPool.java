/*
 * Keeps a reusable set of plain Sprites that share one texture, each attached to the scene once,
 * when GenericPool first allocates it. obtainNinjaSprite resets a sprite, turns its updates and
 * visibility back on and moves it to the requested point. recyclePoolItem hides it at (-50, -50)
 * with updates off.
 */
package com.evvevan.fkdlmqz;

import com.privora.manager.BaseScene;
import com.privora.manager.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ShellPool extends GenericPool<Sprite> {

	// mTextureRegion是池中精灵的纹理
	private ITextureRegion mTextureRegion;
	protected final BaseScene mpScene;

	// 对象池的构造函数
	public ShellPool(ITextureRegion pTextureRegion, BaseScene pScene)
			throws IllegalArgumentException {
		// A null texture is rejected before any sprite can be built from it.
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
	public synchronized Sprite obtainPoolItem() {

		Sprite bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}

	// 回收对象
	@Override
	public synchronized void recyclePoolItem(Sprite bullet) {
		bullet.setVisible(false);
		// Parks at (-50, -50), left of and below the origin, rather than at the y 700 the ninja
		// pools use.
		bullet.setPosition(-50, -50);
		bullet.setIgnoreUpdate(true);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		Sprite bullet;

		bullet = new Sprite(0, 0, mTextureRegion, ResourceManager
				.getInstance().engine.getVertexBufferObjectManager());

		bullet.setCullingEnabled(true);

		// Added to the scene only here, so each pooled sprite joins the scene once and stays
		// there.
		mpScene.attachChild(bullet);

		return bullet;
	}

	/**
	 * Despite its name it returns a plain Sprite, and it clears no marks because Sprite has none.
	 */
	public Sprite obtainNinjaSprite(float pX, float pY) {

		final Sprite bs = obtainPoolItem();

		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		return bs;
	}
}
