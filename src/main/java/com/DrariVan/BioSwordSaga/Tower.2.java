package com.DrariVan.BioSwordSaga;
import android.net.Uri;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;

/**
 * Tower screen: builds the main map scene and the combat scene, wiring up
 * sprites, text, touch areas and draw ordering.
 */
public class Tower extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{


	private Uri menuswish;
	private Uri map1music;
	/**
	 * Camera Y restored on the map when leaving combat.
	 */
	private float mapY;
	/**
	 * 0 means the map music is playing.
	 */
	private int currentSong;
	private BattleT currentBattle;


	// ===========================================================
	// Fields
	// ===========================================================

	private Font mFont;
	private BoundCamera mBoundChaseCamera;
	private TMXTiledMap mTMXTiledMap;
	private TMXLayer tmxLayer;
	private TMXLayer tmxLayer2;
	private TMXLayer tmxLayer3;
	private TMXLayer tmxLayer4;
	private Scene mMainScene;
	private Scene mCombatScene;
	private VertexBufferObjectManager vbo;

	private ITiledTextureRegion mPlayerTextureRegion;
	private AnimatedSprite player;
	private Player currentPlayer = Player.getPlayer();
	/**
	 * 0 until a timer in onCreateScene sets it to 1; the fight button acts only when it is 1.
	 */
	private int backbuttoncontrol = 0;

	private Sprite cloud1;
	private Sprite cloud2;
	private Sprite cloud3;

	private Sprite navigatordown; //indicator arrow
	private Sprite navigator; //indicator arrow

	private Sprite biomenu;
	private ITextureRegion biomenubuttonRegion;
	private Sprite biofight;
	private ITextureRegion biofightbuttonRegion;
	/**
	 * Next fight node, never above 36.
	 */
	private int currentNode = 0;
	private Rectangle dialogbox;

	private Rectangle fadedarkness;
	private Sprite highlight;
	private Sprite towerlevelhud;
	private Text towerleveltext;
	private Rectangle mapcamera;

	private TextureRegion towercloudTextureRegion;
	private ITextureRegion maparrowTextureRegion;
	private ITextureRegion navarrowTextureRegion;

	private ITextureRegion mHUDTextureRegion;
	private Sprite combathud1;
	private Sprite combathud2;
	private Sprite combathud3;
	private Sprite combathud4;

	public int DefendCooldown;
	public int CowardlyCooldown;
	public int RammingCooldown;
	public int TechCooldown;

	private ITextureRegion mLevelHeaderTextureRegion;
	private ITextureRegion mBattleBGTextureRegion;
	private Sprite combatbg;

	private ITextureRegion mVulnerableTextureRegion;
	private Sprite vulnerableicon;
	private ITextureRegion mCritBoostTextureRegion;
	private Sprite techboosticon;
	private ITextureRegion mACBoostTextureRegion;
	private Sprite acboosticon;
	private ITextureRegion mChickenTextureRegion;
	private Sprite chickenicon;

	private Sprite chickenhead;
	private ITextureRegion ChickenHeadTextureRegion;
	private Sprite techslash;
	private ITextureRegion TechSlashTextureRegion;

	private Text damageToPlayer;
	private Text damageToMonster;
	private Text remainingPlayerHP;
	private Text remainingMonsterHP;

	private Sprite healthbar1;
	private Sprite healthbar2;

	private Rectangle combatblaze;
	private Rectangle combatblaze2;
	private Sprite combatblaze3;
	private ITextureRegion mCombatBlaze3TextureRegion;

	private ITextureRegion mHealthBarTextureRegion;
	private Text gameover;

	private Text curse;
	private Text notifymiss;
	private Text notifycrit;
	private Text notifytimeout;


	private Sprite dazzle1;
	private Sprite dazzle2;
	private Sprite dazzle3;

	private Sprite combatheader1;
	private Sprite combatheader2;
	private Sprite pickmove;
	private ITextureRegion mPickMoveTextureRegion;

	/**
	 * The list index matches the index given to resolveButtonPress.
	 */
	private ArrayList<AnimatedSprite> buttons;
	private Sprite button5;
	private ITiledTextureRegion mButton1TextureRegion;
	private ITiledTextureRegion mButton2TextureRegion;
	private ITiledTextureRegion mButton3TextureRegion;
	private ITiledTextureRegion mButton4TextureRegion;
	private ITextureRegion mButton5TextureRegion;
	private ITextureRegion mDazzleTextureRegion;
	private AnimatedSprite button1;
	private AnimatedSprite button2;
	private AnimatedSprite button3;
	private AnimatedSprite button4;
	private Rectangle touch1;
	private Rectangle touch2;
	private Rectangle touch3;
	private Rectangle touch4;

	private Text infotext;

	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	// ====================QUIT MENU BUTTON====================
	private Text quittertext;
	private Sprite quitheader;
	private Sprite quityes;
	private Sprite quitno;
	private Sprite quitbutton;
	private ITextureRegion headerRegion;
	private ITextureRegion battleexitRegion;
	private DecimalFormat df1;
	private Text stattext;

	protected MenuScene mQuitMenuScene;
	Rectangle mPlayerHealthBar;
	Rectangle mMonsterHealthBar;



	@Override
	public Scene onCreateScene() {


		// Both scenes draw no background of their own.
		mMainScene = new Scene();
		mMainScene.setBackgroundEnabled(false);
		mCombatScene = new Scene();
		mCombatScene.setBackgroundEnabled(false);

		this.createQuitMenuScene();
		this.createPauseMenu();
		// Each time the scene is created, the completed-battle count and all four move cooldowns
		// are reset to 0.
		currentPlayer.setBattleCompleted(0);

		this.DefendCooldown = 0;
		this.CowardlyCooldown = 0;
		this.RammingCooldown = 0;
		this.TechCooldown = 0;



		/* Fade-in overlay */
		this.fadedarkness = new Rectangle(0, 0, 500, 2000, vbo);
		fadedarkness.setColor(0.0f, 0.0f, 0.0f);
		// The fade-in overlay waits 0.3 s, then goes from opaque to clear over 0.6 s, so the map
		// is fully visible at 0.9 s.
		fadedarkness.registerEntityModifier(    new SequenceEntityModifier(new DelayModifier(0.3f) , new AlphaModifier(0.6f, 1.0f, 0.0f)));

		/* Load tiled map*/
		try {
			final TMXLoader tmxLoader = new TMXLoader(this.getAssets(), this.mEngine.getTextureManager(), TextureOptions.BILINEAR, this.vbo, new TMXLoader.ITMXTilePropertiesListener() {
				@Override
				public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {

				}
			});
			// A load failure is only logged. The layer lookups below need a loaded map with at
			// least four layers.
			this.mTMXTiledMap = tmxLoader.loadFromAsset("tower.tmx");
		} catch (final TMXLoadException e) {
			Debug.e(e);
		}

		this.tmxLayer = this.mTMXTiledMap.getTMXLayers().get(0);
		this.tmxLayer2 = this.mTMXTiledMap.getTMXLayers().get(1);
		this.tmxLayer3 = this.mTMXTiledMap.getTMXLayers().get(2);
		this.tmxLayer4 = this.mTMXTiledMap.getTMXLayers().get(3);

		// The first layer is attached before the player and the other three layers are attached
		// after it. The player is attached after all four layers, so the player draws above every
		// layer, and the clouds added later draw above the player.
		this.mMainScene.attachChild(this.tmxLayer);
		this.mBoundChaseCamera.setBounds(0, 0, this.tmxLayer.getWidth(), tmxLayer.getHeight());
		this.mBoundChaseCamera.setBoundsEnabled(true);

		//player position
		this.player = new AnimatedSprite(-50, 230, 24, 32, this.mPlayerTextureRegion, this.vbo);
		this.player.setScale(0.9f);

		this.mMainScene.attachChild(this.tmxLayer2);
		this.mMainScene.attachChild(this.tmxLayer3);
		this.mMainScene.attachChild(this.tmxLayer4);
		this.mMainScene.attachChild(this.player);

		/* Set scale */
		this.tmxLayer.setScaleCenter(0,0);
		this.tmxLayer2.setScaleCenter(0,0);
		this.tmxLayer3.setScaleCenter(0,0);
		this.tmxLayer4.setScaleCenter(0,0);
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
		highlight.setRotation(90);
		highlight.setScale(0.5f);
		//navigator top right
		this.navigator = new Sprite(510, 30, this.navarrowTextureRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
				case TouchEvent.ACTION_UP:
					// Camera stops are 0, 420, 710 and 1070. This arrow steps one stop up, so it
					// does nothing at 0. The checks use exact equality, so a tap during a move
					// matches no stop and is ignored. A new modifier does not move the camera
					// before the handler returns, so only one branch fires per tap.
					if(mapcamera.getY()==420)
					{
						// The camera move takes 2.8 s. Each control below leaves the screen in one
						// step and slides to the new stop in a second step. For the HUD that is
						// 1.9 + 0.8 = 2.7 s, so it settles just before the camera does.
						mapcamera.registerEntityModifier( new MoveModifier(2.8f, 0, 0, 420, 0) );
						navigator.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 425, 550, 310, 310) , new MoveModifier(0.8f, 550, 550, 30, 30) ));
						navigatordown.registerEntityModifier(new SequenceEntityModifier( new MoveModifier(1.6f, 425, 550, 480, 480) , new MoveModifier(0.8f, 550, 425, 230, 230) ));
						biofight.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 30, 30, 522, 800), new MoveModifier(0.8f, 30, 30, 500, 262)));
						biomenu.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 290, 290, 522, 800), new MoveModifier(0.8f, 290, 290, 500, 262)));
						towerlevelhud.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 118, 118, 558, 800), new MoveModifier(0.8f, 118, 118, 500, 298)));
						towerleveltext.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.9f, 163, 163, 565, 800), new MoveModifier(0.8f, 163, 163, 500, 305)));
					}
					if(mapcamera.getY()==710)
					{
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
					// This arrow steps one stop down (0 to 420 to 710 to 1070). At 1070 no branch
					// matches, so the down arrow does nothing at the bottom.
					if(mapcamera.getY()==0)
					{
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


		biomenu = new Sprite(335, -80, this.biomenubuttonRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
				case TouchEvent.ACTION_UP:
					// The header, text and buttons are re-scaled to 0.8 each time the menu opens.
					quitheader.setScaleCenter(0.0f,0.0f);
					quitheader.setScale(0.8f);
					quitheader.setPosition(0.0f,0);
					quittertext.setScaleCenter(0.0f,0.0f);
					quittertext.setScale(0.8f);
					quittertext.setPosition(20,9);
					quityes.setScale(0.8f);
					quitno.setScale(0.8f);
					// The quit menu opens as a child scene. With modal draw off, the map keeps
					// drawing underneath, while modal update and modal touch stop the map from
					// updating or taking touches.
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

		towerlevelhud = new Sprite(335, -80, this.mLevelHeaderTextureRegion, this.vbo);
		towerlevelhud.setScale(0.7f);

		// The text can hold at most 20 characters, and any later setText must fit within that.
		towerleveltext =  new Text(335, -80, this.mFont, getResources().getString(R.string.playerstats1)+currentPlayer.getCurrentTowerLevel(), 20, this.vbo);
		towerleveltext.setScaleCenter(0.0f, 0.0f);
		towerleveltext.setScale(0.5f);
		towerleveltext.setColor(1.0f, 1.0f, 1.0f);

		biofight = new Sprite(335, -80, this.biofightbuttonRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
				case TouchEvent.ACTION_UP:
					// The fight button is ignored until backbuttoncontrol becomes 1. That happens
					// only when one of the timers in this method fires, after 1000 ms or 1500 ms.
					if(backbuttoncontrol==1)
					{
						// The screen goes fully black before the monster stats and graphics load.
						fadedarkness.setAlpha(1.0f);
						// The next fight is one past the current tower level, capped at 36. For
						// example, level 12 gives node 13, and levels 35 or higher all give 36.
						currentNode = currentPlayer.getCurrentTowerLevel()+1;
						if(currentNode>=36)
						{
							currentNode=36;
						}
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
		biofight.registerEntityModifier(    new SequenceEntityModifier(new AlphaModifier(1.5f, 0.0f, 1.0f)));



		EnemySetupMap();
		// java.util.Timer runs this task on its own thread after 1500 ms. Until then the fight
		// button stays inactive.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			   @Override
			   public void run() {
				   backbuttoncontrol = 1;
			   }

			  }, 1500);

		createTouchNodes();
		HighLightNextNode(currentPlayer.getCurrentTowerLevel());

		mMainScene.attachChild(biomenu);
		mMainScene.attachChild(biofight);
		mMainScene.attachChild(towerlevelhud);
		mMainScene.attachChild(towerleveltext);

		mMainScene.attachChild(highlight);
		// fadedarkness is attached last so it covers everything else on the map scene.
		mMainScene.attachChild(fadedarkness);


		// ============================COMBAT====================================


		buttons = new ArrayList<AnimatedSprite>();


		combatbg = new Sprite(0,0, this.mBattleBGTextureRegion, this.vbo);
		mCombatScene.attachChild(combatbg);

		// The flash overlays and the health bars start fully transparent.
		combatblaze = new Rectangle(0, 0, 490,330, vbo);combatblaze.setColor(1.0f, 0.0f, 0.0f);
		combatblaze.setAlpha(0.0f);

		combatblaze2 = new Rectangle(0, 0, 490,330, vbo);combatblaze2.setColor(1.0f, 1.0f, 1.0f);
		combatblaze2.setAlpha(0.0f);

		combatblaze3 = new Sprite(-5, -5, this.mCombatBlaze3TextureRegion, this.vbo);
		combatblaze3.setAlpha(0.0f);
		combatblaze3.setScale(5);combatblaze3.setScaleCenter(0, 0);


		dialogbox = new Rectangle(0, 120, 480,80, vbo);
		dialogbox.setColor(0.0f, 0.0f, 0.0f);
		dialogbox.setAlpha(0.0f);

		// Both health bars are 125 wide, placed at x 22 for the player and x 322 for the monster.
		mPlayerHealthBar = new Rectangle(22, 282, 125,19, vbo);mPlayerHealthBar.setColor(0.4f, 1.0f ,0.05f,1.0f);
		mPlayerHealthBar.setAlpha(0.0f);

		mMonsterHealthBar = new Rectangle(322, 282, 125,19, vbo);mMonsterHealthBar.setColor(0.45f, 0.0f ,0.8f,1.0f);
		mMonsterHealthBar.setAlpha(0.0f);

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
		// The monster frame uses its own copy of the region and is flipped to mirror the player's
		// frame.
		healthbar2 = new Sprite(320,280, this.mHealthBarTextureRegion.deepCopy(), this.vbo);healthbar2.setFlippedHorizontal(true);

		// These start empty, so their capacities (10 here and 6 for the HP texts) set the longest
		// string they can show later.
		damageToPlayer = new Text(26, 330, this.mFont, "",10, this.vbo);
		damageToMonster = new Text(326, 330, this.mFont, "",10, this.vbo);
		damageToPlayer.setColor(1.0f, 0.25f ,0.0f);

		remainingPlayerHP = new Text(50, 276, this.mFont, "",6, this.vbo);
		remainingMonsterHP = new Text(350, 276, this.mFont, "",6, this.vbo);

		notifymiss = new Text(20, -100, this.mFont, getResources().getString(R.string.combatmiss),this.vbo);
		notifycrit = new Text(20, -100, this.mFont, getResources().getString(R.string.combatcrit), this.vbo);
		notifytimeout = new Text(20, -100, this.mFont, getResources().getString(R.string.combattimeup), this.vbo);
		// curse starts empty and holds at most 30 characters.
		curse = new Text(20, -100, this.mFont, "",30, this.vbo);

		remainingPlayerHP.setScaleCenter(0, 0);
		remainingMonsterHP.setScaleCenter(0, 0);
		damageToPlayer.setScale(0.8f);
		damageToMonster.setScale(0.8f);
		remainingPlayerHP.setScale(0.73f);
		remainingMonsterHP.setScale(0.73f);

		remainingPlayerHP.setAlpha(0.0f);
		remainingMonsterHP.setAlpha(0.0f);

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

		this.gameover = new Text(75, 500, this.mFont, getResources().getString(R.string.combatgameover), this.vbo);
		gameover.setAlpha(0);
		// "##.##" prints at most two decimals and drops trailing zeros. For example, 3.456 prints
		// as "3.46", 2.50 as "2.5" and 12.0 as "12". The stat text holds at most 100 characters.
		df1 = new DecimalFormat("##.##");stattext = new Text(95, 500, this.mFont, "", 100, new TextOptions(HorizontalAlign.LEFT),this.vbo);
		stattext.setScaleCenter(0.0f, 0.0f);
		stattext.setScale(0.7f);

		mCombatScene.attachChild(stattext);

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

		chickenhead =  new Sprite(440,340, this.ChickenHeadTextureRegion, this.vbo);
		chickenhead.setScaleCenter(0,0);chickenhead.setScale(0.85f);
		mCombatScene.attachChild(chickenhead);

		techslash =  new Sprite(440,400, this.TechSlashTextureRegion, this.vbo);
		techslash.setScale(1.6f);
		mCombatScene.attachChild(techslash);

		touch1 = new Rectangle(145, 600, 185,125, vbo){
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY){
		        switch(pSceneTouchEvent.getAction())
		        {
		            // On press the button grows to 0.7 and shows frame 0. On release it returns to
		            // 0.6 and shows frame 1, then the move is resolved.
		            case TouchEvent.ACTION_DOWN:
		            	button1.setScale(0.7f);
	        			button1.stopAnimation(0);

		            	break;

		            case TouchEvent.ACTION_UP:
		            	button1.setScale(0.6f);
	        			button1.stopAnimation(1);

	        			// Indices 0 to 3 passed to resolveButtonPress follow the order button1 to
	        			// button4 were added to buttons.
	        			resolveButtonPress(0);
		            	break;
		        }
		        return true;
		    }
		};
		touch1.setColor(1.0f, 1.0f, 1.0f);touch1.setVisible(false);this.mCombatScene.attachChild(touch1);

		button1 = new AnimatedSprite(125, -25, this.mButton1TextureRegion, this.vbo);
		button1.setScale(0.6f);this.buttons.add(button1);this.mCombatScene.attachChild(button1);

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

		this.mCombatScene.registerTouchArea(touch1);
		this.mCombatScene.registerTouchArea(touch2);
		this.mCombatScene.registerTouchArea(touch3);
		this.mCombatScene.registerTouchArea(touch4);
		this.mCombatScene.attachChild(combatblaze3);
		this.mCombatScene.attachChild(gameover);
		this.button5 = new Sprite(100, 340, this.mButton5TextureRegion, this.vbo){


		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, float pTouchAreaLocalY){
		        switch(pSceneTouchEvent.getAction())
		        {

		            case TouchEvent.ACTION_UP:
		                // The controls are hidden before the combat round starts. An
		                // InterruptedException from combatStart is only printed.
		                buttonsoff();
		        		fightbuttonaway();
		                button1off();
		        		button2off();
		        		button3off();
		        		button4off();

						try {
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
		this.quitbutton = new Sprite(400,330, this.battleexitRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch(pSceneTouchEvent.getAction())
				{
				case TouchEvent.ACTION_UP:
					// Leaving combat does these steps in order: save progress, unload, return to
					// the map scene, restore the camera to mapY and re-highlight the next node.
					SaveTowerProgress();
					DynamicUnloader();
					getEngine().setScene(mMainScene);
					mapcamera.setPosition(0,mapY);

					HighLightNextNode(currentPlayer.getCurrentTowerLevel());
					// currentSong 0 means the map music is playing, so the music restarts only
					// when another song was on.
					if(currentSong != 0)
					{
						currentSong = 0;
						battlemusicplayer.stopAndUnload();
						battlemusicplayer.setFile(map1music);
						battlemusicplayer.setVolume(0.6f);
						battlemusicplayer.play();
						// Looping is set after play() is called.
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


		// The round number is read when the scene is built, so this shows currentNode's value at
		// that moment.
		infotext = new Text(20, 200, this.mFont, getResources().getString(R.string.battleround) + " " + currentNode, 20,new TextOptions(HorizontalAlign.LEFT), this.vbo);
		infotext.setScale(1.2f);
		this.mCombatScene.attachChild(infotext);

		pickmove = new Sprite(110, 130, this.mPickMoveTextureRegion, this.vbo);
		mCombatScene.attachChild(pickmove);pickmove.setScale(1.4f);
		pickmove.setAlpha(0);

		// Each button is parked on frame 3 and made fully transparent until a move is offered.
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

		combatheader1 = new Sprite(0,-100, this.headerRegion, this.vbo);
		combatheader1.setScaleCenter(0, 0);combatheader1.setScale(0.75f);
		this.mCombatScene.attachChild(combatheader1);
		combatheader2 = new Sprite(200,340, this.headerRegion, this.vbo);
		combatheader2.setFlippedHorizontal(true);combatheader2.setFlippedVertical(true);
		combatheader2.setScaleCenter(0, 0);combatheader2.setScale(0.75f);
		this.mCombatScene.attachChild(combatheader2);

		// Lower z-index draws underneath. The flash overlays sit near the top, so they cover the
		// HUD and buttons, and only infotext and gameover draw above them. Children given no
		// z-index here keep the default of 0.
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

		// This second timer also sets the flag, after 1000 ms. Whichever timer fires first enables
		// the fight button; the other changes nothing.
		Timer timer2 = new Timer();
		timer2.schedule(new TimerTask() {
			   @Override
			   public void run() {
				   backbuttoncontrol = 1;
			   }

			  }, 1000);

		return this.mMainScene;

	}//end of onCreateScene

}
