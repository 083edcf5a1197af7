// Plain stand-in for AndEngine's TMXTile (TMX extension): renders nothing, uses no OpenGL.
package org.andengine.extension.tmx;

public class TMXTile {
	private final int mGlobalTileID;
	private final int mTileColumn;
	private final int mTileRow;

	TMXTile(final int pGlobalTileID, final int pTileColumn, final int pTileRow) {
		this.mGlobalTileID = pGlobalTileID;
		this.mTileColumn = pTileColumn;
		this.mTileRow = pTileRow;
	}

	public int getGlobalTileID() {
		return this.mGlobalTileID;
	}

	public int getTileColumn() {
		return this.mTileColumn;
	}

	public int getTileRow() {
		return this.mTileRow;
	}
}
