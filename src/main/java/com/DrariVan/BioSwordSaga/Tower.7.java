package com.DrariVan.BioSwordSaga;

import android.net.Uri;
import java.util.ArrayList;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Combat screen whose public methods each start one timed piece of the fight animation by
 * registering AndEngine entity modifiers. Every sprite, text and rectangle field must be non-null
 * before any method runs; none is checked here.
 */
public class Tower extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	
    DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
    private Uri mEnemyAttack1;
    private Uri attack1URI;
    private Uri attack2URI;
    private Uri attack3URI;
    private Uri attack4URI;
    private Uri mPlayerDeath;    
	/**
	 * Each attack method overwrites this with a fixed value: 0, 800, 150 and 250 for player
	 * attacks 1 to 4, and -500 for the enemy attack.
	 */
	public int healthsync;
	
	/**
	 * highlightButton indexes this list directly, so callers must pass an index below its size or
	 * get IndexOutOfBoundsException.
	 */
	private ArrayList<AnimatedSprite> buttons;
	
	private Text gameover;
	private Text notifycrit;
	private Text notifytimeout;
	
	private Sprite combatbg;
	private Sprite combatheader1;
	private Sprite combatheader2;
	private Sprite chickenhead;
	private Sprite techslash;
	private Sprite healthbar1;
	private Sprite healthbar2;
	private Sprite combathud1;
	private Sprite combathud2;
	private Sprite combathud3;
	private Sprite combathud4;
	private Sprite vulnerableicon;
	private Sprite combatblaze3;
	private Sprite dazzle1;
	private Sprite dazzle2;
	private Sprite dazzle3;
	private Sprite chickenicon;
	private Sprite techboosticon;
	private Sprite acboosticon;
	
	private Sprite quitbutton;
	
	private Rectangle combatblaze;
	private Rectangle combatblaze2;
	private Rectangle dialogbox;
	
    private  String MonsterGraphic;
    /**
     * Resting scale of enemy1; the hit pulse in playerAttack1 grows to MonsterScale + 0.15 and
     * ends back here, so repeated hits never drift the size.
     */
    private  float MonsterScale;
    
	Rectangle mMonsterHealthBar;
	Rectangle mPlayerHealthBar;
	
	
	private AnimatedSprite button1;
	private AnimatedSprite button2;
	private AnimatedSprite button3;
	private AnimatedSprite button4;
	private Sprite button5;
	
	private AnimatedSprite enemy1;
	
    private Text remainingPlayerHP;
    private Text remainingMonsterHP;
	
	
	/**
	 * Alpha is zeroed first because each dazzle's opening step only holds position at (180,85) for
	 * 0.2s. The sprites stay hidden until the fade starts at full alpha.
	 */
	public void notifyCrit()
	{
		
		dazzle1.setAlpha(0f);
		dazzle2.setAlpha(0f);
		dazzle3.setAlpha(0f);
		
		dazzle1.setScale(0.8f);
		dazzle2.setScale(0.8f);
		dazzle3.setScale(0.8f);
		dazzle1.registerEntityModifier(new
				SequenceEntityModifier(
						new ParallelEntityModifier(
								new MoveModifier(.2f, 180, 180, 85, 85)),
								new ParallelEntityModifier(
								new AlphaModifier(.6f,1f,0),
								new MoveModifier(.6f, 190, 230, 85,95),
								new ScaleModifier(.60f, .7f, .8f))));
		dazzle2.registerEntityModifier(new
				SequenceEntityModifier(
						new ParallelEntityModifier(
								new MoveModifier(.2f, 180, 180, 85, 85)),
								new ParallelEntityModifier(
								new AlphaModifier(.7f,1f,0),
								new MoveModifier(.7f, 180, 175, 85,105),
								new ScaleModifier(.70f, .7f, .8f))));
		dazzle3.registerEntityModifier(new
				SequenceEntityModifier(
						new ParallelEntityModifier(
								new MoveModifier(.2f, 180, 180, 85, 85)),
								new ParallelEntityModifier(
								new AlphaModifier(.8f,1f,0),
								new MoveModifier(.8f, 170, 140, 85,100),
								new ScaleModifier(.80f, .7f, .8f))));
				
		// x = 240 - width/2 centres the text on x = 240, e.g. width 100 gives x = 190. The delay
		// runs 0.4s, the fade step lasts 0.8s (its longest child), then the text jumps off to y =
		// -130.
		notifycrit.registerEntityModifier(new
				SequenceEntityModifier(
						new ParallelEntityModifier(
								new DelayModifier(.4f)),
								new ParallelEntityModifier(
										new MoveModifier(.1f, 240-notifycrit.getWidth()/2, 240-notifycrit.getWidth()/2, 130, 130),
										new AlphaModifier(.8f,1f,0),
										new ScaleModifier(0.7f, .1f, 1.6f)
										),
									new ParallelEntityModifier(
										new MoveModifier(.2f, 240-notifycrit.getWidth()/2, 240-notifycrit.getWidth()/2, -130, -130)
										)));
	}
	
	public void notifyTimeout()
	{
		// Same centring as notifyCrit but with no delay; visible for 0.8s, then moved to y = -130.
		notifytimeout.registerEntityModifier(new
				SequenceEntityModifier(
						new ParallelEntityModifier(
										new MoveModifier(.1f, 240-notifytimeout.getWidth()/2, 240-notifytimeout.getWidth()/2, 220, 220),
										new AlphaModifier(.8f,1f,0),
										new ScaleModifier(0.7f, .9f, 1.2f)
										),
									new ParallelEntityModifier(
										new MoveModifier(.2f, 240-notifytimeout.getWidth()/2, 240-notifytimeout.getWidth()/2, -130, -130)
										)));
	}
	
	
	public void highlightButton(int number)
	{
		// All four off calls run before the chosen button animates, so only one is highlighted at
		// a time.
		button1off();
		button2off();
		button3off();
		button4off();
		
		// Plays frames 2 to 3 once, for 300 ms and 200 ms. The pulse below ends at 0.60, the same
		// scale the attack methods leave the buttons at.
		buttons.get(number).animate(new long[]{300, 200}, 2, 3, false);
		
		buttons.get(number).registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(.20f,.60f,.75f),
				new ScaleModifier(.30f,.75f,.60f)));
			
	}
	
	
	public void playerAttack1()
	{
		button1.registerEntityModifier(new ScaleModifier(.3f,1.4f,.60f));
        button2.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
        button3.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
        button4.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
        
      
        battlesfxplayer.setFile(attack1URI);
   	   	battlesfxplayer.play();
   	    battlesfxplayer.setVolume(0.7f);
   	    battlesfxplayer.setLooping(false);
   	    
   		healthsync = 0;
   	  	// The first step holds alpha at 0 for 0.8s, acting as a delay so the flash lands after the
   	  	// swing; the whole sequence lasts 1.2s.
   	  	combatblaze2.registerEntityModifier(new
				SequenceEntityModifier(
						
						new AlphaModifier(.8f, 0,0),
						new AlphaModifier(.1f,0,.7f),
						new AlphaModifier(.3f,.7f,0) ));	

		
		combatbg.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(.5f)),
				new ParallelEntityModifier(
						new ScaleModifier(.40f,1.0f,1.3f)),
				new ParallelEntityModifier(
						new ScaleModifier(.20f,1.3f,1.0f))
				));
		
		// A 0.7s delay places the enemy's flinch after the background zoom has begun at 0.5s.
		enemy1.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(.7f)),
				new ParallelEntityModifier(
						new ScaleModifier(.30f,MonsterScale,MonsterScale + .15f)),
				new ParallelEntityModifier(
						new ScaleModifier(.20f,MonsterScale + .15f,MonsterScale))
				));
        
	}
	
	 public void playerAttack2()
		{
		 	button1.registerEntityModifier(new ScaleModifier(.3f,1.4f,.60f));
	        button2.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
	        button3.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
	        button4.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
	        battlesfxplayer.setFile(attack2URI);
	   	   	battlesfxplayer.play();
	   	    battlesfxplayer.setVolume(0.7f);
	   	    battlesfxplayer.setLooping(false);
	   	   
	   		healthsync = 800;
	   	  	
	   	  	// The first step holds the slash at (200,400) for 1.0s. Three 0.2s slashes follow,
	   	  	// then it ends at (500,500) with alpha back at 1.
	   	  	techslash.registerEntityModifier( new SequenceEntityModifier(
	   	  			
			   	  					new ParallelEntityModifier(
			   	  						   	  						
			   	  						new MoveModifier(1.0f, 200,200,400,400),
			   	  						new RotationModifier(.1f, 15,15)
		   	  								),
						
						   	  		new ParallelEntityModifier(
								new MoveModifier(.2f, 180,110,150,150),
	   	  						new AlphaModifier(.2f,1f,.4f)
		   	  							),
		   	  			
					   	  			new ParallelEntityModifier(
								new MoveModifier(.2f, 200,300,200,230),
								new RotationModifier(.2f, 220, 220),
	   	  						new AlphaModifier(.2f,1f,.4f)
		   	  							),
		   	  				
		   	  				new ParallelEntityModifier(
		   	  						new MoveModifier(.2f, 155,165,120,95),
		   	  						new RotationModifier(.2f, 85, 85),
		   	  						new AlphaModifier(.2f,1f,.4f)
   	  							),
   	  							new ParallelEntityModifier(
   	  								new MoveModifier(.2f, 500,500,500,500),
   	  								new AlphaModifier(.1f, 0,1)
   	  									)   					
						
						));
	   	  
			
			// A 1.1s hold at 0 lines the three 0.2s flashes up with the three slashes above.
			combatblaze2.registerEntityModifier(new
					SequenceEntityModifier(
							
							new AlphaModifier(1.1f, 0,0),
							new AlphaModifier(.1f, 0,.6f),
							new AlphaModifier(.1f,.6f,0),
							new AlphaModifier(.1f,0,.7f),
							new AlphaModifier(.1f,.7f,0),
							new AlphaModifier(.1f,0, .7f),
							new AlphaModifier(.1f,.7f,0)
									
									));
				
		}
	 
	 public void playerAttack3()
		{
		 	button1.registerEntityModifier(new ScaleModifier(.3f,1.4f,.60f));
	        button2.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
	        button3.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
	        button4.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
	        
	        battlesfxplayer.setFile(attack3URI);
	   	    battlesfxplayer.play();
	   	    battlesfxplayer.setVolume(0.7f);
	   	    battlesfxplayer.setLooping(false);
	   	  
		   		healthsync = 150;
		   		
		   	  	combatblaze2.registerEntityModifier(new
						SequenceEntityModifier(
								
								new AlphaModifier(.9f, 0,0),
								new AlphaModifier(.2f, 0,.7f),
								new AlphaModifier(.3f,.7f,0) ));
		}
	 
	 public void playerAttack4()
		{
		 	button1.registerEntityModifier(new ScaleModifier(.3f,1.4f,.60f));
	        button2.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
	        button3.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
	        button4.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
	        battlesfxplayer.setFile(attack4URI);
	   	   	battlesfxplayer.play();
	   	    battlesfxplayer.setVolume(0.7f);
	   	    battlesfxplayer.setLooping(false);
	   	    
	   		healthsync = 250;
            combatblaze2.registerEntityModifier(new
					SequenceEntityModifier(
							
							new AlphaModifier(1.0f, 0,0),
							new AlphaModifier(.1f,0,.7f),
							new AlphaModifier(.3f,.7f,0)));
	   	  	
	   	  	
	   	  	// The head rises from (0,330) to (60,215) over 1.6s and returns below in 0.4s, ending
	   	  	// near its start.
	   	  	chickenhead.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(1.6f, 0,60,330,215),
					new MoveModifier(.4f, 60,20,215,330)));
			
	}
	 
	 
	public void enemyAttacks()
	{
		
		battlesfxplayer.setFile(mEnemyAttack1);
   	   	battlesfxplayer.play();
   	    battlesfxplayer.setVolume(0.7f);
   	    battlesfxplayer.setLooping(false);
		
		// The literal is the receiver of equals, so a null MonsterGraphic takes the non-looping
		// branch instead of throwing.
		healthsync = -500;
		
		// enemy7's sheet loops its attack frames; other enemies play them once
		if("enemy7sheet.png".equals(MonsterGraphic))
		{
			enemy1.animate( new long[] {100, 100}, 5, 6, true);
		}
		
		else if(!"enemy7sheet.png".equals(MonsterGraphic))
			enemy1.animate( new long[] {300, 110}, 5, 6, false);
		
	combatblaze.registerEntityModifier(new
				SequenceEntityModifier(
						
						new ParallelEntityModifier(new AlphaModifier(.4f, 0,0)),
						new ParallelEntityModifier(
								new AlphaModifier(.2f,0,1)),
								
						new ParallelEntityModifier(
								new AlphaModifier(.4f,1,0)
								)));
		
		// The scale snaps to 1.1 when the 0.3s delay ends and settles to 1.0 over 0.3s, giving a
		// jolt on impact.
		combatbg.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new ScaleModifier(.3f,1.1f,1.0f))
				);
		
		button1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, 125, 125, -25,-35),
				new MoveModifier(.2f, 125, 125, -35,-25)));
		
		button2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, 420, 430, 70,70),
				new MoveModifier(.2f, 430, 425, 70,70)));
		
		button3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, 125, 125, 260,270),
				new MoveModifier(.2f, 125, 125, 270,260)));
		
		button4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, -20, -30, 70,70),
				new MoveModifier(.2f, -30, -20, 70, 70))); 
		
		// Each HUD piece is knocked 10 px outward for 0.3s and returns to its start coordinates in
		// 0.2s, so repeated hits don't shift the HUD.
		combathud1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, 151, 151, -40,-50),
				new MoveModifier(.2f, 151, 151, -50,-40)));
		
		combathud2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, 390, 400, 110,110),
				new MoveModifier(.2f, 400, 390,110,110)));
		
		combathud3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, 151, 151, 270,280),
				new MoveModifier(.2f, 151, 151, 280,270)));
		
		combathud4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, -73, -83, 110,110),
				new MoveModifier(.2f, -83, -73, 110, 110)));
		
	}
	
	
	public void gameOver()
	{
		fightbuttonOff();
		buttonsoff();
		
		// Running modifiers are cleared before setAlpha, otherwise an active AlphaModifier would
		// overwrite the alpha on its next update.
		button5.clearEntityModifiers();
		button5.setPosition(100, 500);
		button5.setAlpha(0);
		
		vulnerableicon.clearEntityModifiers();
		techboosticon.clearEntityModifiers();
		acboosticon.clearEntityModifiers();
		chickenicon.clearEntityModifiers();
		
		vulnerableicon.setAlpha(0);
		techboosticon.setAlpha(0);
		acboosticon.setAlpha(0);
		chickenicon.setAlpha(0);
		
		combatblaze3.registerEntityModifier(new AlphaModifier(2.1f, 0,.8f));
		
		
		enemy1.registerEntityModifier(new
				SequenceEntityModifier(
						new DelayModifier(.3f),
										new AlphaModifier(.5f, 1f,0)
									));
		
		
		gameover.setPosition(240-gameover.getWidth()/2, 140);
		// The delay runs alongside the fade and scale, so the text is fully visible after 0.3s.
		// The 1.5s step then ends and the two scale pulses follow.
		gameover.registerEntityModifier(new
				SequenceEntityModifier(
						new ParallelEntityModifier(
								new DelayModifier(1.5f),
								new AlphaModifier(.3f, 0,1),
								new ScaleModifier(.3f,.9f,1.1f)),
						new ParallelEntityModifier(new ScaleModifier(.2f,1.1f,.9f)),
						
						new ParallelEntityModifier(new ScaleModifier(.2f,.9f,1.3f))
						));
		
		
		// Starts at 2.5s, after the game-over text has finished its pulses at 1.9s.
		dialogbox.registerEntityModifier(new
				SequenceEntityModifier(
						new DelayModifier(2.5f),
						new AlphaModifier(.5f, 0,.5f)));
		
		
		// After 1.8s the button slides up from y = 330 to 225. The loop then pulses its scale with
		// no end until modifiers are cleared.
		quitbutton.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(1.8f),
						new MoveModifier(1f, 380, 380, 330,225),
								new LoopEntityModifier(new SequenceEntityModifier(
										new ScaleModifier(.4f,.7f,.6f),
										new ScaleModifier(.4f,.6f,.7f)
										))
						));	


		combatheader2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.6f),
				new MoveModifier(1.4f, 200, 200, 355,285)));

		combatheader1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.6f),
				new MoveModifier(1.4f, 0, 0, -70,0)));
		
		
		// Each HUD piece steps 10 px one way, then 100 px past it off screen, so the HUD has left
		// by 1.0s.
		combathud1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.50f),
				new MoveModifier(.30f, 151, 151, -40,-30),
				new MoveModifier(.2f, 151, 151, -30,-130)));
		
		combathud2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.50f),
				new MoveModifier(.30f, 390, 400, 110,110),
				new MoveModifier(.2f, 400, 500,110,110)));
		
		combathud3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.50f),
				new MoveModifier(.30f, 151, 151, 270,280),
				new MoveModifier(.2f, 151, 151, 280,380)));
		
		combathud4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.50f),
				new MoveModifier(.30f, -73, -83, 110,110),
				new MoveModifier(.2f, -83, -183, 110, 110)));
		
		button1.registerEntityModifier(new AlphaModifier(.5f,1,0));
		button2.registerEntityModifier(new AlphaModifier(.5f,1,0));
		button3.registerEntityModifier(new AlphaModifier(.5f,1,0));
		button4.registerEntityModifier(new AlphaModifier(.5f,1,0));
		
		healthbar1.registerEntityModifier(new AlphaModifier(1f,1,0));
		healthbar2.registerEntityModifier(new AlphaModifier(1f,1,0));
		mMonsterHealthBar.registerEntityModifier(new AlphaModifier(1f,1,0));
		mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1f,1,0));
		remainingPlayerHP.registerEntityModifier(new AlphaModifier(1f,1,0));
		remainingMonsterHP.registerEntityModifier(new AlphaModifier(1f,1,0));
		
		
		// The death sound is set last, replacing whatever attack sound the player was given
		// earlier.
		battlesfxplayer.setFile(mPlayerDeath);
   	   	battlesfxplayer.play();
   	    battlesfxplayer.setVolume(0.7f);
   	    battlesfxplayer.setLooping(false);
	     
}
	
}
