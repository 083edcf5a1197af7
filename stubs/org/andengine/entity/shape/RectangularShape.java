// Plain stand-in for AndEngine's RectangularShape (GLES2, top-left origin): renders nothing, uses
// no OpenGL. A touch area hit by its current position, size, scale and rotation, whatever its
// visibility or alpha.
package org.andengine.entity.shape;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Shape implements ITouchArea {
	private volatile float mWidth;
	private volatile float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	@Override
	protected float getDefaultCenterX() {
		return this.getWidth() / 2;
	}

	@Override
	protected float getDefaultCenterY() {
		return this.getHeight() / 2;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.getWidth() / 2, this.getHeight() / 2);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.getWidth() && local[1] >= 0 && local[1] <= this.getHeight();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
