// Plain stand-in for AndEngine's BitmapTextureFormat (GLES2): renders nothing, uses no OpenGL.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888,
	RGB_565
}
