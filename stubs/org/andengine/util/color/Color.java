// Plain stand-in for AndEngine's Color (GLES2): renders nothing, uses no OpenGL.
package org.andengine.util.color;

public class Color {
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;

	private Color() {
	}
}
