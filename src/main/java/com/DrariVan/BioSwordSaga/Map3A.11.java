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
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Player and map state
	// ===========================================================
	private Player currentPlayer = Player.getPlayer();
	/**
	 * The gem count is read once, when the activity object is built, and the attack menu's gem
	 * label shows this value.
	 */
	private int tempGems = currentPlayer.getCurrentGems();
	private int selectedAttack, exit;
	private int CurrentSong = 0;
	private int MapX;
	// Map node coordinates
	private int Node1X = 85, Node1Y = 43, Node2X = 235, Node2Y = 43, Node3X = 340, Node3Y = 130, Node4X = 790, Node4Y = 42;
	private int Node5X = 732, Node5Y = 218, Node6X = 820, Node6Y = 218, Node7X = 906, Node7Y = 218, Node8X = 995, Node8Y = 15, Node9X = 1082, Node9Y = 15;
	private int Node10X = 1185, Node10Y = 153;
	
	// ===========================================================
	// Fields
	// ===========================================================
	private VertexBufferObjectManager vbo;
	private Uri map1music;
	/**
	 * This is a shared player instance, so stopping or changing its track affects every screen
	 * that uses it.
	 */
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	
	//Moving Map Camera Code
	private BoundCamera mBoundChaseCamera;
	private Rectangle mapcamera;
	/**
	 * Sprites enemy2 to enemy10 and boss are placed on nodes 1 to 10 in order.
	 */
	private Sprite enemy2, enemy3, enemy4, enemy5, enemy6, enemy7, enemy8, enemy9, enemy10, boss , cloud;
	private ITextureRegion EnemyEventRegion, enemyTextureRegion, bossTextureRegion;
	
	private BitmapTextureAtlas BioBoxTextureAtlas, ShopTextureAtlas, mEnemyPortraitTexture;
	
	protected MenuScene  mQuitMenuScene, mAttackScene;
	private Scene mMainScene;
	private Font mFont, mFont2;
	private BitmapTextureAtlas mFontTexture, mFont2Texture;
	private Sprite attackbackground, attackheader, attack1sprite, attack2sprite, attack3sprite, attack4sprite, gemicon, buttonexitattacks;
	private ITextureRegion headerRegion, mMapMenuBGTextureRegion, mAtt1TextureRegion, mAtt2TextureRegion;
	private ITextureRegion mAtt3TextureRegion, mAtt4TextureRegion, mUpgradeBarTextureRegion, mGemTextureRegion, noButtonRegion;
	private Text  attackheaderinfo, attackinfo, attackinfostats, upgradetext, gemstext;
	private Rectangle attackpurchase, attack1rankmarker, attack2rankmarker, attack3rankmarker, attack4rankmarker;
	private Sprite attack1rankoverlay, attack2rankoverlay, attack3rankoverlay, attack4rankoverlay;
	
	
	protected void createAttackScene() {
		// The menu uses the chase camera, so it is placed relative to the current view.
		mAttackScene = new MenuScene(this.mBoundChaseCamera);
		// With the background turned off, the map stays visible behind the attack menu.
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
		
		// Each rank adds 24 pixels, so the 120-wide background is full at rank 5; for example,
		// rank 3 gives a 72-pixel bar.
		attack2rankmarker = new Rectangle(95, 150, currentPlayer.getCurrentTechRank()*24, 20, this.vbo);
		attack2rankmarker.setColor(.2f,.5f,1);
		mAttackScene.attachChild(attack2rankmarker);
		
		attack3rankmarker = new Rectangle(95, 205, currentPlayer.getCurrentDefendRank()*24, 20, this.vbo);
		attack3rankmarker.setColor(.2f,.5f,1);
		mAttackScene.attachChild(attack3rankmarker);
		
		attack4rankmarker = new Rectangle(95, 260, currentPlayer.getCurrentCowardRank()*24, 20, this.vbo);
		attack4rankmarker.setColor(.2f,.5f,1);
		mAttackScene.attachChild(attack4rankmarker);
		
		// The overlays are attached after the rank bars so they draw on top of them.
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
		
		// The touch rows are 55 pixels apart (y 85, 140, 195, 250) and sit 10 pixels above their
		// bars at 95, 150, 205 and 260.
		Rectangle attack1upg = new Rectangle(0+10, 85, 70, 40, this.vbo) {
			 
			 @Override
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			 		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			 	
			 			// Only a finger lift does anything, but returning true consumes every
			 			// event on this area, including down and move.
			 			switch (pSceneTouchEvent.getAction()) {
			 			case TouchEvent.ACTION_UP:
			 				
			 				// The choice is stored before the upgrade panel is filled, because the
			 				// purchase button reads it later.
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
		
		// The wrap width is 240 before scaling; at 0.7 scale that is 168 pixels, which fits inside
		// the 200-wide dialog.
		attackinfo = new Text(260+10, 85+3, mFont, getResources().getString(R.string.attackitemintro), 200, new TextOptions(AutoWrap.WORDS, 230+10, HorizontalAlign.LEFT, 0f), this.vbo);
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setScale(0.7f);
		mAttackScene.attachChild(attackinfo);
		
		// This starts empty but can hold up to 200 characters, so stats set later have room.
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
			 				
			 				// This buys whichever row was touched last; if no row has been touched
			 				// yet, it passes 0.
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
			
		
		// This Text gets no explicit capacity, so its size comes from the length of the starting
		// gem count.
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
			 					// The current track is stopped and unloaded before the shared
			 					// player is pointed at the map music file.
			 					battlemusicplayer.stopAndUnload();
			 					battlemusicplayer.setFile(map1music);
			 					battlemusicplayer.setVolume(0.6f);
			 					battlemusicplayer.play();
			 					// Looping is turned on after play starts, on the same shared
			 					// player instance.
			 					battlemusicplayer.setLooping(true);
			 				}
			 				
			 				// Running effects on these two entities are cleared so they do not
			 				// keep going while the menu is closed.
			 				gemicon.clearEntityModifiers();
			 				attackpurchase.clearEntityModifiers();
			 				
			 				exit = 1;
			 				// Removing the child scene closes the attack menu and returns input to
			 				// the map.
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
	 * The scenes are hidden first so nothing is drawn from textures while they are being unloaded.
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
		
		// The fonts are unloaded before the textures they are drawn from.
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
	
	public void EnemySetupMap3(){
		
		// Pick the camera position for the player's current node
		if(currentPlayer.getCurrentMap3Node() <= 4 ) {
    		// Integer division gives 208 here, 720 for nodes 15 to 18 and 1170 from node 19 on.
    		MapX = 1040/5;
    	}
    	
    	if(currentPlayer.getCurrentMap3Node() >= 15 && currentPlayer.getCurrentMap3Node() < 19 ) {
    		MapX = 3600/5;
    	}
    	
    	if(currentPlayer.getCurrentMap3Node() >= 19 ){
    		MapX = 5850/5;
    	}

		// The camera chases this hidden 10 by 10 rectangle, so moving it moves the view along the
		// map.
		mapcamera = new Rectangle(MapX, 160, 10, 10, this.vbo);
		mapcamera.setVisible(false);
		mMainScene.attachChild(mapcamera);
		mBoundChaseCamera.setChaseEntity(mapcamera);
		
		// Place an enemy sprite on each map node
		enemy2 = new Sprite(Node1X-23, Node1Y-27, EnemyEventRegion, this.vbo);
		// Each sprite's corner sits 23 left of and 27 above its node, so every sprite is placed
		// the same way relative to its node.
		enemy2.setScale(.8f);
		mMainScene.attachChild(enemy2);
		
		enemy3 = new Sprite(Node2X-23, Node2Y-27, EnemyEventRegion, this.vbo);
		enemy3.setScale(.8f);
		mMainScene.attachChild(enemy3);
		
		enemy4 = new Sprite(Node3X-23, Node3Y-27, EnemyEventRegion, this.vbo);
		enemy4.setScale(.8f);
		mMainScene.attachChild(enemy4);
		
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
		
		// Only the first three node sprites get the animation; the others stay still.
		AnimateEnemySprite(enemy2);
		AnimateEnemySprite(enemy3);
		AnimateEnemySprite(enemy4);
	}
}
