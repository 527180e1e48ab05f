/*
 * Builds the in-game gun display for one of three guns and keeps its parts in static fields, so
 * the scene that asks for a gun reads them back through the getters afterwards. The revolver is a
 * single animated sprite. The AK and the machine gun share createBeltGun, which adds a frame of
 * shell sprites, one per saved bullet. Each create call replaces all three fields, so only the gun
 * built last can be reached, and the getter for the kind not built returns null.
 */
package com.evvevan.fkdlmqz.GunItem;

import com.privora.manager.UserData;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Builds a gun as a plain, unattached Entity at (x, y): no size, rotation or scale, so a part's
 * position plus (x, y) is its scene position. The static getters return the parts of the gun
 * created last.
 */
public class GunFactory {

	private static AnimatedSprite mAnimatedGun;
	private static Sprite mSpriteGun;
	/**
	 * Shells in bullet order, so index i is the i-th shell of the belt; after a revolver is built
	 * the list is empty.
	 */
	private static ArrayList<Sprite> mShells = new ArrayList<Sprite>();

	public GunFactory() {
	}

	/**
	 * The revolver: the 7-frame spin sheet on frame 0 (loaded). Its shell and frame regions are
	 * not used.
	 */
	public static Entity createRevolverGun(float x, float y, ITiledTextureRegion pGunRegion,
			ITextureRegion pShellRegion, ITextureRegion pFrameRegion,
			VertexBufferObjectManager vbom) {
		Entity gun = new Entity(x, y);
		mAnimatedGun = new AnimatedSprite(0, 0, pGunRegion, vbom);
		mAnimatedGun.setCurrentTileIndex(0);
		gun.attachChild(mAnimatedGun);
		mSpriteGun = null;
		mShells = new ArrayList<Sprite>();
		return gun;
	}

	public static Entity createAKGun(float x, float y, ITextureRegion pGunRegion,
			ITextureRegion pShellRegion, ITextureRegion pFrameRegion,
			VertexBufferObjectManager vbom) {
		// The AK's counter text sits at (35,20) on the HUD: the belt runs right of it.
		return createBeltGun(x, y, pGunRegion, pShellRegion, pFrameRegion,
				UserData.getInstance().getAKbullets(), 40, 8, -10, 50, 20, vbom);
	}

	public static Entity createMachineGun(float x, float y, ITextureRegion pGunRegion,
			ITextureRegion pShellRegion, ITextureRegion pFrameRegion,
			VertexBufferObjectManager vbom) {
		// The machine gun's counter text sits at (28,165) on the HUD: the belt runs right of it.
		return createBeltGun(x, y, pGunRegion, pShellRegion, pFrameRegion,
				UserData.getInstance().getMachineBullets(), 80, -5, -20, 45, 165, vbom);
	}

	/**
	 * The gun sprite at (gunX, gunY) and the belt: a frame whose left edge is at scene x
	 * beltLeft and whose centre is at scene y beltY, holding one shell per bullet, shell i at
	 * (19 + 16 i, 23) in the frame, the first ten visible.
	 */
	private static Entity createBeltGun(float x, float y, ITextureRegion pGunRegion,
			ITextureRegion pShellRegion, ITextureRegion pFrameRegion, int bullets,
			float gunX, float gunY, float gunRotation, float beltLeft, float beltY,
			VertexBufferObjectManager vbom) {
		Entity gun = new Entity(x, y);
		Sprite frame = new Sprite(0, 0, pFrameRegion, vbom);
		// Sprites are placed by their centre, so adding half the width puts the left edge at
		// beltLeft, and subtracting (x, y) turns scene values into the gun entity's coordinates.
		// With x 400, y 240, beltLeft 50, beltY 20 and a 100-wide frame, the frame sits at (-300,
		// -220), which is centre (100, 20) in the scene.
		frame.setPosition(beltLeft - x + frame.getWidth() / 2, beltY - y);
		gun.attachChild(frame);
		mShells = new ArrayList<Sprite>();
		for (int i = 0; i < bullets; i++) {
			// Shells step 16 apart from x 19, so shell 9 is at 163 and shell 10, the first hidden
			// one, is at 179. Zero bullets leaves the frame empty.
			Sprite shell = new Sprite(19 + 16 * i, 23, pShellRegion, vbom);
			shell.setVisible(i < 10);
			frame.attachChild(shell);
			mShells.add(shell);
		}
		mSpriteGun = new Sprite(gunX, gunY, pGunRegion, vbom);
		mSpriteGun.setRotation(gunRotation);
		gun.attachChild(mSpriteGun);
		mAnimatedGun = null;
		return gun;
	}

	public static AnimatedSprite getAnimatedGun() {
		return mAnimatedGun;
	}

	public static Sprite getSpriteGun() {
		return mSpriteGun;
	}

	public static ArrayList<Sprite> getShells() {
		return mShells;
	}
}
