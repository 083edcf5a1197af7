package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Scroller;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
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
import org.andengine.util.HorizontalAlign;

public class MainMenu extends SimpleBaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================

	private int CAMERA_HEIGHT = 320;
	
	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;					//Setup zoom camera; allows to establish size of GUI

	
	private Scene mainscene;					//Setup primary game scene that is attached to engine
	private VertexBufferObjectManager vbo;		//Setup VBO
	
	private BitmapTextureAtlas mainbg;			//Setup primary background image batch
	private ITextureRegion mainbgTextureRegion;	//Setup primary background image
	private ITextureRegion introbgTextureRegion;	//Setup intro scene background image
	private BitmapTextureAtlas guiTexture;		//Setup GUI image batch
	private ITextureRegion maintitleTextureRegion;		// Setup primary titler region
	private ITextureRegion extraTextureRegion;		// Extra GFX region
	private TextureRegion optionbackingRegion;
	private ITextureRegion buttonnoRegion;
	private ITextureRegion buttonbackRegion;
	private ITextureRegion wingsRegion, flamesRegion, ExplosionTextureRegion;
	private ITextureRegion altbgTextureRegion;
	private ITiledTextureRegion cometRegion;
	private ITextureRegion headerblankRegion, map1buttonRegion, mapbutton2Region;
	private TextureRegion mapbutton3Region;
	private ITextureRegion mapbuttontowerRegion;
	private ITextureRegion helpheaderRegion, modeoriginalRegion;
	private ITextureRegion helpitem1Region, helpitem2Region, helpitem3Region, helpitem4Region, helpitem5Region;
	private ITextureRegion headerblank2Region;
	private ITextureRegion modebasicRegion, buttonyesRegion;
	
	
	private Sprite item1button, item2button, item3button, item4button, item5button;
	private AnimatedSprite comet;
	private Sprite map1button, introbackground, backButton;
	private Scene difficultyscene;
	private Scene introscene, erasegamescene;
	private Scene levelscene;
	private Scene helpscene;
	private Scene gamemodescene;
	private Sprite explosion, levelbackground, helpbg, gamemode, erasebg;
	private Sprite difficultybg, flame, back2, map2button, map3button, helpb1;
	private Sprite help1header, help1sideheader;
	private Sprite maptowerbutton;
	private Sprite credback, logicbasic, logicoriginal;
	private Sprite levelheader;
	private Rectangle easy, normal, hard, map1highlighter, map2highlighter, map3highlighter, button4;
	private Rectangle HelpTitleFlash1, highlightblock2, highlightblock1, modebasic, modeoriginal;
	private Rectangle button1, button2, button3;
	
	
	private org.andengine.entity.text.Text D1, D2, D3, DifficultyText, GameModeText, EraseText;
	private org.andengine.entity.text.Text selectleveltext, erasegamequestiontext;
	private org.andengine.entity.text.Text M1, M2, M3, M4, GameModeBasic, GameModeOriginal;
	private org.andengine.entity.text.Text HelpMainTitle, HelpTitleI1, mapinfotext, mapheadertext;
	private org.andengine.entity.text.Text M1s, M2s;
	private org.andengine.entity.text.Text helpitemintro;
	
	private Sprite leftwing, rightwing, titlebg, title, bg;
	private Sprite no, yes, headerdifficulty, headerprogress, gamemodeheader;
	
	
	private Font mFont4;							//Allocate resource space for menu font
	private BitmapTextureAtlas mFont4Texture;	//Allocate resource space for font texture
	private BitmapTextureAtlas mFont3Texture;

	private Font mFont3;							//Allocate resource space for menu font
	
	private String locale;				//get user's local language
	private String titleloader;			//Set title loader based on language detected
	private boolean creditsFinished;
	private Text creditsText;
	private boolean manualScrolling;
	public SurfaceScrollDetector mScrollDetector2;
	private ScrollDetector mScrollDetector;
	
	DTypeMediaPlayer battlemusicplayer;	//Initialize audio engine
	DTypeMediaPlayer battlesfxplayer;	//Initialize audio engine
	private Uri arcadeURI, menuURI;							//URI location
	
	
	/**
	 * 0 means music is playing, 1 means it has been stopped and unloaded, and 2 is the state
	 * before onCreateScene. While the value is 2 the lifecycle methods leave the player alone,
	 * since no file has been set yet.
	 */
	private int soundstatus = 2;			//Checks the status of music/sound 0 = music is on and being played// 1= music is quit already 
	private Player currentPlayer;		//Setup user's Player class
	
	private int cometplayed = 0;
	private int backbuttoncontrol = 0;

	// ===========================================================
	// Constructors
	// ===========================================================
	public Scroller activity;
	public Scroller activity2;

	/**
	 * The Player and both media players come from static accessors rather than being built here.
	 * This activity only configures them.
	 */
	public MainMenu() {
		
		currentPlayer = Player.getPlayer();					//Load game data from Player static class
		
		battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();		//Load static attribute of DTypeMediaPlayer class
		battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();			//Load static attribute of DTypeMediaPlayer class
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		// 480 x 320 is the coordinate space for every position in this class. CAMERA_HEIGHT must
		// stay equal to the 320 here.
		this.mCamera = new Camera(0, 0, 480, 320 );					//Set cameras on set
		// The first argument asks for full screen. FillResolutionPolicy stretches the 480 x 320
		// view to the whole display without keeping its aspect ratio.
		final EngineOptions engineOptions2 = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED , new FillResolutionPolicy(), mCamera);
		
		return engineOptions2;
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		
		// This caps the update and draw loop at 55 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 55);								//Same as Engine, but can place game config for max FPS
		
	}
	
	@Override
	protected void onCreateResources() {
				
		// Mode 0 is private to the app. "BSS" must match the preferences file name used by every
		// screen that saves or loads.
		SharedPreferences s = getSharedPreferences("BSS", 0);		// get prefs from device
		// -1 is the sentinel for "no save yet". The real default for Level, used when a save does
		// exist, is 0.
		int gamechecker = s.getInt("Level", -1);					//Set up gamechecker; -1 when no level has been saved yet
		
		
		// Any saved Level of 0 or more restores the whole save. Exactly -1 sets first-run values.
		// Other negative values leave the Player as it was.
		if (gamechecker >= 0){
			
			currentPlayer.setCurrentLevel(s.getInt("Level", 0));		//Set up current level (map nodes)
			currentPlayer.setCurrentTowerLevel(s.getInt("TowerLevel", 0));		//Set up current tower level (map nodes)
			currentPlayer.setCurrentTowerCompletion(s.getInt("TowerCompletion", 0));		//Set up tower completion status

			currentPlayer.setCurrentCoins(s.getInt("Coins", 0));				//Current money value
			// A saved game without a Gems key starts with 30, the same as a first run.
			currentPlayer.setCurrentGems(s.getInt("Gems", 30));					//Current trade value
			currentPlayer.setCurrentRamRank(s.getInt("RamRank", 0));			//Current rank
			currentPlayer.setCurrentTechRank(s.getInt("TechRank", 0));			//Current rank
			currentPlayer.setCurrentDefendRank(s.getInt("DefendRank", 0));			//Current rank
			currentPlayer.setCurrentCowardRank(s.getInt("CowardRank", 0));			//Current rank
			currentPlayer.setCurrentDifficulty(s.getInt("Difficulty", 0));				//Current difficulty value
			currentPlayer.setTutorialCompleted(s.getInt("TutComplete", 0));				//tutorial status
			currentPlayer.setTrueHitPoints(s.getInt("TrueHitPoints", 0));
			currentPlayer.setTotalDamageTaken(s.getInt("DamageTaken", 0));
			currentPlayer.setTotalDamageDealt(s.getInt("DamageDealt", 0));
			currentPlayer.setActiveGame(s.getInt("ActiveGame", 0));
			
			currentPlayer.setCurrentWeaponName(s.getString("WeaponName", ""));		//Current status of equipped weapon
			currentPlayer.setCurrentRingName(s.getString("RingName", ""));			//Current status of equipped ring
			currentPlayer.setCurrentPendantName(s.getString("PendantName", ""));			//Current status of equipped pendant
			currentPlayer.setCurrentArmorName(s.getString("ArmorName", ""));			//Current status of equipped armor
			currentPlayer.setCurrentWeaponPower(s.getInt("WeaponPower", 0));		//Power value of current weapon
			currentPlayer.setCurrentRingPower(s.getFloat("RingPower", 0.0f));			//Power value of ring
			currentPlayer.setCurrentPendantPower(s.getInt("PendantPower", 0));			//Power value of pendant
			currentPlayer.setCurrentArmorPower(s.getInt("ArmorPower", 0));			//Power value of currently worn armor
			
			currentPlayer.setCurrentNode1Score(s.getInt("Node1Score", 0));
			currentPlayer.setCurrentNode2Score(s.getInt("Node2Score", 0));
			currentPlayer.setCurrentNode3Score(s.getInt("Node3Score", 0));
			currentPlayer.setCurrentNode4Score(s.getInt("Node4Score", 0));
			currentPlayer.setCurrentNode5Score(s.getInt("Node5Score", 0));
			currentPlayer.setCurrentNode6Score(s.getInt("Node6Score", 0));
			currentPlayer.setCurrentNode7Score(s.getInt("Node7Score", 0));
			currentPlayer.setCurrentNode8Score(s.getInt("Node8Score", 0));
			currentPlayer.setCurrentNode9Score(s.getInt("Node9Score", 0));
			currentPlayer.setCurrentNode10Score(s.getInt("Node10Score", 0));
			currentPlayer.setCurrentNode11Score(s.getInt("Node11Score", 0));
			currentPlayer.setCurrentNode12Score(s.getInt("Node12Score", 0));
			currentPlayer.setCurrentNode13Score(s.getInt("Node13Score", 0));
			currentPlayer.setCurrentNode14Score(s.getInt("Node14Score", 0));
			currentPlayer.setCurrentNode15Score(s.getInt("Node15Score", 0));
			currentPlayer.setCurrentNode16Score(s.getInt("Node16Score", 0));
			currentPlayer.setCurrentNode17Score(s.getInt("Node17Score", 0));
			currentPlayer.setCurrentNode18Score(s.getInt("Node18Score", 0));
			currentPlayer.setCurrentNode19Score(s.getInt("Node19Score", 0));
			currentPlayer.setCurrentNode20Score(s.getInt("Node20Score", 0));
			currentPlayer.setCurrentNode21Score(s.getInt("Node21Score", 0));
			currentPlayer.setCurrentNode22Score(s.getInt("Node22Score", 0));
			currentPlayer.setCurrentNode23Score(s.getInt("Node23Score", 0));

			currentPlayer.setCurrentNode1Rating(s.getInt("Node1Rating", 1));
			currentPlayer.setCurrentNode2Rating(s.getInt("Node2Rating", 1));
			currentPlayer.setCurrentNode3Rating(s.getInt("Node3Rating", 1));
			currentPlayer.setCurrentNode4Rating(s.getInt("Node4Rating", 1));
			currentPlayer.setCurrentNode5Rating(s.getInt("Node5Rating", 1));
			currentPlayer.setCurrentNode6Rating(s.getInt("Node6Rating", 1));
			currentPlayer.setCurrentNode7Rating(s.getInt("Node7Rating", 1));
			currentPlayer.setCurrentNode8Rating(s.getInt("Node8Rating", 1));
			currentPlayer.setCurrentNode9Rating(s.getInt("Node9Rating", 1));
			currentPlayer.setCurrentNode10Rating(s.getInt("Node10Rating", 1));
			currentPlayer.setCurrentNode11Rating(s.getInt("Node11Rating", 1));
			currentPlayer.setCurrentNode12Rating(s.getInt("Node12Rating", 1));
			currentPlayer.setCurrentNode13Rating(s.getInt("Node13Rating", 1));
			currentPlayer.setCurrentNode14Rating(s.getInt("Node14Rating", 1));
			currentPlayer.setCurrentNode15Rating(s.getInt("Node15Rating", 1));
			currentPlayer.setCurrentNode16Rating(s.getInt("Node16Rating", 1));
			currentPlayer.setCurrentNode17Rating(s.getInt("Node17Rating", 1));
			currentPlayer.setCurrentNode18Rating(s.getInt("Node18Rating", 1));
			currentPlayer.setCurrentNode19Rating(s.getInt("Node19Rating", 1));
			currentPlayer.setCurrentNode20Rating(s.getInt("Node20Rating", 1));
			currentPlayer.setCurrentNode21Rating(s.getInt("Node21Rating", 1));
			currentPlayer.setCurrentNode22Rating(s.getInt("Node22Rating", 1));
			currentPlayer.setCurrentNode23Rating(s.getInt("Node23Rating", 1));
			
			currentPlayer.setCurrentMap1Node(s.getInt("Map1CurrentNode", 0));		//Map1 current node
			currentPlayer.setCurrentMap2Node(s.getInt("Map2CurrentNode", 0));		//Map2 current node
			currentPlayer.setCurrentMap3Node(s.getInt("Map3CurrentNode", 0));		//Map3 current node
			currentPlayer.setCurrentGameMode(s.getInt("GameMode", 0));
		} else if (gamechecker == -1){
			
			//if the player has not started playing yet
			currentPlayer.setCurrentLevel(0);		//Set up current level (map nodes)
			currentPlayer.setCurrentTowerLevel(0);		//Set up current tower level (map nodes)
			// TowerCompletion is read even on a first run, so it survives without a saved Level.
			currentPlayer.setCurrentTowerCompletion(s.getInt("TowerCompletion", 0));		//Set up tower completion status

			currentPlayer.setCurrentCoins(0);				//Current money value
			currentPlayer.setCurrentGems(30);					//Current trade value
			currentPlayer.setCurrentRamRank(0);			//Current rank
			currentPlayer.setCurrentTechRank(0);			//Current rank
			currentPlayer.setCurrentDefendRank(0);			//Current rank
			currentPlayer.setCurrentCowardRank(0);			//Current rank
			currentPlayer.setTutorialCompleted(0);				//tutorial status
			currentPlayer.setActiveGame(0);
			
			currentPlayer.setCurrentMap1Node(0);		//Map1 current node
			currentPlayer.setCurrentMap2Node(0);		//Map2 current node
			currentPlayer.setCurrentMap3Node(0);		//Map3 current node
		}

		// The base paths must be set before any createFromAsset call below, because file names are
		// resolved against them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");			//Set graphics sub-directory as default resource source
		FontFactory.setAssetBasePath("font/");										//Set font sub-directory as default resource source

		// Both font atlases are loaded before the locale and image atlases, and each font is
		// loaded right after its atlas is created.
		this.mFont4Texture = new BitmapTextureAtlas(this.getTextureManager(), 512, 1024, TextureOptions.BILINEAR);
		this.mFont4 = FontFactory.createFromAsset(this.getFontManager(), this.mFont4Texture, this.getAssets(), "droidsans.ttf", 18.0f, true, Color.WHITE);
		this.mFont4.load();

		this.mFont3Texture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.mFont3 = FontFactory.createFromAsset(this.getFontManager(), this.mFont3Texture, this.getAssets(), "biosword.ttf", 29.0f, true, Color.WHITE);
		this.mFont3.load();

		this.locale = getResources().getString(R.string.language);					//Detect device's set locale/language
		this.titleloader = "maintitle.png";											//Default title image
		// Only the exact string "japanese" switches the title image. Any other value keeps the
		// default.
		if (this.locale.equals("japanese"))
		    this.titleloader = "maintitlejap.png";									//Use Japanese title image

		
		// RGB_565 has no alpha channel, so only opaque JPEGs go into this atlas. The second image
		// starts at y 482, so the first must be at most 482 px tall.
		this.mainbg = new BitmapTextureAtlas(this.getTextureManager(), 725, 1024, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
		this.mainbgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mainbg, this, "maintitlenew.jpg", 0, 0);				//Import background image (includes GFX and title)
		this.altbgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mainbg, this, "mainbg.jpg", 0, 482);					//Import secondary background image (game mode select, help items bg)
		
		// Regions in this 1024 x 1024 atlas are placed by hand. A new image needs its own free
		// rectangle, or it will draw over a neighbour.
		this.guiTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);															//Import primary menu option set images      
		// The help icons are spaced 102 px apart starting at x 0, so each may be at most 102 px
		// wide.
		this.helpitem1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"helpicon1.png",0,0);		//Import help item icons
		this.helpitem2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"helpicon2.png",102,0);
		this.helpitem3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"helpicon3.png",204,0);
		this.helpitem4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"helpicon4.png",306,0);
		this.helpitem5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"helpicon5.png",408,0);
		this.optionbackingRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this, "textbacker.png", 510, 0);					//Import level option backing image
		// The comet image is split into 2 columns and 2 rows, giving the four tiles the intro
		// animates.
		this.cometRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.guiTexture, this, "comet.png", 812, 0, 2, 2);						//Import comet
		
		this.mapbuttontowerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"mapbuttontower.png",0,102);					//Import level menu map buttons
		this.map1buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"map1button1.png",112,102);						//Import level menu map buttons
		this.mapbutton2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"map2button1.png",224,102);
		this.mapbutton3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"map3button1.png",336,102);
		this.flamesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"introearth.png",448,102);								//Import intro earth image
		this.wingsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"maintitlewingslite.png",580,102);					//Import menu side graphic
		this.buttonnoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this, "subno.png", 800, 212);								//Import "no" button image
		
		this.helpheaderRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this, "helpheader.png", 0, 204);					//Import header image
		this.introbgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"intro_scene.jpg",0,266);					//Import intro scene background
		
		this.headerblankRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"mainmenuheaderblank.png",482,294);			//Import header blank region image
		this.headerblank2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"mainmenuheaderblankred.png",482,346);		//Import header blank region image

		this.maintitleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this, this.titleloader, 0, 588); 				//Import title; this.titleloader value from locale
		this.modebasicRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this, "modebasic.png", 591, 588);					//Import basic mode image
		this.buttonyesRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this, "subyes.png", 843, 588);	//Import "yes" button image

		this.buttonbackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this, "subnext.png", 925, 588);	//Import back button image

		this.modeoriginalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"modeoriginal.png",0,722);				//Import original mode image
		this.ExplosionTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this,"moonlight.png",252,722);
		this.extraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.guiTexture, this, "extra.png", 0, 870);				//Import extra GFX
		
		// The atlases are loaded only after all regions are defined, so every image is uploaded
		// together.
		this.mainbg.load();
		this.guiTexture.load();
		this.vbo = this.getVertexBufferObjectManager();							//Allocate VBO to memory

	}

	@Override
	protected Scene onCreateScene() {
		
		// The music player is configured here rather than in onCreateResources. soundstatus
		// becomes 0 only after play() below.
		this.battlemusicplayer.setContext(this.getApplicationContext());			//Set application context
		Uri introURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034152");		//Load audio for music player for particular scene
		this.battlemusicplayer.setFile(introURI);									//Load audio
		this.battlemusicplayer.play();												//Play audio
		this.battlemusicplayer.setVolume(0.75f);									//Set volume of play audio
        this.battlemusicplayer.setLooping(true );									//Music set to loop
        
        this.battlesfxplayer.setContext(this.getApplicationContext());				//Set application context
        arcadeURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034112");		//Load audio for sound effect player
        menuURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034120");		//Load audio for sound effect player
        // The menu click is the default sound effect. The map buttons switch it to arcadeURI just
        // before leaving.
        this.battlesfxplayer.setFile(menuURI);									//Load audio
        this.battlesfxplayer.setVolume(0.8f);									//Set volume of play audio
        this.battlesfxplayer.setLooping(false );									//Sound effect does not loop
        
        this.mainscene = new Scene();								//Create new scene
		this.levelscene = new Scene();
		this.introscene = new Scene();
		this.difficultyscene = new Scene();
		this.erasegamescene = new Scene();
		this.gamemodescene = new Scene();
		this.helpscene = new Scene();
		
		
		// Each scene's own background is turned off because every scene draws a full-size sprite
		// as its first child.
		this.mainscene.setBackgroundEnabled(false);									//Disable background automatically being placed on scene
		this.levelscene.setBackgroundEnabled(false);									//Disable background automatically being placed on scene
		this.introscene.setBackgroundEnabled(false);									//Disable background automatically being placed on scene
		this.difficultyscene.setBackgroundEnabled(false);									//Disable background automatically being placed on scene
		this.erasegamescene.setBackgroundEnabled(false);									//Disable background automatically being placed on scene
		this.gamemodescene.setBackgroundEnabled(false);									//Disable background automatically being placed on scene
		this.helpscene.setBackgroundEnabled(false);									//Disable background automatically being placed on scene

		this.soundstatus = 0;														//Ensure music is turned on

		// Five backgrounds share the same region but are separate sprites, because an entity can
		// have only one parent scene.
		this.levelbackground = new Sprite(0, 0, altbgTextureRegion, this.vbo);	//Set level select background
		this.helpbg = new Sprite(0, 0, altbgTextureRegion, this.vbo);	//Help GFX background
		this.gamemode = new Sprite(0, 0, altbgTextureRegion, this.vbo);	//Game mode background
		this.difficultybg = new Sprite(0, 0, mainbgTextureRegion, this.vbo);	//Difficulty background
		this.erasebg = new Sprite(0, 0, altbgTextureRegion, this.vbo);	//erase background

		// Culling skips drawing an entity while it is fully outside the camera.
		this.levelbackground.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)
		this.helpbg.setCullingEnabled(true);
		this.gamemode.setCullingEnabled(true);
		this.difficultybg.setCullingEnabled(true);
		this.erasebg.setCullingEnabled(true);

		this.levelbackground.setScaleCenter(0,0);								//Set scale to be given in regards to top left
		this.helpbg.setScaleCenter(0,0);								//Set scale to be given in regards to top left
		this.gamemode.setScaleCenter(0,0);								//Set scale to be given in regards to top left
		this.difficultybg.setScaleCenter(0,0);								//Set scale to be given in regards to top left
		this.erasebg.setScaleCenter(0,0);								//Set scale to be given in regards to top left

		// A scale of 0.67 from the top-left corner maps about 716 source pixels onto the 480 px
		// camera width.
		this.levelbackground.setScale(0.67f);									//Scale based on center set above scale center
		this.helpbg.setScale(0.67f);									//Scale based on center set above scale center
		this.gamemode.setScale(0.67f);									//Scale based on center set above scale center
		this.difficultybg.setScale(0.67f);									//Scale based on center set above scale center
		this.erasebg.setScale(0.67f);									//Scale based on center set above scale center

		this.levelscene.attachChild(this.levelbackground);						//place background image on scene
		this.gamemodescene.attachChild(this.gamemode);						//place background image on scene

		this.helpb1 = new Sprite(0, 0, altbgTextureRegion, this.vbo);	//Help item 1 background
		this.helpb1.setScaleCenter(0,0);								//Set scale to be given in regards to top left
		this.helpb1.setScale(0.67f);									//Scale based on center set above scale center
		this.helpscene.attachChild(this.helpb1);						//place background image on scene
		this.helpb1.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		this.help1header = new Sprite(0, -1, headerblank2Region, this.vbo);	//Help item 1 header
		this.help1header.setScaleCenter(0,0);							//Set scale to be given in regards to top left
		this.help1header.setScale(0.8f);								//Scale based on center set above scale center
		this.helpscene.attachChild(this.help1header);					//place header on scene
		this.help1header.setCullingEnabled(true);						//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		// The semi-transparent bars sit behind the item title (y 110) and message text (y 140 to
		// 340), which ItemHelpText puts back at y 110 and 145.
		final Rectangle HelpItemHeader = new Rectangle(0, 110, 485, 23, this.vbo);	//Help item header backing
		HelpItemHeader.setColor(0.0f,0.0f,0.0f);								//Black background
		HelpItemHeader.setAlpha(0.5f);											//Set transparent
		this.helpscene.attachChild(HelpItemHeader);								//Place background on scene

		final Rectangle HelpItemText = new Rectangle(0, 140, 485, 200, this.vbo);	//Help item text backing
		HelpItemText.setColor(1.0f,1.0f,1.0f);								//White background
		HelpItemText.setAlpha(0.2f);											//Set transparent
		this.helpscene.attachChild(HelpItemText);								//Place background on scene

		this.help1sideheader = new Sprite(213, 255, headerblank2Region, this.vbo);	//Help item 1 side header
		this.help1sideheader.setRotation(90);						//Rotate header to the side
		this.help1sideheader.setFlippedHorizontal(true);
		this.help1sideheader.setScaleCenter(0,0);						//Allow for scale to be given in regards to top left
		this.help1sideheader.setScale(0.8f);							//Scale based on center set above scale center
		this.helpscene.attachChild(this.help1sideheader);				//place header on scene
		this.help1sideheader.setCullingEnabled(true);					//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		this.HelpTitleFlash1 = new Rectangle(20, 24, 20, 20, this.vbo);	//initialize flash
		this.HelpTitleFlash1.setColor(1.0f,1.0f,1.0f);								//Set color to white
		this.helpscene.attachChild(this.HelpTitleFlash1);					//place flash on scene
		this.HelpTitleFlash1.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)
		
		// In AndEngine the length of the first string sets how many characters the Text can hold.
		// The long placeholder gives room for the localised title set on the next line.
		this.HelpMainTitle = new org.andengine.entity.text.Text(15, 4, this.mFont3, "ABCDEFGHIJKLMNOPQRSTUVW..................................", new TextOptions(HorizontalAlign.LEFT), this.vbo);		//Initialize menu text
		this.HelpMainTitle.setText(getResources().getString(R.string.main3));	//Set text string from strings based on language
		this.HelpMainTitle.setScaleCenter(0,0);							//Allow for scale to be given in regards to top left
		this.HelpMainTitle.setScale(0.7f);									//Scale based on center set above scale center
		this.helpscene.attachChild(this.HelpMainTitle);						//place text on scene
		this.HelpMainTitle.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)
		
		// The placeholder sets the character capacity for every help message shown later, so no
		// message may be longer. The wrap width of 500 at scale 0.8 is about 400 px on screen.
		this.helpitemintro = new org.andengine.entity.text.Text(15, 145, this.mFont4, "ABCDEFGHIKLMNOPRTSWVabcdefghijklmnopqrstuvwxyz.!?/-............................................................................................................................................................................................................", new TextOptions(AutoWrap.WORDS, 500, HorizontalAlign.LEFT, 0), this.vbo);
		this.helpitemintro.setText(getResources().getString(R.string.items_message1));	//Set text string from strings based on language
		this.helpitemintro.setColor(0.0f,0.0f,0.0f);								//Set color to black
		this.helpitemintro.setScaleCenter(0,0);							//Allow for scale to be given in regards to top left
		this.helpitemintro.setScale(0.8f);								//Scale based on center set above scale center
		this.helpscene.attachChild(this.helpitemintro);					//place text on scene
		this.helpitemintro.setCullingEnabled(true);						//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		// This uses the same capacity rule as HelpMainTitle. Every item_header string must fit
		// within the placeholder's length.
		this.HelpTitleI1 = new org.andengine.entity.text.Text(15, 110, this.mFont3, "ABCDEFGHIJKLMNOPQRSTUVW..................................", new TextOptions(HorizontalAlign.LEFT), this.vbo);	//Initialize Text
		this.HelpTitleI1.setText(getResources().getString(R.string.item_header1));	//Set text string from strings based on language
		this.HelpTitleI1.setScaleCenter(0,0);								//Allow for scale to be given in regards to top left
		this.HelpTitleI1.setScale(0.6f);									//Scale based on center set above scale center
		this.helpscene.attachChild(this.HelpTitleI1);						//place text on scene
		this.HelpTitleI1.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)
		
		// Each help icon shows its topic on finger-up and returns true so the touch is not passed
		// further.
		this.item1button = new Sprite(10, 25, this.helpitem1Region, this.vbo){						//Initialize help item button
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,					//Handle touching help item button
        			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					ItemHelpText(0);
					PulseButton(item1button);
					break;
				}
									
				return true;
			}
		};

		this.item1button.setScale(0.6f);
		
		this.helpscene.registerTouchArea(this.item1button);					//Register touch area for button in help scene
		this.helpscene.attachChild(this.item1button);							//place button on scene
		this.item1button.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		
		this.item2button = new Sprite(90, 25, this.helpitem2Region, this.vbo){						//Initialize help item button
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,					//Handle touching help item button
        			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					ItemHelpText(1);
					PulseButton(item2button);
					break;
				}
									
				return true;
			}
		};

		this.item2button.setScale(0.6f);
		
		this.helpscene.registerTouchArea(this.item2button);					//Register touch area for button in help scene
		this.helpscene.attachChild(this.item2button);							//place button on scene
		this.item2button.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		
		this.item3button = new Sprite(170, 25, this.helpitem3Region, this.vbo){						//Initialize help item button
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,					//Handle touching help item button
        			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					ItemHelpText(2);
					PulseButton(item3button);
					break;
				}
									
				return true;
			}
		};

		this.item3button.setScale(0.6f);
		
		this.helpscene.registerTouchArea(this.item3button);					//Register touch area for button in help scene
		this.helpscene.attachChild(this.item3button);							//place button on scene
		this.item3button.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		
		this.item4button = new Sprite(250, 25, this.helpitem4Region, this.vbo){						//Initialize help item button
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,					//Handle touching help item button
        			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					ItemHelpText(3);
					PulseButton(item4button);
					break;
				}
									
				return true;
			}
		};

		this.item4button.setScale(0.6f);
		
		this.helpscene.registerTouchArea(this.item4button);					//Register touch area for button in help scene
		this.helpscene.attachChild(this.item4button);							//place button on scene
		this.item4button.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		
		this.item5button = new Sprite(330, 25, this.helpitem5Region, this.vbo){						//Initialize help item button
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,					//Handle touching help item button
        			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					ItemHelpText(4);
					PulseButton(item5button);
					break;
				}
									
				return true;
			}
		};

		this.item5button.setScale(0.6f);
		
		this.helpscene.registerTouchArea(this.item5button);					//Register touch area for button in help scene
		this.helpscene.attachChild(this.item5button);							//place button on scene
		this.item5button.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)
		
		this.introbackground = new Sprite(0,0, introbgTextureRegion, this.vbo);			// Intro scene background
		this.introscene.attachChild(this.introbackground);											// Attach background
		this.introbackground.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)
		
		this.comet = new AnimatedSprite(300, 150, this.cometRegion, this.vbo);				// Initialize sprite for intro comet animation
		this.comet.setScale(1.4f);
		this.introscene.attachChild(this.comet);						// Place sprite on intro scene
		this.comet.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		// The flame starts at y 420, below the 320 px screen, and stays hidden until the intro
		// moves it.
		this.flame = new Sprite(50, 420, this.flamesRegion, this.vbo);
		this.flame.setScale(1.2f);										// Scale based on scale center
		this.flame.setScaleCenter(0,0);										// Set scale in regards to center (top left)
		this.introscene.attachChild(this.flame);						// Place sprite on intro scene
		this.flame.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		this.explosion = new Sprite(120, 160, this.ExplosionTextureRegion, this.vbo);
		// The explosion is fully transparent until ActivateIntroScene fades it in after the
		// comet's flight.
		this.explosion.setAlpha(0f);
		this.introscene.attachChild(this.explosion);						// Place sprite on intro scene
		this.explosion.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		this.manualScrolling = false;		//Initialize manual scroll detector; for startup assume no scroll is taking place
		this.creditsFinished = false;
		// The skip button goes to the same place a finished-then-chosen map 1 would. It does not
		// pass through level select.
		this.backButton = new Sprite(380, 220, this.buttonbackRegion, this.vbo){						//Initialize intro skip button

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,					//Handle touching skip button
        			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					
					FreezeIntroScene();
					battlemusicplayer.stopAndUnload();						//Stop and unload current music
					map1button.setScale(0.8f);
					soundstatus = 1;										//Set sound status as having been turned off

					unloadIntroResources(); 									//Conserve resources by unloading unneeded scene resources
					finish();

					Intent GoMap1Intent = new Intent( MainMenu.this, Map1A.class);			//Import class
					// The map screen is started in a new task with the stack above it cleared.
					// finish() has already closed this menu.
					GoMap1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(GoMap1Intent);						//Move from current Java to specified class
					break;
				}
									
				return true;
			}
		};
		this.backButton.setScale(0.6f);
		this.backButton.setFlippedHorizontal(true);							// Flip sprite horizontally
		this.introscene.registerTouchArea(this.backButton);					//Register touch area for button
		this.introscene.attachChild(this.backButton);							//place button on scene
		this.introscene.setCullingEnabled(true);							//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		this.creditsText = new Text(0, 0, this.mFont4, (String)getResources().getString(R.string.text_story_text), new TextOptions(HorizontalAlign.LEFT), this.vbo);		//Initialize story text and attach to scene
		// The start Y of 370 is already greater than CAMERA_HEIGHT. The first auto-scroll frame
		// therefore snaps the text to 320 before it starts rising.
		this.creditsText.setPosition(25, CAMERA_HEIGHT + 50);		//Place text just below the bottom of the screen
		this.introscene.attachChild(this.creditsText);
		this.creditsText.setCullingEnabled(true);							// Enable culling in order to allow for longer scenes (will not run images beyond cameras)
		
		this.introscene.registerUpdateHandler(new IUpdateHandler()		//Set up handler to manage movement of sprites and other items in scene
		{
		    @Override
		    public void onUpdate(final float pSecondsElapsed)				//Update over time
		    {
		    	// Auto-scroll pauses while a finger is down. Dragging then moves the text through
		    	// the scroll detector instead.
		    	if (!manualScrolling){			//Auto scroll takes place while manual scroll isn't

	    			// The whole block of text is above the top edge only when its bottom (Y plus
	    			// height) is below 0. Example: a 600 px tall text is done once Y is less than
	    			// -600.
	    			if((MainMenu.this.creditsText.getHeight()+ MainMenu.this.creditsText.getY()) < 0.0f) //Text has scrolled past the top of the screen
		    			MainMenu.this.creditsFinished = true;
		    		// This runs after the finish check on purpose. Once the text is reset to
		    		// CAMERA_HEIGHT the "past the top" test is false again, so the flag has to be
		    		// set first.
		    		if(((MainMenu.this.creditsText.getHeight()+ MainMenu.this.creditsText.getY()) < 0.0f) || (MainMenu.this.creditsText.getY() > CAMERA_HEIGHT)){
			    			MainMenu.this.creditsText.setPosition(MainMenu.this.creditsText.getX(), CAMERA_HEIGHT);			//If text is off screen, reset it to the bottom
		    		} else				//If text still on screen, move it up
			    			MainMenu.this.creditsText.setPosition(MainMenu.this.creditsText.getX(), (MainMenu.this.creditsText.getY() - (float) getDropDistance(16, pSecondsElapsed)));
		    		
		    		// The intro ends here and hands over to the level select scene. The update
		    		// handler belongs to introscene, so it stops being called once another scene
		    		// is set.
		    		if (MainMenu.this.creditsFinished){
		    			FreezeIntroScene();
		    			getEngine().setScene(levelscene);
		    			ActivateLevelScene();
		    		}
		    	}
		    }

		    @Override
		    public void reset()
		    {

		    }
		});
		// This listener refers to mScrollDetector, which is assigned a few lines below. That only
		// works because touch events are not delivered until the scene is running.
		this.introscene.setOnSceneTouchListener(new IOnSceneTouchListener() {

		    @Override
		    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		    	
		    	
		    	// Every action except ACTION_UP counts as a manual touch. Lifting the finger hands
		    	// control back to auto-scroll on the next frame.
		    	if(pSceneTouchEvent.isActionUp()){//If the screen is no longer being touched...
		    		MainMenu.this.manualScrolling = false;					//Manual scrolling turned off
		    	}else{							//If screen is being manually touched
		    		MainMenu.this.manualScrolling = true;					//Manual scrolling turned on
			    	
		    		MainMenu.this.mScrollDetector.onTouchEvent(pSceneTouchEvent);//...pass the touch event to the scroll detector.
		    	}
		    	
		        return true;
		    }
		});
		this.mScrollDetector = new SurfaceScrollDetector(new ScrollDetector.IScrollDetectorListener()	//Initialize scroll detector
		{
		    @Override
		    public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
		    }
		    @Override
		    public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
		    	// This is the same finish and reset rule as the auto-scroll handler. The flag is
		    	// set here, but the scene switch waits for the next update frame after the finger
		    	// lifts.
		    	if((MainMenu.this.creditsText.getHeight()+ MainMenu.this.creditsText.getY()) < 0.0f) 			//Text has scrolled past the top of the screen
	    			MainMenu.this.creditsFinished = true;
	    		if(((MainMenu.this.creditsText.getHeight()+ MainMenu.this.creditsText.getY()) < 0.0f) || (MainMenu.this.creditsText.getY() > CAMERA_HEIGHT)){	// If the text is off screen
		    			MainMenu.this.creditsText.setPosition(MainMenu.this.creditsText.getX(), CAMERA_HEIGHT);	//reset it to the bottom of the screen
	    		} else
		    			MainMenu.this.creditsText.setPosition(MainMenu.this.creditsText.getX(), MainMenu.this.creditsText.getY() + pDistanceY);		//Otherwise follow the scroll
		    			
		    }
		    @Override
		    public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
		    }
		});
		// The detector only receives events while a finger is down, because the scene listener
		// routes everything except ACTION_UP to it.
		this.mScrollDetector.setEnabled(true);						//Enable the ability for manual scrolling of text
		this.introscene.setOnSceneTouchListener(this.introscene.getOnSceneTouchListener());
		this.introscene.setTouchAreaBindingOnActionDownEnabled(true);

		this.gamemodeheader = new Sprite(0,0,headerblankRegion,this.vbo);		//Initialize header
		this.gamemodeheader.setScaleCenter(0,0);									//Allow for scale to be given in regards to top left
		this.gamemodeheader.setScale(0.85f);
		this.gamemodescene.attachChild(this.gamemodeheader);

		this.GameModeText = new org.andengine.entity.text.Text(10, 5, this.mFont3, (String)getResources().getString(R.string.gamemodeselect), new TextOptions(HorizontalAlign.LEFT), this.vbo);		//Initialize text setting
		this.GameModeText.setScaleCenter(0,0);									//Allow for scale to be given in regards to top left
		this.GameModeText.setScale(0.68f);
		this.gamemodescene.attachChild(this.GameModeText);

		this.GameModeBasic = new org.andengine.entity.text.Text(10, 105, this.mFont3, (String)getResources().getString(R.string.gamemodebasic), new TextOptions(HorizontalAlign.LEFT), this.vbo);		//Initialize text setting
		this.GameModeBasic.setColor(0.0f,0.0f,0.0f);
		this.GameModeBasic.setScaleCenter(0,0);									//Allow for scale to be given in regards to top left
		this.GameModeBasic.setScale(0.68f);
		this.gamemodescene.attachChild(this.GameModeBasic);

		this.GameModeOriginal = new org.andengine.entity.text.Text(10, 225, this.mFont3, (String)getResources().getString(R.string.gamemodeoriginal), new TextOptions(HorizontalAlign.LEFT), this.vbo);		//Initialize text setting
		this.GameModeOriginal.setColor(0.0f,0.0f,0.0f);
		this.GameModeOriginal.setScaleCenter(0,0);									//Allow for scale to be given in regards to top left
		this.GameModeOriginal.setScale(0.68f);
		this.gamemodescene.attachChild(this.GameModeOriginal);

		this.highlightblock1 = new Rectangle(0, 100, 31, 31, this.vbo);
		this.highlightblock1.setColor(1.0f,1.0f,1.0f);
		this.highlightblock1.setAlpha(0.3f);
		this.gamemodescene.attachChild(this.highlightblock1);
		this.highlightblock1.setCullingEnabled(true);					//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		this.highlightblock2 = new Rectangle(0, 220, 31, 31, this.vbo);
		this.highlightblock2.setColor(1.0f,1.0f,1.0f);
		this.highlightblock2.setAlpha(0.3f);
		this.gamemodescene.attachChild(this.highlightblock2);
		this.highlightblock2.setCullingEnabled(true);					//Enable culling in order to allow for longer scenes (will not run images beyond cameras)

		// Both the dark rectangle and the mode image pick the same mode. Every tap here leads to
		// the difficulty scene.
		this.modebasic = new Rectangle(0, 90, 250, 60, this.vbo){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,					//Handle touching basic mode option
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					
					FreezeGameModeScene();
					ActivateDifficultyScene();
					getEngine().setScene(difficultyscene);
					// The mode is stored only in the Player here. createNewGame writes it to the
					// save after a difficulty is picked.
					currentPlayer.setCurrentGameMode(0);
					break;
				}
									
				return true;
			}
		};
		this.modebasic.setColor(0.0f,0.0f,0.0f);
		this.modebasic.setAlpha(0.2f);
		this.gamemodescene.registerTouchArea(this.modebasic);							// Register as button
		this.gamemodescene.attachChild(this.modebasic);									// Attach to scene

		this.modeoriginal = new Rectangle(0, 210, 250, 60, this.vbo){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,					//Handle touching original mode option
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					
					FreezeGameModeScene();
					ActivateDifficultyScene();
					getEngine().setScene(difficultyscene);
					currentPlayer.setCurrentGameMode(1);
					break;
				}
									
				return true;
			}
		};
		this.modeoriginal.setColor(0.0f,0.0f,0.0f);
		this.modeoriginal.setAlpha(0.2f);
		this.gamemodescene.registerTouchArea(this.modeoriginal);							// Register as button
		this.gamemodescene.attachChild(this.modeoriginal);									// Attach to scene

		this.logicbasic = new Sprite(200,70,modebasicRegion,this.vbo){						// Declare basic mode image as clickable box
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	    		switch (pSceneTouchEvent.getAction()) 
	    		{
	    			case TouchEvent.ACTION_UP:
	    					
						FreezeGameModeScene();
						ActivateDifficultyScene();
						getEngine().setScene(difficultyscene);
						currentPlayer.setCurrentGameMode(0);
						break;
					}
		    	return true;					//Return method
		    }
		};
		this.logicbasic.setScaleCenter(0,0);									//Allow for scale to be given in regards to top left
		this.logicbasic.setScale(0.72f);
		this.gamemodescene.registerTouchArea(this.logicbasic);							// Register as button
		this.gamemodescene.attachChild(this.logicbasic);
		
		this.logicoriginal = new Sprite(200,190,modeoriginalRegion,this.vbo){						// Declare original mode image as clickable box
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	    		switch (pSceneTouchEvent.getAction()) 
	    		{
	    			case TouchEvent.ACTION_UP:
					
						FreezeGameModeScene();
						ActivateDifficultyScene();
						getEngine().setScene(difficultyscene);
						currentPlayer.setCurrentGameMode(1);
						break;
					}
		    	return true;					//Return method
		    }
		};
		this.logicoriginal.setScaleCenter(0,0);									//Allow for scale to be given in regards to top left
		this.logicoriginal.setScale(0.72f);
		this.gamemodescene.registerTouchArea(this.logicoriginal);							// Register as button
		this.gamemodescene.attachChild(this.logicoriginal);									// Attach to scene
		
		this.difficultyscene.attachChild(this.difficultybg);									// Attach to scene
		this.erasegamescene.attachChild(this.erasebg);									// Attach to scene

		// These Texts can hold only as many characters as their initial strings. Their x and y
		// here are placeholders replaced below.
		this.D1 = new org.andengine.entity.text.Text(100, 350, this.mFont3, getResources().getString(R.string.easy), this.vbo);		//Initialize menu text
		this.D2 = new org.andengine.entity.text.Text(100, 350, this.mFont3, getResources().getString(R.string.normal), this.vbo);		//Initialize menu text
		this.D3 = new org.andengine.entity.text.Text(100, 350, this.mFont3, getResources().getString(R.string.hard), this.vbo);		//Initialize menu text
		this.D1.setScale(0.75f);
		this.D2.setScale(0.75f);
		this.D3.setScale(0.75f);
		// 240 is half the 480 px camera width. The scale centre is still the default middle, so
		// scaling to 0.75 keeps the label centred around the unscaled width.
		this.D1.setPosition(240 - (this.D1.getWidth() / 2), 63);
		this.D2.setPosition(240 - (this.D2.getWidth() / 2), 133);
		this.D3.setPosition(240 - (this.D3.getWidth() / 2), 203);
		this.difficultyscene.attachChild(this.D1);
		this.difficultyscene.attachChild(this.D2);
		this.difficultyscene.attachChild(this.D3);
		
		this.easy = new Rectangle(130, 60, 220, 44, this.vbo) {			// Start new game on easy difficulty
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
		    	switch(pSceneTouchEvent.getAction())
		    	{
		    	// The difficulty labels shrink to 0.62 on press but come back at 0.68, not their
		    	// starting 0.75.
		    	case TouchEvent.ACTION_DOWN:

					D1.setScale(0.62f);
					break;
				
		    	case TouchEvent.ACTION_UP:							//If pressed
		    		
					battlesfxplayer.play();
					D1.setScale(0.68f);
					
					FreezeDifficultyScene();
					getEngine().setScene(introscene);

					// FreezeDifficultyScene and setScene run before the save is written.
					// ActivateIntroScene comes last so the intro animation starts on the scene
					// already shown.
					createNewGame(10,-1);
					ActivateIntroScene();
					
					break;
				}
		    	return true;
		    }
		};
		// These rectangles are hidden but still registered as touch areas. The D labels are the
		// visible part of each difficulty option.
		this.easy.setVisible(false);
		this.difficultyscene.registerTouchArea(this.easy);				//Allow for touching
		this.difficultyscene.attachChild(this.easy);				//Attach to scene

		this.normal = new Rectangle(130, 130, 220, 44, this.vbo) {			// Start new game on normal difficulty
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
		    	switch(pSceneTouchEvent.getAction())
		    	{
		    	case TouchEvent.ACTION_DOWN:
					D2.setScale(0.62f);
					break;
				
		    	case TouchEvent.ACTION_UP:							//If pressed
		    		
					battlesfxplayer.play();
					D2.setScale(0.68f);
					
					FreezeDifficultyScene();
					getEngine().setScene(introscene);

					createNewGame(5,0);
					ActivateIntroScene();
					
					break;
				}
		    	return true;
		    }
		};
		this.normal.setVisible(false);
		this.difficultyscene.registerTouchArea(this.normal);				//Allow for touching
		this.difficultyscene.attachChild(this.normal);				//Attach to scene

		this.hard = new Rectangle(130, 200, 220, 44, this.vbo) {			// Start new game on hard difficulty
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
		    	switch(pSceneTouchEvent.getAction())
		    	{
		    	case TouchEvent.ACTION_DOWN:
					D3.setScale(0.62f);
					break;
				
		    	case TouchEvent.ACTION_UP:							//If pressed
		    		
					battlesfxplayer.play();
					D3.setScale(0.68f);
					
					FreezeDifficultyScene();
					getEngine().setScene(introscene);

					createNewGame(0,1);
					ActivateIntroScene();
					
					break;
				}
		    	return true;
		    }
		};
		this.hard.setVisible(false);
		this.difficultyscene.registerTouchArea(this.hard);				//Allow for touching
		this.difficultyscene.attachChild(this.hard);				//Attach to scene
		
		this.headerdifficulty = new Sprite(0,0,headerblankRegion,this.vbo);		//Initialize header
		this.headerdifficulty.setScaleCenter(0,0);									//Allow for scale to be given in regards to top left
		this.headerdifficulty.setScale(0.85f);
		this.difficultyscene.attachChild(this.headerdifficulty);
		
		this.DifficultyText = new org.andengine.entity.text.Text(10, 5, this.mFont3, (String)getResources().getString(R.string.selectdifficulty), new TextOptions(HorizontalAlign.LEFT), this.vbo);		//Initialize text setting
		this.DifficultyText.setScaleCenter(0,0);									//Allow for scale to be given in regards to top left
		this.DifficultyText.setScale(0.68f);
		this.difficultyscene.attachChild(this.DifficultyText);
		
		this.headerprogress = new Sprite(0,0,headerblankRegion,this.vbo);		//Initialize header
		this.headerprogress.setScaleCenter(0,0);									//Allow for scale to be given in regards to top left
		this.headerprogress.setScale(0.85f);
		this.erasegamescene.attachChild(this.headerprogress);
		
		this.EraseText = new org.andengine.entity.text.Text(15, 5, this.mFont3, (String)getResources().getString(R.string.deleteprogress), new TextOptions(HorizontalAlign.LEFT), this.vbo);		//Initialize text setting
		this.EraseText.setScaleCenter(0,0);									//Allow for scale to be given in regards to top left
		this.EraseText.setScale(0.68f);
		this.erasegamescene.attachChild(this.EraseText);
		
		// The wrap width of 740 at scale 0.55 is about 407 px on screen. This Text can never hold
		// more characters than resetdata has.
		this.erasegamequestiontext = new org.andengine.entity.text.Text(15, 65, this.mFont3, ((String)getResources().getString(R.string.resetdata)), new TextOptions(AutoWrap.WORDS, 740, HorizontalAlign.LEFT, 0), this.vbo);		//Initialize text setting
		this.erasegamequestiontext.setColor(0.0f,0.0f,0.0f);									//Set color to black
		this.erasegamescene.attachChild(this.erasegamequestiontext);
		this.erasegamequestiontext.setScaleCenter(0,0);							//Allow for scale to be given in regards to top left
		this.erasegamequestiontext.setScale(0.55f);
		
		final Rectangle EraseBacking = new Rectangle(0, 180, 485, 84, this.vbo);	//Button backing
		EraseBacking.setColor(0.0f,0.0f,0.0f);								//Black background
		EraseBacking.setAlpha(0.5f);											//Set transparent
		this.erasegamescene.attachChild(EraseBacking);								//Place background on scene
		
		this.yes = new Sprite(100,185,buttonyesRegion,this.vbo){						// Declare "yes" as clickable box
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	        	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        	
		        switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						
						// Yes clears the in-memory game and goes to mode selection instead of
						// starting a game directly.
						ActivateGameModeScene();
						getEngine().setScene(gamemodescene);
						
						//reset game data
						currentPlayer.setCurrentLevel(0);					//Set up current level
						currentPlayer.setCurrentTowerLevel(0);					//Set up current tower level
						currentPlayer.setCurrentMap1Node(0);					//Map1 current node
						currentPlayer.setCurrentMap2Node(0);					//Map2 current node
						currentPlayer.setCurrentMap3Node(0);					//Map3 current node

						currentPlayer.setCurrentCoins(0);				//Current money value
						currentPlayer.setCurrentGems(0);					//Current trade value
						currentPlayer.setCurrentRamRank(0);			//Current rank
						currentPlayer.setCurrentTechRank(0);			//Current rank
						currentPlayer.setCurrentDefendRank(0);			//Current rank
						currentPlayer.setCurrentCowardRank(0);			//Current rank
						currentPlayer.setCurrentDifficulty(0);				//Current difficulty value
						currentPlayer.setTrueHitPoints(0);
						currentPlayer.setTotalDamageTaken(0);
						currentPlayer.setTotalDamageDealt(0);
						
						currentPlayer.setCurrentWeaponName("");		//Current status of equipped weapon
						currentPlayer.setCurrentRingName("");			//Current status of equipped ring
						currentPlayer.setCurrentPendantName("");			//Current status of equipped pendant
						currentPlayer.setCurrentArmorName("");			//Current status of equipped armor
						currentPlayer.setCurrentWeaponPower(0);		//Power value of current weapon
						currentPlayer.setCurrentRingPower(0.0f);			//Power value of ring
						currentPlayer.setCurrentPendantPower(0);			//Power value of pendant
						currentPlayer.setCurrentArmorPower(0);			//Power value of currently worn armor
						
						resetNodeScores();
						
						currentPlayer.setCurrentGameMode(0);
						currentPlayer.setTutorialCompleted(0);				//tutorial status
						currentPlayer.setActiveGame(0);

						// Only ActiveGame is written here. The other saved keys keep their old
						// values until createNewGame overwrites them after a difficulty is chosen.
						// Backing out before that leaves the old save on disk with ActiveGame 0.
						SharedPreferences s = getSharedPreferences("BSS", 0);		// get prefs from device
						final SharedPreferences.Editor edit = s.edit();
						edit.putInt("ActiveGame", 0);
						edit.commit();
						// This dims Continue the same way onCreateScene does when no game is
						// active. createNewGame turns it back on.
						M2.setAlpha(0.3f);
						M2s.setAlpha(0f);
						
			            // The change to mainscene's touch areas is posted to the update thread. It
			            // then happens between frames rather than from inside this touch callback.
			            runOnUpdateThread(new Runnable() {
							
			          	   @Override
			          		public void run() {
			          		   mainscene.unregisterTouchArea(button2);	
			          		}
			          	});
						
						map2button.setAlpha(0.6f);
						map3button.setAlpha(0.6f);
												
						break;
				}
		        return true;
	        }
		};
		this.yes.setScale(0.8f);
		this.erasegamescene.registerTouchArea(this.yes);							// Register as button
		this.erasegamescene.attachChild(this.yes);									// Attach to scene
		
		// No only switches back to the main scene. The erase scene has no animations to freeze.
		this.no = new Sprite(280,185,buttonnoRegion,this.vbo){						// Declare "no" as clickable box

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	        	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        	
		        switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
												
						getEngine().setScene(mainscene);
						
						break;
				}
		        return true;
	        }
		};
		this.no.setScale(0.8f);
		this.erasegamescene.registerTouchArea(this.no);								// Register as button
		this.erasegamescene.attachChild(this.no);									// Attach to scene
		
		this.bg = new Sprite(0,0,mainbgTextureRegion,this.vbo);		// Initialize sprite    
		this.mainscene.attachChild(this.bg);										// Attach sprite
		this.bg.setScaleCenter(0,0);												// Set center scale to top left of screen
		this.bg.setScale(0.67f);													// Scale from set center of scale

		this.leftwing = new Sprite(0,600,wingsRegion,this.vbo);		// Initialize sprite    
		this.leftwing.setScaleCenter(0,0);									// Allow for scale to be given in regards to top left
		this.leftwing.setScale(0.75f);	
		this.mainscene.attachChild(this.leftwing);							// Attach sprite

		
		this.rightwing = new Sprite(340,600,wingsRegion,this.vbo);		// Initialize sprite    
		this.rightwing.setScaleCenter(0,0);									// Allow for scale to be given in regards to top left
		this.rightwing.setScale(0.75f);	
		this.rightwing.setFlippedHorizontal(true);
		this.mainscene.attachChild(this.rightwing);							// Attach sprite

		
		this.M1 = new org.andengine.entity.text.Text(100, 350, this.mFont3, getResources().getString(R.string.main1), this.vbo);			//Initialize menu text
		this.M2 = new org.andengine.entity.text.Text(100, 350, this.mFont3, getResources().getString(R.string.main2), this.vbo);			//Initialize menu text
		this.M3 = new org.andengine.entity.text.Text(100, 350, this.mFont3, getResources().getString(R.string.main3), this.vbo);			//Initialize menu text
		this.M4 = new org.andengine.entity.text.Text(100, 350, this.mFont3, getResources().getString(R.string.main4), this.vbo);			//Initialize menu text
		
		this.M1s = new org.andengine.entity.text.Text(100, 350, this.mFont3, getResources().getString(R.string.main1), this.vbo);			//Initialize menu text shadow
		this.M2s = new org.andengine.entity.text.Text(100, 350, this.mFont3, getResources().getString(R.string.main2), this.vbo);			//Initialize menu text shadow
		
		this.M1.setScale(0.75f);
		this.M2.setScale(0.75f);
		this.M3.setScale(0.75f);
		this.M4.setScale(0.75f);
		
		this.M1s.setScale(0.75f);
		this.M2s.setScale(0.75f);
		this.M1s.setColor(0.0f,0.0f,0.0f);
		this.M2s.setColor(0.0f,0.0f,0.0f);
		
		// Each label is centred on x = 240, and the rows are 45 px apart, starting at y 128.
		this.M1.setPosition(240 - (this.M1.getWidth() / 2), 128);
		this.M2.setPosition(240 - (this.M2.getWidth() / 2), 173);
		this.M3.setPosition(240 - (this.M3.getWidth() / 2), 218);
		this.M4.setPosition(240 - (this.M4.getWidth() / 2), 263);
		
		// The shadows sit 2 px right and 2 px down from their labels. They use the labels' widths
		// because they hold the same strings.
		this.M1s.setPosition(242 - (this.M1.getWidth() / 2), 130);
		this.M2s.setPosition(242 - (this.M2.getWidth() / 2), 175);
		
		// Shadows are attached first because children draw in attach order, which puts them under
		// the white labels.
		this.mainscene.attachChild(this.M1s);
		this.mainscene.attachChild(this.M2s);
		this.mainscene.attachChild(this.M1);
		this.mainscene.attachChild(this.M2);
		this.mainscene.attachChild(this.M3);
		this.mainscene.attachChild(this.M4);
		
		this.button1 = new Rectangle(130, 125, 215, 38, this.vbo) {			// New game button
			
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
		    	switch(pSceneTouchEvent.getAction())
		    	{
		    	// The label shrinks from 0.75 to 0.72 while pressed, and ACTION_UP puts it back.
		    	case TouchEvent.ACTION_DOWN:

					M1.setScale(0.72f);
					M1s.setScale(0.72f);
					break;
				
		    	case TouchEvent.ACTION_UP:							//If pressed
		    		
					M1.setScale(0.75f);
					M1s.setScale(0.75f);
					
		    		battlesfxplayer.play();
		    		// With no active game the menu goes straight to mode selection. Otherwise the
		    		// erase prompt is shown first so the save isn't overwritten silently.
		    		if (currentPlayer.getActiveGame() == 0){
			    		
						FreezeMainScene();
						ActivateGameModeScene();
						getEngine().setScene(gamemodescene);
		    		}else {
		    			// The main scene's title animation is not frozen on this path, so it keeps
		    			// running under the erase prompt.
		    			getEngine().setScene(erasegamescene);		//Ask before overwriting the active game
		    		}
					break;
				}
		    	return true;
		    }
		};

		this.mainscene.registerTouchArea(this.button1);				//Allow for touching
		this.mainscene.attachChild(this.button1);				//Attach to scene		
		// The rectangle is hidden but still registered, so it works as an invisible hit area over
		// the M1 label.
		this.button1.setVisible(false);
		
		this.button2 = new Rectangle(130, 170, 215, 38, this.vbo) {			// Continue button
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
		    	switch(pSceneTouchEvent.getAction())
		    	{
		    	case TouchEvent.ACTION_DOWN:

					M2.setScale(0.72f);
					M2s.setScale(0.72f);
					break;
				
		    	case TouchEvent.ACTION_UP:							//If pressed
		    		
		    		battlesfxplayer.play();
					FreezeMainScene();
					ActivateLevelScene();
					getEngine().setScene(levelscene);
					
					M2.setScale(0.75f);
					M2s.setScale(0.75f);
					break;
				}
		    	return true;
		    }
		};
		this.button2.setVisible(false);
		// Continue is registered only if a game was active when the scene was built. Otherwise its
		// label is dimmed and its shadow hidden, and the hidden rectangle ignores touches.
		if (currentPlayer.getActiveGame() == 1){
			this.mainscene.registerTouchArea(this.button2);				//Allow for touching
		}
		else {
			M2.setAlpha(0.3f);
			M2s.setAlpha(0f);
		}
		this.mainscene.attachChild(this.button2);				//Attach to scene
		
		this.button3 = new Rectangle(130, 215, 215, 38, this.vbo) {			// Help button
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
		    	switch(pSceneTouchEvent.getAction())
		    	{
		    	case TouchEvent.ACTION_DOWN:
					M3.setScale(0.72f);
					break;
				
		    	case TouchEvent.ACTION_UP:							//If pressed
		    		
					battlesfxplayer.play();
					M3.setScale(0.75f);
					FreezeMainScene();
					ActivateHelpScene();
					getEngine().setScene(helpscene);			
					
					break;
				}
		    	return true;
		    }
		};
		this.button3.setVisible(false);
		this.mainscene.registerTouchArea(this.button3);				//Allow for touching
		this.mainscene.attachChild(this.button3);				//Attach to scene

		// Leaving for BioScreen follows the same order as the map buttons: stop music, set status
		// 1, unload, finish, then start.
		this.button4 = new Rectangle(140, 260, 215, 38, this.vbo) {			// Opens BioScreen
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
		    	switch(pSceneTouchEvent.getAction())
		    	{
		    	case TouchEvent.ACTION_DOWN:

					M4.setScale(0.72f);
					break;
				
		    	case TouchEvent.ACTION_UP:							//If pressed
		    		
					battlesfxplayer.play();
					M4.setScale(0.75f);
					battlemusicplayer.stopAndUnload();						//Stop and unload current music
					soundstatus = 1;										//Set sound status as having been turned off

					unloadIntroResources(); 									//Conserve resources by unloading unneeded scene resources
					finish();

					Intent HelpMenuIntent = new Intent( MainMenu.this, BioScreen.class);			//Import class
					HelpMenuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(HelpMenuIntent);						//Move from current Java to specified class
					
					break;
				}
		    	return true;
		    }
		};
		this.button4.setVisible(false);
		this.mainscene.registerTouchArea(this.button4);				//Allow for touching
		this.mainscene.attachChild(this.button4);				//Attach to scene

		
		// The four backings are 85 px apart vertically, matching the map text rows at y 76, 161
		// and 246.
		final Sprite map1backing = new Sprite(-5, 62, this.optionbackingRegion, this.vbo);
		map1backing.setScaleCenter(0,0);
		map1backing.setScale(0.65f);
		this.levelscene.attachChild(map1backing);
		
		final Sprite map2backing = new Sprite(-5, 147, this.optionbackingRegion, this.vbo);
		map2backing.setScaleCenter(0,0);
		map2backing.setScale(0.65f);
		this.levelscene.attachChild(map2backing);
		
		final Sprite map3backing = new Sprite(-5, 232, this.optionbackingRegion, this.vbo);
		map3backing.setScaleCenter(0,0);
		map3backing.setScale(0.65f);
		this.levelscene.attachChild(map3backing);
		
		final Sprite map4backing = new Sprite(300, 62, this.optionbackingRegion, this.vbo);
		map4backing.setScaleCenter(0,0);
		map4backing.setScale(0.65f);
		this.levelscene.attachChild(map4backing);
		
		final org.andengine.entity.primitive.Rectangle mapinfobacking = new org.andengine.entity.primitive.Rectangle(270, 155, 220, 170, this.vbo);
		mapinfobacking.setColor(1.0f,1.0f,1.0f);
		mapinfobacking.setAlpha(0.3f);
		this.levelscene.attachChild(mapinfobacking);
		
		final org.andengine.entity.primitive.Rectangle mapinfoheader = new org.andengine.entity.primitive.Rectangle(270, 155, 220, 21, this.vbo);
		mapinfoheader.setColor(0.0f,0.0f,0.0f);
		mapinfoheader.setAlpha(0.9f);
		this.levelscene.attachChild(mapinfoheader);

		// The explicit 300 is the character capacity for later header strings, not a width.
		this.mapheadertext = new org.andengine.entity.text.Text(275, 158, this.mFont4, getResources().getString(R.string.demoinfohead), 300, new TextOptions(HorizontalAlign.LEFT), this.vbo);
		this.mapheadertext.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
		this.mapheadertext.setScale(0.9f);							// Scale based on center set above scale center
		this.levelscene.attachChild(this.mapheadertext);						// place text on scene

		// This Text starts empty, so its capacity comes from the explicit 300. Every info string
		// set later must stay within 300 characters. The wrap width of 275 at scale 0.7 is about
		// 192 px, inside the 220 px backing.
		this.mapinfotext = new org.andengine.entity.text.Text(275, 178, this.mFont4, "", 300, new TextOptions(AutoWrap.WORDS, 275, HorizontalAlign.LEFT, 0), this.vbo);
		// The panel text is set only when TowerCompletion is 0 or 1. Any other value leaves it
		// empty.
		if (currentPlayer.getCurrentTowerCompletion() == 0){
			this.mapinfotext.setText(getResources().getString(R.string.demoinfo));		//Set up text register
			this.mapinfotext.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
			this.mapinfotext.setPosition(275, 178);		
		}
		if (currentPlayer.getCurrentTowerCompletion() == 1){
			this.mapinfotext.setText(getResources().getString(R.string.towercomplete));		//Set up text register
			this.mapinfotext.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
			this.mapinfotext.setPosition(275, 178);		
		}
		this.mapinfotext.setColor(0.0f,0.0f,0.0f);							// Set text color to black
		this.mapinfotext.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
		this.mapinfotext.setScale(0.7f);							// Scale based on center set above scale center
		
		this.levelscene.attachChild(this.mapinfotext);						// place text on scene
		
		this.map1highlighter = new Rectangle(0, 70, 50, 49, this.vbo);
		this.map1highlighter.setColor(1.0f,1.0f,1.0f);
		this.map1highlighter.setAlpha(0.2f);
		this.levelscene.attachChild(this.map1highlighter);

		this.map2highlighter = new Rectangle(0, 155, 50, 49, this.vbo);
		this.map2highlighter.setColor(1.0f,1.0f,1.0f);
		this.map2highlighter.setAlpha(0.2f);
		this.levelscene.attachChild(this.map2highlighter);
		
		this.map3highlighter = new Rectangle(0, 240, 50, 49, this.vbo);
		this.map3highlighter.setColor(1.0f,1.0f,1.0f);
		this.map3highlighter.setAlpha(0.2f);
		this.levelscene.attachChild(this.map3highlighter);
		
		// Map 1 is never locked, so ACTION_UP always leaves for Map1A.
		this.map1button = new Sprite(150, 50, this.map1buttonRegion, this.vbo){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	        	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        	
		        switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					map1button.setScale(0.82f);
					break;
					
				case TouchEvent.ACTION_UP:							//If pressed
					// The sound effect is switched from the menu click to arcadeURI just before
					// leaving. It stays set that way if this activity were reused.
					battlesfxplayer.setFile(arcadeURI);
					battlesfxplayer.play();
					battlemusicplayer.stopAndUnload();						//Stop and unload current music
					map1button.setScale(0.8f);
					soundstatus = 1;										//Set sound status as having been turned off

					unloadIntroResources(); 									//Conserve resources by unloading unneeded scene resources
					finish();

					Intent GoMap1Intent = new Intent( MainMenu.this, Map1A.class);			//Import class
					GoMap1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(GoMap1Intent);						//Move from current Java to specified class
					
					break;
					}
				
				return true;
	        }
		};
		this.map1button.setScale(0.75f);
		this.levelscene.attachChild(this.map1button);
		this.levelscene.registerTouchArea(this.map1button);
		
		this.levelheader = new Sprite(-30, 0, this.helpheaderRegion, this.vbo);
		this.levelheader.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
		this.levelheader.setScale(0.65f);							// Scale based on center set above scale center
		this.levelscene.attachChild(this.levelheader);						// place header on scene

		this.selectleveltext = new org.andengine.entity.text.Text(10, -30, this.mFont3, getResources().getString(R.string.levelselect), new TextOptions(HorizontalAlign.LEFT), this.vbo);
		this.selectleveltext.setColor(0.0f,0.0f,0.0f);
		this.selectleveltext.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
		this.selectleveltext.setScale(0.6f);							// Scale based on center set above scale center
		this.levelscene.attachChild(this.selectleveltext);						// place text on scene
		
		this.map2button = new Sprite(150, 135, this.mapbutton2Region, this.vbo){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	        	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        	
		        switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:
					
					// Map 2 unlocks at level 7. Below that, a tap only swaps the info panel text.
					if (currentPlayer.getCurrentLevel() < 7){
						mapinfotext.setText(getResources().getString(R.string.demosecondlevel));
						mapinfotext.setScaleCenter(0,0);
						mapinfotext.setPosition(275, 178);
						mapheadertext.setText(getResources().getString(R.string.demosecondlevelhead));
						mapheadertext.setScaleCenter(0,0);
						mapheadertext.setPosition(275, 158);
					}
					
					if (currentPlayer.getCurrentLevel() >= 7){
					
						battlesfxplayer.setFile(arcadeURI);
						battlesfxplayer.play();
						battlemusicplayer.stopAndUnload();						//Stop and unload current music
						map1button.setScale(0.8f);
						soundstatus = 1;										//Set sound status as having been turned off

						unloadIntroResources(); 									//Conserve resources by unloading unneeded scene resources
						finish();

						Intent GoMap1Intent = new Intent( MainMenu.this, Map2A.class);			//Import class
						GoMap1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(GoMap1Intent);						//Move from current Java to specified class
					}
					
					break;
					}
				
				return true;
	        }
		};
		this.map2button.setScale(0.75f);
		this.levelscene.attachChild(this.map2button);
		this.levelscene.registerTouchArea(this.map2button);
		
		this.map3button = new Sprite(150, 220, this.mapbutton3Region, this.vbo){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	        	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        	
		        switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:							//If pressed
				
					// Map 3 unlocks at level 14 and uses the same lock message pattern as map 2.
					if (currentPlayer.getCurrentLevel() < 14){
						mapinfotext.setText(getResources().getString(R.string.demothirdlevel));
						mapinfotext.setScaleCenter(0,0);
						mapinfotext.setPosition(275, 178);
						mapheadertext.setText(getResources().getString(R.string.demothirdlevelhead));
						mapheadertext.setScaleCenter(0,0);
						mapheadertext.setPosition(275, 158);
					}
					if (currentPlayer.getCurrentLevel() >= 14){
					
						battlesfxplayer.setFile(arcadeURI);
						battlesfxplayer.play();							
						battlemusicplayer.stopAndUnload();						//Stop and unload current music
						map1button.setScale(0.8f);
						soundstatus = 1;										//Set sound status as having been turned off

						unloadIntroResources(); 									//Conserve resources by unloading unneeded scene resources
						finish();

						Intent GoMap1Intent = new Intent( MainMenu.this, Map3A.class);			//Import class
						GoMap1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(GoMap1Intent);						//Move from current Java to specified class
					}
					
					break;
					}
				
				return true;
	        }
		};
		this.map3button.setScale(0.75f);
		this.levelscene.registerTouchArea(this.map3button);
		this.levelscene.attachChild(this.map3button);
				
		this.maptowerbutton = new Sprite(255, 50, this.mapbuttontowerRegion, this.vbo){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	        	final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	        	
		        switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:							//If pressed
						// The tower unlocks at level 20. Below that, a tap resets the panel to the
						// first info text. No sound effect plays on this path.
						if (currentPlayer.getCurrentLevel() >= 20){
							
							battlemusicplayer.stopAndUnload();						//Stop and unload current music
							map1button.setScale(0.75f);
							soundstatus = 1;										//Set sound status as having been turned off

							unloadIntroResources(); 									//Conserve resources by unloading unneeded scene resources
							finish();

							Intent GoMap1Intent = new Intent( MainMenu.this, Tower.class);			//Import class
							GoMap1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(GoMap1Intent);						//Move from current Java to specified class

							
						}else{
							mapinfotext.setText(getResources().getString(R.string.demoinfo));		//Set up text register
							mapinfotext.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
							mapinfotext.setPosition(275, 178);
							mapheadertext.setText(getResources().getString(R.string.demoinfohead));
							mapheadertext.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
							mapheadertext.setPosition(275, 158);
						}
						break;
					}
				
				return true;
	        }
		};
		this.maptowerbutton.setScale(0.8f);
		this.levelscene.registerTouchArea(this.maptowerbutton);
		this.levelscene.attachChild(this.maptowerbutton);
		
		// With this on, the area that got ACTION_DOWN also gets the matching ACTION_UP even if the
		// finger slides off it. The pressed scale is therefore always restored. The difficulty and
		// game-mode scenes don't enable it.
		this.mainscene.setTouchAreaBindingOnActionDownEnabled(true);
		this.levelscene.setTouchAreaBindingOnActionDownEnabled(true);
		this.introscene.setTouchAreaBindingOnActionDownEnabled(true);

		final org.andengine.entity.text.Text map1text = new org.andengine.entity.text.Text(5, 76, this.mFont3, getResources().getString(R.string.level1), new TextOptions(HorizontalAlign.LEFT), this.vbo);
		map1text.setColor(0.0f,0.0f,0.0f);
		map1text.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
		map1text.setScale(0.45f);							// Scale based on center set above scale center
		this.levelscene.attachChild(map1text);						// place text on scene

		final org.andengine.entity.text.Text map2text = new org.andengine.entity.text.Text(5, 161, this.mFont3, getResources().getString(R.string.level2), new TextOptions(HorizontalAlign.LEFT), this.vbo);
		map2text.setColor(0.0f,0.0f,0.0f);
		map2text.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
		map2text.setScale(0.45f);							// Scale based on center set above scale center
		this.levelscene.attachChild(map2text);						// place text on scene

		final org.andengine.entity.text.Text map3text = new org.andengine.entity.text.Text(5, 246, this.mFont3, getResources().getString(R.string.level3), new TextOptions(HorizontalAlign.LEFT), this.vbo);
		map3text.setColor(0.0f,0.0f,0.0f);
		map3text.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
		map3text.setScale(0.45f);							// Scale based on center set above scale center
		this.levelscene.attachChild(map3text);						// place text on scene

		final org.andengine.entity.text.Text map4text = new org.andengine.entity.text.Text(360, 76, this.mFont3, getResources().getString(R.string.level4), new TextOptions(HorizontalAlign.LEFT), this.vbo);
		map4text.setColor(0.0f,0.0f,0.0f);
		map4text.setScaleCenter(0,0);								// Allow for scale to be given in regards to top left
		map4text.setScale(0.45f);							// Scale based on center set above scale center
		this.levelscene.attachChild(map4text);						// place text on scene
		// Map label thresholds match the buttons. Map 2 is dimmed below level 7, map 3 below 14,
		// and the tower label below 20.
		map4text.setAlpha(0.4f);

		//Dim the labels of maps that are still locked
		if (currentPlayer.getCurrentLevel() < 7){
			map2text.setAlpha(0.4f);
			map3text.setAlpha(0.4f);
		}
		if (currentPlayer.getCurrentLevel() < 14){
			map3text.setAlpha(0.4f);
		}
		if (currentPlayer.getCurrentLevel() >= 20){
			map4text.setAlpha(1.0f);
		}
		
		
		this.credback = new Sprite(0,240,buttonbackRegion,this.vbo){		// Declare help back button as clickable box
			
		    @Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	    		switch (pSceneTouchEvent.getAction()) 
	    		{
	    			case TouchEvent.ACTION_UP:		    			
						GUIBackButton();	
						break;
				}
	    		
		    	return true;					//Return method
		    }
		};
		this.credback.setScale(0.75f);
	    this.helpscene.attachChild(this.credback);
    	this.helpscene.registerTouchArea(this.credback);						//Place object on scene as clickable
    	
		this.back2 = new Sprite(0,240,buttonbackRegion,this.vbo){		// Declare difficulty back button as clickable box
			
		    @Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	    		switch (pSceneTouchEvent.getAction()) 
	    		{
	    			case TouchEvent.ACTION_UP:		    			
						GUIBackButton();	
						break;
				}
	    		
		    	return true;					//Return method
		    }
		};
		this.back2.setScale(0.75f);
	    this.difficultyscene.attachChild(this.back2);
    	this.difficultyscene.registerTouchArea(this.back2);						//Place object on scene as clickable

		// titlebg starts at y -60, and its modifier slides it down to y -5 and then back up to
		// -40.
		this.titlebg = new Sprite(10, -60, extraTextureRegion, this.vbo);// initialize particular GFX
		this.mainscene.attachChild(this.titlebg);							// Attach titlebg as sprite
		this.titlebg.setScale(0.92f);
		this.titlebg.setScaleCenter(0,0);									// Allow for scale to be given in regards to top left
		
		// The title starts invisible and is faded in by its modifier after a 0.8 s delay.
		this.title = new Sprite(-59, -15, this.maintitleTextureRegion, this.vbo);					// Initialize title sprite
		this.mainscene.attachChild(this.title);											// Attach title sprite
		this.title.setScale(1.5f);
		this.title.setAlpha(0f);

	    // The back key is ignored until this fires. The 1600 ms delay equals the title animation
	    // (0.8 s delay plus 0.8 s fade and scale) and the wing slides (0.3 + 1.1 + 0.2 s).
	    final Timer timerbackbutton = new Timer(); 				//Initialize a new java timer
	    final TimerTask taskbackbutton = new TimerTask(){							// Enables the back button once the title animation has played
	    	@Override
	    	public void run(){
					
	    		backbuttoncontrol = 1;
	    		timerbackbutton.cancel();

	    	}
	    };
	    // The task runs on the Timer's own thread, not the update or UI thread. It sets the int
	    // flag and then ends the timer.
	    timerbackbutton.schedule(taskbackbutton, 1600);										//use the schedule method (specific to java timer) to employ TimerTask object and delay time
	    
		// The title grows from 1.3 to 0.75 while fading in over 0.8 s. The setScale(1.5f) above is
		// replaced once the fade starts.
		this.title.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.8f)), 
										new ParallelEntityModifier(new AlphaModifier(0.8f, 0f ,1.0f),new ScaleModifier(0.8f, 1.3f ,0.75f))) );						// Describe alpha, scale effect of title
		this.titlebg.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f), new MoveModifier(1.1f, 10, 10, -60, -5), new MoveModifier(0.2f, 10, 10, -5, -40)));								// Describe movement of background image
		// The wings slide in from off screen (-160 and 484) to 0 and 324, then drift out 15 px
		// more in 0.2 s.
		this.leftwing.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveModifier(1.1f, -160, 0, 287, 287), new MoveModifier(0.2f, 0, -15, 287, 287)));								// Describe movement of left wing
		this.rightwing.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveModifier(1.1f, 484, 324, 287, 287), new MoveModifier(0.2f, 324, 339, 287, 287)));								// Describe movement of right wing

		return this.mainscene;	//Return scene
	}	//End Scene onCreateScene
	
	public void onLoadComplete() {

	}

	/**
	 * Each menu sub-scene returns to mainscene. The intro scene skips to map 1. On mainscene
	 * itself the back key exits after stopping music and unloading resources.
	 */
	@Override
	public void onBackPressed(){		//Do on backpress event
				
		// The back key is ignored until the title animation's timer sets this flag.
		if (this.backbuttoncontrol != 0){
			if (this.getEngine().getScene() == this.levelscene){ 								//If on the level scene
				
				FreezeLevelScene();
				getEngine().setScene(mainscene);
				
			}
			else if (this.getEngine().getScene() == this.helpscene){		//If on the help scene
				
				FreezeHelpScene();
				this.getEngine().setScene(this.mainscene);		//Move back to main scene
			}
			else if (this.getEngine().getScene() == this.erasegamescene){					//If on the erase game scene
				
				// The erase prompt has no animations to stop, so it only switches scene.
				this.getEngine().setScene(this.mainscene);		//Move back to main scene
			}
			else if (this.getEngine().getScene() == this.introscene){				//If on the intro scene
				
				FreezeIntroScene();
				battlemusicplayer.stopAndUnload();						//Stop and unload current music
				map1button.setScale(0.8f);
				soundstatus = 1;										//Set sound status as having been turned off

				unloadIntroResources(); 									//Conserve resources by unloading unneeded scene resources
				finish();

				Intent GoMap1Intent = new Intent( MainMenu.this, Map1A.class);			//Import class
				GoMap1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(GoMap1Intent);						//Move from current Java to specified class
			}
			else if (this.getEngine().getScene() == this.difficultyscene){				//If on the difficulty scene
				FreezeDifficultyScene();
				getEngine().setScene(mainscene);
			}
			else if (this.getEngine().getScene() == this.gamemodescene){					//If on the game mode scene
				FreezeGameModeScene();
		   		getEngine().setScene(mainscene);	
			}
			else{
				FreezeMainScene();
				battlemusicplayer.stopAndUnload();						//Stop and unload current music
				soundstatus = 1;										//Set sound status as having been turned off

				unloadIntroResources(); 									//Conserve resources by unloading unneeded scene resources
				finish();
			}	
		}
	}

	/**
	 * This starts a fresh save. Callers pass (coins, difficulty): easy uses (10, -1), normal (5,
	 * 0) and hard (0, 1). Level is written as 0 and ActiveGame as 1, so the next launch takes the
	 * restore branch and enables Continue.
	 */
	public void createNewGame(final int initialCoins, final int difficulty){
		
		//reset game data
		currentPlayer.setCurrentLevel(0);					//Set up current level
		currentPlayer.setCurrentTowerLevel(0);					//Set up current tower level
		currentPlayer.setCurrentDifficulty(difficulty);				//Current difficulty value
		currentPlayer.setTutorialCompleted(0);				//tutorial status
		currentPlayer.setCurrentCoins(initialCoins);				//Current money value
		currentPlayer.setCurrentGems(0);					//Current trade value
		
		// TowerCompletion is neither reset nor written here. Its value carries over into each new
		// game and grants 3 starting gems when it is 1.
		if (currentPlayer.getCurrentTowerCompletion() == 1)
			currentPlayer.setCurrentGems(3);					//All tower completed
		
		currentPlayer.setCurrentRamRank(0);			//Current rank
		currentPlayer.setCurrentTechRank(0);			//Current rank
		currentPlayer.setCurrentDefendRank(0);			//Current rank
		currentPlayer.setCurrentCowardRank(0);			//Current rank
		currentPlayer.setTotalDamageTaken(0);
		currentPlayer.setTotalDamageDealt(0);
		resetNodeScores();
		currentPlayer.setTrueHitPoints(100);
		currentPlayer.setCurrentMap1Node(0);					//Map1 current node
		currentPlayer.setCurrentMap2Node(0);					//Map2 current node
		currentPlayer.setCurrentMap3Node(0);					//Map3 current node
		
		currentPlayer.setCurrentWeaponName("Weapon: None");		//Current status of equipped weapon
		currentPlayer.setCurrentRingName("Ring: None");			//Current status of equipped ring
		currentPlayer.setCurrentPendantName("Pendant: None");			//Current status of equipped pendant
		currentPlayer.setCurrentArmorName("Armor: None");			//Current status of equipped armor
		currentPlayer.setCurrentWeaponPower(0);		//Power value of current weapon
		currentPlayer.setCurrentRingPower(0);			//Power value of ring
		currentPlayer.setCurrentPendantPower(0);			//Power value of pendant
		currentPlayer.setCurrentArmorPower(0);			//Power value of currently worn armor
		
		currentPlayer.setHitPoints(100);					//Set hit points at 100
		currentPlayer.setAttack(10);						//Set attack at 10		
		currentPlayer.setActiveGame(1);						//Game now active: New Game asks before erasing
		// Continue is turned on as onCreateScene does for an active game.
		M2.setAlpha(1.0f);
		M2s.setAlpha(1.0f);
		this.mainscene.registerTouchArea(this.button2);
		
		final SharedPreferences s = getSharedPreferences("BSS", 0);	//Open saved game preferences
		final SharedPreferences.Editor edit = s.edit();				//Edit PreferenceEditor

		edit.putInt("Level", 0);								//Save level to Preference
		edit.putInt("TowerLevel", 0);								//Save tower level to Preference
		edit.putInt("Difficulty", difficulty);							//Put difficulty setting in data
		edit.putInt("Coins", initialCoins);								//Put starting coins in data
		edit.putInt("Gems", currentPlayer.getCurrentGems());				//Put starting gems in data
		edit.putInt("TutComplete", 0);							//Put tutorial setting in data
		edit.putInt("TrueHitPoints", 100);							//Put trueHitPoints setting in data
		edit.putInt("Map1CurrentNode", 0);								//Save map node to Preference
		edit.putInt("Map2CurrentNode", 0);								//Save map node to Preference
		edit.putInt("Map3CurrentNode", 0);								//Save map node to Preference
		edit.putInt("DamageTaken", 0);
		edit.putInt("DamageDealt", 0);
		// GameMode is read back from the Player. The game-mode scene must set it before a
		// difficulty is picked, and the scene order mode, then difficulty, then createNewGame
		// ensures that.
		edit.putInt("GameMode", currentPlayer.getCurrentGameMode());
		edit.putInt("ActiveGame", 1);
		
		edit.putString("WeaponName", "Weapon: None");		//Current status of equipped weapon
		edit.putString("RingName", "Ring: None");			//Current status of equipped ring
		edit.putString("PendantName", "Pendant: None");			//Current status of equipped pendant
		edit.putString("ArmorName", "Armor: None");			//Current status of equipped armor
		edit.putInt("WeaponPower", 0);		//Power value of current weapon
		edit.putFloat("RingPower", 0) ;			//Power value of ring
		edit.putInt("PendantPower", 0);			//Power value of pendant
		edit.putInt("ArmorPower", 0);			//Power value of currently worn armor
		
		edit.putInt("Node1Score", 0);  
		edit.putInt("Node2Score", 0);  
		edit.putInt("Node3Score", 0);  
		edit.putInt("Node4Score", 0);  
		edit.putInt("Node5Score", 0);  
		edit.putInt("Node6Score", 0);  
		edit.putInt("Node7Score", 0);  
		edit.putInt("Node8Score", 0);  
		edit.putInt("Node9Score", 0);  
		edit.putInt("Node10Score", 0);
		edit.putInt("Node11Score", 0);
		edit.putInt("Node12Score", 0);
		edit.putInt("Node13Score", 0);
		edit.putInt("Node14Score", 0);
		edit.putInt("Node15Score", 0);
		edit.putInt("Node16Score", 0);
		edit.putInt("Node17Score", 0);
		edit.putInt("Node18Score", 0);
		edit.putInt("Node19Score", 0);
		edit.putInt("Node20Score", 0);
		edit.putInt("Node21Score", 0);
		edit.putInt("Node22Score", 0);
		edit.putInt("Node23Score", 0);

		edit.putInt("Node1Rating", 1);  
		edit.putInt("Node2Rating", 1);  
		edit.putInt("Node3Rating", 1);  
		edit.putInt("Node4Rating", 1);  
		edit.putInt("Node5Rating", 1);  
		edit.putInt("Node6Rating", 1);  
		edit.putInt("Node7Rating", 1);  
		edit.putInt("Node8Rating", 1);  
		edit.putInt("Node9Rating", 1);  
		edit.putInt("Node10Rating", 1);
		edit.putInt("Node11Rating", 1);
		edit.putInt("Node12Rating", 1);
		edit.putInt("Node13Rating", 1);
		edit.putInt("Node14Rating", 1);
		edit.putInt("Node15Rating", 1);
		edit.putInt("Node16Rating", 1);
		edit.putInt("Node17Rating", 1);
		edit.putInt("Node18Rating", 1);
		edit.putInt("Node19Rating", 1);
		edit.putInt("Node20Rating", 1);
		edit.putInt("Node21Rating", 1);
		edit.putInt("Node22Rating", 1);
		edit.putInt("Node23Rating", 1);

		edit.putInt("RamRank", 0);						//Save rank to Preference
		edit.putInt("TechRank", 0);						//Save rank to Preference
		edit.putInt("DefendRank", 0);						//Save rank to Preference
		edit.putInt("CowardRank", 0);						//Save rank to Preference
		// commit() writes synchronously and returns only after the preferences are stored. The
		// next activity therefore reads the new values.
		edit.commit();
	}

	/**
	 * Clears every node's best score and sets its rating back to 1 in the Player, as a fresh save
	 * holds them. The erase prompt's Yes and createNewGame both call it.
	 */
	private void resetNodeScores(){
		currentPlayer.setCurrentNode1Score(0);
		currentPlayer.setCurrentNode2Score(0);
		currentPlayer.setCurrentNode3Score(0);
		currentPlayer.setCurrentNode4Score(0);
		currentPlayer.setCurrentNode5Score(0);
		currentPlayer.setCurrentNode6Score(0);
		currentPlayer.setCurrentNode7Score(0);
		currentPlayer.setCurrentNode8Score(0);
		currentPlayer.setCurrentNode9Score(0);
		currentPlayer.setCurrentNode10Score(0);
		currentPlayer.setCurrentNode11Score(0);
		currentPlayer.setCurrentNode12Score(0);
		currentPlayer.setCurrentNode13Score(0);
		currentPlayer.setCurrentNode14Score(0);
		currentPlayer.setCurrentNode15Score(0);
		currentPlayer.setCurrentNode16Score(0);
		currentPlayer.setCurrentNode17Score(0);
		currentPlayer.setCurrentNode18Score(0);
		currentPlayer.setCurrentNode19Score(0);
		currentPlayer.setCurrentNode20Score(0);
		currentPlayer.setCurrentNode21Score(0);
		currentPlayer.setCurrentNode22Score(0);
		currentPlayer.setCurrentNode23Score(0);
		
		currentPlayer.setCurrentNode1Rating(1);
		currentPlayer.setCurrentNode2Rating(1);
		currentPlayer.setCurrentNode3Rating(1);
		currentPlayer.setCurrentNode4Rating(1);
		currentPlayer.setCurrentNode5Rating(1);
		currentPlayer.setCurrentNode6Rating(1);
		currentPlayer.setCurrentNode7Rating(1);
		currentPlayer.setCurrentNode8Rating(1);
		currentPlayer.setCurrentNode9Rating(1);
		currentPlayer.setCurrentNode10Rating(1);
		currentPlayer.setCurrentNode11Rating(1);
		currentPlayer.setCurrentNode12Rating(1);
		currentPlayer.setCurrentNode13Rating(1);
		currentPlayer.setCurrentNode14Rating(1);
		currentPlayer.setCurrentNode15Rating(1);
		currentPlayer.setCurrentNode16Rating(1);
		currentPlayer.setCurrentNode17Rating(1);
		currentPlayer.setCurrentNode18Rating(1);
		currentPlayer.setCurrentNode19Rating(1);
		currentPlayer.setCurrentNode20Rating(1);
		currentPlayer.setCurrentNode21Rating(1);
		currentPlayer.setCurrentNode22Rating(1);
		currentPlayer.setCurrentNode23Rating(1);
	}

	/**
	 * This unloads every menu font and atlas, not only the intro ones. Each caller follows it with
	 * finish(), because nothing in these scenes can be drawn afterwards.
	 */
	public void unloadIntroResources(){					//Conserve resources by unloading unneeded scene resources

		this.mainscene.setVisible(false);
		this.levelscene.setVisible(false);
		
		this.mEngine.getFontManager().unloadFont(this.mFont3);	//Unload font textures
		this.mEngine.getFontManager().unloadFont(this.mFont4);	//Unload font textures

		this.titlebg.clearEntityModifiers();							//Stop title background movement
		
		this.mFont3Texture.unload();
		this.mFont4Texture.unload();

		this.guiTexture.unload();

		this.mainbg.unload();
	}

	@Override
	public void onPause() {
		
		super.onPause();
		
		// Music is paused only if it is running. After stopAndUnload (status 1) there is nothing
		// to pause.
		if( this.soundstatus == 0){		//if music is playing on pause
			this.battlemusicplayer.pause();		//Pause music
		}else if (this.soundstatus == 1){	//if music is off on pause 
		    
		}
		// The engine is stopped with the activity so no frames or modifiers run in the background.
		// onResume starts it again.
		this.mEngine.stop();
	}
		
	@Override
	public void onResume() {
		
		super.onResume();
		
		// This resumes only music that was playing at pause time. Music that was stopped on the
		// way to another screen is not restarted.
		if( this.soundstatus == 0){		//if music was playing before pause
			this.battlemusicplayer.play();		//Resume music
		}
		
		this.mEngine.start();
	}
	
	@Override
	public void onStop() {
		
		super.onStop();
		
		if (this.soundstatus == 0){									//if sound is on while app is stopped
			this.battlemusicplayer.pause();										//Pause music
		}else if (this.soundstatus == 1){
		}
		this.mEngine.stop();
	}

	
	@Override
    public void onStart() {
        super.onStart();
    }
	
	/**
	 * onRestart also calls play() when music is on, and onResume follows it, so play() can be
	 * called twice in a row.
	 */
	@Override												//Do on resume of game
    public void onRestart() {
        super.onRestart();
        
        if (this.soundstatus == 0){										//if sound is on
    		this.battlemusicplayer.play();											//turn on music
        }
    }

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    }

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
//***************************************************************************************************** SUB METHODS *****************************************************************************

    public void GUIBackButton(){					//Return to main scene from help or difficulty scene

		// Only help and difficulty have this on-screen back button. Calls from any other scene do
		// nothing.
		if (this.getEngine().getScene() == this.helpscene){
			this.FreezeHelpScene();
			this.getEngine().setScene(this.mainscene);
			this.battlesfxplayer.play();
		    }
		else if (this.getEngine().getScene() == this.difficultyscene){
			this.FreezeDifficultyScene();
			this.getEngine().setScene(this.mainscene);
			this.battlesfxplayer.play();
			 }
	}
        
    /**
     * Scroll speed is CAMERA_HEIGHT divided by dropRate, in pixels per second. With 320 and the 16
     * passed by the intro handler, the text rises 20 px/s, so it takes 16 s to cross the screen
     * once. One frame at the 55 FPS cap (about 0.018 s) moves it about 0.36 px.
     */
    public double getDropDistance(double dropRate, float mSecondsElapsed){		//Method for retrieving drop distance for any given object
    	return ((this.CAMERA_HEIGHT*mSecondsElapsed)/ dropRate);		//Method returns drop distance
    }

    /**
     * Clearing and resetting all five first means only the tapped icon pulses. The pulse goes from
     * 0.6 to 0.65 and back, a full cycle every 0.6 s.
     */
    public void PulseButton(final Sprite mySprite){
		this.item1button.clearEntityModifiers();
		this.item2button.clearEntityModifiers();
		this.item3button.clearEntityModifiers();
		this.item4button.clearEntityModifiers();
		this.item5button.clearEntityModifiers();
		this.item1button.setScale(0.6f);
		this.item2button.setScale(0.6f);
		this.item3button.setScale(0.6f);
		this.item4button.setScale(0.6f);
		this.item5button.setScale(0.6f);
		mySprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3f, 0.6f, 0.65f), new ScaleModifier(0.3f, 0.65f, 0.6f))));
	}

    /**
     * The topic numbers 0 to 4 match the five icons from left to right. Any other number keeps the
     * current strings but still moves them back into place.
     */
    public void ItemHelpText(int helptopic){				//Show header and description of the chosen help item
    	// y = 600 is below the 320 px screen, so the old text is hidden while the new strings are
    	// set.
    	this.HelpTitleI1.setPosition(15, 600);										//Move off screen while text changes
    	this.helpitemintro.setPosition(15, 600);										//Move off screen while text changes
    	
		switch (helptopic) {
        case 0:
        	this.HelpTitleI1.setText(getResources().getString(R.string.item_header1));
        	this.helpitemintro.setText(getResources().getString(R.string.items_message1));
        	break;
        case 1:
        	this.HelpTitleI1.setText(getResources().getString(R.string.item_header2));
        	this.helpitemintro.setText(getResources().getString(R.string.items_message2));
        	break;
        case 2:
        	this.HelpTitleI1.setText(getResources().getString(R.string.item_header3));
        	this.helpitemintro.setText(getResources().getString(R.string.items_message3));
        	break;
        case 3:
        	this.HelpTitleI1.setText(getResources().getString(R.string.item_header4));
        	this.helpitemintro.setText(getResources().getString(R.string.items_message4));
        	break;
        case 4:
        	this.HelpTitleI1.setText(getResources().getString(R.string.item_header5));
        	this.helpitemintro.setText(getResources().getString(R.string.items_message5));
        	break;
		}

    	this.HelpTitleI1.setScaleCenter(0,0);										//Allow for scale to be given in regards to top left 
    	this.HelpTitleI1.setPosition(15, 110);
    	this.helpitemintro.setScaleCenter(0,0);										//Allow for scale to be given in regards to top left 
    	this.helpitemintro.setPosition(15, 145);
    }

    /**
     * The sweep covers 150 px in 1.3 s while fading from 0.3 to 0 in 1 s. The block is invisible
     * for its last 0.3 s.
     */
    public void ActivateGameModeScene(){
    	this.highlightblock1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.3f, 0, 150, 100, 100),
    			new AlphaModifier(1.0f, 0.3f, 0f)))));
    	this.highlightblock2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.3f, 0, 150, 220, 220),
    			new AlphaModifier(1.0f, 0.3f, 0f)))));
    }
    
    public void FreezeGameModeScene(){
    	this.highlightblock1.clearEntityModifiers();
    	this.highlightblock2.clearEntityModifiers();
    }

    /**
     * The difficulty back button pulses between 0.6 and 0.65 every 0.8 s until
     * FreezeDifficultyScene clears it.
     */
    public void ActivateDifficultyScene(){
    	this.back2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.6f, 0.65f), 
				new ScaleModifier(0.4f, 0.65f, 0.6f))));	// Pulse back button
    }
    
    public void FreezeDifficultyScene(){
    	this.back2.clearEntityModifiers();									// Stop pulsing
    }
    
    /**
     * The flash sweeps 250 px along the title bar. The back button pulses the same way as on the
     * difficulty scene.
     */
    public void ActivateHelpScene(){
    	this.HelpTitleFlash1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.6f, 0, 250, 6, 6), new AlphaModifier(1.3f, 0.3f ,0))))); 	// Sweep flash across title
    	this.credback.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.6f, 0.65f), 
				new ScaleModifier(0.4f, 0.65f, 0.6f))));	// Pulse back button
    }
    
    /**
     * The item icons are cleared here too, so a pulse started by PulseButton stops when leaving
     * help.
     */
    public void FreezeHelpScene(){
    	this.HelpTitleFlash1.clearEntityModifiers();
    	this.credback.clearEntityModifiers();
    	this.item1button.clearEntityModifiers();
    	this.item2button.clearEntityModifiers();
    	this.item3button.clearEntityModifiers();
    	this.item4button.clearEntityModifiers();
    	this.item5button.clearEntityModifiers();
    }

    /**
     * stopAnimation(0) leaves the comet on its first tile. The comet's own move and fade modifiers
     * are not cleared here.
     */
    public void FreezeIntroScene(){

    	this.backButton.clearEntityModifiers();
    	
    	this.explosion.clearEntityModifiers();
    	this.flame.clearEntityModifiers();
    	this.comet.stopAnimation(0);
    }
    
    /**
     * The first play is a 12 s comet flight, and both the explosion and the flame are timed to
     * start as it ends. When cometplayed is 1, only the flame is moved back into view.
     */
    public void ActivateIntroScene(){
    	if (cometplayed == 0){
	    	this.comet.setAlpha(1.0f);
	    	// Four frames at 100 ms each loop through tiles 0 to 3, which is the 2 x 2 grid cut
	    	// from comet.png.
	    	comet.animate(new long[]{100,100,100,100}, 0, 3, true);
	    	// The comet travels from (270, 150) to (150, 210) in 12 s, then fades out over 2 s.
	    	this.comet.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(12.0f, 270, 150, 150, 210)), 
					new ParallelEntityModifier(new AlphaModifier(2.0f, 1.0f ,0f))));		// Move comet, then fade it out

	    	// The 12 s delay matches the comet's flight. The explosion then fades in while growing
	    	// from 1x to 4x over 2 s, and fades out while growing to 8x over 1 s.
	    	this.explosion.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(12f)),
	    			new ParallelEntityModifier(new AlphaModifier(2.0f, 0.0f ,1.0f), new ScaleModifier(2.0f, 1.0f ,4.0f)), new ParallelEntityModifier(new AlphaModifier(1.0f, 1.0f ,0.0f), new ScaleModifier(1.0f, 4.0f ,8.0f)) ));						// Describe alpha, scale effect of explosion

	    	this.flame.setPosition(50, 400);
			// The flame waits 12 s at y 400, below the screen, then jumps to y 220. From then on
			// it blinks with a full fade out and in every 2 s.
			this.flame.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(12.0f), new MoveModifier(1.0f, 50, 50, 220, 220), new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(1.0f, 1.0f, 0f), new AlphaModifier(1.0f, 0f ,1.0f)))));

    	}else if (cometplayed == 1){
	    	this.flame.setPosition(50, 400);

    	}
    	
    	// The skip button pulses between 0.7 and 0.65, so its first frame jumps up from the 0.6
    	// set at creation.
    	this.backButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.7f, 0.65f), 
				new ScaleModifier(0.4f, 0.65f, 0.7f))));	// Pulse skip button
    }

    /**
     * These modifiers only run while the level scene is shown. FreezeLevelScene clears them, and
     * they must be registered again on each visit.
     */
    public void ActivateLevelScene(){
    	this.levelheader.registerEntityModifier(new MoveModifier(0.4f, -30, 0, 0, 0));						// Slide header in
    	// The text is created at y -30, above the screen, and appears only when this moves it to y
    	// 3.
    	this.selectleveltext.registerEntityModifier(new MoveModifier(0.4f, 20, 50, 3, 3));
    	// Each highlight sweeps 220 px in 1.6 s but fades to 0 after 1.3 s. It stays invisible for
    	// the last 0.3 s before the loop restarts at x 0.
    	this.map1highlighter.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.6f, 0, 220, 70, 70), new AlphaModifier(1.3f, 0.2f ,0))))); 	// Sweep highlight across option
    	this.map2highlighter.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.6f, 0, 220, 155, 155), new AlphaModifier(1.3f, 0.2f ,0))))); 	// Sweep highlight across option
    	this.map3highlighter.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.6f, 0, 220, 240, 240), new AlphaModifier(1.3f, 0.2f ,0))))); 	// Sweep highlight across option
    }
    
    public void FreezeLevelScene(){
    	this.map1highlighter.clearEntityModifiers();
    	this.map2highlighter.clearEntityModifiers();
    	this.map3highlighter.clearEntityModifiers();
    	this.levelheader.clearEntityModifiers();
    	this.selectleveltext.clearEntityModifiers();
    }
    
    /**
     * The values below are the end states of the modifiers set at the end of onCreateScene. They
     * must be changed together with those modifiers, or skipping the animation leaves the title
     * elsewhere than where it would have stopped.
     */
    public void FreezeMainScene(){
		this.title.clearEntityModifiers();												// Stop title animation and set final state
		this.titlebg.clearEntityModifiers();
		this.leftwing.clearEntityModifiers();
		this.rightwing.clearEntityModifiers();
		this.title.setScale(0.75f);
		this.title.setAlpha(1.0f);
		// This is the end of titlebg's second MoveModifier (y goes from -60 to -5 and then to
		// -40).
		this.titlebg.setPosition(10, -40);
		// The wings stop at x -15 and 339 after their two MoveModifiers. Their y stays at 287
		// throughout.
		this.leftwing.setPosition(-15, 287);
		this.rightwing.setPosition(339, 287);
    }
	
}	//End Class MainMenu
