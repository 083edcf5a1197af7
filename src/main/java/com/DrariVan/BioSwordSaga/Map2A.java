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

/**
 * This activity is map 2. It builds the engine, loads fonts, textures and sounds for the map, and
 * is also the click listener for its menu scenes.
 */
public class Map2A extends SimpleBaseGameActivity 
implements MenuScene.IOnMenuItemClickListener{
    // ===========================================================
    // Fields 
    // ===========================================================
    private int CAMERA_WIDTH;
    private int CAMERA_HEIGHT;
    /**
     * These are static, so they are shared by every instance of this activity rather than reset
     * per instance. ChatTracker is refreshed from the tutorial progress in onCreateResources.
     */
    static private int CHATCOUNTER, ChatTracker;
    private int backbuttoncontrol = 0;
    private int soundstatus = 0;
    private int CurrentSong = 0;

    private Scene mMainScene;
    protected MenuScene mMenuScene, mLevelMenuScene, mScoreScene, mStoryMenuScene, mAttackScene, mQuitMenuScene, mShopMenuScene;
    private BoundCamera mBoundChaseCamera;
    
    private Text gemstext, AvailableCoins;
    private int ItemWeaponCost, ItemArmorCost, ItemPendantCost, ItemRingCost;
    private int ItemWeaponPower, ItemArmorPower, ItemPendantPower;
    private float ItemRingPower;
    private String ItemWeaponName, ItemArmorName, ItemPendantName, ItemRingName;
    private String weapondisplay, armordisplay, pendantdisplay, ringdisplay;
    private int weaponpowercheck, armorpowercheck, pendantpowercheck;
    private float ringpowercheck;
    private int UpgradeCost;
    
    private BitmapTextureAtlas BioBoxTextureAtlas;
    private BitmapTextureAtlas ShopTextureAtlas;
    
   
    private ITextureRegion bioboxTextureRegion, noButtonRegion, pointinghandTextureRegion, mMapMenuBGTextureRegion;
    private ITextureRegion biofightbuttonRegion, biofleebuttonRegion, biobiobuttonRegion, biomenubuttonRegion, EnemyEventRegion;
    private ITextureRegion mAtt1TextureRegion, mAtt2TextureRegion, mAtt3TextureRegion, mAtt4TextureRegion;
    private ITextureRegion headerRegion, mScoreRankATextureRegion, mScoreRankBTextureRegion, mScoreRankCTextureRegion;
    private ITextureRegion maparrowTextureRegion, MapMenuButtonTextureRegion, skipdialogRegion, map1buttonRegion, map2buttonRegion, map3buttonRegion, enemyTextureRegion;
    private ITextureRegion char1portraitRegion, char2portraitRegion, char3portraitRegion, yesButtonRegion, mPortraitTextureRegion, cloudTextureRegion;
    private ITextureRegion ShopBGTextureRegion, mUpgradeBarTextureRegion,  mMenuBGTextureRegion, UpgradeButtonRegion;
    private TextureRegion bossTextureRegion;
    
    private TiledTextureRegion nodeTextureRegion, mPlayerTextureRegion;
    
    private Font mFont, mFont2;
    private BitmapTextureAtlas mFontTexture, mFont2Texture, mEnemyPortraitTexture;
    
    private int exit;
    private String storytext;
    
    private Uri bioswoop, menuswish, map1music, shopmusic, coinURI, upgradeURI;
    
    private Player currentPlayer = Player.getPlayer();
    private ITextureRegion mGemTextureRegion;
    
    
    /**
     * These snapshots are read from the Player object when the activity is constructed, before
     * onCreateResources runs, so later changes to the player are not reflected here. They rely on
     * currentPlayer being declared above them, because field initializers run in textual order.
     */
    private int tempGems = currentPlayer.getCurrentGems();
    private int ramrank = currentPlayer.getCurrentRamRank();
    private int techrank = currentPlayer.getCurrentTechRank();
    private int defendrank = currentPlayer.getCurrentDefendRank();
    private int cowardrank = currentPlayer.getCurrentCowardRank();
    
    // map node positions
    private int Node0X = 40;
    private int Node0Y = 70;
    private int Node1X = 150;
    private int Node1Y = 70;
    private int Node2X = 260;
    private int Node2Y = 190;
    private int Node3X = 340;
    private int Node3Y = 40;
    /**
     * Node x positions reach 1280, well past the 480-pixel camera width, so the map is wider than
     * the screen and the bound camera has to scroll across it.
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
    
    private Sprite biobox, biofight, bioflee, bioheader, cloud, levelheader, enemy2, enemy3, enemy4, enemy5, enemy6, boss;
    private Sprite enemy7, enemy8, enemy9, enemy10, arrow1, arrow2, arrow3, buttonattacks2, exitinv, scoreheader;
    private Sprite battle1Rank, battle2Rank, battle3Rank, scorebutton, buttonlevel3, shophand;
    private Sprite mapbackground, background, background2, battle4Rank, battle5Rank, battle6Rank, battle7Rank, arrow4;
    private Sprite map1button, map2button, map3button, gemicon, shopbackground, attackbackground, biobio;
    private Sprite quitbackground, quitheader, skipbutton, buttonshop1, mainmenubutton, deepbackground;
    private Sprite buttonupgrades, buttonexitattacks, buttonexithud, buttonexitshop;
    private Sprite portrait1, portrait2, portrait3, portraitdisplay, biomenu; //dialog portraits
    private String portraitfile;
    
    private Sprite attack1sprite, attack1rankoverlay, attack2sprite, attack3sprite, attack4sprite;
    private Sprite attackheader;
    private Sprite attack2rankoverlay, attack3rankoverlay, attack4rankoverlay;
    
    
    private Rectangle fadedarkness, attack1rankmarker, attack2rankmarker, attack3rankmarker, attack4rankmarker;
    private Rectangle node1, node2, node3, node4, node5, node6, node7, node8, node9, node10, node11, attackpurchase;
    private Rectangle buyweapon, buyarmour, buypendant, buyring, buyitem;
    private Rectangle dialogbox, mapcamera, textBacking;
    
    private int MapX;
    private int scorenode1, scorenode2, scorenode3, scorenode4, scorenode5, scorenode6, scorenode7;
    
    private AnimatedSprite player, activenode1, activenode2, activenode3, activenode4, activenode5, activenode6, activenode7;
    private AnimatedSprite activenode8, activenode9, activenode10, activenode11;
    
    private TMXTiledMap mTMXTiledMap;
    private TMXLayer tmxLayer, tmxLayer2, tmxLayer3;
    
    private Text scoreText, shopText, backText, monsterheightheader, monstertitle, mainText, npc1;
    private Text levelText, RominaText, EquimentStat, attackText, attackheaderinfo, attackinfo, attackinfostats;
    private Text chat, map1text, map2text, map3text, skipText, storychunk, upgradetext;
    private String monstername;
    
    private int selectedAttack, selectedItem;
    DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
    DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
    
    // monster tracking
    private String monsterHeightStat, monsterWeightStat, monsterTypeStat, monsterRandom;
    // dialog portraits, chosen by tutorial level
    private String portrait1loader;
    private String portrait2loader;
    private String portrait3loader;
    
    private VertexBufferObjectManager vbo;
    
    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public EngineOptions onCreateEngineOptions() {
    	
        // The camera size is assigned here because the engine calls onCreateEngineOptions before
        // onCreateResources.
        CAMERA_WIDTH = 480;
        CAMERA_HEIGHT = 320;
        
    	this.mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        // RatioResolutionPolicy keeps the 480:320 (3:2) aspect ratio on any screen, adding borders
        // rather than stretching.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mBoundChaseCamera);
        return engineOptions;
    }
    @Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Limits the engine to 50 updates per second.
		final Engine e =new LimitedFPSEngine(pEngineOptions, 50);
		return e;
	}

    @Override
    public void onCreateResources() {
		// The current map is recorded as 2 first, before any resources for this map are created.
		currentPlayer.setCurrentMap(2);
		ChatTracker = currentPlayer.getTutorialCompleted();
    	
        // The font asset base path is global state in FontFactory, so it must be set before the
        // createFromAsset calls that follow.
        FontFactory.setAssetBasePath("font/");
        this.mFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 712, 512, TextureOptions.BILINEAR);
        this.mFont = FontFactory.createFromAsset(this.getFontManager(), this.mFontTexture, this.getAssets(), "droidsans.ttf", 18, true, Color.WHITE);
        this.mFont.load();
        
        		this.mFont2Texture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        		this.mFont2 = FontFactory.createFromAsset(this.getFontManager(), this.mFont2Texture, this.getAssets(), "biosword.ttf", 20, true, Color.WHITE);
        		this.mFont2.load();
    		
    	
        // The three checks cover every int (below 13, exactly 13, 14 and up), so each portrait
        // loader is always set. This must run before the atlas regions that read portrait1loader,
        // portrait2loader and portrait3loader are created.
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
		
		// Every region below is packed by hand at a fixed pixel offset in this 1024x1024 atlas. A
		// replacement image that is larger than its slot will overlap its neighbours or run past
		// the atlas edge, so offsets must be re-packed when asset sizes change.
		this.BioBoxTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.bioboxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biobox1.png",         0,      0);
		this.biofightbuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biofightbutton.png",     0,     332);
		this.biofleebuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biofleebutton.png",   127, 332);
		this.biobiobuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biobiobutton.png",    254, 332); 
		this.biomenubuttonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "biomenubutton.png",   379, 332); 
		// The player sheet is split into 5 columns by 6 rows, giving 30 animation frames.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.BioBoxTextureAtlas, this, "player.png",    510, 0, 5, 6);
		this.char3portraitRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, portrait3loader, 640, 0);
		this.noButtonRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "subno.png", 792, 0);
		this.headerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "mainmenuheaderblank.png", 510, 218);
		this.mScoreRankATextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating3.png", 510, 270);
		this.mScoreRankBTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating2.png", 704, 270);
		this.mScoreRankCTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "swordrating1.png", 834, 270);
		this.mAtt4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "helpatt4.png", 902, 270);
		this.MapMenuButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BioBoxTextureAtlas, this, "mapmenubuttonblank2.png", 510, 336);
		// The node sheet is split into 3 columns by 2 rows, giving 6 frames.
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
		
		// RGB_565 stores no alpha and uses 16 bits per pixel, so only opaque images such as these
		// JPGs belong in this atlas. The second image starts at y 482, leaving that height for the
		// first.
		this.ShopTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 720,1024, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);		
		this.ShopBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this, "shopfront480.jpg", 0, 0);
		this.mMapMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ShopTextureAtlas, this, "dtitlesub.jpg", 0, 482);
		
		
		
		
		// Atlases are loaded only after all their regions have been defined, so every region is
		// part of the uploaded texture.
		this.BioBoxTextureAtlas.load();
		this.ShopTextureAtlas.load();
		vbo = this.getVertexBufferObjectManager();
			
		// This makes the hardware volume keys adjust the music stream while this activity is in
		// front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC); 
		battlemusicplayer.setContext(getApplicationContext());
		battlesfxplayer.setContext(getApplicationContext());
		// Each URI combines the package name with a raw resource id, so the package string here
		// must match the application package or playback will not find the resource.
		bioswoop = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.bioswoop);
		menuswish = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.menuswish);
		map1music = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.map1mainmg);
		shopmusic = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.shopmg);
		coinURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.indyjnsnd);
		upgradeURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.luzbel_creature);
		// 1 is full volume for sound effects. Map music below is set to 0.6 of that.
		battlesfxplayer.setVolume(1);

    	// Map music is restarted only when the shop-visit value is 0. For any other value the
    	// music player is left as it is.
    	if (currentPlayer.getCurrentShopVisit() == 0)
    	{
    		CurrentSong = 0;
			// The music player is stopped and unloaded before the new file is set, so the map
			// track replaces whatever it held before.
			battlemusicplayer.stopAndUnload(); 	
			battlemusicplayer.setFile(map1music);
			
	 		
	 		battlemusicplayer.setVolume(0.6f);
	 		battlemusicplayer.play();
	 		battlemusicplayer.setLooping(true);
    	}
		
    }
		
		
    }
