// Plain stand-in for AndEngine's MenuScene (GLES2): renders nothing, uses no OpenGL.
// A camera scene: fixed to the screen, so touches reach it in camera coordinates. It has no menu
// items; back() leaves its parent and resets its children, as GLES2 does.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private volatile IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void buildAnimations() {
	}

	@Override
	public void back() {
		super.back();
		this.reset();
	}

	/** Takes a touch in world coordinates and hands it on in camera coordinates. */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(TouchEvent.obtain(pSceneTouchEvent.getX() - this.mCamera.getXMin(),
				pSceneTouchEvent.getY() - this.mCamera.getYMin(), pSceneTouchEvent.getAction(),
				pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getMotionEvent()));
	}
}
