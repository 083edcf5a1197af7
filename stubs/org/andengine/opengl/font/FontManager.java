// Plain stand-in for AndEngine's FontManager (GLES2): renders nothing, uses no OpenGL.
// Only keeps which fonts are loaded.
package org.andengine.opengl.font;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FontManager {
	private final Set<IFont> mFontsLoaded = ConcurrentHashMap.newKeySet();

	public void loadFont(final IFont pFont) {
		this.mFontsLoaded.add(pFont);
	}

	public void loadFonts(final IFont... pFonts) {
		for (final IFont font : pFonts) {
			this.loadFont(font);
		}
	}

	public void unloadFont(final IFont pFont) {
		this.mFontsLoaded.remove(pFont);
	}
}
