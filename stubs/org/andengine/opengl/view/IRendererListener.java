/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.view;

/** Told when the (stand-in) surface is created or resized; nothing is rendered. */
public interface IRendererListener {
	void onSurfaceCreated();

	void onSurfaceChanged(int pWidth, int pHeight);
}
