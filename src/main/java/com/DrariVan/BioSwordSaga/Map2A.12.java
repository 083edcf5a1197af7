package com.DrariVan.BioSwordSaga;
import android.net.Uri;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * Map screen activity. It holds the main map scene, the attack upgrade menu, and enemy markers
 * placed at fixed node coordinates.
 */
public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// ==============================================
	// VARIABLES
	// ==============================================

	// Map Scenes
	protected MenuScene mAttackScene;
	protected MenuScene mQuitMenuScene;

	private Scene mMainScene;

	// Map Sprites
	private ITextureRegion mMapMenuBGTextureRegion;
	private TextureRegion bossTextureRegion;

	// Sounds
	private Uri map1music;
	private int CurrentSong = 0;

	// Player
	private Player currentPlayer = Player.getPlayer();

	// Camera Settings
	private BoundCamera mBoundChaseCamera;
	private Rectangle mapcamera;
	private int MapX;

	// Fonts etc.
	private Font mFont;
	private Font mFont2;
	private BitmapTextureAtlas mFontTexture;
	private BitmapTextureAtlas mFont2Texture;

	// Text Settings
	private int exit;

	// Map Gateways etc.
	private int Node1X = 150;
	private int Node1Y = 70;
	private int Node2X = 260;
	private int Node2Y = 190;
	private int Node3X = 340;
	private int Node3Y = 40;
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

	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();

	// ==============================================
	// ENEMY VARIABLES
	// ==============================================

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
	private Sprite cloud;
	private ITextureRegion EnemyEventRegion;
	private ITextureRegion enemyTextureRegion;

	// ==============================================
	// EVENT VARIABLES
	// ==============================================

	private BitmapTextureAtlas ShopTextureAtlas;
	private BitmapTextureAtlas mEnemyPortraitTexture;
	private ITextureRegion noButtonRegion;
	private ITextureRegion headerRegion;

	// ==============================================
	// ATTACK MENU SPRITES
	// ==============================================

	private Sprite attackbackground;
	private Sprite attackheader;

	private Text attackheaderinfo;
	private Text attackinfo;
	private Text attackinfostats;
	private Text upgradetext;

	private Rectangle attack1rankmarker;
	private Rectangle attack2rankmarker;
	private Rectangle attack3rankmarker;
	private Rectangle attack4rankmarker;

	private Sprite attack1rankoverlay;
	private Sprite attack2rankoverlay;
	private Sprite attack3rankoverlay;
	private Sprite attack4rankoverlay;

	private Sprite attack1sprite;
	private Sprite attack2sprite;
	private Sprite attack3sprite;
	private Sprite attack4sprite;

	private Rectangle attackpurchase;
	private Sprite buttonexitattacks;
	private ITextureRegion mAtt1TextureRegion;
	private ITextureRegion mAtt2TextureRegion;
	private ITextureRegion mAtt3TextureRegion;
	private ITextureRegion mAtt4TextureRegion;

	private ITextureRegion mUpgradeBarTextureRegion;

	private int selectedAttack;

	// GEMS
	private int tempGems = currentPlayer.getCurrentGems();
	private Text gemstext;
	private Sprite gemicon;
	private ITextureRegion mGemTextureRegion;

	// Settings
	private VertexBufferObjectManager vbo;

	// Atlases

	private BitmapTextureAtlas BioBoxTextureAtlas;

	/**
	 * Builds the attack upgrade menu scene.
	 */
	protected void createAttackScene() {
		// Built on the chase camera, so the menu draws relative to wherever the map camera is at
		// the moment.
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
		// A scale center of (0,0) keeps the top-left corner fixed while scaling, so the given
		// position stays the visible corner.
		attackheader.setScaleCenter(0, 0);
		attackheader.setScale(0.8f);
		mAttackScene.attachChild(attackheader);

		Text attacktext = new Text(10, 7, this.mFont2, getResources()
				.getString(R.string.mapheaderattack), new TextOptions(
				HorizontalAlign.LEFT), vbo);
		attacktext.setScaleCenter(0, 0);
		attacktext.setScale(0.8f);
		mAttackScene.attachChild(attacktext);

		// A dark strip behind the column heading, at half alpha so the background shows through.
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

				// Only ACTION_UP acts, so a press fires once, on release. Returning true consumes
				// down and move events as well.
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:
					// The choice is stored before the upgrade view is refreshed, so the purchase
					// button charges for the row last tapped.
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

		// The 240-pixel wrap width is scaled by 0.7, giving 168 on-screen pixels. That fits inside
		// the 200-wide dialog, which begins 10 pixels to the left at x=260.
		attackinfo = new Text(270, 88, mFont, getResources().getString(
				R.string.attackitemintro), 200, new TextOptions(
				AutoWrap.WORDS, 240, HorizontalAlign.LEFT, 0), vbo);
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setScale(0.7f);

		mAttackScene.attachChild(attackinfo);

		// Capacity is set to 200 characters. Without it, the empty starting string would size the
		// text buffer to zero characters.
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
					// Uses whichever row was tapped last. It is 0 if no row has been tapped since
					// the activity started.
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
		// No scale center is set, so the icon shrinks about its middle. The position 365,235 is
		// chosen with that in mind, not as the visible top-left corner.
		gemicon.setScale(0.4f);
		mAttackScene.attachChild(gemicon);
		mAttackScene.registerTouchArea(gemicon);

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

					// CurrentSong 1 means other music replaced the map track. It is stopped and
					// unloaded before the map file is set, so the two tracks are never loaded
					// together. Resetting to 0 makes a second exit skip this block.
					if (CurrentSong == 1) {
						CurrentSong = 0;

						battlemusicplayer.stopAndUnload();
						battlemusicplayer.setFile(map1music);
						battlemusicplayer.setVolume(0.6f);
						battlemusicplayer.play();
						battlemusicplayer.setLooping(true);
					}
					// These modifiers are cleared before the child scene is removed, so no running
					// modifier keeps acting on entities that are no longer shown.
					gemicon.clearEntityModifiers();
					attackpurchase.clearEntityModifiers();
					exit = 1;
					// Removing the child scene returns input and display to the map scene.
					mMainScene.clearChildScene();
					break;
				}
				return true;
			}
		};

		// As with the gem icon, scaling is about the sprite's centre, which shifts its visible
		// corner away from 420,6.
		buttonexitattacks.setScale(0.5f);
		mAttackScene.attachChild(buttonexitattacks);

		mAttackScene.registerTouchArea(buttonexitattacks);

		// Called after every child is attached, so the menu lays out its final set of entities.
		mAttackScene.buildAnimations();

		mAttackScene.setBackgroundEnabled(false);
		mAttackScene.setOnMenuItemClickListener(this);
	}

	public void unloadMap1Resources() {
		// Clear the scene
		mMainScene.setVisible(false);
		// mQuitMenuScene must already exist, and so must each sprite below. Any null one fails
		// before the fonts and atlases are unloaded.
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

		// A null portrait atlas is swallowed here, so unloading works whether or not a portrait
		// was ever created.
		try {
			mEnemyPortraitTexture.unload();
		} catch (NullPointerException e) {
		}

	}

	// ==============================================
	// MAP EVENT STUFF
	// ==============================================

	public void EnemySetupMap2() {
		// The node number picks the camera's horizontal anchor: 11 or less gives 208, 12 to 15
		// gives 720, and 16 or more gives 1170. The three ranges don't overlap, so exactly one
		// branch sets MapX.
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
		// A hidden 10x10 rectangle serves as the chase target. The BoundCamera follows it, and
		// moving it is what scrolls the map.
		mapcamera = new Rectangle(MapX, 160, 10, 10, vbo);
		mapcamera.setVisible(false);
		mMainScene.attachChild(mapcamera);
		mBoundChaseCamera.setChaseEntity(mapcamera);

		// The -23/-27 offset puts each marker's top-left corner just up and to the left of its
		// node point, so the marker sits over the node.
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

		// Only the three EnemyEventRegion markers get animated here. Markers from
		// enemyTextureRegion and the boss stay static.
		AnimateEnemySprite(enemy2);
		AnimateEnemySprite(enemy3);
		AnimateEnemySprite(enemy4);
	}
}
