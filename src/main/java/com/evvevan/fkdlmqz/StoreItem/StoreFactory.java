/*
 * Stateless helpers that build store pieces and attach them. A card goes on the scene and each row
 * goes on a card, so row coordinates are in the card's own space. Rows are drawn, moved and
 * brought to the front together with their card. Each method returns the new piece for the caller
 * to wire up.
 */
package com.evvevan.fkdlmqz.StoreItem;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Builds the store's cards and rows and attaches each to its parent.
 */
public class StoreFactory {

	public StoreCard CreateStoreCard(float x, float y, ITextureRegion pRegion,
			VertexBufferObjectManager vbom, String pName, Scene pScene) {
		StoreCard card = new StoreCard(x, y, pRegion, vbom, pName);
		pScene.attachChild(card);
		return card;
	}

	public BuyItem createBuyItem(float x, float y, ITextureRegion pFrameRegion,
			ITextureRegion pIconRegion, ITiledTextureRegion pButtonRegion, String pName,
			VertexBufferObjectManager vbom, StoreCard pCard) {
		BuyItem item = new BuyItem(x, y, pFrameRegion, pIconRegion, pButtonRegion, pName, vbom);
		// Attached to the card, so when the card goes behind the front card, the row goes with it.
		pCard.attachChild(item);
		return item;
	}

	public UpgradeItem createUpgradeItem(float x, float y, ITextureRegion pFrameRegion,
			ITextureRegion pTimeFrameRegion, ITextureRegion pBulletFrameRegion,
			ITextureRegion pButtonRegion, String pLevel, String pTime, String pBullets,
			String pPrice, VertexBufferObjectManager vbom, StoreCard pCard) {
		UpgradeItem item = new UpgradeItem(x, y, pFrameRegion, pTimeFrameRegion,
				pBulletFrameRegion, pButtonRegion, pLevel, pTime, pBullets, pPrice, vbom);
		pCard.attachChild(item);
		return item;
	}
}
