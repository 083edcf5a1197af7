// Plain stand-in for AndEngine's LimitedFPSEngine (GLES2): renders nothing, uses no OpenGL.
// Its frames per second set how often the engine's frames are posted on the main Looper.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions, pFramesPerSecond);
	}
}
