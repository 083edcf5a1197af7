// Plain stand-in for AndEngine's SimpleBaseGameActivity (GLES2): renders nothing, uses no OpenGL.
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {

	public SimpleBaseGameActivity() {
	}

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	void onCreateGame() {
		this.onCreateResources();
		this.mEngine.setScene(this.onCreateScene());
	}
}
