// Plain stand-in for AndEngine's FontFactory (GLES2): renders nothing, uses no OpenGL.
// The font asset must exist (a missing one fails loudly); only its size is kept.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	private FontFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		final String assetPath = sAssetBasePath + pAssetPath;
		try (InputStream in = pAssetManager.open(assetPath)) {
			if (in.read() < 0) {
				throw new RuntimeException("Empty font asset: " + assetPath);
			}
		} catch (final IOException e) {
			throw new RuntimeException("Missing font asset: " + assetPath, e);
		}
		return new Font(pFontManager, pTexture, assetPath, pSize, pAntiAlias, pColor);
	}
}
