package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.net.Uri;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Map1A extends SimpleBaseGameActivity implements IOnMenuItemClickListener    {
	
	//////////////////////////VARIABLE DECLARATION//////////////////////////////////////////////
	
	//MODULE FLOW VARIABLES
		private int CurrentSong = 0;
		
	//PLAYER
		private Player currentPlayer = Player.getPlayer();

	// ===========================================================
	// Fields
	// ===========================================================
	//Scenes
	private Scene mMainScene;
	protected MenuScene mMenuScene;
	protected MenuScene mQuitMenuScene;
	private VertexBufferObjectManager vbo;

	//////////////////////////SPRITE DECLARATION//////////////////////////////////////////////////////////
	//Mini hud sprite
	private Sprite biofight;
	private Sprite biomenu;
	private Sprite biobio;
	private Sprite biobox;
	
	//Player Sprite
	private AnimatedSprite player;
	
	//node toouch rectangles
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

	//Shop elements
	private Sprite gemicon;
	private Rectangle attackpurchase;
	private Sprite buttonupgrades;
	private Sprite buttonexitshop;
	
	//Enemy Sprites
	private Sprite enemy10;
	private Sprite boss;
	
	//Animated Sprites
	private AnimatedSprite activenode9;
	private AnimatedSprite activenode10;
	private AnimatedSprite activenode11;
	private AnimatedSprite activenode12;
	
	//MESSAGE VARIABLES
		private String monstername;
		private String storytext; 
		private String monsterHeightStat;
		private String monsterWeightStat;
		private String monsterTypeStat;
		private String monsterRandom;
		private String portraitfile;
		/**
		 * Static, so the story progress survives this activity being rebuilt in the same process.
		 */
		private static int ChatTracker = 0;	
		
	//CONTROL VARIABLES
		private int backbuttoncontrol = 0;
		private int soundstatus = 0;
		private int exit;
	
	//////////////////////PATH NODE POSITION VARIABLES////////////////////////////
			private int Node0X = 10;
			private int Node0Y = 220;
			private int Node1X = 115;
			private int Node1Y = 220;
			private int Node2X = 215;
			private int Node2Y = 220;
			private int Node3X = 65;
			private int Node3Y = 110;
			private int Node4X = 270;
			private int Node4Y = 30;
			private int Node5X = 705;
			private int Node5Y = 70;
			private int Node6X = 575;
			private int Node6Y = 195; 
			private int Node7X = 795;
			private int Node7Y = 220;
			private int Node8X = 1076;
			private int Node8Y = 220;
			private int Node9X = 1076;
			private int Node9Y = 60;
			private int Node10X = 1249;
			private int Node10Y = 245;
			private int Node11X = 1249;
			private int Node11Y = 87;
			private int NodeMX = 370;
			private int NodeMY = 140;
		
	//////////MUSIC VARIABLES////////////////////
		private Uri map1music;

		/**
		 * Shared music player; stopping or reloading it here affects every screen using it.
		 */
		DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	
	// ===========================================================
	// Methods for Player Movement Start
	// ===========================================================
		private void navigateNode11()
		{
			// Moves only from the exact resting point (1094, 52) and only once ChatTracker is at
			// least 7. The float comparison works because every path here ends on whole-number
			// coordinates. A tap while the player is mid-path or elsewhere does nothing.
			if(ChatTracker >= 7 && player.getX() == 1094 && player.getY() == 52){
				Path path = new Path(4).to(1094, 52).to(1180, 52).to(1180, 220).to(1267, 220);
				player.registerEntityModifier(new PathModifier(2.5f, path, null, new IPathModifierListener(){ 
					
					public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) 
						{
						}
					
					public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
						{
							switch(pWaypointIndex)
							{
	                                // Node state and the story strings change as the walk begins,
	                                // not on arrival. The mini HUD is dismissed here and brought
	                                // back in onPathFinished.
	                                case 0:
	                                	// Frames 5-9 play on the rightward legs and 10-14 on the
	                                	// downward leg. Frame 10 is the stopped pose.
	                                	player.animate(new long[]{100,100, 100,100,100}, 5, 9, true);
	                                    activenode9.stopAnimation(0);
	                                    activenode11.stopAnimation(0);
										// Touch rectangle node11 stands on map node 10
										// (Node10X/Node10Y). Each touch rectangle nodeN sits one
										// index ahead of the map node it stores here.
										currentPlayer.setPreviousNode(9);
										currentPlayer.setCurrentMap1Node(10);
										stringKiller();
										storytext = getResources().getString(R.string.bioC_story);
										monstername = getResources().getString(R.string.xylogg_event);
						            	monsterHeightStat = getResources().getString(R.string.bioC_height);
						            	monsterWeightStat = getResources().getString(R.string.bioC_weight);
						            	monsterTypeStat = getResources().getString(R.string.bioC_type);
						            	monsterRandom = getResources().getString(R.string.bioC_randomfactheader);
										portraitfile = "enemyportraitC.png";
										finishMiniHUD3();
	                                    break;
	                                case 1:
	                                	player.animate(new long[]{100,100, 100,100,100}, 10, 14, true);
	                                    break;
	                                case 2:
	                                	player.animate(new long[]{100,100, 100,100,100}, 5, 9, true);
	                                	break;
	                                case 3:
	                                    player.stopAnimation(10);
	                                    break;
							}
						
						}
					
					public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
						{
						}
					
					public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
						{
                            player.stopAnimation(10);
                            // The enemy on this node is removed only after the player arrives.
                            removeEnemy(enemy10);
                            activenode10.animate(new long[]{100,100, 100,100,100}, 1, 5, true);
                            activenode12.animate(new long[]{100,100, 100,100,100}, 1, 5, true);
                            // The bio scene opens only when ChatTracker is exactly 7, on the first
                            // arrival. Higher values skip straight back to the mini HUD.
                            if(ChatTracker == 7)
                            	startBioScene(934);
                            else
                            	startMiniHUD3();
						
						}
						
				}));
			}
			else if(player.getX() == 1267 && player.getY() == 87)
			{
				// The last one-pixel leg from 221 to 220 creates a second waypoint, so case 1
				// below can stop the walk animation before the move ends. Dropping it leaves only
				// waypoint 0.
				Path path = new Path(3).to(1267, 87).to(1267, 221).to(1267, 220);
				player.registerEntityModifier(new PathModifier(1.5f, path, null, new IPathModifierListener(){ 
					
					public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) 
						{
						}
					
					public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
						{
							
							switch(pWaypointIndex)
							{
	                                case 0:
	                                	player.animate(new long[]{100,100, 100,100,100}, 10, 14, true);
	                                    activenode11.stopAnimation(0);
										currentPlayer.setPreviousNode(11);
										currentPlayer.setCurrentMap1Node(10);
										stringKiller();
										storytext = getResources().getString(R.string.bioC_story);
										monstername = getResources().getString(R.string.xylogg_event);
						            	monsterHeightStat = getResources().getString(R.string.bioC_height);
						            	monsterWeightStat = getResources().getString(R.string.bioC_weight);
						            	monsterTypeStat = getResources().getString(R.string.bioC_type);
						            	monsterRandom = getResources().getString(R.string.bioC_randomfactheader);
										portraitfile = "enemyportraitC.png";
										finishMiniHUD3();
	                                    break;
	                                case 1:
	                                    player.stopAnimation(10);
	                                    break;
							}
						
						}
					
					public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
						{
						}
					
					public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
						{
                            activenode12.animate(new long[]{100,100, 100,100,100}, 1, 5, true);
                            activenode10.animate(new long[]{100,100, 100,100,100}, 1, 5, true);
                            player.stopAnimation(10);
                            startMiniHUD3();
						
						}
						
				}));
			}
		}
		
		private void navigateNode12(){
			// Only reachable from the node 10 resting point (1267, 220), and only once ChatTracker
			// is at least 8.
			if(ChatTracker >= 8 && player.getX() == 1267 && player.getY() == 220)
			{
				// Same trick as the downward path: the one-pixel leg from 86 to 87 gives waypoint
				// 1, which is where the animation is stopped.
				Path path = new Path(3).to(1267, 220).to(1267, 86).to(1267, 87);
				player.registerEntityModifier(new PathModifier(1.5f, path, null, new IPathModifierListener(){ 
					
					public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) 
						{
						}
					
					public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
						{
							
							switch(pWaypointIndex)
							{
	                                case 0:
	                                	// Frames 0-4 play on this upward move.
	                                	player.animate(new long[]{100,100, 100,100,100}, 0, 4, true);
	                                    activenode12.stopAnimation(0);
										currentPlayer.setPreviousNode(10);
										currentPlayer.setCurrentMap1Node(11);
										stringKiller();
										storytext = getResources().getString(R.string.bio7_story);
										monstername = getResources().getString(R.string.bio7_name);
						            	monsterHeightStat = getResources().getString(R.string.bio7_height);
						            	monsterWeightStat = getResources().getString(R.string.bio7_weight);
						            	monsterTypeStat = getResources().getString(R.string.bio7_type);
						            	monsterRandom = getResources().getString(R.string.bio7_randomfactheader);
										portraitfile = "enemyportrait7.png";
										finishMiniHUD3();
	                                    break;
	                                case 1:
	                                    player.stopAnimation(10);
	                                    break;
							}
						
						}
					
					public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
						{
						}
					
					public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
						{
                            player.stopAnimation(10);
                            // The boss is removed on arrival at node 11.
                            removeEnemy(boss);
                            activenode11.animate(new long[]{100,100, 100,100,100}, 1, 5, true);
                            // As in navigateNode11: the bio scene shows only when ChatTracker
                            // equals 8, otherwise the mini HUD returns.
                            if(ChatTracker == 8)
                            	startBioScene(934);
                            else
                            	startMiniHUD3();
						
						}
						
				}));
			}
		}

		private void createTouchNodes(){
			
			// Each box is offset from its node. Here x is 20 to 100 and y is 210 to 280 (80 by
			// 70).
			node1 = new Rectangle(Node0X+10, Node0Y-10, 80f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode1();
						break;
					}
					// Every touch is consumed, but only ACTION_UP starts a move, so a drag that
					// lifts inside the box still counts.
					return true;
			  		}
			};
			node2 = new Rectangle(Node1X+10, Node1Y-10, 80f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode2();
						break;
					}
					return true;
			  		}
			};
			node3 = new Rectangle(Node2X+10, Node2Y-10, 80f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode3();
						break;
					}
					return true;
			  		}
			};
			node4 = new Rectangle(Node3X+10, Node3Y-10, 80f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode4();
						break;
					}
					return true;
			  		}
			};
			node5 = new Rectangle(Node4X+10, Node4Y-10, 80f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode5();
						break;
					}
					return true;
			  		}
			};
			node6 = new Rectangle(Node5X+10, Node5Y-10, 80f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode6();
						break;
					}
					return true;
			  		}
			};
			node7 = new Rectangle(Node6X+10, Node6Y-10, 80f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode7();
						break;
					}
					return true;
			  		}
			};
			node8 = new Rectangle(Node7X+10, Node7Y-10, 80f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode8();
						break;
					}
					return true;
			  		}
			};
			node9 = new Rectangle(Node8X-10, Node8Y-10, 90f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode9();
						break;
					}
					return true;
			  		}
			};
			// Wider and taller than the early boxes. This one spans x 1061 to 1151 and y 40 to
			// 120, covering the rest point (1094, 52).
			node10 = new Rectangle(Node9X-15, Node9Y-20, 90f, 80f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode10();
						break;
					}
					return true;
			  		}
			};
			node11 = new Rectangle(Node10X-15, Node10Y-20, 90f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode11();
						break;
					}
					return true;
			  		}
			};
			node12 = new Rectangle(Node11X-15, Node11Y-20, 90f, 80f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode12();
						break;
					}
					return true;
			  		}
			};
			nodeM = new Rectangle(NodeMX+10, NodeMY-10, 80f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						// The secret node reacts only while biobox is hidden, the player level is
						// 20 or more, and the player is at x = 10, the starting node's x.
						if(biobox.getAlpha() == 0 && currentPlayer.getCurrentLevel() >= 20 && player.getX() == 10){
							storytext = getResources().getString(R.string.bio23_story);
							monstername = getResources().getString(R.string.bio23_name);
			            	monsterHeightStat = getResources().getString(R.string.bio23_height);
			            	monsterWeightStat = getResources().getString(R.string.bio23_weight);
			            	monsterTypeStat = getResources().getString(R.string.bio23_type);
			            	monsterRandom = getResources().getString(R.string.bio23_randomfactheader);
							portraitfile = "enemyportraitA.png";
							startBioScene(0);
						}
						break;
					}
					return true;
			  		}
			};
			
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
			mMainScene.attachChild(node12);
			mMainScene.attachChild(nodeM);
			
			// Alpha 0 hides the boxes, but they stay registered touch areas and keep receiving
			// taps.
			node1.setAlpha(0f);
			node2.setAlpha(0f);
			node3.setAlpha(0f);
			node4.setAlpha(0f);
			node5.setAlpha(0f);
			node6.setAlpha(0f);
			node7.setAlpha(0f);
			node8.setAlpha(0f);
			node9.setAlpha(0f);
			node10.setAlpha(0f);
			node11.setAlpha(0f);
			node12.setAlpha(0f);
			nodeM.setAlpha(0f);
			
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
			mMainScene.registerTouchArea(node12);
			mMainScene.registerTouchArea(nodeM);
		}

		/////////////////////BACK BUTTON/////////////////////////////////////
		
		
		@Override
		public void onBackPressed() {
			// Back does nothing while backbuttoncontrol is 0. The exit field selects what Back
			// closes: 1 is the pause menu, 2 is the quit menu, 4 is the shop over the pause menu.
			if(backbuttoncontrol != 0){
				//if paused
				//unpause
				if(exit ==1 && backbuttoncontrol == 1)
				{
					// The menu is repaired and its animations rebuilt before play resumes.
					// Otherwise reopening it starts from a stale state.
					fixMenuScene();
					mMenuScene.back();
					mMenuScene.buildAnimations();
					// The shop sprites' running modifiers are stopped so they do not keep moving
					// after the menu closes.
					gemicon.clearEntityModifiers();
					attackpurchase.clearEntityModifiers();
					buttonexitshop.clearEntityModifiers();
					buttonupgrades.clearEntityModifiers();
					exit = 0;
				}
				//if quit menu showing, save and go back to the main menu
				else if(exit ==2 && backbuttoncontrol == 1)
				{
					// Progress is saved before music and map resources are released and the
					// activity finishes.
					saveStory();
					battlemusicplayer.stopAndUnload();
					soundstatus = 1;
					unloadMap1Resources();
					finish();
					Intent GoMainMenuIntent = new Intent(this, MainMenu.class);
					// CLEAR_TOP removes activities above an existing MainMenu instead of stacking
					// a new one.
					GoMainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(GoMainMenuIntent);
				}
				else if(exit ==4 && backbuttoncontrol == 1)
				{
					// If the shop switched tracks, the map music is reloaded at 0.6 volume and set
					// looping. Otherwise the current song keeps playing.
					if(CurrentSong ==1){
						CurrentSong =0;
						battlemusicplayer.stopAndUnload();
						battlemusicplayer.setFile(map1music);
						battlemusicplayer.setVolume(0.6f);
						battlemusicplayer.play();
						battlemusicplayer.setLooping(true);
					}
					gemicon.clearEntityModifiers();
					attackpurchase.clearEntityModifiers();
					buttonexitshop.clearEntityModifiers();
					fixMenuScene();
					// Leaving the shop returns to the pause menu, so exit goes back to 1 and a
					// second Back resumes play.
					mMainScene.setChildSceneModal(mMenuScene);
	            	exit = 1;
				}
				//otherwise show the quit menu
				else if(backbuttoncontrol == 1)
				{
					// The quit menu is built again each time it is shown.
					createQuitMenuScene();
					mMainScene.setChildSceneModal(mQuitMenuScene);
					exit =2;
				}
			}
		}
		
		
		/////////////////FIGHT MINI HUD///////////////////////////////////////////////////////
		
		
		
		public void startMiniHUD()
		{
			// All three mini HUD buttons use the same 0.2-second duration and the same pair of y
			// values, so they arrive together in one row.
			biofight.registerEntityModifier(new MoveModifier(0.2f, 30, 30, 330, 262));
			biobio.registerEntityModifier(new MoveModifier(0.2f, 160, 160, 330, 262));
			biomenu.registerEntityModifier(new MoveModifier(0.2f, 290, 290, 330, 262));
			
		}
		};
