// Plain stand-in for AndEngine's ScaleModifier (GLES2): renders nothing, uses no OpenGL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Scales uniformly and linearly only, unlike AndEngine's ScaleModifier, which also has separate
 * X/Y, ease-function and listener overloads.
 */
public class ScaleModifier extends DurationModifier {
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setScale(value(this.mFromScale, this.mToScale, pPercentage));
	}
}
