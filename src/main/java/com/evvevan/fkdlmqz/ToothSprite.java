/*
 * The animated form of the tooth sprite, built from a tiled texture. It carries a public dead flag
 * and a tooth number, starting at false and 0, exposed through plain getters and setters.
 */
package com.evvevan.fkdlmqz;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ToothSprite extends AnimatedSprite {
	// 幻影牙是否死亡
	// 是否碰到移动物体
	public boolean deadkey = false;

	public int toothnumber = 0;

	public ToothSprite(float pX, float pY,
			ITiledTextureRegion pITiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pITiledTextureRegion, pVertexBufferObjectManager);

	}

	public int getToothnumber() {
		return toothnumber;
	}

	public void setToothnumber(int toothnumber) {
		this.toothnumber = toothnumber;
	}

	public boolean isDeadkey() {
		return deadkey;
	}

	public void setDeadkey(boolean deadkey) {
		this.deadkey = deadkey;
	}

}
