/*
 * Runs a self-playing combat tutorial screen. AndEngine loads one font and two texture atlases,
 * then builds a scene whose sprites and texts start off-camera or transparent. A timed chain of
 * entity-modifier animations then moves them into view. The chain starts in moveHUDin and passes
 * through MonsterMoves1, rules, rules2, rules3 and rules4 to finishbutton; each step is scheduled
 * by the one before it with a millisecond delay, so the whole script runs on those delays plus the
 * modifier durations they start. The shared fields soundstatus and backbuttoncontrol gate the
 * exits. The skip button, the continue strip and, once enabled, the back key all go through
 * finishTutorial, which acts once: it marks the player's tutorial done, stops the music, unloads
 * the textures and opens Map1A.
 */
package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * The engine calls onCreateEngineOptions, onCreateEngine, onCreateResources and onCreateScene in
 * that order, so fields set in each are ready for the next.
 */
public class TutorialBasic 

extends SimpleBaseGameActivity
{
	/**
	 * Set true only at the end of onCreateScene; onBackPressed does nothing until it is true.
	 */
	private boolean tutorial1loaded=false;
	
	/**
	 * 0 while the music may still play. finishTutorial sets it to 1, which blocks a second run of
	 * finishTutorial and stops the lifecycle methods from pausing or playing the stopped player.
	 */
	private int soundstatus=0;
	/**
	 * Becomes 1 from a timer 1500 ms after rules4 starts; until then the back key does nothing.
	 */
	private int backbuttoncontrol=0;
	/**
	 * Shared player whose tutorial flag finishTutorial sets to 1.
	 */
	private Player currentPlayer = Player.getPlayer();
	/**
	 * Shared music player, configured and started in onCreateScene and paused, resumed or stopped
	 * by the lifecycle methods and finishTutorial.
	 */
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	
	// ===========================================================
    // Fields
    // ===========================================================

    private Camera mCamera;

    private Scene scene;
    /**
     * Taken at the end of onCreateResources and passed to every entity built in onCreateScene.
     */
    private VertexBufferObjectManager vbo;
    
    //Font Tutorial 1
    private Font Tut1Font;
    /**
     * 512 by 1024 atlas for the glyphs of the single 20-point font used by every Text in the
     * scene.
     */
    private BitmapTextureAtlas Tut1FontTexture;
    
    //TutorialBG Fields
    private BitmapTextureAtlas TutorialBGTexture;
    private ITextureRegion mBackgroundTextureRegion;
    private Sprite tutorialbackground;  
    
    //Tutorial Description 1 Text Fields
    private Text message1;
    private Text message2;
    private Text message3;
    private Text message4;
    private Text message5;
    private Text message6;
    /**
     * message11 to message44 are the four attack headers and message11a to message44a their
     * descriptions; rules4 lays them out as a list beside the buttons.
     */
    private Text message11;
    private Text message22;
    private Text message33;
    private Text message44;
    private Text message11a;
    private Text message22a;
    private Text message33a;
    private Text message44a;
    /**
     * message1a shows message1's string at scale 1.5 so the two can run a zoom effect together;
     * message3a is a separate caption shown after message3.
     */
    private Text message1a;
    private Text message3a;
    
    /**
     * Each button comes from its own four-frame sheet in mButton1Texture and plays tiles 1 to 3,
     * or 0 to 1, to show a press.
     */
    private AnimatedSprite button1;
    private AnimatedSprite button2;
    private AnimatedSprite button3;
    private AnimatedSprite button4;
    /**
     * Fight button image; its asset is chosen by locale in onCreateResources.
     */
    private Sprite button5;
    /**
     * hand2 is built on a deep copy of the same region and flipped, so the two hands point from
     * opposite sides.
     */
    private Sprite hand;
    private Sprite hand2;
    
    
    private Sprite skipbutton;
    private Text skiptext;
    /**
     * Continue prompt, transparent at (500, 500) until finishbutton moves it and fades it in.
     */
    private Text continuebutton;
    /**
     * Translucent white square that finishbutton sweeps across the continue prompt in an endless
     * loop.
     */
    private Rectangle whitesquare;
    /**
     * Invisible strip that ends the tutorial when tapped. It starts at y 400, outside the 320-high
     * camera, and finishbutton moves it to y 260 so it can be reached.
     */
    private Rectangle continuetouch;
    
    /**
     * Value of R.string.language; only "japanese" changes anything, by swapping the fight button
     * asset.
     */
    private String locale;
    private String fightloader;
    
    /**
     * All cut from mButton1Texture; their x and y offsets in onCreateResources keep them apart
     * inside the 1024 by 512 atlas.
     */
    private ITiledTextureRegion mButton1TextureRegion;
    private ITiledTextureRegion mButton2TextureRegion;
    private ITiledTextureRegion mButton3TextureRegion;
    private ITiledTextureRegion mButton4TextureRegion;
    private ITextureRegion mHorizontalHUDTextureRegion;
    private BitmapTextureAtlas mButton1Texture;
    private Sprite combathud1;
    private Sprite combathud2;
    private Sprite combathud3;
    private Sprite combathud4;
    private ITextureRegion mButton5TextureRegion;
    private ITextureRegion mHandTextureRegion;
    private ITextureRegion mTutSkipTextureRegion;

	
	// ===========================================================
    // Creation Functions
    // ===========================================================
	@Override 
    public EngineOptions onCreateEngineOptions() 
    {
		//Sets Up Camera
        mCamera = new Camera(0, 0, 480, 320);
        
        //Set Up for Engine Options
        EngineOptions engineOptions= new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
                
        // The camera is 480 by 320 in fixed landscape, and FillResolutionPolicy stretches it over
        // the whole screen. Every position in this class is in that 480 by 320 space.
        return engineOptions;
    }

    /**
     * Caps the engine at 50 updates per second, so updates are at least 20 ms apart.
     */
    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) 
    {
        Engine e=new LimitedFPSEngine(pEngineOptions,50);
        return e;
    }


    /**
     * Loads every texture onCreateScene needs. The asset base paths must be set before any
     * createFromAsset call, because the file names given are relative to them.
     */
    @Override
    public void onCreateResources() 
    {
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    	FontFactory.setAssetBasePath("font/");
     
     //Font Tutorial 1
        FontFactory.setAssetBasePath("font/");
     	// Glyphs are drawn into this atlas as the font needs them; loadTexture hands the atlas to
     	// the texture manager.
     	Tut1FontTexture = new BitmapTextureAtlas(this.getTextureManager(),512,1024, TextureOptions.BILINEAR);
     	Tut1Font = FontFactory.createFromAsset(getFontManager(), Tut1FontTexture, getAssets(), "droidsansbold.ttf", 20, true,Color.WHITE);
   	 	mEngine.getTextureManager().loadTexture(Tut1FontTexture);
     
     //TutorialBG Textures
     	locale = getResources().getString(R.string.language);
     	// Default fight button asset, replaced for the Japanese locale before the region at
     	// 372,364 is cut.
     	fightloader="fightbutton2.png";
 		if (locale.equals("japanese"))
     	{
 			fightloader="fightbuttonja2.png";
     	}
 		
     	// The HUD, button, skip, fight and hand images share this atlas. The tiled calls take
     	// column then row counts: the up and down sheets are one column of four frames at x 0 and
     	// 222, and the right and left sheets are four columns by one row at x 444, stacked at y 0
     	// and 182.
     	mButton1Texture = new BitmapTextureAtlas(this.getTextureManager(),1024, 512, TextureOptions.BILINEAR);	
     	mButton1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mButton1Texture, this, "combatupsheet.png", 0, 0, 1, 4);
     	mButton3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mButton1Texture, this, "combatdownsheet.png", 222, 0, 1, 4);
     	mButton2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mButton1Texture, this, "combatrightsheet.png", 444, 0, 4, 1);
     	mButton4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mButton1Texture, this, "combatleftsheet.png", 444, 182, 4, 1);
     	// Single images along the row at y 364, placed at x 0, 168, 372 and 665.
     	mHorizontalHUDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButton1Texture, this, "combat_hud_horizontal3.png", 0,364);
     	mTutSkipTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButton1Texture, this, "skipbuttontut.png", 168,364);
     	mButton5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButton1Texture, this, fightloader, 372,364);
     	mHandTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButton1Texture, this, "pointinghand3.png", 665,364);
               
     //TutorialBG Sprite Resources
    	TutorialBGTexture = new BitmapTextureAtlas(this.getTextureManager(),720, 480, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
    	// RGB_565 stores the opaque background JPEG at 16 bits per pixel with no alpha.
    	mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(TutorialBGTexture, this, "tutorialbg.jpg", 0, 0);
            
    //Textures Loading
    	Tut1Font.load();
    	TutorialBGTexture.load();
    	mButton1Texture.load();
    	vbo=this.getVertexBufferObjectManager();
    }

    /**
     * Builds every entity up front, mostly off-camera or at alpha 0, so the later steps only
     * attach modifiers and never create entities.
     */
    @Override
    public Scene onCreateScene() 
    {
    	Player.getPlayer();
     	//Sound
        battlemusicplayer.setContext(getApplicationContext());
        Uri battleURI=Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034117");
        battlemusicplayer.setFile(battleURI);
        // Volume is set to 0.6, then the track plays with looping so it repeats until
        // finishTutorial stops it.
        battlemusicplayer.setVolume(0.6f);
        battlemusicplayer.play();
        battlemusicplayer.setLooping(true);
    	
    	
    	
    	
    	//Scene//
        this.scene = new Scene(); 
        // Binding on action down sends the later events of a touch to the area first touched, so a
        // finger that slides off the skip button still delivers its ACTION_UP there.
        this.scene.setTouchAreaBindingOnActionDownEnabled(true);
        
        
		//Background//
	    this.tutorialbackground=new Sprite(0,0,mBackgroundTextureRegion,vbo);
	    // Scaling from the top-left keeps the image at 0,0. If the image fills the 720 by 480
	    // atlas, 0.67 gives about 482 by 322, just covering the 480 by 320 camera.
	    this.tutorialbackground.setScaleCenter(0, 0);
	    this.tutorialbackground.setScale(0.67f);
	    this.scene.attachChild(tutorialbackground);
   
	  //Skip Button//
	    this.skipbutton=new Sprite(349,-1,mTutSkipTextureRegion,vbo)
	    {
	    	@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
	    		// Only ACTION_UP ends the tutorial. Every event returns true, so the scene treats
	    		// touches on the skip button as handled.
	    		switch (pSceneTouchEvent.getAction())
			       {
			       
				       case TouchEvent.ACTION_UP:  
				    	 
				    	   finishTutorial();
				    	   break;
			    }
				
			    return true;
	    	}
        };
        // Scaling 0.65 from the top-left keeps the button against the top edge at x 349.
        this.skipbutton.setScaleCenter(0,0);
        this.skipbutton.setScale(0.65f);
		this.scene.attachChild(skipbutton);
		this.scene.registerTouchArea(skipbutton);
	   
		
		// The label is not a touch area, so a tap on it inside the button's bounds still reaches
		// the button.
		this.skiptext=new Text(380,8,Tut1Font,getResources().getString(R.string.skip),vbo);
		this.skiptext.setScaleCenter(0,0);
		this.skiptext.setScale(0.9f);
		this.scene.attachChild(skiptext);
		
		// The HUD bars start at y -400, above the camera, until moveHUDin slides them in.
		combathud1=new Sprite(150,-400, mHorizontalHUDTextureRegion, vbo);
		combathud2=new Sprite(-273,-400, mHorizontalHUDTextureRegion, vbo);
		combathud3=new Sprite(150,-400, mHorizontalHUDTextureRegion, vbo);
		combathud4=new Sprite(430,-400, mHorizontalHUDTextureRegion, vbo);
		
		// Two copies are turned 90 and -90 degrees to form the vertical side bars.
		combathud2.setRotation(90);
		combathud4.setRotation(-90);
		
		// Buttons start at y -200 and alpha 0; moveHUDin places them and fades them in.
		button1=new AnimatedSprite(125,-200,mButton1TextureRegion,vbo);
		button2=new AnimatedSprite(420, -200, mButton2TextureRegion, vbo );
		button3=new AnimatedSprite(125, -200, mButton3TextureRegion, vbo);
		button4=new AnimatedSprite(-20, -200, mButton4TextureRegion,vbo);
		button1.setScale(0.9f);
		button2.setScale(0.9f);
		button3.setScale(0.9f);
		button4.setScale(0.9f);
		button1.setAlpha(0);
		button2.setAlpha(0);
		button3.setAlpha(0);
		button4.setAlpha(0);
		this.scene.attachChild(combathud1);
		this.scene.attachChild(combathud2);
		this.scene.attachChild(combathud3);
		this.scene.attachChild(combathud4);
		this.scene.attachChild(button1);
		this.scene.attachChild(button2);
		this.scene.attachChild(button3);
		this.scene.attachChild(button4);
		
		
		//Text Tutorial//
		this.message1=new Text(140,400,Tut1Font,getResources().getString(R.string.tutorialtype1),vbo);
		// Each caption starts at alpha 0 and y 400, below the camera. Its step method centres it
		// at 240 minus half its width before fading it in; for example, a 200-wide caption lands
		// at x 140.
		this.message1.setScale(0.9f);
		this.message1.setAlpha(0);
		this.scene.attachChild(message1);
		
		this.message1a=new Text(140,400,Tut1Font,getResources().getString(R.string.tutorialtype1),vbo);
		this.message1a.setScale(1.5f);
		this.message1a.setAlpha(0);
		this.scene.attachChild(message1a);
		
		this.message2=new Text(140,400,Tut1Font,getResources().getString(R.string.tutorialstring1),vbo);
		this.message2.setScale(0.9f);
		this.message2.setAlpha(0);

		this.scene.attachChild(message2);
		// CENTER alignment lines up the rows of a multi-line string; captions built without it
		// keep their rows left-aligned.
		this.message3=new Text(140,400,Tut1Font,getResources().getString(R.string.tutorialstring2), new TextOptions(HorizontalAlign.CENTER), vbo);
		this.message3.setScale(0.9f);
		this.message3.setAlpha(0);
		this.scene.attachChild(message3);
		
		this.message3a=new Text(140,400,Tut1Font,getResources().getString(R.string.tutorialstring3),vbo);
		this.message3a.setScale(0.9f);
		this.message3a.setAlpha(0);
		this.scene.attachChild(message3a);
		
		this.message4=new Text(140,400,Tut1Font,getResources().getString(R.string.tutorialstring4), new TextOptions(HorizontalAlign.CENTER),vbo);
		this.message4.setScale(0.9f);
		this.message4.setAlpha(0);
		this.scene.attachChild(message4);
		
		this.message5=new Text(140,400,Tut1Font,getResources().getString(R.string.tutorialstring5),new TextOptions(HorizontalAlign.CENTER), vbo);
		this.message5.setScale(0.9f);
		this.message5.setAlpha(0);
		this.scene.attachChild(message5);
		this.message6=new Text(140,400,Tut1Font,getResources().getString(R.string.tutorialstring6),vbo);
		this.message6.setScale(0.9f);
		this.message6.setAlpha(0);
		this.scene.attachChild(message6);
		// The attack headers keep full alpha and stay out of view only because they sit at y 500
		// until rules4 moves them in. The 0,0 scale centre keeps their left edge fixed when rules4
		// scales them.
		this.message11=new Text(140,500,Tut1Font,getResources().getString(R.string.attack_header2),vbo);
		this.message11.setScale(0.55f);
		this.message11.setScaleCenter(0,0);
		this.scene.attachChild(message11);
		this.message22=new Text(140,500,Tut1Font,getResources().getString(R.string.attack_header3),vbo);
		this.message22.setScale(0.55f);
		this.message22.setScaleCenter(0,0);
		this.scene.attachChild(message22);
		this.message33=new Text(140,500,Tut1Font,getResources().getString(R.string.attack_header4),vbo);
		this.message33.setScale(0.55f);
		this.message33.setScaleCenter(0,0);
		this.scene.attachChild(message33);
		this.message44=new Text(140,500,Tut1Font,getResources().getString(R.string.attack_header5),vbo);
		this.message44.setScale(0.55f);
		this.message44.setScaleCenter(0,0);
		this.scene.attachChild(message44);
		
		// The descriptions are also kept out of view by position, and rules4 reveals them
		// together.
		this.message11a=new Text(140,500,Tut1Font,getResources().getString(R.string.tutorialstringatt1),vbo);
		this.message11a.setScale(0.7f);
		this.message11a.setScaleCenter(0,0);
		this.scene.attachChild(message11a);
		this.message22a=new Text(140,500,Tut1Font,getResources().getString(R.string.tutorialstringatt2),vbo);
		this.message22a.setScale(0.7f);
		this.message22a.setScaleCenter(0,0);
		this.scene.attachChild(message22a);
		this.message33a=new Text(140,500,Tut1Font,getResources().getString(R.string.tutorialstringatt3),vbo);
		this.message33a.setScale(0.7f);
		this.message33a.setScaleCenter(0,0);
		this.scene.attachChild(message33a);
		this.message44a=new Text(140,500,Tut1Font,getResources().getString(R.string.tutorialstringatt4),vbo);
		this.message44a.setScale(0.7f);
		this.message44a.setScaleCenter(0,0);
		this.scene.attachChild(message44a);
		
		// Transparent and off-camera; finishbutton positions it and fades it in.
		this.continuebutton=new Text(500,500,Tut1Font,getResources().getString(R.string.tutorialcontinue),vbo);
		
		this.continuebutton.setAlpha(0);
		this.continuebutton.setScale(1.4f);
		
		
		this.scene.attachChild(continuebutton);
		
		
		
		// Transparent 490 by 100 strip that works as the continue button. Like the skip button, it
		// ends the tutorial on ACTION_UP and returns true for every event.
		this.continuetouch=new Rectangle(0,400,490,100,vbo)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
	    		switch (pSceneTouchEvent.getAction())
			       {
			       
				       case TouchEvent.ACTION_UP:  
				    	 
				    	   finishTutorial();
				    	   break;
			    }
				
			    return true;
	    	}
        };
        // Alpha 0 keeps the strip invisible, but it stays a registered touch area.
        this.continuetouch.setAlpha(0);
		
		this.scene.attachChild(continuetouch);
		this.scene.registerTouchArea(continuetouch);
		
		// Starts at y 500, off the camera; the loop in finishbutton moves it to y 255.
		this.whitesquare = new Rectangle(200,500,55,55,vbo);
		this.whitesquare.setColor(1, 1, 1);
		this.whitesquare.setAlpha(0.4f);
		this.scene.attachChild(whitesquare);
		
		// The fight button waits at y 340, just below the camera, at alpha 0 until rules2 moves
		// it.
		this.button5=new Sprite(100,340,mButton5TextureRegion,vbo);
		this.scene.attachChild(button5);
		button5.setAlpha(0);
		
		// Both hands start at y 340 below the camera, turned 90 and -90 degrees.
		this.hand=new Sprite(20,340,mHandTextureRegion,vbo);
		hand.setRotation(90);
		this.scene.attachChild(hand);
		this.hand2=new Sprite(20,340,mHandTextureRegion.deepCopy(),vbo);
		this.hand2.setFlippedHorizontal(true);
		hand2.setRotation(-90);
		this.scene.attachChild(hand2);
		
		
		
		// Setting tile 3 up front makes each button rest on its last frame, the frame the later
		// animate calls also end on.
		button1.stopAnimation(3);
		button2.stopAnimation(3);
		button3.stopAnimation(3);
		button4.stopAnimation(3);
		// Starts the timed chain. tutorial1loaded is set only after this call, so the back key
		// stays inert during setup.
		moveHUDin();
		
		tutorial1loaded = true;
		return this.scene;
    }
    
    
    public void onLoadComplete()
    {   
     
    }
    

	/**
	 * The back key only ends the tutorial once the scene is built and rules4's timer has set
	 * backbuttoncontrol to 1. super.onBackPressed is never called, so any other press is swallowed
	 * and the activity stays open.
	 */
	@Override
	public void onBackPressed()
	{
		if (tutorial1loaded || backbuttoncontrol != 0)
		{
			if(tutorial1loaded && backbuttoncontrol == 1)
			{
				finishTutorial();
			}
		}
	}
		
	    // ===========================================================
	    // Utility Functions
	    // ===========================================================
	    
	    public void finishTutorial()
	    {
	    	// soundstatus also works as a done flag. Skip, continue and back can all call this
	    	// method, and only the first call does anything.
	    	if (soundstatus==1) return;
	    	currentPlayer.setTutorialCompleted(1);
	    	battlemusicplayer.stopAndUnload();
	    	// The flag is set before unloading and leaving, so lifecycle callbacks triggered by
	    	// finish() skip the stopped music player.
	    	soundstatus=1;
	    	unloadBattleResources();
	    	finish();
			// finish() runs before Map1A starts. With CLEAR_TOP, if Map1A already runs in the
			// task, the activities above it are closed.
			Intent Map1Intent = new Intent(this,Map1A.class);
			Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(Map1Intent);
	    }
	    
	    /**
	     * Last step, run 7800 ms after rules4 starts; it brings in the continue prompt, its touch
	     * strip and the sweeping square.
	     */
	    public void finishbutton()
	    {
	    	// The x comes from message1's width; a 160-wide message1 gives 240 - 80 = 160. y 265
	    	// is near the bottom of the camera.
	    	continuebutton.setPosition(240 - (message1.getWidth() / 2), 265);
	    	// Fades in over 0.3 s while shrinking from 1.4 to 0.9.
	    	continuebutton.registerEntityModifier(
	    			new SequenceEntityModifier (new ParallelEntityModifier (new AlphaModifier(0.3f,0,1),new ScaleModifier(0.3f,1.4f,0.9f))));
	    	
	    	
	    	// At y 260 with height 100, the strip covers the camera from y 260 down to its bottom
	    	// edge at 320.
	    	continuetouch.setPosition(0,260);
	    	
	    	
	    	// Repeats forever: every 1.8 s the square moves from x 100 to 330 at y 255 while
	    	// fading from 0.4 to 0.1, then starts again at x 100.
	    	whitesquare.registerEntityModifier(
	    			new LoopEntityModifier( new ParallelEntityModifier (new MoveModifier(1.8f,100,330,255,255),new AlphaModifier(1.8f,0.4f,0.1f))));
	    	
	    }
	    
	    /**
	     * First step, called from onCreateScene. Times are counted from this call: intro caption
	     * at 0.2 s, HUD bars at 0.6 s, buttons at 1.5 s and message2 at 1.9 s.
	     */
	    public void moveHUDin()
	    {
	    	// message1 waits 0.2 s, moves to the centre at y 130 in 0.1 s, fades in over 0.2 s,
	    	// holds 0.7 s, fades out over 0.2 s and returns to y 400 in 0.1 s, so it is gone 1.5 s
	    	// after the call.
	    	message1.registerEntityModifier(
	    			new SequenceEntityModifier (new DelayModifier(0.2f),new MoveModifier(0.1f,(240 - (message1.getWidth() / 2)),(240 - (message1.getWidth() / 2)),130,130),new AlphaModifier(0.2f,0,1),new DelayModifier(0.7f),new AlphaModifier(0.2f,1,0),new MoveModifier(0.1f,(150),(400),(150),400)));

	    	
	    	// message1a uses message1's width, which matches because both show the same string. In
	    	// the third group the 0.8 s delay runs alongside the 0.2 s fade and scale rather than
	    	// before them. So message1a fades in from 0.1 s to 0.3 s, fades out and grows back to
	    	// 1.5 by 0.5 s, and moves off at 1.1 s.
	    	message1a.registerEntityModifier(
	    			new SequenceEntityModifier (new ParallelEntityModifier (new DelayModifier(0.1f)),new ParallelEntityModifier (new MoveModifier(0.1f,(240 - (message1.getWidth() / 2)),(240 - (message1.getWidth() / 2)),130,130),new AlphaModifier(0.2f,0,1),new ScaleModifier(0.2f,1.5f,1.0f)),new ParallelEntityModifier (new DelayModifier(0.8f),new AlphaModifier(0.2f,1,0),new ScaleModifier(0.2f,1.0f,1.5f)),new ParallelEntityModifier (new MoveModifier(0.1f,(150),(400),(150),400))));
	    	// Each bar waits 0.6 s, slides 0.3 s past its resting place, then settles back over
	    	// 0.2 s. combathud1 goes y -100 to -30 to -40, combathud2 x 500 to 400 to 390,
	    	// combathud3 y 330 to 260 to 270, and combathud4 x -120 to -83 to -73.
	    	combathud1.registerEntityModifier(
	    			new SequenceEntityModifier (new DelayModifier(0.6f),new MoveModifier(0.3f,150,150,-100,-30),new MoveModifier(0.2f,150,150,-30,-40)));
	    	combathud2.registerEntityModifier(
	    			new SequenceEntityModifier (new DelayModifier(0.6f),new MoveModifier(0.3f,500,400,110,110),new MoveModifier(0.2f,400,390,110,110)));
	    	combathud3.registerEntityModifier(
	    			new SequenceEntityModifier (new DelayModifier(0.6f),new MoveModifier(0.3f,150,150,330,260),new MoveModifier(0.2f,150,150,260,270)));
	    	combathud4.registerEntityModifier(
	    			new SequenceEntityModifier (new DelayModifier(0.6f),new MoveModifier(0.3f,-120,-83,110,110),new MoveModifier(0.2f,-83,-73,110,110)));
	    	// Each button waits 1.5 s, jumps to its slot, then fades in while shrinking from 0.9
	    	// to 0.6. The slots are up at 125,-25, right at 420,70, down at 125,260 and left at
	    	// -20,70. Scale 0.6 is the resting size that later pulses start from and return to.
	    	button1.registerEntityModifier(
	    			new SequenceEntityModifier (new ParallelEntityModifier (new DelayModifier(1.5f)),new ParallelEntityModifier (new MoveModifier(0.1f,125,125,-25,-25)),new ParallelEntityModifier (new AlphaModifier(0.3f,0,1),new ScaleModifier(0.3f,0.9f,0.6f))));
	    	button2.registerEntityModifier(
	    			new SequenceEntityModifier (new ParallelEntityModifier (new DelayModifier(1.5f)),new ParallelEntityModifier (new MoveModifier(0.1f,420,420,70,70)),new ParallelEntityModifier (new AlphaModifier(0.3f,0,1),new ScaleModifier(0.3f,0.9f,0.6f))));

	    	button3.registerEntityModifier(
	    			new SequenceEntityModifier (new ParallelEntityModifier (new DelayModifier(1.5f)),new ParallelEntityModifier (new MoveModifier(0.1f,125,125,260,260)),new ParallelEntityModifier (new AlphaModifier(0.3f,0,1),new ScaleModifier(0.3f,0.9f,0.6f))));

	    	button4.registerEntityModifier(
	    			new SequenceEntityModifier (new ParallelEntityModifier (new DelayModifier(1.5f)),new ParallelEntityModifier (new MoveModifier(0.1f,-20,-20,70,70)),new ParallelEntityModifier (new AlphaModifier(0.3f,0,1),new ScaleModifier(0.3f,0.9f,0.6f))));

	    	// message2 follows at 1.9 s, once the buttons are in place.
	    	message2.registerEntityModifier(
	    			new SequenceEntityModifier (new DelayModifier(1.9f), new MoveModifier(0.1f,(240 - (message2.getWidth() / 2)),(240 - (message2.getWidth() / 2)),120,120),new AlphaModifier(0.2f,0,1),new DelayModifier(0.6f),new AlphaModifier(0.2f,1,0),new MoveModifier(0.1f,(150),(400),(150),400)));
	    		

	    	TimerTask attacks = new TimerTask() 
	    	{
	        	@Override
	        	public void run() 
	        	{
	        		MonsterMoves1();
	        		
	        	}}; 
	            // Starts the timed chain moveHUDin, MonsterMoves1, rules, rules2, rules3 and
	            // rules4, each step scheduling the next through scheduleStep. The 2550 ms gives the
	            // button intro time to finish (1.5 s delay + 0.1 s move + 0.3 s fade = 1.9 s)
	            // before MonsterMoves1 pulses the buttons.
	            scheduleStep(attacks, 2550);

	    }  
	    
	    /**
	     * Runs 2550 ms after moveHUDin. It presses the four buttons in turn, 400 ms apart, and
	     * schedules message3, message3a and the hand.
	     */
	    public void MonsterMoves1()
	    {
	    	// With three durations, animate plays tiles 1, 2 and 3 once without looping, so the
	    	// first value is how long tile 1 shows. The values 100, 500, 900 and 1300 ms stagger
	    	// the buttons by 400 ms.
	    	button1.animate(new long[] {100,500,100}, 1,3,false);
	    	button2.animate(new long[] {500,500,100}, 1,3,false);
	    	button3.animate(new long[] {900,500,100}, 1,3,false);
	    	button4.animate(new long[] {1300,500,100}, 1,3,false);
	    	// Each pulse waits as long as its button's tile 1 (0.1 s for 100 ms), then grows from
	    	// 0.6 to 0.8 over 0.3 s and shrinks back over 0.2 s, matching tile 2's 500 ms.
	    	button1.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(0.1f),new ScaleModifier(0.3f,0.6f,0.8f),new ScaleModifier(0.2f,0.8f,0.6f)));
	    	button2.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(0.5f),new ScaleModifier(0.3f,0.6f,0.8f),new ScaleModifier(0.2f,0.8f,0.6f)));
	    	button3.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(0.9f),new ScaleModifier(0.3f,0.6f,0.8f),new ScaleModifier(0.2f,0.8f,0.6f)));
	    	button4.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(1.3f),new ScaleModifier(0.3f,0.6f,0.8f),new ScaleModifier(0.2f,0.8f,0.6f)));
	    	
	    	// message3 shows from 0.6 s until it is gone at 2.0 s, and message3a from 2.6 s to 4.8
	    	// s, counted from this call.
	    	message3.registerEntityModifier(
	    			new SequenceEntityModifier (new DelayModifier(0.6f), new MoveModifier(0.1f,(240 - (message3.getWidth() / 2)),(240 - (message3.getWidth() / 2)),120,120),new AlphaModifier(0.2f,0,1),new DelayModifier(0.8f),new AlphaModifier(0.2f,1,0),new MoveModifier(0.1f,(150),(400),(150),400)));
	    	
	    	
	    	message3a.registerEntityModifier(
	    			new SequenceEntityModifier (new DelayModifier(2.6f), new MoveModifier(0.1f,(240 - (message3a.getWidth() / 2)),(240 - (message3a.getWidth() / 2)),120,120),new AlphaModifier(0.2f,0,1),new DelayModifier(1.6f),new AlphaModifier(0.2f,1,0),new MoveModifier(0.1f,(150),(400),(150),400)));
	    	
	    	
	        	// The hand is turned upside down, then waits 5.6 s, which is 2.9 s into rules. It
	        	// then bobs at x 200 between y 120 and 90 and finally drops to y 350, off the
	        	// camera.
	        	hand.setRotation(180);
	        	hand.registerEntityModifier(
		    			new SequenceEntityModifier(new DelayModifier(5.6f),new MoveModifier(0.1f,200,200,120,90),new MoveModifier(0.3f,200,200,90,120),new MoveModifier(0.3f,200,200,120,90), new MoveModifier(0.3f,200,200,90,120),new MoveModifier(0.3f,200,200,120,90), new MoveModifier(0.3f,200,200,350,350)));
	        
	        
	        
	        TimerTask rulesMenu = new TimerTask() {
	    		@Override
	    		public void run() 
	    		{
	    			rules();
	    			
	    		}};
	     	// rules starts 2700 ms after this call, while message3a and the hand's modifiers are
	     	// still running.
	     	scheduleStep(rulesMenu, 2700);	
	        
	    }
	    
	    /**
	     * Presses the up button twice, then hands off to rules2. Both timers here count from this
	     * call.
	     */
	    public void rules()
	    {
	    	// Tile 1 holds for 2200 ms, matched by the 2.2 s delay before the scale pulse.
	    	button1.animate(new long [] {2200,500,100},1,3,false);
	    
	        	button1.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(2.2f),new ScaleModifier(0.3f,0.6f,0.8f),new ScaleModifier(0.2f,0.8f,0.6f)));
				      
	        	// Second press, 3000 ms after rules starts: tile 0 for 500 ms, then tile 1 for 100
	        	// ms, with a pulse that starts at once.
	        	TimerTask rulesMenu = new TimerTask() {
	        	@Override
	        	public void run() 
	        	{
	        		button1.animate(new long [] {500,100},0,1,false);
		        	button1.registerEntityModifier(new SequenceEntityModifier (new ScaleModifier(0.3f,0.6f,0.8f),new ScaleModifier(0.2f,0.8f,0.6f)));
	        	}};
	            scheduleStep(rulesMenu, 3000);
	            
	            TimerTask rulesMenu2 = new TimerTask() {
	        		@Override
	        		public void run() 
	        		{
	        			rules2();
	        			
	        		}};
	        	// rules2 starts 4400 ms after rules, 1400 ms after the second press.
	        	scheduleStep(rulesMenu2, 4400);
	    }


	    /**
	     * Shows message4 and message5, presses down then left, and sweeps the fight button. rules3
	     * follows 6300 ms later.
	     */
	    public void rules2()
	    {
	    		// message4 runs from 0.1 s to 1.8 s and message5 from 1.7 s to 3.9 s. message5
	    		// moves in just as message4 finishes fading out at 1.7 s.
	    		message4.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(0.1f), new MoveModifier(0.1f,(240 - (message4.getWidth() / 2)),(240 - (message4.getWidth() / 2)),120,120),new AlphaModifier(0.3f,0,1),new DelayModifier(1.0f),new AlphaModifier(0.2f,1,0),new MoveModifier(0.1f,(150),(400),(150),400)));
	    		message5.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(1.7f), new MoveModifier(0.1f,(240 - (message5.getWidth() / 2)),(240 - (message5.getWidth() / 2)),120,120),new AlphaModifier(0.3f,0,1),new DelayModifier(1.5f),new AlphaModifier(0.2f,1,0),new MoveModifier(0.1f,(150),(400),(150),400)));
	    		// The down button holds tile 1 for 3800 ms and its pulse waits 4.0 s; the left
	    		// button holds 4400 ms and waits 4.6 s. Each pulse therefore starts 200 ms into
	    		// tile 2.
	    		button3.animate(new long [] {3800,400,100},1,3,false);
	    		button3.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(4.0f),new ScaleModifier(0.4f,0.6f,0.8f),new ScaleModifier(0.2f,0.8f,0.6f)));
	    		button4.animate(new long [] {4400,400,100},1,3,false);
	    		button4.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(4.6f),new ScaleModifier(0.4f,0.6f,0.8f),new ScaleModifier(0.2f,0.8f,0.6f)));
	    		// The first 5.2 s move goes from y 400 to 420, off the camera, so it only acts as
	    		// a delay. Then, over 0.5 s, the fight button rises to y 120, shrinking from 1.3
	    		// to 0.9 and fading from 1 to 0.
	    		button5.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier (new MoveModifier(5.2f,100,100,400,420)),new ParallelEntityModifier (new MoveModifier(0.5f,100,100,120,120),new ScaleModifier(0.5f,1.3f,0.9f),new AlphaModifier(0.5f,1.0f,0f))));
	    		
	    		TimerTask rulesMenu2 = new TimerTask() {
	        		@Override
	        		public void run() 
	        		{
	        			rules3();
	        			
	        		}};
	        	// The 6300 ms delay leaves time for the fight button, whose modifiers end at 5.7
	        	// s.
	        	scheduleStep(rulesMenu2, 6300);
	    }
	    
	    
	    
	    /**
	     * Moves both hands toward the buttons, presses down then left again, shows message6, and
	     * hands off to rules4 after 3100 ms.
	     */
	    public void rules3()
	    {
	    
    		
    		// hand2's rotation is set to 0 over 0.1 s. It then moves from y 130 to 150 twice,
    		// fading out on the second pass.
    		hand2.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier (new RotationModifier(0.1f,0,0)) , new ParallelEntityModifier(new MoveModifier(0.2f,190,190,130,150)),new ParallelEntityModifier (new MoveModifier(0.2f,190,190,130,150),new AlphaModifier(0.2f,1.0f,0f))));
    		// hand's 0.5 s delay runs alongside a 0.1 s rotation to 90, so that group lasts 0.5 s.
    		// The hand then moves from x 130 to 100 and back, fading out on the return.
    		hand.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier(new DelayModifier(0.5f), new RotationModifier(0.1f,90,90)),new ParallelEntityModifier(new MoveModifier(0.2f,130,100,130,130)),new ParallelEntityModifier (new MoveModifier(0.2f,100,130,130,130),new AlphaModifier(0.2f,1.0f,0f))));
	    
    		// The down button holds tile 1 for only 10 ms, so tile 2 appears almost at once with a
    		// pulse that starts at once. The left button follows at 600 ms with a 0.6 s pulse
    		// delay.
    		button3.animate(new long [] {10,400,100},1,3,false);
	    	
	    	button3.registerEntityModifier(new SequenceEntityModifier (new ScaleModifier(0.4f,0.6f,0.8f),new ScaleModifier(0.2f,0.8f,0.6f)));
	    	button4.animate(new long [] {600,400,100},1,3,false);
	    	button4.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(0.6f), new ScaleModifier(0.4f,0.6f,0.8f),new ScaleModifier(0.2f,0.8f,0.6f)));
	    	
	    	
	    	// message6 appears at 2.0 s, has faded by 3.1 s when rules4 starts, and moves off by
	    	// 3.2 s.
	    	message6.registerEntityModifier(new SequenceEntityModifier (new DelayModifier(2.0f), new MoveModifier(0.1f,(240 - (message6.getWidth() / 2)),(240 - (message6.getWidth() / 2)),120,120),new AlphaModifier(0.2f,0,1),new DelayModifier(0.7f),new AlphaModifier(0.1f,1,0),new MoveModifier(0.1f,(150),(400),(150),400)));
	    	TimerTask rulesMenu2 = new TimerTask() {
        		@Override
        		public void run() 
        		{
        			rules4();
        			
        		}};
        	scheduleStep(rulesMenu2, 3100);
	    }
	 
	    /**
	     * Replaces the HUD with a legend. The bars fade out over 0.3 s, and each button in turn
	     * fades out and reappears smaller on the left with its header beside it. The four
	     * descriptions fade in together at 4.1 s.
	     */
	    public void rules4()
	    {
	    	combathud1.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f,1f,0f)));
	    	combathud2.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f,1f,0f)));
	    	combathud3.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f,1f,0f)));
	    	combathud4.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f,1f,0f)));
	    	// Each button first fades from 1 to 0 over 0.2 s, then moves to its legend slot and
	    	// fades back in. The right and left buttons are turned -90 degrees. The right button
	    	// waits 1.0 s, the down button 2.0 s and the left button 3.0 s, spacing the buttons
	    	// about 1 s apart.
	    	button1.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier (new MoveModifier(0.1f,-40,-40,0,0),new ScaleModifier(0.8f,1.0f,0.6f),new AlphaModifier(0.5f,0.0f,1f))));
	    	// Headers land at x 135 and y 30, 90, 145 and 200, each 0.4 s after its button,
	    	// shrinking from 1.7 to 0.7 as they fade in. Their first fade to 0 happens while they
	    	// are still off the camera.
	    	message11.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier(new DelayModifier(0.6f)), new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier (new MoveModifier(0.1f,(135),(135),30,30),new ScaleModifier(0.8f,1.7f,0.7f),new AlphaModifier(0.5f,0.0f,1f))));
	    	button2.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier(new RotationModifier(0.1f,-90,-90),new DelayModifier(1.0f)), new ParallelEntityModifier (new MoveModifier(0.1f,(20),(20),10,10),new ScaleModifier(0.5f,1.0f,0.6f),new AlphaModifier(0.5f,0.0f,1f))));
	    	message22.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier(new DelayModifier(1.4f)), new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier (new MoveModifier(0.1f,(135),(135),90,90),new ScaleModifier(0.5f,1.7f,0.7f),new AlphaModifier(0.5f,0.0f,1f))));
	    	button3.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier(new DelayModifier(2.0f)), new ParallelEntityModifier (new MoveModifier(0.1f,(-40),(-40),125,125),new ScaleModifier(0.5f,1.0f,0.6f),new AlphaModifier(0.5f,0.0f,1f))));
	    	message33.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier(new DelayModifier(2.4f)), new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier (new MoveModifier(0.1f,(135),(135),145,145),new ScaleModifier(0.5f,1.7f,0.7f),new AlphaModifier(0.5f,0.0f,1f))));
	    	button4.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier(new RotationModifier(0.1f,-90,-90),new DelayModifier(3.0f)), new ParallelEntityModifier (new MoveModifier(0.1f,(20),(20),126,126),new ScaleModifier(0.5f,1.0f,0.6f),new AlphaModifier(0.5f,0.0f,1f))));
	    	message44.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier(new DelayModifier(3.4f)), new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier (new MoveModifier(0.1f,(135),(135),200,200),new ScaleModifier(0.5f,1.7f,0.7f),new AlphaModifier(0.5f,0.0f,1f))));
	    	// Each description sits 18 pixels below its header (y 48, 108, 163 and 218) and fades
	    	// in only to 0.9.
	    	message11a.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier(new DelayModifier(4.1f)), new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier (new MoveModifier(0.1f,(135),(135),48,48),new AlphaModifier(0.5f,0.0f,0.9f))));
	    	message22a.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier(new DelayModifier(4.1f)), new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier (new MoveModifier(0.1f,(135),(135),108,108),new AlphaModifier(0.5f,0.0f,0.9f))));
	    	message33a.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier(new DelayModifier(4.1f)), new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier (new MoveModifier(0.1f,(135),(135),163,163),new AlphaModifier(0.5f,0.0f,0.9f))));
	    	message44a.registerEntityModifier(new SequenceEntityModifier (new ParallelEntityModifier(new DelayModifier(4.1f)), new ParallelEntityModifier (new AlphaModifier(0.2f,1f,0f)),new ParallelEntityModifier (new MoveModifier(0.1f,(135),(135),218,218),new AlphaModifier(0.5f,0.0f,0.9f))));
	    	
	    	
	    
	    		// This task uses a plain Timer rather than scheduleStep and writes only
	    		// backbuttoncontrol, no entity. From 1500 ms into rules4, the back key ends the
	    		// tutorial.
	    		Timer decideTimer6 = new Timer();
				decideTimer6.schedule(new TimerTask() 
				{
					@Override
					public void run() 
					{
						
						backbuttoncontrol=1;
						
					}
				}, 1500);
	        	
					// finishbutton comes 7800 ms in, after the descriptions finish fading in at
					// about 4.8 s.
					scheduleStep(new TimerTask() 
					{
						@Override
						public void run() 
						{
							
							finishbutton();
							
						}
					}, 7800);
	    	
	    }

	    // Runs the step on the update thread once the delay has passed, so the Timer thread
	    // does not change entities while the engine updates them.
	    private void scheduleStep(final TimerTask step, long delay)
	    {
	    	new Timer().schedule(new TimerTask()
	    	{
	    		@Override
	    		public void run()
	    		{
	    			// runOnUpdateThread takes a Runnable, which TimerTask implements, so the
	    			// step's run() is called directly on the update thread.
	    			mEngine.runOnUpdateThread(step);
	    		}
	    	}, delay);
	    }

	    /**
	     * Called from finishTutorial before finish(). Hiding the scene first means it draws
	     * nothing while its textures are unloaded.
	     */
	    public void unloadBattleResources() //unloads battle resources
	    {
	            
	            scene.setVisible(false);
	        	
	        	// These are the three atlases loaded in onCreateResources.
	        	mEngine.getTextureManager().unloadTexture(Tut1FontTexture);
            	mEngine.getTextureManager().unloadTexture(TutorialBGTexture);
            	mEngine.getTextureManager().unloadTexture(mButton1Texture);
	            
	         
	    }


	    
		    
	//ANDROID LIFE CYCLE STUFF

	    @Override
	    public void onPause() 
	    {
	            super.onPause();
	           //pause music
	            if (soundstatus==0)
	            {
	            // Music is paused only while soundstatus is 0; after finishTutorial the player has
	            // already been stopped and unloaded.
	            battlemusicplayer.pause();
	            }
	           // Stopping the engine halts updates, so modifiers stop advancing until the engine
	           // starts again.
	           mEngine.stop();
	    }
	    @Override
	    public void onResume() 
	    {
	            super.onResume();
	            if (soundstatus==0)
	            {
	            battlemusicplayer.play();
	            }
	            // Restarts the engine that onPause or onStop stopped.
	            mEngine.start();
	    }
	    /**
	     * Takes the same steps as onPause, so the music and engine also halt when the activity is
	     * no longer visible.
	     */
	    @Override
	    public void onStop() 
	    {
	            super.onStop();
	            if (soundstatus==0)
	            {
	            battlemusicplayer.pause();
	            }
	            mEngine.stop();
	    }
	    @Override
	    public void onStart() 
	    {
	            super.onStart();
	    }

	     @Override
	    public void onRestart() 
	    {
	            super.onRestart();
	            // Plays the music again only if the tutorial has not finished.
	            if (soundstatus==0)
	            {
	            battlemusicplayer.play();
	            }            
	    }
	     @Override
	     protected void onRestoreInstanceState(Bundle savedInstanceState) 
	     {
	                 super.onRestoreInstanceState(savedInstanceState);
	     }
	     @Override
	     protected void onSaveInstanceState(Bundle outState) 
	     {
	    	 super.onSaveInstanceState(outState);
	     }
	     @Override
	     public void onCreate(Bundle savedInstanceState) 
	     {
	             super.onCreate(savedInstanceState);
	
	     }
	
}
