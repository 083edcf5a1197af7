// Plain stand-in for AndEngine's AnimatedSprite (GLES2): renders nothing, uses no OpenGL.
// Tracks the tile shown: animate() cycles tiles with the engine's frames, stopAnimation(i) shows i.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Extends Sprite here, not TiledSprite as in AndEngine, so the shown tile changes only through
 * animate and stopAnimation, and only the index is tracked.
 */
public class AnimatedSprite extends Sprite {
	private volatile int mCurrentTileIndex;
	private volatile boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private int mFrame;
	private long mFrameElapsedMillis;
	private float mElapsedRemainder;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public ITiledTextureRegion getTiledTextureRegion() {
		return (ITiledTextureRegion) this.getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	/** Shows tiles pFirstTileIndex..pLastTileIndex, each for its duration in ms; without loop it stops on the last. */
	public synchronized void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("pFrameDurations must have the same length as the tile range: "
					+ pFrameDurations.length + " != " + (pLastTileIndex - pFirstTileIndex + 1));
		}
		this.mFrameDurations = pFrameDurations.clone();
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mFrame = 0;
		this.mFrameElapsedMillis = 0;
		this.mElapsedRemainder = 0;
		this.mCurrentTileIndex = pFirstTileIndex;
		this.mAnimationRunning = true;
	}

	public synchronized void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.mCurrentTileIndex = pTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		this.updateAnimation(pSecondsElapsed);
		super.onManagedUpdate(pSecondsElapsed);
	}

	private synchronized void updateAnimation(final float pSecondsElapsed) {
		if (!this.mAnimationRunning) {
			return;
		}
		long total = 0;
		for (final long duration : this.mFrameDurations) {
			total += duration;
		}
		if (total <= 0) {
			return;
		}
		final float millis = pSecondsElapsed * 1000 + this.mElapsedRemainder;
		final long wholeMillis = (long) millis;
		this.mElapsedRemainder = millis - wholeMillis;
		this.mFrameElapsedMillis += wholeMillis;
		while (this.mFrameElapsedMillis >= this.mFrameDurations[this.mFrame]) {
			this.mFrameElapsedMillis -= this.mFrameDurations[this.mFrame];
			if (this.mFrame == this.mFrameDurations.length - 1) {
				if (!this.mLoop) {
					this.mAnimationRunning = false;
					break;
				}
				this.mFrame = 0;
			} else {
				this.mFrame++;
			}
			this.mCurrentTileIndex = this.mFirstTileIndex + this.mFrame;
		}
	}
}
