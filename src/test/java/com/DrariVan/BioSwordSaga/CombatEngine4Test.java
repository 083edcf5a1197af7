package com.DrariVan.BioSwordSaga;

import static com.DrariVan.BioSwordSaga.GameDriver.clearObservers;
import static com.DrariVan.BioSwordSaga.GameDriver.prefs;
import static com.DrariVan.BioSwordSaga.GameDriver.readField;
import static com.DrariVan.BioSwordSaga.GameDriver.setNode;
import static com.DrariVan.BioSwordSaga.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.primitive.Rectangle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.SharedPreferences;

/**
 * The last fight, entered as CombatEngine3 enters it after its win on node 21: a plain intent, the
 * Map3 node still at 21, the battle marked completed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CombatEngine4Test {

	// Camera points inside the up, right, down and left touch areas (sequence values 0..3).
	private static final float[][] ARROWS = {{237, 60}, {420, 160}, {240, 265}, {60, 160}};

	private final Player player = Player.getPlayer();
	private GameDriver driver;

	@Before
	public void setUp() throws Exception {
		// Battles of earlier tests would still observe the shared Player.
		clearObservers();
		player.setCurrentMap3Node(21);
		player.setCurrentLevel(20);
		player.setCurrentDifficulty(0);
		player.setCurrentGameMode(0);
		player.setBattleCompleted(1);
		player.setCurrentWeaponPower(0);
		player.setCurrentArmorPower(0);
		player.setArmorClass(0);
		player.setCurrentPendantPower(0);
		player.setCurrentRingPower(0);
		// Each node's rating starts at 1 in a saved game, as MainMenu loads it.
		for (int node = 1; node <= 23; node++) {
			setNode(node, "Rating", 1);
		}
		player.setCurrentNode21Score(500);
		player.setCurrentNode21Rating(2);
		player.setCurrentNode22Score(0);
		driver = new GameDriver();
	}

	@Test
	public void winningShowsTheScorePanelAndQuitSavesAndGoesToCutScene3() throws Exception {
		player.setCurrentWeaponPower(3000); // one Defend ends the fight
		player.setCurrentCoins(100);
		final CombatEngine4 fight = driver.startNewTask(CombatEngine4.class);
		assertTrue(driver.shows(text(R.string.bio22_intro)));
		final List<Integer> sequence = fightAndWait(fight);

		// Answered well inside the window (the clock 3 s short): the time bonus is what is left of
		// 5500 ms plus the monster's speed per entry, over 40.
		final Battle4 battle = (Battle4) readField(fight, "currentBattle");
		enter(sequence, battle, -3000, 0);
		final long left = 5500 + 350 * sequence.size() - (battle.stopTime - battle.startTime);
		assertEquals(left / 40, fight.totalscore);
		assertTrue(driver.shows("text \"Score  " + fight.totalscore + "\""));
		assertTrue(driver.shows("sprite gfx/pickyourmove.png"));

		final Rectangle down = (Rectangle) readField(fight, "touch3");
		awaitTrue(() -> down.getY() == 205, 3);
		driver.tap(ARROWS[2][0], ARROWS[2][1]);
		awaitTrue(() -> driver.shows("sprite gfx/subnext.png at 402,247"), 8);
		assertTrue(driver.shows(text(R.string.bio22_perfect)));
		assertTrue(fight.largesthit > 0);
		// Level 20 pays a quarter of the drop plus 20, once.
		assertEquals(100 + (int) readField(fight, "farmmoney"), player.getCurrentCoins());

		driver.tap(430, 275).run(1.5);
		final String panel = driver.screen();
		assertTrue(panel, panel.contains("Total Score\\n\\nAccuracy\\n\\nLargest Hit\\n\\nCriticals"));
		assertTrue(panel, panel.contains("text \"" + fight.totalscore + "\\n\\n100%\\n\\n"));
		assertTrue(panel, panel.contains("sprite gfx/swordrating3.png"));

		driver.tap(430, 275);
		assertTrue(driver.runUntil(CutScene3.class, 3) instanceof CutScene3);
		final SharedPreferences saved = prefs();
		assertEquals(21, saved.getInt("Map3CurrentNode", -1));
		assertEquals(fight.totalscore, saved.getInt("Node22Score", -1));
		assertEquals(3, saved.getInt("Node22Rating", -1));
		assertEquals(500, saved.getInt("Node21Score", -1));
		assertEquals(2, saved.getInt("Node21Rating", -1));
	}

	@Test
	public void aLateMissedSequenceCostsTwentyAndTheLossBackSavesAndGoesToCutScene3() throws Exception {
		player.setCurrentLevel(0); // 100 HP: one strike of the monster ends it
		final CombatEngine4 fight = driver.startNewTask(CombatEngine4.class);
		final List<Integer> sequence = fightAndWait(fight);

		// Every entry wrong, answered with the clock 20 s on: past the window.
		enter(sequence, (Battle4) readField(fight, "currentBattle"), 20000, 1);
		assertEquals(-20, fight.totalscore);
		assertTrue(player.getHitPoints() <= 0);
		assertEquals(1, player.getBattleCompleted());
		awaitTrue(() -> driver.shows(text(R.string.bio22_lose)), 6);

		driver.back();
		assertTrue(driver.runUntil(CutScene3.class, 3) instanceof CutScene3);
		assertEquals(21, prefs().getInt("Map3CurrentNode", -1));
	}

	@Test
	public void backBeforeTheEndReturnsToMap3AWithoutSaving() {
		driver.startNewTask(CombatEngine4.class);
		driver.run(2.2);
		driver.back();
		assertTrue(driver.runUntil(Map3A.class, 5) instanceof Map3A);
		assertFalse(prefs().contains("Map3CurrentNode"));
	}

	/** Taps Fight once it is in, then waits until the arrows take the player's sequence. */
	private List<Integer> fightAndWait(final CombatEngine4 fight) throws Exception {
		driver.run(5.3);
		assertTrue("an arrow lights up while the game goes on", driver.tapAndSeeAnArrowLight(240, 170, 5));
		final Monster monster = (Monster) readField(fight, "currentMonster");
		final List<Integer> sequence = new ArrayList<Integer>(monster.getCombatSequence());
		final Rectangle up = (Rectangle) readField(fight, "touch1");
		awaitTrue(() -> up.getY() == 0, 8);
		return sequence;
	}

	/** Enters the sequence shifted by offset, the last entry as if ms more had passed. */
	private void enter(final List<Integer> sequence, final Battle4 battle, final long ms, final int offset) {
		for (int i = 0; i < sequence.size(); i++) {
			if (i == sequence.size() - 1) {
				battle.startTime -= ms;
			}
			final float[] arrow = ARROWS[(sequence.get(i) + offset) % 4];
			driver.tap(arrow[0], arrow[1]);
		}
	}

	private void awaitTrue(final java.util.function.BooleanSupplier condition, final double seconds) {
		driver.runUntil(condition, seconds, 0.1);
		assertTrue(driver.screen(), condition.getAsBoolean());
	}
}
