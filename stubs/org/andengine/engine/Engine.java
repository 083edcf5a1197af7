// Plain stand-in for AndEngine's Engine (GLES2): renders nothing, uses no OpenGL.
// While started, it advances by frames posted on the main Looper (one per 1/fps s of the
// Looper's clock). A frame, holding the EngineLock: queued touches, queued runnables, the
// camera, then the current scene (with its child scene).
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {

	public static class EngineLock extends ReentrantLock {
		private static final long serialVersionUID = 1L;

		public EngineLock(final boolean pFair) {
			super(pFair);
		}
	}

	/**
	 * AndEngine's plain Engine sets no frame rate of its own; this stub steps 60 times a second
	 * unless LimitedFPSEngine passes another rate.
	 */
	private static final int FPS_DEFAULT = 60;

	private final EngineLock mEngineLock = new EngineLock(false);
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ConcurrentLinkedQueue<PendingTouch> mPendingTouches = new ConcurrentLinkedQueue<PendingTouch>();
	private final ConcurrentLinkedQueue<Runnable> mPendingRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final long mFrameMillis;
	private volatile Scene mScene;
	private volatile boolean mRunning;
	private long mLastFrameTime;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (!Engine.this.mRunning) {
				return;
			}
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - Engine.this.mLastFrameTime) / 1000f;
			Engine.this.mLastFrameTime = now;
			Engine.this.mHandler.postDelayed(this, Engine.this.mFrameMillis);
			Engine.this.onTickUpdate(seconds);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, FPS_DEFAULT);
	}

	Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		this.mCamera = pEngineOptions.getCamera();
		this.mFrameMillis = Math.max(1, Math.round(1000f / pFramesPerSecond));
	}

	public synchronized void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastFrameTime = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mFrame, this.mFrameMillis);
		}
	}

	public synchronized void stop() {
		if (this.mRunning) {
			this.mRunning = false;
			this.mHandler.removeCallbacks(this.mFrame);
		}
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	public EngineLock getEngineLock() {
		return this.mEngineLock;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mPendingRunnables.add(pRunnable);
	}

	/** Queues the view's touch for the next frame, mapped from view size to camera size. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		// Touches are queued and true is returned even while the engine is stopped, where
		// AndEngine's Engine returns false and handles nothing; touches queued then are delivered
		// on the first frame after start.
		final int action;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				action = TouchEvent.ACTION_MOVE;
				break;
			case MotionEvent.ACTION_CANCEL:
				action = TouchEvent.ACTION_CANCEL;
				break;
			default:
				return true;
		}
		final MotionEvent copy = MotionEvent.obtain(pMotionEvent);
		final float scaleX = pView.getWidth() > 0 ? this.mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? this.mCamera.getHeight() / pView.getHeight() : 1;
		if (action == TouchEvent.ACTION_MOVE) {
			for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
				this.mPendingTouches.add(new PendingTouch(action, pMotionEvent.getPointerId(i),
						pMotionEvent.getX(i) * scaleX, pMotionEvent.getY(i) * scaleY, copy));
			}
		} else {
			final int i = pMotionEvent.getActionIndex();
			this.mPendingTouches.add(new PendingTouch(action, pMotionEvent.getPointerId(i),
					pMotionEvent.getX(i) * scaleX, pMotionEvent.getY(i) * scaleY, copy));
		}
		return true;
	}

	private void onTickUpdate(final float pSecondsElapsed) {
		this.mEngineLock.lock();
		try {
			PendingTouch touch;
			while ((touch = this.mPendingTouches.poll()) != null) {
				// Only the scene gets the touch here; AndEngine's Engine offers it to the camera's
				// HUD first.
				final Scene scene = this.mScene;
				if (scene != null) {
					// The scene gets world coordinates: camera coordinates plus the camera's offset.
					scene.onSceneTouchEvent(TouchEvent.obtain(touch.mX + this.mCamera.getXMin(),
							touch.mY + this.mCamera.getYMin(), touch.mAction, touch.mPointerID, touch.mMotionEvent));
				}
			}
			// Runnables queued while these run wait for the next frame.
			for (int n = this.mPendingRunnables.size(); n > 0; n--) {
				final Runnable runnable = this.mPendingRunnables.poll();
				if (runnable == null) {
					break;
				}
				runnable.run();
			}
			this.mCamera.onUpdate(pSecondsElapsed);
			final Scene scene = this.mScene;
			if (scene != null) {
				scene.onUpdate(pSecondsElapsed);
			}
		} finally {
			this.mEngineLock.unlock();
		}
	}

	private static class PendingTouch {
		final int mAction;
		final int mPointerID;
		final float mX;
		final float mY;
		final MotionEvent mMotionEvent;

		PendingTouch(final int pAction, final int pPointerID, final float pX, final float pY, final MotionEvent pMotionEvent) {
			this.mAction = pAction;
			this.mPointerID = pPointerID;
			this.mX = pX;
			this.mY = pY;
			this.mMotionEvent = pMotionEvent;
		}
	}
}
