package com.DrariVan.BioSwordSaga;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Plays the game in its host as the phone would: starts each activity the game starts (handing on
 * its intent), lets real time pass with the engine's frames in step, hands in taps at camera
 * points and the back and menu keys, and tells what the current screen shows.
 */
public class GameDriver {

	private static final float CAMERA_WIDTH = 480, CAMERA_HEIGHT = 320;

	private ActivityController<? extends Activity> controller;

	public GameDriver() {
		// The host's MediaPlayer needs media info for each data source; any sound lasts 10 min, as
		// the host doubles its pending events each time a looping sound comes round (music would
		// stall the main Looper after some 20 s).
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/** Starts the game as the phone's launcher does. */
	public SimpleBaseGameActivity launch() {
		final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashAnimated.class);
		return start(intent);
	}

	/** Starts the activity the intent names; the one before is paused, and ended if it finished. */
	@SuppressWarnings("unchecked")
	public <T extends SimpleBaseGameActivity> T start(final Intent intent) {
		final Class<? extends Activity> type;
		try {
			type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		final ActivityController<? extends Activity> previous = controller;
		if (previous != null) {
			previous.pause();
		}
		controller = Robolectric.buildActivity(type, intent).setup();
		if (previous != null) {
			previous.stop();
			if (previous.get().isFinishing()) {
				previous.destroy();
			}
		}
		return (T) controller.get();
	}

	@SuppressWarnings("unchecked")
	public <T extends SimpleBaseGameActivity> T activity() {
		return (T) controller.get();
	}

	/** Lets the given seconds of real time pass, the engine advancing with them. */
	public GameDriver run(final double seconds) {
		final long end = System.nanoTime() + (long) (seconds * 1e9);
		long last = System.nanoTime();
		while (true) {
			final long now = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
			last = now;
			follow();
			if (now >= end) {
				return this;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return this;
			}
		}
	}

	/** Runs until an activity of the given type is current, at most the given seconds. */
	public <T extends SimpleBaseGameActivity> T runUntil(final Class<T> type, final double seconds) {
		final long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!type.isInstance(controller.get()) && System.nanoTime() < end) {
			run(0.05);
		}
		return type.cast(controller.get());
	}

	// An activity started by the game (from a touch, a key or a Timer thread) becomes current.
	private void follow() {
		final Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			start(next);
		}
	}

	/** A finger down and up at a point of the 480x320 camera, then 0.3 s. */
	public GameDriver tap(final float x, final float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(0.05);
		touch(MotionEvent.ACTION_UP, x, y);
		return run(0.3);
	}

	private void touch(final int action, final float x, final float y) {
		final View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		final float scaleX = view.getWidth() > 0 ? view.getWidth() / CAMERA_WIDTH : 1;
		final float scaleY = view.getHeight() > 0 ? view.getHeight() / CAMERA_HEIGHT : 1;
		final long time = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(time, time, action, x * scaleX, y * scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public GameDriver back() {
		controller.get().onBackPressed();
		return run(0.3);
	}

	public GameDriver menu() {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		return run(0.3);
	}

	/**
	 * What the current screen shows: the activity, then each visible sprite by its image, each
	 * text and each coloured box that lies on the screen, at its top-left in camera points.
	 */
	public String screen() {
		final StringBuilder out = new StringBuilder("== " + controller.get().getClass().getSimpleName() + " ==\n");
		final SimpleBaseGameActivity activity = activity();
		final Scene scene = activity.getEngine().getScene();
		if (scene != null) {
			final Camera camera = activity.getEngine().getCamera();
			describe(scene, camera.getXMin(), camera.getYMin(), out);
		}
		return out.toString();
	}

	private void describe(final Scene scene, final float offsetX, final float offsetY, final StringBuilder out) {
		if (scene.isVisible()) {
			for (int i = 0; i < scene.getChildCount(); i++) {
				describe(scene.getChildByIndex(i), offsetX, offsetY, out);
			}
		}
		final Scene child = scene.getChildScene();
		if (child != null) {
			// Menu scenes are fixed to the screen.
			describe(child, child instanceof MenuScene ? 0 : offsetX, child instanceof MenuScene ? 0 : offsetY, out);
		}
	}

	private void describe(final IEntity entity, final float offsetX, final float offsetY, final StringBuilder out) {
		if (!entity.isVisible() || entity.getAlpha() <= 0) {
			return;
		}
		if (entity instanceof RectangularShape) {
			final RectangularShape shape = (RectangularShape) entity;
			final float[] topLeft = shape.convertLocalToSceneCoordinates(0, 0);
			final float[] bottomRight = shape.convertLocalToSceneCoordinates(shape.getWidth(), shape.getHeight());
			final float x = Math.min(topLeft[0], bottomRight[0]) - offsetX;
			final float y = Math.min(topLeft[1], bottomRight[1]) - offsetY;
			final float w = Math.abs(bottomRight[0] - topLeft[0]), h = Math.abs(bottomRight[1] - topLeft[1]);
			if (x < CAMERA_WIDTH && y < CAMERA_HEIGHT && x + w > 0 && y + h > 0) {
				final String where = String.format(Locale.ROOT, " at %.0f,%.0f", x, y);
				if (entity instanceof Text) {
					out.append("text \"").append(((Text) entity).getText().toString().replace("\n", "\\n")).append('"').append(where).append('\n');
				} else if (entity instanceof Sprite) {
					out.append("sprite ").append(((Sprite) entity).getTextureRegion().getAssetPath()).append(where).append('\n');
				} else if (entity instanceof Rectangle) {
					out.append(String.format(Locale.ROOT, "box %.0fx%.0f", w, h)).append(where).append('\n');
				}
			}
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			describe(entity.getChildByIndex(i), offsetX, offsetY, out);
		}
	}

	/** Whether the current screen shows a text containing the given words. */
	public boolean shows(final String words) {
		return screen().contains(words);
	}

	/**
	 * Plays inputs such as "tap 240 160; wait 2; back; menu", printing the screen after each.
	 */
	public void play(final String inputs, final Appendable output) throws java.io.IOException {
		output.append(screen());
		for (String input : inputs.split(";")) {
			final String[] words = input.trim().split("\\s+");
			switch (words[0]) {
				case "tap":
					tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
					break;
				case "wait":
					run(Double.parseDouble(words[1]));
					break;
				case "back":
					back();
					break;
				case "menu":
					menu();
					break;
				case "":
					continue;
				default:
					throw new IllegalArgumentException("Unknown input: " + input);
			}
			output.append("-- ").append(input.trim()).append('\n').append(screen());
		}
	}
}
