/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio;

import java.util.ArrayList;
import java.util.List;

/** Keeps the audio entities made for it. */
public abstract class BaseAudioManager<T extends BaseAudioEntity> {
	protected final List<T> mAudioEntities = new ArrayList<T>();

	public synchronized boolean add(final T pAudioEntity) {
		return this.mAudioEntities.add(pAudioEntity);
	}
}
