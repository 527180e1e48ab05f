/*
 * Checks what launch leaves on screen: the activity reports loaded, and the main menu is both the
 * driver's current scene and the one the engine renders. The menu has six sprites, the logo and
 * five buttons, told apart by texture region. The music is playing.
 */
package com.privora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privora.manager.ResourceManager;
import com.privora.manager.SFXManager;
import com.privora.scene.MainMenuScene;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The activity starts, the splash gives way to the menu and the music plays. */
public class StartTest extends GameDriver {

	@Test
	public void splashThenMenuWithMusic() {
		assertTrue(activity.isGameLoaded());
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals(scene(), activity.getEngine().getScene());
		ResourceManager resources = ResourceManager.getInstance();
		int buttons = 0;
		// Every child is cast to Sprite, so any other kind of child on the menu fails the test
		// with a ClassCastException instead of being skipped.
		for (int i = 0; i < scene().getChildCount(); i++) {
			Object region = ((Sprite) scene().getChildByIndex(i)).getTextureRegion();
			if (region == resources.mLogoRegion || region == resources.mPlayRegion || region == resources.mTimeRegion
					|| region == resources.mActionRegion || region == resources.mStoreRegion || region == resources.mExitRegion)
				buttons++;
		}
		assertEquals(6, buttons);
		assertTrue(((Music) get(SFXManager.getInstance(), "mMusic")).isPlaying());
	}
}
