package com.DrariVan.BioSwordSaga;

import static com.DrariVan.BioSwordSaga.GameDriver.clearBoosts;
import static com.DrariVan.BioSwordSaga.GameDriver.clearObservers;
import static com.DrariVan.BioSwordSaga.GameDriver.prefs;
import static com.DrariVan.BioSwordSaga.GameDriver.readField;
import static com.DrariVan.BioSwordSaga.GameDriver.resetGear;
import static com.DrariVan.BioSwordSaga.GameDriver.writeField;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.util.DataSource;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;

/** The fights of map 1 (CombatEngine1 with Battle1) and CutScene1, played as from Map1A. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CombatEngine1Test {

	// Camera points of the up, right, down and left arrows: a move i of the sequence is arrow i.
	private static final float[][] ARROW = {{237, 60}, {420, 160}, {240, 262}, {62, 160}};
	private static final int COWARD = 3;
	private static final float[] FIGHT = {240, 170}, QUIT = {430, 275}, SHOP = {430, 205};

	private final Player player = Player.getPlayer();
	private GameDriver driver;

	/** The state Map1A leaves when it starts a fight on map 1, with no gear and nothing earned. */
	static void resetPlayer(final int node, final int level) throws Exception {
		final Player player = Player.getPlayer();
		// Battles of earlier tests still observe the shared player.
		clearObservers();
		writeField(player, "level", level);
		clearBoosts();
		writeField(player, "lastUpdate", 0L);
		player.setCurrentMap(1);
		player.setCurrentMap1Node(node);
		player.setCurrentMap2Node(0);
		player.setCurrentLevel(level);
		player.setCurrentDifficulty(0);
		player.setCurrentGameMode(0);
		player.setTutorialCompleted(0);
		resetGear();
		player.setCritical(0);
		player.setArmorClass(0);
		player.setCurrentCoins(0);
		player.setCurrentGems(0);
		player.setCurrentShopVisit(0);
		player.setTotalDamageDealt(0);
		player.setTotalDamageTaken(0);
		// Map1A shows a rating for each node below the level.
		player.setCurrentNode1Score(0);
		player.setCurrentNode1Rating(level > 0 ? 1 : 0);
		player.setCurrentNode2Rating(level > 1 ? 1 : 0);
		player.setCurrentNode3Rating(level > 2 ? 1 : 0);
		player.setCurrentNode4Rating(level > 3 ? 1 : 0);
		player.setCurrentNode5Rating(level > 4 ? 1 : 0);
		player.setCurrentNode6Rating(level > 5 ? 1 : 0);
		player.setCurrentNode7Score(0);
		player.setCurrentNode7Rating(level > 6 ? 1 : 0);
		player.setBattleCompleted(0);
		player.clearMoves();
		player.setResetTime(0);
	}

	@Before
	public void setUp() throws Exception {
		driver = new GameDriver();
	}

	private CombatEngine1 fightScreen() {
		return driver.activity();
	}

	private Monster monster() throws Exception {
		return (Monster) readField(fightScreen(), "currentMonster");
	}

	/** Taps the fight button, waits while the monster shows its sequence and returns it. */
	private List<Integer> fight() throws Exception {
		final Object battle = readField(fightScreen(), "currentBattle");
		assertTrue("an arrow lights up while the game goes on", driver.tapAndSeeAnArrowLight(FIGHT[0], FIGHT[1], 5));
		assertTrue("the arrows unlock after the sequence",
				driver.runUntil(() -> (Boolean) readField(battle, "buttonsAnimated"), 15, 0.05));
		return new ArrayList<Integer>(monster().getCombatSequence());
	}

	/** Runs until the screen shows the words, at most the given seconds, and returns the screen. */
	private String await(final String words, final double seconds) {
		driver.runUntil(() -> driver.shows(words), seconds, 0.05);
		final String screen = driver.screen();
		assertTrue(screen, screen.contains(words));
		return screen;
	}

	/** Runs until the fight button is on the screen and takes taps (0.1 to 0.3 s after it lands). */
	private void awaitFightButton() {
		await("sprite gfx/fightbutton", 7);
		driver.run(0.4);
	}

	private static MediaPlayer playing(final DTypeMediaPlayer sound) throws Exception {
		return (MediaPlayer) readField(sound, "mediaPlayer");
	}

	private static DataSource raw(final String name) {
		return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + name));
	}

	@Test
	public void enteringAFightShowsTheNodesMonsterScaledToTheLevelWithItsIntroVoiceAndMusic() throws Exception {
		resetPlayer(1, 3); // three levels above node 1
		driver.startNewTask(CombatEngine1.class);
		String screen = driver.screen();
		assertTrue(screen, screen.contains("sprite gfx/battle1.jpg at 0,0"));
		assertTrue(screen, screen.contains("text \"Mossling\" at 15,195"));
		assertTrue(screen, screen.contains("text \"Squeak! The little moss ball puffs itself up"));
		final MediaPlayer music = playing(DTypeMediaPlayer.getInstanceMusic());
		assertEquals(raw("2131034117"), shadowOf(music).getDataSource());
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());

		driver.run(1);
		assertEquals(raw("raw/enemy1"), shadowOf(playing(DTypeMediaPlayer.getInstanceSfx())).getDataSource());
		assertTrue(driver.shows("sprite gfx/enemyportrait1.png"));

		// Level 3 on node 1: (2 × .025 + 1) × 65 + 2 × 25 = 118 hit points and
		// (2 × .03 + 1) × 16 + 2 × 5 = 26 attack.
		assertEquals(118, monster().getMaxHitPoints());
		assertEquals(26, monster().getAttack());
		awaitFightButton();
		screen = driver.screen();
		assertTrue(screen, screen.contains("sprite gfx/enemy1sheet.png"));
		assertTrue(screen, screen.contains("text \"118\" at 350,276"));
		assertTrue(screen, screen.contains("text \"160\" at 50,276"));
		assertTrue(screen, screen.contains("sprite gfx/fightbutton.png"));
		assertFalse(screen, screen.contains("Squeak! The little"));
	}

	@Test
	public void aRoundInOriginalModeWithAMissLetsTheMonsterStrikeFirstThenTheWinPaysAndOpensTheShop()
			throws Exception {
		resetPlayer(1, 0);
		player.setCurrentGameMode(1); // the answer to each arrow is the one before it
		player.setCurrentWeaponPower(77); // Coward after one miss ends the Mossling
		driver.startNewTask(CombatEngine1.class);
		awaitFightButton();

		// One miss: the monster strikes first, 16 × .6 × 1.2, ±10 %, then the move is picked.
		final List<Integer> sequence = fight();
		final List<Integer> answer = new ArrayList<Integer>();
		for (int move : sequence) {
			answer.add((move + 3) % 4);
		}
		answer.set(0, sequence.get(0));
		driver.enter(answer, ARROW);
		assertEquals(1, fightScreen().totalMissCount);
		final int hitPoints = player.getHitPoints();
		assertTrue("monster hit " + (100 - hitPoints), hitPoints >= 88 && hitPoints <= 90);
		String screen = await("sprite gfx/pickyourmove.png", 3);
		assertTrue(screen, screen.contains("text \"" + hitPoints + "\" at 50,276"));
		assertTrue(screen, screen.contains(String.format(Locale.ROOT, "box %.0fx19 at 22,282", 1.25f * hitPoints)));
		// Coward: (int) (87 × 1.3) = 113, × .65 for the miss, ±10 %.
		driver.tap(ARROW[COWARD]);
		assertTrue(monster().getHitPoints() <= 65 - 66 && monster().getHitPoints() >= 65 - 80);

		// Victory: the monster's normal win line (the player was hit) and the exit button.
		screen = await("sprite gfx/subnext.png at 402,247", 6);
		assertTrue(screen, screen.contains("text \"The Mossling deflates with a sad whistle"));
		assertFalse(screen, screen.contains("sprite gfx/fightbutton.png"));
		driver.back(); // ignored on the victory screen
		assertFalse(fightScreen().isFinishing());
		// Node 1's level-up: level 1, a gem, the coin drop of 6 and the level as farm money.
		assertEquals(1, player.getCurrentLevel());
		assertEquals(1, player.getCurrentGems());
		assertEquals(7, player.getCurrentCoins());
		await("sprite gfx/subshopnew.png at 40", 4);

		// The score screen.
		final int sequences = sequence.size();
		final String accuracy = new DecimalFormat("##.##").format((float) (sequences - 1) / sequences * 100);
		final int rating = sequences >= 4 ? 2 : 1;
		driver.tap(QUIT);
		screen = await("text \"Results vs. Mossling\" at 15,8", 4);
		final int score = fightScreen().totalscore;
		assertTrue(screen, screen.contains("text \"Total Score\\n\\nAccuracy\\n\\nLargest Hit\\n\\nCriticals\""));
		assertTrue(screen, screen.contains("text \"" + score + "\\n\\n" + accuracy + "%\\n\\n"));
		assertTrue(screen, screen.contains("\\n\\n0\" at 155,110"));
		assertTrue(screen, screen.contains("text \"Level up! Level 1!\""));
		assertTrue(screen, screen.contains("text \"$6\""));
		assertTrue(screen, screen.contains("sprite gfx/bluegem64.png"));
		assertTrue(screen, screen.contains("sprite gfx/swordrating" + rating + ".png at 245,171"));
		assertEquals(rating, player.getCurrentNode1Rating());
		assertEquals(score, player.getCurrentNode1Score());

		// The shop button saves and opens Map1A's shop.
		driver.tap(SHOP);
		assertTrue(driver.runUntil(Map1A.class, 5) instanceof Map1A);
		final SharedPreferences saved = prefs();
		assertEquals(1, saved.getInt("Level", -1));
		assertEquals(7, saved.getInt("Coins", -1));
		assertEquals(1, saved.getInt("Gems", -1));
		assertEquals(120, saved.getInt("TrueHitPoints", -1));
		assertEquals(1, saved.getInt("Map1CurrentNode", -1));
		assertEquals(score, saved.getInt("Node1Score", -1));
		assertEquals(rating, saved.getInt("Node1Rating", -1));
		assertEquals(player.getTotalDamageDealt(), saved.getInt("DamageDealt", -1));
		driver.run(0.5);
		screen = driver.screen();
		assertTrue(screen, screen.contains("sprite gfx/shopfront480.jpg at 0,0"));
		assertTrue(screen, screen.contains("text \"7\" at 225,139"));
	}

	@Test
	public void threeMissesARoundGiveTheFightToTheMonsterAndNode1sGameOverOffersTheTutorial() throws Exception {
		resetPlayer(1, 0);
		player.setCurrentDifficulty(1); // the monster hits 16 × 1.4, ±10 %: five rounds
		driver.startNewTask(CombatEngine1.class);
		awaitFightButton();
		int rounds = 0;
		while (player.getHitPoints() > 0 && rounds < 6) {
			final List<Integer> sequence = fight();
			final int before = player.getHitPoints();
			final List<Integer> answer = new ArrayList<Integer>();
			for (int move : sequence) {
				answer.add((move + 1) % 4);
			}
			driver.enter(answer, ARROW);
			rounds++;
			assertTrue("monster hit " + (before - player.getHitPoints()),
					before - player.getHitPoints() >= 20 && before - player.getHitPoints() <= 24);
			if (player.getHitPoints() > 0) {
				awaitFightButton();
			}
		}
		assertEquals(5, rounds);

		// The fight button does not come back: a tap where it stood starts no round.
		driver.run(2.2);
		driver.tap(FIGHT);
		assertTrue(monster().getCombatSequence().isEmpty());
		assertEquals(1, player.getBattleCompleted());
		String screen = driver.screen();
		assertFalse(screen, screen.contains("sprite gfx/fightbutton.png"));
		assertFalse(screen, screen.contains("sprite gfx/combatupsheet.png"));

		screen = await("sprite gfx/helptopic4a.png at 13,10", 4);
		assertTrue(screen, screen.contains("text \"Squeak! The Mossling bounces on your head in triumph."));
		assertTrue(screen, screen.contains("sprite gfx/subnext.png at 402,247"));
		driver.tap(79, 33);
		assertSame(TutorialBasic.class, driver.runUntil(TutorialBasic.class, 5).getClass());
	}

	@Test
	public void afterALossQuitAndBackSaveAndTheTutorialFollowsTheGameMode() throws Exception {
		// As Battle1 ends a lost fight; the quit button is up after 4.2 s.
		resetPlayer(11, 6);
		player.setCurrentNode23Score(640); // the secret node's best, kept by every save
		CombatEngine1 fight = driver.startNewTask(CombatEngine1.class);
		fight.gameOver();
		await("sprite gfx/subnext.png at 402,247", 6);
		driver.tap(QUIT);
		assertSame(Map1A.class, driver.runUntil(Map1A.class, 5).getClass());
		assertEquals(640, prefs().getInt("Node23Score", -1));
		assertEquals(6, prefs().getInt("Level", -1));
		assertEquals(11, prefs().getInt("Map1CurrentNode", -1));
		assertEquals(220, prefs().getInt("TrueHitPoints", -1));

		resetPlayer(11, 6); // back on node 11 goes on to the cut scene
		fight = driver.startNewTask(CombatEngine1.class);
		fight.gameOver();
		fight.onBackPressed();
		assertSame(CutScene1.class, driver.runUntil(CutScene1.class, 5).getClass());
		assertEquals(6, prefs().getInt("Level", -1));

		resetPlayer(1, 0);
		player.setCurrentGameMode(1);
		fight = driver.startNewTask(CombatEngine1.class);
		fight.gameOver();
		await("sprite gfx/helptopic4a.png at 13,10", 6);
		driver.tap(79, 33);
		assertSame(Tutorial.class, driver.runUntil(Tutorial.class, 5).getClass());
	}

	@Test
	public void backIsIgnoredForTwoSecondsThenLeavesForMap1AUnsaved() throws Exception {
		resetPlayer(1, 0);
		final CombatEngine1 fight = driver.startNewTask(CombatEngine1.class);
		fight.onBackPressed();
		assertFalse(fight.isFinishing());
		driver.run(2.1);
		fight.onBackPressed();
		assertTrue(fight.isFinishing());
		assertEquals(Map1A.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
		assertFalse(prefs().contains("Level"));
		driver.runUntil(Map1A.class, 5);

		resetPlayer(1, 0); // after a loss it saves
		player.setCurrentCoins(9);
		driver.startNewTask(CombatEngine1.class).gameOver(); // as Battle1 ends a lost fight
		driver.back();
		assertSame(Map1A.class, driver.runUntil(Map1A.class, 5).getClass());
		assertEquals(9, prefs().getInt("Coins", -1));
	}

	@Test
	public void winningNode11LeadsThroughCutScene1ToMap2A() throws Exception {
		resetPlayer(11, 6);
		player.setCurrentWeaponPower(600); // Coward ends the boss in one round
		driver.startNewTask(CombatEngine1.class);
		assertTrue(driver.shows("sprite gfx/battle2.jpg at 0,0"));
		assertTrue(driver.shows("text \"Xylogg\""));
		awaitFightButton();
		driver.enter(fight(), ARROW);
		driver.run(0.7);
		driver.tap(ARROW[COWARD]);
		assertTrue(monster().getHitPoints() <= 0);
		String screen = await("sprite gfx/subnext.png at 402,247", 6);
		assertTrue(screen, screen.contains("text \"Not one branch touched you?"));
		assertFalse(screen, screen.contains("sprite gfx/subshopnew.png"));
		assertEquals(7, player.getCurrentLevel());
		driver.tap(QUIT);
		await("text \"Results vs. Xylogg\"", 3);
		driver.tap(QUIT);
		assertTrue(driver.runUntil(CutScene1.class, 5) instanceof CutScene1);
		final SharedPreferences saved = prefs();
		assertEquals(7, saved.getInt("Level", -1));
		assertEquals(11, saved.getInt("Map1CurrentNode", -1));
		assertEquals(3, saved.getInt("Node7Rating", -1));
		assertEquals(player.getCurrentNode7Score(), saved.getInt("Node7Score", -1));
		assertTrue(player.getCurrentNode7Score() > 0);

		// The story scrolls up from the bottom over the scene, with its music; Next goes to Map2A.
		final MediaPlayer music = playing(DTypeMediaPlayer.getInstanceMusic());
		assertEquals(raw("2131034152"), shadowOf(music).getDataSource());
		assertTrue(music.isPlaying());
		driver.run(2);
		screen = driver.screen();
		assertTrue(screen, screen.contains("sprite gfx/cut1.jpg at 0,0"));
		assertTrue(screen, screen.contains("text \"With a thunderous crash, Xylogg fell,"));
		driver.tap(new float[] {440, 280});
		assertTrue(driver.runUntil(Map2A.class, 5) instanceof Map2A);
	}

	@Test
	public void aMonsterGainsFlatStatsAtTheNodesLevelAndKeepsItsOwnBelowIt() throws Exception {
		resetPlayer(1, 1); // level 1 on node 1: 1 + 65 + 15 hit points, attack 16 + 4
		driver.startNewTask(CombatEngine1.class);
		assertEquals(81, monster().getMaxHitPoints());
		assertEquals(81, monster().getHitPoints());
		assertEquals(20, monster().getAttack());
		assertEquals(20, fightScreen().MonsterAttack);
		resetPlayer(2, 0); // below node 2: its own 95 and 21
		driver.startNewTask(CombatEngine1.class);
		assertEquals(95, monster().getMaxHitPoints());
		assertEquals(21, monster().getAttack());
		assertTrue(driver.shows("text \"Thornhopper\""));
	}

	@Test
	public void theFinalScoreRatingAndLevelUpFollowTheRoundsAndTheLevelNodePairs() throws Exception {
		resetPlayer(1, 0);
		final CombatEngine1 fight = driver.startNewTask(CombatEngine1.class);
		// {difficulty, score so far, hits, sequences, overkill, final score, stored best, rating}:
		// the final score adds 5 a hit, -4 a miss, the overkill and (int) ((65 + 100) / 65 × 100)
		// = 253 for the health left, × 1.2 on difficulty 1.
		final int[][] fights = {{0, 100, 3, 4, 0, 364, 364, 2}, {0, 0, 1, 2, 0, 254, 364, 2},
				{1, 0, 4, 4, 20, 343, 364, 3}, {0, 0, 2, 4, 0, 255, 364, 3}};
		for (int[] f : fights) {
			player.setCurrentDifficulty(f[0]);
			player.setHitPoints(100);
			fight.totalscore = f[1];
			fight.sequenceshit = f[2];
			fight.totalsequences = f[3];
			fight.overkill = f[4];
			fight.Victory();
			assertEquals(f[5], fight.totalscore);
			assertEquals(f[6], player.getCurrentNode1Score());
			assertEquals(f[7], player.getCurrentNode1Rating());
		}
		assertEquals("only the first win on node 1 levelled up", 1, player.getCurrentLevel());
		assertEquals(1, player.getCurrentGems());
		assertEquals("the drop of 6 plus the level each time", 6 + 1 + 3, player.getCurrentCoins());

		// Only these level and node pairs level up; each pays a gem and the drop on top of the level.
		final int[][] pairs = {{1, 2, 1}, {2, 3, 1}, {3, 4, 1}, {4, 5, 1}, {5, 6, 1}, {6, 11, 1}, {0, 2, 0},
				{2, 2, 0}, {6, 7, 0}, {7, 11, 0}, {20, 3, 0}};
		for (int[] pair : pairs) {
			player.setCurrentLevel(pair[0]);
			player.setCurrentMap1Node(pair[1]);
			final int coins = player.getCurrentCoins(), gems = player.getCurrentGems();
			fight.Victory();
			final int level = pair[0] + pair[2];
			assertEquals("level " + pair[0] + " on node " + pair[1], level, player.getCurrentLevel());
			assertEquals(gems + pair[2], player.getCurrentGems());
			// Farm money is the level plus a quarter of the drop per 20 levels.
			assertEquals(pair[2] * 6 + level + (level / 20) * 6 / 4, player.getCurrentCoins() - coins);
		}

		// Each tutorial step's win, on its node, moves the step on and pays the drop alone.
		player.setCurrentLevel(7);
		for (int[] step : new int[][] {{3, 7}, {5, 8}, {6, 9}, {7, 10}}) {
			player.setTutorialCompleted(step[0]);
			player.setCurrentMap1Node(step[1]);
			writeField(fight, "LevelUpValid", 0);
			final int coins = player.getCurrentCoins();
			fight.Victory();
			assertEquals(step[0] + 1, player.getTutorialCompleted());
			assertEquals("node " + step[1], 6, player.getCurrentCoins() - coins);
		}
	}

	@Test
	public void backOnCutScene1GoesToMap2A() {
		driver.startNewTask(CutScene1.class);
		driver.run(1);
		driver.back();
		assertTrue(driver.runUntil(Map2A.class, 5) instanceof Map2A);
	}
}
