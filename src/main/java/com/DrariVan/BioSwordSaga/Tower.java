/*
 * Runs the tower mode of the game as one AndEngine activity with two scenes: a scrolling map of 36
 * level nodes and a combat screen, both reading and writing the singleton Player, the current node
 * and a few flags. Tapping an unlocked node, or the fight button for the next level, calls
 * LoadMonsterStats and then loadMonsterGraphics, which build a Monster and a BattleT from the node
 * number and a second later hand over to MonsterIntroduction, which swaps in the combat scene. The
 * BattleT receives this activity, and the public effect methods (attacks, boosts, arrow toggles,
 * Victory, gameOver) animate the combat HUD. Leaving combat runs DynamicUnloader, may save
 * progress to SharedPreferences, and restores the map's camera band and music. backbuttoncontrol
 * holds back-key and fight-button input shut while scenes load.
 */
package com.DrariVan.BioSwordSaga;

import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import android.os.Bundle;
import android.view.KeyEvent;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import android.content.SharedPreferences;
import java.util.Random;

/**
 * Registers itself as the click listener of both MenuScenes, but their buttons are plain sprites
 * whose own onAreaTouched handlers do the work.
 */
public class Tower extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{	

	/**
	 * Sprites shared by the two scenes; nearly all are built once in onCreateScene and afterwards
	 * only moved, faded or rescaled, so every method that shows one relies on it being attached
	 * already.
	 */
	private Sprite biomenu, biofight, cloud1, cloud2, cloud3, chickenicon, combatbg, combatheader1, combatheader2, 
	dazzle1, dazzle2, dazzle3,
	combatblaze3,techboosticon,acboosticon, quitbackground, quitbutton, quitheader, quitno, quityes, pickmove,
	vulnerableicon, healthbar1, healthbar2, techslash, navigator, 
	navigatordown, combathud1, combathud2, combathud3, combathud4, cquitno, highlight, towerlevelhud;

	/**
	 * The four tile layers of tower.tmx in file order; all are scaled by 0.45 around the origin,
	 * and that scaled space is the one the node rectangles and marker positions use.
	 */
	private TMXLayer tmxLayer, tmxLayer2, tmxLayer3, tmxLayer4;

	private TMXTiledMap mTMXTiledMap;

	/**
	 * player walks on the map; enemy1 is rebuilt for every fight; button1 to button4 are the up,
	 * right, down and left move arrows of combat, each paired with the invisible hit area touch1
	 * to touch4.
	 */
	private AnimatedSprite player, enemy1, button1, button2, button3, button4;

	/**
	 * Holds button1 to button4 in that order, so index 0 to 3 equals the id that
	 * resolveButtonPress receives and the number that highlightButton and SequenceSleeper2 look
	 * up.
	 */
	private ArrayList<AnimatedSprite> buttons;

	private Sprite chickenhead, button5;

	private Text gameover, infotext, quittertext;

	private Text stattext, notifymiss, notifytimeout, notifycrit;

	private Text remainingPlayerHP, remainingMonsterHP, damageToPlayer, damageToMonster, towerleveltext, curse;

	/**
	 * touch1 to touch4 are invisible hit areas for the four moves; parking them off view is how
	 * moves are disabled. combatblaze is a red full-screen flash, combatblaze2 a white one,
	 * dialogbox a dim band behind captions.
	 */
	private Rectangle dialogbox, touch1, touch2, touch3, touch4, combatblaze, combatblaze2;

	private Rectangle fadedarkness, textBacking, ctextBacking;

	/**
	 * One invisible touch rectangle per tower level, built in createTouchNodes; node n starts
	 * fight n.
	 */
	private Rectangle node1,node2,node3,node4,node5,node6,node7,node8,node9,node10;
	private Rectangle node11,node12,node13,node14,node15,node16,node17,node18,node19,node20;
	private Rectangle node21,node22,node23,node24,node25,node26,node27,node28,node29,node30;
	/**
	 * mapcamera is an invisible 10 by 10 rectangle that the bound camera chases; its Y (0, 420,
	 * 710 or 1070) selects which band of the tower is on screen.
	 */
	private Rectangle node31,node32,node33,node34,node35,node36, mapcamera;
	/**
	 * Coloured bars whose full-health width is 125 px; updatePlayerHealth and updatePlayerMonster
	 * scale that width by the remaining fraction.
	 */
	Rectangle mMonsterHealthBar, mPlayerHealthBar;

	/**
	 * Camera band to return to after combat: EnemySetupMap sets it from the tower level and
	 * LoadMonsterStats copies mapcamera's Y into it just before snapping the camera to the top.
	 */
	private float mapY;

	private VertexBufferObjectManager vbo;

	private BoundCamera mBoundChaseCamera;

	//Screen Size Control
	private int CAMERA_WIDTH;
	/**
	 * Both set to 480 by 320 in onCreateEngineOptions; the hard-coded parking spots used below (x
	 * 550 or 600, y 400 and beyond) lie outside this view.
	 */
	private int CAMERA_HEIGHT;

	//Activity controls
	private int backbuttoncontrol = 0;
	/**
	 * 0 while this activity owns running music, 1 after the quit button stopped it; the lifecycle
	 * callbacks pause or resume music only at 0. It is 2 until onCreateResources starts the map
	 * music.
	 */
	private int soundstatus = 2;

	//Current Player Progress
	private Player currentPlayer = Player.getPlayer();
	/**
	 * Set to 1 only by Victory and back to 0 for each new fight; onBackPressed saves progress when
	 * leaving combat only while it is 1.
	 */
	private int victoryUp = 0;
	/**
	 * Column X values and row Y values of the node grid in scaled map coordinates;
	 * createTouchNodes and HighLightNextNode derive every node, marker and player position from
	 * them with small offsets.
	 */
	private int Node0X = 50;
	private int Node1X = 135;
	private int Node2X = 220;
	private int Node3X = 305;
	private int Node4X = 390;
	private int Node0Y = 1100;
	private int Node1Y = 930;
	private int Node2Y = 765;
	private int Node3Y = 685;
	private int Node4Y = 595;
	private int Node5Y = 505;
	private int Node6Y = 420;
	private int Node7Y = 335;
	private int Node8Y = 180;
	private int Node9Y = 130;
	private int Node10Y = 40; 
	/**
	 * Node of the fight being loaded or shown, 1 to 36; Victory compares it with the tower level
	 * to decide whether the level rises.
	 */
	private int currentNode = 0;

	//Text settings
	private Font mFont;

	//Quit menu
	protected MenuScene mQuitMenuScene;

	//Pause menu
	private MenuScene mPauseMenuScene;

	//Scenes
	private Scene mMainScene;
	private Scene mCombatScene;

	//SpriteSheet GFX Variables
	private BitmapTextureAtlas BattleBGTextureAtlas;
	/**
	 * Each region is placed by hand at an x, y corner of its atlas in onCreateResources, so an
	 * atlas must be large enough for all its regions and no two may overlap.
	 */
	private ITextureRegion mBattleBGTextureRegion, mMapMenuBGTextureRegion;

	private BitmapTextureAtlas MapGUITextureAtlas;
	private ITextureRegion biofightbuttonRegion, biomenubuttonRegion, noButtonRegion, yesButtonRegion,
	battleexitRegion, headerRegion,mCombatBlaze3TextureRegion, mHUDTextureRegion,
	mHealthBarTextureRegion, TechSlashTextureRegion, ChickenHeadTextureRegion, 
	mPickMoveTextureRegion, mChickenTextureRegion, mButton5TextureRegion, mLevelHeaderTextureRegion;

	private ITiledTextureRegion mPlayerTextureRegion;

	private BitmapTextureAtlas BattleGUITextureAtlas;
	private ITiledTextureRegion mButton1TextureRegion,mButton2TextureRegion,mButton3TextureRegion,
	mButton4TextureRegion;

	private ITextureRegion mCritBoostTextureRegion,mVulnerableTextureRegion,mACBoostTextureRegion, mDazzleTextureRegion, navarrowTextureRegion, maparrowTextureRegion;
	private TextureRegion towercloudTextureRegion;

	/**
	 * Formats the crit chance Victory prints, with at most two decimals.
	 */
	private DecimalFormat df1;

	/**
	 * Replaced for every fight in loadMonsterGraphics; touches on the move arrows reach it through
	 * resolveButtonPress.
	 */
	private BattleT currentBattle;
	/**
	 * Created by LoadMonsterStats from the node number and reset there before any graphics load.
	 */
	private Monster currentMonster;
	/**
	 * Per-fight sprite settings written by LoadMonsterStats and read by loadMonsterGraphics: sheet
	 * file, scale, RGB tint, position, atlas size, and the sheet's tile columns (MonsterFrameA)
	 * and rows (MonsterFrameB).
	 */
	private String MonsterGraphic;
	private float MonsterScale;
	public float MonsterR;
	public float MonsterG;
	public float MonsterB;
	int MonsterX;
	int MonsterY;
	int MonsterIMGX;
	int MonsterIMGY;
	int MonsterFrameA;
	int MonsterFrameB;
	/**
	 * MonsterSequence goes to the Monster constructor; MonsterSequenceSpeed also sets highlight
	 * timing in SequenceSleeper2. LoadMonsterStats gives every node 7 and 300.
	 */
	int MonsterSequence;
	int MonsterSequenceSpeed;
	// Shows the monster's sequence: SequenceSleeper2 and MiniSleeper sleep on its one thread, in
	// the order they are called, so the UI and update threads go on. The thread ends after a
	// second with nothing to run.
	private final Executor sequenceThread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	/**
	 * Both hit-point fields get 40 * node + 900 and MonsterAttack gets 5 * node + 160 in
	 * LoadMonsterStats.
	 */
	int MonsterHitPoints;
	int MonsterMaxHitPoints;
	int MonsterCoinDrop;
	int MonsterAttack;
	/**
	 * All four cooldowns return to 0 for each fight; chooseattack enables the down arrow only
	 * while DefendCooldown is 0 and the left arrow only while CowardlyCooldown is 0.
	 */
	public int RammingCooldown;
	public int CowardlyCooldown;
	public int TechCooldown;
	public int DefendCooldown;
	/**
	 * Bar maxima and current values are filled from player and monster hit points in
	 * loadMonsterGraphics as each fight starts.
	 */
	public float barplayermax;
	public float barmonstermax;
	private float damageX;
	/**
	 * Given a per-move value by the effect methods: 0, 800, 150 and 250 for the four player moves,
	 * -500 for the enemy attack.
	 */
	public int healthsync;
	private ITiledTextureRegion EnemyTextureRegion;
	private Uri mEnemyAttack1;

	//For Chickens
	private String fightloader, pickloader;
	/**
	 * Value of the language string resource; the value "japanese" swaps in two localised images.
	 */
	private String locale;

	//Music Player
	private Uri map1music, battleURI, bossURI, attack1URI, attack2URI, attack3URI, attack4URI,
	menuswish, mPlayerDeath;
	/**
	 * 0 map music, 1 battle music, 2 boss music; every path back to the map restarts the map track
	 * only when this is not 0.
	 */
	private int currentSong;
	private float MusicPicker;
	private BitmapTextureAtlas mFontTexture;
	private BitmapTextureAtlas mEnemTextureAtlas;
	
	public float barplayercurrent;
	public float barmonstercurrent;
	public float overkill;
	public float sequenceshit;
	public float totalsequences;
	public float sequenceaccuracy;
	public int totalMissCount;
	public int criticalcounter;
	public float largesthit;
	/**
	 * 0 lets chooseattack or chooseattackfast run; both set it to 1, so further calls do nothing
	 * until something clears it.
	 */
	public int pickMoveLock;

	/**
	 * Shared music and sound-effect players; setFile then play is used throughout, so each new
	 * effect replaces the clip of the last one.
	 */
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	//Opening the Engine Options
	@Override
	public EngineOptions onCreateEngineOptions(){
		// A fixed 480 by 320 view; RatioResolutionPolicy keeps that aspect ratio on any screen, so
		// every position in this activity is in these units.
		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = 320;

		this.mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument asks for full screen; orientation is locked to landscape.
		EngineOptions ength = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mBoundChaseCamera);

		return ength;

	}
	//Fires once to create the game engine which invoke onCreateResources()
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps the engine at 55 frames per second, which also paces every entity modifier.
		Engine e = new LimitedFPSEngine(pEngineOptions, 55); //Set frames per second limit here
		return e;
	}
	//Loads the Game Engine's Resources
	@Override
	public void onCreateResources() {		
		// Runs before anything else so the player's attack and hit points match the stored level
		// before the first fight is built.
		LoadPlayerStat();
		/**********FONTS**********/
		FontFactory.setAssetBasePath("font/");
		// The font is rendered into its own 700 by 512 atlas at size 24 and then loaded; every
		// Text in both scenes uses it, scaled down where needed.
		this.mFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 700, 512, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.getFontManager(), this.mFontTexture, this.getAssets(), "droidsans.ttf", 24, true, Color.WHITE);	
		this.mFont.load();    	
		/********** TEXTURES *********/
		/** 1) Find Language 2) Assign various language reliant variables **/
		locale = this.getResources().getString(R.string.language);
		//some variables should have default assignments
		fightloader = "fightbutton2.png";
		pickloader = "pickyourmove.png";
		// Only the fight button and the pick-your-move banner have localised images; everything
		// else comes from string resources, and defaults are set first so any other language gets
		// the standard files.
		if ( locale.equals("japanese") ){
			fightloader = "fightbuttonja2.png";
			pickloader = "pickyourmoveja.png";
		}

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// RGB_565 drops the alpha channel to save memory, which suits the two opaque JPEG
		// backgrounds; the second image sits at y 337, below the first in the same atlas.
		BattleBGTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 495, 670, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
		this.mBattleBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleBGTextureAtlas, this, "battletower.jpg", 0, 0);
		this.mMapMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleBGTextureAtlas, this, "dtitlesub.jpg", 0, 337);

		// Hand-packed 512 by 512 atlas for map and HUD images; the trailing x, y pairs are
		// top-left corners, so each region must fit without overlapping its neighbours.
		MapGUITextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.biofightbuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "biofightbutton.png", 0, 0);
		this.biomenubuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "bioexitbutton.png", 127, 0);		
		this.noButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "subno.png", 254, 0);
		this.yesButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "subyes.png", 336, 0);
		this.battleexitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "subnext.png", 418, 0);
		this.headerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "mainmenuheaderblank.png", 0, 82);
		this.mCombatBlaze3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "playerdeath.png", 0, 134);
		this.mHUDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "combat_hud_horizontal3.png", 130, 134);
		this.mHealthBarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "healthbar1.png", 298, 134);
		this.TechSlashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "techslash.png", 298, 158);
		// player.png is cut into 5 columns by 6 rows; HighLightNextNode loops frames 10 to 14 and
		// MonsterIntroduction freezes frame 10.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.MapGUITextureAtlas, this, "player.png", 0, 225, 5, 6);
		this.ChickenHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "chickentimbola.png", 122, 225);
		this.mButton5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, fightloader, 122, 355);
		this.mLevelHeaderTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "towerlevelheader.png", 0, 460);

		BattleGUITextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 880, 450, TextureOptions.BILINEAR);
		// The up and down arrow sheets are one column of four frames and the right and left ones
		// four columns of one row; onCreateScene shows frame 3 at rest, the touch handlers frames
		// 0 and 1, highlights play frames 2 and 3.
		this.mButton1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BattleGUITextureAtlas, this, "combatupsheet.png", 0, 0, 1, 4);
		this.mButton3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BattleGUITextureAtlas, this, "combatdownsheet.png", 222, 0, 1, 4);
		this.mButton2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BattleGUITextureAtlas, this, "combatrightsheet.png", 444, 0, 4, 1);
		this.mButton4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BattleGUITextureAtlas, this, "combatleftsheet.png", 444, 182, 4, 1);

		this.mCritBoostTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "combattechboost.png", 0, 367);
		this.mVulnerableTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "combatvulnerable.png", 66, 367);
		this.mACBoostTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "combatacboost.png", 132, 367);
		this.mChickenTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "chickenicon.png", 198, 367);
		this.mPickMoveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, pickloader, 264, 367);
		this.mDazzleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "combatdazzle.png", 507, 367);
		this.navarrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "map1_arrow_right.png", 574, 367);
		this.maparrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "map2_arrow_right.png", 641, 367);
		this.towercloudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "towercloud.png", 709, 367);

		/****LOAD EACH TEXTURE ATLAS ****/
		this.BattleBGTextureAtlas.load();
		// Regions reach the GPU only once their atlas loads; all three load here, before
		// onCreateScene builds any sprite from them.
		this.MapGUITextureAtlas.load();
		this.BattleGUITextureAtlas.load();
		
		/**********SOUNDS AND MUSIC***********/
		//Get the Vertex Buffer Object Manager
		vbo = getVertexBufferObjectManager();

		//SET VOLUME
		setVolumeControlStream(AudioManager.STREAM_MUSIC); 

		//Music Engine
		battlemusicplayer.setContext(getApplicationContext());
		// Both players need a Context before any file can be set; the volume-control stream call
		// above makes hardware volume keys adjust music while this activity is in front.
		battlesfxplayer.setContext(getApplicationContext());

		//Load up the data streams for sound effects
		//Sounds
		menuswish = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034151");
		// Each Uri addresses a raw resource of this app by its numeric resource id; they are
		// parsed once and swapped into the players with setFile as needed.
		map1music = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034159");
		battleURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034117");
		bossURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034121");	
		attack1URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034113");	
		attack2URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034114");	
		attack3URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034115");	
		attack4URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034116");		
		mPlayerDeath = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034124");
		mEnemyAttack1 = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034150");				
		//ADJUST VOLUME JUST FOR SFX
		battlesfxplayer.setVolume(1.0f);		    	 

		//set initial song/volume balance here
		currentSong = 0;
		// Map music starts here, before any scene exists, and soundstatus 0 below records that
		// this activity owns playback.
		battlemusicplayer.setFile(map1music);
		battlemusicplayer.setVolume(0.6f);
		battlemusicplayer.play();
		battlemusicplayer.setLooping(true);
		soundstatus = 0;
	}




	@Override
	public Scene onCreateScene() {


		// Both scenes are built now and later swapped with setScene; their backgrounds are off, so
		// only attached entities draw.
		mMainScene = new Scene();
		mMainScene.setBackgroundEnabled(false);
		mCombatScene = new Scene();
		mCombatScene.setBackgroundEnabled(false);

		// Menus are built before the map so biomenu, the back key and the menu key can open them
		// at once.
		this.createQuitMenuScene();
		this.createPauseMenu();
		// Marks no battle as completed; fightbuttonappear reads this flag to decide whether to
		// offer the fight button.
		currentPlayer.setBattleCompleted(0);

		this.DefendCooldown = 0;
		this.CowardlyCooldown = 0;
		this.RammingCooldown = 0;
		this.TechCooldown = 0;



		/* Fade-in overlay */
		this.fadedarkness = new Rectangle(0, 0, 500, 2000, vbo);
		// The overlay is tall enough to cover the whole scaled map; it starts opaque and fades out
		// after 0.3 s. Node taps later set it opaque again to hide the map while a fight loads,
		// and DynamicUnloader fades it out once more.
		fadedarkness.setColor(0.0f, 0.0f, 0.0f);
		fadedarkness.registerEntityModifier(    new SequenceEntityModifier(new DelayModifier(0.3f) , new AlphaModifier(0.6f, 1.0f, 0.0f)));

		/* Load tiled map*/
		try {
			// The tile-property listener is empty; only the layers of tower.tmx are used, not tile
			// properties.
			final TMXLoader tmxLoader = new TMXLoader(this.getAssets(), this.mEngine.getTextureManager(), TextureOptions.BILINEAR, this.vbo, new TMXLoader.ITMXTilePropertiesListener() {
				@Override
				public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {

				}
			});
			this.mTMXTiledMap = tmxLoader.loadFromAsset("tower.tmx");
		} catch (final TMXLoadException e) {
			Debug.e(e);
		}

		// Expects at least four layers in tower.tmx; they are attached in file order so later
		// layers draw on top.
		this.tmxLayer = this.mTMXTiledMap.getTMXLayers().get(0);
		this.tmxLayer2 = this.mTMXTiledMap.getTMXLayers().get(1);
		this.tmxLayer3 = this.mTMXTiledMap.getTMXLayers().get(2);
		this.tmxLayer4 = this.mTMXTiledMap.getTMXLayers().get(3);

		this.mMainScene.attachChild(this.tmxLayer);
		// Camera bounds come from the first layer's size; the chase entity created in
		// EnemySetupMap then moves the view inside them.
		this.mBoundChaseCamera.setBounds(0, 0, this.tmxLayer.getWidth(), tmxLayer.getHeight());
		this.mBoundChaseCamera.setBoundsEnabled(true);

		//player position
		this.player = new AnimatedSprite(-50, 230, 24, 32, this.mPlayerTextureRegion, this.vbo);
		// Starts off to the left of the view; HighLightNextNode moves it beside the next node.
		this.player.setScale(0.9f);

		this.mMainScene.attachChild(this.tmxLayer2);
		this.mMainScene.attachChild(this.tmxLayer3);
		this.mMainScene.attachChild(this.tmxLayer4);
		// Attached after all four layers, so the player draws over the map.
		this.mMainScene.attachChild(this.player);

		/* Set scale */
		this.tmxLayer.setScaleCenter(0,0);
		this.tmxLayer2.setScaleCenter(0,0);
		this.tmxLayer3.setScaleCenter(0,0);
		this.tmxLayer4.setScaleCenter(0,0);
		// Scaling around 0,0 keeps the map's top-left corner fixed, so a map point lands at its
		// raw position times 0.45, the space the node coordinates assume.
		this.tmxLayer.setScale(0.45f);
		this.tmxLayer2.setScale(0.45f);
		this.tmxLayer3.setScale(0.45f);
		this.tmxLayer4.setScale(0.45f);


		/*cloud set up*/
		this.cloud1 = new Sprite(210, 550, this.towercloudTextureRegion, this.vbo);
		cloud1.setScaleCenter(0.0f, 0.0f);
		cloud1.setScale(2.5f);
		cloud1.setAlpha(0.7f);
		this.mMainScene.attachChild(cloud1);
		this.cloud2 = new Sprite(-60, 240, this.towercloudTextureRegion, this.vbo);
		cloud2.setScaleCenter(0.0f, 0.0f);
		cloud2.setScale(2.7f);
		cloud2.setAlpha(0.9f);
		this.mMainScene.attachChild(cloud2);

		this.cloud3 = new Sprite(-30, -60, this.towercloudTextureRegion, this.vbo);
		cloud3.setScaleCenter(0.0f, 0.0f);
		cloud3.setScale(3.3f);
		cloud3.setAlpha(0.5f);
		cloud3.setFlippedVertical(true);
		this.mMainScene.attachChild(cloud3);

		//indicator
		this.highlight = new Sprite(-200, -60, this.maparrowTextureRegion, this.vbo);
		// Arrow that bobs above the next node to fight; it starts off view until HighLightNextNode
		// places it.
		highlight.setRotation(90);
		highlight.setScale(0.5f);
		//navigator top right
		this.navigator = new Sprite(510, 30, this.navarrowTextureRegion, this.vbo)
		{
			// Up arrow: moves mapcamera one band up over 2.8 s and slides the arrows, fight and
			// menu buttons and level HUD onto the new band. The camera sits exactly on 420, 710 or
			// 1070 only once a move ends, so a tap mid-scroll matches no branch and does nothing.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
				case TouchEvent.ACTION_UP:
					// The three checks run in one tap, yet a branch cannot trigger the next:
					// mapcamera's Y changes only as the move plays over later frames, so for
					// example 420 heading to 0 never reads as 710 here.
					if(mapcamera.getY()==420)
					{
						mapcamera.registerEntityModifier( new MoveModifier(2.8f, 0, 0, 420, 0) );
						// MoveModifier arguments are duration, fromX, toX, fromY, toY. On the way
						// to the top band the up arrow slides right to x 550, then rises to y 30
						// still at x 550, outside the 480-wide view, since no band lies above.
						navigator.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 425, 550, 310, 310) , new MoveModifier(0.8f, 550, 550, 30, 30) ));
						navigatordown.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 425, 550, 480, 480) , new MoveModifier(0.8f, 550, 425, 230, 230) ));
						biofight.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 30, 30, 522, 800), new MoveModifier(0.8f, 30, 30, 500, 262)));
						biomenu.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 290, 290, 522, 800), new MoveModifier(0.8f, 290, 290, 500, 262)));
						towerlevelhud.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 118, 118, 558, 800), new MoveModifier(0.8f, 118, 118, 500, 298)));
						towerleveltext.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 163, 163, 565, 800), new MoveModifier(0.8f, 163, 163, 500, 305)));
					}
					if(mapcamera.getY()==710)
					{
						// From band 710 to 420 the up arrow returns from x 550 to 425, visible at
						// y 310.
						mapcamera.registerEntityModifier( new MoveModifier(2.8f, 0, 0, 710, 420) );
						navigator.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 425, 550, 580, 580) , new MoveModifier(0.8f, 550, 425, 310, 310) ));
						navigatordown.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 425, 550, 760, 760) , new MoveModifier(0.8f, 550, 425, 480, 480) ));
						biofight.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 30, 30, 812, 1100), new MoveModifier(0.8f, 30, 30, 812, 526)));
						biomenu.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 290, 290, 812, 1100), new MoveModifier(0.8f, 290, 290, 812, 526)));
						towerlevelhud.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 118, 118, 848, 1100), new MoveModifier(0.8f, 118, 118, 1200, 562)));
						towerleveltext.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 163, 163, 855, 1100), new MoveModifier(0.8f, 163, 163, 1200, 569)));
					}
					if(mapcamera.getY()==1070)
					{
						// From the bottom band the down arrow comes back from x 550 to 425 at y
						// 760, since a band below exists again.
						mapcamera.registerEntityModifier( new MoveModifier(2.8f, 0, 0, 1070, 710) );
						navigator.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 425, 550, 1000, 1000) , new MoveModifier(0.8f, 550, 425, 580, 580) ));
						navigatordown.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 550, 550, 940, 940) , new MoveModifier(0.8f, 550, 425, 760, 760) ));
						biofight.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 30, 30, 1172, 1200), new MoveModifier(0.8f, 30, 30, 1172, 816)));
						biomenu.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 290, 290, 1172, 1200), new MoveModifier(0.8f, 290, 290, 1172, 816)));
						towerlevelhud.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 118, 118, 1208, 1200), new MoveModifier(0.8f, 118, 118, 1172, 852)));
						towerleveltext.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 163, 163, 1215, 1200), new MoveModifier(0.8f, 163, 163, 1172, 859)));
					}
					break;

				}
				return true;
			}
		};
		this.mMainScene.attachChild(navigator);
		this.mMainScene.registerTouchArea(this.navigator);
		// Rotating by -90 turns the right-pointing arrow image upward; navigatordown uses +90 to
		// point down.
		navigator.setRotation(-90);
		navigator.setScale(0.45f);

		//navigator down
		this.navigatordown = new Sprite(410,230, this.navarrowTextureRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
				case TouchEvent.ACTION_UP:
					if(mapcamera.getY()==0)
					{
						// From the top band down to 420: the up arrow, parked at x 550, comes back
						// into view at x 425, y 310.
						mapcamera.registerEntityModifier( new MoveModifier(2.8f, 0, 0, 0, 420) );
						navigatordown.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 425, 550, 230, 230) , new MoveModifier(0.8f, 550, 425, 480, 480) ));
						navigator.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 550, 550, 30, 30) , new MoveModifier(0.8f, 550, 425, 310, 310) ));
						biofight.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 30, 30, 522, 900), new MoveModifier(0.8f, 30, 30, 622, 526)));
						biomenu.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 290, 290, 522, 900), new MoveModifier(0.8f, 290, 290, 622, 526)));
						towerlevelhud.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 118, 118, 848, 1100), new MoveModifier(0.8f, 118, 118, 1200, 562)));
						towerleveltext.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 163, 163, 855, 1100), new MoveModifier(0.8f, 163, 163, 1200, 569)));
					}
					if(mapcamera.getY()==420)
					{
						mapcamera.registerEntityModifier( new MoveModifier(2.8f, 0, 0, 420, 710) );
						navigatordown.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1, 425, 550, 480, 480) , new MoveModifier(0.5f, 550, 425, 760, 760) ));
						navigator.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1, 425, 550, 310, 310) , new MoveModifier(0.8f, 550, 425, 580, 580) ));
						biofight.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 30, 30, 812, 1100), new MoveModifier(0.8f, 30, 30, 1200, 816)));
						biomenu.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 290, 290, 812, 1100), new MoveModifier(0.8f, 290, 290, 1200, 816)));
						towerlevelhud.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 118, 118, 848, 1100), new MoveModifier(0.8f, 118, 118, 1200, 852)));
						towerleveltext.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 163, 163, 855, 1100), new MoveModifier(0.8f, 163, 163, 1200, 859)));
					}
					if(mapcamera.getY()==710)
					{
						// Down to the bottom band: the down arrow ends at x 550, outside the view,
						// because no band lies below 1070.
						mapcamera.registerEntityModifier( new MoveModifier(2.8f, 0, 0, 710, 1070) );
						navigatordown.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 425, 550, 760, 760) , new MoveModifier(0.5f, 550, 550, 940, 940) ));
						navigator.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 425, 550, 580, 580) , new MoveModifier(0.8f, 550, 425, 1000, 1000) ));
						biofight.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 30, 30, 1172, 1200), new MoveModifier(0.8f, 30, 30, 1200, 1176)));
						biomenu.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 290, 290, 1172, 1200), new MoveModifier(0.8f, 290, 290, 1200, 1176)));
						towerlevelhud.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 118, 118, 1208, 1200), new MoveModifier(0.8f, 118, 118, 1200, 1212)));
						towerleveltext.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 163, 163, 1215, 1200), new MoveModifier(0.8f, 163, 163, 1200, 1219)));
					}
					break;

				}
				return true;
			}
		};
		this.mMainScene.attachChild(navigatordown);
		this.mMainScene.registerTouchArea(this.navigatordown);
		navigatordown.setRotation(90);
		navigatordown.setScale(0.45f);


		// Menu button on the map: opens the quit menu with a swish sound.
		biomenu = new Sprite(335, -80, this.biomenubuttonRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
				case TouchEvent.ACTION_UP:
					// Header and text are reset to 0.8 scale at the view's top-left each time,
					// then setChildScene shows the menu with the map still drawn but its updates
					// and touches blocked.
					quitheader.setScaleCenter(0.0f,0.0f);
					quitheader.setScale(0.8f);
					quitheader.setPosition(0.0f,0);
					quittertext.setScaleCenter(0.0f,0.0f);
					quittertext.setScale(0.8f);
					quittertext.setPosition(20,9);
					quityes.setScale(0.8f);
					quitno.setScale(0.8f);
					mMainScene.setChildScene(mQuitMenuScene, false, true, true);
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();
					break;
				}
				return true;
			}
		};
		this.mMainScene.registerTouchArea(biomenu);
		biomenu.setScale(0.7f);

		// Level header and its text start off view; EnemySetupMap and the arrow handlers move them
		// along with the fight and menu buttons.
		towerlevelhud = new Sprite(335, -80, this.mLevelHeaderTextureRegion, this.vbo);
		towerlevelhud.setScale(0.7f);

		// Text capacity is 20 characters for the label plus the level number.
		towerleveltext =  new Text(335, -80, this.mFont, getResources().getString(R.string.playerstats1)+currentPlayer.getCurrentTowerLevel(), 20, this.vbo);
		towerleveltext.setScaleCenter(0.0f, 0.0f);
		towerleveltext.setScale(0.5f);
		towerleveltext.setColor(1.0f, 1.0f, 1.0f);

		// Fight button on the map: starts the next uncleared level.
		biofight = new Sprite(335, -80, this.biofightbuttonRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
				case TouchEvent.ACTION_UP:
					// Ignored while backbuttoncontrol is 0, that is for about a second after the
					// scene is built and from the start of a fight load until the intro re-enables
					// it.
					if(backbuttoncontrol==1)
					{
						fadedarkness.setAlpha(1.0f);
						// One above the tower level, capped at 36: at level 12 it starts node 13,
						// at level 36 it restarts node 36.
						currentNode = currentPlayer.getCurrentTowerLevel()+1;
						if(currentNode>=36)
						{
							currentNode=36;
						}
						// Stats must load first, because loadMonsterGraphics reads the Monster
						// fields and currentMonster that LoadMonsterStats sets.
						LoadMonsterStats(currentNode);
						loadMonsterGraphics();

					}

					break;
				}
				return true;
			}
		};
		this.mMainScene.registerTouchArea(biofight);
		biofight.setScale(0.7f);
		// Fades the fight button in over 1.5 s.
		biofight.registerEntityModifier(    new SequenceEntityModifier(new AlphaModifier(1.5f, 0.0f, 1.0f)));



		// Must run before createTouchNodes and before any arrow tap, because it creates mapcamera,
		// which those handlers read.
		EnemySetupMap();
		// Fires on its own timer thread after 1.5 s to open input.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			   @Override
			   public void run() {
				   backbuttoncontrol = 1;
			   }

			  }, 1500);

		// Node touch areas come after EnemySetupMap so mapcamera exists for the extra check on
		// nodes 31 and 32.
		createTouchNodes();
		HighLightNextNode(currentPlayer.getCurrentTowerLevel());

		// Attach order sets draw order on the map: HUD above nodes, then the marker, and
		// fadedarkness last so it covers everything while opaque.
		mMainScene.attachChild(biomenu);
		mMainScene.attachChild(biofight);
		mMainScene.attachChild(towerlevelhud);
		mMainScene.attachChild(towerleveltext);

		mMainScene.attachChild(highlight);
		mMainScene.attachChild(fadedarkness);


		// ============================COMBAT====================================


		buttons = new ArrayList<AnimatedSprite>();


		combatbg = new Sprite(0,0, this.mBattleBGTextureRegion, this.vbo);
		mCombatScene.attachChild(combatbg);

		// Red full-view flash for enemy hits, invisible until an effect raises its alpha.
		combatblaze = new Rectangle(0, 0, 490,330, vbo);combatblaze.setColor(1.0f, 0.0f, 0.0f);
		combatblaze.setAlpha(0.0f);

		combatblaze2 = new Rectangle(0, 0, 490,330, vbo);combatblaze2.setColor(1.0f, 1.0f, 1.0f);
		combatblaze2.setAlpha(0.0f);

		// Dark backdrop scaled five times from its corner to cover the view; gameOver and Victory
		// fade it up to 0.8.
		combatblaze3 = new Sprite(-5, -5, this.mCombatBlaze3TextureRegion, this.vbo);
		combatblaze3.setAlpha(0.0f);
		combatblaze3.setScale(5);combatblaze3.setScaleCenter(0, 0);


		dialogbox = new Rectangle(0, 120, 480,80, vbo);
		dialogbox.setColor(0.0f, 0.0f, 0.0f);
		dialogbox.setAlpha(0.0f);

		// Green player bar drawn inside healthbar1's frame; its 125 px width is the full-health
		// width that updatePlayerHealth scales.
		mPlayerHealthBar = new Rectangle(22, 282, 125,19, vbo);mPlayerHealthBar.setColor(0.4f, 1.0f ,0.05f,1.0f);
		mPlayerHealthBar.setAlpha(0.0f);

		mMonsterHealthBar = new Rectangle(322, 282, 125,19, vbo);mMonsterHealthBar.setColor(0.45f, 0.0f ,0.8f,1.0f);
		mMonsterHealthBar.setAlpha(0.0f);

		// Four copies of the HUD frame start off view on each side; the two side copies are
		// rotated to run vertically, and MonsterIntroduction slides all four in.
		combathud1 = new Sprite(151,-200, this.mHUDTextureRegion, this.vbo);
		combathud2 = new Sprite(-273,110,this.mHUDTextureRegion, this.vbo);
		combathud3 = new Sprite(151,470, this.mHUDTextureRegion, this.vbo);
		combathud4 = new Sprite(590,110,this.mHUDTextureRegion, this.vbo);
		combathud2.setRotation(90);combathud4.setRotation(-90);
		combathud1.setAlpha(0.9f);
		combathud2.setAlpha(0.9f);
		combathud3.setAlpha(0.9f);
		combathud4.setAlpha(0.9f);


		healthbar1 = new Sprite(20,280, this.mHealthBarTextureRegion, this.vbo);
		// The right-hand frame is mirrored so it faces the monster's side.
		healthbar2 = new Sprite(320,280, this.mHealthBarTextureRegion.deepCopy(), this.vbo);healthbar2.setFlippedHorizontal(true);

		// Damage numbers start below the view at y 330 with a 10-character buffer;
		// showDamageToPlayer and showDamageToMonster animate them.
		damageToPlayer = new Text(26, 330, this.mFont, "",10, this.vbo);
		damageToMonster = new Text(326, 330, this.mFont, "",10, this.vbo);
		damageToPlayer.setColor(1.0f, 0.25f ,0.0f);

		remainingPlayerHP = new Text(50, 276, this.mFont, "",6, this.vbo);
		remainingMonsterHP = new Text(350, 276, this.mFont, "",6, this.vbo);

		// Miss, crit and time-up banners wait above the view at y -100 until their notify method
		// brings them in.
		notifymiss = new Text(20, -100, this.mFont, getResources().getString(R.string.combatmiss),this.vbo);
		notifycrit = new Text(20, -100, this.mFont, getResources().getString(R.string.combatcrit), this.vbo);
		notifytimeout = new Text(20, -100, this.mFont, getResources().getString(R.string.combattimeup), this.vbo);
		// Starts empty with a 30-character buffer; notifyCurse animates whatever text it holds.
		curse = new Text(20, -100, this.mFont, "",30, this.vbo);

		remainingPlayerHP.setScaleCenter(0, 0);
		remainingMonsterHP.setScaleCenter(0, 0);
		damageToPlayer.setScale(0.8f);
		damageToMonster.setScale(0.8f);
		remainingPlayerHP.setScale(0.73f);
		remainingMonsterHP.setScale(0.73f);

		remainingPlayerHP.setAlpha(0.0f);
		remainingMonsterHP.setAlpha(0.0f);

		// Three sparkle sprites parked below the view; notifyCrit scatters them from around x 180,
		// y 85.
		dazzle1 = new Sprite(0,  500, this.mDazzleTextureRegion, this.vbo);
		dazzle2 = new Sprite(0,  500, this.mDazzleTextureRegion, this.vbo);
		dazzle3 = new Sprite(0,  500, this.mDazzleTextureRegion, this.vbo);

		dazzle1.setScale(0.7f);
		dazzle2.setScale(0.7f);
		dazzle3.setScale(0.7f);


		mCombatScene.attachChild(combathud1);mCombatScene.attachChild(combathud2);mCombatScene.attachChild(combathud3);mCombatScene.attachChild(combathud4);

		mCombatScene.attachChild(mPlayerHealthBar);
		mCombatScene.attachChild(mMonsterHealthBar);

		mCombatScene.attachChild(healthbar1);mCombatScene.attachChild(healthbar2);
		mCombatScene.attachChild(damageToPlayer);
		mCombatScene.attachChild(damageToMonster);
		mCombatScene.attachChild(remainingPlayerHP);
		mCombatScene.attachChild(remainingMonsterHP);
		mCombatScene.attachChild(combatblaze2);
		mCombatScene.attachChild(combatblaze);
		mCombatScene.attachChild(dazzle1);mCombatScene.attachChild(dazzle2);mCombatScene.attachChild(dazzle3);

		// Game-over text waits invisible below the view until gameOver centres and fades it in.
		this.gameover = new Text(75, 500, this.mFont, getResources().getString(R.string.combatgameover), this.vbo);
		gameover.setAlpha(0);
		// stattext holds up to 100 characters, room for the four stat lines Victory writes.
		df1 = new DecimalFormat("##.##");stattext = new Text(95, 500, this.mFont, "", 100, new TextOptions(HorizontalAlign.LEFT),this.vbo);
		stattext.setScaleCenter(0.0f, 0.0f);
		stattext.setScale(0.7f);

		mCombatScene.attachChild(stattext);

		// Status icons sit in a row along the top edge at 0.4 scale, invisible until their Up
		// methods fade them in.
		vulnerableicon = new Sprite(296,-5, this.mVulnerableTextureRegion, this.vbo);
		vulnerableicon.setAlpha(0.0f);vulnerableicon.setScale(0.4f);
		mCombatScene.attachChild(vulnerableicon);

		techboosticon = new Sprite(337,-5, this.mCritBoostTextureRegion, this.vbo);
		techboosticon.setAlpha(0.0f);techboosticon.setScale(0.4f);
		mCombatScene.attachChild(techboosticon);

		acboosticon = new Sprite(376,-5, this.mACBoostTextureRegion, this.vbo);
		acboosticon.setAlpha(0.0f);acboosticon.setScale(0.4f);
		mCombatScene.attachChild(acboosticon);

		chickenicon = new Sprite(416,-5, this.mChickenTextureRegion, this.vbo);
		chickenicon.setAlpha(0.0f);chickenicon.setScale(0.4f);
		mCombatScene.attachChild(chickenicon);

		// Chicken head waits below the view; playerAttack4 slides it up and back.
		chickenhead =  new Sprite(440,340, this.ChickenHeadTextureRegion, this.vbo);
		chickenhead.setScaleCenter(0,0);chickenhead.setScale(0.85f);
		mCombatScene.attachChild(chickenhead);

		// Slash sprite waits below the view; playerAttack2 sweeps it across the monster.
		techslash =  new Sprite(440,400, this.TechSlashTextureRegion, this.vbo);
		techslash.setScale(1.6f);
		mCombatScene.attachChild(techslash);

		// Hit area for the up move, id 0. Press enlarges the arrow to 0.7 and shows frame 0;
		// release restores 0.6, shows frame 1 and passes the id on. It starts at y 600, off view,
		// until button1on or buttonson moves it over the arrow.
		touch1 = new Rectangle(145, 600, 185,125, vbo){
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY){
		        switch(pSceneTouchEvent.getAction())
		        {
		            case TouchEvent.ACTION_DOWN:
		            	button1.setScale(0.7f);
	        			button1.stopAnimation(0);

		            	break;

		            case TouchEvent.ACTION_UP:
		            	button1.setScale(0.6f);
	        			button1.stopAnimation(1);

	        			resolveButtonPress(0);
		            	break;
		        }
		        return true;
		    }
		};
		touch1.setColor(1.0f, 1.0f, 1.0f);touch1.setVisible(false);this.mCombatScene.attachChild(touch1);

		button1 = new AnimatedSprite(125, -25, this.mButton1TextureRegion, this.vbo);
		button1.setScale(0.6f);this.buttons.add(button1);this.mCombatScene.attachChild(button1);

		// Right move, id 1, with the same press and release pattern as touch1.
		touch2 = new Rectangle(355, 600, 130,200, vbo){
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY){
		        switch(pSceneTouchEvent.getAction())
		        {
		            case TouchEvent.ACTION_DOWN:
		            	button2.setScale(0.7f);
	        			button2.stopAnimation(0);

		            	break;

		            case TouchEvent.ACTION_UP:
		            	button2.setScale(0.6f);
	        			button2.stopAnimation(1);

	        			resolveButtonPress(1);
		            	break;
		        }
		        return true;
		    }
		};
		touch2.setColor(1.0f, 1.0f, 1.0f);touch2.setVisible(false);this.mCombatScene.attachChild(touch2);

		button2 = new AnimatedSprite(420, 70, this.mButton2TextureRegion, this.vbo);
		button2.setScale(0.6f);this.buttons.add(button2);this.mCombatScene.attachChild(button2);

		// Down move, id 2, with the same pattern.
		touch3 = new Rectangle(145, 605, 190,130, vbo){
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY){
		        switch(pSceneTouchEvent.getAction())
		        {
		            case TouchEvent.ACTION_DOWN:
		            	button3.setScale(0.7f);
	        			button3.stopAnimation(0);

		            	break;

		            case TouchEvent.ACTION_UP:
		            	button3.setScale(0.6f);
	        			button3.stopAnimation(1);

	        			resolveButtonPress(2);
		            	break;
		        }
		        return true;
		    }
		};
		touch3.setColor(1.0f, 1.0f, 1.0f);touch3.setVisible(false);this.mCombatScene.attachChild(touch3);

		button3 = new AnimatedSprite(125, 260, this.mButton3TextureRegion, this.vbo);
		button3.setScale(0.6f);this.buttons.add(button3);this.mCombatScene.attachChild(button3);

		// Left move, id 3, with the same pattern.
		touch4 = new Rectangle(0, 600, 125,200, vbo){
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY){
		        switch(pSceneTouchEvent.getAction())
		        {
		            case TouchEvent.ACTION_DOWN:
		            	button4.setScale(0.7f);
	        			button4.stopAnimation(0);

		            	break;

		            case TouchEvent.ACTION_UP:
		            	button4.setScale(0.6f);
	        			button4.stopAnimation(1);

	        			resolveButtonPress(3);
		            	break;
		        }
		        return true;
		    }
		};
		touch4.setColor(1.0f, 1.0f, 1.0f);touch4.setVisible(false);this.mCombatScene.attachChild(touch4);

		button4 = new AnimatedSprite(-20, 70, this.mButton4TextureRegion, this.vbo);
		button4.setScale(0.6f);this.buttons.add(button4);this.mCombatScene.attachChild(button4);

		// Registering a touch area is not enough to take taps: its position, set by the on and off
		// helpers, decides whether a tap on the view can reach it.
		this.mCombatScene.registerTouchArea(touch1);
		this.mCombatScene.registerTouchArea(touch2);
		this.mCombatScene.registerTouchArea(touch3);
		this.mCombatScene.registerTouchArea(touch4);
		this.mCombatScene.attachChild(combatblaze3);
		this.mCombatScene.attachChild(gameover);
		// Fight button of the combat scene: release hides it, parks every arrow's touch area and
		// starts the battle.
		this.button5 = new Sprite(100, 340, this.mButton5TextureRegion, this.vbo){


		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY){
		        switch(pSceneTouchEvent.getAction())
		        {

		            case TouchEvent.ACTION_UP:
		                buttonsoff();
		        		fightbuttonaway();
		                button1off();
		        		button2off();
		        		button3off();
		        		button4off();

						try {
							// combatStart may throw InterruptedException, which is only printed.
							currentBattle.combatStart();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
		            	break;
		        }
		        return true;
		    }
		};
		button5.setAlpha(0);
		// Exit button shown after a win or a loss, returning to the map.
		this.quitbutton = new Sprite(400,330, this.battleexitRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
				case TouchEvent.ACTION_UP:
					// Saves even after a loss, which writes back the unchanged level;
					// DynamicUnloader must come before setScene because it detaches enemy1 from
					// whichever scene is current.
					SaveTowerProgress();
					DynamicUnloader();
					getEngine().setScene(mMainScene);
					// Restores the band saved in mapY, since LoadMonsterStats moved the camera to
					// the top for combat.
					mapcamera.setPosition(0,mapY);

					HighLightNextNode(currentPlayer.getCurrentTowerLevel());
					// Map music is restarted only when battle or boss music replaced it; with
					// currentSong 0 the map track never stopped.
					if(currentSong != 0)
					{
						currentSong = 0;
						battlemusicplayer.stopAndUnload();
						battlemusicplayer.setFile(map1music);
						battlemusicplayer.setVolume(0.6f);
						battlemusicplayer.play();
						battlemusicplayer.setLooping(true);
					}
					break;

				}
				return true;
			}
		};

		quitbutton.setScale(0.7f);quitbutton.setFlippedHorizontal(true);
		this.mCombatScene.registerTouchArea(quitbutton);
		this.mCombatScene.attachChild(dialogbox);
		this.mCombatScene.attachChild(button5);
		this.mCombatScene.attachChild(quitbutton);
		mCombatScene.attachChild(notifymiss);
		mCombatScene.attachChild(notifycrit);
		mCombatScene.attachChild(notifytimeout);
		mCombatScene.attachChild(curse);


		// Built with currentNode still 0; LoadMonsterStats rewrites the caption for each fight.
		infotext = new Text(20, 200, this.mFont, getResources().getString(R.string.battleround) + " " + currentNode, 20,new TextOptions(HorizontalAlign.LEFT), this.vbo);
		infotext.setScale(1.2f);
		this.mCombatScene.attachChild(infotext);

		// Pick-your-move banner, invisible until chooseattack fades it in.
		pickmove = new Sprite(110, 130, this.mPickMoveTextureRegion, this.vbo);
		mCombatScene.attachChild(pickmove);pickmove.setScale(1.4f);
		pickmove.setAlpha(0);

		// Frame 3 is each arrow's resting frame.
		button1.stopAnimation(3);button2.stopAnimation(3);button3.stopAnimation(3);button4.stopAnimation(3);
		button1.setAlpha(0.0f);
		button2.setAlpha(0.0f);
		button3.setAlpha(0.0f);
		button4.setAlpha(0.0f);

		button1off();
		button2off();
		button3off();
		button4off();
		this.mCombatScene.registerTouchArea(touch1);
		this.mCombatScene.registerTouchArea(touch2);
		this.mCombatScene.registerTouchArea(touch3);
		this.mCombatScene.registerTouchArea(touch4);

		// Two copies of the header frame, the second flipped both ways; gameOver and Victory slide
		// them in from the top and bottom edges.
		combatheader1 = new Sprite(0,-100, this.headerRegion, this.vbo);
		combatheader1.setScaleCenter(0, 0);combatheader1.setScale(0.75f);
		this.mCombatScene.attachChild(combatheader1);
		combatheader2 = new Sprite(200,340, this.headerRegion, this.vbo);
		combatheader2.setFlippedHorizontal(true);combatheader2.setFlippedVertical(true);
		combatheader2.setScaleCenter(0, 0);combatheader2.setScale(0.75f);
		this.mCombatScene.attachChild(combatheader2);

		// These indices only take effect once children are sorted; loadMonsterGraphics sets a
		// fuller order and sorts before each fight.
		this.combatbg.setZIndex(0);
		this.combathud1.setZIndex(1);
		this.combathud2.setZIndex(2);
		this.combathud3.setZIndex(3);
		this.combathud4.setZIndex(4);
		this.mPlayerHealthBar.setZIndex(5);
		this.mMonsterHealthBar.setZIndex(6);
		this.healthbar1.setZIndex(7);
		this.healthbar2.setZIndex(8);
		this.remainingPlayerHP.setZIndex(9);
		this.remainingMonsterHP.setZIndex(10);
		this.vulnerableicon.setZIndex(11);
		this.techboosticon.setZIndex(12);
		this.acboosticon.setZIndex(13);
		this.chickenicon.setZIndex(14);
		this.chickenhead.setZIndex(15);
		this.button1.setZIndex(16);
		this.button2.setZIndex(17);
		this.button3.setZIndex(18);
		this.button4.setZIndex(19);
		this.combatblaze3.setZIndex(20);
		this.dialogbox.setZIndex(21);
		this.quitbutton.setZIndex(22);
		this.curse.setZIndex(23);
		this.combatblaze2.setZIndex(24);
		this.combatblaze.setZIndex(25);
		this.infotext.setZIndex(26);
		this.gameover.setZIndex(27);

		// Sets the same flag as the 1.5 s timer above; this one fires first, so input opens after
		// about a second.
		Timer timer2 = new Timer();
		timer2.schedule(new TimerTask() {
			   @Override
			   public void run() {
				   backbuttoncontrol = 1;
			   }

			  }, 1000);

		return this.mMainScene;

	}//end of onCreateScene

	/**
	 * Builds 36 invisible touch rectangles in a zigzag: nodes 1 to 5 run left to right along
	 * Node0Y, 6 to 10 right to left along Node1Y, then shorter rows higher up. Node n responds
	 * only when the tower level is at least n - 1; at level 5, for example, nodes 1 to 6 start
	 * fights and the rest ignore taps. Each handler records the node, blacks out the map with
	 * fadedarkness, then loads stats before graphics.
	 */
	private void createTouchNodes() {

		node1 = new Rectangle(Node0X, Node0Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					// The condition holds for any level of 0 or more, so node 1 is open from the
					// start.
					if (currentPlayer.getCurrentTowerLevel() >= 0) {
						currentNode = 1;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(1);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node2 = new Rectangle(Node1X, Node0Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 1) {
						currentNode = 2;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(2);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node3 = new Rectangle(Node2X, Node0Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 2) {
						currentNode = 3;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(3);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node4 = new Rectangle(Node3X, Node0Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 3) {
						currentNode = 4;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(4);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node5 = new Rectangle(Node4X, Node0Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 4) {
						currentNode = 5;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(5);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// Second row runs right to left: node 6 sits above node 5 at Node4X - 5.
		node6 = new Rectangle(Node4X - 5, Node1Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 5) {
						currentNode = 6;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(6);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node7 = new Rectangle(Node3X, Node1Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 6) {
						currentNode = 7;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(7);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node8 = new Rectangle(Node2X, Node1Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 7) {
						currentNode = 8;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(8);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node9 = new Rectangle(Node1X, Node1Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 8) {
						currentNode = 9;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(9);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node10 = new Rectangle(Node0X, Node1Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 9) {
						currentNode = 10;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(10);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// Third row starts again at the left, shifted 25 right, with shorter 55 px hit areas.
		node11 = new Rectangle(Node0X + 25, Node2Y, 50, 55, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 10) {
						currentNode = 11;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(11);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node12 = new Rectangle(Node1X + 25, Node2Y, 50, 55, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 11) {
						currentNode = 12;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(12);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node13 = new Rectangle(Node2X + 25, Node2Y, 50, 55, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 12) {
						currentNode = 13;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(13);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node14 = new Rectangle(Node3X + 25, Node2Y, 50, 55, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 13) {
						currentNode = 14;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(14);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node15 = new Rectangle(Node0X + 25, Node3Y, 50, 55, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 14) {
						currentNode = 15;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(15);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node16 = new Rectangle(Node1X + 25, Node3Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 15) {
						currentNode = 16;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(16);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node17 = new Rectangle(Node2X + 25, Node3Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 16) {
						currentNode = 17;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(17);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node18 = new Rectangle(Node3X + 25, Node3Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 17) {
						currentNode = 18;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(18);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node19 = new Rectangle(Node0X + 25, Node4Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 18) {
						currentNode = 19;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(19);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node20 = new Rectangle(Node1X + 25, Node4Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 19) {
						currentNode = 20;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(20);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node21 = new Rectangle(Node2X + 25, Node4Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 20) {
						currentNode = 21;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(21);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node22 = new Rectangle(Node3X + 25, Node4Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 21) {
						currentNode = 22;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(22);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// From node 23 on, rows hold three nodes each, offset left of the column X values.
		node23 = new Rectangle(Node1X - 25, Node5Y, 50, 50, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 22) {
						currentNode = 23;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(23);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node24 = new Rectangle(Node2X - 15, Node5Y, 50, 50, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 23) {
						currentNode = 24;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(24);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node25 = new Rectangle(Node3X - 25, Node5Y, 50, 50, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 24) {
						currentNode = 25;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(25);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node26 = new Rectangle(Node1X - 25, Node6Y, 50, 60, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 25) {
						currentNode = 26;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(26);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node27 = new Rectangle(Node2X - 15, Node6Y, 50, 60, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 26) {
						currentNode = 27;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(27);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node28 = new Rectangle(Node3X - 25, Node6Y, 50, 60, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 27) {
						currentNode = 28;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(28);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node29 = new Rectangle(Node1X - 25, Node7Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 28) {
						currentNode = 29;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(29);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node30 = new Rectangle(Node2X - 15, Node7Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 29) {
						currentNode = 30;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(30);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node31 = new Rectangle(Node3X - 25, Node7Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					// Nodes 31 and 32 also require the camera to sit on the top band (Y 0), so a
					// tap before or during the scroll there does nothing.
					if (currentPlayer.getCurrentTowerLevel() >= 30
							&& mapcamera.getY() == 0) {
						currentNode = 31;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(31);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node32 = new Rectangle(Node1X + 25, Node8Y + 10, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 31
							&& mapcamera.getY() == 0) {
						currentNode = 32;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(32);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node33 = new Rectangle(Node2X + 10, Node8Y + 10, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 32) {
						currentNode = 33;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(33);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node34 = new Rectangle(Node1X + 25, Node9Y, 50, 50, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 33) {
						currentNode = 34;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(34);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node35 = new Rectangle(Node2X + 5, Node9Y, 50, 50, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 34) {
						currentNode = 35;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(35);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node36 = new Rectangle(Node2X - 30, Node10Y, 50, 60, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 35) {
						currentNode = 36;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(36);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// Invisible but registered: they still catch taps over the drawn nodes of the map.
		node1.setVisible(false);
		node2.setVisible(false);
		node3.setVisible(false);
		node4.setVisible(false);
		node5.setVisible(false);
		node6.setVisible(false);
		node7.setVisible(false);
		node8.setVisible(false);
		node9.setVisible(false);
		node10.setVisible(false);
		node11.setVisible(false);
		node12.setVisible(false);
		node13.setVisible(false);
		node14.setVisible(false);
		node15.setVisible(false);
		node16.setVisible(false);
		node17.setVisible(false);
		node18.setVisible(false);
		node19.setVisible(false);
		node20.setVisible(false);
		node21.setVisible(false);
		node22.setVisible(false);
		node23.setVisible(false);
		node24.setVisible(false);
		node25.setVisible(false);
		node26.setVisible(false);
		node27.setVisible(false);
		node28.setVisible(false);
		node29.setVisible(false);
		node30.setVisible(false);
		node31.setVisible(false);
		node32.setVisible(false);
		node33.setVisible(false);
		node34.setVisible(false);
		node35.setVisible(false);
		node36.setVisible(false);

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
		mMainScene.registerTouchArea(node13);
		mMainScene.registerTouchArea(node14);
		mMainScene.registerTouchArea(node15);
		mMainScene.registerTouchArea(node16);
		mMainScene.registerTouchArea(node17);
		mMainScene.registerTouchArea(node18);
		mMainScene.registerTouchArea(node19);
		mMainScene.registerTouchArea(node20);
		mMainScene.registerTouchArea(node21);
		mMainScene.registerTouchArea(node22);
		mMainScene.registerTouchArea(node23);
		mMainScene.registerTouchArea(node24);
		mMainScene.registerTouchArea(node25);
		mMainScene.registerTouchArea(node26);
		mMainScene.registerTouchArea(node27);
		mMainScene.registerTouchArea(node28);
		mMainScene.registerTouchArea(node29);
		mMainScene.registerTouchArea(node30);
		mMainScene.registerTouchArea(node31);
		mMainScene.registerTouchArea(node32);
		mMainScene.registerTouchArea(node33);
		mMainScene.registerTouchArea(node34);
		mMainScene.registerTouchArea(node35);
		mMainScene.registerTouchArea(node36);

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
		mMainScene.attachChild(node13);
		mMainScene.attachChild(node14);
		mMainScene.attachChild(node15);
		mMainScene.attachChild(node16);
		mMainScene.attachChild(node17);
		mMainScene.attachChild(node18);
		mMainScene.attachChild(node19);
		mMainScene.attachChild(node20);
		mMainScene.attachChild(node21);
		mMainScene.attachChild(node22);
		mMainScene.attachChild(node23);
		mMainScene.attachChild(node24);
		mMainScene.attachChild(node25);
		mMainScene.attachChild(node26);
		mMainScene.attachChild(node27);
		mMainScene.attachChild(node28);
		mMainScene.attachChild(node29);
		mMainScene.attachChild(node30);
		mMainScene.attachChild(node31);
		mMainScene.attachChild(node32);
		mMainScene.attachChild(node33);
		mMainScene.attachChild(node34);
		mMainScene.attachChild(node35);
		mMainScene.attachChild(node36);
	}
	
	
	
	/**
	 * Back key: on the map it opens the quit menu, a second back while that menu is up unloads and
	 * finishes, and in combat it returns to the map. Every branch waits for backbuttoncontrol 1,
	 * so back is ignored while a fight loads and during the first seconds of its intro. The map
	 * and combat tests check different current scenes, so at most one of those blocks acts per
	 * press.
	 */
	@Override
	public void onBackPressed()
	{
		//confirmation for exit on the map
			
			
			if (backbuttoncontrol == 1 &&  getEngine().getScene() == mMainScene && !mMainScene.hasChildScene())
			{
				quitheader.setScaleCenter(0, 0);
				quitheader.setScale(0.8f);
				quitheader.setPosition(0, 0);
				quittertext.setScaleCenter(0, 0);
				quittertext.setScale(0.8f);
				quittertext.setPosition(20, 9);
				quityes.setScale(0.8f);
				quitno.setScale(0.8f);
				// setChildSceneModal blocks drawing, updates and touches of the map, unlike the
				// biomenu path, which keeps the map drawn behind the menu.
				mMainScene.setChildSceneModal(mQuitMenuScene);
			}
		
			
			
			// The quit menu is a child scene of the map, so a second back leaves.
			else if (backbuttoncontrol == 1 &&  mMainScene.hasChildScene())
				{
				unloadTowerResources();
				finish();
				}

			// Leaving a fight that was not won saves nothing.
			if (backbuttoncontrol == 1 &&  getEngine().getScene() == mCombatScene  && victoryUp == 0)
			{
				DynamicUnloader();
				getEngine().setScene(mMainScene);
				mapcamera.setPosition(0, mapY);
				HighLightNextNode(currentPlayer.getCurrentTowerLevel());
				if (currentSong != 0)
				{
					currentSong = 0;
					battlemusicplayer.stopAndUnload();
					battlemusicplayer.setFile(map1music);
					battlemusicplayer.setVolume((float) 0.6);
					battlemusicplayer.play();
					battlemusicplayer.setLooping(true);
				}
			}
			
			// Leaving after a win saves the tower level first, then restores the map the same way
			// as above.
			if (backbuttoncontrol == 1 &&  getEngine().getScene() == mCombatScene  && victoryUp == 1)
			{
				SaveTowerProgress();
				DynamicUnloader();
				getEngine().setScene(mMainScene);
				mapcamera.setPosition(0, mapY);
				HighLightNextNode(currentPlayer.getCurrentTowerLevel());
				if (currentSong != 0)
				{
					currentSong = 0;
					battlemusicplayer.stopAndUnload();
					battlemusicplayer.setFile(map1music);
					battlemusicplayer.setVolume((float) 0.6);
					battlemusicplayer.play();
					battlemusicplayer.setLooping(true);
				}
			}
	}

	/**
	 * Slides the fight and menu buttons to y 262 over 0.2 s; EnemySetupMap calls it last.
	 */
	public void startMiniHUD()
	{
		biofight.registerEntityModifier(new MoveModifier(0.2f,30,30,330,262));	
		biomenu.registerEntityModifier(new MoveModifier(0.2f,290,290,330,262));			
	}
	
	
	/**
	 * Slides both buttons from y 262 to 400, below the 320-high view.
	 */
	public void finishMiniHUD()
	{
		biofight.registerEntityModifier(new MoveModifier(0.5f,30,30,262,400));	
		biomenu.registerEntityModifier(new MoveModifier(0.5f,290,290,262,400));	
	}

	// Menu key opens the quit menu on the map or the pause menu in combat
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {

		if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) 
	    {
			// A menu press while either menu is showing closes it; back() removes the child scene
			// from its parent.
			if(mMainScene.hasChildScene())
			{
				/* Remove the menu and reset it. */
				this.mQuitMenuScene.back();
			}			
			
			else if(mCombatScene.hasChildScene())
			{
				/* Remove the menu and reset it. */
				this.mPauseMenuScene.back();
			}
			else if (getEngine().getScene() == mMainScene)
			{
				quitheader.setScaleCenter(0, 0);
				quitheader.setScale(0.8f);
				quitheader.setPosition(0, 0);
				quittertext.setScaleCenter(0, 0);
				quittertext.setScale(0.8f);
				quittertext.setPosition(20, 9);
				quityes.setScale(0.8f);
				quitno.setScale(0.8f);
				mMainScene.setChildScene(mQuitMenuScene, false, true, true);
				battlesfxplayer.setFile(menuswish);
				battlesfxplayer.play();
			}
			else if (getEngine().getScene() == mCombatScene)
			{
				// The map scene is tested first, so the pause menu opens only when combat is the
				// current scene.
				cquitno.setScale(0.75f);
				mCombatScene.setChildScene(mPauseMenuScene, false, true, true);
				battlesfxplayer.setFile(menuswish);
				battlesfxplayer.play();
			}
			
		}
	    else 
	    {
	        return super.onKeyDown(pKeyCode, pEvent);
	    }
		return true;
	}


	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		pMenuItem.getID();
		return false;
	}
	
	/**
	 * Quit confirmation over the map: a background, a header with the quit text, a dark band and
	 * yes and no sprites whose taps go to their own onAreaTouched handlers.
	 */
	protected void createQuitMenuScene() 
	{
		this.mQuitMenuScene = new MenuScene(this.mBoundChaseCamera);
		mQuitMenuScene.setBackgroundEnabled(false);
		quitbackground = new Sprite(0,0, mMapMenuBGTextureRegion, vbo);
		mQuitMenuScene.attachChild(quitbackground);
		quitheader = new Sprite(0,0, headerRegion, vbo);
		quitheader.setScaleCenter(0, 0);
		quitheader.setScale(0.8f);
		mQuitMenuScene.attachChild(quitheader);
		quittertext = new Text(20, 9, mFont, this.getResources().getString(R.string.quitgame), 
				new TextOptions(HorizontalAlign.LEFT), vbo);
		quittertext.setScaleCenter(0, 0);
		quittertext.setScale(0.8f);
		mQuitMenuScene.attachChild(quittertext);
		textBacking = new Rectangle(-5, 65, 500, 230, vbo);
		textBacking.setColor(0.0f, 0.0f, 0.0f);
		textBacking.setAlpha(0.6f);
		mQuitMenuScene.attachChild(textBacking);		
		quityes = new Sprite(100, 130, yesButtonRegion, vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()) {
	                case TouchEvent.ACTION_UP:
	                	// Music is stopped and soundstatus set to 1 before finishing, so onPause
	                	// and onStop, which run as the activity closes, leave the stopped player
	                	// alone.
	                	battlemusicplayer.stopAndUnload();
	    				soundstatus = 1;
	        			unloadTowerResources();
	    				finish();	
	                    break;
	            }
				return true;
			}
		};		
		quityes.setScale(0.8f);
		mQuitMenuScene.registerTouchArea(quityes);
		mQuitMenuScene.attachChild(quityes);
		quitno = new Sprite(280, 130, noButtonRegion, vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()) {
	                case TouchEvent.ACTION_UP:
	                	// back() closes the menu; rebuilding the animations resets it for its next
	                	// showing.
	                	mQuitMenuScene.back();
	    				mQuitMenuScene.buildAnimations();
	                    break;
	            }
				return true;
			}
		};
		quitno.setScale(0.8f);
		mQuitMenuScene.registerTouchArea(quitno);
		mQuitMenuScene.attachChild(quitno);
		this.mQuitMenuScene.buildAnimations();
		this.mQuitMenuScene.setBackgroundEnabled(false);

		this.mQuitMenuScene.setOnMenuItemClickListener(this);
	}

	/**
	 * Pause overlay for combat: a 70 percent black cover, a fixed English label and one no button
	 * that closes the menu. Its Text is a local variable, separate from the quittertext field of
	 * the quit menu.
	 */
	public void createPauseMenu() 
	{
		this.mPauseMenuScene = new MenuScene(this.mBoundChaseCamera);
		mPauseMenuScene.setBackgroundEnabled(false);
		this.ctextBacking = new Rectangle(0, 0, 500, 330, this.vbo);
		this.ctextBacking.setColor(0.0f, 0.0f, 0.0f);
		this.ctextBacking.setAlpha(0.7f);
		mPauseMenuScene.attachChild(ctextBacking);
		Text quittertext = new Text(120, 80, mFont, "GAME PAUSED", 
				new TextOptions(HorizontalAlign.LEFT), vbo);
		quittertext.setScaleCenter(0, 0);
		quittertext.setScale(1);
		mPauseMenuScene.attachChild(quittertext);	
		cquitno = new Sprite(190, 170, noButtonRegion, vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()) {
	                case TouchEvent.ACTION_UP:
	                	mPauseMenuScene.back();
	                    break;
	            }
				return true;
			}
		};
		cquitno.setScale(0.7f);
		mPauseMenuScene.registerTouchArea(cquitno);
		mPauseMenuScene.attachChild(cquitno);
		this.mPauseMenuScene.buildAnimations();
		this.mPauseMenuScene.setBackgroundEnabled(false);
		this.mPauseMenuScene.setOnMenuItemClickListener(this);
	}
	
	/**
	 * Hides the map and quit menu, then frees the font and the three atlases loaded in
	 * onCreateResources; both callers run it just before finish().
	 */
	public void unloadTowerResources()
	{
		mMainScene.setVisible(false);
		mQuitMenuScene.setVisible(false);
		this.mEngine.getFontManager().unloadFont(mFont);
		this.mFontTexture.unload();
		this.BattleBGTextureAtlas.unload();
        this.MapGUITextureAtlas.unload();
        this.BattleGUITextureAtlas.unload();

	}

	/**
	 * Chooses the camera band from the tower level: below 10 the bottom band (1070), 10 to 21 band
	 * 710, 22 to 30 band 420, 31 and up the top band (0); level 15, for example, gives 710. It
	 * animates the HUD and arrows onto that band, creates mapcamera there as the camera's chase
	 * target, marks the next node and slides in the mini HUD.
	 */
	public void EnemySetupMap()
	{


		float navigatorspeed = (float) 1.0;

		// Places the map camera and animates the HUD and navigators for the section of the tower the player is on
		if (currentPlayer.getCurrentTowerLevel() < 10)
		{
			mapY = (float) 1070;
			biofight.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,30,30,1172,1200)),(new MoveModifier(0.5f,30,30,1200,1176))));	
			biomenu.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,290,290,1172,1200)),(new MoveModifier(0.5f,290,290,1200,1176))));
			towerlevelhud.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,118,118,1208,1200)),(new MoveModifier(0.5f,118,118,1200,1212))));
			towerleveltext.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,163,163,1215,1200)),(new MoveModifier(0.5f,163,163,1200,1219))));	

			// On the bottom band the down arrow ends at x 550, off view, because no band lies
			// below.
			navigatordown.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,760,760)),(new MoveModifier(0.5f,550,550,940,940))));			
			navigator.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,580,580)),(new MoveModifier(0.5f,550,425,1000,1000))));
		}
		
		if (currentPlayer.getCurrentTowerLevel() >= 10 && currentPlayer.getCurrentTowerLevel() < 22)
		{
			mapY = (float) 710 ;
			biofight.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,30,30,812,1100)),(new MoveModifier(0.5f,30,30,1200,816))));	
			biomenu.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,290,290,812,1100)),(new MoveModifier(0.5f,290,290,1200,816))));
			towerlevelhud.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,118,118,848,1100)),(new MoveModifier(0.5f,118,118,1200,852))));
			towerleveltext.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,163,163,855,1100)),(new MoveModifier(0.5f,163,163,1200,859))));	

			navigatordown.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,480,480)),(new MoveModifier(0.5f,550,425,760,760))));			
			navigator.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,310,310)),(new MoveModifier(0.5f,550,425,580,580))));
		
		}
		if (currentPlayer.getCurrentTowerLevel() >= 22 && currentPlayer.getCurrentTowerLevel() < 31)
		{
			mapY = (float) 420 ;

			biofight.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.7f,30,30,522,900)),(new MoveModifier(0.5f,30,30,622,526))));	
			biomenu.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.7f,290,290,522,900)),(new MoveModifier(0.5f,290,290,622,526))));
			towerlevelhud.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.7f,118,118,558,900)),(new MoveModifier(0.5f,118,118,622,562))));
			towerleveltext.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.7f,163,163,565,900)),(new MoveModifier(0.5f,163,163,622,569))));	

			navigatordown.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,230,230)),(new MoveModifier(0.5f,550,425,480,480))));			
			navigator.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,550,550,30,30)),(new MoveModifier(0.5f,550,425,310,310))));
		}
		
		if (currentPlayer.getCurrentTowerLevel() >= 31)
		{
			mapY = (float) 0;

			biofight.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,30,30,522,800)),(new MoveModifier(0.5f,30,30,500,262))));	
			biomenu.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,290,290,522,800)),(new MoveModifier(0.5f,290,290,500,262))));
			towerlevelhud.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,118,118,558,800)),(new MoveModifier(0.5f,118,118,500,298))));
			towerleveltext.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,163,163,565,800)),(new MoveModifier(0.5f,163,163,500,305))));	

			// On the top band the up arrow is the one parked at x 550.
			navigator.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,310,310)),(new MoveModifier(0.5f,550,550,30,30))));
			navigatordown.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,480,480)),(new MoveModifier(0.5f,550,425,230,230))));			
		}
		
		// mapcamera is created only here; every later camera move goes through its position.
		mapcamera = new Rectangle(0, mapY, 10, 10, vbo);
		mapcamera.setVisible(false);
		mMainScene.attachChild(mapcamera);
	    this.mBoundChaseCamera.setChaseEntity(mapcamera);
	
		HighLightNextNode(currentPlayer.getCurrentTowerLevel());

		startMiniHUD();
	
	}
	
	
	

	
	/**
	 * Pulses a visible sprite between scales 0.7 and 0.8 forever; a fully transparent sprite gets
	 * no pulse.
	 */
	public void AnimateEnemySprite(Sprite targetSprite)
	{
		if (targetSprite.getAlpha() > 0)
		{
			targetSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
	                new ScaleModifier(0.5f, 0.7f, 0.8f),
	                new ScaleModifier(0.5f, 0.8f, 0.7f)))
	        );
		}
	}



	/**
	 * Pauses music only if this activity owns it (soundstatus 0), and stops the engine so no
	 * updates run while hidden.
	 */
	@Override
	public void onPause() {

		super.onPause();
		if( soundstatus == 0 )
		{
			battlemusicplayer.pause();
		}
		mEngine.stop();
	}

	/**
	 * Mirrors onPause: resumes music at soundstatus 0 and restarts the engine.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if ( soundstatus == 0)
		{
			battlemusicplayer.play();
		}
		
		mEngine.start();
		
	}
	/**
	 * Same handling as onPause for a stopped activity.
	 */
	@Override
	public void onStop() {
		super.onStop();             
		if( soundstatus == 0 )
		{
			battlemusicplayer.pause();
		}
		mEngine.stop();
	}

	@Override
	public void onStart() {

		super.onStart();
		
	}
	
	/**
	 * Resumes music when returning from the stopped state.
	 */
	@Override
	public void onRestart() {

		super.onRestart();
		if ( soundstatus == 0)
		{
			battlemusicplayer.play();
		}
		
	}
	




	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Builds the combat screen for the node prepared by LoadMonsterStats, whose fields it reads,
	 * so it must run after it. It blocks back input, swaps out the previous enemy sprite and
	 * atlas, loads the new sheet, resets HUD pieces and draw order, restores the player's hit
	 * points, creates a fresh BattleT and schedules MonsterIntroduction.
	 */
	public void loadMonsterGraphics() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		backbuttoncontrol =0;
		// The previous fight's enemy is detached and its atlas unloaded before the new one
		// replaces the field; on the first fight enemy1 is still null.
		if (enemy1 != null) {
			mCombatScene.detachChild(enemy1);
			mEnemTextureAtlas.unload();
		}
		
					// The atlas is sized to the whole sheet, e.g. 1000 by 500, and the sheet is
					// cut into MonsterFrameA columns by MonsterFrameB rows: 4 by 2 gives 8 frames,
					// 3 by 3 gives 9.
					mEnemTextureAtlas = new BitmapTextureAtlas(getTextureManager(), MonsterIMGX, MonsterIMGY, TextureOptions.BILINEAR);
					EnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemTextureAtlas, this, MonsterGraphic, 0, 0, MonsterFrameA, MonsterFrameB);
					mEngine.getTextureManager().loadTexture(mEnemTextureAtlas);
					enemy1 = new AnimatedSprite(MonsterX,MonsterY, EnemyTextureRegion, vbo);
					
				    // Idle loop over frames 0 to 4 at 110 ms each; enemyAttacks plays frames 5 and
				    // 6, so a sheet needs at least 7 tiles, which both layouts give.
				    enemy1.animate(new long[]{110, 110, 110, 110, 110}, 0, 4, true);
				    enemy1.setScale(MonsterScale);
				    // Starts transparent; MonsterIntroduction fades it in after 2.7 s.
				    enemy1.setAlpha(0f);
				    enemy1.setColor(MonsterR, MonsterG, MonsterB);
					
					mCombatScene.attachChild(enemy1);
			
					
					gameover.setAlpha(0);
					// Game-over text and exit button go back to positions the result animations
					// start from.
					gameover.setPosition(100,400);
					quitbutton.setPosition(100,400);
					
					
					// Both bars return to their full 125 px width for the new fight.
					mPlayerHealthBar.setWidth(125);
					mMonsterHealthBar.setWidth(125);
					
					combatblaze3.setAlpha(0);
					
					healthbar1.setAlpha(1);
					healthbar2.setAlpha(1);
							
						// Arrows return to their rest positions, since enemyAttacks and Victory
						// move them.
						button1.setPosition(125,-25);
						button2.setPosition(420,70);
						button3.setPosition(125,260);
						button4.setPosition(-20,70);
						
						// draw order of the combat scene, lowest first
						combatbg.setZIndex(0);
						combathud1.setZIndex(1);
						combathud2.setZIndex(2);
						combathud3.setZIndex(3);
						combathud4.setZIndex(4);
						mPlayerHealthBar.setZIndex(5);
						mMonsterHealthBar.setZIndex(6);
						healthbar1.setZIndex(7);
						healthbar2.setZIndex(8);
						remainingPlayerHP.setZIndex(9);
						remainingMonsterHP.setZIndex(10);
						vulnerableicon.setZIndex(11);
						techboosticon.setZIndex(12);
						acboosticon.setZIndex(13);
						chickenicon.setZIndex(14);
						chickenhead.setZIndex(15);
						enemy1.setZIndex(16);
						button1.setZIndex(17);
						button2.setZIndex(18);
						button3.setZIndex(19);
						button4.setZIndex(20);
						damageToPlayer.setZIndex(21);
						damageToMonster.setZIndex(22);
						techslash.setZIndex(23);
						notifymiss.setZIndex(24);
						notifycrit.setZIndex(25);
						notifytimeout.setZIndex(26);
						pickmove.setZIndex(27);
						button5.setZIndex(28);
						combatblaze3.setZIndex(29);
						curse.setZIndex(30);
						combatblaze2.setZIndex(31);
						combatblaze.setZIndex(32);
						dialogbox.setZIndex(33);
						infotext.setZIndex(34);
						combatheader1.setZIndex(35);
						combatheader2.setZIndex(36);
						quitbutton.setZIndex(37);
						gameover.setZIndex(38);
						dazzle1.setZIndex(39);
						dazzle2.setZIndex(40);
						dazzle3.setZIndex(41);
						stattext.setZIndex(42);
						
						// setZIndex alone does not reorder drawing; sortChildren applies the order
						// set above.
						mCombatScene.sortChildren();
						
					// Hit points are restored before the bar values below are read, so the player
					// bar starts full.
					currentPlayer.restoreHitPoints();
					// The last fight's battle stops resolving moves; each fight starts with no
					// cooldowns, misses or victory.
					currentPlayer.removeObserver(currentBattle);
					currentBattle = new BattleT(currentMonster, currentPlayer, enemy1, this);
					currentPlayer.setBattleCompleted(0);
					DefendCooldown = 0;
					CowardlyCooldown = 0;
					RammingCooldown = 0;
					TechCooldown = 0;
					totalMissCount = 0;
					victoryUp = 0;
					
					// Bar maxima and current values are copied from player and monster at the
					// start of the fight.
					barplayermax = currentPlayer.getMaxHitPoints();
					barplayercurrent = currentPlayer.getHitPoints();
					barmonstercurrent = currentMonster.getHitPoints();
					barmonstermax = currentMonster.getMaxHitPoints();
					
					remainingPlayerHP.setText("" + currentPlayer.getHitPoints());
					remainingMonsterHP.setText("" + currentMonster.getHitPoints());
					
					// MonsterIntroduction runs about one second later on the engine's update thread.
					new Timer().schedule(new TimerTask() {
		                  @Override
		                  public void run() {
		                	  runOnUpdateThread(new Runnable() {
		                		  public void run() {
		                			  MonsterIntroduction();
		                		  }
		                	  });
		                  }
		          }, 1000
			);
					
		}
	
	
	
	/**
	 * Returns from combat to the map's look: fades the map back in from black and parks every
	 * combat HUD piece off view (y 400 to 700) or at zero alpha, so the next fight starts from the
	 * same layout. Both callers run it before setScene(mMainScene).
	 */
	public void DynamicUnloader() {
		//hides the combat view and unloads the dynamic monster graphics
		
		fadedarkness.setAlpha(1);
		// The overlay is forced opaque first so the switch of scenes happens behind black, then
		// fades out after 0.3 s.
		fadedarkness.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(.3f), new AlphaModifier(.6f,1f, 0f)));
		
		combatheader1.clearEntityModifiers();
		combatheader2.clearEntityModifiers();
		
		
		combatheader1.setPosition(0, -80);
		combatheader2.setPosition(0, 355);
		
		quitbutton.clearEntityModifiers();
		button5.clearEntityModifiers();
		button5.setPosition(0,400);
		
		button5.setAlpha(0);
		button1.setAlpha(0);
		button2.setAlpha(0);
		button3.setAlpha(0);
		button4.setAlpha(0);
		
		combathud1.setPosition(0, 500);
		combathud2.setPosition(0, 500);
		combathud3.setPosition(0, 500);
		combathud4.setPosition(0, 500);
		
		healthbar1.setAlpha(0);
		healthbar2.setAlpha(0);
		
		remainingPlayerHP.setAlpha(0);
		remainingMonsterHP.setAlpha(0);
		mPlayerHealthBar.setAlpha(0);
		mMonsterHealthBar.setAlpha(0);
		stattext.setAlpha(0);
		stattext.setPosition(0, 550);
				
		// removeAnimatedSprite detaches from the engine's current scene, which is still the combat
		// scene at this point; the catch covers enemy1 or the enemy atlas being null.
		try {
			enemy1.clearEntityModifiers();
			enemy1.setPosition(0,700);
			removeAnimatedSprite(enemy1);
			mEngine.getTextureManager().unloadTexture(mEnemTextureAtlas);
			} catch (NullPointerException e){
			
		}
	}
	
	/**
	 * Sets up the fight for a node: the round caption, the saved camera band, the monster's
	 * numbers and its per-node sprite settings, then creates currentMonster. Hit points grow by 40
	 * per node from 940 at node 1 to 2340 at node 36 and attack by 5 from 165 to 340; node 10, for
	 * example, gets 1300 hit points and 210 attack.
	 */
	public void LoadMonsterStats(int node){
		infotext.setText(getResources().getString(R.string.battleround)+" "+node);
		infotext.setScaleCenter(0, 0);
		infotext.setPosition(60,140);
		
		//Camera Set for Menu properly:
		mapY = mapcamera.getY();
		// After saving the band in mapY, mapcamera goes to the top so the chasing camera shows the
		// combat scene's 480 by 320 area; the exit paths move it back to mapY.
		mapcamera.setPosition(0, 0);
		
		// Numbers grow linearly with the node; only the sprite settings below differ case by case.
		MonsterHitPoints=40*node+900;
		MonsterMaxHitPoints=40*node+900;
		MonsterAttack=5*node+160;
		MonsterSequence = 7;
		MonsterSequenceSpeed = 300;
		
		switch (node) {
		
		// Each case picks a sheet, tile layout, scale, tint and position; several sheets repeat
		// with another tint, e.g. enemy5sheet for nodes 2, 24 and 33.
		case 1 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 30;
			MonsterGraphic = "enemy1sheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 800;
			MonsterIMGY = 500;
			MonsterR= 1.0f;
			MonsterG= 0.4f;
			MonsterB= 0.1f;
			break;	
		case 2 :
			MonsterFrameA = 3;
			MonsterFrameB = 3;
			MonsterX = 90;
			MonsterY = 10;
			MonsterGraphic = "enemy5sheet.png";
			MonsterScale = 0.80f;
			MonsterIMGX = 900;
			MonsterIMGY = 900;
			MonsterR= 0.5f;
			MonsterG= 0.5f;
			MonsterB= 1.0f;
			break;	
		case 3 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 115;
			MonsterY = 35;
			MonsterGraphic = "enemyasheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 1.0f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;	
		case 4 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 40;
			MonsterGraphic = "enemydsheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.9f;
			MonsterG= 0.8f;
			MonsterB= 0.6f;
			break;	
		case 5 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 10;
			MonsterGraphic = "enemy16sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.5f;
			break;
		case 6 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 10;
			MonsterGraphic = "enemy8sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 1.0f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;
		case 7 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 0;
			MonsterGraphic = "enemy17sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.5f;
			MonsterB= 1.0f;
			break;	
		case 8 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 105;
			MonsterY = 30;
			MonsterGraphic = "enemy2sheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 1.0f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;	
		case 9 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 10;
			MonsterGraphic = "enemy7sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 1.0f;
			MonsterG= 0.5f;
			MonsterB= 1.0f;
			break;	
		case 10 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 60;
			MonsterGraphic = "enemyasheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.8f;
			MonsterG= 0.7f;
			MonsterB= 0.7f;
			break;	
		case 11 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 20;
			MonsterGraphic = "enemy18sheet.png";
			MonsterScale = 0.80f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.1f;
			MonsterB= 0.4f;
			break;	
		case 12 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 30;
			MonsterGraphic = "enemy3sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.9f;
			MonsterG= 0.4f;
			MonsterB= 0.1f;
			break;
		case 13 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 5;
			MonsterGraphic = "enemyesheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 0.6f;
			MonsterG= 0.6f;
			MonsterB= 0.8f;
			break;	
		case 14 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 60;
			MonsterGraphic = "enemy6sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.4f;
			MonsterG= 0.7f;
			MonsterB= 0.9f;
			break;	
		case 15 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 10;
			MonsterGraphic = "enemy10sheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 0.8f;
			MonsterG= 0.5f;
			MonsterB= 0.9f;
			break;
		case 16 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 0;
			MonsterGraphic = "enemy13sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.5f;
			break;	
		case 17 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 0;
			MonsterGraphic = "enemy17sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.5f;
			break;
		case 18 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 30;
			MonsterGraphic = "enemycsheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 700;
			MonsterR= 0.8f;
			MonsterG= 0.7f;
			MonsterB= 0.7f;
			break;
		case 19 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 30;
			MonsterGraphic = "enemy3sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.4f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;
		case 20 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 10;
			MonsterGraphic = "enemy11sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.6f;
			MonsterG= 0.5f;
			MonsterB= 0.9f;
			break;
		case 21 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 10;
			MonsterGraphic = "enemy12sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 0.5f;
			MonsterG= 0.6f;
			MonsterB= 1.0f;
			break;
		case 22 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 20;
			MonsterGraphic = "enemy14sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.4f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;
		case 23 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 30;
			MonsterGraphic = "enemybsheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.5f;
			break;
		case 24 :
			MonsterFrameA = 3;
			MonsterFrameB = 3;
			MonsterX = 90;
			MonsterY = 10;
			MonsterGraphic = "enemy5sheet.png";
			MonsterScale = 0.80f;
			MonsterIMGX = 900;
			MonsterIMGY = 900;
			MonsterR= 0.7f;
			MonsterG= 1.0f;
			MonsterB= 0.7f;
			break;
		case 25 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 40;
			MonsterGraphic = "enemy4sheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.4f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;	
		case 26 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 20;
			MonsterGraphic = "enemy19sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 700;
			MonsterR= 1.0f;
			MonsterG= 0.5f;
			MonsterB= 0.35f;
			break;	
		case 27 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 0;
			MonsterGraphic = "enemy21sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.9f;
			MonsterG= 0.8f;
			MonsterB= 0.6f;
			break;
		case 28 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 100;
			MonsterY = 10;
			MonsterGraphic = "enemy20sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.45f;
			MonsterG= 0.75f;
			MonsterB= 0.65f;
			break;
		case 29 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 40;
			MonsterGraphic = "enemydsheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.5f;
			MonsterG= 0.9f;
			MonsterB= 0.5f;
			break;	
		case 30 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 90;
			MonsterY = 5;
			MonsterGraphic = "enemy22sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.9f;
			MonsterB= 0.9f;
			break;	
		case 31 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 10;
			MonsterGraphic = "enemy15sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.9f;
			MonsterG= 0.8f;
			MonsterB= 0.6f;
			break;	
		case 32 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 30;
			MonsterGraphic = "enemybsheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.7f;
			MonsterG= 0.7f;
			MonsterB= 1.0f;
			break;
		case 33 :
			MonsterFrameA = 3;
			MonsterFrameB = 3;
			MonsterX = 90;
			MonsterY = 10;
			MonsterGraphic = "enemy5sheet.png";
			MonsterScale = 0.80f;
			MonsterIMGX = 900;
			MonsterIMGY = 900;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.7f;
			break;
		case 34 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 10;
			MonsterGraphic = "enemyfsheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.4f;
			MonsterG= 1.0f;
			MonsterB= 0.4f;
			break;
		case 35 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 20;
			MonsterGraphic = "enemy9sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.5f;
			break;
		case 36 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 20;
			MonsterGraphic = "enemy23sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 0.7f;
			MonsterG= 0.6f;
			MonsterB= 0.8f;
			break;
		// Any node outside 1 to 36 gets the first sheet tinted grey.
		default:
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 40;
			MonsterGraphic = "enemy1sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 800;
			MonsterIMGY = 500;
			MonsterR= 0.5f;
			MonsterG= 0.5f;
			MonsterB= 0.5f;
			break;
		}	
		
		// The Monster is built from hit points, attack, sequence length and speed, then reset.
		currentMonster = new Monster(MonsterHitPoints,MonsterAttack,MonsterSequence,MonsterSequenceSpeed);
		//Set Monster
		currentMonster.ResetMonster1();
	}
	
	// ===========================================================
	// Effects
	// ===========================================================
	
	public void showDamageToPlayer(float adjustment) {
		// Shows damage to the player truncated to a whole number (37.8 prints as 37) and centred
		// on x 240, so a 40 px wide number starts at x 220. After 0.8 s it rises from y 80 to 60
		// while fading out.
		damageToPlayer.setText(""+(int)adjustment);
		damageX = 240-damageToPlayer.getWidth()/2;
		damageToPlayer.registerEntityModifier(
		new SequenceEntityModifier(
		new ParallelEntityModifier(new DelayModifier(0.8f)
		),new ParallelEntityModifier(
		new MoveModifier(0.8f, damageX, damageX, 80, 60),
		new AlphaModifier(0.8f, 1.0f, 0.0f)
		)));
	}
	
	/**
	 * Same as showDamageToPlayer, but the delay is 1.0 s, so this number appears a little later.
	 */
	public void showDamageToMonster(float adjustment) {
		damageToMonster.setText(""+(int)adjustment);
		damageX = 240-damageToMonster.getWidth()/2;
		damageToMonster.registerEntityModifier(
		new SequenceEntityModifier(
		new ParallelEntityModifier(new DelayModifier(1.0f)
		),new ParallelEntityModifier(
		new MoveModifier(0.8f, damageX, damageX, 80, 60),
		new AlphaModifier(0.8f, 1.0f, 0.0f)
		)));
	}

	/**
	 * Detaches the sprite from the engine's current scene while holding the engine lock, so the
	 * detach cannot interleave with an update or draw pass; null is ignored.
	 */
	private void removeAnimatedSprite(AnimatedSprite asprite)
	{
		if(asprite != null )
		{
			Engine engine = mEngine;
			final Engine.EngineLock engineLock = engine.getEngineLock();
			engineLock.lock();
			engine.getScene().detachChild(asprite);
			engineLock.unlock();
		}
	}
	
	/**
	 * Centres the miss banner on x 240, waits 0.4 s, then shows it at y 130 fading over 0.7 s
	 * while growing to 1.6 times; a parallel step lasts as long as its longest part, so the banner
	 * jumps back to y -130 after 0.7 s.
	 */
	public void notifyMiss(){
		notifymiss.registerEntityModifier(
				new SequenceEntityModifier(
						new ParallelEntityModifier(new DelayModifier(0.4f)
						),new ParallelEntityModifier(
								new MoveModifier(0.1f, 240-this.notifymiss.getWidth()/2, 240-this.notifymiss.getWidth()/2, 130, 130),
								new AlphaModifier(0.7f, 1.0f, 0.0f),
								new ScaleModifier(0.6f, 1, 1.6f)
								),new ParallelEntityModifier(
										new MoveModifier(0.2f, 240-this.notifymiss.getWidth()/2, 240-this.notifymiss.getWidth()/2, -130, -130)
										)
								));
	}
	
	/**
	 * The curse text appears after 0.2 s at x 235 minus half its width, drifts from y 80 to 55
	 * while fading over 0.8 s, then returns above the view.
	 */
	public void notifyCurse(){
		curse.registerEntityModifier(
				new SequenceEntityModifier(
						new ParallelEntityModifier(new DelayModifier(0.2f)
						),new ParallelEntityModifier(
								new MoveModifier(0.7f, 235-this.curse.getWidth()/2, 235-this.curse.getWidth()/2, 80, 55),
								new AlphaModifier(0.8f, 1.0f, 0.0f),
								new ScaleModifier(0.8f, 0.5f, 0.65f)
								),new ParallelEntityModifier(
										new MoveModifier(0.2f, 235-this.curse.getWidth()/2, 235-this.curse.getWidth()/2, -130, -130)
										)
								));
	}
	
	
	/**
	 * Three sparkles gather at (180, 85) for 0.2 s, then spread in different directions while
	 * fading over 0.6, 0.7 and 0.8 s; the crit banner follows the miss banner's pattern but grows
	 * from 0.1 times.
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
	
	/**
	 * Time-up banner appears at once at y 220, fades over 0.8 s and returns above the view.
	 */
	public void notifyTimeout()
	{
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
	
	
	/**
	 * Parks every touch area, then plays frames 2 and 3 once on the chosen arrow (index 0 to 3 as
	 * in buttons) with a quick 0.6 to 0.75 to 0.6 scale pulse.
	 */
	public void highlightButton(int number)
	{
		button1off();
		button2off();
		button3off();
		button4off();
		
		buttons.get(number).animate(new long[]{300, 200}, 2, 3, false);
		
		buttons.get(number).registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(.20f,.60f,.75f),
				new ScaleModifier(.30f,.75f,.60f)));
			
	}
	
	
	/**
	 * Effect of the up move: the arrows settle back to 0.6, the first attack sound plays, and the
	 * white flash, the background zoom to 1.3 times and the monster's swell of 0.15 above its
	 * scale all peak near 0.9 to 1.0 s, so they land together.
	 */
	public void playerAttack1()
	{
		button1.registerEntityModifier(new ScaleModifier(.3f,1.4f,.60f));
        button2.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
        button3.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
        button4.registerEntityModifier(new ScaleModifier(.3f,.8f,.60f));
        
      
        // Sound-effect calls run setFile, play, volume, looping in that order in every effect.
        battlesfxplayer.setFile(attack1URI);
   	   	battlesfxplayer.play();
   	    battlesfxplayer.setVolume(0.7f);
   	    battlesfxplayer.setLooping(false);
   	    
   		// 0 for this move; playerAttack2 to playerAttack4 use 800, 150 and 250, enemyAttacks -500.
   		healthsync = 0;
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
		
		enemy1.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(.7f)),
				new ParallelEntityModifier(
						new ScaleModifier(.30f,MonsterScale,MonsterScale + .15f)),
				new ParallelEntityModifier(
						new ScaleModifier(.20f,MonsterScale + .15f,MonsterScale))
				));
        
	}
	
	 /**
	  * Effect of the right move: the slash sprite waits 1 s at (200, 400), below the view, then
	  * makes three 0.2 s cuts at different angles and ends at (500, 500) off view; the white flash
	  * blinks three times from 1.1 s on, in step with the cuts.
	  */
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
	 
	 /**
	  * Effect of the down move: sound and a single white flash peaking at 1.1 s.
	  */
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
	 
	 /**
	  * Effect of the left move: the flash peaks at 1.1 s while the chicken head rises from (0,
	  * 330) to (60, 215) over 1.6 s, then drops back below the view.
	  */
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
	   	  	
	   	  	
	   	  	chickenhead.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(1.6f, 0,60,330,215),
					new MoveModifier(.4f, 60,20,215,330)));
			
	}
	 
	 
	/**
	 * Effect of the monster's attack: sound, attack frames 5 and 6, a red flash peaking at 0.6 s,
	 * and after 0.3 s a shake that pushes every arrow and HUD frame 10 px outward and back while
	 * the background settles from 1.1 times.
	 */
	public void enemyAttacks()
	{
		
		battlesfxplayer.setFile(mEnemyAttack1);
   	   	battlesfxplayer.play();
   	    battlesfxplayer.setVolume(0.7f);
   	    battlesfxplayer.setLooping(false);
		
		healthsync = -500;
		
		// enemy7's sheet loops its attack frames; other enemies play them once
		if("enemy7sheet.png".equals(MonsterGraphic))
		{
			// Frames 5 and 6 at 100 ms each, repeated until another animate call such as
			// resetMonster's replaces them.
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
		
		combatbg.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new ScaleModifier(.3f,1.1f,1.0f))
				);
		
		// Each arrow moves 10 px away from the centre over 0.3 s and back over 0.2 s, starting
		// from its rest position.
		button1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, 125, 125, -25,-35),
				new MoveModifier(.2f, 125, 125, -35,-25)));
		
		button2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, 420, 430, 70,70),
				new MoveModifier(.2f, 430, 420, 70,70)));
		
		button3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, 125, 125, 260,270),
				new MoveModifier(.2f, 125, 125, 270,260)));
		
		button4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.30f),
				new MoveModifier(.30f, -20, -30, 70,70),
				new MoveModifier(.2f, -30, -20, 70, 70))); 
		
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
	
	
	/**
	 * Loss screen: disables the fight button and arrows, clears the status icons, fades in the
	 * dark backdrop, fades the monster out, then shows the game-over text at 1.5 s, the headers at
	 * 1.6 s and the pulsing exit button at 1.8 s, while the HUD frames fly off and the bars fade.
	 * victoryUp stays 0, so backing out saves nothing.
	 */
	public void gameOver()
	{
		fightbuttonOff();
		buttonsoff();
		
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
		
		
		// Centred on x 240 using the text's unscaled width.
		gameover.setPosition(240-gameover.getWidth()/2, 140);
		gameover.registerEntityModifier(new
				SequenceEntityModifier(
						new ParallelEntityModifier(
								new DelayModifier(1.5f),
								new AlphaModifier(.3f, 0,1),
								new ScaleModifier(.3f,.9f,1.1f)),
						new ParallelEntityModifier(new ScaleModifier(.2f,1.1f,.9f)),
						
						new ParallelEntityModifier(new ScaleModifier(.2f,.9f,1.3f))
						));
		
		
		dialogbox.registerEntityModifier(new
				SequenceEntityModifier(
						new DelayModifier(2.5f),
						new AlphaModifier(.5f, 0,.5f)));
		
		
		// After 1.8 s the exit button rises from y 330 to 225, then pulses between 0.6 and 0.7
		// until DynamicUnloader clears it.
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
		
		
		// HUD frames first jolt 10 px outward, then fly 100 px beyond their edge of the view.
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
		
		
		battlesfxplayer.setFile(mPlayerDeath);
   	   	battlesfxplayer.play();
   	    battlesfxplayer.setVolume(0.7f);
   	    battlesfxplayer.setLooping(false);
	     
}

	
	/**
	 * Win screen, on the same timeline as gameOver but with the stats panel and round caption
	 * instead of the game-over text.
	 */
	public void Victory() {
		// Victory is the only method here that sets victoryUp to 1.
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
			// The level rises only when the fight was above it: at level 5, winning node 6 gives
			// 6, while replaying node 3 keeps 5.
			currentPlayer.setCurrentTowerLevel(currentPlayer.getCurrentTowerLevel()+1);
		}
		if (currentPlayer.getCurrentTowerLevel() < 36){
			infotext.setText(getResources().getString(R.string.battleround)+" "+currentNode+" "+getResources().getString(R.string.battlecleared));}
		towerleveltext.setText(getResources().getString(R.string.playerstats1)+currentPlayer.getCurrentTowerLevel());
		towerleveltext.setScaleCenter(0, 0);
		towerleveltext.setScale(.5f);
		// Clearing the top level replaces the cleared caption with congratulations and marks the
		// tower complete; SaveTowerProgress stores both values.
		if (currentPlayer.getCurrentTowerLevel() == 36){
			infotext.setText(getResources().getString(R.string.combatcongrats));
			currentPlayer.setCurrentTowerCompletion(1);
		}
				
		// show stats, then fade them in and move them into place
		stattext.setText(getResources().getString(R.string.playerstats1)+currentPlayer.getCurrentTowerLevel() +"\n" + getResources().getString(R.string.playerstats2)+currentPlayer.getMaxHitPoints() + "\n" + getResources().getString(R.string.playerstats3)+currentPlayer.getEffectiveAttack() + "\n" + getResources().getString(R.string.playerstats4)+df1.format(currentPlayer.getEffectiveCrit()*100)+"%");		
		stattext.setScaleCenter(0, 0);
		// Stats fade in at 2.3 s at (60, 205); the crit line is a percent with up to two decimals,
		// so a chance of 0.125 prints as 12.5%.
		stattext.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(2.3f)),new ParallelEntityModifier(new MoveModifier(.4f, 60, 60, 205, 205), new AlphaModifier(.4f,0,1))));
		combatblaze3.registerEntityModifier(new AlphaModifier(2.6f, 0 ,.8f));
		
		
		// fade in dialog box and info text, bring in the quit button
		dialogbox.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.6f), new AlphaModifier(.5f,0,.5f)));
		// The caption fades in after 1.5 s and then drifts from x 60 to 80.
		infotext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.5f), new AlphaModifier(.5f,0,1),new MoveModifier(.8f, 60, 80, 140, 140)));
		quitbutton.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.8f), new MoveModifier(1, 380, 380, 330, 225), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.4f,.7f,.6f), new ScaleModifier(.4f,.6f,.7f)))));
		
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
	
	/**
	 * Touch-area removal is posted to the update thread rather than made inside the touch handler
	 * that calls it; the button then fades, grows and parks at y 400, and every arrow's touch area
	 * is parked.
	 */
	public void fightbuttonaway() {
		runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
		mCombatScene.unregisterTouchArea(button5);
		}
		});
		button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(.5f, 1,0), new ScaleModifier(.6f, 1, 1.3f)),new ParallelEntityModifier(new MoveModifier(.1f, 100, 100, 400, 400))));
		buttonsoff();
		button1off();
		button2off();
		button3off();
		button4off();
	}


	/**
	 * Flashes the fight button at y 120 and sends it off view, then puts all four arrows and their
	 * touch areas back on screen at 0.6 scale.
	 */
	public void fightbuttonflick() {
		button5.setPosition(100, 120);
		button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(.5f, 1,0), new ScaleModifier(.5f, 1, 1.2f)),new ParallelEntityModifier(new MoveModifier(.1f, 100, 100, 400, 400))));
		buttonson();	
	}

	/**
	 * Parks the fight button below the view and stops it taking touches.
	 */
	public void fightbuttonOff() {
		button5.setPosition(100, 400);	
		mCombatScene.unregisterTouchArea(button5);
	}

	/**
	 * While the battle is unfinished, fades the fight button in after 1.5 s, restarts the
	 * monster's idle loop and moves the button to y 120 at 1.75 s, and registers it for touches at
	 * 1.85 s on the update thread; the arrows turn opaque at once. With battleCompleted 1 it only
	 * parks the button.
	 */
	public void fightbuttonappear() {
		if (currentPlayer.getBattleCompleted() == 0) {
			pickmove.setPosition(110, 350);


			button5.setPosition(100, 350);

			button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.5f)),new ParallelEntityModifier(new AlphaModifier(.4f,0,1), new ScaleModifier(.6f,1.6f,1f))));
			new Timer().schedule( new TimerTask(){
				public void run() {
					enemy1.animate(new long[]{110,110,110,110,110}, 0, 4, true);

					button5.setPosition(100, 120);
				}
			},1750);
			new Timer().schedule( new TimerTask(){
				public void run() {
					runOnUpdateThread(new Runnable(){
					public void run() {
					mCombatScene.registerTouchArea(button5);				
					}});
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
	
	/**
	 * First appearance of the fight button: after 3.8 s it drops to y 120, fades and shrinks in
	 * from twice its size, then pulses forever; the timer registers it for touches and pins it at
	 * y 120 at the same 3.8 s mark.
	 */
	public void inifightbuttonappear() {
		button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(3.8f)),new ParallelEntityModifier(new MoveModifier(.2f, 100, 100, 120, 120)), new ParallelEntityModifier(new AlphaModifier(.3f,.2f,1), new ScaleModifier(.3f,2,1)), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.3f,1,1.15f), new ScaleModifier(.3f,1.15f,1)))));

		new Timer().schedule( new TimerTask(){
			public void run() {
				mCombatScene.registerTouchArea(button5);
				button5.setPosition(100,120);
			}
		},3800);
	}

	//Moves for choosing attacks
	public void chooseattack() {
		// Enables the arrows for one move. The banner and arrow growth start after 1.2 s, while
		// the timer enables arrows at 0.55 s: up and right always, down only with DefendCooldown
		// 0, left only with CowardlyCooldown 0; a move on cooldown stays dimmed to 0.4 alpha with
		// its touch area parked.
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

		// Touch areas are parked as the shrink starts, so the arrows stay visible but cannot be
		// pressed.
		buttonsoff();
	}

	//move the touch areas of the attack buttons off or onto the screen
	public void buttonsoff() {
		// x 600 lies beyond the 480-wide view, so a parked touch area cannot be tapped; the arrow
		// sprites themselves stay where they are.
		touch1.setPosition(600, 750);
		touch2.setPosition(600, 750);
		touch3.setPosition(600, 750);
		touch4.setPosition(600, 750);
	}
	/**
	 * Each off helper parks one touch area; each on helper moves it back over its arrow and makes
	 * the arrow opaque.
	 */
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
	 * Restores all four touch areas and the arrows' look at once without checking cooldowns;
	 * chooseattack is the path that checks them.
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
		// Runs on the update thread; the fade-in and the endless 0.3 to 0.4 scale pulse run side
		// by side on the icon.
		runOnUpdateThread(new Runnable() {
			public void run() {
				vulnerableicon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(.4f,.4f,.3f)),new AlphaModifier(.4f,0,1)));
				vulnerableicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(.4f,.3f,.4f)));
			}
		});
	}
	/**
	 * Leaves the icon at 0.2 alpha as a faint marker and stops its pulse.
	 */
	public void vulnerableOff() {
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
		// Same as chooseattack but the banner and arrows animate at once; the arrows still turn on
		// after 0.55 s.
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
		// Fades and grows the banner, parks it at y 350 below the view, and freezes every arrow on
		// frame 1.
		pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(.2f,1.3f,1.7f), new AlphaModifier(.2f,1,0)),new ParallelEntityModifier(new MoveModifier(.5f, 110, 110, 350, 350))));
		button1.stopAnimation(1);		
		button2.stopAnimation(1);		
		button3.stopAnimation(1);		
		button4.stopAnimation(1);	
	}


	//restart the monster's idle animation after a delay
	public void resetMonster() {

		// Restarts the idle loop over frames 0 to 4 one second later, from a timer thread.
		new Timer().schedule( new TimerTask(){
			public void run() {
				enemy1.animate(new long[]{110,110,110,110,110}, 0, 4, true);
			}
		},1000);


	}
	
	public void critBoostOff () {   
		techboosticon.setAlpha(0.20f);

		techboosticon.clearEntityModifiers();

	}
	
	public void chickenOn () {
		
		runOnUpdateThread(new Runnable(){
			@Override
			public void run() {

				chickenicon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier
						(new ScaleModifier(0.4f, 0.4f, 0.3f))
						, new AlphaModifier(0.4f, 0.0f, 1.0f)
						));

				chickenicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));

			}
		});

	}
	
	public void chickenOff () {
		// Unlike the other off methods, this one hides the icon completely.
		chickenicon.setAlpha(0.00f);
		chickenicon.clearEntityModifiers();
	}
	
	/**
	 * Dims the down arrow and parks its touch area while Defend is cooling down; cowardoff does
	 * the same for the left arrow.
	 */
	public void defendoff () {
		button3.setAlpha(0.40f);
		button3off();
	}

	public void cowardoff () {
		button4.setAlpha(0.40f);
		button4off();
	}
	
	public void updatePlayerHealth(float TotalHP) {
		// TotalHP is the remaining fraction of health, so 0.5 gives a 62.5 px bar out of 125; at
		// zero hit points or fewer the width is 0 whatever fraction is passed.
		float mPixelsPerPercentRatio = 125.0f;
		
		if (currentPlayer.getHitPoints() <= 0) {
			mPlayerHealthBar.setWidth(0);
		} else if (currentPlayer.getHitPoints() > 0) {
			mPlayerHealthBar.setWidth(mPixelsPerPercentRatio * TotalHP);
		}
		
		remainingPlayerHP.setText("" + currentPlayer.getHitPoints());
	}
	
	/**
	 * Same rule for the monster's bar and number.
	 */
	public void updatePlayerMonster(float TotalMonsterHP) {
		float mPixelsPerPercentRatio = 125.0f;
		
		if (currentMonster.getHitPoints() <= 0) {
			mMonsterHealthBar.setWidth(0);
		} else if (currentMonster.getHitPoints() > 0) {
			mMonsterHealthBar.setWidth(mPixelsPerPercentRatio * TotalMonsterHP);
		}
		remainingMonsterHP.setText("" + currentMonster.getHitPoints());

	}
	
	//Passes the button id to currentBattle as a player move when it waits for one,
	//otherwise registers it with currentPlayer as a response to currentMonster
	private void resolveButtonPress(int id) {
		
		if (currentBattle.getWaitingForButton()) currentBattle.playerMove(id);
		else {
			currentPlayer.addMove(id, currentMonster);
		}
	}
	
	private void SaveTowerProgress() {
		// Writes tower level and completion to the "BSS" preferences in private mode (0); commit
		// writes synchronously before the scene changes.
		SharedPreferences towerPrefs = getSharedPreferences("BSS", 0);
		SharedPreferences.Editor editor = towerPrefs.edit();		
		editor.putInt("TowerLevel", currentPlayer.getCurrentTowerLevel());
		editor.putInt("TowerCompletion", currentPlayer.getCurrentTowerCompletion());
		editor.commit();
	}
    
	/**
	 * Queues one highlight of the monster's sequence: parks the touch areas, then on
	 * sequenceThread posts the arrow's animation to the update thread and sleeps so the next
	 * queued highlight waits its turn.
	 */
	public void SequenceSleeper2(final int number) {
			
		button1off();
		button2off();
		button3off();
		button4off();

		sequenceThread.execute(new Runnable(){
			@Override
			public void run() {
				runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						// First frame lasts the speed minus 50 per difficulty level, the second 50
						// ms, played once: speed 300 at difficulty 1 gives 250 ms, then 50 ms.
						buttons.get(number).animate(new long[]{MonsterSequenceSpeed+(currentPlayer.getCurrentDifficulty()*-50), 50}, 2, 3, false);
						buttons.get(number).registerEntityModifier
						(new SequenceEntityModifier
						(new ScaleModifier(0.2f, 0.60f, 0.75f)
						, new ScaleModifier(0.2f, 0.75f, 0.60f)));
					}});

				try 
				{
					// Runs on sequenceThread, so the next highlight waits behind it while the
					// game goes on. The sleep is 150 ms longer than the first frame, e.g.
					// speed 400 at difficulty 2 gives a 300 ms frame and a 450 ms pause. The speed
					// must stay above difficulty * 50 - 150, or Thread.sleep throws on a negative
					// value.
					Thread.sleep(MonsterSequenceSpeed+150+(currentPlayer.getCurrentDifficulty()*-50));
				} 

				catch (InterruptedException exception) {
			

					exception.printStackTrace();

				}
			}});

	}
		
	

	/**
	 * Queues a pause only; nothing is drawn.
	 */
	public void MiniSleeper() {
		
	
			
		sequenceThread.execute(new Runnable(){
			
			@Override
			public void run() {
			
		try 

		{ 

			// Holds sequenceThread for 900 ms, so highlights queued after this wait behind it.
			Thread.sleep(900);


		} 


		catch (InterruptedException exception) {
	

			exception.printStackTrace();
			
		}
			}});
		
		

	}
	
	/**
	 * Sets attack and true hit points from the player level: attack is 10 plus 2 per level through
	 * level 15, then plus 4 per level up to 60 at level 20, and hit points are always ten times
	 * the attack, so level 16 gives 44 and 440. Levels outside 0 to 20 change neither.
	 */
	public void LoadPlayerStat() {
		
		switch (currentPlayer.getCurrentLevel()) {
		case 0:
			currentPlayer.setAttack(10);
			currentPlayer.setTrueHitPoints(100);
			break;
				case 1:
					currentPlayer.setAttack(12);
					currentPlayer.setTrueHitPoints(120);
					break;
				case 2:
					currentPlayer.setAttack(14);
					currentPlayer.setTrueHitPoints(140);
					break;
				case 3:
					currentPlayer.setAttack(16);
					currentPlayer.setTrueHitPoints(160);
					break;	
				case 4:
					currentPlayer.setAttack(18);
					currentPlayer.setTrueHitPoints(180);
					break;
				case 5:
					currentPlayer.setAttack(20);
					currentPlayer.setTrueHitPoints(200);
					break;
				case 6:
					currentPlayer.setAttack(22);
					currentPlayer.setTrueHitPoints(220);
					break;
				case 7:
					currentPlayer.setAttack(24);
					currentPlayer.setTrueHitPoints(240);
					break;
				case 8:
					currentPlayer.setAttack(26);
					currentPlayer.setTrueHitPoints(260);
					break;	
				case 9:
					currentPlayer.setAttack(28);
					currentPlayer.setTrueHitPoints(280);
					break;
				case 10:
					currentPlayer.setAttack(30);
					currentPlayer.setTrueHitPoints(300);
					break;
				case 11:
					currentPlayer.setAttack(32);
					currentPlayer.setTrueHitPoints(320);
					break;
				case 12:
					currentPlayer.setAttack(34);
			    	currentPlayer.setTrueHitPoints(340);
					break;
				case 13:
					currentPlayer.setAttack(36);
					currentPlayer.setTrueHitPoints(360);
					break;	
				case 14:
					currentPlayer.setAttack(38);
					currentPlayer.setTrueHitPoints(380);
					break;
				case 15:
					currentPlayer.setAttack(40);
					currentPlayer.setTrueHitPoints(400);
					break;
				case 16:
					currentPlayer.setAttack(44);
					currentPlayer.setTrueHitPoints(440);
					break;
				case 17:
					currentPlayer.setAttack(48);
					currentPlayer.setTrueHitPoints(480);
					break;
				case 18:
					currentPlayer.setAttack(52);
					currentPlayer.setTrueHitPoints(520);
					break;	
				case 19:
					currentPlayer.setAttack(56);
					currentPlayer.setTrueHitPoints(560);
					break;
				case 20:
					currentPlayer.setAttack(60);
					currentPlayer.setTrueHitPoints(600);
					break;
					}
		
	}

	/**
	 * Picks the battle music at random (keep current song, battle song or boss song),
	 * switches to the combat scene and animates the combat HUD in.
	 */
	public void MonsterIntroduction () {
		
		// nextFloat is in [0, 1): about 65 percent keep the current music, 20 percent switch to
		// battle music and 15 percent to boss music; every branch stops the map marker's bobbing
		// and freezes the player on frame 10.
		Random MusicRandomPicker = new Random();

		MusicPicker=MusicRandomPicker.nextFloat();
		
		if (MusicPicker<=0.65f) {currentSong=0;highlight.clearEntityModifiers();player.stopAnimation(10);
		}
		if (MusicPicker>0.65f&&MusicPicker<=0.85f) {
			
			currentSong=1;
			
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(battleURI);
			battlemusicplayer.setVolume(0.6f);
			battlemusicplayer.play();
			battlemusicplayer.setLooping(true);
                     highlight.clearEntityModifiers();
                     player.stopAnimation(10);
				
		}
		if (MusicPicker>0.85f){
			currentSong=2;
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(bossURI);
			battlemusicplayer.setVolume(0.6f);
			battlemusicplayer.play();
			battlemusicplayer.setLooping(true);
			highlight.clearEntityModifiers();
		player.stopAnimation(10);
		}

		
		// The combat scene becomes current here, on the update thread where loadMonsterGraphics
		// posted this call.
		getEngine().setScene(mCombatScene);
		infotext.setPosition(60, 140);
		
		// The round caption slides from x 60 to 80, then off view to 510 by 1.7 s, while the dim
		// band fades in and out behind it.
		infotext.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1.1f, infotext.getX(),80, infotext.getY(), infotext.getY())
				, new MoveModifier(0.6f, 80,510, infotext.getY(), infotext.getY())
     			));
		
		dialogbox.registerEntityModifier(new SequenceEntityModifier
				(new AlphaModifier(0.5f, 0, 0.50f)
				, new DelayModifier(1.6f)
				, new AlphaModifier(0.4f, 0.50f, 0.0f)));
		
		// Intro timeline: bars at 2.2 s, hit-point numbers and HUD frames at 2.6 s, monster at 2.7
		// s, arrows at 3.0 s and the fight button at 3.8 s.
		mMonsterHealthBar.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier
				(new DelayModifier(2.2f))
				,new ParallelEntityModifier
				(new AlphaModifier(0.4f, 0.0f, 1.0f))
				));
		
		mPlayerHealthBar.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier
				(new DelayModifier(2.2f))
				,new ParallelEntityModifier
				(new AlphaModifier(0.4f, 0.0f, 1.0f))
				));
		
		
		remainingPlayerHP.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier
				(new DelayModifier(2.6f))
				,new ParallelEntityModifier
				(new AlphaModifier(0.2f, 0.0f, 1.0f))
				));
		
		remainingMonsterHP.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier
				(new DelayModifier(2.6f))
				,new ParallelEntityModifier
				(new AlphaModifier(0.2f, 0.0f, 1.0f))
				));
		
		
		enemy1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.7f)
				,new AlphaModifier(0.50f, 0.0f, 1.0f)));
		
		combathud1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.6f)
				,new MoveModifier(0.3f, 151,151, -120, -50)
		 		,new MoveModifier(0.2f, 151,151, -50, -40)
				));
		combathud2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.6f)
				,new MoveModifier(0.4f, 500,400, 110, 110)
		 		,new MoveModifier(0.2f, 400,390, 110, 110)
				));
		combathud3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.6f)
				,new MoveModifier(0.4f, 151,151, 400, 280)
		 		,new MoveModifier(0.2f, 151,151, 280, 270)
				));
		combathud4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.6f)
				,new MoveModifier(0.4f, -120, -83, 110, 110)
		 		,new MoveModifier(0.2f, -83,-73, 110, 110)
				));
		
		button1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.0f)
				, new AlphaModifier(0.50f, 0.0f, 1.0f)));
		button2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.0f)
				, new AlphaModifier(0.50f, 0.0f, 1.0f)));
		button3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.0f)
				, new AlphaModifier(0.50f, 0.0f, 1.0f)));
		button4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.0f)
				, new AlphaModifier(0.50f, 0.0f, 1.0f)));

		
		// Schedules the fight button to land and take touches at 3.8 s, after the arrows.
		inifightbuttonappear();
		
		// Back is re-enabled after 2 s, before the fight button arrives.
		new Timer().schedule(new TimerTask() {
	        @Override
	        public void run() {
	       
	        	backbuttoncontrol=1;
	        	
	        	
	        }
	    }, 2000);

	}
	
	/**
	 * Places the bobbing marker above the node for the given level and stands the player beside
	 * it; at level 0 the marker goes to (47, 1080) and the player to (62, 1127). Levels outside 0
	 * to 36 keep the previous position.
	 */
	public void HighLightNextNode (int NodeNumber) {

		int nextnode=0;
		nextnode=NodeNumber;
		// The old bob must be cleared first, or two loops would pull the marker at once.
		highlight.clearEntityModifiers();
		
		switch (nextnode) {
			case 0: highlight.setPosition(Node0X-3, Node0Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 1: highlight.setPosition(Node1X-3, Node0Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 2: highlight.setPosition(Node2X-3, Node0Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 3: highlight.setPosition(Node3X-3, Node0Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 4: highlight.setPosition(Node4X-3, Node0Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
		
			case 5: highlight.setPosition(Node4X-3, Node1Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+44);break;
			case 6: highlight.setPosition(Node3X-3, Node1Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+44);break;
			case 7: highlight.setPosition(Node2X-3, Node1Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+44);break;
			case 8: highlight.setPosition(Node1X-3, Node1Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+44);break;
			case 9: highlight.setPosition(Node0X-3, Node1Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+44);break;
			
			case 10: highlight.setPosition(Node0X+22, Node2Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+40);break;
			case 11: highlight.setPosition(Node1X+22, Node2Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+40);break;
			case 12: highlight.setPosition(Node2X+22, Node2Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+40);break;
			case 13: highlight.setPosition(Node3X+22, Node2Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+40);break;

			case 14: highlight.setPosition(Node0X+22, Node3Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+51);break;
			case 15: highlight.setPosition(Node1X+22, Node3Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+33);break;
			case 16: highlight.setPosition(Node2X+22, Node3Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+33);break;
			case 17: highlight.setPosition(Node3X+22, Node3Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+51);break;
			
			case 18: highlight.setPosition(Node0X+22, Node4Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+57);break;
			case 19: highlight.setPosition(Node1X+22, Node4Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+57);break;
			case 20: highlight.setPosition(Node2X+22, Node4Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+57);break;
			case 21: highlight.setPosition(Node3X+22, Node4Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+57);break;
			
			case 22: highlight.setPosition(Node0X+46, Node5Y-20);player.setPosition(highlight.getX()+20, highlight.getY()+31);break;
			case 23: highlight.setPosition(Node2X-17, Node5Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 24: highlight.setPosition(Node3X-28, Node5Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 25: highlight.setPosition(Node0X+46, Node6Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 26: highlight.setPosition(Node2X-17, Node6Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 27: highlight.setPosition(Node3X-28, Node6Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 28: highlight.setPosition(Node0X+46, Node7Y+4);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 29: highlight.setPosition(Node2X-17, Node7Y+4);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 30: highlight.setPosition(Node3X-28, Node7Y+4);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;


			case 31: highlight.setPosition(Node1X+25, Node8Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 32: highlight.setPosition(Node2X+0, Node8Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 33: highlight.setPosition(Node1X+25, Node9Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+39);break;
			case 34: highlight.setPosition(Node2X+0, Node9Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+39);break;
			case 35: highlight.setPosition(Node2X-30, Node10Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+42);break;
			// Levels 35 and 36 share the top node's spot.
			case 36: highlight.setPosition(Node2X-30, Node10Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+42);break;
		
		}
		// The loop captures the marker's new position, so it must be registered after the switch;
		// it rises 20 px and back every second.
		highlight.registerEntityModifier(
				new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveModifier(0.5f, highlight.getX(), highlight.getX()
										, highlight.getY(), highlight.getY()-20)
								,new MoveModifier(0.5f, highlight.getX(), highlight.getX()
										, highlight.getY()-20, highlight.getY())

								)));			

		// Player walks in place on frames 10 to 14 at 100 ms each.
		player.animate(new long[]{100,100,100,100,100}, 10, 14, true);
		
	}
}
