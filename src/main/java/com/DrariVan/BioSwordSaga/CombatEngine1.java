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

/**
 * Activity for one combat screen. It sets up the camera and engine, loads player and monster
 * stats, scales the monster against the player's level, and loads the textures for the current map
 * node.
 */
public class CombatEngine1 extends SimpleBaseGameActivity {

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	private List<AnimatedSprite> buttons;
	private Text remainingPlayerHP, remainingMonsterHP, curse, playerleveltext, playercointext;
	public float barmonstercurrent, barmonstermax, barplayercurrent, barplayermax;
	public Rectangle mMonsterHealthBar, mPlayerHealthBar;
	//
	private AnimatedSprite button1, button2, button3, button4, enemy1;
	private Sprite quitbutton, chickenhead, arrow1, score1, score2, score3, dazzle1, dazzle2, dazzle3;
	private Sprite battlebackground, combathud1, combathud2, combathud3, combathud4, combatblaze3, button5, portrait, l1, l2, l3;
	private Sprite techslash, arrow3, arrow4, leg, arm, tutorialbutton, deuelmiss, pickmove, healthbar1, healthbar2;
	private Sprite divider, shopbutton, monstermiss, monstercrit, scorehud, scorebacker, deuelcrit;
	private Rectangle dialogbox;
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
	private BitmapTextureAtlas mScoreHUDTexture, mTutorialHUDTexture, mXyloggTexture;
	//
	private Scene scene;
	private ITiledTextureRegion mButton2TextureRegion, mButton3TextureRegion;
	private ITiledTextureRegion mButton4TextureRegion;
	public float overkill, sequenceaccuracy, sequenceshit, largesthit;
	public float totalsequences;
	public int criticalcounter;
	public int totalMissCount, totalscore, actualscore, updatescore;
	private String cursewords;
	private Rectangle combatblaze, combatblaze2;
	private Text gameover, youwin;
	@SuppressWarnings("unused")
	private Rectangle touch1, touch2, touch3, touch4;
	//
	//
	private String bgloader;
	private Text dialogtext, monstertitle, notifymiss, notifycrit, notifytimeout;
	private String locale, hudloader, fightloader, pickloader;
	private int LevelUpValid, levelDifference, MonsterCoinDrop;
	//
	public int levelupcheck, QUITPROGRESSION, healthsync;
	private final int delaySpeech = 600;
	private Uri attack2URI, attack1URI, attack3URI, attack4URI, mPlayerDeath, mEnemyVoice, mEnemyAttack1;
	private int farmmoney, MonsterX, MonsterY, MonsterFrameA, MonsterFrameB, MonsterIMGX, MonsterIMGY;
	int MonsterAttack, MonsterHitPoints, MonsterSequence, MonsterSequenceSpeed, MonsterMaxHitPoints;
	public int pickMoveLock;
	private String MonsterName, MonsterGraphic, MonsterIntro, MonsterWinPerfect, MonsterWin, MonsterLose, MonsterVoice, MonsterPortrait, MonsterSoundHit;
	private float MonsterScale, hpconversion, hpconversionP, hpconversionM, damageX;
	public Text scoretext;
	protected Text scoretext2, scoreheader;
	private Text damageToPlayer, damageToMonster;
	public int TechCooldown, RammingCooldown, CowardlyCooldown, DefendCooldown;
	private int soundstatus = 2, victoryUp = 0, disableBackButton = 0;
	private Monster currentMonster;
	private Battle1 currentBattle;
	private Player currentPlayer = Player.getPlayer();
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic(), battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	private VertexBufferObjectManager vbo;

	private ITiledTextureRegion CE1Button1TextureRegion, CE1EnemyTextureRegion;
	private Font CE1Font;
	private BitmapTextureAtlas CE1EnemyTexture, CE1FontTexture, CE1Battle1BackgroundTexture;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// All scene coordinates use this 480x320 space. FillResolutionPolicy stretches it to the
		// screen without keeping the aspect ratio.
		mCamera = new Camera(0, 0, 480, 320);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		return engineOptions;
	}

	private boolean combatloaded = false;

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Engine updates are capped at 45 frames per second.
		final Engine engine = new LimitedFPSEngine(pEngineOptions, 45);
		return engine;
	}

	@Override
	protected void onCreateResources() {
		Player.getPlayer();
		// The level scaling below reads and overwrites currentMonster, so the stats must be loaded
		// first.
		LoadPlayerStat();
		LoadMonsterStats();
		// Each battle starts with the shop visit count at 0.
		currentPlayer.setCurrentShopVisit(0);

		// Sets up HP Bars
		mPlayerHealthBar = new Rectangle(22, 282, 125, 19, vbo);
		// The colour is set now, but alpha 0 keeps the bar invisible until it is shown.
		mPlayerHealthBar.setColor(.4f, 1, .05f, 1);
		mPlayerHealthBar.setAlpha(0);

		mMonsterHealthBar = new Rectangle(322, 282, 125, 19, vbo);
		mMonsterHealthBar.setColor(.45f, 0, .8f, 1);
		mMonsterHealthBar.setAlpha(0);
		currentPlayer.restoreHitPoints();

		levelDifference = currentPlayer.getCurrentLevel() - currentPlayer.getCurrentMap1Node();
		// A negative levelDifference matches neither branch, so the monster keeps its stats as
		// loaded and the Monster* fields are not rewritten here.
		if (levelDifference > 0) { //setting monster level based on player higher than normal level
			// Stronger scaling when the player is above this node's level. Example:
			// levelDifference 4 and base HP 200 give (4*.025+1)*200 + 4*25 = 220 + 100 = 320 max
			// HP. The int cast truncates.
			currentMonster.setMaxHitPoints((int) ((levelDifference * .025 + 1) * currentMonster.getHitPoints() + levelDifference * 25));
			// Current HP is reset to the new maximum so the fight starts at full health.
			currentMonster.setHitPoints(currentMonster.getMaxHitPoints());
			// Example: levelDifference 4 and base attack 20 give (4*.03+1)*20 + 4*5 = 22.4 + 20,
			// truncated to 42.
			currentMonster.setAttack((int) ((levelDifference * .03 + 1) * currentMonster.getAttack() + levelDifference * 5));
			// These fields copy the monster's values and must follow the setters above, or they
			// would hold the unscaled numbers.
			MonsterHitPoints = currentMonster.getHitPoints();
			MonsterMaxHitPoints = currentMonster.getMaxHitPoints();
			MonsterAttack = currentMonster.getAttack();
		} else if (levelDifference == 0) { //setting monster level based on player equal normal level
			// At equal level the bonus is flat. Example: level 5 and base HP 200 give 5 + 200 + 15
			// = 220 max HP.
			currentMonster.setMaxHitPoints(currentPlayer.getCurrentLevel() + currentMonster.getHitPoints() + 15);
			currentMonster.setHitPoints(currentMonster.getMaxHitPoints());
			currentMonster.setAttack(currentMonster.getAttack() + 4);
			MonsterHitPoints = currentMonster.getHitPoints();
			MonsterMaxHitPoints = currentMonster.getMaxHitPoints();
			MonsterAttack = currentMonster.getAttack();
		}


		// Base paths must be set before any createFromAsset call, because asset names below are
		// resolved relative to them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		// The font is rendered at 26 px into its own 512x512 atlas, and both are loaded before
		// use.
		CE1FontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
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
		// The language string resource decides which button and prompt images are used.
		locale = getResources().getString(R.string.language);
		if (currentPlayer.getCurrentMap1Node() != 11) {
			fightloader = "fightbutton.png";
			pickloader = "pickyourmove.png";
		}
		if (currentPlayer.getCurrentMap1Node() == 11) {
			fightloader = "fightbutton2.png";
			pickloader = "pickyourmove.png";
		}
		// The Japanese checks come after the defaults so they override fightloader and pickloader.
		// Reordering them would drop the localised images.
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
		// The enemy image is split into MonsterFrameA columns by MonsterFrameB rows. The atlas
		// above is sized from MonsterIMGX by MonsterIMGY, so that size must hold the whole sheet.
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

		// The up and down sheets are 1 column by 4 rows. The left and right sheets below are 4
		// columns by 1 row, so each has four frames.
		CE1Button1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatupsheet.png", 0, 522, 1, 4);
		mButton3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatdownsheet.png", 222, 522, 1, 4);
		mButton2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatrightsheet.png", 444, 522, 4, 1);
		mButton4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatleftsheet.png", 444, 704, 4, 1);

		mDividerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "divider.png", 0, 884);

		// The tutorial atlas exists only for nodes below 7. On later nodes its regions stay null,
		// so any code using them must check the node too.
		if (currentPlayer.getCurrentMap1Node() < 7) {
			mTutorialHUDTexture = new BitmapTextureAtlas(this.getTextureManager(), 260, 170, TextureOptions.BILINEAR);
			mTut1ArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTutorialHUDTexture, this,	"tutorialarrow.png", 0, 0);
			mTut2ArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTutorialHUDTexture, this, "tutorialarrow2.png", 130, 0);
			TutorialButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTutorialHUDTexture, this,"helptopic4a.png", 0, 102);
			mLegTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTutorialHUDTexture, this,"ce1foot.png", 190, 102);
			mArmTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTutorialHUDTexture, this,"ce1arm.png", 190, 120);
			mEngine.getTextureManager().loadTexture(this.mTutorialHUDTexture);
		}
		// The extra regions are created only on node 11 and stay null on every other node.
		if (currentPlayer.getCurrentMap1Node() == 11) {
			mXyloggTexture = new BitmapTextureAtlas(this.getTextureManager(), 250, 200, TextureOptions.BILINEAR);
			L1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mXyloggTexture, this, "xyloggl1.png", 0, 0);
			L2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mXyloggTexture, this,	"xyloggl2.png", 105, 0);
			L3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mXyloggTexture, this,	"xyloggl3.png", 0, 56);
			mEngine.getTextureManager().loadTexture(this.mXyloggTexture);
		}
		// Textures are loaded only after every region on them has been defined.
		mEngine.getTextureManager().loadTexture(this.CE1Battle1BackgroundTexture);
		mEngine.getTextureManager().loadTexture(this.CE1EnemyTexture);
		mEngine.getTextureManager().loadTexture(this.mScoreHUDTexture);
		vbo = getVertexBufferObjectManager();
	}
}
