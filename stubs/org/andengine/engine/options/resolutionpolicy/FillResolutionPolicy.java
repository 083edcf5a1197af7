// Plain stand-in for AndEngine's FillResolutionPolicy (GLES2): renders nothing, uses no OpenGL.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
	public FillResolutionPolicy() {
	}
}
