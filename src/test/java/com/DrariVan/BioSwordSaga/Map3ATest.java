/*
 * Drives map 3 (Map3A) under Robolectric in landscape through GameDriver, tapping the same screen
 * and world points a player would and letting the engine's timers run in simulated seconds. setUp
 * puts the shared Player back into a known state and gives nodes 15 to 21 a rating, and the open
 * helper then sets node, level and story step before starting the activity. tapWorld takes world
 * coordinates, while tap and tapForActivity take screen ones. Each test checks what the driver
 * reports on screen against what Player holds and what was written to preferences.
 */
package com.DrariVan.BioSwordSaga;

import static com.DrariVan.BioSwordSaga.GameDriver.prefs;
import static com.DrariVan.BioSwordSaga.GameDriver.resetGear;
import static com.DrariVan.BioSwordSaga.GameDriver.setNode;
import static com.DrariVan.BioSwordSaga.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Intent;

/**
 * Map 3 as a player meets it: arriving, walking, the dialogs, the section arrows, fights, the
 * bio panel and the pause menu, driven through the real touch areas in real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Map3ATest {

	/** How near a sprite's top-left must stand to a point, on each axis, to count as there. */
	private static final float NEAR = 16;

	/**
	 * Used to build each Intent for Map3A and, through its shadow, to read which activity the map
	 * starts next.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * One instance serves every test, so setUp resets the fields these tests read before any map
	 * is opened.
	 */
	private final Player player = Player.getPlayer();
	/**
	 * Made anew in setUp; tests that call open more than once restart the map on this same driver.
	 */
	private GameDriver driver;

	@Before
	public void setUp() throws Exception {
		// Visit 0 keeps the shop closed on arrival; the shop test sets 1 before open and checks
		// that the map sets it back to 0.
		player.setCurrentShopVisit(0);
		player.setCurrentGameMode(0);
		player.setCurrentCoins(0);
		player.setCurrentGems(0);
		resetGear();
		// Every fight of map 3 has a rating (the score screen draws one per node won).
		for (int node = 15; node <= 21; node++) {
			setNode(node, "Rating", 3);
			setNode(node, "Score", 0);
		}
		// These two scores feed the rows for nodes 15 and 16 that the pause-menu scores screen
		// shows.
		player.setCurrentNode15Score(812);
		player.setCurrentNode16Score(913);
		// Built after the Player setup, so no map exists yet while that state is written.
		driver = new GameDriver();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void arrivingAtStep15WalksInAndPlaysTheOpeningDialogThatSavesStep16() {
		// Node 0, level 14 and story step 15 bring up the opening dialog as the map starts.
		open(0, 14, 15);
		driver.assertShows(text(R.string.map3_dialog1));
		driver.assertShows("text \"" + text(R.string.bio_deuelname) + "\"");
		// The stored node stays 0 after the dialog; tapping node 2 below sets it to 1, one less
		// than the node's number.
		assertEquals(0, player.getCurrentMap3Node());

		driver.tapWorld(200, 300);
		driver.assertShows(text(R.string.map3_dialog2));
		driver.tapWorld(200, 300);
		driver.assertShows(text(R.string.map3_dialog3));
		driver.assertShows("text \"" + text(R.string.bio_rominaname) + "\"");
		for (int line = 3; line <= 7; line++) {
			driver.tapWorld(200, 300);
		}
		driver.assertNotShows(text(R.string.map3_dialog1).substring(0, 10));
		driver.assertNotShows("gfx/skip1.png");
		// Closing the dialog saves step 16 both in Player and under TutComplete, and stores node 0
		// as the current node.
		assertEquals(16, player.getTutorialCompleted());
		assertEquals(16, prefs().getInt("TutComplete", -1));
		assertEquals(0, prefs().getInt("Map3CurrentNode", -1));
		// the player has walked in from the left edge to node 1
		assertEquals(88, driver.world("player.png")[0], 2);

		// the nodes answer again: node 2 opens its monster's bio on this first visit
		driver.tapWorld(100, 68);
		// Gives the walk from node 1 up to 5 s before the bio panel is expected.
		driver.awaitShows("text \"" + text(R.string.bioG_name) + "\"", 5);
		assertEquals(1, player.getCurrentMap3Node());
	}

	@Test
	public void comingBackFromAFightsShopButtonOpensTheShopWithTheItemsOfTheLevel() {
		// A shop visit of 1 makes the map open the shop on arrival; the visit is used up, so it
		// reads 0 straight after.
		player.setCurrentShopVisit(1);
		player.setCurrentCoins(200);
		// Level 13 picks the level-13 armour and ring checked below.
		open(3, 13, 20);
		driver.assertShows("sprite gfx/shopfront480.jpg at 0,0");
		driver.assertShows(text(R.string.shopwelcome));
		driver.assertShows("text \"200\"");
		assertEquals(0, player.getCurrentShopVisit());

		driver.tap(315, 250); // armour
		driver.assertShows(text(R.string.armor13name) + text(R.string.shopitemtext1) + "116");
		driver.tap(135, 250); // ring
		driver.assertShows(text(R.string.ring13name) + text(R.string.shopitemtext1) + "94");
		// Buying the ring shown last: 200 - 94 leaves 106 coins, and the ring's name and 0.21
		// power are saved.
		driver.tap(232, 105); // buy
		driver.assertShows(text(R.string.shopthanks));
		assertEquals(106, player.getCurrentCoins());
		assertEquals(text(R.string.ring13name), prefs().getString("RingName", null));
		assertEquals(0.21f, prefs().getFloat("RingPower", 0), 1e-6);
		driver.assertShows("text \"106\"");

		// Leaving the shop uncovers the map HUD, whose Fight button stands at 30,262.
		driver.tap(460, 46); // leave the shop
		driver.assertNotShows("gfx/shopfront480.jpg");
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 30, 262, NEAR));

		// Weapons depend on the level too: levels 16 and 19 each offer their own. The visit flag
		// is set again each time because opening the shop uses it up.
		for (int[] levelAndName : new int[][] {{16, R.string.weapon16name}, {19, R.string.weapon19name}}) {
			player.setCurrentShopVisit(1);
			open(17, levelAndName[0], 20);
			driver.tap(45, 250); // weapon
			driver.assertShows(text(levelAndName[1]) + text(R.string.shopitemtext1));
		}
	}

	@Test
	public void walkingFollowsTheStoryGateAndOpensTheBioPanelOnAFirstVisit() {
		// Node 1 at story step 16, so node 3 is still closed.
		open(1, 14, 16);
		driver.tapWorld(250, 68); // node 3, closed until story step 17
		// Two seconds with nothing happening: the player stays at node index 1, x 88.
		driver.run(2);
		assertEquals(1, player.getCurrentMap3Node());
		assertEquals(88, driver.world("player.png")[0], 2);

		// Raising the step on the running map opens node 3 at the next tap, without restarting the
		// activity.
		player.setTutorialCompleted(17);
		driver.tapWorld(250, 68);
		driver.awaitShows("text \"" + text(R.string.bioH_name) + "\"", 5);
		assertEquals(2, player.getCurrentMap3Node());
		// The walk records where it started, index 1, as the previous node.
		assertEquals(1, player.getPreviousNode());
		assertEquals(238, driver.world("player.png")[0], 2);
		driver.awaitShows("gfx/enemyportraitA.png", 1);

		driver.run(0.4); // Flee slides in
		// Flee sits at world 442,240 here because the camera is at x 0 in section 1.
		driver.tapWorld(442, 240); // Flee
		driver.run(1);
		driver.assertNotShows(text(R.string.bioH_name));
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 30, 262, NEAR));
	}

	@Test
	public void dialog2PlaysOnReachingNode4AtStep18AndSavesStep19BeforeItsMonstersBio() {
		// Story step 18 at index 2: reaching node 4 plays the second dialog.
		open(2, 14, 18);
		driver.tapWorld(350, 155); // node 4
		driver.awaitShows(text(R.string.map3_dialog8), 4);
		assertEquals(3, player.getCurrentMap3Node());
		// Four taps move from map3_dialog8 to map3_dialog12; the step is still 18 until the last
		// line is closed.
		for (int line = 1; line <= 4; line++) {
			driver.tapWorld(200, 300);
		}
		driver.assertShows(text(R.string.map3_dialog12));
		assertEquals(18, player.getTutorialCompleted());
		// The fifth tap closes the dialog, saves step 19 and node 3, and the monster's bio then
		// opens.
		driver.tapWorld(200, 300);
		driver.assertNotShows(text(R.string.map3_dialog12));
		assertEquals(19, player.getTutorialCompleted());
		assertEquals(19, prefs().getInt("TutComplete", -1));
		assertEquals(3, prefs().getInt("Map3CurrentNode", -1));
		driver.awaitShows("text \"" + text(R.string.bioI_name) + "\"", 3);
		driver.awaitShows("gfx/enemyportraitF.png", 1);
		// the way on to section 2 opens only once node 4's monster is beaten
		assertFalse(driver.screen(), driver.showsAt("map1_arrow_right.png", 400, 30, NEAR));
	}

	@Test
	public void arrowsCarryThePlayerAndTheCameraBetweenSections1And2() {
		// Level 15 is enough for the arrow out of section 1 to be drawn at 400,30.
		open(3, 15, 20);
		assertTrue(driver.screen(), driver.showsAt("map1_arrow_right.png", 400, 30, NEAR));
		// Arrow 1 takes the player from index 3 to index 15 in section 2 and pans the camera.
		driver.tapWorld(432, 70); // arrow1
		driver.awaitShowsAt("map1_arrow_right.png", 510, 30, NEAR, 7);
		assertEquals(15, player.getCurrentMap3Node());
		assertEquals(3, player.getPreviousNode());
		// Section 2's camera starts near x 485, and the HUD moves with it to 510,262.
		assertEquals(485, driver.camera().getXMin(), 3);
		assertEquals(793, driver.world("player.png")[0], 2);
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));

		// Arrow 2 takes the player from index 15 back to index 3 and the camera back to x 0.
		driver.tapWorld(542, 70); // arrow2
		driver.awaitShowsAt("map1_arrow_right.png", 400, 30, NEAR, 7);
		driver.run(0.5); // the camera pan ends 0.4 s after the walk
		assertEquals(3, player.getCurrentMap3Node());
		assertEquals(15, player.getPreviousNode());
		assertEquals(0, driver.camera().getXMin(), 1);
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 30, 262, NEAR));

		// The Bio button at world 222,292 opens the bio of node 4's monster, the node the player
		// stands on.
		driver.tapWorld(222, 292); // Bio: node 4's monster
		driver.awaitShows("text \"" + text(R.string.bioI_name) + "\"", 3);
		driver.awaitShows("gfx/enemyportraitF.png", 1);
	}

	@Test
	public void section3WalksAndArrowsKeepMap3sNodesAndItsHudFightsThere() {
		// Index 20 in section 3 at level 19: the camera opens near x 935.
		open(20, 19, 22);
		assertEquals(935, driver.camera().getXMin(), 3);
		// Walking to node 9 sets index 19, with 20 as the previous node.
		driver.tapWorld(1015, 40); // node 9
		driver.awaitShowsAt("map1_arrow_right.png", 935, 225, NEAR, 4);
		assertEquals(19, player.getCurrentMap3Node());
		assertEquals(20, player.getPreviousNode());
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 990, 262, NEAR));

		// Arrow 4 moves to index 18 in section 2 and brings the camera back to x 485.
		driver.tapWorld(967, 265); // arrow4 back to section 2
		driver.awaitShowsAt("map1_arrow_right.png", 880, 30, NEAR, 7);
		assertEquals(18, player.getCurrentMap3Node());
		assertEquals(19, player.getPreviousNode());
		assertEquals(485, driver.camera().getXMin(), 3);
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));

		// Arrow 3 goes back to index 19, and the camera returns to x 935.
		driver.tapWorld(912, 70); // arrow3 on to section 3
		driver.awaitShowsAt("biofightbutton.png", 990, 262, NEAR, 7);
		assertEquals(19, player.getCurrentMap3Node());
		assertEquals(18, player.getPreviousNode());
		assertEquals(935, driver.camera().getXMin(), 3);
		assertEquals(998, driver.world("player.png")[0], 2);

		// tapForActivity takes screen coordinates: Fight at world x 1052 minus the camera's 935 is
		// screen x 117.
		final Intent fight = driver.tapForActivity(1052 - 935, 292, 1);
		assertNotNull(fight);
		// Fighting in map 3 starts CombatEngine3, and the map saves node 19 as Map3CurrentNode.
		assertEquals(CombatEngine3.class.getName(), fight.getComponent().getClassName());
		assertEquals(19, prefs().getInt("Map3CurrentNode", -1));
	}

	@Test
	public void node15ShowsItsHudOnScreenAndItsBioPanelFightsOrFlees() {
		// Opened straight at index 15, the camera is near x 483 and the player at x 793, with the
		// HUD at 510, 640 and 770.
		open(15, 14, 20);
		assertEquals(483, driver.camera().getXMin(), 3);
		assertEquals(793, driver.world("player.png")[0], 2);
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));
		assertTrue(driver.screen(), driver.showsAt("biobiobutton.png", 640, 262, NEAR));
		assertTrue(driver.screen(), driver.showsAt("biomenubutton.png", 770, 262, NEAR));
		driver.tapWorld(747, 243); // node 16 needs level 15
		// At level 14 the tap on node 16 is refused, so after 1.5 s the player is still at index
		// 15.
		driver.run(1.5);
		assertEquals(15, player.getCurrentMap3Node());

		driver.tapWorld(702, 292); // Bio
		driver.awaitShows("text \"" + text(R.string.bio15_name) + "\"", 3);
		driver.awaitShows("gfx/enemyportrait15.png", 1);
		driver.run(0.4); // Flee slides in
		// The bio panel moves with the camera: 442 + 483 = 925 is Flee's world x in this section.
		driver.tapWorld(442 + 483, 240); // Flee
		driver.run(1);
		driver.assertNotShows(text(R.string.bio15_name));
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));

		driver.tapWorld(702, 292); // Bio
		driver.awaitShows("text \"" + text(R.string.bio15_name) + "\"", 3);
		driver.run(0.6);
		// Fight is tapped in screen coordinates after 0.6 s, once the panel is in place, and
		// starts CombatEngine3 while the node stays 15.
		final Intent fight = driver.tapForActivity(442, 80, 2); // Fight
		assertNotNull(fight);
		assertEquals(CombatEngine3.class.getName(), fight.getComponent().getClassName());
		assertEquals(15, player.getCurrentMap3Node());
	}

	@Test
	public void pauseMenuOpensScoresShopAndUpgrades() {
		// Coins and gems give the shop and upgrade screens in the menu something to show.
		player.setCurrentCoins(120);
		player.setCurrentGems(5);
		open(16, 16, 20);
		// The menu key is pressed only after awaitKeys.
		awaitKeys();
		driver.pauseMenuScoresShopAndUpgrades(); // scores: rows for nodes 15 and 16 at level 16
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));
	}

	@Test
	public void levelSelectAndMainMenuLeaveMap3() {
		open(16, 16, 20);
		awaitKeys();
		// Opens the pause menu, whose Levels button is at 430,125.
		driver.menu();
		driver.tap(430, 125); // Levels
		driver.assertShows(text(R.string.levelselect));
		driver.tap(246, 265); // map 3: back to the map
		driver.assertNotShows(text(R.string.levelselect));
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));
		driver.menu();
		driver.tap(430, 125);
		// Choosing map 1 in level select starts Map1A.
		assertEquals(Map1A.class.getName(), driver.tapForActivity(246, 95, 1).getComponent().getClassName());

		// The map is opened again because choosing map 1 moved on to Map1A.
		open(16, 16, 20);
		awaitKeys();
		driver.menu();
		driver.tap(430, 125);
		assertEquals(Map2A.class.getName(), driver.tapForActivity(246, 180, 1).getComponent().getClassName());

		// node 18 before its monster is beaten: no arrow on to section 3, which needs level 18
		open(18, 17, 20);
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));
		assertFalse(driver.screen(), driver.showsAt("map1_arrow_right.png", 880, 30, NEAR));
		awaitKeys();
		driver.menu();
		// The main-menu entry starts MainMenu; node 18 and step 20 are in preferences afterwards.
		assertEquals(MainMenu.class.getName(), driver.tapForActivity(430, 285, 1).getComponent().getClassName());
		assertEquals(18, prefs().getInt("Map3CurrentNode", -1));
		assertEquals(20, prefs().getInt("TutComplete", -1));
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		open(16, 16, 20);
		awaitKeys();
		// Back opens the quit prompt instead of closing the map.
		driver.back();
		driver.assertShows(text(R.string.quitgame));
		driver.tap(320, 170); // No
		driver.assertNotShows(text(R.string.quitgame));
		assertFalse(driver.activity().isFinishing());
		driver.back();
		// Yes at 140,170 finishes the activity.
		driver.tap(140, 170); // Yes
		assertTrue(driver.activity().isFinishing());

		// A fresh map, to check a second back press at the prompt.
		open(17, 17, 20);
		awaitKeys();
		driver.back();
		driver.activity().onBackPressed(); // back again at the prompt: main menu
		// The application shadow reports the activity that the second back press started.
		final Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		assertEquals(17, prefs().getInt("Map3CurrentNode", -1));
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void skipEndsDialog1AtStep15AndDialog2AtStep18WithTheStepsTheirEndsSave() {
		// Skip at world 40,20 ends the opening dialog at once and saves step 16, as finishing it
		// does.
		open(0, 14, 15);
		driver.tapWorld(40, 20); // Skip
		driver.assertNotShows(text(R.string.map3_dialog1).substring(0, 10));
		assertEquals(16, player.getTutorialCompleted());
		assertEquals(16, prefs().getInt("TutComplete", -1));
		// Once the dialog has been skipped, three gfx/enemyevent.png sprites are drawn.
		assertEquals(3, driver.count("gfx/enemyevent.png"));

		// Skipping the second dialog saves step 19 and node 3, then opens node 4's bio as playing
		// it through does.
		open(2, 14, 18);
		driver.tapWorld(350, 155); // node 4
		driver.awaitShows(text(R.string.map3_dialog8), 4);
		driver.tapWorld(40, 20); // Skip
		driver.assertNotShows(text(R.string.map3_dialog8));
		assertEquals(19, player.getTutorialCompleted());
		assertEquals(19, prefs().getInt("TutComplete", -1));
		assertEquals(3, prefs().getInt("Map3CurrentNode", -1));
		driver.awaitShows("text \"" + text(R.string.bioI_name) + "\"", 3);
	}

	@Test
	public void dialog4PlaysOnReachingNode21AtStep20AndSavesStep21() {
		// Index 20 at level 20 and story step 20: reaching index 21 plays dialog 4.
		open(20, 20, 20);
		driver.tapWorld(1205, 178); // node 11
		driver.awaitShows(text(R.string.map3_dialog13), 4);
		assertEquals(21, player.getCurrentMap3Node());
		// Three taps move from map3_dialog13 to map3_dialog16; the fourth closes the dialog. The
		// taps are at x 1150 because this section's camera is near x 935.
		for (int line = 1; line <= 3; line++) {
			driver.tapWorld(1150, 300);
		}
		driver.assertShows(text(R.string.map3_dialog16));
		assertEquals(20, player.getTutorialCompleted());
		driver.tapWorld(1150, 300);
		driver.assertNotShows(text(R.string.map3_dialog16));
		assertEquals(21, player.getTutorialCompleted());
		assertEquals(21, prefs().getInt("TutComplete", -1));
		assertEquals(21, prefs().getInt("Map3CurrentNode", -1));
		driver.awaitShows("text \"" + text(R.string.bio21_name) + "\"", 3);
	}

	// ---------------------------------------------------------------- helpers

	/** Starts map 3 as the game hands it in, with the player at a node, level and story step. */
	private Map3A open(final int node, final int level, final int storyStep) {
		// Player is set before start so that the newly created map reads this node, level and
		// step.
		player.setCurrentMap3Node(node);
		player.setCurrentLevel(level);
		player.setTutorialCompleted(storyStep);
		driver.start(new Intent(app, Map3A.class));
		// 0.6 s lets the new map's opening steps run before the test taps.
		driver.run(0.6);
		return driver.activity();
	}

	/** The back key, the menu key and Fight answer 1.5 s after the map is made. */
	private void awaitKeys() {
		// open has already run 0.6 s, so another 1.1 s brings the total to 1.7 s, past the 1.5 s.
		driver.run(1.1);
	}
}
