package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.net.Uri;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	private Scene mMainScene;
	private int backbuttoncontrol = 0;
	private VertexBufferObjectManager vbo;
	private AnimatedSprite player;
	protected MenuScene mMenuScene, mQuitMenuScene; 
	private int soundstatus=0;
	private int CurrentSong=0;
	private Uri map1music;
	private Player currentPlayer = Player.getPlayer();
    private String portraitfile;
    private String storytext;
    private String monstername;
    private String monsterHeightStat;
    private String monsterWeightStat;
    private String monsterTypeStat;
    private String monsterRandom;
    private static int ChatTracker;
    private Sprite enemy10;
    
    private Sprite boss;
    private Rectangle node10;
    private Rectangle node11;
    private Sprite gemicon;
	private Rectangle attackpurchase;
	private Sprite buttonexitshop;
    private Sprite buttonupgrades;
    private Sprite arrow1;
    private Sprite arrow4;
    private Sprite biofight, biobio, biomenu;
    private int exit;

    private AnimatedSprite activenode9;
    private AnimatedSprite activenode10;
    private AnimatedSprite activenode11;

    DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();

	private void navigateNode10(){
	 	// Movement starts only when the player stands exactly on node 9's spot (node X plus 27,
	 	// same Y) and is at level 12 or above; a tap during a move or from any other node does
	 	// nothing.
	 	if (player.getX()==activenode9.getX()+27 && player.getY()==activenode9.getY() && currentPlayer.getCurrentLevel()>=12) {
	    	// The route makes an L-shaped turn: it runs across at node 9's height to node 10's
	    	// column, then vertically to node 10. Path(3) holds exactly these three points.
	    	final Path path = new Path(3).to(activenode9.getX()+27, activenode9.getY()).to(activenode10.getX()+27, activenode9.getY()).to(activenode10.getX()+27, activenode10.getY());
	    	player.registerEntityModifier(new PathModifier(2.3f, path, null, new  PathModifier.IPathModifierListener() {
	            @Override
	            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
	            }
	 
	 
	            @Override
					public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
						// Waypoint 0 fires as the walk begins, so the node data and the bio
						// strings for node 13 are already set while the player is moving. Frames
						// 5-9 and 0-4 are the two walking directions.
						switch(pWaypointIndex) {
						case 0:
							player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);

							currentPlayer.setPreviousNode(12);
							currentPlayer.setCurrentMap2Node(13);
							stringKiller();
							storytext=getResources().getString(R.string.bio13_story);
							monstername=getResources().getString(R.string.bio13_name);
							monsterHeightStat=getResources().getString(R.string.bio13_height);
							monsterWeightStat=getResources().getString(R.string.bio13_weight);
							monsterTypeStat=getResources().getString(R.string.bio13_type);
							monsterRandom=getResources().getString(R.string.bio13_randomfactheader);
							portraitfile="enemyportrait13.png";
							finishMiniHUD3();
							arrow4.clearEntityModifiers();
							// The arrow shrinks to 0.75 scale in 0.1 s. It then slides from y 30
							// to y -60 at a fixed x of 940.
							arrow4.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, arrow1.getScaleX(), .75f), new MoveModifier(.4f, (float) 940, (float) 940, (float) 30, (float) -60)));
					    break;
						case 1:
							player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);	
					    break;
					    default:
					    break;
						}
					}
					public void onPathWaypointFinished(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {
						
					}
				public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
				    	// The player rests on frame 10. The node reached stops on frame 0 while
				    	// its neighbours pulse through frames 1-5.
				    	player.stopAnimation(10);
						removeEnemy(enemy10);
					    activenode11.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
						activenode9.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					    activenode10.stopAnimation(0);
						
					    
						// A player whose level is below the node number (for example level 12
						// arriving at node 13) sees the bio scene first; otherwise the mini HUD
						// slides in at once.
						if (currentPlayer.getCurrentLevel()<currentPlayer.getCurrentMap2Node()) {
							startBioScene(934);
						} else {
							startMiniHUD3();
						}

											
	            }}));
		}else if (player.getX()==activenode11.getX()+27 && player.getY()==activenode11.getY()){
	    	final Path path = new Path(2).to(activenode11.getX()+27, activenode11.getY()).to(activenode10.getX()+27, activenode10.getY());
	    	player.registerEntityModifier(new PathModifier(1.5f, path, null, new  PathModifier.IPathModifierListener() {
	            @Override
	            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
	            }
	 
	 
	            @Override
					public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
						switch(pWaypointIndex) {
						case 0:
							player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);

							currentPlayer.setPreviousNode(14);
							currentPlayer.setCurrentMap2Node(13);
							stringKiller();
							storytext=getResources().getString(R.string.bio13_story);
							monstername=getResources().getString(R.string.bio13_name);
							monsterHeightStat=getResources().getString(R.string.bio13_height);
							monsterWeightStat=getResources().getString(R.string.bio13_weight);
							monsterTypeStat=getResources().getString(R.string.bio13_type);
							monsterRandom=getResources().getString(R.string.bio13_randomfactheader);
							portraitfile="enemyportrait13.png";
							finishMiniHUD3();
					    break;
					    default:
					    break;
						}
					}
					public void onPathWaypointFinished(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {
						
					}
				public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
					    activenode11.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

						activenode9.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					    activenode10.stopAnimation(0);
					    player.stopAnimation(10);
						
						startMiniHUD3();
	            }}));
		}
	}
	
	private void navigateNode11(){
	 	// Reaching node 14 needs level 13 or above. Moving back from node 11 to node 10 has no
	 	// level check.
	 	if (player.getX()==activenode10.getX()+27 && player.getY()==activenode10.getY() && currentPlayer.getCurrentLevel()>=13) {
	    	final Path path = new Path(2).to(activenode10.getX()+27, activenode10.getY()).to(activenode11.getX()+27, activenode11.getY());
	    	player.registerEntityModifier(new PathModifier(1.5f, path, null, new  PathModifier.IPathModifierListener() {
	            @Override
	            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
	            }
	 
	 
	            @Override
					public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
						switch(pWaypointIndex) {
						case 0:
							player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);	
							activenode9.stopAnimation(0);
							activenode10.stopAnimation(0);

							currentPlayer.setPreviousNode(13);
							currentPlayer.setCurrentMap2Node(14);
							stringKiller();
							storytext=getResources().getString(R.string.bio14_story);
							monstername=getResources().getString(R.string.bio14_name);
							monsterHeightStat=getResources().getString(R.string.bio14_height);
							monsterWeightStat=getResources().getString(R.string.bio14_weight);
							monsterTypeStat=getResources().getString(R.string.bio14_type);
							monsterRandom=getResources().getString(R.string.bio14_randomfactheader);
							portraitfile="enemyportrait14.png";

							finishMiniHUD3();
					    break;
					    default:
					    break;
						}
					}
					public void onPathWaypointFinished(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {
						
					}
				public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
					    player.stopAnimation(10);
					    removeEnemy(boss);
					    activenode10.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

					    
					    // ChatTracker is static, so its value outlives this activity instance. At
					    // 14 the dialog plays; from 15 on, the bio scene or HUD is chosen by
					    // level; below 14 nothing follows the arrival.
					    if (ChatTracker==14){
					    	map2dialog4();
					    } else if (ChatTracker>=15 && currentPlayer.getCurrentLevel()<14){
							startBioScene(934);
						} else if (ChatTracker>=15 && currentPlayer.getCurrentLevel()>=14){
							startMiniHUD3();
						}
	            }}));
		}
	}

	
	/**
	 * Node centres in scene pixels. Each touch rectangle below is offset by -25 (node4: -30) and
	 * -10, so node1 covers x 15-95 and y 60-130 with its 80x70 size.
	 */
	private int     Node0X = 40,   Node0Y = 70,
			Node1X = 150,  Node1Y = 70,
			Node2X = 260,  Node2Y = 190,
			Node3X = 340,  Node3Y = 40,
			Node4X = 625, Node4Y = 40,
			Node5X = 865, Node5Y = 100,
			Node6X = 665, Node6Y = 160,
			Node7X = 815, Node7Y = 220,
			Node8X = 1130, Node8Y = 220,
			Node9X = 1280, Node9Y = 160,
			Node10X = 1280, Node10Y = 70;

	   private Rectangle node1,node2,node3,node4,node5,node6,node7,node8,node9;
	    
		private void createTouchNodes() {
		
		// Rectangle nodeN uses the coordinates NodeN-1, so node1 sits at Node0.
		node1 = new Rectangle(Node0X-25, Node0Y-10, 80, 70, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				// Only ACTION_UP navigates. Returning true for every action consumes the down and
				// move events too, so a drag that ends on the node still counts as a tap.
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					navigateNode1();
					
				break;
				}
				return true;
			}
		};
		node2 = new Rectangle(Node1X-25, Node1Y-10, 80, 70, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					navigateNode2();
					
				break;
				}
				return true;
			}
		};
		node3 = new Rectangle(Node2X-25, Node2Y-10, 80, 70, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					navigateNode3();
					
				break;
				}
				return true;
			}
		};
		
		node4 = new Rectangle(Node3X-30, Node3Y-10, 80, 70, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					navigateNode4();
					
				break;
				}
				return true;
			}
		};
		node5 = new Rectangle(Node4X-25, Node4Y-10, 80, 70, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					navigateNode5();
					
				break;
				}
				return true;
			}
		};
		node6 = new Rectangle(Node5X-25, Node5Y-10, 80, 70, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					navigateNode6();
					
				break;
				}
				return true;
			}
		};
		node7 = new Rectangle(Node6X-25, Node6Y-10, 80, 70, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					navigateNode7();
					
				break;
				}
				return true;
			}
		};
		node8 = new Rectangle(Node7X-25, Node7Y-10, 80, 70, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					navigateNode8();
					
				break;
				}
				return true;
			}
		};
		node9 = new Rectangle(Node8X-25, Node8Y-10, 90, 70, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					navigateNode9();
					
				break;
				}
				return true;
			}
		};
		node10 = new Rectangle(Node9X-25, Node9Y-10, 90, 80, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					navigateNode10();
					
				break;
				}
				return true;
			}
		};
		node11 = new Rectangle(Node10X-25, Node10Y-10, 90, 70, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					navigateNode11();
					
				break;
				}
				return true;
			}
		};
		
		// Alpha 0 hides the rectangles, but they still take touches because they are registered as
		// touch areas below.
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
		
	    // A touch area needs both registration and attachment; an entity that is only attached
	    // receives no onAreaTouched calls.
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
	public void onBackPressed()
	{
		// While backbuttoncontrol is 0, the back key is ignored entirely.
		if (backbuttoncontrol!=0){
		// exit 1 means the menu is open: back closes it and stops the shop item animations.
		if (exit==1&&backbuttoncontrol==1) {
			fixMenuScene();
			mMenuScene.back();
			mMenuScene.buildAnimations();
						
			gemicon.clearEntityModifiers();
			attackpurchase.clearEntityModifiers();
			buttonexitshop.clearEntityModifiers();
			buttonupgrades.clearEntityModifiers();
			
			exit=0;

		} else if (exit==2&&backbuttoncontrol==1){
			saveStory();
			battlemusicplayer.stopAndUnload();
			soundstatus=1;
			unloadMap1Resources();
			finish();
	        Intent GoMainMenuIntent = new Intent(this, MainMenu.class);
	        // CLEAR_TOP removes activities above an existing MainMenu instead of stacking a new
	        // one on top.
	        GoMainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
	        startActivity(GoMainMenuIntent);
		} else if (exit==4&&backbuttoncontrol==1){
			if (CurrentSong==1){
				CurrentSong=0;
				battlemusicplayer.stopAndUnload();
				battlemusicplayer.setFile(map1music);
			 	battlemusicplayer.setVolume(.6f);
				battlemusicplayer.play();
				battlemusicplayer.setLooping(true);
			}

			gemicon.clearEntityModifiers();
			attackpurchase.clearEntityModifiers();
			buttonexitshop.clearEntityModifiers();
			
			fixMenuScene();
			mMainScene.setChildSceneModal(mMenuScene);
			exit=1;
		} else if (backbuttoncontrol==1)
		{
			createQuitMenuScene();
			mMainScene.setChildSceneModal(mQuitMenuScene);
			exit=2;
		}
		}
	}
	
    /**
     * The mini HUD buttons are spaced 130 px apart. This variant rises from y 330 to 262 in 0.2 s.
     */
    public void startMiniHUD() {
    	biofight.registerEntityModifier(new MoveModifier(.2f, 30, 30, 330, 262));
    	biobio.registerEntityModifier(new MoveModifier(.2f, 160, 160, 330, 262));	
    	biomenu.registerEntityModifier(new MoveModifier(.2f, 290, 290, 330, 262));
    }
    /**
     * The from and to values are equal here, so the buttons jump to y 262 in the middle column
     * rather than sliding.
     */
    public void startMiniHUD2() {
    	biofight.registerEntityModifier(new MoveModifier(.2f, 510, 510, 262, 262));
    	biobio.registerEntityModifier(new MoveModifier(.2f, 640, 640, 262, 262));	
    	biomenu.registerEntityModifier(new MoveModifier(.2f, 770, 770, 262, 262));
    }
    /**
     * This is the same as startMiniHUD2, but in the column at x 990-1250, near nodes 9 to 11.
     */
    public void startMiniHUD3() {
    	biofight.registerEntityModifier(new MoveModifier(.2f, 990, 990, 262, 262));
    	biobio.registerEntityModifier(new MoveModifier(.2f, 1120, 1120, 262, 262));	
    	biomenu.registerEntityModifier(new MoveModifier(.2f, 1250, 1250, 262, 262));
    }
    /**
     * This slides the first-column buttons down to y 400 over 0.5 s.
     */
    public void finishMiniHUD() {
    	biofight.registerEntityModifier(new MoveModifier(.5f, 30, 30, 262, 400));
    	biobio.registerEntityModifier(new MoveModifier(.5f, 160, 160, 262, 400));	
    	biomenu.registerEntityModifier(new MoveModifier(.5f, 290, 290, 262, 400));
    }
}
