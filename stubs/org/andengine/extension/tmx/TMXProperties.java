// Plain stand-in for AndEngine's TMXProperties (TMX extension): renders nothing, uses no OpenGL.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXProperties<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
