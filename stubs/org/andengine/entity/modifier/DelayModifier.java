// Plain stand-in for AndEngine's DelayModifier (GLES2): renders nothing, uses no OpenGL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	void onSetValue(final IEntity pItem, final float pPercentage) {
	}
}
