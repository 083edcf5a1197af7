package com.DrariVan.BioSwordSaga;

import android.net.Uri;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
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

public class Map1A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	
	//Camera
	private BoundCamera mBoundChaseCamera;
	private Rectangle mapcamera;
	
	//Music
	private Uri map1music;
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	private int CurrentSong = 0;
	
    //Fonts
	private Font mFont;
	private Font mFont2;
	private BitmapTextureAtlas mFontTexture;
	private BitmapTextureAtlas mFont2Texture;
	
	//Text
	private Text upgradetext;
	private Text gemstext;
	
	//Game Stats
	private Player currentPlayer = Player.getPlayer();
	/**
	 * Gems are read once when the activity is constructed. The shop's gem text starts from this
	 * value.
	 */
	private int tempGems = currentPlayer.getCurrentGems();
	private int MapX;
	
	//Scene
	private Scene mMainScene;
	
	//Vertex
	private VertexBufferObjectManager vbo;
	
	//Sprites
	private Sprite enemy2;
	private Sprite enemy3;
	private Sprite enemy4;
	private Sprite enemy5;
	private Sprite enemy6;
	private Sprite enemy7;
	private Sprite cloud;
	private Sprite enemy8;
	private Sprite enemy9;
	private Sprite enemy10;
	private Sprite boss;
	
	
	//Texture Regions
	private ITextureRegion enemyTextureRegion;
	private ITextureRegion EnemyEventRegion;
	private ITextureRegion bossTextureRegion;
	
	//Exit Control
	private int exit;
	
	//Upgrade Menu
	private BitmapTextureAtlas ShopTextureAtlas;
	private ITextureRegion mAtt1TextureRegion;
	private ITextureRegion mAtt2TextureRegion;
	private ITextureRegion mAtt3TextureRegion;
	private ITextureRegion mAtt4TextureRegion;
	private Sprite attack1sprite;
	private Sprite attack2sprite;
	private Sprite attack3sprite;
	private Sprite attack4sprite;	
	
	//Upgrade Menu
	private Sprite attackbackground;
	private ITextureRegion mMapMenuBGTextureRegion; 
	private ITextureRegion noButtonRegion;
	private Text attackinfo;
	private Rectangle attackpurchase;
	private int selectedAttack;
	private Text attackinfostats;
	private Sprite attackheader;
	private Sprite buttonexitattacks;
	private ITextureRegion headerRegion; 
	private Text attackheaderinfo;
	private ITextureRegion mGemTextureRegion;
	private Sprite gemicon;
	
	//Upgrade Shop Loader
	private BitmapTextureAtlas BioBoxTextureAtlas;
	private BitmapTextureAtlas mEnemyPortraitTexture;
	
	//Upgrade bars
	private ITextureRegion mUpgradeBarTextureRegion; 
	private Sprite attack1rankoverlay;
	private Sprite attack2rankoverlay;
	private Sprite attack3rankoverlay;
	private Sprite attack4rankoverlay;
	private Rectangle attack1rankmarker;
	private Rectangle attack2rankmarker;
	private Rectangle attack3rankmarker;
	private Rectangle attack4rankmarker;
	
	// Menus
	protected MenuScene mAttackScene;
	protected MenuScene mQuitMenuScene;
	
	
	
    /**
     * Builds the upgrade shop as a menu scene over the map. Fonts, texture regions, vbo and
     * mBoundChaseCamera must already be set. Rank marker widths are read from the player once,
     * here.
     */
    protected void createAttackScene(){
		
		mAttackScene = new MenuScene(mBoundChaseCamera);
		mAttackScene.setBackgroundEnabled(false);
		attackbackground = new Sprite(0, 0, mMapMenuBGTextureRegion, vbo);
		mAttackScene.attachChild(attackbackground);
		
		attackheader = new Sprite(0,-1,headerRegion,vbo);
		// A scale centre of 0,0 keeps the top-left corner at the given position while scaling. The
		// same pattern is used for the other scaled items in this scene.
		attackheader.setScaleCenter(0, 0);
		attackheader.setScale(0.8f);
		mAttackScene.attachChild(attackheader);
		
		Text attacktext = new Text(10,7,mFont2, this.getResources().getString(R.string.mapheaderattack), new TextOptions(HorizontalAlign.LEFT), vbo);
		attacktext.setScaleCenter(0, 0);
		attacktext.setScale(0.8f);
		mAttackScene.attachChild(attacktext);
		
		final Rectangle attackstatheader= new Rectangle(0,50f,490f,25f, vbo);
		attackstatheader.setColor(0f,0f,0f);
		attackstatheader.setAlpha(0.5f);
		mAttackScene.attachChild(attackstatheader);
		
		// Each progress back is 120 wide and a marker is rank*24 wide, so rank 5 fills the bar
		// exactly (5*24=120). Rows sit 55 apart: 95, 150, 205, 260.
		Rectangle attack1progressback = new Rectangle(95f,95f,120f,20f, vbo);
		attack1progressback.setColor(0f,0f,0f);
		attack1progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack1progressback);
		
		Rectangle attack2progressback = new Rectangle(95f,150f,120f,20f, vbo);
		attack2progressback.setColor(0f,0f,0f);
		attack2progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack2progressback);
		
		Rectangle attack3progressback = new Rectangle(95f,205f,120f,20f, vbo);
		attack3progressback.setColor(0f,0f,0f);
		attack3progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack3progressback);
		
		Rectangle attack4progressback = new Rectangle(95f,260f,120f,20f, vbo);
		attack4progressback.setColor(0f,0f,0f);
		attack4progressback.setAlpha(0.5f);
		mAttackScene.attachChild(attack4progressback);
		
		
//Display's appropriate upgrade rank
        attack1rankmarker= new Rectangle(95f,95f,(currentPlayer.getCurrentRamRank()*24),20f, vbo);
		attack1rankmarker.setColor(.2f,.50f,1f);
		mAttackScene.attachChild(attack1rankmarker);
		
		attack2rankmarker= new Rectangle(95f,150f,(currentPlayer.getCurrentTechRank()*24),20f, vbo);
		attack2rankmarker.setColor(.2f,.50f,1f);
		mAttackScene.attachChild(attack2rankmarker);
		
		attack3rankmarker= new Rectangle(95f,205f,(currentPlayer.getCurrentDefendRank()*24),20f, vbo);
		attack3rankmarker.setColor(.2f,.50f,1f);
		mAttackScene.attachChild(attack3rankmarker);
		
		attack4rankmarker= new Rectangle(95f,260f,(currentPlayer.getCurrentCowardRank()*24),20f, vbo);
		attack4rankmarker.setColor(.2f,.50f,1f);
		mAttackScene.attachChild(attack4rankmarker);
		
		
	    // Overlays are attached after the markers so they draw on top of them. Children draw in
	    // attach order.
	    attack1rankoverlay = new Sprite(90f,95f, mUpgradeBarTextureRegion,vbo);
        attack1rankoverlay.setScaleCenter(0, 0);
        attack1rankoverlay.setScale(0.6f);
        mAttackScene.attachChild(attack1rankoverlay);
	    
        attack2rankoverlay = new Sprite(90f,150f, mUpgradeBarTextureRegion,vbo);
        attack2rankoverlay.setScaleCenter(0, 0);
        attack2rankoverlay.setScale(0.6f);
        mAttackScene.attachChild(attack2rankoverlay);
        
        attack3rankoverlay = new Sprite(90f,205f, mUpgradeBarTextureRegion,vbo);
        attack3rankoverlay.setScaleCenter(0, 0);
        attack3rankoverlay.setScale(0.6f);
        mAttackScene.attachChild(attack3rankoverlay);
        
        attack4rankoverlay = new Sprite(90f,260f, mUpgradeBarTextureRegion,vbo);
        attack4rankoverlay.setScaleCenter(0, 0);
        attack4rankoverlay.setScale(0.6f);
        mAttackScene.attachChild(attack4rankoverlay);
	    
	    
//Attack 1 upgrade triggers an event when you touch it on the screen and gives it all it's properties  Pretty much the same for the remainder
		
		Rectangle attack1upg = new Rectangle(10f,85f,70f,40f, vbo) {
			 
	            @Override
	            public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
	                        float pTouchAreaLocalY) {
	                    // Only ACTION_UP acts, but true is returned for every action, so down and
	                    // move events on this row are consumed too.
	                    switch(pSceneTouchEvent.getAction()) {

	                    case TouchEvent.ACTION_UP:
	                    	
	                    	// The row is recorded before its details are shown, because the
	                    	// upgrade button buys whatever selectedAttack holds. Until a row is
	                    	// touched it is 0.
	                    	selectedAttack=1;
	                    	RammingChargeUpgrades();
	                    	
	                    }
					return true;
	            }
	};
			attack1upg.setColor(0f,0f,0f);
			attack1upg.setAlpha(0.2f);
			mAttackScene.attachChild(attack1upg);
			// Attaching only draws the rectangle. It receives touches only once registered as a
			// touch area.
			mAttackScene.registerTouchArea(attack1upg);
			
			Rectangle attack2upg = new Rectangle(10f,140f,70f,40f, vbo) {
				 
		            @Override
		            public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
		                        float pTouchAreaLocalY) {
		                    switch(pSceneTouchEvent.getAction()) {

		                    case TouchEvent.ACTION_UP:
		                    	
		                    	selectedAttack=2;
		                    	TechUpgrades();
		                    }
						return true;
		            }
		};
				attack2upg.setColor(0f,0f,0f);
				attack2upg.setAlpha(0.2f);
				mAttackScene.attachChild(attack2upg);
				mAttackScene.registerTouchArea(attack2upg);
				
			Rectangle attack3upg = new Rectangle(10f,195f,70f,40f, vbo) {
				 
			     @Override
			     public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
			                        float pTouchAreaLocalY) {
			               switch(pSceneTouchEvent.getAction()) {

			                 case TouchEvent.ACTION_UP:
			                    	
			                    	selectedAttack=3;
			                    	DefendUpgrades();
			                    }
							return true;
			           }
			};
					attack3upg.setColor(0f,0f,0f);
					attack3upg.setAlpha(0.2f);
					mAttackScene.attachChild(attack3upg);
					mAttackScene.registerTouchArea(attack3upg);
					
			Rectangle attack4upg = new Rectangle(10f,250f,70f,40f, vbo) {
							 
			            @Override
			            public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
			                        float pTouchAreaLocalY) {
			                    switch(pSceneTouchEvent.getAction()) {

			                    case TouchEvent.ACTION_UP:
			                    	
			                    	selectedAttack=4;
			                    	CowardUpgrades();
			                    }
							return true;
			            }
			};
					attack4upg.setColor(0f,0f,0f);
					attack4upg.setAlpha(0.2f);
					mAttackScene.attachChild(attack4upg);
			        mAttackScene.registerTouchArea(attack4upg);		
					    
			attack1sprite=new Sprite(17f,91f,mAtt1TextureRegion,vbo);
			attack1sprite.setScaleCenter(0, 0);
			attack1sprite.setScale(0.7f);
			mAttackScene.attachChild(attack1sprite);
			
			attack2sprite=new Sprite(17f,146f,mAtt2TextureRegion,vbo);
			attack2sprite.setScaleCenter(0, 0);
			attack2sprite.setScale(0.7f);
			mAttackScene.attachChild(attack2sprite);
			
			attack3sprite=new Sprite(17f,201f,mAtt3TextureRegion,vbo);
			attack3sprite.setScaleCenter(0, 0);
			attack3sprite.setScale(0.7f);
			mAttackScene.attachChild(attack3sprite);
			
			attack4sprite=new Sprite(17f,256f,mAtt4TextureRegion,vbo);
			attack4sprite.setScaleCenter(0, 0);
			attack4sprite.setScale(0.7f);
			mAttackScene.attachChild(attack4sprite);
			   
			attackheaderinfo = new Text(17,54,mFont, this.getResources().getString(R.string.attackitemheader), new TextOptions(HorizontalAlign.LEFT), vbo);
			attackheaderinfo.setScaleCenter(0, 0);
			attackheaderinfo.setScale(0.75f);
			mAttackScene.attachChild(attackheaderinfo);
				
		     Rectangle attackdialog = new Rectangle(260,85,200f,150f, vbo);
			 attackdialog.setColor(0f,0f,0f);
			 attackdialog.setAlpha(0.5f);
			 mAttackScene.attachChild(attackdialog);
			
			
			// Wraps at 240 before scaling. At 0.7 that is 168 on screen, which fits inside the
			// 200-wide dialog behind it. Holds at most 200 characters.
			attackinfo = new Text(270,88,mFont, this.getResources().getString(R.string.attackitemintro), 200, new TextOptions(AutoWrap.WORDS, 240, HorizontalAlign.LEFT, 0f), vbo);
			attackinfo.setScaleCenter(0, 0);
			attackinfo.setScale(0.7f);
			mAttackScene.attachChild(attackinfo);
			
			// Starts empty with room for 200 characters, so the stats for a selected attack can be
			// set into it later.
			attackinfostats = new Text(285,140,mFont, "", 200, new TextOptions(HorizontalAlign.LEFT), vbo);
			attackinfostats.setScaleCenter(0, 0);
			attackinfostats.setScale(0.7f);
			mAttackScene.attachChild(attackinfostats);
			
//Upgrade button which triggers the AttackPurchaseMethod for the selected attack
			
			attackpurchase = new Rectangle(260,250,110f,40f, vbo) {
				 
	            @Override
	            public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
	                        float pTouchAreaLocalY) {
	                    switch(pSceneTouchEvent.getAction()) {

	                    case TouchEvent.ACTION_UP:
	                    	// Passes the last touched row, or 0 if none has been touched since the
	                    	// scene was built.
	                    	AttackPurchaseMethod(selectedAttack);
	                    }
					return true;
	            }
	};
			attackpurchase.setColor(0f,0f,0f);
			attackpurchase.setAlpha(0.5f);
			mAttackScene.attachChild(attackpurchase);
			mAttackScene.registerTouchArea(attackpurchase);	
			
			upgradetext = new Text(280,259,mFont, this.getResources().getString(R.string.attackupgrade), new TextOptions(HorizontalAlign.LEFT), vbo);
			upgradetext.setScaleCenter(0, 0);
		    upgradetext.setScale(0.8f);
			mAttackScene.attachChild(upgradetext);
			
			Rectangle gemsinfo = new Rectangle(380,250f,80f,40f, vbo);
			gemsinfo.setColor(0f,0f,0f);
			gemsinfo.setAlpha(0.5f);
			mAttackScene.attachChild(gemsinfo);
			
			gemicon = new Sprite(365,235,mGemTextureRegion,vbo);
			// No scale centre is set, so the icon shrinks about its middle. Its drawn position is
			// therefore inset from 365,235.
			gemicon.setScale(0.4f);
			mAttackScene.attachChild(gemicon);
			mAttackScene.registerTouchArea(gemicon);
			
			gemstext = new Text(419,260,mFont, ""+tempGems, new TextOptions(HorizontalAlign.LEFT), vbo);
			gemstext.setScaleCenter(0, 0);
			gemstext.setScale(0.8f);
			mAttackScene.attachChild(gemstext);
			
			buttonexitattacks = new Sprite (420, 6,noButtonRegion,vbo){
				@Override
                public boolean onAreaTouched(TouchEvent  pSceneTouchEvent, float pTouchAreaLocalX,
                        float pTouchAreaLocalY) {
                    switch(pSceneTouchEvent.getAction()) {

                    case TouchEvent.ACTION_UP:
                    	
                    	// Only when track 1 is playing does leaving the shop restart the map
                    	// music, looping at 0.6 volume. The old file is stopped and unloaded
                    	// before the new one is set.
                    	if(CurrentSong ==1){
    						CurrentSong=0;	   
    						battlemusicplayer.stopAndUnload();
    				    	battlemusicplayer.setFile(map1music);
    				    	battlemusicplayer.setVolume(.6f);
    				    	battlemusicplayer.play();
    				    	battlemusicplayer.setLooping(true);
    				    }
                    	// Stops any animation put on the gem icon or purchase button, so none
                    	// carries over to the next time the shop opens.
                    	gemicon.clearEntityModifiers();
                    	attackpurchase.clearEntityModifiers();
                    	exit=1;
                    	// Closes the shop, which is the main scene's child scene, and returns
                    	// input to the map.
                    	mMainScene.clearChildScene();
                    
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
	 * Hides both scenes before freeing fonts and textures, so nothing is drawn with unloaded
	 * resources.
	 */
	public void unloadMap1Resources(){
	   this.mMainScene.setVisible(false);
	   this.mQuitMenuScene.setVisible(false);
	   
	   stringKiller();
	   
	   // Only the cloud and enemy2 to enemy7 have their modifiers cleared here.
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
	   try{
	   // A NullPointerException from the portrait atlas is caught and ignored, so unloading still
	   // finishes when that atlas was never created.
	   mEnemyPortraitTexture.unload();
	   }
	   catch(NullPointerException ne){
		   
	   }
	  
	   
	}
    
    /**
     * Places the map camera and enemy sprites. mMainScene, vbo, mBoundChaseCamera and the enemy
     * regions must already exist. The three node checks cover every int, so MapX is always set:
     * nodes up to 4 give 790-582=208, nodes 5 to 7 give 1302-582=720, and nodes 8 and up give
     * 1752-582=1170.
     */
    public void EnemySetupMap1(){
    	
    	//Sets Camera based on user stats
		if(currentPlayer.getCurrentMap1Node() <= 4){
			MapX= (int) 790-582;
		}
		if(currentPlayer.getCurrentMap1Node() >= 5 && currentPlayer.getCurrentMap1Node() < 8){
			MapX= (int) 1302-582;
		}
		if(currentPlayer.getCurrentMap1Node() >= 8){
			MapX= (int) 1752-582;
		}
		//Invisible entity the camera follows
		mapcamera = new Rectangle(MapX,160f,10f,10f, vbo);
		mapcamera.setVisible(false);
		mMainScene.attachChild(mapcamera);
		mBoundChaseCamera.setChaseEntity(mapcamera);
		
		enemy2=new Sprite (231,380,46,41, enemyTextureRegion,vbo);
        // Enemy sprites are 46x41 and scaled 0.8. For enemy2 to enemy4 this matches the start of
        // the pulse below, so the loop begins without a jump.
        enemy2.setScale(0.8f);
        mMainScene.attachChild(enemy2);
		

		
		enemy3 = new Sprite (80,380,46,41, enemyTextureRegion,vbo);
        enemy3.setScale(0.8f);
        mMainScene.attachChild(enemy3);
		
		

		
		
		enemy4 = new Sprite (287,380,46,41, enemyTextureRegion,vbo);
        enemy4.setScale(0.8f);
        mMainScene.attachChild(enemy4);
		
		
		enemy5 = new Sprite (720,380,46,41, enemyTextureRegion,vbo);
        enemy5.setScale(0.8f);
        mMainScene.attachChild(enemy5);
		
		
		enemy6 = new Sprite (591,380,46,41, enemyTextureRegion,vbo);
        enemy6.setScale(0.8f);
        mMainScene.attachChild(enemy6);
		
		
		enemy7 = new Sprite (810,380,46,41, enemyTextureRegion,vbo);
        enemy7.setScale(0.8f);
        mMainScene.attachChild(enemy7);
		
        // enemy8 and enemy9 share one position, so they overlap exactly.
        enemy8 = new Sprite (1091,380,46,41, EnemyEventRegion,vbo);
        enemy8.setScale(0.8f);
        mMainScene.attachChild(enemy8);
				
		enemy9 = new Sprite (1091,380,46,41, EnemyEventRegion,vbo);
        enemy9.setScale(0.8f);
        mMainScene.attachChild(enemy9);
        
		enemy10 = new Sprite (1264,380,46,41, EnemyEventRegion,vbo);
        enemy10.setScale(0.8f);
        mMainScene.attachChild(enemy10);
        
        // The boss shares enemy10's position at 1264,380.
        boss = new Sprite (1264,380,46,41, bossTextureRegion,vbo);
        boss.setScale(0.8f);
        mMainScene.attachChild(boss);
        
		//Pulse the first three enemies by looping their scale
		
		enemy2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f,0.8f,0.7f), new ScaleModifier(0.5f,0.7f,0.8f))));
		// Each pulse shrinks 0.8 to 0.7 over 0.5 s and grows back over 0.5 s, one second per loop.
		enemy3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f,0.8f,0.7f), new ScaleModifier(0.5f,0.7f,0.8f))));
		enemy4.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f,0.8f,0.7f), new ScaleModifier(0.5f,0.7f,0.8f))));
		
	}

}
