package com.DrariVan.BioSwordSaga;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

//Battle1 object will handle combat resolution and other battle significant properties
public class Battle1 implements Observer 
{
	private float crit_roll;
	private float criticalDamage;
	private float sequenceDamage;
	private float overalldamagemodifier;
	private float difficultydamagemodifier;
	private Player player = Player.getPlayer();
	/**
	 * Stacked Tech Strike boosts; each adds 0.10 to every move's crit chance until a crit spends
	 * them all.
	 */
	private int critBoostActive = 0;
	/**
	 * Set to 1 only between a missed roll and the damage step, which then deals 0.
	 */
	private int missRoll = 0;
	
	private Monster monster;
	private AnimatedSprite enemy;
	private SimpleBaseGameActivity combatEngine;
	private boolean buttonsAnimated;
	private boolean combatResovled;
	private int missCount;
	private boolean waitingForButton;
	
	
	
	/*shield boost active is set to 1 when the user executes a defensive action and is raised by each following move
	 * while it is above zero, the defense action is active; past 2 the next defend move becomes a shield slam*/
	private int shieldBoostActive;
	
	/*Move selection is relayed from combat engine and dictates what move to execute (critical damage and boosts are different per move)*/
	private int moveselection;
	
	/*Temporal variables for ArmorClass and Mitigation boost instituted by the defense move*/
	private float tempArmor;
	private float tempMitigate;
	
	private int MasterRoundDamageCheck;
	
	/*Retaliate is added to the difficulty modifier of monster attacks;
	 * XplayerDifficulty is the difficulty used to build the monster's combat sequence*/
	private float Retaliate;
	private int XplayerDifficulty;
	
	/*Performance Timer is used as an increased reward for greater speed, it is started when the sequence is highlighted and ends (stoptime) as soon as 
	 * all player entered information has been registered -> it then is represented in elapsed time, which is the difference between "start time" and  "end time"
	 * the longer the time the player takes, the lower their bonus for speed is*/
	public  long startTime;
	public  long stopTime;
	public  long elapsedTime;
	
	/*Difficulty time states that amount of additional time which the player will be requiring to enter their moves*/
	private long difficultytime;
	public long difficultydisplaytime;
	
	/*Level difference state the levels difference between the player and the current opponent
	 * playerDamageModifier provides allows for any additional values*/
	public int levelDifference;
	public float playerDamageModifier;
	
	//first boost for Ramming charge
	private float RamBaseDamage;
	private float RamBaseAccuracy;
	private float RamWeakness;
	private int RamRank;
	
	//second boost for tech strike
	private float TechBaseDamage;
	private float TechCritChance;
	private float TechCritBoost;
	private float TechAccuracy;
	private int TechRank;
	
	//third boost for Defend strike
	private float DefendBaseDamage;
	private float DefendShieldSlam;
	private int DefendRank;
	private float MissOneSeq;
	private float MissTwoSeq;
	
	//fourth boost for Cowardly strike
	private int CowardRank;
	private float CowardBaseDamage;
	private float CowardCritBoost;
	private float CowardRetaliate;
	
	
	/**
	 * Public constructor
	 * @param passedMonster instance of a monster constructed elsewhere
	 * @param passedPlayer instance of a player constructed elsewhere
	 * <p>Once Battle 1 class receives monster and player objects, it sends itself as an observer to the player object
	 * This allows Battle1 to automatically be notified of changes to the player which are passed through player
	 * observable subclass</p>
	 */
	public Battle1(Monster passedMonster, Player passedPlayer, AnimatedSprite passedEnemy, SimpleBaseGameActivity passedCombatEngine)
	{
		monster = passedMonster;
		player = passedPlayer;
		enemy = passedEnemy;
		combatEngine = passedCombatEngine;
		// From here on, every notification from the player runs update and so resloveCombat.
		player.addObserver(this);
		this.buttonsAnimated = false;
		// Starts true so that the first combatStart builds a sequence.
		this.combatResovled = true;
		this.missCount = 0;
		this.waitingForButton = false;
		// Ranks are read once here; a rank changed later takes effect only if the Setup methods
		// are called again.
		RamRank = player.getCurrentRamRank();
		TechRank = player.getCurrentTechRank();
		DefendRank = player.getCurrentDefendRank();
		CowardRank = player.getCurrentCowardRank();
		SetupRammingCharge();
		SetupTechStrike();
		SetupDefendStrike();
		SetupCowardStrike();
	}
	
public void SetupRammingCharge()
	{
		// Ranks 0 to 6 are defined; any other value falls back to the rank 0 figures, as in the
		// three setups below.
		switch(RamRank)
		{
		case 0:
			RamBaseDamage = 1.8f;
			RamBaseAccuracy = 0.72f;
			RamWeakness = 1.3f;
		break;
		
		case 1:
			RamBaseDamage = 1.9f;
			RamBaseAccuracy = 0.72f;
			RamWeakness = 1.35f;
			break;
			
		case 2:
			RamBaseDamage = 1.9f;
			RamBaseAccuracy = 0.77f;
			RamWeakness = 1.4f;
			break;
			
		case 3:
			RamBaseDamage = 2.0f;
			RamBaseAccuracy = 0.77f;
			RamWeakness = 1.45f;
			break;
			
		case 4:
			RamBaseDamage = 2.0f;
			RamBaseAccuracy = 0.82f;
			RamWeakness = 1.5f;
			break;
			
		case 5:
			RamBaseDamage = 2.1f;
			RamBaseAccuracy = 0.82f;
			RamWeakness = 1.55f;
			break;
			
		case 6:
			RamBaseDamage = 2.4f;
			RamBaseAccuracy = 0.82f;
			RamWeakness = 1.6f;
			break;
		
		default:
			RamBaseDamage = 1.8f;
			RamBaseAccuracy = 0.72f;
			RamWeakness = 1.3f;
			break;
		}
	}

public void SetupTechStrike()
{
	switch(TechRank)
	{
	case 0:
		TechBaseDamage = 1.0f;
		TechCritChance = 0.1f;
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
		TechCritChance = 0.2f;
		TechCritBoost = 0.15f;
		TechAccuracy = 0.92f;
		break;
		
	case 4:
		TechBaseDamage = 1.2f;
		TechCritChance = 0.2f;
		TechCritBoost = 0.15f;
		TechAccuracy = 0.91f;
		break;
		
	case 5:
		TechBaseDamage = 1.3f;
		TechCritChance = 0.2f;
		TechCritBoost = 0.15f;
		TechAccuracy = 0.90f;
		break;
		
	case 6:
		TechBaseDamage = 1.3f;
		TechCritChance = 0.2f;
		TechCritBoost = 0.25f;
		TechAccuracy = 0.89f;
		break;
		
	default:
		TechBaseDamage = 1.0f;
		TechCritChance = 0.1f;
		TechCritBoost = 0.15f;
		TechAccuracy = 0.95f;
		break;
	}
}



public void SetupDefendStrike()
{
	switch(DefendRank)
	{
case 0:
	DefendBaseDamage = 0.75f;
	DefendShieldSlam = 3.0f;
	MissOneSeq = 0.0f;
	MissTwoSeq = 0.0f;
	break;

case 1:
	DefendBaseDamage = 0.74f;
	DefendShieldSlam = 3.0f;
	MissOneSeq = 0.0f;
	MissTwoSeq = 0.0f;
	break;
	
case 2:
	DefendBaseDamage = 0.73f;
	DefendShieldSlam = 3.0f;
	MissOneSeq = 0.0f;
	MissTwoSeq = 0.0f;
	break;
	
case 3:
	DefendBaseDamage = 0.72f;
	DefendShieldSlam = 3.0f;
	MissOneSeq = 0.0f;
	MissTwoSeq = 0.0f;
	break;
	
case 4:
	DefendBaseDamage = 0.7f;
	DefendShieldSlam = 3.0f;
	MissOneSeq = 0.06f;
	MissTwoSeq = 0.0f;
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
	MissOneSeq = 0.0f;
	MissTwoSeq = 0.0f;
	break;
	}
}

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
		CowardBaseDamage = 1.60f;
		CowardCritBoost = 0.25f;
		CowardRetaliate = 0.24f;
		break;
		
	case 4:
		CowardBaseDamage = 1.80f;
		CowardCritBoost = 0.25f;
		CowardRetaliate = 0.26f;
		break;
		
	case 5:
		CowardBaseDamage = 1.80f;
		CowardCritBoost = 0.35f;
		CowardRetaliate = 0.28f;
		break;
		
	case 6:
		CowardBaseDamage = 2.10f;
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
	
	public void combatStart() throws InterruptedException
	{
		/*initializes a new sequence round once the previous one is resolved,
		 * then highlights the monster's combat sequence for the player to repeat*/
		if (this.combatResovled)
		{
			//on the lowest difficulty, map 2 nodes 1 and 2 build the monster sequence with difficulty zero
			if (player.getCurrentDifficulty() == -1 && player.getCurrentMap2Node() == 1)
				XplayerDifficulty = 0;
			else if(player.getCurrentDifficulty() == -1 && player.getCurrentMap2Node() == 2)
				XplayerDifficulty = 0;
			else
				XplayerDifficulty = player.getCurrentDifficulty();
			//starts a new combat sequence array for the monster (based on the player's difficulty)
			monster.newCombatSequence(XplayerDifficulty);
			// Must be false before highlightButtons, or the sequence is not shown.
			this.buttonsAnimated = false;
			player.clearMoves();
			highlightButtons();
			// Cleared only after the replay is scheduled, so a second call before the round
			// resolves does nothing.
			this.combatResovled = false;
			this.missCount = 0;
			this.waitingForButton = false;
		}
	}
	
	public boolean getWaitingForButton()
	{
		return waitingForButton;
	}
	
	
	public void playerMove(int id)
	{
		((CombatEngine1) this.combatEngine).buttonsoff();
		enemy.stopAnimation(7);
		this.missRoll = 0;
		switch (id)
		{
		case 0:
			// CowardlyCooldown clears after any one other move. DefendCooldown steps 2 → 1 → 0 on
			// each non-Defend move, so it clears after two of them.
			if (((CombatEngine1) combatEngine).CowardlyCooldown == 1)
			{
				((CombatEngine1) combatEngine).CowardlyCooldown = 0;
			}
			if (((CombatEngine1) combatEngine).DefendCooldown == 2)
			{
				((CombatEngine1) combatEngine).DefendCooldown = 1;
			}
			else if (((CombatEngine1) combatEngine).DefendCooldown == 1)
			{
				((CombatEngine1) combatEngine).DefendCooldown = 0;
			}
			((CombatEngine1) combatEngine).RammingCooldown = 1;
			
			// RammingCooldown stays 1 until the next monster hit, whatever moves follow. Every
			// non-Defend move raises a running shield counter.
			if(this.shieldBoostActive > 0)
			shieldBoostActive = shieldBoostActive + 1;
			((CombatEngine1) combatEngine).vulnerableUp();
			((CombatEngine1) combatEngine).playerAttack1();
			((CombatEngine1) combatEngine).removepickmove();
			moveselection = 0;
			break;
			
		case 1:
			if (((CombatEngine1) combatEngine).CowardlyCooldown == 1)
			{
				((CombatEngine1) combatEngine).CowardlyCooldown = 0;
			}
			if (((CombatEngine1) combatEngine).DefendCooldown == 2)
			{
				((CombatEngine1) combatEngine).DefendCooldown = 1;
			}
			else if (((CombatEngine1) combatEngine).DefendCooldown == 1)
			{
				((CombatEngine1) combatEngine).DefendCooldown = 0;
			}
			if(this.shieldBoostActive > 0)
				shieldBoostActive = shieldBoostActive + 1;
			((CombatEngine1) combatEngine).playerAttack2();
			((CombatEngine1) combatEngine).removepickmove();
			moveselection = 1;
			break;
			
		case 2:
			((CombatEngine1) combatEngine).DefendCooldown = 2;
			if (((CombatEngine1) combatEngine).CowardlyCooldown == 1)
			{
				((CombatEngine1) combatEngine).CowardlyCooldown = 0;
			}
			// Defend only starts the shield counter; a repeated Defend leaves it unchanged, so it
			// keeps rising toward a slam.
			if (shieldBoostActive == 0)
			{
				this.shieldBoostActive = 1;
				((CombatEngine1) combatEngine).defendBoostUp();
			}
			((CombatEngine1) combatEngine).playerAttack3();
			((CombatEngine1) combatEngine).removepickmove();
			moveselection = 2;
			break;
			
		case 3:
			((CombatEngine1) combatEngine).CowardlyCooldown = 1;
			if (((CombatEngine1) combatEngine).DefendCooldown == 2)
			{
				((CombatEngine1) combatEngine).DefendCooldown = 1;
			}
			else if (((CombatEngine1) combatEngine).DefendCooldown == 1)
			{
				((CombatEngine1) combatEngine).DefendCooldown = 0;
			}
			if(this.shieldBoostActive > 0)
				shieldBoostActive = shieldBoostActive + 1;
			moveselection = 3;
			((CombatEngine1) combatEngine).playerAttack4();
			((CombatEngine1) combatEngine).removepickmove();
			((CombatEngine1) combatEngine).notifyCurse();
			break;
		}
		
		// hitObject reads moveselection, shieldBoostActive and the missCount left by the last
		// resloveCombat, so all three must be set before this call.
		if(hitObject(monster, player.getEffectiveAttack()) == true)
		{
			/*Monster defeated: combat buttons are turned off and victory is shown after a delay*/	

			((CombatEngine1) combatEngine).fightbuttonOff();
			((CombatEngine1) combatEngine).buttonsoff();
			player.setBattleCompleted(1);
			
			if (((CombatEngine1) combatEngine).totalMissCount == 0)
			{
				//fade the enemy out
				enemy.stopAnimation(7);
				enemy.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(2f, 1f, 0f)
				)
				));
			
				
				
				/**
				 * Timer handler for delay before the victory is displayed
				 */
				Timer timer = new Timer();
				// Fires after 1 s while the 2 s fade still runs, so victory appears before the
				// enemy has fully faded.
				timer.schedule(new TimerTask()
			     {
			         public void run()
			         {
			        	 monster.ResetMonster1();
			        	 myFetcherPerfectVictory();
			         }
			     }, 1000);
				
			}
			else
			{
				//fade the enemy out
				enemy.stopAnimation(7);
				enemy.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(2f, 1f, 0f)
				)
				));
			
				/**
				 * Timer handler for delay before the victory is displayed
				 */
				Timer timer = new Timer();
				timer.schedule(new TimerTask()
			     {
			         public void run()
			         {
			        	 monster.ResetMonster1();
			        	 myFetcherVictory();
			         }
			     }, 1000);
				
			}
		
		}
		// Marked resolved whether or not the monster died, so the next combatStart can build a new
		// sequence.
		this.combatResovled = true;
		this.waitingForButton = false;
		((CombatEngine1) this.combatEngine).MiniSleeper();
		((CombatEngine1) this.combatEngine).fightbuttonappear();
		((CombatEngine1) this.combatEngine).buttonsoff();

	}
	
	public String resloveCombat()
	{
		/*
		 * Called from update(); compares the player's entered sequence with the monster's sequence,
		 * scores the round and resolves the resulting attacks
		 */
		StringBuilder testString = new StringBuilder();
		this.missCount = 0;
		
		// If either sequence is null or their sizes differ, the round is not scored and
		// combatResovled keeps its value.
		if (player.getCombatSequence() != null && monster.getCombatSequence() != null )
		{
			if (player.getCombatSequence().size() == monster.getCombatSequence().size())
			{
				
				monster.getCombatSequenceInfo();
				for (int i = 0; i < monster.getSequenceCount(); i++)
				{
					int battleResult = monster.getCombatSequence().get(i) - player.getCombatSequence().get(i);
					// In game mode 1 a monster move of 2 is answered by 1, and a monster move of 0
					// by 3, which is the -3 difference.
					if(this.player.getCurrentGameMode() == 1)
					{
						//game mode 1: the correct answer is the move next to the monster's
						if (battleResult == 1 || battleResult == -3)
						{
							((CombatEngine1) combatEngine).sequenceshit++;
							((CombatEngine1) combatEngine).totalsequences++;
						}
						else
						{
							missCount++;
							((CombatEngine1) combatEngine).totalsequences++;
							((CombatEngine1) combatEngine).totalMissCount++;
						}
					}
					else if (this.player.getCurrentGameMode() == 0)
					{
						//game mode 0: the correct answer repeats the monster's move
						if (battleResult == 0)
						{
							((CombatEngine1) combatEngine).sequenceshit++;
							((CombatEngine1) combatEngine).totalsequences++;
						}
						else 
						{
							missCount++;
							((CombatEngine1) combatEngine).totalsequences++;
							((CombatEngine1) combatEngine).totalMissCount++;
						}
					}
				}
				
				if(player.getCurrentDifficulty() == -1)
				{
					// Difficulty -1 shortens the allowed time by 400 ms, difficulty 0 adds
					// nothing, and anything higher adds 1000 ms.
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
				/*Faster input earns a larger score bonus;
				 * input slower than the allowed time costs points instead
 				*/
				elapsedTime = stopTime - startTime;
				// The limit allows 450 ms per sequence entry, but the bonus below uses the
				// monster's speed per entry. Example: difficulty 0, 4 entries and speed 400 give a
				// 7300 ms limit; input in 3000 ms gives (5500 + 1600 − 3000) / 40 = 102 points.
				if (elapsedTime <= 5500 + difficultytime + (monster.getSequenceCount()*450))
				{
					elapsedTime = Math.max(0, (elapsedTime - (difficultytime +(monster.getCurrentSpeed() * monster.getSequenceCount()) + 5500))*-1);
				
					//the remaining time divided by 40 is added to the combat score
					((CombatEngine1) combatEngine).totalscore = (int) (((CombatEngine1) combatEngine).totalscore + (elapsedTime/40L));
					((CombatEngine1) combatEngine).updatescore();
				}
				else 
				{
					((CombatEngine1) combatEngine).totalscore = (((CombatEngine1) combatEngine).totalscore - 20);
					((CombatEngine1) combatEngine).updatescore();
					((CombatEngine1) combatEngine).notifyTimeout();
				}				
				
				if (missCount < 3)
				{
					/*With no misses the player picks an attack right away;
					 * with one or two misses the monster attacks first*/
					
					if(missCount == 0)
					{
						((CombatEngine1) combatEngine).chooseattackfast();
						this.waitingForButton = true;
						
						if(!this.waitingForButton)
						{
							((CombatEngine1) combatEngine).removepickmove();
						}
					}
					
					// With one or two misses the monster's hit is cut by sequenceDamage in
					// hitObject; with three or more it lands at full strength.
					if(missCount > 0 && missCount < 3)
					{
						((CombatEngine1) combatEngine).buttonsoff();
						((CombatEngine1) combatEngine).enemyAttacks();
						((CombatEngine1) combatEngine).resetMonster();
						if (hitObject(player, ((CombatEngine1) combatEngine).MonsterAttack) == true)
						{
							((CombatEngine1) combatEngine).fightbuttonOff();
							((CombatEngine1) combatEngine).buttonsoff();
							monster.ResetMonster1();
							((CombatEngine1) combatEngine).gameOver();
							player.setBattleCompleted(1);
						}
						if (player.getHitPoints() > 0)
						{
							((CombatEngine1) combatEngine).chooseattack();
							this.waitingForButton = true;
							
							if(!this.waitingForButton)
							{
								((CombatEngine1) combatEngine).removepickmove();
							}
						}
					}
				}
				else if (missCount >= 3)
				{
					//user gets no attack, monster can still win battle
						((CombatEngine1) combatEngine).buttonsoff();
						((CombatEngine1) combatEngine).enemyAttacks();
						if (hitObject(player, ((CombatEngine1) combatEngine).MonsterAttack) == true)
						{
							((CombatEngine1) combatEngine).fightbuttonOff();
							((CombatEngine1) combatEngine).buttonsoff();
							monster.ResetMonster1();
							((CombatEngine1) combatEngine).gameOver();
							player.setBattleCompleted(1);
						}
				}
				// The round ends here only when no attack choice is pending and the battle is not
				// completed; otherwise playerMove marks it resolved after the attack.
				if (this.waitingForButton == false && player.getBattleCompleted() == 0)
				{
					this.combatResovled = true;
					((CombatEngine1) combatEngine).buttonsoff();
					((CombatEngine1) combatEngine).fightbuttonappear();
				}
			}
		}
		
		return testString.toString();
			
	}
	
	public void highlightButtons() throws InterruptedException
	{
		/*
		 * Method loops through combatSequence array which was processed in combatStart()
		 * and highlights the corresponding button for that position in the array
		 * buttonsAnimated bool is changed to true once the whole sequence has been shown
		 * animation speed alters based on the player's difficulty and monster combat speed*/
		if (!this.buttonsAnimated)
		{
				for (int i : monster.getCombatSequence())
				{
					((CombatEngine1) this.combatEngine).SequenceSleeper2(i);	
				}
				
				Timer timer = new Timer();
				// The delay is entries × (speed + 150 − 50 × difficulty) + 200 ms. Four entries at
				// speed 400 take 2200 ms on difficulty 1 and 2600 ms on difficulty -1.
				timer.schedule(new TimerTask()
			     {
			         public void run()
			         {
			        	 myFetcher();
			        	 // Set on the Timer thread only after myFetcher has unlocked move picking.
			        	 buttonsAnimated = true;
			         }
			     }, (((monster.getSequenceCount())*((monster.getCurrentSpeed()+150)+(player.getCurrentDifficulty()*-50)))+200));
			// Stamped when the reveal timer is scheduled, so the input time measured in
			// resloveCombat includes the wait until the buttons unlock.
			startTime  = System.currentTimeMillis();
			
		}
	}
	
	public void myFetcher()
	{
		((CombatEngine1) combatEngine).fightbuttonflick();
		((CombatEngine1) combatEngine).pickMoveLock = 0;
	}
	
	public void myFetcherHP()
	{
		((CombatEngine1) combatEngine).updatePlayerHealth(((CombatEngine1) combatEngine).barplayercurrent/((CombatEngine1) combatEngine).barplayermax);
		((CombatEngine1) combatEngine).updatePlayerMonster(((CombatEngine1) combatEngine).barmonstercurrent/((CombatEngine1) combatEngine).barmonstermax);
	}
	
	public void myFetcherVictory()
	{
		((CombatEngine1) combatEngine).Victory();
	
	}
	
	public void myFetcherPerfectVictory()
	{
		((CombatEngine1) combatEngine).Victory();
	
	}
	
	public void update(ObserverSubject o)
	{
		//resolves combat whenever the player notifies its observers
		System.out.println(resloveCombat());
	}

	/**
	 * Applies a hit to the given combat object, rolling for critical hits and misses
	 * 
	 * @param object is the combat object which is taking the damage (player or monster)
	 * @param damage is the base damage of the attack
	 * @return true when the object's hit points drop to zero or below
	 */
	public boolean hitObject(CombatObject object, int damage)
	{
		
		boolean result = false;
		
		//Each move received a random damage modifier of roughly +- 10% when executed from monster or player
		// Rolled before the branches so every figure in this call uses the same modifier.
		overalldamagemodifier = 100-(new Random().nextInt(20)-10);
		//generates number within 91-110 which is divided by 100 for player damage modifier 
		overalldamagemodifier = overalldamagemodifier/100f;
		
		//Object refers to the combat object struck by sequence{either monster or player}
		if (object == monster)
		{
	
			 /*  temps set so that whenever the monster is hit, the damage is unmitigated*/
			tempArmor = 0.0f;
			tempMitigate = 1.0f;
			
			Random crit_generator = new Random();
		
			switch (this.missCount)
			{
			/*
			 *Sequence damage depends on missCount: 0 = full damage; 1 = 65% damage; 2 = 40% damage
			 */
			case 0: sequenceDamage = 1f; break;
			case 1: sequenceDamage = 0.65f; break;
			case 2: sequenceDamage = 0.40f; break;
			// Three or more misses keep whatever sequenceDamage the last call set.
			default: break;
			}	  
			
			switch (player.getCurrentDifficulty())
			{
			case -1: difficultydamagemodifier = 1.10f; break;
			case 0:  difficultydamagemodifier = 1.0f; break;
			case 1:  difficultydamagemodifier = 0.80f; break;
			default: difficultydamagemodifier = 1.0f; break;
			}	  
			
			switch(moveselection)
			{
			
				//"Ramming Charge"
		 		case 0: 
		 		// The move multiplier is applied to the int damage and truncated: 10 × 1.8 = 18, 7
		 		// × 1.8 = 12.6 so 12.
		 		damage = (int) (damage * RamBaseDamage);
						crit_roll = crit_generator.nextFloat();
						// One float roll picks crit, miss or plain hit. With effective crit 0.20,
						// no boost and rank 0 accuracy 0.72, a roll up to 0.07 crits, a roll above
						// 0.72 misses (28%), and the rest hit.
						if(crit_roll <=  (player.getEffectiveCrit() + (critBoostActive*0.1f)) - 0.13)
						{
							
							
							// Ram crits scale with TechCritBoost, so boosts stacked by Tech Strike
							// raise this too; any crit spends the whole stack.
							criticalDamage = 1.80f + (critBoostActive * TechCritBoost);
							((CombatEngine1) combatEngine).criticalcounter++;
							((CombatEngine1) combatEngine).totalscore = (((CombatEngine1) combatEngine).totalscore + 120);
							((CombatEngine1) combatEngine).updatescore();
					//CRITICAL popup;
							((CombatEngine1) combatEngine).notifyCrit();
							((CombatEngine1) combatEngine).critBoostOff();
							critBoostActive = 0;
						}
			        	else if(crit_roll > RamBaseAccuracy) 
			        	{
			        		criticalDamage = 0.0f;
			        		missRoll = 1;
			        		((CombatEngine1) combatEngine).totalscore = (((CombatEngine1) combatEngine).totalscore + 20);
			        		//disp "MISS"!
			        		((CombatEngine1) combatEngine).updatescore();
			        		((CombatEngine1) combatEngine).notifyMiss();
			        	}

						else
						{
							criticalDamage = 1.0f;
							((CombatEngine1) combatEngine).totalscore = (((CombatEngine1) combatEngine).totalscore + 40);
							((CombatEngine1) combatEngine).updatescore();
						}
				

					break;
				
					//"Tech Strike"
		 		case 1:
		 			damage = (int) (damage * TechBaseDamage);
		 			crit_roll = crit_generator.nextFloat();
		 			// Tech crit chance adds TechCritChance. Effective crit 0.20, two stacked
		 			// boosts and rank 0 give 0.20 + 0.20 + 0.10 = 0.50; rolls above TechAccuracy
		 			// miss.
		 			if(crit_roll <=  (player.getEffectiveCrit() + (critBoostActive*0.10f)) + (TechCritChance))
		 			{
		 				
		 				
		 				criticalDamage = 2.25f + (critBoostActive * TechCritBoost);
		 				((CombatEngine1) combatEngine).criticalcounter++;
		 				((CombatEngine1) combatEngine).totalscore = (((CombatEngine1) combatEngine).totalscore + 90);
		 				((CombatEngine1) combatEngine).updatescore();
		 				//CRITICAL popup
		 				((CombatEngine1) combatEngine).notifyCrit();
		 				((CombatEngine1) combatEngine).critBoostOff();
						critBoostActive = 0;
		 			}
		 			else if(crit_roll > TechAccuracy)
		 			{
		 				criticalDamage = 0.0f;
		 				missRoll = 1;
		 				((CombatEngine1) combatEngine).totalscore = (((CombatEngine1) combatEngine).totalscore + 20);
		 				if(critBoostActive == 0){
			        		//critBoost Display Toggle
			        		((CombatEngine1) combatEngine).critBoostUp();
			        	}
		 				//disp "MISS"!
		 				((CombatEngine1) combatEngine).updatescore();
		 				((CombatEngine1) combatEngine).notifyMiss();
		 				// A miss and a plain hit both stack one more boost; critBoostUp is shown
		 				// only when stacking starts from 0.
		 				critBoostActive = critBoostActive + 1;
		 			}
		 			else
		 			{
		 				criticalDamage = 1.0f;
		 				((CombatEngine1) combatEngine).totalscore = (((CombatEngine1) combatEngine).totalscore + 30);
		        		if(critBoostActive == 0){
		        			((CombatEngine1) combatEngine).critBoostUp();
		        		}
		 				((CombatEngine1) combatEngine).updatescore();
		 				critBoostActive = critBoostActive + 1;
		 			}
			
		 			break;
			
		 			//"Defend Strike", becomes a shield slam once the shield boost has been active long enough
		 		case 2:
		 			// Defend sets the counter to 1 and every other move adds 1. So Defend, two
		 			// other moves, then Defend (value 3) gives a shield slam. A monster hit in
		 			// between clears the counter to 0.
		 			switch(shieldBoostActive)
		 			{
		 			case 0:  damage = (int) (damage * DefendBaseDamage); break;
		 			case 1:  damage = (int) (damage * DefendBaseDamage); break;
		 			case 2:  damage = (int) (damage * DefendBaseDamage); break;
		 			default: 
		 				damage = (int) (damage * DefendShieldSlam); 
		 				((CombatEngine1) combatEngine).defendBoostOff();
		 				this.shieldBoostActive = 0; 
		 				break;
		 			}
				
		 			crit_roll = crit_generator.nextFloat();
					// Defend Strike has no miss roll, only a crit or a plain hit.
					if(crit_roll <= (player.getEffectiveCrit() + (critBoostActive*0.10f)))
					{
						
						
						criticalDamage = 2.00f + (critBoostActive * (TechCritBoost + 0.15f));
						((CombatEngine1) combatEngine).criticalcounter++;
						((CombatEngine1) combatEngine).totalscore = (((CombatEngine1) combatEngine).totalscore + 40);
						((CombatEngine1) combatEngine).updatescore();
						//CRITICAL popup
						((CombatEngine1) combatEngine).notifyCrit();
						((CombatEngine1) combatEngine).critBoostOff();
						critBoostActive = 0;
					}
					else
					{
						criticalDamage = 1.0f;
						((CombatEngine1) combatEngine).totalscore = (((CombatEngine1) combatEngine).totalscore + 5);
						((CombatEngine1) combatEngine).updatescore();
					}
		 			break;
			
			 		//"Cowardly Attack"
		 		case 3:
		 			damage = (int) (damage * CowardBaseDamage);
		 			crit_roll = crit_generator.nextFloat();
					// Cowardly Attack has no miss roll either.
					if(crit_roll <= player.getEffectiveCrit() + (critBoostActive*0.10f))
					{
						
						
						criticalDamage = 1.8f + (critBoostActive * (TechCritBoost + 0.05f + CowardCritBoost));
						((CombatEngine1) combatEngine).criticalcounter++;
						((CombatEngine1) combatEngine).totalscore = (((CombatEngine1) combatEngine).totalscore + 130);
						((CombatEngine1) combatEngine).updatescore();
						//CRITICAL popup
						((CombatEngine1) combatEngine).notifyCrit();
						((CombatEngine1) combatEngine).critBoostOff();
						critBoostActive = 0;
					}
					else
					{
						criticalDamage = 1.0f;
						((CombatEngine1) combatEngine).totalscore = (((CombatEngine1) combatEngine).totalscore + 80);
						((CombatEngine1) combatEngine).updatescore();
					}	
					
					crit_roll = crit_generator.nextFloat();
					//cowardly attack has a roll for chance to activate monster retaliation
					if (crit_roll <= 0.18 + CowardRetaliate)
					{
						//Monster retaliation popup
						((CombatEngine1) combatEngine).chickenOn();
						monster.setMonsterRetaliation(0.20f);
						
					}					
					
		 			break;
				
				default:
					break;
			}//switch attack mod	

		
			// largesthit leaves out the difficulty modifier, while the total damage dealt below
			// includes it.
			if (((CombatEngine1) combatEngine).largesthit == 0)
			{
				((CombatEngine1) combatEngine).largesthit = ((int) (damage*(overalldamagemodifier)*sequenceDamage*criticalDamage));
			}
			else 
			{
				((CombatEngine1) combatEngine).largesthit = Math.max(((int) (damage*(overalldamagemodifier)*sequenceDamage*criticalDamage)) , ((CombatEngine1) combatEngine).largesthit);
			}
			
			//add the damage of the attack, with difficulty modifier, to the player's total damage dealt
			player.setTotalDamageDealt(player.getTotalDamageDealt()+
					(int)(damage*(overalldamagemodifier)*sequenceDamage*criticalDamage*(difficultydamagemodifier)));
			
		}//monster getting hit
			
			
		if (object == player) 
		{
			if (shieldBoostActive == 0)
			{
				tempMitigate = 1.0f;
				tempArmor = player.getEffectiveArmorClass();
				
			}
			else 
			{
				tempArmor = player.getEffectiveArmorClass();
				// While the shield is up, damage left after armor is scaled by 0.65 minus
				// armor/200, so armor 20 gives 0.55. The shield is spent by this one hit.
				tempMitigate = (float) (0.65 - (player.getEffectiveArmorClass()/200f));
				this.shieldBoostActive = 0;
				((CombatEngine1) combatEngine).defendBoostOff();
			}
			if (((CombatEngine1) combatEngine).RammingCooldown == 1)
			{
				// A monster hit taken after Ramming Charge is multiplied by RamWeakness (1.3 at
				// rank 0), and then the vulnerability ends.
				criticalDamage = RamWeakness;
			}
			else
				criticalDamage = 1f;
			
			if (((CombatEngine1) combatEngine).RammingCooldown == 1)
			{
				((CombatEngine1) combatEngine).RammingCooldown = 0; 
				((CombatEngine1) combatEngine).vulnerableOff();
			}
			 
			
			switch (player.getCurrentDifficulty())
			{
			//difficulty modifier scales enemy damage
			case -1: difficultydamagemodifier = 1f + Retaliate;  break;
			case 0:  difficultydamagemodifier = 1.20f + Retaliate;; break;
			case 1:  difficultydamagemodifier = 1.40f + Retaliate;; break;
			default: difficultydamagemodifier = 1.0f; break;
			}
				
			
			switch (this.missCount)
			{
			/*
			 * MissCount = misses from the combat sequence, each miss lets more of the monster's damage through
			 * SequenceDamage for monster is the share of its damage dealt on a scale of 0.0 - 1.0*/
			case 1: sequenceDamage = 0.6f -MissOneSeq; break;
			case 2: sequenceDamage = 0.75f -MissTwoSeq; break;
			case 3: sequenceDamage = 1.0f; break;
			default: sequenceDamage = 1.0f; break;
			}
			
			//adds the mitigated damage to the player's total damage taken
			player.setTotalDamageTaken(player.getTotalDamageTaken()+
					(int)((((damage*(overalldamagemodifier)*sequenceDamage*criticalDamage*(difficultydamagemodifier))-tempArmor)*(tempMitigate))));
		}//player receiving damage
		
		// The random modifier rolled at the start of this call is used here as well.
				
		// Final damage is (damage × random × sequence × critical × difficulty − armor) ×
		// mitigation, cut to an int. Example: a monster hit of 20 at difficulty 0 (1.20), random
		// 1.0, one miss (0.6), armor 5 and no shield gives (20×1.2×0.6 − 5)×1 = 9.4, so 9.
		MasterRoundDamageCheck = (int) ((((damage*(overalldamagemodifier)*sequenceDamage*criticalDamage*(difficultydamagemodifier))-tempArmor)*(tempMitigate)));
		// A hit that armor pushes to zero or below still takes 1 point; a roll that missed takes
		// nothing.
		if (MasterRoundDamageCheck <= 0 && missRoll == 0)
		{
			 MasterRoundDamageCheck = 1;
			 
		}
		else if (MasterRoundDamageCheck >= 0 && missRoll == 1)
		{
			MasterRoundDamageCheck = 0;
		}
		
		object.setHitPoints((object.getHitPoints() - MasterRoundDamageCheck));
		
		if (object == player)
			{
				player.setRoundDamageToPlayer(MasterRoundDamageCheck);
				((CombatEngine1) combatEngine).showDamageToPlayer(player.getRoundDamageToPlayer()); 
				
				// missRoll is cleared once it has been applied, here and in the monster branch, so
				// a miss never carries into the next hit.
				missRoll = 0;
			}
			
			if (object == monster)
			{
				// Shows the float damage before truncation and clamping, so the number shown can
				// differ from the points actually taken.
				player.setRoundDamageToMonster((damage*(overalldamagemodifier)*sequenceDamage*criticalDamage*(difficultydamagemodifier)));
				((CombatEngine1) combatEngine).showDamageToMonster(player.getRoundDamageToMonster());
				missRoll = 0;
				((CombatEngine1) combatEngine).MonsterHitPoints = ((CombatEngine1)combatEngine).MonsterHitPoints - MasterRoundDamageCheck;
			}
			
		((CombatEngine1) combatEngine).barplayercurrent = player.getHitPoints();
		((CombatEngine1) combatEngine).barmonstercurrent = ((CombatEngine1) combatEngine).MonsterHitPoints;
		
		
		/**
		 * Timer handler for delay before the health bars are updated
		 */
		Timer timer2 = new Timer();
		// Runs on the Timer's own thread after healthsync + 800 ms and reads the bar fields when
		// it fires, not when it is scheduled.
		timer2.schedule(new TimerTask()
	     {
	         public void run()
	         {
	        	 myFetcherHP();
	         }
	     }, ((CombatEngine1) combatEngine).healthsync + 800);
		
		if (object.getHitPoints() <= 0)
		{
			result = true;
			
			((CombatEngine1) combatEngine).button1off();
			((CombatEngine1) combatEngine).button2off();
			((CombatEngine1) combatEngine).button3off();
			((CombatEngine1) combatEngine).button4off();
			
			
			 // Overkill is the engine's monster hit points below zero times 5, scaled by
			 // difficulty. Ending at -4 gives 16 on difficulty -1, 20 on 0 and 24 above.
			 if(player.getCurrentDifficulty() == -1)
			    	((CombatEngine1) combatEngine).overkill = (((CombatEngine1) combatEngine).MonsterHitPoints * -5)*0.8f;
			    
			    else if(player.getCurrentDifficulty() == 0)
			    	((CombatEngine1) combatEngine).overkill = (((CombatEngine1) combatEngine).MonsterHitPoints * -5)*1;   
			    else
			    	((CombatEngine1) combatEngine).overkill = (((CombatEngine1) combatEngine).MonsterHitPoints * -5)*1.2f;
		}
		return result;
		}//hit object method
	}//class end
