/*
 * Prints a tree of what the game shows after 3 seconds and asserts nothing. Each visible Text or
 * Sprite gets one line, indented under its parent.
 */
package com.privora;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privora.manager.ResourceManager;
import com.privora.manager.SceneManager;

import java.lang.reflect.Field;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric: GameActivity through create, start and resume, a few seconds
 * of game time, then what the current scene and its HUD show (centres in scene coordinates).
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void start() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Showing: " + SceneManager.getInstance().getCurrentScene().getClass().getSimpleName());
		print(activity.getEngine().getScene(), "");
		if (activity.getEngine().getCamera().getHUD() != null) {
			System.out.println("HUD:");
			print(activity.getEngine().getCamera().getHUD(), "");
		}
	}

	/** The ResourceManager field that holds the region, which names the image. */
	private static String regionName(Object region) {
		// Compares by identity over ResourceManager's public fields, so "?" means no public field
		// there holds the region. A region held in two fields takes the first name found.
		for (Field field : ResourceManager.class.getFields()) {
			try {
				if (field.get(ResourceManager.getInstance()) == region)
					return field.getName();
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		return "?";
	}

	private static void print(IEntity entity, String indent) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			// An invisible child is skipped with everything under it, so hidden shells past the
			// tenth do not appear.
			if (!child.isVisible())
				continue;
			float[] centre = child.getSceneCenterCoordinates();
			String at = " at (" + centre[0] + ", " + centre[1] + ")";
			if (child instanceof Text)
				System.out.println(indent + "Text \"" + ((Text) child).getText() + "\"" + at);
			else if (child instanceof Sprite)
				System.out.println(indent + "Sprite " + regionName(((Sprite) child).getTextureRegion()) + at);
			// Entities that are neither Text nor Sprite print nothing, but their children still
			// appear, one level deeper.
			print(child, indent + "  ");
		}
	}
}
