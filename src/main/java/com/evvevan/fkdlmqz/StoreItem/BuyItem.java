/*
 * Builds one row of the store's storage card. The frame sprite holds its icon, name text and
 * two-tile buy button as children, and hands out the icon and the button so the scene can react to
 * presses and switch tiles.
 */
package com.evvevan.fkdlmqz.StoreItem;

import com.privora.manager.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A storage row: the frame with the gun's icon on the left, its name in the middle and the buy
 * button on the right (tile 0: owned, press equips; tile 1: not bought yet, press buys).
 */
public class BuyItem extends Sprite {

	private Sprite mIcon;
	private AnimatedSprite mBuyButton;

	public BuyItem(float x, float y, ITextureRegion pFrameRegion, ITextureRegion pIconRegion,
			ITiledTextureRegion pButtonRegion, String pName, VertexBufferObjectManager vbom) {
		super(x, y, pFrameRegion, vbom);
		mIcon = new Sprite(getWidth() * 0.22f, getHeight() / 2, pIconRegion, vbom);
		attachChild(mIcon);
		// The name Text has room for 20 characters.
		Text name = new Text(getWidth() * 0.55f, getHeight() / 2,
				ResourceManager.getInstance().font, pName, 20, vbom);
		name.setScale(0.7f);
		attachChild(name);
		// The centre x is the frame width minus half the button width minus 10, which leaves a
		// 10-pixel gap at the right edge. A 400-wide frame and an 80-wide button give x 350 and a
		// right edge at 390.
		mBuyButton = new AnimatedSprite(getWidth() - pButtonRegion.getWidth() / 2 - 10,
				getHeight() / 2, pButtonRegion, vbom);
		attachChild(mBuyButton);
	}

	public Sprite getIcon() {
		return mIcon;
	}

	public AnimatedSprite getBuyButton() {
		return mBuyButton;
	}
}
