/*
 * Shows a cut scene, then leads to the Map2A activity. It displays a fixed background with a
 * pulsing sun glow and looping music, and slowly darkens the screen. Over this, story text scrolls
 * upward and wraps back to the bottom. A per-frame update handler moves the text automatically
 * while no finger is down; a scene touch listener feeds drags to a scroll detector that moves the
 * text by hand instead. Both the pulsing next button and the back key stop the music, unload the
 * textures and fonts, finish this activity and start Map2A.
 */
package com.DrariVan.BioSwordSaga;

import android.content.Intent;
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
import org.andengine.entity.sprite.AnimatedSprite;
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
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class CutScene1 extends SimpleBaseGameActivity {
	public CutScene1 activity;
	protected Scene mScene;
	private Rectangle darken;
	private AnimatedSprite sunglow;

	private Font mSmallFont;

	private static final int CAMERA_HEIGHT = 320;
	private Camera mCamera;
	private Sprite imagebackground;

	private Text creditsText;
	private Sprite backButton;
	private ScrollDetector mScrollDetector;
	/**
	 * True while a finger is on the scene; the update handler skips automatic scrolling during
	 * that time so the drag alone positions the text.
	 */
	private boolean manualScrolling;

	private BitmapTextureAtlas CS1SmallFont;
	private BitmapTextureAtlas CS1bg;
	private ITextureRegion CS1bgTextureRegion;
	private ITextureRegion mMenuBackTextureRegion;
	private BitmapTextureAtlas sunTexture;
	private ITiledTextureRegion sunTextureRegion;
	private VertexBufferObjectManager vbo;

	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	/**
	 * Stays 0 while this scene owns the music; set to 1 after stopAndUnload so later lifecycle
	 * callbacks do not pause or play the unloaded player.
	 */
	private int soundstatus = 0;

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {

		// Caps the engine at 55 updates per second, so pSecondsElapsed in the update handler is
		// normally about 1/55 s.
		Engine e = new LimitedFPSEngine(pEngineOptions, 55);
		return e;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, 480, CAMERA_HEIGHT);
		// Fullscreen, fixed landscape 480x320 camera stretched to fill the device screen by
		// FillResolutionPolicy.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				this.mCamera);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		Engine engine = this.getEngine();

		FontFactory.setAssetBasePath("font/");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// define a font
		this.CS1SmallFont = new BitmapTextureAtlas(this.getTextureManager(),
				1024, 512, TextureOptions.BILINEAR);
		// White 18-pixel antialiased font drawn into the CS1SmallFont atlas; it is only usable
		// after the atlas and font are loaded below.
		this.mSmallFont = FontFactory.createFromAsset(this.getFontManager(),
				CS1SmallFont, this.getAssets(), "droidsansbold.ttf", 18, true,
				android.graphics.Color.WHITE);

		this.CS1bg = new BitmapTextureAtlas(this.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR);
		this.CS1bgTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.CS1bg, this, "cut1.jpg", 0, 0);

		// The button image shares the CS1bg atlas with the background, so unloading CS1bg releases
		// both.
		this.mMenuBackTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(CS1bg, this, "subnext.png", 0, 322);

		this.sunTexture = new BitmapTextureAtlas(getTextureManager(), 128, 512,
				TextureOptions.BILINEAR);

		// Sun sheet is one column of four rows, giving the four animation frames used in
		// onCreateScene.
		this.sunTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(sunTexture, this, "map1sun.png", 0, 0, 1, 4);

		// Textures and the font must be loaded before onCreateScene builds sprites and text that
		// draw from them.
		engine.getTextureManager().loadTexture(CS1SmallFont);
		engine.getTextureManager().loadTexture(this.sunTexture);
		engine.getTextureManager().loadTexture(this.CS1bg);
		engine.getFontManager().loadFonts(this.mSmallFont);

		battlemusicplayer.setContext(getApplicationContext());
		final Uri introURI = Uri
				.parse("android.resource://com.DrariVan.BioSwordSaga/2131034152");
		battlemusicplayer.setFile(introURI);
		battlemusicplayer.play();
		battlemusicplayer.setVolume(0.8f);
		battlemusicplayer.setLooping(true);

		vbo = this.getVertexBufferObjectManager();
	}

	@Override
	protected Scene onCreateScene() {
		this.mScene = new Scene();
		this.manualScrolling = false;
		// backgrounds
		this.imagebackground = new Sprite(0, 0, this.CS1bgTextureRegion, vbo);

		mScene.attachChild(this.imagebackground);

		// Four frames at 100 ms each loop forever; scaling 2.4 about the top-left corner grows the
		// 110x120 glow to 264x288 without shifting it.
		this.sunglow = new AnimatedSprite(0, -10, 110f, 120f, this.sunTextureRegion, vbo);
		this.sunglow.animate(new long[] { 100, 100, 100, 100 }, 0, 3, true);
		this.sunglow.setScaleCenter(0, 0);
		this.sunglow.setScale(2.4f);
		this.sunglow.setAlpha(0.8f);
		mScene.attachChild(this.sunglow);
		
		// Black overlay slightly larger than the 480x320 camera on every side, so no edge stays
		// uncovered; it starts fully transparent.
		this.darken = new Rectangle(-3, -3, 490, 330,
				vbo);
		this.darken.setColor(0f, 0f, 0f);
		this.darken.setAlpha(0f);
		mScene.attachChild(this.darken);

		// Waits 3 s, then fades the overlay from alpha 0 to 0.3 over 3 s, so the scene is at its
		// darkest after 6 s.
		this.darken.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new DelayModifier(3f)),
				new ParallelEntityModifier(new AlphaModifier(
						3f, 0f, 0.3f))));
		
		// Waits 4 s, then fades the glow from 0.8 to 0.1 over 3 s, finishing at 7 s.
		this.sunglow.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new DelayModifier(4f)),
				new ParallelEntityModifier(new AlphaModifier(
						3f, 0.8f, 0.1f))));

		this.backButton = new Sprite(400, 240, mMenuBackTextureRegion, vbo) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Acts only on release, but returns true for every action so the button consumes
				// the whole gesture.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					battlemusicplayer.stopAndUnload();
					// Set right after stopping the music because finish() triggers onPause and
					// onStop, which check this flag before touching the player.
					soundstatus = 1;

					unloadresources();

					finish();
					Intent GoMap2Intent = new Intent(
							com.DrariVan.BioSwordSaga.CutScene1.this,
							Map2A.class);
					// Map2A is started as a new task with any existing copy above it cleared.
					GoMap2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(GoMap2Intent);

					break;
				}
				return true;
			}
		};

		this.backButton.setScale(0.7f);
		this.backButton.setFlippedHorizontal(true);
		// Pulses between scale 0.7 and 0.6, half a second each way, so one full beat takes 1 s.
		this.backButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(.5f, 0.7f, 0.6f),
						new ScaleModifier(.5f, 0.6f, 0.7f))));
		mScene.attachChild(this.backButton);
		mScene.registerTouchArea(this.backButton);
		// words

		final String creditsString = getResources().getString(R.string.cut1_text);
		this.creditsText = new Text(15, 330, this.mSmallFont,
				creditsString, new TextOptions(HorizontalAlign.LEFT), vbo);
		// Starts at y = 320, the bottom edge of the camera, so the text begins just out of view
		// and rises into it.
		this.creditsText.setPosition(15, CAMERA_HEIGHT);
		this.creditsText.setScale(.80f);
		this.creditsText.setScaleCenter(0, 0);

		mScene.attachChild(this.creditsText);

		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Automatic scrolling runs only when no finger is down; otherwise onScroll moves
				// the text.
				if (manualScrolling == false) {
					@SuppressWarnings("unused")
					final float temp1;
					@SuppressWarnings("unused")
					final float temp2;
					temp1 = creditsText.getHeight();
					temp2 = creditsText.getY();
					// once the text has left the screen it starts again from the bottom
					if (((creditsText.getHeight() + creditsText.getY()) < 0)
							|| (creditsText.getY() > CAMERA_HEIGHT)) {
						creditsText.setPosition(creditsText.getX(),
								CAMERA_HEIGHT);
					} else {
						// Moves the text up by getDropDistance each frame; with dropRate 30 and a
						// 1/55 s frame that is 320 * 0.0182 / 30 ≈ 0.19 px, about 10.7 px per
						// second.
						creditsText.setPosition(creditsText.getX(),
								(float) (creditsText.getY() - getDropDistance(30,
										pSecondsElapsed)));
					}
				}
			}
		});

		// Any event other than release marks manual scrolling and is passed to mScrollDetector.
		// That field is assigned below, but it is only read once a touch arrives, after
		// onCreateScene has returned.
		mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				if (pSceneTouchEvent.isActionUp()) {
					manualScrolling = false;
				} else {
					manualScrolling = true;
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
				}
				return true;
			}
		});

		mScrollDetector = new SurfaceScrollDetector(
				new ScrollDetector.IScrollDetectorListener() {

					@Override
					public void onScrollStarted(final ScrollDetector pScollDetector,
							final int pPointerID, final float pDistanceX,
							final float pDistanceY) {
					}

					@Override
					public void onScroll(final ScrollDetector pScollDetector,
							final int pPointerID, final float pDistanceX,
							final float pDistanceY) {
						final float temp1;
						final float temp2;
						temp1 = creditsText.getHeight();
						temp2 = creditsText.getY();

						// Same wrap rule as the update handler: text fully above the top or pushed
						// below the bottom edge is reset to y = 320.
						if (((creditsText.getHeight() + creditsText.getY()) < 0)
								|| (creditsText.getY() > CAMERA_HEIGHT)) {
							creditsText.setPosition(creditsText.getX(),
									CAMERA_HEIGHT);
						} else {
							// Adds the drag distance directly, so dragging down moves the text
							// down and dragging up moves it up.
							creditsText.setPosition(creditsText.getX(),
									creditsText.getY() + pDistanceY);
						}
					}

					@Override
					public void onScrollFinished(
							final ScrollDetector pScollDetector,
							final int pPointerID, final float pDistanceX,
							final float pDistanceY) {

					}
				});
		mScrollDetector.setEnabled(true);
		mScene.setOnSceneTouchListener(mScene.getOnSceneTouchListener());
		// Keeps later move and release events bound to the touch area that received the down
		// event, so a drag that leaves the next button still reaches it.
		mScene.setTouchAreaBindingOnActionDownEnabled(true);
		return this.mScene;
	}

	public void onLoadComplete() {
	}

	/**
	 * Returns the pixels to move for one frame: the camera height divided by dropRate and
	 * multiplied by the elapsed seconds. The text therefore travels one screen height every
	 * dropRate seconds; with 30 and a full second that is 320 / 30 ≈ 10.67 px.
	 */
	public double getDropDistance(final double dropRate,
			final float mSecondsElapsed) {

		final double numerator = (CAMERA_HEIGHT) * mSecondsElapsed;

		final double denominator = dropRate;
		return (numerator / denominator);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Music is paused only while this scene still owns it; after stopAndUnload the player is
		// left alone.
		if (soundstatus == 0) {
			battlemusicplayer.pause();
		}
		// Stopping the engine halts updates and modifiers while the activity is in the background;
		// onResume starts it again.
		mEngine.stop();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (soundstatus == 0) {
			battlemusicplayer.play();
		}

		mEngine.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (soundstatus == 0) {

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
		// Restarting from the stopped state resumes the music unless it was already unloaded on
		// leaving.
		if (soundstatus == 0) {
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

	@Override
	public void onBackPressed() {

		// Same exit path as the next button: stop the music, flag it, free resources and go to
		// Map2A instead of the previous activity.
		battlemusicplayer.stopAndUnload();
		soundstatus = 1;

		unloadresources();

		finish();
		Intent MainIntent = new Intent(this, Map2A.class);
		MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(MainIntent);

	}

	public void unloadresources() {
		// Hides the scene first so it is no longer drawn while its textures and font are being
		// unloaded.
		mScene.setVisible(false);
		mEngine.getTextureManager().unloadTexture(this.CS1bg);
		mEngine.getTextureManager().unloadTexture(this.sunTexture);
		mEngine.getTextureManager().unloadTexture(this.CS1SmallFont);
		mEngine.getFontManager().unloadFont(this.mSmallFont);
	}

}
