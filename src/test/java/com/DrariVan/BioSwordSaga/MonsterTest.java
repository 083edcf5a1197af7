package com.DrariVan.BioSwordSaga;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class MonsterTest {

    // With 200 rolls, missing one of three equally likely outcomes has odds of about 1e-35.
    private static final int ROLLS = 200;

    private static Set<Integer> set(Integer... values) {
        return new TreeSet<Integer>(Arrays.asList(values));
    }

    /** Rolls many sequences with the given retaliation and returns the lengths seen. */
    private static Set<Integer> lengths(Monster monster, int difficulty, float retaliation) {
        Set<Integer> seen = new TreeSet<Integer>();
        for (int i = 0; i < ROLLS; i++) {
            monster.setMonsterRetaliation(retaliation);
            monster.newCombatSequence(difficulty);
            assertEquals(monster.getSequenceCount(), monster.getCombatSequence().size());
            assertEquals(0f, monster.getMonsterRetaliation(), 0f);
            seen.add(monster.getSequenceCount());
        }
        return seen;
    }

    @Test
    public void withoutRetaliationLengthIsBasePlusRollPlusDifficulty() {
        // base 4, roll -1..1, difficulty 2; the base must not drift from roll to roll
        assertEquals(set(5, 6, 7), lengths(new Monster(50, 5, 4, 1), 2, 0f));
    }

    @Test
    public void positiveRetaliationUsesBaseEightOnceAndIsCleared() {
        Monster monster = new Monster(50, 5, 4, 1);
        assertEquals(set(8, 9, 10), lengths(monster, 1, 0.5f));
        // once cleared, the monster's own base applies again
        assertEquals(set(4, 5, 6), lengths(monster, 1, 0f));
    }

    @Test
    public void negativeRetaliationKeepsThePreviousCount() {
        Monster monster = new Monster(50, 5, 4, 1);
        monster.setSequenceCount(9);
        assertEquals(set(9), lengths(monster, 2, -1f));
    }

    @Test
    public void lengthNeverDropsBelowOne() {
        // base 1, difficulty -2: the raw length is -2, -1 or 0
        assertEquals(set(1), lengths(new Monster(50, 5, 1, 1), -2, 0f));
    }

    @Test
    public void entriesAreMovesZeroToThree() {
        Monster monster = new Monster(50, 5, 20, 1);
        Set<Integer> seen = new HashSet<Integer>();
        for (int i = 0; i < 20; i++) {
            monster.newCombatSequence(0);
            seen.addAll(monster.getCombatSequence());
        }
        assertEquals(set(0, 1, 2, 3), new TreeSet<Integer>(seen));
    }
}
