// Plain stand-in for AndEngine's Background (GLES2): renders nothing, uses no OpenGL.
package org.andengine.entity.scene.background;

public class Background implements IBackground {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
