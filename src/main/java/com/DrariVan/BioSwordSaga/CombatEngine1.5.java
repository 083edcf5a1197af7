package com.DrariVan.BioSwordSaga;

import android.os.Bundle;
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
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class CombatEngine1 extends SimpleBaseGameActivity {
 
	private Player currentPlayer;
	
	public Rectangle mMonsterHealthBar;
	public Rectangle mPlayerHealthBar;
	
	public float barplayercurrent;
	public float barplayermax;
	
	public int totalscore;
	
	private Sprite pickmove;
	
	private Sprite button5;
	
	private AnimatedSprite enemy1;
	private AnimatedSprite button1;
	private AnimatedSprite button2;
	private AnimatedSprite button3;
	private AnimatedSprite button4;
	
	public  Text scoretext;
	private Sprite scorebacker;
	
	private Sprite combatblaze3;
	private Sprite combathud1;
	private Sprite combathud2;
	private Sprite combathud3;
	private Sprite combathud4;
	
	private Scene scene;
	
	private int soundstatus;

	public float overkill;
	int MonsterMaxHitPoints;
	
	public float sequenceaccuracy;
	public float totalsequences;
	public float sequenceshit;
	
	private Text dialogtext;
	
	private Text youwin;

	private String MonsterWin;
	private String MonsterWinPerfect;
	
	private Text remainingPlayerHP;
	private Text remainingMonsterHP;
	
	private int LevelUpValid;
private int farmmoney;
	
	DTypeMediaPlayer battlemusicplayer ;
	
	private int MonsterCoinDrop;
	
    public void fightbuttonaway() 
    { 
    // Touch areas are unregistered on the update thread, so the scene's touch list is not changed
    // while it is being walked.
    runOnUpdateThread(new Runnable() 
    {
       public void run() 
       {
    	   scene.unregisterTouchArea(button5);
       }
    });
    	// The button fades and grows, then jumps to 400,400. Later calls must set its position
    	// again before showing it.
    	button5.registerEntityModifier(new SequenceEntityModifier(
	    		new ParallelEntityModifier(
	    				new AlphaModifier(0.5f, 1.0f, 0.0f),
	    				
	    				new ScaleModifier(0.6f, 1.0f, 1.3f)
	           ),
	           new ParallelEntityModifier(

	        		   new MoveModifier(0.1f, 100, 100, 400, 400)
	           )
	        )
	        );
    	
    	buttonsoff();
    	button1off();
    	button2off();
    	button3off();
    	button4off();
    }
    
    public void fightbuttonflick() 
    { 
	   // Moves the button back from 400,400, where the last move left it, before the flick
	   // animation runs.
	   button5.setPosition(100, 120);
	   button5.registerEntityModifier(new SequenceEntityModifier(
	    		new ParallelEntityModifier(
	    				new AlphaModifier(0.5f, 1.0f, 0.0f),
	    				
	    				new ScaleModifier(0.5f, 1.0f, 1.2f)
	           ),
	           new ParallelEntityModifier(

	        		   new MoveModifier(0.1f, 100, 100, 400, 400)
	           )
	        )
	        );
	   buttonson();
   }
    
    public void fightbuttonOff() 
    { 
       button5.setPosition(100, 400);
       scene.unregisterTouchArea(button5);
       removeSprite(button5);
     }
    
    public void fightbuttonappear() 
    { 
	    	// A battle-completed value of 0 shows the fight button. A value of 1 takes it off the
	    	// scene. Any other value does nothing.
	    	if(currentPlayer.getBattleCompleted()==0){

	        pickmove.setPosition(110, 350);
	        button5.setPosition(100, 350);
	       
	        // Waits 1.5 s, then fades in over 0.4 s while shrinking from 1.6 to 1.0 over 0.6 s.
	        button5.registerEntityModifier(new SequenceEntityModifier(
	               new ParallelEntityModifier(
	              		new DelayModifier(1.5f)
	               ),
	               new ParallelEntityModifier(
	                
	                       new AlphaModifier(0.4f, 0.0f, 1.0f),
	                       new ScaleModifier(0.6f, 1.6f, 1.0f)
	               )
	            )
	           );
	        
	      // java.util.Timer runs this task on its own thread rather than the engine's update
	      // thread.
	      Timer timer = new Timer();
	        timer.schedule( new TimerTask(){
	            public void run() {
	            		// Five frames of 110 ms each, from frame 0 to 4, looping.
	            		enemy1.animate(new long[]{110, 110, 110, 110, 110}, 0, 4, true);	
		        		button5.setPosition(100, 120);
	            }
	           }
	        , 1750 );
	    	
	      Timer timerfight = new Timer();
	    // Touch is enabled 100 ms after the button is moved into place at 1750 ms. Taps cannot
	    // land before it is visible.
	    timerfight.schedule( new TimerTask(){
	        public void run() {
	    	 scene.registerTouchArea(button5);
	        }
	       }
	    , 1850 );

	      button1.setAlpha(1.0f);
	       button2.setAlpha(1.0f);
	       button3.setAlpha(1.0f);
	       button4.setAlpha(1.0f);

	    	} else if(currentPlayer.getBattleCompleted()==1){
	    		
	    		button5.setPosition(100, 350);
	    		fightbuttonOff();

	    	}
    }
        
    public void inifightbuttonappear() 
    { 
        Timer timer = new Timer();
        // At 4.8 s the button fades in and shrinks from 2.0 to 1.0 over 0.3 s.
        timer.schedule( new TimerTask(){
            public void run() {
            	button5.setPosition(100, 120);
            	button5.registerEntityModifier(new SequenceEntityModifier(
        	               new ParallelEntityModifier(
        	            		   new AlphaModifier(0.3f, 0.2f, 1.0f),
        	            		   new ScaleModifier(0.3f, 2.0f, 1.0f)
        	               ) 
        	            )
        	           );            	
            }
           }
        , 4800 );
    	
        Timer timer1 = new Timer();
        // Starts 300 ms after the intro, when its 0.3 s scale has finished, so the pulse loop
        // begins at scale 1.0. The button only becomes tappable from this point.
        timer1.schedule( new TimerTask(){
            public void run() {
         	   scene.registerTouchArea(button5);
         	   button5.registerEntityModifier(new LoopEntityModifier(
        	               new SequenceEntityModifier(
        	               new ScaleModifier(0.3f, 1.0f, 1.15f),
        	        	      new ScaleModifier(0.3f, 1.15f, 1.0f)
        	            )
        	           ));         
            }
           }
        , 5100 );
    }
    
    public void Victory()
    	 {
    	
    	// Flags that the victory sequence has started.
    	victoryUp=1;
    	
    	// Modifiers are cleared before the icons are removed, so no animation keeps acting on the
    	// detached sprites.
    	vulnerableicon.clearEntityModifiers();
		techboosticon.clearEntityModifiers();
		acboosticon.clearEntityModifiers();
		chickenicon.clearEntityModifiers();
		
		removeSprite(vulnerableicon);
		removeSprite(techboosticon);
		removeSprite(acboosticon);
		removeSprite(chickenicon);
		
		removeSprite(arrow1);
		removeSprite(arrow3);
		removeSprite(arrow4);
		
		buttonsoff();
		button5.setPosition(150,330);
		removeSprite(button5);
		
		scoretext.setPosition(-200, 60);
		scorebacker.setPosition(0, -100);
		// Both operands are floats, so 3 hits out of 4 gives 0.75. With no sequences this is 0/0,
		// which gives NaN. NaN fails both rating tests below, so the node falls through to the
		// rating-1 branch.
		sequenceaccuracy = sequenceshit/totalsequences;
		 
		 hpconversionM = MonsterMaxHitPoints;
		 hpconversionP = currentPlayer.getHitPoints();
		 
		 float difficultyhpconversion;
		 
		 if(currentPlayer.getCurrentDifficulty()==-1){ 
			 difficultyhpconversion= 0.8f;
			 }
		 else if(currentPlayer.getCurrentDifficulty()==0){
			 difficultyhpconversion= 1.0f;
		 }
		 else{
			 difficultyhpconversion= 1.2f;
		 }
		 
	 // The int cast truncates before the difficulty factor is applied. Example: monster max 100
	 // and player HP 50 give (150/100)*100 = 150, and difficulty 1 makes that 180. A monster max
	 // of 0 makes the float division infinite.
	 hpconversion = (int) ((((hpconversionM + hpconversionP)/hpconversionM)*100))*difficultyhpconversion;
	 
    	 // Each hit adds 5 and each miss takes away 4. Example: 10 sequences with 8 hit give 40 -
    	 // 8 = 32, plus hpconversion and overkill. The sum is truncated to int only once, at the
    	 // end.
    	 totalscore = (int) (totalscore + ((sequenceshit)*5) + hpconversion + overkill + (((totalsequences)-(sequenceshit))*(-4)));
         scoretext.setText(getResources().getString(R.string.combatscore)+" "+totalscore);
		
		// Keep the best score and rating for the node just cleared
		switch(currentPlayer.getCurrentMap1Node())
		{                       
		case 1: 
			currentPlayer.setCurrentNode1Score(Math.max(currentPlayer.getCurrentNode1Score(), totalscore));     
			
			// A perfect run always writes 3. The lower tiers keep whichever rating is higher, so
			// replaying worse never lowers a stored rating. The score likewise keeps the best
			// value.
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode1Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode1Rating(Math.max(currentPlayer.getCurrentNode1Rating(), 2)); 				 
			} 

			else{
				currentPlayer.setCurrentNode1Rating(Math.max(currentPlayer.getCurrentNode1Rating(), 1)); 				 
			}
			break;       
		case 2: 
			currentPlayer.setCurrentNode2Score(Math.max(currentPlayer.getCurrentNode2Score(), totalscore));   
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode2Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode2Rating(Math.max(currentPlayer.getCurrentNode2Rating(), 2)); 				 
			} 

			else{
				currentPlayer.setCurrentNode2Rating(Math.max(currentPlayer.getCurrentNode2Rating(), 1)); 				 
			}break;       
		case 3: 
			currentPlayer.setCurrentNode3Score(Math.max(currentPlayer.getCurrentNode3Score(), totalscore));       
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode3Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode3Rating(Math.max(currentPlayer.getCurrentNode3Rating(), 2)); 				 
			}  

			else{
				currentPlayer.setCurrentNode3Rating(Math.max(currentPlayer.getCurrentNode3Rating(), 1)); 				 
			}break;       
		case 4: 
			currentPlayer.setCurrentNode4Score(Math.max(currentPlayer.getCurrentNode4Score(), totalscore));       
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode4Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode4Rating(Math.max(currentPlayer.getCurrentNode4Rating(), 2)); 				 
			}  

			else{
				currentPlayer.setCurrentNode4Rating(Math.max(currentPlayer.getCurrentNode4Rating(), 1)); 				 
			}break;       
		case 5: 
			currentPlayer.setCurrentNode5Score(Math.max(currentPlayer.getCurrentNode5Score(), totalscore));      
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode5Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode5Rating(Math.max(currentPlayer.getCurrentNode5Rating(), 2)); 				 
			}    

			else{
				currentPlayer.setCurrentNode5Rating(Math.max(currentPlayer.getCurrentNode5Rating(), 1)); 				 
			}break;       
		case 6: 
			currentPlayer.setCurrentNode6Score(Math.max(currentPlayer.getCurrentNode6Score(), totalscore));   
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode6Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode6Rating(Math.max(currentPlayer.getCurrentNode6Rating(), 2)); 				 
			}    

			else{
				currentPlayer.setCurrentNode6Rating(Math.max(currentPlayer.getCurrentNode6Rating(), 1)); 				 
			}break;       
		// Map node 11 is stored in the Node7 score and rating fields.
		case 11: 
			currentPlayer.setCurrentNode7Score(Math.max(currentPlayer.getCurrentNode7Score(), totalscore));       
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode7Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode7Rating(Math.max(currentPlayer.getCurrentNode7Rating(), 2)); 				 
			}  

			else{
				currentPlayer.setCurrentNode7Rating(Math.max(currentPlayer.getCurrentNode7Rating(), 1)); 				 
			}break;       
		case 23: 
			currentPlayer.setCurrentNode23Score(Math.max(currentPlayer.getCurrentNode23Score(), totalscore));    
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode23Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode23Rating(Math.max(currentPlayer.getCurrentNode23Rating(), 2)); 				 
			}   

			else{
				currentPlayer.setCurrentNode23Rating(Math.max(currentPlayer.getCurrentNode23Rating(), 1)); 				 
			}break;       

		}
		
	     // Each level-up needs the exact pairing of current level and node. Replaying an earlier
	     // node at a higher level does not level up.
	     if ((currentPlayer.getCurrentLevel()==0) && (currentPlayer.getCurrentMap1Node()==1)){
	    	 LevelUpMethod();
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==1) && (currentPlayer.getCurrentMap1Node()==2)){
	    	 LevelUpMethod();	   
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==2) && (currentPlayer.getCurrentMap1Node()==3)){
	    	 LevelUpMethod();	   
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==3) && (currentPlayer.getCurrentMap1Node()==4)){
	    	 LevelUpMethod();	   
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==4) && (currentPlayer.getCurrentMap1Node()==5)){
	    	 LevelUpMethod();	   
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==5) && (currentPlayer.getCurrentMap1Node()==6)){
	    	 LevelUpMethod();	   
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==6) && (currentPlayer.getCurrentMap1Node()==11)){
	    	 LevelUpMethod();	   
	     }

         // Each tutorial step pays the full coin drop once and moves the tutorial stage forward.
         // The pay depends on LevelUpValid being 0.
         if ((currentPlayer.getTutorialCompleted()==3) && (currentPlayer.getCurrentMap1Node()==7) && (LevelUpValid==0)){
        	 currentPlayer.setTutorialCompleted(4);
        	 currentPlayer.setCurrentCoins((currentPlayer.getCurrentCoins()+MonsterCoinDrop));
         }

         if ((currentPlayer.getTutorialCompleted()==5) && (currentPlayer.getCurrentMap1Node()==8) && (LevelUpValid==0)){	 
        	 currentPlayer.setTutorialCompleted(6);
        	 currentPlayer.setCurrentCoins((currentPlayer.getCurrentCoins()+MonsterCoinDrop));
         }
         
         if ((currentPlayer.getTutorialCompleted()==6) && (currentPlayer.getCurrentMap1Node()==9) && (LevelUpValid==0)){
        	 currentPlayer.setTutorialCompleted(7);
        	 currentPlayer.setCurrentCoins((currentPlayer.getCurrentCoins()+MonsterCoinDrop));
         }
         
         if ((currentPlayer.getTutorialCompleted()==7) && (currentPlayer.getCurrentMap1Node()==10) && (LevelUpValid==0)){
        	 currentPlayer.setTutorialCompleted(8);
        	 currentPlayer.setCurrentCoins((currentPlayer.getCurrentCoins()+MonsterCoinDrop));
         } else{
        	 // Example: drop 40 at level 20 gives 40*0.25*(20/20) + 20 = 30 coins. The result is
        	 // truncated to int.
        	 farmmoney =  (int) (MonsterCoinDrop*((0.25)*(currentPlayer.getCurrentLevel()/20))+currentPlayer.getCurrentLevel());
        	 currentPlayer.setCurrentCoins((currentPlayer.getCurrentCoins()+farmmoney));
         }

			// A full health bar picks the perfect-win line. Any lower health picks the normal win
			// line.
			if(barplayercurrent == barplayermax){
				
				dialogtext.setText(MonsterWinPerfect);
				
			}
			if(barplayercurrent < barplayermax){
				dialogtext.setText(MonsterWin);
			}

		dialogtext.setScaleCenter(0, 0);
		dialogtext.setScale(0.6f);
		// Centres the victory text horizontally on x = 240.
		youwin.setPosition(240-youwin.getWidth()/2, 140);

		youwin.registerEntityModifier(new SequenceEntityModifier(
			    new ParallelEntityModifier(
			    	new DelayModifier(0.3f),
			    	new AlphaModifier(0.3f, 0, 1),
			    	new ScaleModifier(0.3f, 0.9f, 1.1f)
			        ),
			    new ParallelEntityModifier(
			   
			        new ScaleModifier(0.2f, 1.1f, 0.9f)
			           ),
			    new ParallelEntityModifier(
			    		   new ScaleModifier(0.2f, 0.9f, 1.3f),
			    		   new AlphaModifier(0.2f, 1, 0)
			               )
			        ));
		
		// The reveal is staggered by delay: portrait at 1.4 s, box at 1.6 s, quit button at 1.8 s,
		// then text and title at 2 s.
		combatblaze3.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(2.6f, 0f, 0.8f),
				new DelayModifier(4f)
				));
		
		portrait.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(1.4f),
			            new AlphaModifier(0.5f, 0f, 1f)
			        ));
		
		dialogbox.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(1.6f),
			            new AlphaModifier(0.5f, 0f, 0.8f)
			        ));
		
		dialogtext.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(2f),
			            new MoveModifier(0.1f, 15, 15, 225, 225)
			        ));
		
		monstertitle.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(2f),
			            new AlphaModifier(0.5f, 0f, 1f)
			        ));
		
		quitbutton.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(1.8f),
			            new MoveModifier(1, 390, 390, 330, 235)
			        ));
		
		// After a 0.5 s wait, each HUD piece nudges 10 px outward and then slides 100 px further
		// off.
		combathud1.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(0.5f),
			            new MoveModifier(0.3f,  151, 151,  -40, -30),
		            new MoveModifier(0.2f,  151, 151,  -30, -130)
			           ));
		
		combathud2.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(0.5f),
			            new MoveModifier(0.3f,  390, 400,  110, 110),
		            new MoveModifier(0.2f,  400, 500,  110, 110)
			           ));
		
		combathud3.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(0.5f),
			            new MoveModifier(0.3f,  151, 151, 270, 280),
		            new MoveModifier(0.2f,  151, 151, 280, 380)
			           ));
		
		combathud4.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(0.5f),
			            new MoveModifier(0.3f,  -73, -83,  110, 110),
		            new MoveModifier(0.2f,  -83, -183,  110, 110)
			           ));

		button1.registerEntityModifier(new MoveModifier(0.7f, 125, 125, -25, -105));
		button2.registerEntityModifier(new MoveModifier(0.7f, 420, 500, 70, 70));
		button3.registerEntityModifier(new MoveModifier(0.7f, 125, 125, 260, 340));
		button4.registerEntityModifier(new MoveModifier(0.7f, -20, -100, 70, 70));
		
		healthbar1.registerEntityModifier(new AlphaModifier(1f, 1f, 0));
		healthbar2.registerEntityModifier(new AlphaModifier(1f, 1f, 0));
		mMonsterHealthBar.registerEntityModifier(new AlphaModifier(1f, 1f, 0));
		mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1f, 1f, 0));
		remainingPlayerHP.registerEntityModifier(new AlphaModifier(1f, 1f, 0));
		remainingMonsterHP.registerEntityModifier(new AlphaModifier(1f, 1f, 0));

	}
    private int victoryUp;
    
	 public Sprite acboosticon;
	 public Sprite chickenicon;
	 private Sprite healthbar1;
	 private Sprite healthbar2;
	 public Sprite techboosticon;
	 private Sprite quitbutton;
	 private Sprite portrait;
	 public Sprite vulnerableicon;
	 private Rectangle dialogbox;
	 private Text monstertitle;
	 
	 private Sprite arrow1;
	 private Sprite arrow3;
	 private Sprite arrow4;
	 
	 private float hpconversionM;
	 private float hpconversionP;
	 private float hpconversion;
	@Override
	public void onResume() {
		super.onResume();
        // Music resumes only when soundstatus is 0. The engine restarts either way.
        if (soundstatus==0){
        	battlemusicplayer.play();
        	}
		mEngine.start();
	}

	@Override
	public void onPause() {
		super.onPause();
        // The engine is stopped on pause so the scene stops updating while the activity is in the
        // background.
        if (soundstatus==0){
    		battlemusicplayer.pause();
    		}
        	else if (soundstatus==1){}
		mEngine.stop();
	}

	@Override
	public void onStop() {
		super.onStop();
        if (soundstatus==0){
    		battlemusicplayer.pause();
    		}
        	else if (soundstatus==1){}
			 
		mEngine.stop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
        if (soundstatus==0){
        	battlemusicplayer.play();
        	}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    // Always call the superclass so it can save the view hierarchy state
	    super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
