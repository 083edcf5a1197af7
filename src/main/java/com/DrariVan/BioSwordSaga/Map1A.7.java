package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.net.Uri;

import java.util.Timer;
import java.util.TimerTask;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * Map activity that runs the opening conversation and the monster bio panel over a grid of
 * touchable map nodes. Menu item clicks arrive through the MenuScene listener.
 */
public class Map1A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {	
	
	private int soundstatus = 0;
		
	private Player currentPlayer = Player.getPlayer();

	
	/**
	 * Both counters are static, so they outlive this activity instance and are shared by every
	 * Map1A in the process.
	 */
	private static int ChatTracker=0;
	private static int CHATCOUNTER=0;
	
	
	
	//Player
	private AnimatedSprite player;
	//HUD Stuff
	private Sprite biofight;
	private Sprite biobio;
	private Sprite biomenu;
	private Sprite bioflee;
	private Sprite bioheader;
	private Sprite biobox;
	private Sprite pointinghand;
	private Sprite portraitdisplay;
	private Text monstertitle;
	private Text monsterheightheader;
	private Text storychunk;
	private String storytext;
	private String monsterHeightStat;
	private String monsterWeightStat;
	private String monsterTypeStat;
	private String monsterRandom;
	private String monstername;

	//Conversation
	private Sprite enemy2;
	private Sprite enemy3;
	private Sprite enemy4;
	private Text chat;
	private Text npc1;
	private Sprite portrait1;
	private Sprite portrait2;
	private Sprite portrait3;
	private Sprite skipbutton;
	private Text skipplayText;
	private Text tutText;
	private Sprite skipandplay;
	private Sprite arrow1;
	private Sprite arrow2;
	private Sprite arrow3;
	private Sprite arrow4;
	private Rectangle dialogbox;
	
	private Uri bioswoop;
	private Rectangle node1;
	private Rectangle node2;
	private Rectangle node3;
	private Rectangle node4;
	private Rectangle node5;
	private Rectangle node6;
	private Rectangle node7;
	private Rectangle node8;
	private Rectangle node9;
	private Rectangle node10;
	private Rectangle node11;
	private Rectangle node12;
	private Rectangle nodeM;
	
	/**
	 * Anchor points read by noderestore().
	 */
	private int Node7X=795;
	private int Node7Y=220;
	private int Node8X=1076;
	private int Node8Y=220;
	
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	private Font mFont;
    private Font mFont2;
	private Scene mMainScene;
	private VertexBufferObjectManager vbo;

	

   
	/**
	 * Places the same three buttons as finishMiniHUD() 480 px further right, so 30/160/290 become
	 * 510/640/770. A move whose start and end match just places them at y 262.
	 */
	public void startMiniHUD2()
	 {
			biofight.registerEntityModifier(new MoveModifier(0.2f,510,510,262,262));
			biobio.registerEntityModifier(new MoveModifier(0.2f,640,640,262,262));
			biomenu.registerEntityModifier(new MoveModifier(0.2f,770,770,262,262));
	 
	 }
	
/**
 * Shifted 960 px from finishMiniHUD(), giving 990/1120/1250, the third 480 px column.
 */
public void startMiniHUD3()
 {
		biofight.registerEntityModifier(new MoveModifier(0.2f,990,990,262,262));
		biobio.registerEntityModifier(new MoveModifier(0.2f,1120,1120,262,262));
		biomenu.registerEntityModifier(new MoveModifier(0.2f,1250,1250,262,262));
 
 }

	/**
	 * Slides the buttons from y 262 down to 400. The 2 and 3 variants do the same in the other
	 * columns over 0.6 s.
	 */
	public void finishMiniHUD()
	 {
			biofight.registerEntityModifier(new MoveModifier(0.5f,30,30,262,400));
			biobio.registerEntityModifier(new MoveModifier(0.5f,160,160,262,400));
			biomenu.registerEntityModifier(new MoveModifier(0.5f,290,290,262,400));
			
	
	 }

	public void finishMiniHUD2()
	 {
			biofight.registerEntityModifier(new MoveModifier(0.6f,510,510,262,400));
			biobio.registerEntityModifier(new MoveModifier(0.6f,640,640,262,400));
			biomenu.registerEntityModifier(new MoveModifier(0.6f,770,770,262,400));
			
	
	 }

	public void finishMiniHUD3()
 {
		biofight.registerEntityModifier(new MoveModifier(0.6f,990,990,262,400));
		biobio.registerEntityModifier(new MoveModifier(0.6f,1120,1120,262,400));
		biomenu.registerEntityModifier(new MoveModifier(0.6f,1250,1250,262,400));
		

 }
	

	/**
	 * Builds the bio panel at offsetX plus fixed local coordinates. The parts are staggered: the
	 * box fades in over 0.8 s while shrinking from 2x over 1.1 s, the header drops in after 1.5 s,
	 * the title after 1.7 s and the portrait after 2.0 s.
	 */
	public void startBioScene(int offsetX){
		  // Map nodes and arrows stop taking touches while the panel is up; finishBioScene() gives
		  // them back.
		  nodeslayer();
		  battlesfxplayer.setFile(bioswoop);
		  battlesfxplayer.play();
		  // The texts are parked at y 400 until their modifiers move them into the panel.
		  monstertitle.setPosition(0, 400);
		  storychunk.setPosition(0, 400);
		  monsterheightheader.setPosition(0, 400);
		  
		  loadMonster();
		  biobox.setPosition(offsetX+0, 0);
		  biobox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.8f,0.0f,1.0f),new ScaleModifier(1.1f,2.0f,1.0f))));
		  bioheader.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.5f),new MoveModifier(0.4f, offsetX+0, offsetX+0,-58 ,2)));
		  portraitdisplay.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.0f),new MoveModifier(0.2f, offsetX+370, offsetX+370,-27 ,-27),new AlphaModifier(0.3f,0.0f,1.0f)));
		  
		  monstertitle.setText(monstername);
		  monstertitle.setScaleCenter(0f,0f);
		  monstertitle.setScale(0.80f);
		  monstertitle.setAlpha(1.0f);
		  monstertitle.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.7f),new MoveModifier(0.4f, offsetX+8, offsetX+8,-53 ,9)));
		  
		  storychunk.setText(storytext);
		  storychunk.setScaleCenter(0f,0f);
		  storychunk.setScale(0.75f);
		  // The first parallel pair lasts as long as its longer member, 1.4 s, and holds alpha at
		  // 0. The text then snaps to (offsetX+12, 135) and fades in over 1 s. The stats block
		  // below does the same at y 60.
		  storychunk.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(1.0f,0.0f,0.0f),new DelayModifier(1.4f)),new ParallelEntityModifier(new MoveModifier(0.1f, offsetX+12, offsetX+12,135 ,135),new AlphaModifier(1.0f,0.0f,1.0f))));
		  
		  // Four stat lines joined with newlines. Java string concatenation prints a null field as
		  // "null".
		  monsterheightheader.setText(monsterHeightStat+"\n"+monsterWeightStat+"\n"+monsterTypeStat+"\n"+monsterRandom);
		  monsterheightheader.setScaleCenter(0f,0f);
		  monsterheightheader.setScale(0.7f);
		  monsterheightheader.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(1.0f,0.0f,0.0f),new DelayModifier(1.4f)),new ParallelEntityModifier(new MoveModifier(0.1f, offsetX+12, offsetX+12,60 ,60),new AlphaModifier(1.0f,0.0f,1.0f))));

		  
		  // Fight drops from y -480 and flee rises from 800 over 2.6 s. Each then settles 10 px,
		  // to 50 and 210.
		  biofight.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(2.6f, offsetX+380, offsetX+380,-480 ,60),new MoveModifier(0.1f, offsetX+380, offsetX+380,60 ,50)));
		  bioflee.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(2.6f, offsetX+380, offsetX+380,800 ,200),new MoveModifier(0.1f, offsetX+380, offsetX+380,200 ,210)));
		
		  mMainScene.registerTouchArea(biofight);
		  mMainScene.registerTouchArea(bioflee);
	 
	 }
	
	public void finishBioScene(){
		 noderestore();
		 biobox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(1.4f,1.0f,0.0f),new ScaleModifier(1.4f,1.0f,2.0f))));
		 // The exit moves start from the current X, so each part leaves from the column
		 // startBioScene() placed it in.
		 bioheader.registerEntityModifier(new MoveModifier(0.4f, bioheader.getX(), bioheader.getX(),2 ,-58));
		 // A null portraitdisplay only skips its fade; the rest of the teardown still runs.
		 try{portraitdisplay.registerEntityModifier(new AlphaModifier(0.4f,1.0f,0.0f));}catch(NullPointerException ne){} 
		  monstertitle.setText("");
		  storychunk.setText("");
		  monsterheightheader.setText("");
		  monstertitle.setPosition(100, 400);
		  storychunk.setPosition(100, 400);
		  monsterheightheader.setPosition(100, 400);
		
		  biofight.registerEntityModifier(new MoveModifier(0.4f, biofight.getX(),biofight.getX(),20 ,-280));
		  bioflee.registerEntityModifier(new MoveModifier(0.4f, bioflee.getX(), bioflee.getX(),210 ,460));
		 
		    // The 470 and 960 thresholds pick which 480 px column's mini HUD returns. An X of
		    // exactly 960 matches no branch, so no HUD comes back. The 700 ms delay outlasts the
		    // 0.4 s exit moves. Each call starts its own Timer thread, and the callback runs on
		    // that thread.
		    if (player.getX() <= 470) {
                new java.util.Timer().schedule(
                                new java.util.TimerTask() {
                                        @Override
                                        public void run() {
                                        	startMiniHUD();
                                        }
                                }, 700);
		    } else if (player.getX() > 470 && player.getX() < 960) {
                new java.util.Timer().schedule(
                                new java.util.TimerTask() {
                                        @Override
                                        public void run() {
                                        	startMiniHUD2();
                                        }
                                }, 700);
            } else if (player.getX() > 960) {
                    new java.util.Timer().schedule(
                                    new java.util.TimerTask() {
                                            @Override
                                            public void run() {
                                            	startMiniHUD3();
                                            }
                                    }, 700);
                }

	 }
	
	private void nodeslayer(){
		 // Queued onto the engine's update thread, so the touch area list is changed on the same
		 // thread that dispatches touches.
		 runOnUpdateThread(new Runnable() {
             @Override
             public void run() {
            	 mMainScene.unregisterTouchArea(node1);
            	 mMainScene.unregisterTouchArea(node2);
            	 mMainScene.unregisterTouchArea(node3);
            	 mMainScene.unregisterTouchArea(node4);
            	 mMainScene.unregisterTouchArea(node5);
            	 mMainScene.unregisterTouchArea(node6);
            	 mMainScene.unregisterTouchArea(node7);
            	 mMainScene.unregisterTouchArea(node8);
            	 mMainScene.unregisterTouchArea(node9);
            	 mMainScene.unregisterTouchArea(node10);
            	 mMainScene.unregisterTouchArea(node11);
            	 mMainScene.unregisterTouchArea(node12);
            	 mMainScene.unregisterTouchArea(nodeM);
            	 mMainScene.unregisterTouchArea(arrow1);
             	 mMainScene.unregisterTouchArea(arrow2);
             	mMainScene.unregisterTouchArea(arrow3);
             	mMainScene.unregisterTouchArea(arrow4);
             	
             }
         });
		 // These position changes apply at once, before the queued unregister runs.
		 node8.setPosition(0, 400);
		 node9.setPosition(0, 400);
		 
		 
	}
	private void noderestore(){
		 runOnUpdateThread(new Runnable() {
             @Override
             public void run() {
            	mMainScene.registerTouchArea(node1);
            	 mMainScene.registerTouchArea(node2);
            	 mMainScene.registerTouchArea(node3);
            	 mMainScene.registerTouchArea(node4);
            	 mMainScene.registerTouchArea(node5);
            	 mMainScene.registerTouchArea(node6);
            	 mMainScene.registerTouchArea(node7);
            	 mMainScene.registerTouchArea(node8);
            	 mMainScene.registerTouchArea(node9);
            	 mMainScene.registerTouchArea(node10);
            	 mMainScene.registerTouchArea(node11);
            	 mMainScene.registerTouchArea(node12);
            	 mMainScene.registerTouchArea(nodeM);
            	 mMainScene.registerTouchArea(arrow1);
             	 mMainScene.registerTouchArea(arrow2);
             	mMainScene.registerTouchArea(arrow3);
             	mMainScene.registerTouchArea(arrow4);
             }
         });
		 // node8 and node9 are restored from the Node7 and Node8 anchors, giving (805, 210) and
		 // (1066, 210).
		 node8.setPosition(Node7X+10, Node7Y-10);
		 node9.setPosition(Node8X-10, Node8Y-10);
		 
	}
	
	  /**
	   * Runs the 12-step opening conversation. Each touch release on the box advances CHATCOUNTER
	   * by one. Steps 1 to 11 change the text and speaker; step 12 closes the dialog and leaves
	   * this activity.
	   */
	  public void mapdialog(){
          nodeslayer();
  		  // Reset on every call, because the static counter would otherwise keep the previous
  		  // run's count.
  		  CHATCOUNTER=0;
   		   // The 300 is the character capacity fixed at creation. AndEngine rejects a later
   		   // setText longer than that, so every dialog string must fit. Lines wrap by word at 440
   		   // px.
   		   chat = new Text(10 , 255,this.mFont, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyza", 300, new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0.0f), vbo);
            // Speaker names must fit in 40 characters for the same reason.
            npc1 = new Text(10,225,this.mFont2, getResources().getString(R.string.mapstranger), 40, vbo);
              enemy2.setAlpha(0.0f);
              enemy3.setAlpha(0.0f);
              enemy4.setAlpha(0.0f);
            portrait1.setVisible(true);
            portrait2.setVisible(false);
            portrait3.setVisible(false);
            portrait1.setPosition(365,106);
            portrait2.setPosition(365,106);
            skipbutton.setPosition(0,0);
            tutText.setPosition(5,12);
            skipandplay.setPosition(330,0);
            skipplayText.setPosition(370,12);
               
              chat.setText(this.getResources().getString(R.string.map1_dialog1));
              
         // Conversation box
        dialogbox = new Rectangle(0, 225, 520, 100,vbo){
 			@Override
 			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
 			{
 				switch(pSceneTouchEvent.getAction())
 				{
 					case TouchEvent.ACTION_UP:
                       	 CHATCOUNTER++;
                       	
                          // Steps 1, 3, 5, 7 and 11 show portrait2 with bio_deuelname. Steps 2, 4
                          // and 6 show portrait1 with mapstranger, and step 8 shows portrait1 with
                          // bio_rominaname. Steps 9 and 10 change only the text.
                          if(CHATCOUNTER==1){
                        	  	  portrait1.setVisible(false);
                        	  	  portrait2.setVisible(true);
								  npc1.setText(getResources().getString(R.string.bio_deuelname));
								   chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog2));
                        	  	  
                  		  }else if(CHATCOUNTER==2){
                  			
         			          	  portrait1.setVisible(true);
                     	  	      portrait2.setVisible(false);
                          	  	 
                          	  	npc1.setText(getResources().getString(R.string.mapstranger));
								  chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog3));
       
                     	  }  
                          else if(CHATCOUNTER==3){
                        	  portrait1.setVisible(false);
         			          portrait2.setVisible(true);
         			         npc1.setText(getResources().getString(R.string.bio_deuelname));
							  chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog4));
                     	  }  
                          else if(CHATCOUNTER==4){
                        	  portrait1.setVisible(true);
         			          portrait2.setVisible(false);
         			         npc1.setText(getResources().getString(R.string.mapstranger));
							 chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog5));
                     	  }  
                          else if(CHATCOUNTER==5){
                        	  portrait1.setVisible(false);
         			          portrait2.setVisible(true);
         			         npc1.setText(getResources().getString(R.string.bio_deuelname));
							  chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog6));
                     	  }
                          else if(CHATCOUNTER==6){
                        	  portrait1.setVisible(true);
         			          portrait2.setVisible(false);
         			         npc1.setText(getResources().getString(R.string.mapstranger));
							 chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog7));
                     	  }
                          else if(CHATCOUNTER==7){
                        	  portrait1.setVisible(false);
         			          portrait2.setVisible(true);
         			         npc1.setText(getResources().getString(R.string.bio_deuelname));
							 chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog8));
                     	  }  
                          else if(CHATCOUNTER==8){
                        	  portrait1.setVisible(true);
         			          portrait2.setVisible(false);
         			         npc1.setText(getResources().getString(R.string.bio_rominaname));
							 chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog9));
                     	  }
                          else if(CHATCOUNTER==9){
         			          chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog10));
                     	  }
                          else if(CHATCOUNTER==10){
         			          chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog11));
                     	  }
                          else if(CHATCOUNTER==11){
                        	  portrait1.setVisible(false);
         			          portrait2.setVisible(true);
								npc1.setText(getResources().getString(R.string.bio_deuelname));
								  chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog12));
                     	  }  
                          else if(CHATCOUNTER==12){
                        	  
  			       
       			             // Step 12 tears the dialog down. The texts are cleared and pushed to
       			             // y 1000, map touches return, and the box stops taking touches, so
       			             // later taps do nothing.
       			             portrait2.setVisible(false);
           	  	             dialogbox.setPosition(0, 360);
                        	  npc1.setVisible(false); 
                        	   chat.setText("");
                        	   npc1.setText("");
                          chat.setPosition(0,1000);
                          npc1.setPosition(0, 1000);
                          noderestore();
                          pointinghand.setAlpha(0.0f);
                          
                          mMainScene.unregisterTouchArea(dialogbox);
                          skipbutton.setPosition(25,400);
                          tutText.setPosition(5,400);
                          skipandplay.setPosition(350,400);
                          skipplayText.setPosition(380,400);
                       
                          // Static, so the value survives finish() for the rest of the process.
                          ChatTracker=1;
                          
                          // The flag is set before saveStory() so the saved state includes it.
                          currentPlayer.setTutorialCompleted(1);
                          saveStory();
                          
                          // Music is stopped and the map resources are released before this
                          // activity finishes and the next one starts.
                          battlemusicplayer.stopAndUnload();
                          soundstatus = 1;
                          unloadMap1Resources();
                          finish();
                          overridePendingTransition(R.anim.blendscreenin, R.anim.blendscreenout);
                          
              				// Mode 1 opens Tutorial and mode 0 opens TutorialBasic. Any other mode
              				// starts nothing, and only the finish above takes effect.
              				if(currentPlayer.getCurrentGameMode()==1){
              					Intent Map1Intent = new Intent(Map1A.this, Tutorial.class);
              					Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
              	              	startActivity(Map1Intent); }
              					
              					else if(currentPlayer.getCurrentGameMode()==0){	
              					Intent Map1Intent = new Intent(Map1A.this, TutorialBasic.class);
              					Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
              	              	startActivity(Map1Intent); }	
              					              				
             			         break;
                      	  }  
  				}
  				// Every touch action is consumed, so nothing under the box receives it.
  				return true;
 			}
 		};
 		dialogbox.setColor(0.0f, 0.0f, 0.0f);
 		dialogbox.setAlpha(0.75f);
 		// Children draw in attach order, so the name and chat text render above the box.
 		mMainScene.attachChild(dialogbox);
 		mMainScene.attachChild(npc1);
        mMainScene.attachChild(chat);
 		mMainScene.registerTouchArea(dialogbox);
              
  }
		
	
	
	  

	
	
	
	
	
	}
