// Plain stand-in for AndEngine's VertexBufferObjectManager (GLES2): renders nothing, uses no OpenGL.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
