package com.DrariVan.BioSwordSaga;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * Activity for the tower map and its combat. The back and menu keys move between the map, the
 * combat scene and the quit or pause menus laid over them.
 */
public class Tower extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	

	private BoundCamera mBoundChaseCamera;
	private BitmapTextureAtlas MapGUITextureAtlas;

	private ITextureRegion mMapMenuBGTextureRegion;

	private ITextureRegion yesButtonRegion;
	private ITextureRegion noButtonRegion;
	private Sprite quityes;
	private Sprite quitno;
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	private Text quittertext;
	private Sprite quitbackground;
	private Sprite quitheader;
	private Rectangle textBacking;
	private ITextureRegion headerRegion;
	private Rectangle mapcamera;
	private VertexBufferObjectManager vbo;
	/**
	 * Back presses do nothing unless this is 1.
	 */
	private int backbuttoncontrol = 0;
	private Scene mMainScene;
	private Scene mCombatScene;
	private BitmapTextureAtlas BattleBGTextureAtlas;
	private BitmapTextureAtlas BattleGUITextureAtlas;
	protected MenuScene mQuitMenuScene;
	private MenuScene mPauseMenuScene;
	private int soundstatus = 2;
	private Player currentPlayer = Player.getPlayer();
	private Uri menuswish;
	private Uri map1music;
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	private Rectangle ctextBacking;
	private Sprite cquitno;
		private Sprite biofight;
		private Sprite biomenu;
		private Sprite towerlevelhud;
	private Text towerleveltext;
	private Sprite navigator;
	private Sprite navigatordown;

	/**
	 * When 1, leaving combat by the back key saves tower progress first; when 0 it returns to the
	 * map without saving.
	 */
	private int victoryUp = 0;
	/**
	 * Camera Y for the player's tower section, set by EnemySetupMap and reused whenever the map is
	 * shown again.
	 */
	private float mapY;
	
	
	
	@Override
	public void onBackPressed()
	{
		//confirmation for exit on the map
			
			
			if (backbuttoncontrol == 1 &&  getEngine().getScene() == mMainScene)
			{
				quitheader.setScaleCenter(0, 0);
				quitheader.setScale(0.8f);
				quitheader.setPosition(0, 0);
				quittertext.setScaleCenter(0, 0);
				quittertext.setScale(0.8f);
				quittertext.setPosition(20, 9);
				quityes.setScale(0.8f);
				quitno.setScale(0.8f);
				mMainScene.setChildSceneModal(mQuitMenuScene);
			}
		
			
			
			if (backbuttoncontrol == 1 &&  getEngine().getScene() == mQuitMenuScene)
				{
				unloadTowerResources();
				finish();
				}

			// Only one of the two combat branches runs: they differ on victoryUp, and only the
			// victory branch calls SaveTowerProgress.
			if (backbuttoncontrol == 1 &&  getEngine().getScene() == mCombatScene  && victoryUp == 0)
			{
				DynamicUnloader();
				getEngine().setScene(mMainScene);
				// The camera chases mapcamera, so moving it back to mapY returns the view to the
				// player's section.
				mapcamera.setPosition(0, mapY);
				HighLightNextNode(currentPlayer.getCurrentTowerLevel());
				// A nonzero currentSong means other music is playing, so the map track (song 0) is
				// reloaded. When it is already 0 the map music keeps playing without a restart.
				if (currentSong != 0)
				{
					currentSong = 0;
					battlemusicplayer.stopAndUnload();
					battlemusicplayer.setFile(map1music);
					battlemusicplayer.setVolume((float) 0.6);
					battlemusicplayer.play();
					battlemusicplayer.setLooping(true);
				}
			}
			
			if (backbuttoncontrol == 1 &&  getEngine().getScene() == mCombatScene  && victoryUp == 1)
			{
				SaveTowerProgress();
				DynamicUnloader();
				getEngine().setScene(mMainScene);
				mapcamera.setPosition(0, mapY);
				HighLightNextNode(currentPlayer.getCurrentTowerLevel());
				if (currentSong != 0)
				{
					currentSong = 0;
					battlemusicplayer.stopAndUnload();
					battlemusicplayer.setFile(map1music);
					battlemusicplayer.setVolume((float) 0.6);
					battlemusicplayer.play();
					battlemusicplayer.setLooping(true);
				}
			}
	}

		private int currentSong;

	public void startMiniHUD()
	{
		// MoveModifier takes duration, fromX, toX, fromY, toY. Here X stays fixed and each button
		// rises from y 330 to 262 in 0.2 s.
		biofight.registerEntityModifier(new MoveModifier(0.2f,30,30,330,262));	
		biomenu.registerEntityModifier(new MoveModifier(0.2f,290,290,330,262));			
	}
	
	
	public void finishMiniHUD()
	{
		// Slides both buttons from y 262 down to 400 in 0.5 s.
		biofight.registerEntityModifier(new MoveModifier(0.5f,30,30,262,400));	
		biomenu.registerEntityModifier(new MoveModifier(0.5f,290,290,262,400));	
	}

	// Menu key opens the quit menu on the map or the pause menu in combat
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {

		if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) 
	    {
			// If a menu is already open, the menu key closes it; otherwise it opens the menu that
			// belongs to the current scene.
			if(mMainScene.hasChildScene())
			{
				/* Remove the menu and reset it. */
				this.mQuitMenuScene.back();
			}			
			
			if(mCombatScene.hasChildScene())
			{
				/* Remove the menu and reset it. */
				this.mPauseMenuScene.back();
			}
			else if (getEngine().getScene() == mMainScene)
			{
				quitheader.setScaleCenter(0, 0);
				quitheader.setScale(0.8f);
				quitheader.setPosition(0, 0);
				quittertext.setScaleCenter(0, 0);
				quittertext.setScale(0.8f);
				quittertext.setPosition(20, 9);
				quityes.setScale(0.8f);
				quitno.setScale(0.8f);
				// The flags are modal draw, update and touch: the map keeps drawing beneath the
				// menu but gets no updates or touches.
				mMainScene.setChildScene(mQuitMenuScene, false, true, true);
				battlesfxplayer.setFile(menuswish);
				battlesfxplayer.play();
			}
			else if (getEngine().getScene() == mCombatScene)
			{
				// Rescaled on every open, so the button shows at 0.75 however it was built.
				cquitno.setScale(0.75f);
				mCombatScene.setChildScene(mPauseMenuScene, false, true, true);
				battlesfxplayer.setFile(menuswish);
				battlesfxplayer.play();
			}
			
		}
	    else 
	    {
	        return super.onKeyDown(pKeyCode, pEvent);
	    }
		// The menu key is always consumed here; only other keys reach the default handling.
		return true;
	}


	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		pMenuItem.getID();
		return false;
	}
	
	protected void createQuitMenuScene() 
	{
		this.mQuitMenuScene = new MenuScene(this.mBoundChaseCamera);
		mQuitMenuScene.setBackgroundEnabled(false);
		quitbackground = new Sprite(0,0, mMapMenuBGTextureRegion, vbo);
		mQuitMenuScene.attachChild(quitbackground);
		quitheader = new Sprite(0,0, headerRegion, vbo);
		// Scaling about (0,0) shrinks toward the top-left corner, so the set position stays the
		// corner. onBackPressed and onKeyDown restore these values before each display.
		quitheader.setScaleCenter(0, 0);
		quitheader.setScale(0.8f);
		mQuitMenuScene.attachChild(quitheader);
		quittertext = new Text(20, 9, mFont, this.getResources().getString(R.string.quitgame), 
				new TextOptions(HorizontalAlign.LEFT), vbo);
		quittertext.setScaleCenter(0, 0);
		quittertext.setScale(0.8f);
		mQuitMenuScene.attachChild(quittertext);
		// Attached after the header and text, so it draws over them; the buttons are attached
		// later and draw on top of it.
		textBacking = new Rectangle(-5, 65, 500, 230, vbo);
		textBacking.setColor(0.0f, 0.0f, 0.0f);
		textBacking.setAlpha(0.6f);
		mQuitMenuScene.attachChild(textBacking);		
		quityes = new Sprite(100, 130, yesButtonRegion, vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				// Acts only on ACTION_UP, so the quit happens on release and not on the first
				// touch.
				switch(pSceneTouchEvent.getAction()) {
	                case TouchEvent.ACTION_UP:
	                	battlemusicplayer.stopAndUnload();
	    				// Any value other than 0 keeps the lifecycle hooks from pausing or
	    				// restarting music after the quit.
	    				soundstatus = 1;
	        			unloadTowerResources();
	    				finish();	
	                    break;
	            }
				return true;
			}
		};		
		quityes.setScale(0.8f);
		// Without registering the touch area, onAreaTouched is never called.
		mQuitMenuScene.registerTouchArea(quityes);
		mQuitMenuScene.attachChild(quityes);
		quitno = new Sprite(280, 130, noButtonRegion, vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()) {
	                case TouchEvent.ACTION_UP:
	                	mQuitMenuScene.back();
	    				// Rebuilds the menu so it can be shown again after back().
	    				mQuitMenuScene.buildAnimations();
	                    break;
	            }
				return true;
			}
		};
		quitno.setScale(0.8f);
		mQuitMenuScene.registerTouchArea(quitno);
		mQuitMenuScene.attachChild(quitno);
		this.mQuitMenuScene.buildAnimations();
		this.mQuitMenuScene.setBackgroundEnabled(false);

		this.mQuitMenuScene.setOnMenuItemClickListener(this);
	}

	public void createPauseMenu() 
	{
		this.mPauseMenuScene = new MenuScene(this.mBoundChaseCamera);
		mPauseMenuScene.setBackgroundEnabled(false);
		this.ctextBacking = new Rectangle(0, 0, 500, 330, this.vbo);
		this.ctextBacking.setColor(0.0f, 0.0f, 0.0f);
		this.ctextBacking.setAlpha(0.7f);
		mPauseMenuScene.attachChild(ctextBacking);
		// This local shadows the quittertext field, so the field keeps referring to the quit
		// menu's text.
		Text quittertext = new Text(120, 80, mFont, "GAME PAUSED", 
				new TextOptions(HorizontalAlign.LEFT), vbo);
		quittertext.setScaleCenter(0, 0);
		quittertext.setScale(1);
		mPauseMenuScene.attachChild(quittertext);	
		cquitno = new Sprite(190, 170, noButtonRegion, vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()) {
	                case TouchEvent.ACTION_UP:
	                	mPauseMenuScene.back();
	                    break;
	            }
				return true;
			}
		};
		cquitno.setScale(0.7f);
		mPauseMenuScene.registerTouchArea(cquitno);
		mPauseMenuScene.attachChild(cquitno);
		this.mPauseMenuScene.buildAnimations();
		this.mPauseMenuScene.setBackgroundEnabled(false);
		this.mPauseMenuScene.setOnMenuItemClickListener(this);
	}
	
	public void unloadTowerResources()
	{
		mMainScene.setVisible(false);
		mQuitMenuScene.setVisible(false);
		this.mEngine.getFontManager().unloadFont(mFont);
		this.mFontTexture.unload();
		this.BattleBGTextureAtlas.load();
        this.MapGUITextureAtlas.load();
        this.BattleGUITextureAtlas.load();

	}

	public void EnemySetupMap()
	{


		// Seconds for the first leg of each navigator move.
		float navigatorspeed = (float) 1.0;

		// Places the map camera and animates the HUD and navigators for the section of the tower the player is on
		if (currentPlayer.getCurrentTowerLevel() < 10)
		{
			mapY = (float) 1070;
			// Each HUD item overshoots and then settles. For example, biofight ends at 1176, which
			// is mapY 1070 + 106. The next two sections use the same offset: 710 + 106 = 816 and
			// 420 + 106 = 526.
			biofight.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,30,30,1172,1200)),(new MoveModifier(0.5f,30,30,1200,1176))));	
			biomenu.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,290,290,1172,1200)),(new MoveModifier(0.5f,290,290,1200,1176))));
			towerlevelhud.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,118,118,1208,1200)),(new MoveModifier(0.5f,118,118,1200,1212))));
			towerleveltext.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,163,163,1215,1200)),(new MoveModifier(0.5f,163,163,1200,1219))));	

			navigatordown.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,760,760)),(new MoveModifier(0.5f,550,550,940,940))));			
			navigator.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,580,580)),(new MoveModifier(0.5f,550,425,1000,1000))));
		}
		
		if (currentPlayer.getCurrentTowerLevel() >= 10 && currentPlayer.getCurrentTowerLevel() < 22)
		{
			mapY = (float) 710 ;
			biofight.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,30,30,812,1100)),(new MoveModifier(0.5f,30,30,1200,816))));	
			biomenu.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,290,290,812,1100)),(new MoveModifier(0.5f,290,290,1200,816))));
			towerlevelhud.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,118,118,848,1100)),(new MoveModifier(0.5f,118,118,1200,852))));
			towerleveltext.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,163,163,855,1100)),(new MoveModifier(0.5f,163,163,1200,859))));	

			navigatordown.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,480,480)),(new MoveModifier(0.5f,550,425,760,760))));			
			navigator.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,310,310)),(new MoveModifier(0.5f,550,425,580,580))));
		
		}
		if (currentPlayer.getCurrentTowerLevel() >= 22 && currentPlayer.getCurrentTowerLevel() < 31)
		{
			mapY = (float) 420 ;

			biofight.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.7f,30,30,522,900)),(new MoveModifier(0.5f,30,30,622,526))));	
			biomenu.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.7f,290,290,522,900)),(new MoveModifier(0.5f,290,290,622,526))));
			towerlevelhud.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.7f,118,118,558,900)),(new MoveModifier(0.5f,118,118,622,562))));
			towerleveltext.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.7f,163,163,565,900)),(new MoveModifier(0.5f,163,163,622,569))));	

			navigatordown.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,230,230)),(new MoveModifier(0.5f,550,425,480,480))));			
			navigator.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,550,550,30,30)),(new MoveModifier(0.5f,550,425,310,310))));
		}
		
		if (currentPlayer.getCurrentTowerLevel() >= 31)
		{
			mapY = (float) 0;

			// In the top section biofight ends at 262, its resting y from startMiniHUD.
			biofight.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,30,30,522,800)),(new MoveModifier(0.5f,30,30,500,262))));	
			biomenu.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,290,290,522,800)),(new MoveModifier(0.5f,290,290,500,262))));
			towerlevelhud.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,118,118,558,800)),(new MoveModifier(0.5f,118,118,500,298))));
			towerleveltext.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(0.5f,163,163,565,800)),(new MoveModifier(0.5f,163,163,500,305))));	

			navigator.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,310,310)),(new MoveModifier(0.5f,550,550,30,30))));
			navigatordown.registerEntityModifier(new SequenceEntityModifier((new MoveModifier(navigatorspeed,425,550,480,480)),(new MoveModifier(0.5f,550,425,230,230))));			
		}
		
		// An invisible 10×10 rectangle that the camera follows. Moving it moves the view. A new
		// one is created and attached on each call.
		mapcamera = new Rectangle(0, mapY, 10, 10, vbo);
		mapcamera.setVisible(false);
		mMainScene.attachChild(mapcamera);
	    this.mBoundChaseCamera.setChaseEntity(mapcamera);
	
		HighLightNextNode(currentPlayer.getCurrentTowerLevel());

		startMiniHUD();
	
	}
	
	
	

	
	public void AnimateEnemySprite(Sprite targetSprite)
	{
		// Only visible sprites get the pulse.
		if (targetSprite.getAlpha() > 0)
		{
			// Pulses the scale between 0.7 and 0.8, taking 0.5 s each way, and loops forever.
			targetSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
	                new ScaleModifier(0.5f, 0.7f, 0.8f),
	                new ScaleModifier(0.5f, 0.8f, 0.7f)))
	        );
		}
	}



	@Override
	public void onPause() {

		super.onPause();
		// Music is paused or resumed by the lifecycle hooks only while soundstatus is 0.
		if( soundstatus == 0 )
		{
			battlemusicplayer.pause();
		}
		// Stopping the engine halts updates and drawing while the activity is in the background.
		// onResume starts it again.
		mEngine.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		if ( soundstatus == 0)
		{
			battlemusicplayer.play();
		}
		
		mEngine.start();
		
	}
	@Override
	public void onStop() {
		super.onStop();             
		if( soundstatus == 0 )
		{
			battlemusicplayer.pause();
		}
		mEngine.stop();
	}

	@Override
	public void onStart() {

		super.onStart();
		
	}
	
	@Override
	public void onRestart() {

		super.onRestart();
		if ( soundstatus == 0)
		{
			battlemusicplayer.play();
		}
		
	}
	




	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
}
