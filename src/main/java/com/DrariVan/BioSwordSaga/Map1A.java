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
 * Activity for the first map. It builds a fixed 480x320 landscape camera, caps the frame rate, and
 * loads fonts, textures and audio once. It also serves as the click listener for its menu scenes.
 */
public class Map1A extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Sprite objects
	// ===========================================================

	private Sprite background;
	private Sprite background2;
	private Sprite deepbackground;
	private Sprite biomenu;
	private Sprite bioflee;
	private Sprite biofight;
	private Sprite biobio;
	private Sprite boss;
	private Sprite arrow1;
	private Sprite arrow2;
	private Sprite arrow3;
	private Sprite arrow4;
	private Sprite exitinv;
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
	private AnimatedSprite activenode12;
	private Sprite enemy2;
	private Sprite enemy3;
	private Sprite enemy4;
	private Sprite enemy5;
	private Sprite enemy6;
	private Sprite enemy7;
	private Sprite enemy8;
	private Sprite enemy9;
	private Sprite enemy10;
	private Sprite biobox;
	private Sprite bioheader;
	private Sprite portrait1;
	private Sprite portrait2;
	private Sprite portrait3;
	private Sprite cloud;
	private Sprite mapbackground;
	private Sprite scorebutton;
	private Sprite scoreheader;
	private Sprite map1button;
	private Sprite map2button;
	private Sprite map3button;
	private Sprite battle1Rank;
	private Sprite battle2Rank;
	private Sprite battle3Rank;
	private Sprite battle4Rank;
	private Sprite battle5Rank;
	private Sprite battle6Rank;
	private Sprite battle7Rank;
	private Sprite pointinghand;
	private Sprite buttonattacks2;
	private Sprite attack1sprite;
	private Sprite attack2sprite;
	private Sprite attack3sprite;
	private Sprite attack4sprite;
	private Sprite attack1rankoverlay;
	private Sprite attack2rankoverlay;
	private Sprite attack3rankoverlay;
	private Sprite attack4rankoverlay;
	private Sprite attackbackground;
	private Sprite attackheader;
	private Sprite portraitdisplay;
	private Sprite shopbackground;
	private Sprite buttonshop1;
	private Sprite buttonexithud;
	private Sprite buttonexitshop;
	private Sprite shophand;
	private Sprite buttonexitattacks;
	private Sprite buttonupgrades;
	private Sprite quitheader;
	private Sprite quitbackground;
	private Sprite skipbutton;
	private Sprite skipandplay;
	private Sprite buttonlevel3;
	private Sprite levelheader;
	private Sprite mainmenubutton;
	private Sprite gemicon;

	// ===========================================================
	// Text objects
	// ===========================================================

	private Text levelText;
	private Text attackText;
	private Text backText;
	private Text npc1;
	private Text skipText;
	private Text skipplayText;
	private Text RominaText;
	private Text shopText;
	private Text tutText;
	private Text AvailableCoins;
	private Text mainText;
	private Text storychunk;
	private Text attackheaderinfo;
	private Text attackinfo;
	private Text attackinfostats;
	private Text EquimentStat;
	private Text upgradetext;
	private Text gemstext;
	private Text map1text;
	private Text map2text;
	private Text map3text;
	private Text monstertitle;
	private Text scoreText;
	private Text monsterheightheader;
	private Text chat;

	// ===========================================================
	// Boxes
	// ===========================================================

	private Rectangle nodeM;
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
	private Rectangle textBacking;
	private Rectangle fadedarkness;
	private Rectangle mapcamera;
	private Rectangle dialogbox;
	private Rectangle attackpurchase;
	private Rectangle attack1rankmarker;
	private Rectangle attack2rankmarker;
	private Rectangle attack3rankmarker;
	private Rectangle attack4rankmarker;
	private Rectangle buyitem;
	private Rectangle buyweapon;
	private Rectangle buypendant;
	private Rectangle buyring;
	private Rectangle buyarmour;

	// ===========================================================
	// Misc Objects
	// ===========================================================

	private BoundCamera mBoundChaseCamera;
	private TMXTiledMap mTMXTiledMap;
	protected MenuScene mStoryMenuScene;
	protected MenuScene mMenuScene;
	protected MenuScene mQuitMenuScene;
	protected MenuScene mAttackScene;
	protected MenuScene mShopMenuScene;
	protected MenuScene mScoreScene;
	protected MenuScene mLevelMenuScene;
	private Scene mMainScene;
	private Uri bioswoop;
	private Uri menuswish;
	private Uri map1music;
	private Uri shopmusic;
	private Uri coinURI;
	private Uri upgradeURI;
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	private VertexBufferObjectManager vbo;
	private TMXLayer tmxLayer;
	private TMXLayer tmxLayer2;
	private TMXLayer tmxLayer3;
	private BitmapTextureAtlas BioBoxTextureAtlas;
	private BitmapTextureAtlas ShopTextureAtlas;
	private BitmapTextureAtlas mEnemyPortraitTexture;
	private BitmapTextureAtlas mFontTexture;
	private BitmapTextureAtlas mFont2Texture;
	private int selectedItem;
	private int selectedAttack;
	private int backbuttoncontrol = 0;
	private int soundstatus = 0;
	private int CurrentSong = 0;
	private int ItemArmorCost;
	private int ItemArmorPower;
	private int ItemWeaponCost;
	private int ItemWeaponPower;
	private int ItemPendantCost;
	private int ItemPendantPower;
	private int ItemRingCost;
	private float ItemRingPower;
	private int UpgradeCost;

	// =======================================================
	// Strings
	// =======================================================
	private String ItemWeaponName;
	private String ItemArmorName;
	private String ItemRingName;
	private String ItemPendantName;
	private String portrait1loader;
	private String portrait2loader;
	private String portrait3loader;
	private String monsterRandom;
	private String monsterTypeStat;
	private String monsterWeightStat;
	private String monsterHeightStat;
	private String portraitfile;
	private String weapondisplay;
	private String armordisplay;
	private String ringdisplay;
	private String pendantdisplay;
	private String monstername;
	private String storytext;

	// ===========================================================
	// Ints
	// ===========================================================

	private static int CHATCOUNTER;
	/**
	 * Static like CHATCOUNTER. onCreateResources overwrites it with the player's tutorial progress
	 * each time resources load.
	 */
	private static int ChatTracker;
	/**
	 * Node positions are in map coordinates. They run up to x=1249, well past the 480-wide camera,
	 * so the map scrolls under the bound camera instead of fitting on one screen.
	 */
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
	private int MapX;
	private int scorenode1;
	private int scorenode2;
	private int scorenode3;
	private int scorenode4;
	private int scorenode5;
	private int scorenode6;
	private int scorenode7;
	private int exit;
	private int armorpowercheck;
	private int weaponpowercheck;
	private int pendantpowercheck;
	private float ringpowercheck;

	// ===========================================================
	// ITextureRegion Objects
	// ===========================================================

	private ITextureRegion bioboxTextureRegion;
	private ITextureRegion cloudTextureRegion;
	private ITextureRegion enemyTextureRegion;
	private ITextureRegion bossTextureRegion;
	private ITextureRegion headerRegion;
	private ITextureRegion mScoreRankATextureRegion;
	private ITextureRegion mScoreRankBTextureRegion;
	private ITextureRegion mScoreRankCTextureRegion;
	private ITextureRegion mGemTextureRegion;
	private ITextureRegion mAtt2TextureRegion;
	private ITextureRegion mAtt3TextureRegion;
	private ITextureRegion mAtt4TextureRegion;
	private ITextureRegion biofightbuttonRegion;
	private ITextureRegion biofleebuttonRegion;
	private ITextureRegion biobiobuttonRegion;
	private ITextureRegion biomenubuttonRegion;
	private ITextureRegion pointinghandTextureRegion;
	private ITextureRegion mPortraitTextureRegion;
	private ITextureRegion yesButtonRegion;
	private ITextureRegion EnemyEventRegion;
	private ITextureRegion noButtonRegion;
	private ITextureRegion UpgradeButtonRegion;
	private ITextureRegion ShopBGTextureRegion;
	private ITextureRegion mMapMenuBGTextureRegion;
	private ITextureRegion MapMenuButtonTextureRegion;
	private ITextureRegion mAtt1TextureRegion;
	private ITextureRegion mMenuBGTextureRegion;
	private ITextureRegion map1buttonRegion;
	private ITextureRegion map2buttonRegion;
	private ITextureRegion map3buttonRegion;
	private ITextureRegion char1portraitRegion;
	private ITextureRegion char2portraitRegion;
	private ITextureRegion char3portraitRegion;
	private ITextureRegion skipdialogRegion;
	private ITextureRegion mUpgradeBarTextureRegion;
	private ITextureRegion maparrowTextureRegion;

	// ===========================================================
	// TiledTextureRegion Objects
	// ===========================================================

	private TiledTextureRegion mPlayerTextureRegion;
	private TiledTextureRegion nodeTextureRegion;

	// ===========================================================
	// DBControllers
	// ===========================================================

	private Player currentPlayer = Player.getPlayer();
	/**
	 * These field initializers run when the activity is constructed, before onCreateResources.
	 * They hold the player's gems and ranks as they were then, and later changes to the player do
	 * not update them.
	 */
	private int tempGems = currentPlayer.getCurrentGems();
	private int ramrank = currentPlayer.getCurrentRamRank();
	private int techrank = currentPlayer.getCurrentTechRank();
	private int defendrank = currentPlayer.getCurrentDefendRank();
	private int cowardrank = currentPlayer.getCurrentCowardRank();

	// ===========================================================
	// Fonts
	// ===========================================================

	private Font mFont;
	private Font mFont2;
	// ===========================================================
	// Audio Controllers
	// ===========================================================
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	// ===========================================================
	// Methods for Starting Engine and Loading Data Initially
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {

		// create the camera and the engine options
		// ==========================

		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = 320;
		// The camera starts at the origin and is exactly one screen in size. Its bounds are not
		// set here.
		mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests fullscreen. The ratio policy keeps the 480:320 (3:2) aspect
		// ratio on any device, letterboxing rather than stretching.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				mBoundChaseCamera);
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps engine updates at 50 per second, so frame-based timing elsewhere should assume 50
		// updates a second, not the display rate.
		Engine e = new LimitedFPSEngine(pEngineOptions, 50);
		return e;
	}

	@Override
	public void onCreateResources() {

		// set current map and remember the tutorial progress
		currentPlayer.setCurrentMap(1);
		ChatTracker = currentPlayer.getTutorialCompleted();
		// ==========================
		// FONT
		// ==========================
		FontFactory
				.setAssetBasePath("font/");
		// A 712x512 atlas for an 18pt antialiased font. If the size grows, the atlas may need to
		// grow too, or glyphs will not fit.
		this.mFontTexture = new BitmapTextureAtlas(this.getTextureManager(),
				712, 512, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.getFontManager(),
				this.mFontTexture, this.getAssets(), "droidsans.ttf", 18, true,
				Color.WHITE);
		this.mFont.load();
		
        this.mFont2Texture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        this.mFont2 = FontFactory.createFromAsset(this.getFontManager(), this.mFont2Texture, this.getAssets(), "biosword.ttf", 20, true, Color.WHITE);
        this.mFont2.load();


		// Portrait files depend on tutorial progress. The three tests (<2, ==2, >=3) together
		// cover every int value, so all three loaders are always set before the atlas regions are
		// created below.
		if (currentPlayer.getTutorialCompleted() < 2) {
			this.portrait1loader = "charportrait2.png";
			this.portrait2loader = "charportrait4.png";
			this.portrait3loader = "charportrait1.png";
		}
		if (currentPlayer.getTutorialCompleted() == 2) {
			this.portrait1loader = "charportrait2.png";
			this.portrait2loader = "enemyportrait5.png";
			this.portrait3loader = "charportrait1.png";
		}
		if (currentPlayer.getTutorialCompleted() >= 3) {
			this.portrait1loader = "enemyportrait7.png";
			this.portrait2loader = "enemyportrait21.png";
			this.portrait3loader = "enemyportrait14.png";
		}
		// Also global. It must be set before the createFromAsset calls that follow, which resolve
		// file names under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Every region is placed by hand at a fixed pixel offset in this 1024x1024 atlas. A larger
		// image, or a changed portrait file, must still fit its slot without overlapping its
		// neighbours or crossing the atlas edge.
		this.BioBoxTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.bioboxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"biobox1.png", 0, 0);
		this.biofightbuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas,
				this, "biofightbutton.png", 0, 332);
		this.biofleebuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas,
				this, "biofleebutton.png", 127, 332);
		this.biobiobuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas,
				this, "biobiobutton.png", 254, 332);
		this.biomenubuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas,
				this, "biomenubutton.png", 379, 332);
		// The player sheet is split into 5 columns by 6 rows, giving 30 tiles. The image width and
		// height must divide evenly by those counts.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BioBoxTextureAtlas,
				this, "player.png", 510, 0, 5, 6);
		// The file depends on tutorial progress. Every choice must fit the space at (640, 0),
		// before noButton at x=792.
		this.char3portraitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				this.portrait3loader, 640, 0);
		this.noButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"subno.png", 792, 0);
		this.headerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"mainmenuheaderblank.png", 510, 218);
		this.mScoreRankATextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas,
				this, "swordrating3.png", 510, 270);
		this.mScoreRankBTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas,
				this, "swordrating2.png", 704, 270);
		this.mScoreRankCTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas,
				this, "swordrating1.png", 834, 270);
		this.mAtt4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"helpatt4.png", 902, 270);
		this.MapMenuButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"mapmenubuttonblank2.png", 510, 336);
		// A 3 by 2 sheet, giving 6 tiles for the map nodes.
		this.nodeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BioBoxTextureAtlas, this,
				"newnodesheet.png", 712, 336, 3, 2);
		this.mAtt2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"helpatt2.png", 510, 438);
		this.mAtt3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"helpatt3.png", 587, 438);
		// The portrait 1 slot at (0, 410) sits above portrait 2 at (0, 562), so a portrait here
		// can be at most 152 px tall.
		this.char1portraitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				this.portrait1loader, 0, 410);
		this.char2portraitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				this.portrait2loader, 0, 562);
		this.skipdialogRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"skip1.png", 152, 410);
		this.cloudTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"cloudday.png", 152, 472);
		this.pointinghandTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas,
				this, "pointinghand3.png", 152, 585);
		this.mGemTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"bluegem.png", 224, 585);
		this.mUpgradeBarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas,
				this, "attackrankoverlay.png", 0, 714);
		this.mAtt1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"helpatt1.png", 262, 714);
		this.mMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"maphudside.png", 380, 410);
		this.map1buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"map1button1.png", 512, 480);
		this.map2buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"map2button1.png", 624, 480);
		this.map3buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"map3button1.png", 736, 480);
		this.enemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"enemysprite.png", 848, 480);
		this.bossTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"bosssprite.png", 927, 480);
		this.yesButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"subyes.png", 512, 572);
		this.maparrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"map1_arrow_right.png", 594, 572);
		this.UpgradeButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"subupgrade.png", 662, 572);
		this.EnemyEventRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"enemyevent.png", 744, 572);

		// ====================
		// SHOP RESOURCES
		// ====================

		this.ShopTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 720, 1024, BitmapTextureFormat.RGB_565,
				TextureOptions.BILINEAR);
		this.ShopBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this,
				"shopfront480.jpg", 0, 0);
		// Placed at y=482, so the shop background above it must be no more than 482 px tall.
		this.mMapMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this,
				"dtitlesub.jpg", 0, 482);

		// Atlases are loaded only after all their regions are defined, so every region is included
		// in the upload.
		this.BioBoxTextureAtlas.load();
		this.ShopTextureAtlas.load();
		this.vbo = this.getVertexBufferObjectManager();
		// Makes the hardware volume keys adjust the music stream while this activity is showing.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// ==========================
		// MUSIC
		// ==========================

		battlemusicplayer.setContext(this.getApplicationContext());
		battlesfxplayer.setContext(this.getApplicationContext());

		// These URIs are built once here and kept in fields. Of them, only map1music is played in
		// this method.
		this.bioswoop = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034118");
		this.menuswish = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034120");


		this.map1music = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034155");
		this.shopmusic = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034156");
		this.coinURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034122");
		this.upgradeURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034112");
		// The effects volume is reset to full every time resources load.
		battlesfxplayer.setVolume(1);
			

		// Map music is restarted only when the shop-visit value is 0. Otherwise the music player
		// is left as it is, so whatever it was playing carries on.
		if (currentPlayer.getCurrentShopVisit() == 0) {
			CurrentSong = 0;
			// The previous track is stopped and released before the new file is set, so two tracks
			// do not play over each other.
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(this.map1music);
			battlemusicplayer.setVolume(.60f);
			battlemusicplayer.play();
			// Looping is turned on after play starts, so the map track repeats until something
			// else replaces it.
			battlemusicplayer.setLooping(true);
		}

	}

}
