// Plain stand-in for AndEngine's IOnSceneTouchListener (GLES2): renders nothing, uses no OpenGL.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
