// Plain stand-in for AndEngine's AlphaModifier (GLES2): renders nothing, uses no OpenGL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Fades alpha linearly only, without the ease-function and listener overloads AndEngine's
 * AlphaModifier also has.
 */
public class AlphaModifier extends DurationModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setAlpha(value(this.mFromAlpha, this.mToAlpha, pPercentage));
	}
}
