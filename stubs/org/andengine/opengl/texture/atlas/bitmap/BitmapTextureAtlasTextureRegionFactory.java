// Plain stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (GLES2): renders nothing,
// uses no OpenGL. Regions take the real size of their image asset (bounds read with BitmapFactory);
// a missing or unreadable asset, or one that does not fit the atlas at its place, fails loudly.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Reads only each image's bounds and never adds the image to the atlas, unlike AndEngine, whose
 * factory adds an asset source that the atlas decodes when loaded. A 64x32 image at 200,0 in a
 * 256x256 atlas throws, since 200+64 exceeds 256.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		final String assetPath = sAssetBasePath + pAssetPath;
		final int[] size = readImageSize(pBitmapTextureAtlas, pContext, assetPath, pTextureX, pTextureY);
		return new TextureRegion(pBitmapTextureAtlas, assetPath, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY,
			final int pTileColumns, final int pTileRows) {
		final String assetPath = sAssetBasePath + pAssetPath;
		final int[] size = readImageSize(pBitmapTextureAtlas, pContext, assetPath, pTextureX, pTextureY);
		return new TiledTextureRegion(pBitmapTextureAtlas, assetPath, pTextureX, pTextureY, size[0], size[1],
				pTileColumns, pTileRows);
	}

	private static int[] readImageSize(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new RuntimeException("Missing image asset: " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new RuntimeException("Unreadable image asset: " + pAssetPath);
		}
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + options.outWidth > pBitmapTextureAtlas.getWidth()
				|| pTextureY + options.outHeight > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException("Image asset " + pAssetPath + " (" + options.outWidth + "x"
					+ options.outHeight + " at " + pTextureX + "," + pTextureY + ") exceeds the bounds of its "
					+ pBitmapTextureAtlas.getWidth() + "x" + pBitmapTextureAtlas.getHeight() + " texture atlas");
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
