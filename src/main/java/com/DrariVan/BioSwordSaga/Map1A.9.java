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

// Builds and runs the map's menu scenes (main menu, level select, shop and attack panels)
// and handles their touches.
public class Map1A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{

    private BoundCamera mBoundChaseCamera;

    private Scene mMainScene;

    private ITextureRegion mMapMenuBGTextureRegion;

    private Font mFont;
    private Font mFont2;

    private Text shopText;
    private Text attackText;
    private Text backText;
    private Text AvailableCoins;
    private Text scoreText;
    private Text levelText;
    private Text mainText;
    private Text map1text;
    private Text map2text;
    private Text map3text;

    private Sprite background;
    private Sprite background2;
    private Sprite deepbackground;
    private Sprite levelheader;
    private Sprite mapbackground;
    private Sprite buttonshop1;
    private Sprite buttonattacks2;
    private Sprite buttonexithud;
    private Sprite buttonexitshop;
    private Sprite buttonupgrades;
    private Sprite gemicon;
    private Sprite scorebutton;
    private Sprite buttonlevel3;
    private Sprite mainmenubutton;
    private Sprite map1button;
    private Sprite map2button;
    private Sprite map3button;

    private Rectangle attackpurchase;

    private VertexBufferObjectManager vbo;

    private int exit;
    private ITextureRegion mMenuBGTextureRegion;
    private ITextureRegion MapMenuButtonTextureRegion;

    protected MenuScene mMenuScene;
    protected MenuScene mShopMenuScene;

    protected MenuScene mAttackScene;
    protected MenuScene mLevelMenuScene;
    protected MenuScene mScoreScene;

    private ITextureRegion headerRegion;
    private ITextureRegion map1buttonRegion;
    private ITextureRegion map2buttonRegion;
    private ITextureRegion map3buttonRegion;

    private Uri shopmusic;
    private Uri menuswish;
    private int soundstatus = 0;
    private int CurrentSong = 0;

    /**
     * The player is fetched once when the activity is built, and the unlock checks read it only
     * while the scenes are being built, so a level gained later shows only after the scenes are
     * rebuilt.
     */
    private Player currentPlayer = Player.getPlayer();

    DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
    DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	/**
	 * Always returns false because the scene holds no menu items.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
        // Menu items are not used; all buttons handle their own touches.
        pMenuItem.getID();
        return false;
	}

	/**
	 * Restores the menu layout to the sizes createMenuScene gives it: buttons at half size and
	 * labels at 0.8, all scaled from their top-left corners, the shop button back at (0,20) and
	 * the deep background turned 90 degrees.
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
     * Builds the main map menu. Textures, fonts, vbo and the camera must be ready first. The shop,
     * attack, score and level scenes, and the sprites the handlers animate, are used only when a
     * button is released, so they may be created afterwards.
     */
    protected void createMenuScene() {
    	 mMenuScene = new MenuScene(mBoundChaseCamera);
         mMenuScene.setBackgroundEnabled(false);

        // The map image is turned 90 degrees and offset by (10,-10) to sit behind the menu.
        deepbackground = new Sprite(10f, -10f, mMapMenuBGTextureRegion, vbo);
        deepbackground.setRotation(90f);
        mMenuScene.attachChild(deepbackground);

        background = new Sprite(0f,0f,mMenuBGTextureRegion,vbo);
        // A horizontally flipped copy placed at x=360 mirrors the left half of the background.
        background2 = new Sprite(360f,0f,mMenuBGTextureRegion.deepCopy(),vbo);
        background2.setFlippedHorizontal(true);
        mMenuScene.attachChild(background);
        mMenuScene.attachChild(background2);

        // Mode 0 shows the basic label and mode 1 the original label, a little further right; any
        // other mode shows no label.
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

                        // Only a release acts, but true is returned for every action, so presses
                        // and moves are consumed here and do not reach areas underneath.
                        switch(pSceneTouchEvent.getAction())
                        {
                                case TouchEvent.ACTION_UP:
                                	battlesfxplayer.setFile(menuswish);
                                	battlesfxplayer.play();


                                	// The old track is stopped and unloaded before the shop track
                                	// is loaded, so only one track plays; CurrentSong = 1 records
                                	// that the shop music is on.
                                	CurrentSong = 1;
                                    battlemusicplayer.stopAndUnload();
                                    battlemusicplayer.setFile(shopmusic);
                                    battlemusicplayer.setVolume(0.60f);
                                    battlemusicplayer.play();
                                    battlemusicplayer.setLooping(true);
                                	AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
                                	AvailableCoins.setPosition(225,139);
                                    // Every panel opened from this menu sets exit to 4; closing
                                    // the menu sets it to 0.
                                    exit = 4;
                                    // setChildSceneModal replaces whatever child the main scene
                                    // had, so the menu is swapped out for the shop, and the scene
                                    // underneath gets no touches or updates while it is open.
                                    mMainScene.setChildSceneModal(mShopMenuScene);
                                    // The pulse is 0.50 down to 0.45 and back, 0.4 s each way, so
                                    // one cycle takes 0.8 s and loops forever.
                                    buttonexitshop.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.50f,0.45f), new ScaleModifier(0.4f, 0.45f,0.50f))));
                                    buttonupgrades.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.50f,0.45f), new ScaleModifier(0.4f, 0.45f,0.50f))));
                                    break;
                        }
                        return true;
                };
        };

        buttonshop1.setScale(0.50f);

        mMenuScene.attachChild(buttonshop1 );
        // The shop only takes touches once the level is above 0; at level 0 it is drawn dimmed and
        // never receives a release.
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
                                       // The purchase box fades from 0.6 to 0.3 alpha and back,
                                       // one full cycle per second.
                                       attackpurchase.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 0.6f,0.3f), new AlphaModifier(0.5f, 0.3f,0.6f))));
                                      // The gem icon pulses between scale 0.4 and 0.3, half a
                                      // second each way.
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
                                	// back() closes the menu scene itself rather than opening
                                	// another panel.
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
        // The right-hand column (x=380) uses the same button image mirrored to face inward.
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
                                	// Order matters: music stops first, the story is saved while
                                	// the map's state is still loaded, then resources are freed
                                	// before the activity ends.
                                	battlemusicplayer.stopAndUnload();
                    				soundstatus = 1;
                    				saveStory();
                    				unloadMap1Resources();
                    					finish();
                    				    // The transition is set right after finish() so it applies
                    				    // to this exit.
                    				    overridePendingTransition(R.anim.blendscreenin,R.anim.blendscreenout);
                    					Intent MainIntent = new Intent(Map1A.this, MainMenu.class);
                    					// CLEAR_TOP ends any activities above an existing main
                    					// menu instead of stacking a second one.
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

        // Labels sit 10 px right of and 15 px below their buttons, for example the shop button at
        // (0,20) and its label at (10,35).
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

        mMenuScene.buildAnimations();

        mMenuScene.setBackgroundEnabled(false);

        mMenuScene.setOnMenuItemClickListener(this);
    }


    /**
     * Builds the level-select panel with one row per map; rows 2 and 3 open a different map
     * activity and are locked by level.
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

            // The black 55% boxes are 85 px apart (70, 155, 240); each row's label sits 5 px lower
            // and its button 20 px higher than its box.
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


            // The map 2 and 3 labels stay half-faded at every level; only their buttons reflect
            // whether they are unlocked.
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
     					// Press enlarges the button to 0.80 as feedback and release restores 0.75;
     					// this map is already loaded, so choosing it only closes the menu.
     					case TouchEvent.ACTION_DOWN:
    						map1button.setScale(0.80f);
    						break;
    					case TouchEvent.ACTION_UP:
    						map1button.setScale(0.75f);
    						mMenuScene.back();
                            // The menu's animations are rebuilt so it can be shown again.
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
    						// Leaving for another map stops the music and frees this map's
    						// resources; no save is made on this path.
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
    		// Map 2 unlocks at level 7; below that the button is dimmed to 0.7 and never
    		// registered, so touching it does nothing.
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

        // Map 3 unlocks at level 14, with the same dim-and-skip rule as map 2.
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


}
