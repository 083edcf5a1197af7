package com.DrariVan.BioSwordSaga;

import static com.DrariVan.BioSwordSaga.GameDriver.clearObservers;
import static com.DrariVan.BioSwordSaga.GameDriver.prefs;
import static com.DrariVan.BioSwordSaga.GameDriver.readField;
import static com.DrariVan.BioSwordSaga.GameDriver.resetGear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Intent;

/**
 * The tower and its fights, played through the real touch areas and time: the map and its
 * floors, a fight from the fight button or a node, a round, victory and game over, the keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class TowerTest {

	// Centres of the up, right, down and left arrows (moves 0 to 3 when picking: Ram, Tech,
	// Defend, Coward) in the fight scene.
	private static final float[][] ARROW = {{237, 62}, {420, 160}, {240, 270}, {62, 160}};
	private static final float MAP_FIGHT_X = 92, MAP_FIGHT_Y = 291;
	private static final float ROUND_FIGHT_X = 240, ROUND_FIGHT_Y = 165;
	private static final float EXIT_X = 420, EXIT_Y = 265;

	private final Player player = Player.getPlayer();
	private GameDriver driver;

	@Before
	public void setUp() throws Exception {
		// Battles of other tests' fights stay registered with the shared Player.
		clearObservers();
		player.setCurrentLevel(20);
		player.setCurrentTowerLevel(20);
		player.setCurrentTowerCompletion(0);
		player.setCurrentDifficulty(0);
		player.setCurrentGameMode(0);
		resetGear();
		player.setArmorClass(0);
		player.setCritical(0f);
		player.setAttack(60);
		player.setTrueHitPoints(600);
		player.setBattleCompleted(0);
		driver = new GameDriver();
	}

	private Tower openTower() {
		final Tower tower = driver.start(new Intent(RuntimeEnvironment.getApplication(), Tower.class));
		driver.run(1.7);
		return tower;
	}

	/**
	 * A tap that starts a fight (fight button or node), then the intro until the fight button is
	 * live; returns the screen early in the intro, when it names the round.
	 */
	private String startFight(float x, float y) {
		driver.tap(x, y);
		driver.run(1.3);
		final String intro = driver.screen();
		// The button comes 3.8 s into the intro; one flicked by a round left early is gone by then.
		driver.run(2.4);
		untilFightButton();
		return intro;
	}

	/** Runs until the fight button of the round shows (it takes touches from then on). */
	private void untilFightButton() {
		driver.runUntil(() -> driver.shows("sprite gfx/fightbutton2.png"), 8, 0.05);
		driver.run(0.15);
	}

	/** Runs until the arrows take touches. */
	private void untilArrows(Tower tower) throws Exception {
		final Rectangle up = (Rectangle) readField(tower, "touch1");
		driver.runUntil(() -> up.getY() < 320, 8, 0.05);
	}

	private static Monster monster(Tower tower) throws Exception {
		return (Monster) readField(tower, "currentMonster");
	}

	/** Taps the fight button of the round and waits for the monster's sequence to be shown. */
	private List<Integer> startRound(Tower tower) throws Exception {
		assertTrue("an arrow lights up while the game goes on", driver.tapAndSeeAnArrowLight(ROUND_FIGHT_X, ROUND_FIGHT_Y, 5));
		final List<Integer> sequence = new ArrayList<Integer>(monster(tower).getCombatSequence());
		untilArrows(tower);
		return sequence;
	}

	private static List<Integer> withMisses(List<Integer> sequence, int misses) {
		final List<Integer> moves = new ArrayList<Integer>(sequence);
		for (int i = 0; i < misses; i++) {
			moves.set(i, (moves.get(i) + 1) % 4);
		}
		return moves;
	}

	private static Scene scene(Tower tower) {
		return tower.getEngine().getScene();
	}

	@Test
	public void mapFromTheMainMenuMovesBetweenFloors() {
		prefs().edit().putInt("Level", 20).putInt("ActiveGame", 1).putInt("TowerLevel", 20)
				.putInt("TrueHitPoints", 600).commit();
		player.setAttack(10); // as a fresh run leaves it
		driver.launch();
		driver.runUntil(MainMenu.class, 5);
		driver.run(1.5);
		driver.tap(240, 189); // Continue: the level select
		driver.tap(300, 75); // The Tower
		final Tower tower = driver.runUntil(Tower.class, 2);
		driver.run(2.2);
		// The stats come from the level, as in the map fights.
		assertEquals(60, player.getAttack());
		assertEquals(600, player.getTrueHitPoints());
		String screen = driver.screen();
		assertTrue(screen, screen.contains("text \"Tower Level: 20\""));
		// Level 20: the floor of nodes 10 to 21, the arrow over node 21 (the next fight).
		assertEquals(555, tower.getEngine().getCamera().getYMin(), 0.5f);
		assertTrue(screen, screen.contains("sprite gfx/map2_arrow_right.png at 254,"));
		driver.tap(457, 65); // up
		driver.run(3);
		assertEquals(265, tower.getEngine().getCamera().getYMin(), 0.5f);
		driver.tap(457, 245); // down
		driver.run(3);
		assertEquals(555, tower.getEngine().getCamera().getYMin(), 0.5f);
		assertTrue(driver.shows("text \"Tower Level: 20\""));
	}

	@Test
	public void fightFromANodeOrTheButtonAndTheLastFightLeftMidRound() throws Exception {
		final Tower tower = openTower();
		final Scene map = scene(tower);
		driver.tap(355, 72); // node 22 needs level 21
		driver.run(1.2);
		assertSame(map, scene(tower));
		String screen = startFight(185, 72); // node 20, below the level
		assertTrue(screen, screen.contains("text \"Round 20\""));
		screen = driver.screen();
		assertTrue(screen, screen.contains("text \"1700\"")); // 40 * 20 + 900
		assertTrue(screen, screen.contains("text \"600\""));

		// A round begun and left with the back key.
		final Monster left = monster(tower);
		driver.tap(ROUND_FIGHT_X, ROUND_FIGHT_Y);
		driver.back();
		assertSame(map, scene(tower));

		screen = startFight(MAP_FIGHT_X, MAP_FIGHT_Y); // the next node
		assertTrue(screen, screen.contains("text \"Round 21\""));
		final int hitPoints = player.getHitPoints();
		final List<Integer> sequence = startRound(tower);
		// The round left had a sequence as long as this one, none of it alike.
		left.monsterSequence = withMisses(sequence, sequence.size());
		left.setSequenceCount(sequence.size());
		driver.enter(sequence, ARROW);
		untilArrows(tower);
		// No miss: no hit taken (the first fight's battle resolves nothing) and a move to pick.
		assertEquals(hitPoints, player.getHitPoints());
		assertTrue(driver.shows("sprite gfx/pickyourmove.png"));
	}

	@Test
	public void aRoundWithMissesAndCooldowns() throws Exception {
		final Tower tower = openTower();
		startFight(MAP_FIGHT_X, MAP_FIGHT_Y);
		final Monster monster = monster(tower);
		final int hitPoints = player.getHitPoints();

		// No miss: the player picks a move at once; Defend hits and rests for two moves.
		driver.enter(startRound(tower), ARROW);
		untilArrows(tower);
		assertTrue(driver.shows("sprite gfx/pickyourmove.png"));
		driver.tap(ARROW[2][0], ARROW[2][1]);
		assertTrue(monster.getHitPoints() < 1740);
		assertEquals(hitPoints, player.getHitPoints());
		assertEquals(2, tower.DefendCooldown);
		untilFightButton();

		// One miss: the monster strikes first, then Defend is not offered; Ram is.
		final int monsterHitPoints = monster.getHitPoints();
		driver.enter(withMisses(startRound(tower), 1), ARROW);
		assertTrue(player.getHitPoints() < hitPoints);
		assertEquals(1, tower.totalMissCount);
		untilArrows(tower);
		driver.tap(ARROW[2][0], ARROW[2][1]);
		assertEquals(monsterHitPoints, monster.getHitPoints());
		assertTrue(((BattleT) readField(tower, "currentBattle")).getWaitingForButton());
		driver.tap(ARROW[0][0], ARROW[0][1]);
		assertFalse(((BattleT) readField(tower, "currentBattle")).getWaitingForButton());
		assertEquals(1, tower.DefendCooldown);
		assertEquals(1, tower.RammingCooldown);
	}

	@Test
	public void victoryAtNode36CompletesTheTowerAndSaves() throws Exception {
		player.setCurrentTowerLevel(35);
		final Tower tower = openTower();
		player.setAttack(100000); // after the tower sets it from the level
		String screen = startFight(MAP_FIGHT_X, MAP_FIGHT_Y);
		assertTrue(screen, screen.contains("text \"Round 36\""));

		driver.enter(withMisses(startRound(tower), 1), ARROW);
		untilArrows(tower);
		driver.tap(ARROW[2][0], ARROW[2][1]); // Defend
		// The victory comes 1 s after the kill, and its exit button is in 2.8 s after that.
		final IEntity exit = (IEntity) readField(tower, "quitbutton");
		assertTrue(driver.runUntil(() -> exit.getY() == 225, 6, 0.05));
		assertEquals(36, player.getCurrentTowerLevel());
		assertEquals(1, player.getCurrentTowerCompletion());
		screen = driver.screen();
		assertTrue(screen, screen.contains("text \"Tower Conquered!\""));
		assertTrue(screen, screen.contains("Tower Level: 36"));

		driver.tap(EXIT_X, EXIT_Y);
		assertEquals(36, prefs().getInt("TowerLevel", -1));
		assertEquals(1, prefs().getInt("TowerCompletion", -1));
		driver.run(1);
		assertTrue(driver.shows("text \"Tower Level: 36\""));

		// The next fight of the visit starts clean: no cooldown, miss or victory of the last.
		driver.tap(MAP_FIGHT_X, MAP_FIGHT_Y);
		assertEquals(0, tower.DefendCooldown);
		assertEquals(0, tower.totalMissCount);
		assertEquals(0, readField(tower, "victoryUp"));
	}

	@Test
	public void gameOverReturnsToTheMap() throws Exception {
		final Tower tower = openTower();
		player.setTrueHitPoints(1); // after the tower sets it from the level
		final Scene map = scene(tower);
		startFight(MAP_FIGHT_X, MAP_FIGHT_Y);

		final List<Integer> sequence = startRound(tower);
		driver.enter(withMisses(sequence, sequence.size()), ARROW);
		assertTrue(player.getHitPoints() <= 0);
		driver.run(3.2);
		assertTrue(driver.shows("text \"Game Over\""));
		driver.tap(EXIT_X, EXIT_Y);
		assertSame(map, scene(tower));
		assertEquals(20, player.getCurrentTowerLevel());
		assertEquals(20, prefs().getInt("TowerLevel", -1));
		driver.run(1);
		assertTrue(driver.shows("text \"Tower Level: 20\""));
	}

	@Test
	public void menuAndBackKeys() throws Exception {
		Tower tower = openTower();
		final Scene map = scene(tower);
		// Menu key on the map: the quit prompt, and again to close it.
		driver.menu();
		assertTrue(driver.shows("text \"Quit to the Main Menu?\""));
		driver.menu();
		assertFalse(map.hasChildScene());
		// Back key: the prompt; No returns; back twice leaves.
		driver.back();
		assertTrue(driver.shows("text \"Quit to the Main Menu?\""));
		driver.tap(320, 170); // No
		assertFalse(map.hasChildScene());
		driver.back();
		driver.back();
		assertTrue(tower.isFinishing());
		final Set<?> loaded = (Set<?>) readField(tower.getTextureManager(), "mTexturesLoaded");
		for (String atlas : new String[] {"BattleBGTextureAtlas", "MapGUITextureAtlas", "BattleGUITextureAtlas"}) {
			assertFalse(atlas, loaded.contains(readField(tower, atlas)));
		}

		// In a fight: the menu key pauses and resumes; back returns to the map.
		tower = openTower();
		startFight(MAP_FIGHT_X, MAP_FIGHT_Y);
		final Scene fight = scene(tower);
		driver.menu();
		assertTrue(driver.shows("text \"GAME PAUSED\""));
		driver.menu();
		assertFalse(fight.hasChildScene());
		driver.back();
		assertTrue(driver.shows("text \"Tower Level: 20\""));
		// Yes on the quit prompt leaves.
		driver.menu();
		driver.tap(140, 170);
		assertTrue(tower.isFinishing());
	}
}
