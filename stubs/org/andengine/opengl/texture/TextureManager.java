// Plain stand-in for AndEngine's TextureManager (GLES2): renders nothing, uses no OpenGL.
// Only keeps which textures are loaded.
package org.andengine.opengl.texture;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TextureManager {
	private final Set<ITexture> mTexturesLoaded = ConcurrentHashMap.newKeySet();

	public boolean loadTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}

	public boolean unloadTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.remove(pTexture);
	}
}
