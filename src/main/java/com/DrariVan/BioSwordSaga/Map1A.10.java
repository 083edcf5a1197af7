package com.DrariVan.BioSwordSaga;

import android.net.Uri;
import org.andengine.engine.camera.BoundCamera;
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
 * Activity holding the map's score record and quit-confirmation menus, both built as MenuScenes
 * shown over mMainScene.
 */
public class Map1A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Camera Objects + Files
	// ===========================================================
		
	private BoundCamera mBoundChaseCamera;
		

	// ===========================================================
	// Game Scenes
	// ===========================================================

	private Scene mMainScene;
	/**
	 * Both menus are closed through mMainScene.clearChildScene() or back(), so each one must be
	 * set as a child scene of mMainScene.
	 */
	protected MenuScene mQuitMenuScene;
	protected MenuScene mScoreScene;


	// ===========================================================
	// Font Objects
	// ===========================================================


	private Font mFont;
	private Font mFont2;



	// ===========================================================
	// Sound Integer Tracker
	// ===========================================================
	
	private int soundstatus = 0;
	

	// ===========================================================
	// Score Page Integers
	// ===========================================================
	
	private int scorenode1;
	/**
	 * These stay 0 for any battle the player has not reached, and the score column prints that 0.
	 */
	private int scorenode2;
	private int scorenode3;
	private int scorenode4;
	private int scorenode5;
	private int scorenode6;
	private int scorenode7;



	// ===========================================================
	// Background Frames
	// ===========================================================
	private Sprite mapbackground;
	private Sprite quitbackground;
	private Sprite scoreheader;
	private Sprite quitheader;
	
	/**
	 * Set back to 0 whenever the score or quit menu is closed.
	 */
	private int exit;




	// ===========================================================
	// Text to Display
	// ===========================================================


	private Rectangle textBacking;




	// ===========================================================
	// Audio Objects + Files
	// ===========================================================

	private Uri menuswish;



	// ===========================================================
	// Textures
	// ===========================================================

	private ITextureRegion noButtonRegion;
	private ITextureRegion headerRegion;
	private ITextureRegion yesButtonRegion;

	private ITextureRegion mScoreRankATextureRegion;
	private ITextureRegion mScoreRankBTextureRegion;
	private ITextureRegion mScoreRankCTextureRegion;



	private ITextureRegion mMapMenuBGTextureRegion;

	// ===========================================================
	// Score Page Rankings 
	// ===========================================================
	
	private Sprite battle1Rank;
	/**
	 * Each rank sprite is created only once the current level passes its battle, so it stays null
	 * before then.
	 */
	private Sprite battle2Rank;
	private Sprite battle3Rank;
	private Sprite battle4Rank;
	private Sprite battle5Rank;
	private Sprite battle6Rank;
	private Sprite battle7Rank;
	

	
	
	// ===========================================================
	// Sprite Invisibles
	// ===========================================================

	private Sprite exitinv;
	
	// ===========================================================
	// Player // Navigational // Game Objects
	// ===========================================================
	
	private Player currentPlayer = Player.getPlayer();
	private VertexBufferObjectManager vbo;

	
	// ===========================================================
	// Music Playback Objects + Files
	// ===========================================================
	
		
	
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	
	
	/*
	 *
	 * Score Record Scene
	 *
	 */
	
	
	protected void createScoreRecordScene() {
		// The menu is bound to the same camera as the map, so its 0,0 layout is relative to that
		// view.
		this.mScoreScene = new MenuScene(this.mBoundChaseCamera);
		
		// With the background off, only the attached sprites draw and no background color covers
		// the map underneath.
		this.mScoreScene.setBackgroundEnabled(false);
		this.mapbackground = new Sprite(0,0,  this.mMapMenuBGTextureRegion, this.vbo);
		this.mScoreScene.attachChild(this.mapbackground);
		
		
		this.scoreheader = new Sprite(0,0, this.headerRegion, this.vbo);
		// A top-left scale center keeps the scaled header anchored at 0,0; the texts and rank
		// sprites below follow the same rule.
		this.scoreheader .setScaleCenter(0,0);
		this.scoreheader.setScale(0.8f);
		this.mScoreScene.attachChild(this.scoreheader);
	

		final Text invtext = new Text(10, 9, this.mFont2, this.getResources().getString(R.string.mapheaderscore), new TextOptions(HorizontalAlign.LEFT), vbo);
		invtext.setScaleCenter(0, 0);
		invtext.setScale(0.8f);
		this.mScoreScene.attachChild(invtext);
		
		// The "\n\n" between names sets the row pitch, and the rank sprites and score column line
		// up with these rows.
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
		

		// A half-transparent strip behind the score column title, which sits at y 55.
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
		scorenode1 = currentPlayer.getCurrentNode1Score();
		// Ratings 3, 2 and 1 map to the A, B and C rank images, and the sprite is set only for
		// those three values.
		if (currentPlayer.getCurrentNode1Rating() == 3){
		// Rank rows start at y 76 and step by 31, so row 4 sits at 76 + 3 * 31 = 169.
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
		
		
		// Same x pitch, font, scale and "\n\n" spacing as the names, so each score sits beside its
		// enemy name.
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
		
		
		// The close button acts on release only, and returning true for every action keeps touches
		// from reaching what lies beneath.
		this.exitinv = new Sprite(400, 255,  this.noButtonRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_UP:
						Map1A.this.exit = 0;
						// Clearing the child scene is what removes this menu and returns to the
						// map.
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
		// Without registering it, the sprite is drawn but never receives touches.
		this.mScoreScene.registerTouchArea(this.exitinv);
		
		
		
		
		
		this.mScoreScene.buildAnimations();
		this.mScoreScene.setBackgroundEnabled(false);
		
		this.mScoreScene.setOnMenuItemClickListener(this);
	}
	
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
						// Music is stopped and soundstatus marked before the map resources are
						// unloaded and the activity finishes.
						Map1A.this.battlemusicplayer.stopAndUnload();
						Map1A.this.soundstatus = 1;
						Map1A.this.unloadMap1Resources();
						Map1A.this.finish();
						break;
				}
				return true;
			}
		};
		// No scale center is set here, so the button shrinks around its own center rather than its
		// top-left corner.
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
						// back() closes only the quit menu and returns to the map, and
						// buildAnimations() then resets its layout for the next time it opens.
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

}
