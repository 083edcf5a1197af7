/*
 * Drives a battle between the player and one monster as a repeating round. combatStart has the
 * monster build a move sequence and plays it back on the combat engine. The player's entered
 * sequence arrives through update, and resloveCombat scores the match, lets the monster strike on
 * misses and opens move selection when allowed. playerMove then applies the chosen move's
 * cooldowns and shield count and calls hitObject, which turns a base attack into damage through
 * per-rank tables, random rolls, the miss count and difficulty, and reports hits, score, victory
 * or game over to the engine. State such as missCount, moveselection, critBoostActive and
 * shieldBoostActive is shared between these calls, so they expect the order start, resolve, move,
 * and every engine call casts combatEngine to CombatEngine2.
 */
package com.DrariVan.BioSwordSaga;

import java.util.Random;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Each instance holds the state of one fight; the per-rank move tables are filled once in the
 * constructor from the player's ranks at that moment.
 */
public class Battle2 implements Observer
{
	
	// core items
	private Player player = Player.getPlayer();
	private Monster monster;
	private AnimatedSprite enemy;
	private SimpleBaseGameActivity combatEngine;
	
	// combat state
	private boolean buttonsAnimated;
	/**
	 * True while no round is in progress; combatStart only begins a round when it is set, and it
	 * is set again when a move finishes or a round ends with no pending choice.
	 */
	private boolean combatResovled;
	/**
	 * Number of mismatched entries in the last resolved sequence; hitObject reads it to scale
	 * damage in both directions.
	 */
	private int missCount;
	/**
	 * Set when resloveCombat opens move selection; while it is set, resloveCombat leaves ending
	 * the round to playerMove.
	 */
	private boolean waitingForButton;
	/**
	 * Grows by one each time a Tech strike misses or lands without a crit; each stack adds 0.10 to
	 * the crit bound of any move and raises the crit multiplier, and any crit resets it to 0.
	 */
	private int critBoostActive = 0;
	/**
	 * Set to 1 only when a Ram or Tech strike misses; it forces that hit's final damage to 0 and
	 * is cleared after every hit.
	 */
	private int missRoll = 0;
	/**
	 * Move chosen in playerMove (0 Ram, 1 Tech, 2 Defend, 3 Coward), read by hitObject to pick the
	 * damage branch.
	 */
	private int moveselection;
	/**
	 * 0 means no shield; Defend sets it to 1 and every other move adds 1, so a Defend played once
	 * it has reached 3 or more deals the shield slam. Taking a monster hit while it is above 0
	 * spends the shield and resets it.
	 */
	private int shieldBoostActive;
	
	/**
	 * Multiplier taken from missCount, with separate tables for hits on the player and hits on the
	 * monster.
	 */
	private float sequenceDamage;
	/**
	 * Outcome multiplier for the player's strike (0 miss, 1 normal, above 1 crit); reused as the
	 * Ram weakness multiplier when the player is hit.
	 */
	private float criticalDamage;
	private float overalldamagemodifier;
	/**
	 * Added to the difficulty multiplier of damage the player takes.
	 */
	private float Retaliate;
	
	// calcuated vars
		private float tempArmor;
		/**
		 * Armor subtracted from the final damage and the factor applied after it; hits on the
		 * monster set them to 0 and 1, so only hits on the player are reduced.
		 */
		private float tempMitigate;
	
	/**
	 * Taken when the playback timer is scheduled, not when it fires, so the elapsed time in
	 * resloveCombat includes the playback itself.
	 */
	public long startTime;
	public long elapsedTime;
	public long stopTime;
	/**
	 * Extra milliseconds for the answer window: -400 at difficulty -1, 0 at difficulty 0, 1000 for
	 * any other value.
	 */
	private long difficultytime;
	public long difficultydisplaytime;
	public int levelDifference;
	public float playerDamageModifier;
	
	/**
	 * The ranks must be read before the Setup calls, since each Setup switches on its rank field;
	 * the round starts marked resolved so the first combatStart is accepted.
	 */
	public Battle2(Monster passedMonster, Player passedPlayer, AnimatedSprite passedEnemy, SimpleBaseGameActivity passedCombatEngine)
	{
		monster = passedMonster;
		player = passedPlayer;
		enemy = passedEnemy;
		combatEngine = passedCombatEngine;
		// Registers for the player's notifications, which reach update and resolve the entered
		// sequence.
		player.addObserver(this);
		buttonsAnimated = false;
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
	 * Each rank field selects a row in its Setup table; the float fields under it hold that row's
	 * values.
	 */
	private int RamRank;
		private float RamBaseDamage; // increase by rank
		private float RamBaseAccuracy; // increase by rank
		private float RamWeakness; //increase by rank
		
	private int TechRank;
		private float TechBaseDamage; // increase by rank
		private float TechCritChance; // increase by rank
		private float TechCritBoost; //increase by rank
		private float TechAccuracy; //decrease by rank
		
	private int DefendRank;
		private float DefendBaseDamage; // decrease by rank
		private float DefendShieldSlam; // increase by rank
		private float MissOneSeq; //increase by rank
		private float MissTwoSeq; //increase by rank
		
	private int CowardRank;
		private float CowardBaseDamage; // increase by rank
		private float CowardCritBoost; // increase by rank
		private float CowardRetaliate; //increase by rank
		/**
		 * Difficulty handed to the monster when it builds a sequence; combatStart may raise it
		 * above the player's real difficulty.
		 */
		private int XplayerDifficulty;
	
	/**
	 * Ranks 0 to 6 raise damage and weakness and step accuracy up; any other rank uses the rank 0
	 * row. RamWeakness multiplies the next hit the player takes after ramming, and RamBaseAccuracy
	 * is the highest roll that still lands.
	 */
	public void SetupRammingCharge()
	{
		switch (RamRank)
		{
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
				RamBaseDamage = 2.0f;
				RamBaseAccuracy = .77f;
				RamWeakness = 1.45f;
				break;
			case 4:
				RamBaseDamage = 2.0f;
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
	 * Higher ranks raise damage and crit chance while accuracy drops by 0.01 per rank; only rank 6
	 * raises TechCritBoost, which every move's crit multiplier adds once per stacked boost. Ranks
	 * outside 0 to 6 use the rank 0 row.
	 */
	public void SetupTechStrike()
	{
		switch (TechRank)
		{
			case 0:
				TechBaseDamage = 1.0f;
				TechCritChance = .10f;
				TechCritBoost = .15f;
				TechAccuracy = .95f;
				break;
			case 1:
				TechBaseDamage = 1.0f;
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
				TechBaseDamage = 1.0f;
				TechCritChance = .10f;
				TechCritBoost = .15f;
				TechAccuracy = .95f;
				break;
		}


	}
	
	/**
	 * Base damage falls with rank, while MissOneSeq from rank 4 and MissTwoSeq from rank 5 lower
	 * the damage the player takes after one or two sequence misses; rank 6 raises the slam
	 * multiplier. Unknown ranks use the rank 0 row.
	 */
	public void SetupDefendStrike()
	{
		switch (DefendRank)
		{
			case 0:
				DefendBaseDamage = .75f;
				DefendShieldSlam = 3.0f;
				MissOneSeq = 0f;
				MissTwoSeq = 0f;
				break;
			case 1:
				DefendBaseDamage = .74f;
				DefendShieldSlam = 3.0f;
				MissOneSeq = 0f;
				MissTwoSeq = 0f;
				break;
			case 2:
				DefendBaseDamage = .73f;
				DefendShieldSlam = 3.0f;
				MissOneSeq = 0f;
				MissTwoSeq = 0f;
				break;
			case 3:
				DefendBaseDamage = .72f;
				DefendShieldSlam = 3.0f;
				MissOneSeq = 0f;
				MissTwoSeq = 0f;				
				break;
			case 4:
				DefendBaseDamage = .70f;
				DefendShieldSlam = 3.0f;
				MissOneSeq = .06f;
				MissTwoSeq = 0f;
				break;
			case 5:
				DefendBaseDamage = .68f;
				DefendShieldSlam = 3.0f;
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
				DefendShieldSlam = 3.0f;
				MissOneSeq = 0f;
				MissTwoSeq = 0f;
				break;
		}	

	}
	
	/**
	 * CowardCritBoost feeds the Coward crit multiplier and CowardRetaliate raises the chance, 0.18
	 * plus this value, that the monster's retaliation is set after a Coward strike. Unknown ranks
	 * use the rank 0 row.
	 */
	public void SetupCowardStrike()
	{
		switch (CowardRank)
		{
			case 0:
				CowardBaseDamage = 1.3f;
				CowardCritBoost = .20f;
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
				CowardBaseDamage = 1.60f;
				CowardCritBoost = .25f;
				CowardRetaliate = .24f;	
				break;
			case 4:
				CowardBaseDamage = 1.80f;
				CowardCritBoost = .25f;
				CowardRetaliate = .26f;	
				break;
			case 5:
				CowardBaseDamage = 1.80f;
				CowardCritBoost = .35f;
				CowardRetaliate = .28f;	
				break;
			case 6:
				CowardBaseDamage = 2.10f;
				CowardCritBoost = .35f;
				CowardRetaliate = .30f;	
				break;
			default:
				CowardBaseDamage = 1.30f;
				CowardCritBoost = .20f;
				CowardRetaliate = .18f;	
				break;
		}
		
	}

	/**
	 * Ignored while a round is unresolved, so repeated calls cannot restart playback. Difficulty
	 * -1 when getCurrentMap2Node is 1 or 2 is raised to 0 for sequence generation only; damage and
	 * timing still read the player's real difficulty.
	 */
	public void combatStart() throws InterruptedException
	{
		if (combatResovled)
		{
			if (player.getCurrentDifficulty() == -1 && player.getCurrentMap2Node() == 1) {
				XplayerDifficulty = 0;	
			}
			else if (player.getCurrentDifficulty() == -1 && player.getCurrentMap2Node() == 2) {
				XplayerDifficulty = 0;	
			}
			else {
				XplayerDifficulty = player.getCurrentDifficulty();
			}
			// The sequence is built before highlightButtons iterates it for playback.
			monster.newCombatSequence(XplayerDifficulty);
			buttonsAnimated = false;
			player.clearMoves();
			highlightButtons();
			// Marked unresolved only after playback is scheduled; playerMove or resloveCombat ends
			// the round again.
			combatResovled = false;
			missCount = 0;
			waitingForButton = false;
			
		}
	}
	
	public boolean getWaitingForButton()
	{
		return waitingForButton;
	}
	
	private float crit_roll;
	private float difficultydamagemodifier;
	


	/**
	 * Called with the chosen move id once selection is open. The engine's cooldowns tick here:
	 * Defend's runs 2, 1, 0 across later moves, Coward's clears on the next other move, and Ram
	 * sets a flag so the next hit on the player uses RamWeakness. The strike then goes through
	 * hitObject with missCount from the last sequence, and on a kill the enemy fades out and
	 * victory fires after one second.
	 */
	public void playerMove(int id)
	{
		((CombatEngine2)this.combatEngine).buttonsoff();
		enemy.stopAnimation(7);
		// Cleared so only this strike's roll can mark a miss.
		missRoll = 0;
		switch (id)
		{
		case 0:
			if (((CombatEngine2)this.combatEngine).CowardlyCooldown==1){
				((CombatEngine2)this.combatEngine).CowardlyCooldown = 0;
			}
			if (((CombatEngine2)this.combatEngine).DefendCooldown==2){
				((CombatEngine2)this.combatEngine).DefendCooldown = 1;
			} else if (((CombatEngine2)this.combatEngine).DefendCooldown==1){
				((CombatEngine2)this.combatEngine).DefendCooldown = 0;
			}
			((CombatEngine2)this.combatEngine).RammingCooldown = 1; 
			// Moves an active shield toward the slam; the count is read when Defend is next used.
			if (shieldBoostActive > 0)
			{
				shieldBoostActive++;
			}
			((CombatEngine2)this.combatEngine).vulnerableUp();
			((CombatEngine2)this.combatEngine).playerAttack1();
			((CombatEngine2)this.combatEngine).removepickmove();
			moveselection = 0;
			break;
		case 1:
			if (((CombatEngine2)this.combatEngine).CowardlyCooldown==1){
				((CombatEngine2)this.combatEngine).CowardlyCooldown = 0;
			}
			if (((CombatEngine2)this.combatEngine).DefendCooldown==2){
				((CombatEngine2)this.combatEngine).DefendCooldown = 1;
			} else if (((CombatEngine2)this.combatEngine).DefendCooldown==1){
				((CombatEngine2)this.combatEngine).DefendCooldown = 0;
			}
			if (shieldBoostActive > 0)
			{
				shieldBoostActive++;
			}
			((CombatEngine2)this.combatEngine).playerAttack2();
			((CombatEngine2)this.combatEngine).removepickmove();
			moveselection = 1;
			break;
		case 2:
			((CombatEngine2)this.combatEngine).DefendCooldown = 2; 
		    if (((CombatEngine2)this.combatEngine).CowardlyCooldown==1){
				((CombatEngine2)this.combatEngine).CowardlyCooldown = 0;
			}
			// Defend only starts a shield when none is active, so repeating Defend keeps the
			// count; a shield at 3 or more turns this strike into a slam.
			if (shieldBoostActive == 0)
			{
				shieldBoostActive = 1;
				((CombatEngine2)this.combatEngine).defendBoostUp();
			}
			((CombatEngine2)this.combatEngine).playerAttack3();
			((CombatEngine2)this.combatEngine).removepickmove();
			moveselection = 2;
			break;
		case 3:
			((CombatEngine2)this.combatEngine).CowardlyCooldown = 1;
			if (((CombatEngine2)this.combatEngine).DefendCooldown==2){
				((CombatEngine2)this.combatEngine).DefendCooldown = 1;
			} else if (((CombatEngine2)this.combatEngine).DefendCooldown==1){
				((CombatEngine2)this.combatEngine).DefendCooldown = 0;
			}
			if (shieldBoostActive > 0)
			{
				shieldBoostActive++;
			}
			moveselection = 3;
			((CombatEngine2)this.combatEngine).playerAttack4();
			((CombatEngine2)this.combatEngine).removepickmove();
			((CombatEngine2)this.combatEngine).notifyCurse();
			break;
		
		
		}
		// moveselection must be set before this call, since hitObject picks the damage branch from
		// it.
		if (this.hitObject(monster, player.getEffectiveAttack()))
		{

			((CombatEngine2)this.combatEngine).fightbuttonOff();
			((CombatEngine2)this.combatEngine).buttonsoff();
			player.setBattleCompleted(1);	
			// A fight with no missed sequence entries at all takes the perfect-victory path.
			if (((CombatEngine2)this.combatEngine).totalMissCount == 0)
			{
				
				enemy.stopAnimation(7);

				// Fades the enemy from opaque to transparent over two seconds.
				enemy.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
						
				new AlphaModifier(2, 1, 0))));

				// java.util.Timer runs this on its own thread after 1000 ms, while the fade is
				// still running.
				new java.util.Timer().schedule(
						new java.util.TimerTask() {
							@Override
							public void run()
							{
								monster.ResetMonster1();
								myFetcherPerfectVictory();
							}
						},
						1000
				);
			}
			else
			{
				
				enemy.stopAnimation(7);
			
				enemy.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
						
				new AlphaModifier(2, 1, 0))));

				new java.util.Timer().schedule(
						new java.util.TimerTask() {
							@Override
							public void run()
							{
								monster.ResetMonster1();
								myFetcherVictory();
							}
						},
						1000
				);
			}

		}
		// The round ends whether or not the monster died, so the next combatStart is accepted.
		combatResovled = true;
		waitingForButton = false;
		((CombatEngine2)this.combatEngine).MiniSleeper();
		((CombatEngine2)this.combatEngine).fightbuttonappear();
		((CombatEngine2)this.combatEngine).buttonsoff();

	}
		
		
	/**
	 * Does nothing unless both sequences exist and have the same size. Each position subtracts the
	 * player's entry from the monster's: mode 0 needs equal entries, mode 1 needs the player one
	 * below the monster with -3 wrapping, so monster 2 against player 1 and monster 0 against
	 * player 3 both hit. Other modes count nothing and leave missCount at 0. update prints the
	 * returned string.
	 */
	public String resloveCombat()
	{
		StringBuilder testString = new StringBuilder();
		// Reset first so the count reflects only this sequence; hitObject reads it afterwards.
		missCount = 0;
		if (player.getCombatSequence() != null && monster.getCombatSequence() != null)
		{
			if (player.getCombatSequence().size() == monster.getCombatSequence().size())
			{
				this.monster.getCombatSequenceInfo();
				for (int i = 0; i < monster.getSequenceCount(); i++)
				{
					int battleResult = monster.getCombatSequence().get(i) - player.getCombatSequence().get(i);
					if (player.getCurrentGameMode() == 1 ) {
						if (battleResult == 1 || battleResult == -3)
						{
							((CombatEngine2)this.combatEngine).sequenceshit = ((CombatEngine2)this.combatEngine).sequenceshit + 1f;
							((CombatEngine2)this.combatEngine).totalsequences = ((CombatEngine2)this.combatEngine).totalsequences + 1f;
						}
						else
						{
							missCount++;
							((CombatEngine2)this.combatEngine).totalsequences = ((CombatEngine2)this.combatEngine).totalsequences + 1f;
							((CombatEngine2)this.combatEngine).totalMissCount++;
						}
					}
					else if (player.getCurrentGameMode() == 0)
					{
						if (battleResult == 0)
						{
							((CombatEngine2)this.combatEngine).sequenceshit = ((CombatEngine2)this.combatEngine).sequenceshit + 1f;
							((CombatEngine2)this.combatEngine).totalsequences = ((CombatEngine2)this.combatEngine).totalsequences + 1f;
						}
						else
						{
							missCount++;
							((CombatEngine2)this.combatEngine).totalsequences = ((CombatEngine2)this.combatEngine).totalsequences + 1f;
							((CombatEngine2)this.combatEngine).totalMissCount++;
						}
					}
					
					
				}
			
				//SPEED OF MINIGAME SCORING

				//update player score.
				//test time is reasonable, not too long and not too short.
				if (player.getCurrentDifficulty() == -1)
				{
					difficultytime = -400;
				}
				else if (player.getCurrentDifficulty() == 0)
				{
					difficultytime = 0;
				}
				else
				{
					difficultytime = 1000;
				}
				
				stopTime = System.currentTimeMillis();
				elapsedTime = stopTime - startTime;
				
				// Answers within 5500 ms plus difficultytime plus 450 ms per entry score by time
				// left; later answers lose 20 points. Example: difficulty 0, 4 entries at speed
				// 300, 5000 ms taken: 5000 is within 7300, time left is 5500 + 1200 - 5000 = 1700,
				// adding 1700 / 40 = 42 points.
				if (elapsedTime <= ((5500+ difficultytime)+(monster.getSequenceCount()*450)))
				{
					// elapsedTime is reused to hold the time left, clamped at 0 when the
					// speed-based budget is already used up.
					elapsedTime = Math.max(0, (elapsedTime - (((5500+ difficultytime)+(monster.getSequenceCount()*(monster.getCurrentSpeed())))))*-1);
					((CombatEngine2)this.combatEngine).totalscore = (int) (((CombatEngine2)this.combatEngine).totalscore + (elapsedTime/40));
					((CombatEngine2)this.combatEngine).updatescore();
				}
				else
				{
					((CombatEngine2)this.combatEngine).totalscore = ((CombatEngine2)this.combatEngine).totalscore - 20;
					((CombatEngine2)this.combatEngine).updatescore();
					((CombatEngine2)this.combatEngine).notifyTimeout();
				}
				
				// hit monster or get hit then die or reset AI timer.
				if (missCount < 3)
				{
					//FLASH ALL ATTACK ITEMS - CHOOSE A MOVE. USE BOOLEAN WAITING FOR CHOICE.
					if (missCount == 0)
					{
						((CombatEngine2)this.combatEngine).chooseattackfast();
						// A sequence with no misses skips the monster's strike and opens move
						// selection straight away.
						waitingForButton = true;
						if (!waitingForButton)
						{
							((CombatEngine2)this.combatEngine).removepickmove();
						}
					}
					// One or two misses: the monster strikes first, scaled by hitObject's miss
					// table for the player, and the player still picks a move if alive.
					if(missCount > 0 && missCount < 3)
					{
						
						((CombatEngine2)this.combatEngine).buttonsoff();
						//MAKE ENEMY ATTACK - update player health
						((CombatEngine2)this.combatEngine).enemyAttacks();
						((CombatEngine2)this.combatEngine).resetMonster();
						// A kill here ends the battle as a loss; setBattleCompleted(1) keeps the
						// round-end block below from bringing the fight button back.
						if (this.hitObject(player, ((CombatEngine2)this.combatEngine).MonsterAttack))
						{
							((CombatEngine2)this.combatEngine).fightbuttonOff();
							((CombatEngine2)this.combatEngine).buttonsoff();
							monster.ResetMonster1();
							((CombatEngine2)this.combatEngine).gameOver();
							player.setBattleCompleted(1);
						}
						if (player.getHitPoints() >0){
						((CombatEngine2)this.combatEngine).chooseattack();
						waitingForButton = true;
						if (!waitingForButton)
						{
							((CombatEngine2)this.combatEngine).removepickmove();
						}
					}
					}
				}
				else if (missCount >= 3)
				{
					((CombatEngine2)this.combatEngine).buttonsoff();
					((CombatEngine2)this.combatEngine).enemyAttacks();
					//MAKE ENEMY ATTACK - update player health
					if (this.hitObject(player, ((CombatEngine2)this.combatEngine).MonsterAttack))
					{
						((CombatEngine2)this.combatEngine).fightbuttonOff();
						((CombatEngine2)this.combatEngine).buttonsoff();
						monster.ResetMonster1();
						((CombatEngine2)this.combatEngine).gameOver();
						player.setBattleCompleted(1);
					}
					
				}
				// With three or more misses and the battle still running no choice is pending, so
				// the round ends here without a player move and the fight button returns.
				if (!waitingForButton && player.getBattleCompleted() == 0)
				{
					combatResovled = true;
					((CombatEngine2)this.combatEngine).buttonsoff();
					((CombatEngine2)this.combatEngine).fightbuttonappear();
				}
				
				
			}
		}
		return testString.toString();
	}
	
	
	/**
	 * Plays back each sequence entry through SequenceSleeper2, then schedules myFetcher after
	 * count * (speed + 150 - 50 * difficulty) + 200 ms; for 4 entries at speed 300 on difficulty 1
	 * that is 4 * 400 + 200 = 1800 ms. The guard stops a second playback once the timer has fired,
	 * and combatStart clears it for each new round.
	 */
	public void highlightButtons() throws InterruptedException
	{
		if (!buttonsAnimated)
		{
			for (int i : monster.getCombatSequence())
			{
				((CombatEngine2)this.combatEngine).SequenceSleeper2(i);
			}
			

			new java.util.Timer().schedule(
				    new java.util.TimerTask() {
				        @Override
				        public void run() 
				        {
				        	myFetcher();
				        	buttonsAnimated = true;
				        }
				    },
				    ((monster.getSequenceCount() *(monster.getCurrentSpeed() + 150 + player.getCurrentDifficulty() * -50)) + 200) 
				);
			startTime = System.currentTimeMillis();
				
		}
	}
	
	/**
	 * Final integer damage of the latest hitObject call, after the minimum-1 and miss rules.
	 */
	private int MasterRoundDamageCheck;
	
	/**
	 * Runs on the timer thread once the playback time has passed; it flicks the fight button and
	 * sets the engine's pickMoveLock to 0.
	 */
	public void myFetcher()
	{
		((CombatEngine2)this.combatEngine).fightbuttonflick();   
        ((CombatEngine2)this.combatEngine).pickMoveLock = 0;
        
	}
	
	/**
	 * Pushes current over max health for both bars to the engine; hitObject schedules it after
	 * each hit so the bars change after the hit's display delay.
	 */
	public void myFetcherHP()
	{
		((CombatEngine2)this.combatEngine).updatePlayerHealth(((CombatEngine2)this.combatEngine).barplayercurrent/ ((CombatEngine2)this.combatEngine).barplayermax);
		((CombatEngine2)this.combatEngine).updatePlayerMonster(((CombatEngine2)this.combatEngine).barmonstercurrent/ ((CombatEngine2)this.combatEngine).barmonstermax);	
        
	}

	public void myFetcherVictory()
	{
							((CombatEngine2)this.combatEngine).Victory();
	}
	
	public void myFetcherPerfectVictory()
	{
							((CombatEngine2)this.combatEngine).Victory();
	}

	/**
	 * Each notification from the player resolves the current sequence, and the result string goes
	 * to standard output.
	 */
	@Override
	public void update(ObserverSubject o) 
	{ 
		
		// if I get updated I resolve the combat sequence
		System.out.println(resloveCombat());
	}
	
	
	/**
	 * Applies one hit to the player or the monster and returns true when the target ends at 0 hit
	 * points or fewer. Damage is the base value times a random factor, a miss-count factor, an
	 * outcome or weakness factor and a difficulty factor; for the player, armor is then subtracted
	 * and the shield factor applied. Monster hits also update score, crit count, largest hit and
	 * total damage dealt.
	 */
	public boolean hitObject(CombatObject object, int damage)
	{
		// apply any modifiers to damage.
		boolean result = false;
		// nextInt(20) - 10 gives -10 to 9, so the factor spans 0.91 to 1.10.
		overalldamagemodifier = 100 - (new Random().nextInt(20)-10);
        overalldamagemodifier = overalldamagemodifier/100;
		if (object == monster )
		{
			tempArmor = 0;
			tempMitigate = 1;

	        Random crit_generator = new Random();
	        
	        // Player strikes weaken with each sequence miss: 1, 0.65 and 0.4 for zero, one and two
	        // misses.
	        switch (missCount)
	        {
	        case 0:
	        	sequenceDamage = 1f;
	        	break;
	        case 1:
	        	sequenceDamage = .65f;
	        	break;
	        case 2:
	        	sequenceDamage = .4f;
	        	break;
	        }
	        
			// Difficulty -1 gives 1.1, difficulty 1 gives 0.8, and any other value 1.0.
			switch (player.getCurrentDifficulty())
	        {
	        case -1: //easy
	        	difficultydamagemodifier = 1.1f;
	        	break;
	        case 0: //normal
	        	difficultydamagemodifier = 1.0f;
	        	break;
	        case 1: //hard
	        	difficultydamagemodifier = 0.8f;
	        	break;
	        default:
	        	difficultydamagemodifier = 1.0f;
	        	break;
	        }
			
			
			// Damage is truncated to int after the move's base multiplier, before any roll.
			switch (moveselection)
	        {
	        case 0:
	        	damage = (int)(damage * (RamBaseDamage));
	        	crit_roll = crit_generator.nextFloat();        
	            // One roll decides the Ram outcome: low rolls crit, rolls above RamBaseAccuracy
	            // miss, and the rest land normally. With effective crit 0.2 and no boost the crit
	            // bound is 0.07, so at rank 0 a roll of 0.5 hits and 0.8 misses.
	            if(crit_roll <= (player.getEffectiveCrit() + (critBoostActive * .10f) - .13))
	            {
	                criticalDamage = (1.8f + (critBoostActive * TechCritBoost));
	                ((CombatEngine2)this.combatEngine).criticalcounter = ((CombatEngine2)this.combatEngine).criticalcounter + 1 ;
	                ((CombatEngine2)this.combatEngine).totalscore = ((CombatEngine2)this.combatEngine).totalscore + (40 + 80);
		    		((CombatEngine2)this.combatEngine).updatescore();
	                ((CombatEngine2)this.combatEngine).notifyCrit();
	                ((CombatEngine2)this.combatEngine).critBoostOff();
	                critBoostActive = 0;
	                
	            }  
	            else if (crit_roll > RamBaseAccuracy)
	            {
	            	criticalDamage = 0.00f;
	            	missRoll = 1;
	            	((CombatEngine2)this.combatEngine).totalscore = ((CombatEngine2)this.combatEngine).totalscore + 20;
		    		((CombatEngine2)this.combatEngine).updatescore();
		    		((CombatEngine2)this.combatEngine).notifyMiss();
	            }
	            else
	            {
	            	criticalDamage = 1.0f;
	            	((CombatEngine2)this.combatEngine).totalscore = ((CombatEngine2)this.combatEngine).totalscore + 40;
		    		((CombatEngine2)this.combatEngine).updatescore();
	            }
	        	break;
	        case 1:
	        	damage = (int)(damage * (TechBaseDamage));
	        	crit_roll = crit_generator.nextFloat();        
	            // Tech adds TechCritChance to the crit bound and, on a miss or a normal hit,
	            // stacks one more crit boost; the engine's boost indicator turns on only when the
	            // first stack is added.
	            if(crit_roll <= (player.getEffectiveCrit() + (critBoostActive * .10f) + TechCritChance))
	            {
	                criticalDamage = (2.25f + (critBoostActive * TechCritBoost));
	                ((CombatEngine2)this.combatEngine).criticalcounter = ((CombatEngine2)this.combatEngine).criticalcounter + 1 ;
	                ((CombatEngine2)this.combatEngine).totalscore = ((CombatEngine2)this.combatEngine).totalscore + (30 + 60);
		    		((CombatEngine2)this.combatEngine).updatescore();
	                ((CombatEngine2)this.combatEngine).notifyCrit();
	                ((CombatEngine2)this.combatEngine).critBoostOff();
	                critBoostActive = 0;
	                
	            }  
	            else if (crit_roll > TechAccuracy)
	            {
	            	criticalDamage = 0.00f;
	            	missRoll = 1;
	            	((CombatEngine2)this.combatEngine).totalscore = ((CombatEngine2)this.combatEngine).totalscore + 20;
		    		if (critBoostActive == 0){((CombatEngine2)this.combatEngine).critBoostUp();}
		    		((CombatEngine2)this.combatEngine).updatescore();
	                ((CombatEngine2)this.combatEngine).notifyMiss();
		    		critBoostActive++;
	            }
	            else
	            {
	            	criticalDamage = 1.0f;
	            	((CombatEngine2)this.combatEngine).totalscore = ((CombatEngine2)this.combatEngine).totalscore + 30;
	            	if (critBoostActive == 0){((CombatEngine2)this.combatEngine).critBoostUp();}
		    		((CombatEngine2)this.combatEngine).updatescore();
	            	critBoostActive++;
	            }
	        	break;
	        case 2:
	        	// Shield counts 0 to 2 use the reduced base damage; 3 or more slams with
	        	// DefendShieldSlam and spends the shield. With attack 20 at rank 0 the slam gives
	        	// (int)(20 * 3.0) = 60, against 15 for a plain Defend.
	        	switch (shieldBoostActive)
            	{
            	case 0:
            		damage = (int)(damage * (DefendBaseDamage));
    	        	break;
            	case 1:
            		damage = (int)(damage * (DefendBaseDamage));
            		break;
            	case 2:
            		damage = (int)(damage * (DefendBaseDamage));
            		break;
            	default:
            		damage = (int)(damage * (DefendShieldSlam));
            		((CombatEngine2)this.combatEngine).defendBoostOff();
	        		shieldBoostActive = 0;
            		break;
            	}
	        	crit_roll = crit_generator.nextFloat();        
	            // Defend has no miss outcome: it either crits or lands normally.
	            if(crit_roll <= (player.getEffectiveCrit() + (critBoostActive * .10f)))
	            {
	                criticalDamage = (2f + (critBoostActive * (TechCritBoost+.15f)));
	                ((CombatEngine2)this.combatEngine).criticalcounter = ((CombatEngine2)this.combatEngine).criticalcounter + 1 ;
	                ((CombatEngine2)this.combatEngine).totalscore = ((CombatEngine2)this.combatEngine).totalscore + (20 + 20);
		    		((CombatEngine2)this.combatEngine).updatescore();
	                ((CombatEngine2)this.combatEngine).notifyCrit();
	                ((CombatEngine2)this.combatEngine).critBoostOff();
	                critBoostActive = 0;
	                
	            }  
	            else
	            {
	            	criticalDamage = 1.0f;
	            	((CombatEngine2)this.combatEngine).totalscore = ((CombatEngine2)this.combatEngine).totalscore + 5;
		    		((CombatEngine2)this.combatEngine).updatescore();
	            }
	        	break;
	        case 3:
	        	// Coward has no miss outcome and scores 80 even without a crit.
	        	damage = (int)(damage * (CowardBaseDamage));
	        	crit_roll = crit_generator.nextFloat();        
	            if(crit_roll <= (player.getEffectiveCrit() + (critBoostActive * .10f)))
	            {
	                criticalDamage = (1.8f + (critBoostActive * (TechCritBoost + .05f + CowardCritBoost)));
	                ((CombatEngine2)this.combatEngine).criticalcounter = ((CombatEngine2)this.combatEngine).criticalcounter + 1 ;
	                ((CombatEngine2)this.combatEngine).totalscore = ((CombatEngine2)this.combatEngine).totalscore + (50 + 80);
	                ((CombatEngine2)this.combatEngine).updatescore();
	                ((CombatEngine2)this.combatEngine).notifyCrit();
	                ((CombatEngine2)this.combatEngine).critBoostOff();
	                critBoostActive = 0;
	            }  
	            else
	            {
	            	criticalDamage = 1.0f;
	            	((CombatEngine2)this.combatEngine).totalscore = ((CombatEngine2)this.combatEngine).totalscore + 80;
		    		((CombatEngine2)this.combatEngine).updatescore();
	            }                
	            
	        	// A second, independent roll sets the monster's retaliation to 0.20; at rank 0 the
	        	// chance is 0.18 + 0.18 = 0.36.
	        	crit_roll = crit_generator.nextFloat();        
	            if(crit_roll <= (.18 + CowardRetaliate))
	            {
	                ((CombatEngine2)this.combatEngine).chickenOn();
	                monster.setMonsterRetaliation(0.20f);
	            }
	        	break;
	        }
	        
	        // largesthit tracks the biggest player strike before the difficulty factor, while
	        // total damage dealt below includes that factor.
	        if (((CombatEngine2)this.combatEngine).largesthit != 0)
			{
				((CombatEngine2)this.combatEngine).largesthit = Math.max((int)(damage * overalldamagemodifier * sequenceDamage * criticalDamage), ((CombatEngine2)this.combatEngine).largesthit);
			}
	        else
	        {
	        	((CombatEngine2)this.combatEngine).largesthit = (int)(damage * overalldamagemodifier * sequenceDamage * criticalDamage);
	        }
	        // Example: attack 20, Ram rank 0, factor 1.0, no misses, normal hit, difficulty 1:
	        // (int)(20 * 1.8) = 36, then 36 * 0.8 = 28.8, recorded as 28.
	        player.setTotalDamageDealt(player.getTotalDamageDealt()+(int) (damage * overalldamagemodifier * sequenceDamage * criticalDamage * difficultydamagemodifier));
		}
		
		// what about when the object is the player?
		if (object == player)
		{
			// an active shield mitigates the incoming damage
			if (shieldBoostActive == 0)
			{	
				tempMitigate = 1;
				tempArmor = player.getEffectiveArmorClass();
			}
			else
			{
				// An active shield is spent on this hit: armor is still subtracted, then the rest
				// is scaled by 0.65 minus armor / 200, which is 0.55 with armor 20.
				tempArmor = player.getEffectiveArmorClass();
				tempMitigate = (float) (0.65 - (player.getEffectiveArmorClass()/200f));
				shieldBoostActive = 0;
				((CombatEngine2)this.combatEngine).defendBoostOff();
			}
			
			// A Ram on the last move leaves the player open: this hit uses RamWeakness, and the
			// flag and its indicator are cleared so it applies once.
			if (((CombatEngine2)this.combatEngine).RammingCooldown == 1)
			{
				criticalDamage = RamWeakness;
			}
			else
			{
				criticalDamage = 1.0f;
			}
			
			
			
	        if (((CombatEngine2)this.combatEngine).RammingCooldown == 1)
	        {
	        	((CombatEngine2)this.combatEngine).RammingCooldown = 0;
	        	((CombatEngine2)this.combatEngine).vulnerableOff();
	        }
	        
	        // Monster damage rises with difficulty, 1.0, 1.2 or 1.4 plus Retaliate; an unknown
	        // difficulty uses 1.0 without Retaliate.
	        switch (player.getCurrentDifficulty())
	        {
	        case -1: //easy
	        	difficultydamagemodifier = Retaliate + 1.0f;
	        	break;
	        case 0: //normal
	        	difficultydamagemodifier = 1.2f + Retaliate;
	        	break;
	        case 1: //hard
	        	difficultydamagemodifier = 1.4f + Retaliate;
	        	break;
	        default:
	        	difficultydamagemodifier = 1.0f;
	        	break;
	        }
	        
	        // One miss lowers the monster's strike more than two do, and zero or three or more use
	        // full damage. Example: attack 50, factor 1.0, one miss at Defend rank 0, difficulty
	        // 0, armor 10, no shield: 50 * 0.6 * 1.2 = 36, minus 10 gives 26.
	        switch (missCount)
	        {
	        case 1:
	        	sequenceDamage = .60f - MissOneSeq;
	        	break;
	        case 2:
	        	sequenceDamage = .75f - MissTwoSeq;
	        	break;
	        case 3:
	        	sequenceDamage = 1.0f;
	        	break;
	        default:
	        	sequenceDamage = 1.0f;
	        	break;
	        }
	        
			player.setTotalDamageTaken(player.getTotalDamageTaken() + (int)((( (damage * overalldamagemodifier * sequenceDamage * criticalDamage * difficultydamagemodifier) - tempArmor))* tempMitigate));
		}
		
		// check to see if we were damaged or if we missed
		
				
		// This uses the same factor rolled at the start of this call as the stats in the
		// branches above.
		MasterRoundDamageCheck = (int) (((( (damage * overalldamagemodifier * sequenceDamage * criticalDamage * difficultydamagemodifier) - tempArmor))* tempMitigate));
		// A landed hit deals at least 1 even when armor absorbs it, and a missed strike deals 0.
		if (MasterRoundDamageCheck <= 0 && missRoll == 0)
		{
			MasterRoundDamageCheck = 1;
		}
		else if (MasterRoundDamageCheck >= 0 && missRoll == 1)
		{
			MasterRoundDamageCheck = 0;
		}
		
		
		object.setHitPoints(object.getHitPoints() - MasterRoundDamageCheck);
		
		if (object == player)
		{
			// Round damage to the player is the clamped value actually removed from hit points.
			player.setRoundDamageToPlayer(MasterRoundDamageCheck);
			((CombatEngine2)this.combatEngine).showDamageToPlayer(player.getRoundDamageToPlayer());
			missRoll = 0;
		}
		if (object == monster)
		{
			// Round damage to the monster is recorded as the unrounded float from before the
			// minimum-1 and miss rules, while the engine's MonsterHitPoints drops by the clamped
			// value.
			player.setRoundDamageToMonster(damage * overalldamagemodifier * sequenceDamage * criticalDamage * difficultydamagemodifier);
			((CombatEngine2)this.combatEngine).showDamageToMonster(player.getRoundDamageToMonster());
			missRoll = 0;
			((CombatEngine2)this.combatEngine).MonsterHitPoints = ((CombatEngine2)this.combatEngine).MonsterHitPoints - MasterRoundDamageCheck;
		}
		
		
		
		
		((CombatEngine2)this.combatEngine).barplayercurrent = player.getHitPoints();
		((CombatEngine2)this.combatEngine).barmonstercurrent = ((CombatEngine2)this.combatEngine).MonsterHitPoints;
		
		// The bars are copied now but redrawn only after healthsync + 800 ms, on a timer thread.
		new java.util.Timer().schedule(
			    new java.util.TimerTask() {
			        @Override
			        public void run() 
			        {
			        	myFetcherHP();
			        }
			    },
			    ((CombatEngine2)this.combatEngine).healthsync + 800 
			);
		
		// lets check the result
		if (object.getHitPoints() <= 0)
		{
			result = true;
			((CombatEngine2)this.combatEngine).button1off();
			((CombatEngine2)this.combatEngine).button2off();
			((CombatEngine2)this.combatEngine).button3off();
			((CombatEngine2)this.combatEngine).button4off();
			
				// overkill rewards how far the engine's MonsterHitPoints went below zero, 5 points
				// each, scaled by 0.8, 1 or 1.2 for difficulty -1, 0 or other; -6 at difficulty 0
				// gives 30.
				if (player.getCurrentDifficulty() == -1)
		        {
		        	((CombatEngine2)this.combatEngine).overkill = (((CombatEngine2)this.combatEngine).MonsterHitPoints * -5)*.8f;
		        }
		        else if (player.getCurrentDifficulty() == 0)
		        {
		        	((CombatEngine2)this.combatEngine).overkill = (((CombatEngine2)this.combatEngine).MonsterHitPoints * -5)*1;
		        }
		        else
		        {
		        	((CombatEngine2)this.combatEngine).overkill = (((CombatEngine2)this.combatEngine).MonsterHitPoints * -5)*1.2f;
		        }
		}
		
		// return our result
		return result;
	}
	


}
