package com.DrariVan.BioSwordSaga;

import static com.DrariVan.BioSwordSaga.GameDriver.clearBoosts;
import static com.DrariVan.BioSwordSaga.GameDriver.clearObservers;
import static com.DrariVan.BioSwordSaga.GameDriver.prefs;
import static com.DrariVan.BioSwordSaga.GameDriver.readField;
import static com.DrariVan.BioSwordSaga.GameDriver.resetGear;
import static com.DrariVan.BioSwordSaga.GameDriver.setNode;
import static com.DrariVan.BioSwordSaga.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.SharedPreferences;
import android.view.MotionEvent;

/**
 * The fights of map 3 as Map3A hands them in: rounds read from the monster's sequence and entered
 * with the arrows, victory and what it saves, the shop button, the loss, quit and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CombatEngine3Test {

	/** Up, right, down and left: the arrows, and the moves Ram, Tech, Defend and Cowardly. */
	private static final float[][] ARROWS = {{237, 60}, {420, 160}, {240, 262}, {62, 160}};
	private static final int DEFEND = 2;
	/** Sprites count as at a point with their top-left within 14 points of it on each axis. */
	private static final float NEAR = 15;

	private final Player player = Player.getPlayer();
	private GameDriver driver;

	@Before
	public void setUp() throws Exception {
		// Fights of earlier tests must not answer this test's moves.
		clearObservers();
		// Boosts a defend rank of 2 or more left in earlier tests (no setters) would soften hits.
		clearBoosts();
		player.setArmorClass(0);
		player.setCritical(0);
		player.setCurrentShopVisit(0);
		player.setCurrentGameMode(0);
		player.setCurrentDifficulty(-1);
		player.setCurrentCoins(100);
		player.setCurrentGems(2);
		resetGear();
		player.setCurrentWeaponPower(3000);
		for (int node = 15; node <= 21; node++) {
			setNode(node, "Rating", 1);
			setNode(node, "Score", 0);
		}
		driver = new GameDriver();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void winningNode20LevelsUpSavesTheScoreAndTheShopButtonOpensTheShopOnTheMap() throws Exception {
		final CombatEngine3 fight = open(20, 19, 20);
		round(fight, true);
		pickMove(fight, DEFEND);
		driver.awaitShows("text \"" + text(R.string.combatyouwin) + "\"", 3);
		assertEquals(20, player.getCurrentLevel());
		assertEquals(22, player.getTutorialCompleted());
		assertEquals(3, player.getCurrentGems());
		// The level-up pays the drop, then level 20 pays a quarter of it plus 20, once.
		assertEquals(100 + 342 + 342 / 4 + 20, player.getCurrentCoins());
		assertTrue(fight.largesthit > 0);
		assertEquals(3, player.getCurrentNode20Rating());
		assertTrue(player.getCurrentNode20Score() > 0);

		driver.awaitShowsAt("subshopnew.png", 390, 165, NEAR, 6);
		driver.tap(430, 205); // Shop
		driver.runUntil(Map3A.class, 5);
		assertTrue(driver.activity() instanceof Map3A);
		assertTrue(driver.shows("sprite gfx/shopfront480.jpg at 0,0"));
		assertTrue(driver.shows(text(R.string.shopwelcome)));
		assertTrue(driver.shows("text \"" + player.getCurrentCoins() + "\""));
		final SharedPreferences prefs = prefs();
		assertEquals(20, prefs.getInt("Level", -1));
		assertEquals(22, prefs.getInt("TutComplete", -1));
		assertEquals(20, prefs.getInt("Map3CurrentNode", -1));
		assertEquals(player.getCurrentNode20Score(), prefs.getInt("Node20Score", -1));
		assertEquals(3, prefs.getInt("Node20Rating", -1));
		assertEquals(player.getCurrentCoins(), prefs.getInt("Coins", -1));
		assertEquals(3, prefs.getInt("Gems", -1));
	}

	@Test
	public void winningNode21ShowsTheSummaryAndGoesOnToCombatEngine4() throws Exception {
		final CombatEngine3 fight = open(21, 20, 22);
		round(fight, true);
		pickMove(fight, DEFEND);
		driver.awaitShowsAt("subnext.png", 390, 235, NEAR, 6);
		assertEquals(20, player.getCurrentLevel());
		assertFalse(driver.shows("gfx/subshopnew.png"));

		driver.tap(430, 275); // first press: the summary
		driver.awaitShows("text \"" + text(R.string.combatscorestats).replace("\n", "\\n") + "\"", 3);
		driver.tap(430, 275); // second press: the last fight
		driver.runUntil(CombatEngine4.class, 5);
		assertTrue(driver.activity() instanceof CombatEngine4);
		assertEquals(3, prefs().getInt("Node21Rating", -1));
		assertTrue(prefs().getInt("Node21Score", -1) > 0);
		assertEquals(21, prefs().getInt("Map3CurrentNode", -1));
	}

	@Test
	public void backAfterLosingNode21ReturnsToTheMapNotToTheLastFight() throws Exception {
		final CombatEngine3 fight = open(21, 20, 22);
		fight.gameOver();
		driver.awaitShowsAt("subnext.png", 390, 235, NEAR, 5);
		driver.back();
		driver.runUntil(Map3A.class, 5);
		assertTrue(driver.activity() instanceof Map3A);
	}

	@Test
	public void missedRoundsLetTheMonsterStrikeUntilGameOverAndQuitLeadsBackToTheMap() throws Exception {
		// The first fight of map 3 on easy: Battle3 builds its sequences at normal difficulty on
		// nodes 1 and 2, and the player, level 14, falls to two full strikes.
		final CombatEngine3 fight = open(1, 14, 16);
		assertEquals(text(R.string.bioG_name), ((Text) readField(fight, "monstertitle")).getText().toString());
		Monster monster = round(fight, false);
		assertEquals(7 + monster.pickedNumber - 1, monster.getSequenceCount());
		assertTrue(player.getHitPoints() > 0 && player.getHitPoints() < 380);
		assertEquals(0, player.getBattleCompleted());
		awaitFightButton();

		monster = round(fight, false);
		assertEquals(7 + monster.pickedNumber - 1, monster.getSequenceCount());
		driver.awaitShows("text \"" + text(R.string.combatgameover) + "\"", 3);
		assertTrue(player.getHitPoints() <= 0);
		assertEquals(1, player.getBattleCompleted());
		driver.awaitShowsAt("subnext.png", 390, 235, NEAR, 5);
		driver.tap(430, 275); // straight back to the map, no summary
		driver.runUntil(Map3A.class, 5);
		assertTrue(driver.activity() instanceof Map3A);
		assertEquals(14, player.getCurrentLevel());
		assertEquals(16, player.getTutorialCompleted());
		assertEquals(100, player.getCurrentCoins());
		assertEquals(1, prefs().getInt("Map3CurrentNode", -1));
		assertEquals(16, prefs().getInt("TutComplete", -1));
	}

	@Test
	public void backKeyLeavesAFightForTheMapOnlyAfterTwoSeconds() {
		open(15, 15, 20, 1);
		driver.back();
		assertTrue(driver.activity() instanceof CombatEngine3);
		driver.run(1.2);
		driver.back();
		driver.runUntil(Map3A.class, 3);
		assertTrue(driver.activity() instanceof Map3A);
		assertFalse(prefs().contains("Map3CurrentNode"));
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void winningNode3AtStep19PaysTheDropAndOpensTheWayToSection2() throws Exception {
		final CombatEngine3 fight = open(3, 14, 19);
		// Node 3 on easy keeps the easy sequence length, unlike nodes 1 and 2.
		final Monster monster = round(fight, true);
		assertEquals(7 + monster.pickedNumber - 1 - 1, monster.getSequenceCount());
		pickMove(fight, DEFEND);
		driver.awaitShowsAt("subnext.png", 390, 235, NEAR, 6);
		assertEquals(20, player.getTutorialCompleted());
		assertEquals(100 + 25, player.getCurrentCoins());
		assertEquals(14, player.getCurrentLevel());

		driver.tap(430, 275);
		driver.run(0.5);
		driver.tap(430, 275);
		driver.runUntil(Map3A.class, 5);
		assertTrue(driver.activity() instanceof Map3A);
		assertEquals(20, prefs().getInt("TutComplete", -1));
		assertEquals(3, prefs().getInt("Map3CurrentNode", -1));
		driver.run(1);
		// node 3 with its HUD and the arrow on to section 2
		assertTrue(driver.screen(), driver.showsAt("biofightbutton.png", 42, 263, NEAR));
		assertTrue(driver.screen(), driver.showsAt("map1_arrow_right.png", 408, 35, NEAR));
	}

	// ---------------------------------------------------------------- helpers

	/** Starts the fight as Map3A does, with the player at a node, level and story step. */
	private CombatEngine3 open(final int node, final int level, final int step) {
		final CombatEngine3 fight = open(node, level, step, 4.5);
		// the intro ends and the Fight button answers after 5.1 s
		awaitFightButton();
		return fight;
	}

	private CombatEngine3 open(final int node, final int level, final int step, final double wait) {
		player.setCurrentMap3Node(node);
		player.setCurrentLevel(level);
		player.setTutorialCompleted(step);
		final CombatEngine3 fight = driver.startNewTask(CombatEngine3.class);
		driver.run(wait);
		return fight;
	}

	/** Waits until the Fight button stands in the middle and answers. */
	private void awaitFightButton() {
		driver.awaitShowsAt("fightbutton.png", 100, 120, NEAR, 8);
		driver.run(0.4); // it takes taps 0.1 s after it stands
	}

	/**
	 * Taps Fight, reads the sequence the monster shows and enters it with the arrows, each entry
	 * right or each one wrong. Returns the monster.
	 */
	private Monster round(final CombatEngine3 fight, final boolean right) throws Exception {
		assertTrue("an arrow lights up while the game goes on", driver.tapAndSeeAnArrowLight(240, 170, 5));
		final Monster monster = (Monster) readField(fight, "currentMonster");
		final Object battle = readField(fight, "currentBattle");
		final List<Integer> sequence = new ArrayList<>(monster.getCombatSequence());
		driver.runUntil(() -> (Boolean) readField(battle, "buttonsAnimated"), 10, 0.05);
		for (int entry : sequence) {
			press(ARROWS[right ? entry : (entry + 1) % 4]);
		}
		return monster;
	}

	/** Picks a move once its button answers. */
	private void pickMove(final CombatEngine3 fight, final int move) throws Exception {
		final Rectangle area = (Rectangle) readField(fight, "touch" + (move + 1));
		driver.runUntil(() -> !(area.getY() > 320), 3, 0.05);
		press(ARROWS[move]);
	}

	private void press(final float[] point) {
		driver.touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
		driver.run(0.03);
		driver.touch(MotionEvent.ACTION_UP, point[0], point[1]);
		driver.run(0.1);
	}
}
