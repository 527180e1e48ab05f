package com.evvevan.fkdlmqz;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * 描述忍者的精灵
 */

public class NinjaSprite extends AnimatedSprite {

	/**
	 * Public, so code can change it without going through setIscolliesone.
	 */
	public boolean iscolliesone = false;
	/**
	 * Stays 0 until setType is called, and a recycled sprite keeps its old type.
	 */
	private int type;

	/**
	 * Stays true after markCut until clearCut; the pools clear it when handing a sprite out.
	 */
	private boolean iscuted = false;

	/** take care of the hole clean */
	private int holeclean = 0;


	public NinjaSprite(float pX, float pY,
			ITiledTextureRegion pITiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pITiledTextureRegion, pVertexBufferObjectManager);

	}

	/* ------------------------other getter and setter--------------------------- */

	public int getHoleclean() {
		return holeclean;
	}

	public void addHoleclean() {
		// Grows by one per call with no upper limit; only cleanHoleClean sets it back to 0.
		this.holeclean = this.holeclean + 1;
	}

	public void cleanHoleClean() {
		this.holeclean = 0;
	}

	public void setType(int t) {
		type = t;
	}

	public void markCut() {
		iscuted = true;
	}

	public void clearCut() {
		iscuted = false;
	}

	/* ------------------------other getter and setter--------------------------- */

	// 获取当前忍者的类型
	public int getType() {

		return type;
	}

	/**
	 * 获得当前的忍者是否被切割
	 */
	public boolean getCut() {
		return this.iscuted;
	}

	/** tells whether this ninja has been marked as collided */
	public boolean isIscolliesone() {
		return iscolliesone;
	}

	/** clears the collided mark of this ninja. */
	public void clearIscolliesone() {
		this.iscolliesone = false;
	}

	/** sets the collided mark of this ninja. */
	public void setIscolliesone(boolean iscolliesone) {
		this.iscolliesone = iscolliesone;
	}



}
