/* Stand-in for AndEngine (not the real library): only what the game calls. */
package org.andengine.util.modifier;

import java.util.ArrayList;

/** Listener bookkeeping and the finished / auto-unregister flags shared by all modifiers. */
public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	protected boolean mStarted;
	private boolean mAutoUnregisterWhenFinished = true;
	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(2);

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		this.addModifierListener(pModifierListener);
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return this.mAutoUnregisterWhenFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	protected void onModifierStarted(final T pItem) {
		final ArrayList<IModifierListener<T>> listeners = new ArrayList<IModifierListener<T>>(this.mModifierListeners);
		// Listeners run in the order they were added, over a copy of the list; AndEngine calls
		// them from the last added to the first.
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		final ArrayList<IModifierListener<T>> listeners = new ArrayList<IModifierListener<T>>(this.mModifierListeners);
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onModifierFinished(this, pItem);
		}
	}
}
