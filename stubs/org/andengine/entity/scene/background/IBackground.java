// Plain stand-in for AndEngine's IBackground (GLES2): renders nothing, uses no OpenGL.
package org.andengine.entity.scene.background;

public interface IBackground {
}
