/*
 * Runs one turn-based battle screen on top of AndEngine and gets the player back to the map, the
 * cutscene or a tutorial when it ends. onCreateResources reads the player's level and map node,
 * builds the monster for that node, scales its stats by the level gap, and loads every atlas and
 * font. onCreateScene then builds the sprites, the invisible touch rectangles and the intro
 * timeline, and creates a Battle1 that is given this activity, so the public animation methods
 * here (attacks, misses, crits, Victory, gameOver, health bars) can be driven from it. Direction
 * presses go through resolveButtonPress, the fight button starts Battle1.combatStart, and the quit
 * button steps QUITPROGRESSION from the score screen to leaving. Every exit path stops the music,
 * usually saves through SaveMap1Progress, then calls unloadBattleResources before finish and the
 * next activity starts.
 */
package com.DrariVan.BioSwordSaga;
import android.net.Uri;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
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
import android.content.Intent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import android.os.Bundle;
import android.content.SharedPreferences;

/**
 * As a SimpleBaseGameActivity it has AndEngine call onCreateEngineOptions, onCreateEngine,
 * onCreateResources and onCreateScene in that order, so every field read in onCreateScene must
 * already be set by onCreateResources or by the stat loaders it calls.
 */
public class CombatEngine1 extends SimpleBaseGameActivity {

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	/**
	 * Holds button1 to button4 in the order they are added, so index 0 is up, 1 right, 2 down and
	 * 3 left; highlightButton and SequenceSleeper2 look buttons up by these indices, and the touch
	 * rectangles pass the same indices to resolveButtonPress.
	 */
	private List<AnimatedSprite> buttons;
	/**
	 * The HP texts show raw hit point numbers next to the bars; playerleveltext stays null unless
	 * LevelUpText runs, and playercointext is built once in onCreateScene with the coin amount for
	 * this fight.
	 */
	private Text remainingPlayerHP, remainingMonsterHP, curse, playerleveltext, playercointext;
	/**
	 * Filled from the player and monster hit points when the scene is built; Victory compares
	 * barplayercurrent with barplayermax to choose the perfect-win line, and within this class
	 * they are not updated after that.
	 */
	public float barmonstercurrent, barmonstermax, barplayercurrent, barplayermax;
	/**
	 * Coloured fill rectangles drawn under the health bar frames; they are 125 wide at full
	 * health, and updatePlayerHealth and updatePlayerMonster set their width to 125 times the
	 * health fraction.
	 */
	public Rectangle mMonsterHealthBar, mPlayerHealthBar;
	//
	private AnimatedSprite button1, button2, button3, button4, enemy1;
	/**
	 * The score badges, dazzle sparks and miss/crit signs are created once and reused: each
	 * animation moves them on screen, fades them and parks them off the 480 by 320 camera again.
	 */
	private Sprite quitbutton, chickenhead, arrow1, score1, score2, score3, dazzle1, dazzle2, dazzle3;
	private Sprite battlebackground, combathud1, combathud2, combathud3, combathud4, combatblaze3, button5, portrait, l1, l2, l3;
	private Sprite techslash, arrow3, arrow4, leg, arm, tutorialbutton, deuelmiss, pickmove, healthbar1, healthbar2;
	private Sprite divider, shopbutton, monstermiss, monstercrit, scorehud, scorebacker, deuelcrit;
	/**
	 * Black box at 80% opacity behind the monster's dialog; quit step 1 reuses it as a stretched
	 * backdrop for the score screen.
	 */
	private Rectangle dialogbox;
	/**
	 * Status icons along the top edge; they are public and start invisible, and the Up/Off method
	 * pairs fade them in with a pulse or dim them.
	 */
	public Sprite bluegem, techboosticon, acboosticon;
	private ITextureRegion mbattle1BackgroundRegion, mScoreHUDTextureRegion, mScore1TextureRegion, mScore3TextureRegion, mScore2TextureRegion, mCritBoostTextureRegion;
	private ITextureRegion mGemTextureRegion, mVulnerableTextureRegion, mACBoostTextureRegion, mChickenTextureRegion, mCombatBlaze3TextureRegion;
	private ITextureRegion mHorizontalHUDTextureRegion, mHealthBar1TextureRegion, mScoreBackingTextureRegion, mDividerTextureRegion, mShopButtonTextureRegion;
	private ITextureRegion TechSlashTextureRegion, mDazzleTextureRegion, TutorialButtonTextureRegion, mLegTextureRegion, mArmTextureRegion;
	public Sprite vulnerableicon;
	public Sprite chickenicon;
	private ITextureRegion MissDeuelTextureRegion, MissMonsterTextureRegion, CritDeuelTextureRegion, CritMonsterTextureRegion, ChickenHeadTextureRegion;
	private ITextureRegion L1TextureRegion, L2TextureRegion, L3TextureRegion, mPortraitTextureRegion, battleexitRegion;
	private ITextureRegion mTut1ArrowTextureRegion, mTut2ArrowTextureRegion;
	private ITextureRegion mPickMoveTextureRegion, mButton5TextureRegion;
	/**
	 * mScoreHUDTexture is the shared 1024 by 1024 atlas for most HUD art; the tutorial and Xylogg
	 * atlases exist only on the map nodes that use them, so any code touching their regions has to
	 * check the node the same way.
	 */
	private BitmapTextureAtlas mScoreHUDTexture, mTutorialHUDTexture, mXyloggTexture;
	//
	private Scene scene;
	/**
	 * Tiled regions for the direction buttons; each sheet has four frames, laid out one column by
	 * four rows for up and down and four columns by one row for left and right.
	 */
	private ITiledTextureRegion mButton2TextureRegion, mButton3TextureRegion;
	private ITiledTextureRegion mButton4TextureRegion;
	/**
	 * Battle statistics read by Victory and the score screen; sequenceaccuracy is only computed in
	 * Victory, as sequenceshit divided by totalsequences.
	 */
	public float overkill, sequenceaccuracy, sequenceshit, largesthit;
	public float totalsequences;
	public int criticalcounter;
	/**
	 * totalscore collects the score shown on screen; Victory adds its end-of-battle bonus on top
	 * of whatever it already holds.
	 */
	public int totalMissCount, totalscore, actualscore, updatescore;
	private String cursewords;
	/**
	 * Two full-screen flash rectangles: combatblaze is red and flashes when the enemy attacks,
	 * combatblaze2 is white and flashes on player attacks.
	 */
	private Rectangle combatblaze, combatblaze2;
	private Text gameover, youwin;
	@SuppressWarnings("unused")
	private Rectangle touch1, touch2, touch3, touch4;
	//
	//
	private String bgloader;
	/**
	 * All of these Text objects are built with a fixed character capacity in onCreateScene, so
	 * later setText calls must fit within it.
	 */
	private Text dialogtext, monstertitle, notifymiss, notifycrit, notifytimeout;
	private String locale, hudloader, fightloader, pickloader;
	/**
	 * LevelUpValid is 1 for fights that can grant a level and 0 for nodes 7 to 10 and the fallback
	 * monster; Victory's tutorial coin branches need it to be 0.
	 */
	private int LevelUpValid, levelDifference, MonsterCoinDrop;
	//
	public int levelupcheck, QUITPROGRESSION, healthsync;
	private final int delaySpeech = 600;
	private Uri attack2URI, attack1URI, attack3URI, attack4URI, mPlayerDeath, mEnemyVoice, mEnemyAttack1;
	/**
	 * Per-monster display values set by LoadMonsterStats: sprite position, tile columns and rows
	 * of the sheet, and the atlas size the sheet is loaded into.
	 */
	private int farmmoney, MonsterX, MonsterY, MonsterFrameA, MonsterFrameB, MonsterIMGX, MonsterIMGY;
	int MonsterAttack, MonsterHitPoints, MonsterSequence, MonsterSequenceSpeed, MonsterMaxHitPoints;
	// Shows the monster's sequence: SequenceSleeper2 and MiniSleeper sleep on its one thread, in
	// the order they are called, so the UI and update threads go on. The thread ends after a
	// second with nothing to run.
	private final Executor sequenceThread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	/**
	 * chooseattack and chooseattackfast only run while this is 0 and set it to 1; nothing in this
	 * class sets it back, and the field is public.
	 */
	public int pickMoveLock;
	private String MonsterName, MonsterGraphic, MonsterIntro, MonsterWinPerfect, MonsterWin, MonsterLose, MonsterVoice, MonsterPortrait, MonsterSoundHit;
	/**
	 * Working values for the victory score; hpconversionM is the monster's max hit points and
	 * hpconversionP the player's remaining hit points at the moment Victory runs.
	 */
	private float MonsterScale, hpconversion, hpconversionP, hpconversionM, damageX;
	public Text scoretext;
	protected Text scoretext2, scoreheader;
	private Text damageToPlayer, damageToMonster;
	/**
	 * Any nonzero value counts as on; chooseattack greys out and disables the down button when
	 * DefendCooldown is on and the left button when CowardlyCooldown is on.
	 */
	public int TechCooldown, RammingCooldown, CowardlyCooldown, DefendCooldown;
	/**
	 * soundstatus is 2 before the music starts, 0 while battle music plays and 1 after it has been
	 * unloaded; the lifecycle methods only play or pause music when it is 0. victoryUp is 1 from
	 * Victory until quit step 1 and blocks the back button meanwhile. disableBackButton turns 1
	 * two seconds after the scene is built.
	 */
	private int soundstatus = 2, victoryUp = 0, disableBackButton = 0;
	/**
	 * Built by LoadMonsterStats for the current node; its stats are then rescaled in
	 * onCreateResources.
	 */
	private Monster currentMonster;
	/**
	 * Created in onCreateScene with the monster, player, enemy sprite and this activity; the fight
	 * button and resolveButtonPress hand control to it.
	 */
	private Battle1 currentBattle;
	private Player currentPlayer = Player.getPlayer();
	/**
	 * Two players from DTypeMediaPlayer, one for looping music and one for short effects; both are
	 * given the application context in onCreateScene before any file is set.
	 */
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic(), battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	private VertexBufferObjectManager vbo;

	private ITiledTextureRegion CE1Button1TextureRegion, CE1EnemyTextureRegion;
	private Font CE1Font;
	/**
	 * The enemy atlas is sized per monster from MonsterIMGX and MonsterIMGY; the background atlas
	 * uses RGB_565, which keeps no alpha channel and suits an opaque backdrop.
	 */
	private BitmapTextureAtlas CE1EnemyTexture, CE1FontTexture, CE1Battle1BackgroundTexture;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Every coordinate in this class is in this 480 by 320 camera space with the origin at the
		// top left, so anything placed at y 320 or more, or x 480 or more, is off screen.
		mCamera = new Camera(0, 0, 480, 320);
		// FillResolutionPolicy stretches the camera view to fill the whole screen, whatever the
		// device's aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		return engineOptions;
	}

	/**
	 * Set true at the end of onCreateScene; onBackPressed does nothing until it or
	 * disableBackButton is set.
	 */
	private boolean combatloaded = false;

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// LimitedFPSEngine caps updates at 45 per second, so entity modifier timings stay in real
		// seconds rather than following the device's frame rate.
		final Engine engine = new LimitedFPSEngine(pEngineOptions, 45);
		return engine;
	}

	@Override
	protected void onCreateResources() {
		Player.getPlayer();
		// Player stats must load first, and LoadMonsterStats must run before the atlases below,
		// because the enemy atlas size, sheet name, tile counts and portrait name all come from
		// the fields it sets.
		LoadPlayerStat();
		LoadMonsterStats();
		// Resets the shop flag; only the shop button sets it to 1 before returning to the map.
		currentPlayer.setCurrentShopVisit(0);

		// Sets up HP Bars
		vbo = getVertexBufferObjectManager();
		// Both bars start fully transparent and fade in four seconds into the intro, in step with
		// the HUD sliding in.
		mPlayerHealthBar = new Rectangle(22, 282, 125, 19, vbo);
		mPlayerHealthBar.setColor(.4f, 1, .05f, 1);
		mPlayerHealthBar.setAlpha(0);

		mMonsterHealthBar = new Rectangle(322, 282, 125, 19, vbo);
		mMonsterHealthBar.setColor(.45f, 0, .8f, 1);
		mMonsterHealthBar.setAlpha(0);
		currentPlayer.restoreHitPoints();

		// Positive when the player's level is above the node number; the monster is then made
		// stronger. For example, level 5 at node 3 gives a difference of 2, so a monster reporting
		// 140 hit points and 27 attack becomes (int)(1.05*140 + 50) = 197 max hit points and
		// (int)(1.06*27 + 10) = 38 attack.
		levelDifference = currentPlayer.getCurrentLevel() - currentPlayer.getCurrentMap1Node();
		if (levelDifference > 0) { //setting monster level based on player higher than normal level
			currentMonster.setMaxHitPoints((int) ((levelDifference * .025 + 1) * currentMonster.getHitPoints() + levelDifference * 25));
			currentMonster.setHitPoints(currentMonster.getMaxHitPoints());
			currentMonster.setAttack((int) ((levelDifference * .03 + 1) * currentMonster.getAttack() + levelDifference * 5));
			MonsterHitPoints = currentMonster.getHitPoints();
			MonsterMaxHitPoints = currentMonster.getMaxHitPoints();
			MonsterAttack = currentMonster.getAttack();
		} else if (levelDifference == 0) { //setting monster level based on player equal normal level
			currentMonster.setMaxHitPoints(currentPlayer.getCurrentLevel() + currentMonster.getHitPoints() + 15);
			currentMonster.setHitPoints(currentMonster.getMaxHitPoints());
			currentMonster.setAttack(currentMonster.getAttack() + 4);
			MonsterHitPoints = currentMonster.getHitPoints();
			MonsterMaxHitPoints = currentMonster.getMaxHitPoints();
			MonsterAttack = currentMonster.getAttack();
		}


		// Texture names below are resolved under the gfx/ asset folder and font names under font/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		CE1FontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		// Builds a 26 point antialiased font from the bundled TTF into its own atlas; the colour
		// argument -1 is an int with every bit set, which is opaque white.
		CE1Font = FontFactory.createFromAsset(this.getFontManager(), CE1FontTexture, this.getAssets(), "droidsansbold.ttf", 26f, true, -1);
		mEngine.getTextureManager().loadTexture(this.CE1FontTexture);
		mEngine.getFontManager().loadFont(this.CE1Font);

		// HUD and background depend on the current map node
		if (currentPlayer.getCurrentMap1Node() < 7) {
			hudloader = "combat_hud_horizontal3.png";
			bgloader = "battle1.jpg";
		}
		if (currentPlayer.getCurrentMap1Node() >= 7 && currentPlayer.getCurrentMap1Node() < 11) {
			hudloader = "combat_hud_horizontal3.png";
			bgloader = "battle1a.jpg";
		}
		if (currentPlayer.getCurrentMap1Node() == 11) {
			hudloader = "combat_hud_horizontal2.png";
			bgloader = "battle2.jpg";
		}
		// The language string picks localised fight-button and pick-your-move images; the Japanese
		// checks come last so they override the defaults chosen just above.
		locale = getResources().getString(R.string.language);
		if (currentPlayer.getCurrentMap1Node() != 11) {
			fightloader = "fightbutton.png";
			pickloader = "pickyourmove.png";
		}
		if (currentPlayer.getCurrentMap1Node() == 11) {
			fightloader = "fightbutton2.png";
			pickloader = "pickyourmove.png";
		}
		if (locale.equals("japanese") && currentPlayer.getCurrentMap1Node() != 11) {
			fightloader = "fightbuttonja.png";
			pickloader = "pickyourmoveja.png";
		}
		if (locale.equals("japanese") && currentPlayer.getCurrentMap1Node() == 11) {
			fightloader = "fightbuttonja2.png";
			pickloader = "pickyourmoveja.png";
		}

		// backgrounds
		this.CE1Battle1BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 485, 325, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
		this.mbattle1BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.CE1Battle1BackgroundTexture, this,bgloader, 0, 0);

		// enemy1
		this.CE1EnemyTexture = new BitmapTextureAtlas(this.getTextureManager(), MonsterIMGX, MonsterIMGY, TextureOptions.BILINEAR);
		this.CE1EnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.CE1EnemyTexture, this, MonsterGraphic, 0, 0, MonsterFrameA, MonsterFrameB);

		//Load score combat final screen
		mScoreHUDTexture = new BitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		mScoreHUDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "scorehud.png", 0, 0);
		mScore1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "swordrating1.png", 0, 258);
		mScore3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "swordrating3.png", 66, 258);
		mScore2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "swordrating2.png", 260, 258);
		mCritBoostTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "combattechboost.png", 390, 258);
		mGemTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "bluegem64.png", 0, 324);
		mVulnerableTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "combatvulnerable.png", 66, 324);
		mACBoostTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "combatacboost.png", 132, 324);
		mChickenTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "chickenicon.png", 198, 324);
		mCombatBlaze3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this,  "playerdeath.png", 264, 324);
		battleexitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "subnext.png", 394, 324);

		// The HUD strip and the fight and pick images come from names picked above, so the same
		// slots hold different art depending on node and language.
		mHorizontalHUDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, hudloader, 0, 406);
		mHealthBar1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "healthbar1.png", 168, 406);
		mScoreBackingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "scoretextbacking.png", 298, 406);
		TechSlashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "techslash.png", 168, 440);
		mDazzleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "combatdazzle.png", 370, 440);
		mShopButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "subshopnew.png", 436, 440);

		MissDeuelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "missdeuel.png", 522, 0);
		MissMonsterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "missmonster.png", 654, 0);
		CritDeuelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "critdeuel.png", 786, 0);

		mPortraitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, MonsterPortrait,522, 156);
		ChickenHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "chickentimbola.png", 674, 156);
		CritMonsterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "critmonster.png", 804, 156);

		mButton5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, fightloader,522, 312);
		mPickMoveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, pickloader,522, 414);

		// The four direction buttons are tiled regions; frame 0 shows while pressed, frame 1 after
		// release, frames 2 and 3 form the highlight, and frame 3 is the resting frame set when
		// the scene is built.
		CE1Button1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatupsheet.png", 0, 522, 1, 4);
		mButton3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatdownsheet.png", 222, 522, 1, 4);
		mButton2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatrightsheet.png", 444, 522, 4, 1);
		mButton4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatleftsheet.png", 444, 704, 4, 1);

		mDividerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "divider.png", 0, 884);

		// Tutorial arrows, the help button and the animated limb decorations are loaded only below
		// node 7; onCreateScene and unloadBattleResources check the node the same way before
		// touching them.
		if (currentPlayer.getCurrentMap1Node() < 7) {
			mTutorialHUDTexture = new BitmapTextureAtlas(this.getTextureManager(), 260, 170, TextureOptions.BILINEAR);
			mTut1ArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTutorialHUDTexture, this,	"tutorialarrow.png", 0, 0);
			mTut2ArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTutorialHUDTexture, this, "tutorialarrow2.png", 130, 0);
			TutorialButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTutorialHUDTexture, this,"helptopic4a.png", 0, 102);
			mLegTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTutorialHUDTexture, this,"ce1foot.png", 190, 102);
			mArmTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTutorialHUDTexture, this,"ce1arm.png", 190, 120);
			mEngine.getTextureManager().loadTexture(this.mTutorialHUDTexture);
		}
		// The three Xylogg overlay images exist only for the node 11 boss; l1, l2 and l3 are
		// created and attached only under the same check.
		if (currentPlayer.getCurrentMap1Node() == 11) {
			mXyloggTexture = new BitmapTextureAtlas(this.getTextureManager(), 250, 200, TextureOptions.BILINEAR);
			L1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mXyloggTexture, this, "xyloggl1.png", 0, 0);
			L2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mXyloggTexture, this,	"xyloggl2.png", 105, 0);
			L3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mXyloggTexture, this,	"xyloggl3.png", 0, 56);
			mEngine.getTextureManager().loadTexture(this.mXyloggTexture);
		}
		// Regions created above point into these atlases and only draw once the atlases have been
		// loaded onto the GPU here.
		mEngine.getTextureManager().loadTexture(this.CE1Battle1BackgroundTexture);
		mEngine.getTextureManager().loadTexture(this.CE1EnemyTexture);
		mEngine.getTextureManager().loadTexture(this.mScoreHUDTexture);
		vbo = getVertexBufferObjectManager();
	}
	
	@Override
	protected Scene onCreateScene() {
		QUITPROGRESSION = 0;	//Used to determine what happens next after combat ends
		totalsequences = 0;		//Number of sequences entered
		sequenceshit = 0;		//Number of sequences shown as HITs
		largesthit = 0;			//The largest single hit of the battle
		totalscore = 0;			//Final score starts at 0
		criticalcounter = 0;	//No critical hits at the start, obviously
		levelupcheck = 0;		//0 means no levelup has yet occured
		totalMissCount = 0;		//No consecutive misses
		
		currentPlayer.setBattleCompleted(0);	//Player enters battle and battle is not
												//yet finished
		
		barplayermax = currentPlayer.getMaxHitPoints();
		barplayercurrent = currentPlayer.getHitPoints();
		barmonstercurrent = currentMonster.getHitPoints();
		barmonstermax = currentMonster.getMaxHitPoints();
		
		// Both players need a context before setFile and play are called on them.
		battlemusicplayer.setContext(getApplicationContext());
		battlesfxplayer.setContext(getApplicationContext());

		//Battle music and sound effects
		Uri battleURI  = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034117");
		attack1URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034113");
		attack2URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034114");
		attack3URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034115");
		attack4URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034116");
		mEnemyVoice = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/raw/" + MonsterVoice);
		mPlayerDeath = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034124");
		mEnemyAttack1 = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/raw/" + MonsterSoundHit);
		
		battlemusicplayer.setFile(battleURI);
		battlemusicplayer.play();
		battlemusicplayer.setVolume((float) (0.6));
		battlemusicplayer.setLooping(true);
		// From here onPause and onStop pause the music and onResume and onRestart play it again.
		soundstatus = 0;		//Sound is now playing
		
		// Filled in add order as button1 to button4 are built below, which fixes the index of each
		// direction.
		buttons = new ArrayList<AnimatedSprite>();	//Allocates memory for an array of buttons
		
		this.scene = new Scene();
		// No background colour is drawn; the battle background sprite attached next covers the
		// view instead.
		this.scene.setBackgroundEnabled(false);
		// Scaling the scene about the camera centre (240,160) makes the zoom in playerAttack1 grow
		// from the middle of the screen instead of the top-left corner.
		this.scene.setScaleCenter(240, 160);
		
		battlebackground = new Sprite(0, 0, this.mbattle1BackgroundRegion, this.vbo);
		this.scene.attachChild(battlebackground);
		
		// With binding on ACTION_DOWN, the touch area that receives the press also receives the
		// move and up events even if the finger slides off it, so a button's release always
		// reaches the rectangle that showed the pressed frame.
		this.scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		actualscore = 0;				//Starting score is zero
		
		DefendCooldown = 0;				//State is off
		CowardlyCooldown = 0;			//State is off
		RammingCooldown = 0;			//State is off
		TechCooldown = 0;				//State is off
		//------------------------| Tutorial Elements |-----------------------
		if(currentPlayer.getCurrentMap1Node() == 1 && currentPlayer.getCurrentGameMode() == 1)
		{	
			arrow1 = new Sprite(60, 10, mTut1ArrowTextureRegion, this.vbo);
			scene.attachChild(arrow1);
			arrow1.setScale(0.45f);
			arrow1.setScaleCenter(0,0);
			arrow1.setAlpha(0);
			arrow1.setRotation(-45);
			
			arrow3 = new Sprite(350, 195, mTut2ArrowTextureRegion, this.vbo);
			scene.attachChild(arrow3);
			arrow3.setScale(0.45f);
			arrow3.setScaleCenter(0,0);
			arrow3.setAlpha(0);
			arrow3.setRotation(-45);
			
			arrow4 = new Sprite(40, 235, mTut2ArrowTextureRegion, this.vbo);
			scene.attachChild(arrow4);
			arrow4.setScale(0.45f);
			arrow4.setScaleCenter(0,0);
			arrow4.setAlpha(0);
			arrow4.setRotation(45);
			
			arrow1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(5), new AlphaModifier(1, 0, 0.5f), new AlphaModifier(2, 0.5f, 0))));
			arrow3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(5), new AlphaModifier(1, 0, 0.5f), new AlphaModifier(2, 0.5f, 0))));
			arrow4.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(5), new AlphaModifier(1, 0, 0.5f), new AlphaModifier(2, 0.5f, 0))));
			
		}
		//------------------------| Start of Combat Decorations |--------------
		//Decorations only shown on map nodes below 7
		if(currentPlayer.getCurrentMap1Node() < 7)
		{
		// Limb decorations swing about the given rotation centres: the leg sways ±20 degrees over
		// 2.3 seconds and the arm ±30 degrees over 1.5 seconds per cycle.
		leg = new Sprite(392, 41, mLegTextureRegion, this.vbo);
		arm = new Sprite(39, 74, mArmTextureRegion, this.vbo);		
		leg.setRotationCenter(22,15);
		arm.setRotationCenter(16,28);
		scene.attachChild(leg);
		scene.attachChild(arm);
		leg.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(1.3f, 20, -20), new RotationModifier(1.0f, -20, 20))));
		arm.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.8f, 30, -30), new RotationModifier(0.7f, -30, 30))));
		}
		if(currentPlayer.getCurrentMap1Node() == 11)
		{
			// The three overlay sprites flash on staggered, uneven timelines; they are attached
			// later, just before the HUD, so they draw above the monster but under the HUD frame.
			l1 = new Sprite (314,0, L1TextureRegion, this.getVertexBufferObjectManager());
			l2 = new Sprite (323,0, L2TextureRegion, this.getVertexBufferObjectManager());
			l3 = new Sprite (288,0, L3TextureRegion, this.getVertexBufferObjectManager());
			l1.setAlpha(0);
			l2.setAlpha(0);
			l3.setAlpha(0);
			l1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(3), new AlphaModifier(0.3f, 0, 0.85f), new AlphaModifier(0.4f, 0.85f, 0), new DelayModifier(1), new AlphaModifier(0.2f, 0, 1), new AlphaModifier(0.3f, 1, 0), new DelayModifier(0.4f), new AlphaModifier(0.1f, 0, 0.75f), new AlphaModifier(0.3f, 1, 0), new DelayModifier(2), new AlphaModifier(0.5f, 0, 0.9f), new AlphaModifier(0.3f, 1, 0))));
			l2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(3.2f), new AlphaModifier(0.2f, 0, 1), new AlphaModifier(0.5f, 0.85f, 0), new DelayModifier(2), new AlphaModifier(0.4f, 0, 1), new AlphaModifier(0.2f, 1, 0), new DelayModifier(0.9f), new AlphaModifier(0.2f, 0, 0.85f), new AlphaModifier(0.2f, 1, 0), new DelayModifier(1), new AlphaModifier(0.3f, 0, 0.8f), new AlphaModifier(0.3f, 1, 0))));
			l3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(2.2f), new AlphaModifier(0.4f, 0, 0.5f), new AlphaModifier(0.2f, 0.6f, 0), new DelayModifier(1.3f), new AlphaModifier(0.25f, 0, 1), new AlphaModifier(0.52f, 1, 0), new DelayModifier(2.9f), new AlphaModifier(0.3f, 0, 0.85f), new AlphaModifier(0.2f, 0.6f, 0), new DelayModifier(1.4f), new AlphaModifier(0.35f, 0, 0.7f), new AlphaModifier(0.6f, 1, 0))));
		}
		// The backing sits just off the top-left corner, scaled from its top-left, and fades in to
		// 0.7 three seconds into the intro behind the score text.
		scorebacker = new Sprite(-1, -1, this.mScoreBackingTextureRegion, this.vbo);
		this.scene.attachChild(scorebacker);
		scorebacker.setAlpha(0);
		scorebacker.setScaleCenter(0,0);
		scorebacker.setScale(0.9f);
		// The enemy loops idle tiles 0 to 4 at 110 ms each and stays invisible until its fade-in
		// 3.8 seconds into the intro.
		enemy1 = new AnimatedSprite(MonsterX, MonsterY, this.CE1EnemyTextureRegion, this.vbo);
		enemy1.animate(new long[]{110, 110, 110, 110, 110}, 0, 4, true);
		enemy1.setScale(MonsterScale);
		enemy1.setAlpha(0);
		scene.attachChild(enemy1);
		// Battle1 gets this activity, the player, the monster and the enemy sprite, so it can
		// animate the sprite and call the public effect methods here.
		currentBattle = new Battle1(currentMonster, currentPlayer, enemy1, this);
		
		// The white flash covers 490 by 330, a little larger than the camera, and stays
		// transparent until a player attack animates it.
		combatblaze2 = new Rectangle(0, 0, 490, 330, this.vbo);
		combatblaze2.setColor(1,1,1);
		combatblaze2.setAlpha(0);
		this.scene.attachChild(combatblaze2);
		
		//---------------------------| Dialog Box |----------------------------
		dialogbox = new Rectangle(0, 195, 480, 140, this.vbo);
		dialogbox.setColor(0,0,0);
		dialogbox.setAlpha(0.8f);

		// Capacity is 250 characters, and later setText calls with the win, perfect-win and lose
		// lines must fit in that. Words wrap at 630 units before the 0.6 scale, about 378 pixels
		// on screen.
		dialogtext = new Text(15, 235, this.CE1Font, MonsterIntro, 250, new TextOptions(AutoWrap.WORDS, 630, HorizontalAlign.LEFT, 0), vbo);
		dialogtext.setScale(0.6f);
		dialogtext.setScaleCenter(0, 0);
	
		//------------------------| HUD & Combat Icons |-----------------------
		combathud1 = new Sprite(151, -200 , this.mHorizontalHUDTextureRegion, this.vbo);
		combathud2 = new Sprite(-273, 110, this.mHorizontalHUDTextureRegion, this.vbo);
		combathud3 = new Sprite(151, 470, this.mHorizontalHUDTextureRegion, this.vbo);
		combathud4 = new Sprite(590, 110, this.mHorizontalHUDTextureRegion, this.vbo);
		
		combathud2.setRotation(90);
		combathud4.setRotation(-90);
		
		combathud1.setAlpha(0.9f);
		combathud2.setAlpha(0.9f);
		combathud3.setAlpha(0.9f);
		combathud4.setAlpha(0.9f);
		
		portrait = new Sprite(350, 65, this.mPortraitTextureRegion, this.vbo);
		
		healthbar1 = new Sprite(20, 280, this.mHealthBar1TextureRegion, this.vbo);
		// The monster's bar frame gets its own copy of the region and is mirrored, so the two
		// frames face each other across the bottom of the screen.
		healthbar2 = new Sprite(320, 280, this.mHealthBar1TextureRegion.deepCopy(), this.vbo);
		
		healthbar2.setFlippedHorizontal(true);
		
		// Capacity of 20 characters, so the score label plus its number, as written by updatescore
		// and Victory, has to fit in 20.
		scoretext = new Text(-105, 0, this.CE1Font, getResources().getString(R.string.combatscore), 20, this.vbo);

		// Damage numbers start below the screen at y 330 and only show during showDamageToPlayer
		// and showDamageToMonster; each holds at most 10 characters.
		damageToPlayer = new Text(26, 330, this.CE1Font, "", 10, this.vbo);
		damageToMonster = new Text(326, 330, this.CE1Font, "", 10, this.vbo);
		damageToPlayer.setColor(1,0.25f,0);
		// HP texts hold at most six characters; the setText calls below repeat the same starting
		// values.
		remainingPlayerHP = new Text(50, 276, this.CE1Font, "" + currentPlayer.getHitPoints(), 6, this.vbo);
		remainingMonsterHP = new Text(350, 276, this.CE1Font, "" + currentMonster.getHitPoints(), 6, this.vbo);
		
		// Built without a capacity, so it can only ever hold as many characters as this first
		// string.
		scoreheader = new Text(20, -100, this.CE1Font, getResources().getString(R.string.combatperformance) + " " + MonsterName, this.vbo);

		// Below the node's level the full monster drop is shown. Otherwise the level divided by 20
		// is integer division, so below level 20 the shown amount is just the level: level 5 with
		// a drop of 19 shows 19*0.25*0 + 5 = 5, while level 20 with a drop of 50 shows (int)(12.5
		// + 20) = 32.
		if(currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node())
			this.playercointext = new Text(20, 900, this.CE1Font, "$" + MonsterCoinDrop, this.vbo);
		else
			this.playercointext = new Text(20, 900, this.CE1Font, "$" + (int)(MonsterCoinDrop*(0.25*(currentPlayer.getCurrentLevel()/20))+currentPlayer.getCurrentLevel()), this.vbo);
		
		// The notice texts wait above the screen at y -100 until their animation moves them into
		// view and back out to y -130.
		this.notifymiss = new Text(20, -100, this.CE1Font, getResources().getString(R.string.combatmiss), this.vbo);
		this.notifycrit = new Text(20, -100, this.CE1Font, getResources().getString(R.string.combatcrit), this.vbo);
		this.notifytimeout = new Text(20, -100, this.CE1Font, getResources().getString(R.string.combattimeup), this.vbo);
		
		this.curse = new Text(20, -100, this.CE1Font, cursewords, this.vbo);
		remainingPlayerHP.setScaleCenter(0, 0);
		remainingMonsterHP.setScaleCenter(0, 0);
		damageToPlayer.setScale(0.8f);
		damageToMonster.setScale(0.8f);
		remainingPlayerHP.setScale(0.73f);
		remainingMonsterHP.setScale(0.73f);
		remainingPlayerHP.setAlpha(0);
		remainingMonsterHP.setAlpha(0);
		remainingPlayerHP.setText("" + currentPlayer.getHitPoints());
		remainingMonsterHP.setText("" + currentMonster.getHitPoints());
		portrait.setAlpha(0);
		portrait.setScale(0.75f);
		
		scoretext.setScaleCenter(0, 0);
		scoretext.setScale(0.55f);
		
		scoreheader.setScaleCenter(0, 0);
		scoreheader.setScale(0.6f);
		
		playercointext.setAlpha(0);
		playercointext.setScale(0.9f);
		
		//------------------------| Change Layer Order |----------------------
		
		if(currentPlayer.getCurrentMap1Node() == 11)
		{
			scene.attachChild(l1);
			scene.attachChild(l2);
			scene.attachChild(l3);
		}
		
		scene.attachChild(combathud1);
		scene.attachChild(combathud2);
		scene.attachChild(combathud3);
		scene.attachChild(combathud4);
		
		scene.attachChild(mPlayerHealthBar);
		scene.attachChild(mMonsterHealthBar);
		scene.attachChild(healthbar1);		
		scene.attachChild(healthbar2);		
		scene.attachChild(damageToPlayer);
		scene.attachChild(damageToMonster);
		scene.attachChild(remainingPlayerHP);
		scene.attachChild(remainingMonsterHP);

		dazzle1 = new Sprite(0,500,mDazzleTextureRegion,this.vbo);
		dazzle2 = new Sprite(0,500,mDazzleTextureRegion,this.vbo);
		dazzle3 = new Sprite(0,500,mDazzleTextureRegion,this.vbo);
		dazzle1.setScale(0.7f);
		dazzle2.setScale(0.7f);
		dazzle3.setScale(0.7f);
		scene.attachChild(dazzle1);
		scene.attachChild(dazzle2);
		scene.attachChild(dazzle3);
		
		deuelmiss = new Sprite(0, 400, MissDeuelTextureRegion, this.vbo);
		monstermiss = new Sprite(0, 400, MissMonsterTextureRegion, this.vbo);
		deuelcrit = new Sprite(0, 400, CritDeuelTextureRegion, this.vbo);
		monstercrit = new Sprite(0, 400, CritMonsterTextureRegion, this.vbo);
		deuelmiss.setScale(0.7f);
		monstermiss.setScale(0.7f);
		deuelcrit.setScale(0.7f);
		monstercrit.setScale(0.7f);
		scene.attachChild(deuelmiss);
		scene.attachChild(monstermiss);
		scene.attachChild(deuelcrit);
		scene.attachChild(monstercrit);
		
		combatblaze = new Rectangle(0, 0, 490, 330, this.vbo);
		combatblaze.setColor(1,0,0);
		combatblaze.setAlpha(0);
		this.scene.attachChild(combatblaze);
		
		combatblaze3 = new Sprite(-5, -5, this.mCombatBlaze3TextureRegion, this.vbo);	
		combatblaze3.setAlpha(0);
		combatblaze3.setScale(5.0f);
		combatblaze3.setScaleCenter(0, 0);
		
		gameover = new Text(75, 500, this.CE1Font, getResources().getString(R.string.combatgameover), this.vbo);
		gameover.setAlpha(0);
		
		youwin = new Text(95, 500, this.CE1Font, getResources().getString(R.string.combatyouwin), new TextOptions(HorizontalAlign.CENTER), this.vbo);
		youwin.setAlpha(0);
		
		scorehud = new Sprite(0, 325, this.mScoreHUDTextureRegion, this.vbo);
		
		bluegem = new Sprite(0, 400, this.mGemTextureRegion, this.vbo);
		bluegem.setScaleCenter(0,0);
		bluegem.setScale(0.5f);
		
		divider = new Sprite(0, 325, this.mDividerTextureRegion, this.vbo);
		
		//================| Boss & Projectile Effects |=====================
		
		vulnerableicon = new Sprite(296, -5, this.mVulnerableTextureRegion, this.vbo);
		vulnerableicon.setAlpha(0);
		vulnerableicon.setScale(0.4f);
		scene.attachChild(vulnerableicon);
		
		techboosticon = new Sprite(337, -5, this.mCritBoostTextureRegion, this.vbo);
		techboosticon.setAlpha(0);
		techboosticon.setScale(0.4f);
		scene.attachChild(techboosticon);

		acboosticon = new Sprite(376, -5, this.mACBoostTextureRegion, this.vbo);
		acboosticon.setAlpha(0);
		acboosticon.setScale(0.4f);
		scene.attachChild(acboosticon);
		
		chickenicon = new Sprite(416, -5, this.mChickenTextureRegion, this.vbo);
		chickenicon.setAlpha(0);
		chickenicon.setScale(0.4f);
		scene.attachChild(chickenicon);
		
		chickenhead = new Sprite(440, 340, this.ChickenHeadTextureRegion, this.vbo);
		chickenhead.setScaleCenter(0,0);
		chickenhead.setScale(0.85f);
		scene.attachChild(chickenhead);		
		
		techslash = new Sprite(440, 400, this.TechSlashTextureRegion, this.vbo);
		techslash.setScale(1.5f);
		scene.attachChild(techslash);
		
		//---------------------------| Touch Areas |---------------------------
		
		this.touch1 = new Rectangle(145, 600, 185, 125, this.vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A press enlarges the button and freezes it on frame 0; a release shrinks it
				// back, shows frame 1 and only then reports the move, so a press that gets no
				// release sends nothing.
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						button1.setScale(0.70f);
						button1.stopAnimation(0); //The argument decides what frame will be frozen
						break;
					case TouchEvent.ACTION_UP:
						button1.setScale(0.60f);
						button1.stopAnimation(1);
						resolveButtonPress(0);
						break;
				}
				// Returning true consumes the event, so no touch area beneath this one receives
				// it.
				return true;
			}
		};
		
		touch1.setColor(1,1,1);
		touch1.setVisible(false);
		scene.attachChild(touch1);
		
		// Index 0 in buttons; the rest scale of 0.6 is what the press handler and the later
		// modifiers return it to.
		button1 = new AnimatedSprite(125, -25, this.CE1Button1TextureRegion, this.vbo);
		button1.setScale(0.60f);
		buttons.add(button1);
		scene.attachChild(button1);
		
		// Right-button hit area, 130 by 200, placed at (355,60) when enabled; it reports index 1.
		this.touch2 = new Rectangle(355, 600, 130, 200, this.vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					button2.setScale(0.70f);
					button2.stopAnimation(0); //The argument decides what frame will be frozen
					break;
				case TouchEvent.ACTION_UP:
					button2.setScale(0.60f);
					button2.stopAnimation(1);
					resolveButtonPress(1);
					break;
				}
				return true;
			}
		};
		
		touch2.setColor(1,1,1);
		touch2.setVisible(false);
		scene.attachChild(touch2);
		
		button2 = new AnimatedSprite(420, 70, this.mButton2TextureRegion, this.vbo);
		button2.setScale(0.60f);
		buttons.add(button2);
		scene.attachChild(button2);
		
		// Down-button hit area, 190 by 130; it reports index 2.
		this.touch3 = new Rectangle(145, 605, 190, 130, this.vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					button3.setScale(0.70f);
					button3.stopAnimation(0); //The argument decides what frame will be frozen
					break;
				case TouchEvent.ACTION_UP:
					button3.setScale(0.60f);
					button3.stopAnimation(1);
					resolveButtonPress(2);
					break;
				}
				return true;
			}
		};
		
		touch3.setColor(1,1,1);
		touch3.setVisible(false);
		scene.attachChild(touch3);
		
		button3 = new AnimatedSprite(125, 260, this.mButton3TextureRegion, this.vbo);
		button3.setScale(0.60f);
		buttons.add(button3);
		scene.attachChild(button3);
		
		// Left-button hit area, 125 by 200 at the left edge when enabled; it reports index 3.
		this.touch4 = new Rectangle(0, 600, 125, 200, this.vbo) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					button4.setScale(0.70f);
					button4.stopAnimation(0); //The argument decides what frame will be frozen
					break;
				case TouchEvent.ACTION_UP:
					button4.setScale(0.60f);
					button4.stopAnimation(1);
					resolveButtonPress(3);
					break;
				}
				return true;
			}
		};
		
		touch4.setColor(1,1,1);
		touch4.setVisible(false);
		scene.attachChild(touch4);
		
		button4 = new AnimatedSprite(-20, 70, this.mButton4TextureRegion, this.vbo);
		button4.setScale(0.60f);
		buttons.add(button4);
		scene.attachChild(button4);
		
		// The four rectangles are registered even while parked off camera; whether they can be hit
		// depends only on where they sit.
		scene.registerTouchArea(touch1);
		scene.registerTouchArea(touch2);
		scene.registerTouchArea(touch3);
		scene.registerTouchArea(touch4);
		
		this.scene.attachChild(combatblaze3);
		this.scene.attachChild(gameover);
		this.scene.attachChild(youwin);
		
		this.scene.attachChild(divider);
		
		//---------------------------| In-Battle UI Buttons |------------------
		
		this.button5 = new Sprite(100, 340, this.mButton5TextureRegion, this.vbo) {
			@Override public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						// Parks all direction areas and sends the fight button away before
						// starting the round, so direction taps cannot reach Battle1 during the
						// monster's sequence.
						buttonsoff();
						fightbuttonaway();
						button1off();
						button2off();
						button3off();
						button4off();
						try {
							// combatStart can throw InterruptedException; it is printed and the
							// touch still counts as handled.
							currentBattle.combatStart();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						break;
				}
				return true;
			}
		};

		//================| Exit Menu layout |=========================================================
		//---------------------------| Shop Button |---------------------------
		this.shopbutton = new Sprite(700, 70, this.mShopButtonTextureRegion, this.vbo) {
			@Override public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						currentPlayer.setCurrentShopVisit(1);
						QUITPROGRESSION = 0;
						battlemusicplayer.stopAndUnload();
						soundstatus = 1;
						SaveMap1Progress();
						unloadBattleResources();
						finish();
						Intent MainIntent = new Intent (CombatEngine1.this, Map1A.class);
						MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(MainIntent);
						break;
				}
				return true;
			}
		};
		scene.registerTouchArea(shopbutton);
		
		//---------------------------| Reset Button |--------------------------
		this.quitbutton = new Sprite(400, 330, this.battleexitRegion, this.vbo) {
			// Holds the statistics column built in step 1; it lives inside this handler, so
			// unloadBattleResources cannot detach it.
			private Text scoretext2b;

			@Override public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						QUITPROGRESSION++;
						
						if(QUITPROGRESSION == 1)
						{
							// Clearing victoryUp here lets the back button act again once the
							// score panel is up.
							victoryUp = 0;
							removeObject(dialogtext);
							scoretext2 = new Text(-247, 100, CE1Font, getResources().getString(R.string.combatscorestats), new TextOptions(HorizontalAlign.LEFT), vbo);
							scoretext2.setScale(0.59f);
							scene.attachChild(scoretext2);
							
							DecimalFormat df1 = new DecimalFormat("##.##");
							// Values are listed in the same order as the labels in scoretext2.
							// DecimalFormat "##.##" shows the accuracy with at most two decimals,
							// for example 0.8333 becomes 83.33%; largesthit is a float, so it
							// prints with a decimal point, such as 42.0.
							scoretext2b = new Text(-250, 100, CE1Font, totalscore + "\n\n" + df1.format(sequenceaccuracy*100) + "%" + "\n\n" + largesthit + "\n\n" + criticalcounter, new TextOptions(HorizontalAlign.LEFT), vbo);
							scoretext2b.setScale(0.59f);
							scene.attachChild(scoretext2b);
							
							scoretext2.setScaleCenter(0, 0);
							scoretext2b.setScaleCenter(0, 0);
							playercointext.setScaleCenter(0, 0);
							playercointext.setScale(0.9f);
							// After 0.6 seconds the panel slides from the bottom to y 65, with the
							// labels and values arriving beside it; the divider follows at 2.2
							// seconds.
							scorehud.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(1, 0, 0, 65, 65)));	
							scoretext2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.3f, 2, 2, 91, 91)));
							scoretext2b.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.3f, 155, 155, 110, 110)));
				    		
							divider.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.2f), new MoveModifier(1, -20, -20, 33, 33)));
							// The level text and gem only exist to slide in when LevelUpMethod ran
							// in this battle, which is what sets levelupcheck to 1 and creates
							// playerleveltext.
							if(levelupcheck == 1)
							{
				    			playerleveltext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.3f, 15, 15, 260, 260), new AlphaModifier(0.5f, 0, 1)));
								bluegem.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(1, 310, 310, 268, 268)));
							}
							// The coin text was built at y 900 and becomes visible only through
							// this move to y 274 and the fade that follows it.
							playercointext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.1f, 205, 240, 274, 274), new AlphaModifier(0.3f, 0, 1)));
	
							scoreheader.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(1, -140, 15, -40, 8)));
								
							portrait.registerEntityModifier(new MoveModifier(0.3f, portrait.getX(), portrait.getX(), 400, 400));
							
							// The dialog box grows to 5.5 times its size and fades to 0.3,
							// becoming a dim backdrop for the panel while the title slides off to
							// the left.
							dialogbox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.9f, 1, 5.5f)), new AlphaModifier(0.9f, 0.8f, 0.3f)));
							monstertitle.registerEntityModifier(new MoveModifier(0.5f, 20, -800, 195, 195));
							quitbutton.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f,0.7f,0.6f), new ScaleModifier(0.4f,0.6f,0.7f)));
							if(currentPlayer.getCurrentMap1Node() > 1)
							{
								removeObject(dialogtext);
							}
							// Below level 2 a help button is added and slides in to (260,70) after
							// 1.3 seconds, then pulses. It opens TutorialBasic in game mode 0 and
							// Tutorial in mode 1, after the same stop, unload and finish steps as
							// the other exits.
							if(currentPlayer.getCurrentLevel() < 2)
							{
								
								tutorialbutton = new Sprite(700, 70, TutorialButtonTextureRegion, vbo) {
									@Override public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
										switch(pSceneTouchEvent.getAction()) {
											case TouchEvent.ACTION_UP:
											if(currentPlayer.getCurrentGameMode() == 0)
											{
												battlemusicplayer.stopAndUnload();
												soundstatus = 1;
												unloadBattleResources();
												finish();
												Intent GoMap3Intent = new Intent (CombatEngine1.this, TutorialBasic.class);
												GoMap3Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
												startActivity(GoMap3Intent);
											}
											if(currentPlayer.getCurrentGameMode() == 1)
											{
												battlemusicplayer.stopAndUnload();
												soundstatus = 1;
												unloadBattleResources();
												finish();
												Intent GoMap3Intent = new Intent (CombatEngine1.this, Tutorial.class);
												GoMap3Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
												startActivity(GoMap3Intent);
											}
											break;
										}
										return true;
									}
								};
								scene.attachChild(tutorialbutton);
								scene.registerTouchArea(tutorialbutton);
								tutorialbutton.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.3f)), new ParallelEntityModifier(new MoveModifier(1, 260, 260, 70, 70), new ScaleModifier(1f,1f,0.85f)), new LoopEntityModifier(new SequenceEntityModifier	(new ScaleModifier(1f, 0.85f,0.75f), new ScaleModifier(1f, 0.75f,0.85f))	)	));
				
							}
							//Score badge picked by sequence accuracy
							if(sequenceaccuracy == 1.0f)
							{
								score3 = new Sprite(40, 430, mScore3TextureRegion, vbo );
								score3.setScaleCenter(0, 0);
								score3.setScale(0.65f);
								scene.attachChild(score3);
								score3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.0f)),new ParallelEntityModifier(new MoveModifier(0.3f, 245, 245, 171, 171), new AlphaModifier(0.5f, 0, 1)	)));
							}
							else if(sequenceaccuracy >= 0.75 && sequenceaccuracy < 1.0f)
							{
								score2 = new Sprite(40, 430, mScore2TextureRegion, vbo );
								score2.setScaleCenter(0, 0);
								score2.setScale(0.65f);
								scene.attachChild(score2);
								score2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.0f)),new ParallelEntityModifier(new MoveModifier(0.3f, 245, 245, 171, 171), new AlphaModifier(0.5f, 0, 1)	)));
							}
							else
							{
								score1 = new Sprite(40, 430, mScore1TextureRegion, vbo );
								score1.setScaleCenter(0, 0);
								score1.setScale(0.65f);
								scene.attachChild(score1);
								score1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.0f)),new ParallelEntityModifier(new MoveModifier(0.3f, 245, 245, 171, 171), new AlphaModifier(0.5f, 0, 1)	)));
							}
							
						}
						else if(QUITPROGRESSION == 2 && currentPlayer.getCurrentMap1Node() < 11)
						{
							QUITPROGRESSION = 0;
							battlemusicplayer.stopAndUnload();
							soundstatus = 1;
							SaveMap1Progress();
							unloadBattleResources();
							finish();
							Intent MainIntent2 = new Intent (CombatEngine1.this, Map1A.class);
							MainIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(MainIntent2);
						}
						else if(QUITPROGRESSION == 2 && currentPlayer.getCurrentMap1Node() == 11)
						{
							QUITPROGRESSION = 0;
							battlemusicplayer.stopAndUnload();
							soundstatus = 1;
							SaveMap1Progress();
							unloadBattleResources();
							finish();
							Intent MainIntent2 = new Intent (CombatEngine1.this, CutScene1.class);
							MainIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(MainIntent2);
						}
						else if(QUITPROGRESSION == 3)
						{
							switch(currentPlayer.getCurrentMap())
							{
							case(1):
								battlemusicplayer.stopAndUnload();
								soundstatus = 1;
								SaveMap1Progress();
								unloadBattleResources();
								finish();
								Intent Map1Intent = new Intent (CombatEngine1.this, Map1A.class);
								Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(Map1Intent);
								break;
							case(2):
								battlemusicplayer.stopAndUnload();
								soundstatus = 1;
								SaveMap1Progress();
								unloadBattleResources();
								finish();
								Intent Map2Intent = new Intent (CombatEngine1.this, Map1A.class);
								Map2Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(Map2Intent);
								break;
							case(3):
								battlemusicplayer.stopAndUnload();
								soundstatus = 1;
								SaveMap1Progress();
								unloadBattleResources();
								finish();
								Intent Map3Intent = new Intent (CombatEngine1.this, Map1A.class);
								Map3Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(Map3Intent);
								break;
							}
						}
						break;
				}
				return true;
			}
		};
		// Attach order is draw order, so the portrait, dialog, score panel and menu buttons added
		// here draw above the HUD, bars and flash layers attached earlier.
		scene.attachChild(portrait);
		scene.attachChild(dialogbox);
		scene.attachChild(dialogtext);
		scene.attachChild(scorehud);
		scene.attachChild(bluegem);
		scene.attachChild(scoretext);
		scene.attachChild(playercointext);
		scene.attachChild(scoreheader);
		//---------------------------| Menu Art |------------------------------
		scene.attachChild(button5);
		scene.attachChild(quitbutton);
		scene.attachChild(notifymiss);
		scene.attachChild(notifycrit);
		scene.attachChild(notifytimeout);
		scene.attachChild(curse);
		scene.attachChild(shopbutton);
		// The fight button stays invisible until inifightbuttonappear fades it in about 4.8
		// seconds into the intro.
		button5.setAlpha(0);
		quitbutton.setScale(0.7f);
		quitbutton.setFlippedHorizontal(true);
		shopbutton.setScale(0.7f);
		scene.registerTouchArea(quitbutton);
		
		// Puts the intro text at (15,225) inside the dialog box; the intro timeline moves it off
		// screen at 2.6 seconds.
		dialogtext.setText(MonsterIntro);
		dialogtext.setScaleCenter(0, 0);
		dialogtext.setPosition(15, 225);
		
		// Built without a capacity, so it can only show as many characters as the monster name
		// has.
		monstertitle = new Text(15, 195, this.CE1Font, MonsterName, new TextOptions(HorizontalAlign.LEFT), vbo);
		monstertitle.setScale(0.8f);
		monstertitle.setScaleCenter(0,0);
		scene.attachChild(monstertitle);
		
		pickmove = new Sprite(110, 130, this.mPickMoveTextureRegion, this.vbo);
		scene.attachChild(pickmove);
		pickmove.setScale(1.4f);
		pickmove.setAlpha(0);
		// All four buttons rest on frame 3, invisible, with their hit areas parked, until the
		// intro fades them in and a round enables them.
		button1.stopAnimation(3);
		button2.stopAnimation(3);
		button3.stopAnimation(3);
		button4.stopAnimation(3);
		button1.setAlpha(0);
		button2.setAlpha(0);
		button3.setAlpha(0);
		button4.setAlpha(0);
		button1off();
		button2off();
		button3off();
		button4off();
		// From here onBackPressed can act; until disableBackButton becomes 1 two seconds later,
		// only a press with QUITPROGRESSION at 2 leaves.
		combatloaded = true;
		
		// Intro timeline in seconds from scene creation: title and portrait show from 0.4 to 2.7
		// and fade out by 2.9, the dialog goes at 2.6, the score backing fades in at 3, the HUD
		// slides in from 3.6, the enemy and buttons fade in at 3.8, the bars at 4.0, the score
		// text at 4.3 and the HP numbers at 4.5.
		monstertitle.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.4f, 0, 1), new DelayModifier(2.3f), new AlphaModifier(0.2f,1,0)));
		portrait.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.4f, 0, 1), new DelayModifier(2.3f), new AlphaModifier(0.2f,1,0)));
		dialogbox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(2.6f)), new ParallelEntityModifier(new AlphaModifier(0.2f, 0.8f, 0))));		
		dialogtext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.6f), new MoveModifier(0.1f, 20, 20, 370, 370)));		
		scoretext.setScaleCenter(0, 0);
		scoretext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(4.3f), new MoveModifier(0.7f, -100, 0, 0, 0)));
		scorebacker.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3), new AlphaModifier(1.0f,0.0f, 0.7f)));
		
		mMonsterHealthBar.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.0f)),new ParallelEntityModifier(new AlphaModifier(0.4f, 0.0f, 1.0f))));
		mPlayerHealthBar.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.0f)),new ParallelEntityModifier(new AlphaModifier(0.4f, 0.0f, 1.0f))));
		
		remainingPlayerHP.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.5f)),new ParallelEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f))));
		remainingMonsterHP.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.5f)),new ParallelEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f))));
		enemy1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f), new AlphaModifier(0.5f, 0, 1)));
		
		// Animation for the combat HUD
		combathud1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f), new MoveModifier(0.3f, 151, 151, -120, -50), new MoveModifier(0.2f, 151, 151, -50, -40)));
		combathud2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f), new MoveModifier(0.4f, 500, 400, 110, 110), new MoveModifier(0.2f, 400, 390, 110, 110)));
		combathud3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f), new MoveModifier(0.4f, 151, 151, 400, 280), new MoveModifier(0.2f, 151, 151, 280, 270)));
		combathud4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f), new MoveModifier(0.4f, -120, -83, 110, 110), new MoveModifier(0.2f, -83, -73, 110, 110)));
		// Animation for the combat HUD buttons
		button1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f), new AlphaModifier(0.6f, 0, 1)));
		button2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f), new AlphaModifier(0.6f, 0, 1)));
		button3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f), new AlphaModifier(0.6f, 0, 1)));
		button4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f), new AlphaModifier(0.6f, 0, 1)));
		
		// Shows the fight button at 4.8 seconds and makes it tappable at 5.1, after the HUD has
		// finished sliding in.
		inifightbuttonappear();
		// The monster's voice line plays 600 ms after the scene is built, on a Timer thread.
		new Timer().schedule(new TimerTask() {
		     @Override
		     public void run() {
			     battlesfxplayer.setFile(mEnemyVoice);
			     battlesfxplayer.play();
		     }
		}, 600);
		new Timer().schedule(new TimerTask() {
		     @Override
		     public void run() {
			     disableBackButton = 1;
		     }
		}, 2000);
		scene.registerTouchArea(touch1);
		scene.registerTouchArea(touch2);
		scene.registerTouchArea(touch3);
		scene.registerTouchArea(touch4);
		return this.scene;
	}

	public void onLoadComplete() {}
	
	
	@Override
	public void onBackPressed() {

		// combatloaded is already true once onCreateScene returns, so this outer check only
		// filters presses that arrive before the scene exists.
		if (combatloaded || disableBackButton != 0){

			// While a victory is on screen, from Victory until the first quit tap, back does
			// nothing.
			if (victoryUp != 1){

				// At QUITPROGRESSION 2, after a loss or after the score panel's second step, back
				// leaves with progress saved: to Map1A normally and to CutScene1 on node 11.
				if (QUITPROGRESSION == 2) {

					if (currentPlayer.getCurrentMap1Node() != 11){ // Normal Quit

						QUITPROGRESSION = 0;
						battlemusicplayer.stopAndUnload();
						soundstatus = 1;
						// The monster is reset before leaving so the next fight starts from a
						// fresh state.
						currentMonster.ResetMonster1();

						SaveMap1Progress();

						// Unload Resources
						unloadBattleResources();

						finish();

						Intent MainIntent = new Intent(this, Map1A.class);

						MainIntent.setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(MainIntent);
						
					}
					if (currentPlayer.getCurrentMap1Node() == 11){
						// User Quit Xyloggh Battle - Returns to CutScene1

						QUITPROGRESSION = 0;
						battlemusicplayer.stopAndUnload();
						soundstatus = 1;
						currentMonster.ResetMonster1();

						SaveMap1Progress();

						// Unload Resources
						unloadBattleResources();

						finish();

						Intent MainIntent = new Intent(this, CutScene1.class);

						MainIntent.setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(MainIntent);

					}
				} else {

					// Mid-battle back, allowed only after the two-second delay, returns to the map
					// without SaveMap1Progress, so nothing from this fight is saved.
					if (combatloaded && disableBackButton == 1){ // Player is sent back to the map without saving

						battlemusicplayer.stopAndUnload();
						soundstatus = 1;
						currentMonster.ResetMonster1();

						// Unload Resources
						unloadBattleResources();

						finish();

						Intent Map1Intent2 = new Intent(this, Map1A.class);

						Map1Intent2.setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(Map1Intent2);

					}

				}


			} // victoryUp != 1

		} // Combatloaded

	} // onBackPressed end

	
	/**
	 * The damage value is truncated to an int for display, so 12.9 shows as 12.
	 */
	public void showDamageToPlayer(float offset) {
		
		this.damageToPlayer.setText("" + (int) offset);
		
		// Centres the number on x 240 using its current width; a 40 pixel wide number starts at x
		// 220. The modifier copies this value when it is built, so reusing damageX in
		// showDamageToMonster does not disturb an animation already running.
		this.damageX = (240 - (this.damageToPlayer.getWidth() / 2));
		
		// After 0.8 seconds the number rises from y 80 to 60 while fading out, and it stays there
		// transparent until the next call.
		this.damageToPlayer.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(0.8f)
				                           ),
				new ParallelEntityModifier(
						new MoveModifier(0.8f, damageX, damageX, 80, 60), new AlphaModifier(0.8f, 1, 0)
		                          )
				));

	}
	
	/**
	 * Same rise and fade as for the player, but with a 1 second delay so the monster's number
	 * follows the player's.
	 */
	public void showDamageToMonster(float offset) {
		
		this.damageToMonster.setText("" + (int) offset);
		
		this.damageX = (240 - (this.damageToMonster.getWidth() / 2));
		
		this.damageToMonster.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(1)
				                           ),
				new ParallelEntityModifier(
						new MoveModifier(0.8f, damageX, damageX, 80, 60), new AlphaModifier(0.8f, 1, 0)
		                           )
		        ));
		 
	}
	
	// ===========================================================
	// Cleanup Code
	// ===========================================================

	private void removeAnimatedSprite(final AnimatedSprite objectToRemove) {

		// Detaching under the engine lock keeps the update thread from walking the scene's
		// children while one is being removed; a null sprite is skipped.
		if ( objectToRemove != null ) {

			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();

			engineLock.lock();

			this.mEngine.getScene().detachChild(objectToRemove);

			engineLock.unlock();

		}

	}

	/**
	 * Same locked detach as removeAnimatedSprite, for Text entities.
	 */
	private void removeChangeText(final Text objectToRemove) {

		if ( objectToRemove != null ) {

			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();

			engineLock.lock();

			this.mEngine.getScene().detachChild(objectToRemove);

			engineLock.unlock();

		}

	}

	/**
	 * Called on every exit before finish. It hides the scene first so nothing is drawn while
	 * entities are detached and textures are unloaded; after it returns, the scene cannot be shown
	 * again.
	 */
	public void unloadBattleResources()	{

		//Hide Scene
		scene.setVisible(false);

		// Stop Text Animations
		scoreheader.clearEntityModifiers();
		gameover.clearEntityModifiers();
		youwin.clearEntityModifiers();
		monstertitle.clearEntityModifiers();

		// Change Text
		removeChangeText(remainingMonsterHP);
		removeChangeText(damageToMonster);
		removeChangeText(remainingPlayerHP);
		removeChangeText(damageToPlayer);
		removeChangeText(scoretext);

		// Normal Text
		removeObject(scoretext);
		removeObject(playerleveltext);
		removeObject(playercointext);
		removeObject(dialogtext);
		removeObject(notifymiss);
		removeObject(notifycrit);
		removeObject(notifytimeout);
		removeObject(curse);
		removeObject(scoretext2);

		// Sprite
		removeSprite(portrait);

		// AnimatedSprite
		removeAnimatedSprite(enemy1);

		// Monster Info
		cursewords = null;
		MonsterWin = null;
		MonsterWinPerfect = null;
		MonsterLose = null;
		MonsterSoundHit = null;
		MonsterGraphic = null;
		MonsterVoice = null;
		MonsterIntro = null;
		MonsterPortrait = null;
		MonsterName = null;

		// Fonts
		mEngine.getFontManager().unloadFont(CE1Font);

		// Textures
		CE1Battle1BackgroundTexture.unload();
		CE1EnemyTexture.unload();
		mScoreHUDTexture.unload();
		CE1FontTexture.unload();

		// Map 1 node-specific textures (tutorial HUD, Xylogg)
		if (currentPlayer.getCurrentMap1Node() < 7){
			mTutorialHUDTexture.unload();
		} else if (currentPlayer.getCurrentMap1Node() == 11){
			mXyloggTexture.unload();
		}
		
	}
	
	public void notifyMiss()
{
		
	//Deuel Mechanic
	    
	    //Animate Text	
	    
	    notifymiss.registerEntityModifier(new SequenceEntityModifier(
	            new ParallelEntityModifier(
	                    new DelayModifier(0.4f)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.1f, 240 - notifymiss.getWidth() / 2, 240 - notifymiss.getWidth() / 2, 130, 130)
	            ,
	                    new AlphaModifier(0.9f, 1, 0),
	                    new ScaleModifier(0.9f, 1.2f, 2.6f)
	            ),                 
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 240 - notifymiss.getWidth() / 2, 240 - notifymiss.getWidth() / 2, -130, -130)
	            )
	            ));
	   
	    //Animate Miss Sign
	     
	     deuelmiss.setScale(0.5f);
	     // The two signs are made opaque again at the start of each call because the previous run
	     // left them faded out. Each sits at y 150, pulses 0.5 to 0.7 to 0.5 to 0.8 over 1.2
	     // seconds, fades during the last pulse, then parks at (0,400) off screen.
	     deuelmiss.setAlpha(1.0f);
	     deuelmiss.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new DelayModifier(0.4f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.7f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.7f, 0.5f)
	                     ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.8f),
	                     new AlphaModifier(0.4f, 1, 0)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.1f, 0, 0, 400, 400)
	             )
	             ));
	     
	     //Animate Monster Miss Sign
	     
	     monstermiss.setScale(0.5f);
	     // The monster's sign runs the same timeline at x 300, so both sides show MISS together.
	     monstermiss.setAlpha(1.0f);
	     monstermiss.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new DelayModifier(0.4f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.7f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.7f, 0.5f)
	                     ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.8f),
	                     new AlphaModifier(0.4f, 1, 0)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.1f, 0, 0, 400, 400)
	             )
	             ));
}
	

	
	public void notifyCurse(){
		
		// The curse line rises from y 80 to 55 over 0.7 seconds and fades over 0.8 while growing
		// from 0.5 to 0.65 scale; it is centred on x 235, not 240 like the other notices.
		curse.registerEntityModifier(new SequenceEntityModifier(
	            new ParallelEntityModifier(
	                    new DelayModifier(0.2f)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.7f, 235 - curse.getWidth() / 2, 235 - curse.getWidth() / 2, 80, 55)
	            ,
	                    new AlphaModifier(0.8f, 1, 0),
	                    new ScaleModifier(0.8f, 0.5f, 0.65f)
	            ),                 
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 235 - curse.getWidth() / 2, 235 - curse.getWidth() / 2, -130, -130)
	            )
	            ));	
	
}
	
	public void notifyCrit()
{	
	    	
	//Dazzle Animation
	     
	    dazzle1.setAlpha(0.0f);
	    dazzle2.setAlpha(0.0f);
	    dazzle3.setAlpha(0.0f);
	    dazzle1.setScale(0.8f);
	    dazzle2.setScale(0.8f);
	    dazzle3.setScale(0.8f);
	    
	    dazzle1.registerEntityModifier(new SequenceEntityModifier(
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 180, 180, 85, 85)
	            ),
	            new ParallelEntityModifier(
	                    new AlphaModifier(0.6f, 1, 0)
	            ,
	                    new MoveModifier(0.6f, 190, 230, 85, 95),
	                    new ScaleModifier(0.6f, 0.7f, 0.8f)
	            )             
	            ));
	     dazzle2.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new MoveModifier(0.2f, 180, 180, 85, 85)
	             ),
	             new ParallelEntityModifier(
	                     new AlphaModifier(0.7f, 1, 0)
	             ,
	                     new MoveModifier(0.7f, 180, 175, 85, 105),
	                     new ScaleModifier(0.7f, 0.7f, 0.8f)
	             )             
	             ));
	     dazzle3.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new MoveModifier(0.2f, 180, 180, 85, 85)
	             ),
	             new ParallelEntityModifier(
	                     new AlphaModifier(0.8f, 1, 0)
	             ,
	                     new MoveModifier(0.8f, 170, 140, 85, 100),
	                     new ScaleModifier(0.8f, 0.7f, 0.8f)
	             )             
	             ));
	     
	     //Critical
	     
	     notifycrit.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new DelayModifier(0.4f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.1f, 240 - notifycrit.getWidth() / 2, 240 - notifycrit.getWidth() / 2, 130, 130)
	             ,
	                     new AlphaModifier(0.8f, 1, 0),
	                     new ScaleModifier(0.7f, 0.1f, 1.6f)
	             ),                 
	             new ParallelEntityModifier(
	                     new MoveModifier(0.2f, 240 - notifycrit.getWidth() / 2, 240 - notifycrit.getWidth() / 2, -130, -130)
	             )
	             ));
	     
	     // Animate Crit Sign
	     
	     deuelcrit.setScale(0.5f);
	     // Crit signs reuse the miss-sign timeline, reset to opaque at the start of each call.
	     deuelcrit.setAlpha(1.0f);
	     deuelcrit.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new DelayModifier(0.4f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.7f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.7f, 0.5f)
	                     ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.8f),
	                     new AlphaModifier(0.4f, 1, 0)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.1f, 0, 0, 400, 400)
	             )
	             ));
	     
	     //Animate Monster Crit Sign
	     
	     monstercrit.setScale(0.5f);
	     monstercrit.setAlpha(1.0f);
	     monstercrit.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new DelayModifier(0.4f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.7f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.7f, 0.5f)
	                     ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.8f),
	                     new AlphaModifier(0.4f, 1, 0)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.1f, 0, 0, 400, 400)
	             )
	             ));

}
	
	public void notifyTimeout()
{
	    //Animate Text
	    
	    notifytimeout.registerEntityModifier(new SequenceEntityModifier(
	            new ParallelEntityModifier(
	                    new MoveModifier(0.1f, 240 - notifytimeout.getWidth() / 2, 240 - notifytimeout.getWidth() / 2, 220, 220)
	            ,
	                    new AlphaModifier(0.8f, 1, 0),
	                    new ScaleModifier(0.7f, 0.9f, 1.2f)
	            ),                 
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 240 - notifytimeout.getWidth() / 2, 240 - notifytimeout.getWidth() / 2, -130, -130)
	            )
	            ));	
	    
}
	
	public void highlightButton(int number)
{
		// Parks all four hit areas first, so the player cannot press while the monster's pattern
		// is being shown.
		this.button1off();
		this.button2off();
		this.button3off();
		this.button4off();
		
	// number is a buttons index, 0 to 3; any other value makes the ArrayList throw
	// IndexOutOfBoundsException.
	final AnimatedSprite BTN = buttons.get(number);
	
	// Plays the two highlight frames once, 300 ms on frame 2 then 200 ms on frame 3, while the
	// button briefly grows from 0.6 to 0.75 and back.
	BTN.animate(new long[]{300, 200}, 2, 3, false);
		
	BTN.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 0.6f, 0.75f), 
             new ScaleModifier(0.3f, 0.75f, 0.6f)));
}

	public void playerAttack1(){
	

		// The up button snaps from 1.4 and the others from 0.8 back to the rest scale 0.6, a
		// recoil on all four when an attack lands.
		button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));

		/** SFX **/

		battlesfxplayer.setFile(attack1URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);

		/** SFX **/

		healthsync = 0;

		// The first 0.8 seconds at alpha 0 act as a delay, so the white flash peaks at 0.7 about
		// 0.9 seconds in.
		combatblaze2.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.8f, 0, 0),
				new AlphaModifier(0.1f, 0, 0.7f),
				new AlphaModifier(0.3f, 0.7f, 0)
		                                   ));

		// After 0.5 seconds the whole scene zooms to 1.35 about the centre and back, timed just
		// before the flash.
		scene.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(0.5f)
				                           ),
				new ParallelEntityModifier(
						new ScaleModifier(0.4f, 1, 1.35f)
		                                  ),
				new ParallelEntityModifier(
						new ScaleModifier(0.2f, 1.35f, 1)
		                                  )
				));

		// The enemy swells by 0.15 of its own scale at 0.7 seconds and returns to MonsterScale, so
		// its size at rest is unchanged.
		enemy1.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(0.7f)
				                           ),
				new ParallelEntityModifier(
						new ScaleModifier(0.30f, MonsterScale, MonsterScale + 0.15f)
		                                  ),
				new ParallelEntityModifier(
						new ScaleModifier(0.20f, MonsterScale + 0.15f, MonsterScale)
		                                  )
				));

	}

	public void playerAttack2(){
		
		button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));

		/** SFX **/

		battlesfxplayer.setFile(attack2URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);

		/** SFX **/

		healthsync = 800;
		
		// Animate Tech Slash
		
	    techslash.registerEntityModifier(new SequenceEntityModifier(
	            new ParallelEntityModifier(
	                    new MoveModifier(1.0f, 200, 200, 400, 400),
	                    new RotationModifier(0.10f, 15, 15)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 180, 110, 150, 150),
	                    new AlphaModifier(0.2f, 1, 0.4f)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 200, 300, 200, 230),
	                    new RotationModifier(0.2f, 220, 220),
	                    new AlphaModifier(0.2f, 1, 0.4f)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 155, 165, 120, 95),
	                    new RotationModifier(0.2f, 85, 85),
	                    new AlphaModifier(0.2f, 1, 0.4f)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 500, 500, 500, 500),
	                    new AlphaModifier(0.1f, 0, 1)
	            )
	            
	            ));
	    
	    // Three quick white flickers start 1.1 seconds in, in step with the slash strokes.
	    combatblaze2.registerEntityModifier(new SequenceEntityModifier(
	            new AlphaModifier(1.1f, 0, 0),
	            new AlphaModifier(0.1f, 0, 0.6f),
	            new AlphaModifier(0.1f, 0.6f, 0),
	            new AlphaModifier(0.1f, 0, 0.7f),
	            new AlphaModifier(0.1f, 0.7f, 0),
	            new AlphaModifier(0.1f, 0, 0.7f),
	            new AlphaModifier(0.1f, 0.7f, 0)
	            ));

	}
	
	public void playerAttack3(){
		
		button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));

		/** SFX **/

		battlesfxplayer.setFile(attack3URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);


		/** SFX **/

		healthsync = 150;

		// A single white flash peaking 0.9 to 1.1 seconds into the attack.
		combatblaze2.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.9f, 0, 0),
				new AlphaModifier(0.2f, 0, 0.7f),
				new AlphaModifier(0.3f, 0.7f, 0)
		                                   ));
	}
	
	public void playerAttack4(){
		button1.registerEntityModifier(new ScaleModifier(0.3f,1.4f,0.6f));
		button2.registerEntityModifier(new ScaleModifier(0.3f,0.8f,0.6f));
		button3.registerEntityModifier(new ScaleModifier(0.3f,0.8f,0.6f));
		button4.registerEntityModifier(new ScaleModifier(0.3f,0.8f,0.6f));
		
		battlesfxplayer.setFile(attack4URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);
		
		//Set Modifiers
		healthsync = 250; 
		
		combatblaze2.registerEntityModifier(new SequenceEntityModifier
		(
			new AlphaModifier(1.0f,0.0f,0.0f),
			new AlphaModifier(0.1f,0,0.7f),
			new AlphaModifier(0.3f,0.7f,0.0f)
		));
		
		// The chicken head rises from below the screen to (60,215) over 1.6 seconds, then drops
		// back out in 0.4, in step with the flash at 1.0 to 1.4 seconds.
		chickenhead.registerEntityModifier(new SequenceEntityModifier
		(
			new MoveModifier(1.6f,0,60,330,215),
			new MoveModifier(0.4f,60,20,215,330)
		));
	}

	public void enemyAttacks(){
		battlesfxplayer.setFile(mEnemyAttack1);
        battlesfxplayer.play();
        battlesfxplayer.setVolume(0.7f);
        battlesfxplayer.setLooping(false);
        
        healthsync = -500;
        
        // The chicken icon is hidden when the monster reports no retaliation.
        if(currentMonster.getMonsterRetaliation()==0){
        	chickenOff();
        }
        
        // On node 11 the attack tiles 5 and 6 loop every 100 ms; elsewhere they play once (300 and
        // 110 ms) and stop on tile 6 until the idle loop is started again, for example by
        // resetMonster.
        if(currentPlayer.getCurrentMap1Node()==11){
    		enemy1.animate(new long[]{100,100},5,6, true);
    	}
    	else if(currentPlayer.getCurrentMap1Node()!=11){
    		enemy1.animate(new long[]{300,110},5,6, false);
    	}
    	
    	// A 0.4 second wait, a red flash up to full opacity in 0.2 seconds, then a 0.4 second fade
    	// out.
    	combatblaze.registerEntityModifier(new SequenceEntityModifier
  	    (
  	    		new ParallelEntityModifier
  	    		(
  	    				new AlphaModifier(0.4f,0.0f,0.0f)
  	    		),
  	    		new ParallelEntityModifier
  	    		(
  	    				new AlphaModifier(0.2f,0.0f,1.0f)
  	    		),
  	    		new ParallelEntityModifier
  	    		(
  	    				new AlphaModifier(0.4f,1.0f,0.0f)
  	    		)
  		));
    	
    	battlebackground.registerEntityModifier(new SequenceEntityModifier
    	    (
    	    		new ParallelEntityModifier
    	    		(
    	    				new DelayModifier(0.3f)
    	    		),
    	    		new ParallelEntityModifier
    	    		(
    	    				new ScaleModifier(0.3f,1.1f,1.0f)
    	    		)
    		));
    		    		    							
        // After 0.3 seconds each button and HUD strip jolts 10 pixels outward and back over 0.5
        // seconds. The start and end values are their resting positions, so a change to the intro
        // layout must be copied here.
        button1.registerEntityModifier(new SequenceEntityModifier
        (
        	new DelayModifier(0.3f),
    		new MoveModifier(0.3f,125,125,-25,-35),
    		new MoveModifier(0.2f,125,125,-35,-25)
    	));
        
        button2.registerEntityModifier(new SequenceEntityModifier
        (
        	new DelayModifier(0.3f),
    		new MoveModifier(0.3f,420,430,70,70),
    		new MoveModifier(0.2f,430,420,70,70)
    	));
        
        button3.registerEntityModifier(new SequenceEntityModifier
        (
        	new DelayModifier(0.3f),
    		new MoveModifier(0.3f,125,125,260,270),
    		new MoveModifier(0.2f,125,125,270,260)
    	));
        
        button4.registerEntityModifier(new SequenceEntityModifier
        (
        	new DelayModifier(0.3f),
    		new MoveModifier(0.3f,-20,-30,70,70),
    		new MoveModifier(0.2f,-30,-20,70,70)
    	));
        
        combathud1.registerEntityModifier(new SequenceEntityModifier
        (
    	    new DelayModifier(0.3f),
    	    new MoveModifier(0.3f,151,151,-40,-50),
    	    new MoveModifier(0.2f,151,151,-50,-40)	    	     		    	    	    
    	));

    	combathud2.registerEntityModifier(new SequenceEntityModifier
        (
    	    new DelayModifier(0.3f),
    	    new MoveModifier(0.3f,390,400,110,110),
    	    new MoveModifier(0.2f,400,390,110,110)	    	     		    	    	    
    	));
    	
    	combathud3.registerEntityModifier(new SequenceEntityModifier
        (
    	    new DelayModifier(0.3f),
    	    new MoveModifier(0.3f,151,151,270,280),
    	    new MoveModifier(0.2f,151,151,280,270)	    	     		    	    	    
    	));
    	
    	combathud4.registerEntityModifier(new SequenceEntityModifier
        (
    	    new DelayModifier(0.3f),
    	    new MoveModifier(0.3f,-73,-83,110,110),
    	    new MoveModifier(0.2f,-83,-73,110,110)	    	     		    	    	    
    	));
    }

	public void gameOver(){
		// Setting 2 arms the back button to leave with progress saved and makes the next quit tap
		// reach the map switch at 3.
		QUITPROGRESSION = 2;
		
		// The fight button, status icons and direction buttons are detached; they stay in their
		// fields and in buttons, so later calls on them still work on detached entities.
		button5.setPosition(100,400);	
        button5.clearEntityModifiers();
        vulnerableicon.clearEntityModifiers();
        techboosticon.clearEntityModifiers();
        acboosticon.clearEntityModifiers();
        chickenicon.clearEntityModifiers();
        
        removeSprite(button5);
        removeSprite(vulnerableicon);
        removeSprite(techboosticon);
        removeSprite(acboosticon);
        removeSprite(chickenicon);
        
        removeAnimatedSprite(button1);
        removeAnimatedSprite(button2);
        removeAnimatedSprite(button3);
        removeAnimatedSprite(button4);
      
		buttonsoff();
		
		scoretext.setPosition(-200,60);	
        scorebacker.setPosition(0.0f, -100.0f);
		
		// The lose line replaces the dialog text and must fit its 250 character capacity.
		dialogtext.setText(MonsterLose);
        dialogtext.setScaleCenter(0,0);
        dialogtext.setScale(0.6f);
		
		// The death overlay fades in to 0.8 over 2.1 seconds while the enemy fades out from 0.3
		// seconds.
		combatblaze3.registerEntityModifier(new AlphaModifier(2.1f,0,0.8f));
		enemy1.registerEntityModifier(new SequenceEntityModifier
		(
    		new DelayModifier(0.3f),
    		new AlphaModifier(0.5f,1.0f,0.0f)	
		)
		);
		// Centres the game-over text on x 240 using its width at scale 1, then pops it in at 1.5
		// seconds and fades it out after two scale bounces.
		gameover.setPosition(240-gameover.getWidth()/2, 140);
		gameover.registerEntityModifier(new SequenceEntityModifier
	    (			
					
			new ParallelEntityModifier
			(
	    		new DelayModifier(1.5f),
	    		new AlphaModifier(0.3f,0.0f,1.0f),
	    		new ScaleModifier(0.3f,0.9f,1.1f)            		
			),
			new ParallelEntityModifier
			(
	    		new ScaleModifier(0.2f,1.1f,0.9f)
			),
			new ParallelEntityModifier
			(
	    		new ScaleModifier(0.2f,0.9f,1.3f)
			)
				    
				    ,
				    
			new ParallelEntityModifier
			(
		      	new AlphaModifier(0.2f,1.0f,0.0f)
			)
		    
	    ));
				
		// Loss screen timeline in seconds: portrait at 2.9, dialog box at 3.0, quit button sliding
		// up from y 330 to 235 at 3.2, dialog text at 3.3 and title at 3.4; the HUD strips slide
		// off from their resting spots at 1.0.
		portrait.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(2.9f),	
			new AlphaModifier(0.5f,0.0f,1.0f)    
	    ));
			
		dialogbox.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(3.0f),	
			new AlphaModifier(0.5f,0.0f,0.8f)    
	    ));
				
		monstertitle.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(3.4f),	
			new AlphaModifier(0.5f,0.0f,0.8f)  
	    ));
		
		quitbutton.registerEntityModifier(new SequenceEntityModifier
	    (
				new DelayModifier(3.2f),	
				new MoveModifier(1.0f,390,390,330,235)
	    ));
			
		dialogtext.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(3.3f),
			new MoveModifier(0.1f,15,15,225,225)
	    ));
		
	    combathud1.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(1.0f),
			new MoveModifier(0.3f,151,151,-40,-30),
			new MoveModifier(0.2f,151,151,-30,-130)
	    ));

		combathud2.registerEntityModifier(new SequenceEntityModifier
	    (
			new DelayModifier(1.0f),
			new MoveModifier(0.3f,390,400,110,110),
			new MoveModifier(0.2f,400,500,110,110)
	    ));
				
		combathud3.registerEntityModifier(new SequenceEntityModifier
		(
			new DelayModifier(1.0f),
		    new MoveModifier(0.3f,151,151,270,280),
		    new MoveModifier(0.2f,151,151,280,380)
	    ));
				
		combathud4.registerEntityModifier(new SequenceEntityModifier
		(
			new DelayModifier(1.0f),
		   	new MoveModifier(0.3f,-73,-83,110,110),
		   	new MoveModifier(0.2f,-83,-183,110,110)
		));
		
		//healthbars
		healthbar1.registerEntityModifier(new AlphaModifier(1.0f,1.0f,0.0f));
		healthbar2.registerEntityModifier(new AlphaModifier(1.0f,1.0f,0.0f));
		
		mMonsterHealthBar.registerEntityModifier(new AlphaModifier(1.0f,1.0f,0.0f));
		mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1.0f,1.0f,0.0f));
		
	    remainingPlayerHP.registerEntityModifier(new AlphaModifier(0.3f,1.0f,0));
	    remainingMonsterHP.registerEntityModifier(new AlphaModifier(0.3f,1.0f,0));
				
				
		// The player-death sound replaces whatever the effects player was playing.
		battlesfxplayer.setFile(mPlayerDeath);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);
			
		// 001 is an octal literal in Java and equals 1, so the help button appears only on node 1;
		// it fades in at (13,10) 4.5 seconds after the loss and leads to the tutorial for the
		// current game mode.
		if(currentPlayer.getCurrentMap1Node()==001){
	        tutorialbutton = new Sprite(700, 70, TutorialButtonTextureRegion, vbo)
			{
		    	@Override
		        public boolean onAreaTouched( TouchEvent pSceneTouchEvent,
		                            final float pTouchAreaLocalX,
		                            final float pTouchAreaLocalY)
		        {	
		            switch(pSceneTouchEvent.getAction())
		    	    {
		    	        case TouchEvent.ACTION_UP:
		    	        	if(currentPlayer.getCurrentGameMode()==0)
		    	        	{
		    	        		
		    	        		//Sound Attributes
		    	        		battlemusicplayer.stopAndUnload();
		    	        		soundstatus = 1;
		    	        		
		    	        		unloadBattleResources();
		    	        		
							finish();

		    	        		Intent GoMap3Intent = new Intent(CombatEngine1.this, TutorialBasic.class);
		    	        		GoMap3Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	        		startActivity(GoMap3Intent);
		    	        	}
		    	        	if(currentPlayer.getCurrentGameMode()==1)
		    	        	{
		    	        		
		    	        		//Sound Attributes
		    	        		battlemusicplayer.stopAndUnload();
		    	        		soundstatus = 1;
		    	        		unloadBattleResources();
								finish();


		    	        		Intent GoMap3Intent = new Intent(CombatEngine1.this, Tutorial.class);
		    	        		GoMap3Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	        		startActivity(GoMap3Intent);
		    	        	}
		    	            break;

		    	        default:
		    	            break;
		    	    }
		    	    return true;
		        }
	        };

	        tutorialbutton.setScaleCenter(0, 0);
	        tutorialbutton.setScale(0.7f);
	        scene.attachChild(tutorialbutton);
	        scene.registerTouchArea(tutorialbutton);	  
	        
	        //Bring up the button
			 tutorialbutton.registerEntityModifier(new SequenceEntityModifier
			 (			
				new ParallelEntityModifier
				(
					new DelayModifier(4.5f)           		
				),
						    
				new ParallelEntityModifier
				(
				    new MoveModifier(1.0f,13,13,10,10),
					new AlphaModifier(1.0f,0.0f,1.0f)
				)
			 ));
		}
	}
	
    public void fightbuttonaway() 
    { 
    // Touch areas are removed through runOnUpdateThread so the change happens on the update
    // thread, between frames, not while a touch is being dispatched.
    runOnUpdateThread(new Runnable() 
    {
       public void run() 
       {
    	   scene.unregisterTouchArea(button5);
       }
    });
    	// The button fades and grows for about 0.6 seconds and then parks at (100,400) below the
    	// screen.
    	button5.registerEntityModifier(new SequenceEntityModifier(
	    		new ParallelEntityModifier(
	    				new AlphaModifier(0.5f, 1.0f, 0.0f),
	    				
	    				new ScaleModifier(0.6f, 1.0f, 1.3f)
	           ),
	           new ParallelEntityModifier(

	        		   new MoveModifier(0.1f, 100, 100, 400, 400)
	           )
	        )
	        );
    	
    	buttonsoff();
    	button1off();
    	button2off();
    	button3off();
    	button4off();
    }
    
    public void fightbuttonflick() 
    { 
	   // Puts the fight button back at (100,120) and plays the fade-away there, then enables all
	   // four direction areas through buttonson; unlike fightbuttonaway, it leaves the touch area
	   // registered.
	   button5.setPosition(100, 120);
	   button5.registerEntityModifier(new SequenceEntityModifier(
	    		new ParallelEntityModifier(
	    				new AlphaModifier(0.5f, 1.0f, 0.0f),
	    				
	    				new ScaleModifier(0.5f, 1.0f, 1.2f)
	           ),
	           new ParallelEntityModifier(

	        		   new MoveModifier(0.1f, 100, 100, 400, 400)
	           )
	        )
	        );
	   buttonson();
   }
    
    public void fightbuttonOff() 
    { 
       button5.setPosition(100, 400);
       // Unlike fightbuttonaway, this unregisters directly on the calling thread and also detaches
       // the sprite.
       scene.unregisterTouchArea(button5);
       removeSprite(button5);
     }
    
    public void fightbuttonappear() 
    { 
	    	// Only a battle still in progress brings the fight button back; once it is marked
	    	// completed, the button is removed instead.
	    	if(currentPlayer.getBattleCompleted()==0){

	        // The prompt and the button start at y 350, below the screen, so the fade-in that
	        // begins at 1.5 seconds is first hidden.
	        pickmove.setPosition(110, 350);
	        button5.setPosition(100, 350);
	       
	        button5.registerEntityModifier(new SequenceEntityModifier(
	               new ParallelEntityModifier(
	              		new DelayModifier(1.5f)
	               ),
	               new ParallelEntityModifier(
	                
	                       new AlphaModifier(0.4f, 0.0f, 1.0f),
	                       new ScaleModifier(0.6f, 1.6f, 1.0f)
	               )
	            )
	           );
	        
	      Timer timer = new Timer();
	        // At 1.75 seconds the enemy goes back to its idle loop and the button jumps to y 120,
	        // so the rest of its fade-in, which runs until 2.1 seconds, shows on screen.
	        timer.schedule( new TimerTask(){
	            public void run() {
	            		enemy1.animate(new long[]{110, 110, 110, 110, 110}, 0, 4, true);	
		        		button5.setPosition(100, 120);
	            }
	           }
	        , 1750 );
	    	
	      Timer timerfight = new Timer();
	    // Touches are accepted only from 1.85 seconds, after the button is on screen, and the
	    // registration is posted to the update thread.
	    timerfight.schedule( new TimerTask(){
	        public void run() {
	    	 runOnUpdateThread(new Runnable() {
	    		 public void run() {
	    			 scene.registerTouchArea(button5);
	    		 }
	    	 });
	        }
	       }
	    , 1850 );

	      // The direction buttons become visible at once, while their hit areas stay parked.
	      button1.setAlpha(1.0f);
	       button2.setAlpha(1.0f);
	       button3.setAlpha(1.0f);
	       button4.setAlpha(1.0f);

	    	} else if(currentPlayer.getBattleCompleted()==1){
	    		
	    		button5.setPosition(100, 350);
	    		fightbuttonOff();

	    	}
    }
        
    /**
     * Used once from onCreateScene: at 4.8 seconds the button snaps to (100,120), fading up from
     * 0.2 and shrinking from 2 to 1.
     */
    public void inifightbuttonappear() 
    { 
        Timer timer = new Timer();
        timer.schedule( new TimerTask(){
            public void run() {
            	button5.setPosition(100, 120);
            	button5.registerEntityModifier(new SequenceEntityModifier(
        	               new ParallelEntityModifier(
        	            		   new AlphaModifier(0.3f, 0.2f, 1.0f),
        	            		   new ScaleModifier(0.3f, 2.0f, 1.0f)
        	               ) 
        	            )
        	           );            	
            }
           }
        , 4800 );
    	
        Timer timer1 = new Timer();
        // At 5.1 seconds the button accepts touches and starts a 0.6 second pulse loop that runs
        // until its modifiers are cleared.
        timer1.schedule( new TimerTask(){
            public void run() {
         	   scene.registerTouchArea(button5);
         	   button5.registerEntityModifier(new LoopEntityModifier(
        	               new SequenceEntityModifier(
        	               new ScaleModifier(0.3f, 1.0f, 1.15f),
        	        	      new ScaleModifier(0.3f, 1.15f, 1.0f)
        	            )
        	           ));         
            }
           }
        , 5100 );
    }
    
    public void Victory()
    	 {
    	
    	// Blocks the back button until the first quit tap.
    	victoryUp=1;
    	
    	vulnerableicon.clearEntityModifiers();
		techboosticon.clearEntityModifiers();
		acboosticon.clearEntityModifiers();
		chickenicon.clearEntityModifiers();
		
		removeSprite(vulnerableicon);
		removeSprite(techboosticon);
		removeSprite(acboosticon);
		removeSprite(chickenicon);
		
		removeSprite(arrow1);
		removeSprite(arrow3);
		removeSprite(arrow4);
		
		buttonsoff();
		button5.setPosition(150,330);
		removeSprite(button5);
		
		scoretext.setPosition(-200, 60);
		scorebacker.setPosition(0, -100);
		// Accuracy is hits over sequences: 8 of 10 gives 0.8. With no sequences the float division
		// gives NaN, which then falls into the lowest rating and badge branches.
		sequenceaccuracy = sequenceshit/totalsequences;
		 
		 hpconversionM = MonsterMaxHitPoints;
		 hpconversionP = currentPlayer.getHitPoints();
		 
		 float difficultyhpconversion;
		 
		 // Difficulty -1 scales the health bonus by 0.8, 0 by 1.0, and any other value by 1.2.
		 if(currentPlayer.getCurrentDifficulty()==-1){ 
			 difficultyhpconversion= 0.8f;
			 }
		 else if(currentPlayer.getCurrentDifficulty()==0){
			 difficultyhpconversion= 1.0f;
		 }
		 else{
			 difficultyhpconversion= 1.2f;
		 }
		 
	 // The int cast applies before the difficulty factor. With a 140 hit point monster and 100
	 // player hit points left, (240/140)*100 = 171.4 becomes 171, then 171 at factor 1.0 or 136.8
	 // at factor 0.8.
	 hpconversion = (int) ((((hpconversionM + hpconversionP)/hpconversionM)*100))*difficultyhpconversion;
	 
    	 // Each hit sequence adds 5 and each missed one subtracts 4. With 8 of 10, a 171 bonus, no
    	 // overkill and a starting total of 0, the score is (int)(40 + 171 - 8) = 203; the cast to
    	 // int comes last, so fractions from overkill or the 0.8 factor are dropped only then.
    	 totalscore = (int) (totalscore + ((sequenceshit)*5) + hpconversion + overkill + (((totalsequences)-(sequenceshit))*(-4)));
         scoretext.setText(getResources().getString(R.string.combatscore)+" "+totalscore);
		
		// Keep the best score and rating for the node just cleared
		switch(currentPlayer.getCurrentMap1Node())
		{                       
		case 1: 
			currentPlayer.setCurrentNode1Score(Math.max(currentPlayer.getCurrentNode1Score(), totalscore));     
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode1Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode1Rating(Math.max(currentPlayer.getCurrentNode1Rating(), 2)); 				 
			} 

			else{
				currentPlayer.setCurrentNode1Rating(Math.max(currentPlayer.getCurrentNode1Rating(), 1)); 				 
			}
			break;       
		case 2: 
			currentPlayer.setCurrentNode2Score(Math.max(currentPlayer.getCurrentNode2Score(), totalscore));   
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode2Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode2Rating(Math.max(currentPlayer.getCurrentNode2Rating(), 2)); 				 
			} 

			else{
				currentPlayer.setCurrentNode2Rating(Math.max(currentPlayer.getCurrentNode2Rating(), 1)); 				 
			}break;       
		case 3: 
			currentPlayer.setCurrentNode3Score(Math.max(currentPlayer.getCurrentNode3Score(), totalscore));       
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode3Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode3Rating(Math.max(currentPlayer.getCurrentNode3Rating(), 2)); 				 
			}  

			else{
				currentPlayer.setCurrentNode3Rating(Math.max(currentPlayer.getCurrentNode3Rating(), 1)); 				 
			}break;       
		case 4: 
			currentPlayer.setCurrentNode4Score(Math.max(currentPlayer.getCurrentNode4Score(), totalscore));       
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode4Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode4Rating(Math.max(currentPlayer.getCurrentNode4Rating(), 2)); 				 
			}  

			else{
				currentPlayer.setCurrentNode4Rating(Math.max(currentPlayer.getCurrentNode4Rating(), 1)); 				 
			}break;       
		case 5: 
			currentPlayer.setCurrentNode5Score(Math.max(currentPlayer.getCurrentNode5Score(), totalscore));      
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode5Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode5Rating(Math.max(currentPlayer.getCurrentNode5Rating(), 2)); 				 
			}    

			else{
				currentPlayer.setCurrentNode5Rating(Math.max(currentPlayer.getCurrentNode5Rating(), 1)); 				 
			}break;       
		case 6: 
			currentPlayer.setCurrentNode6Score(Math.max(currentPlayer.getCurrentNode6Score(), totalscore));   
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode6Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode6Rating(Math.max(currentPlayer.getCurrentNode6Rating(), 2)); 				 
			}    

			else{
				currentPlayer.setCurrentNode6Rating(Math.max(currentPlayer.getCurrentNode6Rating(), 1)); 				 
			}break;       
		case 11: 
			currentPlayer.setCurrentNode7Score(Math.max(currentPlayer.getCurrentNode7Score(), totalscore));       
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode7Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode7Rating(Math.max(currentPlayer.getCurrentNode7Rating(), 2)); 				 
			}  

			else{
				currentPlayer.setCurrentNode7Rating(Math.max(currentPlayer.getCurrentNode7Rating(), 1)); 				 
			}break;       
		case 23: 
			currentPlayer.setCurrentNode23Score(Math.max(currentPlayer.getCurrentNode23Score(), totalscore));    
			
			if(sequenceaccuracy==1.00){
				currentPlayer.setCurrentNode23Rating(3);         
			}
			
			else if((sequenceaccuracy>=0.75)&&(sequenceaccuracy<1.00)){
				currentPlayer.setCurrentNode23Rating(Math.max(currentPlayer.getCurrentNode23Rating(), 2)); 				 
			}   

			else{
				currentPlayer.setCurrentNode23Rating(Math.max(currentPlayer.getCurrentNode23Rating(), 1)); 				 
			}break;       

		}
		
	     // A level is granted only when the player's level is one below the node number for nodes
	     // 1 to 6, or level 6 on node 11: level 2 clearing node 3 levels up, level 3 replaying it
	     // does not.
	     if ((currentPlayer.getCurrentLevel()==0) && (currentPlayer.getCurrentMap1Node()==1)){
	    	 LevelUpMethod();
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==1) && (currentPlayer.getCurrentMap1Node()==2)){
	    	 LevelUpMethod();	   
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==2) && (currentPlayer.getCurrentMap1Node()==3)){
	    	 LevelUpMethod();	   
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==3) && (currentPlayer.getCurrentMap1Node()==4)){
	    	 LevelUpMethod();	   
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==4) && (currentPlayer.getCurrentMap1Node()==5)){
	    	 LevelUpMethod();	   
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==5) && (currentPlayer.getCurrentMap1Node()==6)){
	    	 LevelUpMethod();	   
	     }
	     
	     if ((currentPlayer.getCurrentLevel()==6) && (currentPlayer.getCurrentMap1Node()==11)){
	    	 LevelUpMethod();	   
	     }

         // Each tutorial stage on nodes 7 to 10 advances the tutorial counter once and pays the
         // full coin drop. Any other win pays farmmoney, which, as in the coin text, is just the
         // player's level below level 20; a fight that levelled up therefore pays both the drop in
         // LevelUpMethod and farmmoney here.
         if ((currentPlayer.getTutorialCompleted()==3) && (currentPlayer.getCurrentMap1Node()==7) && (LevelUpValid==0)){
        	 currentPlayer.setTutorialCompleted(4);
        	 currentPlayer.setCurrentCoins((currentPlayer.getCurrentCoins()+MonsterCoinDrop));
         }

         else if ((currentPlayer.getTutorialCompleted()==5) && (currentPlayer.getCurrentMap1Node()==8) && (LevelUpValid==0)){	 
        	 currentPlayer.setTutorialCompleted(6);
        	 currentPlayer.setCurrentCoins((currentPlayer.getCurrentCoins()+MonsterCoinDrop));
         }
         
         else if ((currentPlayer.getTutorialCompleted()==6) && (currentPlayer.getCurrentMap1Node()==9) && (LevelUpValid==0)){
        	 currentPlayer.setTutorialCompleted(7);
        	 currentPlayer.setCurrentCoins((currentPlayer.getCurrentCoins()+MonsterCoinDrop));
         }
         
         else if ((currentPlayer.getTutorialCompleted()==7) && (currentPlayer.getCurrentMap1Node()==10) && (LevelUpValid==0)){
        	 currentPlayer.setTutorialCompleted(8);
        	 currentPlayer.setCurrentCoins((currentPlayer.getCurrentCoins()+MonsterCoinDrop));
         } else{
        	 farmmoney =  (int) (MonsterCoinDrop*((0.25)*(currentPlayer.getCurrentLevel()/20))+currentPlayer.getCurrentLevel());
        	 currentPlayer.setCurrentCoins((currentPlayer.getCurrentCoins()+farmmoney));
         }

			// A win with the bar value still at its maximum gets the perfect line, a lower value
			// the normal win line.
			if(barplayercurrent == barplayermax){
				
				dialogtext.setText(MonsterWinPerfect);
				
			}
			if(barplayercurrent < barplayermax){
				dialogtext.setText(MonsterWin);
			}

		dialogtext.setScaleCenter(0, 0);
		dialogtext.setScale(0.6f);
		// Centres the win text on x 240 and pops it in 0.3 seconds after the victory starts.
		youwin.setPosition(240-youwin.getWidth()/2, 140);

		youwin.registerEntityModifier(new SequenceEntityModifier(
			    new ParallelEntityModifier(
			    	new DelayModifier(0.3f),
			    	new AlphaModifier(0.3f, 0, 1),
			    	new ScaleModifier(0.3f, 0.9f, 1.1f)
			        ),
			    new ParallelEntityModifier(
			   
			        new ScaleModifier(0.2f, 1.1f, 0.9f)
			           ),
			    new ParallelEntityModifier(
			    		   new ScaleModifier(0.2f, 0.9f, 1.3f),
			    		   new AlphaModifier(0.2f, 1, 0)
			               )
			        ));
		
		// Victory timeline in seconds: overlay fading in over 2.6, HUD strips leaving from 0.5,
		// portrait at 1.4, dialog box at 1.6, quit button sliding up at 1.8, and title and dialog
		// text at 2.0.
		combatblaze3.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(2.6f, 0f, 0.8f),
				new DelayModifier(4f)
				));
		
		portrait.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(1.4f),
			            new AlphaModifier(0.5f, 0f, 1f)
			        ));
		
		dialogbox.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(1.6f),
			            new AlphaModifier(0.5f, 0f, 0.8f)
			        ));
		
		dialogtext.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(2f),
			            new MoveModifier(0.1f, 15, 15, 225, 225)
			        ));
		
		monstertitle.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(2f),
			            new AlphaModifier(0.5f, 0f, 1f)
			        ));
		
		quitbutton.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(1.8f),
			            new MoveModifier(1, 390, 390, 330, 235)
			        ));
		
		combathud1.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(0.5f),
			            new MoveModifier(0.3f,  151, 151,  -40, -30),
		            new MoveModifier(0.2f,  151, 151,  -30, -130)
			           ));
		
		combathud2.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(0.5f),
			            new MoveModifier(0.3f,  390, 400,  110, 110),
		            new MoveModifier(0.2f,  400, 500,  110, 110)
			           ));
		
		combathud3.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(0.5f),
			            new MoveModifier(0.3f,  151, 151, 270, 280),
		            new MoveModifier(0.2f,  151, 151, 280, 380)
			           ));
		
		combathud4.registerEntityModifier(new SequenceEntityModifier(
			    	new DelayModifier(0.5f),
			            new MoveModifier(0.3f,  -73, -83,  110, 110),
		            new MoveModifier(0.2f,  -83, -183,  110, 110)
			           ));

		// The direction buttons slide 80 pixels outward off their resting spots over 0.7 seconds,
		// leaving the screen clear for the result.
		button1.registerEntityModifier(new MoveModifier(0.7f, 125, 125, -25, -105));
		button2.registerEntityModifier(new MoveModifier(0.7f, 420, 500, 70, 70));
		button3.registerEntityModifier(new MoveModifier(0.7f, 125, 125, 260, 340));
		button4.registerEntityModifier(new MoveModifier(0.7f, -20, -100, 70, 70));
		
		healthbar1.registerEntityModifier(new AlphaModifier(1f, 1f, 0));
		healthbar2.registerEntityModifier(new AlphaModifier(1f, 1f, 0));
		mMonsterHealthBar.registerEntityModifier(new AlphaModifier(1f, 1f, 0));
		mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1f, 1f, 0));
		remainingPlayerHP.registerEntityModifier(new AlphaModifier(1f, 1f, 0));
		remainingMonsterHP.registerEntityModifier(new AlphaModifier(1f, 1f, 0));

	}
	@Override
	public void onResume() {
		super.onResume();
        // Battle music comes back only while soundstatus is 0, that is after it started and before
        // an exit unloaded it.
        if (soundstatus==0){
        	battlemusicplayer.play();
        	}
		// Restarts the engine that onPause or onStop stopped, so updates and modifiers carry on
		// from where they froze.
		mEngine.start();
	}

	@Override
	public void onPause() {
		super.onPause();
        if (soundstatus==0){
    		battlemusicplayer.pause();
    		}
        	else if (soundstatus==1){}
		// Stopping the engine freezes the scene and every modifier timeline until onResume; Timer
		// tasks already scheduled still fire on their own threads.
		mEngine.stop();
	}

	@Override
	public void onStop() {
		super.onStop();
        if (soundstatus==0){
    		battlemusicplayer.pause();
    		}
        	else if (soundstatus==1){}
			 
		mEngine.stop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
        // Plays the music again when the activity comes back from being stopped, if it is still
        // loaded.
        if (soundstatus==0){
        	battlemusicplayer.play();
        	}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    // Always call the superclass so it can save the view hierarchy state
	    super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}



    public void LevelUpText() {
        // Must run after the level has been raised, because the text is built from the current
        // level. It is placed at y 900 with alpha 0 and only shows when quit step 1 moves it to
        // (15,260) and fades it in; its capacity is the length of this first string.
        this.playerleveltext = new Text(30.0f,
                900.0f, this.CE1Font, getResources().getString(R.string.combatlevel) + this.currentPlayer.getCurrentLevel() + "!", new TextOptions(HorizontalAlign.LEFT), this.vbo);
        this.playerleveltext.setScaleCenter(0.0f, 0.0f);
        this.playerleveltext.setScale(0.7f);
        this.playerleveltext.setAlpha(0.0f);
        this.scene.attachChild(this.playerleveltext);
    }

    public void chooseattack() {
        // Runs at most once while pickMoveLock is 0; it sets the lock at once, so later calls
        // return without effect.
        if(this.pickMoveLock == 0) {
            this.pickMoveLock = 1;
            // After 1.2 seconds the prompt fades in while shrinking from 1.7 to 1.3, and the
            // buttons grow to 0.8.
            this.pickmove.setPosition(110.0f, 130.0f);
            this.pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)), new ParallelEntityModifier(new ScaleModifier(0.5f, 1.7f, 1.3f), new AlphaModifier(0.5f, 0.0f, 1.0f))));
            buttonsoff();
            this.button1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)), new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));
            this.button2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)), new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));
            this.button3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)), new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));
            this.button4.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)), new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));
            // After 550 ms, earlier than the 1.2 second visuals, up and right are enabled and loop
            // frames 0 and 1. Down and left are enabled only with their cooldowns at 0; otherwise
            // they are dimmed to 0.4 and left parked.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    CombatEngine1.this.button1on();
                    CombatEngine1.this.button2on();
                    CombatEngine1.this.button1.animate(new long[]{100, 100}, 0, 1, true);
                    CombatEngine1.this.button2.animate(new long[]{100, 100}, 0, 1, true);
                    if (CombatEngine1.this.DefendCooldown == 0) {
                        CombatEngine1.this.button3on();
                        CombatEngine1.this.button3.animate(new long[]{100, 100}, 0, 1, true);
                    } else {
                        CombatEngine1.this.defendoff();
                    }
                    if (CombatEngine1.this.CowardlyCooldown == 0) {
                        CombatEngine1.this.button4on();
                        CombatEngine1.this.button4.animate(new long[]{100,100}, 0, 1, true);
                    } else {
                        CombatEngine1.this.cowardoff();
                    }
                }
            }, 550);
        }
    }

    /**
     * Same as chooseattack without the 1.2 second lead-in, so the prompt and buttons animate at
     * once; the buttons still become pressable after 550 ms.
     */
    public void chooseattackfast() {
        if(this.pickMoveLock == 0) {
            this.pickmove.setPosition(110.0f, 130.0f);
            this.pickMoveLock = 1;
            this.pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 1.7f, 1.3f), new AlphaModifier(0.5f, 0.0f, 1.0f))));
            buttonsoff();
            this.button1.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f)));
            this.button2.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f)));
            this.button3.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f)));
            this.button4.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f)));
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    CombatEngine1.this.button1on();
                    CombatEngine1.this.button2on();
                    CombatEngine1.this.button1.animate(new long[]{100, 100}, 0, 1, true);
                    CombatEngine1.this.button2.animate(new long[]{100, 100}, 0, 1, true);
                    if (CombatEngine1.this.DefendCooldown == 0) {
                        CombatEngine1.this.button3on();
                        CombatEngine1.this.button3.animate(new long[]{100, 100}, 0, 1, true);
                    } else {
                        CombatEngine1.this.defendoff();
                    }
                    if (CombatEngine1.this.CowardlyCooldown == 0) {
                        CombatEngine1.this.button4on();
                        CombatEngine1.this.button4.animate(new long[]{100, 100}, 0, 1, true);
                    } else {
                        CombatEngine1.this.cowardoff();
                    }
                }
            }, 550);
        }
    }

    /**
     * Brings the enemy back to its idle loop one second after the call, from a Timer thread.
     */
    public void resetMonster() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                CombatEngine1.this.enemy1.animate(new long[]{110, 110, 110, 110, 110}, 0, 4, true);
            }
        }, 1000);
    }

    public void removepickmove() {
        // The prompt grows and fades in 0.2 seconds, then parks at y 350 below the screen, ready
        // for the next chooseattack to bring it back.
        this.pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.2f, 1.3f, 1.7f), new AlphaModifier(0.2f, 1.0f, 0.0f)), new ParallelEntityModifier(new MoveModifier(0.5f, 110.0f, 110.0f, 350.0f, 350.0f))));
        this.button1.stopAnimation(1);
        this.button2.stopAnimation(1);
        this.button3.stopAnimation(1);
        this.button4.stopAnimation(1);

    }

    public void chooseattackdone() {
        // Buttons shrink from 0.8 back to 0.6, then fade from 0.4 to full, and their hit areas are
        // parked until the next round enables them.
        this.button1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)), new AlphaModifier(0.3f, 0.4f, 1.0f)));
        this.button2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)), new AlphaModifier(0.3f, 0.4f, 1.0f)));
        this.button3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)), new AlphaModifier(0.3f, 0.4f, 1.0f)));
        this.button4.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)), new AlphaModifier(0.3f, 0.4f, 1.0f)));
        buttonsoff();
    }

    public void buttonsoff() {
        // (600,750) and (600,650) in button1off are both off the 480 by 320 camera, which is how a
        // hit area is switched off here.
        this.touch1.setPosition(600.0f, 750.0f);
        this.touch2.setPosition(600.0f, 750.0f);
        this.touch3.setPosition(600.0f, 750.0f);
        this.touch4.setPosition(600.0f, 750.0f);
    }

    public void button1off() {
        this.touch1.setPosition(600.0f, 650.0f);
    }

    public void button2off() {
        this.touch2.setPosition(600.0f, 750.0f);
    }

    public void button3off() {
        this.touch3.setPosition(600.0f, 750.0f);
    }

    public void button4off() {
        this.touch4.setPosition(600.0f, 750.0f);
    }

    public void quitbuttonoff() {
        // Queued to the update thread, like fightbuttonaway, so the touch area list changes
        // between frames.
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                CombatEngine1.this.scene.unregisterTouchArea(quitbutton);
            }
        });
    }

    public void quitbuttonon() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                CombatEngine1.this.scene.registerTouchArea(quitbutton);
            }
        });
    }

    public void buttonson() {
        // Hit-area positions line up with the buttons: up covers x 145 to 330 along the top, right
        // starts at x 355, down covers from y 200 downward, and left starts at the left edge; all
        // four buttons also return to full opacity and rest scale.
        this.touch1.setPosition(145.0f, 0.0f);
        this.touch2.setPosition(355.0f, 60.0f);
        this.touch3.setPosition(145.0f, 200.0f);
        this.touch4.setPosition(0.0f, 60.0f);
        this.button1.setAlpha(1.0f);
        this.button2.setAlpha(1.0f);
        this.button3.setAlpha(1.0f);
        this.button4.setAlpha(1.0f);
        this.button1.setScale(0.6f);
        this.button2.setScale(0.6f);
        this.button3.setScale(0.6f);
        this.button4.setScale(0.6f);
    }

    public void button1on() {
        this.touch1.setPosition(145.0f, 0.0f);
        this.button1.setAlpha(1.0f);
    }

    public void button2on() {
        this.touch2.setPosition(355.0f, 60.0f);
        this.button2.setAlpha(1.0f);
    }

    public void button3on() {
        // The single-button helpers also restore full opacity, undoing the 0.4 dimming from
        // defendoff and cowardoff.
        this.touch3.setPosition(145.0f, 205.0f);
        this.button3.setAlpha(1.0f);
    }

    public void button4on() {
        this.touch4.setPosition(0.0f, 60.0f);
        this.button4.setAlpha(1.0f);
    }

    public void vulnerableUp() {
        // Queued to the update thread: a one-time fade-in and a repeating scale pulse are
        // registered together on the icon.
        runOnUpdateThread(new Runnable() {
            public void run() {
                CombatEngine1.this.vulnerableicon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.4f, 0.3f)), new AlphaModifier(0.4f, 0.0f, 1.0f)));
                CombatEngine1.this.vulnerableicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
            }
        });
    }

    public void vulnerableOff() {
        // Dims the icon to 0.2 instead of hiding it and stops its pulse; chickenOff hides its icon
        // fully instead.
        this.vulnerableicon.setAlpha(0.2f);
        this.vulnerableicon.clearEntityModifiers();
    }

    public void defendBoostUp() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                CombatEngine1.this.acboosticon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.4f, 0.3f)), new AlphaModifier(0.4f, 0.0f, 1.0f)));
                CombatEngine1.this.acboosticon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
            }
        });
    }

    public void defendBoostOff() {
        this.acboosticon.setAlpha(0.2f);
        this.acboosticon.clearEntityModifiers();
    }

    public void critBoostUp() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                CombatEngine1.this.techboosticon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.4f, 0.3f)), new AlphaModifier(0.4f, 0.0f, 1.0f)));
                CombatEngine1.this.techboosticon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
            }
        });
    }

    public void critBoostOff() {
        this.techboosticon.setAlpha(0.2f);
        this.techboosticon.clearEntityModifiers();
    }

    public void chickenOn() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                CombatEngine1.this.chickenicon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.4f, 0.3f)), new AlphaModifier(0.4f, 0.0f, 1.0f)));
                CombatEngine1.this.chickenicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
            }
        });
    }

    public void chickenOff() {
        this.chickenicon.setAlpha(0.0f);
        this.chickenicon.clearEntityModifiers();
    }


    public void defendoff() {
        // A button on cooldown is dimmed to 0.4 and its hit area parked, so it cannot be pressed.
        this.button3.setAlpha(0.4f);
        button3off();
    }

    public void cowardoff() {
        this.button4.setAlpha(0.4f);
        button4off();
    }

    public void updatescore() {
        // Uses two spaces before the number, and the result must fit the 20 character capacity of
        // scoretext; the text is also moved back to (0,0) from wherever an end screen put it.
        this.scoretext.setText(this.getResources().getString(R.string.combatscore) + "  " + this.totalscore);
        this.scoretext.setScaleCenter(0.0f, 0.0f);
        this.scoretext.setPosition(0.0f, 0.0f);
    }

    private void removeSprite (final Sprite sprite) {
        // Sprites are detached from this.scene under the engine lock; a null sprite, such as a
        // tutorial arrow on a node without one, is skipped.
        if (sprite != null) {
            final Engine.EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            this.scene.detachChild(sprite);
            engineLock.unlock();
        }
    }

    private void removeObject (final Text text) {
        if (text != null) {
            final Engine.EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            this.scene.detachChild(text);
            engineLock.unlock();
        }
    }

    public void updatePlayerHealth(float percentage) {
        // percentage is a fraction of full health, so 0.4 gives a 50 pixel bar out of 125; when
        // the player's hit points are 0 or below the width is forced to 0, whatever fraction is
        // passed.
        final float mPixelsPerPercentRatio = 125;
        if(currentPlayer.getHitPoints() <= 0)
            mPlayerHealthBar.setWidth(0);
        else if(currentPlayer.getHitPoints() > 0)
            mPlayerHealthBar.setWidth(mPixelsPerPercentRatio * percentage);
        // The number shows the raw hit points, which can go negative while the bar stops at zero.
        remainingPlayerHP.setText(""+currentPlayer.getHitPoints());
    }

    public void updatePlayerMonster(float percentage) {
        // Same scaling as the player's bar, for the monster.
        final float mPixelsPerPercentRatio = 125;
        if(currentMonster.getHitPoints() <= 0)
            mMonsterHealthBar.setWidth(0);
        else if(currentMonster.getHitPoints() > 0)
            mMonsterHealthBar.setWidth(mPixelsPerPercentRatio * percentage);
        remainingMonsterHP.setText(""+currentMonster.getHitPoints());
    }

    private void resolveButtonPress(int button) {
        // While Battle1 is waiting for input, the press answers the monster's sequence; otherwise
        // it is handed to the player through addMove together with the monster.
        if(currentBattle.getWaitingForButton()) {
            currentBattle.playerMove(button);
        }
        else {
            currentPlayer.addMove(button,currentMonster);
        }
    }

    private void SaveMap1Progress() {
        // Writes to the private "BSS" preferences. commit writes synchronously on the calling
        // thread, so the data is stored before finish and the next activity start.
        SharedPreferences settings = getSharedPreferences("BSS", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Level", currentPlayer.getCurrentLevel());
        editor.putInt("Coins", currentPlayer.getCurrentCoins());
        editor.putInt("Gems", currentPlayer.getCurrentGems());
        editor.putInt("TrueHitPoints", currentPlayer.getTrueHitPoints());
        editor.putInt("Map1CurrentNode", currentPlayer.getCurrentMap1Node());
        editor.putInt("TutComplete", currentPlayer.getTutorialCompleted());
        editor.putInt("DamageTaken", currentPlayer.getTotalDamageTaken());
        editor.putInt("DamageDealt", currentPlayer.getTotalDamageDealt());
        editor.putInt("Node1Score", currentPlayer.getCurrentNode1Score());
        editor.putInt("Node2Score", currentPlayer.getCurrentNode2Score());
        editor.putInt("Node3Score", currentPlayer.getCurrentNode3Score());
        editor.putInt("Node4Score", currentPlayer.getCurrentNode4Score());
        editor.putInt("Node5Score", currentPlayer.getCurrentNode5Score());
        editor.putInt("Node6Score", currentPlayer.getCurrentNode6Score());
        editor.putInt("Node7Score", currentPlayer.getCurrentNode7Score());
        editor.putInt("Node1Rating", currentPlayer.getCurrentNode1Rating());
        editor.putInt("Node2Rating", currentPlayer.getCurrentNode2Rating());
        editor.putInt("Node3Rating", currentPlayer.getCurrentNode3Rating());
        editor.putInt("Node4Rating", currentPlayer.getCurrentNode4Rating());
        editor.putInt("Node5Rating", currentPlayer.getCurrentNode5Rating());
        editor.putInt("Node6Rating", currentPlayer.getCurrentNode6Rating());
        editor.putInt("Node7Rating", currentPlayer.getCurrentNode7Rating());
        editor.putInt("Node23Score", currentPlayer.getCurrentNode23Score());
        editor.putInt("Node23Rating", currentPlayer.getCurrentNode23Rating());
        // Commit the edits!
        editor.commit();
    }

    /**
     * Parks the hit areas, then queues a job on the single sequence thread. It highlights the
     * button through the update thread and sleeps speed + 150 - 50*difficulty ms, so queued
     * highlights show one at a time. For speed 500 at difficulty 1 the highlight frames last 450
     * and 50 ms and the job sleeps 600 ms.
     */
    public void SequenceSleeper2(final int number) {
        button1off();
        button2off();
        button3off();
        button4off();
        sequenceThread.execute(new Runnable() {
            @Override
            public void run() {
                runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        // number must be 0 to 3, the buttons indices; the first frame duration is
                        // the same speed-minus-difficulty value widened to long.
                        buttons.get(number).animate(new long[]{MonsterSequenceSpeed+(currentPlayer.getCurrentDifficulty()*-50), 50}, 2, 3, false);
                        buttons.get(number).registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f,0.6f,0.75f), new ScaleModifier(0.2f,0.75f,0.6f)));
                    }
                });
                try {
                    Thread.sleep(MonsterSequenceSpeed+150+(currentPlayer.getCurrentDifficulty()*-50));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Queues a 900 ms pause on the same thread, delaying any highlight queued after it by that
     * much.
     */
    public void MiniSleeper() {
        sequenceThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(900);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

	/*
	 * Loads the stats of the monster for the player's current map node and
	 * creates the monster used in the fight.
	 */
	public void LoadMonsterStats() {

		// Each branch sets every per-monster field, then builds the Monster from hit points,
		// attack, sequence length and sequence speed; the HUD and sprite code read the display
		// fields.
		if (currentPlayer.getCurrentMap1Node() == 1) {

			cursewords = getResources().getString(R.string.bio1_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio1_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 65;
			MonsterMaxHitPoints = 65;

			// Monster Attack.
			MonsterAttack = 16;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio1_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 6;

			// Length of the monster attack sequence.
			MonsterSequence = 3;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 500;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.75f;

			// Monster Position X and Y.
			MonsterX = 120;
			MonsterY = 40;

			// The hit sound effect
			MonsterSoundHit = "lighthitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy1sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy1";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait1.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio1_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio1_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio1_lose);

			// Monster image size.
			MonsterIMGX = 800;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 2) {

			cursewords = getResources().getString(R.string.bio2_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio2_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 95;
			MonsterMaxHitPoints = 95;

			// Monster Attack.
			MonsterAttack = 21;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio2_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 10;

			// Length of the monster attack sequence.
			MonsterSequence = 3;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 400;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.8f;

			// Monster Position X and Y.
			MonsterX = 115;
			MonsterY = 35;

			// The hit sound effect
			MonsterSoundHit = "lighthitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy2sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy2";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait2.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio2_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio2_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio2_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 3) {

			cursewords = getResources().getString(R.string.bio3_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio3_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 140;
			MonsterMaxHitPoints = 140;

			// Monster Attack.
			MonsterAttack = 27;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio3_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 19;

			// Length of the monster attack sequence.
			MonsterSequence = 4;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 500;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.9f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 30;

			// The hit sound effect
			MonsterSoundHit = "heavyhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy3sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy3";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait3.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio3_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio3_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio3_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 4) {

			cursewords = getResources().getString(R.string.bio4_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio4_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 180;
			MonsterMaxHitPoints = 180;

			// Monster Attack.
			MonsterAttack = 34;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio4_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 23;

			// Length of the monster attack sequence.
			MonsterSequence = 4;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 450;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.7f;

			// Monster Position X and Y.
			MonsterX = 105;
			MonsterY = 30;

			// The hit sound effect
			MonsterSoundHit = "mediumhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy4sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy4";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait4.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio4_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio4_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio4_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 5) {

			cursewords = getResources().getString(R.string.bio5_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio5_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 250;
			MonsterMaxHitPoints = 250;

			// Monster Attack.
			MonsterAttack = 45;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio5_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 32;

			// Length of the monster attack sequence.
			MonsterSequence = 4;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 400;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.8f;

			// Monster Position X and Y.
			MonsterX = 90;
			MonsterY = 10;

			// The hit sound effect
			MonsterSoundHit = "lighthitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy5sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy5";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait5.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 3;
			MonsterFrameB = 3;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio5_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio5_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio5_lose);

			// Monster image size.
			MonsterIMGX = 900;
			MonsterIMGY = 900;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 6) {

			cursewords = getResources().getString(R.string.bio6_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio6_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 300;
			MonsterMaxHitPoints = 300;

			// Monster Attack.
			MonsterAttack = 52;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio6_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 35;

			// Length of the monster attack sequence.
			MonsterSequence = 5;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 500;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.8f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 60;

			// The hit sound effect
			MonsterSoundHit = "mediumhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy6sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy6";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait6.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio6_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio6_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio6_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 7) {

			// Node 7 reuses the node 5 sheet, portrait and name with its own strings, stronger
			// stats and no level up; its voice name "blank" gives the URI ending in raw/blank.
			cursewords = getResources().getString(R.string.bio5A_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio5_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 440;
			MonsterMaxHitPoints = 440;

			// Monster Attack.
			MonsterAttack = 62;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio5A_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 15;

			// Length of the monster attack sequence.
			MonsterSequence = 5;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 400;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.9f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 10;

			// The hit sound effect
			MonsterSoundHit = "heavyhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy5sheet.png";

			// This is the Monster Speech
			MonsterVoice = "blank";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait5.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 3;
			MonsterFrameB = 3;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio5A_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio5A_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio5A_lose);

			// Monster image size.
			MonsterIMGX = 900;
			MonsterIMGY = 900;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 0;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 8) {

			cursewords = getResources().getString(R.string.bioA_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bioA_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 450;
			MonsterMaxHitPoints = 450;

			// Monster Attack.
			MonsterAttack = 62;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bioA_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 15;

			// Length of the monster attack sequence.
			MonsterSequence = 5;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 300;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.75f;

			// Monster Position X and Y.
			MonsterX = 120;
			MonsterY = 40;

			// The hit sound effect
			MonsterSoundHit = "heavyhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemydsheet.png";

			// This is the Monster Speech
			MonsterVoice = "blank";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportraitA.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bioA_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bioA_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bioA_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 0;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 9) {

			cursewords = getResources().getString(R.string.bioB_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bioB_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 490;
			MonsterMaxHitPoints = 490;

			// Monster Attack.
			MonsterAttack = 66;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bioB_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 15;

			// Length of the monster attack sequence.
			MonsterSequence = 6;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 500;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.8f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 60;

			// The hit sound effect
			MonsterSoundHit = "mediumhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemyasheet.png";

			// This is the Monster Speech
			MonsterVoice = "blank";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportraitB.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bioB_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bioB_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bioB_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 0;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 10) {

			cursewords = getResources().getString(R.string.bioC_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bioC_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 520;
			MonsterMaxHitPoints = 520;

			// Monster Attack.
			MonsterAttack = 70;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bioC_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 15;

			// Length of the monster attack sequence.
			MonsterSequence = 6;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 400;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.9f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 30;

			// The hit sound effect
			MonsterSoundHit = "mediumhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemybsheet.png";

			// This is the Monster Speech
			MonsterVoice = "blank";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportraitC.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bioC_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bioC_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bioC_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 0;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 11) {

			cursewords = getResources().getString(R.string.bio7_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio7_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 650;
			MonsterMaxHitPoints = 650;

			// Monster Attack.
			MonsterAttack = 80;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio7_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 15;

			// Length of the monster attack sequence.
			MonsterSequence = 6;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 400;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.9f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 10;

			// The hit sound effect
			MonsterSoundHit = "heavyhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy7sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy7";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait7.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio7_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio7_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio7_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 600;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else {

			cursewords = getResources().getString(R.string.bio23_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio23_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 1300;
			MonsterMaxHitPoints = 1300;

			// Monster Attack.
			MonsterAttack = 270;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio23_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 50;

			// Length of the monster attack sequence.
			MonsterSequence = 7;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 300;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.8f;

			// Monster Position X and Y.
			MonsterX = 120;
			MonsterY = 10;

			// The hit sound effect
			MonsterSoundHit = "lighthitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy23sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy23";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait23.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio23_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources()
					.getString(R.string.bio23_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio23_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 600;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 0;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} // Monster Stat Conditional Statement END

		// Called after whichever branch ran, so the new monster starts from its reset state before
		// onCreateResources rescales it.
		currentMonster.ResetMonster1();
	}

	/*
	 * Sets the player's attack and hit points from the player level.
	 */
	public void LoadPlayerStat() {
		// Player Attack and Player HP is determined by the player level switch
		// statement.
		switch (currentPlayer.getCurrentLevel()) {
		case 0:
			currentPlayer.setAttack(10);
			currentPlayer.setTrueHitPoints(100);
			break;
		case 1:
			currentPlayer.setAttack(12);
			currentPlayer.setTrueHitPoints(120);
			break;
		case 2:
			currentPlayer.setAttack(14);
			currentPlayer.setTrueHitPoints(140);
			break;
		case 3:
			currentPlayer.setAttack(16);
			currentPlayer.setTrueHitPoints(160);
			break;
		case 4:
			currentPlayer.setAttack(18);
			currentPlayer.setTrueHitPoints(180);
			break;
		case 5:
			currentPlayer.setAttack(20);
			currentPlayer.setTrueHitPoints(200);
			break;
		case 6:
			currentPlayer.setAttack(22);
			currentPlayer.setTrueHitPoints(220);
			break;
		case 7:
			currentPlayer.setAttack(24);
			currentPlayer.setTrueHitPoints(240);
			break;
		case 8:
			currentPlayer.setAttack(26);
			currentPlayer.setTrueHitPoints(260);
			break;
		case 9:
			currentPlayer.setAttack(28);
			currentPlayer.setTrueHitPoints(280);
			break;
		case 10:
			currentPlayer.setAttack(30);
			currentPlayer.setTrueHitPoints(300);
			break;
		case 11:
			currentPlayer.setAttack(32);
			currentPlayer.setTrueHitPoints(320);
			break;
		case 12:
			currentPlayer.setAttack(34);
			currentPlayer.setTrueHitPoints(340);
			break;
		case 13:
			currentPlayer.setAttack(36);
			currentPlayer.setTrueHitPoints(360);
			break;
		case 14:
			currentPlayer.setAttack(38);
			currentPlayer.setTrueHitPoints(380);
			break;
		case 15:
			currentPlayer.setAttack(40);
			currentPlayer.setTrueHitPoints(400);
			break;
		case 16:
			currentPlayer.setAttack(44);
			currentPlayer.setTrueHitPoints(440);
			break;
		case 17:
			currentPlayer.setAttack(48);
			currentPlayer.setTrueHitPoints(480);
			break;
		case 18:
			currentPlayer.setAttack(52);
			currentPlayer.setTrueHitPoints(520);
			break;
		case 19:
			currentPlayer.setAttack(56);
			currentPlayer.setTrueHitPoints(560);
			break;
		case 20:
			currentPlayer.setAttack(60);
			currentPlayer.setTrueHitPoints(600);
			break;

		}
	}

	public void LevelUpMethod() {

		// Advances player level by 1
		currentPlayer.setCurrentLevel(currentPlayer.getCurrentLevel() + 1);

		currentPlayer.advanceLevel();

		// Player gets coins based on total defeated monster coin value
		currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()
				+ MonsterCoinDrop);

		// Player Level Up statement
		levelupcheck = 1;
		LevelUpText();

		// Player earns a gem.
		currentPlayer.setCurrentGems(currentPlayer.getCurrentGems() + 1);

		// Move the shop button in and let it pulse, except on node 11.
		if (currentPlayer.getCurrentMap1Node() != 11) {

			// Outside the boss node, after 2.8 seconds the shop button slides from x 490 to 390 at
			// y 165, then pulses between 0.7 and 0.6 scale every 0.8 seconds.
			shopbutton.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(2.8f), new MoveModifier(1, 490, 390, 165,
							165), new LoopEntityModifier(
							new SequenceEntityModifier(new ScaleModifier(.4f,
									.7f, .6f), new ScaleModifier(.4f, .6f, .7f)))));
		}
	}
}
