/*
 * Runs the third world map of the game as an AndEngine activity. It loads textures, fonts and
 * sounds, builds a scrolling TMX map with eleven waypoints, and walks the player sprite between
 * them on path modifiers when an invisible touch rectangle or an arrow is released. Reaching an
 * unbeaten node opens a bio screen for its monster, while a beaten node gets a small fight, bio
 * and menu bar; the fight button finishes this activity and starts the combat activity. Pause,
 * shop, upgrade, score, level-select and quit screens are MenuScenes laid over the main scene, and
 * the int exit records which one the back key should treat as open. Progress lives in the shared
 * Player singleton, where the tutorial step, level and current node decide which dialogs, enemies
 * and routes are active, and saveStory and saveItems write it to shared preferences.
 */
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
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import android.content.Intent;
import java.util.Timer;
import java.util.TimerTask;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.input.touch.TouchEvent;
import android.view.KeyEvent;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.util.debug.Debug;
import android.os.Bundle;
import android.content.SharedPreferences;

/**
 * Map screen activity. It sets up the engine options, the engine and the map's graphics,
 * fonts, sounds and music.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Fields
	// ===========================================================

	private int backbuttoncontrol = 0;

	/**
	 * Stays 0 while this map owns the music. Every path that leaves the activity sets it to 1 just
	 * before finishing, so onPause, onStop, onResume and onRestart then leave the music player
	 * alone.
	 */
	private int soundstatus = 0;

	/**
	 * Set in onCreateEngineOptions to 480 by 320. The camera and the ratio resolution policy both
	 * use these sizes, so all screen positions in this class are in that 480 by 320 space, shifted
	 * by the camera's scroll.
	 */
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;

	/**
	 * Each MenuScene below is made by its own create method in onCreateScene and shown by passing
	 * it to setChildScene or setChildSceneModal on mMainScene. The exit field records which one is
	 * up.
	 */
	protected MenuScene mShopMenuScene;
	protected MenuScene mAttackScene;
	protected MenuScene mQuitMenuScene;
	protected MenuScene mMenuScene;
	protected MenuScene mStoryMenuScene;
	protected MenuScene mScoreScene;
	protected MenuScene mLevelMenuScene;

	/**
	 * The camera chases mapcamera, a hidden 10 by 10 rectangle, and not the player. Moving that
	 * rectangle with a MoveModifier is what scrolls the view from one section of the map to the
	 * next.
	 */
	private BoundCamera mBoundChaseCamera;

	/**
	 * The ITextureRegion fields are cut from BioBoxTextureAtlas or ShopTextureAtlas in
	 * onCreateResources. The x and y given there are the packed offsets inside the atlas, so a new
	 * or larger image needs a free spot that does not overlap its neighbours.
	 */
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
	/**
	 * Replaced on each loadMonster call by the current monster's portrait, which is cut from its
	 * own small atlas.
	 */
	private ITextureRegion mPortraitTextureRegion;
	private ITextureRegion bioboxTextureRegion;
	/**
	 * The player sheet is cut 5 columns by 6 rows. Walks use the frame ranges 0-4, 5-9, 10-14 and
	 * 15-19, each frame shown for 100 ms (200 ms on the walk-in), and stopAnimation(10) leaves the
	 * sprite standing on frame 10.
	 */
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
	/**
	 * Node sheet cut 3 by 2. Each waypoint gets a deep copy so it can cycle frames 1-5 on its own
	 * while it is a reachable neighbour, and stopAnimation(0) puts it back on frame 0.
	 */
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

	/**
	 * The shop atlas holds the JPEG backgrounds for the shop and menus, and the bio box atlas
	 * holds nearly all other map art. Both are unloaded in unloadMap1Resources.
	 */
	private BitmapTextureAtlas ShopTextureAtlas;
	private BitmapTextureAtlas BioBoxTextureAtlas;
	/**
	 * A new atlas is made on each loadMonster call and unloaded by DynamicUnloader. It stays null
	 * until the first bio screen, which is why unloadMap1Resources wraps its unload in a try
	 * block.
	 */
	private BitmapTextureAtlas mEnemyPortraitTexture;


	/**
	 * mFont is an 18 px white body font and mFont2 a 20 px title font. Each font has its own
	 * atlas, and both are unloaded together with those atlases when the activity leaves.
	 */
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;

	private Font mFont2;
	private BitmapTextureAtlas mFont2Texture;

	/**
	 * Root scene holding the map layers, waypoints, enemies, player, bio screen and dialog. Menus
	 * appear as child scenes of it, so touch and update flow depend on whether a child is modal.
	 */
	private Scene mMainScene;

	/** Equipment Variables for Shop */

	private int ItemWeaponCost;
	/**
	 * The Item fields are filled by EquipmentData from the player's level when the shop is built.
	 * They hold what the shop offers at this level, not what the player owns.
	 */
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
	 * A fraction such as 0.24f. The shop multiplies it by 100 to show a percentage.
	 */
	private float ItemRingPower;

	/**
	 * Each display string goes into the EquimentStat text. It holds the purchased string when the
	 * player already has the offered power, or the power still to gain when the offer is higher.
	 * PurchaseItem rebuilds all four after each buy.
	 */
	private String weapondisplay;
	private int weaponpowercheck;
	private String armordisplay;
	private int armorpowercheck;
	private String pendantdisplay;
	private int pendantpowercheck;
	private String ringdisplay;
	private float ringpowercheck;
	/**
	 * Asset name of the current monster's portrait, set together with the bio strings. loadMonster
	 * reads it, so it must be set before startBioScene runs.
	 */
	private String portraitfile;
	/**
	 * The bio strings describe the monster at the node being walked to or stood on. stringKiller
	 * nulls them, then a navigate method or NPCPositioner fills them again from string resources.
	 */
	private String monstername;
	private String monsterRandom;
	private String monsterTypeStat;
	private String monsterHeightStat;
	private String monsterWeightStat;

	/**
	 * Gem price of the next rank for the attack last shown. Each of the four *Upgrades methods
	 * sets it from that attack's rank, and AttackPurchaseMethod charges it.
	 */
	private int UpgradeCost;

	/**
	 * Shared Player singleton. The field initialisers below read gems and ranks from it when the
	 * activity object is made, before onCreateResources runs, and keep those copies for the
	 * upgrade scene.
	 */
	private Player currentPlayer = Player.getPlayer();

	/** Shop Vars */
	private int tempGems = currentPlayer.getCurrentGems();
	/**
	 * 1 sword, 2 ring, 3 pendant, 4 armor, set by the shop's selector rectangles. It stays 0 until
	 * one is touched, and with 0 a touch on the buy zone falls to the default case and does
	 * nothing.
	 */
	private int selectedItem;

	/** BioBox Vars */
	private String storytext;
	/**
	 * 1 to 4 for the attack row last touched in the upgrade scene. While it is 0,
	 * AttackPurchaseMethod falls to its default case.
	 */
	private int selectedAttack;

	/**
	 * Counts taps on the open dialog box. Each dialog method resets it to 0, and the Nth tap shows
	 * line N, or closes the dialog on its last tap.
	 */
	private static int CHATCOUNTER;
	/**
	 * Copy of the tutorial step that saveStory writes as TutComplete, so every step change sets it
	 * before saving. Being static, it keeps its value across instances of this activity in one
	 * process.
	 */
	private static int ChatTracker;

	/** Stat Rank Variables */

	private int ramrank = currentPlayer.getCurrentRamRank();
	/**
	 * Cached attack ranks. AttackPurchaseMethod raises them and pushes them back to currentPlayer,
	 * and 6 is the top rank.
	 */
	private int techrank = currentPlayer.getCurrentTechRank();
	private int defendrank = currentPlayer.getCurrentDefendRank();
	private int cowardrank = currentPlayer.getCurrentCowardRank();

	/** Map Variables */

	private int Node0X = 85;
	/**
	 * Node0 to Node10 are the scene positions of the eleven waypoints. Node0 is the start (map
	 * node 0), Node1-3 are map nodes 1-3, Node4-7 are nodes 15-18 and Node8-10 are nodes 19-21.
	 * Waypoint sprites sit at (x-25, y+4), touch rectangles at (x-25, y-10), enemies at (x-23,
	 * y-27) and the standing player at (x+2, y+4).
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
	/**
	 * Start x of mapcamera, set in EnemySetupMap3: 208 for nodes up to 4, 720 for 15-18 and 1170
	 * for 19 and up.
	 */
	private int MapX;
	/**
	 * Which overlay is open: 0 none, 1 the pause menu, 2 the quit menu, 4 the shop, upgrades,
	 * score or level select. onBackPressed branches on it, so every open and close below sets it.
	 */
	private int exit;

	/** Sprites */
	private Sprite portrait1;
	/**
	 * The loader strings are portrait asset names chosen in onCreateResources by tutorial step,
	 * below 20 or from 20. They are read only once, when the atlas is packed.
	 */
	private String portrait1loader;

	private Sprite portrait2;
	private String portrait2loader;

	private Sprite portrait3;
	private String portrait3loader;

	/**
	 * Monster portrait on the bio screen. Each loadMonster call makes and attaches a new sprite,
	 * and DynamicUnloader detaches it.
	 */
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
	/**
	 * The four arrows carry the player between map sections: arrow1 from node 3 to 15, arrow2 from
	 * 15 back to 3, arrow3 from 18 to 19 and arrow4 from 19 back to 18. Each waits off screen
	 * until a walk or NPCPositioner brings it in.
	 */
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
	/**
	 * Sword rating icons on the score scene, one per node 15 to 21. Each is made only once the
	 * player's level is past that node.
	 */
	private Sprite battle1Rank;
	private Sprite battle2Rank;
	private Sprite battle3Rank;
	private Sprite battle4Rank;
	private Sprite battle5Rank;
	private Sprite battle6Rank;
	private Sprite battle7Rank;

	/**
	 * The player's map sprite. Its exact position is also how the navigate methods know which node
	 * it stands on.
	 */
	private AnimatedSprite player;
	/**
	 * Animated waypoints: activenode1 is map node 0, activenode2-4 are nodes 1-3, activenode5-8
	 * are 15-18 and activenode9-11 are 19-21. A waypoint animates while it can be walked to from
	 * the player's spot.
	 */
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
	/**
	 * Invisible touch zones of the shop: four item selectors, plus buyitem, which buys whichever
	 * selector was touched last.
	 */
	private Rectangle buyarmour;
	private Rectangle buypendant;
	private Rectangle buyring;
	private Rectangle buyitem;
	/**
	 * Hidden rectangle that the camera chases. Moving it scrolls the map.
	 */
	private Rectangle mapcamera;
	/**
	 * Invisible touch rectangles, one over each waypoint. Touching nodeN calls navigateNodeN,
	 * which walks to activenodeN only if the player stands on a neighbour on that route.
	 */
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
	/**
	 * Buy area of the upgrade scene. Its alpha pulse is started when the scene opens and cleared
	 * when it closes.
	 */
	private Rectangle attackpurchase;
	/**
	 * Made anew by each map3dialog method. Its own touch handler steps through that dialog's
	 * lines.
	 */
	private Rectangle dialogbox;
	private Rectangle textBacking;
	/**
	 * Black cover over the map. It fades out as the scene starts and fades back in before combat.
	 */
	private Rectangle fadedarkness;
	/**
	 * Blue bars on the upgrade scene, whose width is rank times 24: rank 3 gives 72 and rank 6
	 * gives 144.
	 */
	private Rectangle attack1rankmarker;
	private Rectangle attack2rankmarker;
	private Rectangle attack3rankmarker;
	private Rectangle attack4rankmarker;

	/** Rank Sprites */
	private Sprite attack1sprite;
	/**
	 * The rank overlays are drawn over the bars at 0.6 scale; they do not change after creation.
	 */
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
	/**
	 * Dialog text and speaker name. Each map3dialog call replaces both with new Text objects and
	 * attaches them.
	 */
	private Text chat;
	private Text RominaText;

	/**
	 * Upgrade scene texts. attackinfo and attackinfostats are rewritten by the *Upgrades methods,
	 * and gemstext by purchases.
	 */
	private Text attackheaderinfo;
	private Text attackinfo;
	private Text attackinfostats;
	private Text gemstext;

	private Text upgradetext;

	/**
	 * Bio screen title and stats, parked below the view until startBioScene moves them in.
	 */
	private Text monstertitle;
	private Text monsterheightheader;
	private Text scoreText;

	/** Music and Sound Variables*/
	private Uri map1music;
	/**
	 * android.resource URIs of the raw sound files, built in onCreateResources.
	 */
	private Uri menuswish;
	private Uri shopmusic;
	private Uri bioswoop;
	private Uri coinURI;
	private Uri upgradeURI;

	/**
	 * The loaded TMX map and its three layers. The first two draw under the player and the third
	 * over it.
	 */
	private TMXTiledMap mTMXTiledMap;
	private TMXLayer tmxLayer;
	private TMXLayer tmxLayer2;
	private TMXLayer tmxLayer3;

	/**
	 * 0 while the map song plays, 1 while the shop song plays. The exits from the shop or upgrades
	 * check it to decide whether to switch back.
	 */
	private int CurrentSong = 0;

	/**
	 * Two shared DTypeMediaPlayer instances, one for looping music and one for sound effects. Each
	 * sound here is played by calling setFile and then play on the matching one.
	 */
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	/**
	 * Vertex buffer manager passed to every entity made in this class. It is taken once the
	 * atlases are loaded.
	 */
	private VertexBufferObjectManager vbo;

	/**
	 * Stored scores for nodes 15 to 21 on the score scene. Each stays at the int default 0 until
	 * the level passes that node.
	 */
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
		// The view is 480 by 320 scene units. The map is wider, and the camera bounds are set
		// later in onCreateScene from the map size.
		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = 320;
		this.mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true asks for full screen. The ratio policy scales the 480 by 320 view to the device
		// while keeping its aspect ratio.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mBoundChaseCamera);
	}

	@Override
	// here I set up a custom limited engine that runs at 50fps
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// LimitedFPSEngine holds each update back so the loop runs no faster than the given rate.
		Engine e = new LimitedFPSEngine(pEngineOptions, 50);
		return e;
	}

	/**
	 * Runs before onCreateScene. It records map 3 as current in the player, loads both fonts,
	 * packs and loads the two atlases, builds the sound URIs and, unless a shop visit is pending,
	 * starts the map song.
	 */
	@Override
	public void onCreateResources() {
		/** Saves Current Map */
		currentPlayer.setCurrentMap(2);
		/** Loads Variable for Tutorial check */
		ChatTracker = currentPlayer.getTutorialCompleted();
		/** Set up the main font */
		FontFactory.setAssetBasePath("font/");
		// Each font draws its glyphs into its own atlas and is loaded right after it is made, so
		// text can be built in onCreateScene.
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
		// The two ifs cover every step: one below 20 and one from 20. The loaders must be set here
		// because the atlas packing below reads them.
		if (currentPlayer.getTutorialCompleted() >= 20) {
			this.portrait1loader = "charportrait3.png";
			this.portrait2loader = "enemyportrait21.png";
			this.portrait3loader = "charportrait1.png";
		}

		/** Set up Spritesheet and Textures */
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// One 1024 by 1024 atlas holds almost all map art. The two numbers after each file name
		// give where that image is packed.
		this.BioBoxTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.bioboxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biobox1.png", 0, 0);
		this.biofightbuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biofightbutton.png", 0, 332);
		this.biofleebuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biofleebutton.png", 127, 332);
		this.biobiobuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biobiobutton.png", 254, 332);
		this.biomenubuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biomenubutton.png", 379, 332);
		// player.png is split into 5 columns by 6 rows, which gives 30 frames.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BioBoxTextureAtlas, this, "player.png", 510, 0, 5, 6);
		// The dialog portraits come from the loaders chosen above, so these regions depend on the
		// tutorial step at load time.
		this.char3portraitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, this.portrait3loader, 640, 0);
		this.noButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "subno.png", 792, 0);
		this.headerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "mainmenuheaderblank.png", 510, 218);
		this.mScoreRankATextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating3.png", 510, 270);
		this.mScoreRankBTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating2.png", 704, 270);
		this.mScoreRankCTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating1.png", 834, 270);
		this.mAtt4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "helpatt4.png", 902, 270);
		this.MapMenuButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "mapmenubuttonblank2.png", 510, 336);
		// The node sheet is split 3 by 2 into 6 frames. CreateWaypointNodes deep-copies it for
		// each waypoint.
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


		// The shop and menu backgrounds are JPEGs without alpha, so this atlas uses RGB_565, 16
		// bits per pixel instead of 32.
		this.ShopTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 720, 1024, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
		this.ShopBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this, "shopfront480.jpg", 0, 0);
		this.mMapMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this, "dtitlesub.jpg", 0, 482);

		// Regions can only be drawn once their atlas is loaded to the GPU, which is why these
		// loads come before any sprite is made.
		this.BioBoxTextureAtlas.load();
		this.ShopTextureAtlas.load();
		this.vbo = getVertexBufferObjectManager();

		setVolumeControlStream(AudioManager.STREAM_MUSIC); /** Volume keys control the music stream */

		battlemusicplayer.setContext(getApplicationContext()); /**Play Music through Custom DTypeMediaPlayer*/
		battlesfxplayer.setContext(getApplicationContext());

		this.bioswoop = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.swoosh14);
		this.menuswish = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.jump26);
		this.shopmusic = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.shopmusic);
		this.map1music = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.mapmusic1);
		this.coinURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.item40);
		this.upgradeURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.item4);

		// Effects play at full volume here, but purchases and upgrades set it to 0.7 after
		// playing.
		battlesfxplayer.setVolume(1f);

		/** Starts the looping map music when the shop visit flag is 0 */
		if (currentPlayer.getCurrentShopVisit() == 0) {
			this.CurrentSong = 0;
			// The shared player may still hold another activity's song, so it is stopped and
			// unloaded before the map song is set.
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(this.map1music);
			battlemusicplayer.setVolume(0.6f);
			battlemusicplayer.play();
			battlemusicplayer.setLooping(true);
		}
	}

	/**
	 * Builds the whole map scene once. Order matters: menus first, then map layers, waypoints,
	 * enemies, player, top layer, bio widgets, touch rectangles, portraits, dialog, arrows and bio
	 * screen, with fadedarkness attached last to draw on top. NPCPositioner and the first dialog
	 * need the sprites made before them.
	 */
	@Override
	public Scene onCreateScene() {
		// The sub-scenes come first: the menu, shop and quit handlers below open them.
		mMainScene = new Scene();
		// No scene background is drawn; the TMX layers fill the view.
		mMainScene.setBackgroundEnabled(false);
		// Starts with no overlay open.
		exit = 0;
		createQuitMenuScene();
		createSubMenuScene();
		createMenuScene();
		createScoreRecordScene();
		createAttackScene();
		createShopMenuScene();

		//BIOSCREEN FADEOUT
		fadedarkness = new Rectangle(0, 0, 1300, 340, this.vbo);
		fadedarkness.setColor(0, 0, 0);
		// Waits 0.3 s, fades from black to clear over 0.6 s, then moves out of the way.
		fadedarkness.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.3f),
				new AlphaModifier(0.6f, 1f, 0f),
				new MoveModifier(0.1f, 0, 0, 400, 1000)));
		//BIOSCREEN DIALOGBOX
		biobox = new Sprite(0, 0, bioboxTextureRegion, this.vbo);
		// Hidden until startBioScene fades it in.
		biobox.setAlpha(0f);

		// A load failure is only logged by Debug.e and is not rethrown.
		try {
			// Tile properties are not used on this map.
			final TMXLoader tmxLoader = new TMXLoader(this.getAssets(), this.mEngine.getTextureManager(), TextureOptions.BILINEAR, this.vbo, new TMXLoader.ITMXTilePropertiesListener() {
				@Override
				public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {

				}
			});
			// map3.tmx is read from the assets folder.
			this.mTMXTiledMap = tmxLoader.loadFromAsset("map3.tmx");
		} catch (final TMXLoadException e) {
			Debug.e(e);
		}

		// Layers 0 and 1 go under the player, layer 2 over it.
		this.tmxLayer = this.mTMXTiledMap.getTMXLayers().get(0);
		this.tmxLayer2 = this.mTMXTiledMap.getTMXLayers().get(1);
		this.tmxLayer3 = this.mTMXTiledMap.getTMXLayers().get(2);

		// Children draw in the order they are attached, so what is attached from here until
		// tmxLayer3 sits between the ground layers and the top layer.
		mMainScene.attachChild(tmxLayer);
		mMainScene.attachChild(tmxLayer2);

		//Camera bounds based on map size
		this.mBoundChaseCamera.setBounds(0, 0, tmxLayer.getWidth(), tmxLayer.getHeight());
		// With bounds on, the chase camera stops at the layer's edges instead of showing past
		// them.
		this.mBoundChaseCamera.setBoundsEnabled(true);

		//Instantiate waypoints on map
		CreateWaypointNodes();

		//Preload enemies (this also makes mapcamera)
		EnemySetupMap3();

		// Moves beaten enemies off screen for the saved level and tutorial step. It relies on the
		// sprites EnemySetupMap3 just made.
		EnemySpawnMap3();

		//Load player icon, left of node 1 where the walk-in path starts
		this.player = new AnimatedSprite(-50, Node0Y+4, 24, 32, this.mPlayerTextureRegion, this.vbo);
		// Scale 0.9 around its centre.
		this.player.setScale(0.9f);
		mMainScene.attachChild(player);

		mMainScene.attachChild(tmxLayer3);

		// Teleport flash for the hidden legs of the walks. Parked at (100, 600) and clear until a
		// walk moves it in and fades it out.
		teleport = new Sprite(100, 600, mTeleportTextureRegion, this.vbo);
		teleport.setAlpha(0f);
		mMainScene.attachChild(teleport);

		//Set anchor to top left and scale down to desired size
		tmxLayer.setScaleCenter(0, 0);
		tmxLayer2.setScaleCenter(0, 0);
		tmxLayer3.setScaleCenter(0, 0);

		// All three layers shrink to 0.45 around their top-left corner, so they stay aligned with
		// each other from the origin.
		tmxLayer.setScale(0.45f);
		tmxLayer2.setScale(0.45f);
		tmxLayer3.setScale(0.45f);

		// The cloud starts far right at x 1850 and is drawn 2.8 times its size. Each loop pass
		// jumps it to (150, -200) and moves it to (300, 700).
		cloud = new Sprite(1850, 60, cloudTextureRegion, this.vbo);
		cloud.setScale(2.8f);
		mMainScene.attachChild(cloud);
		// Waits 5 s, drifts for 45 s, and repeats.
		cloud.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(5f),
				new MoveModifier(45f, 150f, 300f, -200f, 700f))));

		//SKIP DIALOG BUTTON
		skipbutton = new Sprite(0, 400, this.skipdialogRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				// Only the release of a touch acts. Presses and moves just return true.
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Each branch closes the running dialog the way its last line does and saves
					// the same step. map3dialog1 runs at step 15 (saves 16), map3dialog2 at step 18
					// on node 3 (saves 19), map3dialog4 at step 20 on node 21 (saves 21). The node
					// checks keep a skip button left at the top by an earlier dialog from firing.
					if(currentPlayer.getTutorialCompleted() == 15){
						dialogbox.setPosition(0, 360);
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);
						removeSprite(skipbutton);
						npc1.setVisible(false);
						chat.setText("");
						npc1.setText("");
						chat.setPosition(0, 1000);
						npc1.setPosition(0, 1000);
						// The dialog box stops taking touches, so a tap on its old spot does
						// nothing.
						mMainScene.unregisterTouchArea(dialogbox);
						// Skip button and label go back to y 400, below the 320-high view.
						skipbutton.setPosition(25, 400);
						skipText.setPosition(5, 400);
						// map3dialog1 hid these three
						enemy2.setAlpha(1f);
						enemy3.setAlpha(1f);
						enemy4.setAlpha(1f);
						ChatTracker = 16;
						currentPlayer.setTutorialCompleted(16);
						saveStory();
						// Reactivates the waypoint and arrow touch areas that map3dialog1 switched
						// off through nodeslayer.
						noderestore();
					}else if(currentPlayer.getTutorialCompleted() == 18 && currentPlayer.getCurrentMap3Node() == 3){
						dialogbox.setPosition(0, 360);
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);
						removeSprite(skipbutton);
						npc1.setVisible(false);
						chat.setText("");
						npc1.setText("");
						chat.setPosition(0, 1000);
						npc1.setPosition(0, 1000);
						mMainScene.unregisterTouchArea(dialogbox);
						skipbutton.setPosition(25, 400);
						skipText.setPosition(5, 400);
						ChatTracker = 19;
						currentPlayer.setTutorialCompleted(19);
						saveStory();
						// Enemies 6-8 were faded out by map3dialog2 and fade back in over 0.3 s;
						// enemy5 is left faded.
						enemy6.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
						enemy7.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
						enemy8.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
						// Opens the bio of node 3's monster in the first section.
						startBioScene(0);
					}else if(currentPlayer.getTutorialCompleted() == 20 && currentPlayer.getCurrentMap3Node() == 21){
						dialogbox.setPosition(0, 360);
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);
						removeSprite(skipbutton);
						npc1.setVisible(false);
						chat.setText("");
						npc1.setText("");
						chat.setPosition(0, 1000);
						npc1.setPosition(0, 1000);
						mMainScene.unregisterTouchArea(dialogbox);
						skipbutton.setPosition(25, 400);
						skipText.setPosition(5, 400);
						// arrow3 comes back into view at y 30.
						arrow3.setPosition(880, 30);
						ChatTracker = 21;
						currentPlayer.setTutorialCompleted(21);
						saveStory();
						enemy9.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
						enemy10.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
						boss.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
						// 934 is the bio screen offset for the third section.
						startBioScene(934);
					}
					break;
				}
				return true;
			}
		};
		mMainScene.attachChild(skipbutton);
		skipbutton.setScaleCenter(0, 0);
		skipbutton.setScale(0.85f);
		// Registered once here. The dialog methods only move it into view and back out.
		mMainScene.registerTouchArea(skipbutton);
		// Label drawn over the button, moved together with it.
		skipText = new Text(0, 400, this.mFont, getResources().getString(R.string.skip), this.vbo);
		mMainScene.attachChild(skipText);

		//BIOSCREEN MENU BUTTON
		biomenu = new Sprite(335, -80, this.biomenubuttonRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Menu button scales and rotation are set before the menu shows.
					fixMenuScene();
					// The arguments are modal draw false, modal update true and modal touch true,
					// so the map still draws under the menu but stops updating and taking touches.
					mMainScene.setChildScene(mMenuScene, false, true, true);
					// The level-select scene is rebuilt each time the menu opens from here.
					createSubMenuScene();
					//play a sound
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();
					// exit 1 tells onBackPressed that the pause menu is open.
					exit = 1;
					break;
				}
				return true;
			}
		};
		mMainScene.registerTouchArea(biomenu);
		biomenu.setScale(0.8f);

		//BIOSCREEN FIGHT BUTTON
		biofight = new Sprite(335, -80, this.biofightbuttonRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Ignored for the first 1.5 s after the scene is made.
					if(backbuttoncontrol == 1){
						// At the mini HUD spot of the node's group (x 30 for nodes 1-3, 510 for
						// 15-18, 990 for 19-21, y 262) the fight starts at once. Anywhere else,
						// i.e. on the bio screen, the bio screen closes as the fight starts.
						switch (currentPlayer.getCurrentMap3Node()){
						// Example: at node 2 after a win the bar sits at (30, 262), so combat
						// starts at once. On the bio screen the button rests at (380, 50), so the
						// screen closes as combat starts.
						case 1: if(biofight.getX()==30f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 2: if(biofight.getX()==30f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 3: if(biofight.getX()==30f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 15: if(biofight.getX()==510f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 16: if(biofight.getX()==510f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 17: if(biofight.getX()==510f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 18: if(biofight.getX()==510f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 19: if(biofight.getX()==990f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 20: if(biofight.getX()==990f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 21: if(biofight.getX()==990f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						}
					}
					break;
				}
				return true;
			}
		};
		mMainScene.registerTouchArea(biofight);
		biofight.setScale(0.8f);
		// Fades in over the same 1.5 s during which backbuttoncontrol still blocks its touches.
		biofight.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(1.5f, 0f, 1f)));

		//BIOSCREEN BIO BUTTON
		biobio = new Sprite(335, -80, this.biobiobuttonRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// The mini HUD of the node's group goes away and the bio opens in that third
					// of the map: 0 for nodes 1-3, 483 for 15-18, 934 for 19-21.
					switch (currentPlayer.getCurrentMap3Node()){
					case 1: finishMiniHUD();startBioScene(0); break;
					case 2: finishMiniHUD();startBioScene(0); break;
					case 3: finishMiniHUD();startBioScene(0); break;
					case 15: finishMiniHUD2();startBioScene(483); break;
					case 16: finishMiniHUD2();startBioScene(483); break;
					case 17: finishMiniHUD2();startBioScene(483); break;
					case 18: finishMiniHUD2();startBioScene(483); break;
					case 19: finishMiniHUD3();startBioScene(934); break;
					case 20: finishMiniHUD3();startBioScene(934); break;
					case 21: finishMiniHUD3();startBioScene(934); break;
					}
					break;
				}
				return true;
			}
		};
		biobio.setScale(0.8f);
		mMainScene.registerTouchArea(biobio);

		//BIOSCREEN FLEE BUTTON
		bioflee = new Sprite(335, 400, this.biofleebuttonRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// The portrait is dropped on every release.
					DynamicUnloader();
					// Every listed node closes the bio screen the same way. At node 0 or any other
					// value the screen stays open.
					switch (currentPlayer.getCurrentMap3Node()){
					case 1: finishBioScene(); break;
					case 2: finishBioScene(); break;
					case 3: finishBioScene(); break;
					case 15: finishBioScene(); break;
					case 16: finishBioScene(); break;
					case 17: finishBioScene(); break;
					case 18: finishBioScene(); break;
					case 19: finishBioScene(); break;
					case 20: finishBioScene(); break;
					case 21: finishBioScene(); break;
					}
					break;
				}
				return true;
			}
		};
		bioflee.setScale(0.8f);

		//BIOSCREEN SET FIGHT BUTTON TO HAVE APPROPRIATE DELAY
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				backbuttoncontrol = 1;
			}
		}, 1500);

		//END BIOSCREEN
		//BIOSCREEN - HEADER AND TITLE
		this.bioheader = new Sprite(0, -58, this.headerRegion, this.vbo);
		bioheader.setScaleCenter(0, 0);
		bioheader.setScale(0.8f);
		// A Text holds at most as many characters as its first string, so these placeholders
		// reserve room for the longest name, story and stats.
		this.monstertitle = new Text(20, 420, this.mFont2, "ABCDEFGHIJKLMNOPRSTUVWXYZ", new TextOptions(HorizontalAlign.LEFT), this.vbo);
		monstertitle.setScaleCenter(0, 0);
		monstertitle.setScale(0.8f);
		//BIOSCREEN - STORY
		this.storychunk = new Text(20, 465, this.mFont, "ABCDEFGHIJKLMNOPQRSTUVWXYZ!?............................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................", new TextOptions(AutoWrap.WORDS, 530, HorizontalAlign.LEFT, 0), this.vbo);
		this.storychunk.setColor(0, 0, 0);
		//BIOSCREEN - STATS
		this.monsterheightheader = new Text(20, 460, this.mFont, "HeightWeightFavouriteThingLifeFormStat......................................................................................................................", new TextOptions(HorizontalAlign.LEFT), this.vbo);
		this.monsterheightheader.setColor(0, 0, 0);

		// Touch rectangles go on before the portraits and arrows, so those draw above them.
		createTouchNodes();
		// Dialog portraits: portrait1 Romina/Ruby, portrait2 Deuel, portrait3 the enemy.
		portrait1 = new Sprite(355, 400, char1portraitRegion, this.vbo);
		mMainScene.attachChild(portrait1);
		portrait1.setVisible(false);
		portrait1.setScale(0.6f);
		portrait2 = new Sprite(355, 400, char3portraitRegion, this.vbo);
		mMainScene.attachChild(portrait2);
		portrait2.setVisible(false);
		portrait2.setScale(0.6f);
		portrait3 = new Sprite(355, 400, char2portraitRegion, this.vbo);
		mMainScene.attachChild(portrait3);
		portrait3.setVisible(false);
		portrait3.setScale(0.6f);

		//ARROWS
		// Each waits off screen until a walk or NPCPositioner brings it in (y 30; arrow4 rises
		// from 360 to 225).
		arrow1 = new Sprite(400, -60, maparrowTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Goes from node 3 to node 15. navigateNode5A checks the player's spot and the
					// tutorial step.
					navigateNode5A();
					break;
				}
				return true;
			}
		};
		arrow1.setScale(0.75f);
		arrow2 = new Sprite(510, -60, maparrowTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Goes from node 15 back to node 3.
					navigateNode4A();
					break;
				}
				return true;
			}
		};
		// Flipped to point the other way, towards node 3.
		arrow2.setFlippedHorizontal(true);
		arrow2.setScale(0.75f);
		arrow3 = new Sprite(880, -60, maparrowTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Goes from node 18 to node 19, from level 18.
					navigateNode9A();
					break;
				}
				return true;
			}
		};
		arrow3.setScale(0.75f);
		// Starts below the view at y 360; walks at node 19 raise it to y 225.
		arrow4 = new Sprite(940, 360, maparrowTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Goes from node 19 back to node 18.
					navigateNode8A();
					break;
				}
				return true;
			}
		};
		arrow4.setFlippedHorizontal(true);
		arrow4.setScale(0.75f);

		// The opening dialog of map 3 runs at step 15 and saves 16.
		if (currentPlayer.getTutorialCompleted() == 15) {
			map3dialog1();
		}
		// Puts the player, bar and enemies where the saved node says, or walks the player in from
		// off screen when no node is saved.
		NPCPositioner();

		// Arrows go on after the dialog and NPC setup, so they draw above them.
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
		// fadedarkness goes on last, so it draws over everything during its fade.
		mMainScene.attachChild(fadedarkness);

		//Open the shop if a shop visit is pending
		if (currentPlayer.getCurrentShopVisit() == 1) {
			// CurrentSong 1 makes the later exits switch back to the map song.
			CurrentSong = 1;
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(shopmusic);
			battlemusicplayer.setVolume(0.6f);
			battlemusicplayer.play();
			battlemusicplayer.setLooping(true);
			// The coin count is refreshed just before the shop shows.
			AvailableCoins.setText("" + currentPlayer.getCurrentCoins());
			AvailableCoins.setPosition(225, 139);
			// exit 4 lets the back key leave the shop.
			exit = 4;
			// Modal, so touches stop at the shop.
			mMainScene.setChildSceneModal(this.mShopMenuScene);
			// Both shop buttons pulse between scale 0.5 and 0.45.
			buttonexitshop.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
							new ScaleModifier(0.4f, 0.5f, 0.45f),
							new ScaleModifier(0.4f, 0.45f, 0.5f))));
			buttonupgrades.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
							new ScaleModifier(0.4f, 0.5f, 0.45f),
							new ScaleModifier(0.4f, 0.45f, 0.5f))));

			//Reset the value so the shop does not come up again
			currentPlayer.setCurrentShopVisit(0);
		}
		// Returned to the engine as the scene to show.
		return this.mMainScene;
	}
    
    
    
    /**
     * Walks from node 1 (activenode2) back to node 0 (activenode1). It acts only when the player
     * stands exactly on activenode2's spot (x+27, same y), so taps during a walk, when the player
     * is between spots, are ignored.
     */
    private void navigateNode1(){
    	//navigation to node 1 from node 2
    	if((player.getX() == activenode2.getX()+27)&&(player.getY() == activenode2.getY())){
    		// Path(2) holds two points, giving one leg; to() adds the points in order.
    		Path path2 = new Path(2).to(activenode2.getX()+27, activenode2.getY()).to(activenode1.getX()+27, activenode1.getY());
    		// The arguments are the duration of 1.6 s, the path, null for the entity-modifier
    		// listener, and a path listener that gets the leg events.
    		this.player.registerEntityModifier(new PathModifier(1.6f, path2, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    // Index 0 fires as the first leg starts. Node changes are saved to
    		                    // the player at the start of a walk, not at its end.
    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
    		                            currentPlayer.setPreviousNode(0);
    		                            currentPlayer.setCurrentMap3Node(0);
    		                    	// The neighbours of node 1 stop animating while the player
    		                    	// walks.
    		                    	activenode1.stopAnimation(0);
    		                    	activenode3.stopAnimation(0);
    		                    	// The bar of the first section drops off screen.
    		                    	finishMiniHUD();
    		                    	
    		                    	break;

    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		                    player.stopAnimation(10);
    		                    // From node 0 only node 1 can be reached, so only activenode2
    		                    // animates.
    		                    activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                   
    		            }
    		    }));
            }
        }
    
    
    /**
     * Walks to node 1 from node 0 or from node 2. Coming from node 0, it removes node 1's enemy
     * and opens its bio while the tutorial is before step 17. Coming from node 2, it only brings
     * the bar back.
     */
    private void navigateNode2(){
        //navigation to node 2 from node 1 encounters BioG
    	if((player.getX() == activenode1.getX()+27)&&(player.getY() == activenode1.getY())){
    		Path path = new Path(2).to(activenode1.getX()+27, activenode1.getY()).to(activenode2.getX()+27, activenode2.getY());
    		this.player.registerEntityModifier(new PathModifier(1.6f, path, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);
    		                    	activenode2.stopAnimation(0);
    		                    	 currentPlayer.setPreviousNode(0);
    		                    	 currentPlayer.setCurrentMap3Node(1);
    		             	    		 // The old bio strings are cleared and node 1's are
    		             	    		 // loaded, so a later bio screen or loadMonster finds
    		             	    		 // them.
    		             	    		 stringKiller();
    		             	    		 
    		             	    		storytext = getResources().getString(R.string.bioG_story);
    		             	    		 monstername = getResources().getString(R.string.bioG_name);
    		             	    		 monsterHeightStat = getResources().getString(R.string.bioG_height);
    		             	    		 monsterWeightStat = getResources().getString(R.string.bioG_weight);
    		             	    		 monsterTypeStat = getResources().getString(R.string.bioG_type);
    		             	    		 monsterRandom = getResources().getString(R.string.bioG_randomfactheader);
    		             	    		 portraitfile  = "enemyportrait4.png";
    		                    	
    		                    	 break;
    		                        

    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		                    	        
    		                    player.stopAnimation(10);
    		                    // Node 1's enemy is parked off screen on arrival.
    		                    removeEnemy(enemy2);
    		                    activenode1.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                   
    		                    		                    
    		                    // Before step 17 node 1 is unbeaten, so its bio opens. From 17 on,
    		                    // only the bar of the first section comes up.
    		                    if(currentPlayer.getTutorialCompleted()<17){
    		           	    startBioScene(0);
    		           	    	}
    		                     else{
    		                    		startMiniHUD();
    		                    }
    		                    		           
    		                  
    		            	}
    		    }));
            }
        //navigation to node 2 from node 3
		else if((player.getX() == activenode3.getX()+27)&&(player.getY() == activenode3.getY())){
				Path path = new Path(2).to(activenode3.getX()+27, activenode3.getY()).to(activenode2.getX()+27, activenode2.getY());
				this.player.registerEntityModifier(new PathModifier(1.6f, path, null, new IPathModifierListener() {
				            @Override
				            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
				            }

				            @Override
				            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

				                    switch(pWaypointIndex) {
				                    case 0:
				                    	player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
				                    	activenode2.stopAnimation(0);
				                    	activenode4.stopAnimation(0);
				                    	// Previous node 2, current node 1.
				                    	currentPlayer.setPreviousNode(2);
				                           currentPlayer.setCurrentMap3Node(1);
				             			stringKiller();
				             			storytext = getResources().getString(R.string.bioG_story);
				             			monstername = getResources().getString(R.string.bioG_name);
				             			monsterHeightStat = getResources().getString(R.string.bioG_height);
				             			monsterWeightStat = getResources().getString(R.string.bioG_weight);
				             			monsterTypeStat = getResources().getString(R.string.bioG_type);
				             			monsterRandom = getResources().getString(R.string.bioG_randomfactheader);
				             			portraitfile  = "enemyportrait4.png";
				                    	finishMiniHUD();
				                    	 break;

				                    }
				            }

				            @Override
				            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
				            }

				            @Override
				            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
				                    
				                    activenode1.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				                    activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				                    player.stopAnimation(10);
				                    startMiniHUD();
				                    
				            }
				    }));
				
		
	}
    }

    /**
     * Walks to node 2 from node 1 once the tutorial reaches step 17, or from node 3. Each route
     * has three points, and the walk frames change when the second leg starts.
     */
    private void navigateNode3(){
    	//navigation to node 3 from node 2 encounters BioH
    	if((player.getX() == activenode2.getX()+27)&&(player.getY() == activenode2.getY())&&(currentPlayer.getTutorialCompleted() >=17)){
    		Path path = new Path(3).to(activenode2.getX()+27, activenode2.getY()).to(activenode2.getX()+27, activenode3.getY()).to(activenode3.getX()+27, activenode3.getY());
    		this.player.registerEntityModifier(new PathModifier(1.8f, path, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
    		                    	activenode1.stopAnimation(0);
    		                    	activenode3.stopAnimation(0);
    		                    	     currentPlayer.setPreviousNode(1);
    		                           currentPlayer.setCurrentMap3Node(2);
    		                    	stringKiller();
    		                    	 
    		                   	 storytext = getResources().getString(R.string.bioH_story);
    		                   	 monstername = getResources().getString(R.string.bioH_name);
    		                   	 monsterHeightStat = getResources().getString(R.string.bioH_height);
    		                   	 monsterWeightStat =  getResources().getString(R.string.bioH_weight);
    		                   	 monsterTypeStat =  getResources().getString(R.string.bioH_type);
    		                   	 monsterRandom = getResources().getString(R.string.bioH_randomfactheader);
    		                   	 portraitfile  = "enemyportraitA.png";
    		                   	 
    		         	    	finishMiniHUD();
    		                    	break;
    		                        
    		                    // The second leg starts here and uses frames 5-9.
    		                    case 1:
    		                    	
    		                	player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
    		                        	
    		                    	break;
    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		            
    		                    activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    player.stopAnimation(10);
    		                    
    		                    removeEnemy(enemy3);		                   
    		                    // Before step 18 node 2's bio opens; from 18 the bar comes up.
    		                    if(currentPlayer.getTutorialCompleted()<18){
    		           	    startBioScene(0);
    		           	    	}
    		                     else{
    		                    
    		                   		startMiniHUD();}
    		                    		           
    		                  
    		            	}
    		    }));
            }
    	//navigation to node 3 from node 4
    	else if((player.getX() == activenode4.getX()+27)&&(player.getY() == activenode4.getY())){
    		// From node 3 the route crosses at node 3's height to below node 2, then goes up,
    		// taking 2 s.
    		Path path = new Path(3).to(activenode4.getX()+27, activenode4.getY()).to(activenode3.getX()+27, activenode4.getY()).to(activenode3.getX()+27, activenode3.getY());
    		this.player.registerEntityModifier(new PathModifier(2.0f, path, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	player.animate(new long[]{80, 80, 80, 80, 100}, 15, 19, true);
    		                    	activenode3.stopAnimation(0);
    		                    	activenode5.stopAnimation(0);
    		                    	currentPlayer.setPreviousNode(3);
    		                           currentPlayer.setCurrentMap3Node(2);
    		                           stringKiller();
    		                    	
    		                        storytext = getResources().getString(R.string.bioH_story);
    		             	   	 monstername = getResources().getString(R.string.bioH_name);
    		                   	 monsterHeightStat = getResources().getString(R.string.bioH_height);
    		                   	 monsterWeightStat =  getResources().getString(R.string.bioH_weight);
    		                   	 monsterTypeStat =  getResources().getString(R.string.bioH_type);
    		                   	 monsterRandom = getResources().getString(R.string.bioH_randomfactheader);
    		                   	 portraitfile  = "enemyportraitA.png";
    		                   	 
    		                   	 finishMiniHUD();
    		                   	 
    		                   	// arrow1 stops pulsing and rises from y 30 to -60, since it only
    		                   	// serves node 3.
    		                   	arrow1.clearEntityModifiers();
    		                   	arrow1.registerEntityModifier(new MoveModifier(0.4f, arrow1.getX(), arrow1.getX(), 30, -60));
    		                    	break;
    		                        
    		                    case 1:
    		                        	player.animate(new long[]{90, 90, 90, 90, 100}, 0, 4, true);
    		                    	
    		                    	break;
    		                        

    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		                    activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    player.stopAnimation(10);
    		                
    		                    
    		                    
    		                   startMiniHUD();
    		                    
    		                    
    		            	    		
    		            }
    		    }));
            
    	}
    }
    
    /**
     * Walks to node 3 from node 2 once the tutorial reaches step 18, or back from node 15 along a
     * five-point route. Arriving from node 2 starts the second dialog, the bio or the bar,
     * depending on the step.
     */
    private void navigateNode4(){
    	//navigation to node 4 from node 3 encounters BioI
    	if((player.getX() == activenode3.getX()+27)&&(player.getY() == activenode3.getY())&&(currentPlayer.getTutorialCompleted()>=18)){
    		Path path = new Path(3).to(activenode3.getX()+27, activenode3.getY()).to(activenode3.getX()+27, activenode4.getY()).to(activenode4.getX()+27, activenode4.getY());
    		this.player.registerEntityModifier(new PathModifier(2.0f, path, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	player.animate(new long[]{90, 90, 90, 90, 100}, 10, 14, true);
    		                    	activenode2.stopAnimation(0);
    		                    	activenode4.stopAnimation(0);
    		                    	currentPlayer.setPreviousNode(2);
    		                           currentPlayer.setCurrentMap3Node(3);
    		                        stringKiller();
    		                        storytext = getResources().getString(R.string.bioI_story);
                                    monstername = getResources().getString(R.string.bioI_name);
                                    monsterHeightStat = getResources().getString(R.string.bioI_height);
                                    monsterWeightStat = getResources().getString(R.string.bioI_weight);
                                    monsterTypeStat = getResources().getString(R.string.bioI_type);
                                    monsterRandom = getResources().getString(R.string.bioI_randomfactheader);
                                    portraitfile  = "enemyportraitF.png";
    		                    	  
    		                    	   finishMiniHUD();
    		                    		   
    		                   		  
    		                    	break;
    		                        
    		                    case 1:
    		                    	player.animate(new long[]{90, 90, 90, 90, 100}, 5, 9, true);
    		                        	
    		                    	break;
    		                        

    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		                    player.stopAnimation(10);
    		                    removeEnemy(enemy4);
    		                    activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    activenode5.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    // At step 18 the second dialog starts. Step 19 opens node 3's bio,
    		                    // and from step 20 the bar comes up and arrow1 drops in, pulsing
    		                    // between scale 0.85 and 0.7.
    		                    if(currentPlayer.getTutorialCompleted()==18){
    		                    	    		                       		map3dialog2();}
    		                    	if(currentPlayer.getTutorialCompleted()== 19){
    		                    	    startBioScene(0);}
    		                     else if(currentPlayer.getTutorialCompleted()>=20){
    		                    		startMiniHUD();
    		                    arrow1.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f, 400, 400, -60, 30), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f), new ScaleModifier(0.4f, 0.7f, 0.85f)))));
    		                }   		           
    		                  
    		            	}
    		    }));
            }
    	//navigation to node 4 from node 5
    	else if((player.getX() == activenode5.getX()+27)&&(player.getY() == activenode5.getY())){
    		// Five points, so four legs: from node 15 to (300, 50), across to (90, 50), down to
    		// (90, 109), then to node 3, over 3.4 s.
    		Path path = new Path(5).to(activenode5.getX()+27, activenode5.getY()).to(300,50).to(90,50).to(90,109).to(activenode4.getX()+27, activenode4.getY());
    		this.player.registerEntityModifier(new PathModifier(3.4f, path, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);
    		                    	activenode4.stopAnimation(0);
    		                    	 currentPlayer.setPreviousNode(8);
    		                    	 currentPlayer.setCurrentMap3Node(3);
    		                    	stringKiller();
    		                    	
    		                   	   storytext = getResources().getString(R.string.bioI_story);
                                   monstername = getResources().getString(R.string.bioI_name);
                                   monsterHeightStat = getResources().getString(R.string.bioI_height);
                                   monsterWeightStat = getResources().getString(R.string.bioI_weight);
                                   monsterTypeStat = getResources().getString(R.string.bioI_type);
                                   monsterRandom = getResources().getString(R.string.bioI_randomfactheader);
                                   portraitfile  = "enemyportraitF.png";
    		                   	  
    		                   	   finishMiniHUD();
    		                   	break;
    		                        
    		                    case 1:
    		                    	  player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
    		                    	  // arrow1 drops from y -60 to 30 as the second leg starts,
    		                    	  // then pulses.
    		                    	  arrow1.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f, 400, 400, -60, 30), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f), new ScaleModifier(0.4f, 0.7f, 0.85f)))));
    		                    	break;
    		                        
    		                    case 2:
    		                    	player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
    		                    	
    		                    	break;
    		                        
    		                    case 3:
    		                    	// The walk animation stops before the last leg.
    		                    	player.stopAnimation(10);
    		                    	break;

    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		                    activenode5.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    
    		                    player.stopAnimation(10);
    		                     		                    
    		                    startMiniHUD();
    		                    
    		            	    		
    		            }
    		    }));
    	            
    		
		}
    }

	/**
	 * Walks from node 16 (activenode6) back to node 15 (activenode5). The route goes 90 up from
	 * node 16, across to 130 right of node 15, then onto node 15. The middle leg is hidden: the
	 * player turns invisible and a teleport flash plays at each end.
	 */
	private void navigateNode5() {
		if (player.getX() == activenode6.getX()+27 && player.getY() == activenode6.getY()) {
			PathModifier.Path path5 = new PathModifier.Path(4).to(activenode6.getX()+27, activenode6.getY()).to(activenode6.getX()+27, activenode6.getY()-90).to(activenode5.getX()+130, activenode5.getY()).to(activenode5.getX()+27, activenode5.getY());

			player.registerEntityModifier(new PathModifier(2.9f, path5, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 0, 4, true);
						activenode5.stopAnimation(0);
						activenode7.stopAnimation(0);
						currentPlayer.setPreviousNode(16);
						currentPlayer.setCurrentMap3Node(15);
						stringKiller();
						storytext = getResources().getString(R.string.bio15_story);
						monstername = getResources().getString(R.string.bio15_name);
						monsterHeightStat = getResources().getString(R.string.bio15_height);
						monsterWeightStat = getResources().getString(R.string.bio15_weight);
						monsterTypeStat = getResources().getString(R.string.bio15_type);
						monsterRandom = getResources().getString(R.string.bio15_randomfactheader);
						portraitfile = "enemyportrait15.png";
						finishMiniHUD();

						break;
					// The second leg starts, the player vanishes and the flash appears 100 above
					// node 16. The 0.1 s move runs in parallel with a 0.8 s fade, so that part
					// lasts 0.8 s; then the flash parks at (100, 600).
					case 1:
						player.stopAnimation(0);
						player.setAlpha(0f);
						teleport.setAlpha(1f);
						teleport.registerEntityModifier(
								new SequenceEntityModifier(
									new ParallelEntityModifier(new MoveModifier(0.1f, (activenode6.getX()+10), (activenode6.getX()+10), (activenode6.getY()-100), (activenode6.getY()-100)), new AlphaModifier(0.8f, 1.0f, 0.0f)),
									new ParallelEntityModifier(new MoveModifier(0.1f, 100f, 100f, 600f, 600f))
								));
						break;
					// The third leg starts, the player shows again and a second flash plays 100
					// right of and 20 above node 15.
					case 2:
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 15, 19, true);
						player.setAlpha(1f);
						teleport.setAlpha(1f);
						teleport.registerEntityModifier(
								new SequenceEntityModifier(
									new ParallelEntityModifier(new MoveModifier(0.1f, (activenode5.getX()+100), (activenode5.getX()+100), (activenode5.getY()-20), (activenode5.getY()-20)), new AlphaModifier(0.8f, 1.0f, 0.0f)),
									new ParallelEntityModifier(new MoveModifier(0.1f, 100f, 100f, 600f, 600f))
								));
						break;
					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {

				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					player.stopAnimation(10);
					activenode6.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					startMiniHUD2();
					// arrow2 drops in at y 30 and pulses, offering the way back to node 3.
					arrow2.clearEntityModifiers();
					arrow2.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f, 510f, 510f, -60f, 30f), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.75f, 0.7f), new ScaleModifier(0.4f, 0.7f, 0.75f)))
					));

				}
			}));
		}
	}

	/**
	 * Walks to node 16 from node 15 from level 15, or from node 17. Arriving from 15 removes node
	 * 16's enemy, then opens its bio if still unbeaten, or else the bar.
	 */
	private void navigateNode6() {
		if (player.getX() == activenode5.getX()+27 && player.getY() == activenode5.getY() && (currentPlayer.getCurrentLevel() >= 15)) {
			// Mirrors navigateNode5: to 128 right of node 15, hidden across to 90 above node 16,
			// then down.
			PathModifier.Path path6 = new PathModifier.Path(4).to(activenode5.getX()+27, activenode5.getY()).to(activenode5.getX()+128, activenode5.getY()).to(activenode6.getX()+27, activenode6.getY()-90).to(activenode6.getX()+27, activenode6.getY());

			player.registerEntityModifier(new PathModifier(2.9f, path6, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 5, 9, true);
						activenode5.stopAnimation(0);
						currentPlayer.setPreviousNode(15);
						currentPlayer.setCurrentMap3Node(16);
						stringKiller();
						storytext = getResources().getString(R.string.bio16_story);
						monstername = getResources().getString(R.string.bio16_name);
						monsterHeightStat = getResources().getString(R.string.bio16_height);
						monsterWeightStat = getResources().getString(R.string.bio16_weight);
						monsterTypeStat = getResources().getString(R.string.bio16_type);
						monsterRandom = getResources().getString(R.string.bio16_randomfactheader);
						portraitfile = "enemyportrait16.png";
						finishMiniHUD2();
						// arrow2 shrinks to 0.75 and rises from 30 to -60, since it only serves
						// node 15.
						arrow2.clearEntityModifiers();
						arrow2.registerEntityModifier(
								new SequenceEntityModifier (
										new ScaleModifier(0.1f, arrow2.getScaleX(), 0.75f),
										new MoveModifier(0.4f, 510f, 510f, 30f, -60f)
								));
						break;
					case 1:
						player.setAlpha(0f);
						player.stopAnimation(0);
						teleport.setAlpha(1f);
						teleport.registerEntityModifier(
								new SequenceEntityModifier(
									new ParallelEntityModifier(new MoveModifier(0.1f, (activenode5.getX()+100), (activenode5.getX()+100), (activenode5.getY()-20), (activenode5.getY()-20)), new AlphaModifier(0.8f, 1.0f, 0.0f)),
									new ParallelEntityModifier(new MoveModifier(0.1f, 100f, 100f, 600f, 600f))
								));
						break;
					case 2:
						player.setAlpha(1f);
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 10, 14, true);
						teleport.setAlpha(1f);
						teleport.registerEntityModifier(
								new SequenceEntityModifier(
									new ParallelEntityModifier(new MoveModifier(0.1f, (activenode6.getX()+10), (activenode6.getX()+10), (activenode6.getY()-100), (activenode6.getY()-100)), new AlphaModifier(0.8f, 1.0f, 0.0f)),
									new ParallelEntityModifier(new MoveModifier(0.1f, 100f, 100f, 600f, 600f))
								));
						break;

					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {

				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					player.stopAnimation(10);
					activenode5.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode7.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode6.stopAnimation(0);
					removeEnemy(enemy6);
					// Example: at level 15 on node 16, 15 < 16, so the bio opens; at level 16 the
					// bar comes up.
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap3Node()) {
						startBioScene(483);
					} else {
						startMiniHUD2();
					}
				}
			}));
		} else if (player.getX() == activenode7.getX()+27 && player.getY() == activenode7.getY()) {

			// From node 17 the route is one straight leg of 1.5 s.
			PathModifier.Path path6a = new PathModifier.Path(2).to(activenode7.getX()+27, activenode7.getY()).to(activenode6.getX()+27, activenode6.getY());

			player.registerEntityModifier(new PathModifier(1.5f, path6a, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 15, 19, true);
						activenode8.stopAnimation(0);
						activenode6.stopAnimation(0);
						currentPlayer.setPreviousNode(17);
						currentPlayer.setCurrentMap3Node(16);
						stringKiller();
						storytext = getResources().getString(R.string.bio16_story);
						monstername = getResources().getString(R.string.bio16_name);
						monsterHeightStat = getResources().getString(R.string.bio16_height);
						monsterWeightStat = getResources().getString(R.string.bio16_weight);
						monsterTypeStat = getResources().getString(R.string.bio16_type);
						monsterRandom = getResources().getString(R.string.bio16_randomfactheader);
						portraitfile = "enemyportrait16.png";
						finishMiniHUD2();
						break;
					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {
				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					player.stopAnimation(10);
					activenode5.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode7.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					startMiniHUD2();
				}
			}));
		}
	}

	/**
	 * Walks to node 17 from node 16 at level 16 or more, or from node 18. Each route is one
	 * straight leg.
	 */
	private void navigateNode7() {
		if (player.getX() == activenode6.getX()+27 && player.getY() == activenode6.getY() && (currentPlayer.getCurrentLevel() >= 16)) {

			PathModifier.Path path7 = new PathModifier.Path(2).to(activenode6.getX()+27, activenode6.getY()).to(activenode7.getX()+27, activenode7.getY());

			player.registerEntityModifier(new PathModifier(1.5f, path7, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 5, 9, true);
						activenode5.stopAnimation(0);
						currentPlayer.setPreviousNode(16);
						currentPlayer.setCurrentMap3Node(17);
						stringKiller();
						storytext = getResources().getString(R.string.bio17_story);
						monstername = getResources().getString(R.string.bio17_name);
						monsterHeightStat = getResources().getString(R.string.bio17_height);
						monsterWeightStat = getResources().getString(R.string.bio17_weight);
						monsterTypeStat = getResources().getString(R.string.bio17_type);
						monsterRandom = getResources().getString(R.string.bio17_randomfactheader);
						portraitfile = "enemyportrait17.png";
						finishMiniHUD2();
						break;
					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {

				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					player.stopAnimation(10);
					activenode6.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode8.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode7.stopAnimation(0);
					removeEnemy(enemy7);
					// Example: at level 16 on node 17, the bio opens; at level 17 the bar comes
					// up.
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap3Node()) {
						startBioScene(483);
					} else {
						startMiniHUD2();
					}
				}
			}));
		} else if (player.getX() == activenode8.getX()+27 && player.getY() == activenode8.getY()) {

			PathModifier.Path path7a = new PathModifier.Path(2).to(activenode8.getX()+27, activenode8.getY()).to(activenode7.getX()+27, activenode7.getY());

			player.registerEntityModifier(new PathModifier(1.2f, path7a, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 15, 19, true);
						currentPlayer.setPreviousNode(18);
						currentPlayer.setCurrentMap3Node(17);
						stringKiller();
						storytext = getResources().getString(R.string.bio17_story);
						monstername = getResources().getString(R.string.bio17_name);
						monsterHeightStat = getResources().getString(R.string.bio17_height);
						monsterWeightStat = getResources().getString(R.string.bio17_weight);
						monsterTypeStat = getResources().getString(R.string.bio17_type);
						monsterRandom = getResources().getString(R.string.bio17_randomfactheader);
						portraitfile = "enemyportrait17.png";
						finishMiniHUD2();
						// arrow3 leaves, since it only serves node 18.
						arrow3.clearEntityModifiers();
						arrow3.registerEntityModifier(
								new SequenceEntityModifier (
										new ScaleModifier(0.1f, arrow3.getScaleX(), 0.75f),
										new MoveModifier(0.4f, 880f, 880f, 30f, -60f)
								));
						break;
					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {

				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					activenode8.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode6.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode7.stopAnimation(0);
					player.stopAnimation(10);
					startMiniHUD2();			
				}
			}));
		}
	}

	/**
	 * Walks from node 17 to node 18 at level 17 or more, with a vertical leg first, then across.
	 * The way back from node 18 is navigateNode7's second branch.
	 */
	private void navigateNode8() {
		if (player.getX() == activenode7.getX()+27 && player.getY() == activenode7.getY() && (currentPlayer.getCurrentLevel() >= 17)) {

			PathModifier.Path path8 = new PathModifier.Path(3).to(activenode7.getX()+27, activenode7.getY()).to(activenode7.getX()+27, activenode8.getY()).to(activenode8.getX()+27, activenode8.getY());

			player.registerEntityModifier(new PathModifier(1.5f, path8, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						player.animate(new long[] { 100, 100, 100, 100, 100}, 10, 14, true);
						activenode6.stopAnimation(0);
						activenode8.stopAnimation(0);
						currentPlayer.setPreviousNode(17);
						currentPlayer.setCurrentMap3Node(18);
						stringKiller();
						storytext = getResources().getString(R.string.bio18_story);
						monstername = getResources().getString(R.string.bio18_name);
						monsterHeightStat = getResources().getString(R.string.bio18_height);
						monsterWeightStat = getResources().getString(R.string.bio18_weight);
						monsterTypeStat = getResources().getString(R.string.bio18_type);
						monsterRandom = getResources().getString(R.string.bio18_randomfactheader);
						portraitfile = "enemyportrait18.png";
						finishMiniHUD2();
						break;
					case 1:
						player.animate(new long[] { 100, 100, 100, 100, 100}, 5, 9, true);
						break;
					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {

				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					activenode7.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					player.stopAnimation(10);
					removeEnemy(enemy8);
					// An unbeaten node 18 opens its bio. A beaten one shows arrow3, the way on to
					// node 19, and the bar.
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap3Node()) {
						startBioScene(483);
					} else {
						arrow3.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f, 880f, 880f, -60f, 30f), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f), new ScaleModifier(0.4f, 0.7f, 0.85f))))
						);
						startMiniHUD2();
					}
				}
			}));
		}
	}

	/**
	 * Runs from arrow1 and takes node 3 to node 15 from tutorial step 19. The camera rectangle
	 * slides from x 208 to 720 over 4 s while the player walks a 4.5 s route whose middle leg is
	 * hidden by teleport flashes.
	 */
	private void navigateNode5A()
	{
		if (player.getX() == activenode4.getX() + 27
				&& player.getY() == activenode4.getY()
				&& currentPlayer.getTutorialCompleted() >= 19) {

			PathModifier.Path path2 = new PathModifier.Path(4).to(activenode4.getX() + 27,
					activenode4.getY())
					.to(activenode4.getX() + 240, activenode4.getY())
					.to(activenode4.getX() + 400, activenode5.getY())
					.to(activenode5.getX() + 27, activenode5.getY());

			player.registerEntityModifier(new PathModifier(4.5f, path2, null,
					new PathModifier.IPathModifierListener() {

						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

							switch (pWaypointIndex) {

							case 0:
								player.animate(new long[] { 100, 100, 100,
										100, 100 }, 5, 9, true);
								activenode3.stopAnimation(0);
								activenode4.stopAnimation(0);
								currentPlayer.setPreviousNode(3);
								// Previous node 3, current node 15.
								currentPlayer.setCurrentMap3Node(15);
								
								stringKiller();
								storytext = getResources().getString(
										R.string.bio15_story);
								monstername = getResources().getString(
										R.string.bio15_name);
								monsterHeightStat = getResources().getString(
										R.string.bio15_height);
								monsterWeightStat = getResources().getString(
										R.string.bio15_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio15_type);
								monsterRandom = getResources().getString(
										R.string.bio15_randomfactheader);
								portraitfile = "enemyportrait15.png";
								finishMiniHUD();
								activenode4.stopAnimation(0);
								
								// The middle section's enemies start pulsing as it comes into
								// view. Any hidden at alpha 0 are skipped.
								AnimateEnemySprite(enemy5);
								AnimateEnemySprite(enemy6);
								AnimateEnemySprite(enemy7);
								AnimateEnemySprite(enemy8);

								break;

							// The second leg starts: the player vanishes and a flash plays 210
							// right of node 3.
							case 1:
								player.stopAnimation(0);
								player.setAlpha(0);
								teleport.setAlpha(1);
								teleport.registerEntityModifier(new SequenceEntityModifier(
										new ParallelEntityModifier(
												new MoveModifier(
														.1f,
														activenode4.getX() + 210,
														activenode4.getX() + 210,
														activenode4.getY() - 20,
														activenode4.getY() - 20),
												new AlphaModifier(.8f, 1, 0)),
										new ParallelEntityModifier(
												new MoveModifier(.1f, 100, 100,
														600, 600))));

								break;

							case 2:
								player.setAlpha(1);
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 5, 9, true);
								teleport.setAlpha(1);
								teleport.registerEntityModifier(new SequenceEntityModifier(
										new ParallelEntityModifier(
												new MoveModifier(
														.1f,
														activenode4.getX() + 370,
														activenode4.getX() + 370,
														activenode5.getY() - 20,
														activenode5.getY() - 20),
												new AlphaModifier(.8f, 1, 0)),
										new ParallelEntityModifier(
												new MoveModifier(.1f, 100, 100,
														600, 600))));

								break;

							
							}
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {

							player.stopAnimation(10);
							activenode5.stopAnimation(0);
							activenode6.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							
							// The first section's enemies stop pulsing once it scrolls out of
							// view.
							enemy2.clearEntityModifiers();
							enemy3.clearEntityModifiers();
							enemy4.clearEntityModifiers();
							
							// Level 14 means node 15 is unbeaten, so its bio opens; level 15 or
							// more shows the bar. Both cases drop arrow2 in.
							if (currentPlayer.getCurrentLevel() == 14) {
								startBioScene(483);
								arrow2.registerEntityModifier(new SequenceEntityModifier(
										new MoveModifier(.4f, 510, 510, -60, 30),
										new LoopEntityModifier(
												new SequenceEntityModifier(
														new ScaleModifier(.4f,
																.75f, .7f),
														new ScaleModifier(.4f,
																.7f, .75f)))));
							}

							if (currentPlayer.getCurrentLevel() >= 15) {

								startMiniHUD2();
								arrow2.registerEntityModifier(new SequenceEntityModifier(
										new MoveModifier(.4f, 510, 510, -60, 30),
										new LoopEntityModifier(
												new SequenceEntityModifier(
														new ScaleModifier(.4f,
																.75f, .7f),
														new ScaleModifier(.4f,
																.7f, .75f)))));
							}

							// Node 15's enemy is parked only after the bio or bar has started.
							removeEnemy(enemy5);

						}

					}));

			arrow1.clearEntityModifiers(); // Removes pulsing from original first
											// arrow and sends it on its way
			arrow1.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(.1f, arrow1.getScaleX(), .75f),
					new MoveModifier(.4f, 400, 400, 30, -60)));

			// x goes from 208 to 720 while y is set to 10, and the chase camera follows.
			mapcamera.registerEntityModifier(new MoveModifier(4, 208, 720, 10,
					10));

		}
	}
	
	
/**
 * Runs from arrow2 and takes node 15 back to node 3, the reverse of navigateNode5A, with no level
 * or step check. The camera rectangle goes from 720 to 208 over 4.3 s.
 */
private void navigateNode4A()
{
	if (player.getX() == activenode5.getX() + 27
			&& player.getY() == activenode5.getY()) {

		PathModifier.Path path2 = new PathModifier.Path(4).to(activenode5.getX() + 27,
				activenode5.getY())
				.to(activenode4.getX() + 400, activenode5.getY())
				.to(activenode4.getX() + 240, activenode4.getY())
				.to(activenode4.getX() + 27, activenode4.getY());

		player.registerEntityModifier(new PathModifier(3.5f, path2, null,
				new PathModifier.IPathModifierListener() {

					@Override
					public void onPathStarted(PathModifier pPathModifier,
							IEntity pEntity) {

					}

					@Override
					public void onPathWaypointFinished(PathModifier pPathModifier,
							IEntity pEntity, int pWaypointIndex) {

					}

					@Override
					public void onPathWaypointStarted(PathModifier pPathModifier,
							IEntity pEntity, int pWaypointIndex) {

						switch (pWaypointIndex) {

						case 0:
							player.animate(new long[] { 100, 100, 100,
									100, 100 }, 15, 19, true);
							currentPlayer.setPreviousNode(15);
							currentPlayer.setCurrentMap3Node(3);
							
							stringKiller();
							storytext = getResources().getString(
									R.string.bioI_story);
							monstername = getResources().getString(
									R.string.bioI_name);
							monsterHeightStat = getResources().getString(
									R.string.bioI_height);
							monsterWeightStat = getResources().getString(
									R.string.bioI_weight);
							monsterTypeStat = getResources().getString(
									R.string.bioI_type);
							monsterRandom = getResources().getString(
									R.string.bioI_randomfactheader);
							portraitfile = "enemyportraitF.png";
							finishMiniHUD2();
							activenode4.stopAnimation(0);
							activenode5.stopAnimation(0);
							activenode6.stopAnimation(0);
							// The first section's enemies start pulsing again for the way back.
							AnimateEnemySprite(enemy2);
							AnimateEnemySprite(enemy3);
							AnimateEnemySprite(enemy4);
							// arrow2 leaves, and arrow1 returns when the walk ends.
							arrow2.clearEntityModifiers();
							arrow2.registerEntityModifier(new SequenceEntityModifier(
				 					new ScaleModifier(.1f, arrow1.getScaleX(), .75f),
					 				new MoveModifier(.4f, 510, 510, 30, -60)));

							break;

						case 1:
							player.stopAnimation(0);
							player.setAlpha(0);
							teleport.setAlpha(1);
							teleport.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new MoveModifier(
													.1f,
													activenode4.getX() + 370,
													activenode4.getX() + 370,
													activenode5.getY() - 20,
													activenode5.getY() - 20),
											new AlphaModifier(.8f, 1, 0)),
									new ParallelEntityModifier(
											new MoveModifier(.1f, 100, 100,
													600, 600))));

							break;

						case 2:
							player.setAlpha(1);
							player.animate(new long[] { 100, 100, 100, 100,
									100 }, 15, 19, true);
							teleport.setAlpha(1);
							teleport.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new MoveModifier(
													.1f,
													activenode4.getX() + 210,
													activenode4.getX() + 210,
													activenode4.getY() - 20,
													activenode4.getY() - 20),
											new AlphaModifier(.8f, 1, 0)),
									new ParallelEntityModifier(
											new MoveModifier(.1f, 100, 100,
													600, 600))));

							break;

					
						}
					}

					@Override
					public void onPathFinished(PathModifier pPathModifier,
							IEntity pEntity) {
						// arrow1 drops back to y 30 and pulses between scale 0.85 and 0.7.
						arrow1.registerEntityModifier(new SequenceEntityModifier(
								new MoveModifier(.4f, 400, 400, -60, 30),
								new LoopEntityModifier(new SequenceEntityModifier(
										new ScaleModifier(.4f, .85f, .7f),
										new ScaleModifier(.4f, .7f, .85f)))));
						activenode3.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5, true);
						player.stopAnimation(10);
						enemy5.clearEntityModifiers();
						enemy6.clearEntityModifiers();
						enemy7.clearEntityModifiers();
						
						startMiniHUD();

					}

				}));

		mapcamera.registerEntityModifier(new MoveModifier(4.3f, 720, 208, 10, 10));

	}
}


/**
 * Runs from arrow3 and takes node 18 to node 19 from level 18. The route rises 90 above node 18,
 * crosses at that height hidden, then goes to node 19, over 5 s, while the camera rectangle goes
 * from 720 to 1170 over 4 s.
 */
private void navigateNode9A()
{
	if (player.getX() == activenode8.getX() + 27
			&& player.getY() == activenode8.getY()
			&& currentPlayer.getCurrentLevel() >= 18) {
		
		PathModifier.Path path2 = new PathModifier.Path(4).to(
				activenode8.getX() + 27, activenode8.getY())
				.to(activenode8.getX() + 27, activenode8.getY() - 90)
				.to(activenode9.getX() + 27, activenode8.getY() - 90)
				.to(activenode9.getX() + 27, activenode9.getY());

		player.registerEntityModifier(new PathModifier(5f, path2, null,
				new PathModifier.IPathModifierListener() {

					@Override
					public void onPathStarted(PathModifier pPathModifier,
							IEntity pEntity) {

					}

					@Override
					public void onPathWaypointFinished(PathModifier pPathModifier,
							IEntity pEntity, int pWaypointIndex) {

					}

					@Override
					public void onPathWaypointStarted(PathModifier pPathModifier,
							IEntity pEntity, int pWaypointIndex) {

						switch (pWaypointIndex) {

						case 0:
							player.animate(new long[] { 100, 100, 100,
									100, 100 }, 0, 4, true);
							activenode7.stopAnimation(0);
							activenode8.stopAnimation(0);
							currentPlayer.setPreviousNode(18);
							currentPlayer.setCurrentMap3Node(19);
							
							stringKiller();
							storytext = getResources().getString(
									R.string.bio19_story);
							monstername = getResources().getString(
									R.string.bio19_name);
							monsterHeightStat = getResources().getString(
									R.string.bio19_height);
							monsterWeightStat = getResources().getString(
									R.string.bio19_weight);
							monsterTypeStat = getResources().getString(
									R.string.bio19_type);
							monsterRandom = getResources().getString(
									R.string.bio19_randomfactheader);
							portraitfile = "enemyportrait19.png";
							finishMiniHUD2();
							// The third section's enemies start pulsing as it comes into view.
							AnimateEnemySprite(enemy9);
							AnimateEnemySprite(enemy10);
							AnimateEnemySprite(boss);

							break;

						case 1:
							player.stopAnimation(10);
							player.setAlpha(0);
							teleport.setAlpha(1);
							teleport.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new MoveModifier(
													.1f,
													activenode8.getX() + 10,
													activenode8.getX() + 10,
													activenode8.getY() - 100,
													activenode8.getY() - 100),
											new AlphaModifier(.8f, 1, 0)),
									new ParallelEntityModifier(
											new MoveModifier(.1f, 100, 100,
													600, 600))));

							break;

						case 2:
							player.animate(new long[] { 100, 100, 100, 100, 100 },
									0, 4, true);
							player.setAlpha(1);
							teleport.setAlpha(1);
							teleport.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new MoveModifier(
													.1f,
													activenode9.getX() + 10,
													activenode9.getX() + 10,
													activenode6.getY() - 100,
													activenode6.getY() - 100),
											new AlphaModifier(.8f, 1, 0)),
									new ParallelEntityModifier(
											new MoveModifier(.1f, 100, 100,
													600, 600))));

							break;

						
						}
					}

					@Override
					public void onPathFinished(PathModifier pPathModifier,
							IEntity pEntity) {
						player.stopAnimation(10);
						activenode10.animate(new long[] { 100, 100, 100, 100,
								100 }, 1, 5, true);
						enemy5.clearEntityModifiers();
						enemy6.clearEntityModifiers();
						enemy7.clearEntityModifiers();
						
						removeEnemy(enemy9);
						
						// At level 18 node 19 is unbeaten, so its bio opens at 934. At 19 or more
						// the third section's bar comes up.
						if (currentPlayer.getCurrentLevel() == 18) {
							
							startBioScene(934);

						} else if (currentPlayer.getCurrentLevel() >= 19) {
							startMiniHUD3();
						}

						
						 // arrow4 rises from y 360 to 225, then pulses, as the way back to node
						 // 18.
						 arrow4.registerEntityModifier(new SequenceEntityModifier(
						 new MoveModifier(.6f, 935, 935, 360, 225),
						 new LoopEntityModifier(new SequenceEntityModifier(
						 new ScaleModifier(.4f, .85f, .7f),
						 new ScaleModifier(.4f, .7f, .85f)))));
						 
					}

				}));

		arrow3.clearEntityModifiers(); // Removes pulsing from the arrow
										// and sends it on its way
		arrow3.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(.1f, arrow3.getScaleX(), .75f),
				new MoveModifier(.4f, 880, 880, 30, -60)));

		// x goes from 720 to 1170 at y 10.
		mapcamera.registerEntityModifier(new MoveModifier(4, 720, 1170, 10,
				10));
	}
}

  //Player Movement Related Methods
  private void navigateNode8A() {
 
      // Runs from arrow4 and takes node 19 back to node 18 over 4.4 s, the reverse of
      // navigateNode9A, with no level check. The camera rectangle returns from 1170 to 720.
      if (player.getX() == activenode9.getX() + 27f 
              && player.getY() == activenode9.getY()) {       		
 
  	    		final PathModifier.Path path = new PathModifier.Path(4).to(activenode9.getX() + 27f, activenode9.getY()).to(activenode9.getX() + 27f, activenode8.getY() - 90).to(activenode8.getX() + 27f, activenode8.getY() - 90).to(activenode8.getX() + 27f, activenode8.getY());
  				        		
         	 final float pathDuration = 4.4f;

          	player.registerEntityModifier(new PathModifier(pathDuration, path, null, new PathModifier.IPathModifierListener() {
             	          		
             	@Override
              public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {

              }

              @Override
              public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                  switch(pWaypointIndex) {
                      case 0:
                          player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
                          activenode9.stopAnimation(0);
                          activenode10.stopAnimation(0);
                    	  currentPlayer.setPreviousNode(19);
                    	  currentPlayer.setCurrentMap3Node(18);
                          
                          stringKiller();                   		        	                           		
                  		  storytext = getResources().getString(R.string.bio18_story);
                  		  monstername = getResources().getString(R.string.bio18_name);
              			  monsterHeightStat = getResources().getString(R.string.bio18_height);
              			  monsterWeightStat = getResources().getString(R.string.bio18_weight);
              			  monsterTypeStat = getResources().getString(R.string.bio18_type);
              			  monsterRandom = getResources().getString(R.string.bio18_randomfactheader);
              			  portraitfile = "enemyportrait18.png";
              			  finishMiniHUD3();

                          break;
                     case 1:
                          player.stopAnimation(10);
                          player.setAlpha(0);
     		              teleport.setAlpha(1);
     		              teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode9.getX() + 10, activenode9.getX() + 10, activenode6.getY() - 100, activenode6.getY() - 100), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                          break;
                      case 2:
                          /*teleports our player to this point THEN moves us to the next point so we don't get an additional duration of the path modifier*/
                          player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
                          player.setAlpha(1);
     		              teleport.setAlpha(1);
     		              teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode8.getX() + 10, activenode8.getX() + 10, activenode8.getY() - 100, activenode8.getY() - 100), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                          				
                          break;
                  }
              }

             @Override
             public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

             }

          	@Override
          	public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {            		
          			 
          		    player.stopAnimation(10);
          		    // arrow3 comes back at y 30, the way forward again.
          		    arrow3.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4F, 880, 880, -60, 30), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4F, 0.85F, 0.7F), new ScaleModifier(0.4F, 0.7F, 0.85F)))));
          		    activenode7.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
          		    activenode8.stopAnimation(0);
          		    enemy8.clearEntityModifiers();
          		    enemy9.clearEntityModifiers();
          		    enemy10.clearEntityModifiers();
          		    boss.clearEntityModifiers();
          		    startMiniHUD2(); 
          		   
          	  	}  		  

          	}));
          	// arrow4 drops from wherever it is back to y 360, below the view.
          	arrow4.clearEntityModifiers();
          	arrow4.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f,arrow4.getScaleX(),0.75f),new MoveModifier(0.4F, 940, 940, arrow4.getY(), 360)));
          	mapcamera.registerEntityModifier(new MoveModifier(4f, 1170, 720, 10, 10));
  	    }  	
    }
  

    /**
     * Walks from node 20 back to node 19 in one 1.5 s leg. It brings up the third section's bar
     * and arrow4.
     */
    private void navigateNode9() {
      if (player.getX() == activenode10.getX() + 27f 
          && player.getY() == activenode10.getY()) {       		
    	    final PathModifier.Path path = new PathModifier.Path(2).to(activenode10.getX() + 27f, activenode10.getY()).to(activenode9.getX() + 27f, activenode9.getY());
		    final float pathDuration = 1.5f;
        	player.registerEntityModifier(new PathModifier(pathDuration, path, null, new PathModifier.IPathModifierListener() {
             	          		
             	@Override
              public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {

              }

              @Override
              public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                  switch(pWaypointIndex) {
                      case 0:
                          player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
                          activenode11.stopAnimation(0);
                          activenode9.stopAnimation(0);
                    	  // The player leaves node 20 for node 19, and bio 19 text is loaded for
                    	  // the HUD.
                    	  currentPlayer.setPreviousNode(20);
                    	  currentPlayer.setCurrentMap3Node(19);
                          stringKiller();   		        	                           		
                  		  storytext = getResources().getString(R.string.bio19_story);
                  		  monstername = getResources().getString(R.string.bio19_name);
              			  monsterHeightStat = getResources().getString(R.string.bio19_height);
              			  monsterWeightStat = getResources().getString(R.string.bio19_weight);
              			  monsterTypeStat = getResources().getString(R.string.bio19_type);
              			  monsterRandom = getResources().getString(R.string.bio19_randomfactheader);
              			  portraitfile = "enemyportrait19.png";
              			  finishMiniHUD3();	
                          break;
                  }
              }

             @Override
             public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

             }

          	@Override
          	public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {            		
          			 
          		    player.stopAnimation(10);  
          		    activenode8.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
          		    activenode10.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
          		    startMiniHUD3();
          		    // arrow4 rises from 360 to 225 and pulses again.
          		    arrow4.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.6F, 935, 935, 360, 225), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4F, 0.85F, 0.7F), new ScaleModifier(0.4F, 0.7F, 0.85F)))));
          		    
          	  	}  		  

          	}));
      }
    }

    /**
     * Walks to node 20 from node 19 at level 19 or more, or back from node 21 on a four-point
     * route whose middle leg is hidden.
     */
    private void navigateNode10() { //node 20 Bio    
        if (player.getX() == activenode9.getX() + 27f 
            && player.getY() == activenode9.getY() && currentPlayer.getCurrentLevel() >= 19) {       		
      	    final PathModifier.Path path = new PathModifier.Path(2).to(activenode9.getX() + 27f, activenode9.getY()).to(activenode10.getX() + 27f, activenode10.getY());
  		        		
           	final float pathDuration = 1.5f;
        	player.registerEntityModifier(new PathModifier(pathDuration, path, null, new PathModifier.IPathModifierListener() {
               	          		
               	@Override
                public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {

                }

                @Override
                public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                    switch(pWaypointIndex) {
                        case 0:
                            player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
                      	  currentPlayer.setPreviousNode(19);
                      	  currentPlayer.setCurrentMap3Node(20);
                            stringKiller();   		        	                           		
                    		  storytext = getResources().getString(R.string.bio20_story);
                    		  monstername = getResources().getString(R.string.bio20_name);
                			  monsterHeightStat = getResources().getString(R.string.bio20_height);
                			  monsterWeightStat = getResources().getString(R.string.bio20_weight);
                			  monsterTypeStat = getResources().getString(R.string.bio20_type);
                			  monsterRandom = getResources().getString(R.string.bio20_randomfactheader);
                			  portraitfile = "enemyportrait20.png";
                			  finishMiniHUD3();
                			  arrow4.clearEntityModifiers();
                			  // arrow4 drops out of view from y 225 to 360 while the player is at
                			  // node 20.
                			  arrow4.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f,arrow1.getScaleX(),0.75f),new MoveModifier(0.4F, 940, 940, 225, 360)));
                            break;
                    }
                }

               @Override
               public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

               }

            	@Override
            	public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {            		
            			 
            		    player.stopAnimation(10); 
            		    removeEnemy(enemy10);
            		    activenode11.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
            		    activenode9.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
            		    activenode10.stopAnimation(0);
            		    // Example: at level 19 on node 20, 19 < 20, so the bio opens at 934; at
            		    // level 20 the bar comes up.
            		    if(currentPlayer.getCurrentLevel()<currentPlayer.getCurrentMap3Node()){
                     		startBioScene(934);
                    	}else{          		
                    	  startMiniHUD3();
                    	}
            	  	}  		  

            	}));
        }else 
            if (player.getX() == activenode11.getX() + 27f 
                && player.getY() == activenode11.getY()){      		
                	
           // From node 21 the route crosses at node 21's height to below node 20, then goes to 70
           // right of node 20, and then onto node 20.
           final PathModifier.Path path = new PathModifier.Path(4).to(activenode11.getX() + 27f , activenode11.getY()).to(activenode10.getX() + 27f, activenode11.getY())
        		    								   .to(activenode10.getX() + 97f, activenode10.getY()).to(activenode10.getX() + 27f, activenode10.getY());
          	final float pathDuration = 2.9f;
          	
          player.registerEntityModifier(new PathModifier(pathDuration, path, null, new PathModifier.IPathModifierListener() {    		   	
              	@Override
              	 public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {

                 }
   
                @Override
                public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                    switch(pWaypointIndex) {
                        case 0:
                            player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
                    		currentPlayer.setPreviousNode(21);
                    		currentPlayer.setCurrentMap3Node(20);
                            
                            stringKiller();                   		        	                           		
                    		storytext = getResources().getString(R.string.bio20_story);
                    		monstername = getResources().getString(R.string.bio20_name);
                			monsterHeightStat = getResources().getString(R.string.bio20_height);
                			monsterWeightStat = getResources().getString(R.string.bio20_weight);
                			monsterTypeStat = getResources().getString(R.string.bio20_type);
                			monsterRandom = getResources().getString(R.string.bio20_randomfactheader);
                			portraitfile = "enemyportrait20.png";
                			finishMiniHUD3();               	
                            break;
                       case 1:
                            player.stopAnimation(10);
                            player.setAlpha(0);
       		                teleport.setAlpha(1);
       		                teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode10.getX() + 10, activenode10.getX() + 10, activenode11.getY() - 20, activenode11.getY() - 20), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                            break;
                        case 2:
                            /*teleports our player to this point THEN moves us to the next point so we don't get an additional duration of the path modifier*/
                            player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
                            player.setAlpha(1);
       		                teleport.setAlpha(1);
       		                
       		                teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode10.getX() + 77, activenode10.getX() + 77, activenode10.getY() - 20, activenode10.getY() - 20), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                            				
                            break;
                    }
                }
               
               @Override
                public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                }

            	@Override
            	public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
            	    activenode11.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
        		    activenode9.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
        		    activenode10.stopAnimation(0);
            	    player.stopAnimation(10);
            	    startMiniHUD3(); 
            	}
            	}));
            }
    }
    
    
    /**
     * Walks from node 20 to node 21, the boss node, at level 20 or more, over 2.8 s with a hidden
     * middle leg. It is the only route onto node 21.
     */
    private void navigateNode11() { //node 21 Bio    
        if (player.getX() == activenode10.getX() + 27f 
            && player.getY() == activenode10.getY() && currentPlayer.getCurrentLevel() >= 20) {       		
      	    final PathModifier.Path path = new PathModifier.Path(4).to(activenode10.getX() + 27f, activenode10.getY()).to(activenode10.getX() + 107f, activenode10.getY()).to(activenode10.getX() + 27f, activenode11.getY()).to(activenode11.getX() + 27f, activenode11.getY());
  		        		
           	final float pathDuration = 2.8f;
        	player.registerEntityModifier(new PathModifier(pathDuration, path, null, new PathModifier.IPathModifierListener() {
               	          		
               	@Override
                public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {

                }

                @Override
                public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                    switch(pWaypointIndex) {
                        case 0:
                        	player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true); 
                        	activenode9.stopAnimation(0);
                        	activenode10.stopAnimation(0);
                      	  currentPlayer.setPreviousNode(20);
                      	  currentPlayer.setCurrentMap3Node(21);
                          stringKiller();   		        	                           		
                  		  storytext = getResources().getString(R.string.bio21_story);
                  		  monstername = getResources().getString(R.string.bio21_name);
              			  monsterHeightStat = getResources().getString(R.string.bio21_height);
              			  monsterWeightStat = getResources().getString(R.string.bio21_weight);
          			  	  monsterTypeStat = getResources().getString(R.string.bio21_type);
          			  	  monsterRandom = getResources().getString(R.string.bio21_randomfactheader);
          			  	  portraitfile = "enemyportrait21.png";
                		  finishMiniHUD3();
                            break;
                       case 1:
                    	    player.stopAnimation(10);
                            player.setAlpha(0);
       		                teleport.setAlpha(1);
       		                teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode10.getX() + 77, activenode10.getX() + 77, activenode10.getY() - 20, activenode10.getY() - 20), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                            break;
                        case 2:
                            /*teleports our player to this point THEN moves us to the next point so we don't get an additional duration of the path modifier*/
                        	player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true); 
                            player.setAlpha(1);
       		                teleport.setAlpha(1);
       		                teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode10.getX() + 10, activenode10.getX() + 10, activenode11.getY() - 20, activenode11.getY() - 20), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                            				
                            break;
                    }
                }

               @Override
               public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

               }

            	@Override
            	public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {            		
            			 
            		    player.stopAnimation(10); 
            		    removeEnemy(boss);
            		    activenode10.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
            		    // At step 20 the last dialog runs, and from step 21 the bio opens
            		    // directly.
            		    if(currentPlayer.getTutorialCompleted()==20) map3dialog4();
            		    else if(currentPlayer.getTutorialCompleted()>=21) startBioScene(934);
            	  	}  		  

            	}));
        }
    }
	
	
	// ===========================================================
	// Methods
	// ===========================================================
	    
	    private void createTouchNodes() 
	    {
	    	
	    	// Each rectangle is 80 by 70, or 90 wide for the last three, at (x-25, y-10) of its
	    	// node, so it spans the waypoint drawn 14 units lower and the enemy above. node4
	    	// starts 5 units further left.
	    	node1 = new Rectangle((Node0X-25), (Node0Y-10), 80, 70, vbo) {
	 		    @Override
	 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
	 		    	
	 		    	switch (pSceneTouchEvent.getAction()) {
	 		    case TouchEvent.ACTION_UP:
	 		   // node1 sits on the start point and walks back to node 0.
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
				 		    // Touching node 15's spot calls navigateNode5, which only acts from
				 		    // node 16. From node 3 the way here is arrow1.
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
								 		   
								 		   node9 = new Rectangle((Node8X-25), (Node8Y-10), 90, 70, vbo) {
									 		    @Override
									 		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
									 		    float pTouchAreaLocalX, float pTouchAreaLocalY) {
									 		    	
									 		    	switch (pSceneTouchEvent.getAction()) {
									 		    case TouchEvent.ACTION_UP:
								 		    // Touching node 19's spot calls navigateNode9, which
								 		    // only acts from node 20. From node 18 the way here is
								 		    // arrow3.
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
										 		   
										 		   // Alpha 0 hides the rectangles, but registered touch
										 		   // areas still take touches.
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
										 		   
										 		   // nodeslayer and noderestore later unregister and
										 		   // register this same set.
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
	    
	    /**
	     * The back key acts only while backbuttoncontrol is 1, from 1.5 s after the scene is made
	     * until combat starts.
	     */
	    @Override
	    public void onBackPressed() {
	    	if(backbuttoncontrol == 1)
	    	{
	    		if (exit == 1){//at main menu
	    			fixMenuScene();
	    			// back() takes the pause menu off the map, and buildAnimations lays its items
	    			// out again.
	    			mMenuScene.back();
	    			mMenuScene.buildAnimations();
	    			// The looping pulses on shop and upgrade items are cleared so none keep
	    			// running after the menu closes.
	    			gemicon.clearEntityModifiers();
	    			attackpurchase.clearEntityModifiers();
	    			buttonexitshop.clearEntityModifiers();
	    			buttonupgrades.clearEntityModifiers();
		
	    			exit = 0;
	    				}
	    		else if (exit == 2){//at quit menu
		    			saveStory();
		    			// Music is stopped and soundstatus set to 1 before finish, so onPause and
		    			// onStop do not touch the player afterwards.
		    			battlemusicplayer.stopAndUnload();
		    			soundstatus = 1;
				    	unloadMap1Resources();
				    	finish();
			    		    // NEW_TASK with CLEAR_TOP: if a main menu activity is already in the
			    		    // task, the activities above it are cleared.
			    		    Intent GoMainMenuIntent = new Intent(this, MainMenu.class);
			    		    GoMainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    		    
				    	startActivity(GoMainMenuIntent);
		    				}
	    		else if(exit == 4){ //quit battle
	    			// Leaving the shop song switches back to the map song.
	    			if(CurrentSong == 1){
		    			CurrentSong = 0;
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
	    			
	    			// The pause menu comes back as a modal child, and exit returns to 1.
	    			mMainScene.setChildSceneModal(mMenuScene);
	    			
	    			exit = 1;
	    		}
	    		else{//at mainmenu
					// The quit menu is rebuilt every time before it shows.
					createQuitMenuScene();
	    		mMainScene.setChildSceneModal(mQuitMenuScene);
	    		exit = 2;}
	    	}
	    	}

/**
 * Slides the fight, bio and menu buttons up from y 330 to 262 at x 30, 160 and 290: the bar for
 * nodes 1 to 3. The fight handler looks for exactly (30, 262) to start combat without the bio
 * screen.
 */
public void startMiniHUD(){
	
	biofight.registerEntityModifier(new MoveModifier(.2f, 30, 30, 330, 262));
	biobio.registerEntityModifier(new MoveModifier(.2f, 160, 160, 330, 262));
	biomenu.registerEntityModifier(new MoveModifier(.2f, 290, 290, 330, 262));
	
}

/**
 * Bar for nodes 15 to 18 at x 510, 640 and 770. From and to y are both 262, so the buttons are
 * placed there rather than slid.
 */
public void startMiniHUD2(){
	
	biofight.registerEntityModifier(new MoveModifier(.2f, 510, 510, 262, 262));
	biobio.registerEntityModifier(new MoveModifier(.2f, 640, 640, 262, 262));
	biomenu.registerEntityModifier(new MoveModifier(.2f, 770, 770, 262, 262));
	
}

/**
 * Bar for nodes 19 to 21 at x 990, 1120 and 1250, each 130 apart like the other bars.
 */
public void startMiniHUD3(){
	
	biofight.registerEntityModifier(new MoveModifier(.2f, 990, 990, 262, 262));
	biobio.registerEntityModifier(new MoveModifier(.2f, 1120, 1120, 262, 262));
	biomenu.registerEntityModifier(new MoveModifier(.2f, 1250, 1250, 262, 262));
	
}

/**
 * Drops the first section's bar from y 262 to 400, below the 320-high view, over 0.5 s.
 */
public void finishMiniHUD(){
	
	biofight.registerEntityModifier(new MoveModifier(.5f, 30, 30, 262, 400));
	biobio.registerEntityModifier(new MoveModifier(.5f, 160, 160, 262, 400));
	biomenu.registerEntityModifier(new MoveModifier(.5f, 290, 290, 262, 400));

}

/**
 * Drops the middle section's bar to y 400 over 0.6 s.
 */
public void finishMiniHUD2(){
	
	biofight.registerEntityModifier(new MoveModifier(.6f, 510, 510, 262, 400));
	biobio.registerEntityModifier(new MoveModifier(.6f, 640, 640, 262, 400));
	biomenu.registerEntityModifier(new MoveModifier(.6f, 770, 770, 262, 400));
	
}

/**
 * Drops the third section's bar to y 400 over 0.6 s.
 */
public void finishMiniHUD3(){
	
	biofight.registerEntityModifier(new MoveModifier(.6f, 990, 990, 262, 400));
	biobio.registerEntityModifier(new MoveModifier(.6f, 1120, 1120, 262, 400));
	biomenu.registerEntityModifier(new MoveModifier(.6f, 1250, 1250, 262, 400));
	
}

/**
 * Opens the bio screen for the monster held in the bio strings, at horizontal offset offsetX: 0,
 * 483 or 934 for the three sections. It turns off node touches, loads the portrait, and brings the
 * panel parts in on a timed sequence ending with the fight and flee buttons.
 */
public void startBioScene(int offsetX){
	// Waypoint and arrow touches stop while the panel is up; finishBioScene restores them.
	nodeslayer();

	
    //play sound
    battlesfxplayer.setFile(bioswoop);
    battlesfxplayer.play();
	
	// The texts are parked at y 400 before their modifiers move them in.
	monstertitle.setPosition(0, 400);
	storychunk.setPosition(0, 400);
	monsterheightheader.setPosition(0, 400);
	// Needs portraitfile set, and makes the portraitdisplay used just below.
	loadMonster();
	//create bioscreen
	biobox.setPosition(0+offsetX, 0);
	// Fades in over 0.8 s while shrinking from scale 2 to 1 over 1.1 s. The parallel group ends
	// with its longer part at 1.1 s.
	biobox.registerEntityModifier(new SequenceEntityModifier(
			new ParallelEntityModifier(
					new AlphaModifier(.8f, 0, 1), 
					new ScaleModifier(1.1f, 2, 1))));
	// After 1.5 s the header drops from y -58 to 2.
	bioheader.registerEntityModifier(new SequenceEntityModifier(
			new DelayModifier(1.5f),
			new MoveModifier(.4f, 0+offsetX, 0+offsetX, -58, 2)));
	// After 2 s the portrait jumps to (370+offset, -27), then fades in over 0.3 s.
	portraitdisplay.registerEntityModifier(new SequenceEntityModifier(

			new DelayModifier(2f),
			new MoveModifier(.2f, 370+offsetX, 370+offsetX, -27, -27),
			new AlphaModifier(.3f, 0, 1)));
	
	monstertitle.setText(monstername);
	monstertitle.setScaleCenter(0, 0);
	monstertitle.setScale(.8f);
	monstertitle.setAlpha(1);
	// After 1.7 s the title drops from y -53 to 9 beside the header.
	monstertitle.registerEntityModifier(new SequenceEntityModifier(
			new DelayModifier(1.7f),
			new MoveModifier(.4f, 8+offsetX, 8+offsetX, -53, 9)));
	
	storychunk.setText(storytext);
	storychunk.setScaleCenter(0, 0);
	storychunk.setScale(.75f);
	// The first part holds alpha at 0 for 1 s beside a 1.4 s delay, so it lasts 1.4 s. Then the
	// text jumps to (12+offset, 135) and fades in over 1 s.
	storychunk.registerEntityModifier(new SequenceEntityModifier(
			new ParallelEntityModifier(new AlphaModifier(1, 0, 0),
					new DelayModifier(1.4f)), new ParallelEntityModifier(
			new MoveModifier(.1f, 12+offsetX, 12+offsetX, 135, 135),
			new AlphaModifier(1, 0, 1))));
	
	// The four stats lines are joined with newlines into one Text.
	monsterheightheader.setText(monsterHeightStat+"\n"+monsterWeightStat+"\n"+monsterTypeStat+"\n"+monsterRandom);
	monsterheightheader.setScaleCenter(0, 0);
	monsterheightheader.setScale(.7f);
	monsterheightheader.registerEntityModifier(new SequenceEntityModifier(
			new ParallelEntityModifier(new AlphaModifier(1, 0, 0),
					new DelayModifier(1.4f)), new ParallelEntityModifier(
			new MoveModifier(.1f, 12+offsetX, 12+offsetX, 60, 60),
			new AlphaModifier(1, 0, 1))));

	// Fight slides from y -480 to 60 over 2.6 s, then settles at 50; flee slides from 800 to 200,
	// then 210. With offset 483 both end at x 863.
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

/**
 * Closes the bio screen. It restores node touches, fades and enlarges the panel, clears the texts,
 * sends fight up and flee down, then 700 ms later brings back the bar of the section the player is
 * in.
 */
public void finishBioScene(){
	noderestore();
	biobox.registerEntityModifier(new SequenceEntityModifier(
			new ParallelEntityModifier(new AlphaModifier(1.4f, 1, 0), new ScaleModifier(1.4f, 1, 2))));
	// The header goes back up from y 2 to -58.
	bioheader.registerEntityModifier(new MoveModifier(.4f, bioheader.getX(), bioheader.getX(), 2, -58));
	try {
	
	portraitdisplay.registerEntityModifier(new AlphaModifier(.4f, 1, 0));
    } catch (NullPointerException e) {
    	// no portrait to fade out
    	}
	monstertitle.setText("");
	storychunk.setText("");
	monsterheightheader.setText("");
	monstertitle.setPosition(100, 400);
	storychunk.setPosition(100, 400);
	monsterheightheader.setPosition(100, 400);

	// Fight moves from y 20 to -280, above the view; flee from 210 to 460, below it.
	biofight.registerEntityModifier(new MoveModifier(.4f, biofight.getX(), biofight.getX(), 20, -280));
	bioflee.registerEntityModifier(new MoveModifier(.4f, bioflee.getX(), bioflee.getX(), 210, 460));
	//snap bio menu to correct location
	//which third of the map is the player in?
	if (player.getX()<= 470) {      
	    //we are on the first 1/3 of the screen
		new Timer().schedule(new TimerTask() {
	        // The Timer fires on its own thread, so the bar start is passed to runOnUpdateThread.
	        @Override
	        public void run() {
	            runOnUpdateThread(new Runnable() {
	                @Override
	                public void run() {
	                    startMiniHUD();
	                }
	            });
	        }
	    }, 700); 
	}
	else if (player.getX() > 470 && player.getX() < 960) {
	    //we are on the second 1/3 of the screen
		new Timer().schedule(new TimerTask() {
	        @Override
	        public void run() {
	            runOnUpdateThread(new Runnable() {
	                @Override
	                public void run() {
	                    startMiniHUD2();
	                }
	            });
	        }
	    }, 700); 
	}
	else if (player.getX() > 960) {
	    //we are on the last 1/3 of the screen
		new Timer().schedule(new TimerTask() {
	        @Override
	        public void run() {
	            runOnUpdateThread(new Runnable() {
	                @Override
	                public void run() {
	                    startMiniHUD3();
	                }
	            });
	        }
	    }, 700); 
	}
}

/**
 * Turns off waypoint and arrow touches for dialogs and the bio screen. The unregistering is queued
 * onto the engine's update thread.
 */
private void nodeslayer(){
	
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
	
	// Nodes 16 to 18's rectangles are also moved to y 500, out of reach.
	node6.setPosition(0, 500);
	node7.setPosition(0, 500);
	node8.setPosition(0, 500);
	
}

/**
 * Undoes nodeslayer: registers the same touch areas again and puts nodes 16 to 18 back at (x-25,
 * y-10) of their nodes.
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
	
	node6.setPosition(Node5X-25, Node5Y-10);
	node7.setPosition(Node6X-25, Node6Y-10);
	node8.setPosition(Node7X-25, Node7Y-10);
	
}

	/**
	 * Opening dialog of step 15. Seven taps step through strings map3_dialog1 to 7, then the
	 * dialog closes and step 16 is saved. The enemies of nodes 1 to 3 are hidden while it runs.
	 */
	public void map3dialog1(){

		nodeslayer();

		CHATCOUNTER = 0;
		// The placeholder text is replaced at once. 300 is the capacity in characters, and words
		// wrap at width 440.
		this.chat = new Text(10, 255, this.mFont,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyza", 300,
				new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0),this.vbo);
		// Speaker name, with room for 40 characters.
		this.npc1 = new Text(10, 225, this.mFont2, getResources().getString(R.string.bio_deuelname), 40, this.vbo);
		
		enemy2.setAlpha(0.0f);
		enemy3.setAlpha(0.0f);
		enemy4.setAlpha(0.0f);

		this.portrait1.setVisible(false);
		this.portrait2.setVisible(true);
		this.portrait3.setVisible(false);
    
		// Portraits sit at (365, 106), right of the dialog box.
		this.portrait1.setPosition(365, 106);
		this.portrait2.setPosition(365, 106);
    
		// The skip button comes into view at the top left.
		skipbutton.setPosition(0, 0);
		skipText.setPosition(5,12);

		this.chat.setText(getResources().getString(R.string.map3_dialog1));

		this.dialogbox = new Rectangle(0,225,520,100,this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						// Each release shows the next line, and the speaker name and visible
						// portrait follow who talks.
						CHATCOUNTER = CHATCOUNTER + 1;

						if(CHATCOUNTER==1){
							portrait1.setVisible(false);
							portrait2.setVisible(true);
							npc1.setText(getResources().getString(R.string.bio_deuelname));
							chat.setText(getResources().getString(R.string.map3_dialog2));
						}else if(CHATCOUNTER==2){
							portrait1.setVisible(true);
							portrait2.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_rominaname));
							chat.setText(getResources().getString(R.string.map3_dialog3));

						}else if(CHATCOUNTER==3){
							portrait1.setVisible(true);
							portrait2.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_rominaname));
							chat.setText(getResources().getString(R.string.map3_dialog4));
						}else if(CHATCOUNTER==4){
							portrait1.setVisible(false);
							portrait2.setVisible(true);
							npc1.setText(getResources().getString(R.string.bio_deuelname));
							chat.setText(getResources().getString(R.string.map3_dialog5));
							}else if(CHATCOUNTER==5){
								portrait1.setVisible(false);
								portrait2.setVisible(true);
								npc1.setText(getResources().getString(R.string.bio_deuelname));
								chat.setText(getResources().getString(R.string.map3_dialog6));
							}else if(CHATCOUNTER==6){
								portrait1.setVisible(false);
								portrait2.setVisible(true);
								npc1.setText(getResources().getString(R.string.bio_deuelname));
								chat.setText(getResources().getString(R.string.map3_dialog7));
							}else if(CHATCOUNTER==7){
								
								portrait1.setVisible(false);
								portrait2.setVisible(false);

								// The seventh tap closes: box and texts move out of view, node
								// touches come back and step 16 is saved.
								dialogbox.setPosition(0, 360);
								npc1.setVisible(false);
								chat.setText("");
								npc1.setText("");
								chat.setPosition(0, 1000);
								npc1.setPosition(0, 1000);
								
								noderestore();
								
								mMainScene.unregisterTouchArea(dialogbox);
								skipbutton.setPosition(25, 400);
								skipText.setPosition(5,400);
								ChatTracker = 16;
								currentPlayer.setTutorialCompleted(16);
								saveStory();
							}
							// ACTION_UP falls through into this empty default.
							default:
								;
					}
					return true;
				}
			};

			//Dialogue box's color and childs
			dialogbox.setColor(0, 0, 0);
			this.dialogbox.setAlpha(0.75f);
			
			mMainScene.attachChild(dialogbox);
			mMainScene.attachChild(npc1);
			mMainScene.attachChild(chat);
			mMainScene.registerTouchArea(dialogbox);
	}
	
	/**
	 * Dialog for step 18 on reaching node 3. Enemies of nodes 15 to 18 fade out while it runs.
	 * Five taps close it, save step 19, fade 16 to 18 back in and open node 3's bio.
	 */
	public void map3dialog2(){

		nodeslayer();

		CHATCOUNTER = 0;
		this.portrait1.setVisible(false);
		this.portrait2.setVisible(true);
		this.portrait3.setVisible(false);

		this.portrait1.setPosition(365, 106);
		this.portrait2.setPosition(365, 106);
		this.portrait3.setPosition(365, 106);

		skipbutton.setPosition(0, 0);
		skipText.setPosition(8,12);

		// Each fades from 1 to 0 over 0.3 s.
		enemy5.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		enemy6.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		enemy7.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		enemy8.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		
		// Here the first line is the initial text, so no placeholder is replaced.
		this.chat = new Text(10, 255, this.mFont,getResources().getString(R.string.map3_dialog8), 300,
				new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0),this.vbo);
		this.npc1 = new Text(10, 225, this.mFont2, getResources().getString(R.string.bio_deuelname), 40, this.vbo);

		this.dialogbox = new Rectangle(0,225,500,100,this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						CHATCOUNTER = CHATCOUNTER + 1;
						
						if(CHATCOUNTER==1){	
							portrait1.setVisible(true);
							portrait2.setVisible(false);
							portrait3.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_rominaname));
							chat.setText(getResources().getString(R.string.map3_dialog9));
						}else if(CHATCOUNTER==2){
							portrait1.setVisible(true);
							portrait2.setVisible(false);
							portrait3.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_rominaname));
							chat.setText(getResources().getString(R.string.map3_dialog10));
						}else if(CHATCOUNTER==3){
							portrait1.setVisible(false);
							portrait2.setVisible(true);
							portrait3.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_deuelname));
							chat.setText(getResources().getString(R.string.map3_dialog11));
							}else if(CHATCOUNTER==4){
								portrait1.setVisible(true);
								portrait2.setVisible(false);
								portrait3.setVisible(false);
								npc1.setText(getResources().getString(R.string.bio_rominaname));
								chat.setText(getResources().getString(R.string.map3_dialog12));
							}else if(CHATCOUNTER==5){
								// The fifth tap detaches the portraits and skip button and moves
								// the box and texts out of view.
								dialogbox.setPosition(0, 360);
								removeSprite(portrait1);
								removeSprite(portrait2);
								removeSprite(portrait3);
								removeSprite(skipbutton);
								chat.setText("");
								npc1.setText("");
								chat.setPosition(0, 1000);
								npc1.setPosition(0, 1000);
								skipText.setPosition(5,400);
								
								mMainScene.unregisterTouchArea(dialogbox);
								// Step 19: node 3's monster is met next; winning it gives step 20.
								ChatTracker = 19;
								currentPlayer.setTutorialCompleted(19);
								saveStory();

								enemy6.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
								enemy7.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
								enemy8.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));

								startBioScene(0);
							}
							default:
								;
						}
					return true;
					}
				};
		
			//Dialogue box's color and childs

			dialogbox.setColor(0,0,0);
			this.dialogbox.setAlpha(0.80f);

			mMainScene.attachChild(dialogbox);
			mMainScene.attachChild(npc1);
			mMainScene.attachChild(chat);
			mMainScene.registerTouchArea(dialogbox);
		}
	
	/**
	 * Last dialog, at step 20 on reaching node 21, laid out in the third section around x 930.
	 * Four taps close it, save step 21, fade the third section's enemies back in and open the bio
	 * at 934.
	 */
	public void map3dialog4(){

		nodeslayer();

		CHATCOUNTER = 0;
	
		// arrow4 goes above the view during the dialog.
		arrow4.setPosition(940,-60);
		finishMiniHUD();

		this.portrait3.setVisible(false);
		this.portrait2.setVisible(true);
		this.portrait1.setVisible(false);
	
		// 1295 is the 365 portrait spot plus the 930 shift.
		this.portrait1.setPosition(1295, 106);
		this.portrait2.setPosition(1295, 106);
		this.portrait3.setPosition(1295, 106);
	
		skipbutton.setPosition(930, 0);
		skipText.setPosition(940,12);
    
		enemy9.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		enemy10.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		boss.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
	
		this.chat = new Text(940, 255, this.mFont,getResources().getString(R.string.map3_dialog13), 300,
				new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0),this.vbo);
		this.npc1 = new Text(940, 225, this.mFont2,getResources().getString(R.string.bio_deuelname),40, this.vbo);

		this.dialogbox = new Rectangle(930,225,500,100,this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						CHATCOUNTER = CHATCOUNTER + 1;
						
						// The first tap shows the boss's portrait and name.
						if(CHATCOUNTER==1){
							portrait3.setVisible(true);
							portrait2.setVisible(false);
							portrait1.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio21_name));
							chat.setText(getResources().getString(R.string.map3_dialog14));
						}else if(CHATCOUNTER==2){
							portrait3.setVisible(false);
							portrait2.setVisible(false);
							portrait1.setVisible(true);
							npc1.setText(getResources().getString(R.string.bio_rubyname));
							chat.setText(getResources().getString(R.string.map3_dialog15));
						}else if(CHATCOUNTER==3){
							portrait3.setVisible(false);
							portrait2.setVisible(true);
							portrait1.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_deuelname));
							chat.setText(getResources().getString(R.string.map3_dialog16));
							}else if(CHATCOUNTER==4){
								
								dialogbox.setPosition(0, 360);
								removeSprite(portrait1);
								removeSprite(portrait2);
								removeSprite(portrait3);
								removeSprite(skipbutton);
								chat.setText("");
								npc1.setText("");
								chat.setPosition(0,1000);
								npc1.setPosition(0,1000);
								skipText.setPosition(5,400);
								// arrow3 is put back at (880, 30).
								arrow3.setPosition(880, 30);
								
								mMainScene.unregisterTouchArea(dialogbox);
								ChatTracker = 21;
								currentPlayer.setTutorialCompleted(21);
								saveStory();
								enemy9.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
								enemy10.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
								boss.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));

								startBioScene(934);
								}default:
									;
					}
					return true;
				}
		};
		
		//Dialogue box's color and childs

		dialogbox.setColor(0,0,0);
		this.dialogbox.setAlpha(0.80f);

		mMainScene.attachChild(this.dialogbox);
		mMainScene.attachChild(this.npc1);
		mMainScene.attachChild(this.chat);
		mMainScene.registerTouchArea(dialogbox);
	}
	
	/**
	 * The menu key toggles the pause menu once backbuttoncontrol is 1, and the key is consumed
	 * either way. All other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {

		if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN){

			if (backbuttoncontrol==1){
				// With any child scene up, mMenuScene.back() is called and exit goes back to 0.
				if(this.mMainScene.hasChildScene()) {//HUD DISAPPEARS
					/* Remove the menu and reset it. */
					this.mMenuScene.back();
					exit=0;
				} else { // HUD APPEARS

					fixMenuScene();
					this.mMainScene.setChildScene(this.mMenuScene, false, true, true);
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();
					exit=1;
				}
			}
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	/**
	 * The menu items here are sprites with their own touch handlers, so this listener only reads
	 * the item id and returns false.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		pMenuItem.getID();
	return false;
	}
	
	/**
	 * Sets the menu buttons to scale 0.5 about their top-left corners, the labels to 0.8 and the
	 * backdrop rotation to 90 degrees. It is called each time before the pause menu shows.
	 */
	private void fixMenuScene(){
		this.buttonshop1.setScaleCenter(0, 0);
		this.buttonshop1.setScale(0.5f);
		this.buttonshop1.setPosition(0,20);
		


		this.buttonattacks2.setScaleCenter(0, 0);
		this.buttonattacks2.setScale(0.5f);


		this.buttonlevel3.setScaleCenter(0, 0);
		this.buttonlevel3.setScale(0.5f);


		this.buttonexithud.setScaleCenter(0, 0);
		this.buttonexithud.setScale(0.5f);


		this.scorebutton.setScaleCenter(0, 0);
		this.scorebutton.setScale(0.5f);


		this.mainmenubutton.setScaleCenter(0, 0);
		this.mainmenubutton.setScale(0.5f);


		this.deepbackground.setRotation(90f);
		
		
		//TEXT
		this.shopText.setScaleCenter(0, 0);
		this.shopText.setScale(0.8f);
		this.attackText.setScaleCenter(0, 0);
		this.attackText.setScale(0.8f);
		this.backText.setScaleCenter(0, 0);
		this.backText.setScale(0.8f);
		this.scoreText.setScaleCenter(0, 0);
		this.scoreText.setScale(0.8f);
		this.levelText.setScaleCenter(0, 0);
		this.levelText.setScale(0.8f);
		this.mainText.setScaleCenter(0, 0);
		this.mainText.setScale(0.8f);
	}
	

	/**
	 * Builds the pause menu: a rotated backdrop, two side panels, a game-mode label and six
	 * buttons in two columns, with shop, upgrades and back on the left and score, level select and
	 * main menu on the right, each with a label. Each button acts on ACTION_UP and sets exit.
	 */
	protected void createMenuScene()
	{
		
		//Set Menu
		this.mMenuScene = new MenuScene(this.mBoundChaseCamera);
		this.mMenuScene.setBackgroundEnabled(false);
		
		this.deepbackground = new Sprite(10, -10, mMapMenuBGTextureRegion, vbo);
		this.deepbackground.setRotation(90);
		this.mMenuScene.attachChild(deepbackground);
		
		
		
		//Set Background
		this.background = new Sprite(0, 0, this.mMenuBGTextureRegion, this.vbo);
		this.background2 = new Sprite(360, 0, this.mMenuBGTextureRegion.deepCopy(), this.vbo);
		this.background2.setFlippedHorizontal(true);
		
		this.mMenuScene.attachChild(background);
		this.mMenuScene.attachChild(background2);


		Text gamemodeText;
		//Basic game mode
		if(currentPlayer.getCurrentGameMode() == 0){
			gamemodeText = new Text(150, 285, this.mFont2,  getResources().getString(R.string.gamemodebasic), this.vbo);
			gamemodeText.setAlpha(0.4f);
			gamemodeText.setScaleCenter(0, 0);
			gamemodeText.setScale(0.95f);
			this.mMenuScene.attachChild(gamemodeText);
		}
		//Original game mode
		if(currentPlayer.getCurrentGameMode() == 1){
			gamemodeText = new Text(165, 285, this.mFont2,  getResources().getString(R.string.gamemodeoriginal), this.vbo);
			gamemodeText.setAlpha(0.4f);
			gamemodeText.setScaleCenter(0, 0);
			gamemodeText.setScale(0.95f);
			this.mMenuScene.attachChild(gamemodeText);
		}

		this.buttonshop1 = new Sprite(0, 20, this.MapMenuButtonTextureRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:

						break;

					case TouchEvent.ACTION_UP:


						battlesfxplayer.setFile(menuswish);
						battlesfxplayer.play();
						// The shop switches to the looping shop song and sets CurrentSong to 1 so
						// the exits switch back.
						CurrentSong=1;

						battlemusicplayer.stopAndUnload();
						battlemusicplayer.setFile(shopmusic);
						battlemusicplayer.setVolume(0.6f);
						battlemusicplayer.play();
						battlemusicplayer.setLooping(true);
						// The coin count is refreshed from the player each time the shop opens.
						AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
						AvailableCoins.setPosition(225, 139);
						exit = 4;

						mMainScene.setChildSceneModal(mShopMenuScene);
						// The shop's exit and upgrade buttons pulse between scale 0.5 and 0.45,
						// 0.8 s per cycle.
						buttonexitshop.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.5f, 0.45f), new ScaleModifier(0.4f, 0.45f, 0.5f))));
						buttonupgrades.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.5f, 0.45f), new ScaleModifier(0.4f, 0.45f, 0.5f))));
						break;
				}

				return true;
			}
		};
		this.buttonshop1.setScale(0.5f);
		this.mMenuScene.attachChild(buttonshop1);
		// The shop opens only from level 1. At level 0 its button is dimmed to 0.3 and never
		// registered.
		if(currentPlayer.getCurrentLevel()>0)
		{
			this.mMenuScene.registerTouchArea(buttonshop1);
		}
		if(currentPlayer.getCurrentLevel()==0)
		{
			buttonshop1.setAlpha(0.3f);
		}
		
		
		//upgrades
		
		this.buttonattacks2 = new Sprite(0, 100, this.MapMenuButtonTextureRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:

						break;

					case TouchEvent.ACTION_UP:


						battlesfxplayer.setFile(menuswish);
						battlesfxplayer.play();

						exit=4;
						mMainScene.setChildSceneModal(mAttackScene);
						// Upgrade scene opens: the buy area pulses in alpha between 0.6 and 0.3
						// and the gem icon in scale between 0.4 and 0.3, each 1 s per cycle.
						attackpurchase.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 0.6f, 0.3f), new AlphaModifier(0.5f, 0.3f, 0.6f))));
						gemicon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.4f, 0.3f), new ScaleModifier(0.5f, 0.3f, 0.4f))));
						break;
				}

				return true;
			}
		};

		this.buttonattacks2.setScaleCenter(0,0);
		this.buttonattacks2.setScale(0.5f);
		this.mMenuScene.attachChild(buttonattacks2);
		this.mMenuScene.registerTouchArea(buttonattacks2);


		
		//back

		this.buttonexithud = new Sprite(0, 260, this.MapMenuButtonTextureRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:

						break;

					case TouchEvent.ACTION_UP:

						battlesfxplayer.setFile(menuswish);
						battlesfxplayer.play();
						// Back closes the pause menu and returns exit to 0.
						mMenuScene.back();
						exit = 0;
						break;
				}

				return true;
			}
		};
		this.buttonexithud.setScaleCenter(0,0);
		this.buttonexithud.setScale(0.5f);
		this.mMenuScene.attachChild(buttonexithud);
		this.mMenuScene.registerTouchArea(buttonexithud);
		
		
		
		
		
		
		
		
		

		this.scorebutton = new Sprite(380, 20, this.MapMenuButtonTextureRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:

						break;

					case TouchEvent.ACTION_UP:

						battlesfxplayer.setFile(menuswish);
						battlesfxplayer.play();
						exit = 4;
						// The score scene opens modal, with exit 4.
						mMainScene.setChildSceneModal(mScoreScene);
						break;
				}

				return true;
			}
		};
		this.scorebutton.setFlippedHorizontal(true);
		this.mMenuScene.attachChild(scorebutton);
		this.scorebutton.setScaleCenter(0,0);
		this.scorebutton.setScale(0.5f);
		this.mMenuScene.registerTouchArea(scorebutton);
		
		
		this.buttonlevel3 = new Sprite(380, 100, this.MapMenuButtonTextureRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:

						break;

					case TouchEvent.ACTION_UP:

						//Open level select
						battlesfxplayer.setFile(menuswish);
						battlesfxplayer.play();

						exit = 4;
						// Level select opens modal, with exit 4.
						mMainScene.setChildSceneModal(mLevelMenuScene);
						
						
						
						break;
				}

				return true;
			}
		};
		this.buttonlevel3.setFlippedHorizontal(true);
		this.buttonlevel3.setScaleCenter(0,0);
		this.buttonlevel3.setScale(0.5f);
		this.mMenuScene.attachChild(buttonlevel3);
		this.mMenuScene.registerTouchArea(buttonlevel3);
		
		this.mainmenubutton = new Sprite(380, 260, this.MapMenuButtonTextureRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:

						break;

					case TouchEvent.ACTION_UP:

						//Stop All Audio
						battlemusicplayer.stopAndUnload();
						soundstatus=1;
						saveStory();
					
						unloadMap1Resources();
						finish();
						// Called after finish, this sets the transition animation for leaving.
						overridePendingTransition(R.anim.blendscreenin, R.anim.blendscreenout);
						Intent MainIntent = new Intent(Map3A.this, MainMenu.class);
						MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(MainIntent);
						break;
				}

				return true;
			}
		};
		this.mainmenubutton.setFlippedHorizontal(true);
		this.mMenuScene.attachChild(mainmenubutton);
		this.mainmenubutton.setScaleCenter(0,0);
		this.mainmenubutton.setScale(0.5f);
		this.mMenuScene.registerTouchArea(mainmenubutton);
		
		
		
		
		shopText = new Text(10, 35, this.mFont, getResources().getString(R.string.mapmenushop), this.vbo);
		shopText.setScaleCenter(0,0);
		shopText.setScale(0.8f);
		this.mMenuScene.attachChild(shopText);
		
		attackText = new Text(10, 115, this.mFont, getResources().getString(R.string.mapmenuupgrades), this.vbo);
		attackText.setScaleCenter(0,0);
		attackText.setScale(0.8f);
		this.mMenuScene.attachChild(attackText);
		
		backText = new Text(10, 275, this.mFont, getResources().getString(R.string.mapmenuback), this.vbo);
		backText.setScaleCenter(0,0);
		backText.setScale(0.8f);
		this.mMenuScene.attachChild(backText);
		
		scoreText = new Text(395, 35, this.mFont, getResources().getString(R.string.mapmenuscore), this.vbo);
		scoreText.setScaleCenter(0,0);
		scoreText.setScale(0.8f);
		this.mMenuScene.attachChild(scoreText);
		
		levelText = new Text(395, 115, this.mFont, getResources().getString(R.string.mapmenulevel), this.vbo);
		levelText.setScaleCenter(0,0);
		levelText.setScale(0.8f);
		this.mMenuScene.attachChild(levelText);
		
		mainText = new Text(395, 275, this.mFont, getResources().getString(R.string.mapmenumain), this.vbo);
		mainText.setScaleCenter(0,0);
		mainText.setScale(0.8f);
		this.mMenuScene.attachChild(mainText);

		mMenuScene.buildAnimations();
		mMenuScene.setBackgroundEnabled(false);

		// The listener is set, but touches go through the sprites' own handlers.
		mMenuScene.setOnMenuItemClickListener(this);


	}
	
	/**
	 * Level select: three dark bars with map names and three map buttons. The map 1 and map 2
	 * buttons end this activity and start those maps; the map 3 button only closes the menu.
	 */
	protected void createSubMenuScene(){
		//Set Menu
		this.mLevelMenuScene = new MenuScene(this.mBoundChaseCamera);
		this.mLevelMenuScene.setBackgroundEnabled(false);
		
		
		//MapBackground
		this.mapbackground =new Sprite(0, 0, this.mMapMenuBGTextureRegion, this.vbo);
		this.mLevelMenuScene.attachChild(mapbackground);
		
		this.levelheader = new Sprite(0, 0, this.headerRegion, this.vbo);
		levelheader.setScaleCenter(0,0);
		levelheader.setScale(0.8f);
		this.mLevelMenuScene.attachChild(levelheader);
		
		Text maptext = new Text(20, 9, this.mFont2, this.getResources().getString(R.string.levelselect) , new TextOptions(HorizontalAlign.LEFT), this.vbo);
		maptext.setScaleCenter(0,0);
		maptext.setScale(0.8f);
		this.mLevelMenuScene.attachChild(maptext);
		
		//Level Select
		Rectangle map1Rectangle1=new Rectangle(-5, 70, 240, 50, this.vbo);
		Rectangle map1Rectangle2=new Rectangle(-5, 155, 240, 50, this.vbo);
		Rectangle map1Rectangle3=new Rectangle(-5, 240, 240, 50, this.vbo);
		
		map1Rectangle1.setColor(0, 0, 0);
		map1Rectangle2.setColor(0, 0, 0);
		map1Rectangle3.setColor(0, 0, 0);
		
		map1Rectangle1.setAlpha(0.55f);
		map1Rectangle2.setAlpha(0.55f);
		map1Rectangle3.setAlpha(0.55f);
		
		this.mLevelMenuScene.attachChild(map1Rectangle1);
		this.mLevelMenuScene.attachChild(map1Rectangle2);
		this.mLevelMenuScene.attachChild(map1Rectangle3);
		
		map1text = new Text(15, 75, this.mFont2, this.getResources().getString(R.string.level1), new TextOptions(HorizontalAlign.LEFT), this.vbo);
		map1text.setScaleCenter(0,0);
		map1text.setScale(0.75f);
		this.mLevelMenuScene.attachChild(map1text);
		
		map2text = new Text(15, 160, this.mFont2, this.getResources().getString(R.string.level2), new TextOptions(HorizontalAlign.LEFT), this.vbo);
		map2text.setScaleCenter(0,0);
		map2text.setScale(0.75f);
		this.mLevelMenuScene.attachChild(map2text);
		
		map3text = new Text(15, 245, this.mFont2, this.getResources().getString(R.string.level3) , new TextOptions(HorizontalAlign.LEFT), this.vbo);
		map3text.setScaleCenter(0,0);
		map3text.setScale(0.75f);
		this.mLevelMenuScene.attachChild(map3text);
		//Buttons
		this.map1button = new Sprite(185, 50, this.map1buttonRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:

						// The button scales to 0.8 while held.
						map1button.setScale(0.8f);
						break;

					case TouchEvent.ACTION_UP:


						// Music is stopped and soundstatus set to 1 before leaving, as on every
						// exit path.
						battlemusicplayer.stopAndUnload();
						soundstatus=1;

						unloadMap1Resources();
						finish();
						Intent GoMap2Intent=new Intent(Map3A.this, Map1A.class);
						GoMap2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(GoMap2Intent);

						break;
				}

				return true;
			}
		};
		this.map1button.setScale(0.75f);
		this.mLevelMenuScene.attachChild(map1button);
		this.mLevelMenuScene.registerTouchArea(map1button);
		
		this.map2button = new Sprite(185, 135, this.map2buttonRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:

						map2button.setScale(0.8f);
						break;

					case TouchEvent.ACTION_UP:

						battlemusicplayer.stopAndUnload();
						soundstatus=1;

						unloadMap1Resources();
						finish();
						Intent GoMap2Intent=new Intent(Map3A.this, Map2A.class);
						GoMap2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(GoMap2Intent);

						break;
				}

				return true;
			}
		};
		this.map2button.setScale(0.75f);
		this.mLevelMenuScene.attachChild(map2button);
		this.mLevelMenuScene.registerTouchArea(map2button);

		//Current map: just close the menu
		this.map3button = new Sprite(185, 220, this.map3buttonRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:

						map3button.setScale(0.8f);
						break;

					case TouchEvent.ACTION_UP:
						
						map3button.setScale(0.75f);
						
						 // Closes through mMenuScene.back(), as this is the map already open.
						 mMenuScene.back();
				         mMenuScene.buildAnimations();
						
						break;
				}

				return true;
			}
		};
		
		this.mLevelMenuScene.registerTouchArea(map3button);
		this.map3button.setScale(0.75f);
		this.mLevelMenuScene.attachChild(map3button);
		
		mLevelMenuScene.buildAnimations();
		mLevelMenuScene.setBackgroundEnabled(false);

		mLevelMenuScene.setOnMenuItemClickListener(this);
		
		
	}
	
	//---------------------------------------------
	//SCORE RECORD SCENE
	//---------------------------------------------
	
	protected void createScoreRecordScene() {
		
		
		// Score screen for nodes 15 to 21: names in one column, scores in another and a sword
		// rating icon per node passed. A node counts once the level is above it, so level 17 shows
		// nodes 15 and 16.
		mScoreScene = new MenuScene(mBoundChaseCamera);
		
		mScoreScene.setBackgroundEnabled(false);	
		
		mapbackground = new Sprite(0, 0, mMapMenuBGTextureRegion, vbo);	
		
		mScoreScene.attachChild(mapbackground);
		
		/////////////SCORE HEADER
		scoreheader = new Sprite(0, 0, headerRegion, vbo);
		scoreheader.setScaleCenter(0, 0);
		scoreheader.setScale(0.8f);
		mScoreScene.attachChild(scoreheader);
		
		/////////////SCORE HEADER TEXT
		Text invtext = new Text(10, 9, this.mFont2, this.getResources().getString(R.string.mapheaderscore), new TextOptions(HorizontalAlign.LEFT), vbo);
		invtext.setScaleCenter(0, 0);
		invtext.setScale(0.8f);
		mScoreScene.attachChild(invtext);
		
		
		////////////NAMES OF ENEMIES
		
		Text enemynames1 = new Text(10, 78, this.mFont, (this.getResources().getString(R.string.bio15_name)+ "\n" + "\n" + this.getResources().getString(R.string.bio16_name)+ "\n" + "\n" + this.getResources().getString(R.string.bio17_name)+ "\n" + "\n" + this.getResources().getString(R.string.bio18_name)+ "\n" + "\n" + this.getResources().getString(R.string.bio19_name) + "\n" + "\n" + this.getResources().getString(R.string.bio20_name) + "\n" + "\n" + this.getResources().getString(R.string.bio21_name)), new TextOptions(HorizontalAlign.LEFT), vbo);	
		enemynames1.setScaleCenter(0, 0);
		enemynames1.setScale(0.75f);
		enemynames1.setColor(0, 0, 0);	
		mScoreScene.attachChild(enemynames1);		
		

		/////////////TEXT BACKGROUND AREA
		
		Rectangle scorebacking = new Rectangle(0, 50, 500, 25, vbo);
		scorebacking.setColor(0, 0, 0);
		scorebacking.setAlpha(0.5f);		
		mScoreScene.attachChild(scorebacking);
		
		
		////SCORE
		Text score1 = new Text(190, 55, this.mFont, this.getResources().getString(R.string.mapmenuscore), new TextOptions(HorizontalAlign.LEFT), vbo);	
		score1.setScaleCenter(0, 0);
		score1.setScale(0.75f);
		mScoreScene.attachChild(score1);
		
		if(currentPlayer.getCurrentLevel() > 14)	{	
		scorenode1 = currentPlayer.getCurrentNode15Score();
			// Ratings 3, 2 and 1 pick swordrating3, 2 and 1.
			if(currentPlayer.getCurrentNode15Rating() == 3){
			battle1Rank = new Sprite(264, 76, mScoreRankATextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode15Rating() == 2){	
			battle1Rank = new Sprite(264, 76, mScoreRankBTextureRegion, vbo);	
			}
			if(currentPlayer.getCurrentNode15Rating() == 1){
			battle1Rank = new Sprite(264, 76, mScoreRankCTextureRegion, vbo);
			}
		battle1Rank.setScaleCenter(0, 0);
		battle1Rank.setScale(0.3f);
		mScoreScene.attachChild(battle1Rank);
		}
		
		if(currentPlayer.getCurrentLevel() > 15)	{
			scorenode2 = currentPlayer.getCurrentNode16Score();
				if(currentPlayer.getCurrentNode16Rating() == 3){	
				battle2Rank = new Sprite(264, 107, mScoreRankATextureRegion, vbo);
				}
				if(currentPlayer.getCurrentNode16Rating() == 2){	
				battle2Rank = new Sprite(264, 107, mScoreRankBTextureRegion, vbo);
				}
				if(currentPlayer.getCurrentNode16Rating() == 1){	
				battle2Rank = new Sprite(264, 107, mScoreRankCTextureRegion, vbo);
				}
			battle2Rank.setScaleCenter(0, 0);
			battle2Rank.setScale(0.3f);
			mScoreScene.attachChild(battle2Rank);
			}		
		
		if(currentPlayer.getCurrentLevel() > 16)	{	
		scorenode3 = currentPlayer.getCurrentNode17Score();
			if(currentPlayer.getCurrentNode17Rating() == 3){	
			battle3Rank = new Sprite(264, 138, mScoreRankATextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode17Rating() == 2){	
			battle3Rank = new Sprite(264, 138, mScoreRankBTextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode17Rating() == 1){	
			battle3Rank = new Sprite(264, 138, mScoreRankCTextureRegion, vbo);
			}
		battle3Rank.setScaleCenter(0, 0);
		battle3Rank.setScale(0.3f);
		mScoreScene.attachChild(battle3Rank);
		}		
		
		if(currentPlayer.getCurrentLevel() > 17)	{	
		scorenode4 = currentPlayer.getCurrentNode18Score();
			if(currentPlayer.getCurrentNode18Rating() == 3){	
			battle4Rank = new Sprite(264, 169, mScoreRankATextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode18Rating() == 2){	
			battle4Rank = new Sprite(264, 169, mScoreRankBTextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode18Rating() == 1){	
			battle4Rank = new Sprite(264, 169, mScoreRankCTextureRegion, vbo);
			}
		battle4Rank.setScaleCenter(0, 0);
		battle4Rank.setScale(0.3f);
		mScoreScene.attachChild(battle4Rank);
		}		
		
		if(currentPlayer.getCurrentLevel() > 18)	{	
		scorenode5 = currentPlayer.getCurrentNode19Score();
			if(currentPlayer.getCurrentNode19Rating() == 3){	
			battle5Rank = new Sprite(264, 200, mScoreRankATextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode19Rating() == 2){	
			battle5Rank = new Sprite(264, 200, mScoreRankBTextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode19Rating() == 1){	
			battle5Rank = new Sprite(264, 200, mScoreRankCTextureRegion, vbo);
			}
		battle5Rank.setScaleCenter(0, 0);
		battle5Rank.setScale(0.3f);
		mScoreScene.attachChild(battle5Rank);
		}		
		
		if(currentPlayer.getCurrentLevel() > 19)	{	
		scorenode6 = currentPlayer.getCurrentNode20Score();
			if(currentPlayer.getCurrentNode20Rating() == 3){	
				battle6Rank = new Sprite(264, 231, mScoreRankATextureRegion, vbo);
				}
				if(currentPlayer.getCurrentNode20Rating() == 2){	
				battle6Rank = new Sprite(264, 231, mScoreRankBTextureRegion, vbo);
				}
				if(currentPlayer.getCurrentNode20Rating() == 1){	
				battle6Rank = new Sprite(264, 231, mScoreRankCTextureRegion, vbo);
				}
					battle6Rank.setScaleCenter(0, 0);
					battle6Rank.setScale(0.3f);
					mScoreScene.attachChild(battle6Rank);
					}		
				
				// Node 21 also needs tutorial step 22.
				if((currentPlayer.getCurrentLevel() >= 20) && (currentPlayer.getTutorialCompleted() >= 22))	{	
				scorenode7 = currentPlayer.getCurrentNode21Score();
					if(currentPlayer.getCurrentNode21Rating() == 3){	
						battle7Rank = new Sprite(264, 262, mScoreRankATextureRegion, vbo);
						}
						if(currentPlayer.getCurrentNode21Rating() == 2){	
						battle7Rank = new Sprite(264, 262, mScoreRankBTextureRegion, vbo);
						}
						if(currentPlayer.getCurrentNode21Rating() == 1){	
						battle7Rank = new Sprite(264, 262, mScoreRankCTextureRegion, vbo);
						}
							battle7Rank.setScaleCenter(0, 0);
							battle7Rank.setScale(0.3f);
							mScoreScene.attachChild(battle7Rank);
							}		
		
		
		///////////////SCORES
		Text enemyscores1 = new Text(210, 78, this.mFont, (scorenode1 + "\n" + "\n" + scorenode2 + "\n" + "\n" + scorenode3 + "\n" + "\n" + scorenode4 + "\n" + "\n" + scorenode5+ "\n" + "\n" + scorenode6+ "\n" + "\n" + scorenode7 ), new TextOptions(HorizontalAlign.LEFT), vbo);	
		enemyscores1.setScaleCenter(0, 0);
		enemyscores1.setScale(0.75f);
		enemyscores1.setColor(0, 0, 0);
		mScoreScene.attachChild(enemyscores1);
		
		/////////EXIT BUTTON	
				
		exitinv = new Sprite(400, 255, noButtonRegion, vbo){			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {				
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_UP:
							
							// The exit button clears the child scene and returns exit to 0.
							exit = 0;
							mMainScene.clearChildScene();
	                        battlesfxplayer.setFile(menuswish);
	                        battlesfxplayer.play();
							break;
						default:
						}
				return true;
			}			
		};
		
		exitinv.setScaleCenter(0, 0);
		exitinv.setScale(0.65f);
		mScoreScene.attachChild(exitinv);
		mScoreScene.registerTouchArea(exitinv);
		
		
		
		mScoreScene.buildAnimations();
		mScoreScene.setBackgroundEnabled(false);
		mScoreScene.setOnMenuItemClickListener(this);	
		
	}
	
	//---------------------------------------------
	//QUIT MENU SCENE
	//---------------------------------------------
			
	protected void createQuitMenuScene() {
		
		// Quit confirmation. Yes stops the music, unloads and finishes without starting another
		// activity; no closes it and resets exit to 0.
		mQuitMenuScene = new MenuScene(mBoundChaseCamera);
		
		mQuitMenuScene.setBackgroundEnabled(false);
		
		quitbackground = new Sprite(0, 0, mMapMenuBGTextureRegion, vbo);		
		mQuitMenuScene.attachChild(quitbackground);
		
		
		quitheader = new Sprite(0, 0, headerRegion, vbo);
		quitheader.setScaleCenter(0, 0);
		quitheader.setScale(0.8f);
		mQuitMenuScene.attachChild(quitheader);
		
		
		
		Text quittertext = new Text(20, 9, this.mFont2, this.getResources().getString(R.string.quitgame), new TextOptions(HorizontalAlign.LEFT), vbo);
		quittertext.setScaleCenter(0, 0);
		quittertext.setScale(0.8f);
		mQuitMenuScene.attachChild(quittertext);				
		
		//text backing
		
		textBacking = new Rectangle(-5, 65, 500, 230, vbo);
		textBacking.setColor(0, 0, 0);
		textBacking.setAlpha(0.6f);
		mQuitMenuScene.attachChild(textBacking);
		
		///////YES
		
		final Sprite quityes = new Sprite(100, 130, yesButtonRegion, vbo){			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {				
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_UP:					
							
						battlemusicplayer.stopAndUnload();
						soundstatus = 1;
						unloadMap1Resources();
						finish();						
							break;
						default:							
						}
				return true;
			}			
		};
		
		quityes.setScale(0.8f);
		mQuitMenuScene.registerTouchArea(quityes);
		mQuitMenuScene.attachChild(quityes);
		
		
		////////NO
		
		Sprite quitno = new Sprite(280, 130, noButtonRegion, vbo){			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {				
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_UP:					
							exit = 0;
							mQuitMenuScene.back();
							mQuitMenuScene.buildAnimations();				            
							exit = 0;
							break;
						default:							
						}
				return true;
			}			
		};
		
		quitno.setScale(0.8f);
		mQuitMenuScene.registerTouchArea(quitno);
		mQuitMenuScene.attachChild(quitno);
		
		
		mQuitMenuScene.buildAnimations();
		mQuitMenuScene.setBackgroundEnabled(false);
		mQuitMenuScene.setOnMenuItemClickListener(this);				
	}

	protected void createShopMenuScene() {

		// Loads parameters of the items, Sword, Ring, Pendant and Armour.
		EquipmentData();

		// Initialises the ShopMenu.
		mShopMenuScene = new MenuScene(this.mBoundChaseCamera);
		mShopMenuScene.setBackgroundEnabled(false);

		// Displays shop Background
		this.shopbackground = new Sprite(0, 0, ShopBGTextureRegion, vbo);
		shopbackground.setScaleCenter(0, 0);
		shopbackground.setScale(0.67f);
		mShopMenuScene.attachChild(shopbackground);

		// Displays shop hand.
		this.shophand = new Sprite(140, 400, pointinghandTextureRegion, vbo);
		shophand.setScaleCenter(0, 0);
		shophand.setScale(0.4f);
		mShopMenuScene.attachChild(shophand);

		// Romina's writing text
		RominaText = new Text(18, 28, mFont, getResources().getString(
				R.string.shopwelcome), 200, new TextOptions(AutoWrap.WORDS,
				220f, HorizontalAlign.LEFT, 0f), vbo);
		// Shop speech text, up to 200 characters wrapped at width 220, then scaled to 0.7.
		RominaText.setScaleCenter(0, 0);
		RominaText.setScale(0.7f);
		mShopMenuScene.attachChild(RominaText);

		// Shows the player's available coins.
		AvailableCoins = new Text(218, 241, mFont, "" + currentPlayer.getCurrentCoins(),
				30, vbo);
		AvailableCoins.setScaleCenter(0, 0);
		AvailableCoins.setScale(0.7f);
		mShopMenuScene.attachChild(AvailableCoins);

		// Gives information of the Sword prior to buying it.
		this.weaponpowercheck = this.ItemWeaponPower
				- currentPlayer.getCurrentWeaponPower();
		// Example at level 15: the sword offers power 20 against a player's 18, so the line shows
		// 2; at 20 it shows the purchased string.
		if (weaponpowercheck == 0)
			// in case the player has already bought it
			weapondisplay = getResources().getString(R.string.purchased);
		else if (weaponpowercheck > 0)
			// in case the player needs to get the sword.
			weapondisplay = Integer.toString(this.ItemWeaponPower
					- currentPlayer.getCurrentWeaponPower());

		// Gives information of the Ring prior to buying it.
		this.ringpowercheck = this.ItemRingPower
				- currentPlayer.getCurrentRingPower();
		// Example: 0.24 offered against 0.225 owned prints 24.00 - 22.50, that is "1.50%".
		if (ringpowercheck == 0)
			// in case the player has already bought it
			ringdisplay = getResources().getString(R.string.purchased);
		else if (ringpowercheck > 0)
			// in case the player needs to get the ring.
			ringdisplay = String.format("%.2f", (this.ItemRingPower * 100)
					- (currentPlayer.getCurrentRingPower() * 100))
					+ "%";

		// Gives information of the Pendant prior to buying it.
		this.pendantpowercheck = this.ItemPendantPower
				- currentPlayer.getCurrentPendantPower();
		if (pendantpowercheck == 0)
			// in case the player has already bought it
			pendantdisplay = getResources().getString(R.string.purchased);
		else if (pendantpowercheck > 0)
			// in case the player needs to get the Pendant.
			pendantdisplay = Integer.toString(this.ItemPendantPower
					- currentPlayer.getCurrentPendantPower());

		// Gives information of the Armor prior to buying it.
		this.armorpowercheck = this.ItemArmorPower
				- currentPlayer.getCurrentArmorPower();
		if (armorpowercheck == 0)
			// in case the player has already bought it
			armordisplay = getResources().getString(R.string.purchased);
		else if (armorpowercheck > 0)
			// in case the player needs to get the Armor.
			armordisplay = Integer.toString(this.ItemArmorPower
					- currentPlayer.getCurrentArmorPower());

		// Prints the stats of all equipment in the shop.
		EquimentStat = new Text(280, 250, mFont,

		getResources().getString(R.string.shopitem1info) + weapondisplay + "\n"
				+ getResources().getString(R.string.shopitem2info)
				+ ringdisplay + "\n"
				+ getResources().getString(R.string.shopitem3info)
				+ pendantdisplay + "\n"
				+ getResources().getString(R.string.shopitem4info)
				+ armordisplay, 130, vbo);
		// Four stats lines, with room for 130 characters.
		EquimentStat.setScaleCenter(0, 0);
		EquimentStat.setScale(0.7f);
		mShopMenuScene.attachChild(EquimentStat);

		// Shop item selector, the Sword.
		buyweapon = new Rectangle(10, 180, 70, 140, vbo) {
			// Sword selector, an invisible 70 by 140 zone at x 10; the other three follow at x
			// 100, 190 and 280.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					// Marks this as selected item using the sword.
					selectedItem = 1;

					// Tells the player they already own this item, otherwise
					// describes it, then animates the pointing hand.
					if (currentPlayer.getCurrentWeaponPower() == ItemWeaponPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(30, 158);
						shophand.setAlpha(0.4f);
					} else {
						RominaText.setText(ItemWeaponName
								+ getResources().getString(
										R.string.shopitemtext1) + ItemWeaponCost
								+ getResources().getString(
										R.string.shopitemtext2));
					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					// The hand bobs between y 158 and 168 above the selected item, 0.6 s per
					// cycle.
					shophand.clearEntityModifiers();
					shophand.setAlpha(1f);
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									30, 30, 158, 168), new MoveModifier(0.3f,
									30, 30, 168, 158))));

					break;
				}
				return true;
			}

		};

		buyweapon.setColor(0.0f, 0.0f, 0.0f);
		buyweapon.setAlpha(0.0f);
		mShopMenuScene.attachChild(buyweapon);
		mShopMenuScene.registerTouchArea(buyweapon);

		// Shop item selector, the ring.
		buyring = new Rectangle(100, 180, 70, 140, vbo) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					// Marks this as selected item using the ring.
					selectedItem = 2;

					// Tells the player they already own this item, otherwise
					// describes it, then animates the pointing hand.
					if (currentPlayer.getCurrentRingPower() == ItemRingPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(125, 158);
						shophand.setAlpha(0.4f);
					} else {
						RominaText.setText(ItemRingName
								+ getResources().getString(
										R.string.shopitemtext1) + ItemRingCost
								+ getResources().getString(
										R.string.shopitemtext2));

					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					shophand.clearEntityModifiers();
					shophand.setAlpha(1f);
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									125, 125, 158, 168), new MoveModifier(0.3f,
									125, 125, 168, 158))));

					break;
				}
				return true;
			}

		};
		buyring.setColor(0.0f, 0.0f, 0.0f);
		buyring.setAlpha(0.0f);
		mShopMenuScene.attachChild(buyring);
		mShopMenuScene.registerTouchArea(buyring);

		// Shop item selector, the pendant.
		buypendant = new Rectangle(190, 180, 70, 140, vbo) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					// Marks this as selected item using the pendant.
					selectedItem = 3;

					// Tells the player they already own this item, otherwise
					// describes it, then animates the pointing hand.
					if (currentPlayer.getCurrentPendantPower() == ItemPendantPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(210, 158);
						shophand.setAlpha(0.4f);
					} else {
						RominaText.setText(ItemPendantName
								+ getResources().getString(
										R.string.shopitemtext1) + ItemPendantCost
								+ getResources().getString(
										R.string.shopitemtext2));
					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					shophand.clearEntityModifiers();
					shophand.setAlpha(1f);
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									210, 210, 158, 168), new MoveModifier(0.3f,
									210, 210, 168, 158))));

					break;
				}
				return true;
			}

		};
		buypendant.setColor(0.0f, 0.0f, 0.0f);
		buypendant.setAlpha(0.0f);
		mShopMenuScene.attachChild(buypendant);
		mShopMenuScene.registerTouchArea(buypendant);

		// Shop item selector, the armor.
		buyarmour = new Rectangle(280, 180, 70, 140, vbo) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					// Marks this as selected item using the Armor.
					selectedItem = 4;

					// Tells the player they already own this item, otherwise
					// describes it and animates the pointing hand.
					if (currentPlayer.getCurrentArmorPower() == ItemArmorPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(310, 158);
						shophand.setAlpha(0.4f);
					} else {
						RominaText.setText(ItemArmorName
								+ getResources().getString(
										R.string.shopitemtext1) + ItemArmorCost
								+ getResources().getString(
										R.string.shopitemtext2));
						shophand.clearEntityModifiers();
						shophand.setAlpha(1f);
						// The armor selector bobs the hand only when the armor is not owned; when
						// owned, the hand stays parked at 0.4 alpha.
						shophand.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(new MoveModifier(
										0.3f, 310, 310, 158, 168),
										new MoveModifier(0.3f, 310, 310, 168,
												158))));
					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);

					break;
				}
				return true;
			}

		};
		buyarmour.setColor(0.0f, 0.0f, 0.0f);
		buyarmour.setAlpha(0.0f);
		mShopMenuScene.attachChild(buyarmour);
		mShopMenuScene.registerTouchArea(buyarmour);

		// Purchases the currently selected item.
		buyitem = new Rectangle(205, 40, 55, 130, vbo) {
			// Buys whatever selector was touched last.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					PurchaseItem(selectedItem);

					break;
				}
				return true;
			}

		};

		buyitem.setColor(0.0f, 0.0f, 0.0f);
		buyitem.setAlpha(0.0f);
		mShopMenuScene.attachChild(buyitem);
		mShopMenuScene.registerTouchArea(buyitem);

		// Reveals the button to exit the shop.
		this.buttonexitshop = new Sprite(420, 6, noButtonRegion, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP: {

					// Leaving the shop stops the button pulses, clears the child scene and
					// restarts the map song.
					buttonexitshop.clearEntityModifiers();
					buttonupgrades.clearEntityModifiers();

					exit = 0;
					mMainScene.clearChildScene();
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();

					exit = 0;

					// Stops the current music and starts playing the map
					// music instead.
					battlemusicplayer.stopAndUnload();
					battlemusicplayer.setFile(map1music);
					battlemusicplayer.setVolume(0.6f);
					battlemusicplayer.play();
					battlemusicplayer.setLooping(true);

					break;
				}
				default:
					break;
				}

				return true;
			}
		};
		buttonexitshop.setScale(0.5f);
		mShopMenuScene.attachChild(buttonexitshop);
		mShopMenuScene.registerTouchArea(buttonexitshop);

		// Reveals the button that switches to the upgrades scene.
		this.buttonupgrades = new Sprite(420, 60, UpgradeButtonRegion, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP: {

					exit = 4;

					buttonexitshop.clearEntityModifiers();
					buttonupgrades.clearEntityModifiers();

					// setScene(mMainScene) comes first, then the upgrade scene replaces the shop
					// as its child. exit stays 4, so the back key returns to the pause menu.
					getEngine().setScene(mMainScene);
					mMainScene.setChildScene(mAttackScene, false, true, true);
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();

					break;
				}
				default:
					break;
				}

				return true;
			}
		};
		buttonupgrades.setScale(0.5f);
		mShopMenuScene.attachChild(buttonupgrades);
		mShopMenuScene.registerTouchArea(buttonupgrades);

		mShopMenuScene.buildAnimations();
		mShopMenuScene.setBackgroundEnabled(false);

		mShopMenuScene.setOnMenuItemClickListener(this);
	}
	
	
	/**
	 * Upgrade screen for the four attacks. Each row has an icon, a touch zone that shows the next
	 * rank's text and price, and a bar of width rank times 24. The buy area spends gems on the row
	 * last touched, and the count shown is tempGems.
	 */
	protected void createAttackScene() {
		mAttackScene = new MenuScene(this.mBoundChaseCamera);
		mAttackScene.setBackgroundEnabled(false);
		
		attackbackground = new Sprite(0, 0, mMapMenuBGTextureRegion, this.vbo);
		mAttackScene.attachChild(attackbackground);
		
		attackheader = new Sprite(0, -1, headerRegion, this.vbo);
		attackheader.setScaleCenter(0, 0);
		attackheader.setScale(0.8f);
		mAttackScene.attachChild(attackheader);
		final Text attacktext = new Text(0+10, 7, mFont2, getResources().getString(R.string.mapheaderattack), new TextOptions(HorizontalAlign.LEFT), this.vbo);
		attacktext.setScaleCenter(0, 0);
		attacktext.setScale(0.8f);
		mAttackScene.attachChild(attacktext);
		
		Rectangle attackstatheader = new Rectangle(0 , 50, 490, 25, this.vbo);
		attackstatheader.setColor(0, 0, 0);
		attackstatheader.setAlpha(.5f);
		mAttackScene.attachChild(attackstatheader);
		
		// Backgrounds of the rank progress bars
		Rectangle attack1progressback = new Rectangle(95, 95, 120, 20, this.vbo);
		attack1progressback.setColor(0, 0, 0);
		attack1progressback.setAlpha(.5f);
		mAttackScene.attachChild(attack1progressback);
		
		Rectangle attack2progressback = new Rectangle(95, 150, 120, 20, this.vbo);
		attack2progressback.setColor(0, 0, 0);
		attack2progressback.setAlpha(.5f);
		mAttackScene.attachChild(attack2progressback);
		
		Rectangle attack3progressback = new Rectangle(95, 205, 120, 20, this.vbo);
		attack3progressback.setColor(0, 0, 0);
		attack3progressback.setAlpha(.5f);
		mAttackScene.attachChild(attack3progressback);
		
		Rectangle attack4progressback = new Rectangle(95, 260, 120, 20, this.vbo);
		attack4progressback.setColor(0, 0, 0);
		attack4progressback.setAlpha(.5f);
		mAttackScene.attachChild(attack4progressback);
		
		// Bar width grows with the player's current rank
		attack1rankmarker = new Rectangle(95, 95, currentPlayer.getCurrentRamRank()*24, 20, this.vbo);
		attack1rankmarker.setColor(.2f,.5f,1);
		mAttackScene.attachChild(attack1rankmarker);
		
		attack2rankmarker = new Rectangle(95, 150, currentPlayer.getCurrentTechRank()*24, 20, this.vbo);
		attack2rankmarker.setColor(.2f,.5f,1);
		mAttackScene.attachChild(attack2rankmarker);
		
		attack3rankmarker = new Rectangle(95, 205, currentPlayer.getCurrentDefendRank()*24, 20, this.vbo);
		attack3rankmarker.setColor(.2f,.5f,1);
		mAttackScene.attachChild(attack3rankmarker);
		
		attack4rankmarker = new Rectangle(95, 260, currentPlayer.getCurrentCowardRank()*24, 20, this.vbo);
		attack4rankmarker.setColor(.2f,.5f,1);
		mAttackScene.attachChild(attack4rankmarker);
		
		attack1rankoverlay = new Sprite(90, 95, mUpgradeBarTextureRegion, this.vbo);
		attack1rankoverlay.setScaleCenter(0, 0);
		attack1rankoverlay.setScale(0.6f);
		mAttackScene.attachChild(attack1rankoverlay);
		
		attack2rankoverlay = new Sprite(90, 150, mUpgradeBarTextureRegion, this.vbo);
		attack2rankoverlay.setScaleCenter(0, 0);
		attack2rankoverlay.setScale(0.6f);
		mAttackScene.attachChild(attack2rankoverlay);
		
		attack3rankoverlay = new Sprite(90, 205, mUpgradeBarTextureRegion, this.vbo);
		attack3rankoverlay.setScaleCenter(0, 0);
		attack3rankoverlay.setScale(0.6f);
		mAttackScene.attachChild(attack3rankoverlay);
		
		attack4rankoverlay = new Sprite(90, 260, mUpgradeBarTextureRegion, this.vbo);
		attack4rankoverlay.setScaleCenter(0, 0);
		attack4rankoverlay.setScale(0.6f);
		mAttackScene.attachChild(attack4rankoverlay);
		
		// Row zones sit at y 85, 140, 195 and 250, 55 apart, matching the bars.
		Rectangle attack1upg = new Rectangle(0+10, 85, 70, 40, this.vbo) {
			 
			 @Override
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			 		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			 	
			 			switch (pSceneTouchEvent.getAction()) {
			 			case TouchEvent.ACTION_UP:
			 				
			 				// Shows the text and sets UpgradeCost; a purchase needs this to have
			 				// run first.
			 				selectedAttack = 1;
			 				RammingChargeUpgrades();
			 				
			 			}
			 		
			 	return true;
			 }
			 
			};
			attack1upg.setColor(0, 0, 0);
			attack1upg.setAlpha(.2f);
			mAttackScene.attachChild(attack1upg);
			mAttackScene.registerTouchArea(attack1upg);
			
		Rectangle attack2upg = new Rectangle(0+10, 85+55, 70, 40, this.vbo) {
			 
			 @Override
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			 		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			 	
			 			switch (pSceneTouchEvent.getAction()) {
			 			case TouchEvent.ACTION_UP:
			 				
			 				selectedAttack = 2;
			 				TechUpgrades();
			 				
			 			}
			 		
			 	return true;
			 }
			 
			};
			attack2upg.setColor(0, 0, 0);
			attack2upg.setAlpha(.2f);
			mAttackScene.attachChild(attack2upg);
			mAttackScene.registerTouchArea(attack2upg);	
			
		Rectangle attack3upg = new Rectangle(0+10, 85+110, 70, 40, this.vbo) {
			 
			 @Override
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			 		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			 	
			 			switch (pSceneTouchEvent.getAction()) {
			 			case TouchEvent.ACTION_UP:
			 				
			 				selectedAttack = 3;
			 				DefendUpgrades();
			 				
			 			}
			 		
			 	return true;
			 }
			 
			};
			attack3upg.setColor(0, 0, 0);
			attack3upg.setAlpha(.2f);
			mAttackScene.attachChild(attack3upg);
			mAttackScene.registerTouchArea(attack3upg);	
			
		Rectangle attack4upg = new Rectangle(0+10, 85+165, 70, 40, this.vbo) {
			 
			 @Override
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			 		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			 	
			 			switch (pSceneTouchEvent.getAction()) {
			 			case TouchEvent.ACTION_UP:
			 				
			 				selectedAttack = 4;
			 				CowardUpgrades();
			 				
			 			}
			 		
			 	return true;
			 }
			 
			};
			attack4upg.setColor(0, 0, 0);
			attack4upg.setAlpha(.2f);
			mAttackScene.attachChild(attack4upg);
			mAttackScene.registerTouchArea(attack4upg);	
		
		attack1sprite = new Sprite(17, 91, mAtt1TextureRegion, this.vbo);
		attack1sprite.setScaleCenter(0, 0);
		attack1sprite.setScale(0.7f);
		mAttackScene.attachChild(attack1sprite);
		
		attack2sprite = new Sprite(17, 146, mAtt2TextureRegion, this.vbo);
		attack2sprite.setScaleCenter(0, 0);
		attack2sprite.setScale(0.7f);
		mAttackScene.attachChild(attack2sprite);
		
		attack3sprite = new Sprite(17, 201, mAtt3TextureRegion, this.vbo);
		attack3sprite.setScaleCenter(0, 0);
		attack3sprite.setScale(0.7f);
		mAttackScene.attachChild(attack3sprite);
		
		attack4sprite = new Sprite(17, 256, mAtt4TextureRegion, this.vbo);
		attack4sprite.setScaleCenter(0, 0);
		attack4sprite.setScale(0.7f);
		mAttackScene.attachChild(attack4sprite);
		
		attackheaderinfo = new Text(17, 54, mFont, getResources().getString(R.string.attackitemheader), new TextOptions(HorizontalAlign.LEFT), this.vbo);
		attackheaderinfo.setScaleCenter(0, 0);
		attackheaderinfo.setScale(0.75f);
		mAttackScene.attachChild(attackheaderinfo);
		
		Rectangle attackdialog = new Rectangle(260, 85, 200, 150, this.vbo);
		attackdialog.setColor(0, 0, 0);
		attackdialog.setAlpha(.5f);
		mAttackScene.attachChild(attackdialog);
		
		attackinfo = new Text(260+10, 85+3, mFont, getResources().getString(R.string.attackitemintro), 200, new TextOptions(AutoWrap.WORDS, 230+10, HorizontalAlign.LEFT, 0f), this.vbo);
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setScale(0.7f);
		mAttackScene.attachChild(attackinfo);
		
		// Empty at first; each *Upgrades method fills it with the next rank's stats.
		attackinfostats = new Text(260+25, 85+55, mFont, "", 200, new TextOptions(HorizontalAlign.LEFT), this.vbo);
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setScale(0.7f);
		mAttackScene.attachChild(attackinfostats);
		
		attackpurchase = new Rectangle(260, 250, 110, 40, this.vbo) {
			 
			 @Override
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			 		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			 	
			 			switch (pSceneTouchEvent.getAction()) {
			 			case TouchEvent.ACTION_UP:
			 				
			 				// Buys a rank of the row last touched.
			 				AttackPurchaseMethod(selectedAttack);
			 				
			 			}
			 		
			 	return true;
			 }
			 
			};
			attackpurchase.setColor(0, 0, 0);
			attackpurchase.setAlpha(.5f);
			mAttackScene.attachChild(attackpurchase);
			mAttackScene.registerTouchArea(attackpurchase);
		
		upgradetext = new Text(260+20, 259, mFont, getResources().getString(R.string.attackupgrade), new TextOptions(HorizontalAlign.LEFT), this.vbo);
		upgradetext.setScaleCenter(0, 0);
		upgradetext.setScale(0.8f);
		mAttackScene.attachChild(upgradetext);
		
		Rectangle gemsinfo = new Rectangle(260+120, 250, 80, 40, this.vbo);
		gemsinfo.setColor(0, 0, 0);
		gemsinfo.setAlpha(.5f);
		mAttackScene.attachChild(gemsinfo);
		
		gemicon = new Sprite(365, 235, mGemTextureRegion, this.vbo);
		gemicon.setScale(0.4f);
		mAttackScene.attachChild(gemicon);
		mAttackScene.registerTouchArea(gemicon);
			
		
		// Shows tempGems as read when this activity object was made.
		gemstext = new Text(419, 260, mFont, "" + tempGems, new TextOptions(HorizontalAlign.LEFT), this.vbo);
		gemstext.setScaleCenter(0, 0);
		gemstext.setScale(0.8f);
		mAttackScene.attachChild(gemstext);
		
		buttonexitattacks = new Sprite(420, 6, noButtonRegion, this.vbo) {
			 
			 @Override
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			 		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			 	
			 			switch (pSceneTouchEvent.getAction()) {
			 			case TouchEvent.ACTION_UP:	
			 				
			 				// Switch back to the map music if another song is playing
			 				if(CurrentSong == 1) {
			 					CurrentSong = 0;
			 					battlemusicplayer.stopAndUnload();
			 					battlemusicplayer.setFile(map1music);
			 					battlemusicplayer.setVolume(0.6f);
			 					battlemusicplayer.play();
			 					battlemusicplayer.setLooping(true);
			 				}
			 				
			 				gemicon.clearEntityModifiers();
			 				attackpurchase.clearEntityModifiers();
			 				
			 				exit = 0;
			 				// Closes the upgrade scene and returns exit to 0.
			 				mMainScene.clearChildScene();

			 				break;
			 			}
			 		
			 	return true;
			 }
			 
			};
		buttonexitattacks.setScale(0.5f);
		mAttackScene.attachChild(buttonexitattacks);	
		mAttackScene.registerTouchArea(buttonexitattacks);
		
		mAttackScene.buildAnimations();
		mAttackScene.setBackgroundEnabled(false);
		mAttackScene.setOnMenuItemClickListener(this);
	}
	
	/**
	 * Tears down before leaving: it hides the scenes, stops the cloud and enemy loops, and unloads
	 * fonts and atlases. Each exit path calls it just before finish.
	 */
	public void unloadMap1Resources(){
		mMainScene.setVisible(false);
		mQuitMenuScene.setVisible(false);
		
		stringKiller();
		cloud.clearEntityModifiers();
		enemy2.clearEntityModifiers();
		enemy3.clearEntityModifiers();
		enemy4.clearEntityModifiers();
		enemy5.clearEntityModifiers();
		enemy6.clearEntityModifiers();
		enemy7.clearEntityModifiers();
		
		mEngine.getFontManager().unloadFont(mFont);
		mEngine.getFontManager().unloadFont(mFont2);
		mFontTexture.unload();
		mFont2Texture.unload();
		BioBoxTextureAtlas.unload();
		ShopTextureAtlas.unload();
		try {
			mEnemyPortraitTexture.unload();
		} catch (NullPointerException e) {
			// The portrait texture may never have been loaded
		}	
	}
	
	/**
	 * Creates the camera rectangle and one enemy sprite per node, each at (x-23, y-27) of its
	 * node. Only the first section's three enemies start pulsing; the others start when their
	 * section comes into view.
	 */
	public void EnemySetupMap3(){
		
		// Pick the camera position for the player's current node
		if(currentPlayer.getCurrentMap3Node() <= 4 ) {
    		// 1040/5 = 208 for nodes up to 4, 3600/5 = 720 for 15 to 18, and 5850/5 = 1170 from
    		// 19.
    		MapX = 1040/5;
    	}
    	
    	if(currentPlayer.getCurrentMap3Node() >= 15 && currentPlayer.getCurrentMap3Node() < 19 ) {
    		MapX = 3600/5;
    	}
    	
    	if(currentPlayer.getCurrentMap3Node() >= 19 ){
    		MapX = 5850/5;
    	}

		// A 10 by 10 rectangle at y 160, hidden, for the camera to chase.
		mapcamera = new Rectangle(MapX, 160, 10, 10, this.vbo);
		mapcamera.setVisible(false);
		mMainScene.attachChild(mapcamera);
		// Set before NPCPositioner, which may move the rectangle to 718 or 1170.
		mBoundChaseCamera.setChaseEntity(mapcamera);
		
		// Place an enemy sprite on each map node
		enemy2 = new Sprite(Node1X-23, Node1Y-27, EnemyEventRegion, this.vbo);
		enemy2.setScale(.8f);
		mMainScene.attachChild(enemy2);
		
		enemy3 = new Sprite(Node2X-23, Node2Y-27, EnemyEventRegion, this.vbo);
		enemy3.setScale(.8f);
		mMainScene.attachChild(enemy3);
		
		enemy4 = new Sprite(Node3X-23, Node3Y-27, EnemyEventRegion, this.vbo);
		enemy4.setScale(.8f);
		mMainScene.attachChild(enemy4);
		
		// Nodes 15 to 20 use the plain enemy art and node 21 the boss art; nodes 1 to 3 use the
		// event art.
		enemy5 = new Sprite(Node4X-23, Node4Y-27, enemyTextureRegion, this.vbo);
		enemy5.setScale(.8f);
		mMainScene.attachChild(enemy5);
		
		enemy6 = new Sprite(Node5X-23, Node5Y-27, enemyTextureRegion, this.vbo);
		enemy6.setScale(.8f);
		mMainScene.attachChild(enemy6);
		
		enemy7 = new Sprite(Node6X-23, Node6Y-27, enemyTextureRegion, this.vbo);
		enemy7.setScale(.8f);
		mMainScene.attachChild(enemy7);
		
		enemy8 = new Sprite(Node7X-23, Node7Y-27, enemyTextureRegion, this.vbo);
		enemy8.setScale(.8f);
		mMainScene.attachChild(enemy8);
		
		enemy9 = new Sprite(Node8X-23, Node8Y-27, enemyTextureRegion, this.vbo);
		enemy9.setScale(.8f);
		mMainScene.attachChild(enemy9);
		
		enemy10 = new Sprite(Node9X-23, Node9Y-27, enemyTextureRegion, this.vbo);
		enemy10.setScale(.8f);
		mMainScene.attachChild(enemy10);
		
		boss = new Sprite(Node10X-23, Node10Y-27, bossTextureRegion, this.vbo);
		boss.setScale(.8f);
		mMainScene.attachChild(boss);
		
		AnimateEnemySprite(enemy2);
		AnimateEnemySprite(enemy3);
		AnimateEnemySprite(enemy4);
	}
	
	/**
	 * Parks beaten enemies off screen at (0, 450) by level, and at level 14 also by tutorial step.
	 * Enemies on nodes up to the current level are gone, so level 16 removes those of nodes 1 to
	 * 3, 15 and 16. The ifs are not chained, so at level 14 the first block runs before the step
	 * blocks.
	 */
	public void EnemySpawnMap3() {
		if (currentPlayer.getCurrentLevel() == 14) {
			enemy2.setPosition(Node1X-23, Node1Y-27);
			enemy3.setPosition(Node2X-23, Node2Y-27);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}
		// Step 17 means node 1 is beaten.
		if (currentPlayer.getCurrentLevel() == 14 && currentPlayer.getTutorialCompleted() == 17) {
			removeEnemy(enemy2);
			enemy3.setPosition(Node2X-23, Node2Y-27);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}
		if (currentPlayer.getCurrentLevel() == 14 && currentPlayer.getTutorialCompleted() == 18) {
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}
		if (currentPlayer.getCurrentLevel() == 14 && currentPlayer.getTutorialCompleted() == 19) {
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);
			enemy7.setPosition(Node6X-23, Node6Y-27);
			enemy8.setPosition(Node7X-23, Node7Y-27);
			enemy9.setPosition(Node8X-23, Node8Y-27);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
		}
		if (currentPlayer.getCurrentLevel() == 15) {
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			enemy6.setPosition(Node5X-23, Node5Y-27);
			enemy7.setPosition(Node6X-23, Node6Y-27);
			enemy8.setPosition(Node7X-23, Node7Y-27);
			enemy9.setPosition(Node8X-23, Node8Y-27);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
		}
		if (currentPlayer.getCurrentLevel() == 16) {
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			enemy7.setPosition(Node6X-23, Node6Y-27);
			enemy8.setPosition(Node7X-23, Node7Y-27);
			enemy9.setPosition(Node8X-23, Node8Y-27);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
		}
		if (currentPlayer.getCurrentLevel() == 17) {
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			enemy8.setPosition(Node7X-23, Node7Y-27);
			enemy9.setPosition(Node8X-23, Node8Y-27);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
		}
		if (currentPlayer.getCurrentLevel() == 18) {
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			enemy9.setPosition(Node8X-23, Node8Y-27);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
		}
		if (currentPlayer.getCurrentLevel() == 19) {
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			removeEnemy(enemy9);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
		}
		if (currentPlayer.getCurrentLevel() >= 20) {
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			removeEnemy(enemy9);
			removeEnemy(enemy10);
			boss.setPosition(Node10X-23, Node10Y-27);
		}
	}
	
	/**
	 * Detaches a sprite from the engine's current scene while holding the engine lock, so the
	 * update thread is not walking the scene at the same moment. Null does nothing.
	 */
	private void removeSprite(Sprite sprite) {    
		if(sprite != null) {
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mEngine.getScene().detachChild(sprite);
			engineLock.unlock();
		}
	}
	
	/**
	 * Makes the eleven waypoint sprites, 80 by 50 at (x-25, y+4) and scale 0.65, each on a deep
	 * copy of the node sheet so each keeps its own animation frame.
	 */
	private void CreateWaypointNodes() {
		activenode1 = new AnimatedSprite(Node0X-25, Node0Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode1.setScale(0.65f);
	      this.mMainScene.attachChild(activenode1);
	      
	      activenode2 = new AnimatedSprite(Node1X-25, Node1Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode2.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode2);
	      
	      activenode3 = new AnimatedSprite(Node2X-25, Node2Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode3.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode3);
	      
	      activenode4 = new AnimatedSprite(Node3X-25, Node3Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode4.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode4);
	      
	      activenode5 = new AnimatedSprite(Node4X-25, Node4Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode5.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode5);
	      
	      activenode6 = new AnimatedSprite(Node5X-25, Node5Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode6.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode6);
	      
	      activenode7 = new AnimatedSprite(Node6X-25, Node6Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode7.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode7);

	      activenode8 = new AnimatedSprite(Node7X-25, Node7Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode8.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode8);
	      
	      activenode9 = new AnimatedSprite(Node8X-25, Node8Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode9.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode9);

	      activenode10 = new AnimatedSprite(Node9X-25, Node9Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode10.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode10);
	      
	      activenode11 = new AnimatedSprite(Node10X-25, Node10Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode11.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode11);
	}
		
	/**
	 * A quicker close of the bio screen, used when combat starts from it. It does the same as
	 * finishBioScene with 0.7 s and 0.5 s timings, but without the node restore or the bar.
	 */
	public void fastfinishBioScene() {
		// Fade out and enlarge the biobox
		biobox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.7f,1,0), new ScaleModifier(0.7f,1,2))
				));
		// Slide up the header
		bioheader.registerEntityModifier(new MoveModifier(0.4f,bioheader.getX(),bioheader.getX(),2,-58));
		// Fade out the portrait
		try {
			portraitdisplay.registerEntityModifier(new AlphaModifier(0.4f,1.0f,0.0f));
		} catch (NullPointerException e) {
			// No portrait to fade out
		}
		monstertitle.setText("");
		storychunk.setText("");
		monsterheightheader.setText("");
		monstertitle.setPosition(100,400);
		storychunk.setPosition(100,400);
		monsterheightheader.setPosition(100,400);
		// Move the fight button up and the flee button down
		biofight.registerEntityModifier(new MoveModifier(0.5f,biofight.getX(),biofight.getX(),20,-280));
		bioflee.registerEntityModifier(new MoveModifier(0.5f,bioflee.getX(),bioflee.getX(),210,460));
	}
	
	/**
	 * Starts combat from the bio screen. It blocks the back and menu keys, fades fadedarkness in,
	 * then after 650 ms stops the music, unloads, finishes and starts CombatEngine3.
	 */
	public void startcombat() {
		backbuttoncontrol = 0; // turn back button off
		// Between x 470 and 480 no fade is registered; the node spots (87 to 1187) do not fall
		// there.
		if (player.getX() < 470) {
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f,0.0f,1.0f));
		} else if (player.getX() > 480) {
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f,0.0f,1.0f));
		}
		// The timer hands its work to the update thread. Its 650 ms delay outlasts the 600 ms fade,
		// so the screen is fully dark before the activity finishes.
		new Timer().schedule(new TimerTask() {    
			@Override  
			public void run() {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
				battlemusicplayer.stopAndUnload();
				soundstatus = 1; // Turn sound off
				unloadMap1Resources();
				finish();
				Intent MainIntent = new Intent(Map3A.this, CombatEngine3.class);
				// The flags are added with +; their bits differ, so this equals OR.
				MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Map3A.this.startActivity(MainIntent);
					}
				});
			}
			}, 650); // delay for the fade to darkness before combat starts
	}
	
	/**
	 * The same hand-off without the fade, used from the small bar. It also saves story progress
	 * first.
	 */
	public void faststartcombat() {
		backbuttoncontrol = 0; // turn back button off
		battlemusicplayer.stopAndUnload();
		soundstatus = 1; // Turn sound off
		saveStory();
		unloadMap1Resources();
		finish();
		Intent MainIntent = new Intent(Map3A.this, CombatEngine3.class);
		MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Map3A.this.startActivity(MainIntent);
	}
	
	/**
	 * Starts an endless pulse between scale 0.45 and 0.5, 1 s per cycle, but only on a visible
	 * sprite. One hidden by a dialog at alpha 0 is left still.
	 */
	public void AnimateEnemySprite(Sprite targetSprite) {
		if (targetSprite.getAlpha() > 0.0f) {
			targetSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.5f,0.45f,0.50f),
					new ScaleModifier(0.5f,0.50f,0.45f)
					)));
		}
	}

	/**
	 * Restores the map for the saved node. It puts the player on the node, places its section's
	 * bar, removes beaten enemies, animates the neighbours and loads the node's bio strings. Any
	 * other node value, such as 0, walks the player in from x -50 to the start.
	 */
	private void NPCPositioner(){

		switch(currentPlayer.getCurrentMap3Node()){
			case 1:
				player.setPosition(activenode2.getX()+27, activenode2.getY());
				player.stopAnimation(10);
				// The fight, bio and menu buttons are spaced 130 apart. They shift right by 480
				// for nodes 15 to 18 (510, 640, 770) and by 960 for nodes 19 to 21 (990, 1120,
				// 1250).
				biofight.setPosition(30,262);
				biobio.setPosition(160,262);
				biomenu.setPosition(290,262);
				AnimateEnemySprite(enemy3);
				AnimateEnemySprite(enemy4);

				storytext = this.getResources().getString(R.string.bioG_story);
				monstername = this.getResources().getString(R.string.bioG_name);
				monsterHeightStat = this.getResources().getString(R.string.bioG_height);
				monsterWeightStat = this.getResources().getString(R.string.bioG_weight);
				monsterTypeStat = this.getResources().getString(R.string.bioG_type);
				monsterRandom = this.getResources().getString(R.string.bioG_randomfactheader);
				portraitfile = "enemyportrait4.png";
				activenode1.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				break;
			case 2:
				player.setPosition(activenode3.getX()+27, activenode3.getY());
				player.stopAnimation(10);
				biofight.setPosition(30,262);
				biobio.setPosition(160,262);
				biomenu.setPosition(290,262);
				removeEnemy(enemy2);
				AnimateEnemySprite(enemy3);
				AnimateEnemySprite(enemy4);
				activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				storytext = this.getResources().getString(R.string.bioH_story);
				monstername = this.getResources().getString(R.string.bioH_name);
				monsterHeightStat = this.getResources().getString(R.string.bioH_height);
				monsterWeightStat = this.getResources().getString(R.string.bioH_weight);
				monsterTypeStat = this.getResources().getString(R.string.bioH_type);
				monsterRandom = this.getResources().getString(R.string.bioH_randomfactheader);
				portraitfile = "enemyportraitA.png";

				break;
			case 3:
				player.setPosition(activenode4.getX()+27, activenode4.getY());
				player.stopAnimation(10);
				biofight.setPosition(30,262);
				biobio.setPosition(160,262);
				biomenu.setPosition(290,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode5.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				if(currentPlayer.getTutorialCompleted()>=20){arrow1.setPosition(400, 30);}

				storytext = this.getResources().getString(R.string.bioI_story);
				monstername = this.getResources().getString(R.string.bioI_name);
				monsterHeightStat = this.getResources().getString(R.string.bioI_height);
				monsterWeightStat = this.getResources().getString(R.string.bioI_weight);
				monsterTypeStat = this.getResources().getString(R.string.bioI_type);
				monsterRandom = this.getResources().getString(R.string.bioI_randomfactheader);
				portraitfile = "enemyportraitF.png";
				break;
			case 15:

				player.setPosition(activenode5.getX()+27, activenode5.getY());
				player.stopAnimation(10);
				// 718 sets the camera rectangle for the middle section.
				mapcamera.setPosition(718, 10);
				arrow2.setPosition(510,30);
				biofight.setPosition(510,262);
				biobio.setPosition(640,262);
				biomenu.setPosition(770,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				removeEnemy(enemy5);
				AnimateEnemySprite(enemy6);
				AnimateEnemySprite(enemy7);
				AnimateEnemySprite(enemy8);
				activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				storytext = this.getResources().getString(R.string.bio15_story);
				monstername = this.getResources().getString(R.string.bio15_name);
				monsterHeightStat = this.getResources().getString(R.string.bio15_height);
				monsterWeightStat = this.getResources().getString(R.string.bio15_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio15_type);
				monsterRandom = this.getResources().getString(R.string.bio15_randomfactheader);
				portraitfile = "enemyportrait15.png";
				break;

			case 16:
				player.setPosition(activenode6.getX()+27, activenode6.getY());
				mapcamera.setPosition(718, 10);
				player.stopAnimation(10);
				biofight.setPosition(510,262);
				biobio.setPosition(640,262);
				biomenu.setPosition(770,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				removeEnemy(enemy5);
				removeEnemy(enemy6);
				AnimateEnemySprite(enemy7);
				AnimateEnemySprite(enemy8);
				activenode5.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode7.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				AnimateEnemySprite(enemy6);
				AnimateEnemySprite(enemy7);
				storytext = this.getResources().getString(R.string.bio16_story);
				monstername = this.getResources().getString(R.string.bio16_name);
				monsterHeightStat = this.getResources().getString(R.string.bio16_height);
				monsterWeightStat = this.getResources().getString(R.string.bio16_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio16_type);
				monsterRandom = this.getResources().getString(R.string.bio16_randomfactheader);
				portraitfile = "enemyportrait16.png";
				break;

			case 17:
				player.setPosition(activenode7.getX()+27, activenode7.getY());
				mapcamera.setPosition(718, 10);
				player.stopAnimation(10);
				biofight.setPosition(510,262);
				biobio.setPosition(640,262);
				biomenu.setPosition(770,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				removeEnemy(enemy5);
				removeEnemy(enemy6);
				removeEnemy(enemy7);
				AnimateEnemySprite(enemy8);
				activenode6.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode8.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				storytext = this.getResources().getString(R.string.bio17_story);
				monstername = this.getResources().getString(R.string.bio17_name);
				monsterHeightStat = this.getResources().getString(R.string.bio17_height);
				monsterWeightStat = this.getResources().getString(R.string.bio17_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio17_type);
				monsterRandom = this.getResources().getString(R.string.bio17_randomfactheader);
				portraitfile = "enemyportrait17.png";
				break;

			case 18:
				player.setPosition(activenode8.getX()+27, activenode8.getY());
				mapcamera.setPosition(718, 10);
				player.stopAnimation(10);
				biofight.setPosition(510,262);
				biobio.setPosition(640,262);
				biomenu.setPosition(770,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				removeEnemy(enemy5);
				removeEnemy(enemy6);
				removeEnemy(enemy7);
				removeEnemy(enemy8);
				AnimateEnemySprite(enemy9);
				AnimateEnemySprite(enemy10);
				AnimateEnemySprite(boss);
				activenode9.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				// arrow3 only appears at player level 18 or higher, which navigateNode9A needs. It
				// then pulses between scale 0.85 and 0.7, 0.4 s each way, for a 0.8 s loop.
				if(currentPlayer.getCurrentLevel()>=18){
					arrow3.setPosition(880, 30);
					arrow3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.4f, .85f, .7f), new ScaleModifier(.4f, .7f, .85f))));
				}

				storytext = this.getResources().getString(R.string.bio18_story);
				monstername = this.getResources().getString(R.string.bio18_name);
				monsterHeightStat = this.getResources().getString(R.string.bio18_height);
				monsterWeightStat = this.getResources().getString(R.string.bio18_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio18_type);
				monsterRandom = this.getResources().getString(R.string.bio18_randomfactheader);
				portraitfile = "enemyportrait18.png";
				break;
			case 19:
				player.setPosition(activenode9.getX()+27, activenode9.getY());
				// 1170 sets the camera rectangle for the third section.
				mapcamera.setPosition(1170, 10);
				player.stopAnimation(10);
				biofight.setPosition(990,262);
				biobio.setPosition(1120,262);
				biomenu.setPosition(1250,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				removeEnemy(enemy5);
				removeEnemy(enemy6);
				removeEnemy(enemy7);
				removeEnemy(enemy8);
				removeEnemy(enemy9);
				AnimateEnemySprite(enemy10);
				AnimateEnemySprite(boss);
				arrow4.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(.4f, 940, 940, 360, 225), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.4f, .85f, .7f), new ScaleModifier(.4f, .7f, .85f)))));
				activenode8.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode10.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				storytext = this.getResources().getString(R.string.bio19_story);
				monstername = this.getResources().getString(R.string.bio19_name);
				monsterHeightStat = this.getResources().getString(R.string.bio19_height);
				monsterWeightStat = this.getResources().getString(R.string.bio19_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio19_type);
				monsterRandom = this.getResources().getString(R.string.bio19_randomfactheader);
				portraitfile = "enemyportrait19.png";
				break;
			case 20:
				player.setPosition(activenode10.getX()+27, activenode10.getY());
				mapcamera.setPosition(1170, 10);
				player.stopAnimation(10);
				biofight.setPosition(990,262);
				biobio.setPosition(1120,262);
				biomenu.setPosition(1250,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				removeEnemy(enemy5);
				removeEnemy(enemy6);
				removeEnemy(enemy7);
				removeEnemy(enemy8);
				removeEnemy(enemy9);
				removeEnemy(enemy10);
				AnimateEnemySprite(boss);
				activenode9.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode11.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				storytext = this.getResources().getString(R.string.bio20_story);
				monstername = this.getResources().getString(R.string.bio20_name);
				monsterHeightStat = this.getResources().getString(R.string.bio20_height);
				monsterWeightStat = this.getResources().getString(R.string.bio20_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio20_type);
				monsterRandom = this.getResources().getString(R.string.bio20_randomfactheader);
				portraitfile = "enemyportrait20.png";
				break;
			case 21:
				player.setPosition(activenode11.getX()+27, activenode11.getY());
				mapcamera.setPosition(1170, 10);
				player.stopAnimation(10);
				biofight.setPosition(990,262);
				biobio.setPosition(1120,262);
				biomenu.setPosition(1250,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				removeEnemy(enemy5);
				removeEnemy(enemy6);
				removeEnemy(enemy7);
				removeEnemy(enemy8);
				removeEnemy(enemy9);
				removeEnemy(enemy10);
				removeEnemy(boss);
				activenode10.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				storytext = this.getResources().getString(R.string.bio21_story);
				monstername = this.getResources().getString(R.string.bio21_name);
				monsterHeightStat = this.getResources().getString(R.string.bio21_height);
				monsterWeightStat = this.getResources().getString(R.string.bio21_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio21_type);
				monsterRandom = this.getResources().getString(R.string.bio21_randomfactheader);
				portraitfile = "enemyportrait21.png";
				break;
			default: // no node reached yet: walk the player in to the first node
				PathModifier.Path entrypath = new PathModifier.Path(2).to(-50, activenode1.getY()).to(activenode1.getX()+27, activenode1.getY());
				player.registerEntityModifier(new PathModifier(1.8f, entrypath, null, new PathModifier.IPathModifierListener() {

					@Override
					public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

					}

					@Override
					public void onPathWaypointStarted(PathModifier pPathModifier,
													  IEntity pEntity, int pWaypointIndex) {
						switch (pWaypointIndex) {
							case (0):
								// The walk-in uses 200 ms frames, slower than the 100 ms of the
								// other walks.
								player.animate(new long[]{200, 200, 200, 200, 200}, 5, 9, true);
								currentPlayer.setPreviousNode(0);
								currentPlayer.setCurrentMap3Node(0);
								break;
							case (1):
								player.animate(new long[]{200, 200, 200, 200, 200}, 5, 9, true);
								break;
						}
					}

					@Override
					public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {}

					@Override
					public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
						player.stopAnimation(10);

						activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					}
				}));
		}
	}

	/**
	 * While soundstatus is 0 the music pauses; with 1 it is already stopped. The engine stops
	 * either way.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(soundstatus == 0){
			battlemusicplayer.pause();
		}else if (soundstatus == 1){

		}
		mEngine.stop();
	}

	/**
	 * The music resumes only while this map still owns it, and the engine restarts.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(soundstatus == 0){
			battlemusicplayer.play();

		}
		mEngine.start();
	}

	/**
	 * Same as onPause: pauses the music while soundstatus is 0, and stops the engine.
	 */
	@Override
	public void onStop(){
		super.onStop();
		if(soundstatus == 0){
			battlemusicplayer.pause();
		}else if (soundstatus == 1){

		}
		mEngine.stop();
	}

	@Override
	public void onStart(){
		super.onStart();

	}

	/**
	 * Music also resumes on restart while soundstatus is 0.
	 */
	@Override
	public void onRestart(){
		super.onRestart();
		if(soundstatus == 0){
			battlemusicplayer.play();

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
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Clears the six bio strings. Each route calls it before loading the next monster's, and
	 * unloadMap1Resources calls it on exit.
	 */
	public void stringKiller(){
		storytext = null;
		monstername = null;
		monsterHeightStat = null;
		monsterWeightStat = null;
		monsterTypeStat = null;
		monsterRandom = null;
	}

	/**
	 * Stops the sprite's loops and moves it to (0, 450), below the view; it stays attached.
	 */
	public void removeEnemy(Sprite targetSprite)
	{
		targetSprite.clearEntityModifiers();
		targetSprite.setPosition(0, 450);
	}

	/**
	 * Loads portraitfile into a new 155 by 155 atlas and attaches a fresh, clear portrait sprite
	 * at (400, 500). startBioScene later moves and fades it in, and DynamicUnloader detaches and
	 * unloads it when the screen is fled.
	 */
	public void loadMonster(){

		this.mEnemyPortraitTexture = new BitmapTextureAtlas(this.getTextureManager(), 155, 155, TextureOptions.BILINEAR);
		this.mPortraitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mEnemyPortraitTexture, this, portraitfile, 0, 0);

		// Loading through the texture manager sends the atlas to the GPU.
		mEngine.getTextureManager().loadTexture(mEnemyPortraitTexture);
		portraitdisplay = new Sprite(400, 500, mPortraitTextureRegion, vbo);
		portraitdisplay.clearEntityModifiers();
		portraitdisplay.setScale(0.5f);
		portraitdisplay.setAlpha(0);


		mMainScene.attachChild(portraitdisplay);
	}

	/**
	 * Parks and detaches the portrait and unloads its atlas. Before the first bio both are null,
	 * and the NullPointerException is caught.
	 */
	public void DynamicUnloader(){
		try {
			portraitdisplay.clearEntityModifiers();
			portraitdisplay.setPosition(0, 700);
			removeSprite(portraitdisplay);

			mEngine.getTextureManager().unloadTexture(mEnemyPortraitTexture);
		} catch(NullPointerException n){
		}
	}

	/**
	 * Sets the names, powers and costs of the items offered for the player's
	 * current level.
	 */
	public void EquipmentData() {
		// Prices and powers climb with level; for example, level 15 offers a power 20 sword for
		// 148 coins. Levels outside 1 to 20 get the fixed secret items.
		switch (currentPlayer.getCurrentLevel()) {
		case 1:
			ItemWeaponName = this.getResources().getString(R.string.weapon1name);
			ItemWeaponPower = 1;
			ItemWeaponCost = 4;

			ItemRingName = this.getResources().getString(R.string.ring1name);
			ItemRingPower = 0.03f;
			ItemRingCost = 4;

			ItemPendantName = this.getResources().getString(
					R.string.pendant1name);
			ItemPendantPower = 10;
			ItemPendantCost = 5;

			ItemArmorName = this.getResources().getString(R.string.armor1name);
			ItemArmorPower = 1;
			ItemArmorCost = 5;

			break;
		case 2:
			ItemWeaponName = this.getResources().getString(R.string.weapon2name);
			ItemWeaponPower = 2;
			ItemWeaponCost = 7;

			ItemRingName = this.getResources().getString(R.string.ring2name);
			ItemRingPower = 0.045f;
			ItemRingCost = 8;

			ItemPendantName = this.getResources().getString(
					R.string.pendant2name);
			ItemPendantPower = 20;
			ItemPendantCost = 7;

			ItemArmorName = this.getResources().getString(R.string.armor2name);
			ItemArmorPower = 2;
			ItemArmorCost = 8;

			break;
		case 3:
			ItemWeaponName = this.getResources().getString(R.string.weapon3name);
			ItemWeaponPower = 3;
			ItemWeaponCost = 10;

			ItemRingName = this.getResources().getString(R.string.ring3name);
			ItemRingPower = 0.06f;
			ItemRingCost = 13;

			ItemPendantName = this.getResources().getString(
					R.string.pendant3name);
			ItemPendantPower = 30;
			ItemPendantCost = 11;

			ItemArmorName = this.getResources().getString(R.string.armor3name);
			ItemArmorPower = 3;
			ItemArmorCost = 11;

			break;
		case 4:
			ItemWeaponName = this.getResources().getString(R.string.weapon4name);
			ItemWeaponPower = 4;
			ItemWeaponCost = 16;

			ItemRingName = this.getResources().getString(R.string.ring4name);
			ItemRingPower = 0.075f;
			ItemRingCost = 19;

			ItemPendantName = this.getResources().getString(
					R.string.pendant4name);
			ItemPendantPower = 40;
			ItemPendantCost = 16;

			ItemArmorName = this.getResources().getString(R.string.armor4name);
			ItemArmorPower = 4;
			ItemArmorCost = 17;

			break;
		case 5:
			ItemWeaponName = this.getResources().getString(R.string.weapon5name);
			ItemWeaponPower = 5;
			ItemWeaponCost = 21;

			ItemRingName = this.getResources().getString(R.string.ring5name);
			ItemRingPower = 0.09f;
			ItemRingCost = 24;

			ItemPendantName = this.getResources().getString(
					R.string.pendant5name);
			ItemPendantPower = 50;
			ItemPendantCost = 22;

			ItemArmorName = this.getResources().getString(R.string.armor5name);
			ItemArmorPower = 5;
			ItemArmorCost = 23;

			break;
		case 6:
			ItemWeaponName = this.getResources().getString(R.string.weapon6name);
			ItemWeaponPower = 6;
			ItemWeaponCost = 28;

			ItemRingName = this.getResources().getString(R.string.ring6name);
			ItemRingPower = 0.105f;
			ItemRingCost = 29;

			ItemPendantName = this.getResources().getString(
					R.string.pendant6name);
			ItemPendantPower = 80;
			ItemPendantCost = 29;

			ItemArmorName = this.getResources().getString(R.string.armor6name);
			ItemArmorPower = 6;
			ItemArmorCost = 30;

			break;
		case 7:
			ItemWeaponName = this.getResources().getString(R.string.weapon7name);
			ItemWeaponPower = 7;
			ItemWeaponCost = 37;

			ItemRingName = this.getResources().getString(R.string.ring7name);
			ItemRingPower = 0.12f;
			ItemRingCost = 36;

			ItemPendantName = this.getResources().getString(
					R.string.pendant7name);
			ItemPendantPower = 90;
			ItemPendantCost = 38;

			ItemArmorName = this.getResources().getString(R.string.armor7name);
			ItemArmorPower = 7;
			ItemArmorCost = 40;

			break;
		case 8:
			ItemWeaponName = this.getResources().getString(R.string.weapon8name);
			ItemWeaponPower = 8;
			ItemWeaponCost = 47;

			ItemRingName = this.getResources().getString(R.string.ring8name);
			ItemRingPower = 0.135f;
			ItemRingCost = 43;

			ItemPendantName = this.getResources().getString(
					R.string.pendant8name);
			ItemPendantPower = 100;
			ItemPendantCost = 49;

			ItemArmorName = this.getResources().getString(R.string.armor8name);
			ItemArmorPower = 8;
			ItemArmorCost = 51;

			break;
		case 9:
			ItemWeaponName = this.getResources().getString(R.string.weapon9name);
			ItemWeaponPower = 9;
			ItemWeaponCost = 59;

			ItemRingName = this.getResources().getString(R.string.ring9name);
			ItemRingPower = 0.15f;
			ItemRingCost = 52;

			ItemPendantName = this.getResources().getString(
					R.string.pendant9name);
			ItemPendantPower = 120;
			ItemPendantCost = 62;

			ItemArmorName = this.getResources().getString(R.string.armor9name);
			ItemArmorPower = 9;
			ItemArmorCost = 65;

			break;
		case 10:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon10name);
			ItemWeaponPower = 10;
			ItemWeaponCost = 70;

			ItemRingName = this.getResources().getString(R.string.ring10name);
			ItemRingPower = 0.165f;
			ItemRingCost = 60;

			ItemPendantName = this.getResources().getString(
					R.string.pendant10name);
			ItemPendantPower = 140;
			ItemPendantCost = 73;

			ItemArmorName = this.getResources().getString(R.string.armor10name);
			ItemArmorPower = 11;
			ItemArmorCost = 76;

			break;
		case 11:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon11name);
			ItemWeaponPower = 12;
			ItemWeaponCost = 80;

			ItemRingName = this.getResources().getString(R.string.ring11name);
			ItemRingPower = 0.18f;
			ItemRingCost = 72;

			ItemPendantName = this.getResources().getString(
					R.string.pendant11name);
			ItemPendantPower = 160;
			ItemPendantCost = 84;

			ItemArmorName = this.getResources().getString(R.string.armor11name);
			ItemArmorPower = 13;
			ItemArmorCost = 87;

			break;
		case 12:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon12name);
			ItemWeaponPower = 14;
			ItemWeaponCost = 92;

			ItemRingName = this.getResources().getString(R.string.ring12name);
			ItemRingPower = 0.195f;
			ItemRingCost = 82;

			ItemPendantName = this.getResources().getString(
					R.string.pendant12name);
			ItemPendantPower = 180;
			ItemPendantCost = 97;

			ItemArmorName = this.getResources().getString(R.string.armor12name);
			ItemArmorPower = 15;
			ItemArmorCost = 101;

			break;
		case 13:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon13name);
			ItemWeaponPower = 16;
			ItemWeaponCost = 106;

			ItemRingName = this.getResources().getString(R.string.ring13name);
			ItemRingPower = 0.21f;
			ItemRingCost = 94;

			ItemPendantName = this.getResources().getString(
					R.string.pendant13name);
			ItemPendantPower = 200;
			ItemPendantCost = 111;

			ItemArmorName = this.getResources().getString(R.string.armor13name);
			ItemArmorPower = 17;
			ItemArmorCost = 116;

			break;
		case 14:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon14name);
			ItemWeaponPower = 18;
			ItemWeaponCost = 127;

			ItemRingName = this.getResources().getString(R.string.ring14name);
			ItemRingPower = 0.225f;
			ItemRingCost = 106;

			ItemPendantName = this.getResources().getString(
					R.string.pendant14name);
			ItemPendantPower = 230;
			ItemPendantCost = 133;

			ItemArmorName = this.getResources().getString(R.string.armor14name);
			ItemArmorPower = 20;
			ItemArmorCost = 139;

			break;
		case 15:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon15name);
			ItemWeaponPower = 20;
			ItemWeaponCost = 148;

			ItemRingName = this.getResources().getString(R.string.ring15name);
			ItemRingPower = 0.24f;
			ItemRingCost = 128;

			ItemPendantName = this.getResources().getString(
					R.string.pendant15name);
			ItemPendantPower = 260;
			ItemPendantCost = 155;

			ItemArmorName = this.getResources().getString(R.string.armor15name);
			ItemArmorPower = 23;
			ItemArmorCost = 162;

			break;
		case 16:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon16name);
			ItemWeaponPower = 24;
			ItemWeaponCost = 169;

			ItemRingName = this.getResources().getString(R.string.ring16name);
			ItemRingPower = 0.255f;
			ItemRingCost = 138;

			ItemPendantName = this.getResources().getString(
					R.string.pendant16name);
			ItemPendantPower = 300;
			ItemPendantCost = 177;

			ItemArmorName = this.getResources().getString(R.string.armor16name);
			ItemArmorPower = 27;
			ItemArmorCost = 184;

			break;
		case 17:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon17name);
			ItemWeaponPower = 28;
			ItemWeaponCost = 188;

			ItemRingName = this.getResources().getString(R.string.ring17name);
			ItemRingPower = 0.275f;
			ItemRingCost = 156;

			ItemPendantName = this.getResources().getString(
					R.string.pendant17name);
			ItemPendantPower = 340;
			ItemPendantCost = 197;

			ItemArmorName = this.getResources().getString(R.string.armor17name);
			ItemArmorPower = 32;
			ItemArmorCost = 205;

			break;
		case 18:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon18name);
			ItemWeaponPower = 30;
			ItemWeaponCost = 203;

			ItemRingName = this.getResources().getString(R.string.ring18name);
			ItemRingPower = 0.295f;
			ItemRingCost = 172;

			ItemPendantName = this.getResources().getString(
					R.string.pendant18name);
			ItemPendantPower = 400;
			ItemPendantCost = 214;

			ItemArmorName = this.getResources().getString(R.string.armor18name);
			ItemArmorPower = 36;
			ItemArmorCost = 222;

			break;
		case 19:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon19name);
			ItemWeaponPower = 35;
			ItemWeaponCost = 226;

			ItemRingName = this.getResources().getString(R.string.ring19name);
			ItemRingPower = 0.32f;
			ItemRingCost = 200;

			ItemPendantName = this.getResources().getString(
					R.string.pendant19name);
			ItemPendantPower = 450;
			ItemPendantCost = 237;

			ItemArmorName = this.getResources().getString(R.string.armor19name);
			ItemArmorPower = 40;
			ItemArmorCost = 247;

			break;
		case 20:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon20name);
			ItemWeaponPower = 50;
			ItemWeaponCost = 278;

			ItemRingName = this.getResources().getString(R.string.ring20name);
			ItemRingPower = 0.4f;
			ItemRingCost = 240;

			ItemPendantName = this.getResources().getString(
					R.string.pendant20name);
			ItemPendantPower = 600;
			ItemPendantCost = 292;

			ItemArmorName = this.getResources().getString(R.string.armor20name);
			ItemArmorPower = 55;
			ItemArmorCost = 304;

			break;
		default:
			ItemWeaponName = "Secret Sword";
			ItemWeaponPower = 50;
			ItemWeaponCost = 950;

			ItemRingName = "Secret Ring";
			ItemRingPower = 0.4f;
			ItemRingCost = 900;

			ItemPendantName = "Secret HP";
			ItemPendantPower = 600;
			ItemPendantCost = 800;

			ItemArmorName = "Secret Plate";
			ItemArmorPower = 55;
			ItemArmorCost = 800;
			break;
		}
	}

	/**
	 * Writes coins, gems, hit points, equipment names and powers, and the four attack ranks to the
	 * BSS preferences. commit writes synchronously, and it runs after each purchase or upgrade.
	 */
	public void saveItems() {

		// Save Points and Items
		SharedPreferences s = this.getSharedPreferences("BSS", MODE_PRIVATE);
		SharedPreferences.Editor edit = s.edit();
		// Save Coins, Gems and Hit Points
		edit.putInt("Coins", currentPlayer.getCurrentCoins());
		edit.putInt("Gems", currentPlayer.getCurrentGems());
		edit.putInt("TrueHitPoints", currentPlayer.getTrueHitPoints());
		// Equipment
		edit.putString("WeaponName", currentPlayer.getCurrentWeaponName());
		edit.putString("RingName", currentPlayer.getCurrentRingName());
		edit.putString("PendantName", currentPlayer.getCurrentPendantName());
		edit.putString("ArmorName", currentPlayer.getCurrentArmorName());

		edit.putInt("WeaponPower", currentPlayer.getCurrentWeaponPower());
		edit.putFloat("RingPower", currentPlayer.getCurrentRingPower());
		edit.putInt("PendantPower", currentPlayer.getCurrentPendantPower());
		edit.putInt("ArmorPower", currentPlayer.getCurrentArmorPower());
		// Sword Ranks
		edit.putInt("RamRank", currentPlayer.getCurrentRamRank());
		edit.putInt("TechRank", currentPlayer.getCurrentTechRank());
		edit.putInt("DefendRank", currentPlayer.getCurrentDefendRank());
		edit.putInt("CowardRank", currentPlayer.getCurrentCowardRank());
		edit.commit();
	}

	/**
	 * Writes the tutorial step held in ChatTracker and the current map 3 node; callers set
	 * ChatTracker first.
	 */
	public void saveStory() {
		// Save Story Progress
		SharedPreferences s = this.getSharedPreferences("BSS", MODE_PRIVATE);
		SharedPreferences.Editor edit = s.edit();
		// Save Tutorial Tracking
		edit.putInt("TutComplete", ChatTracker);
		// Map3 Values
		edit.putInt("Map3CurrentNode", currentPlayer.getCurrentMap3Node());
		edit.commit();
	}
        
    
        // Switches on the selectedItem field; the parameter is not read.
        private void PurchaseItem(int selecteditem){
            // Each case buys when coins cover the cost and the player's power is below the item's.
            // For example, 150 coins for a 148-coin sword leave 2. Otherwise an owned item gets
            // the own-item line, and too few coins get the no-money line.
            switch (selectedItem){        
            case 1://WEAPON BUY BUTTON
                if ((currentPlayer.getCurrentCoins() >= ItemWeaponCost)&&(currentPlayer.getCurrentWeaponPower() < ItemWeaponPower)){
                    
                    // COIN SOUND EFFECT
                    battlesfxplayer.setFile(coinURI);
                    battlesfxplayer.play();
                    battlesfxplayer.setVolume(0.7f);
                    
                    RominaText.setText(getResources().getString(R.string.shopthanks));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                    
                    currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins() - ItemWeaponCost);
                    currentPlayer.setCurrentWeaponName(ItemWeaponName);
                    currentPlayer.setCurrentWeaponPower(ItemWeaponPower);
                    saveItems();
              
                    AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
                    AvailableCoins.setPosition(225f, 139f);
                    
                    // All four display strings are rebuilt, not just the bought one, before the
                    // stats text is reset.
                    weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
                    if (weaponpowercheck == 0) weapondisplay = (getResources().getString(R.string.purchased));             
                    else if (weaponpowercheck > 0)weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
                    ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
                    if (ringpowercheck == 0) ringdisplay = (getResources().getString(R.string.purchased));                
                    else if (ringpowercheck > 0)ringdisplay = String.format("%.2f", (ItemRingPower*100) - (currentPlayer.getCurrentRingPower() * 100)) + "%";
                    pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
                    if (pendantpowercheck == 0) pendantdisplay = (getResources().getString(R.string.purchased));                
                    else if (pendantpowercheck > 0)pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
                    armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
                    if (armorpowercheck == 0) armordisplay = (getResources().getString(R.string.purchased));                
                    else if (armorpowercheck > 0)armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
              
                    EquimentStat.setText((getResources().getString(R.string.shopitem1info))
                                    + weapondisplay + "\n" + (getResources().getString(R.string.shopitem2info))+ringdisplay
                                    + "\n" + (getResources().getString(R.string.shopitem3info))+pendantdisplay+ "\n" 
                                    + (getResources().getString(R.string.shopitem4info))+armordisplay);
                    EquimentStat.setScaleCenter(0, 0);
                    EquimentStat.setPosition(280f, 250f);
                    
                }else if (currentPlayer.getCurrentWeaponPower() == ItemWeaponPower){
                    RominaText.setText(getResources().getString(R.string.shopownitem));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);                   
                }else if (currentPlayer.getCurrentCoins() < ItemWeaponCost){
                    RominaText.setText(getResources().getString(R.string.shopnomoney));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                }
                break;
                case 2://RING BUY BUTTON
             if ((currentPlayer.getCurrentCoins() >= ItemRingCost)&&(currentPlayer.getCurrentRingPower() < ItemRingPower)){
                    
                    // COIN SOUND EFFECT
                    battlesfxplayer.setFile(coinURI);
                    battlesfxplayer.play();
                    battlesfxplayer.setVolume(0.7f);
                    
                    RominaText.setText(getResources().getString(R.string.shopthanks));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
           
                    currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins() - ItemRingCost);
                    currentPlayer.setCurrentRingName(ItemRingName);
                    currentPlayer.setCurrentRingPower(ItemRingPower);
                    saveItems();
                    
                    AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
                    AvailableCoins.setPosition(225f, 139f);
                    
                    weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
                    if (weaponpowercheck == 0) weapondisplay = (getResources().getString(R.string.purchased));             
                    else if (weaponpowercheck > 0)weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
                    ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
                    if (ringpowercheck == 0) ringdisplay = (getResources().getString(R.string.purchased));                
                    else if (ringpowercheck > 0)ringdisplay = String.format("%.2f", (ItemRingPower*100) - (currentPlayer.getCurrentRingPower() * 100)) + "%";
                    pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
                    if (pendantpowercheck == 0) pendantdisplay = (getResources().getString(R.string.purchased));                
                    else if (pendantpowercheck > 0)pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
                    armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
                    if (armorpowercheck == 0) armordisplay = (getResources().getString(R.string.purchased));                
                    else if (armorpowercheck > 0)armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
              
                  EquimentStat.setText((getResources().getString(R.string.shopitem1info))
                                    + weapondisplay + "\n" + (getResources().getString(R.string.shopitem2info))+ringdisplay
                                    + "\n" + (getResources().getString(R.string.shopitem3info))+pendantdisplay+ "\n" 
                                    + (getResources().getString(R.string.shopitem4info))+armordisplay);
                    EquimentStat.setScaleCenter(0, 0);
                    EquimentStat.setPosition(280f, 250f);
                    
                }else if (currentPlayer.getCurrentRingPower() == ItemRingPower){
                    RominaText.setText(getResources().getString(R.string.shopownitem));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);                 
                }else if (currentPlayer.getCurrentCoins() < ItemRingCost){
                    RominaText.setText(getResources().getString(R.string.shopnomoney));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                }          
                break;
                case 3://PENDANT BUY BUTTON
            if ((currentPlayer.getCurrentCoins() >= ItemPendantCost)&&(currentPlayer.getCurrentPendantPower() < ItemPendantPower)){
                    
                    // COIN SOUND EFFECT
                    battlesfxplayer.setFile(coinURI);
                    battlesfxplayer.play();
                    battlesfxplayer.setVolume(0.7f);
                    
                    RominaText.setText(getResources().getString(R.string.shopthanks));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
              
                    currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins() - ItemPendantCost);
                    currentPlayer.setCurrentPendantName(ItemPendantName);
                    currentPlayer.setCurrentPendantPower(ItemPendantPower);
                    saveItems();
           
                    AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
                    AvailableCoins.setPosition(225f, 139f);

                    weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
                    if (weaponpowercheck == 0) weapondisplay = (getResources().getString(R.string.purchased));             
                    else if (weaponpowercheck > 0)weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
                    ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
                    if (ringpowercheck == 0) ringdisplay = (getResources().getString(R.string.purchased));                
                    else if (ringpowercheck > 0)ringdisplay = String.format("%.2f", (ItemRingPower*100) - (currentPlayer.getCurrentRingPower() * 100)) + "%";
                    pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
                    if (pendantpowercheck == 0) pendantdisplay = (getResources().getString(R.string.purchased));                
                    else if (pendantpowercheck > 0)pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
                    armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
                    if (armorpowercheck == 0) armordisplay = (getResources().getString(R.string.purchased));                
                    else if (armorpowercheck > 0)armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
              
                  EquimentStat.setText((getResources().getString(R.string.shopitem1info))
                                    + weapondisplay + "\n" + (getResources().getString(R.string.shopitem2info))+ringdisplay
                                    + "\n" + (getResources().getString(R.string.shopitem3info))+pendantdisplay+ "\n" 
                                    + (getResources().getString(R.string.shopitem4info))+armordisplay);
                    EquimentStat.setScaleCenter(0, 0);
                    EquimentStat.setPosition(280f, 250f);
                    
                }else if (currentPlayer.getCurrentPendantPower() == ItemPendantPower){
                    RominaText.setText(getResources().getString(R.string.shopownitem));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                }else if (currentPlayer.getCurrentCoins() < ItemPendantCost){
                    RominaText.setText(getResources().getString(R.string.shopnomoney));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                }
                break;
                case 4://ARMOR BUY BUTTON
            if ((currentPlayer.getCurrentCoins() >= ItemArmorCost)&&(currentPlayer.getCurrentArmorPower() < ItemArmorPower)){
                    
                    // COIN SOUND EFFECT
                    battlesfxplayer.setFile(coinURI);
                    battlesfxplayer.play();
                    battlesfxplayer.setVolume(0.7f);
                    
                    RominaText.setText(getResources().getString(R.string.shopthanks));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
             
                    currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins() - ItemArmorCost);
                    currentPlayer.setCurrentArmorName(ItemArmorName);
                    currentPlayer.setCurrentArmorPower(ItemArmorPower);
                    saveItems();
                    
                    AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
                    AvailableCoins.setPosition(225f, 139f);
  
                    weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
                    if (weaponpowercheck == 0) weapondisplay = (getResources().getString(R.string.purchased));             
                    else if (weaponpowercheck > 0)weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
                    ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
                    if (ringpowercheck == 0) ringdisplay = (getResources().getString(R.string.purchased));                
                    else if (ringpowercheck > 0)ringdisplay = String.format("%.2f", (ItemRingPower*100) - (currentPlayer.getCurrentRingPower() * 100)) + "%";
                    pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
                    if (pendantpowercheck == 0) pendantdisplay = (getResources().getString(R.string.purchased));                
                    else if (pendantpowercheck > 0)pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
                    armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
                    if (armorpowercheck == 0) armordisplay = (getResources().getString(R.string.purchased));                
                    else if (armorpowercheck > 0)armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
              
                  EquimentStat.setText((getResources().getString(R.string.shopitem1info))
                                    + weapondisplay + "\n" + (getResources().getString(R.string.shopitem2info))+ringdisplay
                                    + "\n" + (getResources().getString(R.string.shopitem3info))+pendantdisplay+ "\n" 
                                    + (getResources().getString(R.string.shopitem4info))+armordisplay);
                    EquimentStat.setScaleCenter(0, 0);
                    EquimentStat.setPosition(280f, 250f);
                    
                }else if (currentPlayer.getCurrentArmorPower() == ItemArmorPower){
                    RominaText.setText(getResources().getString(R.string.shopownitem));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                    }else if (currentPlayer.getCurrentCoins() < ItemArmorCost){
                        RominaText.setText(getResources().getString(R.string.shopnomoney));
                        RominaText.setScaleCenter(0, 0);
                        RominaText.setPosition(18f, 28f);
                    }
                break;
            default:
                break;
                }
        }
        /**
         * Spends UpgradeCost gems on the chosen attack when it is below rank 6, raises the rank,
         * widens its bar, and stores both in the player and saves. The attack's *Upgrades method
         * then reruns for the next rank's text and price.
         */
        private void AttackPurchaseMethod(int chosenAttack){
            switch (chosenAttack){                   
            case 1://RAMMING CHARGE
                // Example: with 5 gems at ram rank 2, costing 2, 3 gems are left, the rank becomes
                // 3, the bar is 72 wide, and the next cost is 3.
                if ((tempGems >= UpgradeCost) && (ramrank < 6)){
                 
                 tempGems -= UpgradeCost;
                 gemstext.setText(""+tempGems);
                 gemstext.setScaleCenter(0, 0);
                 gemstext.setPosition(420f, 260f);
                 
                 if (ramrank < 6){ramrank++;} 
                 attack1rankmarker.setWidth(ramrank*24);
                 currentPlayer.setCurrentRamRank(ramrank);
                 currentPlayer.setCurrentGems(tempGems);
                 
                 saveItems();
                 
                 RammingChargeUpgrades();
                                  
                 //UPGRADE SOUND EFFECT
                 battlesfxplayer.setFile(upgradeURI);
                 battlesfxplayer.play();
                 battlesfxplayer.setVolume(0.7f);
                }
                break;                  
            case 2://TECHNICAL ATTACK
                if ((tempGems >= UpgradeCost) && (techrank < 6)){
                 
                 tempGems -= UpgradeCost;
                 gemstext.setText(""+tempGems);
                 gemstext.setScaleCenter(0, 0);
                 gemstext.setPosition(420f, 260f);
                 
                 if (techrank < 6){techrank++;}          
                 attack2rankmarker.setWidth(techrank*24);
                 currentPlayer.setCurrentTechRank(techrank);
                 currentPlayer.setCurrentGems(tempGems);
                 saveItems();
                 TechUpgrades();  
                
                 //UPGRADE SOUND EFFECT
                 battlesfxplayer.setFile(upgradeURI);
                 battlesfxplayer.play();
                 battlesfxplayer.setVolume(0.7f);
                }
                break;     
            case 3://DEFENSIVE ATTACK
                if ((tempGems >= UpgradeCost) && (defendrank < 6)){
                    
                 tempGems -= UpgradeCost;
                 gemstext.setText(""+tempGems);
                 gemstext.setScaleCenter(0, 0);
                 gemstext.setPosition(420f, 260f);
                 
                 if (defendrank < 6){defendrank++;}          
                 attack3rankmarker.setWidth(defendrank*24);
                 currentPlayer.setCurrentDefendRank(defendrank);
                 currentPlayer.setCurrentGems(tempGems);
                 saveItems();
                 DefendUpgrades();   
                      
                 //UPGRADE SOUND EFFECT
                 battlesfxplayer.setFile(upgradeURI);
                 battlesfxplayer.play();
                 battlesfxplayer.setVolume(0.7f);
                }
                break;  
            case 4://COWARD ATTACK
                if ((tempGems >= UpgradeCost) && (cowardrank < 6)){
                 
                 tempGems -= UpgradeCost;
                 gemstext.setText(""+tempGems);
                 gemstext.setScaleCenter(0, 0);
                 gemstext.setPosition(420f, 260f);
                 
                 if (cowardrank < 6){cowardrank++;}          
                 attack4rankmarker.setWidth(cowardrank*24);
                 currentPlayer.setCurrentCowardRank(cowardrank);
                 currentPlayer.setCurrentGems(tempGems);
                 saveItems();
                 CowardUpgrades();      
                   
                 //UPGRADE SOUND EFFECT
                 battlesfxplayer.setFile(upgradeURI);
                 battlesfxplayer.play();
                 battlesfxplayer.setVolume(0.7f);
                }
                break;   
            default:    
                break;
            }
        }
    
        /**
         * Shows the ram attack's text for its current rank and sets UpgradeCost: 1, 2, 2, 3, 3 and
         * 4 for ranks 0 to 5, which is 15 gems in all to reach rank 6.
         */
        private void RammingChargeUpgrades(){// RAMMING ATTACK
            switch (ramrank){
            case 0:
                attackinfo.setText(getResources().getString(R.string.attackram1));
                attackinfostats.setText(getResources().getString(R.string.attackram1a));         
                UpgradeCost = 1;
                break;
            case 1:
                attackinfo.setText(getResources().getString(R.string.attackram2));
                attackinfostats.setText(getResources().getString(R.string.attackram2a));               
                UpgradeCost = 2;
                break;
            case 2:
                attackinfo.setText(getResources().getString(R.string.attackram3));
                attackinfostats.setText(getResources().getString(R.string.attackram3a));     
                UpgradeCost = 2;
                break;
            case 3:
                attackinfo.setText(getResources().getString(R.string.attackram4));
                attackinfostats.setText(getResources().getString(R.string.attackram4a));       
                UpgradeCost = 3;
                break;
            case 4:
                attackinfo.setText(getResources().getString(R.string.attackram5));
                attackinfostats.setText(getResources().getString(R.string.attackram5a));     
                UpgradeCost = 3;
                break;
            case 5:
                attackinfo.setText(getResources().getString(R.string.attackram6));
                attackinfostats.setText(getResources().getString(R.string.attackram6a));     
                UpgradeCost = 4;
                break;
            case 6:// max rank: the upgrade cost is left unchanged
                attackinfo.setText(getResources().getString(R.string.attackmaxrank));
                attackinfostats.setText(getResources().getString(R.string.attackram7a));  
                break;
            default:
                break;
            }
            attackinfo.setScaleCenter(0, 0);
            attackinfo.setPosition(270f, 88f);
            attackinfostats.setScaleCenter(0, 0);
            attackinfostats.setPosition(270f, 160f);          
        }
	

	// Change the text based on current rank and calculate cost
	private void TechUpgrades(){
	// Same price ladder as the ram attack: 1, 2, 2, 3, 3 and 4 gems for ranks 0 to 5.
	switch (techrank){

	case 0: 

		attackinfo.setText(getResources().getString(R.string.attacktech1));
		attackinfostats.setText(getResources().getString(R.string.attacktech1a));
		UpgradeCost = 1;
		break;

	case 1: 

		attackinfo.setText(getResources().getString(R.string.attacktech2));
		attackinfostats.setText(getResources().getString(R.string.attacktech2a));
		UpgradeCost = 2;
		break;

	case 2: 

		attackinfo.setText(getResources().getString(R.string.attacktech3));
		attackinfostats.setText(getResources().getString(R.string.attacktech3a));
		UpgradeCost = 2;
		break;

	case 3: 

		attackinfo.setText(getResources().getString(R.string.attacktech4));
		attackinfostats.setText(getResources().getString(R.string.attacktech4a));
		UpgradeCost = 3;
		break;

	case 4: 

		attackinfo.setText(getResources().getString(R.string.attacktech5));
		attackinfostats.setText(getResources().getString(R.string.attacktech5a));
		UpgradeCost = 3;
		break;

	case 5: 

		attackinfo.setText(getResources().getString(R.string.attacktech6));
		attackinfostats.setText(getResources().getString(R.string.attacktech6a));
		UpgradeCost = 4;
		break;

	case 6: 

		attackinfo.setText(getResources().getString(R.string.attackmaxrank));
		attackinfostats.setText(getResources().getString(R.string.attacktech7a));
		break;
	}
	attackinfo.setScaleCenter(0, 0);
	attackinfo.setPosition(270, 88);
	
	attackinfostats.setScaleCenter(0, 0);
	attackinfostats.setPosition(270, 160);

	}

	/**
	 * Defend attack text and price on the same ladder. At rank 6 the rank-5 cost stays set, but
	 * AttackPurchaseMethod refuses to go past 6.
	 */
	private void DefendUpgrades(){
	switch (defendrank){

	case 0: 

		attackinfo.setText(getResources().getString(R.string.attackdefend1));
		attackinfostats.setText(getResources().getString(R.string.attackdefend1a));
		UpgradeCost = 1;
		break;

	case 1: 

		attackinfo.setText(getResources().getString(R.string.attackdefend2));
		attackinfostats.setText(getResources().getString(R.string.attackdefend2a));
		UpgradeCost = 2;
		break;

	case 2: 

		attackinfo.setText(getResources().getString(R.string.attackdefend3));
		attackinfostats.setText(getResources().getString(R.string.attackdefend3a));
		UpgradeCost = 2;
		break;

	case 3: 

		attackinfo.setText(getResources().getString(R.string.attackdefend4));
		attackinfostats.setText(getResources().getString(R.string.attackdefend4a));
		UpgradeCost = 3;
		break;

	case 4: 

		attackinfo.setText(getResources().getString(R.string.attackdefend5));
		attackinfostats.setText(getResources().getString(R.string.attackdefend5a));
		UpgradeCost = 3;
		break;

	case 5: 

		attackinfo.setText(getResources().getString(R.string.attackdefend6));
		attackinfostats.setText(getResources().getString(R.string.attackdefend6a));
		UpgradeCost = 4;
		break;

	case 6: 

		attackinfo.setText(getResources().getString(R.string.attackmaxrank));
		attackinfostats.setText(getResources().getString(R.string.attackdefend7a));
		break;
	}
	attackinfo.setScaleCenter(0, 0);
	attackinfo.setPosition(270, 88);
	
	attackinfostats.setScaleCenter(0, 0);
	attackinfostats.setPosition(270, 160);
	}
	
	/**
	 * Coward attack text and price on the same ladder as the other three.
	 */
	private void CowardUpgrades(){
		switch (cowardrank){

		case 0: 

			attackinfo.setText(getResources().getString(R.string.attackcoward1));
			attackinfostats.setText(getResources().getString(R.string.attackcoward1a));
			UpgradeCost = 1;
			break;

		case 1: 

			attackinfo.setText(getResources().getString(R.string.attackcoward2));
			attackinfostats.setText(getResources().getString(R.string.attackcoward2a));
			UpgradeCost = 2;
			break;

		case 2: 

			attackinfo.setText(getResources().getString(R.string.attackcoward3));
			attackinfostats.setText(getResources().getString(R.string.attackcoward3a));
			UpgradeCost = 2;
			break;

		case 3: 

			attackinfo.setText(getResources().getString(R.string.attackcoward4));
			attackinfostats.setText(getResources().getString(R.string.attackcoward4a));
			UpgradeCost = 3;
			break;

		case 4: 

			attackinfo.setText(getResources().getString(R.string.attackcoward5));
			attackinfostats.setText(getResources().getString(R.string.attackcoward5a));
			UpgradeCost = 3;
			break;

		case 5: 

			attackinfo.setText(getResources().getString(R.string.attackcoward6));
			attackinfostats.setText(getResources().getString(R.string.attackcoward6a));
			UpgradeCost = 4;
			break;

		case 6: 

			attackinfo.setText(getResources().getString(R.string.attackmaxrank));
			attackinfostats.setText(getResources().getString(R.string.attackcoward7a));
			break;
		}
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270, 88);
		
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270, 160);
		}
}
