// Plain stand-in for AndEngine's ScreenOrientation (GLES2): renders nothing, uses no OpenGL.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
