/*
 * Plays a timed, scripted combat tutorial on an AndEngine scene, then opens the Map1A activity.
 * onCreateResources packs the images into two texture atlases and a font atlas. onCreateScene
 * builds every sprite and text, placing most of them outside the 480x320 camera so they stay
 * hidden until modifiers bring them in. The script is a chain of steps (moveHUDin, MonsterMoves1,
 * rules, rules2, rules3, rules4, finishbutton): each step registers entity modifiers and queues
 * the next one on the shared stepTimer through scheduleStep. finishTutorial ends the run from the
 * skip button, the continue strip or the back key; it sets soundstatus to 1, which blocks further
 * steps and stops the lifecycle hooks from touching the music.
 */
package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLES20;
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
import org.andengine.entity.modifier.RotationByModifier;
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

public class Tutorial  extends SimpleBaseGameActivity {

		/**
		 * Fixes the 480x320 coordinate space that every hard-coded position below uses; x = 240 is
		 * the horizontal centre.
		 */
		private Camera mCamera;
		
		private Font Tut1Font; 
		
		/**
		 * Set to true only at the end of onCreateScene; onBackPressed reads it.
		 */
		private boolean tutorial1loaded =false;
		
		/**
		 * Three atlases back all graphics: one for font glyphs, one for the background photo, and
		 * one shared by every other image.
		 */
		private BitmapTextureAtlas Tut1FontTexture;
		private BitmapTextureAtlas TutorialBGTexture;
		private BitmapTextureAtlas mButton1Texture;

		//Textures for animated sprites
		private ITiledTextureRegion mButton1TextureRegion;
		/**
		 * Each tiled region is cut into four tiles, so frame indices run 0 to 3.
		 */
		private ITiledTextureRegion mButton2TextureRegion;
		private ITiledTextureRegion mButton3TextureRegion;
		private ITiledTextureRegion mButton4TextureRegion;
		private ITextureRegion mButton5TextureRegion;
		private ITextureRegion mTutSkipTextureRegion;

		/**
		 * A single HUD region is shared by all four combathud sprites; the side bars are rotated
		 * copies of it.
		 */
		private ITextureRegion mHorizontalHUDTextureRegion;
		private ITextureRegion mTut1ArrowTextureRegion;
		private ITextureRegion mTut2ArrowTextureRegion;
		
		private ITextureRegion mHandTextureRegion;
		private ITextureRegion mBackgroundTextureRegion;

		/**
		 * Built in onCreateScene and hidden in unloadBattleResources before its textures are
		 * freed.
		 */
		private Scene scene;

		private Sprite combathud1;
		private Sprite combathud2 ;
		private Sprite combathud3;
		private Sprite combathud4;
		private AnimatedSprite button1;
		private AnimatedSprite button2;
		private AnimatedSprite button3;
		private AnimatedSprite button4;
		private Sprite button5;
		private Sprite tutorialbackground;
		private Sprite skipbutton;
		private Sprite arrow1;
		private Sprite arrow2;
		private Sprite arrow3;
		private Sprite arrow4;
		private Sprite hand;
		private Sprite hand2;
		
		/**
		 * Each Text is created once with its final string and parked off-screen, then moved in,
		 * faded and moved out by the step methods.
		 */
		private Text message1;
		private Text message11;
		private Text message1a;
		private Text message11a;
		private Text message2;
		private Text message22;
		private Text message22a;
		private Text message3;
		private Text message33;
		private Text message3a;
		private Text message33a;
		private Text message4;
		private Text message44;
		private Text message44a;
		private Text message5;
		private Text message6;
		private Text continuebutton;
		private Text skiptext;

		
		/**
		 * An invisible touch strip that stays below the camera until finishbutton moves it into
		 * view. While it is off-screen it cannot be touched.
		 */
		private Rectangle continuetouch;
		/**
		 * A translucent square that finishbutton slides back and forth in a loop, as a hint beside
		 * the continue text.
		 */
		private Rectangle whitesquare;
		
		/**
		 * Holds the value of the language string resource. It selects which fight-button image is
		 * loaded.
		 */
		private String locale;
		private String fightloader;
		private VertexBufferObjectManager vbo;
		
		/**
		 * Holds 0 while the tutorial runs and 1 once finishTutorial has started. The lifecycle
		 * hooks, scheduleStep and finishTutorial all check it, so after the first finish the music
		 * is not touched again and no step is queued again.
		 */
		private int soundstatus = 0;
		/**
		 * Becomes 1 in a step that rules4 schedules. Until then the back key does not end the
		 * tutorial.
		 */
		private int backbuttoncontrol = 0;
		/**
		 * The shared Player instance; finishTutorial records completion on it.
		 */
		private Player currentPlayer = Player.getPlayer();

		/**
		 * Shared music player. It is started in onCreateScene, paused and resumed by the lifecycle
		 * hooks, and stopped and unloaded by finishTutorial.
		 */
		DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
		/**
		 * One timer drives every scripted step. It also serves as the lock that scheduleStep and
		 * finishTutorial share, so a step cannot be queued on it after it has been cancelled.
		 */
		private final Timer stepTimer = new Timer();

		/**
		 *  	-- On Create Engine Options
		 *		Initializes all the engine options.
		 *		
		 *		@return mEngineOptions
		 */

		@Override
		public EngineOptions onCreateEngineOptions() {
			// All positions and MoveModifier coordinates assume this 480x320 camera, so changing
			// its size moves everything.
			this.mCamera = new Camera(0, 0, 480, 320);
			// true requests full screen. FillResolutionPolicy stretches the 480x320 camera to fill
			// the display without keeping its aspect ratio.
			final EngineOptions mEngineOptions = new EngineOptions(true, 
					ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
			return mEngineOptions;
		}

		@Override
		public org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions) {
			// Caps engine updates at 50 per second. All modifier durations are in seconds and do
			// not depend on this rate.
			final Engine e = new LimitedFPSEngine(pEngineOptions, 50);
			return e;
		}

		
		
		/**
		 *  	-- On Create Resources
		 *		Loads resources for use in the game.
		 */

		@Override
		protected void onCreateResources() {

			/* Sprites/Textures. */
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

			// Font files are looked up under assets/font/ from here on.
			FontFactory.setAssetBasePath("font/");
			FontFactory.setAssetBasePath("font/");

			// The glyph atlas is 512x1024; glyphs of the 20 px antialiased white font are rendered
			// into it as text needs them.
			this.Tut1FontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 1024, TextureOptions.BILINEAR);	
			this.Tut1Font= FontFactory.createFromAsset(this.getFontManager(), this.Tut1FontTexture, this.getAssets(), "droidsansbold.ttf", 20, true, Color.WHITE);			
			this.mEngine.getTextureManager().loadTexture(this.Tut1FontTexture);
			
			//Fight button graphic
			locale = getResources().getString(R.string.language);
			// The Japanese build gets its own fight-button art. Both images are packed at the same
			// atlas offset, so they need to fit the same space.
			fightloader = "fightbutton2.png";
			if (locale.equals("japanese")) {
				fightloader = "fightbuttonja2.png";
			}
			
			// Every region in this 1024x512 atlas is placed at a fixed pixel offset. If an image
			// changes size, check that it still fits and does not overlap its neighbours, for
			// example the right and left sheets at x = 444, y = 0 and y = 182.
			this.mButton1Texture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
			
			
			// The last two arguments are columns and rows: the up and down sheets are vertical
			// strips (1x4), while the right and left sheets are horizontal strips (4x1).
			this.mButton1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mButton1Texture, this, "combatupsheet.png", 0, 0, 1, 4);
			this.mButton3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mButton1Texture, this, "combatdownsheet.png", 222, 0, 1, 4);
			this.mButton2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mButton1Texture, this, "combatrightsheet.png", 444, 0, 4, 1);
			this.mButton4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mButton1Texture, this, "combatleftsheet.png", 444, 182, 4, 1);
			this.mHorizontalHUDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButton1Texture, this, "combat_hud_horizontal3.png", 0, 364);
			this.mTutSkipTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButton1Texture, this, "skipbuttontut.png", 168, 364);	
			this.mButton5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButton1Texture, this, fightloader, 372, 364);	
			this.mHandTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButton1Texture, this, "pointinghand3.png", 810, 0);
			this.mTut1ArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButton1Texture, this, "tutorialarrow.png", 810, 100);
			this.mTut2ArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButton1Texture, this, "tutorialarrow2.png", 810, 202);

			//Custom background photos
			this.TutorialBGTexture = new BitmapTextureAtlas(this.getTextureManager(), 720, 480, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
			// RGB_565 stores 16 bits per pixel with no alpha. That is enough for an opaque JPEG
			// background and uses half the memory of RGBA_8888.
			this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.TutorialBGTexture, this, "tutorialbg.jpg", 0, 0);

			// Regions cannot be drawn until their atlases are loaded, so all three loads come
			// before onCreateScene builds any sprite.
			Tut1Font.load();
			TutorialBGTexture.load();
			mButton1Texture.load();
			// Every sprite, text and rectangle created in onCreateScene shares this buffer
			// manager.
			this.vbo = this.getVertexBufferObjectManager();
		}


		
/**
 *  	-- On Create Scene
 *		Initializes the game.
 *		
 *		@return Scene
 */

@Override
protected Scene onCreateScene() {
	Player.getPlayer();

	
	battlemusicplayer.setContext(getApplicationContext());  //context has to be set
	Uri battleURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034117");
	
	battlemusicplayer.setFile(battleURI);
	// Volume is set before play, so the track starts at 0.6 rather than at the player's previous
	// level.
	battlemusicplayer.setVolume(0.6f);
	battlemusicplayer.play();
	
	battlemusicplayer.setLooping(true);

	//set the background stage
	scene = new Scene();
	// A touch area that receives ACTION_DOWN also receives the rest of that gesture. That is how
	// the ACTION_UP handlers below fire even if the finger drifts off the button.
	scene.setTouchAreaBindingOnActionDownEnabled(true);

	// Place background sprites				 
	tutorialbackground = new Sprite(0, 0, this.mBackgroundTextureRegion, this.vbo);
	// Scaling about the top-left corner keeps the photo anchored at (0,0). An image that fills the
	// 720x480 atlas becomes about 482x322 at 0.67, just covering the camera.
	tutorialbackground.setScaleCenter(0,0);
	tutorialbackground.setScale(0.67f);
	scene.attachChild(tutorialbackground);
	

	// Skip button, ends the tutorial on release
	skipbutton = new Sprite(349, -1, this.mTutSkipTextureRegion, vbo){
	 	// Finishes on release rather than on press. Returning true consumes every action, so
	 	// touches on the button never reach anything beneath it.
	 	@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	          switch(pSceneTouchEvent.getAction()){
	            case TouchEvent.ACTION_DOWN:
	                break;
	            case TouchEvent.ACTION_UP:
	            	finishTutorial();
	                break;
	        }
	        return true;
	    }      
	};
	// With the scale centre at (0,0), the 0.65 shrink keeps the button's top-left corner at
	// (349,-1), so skiptext at (380,8) sits on top of it.
	skipbutton.setScaleCenter(0, 0);
	skipbutton.setScale(0.65f);		         
	scene.attachChild(skipbutton);
	scene.registerTouchArea(skipbutton);
	
	// Attached after skipbutton, so it draws above the button image.
	skiptext = new Text(380, 8, this.Tut1Font, getResources().getString(R.string.skip), this.vbo);
	skiptext.setScaleCenter(0, 0);
	skiptext.setScale(0.9f); 
	scene.attachChild(skiptext);
	
	// Horizontal Combathud (combat prompts)
	this.combathud1 = new Sprite(150, -400, this.mHorizontalHUDTextureRegion, this.vbo);		
	// All four bars start at y = -400, above the camera. moveHUDin supplies their real positions,
	// so these starting x values only matter until the first MoveModifier runs.
	this.combathud2 = new Sprite(-40, -400, this.mHorizontalHUDTextureRegion, this.vbo);
	this.combathud3 = new Sprite(150, -400, this.mHorizontalHUDTextureRegion, this.vbo);
	this.combathud4 = new Sprite(430, -400, this.mHorizontalHUDTextureRegion, this.vbo);
	
	// The side bars reuse the horizontal HUD image, turned 90 degrees one way for the right side
	// and the other way for the left.
	combathud2.setRotation(90);
	combathud4.setRotation(-90);

	// Prompt buttons (animated sprites)		 	
	this.button1 = new AnimatedSprite(125, -200, this.mButton1TextureRegion, this.vbo);
	// Buttons start at y = -200, off-screen, at scale 0.9; moveHUDin shrinks them to 0.6 as they
	// fade in.
	this.button2 = new AnimatedSprite(420, -200, this.mButton2TextureRegion, this.vbo);
	this.button3 = new AnimatedSprite(125, -200, this.mButton3TextureRegion, this.vbo);
	this.button4 = new AnimatedSprite(-20, -200, this.mButton4TextureRegion, this.vbo);
	button1.setScale(0.9f);
	button2.setScale(0.9f);
	button3.setScale(0.9f);
	button4.setScale(0.9f);

	// Fully transparent until moveHUDin's AlphaModifier fades them in, so any visible spot they
	// pass through stays clear.
	button1.setAlpha(0f);
	button2.setAlpha(0f);
	button3.setAlpha(0f);
	button4.setAlpha(0f);

	
	// Attach combat bars
	 scene.attachChild(combathud1);
	 // Children draw in attach order, so the buttons attached next always appear on top of the
	 // bars.
	 scene.attachChild(combathud2);
	 scene.attachChild(combathud3);
	 scene.attachChild(combathud4);

	 scene.attachChild(button1);
	 scene.attachChild(button2);
	 scene.attachChild(button3);
	 scene.attachChild(button4);

	
	
	// Every message starts at y = 400, below the 320-high camera, and at alpha 0. Each step
	// centres a message with x = 240 - width / 2; a 200 px wide text, for example, gets x = 140.
	message1 = new Text(140, 400, this.Tut1Font, getResources().getString(R.string.tutorialtype2), this.vbo);
	message1.setScale(0.9f);
	message1.setAlpha(0f);
	scene.attachChild(message1);
	
	// Shows the same string as message1 but starts at scale 1.5; moveHUDin uses it as a growing
	// echo layered over message1.
	message1a = new Text(140, 400, this.Tut1Font, getResources().getString(R.string.tutorialtype2), this.vbo);
	message1a.setScale(1.5f);
	message1a.setAlpha(0f);
	scene.attachChild(message1a);
	
	
	message2 = new Text(140, 400, this.Tut1Font, getResources().getString(R.string.tutorialstring1), this.vbo);
	message2.setScale(0.9f);
	message2.setAlpha(0f);
	scene.attachChild(message2);
	
	
	// CENTER alignment matters only for strings with several lines, so that each line is centred
	// inside the text's own width.
	message3 = new Text(140, 400, this.Tut1Font, getResources().getString(R.string.tutorialstring2), new TextOptions(HorizontalAlign.CENTER), this.vbo);
	message3.setScale(0.9f);
	message3.setAlpha(0f);
	scene.attachChild(message3);
	
	
	message3a = new Text(140, 400, this.Tut1Font, getResources().getString(R.string.tutorialstring3a), new TextOptions(HorizontalAlign.CENTER), this.vbo);
	message3a.setScale(0.9f);
	message3a.setAlpha(0f);
	scene.attachChild(message3a);
	
	
	message4 = new Text(140, 400, this.Tut1Font, getResources().getString(R.string.tutorialstring4), new TextOptions(HorizontalAlign.CENTER), this.vbo);
	message4.setScale(0.9f);
	message4.setAlpha(0f);
	scene.attachChild(message4);
	
	
	message5 = new Text(140, 400, this.Tut1Font, getResources().getString(R.string.tutorialstring5), new TextOptions(HorizontalAlign.CENTER), this.vbo);
	message5.setScale(0.9f);
	message5.setAlpha(0f);
	scene.attachChild(message5);
	
	message6 = new Text(140, 400, this.Tut1Font, getResources().getString(R.string.tutorialstring6), this.vbo);
	message6.setScale(0.9f);
	message6.setAlpha(0f);
	scene.attachChild(message6);
	
	// Headers and descriptions start at y = 500. A scale centre of (0,0) makes rules4's shrink
	// keep each text's left edge at x = 135 instead of pulling it toward the middle.
	message11 = new Text(140, 500, this.Tut1Font, getResources().getString(R.string.attack_header2), this.vbo);
	message11.setScale(0.55f);
	message11.setScaleCenter(0, 0);
	scene.attachChild(message11);
	
	
	message22 = new Text(140, 500, this.Tut1Font, getResources().getString(R.string.attack_header3), this.vbo);
	message22.setScale(0.55f);
	message22.setScaleCenter(0, 0);
	scene.attachChild(message22);
	
	
	message33 = new Text(140, 500, this.Tut1Font, getResources().getString(R.string.attack_header4),this.vbo);
	message33.setScale(0.55f);
	message33.setScaleCenter(0, 0);
	scene.attachChild(message33);
	
	
	message44 = new Text(140, 500, this.Tut1Font, getResources().getString(R.string.attack_header5), this.vbo);
	message44.setScale(0.55f);
	message44.setScaleCenter(0, 0);
	scene.attachChild(message44);
	
	// The descriptions are placed 18 px under their headers in rules4 (30 to 48, 90 to 108, 145 to
	// 163, 200 to 218).
	message11a= new Text(140, 500, this.Tut1Font, getResources().getString(R.string.tutorialstringatt1), this.vbo);
	message11a.setScale(0.7f);
	message11a.setScaleCenter(0, 0);
	scene.attachChild(message11a);
	
	
	message22a= new Text(140, 500, this.Tut1Font, getResources().getString(R.string.tutorialstringatt2), this.vbo);
	message22a.setScale(0.7f);
	message22a.setScaleCenter(0, 0);
	scene.attachChild(message22a);
	
	
	message33a= new Text(140, 500, this.Tut1Font, getResources().getString(R.string.tutorialstringatt3), this.vbo);
	message33a.setScale(0.7f);
	message33a.setScaleCenter(0, 0);
	scene.attachChild(message33a);
	
	
	message44a = new Text(140, 500, this.Tut1Font, getResources().getString(R.string.tutorialstringatt4), this.vbo);
	message44a.setScale(0.7f);
	message44a.setScaleCenter(0, 0);
	scene.attachChild(message44a);
	
	
	// Parked at (500,500), off the camera, until finishbutton moves it into view and fades it in.
	continuebutton = new Text(500, 500, this.Tut1Font, getResources().getString(R.string.tutorialcontinue), this.vbo);
    continuebutton.setAlpha(0f);
    continuebutton.setScale(1.4f);
    scene.attachChild(continuebutton);	
    
    // A 490x100 strip at y = 400 lies wholly below the camera. After finishbutton moves it to y =
    // 260 it covers the bottom 60 px of the screen and beyond, and releasing a touch there ends
    // the tutorial.
    continuetouch = new Rectangle(0, 400, 490, 100, this.vbo){
	 	@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	          switch(pSceneTouchEvent.getAction()){
	            case TouchEvent.ACTION_DOWN:
	                break;
	            case TouchEvent.ACTION_UP:
	            	finishTutorial();
	                break;
	        }
	        return true;
	    }      
	};
	// Alpha 0 makes the strip invisible, but it still receives touches once it is in view.
	continuetouch.setAlpha(0f);
	scene.attachChild(continuetouch);
	scene.registerTouchArea(continuetouch);
    
	// Starts at y = 500, off-screen; finishbutton's looping MoveModifier sets its visible
	// position.
	whitesquare = new Rectangle(200, 500, 55, 55, this.vbo);
	whitesquare.setColor(1f, 1f, 1f);
	whitesquare.setAlpha(0.4f);
	scene.attachChild(whitesquare);
	
	// y = 340 is just below the camera. rules2's modifier raises it to alpha 1 at the moment it
	// moves into view.
	button5 = new Sprite(100, 340, this.mButton5TextureRegion, this.vbo);
	scene.attachChild(button5);
	button5.setAlpha(0f);
	
	//attach arrows (combos!)
	arrow1 = new Sprite(50, 10, this.mTut1ArrowTextureRegion, this.vbo);
	// Arrows 1 and 2 use the first arrow image and arrows 3 and 4 the second. All four start
	// invisible and are rotated and faded in by MonsterMoves1.
	scene.attachChild(arrow1);
	arrow1.setScale(0.7f);
	arrow1.setScaleCenter(0, 0);
	arrow1.setAlpha(0f);
	// Standard alpha blending, so the AlphaModifier fades below produce partial transparency.
	arrow1.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
	
	 arrow2 = new Sprite(340, 25, this.mTut1ArrowTextureRegion, this.vbo);
	scene.attachChild(arrow2);
	arrow2.setScale(0.7f);
	arrow2.setScaleCenter(0, 0);
	arrow2.setAlpha(0f);
	 arrow2.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
	
	 arrow3 = new Sprite(340, 210, this.mTut2ArrowTextureRegion, this.vbo);
	scene.attachChild(arrow3);
	arrow3.setScale(0.7f);
	arrow3.setScaleCenter(0, 0);
	arrow3.setAlpha(0f);
	 arrow3.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
	
	 arrow4 = new Sprite(40, 230, this.mTut2ArrowTextureRegion, this.vbo);
	scene.attachChild(arrow4);
	arrow4.setScale(0.7f);
	arrow4.setScaleCenter(0, 0);
	arrow4.setAlpha(0f);
	 arrow4.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
	
	 // The starting y of 340 keeps the hand below the camera until MonsterMoves1 moves it. The 90
	 // degree turn is undone later by rules3's RotationModifier.
	 hand = new Sprite(20, 340, this.mHandTextureRegion, this.vbo);  //hand 1
	 hand.setRotation(90);
	scene.attachChild(hand);
		
	// hand2 is flipped and turned the opposite way from hand. It stays off-screen until rules3
	// moves it.
	hand2 = new Sprite(20, 340, this.mHandTextureRegion.deepCopy(), this.vbo);  //hand2
	hand2.setFlippedHorizontal(true);
	hand2.setRotation(-90);
	scene.attachChild(hand2);

	// Each sheet holds four tiles, so index 3 is the last; the animations in later steps run
	// frames 1 to 3 and end on this same tile.
	button1.stopAnimation(3); //show the last frame
	button2.stopAnimation(3);
	button3.stopAnimation(3);
	button4.stopAnimation(3);
	

	// Move in the combat hud
	moveHUDin();
	
	// Set only after the whole scene is built, so a back press during setup falls into
	// onBackPressed's first branch.
	tutorial1loaded = true;

	return scene;
}

public void onLoadComplete() {
    
}
		
	/**
	 * The framework's default back action is never called, so the back key can only end the
	 * tutorial through finishTutorial. That happens only after rules4 has set backbuttoncontrol to
	 * 1.
	 */
	@Override
	public void onBackPressed() {
		
		if( !tutorial1loaded && backbuttoncontrol == 0){
			
		}else if (tutorial1loaded && backbuttoncontrol == 0){
			
		} else if (tutorial1loaded && backbuttoncontrol == 1){
		finishTutorial();
		}
		
	}

	public void finishTutorial(){
		// Guard that makes finishing happen only once. Without it, a second call (skip, then
		// continue or back) would stop the music again, cancel the timer again, unload textures
		// again and start a second Map1A.
		if (soundstatus == 1) return;
		currentPlayer.setTutorialCompleted(1);
		
		// soundstatus is set only after the music is stopped and unloaded; from then on onPause,
		// onResume, onStop and onRestart leave the player alone.
		battlemusicplayer.stopAndUnload();
		soundstatus = 1;
		// Cancels under the same lock that scheduleStep holds while it checks soundstatus. Any
		// later scheduleStep call therefore sees 1 and queues nothing on the cancelled timer.
		synchronized (stepTimer) {
			stepTimer.cancel();
		}
		
		// Textures are freed before the activity finishes; unloadBattleResources hides the scene
		// first.
		unloadBattleResources();
		
		this.finish();
		Intent Map1Intent = new Intent(Tutorial.this, Map1A.class); //Map1Intent is a intent to start Map1Activity
		// CLEAR_TOP removes any activities above an existing Map1A in the task. NEW_TASK lets the
		// start proceed even as this activity finishes.
		Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(Map1Intent); //Launch Map1Intent

	
	}

	
	/**
	 * The last scripted step, run by rules4's task4. It brings in the continue prompt and makes
	 * the bottom strip tappable.
	 */
	public void finishbutton(){

		continuebutton.setPosition(240-(message1.getWidth()/2), 265);
		// Fades from 0 to 1 while shrinking from 1.4 to 0.9 over 0.3 s, so the prompt appears to
		// drop into place.
		continuebutton.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.3f, 0f, 1f), new ScaleModifier(0.3f, 1.4f, 0.9f))));
		// Moves the strip up to y = 260, from where its 100 px height reaches the bottom of the
		// 320-high camera; only now can it receive touches.
		continuetouch.setPosition(0, 260);
		// Loops forever: every 1.8 s the square jumps back to x = 100, slides to x = 330 along y =
		// 255 and fades from 0.4 to 0.1.
		whitesquare.registerEntityModifier(new LoopEntityModifier(new ParallelEntityModifier(new MoveModifier(1.8f, 100, 330, 255, 255), new AlphaModifier(1.8f, 0.4f, 0.1f))));
		
	}
	
	/**
	 * First step, called at the end of onCreateScene. It brings in the intro text, the HUD bars
	 * and the four buttons, then queues MonsterMoves1 to run 2.55 s later.
	 */
	public void moveHUDin(){
	
		// Timeline: wait 0.2 s, snap to the centred position at y = 130, fade in over 0.2 s, hold
		// 0.7 s, fade out, then move from (150,150) to (400,400), which leaves it off-screen.
		// Total 1.5 s.
		message1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.20f), new MoveModifier(0.1f, 240-(message1.getWidth()/2), 240-(message1.getWidth()/2), 130, 130),new AlphaModifier(0.2f, 0f, 1f), new DelayModifier(0.70f), new AlphaModifier(0.2f, 1f, 0f), new MoveModifier(0.1f, 150, 400, 150, 400)));	 
		// The echo shows at 0.1 s, fading in while shrinking from 1.5 to 1. Its fade-out and
		// regrowth start inside the next parallel group and last 0.2 s, while that group's 0.8 s
		// delay keeps the sequence running until the move off-screen.
		message1a.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.10f)), new ParallelEntityModifier(new MoveModifier(0.1f, 240-(message1.getWidth()/2), 240-(message1.getWidth()/2), 130, 130),new AlphaModifier(0.2f, 0f, 1f), new ScaleModifier(0.2f, 1.5f, 1f)), new ParallelEntityModifier(new DelayModifier(0.80f), new AlphaModifier(0.2f, 1f, 0f), new ScaleModifier(0.2f, 1f, 1.5f)), new ParallelEntityModifier(new MoveModifier(0.1f, 150, 400, 150, 400))));	 
		
		//show the 4 button combat hud
		combathud1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(0.3f, 150, 150, -100, -30), new MoveModifier(0.2f, 150, 150, -30, -40)));
		// Each bar waits 0.6 s, slides in over 0.3 s and then settles 10 px over 0.2 s. For
		// example, the top bar goes from y = -100 to -30 and then to -40, and the bottom bar from
		// 330 to 260 and then to 270.
		combathud2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(0.3f, 500, 400, 110, 110), new MoveModifier(0.2f, 400, 390, 110, 110)));
		combathud3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(0.3f, 150, 150, 330, 260), new MoveModifier(0.2f, 150, 150, 260, 270)));
		combathud4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(0.3f, -120, -83, 110, 110), new MoveModifier(0.2f, -83, -73, 110, 110)));
	
		// The buttons appear once the bars have landed: after 1.5 s each snaps to its slot, then
		// fades in while shrinking from 0.9 to 0.6 over 0.3 s.
		button1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.50f)), new ParallelEntityModifier(new MoveModifier(0.1f, 125, 125, -25, -25)),new ParallelEntityModifier(new AlphaModifier(0.3f, 0f, 1f), new ScaleModifier(0.3f, 0.9f, 0.6f))));
		button2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.50f)), new ParallelEntityModifier(new MoveModifier(0.1f, 420, 420, 70, 70)),new ParallelEntityModifier(new AlphaModifier(0.3f, 0f, 1f), new ScaleModifier(0.3f, 0.9f, 0.6f))));
		button3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.50f)), new ParallelEntityModifier(new MoveModifier(0.1f, 125, 125, 260, 260)),new ParallelEntityModifier(new AlphaModifier(0.3f, 0f, 1f), new ScaleModifier(0.3f, 0.9f, 0.6f))));
		button4.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.50f)), new ParallelEntityModifier(new MoveModifier(0.1f, -20, -20, 70, 70)),new ParallelEntityModifier(new AlphaModifier(0.3f, 0f, 1f), new ScaleModifier(0.3f, 0.9f, 0.6f))));
		
		// Starts at 1.9 s, just after the buttons finish fading in at 1.9 s (1.5 + 0.1 + 0.3).
		message2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.90f), new MoveModifier(0.1f, 240-(message2.getWidth()/2), 240-(message2.getWidth()/2), 120, 120), new AlphaModifier(0.2f, 0f, 1f), new DelayModifier(0.60f), new AlphaModifier(0.2f, 1f, 0f), new MoveModifier(0.1f, 150, 400, 150, 400)));	 
		
	
		
		//NEW MSG: Monster combat intro
		TimerTask task = new TimerTask() {			
			@Override
			public void run() {
				MonsterMoves1();
			}
		};
		
		//start this at 2.55 secs
		// TimerTask delays are in milliseconds, counted from this call. scheduleStep then runs the
		// task on the engine update thread.
		scheduleStep(task, 2550);

		
	}
	
	/**
	 * Runs 2.55 s after moveHUDin. It demonstrates the prompt order up, right, down, left, and
	 * brings in the arrows and the first hand gesture.
	 */
	public void MonsterMoves1(){

		// The first duration is how long frame 1 shows before the button changes frame, so 100,
		// 500, 900 and 1300 ms stagger the buttons 400 ms apart. The three durations match frames
		// 1 to 3, and without looping each button ends on frame 3.
		button1.animate(new long[]{100, 500, 100}, 1, 3, false);
		button2.animate(new long[]{500, 500, 100}, 1, 3, false);
		button3.animate(new long[]{900, 500, 100}, 1, 3, false);
		button4.animate(new long[]{1300, 500, 100}, 1, 3, false);
		// Each pulse waits the same delay as its button's frame change (0.1, 0.5, 0.9 and 1.3 s),
		// then grows from 0.6 to 0.8 in 0.3 s and returns in 0.2 s.
		button1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.10f), new ScaleModifier(0.3f, 0.6f, 0.8f), new ScaleModifier(0.2f, 0.8f, 0.6f)));
		button2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.50f), new ScaleModifier(0.3f, 0.6f, 0.8f), new ScaleModifier(0.2f, 0.8f, 0.6f)));
		button3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.90f), new ScaleModifier(0.3f, 0.6f, 0.8f), new ScaleModifier(0.2f, 0.8f, 0.6f)));
		button4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.30f), new ScaleModifier(0.3f, 0.6f, 0.8f), new ScaleModifier(0.2f, 0.8f, 0.6f)));

		// Shows at 0.6 s for 0.8 s. message3a follows at 2.6 s, after message3 has moved off at
		// about 2.0 s.
		message3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.60f), new MoveModifier(0.1f, 240-(message3.getWidth()/2), 240-(message3.getWidth()/2), 120, 120), new AlphaModifier(0.2f, 0f, 1f), new DelayModifier(0.80f), new AlphaModifier(0.2f, 1f, 0f), new MoveModifier(0.1f, 150, 400, 150, 400)));	 

		
		// Centered using message3a's own width.
		message3a.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.60f), new MoveModifier(0.1f, 240-(message3a.getWidth()/2), 240-(message3a.getWidth()/2), 120, 120), new AlphaModifier(0.2f, 0f, 1f), new DelayModifier(1.60f), new AlphaModifier(0.2f, 1f, 0f), new MoveModifier(0.1f, 150, 400, 150, 400)));	 

		// At 2.8 s each arrow turns 45 degrees (alternating direction) over 0.3 s and then fades
		// in, finishing at 3.4 s. rules begins at 2.7 s, so its arrow moves begin while this
		// sequence is still running.
		arrow2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.80f), new RotationByModifier(0.3f,45), new AlphaModifier(0.3f, 0f, 1f)));
		arrow3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.80f), new RotationByModifier(0.3f,-45), new AlphaModifier(0.3f, 0f, 1f)));
		arrow4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.80f),  new RotationByModifier(0.3f,45), new AlphaModifier(0.3f, 0f, 1f)));
		arrow1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.80f), new RotationByModifier(0.3f,-45), new AlphaModifier(0.3f, 0f, 1f)));

		// After 5.6 s the hand jumps to (100,150), swings twice between x = 100 and 70, then drops
		// to y = 350, below the camera. It stays there until rules3 moves it back.
		hand.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(5.60f), new MoveModifier(0.1f,100,100,150,150), new MoveModifier(0.3f,100,70,150,150), new MoveModifier(0.3f,70,100,150,150), new MoveModifier(0.3f,100,70,150,150), new MoveModifier(0.3f,70,100,150,150), new MoveModifier(0.3f,100,100,350,350)));
		
		// Queues rules to run 2.7 s after this method, which is 5.25 s after moveHUDin.
		TimerTask task = new TimerTask() {			
			@Override
			public void run() {
				rules();
			}
		};

		//start this at 2.7 secs
		scheduleStep(task, 2700);
	}

	/**
	 * Each arrow shuttles four times along its diagonal, then fades out; button1 is highlighted
	 * once and again 3 s later; rules2 is queued at 4.4 s.
	 */
	public void rules(){


		// Each MoveModifier restarts from the same point, so the arrow jumps back and slides
		// again, four times at 0.3 s each, and then fades over 0.2 s. The whole run lasts 1.4 s.
		arrow1.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f,60,90,30,0), new MoveModifier(0.3f,60,90,30,0),  new MoveModifier(0.3f,60,90,30,0), new MoveModifier(0.3f,60,90,30,0),  new AlphaModifier(0.2f, 1f, 0f)));
		arrow2.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f,320,350,25,55), new MoveModifier(0.3f,320,350,25,55),  new MoveModifier(0.3f,320,350,25,55), new MoveModifier(0.3f,320,350,25,55), new AlphaModifier(0.2f, 1f, 0f)));
		arrow3.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f,360,330,205,230), new MoveModifier(0.3f,360,330,205,230),  new MoveModifier(0.3f,360,330,205,230), new MoveModifier(0.3f,360,330,205,230), new AlphaModifier(0.2f, 1f, 0f)));
		arrow4.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f,60,30,240,215), new MoveModifier(0.3f,60,30,240,215),  new MoveModifier(0.3f,60,30,240,215), new MoveModifier(0.3f,60,30,240,215), new AlphaModifier(0.2f, 1f, 0f)));
		
		
		// Frame 1 stays for 2.2 s and the pulse below waits the same 2.2 s, so the frame change
		// and the size bump happen together.
		button1.animate(new long[]{2200, 500, 100}, 1, 3, false);
		button1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.20f),new ScaleModifier(0.3f, 0.6f, 0.8f), new ScaleModifier(0.2f, 0.8f, 0.6f)));

		TimerTask task = new TimerTask() {			
			@Override
			public void run() {
				// Two durations for the two frames 0 and 1. The button ends on frame 1, not on the
				// last tile.
				button1.animate(new long[]{500, 100}, 0, 1, false);
				button1.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3f, 0.6f, 0.8f), new ScaleModifier(0.2f, 0.8f, 0.6f)));
			}
		};
		//start this at 3 secs
		scheduleStep(task, 3000);
	
		// rules2 runs 4.4 s after rules, about 1.4 s after button1's second highlight.
		TimerTask task3 = new TimerTask() {			
			@Override
			public void run() {
				rules2();
			}
		};

		//start this at 4.4 secs
		scheduleStep(task3, 4400);
		
	}

	
	/**
	 * Shows two more rule messages, highlights down and then left, and brings in the fight button;
	 * rules3 follows 6.3 s later.
	 */
	public void rules2(){

					
		// message4 is visible from about 0.2 s to 1.6 s; message5 starts at 1.7 s, so the two
		// never overlap.
		message4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.10f), new MoveModifier(0.1f, 240-(message4.getWidth()/2), 240-(message4.getWidth()/2), 120, 120), new AlphaModifier(0.3f, 0f, 1f), new DelayModifier(1.00f), new AlphaModifier(0.2f, 1f, 0f), new MoveModifier(0.1f, 150, 400, 150, 400)));	 
		message5.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.70f), new MoveModifier(0.1f, 240-(message5.getWidth()/2), 240-(message5.getWidth()/2), 120, 120), new AlphaModifier(0.3f, 0f, 1f), new DelayModifier(1.50f), new AlphaModifier(0.2f, 1f, 0f), new MoveModifier(0.1f, 150, 400, 150, 400)));	 

		
		// The frame change comes at 3.8 s, while the pulse below starts at 4.0 s.
		button3.animate(new long[]{3800, 400, 100}, 1, 3, false);	                        
		button3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(4.00f),new ScaleModifier(0.4f, 0.6f, 0.8f), new ScaleModifier(0.2f, 0.8f, 0.6f)));

		// Same pattern 0.6 s later than button3: the frame changes at 4.4 s and the pulse starts
		// at 4.6 s.
		button4.animate(new long[]{4400, 400, 100}, 1, 3, false);
		button4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(4.60f),new ScaleModifier(0.4f, 0.6f, 0.8f), new ScaleModifier(0.2f, 0.8f, 0.6f)));

		//fight button flies up and fades out
		button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(5.20f,100,100,400, 420)), new ParallelEntityModifier(new MoveModifier(0.5f,100,100,120, 120), new ScaleModifier(0.5f, 1.3f, 0.9f), new AlphaModifier(0.5f, 1f, 0f))));
	
		//start this at 6.3 secs
		TimerTask task3 = new TimerTask() {			
			@Override
			public void run() {
				rules3();
			}
		};
						
		// rules3 runs 6.3 s after rules2, after the fight button's 5.7 s sequence has ended.
		scheduleStep(task3, 6300);
		
	}

	/**
	 * Shows two short hand gestures, highlights right and then down with the matching arrows, and
	 * shows message6; rules4 follows 3.1 s later.
	 */
	public void rules3(){

		// hand2 jumps to (290,130) and slides right to x = 310, twice, fading out during the
		// second slide.
		hand2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f,290,310,130,130)), new ParallelEntityModifier(new MoveModifier(0.2f,290,310,130,130), new AlphaModifier(0.2f, 1f, 0f))));

		// The RotationModifier fixes rotation at 0, undoing the 90 degrees set in onCreateScene.
		// After a 0.5 s pause the hand then slides down from y = 130 to 150 twice and fades out on
		// the second pass.
		hand.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.50f), new RotationModifier(0.1f, 0, 0)),new ParallelEntityModifier(new MoveModifier(0.2f,190,190,130,150)), new ParallelEntityModifier(new MoveModifier(0.2f,190,190,130,150), new AlphaModifier(0.2f, 1f, 0f))));

		
		
		// A 10 ms first frame makes the highlight almost immediate, matching the undelayed pulse
		// below.
		button2.animate(new long[]{10, 400, 100}, 1, 3, false);	                        
		button2.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.6f, 0.8f), new ScaleModifier(0.2f, 0.8f, 0.6f)));

		button3.animate(new long[]{600, 400, 100}, 1, 3, false);	                        
		button3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.60f),new ScaleModifier(0.4f, 0.6f, 0.8f), new ScaleModifier(0.2f, 0.8f, 0.6f)));

	
		// Each arrow fades in to 0.7 (not 1) as it slides, then slides again while fading out.
		// arrow4 runs 0.5 s after arrow3, like button3 after button2.
		arrow3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.1f,0f, 0.7f), new MoveModifier(0.3f,360,330,205,230)), new ParallelEntityModifier(new MoveModifier(0.3f,360,330,205,230), new AlphaModifier(0.3f, 0.7f, 0f)))); 
		arrow4.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.50f)),new ParallelEntityModifier(new AlphaModifier(0.1f,0f, 0.7f), new MoveModifier(0.3f,60,30,240,215)), new ParallelEntityModifier(new MoveModifier(0.3f,60,30,240,215), new AlphaModifier(0.3f, 0.7f, 0f)))); 
		
		// Appears at 2.0 s and is gone by about 3.1 s, when rules4 starts.
		message6.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.00f), new MoveModifier(0.1f, 240-(message6.getWidth()/2), 240-(message6.getWidth()/2), 120, 120), new AlphaModifier(0.2f, 0f, 1f), new DelayModifier(0.70f), new AlphaModifier(0.1f, 1f, 0f), new MoveModifier(0.1f, 150, 400, 150, 400)));	 

			    TimerTask task3 = new TimerTask() {			
						@Override
						public void run() {
							rules4();
						}
					};
					
					// rules4 runs 3.1 s after rules3.
					scheduleStep(task3, 3100);
			
	}

	
	/**
	 * Final layout: the bars fade out and the four buttons line up in a column on the left, each
	 * with a header, then all four descriptions appear together. The back key is enabled after 1.5
	 * s and the continue prompt after 7.8 s.
	 */
	public void rules4(){

		// A plain 0.3 s fade from 1 to 0; the bars stay where they are but become invisible.
		combathud1.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f, 1f, 0f)));
        combathud2.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f, 1f, 0f)));
        combathud3.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f, 1f, 0f)));
        combathud4.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f, 1f, 0f)));

        // Each button first fades out where it is, then jumps to its slot in the column and fades
        // back in while shrinking. This keeps the move itself out of sight.
        button1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new MoveModifier(0.1f, -40,-40, 0, 0), new ScaleModifier(0.8f, 1.0f, 0.6f), new AlphaModifier(0.5f, 0f, 1f))));
        // Headers start at alpha 1 but off-screen, so they first fade to 0 and then move in; this
        // stops them popping in at full opacity. Each then shrinks from 1.7 to 0.7 around its left
        // edge.
        message11.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(.6f)), new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new MoveModifier(0.1f, 135,135, 30, 30), new ScaleModifier(0.8f, 1.7f, 0.7f), new AlphaModifier(0.5f, 0f, 1f))));

        // The horizontal right and left sheets are turned -90 degrees in their slots. The 1.0 s,
        // 2.0 s and 3.0 s delays on buttons 2 to 4 stagger the column roughly one second apart.
        button2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new RotationModifier(0.1f, -90, -90), new DelayModifier(1.00f)), new ParallelEntityModifier(new MoveModifier(0.1f, 20,20, 10, 10), new ScaleModifier(0.5f, 1.0f, 0.6f), new AlphaModifier(0.5f, 0f, 1f))));
 
        message22.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.4f)), new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new MoveModifier(0.1f, 135,135, 90, 90), new ScaleModifier(0.5f, 1.7f, 0.7f), new AlphaModifier(0.5f, 0f, 1f))));
        
        button3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new DelayModifier(2.00f)), new ParallelEntityModifier(new MoveModifier(0.1f, -40,-40, 125, 125), new ScaleModifier(0.5f, 1.0f, 0.6f), new AlphaModifier(0.5f, 0f, 1f))));
        message33.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(2.4f)), new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new MoveModifier(0.1f, 135,135, 145, 145), new ScaleModifier(0.5f, 1.7f, 0.7f), new AlphaModifier(0.5f, 0f, 1f))));

        button4.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new RotationModifier(0.1f, -90, -90), new DelayModifier(3.00f)), new ParallelEntityModifier(new MoveModifier(0.1f, 20,20, 126, 126), new ScaleModifier(0.5f, 1.0f, 0.6f), new AlphaModifier(0.5f, 0f, 1f))));

        message44.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(3.40f)), new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new MoveModifier(0.1f, 135,135, 200, 200), new ScaleModifier(0.5f, 1.7f, 0.7f), new AlphaModifier(0.5f, 0f, 1f))));
        
        // All four descriptions wait 4.1 s, then fade in to 0.9, each 18 px under its header.
        message11a.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.10f)), new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new MoveModifier(0.1f, 135,135, 48, 48), new AlphaModifier(0.5f, 0f, 0.9f))));
        message22a.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.10f)), new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new MoveModifier(0.1f, 135,135, 108, 108), new AlphaModifier(0.5f, 0f, 0.9f))));
        message33a.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.10f)), new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new MoveModifier(0.1f, 135,135, 163, 163), new AlphaModifier(0.5f, 0f, 0.9f))));
        message44a.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.10f)), new ParallelEntityModifier(new AlphaModifier(0.2f, 1f, 0f)), new ParallelEntityModifier(new MoveModifier(0.1f, 135,135, 218, 218), new AlphaModifier(0.5f, 0f, 0.9f))));
	
        // enable the back button after 1.5 secs
        TimerTask task3 = new TimerTask() {			
			@Override
			public void run() {
				// Runs 1.5 s into rules4. After it, a back press takes the last branch in
				// onBackPressed and finishes the tutorial.
				backbuttoncontrol = 1;
			}
		};
		
		scheduleStep(task3, 1500);
		

		 TimerTask task4 = new TimerTask() {			
				@Override
				public void run() {
					finishbutton();
				}
			};
		
		// 7.8 s leaves time for the descriptions (visible from about 4.4 s) to be read before the
		// continue prompt appears.
		scheduleStep(task4, 7800);
		
	}

	/**
	 * The timer thread only posts the step; the step's run() executes on the engine update thread,
	 * the same thread that applies the modifiers and updates the scene. The step TimerTask is
	 * never put on a Timer itself; it is used only as a Runnable.
	 */
	private void scheduleStep(final TimerTask step, long delay) {
		synchronized (stepTimer) {
			// Once finishTutorial has set soundstatus to 1 and cancelled stepTimer, no new step is
			// queued. Timer.schedule would throw IllegalStateException on a cancelled timer.
			if (soundstatus == 0) {
				stepTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						mEngine.runOnUpdateThread(step);
					}
				}, delay);
			}
		}
	}

	/**
	 * Hides the scene, then releases the font and the three atlases. It is called only from
	 * finishTutorial.
	 */
	public void unloadBattleResources() {

			// Hidden first so the scene does not draw with textures that are about to be released.
			scene.setVisible(false);
		   
			mEngine.getFontManager().unloadFont(Tut1Font); // free memory
			Tut1FontTexture.unload();
			TutorialBGTexture.unload();
			mButton1Texture.unload();
			
	}
	


	@Override
	public void onPause() {
		super.onPause();
		// The music is paused only while the tutorial runs; after finishTutorial the player has
		// been stopped and unloaded.
		if (soundstatus == 0){
			battlemusicplayer.pause();
		}
		// Only the engine and the music pause. stepTimer keeps counting, so each step still comes
		// due its set delay after it was scheduled.
		this.mEngine.stop();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Same soundstatus check as onPause: once finishTutorial has run, coming back does not
		// restart the music.
		if (soundstatus == 0){
			battlemusicplayer.play();
		}
		this.mEngine.start();
		}
	
	@Override
	public void onStop() {
		super.onStop();
		// Mirrors onPause, so the music also stops when the activity is hidden without a pause
		// callback in between.
		if (soundstatus == 0){
			battlemusicplayer.pause();
		}
		this.mEngine.stop();

	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	
	@Override
	public void onRestart() {
		super.onRestart();
		// Resumes the music when the activity returns from the stopped state, unless
		// finishTutorial has already run.
		if (soundstatus == 0){
			battlemusicplayer.play();
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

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
