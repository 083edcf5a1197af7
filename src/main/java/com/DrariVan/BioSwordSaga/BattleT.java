/*
 * Resolves one round of combat between the player and a monster at a time, driving the screen
 * through the game activity, which is cast to Tower throughout, so it must be a Tower. The
 * constructor reads the player's four move ranks into per-move stat tables and registers for
 * Player notifications. combatStart rolls a monster sequence and plays it on the buttons; each
 * Player notification runs resloveCombat, which counts sequence misses and either prompts for a
 * move, lets the monster strike, or both. playerMove applies the chosen move through hitObject,
 * which computes damage from fields shared across calls: the miss count, move choice, crit stack
 * and shield counter.
 */
package com.DrariVan.BioSwordSaga;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Resolves combat between the player and a monster.
 */
public class BattleT implements Observer {
	private Player player = Player.getPlayer();
	/**
	 * Added on top of the difficulty multiplier when the monster strikes the player.
	 */
	private float Retaliate;
	private int MasterRoundDamageCheck;
	private Monster monster;
	/**
	 * Move id 0–3 set by playerMove; hitObject uses it to pick the damage formula for hits on the
	 * monster.
	 */
	private int moveselection;
	/**
	 * Stack of Tech Strikes that did not crit; each stack adds 0.1 to every move's crit threshold
	 * and enlarges the crit multiplier, and any crit resets it to 0.
	 */
	private int critBoostActive = 0;
	/**
	 * 0 means no shield; Defend Strike sets 1 and each later non-Defend move adds 1, so Defend,
	 * Ram, Tech, Defend reaches 3 and triggers the shield slam.
	 */
	private int shieldBoostActive;
	/**
	 * Set to 1 when the current attack roll missed, which forces damage to 0; hitObject clears it
	 * after applying damage.
	 */
	private int missRoll = 0;
	private float crit_roll;
	/**
	 * Outcome multiplier: crit bonus, 1.0 for a hit, 0 for a miss, or the ramming weakness when
	 * the monster hits the player.
	 */
	private float criticalDamage;
	private float overalldamagemodifier;
	private float difficultydamagemodifier;
	private float sequenceDamage;
	private float tempArmor;
	private float tempMitigate;
	/**
	 * Per-rank move stats filled by the Setup methods; ranks outside 0–6 fall to the rank 0
	 * values.
	 */
	private float RamBaseDamage;
	private float RamBaseAccuracy;
	private float RamWeakness;
	private float TechBaseDamage;
	private float TechCritChance;
	private float TechCritBoost;
	private float TechAccuracy;
	private float DefendBaseDamage;
	private float DefendShieldSlam;
	private float CowardBaseDamage;
	private float CowardCritBoost;
	private float CowardRetaliate;
	/**
	 * Amounts taken off the monster's damage multiplier after one or two sequence misses, nonzero
	 * only from Defend rank 4 or 5 up.
	 */
	private float MissOneSeq;
	private float MissTwoSeq;
	private AnimatedSprite enemy;
	private SimpleBaseGameActivity combatEngine;
	private boolean buttonsAnimated;
	/**
	 * Gate for combatStart; true between rounds, false while a round is in progress.
	 */
	private boolean combatResovled;
	private int missCount;
	/**
	 * True while the player has been prompted for a move and has not yet made it.
	 */
	private boolean waitingForButton;
	private int XplayerDifficulty;
	
	//WeaponRanks
	private int RamRank;
	private int TechRank;
	private int DefendRank;
	private int CowardRank;
	
	/*
	 * This constructor is used to setup our BattleT object.
	 * 
	 */
	public BattleT(Monster passedMonster, Player passedPlayer, AnimatedSprite passedEnemy, SimpleBaseGameActivity passedCombatEngine){
		this.monster = passedMonster;
		this.player = passedPlayer;
		this.enemy = passedEnemy;
		this.combatEngine = passedCombatEngine;
		// Player notifications arrive through update, which runs resloveCombat.
		this.player.addObserver(this);
		this.buttonsAnimated = false;
		// Starts resolved so the first combatStart call is allowed to begin a round.
		this.combatResovled = true;
		this.missCount = 0;
		this.waitingForButton = false;
		//Rank stats
		this.RamRank = player.getCurrentRamRank();
		this.TechRank = player.getCurrentTechRank();
		this.DefendRank = player.getCurrentDefendRank();
		this.CowardRank = player.getCurrentCowardRank();
		//START RANK CALCULATIONS
		
		//RamCharge
		SetupRammingCharge();
		//TechStrike
		SetupTechStrike();
		//DefendStrike
		SetupDefendStrike();
		//Cowardstrike
		SetupCowardStrike();

	}
	
	/**
	 * Ram Charge trades accuracy for damage: at rank 4 it hits for 2.0x with about an 82% chance,
	 * and RamWeakness multiplies the monster's next hit on the player, 1.5x at that rank.
	 */
	public void SetupRammingCharge(){
		switch(RamRank){
		case 0:
			RamBaseDamage = 1.8f;
			RamBaseAccuracy = .72f;
			RamWeakness = 1.3f;
			break;
		case 1:
			RamBaseDamage = 1.9f;
			RamBaseAccuracy = .72f;
			RamWeakness = 1.35f;
			break;
		case 2:
			RamBaseDamage = 1.9f;
			RamBaseAccuracy = .77f;
			RamWeakness = 1.4f;
			break;
		case 3:	
			RamBaseDamage = 2f;
			RamBaseAccuracy = .77f;
			RamWeakness = 1.45f;
			break;
		case 4:
			RamBaseDamage = 2f;
			RamBaseAccuracy = .82f;
			RamWeakness = 1.5f;
			break;
		case 5:
			RamBaseDamage = 2.1f;
			RamBaseAccuracy = .82f;
			RamWeakness = 1.55f;
			break;
		case 6:	
			RamBaseDamage = 2.4f;
			RamBaseAccuracy = .82f;
			RamWeakness = 1.6f;
			break;
		default:
			RamBaseDamage = 1.8f;
			RamBaseAccuracy = .72f;
			RamWeakness = 1.3f;
			break;
		}
	}
	
	/**
	 * Tech Strike's crit chance is added to the crit threshold and its accuracy drops with rank;
	 * TechCritBoost is also the per-stack crit bonus used by every move.
	 */
	public void SetupTechStrike(){
		switch(TechRank){
		case 0:
			TechBaseDamage = 1f;
			TechCritChance = .10f;
			TechCritBoost = .15f;
			TechAccuracy = .95f;
			break;
		case 1:
			TechBaseDamage = 1f;
			TechCritChance = .15f;
			TechCritBoost = .15f;
			TechAccuracy = .94f;
			break;
		case 2:
			TechBaseDamage = 1.1f;
			TechCritChance = .15f;
			TechCritBoost = .15f;
			TechAccuracy = .93f;
			break;
		case 3:	
			TechBaseDamage = 1.1f;
			TechCritChance = .20f;
			TechCritBoost = .15f;
			TechAccuracy = .92f;
			break;
		case 4:
			TechBaseDamage = 1.2f;
			TechCritChance = .20f;
			TechCritBoost = .15f;
			TechAccuracy = .91f;
			break;
		case 5:
			TechBaseDamage = 1.3f;
			TechCritChance = .20f;
			TechCritBoost = .15f;
			TechAccuracy = .90f;
			break;
		case 6:	
			TechBaseDamage = 1.3f;
			TechCritChance = .20f;
			TechCritBoost = .25f;
			TechAccuracy = .89f;
			break;
		default:
			TechBaseDamage = 1f;
			TechCritChance = .10f;
			TechCritBoost = .15f;
			TechAccuracy = .95f;
			break;
		}
	}	
	
	
	/**
	 * Defend Strike deals reduced damage until the shield counter reaches 3, then uses the shield
	 * slam multiplier.
	 */
	public void SetupDefendStrike(){
		switch(DefendRank){
		case 0:
			DefendBaseDamage = .75f;
			DefendShieldSlam = 3f;
			MissOneSeq = 0f;
			MissTwoSeq = 0f;
			break;
		case 1:
			DefendBaseDamage = .74f;
			DefendShieldSlam = 3f;
			MissOneSeq = 0f;
			MissTwoSeq = 0f;
			break;
		case 2:
			DefendBaseDamage = .73f;
			DefendShieldSlam = 3f;
			MissOneSeq = 0f;
			MissTwoSeq = 0f;
			break;
		case 3:	
			DefendBaseDamage = .72f;
			DefendShieldSlam = 3f;
			MissOneSeq = 0f;
			MissTwoSeq = 0f;
			break;
		case 4:
			DefendBaseDamage = .70f;
			DefendShieldSlam = 3f;
			MissOneSeq = .06f;
			MissTwoSeq = 0f;
			break;
		case 5:
			DefendBaseDamage = .68f;
			DefendShieldSlam = 3f;
			MissOneSeq = .06f;
			MissTwoSeq = .08f;
			break;
		case 6:	
			DefendBaseDamage = .65f;
			DefendShieldSlam = 3.5f;
			MissOneSeq = .06f;
			MissTwoSeq = .08f;
			break;
		default:
			DefendBaseDamage = .75f;
			DefendShieldSlam = 3f;
			MissOneSeq = 0f;
			MissTwoSeq = 0f;
			break;
		}
	}
	
	/**
	 * Coward Strike's retaliate value is added to a 0.18 base chance of setting monster
	 * retaliation, so rank 0 gives 0.36.
	 */
	public void SetupCowardStrike(){
		switch(CowardRank){
		case 0:
			CowardBaseDamage = 1.3f;
			CowardCritBoost = .2f;
			CowardRetaliate = .18f;
			break;
		case 1:
			CowardBaseDamage = 1.3f;
			CowardCritBoost = .25f;
			CowardRetaliate = .20f;
			break;
		case 2:
			CowardBaseDamage = 1.45f;
			CowardCritBoost = .25f;
			CowardRetaliate = .22f;
			break;
		case 3:	
			CowardBaseDamage = 1.6f;
			CowardCritBoost = .25f;
			CowardRetaliate = .24f;
			break;
		case 4:
			CowardBaseDamage = 1.8f;
			CowardCritBoost = .25f;
			CowardRetaliate = .26f;
			break;
		case 5:
			CowardBaseDamage = 1.8f;
			CowardCritBoost = .35f;
			CowardRetaliate = .28f;
			break;
		case 6:	
			CowardBaseDamage = 2.1f;
			CowardCritBoost = .35f;
			CowardRetaliate = .30f;
			break;
		default:
			CowardBaseDamage = 1.3f;
			CowardCritBoost = .2f;
			CowardRetaliate = .18f;
			break;
		}
	}
	
	
	
	
	
	

	/**
	 * Starts a round only when the previous one is resolved: rolls a monster sequence for the
	 * current difficulty, clears the player's moves and starts the button playback.
	 */
	public void combatStart() throws InterruptedException {
		if (combatResovled){
			XplayerDifficulty = player.getCurrentDifficulty();
		this.monster.newCombatSequence(XplayerDifficulty);
		buttonsAnimated = false;
		this.player.clearMoves();	
		this.highlightButtons();
		this.combatResovled = false;
		this.missCount = 0;
		this.waitingForButton = false;
		}
	}

	public boolean getWaitingForButton() {
		return this.waitingForButton;
	}
	
	public void playerMove(int id){
		
		((Tower)combatEngine).buttonsoff();
		enemy.stopAnimation(7);
		missRoll = 0;
		// Besides the move itself, each id updates Tower cooldowns: DefendCooldown steps 2 to 1 to
		// 0 over the next two non-Defend moves, any other move clears CowardlyCooldown, and Ram
		// sets RammingCooldown. An id outside 0–3 leaves moveselection from the previous call.
		switch(id) {
		case 0:
			//Ram Charge
			if (((Tower)combatEngine).CowardlyCooldown == 1){
				((Tower)combatEngine).CowardlyCooldown = 0;
			}
			if (((Tower)combatEngine).DefendCooldown == 2){
				((Tower)combatEngine).DefendCooldown = 1;
			} else if (((Tower)combatEngine).DefendCooldown == 1){
				((Tower)combatEngine).DefendCooldown = 0;
			}
			((Tower)combatEngine).RammingCooldown = 1;
			// Counts moves since Defend toward the shield slam; no increment happens when no
			// shield is up.
			if (this.shieldBoostActive > 0){
				this.shieldBoostActive++;
			}
			((Tower)combatEngine).vulnerableUp();
			((Tower)combatEngine).playerAttack1();
			((Tower)combatEngine).removepickmove();
			moveselection = 0;
			break;
		case 1:
			//Tech Strike
			if (((Tower)combatEngine).CowardlyCooldown == 1){
				((Tower)combatEngine).CowardlyCooldown = 0;
			}
			if (((Tower)combatEngine).DefendCooldown == 2){
				((Tower)combatEngine).DefendCooldown = 1;
			} else if (((Tower)combatEngine).DefendCooldown == 1){
				((Tower)combatEngine).DefendCooldown = 0;
			}
			if (this.shieldBoostActive > 0){
				this.shieldBoostActive++;
			}
			((Tower)combatEngine).playerAttack2();
			((Tower)combatEngine).removepickmove();
			moveselection = 1;
			break;
		case 2:
			//Defend Strike
			((Tower)combatEngine).DefendCooldown = 2;
			if (((Tower)combatEngine).CowardlyCooldown == 1){
				((Tower)combatEngine).CowardlyCooldown = 0;
			}
			// A second Defend while a shield is up neither resets nor advances the counter.
			if (this.shieldBoostActive == 0){
				this.shieldBoostActive = 1;
				((Tower)combatEngine).defendBoostUp();
			}
			((Tower)combatEngine).playerAttack3();
			((Tower)combatEngine).removepickmove();
			moveselection = 2;
			break;
		case 3:
			//Coward Move
			((Tower)combatEngine).CowardlyCooldown = 1;
			if (((Tower)combatEngine).DefendCooldown == 2){
				((Tower)combatEngine).DefendCooldown = 1;
			} else if (((Tower)combatEngine).DefendCooldown == 1){
				((Tower)combatEngine).DefendCooldown = 0;
			}
			if (this.shieldBoostActive > 0){
				this.shieldBoostActive++;
			}
			moveselection = 3;
			((Tower)combatEngine).playerAttack4();
			((Tower)combatEngine).removepickmove();
			((Tower)combatEngine).notifyCurse();
			break;
		}
	
		// hitObject returns true when the monster's hit points drop to 0 or below.
		if (hitObject(monster, player.getEffectiveAttack())){
			((Tower)combatEngine).fightbuttonOff();
			((Tower)combatEngine).buttonsoff();
			this.player.setBattleCompleted(1);
			// The monster fades over 2 seconds, and after 1 second a background timer thread
			// resets it and shows victory; the branch depends on whether any sequence was missed
			// in total.
			if (((Tower)combatEngine).totalMissCount == 0){
				enemy.stopAnimation(7);
				enemy.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(new AlphaModifier(2.0f,1.0f,0.0f))));
				(new Timer()).schedule(new TimerTask() { public void run() {
					monster.ResetMonster1();
					myFetcherPerfectVictory();
					} }, 1000);
			}else{
				enemy.stopAnimation(7);
				enemy.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(new AlphaModifier(2.0f,1.0f,0.0f))));
				(new Timer()).schedule(new TimerTask() { public void run() {
					monster.ResetMonster1();
					myFetcherVictory();
					} }, 1000);
			}
		}
		// The round counts as resolved whether or not the monster died, so the next combatStart
		// can run.
		this.combatResovled = true;
		this.waitingForButton = false;
		((Tower)combatEngine).MiniSleeper();
		((Tower)combatEngine).fightbuttonappear();
		((Tower)combatEngine).buttonsoff();
		
	}
	
	/**
	 * Compares the player's entered sequence with the monster's and decides the round's flow; the
	 * returned builder is never appended to, so the text is empty.
	 */
	public String resloveCombat() {
		StringBuilder testString = new StringBuilder();
		this.missCount = 0;
		
		// Nothing happens unless both sequences exist and have the same size.
		if (!(player.getCombatSequence() == null || monster.getCombatSequence() == null) && player.getCombatSequence().size() == monster.getCombatSequence().size()){
		int battleResult;
		this.monster.getCombatSequenceInfo();
		for(int i=0;i<this.monster.getSequenceCount();i++) {
			// The difference between the monster's and player's entry at each position decides a
			// hit.
			battleResult = this.monster.getCombatSequence().get(i) - this.player.getCombatSequence().get(i);
			//Game mode 1: the player must answer with the move one step before the monster's (wrapping around)
			if(player.getCurrentGameMode() == 1){
			// With moves 0–3, monster 2 against player 1 gives 1, and monster 0 against player 3
			// gives -3 by wrap-around, so both count as hits.
			if (battleResult == 1 || battleResult == -3) {
				((Tower)combatEngine).sequenceshit++;
				((Tower)combatEngine).totalsequences++;
			} else {
				missCount++;
				((Tower)combatEngine).totalsequences++;
				((Tower)combatEngine).totalMissCount++;
			}
		}	else if(player.getCurrentGameMode() == 0){
			// Mode 0 needs an exact match; any other mode counts nothing, leaving missCount at 0.
			if (battleResult == 0) {
				((Tower)combatEngine).sequenceshit++;
				((Tower)combatEngine).totalsequences++;
			} else {
				missCount++;
				((Tower)combatEngine).totalsequences++;
				((Tower)combatEngine).totalMissCount++;
			}
			
		}
		}
		

		//START QUICKTIME CODE
		
		
		if(missCount < 3){
			
			// A perfect sequence skips the monster's attack and prompts the player straight away.
			if(missCount == 0){
				((Tower)combatEngine).chooseattackfast();
				this.waitingForButton = true;
                if(!this.waitingForButton){
                    ((Tower)combatEngine).removepickmove();
                }
				}
			// One or two misses let the monster strike first; the player is prompted only if still
			// alive.
			if(missCount > 0 && missCount < 3){
				((Tower)combatEngine).buttonsoff();
				((Tower)combatEngine).enemyAttacks();
				((Tower)combatEngine).resetMonster();
				
				// The monster's damage comes from the Tower's MonsterAttack value, and a killing
				// hit ends the game.
				if (hitObject(player, ((Tower)combatEngine).MonsterAttack)){
					((Tower)combatEngine).fightbuttonOff();
					((Tower)combatEngine).buttonsoff();
					this.monster.ResetMonster1();
					((Tower)combatEngine).gameOver();
					this.player.setBattleCompleted(1);
				}
				
				if(this.player.getHitPoints() > 0){
                    ((Tower)combatEngine).chooseattack();
                    this.waitingForButton = true;
                        if(!this.waitingForButton){

                            ((Tower)combatEngine).removepickmove();
                        }
                }
				
			}
			
		} else if(missCount >= 3){
			((Tower)combatEngine).buttonsoff();
			((Tower)combatEngine).enemyAttacks();
			if (hitObject(player, ((Tower)combatEngine).MonsterAttack)){
				((Tower)combatEngine).fightbuttonOff();
				((Tower)combatEngine).buttonsoff();
				this.monster.ResetMonster1();
				((Tower)combatEngine).gameOver();
				this.player.setBattleCompleted(1);

			}
		}
		// With no prompt pending and the battle not completed, the round resolves here instead of
		// in playerMove.
		if (!this.waitingForButton && this.player.getBattleCompleted() == 0){
            this.combatResovled = true;
            ((Tower)combatEngine).buttonsoff();
            ((Tower)combatEngine).fightbuttonappear();
        }
		}
		return testString.toString();
	}
	
	/**
	 * Plays each monster sequence entry through the Tower, then enables the fight button after a
	 * delay of count × (speed + 150 − difficulty × 50) + 200 ms; 4 entries at speed 300 on
	 * difficulty 1 wait 1800 ms.
	 */
	public void highlightButtons() throws InterruptedException {
		if (!this.buttonsAnimated) {		 
			
			for (int i: this.monster.getCombatSequence()) {
			 	((Tower)combatEngine).SequenceSleeper2(i);
			}
			(new Timer()).schedule(new TimerTask() { public void run() {

					 myFetcher();
					 buttonsAnimated = true;
					} }, ((this.monster.getSequenceCount() * (monster.getCurrentSpeed() + 150  - (player.getCurrentDifficulty() * 50))) + 200));
		}
	}
	
	public void myFetcher(){
		((Tower)combatEngine).fightbuttonflick();
		((Tower)combatEngine).pickMoveLock = 0;
	}
	
	/**
	 * Bar fill is the ratio of current to maximum hit points for each side.
	 */
	public void myFetcherHP(){
		((Tower)combatEngine).updatePlayerHealth(((Tower)combatEngine).barplayercurrent / ((Tower)combatEngine).barplayermax);
		((Tower)combatEngine).updatePlayerMonster(((Tower)combatEngine).barmonstercurrent / ((Tower)combatEngine).barmonstermax);
	}
	
	public void myFetcherVictory(){
		((Tower)combatEngine).Victory();
	}
	public void myFetcherPerfectVictory(){
		((Tower)combatEngine).Victory();
	}
	
	/**
	 * Any notification from the Player triggers a resolution pass and prints its result.
	 */
	@Override
	public void update(ObserverSubject o) {
		System.out.println(this.resloveCombat());
		
	}
	
	/**
	 * Applies one hit to the player or the monster and reports whether the target is at 0 or
	 * below. Damage is the base scaled by random spread, sequence, outcome and difficulty
	 * multipliers, minus armor, times mitigation.
	 */
	public boolean hitObject(CombatObject object, int damage) {
		boolean result = false;
		if (object == this.monster){
			//Move Damage Modifiers
			tempArmor = 0;
			// Armor and mitigation are reset so the player's defences from a previous monster hit
			// do not reduce the player's own attack.
			tempMitigate = 1;
			Random crit_generator = new Random();
			// Fewer misses mean more damage: 0 misses give 1.0, 1 gives 0.65, 2 gives 0.40; other
			// counts keep the previous value.
			switch (this.missCount){
			case 0:
				this.sequenceDamage = 1.0f;
				break;
			case 1:
				this.sequenceDamage = .65f;
				break;
			case 2:
				this.sequenceDamage = .40f;
				break;
			}
			// Easier difficulty raises the player's damage: -1 gives 1.1, 1 gives 0.8.
			switch (this.player.getCurrentDifficulty()){
			case -1:
				this.difficultydamagemodifier = 1.1f;
				break;
			case 0:
				this.difficultydamagemodifier = 1.0f;
				break;
			case 1:
				this.difficultydamagemodifier = 0.80f;
				break;
			default:
				this.difficultydamagemodifier = 1.0f;
				break;
			}	
				
				switch (moveselection){
				case 0:
					//Move_1: Ram Charge
					damage =  (int) (damage * RamBaseDamage);
					// The crit check runs before the accuracy check, so a low roll crits even
					// though Ram's crit threshold is lowered by 0.13; a roll above the accuracy is
					// a miss.
					crit_roll = crit_generator.nextFloat();
					if (crit_roll <= (this.player.getEffectiveCrit()) + (this.critBoostActive * .1f) - .13){
						//Crit
						this.criticalDamage = (1.8f + (this.critBoostActive * this.TechCritBoost));
						((Tower)combatEngine).criticalcounter++;
						((Tower)combatEngine).notifyCrit();
						((Tower)combatEngine).critBoostOff();
						this.critBoostActive = 0;
					} else if (crit_roll > (this.RamBaseAccuracy)){
						// Miss
						this.criticalDamage = 0.0f;
						missRoll = 1;
						((Tower)combatEngine).notifyMiss();
					} else {
						//Normal Hit
						this.criticalDamage = 1.0f;
					}
					break;					
				case 1:
					//MOVE_2: Tech Strike
					damage =  (int) (damage * TechBaseDamage);
					crit_roll = crit_generator.nextFloat();
					// With crit 0.05, two stacks and rank 0 chance 0.10, the threshold is 0.35 and
					// a crit multiplies by 2.25 + 2 × 0.15 = 2.55.
					if (crit_roll <= (this.player.getEffectiveCrit()) + (this.critBoostActive * .1f) + this.TechCritChance){
						//Crit
						this.criticalDamage = (2.25f + (this.critBoostActive * this.TechCritBoost));
						((Tower)combatEngine).criticalcounter++;
						((Tower)combatEngine).notifyCrit();
						((Tower)combatEngine).critBoostOff();
						this.critBoostActive = 0;
						
					} else if (crit_roll > (this.TechAccuracy)){
						// Miss
						this.criticalDamage = 0.0f;
						missRoll = 1;
						// A miss or a normal hit adds a crit stack, and the boost indicator is
						// turned on only at the first stack.
						if (this.critBoostActive == 0){
						((Tower)combatEngine).critBoostUp();
						}
						((Tower)combatEngine).notifyMiss();
						this.critBoostActive = this.critBoostActive + 1;
					} else {
						//Normal Hit
						this.criticalDamage = 1.0f;
						if (this.critBoostActive == 0){
							((Tower)combatEngine).critBoostUp();
							}
						this.critBoostActive = this.critBoostActive + 1;
					}
					break;		
				// Defend Strike has no miss branch, and its crit bonus per stack is TechCritBoost
				// + 0.15.
				case 2:
					//MOVE_3: Defend Strike
					switch (this.shieldBoostActive){
					case 0:
						damage =  (int) (damage * DefendBaseDamage);
						break;
					case 1:
						damage =  (int) (damage * DefendBaseDamage);
						break;
					case 2:
						damage =  (int) (damage * DefendBaseDamage);
						break;
					default:
						damage =  (int) (damage * DefendShieldSlam);
						((Tower)combatEngine).defendBoostOff();
						this.shieldBoostActive = 0;
						break;			
					}
						crit_roll = crit_generator.nextFloat();
						if (crit_roll <= (this.player.getEffectiveCrit() + (this.critBoostActive * .1f))){
							//Crit
							this.criticalDamage = (2.0f + (this.critBoostActive * (this.TechCritBoost + .15f)));
							((Tower)combatEngine).criticalcounter++;
							((Tower)combatEngine).notifyCrit();
							((Tower)combatEngine).critBoostOff();
							this.critBoostActive = 0;
							
						} else {
							//Normal Hit
							this.criticalDamage = 1.0f;
						}
						break;	
					// Coward Strike also has no miss branch; its crit bonus per stack adds both
					// TechCritBoost + 0.05 and CowardCritBoost.
					case 3:
						//Coward Move
						damage =  (int) (damage * CowardBaseDamage);
						crit_roll = crit_generator.nextFloat();
						if (crit_roll <= (this.player.getEffectiveCrit() + (this.critBoostActive * .1f))){
							//Crit
							this.criticalDamage = (1.8f + (this.critBoostActive * (this.TechCritBoost + .05f + CowardCritBoost)));
							((Tower)combatEngine).criticalcounter++;
							((Tower)combatEngine).notifyCrit();
							((Tower)combatEngine).critBoostOff();
							this.critBoostActive = 0;
							
						} else {
							//Normal Hit
							this.criticalDamage = 1.0f;

						}
						// A second independent roll decides the retaliation chance.
						crit_roll = crit_generator.nextFloat();
						if(crit_roll <= (.18 + CowardRetaliate)){
							((Tower)combatEngine).chickenOn();
							monster.setMonsterRetaliation(.2f);
						}
						
					}
				}
				
			
		
		
		// An active shield is consumed by the monster's hit; mitigation becomes 0.65 − armor/200,
		// so armor 20 gives 0.55, and armor is subtracted either way.
		if (object == this.player){
			//player Armor Application
			if (this.shieldBoostActive == 0){
				this.tempMitigate = 1;
				this.tempArmor = this.player.getEffectiveArmorClass();
			} else{
				this.tempArmor = this.player.getEffectiveArmorClass();
				this.tempMitigate = (float) (.65 - (this.player.getEffectiveArmorClass() / 200f));
				this.shieldBoostActive = 0;
				((Tower)combatEngine).defendBoostOff();
			}
			//Ramming Weakness on/off
			if (((Tower)combatEngine).RammingCooldown == 1){				
				// A Ram Charge since the monster's last hit makes this hit stronger; the flag is
				// then cleared so the weakness applies once.
				this.criticalDamage = RamWeakness;
				
			}else{
				this.criticalDamage = 1.0f;
			}
			if (((Tower)combatEngine).RammingCooldown == 1){				
					((Tower)combatEngine).RammingCooldown = 0;
					((Tower)combatEngine).vulnerableOff();
			}
			
			// Harder difficulty raises the monster's damage: 1.0, 1.2 or 1.4, each plus Retaliate.
			switch (this.player.getCurrentDifficulty()){
			case -1:
				this.difficultydamagemodifier = Retaliate + 1.0f;
				break;
			case 0:
				this.difficultydamagemodifier = 1.2f + Retaliate;
				break;
			case 1:
				this.difficultydamagemodifier = 1.4f + Retaliate;
				break;
			default:
					this.difficultydamagemodifier = 1.0f;
				}
			// Monster damage drops after one miss (0.60) but is higher after two (0.75), minus the
			// Defend rank reductions.
			switch (this.missCount){
			case 1:
				this.sequenceDamage = .60f - MissOneSeq;
				break;
			case 2:
				this.sequenceDamage = .75f - MissTwoSeq;
				break;
			case 3:
				this.sequenceDamage = 1.0f;
				break;
			default:
				this.sequenceDamage = 1.0f;
				break;
			}
		}
		
	
		
	
		//Overall Damage Modifier
		Random damage_generator = new Random();
		// nextInt(20) gives 0–19, so the spread ranges from 0.91 to 1.10.
		this.overalldamagemodifier = 100 - (damage_generator.nextInt(20) - 10);
		this.overalldamagemodifier = this.overalldamagemodifier / 100f;

		// Damage 10 with spread 1.0, sequence 1.0, outcome 1.0, difficulty 1.2, armor 5 and
		// mitigation 0.55 gives (12 − 5) × 0.55 = 3.85, truncated to 3.
		MasterRoundDamageCheck = (int) (((((float)damage * this.overalldamagemodifier * this.sequenceDamage * 
				this.criticalDamage * this.difficultydamagemodifier) - tempArmor)) * this.tempMitigate);
		// A hit always deals at least 1 damage, a miss deals none
		if (MasterRoundDamageCheck <= 0 && missRoll == 0){
			MasterRoundDamageCheck = 1;
		}else if (MasterRoundDamageCheck >= 0 && missRoll == 1){
			MasterRoundDamageCheck = 0;
		}
		

		// The same rounded amount is taken from the target's hit points here and, for the monster,
		// from the Tower's separate counter.
		object.setHitPoints(object.getHitPoints() - MasterRoundDamageCheck);
		if (object == this.player) {
			this.player.setRoundDamageToPlayer(MasterRoundDamageCheck);
			((Tower)combatEngine).showDamageToPlayer(player.getRoundDamageToPlayer());
			
			missRoll = 0;
			

		}
		if (object == this.monster) {
			// The shown damage is the float before armor, truncation and the one-point minimum.
			this.player.setRoundDamageToMonster((damage * this.overalldamagemodifier * this.sequenceDamage * this.criticalDamage * this.difficultydamagemodifier));
			((Tower)combatEngine).showDamageToMonster(player.getRoundDamageToMonster());
			missRoll = 0;
			((Tower)combatEngine).MonsterHitPoints = ((Tower)combatEngine).MonsterHitPoints - MasterRoundDamageCheck;
		}
		((Tower)combatEngine).barplayercurrent = this.player.getHitPoints();
		((Tower)combatEngine).barmonstercurrent = ((Tower)combatEngine).MonsterHitPoints;
		(new Timer()).schedule(new TimerTask() { public void run() {
			
		 // Bars refresh on a background timer thread after the Tower's healthsync delay plus 800
		 // ms.
		 myFetcherHP();
		} }, ((Tower)combatEngine).healthsync + 800);
		// Reaching 0 or below turns off all four move buttons.
		if (object.getHitPoints() <= 0){
			result = true;
			((Tower)combatEngine).button1off();
			((Tower)combatEngine).button2off();
			((Tower)combatEngine).button3off();
			((Tower)combatEngine).button4off();
		}
		return result;
	}
	
	

	

}
