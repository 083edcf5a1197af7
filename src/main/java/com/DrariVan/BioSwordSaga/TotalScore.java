/*
 * Shows an end-of-game summary screen, then a scrolling credits screen, inside one AndEngine
 * activity. onCreateResources starts looping music and loads fonts and textures. onCreateScene
 * sums the player's 23 node scores and ratings, picks a rank title from the rating ratio, and
 * builds both scenes. The animated button and the hardware back key share the same two-step flow:
 * the first press goes from the score scene to the credits, and the second press stops the music,
 * unloads the textures and returns to MainMenu. The soundstatus flag tells the lifecycle callbacks
 * whether they may still touch the music player.
 */
package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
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
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class TotalScore extends SimpleBaseGameActivity {

	/**
	 * Four atlases: the background and button share one, each font has its own, and the credits
	 * background has a fourth. unloadScoreResources frees all four.
	 */
	private BitmapTextureAtlas ScoreBackgroundTexture, ScoreFont3Texture, ScoreFont2Texture, CredBGTexture;
	private Camera mCamera;
	private VertexBufferObjectManager vbo;
	private ITextureRegion ScoreBackgroundTextureRegion, mBackTextureRegion, CredBGTextureRegion;
	private Sprite background, backButton, credbg;
	private Font ScoreFont3, ScoreFont2;
	private Scene scene, credscene;
	/**
	 * soundstatus stays 0 while this screen owns the music and becomes 1 once the music is
	 * unloaded. backbuttoncontrol becomes 1 after a 1500 ms delay and gates only the hardware back
	 * key.
	 */
	private int scoresummary, soundstatus = 0, backbuttoncontrol = 0;
	private Text creditsText;
	private String prefix;
	/**
	 * manualScrolling is true while a finger is down on the credits, which pauses the automatic
	 * scroll.
	 */
	private boolean creditsFinished, manualScrolling, totalscoreloaded = false;
    private double ratingpercentage;
	/**
	 * Shared music player obtained from a static accessor. Lifecycle callbacks pause and resume it
	 * only while soundstatus is 0.
	 */
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	private SurfaceScrollDetector mScrollDetector2;
	/**
	 * Source of the per-node scores, per-node ratings and difficulty read in onCreateScene.
	 */
	private Player currentPlayer = Player.getPlayer();

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 55 per second, which also bounds the pSecondsElapsed values fed
		// to getDropDistance.
		Engine e = new LimitedFPSEngine(pEngineOptions, 55);
		return e;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// All positions in this class are in a 480x320 camera space that FillResolutionPolicy
		// stretches to the screen, so y 320 is the bottom edge the credits reset to.
		mCamera = new Camera(0, 0, 480, 320);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		battlemusicplayer.setContext(getApplicationContext());
		Uri introURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034159");
		battlemusicplayer.setFile(introURI);
		battlemusicplayer.setVolume(0.5f);
		// Music starts while resources load, before any scene exists, and keeps looping until
		// stopAndUnload.
		battlemusicplayer.play();
		battlemusicplayer.setLooping(true);
		final Engine engine = getEngine();
		FontFactory.setAssetBasePath("font/");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		ScoreFont3Texture = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		ScoreFont3 = FontFactory.createFromAsset(getFontManager(), ScoreFont3Texture, getAssets(), "biosword.ttf", 20.0f, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(ScoreFont3Texture);
		mEngine.getFontManager().loadFont(ScoreFont3);
		ScoreFont2Texture = new BitmapTextureAtlas(getTextureManager(), 768, 512, TextureOptions.BILINEAR);
		ScoreFont2 = FontFactory.createFromAsset(getFontManager(), ScoreFont2Texture, getAssets(), "droidsansbold.ttf", 20.0f, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(ScoreFont2Texture);
		mEngine.getFontManager().loadFont(ScoreFont2);
		ScoreBackgroundTexture = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		ScoreBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ScoreBackgroundTexture, this, "totalscore.jpg", 0, 0);
		// The button region sits at y 325 in the same 512x512 atlas as the background at (0,0), so
		// the background image must stay under 325 rows or the regions overlap.
		mBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ScoreBackgroundTexture, this, "subnext.png", 0, 325);
		// RGB_565 has no alpha channel, which suits the opaque credits JPEG and uses half the
		// memory of a 32-bit atlas.
		CredBGTexture = new BitmapTextureAtlas(getTextureManager(), 720, 480, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
		CredBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CredBGTexture, this, "credits_bg.jpg", 0, 0);
		engine.getTextureManager().loadTexture(ScoreBackgroundTexture);
		engine.getTextureManager().loadTexture(CredBGTexture);
		vbo = getVertexBufferObjectManager();
	}

	@Override
	protected Scene onCreateScene() {
		scene = new Scene();
		credscene = new Scene();
		scene.setBackgroundEnabled(false);
		credscene.setBackgroundEnabled(false);
		//Calculate total score here
		final DecimalFormat df1 = new DecimalFormat("###.#");
		// Plain int sum of the 23 node scores, shown unformatted in header2a.
		scoresummary = currentPlayer.getCurrentNode1Score() + currentPlayer.getCurrentNode2Score() + currentPlayer.getCurrentNode3Score() + currentPlayer.getCurrentNode4Score() + currentPlayer.getCurrentNode5Score() + currentPlayer.getCurrentNode6Score() + currentPlayer.getCurrentNode7Score() + currentPlayer.getCurrentNode8Score() + currentPlayer.getCurrentNode9Score() + currentPlayer.getCurrentNode10Score() + 
			currentPlayer.getCurrentNode11Score() + currentPlayer.getCurrentNode12Score() + currentPlayer.getCurrentNode13Score() + currentPlayer.getCurrentNode14Score() + currentPlayer.getCurrentNode15Score() + currentPlayer.getCurrentNode16Score() + currentPlayer.getCurrentNode17Score() + currentPlayer.getCurrentNode18Score() + currentPlayer.getCurrentNode19Score() + currentPlayer.getCurrentNode20Score() +
			currentPlayer.getCurrentNode21Score() + currentPlayer.getCurrentNode22Score() + currentPlayer.getCurrentNode23Score();
		ratingpercentage = currentPlayer.getCurrentNode1Rating() + currentPlayer.getCurrentNode2Rating() + currentPlayer.getCurrentNode3Rating() + currentPlayer.getCurrentNode4Rating() + currentPlayer.getCurrentNode5Rating() + currentPlayer.getCurrentNode6Rating() + currentPlayer.getCurrentNode7Rating() + currentPlayer.getCurrentNode8Rating() + currentPlayer.getCurrentNode9Rating() + currentPlayer.getCurrentNode10Rating() + 
				currentPlayer.getCurrentNode11Rating() + currentPlayer.getCurrentNode12Rating() + currentPlayer.getCurrentNode13Rating() + currentPlayer.getCurrentNode14Rating() + currentPlayer.getCurrentNode15Rating() + currentPlayer.getCurrentNode16Rating() + currentPlayer.getCurrentNode17Rating() + currentPlayer.getCurrentNode18Rating() + currentPlayer.getCurrentNode19Rating() + currentPlayer.getCurrentNode20Rating() + currentPlayer.getCurrentNode21Rating() + currentPlayer.getCurrentNode22Rating() + currentPlayer.getCurrentNode23Rating();
		// Turns the summed ratings into a ratio. For example, a sum of 62 gives 62/69 ≈ 0.899,
		// which falls in the 0.85–0.90 band (scoreprefix3) and displays as "89.9%".
		ratingpercentage /= 69.0;
		// Bands are checked from the top down with half-open ranges. Only an exact 1.0 gets
		// scoreprefix0, and any ratio under 0.30 falls through to scoreprefix10.
		if(ratingpercentage == 1){
			prefix = getResources().getString(R.string.scoreprefix0);
		}else if((ratingpercentage >= 0.95) && (ratingpercentage < 1)){
			prefix = getResources().getString(R.string.scoreprefix1);
		}else if((ratingpercentage >= 0.90) && (ratingpercentage < 0.95)){
			prefix = getResources().getString(R.string.scoreprefix2);
		}else if((ratingpercentage >= 0.85) && (ratingpercentage < 0.90)){
			prefix = getResources().getString(R.string.scoreprefix3);
		}else if((ratingpercentage >= 0.80) && (ratingpercentage < 0.85)){
			prefix = getResources().getString(R.string.scoreprefix4);
		}else if((ratingpercentage >= 0.75) && (ratingpercentage < 0.80)){
			prefix = getResources().getString(R.string.scoreprefix5);
		}else if((ratingpercentage >= 0.70) && (ratingpercentage < 0.75)){
			prefix = getResources().getString(R.string.scoreprefix6);
		}else if((ratingpercentage >= 0.60) && (ratingpercentage < 0.70)){
			prefix = getResources().getString(R.string.scoreprefix7);
		}else if((ratingpercentage >= 0.50) && (ratingpercentage < 0.60)){
			prefix = getResources().getString(R.string.scoreprefix8);
		}else if((ratingpercentage >= 0.30) && (ratingpercentage < 0.50)){
			prefix = getResources().getString(R.string.scoreprefix9);
		}else{
			prefix = getResources().getString(R.string.scoreprefix10);
		}
		background = new Sprite(0, 0, ScoreBackgroundTextureRegion, vbo);
		scene.attachChild(background);
		// Each row is a left-aligned label at x 15 with its value at x 255 on the same y. The 0.8
		// scale is taken around the top-left corner, so the text shrinks without moving.
		Text header1 = new Text(15, 57, ScoreFont3, getResources().getString(R.string.overallrating), new TextOptions(HorizontalAlign.LEFT), vbo);
		header1.setScaleCenter(0, 0);
		header1.setScale(0.8f);
		scene.attachChild(header1);
		Text header2 = new Text(15, 114, ScoreFont3, getResources().getString(R.string.totalscore), new TextOptions(HorizontalAlign.LEFT), vbo);
		header2.setScaleCenter(0, 0);
		header2.setScale(0.8f);
		scene.attachChild(header2);
		Text header3 = new Text(15, 170, ScoreFont3, getResources().getString(R.string.scoredifficulty), new TextOptions(HorizontalAlign.LEFT), vbo);
		header3.setScaleCenter(0, 0);
		header3.setScale(0.8f);
		scene.attachChild(header3);
		Text header5 = new Text(15, 282, ScoreFont3, getResources().getString(R.string.scoreid), new TextOptions(HorizontalAlign.LEFT), vbo);
		header5.setScaleCenter(0, 0);
		header5.setScale(0.8f);
		header5.setAlpha(0.5f);
		scene.attachChild(header5);
		final Text header1a = new Text(255, 57, ScoreFont3, (df1.format(ratingpercentage*100)+"%"), new TextOptions(HorizontalAlign.LEFT), vbo);
		header1a.setScaleCenter(0, 0);
		header1a.setScale(0.8f);
		scene.attachChild(header1a);
		Text header2a = new Text(255, 114, ScoreFont3, scoresummary+"", new TextOptions(HorizontalAlign.LEFT), vbo);
		header2a.setScaleCenter(0, 0);
		header2a.setScale(0.8f);
		scene.attachChild(header2a);
		// Difficulty codes -1, 0 and 1 map to easy, normal and hard. Any other value leaves the
		// difficulty row with no value text.
		if(currentPlayer.getCurrentDifficulty() == -1){
			Text header3a = new Text(255, 170, ScoreFont3, getResources().getString(R.string.easy), new TextOptions(HorizontalAlign.LEFT), vbo);
			header3a.setScaleCenter(0, 0);
			header3a.setScale(0.8f);
			scene.attachChild(header3a);
		}else if(currentPlayer.getCurrentDifficulty() == 0){
			Text header3a = new Text(255, 170, ScoreFont3, getResources().getString(R.string.normal), new TextOptions(HorizontalAlign.LEFT), vbo);
			header3a.setScaleCenter(0, 0);
			header3a.setScale(0.8f);
			scene.attachChild(header3a);
		}else if(currentPlayer.getCurrentDifficulty() == 1){
			Text header3a = new Text(255, 170, ScoreFont3, getResources().getString(R.string.hard), new TextOptions(HorizontalAlign.LEFT), vbo);
			header3a.setScaleCenter(0, 0);
			header3a.setScale(0.8f);
			scene.attachChild(header3a);
		}
		Text header5a = new Text(70, 282, ScoreFont3, prefix, new TextOptions(HorizontalAlign.LEFT), vbo);
		header5a.setScaleCenter(0, 0);
		header5a.setScale(0.8f);
		header5a.setAlpha(0.5f);
		scene.attachChild(header5a);
		backButton = new Sprite(400, 240, mBackTextureRegion, vbo) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					final Engine engine = getEngine();
					if(engine.getScene() == credscene){
						battlemusicplayer.stopAndUnload();
						// Setting soundstatus to 1 before finish() keeps the onPause and onStop
						// that follow from touching the unloaded player.
						soundstatus = 1;
						unloadScoreResources();
						finish();
						overridePendingTransition(R.anim.blendscreenin, R.anim.blendscreenout);
						Intent GoMap2Intent = new Intent(TotalScore.this, MainMenu.class);
						GoMap2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(GoMap2Intent);
					}
					if(engine.getScene() == scene){
						getEngine().setScene(credscene);
					}
					break;
				}
				return true;
			}
		};
		backButton.setScale(0.7f);
		backButton.setFlippedHorizontal(true); // flipping the sprite horizontally
		// Pulses the button forever between scale 0.7 and 0.6, half a second each way.
		backButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.7f, 0.6f), new ScaleModifier(0.5f, 0.6f, 0.7f))));
		scene.attachChild(backButton);
		// The button is registered as a touch area in both scenes but attached only to the score
		// scene at first. The credits update handler moves it across on its first frame.
		scene.registerTouchArea(backButton);
		credscene.registerTouchArea(backButton);
		//Control back-button response to allow all assets to load
		final Timer timer = new Timer();
		// The TimerTask runs on the timer's own thread after 1500 ms, sets the flag, and then
		// cancels the timer so the thread ends.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				backbuttoncontrol = 1;
				timer.cancel();
			}
		}, 1500);
		totalscoreloaded = true;
		//Finish total score here and credits now
		credbg = new Sprite(0, 0, CredBGTextureRegion, vbo);
		credbg.setCullingEnabled(true);
		credbg.setScaleCenter(0, 0);
		// 720x480 scaled by 0.67 about the origin gives about 482x322, just covering the 480x320
		// camera.
		credbg.setScale((float) 0.67);
		credscene.attachChild(credbg);
		manualScrolling = false;
		creditsFinished = false;
		String creditsString = getResources().getString(R.string.text_credits_text2);
		creditsText = new Text(100, 330, ScoreFont2, creditsString, new TextOptions(HorizontalAlign.CENTER), vbo);
		// Starting at y 340, below the bottom edge, makes the first update frame see y > 320 and
		// snap the text to 320 before scrolling up.
		creditsText.setPosition(100, 340);
		creditsText.setScaleCenter(0, 0);
		creditsText.setScale(0.75f);
		creditsText.setCullingEnabled(true);
		credscene.attachChild(creditsText);

		credscene.registerUpdateHandler(new IUpdateHandler() {
			// Runs only while credscene is the engine's scene, so the button move and the
			// automatic scroll start when the credits appear.
			public void onUpdate(final float pSecondsElapsed) {
				// The button moves over from the score scene once the credits show.
				if(backButton.getParent() == scene){
					scene.detachChild(backButton);
					credscene.attachChild(backButton);
				}
				if(manualScrolling == false){
					// The text has fully left the top once its bottom edge (y + height) is above
					// 0.
					if((creditsText.getHeight() + creditsText.getY()) < 0){
						creditsFinished = true;
					}
					// Both a finished pass and a text pushed below the screen reset to y 320, so
					// the credits loop endlessly.
					if((creditsText.getHeight() + creditsText.getY()) < 0 || creditsText.getY() > 320){
						creditsText.setPosition(creditsText.getX(), 320);
					}else{
						// Moves the text up by a time-based step. With a drop rate of 20, that is
						// 16 px per second, so one 320-pixel screen height takes 20 s.
						creditsText.setPosition(creditsText.getX(), creditsText.getY() - (float)getDropDistance(20, pSecondsElapsed));
					}
				}
			}
			public void reset() { }
		});

		credscene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			// Any non-release event marks manual scrolling and feeds the detector.
			// mScrollDetector2 is assigned below, and the field must be set before the first touch
			// reaches credscene.
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
				if(pSceneTouchEvent.isActionUp()) {
					manualScrolling = false;
				} else {
					manualScrolling = true;
					mScrollDetector2.onTouchEvent(pSceneTouchEvent);
				}
				return true;
			}
		});
		// Dragging moves the text by the detector's vertical distance, with the same top-exit and
		// below-screen resets as the automatic scroll.
		mScrollDetector2 = new SurfaceScrollDetector(new ScrollDetector.IScrollDetectorListener() {
			public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {}
			public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
				if((creditsText.getHeight() + creditsText.getY()) < 0){
					creditsFinished = true;
				}
				if((creditsText.getHeight() + creditsText.getY()) < 0 || (creditsText.getY() > 320)){
					creditsText.setPosition(creditsText.getX(), 320);
				}else{
					creditsText.setPosition(creditsText.getX(), creditsText.getY() + pDistanceY);
				}
			}
			public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {}
		});
		mScrollDetector2.setEnabled(true);
		credscene.setOnSceneTouchListener(credscene.getOnSceneTouchListener());
		// Binds a touch sequence to the area where it went down, so moves and the release of a
		// press that started on the button still reach the button.
		credscene.setTouchAreaBindingOnActionDownEnabled(true);
		/**********Credits tracking ends here********************************************************************/
		return scene;
	}

	//Move "forward" at a fixed rate as function of elapsed time.
	public static double getDropDistance(final double dropRate, final float pSecondsElapsed) {
		// Pixels to move this frame: 320 (the camera height) times elapsed seconds, divided by the
		// seconds one full height should take. For example, 0.02 s at rate 20 gives 0.32 px.
		return (320 * pSecondsElapsed)/(dropRate);
	}


	public void onLoadComplete() {

	}

	public void onPause() {
		super.onPause();
		if (soundstatus == 0){
			battlemusicplayer.pause();
		}
		// Stopping the engine halts scene updates, so the credits do not scroll while the activity
		// is paused. onResume restarts it.
		mEngine.stop();
	}

	public void onResume() {
		super.onResume();
		// Music resumes only if this screen has not already unloaded it.
		if (soundstatus == 0){
			battlemusicplayer.play();
		}
		mEngine.start();
	}

	public void onStop() {
		super.onStop();
		if (soundstatus == 0){
			battlemusicplayer.pause();
		}
		mEngine.stop();
	}

	public void onStart(){
		super.onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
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
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		if(!totalscoreloaded){ 
		}
		final Engine engine = getEngine();
		// Same two-step flow as the on-screen button, but ignored for the first 1500 ms. Until
		// then backbuttoncontrol is 0 and neither branch runs.
		if(engine.getScene() == credscene && backbuttoncontrol == 1){
			battlemusicplayer.stopAndUnload();
			soundstatus = 1;
			unloadScoreResources();
			finish();
			overridePendingTransition(R.anim.blendscreenin, R.anim.blendscreenout);
			Intent GoMap2Intent = new Intent(TotalScore.this, MainMenu.class);
			GoMap2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(GoMap2Intent);
		}
		if(engine.getScene() == scene && backbuttoncontrol == 1){
			// Switching to credscene starts its update handler, which moves the button over and
			// begins the scroll.
			getEngine().setScene(credscene);
		}
	}

	public void unloadScoreResources(){
		// Hides the score scene first, then frees all four atlases and both fonts. Nothing here
		// may draw these resources after this call, so it runs only just before finish() in both
		// exit paths.
		scene.setVisible(false);
		mEngine.getTextureManager().unloadTexture(ScoreBackgroundTexture);
		mEngine.getTextureManager().unloadTexture(ScoreFont3Texture);
		mEngine.getTextureManager().unloadTexture(ScoreFont2Texture);
		mEngine.getTextureManager().unloadTexture(CredBGTexture);
		mEngine.getFontManager().unloadFont(ScoreFont3);
		mEngine.getFontManager().unloadFont(ScoreFont2);
	}
}
