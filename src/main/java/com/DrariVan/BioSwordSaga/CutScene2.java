/*
 * Shows a still background that darkens slowly, a pulsing arrow sprite and a block of story text
 * that scrolls up from the bottom of a 480x320 landscape view, while looping music plays through
 * DTypeMediaPlayer's music instance. onCreateResources loads the font and background atlases,
 * starts the music and stores the vbo that onCreateScene then passes to every entity it builds.
 * The text rises on each engine update unless a finger is down, when the scroll detector drags it
 * instead; the manualScrolling flag, written by the touch listener and read by the update handler,
 * chooses which one moves it. Tapping the arrow or pressing back stops the music, unloads the
 * textures and opens Map3A.
 */
package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class CutScene2 extends SimpleBaseGameActivity {
	
	public CutScene1 activity;
	private VertexBufferObjectManager vbo;
	private Sprite imagebackground;
	private Camera mCamera;
	private static final int CAMERA_HEIGHT = 320;
	protected Scene mScene;
	private BitmapTextureAtlas CS2bg;
	private ITextureRegion CS2bgTextureRegion, mMenuBackTextureRegion;
	private Sprite backButton;
	
	private Rectangle darken;
	
	private Font mSmallFont;
	private BitmapTextureAtlas CS2SmallFont;
	private Text creditsText;
	private ScrollDetector mScrollDetector;
	private boolean manualScrolling;
	
    /**
     * The player comes from DTypeMediaPlayer's static accessor rather than being built here; its
     * context is only set later, in onCreateResources.
     */
    DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
    DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
    
    /**
     * Read by onPause, onResume, onStop and onRestart; once it is 1 they no longer pause or play
     * the player, which by then has been stopped and unloaded.
     */
    private int soundstatus = 0; //0 = sound enabled, 1 = sound disabled
	
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// The cap of 55 frames per second bounds how often the scroll handler runs, so each
		// frame's step is at least about 320 / 55 / 30 ≈ 0.19 px.
		Engine e = new LimitedFPSEngine(pEngineOptions, 55); //limits framerate
		return e;
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() { //this is where all the imp stuff like screen size is taken care of
		// The camera fixes the scene's coordinate space at 480x320; FillResolutionPolicy stretches
		// it to the whole screen, and CAMERA_HEIGHT doubles as the y where the scrolling text
		// restarts.
		this.mCamera = new Camera(0, 0, 480, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		return engineOptions;
	}
	
	@Override
	protected void onCreateResources() {
		final Engine engine = this.getEngine();
		FontFactory.setAssetBasePath("font/");
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/"); //sets the base path to the textures
        CS2SmallFont = new BitmapTextureAtlas(this.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
		mSmallFont = FontFactory.createFromAsset(this.getFontManager(), CS2SmallFont, this.getAssets(), "droidsansbold.ttf", 18, true, Color.WHITE);
		
		CS2bg = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        CS2bgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CS2bg, this, "cut2.jpg", 0, 0); //asset names are relative to the gfx base path
		// subnext.png is packed at y 322 in the same 512x512 atlas as cut2.jpg, so the background
		// must fit above row 322 or the two regions would overlap.
		mMenuBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CS2bg, this, "subnext.png", 0, 322);
        engine.getTextureManager().loadTexture(this.CS2SmallFont);
		engine.getTextureManager().loadTexture(CS2bg);
		engine.getFontManager().loadFonts(mSmallFont);
		
        // The context must be set before setFile can resolve the android.resource URI, which names
        // a resource of this package by its numeric id.
        battlemusicplayer.setContext(getApplicationContext());
        //Normal way of assigning sounds
        Uri introURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034152");
		battlemusicplayer.setFile(introURI);
		battlemusicplayer.play();
		battlemusicplayer.setVolume(0.8f);
		battlemusicplayer.setLooping(true);
		
		// Stored here because onCreateScene, which runs after this method, passes it to every
		// sprite, rectangle and text it creates.
		this.vbo = this.getVertexBufferObjectManager();
	}
	
	@Override
	protected Scene onCreateScene() { //create the scene with all the sprites, and the logic for the program
		this.mScene = new Scene();
		
		manualScrolling = false;
		
		// Children are drawn in attach order: background first, the darkening rectangle over it,
		// then the arrow and text on top.
		imagebackground = new Sprite(0, 0, CS2bgTextureRegion, vbo);
		mScene.attachChild(imagebackground);
		
		// The rectangle reaches 3 px past every edge of the camera (x -3 to 487, y -3 to 327), so
		// it covers the whole view. It stays transparent for 3 s, then fades from alpha 0 to 0.3
		// over 3 s and keeps that value.
		darken = new Rectangle(-3, -3, 490, 330, vbo);
		darken.setColor(0, 0, 0);
		darken.setAlpha(0.0f);
		mScene.attachChild(darken);
		darken.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new DelayModifier(3)),
				new ParallelEntityModifier(new AlphaModifier(3, 0, 0.3f))));
		
		// Only ACTION_UP acts. Because binding on action down is enabled below, the up event of a
		// press that began on the arrow comes here even if the finger slid off. Returning true for
		// every action keeps the scene touch listener from also handling the touch.
		backButton = new Sprite(400, 240, mMenuBackTextureRegion, vbo){
	        @Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	        	switch (pSceneTouchEvent.getAction()) {
	            case TouchEvent.ACTION_UP: 
	            	// Music is stopped and soundstatus set to 1 before finish(), so the onPause
	            	// and onStop that follow skip the player; textures are freed before Map3A
	            	// starts.
	            	battlemusicplayer.stopAndUnload();
	            	soundstatus = 1;
	            	unloadresources();
	            	finish(); //finishes current activity
		            Intent GoMap2Intent = new Intent(CutScene2.this, Map3A.class);
		            // CLEAR_TOP removes any activities above an existing Map3A in the task instead
		            // of stacking a new copy on top of them.
		            GoMap2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            startActivity(GoMap2Intent);
	                break;
	        	}
	            return true;
	        }
	    };
	    backButton.setScale(0.7f);
	    backButton.setFlippedHorizontal(true);
	    // Starting from the 0.7 set above, the arrow pulses forever between scale 0.7 and 0.6,
	    // half a second each way.
	    backButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
			new ScaleModifier(0.5f, 0.7f, 0.6f),
			new ScaleModifier(0.5f, 0.6f, 0.7f))));
	    mScene.attachChild(backButton);
	    mScene.registerTouchArea(backButton);
	    
	    final String creditsString = this.getResources().getString(R.string.cut2_text);
	    // The text is created at y 330 and then moved to y 320 (CAMERA_HEIGHT), so it starts just
	    // below the view; scaling by 0.8 about (0,0) shrinks it toward its top-left corner and
	    // keeps x 15 as the left margin.
	    creditsText = new Text(15, 330, mSmallFont, creditsString, new TextOptions(HorizontalAlign.LEFT), vbo);
	    creditsText.setPosition(15, 320);
	    creditsText.setScale(0.8f);
	    creditsText.setScaleCenter(0.0f, 0.0f);
	    mScene.attachChild(creditsText);
	    
	    // While no finger is down, each frame moves the text up by getDropDistance(30, elapsed);
	    // when its bottom edge (y + height) passes above 0, or its top falls below 320, it is put
	    // back at y 320 to run again.
	    mScene.registerUpdateHandler(new IUpdateHandler() {
		    @Override
		    public void onUpdate(float pSecondsElapsed) {
		        if (!manualScrolling) {
			        final float creditsHeight = creditsText.getHeight();
			        final float creditsY = creditsText.getY();
			        if ( creditsHeight + creditsY < 0 || creditsText.getY() > CAMERA_HEIGHT) {
			        	creditsText.setPosition(creditsText.getX(), CAMERA_HEIGHT);
			        } else {
			        	creditsText.setPosition(creditsText.getX(), creditsText.getY()-(float)getDropDistance(30, pSecondsElapsed));
			        }
		        }
		    }
		    @Override
		    public void reset() {
		    }
		});
	    
	    // A down or move event sets manualScrolling, which stops the update handler, and passes
	    // the event to mScrollDetector; the up event clears the flag, and auto-scrolling resumes
	    // from wherever the drag left the text. mScrollDetector is assigned below, before any
	    // touch can arrive.
	    mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
            @Override
            public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
                    if (pSceneTouchEvent.isActionUp()) {
                    	manualScrolling=false;
                    } else {
                    	manualScrolling=true;
                        mScrollDetector.onTouchEvent(pSceneTouchEvent);
                    }
                    return true;
            }
	    });
	    mScrollDetector = new SurfaceScrollDetector(new ScrollDetector.IScrollDetectorListener() {
            @Override
            public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
            	
            }
            // pDistanceY is the finger's vertical movement since the last event and is added to y,
            // so the text follows the drag; the same bounds test as the update handler puts it
            // back at y 320 once it leaves the view.
            @Override
            public void onScroll(final ScrollDetector pScollDetector, final int pPointerID,  final float pDistanceX, final float pDistanceY) {
            	final float creditsHeight = creditsText.getHeight();
		        final float creditsY = creditsText.getY();
		        if ( creditsHeight + creditsY < 0 || creditsText.getY() > CAMERA_HEIGHT) {
                    creditsText.setPosition(creditsText.getX(), CAMERA_HEIGHT);
                } else {
                    creditsText.setPosition(creditsText.getX(), creditsText.getY()+pDistanceY);
                }
            }
            @Override
            public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
            }
	    });
	    mScrollDetector.setEnabled(true);
	    mScene.setOnSceneTouchListener(mScene.getOnSceneTouchListener());
	    mScene.setTouchAreaBindingOnActionDownEnabled(true);
		return mScene;
	}
	
	public void onLoadComplete() {
	}
	
	/**
	 * Returns pixels per frame as CAMERA_HEIGHT * elapsed / dropRate, so the text crosses one
	 * screen height every dropRate seconds. With dropRate 30 and 0.5 s elapsed: 320 * 0.5 / 30 ≈
	 * 5.33 px.
	 */
	public double getDropDistance(double dropRate, float mSecondsElapsed){
        return CAMERA_HEIGHT * mSecondsElapsed / dropRate;
	}
	
	@Override
	public void onPause(){
  		super.onPause();
  		// The engine stops after the music pauses, so updates cease and the scrolling text freezes
  		// until onResume starts it again.
  		if (this.soundstatus == 0){
  			battlemusicplayer.pause();
  		}
  		this.mEngine.stop();
  	}
	
	@Override
    public void onResume() {
    	super.onResume();
    	
    	// Music resumes only if the arrow or back has not already stopped it.
    	if (this.soundstatus == 0){
			battlemusicplayer.play();
		}
    	
    	this.mEngine.start();
    }
    
    @Override
    public void onStop() {
      	super.onStop();
      	if (this.soundstatus == 0){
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
    	
        // Runs when the activity returns from the stopped state, before onStart and onResume.
        if (this.soundstatus == 0){
			battlemusicplayer.play();
		}
    }
    
  	@Override
  	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
  		super.onRestoreInstanceState(savedInstanceState);
  	}
  	
  	@Override
  	protected void onSaveInstanceState(final Bundle outState) {
  		super.onSaveInstanceState(outState);
  	}
  	
  	@Override
    public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
  	
  	@Override
	public void onBackPressed() {
		// Back leaves the same way the arrow does and opens Map3A rather than returning to the
		// previous activity.
		battlemusicplayer.stopAndUnload();
		soundstatus = 1;
	   	unloadresources();
		finish(); //finishes current activity
	    Intent MainIntent = new Intent(CutScene2.this, Map3A.class);
	    MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(MainIntent);
	}
  	
	/**
	 * Hides the scene, then frees both atlases and the font; after this the sprites and text have
	 * no textures, so each call in this class is followed at once by finish().
	 */
	public void unloadresources(){
    	//Here we unload the scene, and all the resources.
		this.mScene.setVisible(false);
		this.mEngine.getTextureManager().unloadTexture(this.CS2bg);
		this.mEngine.getTextureManager().unloadTexture(this.CS2SmallFont);
		
		this.mEngine.getFontManager().unloadFont(mSmallFont);
    }  
}
