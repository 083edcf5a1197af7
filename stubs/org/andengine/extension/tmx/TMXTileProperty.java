// Plain stand-in for AndEngine's TMXTileProperty (TMX extension): renders nothing, uses no OpenGL.
package org.andengine.extension.tmx;

public class TMXTileProperty {
	private final String mName;
	private final String mValue;

	TMXTileProperty(final String pName, final String pValue) {
		this.mName = pName;
		this.mValue = pValue;
	}

	public String getName() {
		return this.mName;
	}

	public String getValue() {
		return this.mValue;
	}
}
