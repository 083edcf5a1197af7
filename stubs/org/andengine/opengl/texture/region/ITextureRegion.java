// Plain stand-in for AndEngine's ITextureRegion (GLES2): renders nothing, uses no OpenGL.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITexture getTexture();

	/** The asset the image came from, base path included (e.g. "gfx/splashscreen.jpg"). */
	String getAssetPath();

	ITextureRegion deepCopy();
}
