// Plain stand-in for AndEngine's IMenuItem (GLES2): renders nothing, uses no OpenGL.
package org.andengine.entity.scene.menu.item;

public interface IMenuItem {
	int getID();
}
