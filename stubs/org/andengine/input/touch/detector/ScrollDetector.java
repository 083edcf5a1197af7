// Plain stand-in for AndEngine's ScrollDetector (GLES2): renders nothing, uses no OpenGL.
// After a DOWN, the first MOVE reports onScrollStarted, later ones onScroll, an UP
// onScrollFinished, each with the distance since the previous event of the same pointer.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector {

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}

	private static final int POINTER_NONE = -1;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private int mPointerID = POINTER_NONE;
	private boolean mScrolling;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean isEnabled() {
		return this.mEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final int pointerID = pTouchEvent.getPointerID();
		final float x = this.getX(pTouchEvent);
		final float y = this.getY(pTouchEvent);
		switch (pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.begin(pointerID, x, y);
				return true;
			case TouchEvent.ACTION_MOVE:
				if (this.mPointerID == POINTER_NONE) {
					this.begin(pointerID, x, y);
				} else if (this.mPointerID == pointerID) {
					final float dX = x - this.mLastX;
					final float dY = y - this.mLastY;
					this.mLastX = x;
					this.mLastY = y;
					// The first MOVE of the tracked pointer starts the scroll however short the
					// move is, whereas AndEngine's ScrollDetector waits until the touch passes a
					// minimum trigger distance.
					if (this.mScrolling) {
						this.mScrollDetectorListener.onScroll(this, pointerID, dX, dY);
					} else {
						this.mScrolling = true;
						this.mScrollDetectorListener.onScrollStarted(this, pointerID, dX, dY);
					}
				}
				return true;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if (this.mPointerID == pointerID) {
					if (this.mScrolling) {
						this.mScrollDetectorListener.onScrollFinished(this, pointerID, x - this.mLastX, y - this.mLastY);
					}
					this.mPointerID = POINTER_NONE;
					this.mScrolling = false;
				}
				return true;
			default:
				return false;
		}
	}

	private void begin(final int pPointerID, final float pX, final float pY) {
		this.mPointerID = pPointerID;
		this.mScrolling = false;
		this.mLastX = pX;
		this.mLastY = pY;
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}
}
