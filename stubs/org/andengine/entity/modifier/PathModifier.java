// Plain stand-in for AndEngine's PathModifier (GLES2): renders nothing, uses no OpenGL.
// Moves along the path's points at constant speed (segment time in proportion to its length).
// Calls onPathStarted, then onPathWaypointStarted(i)/onPathWaypointFinished(i) for segments
// 0..n-2, then onPathFinished with the entity exactly on the last point.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Accepts a path with fewer than two points, unlike AndEngine's PathModifier, which throws
 * IllegalArgumentException for such a path. With no segments, the first update calls onPathStarted
 * and then goes straight to onPathFinished, with no waypoint callbacks. It places the entity on
 * the single point if there is one and reports 0 seconds used.
 */
public class PathModifier implements IEntityModifier {

	public static class Path {
		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;
		private int mIndex;

		public Path(final int pLength) {
			this.mCoordinatesX = new float[pLength];
			this.mCoordinatesY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mCoordinatesX[this.mIndex] = pX;
			this.mCoordinatesY[this.mIndex] = pY;
			this.mIndex++;
			return this;
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}

	private final float mDuration;
	private final float[] mXs;
	private final float[] mYs;
	/** Time at which each segment ends; the last one ends at the duration. */
	private final float[] mSegmentEnds;
	private final IEntityModifierListener mEntityModifierListener;
	private final IPathModifierListener mPathModifierListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;
	private int mSegment;
	private boolean mSegmentStarted;

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener,
			final IPathModifierListener pPathModifierListener) {
		this.mDuration = pDuration;
		this.mXs = java.util.Arrays.copyOf(pPath.mCoordinatesX, pPath.mIndex);
		this.mYs = java.util.Arrays.copyOf(pPath.mCoordinatesY, pPath.mIndex);
		this.mEntityModifierListener = pEntityModifierListener;
		this.mPathModifierListener = pPathModifierListener;
		final int segments = Math.max(0, this.mXs.length - 1);
		final float[] lengths = new float[segments];
		float total = 0;
		for (int i = 0; i < segments; i++) {
			lengths[i] = (float) Math.hypot(this.mXs[i + 1] - this.mXs[i], this.mYs[i + 1] - this.mYs[i]);
			total += lengths[i];
		}
		this.mSegmentEnds = new float[segments];
		float sum = 0;
		for (int i = 0; i < segments; i++) {
			sum += total > 0 ? lengths[i] : 1;
			this.mSegmentEnds[i] = pDuration * sum / (total > 0 ? total : segments);
		}
		if (segments > 0) {
			this.mSegmentEnds[segments - 1] = pDuration;
		}
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
		this.mSegment = 0;
		this.mSegmentStarted = false;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mEntityModifierListener != null) {
				this.mEntityModifierListener.onModifierStarted(this, pItem);
			}
			if (this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathStarted(this, pItem);
			}
		}
		float left = pSecondsElapsed;
		while (!this.mFinished) {
			if (this.mSegment >= this.mSegmentEnds.length) {
				this.finish(pItem);
				break;
			}
			final int segment = this.mSegment;
			if (!this.mSegmentStarted) {
				this.mSegmentStarted = true;
				if (this.mPathModifierListener != null) {
					this.mPathModifierListener.onPathWaypointStarted(this, pItem, segment);
				}
			}
			final float segmentStart = segment == 0 ? 0 : this.mSegmentEnds[segment - 1];
			final float segmentEnd = this.mSegmentEnds[segment];
			final float remaining = segmentEnd - this.mSecondsElapsed;
			if (left >= remaining) {
				left -= Math.max(0, remaining);
				this.mSecondsElapsed = segmentEnd;
				pItem.setPosition(this.mXs[segment + 1], this.mYs[segment + 1]);
				this.mSegment++;
				this.mSegmentStarted = false;
				if (this.mPathModifierListener != null) {
					this.mPathModifierListener.onPathWaypointFinished(this, pItem, segment);
				}
				if (this.mSegment >= this.mSegmentEnds.length) {
					this.finish(pItem);
				}
			} else {
				this.mSecondsElapsed += left;
				left = 0;
				final float percentage = (this.mSecondsElapsed - segmentStart) / (segmentEnd - segmentStart);
				pItem.setPosition(this.mXs[segment] + (this.mXs[segment + 1] - this.mXs[segment]) * percentage,
						this.mYs[segment] + (this.mYs[segment + 1] - this.mYs[segment]) * percentage);
				break;
			}
		}
		return pSecondsElapsed - left;
	}

	private void finish(final IEntity pItem) {
		this.mFinished = true;
		this.mSecondsElapsed = this.mDuration;
		if (this.mXs.length > 0) {
			pItem.setPosition(this.mXs[this.mXs.length - 1], this.mYs[this.mYs.length - 1]);
		}
		if (this.mEntityModifierListener != null) {
			this.mEntityModifierListener.onModifierFinished(this, pItem);
		}
		if (this.mPathModifierListener != null) {
			this.mPathModifierListener.onPathFinished(this, pItem);
		}
	}
}
