package com.DrariVan.BioSwordSaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.engine.camera.Camera;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Map 3 as a player meets it: arriving, walking, the dialogs, the section arrows, fights, the
 * bio panel and the pause menu, driven through the real touch areas in real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Map3ATest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Player player = Player.getPlayer();
	private GameDriver driver;

	@Before
	public void setUp() throws Exception {
		player.setCurrentShopVisit(0);
		player.setCurrentGameMode(0);
		player.setCurrentCoins(0);
		player.setCurrentGems(0);
		player.setCurrentWeaponPower(0);
		player.setCurrentRingPower(0);
		player.setCurrentPendantPower(0);
		player.setCurrentArmorPower(0);
		player.setCurrentRamRank(0);
		player.setCurrentTechRank(0);
		player.setCurrentDefendRank(0);
		player.setCurrentCowardRank(0);
		// Every fight of map 3 has a rating (the score screen draws one per node won).
		for (int node = 15; node <= 21; node++) {
			Player.class.getMethod("setCurrentNode" + node + "Rating", int.class).invoke(player, 3);
			Player.class.getMethod("setCurrentNode" + node + "Score", int.class).invoke(player, 0);
		}
		player.setCurrentNode15Score(812);
		player.setCurrentNode16Score(913);
		driver = new GameDriver();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void arrivingAtStep15WalksInAndPlaysTheOpeningDialogThatSavesStep16() {
		open(0, 14, 15);
		assertShows(text(R.string.map3_dialog1));
		assertShows("text \"" + text(R.string.bio_deuelname) + "\"");
		assertEquals(0, player.getCurrentMap3Node());

		tapWorld(200, 300);
		assertShows(text(R.string.map3_dialog2));
		tapWorld(200, 300);
		assertShows(text(R.string.map3_dialog3));
		assertShows("text \"" + text(R.string.bio_rominaname) + "\"");
		for (int line = 3; line <= 7; line++) {
			tapWorld(200, 300);
		}
		assertNotShows(text(R.string.map3_dialog1).substring(0, 10));
		assertNotShows("gfx/skip1.png");
		assertEquals(16, player.getTutorialCompleted());
		assertEquals(16, prefs().getInt("TutComplete", -1));
		assertEquals(0, prefs().getInt("Map3CurrentNode", -1));
		// the player has walked in from the left edge to node 1
		assertEquals(88, world("player.png")[0], 2);

		// the nodes answer again: node 2 opens its monster's bio on this first visit
		tapWorld(100, 68);
		awaitShows("text \"" + text(R.string.bioG_name) + "\"", 5);
		assertEquals(1, player.getCurrentMap3Node());
	}

	@Test
	public void comingBackFromAFightsShopButtonOpensTheShopWithTheItemsOfTheLevel() {
		player.setCurrentShopVisit(1);
		player.setCurrentCoins(200);
		open(3, 13, 20);
		assertShows("sprite gfx/shopfront480.jpg at 0,0");
		assertShows(text(R.string.shopwelcome));
		assertShows("text \"200\"");
		assertEquals(0, player.getCurrentShopVisit());

		driver.tap(315, 250); // armour
		assertShows(text(R.string.armor13name) + text(R.string.shopitemtext1) + "116");
		driver.tap(135, 250); // ring
		assertShows(text(R.string.ring13name) + text(R.string.shopitemtext1) + "94");
		driver.tap(232, 105); // buy
		assertShows(text(R.string.shopthanks));
		assertEquals(106, player.getCurrentCoins());
		assertEquals(text(R.string.ring13name), prefs().getString("RingName", null));
		assertEquals(0.21f, prefs().getFloat("RingPower", 0), 1e-6);
		assertShows("text \"106\"");

		driver.tap(460, 46); // leave the shop
		assertNotShows("gfx/shopfront480.jpg");
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 30, 262));

		for (int[] levelAndName : new int[][] {{16, R.string.weapon16name}, {19, R.string.weapon19name}}) {
			player.setCurrentShopVisit(1);
			open(17, levelAndName[0], 20);
			driver.tap(45, 250); // weapon
			assertShows(text(levelAndName[1]) + text(R.string.shopitemtext1));
		}
	}

	@Test
	public void walkingFollowsTheStoryGateAndOpensTheBioPanelOnAFirstVisit() {
		open(1, 14, 16);
		tapWorld(250, 68); // node 3, closed until story step 17
		driver.run(2);
		assertEquals(1, player.getCurrentMap3Node());
		assertEquals(88, world("player.png")[0], 2);

		player.setTutorialCompleted(17);
		tapWorld(250, 68);
		awaitShows("text \"" + text(R.string.bioH_name) + "\"", 5);
		assertEquals(2, player.getCurrentMap3Node());
		assertEquals(1, player.getPreviousNode());
		assertEquals(238, world("player.png")[0], 2);
		awaitShows("gfx/enemyportraitA.png", 1);

		driver.run(0.4); // Flee slides in
		tapWorld(442, 240); // Flee
		driver.run(1);
		assertNotShows(text(R.string.bioH_name));
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 30, 262));
	}

	@Test
	public void dialog2PlaysOnReachingNode4AtStep18AndSavesStep19BeforeItsMonstersBio() {
		open(2, 14, 18);
		tapWorld(350, 155); // node 4
		awaitShows(text(R.string.map3_dialog8), 4);
		assertEquals(3, player.getCurrentMap3Node());
		for (int line = 1; line <= 4; line++) {
			tapWorld(200, 300);
		}
		assertShows(text(R.string.map3_dialog12));
		assertEquals(18, player.getTutorialCompleted());
		tapWorld(200, 300);
		assertNotShows(text(R.string.map3_dialog12));
		assertEquals(19, player.getTutorialCompleted());
		assertEquals(19, prefs().getInt("TutComplete", -1));
		assertEquals(3, prefs().getInt("Map3CurrentNode", -1));
		awaitShows("text \"" + text(R.string.bioI_name) + "\"", 3);
		awaitShows("gfx/enemyportraitF.png", 1);
		// the way on to section 2 opens only once node 4's monster is beaten
		assertFalse(driver.screen(), showsAt("map1_arrow_right.png", 400, 30));
	}

	@Test
	public void arrowsCarryThePlayerAndTheCameraBetweenSections1And2() {
		open(3, 15, 20);
		assertTrue(driver.screen(), showsAt("map1_arrow_right.png", 400, 30));
		tapWorld(432, 70); // arrow1
		awaitShowsAt("map1_arrow_right.png", 510, 30, 7);
		assertEquals(15, player.getCurrentMap3Node());
		assertEquals(3, player.getPreviousNode());
		assertEquals(485, camera().getXMin(), 3);
		assertEquals(793, world("player.png")[0], 2);
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 510, 262));

		tapWorld(542, 70); // arrow2
		awaitShowsAt("map1_arrow_right.png", 400, 30, 7);
		driver.run(0.5); // the camera pan ends 0.4 s after the walk
		assertEquals(3, player.getCurrentMap3Node());
		assertEquals(15, player.getPreviousNode());
		assertEquals(0, camera().getXMin(), 1);
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 30, 262));

		tapWorld(222, 292); // Bio: node 4's monster
		awaitShows("text \"" + text(R.string.bioI_name) + "\"", 3);
		awaitShows("gfx/enemyportraitF.png", 1);
	}

	@Test
	public void section3WalksAndArrowsKeepMap3sNodesAndItsHudFightsThere() {
		open(20, 19, 22);
		assertEquals(935, camera().getXMin(), 3);
		tapWorld(1015, 40); // node 9
		awaitShowsAt("map1_arrow_right.png", 935, 225, 4);
		assertEquals(19, player.getCurrentMap3Node());
		assertEquals(20, player.getPreviousNode());
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 990, 262));

		tapWorld(967, 265); // arrow4 back to section 2
		awaitShowsAt("map1_arrow_right.png", 880, 30, 7);
		assertEquals(18, player.getCurrentMap3Node());
		assertEquals(19, player.getPreviousNode());
		assertEquals(485, camera().getXMin(), 3);
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 510, 262));

		tapWorld(912, 70); // arrow3 on to section 3
		awaitShowsAt("biofightbutton.png", 990, 262, 7);
		assertEquals(19, player.getCurrentMap3Node());
		assertEquals(18, player.getPreviousNode());
		assertEquals(935, camera().getXMin(), 3);
		assertEquals(998, world("player.png")[0], 2);

		final Intent fight = tapForActivity(1052 - 935, 292, 1);
		assertNotNull(fight);
		assertEquals(CombatEngine3.class.getName(), fight.getComponent().getClassName());
		assertEquals(19, prefs().getInt("Map3CurrentNode", -1));
	}

	@Test
	public void node15ShowsItsHudOnScreenAndItsBioPanelFightsOrFlees() {
		open(15, 14, 20);
		assertEquals(483, camera().getXMin(), 3);
		assertEquals(793, world("player.png")[0], 2);
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 510, 262));
		assertTrue(driver.screen(), showsAt("biobiobutton.png", 640, 262));
		assertTrue(driver.screen(), showsAt("biomenubutton.png", 770, 262));
		tapWorld(747, 243); // node 16 needs level 15
		driver.run(1.5);
		assertEquals(15, player.getCurrentMap3Node());

		tapWorld(702, 292); // Bio
		awaitShows("text \"" + text(R.string.bio15_name) + "\"", 3);
		awaitShows("gfx/enemyportrait15.png", 1);
		driver.run(0.4); // Flee slides in
		tapWorld(442 + 483, 240); // Flee
		driver.run(1);
		assertNotShows(text(R.string.bio15_name));
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 510, 262));

		tapWorld(702, 292); // Bio
		awaitShows("text \"" + text(R.string.bio15_name) + "\"", 3);
		driver.run(0.6);
		final Intent fight = tapForActivity(442, 80, 2); // Fight
		assertNotNull(fight);
		assertEquals(CombatEngine3.class.getName(), fight.getComponent().getClassName());
		assertEquals(15, player.getCurrentMap3Node());
	}

	@Test
	public void pauseMenuOpensScoresShopAndUpgrades() {
		player.setCurrentCoins(120);
		player.setCurrentGems(5);
		open(16, 16, 20);
		awaitKeys();
		driver.menu();
		for (int id : new int[] {R.string.mapmenushop, R.string.mapmenuupgrades, R.string.mapmenuback,
				R.string.mapmenuscore, R.string.mapmenulevel, R.string.mapmenumain}) {
			assertTrue(text(id), driver.shows("text \"" + text(id) + "\""));
		}

		driver.tap(430, 45); // Scores: rows for nodes 15 and 16 at level 16
		assertShows(text(R.string.mapheaderscore));
		assertShows("812\\n\\n913\\n\\n0\\n\\n0");
		assertEquals(2, count("gfx/swordrating"));
		driver.tap(426, 281);
		assertNotShows(text(R.string.mapheaderscore));

		driver.menu();
		driver.tap(50, 45); // Shop
		assertShows("gfx/shopfront480.jpg");
		assertShows("text \"120\"");
		driver.tap(460, 100); // Upgrades
		assertShows(text(R.string.mapheaderattack));
		driver.tap(45, 105); // Ramming Charge, then buy its first rank for 1 gem
		assertShows(text(R.string.attackram1));
		driver.tap(315, 270);
		assertEquals(1, player.getCurrentRamRank());
		assertEquals(4, player.getCurrentGems());
		assertEquals(1, prefs().getInt("RamRank", -1));
		assertShows("text \"4\"");
		driver.tap(460, 46);
		assertNotShows(text(R.string.mapheaderattack));
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 510, 262));
	}

	@Test
	public void levelSelectAndMainMenuLeaveMap3() {
		open(16, 16, 20);
		awaitKeys();
		driver.menu();
		driver.tap(430, 125); // Levels
		assertShows(text(R.string.levelselect));
		driver.tap(246, 265); // map 3: back to the map
		assertNotShows(text(R.string.levelselect));
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 510, 262));
		driver.menu();
		driver.tap(430, 125);
		assertEquals(Map1A.class.getName(), tapForActivity(246, 95, 1).getComponent().getClassName());

		open(16, 16, 20);
		awaitKeys();
		driver.menu();
		driver.tap(430, 125);
		assertEquals(Map2A.class.getName(), tapForActivity(246, 180, 1).getComponent().getClassName());

		// node 18 before its monster is beaten: no arrow on to section 3, which needs level 18
		open(18, 17, 20);
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 510, 262));
		assertFalse(driver.screen(), showsAt("map1_arrow_right.png", 880, 30));
		awaitKeys();
		driver.menu();
		assertEquals(MainMenu.class.getName(), tapForActivity(430, 285, 1).getComponent().getClassName());
		assertEquals(18, prefs().getInt("Map3CurrentNode", -1));
		assertEquals(20, prefs().getInt("TutComplete", -1));
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		open(16, 16, 20);
		awaitKeys();
		driver.back();
		assertShows(text(R.string.quitgame));
		driver.tap(320, 170); // No
		assertNotShows(text(R.string.quitgame));
		assertFalse(driver.activity().isFinishing());
		driver.back();
		driver.tap(140, 170); // Yes
		assertTrue(driver.activity().isFinishing());

		open(17, 17, 20);
		awaitKeys();
		driver.back();
		driver.activity().onBackPressed(); // back again at the prompt: main menu
		final Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		assertEquals(17, prefs().getInt("Map3CurrentNode", -1));
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void skipEndsDialog1AtStep15AndDialog2AtStep18WithTheStepsTheirEndsSave() {
		open(0, 14, 15);
		tapWorld(40, 20); // Skip
		assertNotShows(text(R.string.map3_dialog1).substring(0, 10));
		assertEquals(16, player.getTutorialCompleted());
		assertEquals(16, prefs().getInt("TutComplete", -1));
		assertEquals(3, count("gfx/enemyevent.png"));

		open(2, 14, 18);
		tapWorld(350, 155); // node 4
		awaitShows(text(R.string.map3_dialog8), 4);
		tapWorld(40, 20); // Skip
		assertNotShows(text(R.string.map3_dialog8));
		assertEquals(19, player.getTutorialCompleted());
		assertEquals(19, prefs().getInt("TutComplete", -1));
		assertEquals(3, prefs().getInt("Map3CurrentNode", -1));
		awaitShows("text \"" + text(R.string.bioI_name) + "\"", 3);
	}

	@Test
	public void dialog4PlaysOnReachingNode21AtStep20AndSavesStep21() {
		open(20, 20, 20);
		tapWorld(1205, 178); // node 11
		awaitShows(text(R.string.map3_dialog13), 4);
		assertEquals(21, player.getCurrentMap3Node());
		for (int line = 1; line <= 3; line++) {
			tapWorld(1150, 300);
		}
		assertShows(text(R.string.map3_dialog16));
		assertEquals(20, player.getTutorialCompleted());
		tapWorld(1150, 300);
		assertNotShows(text(R.string.map3_dialog16));
		assertEquals(21, player.getTutorialCompleted());
		assertEquals(21, prefs().getInt("TutComplete", -1));
		assertEquals(21, prefs().getInt("Map3CurrentNode", -1));
		awaitShows("text \"" + text(R.string.bio21_name) + "\"", 3);
	}

	// ---------------------------------------------------------------- helpers

	/** Starts map 3 as the game hands it in, with the player at a node, level and story step. */
	private Map3A open(final int node, final int level, final int storyStep) {
		player.setCurrentMap3Node(node);
		player.setCurrentLevel(level);
		player.setTutorialCompleted(storyStep);
		driver.start(new Intent(app, Map3A.class));
		driver.run(0.6);
		return driver.activity();
	}

	/** The back key, the menu key and Fight answer 1.5 s after the map is made. */
	private void awaitKeys() {
		driver.run(1.1);
	}

	private Camera camera() {
		return driver.activity().getEngine().getCamera();
	}

	/** Taps a point of the map (world coordinates), where the camera shows it. */
	private void tapWorld(final float x, final float y) {
		driver.tap(x - camera().getXMin(), y - camera().getYMin());
	}

	/** The world position of the first visible sprite of the given image, or null. */
	private float[] world(final String image) {
		final Matcher m = Pattern.compile("sprite gfx/" + Pattern.quote(image) + " at (-?\\d+),(-?\\d+)").matcher(driver.screen());
		if (!m.find()) {
			return null;
		}
		return new float[] {Integer.parseInt(m.group(1)) + camera().getXMin(), Integer.parseInt(m.group(2)) + camera().getYMin()};
	}

	/** Whether a sprite of the given image shows with its top-left near a world point. */
	private boolean showsAt(final String image, final float x, final float y) {
		final Matcher m = Pattern.compile("sprite gfx/" + Pattern.quote(image) + " at (-?\\d+),(-?\\d+)").matcher(driver.screen());
		while (m.find()) {
			if (Math.abs(Integer.parseInt(m.group(1)) + camera().getXMin() - x) < 16
					&& Math.abs(Integer.parseInt(m.group(2)) + camera().getYMin() - y) < 16) {
				return true;
			}
		}
		return false;
	}

	/** Lets time run until a sprite of the image stands near a world point, at most the seconds. */
	private void awaitShowsAt(final String image, final float x, final float y, final double seconds) {
		final long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!showsAt(image, x, y) && System.nanoTime() < end) {
			driver.run(0.1);
		}
		assertTrue(image + " at " + x + "," + y + " in\n" + driver.screen(), showsAt(image, x, y));
	}

	private void assertShows(final String words) {
		final String screen = driver.screen();
		assertTrue(words + " in\n" + screen, screen.contains(words));
	}

	/** Lets time run until the screen shows the words, at most the given seconds. */
	private void awaitShows(final String words, final double seconds) {
		final long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!driver.shows(words) && System.nanoTime() < end) {
			driver.run(0.1);
		}
		assertShows(words);
	}

	private void assertNotShows(final String words) {
		final String screen = driver.screen();
		assertFalse(words + " in\n" + screen, screen.contains(words));
	}

	private int count(final String words) {
		return driver.screen().split(Pattern.quote(words), -1).length - 1;
	}

	/**
	 * Taps a screen point and waits up to the given seconds for the activity the game starts, which
	 * is returned (not started here), or null.
	 */
	private Intent tapForActivity(final float x, final float y, final double seconds) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(0.05);
		touch(MotionEvent.ACTION_UP, x, y);
		final long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			idle(0.02);
			final Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		} while (System.nanoTime() < end);
		return null;
	}

	private void touch(final int action, final float x, final float y) {
		final View view = ((ViewGroup) driver.activity().findViewById(android.R.id.content)).getChildAt(0);
		final float scaleX = view.getWidth() > 0 ? view.getWidth() / 480f : 1;
		final float scaleY = view.getHeight() > 0 ? view.getHeight() / 320f : 1;
		final long time = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(time, time, action, x * scaleX, y * scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void idle(final double seconds) {
		try {
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private String text(final int id) {
		return app.getString(id);
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("BSS", Context.MODE_PRIVATE);
	}
}
