// Plain stand-in for AndEngine's ParallelEntityModifier (GLES2): renders nothing, uses no OpenGL.
// Runs its modifiers together until the longest ends.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Accepts an empty list and finishes on the first update having used 0 seconds, whereas
 * AndEngine's ParallelModifier throws IllegalArgumentException for no modifiers.
 */
public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private boolean mFinished;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers.clone();
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			if (modifier.getDuration() < 0) {
				return -1;
			}
			duration = Math.max(duration, modifier.getDuration());
		}
		return duration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		float used = 0;
		boolean allFinished = true;
		for (final IEntityModifier modifier : this.mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			}
			allFinished &= modifier.isFinished();
		}
		this.mFinished = allFinished;
		return allFinished ? used : pSecondsElapsed;
	}
}
