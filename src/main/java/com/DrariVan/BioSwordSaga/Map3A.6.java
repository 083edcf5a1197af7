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
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Map screen activity. It has eleven invisible touch nodes, a bio panel with fight and flee
 * buttons, a three-button mini HUD, and back-button handling driven by the exit field.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	
	private Uri map1music;
	private Uri bioswoop;
	private String monstername;
	private String storytext;
	private String monsterHeightStat;
	private String monsterWeightStat;
	private String monsterTypeStat;
	private String monsterRandom;
	
	// ===========================================================
	// MenuFields
	// ===========================================================
	private int backbuttoncontrol = 0;
	/**
	 * Back-button state. 1 means the menu is open, 2 the quit menu, 4 a battle prompt inside the
	 * menu, and any other value the plain map.
	 */
	private int exit;
	protected MenuScene mMenuScene;
	protected MenuScene mQuitMenuScene;
	private int soundstatus = 0;
	/**
	 * 1 means a track other than map1music is playing. Backing out of a battle swaps it back and
	 * resets this to 0.
	 */
	private int CurrentSong = 0;
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private Scene mMainScene;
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
	
    private Rectangle attackpurchase;
	private Sprite buttonupgrades;
	private Sprite gemicon;
	private Sprite buttonexitshop;
	private Sprite biobox;
	private Sprite bioheader;
	private Sprite arrow1;
	private Sprite arrow2;
	private Sprite arrow3;
	private Sprite arrow4;
	private Sprite biobio;
	private Sprite biomenu;
	private Sprite biofight;
	private Sprite bioflee;
	private Sprite portraitdisplay;
	private Text monstertitle;
	private Text storychunk;
    private Text monsterheightheader;
	
	
	private VertexBufferObjectManager vbo;
	private AnimatedSprite player;
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	
	
	
	/**
	 * Map coordinates of the touch nodes, in pixels. Node0..Node10 feed node1..node11.
	 */
	private int Node0X = 85;
	private int Node0Y = 185;
	private int Node1X = 85;
	private int Node1Y = 43;
	private int Node2X = 235;
	private int Node2Y = 43;	
	private int Node3X = 340;
	private int Node3Y = 130;
	private int Node4X = 790;
	private int Node4Y = 42;
	private int Node5X = 732;
	private int Node5Y = 218;
	private int Node6X = 820;
	private int Node6Y = 218;	
	private int Node7X = 906;
	private int Node7Y = 218;
	private int Node8X = 995;
	private int Node8Y = 15;
	private int Node9X = 1082;
	private int Node9Y = 15;
	private int Node10X = 1185;
	private int Node10Y = 153;
	
	
	// ===========================================================
	// Methods
	// ===========================================================
	    
	    private void createTouchNodes() 
	    {
	    	
	    	// Each node's hit box is built from the Node fields one index lower (node1 uses
	    	// Node0). The box is offset -25/-10 and is 80x70, so node1 at (85,185) covers x
	    	// 60..140 and y 175..245.
	    	node1 = new Rectangle((Node0X-25), (Node0Y-10), 80, 70, vbo) {
	 		    @Override
	 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
	 		    	
	 		    	// Navigation fires only on release. Returning true for every action consumes
	 		    	// the down and move events too, so nothing under the node gets them.
	 		    	switch (pSceneTouchEvent.getAction()) {
	 		    case TouchEvent.ACTION_UP:
	 		   navigateNode1();
	 		    break;
	 		    }
	 		    return true;
	 		    } 
	 		    };
	 		    
	 		    node2 = new Rectangle((Node1X-25), (Node1Y-10), 80, 70, vbo) {
		 		    @Override
		 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
		 		    	
		 		    	switch (pSceneTouchEvent.getAction()) {
		 		    case TouchEvent.ACTION_UP:
		 		    	 navigateNode2();
		 		    break;
		 		    }
		 		    return true;
		 		    } 
		 		    };
		 		    
		 		    node3 = new Rectangle((Node2X-25), (Node2Y-10), 80, 70, vbo) {
			 		    @Override
			 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
			 		    	
			 		    	switch (pSceneTouchEvent.getAction()) {
			 		    case TouchEvent.ACTION_UP:
			 		    navigateNode3();
			 		    break;
			 		    }
			 		    return true;
			 		    } 
			 		    };
			 		    
			 		    // This box is shifted 30 left instead of 25, so it spans x 310..390 around
			 		    // Node3X = 340.
			 		    node4 = new Rectangle((Node3X-30), (Node3Y-10), 80, 70, vbo) {
				 		    @Override
				 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 		    	
				 		    	switch (pSceneTouchEvent.getAction()) {
				 		    case TouchEvent.ACTION_UP:
				 		   navigateNode4();
				 		    break;
				 		    }
				 		    return true;
				 		    } 
				 		    };
				 		    
				 		    node5 = new Rectangle((Node4X-25), (Node4Y-10), 80, 70, vbo) {
					 		    @Override
					 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
					 		    	
					 		    	switch (pSceneTouchEvent.getAction()) {
					 		    case TouchEvent.ACTION_UP:
				 		    navigateNode5();
					 		    break;
					 		    }
					 		    return true;
					 		    } 
					 		    };
					 		    
					 		    node6 = new Rectangle((Node5X-25), (Node5Y-10), 80, 70, vbo) {
						 		    @Override
						 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
						 		    	
						 		    	switch (pSceneTouchEvent.getAction()) {
						 		    case TouchEvent.ACTION_UP:
					 		    navigateNode6();
						 		    break;
						 		    }
						 		    return true;
						 		    } 
						 		    };
						 		    
						 		   node7 = new Rectangle((Node6X-25), (Node6Y-10), 80, 70, vbo) {
							 		    @Override
							 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
							 		    	
							 		    	switch (pSceneTouchEvent.getAction()) {
							 		    case TouchEvent.ACTION_UP:
						 		    navigateNode7();
							 		    break;
							 		    }
							 		    return true;
							 		    } 
							 		    };
							 		    
							 		   node8 = new Rectangle((Node7X-25), (Node7Y-10), 80, 70, vbo) {
								 		    @Override
								 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
								 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
								 		    	
								 		    	switch (pSceneTouchEvent.getAction()) {
								 		    case TouchEvent.ACTION_UP:
							 		    navigateNode8();
								 		    break;
								 		    }
								 		    return true;
								 		    } 
								 		    };
								 		   
								 		   // The last three boxes are wider (90) and node10 is
								 		   // taller (80). noderestore does not touch these, so
								 		   // only createTouchNodes sets their size.
								 		   node9 = new Rectangle((Node8X-25), (Node8Y-10), 90, 70, vbo) {
									 		    @Override
									 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
									 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
									 		    	
									 		    	switch (pSceneTouchEvent.getAction()) {
									 		    case TouchEvent.ACTION_UP:
								 		    navigateNode9();
									 		    break;
									 		    }
									 		    return true;
									 		    } 
									 		    };
									 		    
									 		   node10 = new Rectangle((Node9X-25), (Node9Y-10), 90, 80, vbo) {
										 		    @Override
										 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
										 		    	
										 		    	switch (pSceneTouchEvent.getAction()) {
										 		    case TouchEvent.ACTION_UP:
									 		    navigateNode10();
										 		    break;
										 		    }
										 		    return true;
										 		    } 
										 		    };
										 		    
									 		   node11 = new Rectangle((Node10X-25), (Node10Y-10), 90, 70, vbo) {
										 		    @Override
										 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
										 		    	
										 		    	switch (pSceneTouchEvent.getAction()) {
										 		    case TouchEvent.ACTION_UP:
									 		    navigateNode11();
										 		    break;
										 		    }
										 		    return true;
										 		    } 
										 		    };
										 		   
										 		   // Alpha 0 hides the boxes, but they stay attached
										 		   // and registered, so they still take touches over
										 		   // the map art.
										 		   node1.setAlpha(0);
										 		   node2.setAlpha(0);
										 		   node3.setAlpha(0);
										 		   node4.setAlpha(0);
										 		   node5.setAlpha(0);
										 		   node6.setAlpha(0);
										 		   node7.setAlpha(0);
										 		   node8.setAlpha(0);
										 		   node9.setAlpha(0);
										 		   node10.setAlpha(0);
										 		   node11.setAlpha(0);
										 		   
										 		   mMainScene.registerTouchArea(node1);
										 		   mMainScene.registerTouchArea(node2);
										 		   mMainScene.registerTouchArea(node3);
										 		   mMainScene.registerTouchArea(node4);
										 		   mMainScene.registerTouchArea(node5);
										 		   mMainScene.registerTouchArea(node6);
										 		   mMainScene.registerTouchArea(node7);
										 		   mMainScene.registerTouchArea(node8);
										 		   mMainScene.registerTouchArea(node8);
										 		   mMainScene.registerTouchArea(node9);
										 		   mMainScene.registerTouchArea(node10);
										 		   mMainScene.registerTouchArea(node11);
										 		  
										 		   mMainScene.attachChild(node1);
										 		   mMainScene.attachChild(node2);
										 		   mMainScene.attachChild(node3);
										 		   mMainScene.attachChild(node4);
										 		   mMainScene.attachChild(node5);
										 		   mMainScene.attachChild(node6);
										 		   mMainScene.attachChild(node7);
										 		   mMainScene.attachChild(node8);
										 		   mMainScene.attachChild(node9);
										 		   mMainScene.attachChild(node10);
										 		   mMainScene.attachChild(node11);
		}
	    
	    @Override
	    public void onBackPressed() {
	    	// Back presses are ignored entirely unless this is 1, and the activity is never
	    	// finished by the default handler.
	    	if(backbuttoncontrol == 1)
	    	{
	    		if (exit == 1){//at main menu
	    			fixMenuScene();
	    			mMenuScene.back();
	    			mMenuScene.buildAnimations();
	    			gemicon.clearEntityModifiers();
	    			attackpurchase.clearEntityModifiers();
	    			buttonexitshop.clearEntityModifiers();
	    			buttonupgrades.clearEntityModifiers();
		
	    			exit = 0;
	    				}
	    		else if (exit == 2){//at quit menu
		    			// The story is saved before the music is unloaded and the activity
		    			// finishes, so progress is written while map state still exists.
		    			saveStory();
		    			battlemusicplayer.stopAndUnload();
		    			soundstatus = 1;
				    	unloadMap1Resources();
				    	finish();
			    		    // CLEAR_TOP with NEW_TASK returns to MainMenu rather than stacking a
			    		    // new copy on top of finished screens.
			    		    Intent GoMainMenuIntent = new Intent(this, MainMenu.class);
			    		    GoMainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    		    
				    	startActivity(GoMainMenuIntent);
		    				}
	    		else if(exit == 4){ //quit battle
	    			if(CurrentSong == 1){
		    			CurrentSong = 0;
		    			battlemusicplayer.stopAndUnload();
		    			// Restores map music at 0.6 volume, looping, only when a different track
		    			// was playing.
		    			battlemusicplayer.setFile(map1music);
		    			battlemusicplayer.setVolume(0.6f);
		    			battlemusicplayer.play();
		    			battlemusicplayer.setLooping(true);
		    			}
	    			gemicon.clearEntityModifiers();
	    			attackpurchase.clearEntityModifiers();
	    			buttonexitshop.clearEntityModifiers();
	    			fixMenuScene();
	    			
	    			mMainScene.setChildSceneModal(mMenuScene);
	    			
	    			// Drops back to the menu state, so the next back press closes the menu.
	    			exit = 1;
	    		}
	    		else{//at mainmenu
					// The quit menu is rebuilt on every back press from the map, and the next
					// press at state 2 leaves the map.
					createQuitMenuScene();
	    		mMainScene.setChildSceneModal(mQuitMenuScene);
	    		exit = 2;}
	    	}
	    	}

public void startMiniHUD(){
	
	// MoveModifier args are duration, fromX, toX, fromY, toY. The three buttons sit 130 apart
	// (30/160/290), and each third's set is 480 further right (510, 990).
	biofight.registerEntityModifier(new MoveModifier(.2f, 30, 30, 330, 262));
	biobio.registerEntityModifier(new MoveModifier(.2f, 160, 160, 330, 262));
	biomenu.registerEntityModifier(new MoveModifier(.2f, 290, 290, 330, 262));
	
}

public void startMiniHUD2(){
	
	// fromY equals toY here, so the buttons appear at y 262 without the upward slide of
	// startMiniHUD.
	biofight.registerEntityModifier(new MoveModifier(.2f, 510, 510, 262, 262));
	biobio.registerEntityModifier(new MoveModifier(.2f, 640, 640, 262, 262));
	biomenu.registerEntityModifier(new MoveModifier(.2f, 770, 770, 262, 262));
	
}

public void startMiniHUD3(){
	
	biofight.registerEntityModifier(new MoveModifier(.2f, 990, 990, 262, 262));
	biobio.registerEntityModifier(new MoveModifier(.2f, 1120, 1120, 262, 262));
	biomenu.registerEntityModifier(new MoveModifier(.2f, 1250, 1250, 262, 262));
	
}

public void finishMiniHUD(){
	
	// Sends the HUD down to y 400. Later thirds take 0.6s instead of 0.5s.
	biofight.registerEntityModifier(new MoveModifier(.5f, 30, 30, 262, 400));
	biobio.registerEntityModifier(new MoveModifier(.5f, 160, 160, 262, 400));
	biomenu.registerEntityModifier(new MoveModifier(.5f, 290, 290, 262, 400));

}

public void finishMiniHUD2(){
	
	biofight.registerEntityModifier(new MoveModifier(.6f, 510, 510, 262, 400));
	biobio.registerEntityModifier(new MoveModifier(.6f, 640, 640, 262, 400));
	biomenu.registerEntityModifier(new MoveModifier(.6f, 770, 770, 262, 400));
	
}

public void finishMiniHUD3(){
	
	biofight.registerEntityModifier(new MoveModifier(.6f, 990, 990, 262, 400));
	biobio.registerEntityModifier(new MoveModifier(.6f, 1120, 1120, 262, 400));
	biomenu.registerEntityModifier(new MoveModifier(.6f, 1250, 1250, 262, 400));
	
}

public void startBioScene(int offsetX){
	// Map nodes and arrows stop taking touches first, so taps on the bio panel cannot also trigger
	// navigation.
	nodeslayer();

	
    //play sound
    battlesfxplayer.setFile(bioswoop);
    battlesfxplayer.play();
	
	// The texts are parked at y 400 until their delayed modifiers move them into the panel, so the
	// old text never shows at its old spot.
	monstertitle.setPosition(0, 400);
	storychunk.setPosition(0, 400);
	monsterheightheader.setPosition(0, 400);
	loadMonster();
	//create bioscreen
	biobox.setPosition(0+offsetX, 0);
	// The box fades in over 0.8s while shrinking from 2x to 1x over 1.1s. Header, title and
	// portrait follow after delays of 1.5s, 1.7s and 2s.
	biobox.registerEntityModifier(new SequenceEntityModifier(
			new ParallelEntityModifier(
					new AlphaModifier(.8f, 0, 1), 
					new ScaleModifier(1.1f, 2, 1))));
	bioheader.registerEntityModifier(new SequenceEntityModifier(
			new DelayModifier(1.5f),
			new MoveModifier(.4f, 0+offsetX, 0+offsetX, -58, 2)));
	portraitdisplay.registerEntityModifier(new SequenceEntityModifier(

			new DelayModifier(2f),
			new MoveModifier(.2f, 370+offsetX, 370+offsetX, -27, -27),
			new AlphaModifier(.3f, 0, 1)));
	
	monstertitle.setText(monstername);
	// Scaling about (0,0) keeps the text's top-left at the position the MoveModifier sets.
	monstertitle.setScaleCenter(0, 0);
	monstertitle.setScale(.8f);
	monstertitle.setAlpha(1);
	monstertitle.registerEntityModifier(new SequenceEntityModifier(
			new DelayModifier(1.7f),
			new MoveModifier(.4f, 8+offsetX, 8+offsetX, -53, 9)));
	
	storychunk.setText(storytext);
	storychunk.setScaleCenter(0, 0);
	storychunk.setScale(.75f);
	// A parallel modifier lasts as long as its longest child. The text stays hidden for 1.4s,
	// jumps to its spot and fades in over 1s.
	storychunk.registerEntityModifier(new SequenceEntityModifier(
			new ParallelEntityModifier(new AlphaModifier(1, 0, 0),
					new DelayModifier(1.4f)), new ParallelEntityModifier(
			new MoveModifier(.1f, 12+offsetX, 12+offsetX, 135, 135),
			new AlphaModifier(1, 0, 1))));
	
	// Four stats, one per line: height, weight, type, then monsterRandom.
	monsterheightheader.setText(monsterHeightStat+"\n"+monsterWeightStat+"\n"+monsterTypeStat+"\n"+monsterRandom);
	monsterheightheader.setScaleCenter(0, 0);
	monsterheightheader.setScale(.7f);
	monsterheightheader.registerEntityModifier(new SequenceEntityModifier(
			new ParallelEntityModifier(new AlphaModifier(1, 0, 0),
					new DelayModifier(1.4f)), new ParallelEntityModifier(
			new MoveModifier(.1f, 12+offsetX, 12+offsetX, 60, 60),
			new AlphaModifier(1, 0, 1))));

	// Fight slides from -480 to y 60 over 2.6s, then settles to 50. Flee comes from 800 to 200 and
	// settles to 210.
	biofight.registerEntityModifier(new SequenceEntityModifier(
	new MoveModifier(2.6f,380+offsetX,380+offsetX,-480,60),
				    new MoveModifier(.1f, 380+offsetX, 380+offsetX, 60, 50)));
	bioflee.registerEntityModifier(new SequenceEntityModifier(
	new MoveModifier(2.6f,380+offsetX,380+offsetX,800,200),
				    new MoveModifier(.1f, 380+offsetX, 380+offsetX, 200, 210)));
	// register touch areas for fighting
	mMainScene.registerTouchArea(biofight);
	mMainScene.registerTouchArea(bioflee);
	
}

public void finishBioScene(){
	// Map nodes are handed back before the panel animates out.
	noderestore();
	// This reverses the entry: fade to 0 while growing to 2x over 1.4s.
	biobox.registerEntityModifier(new SequenceEntityModifier(
			new ParallelEntityModifier(new AlphaModifier(1.4f, 1, 0), new ScaleModifier(1.4f, 1, 2))));
	// The current X is kept so the header leaves from wherever offsetX put it.
	bioheader.registerEntityModifier(new MoveModifier(.4f, bioheader.getX(), bioheader.getX(), 2, -58));
	try {
	
	portraitdisplay.registerEntityModifier(new AlphaModifier(.4f, 1, 0));
    } catch (NullPointerException e) {
    	// no portrait to fade out
    	}
	// The texts are emptied and parked at (100,400) until the next startBioScene repositions them.
	monstertitle.setText("");
	storychunk.setText("");
	monsterheightheader.setText("");
	monstertitle.setPosition(100, 400);
	storychunk.setPosition(100, 400);
	monsterheightheader.setPosition(100, 400);

	biofight.registerEntityModifier(new MoveModifier(.4f, biofight.getX(), biofight.getX(), 20, -280));
	bioflee.registerEntityModifier(new MoveModifier(.4f, bioflee.getX(), bioflee.getX(), 210, 460));
	//snap bio menu to correct location
	//which third of the map is the player in?
	if (player.getX()<= 470) {      
	    //we are on the first 1/3 of the screen
		new Timer().schedule(new TimerTask() {
	        @Override
	        public void run() {
	            startMiniHUD();
	        }
	    }, 700); 
	}
	else if (player.getX() > 470 && player.getX() < 960) {
	    //we are on the second 1/3 of the screen
		new Timer().schedule(new TimerTask() {
	        @Override
	        public void run() {
	            startMiniHUD2();
	        }
	    }, 700); 
	}
	else if (player.getX() > 960) {
	    //we are on the last 1/3 of the screen
		new Timer().schedule(new TimerTask() {
	        @Override
	        public void run() {
	            startMiniHUD3();
	        }
	    }, 700); 
	}
}

private void nodeslayer(){
	
	// Touch areas are changed on the update thread so the scene's touch list is not altered while
	// that thread walks it.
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
	
	// node6..node8 are also moved to y 500, away from their map spots, until noderestore puts them
	// back.
	node6.setPosition(0, 500);
	node7.setPosition(0, 500);
	node8.setPosition(0, 500);
	
}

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
	
	// These must use the same -25/-10 offsets as createTouchNodes, or the restored boxes drift
	// from their nodes.
	node6.setPosition(Node5X-25, Node5Y-10);
	node7.setPosition(Node6X-25, Node6Y-10);
	node8.setPosition(Node7X-25, Node7Y-10);
	
}

}
