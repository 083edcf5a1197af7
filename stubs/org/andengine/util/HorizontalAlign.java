// Plain stand-in for AndEngine's HorizontalAlign (GLES2): renders nothing, uses no OpenGL.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT,
	CENTER
}
