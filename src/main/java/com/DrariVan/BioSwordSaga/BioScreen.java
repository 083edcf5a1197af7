/*
 * Shows a grid of character and enemy profile tabs. Tapping a tab switches to a second scene that
 * shows that entry's text fields and a portrait that fades in. Each tab handler copies six string
 * resources and a portrait asset name into shared fields and then calls startBio. startBio pushes
 * those fields into the detail scene's Text entities and calls loadMonster to build the portrait.
 * Both on-screen back buttons and the hardware back key go through exitcode. From the detail scene
 * it takes the portrait down and restarts the grid animations. From the grid, once a 1.5 second
 * timer has armed it, it stops the music, unloads fonts and textures and starts MainMenu. Enemy
 * tabs accept touches only up to the slot unlocked by the player's current level.
 */
package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.media.AudioManager;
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
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * The engine creates the options, the engine, the resources and then the scene, in that order,
 * before the first frame. So every field the touch handlers read has been set by the time a tab
 * can be tapped. The Activity lifecycle overrides further down pause and resume both the music
 * player and the engine loop.
 */
public class BioScreen extends SimpleBaseGameActivity {

	// ===========================================================
	// Class Variables
	// ===========================================================

	private Camera mCamera;
	/**
	 * Full-screen backdrop of the detail scene. It is the first child of datascene, so it is drawn
	 * under every other entity that startBio and loadMonster add there.
	 */
	private Sprite bg;
	/**
	 * scene is the tab grid that onCreateScene returns as the first screen, and datascene is the
	 * detail view. exitcode decides what "back" means by comparing the engine's current scene to
	 * these two by reference, so both must stay the same objects for the whole life of the
	 * activity.
	 */
	private Scene scene, datascene;
	/**
	 * mMasterPortraitTexture is replaced on every loadMonster call and unloaded again by
	 * DynamicUnloader. The other four atlases are loaded once in onCreateResources and unloaded
	 * only in unloadIntroResources.
	 */
	private BitmapTextureAtlas BioFontTexture, BioTitleFontTexture, mBioGUITexture,
			mOverlayTexture, mMasterPortraitTexture;
	/**
	 * The two regions named mOverlay and mBackGround share mOverlayTexture, stacked vertically.
	 * The profile tiles, the back button and the header share mBioGUITexture.
	 * mPortraitTextureRegion is rebuilt for each portrait.
	 */
	private ITextureRegion mbioDeuelTextureRegion, mbioRubyTextureRegion,
			mbioChiefTextureRegion, mbiobuttonTextureRegion,
			mBackButtonTextureRegion, mHeaderTextureRegion, mPortraitTextureRegion,
			mOverlayTextureRegion, mBackGroundTextureRegion, mbioRominaTextureRegion;
	/**
	 * Both fonts are rasterised white, and each Text is tinted afterwards with setColor, so one
	 * font serves both black and white captions.
	 */
	private Font BioFont, BioTitleFont;
	/**
	 * monstertitle, storychunk and monsterheightheader live on datascene and are rewritten by
	 * startBio on every tab tap. hacktext3, hacktext4 and headertext are static captions on the
	 * grid scene.
	 */
	private Text storychunk, monsterheightheader, monstertitle, monsterheightstat,
			hacktext3, hacktext4, headertext;
	/**
	 * HelpTitleFlash1 is a translucent square on the detail scene and DataBlock1 a translucent
	 * square on the grid. Each slides across the top edge in a loop while its scene is the one
	 * shown.
	 */
	private Rectangle HelpTitleFlash1, DataBlock1;
	/**
	 * button1 to button4 are the fixed character tabs and can be touched at every level. button5
	 * to button27 are enemy tabs, whose touch registration depends on the player's level. The two
	 * back buttons are separate sprites because an entity can have only one parent, and each scene
	 * needs its own.
	 */
	private Sprite backbutton,
			backbutton1,
			dna,
			header,
			portraitdisplay,
			button27,
			button26,
			button25,
			button24,
			button23,
			button22,
			button21,
			button20,
			button19,
			button18,
			button17,
			button16,
			button15,
			button14,
			button13,
			button12,
			button11,
			button10,
			button9,
			button8,
			button7,
			button6,
			button5,
			button4,
			button3,
			button2,
			button1;

	/**
	 * Shared hand-off fields. A tab handler writes all six text fields and portraitfile, then
	 * calls startBio, which reads the text fields. loadMonster reads portraitfile. A handler that
	 * skipped one field would show the previous tab's value for it.
	 */
	private String monsterTypeStat, monsterHeightStat, monsterWeightStat,
			monsterRandom, storytext, charactername, backgroundname, portraitfile;

	/**
	 * Read once, in onCreateScene, to decide which enemy tabs are unlocked. A level change while
	 * this activity is open has no effect until the scene is built again.
	 */
	private Player currentPlayer = Player.getPlayer();
	private VertexBufferObjectManager vbo;
	/**
	 * soundstatus 0 lets the lifecycle callbacks pause and resume the music. exitcode sets it to 1
	 * just before releasing the player, so the onPause and onStop that follow finish() leave the
	 * player alone. backbuttoncontrol goes from 0 to 1 when the 1.5 second timer fires, and to 2
	 * when the activity starts leaving. Leaving from the grid needs exactly 1, so presses that are
	 * too early or repeated do nothing.
	 */
	private int soundstatus = 0, backbuttoncontrol = 0;

	/**
	 * Looping music player. It is configured and started in onCreateResources and paused or
	 * resumed by the lifecycle overrides while soundstatus is 0.
	 */
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	
	// ===========================================================
	// General Setup
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {

		// The logical screen is 480 by 320 units, and every position, size and move target in this
		// file is in these units, whatever the device resolution.
		mCamera = new Camera(0, 0, 480, 320);
		// The first argument requests full screen. FillResolutionPolicy stretches the 480 by 320
		// camera over the whole display without keeping the aspect ratio, and the orientation is
		// locked to landscape.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), mCamera);

		return engineOptions;
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {

		// Caps the update loop at 45 frames per second. Modifier durations below are in seconds,
		// so the animations keep their timing and only take fewer steps.
		final Engine e = new LimitedFPSEngine(pEngineOptions, 45);

		return e;
	}

	@Override
	protected void onCreateResources() {

		// While this activity is in front, the hardware volume keys adjust the music stream, which
		// is the stream the music player uses.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// The player gets the application context, a resource URI, volume 0.6 and looping, and it
		// starts playing before any scene exists. The URI addresses a raw resource inside the app
		// package by its numeric id.
		battlemusicplayer.setContext(getApplicationContext());
		Uri introURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034117");
		battlemusicplayer.setFile(introURI);
		battlemusicplayer.setVolume(0.6f);
		battlemusicplayer.setLooping(true);
		battlemusicplayer.play();

		Player.getPlayer();

		// backgroundname must be set before the overlay region is created below, because that
		// region is loaded from this asset name.
		backgroundname = "mainbg.jpg";

		// Both factories prefix asset names with these folders. For example, "mainbg.jpg" is read
		// from assets/gfx/mainbg.jpg and "droidsans.ttf" from assets/font/droidsans.ttf.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");

		/*
		 * Fonts
		 */
		BioFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512,
				1024, TextureOptions.BILINEAR);
		// 26-pixel anti-aliased glyphs in white are rendered into the 512 by 1024 atlas as
		// characters are first used. Both the atlas and the font must be loaded before text can be
		// drawn.
		this.BioFont = FontFactory.createFromAsset(this.getFontManager(),
				this.BioFontTexture, this.getAssets(), "droidsans.ttf", 26, true,
				0xFFFFFFFF);
		// The atlas is loaded into the texture manager and the font into the font manager.
		// unloadIntroResources later unloads both sides.
		this.mEngine.getTextureManager().loadTexture(this.BioFontTexture);
		this.mEngine.getFontManager().loadFont(this.BioFont);

		BioTitleFontTexture = new BitmapTextureAtlas(this.getTextureManager(),
				512, 768, TextureOptions.BILINEAR);
		// The title font follows the same pattern as BioFont, in its own 512 by 768 atlas.
		this.BioTitleFont = FontFactory.createFromAsset(this.getFontManager(),
				this.BioTitleFontTexture, this.getAssets(), "biosword.ttf", 26, true,
				0xFFFFFFFF);

		this.mEngine.getTextureManager().loadTexture(this.BioTitleFontTexture);
		this.mEngine.getFontManager().loadFont(this.BioTitleFont);

		/*
		 * Textures
		 */
		mOverlayTexture = new BitmapTextureAtlas(this.getTextureManager(), 725,
				1024, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
		// Two images stacked in a 725 by 1024 RGB_565 atlas: the grid backdrop at y 0 and the
		// detail backdrop at y 482. To avoid overlapping, the first must be at most 482 pixels
		// tall and the second at most 1024 - 482 = 542.
		this.mOverlayTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOverlayTexture, this, this.backgroundname,
						0, 0);	
		this.mBackGroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOverlayTexture, this, "helpbackgroundhd.jpg",
						0, 482);

		/*
		 * *****GUI Texture
		 */

		mBioGUITexture = new BitmapTextureAtlas(this.getTextureManager(), 650, 485,
				TextureOptions.BILINEAR);
		// Five profile tiles sit side by side on row 0 at x 0, 130, 260, 390 and 520, which is
		// exactly the 650-pixel atlas width, so each tile may be at most 130 pixels wide. The back
		// button and header share the next row from y 130, with the header starting at x 82.
		this.mbioDeuelTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBioGUITexture, this, "bioprofiledeuel.png",
						0, 0);
		this.mbioRominaTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBioGUITexture, this,
						"bioprofileromina.png", 130, 0);
		this.mbioRubyTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBioGUITexture, this, "bioprofileruby.png",
						260, 0);
		this.mbiobuttonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBioGUITexture, this, "bioprofiletile.png",
						390, 0);
		this.mbioChiefTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBioGUITexture, this, "bioprofilechief.png",
						520, 0);
		this.mBackButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBioGUITexture, this, "subno.png", 0, 130);
		this.mHeaderTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBioGUITexture, this,
						"mainmenuheaderblank.png", 82, 130);

		// The GUI atlas is loaded only after all its regions have been placed. The overlay atlas
		// is loaded next.
		this.mEngine.getTextureManager().loadTexture(this.mBioGUITexture);
		// ***** Backgrounds/Buttons/Border*****
		this.mEngine.getTextureManager().loadTexture(mOverlayTexture);

		// One VertexBufferObjectManager is cached here and passed to every Sprite, Text and
		// Rectangle built later, including the portraits from loadMonster.
		this.vbo = this.getVertexBufferObjectManager();

	}

	@Override
	protected Scene onCreateScene() {

		/********* Scene Assignment + Backgrounds ***********/
		this.scene = new Scene();
		// Two scenes are built up front, and the engine swaps between them with setScene instead
		// of rebuilding anything.
		this.datascene = new Scene();
		// Each scene is covered by its own full-screen sprite, so the engine's background fill is
		// turned off for both.
		this.scene.setBackgroundEnabled(false);
		this.datascene.setBackgroundEnabled(false);

		// Scaling 0.67 about the top-left corner maps a 716 by 478 pixel image onto the 480 by 320
		// camera (716 × 0.67 ≈ 480), with the origin staying at 0,0.
		this.dna = new Sprite(0, 0, this.mOverlayTextureRegion, this.vbo);
		this.dna.setScaleCenter(0, 0);
		this.dna.setScale(0.67f);
		this.scene.attachChild(dna);

		// The detail backdrop uses the same top-left 0.67 scaling as the grid backdrop.
		this.bg = new Sprite(0, 0, this.mBackGroundTextureRegion, this.vbo);
		this.bg.setScaleCenter(0, 0);
		this.bg.setScale(0.67f);
		this.datascene.attachChild(bg);

		/********** Hack Texts **********/
		hacktext3 = new Text(
				60,
				88,
				this.BioFont,
				"//ROOT_CGI.../DATANODE_GRANT_PRIVILEDGE == LEVEL\n\n\n\n\n          //SYS.UPLOAD_24KB/S #ENCRYPTED MANGO_CHUTNEY 3.2",
				new TextOptions(HorizontalAlign.LEFT), this.vbo);
		// Black at 10% alpha and scale 0.6, so this caption shows only faintly behind the tabs.
		// The loop registered near the end of onCreateScene slides it across the screen.
		scene.attachChild(hacktext3);
		hacktext3.setColor(0.0f, 0.0f, 0.0f);
		hacktext3.setScaleCenter(0, 0);
		hacktext3.setScale(0.60f);
		hacktext3.setAlpha(0.10f);

		hacktext4 = new Text(
				85,
				279,
				this.BioFont,
				"SYS_USER/AWKWARD RANDOM WORD/> \n     >@40593.inf\n          >DOESN'T MAKE SENSE I WANT A GUI",
				new TextOptions(HorizontalAlign.LEFT), this.vbo);
		// Same treatment as hacktext3, at 15% alpha.
		scene.attachChild(hacktext4);
		hacktext4.setColor(0.0f, 0.0f, 0.0f);
		hacktext4.setScaleCenter(0, 0);
		hacktext4.setScale(0.60f);
		hacktext4.setAlpha(0.15f);

		/*********** Header Help Menu Stuff ***********/

		this.header = new Sprite(0, -1, this.mHeaderTextureRegion, this.vbo);
		// Scaled from its top-left corner so that the header stays pinned to the top edge at y -1.
		this.header.setScaleCenter(0, 0);
		this.header.setScale(0.85f);
		this.scene.attachChild(this.header);

		// The title comes from a string resource and is drawn at 65% of the 26-pixel title font,
		// so it is about 17 units tall.
		headertext = new Text(10, 8, this.BioTitleFont,
				getResources().getString(R.string.biometrics), new TextOptions(
						HorizontalAlign.LEFT), this.vbo);
		headertext.setScaleCenter(0, 0);
		headertext.setScale(0.65f);
		this.scene.attachChild(headertext);

		/*************** Back Button ***************/

		this.backbutton = new Sprite(400, 242, this.mBackButtonTextureRegion,
				this.vbo) {
			// Acts only on ACTION_UP, so a press does nothing until the finger lifts. It returns
			// true for every action, which marks the touch as handled.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:
						exitcode();
						break;
				}
				return true;
			};

		};

		// 0.65 matches the start value of the pulse loop registered at the end of onCreateScene,
		// so the first cycle begins without a jump.
		this.backbutton.setScale(0.65f);
		this.scene.attachChild(this.backbutton);
		// The grid copy of the back button is attached to and registered on scene. A touch area
		// registered on a scene receives touches only while that scene is the engine's current
		// one.
		this.scene.registerTouchArea(this.backbutton);

		/*************** Back Button 1 ***************/

		this.backbutton1 = new Sprite(400, 242, this.mBackButtonTextureRegion,
				this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:
						exitcode();
						break;
				}
				return true;
			};

		};

		// Same position and scale as backbutton. This copy belongs to datascene, and startBio
		// gives it the same pulse loop.
		this.backbutton1.setScale(0.65f);
		this.datascene.attachChild(this.backbutton1);
		this.datascene.registerTouchArea(this.backbutton1);

		/**************** Bio Select Tabs ****************/

		this.button1 = new Sprite(0, 5, this.mbioDeuelTextureRegion, this.vbo) {
			// Character tab handler. On release it fills the shared fields from the deuel string
			// resources, names its portrait asset and calls startBio. startBio reads the fields,
			// so all of them must be assigned before that call.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio_deuel);

						charactername = getResources().getString(
								R.string.bio_deuelname);
						monsterHeightStat = getResources().getString(
								R.string.bio_deuelheight);
						monsterWeightStat = getResources().getString(
								R.string.bio_deuelweight);
						monsterTypeStat = getResources().getString(
								R.string.bio_deueltype);
						monsterRandom = getResources().getString(
								R.string.bio_deuelrandom);
						portraitfile = "charportrait1.png";

						startBio();

						break;
				}
				return true;
			};
		};
		// A 130-pixel tile at 0.4 scale is 52 units wide. With x steps of 60 that leaves 8 units
		// between the seven columns at x 0 to 360.
		button1.setScale(0.4f);
		// The four character tabs are registered unconditionally. Enemy tabs are registered only
		// in the level switch further down.
		this.scene.registerTouchArea(button1);
		this.scene.attachChild(this.button1);

		// The portrait number does not follow the column order: this second tab loads
		// charportrait4.png, and the third and fourth load charportrait2.png and
		// charportrait3.png.
		this.button2 = new Sprite(60, 5, this.mbioChiefTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources()
								.getString(R.string.bio_chief);

						charactername = getResources().getString(
								R.string.bio_chiefname);
						monsterHeightStat = getResources().getString(
								R.string.bio_chiefheight);
						monsterWeightStat = getResources().getString(
								R.string.bio_chiefweight);
						monsterTypeStat = getResources().getString(
								R.string.bio_chieftype);
						monsterRandom = getResources().getString(
								R.string.bio_chiefrandom);
						portraitfile = "charportrait4.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button2.setScale(0.4f);
		this.scene.registerTouchArea(button2);
		this.scene.attachChild(this.button2);

		this.button3 = new Sprite(120, 5, this.mbioRominaTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(
								R.string.bio_romina);

						charactername = getResources().getString(
								R.string.bio_rominaname);
						monsterHeightStat = getResources().getString(
								R.string.bio_rominaheight);
						monsterWeightStat = getResources().getString(
								R.string.bio_rominaweight);
						monsterTypeStat = getResources().getString(
								R.string.bio_rominatype);
						monsterRandom = getResources().getString(
								R.string.bio_rominarandom);
						portraitfile = "charportrait2.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button3.setScale(0.4f);
		this.scene.registerTouchArea(button3);
		this.scene.attachChild(this.button3);

		this.button4 = new Sprite(180, 5, this.mbioRubyTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						// Ruby's story comes from bio_rubystory, unlike the other three
						// characters, whose story resource has no suffix.
						storytext = getResources().getString(R.string.bio_rubystory);

						charactername = getResources().getString(
								R.string.bio_rubyname);
						monsterHeightStat = getResources().getString(
								R.string.bio_rubyheight);
						monsterWeightStat = getResources().getString(
								R.string.bio_rubyweight);
						monsterTypeStat = getResources().getString(
								R.string.bio_rubytype);
						monsterRandom = getResources().getString(
								R.string.bio_rubyrandom);
						portraitfile = "charportrait3.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button4.setScale(0.4f);
		this.scene.registerTouchArea(button4);
		this.scene.attachChild(this.button4);

		// First enemy tab. Its handler uses the bio1 resources, and its fourth text field comes
		// from a resource ending in randomfactheader. It is only attached here, so it stays
		// untouchable unless the level switch registers it.
		this.button5 = new Sprite(240, 5, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						// The handler has the same structure as the character tabs, and only the
						// resource ids and the portrait asset name differ from one enemy tab to
						// the next.
						storytext = getResources().getString(R.string.bio1_story);

						charactername = getResources().getString(R.string.bio1_name);
						monsterHeightStat = getResources().getString(
								R.string.bio1_height);
						monsterWeightStat = getResources().getString(
								R.string.bio1_weight);
						monsterTypeStat = getResources().getString(R.string.bio1_type);
						monsterRandom = getResources().getString(
								R.string.bio1_randomfactheader);
						// Enemy portraits are numbered like the bio resources: button5 loads
						// enemyportrait1.png, button6 loads enemyportrait2.png, and so on.
						portraitfile = "enemyportrait1.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button5.setScale(0.4f);
		this.scene.attachChild(this.button5);

		this.button6 = new Sprite(300, 5, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources()
								.getString(R.string.bio2_story);

						charactername = getResources().getString(R.string.bio2_name);
						monsterHeightStat = getResources().getString(
								R.string.bio2_height);
						monsterWeightStat = getResources().getString(
								R.string.bio2_weight);
						monsterTypeStat = getResources().getString(R.string.bio2_type);
						monsterRandom = getResources().getString(
								R.string.bio2_randomfactheader);
						portraitfile = "enemyportrait2.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button6.setScale(0.4f);
		this.scene.attachChild(this.button6);

		this.button7 = new Sprite(360, 5, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources()
								.getString(R.string.bio3_story);

						charactername = getResources().getString(R.string.bio3_name);
						monsterHeightStat = getResources().getString(
								R.string.bio3_height);
						monsterWeightStat = getResources().getString(
								R.string.bio3_weight);
						monsterTypeStat = getResources().getString(R.string.bio3_type);
						monsterRandom = getResources().getString(
								R.string.bio3_randomfactheader);
						portraitfile = "enemyportrait3.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button7.setScale(0.4f);
		this.scene.attachChild(this.button7);

		// Second row of tabs, at y 70. Rows are 65 units apart (5, 70, 135, 200), so the 52-unit
		// tiles leave a 13-unit gap between rows.
		this.button8 = new Sprite(0, 70, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources()
								.getString(R.string.bio4_story);

						charactername = getResources().getString(R.string.bio4_name);
						monsterHeightStat = getResources().getString(
								R.string.bio4_height);
						monsterWeightStat = getResources().getString(
								R.string.bio4_weight);
						monsterTypeStat = getResources().getString(R.string.bio4_type);
						monsterRandom = getResources().getString(
								R.string.bio4_randomfactheader);
						portraitfile = "enemyportrait4.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button8.setScale(0.4f);
		this.scene.attachChild(this.button8);

		this.button9 = new Sprite(60, 70, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources()
								.getString(R.string.bio5_story);

						charactername = getResources().getString(R.string.bio5_name);
						monsterHeightStat = getResources().getString(
								R.string.bio5_height);
						monsterWeightStat = getResources().getString(
								R.string.bio5_weight);
						monsterTypeStat = getResources().getString(R.string.bio5_type);
						monsterRandom = getResources().getString(
								R.string.bio5_randomfactheader);
						portraitfile = "enemyportrait5.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button9.setScale(0.4f);
		this.scene.attachChild(this.button9);

		this.button10 = new Sprite(120, 70, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources()
								.getString(R.string.bio6_story);

						charactername = getResources().getString(R.string.bio6_name);
						monsterHeightStat = getResources().getString(
								R.string.bio6_height);
						monsterWeightStat = getResources().getString(
								R.string.bio6_weight);
						monsterTypeStat = getResources().getString(R.string.bio6_type);
						monsterRandom = getResources().getString(
								R.string.bio6_randomfactheader);
						portraitfile = "enemyportrait6.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button10.setScale(0.4f);
		this.scene.attachChild(this.button10);

		this.button11 = new Sprite(180, 70, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources()
								.getString(R.string.bio7_story);

						charactername = getResources().getString(R.string.bio7_name);
						monsterHeightStat = getResources().getString(
								R.string.bio7_height);
						monsterWeightStat = getResources().getString(
								R.string.bio7_weight);
						monsterTypeStat = getResources().getString(R.string.bio7_type);
						monsterRandom = getResources().getString(
								R.string.bio7_randomfactheader);
						portraitfile = "enemyportrait7.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button11.setScale(0.4f);
		this.scene.attachChild(this.button11);

		this.button12 = new Sprite(240, 70, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources()
								.getString(R.string.bio8_story);

						charactername = getResources().getString(R.string.bio8_name);
						monsterHeightStat = getResources().getString(
								R.string.bio8_height);
						monsterWeightStat = getResources().getString(
								R.string.bio8_weight);
						monsterTypeStat = getResources().getString(R.string.bio8_type);
						monsterRandom = getResources().getString(
								R.string.bio8_randomfactheader);
						portraitfile = "enemyportrait8.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button12.setScale(0.4f);
		this.scene.attachChild(this.button12);

		this.button13 = new Sprite(300, 70, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources()
								.getString(R.string.bio9_story);

						charactername = getResources().getString(R.string.bio9_name);
						monsterHeightStat = getResources().getString(
								R.string.bio9_height);
						monsterWeightStat = getResources().getString(
								R.string.bio9_weight);
						monsterTypeStat = getResources().getString(R.string.bio9_type);
						monsterRandom = getResources().getString(
								R.string.bio9_randomfactheader);
						portraitfile = "enemyportrait9.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button13.setScale(0.4f);
		this.scene.attachChild(this.button13);

		this.button14 = new Sprite(360, 70, this.mbiobuttonTextureRegion, this.vbo);
		button14.setScale(0.4f);
		this.scene.attachChild(this.button14);

		// From this tab on, the bio number is the button number minus five. This one reads bio10
		// and enemyportrait10.png, whereas button13 reads bio9. The last tab, button27, reads
		// bio22.
		this.button15 = new Sprite(0, 135, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio10_story);

						charactername = getResources().getString(
								R.string.bio10_name);
						monsterHeightStat = getResources().getString(
								R.string.bio10_height);
						monsterWeightStat = getResources().getString(
								R.string.bio10_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio10_type);
						monsterRandom = getResources().getString(
								R.string.bio10_randomfactheader);
						portraitfile = "enemyportrait10.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button15.setScale(0.4f);
		// Like every enemy tab, this one is attached here but not registered.
		this.scene.attachChild(this.button15);

		this.button16 = new Sprite(60, 135, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio11_story);

						charactername = getResources().getString(
								R.string.bio11_name);
						monsterHeightStat = getResources().getString(
								R.string.bio11_height);
						monsterWeightStat = getResources().getString(
								R.string.bio11_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio11_type);
						monsterRandom = getResources().getString(
								R.string.bio11_randomfactheader);
						portraitfile = "enemyportrait11.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button16.setScale(0.4f);
		this.scene.attachChild(this.button16);

		this.button17 = new Sprite(120, 135, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio12_story);

						charactername = getResources().getString(
								R.string.bio12_name);
						monsterHeightStat = getResources().getString(
								R.string.bio12_height);
						monsterWeightStat = getResources().getString(
								R.string.bio12_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio12_type);
						monsterRandom = getResources().getString(
								R.string.bio12_randomfactheader);
						portraitfile = "enemyportrait12.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button17.setScale(0.4f);
		this.scene.attachChild(this.button17);

		this.button18 = new Sprite(180, 135, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio13_story);

						charactername = getResources().getString(
								R.string.bio13_name);
						monsterHeightStat = getResources().getString(
								R.string.bio13_height);
						monsterWeightStat = getResources().getString(
								R.string.bio13_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio13_type);
						monsterRandom = getResources().getString(
								R.string.bio13_randomfactheader);
						portraitfile = "enemyportrait13.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button18.setScale(0.4f);
		this.scene.attachChild(this.button18);

		this.button19 = new Sprite(240, 135, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio14_story);

						charactername = getResources().getString(
								R.string.bio14_name);
						monsterHeightStat = getResources().getString(
								R.string.bio14_height);
						monsterWeightStat = getResources().getString(
								R.string.bio14_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio14_type);
						monsterRandom = getResources().getString(
								R.string.bio14_randomfactheader);
						portraitfile = "enemyportrait14.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button19.setScale(0.4f);
		this.scene.attachChild(this.button19);

		this.button20 = new Sprite(300, 135, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio15_story);

						charactername = getResources().getString(
								R.string.bio15_name);
						monsterHeightStat = getResources().getString(
								R.string.bio15_height);
						monsterWeightStat = getResources().getString(
								R.string.bio15_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio15_type);
						monsterRandom = getResources().getString(
								R.string.bio15_randomfactheader);
						portraitfile = "enemyportrait15.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button20.setScale(0.4f);
		this.scene.attachChild(this.button20);

		this.button21 = new Sprite(360, 135, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio16_story);

						charactername = getResources().getString(
								R.string.bio16_name);
						monsterHeightStat = getResources().getString(
								R.string.bio16_height);
						monsterWeightStat = getResources().getString(
								R.string.bio16_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio16_type);
						monsterRandom = getResources().getString(
								R.string.bio16_randomfactheader);
						portraitfile = "enemyportrait16.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button21.setScale(0.4f);
		this.scene.attachChild(this.button21);

		// Fourth row at y 200. Only six enemy tabs sit on it, from x 0 to 300.
		this.button22 = new Sprite(0, 200, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio17_story);

						charactername = getResources().getString(
								R.string.bio17_name);
						monsterHeightStat = getResources().getString(
								R.string.bio17_height);
						monsterWeightStat = getResources().getString(
								R.string.bio17_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio17_type);
						monsterRandom = getResources().getString(
								R.string.bio17_randomfactheader);
						portraitfile = "enemyportrait17.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button22.setScale(0.4f);
		this.scene.attachChild(this.button22);

		this.button23 = new Sprite(60, 200, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio18_story);

						charactername = getResources().getString(
								R.string.bio18_name);
						monsterHeightStat = getResources().getString(
								R.string.bio18_height);
						monsterWeightStat = getResources().getString(
								R.string.bio18_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio18_type);
						monsterRandom = getResources().getString(
								R.string.bio18_randomfactheader);
						portraitfile = "enemyportrait18.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button23.setScale(0.4f);
		this.scene.attachChild(this.button23);

		this.button24 = new Sprite(120, 200, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio19_story);

						charactername = getResources().getString(
								R.string.bio19_name);
						monsterHeightStat = getResources().getString(
								R.string.bio19_height);
						monsterWeightStat = getResources().getString(
								R.string.bio19_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio19_type);
						monsterRandom = getResources().getString(
								R.string.bio19_randomfactheader);
						portraitfile = "enemyportrait19.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button24.setScale(0.4f);
		this.scene.attachChild(this.button24);

		this.button25 = new Sprite(180, 200, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio20_story);

						charactername = getResources().getString(
								R.string.bio20_name);
						monsterHeightStat = getResources().getString(
								R.string.bio20_height);
						monsterWeightStat = getResources().getString(
								R.string.bio20_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio20_type);
						monsterRandom = getResources().getString(
								R.string.bio20_randomfactheader);
						portraitfile = "enemyportrait20.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button25.setScale(0.4f);
		this.scene.attachChild(this.button25);

		this.button26 = new Sprite(240, 200, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio21_story);

						charactername = getResources().getString(
								R.string.bio21_name);
						monsterHeightStat = getResources().getString(
								R.string.bio21_height);
						monsterWeightStat = getResources().getString(
								R.string.bio21_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio21_type);
						monsterRandom = getResources().getString(
								R.string.bio21_randomfactheader);
						portraitfile = "enemyportrait21.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button26.setScale(0.4f);
		this.scene.attachChild(this.button26);

		// Last enemy tab, reading bio22. Only level 20 in the switch below registers it.
		this.button27 = new Sprite(300, 200, this.mbiobuttonTextureRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:

						storytext = getResources().getString(R.string.bio22_story);

						charactername = getResources().getString(
								R.string.bio22_name);
						monsterHeightStat = getResources().getString(
								R.string.bio22_height);
						monsterWeightStat = getResources().getString(
								R.string.bio22_weight);
						monsterTypeStat = getResources()
								.getString(R.string.bio22_type);
						monsterRandom = getResources().getString(
								R.string.bio22_randomfactheader);
						portraitfile = "enemyportrait22.png";

						startBio();

						break;
				}
				return true;
			};
		};
		button27.setScale(0.4f);
		this.scene.attachChild(this.button27);

		/*********** Menu Execution Timers *********/

		new Timer().schedule(new TimerTask() {
			// Runs on the Timer's own thread 1500 ms after the scene is built and only writes an
			// int. Until then exitcode ignores back presses on the grid, so a back press arriving
			// this early does not leave the screen.
			public void run() {
				backbuttoncontrol = 1;
			}
		}, 1500);

		/********* Establish Alphas *********/
		button5.setAlpha(0.4f);
		// All enemy tabs, button5 through button27, first get 0.4 alpha. The switch below raises
		// the unlocked ones to full alpha and registers them, so dim tabs ignore touches.
		button6.setAlpha(0.4f);
		button7.setAlpha(0.4f);
		button8.setAlpha(0.4f);
		button9.setAlpha(0.4f);
		button10.setAlpha(0.4f);
		button11.setAlpha(0.4f);
		button12.setAlpha(0.4f);
		button13.setAlpha(0.4f);
		button14.setAlpha(0.4f);
		button15.setAlpha(0.4f);
		button16.setAlpha(0.4f);
		button17.setAlpha(0.4f);
		button18.setAlpha(0.4f);
		button19.setAlpha(0.4f);
		button20.setAlpha(0.4f);
		button21.setAlpha(0.4f);
		button22.setAlpha(0.4f);
		button23.setAlpha(0.4f);
		button24.setAlpha(0.4f);
		button25.setAlpha(0.4f);
		button26.setAlpha(0.4f);
		button27.setAlpha(0.4f);

		/********** Register Touch Area if Level has Been Attained ***********/
		switch (currentPlayer.getCurrentLevel()) {

			// Levels 0 to 19 unlock button5 through button(5 + level). For example, level 3 lights
			// and registers button5 to button8. A level with no matching case, such as a negative
			// one or one above 20, leaves every enemy tab dim and untouchable.
			case 0:
				button5.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				break;
			case 1:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				break;
			case 2:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				break;
			case 3:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				break;
			case 4:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				break;
			case 5:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				break;
			case 6:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				break;
			case 7:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				break;
			case 8:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				break;
			case 9:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				break;
			case 10:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				button15.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				this.scene.registerTouchArea(button15);
				break;
			case 11:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				button15.setAlpha(1.0f);
				button16.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				this.scene.registerTouchArea(button15);
				this.scene.registerTouchArea(button16);
				break;
			case 12:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				button15.setAlpha(1.0f);
				button16.setAlpha(1.0f);
				button17.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				this.scene.registerTouchArea(button15);
				this.scene.registerTouchArea(button16);
				this.scene.registerTouchArea(button17);
				break;
			case 13:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				button15.setAlpha(1.0f);
				button16.setAlpha(1.0f);
				button17.setAlpha(1.0f);
				button18.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				this.scene.registerTouchArea(button15);
				this.scene.registerTouchArea(button16);
				this.scene.registerTouchArea(button17);
				this.scene.registerTouchArea(button18);
				break;

			// Each case lists every tab the previous case listed, plus one more. Adding a level
			// means copying the previous case and appending the next button.
			case 14:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				button15.setAlpha(1.0f);
				button16.setAlpha(1.0f);
				button17.setAlpha(1.0f);
				button18.setAlpha(1.0f);
				button19.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				this.scene.registerTouchArea(button15);
				this.scene.registerTouchArea(button16);
				this.scene.registerTouchArea(button17);
				this.scene.registerTouchArea(button18);
				this.scene.registerTouchArea(button19);
				break;

			case 15:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				button15.setAlpha(1.0f);
				button16.setAlpha(1.0f);
				button17.setAlpha(1.0f);
				button18.setAlpha(1.0f);
				button19.setAlpha(1.0f);
				button20.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				this.scene.registerTouchArea(button15);
				this.scene.registerTouchArea(button16);
				this.scene.registerTouchArea(button17);
				this.scene.registerTouchArea(button18);
				this.scene.registerTouchArea(button19);
				this.scene.registerTouchArea(button20);
				break;

			case 16:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				button15.setAlpha(1.0f);
				button16.setAlpha(1.0f);
				button17.setAlpha(1.0f);
				button18.setAlpha(1.0f);
				button19.setAlpha(1.0f);
				button20.setAlpha(1.0f);
				button21.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				this.scene.registerTouchArea(button15);
				this.scene.registerTouchArea(button16);
				this.scene.registerTouchArea(button17);
				this.scene.registerTouchArea(button18);
				this.scene.registerTouchArea(button19);
				this.scene.registerTouchArea(button20);
				this.scene.registerTouchArea(button21);
				break;

			case 17:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				button15.setAlpha(1.0f);
				button16.setAlpha(1.0f);
				button17.setAlpha(1.0f);
				button18.setAlpha(1.0f);
				button19.setAlpha(1.0f);
				button20.setAlpha(1.0f);
				button21.setAlpha(1.0f);
				button22.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				this.scene.registerTouchArea(button15);
				this.scene.registerTouchArea(button16);
				this.scene.registerTouchArea(button17);
				this.scene.registerTouchArea(button18);
				this.scene.registerTouchArea(button19);
				this.scene.registerTouchArea(button20);
				this.scene.registerTouchArea(button21);
				this.scene.registerTouchArea(button22);
				break;

			case 18:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				button15.setAlpha(1.0f);
				button16.setAlpha(1.0f);
				button17.setAlpha(1.0f);
				button18.setAlpha(1.0f);
				button19.setAlpha(1.0f);
				button20.setAlpha(1.0f);
				button21.setAlpha(1.0f);
				button22.setAlpha(1.0f);
				button23.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				this.scene.registerTouchArea(button15);
				this.scene.registerTouchArea(button16);
				this.scene.registerTouchArea(button17);
				this.scene.registerTouchArea(button18);
				this.scene.registerTouchArea(button19);
				this.scene.registerTouchArea(button20);
				this.scene.registerTouchArea(button21);
				this.scene.registerTouchArea(button22);
				this.scene.registerTouchArea(button23);
				break;

			case 19:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				button15.setAlpha(1.0f);
				button16.setAlpha(1.0f);
				button17.setAlpha(1.0f);
				button18.setAlpha(1.0f);
				button19.setAlpha(1.0f);
				button20.setAlpha(1.0f);
				button21.setAlpha(1.0f);
				button22.setAlpha(1.0f);
				button23.setAlpha(1.0f);
				button24.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				this.scene.registerTouchArea(button15);
				this.scene.registerTouchArea(button16);
				this.scene.registerTouchArea(button17);
				this.scene.registerTouchArea(button18);
				this.scene.registerTouchArea(button19);
				this.scene.registerTouchArea(button20);
				this.scene.registerTouchArea(button21);
				this.scene.registerTouchArea(button22);
				this.scene.registerTouchArea(button23);
				this.scene.registerTouchArea(button24);
				break;

			// Level 20 jumps by three and lights every enemy tab up to button27, where each
			// earlier step added one.
			case 20:
				button5.setAlpha(1.0f);
				button6.setAlpha(1.0f);
				button7.setAlpha(1.0f);
				button8.setAlpha(1.0f);
				button9.setAlpha(1.0f);
				button10.setAlpha(1.0f);
				button11.setAlpha(1.0f);
				button12.setAlpha(1.0f);
				button13.setAlpha(1.0f);
				button14.setAlpha(1.0f);
				button15.setAlpha(1.0f);
				button16.setAlpha(1.0f);
				button17.setAlpha(1.0f);
				button18.setAlpha(1.0f);
				button19.setAlpha(1.0f);
				button20.setAlpha(1.0f);
				button21.setAlpha(1.0f);
				button22.setAlpha(1.0f);
				button23.setAlpha(1.0f);
				button24.setAlpha(1.0f);
				button25.setAlpha(1.0f);
				button26.setAlpha(1.0f);
				button27.setAlpha(1.0f);
				this.scene.registerTouchArea(button5);
				this.scene.registerTouchArea(button6);
				this.scene.registerTouchArea(button7);
				this.scene.registerTouchArea(button8);
				this.scene.registerTouchArea(button9);
				this.scene.registerTouchArea(button10);
				this.scene.registerTouchArea(button11);
				this.scene.registerTouchArea(button12);
				this.scene.registerTouchArea(button13);
				this.scene.registerTouchArea(button14);
				this.scene.registerTouchArea(button15);
				this.scene.registerTouchArea(button16);
				this.scene.registerTouchArea(button17);
				this.scene.registerTouchArea(button18);
				this.scene.registerTouchArea(button19);
				this.scene.registerTouchArea(button20);
				this.scene.registerTouchArea(button21);
				this.scene.registerTouchArea(button22);
				this.scene.registerTouchArea(button23);
				this.scene.registerTouchArea(button24);
				this.scene.registerTouchArea(button25);
				this.scene.registerTouchArea(button26);
				this.scene.registerTouchArea(button27);
				break;

		}

		// A 20 by 20 white square at 40% alpha on the detail scene. It only moves while startBio's
		// loop runs, and exitcode clears that loop.
		HelpTitleFlash1 = new Rectangle(0, 3, 20, 20, this.vbo);
		HelpTitleFlash1.setAlpha(0.40f);
		HelpTitleFlash1.setColor(1.0f, 1.0f, 1.0f);
		datascene.attachChild(HelpTitleFlash1);

		// Created at y 600, below the 320-unit camera. The loop registered below moves it to y 6
		// on its first frame, so the starting position is never seen.
		DataBlock1 = new Rectangle(0, 600, 27, 27, this.vbo);
		DataBlock1.setAlpha(0.30f);
		DataBlock1.setColor(1.0f, 1.0f, 1.0f);
		scene.attachChild(DataBlock1);

		// A Text reserves room for as many characters as its initial string holds. Building with
		// 28 characters and then clearing leaves space for names of up to 28 characters in
		// startBio, and a longer name fails in setText.
		monstertitle = new Text(15, 400, this.BioTitleFont,
				"ABCDEFGHIJKLMNOPQRSTUVWXYZ.!", new TextOptions(
						HorizontalAlign.LEFT), this.vbo);
		monstertitle.setText("");
		datascene.attachChild(monstertitle);
		monstertitle.setScaleCenter(0, 0);
		monstertitle.setScale(0.65f);
		// The detail scene is only shown after startBio, which sets the scale and position again,
		// so these values only matter until the first tab tap.
		monstertitle.setPosition(15, 4);

		// The long dot string reserves character capacity for the longest story, and the 850-unit
		// auto-wrap width breaks lines at word boundaries. At the 0.5 scale startBio applies, 850
		// units of width take about 425 camera units of the 480-unit screen.
		storychunk = new Text(
				15,
				400,
				this.BioFont,
				"........................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................",
				new TextOptions(AutoWrap.WORDS, 850, HorizontalAlign.LEFT, 0),
				this.vbo);
		storychunk
				.setText("");
		storychunk.setScaleCenter(0, 0);
		storychunk.setScale(0.70f);
		// Black text on the detail backdrop. monsterheightheader below is tinted the same way.
		storychunk.setColor(0.0f, 0.0f, 0.0f);
		datascene.attachChild(storychunk);

		// The placeholder again only reserves capacity. startBio writes four fields joined by
		// three newlines here, so their combined length must fit within the placeholder's length.
		monsterheightheader = new Text(
				15,
				400,
				this.BioFont,
				"ABCDEFGHIJKMLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz.............................................................................................",
				new TextOptions(HorizontalAlign.LEFT), this.vbo);
		monsterheightheader.setScaleCenter(0, 0);
		monsterheightheader.setScale(0.70f);
		monsterheightheader.setColor(0.0f, 0.0f, 0.0f);
		datascene.attachChild(monsterheightheader);

		// Pulses between scale 0.65 and 0.55, taking 0.6 s each way, for a 1.2 s cycle that loops
		// forever. startBio clears it and exitcode registers an identical loop again.
		this.backbutton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.60f, 0.65f, 0.55f),
						new ScaleModifier(0.60f, 0.55f, 0.65f))));
		// Slides from x 482 to x -450 at a fixed y of 88 over 40 s, which is about 23 units per
		// second, then jumps back to x 482 and repeats.
		this.hacktext3.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new MoveModifier(40, 482, -450, 88, 88))));
		// Moves right from x 85 to x 485 at y 279 over 25 s. It then jumps to (85, 325) and rises
		// to (85, 279) over 10 s, which puts it back at the start of the loop.
		this.hacktext4.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new MoveModifier(25, 85, 485, 279, 279), new MoveModifier(
								10, 85, 85, 325, 279))));
		// Each 2.6 s pass moves the square from x -30 to x 250 at y 6 while its alpha fades from
		// 0.30 to 0, then the loop restarts it at full 0.30.
		this.DataBlock1.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ParallelEntityModifier(
						new MoveModifier(2.6f, -30, 250, 6, 6), new AlphaModifier(
								2.6f, 0.30f, 0)))));

		// The grid is the scene the engine shows first. datascene is only reached through
		// startBio.
		return this.scene;
	}

	public void onLoadComplete() {

	}

	/*
	 * MONSTER LOADING FUNCTIONS
	 */

	public void loadMonster()
	{

		// Builds a new 155 by 155 atlas on each call and loads portraitfile into it at 0,0, so a
		// portrait image must fit in 155 pixels. The previous atlas is released by DynamicUnloader
		// when the user goes back, before another tab can be tapped.
		mMasterPortraitTexture = new BitmapTextureAtlas(this.getTextureManager(),
				155, 155, TextureOptions.BILINEAR);

		this.mPortraitTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMasterPortraitTexture, this, portraitfile,
						0, 0);

		this.mEngine.getTextureManager().loadTexture(this.mMasterPortraitTexture);

		// The sprite starts invisible at (390, 500), below the screen, and is attached to
		// datascene. At 0.5 scale a 155-pixel portrait shows at about 78 units.
		portraitdisplay = new Sprite(390, 500, this.mPortraitTextureRegion,
				this.vbo);
		portraitdisplay.clearEntityModifiers();
		portraitdisplay.setScale(0.5f);
		portraitdisplay.setAlpha(0.0f);
		datascene.attachChild(portraitdisplay);

		// First 0.2 s: the sprite is moved to (368, -5) while its alpha is still 0. Next 0.4 s: it
		// fades in from alpha 0 to 1. So 0.6 s after the tap it is fully visible near the
		// top-right corner.
		portraitdisplay.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new MoveModifier(0.2f, 368, 368, -5, -5)),
				new ParallelEntityModifier(new AlphaModifier(0.4f, 0.00f, 1.0f))));

	}

	/**
	 * Takes the current portrait down: stops its animation, moves it to y 700 off screen, detaches
	 * it and unloads its atlas. Before any portrait has been built, portraitdisplay is null, the
	 * first call throws NullPointerException, and the catch turns the whole method into a no-op.
	 */
	public void DynamicUnloader()
	{
		try
		{
			portraitdisplay.clearEntityModifiers();
			portraitdisplay.setPosition(0, 700);
			// removeSprite detaches from the engine's current scene. Callers therefore run this
			// while datascene is still current, which is why exitcode calls it before setScene.
			removeSprite(portraitdisplay);
			this.mEngine.getTextureManager().unloadTexture(mMasterPortraitTexture);
		}
		catch (NullPointerException e)
		{}
	}

	/***********************************************
	 * MONSTER LOADING FUNCTIONS
	 ***********************************************/

	public void startBio() {

		// The scene is switched first. The grid's loops are then cleared because the grid is
		// hidden, and the detail scene's loops are started.
		this.getEngine().setScene(this.datascene);
		DataBlock1.clearEntityModifiers();
		hacktext3.clearEntityModifiers();
		hacktext4.clearEntityModifiers();
		this.backbutton.clearEntityModifiers();

		// Each 2.2 s pass moves the square from x 0 to x 270 at y 5 while it fades from 0.40 to 0
		// over 2.1 s. For the last 0.1 s it is fully transparent before it restarts.
		this.HelpTitleFlash1
				.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new ParallelEntityModifier(new MoveModifier(
										2.2f, 0, 270, 5, 5), new AlphaModifier(
										2.1f, 0.40f, 0)))));
		// The same 1.2 s pulse as the grid's back button, now on the detail scene's copy.
		this.backbutton1.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.60f, 0.65f, 0.55f),
						new ScaleModifier(0.60f, 0.55f, 0.65f))));

		// The title is drawn at 0.75 of the 26-pixel font, which is about 19.5 units tall, at the
		// top-left of the detail view.
		monstertitle.setText(charactername);
		monstertitle.setScaleCenter(0, 0);
		monstertitle.setScale(0.75f);
		monstertitle.setPosition(18, 4);

		// The story block starts at y 140, below the four stat lines, which begin at y 46.
		storychunk.setText(storytext);
		storychunk.setScaleCenter(0, 0);
		storychunk.setScale(0.5f);
		storychunk.setPosition(18, 140);

		// Four stat lines are joined with newlines. Java string concatenation turns a null field
		// into the text "null", so each handler assigns all four.
		monsterheightheader.setText(monsterHeightStat + "\n" + monsterWeightStat + "\n"
				+ monsterTypeStat + "\n" + monsterRandom);
		monsterheightheader.setScaleCenter(0, 0);
		monsterheightheader.setScale(0.5f);
		monsterheightheader.setPosition(18, 46);

		// The portrait comes last so that its sprite is attached to datascene, which is already
		// the current scene.
		loadMonster();

	}

	/**
	 * Runs once, from exitcode, just before the activity finishes. It hides the grid, releases
	 * both fonts, stops every looping modifier, detaches the detail texts, clears the shared
	 * strings and unloads all four long-lived atlases.
	 */
	public void unloadIntroResources() {

		scene.setVisible(false);

		mEngine.getFontManager().unloadFont(BioFont);
		mEngine.getFontManager().unloadFont(BioTitleFont);
		mEngine.getFontManager().unloadFont(BioFont);

		this.hacktext3.clearEntityModifiers();
		this.hacktext4.clearEntityModifiers();
		this.backbutton1.clearEntityModifiers();
		this.backbutton.clearEntityModifiers();
		this.HelpTitleFlash1.clearEntityModifiers();
		this.DataBlock1.clearEntityModifiers();

		removeObject(monsterheightstat);
		removeObject(monsterheightheader);
		removeObject(monstertitle);
		removeObject(storychunk);

		stringKiller();

		// Atlases are unloaded only after the entities that draw from them have stopped animating
		// and been hidden.
		this.mBioGUITexture.unload();
		this.mOverlayTexture.unload();
		this.BioFontTexture.unload();
		this.BioTitleFontTexture.unload();

	}

	/**
	 * Drops the strings the tab handlers wrote. After this, startBio would show the text "null"
	 * and loadMonster would have no asset name, so it is only called on the way out.
	 */
	public void stringKiller() {
		monsterHeightStat = null;
		monsterTypeStat = null;
		storytext = null;
		charactername = null;
		monsterWeightStat = null;
		monsterRandom = null;
		portraitfile = null;

	}

	/**
	 * Null-safe. It holds the engine lock so that the update thread is not walking the child list
	 * while the sprite is detached. It detaches from the engine's current scene, whichever one
	 * that is.
	 */
	private void removeSprite(final Sprite sprite) {
		if (sprite != null) {
			// The engine lock is reentrant, so callers that already hold it, such as
			// onBackPressed, can call this without deadlocking.
			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
			engineLock.lock();
			this.mEngine.getScene().detachChild(sprite);
			engineLock.unlock();
		}
	}

	/**
	 * Same locking and current-scene rule as removeSprite, for Text entities.
	 */
	private void removeObject(final Text text) {
		if (text != null) {
			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
			engineLock.lock();
			this.mEngine.getScene().detachChild(text);
			engineLock.unlock();
		}
	}

	/*************************************************
	 * LIFECYCLE CONTROL MECHANISMS
	 ******************************************************/

	@Override
	public void onBackPressed() {
		// The hardware back key does what the on-screen back button does, after taking down any
		// open portrait first. The engine lock keeps the update thread out while this runs.
		final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		// The unlock sits in finally so that an exception from DynamicUnloader or exitcode cannot
		// leave the update thread blocked on the lock.
		try {
			DynamicUnloader();
			exitcode();
		} finally {
			engineLock.unlock();
		}
	}

	@Override
	public void onPause() {
		// Music is paused only while soundstatus is 0. Once exitcode has released the player, this
		// pause is skipped. The engine loop stops either way.
		super.onPause();
		if (soundstatus == 0) {
			battlemusicplayer.pause();
		}
		mEngine.stop();

	}

	@Override
	public void onResume() {
		// Mirrors onPause: the music resumes if the activity has not started leaving, and the
		// engine loop restarts.
		super.onResume();
		if (soundstatus == 0) {
			battlemusicplayer.play();
		}
		mEngine.start();
	}

	@Override
	public void onStop() {
		// Same as onPause, so the music and the engine also stop when the activity is fully
		// hidden.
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
		// Music resumes here when returning from the stopped state, if soundstatus is still 0.
		super.onRestart();
		if (soundstatus == 0) {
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

	/**
	 * What back means depends on the current scene. On the detail scene it returns to the grid. On
	 * the grid it leaves the activity, but only while backbuttoncontrol is 1. Any other state,
	 * such as the first 1.5 s or a second press while leaving, falls through both branches and
	 * does nothing.
	 */
	public void exitcode() {
		if (this.getEngine().getScene() == datascene) {

			// The portrait must be removed before the scene switch, because removeSprite detaches
			// from whichever scene is current at that moment.
			DynamicUnloader();
			this.getEngine().setScene(this.scene);
			// The animations are swapped back. The detail loops are stopped, and the grid loops
			// that startBio cleared are registered again with the same parameters used in
			// onCreateScene.
			this.backbutton1.clearEntityModifiers();
			this.HelpTitleFlash1.clearEntityModifiers();
			this.backbutton
					.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new ScaleModifier(0.60f,
									0.65f, 0.55f), new ScaleModifier(0.60f,
									0.55f, 0.65f))));
			this.hacktext3
					.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(40,
									482, -450, 88, 88))));
			this.hacktext4.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new MoveModifier(25, 85, 485,
							279, 279), new MoveModifier(10, 85, 85, 325, 279))));
			this.DataBlock1.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new ParallelEntityModifier(
							new MoveModifier(2.6f, -30, 250, 6, 6),
							new AlphaModifier(2.6f, 0.30f, 0)))));

		} else if (this.getEngine().getScene() == scene
				&& backbuttoncontrol == 1) {

			// Setting the flag to 2 right away means that any further back press reaching exitcode
			// falls through both branches.
			scene.setVisible(false);
			backbuttoncontrol = 2;

			removeObject(monstertitle);
			removeObject(storychunk);
			removeObject(monsterheightheader);
			removeObject(monsterheightstat);
			removeSprite(portraitdisplay);

			// soundstatus is set to 1 before the player is released, so the onPause and onStop
			// calls caused by finish() do not touch it.
			soundstatus = 1;
			battlemusicplayer.stopAndUnload();

			// Resources are unloaded after the detail entities have been detached and before the
			// activity finishes.
			unloadIntroResources();

			// The custom enter and exit animations take effect because overridePendingTransition
			// is called right after finish().
			finish();
			overridePendingTransition(R.anim.blendscreenin,
					R.anim.blendscreenout);
			// With NEW_TASK and CLEAR_TOP, an existing MainMenu in the task is brought forward and
			// anything above it is closed, instead of another copy being stacked.
			final Intent HelpMenuIntent = new Intent(this, MainMenu.class);
			HelpMenuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(HelpMenuIntent);

		}

	}

}
