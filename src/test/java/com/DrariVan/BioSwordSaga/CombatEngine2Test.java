package com.DrariVan.BioSwordSaga;

import static com.DrariVan.BioSwordSaga.GameDriver.clearObservers;
import static com.DrariVan.BioSwordSaga.GameDriver.prefs;
import static com.DrariVan.BioSwordSaga.GameDriver.readField;
import static com.DrariVan.BioSwordSaga.GameDriver.resetGear;
import static com.DrariVan.BioSwordSaga.GameDriver.setNode;
import static com.DrariVan.BioSwordSaga.GameDriver.writeField;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.IEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The fights of map 2 (CombatEngine2 with Battle2), started as Map2A starts them: a plain intent,
 * with the fight's node in the Player. Rounds are played through the real touch areas: the
 * monster's sequence is read from the game's state and entered with the arrow buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CombatEngine2Test {

	// Centres of the up, right, down and left touch areas (move ids 0..3) when they are on.
	private static final float[][] ARROW = {{237, 60}, {420, 160}, {240, 260}, {60, 160}};
	private static final int RAM = 0, DEFEND = 2;

	private final Player player = Player.getPlayer();
	private GameDriver driver;
	private CombatEngine2 fight;

	@Before
	public void setUp() throws Exception {
		// Battles of earlier tests stay observers of the shared Player; drop them.
		clearObservers();
		player.setCurrentDifficulty(0);
		player.setCurrentGameMode(0);
		player.setTutorialCompleted(15);
		resetGear();
		player.setCurrentWeaponPower(3000);
		player.setCritical(0);
		player.setCurrentCoins(100);
		player.setCurrentGems(5);
		player.setBattleCompleted(0);
		player.setCurrentShopVisit(0);
		// As a new game loads them: no scores, the lowest rating.
		player.setCurrentNode8Score(0);
		player.setCurrentNode10Score(0);
		player.setCurrentNode14Score(0);
		for (int node = 8; node <= 14; node++) {
			setNode(node, "Rating", 1);
		}
		// The level count that advanceLevel raises (no setter).
		writeField(player, "level", 7);
		driver = new GameDriver();
	}

	private void start(final int level, final int node) {
		player.setCurrentLevel(level);
		player.setCurrentMap2Node(node);
		fight = driver.start(new Intent(RuntimeEnvironment.getApplication(), CombatEngine2.class));
	}

	private List<Integer> sequence() throws Exception {
		return ((Monster) readField(fight, "currentMonster")).getCombatSequence();
	}

	private float y(final String entity) {
		return ((IEntity) readField(fight, entity)).getY();
	}

	/** Taps the fight button until a new sequence starts, then waits until it may be entered. */
	private List<Integer> round() throws Exception {
		final List<Integer> before = sequence();
		final long end = System.nanoTime() + 15_000_000_000L;
		boolean lit = false;
		while (sequence() == before && System.nanoTime() < end) {
			lit = driver.tapAndSeeAnArrowLight(240, 170, 1);
		}
		assertTrue("an arrow lights up while the game goes on", lit);
		final Battle2 battle = (Battle2) readField(fight, "currentBattle");
		assertTrue("the sequence can be entered",
				driver.runUntil(() -> (Boolean) readField(battle, "buttonsAnimated"), 15, 0.05));
		return sequence();
	}

	/** Enters the sequence with the given number of wrong moves at its start. */
	private void enter(final List<Integer> sequence, final int misses) {
		for (int i = 0; i < sequence.size(); i++) {
			final int move = i < misses ? (sequence.get(i) + 1) % 4 : sequence.get(i);
			driver.tap(ARROW[move][0], ARROW[move][1]);
		}
	}

	/** Waits for the move buttons and picks one. */
	private void pick(final int move) throws Exception {
		assertTrue("the moves can be picked", driver.runUntil(() -> y("touch1") < 320, 10, 0.05));
		driver.tap(ARROW[move][0], ARROW[move][1]);
	}

	/** Waits until the quit button has slid in after a victory or a game over. */
	private void awaitQuitButton() throws Exception {
		driver.runUntil(() -> y("quitbutton") == 235, 15, 0.05);
		assertEquals(235, y("quitbutton"), 0);
	}

	/** Runs until the screen shows the words, at most 10 s. */
	private void awaitShows(final String words) {
		driver.runUntil(() -> driver.shows(words), 10, 0.05);
		driver.assertShows(words);
	}

	@Test
	public void winningAtNode8LevelsUpShowsTheResultsAndTheShopButtonOpensTheMapShop() throws Exception {
		start(7, 8);
		driver.run(0.5);
		driver.assertShows("text \"Gloomfang\"");
		awaitShows("text \"240\"");
		driver.assertShows("text \"620\"");

		enter(round(), 0);
		pick(DEFEND);
		awaitQuitButton();
		driver.assertShows((String) readField(fight, "MonsterWinPerfect"));
		// The one hit that won is the largest.
		assertTrue(fight.largesthit > 0);
		// Back is ignored while the victory is shown.
		driver.back();
		assertTrue(driver.activity() instanceof CombatEngine2);

		driver.tap(430, 275);
		awaitShows("text \"Results vs. Gloomfang\" at 15,8");
		driver.assertShows("sprite gfx/swordrating3.png");
		driver.assertShows("text \"Level up! Level 8!\"");
		driver.assertShows("sprite gfx/subshopnew.png");

		driver.tap(430, 205);
		driver.runUntil(Map2A.class, 5);
		assertTrue(driver.activity() instanceof Map2A);
		// The map opens its shop at once, showing the coins.
		assertTrue(driver.activity().getEngine().getScene().hasChildScene());
		driver.assertShows("text \"168\"");
		final SharedPreferences saved = prefs();
		assertEquals(8, saved.getInt("Level", -1));
		assertEquals(8, saved.getInt("Map2CurrentNode", -1));
		assertEquals(player.getCurrentNode8Score(), saved.getInt("Node8Score", -1));
		assertTrue(saved.getInt("Node8Score", -1) > 0);
		assertEquals(3, saved.getInt("Node8Rating", -1));
		assertEquals(6, saved.getInt("Gems", -1));
		// The level-up pays the drop of 60 and the win pays the (new) level.
		assertEquals(100 + 60 + 8, saved.getInt("Coins", -1));
		assertEquals(260, saved.getInt("TrueHitPoints", -1));
	}

	@Test
	public void aWinAboveTheNodesLevelScalesTheMonsterAndKeepsTheBestScoreAndRating() throws Exception {
		player.setCurrentNode10Score(999999);
		player.setCurrentNode10Rating(3);
		start(12, 10);
		// Two levels above node 10: 1.05 x 700 + 50 hit points.
		awaitShows("text \"785\"");
		driver.assertShows("text \"340\"");

		// One miss: the monster strikes first, then the player picks a move.
		enter(round(), 1);
		driver.run(1);
		assertTrue(player.getHitPoints() < 340);
		assertTrue(player.getHitPoints() > 0);
		pick(DEFEND);
		awaitQuitButton();
		driver.assertShows((String) readField(fight, "MonsterWin"));
		driver.assertNotShows("subshopnew.png");

		driver.tap(430, 275);
		awaitShows("\" at 15,8");
		driver.assertShows("sprite gfx/swordrating2.png");
		driver.assertNotShows("Level up!");
		driver.tap(430, 275);
		driver.runUntil(Map2A.class, 5);
		assertTrue(driver.activity() instanceof Map2A);
		final SharedPreferences saved = prefs();
		assertEquals(12, saved.getInt("Level", -1));
		assertEquals(999999, saved.getInt("Node10Score", -1));
		assertEquals(3, saved.getInt("Node10Rating", -1));
		assertEquals(5, saved.getInt("Gems", -1));
		// Below level 20 a win pays the player's level.
		assertEquals(100 + 12, saved.getInt("Coins", -1));
	}

	@Test
	public void beatingTheBossOfNode14LeadsToCutScene2() throws Exception {
		start(13, 14);
		driver.assertShows("sprite gfx/battle5.jpg");
		final List<Integer> sequence = round();
		// The boss's base length is 6: one more or less, plus the difficulty (0).
		assertTrue(sequence.toString(), sequence.size() >= 5 && sequence.size() <= 7);
		enter(sequence, 0);
		pick(DEFEND);
		awaitQuitButton();
		driver.tap(430, 275);
		awaitShows("text \"Level up! Level 14!\"");
		// No shop after the boss, even with a level-up.
		driver.assertNotShows("subshopnew.png");
		driver.tap(430, 275);
		driver.runUntil(CutScene2.class, 5);
		assertTrue(driver.activity() instanceof CutScene2);
		final SharedPreferences saved = prefs();
		assertEquals(14, saved.getInt("Level", -1));
		assertEquals(14, saved.getInt("Map2CurrentNode", -1));
		assertEquals(3, saved.getInt("Node14Rating", -1));
		assertEquals(player.getCurrentNode14Score(), saved.getInt("Node14Score", -1));
	}

	@Test
	public void backAfterLosingToTheBossOfNode14ReturnsToTheMap() throws Exception {
		start(13, 14);
		fight.gameOver();
		awaitQuitButton();
		driver.back();
		driver.runUntil(Map2A.class, 5);
		assertTrue(driver.activity() instanceof Map2A);
	}

	@Test
	public void losingEndsTheGameSavesAndQuitsToTheMap() throws Exception {
		player.setCurrentWeaponPower(0);
		start(0, 8);
		awaitShows("text \"100\"");

		// One miss: a weakened strike (at most 52 of 100); then Ram, which leaves the player
		// vulnerable.
		enter(round(), 1);
		driver.run(1);
		assertTrue(player.getHitPoints() >= 48 && player.getHitPoints() < 100);
		pick(RAM);
		// All wrong: a full strike, raised by the Ram weakness, ends the game.
		final List<Integer> second = round();
		enter(second, second.size());
		assertTrue(player.getHitPoints() <= 0);
		assertEquals(1, player.getBattleCompleted());
		awaitShows("text \"Game Over\"");
		awaitQuitButton();
		driver.assertShows((String) readField(fight, "MonsterLose"));

		driver.tap(430, 275);
		driver.runUntil(Map2A.class, 5);
		assertTrue(driver.activity() instanceof Map2A);
		final SharedPreferences saved = prefs();
		assertEquals(0, saved.getInt("Level", -1));
		assertEquals(8, saved.getInt("Map2CurrentNode", -1));
		assertEquals(0, saved.getInt("Node8Score", -1));
		assertEquals(100, saved.getInt("Coins", -1));
	}

	@Test
	public void backRetreatsToTheMapOnlyAfterTwoSecondsAndSavesNothing() {
		start(9, 9);
		driver.back();
		assertTrue(driver.activity() instanceof CombatEngine2);
		driver.run(2);
		driver.back();
		driver.runUntil(Map2A.class, 5);
		assertTrue(driver.activity() instanceof Map2A);
		assertFalse(prefs().contains("Level"));
	}
}
