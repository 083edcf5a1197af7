// Plain stand-in for AndEngine's IEntityModifier (GLES2): renders nothing, uses no OpenGL.
// Time-based: onUpdate applies the modifier for the seconds given and returns the seconds it used.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {

	interface IEntityModifierListener {
		void onModifierStarted(IEntityModifier pModifier, IEntity pItem);

		void onModifierFinished(IEntityModifier pModifier, IEntity pItem);
	}

	/** Seconds, or -1 for a modifier that never ends. */
	float getDuration();

	boolean isFinished();

	void reset();

	float onUpdate(float pSecondsElapsed, IEntity pItem);
}
