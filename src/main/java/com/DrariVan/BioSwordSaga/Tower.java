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

/**
 * Game activity for the tower screen. AndEngine calls onCreateEngineOptions, then onCreateEngine,
 * then onCreateResources, so fields set in an earlier step can be used in a later one.
 */
public class Tower extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{	

	private Sprite biomenu, biofight, cloud1, cloud2, cloud3, chickenicon, combatbg, combatheader1, combatheader2, 
	dazzle1, dazzle2, dazzle3,
	combatblaze3,techboosticon,acboosticon, quitbackground, quitbutton, quitheader, quitno, quityes, pickmove,
	vulnerableicon, healthbar1, healthbar2, techslash, navigator, 
	navigatordown, combathud1, combathud2, combathud3, combathud4, cquitno, highlight, towerlevelhud;

	private TMXLayer tmxLayer, tmxLayer2, tmxLayer3, tmxLayer4;

	private TMXTiledMap mTMXTiledMap;

	private AnimatedSprite player, enemy1, button1, button2, button3, button4;

	private ArrayList<AnimatedSprite> buttons;

	private Sprite chickenhead, button5;

	private Text gameover, infotext, quittertext;

	private Text stattext, notifymiss, notifytimeout, notifycrit;

	private Text remainingPlayerHP, remainingMonsterHP, damageToPlayer, damageToMonster, towerleveltext, curse;

	private Rectangle dialogbox, touch1, touch2, touch3, touch4, combatblaze, combatblaze2;

	private Rectangle fadedarkness, textBacking, ctextBacking;

	private Rectangle node1,node2,node3,node4,node5,node6,node7,node8,node9,node10;
	private Rectangle node11,node12,node13,node14,node15,node16,node17,node18,node19,node20;
	private Rectangle node21,node22,node23,node24,node25,node26,node27,node28,node29,node30;
	private Rectangle node31,node32,node33,node34,node35,node36, mapcamera;
	Rectangle mMonsterHealthBar, mPlayerHealthBar;

	private float mapY;

	private VertexBufferObjectManager vbo;

	private BoundCamera mBoundChaseCamera;

	//Screen Size Control
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;

	//Activity controls
	private int backbuttoncontrol = 0;
	/**
	 * Starts at 2 and becomes 0 only after onCreateResources has started the map music.
	 */
	private int soundstatus = 2;

	//Current Player Progress
	private Player currentPlayer = Player.getPlayer();
	private int victoryUp = 0;
	/**
	 * Fixed map coordinates. X grows from Node0X to Node4X, while Y shrinks from Node0Y 1100 to
	 * Node10Y 40, so each later node sits higher on the map. Node0Y is well past the 320 pixel
	 * camera height, so the map is taller than one screen.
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

	private DecimalFormat df1;

	private BattleT currentBattle;
	private Monster currentMonster;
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
	int MonsterSequence;
	int MonsterSequenceSpeed;
	int MonsterHitPoints;
	int MonsterMaxHitPoints;
	int MonsterCoinDrop;
	int MonsterAttack;
	public int RammingCooldown;
	public int CowardlyCooldown;
	public int TechCooldown;
	public int DefendCooldown;
	public float barplayermax;
	public float barmonstermax;
	private float damageX;
	public int healthsync;
	private ITiledTextureRegion EnemyTextureRegion;
	private Uri mEnemyAttack1;

	//For Chickens
	private String fightloader, pickloader;
	private String locale;

	//Music Player
	private Uri map1music, battleURI, bossURI, attack1URI, attack2URI, attack3URI, attack4URI,
	menuswish, mPlayerDeath;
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
	public int pickMoveLock;

	/**
	 * Both players are fetched when the field is initialised, but they get a context only in
	 * onCreateResources, so they should not play anything before then.
	 */
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	//Opening the Engine Options
	@Override
	public EngineOptions onCreateEngineOptions(){
		// The 480x320 virtual screen has a 3:2 ratio. RatioResolutionPolicy keeps that ratio on
		// every device and letterboxes the spare space, so all coordinates in this class are in
		// these units.
		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = 320;

		this.mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument requests full screen. The orientation is locked to landscape to match
		// the wide camera.
		EngineOptions ength = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mBoundChaseCamera);

		return ength;

	}
	//Fires once to create the game engine which invoke onCreateResources()
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps the update and draw loop at 55 frames per second.
		Engine e = new LimitedFPSEngine(pEngineOptions, 55); //Set frames per second limit here
		return e;
	}
	//Loads the Game Engine's Resources
	@Override
	public void onCreateResources() {		
		/**********FONTS**********/
		FontFactory.setAssetBasePath("font/");
		// This atlas holds the glyphs rendered from the 24 point font. Raising the size may need a
		// larger atlas.
		this.mFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 700, 512, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.getFontManager(), this.mFontTexture, this.getAssets(), "droidsans.ttf", 24, true, Color.WHITE);	
		this.mFont.load();    	
		/********** TEXTURES *********/
		/** 1) Find Language 2) Assign various language reliant variables **/
		locale = this.getResources().getString(R.string.language);
		//some variables should have default assignments
		fightloader = "fightbutton2.png";
		pickloader = "pickyourmove.png";
		// Only the exact value "japanese" switches artwork. Any other language keeps the defaults
		// set just above.
		if ( locale.equals("japanese") ){
			fightloader = "fightbuttonja2.png";
			pickloader = "pickyourmoveja.png";
		}

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// RGB_565 has no alpha channel, so only opaque images belong here. battletower.jpg sits at
		// y 0 and dtitlesub.jpg at y 337. The first must be at most 337 pixels tall, and the
		// second at most 333 so it fits the 670 pixel height.
		BattleBGTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 495, 670, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
		this.mBattleBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleBGTextureAtlas, this, "battletower.jpg", 0, 0);
		this.mMapMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleBGTextureAtlas, this, "dtitlesub.jpg", 0, 337);

		// Regions are packed by hand at fixed offsets. If an image grows, its neighbours must move
		// so nothing overlaps and everything stays inside 512x512.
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
		// A 5 by 6 grid gives 30 animation frames, cut evenly from player.png.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.MapGUITextureAtlas, this, "player.png", 0, 225, 5, 6);
		this.ChickenHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "chickentimbola.png", 122, 225);
		// The file comes from the locale check. Both language variants must fit the same slot at
		// 122,355.
		this.mButton5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, fightloader, 122, 355);
		this.mLevelHeaderTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.MapGUITextureAtlas, this, "towerlevelheader.png", 0, 460);

		BattleGUITextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 880, 450, TextureOptions.BILINEAR);
		// The up and down sheets are 1 column by 4 rows, and the right and left sheets are 4
		// columns by 1 row. The frame layout must match each image.
		this.mButton1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BattleGUITextureAtlas, this, "combatupsheet.png", 0, 0, 1, 4);
		this.mButton3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BattleGUITextureAtlas, this, "combatdownsheet.png", 222, 0, 1, 4);
		this.mButton2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BattleGUITextureAtlas, this, "combatrightsheet.png", 444, 0, 4, 1);
		this.mButton4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BattleGUITextureAtlas, this, "combatleftsheet.png", 444, 182, 4, 1);

		this.mCritBoostTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "combattechboost.png", 0, 367);
		this.mVulnerableTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "combatvulnerable.png", 66, 367);
		this.mACBoostTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "combatacboost.png", 132, 367);
		this.mChickenTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "chickenicon.png", 198, 367);
		// The locale-dependent image must fit between x 264 and the dazzle image at x 507.
		this.mPickMoveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, pickloader, 264, 367);
		this.mDazzleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "combatdazzle.png", 507, 367);
		this.navarrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "map1_arrow_right.png", 574, 367);
		this.maparrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "map2_arrow_right.png", 641, 367);
		this.towercloudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BattleGUITextureAtlas, this, "towercloud.png", 709, 367);

		/****LOAD EACH TEXTURE ATLAS ****/
		this.BattleBGTextureAtlas.load();
		this.MapGUITextureAtlas.load();
		this.BattleGUITextureAtlas.load();
		
		/**********SOUNDS AND MUSIC***********/
		//Get the Vertex Buffer Object Manager
		vbo = getVertexBufferObjectManager();

		//SET VOLUME
		setVolumeControlStream(AudioManager.STREAM_MUSIC); 

		//Music Engine
		battlemusicplayer.setContext(getApplicationContext());
		battlesfxplayer.setContext(getApplicationContext());

		//Load up the data streams for sound effects
		//Sounds
		menuswish = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034151");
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
		// A file must be set before play. Looping is switched on right after play so the map theme
		// repeats.
		battlemusicplayer.setFile(map1music);
		battlemusicplayer.setVolume(0.6f);
		battlemusicplayer.play();
		battlemusicplayer.setLooping(true);
		soundstatus = 0;
	}

}
