// Plain stand-in for AndEngine's TextureOptions (GLES2): renders nothing, uses no OpenGL.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {
	}
}
