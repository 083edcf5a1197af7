// Plain stand-in for AndEngine's TMXTiledMap (TMX extension): renders nothing, uses no OpenGL.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
	/**
	 * These sizes have no getters here, unlike AndEngine's TMXTiledMap.
	 */
	private final int mTileColumns;
	private final int mTileRows;
	private final int mTileWidth;
	private final int mTileHeight;
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();

	TMXTiledMap(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}
}
