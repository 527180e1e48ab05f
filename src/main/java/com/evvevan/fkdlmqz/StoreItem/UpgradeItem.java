/*
 * Lays out an upgrade row as children of a frame sprite, placing every piece at a fraction of the
 * frame's width and height so the layout follows the frame image. Level, reload time and bullet
 * count are held as texts the scene can rewrite after an upgrade. The price text is not kept, so
 * it shows only the value given at construction.
 */
package com.evvevan.fkdlmqz.StoreItem;

import com.privora.manager.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * An upgrade row: the frame with the level (lower left, under the gun icon the scene adds), the
 * reload time and bullets with their icons (middle), and the price under the upgrade button
 * (right).
 */
public class UpgradeItem extends Sprite {

	private Text mLeveltext;
	private Text mTimetext;
	private Text mBulletstext;
	private Sprite mUpgradeButton;

	public UpgradeItem(float x, float y, ITextureRegion pFrameRegion,
			ITextureRegion pTimeFrameRegion, ITextureRegion pBulletFrameRegion,
			ITextureRegion pButtonRegion, String pLevel, String pTime, String pBullets,
			String pPrice, VertexBufferObjectManager vbom) {
		super(x, y, pFrameRegion, vbom);
		// Read after super has sized the sprite from the frame region. A 400 by 100 frame puts the
		// time text at (220, 70) and the bullet text at (220, 30).
		final float w = getWidth();
		final float h = getHeight();

		mLeveltext = createText(w * 0.15f, h * 0.25f, pLevel, vbom);

		attachChild(new Sprite(w * 0.38f, h * 0.70f, pTimeFrameRegion, vbom));
		mTimetext = createText(w * 0.55f, h * 0.70f, pTime, vbom);

		attachChild(new Sprite(w * 0.38f, h * 0.30f, pBulletFrameRegion, vbom));
		mBulletstext = createText(w * 0.55f, h * 0.30f, pBullets, vbom);

		mUpgradeButton = new Sprite(w * 0.84f, h * 0.62f, pButtonRegion, vbom);
		attachChild(mUpgradeButton);
		Text price = createText(w * 0.84f, h * 0.18f, pPrice, vbom);
		price.setColor(0.91f, 0.87f, 0.45f, 1);
	}

	/**
	 * Every text is a child of the row, shrunk to 0.6, with room for 20 characters.
	 */
	private Text createText(float x, float y, String pText, VertexBufferObjectManager vbom) {
		Text text = new Text(x, y, ResourceManager.getInstance().font, pText, 20, vbom);
		text.setHorizontalAlign(HorizontalAlign.LEFT);
		text.setScale(0.6f);
		attachChild(text);
		return text;
	}

	public void setLeveltext(String pText) {
		mLeveltext.setText(pText);
	}

	public void setTimetext(String pText) {
		mTimetext.setText(pText);
	}

	public void setBulletstext(String pText) {
		mBulletstext.setText(pText);
	}

	public Sprite getUpgradeButton() {
		return mUpgradeButton;
	}
}
