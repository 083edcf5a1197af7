// Plain stand-in for AndEngine's OutOfCharactersException (GLES2): renders nothing, uses no OpenGL.
// Thrown by Text.setText when the text is longer than the Text's capacity.
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public OutOfCharactersException(final String pMessage) {
		super(pMessage);
	}
}
