/*
 * Drives the second world map as an AndEngine activity. onCreateResources loads fonts, one large
 * texture atlas and the audio URIs; onCreateScene then loads map2.tmx and builds eleven waypoint
 * nodes, enemy markers, the player sprite, a three-button HUD, a monster bio screen and the menu,
 * shop, upgrade, score, level and quit child scenes. Node rectangles and arrow sprites call the
 * navigate methods. Each walks the player only from a neighbouring node, records the new node on
 * currentPlayer, loads that node's bio strings, and opens a dialog, the bio screen or the HUD
 * according to ChatTracker and the level. Every exit path unloads resources before finishing.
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
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import java.util.Timer;
import java.util.TimerTask;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import android.content.Intent;
import android.view.KeyEvent;
import org.andengine.entity.scene.menu.item.IMenuItem;
import android.os.Bundle;
import android.content.SharedPreferences;

/**
 * Implements the menu click listener only so each MenuScene can name this activity as its
 * listener. onMenuItemClicked has no cases; every button here works through its own onAreaTouched
 * override instead.
 */
public class Map2A extends SimpleBaseGameActivity 
implements MenuScene.IOnMenuItemClickListener{
    // ===========================================================
    // Fields 
    // ===========================================================
    private int CAMERA_WIDTH;
    /**
     * Set to 480 by 320 in onCreateEngineOptions. Coordinates throughout assume that view:
     * anything at y 330 or more, such as the parked skip button, the bio texts or the hidden HUD,
     * lies below the 320-pixel-tall view. It is hidden by its position rather than by its
     * visibility.
     */
    private int CAMERA_HEIGHT;
    /**
     * ChatTracker mirrors the player's tutorial progress. It is copied from getTutorialCompleted
     * in onCreateResources, set to 9, 13, 14 or 15 when a dialog ends, and written under
     * TutComplete by saveStory. CHATCOUNTER counts releases inside the open dialog and is reset to
     * 0 when each dialog starts. Both are static, so their values belong to the class rather than
     * to one activity instance.
     */
    static private int CHATCOUNTER, ChatTracker;
    /**
     * Input gate. While it is 0, the back key, the menu key and the fight button do nothing. The
     * timer scheduled in onCreateScene sets it to 1 after 1500 ms, and startcombat and
     * faststartcombat drop it back to 0 while the activity is leaving for combat.
     */
    private int backbuttoncontrol = 0;
    /**
     * While it is 0, onPause, onStop, onResume and onRestart pause or restart the music. Every
     * path that leaves the activity sets it to 1 first, so lifecycle calls made during the exit
     * leave the shared player alone.
     */
    private int soundstatus = 0;
    /**
     * 0 while the map track plays, 1 while the shop track plays. The back key and the upgrade
     * screen's exit button check it and swap back to the map track only when the shop track is on.
     */
    private int CurrentSong = 0;

    /**
     * Root scene of the map. Menus appear as child scenes over it, and the map's own touch areas
     * (node rectangles, arrows, HUD buttons, skip button and dialog box) are registered on it.
     */
    private Scene mMainScene;
    /**
     * Child scenes built in onCreateScene. mLevelMenuScene is rebuilt each time the HUD menu
     * button is tapped, and mQuitMenuScene each time the back key opens it, so both reflect the
     * current state when shown.
     */
    protected MenuScene mMenuScene, mLevelMenuScene, mScoreScene, mStoryMenuScene, mAttackScene, mQuitMenuScene, mShopMenuScene;
    /**
     * Follows the invisible mapcamera rectangle set up in EnemySetupMap2. Moving that rectangle
     * pans the view between the left, middle and right sections of the map.
     */
    private BoundCamera mBoundChaseCamera;
    
    /**
     * gemstext shows the tempGems copy on the upgrade screen. AvailableCoins shows the coin count
     * on the shop screen and is refreshed whenever the shop opens or an item is bought.
     */
    private Text gemstext, AvailableCoins;
    /**
     * Name, power and price of the four shop items for the current level, all filled by
     * EquipmentData before the shop scene is built. Ring power is a fraction, which is why
     * ItemRingPower and ringpowercheck are floats; for example, it is 0.135 at level 8.
     */
    private int ItemWeaponCost, ItemArmorCost, ItemPendantCost, ItemRingCost;
    private int ItemWeaponPower, ItemArmorPower, ItemPendantPower;
    private float ItemRingPower;
    private String ItemWeaponName, ItemArmorName, ItemPendantName, ItemRingName;
    /**
     * Per-item strings joined into EquimentStat. Each holds either the purchased string, when the
     * equipped item already matches the shop's, or the power still to gain.
     */
    private String weapondisplay, armordisplay, pendantdisplay, ringdisplay;
    /**
     * Shop item power minus equipped power. 0 means the same item is equipped; above 0 means an
     * upgrade is on offer.
     */
    private int weaponpowercheck, armorpowercheck, pendantpowercheck;
    private float ringpowercheck;
    /**
     * Gem price of the next rank of the selected attack. It is set by RammingChargeUpgrades,
     * TechUpgrades, DefendUpgrades or CowardUpgrades and read by AttackPurchaseMethod, and it
     * stays 0 until one of those has run.
     */
    private int UpgradeCost;
    
    /**
     * The main atlas holds nearly every bitmap used here, each placed at a fixed offset in
     * onCreateResources. ShopTextureAtlas holds only the two JPEG backgrounds.
     */
    private BitmapTextureAtlas BioBoxTextureAtlas;
    private BitmapTextureAtlas ShopTextureAtlas;
    
   
    /**
     * All of these regions are cut from BioBoxTextureAtlas except mMapMenuBGTextureRegion and
     * ShopBGTextureRegion, which come from ShopTextureAtlas, and mPortraitTextureRegion, which
     * loadMonster cuts from its own small atlas.
     */
    private ITextureRegion bioboxTextureRegion, noButtonRegion, pointinghandTextureRegion, mMapMenuBGTextureRegion;
    private ITextureRegion biofightbuttonRegion, biofleebuttonRegion, biobiobuttonRegion, biomenubuttonRegion, EnemyEventRegion;
    private ITextureRegion mAtt1TextureRegion, mAtt2TextureRegion, mAtt3TextureRegion, mAtt4TextureRegion;
    private ITextureRegion headerRegion, mScoreRankATextureRegion, mScoreRankBTextureRegion, mScoreRankCTextureRegion;
    private ITextureRegion maparrowTextureRegion, MapMenuButtonTextureRegion, skipdialogRegion, map1buttonRegion, map2buttonRegion, map3buttonRegion, enemyTextureRegion;
    private ITextureRegion char1portraitRegion, char2portraitRegion, char3portraitRegion, yesButtonRegion, mPortraitTextureRegion, cloudTextureRegion;
    private ITextureRegion ShopBGTextureRegion, mUpgradeBarTextureRegion,  mMenuBGTextureRegion, UpgradeButtonRegion;
    private TextureRegion bossTextureRegion;
    
    /**
     * nodeTextureRegion is a 3 by 2 sheet of six frames. Nodes pulse through frames 1 to 5 while
     * they are valid targets and stop on frame 0. mPlayerTextureRegion is 5 by 6; walking uses the
     * frame runs 0–4, 5–9, 10–14 and 15–19, and the player rests on frame 10.
     */
    private TiledTextureRegion nodeTextureRegion, mPlayerTextureRegion;
    
    /**
     * mFont is droidsans at 18 px and sets body text. mFont2 is biosword at 20 px and sets titles,
     * speaker names and headers.
     */
    private Font mFont, mFont2;
    /**
     * mEnemyPortraitTexture is replaced by loadMonster each time a bio screen opens, and unloaded
     * by DynamicUnloader or unloadMap1Resources.
     */
    private BitmapTextureAtlas mFontTexture, mFont2Texture, mEnemyPortraitTexture;
    
    /**
     * What the back and menu keys act on: 0 is the bare map, 1 the main menu, 2 the quit prompt,
     * and 4 a screen opened from the menu (shop, upgrades, score or level select). onBackPressed
     * branches on it.
     */
    private int exit;
    /**
     * Story text for the bio screen of the current node. The navigate methods and NPCPositioner
     * set it together with the other monster strings, and startBioScene reads it.
     */
    private String storytext;
    
    /**
     * Raw audio resources, addressed as android.resource URIs so the media players can open them
     * by Uri.
     */
    private Uri bioswoop, menuswish, map1music, shopmusic, coinURI, upgradeURI;
    
    /**
     * Player object from Player.getPlayer(). It is read and written throughout for map node,
     * level, tutorial progress, coins, gems, equipment and attack ranks.
     */
    private Player currentPlayer = Player.getPlayer();
    private ITextureRegion mGemTextureRegion;
    
    
    /**
     * Copies of gems and attack ranks taken once, when the activity object is constructed.
     * AttackPurchaseMethod spends and raises these copies and then writes them back through the
     * setters, so the upgrade screen works from its own running totals.
     */
    private int tempGems = currentPlayer.getCurrentGems();
    private int ramrank = currentPlayer.getCurrentRamRank();
    private int techrank = currentPlayer.getCurrentTechRank();
    private int defendrank = currentPlayer.getCurrentDefendRank();
    private int cowardrank = currentPlayer.getCurrentCowardRank();
    
    // map node positions
    private int Node0X = 40;
    /**
     * Node centres in scene coordinates, Node0 to Node10 from left to right. Each centre gives
     * three positions: the touch rectangle at (x-25, y-10), the pulsing node sprite at (x-25, y+4)
     * and the enemy marker at (x-23, y-27). For example, Node4 at (625, 40) gives a rectangle at
     * (600, 30) and a marker at (602, 13).
     */
    private int Node0Y = 70;
    private int Node1X = 150;
    private int Node1Y = 70;
    private int Node2X = 260;
    private int Node2Y = 190;
    private int Node3X = 340;
    private int Node3Y = 40;
    /**
     * The big jumps between Node3 and Node4 (340 to 625) and between Node7 and Node8 (815 to 1130)
     * are the crossings made through the arrow sprites, not through node taps.
     */
    private int Node4X = 625;
    private int Node4Y = 40;
    private int Node5X = 865;
    private int Node5Y = 100;
    private int Node6X = 665;
    private int Node6Y = 160;
    private int Node7X = 815;
    private int Node7Y = 220;
    private int Node8X = 1130;
    private int Node8Y = 220;
    private int Node9X = 1280;
    private int Node9Y = 160;
    private int Node10X = 1280;
    private int Node10Y = 70;
    
    /**
     * enemy2 to enemy10 and boss stand on Node1 to Node10 in order: enemy2 on Node1, the boss on
     * Node10. Beaten markers are not detached; removeEnemy moves them to y 450, below the view.
     */
    private Sprite biobox, biofight, bioflee, bioheader, cloud, levelheader, enemy2, enemy3, enemy4, enemy5, enemy6, boss;
    /**
     * arrow1 to arrow4 are the section-crossing arrows. They wait at y -60, above the view, until
     * a navigate method slides them down to y 30.
     */
    private Sprite enemy7, enemy8, enemy9, enemy10, arrow1, arrow2, arrow3, buttonattacks2, exitinv, scoreheader;
    /**
     * battle1Rank to battle7Rank show the sword rating of the node 8 to 14 battles on the score
     * screen.
     */
    private Sprite battle1Rank, battle2Rank, battle3Rank, scorebutton, buttonlevel3, shophand;
    private Sprite mapbackground, background, background2, battle4Rank, battle5Rank, battle6Rank, battle7Rank, arrow4;
    private Sprite map1button, map2button, map3button, gemicon, shopbackground, attackbackground, biobio;
    private Sprite quitbackground, quitheader, skipbutton, buttonshop1, mainmenubutton, deepbackground;
    private Sprite buttonupgrades, buttonexitattacks, buttonexithud, buttonexitshop;
    private Sprite portrait1, portrait2, portrait3, portraitdisplay, biomenu; //dialog portraits
    /**
     * Asset name of the enemy portrait for the current node. It is set next to the bio strings and
     * loaded by loadMonster when the bio screen opens.
     */
    private String portraitfile;
    
    /**
     * Upgrade screen pieces: the four attack icons, the rank overlays drawn over the blue markers,
     * and the header.
     */
    private Sprite attack1sprite, attack1rankoverlay, attack2sprite, attack3sprite, attack4sprite;
    private Sprite attackheader;
    private Sprite attack2rankoverlay, attack3rankoverlay, attack4rankoverlay;
    
    
    /**
     * fadedarkness is the black cover that spans the whole map width. The four rank markers are
     * bars whose width is the rank times 24 px.
     */
    private Rectangle fadedarkness, attack1rankmarker, attack2rankmarker, attack3rankmarker, attack4rankmarker;
    /**
     * node1 to node11 are invisible touch rectangles, one per map node, each calling its matching
     * navigateNode method. attackpurchase is the buy button of the upgrade screen.
     */
    private Rectangle node1, node2, node3, node4, node5, node6, node7, node8, node9, node10, node11, attackpurchase;
    private Rectangle buyweapon, buyarmour, buypendant, buyring, buyitem;
    /**
     * dialogbox is re-created by each map2dialog method. mapcamera is the invisible 10 by 10
     * rectangle the camera chases.
     */
    private Rectangle dialogbox, mapcamera, textBacking;
    
    /**
     * Starting x of mapcamera, chosen from the saved map node in EnemySetupMap2: 208, 720 or 1170.
     */
    private int MapX;
    /**
     * Saved scores of the node 8 to 14 battles. Each stays 0 unless the level is high enough for
     * createScoreRecordScene to copy it, so a locked row prints 0.
     */
    private int scorenode1, scorenode2, scorenode3, scorenode4, scorenode5, scorenode6, scorenode7;
    
    /**
     * activenode1 to activenode4 stand for map nodes 0 to 3, and activenode5 to activenode11 for
     * map nodes 8 to 14; these are the values written by setCurrentMap2Node. The player counts as
     * standing on a node when it is at that sprite's x + 27 and its y.
     */
    private AnimatedSprite player, activenode1, activenode2, activenode3, activenode4, activenode5, activenode6, activenode7;
    private AnimatedSprite activenode8, activenode9, activenode10, activenode11;
    
    /**
     * Map loaded from map2.tmx. tmxLayer and tmxLayer2 draw under the markers and player, and
     * tmxLayer3 draws over them.
     */
    private TMXTiledMap mTMXTiledMap;
    private TMXLayer tmxLayer, tmxLayer2, tmxLayer3;
    
    private Text scoreText, shopText, backText, monsterheightheader, monstertitle, mainText, npc1;
    private Text levelText, RominaText, EquimentStat, attackText, attackheaderinfo, attackinfo, attackinfostats;
    private Text chat, map1text, map2text, map3text, skipText, storychunk, upgradetext;
    /**
     * Monster name used as the bio screen title; it is set with the other monster strings.
     */
    private String monstername;
    
    /**
     * selectedAttack and selectedItem, each 1 to 4, are set by the tap handlers on the upgrade and
     * shop screens. Both stay 0 until a choice is made, and 0 matches no purchase case.
     */
    private int selectedAttack, selectedItem;
    /**
     * Two player objects: one for looping background tracks and one for short effects. Each use
     * sets a file and then calls play.
     */
    DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
    DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
    
    // monster tracking
    private String monsterHeightStat, monsterWeightStat, monsterTypeStat, monsterRandom;
    // dialog portraits, chosen by tutorial level
    private String portrait1loader;
    private String portrait2loader;
    private String portrait3loader;
    
    /**
     * Vertex buffer manager shared by every entity created here. It is set near the end of
     * onCreateResources, so onCreateScene has to run after it.
     */
    private VertexBufferObjectManager vbo;
    
    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public EngineOptions onCreateEngineOptions() {
    	
        // Fixed 480 by 320 view. Every position in this class is written for it and scaled to the
        // device by the resolution policy below.
        CAMERA_WIDTH = 480;
        CAMERA_HEIGHT = 320;
        
    	// The initial bounds are just the view. onCreateScene widens them to the map layer's size
    	// once the TMX map has loaded.
    	this.mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        // true requests full screen. Orientation is fixed to landscape, and RatioResolutionPolicy
        // scales the 480 by 320 view to the display while keeping its 3:2 ratio.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mBoundChaseCamera);
        return engineOptions;
    }
    @Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// LimitedFPSEngine caps the update and draw loop at 50 frames per second.
		final Engine e =new LimitedFPSEngine(pEngineOptions, 50);
		return e;
	}

    /**
     * Runs before onCreateScene. It records the map, picks the dialog portraits, loads both fonts
     * and both atlases, prepares the audio URIs and, unless a shop visit is pending, starts the
     * looping map track.
     */
    @Override
    public void onCreateResources() {
		// Records map 2 as the current map and copies tutorial progress into ChatTracker before
		// any dialog logic reads it.
		currentPlayer.setCurrentMap(2);
		ChatTracker = currentPlayer.getTutorialCompleted();
    	
        // Font file names below are relative to this asset folder.
        FontFactory.setAssetBasePath("font/");
        // Each font gets its own atlas. BILINEAR filtering smooths glyphs when Text entities are
        // scaled below 1, as most are here.
        this.mFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 712, 512, TextureOptions.BILINEAR);
        this.mFont = FontFactory.createFromAsset(this.getFontManager(), this.mFontTexture, this.getAssets(), "droidsans.ttf", 18, true, Color.WHITE);
        this.mFont.load();
        
        		this.mFont2Texture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        		this.mFont2 = FontFactory.createFromAsset(this.getFontManager(), this.mFont2Texture, this.getAssets(), "biosword.ttf", 20, true, Color.WHITE);
        		this.mFont2.load();
    		
    	
        // The three ranges cover every tutorial value, so all three loaders are set before the
        // createFromAsset calls that read them. Only portrait2loader varies: it supplies the enemy
        // face for the dialog the current progress leads to, which is dialog 2 below 13, dialog 3
        // at 13 and dialog 4 from 14.
        if (currentPlayer.getTutorialCompleted() < 13) {
    		portrait1loader = "charportrait2.png";
    		portrait2loader = "enemyportrait8.png";
    		portrait3loader = "charportrait1.png";
    	}
    	if (currentPlayer.getTutorialCompleted() == 13) {
    		portrait1loader = "charportrait2.png";
    		portrait2loader = "enemyportrait12.png";
    		portrait3loader = "charportrait1.png";
    	}
    	if (currentPlayer.getTutorialCompleted() >= 14) {
    		portrait1loader = "charportrait2.png";
    		portrait2loader = "enemyportrait14.png";
    		portrait3loader = "charportrait1.png";
    	}
    	
    	
       
        /* Textures. */
		// Drawables
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// 1024 by 1024 atlas. Every region below is placed by hand at its own x, y offset, so a
		// new image needs an unused area or it will overwrite part of another.
		this.BioBoxTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// The bio panel takes the top-left corner; the four bio buttons follow in one row at y
		// 332, at x 0, 127, 254 and 379.
		this.bioboxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biobox1.png",         0,      0);
		this.biofightbuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biofightbutton.png",     0,     332);
		this.biofleebuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biofleebutton.png",   127, 332);
		this.biobiobuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biobiobutton.png",    254, 332); 
		this.biomenubuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biomenubutton.png",   379, 332); 
		// 5 columns by 6 rows of player frames, 30 in all, starting at x 510.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BioBoxTextureAtlas, this, "player.png",    510, 0, 5, 6);
		// Region and sprite names cross over: char3portraitRegion (from portrait3loader) is drawn
		// by the portrait2 sprite, and char2portraitRegion (from portrait2loader) by portrait3.
		this.char3portraitRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, portrait3loader, 640, 0);
		this.noButtonRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "subno.png", 792, 0);
		this.headerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "mainmenuheaderblank.png", 510, 218);
		this.mScoreRankATextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating3.png", 510, 270);
		this.mScoreRankBTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating2.png", 704, 270);
		this.mScoreRankCTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating1.png", 834, 270);
		this.mAtt4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "helpatt4.png", 902, 270);
		this.MapMenuButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "mapmenubuttonblank2.png", 510, 336);
		// 3 by 2 grid of node frames; every node sprite takes a deep copy of it.
		this.nodeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BioBoxTextureAtlas, this, "newnodesheet.png", 712, 336, 3, 2);
		this.mAtt2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "helpatt2.png", 510, 438);
		this.mAtt3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "helpatt3.png", 587, 438);
		this.char1portraitRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, portrait1loader, 0, 410);
		this.char2portraitRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, portrait2loader, 0, 562);
		this.skipdialogRegion     = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "skip1.png",      152, 410);
		this.cloudTextureRegion   = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "cloudday.png",   152, 472);
		this.pointinghandTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "pointinghand3.png", 152, 585);
		this.mGemTextureRegion     = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "bluegem.png",       224,  585);
		this.mUpgradeBarTextureRegion       = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "attackrankoverlay.png", 0, 714);
		this.mAtt1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "helpatt1.png", 262, 714);
		this.mMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "maphudside.png", 380, 410);
		this.map1buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "map1button1.png", 512, 480);
		this.map2buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "map2button1.png", 624, 480);
		this.map3buttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "map3button1.png", 736, 480);
		this.enemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "enemysprite.png", 848, 480);
		this.bossTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "bosssprite.png", 927, 480);
		this.yesButtonRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "subyes.png", 512, 572);
		this.maparrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "map1_arrow_right.png", 594, 572);
		this.UpgradeButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "subupgrade.png", 662, 572);
		this.EnemyEventRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "enemyevent.png", 744, 572);
		
		// RGB_565 stores 16 bits per pixel and no alpha, which is enough for the two opaque JPEG
		// backgrounds it holds.
		this.ShopTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 720,1024, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);		
		this.ShopBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this, "shopfront480.jpg", 0, 0);
		// The menu backdrop sits below the shop front in the same atlas, from y 482.
		this.mMapMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this, "dtitlesub.jpg", 0, 482);
		
		
		
		
		// The atlases are loaded only after all their regions are defined, so every bitmap is
		// uploaded together.
		this.BioBoxTextureAtlas.load();
		this.ShopTextureAtlas.load();
		vbo = this.getVertexBufferObjectManager();
			
		// Volume keys then adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC); 
		// Both players get the application context so they can open the resource URIs below.
		battlemusicplayer.setContext(getApplicationContext());
		battlesfxplayer.setContext(getApplicationContext());
		// Each URI names a raw resource by package and numeric id.
		bioswoop = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.bioswoop);
		menuswish = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.menuswish);
		// map1music is also the map track for this map; the shop exit, the back key and the
		// upgrade exit all return to it.
		map1music = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.map1mainmg);
		shopmusic = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.shopmg);
		coinURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.indyjnsnd);
		upgradeURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.luzbel_creature);
		// Effects start at full volume. Purchases later set 0.7 just after starting their sound.
		battlesfxplayer.setVolume(1);

    	// Map music starts here only when no shop visit is pending; otherwise onCreateScene starts
    	// the shop track instead. The music player is stopped and unloaded before a new file is
    	// set, then it plays and loops at 0.6 volume.
    	if (currentPlayer.getCurrentShopVisit() == 0)
    	{
    		CurrentSong = 0;
			battlemusicplayer.stopAndUnload(); 	
			battlemusicplayer.setFile(map1music);
			
	 		
	 		battlemusicplayer.setVolume(0.6f);
	 		battlemusicplayer.play();
	 		battlemusicplayer.setLooping(true);
    	}
		
    }
		
		


	/**
	 * Builds the whole map in a fixed order: menu scenes, fade cover, map layers, nodes, enemies,
	 * player, top layer, cloud, skip button, HUD buttons, bio texts, touch rectangles, portraits
	 * and arrows. Then it runs the first dialog if it is due, places the player, and opens a
	 * pending shop visit.
	 */
	@Override
	public Scene onCreateScene() {
		mMainScene = new Scene();
		// No background colour is drawn; the TMX layers fill the view.
		mMainScene.setBackgroundEnabled(false);
		// No menu is open yet, so the back key starts from the bare-map state.
		exit= 0;
		// Every menu scene is built before the map entities, so the buttons and key handlers that
		// show them never find them missing. createShopMenuScene calls EquipmentData itself before
		// building its texts.
		createQuitMenuScene();
		createSubMenuScene();
		createMenuScene();
		createScoreRecordScene();
		createAttackScene();
		createShopMenuScene();

		//BIOSCREEN FADEOUT
		fadedarkness = new Rectangle(0f, 0f, 1300f, 340f, vbo);
		fadedarkness.setColor(0f, 0f, 0f);	
		// Shown opaque at start, then after a 0.3 s pause it fades to clear over 0.6 s. The last
		// step moves it from y 400 to y 1000, well below the view.
		fadedarkness.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(.3f),
				new AlphaModifier(.6f, 1f, 0f),
				new MoveModifier(.1f, 0f,0f,400,1000))
				);			
		//BIOSCREEN DIALOGBOX
		biobox = new Sprite(0, 0, bioboxTextureRegion, vbo);
		// The bio panel waits at alpha 0 until startBioScene fades it in at the current section's
		// x offset.
		biobox.setAlpha(0f);
		
		// A load failure is only logged through Debug.e, and mTMXTiledMap keeps no map.
		try {
			// The tile-properties callback is empty; tile properties of map2.tmx are not used
			// here.
			final TMXLoader tmxLoader = new TMXLoader(this.getAssets(), this.mEngine.getTextureManager(), TextureOptions.BILINEAR, this.vbo, new org.andengine.extension.tmx.TMXLoader.ITMXTilePropertiesListener() {
				@Override
				public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {

				}
			});
			this.mTMXTiledMap = tmxLoader.loadFromAsset("map2.tmx");
		} catch (final TMXLoadException e) {
			Debug.e(e);
		}

		// The map has to hold at least three layers. Their indexes fix the draw order set up
		// below.
		this.tmxLayer = this.mTMXTiledMap.getTMXLayers().get(0);
		this.tmxLayer2 = this.mTMXTiledMap.getTMXLayers().get(1);
		this.tmxLayer3 = this.mTMXTiledMap.getTMXLayers().get(2);

		//To render map first attach layers to scene

		mMainScene.attachChild(tmxLayer);
		// Attach order is draw order: layers 0 and 1 go first, then the node sprites, mapcamera,
		// enemies and player, and layer 2 last.
		mMainScene.attachChild(tmxLayer2);

		//Camera bounds based on map size
		this.mBoundChaseCamera.setBounds(0, 0, tmxLayer.getWidth(), tmxLayer.getHeight());
		// Camera limits come from the first layer's width and height; enabling bounds keeps the
		// chase from scrolling past them.
		this.mBoundChaseCamera.setBoundsEnabled(true);

		//Instantiate waypoints on map
		CreateWaypointNodes();

		//Preload enemies
		EnemySetupMap2();

		// Runs after EnemySetupMap2, which creates mapcamera and every enemy marker. This call
		// moves the markers already beaten at the saved level and progress off the view; the
		// waypoint sprites created before them draw underneath.
		EnemySpawnMap2();

		//Load player icon
		this.player = new AnimatedSprite(-50, 230, 24, 32, this.mPlayerTextureRegion, this.vbo);
		this.player.setScale(0.9f);
		mMainScene.attachChild(player);

		// Attached after the player, so this layer draws over it.
		mMainScene.attachChild(tmxLayer3);

		//Set anchor to top left and scale down to desired size
		tmxLayer.setScaleCenter(0, 0);
		// Scaling about the top-left corner keeps each layer's origin at the scene origin, so all
		// three stay aligned as they shrink.
		tmxLayer2.setScaleCenter(0,  0);
		tmxLayer3.setScaleCenter(0,  0);

		// All three layers shrink to 45 percent. They share one scale so their tiles stay on top
		// of each other.
		tmxLayer.setScale(.45f);
		tmxLayer2.setScale(.45f);
		tmxLayer3.setScale(.45f);
		
		cloud = new Sprite(1850, 60, cloudTextureRegion, vbo);
		cloud .setScale(2.8f);
		mMainScene.attachChild(cloud );
		// Endless loop: wait 5 s, then drift over 45 s from (150, -200) to (300, 700), then start
		// again. Its first position of (1850, 60) holds only until the first move begins.
		cloud .registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new DelayModifier(5f),
				new MoveModifier(45f, 150f,300f,-200f,700f))));
		

		
				// Skip button, parked at y 400 below the view until a dialog moves it up. On
				// release it closes whichever dialog is open and applies that dialog's final step;
				// the branch is picked from the level and ChatTracker.
				skipbutton = new Sprite(0f, 400f, this.skipdialogRegion, vbo) {

					@Override
					public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
						switch(touchEvent.getAction()) {						


						case TouchEvent.ACTION_UP:	
							// Level 7 with any ChatTracker but 12 ends the first dialog. It sets
							// progress to 9 like the dialog's last tap, brings enemies 2 to 4 back
							// to full alpha, and lets map taps through again with noderestore.
							if(currentPlayer.getCurrentLevel() == 7 && ChatTracker != 12){
								dialogbox.setPosition(0f, 360f);	
								// Portraits and the skip button are detached and lose their touch
								// areas through removeSprite, under the engine lock.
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
								// Progress goes into both the static counter and currentPlayer
								// before saveStory writes ChatTracker.
								ChatTracker = 9;
								currentPlayer.setTutorialCompleted(9);		
								saveStory();
								noderestore();
							}else if(currentPlayer.getCurrentLevel() == 7 && ChatTracker == 12){	
								// Level 7 with ChatTracker 12 ends the second dialog: progress
								// becomes 13, enemies 6 to 8 fade back in, and the bio screen
								// opens on the middle section at x offset 483.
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
								// The dialog box stays attached but takes no more touches; it was
								// moved to y 360, below the view.
								mMainScene.unregisterTouchArea(dialogbox);								
								skipText.setPosition(0f, 400f);
								ChatTracker = 13;
								currentPlayer.setTutorialCompleted(13);		
								saveStory();	
								enemy6.registerEntityModifier(new SequenceEntityModifier(
										new ParallelEntityModifier(
												new AlphaModifier(.3f, 0f, 1f))));													
								enemy7.registerEntityModifier(new SequenceEntityModifier(
										new ParallelEntityModifier(
												new AlphaModifier(.3f, 0f, 1f))));								
								enemy8.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));
								startBioScene(483);
							}else if(currentPlayer.getCurrentLevel() == 11){
								// Level 11 ends the third dialog with progress 14 and opens the
								// bio screen on the right section at x offset 934.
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
								startBioScene(934);
							}else if(currentPlayer.getCurrentLevel() == 13){
								// Level 13 ends the fourth dialog with progress 15; enemies 9 and
								// 10 and the boss fade back in before the bio screen opens.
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
						// Returning true marks every touch on the button as handled, down and move
						// events included.
						return true;
					}
				};
				mMainScene.attachChild(skipbutton);	
				// Scaling about the top-left corner keeps the button's corner at the spot each
				// dialog assigns.
				skipbutton.setScaleCenter(0f, 0f);
				skipbutton.setScale(.85f);
				mMainScene.registerTouchArea(skipbutton);
				// Label drawn over the skip button; each dialog moves it together with the button.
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
					// Ignored until backbuttoncontrol is 1. The button's position shows where it
					// sits. At its HUD spot (x 30, 510 or 990, y 262) the fight starts at once
					// through faststartcombat. Anywhere else it is on the bio screen, so
					// startcombat fades out and fastfinishBioScene closes the panel. For example,
					// on node 9's bio screen it rests at x 863 (380 + 483), y 50.
					@Override
					public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
						switch(touchEvent.getAction()) {
						case TouchEvent.ACTION_UP:
							if(backbuttoncontrol==1){

								// Node 0 has no case, so the fight button does nothing there.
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
				// Fades in from alpha 0 over the scene's first 1.5 s, whatever position it is
				// later moved to.
				biofight.registerEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(1.5f, 0f, 1f))); 


				//BIOSCREEN BIO BUTTON
				biobio = new Sprite(335, -80, this.biobiobuttonRegion,vbo)
				{
					// Reopens the bio for the node the player stands on, sending the section's HUD
					// down first.
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY) 
					{
						switch(pSceneTouchEvent.getAction()) 
						{
						case TouchEvent.ACTION_UP:
							// The bio argument follows the same three groups as the fight
							// positions: 0 for nodes 1–3, 483 for 8–11, 934 for 12–14. Nodes 8
							// to 14 use finishMiniHUD2.
							switch (currentPlayer.getCurrentMap2Node()){
							case 1: finishMiniHUD();startBioScene(0) ;  break;
							case 2: finishMiniHUD();startBioScene(0) ;  break;
							case 3: finishMiniHUD();startBioScene(0) ;  break;
							case 8: finishMiniHUD2();startBioScene(483);  break;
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
					// Unloads the portrait before anything else, then closes the bio screen for
					// every listed node. At node 0 only the unload happens.
					@Override
					public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
						switch(touchEvent.getAction()) {
						case TouchEvent.ACTION_UP:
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
							// Runs on the Timer's own thread 1.5 s after the scene is built. It
							// only flips the int that unlocks the back key, menu key and fight
							// button.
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
		// bioheader waits at y -58, above the view, until startBioScene slides it down to y 2.
		bioheader.setScaleCenter(0, 0);
		bioheader.setScale(.8f);
		// The placeholder's length fixes how many characters the Text can hold, so every later
		// monster name has to fit within it.
		this.monstertitle = new Text (20, 420, this.mFont2, "ABCDEFGHIJKLMNOPRSTUVWXYZ", new TextOptions(HorizontalAlign.LEFT), this.vbo);
		monstertitle .setScaleCenter(0, 0);
		monstertitle .setScale(.8f);
		//BIOSCREEN - STORY
		this.storychunk = new Text (20, 465, this.mFont, "ABCDEFGHIJKLMNOPQRSTUVWXYZ!?............................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................", new TextOptions(AutoWrap.WORDS, 530, HorizontalAlign.LEFT, 0), this.vbo);
		// The long placeholder reserves room for the longest story text; AutoWrap.WORDS wraps it
		// at 530 px. The text is drawn black.
		this.storychunk.setColor(0,0,0);
		//BIOSCREEN - STATS
		this.monsterheightheader = new Text (20, 460, this.mFont, "HeightWeightFavouriteThingLifeFormStat......................................................................................................................", new TextOptions(HorizontalAlign.LEFT), this.vbo);
		// Placeholder sized for the four stat lines that startBioScene joins with newlines; drawn
		// black like the story.
		this.monsterheightheader.setColor(0,0,0);
		
		// Node rectangles are created once the HUD and bio entities exist, since the handlers they
		// call move those entities.
		createTouchNodes();
		// portrait1 shows portrait1loader. portrait2 shows portrait3loader's image and portrait3
		// shows portrait2loader's, the enemy face chosen by progress. All three wait hidden at 60
		// percent scale until a dialog shows one.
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
			// arrow1 crosses from node 3 to node 8 through navigateNode5A, which checks the
			// player's position and progress itself.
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
		// arrow2 leads back from node 8 to node 3 through navigateNode4A; it is flipped to point
		// left.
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
		// arrow3 crosses from node 11 to node 12 through navigateNode9A.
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
		// arrow4 leads back from node 12 to node 11 through navigateNode8A; it is flipped like
		// arrow2.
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
		
		// Progress 8 opens the first dialog as soon as the scene is built, before the player is
		// placed.
		if (currentPlayer.getTutorialCompleted() == 8) {
			map2dialog1();
		}
		// Places the player and HUD for the saved node and loads that node's bio strings.
		NPCPositioner();
		
		// All four arrows take touches from the start. They sit at y -60 until a navigate method
		// shows them, and their handlers check the player's node anyway.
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
		// Attached after the arrows and map entities, so the bio screen draws over them;
		// fadedarkness goes last and covers everything.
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
			// A pending shop visit opens the shop straight away with its own track. exit 4 makes
			// the back key return to the main menu first.
			CurrentSong =1;
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(shopmusic);
			battlemusicplayer.setVolume(0.6f);
			battlemusicplayer.play();
			battlemusicplayer.setLooping(true);
			AvailableCoins .setText("" + currentPlayer.getCurrentCoins());
			AvailableCoins.setPosition(225, 139f);
			exit =4;
			// Modal child scene: while the shop is up, the map is neither drawn, updated nor
			// touched.
			mMainScene.setChildSceneModal( this.mShopMenuScene);
			// The exit and upgrade buttons pulse between scale 0.5 and 0.45, 0.4 s each way, until
			// one of them is tapped.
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

	/**
	 * Walks left from node 1 (activenode2) back to node 0 (activenode1). The check compares exact
	 * float positions, so the player counts as standing on node 1 only at (sprite x + 27, sprite
	 * y), where the path methods leave it. Node 0 has no fight, so no HUD appears on arrival; only
	 * activenode2 starts pulsing as the way forward.
	 */
	private void navigateNode1() {
		if (player.getX() == activenode2.getX() + 27
				&& player.getY() == activenode2.getY()) {
			PathModifier.Path path = new PathModifier.Path(2).to(activenode2.getX() + 27,
					activenode2.getY()).to(activenode1.getX() + 27,
					activenode1.getY());
			// The whole path takes 1.1 s whatever its length. The waypoint callbacks choose the
			// walking frames.
			player.registerEntityModifier(new PathModifier(1.1f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							// Case 0 runs as the walk begins. It records the new node at once,
							// stops the neighbours' pulsing and sends the HUD down.
							case 0:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										15, 19, true);
								currentPlayer.setPreviousNode(0);
								currentPlayer.setCurrentMap2Node(0);
								activenode1.stopAnimation(0);
								activenode3.stopAnimation(0);
								finishMiniHUD();
								break;
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										10, 14, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							player.stopAnimation(10);

							// Node 1 is the only neighbour of node 0, so it alone pulses.
							activenode2.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
						}
					}));
		}
	}

	/**
	 * Moves to node 1 (activenode2) from either neighbour. From node 0 the walk is straight. From
	 * node 2 (activenode3) it is an L shape: across at node 2's height, then up. In both cases
	 * node 1's bio strings are loaded as the walk starts, so the bio button and startBioScene show
	 * this node.
	 */
	private void navigateNode2() {
		if (player.getX() == activenode1.getX() + 27
				&& player.getY() == activenode1.getY()) {
			PathModifier.Path path = new PathModifier.Path(2).to(activenode1.getX() + 27,
					activenode1.getY()).to(activenode2.getX() + 27,
					activenode2.getY());
			player.registerEntityModifier(new PathModifier(1.1f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										5, 9, true);
								activenode2.stopAnimation(0);
								currentPlayer.setPreviousNode(0);
								currentPlayer.setCurrentMap2Node(1);
								// stringKiller nulls the previous node's strings before the new
								// ones are read.
								stringKiller();
								storytext = getResources().getString(
										R.string.bioD_story);
								monstername = getResources().getString(
										R.string.bioD_name);
								monsterHeightStat = getResources().getString(
										R.string.bioD_height);
								monsterWeightStat = getResources().getString(
										R.string.bioD_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioD_type);
								monsterRandom =  getResources().getString(
										R.string.bioD_randomfactheader);
								// Portrait asset that loadMonster loads when the bio screen opens.
								portraitfile = "enemyportraitF.png";
								break;
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										10, 14, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							player.stopAnimation(10);
							// Arriving moves enemy2 off the view for the rest of this session.
							removeEnemy(enemy2);
							activenode1.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							activenode3.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							// ***** Tutorial Progression
							if (currentPlayer.getTutorialCompleted() < 10) {
								// Progress below 10 opens the bio screen on the left section
								// (offset 0); 10 or more slides the HUD in. For example, at
								// progress 9, right after the first dialog, arriving here opens
								// the bio.
								startBioScene(0);
							} else {
								startMiniHUD();
							}
						}
					}));
		} else if (player.getX() == activenode3.getX() + 27
				&& player.getY() == activenode3.getY()) {
			// Three points: across to node 1's x at node 2's height, then up onto node 1, taking
			// 1.6 s in all.
			PathModifier.Path path = new PathModifier.Path(3).to(activenode3.getX() + 27,
					activenode3.getY())
					.to(activenode2.getX() + 27, activenode3.getY())
					.to(activenode2.getX() + 27, activenode2.getY());
			player.registerEntityModifier(new PathModifier(1.6f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										15, 19, true);
								activenode2.stopAnimation(0);
								activenode4.stopAnimation(0);
								// previousNode records the node walked from (2 here) alongside the
								// new node.
								currentPlayer.setPreviousNode(2);
								currentPlayer.setCurrentMap2Node(1);
								stringKiller();
								storytext = getResources().getString(
										R.string.bioD_story);
								monstername = getResources().getString(
										R.string.bioD_name);
								monsterHeightStat = getResources().getString(
										R.string.bioD_height);
								monsterWeightStat = getResources().getString(
										R.string.bioD_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioD_type);
								monsterRandom =  getResources().getString(
										R.string.bioD_randomfactheader);
								portraitfile = "enemyportraitF.png";
								finishMiniHUD();
								break;
								
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										0, 4, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							activenode1.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							activenode3.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							player.stopAnimation(10);
							startMiniHUD();
						}
					}));
		}
	}

	/**
	 * Moves to node 2 (activenode3). From node 1 it needs progress 10 or more; the backward move
	 * from node 3 has no gate.
	 */
	private void navigateNode3() {
		if (player.getX() == activenode2.getX() + 27
				&& player.getY() == activenode2.getY() && currentPlayer.getTutorialCompleted() >= 10) {
			// Vertical leg first, down to node 2's height, then across onto node 2.
			PathModifier.Path path = new PathModifier.Path(3).to(activenode2.getX() + 27,
					activenode2.getY())
					.to(activenode2.getX() + 27, activenode3.getY())
					.to(activenode3.getX() + 27, activenode3.getY());
			player.registerEntityModifier(new PathModifier(1.8f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										10, 14, true);
								activenode1.stopAnimation(0);
								activenode3.stopAnimation(0);
								currentPlayer.setPreviousNode(1);
								currentPlayer.setCurrentMap2Node(2);
								stringKiller();
								storytext = getResources().getString(
										R.string.bioE_story);
								monstername = getResources().getString(
										R.string.bioE_name);
								monsterHeightStat = getResources().getString(
										R.string.bioE_height);
								monsterWeightStat = getResources().getString(
										R.string.bioE_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioE_type);
								monsterRandom =  getResources().getString(
										R.string.bioE_randomfactheader);
								portraitfile = "enemyportraitE.png";
								finishMiniHUD();
								break;
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										5, 9, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							activenode2.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							activenode4.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							player.stopAnimation(10);
							// Arriving removes enemy3, the marker on node 2.
							removeEnemy(enemy3);

							// ***** Tutorial Progression
							if (currentPlayer.getTutorialCompleted() < 11) {
								// Below progress 11 the bio opens on arrival; otherwise the HUD
								// slides in.
								startBioScene(0);
							} else {
								startMiniHUD();
							}
						}
					}));
		} else if (player.getX() == activenode4.getX() + 27
				&& player.getY() == activenode4.getY()) {
			// From node 3: across at node 3's height to node 2's x, then down.
			PathModifier.Path path = new PathModifier.Path(3).to(activenode4.getX() + 27,
					activenode4.getY())
					.to(activenode3.getX() + 27, activenode4.getY())
					.to(activenode3.getX() + 27, activenode3.getY());
			player.registerEntityModifier(new PathModifier(2f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[] { 80, 80, 80, 80, 100 }, 15,
										19, true);
								activenode3.stopAnimation(0);
								activenode5.stopAnimation(0);
								currentPlayer.setPreviousNode(3);
								currentPlayer.setCurrentMap2Node(2);
								stringKiller();
								storytext = getResources().getString(
										R.string.bioE_story);
								monstername = getResources().getString(
										R.string.bioE_name);
								monsterHeightStat = getResources().getString(
										R.string.bioE_height);
								monsterWeightStat = getResources().getString(
										R.string.bioE_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioE_type);
								monsterRandom =  getResources().getString(
										R.string.bioE_randomfactheader);
								portraitfile = "enemyportraitE.png";
								finishMiniHUD();
								// Leaving node 3 hides arrow1: it slides from y 30 up to -60 in
								// 0.4 s.
								arrow1.clearEntityModifiers();
								arrow1.registerEntityModifier(new MoveModifier(	0.4f, arrow1.getX(), arrow1.getX(), 30, -60));					
								break;
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										10, 14, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							activenode4.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							activenode2.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							player.stopAnimation(10);
							startMiniHUD();
						}
					}));
		}
	}

	/**
	 * Moves to node 3 (activenode4), the last node of the left section. From node 2 it needs
	 * progress 11. Arriving removes enemy4, and at progress 12 or more arrow1 drops in and pulses
	 * as the way to the middle section. The second branch brings the player back from node 8
	 * (activenode5) along a five-point path.
	 */
	private void navigateNode4() {
		if (player.getX() == activenode3.getX() + 27
				&& player.getY() == activenode3.getY() && currentPlayer.getTutorialCompleted() >= 11) {
			PathModifier.Path path = new PathModifier.Path(3).to(activenode3.getX() + 27,
					activenode3.getY())
					.to(activenode3.getX() + 27, activenode4.getY())
					.to(activenode4.getX() + 27, activenode4.getY());
			player.registerEntityModifier(new PathModifier(2f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[] { 90, 90, 90, 90, 100 }, 0,
										4, true);
								activenode2.stopAnimation(0);
								activenode4.stopAnimation(0);
								currentPlayer.setPreviousNode(2);
								currentPlayer.setCurrentMap2Node(3);
								stringKiller();
								storytext = getResources().getString(
										R.string.bioF_story);
								monstername = getResources().getString(
										R.string.bioF_name);
								monsterHeightStat = getResources().getString(
										R.string.bioF_height);
								monsterWeightStat = getResources().getString(
										R.string.bioF_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioF_type);
								monsterRandom =  getResources().getString(
										R.string.bioF_randomfactheader);
								portraitfile = "enemyportraitD.png";
								finishMiniHUD();
								break;
							case 1:
								player.animate(
										new long[] { 80, 80, 80, 80, 100 }, 5,
										9, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							player.stopAnimation(10);
							removeEnemy(enemy4);
							activenode3.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							activenode5.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							// ***** Tutorial Progression
							if  (currentPlayer.getTutorialCompleted() >= 12) {
								// arrow1 slides from y -60 to 30, then loops its scale between
								// 0.85 and 0.7, 0.4 s each way, until a crossing clears it.
								arrow1.registerEntityModifier(new SequenceEntityModifier(
										new MoveModifier(
												0.4f, 400, 400, -60, 30), new LoopEntityModifier(
														new SequenceEntityModifier(
																new ScaleModifier(
																		0.4f, 0.85f, .7f), 
																		new ScaleModifier(
																				0.4f, .7f, .85f)))));		
							}
							
							// Below progress 12 the bio screen opens on the left section; 12 or
							// more shows the HUD.
							if (currentPlayer.getTutorialCompleted() < 12) {
								startBioScene(0);
							} else {
								startMiniHUD();
							}
						}
					}));
		} else if (player.getX() == activenode5.getX() + 27
				&& player.getY() == activenode5.getY()) {			
			// Five fixed points take the player from node 8, around x 627, through (300, 50), (90,
			// 50) and (90, 109) to node 3, over 3.4 s.
			PathModifier.Path path = new PathModifier.Path(5).to(activenode5.getX() + 27,
					activenode5.getY()).to(300, 50).to(90, 50).to(90, 109).to(activenode4.getX() + 27, activenode4.getY());
			player.registerEntityModifier(new PathModifier(3.4f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[]{100, 100, 100, 100, 100}, 0, 4, true);
								activenode4.stopAnimation(0);
								// previousNode 8 marks that the player came from the middle
								// section.
								currentPlayer.setPreviousNode(8);
								currentPlayer.setCurrentMap2Node(3);
								stringKiller();
								storytext = getResources().getString(
										R.string.bioF_story);
								monstername = getResources().getString(
										R.string.bioF_name);
								monsterHeightStat = getResources().getString(
										R.string.bioF_height);
								monsterWeightStat = getResources().getString(
										R.string.bioF_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioF_type);
								monsterRandom =  getResources().getString(
										R.string.bioF_randomfactheader);
								portraitfile = "enemyportraitD.png";
								finishMiniHUD();
								break;
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										15, 19, true);
								// arrow1 reappears as the second leg begins.
								arrow1.registerEntityModifier(new SequenceEntityModifier(
										new MoveModifier(
												0.4f, 400, 400, -60, 30), new LoopEntityModifier(
														new SequenceEntityModifier(
																new ScaleModifier(
																		0.4f, 0.85f, .7f), 
																		new ScaleModifier(
																				0.4f, .7f, .85f)))));
										
								break;
							case 2:
								player.animate(
										new long[] {100, 100, 100, 100, 100}, 10, 14, true);
								break;
							// The walk animation stops as the fourth leg starts.
							case 3:
								player.stopAnimation(10);
								break;
							}							
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							activenode5.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);	
							activenode3.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							player.stopAnimation(10);									
							startMiniHUD();
						}

					}));
		}
	}

	/**
	 * Moves back from node 9 (activenode6) to node 8 (activenode5): up to node 8's height, then
	 * across. No gate is checked. On arrival the middle-section HUD appears and arrow2 drops in as
	 * the way back to node 3.
	 */
	private void navigateNode5() {


		if (player.getX() == activenode6.getX() + 27
				&& player.getY() == activenode6.getY()) {

			Path path = new Path(3)
					.to(activenode6.getX() + 27, activenode6.getY())
					.to(activenode6.getX() + 27, activenode5.getY())
					.to(activenode5.getX() + 27, activenode5.getY());

			player.registerEntityModifier(new PathModifier(3f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 0, 4, true);
								activenode5.stopAnimation(0);
								activenode7.stopAnimation(0);
								currentPlayer.setPreviousNode(9);
								currentPlayer.setCurrentMap2Node(8);



								stringKiller();

								storytext = getResources().getString(
										R.string.bio8_story);
								monstername = getResources().getString(
										R.string.bio8_name);
								monsterHeightStat = getResources().getString(
										R.string.bio8_height);
								monsterWeightStat = getResources().getString(
										R.string.bio8_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio8_type);
								monsterRandom = getResources().getString(
										R.string.bio8_randomfactheader);
								portraitfile = "enemyportrait8.png";

								finishMiniHUD();

								break;

							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 15, 19, true);

								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							player.stopAnimation(10);

							activenode6.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							startMiniHUD2();

							arrow2.clearEntityModifiers();
							// arrow2 first takes scale 0.75 over 0.1 s, then slides from y -60 to
							// 30.
							arrow2.registerEntityModifier(new SequenceEntityModifier(

							new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f),

							new MoveModifier(0.4f, 510, 510, -60, 30)));

						}
					}));
		}

	}

	/**
	 * Moves to node 9 (activenode6). Forward from node 8 needs level 8 or more. Back from node 10
	 * (activenode7) has no gate and detours 25 px left of node 9's sprite before climbing onto it.
	 */
	private void navigateNode6() {

		if (player.getX() == activenode5.getX() + 27
				&& player.getY() == activenode5.getY()
				&& currentPlayer.getCurrentLevel() >=8) {

			Path path = new Path(3)
					.to(activenode5.getX() + 27, activenode5.getY())
					.to(activenode6.getX() + 27, activenode5.getY())
					.to(activenode6.getX() + 27, activenode6.getY());

			player.registerEntityModifier(new PathModifier(2f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 5, 9, true);
								activenode5.stopAnimation(0);
								// previousNode 8 and node 9 are recorded as the walk begins.
								currentPlayer.setPreviousNode(8);
								currentPlayer.setCurrentMap2Node(9);


								stringKiller();

								storytext = getResources().getString(
										R.string.bio9_story);
								monstername = getResources().getString(
										R.string.bio9_name);
								monsterHeightStat = getResources().getString(
										R.string.bio9_height);
								monsterWeightStat = getResources().getString(
										R.string.bio9_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio9_type);
								monsterRandom = getResources().getString(
										R.string.bio9_randomfactheader);
								portraitfile = "enemyportrait9.png";

								finishMiniHUD2();

								// Leaving node 8 hides arrow2 again.
								arrow2.clearEntityModifiers();
								arrow2.registerEntityModifier(new SequenceEntityModifier(

								new ScaleModifier(0.1f, arrow1.getScaleX(),
										0.75f),

								new MoveModifier(0.4f, 510, 510, 30, -60)));

								break;

							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 10, 14, true);

								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							player.stopAnimation(10);

							activenode5.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode7.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode6.stopAnimation(0);

							// enemy6 stands on node 9 and leaves the view on arrival.
							removeEnemy(enemy6);

							// A level below the node number opens the bio on the middle section.
							// For example, level 8 arriving at node 9 gives 8 < 9, so the bio
							// shows; at level 9 or more the HUD slides in instead.
							if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap2Node()) {

								startBioScene(483);

							} else {

								startMiniHUD2();

							}

						}
					}));
		} else if (player.getX() == activenode7.getX() + 27
				&& player.getY() == activenode7.getY()) {

			// Four points: across to 25 px left of node 9's sprite at node 10's height, up, then
			// right onto node 9.
			Path path = new Path(4)
					.to(activenode7.getX() + 27, activenode7.getY())
					.to(activenode6.getX() - 25, activenode7.getY())
					.to(activenode6.getX() - 25, activenode6.getY())
					.to(activenode6.getX() + 27, activenode6.getY());

			player.registerEntityModifier(new PathModifier(2.3f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 5, 9, true);
								activenode8.stopAnimation(0);
								activenode6.stopAnimation(0);
								currentPlayer.setPreviousNode(10);
								currentPlayer.setCurrentMap2Node(9);
	

	

								stringKiller();

								storytext = getResources().getString(
										R.string.bio9_story);
								monstername = getResources().getString(
										R.string.bio9_name);
								monsterHeightStat = getResources().getString(
										R.string.bio9_height);
								monsterWeightStat = getResources().getString(
										R.string.bio9_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio9_type);
								monsterRandom = getResources().getString(
										R.string.bio9_randomfactheader);
								portraitfile = "enemyportrait9.png";

								finishMiniHUD2();

								break;
							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 0, 4, true);

								break;

							case 2:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 5, 9, true);
								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							player.stopAnimation(10);

							activenode5.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode7.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							startMiniHUD2();
						}
					}));

		}

	}

	/**
	 * Moves to node 10 (activenode7). Forward from node 9 needs level 9 and mirrors the detour of
	 * navigateNode6. Back from node 11 (activenode8) goes across and then up, and hides arrow3 as
	 * it leaves.
	 */
	private void navigateNode7() {

		if (player.getX() == activenode6.getX() + 27
				&& player.getY() == activenode6.getY()
				&& currentPlayer.getCurrentLevel() >=9) {

			Path path = new Path(4)
					.to(activenode6.getX() + 27, activenode6.getY())
					.to(activenode6.getX() - 25, activenode6.getY())
					.to(activenode6.getX() - 25, activenode7.getY())
					.to(activenode7.getX() + 27, activenode7.getY());

			player.registerEntityModifier(new PathModifier(3f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 15, 19, true);
								activenode5.stopAnimation(0);
								currentPlayer.setPreviousNode(9);
								currentPlayer.setCurrentMap2Node(10);

	

								stringKiller();

								storytext = getResources().getString(
										R.string.bio10_story);
								monstername = getResources().getString(
										R.string.bio10_name);
								monsterHeightStat = getResources().getString(
										R.string.bio10_height);
								monsterWeightStat = getResources().getString(
										R.string.bio10_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio10_type);
								monsterRandom = getResources().getString(
										R.string.bio10_randomfactheader);
								portraitfile = "enemyportrait10.png";

								finishMiniHUD2();

								break;

							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 10, 14, true);

								// arrow2 is sent up out of view at the start of the second leg.
								arrow2.clearEntityModifiers();
								arrow2.registerEntityModifier(new SequenceEntityModifier(

								new ScaleModifier(0.1f, arrow1.getScaleX(),
										0.75f),

								new MoveModifier(0.4f, 510, 510, 30, -60)));

								break;

							case 2:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 15, 19, true);

								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							player.stopAnimation(10);

							activenode6.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode8.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode7.stopAnimation(0);

							// enemy7 stands on node 10 and leaves the view on arrival.
							removeEnemy(enemy7);

							// Same rule as navigateNode6: level 9 at node 10 opens the bio, and
							// level 10 or more shows the HUD.
							if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap2Node()) {

								startBioScene(483);

							} else {

								startMiniHUD2();

							}

						}
					}));
		} else if (player.getX() == activenode8.getX() + 27
				&& player.getY() == activenode8.getY()) {

			Path path = new Path(3)
					.to(activenode8.getX() + 27, activenode8.getY())
					.to(activenode7.getX() + 27, activenode8.getY())
					.to(activenode7.getX() + 27, activenode7.getY());

			player.registerEntityModifier(new PathModifier(2.2f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 15, 19, true);
								// Coming from node 11, previousNode is 11 and the node becomes 10.
								currentPlayer.setPreviousNode(11);
								currentPlayer.setCurrentMap2Node(10);
	
								stringKiller();

								storytext = getResources().getString(
										R.string.bio10_story);
								monstername = getResources().getString(
										R.string.bio10_name);
								monsterHeightStat = getResources().getString(
										R.string.bio10_height);
								monsterWeightStat = getResources().getString(
										R.string.bio10_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio10_type);
								monsterRandom = getResources().getString(
										R.string.bio10_randomfactheader);
								portraitfile = "enemyportrait10.png";

								finishMiniHUD2();

								// arrow3 returns to scale 0.75 and rises out of view as the player
								// leaves node 11.
								arrow3.clearEntityModifiers();
								arrow3.registerEntityModifier(new SequenceEntityModifier(

								new ScaleModifier(0.1f, arrow3.getScaleX(),
										0.75f),

								new MoveModifier(0.4f, 880, 880, 30, -60)));

								break;

							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 0, 4, true);

	

								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							activenode8.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode6.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode7.stopAnimation(0);

							player.stopAnimation(10);

							startMiniHUD2();

						}
					}));

		}

	}

	/**
	 * Moves forward from node 10 to node 11 (activenode8), down and then across, and needs level
	 * 10. Node 11 has no backward entry here; the way back from node 12 is arrow4 and
	 * navigateNode8A.
	 */
	private void navigateNode8() {

		if (player.getX() == activenode7.getX() + 27
				&& player.getY() == activenode7.getY()
				&& currentPlayer.getCurrentLevel() >= 10) {

			Path path = new Path(3)
					.to(activenode7.getX() + 27, activenode7.getY())
					.to(activenode7.getX() + 27, activenode8.getY())
					.to(activenode8.getX() + 27, activenode8.getY());

			player.registerEntityModifier(new PathModifier(2f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 10, 14, true);
								activenode6.stopAnimation(0);
								activenode8.stopAnimation(0);
								currentPlayer.setPreviousNode(10);
								currentPlayer.setCurrentMap2Node(11);
	

								stringKiller();

								storytext = getResources().getString(
										R.string.bio11_story);
								monstername = getResources().getString(
										R.string.bio11_name);
								monsterHeightStat = getResources().getString(
										R.string.bio11_height);
								monsterWeightStat = getResources().getString(
										R.string.bio11_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio11_type);
								monsterRandom = getResources().getString(
										R.string.bio11_randomfactheader);
								portraitfile = "enemyportrait11.png";

								finishMiniHUD2();

								break;

							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 5, 9, true);

								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							activenode7.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							player.stopAnimation(10);

							// enemy8 stands on node 11 and leaves the view on arrival.
							removeEnemy(enemy8);

							// Level 10 at node 11 opens the bio. At level 11 or more, arrow3
							// slides in toward node 12 and pulses, and the HUD appears.
							if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap2Node()) {

								startBioScene(483);

							} else {

								arrow3.registerEntityModifier(new SequenceEntityModifier(

								new MoveModifier(0.4f, 880, 880, -60, 30),

								new LoopEntityModifier(
										new SequenceEntityModifier(

										new ScaleModifier(0.4f, 0.85f, 0.7f),

										new ScaleModifier(0.4f, 0.7f, 0.85f)))));


								startMiniHUD2();

							}

						}
					}));

		}

	}
	
	/**
	 * Crosses from node 3 to node 8 along one straight 4.5 s path and needs progress 12. When the
	 * walk starts, all four middle-section markers begin their scale pulse; AnimateEnemySprite
	 * skips any at alpha 0.
	 */
	private void navigateNode5A(){
		if (player.getX() == activenode4.getX() + 27.0f 
				&& player.getY() == activenode4.getY()
				&& currentPlayer.getTutorialCompleted() >= 12) {
			PathModifier.Path navigate3 = new PathModifier.Path(2).to(activenode4.getX() + 27.0f, activenode4.getY()).to(activenode5.getX() + 27.0f, activenode5.getY());
		     player.registerEntityModifier(new PathModifier(4.5f, navigate3, null, new PathModifier.IPathModifierListener() {
		    	 public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {	}
		    	 public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {	}	
		    	 public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
		    		 switch (pWaypointIndex) {
						case 0: 
				    		 //playerstart tracker
				    		 	player.animate(new long[]{100, 100, 100, 100, 100}, 5,9, true);
				    		 	activenode3.stopAnimation(0);
								activenode4.stopAnimation(0);
								// previousNode 3 and node 8 are recorded as the walk starts.
								currentPlayer.setPreviousNode(3);
								currentPlayer.setCurrentMap2Node(8);
								stringKiller();
								storytext = getResources().getString(R.string.bio8_story);
								monstername = getResources().getString(R.string.bio8_name);
								monsterHeightStat = getResources().getString(R.string.bio8_height);
								monsterWeightStat = getResources().getString(R.string.bio8_weight);
								monsterTypeStat = getResources().getString(R.string.bio8_type);
								monsterRandom = getResources().getString(R.string.bio8_randomfactheader);
								portraitfile = "enemyportrait8.png";
								finishMiniHUD();
								activenode4.stopAnimation(0);
								AnimateEnemySprite(enemy5);
								AnimateEnemySprite(enemy6);
								AnimateEnemySprite(enemy7);
								AnimateEnemySprite(enemy8);
								break;
							}
		     		}	
		     		// Runs once on arrival. ChatTracker 12 opens the dialog, 13 at level 7 opens
		     		// the bio scene, and 13 or more at level 8 or more opens the HUD. Any other
		     		// value only stops animations and removes enemy5.
		     		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					// Node 9 starts pulsing as the next target, and the left section's markers
					// stop animating.
					player.stopAnimation(10);
					//playerfinish tracker
					activenode5.stopAnimation(0);
					activenode6.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);
					enemy2.clearEntityModifiers();
					enemy3.clearEntityModifiers();
					enemy4.clearEntityModifiers();

					if (ChatTracker == 12) {
			    		 map2dialog2();
					} else if (ChatTracker == 13 & currentPlayer.getCurrentLevel() == 7) {
						startBioScene(483);
						// arrow2 slides in and pulses between scale 0.75 and 0.7.
						arrow2.registerEntityModifier(new SequenceEntityModifier(
									new MoveModifier(0.4f, 510, 510, -60, 30),
									new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.75f, 0.7f),
													new ScaleModifier(0.4f, 0.7f, 0.75f)))
							));
					} else if (ChatTracker >= 13 & currentPlayer.getCurrentLevel() >= 8) {
						startMiniHUD2();
						arrow2.registerEntityModifier(new SequenceEntityModifier(
								new MoveModifier(0.4f, 510, 510, -60, 30),
								new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.75f, 0.7f),
												new ScaleModifier(0.4f, 0.7f, 0.75f)))
							));
					} 
					// enemy5, the marker on node 8, leaves the view on every arrival, whichever
					// branch ran.
					removeEnemy(enemy5);

					}			      
		    	 }));
			// Runs as soon as the walk is registered: arrow1 returns to scale 0.75 and rises out
			// of view.
			arrow1.clearEntityModifiers();
			arrow1.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f), 
					new MoveModifier(0.4f, 400, 400, 30, -60)));
			 // The camera target moves from x 208 to 720 at y 10 over 4 s, panning the view to the
			 // middle section during the walk.
			 mapcamera.registerEntityModifier(new MoveModifier(4.0f, 208, 720, 10, 10));
		}
	}
	
	/**
	 * Returns from node 8 to node 3 in 3.5 s with no gate, while the camera target pans back from
	 * x 720 to 208 over 4.3 s. The left markers resume pulsing and arrow2 hides at the start. On
	 * arrival arrow1 returns with the left-section HUD.
	 */
	private void navigateNode4A(){
		if (player.getX() == activenode5.getX() + 27.0f 
				&& player.getY() == activenode5.getY()) {
			PathModifier.Path navigate3 = new PathModifier.Path(2).to(activenode5.getX() + 27.0f, activenode5.getY()).to(activenode4.getX() + 27.0f, activenode4.getY());
			   
			     player.registerEntityModifier(new PathModifier(3.5f, navigate3, null, new PathModifier.IPathModifierListener() {
			    	 public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {	}
			    	 public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {	}	
			    	 public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			    		 switch (pWaypointIndex) {
							case 0: 
					    		 //playerstart tracker
							 	 player.animate(new long[]{100, 100, 100, 100, 100}, 15,19, true);
							 	 // previousNode 8 with node 3 records the return from the middle
							 	 // section.
							 	 currentPlayer.setPreviousNode(8);
							 	 currentPlayer.setCurrentMap2Node(3);
							 	 stringKiller();
							 	 storytext = getResources().getString(R.string.bioF_story);
							 	 monstername = getResources().getString(R.string.bioF_name);
							 	 monsterHeightStat = getResources().getString(R.string.bioF_height);
								 monsterWeightStat = getResources().getString(R.string.bioF_weight);
								 monsterTypeStat = getResources().getString(R.string.bioF_type);
								 monsterRandom = getResources().getString(R.string.bioF_randomfactheader);
								 portraitfile = "enemyportraitD.png";
								 finishMiniHUD2();
								 activenode4.stopAnimation(0);
								 activenode5.stopAnimation(0);
								 activenode6.stopAnimation(0);
								 AnimateEnemySprite(enemy2);
								 AnimateEnemySprite(enemy3);
								 AnimateEnemySprite(enemy4);
								 arrow2.clearEntityModifiers();
								 arrow2.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f), 
												new MoveModifier(0.4f, 510, 510, 30, -60)));
								 break;
							}
			     		}	
			     		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
						// arrow1 slides back to y 30 and pulses as the way to node 8.
						arrow1.registerEntityModifier(new SequenceEntityModifier(
								new MoveModifier(0.4f, 400, 400, -60, 30),
								new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f),
												new ScaleModifier(0.4f, 0.7f, 0.85f)))
						));
						activenode3.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);
						player.stopAnimation(10);
						//playerfinish tracker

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
	 * Crosses from node 11 to node 12 in 5 s and needs level 11, while the camera target moves
	 * from x 720 to 1170 over 4 s. enemy9, enemy10 and the boss start pulsing at the outset.
	 */
	private void navigateNode9A(){
		if (player.getX() == activenode8.getX() + 27.0f 
				&& player.getY() == activenode8.getY()
				&& currentPlayer.getCurrentLevel() >= 11) {
			PathModifier.Path navigate3 = new PathModifier.Path(2).to(activenode8.getX() + 27.0f, activenode8.getY()).to(activenode9.getX() + 27.0f, activenode9.getY());
		     player.registerEntityModifier(new PathModifier(5.0f, navigate3, null, new PathModifier.IPathModifierListener() {
		    	 public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {	}
		    	 public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {	}	
		    	 public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
		    		 switch (pWaypointIndex) {
						case 0: 
				    		 //playerstart tracker
				    		 	player.animate(new long[]{100, 100, 100, 100, 100}, 5,9, true);
				    		 	activenode7.stopAnimation(0);
								activenode8.stopAnimation(0);
								currentPlayer.setPreviousNode(11);
								currentPlayer.setCurrentMap2Node(12);
								stringKiller();
								storytext = getResources().getString(R.string.bio12_story);
								monstername = getResources().getString(R.string.bio12_name);
								monsterHeightStat = getResources().getString(R.string.bio12_height);
								monsterWeightStat = getResources().getString(R.string.bio12_weight);
								monsterTypeStat = getResources().getString(R.string.bio12_type);
								monsterRandom = getResources().getString(R.string.bio12_randomfactheader);
								portraitfile = "enemyportrait12.png";
								finishMiniHUD2();
								AnimateEnemySprite(enemy9);
								AnimateEnemySprite(enemy10);
								AnimateEnemySprite(boss);
								break;
							}
		     		}	
		     		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					//playerfinish tracker
					activenode10.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);

					enemy5.clearEntityModifiers();
					enemy6.clearEntityModifiers();
					enemy7.clearEntityModifiers();
					// enemy9 stands on node 12 and leaves the view on every arrival.
					removeEnemy(enemy9);
					// Progress 13 opens the third dialog, 14 opens the bio screen at offset 934,
					// and 15 or more brings arrow4 in with the right-section HUD. Below 13 nothing
					// further happens.
					if (ChatTracker == 13) {
			    		 map2dialog3();
					 } else if (ChatTracker == 14) {
						 startBioScene(934);
					 } else if (ChatTracker >= 15) {
						 arrow4.registerEntityModifier(new SequenceEntityModifier(
									new MoveModifier(0.4f, 940, 940, -60, 30),
									new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f),
													new ScaleModifier(0.4f, 0.7f, 0.85f)))
							));
						 startMiniHUD3();
					 }

					}			      
		    	 }));
			   arrow3.clearEntityModifiers();
			   arrow3.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, arrow3.getScaleX(), 0.75f), 
							new MoveModifier(0.4f, 880, 880, 30, -60)));
			   mapcamera.registerEntityModifier(new MoveModifier(4.0f, 720, 1170, 10, 10));
		}
	}
	
	/**
	 * Returns from node 12 to node 11 in 4.5 s with no gate. The camera target pans from 1170 back
	 * to 720 over 4 s and arrow4 rises out of view; arrow3 and the middle HUD come back on
	 * arrival.
	 */
	private void navigateNode8A(){
		if (player.getX() == activenode9.getX() + 27.0f 
				&& player.getY() == activenode9.getY()) {
			PathModifier.Path navigate3 = new PathModifier.Path(2).to(activenode9.getX() + 27.0f, activenode9.getY()).to(activenode8.getX() + 27.0f, activenode8.getY());
		     player.registerEntityModifier(new PathModifier(4.5f, navigate3, null, new PathModifier.IPathModifierListener() {
		    	 public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {	}
		    	 public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {	}	
		    	 public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
		    		 switch (pWaypointIndex) {
						case 0: 
				    		 //playerstart tracker
				    		 	player.animate(new long[]{100, 100, 100, 100, 100}, 15,19, true);
				    		 	activenode9.stopAnimation(0);
								activenode10.stopAnimation(0);
								currentPlayer.setPreviousNode(12);
								currentPlayer.setCurrentMap2Node(11);
								stringKiller();
								storytext = getResources().getString(R.string.bio11_story);
								monstername = getResources().getString(R.string.bio11_name);
								monsterHeightStat = getResources().getString(R.string.bio11_height);
								monsterWeightStat = getResources().getString(R.string.bio11_weight);
								monsterTypeStat = getResources().getString(R.string.bio11_type);
								monsterRandom = getResources().getString(R.string.bio11_randomfactheader);
								portraitfile = "enemyportrait11.png";
								// Leaving the right section sends its HUD down.
								finishMiniHUD3();
								break;
							}
		     		}	
		     		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					 arrow3.registerEntityModifier(new SequenceEntityModifier(
								new MoveModifier(0.4f, 880, 880, -60, 30),
								new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f),
												new ScaleModifier(0.4f, 0.7f, 0.85f)))
						));
					//playerfinish tracker
					activenode7.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);
					activenode8.stopAnimation(0);
					enemy8.clearEntityModifiers();
					enemy9.clearEntityModifiers();
					enemy10.clearEntityModifiers();
					boss.clearEntityModifiers();
					// The middle-section HUD appears at node 11.
					startMiniHUD2();

					}			      
		    	 }));
			arrow4.clearEntityModifiers();
			 // arrow4's move starts from its current y rather than from 30.
			 arrow4.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, arrow4.getScaleX(), 0.75f), 
					new MoveModifier(0.4f, 940, 940, arrow4.getY(), -60)));
			   mapcamera.registerEntityModifier(new MoveModifier(4.0f, 1170, 720, 10, 10));
		}
	}

	/**
	 * node9's rectangle handles only the way back from node 13 (activenode10): down to node 12's
	 * height, then left. The way forward into node 12 is arrow3.
	 */
	private void navigateNode9(){
		if (player.getX() == activenode10.getX() + 27.0f 
				&& player.getY() == activenode10.getY()) {
			PathModifier.Path navigate3 = new PathModifier.Path(3).to(activenode10.getX() + 27.0f, activenode10.getY()).
					to(activenode10.getX() + 27.0f, activenode9.getY())
					.to(activenode9.getX() + 27.0f, activenode9.getY());
		     player.registerEntityModifier(new PathModifier(2.0f, navigate3, null, new PathModifier.IPathModifierListener() {
		    	 public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {	}
		    	 public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {	}	
		    	 public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
		    		 switch (pWaypointIndex) {
						case 0: 
				    		 //playerstart tracker
				    		 	player.animate(new long[]{100, 100, 100, 100, 100}, 10,14, true);
								activenode11.stopAnimation(0);
								activenode9.stopAnimation(0);
								currentPlayer.setPreviousNode(13);
								// Coming from node 13, previousNode is 13 and the node becomes 12.
								currentPlayer.setCurrentMap2Node(12);
								stringKiller();
								storytext = getResources().getString(R.string.bio12_story);
								monstername = getResources().getString(R.string.bio12_name);
								monsterHeightStat = getResources().getString(R.string.bio12_height);
								monsterWeightStat = getResources().getString(R.string.bio12_weight);
								monsterTypeStat = getResources().getString(R.string.bio12_type);
								monsterRandom = getResources().getString(R.string.bio12_randomfactheader);
								portraitfile = "enemyportrait12.png";
								finishMiniHUD3();
								break;
						case 1: 
							player.animate(new long[]{100, 100, 100, 100, 100}, 15,19, true);
							break;
							}
		     		}	
		     		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					//playerfinish tracker
					activenode8.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);
					activenode10.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);
					startMiniHUD3();
					// arrow4 slides in again as the way back to node 11.
					arrow4.registerEntityModifier(new SequenceEntityModifier(
								new MoveModifier(0.4f, 940, 940, -60, 30),
								new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f),
												new ScaleModifier(0.4f, 0.7f, 0.85f)))
						));

					}			      
		    	 }));
		}
	}

	/**
	 * Moves to node 13 (activenode10). Forward from node 12 needs level 12 and goes right, then
	 * up. Back from node 14 (activenode11) is one straight 1.5 s leg.
	 */
	private void navigateNode10(){
	 	if (player.getX()==activenode9.getX()+27 && player.getY()==activenode9.getY() && currentPlayer.getCurrentLevel()>=12) {
	    	final Path path = new Path(3).to(activenode9.getX()+27, activenode9.getY()).to(activenode10.getX()+27, activenode9.getY()).to(activenode10.getX()+27, activenode10.getY());
	    	player.registerEntityModifier(new PathModifier(2.3f, path, null, new  PathModifier.IPathModifierListener() {
	            @Override
	            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
	            }
	 
	 
	            @Override
					public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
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
							// arrow4 returns to scale 0.75 and rises out of view as the player
							// leaves node 12.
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
				    	player.stopAnimation(10);
						// enemy10 stands on node 13 and leaves the view on arrival.
						removeEnemy(enemy10);
					    activenode11.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
						activenode9.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					    activenode10.stopAnimation(0);
						
					    
						// Level 12 at node 13 opens the bio on the right section; level 13 or more
						// shows the right-section HUD.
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
	
	/**
	 * Moves to node 14 (activenode11), the boss node, only from node 13 and only at level 13 or
	 * more; it is a straight 1.5 s walk up.
	 */
	private void navigateNode11(){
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
					    // The boss marker leaves the view on every arrival.
					    removeEnemy(boss);
					    activenode10.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

					    
					    // Progress 14 opens the fourth dialog. At 15 or more the bio opens below
					    // level 14, and the HUD from level 14.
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
		 * Builds eleven invisible rectangles of about 80 by 70 px, offset (-25, -10) from their
		 * node centres: node4 uses -30, the last three are 90 wide, and node10 is 80 tall. Alpha 0
		 * only hides them; the scene still sends them touches. Each release calls the matching
		 * navigate method, which does nothing unless the player stands on a node it can be reached
		 * from.
		 */
		private void createTouchNodes() {
		
		node1 = new Rectangle(Node0X-25, Node0Y-10, 80, 70, vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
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
		
	    // Each rectangle is registered as a touch area and attached to the scene.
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
	 * Replaces the default back behaviour: super is never called, so back alone never closes the
	 * activity. Nothing happens until backbuttoncontrol is 1. Then exit decides: 1 closes the
	 * menu, 2 (quit prompt open) saves and returns to MainMenu, 4 goes from a submenu back to the
	 * menu, and any other value opens the quit prompt.
	 */
	@Override
	public void onBackPressed()
	{
		if (backbuttoncontrol!=0){
		if (exit==1&&backbuttoncontrol==1) {
			fixMenuScene();
			mMenuScene.back();
			mMenuScene.buildAnimations();
						
			// Pulse modifiers from the shop and upgrade screens are cleared so they do not keep
			// running while hidden.
			gemicon.clearEntityModifiers();
			attackpurchase.clearEntityModifiers();
			buttonexitshop.clearEntityModifiers();
			buttonupgrades.clearEntityModifiers();
			
			exit=0;

		} else if (exit==2&&backbuttoncontrol==1){
			// Saves progress, stops the music and sets soundstatus so the lifecycle methods leave
			// the player alone, then unloads before finish and MainMenu starts.
			saveStory();
			battlemusicplayer.stopAndUnload();
			soundstatus=1;
			unloadMap1Resources();
			finish();
	        Intent GoMainMenuIntent = new Intent(this, MainMenu.class);
	        // NEW_TASK with CLEAR_TOP starts MainMenu and clears any activities above an existing
	        // MainMenu in the task.
	        GoMainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
	        startActivity(GoMainMenuIntent);
		} else if (exit==4&&backbuttoncontrol==1){
			// Leaving a submenu restores the map track only if the shop track was playing.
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
			// Showing the menu modally again and setting exit 1 makes the next back press close
			// it.
			mMainScene.setChildSceneModal(mMenuScene);
			exit=1;
		} else if (backbuttoncontrol==1)
		{
			// The quit prompt is rebuilt before every showing.
			createQuitMenuScene();
			mMainScene.setChildSceneModal(mQuitMenuScene);
			exit=2;
		}
		}
	}
	
    /**
     * Left-section HUD: the fight, bio and menu buttons rise from y 330, below the view, to 262 in
     * 0.2 s.
     */
    public void startMiniHUD() {
    	biofight.registerEntityModifier(new MoveModifier(.2f, 30, 30, 330, 262));
    	biobio.registerEntityModifier(new MoveModifier(.2f, 160, 160, 330, 262));	
    	biomenu.registerEntityModifier(new MoveModifier(.2f, 290, 290, 330, 262));
    }
    /**
     * Middle-section HUD: the move starts and ends at y 262, so over 0.2 s it only places the
     * buttons.
     */
    public void startMiniHUD2() {
    	biofight.registerEntityModifier(new MoveModifier(.2f, 510, 510, 262, 262));
    	biobio.registerEntityModifier(new MoveModifier(.2f, 640, 640, 262, 262));	
    	biomenu.registerEntityModifier(new MoveModifier(.2f, 770, 770, 262, 262));
    }
    /**
     * Right-section HUD, placed the same way as the middle one.
     */
    public void startMiniHUD3() {
    	biofight.registerEntityModifier(new MoveModifier(.2f, 990, 990, 262, 262));
    	biobio.registerEntityModifier(new MoveModifier(.2f, 1120, 1120, 262, 262));	
    	biomenu.registerEntityModifier(new MoveModifier(.2f, 1250, 1250, 262, 262));
    }
    /**
     * Drops the left-section buttons from y 262 to 400, below the view, over 0.5 s; the middle and
     * right versions take 0.6 s.
     */
    public void finishMiniHUD() {
    	biofight.registerEntityModifier(new MoveModifier(.5f, 30, 30, 262, 400));
    	biobio.registerEntityModifier(new MoveModifier(.5f, 160, 160, 262, 400));	
    	biomenu.registerEntityModifier(new MoveModifier(.5f, 290, 290, 262, 400));
    }
    	
    	
    	public void finishMiniHUD2() {
    		biofight.registerEntityModifier(new MoveModifier(0.6f, 510, 510, 262, 400));
    		biobio.registerEntityModifier(new MoveModifier(0.6f, 640, 640, 262, 400));
    		biomenu.registerEntityModifier(new MoveModifier(0.6f, 770, 770, 262, 400));
    	}
    	
    	public void finishMiniHUD3() {
    		biofight.registerEntityModifier(new MoveModifier(0.6f, 990, 990, 262, 400));
    		biobio.registerEntityModifier(new MoveModifier(0.6f, 1120, 1120, 262, 400));
    		biomenu.registerEntityModifier(new MoveModifier(0.6f, 1250, 1250, 262, 400));
    	}
    	
    	/**
    	 * Opens the monster bio panel for the strings set by the last navigate method.
    	 * playerLocation is the x offset of the camera's section (0, 483 or 934) and is added to
    	 * every x, so the panel lands on the visible screen. Map taps are cut first with
    	 * nodeslayer and come back through finishBioScene. The pieces arrive on a schedule: panel
    	 * fade 0.8 s, texts from 1.4 s, header 1.5 s, title 1.7 s, portrait 2.0 s, buttons over
    	 * 2.6 s.
    	 */
    	public void startBioScene(final int playerLocation) {
	    		
	    		nodeslayer();
	    		
	    		// The swoop effect plays as the panel opens.
	    		battlesfxplayer.setFile(bioswoop);
	    		battlesfxplayer.play();
	    		
		    	// Texts are first parked at y 400 so they stay out of view until their modifiers
		    	// bring them in.
		    	monstertitle.setPosition(0, 400);
		    	storychunk.setPosition(0, 400);
		    	monsterheightheader.setPosition(0, 400);
	    		
		    	//Load in fighter info
		    	loadMonster();
		    	
		    	// loadMonster has just made a new portraitdisplay from portraitfile. The panel
		    	// fades in over 0.8 s while shrinking from double size to normal over 1.1 s.
		    	biobox.setPosition(0 + playerLocation, 0);
		    	biobox.registerEntityModifier(new SequenceEntityModifier(
		    										new ParallelEntityModifier(
		    												new AlphaModifier(0.8f, 0.0f, 1.0f),
		    												new ScaleModifier(1.1f, 2f, 1f)))); 
		    	
		    	bioheader.registerEntityModifier(new SequenceEntityModifier(
		    										new DelayModifier(1.5f),
		    										new MoveModifier(0.4f, 0 + playerLocation, 0 + playerLocation, -58, 2)));
		    	// The portrait waits 2 s, moves to (370 + offset, -27), then fades in over 0.3 s.
		    	portraitdisplay.registerEntityModifier(new SequenceEntityModifier(
		    										new DelayModifier(2.0f),
		    										new MoveModifier(0.2f, 370 + playerLocation, 370 + playerLocation, -27, -27),
		    										new AlphaModifier(0.3f, 0.0f, 1.0f)));
		    	monstertitle.setText(monstername);
		    	monstertitle.setScaleCenter(0, 0);
		    	monstertitle.setScale(0.8f);
		    	monstertitle.setAlpha(1.0f);
		    	// The title waits 1.7 s, then slides from y -53 down to 9.
		    	monstertitle.registerEntityModifier(new SequenceEntityModifier(
		    										new DelayModifier(1.7f),
		    										new MoveModifier(0.4f, 8 + playerLocation, 8 + playerLocation, -53, 9)));
		    	
		    	storychunk.setText(storytext);
		    	storychunk.setScaleCenter(0, 0);
		    	storychunk.setScale(0.75f);
		    	// The first parallel pair keeps the text at alpha 0 for 1.4 s, because a parallel
		    	// modifier lasts as long as its longest part. Then the text jumps to y 135 and
		    	// fades in over 1 s.
		    	storychunk.registerEntityModifier(new SequenceEntityModifier(
		    										new ParallelEntityModifier(
		    												new AlphaModifier(1.0f, 0.0f, 0.0f),
		    												new DelayModifier(1.4f)),		
		    										new ParallelEntityModifier(
		    												new MoveModifier(0.1f, 12 + playerLocation, 12 + playerLocation, 65 + 70, 65 + 70),
		    												new AlphaModifier(1.0f, 0.0f, 1.0f))));
		    	
		    	// Four stat lines joined with newlines; they appear the same way at y 60.
		    	monsterheightheader.setText(monsterHeightStat + "\n" + monsterWeightStat + "\n" + monsterTypeStat + "\n" + monsterRandom);
		    	monsterheightheader.setScaleCenter(0, 0);
		    	monsterheightheader.setScale(0.7f);
		    	monsterheightheader.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(
								new AlphaModifier(1.0f, 0.0f, 0.0f),
								new DelayModifier(1.4f)),		
						new ParallelEntityModifier(
								new MoveModifier(0.1f, 12 + playerLocation, 12 + playerLocation, -10 + 70, -10 + 70),
								new AlphaModifier(1.0f, 0.0f, 1.0f))));
		    	

		    	// Fight falls from y -480 to 60 over 2.6 s and settles at 50; flee rises from 800
		    	// to 200 and settles at 210, both at x 380 plus the offset. For example, offset
		    	// 483 puts fight at x 863, which the fight handler reads as the bio-screen
		    	// position.
		    	biofight.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(2.6f, 380 + playerLocation, 380 +playerLocation, -480, 60), 
		    																new MoveModifier(0.1f, 380 + playerLocation, 380 +playerLocation, 60, 50)));
		    	bioflee.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(2.6f, 380 + playerLocation, 380 +playerLocation, 800, 200), 
		    																new MoveModifier(0.1f, 380 + playerLocation, 380 +playerLocation, 200, 210)));
		    	
		    	// Both buttons are registered here so they take taps while the bio is up.
		    	mMainScene.registerTouchArea(biofight);
		    	mMainScene.registerTouchArea(bioflee);
    	}
    	
    	
    	/**
    	 * Closes the bio panel and lets map taps through again. After 700 ms it shows the HUD of
    	 * the section the player is on, chosen from the player's x: up to 470 the left, 470 to 960
    	 * the middle, above 960 the right. For example, at node 9 the player stands at x 867, so
    	 * startMiniHUD2 runs.
    	 */
    	public void finishBioScene() {
    		noderestore();
    		biobox.registerEntityModifier(new SequenceEntityModifier(
    										new ParallelEntityModifier(
    												new AlphaModifier(1.4f, 1.0f, 0.0f),
    												new ScaleModifier(1.4f, 1f, 2f)))); 
    		bioheader.registerEntityModifier(new MoveModifier(0.4f, bioheader.getX(), bioheader.getX(), 2f, -58f));
    		// portraitdisplay is null until the first loadMonster, so the fade is skipped by
    		// catching the NullPointerException.
    		try {
    		portraitdisplay.registerEntityModifier(new AlphaModifier(0.4f, 1.0f, 0.0f));
    		} catch (NullPointerException e) {}
    		
    		// Texts are emptied and parked at y 400, below the view.
    		monstertitle.setText("");
	    	storychunk.setText("");
	    	monsterheightheader.setText("");
	    	monstertitle.setPosition(100,400);
	    	storychunk.setPosition(100, 400);
	    	monsterheightheader.setPosition(100, 400);
    		
    		// Fight flies up to y -280 and flee down to 460, both out of view, starting from their
    		// current x.
    		biofight.registerEntityModifier(new MoveModifier(0.4f, biofight.getX(), biofight.getX(), 20f, -280f));
    		bioflee.registerEntityModifier(new MoveModifier(0.4f, bioflee.getX(), bioflee.getX(), 210f, 460f));
    		
    		if (player.getX() <= 470) {
    			// The 700 ms delay starts the HUD after the 0.4 s exit moves have ended. The task
    			// hands the HUD to the engine update thread.
    			new Timer().schedule(new TimerTask() {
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
    		} else if (player.getX()>470 && player.getX()<960) {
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
    		} else if (player.getX()>960) {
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
    	 * A slower close (1.6 s panel, 0.5 s buttons). It leaves the header and portrait alone and
    	 * shows no HUD afterwards.
    	 */
    	public void finishMaeBioScene() {
    		noderestore();
    		biobox.registerEntityModifier(new SequenceEntityModifier(
    										new ParallelEntityModifier(
    												new AlphaModifier(1.6f, 1.0f, 0.0f),
    												new ScaleModifier(1.6f, 1f, 2f)))); 
    		
    		monstertitle.setText("");
	    	storychunk.setText("");
	    	monsterheightheader.setText("");
	    	monstertitle.setPosition(100,400);
	    	storychunk.setPosition(100, 400);
	    	monsterheightheader.setPosition(100, 400);
    		
    		biofight.registerEntityModifier(new MoveModifier(0.5f, biofight.getX(), biofight.getX(), 20f, -280f));
    		bioflee.registerEntityModifier(new MoveModifier(0.5f, bioflee.getX(), bioflee.getX(), 210f, 460f));

    	}
    	
    	/**
    	 * Stops map navigation while a bio screen or dialog is up by taking the touch areas from
    	 * the eleven node rectangles and four arrows. The unregistering is queued onto the
    	 * engine's update thread, while node8 and node9 are also moved at once to (0, 400), below
    	 * the view. noderestore undoes both.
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
    		
    		node8.setPosition(0, 400);
    		node9.setPosition(0, 400);
    	}
    	
    	/**
    	 * Registers exactly the areas nodeslayer removed, and puts node8 and node9 back.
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
    		node8.setPosition(Node7X-25, Node7Y-10);
    		node9.setPosition(Node8X-25, Node8Y-10);
    	}
    	
    	//BIO DEUEL 1
    	public void map2dialog1(){
    		// Opens the first story dialog on the left section. Map taps are cut, the tap counter
    		// reset, and fresh chat and name Texts created with room for 300 and 40 characters.
    		// Enemies 2 to 4 vanish, portrait2 shows, and the skip button moves to the top-left
    		// corner. Each release on the box advances one line; the eighth ends the dialog and
    		// saves progress 9.
    		nodeslayer();
    		CHATCOUNTER = 0;
    		// Wraps by words at 440 px. The placeholder is replaced a few lines below with the
    		// first dialog string.
    		chat = new Text(10, 255, mFont, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyza", 300, new TextOptions(AutoWrap.WORDS, 440f, HorizontalAlign.LEFT, 0), vbo);
    		npc1 = new Text(10, 225, mFont2, getResources().getString(R.string.bio_deuelname), 40, vbo);
    	
    		enemy2.setAlpha(0);
			enemy3.setAlpha(0);
			enemy4.setAlpha(0);
    		
    		portrait1.setVisible(false);
    		portrait2.setVisible(true);
    		portrait3.setVisible(false);
    		
    		// Portraits sit at (365, 106), the right end of the left section's dialog box.
    		portrait1.setPosition(0+365, 0+106);
    		portrait2.setPosition(0+365, 0+106);
    		
    		skipbutton.setPosition(0, 0);
    		skipText.setPosition(5, 12);
    		
    		chat.setText(this.getResources().getString(R.string.map2_dialog1));
    		
    		dialogbox = new Rectangle(0, 225, 520, 100, vbo) {
    	        @Override
    	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	                switch(pSceneTouchEvent.getAction()){
    	                case TouchEvent.ACTION_UP:
    	                	
    	                	// CHATCOUNTER is static and shared by all four dialogs; each dialog
    	                	// resets it before its box can be tapped.
    	                	CHATCOUNTER += 1;
    	                	
    	                	// Counts 1 to 7 switch the speaker: portrait1 with the bio_rominaname
    	                	// label, or portrait2 with bio_deuelname, each with the next
    	                	// map2_dialog string.
    	                	if (CHATCOUNTER == 1) {
    	                		portrait1.setVisible(true);
    	                		portrait2.setVisible(false);
    	                		npc1.setText(getResources().getString(R.string.bio_rominaname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog2));
    	                	} else if (CHATCOUNTER == 2) {
    	                		portrait1.setVisible(true);
    	                		portrait2.setVisible(false);
    	                		npc1.setText(getResources().getString(R.string.bio_rominaname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog3));
    	                	} else if (CHATCOUNTER == 3) {
    	                		portrait1.setVisible(false);
    	                		portrait2.setVisible(true);
    	                		npc1.setText(getResources().getString(R.string.bio_deuelname));; 
    	        	    		chat.setText(getResources().getString(R.string.map2_dialog4));
    	                	} 
    	                	
    	                	else if (CHATCOUNTER == 4) {
    	                		portrait1.setVisible(true);
    	                		portrait2.setVisible(false);
    	                		npc1.setText(getResources().getString(R.string.bio_rominaname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog5));
    	                	} else if (CHATCOUNTER == 5) {
    	                		portrait1.setVisible(false);
    	                		portrait2.setVisible(true);
    	                		npc1.setText(getResources().getString(R.string.bio_deuelname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog6));
    	                	}
    	                	
    	                	else if (CHATCOUNTER == 6) {
    	                		portrait1.setVisible(true);
    	                		portrait2.setVisible(false);
    	                		npc1.setText(getResources().getString(R.string.bio_rominaname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog7));
    	                	} else if (CHATCOUNTER == 7) {
    	                		portrait1.setVisible(false);
    	                		portrait2.setVisible(true);
    	                		npc1.setText(getResources().getString(R.string.bio_deuelname)); ;
    	                		chat.setText(getResources().getString(R.string.map2_dialog8));
    	                	}
    	                	
    	                	
    	                	else if (CHATCOUNTER == 8) {
    	                		// Count 8 closes the dialog. The box drops to y 360 and stops
    	                		// taking touches, the texts move to y 1000, map taps come back,
    	                		// and progress 9 goes into ChatTracker and currentPlayer before
    	                		// saveStory writes it.
    	                		portrait1.setVisible(false);
    	            			portrait2.setVisible(false);
    	            			dialogbox.setPosition(0, 130+230);
    	            			npc1.setVisible(false);
    	                		chat.setText("");
    	                		npc1.setText("");
    	                		chat.setPosition(0, 1000);
    	                		npc1.setPosition(0, 1000);
    	                		noderestore();
    	            			mMainScene.unregisterTouchArea(dialogbox);
    	            			skipbutton.setPosition(25, 400);
    	            			skipText.setPosition(5, 400);
    	            			ChatTracker = 9;
    	            			currentPlayer.setTutorialCompleted(ChatTracker);
    	            			saveStory();
    	                	}
    	                	break;
    	                
    	                }
    	                return true;
    	                }
    	                };
    	                // Black box at 75 percent opacity under the text; its touch area is
    	                // registered last.
    	                dialogbox.setColor(0f, 0f, 0f);
    	                dialogbox.setAlpha(0.75f);
    	                mMainScene.attachChild(dialogbox);
    	                mMainScene.attachChild(npc1);
    	                mMainScene.attachChild(chat);
    	                mMainScene.registerTouchArea(dialogbox);
    	}

	//functions
	public void map2dialog2(){
		// Second dialog, on the middle section (x offset 480), opened by reaching node 8 at
		// progress 12. Enemies 5 to 8 fade out and three portraits alternate. The ninth release
		// ends it: progress 13, enemies 6 to 8 fade back in, and the bio opens at offset 483.
		nodeslayer();

		//setting chatcounter to 0
		CHATCOUNTER = 0;

		portrait1.setVisible(false);
		portrait2.setVisible(true);
		portrait3.setVisible(false);

		// Portraits sit at (845, 106), which is 365 plus the 480 offset.
		portrait1.setPosition(845,106);
		portrait2.setPosition(845,106);
		portrait3.setPosition(845,106);



		// The skip button moves to the top-left of the middle section.
		skipbutton.setPosition(480,0);
		skipText.setPosition(488,12);

		enemy5.registerEntityModifier(new AlphaModifier(.3f,1,0));
		enemy6.registerEntityModifier(new AlphaModifier(.3f,1,0));
		enemy7.registerEntityModifier(new AlphaModifier(.3f,1,0));
		enemy8.registerEntityModifier(new AlphaModifier(.3f,1,0));





		// The first line goes straight to the constructor, so the placeholder is the line itself.
		chat = new Text(490,255, mFont, getResources().getString(R.string.map2_dialog9), 300, new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0), vbo);
		npc1 = new Text(490,225,mFont2, getResources().getString(R.string.bio_deuelname), 40, vbo);

		dialogbox = new Rectangle(480,225,500,100, vbo){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
							
				
				// Only releases advance the dialog; down and move events are consumed and ignored.
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_MOVE:

					break;
				case TouchEvent.ACTION_UP:

					CHATCOUNTER++;

					if (CHATCOUNTER ==1 ){
						
						portrait1.setVisible(true);
						portrait2.setVisible(false);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_rominaname));
						chat.setText(getResources().getString(R.string.map2_dialog10));

					}
					else if (CHATCOUNTER ==2){
						
						portrait1.setVisible(false);
						portrait2.setVisible(true);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog11));

					}
					else if (CHATCOUNTER ==3){
						
						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);

						// portrait3 pairs with the bio8_name label, the enemy of node 8.
						npc1.setText(getResources().getString(R.string.bio8_name));
						chat.setText(getResources().getString(R.string.map2_dialog12));

					}
					else if (CHATCOUNTER ==4){
						
						
						portrait1.setVisible(false);
						portrait2.setVisible(true);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog13));

					}
					else if (CHATCOUNTER ==5){
						
						portrait1.setVisible(true);
						portrait2.setVisible(false);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_rominaname));
						chat.setText(getResources().getString(R.string.map2_dialog14));

					}
					else if (CHATCOUNTER ==6){
						
						
						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);

						npc1.setText(getResources().getString(R.string.bio8_name));
						chat.setText(getResources().getString(R.string.map2_dialog15));

					}
					else if (CHATCOUNTER ==7){

						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);



						npc1.setText(getResources().getString(R.string.bio8_name));
						chat.setText(getResources().getString(R.string.map2_dialog16));

					}
					else if (CHATCOUNTER ==8){
						
						
						portrait1.setVisible(false);
						portrait2.setVisible(true);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog17));

					}

					else if (CHATCOUNTER ==9){
						
						// The ninth release closes the dialog the same way as the skip button's
						// level-7, ChatTracker-12 branch.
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
						



						mMainScene.unregisterTouchArea(dialogbox);

						ChatTracker = 13;
						currentPlayer.setTutorialCompleted(ChatTracker); //save progress
						saveStory();

						enemy6.registerEntityModifier(new AlphaModifier(.3f,0,1));
						enemy7.registerEntityModifier(new AlphaModifier(.3f,0,1));
						enemy8.registerEntityModifier(new AlphaModifier(.3f,0,1));

						startBioScene(483);



					}

					break;
				}

				return true;
			}
		};
		dialogbox.setColor(0, 0, 0);
		dialogbox.setAlpha(.8f);

		mMainScene.attachChild(dialogbox);
		mMainScene.attachChild(npc1);
		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);


	}

	public void map2dialog3(){

		// Third dialog on the right section (offset 930), opened by reaching node 12 at progress
		// 13. arrow2 is put back above the view and the left-section HUD is sent down; enemies 6
		// and 7 fade out during the talk. The seventh release ends it with progress 14, fades them
		// back in and opens the bio at offset 934.
		nodeslayer();

		//setting chatcounter to 0
		CHATCOUNTER = 0;

		arrow2.setPosition(510,-60);

		finishMiniHUD();

		portrait1.setVisible(false);
		portrait2.setVisible(true);
		portrait3.setVisible(false);

		// Portraits sit at (1295, 106), which is 365 plus the 930 offset.
		portrait1.setPosition(1295,106);
		portrait2.setPosition(1295,106);
		portrait3.setPosition(1295,106);


		skipbutton.setPosition(930,0);
		skipText.setPosition(938,12);

		enemy6.registerEntityModifier(new AlphaModifier(.3f,1,0));
		enemy7.registerEntityModifier(new AlphaModifier(.3f,1,0));







		chat = new Text(940,255, mFont, getResources().getString(R.string.map2_dialog18), 300, new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0), vbo);
		npc1 = new Text(940,225,mFont2, getResources().getString(R.string.bio_deuelname), 40, vbo);

		dialogbox = new Rectangle(930,225,500,100, vbo){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
							
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_MOVE:

					break;
				case TouchEvent.ACTION_UP:

					CHATCOUNTER++;

					if (CHATCOUNTER ==1 ){
						
						portrait1.setVisible(true);
						portrait2.setVisible(false);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_rominaname));
						chat.setText(getResources().getString(R.string.map2_dialog19));


					}
					else if (CHATCOUNTER ==2){
						
						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);
						
						// portrait3 here is the node 12 enemy, paired with the bio12_name label.
						npc1.setText(getResources().getString(R.string.bio12_name));
						chat.setText(getResources().getString(R.string.map2_dialog20));

					}
					else if (CHATCOUNTER ==3){
						
						portrait1.setVisible(false);
						portrait2.setVisible(true);
						portrait3.setVisible(false);
						
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog21));

					}
					else if (CHATCOUNTER ==4){
						
						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);
						
						npc1.setText(getResources().getString(R.string.bio12_name));
						chat.setText(getResources().getString(R.string.map2_dialog22));

					}
					else if (CHATCOUNTER ==5){
						
						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);

						
						npc1.setText(getResources().getString(R.string.bio12_name));
						chat.setText(getResources().getString(R.string.map2_dialog23));

					}
					else if (CHATCOUNTER ==6){
						
						portrait1.setVisible(false);
						portrait2.setVisible(true);
						portrait3.setVisible(false);
						
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog24));

					}
					else if (CHATCOUNTER ==7){
						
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



						mMainScene.unregisterTouchArea(dialogbox);

						// Progress 14 is stored in both places and saved before the bio opens.
						ChatTracker = 14;
						currentPlayer.setTutorialCompleted(ChatTracker); //save progress
						saveStory();

						enemy6.registerEntityModifier(new AlphaModifier(.3f,0,1));
						enemy7.registerEntityModifier(new AlphaModifier(.3f,0,1));

						startBioScene(934);

					}

					break;
				}

				return true;
			}
		};
		///////////////////////////DIALOG3
		dialogbox.setColor(0, 0, 0);
		dialogbox.setAlpha(.8f);

		mMainScene.attachChild(dialogbox);
		mMainScene.attachChild(npc1);
		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);

	}

	public void map2dialog4(){

		// Fourth dialog, opened by reaching node 14 at progress 14. arrow4 is reset above the
		// view, and enemies 9 and 10 and the boss fade out. The seventh release places arrow3 at
		// (880, 30), sets progress 15, fades those markers back in and opens the bio at offset
		// 934.
		nodeslayer();

		//setting chatcounter to 0
		CHATCOUNTER = 0;

		arrow4.setPosition(940,-60);

		finishMiniHUD();


		portrait3.setVisible(false);
		portrait2.setVisible(true);
		portrait1.setVisible(false);

		portrait1.setPosition(1295,106);
		portrait2.setPosition(1295,106);
		portrait3.setPosition(1295,106);

		skipbutton.setPosition(930,0);
		skipText.setPosition(940,12);

		enemy9.registerEntityModifier(new AlphaModifier(.3f,1,0));
		enemy10.registerEntityModifier(new AlphaModifier(.3f,1,0));
		boss.registerEntityModifier(new AlphaModifier(.3f,1,0));



		chat = new Text(940,255, mFont, getResources().getString(R.string.map2_dialog25), 300, new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0), vbo);
		npc1 = new Text(940,225,mFont2, getResources().getString(R.string.bio_deuelname), 40, vbo);

		dialogbox = new Rectangle(930,225,500,100, vbo){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
							
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_MOVE:

					break;
				case TouchEvent.ACTION_UP:

					CHATCOUNTER++;

					if (CHATCOUNTER ==1 ){
						
						
						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						// portrait3 is the node 14 enemy, named by the bio14_name label.
						npc1.setText(getResources().getString(R.string.bio14_name));
						chat.setText(getResources().getString(R.string.map2_dialog26));

					}
					else if (CHATCOUNTER ==2){
						
						portrait3.setVisible(false);
						portrait2.setVisible(true);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog27));

					}
					else if (CHATCOUNTER ==3){
						

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio14_name));
						chat.setText(getResources().getString(R.string.map2_dialog28));

					}
					else if (CHATCOUNTER ==4){
						

						portrait3.setVisible(false);
						portrait2.setVisible(true);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog29));

					}
					else if (CHATCOUNTER ==5){
						

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio14_name));
						chat.setText(getResources().getString(R.string.map2_dialog30));

					}
					else if (CHATCOUNTER ==6){
						

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio14_name));
						chat.setText(getResources().getString(R.string.map2_dialog31));

					}
					
					else if (CHATCOUNTER ==7){
						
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

						// arrow3 is left in view, in place, without its pulse.
						arrow3.setPosition(880,30);



						mMainScene.unregisterTouchArea(dialogbox);

						ChatTracker = 15;
						currentPlayer.setTutorialCompleted(ChatTracker); //save progress
						saveStory();

						enemy9.registerEntityModifier(new AlphaModifier(.3f,0,1));
						enemy10.registerEntityModifier(new AlphaModifier(.3f,0,1));
						boss.registerEntityModifier(new AlphaModifier(.3f,0,1));
						
						startBioScene(934);

					}

					break;
				}

				return true;
			}
		};
		dialogbox.setColor(0, 0, 0);
		dialogbox.setAlpha(.8f);

		mMainScene.attachChild(dialogbox);
		mMainScene.attachChild(npc1);
		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);

	}

	//Menu button
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Only a menu-key press is handled here; other keys get the default handling. The press is
		// consumed even while backbuttoncontrol is 0, so the menu cannot open during the first 1.5
		// s or after a fight has begun.
		if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (backbuttoncontrol==1){

				// With any child scene up, the menu scene's back() is called and exit reset.
				// Otherwise the menu opens as the HUD menu button opens it, but without rebuilding
				// level select.
				if(this.mMainScene.hasChildScene()) {
					/* Remove the menu and reset it. */
					this.mMenuScene.back();
					exit = 0;
				} else {
					/* Attach the menu. */
					fixMenuScene();
					this.mMainScene.setChildScene(this.mMenuScene, false, true, true);
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();
					exit = 1;
				}
				return true;
			}
			return true;

		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	/**
	 * Required by the listener interface. No MenuItems are added anywhere in this class, so no ID
	 * can match and false is returned.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
		
		}
		return false;
	}





	
	/**
	 * Before each showing, resets the main menu's buttons to scale 0.5 and its labels to 0.8 about
	 * their top-left corners. It also puts the shop button back at (0, 20) and the backdrop's
	 * rotation back to 90 degrees.
	 */
	private void fixMenuScene() {
		buttonshop1.setScaleCenter(0, 0);
		buttonshop1.setScale(0.5f);
		buttonshop1.setPosition(0, 20);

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
	 * Builds the main menu: a rotated backdrop, two mirrored side panels, a game-mode label and
	 * six half-scale buttons with labels. The left column is shop, upgrades and back; the right is
	 * score, level select and main menu.
	 */
	protected void createMenuScene() {
		this.mMenuScene = new MenuScene(this.mBoundChaseCamera);

		
		mMenuScene.setBackgroundEnabled(false);
		deepbackground = new Sprite(10, -10, mMapMenuBGTextureRegion, vbo);
		// Turned 90 degrees about its centre.
		deepbackground.setRotation(90f);
		mMenuScene.attachChild(deepbackground);
		
		background = new Sprite (0,0, mMenuBGTextureRegion, vbo);
		// The second panel uses a deep copy of the region and is flipped, mirroring the first at x
		// 360.
		background2 = new Sprite (360,0, mMenuBGTextureRegion.deepCopy(), vbo);
		background2.setFlippedHorizontal(true);
		mMenuScene.attachChild(background);
		mMenuScene.attachChild(background2);
		
        // Game modes 0 and 1 each get a faint label near the bottom; any other value shows none.
        if (this.currentPlayer.getCurrentGameMode()==0){
    		final Text mMenuText3 = new Text(150, 285, this.mFont2, this.getResources().getString(R.string.gamemodebasic), vbo);
            mMenuText3.setAlpha(0.4f);
    		mMenuText3.setScaleCenter(0, 0);
    		mMenuText3.setScale(0.95f);
    		mMenuScene.attachChild(mMenuText3);
        }
        if (this.currentPlayer.getCurrentGameMode()==1){
    		final Text mMenuText3 = new Text(165, 285, this.mFont2, this.getResources().getString(R.string.gamemodeoriginal), vbo);
            mMenuText3.setAlpha(0.4f);
    		mMenuText3.setScaleCenter(0, 0);
    		mMenuText3.setScale(0.95f);
    		mMenuScene.attachChild(mMenuText3);
        }

		buttonshop1 = new Sprite(0, 20, MapMenuButtonTextureRegion, vbo) {
			  
			@Override public boolean onAreaTouched(
			final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

				break;
				// Opening the shop swaps to the shop track and refreshes the coin text. exit 4
				// makes back return to this menu. The shop is shown modally and its exit and
				// upgrade buttons start pulsing.
				case TouchEvent.ACTION_UP:
					battlesfxplayer.setFile(menuswish);				
					battlesfxplayer.play();
					CurrentSong = 1;
					battlemusicplayer.stopAndUnload();
					battlemusicplayer.setFile(shopmusic);
					battlemusicplayer.setVolume(0.6f);
					battlemusicplayer.play();
					battlemusicplayer.setLooping(true);

	        		AvailableCoins.setText("" + currentPlayer.getCurrentCoins());
	        		AvailableCoins.setPosition(225, 139);
					exit=4;
						mMainScene.setChildSceneModal(mShopMenuScene);
						
						buttonexitshop.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.5f, 0.45f), new ScaleModifier(0.4f, 0.45f, 0.5f))));
						buttonupgrades.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.5f, 0.45f), new ScaleModifier(0.4f, 0.45f, 0.5f))));
				break;
				default:

				}

				return true;
			}
		};
		
		buttonshop1.setScale(0.5f);
		mMenuScene.attachChild(buttonshop1);
		// The shop works only from level 1. At level 0 the button is dimmed and never registered.
		if (currentPlayer.getCurrentLevel()>0){
			mMenuScene.registerTouchArea(buttonshop1);
		}
		if (currentPlayer.getCurrentLevel()==0){
			buttonshop1.setAlpha(0.3f);
		}
		

		buttonattacks2 = new Sprite(0, 100, MapMenuButtonTextureRegion, vbo) {
			  
			@Override public boolean onAreaTouched(
			final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
		
				break;
				// Upgrade screen. Its purchase button pulses in alpha between 0.6 and 0.3, and the
				// gem icon in scale between 0.4 and 0.3, 0.5 s each way.
				case TouchEvent.ACTION_UP:
					battlesfxplayer.setFile(menuswish);				
					battlesfxplayer.play();
					exit=4;
					
					mMainScene.setChildSceneModal(mAttackScene);
					
					attackpurchase.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 0.6f, 0.3f), new AlphaModifier(0.5f, 0.3f, 0.6f))));
					gemicon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.4f, 0.3f), new ScaleModifier(0.5f, 0.3f, 0.4f))));
				
				break;
				default:

				}

				return true;
			}
		};
		buttonattacks2.setScaleCenter(0, 0);
		buttonattacks2.setScale(0.5f);
		mMenuScene.attachChild(buttonattacks2);
		mMenuScene.registerTouchArea(buttonattacks2);
		
		buttonexithud = new Sprite(0, 260, MapMenuButtonTextureRegion, vbo) {
			  
			@Override public boolean onAreaTouched(
			final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

				break;
				// Back closes the menu and returns to the bare-map state.
				case TouchEvent.ACTION_UP:
					battlesfxplayer.setFile(menuswish);				
					battlesfxplayer.play();
					mMenuScene.back();
					exit=0;
				break;
				default:

				}

				return true;
			}
		};
		buttonexithud.setScaleCenter(0, 0);
		buttonexithud.setScale(0.5f);
		mMenuScene.attachChild(buttonexithud);
		mMenuScene.registerTouchArea(buttonexithud);


		scorebutton = new Sprite(380, 20, MapMenuButtonTextureRegion, vbo) {
			  
			@Override public boolean onAreaTouched(
			final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
		
				break;
				// Score screen, a submenu, so exit 4 sends the back key to the main menu.
				case TouchEvent.ACTION_UP:
					battlesfxplayer.setFile(menuswish);				
					battlesfxplayer.play();
					exit=4;
					
					mMainScene.setChildSceneModal(mScoreScene);
				break;
				default:

				}

				return true;
			}
		};
		scorebutton.setFlippedHorizontal(true);
		mMenuScene.attachChild(scorebutton);
		scorebutton.setScaleCenter(0, 0);
		scorebutton.setScale(0.5f);
		mMenuScene.registerTouchArea(scorebutton);
		
		buttonlevel3 = new Sprite(380, 100, MapMenuButtonTextureRegion, vbo) {
			  
			@Override public boolean onAreaTouched(
			final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

				break;
				case TouchEvent.ACTION_UP:

					battlesfxplayer.setFile(menuswish);				
					battlesfxplayer.play();
					exit=4;
					
					// Level select, which the HUD menu button rebuilds before the menu opens.
					mMainScene.setChildSceneModal(mLevelMenuScene);
					
				break;
				default:

				}

				return true;
			}
		};
		buttonlevel3.setFlippedHorizontal(true);
		buttonlevel3.setScaleCenter(0, 0);
		buttonlevel3.setScale(0.5f);
		mMenuScene.attachChild(buttonlevel3);
		mMenuScene.registerTouchArea(buttonlevel3);
		
		mainmenubutton = new Sprite(380, 260, MapMenuButtonTextureRegion, vbo) {
			  
			@Override public boolean onAreaTouched(
			final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

				break;
				// Leaves for MainMenu. It stops the music, sets soundstatus, saves progress and
				// unloads before finishing, and the switch uses the blendscreen animations.
				case TouchEvent.ACTION_UP:
					battlemusicplayer.stopAndUnload();
					soundstatus = 1;
					saveStory();
				    unloadMap1Resources();
					Map2A.this.finish();
					Map2A.this.overridePendingTransition(R.anim.blendscreenin,R.anim.blendscreenout);    
				    Intent MainIntent = new Intent(Map2A.this, MainMenu.class);
					MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(MainIntent);
				break;
				default:

				}

				return true;
			}
		};
		mainmenubutton.setFlippedHorizontal(true);
		mMenuScene.attachChild(mainmenubutton);
		mainmenubutton.setScaleCenter(0, 0);
		mainmenubutton.setScale(0.5f);
		mMenuScene.registerTouchArea(mainmenubutton);
		

		// Each label sits 15 px below and, on the right column, 15 px right of its button's
		// corner, scaled to 0.8.
		shopText = new Text(10, 35, this.mFont, this.getResources().getString(R.string.mapmenushop), vbo);
		shopText.setScaleCenter(0, 0);
		shopText.setScale(0.8f);
		mMenuScene.attachChild(shopText);
		
		attackText = new Text(10, 115, this.mFont, this.getResources().getString(R.string.mapmenuupgrades), vbo);
		attackText.setScaleCenter(0, 0);
		attackText.setScale(0.8f);
		mMenuScene.attachChild(attackText);
		
		backText = new Text(10, 275, this.mFont, this.getResources().getString(R.string.mapmenuback), vbo);
		backText.setScaleCenter(0, 0);
		backText.setScale(0.8f);
		mMenuScene.attachChild(backText);
		
		
		scoreText = new Text(395, 35, this.mFont, this.getResources().getString(R.string.mapmenuscore), vbo);
		scoreText.setScaleCenter(0, 0);
		scoreText.setScale(0.8f);
		mMenuScene.attachChild(scoreText);
		
		levelText = new Text(395, 115, this.mFont, this.getResources().getString(R.string.mapmenulevel), vbo);
		levelText.setScaleCenter(0, 0);
		levelText.setScale(0.8f);
		mMenuScene.attachChild(levelText);
		
		mainText = new Text(395, 275, this.mFont, this.getResources().getString(R.string.mapmenumain), vbo);
		mainText.setScaleCenter(0, 0);
		mainText.setScale(0.8f);
		mMenuScene.attachChild(mainText);

        
		
		// buildAnimations and the listener are set as for any MenuScene, though this one has no
		// MenuItems.
		mMenuScene.buildAnimations();
		mMenuScene.setBackgroundEnabled(false);

		mMenuScene.setOnMenuItemClickListener(this);
	}


	
	/**
	 * Builds level select: three dark bars with map names and buttons. Map 1 and map 3 leave for
	 * their activities after unloading this one; the map 2 button only returns to the menu.
	 */
	protected void createSubMenuScene() {
		
		
		this.mLevelMenuScene = new MenuScene(this.mBoundChaseCamera);
		

		
		mLevelMenuScene.setBackgroundEnabled(false);
		
		// mapbackground is reassigned by createScoreRecordScene as well; each scene keeps its own
		// sprite attached.
		mapbackground = new Sprite (0,0, mMapMenuBGTextureRegion, vbo);
		mLevelMenuScene.attachChild(mapbackground);
		
		levelheader = new Sprite(0, 0, headerRegion, vbo);
		levelheader.setScaleCenter(0, 0);
		levelheader.setScale(0.8f);
		mLevelMenuScene.attachChild(levelheader);
		
		final Text maptext = new Text(20, 9, this.mFont2, this.getResources().getString(R.string.levelselect), new TextOptions(HorizontalAlign.LEFT), vbo);
		maptext.setScaleCenter(0, 0);
		maptext.setScale(0.8f);
		mLevelMenuScene.attachChild(maptext);
		
		// The bars at y 70, 155 and 240 sit 85 px apart, behind the map names.
		final Rectangle map1Rectangle1 = new Rectangle(-5,70,240,50,vbo);
		final Rectangle map1Rectangle2 = new Rectangle(-5,155,240,50,vbo);
		final Rectangle map1Rectangle3 = new Rectangle(-5,240,240,50,vbo);

		map1Rectangle1.setColor(0f,0f,0f);
		map1Rectangle2.setColor(0f,0f,0f);
		map1Rectangle3.setColor(0f,0f,0f);

		map1Rectangle1.setAlpha(0.55f);
		map1Rectangle2.setAlpha(0.55f);
		map1Rectangle3.setAlpha(0.55f);

		mLevelMenuScene.attachChild(map1Rectangle1);
		mLevelMenuScene.attachChild(map1Rectangle2);
		mLevelMenuScene.attachChild(map1Rectangle3);
		
		
		map1text = new Text(15, 75, this.mFont2, this.getResources().getString(R.string.level1), new TextOptions(HorizontalAlign.LEFT), vbo);
		map1text.setScaleCenter(0, 0);
		map1text.setScale(0.75f);
		mLevelMenuScene.attachChild(map1text);

		map2text = new Text(15, 160, this.mFont2, this.getResources().getString(R.string.level2), new TextOptions(HorizontalAlign.LEFT), vbo);
		map2text.setScaleCenter(0, 0);
		map2text.setScale(0.75f);
		mLevelMenuScene.attachChild(map2text);
		
		map3text = new Text(15, 245, this.mFont2, this.getResources().getString(R.string.level3), new TextOptions(HorizontalAlign.LEFT), vbo);
		map3text.setScaleCenter(0, 0);
		map3text.setScale(0.75f);
		mLevelMenuScene.attachChild(map3text);
		
		
		
		
		// Pressing scales the button to 0.8 as feedback; releasing leaves for Map1A.
		map1button = new Sprite(185, 50, map1buttonRegion, this.vbo) {
			  
			@Override public boolean onAreaTouched(
			final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					map1button.setScale(0.8f);
				break;
				case TouchEvent.ACTION_UP:
					battlemusicplayer.stopAndUnload();
					soundstatus = 1;
				    unloadMap1Resources();
					Map2A.this.finish();
				    Intent GoMap2Intent = new Intent(Map2A.this, Map1A.class);
					GoMap2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(GoMap2Intent);
				break;
				default:

				}

				return true;
			}
		};
		map1button.setScale(0.75f);
		mLevelMenuScene.attachChild(map1button);
		mLevelMenuScene.registerTouchArea(map1button);
		
		map2button = new Sprite(185, 135, map2buttonRegion, this.vbo) {
			  
			@Override public boolean onAreaTouched(
			final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					map2button.setScale(0.8f);
				break;
				case TouchEvent.ACTION_UP:
					map2button.setScale(0.75f);
					// Back to the main menu, whose layout is rebuilt.
					mMenuScene.back();
					mMenuScene.buildAnimations();
				break;
				default:

				}

				return true;
			}
		};
		map2button.setScale(0.75f);
		mLevelMenuScene.attachChild(map2button);
		mLevelMenuScene.registerTouchArea(map2button);
		
		map3button = new Sprite(185, 220, map3buttonRegion, this.vbo) {
			  
			@Override public boolean onAreaTouched(
			final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					map3button.setScale(0.8f);
				break;
				case TouchEvent.ACTION_UP:
					battlemusicplayer.stopAndUnload();
					soundstatus = 1;
				    unloadMap1Resources();
					Map2A.this.finish();
				    Intent GoMap2Intent = new Intent(Map2A.this, Map3A.class);
					GoMap2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(GoMap2Intent);
				break;
				default:

				}

				return true;
			}
		};
		// Map 3 unlocks at level 14. Below it the label is dimmed and the button gets no touch
		// area.
		if (currentPlayer.getCurrentLevel()<14){
		map3text.setAlpha(0.7f);
		}
		if (currentPlayer.getCurrentLevel()>=14){
			mLevelMenuScene.registerTouchArea(map3button);
		}
		map3button.setScale(0.75f);
		mLevelMenuScene.attachChild(map3button);
		
		mLevelMenuScene.buildAnimations();
		mLevelMenuScene.setBackgroundEnabled(false);

		mLevelMenuScene.setOnMenuItemClickListener(this);
	}

    /**
     * Builds the score screen for the seven battles of nodes 8 to 14, one row every 31 px from y
     * 76. A row's score and sword rating appear only once the level is past that battle: above 7
     * for node 8, above 8 for node 9, and so on to above 13 for node 14.
     */
    protected void createScoreRecordScene() {
        mScoreScene = new MenuScene(this.mBoundChaseCamera);
        mScoreScene.setBackgroundEnabled(false);

        mapbackground = new Sprite(0, 0, mMapMenuBGTextureRegion, vbo);
        mScoreScene.attachChild(mapbackground);

        scoreheader = new Sprite(0, 0, headerRegion, vbo);
        scoreheader.setScaleCenter(0, 0);
        scoreheader.setScale(.8f);
        mScoreScene.attachChild(scoreheader);

        final Text invtext = new Text(10, 9, mFont2,
                this.getResources().getString(R.string.mapheaderscore), new TextOptions(
                HorizontalAlign.LEFT), vbo);
        invtext.setScaleCenter(0, 0);
        invtext.setScale(.8f);
        mScoreScene.attachChild(invtext);

        // Names are separated by blank lines. The score text uses the same separator, so each
        // score lines up with its name.
        Text enemynames1 = new Text(10, 78, mFont, (this.getResources()
                .getString(R.string.bio8_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio9_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio10_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio11_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio12_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio13_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio14_name)),
                new TextOptions(HorizontalAlign.LEFT),
                vbo);
        enemynames1.setScaleCenter(0, 0);
        enemynames1.setScale(.75f);
        enemynames1.setColor(0, 0, 0);
        mScoreScene.attachChild(enemynames1);

        Rectangle scorebacking = new Rectangle(0, 50, 500, 25, vbo);
        scorebacking.setColor(0, 0, 0);
        scorebacking.setAlpha(0.5f);
        mScoreScene.attachChild(scorebacking);

        Text score1 = new Text(190, 55, mFont, this.getResources().getString(
                R.string.mapmenuscore), new TextOptions(HorizontalAlign.LEFT),
                vbo);
        score1.setScaleCenter(0, 0);
        score1.setScale(.75f);
        mScoreScene.attachChild(score1);
        if (currentPlayer.getCurrentLevel() > 7){
            scorenode1 = currentPlayer.getCurrentNode8Score();
            // Ratings 3, 2 and 1 pick the three-, two- and one-sword images.
            if (currentPlayer.getCurrentNode8Rating() == 3) {
                battle1Rank = new Sprite(264, 76, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode8Rating() == 2) {
                battle1Rank = new Sprite(264, 76, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode8Rating() == 1) {
                battle1Rank = new Sprite(264, 76, mScoreRankCTextureRegion, vbo);
            }
            battle1Rank.setScaleCenter(0, 0);
            battle1Rank.setScale(.3f);
            mScoreScene.attachChild(battle1Rank);
        }

        if (currentPlayer.getCurrentLevel() > 8){
            scorenode2 = currentPlayer.getCurrentNode9Score();
            if (currentPlayer.getCurrentNode9Rating() == 3) {
                battle2Rank = new Sprite(264, 107, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode9Rating() == 2) {
                battle2Rank = new Sprite(264, 107, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode9Rating() == 1) {
                battle2Rank = new Sprite(264, 107, mScoreRankCTextureRegion, vbo);
            }
            battle2Rank.setScaleCenter(0, 0);
            battle2Rank.setScale(.3f);
            mScoreScene.attachChild(battle2Rank);
        }

        if (currentPlayer.getCurrentLevel() > 9){
            scorenode3 = currentPlayer.getCurrentNode10Score();
            if (currentPlayer.getCurrentNode10Rating() == 3) {
                battle3Rank = new Sprite(264, 138, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode10Rating() == 2) {
                battle3Rank = new Sprite(264, 138, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode10Rating() == 1) {
                battle3Rank = new Sprite(264, 138, mScoreRankCTextureRegion, vbo);
            }
            battle3Rank.setScaleCenter(0, 0);
            battle3Rank.setScale(.3f);
            mScoreScene.attachChild(battle3Rank);
        }

        if (currentPlayer.getCurrentLevel() > 10){
            scorenode4 = currentPlayer.getCurrentNode11Score();
            if (currentPlayer.getCurrentNode11Rating() == 3) {
                battle4Rank = new Sprite(264, 169, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode11Rating() == 2) {
                battle4Rank = new Sprite(264, 169, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode11Rating() == 1) {
                battle4Rank = new Sprite(264, 169, mScoreRankCTextureRegion, vbo);
            }
            battle4Rank.setScaleCenter(0, 0);
            battle4Rank.setScale(.3f);
            mScoreScene.attachChild(battle4Rank);
        }

        if (currentPlayer.getCurrentLevel()> 11){
            scorenode5 = currentPlayer.getCurrentNode12Score();
            if (currentPlayer.getCurrentNode12Rating() == 3) {
                battle5Rank = new Sprite(264, 200, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode12Rating() == 2) {
                battle5Rank = new Sprite(264, 200, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode12Rating() == 1) {
                battle5Rank = new Sprite(264, 200, mScoreRankCTextureRegion, vbo);
            }
            battle5Rank.setScaleCenter(0, 0);
            battle5Rank.setScale(.3f);
            mScoreScene.attachChild(battle5Rank);
        }

        if (currentPlayer.getCurrentLevel() > 12){
            scorenode6 = currentPlayer.getCurrentNode13Score();
            if (currentPlayer.getCurrentNode13Rating() == 3) {
                battle6Rank = new Sprite(264, 231, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode13Rating() == 2) {
                battle6Rank = new Sprite(264, 231, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode13Rating() == 1) {
                battle6Rank = new Sprite(264, 231, mScoreRankCTextureRegion, vbo);
            }
            battle6Rank.setScaleCenter(0, 0);
            battle6Rank.setScale(.3f);
            mScoreScene.attachChild(battle6Rank);
        }

        if (currentPlayer.getCurrentLevel() > 13){
            scorenode7 = currentPlayer.getCurrentNode14Score();
            if (currentPlayer.getCurrentNode14Rating() == 3) {
                battle7Rank = new Sprite(264, 262, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode14Rating() == 2) {
                battle7Rank = new Sprite(264, 262, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode14Rating() == 1) {
                battle7Rank = new Sprite(264, 262, mScoreRankCTextureRegion, vbo);
            }
            battle7Rank.setScaleCenter(0, 0);
            battle7Rank.setScale(.3f);
            mScoreScene.attachChild(battle7Rank);
        }

        // Built once from the values copied above, so a locked row reads 0.
        Text enemyscores1 = new Text(210, 78, mFont, scorenode1 + "\n\n" + scorenode2 + "\n\n" + scorenode3 + "\n\n" + scorenode4 + "\n\n" + scorenode5 + "\n\n" + scorenode6 + "\n\n" + scorenode7,
                new TextOptions(HorizontalAlign.LEFT),
                vbo);
        enemyscores1.setScaleCenter(0, 0);
        enemyscores1.setScale(.75f);
        enemyscores1.setColor(0, 0, 0);
        mScoreScene.attachChild(enemyscores1);

        exitinv = new Sprite(400, 255, noButtonRegion, vbo) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_UP:
                        exit = 0;
                        // Closing clears whatever child scene is up and returns to the bare map.
                        mMainScene.clearChildScene();
                        battlesfxplayer.setFile(menuswish);
                        battlesfxplayer.play();
                        break;
                }
                return true;
            }
        };
        exitinv.setScaleCenter(0, 0);
        exitinv.setScale(.65f);
        mScoreScene.attachChild(exitinv);
        mScoreScene.registerTouchArea(exitinv);

        mScoreScene.buildAnimations();
        mScoreScene.setBackgroundEnabled(false);

        mScoreScene.setOnMenuItemClickListener(this);
    }

    /**
     * Builds the quit prompt. Yes stops the music, unloads and finishes without starting another
     * activity; no steps back and resets exit.
     */
    protected void createQuitMenuScene() {
        mQuitMenuScene = new MenuScene(this.mBoundChaseCamera);
        mQuitMenuScene.setBackgroundEnabled(false);

        quitbackground = new Sprite(0, 0, mMapMenuBGTextureRegion, vbo);
        mQuitMenuScene.attachChild(quitbackground);

        quitheader = new Sprite(0, 0, headerRegion, vbo);
        quitheader.setScaleCenter(0, 0);
        quitheader.setScale(.8f);
        mQuitMenuScene.attachChild(quitheader);

        final Text quittertext = new Text(20, 9, mFont2,
                this.getResources().getString(R.string.quitgame), new TextOptions(
                HorizontalAlign.LEFT), vbo);
        quittertext.setScaleCenter(0, 0);
        quittertext.setScale(.8f);
        mQuitMenuScene.attachChild(quittertext);

        // Dark backing behind the prompt's buttons.
        textBacking = new Rectangle(-5, 65, 500, 230, vbo);
        textBacking.setColor(0, 0, 0);
        textBacking.setAlpha(0.6f);
        mQuitMenuScene.attachChild(textBacking);

        Sprite quityes = new Sprite(100, 130, yesButtonRegion, vbo) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_UP:
                        battlemusicplayer.stopAndUnload();
                        soundstatus = 1;

                        unloadMap1Resources();
                        // finish alone ends this activity; no other activity is started.
                        finish();
                        break;
                }
                return true;
            }
        };
        quityes.setScale(.8f);
        mQuitMenuScene.registerTouchArea(quityes);
        mQuitMenuScene.attachChild(quityes);

        Sprite quitno = new Sprite(280, 130, noButtonRegion, vbo) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_UP:
                        exit = 0;

                        // Steps back to the map and rebuilds the prompt's animations for its next
                        // showing.
                        mQuitMenuScene.back();
                        mQuitMenuScene.buildAnimations();
                        exit = 0;

                        break;
                }
                return true;
            }
        };
        quitno.setScale(.8f);
        mQuitMenuScene.registerTouchArea(quitno);
        mQuitMenuScene.attachChild(quitno);

        mQuitMenuScene.buildAnimations();
        mQuitMenuScene.setBackgroundEnabled(false);

        mQuitMenuScene.setOnMenuItemClickListener(this);
    }
	

	
	/**
	 * Builds the shop for the current level. EquipmentData runs first because every text below
	 * reads its item names, powers and costs. Four invisible areas select an item, a fifth buys
	 * the selection, and two buttons leave or open the upgrade screen.
	 */
	@SuppressWarnings("deprecation")
	protected void createShopMenuScene() {
		EquipmentData();
		//load shopmenu background
		this.mShopMenuScene = new MenuScene(this.mBoundChaseCamera);
		this.mShopMenuScene.setBackgroundEnabled(false);
		//background
		this.shopbackground = new Sprite(0,0, this.ShopBGTextureRegion, this.vbo);
		// The background is scaled to 0.67 about its top-left corner.
		this.shopbackground.setScaleCenter(0,0); //scale from the top left corner
                        shopbackground.setScale(.67f); 
                        this.mShopMenuScene.attachChild(this.shopbackground);
    //rominahand
		this.shophand = new Sprite(140, 400, this.pointinghandTextureRegion,this.vbo);
		                // The pointing hand starts at y 400, out of view, and moves onto an item
		                // when one is chosen.
		                this.shophand.setScaleCenter(0,0);
                        shophand.setScale(.4f); 
            this.mShopMenuScene.attachChild(this.shophand);
		

		//Romina intro text
		                RominaText = new Text(18, 28, this.mFont, getResources().getString(R.string.shopwelcome), 200, new TextOptions(AutoWrap.WORDS, 220,HorizontalAlign.LEFT, 0), this.vbo);
			                // Shop greeting, wrapped at 220 px with room for 200 characters and
			                // scaled to 0.7.
			                RominaText.setScaleCenter(0,0);
			RominaText.setScale(.70f);
		this.mShopMenuScene.attachChild(RominaText);
		
		//Available coins text
		AvailableCoins = new Text(218, 241, this.mFont,"" + currentPlayer.getCurrentCoins(),30, this.vbo);
		    // Room for 30 characters of coin count.
		    AvailableCoins.setScaleCenter(0,0);
		AvailableCoins.setScale(.70f);
		this.mShopMenuScene.attachChild(AvailableCoins);
		
		
		
		//equipment stats text
		
		
		weaponpowercheck = (ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
		// Each item line reads the purchased string when the equipped power equals the shop's,
		// otherwise the gain still on offer. A negative difference, meaning a stronger item is
		// already equipped, sets nothing and leaves that string as it was. For example, a level 8
		// weapon of power 8 against power 6 equipped shows 2.
		if(weaponpowercheck == 0)
		{
			weapondisplay = getResources().getString(R.string.purchased);
		}
		else if (weaponpowercheck > 0)
		{
			weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
		}
		ringpowercheck = (ItemRingPower - currentPlayer.getCurrentRingPower());
		// The float test for 0 holds exactly when the equipped ring power was set from this same
		// ItemRingPower value.
		if(ringpowercheck == 0)
		{
			ringdisplay = getResources().getString(R.string.purchased);
		}
		else if (ringpowercheck > 0)
		{
			// Ring power is a fraction, shown as percentage points with two decimals in the
			// default locale. For example, shop 0.135 against equipped 0.12 gives 13.50 - 12.00 =
			// 1.50%.
			ringdisplay =   String.format("%.2f", ((ItemRingPower *100) - (currentPlayer.getCurrentRingPower() *100)))+ "%" ;
		}
		pendantpowercheck = (ItemPendantPower - currentPlayer.getCurrentPendantPower());
		if(pendantpowercheck == 0)
		{
			pendantdisplay = getResources().getString(R.string.purchased);
		}
		else if (pendantpowercheck > 0)
		{
		
		
			pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
		}
				
		armorpowercheck = (ItemArmorPower - currentPlayer.getCurrentArmorPower());
		if(armorpowercheck == 0)
		{
			armordisplay = getResources().getString(R.string.purchased);
		}
		else if (armorpowercheck > 0)
		{
		
			armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
		}
				// Four item lines in a Text capped at 130 characters.
				EquimentStat = new Text(280,250, this.mFont, getResources().getString(R.string.shopitem1info) + weapondisplay + "\n" 
																 + getResources().getString(R.string.shopitem2info) + ringdisplay + "\n"
																 + getResources().getString(R.string.shopitem3info) + pendantdisplay + "\n"
																 + getResources().getString(R.string.shopitem4info) + armordisplay
																 ,130, this.vbo);
		                        EquimentStat.setScaleCenter(0,0);
		                        EquimentStat.setScale(.70f);
		                        this.mShopMenuScene.attachChild(EquimentStat);

		
		
		//BUTTONS
				//buy weapon
						buyweapon = new Rectangle(10, 180, 70, 140, this.vbo) {

    	                    @Override
    	                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	                	switch(pSceneTouchEvent.getAction()) {
    	                		// Selecting the weapon. If the same power is equipped, the hand
    	                		// fades to 40 percent over the item and the owned message shows.
    	                		// Otherwise the name and price show and the hand bobs 10 px over
    	                		// the item every 0.3 s. Buying waits for the buy area.
    	                		case TouchEvent.ACTION_UP:
    	                			selectedItem = 1;
    	                			
    	                			if (currentPlayer.getCurrentWeaponPower() == ItemWeaponPower )
    	                			{
    	                				//romina refuses to sell another of the same item
    	                				RominaText.setText(getResources().getString(R.string.shopownitem));
    	                				shophand.clearEntityModifiers();
    	                				shophand.setPosition(30, 158); 
    	                				shophand.setAlpha(.40f);  //fade hand.
    	                			} 
    	                			else
    	                			{
    	                				//Update Romina's Text
    	                			RominaText.setText(ItemWeaponName + getResources().getString(R.string.shopitemtext1) + ItemWeaponCost + getResources().getString(R.string.shopitemtext2));
    	                			
    	                			//move the hand
   	                			shophand.clearEntityModifiers();
    	                			shophand.setAlpha(1f);  //show hand again.
    	                			shophand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(.30f, 30, 30, 158, 168), new MoveModifier(.30f, 30, 30, 168, 158))));
    	                			}
    	                			// The message is anchored back at (18, 28) after its text
    	                			// changes.
    	                			RominaText.setScaleCenter(0,0);
     	                			   	RominaText.setPosition(18, 28);
    	                			
    	                			
    	                		
    	                		break;
    	                		
    	                		default:
    	                			//do nothing	
    	                		break;
    	                			
    	                		}

    	                		
    	                		
    	                	return true;
    	                		
    	                	}
    	                		
                    };
                    		// Transparent black, so only the shop artwork beneath shows.
                    		buyweapon.setColor(0,0,0);
                    		buyweapon.setAlpha(0);
                    		this.mShopMenuScene.attachChild(buyweapon);
                    		this.mShopMenuScene.registerTouchArea(buyweapon);
		
		//buy ring
		                      buyring = new Rectangle(100, 180, 70, 140, this.vbo) {

    	                    // Same pattern for the ring, with the hand at x 125. Equality here
    	                    // compares float powers.
    	                    @Override
    	                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	                	switch(pSceneTouchEvent.getAction()) {
    	                		case TouchEvent.ACTION_UP:
    	                			selectedItem = 2;
    	                			
    	                			if (currentPlayer.getCurrentRingPower() == ItemRingPower )
    	                			{
    	                				//romina refuses to sell another of the same item
    	                				RominaText.setText(getResources().getString(R.string.shopownitem));
    	                				shophand.clearEntityModifiers();
    	                				shophand.setPosition(125, 158); 
    	                				shophand.setAlpha(.40f);  //fade hand.
    	                			} 
    	                			else
    	                			{
    	                				//Update Romina's Text
    	                			RominaText.setText(ItemRingName + getResources().getString(R.string.shopitemtext1) + ItemRingCost + getResources().getString(R.string.shopitemtext2));
    	                			
    	                			//move the hand
   	                			shophand.clearEntityModifiers();
    	                			shophand.setAlpha(1f);  //show hand again.
    	                			shophand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(.30f, 125, 125, 158, 168), new MoveModifier(.30f, 125, 125, 168, 158))));
    	                			}
    	                			RominaText.setScaleCenter(0,0);
     	                			   	RominaText.setPosition(18, 28);
    	                			
    	                			
    	                		
    	                		break;
    	                		
    	                		default:
    	                			//do nothing	
    	                		break;
    	                			
    	                		}

    	                		
    	                		
    	                	return true;
    	                		
    	                	}
    	                		
                    };
                    		buyring.setColor(0,0,0);
                    		buyring.setAlpha(0);
                    		this.mShopMenuScene.attachChild(buyring);
                    		this.mShopMenuScene.registerTouchArea(buyring);
		
		
		//buy pendant
		                      buypendant = new Rectangle(190, 180, 70, 140, this.vbo) {

    	                    // Same pattern for the pendant, with the hand at x 210.
    	                    @Override
    	                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	                	switch(pSceneTouchEvent.getAction()) {
    	                		case TouchEvent.ACTION_UP:
    	                			selectedItem = 3;
    	                			
    	                			if (currentPlayer.getCurrentPendantPower() == ItemPendantPower )
    	                			{
    	                				//romina refuses to sell another of the same item
    	                				RominaText.setText(getResources().getString(R.string.shopownitem));
    	                				shophand.clearEntityModifiers();
    	                				shophand.setPosition(210, 158); 
    	                				shophand.setAlpha(.40f);  //fade hand.
    	                			} 
    	                			else
    	                			{
    	                				//Update Romina's Text
    	                			RominaText.setText(ItemPendantName + getResources().getString(R.string.shopitemtext1) + ItemPendantCost + getResources().getString(R.string.shopitemtext2));
    	                			
    	                			//move the hand
   	                			shophand.clearEntityModifiers();
    	                			shophand.setAlpha(1f);  //show hand again.
    	                			shophand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(.30f, 210, 210, 158, 168), new MoveModifier(.30f, 210, 210, 168, 158))));
    	                			}
    	                			RominaText.setScaleCenter(0,0);
     	                			   	RominaText.setPosition(18, 28);
    	                			
    	                			
    	                		
    	                		break;
    	                		
    	                		default:
    	                			//do nothing	
    	                		break;
    	                			
    	                		}

    	                		
    	                		
    	                	return true;
    	                		
    	                	}
    	                		
                    };
                    		buypendant.setColor(0,0,0);
                    		buypendant.setAlpha(0);
                    		this.mShopMenuScene.attachChild(buypendant);
                    		this.mShopMenuScene.registerTouchArea(buypendant);
		
		//buy armour
		                      buyarmour = new Rectangle(280, 180, 70, 140, this.vbo) {

    	                    // Same pattern for the armour, with the hand at x 310.
    	                    @Override
    	                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	                	switch(pSceneTouchEvent.getAction()) {
    	                		case TouchEvent.ACTION_UP:
    	                			selectedItem = 4;
    	                			
    	                			if (currentPlayer.getCurrentArmorPower() == ItemArmorPower )
    	                			{
    	                				//romina refuses to sell another of the same item
    	                				RominaText.setText(getResources().getString(R.string.shopownitem));
    	                				shophand.clearEntityModifiers();
    	                				shophand.setPosition(310, 158); 
    	                				shophand.setAlpha(.40f);  //fade hand.
    	                			} 
    	                			else
    	                			{
    	                				//Update Romina's Text
    	                			RominaText.setText(ItemArmorName + getResources().getString(R.string.shopitemtext1) + ItemArmorCost + getResources().getString(R.string.shopitemtext2));
  	                			
    	                			
    	                			//move the hand
   	                			shophand.clearEntityModifiers();
    	                			shophand.setAlpha(1f);  //show hand again.
    	                			shophand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(.30f, 310, 310, 158, 168), new MoveModifier(.30f, 310, 310, 168, 158))));
    	                			
    	                			}
    	                			RominaText.setScaleCenter(0,0);
     	                			   	RominaText.setPosition(18, 28);
    	                			

    	                			
    	                			
    	                		
    	                		break;
    	                		
    	                		default:
    	                			//do nothing	
    	                		break;
    	                			
    	                		}

    	                		
    	                		
    	                	return true;
    	                		
    	                	}
    	                		
                    };
                    		buyarmour.setColor(0,0,0);
                    		buyarmour.setAlpha(0);
                    		this.mShopMenuScene.attachChild(buyarmour);
                    		this.mShopMenuScene.registerTouchArea(buyarmour); 
                    		
                    		
//buy the selected item
                    		                      buyitem = new Rectangle(205, 40, 55, 130, this.vbo) {

                        	                    // Buys whatever item was last selected. With none
                        	                    // selected (0), PurchaseItem does nothing.
                        	                    @Override
                        	                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        	                	switch(pSceneTouchEvent.getAction()) {
                        	                		case TouchEvent.ACTION_UP:

                        	                			PurchaseItem(selectedItem);
                        	                			   
                        	                			
                        	                		
                        	                		break;
                        	                		
                        	                		default:
                        	                			//do nothing	
                        	                		break;
                        	                			
                        	                		}

                        	                		
                        	                		
                        	                	return true;
                        	                		
                        	                	}
                        	                		
                        };
                        		buyitem.setColor(0,0,0);
                        		buyitem.setAlpha(0);
                        		this.mShopMenuScene.attachChild(buyitem);
                        		this.mShopMenuScene.registerTouchArea(buyitem); 

	//BUTTONS
                    		
	//exit shop
			
			                     buttonexitshop = new Sprite(420, 6, this.noButtonRegion,this.vbo) {

        	                @Override
        	                  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                		                	switch(pSceneTouchEvent.getAction()) {
                		                		case TouchEvent.ACTION_UP:
                		                			// Leaving the shop stops both pulses, clears the
                		                			// child scene and restarts the map track at 0.6
                		                			// volume.
                		                			buttonexitshop.clearEntityModifiers();
                		                			buttonupgrades.clearEntityModifiers();

                		                			exit = 0;
                		                		
                                    mMainScene.clearChildScene();
                    // play select sound
                                    battlesfxplayer.setFile(menuswish);
                                    battlesfxplayer.play();
                    // load map music
                                    exit = 0;
                    		 	battlemusicplayer.stopAndUnload();
                			    battlemusicplayer.setFile(map1music);
                			    battlemusicplayer.setVolume(.6f);
                			    battlemusicplayer.play();
                			    battlemusicplayer.setLooping(true);
                		                		
                		                		break;
                		            		            		                		
                		                 default:
                		                			//do nothing	
                		                		break;
                		                			
                		                		}
                
                		                		
                		                		
                		                	return true;
                		
                		
                		}
        };
		                buttonexitshop.setScale(.5f);
		                this.mShopMenuScene.attachChild(buttonexitshop);
		                this.mShopMenuScene.registerTouchArea(buttonexitshop);

	//open attack menu
		buttonupgrades = new Sprite(420, 60, this.UpgradeButtonRegion,this.vbo) {

        	                 @Override
        	                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                		                	switch(pSceneTouchEvent.getAction()) {
                		                		case TouchEvent.ACTION_UP:
                		                			// Opening upgrades from the shop. exit stays 4, so
                		                			// the back key returns to the main menu. setScene
                		                			// makes the main scene the engine's scene before the
                		                			// upgrade screen is attached as its child.
                		                			exit = 4;
                		                			
                		                			buttonexitshop.clearEntityModifiers();
                		                			buttonupgrades.clearEntityModifiers();

                		                			//open attack menu
                		                			getEngine().setScene(mMainScene);
                		                			mMainScene.setChildScene(mAttackScene, false, true, true);
    	                			    //play select sound
                    	                			battlesfxplayer.setFile(menuswish);
                    	                		    battlesfxplayer.play();
                		                		break;
                		            		            		                		
                		                 default:
                		                			//do nothing	
                		                		break;
                		                			
                		                		}
                
                		                		
                		                		
                		                	return true;
                		                		
                		                	}
                		                		
                		                };
                		                buttonupgrades.setScale(.5f);
        		                this.mShopMenuScene.attachChild(buttonupgrades);
        		                this.mShopMenuScene.registerTouchArea(buttonupgrades);
		
		
		this.mShopMenuScene.buildAnimations();
		this.mShopMenuScene.setBackgroundEnabled(false);
		

		this.mShopMenuScene.setOnMenuItemClickListener(this);
	}

	/**
	 * Builds the attack upgrade menu scene.
	 */
	protected void createAttackScene() {
		// Four rows 55 px apart from y 85, one per attack: ram, tech, defend and coward. Each row
		// has a tap area, an icon, a dark 120 px bar and a blue marker whose width is the rank
		// times 24 px, with an overlay on top. An info box on the right describes the selected
		// attack; the purchase button and gem count sit below it.
		mAttackScene = new MenuScene(mBoundChaseCamera);
		mAttackScene.setBackgroundEnabled(false);

		/*
		 * .
		 * /--------------------------------------------------------------------
		 * -------------------------\
		 * | BACKGROUND
		 * \-----------------------------------------
		 * ---------------------------
		 */

		attackbackground = new Sprite(0, 0, this.mMapMenuBGTextureRegion, vbo);
		mAttackScene.attachChild(attackbackground);

		/*
		 * .
		 * /--------------------------------------------------------------------
		 * -------------------------\
		 * | HEADER
		 * \-------------------------------------------------
		 * -------------------------
		 */

		attackheader = new Sprite(0, -1, this.headerRegion, vbo);
		attackheader.setScaleCenter(0, 0);
		attackheader.setScale(0.8f);
		mAttackScene.attachChild(attackheader);

		Text attacktext = new Text(10, 7, this.mFont2, getResources()
				.getString(R.string.mapheaderattack), new TextOptions(
				HorizontalAlign.LEFT), vbo);
		attacktext.setScaleCenter(0, 0);
		attacktext.setScale(0.8f);
		mAttackScene.attachChild(attacktext);

		Rectangle attackstatheader = new Rectangle(0, 50, 490, 25, vbo);
		attackstatheader.setColor(0, 0, 0);
		attackstatheader.setAlpha(0.5f);
		mAttackScene.attachChild(attackstatheader);

		/*
		 * .
		 * /--------------------------------------------------------------------
		 * -------------------------\
		 * | PROGRESS BARS
		 * \------------------------------------------------
		 * --------------------------
		 */

		Rectangle attack1progressback = new Rectangle(95, 95, 120, 20, vbo);
		attack1progressback.setColor(0, 0, 0);
		attack1progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack1progressback);

		Rectangle attack2progressback = new Rectangle(95, 150, 120, 20, vbo);
		attack2progressback.setColor(0, 0, 0);
		attack2progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack2progressback);

		Rectangle attack3progressback = new Rectangle(95, 205, 120, 20, vbo);
		attack3progressback.setColor(0, 0, 0);
		attack3progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack3progressback);

		Rectangle attack4progressback = new Rectangle(95, 260, 120, 20, vbo);
		attack4progressback.setColor(0, 0, 0);
		attack4progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack4progressback);

		/*
		 * .
		 * /--------------------------------------------------------------------
		 * -------------------------\
		 * | PROGRESS RANKS
		 * \------------------------------------------------
		 * --------------------------
		 */

		attack1rankmarker = new Rectangle(95, 95, currentPlayer
				.getCurrentRamRank() * 24, 20, vbo);
		// Marker width comes from the rank read now; for example, rank 3 gives 72 px.
		// AttackPurchaseMethod widens it after each upgrade.
		attack1rankmarker.setColor(0.2f, 0.5f, 1f);
		mAttackScene.attachChild(attack1rankmarker);

		attack2rankmarker = new Rectangle(95, 150, currentPlayer
				.getCurrentTechRank() * 24, 20, vbo);
		attack2rankmarker.setColor(0.2f, 0.5f, 1f);
		mAttackScene.attachChild(attack2rankmarker);

		attack3rankmarker = new Rectangle(95, 205, currentPlayer
				.getCurrentDefendRank() * 24, 20, vbo);
		attack3rankmarker.setColor(0.2f, 0.5f, 1f);
		mAttackScene.attachChild(attack3rankmarker);

		attack4rankmarker = new Rectangle(95, 260, currentPlayer
				.getCurrentCowardRank() * 24, 20, vbo);
		attack4rankmarker.setColor(0.2f, 0.5f, 1f);
		mAttackScene.attachChild(attack4rankmarker);

		/*
		 * .
		 * /--------------------------------------------------------------------
		 * -------------------------\
		 * | PROGRESS OVERLAYS
		 * \--------------------------------------------
		 * ------------------
		 * --------
		 */

		attack1rankoverlay = new Sprite(90, 95, this.mUpgradeBarTextureRegion,
				vbo);
		attack1rankoverlay.setScaleCenter(0, 0);
		attack1rankoverlay.setScale(0.6f);

		mAttackScene.attachChild(attack1rankoverlay);

		attack2rankoverlay = new Sprite(90, 150, this.mUpgradeBarTextureRegion,
				vbo);
		attack2rankoverlay.setScaleCenter(0, 0);
		attack2rankoverlay.setScale(0.6f);
		mAttackScene.attachChild(attack2rankoverlay);

		attack3rankoverlay = new Sprite(90, 205, this.mUpgradeBarTextureRegion,
				vbo);
		attack3rankoverlay.setScaleCenter(0, 0);
		attack3rankoverlay.setScale(0.6f);
		mAttackScene.attachChild(attack3rankoverlay);

		attack4rankoverlay = new Sprite(90, 260, this.mUpgradeBarTextureRegion,
				vbo);
		attack4rankoverlay.setScaleCenter(0, 0);
		attack4rankoverlay.setScale(0.6f);
		mAttackScene.attachChild(attack4rankoverlay);

		/*
		 * .
		 * /--------------------------------------------------------------------
		 * -------------------------\
		 * | UPGRADE BUTTONS
		 * \--------------------------------------------
		 * ---------------------
		 * -------
		 */

		Rectangle attack1upg = new Rectangle(10, 85, 70, 40, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				// Selecting an attack sets selectedAttack and shows its next-rank text, which also
				// sets UpgradeCost for the purchase button.
				case TouchEvent.ACTION_UP:
					selectedAttack = 1;
					RammingChargeUpgrades();
					break;
				}
				return true;
			}
		};

		attack1upg.setColor(0, 0, 0);
		attack1upg.setAlpha(0.2f);
		mAttackScene.attachChild(attack1upg);
		mAttackScene.registerTouchArea(attack1upg);

		Rectangle attack2upg = new Rectangle(10, 140, 70, 40, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:
					selectedAttack = 2;
					TechUpgrades();
					break;
				}
				return true;
			}
		};

		attack2upg.setColor(0, 0, 0);
		attack2upg.setAlpha(0.2f);
		mAttackScene.attachChild(attack2upg);
		mAttackScene.registerTouchArea(attack2upg);

		Rectangle attack3upg = new Rectangle(10, 195, 70, 40, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:
					selectedAttack = 3;
					DefendUpgrades();
					break;
				}
				return true;
			}
		};

		attack3upg.setColor(0, 0, 0);
		attack3upg.setAlpha(0.2f);
		mAttackScene.attachChild(attack3upg);
		mAttackScene.registerTouchArea(attack3upg);

		Rectangle attack4upg = new Rectangle(10, 250, 70, 40, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:
					selectedAttack = 4;
					CowardUpgrades();
					break;
				}
				return true;
			}
		};

		attack4upg.setColor(0, 0, 0);
		attack4upg.setAlpha(0.2f);
		mAttackScene.attachChild(attack4upg);
		mAttackScene.registerTouchArea(attack4upg);

		/*
		 * .
		 * /--------------------------------------------------------------------
		 * -------------------------\
		 * | ATTACK SPRITES
		 * \------------------------------------------------
		 * --------------------------
		 */

		attack1sprite = new Sprite(17, 91, this.mAtt1TextureRegion, vbo);
		attack1sprite.setScaleCenter(0, 0);
		attack1sprite.setScale(0.7f);
		mAttackScene.attachChild(attack1sprite);

		attack2sprite = new Sprite(17, 146, this.mAtt2TextureRegion, vbo);
		attack2sprite.setScaleCenter(0, 0);
		attack2sprite.setScale(0.7f);
		mAttackScene.attachChild(attack2sprite);

		attack3sprite = new Sprite(17, 201, this.mAtt3TextureRegion, vbo);
		attack3sprite.setScaleCenter(0, 0);
		attack3sprite.setScale(0.7f);
		mAttackScene.attachChild(attack3sprite);

		attack4sprite = new Sprite(17, 256, this.mAtt4TextureRegion, vbo);
		attack4sprite.setScaleCenter(0, 0);
		attack4sprite.setScale(0.7f);
		mAttackScene.attachChild(attack4sprite);

		/*
		 * .
		 * /--------------------------------------------------------------------
		 * -------------------------\
		 * | INFO DIALOG
		 * \-----------------------------------------------
		 * ---------------------------
		 */

		attackheaderinfo = new Text(17, 54, mFont, getResources().getString(
				R.string.attackitemheader), new TextOptions(
				HorizontalAlign.LEFT), vbo);
		attackheaderinfo.setScaleCenter(0, 0);
		attackheaderinfo.setScale(0.75f);
		mAttackScene.attachChild(attackheaderinfo);

		Rectangle attackdialog = new Rectangle(260, 85, 200, 150, vbo);
		attackdialog.setColor(0, 0, 0);
		attackdialog.setAlpha(0.5f);
		mAttackScene.attachChild(attackdialog);

		attackinfo = new Text(270, 88, mFont, getResources().getString(
				R.string.attackitemintro), 200, new TextOptions(
				AutoWrap.WORDS, 240, HorizontalAlign.LEFT, 0), vbo);
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setScale(0.7f);

		mAttackScene.attachChild(attackinfo);

		attackinfostats = new Text(285, 140, mFont, "", 200, new TextOptions(
				HorizontalAlign.LEFT), vbo);
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setScale(0.7f);
		mAttackScene.attachChild(attackinfostats);

		attackpurchase = new Rectangle(260, 250, 110, 40, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:
					// Buys the next rank of the attack last selected; nothing happens until one is
					// chosen.
					AttackPurchaseMethod(selectedAttack);
					break;
				}
				return true;
			}
		};

		attackpurchase.setColor(0, 0, 0);
		attackpurchase.setAlpha(0.5f);
		mAttackScene.attachChild(attackpurchase);
		mAttackScene.registerTouchArea(attackpurchase);

		upgradetext = new Text(280, 259, mFont, getResources().getString(
				R.string.attackupgrade), new TextOptions(HorizontalAlign.LEFT),
				vbo);
		upgradetext.setScaleCenter(0, 0);
		upgradetext.setScale(0.8f);
		mAttackScene.attachChild(upgradetext);

		Rectangle gemsinfo = new Rectangle(380, 250, 80, 40, vbo);
		gemsinfo.setColor(0, 0, 0);
		gemsinfo.setAlpha(0.5f);
		mAttackScene.attachChild(gemsinfo);

		gemicon = new Sprite(365, 235, this.mGemTextureRegion, vbo);
		gemicon.setScale(0.4f);
		mAttackScene.attachChild(gemicon);
		// The gem icon is registered as a touch area with no handler of its own.
		mAttackScene.registerTouchArea(gemicon);

		// Shows the tempGems copy; AttackPurchaseMethod refreshes it.
		gemstext = new Text(419, 260, mFont, "" + tempGems, new TextOptions(
				HorizontalAlign.LEFT), vbo);
		gemstext.setScaleCenter(0, 0);
		gemstext.setScale(0.8f);
		mAttackScene.attachChild(gemstext);

		buttonexitattacks = new Sprite(420, 6, this.noButtonRegion, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					// When this screen was opened from the shop, the shop track is still playing,
					// so it is swapped back to the map track here.
					if (CurrentSong == 1) {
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
					// Returns straight to the bare map, not to the menu.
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
	 * Tear-down run before every finish. It hides the scenes, clears the bio strings and the
	 * looping modifiers, and unloads both fonts, their atlases, both main atlases and the current
	 * portrait atlas. No entity is detached here.
	 */
	public void unloadMap1Resources() {
		// Clear the scene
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

		// Fonts are unloaded through the engine's font manager before their atlases.
		mEngine.getFontManager().unloadFont(mFont);
		mEngine.getFontManager().unloadFont(mFont2);

		mFontTexture.unload();
		mFont2Texture.unload();
		BioBoxTextureAtlas.unload();
		ShopTextureAtlas.unload();

		// mEnemyPortraitTexture is null if no bio screen ever opened; the catch covers that.
		try {
			mEnemyPortraitTexture.unload();
		} catch (NullPointerException e) {
		}

	}

	// ==============================================
	// MAP EVENT STUFF
	// ==============================================

	public void EnemySetupMap2() {
		// Picks the camera's starting section from the saved node: up to 11 gives x 208, 12 to 15
		// gives 720, and 16 or more gives 1170. NPCPositioner then moves mapcamera again for nodes
		// 8 to 14; for example, node 12 starts at 720 here and is moved to 1170 there.
		if (currentPlayer.getCurrentMap2Node() <= 11) {
			MapX = 208;
		}
		if (currentPlayer.getCurrentMap2Node() >= 12
				&& currentPlayer.getCurrentMap2Node() < 16) {
			MapX = 720;
		}
		if (currentPlayer.getCurrentMap2Node() >= 16) {
			MapX = 1170;
		}
		// The invisible 10 by 10 rectangle the camera chases; moving it pans the view.
		mapcamera = new Rectangle(MapX, 160, 10, 10, vbo);
		mapcamera.setVisible(false);
		mMainScene.attachChild(mapcamera);
		mBoundChaseCamera.setChaseEntity(mapcamera);

		// Each marker sits 23 px left of and 27 px above its node centre. enemy2 to enemy4 use the
		// event image, the rest the enemy image, and the boss its own.
		enemy2 = new Sprite(Node1X - 23, Node1Y - 27, this.EnemyEventRegion,
				vbo);
		enemy2.setScale(0.8f);
		mMainScene.attachChild(enemy2);

		enemy3 = new Sprite(Node2X - 23, Node2Y - 27, this.EnemyEventRegion,
				vbo);
		enemy3.setScale(0.8f);
		mMainScene.attachChild(enemy3);

		enemy4 = new Sprite(Node3X - 23, Node3Y - 27, this.EnemyEventRegion,
				vbo);
		enemy4.setScale(0.8f);
		mMainScene.attachChild(enemy4);

		enemy5 = new Sprite(Node4X - 23, Node4Y - 27, this.enemyTextureRegion,
				vbo);
		enemy5.setScale(0.8f);
		mMainScene.attachChild(enemy5);

		enemy6 = new Sprite(Node5X - 23, Node5Y - 27, this.enemyTextureRegion,
				vbo);
		enemy6.setScale(0.8f);
		mMainScene.attachChild(enemy6);

		enemy7 = new Sprite(Node6X - 23, Node6Y - 27, this.enemyTextureRegion,
				vbo);
		enemy7.setScale(0.8f);
		mMainScene.attachChild(enemy7);

		enemy8 = new Sprite(Node7X - 23, Node7Y - 27, this.enemyTextureRegion,
				vbo);
		enemy8.setScale(0.8f);
		mMainScene.attachChild(enemy8);

		enemy9 = new Sprite(Node8X - 23, Node8Y - 27, this.enemyTextureRegion,
				vbo);
		enemy9.setScale(0.8f);
		mMainScene.attachChild(enemy9);

		enemy10 = new Sprite(Node9X - 23, Node9Y - 27,
				this.enemyTextureRegion, vbo);
		enemy10.setScale(0.8f);
		mMainScene.attachChild(enemy10);

		boss = new Sprite(Node10X - 23, Node10Y - 27, this.bossTextureRegion,
				vbo);
		boss.setScale(0.8f);
		mMainScene.attachChild(boss);

		// Only the left-section markers start pulsing here. The others start when a crossing or
		// NPCPositioner reaches their section.
		AnimateEnemySprite(enemy2);
		AnimateEnemySprite(enemy3);
		AnimateEnemySprite(enemy4);
	}


	//--------  GAMEPLAY ENGINE METHODS -------
	public void EnemySpawnMap2() {
		// Level 7 covers the left section and the crossing; the blocks after it remove left
		// markers by tutorial progress 10, 11 and 12.
		if(currentPlayer.getCurrentLevel()==7){
			enemy2.setPosition(Node1X-23, Node1Y-27);
			enemy3.setPosition(Node2X-23, Node2Y-27);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);		
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}

		// Progress 10 removes enemy2, 11 removes enemy2 and enemy3, and 12 removes all three left
		// markers. The positions set beside them keep the rest on their nodes.
		if(currentPlayer.getCurrentLevel()==7&&currentPlayer.getTutorialCompleted()==10){
			removeEnemy(enemy2);
			enemy3.setPosition(Node2X-23, Node2Y-27);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);		
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}
		if(currentPlayer.getCurrentLevel()==7&&currentPlayer.getTutorialCompleted()==11){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);		
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}
		if(currentPlayer.getCurrentLevel()==7&&currentPlayer.getTutorialCompleted()==12){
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
		// From level 8, each level removes one more marker. At a level L from 8 to 13, enemy2
		// through enemy(L-3) are gone; for example, level 10 removes enemy2 to enemy7. Level 14
		// and up removes every marker, the boss included.
		if(currentPlayer.getCurrentLevel()==8){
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
		
		if(currentPlayer.getCurrentLevel()==9){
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
		
		if(currentPlayer.getCurrentLevel()==10){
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
		
		if(currentPlayer.getCurrentLevel()==11){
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
		
		if(currentPlayer.getCurrentLevel()==12){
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
		
		if(currentPlayer.getCurrentLevel()==13){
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
		
		
		if(currentPlayer.getCurrentLevel()>=14){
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
	 * Detaches a sprite from the engine's current scene for good. The engine lock is held so the
	 * update thread cannot update or draw the scene while its children change. null is ignored.
	 */
	private void removeSprite(final Sprite k) {
		if (k != null) {
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			// mEngine.getScene() is the scene the engine is showing, which is mMainScene while the
			// map is up.
			mEngine.getScene().detachChild(k);
			// A detached sprite would still take touches where it stood.
			mEngine.getScene().unregisterTouchArea(k);

			engineLock.unlock();
		}
	}

	
	/**
	 * Creates the eleven pulsing node sprites, 80 by 50 and scaled to 0.7, each at (node x - 25,
	 * node y + 4), and gives every sprite its own deep copy of the tiled region. Every navigate
	 * check compares the player with that sprite's x + 27 and y.
	 */
	private void CreateWaypointNodes(){
		
		activenode1= new AnimatedSprite(Node0X-25,(Node0Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode1.setScale(0.7f);
		this.mMainScene.attachChild(activenode1 );
		
		activenode2= new AnimatedSprite(Node1X-25,(Node1Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode2.setScale(0.7f);
		this.mMainScene.attachChild(activenode2 );
		activenode3= new AnimatedSprite(Node2X-25,(Node2Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode3.setScale(0.7f);
		this.mMainScene.attachChild(activenode3 );
		activenode4= new AnimatedSprite(Node3X-25,(Node3Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode4.setScale(0.7f);
		this.mMainScene.attachChild(activenode4 );
		activenode5= new AnimatedSprite(Node4X-25,(Node4Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode5.setScale(0.7f);
		this.mMainScene.attachChild(activenode5 );
		activenode6= new AnimatedSprite(Node5X-25,(Node5Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode6.setScale(0.7f);
		this.mMainScene.attachChild(activenode6 );
		activenode7= new AnimatedSprite(Node6X-25,(Node6Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode7.setScale(0.7f);
		this.mMainScene.attachChild(activenode7 );
		activenode8= new AnimatedSprite(Node7X-25,(Node7Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode8.setScale(0.7f);
		this.mMainScene.attachChild(activenode8 );
		activenode9= new AnimatedSprite(Node8X-25,(Node8Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode9.setScale(0.7f);
		this.mMainScene.attachChild(activenode9 );
		activenode10= new AnimatedSprite(Node9X-25,(Node9Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode10.setScale(0.7f);
		this.mMainScene.attachChild(activenode10 );
		activenode11= new AnimatedSprite(Node10X-25,(Node10Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode11.setScale(0.7f);
		this.mMainScene.attachChild(activenode11 );
		
	}


	/**
	 * Quicker close used when fight is tapped on the bio screen. The panel fades out in 0.7 s and
	 * the texts and buttons leave, but map taps are not restored and no HUD follows, since
	 * startcombat is already under way.
	 */
	public void fastfinishBioScene() {

		biobox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.7f,1.0f, 0.0f), new ScaleModifier(0.7f, 1.0f, 2.0f))));
		bioheader.registerEntityModifier(new MoveModifier(0.4f, bioheader.getX(), bioheader.getX(),2.0f, -58));
		// portraitdisplay may still be null, hence the catch.
		try {
			portraitdisplay.registerEntityModifier(new AlphaModifier(0.4f, 1.0f, 0.0f));
		} catch (final NullPointerException e) {
			//If it is null, do nothing.
		}
		monstertitle.setText("");
		storychunk.setText("");
		monsterheightheader.setText("");
		monstertitle.setPosition(100, 400);
		storychunk.setPosition(100, 400);
		monsterheightheader.setPosition(100, 400);

		biofight.registerEntityModifier(new MoveModifier(0.5f, biofight.getX(), biofight.getX(),20f, -280));
		bioflee.registerEntityModifier(new MoveModifier(0.5f, bioflee.getX(), bioflee.getX(),210f, 460));
		
	}



	/**
	 * Starts a fight with a 0.6 s fade to black, then leaves for CombatEngine2. backbuttoncontrol
	 * drops to 0 at once, so the keys and fight button do nothing during the fade.
	 */
	public void startcombat() {
		this.backbuttoncontrol=0;

		// A player x below 470 or above 480 gets the fade; every node position lies outside that
		// band.
		if (player.getX() < 470) {
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f,0.0f, 1.0f));
		} else if (player.getX() > 480) {
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f,0.0f, 1.0f));
		}


		// The 650 ms delay lets the 0.6 s fade finish first. The task hands its work to the engine
		// update thread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask(){
			public void run(){
				runOnUpdateThread(new Runnable(){
					public void run(){
				//RUNS ONCE AFTER artificial delay time

				battlemusicplayer.stopAndUnload();
				// The music is stopped and soundstatus set so the lifecycle methods leave the
				// player alone as the activity goes.
				soundstatus=1;


				unloadMap1Resources();
				// Resources are unloaded and the activity finished before CombatEngine2 starts.
				Map2A.this.finish();



				Intent MainIntent = new Intent(Map2A.this,CombatEngine2.class);
				MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(MainIntent);
					}
				});
			}

		}, 650);

	}


	/**
	 * Leaves for CombatEngine2 at once, with no fade. Progress is saved before unloading.
	 */
	public void faststartcombat() {
		this.backbuttoncontrol=0;
		
		battlemusicplayer.stopAndUnload();
		soundstatus=1;

		saveStory();
		
		unloadMap1Resources();
		Map2A.this.finish();

		Intent MainIntent = new Intent(Map2A.this,CombatEngine2.class);
		MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(MainIntent);

	}
	
	/**
	 * Starts an endless pulse from scale 0.45 to 0.5 and back, one second per cycle, replacing the
	 * 0.8 scale set at creation. Markers hidden at alpha 0 are left still.
	 */
	public void AnimateEnemySprite(Sprite targetSprite) {
		if (targetSprite.getAlpha() > 0f) {
			targetSprite.registerEntityModifier(
					new LoopEntityModifier(
							new SequenceEntityModifier(
									new ScaleModifier(0.5f, 0.45f, 0.50f),
									new ScaleModifier(0.5f, 0.5f, 0.45f))));
		}
	}

	// METHODS
	
	// this method places the player and positions NPCs based on the current node in the map
	private void NPCPositioner()
	{
		// Places everything for the saved map node when the scene opens. Nodes 1 to 3 and 8 to 14
		// put the player straight on their node sprite, set the section's HUD, remove beaten
		// markers, pulse the neighbours and load the node's bio strings. Any other value walks the
		// player in from the left edge to node 0.
		switch (currentPlayer.getCurrentMap2Node())
		{
		// The default case is written first, but Java still checks the numbered cases first;
		// default covers node 0 and any unlisted value.
		default:
			{
			// walk the player in from the left edge to the first node
			PathModifier.Path entrypath = new PathModifier.Path(2).to(-50, activenode1.getY()).to(activenode1.getX() + 27, activenode1.getY());
			player.registerEntityModifier(new PathModifier(1.8f, entrypath, null, new PathModifier.IPathModifierListener(){
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				}
				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					switch(pWaypointIndex){
						case 1: player.animate(new long[]{200,200,200,200,200}, 5, 9, true); break;
						// Case 0 has no break and falls into default, which only breaks.
						case 0: player.animate(new long[]{200,200,200,200,200}, 5, 9, true); currentPlayer.setPreviousNode(0); currentPlayer.setCurrentMap2Node(0);
						default: break;
					}
				}
				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity ,int pWaypointIndex){
				}
				@Override
				public void onPathFinished(PathModifier pPathModifier
						, IEntity pEntity) {
								 // On arrival only node 1 pulses; no HUD appears at node 0.
								 player.stopAnimation(10);
								activenode2.animate(new long[]{100,100,100,100,100}, 1, 5, true);
							}
			}));
				break;
			}
		case 1:
			{
			// The player and HUD are placed with setPosition, without a slide.
			player.setPosition(activenode2.getX() + 27, activenode2.getY());
			player.stopAnimation(10);
			// Each button sits 130 px after the previous one. Nodes 8–11 use a 480 px shift
			// (510/640/770), and nodes 12–14 a 960 px shift (990/1120/1250).
			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);
			
			AnimateEnemySprite(enemy3);
			AnimateEnemySprite(enemy4);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bioD_story);
			monstername = getResources().getString(R.string.bioD_name);
			monsterHeightStat = getResources().getString(R.string.bioD_height);
			monsterWeightStat = getResources().getString(R.string.bioD_weight);
			monsterTypeStat = getResources().getString(R.string.bioD_type);
			monsterRandom = getResources().getString(R.string.bioD_randomfactheader);
			portraitfile = "enemyportraitF.png";
			
			activenode1.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode3.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			

			break;
			}
		case 2:
		{
			player.setPosition(activenode3.getX() + 27, activenode3.getY());
			player.stopAnimation(10);
			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);
			
			removeEnemy(enemy2);
			AnimateEnemySprite(enemy3);
			AnimateEnemySprite(enemy4);
			
			activenode2.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode4.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bioE_story);
			monstername = getResources().getString(R.string.bioE_name);
			monsterHeightStat = getResources().getString(R.string.bioE_height);
			monsterWeightStat = getResources().getString(R.string.bioE_weight);
			monsterTypeStat = getResources().getString(R.string.bioE_type);
			monsterRandom = getResources().getString(R.string.bioE_randomfactheader);
			portraitfile = "enemyportraitE.png";
			break;
		}
		case 3:
		{
			player.setPosition(activenode4.getX() + 27, activenode4.getY());
			player.stopAnimation(10);
			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);
			
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			AnimateEnemySprite(enemy4);
			
			activenode3.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode5.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			// arrow1 waits at y 30 once progress allows the crossing.
			if (currentPlayer.getTutorialCompleted() >= 12)
			{
			arrow1.setPosition(400, 30);
			}
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bioF_story);
			monstername = getResources().getString(R.string.bioF_name);
			monsterHeightStat = getResources().getString(R.string.bioF_height);
			monsterWeightStat = getResources().getString(R.string.bioF_weight);
			monsterTypeStat = getResources().getString(R.string.bioF_type);
			monsterRandom = getResources().getString(R.string.bioF_randomfactheader);
			portraitfile = "enemyportraitD.png";
			
			break;
		}
		case 8:
		{
			player.setPosition(activenode5.getX() + 27, activenode5.getY());
			player.stopAnimation(10);
			// mapcamera moves straight to the middle section for nodes 8 to 11, overriding the x
			// chosen in EnemySetupMap2.
			mapcamera.setPosition(718, 10);
			arrow2.setPosition(510, 30);
			biofight.setPosition(510, 262);
			biobio.setPosition(640, 262);
			biomenu.setPosition(770, 262);
			
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			AnimateEnemySprite(enemy6);
			AnimateEnemySprite(enemy7);
			AnimateEnemySprite(enemy8);

			activenode6.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bio8_story);
			monstername = getResources().getString(R.string.bio8_name);
			monsterHeightStat = getResources().getString(R.string.bio8_height);
			monsterWeightStat = getResources().getString(R.string.bio8_weight);
			monsterTypeStat = getResources().getString(R.string.bio8_type);
			monsterRandom = getResources().getString(R.string.bio8_randomfactheader);
			portraitfile = "enemyportrait8.png";
			
			break;
		}
		case 9:
		{
			player.setPosition(activenode6.getX() + 27, activenode6.getY());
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
			AnimateEnemySprite(enemy8);
			activenode5.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode7.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			AnimateEnemySprite(enemy6);
			AnimateEnemySprite(enemy7);
			storytext = getResources().getString(R.string.bio9_story);
			monstername = getResources().getString(R.string.bio9_name);
			monsterHeightStat = getResources().getString(R.string.bio9_height);
			monsterWeightStat = getResources().getString(R.string.bio9_weight);
			monsterTypeStat = getResources().getString(R.string.bio9_type);
			monsterRandom = getResources().getString(R.string.bio9_randomfactheader);
			portraitfile = "enemyportrait9.png";
			
			break;
		}
		case 10:
		{
			player.setPosition(activenode7.getX() + 27, activenode7.getY());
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
			removeEnemy(enemy7);
			AnimateEnemySprite(enemy8);
			activenode6.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode8.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			
			storytext = getResources().getString(R.string.bio10_story);
			monstername = getResources().getString(R.string.bio10_name);
			monsterHeightStat = getResources().getString(R.string.bio10_height);
			monsterWeightStat = getResources().getString(R.string.bio10_weight);
			monsterTypeStat = getResources().getString(R.string.bio10_type);
			monsterRandom = getResources().getString(R.string.bio10_randomfactheader);
			portraitfile = "enemyportrait10.png";
			break;
		}
		case 11:
		{
			player.setPosition(activenode8.getX() + 27, activenode8.getY());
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
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			AnimateEnemySprite(enemy9);
			AnimateEnemySprite(enemy10);
			AnimateEnemySprite(boss);
			activenode10.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			if (currentPlayer.getCurrentLevel() >= 11)
			{
			arrow3.setPosition(880, 30);
			arrow3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.4f, .85f, .7f),new ScaleModifier(.4f, .7f, .85f))));
			}
			
			storytext = getResources().getString(R.string.bio11_story);
			monstername = getResources().getString(R.string.bio11_name);
			monsterHeightStat = getResources().getString(R.string.bio11_height);
			monsterWeightStat = getResources().getString(R.string.bio11_weight);
			monsterTypeStat = getResources().getString(R.string.bio11_type);
			monsterRandom = getResources().getString(R.string.bio11_randomfactheader);
			portraitfile = "enemyportrait11.png";
			break;
		}
		case 12:
		{
			player.setPosition(activenode9.getX() + 27, activenode9.getY());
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
			
			arrow4.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(.4f, 940, 940, -60, 30), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.4f, .85f, .7f),new ScaleModifier(.4f, .7f, .85f)))));
			
			activenode8.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode10.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bio12_story);
			monstername = getResources().getString(R.string.bio12_name);
			monsterHeightStat = getResources().getString(R.string.bio12_height);
			monsterWeightStat = getResources().getString(R.string.bio12_weight);
			monsterTypeStat = getResources().getString(R.string.bio12_type);
			monsterRandom = getResources().getString(R.string.bio12_randomfactheader);
			portraitfile = "enemyportrait12.png";
			break;
		}
		case 13:
		{
			player.setPosition(activenode10.getX() + 27, activenode10.getY());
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
			
			activenode9.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode11.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bio13_story);
			monstername = getResources().getString(R.string.bio13_name);
			monsterHeightStat = getResources().getString(R.string.bio13_height);
			monsterWeightStat = getResources().getString(R.string.bio13_weight);
			monsterTypeStat = getResources().getString(R.string.bio13_type);
			monsterRandom = getResources().getString(R.string.bio13_randomfactheader);
			portraitfile = "enemyportrait13.png";
			break;
		}
		case 14:
		{
			player.setPosition(activenode11.getX() + 27, activenode11.getY());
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
			activenode10.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bio14_story);
			monstername = getResources().getString(R.string.bio14_name);
			monsterHeightStat = getResources().getString(R.string.bio14_height);
			monsterWeightStat = getResources().getString(R.string.bio14_weight);
			monsterTypeStat = getResources().getString(R.string.bio14_type);
			monsterRandom = getResources().getString(R.string.bio14_randomfactheader);
			portraitfile = "enemyportrait14.png";
			break;
		}

		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		if (soundstatus == 0)
		{
		battlemusicplayer.pause();
		}
		else if (soundstatus == 1)
		{
		}
		mEngine.stop();
		
		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if (soundstatus == 0)
		{
		battlemusicplayer.play();
		}
		mEngine.start();
		
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		if (soundstatus == 0)
		{
		battlemusicplayer.pause();
		}
		else if (soundstatus == 1)
		{
		}
		
		mEngine.stop();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
		
	
	@Override
	public void onRestart()
	{
		super.onRestart();
		if (soundstatus == 0)
		{
		battlemusicplayer.play();
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);

		
		
	}
	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		
		super.onSaveInstanceState(outState);
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
			
	}
	
	
		
	
	public void stringKiller()
	{

		storytext =  null;
		monstername = null;
		monsterHeightStat = null;
		monsterWeightStat = null;
		monsterTypeStat = null;
		monsterRandom = null;
		
		
	}
	
	public void removeEnemy(final Sprite targetSprite)
	{
		targetSprite.clearEntityModifiers();
		targetSprite.setPosition(0, 450);
	}
	
	public void loadMonster()
	{
		//portrait modifications
		{
			
			mEnemyPortraitTexture = new BitmapTextureAtlas(this.getTextureManager(), 155, 155, TextureOptions.BILINEAR);
			mPortraitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemyPortraitTexture, this, portraitfile, 0, 0);
			mEngine.getTextureManager().loadTexture(mEnemyPortraitTexture);
			portraitdisplay = new Sprite(400,500,mPortraitTextureRegion, vbo);
			portraitdisplay.clearEntityModifiers();
			portraitdisplay.setScale(.5f);
			portraitdisplay.setAlpha(0);
			mMainScene.attachChild(portraitdisplay);	
		}
	}
	
	public void DynamicUnloader()
	{
		try
		{
			portraitdisplay.clearEntityModifiers();
			portraitdisplay.setPosition(0,700);
			removeSprite(portraitdisplay);
			mEngine.getTextureManager().unloadTexture(mEnemyPortraitTexture);
		}
		catch (NullPointerException r)
		{
			
		}
	}
	
	public void EquipmentData(){
		
		// Figure out current level, and set stats accordingly
		switch (currentPlayer.getCurrentLevel()) {
		case 1:
			ItemWeaponName = getResources().getString(R.string.weapon1name);
			ItemWeaponPower = 1;
			ItemWeaponCost = 4;
			ItemRingName = getResources().getString(R.string.ring1name);
			ItemRingPower = 0.03f;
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
			ItemRingPower = 0.045f;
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
			ItemRingPower = 0.06f;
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
			ItemRingPower = 0.075f;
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
			ItemRingPower = 0.09f;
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
			ItemRingPower = 0.105f;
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
			ItemRingPower = 0.12f;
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
			ItemRingPower = 0.135f;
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
			ItemRingPower = 0.15f;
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
			ItemRingPower = 0.165f;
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
			ItemRingPower = 0.18f;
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
			ItemRingPower = 0.195f;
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
			ItemRingPower = 0.21f;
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
			ItemRingPower = 0.225f;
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
			ItemRingPower = 0.24f;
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
			ItemRingPower = 0.255f;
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
			ItemRingPower = 0.275f;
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
			ItemRingPower = 0.295f;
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
			ItemRingPower = 0.320f;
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
			ItemRingPower = 0.4f;
			ItemRingCost = 240;
			ItemPendantName = getResources().getString(R.string.pendant20name);
			ItemPendantPower = 600;
			ItemPendantCost = 292;
			ItemArmorName = getResources().getString(R.string.armor20name);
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
	
	// Save equipment updates
	public void saveItems(){
		SharedPreferences gameData = this.getSharedPreferences("BSS", 0);
	    SharedPreferences.Editor editor = gameData.edit();
	
		editor.putInt("Coins", currentPlayer.getCurrentCoins());
	    editor.putInt("Gems", currentPlayer.getCurrentGems());
	    editor.putInt("TrueHitPoints", currentPlayer.getTrueHitPoints());
		editor.putString("WeaponName", currentPlayer.getCurrentWeaponName());
		editor.putString("RingName", currentPlayer.getCurrentRingName());
		editor.putString("PendantName", currentPlayer.getCurrentPendantName());
		editor.putString("ArmorName", currentPlayer.getCurrentArmorName());
		editor.putInt("WeaponPower", currentPlayer.getCurrentWeaponPower());
		editor.putFloat("RingPower", currentPlayer.getCurrentRingPower());
		editor.putInt("PendantPower", currentPlayer.getCurrentPendantPower());
		editor.putInt("ArmorPower", currentPlayer.getCurrentArmorPower());
		editor.putInt("RamRank", currentPlayer.getCurrentRamRank());
		editor.putInt("TechRank", currentPlayer.getCurrentTechRank());
		editor.putInt("DefendRank", currentPlayer.getCurrentDefendRank());
		editor.putInt("CowardRank", currentPlayer.getCurrentCowardRank());
		editor.commit();
	}
	
	// Save story updates
	public void saveStory(){
		SharedPreferences gameData = this.getSharedPreferences("BSS", 0);
	    SharedPreferences.Editor editor = gameData.edit();
	
	    editor.putInt("TutComplete", ChatTracker);
	    editor.putInt("Map2CurrentNode", currentPlayer.getCurrentMap2Node());
		editor.commit();
	}
    
	private void PurchaseItem(int selecteditem){
		
		switch(selectedItem){
			
			case 1: //Weapon Purchase
			
				//only buy when affordable and stronger than the equipped weapon
				if(currentPlayer.getCurrentCoins() >= ItemWeaponCost && currentPlayer.getCurrentWeaponPower()<ItemWeaponPower){
	    				
						battlesfxplayer.setFile(coinURI);
						battlesfxplayer.play();
						battlesfxplayer.setVolume(.7f);
						
						RominaText.setText(getResources().getString(R.string.shopthanks));
						RominaText.setScaleCenter(0, 0);
						RominaText.setPosition(18, 28);
						
						currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemWeaponCost);
	    		    	currentPlayer.setCurrentWeaponName(ItemWeaponName);
	    		    	currentPlayer.setCurrentWeaponPower(ItemWeaponPower);
	    		    	saveItems();
	    		    	AvailableCoins.setText(""+currentPlayer.getCurrentCoins());		
	    		    	AvailableCoins.setPosition(225, 139);
	    		    	
						weaponpowercheck = ItemWeaponPower-currentPlayer.getCurrentWeaponPower();
						if (weaponpowercheck==0){
							weapondisplay = getResources().getString(R.string.purchased);
						} else if (weaponpowercheck>0){
							weapondisplay = Integer.toString(ItemWeaponPower-currentPlayer.getCurrentWeaponPower());
						}
						
						ringpowercheck = ItemRingPower-currentPlayer.getCurrentRingPower();
						if (ringpowercheck==0){
							ringdisplay = getResources().getString(R.string.purchased);
						} else if (ringpowercheck>0){
							ringdisplay = String.format("%.2f", ItemRingPower*100-currentPlayer.getCurrentRingPower()*100)+"%";
						}
						
						pendantpowercheck = ItemPendantPower-currentPlayer.getCurrentPendantPower();
						if (pendantpowercheck==0){
							pendantdisplay = getResources().getString(R.string.purchased);
						} else if (pendantpowercheck>0){
							pendantdisplay = Integer.toString(ItemPendantPower-currentPlayer.getCurrentPendantPower());
						}
						
						armorpowercheck = ItemArmorPower-currentPlayer.getCurrentArmorPower();
						if (armorpowercheck==0){
							armordisplay = getResources().getString(R.string.purchased);
						} else if (armorpowercheck>0){
							armordisplay = Integer.toString(ItemArmorPower-currentPlayer.getCurrentArmorPower());
						}
						
						EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"+
								getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"+
								getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"+
								getResources().getString(R.string.shopitem4info)+armordisplay);
						EquimentStat.setScaleCenter(0, 0);
						EquimentStat.setPosition(280, 250);
						
				} else if (currentPlayer.getCurrentWeaponPower()==ItemWeaponPower){
					RominaText.setText(getResources().getString(R.string.shopownitem));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				} else if (currentPlayer.getCurrentCoins() < ItemWeaponCost){
					RominaText.setText(getResources().getString(R.string.shopnomoney));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
				break;
			
			case 2: //Ring Purchase
				
				//only buy when affordable and stronger than the equipped ring
				if(currentPlayer.getCurrentCoins() >= ItemRingCost && currentPlayer.getCurrentRingPower()<ItemRingPower){
	    				
						battlesfxplayer.setFile(coinURI);
						battlesfxplayer.play();
						battlesfxplayer.setVolume(.7f);
						
						RominaText.setText(getResources().getString(R.string.shopthanks));
						RominaText.setScaleCenter(0, 0);
						RominaText.setPosition(18, 28);
						
						currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemRingCost);
	    		    	currentPlayer.setCurrentRingName(ItemRingName);
	    		    	currentPlayer.setCurrentRingPower(ItemRingPower);
	    		    	saveItems();
	    		    	AvailableCoins.setText(""+currentPlayer.getCurrentCoins());		
	    		    	AvailableCoins.setPosition(225, 139);
	    		    	
						weaponpowercheck = ItemWeaponPower-currentPlayer.getCurrentWeaponPower();
						if (weaponpowercheck==0){
							weapondisplay = getResources().getString(R.string.purchased);
						} else if (weaponpowercheck>0){
							weapondisplay = Integer.toString(ItemWeaponPower-currentPlayer.getCurrentWeaponPower());
						}
						
						ringpowercheck = ItemRingPower-currentPlayer.getCurrentRingPower();
						if (ringpowercheck==0){
							ringdisplay = getResources().getString(R.string.purchased);
						} else if (ringpowercheck>0){
							ringdisplay = String.format("%.2f", ItemRingPower*100-currentPlayer.getCurrentRingPower()*100)+"%";
						}
						
						pendantpowercheck = ItemPendantPower-currentPlayer.getCurrentPendantPower();
						if (pendantpowercheck==0){
							pendantdisplay = getResources().getString(R.string.purchased);
						} else if (pendantpowercheck>0){
							pendantdisplay = Integer.toString(ItemPendantPower-currentPlayer.getCurrentPendantPower());
						}
						
						armorpowercheck = ItemArmorPower-currentPlayer.getCurrentArmorPower();
						if (armorpowercheck==0){
							armordisplay = getResources().getString(R.string.purchased);
						} else if (armorpowercheck>0){
							armordisplay = Integer.toString(ItemArmorPower-currentPlayer.getCurrentArmorPower());
						}
						
						EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"+
								getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"+
								getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"+
								getResources().getString(R.string.shopitem4info)+armordisplay);
						EquimentStat.setScaleCenter(0, 0);
						EquimentStat.setPosition(280, 250);
						
				} else if (currentPlayer.getCurrentRingPower()==ItemRingPower){
					RominaText.setText(getResources().getString(R.string.shopownitem));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				} else if (currentPlayer.getCurrentCoins() < ItemRingCost){
					RominaText.setText(getResources().getString(R.string.shopnomoney));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
				break;
			
			case 3: //Pendant Purchase
				
				//only buy when affordable and stronger than the equipped pendant
				if(currentPlayer.getCurrentCoins() >= ItemPendantCost && currentPlayer.getCurrentPendantPower()<ItemPendantPower){
	    				
						battlesfxplayer.setFile(coinURI);
						battlesfxplayer.play();
						battlesfxplayer.setVolume(.7f);
						
						RominaText.setText(getResources().getString(R.string.shopthanks));
						RominaText.setScaleCenter(0, 0);
						RominaText.setPosition(18, 28);
						
						currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemPendantCost);
	    		    	currentPlayer.setCurrentPendantName(ItemPendantName);
	    		    	currentPlayer.setCurrentPendantPower(ItemPendantPower);
	    		    	saveItems();
	    		    	AvailableCoins.setText(""+currentPlayer.getCurrentCoins());		
	    		    	AvailableCoins.setPosition(225, 139);
	    		    	
						weaponpowercheck = ItemWeaponPower-currentPlayer.getCurrentWeaponPower();
						if (weaponpowercheck==0){
							weapondisplay = getResources().getString(R.string.purchased);
						} else if (weaponpowercheck>0){
							weapondisplay = Integer.toString(ItemWeaponPower-currentPlayer.getCurrentWeaponPower());
						}
						
						ringpowercheck = ItemRingPower-currentPlayer.getCurrentRingPower();
						if (ringpowercheck==0){
							ringdisplay = getResources().getString(R.string.purchased);
						} else if (ringpowercheck>0){
							ringdisplay = String.format("%.2f", ItemRingPower*100-currentPlayer.getCurrentRingPower()*100)+"%";
						}
						
						pendantpowercheck = ItemPendantPower-currentPlayer.getCurrentPendantPower();
						if (pendantpowercheck==0){
							pendantdisplay = getResources().getString(R.string.purchased);
						} else if (pendantpowercheck>0){
							pendantdisplay = Integer.toString(ItemPendantPower-currentPlayer.getCurrentPendantPower());
						}
						
						armorpowercheck = ItemArmorPower-currentPlayer.getCurrentArmorPower();
						if (armorpowercheck==0){
							armordisplay = getResources().getString(R.string.purchased);
						} else if (armorpowercheck>0){
							armordisplay = Integer.toString(ItemArmorPower-currentPlayer.getCurrentArmorPower());
						}
						
						EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"+
								getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"+
								getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"+
								getResources().getString(R.string.shopitem4info)+armordisplay);
						EquimentStat.setScaleCenter(0, 0);
						EquimentStat.setPosition(280, 250);
						
				} else if (currentPlayer.getCurrentPendantPower()==ItemPendantPower){
					RominaText.setText(getResources().getString(R.string.shopownitem));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				} else if (currentPlayer.getCurrentCoins() < ItemPendantCost){
					RominaText.setText(getResources().getString(R.string.shopnomoney));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
				break;
			
			case 4: //Armor Purchase
				
				//only buy when affordable and stronger than the equipped armor
				if(currentPlayer.getCurrentCoins() >= ItemArmorCost && currentPlayer.getCurrentArmorPower()<ItemArmorPower){
	    				
						battlesfxplayer.setFile(coinURI);
						battlesfxplayer.play();
						battlesfxplayer.setVolume(.7f);
						
						RominaText.setText(getResources().getString(R.string.shopthanks));
						RominaText.setScaleCenter(0, 0);
						RominaText.setPosition(18, 28);
						
						currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemArmorCost);
	    		    	currentPlayer.setCurrentArmorName(ItemArmorName);
	    		    	currentPlayer.setCurrentArmorPower(ItemArmorPower);
	    		    	saveItems();
	    		    	AvailableCoins.setText(""+currentPlayer.getCurrentCoins());		
	    		    	AvailableCoins.setPosition(225, 139);
	    		    	
						weaponpowercheck = ItemWeaponPower-currentPlayer.getCurrentWeaponPower();
						if (weaponpowercheck==0){
							weapondisplay = getResources().getString(R.string.purchased);
						} else if (weaponpowercheck>0){
							weapondisplay = Integer.toString(ItemWeaponPower-currentPlayer.getCurrentWeaponPower());
						}
						
						ringpowercheck = ItemRingPower-currentPlayer.getCurrentRingPower();
						if (ringpowercheck==0){
							ringdisplay = getResources().getString(R.string.purchased);
						} else if (ringpowercheck>0){
							ringdisplay = String.format("%.2f", ItemRingPower*100-currentPlayer.getCurrentRingPower()*100)+"%";
						}
						
						pendantpowercheck = ItemPendantPower-currentPlayer.getCurrentPendantPower();
						if (pendantpowercheck==0){
							pendantdisplay = getResources().getString(R.string.purchased);
						} else if (pendantpowercheck>0){
							pendantdisplay = Integer.toString(ItemPendantPower-currentPlayer.getCurrentPendantPower());
						}
						
						armorpowercheck = ItemArmorPower-currentPlayer.getCurrentArmorPower();
						if (armorpowercheck==0){
							armordisplay = getResources().getString(R.string.purchased);
						} else if (armorpowercheck>0){
							armordisplay = Integer.toString(ItemArmorPower-currentPlayer.getCurrentArmorPower());
						}
						
						EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"+
								getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"+
								getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"+
								getResources().getString(R.string.shopitem4info)+armordisplay);
						EquimentStat.setScaleCenter(0, 0);
						EquimentStat.setPosition(280, 250);
						
				} else if (currentPlayer.getCurrentArmorPower()==ItemArmorPower){
					RominaText.setText(getResources().getString(R.string.shopownitem));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				} else if (currentPlayer.getCurrentCoins() < ItemArmorCost){
					RominaText.setText(getResources().getString(R.string.shopnomoney));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
				break;
		}
	}
	
	private void AttackPurchaseMethod(int chosenAttack){
		
		switch(chosenAttack){
			case 1: //Ram
				if(tempGems>=UpgradeCost&&ramrank<6){
					tempGems = tempGems-UpgradeCost;
					gemstext.setText(""+tempGems);
					gemstext.setScaleCenter(0, 0);
					gemstext.setPosition(420, 260);
					if (ramrank<6){
						ramrank++;
					}
					attack1rankmarker.setWidth(ramrank*24);
					currentPlayer.setCurrentRamRank(ramrank);
					currentPlayer.setCurrentGems(tempGems);
					saveItems();
					RammingChargeUpgrades();
					
	    			battlesfxplayer.setFile(upgradeURI);
	    			battlesfxplayer.play();
	    			battlesfxplayer.setVolume(.7f);
				}
				break;
			case 2: //Tech
				if(tempGems>=UpgradeCost&&techrank<6){
					tempGems = tempGems-UpgradeCost;
					gemstext.setText(""+tempGems);
					gemstext.setScaleCenter(0, 0);
					gemstext.setPosition(420, 260);
					if (techrank<6){
						techrank++;
					}
					attack2rankmarker.setWidth(techrank*24);
					currentPlayer.setCurrentTechRank(techrank);
					currentPlayer.setCurrentGems(tempGems);
					saveItems();
					TechUpgrades();
					
	    			battlesfxplayer.setFile(upgradeURI);
	    			battlesfxplayer.play();
	    			battlesfxplayer.setVolume(.7f);
				}
				break;
			case 3: //Defend
				if(tempGems>=UpgradeCost&&defendrank<6){
					tempGems = tempGems-UpgradeCost;
					gemstext.setText(""+tempGems);
					gemstext.setScaleCenter(0, 0);
					gemstext.setPosition(420, 260);
					if (defendrank<6){
						defendrank++;
					}
					attack3rankmarker.setWidth(defendrank*24);
					currentPlayer.setCurrentDefendRank(defendrank);
					currentPlayer.setCurrentGems(tempGems);
					saveItems();
					DefendUpgrades();
					
	    			battlesfxplayer.setFile(upgradeURI);
	    			battlesfxplayer.play();
	    			battlesfxplayer.setVolume(.7f);
				}
				break;
			case 4: //Cower
				if(tempGems>=UpgradeCost&&cowardrank<6){
					tempGems = tempGems-UpgradeCost;
					gemstext.setText(""+tempGems);
					gemstext.setScaleCenter(0, 0);
					gemstext.setPosition(420, 260);
					if (cowardrank<6){
						cowardrank++;
					}
					attack4rankmarker.setWidth(cowardrank*24);
					currentPlayer.setCurrentCowardRank(cowardrank);
					currentPlayer.setCurrentGems(tempGems);
					saveItems();
					CowardUpgrades();
					
			    	battlesfxplayer.setFile(upgradeURI);
	    			battlesfxplayer.play();
	    			battlesfxplayer.setVolume(.7f);
				}
				
				break;
		}
	}
	
	private void RammingChargeUpgrades(){
		switch(ramrank){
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
	    case 6:
	    	attackinfo.setText(getResources().getString(R.string.attackmaxrank));
    		attackinfostats.setText(getResources().getString(R.string.attackram7a));
	    	break;
		}
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270, 88);
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270, 160);
	}
	
	
	/*switch case for all the different labels: sets the description, stats text
	 * and upgrade cost for the current rank.
	 */
	private void TechUpgrades(){
		switch(techrank){
		case 0:
			attackinfo.setText(this.getResources().getString(R.string.attacktech1));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech1a));
			UpgradeCost = 1;
			break;
		case 1:
			attackinfo.setText(this.getResources().getString(R.string.attacktech2));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech2a));
			UpgradeCost = 2;
			break;
		case 2:
			attackinfo.setText(this.getResources().getString(R.string.attacktech3));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech3a));
			UpgradeCost = 2;
			break;
		case 3:
			attackinfo.setText(this.getResources().getString(R.string.attacktech4));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech4a));
			UpgradeCost = 3;
			break;
		case 4:
			attackinfo.setText(this.getResources().getString(R.string.attacktech5));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech5a));
			UpgradeCost = 3;
			break;
		case 5:
			attackinfo.setText(this.getResources().getString(R.string.attacktech6));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech6a));
			UpgradeCost = 4;
			break;
		case 6:
			attackinfo.setText(this.getResources().getString(R.string.attackmaxrank));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech7a));
			break;
		}
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270,88);
		
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270,160);
	}

	private void DefendUpgrades(){
		switch(defendrank){
		case 0:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend1));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend1a));
			UpgradeCost = 1;
			break;
		case 1:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend2));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend2a));
			UpgradeCost = 2;
			break;
		case 2:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend3));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend3a));
			UpgradeCost = 2;
			break;
		case 3:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend4));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend4a));
			UpgradeCost = 3;
			break;
		case 4:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend5));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend5a));
			UpgradeCost = 3;
			break;
		case 5:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend6));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend6a));
			UpgradeCost = 4;
			break;
		case 6:
			attackinfo.setText(this.getResources().getString(R.string.attackmaxrank));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend7a));
			break;
		}
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270,88);
		
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270,160);
	}	
	
private void CowardUpgrades(){
		
		switch(cowardrank){
		case 0:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward1));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward1a));
			UpgradeCost = 1;
			break;
		case 1:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward2));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward2a));
			UpgradeCost = 2;
			break;
		case 2:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward3));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward3a));
			UpgradeCost = 2;
			break;
		case 3:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward4));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward4a));
			UpgradeCost = 3;
			break;
		case 4:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward5));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward5a));
			UpgradeCost = 3;
			break;
		case 5:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward6));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward6a));
			UpgradeCost = 4;
			break;
		case 6:
			attackinfo.setText(this.getResources().getString(R.string.attackmaxrank));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward7a));
			break;
		}
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270,88);
		
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270,160);
	}		
    }
