/*
 * Plays map 2 in real time through a GameDriver and checks the screen, the player's node and the
 * saved keys TutComplete and Map2CurrentNode. setUp resets shop visit, mode, coins, gems, gear and
 * the node 8 to 14 ratings on the shared Player, and sets scores for nodes 8 and 9. open places
 * the player at a node, level and story step before starting Map2A. Story steps 8 to 15 decide
 * which dialog plays and which node a walk may reach; levels gate further nodes. Sections sit at
 * camera x 0, 483 and 935, so world taps in later sections carry those offsets.
 */
package com.DrariVan.BioSwordSaga;

import static com.DrariVan.BioSwordSaga.GameDriver.prefs;
import static com.DrariVan.BioSwordSaga.GameDriver.resetGear;
import static com.DrariVan.BioSwordSaga.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
 * Map 2 as a player meets it: arriving, walking, dialogs, the section arrows, fights, the bio
 * panel and the pause menu, driven through the real touch areas in real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Map2ATest {

	/** How near a sprite's top-left must stand to a point, on each axis, to count as there. */
	private static final float NEAR = 16;

	private final Application app = RuntimeEnvironment.getApplication();
	private final Player player = Player.getPlayer();
	private GameDriver driver;

	@Before
	public void setUp() {
		player.setCurrentShopVisit(0);
		// Mode 0 here; map 1's tests use mode 1.
		player.setCurrentGameMode(0);
		player.setCurrentCoins(0);
		player.setCurrentGems(0);
		resetGear();
		// Every fight of map 2 already won has a rating (the score screen draws one per node).
		player.setCurrentNode8Rating(3);
		player.setCurrentNode9Rating(2);
		player.setCurrentNode10Rating(1);
		player.setCurrentNode11Rating(3);
		player.setCurrentNode12Rating(3);
		player.setCurrentNode13Rating(3);
		player.setCurrentNode14Rating(3);
		// These two scores are what the pause menu's score rows show at level 9.
		player.setCurrentNode8Score(812);
		player.setCurrentNode9Score(913);
		driver = new GameDriver();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void arrivingAtStep8WalksInAndPlaysTheOpeningDialogThatSkipEnds() {
		// Story step 8 plays the opening dialog on arrival at node 0.
		open(0, 7, 8);
		driver.assertShows(text(R.string.map2_dialog1));
		driver.assertShows("text \"" + text(R.string.bio_deuelname) + "\"");
		// the player walks in from the left edge to node 0
		driver.run(1.6);
		assertEquals(0, player.getCurrentMap2Node());
		// World x 43 is node 0's spot.
		assertEquals(43, driver.world("player.png")[0], 2);

		// A tap on the map advances the dialog to its second line, spoken by a different
		// character.
		driver.tapWorld(200, 300);
		driver.assertShows(text(R.string.map2_dialog2));
		driver.assertShows("text \"" + text(R.string.bio_rominaname) + "\"");

		// Skip at 40,20 ends the dialog, removes the skip button and saves step 9 with node 0.
		driver.tapWorld(40, 20); // Skip
		driver.assertNotShows(text(R.string.map2_dialog2));
		driver.assertNotShows("gfx/skip1.png");
		// Three enemyevent sprites, one for each of nodes 1 to 3.
		assertEquals(3, driver.count("gfx/enemyevent.png")); // the monsters of nodes 1 to 3 show again
		assertEquals(9, player.getTutorialCompleted());
		assertEquals(9, prefs().getInt("TutComplete", -1));
		assertEquals(0, prefs().getInt("Map2CurrentNode", -1));
	}

	@Test
	public void arrivingAtASavedNodeOfSection2ShowsTheMapThereWithTheHud() {
		// Node 8 is in section 2, so the camera opens at x 483 and the player at x 628.
		open(8, 8, 13);
		assertEquals(483, driver.activity().getEngine().getCamera().getXMin(), 1);
		assertEquals(628, driver.world("player.png")[0], 2);
		// the HUD of node 8 stands on screen, as on nodes 9 to 11, with the arrow back
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));
		assertTrue(driver.screen(), driver.showsAt("biobiobutton.png", 640, 262, NEAR));
		assertTrue(driver.screen(), driver.showsAt("biomenubutton.png", 770, 262, NEAR));
		// At node 8 the arrow stands at 510,30.
		assertTrue(driver.screen(), driver.showsAt("map1_arrow_right.png", 510, 30, NEAR));
		driver.assertNotShows(text(R.string.map2_dialog1));
	}

	@Test
	public void comingBackFromAFightsShopButtonOpensTheShopAtOnce() {
		// Shop visit 1 opens the shop at once and is reset to 0; the 57 coins show in the shop.
		player.setCurrentShopVisit(1);
		player.setCurrentCoins(57);
		open(9, 9, 13);
		driver.assertShows("sprite gfx/shopfront480.jpg at 0,0");
		driver.assertShows(text(R.string.shopwelcome));
		driver.assertShows("text \"57\"");
		assertEquals(0, player.getCurrentShopVisit());

		// Leaving brings back node 9's HUD in section 2.
		driver.tap(460, 46); // leave the shop
		driver.assertNotShows("gfx/shopfront480.jpg");
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));
	}

	@Test
	public void walkingFollowsTheStoryGateAndOpensTheBioPanelOnAFirstVisit() {
		// Node 2 is gated at step 9, so this tap leaves the player on node 1 with x unchanged.
		open(1, 7, 9);
		final float[] start = driver.world("player.png");
		driver.tapWorld(275, 215); // node 2, closed until story step 10
		driver.run(0.5);
		assertEquals(1, player.getCurrentMap2Node());
		assertEquals(start[0], driver.world("player.png")[0], 0.5);

		// The step is raised while the map runs, and the next tap to node 2 succeeds, so the gate
		// is checked when the tap happens.
		player.setTutorialCompleted(10);
		driver.tapWorld(275, 215);
		driver.awaitShows("text \"" + text(R.string.bioE_name) + "\"", 5);
		assertEquals(2, player.getCurrentMap2Node());
		// The walk records node 1 as previous and ends at x 263, where node 2's bio opens on this
		// first visit.
		assertEquals(1, player.getPreviousNode());
		assertEquals(263, driver.world("player.png")[0], 2);
		driver.awaitShowsAt("biofleebutton.png", 380, 210, NEAR, 4);
		driver.assertShows("gfx/enemyportraitE.png");

		// Flee at world 442,240 lies inside the button at 380,210.
		driver.tapWorld(442, 240); // Flee
		driver.awaitShowsAt("biofightbutton.png", 30, 262, NEAR, 2);
		driver.assertNotShows(text(R.string.bioE_name));

		driver.tapWorld(165, 95); // back to node 1: no gate, the HUD on arrival
		driver.run(1.9);
		driver.awaitShowsAt("biofightbutton.png", 30, 262, NEAR, 1);
		assertEquals(1, player.getCurrentMap2Node());
		assertEquals(153, driver.world("player.png")[0], 2);
		// Returning to node 1 shows the HUD but not node 1's bio.
		driver.assertNotShows(text(R.string.bioD_name));
	}

	@Test
	public void dialog3PlaysOnReachingNode12AtStep13AndSavesStep14() {
		open(11, 11, 13);
		driver.tapWorld(912, 70); // arrow to section 3
		// At step 13 the arrow walks to node 12 in section 3, and the dialog starts at
		// map2_dialog18.
		driver.awaitShows(text(R.string.map2_dialog18), 6);
		assertEquals(12, player.getCurrentMap2Node());
		assertEquals(935, driver.activity().getEngine().getCamera().getXMin(), 3);
		for (int line = 1; line <= 6; line++) {
			driver.tapWorld(1150, 300);
		}
		driver.assertShows(text(R.string.map2_dialog24));
		assertEquals(13, player.getTutorialCompleted());
		// The seventh tap closes the dialog and saves step 14 with node 12, then node 12's bio
		// opens.
		driver.tapWorld(1150, 300);
		driver.assertNotShows(text(R.string.map2_dialog24));
		assertEquals(14, player.getTutorialCompleted());
		assertEquals(14, prefs().getInt("TutComplete", -1));
		assertEquals(12, prefs().getInt("Map2CurrentNode", -1));
		driver.awaitShows("text \"" + text(R.string.bio12_name) + "\"", 3);
	}

	@Test
	public void arrowsCarryThePlayerAndTheCameraBetweenSections1And2() {
		open(3, 11, 14);
		// At step 14 no dialog plays on reaching node 8.
		driver.tapWorld(432, 70); // arrow1
		driver.run(4.4);
		// later in the story node 8 still gets its HUD and the arrow back
		driver.awaitShowsAt("map1_arrow_right.png", 510, 30, NEAR, 2);
		assertEquals(8, player.getCurrentMap2Node());
		assertEquals(485, driver.activity().getEngine().getCamera().getXMin(), 3);
		assertEquals(628, driver.world("player.png")[0], 2);
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));

		// The tap at 542,70 is arrow2, back to section 1.
		driver.tapWorld(542, 70); // arrow2
		driver.run(4.4);
		driver.awaitShowsAt("map1_arrow_right.png", 400, 30, NEAR, 2);
		assertEquals(3, player.getCurrentMap2Node());
		assertEquals(8, player.getPreviousNode());
		assertEquals(0, driver.activity().getEngine().getCamera().getXMin(), 1);
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 30, 262, NEAR));

		// Bio at 222,292 shows node 3's monster: bioF's name with portrait D.
		driver.tapWorld(222, 292); // Bio: node 3's monster
		driver.awaitShows("text \"" + text(R.string.bioF_name) + "\"", 3);
		driver.awaitShows("gfx/enemyportraitD.png", 1);
	}

	@Test
	public void arrow4LeadsBackFromSection3ToNode11() {
		// Node 12 opens with the camera at 935.
		open(12, 12, 15);
		assertEquals(935, driver.activity().getEngine().getCamera().getXMin(), 3);
		driver.tapWorld(972, 70);
		driver.run(4.4);
		driver.awaitShowsAt("map1_arrow_right.png", 880, 30, NEAR, 2);
		assertEquals(11, player.getCurrentMap2Node());
		assertEquals(12, player.getPreviousNode());
		assertEquals(485, driver.activity().getEngine().getCamera().getXMin(), 3);
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));
	}

	@Test
	public void fightFromTheHudStartsCombatEngine2ForThatNode() {
		open(9, 9, 13);
		driver.run(1.3); // Fight answers 1.5 s after the map opens
		// Screen x 89 is world x 572 with the camera at 483.
		final Intent fight = driver.tapForActivity(572 - 483, 292, 1);
		assertNotNull(fight);
		assertEquals(CombatEngine2.class.getName(), fight.getComponent().getClassName());
		assertEquals(9, player.getCurrentMap2Node());
		assertEquals(9, prefs().getInt("Map2CurrentNode", -1));
		// Starting the fight saves node 9 and finishes the map.
		assertTrue(driver.activity().isFinishing());
	}

	@Test
	public void bioPanelFleeKeepsNodesWalkableAndItsFightStartsCombatForItsNode() {
		open(9, 9, 13);
		// Node 10 at level 9 counts as a first visit, so its bio panel opens on arrival.
		driver.tapWorld(680, 185); // node 10: first visit at level 9
		driver.awaitShows("text \"" + text(R.string.bio10_name) + "\"", 6);
		assertEquals(10, player.getCurrentMap2Node());
		// Panel positions carry the section's camera offset of 483.
		driver.awaitShowsAt("biofleebutton.png", 380 + 483, 210, NEAR, 4);
		driver.assertShows("gfx/enemyportrait10.png");

		driver.tapWorld(442 + 483, 240); // Flee
		driver.awaitShowsAt("biofightbutton.png", 510, 262, NEAR, 2);
		driver.assertNotShows(text(R.string.bio10_name));

		// Level 10 opens node 11 while the map runs.
		player.setCurrentLevel(10);
		driver.tapWorld(830, 245); // node 11, whose touch area the panel had moved away
		driver.awaitShows("text \"" + text(R.string.bio11_name) + "\"", 6);
		assertEquals(11, player.getCurrentMap2Node());
		driver.awaitShowsAt("biofightbutton.png", 380 + 483, 50, NEAR, 4);
		// Screen 442,80 lies inside the fight button at world 863,50, which is screen 380,50.
		final Intent fight = driver.tapForActivity(442, 80, 2);
		assertNotNull(fight);
		assertEquals(CombatEngine2.class.getName(), fight.getComponent().getClassName());
		assertEquals(11, player.getCurrentMap2Node());
	}

	@Test
	public void pauseMenuOpensScoresShopUpgradesAndTheMainMenu() {
		player.setCurrentCoins(120);
		player.setCurrentGems(5);
		open(9, 9, 13);
		driver.run(1.3); // the menu key answers 1.5 s after the map opens
		driver.pauseMenuScoresShopAndUpgrades(); // scores: rows for nodes 8 and 9 at level 9
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));

		driver.menu();
		// Main Menu saves node 9 and step 13 before leaving.
		assertEquals(MainMenu.class.getName(), driver.tapForActivity(430, 285, 1).getComponent().getClassName());
		assertEquals(9, prefs().getInt("Map2CurrentNode", -1));
		assertEquals(13, prefs().getInt("TutComplete", -1));
	}

	@Test
	public void levelSelectOpensMap1AndMap3FromLevel14() {
		// Level 13 is below the map-3 threshold of 14.
		open(9, 13, 15);
		driver.run(1.3);
		driver.menu();
		driver.tap(430, 125); // Levels
		driver.assertShows(text(R.string.levelselect));
		assertNull(driver.tapForActivity(246, 265, 0.5)); // map 3 is closed below level 14
		// Choosing the current map closes the selector and starts nothing.
		driver.tap(246, 180); // map 2: back to the map
		driver.assertNotShows(text(R.string.levelselect));
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 510, 262, NEAR));
		driver.menu();
		driver.tap(430, 125);
		// Map 1 is at 246,95.
		assertEquals(Map1A.class.getName(), driver.tapForActivity(246, 95, 1).getComponent().getClassName());

		open(9, 14, 15);
		driver.run(1.3);
		driver.menu();
		driver.tap(430, 125);
		assertEquals(Map3A.class.getName(), driver.tapForActivity(246, 265, 1).getComponent().getClassName());
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		open(9, 9, 13);
		driver.run(1.3); // the back key answers 1.5 s after the map opens
		driver.back();
		driver.assertShows(text(R.string.quitgame));
		driver.tap(320, 170); // No
		driver.assertNotShows(text(R.string.quitgame));
		assertFalse(driver.activity().isFinishing());

		driver.back();
		// A second back while the quit prompt shows starts MainMenu and saves the node.
		driver.activity().onBackPressed(); // back again at the prompt: the main menu
		assertEquals(MainMenu.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(9, prefs().getInt("Map2CurrentNode", -1));

		open(10, 10, 13);
		driver.run(1.3);
		driver.back();
		// Yes finishes the map.
		driver.tap(140, 170); // Yes
		assertTrue(driver.activity().isFinishing());
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void levelGatesOpenNodes9And14AndNode12StaysWalkableAfterTheBioPanel() {
		open(8, 7, 13);
		// At level 7 the map keeps the player on node 8; level 8 lets the next tap through.
		driver.tapWorld(880, 125); // node 9 needs level 8
		driver.run(0.5);
		assertEquals(8, player.getCurrentMap2Node());
		player.setCurrentLevel(8);
		driver.tapWorld(880, 125);
		driver.run(0.3);
		assertEquals(9, player.getCurrentMap2Node());

		open(13, 12, 15);
		// At level 12 node 14 is refused; the player stays on 13.
		driver.tapWorld(1300, 95); // node 14 needs level 13
		driver.run(0.5);
		assertEquals(13, player.getCurrentMap2Node());
		// Bio at 1182,292 opens the panel, whose Flee sits at world 1314,210 in section 3.
		driver.tapWorld(1182, 292); // Bio
		driver.awaitShowsAt("biofleebutton.png", 380 + 934, 210, NEAR, 4);
		driver.tapWorld(442 + 934, 240); // Flee
		driver.run(0.5);
		driver.tapWorld(1150, 245); // node 12, whose touch area the panel had moved away
		driver.run(2.2);
		assertEquals(12, player.getCurrentMap2Node());
		// World x 1133 is node 12's spot.
		assertEquals(1133, driver.world("player.png")[0], 2);
	}

	@Test
	public void skipDuringDialog2SavesStep13OpensNode8sBioAndCannotBeTappedAgain() {
		// At step 12, arrow1 leads to node 8, and reaching it plays dialog 2, from map2_dialog9.
		open(3, 7, 12);
		driver.tapWorld(432, 70); // arrow1
		driver.awaitShows(text(R.string.map2_dialog9), 6);
		// Skip at world 520,20, which is screen 37 with the camera at 483; it saves step 13 and
		// node 8, then opens node 8's bio.
		driver.tapWorld(520, 20); // Skip
		assertEquals(13, player.getTutorialCompleted());
		assertEquals(13, prefs().getInt("TutComplete", -1));
		assertEquals(8, prefs().getInt("Map2CurrentNode", -1));
		driver.awaitShows("text \"" + text(R.string.bio8_name) + "\"", 3);

		driver.awaitShowsAt("biofleebutton.png", 380 + 483, 210, NEAR, 4);
		driver.tapWorld(442 + 483, 240); // Flee
		driver.run(0.5);
		// the monsters of nodes 9 to 11 show again, as when the dialog is read to its end
		assertEquals(driver.screen(), 3, driver.count("gfx/enemysprite.png"));
		// After the dialog, a tap where Skip stood changes nothing: the step stays 13.
		driver.tapWorld(520, 20); // where Skip stood
		assertEquals(13, player.getTutorialCompleted());
		assertEquals(13, prefs().getInt("TutComplete", -1));
	}

	@Test
	public void skipEndsDialog4AtNode14AndSavesStep15() {
		// At step 14, reaching node 14 plays dialog 4 from map2_dialog25; Skip at 970,20 saves
		// step 15.
		open(13, 13, 14);
		driver.tapWorld(1300, 95); // node 14
		driver.awaitShows(text(R.string.map2_dialog25), 3);
		driver.tapWorld(970, 20); // Skip
		driver.assertNotShows(text(R.string.map2_dialog25));
		assertEquals(15, player.getTutorialCompleted());
		assertEquals(15, prefs().getInt("TutComplete", -1));
		assertEquals(14, prefs().getInt("Map2CurrentNode", -1));
		driver.awaitShows("text \"" + text(R.string.bio14_name) + "\"", 3);
	}

	@Test
	public void shopSellsTheItemsOfLevels13To19() {
		player.setCurrentShopVisit(1);
		// 200 coins: the ring at 94 leaves 106, and its power 0.21 is saved as a float.
		player.setCurrentCoins(200);
		open(13, 13, 15);
		driver.tap(315, 250); // armour
		driver.assertShows(text(R.string.armor13name) + text(R.string.shopitemtext1) + "116");
		driver.tap(135, 250); // ring
		driver.assertShows(text(R.string.ring13name) + text(R.string.shopitemtext1) + "94");
		driver.tap(232, 105); // buy
		driver.assertShows(text(R.string.shopthanks));
		assertEquals(106, player.getCurrentCoins());
		assertEquals(text(R.string.ring13name), prefs().getString("RingName", null));
		assertEquals(0.21f, prefs().getFloat("RingPower", 0), 1e-6);
		assertEquals(106, prefs().getInt("Coins", -1));
		driver.assertShows("text \"106\"");
		// The ring stays selected, so a second Buy finds it owned and takes no coins.
		driver.tap(232, 105); // the same ring again
		driver.assertShows(text(R.string.shopownitem));
		assertEquals(106, player.getCurrentCoins());

		// Weapons for levels 16 and 19, each with a fresh open into the shop.
		for (int[] levelAndName : new int[][] {{16, R.string.weapon16name}, {19, R.string.weapon19name}}) {
			player.setCurrentShopVisit(1);
			open(13, levelAndName[0], 15);
			driver.tap(45, 250); // weapon
			driver.assertShows(text(levelAndName[1]) + text(R.string.shopitemtext1));
		}
	}

	// ---------------------------------------------------------------- helpers

	/** Starts map 2 as the game hands it in, with the player at a node, level and story step. */
	private void open(final int node, final int level, final int storyStep) {
		player.setCurrentMap2Node(node);
		player.setCurrentLevel(level);
		player.setTutorialCompleted(storyStep);
		// The values above are set before start so the new Map2A opens with them; 0.4 s lets it
		// come up.
		driver.start(new Intent(app, Map2A.class));
		driver.run(0.4);
	}
}
