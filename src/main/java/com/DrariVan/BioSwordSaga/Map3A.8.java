package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.net.Uri;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * Activity for the third map's menu. It builds a side menu and a level-select submenu, and both
 * report item clicks to this class.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{

	
	
	//Main Music
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	/**
	 * Becomes 1 when the shop track starts from the shop button.
	 */
	private int CurrentSong=0;
	/**
	 * Set to 1 every time music is stopped to leave this activity.
	 */
	private int soundstatus = 0;
	private Uri menuswish,shopmusic;
	

	//Save
	private Player currentPlayer = Player.getPlayer();
	
	/**
	 * Set to 4 whenever a shop, upgrade, score or level scene opens over the menu, and reset to 0
	 * by the back button.
	 */
	private int exit;
	
	//Map BG
	private ITextureRegion mMenuBGTextureRegion;
	private ITextureRegion mMapMenuBGTextureRegion;
	private Sprite background;
	private Sprite background2;
	private Sprite deepbackground;
	
	//Menu button region
	private ITextureRegion MapMenuButtonTextureRegion;

	//attack purchase highlight
	private Rectangle attackpurchase;
	
	//select map
	private ITextureRegion map1buttonRegion;
	private ITextureRegion map2buttonRegion;
	private ITextureRegion map3buttonRegion;
	private Sprite levelheader;
	private ITextureRegion headerRegion;
	private Sprite mapbackground;
	
	//variables
	private VertexBufferObjectManager vbo;
	private BoundCamera mBoundChaseCamera; 
	private Scene mMainScene;
	
	
	protected MenuScene mScoreScene;
	protected MenuScene mMenuScene;
	protected MenuScene mShopMenuScene;
	protected MenuScene mAttackScene;
	protected MenuScene mLevelMenuScene;
	

	//Buttons
	private Sprite buttonexithud;
	private Sprite buttonshop1;
	private Sprite buttonattacks2;
	private Sprite buttonupgrades;
	private Sprite buttonexitshop;
	private Sprite buttonlevel3;
	private Sprite map1button;
	private Sprite map2button;
	private Sprite map3button;
	private Sprite mainmenubutton;
	private Sprite scorebutton;
	
	
	private Text scoreText;
	private Text shopText;
	private Text attackText;
	private Text backText;
	private Text levelText;
	private Text mainText;
	
	//Fonts
	private Font mFont;	
	private Font mFont2;
	
	
	private Text AvailableCoins;
	
	
	//Gems
	private Sprite gemicon;
	
	//Level Select
	private Text map1text;
	private Text map2text;
	private Text map3text;
	

	protected void createMenuScene()
	{
		
		//Set Menu
		this.mMenuScene = new MenuScene(this.mBoundChaseCamera);
		this.mMenuScene.setBackgroundEnabled(false);
		
		// Attached first, so it draws behind every later child. Rotated 90 degrees around its
		// center, so its on-screen box differs from the (10, -10) placement.
		this.deepbackground = new Sprite(10, -10, mMapMenuBGTextureRegion, vbo);
		this.deepbackground.setRotation(90);
		this.mMenuScene.attachChild(deepbackground);
		
		
		
		//Set Background
		this.background = new Sprite(0, 0, this.mMenuBGTextureRegion, this.vbo);
		// The right half sits at x=360 and is mirrored. It uses its own copy of the region rather
		// than sharing the left half's.
		this.background2 = new Sprite(360, 0, this.mMenuBGTextureRegion.deepCopy(), this.vbo);
		this.background2.setFlippedHorizontal(true);
		
		this.mMenuScene.attachChild(background);
		this.mMenuScene.attachChild(background2);


		// Only modes 0 and 1 get a label. Any other mode value shows no game mode text.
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

		// Shop button. It uses the default scale center, unlike the buttons below that pin their
		// top-left corner.
		this.buttonshop1 = new Sprite(0, 20, this.MapMenuButtonTextureRegion, this.vbo)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY)
			{
				// ACTION_DOWN does nothing, so actions fire on release. Returning true consumes
				// every event on the button.
				switch(pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:

						break;

					case TouchEvent.ACTION_UP:


						battlesfxplayer.setFile(menuswish);
						battlesfxplayer.play();
						CurrentSong=1;

						// The current track is stopped and unloaded before the shop file is set,
						// so two tracks never play at once.
						battlemusicplayer.stopAndUnload();
						battlemusicplayer.setFile(shopmusic);
						battlemusicplayer.setVolume(0.6f);
						battlemusicplayer.play();
						battlemusicplayer.setLooping(true);
						// The coin count is refreshed on each open, so it shows the balance at the
						// moment the shop opens.
						AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
						AvailableCoins.setPosition(225, 139);
						exit = 4;

						// The modal child scene replaces the menu as the main scene's child and
						// blocks touches to the scene beneath it.
						mMainScene.setChildSceneModal(mShopMenuScene);
						// Pulse: the scale goes 0.5 to 0.45 in 0.4 s and back, an endless 0.8 s
						// cycle.
						buttonexitshop.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.5f, 0.45f), new ScaleModifier(0.4f, 0.45f, 0.5f))));
						buttonupgrades.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.5f, 0.45f), new ScaleModifier(0.4f, 0.45f, 0.5f))));
						break;
				}

				return true;
			}
		};
		this.buttonshop1.setScale(0.5f);
		this.mMenuScene.attachChild(buttonshop1);
		// The shop only responds from level 1 on.
		if(currentPlayer.getCurrentLevel()>0)
		{
			this.mMenuScene.registerTouchArea(buttonshop1);
		}
		// At level 0 the shop button is still drawn, but dimmed to 0.3 alpha and not touchable.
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
						// The highlight fades between 0.6 and 0.3 alpha on a 1 s loop, and the gem
						// icon pulses between scale 0.4 and 0.3.
						attackpurchase.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 0.6f, 0.3f), new AlphaModifier(0.5f, 0.3f, 0.6f))));
						gemicon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.4f, 0.3f), new ScaleModifier(0.5f, 0.3f, 0.4f))));
						break;
				}

				return true;
			}
		};

		// Scaling around (0,0) keeps the top-left corner at the given position while the button
		// shrinks to half size.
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
						// Closes the menu instead of opening another scene, which is why exit goes
						// back to 0.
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
						mMainScene.setChildSceneModal(mScoreScene);
						break;
				}

				return true;
			}
		};
		// The right-hand column (x=380) mirrors the left-hand button art.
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

					// Leaving for the main menu: the story is saved before resources are unloaded
					// and the activity finishes.
					case TouchEvent.ACTION_UP:

						//Stop All Audio
						battlemusicplayer.stopAndUnload();
						soundstatus=1;
						saveStory();
					
						unloadMap1Resources();
						finish();
						// Called right after finish(), so the blend animation applies to this
						// transition.
						overridePendingTransition(R.anim.blendscreenin, R.anim.blendscreenout);
						Intent MainIntent = new Intent(Map3A.this, MainMenu.class);
						// NEW_TASK with CLEAR_TOP reuses an existing main menu instance and clears
						// activities above it.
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
		
		
		
		
		// Each label sits 10 to 15 px right and 15 px below its button's origin, so it overlaps
		// the half-size button.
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

		// The menu is built before its listener is set, so item animations are ready when clicks
		// arrive.
		mMenuScene.buildAnimations();
		mMenuScene.setBackgroundEnabled(false);

		mMenuScene.setOnMenuItemClickListener(this);


	}
	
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

						map1button.setScale(0.8f);
						break;

					case TouchEvent.ACTION_UP:


						// Music is stopped before finishing, so it does not carry into the next
						// map's activity.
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

					// This map is already running, so no activity switch happens here.
					case TouchEvent.ACTION_UP:
						
						// The scale must be restored here because this activity stays open after
						// the press.
						map3button.setScale(0.75f);
						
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
		
		// Built after all children and touch areas are added, matching the main menu's order.
		mLevelMenuScene.buildAnimations();
		mLevelMenuScene.setBackgroundEnabled(false);

		mLevelMenuScene.setOnMenuItemClickListener(this);
		
		
	}
	
}
