package com.DrariVan.BioSwordSaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
 * Map 1 as a player meets it: the new game's arrival and opening dialog, walks, the story dialogs,
 * the section arrows, fights, the bio panel, the pause menu and the back key, driven through the
 * real touch areas in real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Map1ATest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Player player = Player.getPlayer();
	private GameDriver driver;

	@Before
	public void setUp() {
		player.setCurrentGameMode(1);
		player.setCurrentShopVisit(0);
		player.setPreviousNode(0);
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
		// Every fight of map 1 already won has a rating (the score screen draws one per node).
		player.setCurrentNode1Rating(3);
		player.setCurrentNode2Rating(2);
		player.setCurrentNode3Rating(1);
		player.setCurrentNode4Rating(3);
		player.setCurrentNode5Rating(3);
		player.setCurrentNode6Rating(3);
		player.setCurrentNode7Rating(3);
		prefs().edit().clear().commit();
		driver = new GameDriver();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void newGameReachesTheMapWhoseOpeningDialogLeadsToTheTutorialAndBack() {
		driver.launch();
		driver.runUntil(MainMenu.class, 5);
		driver.run(1.5);
		driver.tap(230, 140); // New Game
		driver.run(1);
		driver.tap(100, 240); // Original Mode
		driver.run(1);
		driver.tap(225, 145); // Normal
		driver.run(0.5);
		driver.tap(420, 255); // next, past the intro
		assertTrue(driver.runUntil(Map1A.class, 3) instanceof Map1A);
		assertShows(text(R.string.map1_dialog1));
		assertShows("text \"" + text(R.string.mapstranger) + "\"");
		for (int line = 2; line <= 12; line++) {
			tapLine(250, 240);
			assertShows(text(app.getResources().getIdentifier("map1_dialog" + line, "string", app.getPackageName())));
		}
		assertShows("text \"" + text(R.string.bio_deuelname) + "\"");
		// meanwhile the player has walked in from the left edge to node 0
		driver.run(0.8);
		assertEquals(41, world("player.png")[0], 2);
		tapLine(250, 240); // the last tap
		assertTrue(driver.runUntil(Tutorial.class, 2) instanceof Tutorial);
		assertEquals(1, player.getTutorialCompleted());
		assertEquals(1, prefs().getInt("TutComplete", -1));
		assertEquals(0, prefs().getInt("Map1CurrentNode", -1));

		driver.run(0.5);
		assertShows(text(R.string.tutorialtype2));
		driver.tap(385, 18); // Skip
		assertTrue(driver.runUntil(Map1A.class, 2) instanceof Map1A);
		driver.run(0.5);
		assertNotShows(text(R.string.map1_dialog1));
		// the enemies of map 1 stand on the map now, and the hand points at node 1
		assertTrue(driver.screen(), showsAt("enemysprite.png", 251, 206));
		assertShows("sprite gfx/pointinghand3.png at 118");
	}

	@Test
	public void inBasicModeTheOpeningDialogsLastTapOpensTheBasicTutorial() {
		player.setCurrentGameMode(0);
		open(0, 0, 0);
		for (int tap = 1; tap < 12; tap++) {
			tapLine(250, 240);
		}
		assertShows(text(R.string.map1_dialog12));
		final Intent next = tapForActivity(tapX(250), tapY(240), 1);
		assertNotNull(next);
		assertEquals(TutorialBasic.class.getName(), next.getComponent().getClassName());
		assertEquals(1, prefs().getInt("TutComplete", -1));
	}

	@Test
	public void theOpeningDialogsButtonsSkipToTheTutorialOrStraightToPlay() {
		open(0, 0, 0);
		assertShows("text \"" + text(R.string.tutorialtext) + "\"");
		final Intent next = tapForActivity(tapX(50), tapY(25), 1); // Tutorial
		assertNotNull(next);
		assertEquals(Tutorial.class.getName(), next.getComponent().getClassName());
		assertEquals(1, prefs().getInt("TutComplete", -1));

		player.setTutorialCompleted(0);
		prefs().edit().clear().commit();
		open(0, 0, 0);
		tapWorld(380, 25); // Just Play
		assertTrue(driver.activity() instanceof Map1A);
		assertNotShows(text(R.string.map1_dialog1));
		assertEquals(1, player.getTutorialCompleted());
		assertEquals(1, prefs().getInt("TutComplete", -1));
		assertTrue(driver.screen(), showsAt("enemysprite.png", 251, 206));
	}

	@Test
	public void walkingToNodeOneOpensItsMonstersBioWhoseFightStartsTheFight() {
		open(0, 0, 1);
		driver.run(1.8);
		assertShows("sprite gfx/pointinghand3.png");
		tapWorld(165, 245); // node 1
		driver.run(1.6);
		assertEquals(146, world("player.png")[0], 2);
		assertEquals(1, player.getCurrentMap1Node());
		assertEquals(0, player.getPreviousNode());
		// level 0 has not beaten node 1: the bio panel opens on arrival
		awaitShows("sprite gfx/enemyportrait1.png", 4);
		assertShows("text \"" + text(R.string.bio1_name) + "\"");
		assertShows(text(R.string.bio1_height) + "\\n" + text(R.string.bio1_weight) + "\\n" + text(R.string.bio1_type)
				+ "\\n" + text(R.string.bio1_randomfactheader));
		assertShows(text(R.string.bio1_story));

		awaitAt("biofightbutton.png", 392, 56);
		final Intent next = tapForActivity(tapX(442), tapY(80), 2); // Fight on the panel
		assertNotNull(next);
		assertEquals(CombatEngine1.class.getName(), next.getComponent().getClassName());
		assertEquals(1, player.getCurrentMap1Node());
	}

	@Test
	public void theHudsFightSavesAndStartsTheNodesFight() {
		open(1, 1, 2);
		assertTrue(driver.screen(), showsAt("biofightbutton.png", 42, 268));
		driver.run(1.6);
		final Intent next = tapForActivity(tapX(92), tapY(292), 1);
		assertNotNull(next);
		assertEquals(CombatEngine1.class.getName(), next.getComponent().getClassName());
		assertEquals(1, player.getCurrentMap1Node());
		assertEquals(1, prefs().getInt("Map1CurrentNode", -1));
		assertEquals(2, prefs().getInt("TutComplete", -1));
	}

	@Test
	public void theChiefsDialogAtNodeTwoSavesStoryStepTwoAndOpensTheBio() {
		open(1, 1, 1);
		tapWorld(265, 245); // node 2
		driver.run(2);
		assertShows(text(R.string.map1_dialog13));
		assertShows("text \"" + text(R.string.bio_chiefname) + "\"");
		for (int line = 14; line <= 25; line++) {
			tapLine(250, 240);
			assertShows(text(app.getResources().getIdentifier("map1_dialog" + line, "string", app.getPackageName())));
		}
		tapLine(250, 240);
		assertNotShows(text(R.string.map1_dialog25));
		assertEquals(2, player.getTutorialCompleted());
		assertEquals(2, prefs().getInt("TutComplete", -1));
		assertEquals(2, prefs().getInt("Map1CurrentNode", -1));
		awaitShows("text \"" + text(R.string.bio2_name) + "\"", 2.5);
	}

	@Test
	public void skipClosesAStoryDialogAsItsLastTapWould() {
		open(1, 1, 1);
		tapWorld(265, 245); // node 2
		driver.run(2);
		assertShows(text(R.string.map1_dialog13));
		assertShows("text \"" + text(R.string.skip) + "\"");
		tapWorld(50, 25); // Skip
		assertNotShows(text(R.string.map1_dialog13));
		assertEquals(2, prefs().getInt("TutComplete", -1));
		assertEquals(2, prefs().getInt("Map1CurrentNode", -1));
		awaitShows("text \"" + text(R.string.bio2_name) + "\"", 2.5);
	}

	@Test
	public void theArrowAtNodeFourLeadsToPerrysDialogThatSavesStoryStepThree() {
		open(4, 4, 2);
		assertTrue(driver.screen(), showsAt("map1_arrow_right.png", 408, 40));
		tapWorld(432, 70);
		driver.run(5.3);
		assertEquals(485, camera().getXMin(), 1);
		assertEquals(5, player.getCurrentMap1Node());
		assertShows(text(R.string.map1_perrydialog1));
		for (int line = 2; line <= 5; line++) {
			tapLine(700, 240);
			assertShows(text(app.getResources().getIdentifier("map1_perrydialog" + line, "string", app.getPackageName())));
		}
		tapLine(700, 240);
		assertNotShows(text(R.string.map1_perrydialog5));
		assertEquals(3, prefs().getInt("TutComplete", -1));
		assertEquals(5, prefs().getInt("Map1CurrentNode", -1));
		awaitShows("text \"" + text(R.string.bio5_name) + "\"", 2.5);
	}

	@Test
	public void theArrowAtNodeSevenLeadsToXyloggsDialogThatSavesStoryStepFive() {
		open(7, 6, 4);
		assertTrue(driver.screen(), showsAt("map1_arrow_right.png", 888, 40));
		tapWorld(912, 70);
		driver.run(5.3);
		assertEquals(935, camera().getXMin(), 1);
		assertShows(text(R.string.map1_xyloggdialog1));
		for (int line = 2; line <= 8; line++) {
			tapLine(1150, 240);
			assertShows(text(app.getResources().getIdentifier("map1_xyloggdialog" + line, "string", app.getPackageName())));
		}
		tapLine(1150, 240);
		assertNotShows(text(R.string.map1_xyloggdialog8));
		assertEquals(5, prefs().getInt("TutComplete", -1));
		assertEquals(8, prefs().getInt("Map1CurrentNode", -1));
		awaitShows("text \"" + text(R.string.xylogg_event) + "\"", 2.5);
	}

	@Test
	public void theBackArrowsWalkTheReturnRoutes() {
		// from node 8 back to node 7, whose monster the HUD bio then shows until Flee
		open(8, 6, 6);
		tapWorld(972, 70);
		driver.run(5.3);
		assertEquals(7, player.getCurrentMap1Node());
		assertEquals(821, world("player.png")[0], 2);
		awaitAt("biobiobutton.png", 652, 268);
		tapWorld(702, 292); // HUD bio
		awaitShows("sprite gfx/enemyportrait5.png", 4);
		assertShows("text \"" + text(R.string.bio5A_name) + "\"");
		assertShows(text(R.string.bio5A_story));
		awaitAt("biofleebutton.png", 872, 216);
		tapWorld(922, 240); // Flee
		assertNotShows(text(R.string.bio5A_story));
		awaitAt("biofightbutton.png", 522, 268);
		assertTrue(driver.screen(), showsAt("biobiobutton.png", 652, 268));

		// from node 5 back to node 4
		open(5, 5, 3);
		tapWorld(542, 70);
		driver.run(5);
		assertEquals(4, player.getCurrentMap1Node());
		assertEquals(301, world("player.png")[0], 2);
		awaitAt("biofightbutton.png", 42, 268);
	}

	@Test
	public void thePauseMenusShopSellsForCoinsEquipsAndSaves() {
		player.setCurrentCoins(9);
		open(1, 1, 2);
		tapWorld(352, 292); // HUD menu
		assertShows("text \"" + text(R.string.mapmenushop) + "\"");
		driver.tap(50, 45); // Shop
		assertShows(text(R.string.shopwelcome));
		assertShows("text \"9\"");

		driver.tap(45, 250); // weapon
		assertShows(text(R.string.weapon1name) + text(R.string.shopitemtext1) + "4" + text(R.string.shopitemtext2));
		driver.tap(232, 105); // Buy
		assertShows(text(R.string.shopthanks));
		assertShows("text \"5\"");
		assertEquals(5, player.getCurrentCoins());
		assertEquals(text(R.string.weapon1name), player.getCurrentWeaponName());
		assertEquals(1, player.getCurrentWeaponPower());
		assertEquals(5, prefs().getInt("Coins", -1));
		assertEquals(text(R.string.weapon1name), prefs().getString("WeaponName", null));
		assertEquals(1, prefs().getInt("WeaponPower", -1));
		driver.tap(45, 250);
		assertShows(text(R.string.shopownitem));

		driver.tap(225, 250); // pendant, 5 coins
		driver.tap(232, 105);
		assertEquals(0, player.getCurrentCoins());
		assertEquals(10, player.getCurrentPendantPower());
		assertEquals(10, prefs().getInt("PendantPower", -1));

		driver.tap(135, 250); // ring, 4 coins
		driver.tap(232, 105);
		assertShows(text(R.string.shopnomoney));
		assertEquals(0, player.getCurrentCoins());
		assertEquals(0f, player.getCurrentRingPower(), 0);
		assertEquals(0, prefs().getFloat("RingPower", -1), 0);

		// leaving the shop returns to the pause menu, and back from there to the map
		driver.back();
		assertShows("text \"" + text(R.string.mapmenushop) + "\"");
		driver.back();
		assertNotShows("text \"" + text(R.string.mapmenushop) + "\"");
	}

	@Test
	public void theUpgradesBuyAnAttacksNextRankWithGemsUpToTheTopRank() {
		player.setCurrentGems(6);
		player.setCurrentRamRank(5);
		player.setCurrentDefendRank(2);
		open(1, 1, 2);
		tapWorld(352, 292); // HUD menu
		driver.tap(50, 125); // Upgrades
		driver.tap(45, 105); // Ramming Charge
		assertShows(text(R.string.attackram6));
		driver.tap(315, 270); // Upgrade: 4 gems for rank 6
		assertEquals(6, player.getCurrentRamRank());
		assertEquals(2, player.getCurrentGems());
		assertEquals(6, prefs().getInt("RamRank", -1));
		assertEquals(2, prefs().getInt("Gems", -1));
		assertShows(text(R.string.attackmaxrank));
		driver.tap(315, 270); // no rank above 6
		assertEquals(6, player.getCurrentRamRank());
		assertEquals(2, player.getCurrentGems());

		driver.tap(45, 215); // Defend, rank 2: the next rank costs 2 gems
		driver.tap(315, 270);
		assertEquals(3, player.getCurrentDefendRank());
		assertEquals(0, player.getCurrentGems());
		assertEquals(3, prefs().getInt("DefendRank", -1));
		driver.tap(45, 160); // Tech, rank 0: 1 gem, which the player no longer has
		driver.tap(315, 270);
		assertEquals(0, player.getCurrentTechRank());
		assertEquals(0, prefs().getInt("Gems", -1));
	}

	@Test
	public void theScoresListTheNodesAndTheLevelSelectOpensTheMapsUnlocked() {
		player.setCurrentNode1Score(101);
		player.setCurrentNode7Score(707);
		open(1, 7, 8);
		tapWorld(352, 292); // HUD menu
		driver.tap(430, 45); // Scores
		assertShows("text \"" + text(R.string.bio1_name) + "\\n\\n");
		assertShows("text \"101\\n\\n");
		assertShows("\\n\\n707\"");
		assertEquals(7, count("sprite gfx/swordrating"));
		driver.tap(426, 281); // close
		assertNotShows("text \"101");

		tapWorld(352, 292);
		driver.tap(430, 125); // Levels
		assertShows("text \"" + text(R.string.levelselect) + "\"");
		assertNull(tapForActivity(246, 265, 0.5)); // map 3 is locked below level 14
		final Intent next = tapForActivity(246, 180, 1);
		assertNotNull(next);
		assertEquals(Map2A.class.getName(), next.getComponent().getClassName());

		open(1, 14, 8);
		tapWorld(352, 292);
		driver.tap(430, 125);
		final Intent map3 = tapForActivity(246, 265, 1);
		assertNotNull(map3);
		assertEquals(Map3A.class.getName(), map3.getComponent().getClassName());
	}

	@Test
	public void thePauseMenusMainMenuButtonSavesAndLeaves() {
		open(1, 1, 2);
		tapWorld(352, 292); // HUD menu
		assertShows("text \"" + text(R.string.mapmenumain) + "\"");
		final Intent next = tapForActivity(430, 285, 1);
		assertNotNull(next);
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		assertEquals(2, prefs().getInt("TutComplete", -1));
		assertEquals(1, prefs().getInt("Map1CurrentNode", -1));
	}

	@Test
	public void theBackKeyClosesTheMenuAndOnTheMapAsksBeforeQuitting() {
		open(1, 1, 2);
		driver.run(1.6);
		driver.menu();
		assertShows("text \"" + text(R.string.mapmenuback) + "\"");
		driver.back();
		assertNotShows("text \"" + text(R.string.mapmenuback) + "\"");

		driver.back();
		assertShows("text \"" + text(R.string.quitgame) + "\"");
		driver.tap(320, 170); // No
		assertNotShows("text \"" + text(R.string.quitgame) + "\"");
		assertFalse(driver.activity().isFinishing());

		driver.back();
		assertShows("text \"" + text(R.string.quitgame) + "\"");
		assertNull(tapForActivity(140, 170, 0.3)); // Yes
		assertTrue(driver.activity().isFinishing());
	}

	@Test
	public void theShopOffersTheItemsOfThePlayersLevel() {
		final int[][] offers = {
				{13, R.string.ring13name, 135, 94}, {13, R.string.armor13name, 315, 116},
				{16, R.string.weapon16name, 45, 169}, {19, R.string.weapon19name, 45, 226}};
		for (int[] offer : offers) {
			player.setCurrentShopVisit(1);
			open(0, offer[0], 8);
			driver.tap(offer[2], 250);
			assertShows(text(offer[1]) + text(R.string.shopitemtext1) + offer[3] + text(R.string.shopitemtext2));
		}
	}

	@Test
	public void walksWaitForTheLevelAndTheStory() {
		// node 2 opens at level 1
		open(1, 0, 1);
		tapWorld(265, 245);
		driver.run(0.8);
		assertEquals(146, world("player.png")[0], 1);
		assertEquals(1, player.getCurrentMap1Node());

		// node 9 opens once node 8's fight is won (story step 6)
		open(8, 6, 5);
		tapWorld(1106, 80);
		driver.run(0.8);
		assertEquals(221, world("player.png")[1], 1);
		assertEquals(8, player.getCurrentMap1Node());
		open(8, 6, 6);
		tapWorld(1106, 80);
		driver.run(0.8);
		assertTrue(world("player.png")[1] < 190);
		assertEquals(9, player.getCurrentMap1Node());
	}

	// ---------------------------------------------------------------- helpers

	/** Starts map 1 as the game hands it in, with the player at a node, level and story step. */
	private Map1A open(final int node, final int level, final int storyStep) {
		player.setCurrentMap1Node(node);
		player.setCurrentLevel(level);
		player.setTutorialCompleted(storyStep);
		driver.start(new Intent(app, Map1A.class));
		driver.run(0.4);
		return driver.activity();
	}

	private Camera camera() {
		return driver.activity().getEngine().getCamera();
	}

	private float tapX(final float worldX) {
		return worldX - camera().getXMin();
	}

	private float tapY(final float worldY) {
		return worldY - camera().getYMin();
	}

	/** A quick tap on a point of the map, as on a dialog line: down and up a frame apart. */
	private void tapLine(final float x, final float y) {
		touch(MotionEvent.ACTION_DOWN, tapX(x), tapY(y));
		driver.run(0.03);
		touch(MotionEvent.ACTION_UP, tapX(x), tapY(y));
		driver.run(0.05);
	}

	/** Taps a point of the map (world coordinates), where the camera shows it. */
	private void tapWorld(final float x, final float y) {
		driver.tap(tapX(x), tapY(y));
	}

	/** The world position of the first visible sprite of the given image. */
	private float[] world(final String image) {
		final Matcher m = Pattern.compile("sprite gfx/" + Pattern.quote(image) + " at (-?\\d+),(-?\\d+)").matcher(driver.screen());
		assertTrue(image + " in\n" + driver.screen(), m.find());
		return new float[] {Integer.parseInt(m.group(1)) + camera().getXMin(), Integer.parseInt(m.group(2)) + camera().getYMin()};
	}

	/** Whether a sprite of the given image shows with its top-left near a world point. */
	private boolean showsAt(final String image, final float x, final float y) {
		final Matcher m = Pattern.compile("sprite gfx/" + Pattern.quote(image) + " at (-?\\d+),(-?\\d+)").matcher(driver.screen());
		while (m.find()) {
			if (Math.abs(Integer.parseInt(m.group(1)) + camera().getXMin() - x) < 12
					&& Math.abs(Integer.parseInt(m.group(2)) + camera().getYMin() - y) < 12) {
				return true;
			}
		}
		return false;
	}

	/** Lets the game's time run until a sprite of the image shows near a world point, at most 4 s. */
	private void awaitAt(final String image, final float x, final float y) {
		final long end = SystemClock.uptimeMillis() + 4000;
		while (!showsAt(image, x, y) && SystemClock.uptimeMillis() < end) {
			driver.run(0.1);
		}
		assertTrue(image + " at " + x + "," + y + " in\n" + driver.screen(), showsAt(image, x, y));
	}

	/** Lets the game's time run until the screen shows the words, at most the given seconds. */
	private void awaitShows(final String words, final double seconds) {
		final long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
		while (!driver.shows(words) && SystemClock.uptimeMillis() < end) {
			driver.run(0.1);
		}
		assertShows(words);
	}

	private void assertShows(final String words) {
		final String screen = driver.screen();
		assertTrue(words + " in\n" + screen, screen.contains(words));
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
