/*
 * Plays map 1 in real time through a GameDriver and checks both the screen and the saved
 * preferences. setUp resets the shared Player, the gear, the map-1 node ratings and the
 * preferences before each test, because that state outlives a single test. Most tests call open to
 * place the player at a node, level and story step. They then tap world points, which tapX and
 * tapY shift by the camera's minimum corner, and run game time. Finally they check what is shown,
 * which node the player reached, and keys such as TutComplete and Map1CurrentNode. Taps meant to
 * leave the map go through tapForActivity, and the test checks the class of the activity that was
 * started.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;

/**
 * Map 1 as a player meets it: the new game's arrival and opening dialog, walks, the story dialogs,
 * the section arrows, fights, the bio panel, the pause menu and the back key, driven through the
 * real touch areas in real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Map1ATest {

	/** How near a sprite's top-left must stand to a point, on each axis, to count as there. */
	private static final float NEAR = 12;

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The object from getPlayer is treated as state that outlives a test, which is why setUp and
	 * open set every value the assertions rely on.
	 */
	private final Player player = Player.getPlayer();
	private GameDriver driver;

	@Before
	public void setUp() {
		// Mode 1 matters for the opening dialog's last tap: here it leads to Tutorial, while the
		// test that sets mode 0 expects TutorialBasic instead.
		player.setCurrentGameMode(1);
		player.setCurrentShopVisit(0);
		player.setPreviousNode(0);
		player.setCurrentCoins(0);
		player.setCurrentGems(0);
		resetGear();
		// Every fight of map 1 already won has a rating (the score screen draws one per node).
		player.setCurrentNode1Rating(3);
		player.setCurrentNode2Rating(2);
		player.setCurrentNode3Rating(1);
		player.setCurrentNode4Rating(3);
		player.setCurrentNode5Rating(3);
		player.setCurrentNode6Rating(3);
		player.setCurrentNode7Rating(3);
		// After this clear, a getInt(..., -1) returns -1 unless the map wrote that key during the
		// test, so each saved value asserted below comes from the code under test.
		prefs().edit().clear().commit();
		driver = new GameDriver();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void newGameReachesTheMapWhoseOpeningDialogLeadsToTheTutorialAndBack() {
		driver.launch();
		driver.runUntil(MainMenu.class, 5);
		driver.run(1.5);
		// These menu taps use screen coordinates; the map itself is not on screen yet.
		driver.tap(230, 140); // New Game
		driver.run(1);
		driver.tap(100, 240); // Original Mode
		driver.run(1);
		driver.tap(225, 145); // Normal
		driver.run(0.5);
		driver.tap(420, 255); // next, past the intro
		assertTrue(driver.runUntil(Map1A.class, 3) instanceof Map1A);
		driver.assertShows(text(R.string.map1_dialog1));
		driver.assertShows("text \"" + text(R.string.mapstranger) + "\"");
		for (int line = 2; line <= 12; line++) {
			tapLine(250, 240);
			driver.assertShows(text(app.getResources().getIdentifier("map1_dialog" + line, "string", app.getPackageName())));
		}
		driver.assertShows("text \"" + text(R.string.bio_deuelname) + "\"");
		// meanwhile the player has walked in from the left edge to node 0
		driver.run(0.8);
		// World x 41, within 2 units of frame-timing slack, is where node 0 stands.
		assertEquals(41, driver.world("player.png")[0], 2);
		tapLine(250, 240); // the last tap
		assertTrue(driver.runUntil(Tutorial.class, 2) instanceof Tutorial);
		// The last tap both saves story step 1 with node 0 and starts Tutorial.
		assertEquals(1, player.getTutorialCompleted());
		assertEquals(1, prefs().getInt("TutComplete", -1));
		assertEquals(0, prefs().getInt("Map1CurrentNode", -1));

		driver.run(0.5);
		driver.assertShows(text(R.string.tutorialtype2));
		driver.tap(385, 18); // Skip
		assertTrue(driver.runUntil(Map1A.class, 2) instanceof Map1A);
		driver.run(0.5);
		// With step 1 saved, coming back from the tutorial does not replay the opening dialog.
		driver.assertNotShows(text(R.string.map1_dialog1));
		// the enemies of map 1 stand on the map now, and the hand points at node 1
		assertTrue(driver.screen(), driver.showsAt("enemysprite.png", 251, 206, NEAR));
		driver.assertShows("sprite gfx/pointinghand3.png at 118");
	}

	@Test
	public void inBasicModeTheOpeningDialogsLastTapOpensTheBasicTutorial() {
		// Basic mode: the same dialog must end in TutorialBasic.
		player.setCurrentGameMode(0);
		open(0, 0, 0);
		for (int tap = 1; tap < 12; tap++) {
			tapLine(250, 240);
		}
		driver.assertShows(text(R.string.map1_dialog12));
		// tapForActivity takes screen coordinates, hence tapX and tapY to convert the world point
		// 250,240.
		final Intent next = driver.tapForActivity(tapX(250), tapY(240), 1);
		assertNotNull(next);
		assertEquals(TutorialBasic.class.getName(), next.getComponent().getClassName());
		assertEquals(1, prefs().getInt("TutComplete", -1));
	}

	@Test
	public void theOpeningDialogsButtonsSkipToTheTutorialOrStraightToPlay() {
		open(0, 0, 0);
		driver.assertShows("text \"" + text(R.string.tutorialtext) + "\"");
		final Intent next = driver.tapForActivity(tapX(50), tapY(25), 1); // Tutorial
		assertNotNull(next);
		assertEquals(Tutorial.class.getName(), next.getComponent().getClassName());
		assertEquals(1, prefs().getInt("TutComplete", -1));

		// Resetting the step and the preferences lets the next open replay the opening dialog, so
		// its other button can be tried.
		player.setTutorialCompleted(0);
		prefs().edit().clear().commit();
		open(0, 0, 0);
		// Just Play stays on the map but saves step 1 and brings the enemies out, just as the
		// tutorial route does.
		driver.tapWorld(380, 25); // Just Play
		assertTrue(driver.activity() instanceof Map1A);
		driver.assertNotShows(text(R.string.map1_dialog1));
		assertEquals(1, player.getTutorialCompleted());
		assertEquals(1, prefs().getInt("TutComplete", -1));
		assertTrue(driver.screen(), driver.showsAt("enemysprite.png", 251, 206, NEAR));
	}

	@Test
	public void walkingToNodeOneOpensItsMonstersBioWhoseFightStartsTheFight() {
		// Story step 1 means the opening dialog is already done, so the map opens straight to play
		// at node 0.
		open(0, 0, 1);
		driver.run(1.8);
		driver.assertShows("sprite gfx/pointinghand3.png");
		driver.tapWorld(165, 245); // node 1
		driver.run(1.6);
		// World x 146 is node 1's spot; the previous node recorded is 0.
		assertEquals(146, driver.world("player.png")[0], 2);
		assertEquals(1, player.getCurrentMap1Node());
		assertEquals(0, player.getPreviousNode());
		// level 0 has not beaten node 1: the bio panel opens on arrival
		driver.awaitShowsInGameTime("sprite gfx/enemyportrait1.png", 4);
		driver.assertShows("text \"" + text(R.string.bio1_name) + "\"");
		// The stats are one text joined with escaped line breaks, in the order height, weight,
		// type, random-fact header.
		driver.assertShows(text(R.string.bio1_height) + "\\n" + text(R.string.bio1_weight) + "\\n" + text(R.string.bio1_type)
				+ "\\n" + text(R.string.bio1_randomfactheader));
		driver.assertShows(text(R.string.bio1_story));

		driver.awaitShowsAtInGameTime("biofightbutton.png", 392, 56, NEAR, 4);
		// The button's top-left is at 392,56, so the tap at 442,80 lands inside it; the node stays
		// 1 for the fight.
		final Intent next = driver.tapForActivity(tapX(442), tapY(80), 2); // Fight on the panel
		assertNotNull(next);
		assertEquals(CombatEngine1.class.getName(), next.getComponent().getClassName());
		assertEquals(1, player.getCurrentMap1Node());
	}

	@Test
	public void theHudsFightSavesAndStartsTheNodesFight() {
		// Node 1, level 1, step 2: the HUD's Fight button stands at 42,268, and the tap at 92,292
		// is 50,24 inside it.
		open(1, 1, 2);
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 42, 268, NEAR));
		driver.run(1.6);
		final Intent next = driver.tapForActivity(tapX(92), tapY(292), 1);
		assertNotNull(next);
		assertEquals(CombatEngine1.class.getName(), next.getComponent().getClassName());
		assertEquals(1, player.getCurrentMap1Node());
		// Fighting from the HUD also saves node 1 and step 2 before combat starts.
		assertEquals(1, prefs().getInt("Map1CurrentNode", -1));
		assertEquals(2, prefs().getInt("TutComplete", -1));
	}

	@Test
	public void theChiefsDialogAtNodeTwoSavesStoryStepTwoAndOpensTheBio() {
		// At step 1, reaching node 2 plays the chief's dialog.
		open(1, 1, 1);
		driver.tapWorld(265, 245); // node 2
		driver.run(2);
		driver.assertShows(text(R.string.map1_dialog13));
		driver.assertShows("text \"" + text(R.string.bio_chiefname) + "\"");
		for (int line = 14; line <= 25; line++) {
			tapLine(250, 240);
			driver.assertShows(text(app.getResources().getIdentifier("map1_dialog" + line, "string", app.getPackageName())));
		}
		tapLine(250, 240);
		driver.assertNotShows(text(R.string.map1_dialog25));
		assertEquals(2, player.getTutorialCompleted());
		assertEquals(2, prefs().getInt("TutComplete", -1));
		assertEquals(2, prefs().getInt("Map1CurrentNode", -1));
		driver.awaitShowsInGameTime("text \"" + text(R.string.bio2_name) + "\"", 2.5);
	}

	@Test
	public void skipClosesAStoryDialogAsItsLastTapWould() {
		open(1, 1, 1);
		driver.tapWorld(265, 245); // node 2
		driver.run(2);
		driver.assertShows(text(R.string.map1_dialog13));
		driver.assertShows("text \"" + text(R.string.skip) + "\"");
		// Skip at world 50,25 leaves the same saves and the same bio as the dialog's last tap.
		driver.tapWorld(50, 25); // Skip
		driver.assertNotShows(text(R.string.map1_dialog13));
		assertEquals(2, prefs().getInt("TutComplete", -1));
		assertEquals(2, prefs().getInt("Map1CurrentNode", -1));
		driver.awaitShowsInGameTime("text \"" + text(R.string.bio2_name) + "\"", 2.5);
	}

	@Test
	public void theArrowAtNodeFourLeadsToPerrysDialogThatSavesStoryStepThree() {
		// Node 4 at step 2: the right arrow's top-left is at 408,40, and the tap at 432,70 falls
		// inside it.
		open(4, 4, 2);
		assertTrue(driver.screen(), driver.showsAt("map1_arrow_right.png", 408, 40, NEAR));
		driver.tapWorld(432, 70);
		driver.run(5.3);
		// Camera x 485 is section 2; after 5.3 s the walk and the pan are both done and the player
		// is at node 5.
		assertEquals(485, driver.camera().getXMin(), 1);
		assertEquals(5, player.getCurrentMap1Node());
		driver.assertShows(text(R.string.map1_perrydialog1));
		for (int line = 2; line <= 5; line++) {
			// Dialog taps now use world x 700 because the camera has moved; tapLine subtracts 485
			// to get screen x 215.
			tapLine(700, 240);
			driver.assertShows(text(app.getResources().getIdentifier("map1_perrydialog" + line, "string", app.getPackageName())));
		}
		tapLine(700, 240);
		driver.assertNotShows(text(R.string.map1_perrydialog5));
		// Perry's dialog saves step 3 and node 5.
		assertEquals(3, prefs().getInt("TutComplete", -1));
		assertEquals(5, prefs().getInt("Map1CurrentNode", -1));
		driver.awaitShowsInGameTime("text \"" + text(R.string.bio5_name) + "\"", 2.5);
	}

	@Test
	public void theArrowAtNodeSevenLeadsToXyloggsDialogThatSavesStoryStepFive() {
		// At node 7 with step 4 the arrow is already up; the second open checks that walking there
		// from node 6 brings it up as well.
		open(7, 6, 4);
		assertTrue(driver.screen(), driver.showsAt("map1_arrow_right.png", 888, 40, NEAR));
		// The walk from node 6 brings the arrow down too, once the bio is fled.
		open(6, 6, 4);
		driver.tapWorld(845, 245);
		// The bio panel opens on arrival at node 7; Flee at world 922,240 lies inside the button
		// at 872,216.
		driver.awaitShowsAtInGameTime("biofleebutton.png", 872, 216, NEAR, 8);
		driver.tapWorld(922, 240); // Flee
		assertTrue(driver.screen(), driver.showsAt("map1_arrow_right.png", 888, 40, NEAR));
		driver.tapWorld(912, 70);
		driver.run(5.3);
		// Camera x 935 is section 3.
		assertEquals(935, driver.camera().getXMin(), 1);
		driver.assertShows(text(R.string.map1_xyloggdialog1));
		for (int line = 2; line <= 8; line++) {
			tapLine(1150, 240);
			driver.assertShows(text(app.getResources().getIdentifier("map1_xyloggdialog" + line, "string", app.getPackageName())));
		}
		tapLine(1150, 240);
		driver.assertNotShows(text(R.string.map1_xyloggdialog8));
		assertEquals(5, prefs().getInt("TutComplete", -1));
		// Xylogg's dialog saves step 5 and node 8, then shows the xylogg event text.
		assertEquals(8, prefs().getInt("Map1CurrentNode", -1));
		driver.awaitShowsInGameTime("text \"" + text(R.string.xylogg_event) + "\"", 2.5);
	}

	@Test
	public void theBackArrowsWalkTheReturnRoutes() {
		// from node 8 back to node 7, whose monster the HUD bio then shows until Flee
		open(8, 6, 6);
		// The back arrow of section 3.
		driver.tapWorld(972, 70);
		driver.run(5.3);
		assertEquals(7, player.getCurrentMap1Node());
		// World x 821 is node 7's spot.
		assertEquals(821, driver.world("player.png")[0], 2);
		// HUD Bio button at 652,268; the tap at 702,292 is inside it.
		driver.awaitShowsAtInGameTime("biobiobutton.png", 652, 268, NEAR, 4);
		driver.tapWorld(702, 292); // HUD bio
		driver.awaitShowsInGameTime("sprite gfx/enemyportrait5.png", 4);
		driver.assertShows("text \"" + text(R.string.bio5A_name) + "\"");
		driver.assertShows(text(R.string.bio5A_story));
		driver.awaitShowsAtInGameTime("biofleebutton.png", 872, 216, NEAR, 4);
		driver.tapWorld(922, 240); // Flee
		driver.assertNotShows(text(R.string.bio5A_story));
		// After Flee, the HUD returns: Fight at 522 and Bio at 652, both in section 2.
		driver.awaitShowsAtInGameTime("biofightbutton.png", 522, 268, NEAR, 4);
		assertTrue(driver.screen(), driver.showsAt("biobiobutton.png", 652, 268, NEAR));

		// from node 5 back to node 4
		open(5, 5, 3);
		// The back arrow of section 2.
		driver.tapWorld(542, 70);
		driver.run(5);
		assertEquals(4, player.getCurrentMap1Node());
		// World x 301 is node 4's spot, and the HUD's Fight button at 42 shows that the camera is
		// back in section 1.
		assertEquals(301, driver.world("player.png")[0], 2);
		driver.awaitShowsAtInGameTime("biofightbutton.png", 42, 268, NEAR, 4);
	}

	@Test
	public void thePauseMenusShopSellsForCoinsEquipsAndSaves() {
		// Nine coins: weapon 4 leaves 5, pendant 5 leaves 0, and the ring at 4 is refused.
		player.setCurrentCoins(9);
		open(1, 1, 2);
		driver.tapWorld(352, 292); // HUD menu
		driver.assertShows("text \"" + text(R.string.mapmenushop) + "\"");
		// Menu and shop buttons are tapped in screen coordinates; map buttons go through tapWorld.
		driver.tap(50, 45); // Shop
		driver.assertShows(text(R.string.shopwelcome));
		driver.assertShows("text \"9\"");

		driver.tap(45, 250); // weapon
		// An offer reads name, shopitemtext1, price, shopitemtext2; here the price is 4.
		driver.assertShows(text(R.string.weapon1name) + text(R.string.shopitemtext1) + "4" + text(R.string.shopitemtext2));
		// A purchase changes the player's coins and gear and also saves them to Coins, WeaponName
		// and WeaponPower.
		driver.tap(232, 105); // Buy
		driver.assertShows(text(R.string.shopthanks));
		driver.assertShows("text \"5\"");
		assertEquals(5, player.getCurrentCoins());
		assertEquals(text(R.string.weapon1name), player.getCurrentWeaponName());
		assertEquals(1, player.getCurrentWeaponPower());
		assertEquals(5, prefs().getInt("Coins", -1));
		assertEquals(text(R.string.weapon1name), prefs().getString("WeaponName", null));
		assertEquals(1, prefs().getInt("WeaponPower", -1));
		// Choosing an item the player already owns shows shopownitem instead of an offer.
		driver.tap(45, 250);
		driver.assertShows(text(R.string.shopownitem));

		driver.tap(225, 250); // pendant, 5 coins
		driver.tap(232, 105);
		assertEquals(0, player.getCurrentCoins());
		assertEquals(10, player.getCurrentPendantPower());
		assertEquals(10, prefs().getInt("PendantPower", -1));

		driver.tap(135, 250); // ring, 4 coins
		driver.tap(232, 105);
		driver.assertShows(text(R.string.shopnomoney));
		assertEquals(0, player.getCurrentCoins());
		// Refused: with 0 coins the ring power stays 0 in memory and in RingPower.
		assertEquals(0f, player.getCurrentRingPower(), 0);
		assertEquals(0, prefs().getFloat("RingPower", -1), 0);

		// leaving the shop returns to the pause menu, and back from there to the map
		driver.back();
		driver.assertShows("text \"" + text(R.string.mapmenushop) + "\"");
		driver.back();
		driver.assertNotShows("text \"" + text(R.string.mapmenushop) + "\"");

		// the shop's own exit button closes it and the menu: back then asks before quitting
		driver.tapWorld(352, 292); // HUD menu
		driver.tap(50, 45); // Shop
		driver.tap(460, 46); // exit
		driver.assertNotShows(text(R.string.shopwelcome));
		// Back now reaches the quit prompt, which shows that the exit button closed the menu too,
		// not just the shop.
		driver.back();
		driver.assertShows("text \"" + text(R.string.quitgame) + "\"");
	}

	@Test
	public void theUpgradesBuyAnAttacksNextRankWithGemsUpToTheTopRank() {
		// Six gems: ram rank 6 costs 4, leaving 2; defend rank 3 costs 2, leaving 0; tech rank 1
		// costs 1 and is refused.
		player.setCurrentGems(6);
		player.setCurrentRamRank(5);
		player.setCurrentDefendRank(2);
		open(1, 1, 2);
		driver.tapWorld(352, 292); // HUD menu
		driver.tap(50, 125); // Upgrades
		driver.tap(45, 105); // Ramming Charge
		driver.assertShows(text(R.string.attackram6));
		driver.tap(315, 270); // Upgrade: 4 gems for rank 6
		assertEquals(6, player.getCurrentRamRank());
		assertEquals(2, player.getCurrentGems());
		assertEquals(6, prefs().getInt("RamRank", -1));
		assertEquals(2, prefs().getInt("Gems", -1));
		driver.assertShows(text(R.string.attackmaxrank));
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
		// Scores for nodes 1 and 7 mark the first and last rows of the score list.
		player.setCurrentNode1Score(101);
		player.setCurrentNode7Score(707);
		open(1, 7, 8);
		driver.tapWorld(352, 292); // HUD menu
		driver.tap(430, 45); // Scores
		// Names and scores are columns of text joined by blank lines: the names start with node
		// 1's bio name, and the scores run from 101 to 707.
		driver.assertShows("text \"" + text(R.string.bio1_name) + "\\n\\n");
		driver.assertShows("text \"101\\n\\n");
		driver.assertShows("\\n\\n707\"");
		assertEquals(7, driver.count("sprite gfx/swordrating"));
		driver.tap(426, 281); // close
		driver.assertNotShows("text \"101");

		driver.tapWorld(352, 292);
		driver.tap(430, 125); // Levels
		driver.assertShows("text \"" + text(R.string.levelselect) + "\"");
		// At level 7 the map-3 slot starts nothing; tapForActivity returns null after 0.5 s.
		assertNull(driver.tapForActivity(246, 265, 0.5)); // map 3 is locked below level 14
		final Intent next = driver.tapForActivity(246, 180, 1);
		assertNotNull(next);
		assertEquals(Map2A.class.getName(), next.getComponent().getClassName());

		// Level 14 opens the map-3 slot at 246,265.
		open(1, 14, 8);
		driver.tapWorld(352, 292);
		driver.tap(430, 125);
		final Intent map3 = driver.tapForActivity(246, 265, 1);
		assertNotNull(map3);
		assertEquals(Map3A.class.getName(), map3.getComponent().getClassName());
	}

	@Test
	public void thePauseMenusMainMenuButtonSavesAndLeaves() {
		open(1, 1, 2);
		driver.tapWorld(352, 292); // HUD menu
		driver.assertShows("text \"" + text(R.string.mapmenumain) + "\"");
		// Main Menu saves step 2 and node 1 before leaving.
		final Intent next = driver.tapForActivity(430, 285, 1);
		assertNotNull(next);
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		assertEquals(2, prefs().getInt("TutComplete", -1));
		assertEquals(1, prefs().getInt("Map1CurrentNode", -1));
	}

	@Test
	public void theBackKeyClosesTheMenuAndOnTheMapAsksBeforeQuitting() {
		open(1, 1, 2);
		driver.run(1.6);
		// driver.menu opens the pause menu, and back closes it again.
		driver.menu();
		driver.assertShows("text \"" + text(R.string.mapmenuback) + "\"");
		driver.back();
		driver.assertNotShows("text \"" + text(R.string.mapmenuback) + "\"");

		// Back on the bare map asks before quitting; No keeps the activity open.
		driver.back();
		driver.assertShows("text \"" + text(R.string.quitgame) + "\"");
		driver.tap(320, 170); // No
		driver.assertNotShows("text \"" + text(R.string.quitgame) + "\"");
		assertFalse(driver.activity().isFinishing());

		driver.back();
		driver.assertShows("text \"" + text(R.string.quitgame) + "\"");
		// Yes starts no new activity, so the result is null, and the map finishes.
		assertNull(driver.tapForActivity(140, 170, 0.3)); // Yes
		assertTrue(driver.activity().isFinishing());
	}

	@Test
	public void atLevel20TheSecretNodeOpensItsBioFromTheStartingNode() {
		// Level 20 with step 8 reveals a secret node, tapped at world 420,165 from node 0.
		open(0, 20, 8);
		driver.run(3);
		driver.tapWorld(420, 165);
		driver.awaitShowsInGameTime("sprite gfx/enemyportraitA.png", 4);
		driver.assertShows("text \"" + text(R.string.bio23_name) + "\"");
	}

	@Test
	public void theShopOffersTheItemsOfThePlayersLevel() {
		// Each row: level, item name, screen x of the item's slot, and price; for example, at
		// level 13 the ring in slot 135 costs 94.
		final int[][] offers = {
				{13, R.string.ring13name, 135, 94}, {13, R.string.armor13name, 315, 116},
				{15, R.string.pendant15name, 225, 155}, {16, R.string.weapon16name, 45, 169},
				{19, R.string.weapon19name, 45, 226}};
		for (int[] offer : offers) {
			// With shop visit 1 the map opens straight into the shop, so the item tap needs no
			// menu.
			player.setCurrentShopVisit(1);
			open(0, offer[0], 8);
			driver.tap(offer[2], 250);
			driver.assertShows(text(offer[1]) + text(R.string.shopitemtext1) + offer[3] + text(R.string.shopitemtext2));
		}
	}

	@Test
	public void walksWaitForTheLevelAndTheStory() {
		// node 2 opens at level 1
		open(1, 0, 1);
		// At level 0 node 2 is shut: the player stays at x 146 on node 1.
		driver.tapWorld(265, 245);
		driver.run(0.8);
		assertEquals(146, driver.world("player.png")[0], 1);
		assertEquals(1, player.getCurrentMap1Node());

		// node 9 opens once node 8's fight is won (story step 6)
		open(8, 6, 5);
		driver.tapWorld(1106, 80);
		driver.run(0.8);
		// At step 5 the player stays at y 221 on node 8; at step 6 the same tap moves them above y
		// 190, toward node 9.
		assertEquals(221, driver.world("player.png")[1], 1);
		assertEquals(8, player.getCurrentMap1Node());
		open(8, 6, 6);
		driver.tapWorld(1106, 80);
		driver.run(0.8);
		assertTrue(driver.world("player.png")[1] < 190);
		assertEquals(9, player.getCurrentMap1Node());
	}

	// ---------------------------------------------------------------- helpers

	/** Starts map 1 as the game hands it in, with the player at a node, level and story step. */
	private Map1A open(final int node, final int level, final int storyStep) {
		// These are set before start so the new Map1A opens with them.
		player.setCurrentMap1Node(node);
		player.setCurrentLevel(level);
		player.setTutorialCompleted(storyStep);
		driver.start(new Intent(app, Map1A.class));
		// 0.4 s lets the map come up before the test taps.
		driver.run(0.4);
		return driver.activity();
	}

	private float tapX(final float worldX) {
		// World to screen: with the camera at 485, world x 700 becomes screen x 215.
		return worldX - driver.camera().getXMin();
	}

	private float tapY(final float worldY) {
		return worldY - driver.camera().getYMin();
	}

	/** A quick tap on a point of the map, as on a dialog line: down and up a frame apart. */
	private void tapLine(final float x, final float y) {
		// Down and up 0.03 s apart count as one tap; the 0.05 s wait afterwards lets the line
		// change before the test checks it.
		driver.touch(MotionEvent.ACTION_DOWN, tapX(x), tapY(y));
		driver.run(0.03);
		driver.touch(MotionEvent.ACTION_UP, tapX(x), tapY(y));
		driver.run(0.05);
	}
}
