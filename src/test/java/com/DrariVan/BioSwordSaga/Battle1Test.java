package com.DrariVan.BioSwordSaga;

import static com.DrariVan.BioSwordSaga.CombatEngine1Test.resetPlayer;
import static com.DrariVan.BioSwordSaga.GameDriver.readField;
import static com.DrariVan.BioSwordSaga.GameDriver.writeField;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Battle1's rules, played on a fight of node 1 (monster: 65 hit points, attack 16, speed 500). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Battle1Test {

	private static final int RAM = 0, TECH = 1, DEFEND = 2, COWARD = 3;

	private final Player player = Player.getPlayer();
	private GameDriver driver;
	private CombatEngine1 fight;
	private Battle1 battle;
	private Monster monster;

	@Before
	public void setUp() throws Exception {
		resetPlayer(1, 0);
		driver = new GameDriver();
		fight = driver.startNewTask(CombatEngine1.class);
		battle = (Battle1) readField(fight, "currentBattle");
		monster = (Monster) readField(fight, "currentMonster");
	}

	/** The monster shows the given sequence and the player has entered the given answer. */
	private void round(final Integer[] shown, final Integer... answer) {
		monster.monsterSequence = new ArrayList<Integer>(Arrays.asList(shown));
		monster.setSequenceCount(shown.length);
		player.clearMoves();
		player.getCombatSequence().addAll(Arrays.asList(answer));
	}

	/** Hit points the player's move takes from the monster. */
	private int strike(final int move, final int misses, final int damage) throws Exception {
		writeField(battle, "moveselection", move);
		writeField(battle, "missCount", misses);
		final int before = monster.getHitPoints();
		battle.hitObject(monster, damage);
		return before - monster.getHitPoints();
	}

	/** Hit points the monster's hit takes from the player. */
	private int struck(final int misses, final int damage) throws Exception {
		writeField(battle, "missCount", misses);
		final int before = player.getHitPoints();
		battle.hitObject(player, damage);
		return before - player.getHitPoints();
	}

	private static void assertWithin(final String what, final int low, final int high, final int value) {
		assertTrue(what + ": " + value + " not in " + low + ".." + high, value >= low && value <= high);
	}

	@Test
	public void theAnswerRepeatsTheSequenceInBasicModeAndIsTheNextArrowInOriginalMode() throws Exception {
		final Integer[] shown = {0, 1, 2, 3};
		round(shown, 0, 1, 2, 0); // basic mode: the last answer misses
		battle.resloveCombat();
		assertEquals(3, fight.sequenceshit, 0);
		assertEquals(1, fight.totalMissCount);
		assertEquals(4, fight.totalsequences, 0);
		// One miss: the monster strikes first, then the player picks a move.
		assertTrue(player.getHitPoints() < 100);
		assertTrue(battle.getWaitingForButton());

		player.setCurrentGameMode(1);
		round(shown, 3, 0, 1, 3); // original mode: 0 is answered by 3, 1 by 0, 2 by 1, 3 by 2
		battle.resloveCombat();
		assertEquals(6, fight.sequenceshit, 0);
		assertEquals(2, fight.totalMissCount);

		round(shown, 0, 1, 2, 3); // basic answers in original mode all miss: the round is the monster's
		writeField(battle, "waitingForButton", false); // as after the player's move
		final int hitPoints = player.getHitPoints();
		battle.resloveCombat();
		assertEquals(6, fight.totalMissCount);
		assertTrue(player.getHitPoints() < hitPoints);
		assertFalse(battle.getWaitingForButton());

		round(shown, 3, 0, 1); // an answer of another length is not scored
		battle.resloveCombat();
		assertEquals(12, fight.totalsequences, 0);
	}

	@Test
	public void aQuickAnswerEarnsTheTimeLeftOver40AndASlowOneCosts20() throws Exception {
		// {difficulty, milliseconds taken, points}: the limit is 5500 + 450 per move (+1000 on
		// difficulty 1, -400 on -1), the bonus counts 500 per move from 5500 (+1000 / -400).
		final int[][] cases = {{0, 2985, 112}, {0, 7265, 5}, {0, 7340, -20}, {1, 7385, 27}, {-1, 2985, 102},
				{-1, 6940, -20}};
		for (int[] c : cases) {
			player.setCurrentDifficulty(c[0]);
			round(new Integer[] {0, 1, 2, 3}, 0, 1, 2, 3);
			final int score = fight.totalscore;
			battle.startTime = System.currentTimeMillis() - c[1];
			battle.resloveCombat();
			assertEquals("difficulty " + c[0] + ", " + c[1] + " ms", c[2], fight.totalscore - score);
		}
	}

	@Test
	public void eachMoveHasItsDamageCutByMissesAndDifficultyAndRamAndTechCanMiss() throws Exception {
		player.setCritical(-1); // no criticals
		monster.setHitPoints(900000);
		// {move, misses, difficulty, lowest, highest} for a base damage of 100, ±10 %.
		final int[][] cases = {{RAM, 0, 0, 163, 198}, {RAM, 1, 0, 106, 128}, {RAM, 2, 0, 65, 79},
				{TECH, 0, 0, 91, 110}, {DEFEND, 0, 0, 68, 82}, {COWARD, 0, 0, 118, 143}, {DEFEND, 0, 1, 54, 66},
				{DEFEND, 0, -1, 75, 90}};
		for (int[] c : cases) {
			player.setCurrentDifficulty(c[2]);
			int misses = 0;
			for (int i = 0; i < 40; i++) {
				writeField(battle, "critBoostActive", 0);
				writeField(battle, "shieldBoostActive", 0);
				final int dealt = strike(c[0], c[1], 100);
				if (dealt == 0 && (c[0] == RAM || c[0] == TECH)) {
					misses++;
				} else {
					assertWithin("move " + c[0] + ", " + c[1] + " misses, difficulty " + c[2], c[3], c[4], dealt);
				}
			}
			if (c[0] == RAM) {
				assertWithin("Ram misses of 40 (28 %)", 3, 22, misses);
			} else if (c[0] == TECH) {
				assertWithin("Tech misses of 40 (5 %)", 0, 9, misses);
			}
		}
		assertEquals(0, fight.criticalcounter);
	}

	@Test
	public void criticalsFollowTheCritChanceOfEachMoveAndTechBoostsRaiseThem() throws Exception {
		monster.setHitPoints(900000);
		// {move, crit chance that never crits, crit chance that always crits, lowest, highest}
		final float[][] cases = {{RAM, 0.13f, 1.13f, 294, 356}, {TECH, -0.2f, 0.9f, 204, 247},
				{DEFEND, -0.1f, 1, 136, 165}, {COWARD, -0.1f, 1, 212, 257}};
		for (float[] c : cases) {
			final int move = (int) c[0];
			for (int i = 0; i < 30; i++) {
				writeField(battle, "critBoostActive", 0);
				writeField(battle, "shieldBoostActive", 0);
				player.setCritical(c[1]);
				final int crits = fight.criticalcounter;
				strike(move, 0, 100);
				assertEquals("move " + move + " crit at " + c[1], crits, fight.criticalcounter);
				writeField(battle, "critBoostActive", 0);
				player.setCritical(c[2]);
				final int dealt = strike(move, 0, 100);
				assertEquals("move " + move + " crit at " + c[2], crits + 1, fight.criticalcounter);
				assertWithin("critical of move " + move, (int) c[3], (int) c[4], dealt);
			}
		}
		// Each Tech Strike that does not crit stacks a boost: +0.10 crit chance and +0.15 crit
		// damage, all spent by the next critical.
		player.setCritical(-0.5f);
		writeField(battle, "critBoostActive", 0);
		strike(TECH, 0, 100);
		strike(TECH, 0, 100);
		assertEquals(2, readField(battle, "critBoostActive"));
		player.setCritical(0.93f); // 0.93 + 2 × 0.10 - 0.13: Ram always crits
		assertWithin("Ram critical with two boosts (× 2.1)", 343, 415, strike(RAM, 0, 100));
		assertEquals(0, readField(battle, "critBoostActive"));
	}

	@Test
	public void movesSetTheirCooldownsAndDefendThenThreeMovesMakeAShieldSlam() throws Exception {
		player.setCritical(-1);
		player.setCurrentWeaponPower(90); // attack 100
		monster.setHitPoints(900000);
		final int[][] steps = { // move, then Defend, Coward and Ram cooldowns and the shield counter
				{DEFEND, 2, 0, 0, 1}, {RAM, 1, 0, 1, 2}, {TECH, 0, 0, 1, 3}, {COWARD, 0, 1, 1, 4}};
		for (int[] step : steps) {
			writeField(battle, "missCount", 0);
			battle.playerMove(step[0]);
			assertEquals("Defend cooldown after " + step[0], step[1], fight.DefendCooldown);
			assertEquals("Coward cooldown after " + step[0], step[2], fight.CowardlyCooldown);
			assertEquals("Ram cooldown after " + step[0], step[3], fight.RammingCooldown);
			assertEquals("shield after " + step[0], step[4], readField(battle, "shieldBoostActive"));
		}
		final int before = monster.getHitPoints();
		battle.playerMove(DEFEND);
		assertWithin("shield slam (× 3.0)", 273, 330, before - monster.getHitPoints());
		assertEquals(0, readField(battle, "shieldBoostActive"));
		assertEquals(0, fight.CowardlyCooldown);

		// The next pick greys Defend (on cooldown) and leaves Coward live.
		fight.pickMoveLock = 0;
		fight.chooseattack();
		driver.run(0.7);
		assertEquals(0.4f, ((AnimatedSprite) readField(fight, "button3")).getAlpha(), 0);
		assertEquals(1f, ((AnimatedSprite) readField(fight, "button4")).getAlpha(), 0);
	}

	@Test
	public void theMonstersHitIsCutByArmourMissesAndTheShieldAndRaisedAfterARam() throws Exception {
		player.setCurrentArmorPower(20);
		player.setHitPoints(900000);
		// Difficulty 0 raises the monster's hit by 1.2; armour 20 is taken off, ±10 %.
		assertWithin("full hit", 89, 112, struck(0, 100));
		assertWithin("after one miss (× .6)", 45, 59, struck(1, 100));
		assertWithin("after two misses (× .75)", 61, 79, struck(2, 100));
		assertWithin("after three misses", 89, 112, struck(3, 100));
		writeField(battle, "shieldBoostActive", 1);
		assertWithin("on the shield (× (.65 - 20 / 200))", 49, 61, struck(0, 100));
		assertEquals(0, readField(battle, "shieldBoostActive"));
		fight.RammingCooldown = 1;
		assertWithin("after a Ram (× 1.3)", 121, 151, struck(0, 100));
		assertEquals(0, fight.RammingCooldown);
		player.setCurrentDifficulty(1);
		assertWithin("difficulty 1 (× 1.4)", 107, 134, struck(0, 100));
		player.setCurrentDifficulty(-1);
		assertWithin("difficulty -1 (× 1)", 71, 90, struck(0, 100));
		player.setCurrentArmorPower(1000);
		assertEquals("armour above the hit still lets 1 through", 1, struck(0, 100));
	}
}
