package com.DrariVan.BioSwordSaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.LongSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

	/** Starts an activity as the game starts its fights and scenes: a new task, clearing the top. */
	public <T extends SimpleBaseGameActivity> T startNewTask(final Class<T> type) {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return start(intent);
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
		runUntil(() -> type.isInstance(controller.get()), seconds, 0.05);
		return type.cast(controller.get());
	}

	/** Runs in steps of step seconds until the condition holds, at most the seconds of real time; whether it holds. */
	public boolean runUntil(final BooleanSupplier condition, final double seconds, final double step) {
		return runUntil(condition, System::nanoTime, System.nanoTime() + (long) (seconds * 1e9), step);
	}

	/** As runUntil, but the seconds are of the game's time (SystemClock), which stands still between runs. */
	public boolean runUntilInGameTime(final BooleanSupplier condition, final double seconds, final double step) {
		return runUntil(condition, SystemClock::uptimeMillis, SystemClock.uptimeMillis() + (long) (seconds * 1000), step);
	}

	// Runs in steps of step seconds until the condition holds or the clock reaches end; whether it holds.
	private boolean runUntil(final BooleanSupplier condition, final LongSupplier clock, final long end, final double step) {
		boolean holds;
		while (!(holds = condition.getAsBoolean()) && clock.getAsLong() < end) {
			run(step);
		}
		return holds;
	}

	/** Sleeps the given seconds, then moves the main Looper on by as much, starting no activity. */
	public void idle(final double seconds) {
		try {
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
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

	/**
	 * Taps a fight screen's fight button at a camera point and runs until one of its arrows (the
	 * screen's buttons) shows the lit tile 2, at most the given seconds; whether one did.
	 */
	@SuppressWarnings("unchecked")
	public boolean tapAndSeeAnArrowLight(final float x, final float y, final double seconds) {
		final List<AnimatedSprite> arrows = (List<AnimatedSprite>) readField(controller.get(), "buttons");
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(0.05);
		touch(MotionEvent.ACTION_UP, x, y);
		return runUntil(() -> arrows.stream().anyMatch(arrow -> arrow.getCurrentTileIndex() == 2), seconds, 0.02);
	}

	/** A tap (as tap(x, y)) at a camera point given as {x, y}. */
	public GameDriver tap(final float[] point) {
		return tap(point[0], point[1]);
	}

	/** Taps, for each move in turn, the arrow of that index: a sequence entered in a fight. */
	public void enter(final List<Integer> moves, final float[][] arrows) {
		for (int move : moves) {
			tap(arrows[move]);
		}
	}

	/** Hands in one touch event (a MotionEvent action) at a point of the 480x320 camera. */
	public void touch(final int action, final float x, final float y) {
		touch(action, x, y, SystemClock.uptimeMillis());
	}

	/** Hands in one touch event at a camera point, of a gesture whose finger went down at downTime (uptime). */
	public void touch(final int action, final float x, final float y, final long downTime) {
		final View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		final float scaleX = view.getWidth() > 0 ? view.getWidth() / CAMERA_WIDTH : 1;
		final float scaleY = view.getHeight() > 0 ? view.getHeight() / CAMERA_HEIGHT : 1;
		final MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x * scaleX, y * scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps a camera point and waits up to the seconds for the activity the game starts: its intent (not started), or null. */
	public Intent tapForActivity(final float x, final float y, final double seconds) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(0.05);
		touch(MotionEvent.ACTION_UP, x, y);
		final long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			idle(0.02);
			final Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		} while (System.nanoTime() < end);
		return null;
	}

	/** The camera of the current activity's engine. */
	public Camera camera() {
		final SimpleBaseGameActivity activity = activity();
		return activity.getEngine().getCamera();
	}

	/** Taps a point of the world (a map's coordinates) where the camera shows it. */
	public GameDriver tapWorld(final float x, final float y) {
		return tap(x - camera().getXMin(), y - camera().getYMin());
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

	/** Asserts that the current screen shows the given words. */
	public void assertShows(final String words) {
		final String screen = screen();
		assertTrue(words + " in\n" + screen, screen.contains(words));
	}

	/** Asserts that the current screen does not show the given words. */
	public void assertNotShows(final String words) {
		final String screen = screen();
		assertFalse(words + " in\n" + screen, screen.contains(words));
	}

	/** How many times the given words stand on the current screen. */
	public int count(final String words) {
		return screen().split(Pattern.quote(words), -1).length - 1;
	}

	/** The world point (screen point plus the camera's offset) of the first visible sprite of gfx/image. */
	public float[] world(final String image) {
		final Matcher m = sprites(image);
		assertTrue(image + " in\n" + screen(), m.find());
		return new float[] {Integer.parseInt(m.group(1)) + camera().getXMin(), Integer.parseInt(m.group(2)) + camera().getYMin()};
	}

	/** Whether a sprite of gfx/image shows with its top-left less than within points from a world point. */
	public boolean showsAt(final String image, final float x, final float y, final float within) {
		final Matcher m = sprites(image);
		while (m.find()) {
			if (Math.abs(Integer.parseInt(m.group(1)) + camera().getXMin() - x) < within
					&& Math.abs(Integer.parseInt(m.group(2)) + camera().getYMin() - y) < within) {
				return true;
			}
		}
		return false;
	}

	// The sprites of gfx/image on the current screen, each with its top-left in camera points.
	private Matcher sprites(final String image) {
		return Pattern.compile("sprite gfx/" + Pattern.quote(image) + " at (-?\\d+),(-?\\d+)").matcher(screen());
	}

	/** Runs in 0.1 s steps until the screen shows the words, at most the seconds of real time, and asserts it. */
	public void awaitShows(final String words, final double seconds) {
		runUntil(() -> shows(words), seconds, 0.1);
		assertShows(words);
	}

	/** As awaitShows, but the seconds are of the game's time (SystemClock). */
	public void awaitShowsInGameTime(final String words, final double seconds) {
		runUntilInGameTime(() -> shows(words), seconds, 0.1);
		assertShows(words);
	}

	/** Runs in 0.1 s steps until showsAt holds, at most the seconds of real time, and asserts it. */
	public void awaitShowsAt(final String image, final float x, final float y, final float within, final double seconds) {
		runUntil(() -> showsAt(image, x, y, within), seconds, 0.1);
		assertShowsAt(image, x, y, within);
	}

	/** As awaitShowsAt, but the seconds are of the game's time (SystemClock). */
	public void awaitShowsAtInGameTime(final String image, final float x, final float y, final float within,
			final double seconds) {
		runUntilInGameTime(() -> showsAt(image, x, y, within), seconds, 0.1);
		assertShowsAt(image, x, y, within);
	}

	// Asserts that showsAt holds.
	private void assertShowsAt(final String image, final float x, final float y, final float within) {
		assertTrue(image + " at " + x + "," + y + " in\n" + screen(), showsAt(image, x, y, within));
	}

	/**
	 * A map's pause menu as Map2A and Map3A build it alike, played from the map with 120 coins, 5
	 * gems and score rows 812 and 913: its items, the scores, the shop, and the upgrades buying
	 * Ramming Charge's first rank; it ends back on the map.
	 */
	public void pauseMenuScoresShopAndUpgrades() {
		menu();
		for (int id : new int[] {R.string.mapmenushop, R.string.mapmenuupgrades, R.string.mapmenuback,
				R.string.mapmenuscore, R.string.mapmenulevel, R.string.mapmenumain}) {
			assertShows("text \"" + text(id) + "\"");
		}

		tap(430, 45); // Scores
		assertShows(text(R.string.mapheaderscore));
		assertShows("812\\n\\n913\\n\\n0\\n\\n0");
		assertEquals(2, count("gfx/swordrating"));
		tap(426, 281);
		assertNotShows(text(R.string.mapheaderscore));

		menu();
		tap(50, 45); // Shop
		assertShows("gfx/shopfront480.jpg");
		assertShows("text \"120\"");
		tap(460, 100); // Upgrades
		assertShows(text(R.string.mapheaderattack));
		tap(45, 105); // Ramming Charge, then buy its first rank for 1 gem
		assertShows(text(R.string.attackram1));
		tap(315, 270);
		final Player player = Player.getPlayer();
		assertEquals(1, player.getCurrentRamRank());
		assertEquals(4, player.getCurrentGems());
		assertEquals(1, prefs().getInt("RamRank", -1));
		assertShows("text \"4\"");
		tap(460, 46);
		assertNotShows(text(R.string.mapheaderattack));
	}

	/** A string of the game's resources. */
	public static String text(final int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The game's saved state: the SharedPreferences file BSS. */
	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BSS", Context.MODE_PRIVATE);
	}

	/** Reads a field the game keeps private, declared in the owner's class or a class above it. */
	public static Object readField(final Object owner, final String name) {
		try {
			return field(owner, name).get(owner);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Writes a field the game keeps private, declared in the owner's class or a class above it. */
	public static void writeField(final Object owner, final String name, final Object value) {
		try {
			field(owner, name).set(owner, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	// The named field of the owner's class or of the first class above it that declares it, made accessible.
	private static Field field(final Object owner, final String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the class above
			}
		}
		throw new IllegalArgumentException("No field " + name + " in " + owner.getClass());
	}

	/** Drops the observers (battles of earlier tests' fights) that the shared Player still notifies. */
	public static void clearObservers() {
		((List<?>) readField(Player.getPlayer(), "currentObservers")).clear();
	}

	/** Sets the shared Player's HPBoost and ACBoost (no setters; a defend rank of 2 or more raises them) to 0. */
	public static void clearBoosts() {
		writeField(Player.getPlayer(), "HPBoost", 0);
		writeField(Player.getPlayer(), "ACBoost", 0);
	}

	/** Takes the shared Player's gear and attack ranks away: weapon, ring, pendant, armor powers and ranks 0. */
	public static void resetGear() {
		final Player player = Player.getPlayer();
		player.setCurrentWeaponPower(0);
		player.setCurrentRingPower(0);
		player.setCurrentPendantPower(0);
		player.setCurrentArmorPower(0);
		player.setCurrentRamRank(0);
		player.setCurrentTechRank(0);
		player.setCurrentDefendRank(0);
		player.setCurrentCowardRank(0);
	}

	/** Sets node n's "Score" or "Rating" (what) on the shared Player. */
	public static void setNode(final int node, final String what, final int value) {
		try {
			Player.class.getMethod("setCurrentNode" + node + what, int.class).invoke(Player.getPlayer(), value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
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
