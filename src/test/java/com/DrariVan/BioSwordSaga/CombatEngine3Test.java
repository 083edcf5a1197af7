package com.DrariVan.BioSwordSaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.entity.primitive.Rectangle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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

	private final Application app = RuntimeEnvironment.getApplication();
	private final Player player = Player.getPlayer();
	private GameDriver driver;

	@Before
	public void setUp() throws Exception {
		// Fights of earlier tests must not answer this test's moves.
		((List<?>) field(player, "currentObservers")).clear();
		// Boosts a defend rank of 2 or more left in earlier tests (no setters) would soften hits.
		for (String boost : new String[] {"HPBoost", "ACBoost"}) {
			final Field f = Player.class.getDeclaredField(boost);
			f.setAccessible(true);
			f.setInt(player, 0);
		}
		player.setArmorClass(0);
		player.setCritical(0);
		player.setCurrentShopVisit(0);
		player.setCurrentGameMode(0);
		player.setCurrentDifficulty(-1);
		player.setCurrentCoins(100);
		player.setCurrentGems(2);
		player.setCurrentWeaponPower(3000);
		player.setCurrentRingPower(0);
		player.setCurrentPendantPower(0);
		player.setCurrentArmorPower(0);
		player.setCurrentRamRank(0);
		player.setCurrentTechRank(0);
		player.setCurrentDefendRank(0);
		player.setCurrentCowardRank(0);
		for (int node = 15; node <= 21; node++) {
			Player.class.getMethod("setCurrentNode" + node + "Rating", int.class).invoke(player, 1);
			Player.class.getMethod("setCurrentNode" + node + "Score", int.class).invoke(player, 0);
		}
		driver = new GameDriver();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void winningNode20LevelsUpSavesTheScoreAndTheShopButtonOpensTheShopOnTheMap() throws Exception {
		final CombatEngine3 fight = open(20, 19, 20);
		round(fight, true);
		pickMove(fight, DEFEND);
		awaitShows("text \"" + text(R.string.combatyouwin) + "\"", 3);
		assertEquals(20, player.getCurrentLevel());
		assertEquals(22, player.getTutorialCompleted());
		assertEquals(3, player.getCurrentGems());
		assertTrue(player.getCurrentCoins() >= 100 + 342);
		assertEquals(3, player.getCurrentNode20Rating());
		assertTrue(player.getCurrentNode20Score() > 0);

		awaitShowsAt("gfx/subshopnew.png", 390, 165, 6);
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
		awaitShowsAt("gfx/subnext.png", 390, 235, 6);
		assertEquals(20, player.getCurrentLevel());
		assertFalse(driver.shows("gfx/subshopnew.png"));

		driver.tap(430, 275); // first press: the summary
		awaitShows("text \"" + text(R.string.combatscorestats).replace("\n", "\\n") + "\"", 3);
		driver.tap(430, 275); // second press: the last fight
		driver.runUntil(CombatEngine4.class, 5);
		assertTrue(driver.activity() instanceof CombatEngine4);
		assertEquals(3, prefs().getInt("Node21Rating", -1));
		assertTrue(prefs().getInt("Node21Score", -1) > 0);
		assertEquals(21, prefs().getInt("Map3CurrentNode", -1));
	}

	@Test
	public void missedRoundsLetTheMonsterStrikeUntilGameOverAndQuitLeadsBackToTheMap() throws Exception {
		// The first fight of map 3 on easy: Battle3 builds its sequences at normal difficulty on
		// nodes 1 and 2, and the player, level 14, falls to two full strikes.
		final CombatEngine3 fight = open(1, 14, 16);
		Monster monster = round(fight, false);
		assertEquals(7 + monster.pickedNumber - 1, monster.getSequenceCount());
		assertTrue(player.getHitPoints() > 0 && player.getHitPoints() < 380);
		assertEquals(0, player.getBattleCompleted());
		awaitFightButton();

		monster = round(fight, false);
		assertEquals(7 + monster.pickedNumber - 1, monster.getSequenceCount());
		awaitShows("text \"" + text(R.string.combatgameover) + "\"", 3);
		assertTrue(player.getHitPoints() <= 0);
		assertEquals(1, player.getBattleCompleted());
		awaitShowsAt("gfx/subnext.png", 390, 235, 5);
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
		awaitShowsAt("gfx/subnext.png", 390, 235, 6);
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
		assertTrue(driver.screen(), showsAt("gfx/biofightbutton.png", 42, 263));
		assertTrue(driver.screen(), showsAt("gfx/map1_arrow_right.png", 408, 35));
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
		final CombatEngine3 fight = driver.start(new Intent(app, CombatEngine3.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
		driver.run(wait);
		return fight;
	}

	/** Waits until the Fight button stands in the middle and answers. */
	private void awaitFightButton() {
		awaitShowsAt("gfx/fightbutton.png", 100, 120, 8);
		driver.run(0.4); // it takes taps 0.1 s after it stands
	}

	/**
	 * Taps Fight, reads the sequence the monster shows and enters it with the arrows, each entry
	 * right or each one wrong. Returns the monster.
	 */
	private Monster round(final CombatEngine3 fight, final boolean right) throws Exception {
		driver.tap(240, 170); // Fight: the sequence plays while the tap is handled
		final Monster monster = field(fight, "currentMonster");
		final Object battle = field(fight, "currentBattle");
		final List<Integer> sequence = new ArrayList<>(monster.getCombatSequence());
		final long end = System.nanoTime() + 10_000_000_000L;
		while (!(Boolean) field(battle, "buttonsAnimated") && System.nanoTime() < end) {
			driver.run(0.05);
		}
		for (int entry : sequence) {
			press(ARROWS[right ? entry : (entry + 1) % 4]);
		}
		return monster;
	}

	/** Picks a move once its button answers. */
	private void pickMove(final CombatEngine3 fight, final int move) throws Exception {
		final Rectangle area = field(fight, "touch" + (move + 1));
		final long end = System.nanoTime() + 3_000_000_000L;
		while (area.getY() > 320 && System.nanoTime() < end) {
			driver.run(0.05);
		}
		press(ARROWS[move]);
	}

	private void press(final float[] point) {
		touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
		driver.run(0.03);
		touch(MotionEvent.ACTION_UP, point[0], point[1]);
		driver.run(0.1);
	}

	private void touch(final int action, final float x, final float y) {
		final View view = ((ViewGroup) driver.activity().findViewById(android.R.id.content)).getChildAt(0);
		final float scaleX = view.getWidth() > 0 ? view.getWidth() / 480f : 1;
		final float scaleY = view.getHeight() > 0 ? view.getHeight() / 320f : 1;
		final long time = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(time, time, action, x * scaleX, y * scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void awaitShows(final String words, final double seconds) {
		final long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!driver.shows(words) && System.nanoTime() < end) {
			driver.run(0.1);
		}
		assertTrue(words + " in\n" + driver.screen(), driver.shows(words));
	}

	/** Waits until a sprite of the image stands with its top-left near the point. */
	private void awaitShowsAt(final String image, final int x, final int y, final double seconds) {
		final long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!showsAt(image, x, y) && System.nanoTime() < end) {
			driver.run(0.1);
		}
		assertTrue(image + " at " + x + "," + y + " in\n" + driver.screen(), showsAt(image, x, y));
	}

	private boolean showsAt(final String image, final int x, final int y) {
		final Matcher m = Pattern.compile("sprite " + Pattern.quote(image) + " at (-?\\d+),(-?\\d+)").matcher(driver.screen());
		while (m.find()) {
			if (Math.abs(Integer.parseInt(m.group(1)) - x) <= 14 && Math.abs(Integer.parseInt(m.group(2)) - y) <= 14) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(final Object o, final String name) throws Exception {
		final Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	private String text(final int id) {
		return app.getString(id);
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("BSS", Context.MODE_PRIVATE);
	}
}
