// Plain stand-in for AndEngine's MoveModifier (GLES2): renders nothing, uses no OpenGL.
// GLES2 argument order: (duration, fromX, toX, fromY, toY).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setPosition(value(this.mFromX, this.mToX, pPercentage), value(this.mFromY, this.mToY, pPercentage));
	}
}
