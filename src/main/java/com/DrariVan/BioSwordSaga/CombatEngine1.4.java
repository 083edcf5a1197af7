package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.net.Uri;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class CombatEngine1 extends SimpleBaseGameActivity {
	public int QUITPROGRESSION;
	public int healthsync;
	private String MonsterLose;

	DTypeMediaPlayer battlesfxplayer;
	DTypeMediaPlayer battlemusicplayer;

	private Scene scene;
	private Text gameover;
	
	private Player currentPlayer;
	private Monster currentMonster;
	private int soundstatus;
	
	//Specialized Textures
	private VertexBufferObjectManager vbo;
	private ITextureRegion TutorialButtonTextureRegion;
	
	//Area Textures
	private Sprite tutorialbutton;
	
	//Background Textures
	private Rectangle dialogbox;
	private Sprite portrait;
	private Sprite combathud1;
	
	//Hostile Entity Textures
	private AnimatedSprite enemy1;
	
	//Tile Set Textures
	private Sprite combatblaze3;
	private Sprite battlebackground;
	
	//Health/Progression Textures
	public Text scoretext;
	private Sprite scorebacker;
	
	private Sprite combathud2;
	private Sprite combathud3;
	private Sprite combathud4;
	private Sprite healthbar1;
	private Sprite healthbar2;
	private Sprite quitbutton;
	public Rectangle mMonsterHealthBar;
	public Rectangle mPlayerHealthBar;
	
	//Text Textures
	private Text remainingPlayerHP;
	private Text remainingMonsterHP;
	private Text dialogtext;
	private Text monstertitle;
	
	//Player Action Icons
	public Sprite chickenicon;
	private AnimatedSprite button1;
	private AnimatedSprite button2;
	private AnimatedSprite button3;
	private AnimatedSprite button4;
	private Sprite button5;
	private Rectangle combatblaze;
	private Rectangle combatblaze2;
	
	public Sprite vulnerableicon;
	public Sprite techboosticon;
	public Sprite acboosticon;
	private Sprite chickenhead;
	
	//Sound Files
	private Uri attack4URI;
	private Uri mPlayerDeath;
	private Uri mEnemyAttack1;
	
	public void playerAttack4(){
		// button1 shrinks from 1.4 and the others from 0.8, all to 0.6 in 0.3 s.
		button1.registerEntityModifier(new ScaleModifier(0.3f,1.4f,0.6f));
		button2.registerEntityModifier(new ScaleModifier(0.3f,0.8f,0.6f));
		button3.registerEntityModifier(new ScaleModifier(0.3f,0.8f,0.6f));
		button4.registerEntityModifier(new ScaleModifier(0.3f,0.8f,0.6f));
		
		battlesfxplayer.setFile(attack4URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);
		
		//Set Modifiers
		healthsync = 250; 
		
		// The blaze stays hidden for 1.0 s, flashes to 0.7 in 0.1 s and fades in 0.3 s, ending at
		// 1.4 s. That is before the chicken head's 1.6 s outbound leg turns back.
		combatblaze2.registerEntityModifier(new SequenceEntityModifier
		(
			new AlphaModifier(1.0f,0.0f,0.0f),
			new AlphaModifier(0.1f,0,0.7f),
			new AlphaModifier(0.3f,0.7f,0.0f)
		));
		
		// The head travels out for 1.6 s and returns in 0.4 s, 2.0 s in total.
		chickenhead.registerEntityModifier(new SequenceEntityModifier
		(
			new MoveModifier(1.6f,0,60,330,215),
			new MoveModifier(0.4f,60,20,215,330)
		));
	}

	public void enemyAttacks(){
		battlesfxplayer.setFile(mEnemyAttack1);
        battlesfxplayer.play();
        battlesfxplayer.setVolume(0.7f);
        battlesfxplayer.setLooping(false);
        
        // This is -500 here, against +250 after playerAttack4.
        healthsync = -500;
        
        if(currentMonster.getMonsterRetaliation()==0){
        	chickenOff();
        }
        
        if(currentPlayer.getCurrentMap1Node()==11){
    		// On node 11 frames 5 and 6 loop at 100 ms each. Elsewhere they play once, 300 ms then
    		// 110 ms.
    		enemy1.animate(new long[]{100,100},5,6, true);
    	}
    	else if(currentPlayer.getCurrentMap1Node()!=11){
    		enemy1.animate(new long[]{300,110},5,6, false);
    	}
    	
    	// The flash stays hidden for 0.4 s, rises to full alpha in 0.2 s and fades in 0.4 s, 1.0 s
    	// in total.
    	combatblaze.registerEntityModifier(new SequenceEntityModifier
  	    (
  	    		new ParallelEntityModifier
  	    		(
  	    				new AlphaModifier(0.4f,0.0f,0.0f)
  	    		),
  	    		new ParallelEntityModifier
  	    		(
  	    				new AlphaModifier(0.2f,0.0f,1.0f)
  	    		),
  	    		new ParallelEntityModifier
  	    		(
  	    				new AlphaModifier(0.4f,1.0f,0.0f)
  	    		)
  		));
    	
    	// The background waits 0.3 s, then drops from 1.1 back to 1.0 scale in 0.3 s for the hit
    	// jolt.
    	battlebackground.registerEntityModifier(new SequenceEntityModifier
    	    (
    	    		new ParallelEntityModifier
    	    		(
    	    				new DelayModifier(0.3f)
    	    		),
    	    		new ParallelEntityModifier
    	    		(
    	    				new ScaleModifier(0.3f,1.1f,1.0f)
    	    		)
    		));
    		    		    							
        // The 0.3 s delay lines the HUD shake up with the background jolt. Each piece moves 10 px
        // outward in 0.3 s and back in 0.2 s.
        button1.registerEntityModifier(new SequenceEntityModifier
        (
        	new DelayModifier(0.3f),
    		new MoveModifier(0.3f,125,125,-25,-35),
    		new MoveModifier(0.2f,125,125,-35,-25)
    	));
        
        button2.registerEntityModifier(new SequenceEntityModifier
        (
        	new DelayModifier(0.3f),
    		new MoveModifier(0.3f,420,430,70,70),
    		new MoveModifier(0.2f,430,425,70,70)
    	));
        
        button3.registerEntityModifier(new SequenceEntityModifier
        (
        	new DelayModifier(0.3f),
    		new MoveModifier(0.3f,125,125,260,270),
    		new MoveModifier(0.2f,125,125,270,260)
    	));
        
        button4.registerEntityModifier(new SequenceEntityModifier
        (
        	new DelayModifier(0.3f),
    		new MoveModifier(0.3f,-20,-30,70,70),
    		new MoveModifier(0.2f,-30,-20,70,70)
    	));
        
        combathud1.registerEntityModifier(new SequenceEntityModifier
        (
    	    new DelayModifier(0.3f),
    	    new MoveModifier(0.3f,151,151,-40,-50),
    	    new MoveModifier(0.2f,151,151,-50,-40)	    	     		    	    	    
    	));

    	combathud2.registerEntityModifier(new SequenceEntityModifier
        (
    	    new DelayModifier(0.3f),
    	    new MoveModifier(0.3f,390,400,110,110),
    	    new MoveModifier(0.2f,400,390,110,110)	    	     		    	    	    
    	));
    	
    	combathud3.registerEntityModifier(new SequenceEntityModifier
        (
    	    new DelayModifier(0.3f),
    	    new MoveModifier(0.3f,151,151,270,280),
    	    new MoveModifier(0.2f,151,151,280,270)	    	     		    	    	    
    	));
    	
    	combathud4.registerEntityModifier(new SequenceEntityModifier
        (
    	    new DelayModifier(0.3f),
    	    new MoveModifier(0.3f,-73,-83,110,110),
    	    new MoveModifier(0.2f,-83,-73,110,110)	    	     		    	    	    
    	));
    }

	public void gameOver(){
		QUITPROGRESSION = 2;
		
		button5.setPosition(100,400);	
        // Modifiers are cleared first so that no running animation is left on these sprites when
        // they come off the scene.
        button5.clearEntityModifiers();
        vulnerableicon.clearEntityModifiers();
        techboosticon.clearEntityModifiers();
        acboosticon.clearEntityModifiers();
        chickenicon.clearEntityModifiers();
        
        removeSprite(button5);
        removeSprite(vulnerableicon);
        removeSprite(techboosticon);
        removeSprite(acboosticon);
        removeSprite(chickenicon);
        
        removeAnimatedSprite(button1);
        removeAnimatedSprite(button2);
        removeAnimatedSprite(button3);
        removeAnimatedSprite(button4);
      
		buttonsoff();
		
		// The score display is moved off-screen rather than removed.
		scoretext.setPosition(-200,60);	
        scorebacker.setPosition(0.0f, -100.0f);
		
		dialogtext.setText(MonsterLose);
        // Scaling about the top-left corner keeps the text's origin fixed as it shrinks to 60%.
        dialogtext.setScaleCenter(0,0);
        dialogtext.setScale(0.6f);
		
		// This 2.1 s fade matches the game over text's full run (1.5 + 0.2 + 0.2 + 0.2), so the
		// overlay reaches 0.8 just as that text vanishes.
		combatblaze3.registerEntityModifier(new AlphaModifier(2.1f,0,0.8f));
		enemy1.registerEntityModifier(new SequenceEntityModifier
		(
    		new DelayModifier(0.3f),
    		new AlphaModifier(0.5f,1.0f,0.0f)	
		)
		);
		// This centres the text horizontally on x = 240, so a text 200 wide starts at 140.
		gameover.setPosition(240-gameover.getWidth()/2, 140);
		// A ParallelEntityModifier lasts as long as its longest child. The fade-in and the 0.9 to
		// 1.1 grow both run in the first 0.3 s, and the text then holds until 1.5 s. The two
		// pulses and the fade add 0.6 s, so the text is gone at 2.1 s.
		gameover.registerEntityModifier(new SequenceEntityModifier
	    (			
					
			new ParallelEntityModifier
			(
	    		new DelayModifier(1.5f),
	    		new AlphaModifier(0.3f,0.0f,1.0f),
	    		new ScaleModifier(0.3f,0.9f,1.1f)            		
			),
			new ParallelEntityModifier
			(
	    		new ScaleModifier(0.2f,1.1f,0.9f)
			),
			new ParallelEntityModifier
			(
	    		new ScaleModifier(0.2f,0.9f,1.3f)
			)
				    
				    ,
				    
			new ParallelEntityModifier
			(
		      	new AlphaModifier(0.2f,1.0f,0.0f)
			)
		    
	    ));
				
		// The dialog elements come in after the game over text is gone: portrait at 2.9 s, box at
		// 3.0 s, quit button at 3.2 s, text at 3.3 s, title at 3.4 s and the tutorial button last
		// at 4.5 s.
		portrait.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(2.9f),	
			new AlphaModifier(0.5f,0.0f,1.0f)    
	    ));
			
		dialogbox.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(3.0f),	
			new AlphaModifier(0.5f,0.0f,0.8f)    
	    ));
				
		monstertitle.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(3.4f),	
			new AlphaModifier(0.5f,0.0f,0.8f)  
	    ));
		
		// The quit button rises 95 px, from 330 to 235, over 1 s.
		quitbutton.registerEntityModifier(new SequenceEntityModifier
	    (
				new DelayModifier(3.2f),	
				new MoveModifier(1.0f,390,390,330,235)
	    ));
			
		// The move from (15, 225) to the same point just places the text there once the 3.3 s
		// delay ends.
		dialogtext.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(3.3f),
			new MoveModifier(0.1f,15,15,225,225)
	    ));
		
	    // After 1.0 s each HUD piece eases 10 px inward, then leaves 100 px past its resting spot
	    // in 0.2 s.
	    combathud1.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(1.0f),
			new MoveModifier(0.3f,151,151,-40,-30),
			new MoveModifier(0.2f,151,151,-30,-130)
	    ));

		combathud2.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(1.0f),
			new MoveModifier(0.3f,390,400,110,110),
			new MoveModifier(0.2f,400,500,110,110)
	    ));
				
		combathud3.registerEntityModifier(new SequenceEntityModifier
		(
			new DelayModifier(1.0f),
		    new MoveModifier(0.3f,151,151,270,280),
		    new MoveModifier(0.2f,151,151,280,380)
	    ));
				
		combathud4.registerEntityModifier(new SequenceEntityModifier
		(
			new DelayModifier(1.0f),
		   	new MoveModifier(0.3f,-73,-83,110,110),
		   	new MoveModifier(0.2f,-83,-183,110,110)
		));
		
		//healthbars
		healthbar1.registerEntityModifier(new AlphaModifier(1.0f,1.0f,0.0f));
		healthbar2.registerEntityModifier(new AlphaModifier(1.0f,1.0f,0.0f));
		
		mMonsterHealthBar.registerEntityModifier(new AlphaModifier(1.0f,1.0f,0.0f));
		mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1.0f,1.0f,0.0f));
		
	    remainingPlayerHP.registerEntityModifier(new AlphaModifier(0.3f,1.0f,0));
	    remainingMonsterHP.registerEntityModifier(new AlphaModifier(0.3f,1.0f,0));
				
				
		battlesfxplayer.setFile(mPlayerDeath);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);
			
		// 001 is an octal literal equal to 1, so the tutorial button is added only when the player
		// is on map node 1.
		if(currentPlayer.getCurrentMap1Node()==001){
	        // It starts at x 700, out of view, until the 4.5 s delay ends. The MoveModifier then
	        // places it at (13, 10) and fades it in. Its touch area is registered from the start.
	        tutorialbutton = new Sprite(700, 70, TutorialButtonTextureRegion, vbo)
			{
		    	@Override
		        public boolean onAreaTouched( TouchEvent pSceneTouchEvent,
		                            final float pTouchAreaLocalX,
		                            final float pTouchAreaLocalY)
		        {	
		            switch(pSceneTouchEvent.getAction())
		    	    {
		    	        case TouchEvent.ACTION_UP:
		    	        	// Only game modes 0 and 1 leave the battle. Any other mode still
		    	        	// consumes the release by returning true and stays in the battle.
		    	        	if(currentPlayer.getCurrentGameMode()==0)
		    	        	{
		    	        		
		    	        		//Sound Attributes
		    	        		battlemusicplayer.stopAndUnload();
		    	        		soundstatus = 1;
		    	        		
		    	        		unloadBattleResources();
		    	        		
							finish();

		    	        		Intent GoMap3Intent = new Intent(CombatEngine1.this, TutorialBasic.class);
		    	        		// CLEAR_TOP drops any activities above an existing target activity
		    	        		// in its task.
		    	        		GoMap3Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	        		startActivity(GoMap3Intent);
		    	        	}
		    	        	if(currentPlayer.getCurrentGameMode()==1)
		    	        	{
		    	        		
		    	        		//Sound Attributes
		    	        		battlemusicplayer.stopAndUnload();
		    	        		soundstatus = 1;
		    	        		unloadBattleResources();
								finish();


		    	        		Intent GoMap3Intent = new Intent(CombatEngine1.this, Tutorial.class);
		    	        		GoMap3Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	        		startActivity(GoMap3Intent);
		    	        	}
		    	            break;

		    	        default:
		    	            break;
		    	    }
		    	    return true;
		        }
	        };

	        tutorialbutton.setScaleCenter(0, 0);
	        tutorialbutton.setScale(0.7f);
	        scene.attachChild(tutorialbutton);
	        scene.registerTouchArea(tutorialbutton);	  
	        
	        //Bring up the button
			 tutorialbutton.registerEntityModifier(new SequenceEntityModifier
			 (			
				new ParallelEntityModifier
				(
					new DelayModifier(4.5f)           		
				),
						    
				new ParallelEntityModifier
				(
				    new MoveModifier(1.0f,13,13,10,10),
					new AlphaModifier(1.0f,0.0f,1.0f)
				)
			 ));
		}
	}
	
}
