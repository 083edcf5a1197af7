// Plain stand-in for AndEngine's single-value modifiers (GLES2): renders nothing, uses no OpenGL.
// Applies a value from the first update on and, when its time is up, exactly the end value.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

abstract class DurationModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	DurationModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onStarted(pItem);
		}
		final float remaining = this.mDuration - this.mSecondsElapsed;
		if (pSecondsElapsed >= remaining) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
			this.onSetValue(pItem, 1);
			return Math.max(0, remaining);
		}
		this.mSecondsElapsed += pSecondsElapsed;
		this.onSetValue(pItem, this.mSecondsElapsed / this.mDuration);
		return pSecondsElapsed;
	}

	void onStarted(final IEntity pItem) {
	}

	/** pPercentage 1 must set exactly the end value. */
	abstract void onSetValue(IEntity pItem, float pPercentage);

	static float value(final float pFrom, final float pTo, final float pPercentage) {
		return pPercentage >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}
}
