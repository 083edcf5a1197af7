/*
 * Runs one round-based fight against a monster on a CombatEngine3 activity. combatStart has the
 * monster build an input sequence, replays it and starts a timer. The player's notification
 * reaches update, and resloveCombat checks the entered sequence, scores its speed, and either
 * offers a move or lets the monster strike. playerMove then applies the chosen move through
 * hitObject, the one damage formula for both sides, which also drives the score, health bars and
 * knockouts. State kept between calls links each phase to the next: missCount, moveselection, the
 * crit and shield counters, and the engine's cooldown fields.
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
 * Every engine call casts combatEngine to CombatEngine3, so the activity passed in must be one.
 * The constructor registers this object as an observer of the player.
 */
public class Battle3 implements Observer {
        
        private Player player = Player.getPlayer();
        /**
         * Counts tech strikes that did not crit since the last critical hit. Every move adds 0.10
         * per count to its crit threshold and scales its crit multiplier with it; any crit resets
         * it to 0.
         */
        private int critBoostActive = 0;
        private Monster monster;
    	private AnimatedSprite enemy;
        /**
         * 0 means no shield. A defend strike sets it to 1 and each other move adds one. At 3 or
         * more, the next defend strike slams, and any monster hit on the player consumes it back
         * to 0.
         */
        private int shieldBoostActive;
        /**
         * Index of the last move from playerMove (0 ram, 1 tech, 2 defend, 3 coward). hitObject
         * reads it to choose the damage rules, so it must be set before hitObject is called.
         */
        private int moveselection;
        /**
         * On the monster side this is the roll result: 0 on a miss, 1 on a normal hit, more on a
         * crit. On the player side it holds RamWeakness after a ram, otherwise 1.
         */
        private float criticalDamage;
        private SimpleBaseGameActivity combatEngine;
        private int missRoll=0; //1 marks a missed attack
        private float overalldamagemodifier;
        /**
         * Whole-number damage actually taken off the target's hit points, after the floor and miss
         * rules in hitObject.
         */
        private int MasterRoundDamageCheck;
        /**
         * Scale from the number of wrong sequence entries this round; the values differ for
         * outgoing and incoming damage.
         */
        private float sequenceDamage;
        /**
         * Armor subtracted from incoming damage, then the result is multiplied by tempMitigate;
         * the monster side uses 0 and 1 so they change nothing.
         */
        private float tempArmor;
        private float tempMitigate;
        private float difficultydamagemodifier;
        private float crit_roll;
        /**
         * Extra milliseconds allowed for entering a sequence, chosen by difficulty in
         * resloveCombat.
         */
        private long difficultytime;
        public long difficultydisplaytime;
        public long elapsedTime;
        /**
         * Set when highlightButtons finishes its replay; resloveCombat measures the input time
         * from here.
         */
        public long startTime;
        public long stopTime;
        public int levelDifference;
        /**
         * Difficulty handed to the monster for building its sequence, which can differ from the
         * player's own difficulty.
         */
        private int XplayerDifficulty;
        public float playerDamageModifier;
        /**
         * Makes highlightButtons replay a sequence only once; combatStart clears it and the
         * delayed task sets it.
         */
        private boolean buttonsAnimated;
        /**
         * combatStart runs only while this is true, so a new round cannot begin while one is still
         * unresolved.
         */
        private boolean combatResovled;
        /**
         * Wrong entries in the last resolved sequence; hitObject reads it to scale damage on both
         * sides.
         */
        private int missCount;
        /**
         * True while a move button should be picked after a resolved sequence; playerMove clears
         * it.
         */
        private boolean waitingForButton;
        
        /**
         * Copied from the player once, in the constructor; the Setup methods turn them into the
         * tables below.
         */
        private int RamRank, TechRank, DefendRank, CowardRank;
        private float RamBaseDamage, RamBaseAccuracy, RamWeakness;
        private float TechBaseDamage, TechCritBoost, TechCritChance, TechAccuracy;
        private float DefendBaseDamage, DefendShieldSlam, MissOneSeq, MissTwoSeq;
        private float CowardBaseDamage, CowardCritBoost, CowardRetaliate;
        /**
         * Added to the difficulty factor when the monster hits the player; it starts at 0.
         */
        private float Retaliate = 0.0f;
        
        /**
         * The rank tables are built once here, so rank changes made later do not affect this
         * battle.
         */
        public Battle3(Monster passedMonster, Player passedPlayer, AnimatedSprite passedEnemy, SimpleBaseGameActivity passedCombatEngine){
                monster = passedMonster;
                player = passedPlayer;
                enemy = passedEnemy;
                this.combatEngine = passedCombatEngine;
                // After this, each player notification reaches update, which resolves the entered
                // sequence.
                player.addObserver(this);
                buttonsAnimated = false;
                // Starting as true lets the first combatStart call run.
                combatResovled = true;
                missCount = 0;
                waitingForButton = false;
                
                RamRank = player.getCurrentRamRank();
                TechRank = player.getCurrentTechRank();
                DefendRank = player.getCurrentDefendRank();
                CowardRank = player.getCurrentCowardRank();
                
                SetupRammingCharge();
                SetupTechStrike();
                SetupDefendStrike();
                SetupCowardStrike();
        }
        
        
        /**
         * Ram values by rank: damage multiplier, the highest roll that still hits, and the
         * multiplier on the monster's next hit on the player. Ranks outside 0–6 use rank 0 values.
         * At rank 3 a ram does 2.0× attack, hits on rolls up to 0.77, and the next enemy hit lands
         * at 1.45×.
         */
        public void SetupRammingCharge(){
        	switch(RamRank){
        		case 0: RamBaseDamage = 1.8f; RamBaseAccuracy = 0.72f; RamWeakness = 1.30f; break;
        		case 1: RamBaseDamage = 1.9f; RamBaseAccuracy = 0.72f; RamWeakness = 1.35f; break;
        		case 2: RamBaseDamage = 1.9f; RamBaseAccuracy = 0.77f; RamWeakness = 1.40f; break;
        		case 3: RamBaseDamage = 2.0f; RamBaseAccuracy = 0.77f; RamWeakness = 1.45f; break;
        		case 4: RamBaseDamage = 2.0f; RamBaseAccuracy = 0.82f; RamWeakness = 1.50f; break;
        		case 5: RamBaseDamage = 2.1f; RamBaseAccuracy = 0.82f; RamWeakness = 1.55f; break;
        		case 6: RamBaseDamage = 2.4f; RamBaseAccuracy = 0.82f; RamWeakness = 1.60f; break;
        		default: RamBaseDamage = 1.8f; RamBaseAccuracy = 0.72f; RamWeakness = 1.30f; break;
        	}
        	
        }
        
        
        /**
         * TechCritChance is added to the tech crit threshold, and rolls above TechAccuracy miss.
         * TechCritBoost is added per stacked boost to the crit multiplier of every move, so a
         * higher tech rank also raises the other moves' crits. Ranks outside 0–6 use rank 0
         * values.
         */
        public void SetupTechStrike(){
        	switch(TechRank){
    		case 0: TechBaseDamage = 1.0f; TechCritChance = 0.10f; TechCritBoost = 0.15f; TechAccuracy = 0.95f; break;
    		case 1: TechBaseDamage = 1.0f; TechCritChance = 0.15f; TechCritBoost = 0.15f; TechAccuracy = 0.94f; break;
    		case 2: TechBaseDamage = 1.1f; TechCritChance = 0.15f; TechCritBoost = 0.15f; TechAccuracy = 0.93f; break;
    		case 3: TechBaseDamage = 1.1f; TechCritChance = 0.20f; TechCritBoost = 0.15f; TechAccuracy = 0.92f; break;
    		case 4: TechBaseDamage = 1.2f; TechCritChance = 0.20f; TechCritBoost = 0.15f; TechAccuracy = 0.91f; break;
    		case 5: TechBaseDamage = 1.3f; TechCritChance = 0.20f; TechCritBoost = 0.15f; TechAccuracy = 0.90f; break;
    		case 6: TechBaseDamage = 1.3f; TechCritChance = 0.20f; TechCritBoost = 0.25f; TechAccuracy = 0.89f; break;
    		default: TechBaseDamage = 1.0f; TechCritChance = 0.10f; TechCritBoost = 0.15f; TechAccuracy = 0.95f; break;
    		}
        	
        }
        
        
        /**
         * DefendShieldSlam replaces the base multiplier once the shield count reaches 3.
         * MissOneSeq and MissTwoSeq are taken off the monster's damage scale after one or two
         * wrong entries, so they lower incoming damage. Ranks outside 0–6 use rank 0 values.
         */
        public void SetupDefendStrike(){
        	switch(DefendRank){
    		case 0: DefendBaseDamage = 0.75f; DefendShieldSlam = 3.0f; MissOneSeq = 0.0f; MissTwoSeq = 0.0f; break;
    		case 1: DefendBaseDamage = 0.74f; DefendShieldSlam = 3.0f; MissOneSeq = 0.0f; MissTwoSeq = 0.0f; break;
    		case 2: DefendBaseDamage = 0.73f; DefendShieldSlam = 3.0f; MissOneSeq = 0.0f; MissTwoSeq = 0.0f; break;
    		case 3: DefendBaseDamage = 0.72f; DefendShieldSlam = 3.0f; MissOneSeq = 0.0f; MissTwoSeq = 0.0f; break;
    		case 4: DefendBaseDamage = 0.70f; DefendShieldSlam = 3.0f; MissOneSeq = 0.06f; MissTwoSeq = 0.0f; break;
    		case 5: DefendBaseDamage = 0.68f; DefendShieldSlam = 3.0f; MissOneSeq = 0.06f; MissTwoSeq = 0.08f; break;
    		case 6: DefendBaseDamage = 0.65f; DefendShieldSlam = 3.5f; MissOneSeq = 0.06f; MissTwoSeq = 0.08f; break;
    		default: DefendBaseDamage = 0.75f; DefendShieldSlam = 3.0f; MissOneSeq = 0.0f; MissTwoSeq = 0.0f; break;
    		}
        	
        }
        
        
        
        /**
         * CowardRetaliate is added to a fixed 0.18 chance that a cowardly strike sets monster
         * retaliation. Rank 0 gives 0.36 and rank 6 gives 0.48; ranks outside 0–6 use rank 0
         * values.
         */
        public void SetupCowardStrike(){
        	switch(CowardRank){
    		case 0: CowardBaseDamage = 1.3f; CowardCritBoost = 0.20f; CowardRetaliate = 0.18f; break;
    		case 1: CowardBaseDamage = 1.3f; CowardCritBoost = 0.25f; CowardRetaliate = 0.20f; break;
    		case 2: CowardBaseDamage = 1.45f; CowardCritBoost = 0.25f; CowardRetaliate = 0.22f; break;
    		case 3: CowardBaseDamage = 1.6f; CowardCritBoost = 0.25f; CowardRetaliate = 0.24f; break;
    		case 4: CowardBaseDamage = 1.8f; CowardCritBoost = 0.25f; CowardRetaliate = 0.26f; break;
    		case 5: CowardBaseDamage = 1.8f; CowardCritBoost = 0.35f; CowardRetaliate = 0.28f; break;
    		case 6: CowardBaseDamage = 2.1f; CowardCritBoost = 0.35f; CowardRetaliate = 0.30f; break;
    		default: CowardBaseDamage = 1.3f; CowardCritBoost = 0.20f; CowardRetaliate = 0.18f; break;
    		}
        	
        }
        
        
        
       
        
        /**
         * Starts a round: builds and replays the monster sequence and resets the per-round state.
         * It does nothing while a round is unresolved.
         */
        public void combatStart() throws InterruptedException{
            
        	if(combatResovled == true){
        		
        		// On difficulty -1, fights at map nodes 1 and 2 build the monster sequence at
        		// difficulty 0. Otherwise the player's difficulty is passed on. This affects only
        		// how the sequence is built, not the damage.
        		if(player.getCurrentDifficulty() == -1 && player.getCurrentMap3Node() == 1){//first node fight
                	XplayerDifficulty = 0;}
                else if (player.getCurrentDifficulty() == -1 && player.getCurrentMap3Node() == 2){//second node fight
                	XplayerDifficulty = 0;}
                else{XplayerDifficulty = player.getCurrentDifficulty();}
        		
        		
            	monster.newCombatSequence(XplayerDifficulty);
                
                buttonsAnimated = false;
                // Clearing earlier input keeps resloveCombat's entry-by-entry comparison to moves
                // entered for this sequence only.
                player.clearMoves();
                highlightButtons();
                
                // Marks the round as open until playerMove or resloveCombat closes it.
                combatResovled = false;
                missCount = 0;
                waitingForButton = false;
        	}
        }
        
        public boolean getWaitingForButton(){
        	return waitingForButton;
        }
        
        /**
         * Applies the move picked after a sequence: it updates cooldowns and the shield counter,
         * plays the attack, sets moveselection, then has hitObject hit the monster with the
         * player's effective attack. A CowardlyCooldown of 1 clears on any other move.
         * DefendCooldown counts 2→1→0 over non-defend moves. RammingCooldown stays 1 until the
         * monster next hits the player.
         */
        public void playerMove(int id){//The ID number refers to the button which the player pressed.
        	((CombatEngine3) combatEngine).buttonsoff();
        	// Stops the enemy's animation on frame 7 while the player's attack plays.
        	enemy.stopAnimation(7);
        	missRoll = 0; //clears the miss flag before the new attack roll
        	switch(id){
        	case 0: //ramming charge
        		if(((CombatEngine3) combatEngine).CowardlyCooldown == 1){((CombatEngine3) combatEngine).CowardlyCooldown = 0;}
        		if(((CombatEngine3) combatEngine).DefendCooldown == 2){((CombatEngine3) combatEngine).DefendCooldown = 1;}
        		else if(((CombatEngine3) combatEngine).DefendCooldown == 1){((CombatEngine3) combatEngine).DefendCooldown = 0;}
        		
        		((CombatEngine3) combatEngine).RammingCooldown = 1;
        		// A running shield counter goes up by one with each non-defend move.
        		if(shieldBoostActive > 0){shieldBoostActive++;}
        		((CombatEngine3) combatEngine).vulnerableUp();
        		
        		((CombatEngine3) combatEngine).playerAttack1();
        		((CombatEngine3) combatEngine).removepickmove();
        		moveselection = 0;
        		break;
        	case 1: //tech strike
        		if(((CombatEngine3) combatEngine).CowardlyCooldown == 1){((CombatEngine3) combatEngine).CowardlyCooldown = 0;}
            	if(((CombatEngine3) combatEngine).DefendCooldown == 2){((CombatEngine3) combatEngine).DefendCooldown = 1;}
            	else if(((CombatEngine3) combatEngine).DefendCooldown == 1){((CombatEngine3) combatEngine).DefendCooldown = 0;}
        		
        		if(shieldBoostActive > 0){shieldBoostActive++;}
        		((CombatEngine3) combatEngine).playerAttack2();
        		((CombatEngine3) combatEngine).removepickmove();
        		moveselection = 1;
        		break;
        	case 2: //defend strike
        		((CombatEngine3) combatEngine).DefendCooldown = 2;
        		if(((CombatEngine3) combatEngine).CowardlyCooldown == 1){((CombatEngine3) combatEngine).CowardlyCooldown = 0;}
        		
        		// A defend strike starts the counter only from 0; a running counter is neither
        		// reset nor raised. So Defend, Ram, Tech, Defend reaches 3, and the second defend
        		// strike slams.
        		if(shieldBoostActive == 0){
        			shieldBoostActive = 1;
            		((CombatEngine3) combatEngine).defendBoostUp();
        		}
        		((CombatEngine3) combatEngine).playerAttack3();
        		((CombatEngine3) combatEngine).removepickmove();
        		moveselection = 2;
        		break;
        	case 3: //cowardly strike
        		((CombatEngine3) combatEngine).CowardlyCooldown = 1;
				if(((CombatEngine3) combatEngine).DefendCooldown == 2){((CombatEngine3) combatEngine).DefendCooldown = 1;}
            	else if(((CombatEngine3) combatEngine).DefendCooldown == 1){((CombatEngine3) combatEngine).DefendCooldown = 0;}
			
				if(shieldBoostActive > 0){shieldBoostActive++;}
				
				moveselection = 3;
				((CombatEngine3) combatEngine).playerAttack4();
				((CombatEngine3) combatEngine).removepickmove();
				((CombatEngine3) combatEngine).notifyCurse();
				break;
        	default: break;
        	}
        	
        	// missCount still holds the last resloveCombat result, so this round's wrong entries
        	// scale the player's damage.
        	if(hitObject(monster, player.getEffectiveAttack())){//attacks the monster
				((CombatEngine3) combatEngine).fightbuttonOff();
				((CombatEngine3) combatEngine).buttonsoff();
				player.setBattleCompleted(1);
				
				// totalMissCount adds up over the whole fight, so 0 means no entry was wrong in
				// any round; that case takes the perfect-victory path.
				if(((CombatEngine3) combatEngine).totalMissCount == 0){
	   			 enemy.stopAnimation(7);
	   			 // Fades the enemy from fully opaque to transparent over two seconds. The callback
	   			 // fires after one second, on a java.util.Timer thread rather than the calling
	   			 // thread.
	   			 enemy.registerEntityModifier(new SequenceEntityModifier(
						  new ParallelEntityModifier(
							    new AlphaModifier(2, 1, 0)
								  )
							  ));
	
					new Timer().schedule(
						      new TimerTask() {
						          @Override
						          public void run() {
						        	  	monster.ResetMonster1();
						        	  	myFetcherPerfectVictory();
						          }
						      }, 1000);
						
				}else{
					 enemy.stopAnimation(7);
	   				 enemy.registerEntityModifier(new SequenceEntityModifier(
							  new ParallelEntityModifier(
								    new AlphaModifier(2, 1, 0)
									  )
								  ));
	   				 
					new Timer().schedule(
						      new TimerTask() {
						          @Override
						          public void run() {
						        	  	monster.ResetMonster1();
						        	  	myFetcherVictory();
						          }
						      }, 1000);
						
				}
				
			}
        	// Runs whether or not the monster died, so no move stays pending and combatStart can
        	// begin the next round.
        	combatResovled = true;
        	waitingForButton = false;
			
			((CombatEngine3) combatEngine).MiniSleeper();
	        ((CombatEngine3) combatEngine).fightbuttonappear();
	        ((CombatEngine3) combatEngine).buttonsoff();
	        
	        
        	
        }
        
        /**
         * Scores the entered sequence against the monster's and picks what happens next. With no
         * misses the player picks a move; with one or two the monster strikes and the player picks
         * a move if still alive; with three or more only the monster strikes.
         */
        public String resloveCombat(){
                StringBuilder testString = new StringBuilder();
                
                missCount = 0;
                if (player.getCombatSequence() == null || monster.getCombatSequence() == null) {
                        ; //combat won't work if the combat sequences for the two parties involved aren't in place
                }
                else{
                   // Sequences of different lengths are skipped entirely, so no score, counter or
                   // flag changes.
                   if (player.getCombatSequence().size() == monster.getCombatSequence().size()) {
                           monster.getCombatSequenceInfo();
                           for ( int i = 0; i < monster.getSequenceCount(); i++ ) {
                            int battleResult = (monster.getCombatSequence().get(i) - player.getCombatSequence().get(i));
                            if(player.getCurrentGameMode() == 1){
                            	// In game mode 1 an entry counts as a hit when the monster value
                            	// minus the player value is 1 or -3: monster 2 against player 1,
                            	// or monster 0 against player 3. Mode 0 needs an exact match. In
                            	// any other mode no entry is counted either way.
                            	if(battleResult == 1 || battleResult == -3){
                            		((CombatEngine3) combatEngine).sequenceshit++;
                            		((CombatEngine3) combatEngine).totalsequences++;}
                            	else{
                            		missCount++;
                            		((CombatEngine3) combatEngine).totalsequences++;
                            		((CombatEngine3) combatEngine).totalMissCount++;
                                }
                            } else if(player.getCurrentGameMode() == 0){
                            	if(battleResult == 0){
                            		((CombatEngine3) combatEngine).sequenceshit++;
                            		((CombatEngine3) combatEngine).totalsequences++;}
                            	else{
                            		missCount++;
                            		((CombatEngine3) combatEngine).totalsequences++;
                            		((CombatEngine3) combatEngine).totalMissCount++;
                            	                       		
                                }
                            }
                           
                            }
                   // Time allowance by difficulty: -400 ms for -1, 0 for 0, and +1000 ms for any
                   // other value.
                   if(player.getCurrentDifficulty() == -1){
                	   difficultytime = -400;}
                   else if (player.getCurrentDifficulty() == 0){
                	   difficultytime = 0;
                   } else{difficultytime = 1000;}
                   stopTime = System.currentTimeMillis();
              	   elapsedTime = stopTime - startTime;
              	   
              	   // Example: difficulty 0, four entries, speed 400, 6000 ms taken. 6000 ≤ 5500 +
              	   // 1800 = 7300 passes. The bonus is (5500 + 1600 − 6000) / 40 = 27 points with
              	   // long division. Over the limit, the player loses 20 points and sees a timeout.
              	   if (elapsedTime <= difficultytime + 5500 + ((monster.getSequenceCount() * 450) )){//faster answers earn more points
              		   // The bonus uses the monster's speed per entry where the check uses 450.
              		   // When the elapsed time falls between the two limits, the result is
              		   // negative and Math.max turns it into 0.
              		   elapsedTime = (elapsedTime - (difficultytime + 5500 + ((monster.getCurrentSpeed() * monster.getSequenceCount()) ))) * -1;
              		   ((CombatEngine3) combatEngine).totalscore += Math.max(0L, elapsedTime / 40);
              		   ((CombatEngine3) combatEngine).updatescore();
              	   }else{
              		 ((CombatEngine3) combatEngine).totalscore -= 20;
               	   	 ((CombatEngine3) combatEngine).updatescore();
               	   	 ((CombatEngine3) combatEngine).notifyTimeout();}
                   
                   
                   if (missCount < 3){
                           // A perfect sequence offers the fast move choice with no enemy attack;
                           // the flag stays true until playerMove clears it.
                           if (missCount == 0){
                        	 
                        	   
                           	   ((CombatEngine3) combatEngine).chooseattackfast();
                           	   waitingForButton = true;
                           	   if(!waitingForButton){((CombatEngine3) combatEngine).removepickmove();}
                           	   									  
                           } 
                           // With one or two misses the monster attacks first, and hitObject
                           // lowers that hit by the miss count.
                           if (missCount > 0 && missCount < 3){
                                   
                        	   	   ((CombatEngine3) combatEngine).buttonsoff();
                        	   	   ((CombatEngine3) combatEngine).enemyAttacks();
                        	   	   ((CombatEngine3) combatEngine).resetMonster();
                        	       // hitObject returns true when the player's hit points reach 0,
                        	       // which ends the fight with game over.
                        	       if(hitObject(player, ((CombatEngine3) combatEngine).MonsterAttack)){//killscreen here
                        	        	((CombatEngine3) combatEngine).fightbuttonOff();
                        	        	((CombatEngine3) combatEngine).buttonsoff();
                        	        	monster.ResetMonster1();
                       					((CombatEngine3) combatEngine).gameOver();
                       					player.setBattleCompleted(1);
                       			}
                        	       
                           	   		  // Only a surviving player gets a move; after a knockout
                           	   		  // waitingForButton stays false.
                           	   		  if(player.getHitPoints()>0)
                           	   		  {
                           	   			  ((CombatEngine3) combatEngine).chooseattack();
                           	   			  waitingForButton = true;
                           	   			  if(!waitingForButton){((CombatEngine3) combatEngine).removepickmove();}
                           	   							  
                           	   		  }
                           	   	
                           	   	  
                            	             
                           }
                        	   
                   }
                   else if (missCount >= 3){
                           ((CombatEngine3) combatEngine).buttonsoff();
                           ((CombatEngine3) combatEngine).enemyAttacks();
                           // Three or more misses lose the move: the monster hits at full sequence
                           // scale and no move button is offered.
                           if(hitObject(player, ((CombatEngine3) combatEngine).MonsterAttack)){//killscreen here
                           		((CombatEngine3) combatEngine).fightbuttonOff();
                           		((CombatEngine3) combatEngine).buttonsoff();
                           		monster.ResetMonster1();
                       			((CombatEngine3) combatEngine).gameOver();
                       			player.setBattleCompleted(1);
                       		}
                           
                   }
                   // Given the branches above, this holds after three or more misses that the
                   // player survives; the round closes and the fight button offers the next
                   // combatStart.
                   if(!waitingForButton && player.getBattleCompleted() == 0){
                       combatResovled = true;
                       ((CombatEngine3) combatEngine).buttonsoff();
                       ((CombatEngine3) combatEngine).fightbuttonappear();
                   }
                   }
                }
                
                return testString.toString();
        }
        
        /**
         * Replays each monster entry through SequenceSleeper2, then schedules a task that shows
         * the fight button and opens the move lock. The delay is entries × (speed + 150 − 50 ×
         * difficulty) + 200 ms. Four entries at speed 300 give 1800 ms on difficulty 1 and 2200 ms
         * on difficulty -1.
         */
        public void highlightButtons() throws InterruptedException{
        	if(buttonsAnimated == false){
        		for(int i : monster.getCombatSequence()){
        			((CombatEngine3) combatEngine).SequenceSleeper2(i);
        			}
        		
        		new Timer().schedule(
    				      new TimerTask() {
    				          @Override
    				          public void run() {
    				        	  myFetcher();
    				        	  buttonsAnimated = true;
    				          }
    				      }, (monster.getSequenceCount() * (monster.getCurrentSpeed() + 150 + (player.getCurrentDifficulty() * -50) )) + 200);//200 is time correction
    							
    	   // Set after the replay calls return, not when the delayed task fires.
    	   startTime = System.currentTimeMillis();
        	}
        }
        
        /**
         * Runs on the timer thread: makes the fight button flick and sets the engine's
         * pickMoveLock to 0.
         */
        public void myFetcher(){
            	((CombatEngine3) combatEngine).fightbuttonflick();
            	((CombatEngine3) combatEngine).pickMoveLock = 0;
            }
        
        /**
         * Sets both health bars to current/max ratios. hitObject schedules it after storing the
         * new current values.
         */
        public void myFetcherHP(){
    		((CombatEngine3) combatEngine).updatePlayerHealth(((CombatEngine3) combatEngine).barplayercurrent / ((CombatEngine3) combatEngine).barplayermax);
    		((CombatEngine3) combatEngine).updatePlayerMonster(((CombatEngine3) combatEngine).barmonstercurrent / ((CombatEngine3) combatEngine).barmonstermax);
        }
        
        public void myFetcherVictory(){
    		((CombatEngine3) combatEngine).Victory();
        }
        
        /**
         * Chosen over myFetcherVictory when no entry was wrong during the fight; it calls the same
         * engine Victory method.
         */
        public void myFetcherPerfectVictory(){
    		((CombatEngine3) combatEngine).Victory();
        }

  
        @Override
        public void update(ObserverSubject o) {
                // Each player notification resolves the sequence, and the returned text is printed
                // to standard output.
                System.out.println(this.resloveCombat());
        }
       
        //The "players" of the battle can be one of two things: the monster or the player.
        public boolean hitObject(CombatObject object, int damage){
                // Applies one hit to the monster or the player and returns true when the target's
                // hit points fall to 0 or below. Damage = base × random factor × sequence scale ×
                // crit or weakness factor × difficulty factor. Armor is then subtracted and
                // mitigation applied, with at least 1 on a non-miss and 0 on a miss.
                boolean result = false;
                overalldamagemodifier = 100 - ((new Random()).nextInt(20)-10);//random variation between 91 and 110 percent
                overalldamagemodifier = overalldamagemodifier / 100;
                //damage to monster
                if( object == monster ){
                	// The monster has no armor: subtracting 0 and multiplying by 1 leave the
                	// damage unchanged.
                	tempArmor = 0f;
                	tempMitigate = 1f;
                	Random crit_generator = new Random();
                	
                	//scales damage down by the number of missed sequence entries
                	switch(missCount){
                		case 0: sequenceDamage = 1.0f; break;//this is the base scalar value (1*normal damage)
                		case 1: sequenceDamage = 0.65f; break;
                		// Any other missCount leaves sequenceDamage at its previous value.
                		case 2: sequenceDamage = 0.40f; break;
                	}
                	// Outgoing difficulty factor: 1.1 on -1, 0.8 on 1, 1.0 otherwise. It is part
                	// of the applied damage and the total dealt, but not of largesthit.
                	switch(player.getCurrentDifficulty()){
            			case -1: difficultydamagemodifier = 1.1f; break;
            			case 0: difficultydamagemodifier = 1.0f; break;
            			case 1: difficultydamagemodifier = 0.80f; break;
            			default: difficultydamagemodifier = 1.0f; break;
            	   }
                	
                	switch(moveselection){
                		case 0: damage = (int)(damage * RamBaseDamage); 
                				crit_roll = crit_generator.nextFloat();
                				// Ram crit threshold is effective crit + 0.10 per boost − 0.13.
                				// With effective crit 0.20, no boost and rank 0: a roll of 0.05
                				// crits at 1.8×, 0.5 hits normally, and 0.8 misses (above 0.72).
                				if (crit_roll <= (player.getEffectiveCrit() + critBoostActive*.10f - 0.13)){
                					criticalDamage = 1.8f + (critBoostActive*TechCritBoost);
                					((CombatEngine3) combatEngine).criticalcounter++;
                					((CombatEngine3) combatEngine).totalscore += 120;
                					((CombatEngine3) combatEngine).updatescore();
                					((CombatEngine3) combatEngine).notifyCrit();
                					((CombatEngine3) combatEngine).critBoostOff();
                					critBoostActive = 0;
                					}
                					else if(crit_roll > RamBaseAccuracy){criticalDamage=0.0f;missRoll=1;
                					((CombatEngine3) combatEngine).totalscore += 20;
                					((CombatEngine3) combatEngine).updatescore();
                					((CombatEngine3) combatEngine).notifyMiss();
                					}
                					else{criticalDamage=1.0f;
                					((CombatEngine3) combatEngine).totalscore += 40;
                					((CombatEngine3) combatEngine).updatescore();
                					}
                		break;
                		
                		case 1: damage = (int)(damage * TechBaseDamage);
                				crit_roll = crit_generator.nextFloat();
                				
                				// Tech crit example at rank 0 with effective crit 0.05 and two
                				// boosts: the threshold is 0.05 + 0.20 + 0.10 = 0.35 and the
                				// multiplier is 2.25 + 2 × 0.15 = 2.55.
                				if (crit_roll <= (player.getEffectiveCrit() + critBoostActive*.10f +TechCritChance)){
                					criticalDamage = 2.25f + (critBoostActive*TechCritBoost);
                					((CombatEngine3) combatEngine).criticalcounter++;
                					((CombatEngine3) combatEngine).totalscore += 90;
                					((CombatEngine3) combatEngine).updatescore();
                					((CombatEngine3) combatEngine).notifyCrit();
                					((CombatEngine3) combatEngine).critBoostOff();
                					critBoostActive = 0;
                				}
                				else if(crit_roll > TechAccuracy){criticalDamage=0.0f;missRoll=1;
                				((CombatEngine3) combatEngine).totalscore += 20;
                				// Only tech strikes that do not crit build the boost, hit or miss;
                				// the first stack also shows the boost indicator.
                				if(critBoostActive == 0)
                					{((CombatEngine3) combatEngine).critBoostUp();}
                				((CombatEngine3) combatEngine).updatescore();
                				((CombatEngine3) combatEngine).notifyMiss();
                				critBoostActive++;
                				}
                				else{criticalDamage=1.0f;
                				((CombatEngine3) combatEngine).totalscore += 30;
                				if(critBoostActive == 0)
            					{((CombatEngine3) combatEngine).critBoostUp();}
                				((CombatEngine3) combatEngine).updatescore();
                				critBoostActive++;
                				}
                		break;
                				
                		// Shield counts 0–2 use the defend base multiplier. Any count of 3 or more
                		// uses DefendShieldSlam once, then the shield resets to 0.
                		case 2: switch(shieldBoostActive){
		                				case 0: damage = (int)(damage * DefendBaseDamage); break;
		                				case 1: damage = (int)(damage * DefendBaseDamage); break;
		                				case 2: damage = (int)(damage * DefendBaseDamage); break;
		                				default: damage = (int)(damage * DefendShieldSlam); 
		                						 ((CombatEngine3) combatEngine).defendBoostOff();
		                						 shieldBoostActive = 0; break;
		                				}                				
                				crit_roll = crit_generator.nextFloat();
                				
                				// A defend strike never misses. Its crit uses no flat bonus, and
                				// each boost adds TechCritBoost + 0.15 to the 2.0 base.
                				if (crit_roll <= (player.getEffectiveCrit() + critBoostActive*.10f)){
                					criticalDamage = 2.00f + (critBoostActive*(TechCritBoost+0.15f));
                					((CombatEngine3) combatEngine).criticalcounter++;
                					((CombatEngine3) combatEngine).totalscore += 40;
                					((CombatEngine3) combatEngine).updatescore();
                					((CombatEngine3) combatEngine).notifyCrit();
                					((CombatEngine3) combatEngine).critBoostOff();
                					critBoostActive = 0;
                					}
                					else{criticalDamage=1.0f;
                					((CombatEngine3) combatEngine).totalscore += 5;
                					((CombatEngine3) combatEngine).updatescore();
                					}
                					break;
                					
                		case 3: damage = (int)(damage * CowardBaseDamage);
								crit_roll = crit_generator.nextFloat();
								// A cowardly crit adds TechCritBoost + 0.05 + CowardCritBoost per
								// boost to 1.80. At rank 0 with two boosts that gives 1.80 + 2 ×
								// 0.40 = 2.60.
								if (crit_roll <= (player.getEffectiveCrit() + critBoostActive*.10f)){
						        					criticalDamage = 1.80f + (critBoostActive*(TechCritBoost + 0.05f + CowardCritBoost));
						        					((CombatEngine3) combatEngine).criticalcounter++;
						        					((CombatEngine3) combatEngine).totalscore += 130;
						        					((CombatEngine3) combatEngine).updatescore();
						        					((CombatEngine3) combatEngine).notifyCrit();
						        					((CombatEngine3) combatEngine).critBoostOff();
						        					critBoostActive = 0;
						        				
						        				}
								else{criticalDamage=1.0f;
													((CombatEngine3) combatEngine).totalscore += 80;
													((CombatEngine3) combatEngine).updatescore();
													}

								// A second, separate roll decides retaliation, so a cowardly
								// strike can both crit and set it.
								crit_roll = crit_generator.nextFloat();
								if (crit_roll <= (0.18 + CowardRetaliate)){
									((CombatEngine3) combatEngine).chickenOn();
									monster.setMonsterRetaliation(0.20f);
								}
					break;
                	}
                	
                	
                	// Largest hit is the product before the difficulty factor; when the stored
                	// value is still 0, the first hit's value is taken as it is.
                	if(((CombatEngine3) combatEngine).largesthit == 0){((CombatEngine3) combatEngine).largesthit = (int) (damage * overalldamagemodifier * sequenceDamage * criticalDamage);}
                	else{((CombatEngine3) combatEngine).largesthit = Math.max((int) (damage * overalldamagemodifier * sequenceDamage * criticalDamage), ((CombatEngine3) combatEngine).largesthit);}
                	
                	player.setTotalDamageDealt(player.getTotalDamageDealt() + (int) (damage * overalldamagemodifier * sequenceDamage * criticalDamage * difficultydamagemodifier));
                	
                }
                
                //damage to player
                if( object == player ){
                	
                	// Incoming example with armor 20 and an active shield: mitigation is 0.65 −
                	// 20/200 = 0.55, and the shield is used up by this hit.
                	if(shieldBoostActive == 0){tempMitigate = 1f; tempArmor = player.getEffectiveArmorClass();}
                	else{
                			tempArmor = player.getEffectiveArmorClass();
                			tempMitigate = (float) (0.65 - (player.getEffectiveArmorClass()/200f));
                			shieldBoostActive = 0;
                			((CombatEngine3) combatEngine).defendBoostOff();
                	}
                	// A ram leaves the player open: the monster's next hit is multiplied by
                	// RamWeakness, then the flag and its indicator clear.
                	if(((CombatEngine3) combatEngine).RammingCooldown == 1){criticalDamage = RamWeakness;}
  	        		else{criticalDamage = 1.0f;} 
                	if(((CombatEngine3) combatEngine).RammingCooldown == 1)
  	        		{
  	        			((CombatEngine3) combatEngine).RammingCooldown = 0;
  	        			((CombatEngine3) combatEngine).vulnerableOff();
  	        		}
                	
                	// Incoming difficulty factor: 1.0, 1.2 or 1.4 for -1, 0 and 1, each plus
                	// Retaliate; any other value gives 1.
                	switch(player.getCurrentDifficulty()){
                	case -1: difficultydamagemodifier = Retaliate + 1F; break;
                	case 0: difficultydamagemodifier = 1.2f + Retaliate; break;
                	case 1: difficultydamagemodifier = 1.4f + Retaliate; break;
                	default: difficultydamagemodifier = 1f; break;
                	}
                	
                	
                	// One miss scales incoming damage to 0.60 and two to 0.75, less the
                	// defend-rank reductions; at defend rank 4, one miss gives 0.54.
                	switch(missCount){
            		case 1: sequenceDamage = 0.60f - MissOneSeq; break;
            		case 2: sequenceDamage = 0.75f - MissTwoSeq; break;
            		case 3: sequenceDamage = 1.0f; break;
            		default: sequenceDamage = 1.0f; break;
            	}
                	// Example: monster attack 50, random factor 1.0, one miss at rank 0 (0.60), no
                	// ram, difficulty 0 (1.2), armor 10: (50 × 0.6 × 1.2 − 10) × 1 = 26 taken.
                	player.setTotalDamageTaken(player.getTotalDamageTaken() + (int)(((damage * overalldamagemodifier * sequenceDamage * criticalDamage * difficultydamagemodifier) - tempArmor)*tempMitigate));
            		
                }
                
                // Same formula for both targets; the monster side adds no armor or mitigation.
                MasterRoundDamageCheck = (int)(((damage * overalldamagemodifier * sequenceDamage * criticalDamage * difficultydamagemodifier) - tempArmor)*tempMitigate);
                
                // A landed hit always does at least 1 even when armor cancels it, while a miss
                // always does 0.
                if(MasterRoundDamageCheck <= 0 && missRoll==0){
                	MasterRoundDamageCheck = 1;
                }
                else if (MasterRoundDamageCheck >= 0 && missRoll==1){
                	MasterRoundDamageCheck = 0;
                }
                
                // Hit points may go below 0; the knockout check below uses ≤ 0.
                object.setHitPoints(object.getHitPoints() - MasterRoundDamageCheck);
                
                if( object == player){
                	player.setRoundDamageToPlayer(MasterRoundDamageCheck);
            		((CombatEngine3) combatEngine).showDamageToPlayer(player.getRoundDamageToPlayer());
            		missRoll = 0;}
            	if( object == monster){
            		// The shown monster damage is the float product before the floor and miss
            		// rules, so it can differ from what was applied.
            		player.setRoundDamageToMonster((damage * overalldamagemodifier * sequenceDamage * criticalDamage * difficultydamagemodifier));
                	((CombatEngine3) combatEngine).showDamageToMonster(player.getRoundDamageToMonster());
            		missRoll = 0;
            		((CombatEngine3) combatEngine).MonsterHitPoints = ((CombatEngine3) combatEngine).MonsterHitPoints - MasterRoundDamageCheck;
            		}
            		
            	
            	((CombatEngine3) combatEngine).barplayercurrent = player.getHitPoints();
            	((CombatEngine3) combatEngine).barmonstercurrent = ((CombatEngine3) combatEngine).MonsterHitPoints;
            	
            	// Refreshes the bars on a timer thread after healthsync + 800 ms, using the values
            	// stored just above.
            	new Timer().schedule(
			  	      new TimerTask() {
			  	          @Override
			  	          public void run() {
			  	        	  	myFetcherHP();
			  	          }
			  	      }, ((CombatEngine3) combatEngine).healthsync + 800);
            	
                // On a knockout, all four move buttons are turned off and overkill is computed.
                if( object.getHitPoints() <= 0 ){
                        result = true;
                        ((CombatEngine3) combatEngine).button1off();
                		((CombatEngine3) combatEngine).button2off();
                		((CombatEngine3) combatEngine).button3off();
                		((CombatEngine3) combatEngine).button4off();
                		// Overkill comes from the engine's monster hit points, which are negative
                		// by the excess after a kill. At -12 it scores 48 on difficulty -1, 60 on
                		// 0 and 72 otherwise.
                		if(player.getCurrentDifficulty() == -1){
                		((CombatEngine3) combatEngine).overkill = ((CombatEngine3) combatEngine).MonsterHitPoints * -5 * 0.8f; 
                		}
                		else if (player.getCurrentDifficulty() == 0){
                			((CombatEngine3) combatEngine).overkill = ((CombatEngine3) combatEngine).MonsterHitPoints * -5 * 1; 
                		}
                		else {((CombatEngine3) combatEngine).overkill = ((CombatEngine3) combatEngine).MonsterHitPoints * -5 * 1.2f; 
                		}
             
                }
                
                return result;
        }
		 
}
