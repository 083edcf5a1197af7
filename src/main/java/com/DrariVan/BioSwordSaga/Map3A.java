package com.DrariVan.BioSwordSaga;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;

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
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Map screen activity. It sets up the engine options, the engine and the map's graphics,
 * fonts, sounds and music.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Fields
	// ===========================================================

	private int backbuttoncontrol = 0;

	private int soundstatus = 0;

	/**
	 * The camera size is zero until onCreateEngineOptions sets it, so nothing may read it before
	 * the engine options are built.
	 */
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;

	protected MenuScene mShopMenuScene;
	protected MenuScene mAttackScene;
	protected MenuScene mQuitMenuScene;
	protected MenuScene mMenuScene;
	protected MenuScene mStoryMenuScene;
	protected MenuScene mScoreScene;
	protected MenuScene mLevelMenuScene;

	private BoundCamera mBoundChaseCamera;

	private ITextureRegion mMenuBGTextureRegion;
	private ITextureRegion mMapMenuBGTextureRegion;
	private ITextureRegion mGemTextureRegion;
	private ITextureRegion mUpgradeBarTextureRegion;
	private ITextureRegion mScoreRankATextureRegion;
	private ITextureRegion mScoreRankBTextureRegion;
	private ITextureRegion mScoreRankCTextureRegion;
	private ITextureRegion mAtt1TextureRegion;
	private ITextureRegion mAtt2TextureRegion;
	private ITextureRegion mAtt3TextureRegion;
	private ITextureRegion mAtt4TextureRegion;
	private ITextureRegion mPortraitTextureRegion;
	private ITextureRegion bioboxTextureRegion;
	private TiledTextureRegion mPlayerTextureRegion;
	private ITextureRegion map1buttonRegion;
	private ITextureRegion map2buttonRegion;
	private ITextureRegion map3buttonRegion;
	private ITextureRegion ShopBGTextureRegion;
	private ITextureRegion maparrowTextureRegion;
	private ITextureRegion biofightbuttonRegion;
	private ITextureRegion biofleebuttonRegion;
	private ITextureRegion biobiobuttonRegion;
	private ITextureRegion biomenubuttonRegion;
	private ITextureRegion headerRegion;
	private ITextureRegion MapMenuButtonTextureRegion;
	private ITextureRegion char1portraitRegion;
	private ITextureRegion char2portraitRegion;
	private ITextureRegion char3portraitRegion;
	private TiledTextureRegion nodeTextureRegion;
	private ITextureRegion EnemyEventRegion;
	private ITextureRegion skipdialogRegion;
	private ITextureRegion mTeleportTextureRegion;
	private ITextureRegion mVortexTextureRegion;
	private ITextureRegion yesButtonRegion;
	private ITextureRegion noButtonRegion;
	private ITextureRegion cloudTextureRegion;
	private ITextureRegion cloudsunsetTextureRegion;
	private ITextureRegion enemyTextureRegion;
	private ITextureRegion bossTextureRegion;
	private ITextureRegion pointinghandTextureRegion;
	private ITextureRegion UpgradeButtonRegion;

	private BitmapTextureAtlas ShopTextureAtlas;
	private BitmapTextureAtlas BioBoxTextureAtlas;
	private BitmapTextureAtlas mEnemyPortraitTexture;


	private Font mFont;
	private BitmapTextureAtlas mFontTexture;

	private Font mFont2;
	private BitmapTextureAtlas mFont2Texture;

	private Scene mMainScene;

	/** Equipment Variables for Shop */

	private int ItemWeaponCost;
	private String ItemWeaponName;
	private int ItemWeaponPower;

	private int ItemArmorCost;
	private String ItemArmorName;
	private int ItemArmorPower;

	private int ItemPendantCost;
	private String ItemPendantName;
	private int ItemPendantPower;

	private int ItemRingCost;
	private String ItemRingName;
	/**
	 * Ring power is a float, unlike the other item powers, and ringpowercheck matches it.
	 */
	private float ItemRingPower;

	private String weapondisplay;
	private int weaponpowercheck;
	private String armordisplay;
	private int armorpowercheck;
	private String pendantdisplay;
	private int pendantpowercheck;
	private String ringdisplay;
	private float ringpowercheck;
	private String portraitfile;
	private String monstername;
	private String monsterRandom;
	private String monsterTypeStat;
	private String monsterHeightStat;
	private String monsterWeightStat;

	private int UpgradeCost;

	/**
	 * Field initializers run in declaration order, so this must stay above tempGems and the rank
	 * fields, which read from currentPlayer. Moved below them, it would still be null when they
	 * run and throw a NullPointerException. Those fields are snapshots taken when the activity is
	 * constructed, before onCreateResources runs.
	 */
	private Player currentPlayer = Player.getPlayer();

	/** Shop Vars */
	private int tempGems = currentPlayer.getCurrentGems();
	private int selectedItem;

	/** BioBox Vars */
	private String storytext;
	private int selectedAttack;

	/**
	 * These counters are static, so they are shared by every instance of this activity and outlive
	 * it. ChatTracker is overwritten from the player's tutorial progress each time resources are
	 * created.
	 */
	private static int CHATCOUNTER;
	private static int ChatTracker;

	/** Stat Rank Variables */

	private int ramrank = currentPlayer.getCurrentRamRank();
	private int techrank = currentPlayer.getCurrentTechRank();
	private int defendrank = currentPlayer.getCurrentDefendRank();
	private int cowardrank = currentPlayer.getCurrentCowardRank();

	/** Map Variables */

	private int Node0X = 85;
	/**
	 * Node positions are in map pixels, not screen pixels. x reaches 1185, far wider than the
	 * 480-pixel camera, so the view has to scroll to reach the later nodes.
	 */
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
	private int MapX;
	private int exit;

	/** Sprites */
	private Sprite portrait1;
	private String portrait1loader;

	private Sprite portrait2;
	private String portrait2loader;

	private Sprite portrait3;
	private String portrait3loader;

	private Sprite portraitdisplay;

	private Sprite buttonlevel3;

	private Sprite buttonattacks2;


	private Sprite levelheader;
	private Sprite quitheader;
	private Sprite quitbackground;
	private Sprite attackheader;
	private Sprite attackbackground;
	private Sprite shopbackground;
	private Sprite bioheader;
	private Sprite biomenu;
	private Sprite exitinv;
	private Sprite buttonexitshop;
	private Sprite buttonexitattacks;
	private Sprite buttonexithud;
	private Sprite biofight;
	private Sprite bioflee;
	private Sprite biobio;
	private Sprite skipbutton;
	private Sprite arrow1;
	private Sprite background;
	private Sprite background2;
	private Sprite mapbackground;
	private Sprite map1button;
	private Sprite map2button;
	private Sprite map3button;
	private Sprite scorebutton;
	private Sprite scoreheader;
	private Sprite mainmenubutton;
	private Sprite buttonupgrades;
	private Sprite buttonshop1;
	private Sprite vortex;
	private Sprite teleport;
	private Sprite gemicon;
	private Sprite cloud;
	private Sprite cloudsunset;
	private Sprite biobox;
	private Sprite arrow2;
	private Sprite deepbackground;
	private Sprite enemy2;
	private Sprite enemy3;
	private Sprite enemy4;
	private Sprite enemy5;
	private Sprite enemy6;
	private Sprite enemy7;
	private Sprite enemy8;
	private Sprite enemy9;
	private Sprite enemy10;
	private Sprite boss;
	private Sprite shophand;
	private Sprite arrow3;
	private Sprite arrow4;
	private Sprite battle1Rank;
	private Sprite battle2Rank;
	private Sprite battle3Rank;
	private Sprite battle4Rank;
	private Sprite battle5Rank;
	private Sprite battle6Rank;
	private Sprite battle7Rank;

	private AnimatedSprite player;
	private AnimatedSprite activenode1;
	private AnimatedSprite activenode2;
	private AnimatedSprite activenode3;
	private AnimatedSprite activenode4;
	private AnimatedSprite activenode5;
	private AnimatedSprite activenode6;
	private AnimatedSprite activenode7;
	private AnimatedSprite activenode8;
	private AnimatedSprite activenode9;
	private AnimatedSprite activenode10;
	private AnimatedSprite activenode11;

	/** Rectangles */
	private Rectangle buyweapon;
	private Rectangle buyarmour;
	private Rectangle buypendant;
	private Rectangle buyring;
	private Rectangle buyitem;
	private Rectangle mapcamera;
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
	private Rectangle dialogbox;
	private Rectangle textBacking;
	private Rectangle fadedarkness;
	private Rectangle attack1rankmarker;
	private Rectangle attack2rankmarker;
	private Rectangle attack3rankmarker;
	private Rectangle attack4rankmarker;

	/** Rank Sprites */
	private Sprite attack1sprite;
	private Sprite attack1rankoverlay;

	private Sprite attack2sprite;
	private Sprite attack2rankoverlay;

	private Sprite attack3sprite;
	private Sprite attack3rankoverlay;

	private Sprite attack4sprite;
	private Sprite attack4rankoverlay;

	/** Text */
	private Text storychunk;

	private Text backText;

	private Text shopText;
	private Text attackText;
	private Text AvailableCoins;
	private Text EquimentStat;
	private Text mainText;
	private Text npc1;

	private Text map1text;
	private Text map2text;
	private Text map3text;
	private Text levelText;
	private Text skipText;
	private Text chat;
	private Text RominaText;

	private Text attackheaderinfo;
	private Text attackinfo;
	private Text attackinfostats;
	private Text gemstext;

	private Text upgradetext;

	private Text monstertitle;
	private Text monsterheightheader;
	private Text scoreText;

	/** Music and Sound Variables*/
	private Uri map1music;
	private Uri menuswish;
	private Uri shopmusic;
	private Uri bioswoop;
	private Uri coinURI;
	private Uri upgradeURI;

	private TMXTiledMap mTMXTiledMap;
	private TMXLayer tmxLayer;
	private TMXLayer tmxLayer2;
	private TMXLayer tmxLayer3;

	/**
	 * CurrentSong is 0 for the map music, which is the value set when the map track is started
	 * below.
	 */
	private int CurrentSong = 0;

	/**
	 * The music and sound-effect players are separate shared instances, so volume and track
	 * changes made here carry over to other screens.
	 */
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	private VertexBufferObjectManager vbo;

	private int scorenode1;
	private int scorenode2;
	private int scorenode3;
	private int scorenode4;
	private int scorenode5;
	private int scorenode6;
	private int scorenode7;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = 320;
		// The camera starts at the origin showing a 480x320 area.
		this.mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 3:2 aspect ratio on any screen, leaving bars where the
		// device's ratio differs.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mBoundChaseCamera);
	}

	@Override
	// here I set up a custom limited engine that runs at 50fps
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// A cap of 50 frames per second gives each frame at least 20 ms (1000 / 50).
		Engine e = new LimitedFPSEngine(pEngineOptions, 50);
		return e;
	}

	@Override
	public void onCreateResources() {
		/** Saves Current Map */
		currentPlayer.setCurrentMap(2);
		/** Loads Variable for Tutorial check */
		ChatTracker = currentPlayer.getTutorialCompleted();
		/** Set up the main font */
		FontFactory.setAssetBasePath("font/");
		// The font's glyphs are rendered into this 712x512 atlas, so a larger font size or more
		// characters needs a bigger atlas.
		this.mFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 712, 512, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.getFontManager(), this.mFontTexture, this.getAssets(), "droidsans.ttf", 18, true, Color.WHITE);
		this.mFont.load();

		/** Set up the Biobox Combat Font */
		this.mFont2Texture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.mFont2 = FontFactory.createFromAsset(this.getFontManager(), this.mFont2Texture, this.getAssets(), "biosword.ttf", 20, true, Color.WHITE);
		this.mFont2.load();


		/** Portraits change according to Tutorial stage */
		if (currentPlayer.getTutorialCompleted() < 20) {
			this.portrait1loader = "charportrait2.png";
			this.portrait2loader = "enemyportrait8.png";
			this.portrait3loader = "charportrait1.png";
		}
		if (currentPlayer.getTutorialCompleted() >= 20) {
			this.portrait1loader = "charportrait3.png";
			this.portrait2loader = "enemyportrait21.png";
			this.portrait3loader = "charportrait1.png";
		}

		/** Set up Spritesheet and Textures */
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each region is placed by hand at a fixed top-left pixel in this 1024x1024 atlas, and no
		// two images may overlap. For example, the bio buttons sit at x = 0, 127, 254 and 379 on
		// row 332, so the first three can be at most 127 pixels wide. Moving or enlarging any
		// image means checking its neighbours' offsets.
		this.BioBoxTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.bioboxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biobox1.png", 0, 0);
		this.biofightbuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biofightbutton.png", 0, 332);
		this.biofleebuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biofleebutton.png", 127, 332);
		this.biobiobuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biobiobutton.png", 254, 332);
		this.biomenubuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biomenubutton.png", 379, 332);
		// The player sheet is cut into 5 columns by 6 rows, which gives 30 animation frames.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BioBoxTextureAtlas, this, "player.png", 510, 0, 5, 6);
		this.char3portraitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, this.portrait3loader, 640, 0);
		this.noButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "subno.png", 792, 0);
		this.headerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "mainmenuheaderblank.png", 510, 218);
		this.mScoreRankATextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating3.png", 510, 270);
		this.mScoreRankBTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating2.png", 704, 270);
		this.mScoreRankCTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating1.png", 834, 270);
		this.mAtt4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "helpatt4.png", 902, 270);
		this.MapMenuButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "mapmenubuttonblank2.png", 510, 336);
		// The node sheet is cut into 3 columns by 2 rows, which gives 6 frames.
		this.nodeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BioBoxTextureAtlas, this, "newnodesheet.png", 712, 336, 3, 2);
		this.mAtt2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "helpatt2.png", 510, 438);
		this.mAtt3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "helpatt3.png", 587, 438);
		this.char1portraitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, this.portrait1loader, 0, 410);
		this.char2portraitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, this.portrait2loader, 0, 562);
		this.skipdialogRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "skip1.png", 152, 410);
		this.cloudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "cloudday.png", 152, 472);
		this.pointinghandTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "pointinghand3.png", 152, 585);
		this.mGemTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "bluegem.png", 224, 585);
		this.mUpgradeBarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "attackrankoverlay.png", 0, 714);
		this.mAtt1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "helpatt1.png", 262, 714);
		this.mMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "maphudside.png", 380, 410);
		this.map1buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "map1button1.png", 512, 480);
		this.map2buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "map2button1.png", 624, 480);
		this.map3buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "map3button1.png", 736, 480);
		this.enemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "enemysprite.png", 848, 480);
		this.bossTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "bosssprite.png", 927, 480);
		this.yesButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "subyes.png", 512, 572);
		this.maparrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "map1_arrow_right.png", 594, 572);
		this.UpgradeButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "subupgrade.png", 662, 572);
		this.EnemyEventRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "enemyevent.png", 744, 572);
		this.mVortexTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "vortex.png", 824, 572);
		this.mTeleportTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "teleport.png", 892, 572);
		this.cloudsunsetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "cloudsunset.png", 512, 654);


		// RGB_565 stores 16 bits per pixel with no alpha, half the memory of a 32-bit format, so
		// only opaque images belong in this atlas. The second image starts at y = 482, so the shop
		// image above it must be at most 482 pixels tall.
		this.ShopTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 720, 1024, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
		this.ShopBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this, "shopfront480.jpg", 0, 0);
		this.mMapMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this, "dtitlesub.jpg", 0, 482);

		// Both atlases are loaded only after every region has been added to them, so all the
		// images are uploaded together.
		this.BioBoxTextureAtlas.load();
		this.ShopTextureAtlas.load();
		this.vbo = getVertexBufferObjectManager();

		setVolumeControlStream(AudioManager.STREAM_MUSIC); /** Volume keys control the music stream */

		// Both players are shared instances, so they are given the application context, which
		// lives as long as the process, rather than this activity.
		battlemusicplayer.setContext(getApplicationContext()); /**Play Music through Custom DTypeMediaPlayer*/
		battlesfxplayer.setContext(getApplicationContext());

		this.bioswoop = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.swoosh14);
		this.menuswish = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.jump26);
		this.shopmusic = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.shopmusic);
		this.map1music = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.mapmusic1);
		this.coinURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.item40);
		this.upgradeURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.item4);

		// Sound effects play at full volume while map music is set to 0.6, so effects stand out
		// over the music.
		battlesfxplayer.setVolume(1f);

		/** Starts the looping map music when the shop visit flag is 0 */
		if (currentPlayer.getCurrentShopVisit() == 0) {
			this.CurrentSong = 0;
			// The shared music player may still hold another screen's track, so it is stopped and
			// unloaded before the map track is set.
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(this.map1music);
			battlemusicplayer.setVolume(0.6f);
			battlemusicplayer.play();
			// Looping is switched on after play starts, and the map track repeats until another
			// screen changes it.
			battlemusicplayer.setLooping(true);
		}
	}
}
