/*
 * Runs the first world map as an AndEngine activity. The player icon walks between twelve waypoint
 * nodes on a tiled map; story dialogs advance a saved step counter; a monster bio screen offers
 * fight and flee; and pause-menu sub-scenes cover the shop, attack upgrades, scores, level select
 * and quitting. onCreateResources loads fonts, atlases and sounds, then onCreateScene builds the
 * sub-scenes, map, nodes, enemies and buttons in a fixed order, and NPCPositioner puts the player
 * back on the node stored in the shared Player singleton. Touch handlers call navigate methods
 * that test the player's exact position and progress, walk a path, rewrite the shared bio strings
 * and end in startBioScene, a mini HUD or a dialog. The handlers share their UI state through the
 * fields exit, backbuttoncontrol, ChatTracker and CurrentSong. Every route that leaves for combat,
 * another map, the tutorial or the main menu first stops the music, unloads resources and finishes
 * the activity.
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
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.util.debug.Debug;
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
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import android.content.Intent;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.input.touch.TouchEvent;
import java.util.Timer;
import java.util.TimerTask;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;
import android.view.KeyEvent;
import org.andengine.entity.scene.menu.item.IMenuItem;
import android.os.Bundle;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The activity is also the click listener that each MenuScene built here is given. All real input,
 * though, arrives through touch areas registered on sprites and rectangles, and onMenuItemClicked
 * does nothing with the item it receives.
 */
public class Map1A extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Sprite objects
	// ===========================================================

	private Sprite background;
	/**
	 * Right-hand side panel of the pause menu. It is a deep copy of the left panel's region,
	 * flipped horizontally and placed at x 360, so the two panels mirror each other.
	 */
	private Sprite background2;
	private Sprite deepbackground;
	/**
	 * biomenu, biofight and biobio form the three-button mini HUD that sits under the player's map
	 * section. biofight and bioflee are also the two buttons of the bio screen. All of them are
	 * created off screen and moved by MoveModifiers, and biofight's handler reads its exact
	 * position to tell which mode it is in.
	 */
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
	/**
	 * Player icon on the map. Every navigate method compares its x and y with == against a node
	 * spot to decide where it stands, so each walk has to end exactly on a node's coordinates.
	 */
	private AnimatedSprite player;
	/**
	 * Animated node markers. activenode(k+1) sits on map node k, so activenode6 at x 705 marks
	 * node 5. Frames 1-5 loop while a node is a reachable neighbour, and stopAnimation(0) returns
	 * a marker to its idle frame.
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
	private AnimatedSprite activenode12;
	/**
	 * Map enemy icons. enemy2 through enemy10 sit on map nodes 2 through 10 and boss sits on node
	 * 11. Each one is parked by removeEnemy when the player arrives on its node or once its battle
	 * is won. Node 1 has no icon.
	 */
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
	/**
	 * Rank badges for battles 1-7 on the score scene. Each one is created only once its battle has
	 * been passed, and it shows swordrating3, 2 or 1 for a stored rating of 3, 2 or 1.
	 */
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
	/**
	 * Overlay images drawn over the four upgrade bars, scaled to 0.6 from their top-left corners.
	 */
	private Sprite attack1rankoverlay;
	private Sprite attack2rankoverlay;
	private Sprite attack3rankoverlay;
	private Sprite attack4rankoverlay;
	private Sprite attackbackground;
	private Sprite attackheader;
	/**
	 * Portrait of the enemy in the open bio. loadMonster builds a new one for each bio and
	 * DynamicUnloader detaches it. It stays null until the first bio opens, and the fade-out calls
	 * that touch it catch NullPointerException for that case.
	 */
	private Sprite portraitdisplay;
	private Sprite shopbackground;
	private Sprite buttonshop1;
	private Sprite buttonexithud;
	private Sprite buttonexitshop;
	/**
	 * Pointing hand inside the shop. It starts below the view at y 400 and, when an item is
	 * picked, bobs 10 px over that item.
	 */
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
	/**
	 * Speaker-name line of the open dialog. Each dialog method creates a new one with room for 40
	 * characters, and its taps switch the name between speakers.
	 */
	private Text npc1;
	private Text skipText;
	private Text skipplayText;
	/**
	 * Shopkeeper message line. Every shop touch replaces its text and then resets the scale centre
	 * to the top-left and the position to 18,28, so messages of any length start at the same
	 * corner.
	 */
	private Text RominaText;
	private Text shopText;
	private Text tutText;
	private Text AvailableCoins;
	private Text mainText;
	private Text storychunk;
	private Text attackheaderinfo;
	private Text attackinfo;
	private Text attackinfostats;
	/**
	 * Four-line shop summary. For each slot it shows how much the shop's item would add over the
	 * owned one, or the purchased string when the two powers are equal.
	 */
	private Text EquimentStat;
	private Text upgradetext;
	private Text gemstext;
	private Text map1text;
	private Text map2text;
	private Text map3text;
	private Text monstertitle;
	private Text scoreText;
	private Text monsterheightheader;
	/**
	 * Body text of the open dialog. Each dialog method creates a new one with room for 300
	 * characters, wrapped at 440 px, and its taps replace the line.
	 */
	private Text chat;

	// ===========================================================
	// Boxes
	// ===========================================================

	private Rectangle nodeM;
	/**
	 * Invisible touch rectangles. nodeK covers map node K-1 and calls navigateNodeK. Of these,
	 * only node8 and node9 are moved afterwards, by nodeslayer and noderestore.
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
	private Rectangle node12;
	private Rectangle textBacking;
	/**
	 * Black cover over the whole map width. It fades out at scene start, and startcombat fades it
	 * back in before the scene is torn down.
	 */
	private Rectangle fadedarkness;
	/**
	 * Invisible 10 px box that the camera chases. Moving it pans the 480 px view between the three
	 * map sections, at box x 208, 720 and 1170.
	 */
	private Rectangle mapcamera;
	/**
	 * Null until the first dialog starts. That is why the skip buttons test it for null before
	 * reading its y.
	 */
	private Rectangle dialogbox;
	private Rectangle attackpurchase;
	/**
	 * Rank bars of the four upgrades, 24 px wide per rank. AttackPurchaseMethod widens a bar after
	 * each purchase.
	 */
	private Rectangle attack1rankmarker;
	private Rectangle attack2rankmarker;
	private Rectangle attack3rankmarker;
	private Rectangle attack4rankmarker;
	/**
	 * Purchase area of the shop. It buys whichever item the last buy rectangle selected.
	 */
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
	/**
	 * Sound and music resources addressed by android.resource URIs. They are handed to the shared
	 * DTypeMediaPlayer instances with setFile before each play.
	 */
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
	/**
	 * A single 1024x1024 atlas holds nearly all the map graphics. Each region is packed at a fixed
	 * x,y offset in onCreateResources, so the images must not overlap.
	 */
	private BitmapTextureAtlas BioBoxTextureAtlas;
	private BitmapTextureAtlas ShopTextureAtlas;
	/**
	 * Atlas for the portrait of the open bio. loadMonster replaces it on each call and
	 * DynamicUnloader unloads it; it is null before the first bio.
	 */
	private BitmapTextureAtlas mEnemyPortraitTexture;
	private BitmapTextureAtlas mFontTexture;
	private BitmapTextureAtlas mFont2Texture;
	/**
	 * Shop item tapped last: 1 weapon, 2 ring, 3 pendant, 4 armour. It is 0 until a tap, and
	 * PurchaseItem has no case for 0, so the buy area then does nothing.
	 */
	private int selectedItem;
	/**
	 * Upgrade row tapped last, 1 to 4. It is 0 before any tap, which matches no case in
	 * AttackPurchaseMethod.
	 */
	private int selectedAttack;
	/**
	 * While this is 0, the back key, the menu key and the fight button are ignored. A Timer sets
	 * it to 1 1.5 s after the scene is built, and startcombat and faststartcombat set it back to 0
	 * as they leave.
	 */
	private int backbuttoncontrol = 0;
	/**
	 * Stays 0 while this activity owns the music. Every exit sets it to 1 after stopping the
	 * music, and from then on the lifecycle methods no longer pause or resume the player.
	 */
	private int soundstatus = 0;
	/**
	 * 0 while map music plays and 1 while shop music plays. Exits from the shop or attack scene
	 * check it to swap the map music back.
	 */
	private int CurrentSong = 0;
	/**
	 * Stats of the shop's current item set. EquipmentData fills them from the player's level
	 * before the shop scene is built.
	 */
	private int ItemArmorCost;
	private int ItemArmorPower;
	private int ItemWeaponCost;
	private int ItemWeaponPower;
	private int ItemPendantCost;
	private int ItemPendantPower;
	private int ItemRingCost;
	/**
	 * Ring power is a fraction, for example 0.045, which the shop shows as a percentage with two
	 * decimals.
	 */
	private float ItemRingPower;
	/**
	 * Gems charged for the next rank of the upgrade shown last. The four *Upgrades methods set it;
	 * rank 6 leaves it unchanged, and AttackPurchaseMethod refuses rank 6 anyway.
	 */
	private int UpgradeCost;

	// =======================================================
	// Strings
	// =======================================================
	private String ItemWeaponName;
	private String ItemArmorName;
	private String ItemRingName;
	private String ItemPendantName;
	/**
	 * Asset names of the three dialog portraits, chosen in onCreateResources from the saved story
	 * step before the atlas is packed.
	 */
	private String portrait1loader;
	private String portrait2loader;
	private String portrait3loader;
	private String monsterRandom;
	private String monsterTypeStat;
	private String monsterWeightStat;
	private String monsterHeightStat;
	/**
	 * Asset name of the next bio's portrait. loadMonster reads it, so every path into
	 * startBioScene sets it first.
	 */
	private String portraitfile;
	private String weapondisplay;
	private String armordisplay;
	private String ringdisplay;
	private String pendantdisplay;
	private String monstername;
	/**
	 * storytext, monstername and the four stat strings describe the enemy at the current node.
	 * Navigate methods and NPCPositioner set them, startBioScene shows them, and stringKiller
	 * clears them.
	 */
	private String storytext;

	// ===========================================================
	// Ints
	// ===========================================================

	private static int CHATCOUNTER;
	/**
	 * Story step. It is loaded from the saved tutorial progress and written back by saveStory. The
	 * dialogs advance it 0 to 1, 1 to 2, 2 to 3 and 4 to 5. Steps 5 to 8 each open the first bio
	 * of nodes 8 to 11, and steps 6 to 8 unlock the walks to nodes 9, 10 and 11.
	 */
	private static int ChatTracker;
	/**
	 * Reference corners of the touch rectangles, one pair per map node. createTouchNodes offsets
	 * them; for example, node1 starts at Node0X+10 = 20, Node0Y-10 = 210.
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
	/**
	 * Starting x of the camera box. EnemySetupMap1 picks it from the saved node so the view opens
	 * on the right section.
	 */
	private int MapX;
	/**
	 * Scores shown on the score scene. Battles not reached yet keep the int default of 0.
	 */
	private int scorenode1;
	private int scorenode2;
	private int scorenode3;
	private int scorenode4;
	private int scorenode5;
	private int scorenode6;
	private int scorenode7;
	/**
	 * Which overlay is open: 0 none, 1 pause menu, 2 quit menu, 4 a sub-scene opened from the
	 * menu. onBackPressed and the menu key branch on it.
	 */
	private int exit;
	/**
	 * Difference between the shop item's power and the owned item's power in each slot. The shop
	 * recomputes these to build the stat summary.
	 */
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
	/**
	 * Six-frame node sheet, 3 columns by 2 rows. Each marker sprite is given its own deep copy of
	 * it.
	 */
	private TiledTextureRegion nodeTextureRegion;

	// ===========================================================
	// DBControllers
	// ===========================================================

	private Player currentPlayer = Player.getPlayer();
	/**
	 * Working copies of the gem count and the four ranks for the attack scene.
	 * AttackPurchaseMethod changes them and writes them back to currentPlayer before saving.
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
	/**
	 * mFont (droidsans, size 18) is used for body text and menu labels, and mFont2 (biosword, size
	 * 20) for titles and speaker names.
	 */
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
		// A BoundCamera is used so onCreateScene can clamp the view to the map and have it chase
		// the mapcamera box.
		mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fixed landscape with a 480:320 ratio policy, so the 480x320 scene keeps its 3:2 shape on
		// any screen.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				mBoundChaseCamera);
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps the engine's update loop at 50 frames per second.
		Engine e = new LimitedFPSEngine(pEngineOptions, 50);
		return e;
	}

	/**
	 * Loads the resources this map needs. The portrait choice depends on ChatTracker, so the step
	 * is read before the atlas regions are defined.
	 */
	@Override
	public void onCreateResources() {

		// set current map and remember the tutorial progress
		currentPlayer.setCurrentMap(1);
		// ChatTracker is static, and it is reloaded here from the saved progress each time this
		// activity starts.
		ChatTracker = currentPlayer.getTutorialCompleted();
		// ==========================
		// FONT
		// ==========================
		FontFactory
				.setAssetBasePath("font/");
		// Font textures are 712x512 for the body font and 512x512 for the title font, and each
		// font is loaded right after it is created.
		this.mFontTexture = new BitmapTextureAtlas(this.getTextureManager(),
				712, 512, TextureOptions.BILINEAR);
		this.mFont = FontFactory.createFromAsset(this.getFontManager(),
				this.mFontTexture, this.getAssets(), "droidsans.ttf", 18, true,
				Color.WHITE);
		this.mFont.load();
		
        this.mFont2Texture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        this.mFont2 = FontFactory.createFromAsset(this.getFontManager(), this.mFont2Texture, this.getAssets(), "biosword.ttf", 20, true, Color.WHITE);
        this.mFont2.load();


		// The three portrait assets follow the story step, so the dialog that can run next finds
		// its speakers. Below step 2 they serve the opening and chief dialogs, at step 2
		// perrydialog, and from step 3 xyloggdialog.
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
		// Every region below sits at a fixed x,y inside the 1024 atlas. Changing an image's size
		// means checking its offset against its neighbours.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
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
		// player.png is cut into 5 columns by 6 rows of frames.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BioBoxTextureAtlas,
				this, "player.png", 510, 0, 5, 6);
		// The portrait3loader image goes into the char3 region, which the portrait2 sprite uses.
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
		// Node marker sheet, cut into 3 by 2 frames.
		this.nodeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BioBoxTextureAtlas, this,
				"newnodesheet.png", 712, 336, 3, 2);
		this.mAtt2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"helpatt2.png", 510, 438);
		this.mAtt3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this,
				"helpatt3.png", 587, 438);
		// The portrait1loader and portrait2loader images go into the char1 and char2 regions, on
		// the left edge of the atlas.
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
		// The shop atlas is RGB_565, a format without alpha, and it holds the two JPEG
		// backgrounds: the shop front and the menu backdrop.
		this.ShopBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this,
				"shopfront480.jpg", 0, 0);
		this.mMapMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this,
				"dtitlesub.jpg", 0, 482);

		// Both atlases are sent to the GPU only after all of their regions have been defined.
		this.BioBoxTextureAtlas.load();
		this.ShopTextureAtlas.load();
		this.vbo = this.getVertexBufferObjectManager();
		// While this activity is in front, the hardware volume keys change the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// ==========================
		// MUSIC
		// ==========================

		battlemusicplayer.setContext(this.getApplicationContext());
		battlesfxplayer.setContext(this.getApplicationContext());

		// Resource URIs for the bio swoosh, menu swish, map and shop music, coin and upgrade
		// sounds.
		this.bioswoop = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034118");
		this.menuswish = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034120");


		this.map1music = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034155");
		this.shopmusic = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034156");
		this.coinURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034122");
		this.upgradeURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034112");
		// Effects start at full volume. A purchase later sets 0.7 right after its sound begins.
		battlesfxplayer.setVolume(1);
			

		// When a shop visit is pending, onCreateScene starts the shop music instead, so the map
		// music starts here only in the usual case. stopAndUnload first drops whatever the shared
		// player still holds from the previous screen.
		if (currentPlayer.getCurrentShopVisit() == 0) {
			CurrentSong = 0;
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(this.map1music);
			battlemusicplayer.setVolume(.60f);
			battlemusicplayer.play();
			battlemusicplayer.setLooping(true);
		}

	}

	/**
	 * Builds the whole map scene. The order matters: biobox and the enemies exist before
	 * EnemySpawnMap1, the arrows exist before NPCPositioner, and overlays are attached last so
	 * they draw on top.
	 */
	@Override
	public Scene onCreateScene() {
		// The sub-scenes are built first, since the menu and shop handlers below open them.
		mMainScene = new Scene();
		mMainScene.setBackgroundEnabled(false);
		exit = 0;
		createQuitMenuScene();
		createSubMenuScene();
		createMenuScene();
		createScoreRecordScene();
		createAttackScene();
		// createShopMenuScene also runs EquipmentData, so the item table reflects the level at
		// launch.
		createShopMenuScene();

		//BIOSCREEN FADEOUT
		// Wide enough for the last camera section, whose view ends near x 1415.
		fadedarkness = new Rectangle(0f, 0f, 1420f, 340f, vbo);
		fadedarkness.setColor(0f, 0f, 0f);
		// Waits 0.3 s, fades from opaque to clear over 0.6 s, then moves off the map.
		fadedarkness.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.3f),
				new AlphaModifier(.6f, 1f, 0f),
				new MoveModifier(.1f, 0f, 0f, 400, 1000)));
		//BIOSCREEN DIALOGBOX
		// Hidden (alpha 0) until startBioScene fades it in. EnemySpawnMap1 and the secret node
		// read it, so it is made before them.
		biobox = new Sprite(0, 0, bioboxTextureRegion, vbo);
		biobox.setAlpha(0f);

		try {
			// Tile properties are not used on this map.
			final TMXLoader tmxLoader = new TMXLoader(this.getAssets(), this.mEngine.getTextureManager(), TextureOptions.BILINEAR, this.vbo, new org.andengine.extension.tmx.TMXLoader.ITMXTilePropertiesListener() {
				@Override
				public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {

				}
			});
			this.mTMXTiledMap = tmxLoader.loadFromAsset("map1.tmx");
		} catch (final TMXLoadException e) {
			Debug.e(e);
		}

		// The map needs three layers. Layer 2 is attached after the player, so it draws over
		// the player icon.
		this.tmxLayer = this.mTMXTiledMap.getTMXLayers().get(0);
		this.tmxLayer2 = this.mTMXTiledMap.getTMXLayers().get(1);
		this.tmxLayer3 = this.mTMXTiledMap.getTMXLayers().get(2);

		mMainScene.attachChild(tmxLayer);
		mMainScene.attachChild(tmxLayer2);

		//Camera bounds based on map size
		this.mBoundChaseCamera.setBounds(0, 0, tmxLayer.getWidth(), tmxLayer.getHeight());
		this.mBoundChaseCamera.setBoundsEnabled(true);

		//Instantiate waypoints on map
		CreateWaypointNodes();

		//Map camera and enemies
		EnemySetupMap1();

		EnemySpawnMap1();

		//Load player icon, left of the map where the entry walk starts
		this.player = new AnimatedSprite(-50, 220, 24, 32, this.mPlayerTextureRegion, this.vbo);
		this.player.setScale(0.9f);
		mMainScene.attachChild(player);

		mMainScene.attachChild(tmxLayer3);

		//Set anchor to top left and scale down to desired size
		tmxLayer.setScaleCenter(0, 0);
		tmxLayer2.setScaleCenter(0, 0);
		tmxLayer3.setScaleCenter(0, 0);

		// All three layers share the same scale and top-left anchor, so they stay aligned with
		// each other.
		tmxLayer.setScale(.45f);
		tmxLayer2.setScale(.45f);
		tmxLayer3.setScale(.45f);

		// Starts right of the last camera section and drifts left across the whole map in 45 s,
		// after a 5 s wait, then starts over.
		cloud = new Sprite(1850, 60, cloudTextureRegion, vbo);
		cloud.setScale(2.8f);
		mMainScene.attachChild(cloud);
		cloud.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(5f),
				new MoveModifier(45f, 1850f, -700f, 60f, 60f))));

		skipbutton = new Sprite(0f, 400f, this.skipdialogRegion, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Closes the open dialog as its own last tap does. The dialogs close by
					// moving their box to y 360, so a box still at 225 means one is open; the
					// skip button stays touchable where a dialog left it. Which dialog it is
					// follows the story step it was started at.
					if (dialogbox != null && dialogbox.getY() == 225) {
						// Branches on ChatTracker 0, 1, 2 and 4, the steps at which mapdialog,
						// chiefdialog, perrydialog and xyloggdialog begin. No dialog begins at
						// step 3.
						if (ChatTracker == 0) {
							// Opening dialog (mapdialog): on to the tutorial
							portrait1.setVisible(false);
							portrait2.setVisible(false);
							dialogbox.setPosition(0, 360);
							npc1.setVisible(false);
							chat.setText("");
							npc1.setText("");
							chat.setPosition(0, 1000);
							npc1.setPosition(0, 1000);
							noderestore();
							pointinghand.setAlpha(0f);
							mMainScene.unregisterTouchArea(dialogbox);
							skipbutton.setPosition(25, 400);
							tutText.setPosition(5, 400);
							skipandplay.setPosition(350, 400);
							skipplayText.setPosition(380, 400);
							ChatTracker = 1;
							currentPlayer.setTutorialCompleted(1);
							// Saved before the activity finishes, so the tutorial and later
							// launches see step 1.
							saveStory();
							battlemusicplayer.stopAndUnload();
							soundstatus = 1;
							unloadMap1Resources();
							finish();
							overridePendingTransition(R.anim.blendscreenin, R.anim.blendscreenout);
							// Game mode 1 leads to Tutorial and mode 0 to TutorialBasic. Any other
							// mode only finishes this activity.
							if (currentPlayer.getCurrentGameMode() == 1) {
								Intent Map1Intent = new Intent(Map1A.this, Tutorial.class);
								Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(Map1Intent);
							} else if (currentPlayer.getCurrentGameMode() == 0) {
								Intent Map1Intent = new Intent(Map1A.this, TutorialBasic.class);
								Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(Map1Intent);
							}
						} else if (ChatTracker == 1) {
							// Chief dialog, at node 2
							dialogbox.setPosition(0, 360);
							removeSprite(portrait1);
							removeSprite(portrait2);
							removeSprite(portrait3);
							removeSprite(skipbutton);
							chat.setText("");
							npc1.setText("");
							chat.setPosition(0, 1000);
							npc1.setPosition(0, 1000);
							skipText.setPosition(5, 400);
							pointinghand.setAlpha(0f);
							mMainScene.unregisterTouchArea(dialogbox);
							ChatTracker = 2;
							currentPlayer.setTutorialCompleted(ChatTracker);
							saveStory();
							enemy3.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));
							enemy4.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));
							// Same end state as the chief dialog's 13th tap: step 2 saved, enemy3
							// and enemy4 faded back in, and the node 2 bio opened at section
							// offset 0.
							startBioScene(0);
						} else if (ChatTracker == 2) {
							// Perry dialog, at node 5
							dialogbox.setPosition(0, 360);
							removeSprite(portrait1);
							removeSprite(portrait2);
							removeSprite(portrait3);
							removeSprite(skipbutton);
							chat.setText("");
							npc1.setText("");
							chat.setPosition(0, 1000);
							npc1.setPosition(0, 1000);
							skipText.setPosition(5, 400);
							pointinghand.setAlpha(0f);
							mMainScene.unregisterTouchArea(dialogbox);
							ChatTracker = 3;
							currentPlayer.setTutorialCompleted(ChatTracker);
							saveStory();
							enemy6.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));
							enemy7.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));
							// Same end state as perrydialog's 5th tap: step 3 saved and the node 5
							// bio opened at offset 483.
							startBioScene(483);
						} else if (ChatTracker == 4) {
							// Xylogg dialog, at node 8
							dialogbox.setPosition(0, 360);
							removeSprite(portrait1);
							removeSprite(portrait2);
							removeSprite(portrait3);
							removeSprite(skipbutton);
							chat.setText("");
							npc1.setText("");
							chat.setPosition(0, 1000);
							npc1.setPosition(0, 1000);
							skipText.setPosition(5, 400);
							arrow3.setPosition(880, 30);
							pointinghand.setAlpha(0f);
							mMainScene.unregisterTouchArea(dialogbox);
							ChatTracker = 5;
							currentPlayer.setTutorialCompleted(ChatTracker);
							saveStory();
							enemy9.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));
							enemy10.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));
							boss.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));
							// Same end state as xyloggdialog's 8th tap: step 5 saved, arrow3
							// shown, and the node 8 bio opened at offset 934.
							startBioScene(934);
						}
					}
					break;
				}
				// Returning true consumes every touch in the button's area, even when the guard
				// above let nothing happen.
				return true;
			}
		};
		mMainScene.attachChild(skipbutton);
		skipbutton.setScaleCenter(0f, 0f);
		// Scaled to 0.85 from the top-left, so the positions set by the dialogs mark its corner.
		skipbutton.setScale(.85f);
		mMainScene.registerTouchArea(skipbutton);
		// The skip button's label in the later dialogs; the opening dialog labels it with tutText.
		skipText = new Text(0f, 400f, this.mFont, getResources().getString(R.string.skip), this.vbo);
		mMainScene.attachChild(skipText);
		tutText = new Text(5f, 400f, this.mFont, getResources().getString(R.string.tutorialtext), this.vbo);
		mMainScene.attachChild(tutText);

		// Second button of the opening dialog: skips the dialog and the tutorial. The map is then
		// set up as it is on return from the tutorial (step 1).
		skipandplay = new Sprite(350f, 400f, this.skipdialogRegion, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Only the opening dialog uses this button, and the guard repeats the skip
					// button's test for an open dialog.
					if (ChatTracker == 0 && dialogbox != null && dialogbox.getY() == 225) {
						portrait1.setVisible(false);
						portrait2.setVisible(false);
						dialogbox.setPosition(0, 360);
						npc1.setVisible(false);
						chat.setText("");
						npc1.setText("");
						chat.setPosition(0, 1000);
						npc1.setPosition(0, 1000);
						noderestore();
						mMainScene.unregisterTouchArea(dialogbox);
						skipbutton.setPosition(25, 400);
						tutText.setPosition(5, 400);
						skipandplay.setPosition(350, 400);
						skipplayText.setPosition(380, 400);
						ChatTracker = 1;
						currentPlayer.setTutorialCompleted(1);
						saveStory();
						// Unlike the dialog's own ending, the activity stays on the map here. The
						// enemies are made visible again and respawned for step 1, and the
						// tutorial hand starts.
						enemy2.setAlpha(1f);
						enemy3.setAlpha(1f);
						enemy4.setAlpha(1f);
						// With level 0 and step 1 saved, EnemySpawnMap1 moves enemy2-7 from below
						// the view onto their nodes.
						EnemySpawnMap1();
						TutorialHand();
					}
					break;
				}
				return true;
			}
		};
		mMainScene.attachChild(skipandplay);
		skipandplay.setScaleCenter(0f, 0f);
		skipandplay.setScale(.85f);
		mMainScene.registerTouchArea(skipandplay);
		skipplayText = new Text(380f, 400f, this.mFont, getResources().getString(R.string.skipplay), this.vbo);
		mMainScene.attachChild(skipplayText);

		//BIOSCREEN MENU BUTTON
		biomenu = new Sprite(335, -80, this.biomenubuttonRegion, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					fixMenuScene();
					mMainScene.setChildScene(mMenuScene, false, true, true);
					// The level scene is rebuilt on each tap, so its unlock checks read the
					// current level.
					createSubMenuScene();
					//play a sound
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();
					// exit 1 tells the back key and menu key that the pause menu is open.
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
					// Ignored for the first 1.5 s after the scene is made.
					if (backbuttoncontrol == 1) {
						// At the mini HUD spot of the node's section (x 30 for nodes 1-4, 510 for
						// 5-7, 990 for 8-11, y 262) combat starts at once; from the bio screen
						// it fades out first. Node 0 has no fight.
						switch (currentPlayer.getCurrentMap1Node()) {
						case 1: if(biofight.getX()==30f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 2: if(biofight.getX()==30f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 3: if(biofight.getX()==30f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 4: if(biofight.getX()==30f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 5: if(biofight.getX()==510f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 6: if(biofight.getX()==510f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 7: if(biofight.getX()==510f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 8: if(biofight.getX()==990f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 9: if(biofight.getX()==990f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 10: if(biofight.getX()==990f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						case 11: if(biofight.getX()==990f && biofight.getY()==262f){faststartcombat();}else{startcombat();fastfinishBioScene();} break;
						}
					}
					break;
				}
				return true;
			}
		};
		mMainScene.registerTouchArea(biofight);
		biofight.setScale(.8f);
		// Fades in over the same 1.5 s during which backbuttoncontrol keeps the button locked.
		biofight.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(1.5f, 0f, 1f)));

		//BIOSCREEN BIO BUTTON
		biobio = new Sprite(335, -80, this.biobiobuttonRegion, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Each section puts away its own mini HUD and opens the bio at its offset:
					// 0 for nodes 1-4, 483 for 5-7, 934 for 8-11.
					switch (currentPlayer.getCurrentMap1Node()) {
					case 1: finishMiniHUD(); startBioScene(0); break;
					case 2: finishMiniHUD(); startBioScene(0); break;
					case 3: finishMiniHUD(); startBioScene(0); break;
					case 4: finishMiniHUD(); startBioScene(0); break;
					case 5: finishMiniHUD2(); startBioScene(483); break;
					case 6: finishMiniHUD2(); startBioScene(483); break;
					case 7: finishMiniHUD2(); startBioScene(483); break;
					case 8: finishMiniHUD3(); startBioScene(934); break;
					case 9: finishMiniHUD3(); startBioScene(934); break;
					case 10: finishMiniHUD3(); startBioScene(934); break;
					case 11: finishMiniHUD3(); startBioScene(934); break;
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
					// The portrait is unloaded on every release; the bio closes on nodes 1-11.
					DynamicUnloader();
					switch (currentPlayer.getCurrentMap1Node()) {
					case 1: finishBioScene(); break;
					case 2: finishBioScene(); break;
					case 3: finishBioScene(); break;
					case 4: finishBioScene(); break;
					case 5: finishBioScene(); break;
					case 6: finishBioScene(); break;
					case 7: finishBioScene(); break;
					case 8: finishBioScene(); break;
					case 9: finishBioScene(); break;
					case 10: finishBioScene(); break;
					case 11: finishBioScene(); break;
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
						// Runs on the Timer's own thread 1500 ms after scheduling and unlocks the
						// back key, menu key and fight button.
						backbuttoncontrol = 1;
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
		// A Text holds at most as many characters as its first string, so these placeholders
		// reserve room for the longest title, story and stats.
		this.monstertitle = new Text(20, 420, this.mFont2, "ABCDEFGHIJKLMNOPRSTUVWXYZ", new TextOptions(HorizontalAlign.LEFT), this.vbo);
		monstertitle.setScaleCenter(0, 0);
		monstertitle.setScale(.8f);
		//BIOSCREEN - STORY
		this.storychunk = new Text(20, 465, this.mFont, "ABCDEFGHIJKLMNOPQRSTUVWXYZ!?............................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................", new TextOptions(AutoWrap.WORDS, 530, HorizontalAlign.LEFT, 0), this.vbo);
		this.storychunk.setColor(0, 0, 0);
		//BIOSCREEN - STATS
		this.monsterheightheader = new Text(20, 460, this.mFont, "HeightWeightFavouriteThingLifeFormStat......................................................................................................................", new TextOptions(HorizontalAlign.LEFT), this.vbo);
		this.monsterheightheader.setColor(0, 0, 0);

		createTouchNodes();
		// Dialog portraits: portrait1 and portrait3 show the other speakers, portrait2 Deuel.
		portrait1 = new Sprite(355, 400, char1portraitRegion, vbo);
		mMainScene.attachChild(portrait1);
		portrait1.setVisible(false);
		portrait1.setScale(.6f);
		// portrait2 takes the portrait3loader image and portrait3 the portrait2loader image, so
		// the sprite numbers and loader numbers are crossed.
		portrait2 = new Sprite(355, 400, char3portraitRegion, vbo);
		mMainScene.attachChild(portrait2);
		portrait2.setVisible(false);
		portrait2.setScale(.6f);
		portrait3 = new Sprite(355, 400, char2portraitRegion, vbo);
		mMainScene.attachChild(portrait3);
		portrait3.setVisible(false);
		portrait3.setScale(.6f);

		// Parked off screen; TutorialHand points it at node 1 on the first visit after the
		// tutorial.
		pointinghand = new Sprite(0, 400, pointinghandTextureRegion, vbo);
		mMainScene.attachChild(pointinghand);
		TutorialHand();

		//ARROWS
		// Off screen (y -60) until a walk or NPCPositioner drops them to y 30: arrow1 at node 4
		// leads on to node 5, arrow2 at node 5 back to node 4, arrow3 at node 7 on to node 8 and
		// arrow4 at node 8 back to node 7.
		arrow1 = new Sprite(400, -60, maparrowTextureRegion, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				switch(touchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					navigateNode6A();
					break;
				}
				return true;
			}
		};
		arrow1.setScale(.75f);
		arrow2 = new Sprite(510, -60, maparrowTextureRegion, vbo) {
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
		// arrow2 and arrow4 are flipped, so they point back toward the earlier section.
		arrow2.setFlippedHorizontal(true);
		arrow2.setScale(.75f);
		arrow3 = new Sprite(880, -60, maparrowTextureRegion, vbo) {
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
		arrow4 = new Sprite(940, -60, maparrowTextureRegion, vbo) {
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

		// The opening dialog runs at story step 0; its last tap saves step 1.
		if (currentPlayer.getTutorialCompleted() == 0) {
			mapdialog();
		}
		// NPCPositioner runs after the arrows exist, because nodes 4, 5, 7 and 8 move arrows into
		// view.
		NPCPositioner();

		// Registered and attached after the dialog and NPC setup, so they draw above them.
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
		// Attached last, so it covers everything attached so far, both while it fades out and when
		// startcombat fades it back in.
		mMainScene.attachChild(fadedarkness);
		//Open the shop if a shop visit is pending
		if (currentPlayer.getCurrentShopVisit() == 1) {
			CurrentSong = 1;
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(shopmusic);
			battlemusicplayer.setVolume(0.6f);
			battlemusicplayer.play();
			battlemusicplayer.setLooping(true);
			// Shows the current coins at 225,139, as the menu's shop button does.
			AvailableCoins.setText("" + currentPlayer.getCurrentCoins());
			AvailableCoins.setPosition(225, 139f);
			// exit 4 makes the back key return to the pause menu rather than straight to the map.
			exit = 4;
			mMainScene.setChildSceneModal(this.mShopMenuScene);
			// While the shop is open, the exit and upgrade buttons pulse between scales 0.5 and
			// 0.45, with one cycle every 0.8 s.
			buttonexitshop.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
							new ScaleModifier(.4f, .5f, .45f),
							new ScaleModifier(.4f, .45f, .5f))));
			buttonupgrades.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
							new ScaleModifier(.4f, .5f, .45f),
							new ScaleModifier(.4f, .45f, .5f))));

			//Reset the value so the shop does not open again
			currentPlayer.setCurrentShopVisit(0);
		}
		return this.mMainScene;
	}


			
	/**
	 * Walks from node 1 back to the start node 0 and hides the mini HUD, since node 0 has no
	 * fight.
	 */
	private void navigateNode1()
	{
		// Only from node 1's spot (145,220). A tap during a walk fails this test because the
		// player is then between spots.
		if (player.getX() == 145 && player.getY() == 220)
		{
		// 104 px left, then 1 px onto x 40, the spot that navigateNode2 and the secret node test
		// for. PathModifier spreads the 1.5 s over the segments by their length.
		PathModifier.Path pathhand1 = new PathModifier.Path(3).to(145, 220).to(41,220).to(40, 220);
		this.player.registerEntityModifier(new PathModifier(1.5f, pathhand1, null, 
		new PathModifier.IPathModifierListener()
		{
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity)
			{
			}

			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
			{
				
				switch(pWaypointIndex)
				{
				case 0: 
					// Frames 15-19 are the left-facing walk.
					player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
					// The node change is stored when the walk starts, not when it ends.
					currentPlayer.setPreviousNode(1);
					currentPlayer.setCurrentMap1Node(0);
					activenode1.stopAnimation(0);
					activenode3.stopAnimation(0);
					finishMiniHUD();
					break;
					
				case 1: 
					
					player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
					// activenode2 marks node 1 as the way back.
					activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				break;
				
				case 2: 
					player.stopAnimation(10);
				break;		
			}
		}

		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity){
			player.stopAnimation(10);
		}
		public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int arg2) {
		}
		}));
	}
		
	}
	
	/**
	 * Walks to node 1, either from node 0 or back from node 2. It loads the node 1 bio strings and
	 * ends in the bio or the mini HUD.
	 */
	private void navigateNode2()
	{
		// The tutorial hand is parked at y 400 as soon as node 1 is tapped, whichever way the walk
		// goes.
		pointinghand.clearEntityModifiers();
		pointinghand.setPosition(0,400);
		
		// getCurrentLevel() >= 0 lets any level start this walk from node 0.
		if (player.getX() == 40 && player.getY() == 220 && currentPlayer.getCurrentLevel() >= 0)
		{
		PathModifier.Path pathhand1 = new PathModifier.Path(3).to(40, 220).to(144,220).to(145, 220);
		this.player.registerEntityModifier(new PathModifier(1.5f, pathhand1, null, 
		new PathModifier.IPathModifierListener()
		{
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity)
			{
			}

			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
			{
				
				switch(pWaypointIndex)
				{
				case 0: 
					player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
					activenode2.stopAnimation(0);
					currentPlayer.setPreviousNode(0);
					currentPlayer.setCurrentMap1Node(1);
					// stringKiller clears the previous node's strings before the bio1 set is
					// loaded.
					stringKiller();
					storytext = getResources().getString(R.string.bio1_story);
					monstername = getResources().getString(R.string.bio1_name);
					monsterHeightStat = getResources().getString(R.string.bio1_height);
					monsterWeightStat = getResources().getString(R.string.bio1_weight);
					monsterTypeStat = getResources().getString(R.string.bio1_type);
					monsterRandom = getResources().getString(R.string.bio1_randomfactheader);
					portraitfile = "enemyportrait1.png";

				break;
					
				case 1: 
					player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
					// On arrival at node 1, its neighbours light up: node 0 through activenode1
					// and node 2 through activenode3.
					activenode1.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				break;
				
				case 2: 
					player.stopAnimation(10);
			
					
			}
		}
	

		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity)
		{
			player.stopAnimation(10);
			pointinghand.clearEntityModifiers();
			pointinghand.setPosition(0,400);
			
			// Coming from node 0, the bio opens only at level 0, before the first battle.
			// Otherwise the section 1 mini HUD returns.
			if (currentPlayer.getCurrentLevel() < 1)
			{
				startBioScene(0);
			}
		
			else
			{
				startMiniHUD();
			}
		}

		public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int arg2) {
		}
		}));
	}
	
		else if (player.getX() == 265 && player.getY() == 220)
		{
			// 119 px left, then 1 px onto x 145, over 1.6 s.
			PathModifier.Path pathhand1 = new PathModifier.Path(3).to(265, 220).to(146,220).to(145, 220);
			this.player.registerEntityModifier(new PathModifier(1.6f, pathhand1, null, 
			new PathModifier.IPathModifierListener()
			{
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity)
				{
				}

				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
				{
					
					switch(pWaypointIndex)
					{
					case 0: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
						activenode2.stopAnimation(0);
						activenode4.stopAnimation(0);
						currentPlayer.setPreviousNode(2);
						currentPlayer.setCurrentMap1Node(1);
						stringKiller();
						storytext = getResources().getString(R.string.bio1_story);
						monstername = getResources().getString(R.string.bio1_name);
						monsterHeightStat = getResources().getString(R.string.bio1_height);
						monsterWeightStat = getResources().getString(R.string.bio1_weight);
						monsterTypeStat = getResources().getString(R.string.bio1_type);
						monsterRandom = getResources().getString(R.string.bio1_randomfactheader);
						portraitfile = "enemyportrait1.png";
						finishMiniHUD();
						break;
						
					case 1: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
						activenode1.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
						activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
						break;
						
					case 2: 
						player.stopAnimation(10);
				
						
				}
			}
		

			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity)
			{
				player.stopAnimation(10);
			
				// A level below the node number means the node's battle is not won yet. Example:
				// at node 1, level 0 opens the bio and level 1 brings back the mini HUD.
				if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node())
				{
					startBioScene(0);
				}
			
				else
				{
					startMiniHUD();
				}
			}

			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int arg2) {
			}
			}));
		}
	}
	

	/**
	 * Walks to node 2, either from node 1 or down from node 3. On arrival it parks enemy2 and then
	 * opens the chief dialog, the bio or the mini HUD.
	 */
	private void navigateNode3()
	{
		// Needs level 1, meaning the node 1 battle has been won.
		if (player.getX() == 145 && player.getY() == 220 && currentPlayer.getCurrentLevel() >= 1)
		{
		// 120 px to the right over 1.8 s, ending with a 1 px step onto x 265.
		PathModifier.Path pathhand1 = new PathModifier.Path(3).to(145, 220).to(264,220).to(265, 220);
		this.player.registerEntityModifier(new PathModifier(1.8f, pathhand1, null, 
		new PathModifier.IPathModifierListener()
		{
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity)
			{
				
			}

			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
			{
				
				switch(pWaypointIndex)
				{
				case 0: 
					player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
					activenode1.stopAnimation(0);
					activenode3.stopAnimation(0);
					currentPlayer.setPreviousNode(1);
					currentPlayer.setCurrentMap1Node(2);
					stringKiller();
					storytext = getResources().getString(R.string.bio2_story);
					monstername = getResources().getString(R.string.bio2_name);
					monsterHeightStat = getResources().getString(R.string.bio2_height);
					monsterWeightStat = getResources().getString(R.string.bio2_weight);
					monsterTypeStat = getResources().getString(R.string.bio2_type);
					monsterRandom = getResources().getString(R.string.bio2_randomfactheader);
					portraitfile = "enemyportrait2.png";
					finishMiniHUD();
					break;
					
				case 1: 
					player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
					activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					break;
					
				case 2: 
					player.stopAnimation(10);
					
			}
		}
	

		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity)
		{
			player.stopAnimation(10);
			removeEnemy(enemy2);
			// At level 1 and step 1, the chief dialog runs instead of the bio. That is the first
			// visit to node 2 after the tutorial.
			if (currentPlayer.getCurrentLevel() == 1 && ChatTracker == 1)
			{
				chiefdialog();
			}
			else if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node())
			{
				startBioScene(0);
			}
		
			else
			{
				startMiniHUD();
			}
		}

		public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int arg2) {
		
		}
		}));
	}
	
		else if(player.getX() == 90 && player.getY() == 110)
		{
			// 445 px in four turns over 3 s: down 55, right 255, down 55, left 80. Each turn is a
			// waypoint where the facing changes.
			PathModifier.Path pathhand1 = new PathModifier.Path(6).to(90, 110).to(90,165).to(345, 165).to(345, 220).to(266, 220).to(265, 220);
			this.player.registerEntityModifier(new PathModifier(3f, pathhand1, null, 
			new PathModifier.IPathModifierListener()
			{
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity)
				{
					
				}

				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
				{
					
					switch(pWaypointIndex)
					{
					case 0: 
						player.animate(new long[]{80, 80, 80, 80, 100}, 10, 14, true);
						activenode3.stopAnimation(0);
						activenode5.stopAnimation(0);
						currentPlayer.setPreviousNode(3);
						currentPlayer.setCurrentMap1Node(2);
						stringKiller();
						storytext = getResources().getString(R.string.bio2_story);
						monstername = getResources().getString(R.string.bio2_name);
						monsterHeightStat = getResources().getString(R.string.bio2_height);
						monsterWeightStat = getResources().getString(R.string.bio2_weight);
						monsterTypeStat = getResources().getString(R.string.bio2_type);
						monsterRandom = getResources().getString(R.string.bio2_randomfactheader);
						portraitfile = "enemyportrait2.png";
						finishMiniHUD();
						break;
						
					case 1: 
						player.animate(new long[]{80, 80, 80, 80, 100}, 5, 9, true);
						break;
						
					case 2: 
						player.animate(new long[]{90, 90, 90, 90, 100}, 10, 14, true);
						break;
						
					case 3: 
						player.animate(new long[]{90, 90, 90, 90, 100}, 15, 19, true);
						break;
						
					case 4: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
						activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
						activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
						break;
						
					case 5: 
						player.stopAnimation(10);
				
						
				}
			}
		

			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity)
			{
				player.stopAnimation(10);
		
				if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node())
				{
					startBioScene(0);
				}
			
				else
				{
					startMiniHUD();
				}
			}

			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int arg2) {
			
			}
			}));
		}
	}

	/**
	 * Walks to node 3, either from node 2 or from node 4, then opens the bio or the mini HUD.
	 */
	private void navigateNode4(){
		// Needs level 2 to leave node 2.
		if((player.getX() == 265 && player.getY() == 220) && currentPlayer.getCurrentLevel() >= 2){
			// Reverse of navigateNode3's long route: 445 px in 3.8 s.
			final PathModifier.Path path = new PathModifier.Path(6).to(265, 220).to(345, 220).to(345, 165).to(90, 165).to(90, 111).to(90,110);
			player.registerEntityModifier(new PathModifier(3.8f, path, null, new PathModifier.IPathModifierListener() {
				
				
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				}

				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					switch(pWaypointIndex) {
					case 0:
						player.animate(new long[]{90, 90, 90, 90, 100}, 5, 9, true);
						activenode2.stopAnimation(0);
						activenode4.stopAnimation(0);
			    		 
							currentPlayer.setPreviousNode(2);
							currentPlayer.setCurrentMap1Node(3);
							
							
			    		 
			    		stringKiller();
			    		
			    		storytext = getResources().getString(R.string.bio3_story);   	
				    	monstername = getResources().getString(R.string.bio3_name);
				    	monsterHeightStat = getResources().getString(R.string.bio3_height);
				    	monsterWeightStat = getResources().getString(R.string.bio3_weight);
				    	monsterTypeStat = getResources().getString(R.string.bio3_type);
					    monsterRandom = getResources().getString(R.string.bio3_randomfactheader);
						
				    	portraitfile = "enemyportrait3.png";
			    		finishMiniHUD();
					break;
					case 1:
						player.animate(new long[]{80, 80, 80, 80, 100}, 0, 4, true);
						break;
					case 2:
						player.animate(new long[]{80, 80, 80, 80, 100}, 15, 19, true);
						break;
					case 3:
						player.animate(new long[]{90, 90, 90, 90, 90}, 0,4,true);
						break;
					case 4:
						player.animate(new long[]{100, 100, 100, 100, 100}, 10,14,true);
						activenode3.animate(new long[]{100,100,100,100,100}, 1,5, true);
						activenode5.animate(new long[]{100,100,100,100,100},1,5,true);
						break;
						
					case 5:
						player.stopAnimation(10);
						break;		
					}
				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					
				}

				@Override
				public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					// enemy3 stands on node 3 and is parked on arrival.
					removeEnemy(enemy3);
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()){
						startBioScene(0);
					} else {
			    		 startMiniHUD();
					}
				}
			}));

		} else if((player.getX() == 300 && player.getY() == 50)) {
			// The first two points are the same, so the first segment has zero length. Then 210 px
			// left and 60 px down over 3.4 s.
			final PathModifier.Path path = new PathModifier.Path(5).to(300, 50).to(300, 50).to(90, 50).to(90, 109).to(90,110);
			player.registerEntityModifier(new PathModifier(3.4f, path, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				}

				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					switch(pWaypointIndex) {
					case 0:
						player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);
						activenode4.stopAnimation(0);
			    		
			    		 
							currentPlayer.setPreviousNode(4);
							currentPlayer.setCurrentMap1Node(3);
							
							
			    		 
			    		 stringKiller();
			    		 
			    		 storytext = getResources().getString(R.string.bio3_story);   	
					     monstername = getResources().getString(R.string.bio3_name);
					     monsterHeightStat = getResources().getString(R.string.bio3_height);
					     monsterWeightStat = getResources().getString(R.string.bio3_weight);
					     monsterTypeStat = getResources().getString(R.string.bio3_type);
					     monsterRandom = getResources().getString(R.string.bio3_randomfactheader);
				    	
					     portraitfile = "enemyportrait3.png";
					     finishMiniHUD();
					break;
					
					case 1:
						player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
						// arrow1, which leads on from node 4, rises out of view as the player
						// leaves node 4.
						arrow1.clearEntityModifiers();
						arrow1.registerEntityModifier(
								new SequenceEntityModifier(
									new ScaleModifier(0.1f, arrow1.getScaleX(), .75f), 
									new MoveModifier(.4f, 400, 400, 30, -60)));

						break;
					case 2: player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
						break;
					case 3: player.stopAnimation(10);
						break;
					}
				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					
				}

				@Override
				public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					activenode5.animate(new long[]{100,100,100,100,100}, 1, 5, true);
					activenode3.animate(new long[]{100,100,100,100,100}, 1, 5, true);
					player.stopAnimation(10);
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()){
						startBioScene(0);
					} else {
			    		startMiniHUD();
					}
				}
			}));

		}	
	}

	/**
	 * Walks up from node 3 to node 4, then shows arrow1 and opens the bio or the mini HUD.
	 */
	private void navigateNode5(){
		// Needs level 3.
		if((player.getX() == 90 && player.getY() == 110) && currentPlayer.getCurrentLevel() >= 3){ 
			// 60 px up and 210 px right, then a 1 px step back and forth on x 300, for 272 px in 3
			// s.
			final PathModifier.Path path = new PathModifier.Path(5).to(90, 110).to(90, 50).to(300, 50).to(299,50).to(300,50);
			player.registerEntityModifier(new PathModifier(3, path, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				}

				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					switch(pWaypointIndex) {
					case 0:
						player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);
						activenode3.stopAnimation(0);
						activenode5.stopAnimation(0);
			    		 
				    		 currentPlayer.setPreviousNode(3);
				    		 currentPlayer.setCurrentMap1Node(4);
				    		 
				    		 
				    	
				    	 stringKiller();
			    		
			    		 storytext = getResources().getString(R.string.bio4_story);   	
					     monstername = getResources().getString(R.string.bio4_name);
					     monsterHeightStat = getResources().getString(R.string.bio4_height);
					     monsterWeightStat = getResources().getString(R.string.bio4_weight);
					     monsterTypeStat = getResources().getString(R.string.bio4_type);
					     monsterRandom = getResources().getString(R.string.bio4_randomfactheader);
				    	
					     portraitfile = "enemyportrait4.png";
					     finishMiniHUD();
	
					break;
					case 1: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);;
						break;
					case 2: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
						break;
					case 3: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
						activenode4.animate(new long[]{100,100,100,100,100}, 1,5, true);
						break;
					case 4: 
						player.stopAnimation(10);
						break;
					}
				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					
				}

				@Override 
				public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					// arrow1 drops from y -60 to 30 in 0.4 s, then pulses between scales 0.85 and
					// 0.7.
					arrow1.registerEntityModifier(
							new SequenceEntityModifier(
								new MoveModifier(.4f, 400, 400, -60, 30), 
								new LoopEntityModifier(
									new SequenceEntityModifier(
										new ScaleModifier(.4f, .85f, .7f), 
										new ScaleModifier(.4f, .7f, .85f)))));

					// enemy4 on node 4 is parked on arrival.
					removeEnemy(enemy4);
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()){
						startBioScene(0);
					} else {
			    		startMiniHUD();
					}
				}
			}));

		}
	}

	/**
	 * Walks from node 6 back to node 5 in section 2. There is no level check on this way back.
	 */
	private void navigateNode6(){
		if((player.getX() == 605 && player.getY() == 195)){
			// 290 px in 3.6 s along the same bends that navigateNode7 follows in reverse.
			final PathModifier.Path path = new PathModifier.Path(7).to(605, 195).to(605, 150).to(655, 150).to(655, 170).to(730, 170).to(730, 71).to(730,70);
			player.registerEntityModifier(new PathModifier(3.6f, path, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				}

				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					switch(pWaypointIndex) {
					case 0:
						player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);
						activenode8.stopAnimation(0);
						activenode6.stopAnimation(0);
			    		 
							currentPlayer.setPreviousNode(6);
							currentPlayer.setCurrentMap1Node(5);
							
							
			    		 
			    		 stringKiller();
			    		 
			    		 storytext = getResources().getString(R.string.bio5_story);   	
					     monstername = getResources().getString(R.string.bio5_name);
					     monsterHeightStat = getResources().getString(R.string.bio5_height);
					     monsterWeightStat = getResources().getString(R.string.bio5_weight);
					     monsterTypeStat = getResources().getString(R.string.bio5_type);
					     monsterRandom = getResources().getString(R.string.bio5_randomfactheader);
				    	
					     portraitfile = "enemyportrait5.png";
		    		     // finishMiniHUD2 hides the section 2 HUD while the player walks.
		    		     finishMiniHUD2();	
					break;
					case 1:
						player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
						break;
					case 2:
						player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
						break;
					case 3:
						player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
						

					break;
					case 4:
						player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);

					break;
					case 5:
						player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
					break;
					case 6:
						player.stopAnimation(10);

					break;
					}
				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					
				}

				@Override
				public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					activenode7.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()){
						startBioScene(0);
					} else {
			    		startMiniHUD2();
					}
					// The arrow2 drop runs after either outcome, so the way back to node 4 is
					// shown.
					arrow2.registerEntityModifier(
							new SequenceEntityModifier(
								new MoveModifier(.4f, 510, 510, -60, 30), 
								new LoopEntityModifier(
									new SequenceEntityModifier(
										new ScaleModifier(.4f, .75f, .7f), 
										new ScaleModifier(.4f, .7f, .75f)))));

				}
			}));

		}
	}		
	
	/*
	 * The navigateNode methods move the player along a path between map nodes
	 * and load the story and stats of the enemy at the node being reached.
	 */
	
	//Navigate from node 7 to node 6.
	private void navigateNode7()
	{
		//Node 7 Top
		if (player.getX()==730 && player.getY()==70 
				&& currentPlayer.getCurrentLevel()>=5) {

					// From node 5 at (730,70), with level 5, the path leads to node 6 at
					// (605,195). The else branch starts from node 7 instead.
					Path path = new Path(7).to(730, 70).to(730, 170)
							.to(655, 170).to(655,150).to(605, 150)
							.to(605, 194).to(605,195);

					player.registerEntityModifier(new PathModifier(3.5f, path,
							null, new IPathModifierListener() {
								@Override
								public void onPathStarted(
										PathModifier pPathModifier,
										IEntity pEntity) {
								}

								@Override
								public void onPathWaypointStarted(
										PathModifier pPathModifier,
										IEntity pEntity, int pWaypointIndex) {
									switch (pWaypointIndex) {
									case 0:
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 10, 14, true);
										//Leaving Node 7, Stop Animation;
										activenode7.stopAnimation(0);
										currentPlayer.setPreviousNode(5);
										currentPlayer.setCurrentMap1Node(6);
										stringKiller();
										storytext=getResources().getString(R.string.bio6_story); 
										monstername=getResources().getString(R.string.bio6_name);
										monsterHeightStat=getResources().getString(R.string.bio6_height);
										monsterWeightStat=getResources().getString(R.string.bio6_weight);
										monsterTypeStat=getResources().getString(R.string.bio6_type);
										monsterRandom=getResources().getString(R.string.bio6_randomfactheader);
										portraitfile = "enemyportrait6.png";
										finishMiniHUD2();
										break;
									case 1:
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 15, 19, true);
										// arrow2 serves only node 5, so it rises as the player
										// leaves.
										arrow2.clearEntityModifiers();	
										arrow2.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f,arrow1.getScaleX(),0.75f),new MoveModifier(0.4f, 510,510, 30,-60)));
										break;
									case 2:
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 0, 4, true);
										break;
									case 3:
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 15, 19, true);
										break;
									case 4:
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 10, 14, true);
										break;
									case 5:
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 10, 14, true);
										break;
									case 6:
										player.stopAnimation(10);
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(
										PathModifier pPathModifier,
										IEntity pEntity, int pWaypointIndex) {
								}

								@Override
								public void onPathFinished(
										PathModifier pPathModifier,
										IEntity pEntity) {
									player.stopAnimation(10);

									//Node 6 and Node 8 Activate
									activenode6.animate(new long[] { 100, 100,
											100, 100, 100 }, 1, 5, true);
									activenode8.animate(new long[] { 100, 100,
											100, 100, 100 }, 1, 5, true);

									// enemy6 on node 6 is parked on arrival.
									removeEnemy(enemy6);

									if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()) {
										// The bio opens in section 2, whose left edge is at about
										// x 483.
										startBioScene(483);

									} else {
										startMiniHUD2();

									}

								}
							}));
				} //Node 7 Bottom
					else if (player.getX()==820 && player.getY()==220) {

						// From node 7: 120 px left, a diagonal of about 96 px, 36 px up and 1 px,
						// roughly 253 px in 3.8 s.
						Path path = new Path(5).to(820, 220).to(700,220)
								.to(605, 230).to(605,194).to(605, 195);

								player.registerEntityModifier(new PathModifier(3.8f, path,
										null, new IPathModifierListener() {
											@Override
											public void onPathStarted(
													PathModifier pPathModifier,
													IEntity pEntity) {
											}

											@Override
											public void onPathWaypointStarted(
													PathModifier pPathModifier,
													IEntity pEntity, int pWaypointIndex) {
												switch (pWaypointIndex) {
												case 0:
													player.animate(new long[] { 100, 100,
															100, 100, 100 }, 15, 19, true);
												//Leaving Node 7, Stop Animation;
												activenode7.stopAnimation(0);
												currentPlayer.setPreviousNode(7);
												currentPlayer.setCurrentMap1Node(6);
												stringKiller();
												storytext=getResources().getString(R.string.bio6_story); 
												monstername=getResources().getString(R.string.bio6_name);
												monsterHeightStat=getResources().getString(R.string.bio6_height);
												monsterWeightStat=getResources().getString(R.string.bio6_weight);
												monsterTypeStat=getResources().getString(R.string.bio6_type);
												monsterRandom=getResources().getString(R.string.bio6_randomfactheader);
												portraitfile = "enemyportrait6.png";
												finishMiniHUD2();
												break;
												case 1:
													player.animate(new long[] { 100, 100,
															100, 100, 100 }, 15, 19, true);
													break;
												case 2:
													player.animate(new long[] { 100, 100,
															100, 100, 100 }, 0, 4, true);
													break;
												case 3:
													player.animate(new long[] { 100, 100,
															100, 100, 100 }, 10, 14, true);
													break;
												case 4:
													player.stopAnimation(10);
													break;

												}
											}

											@Override
											public void onPathWaypointFinished(
													PathModifier pPathModifier,
													IEntity pEntity, int pWaypointIndex) {
											}

											@Override
											public void onPathFinished(
													PathModifier pPathModifier,
													IEntity pEntity) {

												// Node 8 and Node 6 Activate
												activenode8.animate(new long[] { 100, 100,
														100, 100, 100 }, 1, 5, true);

												activenode6.animate(new long[] { 100, 100,
														100, 100, 100 }, 1, 5, true);

												//Stops Path Animation of the Player
												player.stopAnimation(10);

												if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()) {
													startBioScene(483);

												} else {
													startMiniHUD2();

												}

											}
										}));
					}

	}

	// Navigate from node 6 on to node 7
	private void navigateNode8()
	{
		// Node 8 Bottom
		if (player.getX()==605 && player.getY()==195
				&& currentPlayer.getCurrentLevel()>=6) {
			
			// Needs level 6 to go from node 6 on to node 7.
			Path path = new Path(5).to(605, 195).to(605, 230).to(700,230)
					.to(819, 221).to(820,220);

			player.registerEntityModifier(new PathModifier(3.0f, path,
					null, new IPathModifierListener() {
						@Override
						public void onPathStarted(
								PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 10, 14, true);
							//Leaving Node 6, Stop Animation;
								activenode6.stopAnimation(0);
								activenode8.stopAnimation(0);
								currentPlayer.setPreviousNode(6);
								currentPlayer.setCurrentMap1Node(7);
								stringKiller();
								storytext=getResources().getString(R.string.bio5A_story); 
								monstername=getResources().getString(R.string.bio5A_name);
								monsterHeightStat=getResources().getString(R.string.bio5A_height);
								monsterWeightStat=getResources().getString(R.string.bio5A_weight);
								monsterTypeStat=getResources().getString(R.string.bio5A_type);
								monsterRandom=getResources().getString(R.string.bio5A_randomfactheader);
								portraitfile = "enemyportrait5.png";
								finishMiniHUD2();
								break;
							case 1:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 5, 9, true);
								
								break;
							case 2:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 5, 9, true);
								break;
							case 3:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 10, 14, true);
								break;
							case 4:
								player.stopAnimation(10);
								break;

							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(
								PathModifier pPathModifier,
								IEntity pEntity) {

							// Node 7 Activates
							activenode7.animate(new long[] { 100, 100,
									100, 100, 100 }, 1, 5, true);

							//Stops Path Animation of the Player
							player.stopAnimation(10);
							// arrow3 leads on to node 8 only from step 4. Before that step, node 7
							// offers no way on.
							if (ChatTracker >= 4) {
								arrow3.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f, 880, 880, -60, 30),
										new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f),
												new ScaleModifier(0.4f, 0.7f, 0.85f)))));
							}

							// enemy7 on node 7 is parked on arrival.
							removeEnemy(enemy7);
							if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()) {
								startBioScene(483);

							} else {
								startMiniHUD2();

							}

						}
					}));
						}


		}



/*
 * Moves the player from node 4 to node 5. It contains the following:
 * - Specific number of Waypoints for Path Modifier
 * - Player Sprite Animation Texture Coordinates
 * - Movement of Arrow Sprite
 * - Movement and Idle Animation of Enemies
 * - Game will take proper course of action based on ChatTracker.  
 */
	private void navigateNode6A()
	{
		
		//Node 6 Bottom
		if (player.getX()==300 && player.getY()==50 
				&& currentPlayer.getCurrentLevel()>=4) {
			
			// 450 px over 5 s, about 90 px per second. It crosses from section 1 into section 2.
			Path path = new Path(6).to(300, 50).to(505, 50)
					.to(650,50).to(650,70).to(729, 70).to(730,70);

			player.registerEntityModifier(new PathModifier(5, path,
					null, new IPathModifierListener() {
						@Override
						public void onPathStarted(
								PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 5, 9, true);
							//Leaving Node 4, Stop Animation;
								activenode4.stopAnimation(0);
								currentPlayer.setPreviousNode(4);
								currentPlayer.setCurrentMap1Node(5);
								stringKiller();
								storytext=getResources().getString(R.string.bio5_story); 
								monstername=getResources().getString(R.string.bio5_name);
								monsterHeightStat=getResources().getString(R.string.bio5_height);
								monsterWeightStat=getResources().getString(R.string.bio5_weight);
								monsterTypeStat=getResources().getString(R.string.bio5_type);
								monsterRandom=getResources().getString(R.string.bio5_randomfactheader);
								portraitfile = "enemyportrait5.png";
								// This is finishMiniHUD rather than the section 2 version, because
								// the player is leaving section 1.
								finishMiniHUD();
								// Section 2's enemies start pulsing if they are visible, and
								// section 1's pulses are cleared on arrival.
								AnimateEnemySprite(enemy5);
								AnimateEnemySprite(enemy6);
								AnimateEnemySprite(enemy7);
								break;
							case 1:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 5, 9, true);
								break;
							case 2:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 10, 14, true);
								break;
							case 3:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 5, 9, true);
								break;
							case 4:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 10, 14, true);
															
								// arrow2, the way back, drops in only from the step after
								// perrydialog.
								if(ChatTracker>=3){
									
								arrow2.registerEntityModifier(new SequenceEntityModifier
										(new MoveModifier(0.4f, 510,510, -60,30),
								       		new LoopEntityModifier(new SequenceEntityModifier
											(new ScaleModifier(0.4f, 0.75f, 0.7f),
								       		new ScaleModifier(0.4f, 0.7f, 0.75f)))));
								}
								
								break;
							case 5:
								player.stopAnimation(10);
								break;

							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
						}

								@Override
								public void onPathFinished(
										PathModifier pPathModifier,
										IEntity pEntity) {

									//Stop Animation for the player and activate Node 7
									player.stopAnimation(10);
									activenode7.animate(new long[] { 100, 100,
											100, 100, 100 }, 1, 5, true);

									enemy2.clearEntityModifiers();
									enemy3.clearEntityModifiers();
									enemy4.clearEntityModifiers();

									// Step 2 opens perrydialog, step 3 the node 5 bio at offset
									// 483, and step 4 or later the mini HUD. A lower step opens
									// nothing.
									if(ChatTracker==2){
										perrydialog();
									}
									
									else if(ChatTracker==3){
										startBioScene(483);
									}
									else if(ChatTracker>=4){
										
										startMiniHUD2();
									}

									// enemy5 on node 5 is parked after the dialog, bio or HUD has
									// been started.
									removeEnemy(enemy5);

								}
							}));
			
			// arrow1 rises at the start of the walk, in the same call that registers the path.
			arrow1.clearEntityModifiers();
			arrow1.registerEntityModifier(new SequenceEntityModifier
					(new ScaleModifier(0.1f,arrow1.getScaleX(),0.75f),
			new MoveModifier(0.4f, 400,400, 30,-60)));
			
			// The camera box slides from x 208 to 720 in 4 s, panning to section 2 while the 5 s
			// walk runs.
			mapcamera.registerEntityModifier(new MoveModifier(4f, 208, 720, 10, 10));

		}

		}

	/**
	 * Walks from node 5 back to node 4 and pans the camera back to section 1. It ends with the
	 * section 1 mini HUD.
	 */
	private void navigateNode5A()
	{
		
		if(player.getX()==730 && player.getY()==70){
			
			// 452 px over 4.6 s, the reverse of navigateNode6A's route.
			Path path = new Path(6).to(730, 70).to(650, 70)
					.to(650,50).to(505,50).to(299,50).to(300,50);

			player.registerEntityModifier(new PathModifier(4.6f, path,
					null, new IPathModifierListener() {
						@Override
						public void onPathStarted(
								PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 15, 19, true);
								currentPlayer.setPreviousNode(5);
								currentPlayer.setCurrentMap1Node(4);
								stringKiller();
								storytext=getResources().getString(R.string.bio4_story); 
								monstername=getResources().getString(R.string.bio4_name);
								monsterHeightStat=getResources().getString(R.string.bio4_height);
								monsterWeightStat=getResources().getString(R.string.bio4_weight);
								monsterTypeStat=getResources().getString(R.string.bio4_type);
								monsterRandom=getResources().getString(R.string.bio4_randomfactheader);
								portraitfile = "enemyportrait4.png";
								// finishMiniHUD2 hides section 2's HUD, and startMiniHUD brings
								// back section 1's at the end.
								finishMiniHUD2();
								AnimateEnemySprite(enemy2);
								AnimateEnemySprite(enemy3);
								AnimateEnemySprite(enemy4);

								arrow2.clearEntityModifiers();
								arrow2.registerEntityModifier(new SequenceEntityModifier
										(new ScaleModifier(0.1f,arrow1.getScaleX(),0.75f),
								new MoveModifier(0.4f, 510,510, 30,-60)));
								break;
							case 1:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 0, 4, true);
								break;
							case 2:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 15, 19, true);
								break;
							case 3:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 15, 19, true);
								break;
							case 4:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 10, 14, true);
								
								// arrow1 returns at the last turn, ahead of arrival at node 4.
								arrow1.registerEntityModifier(new SequenceEntityModifier
										(new MoveModifier(0.4f, 400,400, -60,30),
								       		new LoopEntityModifier(new SequenceEntityModifier
											(new ScaleModifier(0.4f, 0.85f, 0.7f),
								       		new ScaleModifier(0.4f, 0.7f, 0.85f)))));
										break;
							case 5:
								player.stopAnimation(10);
								break;

							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
						}

								@Override
								public void onPathFinished(
										PathModifier pPathModifier,
										IEntity pEntity) {

									// Node 4 Activates
									activenode4.animate(new long[] { 100, 100,
											100, 100, 100 }, 1, 5, true);

									//Stops Path Animation of the Player
									player.stopAnimation(10);

									enemy5.clearEntityModifiers();
									enemy6.clearEntityModifiers();
									enemy7.clearEntityModifiers();

									startMiniHUD();

								}
							}));
			
			// The 4.3 s pan from 720 to 208 finishes just before the 4.6 s walk does.
			mapcamera.registerEntityModifier(new MoveModifier(4.3f, 720, 208, 10, 10));

			
		}
	}

	
	// -----------------------------------------------
	// Functions for managing Nodes
	// -----------------------------------------------	

	private void navigateNode9A()
	{
		// Needs step 4 and the player on node 7's spot (820,220).
		if ((this.currentPlayer.getTutorialCompleted()>=4) && (this.player.getX()==820) && (this.player.getY()==220))
		{
			//MOVE FROM NODE 7 TO NODE 8
						
			PathModifier.Path path2 = new PathModifier.Path(6).to(820,220).to(890,220).to(890,282).to(1094,282).to(1094,219).to(1094,220);
				
			// 70 + 62 + 204 + 63 + 1 = 400 px over 5 s, moving into section 3.
			this.player.registerEntityModifier(
					new PathModifier(5, path2, null,
							new PathModifier.IPathModifierListener()
							{

								@Override
								public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

								@Override
								public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
								{
									switch(pWaypointIndex)
									{
										case 0:
										player.animate(new long[]{100, 100, 100, 100, 100},5, 9,true); //Goes Right
										activenode8.stopAnimation(0);
										currentPlayer.setPreviousNode(7); // CHANGE THIS PLAYER INFORMATION TO SET THE PREVIOUS NODE
										currentPlayer.setCurrentMap1Node(8);
										stringKiller();

			    						storytext=getResources().getString(R.string.bioA_story);
			    						monstername=getResources().getString(R.string.xylogg_event);
			    						monsterHeightStat=getResources().getString(R.string.bioA_height);
			    						monsterWeightStat=getResources().getString(R.string.bioA_weight);
			    						monsterTypeStat=getResources().getString(R.string.bioA_type);
			    						monsterRandom=getResources().getString(R.string.bioA_randomfactheader);
			    						portraitfile="enemyportraitA.png";
			    						
			    						finishMiniHUD2();
			    						AnimateEnemySprite(enemy8);
			    						AnimateEnemySprite(enemy9);
			    						AnimateEnemySprite(enemy10);
			    						AnimateEnemySprite(boss);

										break;
										
										case 1:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true); // Goes Down
			    						
										break;
										
										case 2:
										player.animate(new long[]{100, 100, 100, 100, 100},5, 9,true); // Goes Right
			    						
										break;
										
										case 3:
										player.animate(new long[]{100, 100, 100, 100, 100},0, 4,true); // Goes Up
			    						
										break;
										
										case 4:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true);
										// arrow4, the way back, appears only after step 4, that
										// is, once xyloggdialog is over.
										if (ChatTracker>4)
										arrow4.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f,940,940,-60,30),
																								 new LoopEntityModifier(new SequenceEntityModifier
																										 (new ScaleModifier(0.4f, 0.85f, 0.7f),
																										  new ScaleModifier(0.4f, 0.7f, 0.85f)))));
			    						
										break;
										case 5:
										player.stopAnimation(10); // STOP		
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			            		}

								@Override
								public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
								{
									player.stopAnimation(10); //stops moving
									activenode10.animate(new long[]{100, 100, 100, 100, 100},1, 5,true); // start animating the unlocked level
									enemy5.clearEntityModifiers();
									enemy6.clearEntityModifiers();
									enemy7.clearEntityModifiers();		
									removeEnemy(enemy8);
									
									// Step 4 opens xyloggdialog, step 5 the node 8 bio at offset
									// 934, and step 6 or later the mini HUD.
									if (ChatTracker==4)
										xyloggdialog();
									else if (ChatTracker==5)
										startBioScene(934);
									else if (ChatTracker>=6)
	        							startMiniHUD3();
								}

							}));	

				// arrow3 rises at the start of the walk.
				arrow3.clearEntityModifiers();
				arrow3.registerEntityModifier(new SequenceEntityModifier(
											  new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f),
					                		    new MoveModifier(0.4f,880, 880, 30, -60)));
				
	    		// Pans the camera box from 720 to 1170 in 4 s, into section 3.
	    		mapcamera.registerEntityModifier(new MoveModifier(4f,720,1170, 10, 10));				
		}
	}	

	
	// -----------------------------------------------
	// Functions for managing Nodes
	// -----------------------------------------------	

	private void navigateNode8A()
	{
		// Back from node 8 to node 7. This way has no step check.
		if ((this.player.getX()==1094) && (this.player.getY()==220))
		{
			//MOVE FROM NODE 8 TO NODE 7
						
			PathModifier.Path path2 = new PathModifier.Path(6).to(1094,220).to(1094,282).to(890,282).to(890,220).to(819,220).to(820,220);
				
			this.player.registerEntityModifier(
					new PathModifier(5, path2, null,
							new PathModifier.IPathModifierListener()
							{

								@Override
								public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

								@Override
								public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
								{
									switch(pWaypointIndex)
									{
										case 0:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true); //Goes Down
										activenode8.stopAnimation(0);
										currentPlayer.setPreviousNode(8); // CHANGE THIS PLAYER INFORMATION TO SET THE PREVIOUS NODE
										currentPlayer.setCurrentMap1Node(7);
										stringKiller();
										
			    						storytext=getResources().getString(R.string.bio5A_story);
			    						monstername=getResources().getString(R.string.bio5A_name);
			    						monsterHeightStat=getResources().getString(R.string.bio5A_height);
			    						monsterWeightStat=getResources().getString(R.string.bio5A_weight);
			    						monsterTypeStat=getResources().getString(R.string.bio5A_type);
			    						monsterRandom=getResources().getString(R.string.bio5A_randomfactheader);
			    						portraitfile="enemyportrait5.png";
			    						
			    						// finishMiniHUD3 hides section 3's HUD, and the walk ends
			    						// with startMiniHUD2.
			    						finishMiniHUD3();
			    						
										break;
										
										case 1:
										player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19,true); // Goes Left
										
										break;
										
										case 2:
										player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4,true); // Goes Up
										
										break;
										
										case 3:
										player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19,true); //Goes Left
										
										break;
										
										case 4:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true); //Goes Right	
			    						// arrow3 returns near the end, offering the way on to node
			    						// 8 again.
			    						arrow3.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f,880, 880, -60, 30),
																								 new LoopEntityModifier(new SequenceEntityModifier
																										 (new ScaleModifier(0.4f, 0.85f, 0.7f),
																										  new ScaleModifier(0.4f, 0.7f, 0.85f)))));
										break;
										
										case 5:
										player.stopAnimation(10); //STOP
		    							
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			            		}

								@Override
								public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
								{
									player.stopAnimation(10);
									activenode7.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									enemy8.clearEntityModifiers();
									enemy9.clearEntityModifiers();
									enemy10.clearEntityModifiers();
									boss.clearEntityModifiers();
									startMiniHUD2();
								}

							}));	
					arrow4.clearEntityModifiers();
					// arrow4 rises from its current y rather than a fixed one.
					arrow4.registerEntityModifier(new SequenceEntityModifier(
												  new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f),
								                  new MoveModifier(0.4f,940, 940, arrow4.getY(), -60)));
					// Pans from 1170 back to 720 in 4 s while the 5 s walk runs.
					mapcamera.registerEntityModifier(new MoveModifier(4f,1170,720, 10, 10));				
		}

	}	



	/**
	 * Walks down from node 9 to node 8 and ends with the mini HUD.
	 */
	private void navigateNode9()
	{
		// Node 9's spot is (1094,52).
		if ((this.player.getX()==1094) && (this.player.getY()==52))
		{
			//MOVE FROM NODE 9 TO NODE 8
			
			PathModifier.Path path2 = new PathModifier.Path(3).to(1094,52).to(1094,219).to(1094,220); 
						
			// 168 px over 2 s.
			this.player.registerEntityModifier(
					new PathModifier(2, path2, null,
							new PathModifier.IPathModifierListener()
							{

								@Override
								public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

								@Override
								public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
								{
									switch(pWaypointIndex)
									{
										case 0:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true);
										activenode9.stopAnimation(0);
										activenode11.stopAnimation(0);
										currentPlayer.setPreviousNode(9); // CHANGE THIS PLAYER INFORMATION TO SET THE PREVIOUS NODE
										currentPlayer.setCurrentMap1Node(8);
										stringKiller();
										
			    						storytext=getResources().getString(R.string.bioA_story);
			    						monstername=getResources().getString(R.string.xylogg_event);
			    						monsterHeightStat=getResources().getString(R.string.bioA_height);
			    						monsterWeightStat=getResources().getString(R.string.bioA_weight);
			    						monsterTypeStat=getResources().getString(R.string.bioA_type);
			    						monsterRandom=getResources().getString(R.string.bioA_randomfactheader);
			    						portraitfile="enemyportraitA.png";
										finishMiniHUD3();
										
										break;
										
										case 1:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true);
										
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			            		}

								@Override
								public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
								{
									player.stopAnimation(10);
									activenode8.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									activenode10.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									// There is no level or step check here: the mini HUD returns
									// after this walk.
									startMiniHUD3();
									arrow4.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f,940,940,-60,30),
											 												     new LoopEntityModifier(new SequenceEntityModifier
													 				(new ScaleModifier(0.4f, 0.85f, 0.7f),
														 			new ScaleModifier(0.4f, 0.7f, 0.85f)))));
								}

							}));	
		}
	}	

	/**
	 * Walks to node 9, either from node 8, which needs step 6, or back from node 10.
	 */
	private void navigateNode10()
	{
		if ((currentPlayer.getTutorialCompleted()>=6) && (this.player.getX()==1094) && (this.player.getY()==220))
		{
			
			// 170 px up over 2.3 s.
			PathModifier.Path path3 = new PathModifier.Path(3).to(1094,220).to(1094,51).to(1094,52);
			
			this.player.registerEntityModifier(
					new PathModifier(2.3f, path3, null,
							new PathModifier.IPathModifierListener()
							{

								@Override
								public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

								@Override
								public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
								{
									switch(pWaypointIndex)
									{
										case 0:
										player.animate(new long[]{100, 100, 100, 100, 100},0, 4,true); // Go UP
										activenode10.stopAnimation(0);
										currentPlayer.setPreviousNode(8); // CHANGE THIS PLAYER INFORMATION TO SET THE PREVIOUS NODE
										currentPlayer.setCurrentMap1Node(9);
										stringKiller();
										
			    						storytext=getResources().getString(R.string.bioB_story);
			    						monstername=getResources().getString(R.string.xylogg_event);
			    						monsterHeightStat=getResources().getString(R.string.bioB_height);
			    						monsterWeightStat=getResources().getString(R.string.bioB_weight);
			    						monsterTypeStat=getResources().getString(R.string.bioB_type);
			    						monsterRandom=getResources().getString(R.string.bioB_randomfactheader);
			    						portraitfile="enemyportraitB.png";
			    						finishMiniHUD3();
										
										// arrow4 rises as the player climbs away from node 8.
										arrow4.clearEntityModifiers();
										arrow4.registerEntityModifier(new SequenceEntityModifier(
																	  new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f),
												                	  new MoveModifier(0.4f,940, 940, 30, -60)));
										break;
										
										case 1:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true);
										
										break;
										
										case 2:
										player.stopAnimation(10); // STOP
										
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			            		}

								@Override
								public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
								{
									player.stopAnimation(10);
									// enemy9 on node 9 is parked on arrival.
									removeEnemy(enemy9);
									activenode11.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									activenode9.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									// Step 6 opens node 9's first bio. At any other step the mini
									// HUD returns.
									if (ChatTracker==6)
										startBioScene(934);
									else
										startMiniHUD3();
								}

							}));	
					
		}
		else if ((this.player.getX()==1267) && (this.player.getY()==220))
		{
			
			// From node 10: 87 left, 168 up and 86 left, 341 px in 2.3 s. This path ends exactly
			// on (1094,52) without a 1 px final step.
			PathModifier.Path path3 = new PathModifier.Path(4).to(1267,220).to(1180,220).to(1180,52).to(1094,52);
			
			this.player.registerEntityModifier(
					new PathModifier(2.3f, path3, null,
							new PathModifier.IPathModifierListener()
							{

								@Override
								public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

								@Override
								public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
								{
									switch(pWaypointIndex)
									{
										case 0:
										player.animate(new long[]{100, 100, 100, 100, 100},15, 19,true); //Go LEFT
										activenode10.stopAnimation(0);
										activenode12.stopAnimation(0);
										currentPlayer.setPreviousNode(10); // CHANGE THIS PLAYER INFORMATION TO SET THE PREVIOUS NODE
										currentPlayer.setCurrentMap1Node(9);
										stringKiller();
										
			    						storytext=getResources().getString(R.string.bioB_story);
			    						monstername=getResources().getString(R.string.xylogg_event);
			    						monsterHeightStat=getResources().getString(R.string.bioB_height);
			    						monsterWeightStat=getResources().getString(R.string.bioB_weight);
			    						monsterTypeStat=getResources().getString(R.string.bioB_type);
			    						monsterRandom=getResources().getString(R.string.bioB_randomfactheader);
			    						portraitfile="enemyportraitB.png";
			    						finishMiniHUD3();
										
										break;
										
										case 1:
										player.animate(new long[]{100, 100, 100, 100, 100},0, 4,true);// Go UP
										
										break;
										
										case 2:
										player.animate(new long[]{100, 100, 100, 100, 100},15, 19,true); // Go LEFT
										
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			            		}

								@Override
								public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
								{
									activenode11.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									activenode9.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									player.stopAnimation(10);
									startMiniHUD3();
								}

							}));	
					
		}
	}	
	
	// ===========================================================
	// Methods for Player Movement Start
	// ===========================================================
		private void navigateNode11()
		{
			// Needs step 7 and the player on node 9 to walk on to node 10.
			if(ChatTracker >= 7 && player.getX() == 1094 && player.getY() == 52){
				// Reverse of the node 10 return path: 341 px in 2.5 s.
				Path path = new Path(4).to(1094, 52).to(1180, 52).to(1180, 220).to(1267, 220);
				player.registerEntityModifier(new PathModifier(2.5f, path, null, new IPathModifierListener(){ 
					
					public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) 
						{
						}
					
					public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
						{
							switch(pWaypointIndex)
							{
	                                case 0:
	                                	player.animate(new long[]{100,100, 100,100,100}, 5, 9, true);
	                                    activenode9.stopAnimation(0);
	                                    activenode11.stopAnimation(0);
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
                            // enemy10 on node 10 is parked on arrival.
                            removeEnemy(enemy10);
                            activenode10.animate(new long[]{100,100, 100,100,100}, 1, 5, true);
                            activenode12.animate(new long[]{100,100, 100,100,100}, 1, 5, true);
                            // Step 7 opens node 10's first bio. Later steps get the mini HUD.
                            if(ChatTracker == 7)
                            	startBioScene(934);
                            else
                            	startMiniHUD3();
						
						}
						
				}));
			}
			else if(player.getX() == 1267 && player.getY() == 87)
			{
				// Back down from node 11: 135 px in 1.5 s.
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
		
		/**
		 * Walks up from node 10 to node 11, the boss node, and parks the boss on arrival.
		 */
		private void navigateNode12(){
			// Needs step 8 and the player on node 10's spot.
			if(ChatTracker >= 8 && player.getX() == 1267 && player.getY() == 220)
			{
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
                            removeEnemy(boss);
                            activenode11.animate(new long[]{100,100, 100,100,100}, 1, 5, true);
                            // Step 8 opens the boss bio. Later steps get the mini HUD.
                            if(ChatTracker == 8)
                            	startBioScene(934);
                            else
                            	startMiniHUD3();
						
						}
						
				}));
			}
		}

		/**
		 * Builds the invisible touch rectangles over the nodes. Each handler only calls its
		 * navigate method, which checks by itself where the player stands and what progress is
		 * needed.
		 */
		private void createTouchNodes(){
			
			// node1 spans x 20 to 100 and y 210 to 280, around node 0.
			node1 = new Rectangle(Node0X+10, Node0Y-10, 80f, 70f, vbo){
				@Override
		  		 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_UP:
						navigateNode1();
						break;
					}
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
			// From node9 on, the rectangles shift 10-15 px left and widen to 90 px.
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
						// 20 or more, and the player is at x = 40, where it rests on the starting node.
						if(biobox.getAlpha() == 0 && currentPlayer.getCurrentLevel() >= 20 && player.getX() == 40){
							storytext = getResources().getString(R.string.bio23_story);
							monstername = getResources().getString(R.string.bio23_name);
			            	monsterHeightStat = getResources().getString(R.string.bio23_height);
			            	monsterWeightStat = getResources().getString(R.string.bio23_weight);
			            	monsterTypeStat = getResources().getString(R.string.bio23_type);
			            	monsterRandom = getResources().getString(R.string.bio23_randomfactheader);
							portraitfile = "enemyportraitA.png";
							// The secret bio opens in section 1, at offset 0.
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
			
			// Alpha 0 makes the rectangles invisible while they stay registered for touches.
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
			// Nothing happens while backbuttoncontrol is 0: during the first 1.5 s and once combat
			// has started.
			if(backbuttoncontrol != 0){
				//if paused
				//unpause
				if(exit ==1 && backbuttoncontrol == 1)
				{
					fixMenuScene();
					mMenuScene.back();
					mMenuScene.buildAnimations();
					// Clears the shop and attack-scene pulses, in case one was left running when
					// the menu closes.
					gemicon.clearEntityModifiers();
					attackpurchase.clearEntityModifiers();
					buttonexitshop.clearEntityModifiers();
					buttonupgrades.clearEntityModifiers();
					exit = 0;
				}
				//if quit menu showing, save and go back to the main menu
				else if(exit ==2 && backbuttoncontrol == 1)
				{
					// With the quit menu showing, a second back press saves the story and goes to
					// MainMenu.
					saveStory();
					battlemusicplayer.stopAndUnload();
					soundstatus = 1;
					unloadMap1Resources();
					finish();
					Intent GoMainMenuIntent = new Intent(this, MainMenu.class);
					GoMainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(GoMainMenuIntent);
				}
				else if(exit ==4 && backbuttoncontrol == 1)
				{
					// From a sub-scene, the map music comes back if the shop song was playing.
					// Then the pause menu shows again with exit 1.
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
					mMainScene.setChildSceneModal(mMenuScene);
	            	exit = 1;
				}
				//otherwise show the quit menu
				else if(backbuttoncontrol == 1)
				{
					// The quit scene is rebuilt on each press before it is shown.
					createQuitMenuScene();
					mMainScene.setChildSceneModal(mQuitMenuScene);
					exit =2;
				}
			}
		}
		
		
		/////////////////FIGHT MINI HUD///////////////////////////////////////////////////////
		
		
		
		public void startMiniHUD()
		{
			// Section 1 HUD: fight, bio and menu at x 30, 160 and 290 rise from y 330 to 262 in
			// 0.2 s. biofight's handler tests for exactly (30,262).
			biofight.registerEntityModifier(new MoveModifier(0.2f, 30, 30, 330, 262));
			biobio.registerEntityModifier(new MoveModifier(0.2f, 160, 160, 330, 262));
			biomenu.registerEntityModifier(new MoveModifier(0.2f, 290, 290, 330, 262));
			
		}

	

   
	public void startMiniHUD2()
	 {
			// Section 2 HUD at x 510, 640 and 770. Its start y is already 262, so the buttons jump
			// into place.
			biofight.registerEntityModifier(new MoveModifier(0.2f,510,510,262,262));
			biobio.registerEntityModifier(new MoveModifier(0.2f,640,640,262,262));
			biomenu.registerEntityModifier(new MoveModifier(0.2f,770,770,262,262));
	 
	 }
	
public void startMiniHUD3()
 {
		// Section 3 HUD at x 990, 1120 and 1250, also placed straight at y 262.
		biofight.registerEntityModifier(new MoveModifier(0.2f,990,990,262,262));
		biobio.registerEntityModifier(new MoveModifier(0.2f,1120,1120,262,262));
		biomenu.registerEntityModifier(new MoveModifier(0.2f,1250,1250,262,262));
 
 }

	public void finishMiniHUD()
	 {
			// Drops section 1's buttons from y 262 to 400, below the view, over 0.5 s.
			biofight.registerEntityModifier(new MoveModifier(0.5f,30,30,262,400));
			biobio.registerEntityModifier(new MoveModifier(0.5f,160,160,262,400));
			biomenu.registerEntityModifier(new MoveModifier(0.5f,290,290,262,400));
			
	
	 }

	public void finishMiniHUD2()
	 {
			// Section 2's buttons drop to y 400 over 0.6 s.
			biofight.registerEntityModifier(new MoveModifier(0.6f,510,510,262,400));
			biobio.registerEntityModifier(new MoveModifier(0.6f,640,640,262,400));
			biomenu.registerEntityModifier(new MoveModifier(0.6f,770,770,262,400));
			
	
	 }

	public void finishMiniHUD3()
 {
		// Section 3's buttons drop to y 400 over 0.6 s.
		biofight.registerEntityModifier(new MoveModifier(0.6f,990,990,262,400));
		biobio.registerEntityModifier(new MoveModifier(0.6f,1120,1120,262,400));
		biomenu.registerEntityModifier(new MoveModifier(0.6f,1250,1250,262,400));
		

 }
	

	/**
	 * Shows the current node's bio in the section whose left edge is offsetX: 0, 483 or 934.
	 * portraitfile and the bio strings must already be set, because loadMonster and the texts read
	 * them.
	 */
	public void startBioScene(int offsetX){
		  // Node and arrow touches stay off until finishBioScene or the end of a dialog calls
		  // noderestore.
		  nodeslayer();
		  battlesfxplayer.setFile(bioswoop);
		  battlesfxplayer.play();
		  // The texts are parked at y 400 before their modifiers bring them in.
		  monstertitle.setPosition(0, 400);
		  storychunk.setPosition(0, 400);
		  monsterheightheader.setPosition(0, 400);
		  
		  loadMonster();
		  biobox.setPosition(offsetX+0, 0);
		  // biobox fades in over 0.8 s while it shrinks from double size to normal over 1.1 s. A
		  // non-zero alpha also blocks the secret node.
		  biobox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.8f,0.0f,1.0f),new ScaleModifier(1.1f,2.0f,1.0f))));
		  // The header drops in after 1.5 s, from y -58 to 2.
		  bioheader.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.5f),new MoveModifier(0.4f, offsetX+0, offsetX+0,-58 ,2)));
		  // After 2 s the portrait is placed at offsetX+370, y -27, and fades in over 0.3 s.
		  portraitdisplay.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.0f),new MoveModifier(0.2f, offsetX+370, offsetX+370,-27 ,-27),new AlphaModifier(0.3f,0.0f,1.0f)));
		  
		  monstertitle.setText(monstername);
		  monstertitle.setScaleCenter(0f,0f);
		  monstertitle.setScale(0.80f);
		  monstertitle.setAlpha(1.0f);
		  monstertitle.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.7f),new MoveModifier(0.4f, offsetX+8, offsetX+8,-53 ,9)));
		  
		  storychunk.setText(storytext);
		  storychunk.setScaleCenter(0f,0f);
		  storychunk.setScale(0.75f);
		  // The story text stays transparent for 1.4 s, then jumps to (offsetX+12, 135) and fades
		  // in over 1 s.
		  storychunk.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(1.0f,0.0f,0.0f),new DelayModifier(1.4f)),new ParallelEntityModifier(new MoveModifier(0.1f, offsetX+12, offsetX+12,135 ,135),new AlphaModifier(1.0f,0.0f,1.0f))));
		  
		  monsterheightheader.setText(monsterHeightStat+"\n"+monsterWeightStat+"\n"+monsterTypeStat+"\n"+monsterRandom);
		  monsterheightheader.setScaleCenter(0f,0f);
		  monsterheightheader.setScale(0.7f);
		  monsterheightheader.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(1.0f,0.0f,0.0f),new DelayModifier(1.4f)),new ParallelEntityModifier(new MoveModifier(0.1f, offsetX+12, offsetX+12,60 ,60),new AlphaModifier(1.0f,0.0f,1.0f))));

		  
		  // biofight falls from y -480 to 60 in 2.6 s and settles at 50. bioflee rises from 800 to
		  // 200, then 210. Both sit at offsetX+380.
		  biofight.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(2.6f, offsetX+380, offsetX+380,-480 ,60),new MoveModifier(0.1f, offsetX+380, offsetX+380,60 ,50)));
		  bioflee.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(2.6f, offsetX+380, offsetX+380,800 ,200),new MoveModifier(0.1f, offsetX+380, offsetX+380,200 ,210)));
		
		  mMainScene.registerTouchArea(biofight);
		  // This is where bioflee gets its touch area for the first time.
		  mMainScene.registerTouchArea(bioflee);
	 
	 }
	
	/**
	 * Closes the bio opened by startBioScene and, 700 ms later, brings back the mini HUD of the
	 * player's section.
	 */
	public void finishBioScene(){
		 // Node and arrow touches come back first.
		 noderestore();
		 // biobox fades out and grows to double size over 1.4 s. Its alpha reaching 0 makes the
		 // secret node usable again.
		 biobox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(1.4f,1.0f,0.0f),new ScaleModifier(1.4f,1.0f,2.0f))));
		 bioheader.registerEntityModifier(new MoveModifier(0.4f, bioheader.getX(), bioheader.getX(),2 ,-58));
		 try{portraitdisplay.registerEntityModifier(new AlphaModifier(0.4f,1.0f,0.0f));}catch(NullPointerException ne){} 
		  monstertitle.setText("");
		  storychunk.setText("");
		  monsterheightheader.setText("");
		  monstertitle.setPosition(100, 400);
		  storychunk.setPosition(100, 400);
		  monsterheightheader.setPosition(100, 400);
		
		  // The fight and flee buttons leave at their current x, going up to -280 and down to 460.
		  biofight.registerEntityModifier(new MoveModifier(0.4f, biofight.getX(),biofight.getX(),20 ,-280));
		  bioflee.registerEntityModifier(new MoveModifier(0.4f, bioflee.getX(), bioflee.getX(),210 ,460));
		 
		    // The 470 and 960 thresholds pick which 480 px column's mini HUD returns. An X of
		    // exactly 960 matches no branch, so no HUD comes back. The 700 ms delay outlasts the
		    // 0.4 s exit moves. Each call starts its own Timer thread, which hands the callback to
		    // the update thread.
		    if (player.getX() <= 470) {
                new java.util.Timer().schedule(
                                new java.util.TimerTask() {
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
		    } else if (player.getX() > 470 && player.getX() < 960) {
                new java.util.Timer().schedule(
                                new java.util.TimerTask() {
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
            } else if (player.getX() > 960) {
                    new java.util.Timer().schedule(
                                    new java.util.TimerTask() {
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
	 * Turns off node and arrow touches through runOnUpdateThread, so the touch list changes on the
	 * engine's update thread. node8 and node9 are also moved to y 400 at once, outside that
	 * runnable.
	 */
	private void nodeslayer(){
		 runOnUpdateThread(new Runnable() {
             @Override
             public void run() {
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
            	 mMainScene.unregisterTouchArea(node12);
            	 mMainScene.unregisterTouchArea(nodeM);
            	 mMainScene.unregisterTouchArea(arrow1);
             	 mMainScene.unregisterTouchArea(arrow2);
             	mMainScene.unregisterTouchArea(arrow3);
             	mMainScene.unregisterTouchArea(arrow4);
             	
             }
         });
		 node8.setPosition(0, 400);
		 node9.setPosition(0, 400);
		 
		 
	}
	/**
	 * Reverse of nodeslayer. It registers the same 17 touch areas again and puts node8 and node9
	 * back at (805,210) and (1066,210).
	 */
	private void noderestore(){
		 runOnUpdateThread(new Runnable() {
             @Override
             public void run() {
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
            	 mMainScene.registerTouchArea(nodeM);
            	 mMainScene.registerTouchArea(arrow1);
             	 mMainScene.registerTouchArea(arrow2);
             	mMainScene.registerTouchArea(arrow3);
             	mMainScene.registerTouchArea(arrow4);
             }
         });
		 node8.setPosition(Node7X+10, Node7Y-10);
		 node9.setPosition(Node8X-10, Node8Y-10);
		 
	}
	
	  /**
	   * Opening conversation at step 0. The first line shows on creation, taps 1 to 11 show the
	   * next eleven lines, and tap 12 saves step 1 and leaves for the tutorial.
	   */
	  public void mapdialog(){
          // Map touches are off for the whole conversation.
          nodeslayer();
  		  CHATCOUNTER=0;
   		   // The placeholder string only starts the Text. Room for 300 characters is given
   		   // explicitly, and the real first line is set below.
   		   chat = new Text(10 , 255,this.mFont, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyza", 300, new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0.0f), vbo);
            npc1 = new Text(10,225,this.mFont2, getResources().getString(R.string.mapstranger), 40, vbo);
              // Enemies are hidden during the conversation. skipandplay shows them again if the
              // player stays on the map.
              enemy2.setAlpha(0.0f);
              enemy3.setAlpha(0.0f);
              enemy4.setAlpha(0.0f);
            portrait1.setVisible(true);
            portrait2.setVisible(false);
            portrait3.setVisible(false);
            // Portraits sit at (365,106) in section 1, and both dialog buttons move into view
            // along the top.
            portrait1.setPosition(365,106);
            portrait2.setPosition(365,106);
            skipbutton.setPosition(0,0);
            tutText.setPosition(5,12);
            skipandplay.setPosition(330,0);
            skipplayText.setPosition(370,12);
               
              chat.setText(this.getResources().getString(R.string.map1_dialog1));
              
         // Conversation box
        dialogbox = new Rectangle(0, 225, 520, 100,vbo){
 			@Override
 			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
 			{
 				switch(pSceneTouchEvent.getAction())
 				{
 					case TouchEvent.ACTION_UP:
                       	 CHATCOUNTER++;
                       	
                          // Speakers alternate between portrait1 and portrait2, and the name line
                          // switches with them. Taps 9 and 10 keep the same speaker and change
                          // only the text.
                          if(CHATCOUNTER==1){
                        	  	  portrait1.setVisible(false);
                        	  	  portrait2.setVisible(true);
								  npc1.setText(getResources().getString(R.string.bio_deuelname));
								   chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog2));
                        	  	  
                  		  }else if(CHATCOUNTER==2){
                  			
         			          	  portrait1.setVisible(true);
                     	  	      portrait2.setVisible(false);
                          	  	 
                          	  	npc1.setText(getResources().getString(R.string.mapstranger));
								  chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog3));
       
                     	  }  
                          else if(CHATCOUNTER==3){
                        	  portrait1.setVisible(false);
         			          portrait2.setVisible(true);
         			         npc1.setText(getResources().getString(R.string.bio_deuelname));
							  chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog4));
                     	  }  
                          else if(CHATCOUNTER==4){
                        	  portrait1.setVisible(true);
         			          portrait2.setVisible(false);
         			         npc1.setText(getResources().getString(R.string.mapstranger));
							 chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog5));
                     	  }  
                          else if(CHATCOUNTER==5){
                        	  portrait1.setVisible(false);
         			          portrait2.setVisible(true);
         			         npc1.setText(getResources().getString(R.string.bio_deuelname));
							  chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog6));
                     	  }
                          else if(CHATCOUNTER==6){
                        	  portrait1.setVisible(true);
         			          portrait2.setVisible(false);
         			         npc1.setText(getResources().getString(R.string.mapstranger));
							 chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog7));
                     	  }
                          else if(CHATCOUNTER==7){
                        	  portrait1.setVisible(false);
         			          portrait2.setVisible(true);
         			         npc1.setText(getResources().getString(R.string.bio_deuelname));
							 chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog8));
                     	  }  
                          else if(CHATCOUNTER==8){
                        	  portrait1.setVisible(true);
         			          portrait2.setVisible(false);
         			         npc1.setText(getResources().getString(R.string.bio_rominaname));
							 chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog9));
                     	  }
                          else if(CHATCOUNTER==9){
         			          chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog10));
                     	  }
                          else if(CHATCOUNTER==10){
         			          chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog11));
                     	  }
                          else if(CHATCOUNTER==11){
                        	  portrait1.setVisible(false);
         			          portrait2.setVisible(true);
								npc1.setText(getResources().getString(R.string.bio_deuelname));
								  chat.setText(Map1A.this.getResources().getString(R.string.map1_dialog12));
                     	  }  
                          else if(CHATCOUNTER==12){
                        	  
  			       
       			             portrait2.setVisible(false);
           	  	             dialogbox.setPosition(0, 360);
                        	  npc1.setVisible(false); 
                        	   chat.setText("");
                        	   npc1.setText("");
                          chat.setPosition(0,1000);
                          npc1.setPosition(0, 1000);
                          noderestore();
                          pointinghand.setAlpha(0.0f);
                          
                          mMainScene.unregisterTouchArea(dialogbox);
                          skipbutton.setPosition(25,400);
                          tutText.setPosition(5,400);
                          skipandplay.setPosition(350,400);
                          skipplayText.setPosition(380,400);
                       
                          // Step 1 is saved before the activity finishes.
                          ChatTracker=1;
                          
                          currentPlayer.setTutorialCompleted(1);
                          saveStory();
                          
                          battlemusicplayer.stopAndUnload();
                          soundstatus = 1;
                          unloadMap1Resources();
                          finish();
                          // The blend transition plays between this activity and the tutorial.
                          overridePendingTransition(R.anim.blendscreenin, R.anim.blendscreenout);
                          
              				if(currentPlayer.getCurrentGameMode()==1){
              					Intent Map1Intent = new Intent(Map1A.this, Tutorial.class);
              					Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
              	              	startActivity(Map1Intent); }
              					
              					else if(currentPlayer.getCurrentGameMode()==0){	
              					Intent Map1Intent = new Intent(Map1A.this, TutorialBasic.class);
              					Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
              	              	startActivity(Map1Intent); }	
              					              				
             			         break;
                      	  }  
  				}
  				return true;
 			}
 		};
 		// The box is black at 75% opacity behind the text.
 		dialogbox.setColor(0.0f, 0.0f, 0.0f);
 		dialogbox.setAlpha(0.75f);
 		mMainScene.attachChild(dialogbox);
 		mMainScene.attachChild(npc1);
        mMainScene.attachChild(chat);
 		mMainScene.registerTouchArea(dialogbox);
              
  }

	
	/**
	 * Conversation at node 2 for step 1. It has 13 lines; tap 13 closes it, saves step 2 and opens
	 * the node 2 bio.
	 */
	public void chiefdialog(){
		
		nodeslayer();
		CHATCOUNTER = 0;

		portrait1.setVisible(false);
		portrait2.setVisible(false);
		portrait3.setVisible(true);

		portrait1.setPosition(365,106);
		portrait2.setPosition(365,106);
		portrait3.setPosition(365,106);

		skipbutton.setPosition(0, 0);
		skipText.setPosition(5, 12);

		
		// enemy3 and enemy4 fade out for the talk and fade back in when it ends.
		enemy3.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));		
		enemy4.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));

		// Each dialog creates new chat and npc1 Text objects. Earlier ones stay attached, emptied
		// and moved to y 1000.
		chat = new Text(10, 255,mFont, getResources().getString(R.string.map1_dialog13), 300, new TextOptions(AutoWrap.WORDS,440 , HorizontalAlign.LEFT ,0f), vbo); 	

		npc1 = new Text(10, 225, mFont2, getResources().getString(R.string.bio_chiefname), 40, vbo);
		

		dialogbox = new Rectangle(0,225,500,100,vbo){

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch(pSceneTouchEvent.getAction()){

				case TouchEvent.ACTION_UP:

					CHATCOUNTER++;

					if (CHATCOUNTER == 1) {
						portrait3.setVisible(false);
						
						portrait2.setVisible(true);
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_dialog14));

					} else if (CHATCOUNTER == 2) {

						portrait3.setVisible(true);
						
						portrait2.setVisible(false);
						npc1.setText(getResources().getString(R.string.bio_chiefname));
						chat.setText(getResources().getString(R.string.map1_dialog15));

					} else if (CHATCOUNTER == 3) {

						portrait3.setVisible(false);
						
						portrait2.setVisible(true);
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_dialog16));

					} else if (CHATCOUNTER == 4) {

						chat.setText(getResources().getString(R.string.map1_dialog17));					

					}

					else if (CHATCOUNTER == 5) {

						portrait2.setVisible(false);

						portrait3.setVisible(true);
						
						npc1.setText(getResources().getString(R.string.bio_chiefname));
						chat.setText(getResources().getString(R.string.map1_dialog18));

					} else if (CHATCOUNTER == 6) {

						portrait2.setVisible(true);
						
						portrait3.setVisible(false);
						
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_dialog19));

					}

					else if (CHATCOUNTER == 7) {

						portrait2.setVisible(false);
						
						portrait3.setVisible(true);
						
						npc1.setText(getResources().getString(R.string.bio_chiefname));
						chat.setText(getResources().getString(R.string.map1_dialog20));

					} else if (CHATCOUNTER == 8) {

						portrait2.setVisible(true);
						
						portrait3.setVisible(false);

						
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_dialog21));

					}else if (CHATCOUNTER == 9) {

						portrait3.setVisible(true);
						
						portrait2.setVisible(false);

						
						npc1.setText(getResources().getString(R.string.bio_chiefname));
						chat.setText(getResources().getString(R.string.map1_dialog22));

					} else if (CHATCOUNTER == 10) {

						portrait2.setVisible(true);
						
						portrait3.setVisible(false);

						
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_dialog23));

					}else if (CHATCOUNTER == 11) {

						// portrait1 appears here for a third speaker's line.
						portrait1.setVisible(true);
						portrait2.setVisible(false);

						
						npc1.setText(getResources().getString(R.string.bio_rominaname));
						chat.setText(getResources().getString(R.string.map1_dialog24));

					}else if (CHATCOUNTER == 12) {

						portrait1.setVisible(false);
						portrait3.setVisible(true);

						
						npc1.setText(getResources().getString(R.string.bio_chiefname));
						chat.setText(getResources().getString(R.string.map1_dialog25));

					}

					else if (CHATCOUNTER==13){

						dialogbox.setPosition(0,360);

						//Close down the Dialog
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);

						removeSprite(skipbutton);
						
						chat.setText("");
						npc1.setText("");

						chat.setPosition(0,1000);

						npc1.setPosition(0,1000);

						skipText.setPosition(5, 400);
						
						pointinghand.setAlpha(0f);

						mMainScene.unregisterTouchArea(dialogbox);
	
						ChatTracker=2;

						currentPlayer.setTutorialCompleted(ChatTracker);
						saveStory();

						enemy3.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));		
						enemy4.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));			

						// The bio opens in section 1, at offset 0.
						startBioScene(0);

					}



					break;



				default:
					break;


				}

				return true;		


			}

		};


		dialogbox.setColor(0,0,0);
		dialogbox.setAlpha(.8f);

		mMainScene.attachChild(dialogbox);	

		mMainScene.attachChild(npc1);


		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);

	}

	/**
	 * Conversation on arriving at node 5 at step 2. It is laid out in section 2, 480 px right of
	 * the first dialog's layout, and tap 5 closes it.
	 */
	public void perrydialog(){

		nodeslayer();

		CHATCOUNTER = 0;

		//Move the chat bubble icon out of view
		arrow2.setPosition(510,-60);
		
		//finish the mini HUD
		finishMiniHUD();

		portrait1.setVisible(false);
		portrait2.setVisible(false);
		portrait3.setVisible(true);

		portrait1.setPosition(845,106);
		portrait2.setPosition(845,106);
		portrait3.setPosition(845,106);

		skipbutton.setPosition(480, 0);
		skipText.setPosition(485, 12);

		enemy6.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));		
		enemy7.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));	

		// Text at x 490 and box at x 480 are the section 1 positions shifted by 480.
		chat = new Text(490, 255,mFont, getResources().getString(R.string.map1_perrydialog1), 300, new TextOptions(AutoWrap.WORDS,440 , HorizontalAlign.LEFT ,0f), vbo); 	

		npc1 = new Text(490, 225, mFont2, getResources().getString(R.string.bio5_name), 40, vbo);
		

		dialogbox = new Rectangle(480,225,500,100,vbo){

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch(pSceneTouchEvent.getAction()){

				case TouchEvent.ACTION_UP:

					CHATCOUNTER++;

					if (CHATCOUNTER == 1) {

						portrait3.setVisible(false);
						portrait2.setVisible(true);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_perrydialog2));

					} else if (CHATCOUNTER == 2) {

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						npc1.setText(getResources().getString(R.string.bio5_name));
						chat.setText(getResources().getString(R.string.map1_perrydialog3));

					} 

					else if (CHATCOUNTER == 3) {

						portrait3.setVisible(false);
						portrait2.setVisible(true);
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_perrydialog4));

					}  else if (CHATCOUNTER == 4) {

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						npc1.setText(getResources().getString(R.string.bio5_name));
						chat.setText(getResources().getString(R.string.map1_perrydialog5));

					}

					else if (CHATCOUNTER==5){

						// The close moves the box to (0,360), the y that the skip button tests.
						dialogbox.setPosition(0,360);

						//Close down the Dialog
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);

						removeSprite(skipbutton);
						
						chat.setText("");
						npc1.setText("");

						chat.setPosition(0,1000);

						npc1.setPosition(0,1000);

						skipText.setPosition(5, 400);
						
						pointinghand.setAlpha(0f);

						mMainScene.unregisterTouchArea(dialogbox);
		
						ChatTracker=3;

						currentPlayer.setTutorialCompleted(ChatTracker);
						saveStory();

						enemy6.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));		
						enemy7.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));	

						// The node 5 bio opens at section 2's offset, 483.
						startBioScene(483);

					}



					break;



				default:
					break;


				}

				return true;		


			}

		};

		dialogbox.setColor(0,0,0);
		dialogbox.setAlpha(.8f);

		mMainScene.attachChild(dialogbox);	

		mMainScene.attachChild(npc1);


		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);

	}


	/**
	 * Node 8 conversation at step 4 in section 3, with the box at x 930 and the portraits at 1295.
	 * Tap 8 saves step 5, shows arrow3 and opens the node 8 bio.
	 */
	public void xyloggdialog(){

		nodeslayer();

		CHATCOUNTER = 0;


		//Move the chat bubble icon out of view
		arrow4.setPosition(940,-60);

		//finish the mini HUD
		finishMiniHUD();

		portrait3.setVisible(false);
		portrait2.setVisible(false);
		portrait1.setVisible(true);

		portrait1.setPosition(1295,106);
		portrait2.setPosition(1295,106);
		portrait3.setPosition(1295,106);

		skipbutton.setPosition(930, 0);
		skipText.setPosition(940, 12);


		// enemy9, enemy10 and the boss fade out for the talk and back in at its end.
		enemy9.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));		
		enemy10.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));	
		boss.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));

		chat = new Text(940, 255,mFont, getResources().getString(R.string.map1_xyloggdialog1), 300, new TextOptions(AutoWrap.WORDS,440 , HorizontalAlign.LEFT ,0f), vbo); 	

		npc1 = new Text(940, 225, mFont2, getResources().getString(R.string.bio7_name), 40, vbo);
		

		dialogbox = new Rectangle(930,225,500,100,vbo){

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch(pSceneTouchEvent.getAction()){

				case TouchEvent.ACTION_UP:

					CHATCOUNTER++;

					if (CHATCOUNTER == 1) {

						portrait3.setVisible(false);
						portrait2.setVisible(true);
						portrait1.setVisible(false);

						// Three speakers alternate, each with its own portrait sprite.
						npc1.setText(getResources().getString(R.string.bio14_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog2));

					} else if (CHATCOUNTER == 2) {

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio21_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog3));

					} 

					else if (CHATCOUNTER == 3) {

						portrait3.setVisible(false);
						portrait2.setVisible(false);
						portrait1.setVisible(true);

						npc1.setText(getResources().getString(R.string.bio7_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog4));

					}  else if (CHATCOUNTER == 4) {

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio21_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog5));

					}

					else if (CHATCOUNTER == 5) {

						portrait3.setVisible(false);
						portrait2.setVisible(false);
						portrait1.setVisible(true);

						npc1.setText(getResources().getString(R.string.bio7_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog6));

					}

					else if (CHATCOUNTER == 6) {

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio21_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog7));

					}

					else if (CHATCOUNTER == 7) {

						portrait3.setVisible(false);
						portrait2.setVisible(false);
						portrait1.setVisible(true);

						npc1.setText(getResources().getString(R.string.bio7_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog8));

					}

					else if (CHATCOUNTER==8){

						dialogbox.setPosition(0,360);

						//Close down the Dialog
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);

						removeSprite(skipbutton);
						chat.setText("");
						npc1.setText("");

						chat.setPosition(0,1000);

						npc1.setPosition(0,1000);

						skipText.setPosition(5, 400);
						
						// arrow3 returns to node 7's x 880, so the way between nodes 7 and 8 stays
						// open.
						arrow3.setPosition(880,30);
						
						pointinghand.setAlpha(0f);

						mMainScene.unregisterTouchArea(dialogbox);
						
						ChatTracker=5;

						currentPlayer.setTutorialCompleted(ChatTracker);
						saveStory();

						enemy9.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));		
						enemy10.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));	
						boss.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));

						startBioScene(934);

					}



					break;



				default:
					break;


				}

				return true;		


			}

		};

		dialogbox.setColor(0,0,0);
		dialogbox.setAlpha(.8f);

		mMainScene.attachChild(dialogbox);	

		mMainScene.attachChild(npc1);


		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);

	}	

	/**
	 * Once backbuttoncontrol is 1, the menu key toggles the pause menu. Other keys go to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
	{
		if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{	
			if (backbuttoncontrol == 1){
				// While any child scene shows, the key calls mMenuScene.back() and resets exit to
				// 0.
				if(this.mMainScene.hasChildScene()) 
				{
					/* Close the menu. */
					this.mMenuScene.back();
					exit = 0;
				} 
				else {

					this.fixMenuScene();

					this.mMainScene.setChildScene(this.mMenuScene, false, true, true);

					battlesfxplayer.setFile(menuswish); 
					battlesfxplayer.play();

					exit = 1;
				}
			}
			// The menu key is consumed even while it is locked.
			return true;
		}
		else
		{
			return super.onKeyDown(pKeyCode, pEvent);
		}

	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
        // Menu items are not used; all buttons handle their own touches.
        pMenuItem.getID();
        return false;
	}

	/**
	 * Reapplies the menu layout before each showing: half-scale buttons from their top-left,
	 * 0.8-scale labels and the backdrop's 90-degree turn. buttonshop1, first scaled about its
	 * centre, is also put back at (0,20).
	 */
	private void fixMenuScene()
	{
		  buttonshop1.setScaleCenter(0, 0);
	      buttonshop1.setScale(0.5f);
	      buttonshop1.setPosition(0,20);
	      buttonattacks2.setScaleCenter(0, 0);
	      buttonattacks2.setScale(0.5f);
	      buttonlevel3.setScaleCenter(0, 0);
	      buttonlevel3.setScale(0.5f);
	      buttonexithud.setScaleCenter(0, 0);
	      buttonexithud.setScale(0.5f);
	      scorebutton.setScaleCenter(0, 0);
	      scorebutton.setScale(0.5f);
	      mainmenubutton.setScaleCenter(0, 0);
	      mainmenubutton.setScale(0.5f);

	      deepbackground.setRotation(90f);

	      shopText.setScaleCenter(0, 0);
	      shopText.setScale(0.8f);
	      attackText.setScaleCenter(0, 0);
	      attackText.setScale(0.8f);
	      backText.setScaleCenter(0, 0);
	      backText.setScale(0.8f);
	      scoreText.setScaleCenter(0, 0);
	      scoreText.setScale(0.8f);
	      levelText.setScaleCenter(0, 0);
	      levelText.setScale(0.8f);
	      mainText.setScaleCenter(0, 0);
	      mainText.setScale(0.8f);
	}

    /**
     * Builds the pause menu: two columns of half-scale buttons at x 0 and 380 with their labels,
     * over a rotated backdrop and mirrored side panels.
     */
    protected void createMenuScene() {
    	 mMenuScene = new MenuScene(mBoundChaseCamera);
         mMenuScene.setBackgroundEnabled(false);

        deepbackground = new Sprite(10f, -10f, mMapMenuBGTextureRegion, vbo);
        deepbackground.setRotation(90f);
        mMenuScene.attachChild(deepbackground);

        background = new Sprite(0f,0f,mMenuBGTextureRegion,vbo);
        background2 = new Sprite(360f,0f,mMenuBGTextureRegion.deepCopy(),vbo);
        background2.setFlippedHorizontal(true);
        mMenuScene.attachChild(background);
        mMenuScene.attachChild(background2);

        // A faint label names the game mode, 0 for basic and 1 for original.
        if(currentPlayer.getCurrentGameMode() == 0)
        {
            Text gamemodeText = new Text(150,285,mFont2, getResources().getString(R.string.gamemodebasic), vbo);
            gamemodeText.setAlpha(0.4f);
            gamemodeText.setScaleCenter(0, 0);
            gamemodeText.setScale(0.95f);
            mMenuScene.attachChild(gamemodeText);
        }

        if(currentPlayer.getCurrentGameMode() == 1)
        {
            Text gamemodeText = new Text(165,285,mFont2,getResources().getString(R.string.gamemodeoriginal), vbo);
            gamemodeText.setAlpha(0.4f);
            gamemodeText.setScaleCenter(0, 0);
            gamemodeText.setScale(0.95f);
            mMenuScene.attachChild(gamemodeText);
        }

        buttonshop1 = new Sprite(0, 20, MapMenuButtonTextureRegion, vbo)
        {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                                float pTouchAreaLocalX, float pTouchAreaLocalY)
                {

                        switch(pSceneTouchEvent.getAction())
                        {
                                case TouchEvent.ACTION_UP:
                                	battlesfxplayer.setFile(menuswish);
                                	battlesfxplayer.play();


                                	// Shop music replaces the map music, and CurrentSong records
                                	// that for the exits.
                                	CurrentSong = 1;
                                    battlemusicplayer.stopAndUnload();
                                    battlemusicplayer.setFile(shopmusic);
                                    battlemusicplayer.setVolume(0.60f);
                                    battlemusicplayer.play();
                                    battlemusicplayer.setLooping(true);
                                	AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
                                	AvailableCoins.setPosition(225,139);
                                    exit = 4;
                                    mMainScene.setChildSceneModal(mShopMenuScene);
                                    buttonexitshop.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.50f,0.45f), new ScaleModifier(0.4f, 0.45f,0.50f))));
                                    buttonupgrades.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.50f,0.45f), new ScaleModifier(0.4f, 0.45f,0.50f))));
                                    break;
                        }
                        return true;
                };
        };

        buttonshop1.setScale(0.50f);

        mMenuScene.attachChild(buttonshop1 );
        // The shop opens only after the first battle. At level 0 its button is dimmed to 0.3 and
        // never registered for touches.
        if(currentPlayer.getCurrentLevel()>0)
        mMenuScene.registerTouchArea(buttonshop1);
        if(currentPlayer.getCurrentLevel()==0)
        buttonshop1.setAlpha(0.3f);

        buttonattacks2 = new Sprite(0, 100, MapMenuButtonTextureRegion, vbo)
        {
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                                final float pTouchAreaLocalX, final float pTouchAreaLocalY)
                {

                        switch(pSceneTouchEvent.getAction())
                        {

                                case TouchEvent.ACTION_UP:
                                    	battlesfxplayer.setFile(menuswish);
                                    	battlesfxplayer.play();
                                    	
                                    	exit = 4;
                                        mMainScene.setChildSceneModal(mAttackScene);
                                       // The upgrade button blinks between alpha 0.6 and 0.3 and
                                       // the gem icon pulses while the scene is open. The exits
                                       // clear both.
                                       attackpurchase.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 0.6f,0.3f), new AlphaModifier(0.5f, 0.3f,0.6f))));
                                      gemicon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.4f,0.3f), new ScaleModifier(0.5f, 0.3f,0.4f))));
                                        break;
                        }
                        return true;
                };
        };
        buttonattacks2.setScaleCenter(0, 0);
        buttonattacks2.setScale(0.50f);
        mMenuScene.attachChild(buttonattacks2);
        mMenuScene.registerTouchArea(buttonattacks2 );


        buttonexithud = new Sprite(0, 260, MapMenuButtonTextureRegion, vbo)
        {
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                                final float pTouchAreaLocalX, final float pTouchAreaLocalY)
                {

                        switch(pSceneTouchEvent.getAction())
                        {

                                case TouchEvent.ACTION_UP:
                                	battlesfxplayer.setFile(menuswish);
                                	battlesfxplayer.play();
                                	// Closes the menu and reports no overlay open.
                                	mMenuScene.back();
                                	exit = 0;
                                	break;
                        }
                        return true;
                };
        };
        buttonexithud.setScaleCenter(0, 0);
        buttonexithud.setScale(0.50f);
        mMenuScene.attachChild(buttonexithud);
        mMenuScene.registerTouchArea(buttonexithud);

        scorebutton = new Sprite(380, 20, MapMenuButtonTextureRegion, vbo)
        {
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                                final float pTouchAreaLocalX, final float pTouchAreaLocalY)
                {

                        switch(pSceneTouchEvent.getAction())
                        {

                                case TouchEvent.ACTION_UP:
                                	battlesfxplayer.setFile(menuswish);
                                	battlesfxplayer.play();
                                	exit = 4;
                                    mMainScene.setChildSceneModal(mScoreScene);
                                	break;
                        }
                        return true;
                };
        };
        scorebutton.setFlippedHorizontal(true);
        mMenuScene.attachChild(scorebutton);
        scorebutton.setScaleCenter(0, 0);
        scorebutton.setScale(0.50f);
        mMenuScene.registerTouchArea(scorebutton);

        buttonlevel3 = new Sprite(380, 100, MapMenuButtonTextureRegion, vbo)
        {
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                                final float pTouchAreaLocalX, final float pTouchAreaLocalY)
                {

                        switch(pSceneTouchEvent.getAction())
                        {
                                case TouchEvent.ACTION_UP:
                                	battlesfxplayer.setFile(menuswish);
                                	battlesfxplayer.play(); 
                                	exit = 4;
                                    mMainScene.setChildSceneModal(mLevelMenuScene);
                                	break;
                        }
                        return true;
                };
        };
        buttonlevel3.setFlippedHorizontal(true);
        buttonlevel3.setScaleCenter(0, 0);
        buttonlevel3.setScale(0.50f);
        mMenuScene.attachChild(buttonlevel3 );
        mMenuScene.registerTouchArea(buttonlevel3);

        mainmenubutton = new Sprite(380, 260, MapMenuButtonTextureRegion, vbo)
        {
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                                final float pTouchAreaLocalX, final float pTouchAreaLocalY)
                {

                        switch(pSceneTouchEvent.getAction())
                        {
                                case TouchEvent.ACTION_UP:
                                	// Leaves for the main menu in this order: music stopped, story
                                	// saved, resources unloaded, activity finished, then MainMenu
                                	// started.
                                	battlemusicplayer.stopAndUnload();
                    				soundstatus = 1;
                    				saveStory();
                    				unloadMap1Resources();
                    					finish();
                    				    overridePendingTransition(R.anim.blendscreenin,R.anim.blendscreenout);
                    					Intent MainIntent = new Intent(Map1A.this, MainMenu.class);
                    					MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    					startActivity(MainIntent);
                                	break;
                        }
                        return true;
                };
        };
        mainmenubutton.setFlippedHorizontal(true);
        mMenuScene.attachChild(mainmenubutton);
        mainmenubutton.setScaleCenter(0, 0);
        mainmenubutton.setScale(0.50f);
        mMenuScene.registerTouchArea(mainmenubutton);

        shopText = new Text(10, 35, mFont,getResources().getString(R.string.mapmenushop), vbo);
        shopText.setScaleCenter(0, 0);
        shopText.setScale(0.80f);
        mMenuScene.attachChild(shopText);

        attackText = new Text(10, 115, mFont, getResources().getString(R.string.mapmenuupgrades), vbo);
        attackText.setScaleCenter(0, 0);
        attackText.setScale(0.80f);
        mMenuScene.attachChild(attackText);

        backText = new Text(10, 275, mFont,getResources().getString(R.string.mapmenuback), vbo);
        backText.setScaleCenter(0, 0);
        backText.setScale(0.80f);
        mMenuScene.attachChild(backText);

        scoreText = new Text(395, 35, mFont, getResources().getString(R.string.mapmenuscore), vbo);
        scoreText.setScaleCenter(0, 0);
        scoreText.setScale(0.80f);
        mMenuScene.attachChild(scoreText);

        levelText = new Text(395, 115, mFont, getResources().getString(R.string.mapmenulevel), vbo);
        levelText.setScaleCenter(0, 0);
        levelText.setScale(0.80f);
        mMenuScene.attachChild(levelText);

        mainText = new Text(395, 275, mFont, getResources().getString(R.string.mapmenumain), vbo);
        mainText.setScaleCenter(0, 0);
        mainText.setScale(0.80f);
        mMenuScene.attachChild(mainText);

        // buildAnimations runs once every button and label is attached.
        mMenuScene.buildAnimations();

        mMenuScene.setBackgroundEnabled(false);

        mMenuScene.setOnMenuItemClickListener(this);
    }


    /**
     * Builds the level-select scene. Maps 2 and 3 unlock at levels 7 and 14; below that they are
     * dimmed to 0.7 and get no touch area.
     */
    protected void createSubMenuScene() {
            mLevelMenuScene = new MenuScene(mBoundChaseCamera);

            mLevelMenuScene.setBackgroundEnabled(false);

            mapbackground = new Sprite(0,0,mMapMenuBGTextureRegion,vbo);
            mLevelMenuScene.attachChild(mapbackground);


            levelheader = new Sprite(0,0,headerRegion,vbo);
            levelheader.setScaleCenter(0, 0);
            levelheader.setScale(0.80f);
            mLevelMenuScene.attachChild(levelheader);

            Text maptext= new Text(20, 9, mFont2, getResources().getString(R.string.levelselect),new TextOptions(HorizontalAlign.LEFT), vbo);
            maptext.setScaleCenter(0, 0);
            maptext.setScale(0.8f);
            mLevelMenuScene.attachChild(maptext);

            // Dark bands, 240x50 at 55% opacity, behind the three map names.
            Rectangle map1Rectangle1 = new Rectangle(-5, 70, 240, 50, vbo);
            Rectangle map1Rectangle2 = new Rectangle(-5, 155, 240, 50, vbo);
            Rectangle map1Rectangle3 = new Rectangle(-5, 240, 240, 50, vbo);

            map1Rectangle1.setColor(0.0f,0f,0.0f);
            map1Rectangle2.setColor(0.0f,0f,0.0f);
            map1Rectangle3.setColor(0.0f,0f,0.0f);

            map1Rectangle1.setAlpha(0.55f);
            map1Rectangle2.setAlpha(0.55f);
            map1Rectangle3.setAlpha(0.55f);

            mLevelMenuScene.attachChild(map1Rectangle1);
            mLevelMenuScene.attachChild(map1Rectangle2);
            mLevelMenuScene.attachChild(map1Rectangle3);

             map1text = new Text(15, 75, mFont2, getResources().getString(R.string.level1),new TextOptions(HorizontalAlign.LEFT), vbo);
            map1text.setScaleCenter(0, 0);
            map1text.setScale(0.75f);
            mLevelMenuScene.attachChild(map1text);

             map2text = new Text(15, 160, mFont2, getResources().getString(R.string.level2),new TextOptions(HorizontalAlign.LEFT), vbo);
            map2text.setScaleCenter(0, 0);
            map2text.setScale(0.75f);
            mLevelMenuScene.attachChild(map2text);

             map3text = new Text(15, 245, mFont2, getResources().getString(R.string.level3),new TextOptions(HorizontalAlign.LEFT), vbo);
            map3text.setScaleCenter(0, 0);
            map3text.setScale(0.75f);
            mLevelMenuScene.attachChild(map3text);


            // The map 2 and 3 labels are half transparent at every level.
            map2text.setAlpha(0.5f);
            map3text.setAlpha(0.5f);

            map1button = new Sprite(185,50, map1buttonRegion, vbo)
    		{
    			@Override
    				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
    					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    				{
    					switch(pSceneTouchEvent.getAction())
    					{
     					// A pressed button grows to 0.8 and goes back to 0.75 on release.
     					case TouchEvent.ACTION_DOWN:
    						map1button.setScale(0.80f);
    						break;
    					case TouchEvent.ACTION_UP:
    						map1button.setScale(0.75f);
    						// Map 1 is this map, so its button only closes the pause menu.
    						mMenuScene.back();
                            mMenuScene.buildAnimations();

    						break;
    					}

    					return true;
    				}
    		};
            map1button.setScale(0.75f);
    		mLevelMenuScene.attachChild(map1button);
    		mLevelMenuScene.registerTouchArea(map1button);

    		map2button = new Sprite(185,135, map2buttonRegion, vbo)
    		{
    			@Override
    				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
    					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    				{
    					switch(pSceneTouchEvent.getAction())
    					{
     					case TouchEvent.ACTION_DOWN:
    						map2button.setScale(0.80f);
    						break;
    					case TouchEvent.ACTION_UP:
    						// Leaving for Map2A follows the usual stop, unload and finish order,
    						// without a save.
    						battlemusicplayer.stopAndUnload();
    						soundstatus = 1;
    						unloadMap1Resources();
    							finish();

    							Intent GoMap2Intent = new Intent(Map1A.this,Map2A.class);
    							GoMap2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							startActivity(GoMap2Intent);
    						break;
    					}

    					return true;
    				}
    		};
    		if(currentPlayer.getCurrentLevel() < 7)
            {
                map2button.setAlpha(0.7f);
            }
    		if(currentPlayer.getCurrentLevel() >= 7)
    		{
                mLevelMenuScene.registerTouchArea(map2button);
            }

    		map2button.setScale(0.75f);
    		mLevelMenuScene.attachChild(map2button);

    		map3button = new Sprite(185,220, map3buttonRegion, vbo)
    		{
    			@Override
    				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
    					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    				{
    					switch(pSceneTouchEvent.getAction())
    					{
     					case TouchEvent.ACTION_DOWN:
    						map3button.setScale(0.80f);
    						break;
    					case TouchEvent.ACTION_UP:
    						battlemusicplayer.stopAndUnload();
    						soundstatus = 1;
    						unloadMap1Resources();
    							finish();

    							Intent GoMap2Intent = new Intent(Map1A.this,Map3A.class);
    							GoMap2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							startActivity(GoMap2Intent);
    						break;
    					}

    					return true;
    				}
    		};

        if(currentPlayer.getCurrentLevel() < 14)
        {
            map3button.setAlpha(0.7f);
        }
        if(currentPlayer.getCurrentLevel() >= 14)
        {
            mLevelMenuScene.registerTouchArea(map3button);
        }
    		map3button.setScale(0.75f);
    		mLevelMenuScene.attachChild(map3button);
            mLevelMenuScene.buildAnimations();

            mLevelMenuScene.setBackgroundEnabled(false);

            mLevelMenuScene.setOnMenuItemClickListener(this);
          }
	
	
	/*
	 *
	 * Score Record Scene
	 *
	 */
	
	
	protected void createScoreRecordScene() {
		// Score table for the seven battles: names in one column, scores in another, and badges at
		// x 264 in rows 31 px apart from y 76.
		this.mScoreScene = new MenuScene(this.mBoundChaseCamera);
		
		this.mScoreScene.setBackgroundEnabled(false);
		this.mapbackground = new Sprite(0,0,  this.mMapMenuBGTextureRegion, this.vbo);
		this.mScoreScene.attachChild(this.mapbackground);
		
		
		this.scoreheader = new Sprite(0,0, this.headerRegion, this.vbo);
		this.scoreheader .setScaleCenter(0,0);
		this.scoreheader.setScale(0.8f);
		this.mScoreScene.attachChild(this.scoreheader);
	

		final Text invtext = new Text(10, 9, this.mFont2, this.getResources().getString(R.string.mapheaderscore), new TextOptions(HorizontalAlign.LEFT), vbo);
		invtext.setScaleCenter(0, 0);
		invtext.setScale(0.8f);
		this.mScoreScene.attachChild(invtext);
		
		// Seven names separated by blank lines, so they line up with the badge rows.
		final Text enemynames1 = new Text(10, 78, this.mFont, this.getResources().getString(R.string.bio1_name)+"\n\n"
				+this.getResources().getString(R.string.bio2_name)+"\n\n"
				+this.getResources().getString(R.string.bio3_name)+"\n\n"
				+this.getResources().getString(R.string.bio4_name)+"\n\n"
				+this.getResources().getString(R.string.bio5_name)+"\n\n"
				+this.getResources().getString(R.string.bio6_name)+"\n\n"
				+this.getResources().getString(R.string.bio7_name) , new TextOptions(HorizontalAlign.LEFT), vbo);
		enemynames1.setScaleCenter(0, 0);
		enemynames1.setScale(0.75f);
		enemynames1.setColor(0, 0, 0);
		this.mScoreScene.attachChild(enemynames1);
		

		final Rectangle scorebacking = new Rectangle(0, 50, 500, 25, vbo);
		scorebacking.setColor(0, 0, 0);
		scorebacking.setAlpha(.5f);
		this.mScoreScene.attachChild(scorebacking);
		
		final Text score1 = new Text(190, 55, this.mFont, this.getResources().getString(R.string.mapmenuscore), new TextOptions(HorizontalAlign.LEFT), vbo);
		score1.setScaleCenter(0, 0);
		score1.setScale(0.75f);
		this.mScoreScene.attachChild(score1);
		
		
		/*
		 * Score and Rating Changes
		 * 
		 */
		
		if (this.currentPlayer.getCurrentLevel() > 0){
		// Battle 1 shows from level 1, and each later battle needs one level more.
		scorenode1 = currentPlayer.getCurrentNode1Score();
		// Ratings 3, 2 and 1 pick swordrating3, 2 and 1.
		if (currentPlayer.getCurrentNode1Rating() == 3){
		this.battle1Rank = new Sprite(264, 76, this.mScoreRankATextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode1Rating() == 2){
		this.battle1Rank = new Sprite(264, 76, this.mScoreRankBTextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode1Rating() == 1){
		this.battle1Rank = new Sprite(264, 76, this.mScoreRankCTextureRegion, this.vbo);}
		
		
		this.battle1Rank.setScaleCenter(0, 0);
		this.battle1Rank.setScale(0.3f);
		this.mScoreScene.attachChild(this.battle1Rank);
		}
		
		
		/*
		 * Score + Rating Changes 2
		 */
		
		if (this.currentPlayer.getCurrentLevel() > 1){
		scorenode2 = currentPlayer.getCurrentNode2Score();
		if (currentPlayer.getCurrentNode2Rating() == 3){
		this.battle2Rank = new Sprite(264, 107, this.mScoreRankATextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode2Rating() == 2){
			this.battle2Rank = new Sprite(264, 107, this.mScoreRankBTextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode2Rating() == 1){
			this.battle2Rank = new Sprite(264, 107, this.mScoreRankCTextureRegion, this.vbo);}
		
		
		this.battle2Rank.setScaleCenter(0, 0);
		this.battle2Rank.setScale(0.3f);
		this.mScoreScene.attachChild(this.battle2Rank);
		}
		
		
		/*
		 * Score + Rating Changes 3
		 */
		
		if (this.currentPlayer.getCurrentLevel() > 2){
		scorenode3 = currentPlayer.getCurrentNode3Score();
		if (currentPlayer.getCurrentNode3Rating() == 3){
		this.battle3Rank = new Sprite(264, 138, this.mScoreRankATextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode3Rating() == 2){
			this.battle3Rank = new Sprite(264, 138, this.mScoreRankBTextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode3Rating() == 1){
			this.battle3Rank = new Sprite(264, 138, this.mScoreRankCTextureRegion, this.vbo);}
		
		
		this.battle3Rank.setScaleCenter(0, 0);
		this.battle3Rank.setScale(0.3f);
		this.mScoreScene.attachChild(this.battle3Rank);
		}
		
		
		/*
		 * Score + Rating Changes 4
		 */
		
		if (this.currentPlayer.getCurrentLevel() > 3){
		scorenode4 = currentPlayer.getCurrentNode4Score();
		if (currentPlayer.getCurrentNode4Rating() == 3){
		this.battle4Rank = new Sprite(264, 169, this.mScoreRankATextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode4Rating() == 2){
			this.battle4Rank = new Sprite(264, 169, this.mScoreRankBTextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode4Rating() == 1){
			this.battle4Rank = new Sprite(264, 169, this.mScoreRankCTextureRegion, this.vbo);}
		
		
		this.battle4Rank.setScaleCenter(0, 0);
		this.battle4Rank.setScale(0.3f);
		this.mScoreScene.attachChild(this.battle4Rank);
		}
		
		
		/*
		 * Score + Rating Changes 5
		 */

		if (this.currentPlayer.getCurrentLevel() > 4){
		scorenode5 = currentPlayer.getCurrentNode5Score();
		if (currentPlayer.getCurrentNode5Rating() == 3){
		this.battle5Rank = new Sprite(264, 200, this.mScoreRankATextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode5Rating() == 2){
			this.battle5Rank = new Sprite(264, 200, this.mScoreRankBTextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode5Rating() == 1){
			this.battle5Rank = new Sprite(264, 200, this.mScoreRankCTextureRegion, this.vbo);}
		
		
		this.battle5Rank.setScaleCenter(0, 0);
		this.battle5Rank.setScale(0.3f);
		this.mScoreScene.attachChild(this.battle5Rank);
		}
		
		/*
		 * Score + Rating Changes 6
		 */

		if (this.currentPlayer.getCurrentLevel() > 5){
		scorenode6 = currentPlayer.getCurrentNode6Score();
		if (currentPlayer.getCurrentNode6Rating() == 3){
		this.battle6Rank = new Sprite(264, 231, this.mScoreRankATextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode6Rating() == 2){
			this.battle6Rank = new Sprite(264, 231, this.mScoreRankBTextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode6Rating() == 1){
			this.battle6Rank = new Sprite(264, 231, this.mScoreRankCTextureRegion, this.vbo);}
		
		
		this.battle6Rank.setScaleCenter(0, 0);
		this.battle6Rank.setScale(0.3f);
		this.mScoreScene.attachChild(this.battle6Rank);
		}
		
		/*
		 * Score + Rating Changes 7
		 */

		if (this.currentPlayer.getCurrentLevel() > 6){
		scorenode7 = currentPlayer.getCurrentNode7Score();
		if (currentPlayer.getCurrentNode7Rating() == 3){
		this.battle7Rank = new Sprite(264, 262, this.mScoreRankATextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode7Rating() == 2){
			this.battle7Rank = new Sprite(264, 262, this.mScoreRankBTextureRegion, this.vbo);}
		if (currentPlayer.getCurrentNode7Rating() == 1){
			this.battle7Rank = new Sprite(264, 262, this.mScoreRankCTextureRegion, this.vbo);}
		
		
		this.battle7Rank.setScaleCenter(0, 0);
		this.battle7Rank.setScale(0.3f);
		this.mScoreScene.attachChild(this.battle7Rank);
		}
		
		
		// Example: at level 2 the column reads score 1, score 2, then 0 for the five battles not
		// yet fought.
		final Text enemyscores1 = new Text(210, 78, this.mFont, 
				this.scorenode1+"\n\n"
				+this.scorenode2+"\n\n"
				+this.scorenode3+"\n\n"
				+this.scorenode4+"\n\n"
				+this.scorenode5+"\n\n"
				+this.scorenode6+"\n\n"
				+this.scorenode7 , new TextOptions(HorizontalAlign.LEFT), vbo);
		enemyscores1.setScaleCenter(0, 0);
		enemyscores1.setScale(0.75f);
		enemyscores1.setColor(0, 0, 0);
		this.mScoreScene.attachChild(enemyscores1);
		
		
		this.exitinv = new Sprite(400, 255,  this.noButtonRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_UP:
						// The close button clears the child scene and resets exit to 0.
						Map1A.this.exit = 0;
						Map1A.this.mMainScene.clearChildScene();
						Map1A.this.battlesfxplayer.setFile(Map1A.this.menuswish);
						Map1A.this.battlesfxplayer.play();
						break;
				}
				return true;
			}
		};
		this.exitinv.setScaleCenter(0,0);
		this.exitinv.setScale(.65f);
		this.mScoreScene.attachChild(this.exitinv);
		this.mScoreScene.registerTouchArea(this.exitinv);
		
		
		
		
		
		this.mScoreScene.buildAnimations();
		this.mScoreScene.setBackgroundEnabled(false);
		
		this.mScoreScene.setOnMenuItemClickListener(this);
	}
	
	/**
	 * Quit confirmation. Yes stops the music, unloads and finishes without starting another
	 * activity; no closes the scene.
	 */
	protected void createQuitMenuScene() {
		this.mQuitMenuScene = new MenuScene(this.mBoundChaseCamera);
		
		this.mQuitMenuScene.setBackgroundEnabled(false);
		
		this.quitbackground = new Sprite(0,0,  this.mMapMenuBGTextureRegion, this.vbo);
		this.mQuitMenuScene.attachChild(this.quitbackground);
		
		this.quitheader = new Sprite(0,0, this.headerRegion, this.vbo);
		this.quitheader.setScaleCenter(0,0);
		this.quitheader.setScale(0.8f);
		this.mQuitMenuScene.attachChild(this.quitheader);
		

		final Text quittertext = new Text(20, 9, this.mFont2, this.getResources().getString(R.string.quitgame), new TextOptions(HorizontalAlign.LEFT), vbo);
		quittertext .setScaleCenter(0, 0);
		quittertext.setScale(0.8f);
		this.mQuitMenuScene.attachChild(quittertext);
	
		
		this.textBacking = new Rectangle(-5, 65, 500, 230, vbo);
		this.textBacking.setColor(0, 0, 0);
		this.textBacking.setAlpha(.6f);
		this.mQuitMenuScene.attachChild(this.textBacking);
		
		
		/*
		 * 
		 * Yes or No
		 * 
		 *
		 */
		final Sprite quityes = new Sprite(100, 130, this.yesButtonRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_UP:
						Map1A.this.battlemusicplayer.stopAndUnload();
						Map1A.this.soundstatus = 1;
						Map1A.this.unloadMap1Resources();
						Map1A.this.finish();
						break;
				}
				return true;
			}
		};
		quityes.setScale(.8f);
		this.mQuitMenuScene.registerTouchArea(quityes);
		this.mQuitMenuScene.attachChild(quityes);
		
		final Sprite quitno = new Sprite(280, 130, this.noButtonRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_UP:
						Map1A.this.exit = 0;
						// exit is set to 0 both before and after back().
						Map1A.this.mQuitMenuScene.back();
						Map1A.this.mQuitMenuScene.buildAnimations();
						Map1A.this.exit = 0;
						break;
				}
				return true;
			}
		};
		quitno.setScale(.8f);
		this.mQuitMenuScene.registerTouchArea(quitno);
		this.mQuitMenuScene.attachChild(quitno);
		
		
		this.mQuitMenuScene.buildAnimations();
		
		this.mQuitMenuScene.setBackgroundEnabled(false);
		
		this.mQuitMenuScene.setOnMenuItemClickListener(this);
	}

	protected void createShopMenuScene() {
		// EquipmentData runs first, because the stat texts below read the item table.
		EquipmentData();
		mShopMenuScene = new MenuScene(this.mBoundChaseCamera);
		this.mShopMenuScene.setBackgroundEnabled(false);

		this.shopbackground = new Sprite(0, 0, this.ShopBGTextureRegion,
				this.vbo);
		this.shopbackground.setScaleCenter(0, 0);
		this.shopbackground.setScale(0.67f);
		this.mShopMenuScene.attachChild(this.shopbackground);

		// The hand starts below the view and is brought in by an item tap.
		this.shophand = new Sprite(140, 400, this.pointinghandTextureRegion,
				this.vbo);
		this.shophand.setScaleCenter(0, 0);
		this.shophand.setScale(0.4f);
		this.mShopMenuScene.attachChild(this.shophand);

		this.RominaText = new Text(18, 28, this.mFont, getResources()
				.getString(R.string.shopwelcome), 200, new TextOptions(
				AutoWrap.WORDS, 220, HorizontalAlign.LEFT, 0), this.vbo);
		this.RominaText.setScaleCenter(0, 0);
		this.RominaText.setScale(0.7f);
		this.mShopMenuScene.attachChild(this.RominaText);

		// Room for 30 characters of coin count.
		this.AvailableCoins = new Text(218, 241, this.mFont,
				currentPlayer.getCurrentCoins() + "", 30, this.vbo);
		this.AvailableCoins.setScaleCenter(0, 0);
		this.AvailableCoins.setScale(0.7f);
		this.mShopMenuScene.attachChild(this.AvailableCoins);
		// Equipment Stats
		weaponpowercheck = ItemWeaponPower
				- currentPlayer.getCurrentWeaponPower();
		// Example at level 2 while owning the level 1 weapon: 2 - 1 = 1 is shown. Owning the level
		// 2 weapon gives 0 and the purchased string. Only a zero or positive difference sets the
		// display string.
		if (weaponpowercheck == 0) {
			weapondisplay = getResources().getString(R.string.purchased);
		} else if (weaponpowercheck > 0) {
			weapondisplay = Integer
					.toString(ItemWeaponPower
							- currentPlayer.getCurrentWeaponPower());
		}
		ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
		if (ringpowercheck == 0) {
			ringdisplay = getResources().getString(R.string.purchased);
		} else if (ringpowercheck > 0) {
			// Example: a 0.045 ring over an owned 0.03 shows 4.50 - 3.00 = 1.50%.
			ringdisplay = String.format("%.2f", (ItemRingPower * 100)
					- (currentPlayer.getCurrentRingPower() * 100))
					+ "%";
		}
		pendantpowercheck = ItemPendantPower
				- currentPlayer.getCurrentPendantPower();
		if (pendantpowercheck == 0) {
			pendantdisplay = getResources().getString(R.string.purchased);
		} else if (pendantpowercheck > 0) {
			pendantdisplay = Integer.toString(ItemPendantPower
					- currentPlayer.getCurrentPendantPower());
		}
		armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
		if (armorpowercheck == 0) {
			armordisplay = getResources().getString(R.string.purchased);
		} else if (armorpowercheck > 0) {
			armordisplay = Integer.toString(ItemArmorPower
					- currentPlayer.getCurrentArmorPower());
		}
		// Room for 130 characters in the four-line summary.
		this.EquimentStat = new Text(280, 250, this.mFont, getResources()
				.getString(R.string.shopitem1info) + weapondisplay + "\n"
				+ getResources().getString(R.string.shopitem2info)
				+ ringdisplay + "\n"
				+ getResources().getString(R.string.shopitem3info)
				+ pendantdisplay + "\n"
				+ getResources().getString(R.string.shopitem4info)
				+ armordisplay, 130, this.vbo);
		this.EquimentStat.setScaleCenter(0, 0);
		this.EquimentStat.setScale(0.7f);
		this.mShopMenuScene.attachChild(this.EquimentStat);

		// Four invisible 70x140 rectangles at x 10, 100, 190 and 280 select the weapon, ring,
		// pendant and armour.
		this.buyweapon = new Rectangle(10, 180, 70, 140, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					selectedItem = 1;
					if (currentPlayer.getCurrentWeaponPower() == ItemWeaponPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(30, 158);
						shophand.setAlpha(0.4f);
					} else {

						RominaText.setText(ItemWeaponName
								+ getResources()
										.getString(R.string.shopitemtext1)
								+ ItemWeaponCost
								+ getResources()
										.getString(R.string.shopitemtext2));

					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					shophand.clearEntityModifiers();
					shophand.setAlpha(1);
					// The hand bobs 10 px over the chosen item, one cycle every 0.6 s.
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									30, 30, 158, 168), new MoveModifier(0.3f,
									30, 30, 168, 158))));
					break;
				}
				return true;
			}
		};
		this.buyweapon.setColor(0, 0, 0);
		this.buyweapon.setAlpha(0);
		this.mShopMenuScene.attachChild(this.buyweapon);
		this.mShopMenuScene.registerTouchArea(this.buyweapon);

		this.buyring = new Rectangle(100, 180, 70, 140, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					selectedItem = 2;
					if (currentPlayer.getCurrentRingPower() == ItemRingPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(125, 158);
						shophand.setAlpha(0.4f);
					} else {

						RominaText.setText(ItemRingName
								+ getResources()
										.getString(R.string.shopitemtext1)
								+ ItemRingCost
								+ getResources()
										.getString(R.string.shopitemtext2));

					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					shophand.clearEntityModifiers();
					shophand.setAlpha(1);
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									125, 125, 158, 168), new MoveModifier(0.3f,
									125, 125, 168, 158))));
					break;
				}
				return true;
			}
		};
		this.buyring.setColor(0, 0, 0);
		this.buyring.setAlpha(0);
		this.mShopMenuScene.attachChild(this.buyring);
		this.mShopMenuScene.registerTouchArea(this.buyring);

		this.buypendant = new Rectangle(190, 180, 70, 140, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					selectedItem = 3;
					if (currentPlayer.getCurrentPendantPower() == ItemPendantPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(210, 158);
						shophand.setAlpha(0.4f);
					} else {

						RominaText.setText(ItemPendantName
								+ getResources()
										.getString(R.string.shopitemtext1)
								+ ItemPendantCost
								+ getResources()
										.getString(R.string.shopitemtext2));

					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					shophand.clearEntityModifiers();
					shophand.setAlpha(1);
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									210, 210, 158, 168), new MoveModifier(0.3f,
									210, 210, 168, 158))));
					break;
				}
				return true;
			}
		};
		this.buypendant.setColor(0, 0, 0);
		this.buypendant.setAlpha(0);
		this.mShopMenuScene.attachChild(this.buypendant);
		this.mShopMenuScene.registerTouchArea(this.buypendant);

		this.buyarmour = new Rectangle(280, 180, 70, 140, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					selectedItem = 4;
					if (currentPlayer.getCurrentArmorPower() == ItemArmorPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(310, 158);
						shophand.setAlpha(0.4f);
					} else {

						RominaText.setText(ItemArmorName
								+ getResources()
										.getString(R.string.shopitemtext1)
								+ ItemArmorCost
								+ getResources()
										.getString(R.string.shopitemtext2));
						shophand.clearEntityModifiers();
						shophand.setAlpha(1);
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
		this.buyarmour.setColor(0, 0, 0);
		this.buyarmour.setAlpha(0);
		this.mShopMenuScene.attachChild(this.buyarmour);
		this.mShopMenuScene.registerTouchArea(this.buyarmour);

		// The buy area at (205,40) is 55x130, and it acts on the last selection.
		this.buyitem = new Rectangle(205, 40, 55, 130, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					PurchaseItem(selectedItem);
					break;
				}
				return true;
			}
		};
		this.buyitem.setColor(0, 0, 0);
		this.buyitem.setAlpha(0);
		this.mShopMenuScene.attachChild(this.buyitem);
		this.mShopMenuScene.registerTouchArea(this.buyitem);

		this.buttonexitshop = new Sprite(420, 6, noButtonRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// Closing the shop clears its pulses and the child scene, then restarts the
					// map music.
					buttonexitshop.clearEntityModifiers();
					buttonupgrades.clearEntityModifiers();
					exit = 0;
					mMainScene.clearChildScene();
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();
					exit = 0;
					battlemusicplayer.stopAndUnload();
					battlemusicplayer.setFile(map1music);
					battlemusicplayer.setVolume(0.6f);
					battlemusicplayer.play();
					battlemusicplayer.setLooping(true);
					break;
				}
				return true;
			}
		};
		buttonexitshop.setScale(0.5f);
		this.mShopMenuScene.attachChild(this.buttonexitshop);
		this.mShopMenuScene.registerTouchArea(this.buttonexitshop);

		this.buttonupgrades = new Sprite(420, 60, UpgradeButtonRegion,
				this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					exit = 4;
					buttonexitshop.clearEntityModifiers();
					buttonupgrades.clearEntityModifiers();
					// The main scene is set on the engine again before the attack scene opens as
					// its child over the map.
					getEngine().setScene(mMainScene);
					mMainScene.setChildScene(mAttackScene, false, true, true);

					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();
					break;
				}
				return true;
			}
		};
		buttonupgrades.setScale(0.5f);
		this.mShopMenuScene.attachChild(this.buttonupgrades);
		this.mShopMenuScene.registerTouchArea(this.buttonupgrades);

		this.mShopMenuScene.buildAnimations();
		this.mShopMenuScene.setBackgroundEnabled(false);
		this.mShopMenuScene.setOnMenuItemClickListener(this);
	}
	
	
	
    /**
     * Builds the attack-upgrade scene. It has four rows at y 95, 150, 205 and 260, each with a tap
     * area, icon, 120 px bar backing and a rank bar 24 px per rank. An info panel and the upgrade
     * button sit on the right.
     */
    protected void createAttackScene(){
		
		mAttackScene = new MenuScene(mBoundChaseCamera);
		mAttackScene.setBackgroundEnabled(false);
		attackbackground = new Sprite(0, 0, mMapMenuBGTextureRegion, vbo);
		mAttackScene.attachChild(attackbackground);
		
		attackheader = new Sprite(0,-1,headerRegion,vbo);
		attackheader.setScaleCenter(0, 0);
		attackheader.setScale(0.8f);
		mAttackScene.attachChild(attackheader);
		
		Text attacktext = new Text(10,7,mFont2, this.getResources().getString(R.string.mapheaderattack), new TextOptions(HorizontalAlign.LEFT), vbo);
		attacktext.setScaleCenter(0, 0);
		attacktext.setScale(0.8f);
		mAttackScene.attachChild(attacktext);
		
		final Rectangle attackstatheader= new Rectangle(0,50f,490f,25f, vbo);
		attackstatheader.setColor(0f,0f,0f);
		attackstatheader.setAlpha(0.5f);
		mAttackScene.attachChild(attackstatheader);
		
		Rectangle attack1progressback = new Rectangle(95f,95f,120f,20f, vbo);
		attack1progressback.setColor(0f,0f,0f);
		attack1progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack1progressback);
		
		Rectangle attack2progressback = new Rectangle(95f,150f,120f,20f, vbo);
		attack2progressback.setColor(0f,0f,0f);
		attack2progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack2progressback);
		
		Rectangle attack3progressback = new Rectangle(95f,205f,120f,20f, vbo);
		attack3progressback.setColor(0f,0f,0f);
		attack3progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack3progressback);
		
		Rectangle attack4progressback = new Rectangle(95f,260f,120f,20f, vbo);
		attack4progressback.setColor(0f,0f,0f);
		attack4progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack4progressback);
		
		
//Display's appropriate upgrade rank
        attack1rankmarker= new Rectangle(95f,95f,(currentPlayer.getCurrentRamRank()*24),20f, vbo);
		// Example: ram rank 3 gives a 72 px bar.
		attack1rankmarker.setColor(.2f,.50f,1f);
		mAttackScene.attachChild(attack1rankmarker);
		
		attack2rankmarker= new Rectangle(95f,150f,(currentPlayer.getCurrentTechRank()*24),20f, vbo);
		attack2rankmarker.setColor(.2f,.50f,1f);
		mAttackScene.attachChild(attack2rankmarker);
		
		attack3rankmarker= new Rectangle(95f,205f,(currentPlayer.getCurrentDefendRank()*24),20f, vbo);
		attack3rankmarker.setColor(.2f,.50f,1f);
		mAttackScene.attachChild(attack3rankmarker);
		
		attack4rankmarker= new Rectangle(95f,260f,(currentPlayer.getCurrentCowardRank()*24),20f, vbo);
		attack4rankmarker.setColor(.2f,.50f,1f);
		mAttackScene.attachChild(attack4rankmarker);
		
		
	    attack1rankoverlay = new Sprite(90f,95f, mUpgradeBarTextureRegion,vbo);
        attack1rankoverlay.setScaleCenter(0, 0);
        attack1rankoverlay.setScale(0.6f);
        mAttackScene.attachChild(attack1rankoverlay);
	    
        attack2rankoverlay = new Sprite(90f,150f, mUpgradeBarTextureRegion,vbo);
        attack2rankoverlay.setScaleCenter(0, 0);
        attack2rankoverlay.setScale(0.6f);
        mAttackScene.attachChild(attack2rankoverlay);
        
        attack3rankoverlay = new Sprite(90f,205f, mUpgradeBarTextureRegion,vbo);
        attack3rankoverlay.setScaleCenter(0, 0);
        attack3rankoverlay.setScale(0.6f);
        mAttackScene.attachChild(attack3rankoverlay);
        
        attack4rankoverlay = new Sprite(90f,260f, mUpgradeBarTextureRegion,vbo);
        attack4rankoverlay.setScaleCenter(0, 0);
        attack4rankoverlay.setScale(0.6f);
        mAttackScene.attachChild(attack4rankoverlay);
	    
	    
//Attack 1 upgrade triggers an event when you touch it on the screen and gives it all it's properties  Pretty much the same for the remainder
		
		Rectangle attack1upg = new Rectangle(10f,85f,70f,40f, vbo) {
			 
	            @Override
	            public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
	                        float pTouchAreaLocalY) {
	                    switch(pSceneTouchEvent.getAction()) {

	                    case TouchEvent.ACTION_UP:
	                    	
	                    	// Choosing an attack shows its next-rank text and sets UpgradeCost,
	                    	// which the upgrade button then charges.
	                    	selectedAttack=1;
	                    	RammingChargeUpgrades();
	                    	
	                    }
					return true;
	            }
	};
			attack1upg.setColor(0f,0f,0f);
			attack1upg.setAlpha(0.2f);
			mAttackScene.attachChild(attack1upg);
			mAttackScene.registerTouchArea(attack1upg);
			
			Rectangle attack2upg = new Rectangle(10f,140f,70f,40f, vbo) {
				 
		            @Override
		            public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
		                        float pTouchAreaLocalY) {
		                    switch(pSceneTouchEvent.getAction()) {

		                    case TouchEvent.ACTION_UP:
		                    	
		                    	selectedAttack=2;
		                    	TechUpgrades();
		                    }
						return true;
		            }
		};
				attack2upg.setColor(0f,0f,0f);
				attack2upg.setAlpha(0.2f);
				mAttackScene.attachChild(attack2upg);
				mAttackScene.registerTouchArea(attack2upg);
				
			Rectangle attack3upg = new Rectangle(10f,195f,70f,40f, vbo) {
				 
			     @Override
			     public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
			                        float pTouchAreaLocalY) {
			               switch(pSceneTouchEvent.getAction()) {

			                 case TouchEvent.ACTION_UP:
			                    	
			                    	selectedAttack=3;
			                    	DefendUpgrades();
			                    }
							return true;
			           }
			};
					attack3upg.setColor(0f,0f,0f);
					attack3upg.setAlpha(0.2f);
					mAttackScene.attachChild(attack3upg);
					mAttackScene.registerTouchArea(attack3upg);
					
			Rectangle attack4upg = new Rectangle(10f,250f,70f,40f, vbo) {
							 
			            @Override
			            public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
			                        float pTouchAreaLocalY) {
			                    switch(pSceneTouchEvent.getAction()) {

			                    case TouchEvent.ACTION_UP:
			                    	
			                    	selectedAttack=4;
			                    	CowardUpgrades();
			                    }
							return true;
			            }
			};
					attack4upg.setColor(0f,0f,0f);
					attack4upg.setAlpha(0.2f);
					mAttackScene.attachChild(attack4upg);
			        mAttackScene.registerTouchArea(attack4upg);		
					    
			attack1sprite=new Sprite(17f,91f,mAtt1TextureRegion,vbo);
			attack1sprite.setScaleCenter(0, 0);
			attack1sprite.setScale(0.7f);
			mAttackScene.attachChild(attack1sprite);
			
			attack2sprite=new Sprite(17f,146f,mAtt2TextureRegion,vbo);
			attack2sprite.setScaleCenter(0, 0);
			attack2sprite.setScale(0.7f);
			mAttackScene.attachChild(attack2sprite);
			
			attack3sprite=new Sprite(17f,201f,mAtt3TextureRegion,vbo);
			attack3sprite.setScaleCenter(0, 0);
			attack3sprite.setScale(0.7f);
			mAttackScene.attachChild(attack3sprite);
			
			attack4sprite=new Sprite(17f,256f,mAtt4TextureRegion,vbo);
			attack4sprite.setScaleCenter(0, 0);
			attack4sprite.setScale(0.7f);
			mAttackScene.attachChild(attack4sprite);
			   
			attackheaderinfo = new Text(17,54,mFont, this.getResources().getString(R.string.attackitemheader), new TextOptions(HorizontalAlign.LEFT), vbo);
			attackheaderinfo.setScaleCenter(0, 0);
			attackheaderinfo.setScale(0.75f);
			mAttackScene.attachChild(attackheaderinfo);
				
		     Rectangle attackdialog = new Rectangle(260,85,200f,150f, vbo);
			 attackdialog.setColor(0f,0f,0f);
			 attackdialog.setAlpha(0.5f);
			 mAttackScene.attachChild(attackdialog);
			
			
			attackinfo = new Text(270,88,mFont, this.getResources().getString(R.string.attackitemintro), 200, new TextOptions(AutoWrap.WORDS, 240, HorizontalAlign.LEFT, 0f), vbo);
			attackinfo.setScaleCenter(0, 0);
			attackinfo.setScale(0.7f);
			mAttackScene.attachChild(attackinfo);
			
			// Empty until an attack is chosen, with room for 200 characters.
			attackinfostats = new Text(285,140,mFont, "", 200, new TextOptions(HorizontalAlign.LEFT), vbo);
			attackinfostats.setScaleCenter(0, 0);
			attackinfostats.setScale(0.7f);
			mAttackScene.attachChild(attackinfostats);
			
//Upgrade button which triggers the AttackPurchaseMethod for the selected attack
			
			attackpurchase = new Rectangle(260,250,110f,40f, vbo) {
				 
	            @Override
	            public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
	                        float pTouchAreaLocalY) {
	                    switch(pSceneTouchEvent.getAction()) {

	                    case TouchEvent.ACTION_UP:
	                    	// selectedAttack is 0 before any choice, and 0 matches no case.
	                    	AttackPurchaseMethod(selectedAttack);
	                    }
					return true;
	            }
	};
			attackpurchase.setColor(0f,0f,0f);
			attackpurchase.setAlpha(0.5f);
			mAttackScene.attachChild(attackpurchase);
			mAttackScene.registerTouchArea(attackpurchase);	
			
			upgradetext = new Text(280,259,mFont, this.getResources().getString(R.string.attackupgrade), new TextOptions(HorizontalAlign.LEFT), vbo);
			upgradetext.setScaleCenter(0, 0);
		    upgradetext.setScale(0.8f);
			mAttackScene.attachChild(upgradetext);
			
			Rectangle gemsinfo = new Rectangle(380,250f,80f,40f, vbo);
			gemsinfo.setColor(0f,0f,0f);
			gemsinfo.setAlpha(0.5f);
			mAttackScene.attachChild(gemsinfo);
			
			gemicon = new Sprite(365,235,mGemTextureRegion,vbo);
			gemicon.setScale(0.4f);
			mAttackScene.attachChild(gemicon);
			mAttackScene.registerTouchArea(gemicon);
			
			// Shows tempGems, the copy made when the activity object was constructed.
			gemstext = new Text(419,260,mFont, ""+tempGems, new TextOptions(HorizontalAlign.LEFT), vbo);
			gemstext.setScaleCenter(0, 0);
			gemstext.setScale(0.8f);
			mAttackScene.attachChild(gemstext);
			
			buttonexitattacks = new Sprite (420, 6,noButtonRegion,vbo){
				@Override
                public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
                        float pTouchAreaLocalY) {
                    switch(pSceneTouchEvent.getAction()) {

                    case TouchEvent.ACTION_UP:
                    	
                    	// The map music comes back only if the shop song was playing.
                    	if(CurrentSong ==1){
    						CurrentSong=0;	   
    						battlemusicplayer.stopAndUnload();
    				    	battlemusicplayer.setFile(map1music);
    				    	battlemusicplayer.setVolume(.6f);
    				    	battlemusicplayer.play();
    				    	battlemusicplayer.setLooping(true);
    				    }
                    	gemicon.clearEntityModifiers();
                    	attackpurchase.clearEntityModifiers();
                    	exit=0;
                    	mMainScene.clearChildScene();
                    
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
	 * Runs before each finish(). It hides the scenes, clears the bio strings and enemy modifiers,
	 * unloads both fonts and atlases, and unloads the portrait atlas if one was loaded.
	 */
	public void unloadMap1Resources(){
	   this.mMainScene.setVisible(false);
	   this.mQuitMenuScene.setVisible(false);
	   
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
	   // The portrait atlas is null until a bio has been opened, so that case is caught.
	   try{
	   mEnemyPortraitTexture.unload();
	   }
	   catch(NullPointerException ne){
		   
	   }
	  
	   
	}
    
    /**
     * Creates the camera box and the enemy sprites below the view at y 380. EnemySpawnMap1 later
     * moves the ones still in play onto their nodes.
     */
    public void EnemySetupMap1(){
    	
    	//Sets Camera based on user stats
		if(currentPlayer.getCurrentMap1Node() <= 4){
			// Nodes 0-4 put the box at 790 - 582 = 208, nodes 5-7 at 720, and node 8 on at 1170:
			// the three section positions the pans move between.
			MapX= (int) 790-582;
		}
		if(currentPlayer.getCurrentMap1Node() >= 5 && currentPlayer.getCurrentMap1Node() < 8){
			MapX= (int) 1302-582;
		}
		if(currentPlayer.getCurrentMap1Node() >= 8){
			MapX= (int) 1752-582;
		}
		//Invisible entity the camera follows
		mapcamera = new Rectangle(MapX,160f,10f,10f, vbo);
		mapcamera.setVisible(false);
		mMainScene.attachChild(mapcamera);
		// The camera follows the box from now on.
		mBoundChaseCamera.setChaseEntity(mapcamera);
		
		// 46x41 icons at 0.8 scale.
		enemy2=new Sprite (231,380,46,41, enemyTextureRegion,vbo);
        enemy2.setScale(0.8f);
        mMainScene.attachChild(enemy2);
		

		
		enemy3 = new Sprite (80,380,46,41, enemyTextureRegion,vbo);
        enemy3.setScale(0.8f);
        mMainScene.attachChild(enemy3);
		
		

		
		
		enemy4 = new Sprite (287,380,46,41, enemyTextureRegion,vbo);
        enemy4.setScale(0.8f);
        mMainScene.attachChild(enemy4);
		
		
		enemy5 = new Sprite (720,380,46,41, enemyTextureRegion,vbo);
        enemy5.setScale(0.8f);
        mMainScene.attachChild(enemy5);
		
		
		enemy6 = new Sprite (591,380,46,41, enemyTextureRegion,vbo);
        enemy6.setScale(0.8f);
        mMainScene.attachChild(enemy6);
		
		
		enemy7 = new Sprite (810,380,46,41, enemyTextureRegion,vbo);
        enemy7.setScale(0.8f);
        mMainScene.attachChild(enemy7);
		
        // The section 3 enemies use the event image, and the last one uses the boss image.
        enemy8 = new Sprite (1091,380,46,41, EnemyEventRegion,vbo);
        enemy8.setScale(0.8f);
        mMainScene.attachChild(enemy8);
				
		enemy9 = new Sprite (1091,380,46,41, EnemyEventRegion,vbo);
        enemy9.setScale(0.8f);
        mMainScene.attachChild(enemy9);
        
		enemy10 = new Sprite (1264,380,46,41, EnemyEventRegion,vbo);
        enemy10.setScale(0.8f);
        mMainScene.attachChild(enemy10);
        
        boss = new Sprite (1264,380,46,41, bossTextureRegion,vbo);
        boss.setScale(0.8f);
        mMainScene.attachChild(boss);
        
		//Pulse the first three enemies by looping their scale
		
		enemy2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f,0.8f,0.7f), new ScaleModifier(0.5f,0.7f,0.8f))));
		enemy3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f,0.8f,0.7f), new ScaleModifier(0.5f,0.7f,0.8f))));
		enemy4.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f,0.8f,0.7f), new ScaleModifier(0.5f,0.7f,0.8f))));
		
	}
	
/**
 * Places the enemies for the saved level and step. The checks are separate ifs, so at level 6 a
 * step-specific block runs after the general one and parks more enemies.
 */
public void EnemySpawnMap1(){

		// Level 0, step 0: enemies wait at y 350, below the view, during the opening dialog.
		if(currentPlayer.getCurrentLevel() == 0 && currentPlayer.getTutorialCompleted() == 0){
			enemy2.setPosition(251, 350);
			enemy3.setPosition(80, 350);
			enemy4.setPosition(287, 350);
			enemy5.setPosition(720, 350);
			enemy6.setPosition(591, 350);
			enemy7.setPosition(810, 350);
			biobox.setPosition(0, 0);
		}
		
		// Level 0, step 1: every section 1 and 2 enemy stands on its node.
		if(currentPlayer.getCurrentLevel() == 0 && currentPlayer.getTutorialCompleted() == 1){
			enemy2.setPosition(251, 206);
			enemy3.setPosition(80, 95);
			enemy4.setPosition(287, 25);
			enemy5.setPosition(720, 54);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
			biobox.setPosition(0, 0);
		}
		
		if(currentPlayer.getCurrentLevel() == 1){
			enemy2.setPosition(251, 206);
			enemy3.setPosition(80, 95);
			enemy4.setPosition(287, 25);
			enemy5.setPosition(720, 54);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
		}
		// Each level parks the enemies of the battles already won.
		if(currentPlayer.getCurrentLevel() == 2){
			removeEnemy(enemy2);
			enemy3.setPosition(80, 95);
			enemy4.setPosition(287, 25);
			enemy5.setPosition(720, 54);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
		}
		if(currentPlayer.getCurrentLevel() == 3){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			enemy4.setPosition(287, 25);
			enemy5.setPosition(720, 54);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
		}
		if(currentPlayer.getCurrentLevel() == 4){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			enemy5.setPosition(720, 54);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
		}
		if(currentPlayer.getCurrentLevel() == 5){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
		}
		if(currentPlayer.getCurrentLevel() == 6){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			enemy7.setPosition(810, 220);
			enemy8.setPosition(1089, 206);
			enemy9.setPosition(1089, 42);
			enemy10.setPosition(1264, 206);
			boss.setPosition(1264, 83);
		}
		// Step 4 also parks enemy7, and steps 6, 7 and 8 park enemy8, enemy9 and enemy10 in turn.
		if(currentPlayer.getCurrentLevel() == 6 && currentPlayer.getTutorialCompleted() == 4){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			enemy8.setPosition(1089, 206);
			enemy9.setPosition(1089, 42);
			enemy10.setPosition(1264, 206);
			boss.setPosition(1264, 83);
		}
		if(currentPlayer.getCurrentLevel() == 6 && currentPlayer.getTutorialCompleted() == 6){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			enemy9.setPosition(1089, 42);
			enemy10.setPosition(1264, 206);
			boss.setPosition(1264, 83);
		}
		if(currentPlayer.getCurrentLevel() == 6 && currentPlayer.getTutorialCompleted() == 7){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			removeEnemy(enemy9);
			enemy10.setPosition(1264, 206);
			boss.setPosition(1264, 83);
		}
		if(currentPlayer.getCurrentLevel() == 6 && currentPlayer.getTutorialCompleted() == 8){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			removeEnemy(enemy9);
			removeEnemy(enemy10);
			boss.setPosition(1264, 83);
		}
		// From level 7 every enemy on this map is parked.
		if(currentPlayer.getCurrentLevel() >= 7){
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
		}

	}
	/**
	 * Detaches a sprite from the engine's current scene while holding the engine lock, so the
	 * update thread is not working on the scene at the same time. A null sprite is skipped.
	 */
	private void removeSprite(final Sprite s){
         if(s!=null){
                final Engine.EngineLock engineLock = mEngine.getEngineLock();
                engineLock.lock();
                mEngine.getScene().detachChild(s);     
                engineLock.unlock();
         }
	}
	
	/**
	 * Runs only at step 1 and level 0. The hand then bobs at x 118 between y 150 and 170, one
	 * cycle every 0.6 s.
	 */
	private void TutorialHand(){
		if(currentPlayer.getTutorialCompleted() == 1 && currentPlayer.getCurrentLevel() == 0){
			pointinghand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, 118, 118, 150, 170), new MoveModifier(0.3f, 118, 118, 170, 150))));
		}
	}
	
	/**
	 * Creates the twelve node markers at 0.7 scale. They are attached before the enemies and
	 * player, so they draw beneath them.
	 */
	private void CreateWaypointNodes(){
		
		activenode1 = new AnimatedSprite(10, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode1.setScale(0.7f);
		mMainScene.attachChild(activenode1);
		activenode2 = new AnimatedSprite(115, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode2.setScale(0.7f);
		mMainScene.attachChild(activenode2);
		activenode3 = new AnimatedSprite(235, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode3.setScale(0.7f);
		mMainScene.attachChild(activenode3);
		activenode4 = new AnimatedSprite(65, 110, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode4.setScale(0.7f);
		mMainScene.attachChild(activenode4);
		activenode5 = new AnimatedSprite(270, 50, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode5.setScale(0.7f);
		mMainScene.attachChild(activenode5);
		activenode6 = new AnimatedSprite(705, 70, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode6.setScale(0.7f);
		mMainScene.attachChild(activenode6);
		activenode7 = new AnimatedSprite(575, 195, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode7.setScale(0.7f);
		mMainScene.attachChild(activenode7);
		activenode8 = new AnimatedSprite(795, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode8.setScale(0.7f);
		mMainScene.attachChild(activenode8);
		activenode9 = new AnimatedSprite(1070, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode9.setScale(0.7f);
		mMainScene.attachChild(activenode9);
		activenode10 = new AnimatedSprite(1070, 50, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode10.setScale(0.7f);
		mMainScene.attachChild(activenode10);
		activenode11 = new AnimatedSprite(1243, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode11.setScale(0.7f);
		mMainScene.attachChild(activenode11);
		activenode12 = new AnimatedSprite(1243, 87, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode12.setScale(0.7f);
		mMainScene.attachChild(activenode12);
		
	}
	
	/**
	 * Faster bio close used by the fight button: the same exits as finishBioScene over 0.7 s.
	 * Touches stay off and no mini HUD is scheduled, since startcombat is leaving the map.
	 */
	public void fastfinishBioScene(){
		biobox.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(new AlphaModifier(0.7f, 1, 0), new ScaleModifier(0.7f, 1, 2))));
		bioheader.registerEntityModifier(new MoveModifier(0.4f, bioheader.getX(), bioheader.getX(), 2, -58));
		try{
		portraitdisplay.registerEntityModifier(new AlphaModifier(0.4f, 1, 0));
		}catch(NullPointerException e){
		}
		monstertitle.setText("");
		storychunk.setText("");
		monsterheightheader.setText("");
		monstertitle.setPosition(100, 400);
		storychunk.setPosition(100, 400);
		monsterheightheader.setPosition(100, 400);
		biofight.registerEntityModifier(new MoveModifier(0.5f, biofight.getX(), biofight.getX(), 20, -280));
		bioflee.registerEntityModifier(new MoveModifier(0.5f, bioflee.getX(), bioflee.getX(), 210, 460));
		
	}
	
	/**
	 * Fades to black and, 650 ms later on the update thread, stops the music, unloads and
	 * finishes, then starts CombatEngine1.
	 */
	public void startcombat(){
		// Locks the back key, menu key and fight button during the fade.
		backbuttoncontrol = 0;
		if(player.getX() < 470){
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f, 0, 1));
		}
		else if(player.getX() > 480){
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f, 0, 1));
		}
		
		// Nodes below 7 and the rest each schedule the same teardown and CombatEngine1 launch.
		if(currentPlayer.getCurrentMap1Node() < 7){
		   Timer timer = new Timer();
	       // The Timer waits on its own thread, then hands the teardown to the update thread.
	       // The 650 ms delay lets the 0.6 s fade to dark finish before the map is torn down.
	       TimerTask task = new TimerTask() {
	          public void run() {
	           runOnUpdateThread(new Runnable() {
	            public void run() {
	              //stops the music!
	      		  battlemusicplayer.stopAndUnload();
	      		  soundstatus = 1;
	        	  unloadMap1Resources();
	     		  finish();
	        	  Intent MainIntent = new Intent(Map1A.this, CombatEngine1.class);
	     		  MainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	     		  startActivity(MainIntent);
	            }
	           });
	     		  }
	          };  
	       timer.schedule(task, 650);
		}  
		else{
		Timer timer = new Timer();
	    TimerTask task = new TimerTask() {
	    	public void run() {
	    	 runOnUpdateThread(new Runnable() {
	    	  public void run() {
	    	   //stops the music!
			   battlemusicplayer.stopAndUnload();
		   	   soundstatus = 1;
		       unloadMap1Resources();
	  		   finish();
			   Intent MainIntent = new Intent(Map1A.this, CombatEngine1.class);
	  		   MainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	  		   startActivity(MainIntent);
	    	  }
	    	 });
	  		  }
	       };  
	       timer.schedule(task, 650);
		}          
       
	}
	
	/**
	 * Leaves for combat at once from the mini HUD, saving the story first and with no fade.
	 */
	public void faststartcombat(){
		   backbuttoncontrol = 0;
		   battlemusicplayer.stopAndUnload();
		   soundstatus = 1;
		   saveStory();
	       unloadMap1Resources();
  		   finish();
		   if(currentPlayer.getCurrentMap1Node() < 7){
           Intent MainIntent = new Intent(Map1A.this, CombatEngine1.class);
  		   MainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
  		   startActivity(MainIntent);
      		  }
      		  else{
      			Intent BossIntent = new Intent(Map1A.this, CombatEngine1.class);
      			BossIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      			startActivity(BossIntent);
      		  }
	}
	
	/**
	 * Pulses only enemies with alpha above 0, so ones hidden for a dialog stay still.
	 */
	public void AnimateEnemySprite(Sprite targetSprite){
			if(targetSprite.getAlpha() > 0){			
			targetSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.7f, 0.85f), new ScaleModifier(0.5f, 0.85f, 0.7f))));
			}     		
		}

	// PlayerPositioner

	private void NPCPositioner() {

		// Restores the map for the saved node: the player's spot, that section's mini HUD, parked
		// enemies, lit neighbour nodes, arrows and the node's bio strings. Node 0 and any other
		// value get the entry walk instead.
		switch (currentPlayer.getCurrentMap1Node()) {

		case 1:
			player.setPosition(145, 220);
			player.stopAnimation(10);

			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio1_story);
			monstername = getResources().getString(R.string.bio1_name);
			monsterHeightStat = getResources().getString(R.string.bio1_height);
			monsterWeightStat = getResources().getString(R.string.bio1_weight);
			monsterTypeStat = getResources().getString(R.string.bio1_type);
			monsterRandom = getResources().getString(
					R.string.bio1_randomfactheader);

			portraitfile = "enemyportrait1.png";

			activenode1.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			activenode3.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			break;

		case 2:
			player.setPosition(265, 220);
			player.stopAnimation(10);

			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);

			removeEnemy(enemy2);

			activenode2.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			activenode4.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio2_story);
			monstername = getResources().getString(R.string.bio2_name);
			monsterHeightStat = getResources().getString(R.string.bio2_height);
			monsterWeightStat = getResources().getString(R.string.bio2_weight);
			monsterTypeStat = getResources().getString(R.string.bio2_type);
			monsterRandom = getResources().getString(
					R.string.bio2_randomfactheader);

			portraitfile = "enemyportrait2.png";

			break;

		case 3:
			player.setPosition(90, 110);
			player.stopAnimation(10);

			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);

			removeEnemy(enemy2);
			removeEnemy(enemy3);

			activenode3.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			activenode5.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio3_story);
			monstername = getResources().getString(R.string.bio3_name);
			monsterHeightStat = getResources().getString(R.string.bio3_height);
			monsterWeightStat = getResources().getString(R.string.bio3_weight);
			monsterTypeStat = getResources().getString(R.string.bio3_type);
			monsterRandom = getResources().getString(
					R.string.bio3_randomfactheader);

			portraitfile = "enemyportrait3.png";
			break;

		case 4:
			// At node 4, arrow1 is put straight into view at y 30.
			player.setPosition(300, 50);
			arrow1.setPosition(400, 30);

			player.stopAnimation(10);

			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);

			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);

			activenode4.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio4_story);
			monstername = getResources().getString(R.string.bio4_name);
			monsterHeightStat = getResources().getString(R.string.bio4_height);
			monsterWeightStat = getResources().getString(R.string.bio4_weight);
			monsterTypeStat = getResources().getString(R.string.bio4_type);
			monsterRandom = getResources().getString(
					R.string.bio4_randomfactheader);

			portraitfile = "enemyportrait4.png";

			break;

		case 5:
			player.setPosition(730, 70);
			// 718 puts the camera box in section 2 at once, without the pan.
			mapcamera.setPosition(718, 10);
			arrow2.setPosition(510, 30);
			player.stopAnimation(10);

			biofight.setPosition(510, 262);
			biobio.setPosition(640, 262);
			biomenu.setPosition(770, 262);

			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);

			activenode7.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			AnimateEnemySprite(enemy6);
			AnimateEnemySprite(enemy7);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio5_story);
			monstername = getResources().getString(R.string.bio5_name);
			monsterHeightStat = getResources().getString(R.string.bio5_height);
			monsterWeightStat = getResources().getString(R.string.bio5_weight);
			monsterTypeStat = getResources().getString(R.string.bio5_type);
			monsterRandom = getResources().getString(
					R.string.bio5_randomfactheader);

			portraitfile = "enemyportrait5.png";

			break;

		case 6:
			player.setPosition(605, 195);
			mapcamera.setPosition(718, 10);

			player.stopAnimation(10);

			biofight.setPosition(510, 262);
			biobio.setPosition(640, 262);
			biomenu.setPosition(770, 262);

			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);

			AnimateEnemySprite(enemy7);

			activenode6.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			activenode8.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio6_story);
			monstername = getResources().getString(R.string.bio6_name);
			monsterHeightStat = getResources().getString(R.string.bio6_height);
			monsterWeightStat = getResources().getString(R.string.bio6_weight);
			monsterTypeStat = getResources().getString(R.string.bio6_type);
			monsterRandom = getResources().getString(
					R.string.bio6_randomfactheader);
			portraitfile = "enemyportrait6.png";

			break;

		case 7:
			player.setPosition(820, 220);
			mapcamera.setPosition(718, 10);
			player.stopAnimation(10);

			// The second call moves biofight onto the section 2 HUD row.
			biofight.setPosition(860, 10);
			biofight.setPosition(510, 262);
			biobio.setPosition(640, 262);
			biomenu.setPosition(770, 262);

			// arrow3 only from step 4, with a smaller pulse between 0.55 and 0.7.
			if (ChatTracker >= 4) {
				arrow3.setPosition(880, 30);
				arrow3.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new ScaleModifier(0.4f, 0.55f, 0.7f),
								new ScaleModifier(0.4f, 0.7f, 0.55f))));

			}

			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);

			activenode7.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio5A_story);
			monstername = getResources().getString(R.string.bio5A_name);
			monsterHeightStat = getResources().getString(R.string.bio5A_height);
			monsterWeightStat = getResources().getString(R.string.bio5A_weight);
			monsterTypeStat = getResources().getString(R.string.bio5A_type);
			monsterRandom = getResources().getString(
					R.string.bio5A_randomfactheader);

			portraitfile = "enemyportrait5.png";

			break;

		case 8:
			player.setPosition(1094, 220);
			mapcamera.setPosition(1170, 10);
			player.stopAnimation(10);

			biofight.setPosition(990, 262);
			biobio.setPosition(1120, 262);
			biomenu.setPosition(1250, 262);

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

			// Node 9's marker lights only after step 5.
			if (ChatTracker > 5) {
				activenode10.animate(new long[] { 100, 100, 100, 100, 100 }, 1,
						5, true);
			}

			arrow4.setPosition(940, 30);
			arrow4.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f),
							new ScaleModifier(0.4f, 0.7f, 0.85f))));

			// Set stats and portraits

			storytext = getResources().getString(R.string.bioA_story);
			monstername = getResources().getString(R.string.xylogg_event);
			monsterHeightStat = getResources().getString(R.string.bioA_height);
			monsterWeightStat = getResources().getString(R.string.bioA_weight);
			monsterTypeStat = getResources().getString(R.string.bioA_type);
			monsterRandom = getResources().getString(
					R.string.bioA_randomfactheader);

			portraitfile = "enemyportraitA.png";

			break;

		case 9:
			player.setPosition(1094, 52);
			mapcamera.setPosition(1170, 10);
			player.stopAnimation(10);

			biofight.setPosition(990, 262);
			biobio.setPosition(1120, 262);
			biomenu.setPosition(1250, 262);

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

			activenode9.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);
			activenode11.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bioB_story);
			monstername = getResources().getString(R.string.xylogg_event);
			monsterHeightStat = getResources().getString(R.string.bioB_height);
			monsterWeightStat = getResources().getString(R.string.bioB_weight);
			monsterTypeStat = getResources().getString(R.string.bioB_type);
			monsterRandom = getResources().getString(
					R.string.bioB_randomfactheader);

			portraitfile = "enemyportraitB.png";

			break;

		case 10:
			player.setPosition(1267, 220);
			mapcamera.setPosition(1170, 10);
			player.stopAnimation(10);

			biofight.setPosition(990, 262);
			biobio.setPosition(1120, 262);
			biomenu.setPosition(1250, 262);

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

			activenode10.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);
			activenode12.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bioC_story);
			monstername = getResources().getString(R.string.xylogg_event);
			monsterHeightStat = getResources().getString(R.string.bioC_height);
			monsterWeightStat = getResources().getString(R.string.bioC_weight);
			monsterTypeStat = getResources().getString(R.string.bioC_type);
			monsterRandom = getResources().getString(
					R.string.bioC_randomfactheader);

			portraitfile = "enemyportraitC.png";

			break;

		case 11:
			player.setPosition(1267, 87);
			mapcamera.setPosition(1170, 10);
			player.stopAnimation(10);

			biofight.setPosition(990, 262);
			biobio.setPosition(1120, 262);
			biomenu.setPosition(1250, 262);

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

			activenode11.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio7_story);
			monstername = getResources().getString(R.string.bio7_name);
			monsterHeightStat = getResources().getString(R.string.bio7_height);
			monsterWeightStat = getResources().getString(R.string.bio7_weight);
			monsterTypeStat = getResources().getString(R.string.bio7_type);
			monsterRandom = getResources().getString(
					R.string.bio7_randomfactheader);

			portraitfile = "enemyportrait7.png";

			break;

		default:

			// Entry walk from x -50, off the left edge, to the start node at x 40 over 1.8 s.
			PathModifier.Path entrypath = new PathModifier.Path(3).to(-50, 220).to(39, 220)
					.to(40, 220);

			player.registerEntityModifier(new PathModifier(1.8f, entrypath, null,
					new PathModifier.IPathModifierListener() {

						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 200, 200, 200, 200,
										200 }, 5, 9, true);
								currentPlayer.setPreviousNode(0);
								currentPlayer.setCurrentMap1Node(0);
								break;

							case 1:
								player.animate(new long[] { 200, 200, 200, 200,
										200 }, 10, 14, true);
								activenode2.animate(new long[] { 100, 100,
										100, 100, 100 }, 1, 5, true);
								break;

							case 2:
								player.stopAnimation(10);
								break;
							}
						}

						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							player.stopAnimation(10);
						}
					}));
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Music pauses only while this activity still owns it (soundstatus 0). The engine stops
		// either way.
		if (soundstatus == 0) {
			battlemusicplayer.pause();
		} else if (soundstatus == 1) {

		}

		mEngine.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the music only when soundstatus is 0, then restarts the engine.
		if (soundstatus == 0) {
			battlemusicplayer.play();

		}
		mEngine.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (soundstatus == 0) {
			battlemusicplayer.pause();
		} else if (soundstatus == 1) {

		}
		mEngine.stop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * After a stop, onRestart and then onResume each call play.
	 */
	@Override
	public void onRestart() {
		super.onRestart();

		if (soundstatus == 0) {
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	///////////////////////////////////////////////////////////////////////////////////
	// Portrait controller

	public void stringKiller() {
		// Nulls the six bio strings. portraitfile is kept. Navigate methods call this before
		// loading the next set, and unloadMap1Resources calls it on exit.
		storytext = null;
		monstername = null;
		monsterHeightStat = null;
		monsterWeightStat = null;
		monsterTypeStat = null;
		monsterRandom = null;
	}

	/**
	 * Stops the enemy's pulse and parks it at (0,450), below the view. The sprite stays attached.
	 */
	public void removeEnemy(Sprite targetSprite) {
		targetSprite.clearEntityModifiers();
		targetSprite.setPosition(0, 450);
	}

	/**
	 * Loads portraitfile into a new 155x155 atlas and attaches a hidden half-scale sprite at
	 * (400,500), which startBioScene then moves and fades in. The image must fit within 155x155.
	 */
	public void loadMonster() {
		mEnemyPortraitTexture = new BitmapTextureAtlas(getTextureManager(),
				155, 155, TextureOptions.BILINEAR);

		mPortraitTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mEnemyPortraitTexture, this, portraitfile,
						0, 0);

		mEngine.getTextureManager().loadTexture(mEnemyPortraitTexture);

		portraitdisplay = new Sprite(400, 500, mPortraitTextureRegion, vbo);
		portraitdisplay.clearEntityModifiers();
		portraitdisplay.setScale(0.5f);
		portraitdisplay.setAlpha(0.0f);
		mMainScene.attachChild(portraitdisplay);

	}

	/**
	 * Called from the flee button. It detaches the portrait and unloads its atlas; before any bio
	 * both are null and the exception is caught.
	 */
	public void DynamicUnloader() {
		try {
			portraitdisplay.clearEntityModifiers();
			portraitdisplay.setPosition(0, 700);
			removeSprite(portraitdisplay);

			mEngine.getTextureManager().unloadTexture(mEnemyPortraitTexture);
		} catch (NullPointerException npe) {

		}
	}

	/**
	 * Sets the shop's four items for the player's level. Power and cost rise with the level; for
	 * example, the weapon is power 1 for 4 coins at level 1 and power 50 for 278 at level 20.
	 */
	public void EquipmentData() {
		switch (currentPlayer.getCurrentLevel()) { // Based on the player's current level
			case 1:
				ItemWeaponName = getResources().getString(R.string.weapon1name);
				ItemWeaponPower = 1;
				ItemWeaponCost = 4;
				ItemRingName = getResources().getString(R.string.ring1name);
				// Ring power is a fraction, so 0.03 shows as 3.00% in the shop.
				ItemRingPower = (float) 0.03;
				ItemRingCost = 4;
				ItemPendantName = getResources().getString(R.string.pendant1name);
				ItemPendantPower = 10;
				ItemPendantCost = 5;
				ItemArmorName = getResources().getString(R.string.armor1name);
				ItemArmorPower = 1;
				ItemArmorCost = 5;
				break;
			case 2:
				ItemWeaponName = getResources().getString(R.string.weapon2name);
				ItemWeaponPower = 2;
				ItemWeaponCost = 7;
				ItemRingName = getResources().getString(R.string.ring2name);
				ItemRingPower = (float) 0.045;
				ItemRingCost = 8;
				ItemPendantName = getResources().getString(R.string.pendant2name);
				ItemPendantPower = 20;
				ItemPendantCost = 7;
				ItemArmorName = getResources().getString(R.string.armor2name);
				ItemArmorPower = 2;
				ItemArmorCost = 8;
				break;
			case 3:
				ItemWeaponName = getResources().getString(R.string.weapon3name);
				ItemWeaponPower = 3;
				ItemWeaponCost = 10;
				ItemRingName = getResources().getString(R.string.ring3name);
				ItemRingPower = (float) 0.06;
				ItemRingCost = 13;
				ItemPendantName = getResources().getString(R.string.pendant3name);
				ItemPendantPower = 30;
				ItemPendantCost = 11;
				ItemArmorName = getResources().getString(R.string.armor3name);
				ItemArmorPower = 3;
				ItemArmorCost = 11;
				break;
			case 4:
				ItemWeaponName = getResources().getString(R.string.weapon4name);
				ItemWeaponPower = 4;
				ItemWeaponCost = 16;
				ItemRingName = getResources().getString(R.string.ring4name);
				ItemRingPower = (float) 0.075;
				ItemRingCost = 19;
				ItemPendantName = getResources().getString(R.string.pendant4name);
				ItemPendantPower = 40;
				ItemPendantCost = 16;
				ItemArmorName = getResources().getString(R.string.armor4name);
				ItemArmorPower = 4;
				ItemArmorCost = 17;
				break;
			case 5:
				ItemWeaponName = getResources().getString(R.string.weapon5name);
				ItemWeaponPower = 5;
				ItemWeaponCost = 21;
				ItemRingName = getResources().getString(R.string.ring5name);
				ItemRingPower = (float) 0.09;
				ItemRingCost = 24;
				ItemPendantName = getResources().getString(R.string.pendant5name);
				ItemPendantPower = 50;
				ItemPendantCost = 22;
				ItemArmorName = getResources().getString(R.string.armor5name);
				ItemArmorPower = 5;
				ItemArmorCost = 23;
				break;
			case 6:
				ItemWeaponName = getResources().getString(R.string.weapon6name);
				ItemWeaponPower = 6;
				ItemWeaponCost = 28;
				ItemRingName = getResources().getString(R.string.ring6name);
				ItemRingPower = (float) 0.105;
				ItemRingCost = 29;
				ItemPendantName = getResources().getString(R.string.pendant6name);
				ItemPendantPower = 80;
				ItemPendantCost = 29;
				ItemArmorName = getResources().getString(R.string.armor6name);
				ItemArmorPower = 6;
				ItemArmorCost = 30;
				break;
			case 7:
				ItemWeaponName = getResources().getString(R.string.weapon7name);
				ItemWeaponPower = 7;
				ItemWeaponCost = 37;
				ItemRingName = getResources().getString(R.string.ring7name);
				ItemRingPower = (float) 0.12;
				ItemRingCost = 36;
				ItemPendantName = getResources().getString(R.string.pendant7name);
				ItemPendantPower = 90;
				ItemPendantCost = 38;
				ItemArmorName = getResources().getString(R.string.armor7name);
				ItemArmorPower = 7;
				ItemArmorCost = 40;
				break;
			case 8:
				ItemWeaponName = getResources().getString(R.string.weapon8name);
				ItemWeaponPower = 8;
				ItemWeaponCost = 47;
				ItemRingName = getResources().getString(R.string.ring8name);
				ItemRingPower = (float) 0.135;
				ItemRingCost = 43;
				ItemPendantName = getResources().getString(R.string.pendant8name);
				ItemPendantPower = 100;
				ItemPendantCost = 49;
				ItemArmorName = getResources().getString(R.string.armor8name);
				ItemArmorPower = 8;
				ItemArmorCost = 51;
				break;
			case 9:
				ItemWeaponName = getResources().getString(R.string.weapon9name);
				ItemWeaponPower = 9;
				ItemWeaponCost = 59;
				ItemRingName = getResources().getString(R.string.ring9name);
				ItemRingPower = (float) 0.15;
				ItemRingCost = 52;
				ItemPendantName = getResources().getString(R.string.pendant9name);
				ItemPendantPower = 120;
				ItemPendantCost = 62;
				ItemArmorName = getResources().getString(R.string.armor9name);
				ItemArmorPower = 9;
				ItemArmorCost = 65;
				break;
			case 10:
				ItemWeaponName = getResources().getString(R.string.weapon10name);
				ItemWeaponPower = 10;
				ItemWeaponCost = 70;
				ItemRingName = getResources().getString(R.string.ring10name);
				ItemRingPower = (float) 0.165;
				ItemRingCost = 60;
				ItemPendantName = getResources().getString(R.string.pendant10name);
				ItemPendantPower = 140;
				ItemPendantCost = 73;
				ItemArmorName = getResources().getString(R.string.armor10name);
				ItemArmorPower = 11;
				ItemArmorCost = 76;
				break;
			case 11:
				ItemWeaponName = getResources().getString(R.string.weapon11name);
				ItemWeaponPower = 12;
				ItemWeaponCost = 80;
				ItemRingName = getResources().getString(R.string.ring11name);
				ItemRingPower = (float) 0.18;
				ItemRingCost = 72;
				ItemPendantName = getResources().getString(R.string.pendant11name);
				ItemPendantPower = 160;
				ItemPendantCost = 84;
				ItemArmorName = getResources().getString(R.string.armor11name);
				ItemArmorPower = 13;
				ItemArmorCost = 87;
				break;
			case 12:
				ItemWeaponName = getResources().getString(R.string.weapon12name);
				ItemWeaponPower = 14;
				ItemWeaponCost = 92;
				ItemRingName = getResources().getString(R.string.ring12name);
				ItemRingPower = (float) 0.195;
				ItemRingCost = 82;
				ItemPendantName = getResources().getString(R.string.pendant12name);
				ItemPendantPower = 180;
				ItemPendantCost = 97;
				ItemArmorName = getResources().getString(R.string.armor12name);
				ItemArmorPower = 15;
				ItemArmorCost = 101;
				break;
			case 13:
				ItemWeaponName = getResources().getString(R.string.weapon13name);
				ItemWeaponPower = 16;
				ItemWeaponCost = 106;
				ItemRingName = getResources().getString(R.string.ring13name);
				ItemRingPower = (float) 0.21;
				ItemRingCost = 94;
				ItemPendantName = getResources().getString(R.string.pendant13name);
				ItemPendantPower = 200;
				ItemPendantCost = 111;
				ItemArmorName = getResources().getString(R.string.armor13name);
				ItemArmorPower = 17;
				ItemArmorCost = 116;
				break;
			case 14:
				ItemWeaponName = getResources().getString(R.string.weapon14name);
				ItemWeaponPower = 18;
				ItemWeaponCost = 127;
				ItemRingName = getResources().getString(R.string.ring14name);
				ItemRingPower = (float) 0.225;
				ItemRingCost = 106;
				ItemPendantName = getResources().getString(R.string.pendant14name);
				ItemPendantPower = 230;
				ItemPendantCost = 133;
				ItemArmorName = getResources().getString(R.string.armor14name);
				ItemArmorPower = 20;
				ItemArmorCost = 139;
				break;
			case 15:
				ItemWeaponName = getResources().getString(R.string.weapon15name);
				ItemWeaponPower = 20;
				ItemWeaponCost = 148;
				ItemRingName = getResources().getString(R.string.ring15name);
				ItemRingPower = (float) 0.24;
				ItemRingCost = 128;
				ItemPendantName = getResources().getString(R.string.pendant15name);
				ItemPendantPower = 260;
				ItemPendantCost = 155;
				ItemArmorName = getResources().getString(R.string.armor15name);
				ItemArmorPower = 23;
				ItemArmorCost = 162;
				break;
			case 16:
				ItemWeaponName = getResources().getString(R.string.weapon16name);
				ItemWeaponPower = 24;
				ItemWeaponCost = 169;
				ItemRingName = getResources().getString(R.string.ring16name);
				ItemRingPower = (float) 0.255;
				ItemRingCost = 138;
				ItemPendantName = getResources().getString(R.string.pendant16name);
				ItemPendantPower = 300;
				ItemPendantCost = 177;
				ItemArmorName = getResources().getString(R.string.armor16name);
				ItemArmorPower = 27;
				ItemArmorCost = 184;
				break;
			case 17:
				ItemWeaponName = getResources().getString(R.string.weapon17name);
				ItemWeaponPower = 28;
				ItemWeaponCost = 188;
				ItemRingName = getResources().getString(R.string.ring17name);
				ItemRingPower = (float) 0.275;
				ItemRingCost = 156;
				ItemPendantName = getResources().getString(R.string.pendant17name);
				ItemPendantPower = 340;
				ItemPendantCost = 197;
				ItemArmorName = getResources().getString(R.string.armor17name);
				ItemArmorPower = 32;
				ItemArmorCost = 205;
				break;
			case 18:
				ItemWeaponName = getResources().getString(R.string.weapon18name);
				ItemWeaponPower = 30;
				ItemWeaponCost = 203;
				ItemRingName = getResources().getString(R.string.ring18name);
				ItemRingPower = (float) 0.295;
				ItemRingCost = 172;
				ItemPendantName = getResources().getString(R.string.pendant18name);
				ItemPendantPower = 400;
				ItemPendantCost = 214;
				ItemArmorName = getResources().getString(R.string.armor18name);
				ItemArmorPower = 36;
				ItemArmorCost = 222;
				break;
			case 19:
				ItemWeaponName = getResources().getString(R.string.weapon19name);
				ItemWeaponPower = 35;
				ItemWeaponCost = 226;
				ItemRingName = getResources().getString(R.string.ring19name);
				ItemRingPower = (float) 0.320;
				ItemRingCost = 200;
				ItemPendantName = getResources().getString(R.string.pendant19name);
				ItemPendantPower = 450;
				ItemPendantCost = 237;
				ItemArmorName = getResources().getString(R.string.armor19name);
				ItemArmorPower = 40;
				ItemArmorCost = 247;
				break;
			case 20:
				ItemWeaponName = getResources().getString(R.string.weapon20name);
				ItemWeaponPower = 50;
				ItemWeaponCost = 278;
				ItemRingName = getResources().getString(R.string.ring20name);
				ItemRingPower = (float) 0.4;
				ItemRingCost = 240;
				ItemPendantName = getResources().getString(R.string.pendant20name);
				ItemPendantPower = 600;
				ItemPendantCost = 292;
				ItemArmorName = getResources().getString(R.string.armor20name);
				ItemArmorPower = 55;
				ItemArmorCost = 304;
				break;
			default: // Levels outside 1-20 get the secret set
				ItemWeaponName = "Secret Sword";
				ItemWeaponPower = 50;
				ItemWeaponCost = 950;
				ItemRingName = "Secret Ring";
				ItemRingPower = (float) 0.4;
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
	 * Writes coins, gems, hit points, the four items and the four upgrade ranks to the BSS
	 * preferences. commit writes them synchronously before returning.
	 */
	public void saveItems() {
		/* Declare a new shared preferences object linked to the BSS save data*/
		SharedPreferences BSS = getSharedPreferences("BSS", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor BSSE = BSS.edit();
		BSSE.putInt("Coins", currentPlayer.getCurrentCoins());
		BSSE.putInt("Gems", currentPlayer.getCurrentGems());
		BSSE.putInt("TrueHitPoints", currentPlayer.getTrueHitPoints());
		BSSE.putString("WeaponName", currentPlayer.getCurrentWeaponName());
		BSSE.putString("RingName", currentPlayer.getCurrentRingName());
		BSSE.putString("PendantName", currentPlayer.getCurrentPendantName());
		BSSE.putString("ArmorName", currentPlayer.getCurrentArmorName());
		BSSE.putInt("WeaponPower", currentPlayer.getCurrentWeaponPower());
		BSSE.putFloat("RingPower", currentPlayer.getCurrentRingPower());
		BSSE.putInt("PendantPower", currentPlayer.getCurrentPendantPower());
		BSSE.putInt("ArmorPower", currentPlayer.getCurrentArmorPower());
		BSSE.putInt("RamRank", currentPlayer.getCurrentRamRank());
		BSSE.putInt("TechRank", currentPlayer.getCurrentTechRank());
		BSSE.putInt("DefendRank", currentPlayer.getCurrentDefendRank());
		BSSE.putInt("CowardRank", currentPlayer.getCurrentCowardRank());
		BSSE.commit(); // Save
	}

	/**
	 * Stores ChatTracker as TutComplete and the current node, and nothing else. Items are saved by
	 * saveItems.
	 */
	public void saveStory() {
		/* Declare a new shared preferences object linked to the BSS save data*/
		SharedPreferences BSS = getSharedPreferences("BSS", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor BSSE = BSS.edit();
		BSSE.putInt("TutComplete", ChatTracker);
		BSSE.putInt("Map1CurrentNode", currentPlayer.getCurrentMap1Node());
		BSSE.commit(); // Save
	}
	
	/**
	 * Buys the selected item when the player has the coins and a lower power in that slot. It
	 * plays the coin sound, takes the cost, stores the item, saves, and rebuilds the coin and stat
	 * texts.
	 */
	private void PurchaseItem(int selecteditem){
		switch (selectedItem){
		
		//weapon shop: can only buy a higher weapon power
				case 1: if ((currentPlayer.getCurrentCoins()>= ItemWeaponCost) && (currentPlayer.getCurrentWeaponPower()<ItemWeaponPower)){
					//SFX when purchase
					battlesfxplayer.setFile(coinURI);
					battlesfxplayer.play();
					battlesfxplayer.setVolume(0.7f);
					//purchase successful and text states it is successful
					RominaText.setText(getResources().getString(R.string.shopthanks));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					
					// Example: 10 coins buying the level 2 weapon for 7 leaves 3.
					currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemWeaponCost);
					currentPlayer.setCurrentWeaponName(ItemWeaponName);
					currentPlayer.setCurrentWeaponPower(ItemWeaponPower);
					//Saving Data
					saveItems();
					
					//Updating how much coins the player have after the purchase
					AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
					AvailableCoins.setPosition(225, 139);
					
					//Update item stats about what items does the player have
					weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
					if (weaponpowercheck == 0)
						weapondisplay = getResources().getString(R.string.purchased);
					else if (weaponpowercheck > 0)
						weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
	
					ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
					if (ringpowercheck == 0)
						ringdisplay = getResources().getString(R.string.purchased);
					else if (ringpowercheck > 0)
						ringdisplay = String.format("%.2f", ItemRingPower*100 - currentPlayer.getCurrentRingPower()*100) +"%";
					
					pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
					if (pendantpowercheck == 0)
						pendantdisplay = getResources().getString(R.string.purchased);	
					else if (pendantpowercheck > 0)
						pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
					
					armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
					if (armorpowercheck == 0)
						armordisplay = getResources().getString(R.string.purchased);
					else if (armorpowercheck > 0)
						armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
					

					EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"
							+getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"
							+getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"
							+getResources().getString(R.string.shopitem4info)+armordisplay);
					EquimentStat.setScaleCenter(0, 0);
					EquimentStat.setPosition(280, 250);
					}
				else if (currentPlayer.getCurrentWeaponPower() == ItemWeaponPower){
					RominaText.setText(getResources().getString(R.string.shopownitem));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
				else if (currentPlayer.getCurrentCoins()< ItemWeaponCost) {
					RominaText.setText(getResources().getString(R.string.shopnomoney));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
		break;
		
		case 2: if ((currentPlayer.getCurrentCoins()>= ItemRingCost) && (currentPlayer.getCurrentRingPower()<ItemRingPower)){
			//SFX when purchase
			battlesfxplayer.setFile(coinURI);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			//purchase successful and text states it is successful
			RominaText.setText(getResources().getString(R.string.shopthanks));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
			
			currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemRingCost);
			currentPlayer.setCurrentRingName(ItemRingName);
			currentPlayer.setCurrentRingPower(ItemRingPower);
			//Saving Data
			saveItems();
			
			//Updating how much coins the player have after the purchase
			AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
			AvailableCoins.setPosition(225, 139);
			
			//Update item stats about what items does the player have
			weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
			if (weaponpowercheck == 0)
				weapondisplay = getResources().getString(R.string.purchased);
			else if (weaponpowercheck > 0)
				weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());

			ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
			if (ringpowercheck == 0)
				ringdisplay = getResources().getString(R.string.purchased);
			else if (ringpowercheck > 0)
				ringdisplay = String.format("%.2f", ItemRingPower*100 - currentPlayer.getCurrentRingPower()*100) +"%";
			
			pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
			if (pendantpowercheck == 0)
				pendantdisplay = getResources().getString(R.string.purchased);	
			else if (pendantpowercheck > 0)
				pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
			
			armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
			if (armorpowercheck == 0)
				armordisplay = getResources().getString(R.string.purchased);
			else if (armorpowercheck > 0)
				armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
			

			EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"
					+getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"
					+getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"
					+getResources().getString(R.string.shopitem4info)+armordisplay);
			EquimentStat.setScaleCenter(0, 0);
			EquimentStat.setPosition(280, 250);
			}
		else if (currentPlayer.getCurrentRingPower() == ItemRingPower){
			RominaText.setText(getResources().getString(R.string.shopownitem));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		else if (currentPlayer.getCurrentCoins()< ItemRingCost) {
			RominaText.setText(getResources().getString(R.string.shopnomoney));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		break;
		
		case 3: if ((currentPlayer.getCurrentCoins()>= ItemPendantCost) && (currentPlayer.getCurrentPendantPower()<ItemPendantPower)){
			//SFX when purchase
			battlesfxplayer.setFile(coinURI);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			//purchase successful and text states it is successful
			RominaText.setText(getResources().getString(R.string.shopthanks));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
			
			currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemPendantCost);
			currentPlayer.setCurrentPendantName(ItemPendantName);
			currentPlayer.setCurrentPendantPower(ItemPendantPower);
			//Saving Data
			saveItems();
			
			//Updating how much coins the player have after the purchase
			AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
			AvailableCoins.setPosition(225, 139);
			
			//Update item stats about what items does the player have
			weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
			if (weaponpowercheck == 0)
				weapondisplay = getResources().getString(R.string.purchased);
			else if (weaponpowercheck > 0)
				weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());

			ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
			if (ringpowercheck == 0)
				ringdisplay = getResources().getString(R.string.purchased);
			else if (ringpowercheck > 0)
				ringdisplay = String.format("%.2f", ItemRingPower*100 - currentPlayer.getCurrentRingPower()*100) +"%";
			
			pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
			if (pendantpowercheck == 0)
				pendantdisplay = getResources().getString(R.string.purchased);	
			else if (pendantpowercheck > 0)
				pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
			
			armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
			if (armorpowercheck == 0)
				armordisplay = getResources().getString(R.string.purchased);
			else if (armorpowercheck > 0)
				armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
			

			EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"
					+getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"
					+getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"
					+getResources().getString(R.string.shopitem4info)+armordisplay);
			EquimentStat.setScaleCenter(0, 0);
			EquimentStat.setPosition(280, 250);
			}
		else if (currentPlayer.getCurrentPendantPower() == ItemPendantPower){
			RominaText.setText(getResources().getString(R.string.shopownitem));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		else if (currentPlayer.getCurrentCoins()< ItemPendantCost) {
			RominaText.setText(getResources().getString(R.string.shopnomoney));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		break;
		
		case 4: if ((currentPlayer.getCurrentCoins()>= ItemArmorCost) && (currentPlayer.getCurrentArmorPower()<ItemArmorPower)){
			//SFX when purchase
			battlesfxplayer.setFile(coinURI);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			//purchase successful and text states it is successful
			RominaText.setText(getResources().getString(R.string.shopthanks));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
			
			currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemArmorCost);
			currentPlayer.setCurrentArmorName(ItemArmorName);
			currentPlayer.setCurrentArmorPower(ItemArmorPower);
			//Saving Data
			saveItems();
			
			//Updating how much coins the player have after the purchase
			AvailableCoins.setText(""+currentPlayer.getCurrentCoins());

			AvailableCoins.setPosition(225, 139);
			
			//Update item stats about what items does the player have
			weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
			if (weaponpowercheck == 0)
				weapondisplay = getResources().getString(R.string.purchased);
			else if (weaponpowercheck > 0)
				weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());

			ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
			if (ringpowercheck == 0)
				ringdisplay = getResources().getString(R.string.purchased);
			else if (ringpowercheck > 0)
				ringdisplay = String.format("%.2f", ItemRingPower*100 - currentPlayer.getCurrentRingPower()*100) +"%";
			
			pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
			if (pendantpowercheck == 0)
				pendantdisplay = getResources().getString(R.string.purchased);	
			else if (pendantpowercheck > 0)
				pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
			
			armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
			if (armorpowercheck == 0)
				armordisplay = getResources().getString(R.string.purchased);
			else if (armorpowercheck > 0)
				armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
			

			EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"
					+getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"
					+getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"
					+getResources().getString(R.string.shopitem4info)+armordisplay);
			EquimentStat.setScaleCenter(0, 0);
			EquimentStat.setPosition(280, 250);
			}
		else if (currentPlayer.getCurrentArmorPower() == ItemArmorPower){
			RominaText.setText(getResources().getString(R.string.shopownitem));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		else if (currentPlayer.getCurrentCoins()< ItemArmorCost) {
			RominaText.setText(getResources().getString(R.string.shopnomoney));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		break;
		
	}
	}
	
	/**
	 * Buys one rank of the chosen upgrade when tempGems covers UpgradeCost and the rank is below
	 * 6. It then saves and refreshes the info text, which sets the next cost.
	 */
	private void AttackPurchaseMethod(int chosenAttack){
		switch (chosenAttack){
		// Example: ram rank 2 with 5 gems and cost 2 leaves 3 gems, rank 3, a 72 px bar and a next
		// cost of 3.
		case 1: if (tempGems>=UpgradeCost && ramrank<6){
			//if player has enough gems
			//decrease the number of gems by the upgrade cost
			tempGems = tempGems-UpgradeCost;
			gemstext.setText(""+tempGems);
			gemstext.setScaleCenter(0, 0);
			gemstext.setPosition(420, 260);
			
			//increase rank by one while not at maxrank
			if (ramrank<6){
			ramrank = ramrank+1;}
			
			//increase rank marker by 24 pixels per rank
			attack1rankmarker.setWidth(ramrank*24);
			
			//Saving Data
			currentPlayer.setCurrentRamRank(ramrank);
			currentPlayer.setCurrentGems(tempGems);
			saveItems();
			
		// Refreshing after the rank change shows the next rank's text and cost.
		RammingChargeUpgrades();
		//Play SFX
		battlesfxplayer.setFile(upgradeURI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		}
		break;
		
		case 2: if (tempGems>=UpgradeCost && techrank<6){
			//if player has enough gems
			//decrease the number of gems by the upgrade cost
			tempGems = tempGems-UpgradeCost;
			gemstext.setText(""+tempGems);
			gemstext.setScaleCenter(0, 0);
			gemstext.setPosition(420, 260);
			
			//increase rank by one while not at maxrank
			if (techrank<6){
			techrank = techrank+1;}
			
			//increase rank marker by 24 pixels per rank
			attack2rankmarker.setWidth(techrank*24);
			
			//Saving Data
			currentPlayer.setCurrentTechRank(techrank);
			currentPlayer.setCurrentGems(tempGems);
			saveItems();
			
		TechUpgrades();
		//SFX 
		battlesfxplayer.setFile(upgradeURI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		}
		break;
		
		case 3: if (tempGems>=UpgradeCost && defendrank<6){
			//if player has enough gems
			//decrease the number of gems by the upgrade cost
			tempGems = tempGems-UpgradeCost;
			gemstext.setText(""+tempGems);
			gemstext.setScaleCenter(0, 0);
			gemstext.setPosition(420, 260);
			
			//increase rank by one while not at maxrank
			if (defendrank<6){
			defendrank = defendrank+1;}
			
			//increase rank marker by 24 pixels per rank
			attack3rankmarker.setWidth(defendrank*24);
			
			//Saving Data
			currentPlayer.setCurrentDefendRank(defendrank);;
			currentPlayer.setCurrentGems(tempGems);
			saveItems();
		
		DefendUpgrades();
		//SFX 
		battlesfxplayer.setFile(upgradeURI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		}
		break;
		
		case 4: if (tempGems>=UpgradeCost && cowardrank<6){
			//if player has enough gems
			//decrease the number of gems by the upgrade cost
			tempGems = tempGems-UpgradeCost;
			gemstext.setText(""+tempGems);
			gemstext.setScaleCenter(0, 0);
			gemstext.setPosition(420, 260);
			
			//increase rank by one while not at maxrank
			if (cowardrank<6){
			cowardrank = cowardrank+1;}
			
			//increase rank marker by 24 pixels per rank
			attack4rankmarker.setWidth(cowardrank*24);
			
			//Saving Data
			currentPlayer.setCurrentCowardRank(cowardrank);
			currentPlayer.setCurrentGems(tempGems);
			saveItems();
		
		CowardUpgrades();
		//SFX 
		battlesfxplayer.setFile(upgradeURI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		}
		break;
		
		}
	}

	/**
	 * Shows the ram upgrade's next-rank text and stats and sets its cost: 1 at rank 0, 2 at ranks
	 * 1-2, 3 at ranks 3-4 and 4 at rank 5. A full climb costs 1+2+2+3+3+4 = 15 gems, and rank 6
	 * shows the max-rank text.
	 */
	private void RammingChargeUpgrades(){
		//Based on how much ranks does this attack have, the text changes
		switch (ramrank){
		case 0: attackinfo.setText(getResources().getString(R.string.attackram1));
				attackinfostats.setText(getResources().getString(R.string.attackram1a));
				UpgradeCost =1;
				//using more gems to purchase upgrades
		break;
		case 1: attackinfo.setText(getResources().getString(R.string.attackram2));
		attackinfostats.setText(getResources().getString(R.string.attackram2a));
		UpgradeCost =2;
		//using more gems to purchase upgrades
		break;
		case 2: attackinfo.setText(getResources().getString(R.string.attackram3));
		attackinfostats.setText(getResources().getString(R.string.attackram3a));
		UpgradeCost =2;
		//using more gems to purchase upgrades
		break;
		case 3: attackinfo.setText(getResources().getString(R.string.attackram4));
		attackinfostats.setText(getResources().getString(R.string.attackram4a));
		UpgradeCost =3;
		//using more gems to purchase upgrades
		break;
		case 4: attackinfo.setText(getResources().getString(R.string.attackram5));
		attackinfostats.setText(getResources().getString(R.string.attackram5a));
		UpgradeCost =3;
		//using more gems to purchase upgrades
		break;
		case 5: attackinfo.setText(getResources().getString(R.string.attackram6));
		attackinfostats.setText(getResources().getString(R.string.attackram6a));
		UpgradeCost =4;
		//using more gems to purchase upgrades
		break;
		case 6: attackinfo.setText(getResources().getString(R.string.attackmaxrank));
		attackinfostats.setText(getResources().getString(R.string.attackram7a));
		//max rank reached, no further upgrade cost
		break;
		}
		// The texts go back to 270,88 and 270,160 after each change.
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270, 88);
		
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270, 160);
	}

	/**
	 * Same cost ladder as RammingChargeUpgrades, for the tech upgrade. A rank outside 0-6 changes
	 * only the positions.
	 */
	private void TechUpgrades()
	{
		switch(techrank)
		{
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
		default:
				break;
				}
		
		attackinfo.setScaleCenter(0,0);
		attackinfo.setPosition(270,88);
		attackinfostats.setScaleCenter(0,0);
		attackinfostats.setPosition(270,160);
		
	}
	
	/**
	 * Same cost ladder, for the defend upgrade.
	 */
	private void DefendUpgrades()
	{
    	switch(defendrank)
    	{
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
    	default:
    			break;
    	}
    	
    	attackinfo.setScaleCenter(0,0);
		attackinfo.setPosition(270,88);
		attackinfostats.setScaleCenter(0,0);
		attackinfostats.setPosition(270,160);
    }
	
	/**
	 * Same cost ladder, for the coward upgrade.
	 */
	private void CowardUpgrades()
	{
    	switch(cowardrank)
    	{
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
    	default:
    			break;
    	}
    	
    	attackinfo.setScaleCenter(0,0);
		attackinfo.setPosition(270,88);
		attackinfostats.setScaleCenter(0,0);
		attackinfostats.setPosition(270,160);
    }
}
