/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.opengl.vbo;

/** Keeps no buffers: nothing is drawn. */
public class VertexBufferObjectManager {
}
