// Plain stand-in for AndEngine's SequenceEntityModifier (GLES2): renders nothing, uses no OpenGL.
// Runs its modifiers back to back; time left over by one goes to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers.clone();
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			if (modifier.getDuration() < 0) {
				return -1;
			}
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrent >= this.mModifiers.length;
	}

	@Override
	public void reset() {
		this.mCurrent = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (!this.isFinished()) {
			final IEntityModifier current = this.mModifiers[this.mCurrent];
			left -= current.onUpdate(left, pItem);
			if (!current.isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		return pSecondsElapsed - left;
	}
}
