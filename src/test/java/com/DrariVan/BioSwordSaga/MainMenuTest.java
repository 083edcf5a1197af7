/*
 * Drives the main menu through GameDriver and checks both the screens and the state behind them:
 * the Player that Player.getPlayer() returns and the BSS preferences. Each test seeds the
 * preferences, or leaves them empty, then starts MainMenu with startMenu. It taps camera points of
 * the menu's hit areas and asserts resource strings against the driver's screen dump. Activities
 * the menu starts are made current by the driver's run, so the map tests wait for them with
 * runUntil.
 */
package com.DrariVan.BioSwordSaga;

import static com.DrariVan.BioSwordSaga.GameDriver.prefs;
import static com.DrariVan.BioSwordSaga.GameDriver.readField;
import static com.DrariVan.BioSwordSaga.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

/** The main menu played as a player would: restore, new game, continue, help and the back key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MainMenuTest {

	// Touch points (camera coordinates) of the menu's hit areas.
	private static final float[] NEW_GAME = {240, 145}, CONTINUE = {240, 190}, HELP = {240, 235};
	/**
	 * Hit areas of the screens behind the main scene: game mode select (BASIC, ORIGINAL),
	 * difficulty select (EASY, NORMAL, HARD), the erase question (YES, NO), the intro's SKIP, the
	 * on-screen back button, and the level select's three maps and tower.
	 */
	private static final float[] BASIC = {100, 120}, ORIGINAL = {100, 240};
	private static final float[] EASY = {240, 82}, NORMAL = {240, 152}, HARD = {240, 222};
	private static final float[] YES = {140, 225}, NO = {320, 225}, SKIP = {420, 260}, GUI_BACK = {40, 280};
	private static final float[] MAP1 = {205, 95}, MAP2 = {205, 180}, MAP3 = {205, 265}, TOWER = {320, 95};

	private final Application app = RuntimeEnvironment.getApplication();
	private final GameDriver driver = new GameDriver();
	/**
	 * The same Player object the menu restores into and saves from, so tests read results from it
	 * directly after a tap.
	 */
	private final Player player = Player.getPlayer();

	@Before
	public void setUp() {
		// Puts back the Player fields these tests assert on, because the object is shared and
		// keeps what earlier tests left in it.
		player.setCurrentLevel(0);
		player.setActiveGame(0);
		player.setCurrentCoins(0);
		player.setCurrentGems(0);
		player.setCurrentDifficulty(0);
		player.setCurrentGameMode(0);
		player.setCurrentTowerCompletion(0);
	}

	private MainMenu startMenu() {
		// Started by an explicit intent rather than through the launcher; the 0.2 s lets the
		// engine draw its first frames, so screen() has a scene to describe.
		final MainMenu menu = driver.start(new Intent(app, MainMenu.class));
		driver.run(0.2);
		return menu;
	}

	/**
	 * screen() writes each text as text "…", so a quote followed by the string matches a text
	 * entity whose content begins with that string.
	 */
	private void assertShows(final int id) {
		final String screen = driver.screen();
		assertTrue(screen, screen.contains("\"" + text(id)));
	}

	/**
	 * Two labels of the main scene; both must be present.
	 */
	private void assertMainScene() {
		assertShows(R.string.main1);
		assertShows(R.string.main4);
	}

	/** Where the intro story's text stands on the screen. */
	private float storyY() {
		// The first 20 characters are enough to find the story's line; its y is the number after
		// the last comma of " at x,y", e.g. a line ending " at 40,210" gives 210.
		final String story = "text \"" + text(R.string.text_story_text).substring(0, 20);
		for (String line : driver.screen().split("\n")) {
			if (line.startsWith(story)) {
				return Float.parseFloat(line.substring(line.lastIndexOf(',') + 1));
			}
		}
		// Reached once the story has been pushed off the screen and is no longer described.
		throw new AssertionError("no story on " + driver.screen());
	}

	/** A finger dragged up over the intro story, as far as it takes to push the story off the top. */
	private void dragStoryOff() {
		// One downTime for all 61 events, so they form a single gesture.
		final long down = SystemClock.uptimeMillis();
		for (int step = 0; step <= 60; step++) {
			// Step 0 is the down event, steps 1 to 59 are moves, and step 60 is the up event.
			final int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 60 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// The finger starts at y 300 and rises 30 points per step, ending at 300 - 60 × 30 =
			// -1500, far above the 320-point camera.
			driver.touch(action, 200, 300 - step * 30, down);
			// Lets the Looper and the engine's frames run between events.
			driver.run(0.01);
		}
		driver.run(0.3);
	}

	@Test
	public void restoreReadsEverySavedKey() throws Exception {
		final SharedPreferences.Editor edit = prefs().edit();
		// Every key restore reads, each given a distinct value so a key read into the wrong field
		// fails. Difficulty -1 is what Easy saves, and RingPower is the only float.
		edit.putInt("Level", 12).putInt("TowerLevel", 5).putInt("TowerCompletion", 1).putInt("Coins", 77).putInt("Gems", 9)
				.putInt("RamRank", 1).putInt("TechRank", 2).putInt("DefendRank", 3).putInt("CowardRank", 4)
				.putInt("Difficulty", -1).putInt("TutComplete", 1).putInt("TrueHitPoints", 180).putInt("DamageTaken", 321)
				.putInt("DamageDealt", 654).putInt("ActiveGame", 1).putString("WeaponName", "W").putString("RingName", "R")
				.putString("PendantName", "P").putString("ArmorName", "A").putInt("WeaponPower", 6).putFloat("RingPower", 0.25f)
				.putInt("PendantPower", 7).putInt("ArmorPower", 8).putInt("Map1CurrentNode", 11).putInt("Map2CurrentNode", 12)
				.putInt("Map3CurrentNode", 13).putInt("GameMode", 1);
		// The 23 nodes get scores 1001 to 1023, all with rating 3.
		for (int node = 1; node <= 23; node++) {
			edit.putInt("Node" + node + "Score", 1000 + node).putInt("Node" + node + "Rating", 3);
		}
		// commit writes synchronously, so the menu reads these values when it starts.
		edit.commit();

		startMenu();

		assertEquals(12, player.getCurrentLevel());
		assertEquals(5, player.getCurrentTowerLevel());
		assertEquals(1, player.getCurrentTowerCompletion());
		assertEquals(77, player.getCurrentCoins());
		assertEquals(9, player.getCurrentGems());
		assertEquals(1, player.getCurrentRamRank());
		assertEquals(2, player.getCurrentTechRank());
		assertEquals(3, player.getCurrentDefendRank());
		assertEquals(4, player.getCurrentCowardRank());
		assertEquals(-1, player.getCurrentDifficulty());
		assertEquals(1, player.getTutorialCompleted());
		assertEquals(180, player.getTrueHitPoints());
		assertEquals(321, player.getTotalDamageTaken());
		assertEquals(654, player.getTotalDamageDealt());
		assertEquals(1, player.getActiveGame());
		assertEquals("W", player.getCurrentWeaponName());
		assertEquals("R", player.getCurrentRingName());
		assertEquals("P", player.getCurrentPendantName());
		assertEquals("A", player.getCurrentArmorName());
		assertEquals(6, player.getCurrentWeaponPower());
		assertEquals(0.25f, player.getCurrentRingPower(), 0f);
		assertEquals(7, player.getCurrentPendantPower());
		assertEquals(8, player.getCurrentArmorPower());
		assertEquals(11, player.getCurrentMap1Node());
		assertEquals(12, player.getCurrentMap2Node());
		assertEquals(13, player.getCurrentMap3Node());
		assertEquals(1, player.getCurrentGameMode());
		for (int node = 1; node <= 23; node++) {
			// The getters are numbered per node, so they are found by name. invoke returns a boxed
			// value, and assertEquals compares it with the boxed int as Objects.
			assertEquals("Node" + node + "Score", 1000 + node, Player.class.getMethod("getCurrentNode" + node + "Score").invoke(player));
			assertEquals("Node" + node + "Rating", 3, Player.class.getMethod("getCurrentNode" + node + "Rating").invoke(player));
		}

		// An active game turns Continue on; a completed tower changes the level select's panel.
		driver.tap(CONTINUE);
		assertShows(R.string.levelselect);
		assertShows(R.string.towercomplete);
	}

	@Test
	public void nothingSavedStartsAFreshProfile() {
		// Values that an empty save must overwrite when the menu starts.
		player.setCurrentLevel(12);
		player.setCurrentCoins(77);
		player.setCurrentGems(4);
		player.setActiveGame(1);
		player.setCurrentMap1Node(6);

		startMenu();

		assertEquals(0, player.getCurrentLevel());
		assertEquals(0, player.getCurrentCoins());
		// A fresh profile starts with 30 gems.
		assertEquals(30, player.getCurrentGems());
		assertEquals(0, player.getActiveGame());
		assertEquals(0, player.getCurrentMap1Node());
		// Continue stays off: a tap on it leaves the main scene.
		driver.tap(CONTINUE);
		assertMainScene();
		assertFalse(driver.shows(text(R.string.levelselect)));
	}

	@Test
	public void newGameSavesTheProfileAndTheIntroLeadsToLevelSelect() {
		startMenu();
		driver.tap(NEW_GAME);
		assertShows(R.string.gamemodeselect);
		driver.tap(BASIC);
		assertShows(R.string.selectdifficulty);
		driver.tap(NORMAL);

		// The story rises by itself.
		final float storyY = storyY();
		driver.run(1.0);
		assertTrue(storyY() < storyY - 10);
		// Normal gives 5 coins, difficulty 0, and with Basic game mode 0.
		assertEquals(5, player.getCurrentCoins());
		assertEquals(0, player.getCurrentDifficulty());
		assertEquals(0, player.getCurrentGameMode());
		assertEquals(0, player.getCurrentGems());
		assertEquals(1, player.getActiveGame());
		// Each key is read with -1 as its default, so a key that was not saved fails.
		assertEquals(0, prefs().getInt("Level", -1));
		assertEquals(5, prefs().getInt("Coins", -1));
		assertEquals(0, prefs().getInt("Difficulty", -1));
		assertEquals(0, prefs().getInt("GameMode", -1));
		assertEquals(0, prefs().getInt("Gems", -1));
		assertEquals(1, prefs().getInt("ActiveGame", -1));

		// Once the story has gone off the top, the level select opens.
		dragStoryOff();
		assertShows(R.string.levelselect);

		// Back in the same menu the new game is active: New Game asks first, Continue works.
		driver.run(1.2).back();
		assertMainScene();
		driver.tap(NEW_GAME);
		assertShows(R.string.deleteprogress);
		driver.tap(NO);
		assertMainScene();
		driver.tap(CONTINUE);
		assertShows(R.string.levelselect);
		// The map activity the tap starts is followed by run, and runUntil waits up to 5 s for it.
		driver.tap(MAP1);
		assertTrue(driver.runUntil(Map1A.class, 5) instanceof Map1A);
	}

	@Test
	public void eraseYesResetsThenOriginalHardAndSkipGoesToMap1() {
		// TowerCompletion 1 and Node23Score 500 let the test see that erasing clears scores while
		// the tower's completion still adds gems.
		prefs().edit().putInt("Level", 15).putInt("ActiveGame", 1).putInt("Coins", 99).putInt("Gems", 12)
				.putInt("TowerCompletion", 1).putInt("Node23Score", 500).commit();
		final MainMenu menu = startMenu();
		// The saved 12 gems are restored before the erase.
		assertEquals(12, player.getCurrentGems());

		driver.tap(NEW_GAME);
		assertShows(R.string.deleteprogress);
		driver.tap(YES);
		assertShows(R.string.gamemodeselect);
		// Continue's label and its shadow are dimmed as for a fresh install.
		assertEquals(0f, ((Text) readField(menu, "M2s")).getAlpha(), 0);
		assertEquals(0, player.getCurrentLevel());
		assertEquals(0, player.getCurrentCoins());
		assertEquals(0, player.getActiveGame());
		assertEquals(0, player.getCurrentNode23Score());
		assertEquals(0, prefs().getInt("ActiveGame", -1));

		// Original sets game mode 1 and Hard sets difficulty 1, with no starting coins.
		driver.tap(ORIGINAL);
		driver.tap(HARD);
		assertEquals(0, player.getCurrentCoins());
		assertEquals(1, player.getCurrentDifficulty());
		assertEquals(1, player.getCurrentGameMode());
		// A completed tower gives a new game 3 gems, and they are saved with it.
		assertEquals(3, player.getCurrentGems());
		assertEquals(3, prefs().getInt("Gems", -1));
		assertEquals(0, prefs().getInt("Coins", -1));
		assertEquals(1, prefs().getInt("Difficulty", -1));
		assertEquals(1, prefs().getInt("GameMode", -1));
		assertEquals(0, prefs().getInt("Node23Score", -1));

		// Skip leaves the intro straight for the first map, as a finished story would lead to
		// level select.
		driver.tap(SKIP);
		assertTrue(driver.runUntil(Map1A.class, 5) instanceof Map1A);
	}

	@Test
	public void easyGivesTenCoinsAndBackOnTheIntroGoesToMap1() {
		// An erase left before a new game began: no active game, the old scores still saved.
		prefs().edit().putInt("Level", 9).putInt("Node5Score", 700).putInt("Node5Rating", 3).commit();
		startMenu();
		assertEquals(700, player.getCurrentNode5Score());
		driver.run(1.5);
		driver.tap(NEW_GAME);
		driver.tap(BASIC);
		driver.tap(EASY);
		// Starting a new game clears node 5 to score 0, but its rating becomes 1, not 0.
		assertEquals(0, player.getCurrentNode5Score());
		assertEquals(1, player.getCurrentNode5Rating());
		assertEquals(10, player.getCurrentCoins());
		assertEquals(-1, player.getCurrentDifficulty());
		assertEquals(10, prefs().getInt("Coins", -1));
		// The default here is 0, so only a saved -1 passes.
		assertEquals(-1, prefs().getInt("Difficulty", 0));

		// The back key on the intro leads to the first map, as Skip does.
		driver.back();
		assertTrue(driver.runUntil(Map1A.class, 5) instanceof Map1A);
	}

	@Test
	public void continueOpensEachMapFromItsLevel() {
		// Level 6: maps 2, 3 and the tower are locked and only change the info panel.
		prefs().edit().putInt("Level", 6).putInt("ActiveGame", 1).commit();
		startMenu();
		driver.tap(CONTINUE);
		driver.tap(MAP2);
		assertShows(R.string.demosecondlevel);
		assertShows(R.string.demosecondlevelhead);
		driver.tap(MAP3);
		assertShows(R.string.demothirdlevel);
		driver.tap(TOWER);
		assertShows(R.string.demoinfo);
		// A locked map starts no activity, so the menu stays current.
		assertTrue(driver.activity() instanceof MainMenu);

		// Level 13: map 3 still locked, map 2 open.
		prefs().edit().putInt("Level", 13).commit();
		startMenu();
		driver.tap(CONTINUE);
		driver.tap(MAP3);
		assertShows(R.string.demothirdlevel);
		driver.tap(MAP2);
		assertTrue(driver.runUntil(Map2A.class, 5) instanceof Map2A);

		// Level 19: the tower still locked, map 3 open.
		prefs().edit().putInt("Level", 19).commit();
		startMenu();
		driver.tap(CONTINUE);
		driver.tap(TOWER);
		assertShows(R.string.demoinfo);
		assertTrue(driver.activity() instanceof MainMenu);
		driver.tap(MAP3);
		assertTrue(driver.runUntil(Map3A.class, 5) instanceof Map3A);

		// Level 20: the tower open.
		prefs().edit().putInt("Level", 20).commit();
		startMenu();
		driver.tap(CONTINUE);
		driver.tap(TOWER);
		assertTrue(driver.runUntil(Tower.class, 5) instanceof Tower);
	}

	@Test
	public void helpShowsEachItem() {
		startMenu();
		driver.tap(HELP);
		assertShows(R.string.item_header1);
		assertShows(R.string.items_message1);
		final int[][] items = {{R.string.item_header1, R.string.items_message1}, {R.string.item_header2, R.string.items_message2},
				{R.string.item_header3, R.string.items_message3}, {R.string.item_header4, R.string.items_message4},
				{R.string.item_header5, R.string.items_message5}};
		// The tabs are tapped from the fifth to the first, at x = 60 + 80 × item: 380, 300, 220,
		// 140, 60. Going back to the first shows that it is reached by its tab, not only shown by
		// default.
		for (int item = 4; item >= 0; item--) {
			driver.tap(60 + 80 * item, 75);
			assertShows(items[item][0]);
			assertShows(items[item][1]);
		}
		driver.tap(GUI_BACK);
		assertMainScene();
	}

	@Test
	public void backKeyReturnsToTheMainSceneAndQuitsFromIt() {
		// An active game at level 3 turns Continue on, so the level select can be reached.
		prefs().edit().putInt("Level", 3).putInt("ActiveGame", 1).commit();
		final MainMenu menu = startMenu();
		// The back key works once the title has played.
		driver.run(1.5);

		driver.tap(CONTINUE);
		assertShows(R.string.levelselect);
		driver.back();
		assertMainScene();

		driver.tap(NEW_GAME);
		assertShows(R.string.deleteprogress);
		driver.back();
		assertMainScene();

		driver.tap(NEW_GAME);
		driver.tap(YES);
		// After Yes the game mode select is showing, and the back key leaves it too.
		driver.back();
		assertMainScene();

		driver.tap(NEW_GAME);
		driver.tap(BASIC);
		driver.back();
		assertMainScene();

		driver.tap(NEW_GAME);
		driver.tap(BASIC);
		// The on-screen back button on the difficulty select also returns to the main scene.
		driver.tap(GUI_BACK);
		assertMainScene();

		driver.tap(HELP);
		driver.back();
		assertMainScene();

		// The back key on the main scene finishes the activity.
		driver.back();
		assertTrue(menu.isFinishing());
	}
}
