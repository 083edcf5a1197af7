// Plain stand-in for AndEngine's ITiledTextureRegion (GLES2): renders nothing, uses no OpenGL.
// Its width and height are those of one tile.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	@Override
	ITiledTextureRegion deepCopy();
}
