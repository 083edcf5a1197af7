// Plain stand-in for AndEngine's ITexture (GLES2): renders nothing, uses no OpenGL.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();
}
