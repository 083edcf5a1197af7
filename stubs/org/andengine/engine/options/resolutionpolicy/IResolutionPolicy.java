// Plain stand-in for AndEngine's IResolutionPolicy (GLES2): renders nothing, uses no OpenGL.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
