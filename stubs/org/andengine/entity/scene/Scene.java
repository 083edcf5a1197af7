// Plain stand-in for AndEngine's Scene (GLES2): renders nothing, uses no OpenGL.
// Touches go to the child scene first, then to the touch areas in registration order, then to
// the scene touch listener. A child scene set modal for update freezes this scene's own part.
package org.andengine.entity.scene;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final CopyOnWriteArrayList<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private final Map<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();
	private volatile IOnSceneTouchListener mOnSceneTouchListener;
	private volatile boolean mTouchAreaBindingOnActionDownEnabled;
	private volatile Scene mParentScene;
	private volatile Scene mChildScene;
	/**
	 * The modal-draw flag is only stored and never read, since nothing here draws; in AndEngine a
	 * child scene set modal for drawing stops the parent scene from drawing itself.
	 */
	private volatile boolean mChildSceneModalDraw;
	private volatile boolean mChildSceneModalUpdate;
	private volatile boolean mChildSceneModalTouch;
	/**
	 * The background and its enabled flag are only stored and never used in this stub, unlike
	 * AndEngine, where the scene draws its background, when enabled, before its children.
	 */
	private volatile IBackground mBackground;
	private volatile boolean mBackgroundEnabled = true;

	public Scene() {
	}

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public IOnSceneTouchListener getOnSceneTouchListener() {
		return this.mOnSceneTouchListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public void setChildSceneModal(final Scene pChildScene) {
		this.setChildScene(pChildScene, true, true, true);
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
			final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		this.mChildSceneModalDraw = pModalDraw;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
		this.mChildScene = pChildScene;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	/** Removes this scene from its parent scene (and its own child scene). */
	public void back() {
		this.clearChildScene();
		final Scene parentScene = this.mParentScene;
		if (parentScene != null) {
			parentScene.clearChildScene();
			this.mParentScene = null;
		}
	}

	@Override
	public void reset() {
		super.reset();
		this.clearChildScene();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Dispatches a touch given in this scene's coordinates; true when something took it. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if (childScene != null) {
			final boolean modalTouch = this.mChildSceneModalTouch;
			if (childScene.onSceneTouchEvent(pSceneTouchEvent) || modalTouch) {
				return true;
			}
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final int action = pSceneTouchEvent.getAction();
		final Integer pointerID = pSceneTouchEvent.getPointerID();
		if (this.mTouchAreaBindingOnActionDownEnabled && action != TouchEvent.ACTION_DOWN) {
			final ITouchArea boundTouchArea = (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL)
					? this.mBoundTouchAreas.remove(pointerID) : this.mBoundTouchAreas.get(pointerID);
			if (boundTouchArea != null && touchArea(boundTouchArea, pSceneTouchEvent, x, y)) {
				return true;
			}
		}
		for (final ITouchArea touchArea : this.mTouchAreas) {
			if (touchArea.contains(x, y) && touchArea(touchArea, pSceneTouchEvent, x, y)) {
				if (this.mTouchAreaBindingOnActionDownEnabled && action == TouchEvent.ACTION_DOWN) {
					this.mBoundTouchAreas.put(pointerID, touchArea);
				}
				return true;
			}
		}
		final IOnSceneTouchListener onSceneTouchListener = this.mOnSceneTouchListener;
		return onSceneTouchListener != null && onSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean touchArea(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent, final float pX,
			final float pY) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pX, pY);
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
