/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public interface IShape extends IEntity, ITouchArea {
	void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);

	VertexBufferObjectManager getVertexBufferObjectManager();
}
