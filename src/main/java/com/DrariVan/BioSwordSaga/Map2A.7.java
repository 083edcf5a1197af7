package com.DrariVan.BioSwordSaga;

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
     * Map 2A screen. It moves the player between node rectangles, shows the monster bio panel with
     * fight and flee buttons, and runs the Deuel dialogue.
     */
    public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

        //Change Scene
    	private Scene mMainScene;
		
    	//Player
    	private AnimatedSprite player;
    	
		//Touches
		private Sprite arrow1;
		private Sprite arrow2;
		private Sprite arrow3;
		private Sprite arrow4;
		private Sprite enemy2;
		private Sprite enemy3;
		private Sprite enemy4;
		
    	//Location nodes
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
		
		//Bio sprites
		private Sprite biomenu;
		private Sprite biofight;
		private Sprite bioflee;
		private Sprite bioheader;
		private Sprite biobio;
		private Sprite biobox;
		private Text monstertitle;
		private Text storychunk;
		private Text monsterheightheader;
		private Sprite portraitdisplay;
		private Sprite skipbutton;
		private Text skipText;
		private String monstername;
		private String monsterRandom;
		private String storytext;
		private String monsterHeightStat;
		private String monsterWeightStat;
		private String monsterTypeStat;
		private Uri bioswoop;
		
    	//DIALOGUE
		private Sprite portrait1;
		private Sprite portrait2;
		private Sprite portrait3;
    	private Rectangle dialogbox;
    	private Text chat;
    	private static int CHATCOUNTER = 0;
    	//Chat Tracker
    	private static int ChatTracker;
    	private Text npc1;
    	private Font mFont;
    	private Font mFont2;
    	private VertexBufferObjectManager vbo;
    	
    	//Music/Sound
    	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
    	
    	//Story/Storage
    	private Player currentPlayer = Player.getPlayer();
    	
    	
    	/**
    	 * Drops the three HUD sprites from y 262 to y 400 in 0.6 s at fixed x spacing of 130 (510,
    	 * 640, 770).
    	 */
    	public void finishMiniHUD2() {
    		biofight.registerEntityModifier(new MoveModifier(0.6f, 510, 510, 262, 400));
    		biobio.registerEntityModifier(new MoveModifier(0.6f, 640, 640, 262, 400));
    		biomenu.registerEntityModifier(new MoveModifier(0.6f, 770, 770, 262, 400));
    	}
    	
    	/**
    	 * Same drop as finishMiniHUD2, shifted 480 px right (990, 1120, 1250).
    	 */
    	public void finishMiniHUD3() {
    		biofight.registerEntityModifier(new MoveModifier(0.6f, 990, 990, 262, 400));
    		biobio.registerEntityModifier(new MoveModifier(0.6f, 1120, 1120, 262, 400));
    		biomenu.registerEntityModifier(new MoveModifier(0.6f, 1250, 1250, 262, 400));
    	}
    	
    	/**
    	 * playerLocation is added to every x so the panel appears over the map section the player
    	 * is in. Map nodes and arrows stop taking touches until noderestore runs.
    	 */
    	public void startBioScene(final int playerLocation) {
	    		
	    		nodeslayer();
	    		
	    		battlesfxplayer.setFile(bioswoop);
	    		battlesfxplayer.play();
	    		
		    	// Texts are parked at y 400 before their modifiers bring them in.
		    	monstertitle.setPosition(0, 400);
		    	storychunk.setPosition(0, 400);
		    	monsterheightheader.setPosition(0, 400);
	    		
		    	//Load in fighter info
		    	loadMonster();
		    	
		    	// Fades in over 0.8 s while shrinking from 2x to 1x over 1.1 s.
		    	biobox.setPosition(0 + playerLocation, 0);
		    	biobox.registerEntityModifier(new SequenceEntityModifier(
		    										new ParallelEntityModifier(
		    												new AlphaModifier(0.8f, 0.0f, 1.0f),
		    												new ScaleModifier(1.1f, 2f, 1f)))); 
		    	
		    	bioheader.registerEntityModifier(new SequenceEntityModifier(
		    										new DelayModifier(1.5f),
		    										new MoveModifier(0.4f, 0 + playerLocation, 0 + playerLocation, -58, 2)));
		    	portraitdisplay.registerEntityModifier(new SequenceEntityModifier(
		    										new DelayModifier(2.0f),
		    										new MoveModifier(0.2f, 370 + playerLocation, 370 + playerLocation, -27, -27),
		    										new AlphaModifier(0.3f, 0.0f, 1.0f)));
		    	monstertitle.setText(monstername);
		    	monstertitle.setScaleCenter(0, 0);
		    	monstertitle.setScale(0.8f);
		    	monstertitle.setAlpha(1.0f);
		    	monstertitle.registerEntityModifier(new SequenceEntityModifier(
		    										new DelayModifier(1.7f),
		    										new MoveModifier(0.4f, 8 + playerLocation, 8 + playerLocation, -53, 9)));
		    	
		    	storychunk.setText(storytext);
		    	storychunk.setScaleCenter(0, 0);
		    	storychunk.setScale(0.75f);
		    	// The first parallel step lasts 1.4 s, the longer of its two children, and holds
		    	// alpha at 0 so the text stays hidden. The second step jumps it to y 135 (65 + 70)
		    	// in 0.1 s while fading in over 1 s.
		    	storychunk.registerEntityModifier(new SequenceEntityModifier(
		    										new ParallelEntityModifier(
		    												new AlphaModifier(1.0f, 0.0f, 0.0f),
		    												new DelayModifier(1.4f)),		
		    										new ParallelEntityModifier(
		    												new MoveModifier(0.1f, 12 + playerLocation, 12 + playerLocation, 65 + 70, 65 + 70),
		    												new AlphaModifier(1.0f, 0.0f, 1.0f))));
		    	
		    	monsterheightheader.setText(monsterHeightStat + "\n" + monsterWeightStat + "\n" + monsterTypeStat + "\n" + monsterRandom);
		    	monsterheightheader.setScaleCenter(0, 0);
		    	monsterheightheader.setScale(0.7f);
		    	// Same hidden hold as storychunk, but lands at y 60 (-10 + 70), above the story
		    	// text.
		    	monsterheightheader.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(
								new AlphaModifier(1.0f, 0.0f, 0.0f),
								new DelayModifier(1.4f)),		
						new ParallelEntityModifier(
								new MoveModifier(0.1f, 12 + playerLocation, 12 + playerLocation, -10 + 70, -10 + 70),
								new AlphaModifier(1.0f, 0.0f, 1.0f))));
		    	

		    	// Each button slides in over 2.6 s, then a 0.1 s second move settles it 10 px back
		    	// (fight 60 to 50, flee 200 to 210). With playerLocation 480 both sit at x 860.
		    	biofight.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(2.6f, 380 + playerLocation, 380 +playerLocation, -480, 60), 
		    																new MoveModifier(0.1f, 380 + playerLocation, 380 +playerLocation, 60, 50)));
		    	bioflee.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(2.6f, 380 + playerLocation, 380 +playerLocation, 800, 200), 
		    																new MoveModifier(0.1f, 380 + playerLocation, 380 +playerLocation, 200, 210)));
		    	
		    	mMainScene.registerTouchArea(biofight);
		    	mMainScene.registerTouchArea(bioflee);
    	}
    	
    	
    	/**
    	 * Reverses startBioScene. It gives map touches back, fades and grows the box to 2x, clears
    	 * and parks the texts and sends the buttons off screen.
    	 */
    	public void finishBioScene() {
    		noderestore();
    		biobox.registerEntityModifier(new SequenceEntityModifier(
    										new ParallelEntityModifier(
    												new AlphaModifier(1.4f, 1.0f, 0.0f),
    												new ScaleModifier(1.4f, 1f, 2f)))); 
    		bioheader.registerEntityModifier(new MoveModifier(0.4f, bioheader.getX(), bioheader.getX(), 2f, -58f));
    		// If portraitdisplay was never assigned, only its fade is skipped and the rest of the
    		// teardown still runs.
    		try {
    		portraitdisplay.registerEntityModifier(new AlphaModifier(0.4f, 1.0f, 0.0f));
    		} catch (NullPointerException e) {}
    		
    		monstertitle.setText("");
	    	storychunk.setText("");
	    	monsterheightheader.setText("");
	    	monstertitle.setPosition(100,400);
	    	storychunk.setPosition(100, 400);
	    	monsterheightheader.setPosition(100, 400);
    		
    		// Fight goes up to y -280 and flee down to y 460, each keeping its current x.
    		biofight.registerEntityModifier(new MoveModifier(0.4f, biofight.getX(), biofight.getX(), 20f, -280f));
    		bioflee.registerEntityModifier(new MoveModifier(0.4f, bioflee.getX(), bioflee.getX(), 210f, 460f));
    		
    		// Player x picks which mini HUD comes back: up to 470 uses startMiniHUD, 470 to 960
    		// uses startMiniHUD2, above 960 uses startMiniHUD3.
    		if (player.getX() <= 470) {
    			// The 700 ms delay starts the HUD after the 0.4 s exit moves have ended. The task
    			// runs on the Timer's own thread, not the engine update thread.
    			new Timer().schedule(new TimerTask() {
	    		   @Override
	    		   public void run() {
	    		       startMiniHUD();
	    		   }
    			}, 700);
    		} else if (player.getX()>470 && player.getX()<960) {
    			new Timer().schedule(new TimerTask() {
	    		   @Override
	    		   public void run() {
	    		       startMiniHUD2();
	    		   }
    			}, 700);
    		} else if (player.getX()>960) {
    			new Timer().schedule(new TimerTask() {
	    		   @Override
	    		   public void run() {
	    		       startMiniHUD3();
	    		   }
    			}, 700);
    		}
    		
    	}
    	
    	/**
    	 * A shorter teardown than finishBioScene, with slower 1.6 s and 0.5 s moves. It leaves the
    	 * header and portrait in place and restarts no mini HUD.
    	 */
    	public void finishMaeBioScene() {
    		noderestore();
    		biobox.registerEntityModifier(new SequenceEntityModifier(
    										new ParallelEntityModifier(
    												new AlphaModifier(1.6f, 1.0f, 0.0f),
    												new ScaleModifier(1.6f, 1f, 2f)))); 
    		
    		monstertitle.setText("");
	    	storychunk.setText("");
	    	monsterheightheader.setText("");
	    	monstertitle.setPosition(100,400);
	    	storychunk.setPosition(100, 400);
	    	monsterheightheader.setPosition(100, 400);
    		
    		biofight.registerEntityModifier(new MoveModifier(0.5f, biofight.getX(), biofight.getX(), 20f, -280f));
    		bioflee.registerEntityModifier(new MoveModifier(0.5f, bioflee.getX(), bioflee.getX(), 210f, 460f));

    	}
    	
    	private void nodeslayer(){
    		// Touch-area changes are queued to the update thread so the list is not altered while
    		// the engine walks it to dispatch touches.
    		runOnUpdateThread(new Runnable(){ 
	    		@Override 
	    		public void run(){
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
	    	    	mMainScene.unregisterTouchArea(arrow1);
	    	    	mMainScene.unregisterTouchArea(arrow2);
	    	    	mMainScene.unregisterTouchArea(arrow3);
	    	    	mMainScene.unregisterTouchArea(arrow4);
	    		} 
    		});
    		
    		// These two nodes are also moved to y 400 right away, while the unregistering above
    		// only happens on the next update.
    		node8.setPosition(0, 400);
    		node9.setPosition(0, 400);
    	}
    	
    	/**
    	 * Registers exactly the areas nodeslayer removed.
    	 */
    	private void noderestore(){
    		runOnUpdateThread(new Runnable(){ 
	    		@Override 
	    		public void run(){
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
	    	    	mMainScene.registerTouchArea(arrow1);
	    	    	mMainScene.registerTouchArea(arrow2);
	    	    	mMainScene.registerTouchArea(arrow3);
	    	    	mMainScene.registerTouchArea(arrow4);
	    		} 
    		});
    	}
    	
    	//BIO DEUEL 1
    	public void map2dialog1(){
    		nodeslayer();
    		// CHATCOUNTER is static, so it must be reset here or a repeated dialogue would resume
    		// from the last step.
    		CHATCOUNTER = 0;
    		// 300 is the character capacity. Every dialog string set on chat later must fit within
    		// it. The long placeholder is replaced by setText below.
    		chat = new Text(10, 255, mFont, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyza", 300, new TextOptions(AutoWrap.WORDS, 440f, HorizontalAlign.LEFT, 0), vbo);
    		// The name text holds at most 40 characters.
    		npc1 = new Text(10, 225, mFont2, getResources().getString(R.string.bio_deuelname), 40, vbo);
    	
    		// Hides the other map enemies while the dialogue runs.
    		enemy2.setAlpha(0);
			enemy3.setAlpha(0);
			enemy4.setAlpha(0);
    		
    		portrait1.setVisible(false);
    		portrait2.setVisible(true);
    		portrait3.setVisible(false);
    		
    		portrait1.setPosition(0+365, 0+106);
    		portrait2.setPosition(0+365, 0+106);
    		
    		skipbutton.setPosition(0, 0);
    		skipText.setPosition(5, 12);
    		
    		chat.setText(this.getResources().getString(R.string.map2_dialog1));
    		
    		dialogbox = new Rectangle(0, 225, 520, 100, vbo) {
    	        @Override
    	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	                switch(pSceneTouchEvent.getAction()){
    	                case TouchEvent.ACTION_UP:
    	                	
    	                	// Each finger lift moves the dialogue on one step. Steps 1 to 7 show
    	                	// dialog2 to dialog8, and step 8 closes the box.
    	                	CHATCOUNTER += 1;
    	                	
    	                	if (CHATCOUNTER == 1) {
    	                		portrait1.setVisible(true);
    	                		portrait2.setVisible(false);
    	                		npc1.setText(getResources().getString(R.string.bio_rominaname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog2));
    	                	} else if (CHATCOUNTER == 2) {
    	                		portrait1.setVisible(true);
    	                		portrait2.setVisible(false);
    	                		npc1.setText(getResources().getString(R.string.bio_rominaname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog3));
    	                	} else if (CHATCOUNTER == 3) {
    	                		portrait1.setVisible(false);
    	                		portrait2.setVisible(true);
    	                		npc1.setText(getResources().getString(R.string.bio_deuelname));; 
    	        	    		chat.setText(getResources().getString(R.string.map2_dialog4));
    	                	} 
    	                	
    	                	else if (CHATCOUNTER == 4) {
    	                		portrait1.setVisible(true);
    	                		portrait2.setVisible(false);
    	                		npc1.setText(getResources().getString(R.string.bio_rominaname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog5));
    	                	} else if (CHATCOUNTER == 5) {
    	                		portrait1.setVisible(false);
    	                		portrait2.setVisible(true);
    	                		npc1.setText(getResources().getString(R.string.bio_deuelname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog6));
    	                	}
    	                	
    	                	else if (CHATCOUNTER == 6) {
    	                		portrait1.setVisible(false);
    	                		portrait2.setVisible(true);
    	                		npc1.setText(getResources().getString(R.string.bio_rominaname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog7));
    	                	} else if (CHATCOUNTER == 7) {
    	                		portrait1.setVisible(false);
    	                		portrait2.setVisible(true);
    	                		npc1.setText(getResources().getString(R.string.bio_deuelname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog8));
    	                	}
    	                	
    	                	
    	                	else if (CHATCOUNTER == 8) {
    	                		portrait1.setVisible(false);
    	            			portrait2.setVisible(false);
    	            			dialogbox.setPosition(0, 130+230);
    	            			npc1.setVisible(false);
    	                		chat.setText("");
    	                		npc1.setText("");
    	                		chat.setPosition(0, 1000);
    	                		npc1.setPosition(0, 1000);
    	                		noderestore();
    	            			mMainScene.unregisterTouchArea(dialogbox);
    	            			skipbutton.setPosition(25, 400);
    	            			skipText.setPosition(5, 400);
    	            			ChatTracker = 9;
    	            			currentPlayer.setTutorialCompleted(ChatTracker);
    	            			saveStory();
    	                	}
    	                	break;
    	                
    	                }
    	                // Every action is consumed, not only ACTION_UP, so touches do not pass
    	                // through the box to anything below.
    	                return true;
    	                }
    	                };
    	                dialogbox.setColor(0f, 0f, 0f);
    	                dialogbox.setAlpha(0.75f);
    	                // Attached before npc1 and chat so both texts draw on top of the box.
    	                mMainScene.attachChild(dialogbox);
    	                mMainScene.attachChild(npc1);
    	                mMainScene.attachChild(chat);
    	                mMainScene.registerTouchArea(dialogbox);
    	}

    }
