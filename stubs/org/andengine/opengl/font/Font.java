// Plain stand-in for AndEngine's Font (GLES2): renders nothing, uses no OpenGL.
// Its only metric is a line height in a fixed ratio to its size.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private static final float LINE_HEIGHT_RATIO = 1.2f;

	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final String mAssetPath;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;

	Font(final FontManager pFontManager, final ITexture pTexture, final String pAssetPath, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mAssetPath = pAssetPath;
		this.mSize = pSize;
		this.mAntiAlias = pAntiAlias;
		this.mColor = pColor;
	}

	@Override
	public float getLineHeight() {
		return this.mSize * LINE_HEIGHT_RATIO;
	}

	public void load() {
		this.mFontManager.loadFont(this);
	}
}
