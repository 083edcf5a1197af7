// Plain stand-in for AndEngine's IFont (GLES2): renders nothing, uses no OpenGL.
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();
}
