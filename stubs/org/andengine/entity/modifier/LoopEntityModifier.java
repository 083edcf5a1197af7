// Plain stand-in for AndEngine's LoopEntityModifier (GLES2): renders nothing, uses no OpenGL.
// Repeats its modifier forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this.mModifier = pModifier;
	}

	@Override
	public float getDuration() {
		return -1;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mModifier.reset();
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (true) {
			final float used = this.mModifier.onUpdate(left, pItem);
			left -= used;
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mModifier.reset();
			if (used <= 0) {
				break; // a modifier without duration: once per update
			}
		}
		return pSecondsElapsed;
	}
}
