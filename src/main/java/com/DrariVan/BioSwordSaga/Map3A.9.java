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
 * Map screen activity that builds two overlay menus: a score record for battle nodes 15 to 21, and
 * a quit confirmation.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	
	private Scene mMainScene;
	private int exit;
	//---------------------------------------------
	//TEXTURES & TEXTURE REGIONS
	//---------------------------------------------	
	private BoundCamera mBoundChaseCamera;
	private ITextureRegion mMapMenuBGTextureRegion, yesButtonRegion, noButtonRegion, headerRegion, mScoreRankATextureRegion, mScoreRankBTextureRegion, mScoreRankCTextureRegion;
	//---------------------------------------------
	//VARIABLES
	//---------------------------------------------
	private Sprite mapbackground, scoreheader, exitinv, quitbackground, quitheader, battle1Rank, battle2Rank, battle3Rank, battle4Rank, battle5Rank, battle6Rank, battle7Rank;
	private Rectangle textBacking;
	private Font mFont, mFont2;
	private Uri menuswish;
	private int soundstatus = 0;
	private VertexBufferObjectManager vbo;
	private Player currentPlayer = Player.getPlayer();
	private int scorenode1, scorenode2, scorenode3, scorenode4, scorenode5, scorenode6, scorenode7;
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	
	protected MenuScene mScoreScene, mQuitMenuScene;
	
	//---------------------------------------------
	//SCORE RECORD SCENE
	//---------------------------------------------
	
	protected void createScoreRecordScene() {
		
		
		mScoreScene = new MenuScene(mBoundChaseCamera);
		
		mScoreScene.setBackgroundEnabled(false);	
		
		mapbackground = new Sprite(0, 0, mMapMenuBGTextureRegion, vbo);	
		
		mScoreScene.attachChild(mapbackground);
		
		/////////////SCORE HEADER
		scoreheader = new Sprite(0, 0, headerRegion, vbo);
		// A scale center of (0, 0) keeps the top-left corner at the given position while
		// shrinking. Every element positioned this way relies on it.
		scoreheader.setScaleCenter(0, 0);
		scoreheader.setScale(0.8f);
		mScoreScene.attachChild(scoreheader);
		
		/////////////SCORE HEADER TEXT
		Text invtext = new Text(10, 9, this.mFont2, this.getResources().getString(R.string.mapheaderscore), new TextOptions(HorizontalAlign.LEFT), vbo);
		invtext.setScaleCenter(0, 0);
		invtext.setScale(0.8f);
		mScoreScene.attachChild(invtext);
		
		
		////////////NAMES OF ENEMIES
		
		Text enemynames1 = new Text(10, 78, this.mFont, (this.getResources().getString(R.string.bio15_name)+ "\n" + "\n" + this.getResources().getString(R.string.bio16_name)+ "\n" + "\n" + this.getResources().getString(R.string.bio17_name)+ "\n" + "\n" + this.getResources().getString(R.string.bio18_name)+ "\n" + "\n" + this.getResources().getString(R.string.bio19_name) + "\n" + "\n" + this.getResources().getString(R.string.bio20_name) + "\n" + "\n" + this.getResources().getString(R.string.bio21_name)), new TextOptions(HorizontalAlign.LEFT), vbo);	
		enemynames1.setScaleCenter(0, 0);
		enemynames1.setScale(0.75f);
		enemynames1.setColor(0, 0, 0);	
		mScoreScene.attachChild(enemynames1);		
		

		/////////////TEXT BACKGROUND AREA
		
		Rectangle scorebacking = new Rectangle(0, 50, 500, 25, vbo);
		scorebacking.setColor(0, 0, 0);
		scorebacking.setAlpha(0.5f);		
		mScoreScene.attachChild(scorebacking);
		
		
		////SCORE
		Text score1 = new Text(190, 55, this.mFont, this.getResources().getString(R.string.mapmenuscore), new TextOptions(HorizontalAlign.LEFT), vbo);	
		score1.setScaleCenter(0, 0);
		score1.setScale(0.75f);
		mScoreScene.attachChild(score1);
		
		// Node 15 counts as reached when the current level is 15 or higher. Each later block
		// raises the threshold by one.
		if(currentPlayer.getCurrentLevel() > 14)	{	
		scorenode1 = currentPlayer.getCurrentNode15Score();
			// Assumes the rating is 1, 2 or 3 once the node is reached. Those values map to the A,
			// B and C badges.
			if(currentPlayer.getCurrentNode15Rating() == 3){
			// Badge rows step 31 pixels down from y 76, so row n sits at 76 + 31 × (n − 1). Row 7
			// lands at 262.
			battle1Rank = new Sprite(264, 76, mScoreRankATextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode15Rating() == 2){	
			battle1Rank = new Sprite(264, 76, mScoreRankBTextureRegion, vbo);	
			}
			if(currentPlayer.getCurrentNode15Rating() == 1){
			battle1Rank = new Sprite(264, 76, mScoreRankCTextureRegion, vbo);
			}
		battle1Rank.setScaleCenter(0, 0);
		battle1Rank.setScale(0.3f);
		mScoreScene.attachChild(battle1Rank);
		}
		
		if(currentPlayer.getCurrentLevel() > 15)	{
			scorenode2 = currentPlayer.getCurrentNode16Score();
				if(currentPlayer.getCurrentNode16Rating() == 3){	
				battle2Rank = new Sprite(264, 107, mScoreRankATextureRegion, vbo);
				}
				if(currentPlayer.getCurrentNode16Rating() == 2){	
				battle2Rank = new Sprite(264, 107, mScoreRankBTextureRegion, vbo);
				}
				if(currentPlayer.getCurrentNode16Rating() == 1){	
				battle2Rank = new Sprite(264, 107, mScoreRankCTextureRegion, vbo);
				}
			battle2Rank.setScaleCenter(0, 0);
			battle2Rank.setScale(0.3f);
			mScoreScene.attachChild(battle2Rank);
			}		
		
		if(currentPlayer.getCurrentLevel() > 16)	{	
		scorenode3 = currentPlayer.getCurrentNode17Score();
			if(currentPlayer.getCurrentNode17Rating() == 3){	
			battle3Rank = new Sprite(264, 138, mScoreRankATextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode17Rating() == 2){	
			battle3Rank = new Sprite(264, 138, mScoreRankBTextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode17Rating() == 1){	
			battle3Rank = new Sprite(264, 138, mScoreRankCTextureRegion, vbo);
			}
		battle3Rank.setScaleCenter(0, 0);
		battle3Rank.setScale(0.3f);
		mScoreScene.attachChild(battle3Rank);
		}		
		
		if(currentPlayer.getCurrentLevel() > 17)	{	
		scorenode4 = currentPlayer.getCurrentNode18Score();
			if(currentPlayer.getCurrentNode18Rating() == 3){	
			battle4Rank = new Sprite(264, 169, mScoreRankATextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode18Rating() == 2){	
			battle4Rank = new Sprite(264, 169, mScoreRankBTextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode18Rating() == 1){	
			battle4Rank = new Sprite(264, 169, mScoreRankCTextureRegion, vbo);
			}
		battle4Rank.setScaleCenter(0, 0);
		battle4Rank.setScale(0.3f);
		mScoreScene.attachChild(battle4Rank);
		}		
		
		if(currentPlayer.getCurrentLevel() > 18)	{	
		scorenode5 = currentPlayer.getCurrentNode19Score();
			if(currentPlayer.getCurrentNode19Rating() == 3){	
			battle5Rank = new Sprite(264, 200, mScoreRankATextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode19Rating() == 2){	
			battle5Rank = new Sprite(264, 200, mScoreRankBTextureRegion, vbo);
			}
			if(currentPlayer.getCurrentNode19Rating() == 1){	
			battle5Rank = new Sprite(264, 200, mScoreRankCTextureRegion, vbo);
			}
		battle5Rank.setScaleCenter(0, 0);
		battle5Rank.setScale(0.3f);
		mScoreScene.attachChild(battle5Rank);
		}		
		
		if(currentPlayer.getCurrentLevel() > 19)	{	
		scorenode6 = currentPlayer.getCurrentNode20Score();
			if(currentPlayer.getCurrentNode20Rating() == 3){	
				battle6Rank = new Sprite(264, 231, mScoreRankATextureRegion, vbo);
				}
				if(currentPlayer.getCurrentNode20Rating() == 2){	
				battle6Rank = new Sprite(264, 231, mScoreRankBTextureRegion, vbo);
				}
				if(currentPlayer.getCurrentNode20Rating() == 1){	
				battle6Rank = new Sprite(264, 231, mScoreRankCTextureRegion, vbo);
				}
					battle6Rank.setScaleCenter(0, 0);
					battle6Rank.setScale(0.3f);
					mScoreScene.attachChild(battle6Rank);
					}		
				
				// Node 21 needs level 20 or higher and a tutorial progress value of at least 22.
				// It does not follow the plain "greater than" pattern of the rows above.
				if((currentPlayer.getCurrentLevel() >= 20) && (currentPlayer.getTutorialCompleted() >= 22))	{	
				scorenode7 = currentPlayer.getCurrentNode21Score();
					if(currentPlayer.getCurrentNode21Rating() == 3){	
						battle7Rank = new Sprite(264, 262, mScoreRankATextureRegion, vbo);
						}
						if(currentPlayer.getCurrentNode21Rating() == 2){	
						battle7Rank = new Sprite(264, 262, mScoreRankBTextureRegion, vbo);
						}
						if(currentPlayer.getCurrentNode21Rating() == 1){	
						battle7Rank = new Sprite(264, 262, mScoreRankCTextureRegion, vbo);
						}
							battle7Rank.setScaleCenter(0, 0);
							battle7Rank.setScale(0.3f);
							mScoreScene.attachChild(battle7Rank);
							}		
		
		
		///////////////SCORES
		Text enemyscores1 = new Text(210, 78, this.mFont, (scorenode1 + "\n" + "\n" + scorenode2 + "\n" + "\n" + scorenode3 + "\n" + "\n" + scorenode4 + "\n" + "\n" + scorenode5+ "\n" + "\n" + scorenode6+ "\n" + "\n" + scorenode7 ), new TextOptions(HorizontalAlign.LEFT), vbo);	
		enemyscores1.setScaleCenter(0, 0);
		enemyscores1.setScale(0.75f);
		enemyscores1.setColor(0, 0, 0);
		mScoreScene.attachChild(enemyscores1);
		
		/////////EXIT BUTTON	
				
		exitinv = new Sprite(400, 255, noButtonRegion, vbo){			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {				
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_UP:
							
							exit = 0;
							// Closing the child scene on the main scene removes this overlay.
							mMainScene.clearChildScene();
	                        battlesfxplayer.setFile(menuswish);
	                        battlesfxplayer.play();
							break;
						default:
						}
				return true;
			}			
		};
		
		exitinv.setScaleCenter(0, 0);
		exitinv.setScale(0.65f);
		mScoreScene.attachChild(exitinv);
		mScoreScene.registerTouchArea(exitinv);
		
		
		
		mScoreScene.buildAnimations();
		mScoreScene.setBackgroundEnabled(false);
		mScoreScene.setOnMenuItemClickListener(this);	
		
	}
	
	//---------------------------------------------
	//QUIT MENU SCENE
	//---------------------------------------------
			
	protected void createQuitMenuScene() {
		
		mQuitMenuScene = new MenuScene(mBoundChaseCamera);
		
		mQuitMenuScene.setBackgroundEnabled(false);
		
		quitbackground = new Sprite(0, 0, mMapMenuBGTextureRegion, vbo);		
		mQuitMenuScene.attachChild(quitbackground);
		
		
		quitheader = new Sprite(0, 0, headerRegion, vbo);
		quitheader.setScaleCenter(0, 0);
		quitheader.setScale(0.8f);
		mQuitMenuScene.attachChild(quitheader);
		
		
		
		Text quittertext = new Text(20, 9, this.mFont2, this.getResources().getString(R.string.quitgame), new TextOptions(HorizontalAlign.LEFT), vbo);
		quittertext.setScaleCenter(0, 0);
		quittertext.setScale(0.8f);
		mQuitMenuScene.attachChild(quittertext);				
		
		//text backing
		
		textBacking = new Rectangle(-5, 65, 500, 230, vbo);
		textBacking.setColor(0, 0, 0);
		textBacking.setAlpha(0.6f);
		mQuitMenuScene.attachChild(textBacking);
		
		///////YES
		
		final Sprite quityes = new Sprite(100, 130, yesButtonRegion, vbo){			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {				
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_UP:					
							
						// Music is stopped and unloaded before the map resources are released and
						// the activity finishes.
						battlemusicplayer.stopAndUnload();
						// Set to 1 before finishing to record that the sound was stopped on this
						// path.
						soundstatus = 1;
						unloadMap1Resources();
						finish();						
							break;
						default:							
						}
				return true;
			}			
		};
		
		quityes.setScale(0.8f);
		mQuitMenuScene.registerTouchArea(quityes);
		mQuitMenuScene.attachChild(quityes);
		
		
		////////NO
		
		Sprite quitno = new Sprite(280, 130, noButtonRegion, vbo){			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {				
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_UP:					
							// The "no" button only dismisses the quit menu and stays on this map.
							exit = 0;
							mQuitMenuScene.back();
							// Animations are rebuilt after going back, so the menu is laid out
							// again the next time it is shown.
							mQuitMenuScene.buildAnimations();				            
							exit = 0;
							break;
						default:							
						}
				return true;
			}			
		};
		
		quitno.setScale(0.8f);
		mQuitMenuScene.registerTouchArea(quitno);
		mQuitMenuScene.attachChild(quitno);
		
		
		mQuitMenuScene.buildAnimations();
		mQuitMenuScene.setBackgroundEnabled(false);
		mQuitMenuScene.setOnMenuItemClickListener(this);				
	}

}
