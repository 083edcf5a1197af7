package com.DrariVan.BioSwordSaga;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Tower extends SimpleBaseGameActivity implements
MenuScene.IOnMenuItemClickListener{
	
	//Components of the combat scene:
	// background, combat UI elements
	private Sprite combatheader1;
	private Sprite combatheader2;
	private Sprite combatblaze3;
	private Sprite combathud1;
	private Sprite combathud2;
	private Sprite combathud3;
	private Sprite combathud4;
	private AnimatedSprite enemy1;
	private Sprite healthbar1;
	private Sprite healthbar2;
	private Sprite vulnerableicon;
	private Sprite techboosticon;
	private Sprite acboosticon;
	private Sprite chickenicon;
	private Sprite quitbutton;
	private Text infotext;
	Rectangle mPlayerHealthBar;
	Rectangle mMonsterHealthBar;
	private Text remainingPlayerHP;
	private Text remainingMonsterHP;
	//attack button components
	private AnimatedSprite button1;
	private AnimatedSprite button2;
	private AnimatedSprite button3;
	private AnimatedSprite button4;
	private Rectangle touch1;
	private Rectangle touch2;
	private Rectangle touch3;
	private Rectangle touch4;	
	//character stat components
	private Text towerleveltext;
	private Sprite pickmove;
	private Text stattext;
	private Rectangle dialogbox;
	private Sprite button5;
	
	//objects and important variables
	private Player currentPlayer = Player.getPlayer();
	private DecimalFormat df1;
	private int victoryUp = 0;
	private Scene mCombatScene;
	public int DefendCooldown;
	public int CowardlyCooldown;
	private int currentNode = 0;
	public int pickMoveLock;

	
	/**
	 * Runs the end-of-battle sequence with staggered delays: HUD leaves 0.5 to 1.0 s, info text
	 * 1.5 s, dialog and header 1.6 s, quit button 1.8 s, stats 2.3 s.
	 */
	public void Victory() {
		// Victory is the only method here that sets victoryUp.
		victoryUp = 1;
		
		
		// get rid of the boost icons
		vulnerableicon.clearEntityModifiers();
		techboosticon.clearEntityModifiers();
		acboosticon.clearEntityModifiers();
		chickenicon.clearEntityModifiers();
		vulnerableicon.setAlpha(0);
		techboosticon.setAlpha(0);
		acboosticon.setAlpha(0);
		chickenicon.setAlpha(0);
		
		// turn off any buttons from before
		buttonsoff();
		button5.setPosition(150, 350);
		
		// update tower levels and show victory text
		if (currentPlayer.getCurrentTowerLevel() < currentNode){
			currentPlayer.setCurrentTowerLevel(currentPlayer.getCurrentTowerLevel()+1);
		}
		if (currentPlayer.getCurrentTowerLevel() < 36){
			infotext.setText(getResources().getString(R.string.battleround)+" "+currentNode+" "+getResources().getString(R.string.battlecleared));}
		towerleveltext.setText(getResources().getString(R.string.playerstats1)+currentPlayer.getCurrentTowerLevel());
		towerleveltext.setScaleCenter(0, 0);
		towerleveltext.setScale(.5f);
		// This check comes after the round-cleared text, so at exactly 36 the congratulations text
		// replaces it and tower completion is set to 1.
		if (currentPlayer.getCurrentTowerLevel() == 36){
			infotext.setText(getResources().getString(R.string.combatcongrats));
			currentPlayer.setCurrentTowerCompletion(1);
		}
				
		// show stats, then fade them in and move them into place
		stattext.setText(getResources().getString(R.string.playerstats1)+currentPlayer.getCurrentTowerLevel() +"\n" + getResources().getString(R.string.playerstats2)+currentPlayer.getMaxHitPoints() + "\n" + getResources().getString(R.string.playerstats3)+currentPlayer.getEffectiveAttack() + "\n" + getResources().getString(R.string.playerstats4)+df1.format(currentPlayer.getEffectiveCrit()*100)+"%");		
		stattext.setScaleCenter(0, 0);
		// MoveModifier takes fromX, toX, fromY, toY, so this holds the text at (60, 205) while it
		// fades in from 2.3 s to 2.7 s.
		stattext.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(2.3f)),new ParallelEntityModifier(new MoveModifier(.4f, 60, 60, 205, 205), new AlphaModifier(.4f,0,1))));
		combatblaze3.registerEntityModifier(new AlphaModifier(2.6f, 0 ,.8f));
		
		
		// fade in dialog box and info text, bring in the quit button
		dialogbox.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.6f), new AlphaModifier(.5f,0,.5f)));
		infotext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.5f), new AlphaModifier(.5f,0,1),new MoveModifier(.8f, 60, 80, 140, 140)));
		// The quit button slides from y 330 to 225 over 1 s, then pulses between scale 0.7 and 0.6
		// indefinitely, 0.8 s per cycle.
		quitbutton.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.8f), new MoveModifier(1, 380, 380, 330, 225), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.4f,.7f,.6f), new ScaleModifier(.4f,.6f,.7f)))));
		
		// Each HUD piece nudges 10 px over 0.3 s, then moves 100 px further over 0.2 s.
		combathud1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(.5f),new MoveModifier(.3f, 151, 151, -40, -30),new MoveModifier(.2f, 151, 151, -30, -130)));
		combathud2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(.5f),new MoveModifier(.3f, 390, 400, 110, 110),new MoveModifier(.2f, 400, 500, 110, 110)));
		combathud3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(.5f),new MoveModifier(.3f, 151, 151, 270, 280),new MoveModifier(.2f, 151, 151, 280, 380)));
		combathud4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(.5f),new MoveModifier(.3f, -73, -83, 110, 110),new MoveModifier(.2f, -83, -183, 110, 110)));
		
		//remove attack buttons
		button1.registerEntityModifier(new MoveModifier(.7f,125,125, -25, -105));
		button2.registerEntityModifier(new MoveModifier(.7f,420, 500, 70, 70));
		button3.registerEntityModifier(new MoveModifier(.7f,125, 125, 260, 340));
		button4.registerEntityModifier(new MoveModifier(.7f,-20, -100, 70, 70));
		
		//move in combat header at end
		combatheader2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.6f), new MoveModifier(1.4f,200,200, 355, 285)));
		combatheader1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.6f), new MoveModifier(1.4f,0,0, -70, 0)));
		
		
		// fade off user and monster health bars
		healthbar1.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		healthbar2.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		
		
		mMonsterHealthBar.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		
		remainingPlayerHP.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		remainingMonsterHP.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
		
	}
	
	public void fightbuttonaway() {
		// Unregistering is posted to the update thread so the touch-area list is not changed while
		// the engine walks it; the fade below starts at once.
		runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
		mCombatScene.unregisterTouchArea(button5);
		}
		});
		// Fades out over 0.5 s while growing to 1.3 over 0.6 s, then is parked at (100, 400).
		button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(.5f, 1,0), new ScaleModifier(.6f, 1, 1.3f)),new ParallelEntityModifier(new MoveModifier(.1f, 100, 100, 400, 400))));
		buttonsoff();
		button1off();
		button2off();
		button3off();
		button4off();
	}


	public void fightbuttonflick() {
		button5.setPosition(100, 120);
		button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(.5f, 1,0), new ScaleModifier(.5f, 1, 1.2f)),new ParallelEntityModifier(new MoveModifier(.1f, 100, 100, 400, 400))));
		buttonson();	
	}

	public void fightbuttonOff() {
		button5.setPosition(100, 400);	
		mCombatScene.unregisterTouchArea(button5);
	}

	public void fightbuttonappear() {
		// Only battle states 0 and 1 are handled; any other value leaves the button untouched.
		if (currentPlayer.getBattleCompleted() == 0) {
			pickmove.setPosition(110, 350);


			button5.setPosition(100, 350);

			button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.5f)),new ParallelEntityModifier(new AlphaModifier(.4f,0,1), new ScaleModifier(.6f,1.6f,1f))));
			// The button is hidden for 1.5 s, then fades in and shrinks from 1.6 to 1; the monster
			// idle loop restarts at 1750 ms.
			new Timer().schedule( new TimerTask(){
				public void run() {
					enemy1.animate(new long[]{110,110,110,110,110}, 0, 4, true);

					button5.setPosition(100, 120);
				}
			},1750);
			// The touch area is registered 100 ms after the button jumps to (100, 120) at 1750 ms,
			// so it is hit-tested at its new position.
			new Timer().schedule( new TimerTask(){
				public void run() {
					mCombatScene.registerTouchArea(button5);				
				}
			},1850);
			button1.setAlpha(1);
			button2.setAlpha(1);
			button3.setAlpha(1);
			button4.setAlpha(1);
		}
		// if battle is won put in starting position
		else if (currentPlayer.getBattleCompleted()==1){
			button5.setPosition(100, 350);
			fightbuttonOff();
		}
	}
	
	public void inifightbuttonappear() {
		// After 3.8 s the button moves to (100, 120), fades in from 0.2 while shrinking from 2 to
		// 1, then pulses to 1.15 forever.
		button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(3.8f)),new ParallelEntityModifier(new MoveModifier(.2f, 100, 100, 120, 120)), new ParallelEntityModifier(new AlphaModifier(.3f,.2f,1), new ScaleModifier(.3f,2,1)), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.3f,1,1.15f), new ScaleModifier(.3f,1.15f,1)))));

		// Fires at 3800 ms, when the move starts, so the button becomes touchable as it arrives.
		new Timer().schedule( new TimerTask(){
			public void run() {
				mCombatScene.registerTouchArea(button5);
				button5.setPosition(100,120);
			}
		},3800);
	}

	//Moves for choosing attacks
	public void chooseattack() {
		// While pickMoveLock is 1, repeat calls do nothing, so modifiers and timers cannot stack;
		// this method only sets the lock and never clears it.
		if (pickMoveLock == 0){
			pickMoveLock = 1;
			pickmove.setPosition(110, 130);
			pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)),new ParallelEntityModifier(new ScaleModifier(.5f,1.7f,1.3f), new AlphaModifier(.5f,0,1))));
			//disable pushing buttons
			buttonsoff();
			//scale up the attack buttons
			button1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)),new ParallelEntityModifier(new ScaleModifier(.5f,.6f,.8f))));
			button2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)),new ParallelEntityModifier(new ScaleModifier(.5f,.6f,.8f))));
			button3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)),new ParallelEntityModifier(new ScaleModifier(.5f,.6f,.8f))));
			button4.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)),new ParallelEntityModifier(new ScaleModifier(.5f,.6f,.8f))));

			//turn button on 
			new Timer().schedule( new TimerTask(){
				public void run() {
					button1on();
					button2on();
					button1.animate(new long[]{100,100}, 0, 1, true);
					button2.animate(new long[]{100,100}, 0, 1, true);
					
					// Only a cooldown of exactly 0 enables defend; any other value, negative
					// included, takes the else branch.
					if (DefendCooldown == 0){
						button3on();
						button3.animate(new long[]{100,100}, 0, 1, true);
					}
					else{
						defendoff();
					}
					if (CowardlyCooldown == 0){
						button4on();
						button4.animate(new long[]{100,100}, 0, 1, true);					
					}
					else{ 
						cowardoff();
					}
				}
			},550);		}


	}
	//Remove all buttons after a move
	public void chooseattackdone() {
		//scale down the attack buttons
		button1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(.3f,.8f,.6f)),new AlphaModifier(.3f,.4f,1)));
		button2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(.3f,.8f,.6f)),new AlphaModifier(.3f,.4f,1)));
		button3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(.3f,.8f,.6f)),new AlphaModifier(.3f,.4f,1)));
		button4.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(.3f,.8f,.6f)),new AlphaModifier(.3f,.4f,1)));

		buttonsoff();
	}

	//move the touch areas of the attack buttons off or onto the screen
	public void buttonsoff() {
		touch1.setPosition(600, 750);
		touch2.setPosition(600, 750);
		touch3.setPosition(600, 750);
		touch4.setPosition(600, 750);
	}
	public void button1off() {
		touch1.setPosition(600, 650);
	}
	public void button2off() {
		touch2.setPosition(600, 750);
	}
	public void button3off() {
		touch3.setPosition(600, 750);
	}
	public void button4off() {
		touch4.setPosition(600, 750);
	}
	/**
	 * Also restores alpha 1 and scale 0.6 on all four attack buttons.
	 */
	public void buttonson() {
		touch1.setPosition(145, 0);
		touch2.setPosition(355, 60);
		touch3.setPosition(145, 200);
		touch4.setPosition(0, 60);
		button1.setAlpha(1);
		button2.setAlpha(1);
		button3.setAlpha(1);
		button4.setAlpha(1);
		button1.setScale(.6f);
		button2.setScale(.6f);
		button3.setScale(.6f);
		button4.setScale(.6f);
	}
	public void button1on() {
		touch1.setPosition(145, 0);
		button1.setAlpha(1);
	}
	public void button2on() {
		touch2.setPosition(355, 60);
		button2.setAlpha(1);
	}
	public void button3on() {
		touch3.setPosition(145, 205);
		button3.setAlpha(1);
	}
	public void button4on() {
		touch4.setPosition(0, 60);
		button4.setAlpha(1);
	}

	//Methods for animating the boost icons
	public void vulnerableUp() {
		// Both modifiers run together: a one-shot fade-in and a scale loop between 0.3 and 0.4.
		runOnUpdateThread(new Runnable() {
			public void run() {
				vulnerableicon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(.4f,.4f,.3f)),new AlphaModifier(.4f,0,1)));
				vulnerableicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(.4f,.3f,.4f)));
			}
		});
	}
	public void vulnerableOff() {
		// The off state leaves the icon faintly visible at alpha 0.2; only Victory sets it to 0.
		vulnerableicon.setAlpha(.2f);
		vulnerableicon.clearEntityModifiers();
	}

	public void defendBoostUp() {
		runOnUpdateThread(new Runnable() {
			public void run() {
				acboosticon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(.4f,.4f,.3f)),new AlphaModifier(.4f,0,1)));
				acboosticon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(.4f,.3f,.4f)));
			}
		});

	}
	public void defendBoostOff() {
		acboosticon.setAlpha(.2f);
		acboosticon.clearEntityModifiers();
	}

	public void critBoostUp() {
		runOnUpdateThread(new Runnable() {
			public void run() {
				techboosticon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(.4f,.4f,.3f)),new AlphaModifier(.4f,0,1)));
				techboosticon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(.4f,.3f,.4f)));
			}
		});

	}
	

	

	//variant of chooseattack without the initial delay
	public void chooseattackfast() {
		if (pickMoveLock == 0){
			pickmove.setPosition(110, 130);
			pickMoveLock = 1;
			pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(.5f,1.7f,1.3f), new AlphaModifier(.5f,0,1))));
			//disable pushing buttons
			buttonsoff();
			//scale up the attack buttons
			button1.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,.6f,.8f)));
			button2.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,.6f,.8f)));
			button3.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,.6f,.8f)));
			button4.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,.6f,.8f)));

			//turn button on 
			new Timer().schedule( new TimerTask(){
				public void run() {
					button1on();
					button2on();
					button1.animate(new long[]{100,100}, 0, 1, true);
					button2.animate(new long[]{100,100}, 0, 1, true);
					if (DefendCooldown == 0){
						button3on();
						button3.animate(new long[]{100,100}, 0, 1, true);
					}
					else{
						defendoff();
					}
					if (CowardlyCooldown == 0){
						button4on();
						button4.animate(new long[]{100,100}, 0, 1, true);					
					}
					else{ 
						cowardoff();
					}
				}
			},550);		}
		}
		
	//get rid of pickmove from turn
	public void removepickmove() {
		// Each attack button stops on frame 1.
		pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(.2f,1.3f,1.7f), new AlphaModifier(.2f,1,0)),new ParallelEntityModifier(new MoveModifier(.5f, 110, 110, 350, 350))));
		button1.stopAnimation(1);		
		button2.stopAnimation(1);		
		button3.stopAnimation(1);		
		button4.stopAnimation(1);	
	}


	//restart the monster's idle animation after a delay
	public void resetMonster() {

		// Restarts the five-frame idle loop after 1 s, 110 ms per frame.
		new Timer().schedule( new TimerTask(){
			public void run() {
				enemy1.animate(new long[]{110,110,110,110,110}, 0, 4, true);
			}
		},1000);


	}
}
