// Plain stand-in for AndEngine's RotationModifier (GLES2): renders nothing, uses no OpenGL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Turns linearly only, without the ease-function and listener overloads AndEngine's
 * RotationModifier also has.
 */
public class RotationModifier extends DurationModifier {
	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration);
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	@Override
	void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(value(this.mFromRotation, this.mToRotation, pPercentage));
	}
}
