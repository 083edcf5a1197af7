/*
 * Runs the battle rounds of a sequence-matching fight. combatStart has the monster build a
 * sequence and plays it back through highlightButtons; after the player enters theirs, the player
 * subject notifies update, and resloveCombat compares the two, scores the response time, and
 * routes by miss count to a move pick, a monster attack or both. playerMove then applies the
 * chosen move through hitObject, which computes and applies damage to either side. Cooldowns,
 * score, hit-point bars and counters live as fields on the CombatEngine4 activity and are shared
 * with it. Several steps run later on java.util.Timer threads, not the caller's thread.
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

public class Battle4 implements Observer {
	/**
	 * startTime is set when playback is scheduled in highlightButtons; resloveCombat sets stopTime
	 * and elapsedTime from it, all in milliseconds.
	 */
	public long stopTime, startTime, elapsedTime, difficultydisplaytime;
	/**
	 * Extra milliseconds added to the response window in resloveCombat: -400, 0 or 1000 depending
	 * on difficulty.
	 */
	private long difficultytime;
	public int levelDifference;
	/**
	 * moveselection holds the move playerMove chose (0 Ram, 1 Tech, 2 Defend, 3 Coward); hitObject
	 * switches on it, so it must be set before hitObject runs against the monster.
	 */
	private int moveselection, XplayerDifficulty;
	/**
	 * Set by SetupDefendStrike from rank 4 up; subtracted from the monster's damage fraction when
	 * the player missed one or two sequence entries.
	 */
	private float MissOneSeq, MissTwoSeq;
	/**
	 * Working factors of hitObject, kept as fields: the final damage is the product of these,
	 * minus tempArmor, times tempMitigate, and the same fields are reused for the closing
	 * calculation.
	 */
	private float criticalDamage,sequenceDamage, overalldamagemodifier, tempArmor, tempMitigate, crit_roll;
	private int MasterRoundDamageCheck;
	private Player player = Player.getPlayer();
	private Monster monster;
	/**
	 * critBoostActive counts stacked Tech non-crits; each stack adds 0.10 to every crit threshold
	 * and scales crit multipliers, and any crit resets it. missRoll of 1 forces the round's damage
	 * to 0 and is cleared once damage is applied.
	 */
	private int critBoostActive = 0, missRoll = 0;
	/**
	 * Read from the player at construction; 0 to 6 select a stat row in the Setup methods,
	 * anything else falls to the default row.
	 */
	private int RamRank,TechRank,DefendRank,CowardRank;
	/**
	 * 0 means no shield; Defend sets 1 and each later Ram, Tech or Coward move adds 1; Defend at 3
	 * or more does the shield slam, and a monster hit while it is above 0 uses it for mitigation
	 * and clears it.
	 */
	private int shieldBoostActive;
	public float playerDamageModifier;
	private float difficultydamagemodifier;
	
	/**
	 * Per-move stats filled by the four Setup methods; Retaliate is added to the monster's
	 * difficulty multiplier.
	 */
	private float RamBaseDamage,RamBaseAccuracy,RamWeakness,TechBaseDamage,TechCritChance,TechCritBoost,
	TechAccuracy,DefendBaseDamage,DefendShieldSlam,CowardBaseDamage,CowardCritBoost,CowardRetaliate
	,Retaliate;
	
	private AnimatedSprite enemy; 
	private SimpleBaseGameActivity combatEngine;

	/**
	 * combatResovled gates combatStart and starts true so the first round can begin;
	 * buttonsAnimated turns true once playback's timer has fired.
	 */
	private boolean buttonsAnimated, combatResovled;
	/**
	 * Mismatched entries in the last resolved sequence; it selects damage fractions in hitObject
	 * and the 0, 1 to 2 and 3-or-more paths in resloveCombat.
	 */
	private int missCount;
	/**
	 * True when resloveCombat has offered the move pick and a playerMove is expected.
	 */
	private boolean waitingForButton;
	
	public Battle4(Monster passedMonster, Player passedPlayer, AnimatedSprite passedEnemy, SimpleBaseGameActivity passedCombatEngine)
	{
		monster = passedMonster;
		player = passedPlayer;
		enemy = passedEnemy;
		combatEngine = passedCombatEngine;
		
		// Registering as observer is what makes the player's notifications reach update and thus
		// resloveCombat.
		player.addObserver(this);
		buttonsAnimated = false;
		combatResovled = true;
		missCount = 0;
		waitingForButton = false;
		
		// Ranks must be read before the Setup calls, which switch on these fields.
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
	 * Ramming hits hard but less accurately, and RamWeakness multiplies the monster's next hit
	 * while RammingCooldown is 1. At rank 3: damage times 2.0, a miss when the roll exceeds 0.77,
	 * and the next monster hit times 1.45.
	 */
	public void SetupRammingCharge()
	{
		switch(RamRank)
		{
		case 0:
		{
			RamBaseDamage = 1.8f;
			RamBaseAccuracy = 0.72f;
			RamWeakness = 1.3f;
			break;
		}
		case 1:
		{
			RamBaseDamage = 1.9f;
			RamBaseAccuracy = 0.72f;
			RamWeakness = 1.35f;
			break;
		}
		case 2:
		{
			RamBaseDamage = 1.9f;
			RamBaseAccuracy = 0.77f;
			RamWeakness = 1.4f;
			break;
		}
		case 3:
		{
			RamBaseDamage = 2.0f;
			RamBaseAccuracy = 0.77f;
			RamWeakness = 1.45f;
			break;
		}
		case 4:
		{
			RamBaseDamage = 2.0f;
			RamBaseAccuracy = 0.82f;
			RamWeakness = 1.5f;
			break;
		}
		case 5:
		{
			RamBaseDamage = 2.1f;
			RamBaseAccuracy = 0.82f;
			RamWeakness = 1.55f;
			break;
		}
		case 6:
		{
			RamBaseDamage = 2.4f;
			RamBaseAccuracy = 0.82f;
			RamWeakness = 1.6f;
			break;
		}
			
		// Repeats rank 0, so negative or above-6 ranks play like rank 0.
		default:
		{
			RamBaseDamage = 1.8f;
			RamBaseAccuracy = 0.72f;
			RamWeakness = 1.3f;
			break;
		}
		}
	}
	
	/**
	 * TechCritChance is added to the crit threshold and TechAccuracy is the highest roll that
	 * still lands; TechCritBoost also scales crit multipliers of the Ram, Defend and Coward moves
	 * per stacked boost.
	 */
	public void SetupTechStrike()
	{
		switch(TechRank)
		{
		case 0:
			TechBaseDamage = 1.0f;
			TechCritChance = 0.10f;
			TechCritBoost = 0.15f;
			TechAccuracy = 0.95f;
			break;
		case 1:
			TechBaseDamage = 1.0f;
			TechCritChance = 0.15f;
			TechCritBoost = 0.15f;
			TechAccuracy = 0.94f;
			break;
		case 2:
			TechBaseDamage = 1.1f;
			TechCritChance = 0.15f;
			TechCritBoost = 0.15f;
			TechAccuracy = 0.93f;
			break;
		case 3:
			TechBaseDamage = 1.1f;
			TechCritChance = 0.20f;
			TechCritBoost = 0.15f;
			TechAccuracy = 0.92f;
			break;
		case 4:
			TechBaseDamage = 1.2f;
			TechCritChance = 0.20f;
			TechCritBoost = 0.15f;
			TechAccuracy = 0.91f;
			break;
		case 5:
			TechBaseDamage = 1.3f;
			TechCritChance = 0.20f;
			TechCritBoost = 0.15f;
			TechAccuracy = 0.90f;
			break;
		case 6:
			TechBaseDamage = 1.3f;
			TechCritChance = 0.20f;
			TechCritBoost = 0.25f;
			TechAccuracy = 0.89f;
			break;
		default:
			TechBaseDamage = 1.0f;
			TechCritChance = 0.10f;
			TechCritBoost = 0.15f;
			TechAccuracy = 0.95f;
			break;
		}
	}
	
	/**
	 * DefendBaseDamage scales normal Defend damage below 1, DefendShieldSlam replaces it once the
	 * shield counter reaches 3.
	 */
	public void SetupDefendStrike()
	{
		switch(DefendRank)
		{
		case 0:
			DefendBaseDamage = 0.75f;
			DefendShieldSlam = 3.0f;
			MissOneSeq = 0.00f;
			MissTwoSeq = 0.00f;
			break;
		case 1:
			DefendBaseDamage = 0.74f;
			DefendShieldSlam = 3.0f;
			MissOneSeq = 0.00f;
			MissTwoSeq = 0.00f;
			break;
		case 2:
			DefendBaseDamage = 0.73f;
			DefendShieldSlam = 3.0f;
			MissOneSeq = 0.00f;
			MissTwoSeq = 0.00f;
			break;
		case 3:
			DefendBaseDamage = 0.72f;
			DefendShieldSlam = 3.0f;
			MissOneSeq = 0.00f;
			MissTwoSeq = 0.00f;
			break;
		case 4:
			DefendBaseDamage = 0.70f;
			DefendShieldSlam = 3.0f;
			MissOneSeq = 0.06f;
			MissTwoSeq = 0.00f;
			break;
		case 5:
			DefendBaseDamage = 0.68f;
			DefendShieldSlam = 3.0f;
			MissOneSeq = 0.06f;
			MissTwoSeq = 0.08f;
			break;
		case 6:
			DefendBaseDamage = 0.65f;
			DefendShieldSlam = 3.5f;
			MissOneSeq = 0.06f;
			MissTwoSeq = 0.08f;
			break;
		default:
			DefendBaseDamage = 0.75f;
			DefendShieldSlam = 3.0f;
			MissOneSeq = 0.00f;
			MissTwoSeq = 0.00f;
			break;
		}
	}

	/**
	 * CowardRetaliate is added to a base 0.18 chance that the move triggers monster retaliation;
	 * rank 0 gives 0.36.
	 */
	public void SetupCowardStrike()
	{
		switch(CowardRank)
		{
		case 0:
			CowardBaseDamage = 1.3f;
			CowardCritBoost = 0.20f;
			CowardRetaliate = 0.18f;
			break;
		case 1:
			CowardBaseDamage = 1.3f;
			CowardCritBoost = 0.25f;
			CowardRetaliate = 0.20f;
			break;
		case 2:
			CowardBaseDamage = 1.45f;
			CowardCritBoost = 0.25f;
			CowardRetaliate = 0.22f;
			break;
		case 3:
			CowardBaseDamage = 1.6f;
			CowardCritBoost = 0.25f;
			CowardRetaliate = 0.24f;
			break;
		case 4:
			CowardBaseDamage = 1.8f;
			CowardCritBoost = 0.25f;
			CowardRetaliate = 0.26f;
			break;
		case 5:
			CowardBaseDamage = 1.8f;
			CowardCritBoost = 0.35f;
			CowardRetaliate = 0.28f;
			break;
		case 6:
			CowardBaseDamage = 2.1f;
			CowardCritBoost = 0.35f;
			CowardRetaliate = 0.30f;
			break;
		default:
			CowardBaseDamage = 1.3f;
			CowardCritBoost = 0.20f;
			CowardRetaliate = 0.18f;
			break;
			
		}
	}
	
	/**
	 * Starts a round only after the previous one resolved. Difficulty -1 on map 3 nodes 1 or 2 is
	 * passed to the monster as 0, otherwise the player's difficulty goes through unchanged.
	 */
	public void combatStart() throws InterruptedException
	{
		if( combatResovled == true )
		{
			if (player.getCurrentDifficulty() == -1 && player.getCurrentMap3Node() == 1)
			{
				XplayerDifficulty = 0;
			}
			else if (player.getCurrentDifficulty() == -1 && player.getCurrentMap3Node() == 2)
			{
				XplayerDifficulty = 0;
			}
			else
			{
				XplayerDifficulty = player.getCurrentDifficulty();
			}
			// The new sequence must exist before highlightButtons iterates it.
			monster.newCombatSequence(XplayerDifficulty);	
			buttonsAnimated = false;
			// Emptying the player's moves lets resloveCombat compare sequence sizes for this round
			// only.
			player.clearMoves();
			highlightButtons();
			// Blocks another combatStart until playerMove or resloveCombat marks the round
			// resolved.
			combatResovled = false;
			missCount = 0;
			waitingForButton = false;
		}
	}
	
	public boolean getWaitingForButton()
	{
		return waitingForButton;
	}
	
	/**
	 * Applies the chosen move's cooldown and shield bookkeeping, triggers its animation, then hits
	 * the monster with the player's effective attack and handles a kill.
	 */
	public void playerMove( int id)
	{
		((CombatEngine4)combatEngine).buttonsoff();
		enemy.stopAnimation(7);
		missRoll = 0;
		
		switch( id )
		{
			case 0:
			{
				// CowardlyCooldown lasts for one following move; DefendCooldown steps 2 to 1 to 0
				// over two non-Defend moves; Ram sets RammingCooldown so the monster's next hit is
				// multiplied by RamWeakness.
				if( ((CombatEngine4) combatEngine).CowardlyCooldown == 1)
				{ ((CombatEngine4) combatEngine).CowardlyCooldown = 0; }
				if( ((CombatEngine4) combatEngine).DefendCooldown == 2)
				{ ((CombatEngine4) combatEngine).DefendCooldown = 1;}
				else if ( ((CombatEngine4) combatEngine).DefendCooldown == 1)
				{ ((CombatEngine4) combatEngine).DefendCooldown = 0;}
				((CombatEngine4) combatEngine).RammingCooldown = 1;
				// Once the shield is up, each non-Defend move advances it toward the slam at 3.
				if( shieldBoostActive > 0 )
				{
					shieldBoostActive++;
				}
				((CombatEngine4) combatEngine).vulnerableUp();
				((CombatEngine4)combatEngine).playerAttack1();
				((CombatEngine4)combatEngine).removepickmove();
				moveselection = 0;
				break;
			}
			case 1:
			{
				if( ((CombatEngine4) combatEngine).CowardlyCooldown == 1)
				{ ((CombatEngine4) combatEngine).CowardlyCooldown = 0;}
				if( ((CombatEngine4) combatEngine).DefendCooldown == 2)
				{ ((CombatEngine4) combatEngine).DefendCooldown = 1;}
				else if( ((CombatEngine4) combatEngine).DefendCooldown == 1)
				{ ((CombatEngine4) combatEngine).DefendCooldown = 0;}				
				if( shieldBoostActive > 0 )
				{
					shieldBoostActive++;
				}
				((CombatEngine4)combatEngine).playerAttack2();
				((CombatEngine4)combatEngine).removepickmove();
				moveselection = 1;
				break;	
			}
			
			case 2:
			{
				((CombatEngine4) combatEngine).DefendCooldown = 2;
				if( ((CombatEngine4) combatEngine).CowardlyCooldown == 1)
				{ ((CombatEngine4) combatEngine).CowardlyCooldown = 0;}
				// Only a fresh Defend starts the counter; repeating Defend keeps its current
				// count.
				if( shieldBoostActive == 0)
				{ 
					shieldBoostActive = 1;
					((CombatEngine4)combatEngine).defendBoostUp(); 
				}

				((CombatEngine4)combatEngine).playerAttack3();
				((CombatEngine4)combatEngine).removepickmove();
				moveselection = 2;
				break;
			}
			
			case 3:
			{
				((CombatEngine4) combatEngine).CowardlyCooldown = 1;
				if( ((CombatEngine4) combatEngine).DefendCooldown == 2)
				{ ((CombatEngine4) combatEngine).DefendCooldown = 1;}
				else if( ((CombatEngine4) combatEngine).DefendCooldown == 1)
				{ ((CombatEngine4) combatEngine).DefendCooldown = 0;}
				if( shieldBoostActive > 0 )
				{
					shieldBoostActive++;
				}
				moveselection = 3;
				((CombatEngine4)combatEngine).playerAttack4();
				((CombatEngine4)combatEngine).removepickmove();
				((CombatEngine4)combatEngine).notifyCurse();
				break;
			}
			default:
			{
				break;
			}
		}
		
		// True means the monster's hit points reached 0 or below.
		if( hitObject(monster, player.getEffectiveAttack() ) == true )
		{
			((CombatEngine4)combatEngine).fightbuttonOff();
			((CombatEngine4)combatEngine).buttonsoff();
			player.setBattleCompleted(1);
			// No missed sequence entry over the whole fight selects the perfect-victory callback;
			// both callbacks call Victory.
			if (((CombatEngine4)combatEngine).totalMissCount == 0)
			{			
				enemy.stopAnimation(7);
				enemy.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
						new AlphaModifier(2,1.0f,0.0f))));
				// After 1000 ms, on a timer thread, while the 2-second fade runs, the monster is
				// reset and victory shown.
				new Timer().schedule(new TimerTask() 
				{ 
					  @Override
					  public void run()
					  {
						  monster.ResetMonster1();
						  myFetcherPerfectVictory();
					  }
				 	},1000);
			}
			else
			{				
				enemy.stopAnimation(7);
				enemy.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
						new AlphaModifier(2,1.0f,0.0f))));
				new Timer().schedule(new TimerTask() 
				{ 
					  @Override
					  public void run()
					  {
						  monster.ResetMonster1();
						  myFetcherVictory();
					  }
					},1000);				
			}
		}	
		// Marks the round resolved whether or not the monster died, so the next combatStart can
		// proceed.
		combatResovled = true;
		waitingForButton = false;
		
		((CombatEngine4)combatEngine).MiniSleeper();
		((CombatEngine4)combatEngine).fightbuttonappear();
		((CombatEngine4)combatEngine).buttonsoff();
		
	}
	
	/**
	 * Scores the player's sequence against the monster's, then decides whether the player picks a
	 * move, the monster attacks, or both. The returned builder is never appended, so it is always
	 * an empty string.
	 */
	public String resloveCombat()
	{
		StringBuilder testString = new StringBuilder();
		
		missCount = 0;
			
		// Missing or size-mismatched sequences do nothing, leaving the round unresolved.
		if( player.getCombatSequence() == null || monster.getCombatSequence() == null || player.getCombatSequence().size() != monster.getCombatSequence().size() )
		{
		}
		else
		{
			monster.getCombatSequenceInfo();
			for(int i=0;i < monster.getSequenceCount();i++)
			{
				// In mode 1 an entry counts when the monster's value is one more than the player's
				// or three less, e.g. 2 against 1, or 0 against 3; mode 0 needs an exact match.
				int battleResult = monster.getCombatSequence().get(i) - player.getCombatSequence().get(i);		
				if( player.getCurrentGameMode() == 1 )
				{
					if (battleResult == 1 || battleResult == -3)
					{
						((CombatEngine4)combatEngine).sequenceshit++;
						((CombatEngine4)combatEngine).totalsequences++;
					}		
					else
					{
						missCount++;
						((CombatEngine4)combatEngine).totalsequences++;
						((CombatEngine4)combatEngine).totalMissCount++;
					}
				}	
				else if(player.getCurrentGameMode()== 0)
				{
					if(battleResult == 0)
					{
						((CombatEngine4)combatEngine).sequenceshit++;
						((CombatEngine4)combatEngine).totalsequences++;
					}
					else
					{
						missCount++;
						((CombatEngine4)combatEngine).totalsequences++;
						((CombatEngine4)combatEngine).totalMissCount++;
					}
				}
			}
			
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
			
			// Elapsed time counts from just after playback was scheduled in highlightButtons.
			stopTime = System.currentTimeMillis();	
			elapsedTime = stopTime - startTime;
		
			// answering within the time window earns a time bonus, otherwise a penalty
			if (elapsedTime <= (difficultytime+ 5500) + ((monster.getSequenceCount())*450) )
			{
				// The window allows 450 ms per entry but the bonus uses the monster's speed per
				// entry. Difficulty 0, 4 entries, speed 400, elapsed 6000: window 7300 so it
				// passes, bonus max(0, 7100-6000) = 1100, and 1100/40 adds 27 points.
				elapsedTime = Math.max(0, ((elapsedTime - (difficultytime+ 5500 + ( monster.getCurrentSpeed()*monster.getSequenceCount())))) * -1);
				((CombatEngine4)combatEngine).totalscore = (int) (((CombatEngine4)combatEngine).totalscore + (elapsedTime/40));
				((CombatEngine4)combatEngine).updatescore();
			}		
			else
			{
				((CombatEngine4)combatEngine).totalscore = ((CombatEngine4)combatEngine).totalscore - 20;
				((CombatEngine4)combatEngine).updatescore();
				((CombatEngine4)combatEngine).notifyTimeout();
			}
			
			// 0 misses offers the fast pick at once; 1 or 2 lets the monster strike first, then
			// offers the pick; 3 or more is a monster attack with no pick.
			if( missCount < 3 )
			{
				
				if(missCount == 0)
				{
					((CombatEngine4)combatEngine).chooseattackfast();
					waitingForButton = true;
					if( waitingForButton == false )
					{((CombatEngine4)combatEngine).removepickmove();}
				}
				
				if(missCount > 0 && missCount < 3 )
				{
					((CombatEngine4)combatEngine).buttonsoff();
					((CombatEngine4)combatEngine).enemyAttacks();
					((CombatEngine4)combatEngine).resetMonster();
					
					// MonsterAttack is the engine's damage value; true means the player's hit
					// points reached 0 or below.
					if( hitObject(player, ((CombatEngine4)combatEngine).MonsterAttack ) == true )
					{
						((CombatEngine4)combatEngine).fightbuttonOff();
						((CombatEngine4)combatEngine).buttonsoff();
						monster.ResetMonster1();
						((CombatEngine4)combatEngine).gameOver();
						player.setBattleCompleted(1);
					}
					// The move pick is only offered to a surviving player.
					if (player.getHitPoints() > 0 )
					{
					((CombatEngine4)combatEngine).chooseattack();
					waitingForButton = true;
					if( waitingForButton == false )
					{((CombatEngine4)combatEngine).removepickmove();}
					}
				}
			}
			
			else if ( missCount >= 3)
			{
				((CombatEngine4)combatEngine).buttonsoff();
				((CombatEngine4)combatEngine).enemyAttacks();
				
				if( hitObject(player, ((CombatEngine4)combatEngine).MonsterAttack ) == true )
				{
					((CombatEngine4)combatEngine).fightbuttonOff();
					((CombatEngine4)combatEngine).buttonsoff();
					monster.ResetMonster1();
					((CombatEngine4)combatEngine).gameOver();		
					player.setBattleCompleted(1);
				}
			}
			
			// With no pick pending and the battle not complete, the round ends here and the fight
			// button returns for the next combatStart.
			if( waitingForButton == false && player.getBattleCompleted() == 0)
			{
				combatResovled = true;
				((CombatEngine4)combatEngine).buttonsoff();
				((CombatEngine4)combatEngine).fightbuttonappear();
			}
		}
	
		return testString.toString();
	}
	
	/**
	 * Plays each sequence entry through the engine, then unlocks the move pick after a delay. Four
	 * entries at speed 400: difficulty 1 gives 4*(400+150-50)+200 = 2200 ms, difficulty -1 gives
	 * 2600 ms.
	 */
	public void highlightButtons() throws InterruptedException
	{
		if( buttonsAnimated == false )
		{	

			for( int i : monster.getCombatSequence() )
				{
				((CombatEngine4)combatEngine).SequenceSleeper2(i);
				}
			
			
			new Timer().schedule(new TimerTask() 
			{
				@Override
			    public void run() 
				{
					myFetcher();
					buttonsAnimated = true;
			    }
			}, ( (monster.getSequenceCount() *(monster.getCurrentSpeed() + 150 + (player.getCurrentDifficulty()* -50))) +200) );
			
			// The response clock starts once the playback loop has returned.
			startTime = System.currentTimeMillis();
		}
	}

	/**
	 * Runs on the timer thread: flicks the fight button and clears pickMoveLock so a move can be
	 * picked.
	 */
	public void myFetcher()
	{
		((CombatEngine4)combatEngine).fightbuttonflick();
		((CombatEngine4)combatEngine).pickMoveLock = 0;
		
	}
	
	/**
	 * Passes each side's current-over-maximum ratio to its health bar.
	 */
	public void myFetcherHP()
	{	
		((CombatEngine4)combatEngine).updatePlayerHealth((((CombatEngine4)combatEngine).barplayercurrent/((CombatEngine4)combatEngine).barplayermax));
		((CombatEngine4)combatEngine).updatePlayerMonster((((CombatEngine4)combatEngine).barmonstercurrent/((CombatEngine4)combatEngine).barmonstermax));
	}
	
	public void myFetcherVictory()
	{
		((CombatEngine4)combatEngine).Victory();
	}
	
	public void myFetcherPerfectVictory()
	{
		((CombatEngine4)combatEngine).Victory();
	}
	
	/**
	 * Called through the observer registration; prints the result of resloveCombat.
	 */
	@Override
	public void update(ObserverSubject o)
	{
		System.out.println( resloveCombat() );
	}
	
	/**
	 * Computes the damage of one hit on the monster or the player, applies it, refreshes the bar
	 * values, schedules a bar redraw and returns true when the target's hit points are 0 or below.
	 */
	public boolean hitObject(CombatObject object, int damage )
	{
		boolean result = false;
		
		// random damage spread of about ten percent around 1.0
		Random gen = new Random();
		// nextInt(20) yields 0 to 19, so this is 91 to 110 and the modifier falls between 0.91 and
		// 1.10. It is rolled before the damage below is computed, so each hit uses its own roll.
		overalldamagemodifier = 100-(gen.nextInt(20)-10);
		overalldamagemodifier = overalldamagemodifier/100;
		
		// Against the monster there is no armor and mitigation is 1; misses, difficulty and the
		// chosen move set the factors.
		if(object == monster)
		{
			tempArmor = 0f;
			tempMitigate = 1;
			
			Random crit_generator = new Random(); 
			// Fewer missed entries hit harder: 0 gives 1.0, 1 gives 0.65, 2 gives 0.4.
			switch ( missCount )
			{
				case 0:
					sequenceDamage = 1f;
					break;
				case 1:
					sequenceDamage = 0.65f;
					break;
				case 2: 
					sequenceDamage = 0.4f;
					break;
				default: break;
			}
			
			// Easier difficulty raises the player's damage: 1.1 at -1, 0.8 at 1.
			switch ( player.getCurrentDifficulty() )
			{
				case -1:
				{ difficultydamagemodifier = 1.1f; break;}
				case 0:
				{ difficultydamagemodifier = 1.0f; break;}
				case 1:
				{difficultydamagemodifier = 0.8f; break;}
				default:
					difficultydamagemodifier = 1.0f;
					break;
			}
			
			switch(moveselection)
			{
				case 0:
				{
					damage = (int) (damage*RamBaseDamage);
					crit_roll = crit_generator.nextFloat();

					// Ram's crit threshold is lowered by 0.13. With effective crit 0.2 and no
					// boost at rank 0: a roll up to 0.07 crits, above 0.72 misses, anything
					// between is a normal hit.
					if(crit_roll <= player.getEffectiveCrit() + critBoostActive*(0.10f) - 0.13)
					{
						criticalDamage = 1.8f +(critBoostActive * TechCritBoost); 
						((CombatEngine4)combatEngine).criticalcounter++;
						((CombatEngine4)combatEngine).totalscore = ((CombatEngine4)combatEngine).totalscore + 120;
						((CombatEngine4)combatEngine).updatescore();
						((CombatEngine4)combatEngine).notifyCrit();
						((CombatEngine4)combatEngine).critBoostOff();
						critBoostActive = 0;
					}
					else if (crit_roll > (RamBaseAccuracy))
					{
						criticalDamage = 0.0f;
						missRoll = 1;
						((CombatEngine4)combatEngine).totalscore = ((CombatEngine4)combatEngine).totalscore + 20;
						((CombatEngine4)combatEngine).updatescore();
						((CombatEngine4)combatEngine).notifyMiss();
					}
					else
					{
						criticalDamage = 1.0f;
						((CombatEngine4)combatEngine).totalscore = ((CombatEngine4)combatEngine).totalscore + 40;
						((CombatEngine4)combatEngine).updatescore();
					}
					break;
				}
				case 1:
				{
					damage = (int)(damage*TechBaseDamage);
					crit_roll = crit_generator.nextFloat();

					// Tech adds TechCritChance to the threshold; both a miss and a normal hit add
					// a boost stack. At rank 0 with 2 stacks a crit multiplies by 2.25+2*0.15 =
					// 2.55.
					if(crit_roll <= player.getEffectiveCrit() + critBoostActive*(0.10f) + TechCritChance)
					{
						criticalDamage = 2.25f + (critBoostActive*TechCritBoost); 
						((CombatEngine4)combatEngine).criticalcounter++;
						((CombatEngine4)combatEngine).totalscore = ((CombatEngine4)combatEngine).totalscore + 90;
						((CombatEngine4)combatEngine).updatescore();
						((CombatEngine4)combatEngine).notifyCrit();
						((CombatEngine4)combatEngine).critBoostOff();
						critBoostActive = 0;
					}
					else if (crit_roll > (TechAccuracy))
					{
						criticalDamage = 0.0f;
						missRoll = 1;
						((CombatEngine4)combatEngine).totalscore = ((CombatEngine4)combatEngine).totalscore + 20;
						// The boost indicator is shown only on the first stack.
						if( critBoostActive == 0 )
						{((CombatEngine4) combatEngine).critBoostUp();}
						((CombatEngine4)combatEngine).updatescore();
						((CombatEngine4)combatEngine).notifyMiss();
						critBoostActive++;
					}
					else
					{
						criticalDamage = 1.0f;
						((CombatEngine4)combatEngine).totalscore = ((CombatEngine4)combatEngine).totalscore + 30;
						if( critBoostActive == 0 )
						{((CombatEngine4) combatEngine).critBoostUp();}
						((CombatEngine4)combatEngine).updatescore();
						critBoostActive++;
					}
					break;
				}
				
				case 2:
				{
					// the shield slam only triggers once the shield boost has been held for a few turns
					switch(shieldBoostActive)
					{
						case 0:
						{ damage = (int)(damage*DefendBaseDamage); break; }
						case 1:
						{ damage = (int)(damage*DefendBaseDamage); break; }
						case 2:
						{ damage = (int)(damage*DefendBaseDamage); break; }
						// At 3 or more the slam multiplier replaces the base one and the shield is
						// spent; with attack 10 at rank 0 that is 30 before the other factors.
						default:
						{ 
							damage = (int)(damage*DefendShieldSlam);
							((CombatEngine4)combatEngine).defendBoostOff();
							shieldBoostActive = 0; break;
						}
					}
					crit_roll = crit_generator.nextFloat();
					
					// Defend cannot miss; its crit uses only effective crit plus stacked boosts.
					if(crit_roll <= player.getEffectiveCrit() + critBoostActive * (0.10f) )
					{
						criticalDamage = 2f + (critBoostActive * (TechCritBoost + 0.15f)); 
						((CombatEngine4)combatEngine).criticalcounter++;
						((CombatEngine4)combatEngine).totalscore = ((CombatEngine4)combatEngine).totalscore + 40;
						((CombatEngine4)combatEngine).updatescore();
						((CombatEngine4)combatEngine).notifyCrit();
						((CombatEngine4)combatEngine).critBoostOff();
						critBoostActive = 0;
					}
					else
					{
						criticalDamage = 1.0f;
						((CombatEngine4)combatEngine).totalscore = ((CombatEngine4)combatEngine).totalscore + 5;
						((CombatEngine4)combatEngine).updatescore();
					}
					break;
				}
				case 3:
				{
					damage = (int)(damage*CowardBaseDamage);
					crit_roll = crit_generator.nextFloat();
					
					// Coward cannot miss; a second, separate roll decides whether retaliation is
					// set on the monster.
					if(crit_roll <= player.getEffectiveCrit() + ( critBoostActive*(0.10f)) )
					{
						criticalDamage = 1.8f +(critBoostActive * (TechCritBoost + 0.05f + CowardCritBoost)); 
						((CombatEngine4)combatEngine).criticalcounter++;
						((CombatEngine4)combatEngine).totalscore = ((CombatEngine4)combatEngine).totalscore + 130;
						((CombatEngine4)combatEngine).updatescore();
						((CombatEngine4)combatEngine).notifyCrit();
						((CombatEngine4)combatEngine).critBoostOff();
						critBoostActive = 0;	
					}
					else
					{
						criticalDamage = 1.0f;
						((CombatEngine4)combatEngine).totalscore = ((CombatEngine4)combatEngine).totalscore + 80;
						((CombatEngine4)combatEngine).updatescore();
					}
					
					crit_roll = crit_generator.nextFloat();
					
					if( crit_roll <= (0.18 + CowardRetaliate) )
					{
						((CombatEngine4)combatEngine).chickenOn();
						monster.setMonsterRetaliation(0.2f);
					}
					break;
				}
			}
			
			// The largest-hit record leaves out the difficulty modifier, unlike the damage dealt
			// total below.
			if (((CombatEngine4)combatEngine).largesthit == 0)
			{
				((CombatEngine4)combatEngine).largesthit = (int) (damage*overalldamagemodifier*sequenceDamage*criticalDamage);
			}
			else
			{
				((CombatEngine4)combatEngine).largesthit = Math.max((int) (damage*overalldamagemodifier*sequenceDamage*criticalDamage), ((CombatEngine4)combatEngine).largesthit);
			}
			int XplayerDamageDealt = (int) (damage*overalldamagemodifier*sequenceDamage*criticalDamage*difficultydamagemodifier);
			player.setTotalDamageDealt(player.getTotalDamageDealt() + XplayerDamageDealt);		
		}
		
		if (object == player)
		{
			// A raised shield lets through 0.65 minus armor/200 of the damage after armor, e.g.
			// 0.55 with armor 20, and is spent by this hit.
			if(shieldBoostActive == 0)
			{
				tempMitigate = 1;
				tempArmor = player.getEffectiveArmorClass();
			}
			else
			{
				tempArmor = player.getEffectiveArmorClass();
				tempMitigate = (float) (0.65 - (player.getEffectiveArmorClass() / 200f));
				shieldBoostActive = 0;
				((CombatEngine4)combatEngine).defendBoostOff();
			}
			
			// Ram's vulnerability applies to this one monster hit, then its cooldown and indicator
			// are cleared.
			if(((CombatEngine4)combatEngine).RammingCooldown == 1)
			{
				criticalDamage = RamWeakness;
			}
			else
			{
				criticalDamage = 1.0f;
			}
			if (((CombatEngine4)combatEngine).RammingCooldown == 1)
			{
				((CombatEngine4)combatEngine).RammingCooldown = 0;
				((CombatEngine4)combatEngine).vulnerableOff();
			}
			
			// Monster damage rises with difficulty: 1.0, 1.2 or 1.4, plus Retaliate.
			switch ( player.getCurrentDifficulty() )
			{
				case -1:
				{ difficultydamagemodifier = Retaliate + 1.0f; break;}
				case 0:
				{ difficultydamagemodifier = 1.2f + Retaliate; break;}
				case 1:
				{difficultydamagemodifier = 1.4f + Retaliate; break;}
				default:
					difficultydamagemodifier = 1.0f;
					break;
			}
			
			// One miss gives 0.6 and two give 0.75, each lowered by the Defend rank values; three
			// or more give full damage.
			switch(missCount)
			{
				case 1: 
				{ sequenceDamage = 0.6f - MissOneSeq; break; }
				case 2: 
				{ sequenceDamage = 0.75f - MissTwoSeq; break; }
				case 3: 
				{ sequenceDamage = 1f; break; }
				default:
					sequenceDamage = 1f;
					break;
			}
			
			// Armor is subtracted before mitigation: 30 damage with other factors 1, armor 5 and
			// mitigation 0.55 gives (30-5)*0.55 = 13.75, truncated to 13.
			int XmonsterDamageDealt = (int) ((((damage*overalldamagemodifier*sequenceDamage*criticalDamage*difficultydamagemodifier) - tempArmor)*tempMitigate));
			player.setTotalDamageTaken(player.getTotalDamageTaken() + XmonsterDamageDealt);
		}
		
		
		
		// Recomputed from the fields, which hold whatever the branch above set.
		MasterRoundDamageCheck = (int) (((damage*overalldamagemodifier*sequenceDamage*criticalDamage*difficultydamagemodifier) - tempArmor) * tempMitigate);
		// A landed hit deals at least 1; a missed move deals 0.
		if(MasterRoundDamageCheck <= 0 && missRoll == 0)
		{
			MasterRoundDamageCheck = 1;
		}
		else if( MasterRoundDamageCheck>=0 && missRoll ==1)
		{
			MasterRoundDamageCheck = 0;
		}
				
		object.setHitPoints( object.getHitPoints() - MasterRoundDamageCheck);
		
		if( object == player )
		{
			player.setRoundDamageToPlayer(MasterRoundDamageCheck);
			((CombatEngine4)combatEngine).showDamageToPlayer(player.getRoundDamageToPlayer());
			missRoll = 0;
		}
		if( object == monster )
		{
			// The monster figure shown is the unrounded product, not the adjusted integer applied
			// above.
			player.setRoundDamageToMonster((damage*overalldamagemodifier*sequenceDamage*criticalDamage*difficultydamagemodifier));
			((CombatEngine4)combatEngine).showDamageToMonster(player.getRoundDamageToMonster());
			missRoll = 0;
			
			((CombatEngine4)combatEngine).MonsterHitPoints = ((CombatEngine4)combatEngine).MonsterHitPoints - MasterRoundDamageCheck;
		}
	
		((CombatEngine4)combatEngine).barplayercurrent = player.getHitPoints();
		((CombatEngine4)combatEngine).barmonstercurrent = ((CombatEngine4)combatEngine).MonsterHitPoints;
		
		// Redraws the bars after healthsync plus 800 ms, then cancels its own timer so the thread
		// ends.
		final Timer hpTimer = new Timer();
		hpTimer.schedule(new TimerTask() {
			@Override
		    public void run() 
			{
				myFetcherHP();
				hpTimer.cancel();
		    }
		}, ((((CombatEngine4)combatEngine).healthsync + 800)) );
		

		// Overkill turns the monster's negative hit points into score, e.g. -6 at difficulty 0
		// gives 30; it is computed from MonsterHitPoints whichever side died.
		if (object.getHitPoints() <=0)
		{
			result = true;
			
			((CombatEngine4)combatEngine).button1off();
			((CombatEngine4)combatEngine).button2off();
			((CombatEngine4)combatEngine).button3off();
			((CombatEngine4)combatEngine).button4off();
			if( player.getCurrentDifficulty() == -1)
			{((CombatEngine4)combatEngine).overkill = ((CombatEngine4)combatEngine).MonsterHitPoints * -5 * 0.8f;}
			else if( player.getCurrentDifficulty() == 0)
			{((CombatEngine4)combatEngine).overkill = ((CombatEngine4)combatEngine).MonsterHitPoints * -5 * 1;}
			else
			{((CombatEngine4)combatEngine).overkill = ((CombatEngine4)combatEngine).MonsterHitPoints * -5 * 1.2f;}
		}
		

		
		return result;
	}
}
