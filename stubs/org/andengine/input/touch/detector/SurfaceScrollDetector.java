// Plain stand-in for AndEngine's SurfaceScrollDetector (GLES2): renders nothing, uses no OpenGL.
// Measures in surface (view) coordinates, from the touch's MotionEvent.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class SurfaceScrollDetector extends ScrollDetector {

	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}

	@Override
	protected float getX(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		// With no MotionEvent this falls back to the scene coordinates, whereas AndEngine's
		// SurfaceScrollDetector reads the MotionEvent directly.
		return motionEvent == null ? pTouchEvent.getX() : motionEvent.getX(pointerIndex(pTouchEvent, motionEvent));
	}

	@Override
	protected float getY(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		return motionEvent == null ? pTouchEvent.getY() : motionEvent.getY(pointerIndex(pTouchEvent, motionEvent));
	}

	private static int pointerIndex(final TouchEvent pTouchEvent, final MotionEvent pMotionEvent) {
		return Math.max(0, pMotionEvent.findPointerIndex(pTouchEvent.getPointerID()));
	}
}
