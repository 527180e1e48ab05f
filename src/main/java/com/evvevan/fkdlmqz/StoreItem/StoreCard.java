/*
 * A store tab sprite whose name label sits on the card. ShowThisCard and HideThisCard only change
 * the z-index, so the change shows once the parent sorts its children.
 */
package com.evvevan.fkdlmqz.StoreItem;

import com.privora.manager.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One store tab: the card image with its name as a child text. Which card is in front is decided
 * by z-index; the scene sorts its children after a switch.
 */
public class StoreCard extends Sprite {

	private static final int FRONT_Z_INDEX = 999;
	private static final int BACK_Z_INDEX = 2;

	private Text mCardName;

	public StoreCard(float x, float y, ITextureRegion pRegion, VertexBufferObjectManager vbom,
			String pName) {
		super(x, y, pRegion, vbom);
		// Centred at half the width and the full height, so the name straddles the card's top
		// edge.
		mCardName = new Text(getWidth() / 2, getHeight(), ResourceManager.getInstance().font,
				pName, 20, vbom);
		attachChild(mCardName);
	}

	public Text getCardName() {
		return mCardName;
	}

	public void ShowThisCard() {
		setZIndex(FRONT_Z_INDEX);
	}

	public void HideThisCard() {
		setZIndex(BACK_Z_INDEX);
	}
}
