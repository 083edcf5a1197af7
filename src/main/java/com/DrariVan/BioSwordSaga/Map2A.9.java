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
import org.andengine.entity.scene.menu.item.IMenuItem;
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
 * Activity for the second map. Shown here are the overlay menu (shop, upgrades, back, score, level
 * select, main menu) and the level-select submenu, each built as a MenuScene over the bound
 * camera.
 */
public class Map2A extends SimpleBaseGameActivity implements  MenuScene.IOnMenuItemClickListener  {
	private ITextureRegion mMenuBGTextureRegion;
	private ITextureRegion MapMenuButtonTextureRegion;
	private ITextureRegion headerRegion;
	private ITextureRegion map1buttonRegion;
	private ITextureRegion map2buttonRegion;
	private ITextureRegion map3buttonRegion;
	private ITextureRegion mMapMenuBGTextureRegion;
	private BoundCamera mBoundChaseCamera;

	
	private Scene mMainScene;
	protected MenuScene mMenuScene;
	protected MenuScene mScoreScene;
	protected MenuScene mShopMenuScene;
	protected MenuScene mAttackScene;
	protected MenuScene mLevelMenuScene;
	
	private Sprite background;
	private Sprite background2;
	private Sprite deepbackground;
	private Sprite mapbackground;
	
	private Sprite buttonupgrades;
	private Sprite buttonattacks2;
	private Sprite buttonshop1;
	private Sprite buttonexithud;
	private Sprite buttonexitshop;
	private Sprite buttonlevel3;
	private Sprite mainmenubutton;
	private Sprite scorebutton;
	
	private Text mainText;
	private Text shopText;
	private Text attackText;
	private Text backText;
	private Text levelText;
	private Text scoreText;
	private Text AvailableCoins;
	private Sprite gemicon;
	private Rectangle attackpurchase;
	
	private Sprite levelheader;
	private Text map1text;
	private Text map2text;
	private Text map3text;
	
	private Sprite map1button;
	private Sprite map2button;
	private Sprite map3button;
	
	
	private VertexBufferObjectManager vbo;
	private Font mFont;
	private Font mFont2;
	
	private int soundstatus=0;
	private int CurrentSong=0;
	private int exit;
    
	private Player currentPlayer = Player.getPlayer();
    DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
    DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	
    private Uri menuswish;
    private Uri shopmusic;

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
		
		}
		return false;
	}





	
	/**
	 * Puts every menu button and label back at its built scale (0.5 for buttons, 0.8 for labels),
	 * pivoting on the top-left corner so each keeps its anchor position. buttonshop1 is built
	 * scaled about its centre, so this call also moves it back to (0, 20).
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
		
		// Same 90 degree turn as in createMenuScene, reapplied here so the backdrop stays upright.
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
	
	protected void createMenuScene() {
		this.mMenuScene = new MenuScene(this.mBoundChaseCamera);

		
		// Transparent background lets the map scene show around the menu art.
		mMenuScene.setBackgroundEnabled(false);
		deepbackground = new Sprite(10, -10, mMapMenuBGTextureRegion, vbo);
		deepbackground.setRotation(90f);
		mMenuScene.attachChild(deepbackground);
		
		background = new Sprite (0,0, mMenuBGTextureRegion, vbo);
		// A horizontally mirrored copy starting at x=360 forms the right half, so one texture
		// covers both sides.
		background2 = new Sprite (360,0, mMenuBGTextureRegion.deepCopy(), vbo);
		background2.setFlippedHorizontal(true);
		mMenuScene.attachChild(background);
		mMenuScene.attachChild(background2);
		
        // Only modes 0 and 1 show a label. Any other mode value leaves the footer empty. The x
        // offsets differ (150 vs 165) so each string sits in place.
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
				case TouchEvent.ACTION_UP:
					// Stops the current track before loading the shop track so the two never play
					// together. Looping is set after play starts.
					battlesfxplayer.setFile(menuswish);				
					battlesfxplayer.play();
					CurrentSong = 1;
					battlemusicplayer.stopAndUnload();
					battlemusicplayer.setFile(shopmusic);
					battlemusicplayer.setVolume(0.6f);
					battlemusicplayer.play();
					battlemusicplayer.setLooping(true);

	        		// The coin count is read at tap time, so it shows the current balance each
	        		// time the shop opens.
	        		AvailableCoins.setText("" + currentPlayer.getCurrentCoins());
	        		AvailableCoins.setPosition(225, 139);
					// exit is 4 whenever a child scene is opened from this menu and 0 when the
					// menu closes.
					exit=4;
						// Modal, so touches stay in the shop and do not fall through to this menu.
						mMainScene.setChildSceneModal(mShopMenuScene);
						
						// Pulses between scale 0.5 and 0.45, 0.4 s each way, so one cycle takes
						// 0.8 s around the 0.5 base scale.
						buttonexitshop.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.5f, 0.45f), new ScaleModifier(0.4f, 0.45f, 0.5f))));
						buttonupgrades.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.5f, 0.45f), new ScaleModifier(0.4f, 0.45f, 0.5f))));
				break;
				default:

				}

				// Every action is consumed, including ACTION_DOWN and any others that do nothing,
				// so touches never reach sprites underneath.
				return true;
			}
		};
		
		buttonshop1.setScale(0.5f);
		mMenuScene.attachChild(buttonshop1);
		// At level 0 the shop is dimmed and never registered as a touch area, so tapping it does
		// nothing.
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
				case TouchEvent.ACTION_UP:
					battlesfxplayer.setFile(menuswish);				
					battlesfxplayer.play();
					exit=4;
					
					mMainScene.setChildSceneModal(mAttackScene);
					
					// The purchase box alpha swings between 0.6 and 0.3, 0.5 s each way, giving a
					// 1 s blink cycle. The gem scale swings between 0.4 and 0.3 on the same
					// timing.
					attackpurchase.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 0.6f, 0.3f), new AlphaModifier(0.5f, 0.3f, 0.6f))));
					gemicon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.4f, 0.3f), new ScaleModifier(0.5f, 0.3f, 0.4f))));
				
				break;
				default:

				}

				return true;
			}
		};
		// A scale centre of (0, 0) keeps the top-left corner fixed at the constructor position
		// when the sprite is halved.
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
		// The right-hand column (x=380) uses flipped copies of the same button texture so the
		// arrows face the other way.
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
				case TouchEvent.ACTION_UP:
					// Music stops and the player is saved before resources are unloaded and the
					// activity finishes.
					battlemusicplayer.stopAndUnload();
					soundstatus = 1;
					saveStory();
				    unloadMap1Resources();
					Map2A.this.finish();
					// Called right after finish(), so the blend animation is used for closing this
					// screen.
					Map2A.this.overridePendingTransition(R.anim.blendscreenin,R.anim.blendscreenout);    
				    Intent MainIntent = new Intent(Map2A.this, MainMenu.class);
					// CLEAR_TOP removes any activities above an existing MainMenu instead of
					// stacking a new one on top.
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

        
		
		mMenuScene.buildAnimations();
		mMenuScene.setBackgroundEnabled(false);

		mMenuScene.setOnMenuItemClickListener(this);
	}


	
	protected void createSubMenuScene() {
		
		
		this.mLevelMenuScene = new MenuScene(this.mBoundChaseCamera);
		

		
		mLevelMenuScene.setBackgroundEnabled(false);
		
		mapbackground = new Sprite (0,0, mMapMenuBGTextureRegion, vbo);
		mLevelMenuScene.attachChild(mapbackground);
		
		levelheader = new Sprite(0, 0, headerRegion, vbo);
		levelheader.setScaleCenter(0, 0);
		levelheader.setScale(0.8f);
		mLevelMenuScene.attachChild(levelheader);
		
		// The labels below use a scale centre of (0, 0), so their x and y positions stay as given
		// while the text shrinks.
		final Text maptext = new Text(20, 9, this.mFont2, this.getResources().getString(R.string.levelselect), new TextOptions(HorizontalAlign.LEFT), vbo);
		maptext.setScaleCenter(0, 0);
		maptext.setScale(0.8f);
		mLevelMenuScene.attachChild(maptext);
		
		// Three dark bands at y 70, 155 and 240 (85 apart), one per map. Each label sits 5 below
		// its band's top and each button 20 above it.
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
		
		
		
		
		map1button = new Sprite(185, 50, map1buttonRegion, this.vbo) {
			  
			@Override public boolean onAreaTouched(
			final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Grows the button while it is held. Release does not shrink it because the
					// activity is left.
					map1button.setScale(0.8f);
				break;
				case TouchEvent.ACTION_UP:
					// Leaving for another map stops the music and unloads this map's resources
					// before finish() and the new activity start.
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
				// This activity is already map 2, so picking it just closes the menus instead of
				// restarting.
				case TouchEvent.ACTION_UP:
					map2button.setScale(0.75f);
					mMenuScene.back();
					// back() resets the menu animations, so they are built again before the menu
					// can be shown next.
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
		// Map 3 needs level 14. Below that its label is dimmed and its button is attached but
		// never registered, so it ignores taps.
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

}
