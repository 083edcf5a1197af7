// Plain stand-in for AndEngine's AutoWrap (GLES2): renders nothing, uses no OpenGL.
package org.andengine.entity.text;

public enum AutoWrap {
	NONE,
	WORDS
}
