// Plain stand-in for AndEngine's Entity (GLES2, top-left origin): renders nothing, uses no OpenGL.
// Keeps position, scale, rotation, colour, visibility, children, modifiers and update handlers;
// its lists tolerate changes from other threads.
package org.andengine.entity;

import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private volatile float mX;
	private volatile float mY;
	private volatile float mRotation;
	private volatile float mScaleX = 1;
	private volatile float mScaleY = 1;
	private volatile float mScaleCenterX;
	private volatile float mScaleCenterY;
	private volatile boolean mScaleCenterSet;
	private volatile float mRotationCenterX;
	private volatile float mRotationCenterY;
	private volatile boolean mRotationCenterSet;
	private volatile float mRed = 1;
	private volatile float mGreen = 1;
	private volatile float mBlue = 1;
	private volatile float mAlpha = 1;
	private volatile boolean mVisible = true;
	private volatile boolean mCullingEnabled;
	private volatile int mZIndex;
	private volatile IEntity mParent;
	private final CopyOnWriteArrayList<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
	private final CopyOnWriteArrayList<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
	private final CopyOnWriteArrayList<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
		this.mRotationCenterSet = true;
	}

	public float getRotationCenterX() {
		return this.mRotationCenterSet ? this.mRotationCenterX : this.getDefaultCenterX();
	}

	public float getRotationCenterY() {
		return this.mRotationCenterSet ? this.mRotationCenterY : this.getDefaultCenterY();
	}

	@Override
	public float getScaleX() {
		return this.mScaleX;
	}

	@Override
	public float getScaleY() {
		return this.mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
		this.mScaleCenterSet = true;
	}

	public float getScaleCenterX() {
		return this.mScaleCenterSet ? this.mScaleCenterX : this.getDefaultCenterX();
	}

	public float getScaleCenterY() {
		return this.mScaleCenterSet ? this.mScaleCenterY : this.getDefaultCenterY();
	}

	/** Scale and rotation centre until one is set: the origin here, the middle for shapes. */
	protected float getDefaultCenterX() {
		return 0;
	}

	protected float getDefaultCenterY() {
		return 0;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	@Override
	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		this.mCullingEnabled = pCullingEnabled;
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pParent) {
		this.mParent = pParent;
	}

	@Override
	public int getChildCount() {
		return this.mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	/** As AndEngine: an entity that already has a parent cannot be attached again. */
	@Override
	public synchronized void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getName() + "' already has a parent: '"
					+ pEntity.getParent().getClass().getName() + "'. New parent: '" + this.getClass().getName() + "'!");
		}
		this.mChildren.add(pEntity);
		// AndEngine then calls the child's onAttached; this stub calls nothing more.
		pEntity.setParent(this);
	}

	@Override
	public synchronized boolean detachChild(final IEntity pEntity) {
		if (this.mChildren.remove(pEntity)) {
			// AndEngine then calls the child's onDetached; this stub calls nothing more.
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	/** Orders the children by z-index (stable); until called, the order is the attach order. */
	public synchronized void sortChildren() {
		this.mChildren.sort(Comparator.comparingInt(IEntity::getZIndex));
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		// Waits for a modifier step running on the engine's thread, so none applies after this.
		synchronized (this.mEntityModifiers) {
			this.mEntityModifiers.clear();
		}
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Update handlers, then entity modifiers, then the children still attached. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Update handlers run before entity modifiers here, where AndEngine's Entity steps its
		// modifiers first, so a handler in this stub sees values from before this frame's modifier
		// step.
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		// Iterates a snapshot: modifiers registered meanwhile start next frame, cleared ones are skipped.
		synchronized (this.mEntityModifiers) {
			for (final IEntityModifier entityModifier : this.mEntityModifiers) {
				if (!this.mEntityModifiers.contains(entityModifier)) {
					continue;
				}
				entityModifier.onUpdate(pSecondsElapsed, this);
				if (entityModifier.isFinished()) {
					this.mEntityModifiers.remove(entityModifier);
				}
			}
		}
		for (final IEntity child : this.mChildren) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** As AndEngine's reset: visible, scale 1, rotation 0, colour and alpha 1, modifiers restarted, recursively. */
	@Override
	public void reset() {
		this.mVisible = true;
		this.mCullingEnabled = false;
		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mRed = 1;
		this.mGreen = 1;
		this.mBlue = 1;
		this.mAlpha = 1;
		for (final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.reset();
		}
		for (final IEntity child : this.mChildren) {
			child.reset();
		}
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// Local to parent: scale about the scale centre, rotate about the rotation centre, translate.
		float x = pX;
		// There is no skew step, where AndEngine applies skew between the scale and the rotation.
		float y = pY;
		final float scaleX = this.mScaleX;
		final float scaleY = this.mScaleY;
		if (scaleX != 1 || scaleY != 1) {
			final float cX = this.getScaleCenterX();
			final float cY = this.getScaleCenterY();
			x = cX + (x - cX) * scaleX;
			y = cY + (y - cY) * scaleY;
		}
		final float rotation = this.mRotation;
		if (rotation != 0) {
			final float cX = this.getRotationCenterX();
			final float cY = this.getRotationCenterY();
			final double radians = Math.toRadians(rotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float dX = x - cX;
			final float dY = y - cY;
			x = cX + dX * cos - dY * sin;
			y = cY + dX * sin + dY * cos;
		}
		x += this.mX;
		y += this.mY;
		final IEntity parent = this.mParent;
		return parent == null ? new float[] { x, y } : parent.convertLocalToSceneCoordinates(x, y);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final IEntity parent = this.mParent;
		final float[] inParent = parent == null ? new float[] { pX, pY } : parent.convertSceneToLocalCoordinates(pX, pY);
		float x = inParent[0] - this.mX;
		float y = inParent[1] - this.mY;
		final float rotation = this.mRotation;
		if (rotation != 0) {
			final float cX = this.getRotationCenterX();
			final float cY = this.getRotationCenterY();
			final double radians = Math.toRadians(-rotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float dX = x - cX;
			final float dY = y - cY;
			x = cX + dX * cos - dY * sin;
			y = cY + dX * sin + dY * cos;
		}
		final float scaleX = this.mScaleX;
		final float scaleY = this.mScaleY;
		if (scaleX != 1 || scaleY != 1) {
			final float cX = this.getScaleCenterX();
			final float cY = this.getScaleCenterY();
			// A zero scale gives NaN, which no bounds contain.
			x = cX + (x - cX) / scaleX;
			y = cY + (y - cY) / scaleY;
		}
		return new float[] { x, y };
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(0, 0);
	}
}
