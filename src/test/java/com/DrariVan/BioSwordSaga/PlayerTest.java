/*
 * Tests how Player raises levels, combines base stats with equipment and defend rank, and filters
 * real-time move presses into its combat sequence. Player.getPlayer returns one shared object, so
 * resetPlayer writes its private fields by reflection and its other fields through setters before
 * each test, and removeObserver detaches the counting observer afterwards. The move tests use
 * Thread.sleep in real time, so the gaps between presses decide whether a press is kept.
 */
package com.DrariVan.BioSwordSaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlayerTest {

    private final Player player = Player.getPlayer();
    /**
     * Counts update calls and keeps the last subject, so a test can check how often Player
     * notified it and with what.
     */
    private final CountingObserver observer = new CountingObserver();

    private static class CountingObserver implements Observer {
        int calls;
        ObserverSubject lastSubject;

        @Override
        public void update(ObserverSubject subject) {
            calls++;
            lastSubject = subject;
        }
    }

    /**
     * Reflection reaches fields that have no setter here; renaming one of them makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private void setField(String name, Object value) throws Exception {
        Field field = Player.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(player, value);
    }

    /** Player is a shared singleton with no reset method: put back the starting state. */
    @Before
    public void resetPlayer() throws Exception {
        setField("level", 0);
        setField("HPBoost", 0);
        setField("ACBoost", 0);
        setField("lastUpdate", 0L);
        setField("maxHitPoints", 100);
        player.setTrueHitPoints(100);
        player.setHitPoints(100);
        player.setAttack(10);
        player.setArmorClass(0);
        player.setCritical(0f);
        player.setCurrentArmorPower(0);
        player.setCurrentWeaponPower(0);
        player.setCurrentRingPower(0f);
        player.setCurrentPendantPower(0);
        player.setCurrentDefendRank(0);
        player.setCurrentLevel(0);
        player.clearMoves();
        // Comes after clearMoves, so whatever reset time clearMoves left, each test starts with 0.
        player.setResetTime(0);
    }

    @After
    public void removeObserver() {
        // Runs after every test, so the shared player stops calling this test's observer.
        player.removeObserver(observer);
    }

    private void assertStats(int level, int trueHitPoints, int attack) {
        assertEquals(level, player.getLevel());
        assertEquals(trueHitPoints, player.getTrueHitPoints());
        assertEquals(attack, player.getAttack());
    }

    // --- levels ---

    @Test
    public void advanceLevelStepsAreTwentyThroughLevel15FortyThrough20ThenNothing() {
        // Fifteen steps from level 0 at +20 hit points and +2 attack: 100 + 300 = 400 and 10 + 30
        // = 40.
        for (int i = 0; i < 15; i++) {
            player.advanceLevel();
        }
        assertStats(15, 400, 40);
        assertEquals(16, player.advanceLevel());   // from level 15: still +20 / +2
        assertStats(16, 420, 42);
        // From level 16 on, steps are +40 and +4: 420 + 40 = 460 and 42 + 4 = 46.
        assertEquals(17, player.advanceLevel());   // from level 16: +40 / +4
        assertStats(17, 460, 46);
        for (int i = 0; i < 4; i++) {
            player.advanceLevel();
        }
        // Four more +40 steps: 460 + 160 = 620 and 46 + 16 = 62.
        assertStats(21, 620, 62);

        player.setHitPoints(7);
        assertEquals(21, player.advanceLevel());   // from level 21: no change at all
        assertStats(21, 620, 62);
        assertEquals(7, player.getHitPoints());
    }

    @Test
    public void advanceLevelFullyHealsToTrueHitPointsInBothSteps() throws Exception {
        player.setCurrentPendantPower(50);
        // Restoring with a pendant of 50 makes the maximum 150.
        player.restoreHitPoints();                 // max 150 with the pendant
        player.setHitPoints(3);
        // After the step, hit points and maximum are both the true value of 120; the pendant is
        // not added back.
        player.advanceLevel();
        assertEquals(120, player.getHitPoints());
        assertEquals(120, player.getMaxHitPoints());

        // Level 16 makes the next step +40: 120 + 40 = 160, again a full heal.
        setField("level", 16);
        player.setHitPoints(3);
        player.advanceLevel();
        assertEquals(160, player.getHitPoints());
        assertEquals(160, player.getMaxHitPoints());
    }

    // --- effective stats ---

    @Test
    public void restoreHitPointsAddsPendantAndFivePerLevelFromDefendRank2() {
        // 200 true hit points plus a pendant of 30 give 230 at rank 1; rank 2 adds 5 × level 4 =
        // 20, for 250.
        player.setTrueHitPoints(200);
        player.setCurrentPendantPower(30);
        player.setCurrentLevel(4);

        player.setCurrentDefendRank(1);
        player.setHitPoints(1);
        player.restoreHitPoints();
        assertEquals(230, player.getMaxHitPoints());
        assertEquals(230, player.getHitPoints());

        player.setCurrentDefendRank(2);
        player.setHitPoints(1);
        player.restoreHitPoints();
        assertEquals(250, player.getMaxHitPoints());
        assertEquals(250, player.getHitPoints());

        // a rank set back below 2 (a new game) takes the boost away
        player.setCurrentDefendRank(0);
        player.restoreHitPoints();
        assertEquals(230, player.getMaxHitPoints());
    }

    @Test
    public void effectiveArmorClassAddsArmorPowerAndDefendRankBoost() {
        player.setArmorClass(3);
        player.setCurrentArmorPower(7);
        player.setCurrentDefendRank(1);
        // 3 + 7 = 10 at rank 1; ranks 2 and 3 add 5 and 10, and rank 0 adds nothing.
        assertEquals(10f, player.getEffectiveArmorClass(), 0f);
        player.setCurrentDefendRank(2);
        assertEquals(15f, player.getEffectiveArmorClass(), 0f);
        player.setCurrentDefendRank(3);
        assertEquals(20f, player.getEffectiveArmorClass(), 0f);
        player.setCurrentDefendRank(0);
        assertEquals(10f, player.getEffectiveArmorClass(), 0f);
    }

    @Test
    public void effectiveAttackAndCritAddEquipment() {
        player.setAttack(42);
        player.setCurrentWeaponPower(15);
        assertEquals(57, player.getEffectiveAttack());

        player.setCritical(0.05f);
        player.setCurrentRingPower(0.10f);
        // 0.05 base plus 0.10 from the ring is 0.15.
        assertEquals(0.15, player.getEffectiveCrit(), 1e-6);
    }

    // --- move input (real time; sleeps leave 50+ ms of margin) ---

    @Test
    public void clearMovesEmptiesTheSequenceAndBlocksInputFor300ms() throws Exception {
        // The third constructor argument is the length that a sequence may fill.
        Monster monster = new Monster(10, 1, 5, 1);
        player.addMove(1, monster);
        assertEquals(Arrays.asList(1), player.getCombatSequence());

        player.clearMoves();
        assertTrue(player.getCombatSequence().isEmpty());
        Thread.sleep(150);                         // past the 70 ms press gap, inside 300 ms
        player.addMove(2, monster);
        assertTrue(player.getCombatSequence().isEmpty());

        Thread.sleep(200);                         // 350 ms after the clear
        player.addMove(3, monster);
        assertEquals(Arrays.asList(3), player.getCombatSequence());
    }

    @Test
    public void pressesUnder70msAfterTheLastAcceptedOneAreDropped() throws Exception {
        Monster monster = new Monster(10, 1, 5, 1);
        player.addMove(1, monster);
        Thread.sleep(20);
        player.addMove(2, monster);                // about 20 ms later: dropped
        Thread.sleep(60);
        player.addMove(3, monster);                // 80 ms after move 1: kept
        assertEquals(Arrays.asList(1, 3), player.getCombatSequence());
    }

    @Test
    public void sequenceStopsAtMonsterCountAndObserversHearWhenItFills() throws Exception {
        Monster monster = new Monster(10, 1, 3, 1);
        player.addObserver(observer);

        // Sleeps of 80 ms keep every press past the 70 ms gap, so only the sequence length limits
        // it.
        player.addMove(1, monster);
        Thread.sleep(80);
        player.addMove(2, monster);
        assertEquals(0, observer.calls);
        Thread.sleep(80);
        player.addMove(3, monster);
        // Only the press that fills the sequence to 3 notifies, with the player itself as the
        // subject.
        assertEquals(1, observer.calls);
        assertSame(player, observer.lastSubject);

        Thread.sleep(80);
        // Once the sequence is full, more presses are ignored.
        player.addMove(0, monster);
        assertEquals(Arrays.asList(1, 2, 3), player.getCombatSequence());
    }
}
