/*
 * A static sprite with two public fields, a dead flag and a tooth number, starting at false and 0.
 * Plain getters and setters expose them; nothing in this class changes them on its own.
 */
package com.evvevan.fkdlmqz;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NewToothSprite extends Sprite {
	// 幻影牙是否死亡
	// 是否碰到移动物体
	public boolean deadkey = false;

	public int toothnumber = 0;

	public NewToothSprite(float pX, float pY, ITextureRegion pITextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pITextureRegion, pVertexBufferObjectManager);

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
