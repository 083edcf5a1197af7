/*
 * A combat opponent's stats: hit points, attack and speed, plus a sequence of random values from 0
 * to 3 for one combat round. newCombatSequence builds the sequence, getCombatSequence and
 * getCombatSequenceInfo return it, and printSequence formats it. Its length comes from the base
 * count, the player difficulty, a random offset and MonsterRetaliation.
 */
package com.DrariVan.BioSwordSaga;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Monster implements CombatObject{
	public int hitPoints, maxHitPoints, attack;
	public List <Integer> monsterSequence;
	public int pickedNumber;
	public float MonsterRetaliation;
	private int sequenceCount;
	private int speed;
	/**
	 * Constructor's sequence count, kept so each new sequence starts from the base length rather
	 * than from the last computed one.
	 */
	private int OriginalSequenceCount;



	public Monster (int passedHitPoints, int passedAttack,int passedSequenceCount, int passedSpeed ) {
		hitPoints = passedHitPoints;
		attack = passedAttack;
		maxHitPoints = hitPoints;
		sequenceCount = passedSequenceCount;
		speed = passedSpeed;
		OriginalSequenceCount = passedSequenceCount;

	}

	public int getHitPoints(){
		return hitPoints;
	}

	public int getMaxHitPoints(){
		return maxHitPoints;
	}

	public int getAttack(){
		return attack;
	}

	public int getCurrentSpeed(){
		return speed;
	}



	public void setHitPoints(int passedHitPoints) {
		hitPoints = passedHitPoints;
	}

	public void setMaxHitPoints(int passedMaxHitPoints) {
		maxHitPoints = passedMaxHitPoints;
	}

	public void setAttack(int passedAttack) {
		attack = passedAttack;
	}

	public int getSequenceCount(){
		return sequenceCount;
	}
	public void setSequenceCount(int passedSequenceCount){
		sequenceCount = passedSequenceCount;
	}

	public float getMonsterRetaliation(){
		return MonsterRetaliation;
	}

	public void setMonsterRetaliation(float passedRetaliation){
		MonsterRetaliation = passedRetaliation;
	}

	public List<Integer> getCombatSequence(){
		return monsterSequence;
	}

	public List<Integer> getCombatSequenceInfo(){
		return monsterSequence;
	}

	@SuppressWarnings("unused")
	public void ResetMonster1(){
		if(monsterSequence!=null){
		monsterSequence = new ArrayList<Integer>(1);
		monsterSequence.clear();
		monsterSequence = new ArrayList<Integer>();
		monsterSequence.clear();
		}

	}

	/**
	 * Replaces monsterSequence with a new list and sets sequenceCount to its length.
	 */
	public void newCombatSequence(int playerDifficulty) {

		pickedNumber = new Random().nextInt(3);

		int adjustedNumber = pickedNumber-1; //0,1,2 become -1,0,1


		// Example: base 5, difficulty 1, pickedNumber 2 gives 5 + 1 + 1 = 7 entries.
		if(MonsterRetaliation == 0) {
			setSequenceCount(OriginalSequenceCount + adjustedNumber + playerDifficulty);

		}
		// A positive retaliation uses a base of 8 instead; a negative one matches neither branch
		// and keeps the previous count.
		if(MonsterRetaliation > 0) {
			setSequenceCount(8 + adjustedNumber + playerDifficulty);

		}

		// High negative difficulty could make the count zero or less, so it is raised to one
		// entry.
		if (getSequenceCount() <= 0)
			setSequenceCount(1);


		monsterSequence = new ArrayList<Integer>();
		Random randomNumberGen = new Random();  //add our generator


		for (int i = 0; i < getSequenceCount(); i++) {

			monsterSequence.add(Integer.valueOf(randomNumberGen.nextInt(4)));
			// Clearing retaliation here means the next call goes back to the base length.
			MonsterRetaliation=0;
		}
	}

	/**
	 * Each value gets a trailing comma, so [1, 3] gives "1,3,"; call it after newCombatSequence,
	 * because the list is null until then.
	 */
	public String printSequence(){
		String results = "";
		for (int i:monsterSequence
		) {
			results = (results+i+",");
		}

		return  results;
	}

	@Override
	public String toString(){
		StringBuilder result = new StringBuilder();
		return result.toString();

	}




}
