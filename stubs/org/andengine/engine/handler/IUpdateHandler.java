// Plain stand-in for AndEngine's IUpdateHandler (GLES2): renders nothing, uses no OpenGL.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
