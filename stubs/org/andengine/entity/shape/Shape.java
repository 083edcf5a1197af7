// Plain stand-in for AndEngine's Shape (GLES2): renders nothing, uses no OpenGL.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public abstract class Shape extends Entity {
	private int mBlendFunctionSource;
	private int mBlendFunctionDestination;

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}
}
