/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.audio;

import java.util.ArrayList;
import java.util.List;

/** Keeps the audio entities made for it and a master volume. */
public abstract class BaseAudioManager<T extends BaseAudioEntity> {
	protected final List<T> mAudioEntities = new ArrayList<T>();
	private float mMasterVolume = 1.0f;

	public synchronized boolean add(final T pAudioEntity) {
		return this.mAudioEntities.add(pAudioEntity);
	}

	public synchronized boolean remove(final BaseAudioEntity pAudioEntity) {
		return this.mAudioEntities.remove(pAudioEntity);
	}

	public synchronized int getCount() {
		return this.mAudioEntities.size();
	}

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}

	public synchronized void releaseAll() {
		for (final T entity : new ArrayList<T>(this.mAudioEntities)) {
			entity.release();
		}
		this.mAudioEntities.clear();
	}
}
