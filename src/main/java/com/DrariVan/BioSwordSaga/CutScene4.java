/*
 * Plays the game's closing dialogue as an AndEngine activity: a dimmed background, a speaker name
 * and a word-wrapped line over a dark dialog box, with one of four character portraits beside it.
 * onCreateResources packs all images into one atlas, loads two fonts and starts looping music,
 * then onCreateScene builds the entities and three touchable controls. Each tap on the dialog box
 * advances CHATCOUNTER, which picks the next speaker, portrait and string resource; the eighteenth
 * tap slides the box away and transition() animates the ending title and the next button into
 * view. Skip, next and the system back key share one exit path: stop the music, set soundstatus to
 * 1, unload textures, finish and open TotalScore. soundstatus keeps the lifecycle callbacks from
 * touching the player once it has been unloaded.
 */
package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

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
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/* CUTSCENE4 GAME SCENE */
public class CutScene4 extends SimpleBaseGameActivity {
	/* WIDTH */
	private static final int CAMERA_WIDTH = 480;
	
	/**
	 * Built in onCreateEngineOptions as a 480x320 view; CAMERA_WIDTH repeats that width for the
	 * centering maths in transition().
	 */
	private Camera mCamera;
	
	/* TEXTURE REGION DECLARATION*/
	private BitmapTextureAtlas CS4bg;
	private ITextureRegion CS4bgTextureRegion;
	
	private BitmapTextureAtlas CS4LargeFontTexture;
	private Font CS4LargeFont;
	
	private BitmapTextureAtlas CS4SmallFontTexture;
	private Font CS4SmallFont;
	
	private Sprite imagebackground;
	private Sprite backButton;
	
	/* TEXT AND SPRITES DECLARATION */
    private Text chat;
    /**
     * npc holds the speaker's name and chat the spoken line; both objects live for the whole scene
     * and are only rewritten with setText on each dialog step.
     */
    private Text npc;
    private Text fin;
    private Text skipText;
    
    private Rectangle darken;
    private Rectangle dialogbox;
    
    /**
     * Each portrait has its own sprite so a speaker change is just a visibility toggle; portrait1
     * uses Romina's region, portrait2 Deuel's, portrait3 the chief's and portrait4 Ruby's, so the
     * numbering does not follow the atlas order.
     */
    private Sprite portrait1;
    private Sprite portrait2;
    private Sprite portrait3;
    private Sprite portrait4;
	
	private Sprite skipbutton;
	
	/* PORTRAITS REGIONS */
	private ITextureRegion deuelportraitRegion;
	private ITextureRegion rominaportraitRegion;
	private ITextureRegion chiefportraitRegion;
	private ITextureRegion rubyportraitRegion;
	
	private TextureRegion skipdialogRegion;
	
	/* UI BUTTONS REGIONS */
	public ITextureRegion mMenuBackTextureRegion;
	public ITextureRegion mMenuCreditsTextureRegion;
	
	/* INITIAL COUNTER */
    private int CHATCOUNTER = 0;

    private VertexBufferObjectManager vbo;
    protected Scene mScene;
    
    /**
     * 0 while this activity still owns the music; every exit path sets it to 1 right after
     * stopAndUnload, so onPause, onResume, onStop and onRestart stop calling pause or play on the
     * unloaded player.
     */
    private int soundstatus = 0;
    DTypeMediaPlayer battlemusicplayer 		= DTypeMediaPlayer.getInstanceMusic();
    DTypeMediaPlayer battlesfxplayer 		= DTypeMediaPlayer.getInstanceSfx();
	
    /* START ENGINE */
	@Override
	 public Engine onCreateEngine(EngineOptions pEngineOptions)
	 {
	  // Caps engine updates at 55 per second.
	  final Engine e = new LimitedFPSEngine(pEngineOptions, 55);
	  return e;     
	 }
	 
	 @Override
	 public EngineOptions onCreateEngineOptions() {
	  // Anything placed below y=320 or right of x=480, such as the portraits, the THE END text and
	  // the next button at creation, starts off-screen until a modifier moves it in.
	  mCamera = new Camera(0, 0, 480, 320); //specify screen geometry here

	  // Fullscreen and fixed landscape; FillResolutionPolicy stretches the 480x320 view over the
	  // whole display, so the aspect ratio is not kept.
	  EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
	  return engineOptions;
	 }

	/* LOAD RESOURCES */
	 @Override
	 protected void onCreateResources() {
		 final Engine engine = this.getEngine();
		 
			/* DEFINE FONT AND FONT TEXTURE */
			FontFactory.setAssetBasePath("font/");
			
			/* SET PICTURE PATH */
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");	
		
			/* TEXT FONTS */
		    CS4SmallFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		    // The 16-point bold font for the dialogue line and the skip label; its 512x512 atlas
		    // is loaded into the texture manager further down together with the large font's.
		    CS4SmallFont = FontFactory.createFromAsset(this.getFontManager(), CS4SmallFontTexture, this.getAssets(), "droidsansbold.ttf", 16f, true, Color.WHITE);
		    
		    CS4LargeFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR); /* font texture */
		    // 22-point font used for the speaker names and the THE END title.
		    CS4LargeFont = FontFactory.createFromAsset(this.getFontManager(), CS4LargeFontTexture, this.getAssets(), "biosword.ttf", 22f, true, Color.WHITE); 
		    engine.getFontManager().loadFonts(CS4LargeFont);
		    engine.getFontManager().loadFonts(CS4SmallFont);
		    
			/* RESOURCES */
			/* BACKGROUND IMAGE */
		    this.CS4bg = new BitmapTextureAtlas(this.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
			// All images share this one 1024x512 atlas at fixed offsets, so each must fit its
			// slot. The background must stay above y=322 and left of x=512, and each portrait must
			// fit a 155-pixel-wide column starting at y=322 (x=0, 155, 310, 465).
			this.CS4bgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.CS4bg, this, "cut4.jpg", 0, 0);
	    
		    this.deuelportraitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.CS4bg, this, "charportrait1.png", 0,322);
		    this.rominaportraitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.CS4bg, this, "charportrait2.png", 155,322);
		    this.rubyportraitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.CS4bg, this, "charportrait3.png", 310,322);
		    // The right half of the atlas holds the UI images: the next button sits at x=512, y=0
		    // and must stay under 152 pixels tall so it does not run into the skip image placed at
		    // y=152.
		    this.mMenuBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.CS4bg, this, "subnext.png", 512,0);
		    this.chiefportraitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.CS4bg, this, "charportrait4.png", 465,322);
		    this.skipdialogRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.CS4bg, this, "skip1.png", 512, 152); /* skip dialog */
		    // Textures are loaded only after every region has been placed on the atlas;
		    // unloadresources later releases these same three.
		    engine.getTextureManager().loadTexture(CS4bg);
		    engine.getTextureManager().loadTexture(CS4LargeFontTexture);
		    engine.getTextureManager().loadTexture(CS4SmallFontTexture);
		    
		    /* START AND PLAY MUSIC */
			battlemusicplayer.setContext(this.getApplicationContext());
			// Android resolves android.resource URIs of the form package/number by resource id, so
			// this literal has to match the id the build assigns to the music file.
			Uri strhurt = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034152");
			battlemusicplayer.setFile(strhurt);
			// Playback starts before volume and looping are set; onResume calls play again while
			// soundstatus is still 0.
			battlemusicplayer.play();
			battlemusicplayer.setVolume(0.8f);
			battlemusicplayer.setLooping(true);
	        
	        // Cached so every sprite, text and rectangle built in onCreateScene shares the same
	        // vertex buffer manager.
	        vbo = getVertexBufferObjectManager();
	}

	/* CREATES THE SCENE */
	@Override
	protected Scene onCreateScene() {
		mScene = new Scene();
    	
		/* RENDER THE INITIALIZED SPRITES */
		imagebackground = new Sprite(0, 0, CS4bgTextureRegion, vbo);
		// Children draw in attach order, so the background goes first, the darkening rectangle
		// over it, then the portraits, and last the dialog box with the name and line on top.
		mScene.attachChild(imagebackground);
		
		// Slightly larger than the 480x320 camera (from -3,-3 to 487,327) so no edge of the
		// background shows undimmed; transition() later lightens it from 0.5 to 0.2 alpha.
		darken = new Rectangle(-3, -3, 490, 330, vbo);
	    darken.setColor(0, 0, 0);
	    darken.setAlpha(0.5f);
	    mScene.attachChild(darken);
	    
	    // All four portraits start at x=355, y=400, below the visible area, hidden and scaled to
	    // 0.7.
	    portrait1 = new Sprite(355, 400, rominaportraitRegion, vbo);
	    mScene.attachChild(portrait1);
	    portrait1.setVisible(false);
	    portrait1.setScale(0.7f);
	    
	    portrait2 = new Sprite(355, 400, deuelportraitRegion, vbo);
	    mScene.attachChild(portrait2);
	    portrait2.setVisible(false);
	    portrait2.setScale(0.7f);
	    
	    portrait3 = new Sprite(355, 400, chiefportraitRegion, vbo);
	    mScene.attachChild(portrait3);
	    portrait3.setVisible(false);
	    portrait3.setScale(0.7f);
	    
	    portrait4 = new Sprite(355, 400, rubyportraitRegion, vbo);
	    mScene.attachChild(portrait4);
	    portrait4.setVisible(false);
	    portrait4.setScale(0.7f);
	   
	    // Starts at y=340, just below the 320-pixel view; transition() moves it up to y=40.
	    fin = new Text(150, 340, CS4LargeFont, "THE END", new TextOptions(HorizontalAlign.LEFT), vbo);
	    mScene.attachChild(fin);
	    
	    /*CREATE THE SCROLLING TEXT */
	    chat = new Text(10, 255, CS4SmallFont, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyza", 300, new TextOptions(AutoWrap.WORDS, 450, HorizontalAlign.LEFT,0), vbo);
	    // chat gets an explicit 300-character capacity and a 450-pixel word wrap so each ending
	    // string can span several lines; npc's capacity comes from its 24-character placeholder,
	    // so no speaker name may be longer (CHIEF BORGHARDT is 15).
	    npc = new Text(15, 224, CS4LargeFont, "ABCDEFGHIJKLMNOPRSTUVWXY", new TextOptions(HorizontalAlign.LEFT), vbo);
	   
	    // State before any tap: Ruby speaks the first ending string.
	    npc.setText("RUBY");
	    chat.setText(this.getResources().getString(R.string.ending1));
	    
	  //SKIP BUTTON
		skipbutton = new Sprite(0, 0, skipdialogRegion ,vbo) {	        	
	         // Acts only when the finger lifts; returning true for every action marks the touch as
	         // handled.
	         @Override
	         public boolean onAreaTouched( TouchEvent pSceneTouchEvent, 
	                                                   float pTouchAreaLocalX,
	                                                   float pTouchAreaLocalY)
	         {
	        	  switch(pSceneTouchEvent.getAction())
					{
					// Music is stopped and soundstatus set to 1 before finish(), so the pause and
					// stop callbacks that follow leave the unloaded player alone; NEW_TASK with
					// CLEAR_TOP brings up TotalScore and clears any activities above an existing
					// instance of it.
					case TouchEvent.ACTION_UP:
								battlemusicplayer.stopAndUnload();
								soundstatus = 1;
								unloadresources();
								finish();
								Intent Map1Intent = new Intent(CutScene4.this, TotalScore.class);
								Map1Intent.setFlags( 
														Intent.FLAG_ACTIVITY_NEW_TASK |
														Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(Map1Intent);
					default:			
					break;
					}

	            return true;
	         };
	    };
	    
	    mScene.attachChild(skipbutton);
        // Scaling about the top-left corner keeps the shrunken button anchored at 0,0 instead of
        // drifting inward.
        skipbutton.setScaleCenter(0, 0); /* set center of scaling */
	    skipbutton.setScale(0.85f);
	    mScene.registerTouchArea(skipbutton);
	    
	    // Label drawn over the skip image; the image is the touch area, not this text.
	    skipText = new Text(5, 10, CS4SmallFont, this.getResources().getString(R.string.skip),vbo);
	    mScene.attachChild(skipText);
	    
	    //NEXT BUTTON, GOES TO THE TOTAL SCORE SCREEN
	    backButton = new Sprite(400,440,mMenuBackTextureRegion, vbo) {
	        // The button starts at 400,440, off-screen, so it cannot be seen or reached until
	        // transition() moves it in.
	        @Override
	        public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
	                final float pTouchAreaLocalX,
	                final float pTouchAreaLocalY) {
	            switch(pSceneTouchEvent.getAction()) {
	                case TouchEvent.ACTION_UP:
	                							// Same sequence as the skip handler: stop music,
	                							// mark it stopped, free textures, finish, then open
	                							// TotalScore.
	                							battlemusicplayer.stopAndUnload();
	                							soundstatus = 1;
	                							unloadresources();
	                							CutScene4.this.finish();
	            				          		Intent GoMap2Intent = new Intent(CutScene4.this, TotalScore.class);
	            				          		GoMap2Intent.setFlags( 
	            				          								Intent.FLAG_ACTIVITY_NEW_TASK |
	            				          								Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            				          		startActivity(GoMap2Intent);
	                default:
	                       break;
	                }
	            return true;
	            }
	        };
	    
        backButton.setScale(0.7f);
        backButton.setFlippedHorizontal(true);
        // Endless pulse: 0.5 s shrinking from 0.7 to 0.6 and 0.5 s growing back, a one-second loop
        // that keeps running during and after the move in transition().
        backButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f, 0.7f, 0.6f), new ScaleModifier(.5f, 0.6f, 0.7f))));
        mScene.attachChild(backButton);
        mScene.registerTouchArea(backButton);

    	// Resets the dialogue step; with portrait4 (Ruby) the only visible portrait, this matches
    	// the RUBY name and first string set above.
    	CHATCOUNTER=0;
    	portrait1.setVisible(false);
        portrait2.setVisible(false);
        portrait3.setVisible(false);
        portrait4.setVisible(true);
        // Each portrait slides over 0.1 s from y=400 to y=98 at x=355 as soon as the scene runs;
        // since the others are hidden, only portrait4 is seen arriving.
        portrait1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f,355,355,98,98))));
        portrait2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f,355,355,98,98))));
        portrait3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f,355,355,98,98))));
        portrait4.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f,355,355,98,98))));
        
        /* ADD DIALOG BOX FOR CONVERSATION */
        dialogbox = new Rectangle(0, 225, 490, 330, vbo) {
            // CHATCOUNTER is raised before the branches, so tap 1 shows ending2 and tap n shows
            // ending(n+1) through tap 17 with ending18; tap 18 ends the dialogue. Steps 6, 9, 12
            // and 14 change only the line, keeping the previous speaker and portrait.
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_UP:
                        	CHATCOUNTER = CHATCOUNTER + 1;
                        	
                        	if (CHATCOUNTER == 1)
                        	{
                        		// Each speaker switch hides the outgoing portrait and shows the
                        		// incoming one, so exactly one portrait is visible after every
                        		// step; a new branch must keep that pairing.
                        		portrait4.setVisible(false);
                        		portrait3.setVisible(true);
                        		npc.setText("CHIEF BORGHARDT");
                        		chat.setText(CutScene4.this.getResources().getString(R.string.ending2));                        		
                        	}
                        	else if (CHATCOUNTER == 2)
                        	{                   		
                        		portrait2.setVisible(true);
                        		portrait3.setVisible(false);
                        		npc.setText("DEUEL");
                        		chat.setText(CutScene4.this.getResources().getString(R.string.ending3));                        		
                        	}
                        	else if (CHATCOUNTER == 3)
                        	{
                        		portrait2.setVisible(false);
                        		portrait1.setVisible(true);
                        		npc.setText("ROMINA");
                        		chat.setText(CutScene4.this.getResources().getString(R.string.ending4));                        		
                        	}
                        	else if (CHATCOUNTER == 4)
                        	{
                        		portrait2.setVisible(true);
                        		portrait1.setVisible(false);
                        		npc.setText("DEUEL");
                        		chat.setText(CutScene4.this.getResources().getString(R.string.ending5));	
                        	}
                        	else if (CHATCOUNTER == 5)
                        	{	
                        		portrait2.setVisible(false);
                        		portrait1.setVisible(true);
                        		npc.setText("ROMINA");
                        		chat.setText(CutScene4.this.getResources().getString(R.string.ending6));	
                        	}
                        	else if (CHATCOUNTER == 6)
                        	{	
                        		// Romina keeps talking from step 5, so name and portrait stay as
                        		// they are.
                        		chat.setText(CutScene4.this.getResources().getString(R.string.ending7));
                        	}
                        	else if (CHATCOUNTER == 7)
                        	{
                        		portrait2.setVisible(true);
	                    		portrait1.setVisible(false);
	                    		npc.setText("DEUEL");
	                    		chat.setText(CutScene4.this.getResources().getString(R.string.ending8));	
                        	}
                        	else if (CHATCOUNTER == 8)
                        	{
	                    		portrait1.setVisible(true);
	                    		portrait2.setVisible(false);
	                    		npc.setText("ROMINA");
	                    		chat.setText(CutScene4.this.getResources().getString(R.string.ending9));	
                        	}
                        	else if (CHATCOUNTER == 9)
                        	{	
                        		chat.setText(CutScene4.this.getResources().getString(R.string.ending10));
                        	}
                        	else if (CHATCOUNTER == 10)
                        	{
	                    		portrait2.setVisible(true);
	                    		portrait1.setVisible(false);
	                    		npc.setText("DEUEL");
	                    		chat.setText(CutScene4.this.getResources().getString(R.string.ending11));	
                        	}
                        	else if (CHATCOUNTER == 11)
                        	{
	                    		portrait1.setVisible(true);
	                    		portrait2.setVisible(false);
	                    		npc.setText("ROMINA");
	                    		chat.setText(CutScene4.this.getResources().getString(R.string.ending12));	
                        	}
                        	else if (CHATCOUNTER == 12)
                        	{	
                        		chat.setText(CutScene4.this.getResources().getString(R.string.ending13));
                        	}
                        	else if (CHATCOUNTER == 13)
                        	{
	                    		portrait2.setVisible(true);
	                    		portrait1.setVisible(false);
	                    		npc.setText("DEUEL");
	                    		chat.setText(CutScene4.this.getResources().getString(R.string.ending14));	
                        	}
                        	else if (CHATCOUNTER == 14)
                        	{	
                        		// Deuel continues from step 13, so only the text changes.
                        		chat.setText(CutScene4.this.getResources().getString(R.string.ending15));
                        	}
                        	else if (CHATCOUNTER == 15)
                        	{
	                    		portrait1.setVisible(true);
	                    		portrait2.setVisible(false);
	                    		npc.setText("ROMINA");
	                    		chat.setText(CutScene4.this.getResources().getString(R.string.ending16));	
                        	}
                        	else if (CHATCOUNTER == 16)
                        	{
	                    		portrait2.setVisible(true);
	                    		portrait1.setVisible(false);
	                    		npc.setText("DEUEL");
	                    		chat.setText(CutScene4.this.getResources().getString(R.string.ending17));	
                        	}
                        	else if (CHATCOUNTER == 17)
                        	{
	                    		portrait1.setVisible(true);
	                    		portrait2.setVisible(false);
	                    		npc.setText("ROMINA");
	                    		chat.setText(CutScene4.this.getResources().getString(R.string.ending18));	
                        	}
                        	else if (CHATCOUNTER == 18)
                        	{
                        		// Step 18 ends the dialogue: Romina's portrait fades out over 0.4
                        		// s and the box slides from y=220 to y=360, below the view, over
                        		// 0.5 s.
                        		portrait1.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.4f,1.0f,0.0f)));    
                        		dialogbox.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(.5f, 0, 0, 220, 360)));
                        		npc.setText("");
                        		chat.setText("");
                        		// Unregistering stops further taps from raising CHATCOUNTER past
                        		// 18 and running this branch and transition() again.
                        		mScene.unregisterTouchArea(dialogbox);
                        		transition(); /* DIALOG IS OVER, SHOW THE ENDING */
                        	}
                       	break;
                    default:
                        break;
                }
                return true;
            };
        };
        // Nearly opaque black so the white text stays legible over the dimmed background.
        dialogbox.setColor(0, 0, 0);
        dialogbox.setAlpha(0.9f);
      
        mScene.attachChild(dialogbox);
        mScene.attachChild(npc);
        mScene.attachChild(chat);
        // Only this rectangle advances the dialogue; the name and line texts take no touches
        // themselves.
        mScene.registerTouchArea(dialogbox);
	    
	    return mScene;
	}
	
	public void onLoadComplete() {
		
	}
	
	@Override
	public void onPause()
	{
			super.onPause();
			// Music is paused only while this activity still owns it; the engine is stopped either
			// way so the scene stops updating.
			if (soundstatus == 0)
				{
				battlemusicplayer.pause();
				}
			mEngine.stop();
	}
	
	@Override
	public void onResume()
	{
			super.onResume();
			// Resumes the paused music unless an exit path already unloaded it, then restarts the
			// engine stopped in onPause or onStop.
			if (soundstatus == 0)
			{
				battlemusicplayer.play();
			}
			mEngine.start();		
	}
	
	@Override
	public void onStop()
	{
			super.onStop();
			if (soundstatus == 0)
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
            // Restarts music after onStop; onResume follows and calls play again under the same
            // soundstatus check.
            if (soundstatus == 0)
		    {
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
	    public void onCreate(Bundle savedInstanceState){	  
	        super.onCreate(savedInstanceState);
			}
	    
	    @Override
		 public void onBackPressed() {
			// The system back key leaves the cutscene the same way as skip and next, going to
			// TotalScore rather than to the previous activity.
			battlemusicplayer.stopAndUnload();
			soundstatus = 1;
			/* CREATE INTENT TO MOVE TO THE TOTAL SCORE SCREEN */
			unloadresources();
			finish();
	 		Intent MainIntent = new Intent(CutScene4.this, TotalScore.class);
	 		MainIntent.setFlags( 
	 								Intent.FLAG_ACTIVITY_NEW_TASK |
	 								Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 		startActivity(MainIntent);
	 	    }
		
		public void unloadresources() {
			// Hides the scene before its textures are unloaded, so the entities that use them are
			// not drawn afterwards; every caller runs this before finish().
			mScene.setVisible(false);
			mEngine.getTextureManager().unloadTexture(CS4bg);
			mEngine.getTextureManager().unloadTexture(CS4SmallFontTexture);
			mEngine.getTextureManager().unloadTexture(CS4LargeFontTexture);
			mEngine.getFontManager().unloadFont(CS4LargeFont);
		}
		
		/* THIS FUNCTION WILL HANDLE WHAT CHANGES WILL OCCUR THAT WILL LEAD TO ANOTHER SCENE */
		private void transition(){
			// Lightens the dim overlay from 0.5 to 0.2 alpha over 2 s, bringing the background
			// forward while the ending plays.
			darken.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(2.0f,0.5f,0.2f)))); /*sprite will fade out*/
			// After a 1 s delay the title fades in over 2.1 s, shrinks from 3.0 to 1.4 scale over
			// 1.8 s and moves to y=40 over 1 s; x is CAMERA_WIDTH/2 - fin.getX()/2, read now while
			// fin is still at x=150, giving 240 - 75 = 165.
			fin.registerEntityModifier(new SequenceEntityModifier(
																							new ParallelEntityModifier(new DelayModifier(1.0f)),
																							new ParallelEntityModifier(new AlphaModifier(2.1f,0.0f,1.0f),new ScaleModifier(1.8f,3.0f,1.4f),new MoveModifier(1.0f,CAMERA_WIDTH/2 - fin.getX()/2,CAMERA_WIDTH/2 - fin.getX()/2,40,40))
																					  )
																												   ); 
			// The next button waits 1 s, then moves over 1 s to x=390 (CAMERA_WIDTH - 90), y=230,
			// the first point at which it is on-screen and can be tapped.
			backButton.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.0f), new MoveModifier(1.0f, CAMERA_WIDTH - 90, CAMERA_WIDTH - 90, 230, 230)));
		}

}
