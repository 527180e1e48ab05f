/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.adt.pool;

import java.util.ArrayList;

import org.andengine.util.debug.Debug;

/**
 * A pool of reusable items. obtainPoolItem hands out the most recently recycled item (LIFO),
 * or allocates a new one when none is free. recyclePoolItem does not check for duplicates.
 */
public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private int mUnrecycledItemCount;

	public GenericPool() {
		this(0);
	}

	public GenericPool(final int pInitialSize) {
		if (pInitialSize > 0) {
			this.batchAllocatePoolItems(pInitialSize);
		}
	}

	protected abstract T onAllocatePoolItem();

	/** Called on every item handed out by obtainPoolItem. */
	protected void onHandleObtainItem(final T pItem) {
	}

	/** Called on every item given back to recyclePoolItem, before it is stored. */
	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized void batchAllocatePoolItems(final int pCount) {
		for (int i = 0; i < pCount; i++) {
			this.mAvailableItems.add(this.onAllocatePoolItem());
		}
	}

	public synchronized T obtainPoolItem() {
		final T item;
		final int available = this.mAvailableItems.size();
		if (available > 0) {
			item = this.mAvailableItems.remove(available - 1);
		} else {
			item = this.onAllocatePoolItem();
		}
		this.onHandleObtainItem(item);
		this.mUnrecycledItemCount++;
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		this.onHandleRecycleItem(pItem);
		this.mAvailableItems.add(pItem);
		this.mUnrecycledItemCount--;
		if (this.mUnrecycledItemCount < 0) {
			Debug.e("More items recycled than obtained!");
		}
	}
}
