// Plain stand-in for AndEngine's BoundCamera (GLES2): renders nothing, uses no OpenGL.
// With bounds enabled, the camera's rectangle is kept inside them (centred when it is wider).
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsXMin;
	private float mBoundsXMax;
	private float mBoundsYMin;
	private float mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
		this.ensureInBounds();
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
		this.ensureInBounds();
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		this.ensureInBounds();
	}

	private void ensureInBounds() {
		if (!this.mBoundsEnabled) {
			return;
		}
		super.setCenter(clamp(this.getCenterX(), this.getWidth(), this.mBoundsXMin, this.mBoundsXMax),
				clamp(this.getCenterY(), this.getHeight(), this.mBoundsYMin, this.mBoundsYMax));
	}

	private static float clamp(final float pCenter, final float pSize, final float pMin, final float pMax) {
		if (pMax - pMin < pSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
