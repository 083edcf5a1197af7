package com.DrariVan.BioSwordSaga;
import android.net.Uri;

import java.util.Timer;
import java.util.TimerTask;
import org.andengine.engine.camera.BoundCamera;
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
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

/**
 * Activity for the second map: the tiled map, enemies, the player icon, the bio overlay with its
 * buttons, the dialog skip control, the navigation arrows and the shop. The whole scene is built
 * once in onCreateScene.
 */
public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	//BIOSCREEN - assets
	private BoundCamera mBoundChaseCamera;
	private Scene mMainScene;
	private int exit;
	private VertexBufferObjectManager vbo;
	private ITextureRegion skipdialogRegion;
	private Sprite skipbutton;	
	private Text skipText;
	private Sprite biobox;
	private ITextureRegion bioboxTextureRegion;
	private Text storychunk;
	private Text monstertitle;
	private Text monsterheightheader;
	private Rectangle fadedarkness;
	private Sprite biomenu;		
	private ITextureRegion biomenubuttonRegion;		
	private Sprite biofight;		
	private ITextureRegion biofightbuttonRegion;
	private Sprite biobio;		
	private ITextureRegion biobiobuttonRegion;	
	private Sprite bioflee;		
	private ITextureRegion biofleebuttonRegion;	
	private Sprite bioheader;		
	private ITextureRegion headerRegion;			
	private Font mFont;
	private Font mFont2;
	/**
	 * Stays 0 until the timer in onCreateScene sets it to 1. The fight button ignores touches
	 * until then.
	 */
	private int backbuttoncontrol = 0;
	private ITextureRegion maparrowTextureRegion;
	private Sprite arrow1, arrow2, arrow3, arrow4; 
	protected MenuScene mMenuScene;
	/**
	 * Static, so its value is shared by every instance of this activity and lasts as long as the
	 * class stays loaded.
	 */
	private static int ChatTracker;
	protected MenuScene mShopMenuScene;
	private Sprite buttonexitshop, buttonupgrades;
	private int CurrentSong = 0;
	private Player currentPlayer = Player.getPlayer();
	private Text chat;
	private Sprite enemy2,enemy3,enemy4,enemy6,enemy7,enemy9,enemy10,boss;
	private Sprite portrait1,portrait2,portrait3;
	private ITextureRegion char1portraitRegion, char2portraitRegion, char3portraitRegion;
	private Text AvailableCoins;
	private Rectangle dialogbox;
	private Sprite cloud;
	private ITextureRegion cloudTextureRegion;
	private Text npc1;
	private Uri shopmusic;
	private Uri menuswish;

	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	//Map resources
	private TMXTiledMap mTMXTiledMap;
	private TMXLayer tmxLayer,tmxLayer2,tmxLayer3;
	private TiledTextureRegion mPlayerTextureRegion;
	private AnimatedSprite player;


	@Override
	public Scene onCreateScene() {
		// The sub-scenes are built before any sprite whose touch handler opens them. The menu and
		// shop handlers expect them to exist.
		mMainScene = new Scene();
		mMainScene.setBackgroundEnabled(false);
		exit= 0;
		createQuitMenuScene();
		createSubMenuScene();
		createMenuScene();
		createScoreRecordScene();
		createAttackScene();
		createShopMenuScene();

		//BIOSCREEN FADEOUT
		fadedarkness = new Rectangle(0f, 0f, 1300f, 340f, vbo);
		fadedarkness.setColor(0f, 0f, 0f);	
		// The black cover waits 0.3 s, fades from opaque to clear over 0.6 s, then moves away in
		// 0.1 s. That is about 1 s in total before the scene below is fully uncovered.
		fadedarkness.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.3f),
				new AlphaModifier(.6f, 1f, 0f),
				new MoveModifier(.1f, 0f,0f,400,1000))
				);			
		//BIOSCREEN DIALOGBOX
		biobox = new Sprite(0, 0, bioboxTextureRegion, vbo);
		// The bio box starts fully transparent and stays hidden until the bio screen is shown.
		biobox.setAlpha(0f);
		
		try {
			// The tile-property callback is empty, so per-tile properties in the map file have no
			// effect here.
			final TMXLoader tmxLoader = new TMXLoader(this.getAssets(), this.mEngine.getTextureManager(), TextureOptions.BILINEAR, this.vbo, new org.andengine.extension.tmx.TMXLoader.ITMXTilePropertiesListener() {
				@Override
				public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {

				}
			});
			this.mTMXTiledMap = tmxLoader.loadFromAsset("map2.tmx");
		} catch (final TMXLoadException e) {
			Debug.e(e);
		}

		// The map must have at least three layers. Index 2 is attached later, over the player
		// icon.
		this.tmxLayer = this.mTMXTiledMap.getTMXLayers().get(0);
		this.tmxLayer2 = this.mTMXTiledMap.getTMXLayers().get(1);
		this.tmxLayer3 = this.mTMXTiledMap.getTMXLayers().get(2);

		//To render map first attach layers to scene

		mMainScene.attachChild(tmxLayer);
		mMainScene.attachChild(tmxLayer2);

		//Camera bounds based on map size
		this.mBoundChaseCamera.setBounds(0, 0, tmxLayer.getWidth(), tmxLayer.getHeight());
		this.mBoundChaseCamera.setBoundsEnabled(true);

		//Instantiate waypoints on map
		CreateWaypointNodes();

		//Preload enemies
		EnemySetupMap2();

		EnemySpawnMap2();

		//Load player icon
		this.player = new AnimatedSprite(-50, 230, 24, 32, this.mPlayerTextureRegion, this.vbo);
		this.player.setScale(0.9f);
		mMainScene.attachChild(player);

		mMainScene.attachChild(tmxLayer3);

		//Set anchor to top left and scale down to desired size
		tmxLayer.setScaleCenter(0, 0);
		tmxLayer2.setScaleCenter(0,  0);
		tmxLayer3.setScaleCenter(0,  0);

		tmxLayer.setScale(.45f);
		tmxLayer2.setScale(.45f);
		tmxLayer3.setScale(.45f);
		
		cloud = new Sprite(1850, 60, cloudTextureRegion, vbo);
		cloud .setScale(2.8f);
		mMainScene.attachChild(cloud );
		// Each loop waits 5 s and then drifts the cloud for 45 s, so one cycle takes 50 s.
		cloud .registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(5f),
				new MoveModifier(45f, 150f,300f,-200f,700f))));
		

		
				skipbutton = new Sprite(0f, 400f, this.skipdialogRegion, vbo) {

					@Override
					public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
						// Only ACTION_UP does anything, but true is returned for every action, so
						// this sprite consumes all touches on it.
						switch(touchEvent.getAction()) {						


						case TouchEvent.ACTION_UP:	
							// Each matched level hides the portraits and the skip button and parks
							// the text at y 1000. It records the next tutorial step, saves it, and
							// shows that level's enemies. Levels not listed here do nothing.
							if(currentPlayer.getCurrentLevel() == 7){
								dialogbox.setPosition(0f, 360f);	
								removeSprite(portrait1);
								removeSprite(portrait2);
								removeSprite(portrait3);
								removeSprite(skipbutton);								
								npc1.setVisible(false);								
								chat.setText("");
								npc1.setText("");
								chat.setPosition(0f, 1000f);
								npc1.setPosition(0f, 1000f);	
								skipbutton.setPosition(25f, 400f);
								skipText.setPosition(25f, 400f);	
								enemy2.setAlpha(1f);
								enemy3.setAlpha(1f);
								enemy4.setAlpha(1f);
								// ChatTracker and the saved tutorial step get the same value. 9
								// follows the dialog that map2dialog1 starts when the step is 8.
								ChatTracker = 9;
								currentPlayer.setTutorialCompleted(9);		
								saveStory();
								noderestore();
							}else if(currentPlayer.getCurrentLevel() == 7 && ChatTracker == 12){	
								dialogbox.setPosition(0f, 360f);	
								removeSprite(portrait1);
								removeSprite(portrait2);
								removeSprite(portrait3);
								removeSprite(skipbutton);								
								npc1.setVisible(false);								
								chat.setText("");
								npc1.setText("");
								chat.setPosition(0f, 1000f);
								npc1.setPosition(0f, 1000f);	
								mMainScene.unregisterTouchArea(dialogbox);								
								skipText.setPosition(0f, 400f);
								ChatTracker = 13;
								currentPlayer.setTutorialCompleted(13);		
								saveStory();	
								enemy3.registerEntityModifier(new SequenceEntityModifier(
										new ParallelEntityModifier(
												new AlphaModifier(.3f, 0f, 1f))));													
								enemy4.registerEntityModifier(new SequenceEntityModifier(
										new ParallelEntityModifier(
												new AlphaModifier(.3f, 0f, 1f))));								
								startBioScene(483);
							}else if(currentPlayer.getCurrentLevel() == 11){
								dialogbox.setPosition(0f, 360f);	
								removeSprite(portrait1);
								removeSprite(portrait2);
								removeSprite(portrait3);
								removeSprite(skipbutton);								
								npc1.setVisible(false);								
								chat.setText("");
								npc1.setText("");
								chat.setPosition(0f, 1000f);
								npc1.setPosition(0f, 1000f);	
								mMainScene.unregisterTouchArea(dialogbox);								
								skipText.setPosition(0f, 400f);
								ChatTracker = 14;
								currentPlayer.setTutorialCompleted(14);		
								saveStory();
								enemy6.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(.3f, 0f, 1f)));													
								enemy7.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(.3f, 0f, 1f)));
								// Levels 11 and 13 open the bio screen with the same argument.
								startBioScene(934);
							}else if(currentPlayer.getCurrentLevel() == 13){
								dialogbox.setPosition(0f, 360f);	
								removeSprite(portrait1);
								removeSprite(portrait2);
								removeSprite(portrait3);
								removeSprite(skipbutton);								
								npc1.setVisible(false);								
								chat.setText("");
								npc1.setText("");
								chat.setPosition(0f, 1000f);
								npc1.setPosition(0f, 1000f);	
								mMainScene.unregisterTouchArea(dialogbox);								
								skipText.setPosition(0f, 400f);
								ChatTracker = 15;
								currentPlayer.setTutorialCompleted(15);		
								saveStory();
								enemy9.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(.3f, 0f, 1f)));													
								enemy10.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(.3f, 0f, 1f)));
								boss.registerEntityModifier(new SequenceEntityModifier(
										new AlphaModifier(.3f, 0f, 1f)));
								startBioScene(934);
							}
							
							break;
						}
						return true;
					}
				};
				mMainScene.attachChild(skipbutton);	
				skipbutton.setScaleCenter(0f, 0f);
				skipbutton.setScale(.85f);
				mMainScene.registerTouchArea(skipbutton);
				// skipText is assigned after the handler above refers to it. The handler only runs
				// on a later touch, when the field is already set.
				skipText = new Text (0f, 400f, this.mFont, getResources().getString(R.string.skip), this.vbo);
				mMainScene.attachChild(skipText);
				
				//BIOSCREEN MENU BUTTON
				biomenu = new Sprite(335, -80, this.biomenubuttonRegion, vbo) {
					@Override
					public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
						switch(touchEvent.getAction()) {
						case TouchEvent.ACTION_UP:
							fixMenuScene();
							mMainScene.setChildScene(mMenuScene, false, true, true);
							createSubMenuScene();
							//play a sound
							battlesfxplayer.setFile(menuswish);
							battlesfxplayer.play();
							exit = 1;
							break;	
						}		
						return true;
					}
				};
				mMainScene.registerTouchArea(biomenu);		
				biomenu.setScale(.8f);

				//BIOSCREEN FIGHT BUTTON
				biofight = new Sprite(335, -80, this.biofightbuttonRegion, vbo) {
					@Override
					public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
						switch(touchEvent.getAction()) {
						case TouchEvent.ACTION_UP:
							// Ignored until 1500 ms after scene creation, so a release right after
							// the screen appears cannot start combat.
							if(backbuttoncontrol==1){

								// The button's expected resting x follows the node group: 30 for
								// nodes 1–3, 510 for 8–11, 990 for 12–14, with y 262 in all cases.
								// At that exact float position combat starts through
								// faststartcombat. Anywhere else startcombat runs and then
								// fastfinishBioScene. Nodes outside these groups do nothing.
								switch (currentPlayer.getCurrentMap2Node()){
								case 1: if(biofight.getX()==30f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
								case 2: if(biofight.getX()==30f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
								case 3: if(biofight.getX()==30f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
								case 8: if(biofight.getX()==510f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
								case 9: if(biofight.getX()==510f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
								case 10: if(biofight.getX()==510f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
								case 11: if(biofight.getX()==510f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break; 
								case 12: if(biofight.getX()==990f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break; 
								case 13: if(biofight.getX()==990f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break; 
								case 14: if(biofight.getX()==990f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
								}
							}		

							break;	
						}		
						return true;
					}
				};
				mMainScene.registerTouchArea(biofight);		
				biofight.setScale(.8f);	
				biofight.registerEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(1.5f, 0f, 1f))); 


				//BIOSCREEN BIO BUTTON
				biobio = new Sprite(335, -80, this.biobiobuttonRegion,vbo)
				{
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY) 
					{
						switch(pSceneTouchEvent.getAction()) 
						{
						case TouchEvent.ACTION_UP:
							// The bio argument follows the same three groups as the fight
							// positions: 0 for nodes 1–3, 483 for 8–11, 934 for 12–14. Node 8
							// still uses finishMiniHUD, while nodes 9–14 use finishMiniHUD2.
							switch (currentPlayer.getCurrentMap2Node()){
							case 1: finishMiniHUD();startBioScene(0) ;  break;
							case 2: finishMiniHUD();startBioScene(0) ;  break;
							case 3: finishMiniHUD();startBioScene(0) ;  break;
							case 8: finishMiniHUD();startBioScene(483);  break;
							case 9: finishMiniHUD2();startBioScene(483);  break;
							case 10: finishMiniHUD2();startBioScene(483);  break;
							case 11: finishMiniHUD2();startBioScene(483);  break;
							case 12: finishMiniHUD2();startBioScene(934);  break;
							case 13: finishMiniHUD2();startBioScene(934);  break;
							case 14: finishMiniHUD2();startBioScene(934);  break;																																
							}

							break;
						}
						return true;
					}
				};

				biobio.setScale(.8f);
				mMainScene.registerTouchArea(biobio);

				//BIOSCREEN FLEE BUTTON
				bioflee = new Sprite(335, 400, this.biofleebuttonRegion, vbo) {
					@Override
					public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
						switch(touchEvent.getAction()) {
						case TouchEvent.ACTION_UP:
							// DynamicUnloader runs on every release, even for nodes that match no
							// case below.
							DynamicUnloader();
							switch (currentPlayer.getCurrentMap2Node()){							
							case 1: finishBioScene(); break; 
							case 2: finishBioScene(); break;
							case 3: finishBioScene(); break;
							case 8: finishBioScene(); break;
							case 9: finishBioScene(); break;
							case 10: finishBioScene(); break;
							case 11: finishBioScene(); break; 
							case 12: finishBioScene(); break;
							case 13: finishBioScene(); break;
							case 14: finishBioScene(); break;
							}
							break;	
						}		 

						return true;
					}
				};
				bioflee.setScale(.8f);

				//BIOSCREEN SET FIGHT BUTTON TO HAVE APPROPRIATE DELAY                      
				new Timer().schedule( 
						new TimerTask() {
							@Override
							public void run() {
								backbuttoncontrol=1;
							}
						}, 
						1500 
						);


		//END BIOSCREEN
		//================================================================================================================================================================================
		//BIOSCREEN - HEADER AND TITLE
		this.bioheader = new Sprite(0, -58, this.headerRegion, this.vbo);	
		bioheader.setScaleCenter(0, 0);
		bioheader.setScale(.8f);
		// A Text can only hold as many characters as its initial string. These long placeholder
		// strings reserve room for the longest title, story and stats set later.
		this.monstertitle = new Text (20, 420, this.mFont2, "ABCDEFGHIJKLMNOPRSTUVWXYZ", new TextOptions(HorizontalAlign.LEFT), this.vbo);
		monstertitle .setScaleCenter(0, 0);
		monstertitle .setScale(.8f);
		//BIOSCREEN - STORY
		this.storychunk = new Text (20, 465, this.mFont, "ABCDEFGHIJKLMNOPQRSTUVWXYZ!?............................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................", new TextOptions(AutoWrap.WORDS, 530, HorizontalAlign.LEFT, 0), this.vbo);
		this.storychunk.setColor(0,0,0);
		//BIOSCREEN - STATS
		this.monsterheightheader = new Text (20, 460, this.mFont, "HeightWeightFavouriteThingLifeFormStat......................................................................................................................", new TextOptions(HorizontalAlign.LEFT), this.vbo);
		this.monsterheightheader.setColor(0,0,0);
		
		createTouchNodes();
		portrait1 = new Sprite(355, 400, char1portraitRegion, vbo);
		mMainScene.attachChild(portrait1);
		portrait1.setVisible(false);
		portrait1.setScale(.6f);
		portrait2 = new Sprite(355, 400, char3portraitRegion, vbo);
		mMainScene.attachChild(portrait2);
		portrait2.setVisible(false);
		portrait2.setScale(.6f);
		portrait3 = new Sprite(355, 400, char2portraitRegion, vbo);
		mMainScene.attachChild(portrait3);
		portrait3.setVisible(false);
		portrait3.setScale(.6f);
		
		//ARROWS

		arrow1 = new Sprite(400, -60, maparrowTextureRegion, vbo){
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					
				navigateNode5A();
				break;	
				}		
				return true;
			}		
		};
		arrow1.setScale(.75f);
		arrow2 = new Sprite(510, -60, maparrowTextureRegion, vbo){
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					
				navigateNode4A();
				break;	
				}		
				return true;
			}		
		};
		arrow2.setFlippedHorizontal(true);
		arrow2.setScale(.75f);
		arrow3 = new Sprite(880, -60, maparrowTextureRegion, vbo){
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
				
				navigateNode9A();
				break;	
				}		
				return true;
			}		
		};
		arrow3.setScale(.75f);
		arrow4 = new Sprite(940, -60, maparrowTextureRegion, vbo){
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					
				navigateNode8A();
				break;	
				}		
				return true;
			}		
		};
		arrow4.setFlippedHorizontal(true);
		arrow4.setScale(.75f);
		
		// The opening map dialog runs only when the saved tutorial step is exactly 8.
		if (currentPlayer.getTutorialCompleted() == 8) {
			map2dialog1();
		}
		NPCPositioner();
		
		// The arrows are registered and attached after the dialog and NPC setup, so they draw
		// above those entities.
		mMainScene.registerTouchArea(arrow1);
		mMainScene.registerTouchArea(arrow2);
		mMainScene.registerTouchArea(arrow3);
		mMainScene.registerTouchArea(arrow4);
		
		mMainScene.attachChild(arrow1);
		mMainScene.attachChild(arrow2);
		mMainScene.attachChild(arrow3);
		mMainScene.attachChild(arrow4);
		
		//BIOSCREEN attach
		mMainScene.attachChild(biobox);
		// all others on top	
		mMainScene.attachChild(bioheader);
		mMainScene.attachChild(biomenu);	
		mMainScene.attachChild(biofight);
		mMainScene.attachChild(biobio);
		mMainScene.attachChild(bioflee);
		mMainScene.attachChild(monstertitle);
		mMainScene.attachChild(storychunk);
		mMainScene.attachChild(monsterheightheader);		
		mMainScene.attachChild(fadedarkness);
		//Open the shop if a shop visit is pending
		if (currentPlayer.getCurrentShopVisit() == 1){
			CurrentSong =1;
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(shopmusic);
			battlemusicplayer.setVolume(0.6f);
			battlemusicplayer.play();
			battlemusicplayer.setLooping(true);
			// Concatenating with "" turns the coin count into the string setText needs.
			AvailableCoins .setText("" + currentPlayer.getCurrentCoins());
			AvailableCoins.setPosition(225, 139f);
			exit =4;
			// Modal, so touches stop at the shop instead of reaching the map underneath.
			mMainScene.setChildSceneModal( this.mShopMenuScene);
			// Both shop buttons pulse between scale 0.5 and 0.45, 0.4 s each way, which makes a
			// 0.8 s cycle that repeats forever.
			buttonexitshop.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
							new ScaleModifier(.4f, .5f, .45f),
							new ScaleModifier(.4f, .45f, .5f))));
			buttonupgrades.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
							new ScaleModifier(.4f, .5f, .45f),
							new ScaleModifier(.4f, .45f, .5f))));
			
			
			//Reset the value so you wont see the shopping screen coming up again!
			currentPlayer.setCurrentShopVisit(0);
			
		}
		return this.mMainScene;
	}
}
