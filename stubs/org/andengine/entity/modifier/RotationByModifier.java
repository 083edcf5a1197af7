// Plain stand-in for AndEngine's RotationByModifier (GLES2): renders nothing, uses no OpenGL.
// Turns the entity by pRotation degrees from the rotation it has when the modifier starts.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends DurationModifier {
	private final float mRotation;
	private float mStartRotation;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration);
		this.mRotation = pRotation;
	}

	@Override
	void onStarted(final IEntity pItem) {
		this.mStartRotation = pItem.getRotation();
	}

	@Override
	void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(value(this.mStartRotation, this.mStartRotation + this.mRotation, pPercentage));
	}
}
