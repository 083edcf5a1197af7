package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/*
 *   Touch Areas (0 to 3)
 *   up 0
 *   right 1
 *   down 2
 *   left 3
 *   
 */



public class CombatEngine3 extends SimpleBaseGameActivity {
	
	// STRINGS
	private final int delaySpeech = 600;
	/**
	 * Shows cursewords; it waits above the screen at y -100 until notifyCurse slides it through
	 * the middle and back off.
	 */
	private Text curse;
	/**
	 * Built near the end of onCreateScene, after the quit button whose first press moves it away
	 * to the left; that handler runs only on a touch, by which time this field is set.
	 */
	private Text monstertitle;
	
	// Monster properties
	private String MonsterName;
	/**
	 * Speech shown in dialogtext when the scene opens; unloadBattleResources sets it and the other
	 * monster strings to null.
	 */
	private String MonsterIntro;
	private String MonsterWin;
	private String MonsterWinPerfect;
	private String MonsterLose;
	/**
	 * Raw resource names, not asset paths: onCreateScene appends them to an android.resource URI
	 * under the raw folder to make mEnemyAttack1 and mEnemyVoice.
	 */
	private String MonsterSoundHit;
	private String cursewords;
	/**
	 * Asset file name under gfx/, packed into the shared HUD atlas at (522,156), so the image has
	 * to fit the 152 by 156 px space before the regions placed at (674,156) and (522,312).
	 */
	private String MonsterPortrait;
	private String MonsterVoice;
	/**
	 * Coins used three ways: the whole drop on a level-up and on the tutorial steps of nodes 1 to
	 * 3, and as the base of the farm payout formula in Victory and in the coin text. Node 21 sets
	 * it to 0.
	 */
	private int MonsterCoinDrop;
	/**
	 * Width and height of the enemy texture atlas; the sprite sheet named by MonsterGraphic must
	 * fit inside it.
	 */
	private int MonsterIMGX;
	private int MonsterIMGY;
	private String MonsterGraphic;
	/**
	 * Columns and rows of the enemy sheet; each node branch uses 4 by 2, giving tiles 0 to 7, of
	 * which the idle loop uses 0 to 4 and enemyAttacks plays 5 and 6.
	 */
	private int MonsterFrameA;
	private int MonsterFrameB;
	/**
	 * Package-private copies of the monster's numbers; onCreateResources overwrites them with the
	 * scaled values when the player is at or above the node's level, and Victory reads
	 * MonsterMaxHitPoints for the health bonus.
	 */
	int MonsterHitPoints;
	int MonsterMaxHitPoints;
	int MonsterAttack;
	/**
	 * Only passed to the Monster constructor; this class does not read it again.
	 */
	int MonsterSequence;
	/**
	 * Base time in milliseconds of one highlight step in SequenceSleeper2, where difficulty
	 * adjusts it.
	 */
	int MonsterSequenceSpeed;
	// Shows the monster's sequence: SequenceSleeper2 and MiniSleeper sleep on its one thread, in
	// the order they are called, so the UI and update threads go on. The thread ends after a
	// second with nothing to run.
	private final Executor sequenceThread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	/**
	 * Resting scale of enemy1; playerAttack1 pulses from it to 0.15 more and back, so it has to
	 * match the scale set on the sprite.
	 */
	private float MonsterScale;
	private int MonsterX;
	private int MonsterY;
	
	/**
	 * Player level minus node number; a negative value leaves the monster at its base stats
	 * because neither scaling branch runs.
	 */
	private int levelDifference;
	
	/**
	 * Black panel at 80% alpha behind dialogtext; the intro fades it out, Victory and gameOver
	 * fade it back, and the summary stretches it into a backdrop.
	 */
	private Rectangle dialogbox;
	
	/**
	 * Reset in onCreateScene and printed on the score summary; this class does not increment it,
	 * so the count arrives through the public field.
	 */
	public int criticalcounter;
	/**
	 * Victory adds its bonuses to whatever this already holds, so points banked during combat
	 * through the public field are kept.
	 */
	public int totalscore;
	public int actualscore;
	public int updatescore;
	
	//Blaze variables - will be necessary to edit opacity of plane for combat effects
	private Rectangle combatblaze;
	/**
	 * White full-screen flash used by the four player attacks; combatblaze, declared above it, is
	 * the red flash for enemy attacks.
	 */
	private Rectangle combatblaze2;
	/**
	 * The playerdeath image shown at five times scale from its top-left corner so it covers the
	 * screen; gameOver and Victory fade it up to 0.8.
	 */
	private Sprite combatblaze3;
	/**
	 * Miss and critical labels for each side, parked at y 400 below the screen between uses;
	 * notifyMiss and notifyCrit play the Deuel ones at x 70 and the monster ones at x 300.
	 */
	private Sprite monstermiss;
	private Sprite deuelmiss;
	private Sprite monstercrit;
	private Sprite deuelcrit;
	/**
	 * Labels of the score summary, created on the first quit press; the values sit beside them in
	 * a separate Text inside the quit button.
	 */
	protected Text scoretext2;
	/**
	 * Coin payout line, built in onCreateScene from the drop and the level, and hidden at y 900
	 * until the summary slides it in.
	 */
	private Text playercointext;
	/**
	 * Exists only after LevelUpText runs, so it stays null in battles without a level-up;
	 * removeObject skips nulls.
	 */
	private Text playerleveltext;
	/**
	 * Added unchanged into totalscore by Victory; nothing in this class sets it.
	 */
	public float overkill;
	/**
	 * hpconversion is the health bonus Victory computes from hpconversionM, the monster's maximum
	 * hit points, and hpconversionP, the player's hit points left.
	 */
	private float hpconversion;
	private float hpconversionM;
	private float hpconversionP;
	/**
	 * Each attack method stores its own value: 0, 800, 150 and 250 for attacks 1 to 4, and -500 in
	 * enemyAttacks. This class writes it; reading is left to other classes.
	 */
	public int healthsync;
	/**
	 * 2 before music starts, 0 while battle music plays, 1 once an exit has stopped it; the
	 * lifecycle methods pause or resume the music only at 0, so a stopped player is not touched
	 * again.
	 */
	private int soundstatus = 2;
	/**
	 * Coins of the last farm payout made in Victory.
	 */
	private int farmmoney;
	
	/**
	 * Set to 1 by LevelUpMethod; the first quit press animates playerleveltext and bluegem only
	 * when it is 1, which also keeps that code away from a null playerleveltext.
	 */
	public int levelupcheck;
	/**
	 * The same HUD image four times, one per screen edge, with the left and right ones rotated 90
	 * degrees; they start off screen and slide in during the intro.
	 */
	private Sprite combathud1;
	private Sprite combathud2;
	private Sprite combathud3;
	private Sprite combathud4;
	protected Text scoreheader;
	
	/**
	 * Counts quit presses and picks what the next press does: 1 shows the summary, 2 leaves the
	 * battle, 3 leaves to Map3A. gameOver sets it to 2, so the first press after a loss reaches 3,
	 * and onBackPressed saves and leaves when it is 2.
	 */
	public int QUITPROGRESSION;
	
	/**
	 * Coloured fills drawn inside the healthbar frames; full width is 125 px, and
	 * updatePlayerHealth and updatePlayerMonster narrow them by a fraction.
	 */
	public Rectangle mMonsterHealthBar;
	public Rectangle mPlayerHealthBar;
	/**
	 * Reset in onCreateScene and printed on the summary; set outside this class.
	 */
	public float largesthit;
	
	/**
	 * Frames around the two fills; healthbar2 is mirrored for the monster's side.
	 */
	private Sprite healthbar1;
	private Sprite healthbar2;
	
	/**
	 * Hit point numbers over each bar; each Text holds at most 6 characters.
	 */
	private Text remainingPlayerHP;
	private Text remainingMonsterHP;
	
	/**
	 * When not 0, chooseattack and chooseattackfast dim the left button and keep its hit area off.
	 */
	public int CowardlyCooldown;
	// Deuel Attack Cooldowns
	public int DefendCooldown;
	/**
	 * Reset to 0 in onCreateScene; any other use is outside this class.
	 */
	public int RammingCooldown;
	public int TechCooldown;
	/**
	 * Snapshots of both sides' hit points taken in onCreateScene; Victory compares
	 * barplayercurrent with barplayermax to choose the closing line, and this class assigns them
	 * nowhere else.
	 */
	public float barplayermax;
	public float barmonstermax;
	public float barplayercurrent;
	public float barmonstercurrent;
	
	//Sprites
	private Sprite shopbutton;
	/**
	 * Prompt image that chooseattack fades in at (110,130) and removepickmove sends back to y 350.
	 */
	private Sprite pickmove;
	private Sprite portrait;
	/**
	 * Exit button that steps through QUITPROGRESSION; parked at y 330 just below the screen until
	 * Victory or gameOver raises it to y 235.
	 */
	private Sprite quitbutton;
	/**
	 * Fight button; its release starts combat, and inifightbuttonappear and fightbuttonappear
	 * bring it back.
	 */
	private Sprite button5;
	/**
	 * Gem shown on the summary when a level-up granted one.
	 */
	public Sprite bluegem;
	/**
	 * Head image that playerAttack4 raises from below the screen and drops back.
	 */
	private Sprite chickenhead;
	private Sprite scorebacker;
	private Sprite scorehud;
	private Sprite techslash;
	private Sprite divider;
	/**
	 * Invisible hit areas for the four directions; they are turned on and off by moving them onto
	 * their buttons or out to around (600,750), beyond the 480 by 320 camera, rather than by
	 * registering and unregistering them.
	 */
	private Rectangle touch1;
	private Rectangle touch2;
	private Rectangle touch3;
	private Rectangle touch4;
	/**
	 * Status icons along the top edge; the Up and On methods fade them in with a pulse, and the
	 * Off methods dim or hide them.
	 */
	public Sprite chickenicon;
	public Sprite vulnerableicon;
	public Sprite techboosticon;
	public Sprite acboosticon;
	
	/**
	 * Sword rating sprites; the first quit press creates exactly one of the three from
	 * sequenceaccuracy.
	 */
	private Sprite score3;
	private Sprite score2;
	private Sprite score1;
	
	private Sprite battlebackground;
	/**
	 * Monster sprite; tiles 0 to 4 loop as its idle state and tiles 5 and 6 play once in
	 * enemyAttacks.
	 */
	private AnimatedSprite enemy1;
	
	//CAMERA VARIABLE
	private Camera mCamera;

	// TEXTURES
	
	private ITextureRegion mHorizontalHUDTextureRegion;
	
	//MISC UIs
	private BitmapTextureAtlas mScoreHUDTexture;
	
	/**
	 * Region in the shared 1024 HUD atlas; every ITextureRegion field below, with the exception of
	 * the background and enemy ones, comes from that atlas.
	 */
	private ITextureRegion mChickenTextureRegion;
	
	/**
	 * 26 px bold font used by every Text in the battle; unloadBattleResources unloads it together
	 * with its atlas.
	 */
	private Font CE1Font;
	private BitmapTextureAtlas CE1FontTexture;
	private ITextureRegion mbattle1BackgroundRegion;
	private ITextureRegion mGemTextureRegion;
	/**
	 * Background atlas of 485 by 325 in RGB_565, just large enough for a 480 by 320 image plus a
	 * margin.
	 */
	private BitmapTextureAtlas CE1Battle1BackgroundTexture;
	private BitmapTextureAtlas CE1EnemyTexture;
	private ITiledTextureRegion CE1EnemyTextureRegion;
	private ITextureRegion mScoreHUDTextureRegion;
	private ITextureRegion mScore1TextureRegion;
	private ITextureRegion mScore2TextureRegion;
	private ITextureRegion mScore3TextureRegion;
	private ITextureRegion mCritBoostTextureRegion;
	private ITextureRegion mACBoostTextureRegion;
	private ITextureRegion mPortraitTextureRegion;
	private ITiledTextureRegion CE1Button1TextureRegion;
	private ITextureRegion mDividerTextureRegion;
	private ITiledTextureRegion mButton2TextureRegion;
	private ITiledTextureRegion mButton3TextureRegion;
	private ITiledTextureRegion mButton4TextureRegion;
	private ITextureRegion mButton5TextureRegion;
	private ITextureRegion mPickMoveTextureRegion;
	private ITextureRegion mVulnerableTextureRegion;
	private ITextureRegion mCombatBlaze3TextureRegion;
	private ITextureRegion mDazzleTextureRegion;
	private ITextureRegion mShopButtonTextureRegion;
	private ITextureRegion mHealthBar1TextureRegion;
	private ITextureRegion mScoreBackingTextureRegion;
	private ITextureRegion TechSlashTextureRegion;
	private ITextureRegion MissDeuelTextureRegion;
	private ITextureRegion MissMonsterTextureRegion;
	private ITextureRegion CritDeuelTextureRegion;
	private ITextureRegion CritMonsterTextureRegion;
	private ITextureRegion ChickenHeadTextureRegion;
	
	/**
	 * Monster speech text; it is moved off screen rather than detached, and gameOver and Victory
	 * move it back to y 225 with a new line.
	 */
	private Text dialogtext;
	/**
	 * gameover and youwin wait at y 500 until gameOver or Victory centres and animates one of
	 * them.
	 */
	private Text gameover;
	private Text youwin;
	
	/**
	 * Two players from DTypeMediaPlayer's static getters, one for looping battle music and one for
	 * sound effects; onCreateScene gives both the application context before any setFile call.
	 */
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	
	/**
	 * Score line at the top-left; it holds at most 20 characters, which must cover the localized
	 * label plus the number.
	 */
	public Text scoretext;
	private Text damageToPlayer, damageToMonster;
	/**
	 * Shared x for whichever damage number was shown last; each show method reads it at once while
	 * building its modifier.
	 */
	private float damageX;
	/**
	 * Value of the language string resource; only "japanese" switches the fight and pick-your-move
	 * images.
	 */
	private String locale;
	
	/**
	 * Three sparkle sprites that notifyCrit sends out from one point.
	 */
	private Sprite dazzle1, dazzle2, dazzle3;
	/**
	 * Centre-screen notices parked at y -100 above the screen between uses.
	 */
	private Text notifymiss;
	private Text notifycrit;
	private Text notifytimeout;
	/**
	 * Hit sequences divided by total sequences, computed in Victory; with no sequences the float
	 * division 0/0 gives NaN, which passes none of the rating tests and ends on rating 1.
	 */
	public float sequenceaccuracy;
	public float sequenceshit;
	public float totalsequences;
	/**
	 * Reset in onCreateScene; counted outside this class.
	 */
	public int totalMissCount;
	
	/**
	 * Sound URIs built in onCreateScene; battleURI depends on the node, and the two monster URIs
	 * come from raw resource names.
	 */
	private Uri battleURI;
	private Uri attack1URI;
	private Uri attack2URI;
	private Uri attack3URI;
	private Uri attack4URI;
	private Uri mEnemyVoice;
	private Uri mPlayerDeath;
	private Uri mEnemyAttack1;
	
	/**
	 * Direction buttons 1 up, 2 right, 3 down and 4 left; ACTION_DOWN shows tile 0, ACTION_UP tile
	 * 1, and highlights play tiles 2 and 3.
	 */
	private AnimatedSprite button1;
	private AnimatedSprite button2;
	private AnimatedSprite button3;
	private AnimatedSprite button4;
	
	
	
	/**
	 * Holds button1 to button4 in that order, so index 0 to 3 matches the ids the hit areas pass
	 * to resolveButtonPress and the number given to highlightButton and SequenceSleeper2.
	 */
	private List<AnimatedSprite> buttons;
		
	/**
	 * Root scene, also the one the engine shows; removeSprite and removeObject detach from it
	 * directly.
	 */
	private Scene scene;
	private VertexBufferObjectManager vbo;
	
	/**
	 * True once onCreateScene has built everything; onBackPressed does nothing unless this or
	 * disableBackButton is set.
	 */
	private boolean combatloaded = false;
	
	private ITextureRegion battleexitRegion;
	
	/**
	 * Asset names chosen by node and locale before the atlases are filled.
	 */
	private String bgloader;
	private String fightloader;
	private String pickloader;
	private String hudloader;
	
	/**
	 * Gates the tutorial payouts in Victory; only the node 1 to 3 branches assign it, setting 0,
	 * which is also an int field's default.
	 */
	private int LevelUpValid;
	/**
	 * While 0, chooseattack and chooseattackfast run and set it to 1; this class does not set it
	 * back, so the public field has to be cleared from outside before the prompt can show again.
	 */
	public int pickMoveLock;
	/**
	 * 1 from Victory until the first quit press; while it is 1 onBackPressed ignores the back key.
	 */
	private int victoryUp = 0;
	
	/**
	 * Set to 1 by a Timer thread two seconds after the scene is built; the back key's plain exit
	 * needs it.
	 */
	private int disableBackButton = 0;
	
	/**
	 * The Player from Player.getPlayer(); stats, node, level, coins, scores and ratings are all
	 * read from and written to it.
	 */
	private Player currentPlayer = Player.getPlayer();
	/**
	 * Built by LoadMonsterStats; the current map-3 node has to be 1, 2, 3 or 15 to 21, the only
	 * values with a branch that creates it.
	 */
	private Monster currentMonster;
	/**
	 * Battle logic object, made in onCreateScene once enemy1 exists.
	 */
	private Battle3 currentBattle;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Camera of 480 by 320; every coordinate in this class is in that space, so x 240 is the
		// horizontal centre used to place notices.
		mCamera = new Camera(0, 0, 480, 320);
		// Full screen and fixed landscape; FillResolutionPolicy stretches the 480 by 320 view over
		// the whole display without keeping its aspect ratio.
		final EngineOptions engineOptions= new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
		return engineOptions;
	}
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 50 per second; modifier times stay in seconds, so animations keep
		// their length.
		Engine e = new LimitedFPSEngine(pEngineOptions, 50);
		return e;
	}
	@Override
	protected void onCreateResources() {
		// The result is discarded; currentPlayer was already set from Player.getPlayer() in its
		// field initializer.
		Player.getPlayer();
		// Order matters: LoadMonsterStats sets currentMonster and the Monster fields that the
		// scaling below and the enemy atlas size read.
		this.LoadPlayerStat();
		this.LoadMonsterStats();
		// Cleared here; the shop button sets it to 1 before leaving.
		currentPlayer.setCurrentShopVisit(0);
		this.vbo = this.getVertexBufferObjectManager();
		// The fill starts hidden; the intro fades it in after 4 seconds together with the
		// monster's fill.
		mPlayerHealthBar = new Rectangle(22, 282, 125, 19, this.vbo);
		mPlayerHealthBar.setColor(0.4f, 1.0f, 0.05f, 1.f);
		mPlayerHealthBar.setAlpha(0.0f);
		mMonsterHealthBar = new Rectangle(322, 282, 125, 19, this.vbo);
		mMonsterHealthBar.setColor(0.45f, 0.0f, 0.8f, 1.f);
		mMonsterHealthBar.setAlpha(0.0f);	
		// monster stats scale with how far the player's level is above the node
		this.currentPlayer.restoreHitPoints();
		currentPlayer.setCurrentMap3Node(currentPlayer.getCurrentMap3Node());
		// The player's hit points are restored just above. Example gaps: level 17 at node 15 gives
		// 2, level 15 at node 15 gives 0, and level 14 at node 15 gives -1, which keeps the base
		// stats.
		levelDifference = currentPlayer.getCurrentLevel() - currentPlayer.getCurrentMap3Node();
		if (levelDifference > 0) {
			// Hit points grow 2.5% plus 25 per level of gap and attack 3% plus 5, truncated to
			// int. Example with a gap of 2 and a monster reporting 950 hit points and 130 attack:
			// 1.05 × 950 + 50 = 1047.5, stored as 1047, and 1.06 × 130 + 10 = 147.8, stored as
			// 147.
			currentMonster.setMaxHitPoints((int) ((1.0 + (.025*levelDifference))*currentMonster.getHitPoints() + 25*levelDifference));
			// Current hit points are raised to the new maximum so the fight starts at full health.
			currentMonster.setHitPoints(currentMonster.getMaxHitPoints());
			currentMonster.setAttack((int) ((1.0 + (.03*levelDifference))*currentMonster.getAttack() + 5*levelDifference));
			// The scaled values are copied back into the fields Victory and the rest of this class
			// read.
			MonsterHitPoints = currentMonster.getHitPoints();
			MonsterMaxHitPoints = currentMonster.getMaxHitPoints();
			MonsterAttack = currentMonster.getAttack();
		} else if (levelDifference == 0) { // equal levels
			// Equal levels add the level plus 15 to hit points and 4 to attack. Example: level 15
			// at node 15 with 950 hit points gives 980, and 130 attack becomes 134.
			currentMonster.setMaxHitPoints((currentPlayer.getCurrentLevel() + currentMonster.getHitPoints())+ 15);
			currentMonster.setHitPoints(currentMonster.getMaxHitPoints());
			currentMonster.setAttack(currentMonster.getAttack() + 4);
			MonsterHitPoints = currentMonster.getHitPoints();
			MonsterMaxHitPoints = currentMonster.getMaxHitPoints();
			MonsterAttack = currentMonster.getAttack();
		}
		// Every asset name below is relative to these two folders.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		// Font atlas of 768 by 512 with bilinear filtering; the font has to be loaded into the
		// font manager and its texture into the texture manager before any Text draws with it.
		this.CE1FontTexture = new BitmapTextureAtlas(this.getTextureManager(), 768, 512, TextureOptions.BILINEAR);
		// Size 26, anti-aliased, colour -1, which as an ARGB int is opaque white.
		this.CE1Font = FontFactory.createFromAsset(this.getFontManager(), this.CE1FontTexture, this.getAssets(), "droidsansbold.ttf", 26, true, -1);
		this.mEngine.getTextureManager().loadTexture(this.CE1FontTexture);
		this.mEngine.getFontManager().loadFont(this.CE1Font);
		
		// Nodes below 21 use one HUD and background and node 21 and above another; the two tests
		// cover every value, so exactly one branch sets the names.
		if (currentPlayer.getCurrentMap3Node() < 21)	{
			hudloader = "combat_hud_horizontal3.png";
			bgloader = "battle6.jpg";
		}
		if (currentPlayer.getCurrentMap3Node() >= 21) {
			hudloader = "combat_hud_horizontal2.png";
			bgloader = "battle7.jpg";
		}
		this.locale = this.getResources().getString(R.string.language);
		fightloader = "fightbutton.png";
		pickloader = "pickyourmove.png";
		// Any other language value keeps the default images.
		if (locale.equals("japanese")) {
			fightloader = "fightbuttonja.png";
			pickloader = "pickyourmoveja.png";
		}
		
		// BACKGROUND
		this.CE1Battle1BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 485, 325, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
		this.mbattle1BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.CE1Battle1BackgroundTexture, this, bgloader, 0, 0);
		
		// ENEMIES
		this.CE1EnemyTexture = new BitmapTextureAtlas(this.getTextureManager(), MonsterIMGX, MonsterIMGY, TextureOptions.BILINEAR);
		// The enemy atlas is sized from MonsterIMGX and MonsterIMGY, and the sheet is cut into
		// MonsterFrameA columns and MonsterFrameB rows, so LoadMonsterStats must run before this.
		this.CE1EnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.CE1EnemyTexture, this, MonsterGraphic, 0, 0, MonsterFrameA, MonsterFrameB);
		// HUD
		this.mScoreHUDTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// One 1024 by 1024 atlas holds every HUD image at hand-picked pixel offsets; a new or
		// larger image needs a free rectangle, since overlapping regions draw over each other's
		// pixels.
		this.mScoreHUDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "scorehud.png", 0, 0);
		this.mScore1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "swordrating1.png", 0, 258);
		this.mScore3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "swordrating3.png", 66, 258);
		this.mScore2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "swordrating2.png", 260, 258);
		this.mCritBoostTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "combattechboost.png", 390, 258);
		this.mGemTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "bluegem64.png", 0, 324);
		this.mVulnerableTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "combatvulnerable.png", 66, 324);
		this.mACBoostTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "combatacboost.png", 132, 324);
		this.mChickenTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "chickenicon.png", 198, 324);
		this.mCombatBlaze3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "playerdeath.png", 264, 324);
		battleexitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "subnext.png", 394, 324);
		this.mHorizontalHUDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, hudloader, 0, 406);
		this.mHealthBar1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "healthbar1.png", 168, 406);
		this.mScoreBackingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "scoretextbacking.png", 298, 406);
		this.TechSlashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "techslash.png", 168, 440);
		this.mDazzleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "combatdazzle.png", 370, 440);
		this.mShopButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "subshopnew.png", 436, 440);
		MissDeuelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "missdeuel.png", 522, 0);
		MissMonsterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "missmonster.png", 654, 0);
		CritDeuelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "critdeuel.png", 786, 0);
		this.mPortraitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, MonsterPortrait, 522, 156);
		ChickenHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "chickentimbola.png", 674, 156);
		CritMonsterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "critmonster.png", 804, 156);
		this.mButton5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, fightloader, 522, 312);
		this.mPickMoveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, pickloader, 522, 414);
		// Up and down sheets are 1 column by 4 rows, right and left sheets 4 columns by 1 row, so
		// each button has tiles 0 to 3.
		this.CE1Button1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mScoreHUDTexture, this, "combatupsheet.png", 0, 522, 1, 4);
		this.mButton3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mScoreHUDTexture, this, "combatdownsheet.png", 222, 522, 1, 4);
		this.mButton2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mScoreHUDTexture, this, "combatrightsheet.png", 444, 522, 4, 1);
		this.mButton4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mScoreHUDTexture, this, "combatleftsheet.png", 444, 704, 4, 1);
		this.mDividerTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "divider.png", 0, 884);
		
		// LOAD
		this.mEngine.getTextureManager().loadTexture(this.CE1Battle1BackgroundTexture);
		// Atlases are uploaded only after every region has been placed on them.
		this.mEngine.getTextureManager().loadTexture(this.CE1EnemyTexture);
		this.mEngine.getTextureManager().loadTexture(this.mScoreHUDTexture);
		this.vbo = this.getVertexBufferObjectManager();
	}
	
	@Override
	protected Scene onCreateScene() {
		// Counters read by the summary and by Victory start from zero for each battle.
		this.QUITPROGRESSION = 0;
		this.totalsequences = 0;
		this.sequenceshit = 0;
		this.largesthit = 0;
		this.totalscore = 0;
		this.criticalcounter = 0;
		this.levelupcheck = 0;
		totalMissCount = 0;
		// fightbuttonappear shows the fight button again only while this is 0, and removes it when
		// it is 1.
		currentPlayer.setBattleCompleted(0);
		// Snapshot of both sides' hit points, taken after the scaling in onCreateResources.
		this.barplayermax = currentPlayer.getMaxHitPoints();
		this.barplayercurrent = currentPlayer.getHitPoints();
		this.barmonstercurrent = currentMonster.getHitPoints();
		this.barmonstermax = currentMonster.getMaxHitPoints();
		// Both players get the context before setFile is called below and in the attack methods.
		this.battlemusicplayer.setContext(getApplicationContext());
		this.battlesfxplayer.setContext(getApplicationContext());
		// The battle music follows the same node 21 split as the HUD and background.
		if (this.currentPlayer.getCurrentMap3Node() < 21) {
			this.battleURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034117");
		} else if (this.currentPlayer.getCurrentMap3Node() >= 21) {
			this.battleURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034121");
		}
	     
		this.attack1URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034113");
		this.attack2URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034114");
		this.attack3URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034115");
		this.attack4URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034116");
		// The voice and hit sound are looked up by raw resource name, so files with exactly the
		// names set in LoadMonsterStats have to exist under res/raw.
		this.mEnemyVoice = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/raw/" + MonsterVoice);
		this.mPlayerDeath = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034124");
		this.mEnemyAttack1 = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/raw/" + MonsterSoundHit);
	     // Music starts here and loops at 0.6 volume; setting soundstatus to 0 below lets the
	     // lifecycle methods pause and resume it.
	     battlemusicplayer.setFile(this.battleURI);
    	 battlemusicplayer.play();
    	 battlemusicplayer.setVolume((float)0.6);
    	 battlemusicplayer.setLooping(true);
		this.soundstatus = 0;
		
		this.buttons = new ArrayList<AnimatedSprite>();
		
		this.scene = new Scene();
		// The background sprite covers the whole view, so the scene's own clear colour is switched
		// off.
		this.scene.setBackgroundEnabled(false);

		// Scaling about the camera centre makes the zoom in playerAttack1 grow from the middle of
		// the screen.
		this.scene.setScaleCenter(240, 160);
		this.battlebackground = new Sprite(0, 0, this.mbattle1BackgroundRegion, vbo);
		this.scene.attachChild(this.battlebackground);
		
		// The area that receives ACTION_DOWN also receives the events after it, so a finger that
		// drifts still delivers ACTION_UP to the same hit area and its button.
		this.scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		this.actualscore = 0;
		this.DefendCooldown = 0;
		this.CowardlyCooldown = 0;
		this.RammingCooldown = 0;
		this.TechCooldown = 0;
		
		this.scorebacker = new Sprite(-1, -1, this.mScoreBackingTextureRegion, this.vbo);
		this.scene.attachChild(this.scorebacker);
		this.scorebacker.setAlpha(0.0f);
		this.scorebacker.setScaleCenter(0f, 0f);
		this.scorebacker.setScale(.9f);
		
		this.enemy1 = new AnimatedSprite(MonsterX, MonsterY, this.CE1EnemyTextureRegion, vbo);
		// Idle loop of tiles 0 to 4 at 110 ms each; the enemy stays invisible until the intro
		// fades it in at 3.8 seconds.
		this.enemy1.animate(new long[]{110,110,110,110,110}, 0, 4, true);
		this.enemy1.setScale(MonsterScale);
		this.enemy1.setAlpha(0.0f);
		this.scene.attachChild(this.enemy1); 
		// Battle3 receives the monster, the player, the enemy sprite and this activity, so it is
		// built after enemy1.
		this.currentBattle = new Battle3(this.currentMonster, this.currentPlayer, this.enemy1, this); 
		// 490 by 330, a little larger than the 480 by 320 camera, so the white flash reaches every
		// edge.
		this.combatblaze2 = new Rectangle(0, 0, 490, 330, this.vbo);
		this.combatblaze2.setColor(1.0f, 1.0f, 1.0f);
		this.combatblaze2.setAlpha(0.0f);
		this.scene.attachChild(this.combatblaze2);		
		
		this.dialogbox = new Rectangle(0, 195, 480, 140, this.vbo);
		this.dialogbox.setColor(0f, 0f, 0f);
		this.dialogbox.setAlpha(0.8f);
		
		// The text holds up to 250 characters and wraps at 630 units, which the 0.6 scale shows as
		// about 378 px; the win, perfect and lose lines put into it later share that limit.
		this.dialogtext = new Text(15, 235, this.CE1Font, MonsterIntro, 250, new TextOptions(AutoWrap.WORDS, 630, HorizontalAlign.LEFT, 0), this.vbo);
		this.dialogtext.setScale(.6f);
		this.dialogtext.setScaleCenter(0f, 0f);

		// The four HUD strips start beyond each edge; the intro slides them to their rest
		// positions.
		this.combathud1 = new Sprite(151, -200, this.mHorizontalHUDTextureRegion, vbo);
		this.combathud2 = new Sprite(-273, 110, this.mHorizontalHUDTextureRegion, vbo);
		this.combathud3 = new Sprite(151, 470, this.mHorizontalHUDTextureRegion, vbo);
		this.combathud4 = new Sprite(590, 110, this.mHorizontalHUDTextureRegion, vbo);
		this.combathud2.setRotation(90f);
		this.combathud4.setRotation(-90f);
		this.combathud1.setAlpha(0.9f);
		this.combathud2.setAlpha(0.9f);
		this.combathud3.setAlpha(0.9f);
		this.combathud4.setAlpha(0.9f);
		this.portrait = new Sprite(350, 65, this.mPortraitTextureRegion, vbo);
		
		this.healthbar1 = new Sprite(20, 280, this.mHealthBar1TextureRegion, vbo);
		// healthbar2 gets its own copy of the frame region and is mirrored for the monster's side.
		this.healthbar2 = new Sprite(320, 280, this.mHealthBar1TextureRegion.deepCopy(), vbo);
		this.healthbar2.setFlippedHorizontal(true);
		
		// Starts at x -105 off the left edge; the intro slides it in at 4.3 seconds.
		this.scoretext = new Text(-105, 0, this.CE1Font, this.getResources().getString(R.string.combatscore) , 20, this.vbo);
		// Damage numbers hold up to 10 characters and wait below the screen at y 330; only the
		// player's is coloured, in reddish orange.
		this.damageToPlayer = new Text(26, 330, this.CE1Font, "", 10, this.vbo);
		this.damageToMonster = new Text(326, 330, this.CE1Font, "", 10, this.vbo);
		this.damageToPlayer.setColor(1.0f, 0.25f, 0.0f);
		
		this.remainingPlayerHP = new Text(50, 276, this.CE1Font, "" + currentPlayer.getHitPoints(), 6, this.vbo);
		this.remainingMonsterHP = new Text(350, 276, this.CE1Font, "" + currentMonster.getHitPoints(), 6, this.vbo);

		this.scoreheader = new Text(20, -100, this.CE1Font, this.getResources().getString(R.string.combatperformance) + " " + MonsterName, this.vbo);
		
		// Below the node's level the coin text shows the full drop. Otherwise it uses the farm
		// formula, where level/20 is integer division: level 17 shows 17 whatever the drop, and
		// level 20 with a 342 drop shows 342 × 0.25 + 20 = 105.5, printed as 105.
		if (this.currentPlayer.getCurrentLevel() < this.currentPlayer.getCurrentMap3Node()) {
			this.playercointext = new Text(20,900, this.CE1Font, "$" + this.MonsterCoinDrop, this.vbo);
		} else {
			this.playercointext = new Text(20,900, this.CE1Font, "$" + (int)(this.MonsterCoinDrop*(.25*(this.currentPlayer.getCurrentLevel()/20))+this.currentPlayer.getCurrentLevel()), this.vbo);
		}
		
		this.notifymiss = new Text(20, -100, this.CE1Font, this.getResources().getString(R.string.combatmiss), this.vbo);
		this.notifycrit = new Text(20, -100, this.CE1Font, this.getResources().getString(R.string.combatcrit), this.vbo);
		this.notifytimeout = new Text(20, -100, this.CE1Font, this.getResources().getString(R.string.combattimeup), this.vbo);
		this.curse = new Text(20, -100, this.CE1Font, this.cursewords, this.vbo);
		this.remainingPlayerHP.setScaleCenter(0f, 0f);
		this.remainingMonsterHP.setScaleCenter(0f, 0f);
		
		this.damageToPlayer.setScale(.8f);
		this.damageToMonster.setScale(.8f);
		this.remainingPlayerHP.setScale(.73f);
		this.remainingMonsterHP.setScale(.73f);
		this.remainingPlayerHP.setAlpha(0.0f);
		this.remainingMonsterHP.setAlpha(0.0f);
		
		this.remainingPlayerHP.setText(""+currentPlayer.getHitPoints());
		this.remainingMonsterHP.setText(""+currentMonster.getHitPoints());
		this.portrait.setAlpha(0.0f);
		this.portrait.setScale(.75f);
		
		this.scoretext.setScaleCenter(0f, 0f);
		this.scoretext.setScale(.55f);
		this.scoreheader.setScaleCenter(0f, 0f);
		this.scoreheader.setScale(.6f);
		this.playercointext.setAlpha(0.0f);
		this.playercointext.setScale(.9f);
		
		this. scene.attachChild(combathud1);
		this. scene.attachChild(combathud2);
		this. scene.attachChild(combathud3);
		this. scene.attachChild(combathud4);
		
		this. scene.attachChild(mPlayerHealthBar);
		this. scene.attachChild(mMonsterHealthBar);
		this.scene.attachChild(healthbar1);
		this.scene.attachChild(healthbar2);
		
		this.scene.attachChild(damageToPlayer);
		this.scene.attachChild(damageToMonster);
		this.scene.attachChild(remainingPlayerHP);
		this.scene.attachChild(remainingMonsterHP);
		
		// critical hit sparkles
		dazzle1 = new Sprite(0, 500, this.mDazzleTextureRegion, this.vbo);
		// All three sparkles wait below the screen at y 500 until notifyCrit moves them.
		dazzle2 = new Sprite(0, 500, this.mDazzleTextureRegion, this.vbo);
		dazzle3 = new Sprite(0, 500, this.mDazzleTextureRegion, this.vbo);
		dazzle1.setScale(.7f);
		dazzle2.setScale(.7f);
		dazzle3.setScale(.7f);
		this.scene.attachChild(dazzle1);
		this.scene.attachChild(dazzle2);
		this.scene.attachChild(dazzle3);
		
		
		
		// Miss and crit labels wait at y 400 below the screen.
		this.deuelmiss = new Sprite(0, 400, this.MissDeuelTextureRegion, this.vbo);
		this.monstermiss = new Sprite(0, 400, this.MissMonsterTextureRegion, this.vbo);
		this.deuelcrit = new Sprite(0, 400, this.CritDeuelTextureRegion, this.vbo);
		this.monstercrit = new Sprite(0, 400, this.CritMonsterTextureRegion, this.vbo);
		this.deuelmiss.setScale(.7f);
		this.monstermiss.setScale(.7f);
		this.deuelcrit.setScale(.7f);
		this.monstercrit.setScale(.7f);
		this.scene.attachChild(this.deuelmiss);
		this.scene.attachChild(this.monstermiss);
		this.scene.attachChild(this.deuelcrit);
		this.scene.attachChild(this.monstercrit);
		
		this.combatblaze = new Rectangle(0, 0, 490, 330, this.vbo);
		this.combatblaze.setColor(1.0f, 0f, 0f);
		this.combatblaze.setAlpha(0.0f);
		
		this.scene.attachChild(combatblaze);
		// for explosion effect
		this.combatblaze3 = new Sprite(-5, -5, this.mCombatBlaze3TextureRegion, this.vbo);
		// Offset by -5 and scaled five times about its top-left corner, the image covers the whole
		// view; it stays transparent until gameOver or Victory fades it in.
		this.combatblaze3.setAlpha(0.0f);
		this.combatblaze3.setScale(5f);
		this.combatblaze3.setScaleCenter(0f, 0f);
		
		this.gameover = new Text(75, 500, this.CE1Font, this.getResources().getString(R.string.combatgameover), this.vbo);
		this. gameover.setAlpha(0.0f);
		this.youwin = new Text(95, 500, this.CE1Font, this.getResources().getString(R.string.combatyouwin), new TextOptions(HorizontalAlign.CENTER), this.vbo);
		this. youwin.setAlpha(0.0f);
		// Starts below the screen; the first quit press slides it to y 65 as the summary's panel.
		this.scorehud = new Sprite(0, 325, this.mScoreHUDTextureRegion, this.vbo);
		this.bluegem = new Sprite(0, 400, this.mGemTextureRegion, this.vbo);
		this.bluegem.setScaleCenter(0, 0);
		this.bluegem.setScale(0.5f);
		this.divider = new Sprite(0, 325, this.mDividerTextureRegion, this.vbo);
		// status icons shown along the top edge
		this.vulnerableicon = new Sprite(296, -5, this.mVulnerableTextureRegion, this.vbo);
		// Icons sit at x 296, 337, 376 and 416 along the top edge, hidden and at 0.4 scale until
		// their Up or On method fades them in.
		this.vulnerableicon.setAlpha(0f);
		this.vulnerableicon.setScale(0.4f);
		scene.attachChild(this.vulnerableicon);
		this.techboosticon = new Sprite(337, -5, this.mCritBoostTextureRegion, this.vbo);
		this.techboosticon.setAlpha(0f);
		this.techboosticon.setScale(0.4f);
		scene.attachChild(this.techboosticon);
		this.acboosticon = new Sprite(376, -5, this.mACBoostTextureRegion, this.vbo);
		this.acboosticon.setAlpha(0f);
		this.acboosticon.setScale(0.4f);
		scene.attachChild(this.acboosticon);
		this.chickenicon = new Sprite(416, -5, this.mChickenTextureRegion, this.vbo);
		this.chickenicon.setAlpha(0f);
		this.chickenicon.setScale(0.4f);
		scene.attachChild(this.chickenicon);
		// Waits below the screen; playerAttack4 holds its only animation.
		this.chickenhead = new Sprite(440, 340, this.ChickenHeadTextureRegion, this.vbo);
		this.chickenhead.setScaleCenter(0, 0);
		this.chickenhead.setScale(0.85f);
		scene.attachChild(this.chickenhead);
		// Waits at (440,400) below the screen; playerAttack2 runs it through three slashes.
		this.techslash = new Sprite(440, 400, this.TechSlashTextureRegion, this.vbo);
		this.techslash.setScale(1.5f);
		scene.attachChild(this.techslash);
		// Hit area for the up button, parked at y 600 until buttonson or button1on moves it to
		// (145,0). ACTION_DOWN shows tile 0 at 0.7 scale; ACTION_UP restores 0.6 with tile 1 and
		// passes id 0 on. Returning true consumes every event on it.
		this.touch1 = new Rectangle(145, 600, 185, 125, this.vbo) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_DOWN:
                    	button1.setScale(0.7f);
                    	button1.stopAnimation(0);
                        break;
                    case TouchEvent.ACTION_UP:
                    	button1.setScale(0.6f);
                    	button1.stopAnimation(1);
                    	resolveButtonPress(0);
                        break;
                }
                return true;
            }
        };
        this.touch1.setColor(1.0f, 1.0f, 1.0f);
        // Hidden but still hit-tested, since touch areas answer by position, not by visibility.
        this.touch1.setVisible(false);
		this.scene.attachChild(touch1);		
		
		// Sprite for the up direction, drawn over its hit area; index 0 in buttons.
		this.button1 = new AnimatedSprite(125, -25, this.CE1Button1TextureRegion, vbo);
		this.button1.setScale(0.6f);
		this.buttons.add(this.button1);
		this.scene.attachChild(this.button1);
		
		// Hit area for the right button, id 1; its on position is (355,60).
		this.touch2 = new Rectangle(355, 600, 130, 200, this.vbo) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_DOWN:
                    	button2.setScale(0.7f);
                    	button2.stopAnimation(0);
                        break;
                    case TouchEvent.ACTION_UP:
                    	button2.setScale(0.6f);
                    	button2.stopAnimation(1);
                    	resolveButtonPress(1);
                        break;
                }
                return true;
            }
        };
        this.touch2.setColor(1.0f, 1.0f, 1.0f);
        this.touch2.setVisible(false);
        this.scene.attachChild(touch2);
		this.button2 = new AnimatedSprite(420, 70, this.mButton2TextureRegion, vbo);
		button2.setScale(0.6f);
		this.buttons.add(this.button2);
		this.scene.attachChild(button2);
		
		// Hit area for the down button, id 2; buttonson puts it at (145,200) and button3on at
		// (145,205).
		this.touch3 = new Rectangle(145, 605, 190, 130, this.vbo) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_DOWN:
                    	button3.setScale(0.7f);
                    	button3.stopAnimation(0);
                        break;
                    case TouchEvent.ACTION_UP:
                    	button3.setScale(0.6f);
                    	button3.stopAnimation(1);
                    	resolveButtonPress(2);
                        break;
                }
                return true;
            }
        };
        this.touch3.setColor(1.0f, 1.0f, 1.0f);
        this.touch3.setVisible(false);
        this.scene.attachChild(touch3);
		this.button3 = new AnimatedSprite(125, 260, this.mButton3TextureRegion, vbo);
		button3.setScale(0.6f);
		this.buttons.add(this.button3);
		this.scene.attachChild(button3);
		
		// Hit area for the left button, id 3; its on position is (0,60).
		this.touch4 = new Rectangle(0, 600, 125, 200, this.vbo) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_DOWN:
                    	button4.setScale(0.7f);
                    	button4.stopAnimation(0);
                        break;
                    case TouchEvent.ACTION_UP:
                    	button4.setScale(0.6f);
                    	button4.stopAnimation(1);
                    	resolveButtonPress(3);
                        break;
                }
                return true;
            }
        };
        this.touch4.setColor(1.0f, 1.0f, 1.0f);
        this.touch4.setVisible(false);
        this.scene.attachChild(touch4);
		this.button4 = new AnimatedSprite(-20, 70, this.mButton4TextureRegion, vbo);
		button4.setScale(0.6f);
		this.buttons.add(this.button4);
		this.scene.attachChild(button4);
		
        // Registered while parked off screen; they start answering only when buttonson or the
        // single on methods move them into view.
        this.scene.registerTouchArea(touch1);
        this.scene.registerTouchArea(touch2);
        this.scene.registerTouchArea(touch3);
        this.scene.registerTouchArea(touch4);
        
		scene.attachChild(combatblaze3);
		scene.attachChild(gameover);
		scene.attachChild(youwin);
		scene.attachChild(divider);
		// Fight button: only ACTION_UP acts. It turns off all four hit areas, sends itself away,
		// then asks Battle3 to start combat; an InterruptedException from combatStart is printed
		// and the handler still returns true.
		this.button5 = new Sprite(100, 340, this.mButton5TextureRegion, vbo) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_UP:
                    	buttonsoff();
                    	fightbuttonaway();
                    	button1off();
                    	button2off();
                    	button3off();
                    	button4off();
                    	try {
                    		currentBattle.combatStart();
                    	} catch (InterruptedException e) {
                    		e.printStackTrace();
                    	}
                        break;
                }
                return true;
            }
        };
        
        // Shop button, parked at x 700 off the right edge but registered at once; LevelUpMethod
        // slides it in. Its release marks a shop visit and leaves for Map3A the way the quit
        // button does, saving progress first.
        this.shopbutton = new Sprite(700,70, this.mShopButtonTextureRegion ,vbo) {
        	 @Override
             public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
             {
                 switch(pSceneTouchEvent.getAction())
                 {
                     case TouchEvent.ACTION_UP:
                    	 currentPlayer.setCurrentShopVisit(1);
                    	 CombatEngine3.this.QUITPROGRESSION = 0;
                         // Music is stopped and soundstatus set to 1 before finish, so the onPause
                         // and onStop that follow leave the unloaded player alone.
                         battlemusicplayer.stopAndUnload();
                         soundstatus = 1;
                         // Progress is written before the scene and textures are released;
                         // SaveMap3Progress reads only the Player.
                         SaveMap3Progress();
                         unloadBattleResources();
                         finish();
                         Intent MainIntent = new Intent(CombatEngine3.this, Map3A.class);
                 		 // CLEAR_TOP closes any activities above an existing Map3A in the task
                 		 // instead of stacking another copy on top of them.
                 		 MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                         startActivity(MainIntent);
                         break;
                 }
                 return true;
             }
           };
         this.scene.registerTouchArea(shopbutton);
        
		// Quit button, driven by QUITPROGRESSION on each release. Press 1 builds the summary;
		// press 2 leaves to Map3A below node 21 or to CombatEngine4 at node 21; press 3 leaves to
		// Map3A. Above node 21 the second press matches neither node test, so a third press is
		// needed.
		this.quitbutton = new Sprite(400, 330, this.battleexitRegion, vbo) {
			// Values column of the summary, kept inside the anonymous button;
			// unloadBattleResources does not detach it but hides the whole scene.
			private Text scoretext2b;
			@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_UP:
                    	CombatEngine3.this.QUITPROGRESSION++;
                		if ((CombatEngine3.this.QUITPROGRESSION == 1)) {
							// first press: show the score summary
							CombatEngine3.this.victoryUp = 0;	
                			// victoryUp is cleared above so the back key works again, and the
                			// speech text is detached to make room for the summary.
                			CombatEngine3.this.removeObject(dialogtext);
		                // Labels start at x -247 and values at x -250 off the left edge; after 0.6
		                // s they slide to (2,91) and (155,110), and the blank lines between values
		                // keep each number level with its label.
		                CombatEngine3.this.scoretext2 = new Text(-247, 100, CombatEngine3.this.CE1Font, CombatEngine3.this.getResources().getString(R.string.combatscorestats), new TextOptions(HorizontalAlign.LEFT), CombatEngine3.this.vbo);
						CombatEngine3.this.scoretext2.setScale(.59f);
						CombatEngine3.this.scene.attachChild(CombatEngine3.this.scoretext2);
		                // At most two decimals: an accuracy of 0.857142 prints as 85.71%.
		                DecimalFormat df1 = new DecimalFormat("##.##");
		                scoretext2b = new Text(-250, 100, CombatEngine3.this.CE1Font, CombatEngine3.this.totalscore+"\n\n"+
							df1.format(((CombatEngine3.this.sequenceaccuracy)*100))+"%"+"\n\n"+
							CombatEngine3.this.largesthit+"\n\n"+
							CombatEngine3.this.criticalcounter, new TextOptions(HorizontalAlign.LEFT), CombatEngine3.this.vbo);
		                scoretext2b.setScale(.59f);
						CombatEngine3.this.scene.attachChild(scoretext2b);
						CombatEngine3.this.scoretext2.setScaleCenter(0f, 0f);	
						scoretext2b.setScaleCenter(0f, 0f);	
						CombatEngine3.this.playercointext.setScaleCenter(0f, 0f);	
						CombatEngine3.this.playercointext.setScale(.9f);
						// Every summary part waits 0.6 s so the panel has started growing first.
						CombatEngine3.this.scorehud.registerEntityModifier(new SequenceEntityModifier(
					        		new DelayModifier(0.6f),
					        		new MoveModifier(1f, 0, 0, 65, 65)
					            ));
						CombatEngine3.this.scoretext2.registerEntityModifier(new SequenceEntityModifier(
					        		new DelayModifier(0.6f),
					        		new MoveModifier(0.3f, 2, 2, 91, 91)
					            ));	
						scoretext2b.registerEntityModifier(new SequenceEntityModifier(
									new DelayModifier(0.6f),
					        		new MoveModifier(0.3f, 155, 155, 110, 110)
					            ));
						// The divider arrives last, after 2.2 s.
						CombatEngine3.this.divider.registerEntityModifier(new SequenceEntityModifier(
								new DelayModifier(2.2f),
					        		new MoveModifier(1f, -20, -20, 33, 33)
					            ));
						// playerleveltext only exists after a level-up, so this test also keeps
						// the handler away from a null.
						if (CombatEngine3.this.levelupcheck == 1) {
						CombatEngine3.this.playerleveltext.registerEntityModifier(new SequenceEntityModifier(
				        		new DelayModifier(0.6f),
				        		new MoveModifier(0.3f, 15, 15, 260, 260),
				        		new AlphaModifier(0.5f, 0.0f, 1.0f)
				            ));	
						CombatEngine3.this.bluegem.registerEntityModifier(new SequenceEntityModifier(
				        		new DelayModifier(0.6f),
				        		new MoveModifier(1f, 310, 310, 268, 268)
				            ));	
						}
						
						// The coin line jumps from x 205 to 240 at y 274 and then fades in.
						CombatEngine3.this.playercointext.registerEntityModifier(new SequenceEntityModifier(
				        		new DelayModifier(0.6f),
				        		new MoveModifier(0.1f, 205, 240, 274, 274),
				        		new AlphaModifier(0.3f, 0.0f, 1.0f)
				            ));
						CombatEngine3.this.scoreheader.registerEntityModifier(new SequenceEntityModifier(
								new DelayModifier(0.6f),
					        		new MoveModifier(1f, -140, 15, -40, 8)
					            ));	
						
						CombatEngine3.this.portrait.registerEntityModifier(
		    			new MoveModifier(0.3f, CombatEngine3.this.portrait.getX(), CombatEngine3.this.portrait.getX(), 400, 400)
		    			);
						// The speech panel grows 5.5 times to fill the screen as the summary's
						// backdrop and fades to 0.3.
						CombatEngine3.this.dialogbox.registerEntityModifier(new SequenceEntityModifier(
								 new ParallelEntityModifier(
												new ScaleModifier(0.9f, 1.0f, 5.5f)
												),
												 new AlphaModifier(0.9f, 0.8f, 0.3f)
																 ));
						CombatEngine3.this.monstertitle.registerEntityModifier(
				    			new MoveModifier(0.5f, 20, -800, 195, 195)
				    			);
						CombatEngine3.this.quitbutton.registerEntityModifier(new SequenceEntityModifier(
				        		new ScaleModifier(0.4f, 0.7f, 0.6f),
				        		new ScaleModifier(0.4f, 0.6f, 0.7f)
				            ));
						CombatEngine3.this.removeObject(dialogtext);

		                // sword rating: 3 for a perfect run, 2 for 75% or better, otherwise 1
		                if (sequenceaccuracy == 1.0f) {
		                	// The exact float test passes only when every sequence was hit.
		                	// Example: 6 of 8 gives 0.75 and two swords, 5 of 8 gives 0.625 and
		                	// one. Each rating sprite starts below the screen at (40,430) and,
		                	// after 1 s, jumps to (245,171) and fades in.
		                	CombatEngine3.this.score3 = new Sprite(40, 430, CombatEngine3.this.mScore3TextureRegion, CombatEngine3.this.vbo);
				    		CombatEngine3.this.score3.setScaleCenter(0f, 0f);
				    		CombatEngine3.this.score3.setScale(0.65f);
				    		CombatEngine3.this.scene.attachChild(CombatEngine3.this.score3);
				    		CombatEngine3.this.score3.registerEntityModifier(new SequenceEntityModifier(
				                    new ParallelEntityModifier(
				                        		new DelayModifier(1.0f)
				                    ),
				                	new ParallelEntityModifier( 
				                		new MoveModifier(0.3f, 245, 245, 171, 171),
				                		new AlphaModifier(0.5f, 0.0f, 1.0f)
				                		)
				    		));
		                } else if ((sequenceaccuracy >= .75) && (sequenceaccuracy <1)) {
		                	CombatEngine3.this.score2 = new Sprite(40, 430, CombatEngine3.this.mScore2TextureRegion, CombatEngine3.this.vbo);
		                	CombatEngine3.this.score2.setScaleCenter(0f, 0f);
		                	CombatEngine3.this.score2.setScale(0.65f);
		                	CombatEngine3.this.scene.attachChild(CombatEngine3.this.score2);
		                	CombatEngine3.this.score2.registerEntityModifier(new SequenceEntityModifier(
				                    new ParallelEntityModifier(
				                        		new DelayModifier(1.0f)
				                    ),
				                	new ParallelEntityModifier( 
				                		new MoveModifier(0.3f, 245, 245, 171, 171),
				                		new AlphaModifier(0.5f, 0.0f, 1.0f)
				                		)
		                		));
		                } else {
		                	CombatEngine3.this.score1 = new Sprite(40, 430, CombatEngine3.this.mScore1TextureRegion, CombatEngine3.this.vbo);
				    		CombatEngine3.this.score1.setScaleCenter(0f, 0f);
				    		CombatEngine3.this.score1.setScale(0.65f);
				    		CombatEngine3.this.scene.attachChild(CombatEngine3.this.score1);
				    		CombatEngine3.this.score1.registerEntityModifier(new SequenceEntityModifier(
				    				new ParallelEntityModifier(
				                        		new DelayModifier(1.0f)
				                    ),
				                	new ParallelEntityModifier( 
				                		new MoveModifier(0.3f, 245, 245, 171, 171),
				                		new AlphaModifier(0.5f, 0.0f, 1.0f)
				                		)
				    		));
		                }
				} else if ((CombatEngine3.this.QUITPROGRESSION == 2) && (CombatEngine3.this.currentPlayer.getCurrentMap3Node() < 21)) {
                		CombatEngine3.this.QUITPROGRESSION = 0;
                        battlemusicplayer.stopAndUnload();
                        soundstatus = 1;
                        SaveMap3Progress();
                        unloadBattleResources();
                        finish();
                        Intent MainIntent = new Intent(CombatEngine3.this, Map3A.class);
                		MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(MainIntent);
                        } else if ((CombatEngine3.this.QUITPROGRESSION == 2) && (CombatEngine3.this.currentPlayer.getCurrentMap3Node() == 21)) {
                        	// Node 21 is followed by CombatEngine4 instead of the map.
                        	CombatEngine3.this.QUITPROGRESSION = 0;
                            battlemusicplayer.stopAndUnload();
                            soundstatus = 1;
                            SaveMap3Progress();
                            unloadBattleResources();
                            finish();
                            Intent MainIntent = new Intent(CombatEngine3.this, CombatEngine4.class);
                    		MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(MainIntent);
                		
                	} else if (CombatEngine3.this.QUITPROGRESSION == 3) {
               	 // Reached on the first press after gameOver, which set the counter to 2, or on
               	 // the third press above node 21.
               	 CombatEngine3.this.battlemusicplayer.stopAndUnload();
                 CombatEngine3.this.soundstatus = 1;
                 CombatEngine3.this.SaveMap3Progress();
                 CombatEngine3.this.unloadBattleResources();
                 CombatEngine3.this.finish();
                 Intent Map1Intent = new Intent(CombatEngine3.this, Map3A.class);
         		 Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 CombatEngine3.this.startActivity(Map1Intent);
                	}
                        break;
                }
                return true;
            }
        };
		// Children draw in the order they are attached, so these, attached last, appear over the
		// enemy, the HUD and the flashes.
		this.scene.attachChild(portrait);
		this.scene.attachChild(dialogbox);
		this.scene.attachChild(dialogtext);
		this.scene.attachChild(scorehud);
		this.scene.attachChild(bluegem);
		this.scene.attachChild(scoretext);
		this.scene.attachChild(playercointext);
		this.scene.attachChild(scoreheader);
		this.scene.attachChild(button5);
		this.scene.attachChild(quitbutton);
		this.scene.attachChild(notifymiss);
		this.scene.attachChild(notifycrit);
		this.scene.attachChild(notifytimeout);
		this.scene.attachChild(curse);
		this.scene.attachChild(shopbutton);
		// Hidden until inifightbuttonappear fades it in at 4.8 s.
		this.button5.setAlpha(0.0f);
		this.quitbutton.setScale(.7f);
		this.quitbutton.setFlippedHorizontal(true);
		this.shopbutton.setScale(.7f);
		// Registered at once, but it sits below the screen until Victory or gameOver raises it.
		this.scene.registerTouchArea(quitbutton);		
		
		this.dialogtext.setText(MonsterIntro);
		this.dialogtext.setScaleCenter(0f, 0f);
		this.dialogtext.setPosition(15, 225);
		// Left-aligned at 0.8 scale over the speech panel; it fades in and out with the portrait
		// during the intro.
		this.monstertitle = new Text(15, 195, this.CE1Font, MonsterName, new TextOptions(HorizontalAlign.LEFT), this.vbo);
		this.monstertitle.setScale(.8f);
		this.monstertitle.setScaleCenter(0f, 0f);
        this.scene.attachChild(this.monstertitle);
        
        this.pickmove = new Sprite(110, 130, this.mPickMoveTextureRegion, vbo);
		this.scene.attachChild(pickmove);
        this.pickmove.setScale(1.4f);
		this.pickmove.setAlpha(0.0f);
		
		// Tile 3, alpha 0 and every hit area off: the buttons stay inert until the intro fades
		// them in and combat turns areas on.
		this.button1.stopAnimation(3);
		this.button2.stopAnimation(3);
		this.button3.stopAnimation(3);
		this.button4.stopAnimation(3);
		this.button1.setAlpha(0);
		this.button2.setAlpha(0);
		this.button3.setAlpha(0);
		this.button4.setAlpha(0);
		button1off();
		button2off();
		button3off();
		button4off();
		
		// From here on the back key can leave the battle, once the two-second timer has also
		// fired.
		this.combatloaded = true;
		//now setting up for modifier registration
		this.monstertitle.registerEntityModifier(new SequenceEntityModifier(
        		new AlphaModifier(0.4f, 0f, 1f),
        		new DelayModifier(2.3f),
        		new AlphaModifier(0.2f, 1f, 0f)
        		
        	));
		// Intro timeline in seconds: title and portrait show from 0.4 to 2.7 and are gone by 2.9,
		// the panel fades and the speech moves off at 2.6, the score backing fades in from 3.0,
		// the HUD slides at 3.6, enemy and buttons fade in at 3.8, bars at 4.0, the score at 4.3,
		// hit point numbers at 4.5 and the fight button at 4.8.
		this.portrait.registerEntityModifier(new SequenceEntityModifier(
        		new AlphaModifier(0.4f, 0f, 1f),
        		new DelayModifier(2.3f),
        		new AlphaModifier(0.2f, 1f, 0f)
        		
        	));
		this.dialogbox.registerEntityModifier(new SequenceEntityModifier(
        		new ParallelEntityModifier(
        				new DelayModifier(2.6f)
                		),
                		new ParallelEntityModifier(
                        		new AlphaModifier(0.2f, 0.8f, 0f)
                		)
                		
        	));
		// The speech text is moved below the screen rather than detached, so Victory and gameOver
		// can give it a new line and move it back.
		this.dialogtext.registerEntityModifier(new SequenceEntityModifier(
        		new DelayModifier(2.6f),
                		new MoveModifier(0.1f, 20, 20, 370, 370)
        	));
		this.scoretext.setScaleCenter(0f, 0f);
		this.scoretext.registerEntityModifier(new SequenceEntityModifier(
        		new DelayModifier(4.3f),
                new MoveModifier(0.7f, -100, 0, 0, 0)
        	));	
		this.scorebacker.registerEntityModifier(new SequenceEntityModifier(
        		new DelayModifier(3.0f),
                new AlphaModifier(1.0f, 0f, 0.7f)
        	));	
		this.mMonsterHealthBar.registerEntityModifier(
		new SequenceEntityModifier(
			 new ParallelEntityModifier(
    		new DelayModifier(4.0f)
			 ),
    		
    		 new ParallelEntityModifier(
    		new AlphaModifier(0.4f, 0f, 1f)
    		)
    		
    		
    	));
		this.mPlayerHealthBar.registerEntityModifier(
				new SequenceEntityModifier(
						 new ParallelEntityModifier(
				    		new DelayModifier(4.0f)
							 ),
				    		
				    		 new ParallelEntityModifier(
				    		new AlphaModifier(0.4f, 0f, 1f)
				    		)
				    	));
		this.remainingPlayerHP.registerEntityModifier(new SequenceEntityModifier(
				 new ParallelEntityModifier(
	    		new DelayModifier(4.5f)
				 ),
	    		
	    		 new ParallelEntityModifier(
	    		new AlphaModifier(0.5f, 0f, 1f)
	    		)
        	));
		this.remainingMonsterHP.registerEntityModifier(new SequenceEntityModifier(
				 new ParallelEntityModifier(
	    		new DelayModifier(4.5f)
				 ),
	    		
	    		 new ParallelEntityModifier(
	    		new AlphaModifier(0.5f, 0f, 1f)
	    		)
        	));
		
		this.enemy1.registerEntityModifier(new SequenceEntityModifier(
        		new DelayModifier(3.8f),
                new AlphaModifier(0.5f, 0f, 1f)
        	));
		// Each strip overshoots and settles: the top one to y -50 then -40, the right one to x 400
		// then 390, the bottom one to y 280 then 270, the left one to x -83 then -73.
		// enemyAttacks, Victory and gameOver all animate from these rest positions.
		this.combathud1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.6f),
        		new MoveModifier(0.3f, 151, 151, -120, -50),
        		new MoveModifier(0.2f, 151, 151, -50, -40)
        	));
		this.combathud2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.6f),
        		new MoveModifier(0.4f, 500, 400, 110, 110),
        		new MoveModifier(0.2f, 400, 390, 110, 110)
        	));
		this.combathud3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.6f),
        		new MoveModifier(0.4f, 151, 151, 400, 280),
        		new MoveModifier(0.2f, 151, 151, 280, 270)
        	));
		this.combathud4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.6f),
        		new MoveModifier(0.4f, -120, -83, 110, 110),
        		new MoveModifier(0.2f, -83, -73, 110, 110)
        	));
		this.button1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.8f),
                new AlphaModifier(0.6f, 0f, 1f)
        	));
		this.button2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.8f),
                new AlphaModifier(0.6f, 0f, 1f)
        	));
		this.button3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.8f),
                new AlphaModifier(0.6f, 0f, 1f)
        	));
		this.button4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.8f),
                new AlphaModifier(0.6f, 0f, 1f)
        	));	
		// Schedules the fight button's entrance at 4.8 and 5.1 s, just after the intro ends.
		this.inifightbuttonappear();
		
	    // The voice starts 600 ms in, on a Timer thread, so the effects player is called from
	    // outside the update and UI threads.
	    new Timer().schedule(new TimerTask() {
	        @Override
	        public void run() {
	        	battlesfxplayer.setFile(mEnemyVoice);
        		battlesfxplayer.play();  
	        }
	    }, 600);
  		// After two seconds the back key's plain exit is allowed.
  		new Timer().schedule(new TimerTask() {
		        @Override
		        public void run() {
		        	disableBackButton = 1;
		        }
		    }, 2000);
		// The same four rectangles are registered a second time here.
		this.scene.registerTouchArea(touch1);
        this.scene.registerTouchArea(touch2);
        this.scene.registerTouchArea(touch3);
        this.scene.registerTouchArea(touch4);
		return this.scene;
	}
	/**
	 * Empty and not an override; nothing in this class calls it.
	 */
	public void onLoadComplete() {
	}
	/**
	 * Back key: ignored while victoryUp is 1. With QUITPROGRESSION at 2, as after gameOver, it
	 * saves progress and leaves; otherwise, once the two-second timer has fired, it leaves without
	 * saving. super.onBackPressed is never called, so back during the first two seconds of a
	 * normal battle does nothing.
	 */
	@Override
	public void onBackPressed()
	{
		if ((this.combatloaded || this.disableBackButton != 0) && this.victoryUp != 1) {
			if (this.QUITPROGRESSION == 2) {
				this.QUITPROGRESSION = 0;
				this.battlemusicplayer.stopAndUnload();
				this.soundstatus = 1;
				// The monster is reset on the way out.
				this.currentMonster.ResetMonster1();
				this.SaveMap3Progress();
				this.unloadBattleResources();
				this.finish();
				Intent MainIntent = new Intent(CombatEngine3.this, Map3A.class);
			    MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.startActivity(MainIntent);
			} else if (this.combatloaded && this.disableBackButton == 1) {
               	 // This exit skips SaveMap3Progress, so preferences keep only what was saved
               	 // earlier.
               	 this.battlemusicplayer.stopAndUnload();
                 this.soundstatus = 1;
                 this.currentMonster.ResetMonster1();
                 this.unloadBattleResources();
                 this.finish();
                 Intent Map1Intent = new Intent(this, Map3A.class);
         		 Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 this.startActivity(Map1Intent);
			}
		}
	}
	/**
	 * Shows the damage as a whole number centred on x 240: a text 40 px wide gives damageX 200.
	 * After 0.8 s it rises from y 80 to 60 while fading out. setText comes first so getWidth
	 * measures the new number.
	 */
	public void showDamageToPlayer(float damage) {
				damageToPlayer.setText(""+(int)damage);
				damageX = 240 - (damageToPlayer.getWidth() / 2);
				damageToPlayer.registerEntityModifier(new SequenceEntityModifier(
		        		new ParallelEntityModifier(
		        				new DelayModifier(0.8f)
		                		),          
		                new ParallelEntityModifier(
		                		new MoveModifier(0.8f, damageX, damageX, 80, 60),
		                		new AlphaModifier(0.8f, 1f, 0f)
		                		)
		                		
		        	));
	}
	/**
	 * Same as showDamageToPlayer but it waits 1 s, so the monster's number follows the player's.
	 */
	public void showDamageToMonster(float damage) {
		damageToMonster.setText(""+(int)damage);
		damageX = 240 - (damageToMonster.getWidth() / 2);
		damageToMonster.registerEntityModifier(new SequenceEntityModifier(
        		new ParallelEntityModifier(
        				new DelayModifier(1f)
                		),          
                new ParallelEntityModifier(
                		new MoveModifier(0.8f, damageX, damageX, 80, 60),
                		new AlphaModifier(0.8f, 1f, 0f)
                		)
                		
        	));
	
	}
	
	/**
	 * Detaches under the engine lock so the update thread is not updating or drawing the children
	 * list at the same moment; null is ignored.
	 */
	private void removeAnimatedSprite(final AnimatedSprite sprite) {
		if (sprite != null) {
		final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		this.mEngine.getScene().detachChild(sprite);
		engineLock.unlock();
		}
	}
	
	/**
	 * Same locking as removeAnimatedSprite for a Text, through the engine's scene, which is the
	 * one onCreateScene returned.
	 */
	private void removeChangeText(final Text text) {
		if (text != null) {
		final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		this.mEngine.getScene().detachChild(text);
		engineLock.unlock();
		}
	}
	
	 
	/**
	 * Releases the battle before finish: the scene is hidden first so nothing detached or unloaded
	 * is drawn, then texts and sprites are detached, the monster strings cleared, and the font and
	 * all four atlases unloaded. Anything drawn from those atlases afterwards has no texture, so
	 * no screen change should follow this call.
	 */
	public void unloadBattleResources() {
		this.scene.setVisible(false);
		this.scoreheader.clearEntityModifiers();
		this.gameover.clearEntityModifiers();
		this.youwin.clearEntityModifiers();
		this.monstertitle.clearEntityModifiers();

		this.removeChangeText(this.remainingMonsterHP);
		this.removeChangeText(this.damageToMonster);
		this.removeChangeText(this.remainingPlayerHP);
		this.removeChangeText(this.damageToPlayer);
		this.removeChangeText(this.scoretext);
		this.removeObject(this.scoretext);
		this.removeObject(this.playerleveltext);
		this.removeObject(this.playercointext);
		this.removeObject(this.dialogtext);
		this.removeObject(this.notifymiss);
		this.removeObject(this.notifycrit);
		this.removeObject(this.notifytimeout);
		this.removeObject(this.curse);
		this.removeObject(this.scoretext2);
		this.removeSprite(this.portrait);
		this.removeAnimatedSprite(this.enemy1);
		// Monster strings are cleared, so a later setText with them would pass null.
		this.cursewords = null;
		this.MonsterWin = null;
		this.MonsterWinPerfect = null;
		this.MonsterLose = null;
		this.MonsterSoundHit = null;
		this.MonsterGraphic = null;
		this.MonsterVoice = null;
		this.MonsterIntro = null;
		this.MonsterPortrait = null;
		this.MonsterName = null;
		this.mEngine.getFontManager().unloadFont(this.CE1Font);
		this.CE1Battle1BackgroundTexture.unload();
		this.CE1EnemyTexture.unload();
		this.mScoreHUDTexture.unload();
		this.CE1FontTexture.unload();
	}
	/**
	 * Miss notice: after 0.4 s the text appears centred at y 130, fades while growing to 1.6, then
	 * parks at y -130. Both miss labels pulse at the same time at x 70 and 300 for about 1.6 s,
	 * then return to (0,400). A MoveModifier whose start and end match only holds the position for
	 * its length.
	 */
	public void notifyMiss() {
        notifymiss.registerEntityModifier(new SequenceEntityModifier(
        		new ParallelEntityModifier(
        				new DelayModifier(0.4f)
                		),          
                new ParallelEntityModifier(
                		new MoveModifier(0.1f, 240 - (notifymiss.getWidth() / 2) , 240 - (notifymiss.getWidth() / 2), 130, 130),
                		new AlphaModifier(0.7f, 1f, 0f),
                		new ScaleModifier(0.6f, 1.0f, 1.6f)
                		),
                 new ParallelEntityModifier (
                		 new MoveModifier(0.2f, 240 - (notifymiss.getWidth() / 2), 240 - (notifymiss.getWidth() / 2), -130, -130)
                		)
                		
        	));
        // Scale and alpha are reset first because the previous run left the label at scale 0.8 and
        // alpha 0.
        deuelmiss.setScale(.5f);
        deuelmiss.setAlpha(1f);
		deuelmiss.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(0.4f)
						),          
		        new ParallelEntityModifier(
		        		new MoveModifier(0.4f, 70, 70, 150, 150),
		        		new ScaleModifier(0.4f, .5f, .7f)
		        		),
		        new ParallelEntityModifier(
        		new MoveModifier(0.4f, 70, 70, 150, 150),
        		new ScaleModifier(0.4f, .7f, .5f)
        		),
        		new ParallelEntityModifier(
            		new MoveModifier(0.4f, 70, 70, 150, 150),
            		new ScaleModifier(0.4f, .5f, .8f),
            		new AlphaModifier(0.4f, 1f, 0f)
            		),
            			new ParallelEntityModifier(
        		new MoveModifier(0.1f, 0, 0, 400, 400)
        		)
        		));
        monstermiss.setScale(.5f);
        monstermiss.setAlpha(1f);
        monstermiss.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(0.4f)
						),          
		        new ParallelEntityModifier(
		        		new MoveModifier(0.4f, 300, 300, 150, 150),
		        		new ScaleModifier(0.4f, .5f, .7f)
		        		),
		        new ParallelEntityModifier(
		        		new MoveModifier(0.4f, 300, 300, 150, 150),
        		new ScaleModifier(0.4f, .7f, .5f)
        		),
        		new ParallelEntityModifier(
            		new MoveModifier(0.4f, 300, 300, 150, 150),
            		new ScaleModifier(0.4f, .5f, .8f),
            		new AlphaModifier(0.4f, 1f, 0f)
            		),
            			new ParallelEntityModifier(
        		new MoveModifier(0.1f, 0, 0, 400, 400)
        		)
        
        		));
	}
	/**
	 * Curse line: after 0.2 s it is centred on x 235 and drifts from y 80 to 55, fading while it
	 * grows from 0.5 to 0.65, then parks at y -130.
	 */
	public void notifyCurse() {
		curse.registerEntityModifier(new SequenceEntityModifier(
        		new ParallelEntityModifier(
        				new DelayModifier(0.2f)
                		),          
                new ParallelEntityModifier(
                		new MoveModifier(0.7f, 235 - (curse.getWidth() / 2) , 235 - (curse.getWidth() / 2), 80, 55),
                		new AlphaModifier(0.8f, 1f, 0f),
                		new ScaleModifier(0.8f, 0.5f, 0.65f)
                		),
                 new ParallelEntityModifier (
                		 new MoveModifier(0.2f, 235 - (curse.getWidth() / 2), 235 - (curse.getWidth() / 2), -130, -130)
                		)
                		
        	));
	}	
	/**
	 * Critical hit: the sparkles start invisible at (180,85) and jump to full alpha when their
	 * second step begins, then fade as they drift, one right to 230, one down to (175,105), one
	 * left to 140, over 0.6, 0.7 and 0.8 s so they vanish in turn.
	 */
	public void notifyCrit() {
		dazzle1.setAlpha(0f);
		dazzle2.setAlpha(0f);
		dazzle3.setAlpha(0f);
		dazzle1.setScale(0.8f);
		dazzle2.setScale(0.8f);
		dazzle3.setScale(0.8f);
		dazzle1.registerEntityModifier(new SequenceEntityModifier(
        		new ParallelEntityModifier(
                		new MoveModifier(0.2f, 180 , 180, 85, 85)
        		),
                		
                 new ParallelEntityModifier (
                		 		new AlphaModifier(0.6f, 1f, 0.0f),
                		new MoveModifier(0.6f, 190 , 230, 85, 95),
                		new ScaleModifier(0.6f, 0.7f, 0.8f)
                		)

        	));
		dazzle2.registerEntityModifier(new SequenceEntityModifier(
        		new ParallelEntityModifier(
                		new MoveModifier(0.2f, 180 , 180, 85, 85)
        		),
                		
                 new ParallelEntityModifier (
                		 		new AlphaModifier(0.7f, 1f, 0.0f),
                		new MoveModifier(0.7f, 180 , 175, 85, 105),
                		new ScaleModifier(0.7f, 0.7f, 0.8f)
                		)
                		
        	));
		dazzle3.registerEntityModifier(new SequenceEntityModifier(
        		new ParallelEntityModifier(
                		new MoveModifier(0.2f, 180 , 180, 85, 85)
        		),
                		
                 new ParallelEntityModifier (
                		 		new AlphaModifier(0.8f, 1f, 0.0f),
                		new MoveModifier(0.8f, 170 , 140, 85, 100),
                		new ScaleModifier(0.8f, 0.7f, 0.8f)
                		)
                		
        	));
		
        // The crit notice grows from 0.1 to 1.6 while fading, starting 0.4 s in.
        notifycrit.registerEntityModifier(new SequenceEntityModifier(
        		new ParallelEntityModifier(
        				new DelayModifier(0.4f)
                		),          
                new ParallelEntityModifier(
                		new MoveModifier(0.1f, 240 - (notifycrit.getWidth() / 2) , 240 - (notifycrit.getWidth() / 2), 130, 130),
                		new AlphaModifier(0.8f, 1f, 0f),
                		new ScaleModifier(0.7f, 0.1f, 1.6f)
                		),
                 new ParallelEntityModifier (
                		 new MoveModifier(0.2f, 240 - (notifycrit.getWidth() / 2), 240 - (notifycrit.getWidth() / 2), -130, -130)
                		)
                		
        	));
        // Same label timing as notifyMiss, with the crit labels reset for the same reason.
        deuelcrit.setScale(.5f);
        deuelcrit.setAlpha(1f);
        deuelcrit.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(0.4f)
						),          
		        new ParallelEntityModifier(
		        		new MoveModifier(0.4f, 70, 70, 150, 150),
		        		new ScaleModifier(0.4f, .5f, .7f)
		        		),
		        new ParallelEntityModifier(
		        		new MoveModifier(0.4f, 70, 70, 150, 150),
        		new ScaleModifier(0.4f, .7f, .5f)
        		),
        		new ParallelEntityModifier(
            		new MoveModifier(0.4f, 70, 70, 150, 150),
            		new ScaleModifier(0.4f, .5f, .8f),
            		new AlphaModifier(0.4f, 1f, 0f)
            		),
            			new ParallelEntityModifier(
        		new MoveModifier(0.1f, 0, 0, 400, 400)
        		)
        		));
        monstercrit.setScale(.5f);
        monstercrit.setAlpha(1f);
        monstercrit.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(0.4f)
						),          
		        new ParallelEntityModifier(
		        		new MoveModifier(0.4f, 300, 300, 150, 150),
		        		new ScaleModifier(0.4f, .5f, .7f)
		        		),
		        new ParallelEntityModifier(
		        		new MoveModifier(0.4f, 300, 300, 150, 150),
       		new ScaleModifier(0.4f, .7f, .5f)
       		),
       		new ParallelEntityModifier(
           		new MoveModifier(0.4f, 300, 300, 150, 150),
           		new ScaleModifier(0.4f, .5f, .8f),
           		new AlphaModifier(0.4f, 1f, 0f)
           		),
           			new ParallelEntityModifier(
       		new MoveModifier(0.1f, 0, 0, 400, 400)
       		)
       
       		));
	}
	/**
	 * Time-out notice: no delay, centred at y 220 near the bottom, fades while growing from 0.9 to
	 * 1.2, then parks at y -130.
	 */
	public void notifyTimeout() {
        notifytimeout.registerEntityModifier(new SequenceEntityModifier(
                new ParallelEntityModifier(
                		new MoveModifier(0.1f, 240 - (notifytimeout.getWidth() / 2) , 240 - (notifytimeout.getWidth() / 2), 220, 220),
                		new AlphaModifier(0.8f, 1f, 0f),
                		new ScaleModifier(0.7f, 0.9f, 1.2f)
                		),
                 new ParallelEntityModifier (
                		 new MoveModifier(0.2f, 240 - (notifytimeout.getWidth() / 2), 240 - (notifytimeout.getWidth() / 2), -130, -130)
                		)
                		
        	));
	}
	/**
	 * Turns every hit area off and plays tiles 2 then 3 once, for 300 and 200 ms, on one button
	 * with a short pulse. number indexes buttons, so 0 to 3 are valid and any other value throws
	 * IndexOutOfBoundsException.
	 */
	public void highlightButton(int number) {
		this.button1off();
		this.button2off();
		this.button3off();
		this.button4off();
		this.buttons.get(number).animate( new long[]{300, 200}, 2, 3, false);
		this.buttons.get(number).registerEntityModifier( new SequenceEntityModifier(
			new ScaleModifier(0.2f, 0.6f, 0.75f),
			new ScaleModifier(0.3f, 0.75f, 0.6f)
			));
	}
	/**
	 * Each attack method begins by snapping the up button from 1.4 and the others from 0.8 back to
	 * 0.6 and playing its sound once. Here a white flash hits at 0.8 s, the whole scene zooms to
	 * 1.35 from 0.5 s, and the monster swells by 0.15 from 0.7 s.
	 */
	public void playerAttack1() {
		this.button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		this.button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		battlesfxplayer.setFile(this.attack1URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume((float)0.7);
	    battlesfxplayer.setLooping(false);
	    this.healthsync = 0;
		this.combatblaze2.registerEntityModifier(new SequenceEntityModifier(
				 new AlphaModifier(0.8f, 0f, 0f),

				 new AlphaModifier(0.1f, 0f, 0.7f),
				 new AlphaModifier(0.3f, 0.7f, 0f)
				 ));
			this.scene.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new DelayModifier(0.5f)),
				new ParallelEntityModifier(new ScaleModifier(0.4f, 1f, 1.35f)),
				new ParallelEntityModifier(new ScaleModifier(0.2f, 1.35f, 1f))
				));
			this.enemy1.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new DelayModifier(0.7f)),
					new ParallelEntityModifier(new ScaleModifier(0.3f, MonsterScale, MonsterScale+0.15f)),
					new ParallelEntityModifier(new ScaleModifier(0.2f, MonsterScale+0.15f, MonsterScale))
					));
	}
	public void playerAttack2() {
		this.button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		this.button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		battlesfxplayer.setFile(this.attack2URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume((float)0.7);
	    battlesfxplayer.setLooping(false);
	    this.healthsync = 800;
	    // The slash waits out of view at (200,400) for 1 s, then crosses three times at fixed
	    // angles of 15, 220 and 85 degrees and ends at (500,500) off screen, while the white flash
	    // blinks three times from 1.1 s.
	    this.techslash.registerEntityModifier(new SequenceEntityModifier(
			new ParallelEntityModifier(
			new MoveModifier(1f, 200, 200, 400, 400),
			new RotationModifier(0.1f, 15, 15)
			),
			new ParallelEntityModifier(
			new MoveModifier(0.2f, 180, 110, 150, 150),
			new AlphaModifier(0.2f, 1f, 0.4f)
			),
			new ParallelEntityModifier(
			new MoveModifier(0.2f, 200, 300, 200, 230),
			new RotationModifier(0.2f, 220, 220),
			new AlphaModifier(0.2f, 1f, 0.4f)
			),
			new ParallelEntityModifier(
			new MoveModifier(0.2f, 155, 165, 120, 95),
			new RotationModifier(0.2f, 85, 85),
			new AlphaModifier(0.2f, 1f, 0.4f)
			),
			new ParallelEntityModifier(
		    new MoveModifier(0.2f, 500, 500, 500, 500),
		    new AlphaModifier(0.1f, 0f, 1f)
			)
	    ));
		this.combatblaze2.registerEntityModifier(new SequenceEntityModifier(
				 new AlphaModifier(1.1f, 0f, 0f),
				 new AlphaModifier(0.1f, 0f, 0.6f),
				 new AlphaModifier(0.1f, 0.6f, 0f),
				 new AlphaModifier(0.1f, 0f, 0.7f),
				 new AlphaModifier(0.1f, 0.7f, 0f),
				 new AlphaModifier(0.1f, 0f, 0.7f),
				 new AlphaModifier(0.1f, 0.7f, 0f)
				 ));
	}
	/**
	 * Attack 3 is its sound plus a single flash at 0.9 s.
	 */
	public void playerAttack3() {
		this.button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		this.button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		battlesfxplayer.setFile(this.attack3URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume((float)0.7);
	    battlesfxplayer.setLooping(false);
	    this.healthsync = 150;
		this.combatblaze2.registerEntityModifier(new SequenceEntityModifier(
				 new AlphaModifier(0.9f, 0f, 0f),
				 new AlphaModifier(0.2f, 0f, 0.7f),
				 new AlphaModifier(0.3f, 0.7f, 0f)
				 ));
	}
	/**
	 * Attack 4 flashes at 1.0 s while the chicken head rises from (0,330) to (60,215) over 1.6 s
	 * and drops back to (20,330).
	 */
	public void playerAttack4() {
		this.button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		this.button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		battlesfxplayer.setFile(this.attack4URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume((float)0.7);
	    battlesfxplayer.setLooping(false);
	    this.healthsync = 250;
		this.combatblaze2.registerEntityModifier(new SequenceEntityModifier(
				 new AlphaModifier(1.0f, 0f, 0f),
				 new AlphaModifier(0.1f, 0f, 0.7f),
				 new AlphaModifier(0.3f, 0.7f, 0f)
				 ));
		this.chickenhead.registerEntityModifier(
				new SequenceEntityModifier(
				new MoveModifier(1.6f, 0, 60, 330, 215), 
				new MoveModifier(0.4f, 60, 20, 215, 330)	
					));
	}

	/**
	 * Enemy attack: plays the monster's hit sound, plays tiles 5 and 6 once for 300 and 110 ms,
	 * flashes red at 0.4 s, jolts the background down from 1.1 scale at 0.3 s, and shakes every
	 * button and HUD strip 10 px outward and back from 0.3 s.
	 */
	public void enemyAttacks() {
		battlesfxplayer.setFile(this.mEnemyAttack1);
		battlesfxplayer.play();
		battlesfxplayer.setVolume((float)0.7);
	    battlesfxplayer.setLooping(false);
		this.healthsync = -500;
		
		// A retaliation value of exactly 0.0 hides the chicken icon.
		if (currentMonster.getMonsterRetaliation() == 0.0f) {
		this.chickenOff();
		}
		// Not looping: the sprite stays on tile 6 until resetMonster or fightbuttonappear restarts
		// the idle loop.
		this.enemy1.animate(new long[]{300,110}, 5, 6, false);
		
		this.combatblaze.registerEntityModifier(new SequenceEntityModifier(
        		new ParallelEntityModifier(
        				new AlphaModifier(0.4f, 0f, 0f)
                		),
        		new ParallelEntityModifier(
        				new AlphaModifier(0.2f, 0f, 1f)
        				),
                new ParallelEntityModifier (
                		new AlphaModifier(0.4f, 1f, 0f)
                		)
                		
        	));
		
		this.battlebackground.registerEntityModifier(new SequenceEntityModifier(
        		new ParallelEntityModifier(new DelayModifier(0.3f)),
                new ParallelEntityModifier(new ScaleModifier(0.3f, 1.1f, 1f))
        	));
		// The shake starts from the rest positions set in onCreateScene and the intro, so moving a
		// button or strip means changing these numbers as well.
		this.button1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.3f),
				new MoveModifier(0.3f, 125, 125, -25, -35),
				new MoveModifier(0.2f, 125, 125, -35, -25)
        	));
		this.button2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.3f),
				new MoveModifier(0.3f, 420, 430, 70, 70),
				new MoveModifier(0.2f, 430, 420, 70, 70)
        	));
		this.button3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.3f),
				new MoveModifier(0.3f, 125, 125, 260, 270),
				new MoveModifier(0.2f, 125, 125, 270, 260)
        	));
		this.button4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.3f),
				new MoveModifier(0.3f, -20, -30, 70, 70),
				new MoveModifier(0.2f, -30, -20, 70, 70)
        	));
		this.combathud1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.3f),
        		new MoveModifier(0.3f, 151, 151, -40, -50),
        		new MoveModifier(0.2f, 151, 151, -50, -40)
        	));
		this.combathud2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.3f),
        		new MoveModifier(0.3f, 390, 400, 110, 110),
        		new MoveModifier(0.2f, 400, 390, 110, 110)
        	));
		this.combathud3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.3f),
        		new MoveModifier(0.3f, 151, 151, 270, 280),
        		new MoveModifier(0.2f, 151, 151, 280, 270)
        	));
		this.combathud4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.3f),
        		new MoveModifier(0.3f, -73, -83, 110, 110),
        		new MoveModifier(0.2f, -83, -73, 110, 110)
        	));
	}
	/**
	 * Loss: QUITPROGRESSION at 2 makes the next quit press leave straight to Map3A and lets the
	 * back key save and leave. The fight button, icons and direction buttons are detached, and
	 * buttonsoff moves the hit areas away since their registration stays. The HUD leaves at 1.0 s,
	 * the portrait returns at 2.9, the panel at 3.0, the quit button rises at 3.2, the speech at
	 * 3.3 and the title at 3.4.
	 */
	public void gameOver() {
		this.QUITPROGRESSION = 2;
		this.button5.setPosition(100, 400);
		this.button5.clearEntityModifiers();
		this.vulnerableicon.clearEntityModifiers();
		this.techboosticon.clearEntityModifiers();
		this.acboosticon.clearEntityModifiers();
		this.chickenicon.clearEntityModifiers();
		this.removeSprite(button5);
		this.removeSprite(this.vulnerableicon);
		this.removeSprite(this.techboosticon);
		this.removeSprite(this.acboosticon);
		this.removeSprite(this.chickenicon);
		this.removeAnimatedSprite(button1);
		this.removeAnimatedSprite(button2);
		this.removeAnimatedSprite(button3);
		this.removeAnimatedSprite(button4);
		buttonsoff();
		// The score and its backing move off screen for the end panel.
		this.scoretext.setPosition(-200, 60);
		this.scorebacker.setPosition(0, -100);
		this.dialogtext.setText(MonsterLose);
		this.dialogtext.setScaleCenter(0f, 0f);
		this.dialogtext.setScale(.6f);
		// The death image fades up to 0.8 over 2.1 s.
		this.combatblaze3.registerEntityModifier(new AlphaModifier(2.1f, 0f, 0.8f));
		this.enemy1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.3f),
				new AlphaModifier(0.5f, 1f, 0f)
        	));
		
		
		// Centred on x 240 from its width; the fade-in runs alongside the 1.5 s delay, so the text
		// shows at once, holds, pulses and fades by about 2.1 s.
		this.gameover.setPosition(240-gameover.getWidth()/2, 140);
		this.gameover.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
				new DelayModifier(1.5f),
				new AlphaModifier(0.3f, 0f, 1f),
				new ScaleModifier(0.3f, 0.9f, 1.1f)
				
				),
				new ParallelEntityModifier(
				new ScaleModifier(0.2f, 1.1f, 0.9f)
				
				),
				new ParallelEntityModifier(
				new ScaleModifier(0.2f, 0.9f, 1.3f)
				
				),
				new ParallelEntityModifier(
				new AlphaModifier(0.2f, 1f, 0f)
				
				)
				
				
        	));
		this.portrait.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.9f),
        		new AlphaModifier(0.5f, 0f, 1f)
        		
        	));
		this.dialogbox.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.0f),
        		new AlphaModifier(0.5f, 0f, 0.8f)
        		
        	));
		
		this.monstertitle.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.4f),
        		new AlphaModifier(0.5f, 0f, 0.8f)
        		
        	));
		this.quitbutton.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.2f),
        		new MoveModifier(1.0f, 390, 390, 330, 235)
        		
        	));
		this.dialogtext.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.3f),
        		new MoveModifier(0.1f, 15, 15, 225, 225)
        		
        	));
		
		this.combathud1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.0f),
        		new MoveModifier(0.3f, 151, 151, -40, -30),
        		new MoveModifier(0.2f, 151, 151, -30, -130)
        	));
		this.combathud2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.0f),
        		new MoveModifier(0.3f, 390, 400, 110, 110),
        		new MoveModifier(0.2f, 400, 500, 110, 110)
        	));
		this.combathud3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.0f),
        		new MoveModifier(0.3f, 151, 151, 270, 280),
        		new MoveModifier(0.2f, 151, 151, 280, 380)
        	));
		this.combathud4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.0f),
        		new MoveModifier(0.3f, -73, -83, 110, 110),
        		new MoveModifier(0.2f, -83, -183, 110, 110)
        	));
		this.healthbar1.registerEntityModifier(new AlphaModifier(1.0f, 1f, 0f));
		this.healthbar2.registerEntityModifier(new AlphaModifier(1.0f, 1f, 0f));
		this.mMonsterHealthBar.registerEntityModifier(
				new AlphaModifier(1.0f, 1f, 0f)
			);
		this.mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1.0f, 1f, 0f));
		this.remainingPlayerHP.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		this.remainingMonsterHP.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		// Death sound plays once.
		battlesfxplayer.setFile(mPlayerDeath);
		battlesfxplayer.play();
		battlesfxplayer.setVolume((float)0.7);
	    battlesfxplayer.setLooping(false);
	}
	
	/**
	 * Win: blocks the back key, clears the fight button and icons, scores the battle, records the
	 * best score and rating for nodes 15 to 22, levels up on a first clear at the expected level,
	 * pays coins, picks the closing line and runs the end animation.
	 */
	public void Victory() {
		this.victoryUp = 1;
		this.vulnerableicon.clearEntityModifiers();
		this.techboosticon.clearEntityModifiers();
		this.acboosticon.clearEntityModifiers();
		this.chickenicon.clearEntityModifiers();
		this.removeSprite(this.vulnerableicon);
		this.removeSprite(this.techboosticon);
		this.removeSprite(this.acboosticon);
		this.removeSprite(this.chickenicon);
		buttonsoff();
		// The fight button is moved and then detached.
		this.button5.setPosition(150  ,330);
		this.removeSprite(button5);
		this.scoretext.setPosition(-200, 60);
		this.scorebacker.setPosition(0, -100);
		// Example: 6 hits out of 8 sequences give 0.75.
		sequenceaccuracy = sequenceshit/totalsequences;
		this.hpconversionM = (float)this.MonsterMaxHitPoints;
		this.hpconversionP = (float)this.currentPlayer.getHitPoints();
		float difficultyhpconversion;
		// Difficulty -1 weighs the bonus 0.8, 0 weighs it 1.0, and any other value 1.2.
		if (this.currentPlayer.getCurrentDifficulty() == -1) {
			difficultyhpconversion = 0.8f;
		} else if (this.currentPlayer.getCurrentDifficulty() == 0) {
			difficultyhpconversion = 1.0f;
		} else {
			difficultyhpconversion = 1.2f;
		}
		// bonus for remaining player health relative to the monster's max health, scaled by difficulty
		this.hpconversion = (((int)(((this.hpconversionM+this.hpconversionP)/this.hpconversionM)*100))) * difficultyhpconversion;

		// Each hit sequence earns 5, each missed one costs 4, and the health bonus and overkill
		// are added. Example: monster maximum 1000 and 500 player hit points give (1500/1000) ×
		// 100 = 150 at difficulty 0; with 300 already in totalscore, 6 hits of 8 and 25 overkill
		// the score is 300 + 30 + 150 + 25 − 8 = 497, truncated to int.
		this.totalscore = (int)(
			+ this.totalscore
			+ (this.sequenceshit *5)
			+ this.hpconversion
			+ this.overkill
			+ ((float)(totalsequences-sequenceshit)*-4));
		this.scoretext.setText(this.getResources().getString(R.string.combatscore) + " " + totalscore);
			
		// keep the best score and rating for this node
		switch (this.currentPlayer.getCurrentMap3Node()) {
		// Only nodes 15 to 22 store results, so a win elsewhere records no score or rating. The
		// score keeps the higher of old and new; a perfect run sets 3 outright and the lower
		// ratings go through Math.max, so a stored rating never drops.
		case 15:
			this.currentPlayer.setCurrentNode15Score(Math.max(this.currentPlayer.getCurrentNode15Score(), this.totalscore));
			if (sequenceaccuracy == 1) {
				this.currentPlayer.setCurrentNode15Rating(3);
			} else {
				if ((sequenceaccuracy >= 0.75) && (sequenceaccuracy < 1.0f)) {
					this.currentPlayer.setCurrentNode15Rating(Math.max(this.currentPlayer.getCurrentNode15Rating(), 2));
				} else {
					this.currentPlayer.setCurrentNode15Rating(Math.max(this.currentPlayer.getCurrentNode15Rating(), 1));
				}
			}
			break; 		
		case 16:
			this.currentPlayer.setCurrentNode16Score(Math.max(this.currentPlayer.getCurrentNode16Score(), this.totalscore));
			if (sequenceaccuracy == 1) {
				this.currentPlayer.setCurrentNode16Rating(3);
			} else {
				if ((sequenceaccuracy >= 0.75) && (sequenceaccuracy < 1.0f)) {
					this.currentPlayer.setCurrentNode16Rating(Math.max(this.currentPlayer.getCurrentNode16Rating(), 2));
				} else {
					this.currentPlayer.setCurrentNode16Rating(Math.max(this.currentPlayer.getCurrentNode16Rating(), 1));
				}
			}
			break; 		
		case 17:
			this.currentPlayer.setCurrentNode17Score(Math.max(this.currentPlayer.getCurrentNode17Score(), this.totalscore));
			if (sequenceaccuracy == 1) {
				this.currentPlayer.setCurrentNode17Rating(3);
			} else {
				if ((sequenceaccuracy >= 0.75) && (sequenceaccuracy < 1.0f)) {
					this.currentPlayer.setCurrentNode17Rating(Math.max(this.currentPlayer.getCurrentNode17Rating(), 2));
				} else {
					this.currentPlayer.setCurrentNode17Rating(Math.max(this.currentPlayer.getCurrentNode17Rating(), 1));
				}
			}
			break; 		
		case 18:
			this.currentPlayer.setCurrentNode18Score(Math.max(this.currentPlayer.getCurrentNode18Score(), this.totalscore));
			if (sequenceaccuracy == 1) {
				this.currentPlayer.setCurrentNode18Rating(3);
			} else {
				if ((sequenceaccuracy >= 0.75) && (sequenceaccuracy < 1.0f)) {
					this.currentPlayer.setCurrentNode18Rating(Math.max(this.currentPlayer.getCurrentNode18Rating(), 2));
				} else {
					this.currentPlayer.setCurrentNode18Rating(Math.max(this.currentPlayer.getCurrentNode18Rating(), 1));
				}
			}
			break; 		
		case 19:
			this.currentPlayer.setCurrentNode19Score(Math.max(this.currentPlayer.getCurrentNode19Score(), this.totalscore));
			if (sequenceaccuracy == 1) {
				this.currentPlayer.setCurrentNode19Rating(3);
			} else {
				if ((sequenceaccuracy >= 0.75) && (sequenceaccuracy < 1.0f)) {
					this.currentPlayer.setCurrentNode19Rating(Math.max(this.currentPlayer.getCurrentNode19Rating(), 2));
				} else {
					this.currentPlayer.setCurrentNode19Rating(Math.max(this.currentPlayer.getCurrentNode19Rating(), 1));
				}
			}
			break; 		
		case 20:
			this.currentPlayer.setCurrentNode20Score(Math.max(this.currentPlayer.getCurrentNode20Score(), this.totalscore));
			if (sequenceaccuracy == 1) {
				this.currentPlayer.setCurrentNode20Rating(3);
			} else {
				if ((sequenceaccuracy >= 0.75) && (sequenceaccuracy < 1.0f)) {
					this.currentPlayer.setCurrentNode20Rating(Math.max(this.currentPlayer.getCurrentNode20Rating(), 2));
				} else {
					this.currentPlayer.setCurrentNode20Rating(Math.max(this.currentPlayer.getCurrentNode20Rating(), 1));
				}
			}
			break; 		
		case 21:
			this.currentPlayer.setCurrentNode21Score(Math.max(this.currentPlayer.getCurrentNode21Score(), this.totalscore));
			if (sequenceaccuracy == 1) {
				this.currentPlayer.setCurrentNode21Rating(3);
			} else {
				if ((sequenceaccuracy >= 0.75) && (sequenceaccuracy < 1.0f)) {
					this.currentPlayer.setCurrentNode21Rating(Math.max(this.currentPlayer.getCurrentNode21Rating(), 2));
				} else {
					this.currentPlayer.setCurrentNode21Rating(Math.max(this.currentPlayer.getCurrentNode21Rating(), 1));
				}
			}
			break; 					
		case 22:
			this.currentPlayer.setCurrentNode22Score(Math.max(this.currentPlayer.getCurrentNode22Score(), this.totalscore));
			if (sequenceaccuracy == 1) {
				this.currentPlayer.setCurrentNode22Rating(3);
			} else {
				if ((sequenceaccuracy >= 0.75) && (sequenceaccuracy < 1.0f)) {
					this.currentPlayer.setCurrentNode22Rating(Math.max(this.currentPlayer.getCurrentNode22Rating(), 2));
				} else {
					this.currentPlayer.setCurrentNode22Rating(Math.max(this.currentPlayer.getCurrentNode22Rating(), 1));
				}
			}
			break; 	
		}
			
		// Level-ups happen only at nodes 15 to 20 and only when the level is one below the node,
		// so replaying an earlier node gives none. Example: level 14 winning node 15 becomes 15.
		if (this.currentPlayer.getCurrentLevel() == 14 && this.currentPlayer.getCurrentMap3Node() == 15) {
			LevelUpMethod();
		}	
		if (this.currentPlayer.getCurrentLevel() == 15 && this.currentPlayer.getCurrentMap3Node() == 16) {
			LevelUpMethod();
		}
		if (this.currentPlayer.getCurrentLevel() == 16 && this.currentPlayer.getCurrentMap3Node() == 17) {
			LevelUpMethod();
		}
		if (this.currentPlayer.getCurrentLevel() == 17 && this.currentPlayer.getCurrentMap3Node() == 18) {
			LevelUpMethod();
		}
		if (this.currentPlayer.getCurrentLevel() == 18 && this.currentPlayer.getCurrentMap3Node() == 19) {
			LevelUpMethod();
		}
		// Level 19 clearing node 20 also moves the tutorial to step 22.
		if (this.currentPlayer.getCurrentLevel() == 19 && this.currentPlayer.getCurrentMap3Node() == 20) {
			LevelUpMethod();
			this.currentPlayer.setTutorialCompleted(22);
		}
		// Runs after the level-ups above, so it reads the new level: level 19 clearing node 20
		// becomes 20 and then earns 342 × 0.25 + 20 = 105.5, paid as 105, on top of the 342 drop
		// and the gem from LevelUpMethod.
		if (this.currentPlayer.getCurrentLevel() == 20) {
			this.farmmoney = (int)(this.MonsterCoinDrop*(.25*(this.currentPlayer.getCurrentLevel()/20))+this.currentPlayer.getCurrentLevel());
			this.currentPlayer.setCurrentCoins(this.currentPlayer.getCurrentCoins()+farmmoney); 
		}
		// The tutorial steps on nodes 1 to 3 each pay the whole drop and advance the step, and
		// only while LevelUpValid is 0.
		if (this.currentPlayer.getTutorialCompleted() == 16 && this.currentPlayer.getCurrentMap3Node() == 1 && this.LevelUpValid == 0) {
			this.currentPlayer.setTutorialCompleted(17);
			this.currentPlayer.setCurrentCoins(this.currentPlayer.getCurrentCoins()+this.MonsterCoinDrop);
		}
		else if (this.currentPlayer.getTutorialCompleted() == 17 && this.currentPlayer.getCurrentMap3Node() == 2 && this.LevelUpValid == 0) {
			this.currentPlayer.setTutorialCompleted(18);
			this.currentPlayer.setCurrentCoins(this.currentPlayer.getCurrentCoins()+this.MonsterCoinDrop);
		}
		else if (this.currentPlayer.getTutorialCompleted() == 19 && this.currentPlayer.getCurrentMap3Node() == 3 && this.LevelUpValid == 0) {
			this.currentPlayer.setTutorialCompleted(20);
			this.currentPlayer.setCurrentCoins(this.currentPlayer.getCurrentCoins()+this.MonsterCoinDrop);
		} else if (this.currentPlayer.getCurrentLevel() != 20) {
			// The else pays when no tutorial step above paid and the level is not 20, which the
			// block above already paid. Below level 20,
			// level/20 is 0, so the payout is just the level. Example: level 17 gets 17 coins
			// whatever the drop.
			this.farmmoney = (int)(this.MonsterCoinDrop*(.25*(this.currentPlayer.getCurrentLevel()/20))+this.currentPlayer.getCurrentLevel());
			this.currentPlayer.setCurrentCoins(this.currentPlayer.getCurrentCoins()+farmmoney);
		}
		
		// Equal values pick the perfect line and a lower current value the normal one; if
		// barplayercurrent were above barplayermax neither branch runs and dialogtext keeps its
		// previous text.
		if (this.barplayercurrent == this.barplayermax) {
			this.dialogtext.setText(this.MonsterWinPerfect);
		}
		if (this.barplayercurrent < this.barplayermax) {
			this.dialogtext.setText(this.MonsterWin);
		}
		this.dialogtext.setScaleCenter(0f, 0f);
	    this.dialogtext.setScale(.6f);
		// Centred on x 240 from its width; it fades in at once and is gone by about 0.7 s.
		this.youwin.setPosition(240-youwin.getWidth()/2, 140);
		this.youwin.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
				new DelayModifier(0.3f),
				new AlphaModifier(0.3f, 0f, 1f),
				new ScaleModifier(0.3f, 0.9f, 1.1f)
				
				),
				new ParallelEntityModifier(
				new ScaleModifier(0.2f, 1.1f, 0.9f)
				
				),
				new ParallelEntityModifier(
				new ScaleModifier(0.2f, 0.9f, 1.3f),
				new AlphaModifier(0.2f, 1f, 0f)
				
				)
				
				
        	));
			// The death image is reused as a backdrop, fading to 0.8 over 2.6 s.
			this.combatblaze3.registerEntityModifier(new SequenceEntityModifier(
			new AlphaModifier(2.6f, 0f, 0.8f),
			new DelayModifier(4.0f)
			
		));
		// Timeline: the HUD leaves from 0.5 s, the portrait returns at 1.4, the panel at 1.6, the
		// quit button rises at 1.8, and the speech and title come back at 2.0.
		this.portrait.registerEntityModifier(new SequenceEntityModifier(
        		new DelayModifier(1.4f),
                new AlphaModifier(0.5f, 0f, 1f)
        	));
		this.dialogbox.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.6f),
        		new AlphaModifier(0.5f, 0f, 0.8f)
        	));
		this.dialogtext.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2f),
        		new MoveModifier(0.1f, 15, 15, 225, 225)
        	));
		this.monstertitle.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2f),
        		new AlphaModifier(0.5f, 0f, 1f)
        	));
		this.quitbutton.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.8f),
        		new MoveModifier(1.0f, 390, 390, 330, 235)
        	));
		this.combathud1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.5f),
        		new MoveModifier(0.3f, 151, 151, -40, -30),
        		new MoveModifier(0.2f, 151, 151, -30, -130)
        	));
		this.combathud2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.5f),
        		new MoveModifier(0.3f, 390, 400, 110, 110),
        		new MoveModifier(0.2f, 400, 500, 110, 110)
        	));
		this.combathud3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.5f),
        		new MoveModifier(0.3f, 151, 151, 270, 280),
        		new MoveModifier(0.2f, 151, 151, 280, 380)
        	));
		this.combathud4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.5f),
        		new MoveModifier(0.3f, -73, -83, 110, 110),
        		new MoveModifier(0.2f, -83, -183, 110, 110)
        	));
		// The four buttons slide 80 px outward from their rest positions over 0.7 s.
		this.button1.registerEntityModifier(new MoveModifier(0.7f, 125, 125, -25, -105));
		this.button2.registerEntityModifier(new MoveModifier(0.7f, 420, 500, 70, 70));
		this.button3.registerEntityModifier(new MoveModifier(0.7f, 125, 125, 260, 340));
		this.button4.registerEntityModifier(new MoveModifier(0.7f, -20, -100, 70, 70));
		this.healthbar1.registerEntityModifier(new AlphaModifier(1.0f, 1f, 0f));
		this.healthbar2.registerEntityModifier(new AlphaModifier(1.0f, 1f, 0f));
		this.mMonsterHealthBar.registerEntityModifier(
				new AlphaModifier(1.0f, 1f, 0f)
			);
		this.mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1.0f, 1f, 0f));
		this.remainingPlayerHP.registerEntityModifier(new AlphaModifier(1.0f, 1f, 0f));
		this.remainingMonsterHP.registerEntityModifier(new AlphaModifier(1.0f, 1f, 0f));
		}
	/**
	 * Touch registration goes through runOnUpdateThread so the scene's touch list is not changed
	 * while the update thread walks it. The button fades and grows for 0.6 s, then parks at
	 * (100,400), and the hit areas are turned off.
	 */
	public void fightbuttonaway() {
		
		this.runOnUpdateThread(new Runnable() {
		 @Override
		    public void run() {
			 CombatEngine3.this.scene.unregisterTouchArea(CombatEngine3.this.button5);
		    }
		});
		this.button5.registerEntityModifier(
				
				new SequenceEntityModifier(
        		new ParallelEntityModifier(
        				new AlphaModifier(0.5f, 1f, 0f),
                		new ScaleModifier(0.6f, 1.0f, 1.3f)
                		),
                new ParallelEntityModifier (
                		new MoveModifier(0.1f, 100, 100, 400, 400)
                		)
                		
        	));
		buttonsoff();
		
		this.button1off();
		this.button2off();
		this.button3off();
		this.button4off();
	}
	/**
	 * Puts the fight button in view at (100,120), fades it out and parks it at (100,400), then
	 * turns on all four hit areas at once.
	 */
	public void fightbuttonflick() {
		this.button5.setPosition(100, 120);
		this.button5.registerEntityModifier(
				new SequenceEntityModifier(
        		new ParallelEntityModifier(
        				new AlphaModifier(0.5f, 1f, 0f),
                		new ScaleModifier(0.5f, 1.0f, 1.2f)
                		),
                new ParallelEntityModifier (
                		new MoveModifier(0.1f, 100, 100, 400, 400)
                		)
                		
        	));
		buttonson();
	}
	/**
	 * Parks, unregisters and detaches the fight button; unlike fightbuttonaway, the unregistering
	 * happens on the calling thread.
	 */
	public void fightbuttonOff() {
			 this.button5.setPosition(100, 400);
			 this.scene.unregisterTouchArea(button5);
     
	      	  this.removeSprite(button5);
		}		
	/**
	 * Brings the fight button back only while BattleCompleted is 0. It waits below the screen at
	 * (100,350) and fades in from 1.5 s; at 1750 ms a Timer moves it to (100,120) and restarts the
	 * enemy's idle loop, and at 1850 ms it becomes touchable. A value of 1 removes it, and any
	 * other value does nothing.
	 */
	public void fightbuttonappear() {
		if (this.currentPlayer.getBattleCompleted() == 0) {
			this.pickmove.setPosition(110, 350);
				this.button5.setPosition(100, 350);
				this.button5.registerEntityModifier(
					new SequenceEntityModifier(
					new ParallelEntityModifier(
							new DelayModifier(1.5f)
							),          
					new ParallelEntityModifier(
					new AlphaModifier(0.4f, 0f, 1f),
					new ScaleModifier(0.6f, 1.6f, 1.0f)
							
				)
						
					));
				
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
	        	
	        			CombatEngine3.this.runOnUpdateThread(new Runnable() {
	        			@Override
	        			public void run() {
	        			enemy1.animate(new long[]{110,110,110,110,110}, 0, 4, true);
	        	
	        			CombatEngine3.this.button5.setPosition(100, 120);
	        			}
	        			});
					}
				}, 1750);
        		new Timer().schedule(new TimerTask() {
		       	@Override
		        public void run() {
		        	CombatEngine3.this.runOnUpdateThread(new Runnable() {
		        	@Override
		        	public void run() {
		        	CombatEngine3.this.scene.registerTouchArea(button5);
		        	}
		        	});
		        }
		    }, 1850);
				// The four direction sprites turn opaque at once, without turning their hit areas
				// on.
				button1.setAlpha(1.0f);
				button2.setAlpha(1.0f);
				button3.setAlpha(1.0f);
				button4.setAlpha(1.0f);
		} else if (this.currentPlayer.getBattleCompleted() == 1) {
			this.button5.setPosition(100, 350);
			fightbuttonOff();
		}
	}
	/**
	 * First appearance of the fight button: at 4800 ms a Timer thread moves it into view and fades
	 * it in from 0.2 alpha and 2.0 scale, and at 5100 ms the update thread makes it touchable and
	 * starts an endless pulse. That loop goes only when clearEntityModifiers runs on button5,
	 * which in this class happens in gameOver.
	 */
	public void inifightbuttonappear() {
		new Timer().schedule(new TimerTask() {
        @Override
        public void run() {
        	button5.setPosition(100, 120);
        	button5.registerEntityModifier(
				new SequenceEntityModifier(
        		new ParallelEntityModifier(
                		new AlphaModifier(0.3f, 0.2f, 1f),
        				new ScaleModifier(0.3f, 2.0f, 1.0f)
        				)
                		
					));
        }
		}, 4800);
		new Timer().schedule(new TimerTask() {
        @Override
        public void run() {
        	CombatEngine3.this.runOnUpdateThread(new Runnable() {
        	@Override
        	public void run() {
        	CombatEngine3.this.scene.registerTouchArea(button5);
        button5.registerEntityModifier(
				new LoopEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.3f, 1.0f, 1.15f),
		        		new ScaleModifier(0.3f, 1.15f, 1.0f)
		        		)
			   )
		  );
        	}
        	});
        }
    }, 5100);
	}
	
	/**
	 * Music is paused only when soundstatus is 0, so a player stopped by an exit is left alone;
	 * the engine stops either way.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (this.soundstatus == 0) {
			this.battlemusicplayer.pause();
		} else if (this.soundstatus != 1) {
		}
		this.mEngine.stop();
	}
	/**
	 * Coming back resumes the music if it was playing and restarts the engine.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (this.soundstatus == 0) {
			this.battlemusicplayer.play();
		}
		this.mEngine.start();
	}
	/**
	 * Same work as onPause; both run when the activity leaves the screen.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (this.soundstatus == 0) {
			this.battlemusicplayer.pause();
		} else if (this.soundstatus != 1) {
		}
		this.mEngine.stop();
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	/**
	 * After a stop Android calls onRestart, onStart and onResume in turn, so play is called here
	 * and again in onResume.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		if (this.soundstatus == 0) {
			this.battlemusicplayer.play();
		}
	}
	/**
	 * These pass straight through; no battle state is put into or read from the Bundle.
	 */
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
	
	/**
	 * LevelUpMethod calls this after raising the level, so the text shows the new level. It waits
	 * hidden at y 900 until the summary moves it to y 260 and fades it in.
	 */
	public void LevelUpText() {
		this.playerleveltext = new Text(30, 900, this.CE1Font, this.getResources().getString(R.string.combatlevel) + this.currentPlayer.getCurrentLevel() + "!", new TextOptions(HorizontalAlign.LEFT), this.vbo);
		this.playerleveltext.setScaleCenter(0f, 0f);
		this.playerleveltext.setScale(.7f);
		this.playerleveltext.setAlpha(0.0f);
		this.scene.attachChild(playerleveltext);
	}
	/**
	 * Shows the pick-your-move prompt once per clearing of pickMoveLock. Prompt and button growth
	 * start after 1.2 s, but the Timer turns hit areas on after 550 ms, so a press can land before
	 * the prompt is visible. Up and right always come on; down and left come on only when their
	 * cooldown is 0, and are otherwise dimmed to 0.4 and left off.
	 */
	public void chooseattack() {
		if (this.pickMoveLock == 0) {
			this.pickMoveLock = 1;
			this.pickmove.setPosition(110, 130);
			pickmove.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
							new DelayModifier(1.2f)
					 ),
	    		
	    				new ParallelEntityModifier(
	    		new ScaleModifier(0.5f, 1.7f, 1.3f),
	    		new AlphaModifier(0.5f, 0f, 1f)
	    		)
            	));
			buttonsoff();
			this.button1.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
					new DelayModifier(1.2f)
					 ),
					new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.6f, 0.8f)
					)
				));
			this.button2.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
					new DelayModifier(1.2f)
					 ),
					new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.6f, 0.8f)
					)
				));
			this.button3.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
					new DelayModifier(1.2f)
					 ),
					new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.6f, 0.8f)
					)
				));
			this.button4.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
					new DelayModifier(1.2f)
					 ),
					new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.6f, 0.8f)
					)
				));
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					button1on();
					button2on();
					button1.animate(new long[]{100,100}, 0, 1, true);
					button2.animate(new long[]{100,100}, 0, 1, true);
					if (DefendCooldown == 0) {
						button3on();
						button3.animate(new long[]{100,100}, 0, 1, true);
					} else {
						defendoff();
					}
					
					
					if (CowardlyCooldown == 0) {
						button4on();
						button4.animate(new long[]{100,100}, 0, 1, true);
					} else {
						cowardoff();
					}
				}
		    }, 550);
		}
	}
	/**
	 * Same as chooseattack without the 1.2 s waits, so prompt and growth start at once; the hit
	 * areas still come on after 550 ms.
	 */
	public void chooseattackfast() {
		if (this.pickMoveLock == 0) {
			this.pickmove.setPosition(110, 130);
			this.pickMoveLock = 1;
			pickmove.registerEntityModifier(new SequenceEntityModifier(
	    		new ParallelEntityModifier(
	    		new ScaleModifier(0.5f, 1.7f, 1.3f),
	    		new AlphaModifier(0.5f, 0f, 1f)
	    		)
        	));
			buttonsoff();
			this.button1.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.6f, 0.8f)
					)
				));
			this.button2.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.6f, 0.8f)
					)
				));
			this.button3.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.6f, 0.8f)
					)
				));
			this.button4.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.6f, 0.8f)
					)
				));
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					button1on();
					button2on();
					button1.animate(new long[]{100,100}, 0, 1, true);
					button2.animate(new long[]{100,100}, 0, 1, true);
					if (DefendCooldown == 0) {
						button3on();
						button3.animate(new long[]{100,100}, 0, 1, true);
					} else {
						defendoff();
					}
					if (CowardlyCooldown == 0) {
						button4on();
						button4.animate(new long[]{100,100}, 0, 1, true);
					} else {
						cowardoff();
					}
				}
		    }, 550);
		}
	}
	/**
	 * Restarts the idle loop of tiles 0 to 4 one second later, from a Timer thread.
	 */
	public void resetMonster() {
		new Timer().schedule(new TimerTask() {
		        @Override
		        public void run() {
		        	enemy1.animate(new long[]{110,110,110,110,110}, 0, 4, true);
		        }
		    }, 1000);
	}
	/**
	 * Sends the prompt away by growing and fading it, then parks it at y 350; the buttons show
	 * tile 1.
	 */
	public void removepickmove() {
		pickmove.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
				new ScaleModifier(0.2f, 1.3f, 1.7f),
				new AlphaModifier(0.2f, 1f, 0f)
				),
				
				new ParallelEntityModifier(
				new MoveModifier(0.5f, 110, 110, 350, 350)
				)
			));
		button1.stopAnimation(1);
		button2.stopAnimation(1);
		button3.stopAnimation(1);
		button4.stopAnimation(1);
	}
	/**
	 * Shrinks the buttons back to 0.6, fades them from 0.4 to full, and turns every hit area off.
	 */
	public void chooseattackdone() {
		this.button1.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
				new ScaleModifier(0.3f, 0.8f, 0.6f)
				),
				
				new ParallelEntityModifier(
				new AlphaModifier(0.3f, 0.4f, 1f)
				)
			));
		this.button2.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
				new ScaleModifier(0.3f, 0.8f, 0.6f)
				),
				
				new ParallelEntityModifier(
				new AlphaModifier(0.3f, 0.4f, 1f)
				)
			));
		this.button3.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
				new ScaleModifier(0.3f, 0.8f, 0.6f)
				),
				
				new ParallelEntityModifier(
				new AlphaModifier(0.3f, 0.4f, 1f)
				)
			));
		this.button4.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
				new ScaleModifier(0.3f, 0.8f, 0.6f)
				),
				
				new ParallelEntityModifier(
				new AlphaModifier(0.3f, 0.4f, 1f)
				)
			));
		buttonsoff();
	}
	// touch areas are disabled by moving them off screen
	public void buttonsoff() {
        this.touch1.setPosition(600, 750);
        this.touch2.setPosition(600, 750);
        this.touch3.setPosition(600, 750);
        this.touch4.setPosition(600, 750);
	}
	public void button1off() {
        // touch1 parks at y 650 and the others at y 750; both are outside the camera.
        this.touch1.setPosition(600, 650);
	}
	public void button2off() {
        this.touch2.setPosition(600, 750);
	}
	public void button3off() {
        this.touch3.setPosition(600, 750);
	}
	public void button4off() {
        this.touch4.setPosition(600, 750);
	}
	/**
	 * Both go through the update thread so the touch list is not changed mid-iteration.
	 */
	public void quitbuttonoff() {
		this.runOnUpdateThread(new Runnable() {
		 @Override
		    public void run() {
			 CombatEngine3.this.scene.unregisterTouchArea(quitbutton);
		    }
		});

	}
	public void quitbuttonon() {
		this.runOnUpdateThread(new Runnable() {
		 @Override
		    public void run() {
			 CombatEngine3.this.scene.registerTouchArea(quitbutton);
		    }
		});
        
	}
	/**
	 * Moves all four hit areas onto their buttons and restores full alpha and 0.6 scale on every
	 * button.
	 */
	public void buttonson() {
        this.touch1.setPosition(145, 0);
        this.touch2.setPosition(355, 60);
        this.touch3.setPosition(145, 200);
        this.touch4.setPosition(0, 60);
        this.button1.setAlpha(1.0f);
        this.button2.setAlpha(1.0f);
        this.button3.setAlpha(1.0f);
        this.button4.setAlpha(1.0f);
        this.button1.setScale(.6f);
        this.button2.setScale(.6f);
        this.button3.setScale(.6f);
        this.button4.setScale(.6f);
	}
	public void button1on() {
        this.touch1.setPosition(145, 0);
        this.button1.setAlpha(1.0f);
	}
	public void button2on() {
        this.touch2.setPosition(355, 60);
        this.button2.setAlpha(1.0f);
	}
	public void button3on() {
        this.touch3.setPosition(145, 205);
        this.button3.setAlpha(1.0f);
	}
	public void button4on() {
        this.touch4.setPosition(0, 60);
        this.button4.setAlpha(1.0f);
	}
	/**
	 * The sequence and the loop are registered together and run side by side, so the pulse between
	 * 0.3 and 0.4 scale starts at once and keeps going until vulnerableOff clears it.
	 */
	public void vulnerableUp() {
		this.runOnUpdateThread(new Runnable() {
		 @Override
		    public void run() {
			 CombatEngine3.this.vulnerableicon.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(
						new ScaleModifier(0.4f, 0.4f, 0.3f)
						),
						
						new ParallelEntityModifier(
						new AlphaModifier(0.4f, 0f, 1f)
						)
					));
			 CombatEngine3.this.vulnerableicon.registerEntityModifier(new LoopEntityModifier(
						new ScaleModifier(0.4f, 0.3f, 0.4f)
						));
		    }
		});
		
		}	
	/**
	 * Dims to 0.2 and stops the pulse; the icon stays faintly visible, unlike chickenOff, which
	 * hides its icon.
	 */
	public void vulnerableOff() {
			 this.vulnerableicon.setAlpha(0.2f);
			 this.vulnerableicon.clearEntityModifiers();
		}	
	/**
	 * Same entrance as vulnerableUp for the defence boost icon.
	 */
	public void defendBoostUp() {
		this.runOnUpdateThread(new Runnable() {
		 @Override
		    public void run() {
			CombatEngine3.this.acboosticon.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(
						new ScaleModifier(0.4f, 0.4f, 0.3f)
						),
						
						new ParallelEntityModifier(
						new AlphaModifier(0.4f, 0f, 1f)
						)
					));
			CombatEngine3.this.acboosticon.registerEntityModifier(new LoopEntityModifier(
						new ScaleModifier(0.4f, 0.3f, 0.4f)
						));
		    }
		});
		}	
	public void defendBoostOff() {
			 this.acboosticon.setAlpha(0.2f);
			 this.acboosticon.clearEntityModifiers();
		}
	/**
	 * Same entrance as vulnerableUp for the tech boost icon.
	 */
	public void critBoostUp() {
		this.runOnUpdateThread(new Runnable() {
		 @Override
		    public void run() {
			 CombatEngine3.this.techboosticon.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(
						new ScaleModifier(0.4f, 0.4f, 0.3f)
						),
						
						new ParallelEntityModifier(
						new AlphaModifier(0.4f, 0f, 1f)
						)
					));
			 CombatEngine3.this.techboosticon.registerEntityModifier(new LoopEntityModifier(
						new ScaleModifier(0.4f, 0.3f, 0.4f)
						));
		    }
		});
		}	
	public void critBoostOff() {
			 this.techboosticon.setAlpha(0.2f);
			 this.techboosticon.clearEntityModifiers();
		}
	/**
	 * Same entrance as vulnerableUp for the chicken icon; enemyAttacks hides it when the monster's
	 * retaliation is 0.
	 */
	public void chickenOn() {
		this.runOnUpdateThread(new Runnable() {
		 @Override
		    public void run() {
			 CombatEngine3.this.chickenicon.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(
						new ScaleModifier(0.4f, 0.4f, 0.3f)
						),
						
						new ParallelEntityModifier(
						new AlphaModifier(0.4f, 0f, 1f)
						)
					));
			 CombatEngine3.this.chickenicon.registerEntityModifier(new LoopEntityModifier(
						new ScaleModifier(0.4f, 0.3f, 0.4f)
						));
		    }
		});
		}	
	public void chickenOff() {
			 this.chickenicon.setAlpha(0.0f);
			 this.chickenicon.clearEntityModifiers();
		}
	
	/**
	 * Greys the down button to 0.4 and turns its hit area off; cowardoff does the same for the
	 * left one.
	 */
	public void defendoff() {
		 this.button3.setAlpha(0.4f);
		button3off();
	}
	public void cowardoff() {
		 this.button4.setAlpha(0.4f);
		button4off();
	}
	/**
	 * Rewrites the score line with two spaces before the number and pins it at (0,0).
	 */
	public void updatescore() {
		this.scoretext.setText(this.getResources().getString(R.string.combatscore) + "  " + this.totalscore);
		this.scoretext.setScaleCenter(0f, 0f);
		this.scoretext.setPosition(0, 0);
	}

	/**
	 * Detaches a sprite from this.scene under the engine lock; null is ignored.
	 */
	private void removeSprite(final Sprite sprite) {
		if (sprite != null) {
		final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		this.scene.detachChild(sprite);
		engineLock.unlock();
		}
	}

	/**
	 * Text counterpart of removeSprite, with the same lock and null check.
	 */
	private void removeObject(final Text text) {
		if (text != null) {
		final Engine.EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		this.scene.detachChild(text);
		engineLock.unlock();
		}
	}
	/**
	 * percentage is a fraction of full health, not 0 to 100: 0.5 gives a 62.5 px bar. A player at
	 * 0 or fewer hit points gets an empty bar whatever the argument, and values above 1 draw past
	 * the frame.
	 */
	public void updatePlayerHealth(float percentage) {
	    final float mPixelsPerPercentRatio = 125;
	    
	    if(this.currentPlayer.getHitPoints() <=0)
	    {
	    	this.mPlayerHealthBar.setWidth(0);
	    }
	    else if(this.currentPlayer.getHitPoints() > 0) {
	    	this.mPlayerHealthBar.setWidth(mPixelsPerPercentRatio * percentage);
	    }
		this.remainingPlayerHP.setText(""+this.currentPlayer.getHitPoints());
	    }
	/**
	 * Monster counterpart of updatePlayerHealth, with the same fraction and the same empty bar at
	 * 0 hit points.
	 */
	public void updatePlayerMonster(float percentage) {
	    final float mPixelsPerPercentRatio = 125;
	    
	    if(this.currentMonster.getHitPoints() <=0)
	    {
	    	this.mMonsterHealthBar.setWidth(0);
	    }
	    else if(this.currentMonster.getHitPoints() > 0) {
	    	this.mMonsterHealthBar.setWidth(mPixelsPerPercentRatio * percentage);
	    }
		this.remainingMonsterHP.setText(""+this.currentMonster.getHitPoints());
	    }
	
	/**
	 * While Battle3 waits for a player move, the id (0 up, 1 right, 2 down, 3 left) goes to
	 * playerMove; at other times it is recorded on the Player against the current monster with
	 * addMove.
	 */
	private void resolveButtonPress(final int id) {
		  if (this.currentBattle.getWaitingForButton()) {
			  this.currentBattle.playerMove(id);
		  } else {
			  this.currentPlayer.addMove(id, this.currentMonster);
		  }
	  }
	/**
	 * Writes the player's progress to the private "BSS" preferences: level, coins, gems, true hit
	 * points, node, tutorial step, damage totals, and the scores and ratings of nodes 15 to 22.
	 * commit writes synchronously on the calling thread.
	 */
	private void SaveMap3Progress() {
		SharedPreferences preferences = this.getSharedPreferences("BSS", MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();	
			edit.putInt("Level", this.currentPlayer.getCurrentLevel());
			edit.putInt("Coins", this.currentPlayer.getCurrentCoins());
			edit.putInt("Gems", this.currentPlayer.getCurrentGems());
			edit.putInt("TrueHitPoints", this.currentPlayer.getTrueHitPoints());
			edit.putInt("Map3CurrentNode", this.currentPlayer.getCurrentMap3Node());
			edit.putInt("TutComplete", this.currentPlayer.getTutorialCompleted());
			edit.putInt("DamageTaken", this.currentPlayer.getTotalDamageTaken());
			edit.putInt("DamageDealt", this.currentPlayer.getTotalDamageDealt());
			edit.putInt("Node15Score", this.currentPlayer.getCurrentNode15Score());
			edit.putInt("Node16Score", this.currentPlayer.getCurrentNode16Score());
			edit.putInt("Node17Score", this.currentPlayer.getCurrentNode17Score());
			edit.putInt("Node18Score", this.currentPlayer.getCurrentNode18Score());
			edit.putInt("Node19Score", this.currentPlayer.getCurrentNode19Score());
			edit.putInt("Node20Score", this.currentPlayer.getCurrentNode20Score());
			edit.putInt("Node21Score", this.currentPlayer.getCurrentNode21Score());
			edit.putInt("Node22Score", this.currentPlayer.getCurrentNode22Score());
			edit.putInt("Node15Rating", this.currentPlayer.getCurrentNode15Rating());
			edit.putInt("Node16Rating", this.currentPlayer.getCurrentNode16Rating());
			edit.putInt("Node17Rating", this.currentPlayer.getCurrentNode17Rating());
			edit.putInt("Node18Rating", this.currentPlayer.getCurrentNode18Rating());
			edit.putInt("Node19Rating", this.currentPlayer.getCurrentNode19Rating());
			edit.putInt("Node20Rating", this.currentPlayer.getCurrentNode20Rating());
			edit.putInt("Node21Rating", this.currentPlayer.getCurrentNode21Rating());
			edit.putInt("Node22Rating", this.currentPlayer.getCurrentNode22Rating());
			
			edit.commit();	
	}

	/**
	 * Queues one highlight on sequenceThread after turning every hit area off. The task posts the
	 * animation to the update thread and then sleeps, so queued calls show one after another.
	 * Example with speed 450 at difficulty 1: tile 2 shows 400 ms and tile 3 50 ms, and the slot
	 * lasts 450 + 150 − 50 = 550 ms; at difficulty -1 those are 500 ms and 650 ms.
	 */
	public void SequenceSleeper2(final int number) {

		this.button1off();
		this.button2off();
		this.button3off();
		this.button4off();

		this.sequenceThread.execute(new Runnable() {
		    @Override
		    public void run() {
		    	CombatEngine3.this.runOnUpdateThread(new Runnable() {
		    	    @Override
		    	    public void run() {
		    	    	// Each difficulty step takes 50 ms off the first frame.
		    	    	CombatEngine3.this.buttons.get(number).animate(new long[]{CombatEngine3.this.MonsterSequenceSpeed + CombatEngine3.this.currentPlayer.getCurrentDifficulty()*-50, 50}, 2, 3, false);
		    	    	
		    	    	CombatEngine3.this.buttons.get(number).registerEntityModifier( new SequenceEntityModifier(
		    	    		new ScaleModifier(0.2f, 0.6f, 0.75f),
		    	    		new ScaleModifier(0.2f, 0.75f, 0.6f)
		    	    		));
		    	    }
		    	});
		    	try {
		    	    // The extra 150 ms leaves a gap between one highlight and the next.
		    	    Thread.sleep(CombatEngine3.this.MonsterSequenceSpeed+150 + CombatEngine3.this.currentPlayer.getCurrentDifficulty()*-50);
		    	} catch (InterruptedException e) {
		    	    // An interrupt ends the sleep early and is only printed.
		    	    e.printStackTrace();
		    	}


		    }
		});
	}

	/**
	 * This holds sequenceThread for 900 ms, so highlights queued after it wait.
	 */
	public void MiniSleeper() {
		this.sequenceThread.execute(new Runnable() {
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
	
	/**
	 * Sets every Monster field from the node and builds currentMonster. Nodes 1 to 3 form one
	 * if-chain that also sets LevelUpValid to 0, and nodes 15 to 21 a second chain. Name, intro,
	 * curse and speech lines come from string resources; the image and sound names must match real
	 * assets.
	 */
	public void LoadMonsterStats() {
		if (this.currentPlayer.getCurrentMap3Node() == 1) {
			this.cursewords = getResources().getString(R.string.bioG_curse);
			this.MonsterName = getResources().getString(R.string.bioG_name);
			this.MonsterHitPoints = 800;
			this.MonsterMaxHitPoints = 800;
			this.MonsterAttack = 110;
			this.MonsterIntro = getResources().getString(R.string.bioG_intro);
			this.MonsterCoinDrop = 25;
			this.MonsterSequence = 7;
			this.MonsterSequenceSpeed = 350;
			this.MonsterScale = 0.7f;
			this.MonsterX = 105;
			this.MonsterY = 30;
			this.MonsterSoundHit = "heavyhitondeuel";
			this.MonsterGraphic = "enemy4sheet.png";
			this.MonsterVoice = "enemy4";
			this.MonsterPortrait = "enemyportrait4.png";
			this.MonsterFrameA = 4;
			this.MonsterFrameB = 2;
			this.MonsterWin = getResources().getString(R.string.bioG_win);
			this.MonsterWinPerfect = getResources().getString(R.string.bioG_perfect);
			this.MonsterLose = getResources().getString(R.string.bioG_lose);
			this.MonsterIMGX = 1000;
			this.MonsterIMGY = 500;
			this.LevelUpValid = 0;
			// The Monster gets base hit points, attack, sequence length and speed; level scaling
			// happens afterwards in onCreateResources.
			this.currentMonster = new Monster(this.MonsterHitPoints, this.MonsterAttack, this.MonsterSequence, this.MonsterSequenceSpeed);
		} else if (this.currentPlayer.getCurrentMap3Node() == 2) {
			this.cursewords = getResources().getString(R.string.bioH_curse);
			this.MonsterName = getResources().getString(R.string.bioH_name);
			this.MonsterHitPoints = 850;
			this.MonsterMaxHitPoints = 850;
			this.MonsterAttack = 120;
			this.MonsterIntro = getResources().getString(R.string.bioH_intro);
			this.MonsterCoinDrop = 25;
			this.MonsterSequence = 7;
			this.MonsterSequenceSpeed = 400;
			this.MonsterScale = 0.75f;
			this.MonsterX = 120;
			this.MonsterY = 10;
			this.MonsterSoundHit = "mediumhitondeuel";
			this.MonsterGraphic = "enemydsheet.png";
			this.MonsterVoice = "blank";
			this.MonsterPortrait = "enemyportraitA.png";
			this.MonsterFrameA = 4;
			this.MonsterFrameB = 2;
			this.MonsterWin = getResources().getString(R.string.bioH_win);
			this.MonsterWinPerfect = getResources().getString(R.string.bioH_perfect);
			this.MonsterLose = getResources().getString(R.string.bioH_lose);
			this.MonsterIMGX = 1000;
			this.MonsterIMGY = 600;
			this.LevelUpValid = 0;
			this.currentMonster = new Monster(this.MonsterHitPoints, this.MonsterAttack, this.MonsterSequence, this.MonsterSequenceSpeed);
		} else if (this.currentPlayer.getCurrentMap3Node() == 3) {
			this.cursewords = getResources().getString(R.string.bioI_curse);
			this.MonsterName = getResources().getString(R.string.bioI_name);
			this.MonsterHitPoints = 900;
			this.MonsterMaxHitPoints = 900;
			this.MonsterAttack = 125;
			this.MonsterIntro = getResources().getString(R.string.bioI_intro);
			this.MonsterCoinDrop = 25;
			this.MonsterSequence = 7;
			this.MonsterSequenceSpeed = 300;
			this.MonsterScale = 0.75f;
			this.MonsterX = 120;
			this.MonsterY = 10;
			this.MonsterSoundHit = "heavyhitondeuel";
			this.MonsterGraphic = "enemyfsheet.png";
			this.MonsterVoice = "blank";
			this.MonsterPortrait = "enemyportraitF.png";
			this.MonsterFrameA = 4;
			this.MonsterFrameB = 2;
			this.MonsterWin = getResources().getString(R.string.bioI_win);
			this.MonsterWinPerfect = getResources().getString(R.string.bioI_perfect);
			this.MonsterLose = getResources().getString(R.string.bioI_lose);
			this.MonsterIMGX = 1000;
			this.MonsterIMGY = 660;
			this.LevelUpValid = 0;
			this.currentMonster = new Monster(this.MonsterHitPoints, this.MonsterAttack, this.MonsterSequence, this.MonsterSequenceSpeed);
		}
		if (this.currentPlayer.getCurrentMap3Node() == 15) {
			this.cursewords = getResources().getString(R.string.bio15_curse);
			this.MonsterName = getResources().getString(R.string.bio15_name);
			this.MonsterHitPoints = 950;
			this.MonsterMaxHitPoints = 950;
			this.MonsterAttack = 130;
			this.MonsterIntro = getResources().getString(R.string.bio15_intro);
			this.MonsterCoinDrop = 170;
			this.MonsterSequence = 7;
			this.MonsterSequenceSpeed = 500;
			this.MonsterScale = 0.8f;
			this.MonsterX = 110;
			this.MonsterY = 10;
			this.MonsterSoundHit = "mediumhitondeuel";
			this.MonsterGraphic = "enemy15sheet.png";
			this.MonsterVoice = "enemy15";
			this.MonsterPortrait = "enemyportrait15.png";
			this.MonsterFrameA = 4;
			this.MonsterFrameB = 2;
			this.MonsterWin = getResources().getString(R.string.bio15_win);
			this.MonsterWinPerfect = getResources().getString(R.string.bio15_perfect);
			this.MonsterLose = getResources().getString(R.string.bio15_lose);
			this.MonsterIMGX = 1000;
			this.MonsterIMGY = 660;
			this.currentMonster = new Monster(this.MonsterHitPoints, this.MonsterAttack, this.MonsterSequence, this.MonsterSequenceSpeed);
		} else if (this.currentPlayer.getCurrentMap3Node() == 16) {
			this.cursewords = getResources().getString(R.string.bio16_curse);
			this.MonsterName = getResources().getString(R.string.bio16_name);
			this.MonsterHitPoints = 980;
			this.MonsterMaxHitPoints = 980;
			this.MonsterAttack = 140;
			this.MonsterIntro = getResources().getString(R.string.bio16_intro);
			this.MonsterCoinDrop = 203;
			this.MonsterSequence = 7;
			this.MonsterSequenceSpeed = 450;
			this.MonsterScale = 0.85f;
			this.MonsterX = 110;
			this.MonsterY = 10;
			this.MonsterSoundHit = "heavyhitondeuel";
			this.MonsterGraphic = "enemy16sheet.png";
			this.MonsterVoice = "enemy16";
			this.MonsterPortrait = "enemyportrait16.png";
			this.MonsterFrameA = 4;
			this.MonsterFrameB = 2;
			this.MonsterWin = getResources().getString(R.string.bio16_win);
			this.MonsterWinPerfect = getResources().getString(R.string.bio16_perfect);
			this.MonsterLose = getResources().getString(R.string.bio16_lose);
			this.MonsterIMGX = 1000;
			this.MonsterIMGY = 660;
			this.currentMonster = new Monster(this.MonsterHitPoints, this.MonsterAttack, this.MonsterSequence, this.MonsterSequenceSpeed);
		}  else if (this.currentPlayer.getCurrentMap3Node() == 17) {
			this.cursewords = getResources().getString(R.string.bio17_curse);
			this.MonsterName = getResources().getString(R.string.bio17_name);
			this.MonsterHitPoints = 1150;
			this.MonsterMaxHitPoints = 1150;
			this.MonsterAttack = 155;
			this.MonsterIntro = getResources().getString(R.string.bio17_intro);
			this.MonsterCoinDrop = 228;
			this.MonsterSequence = 7;
			this.MonsterSequenceSpeed = 500;
			this.MonsterScale = 0.85f;
			this.MonsterX = 110;
			this.MonsterY = 0;
			this.MonsterSoundHit = "mediumhitondeuel";
			this.MonsterGraphic = "enemy17sheet.png";
			this.MonsterVoice = "enemy17";
			this.MonsterPortrait = "enemyportrait17.png";
			this.MonsterFrameA = 4;
			this.MonsterFrameB = 2;
			this.MonsterWin = getResources().getString(R.string.bio17_win);
			this.MonsterWinPerfect = getResources().getString(R.string.bio17_perfect);
			this.MonsterLose = getResources().getString(R.string.bio17_lose);
			this.MonsterIMGX = 1000;
			this.MonsterIMGY = 660;
			this.currentMonster = new Monster(this.MonsterHitPoints, this.MonsterAttack, this.MonsterSequence, this.MonsterSequenceSpeed);
		} else if (this.currentPlayer.getCurrentMap3Node() == 18) {
			this.cursewords = getResources().getString(R.string.bio18_curse);
			this.MonsterName = getResources().getString(R.string.bio18_name);
			this.MonsterHitPoints = 1100;
			this.MonsterMaxHitPoints = 1100;
			this.MonsterAttack = 170;
			this.MonsterIntro = getResources().getString(R.string.bio18_intro);
			this.MonsterCoinDrop = 249;
			this.MonsterSequence = 7;
			this.MonsterSequenceSpeed = 450;
			this.MonsterScale = 0.8f;
			this.MonsterX = 110;
			this.MonsterY = 20;
			this.MonsterSoundHit = "lighthitondeuel";
			this.MonsterGraphic = "enemy18sheet.png";
			this.MonsterVoice = "enemy18";
			this.MonsterPortrait = "enemyportrait18.png";
			this.MonsterFrameA = 4;
			this.MonsterFrameB = 2;
			this.MonsterWin = getResources().getString(R.string.bio18_win);
			this.MonsterWinPerfect = getResources().getString(R.string.bio18_perfect);
			this.MonsterLose = getResources().getString(R.string.bio18_lose);
			this.MonsterIMGX = 1000;
			this.MonsterIMGY = 660;
			this.currentMonster = new Monster(this.MonsterHitPoints, this.MonsterAttack, this.MonsterSequence, this.MonsterSequenceSpeed);
		} else if (this.currentPlayer.getCurrentMap3Node() == 19) {
			this.cursewords = getResources().getString(R.string.bio19_curse);
			this.MonsterName = getResources().getString(R.string.bio19_name);
			this.MonsterHitPoints = 850;
			this.MonsterMaxHitPoints = 850;
			this.MonsterAttack = 300;
			this.MonsterIntro = getResources().getString(R.string.bio19_intro);
			this.MonsterCoinDrop = 279;
			this.MonsterSequence = 7;
			this.MonsterSequenceSpeed = 350;
			this.MonsterScale = 0.8f;
			this.MonsterX = 110;
			this.MonsterY = 20;
			this.MonsterSoundHit = "mediumhitondeuel";
			this.MonsterGraphic = "enemy19sheet.png";
			this.MonsterVoice = "enemy19";
			this.MonsterPortrait = "enemyportrait19.png";
			this.MonsterFrameA = 4;
			this.MonsterFrameB = 2;
			this.MonsterWin = getResources().getString(R.string.bio19_win);
			this.MonsterWinPerfect = getResources().getString(R.string.bio19_perfect);
			this.MonsterLose = getResources().getString(R.string.bio19_lose);
			this.MonsterIMGX = 1000;
			this.MonsterIMGY = 660;
			this.currentMonster = new Monster(this.MonsterHitPoints, this.MonsterAttack, this.MonsterSequence, this.MonsterSequenceSpeed);
		} else if (this.currentPlayer.getCurrentMap3Node() == 20) {
			this.cursewords = getResources().getString(R.string.bio20_curse);
			this.MonsterName = getResources().getString(R.string.bio20_name);
			this.MonsterHitPoints = 1200;
			this.MonsterMaxHitPoints = 1200;
			this.MonsterAttack = 190;
			this.MonsterIntro = getResources().getString(R.string.bio20_intro);
			this.MonsterCoinDrop = 342;
			this.MonsterSequence = 7;
			this.MonsterSequenceSpeed = 550;
			this.MonsterScale = 0.8f;
			this.MonsterX = 100;
			this.MonsterY = 10;
			this.MonsterSoundHit = "heavyhitondeuel";
			this.MonsterGraphic = "enemy20sheet.png";
			this.MonsterVoice = "enemy20";
			this.MonsterPortrait = "enemyportrait20.png";
			this.MonsterFrameA = 4;
			this.MonsterFrameB = 2;
			this.MonsterWin = getResources().getString(R.string.bio20_win);
			this.MonsterWinPerfect = getResources().getString(R.string.bio20_perfect);
			this.MonsterLose = getResources().getString(R.string.bio20_lose);
			this.MonsterIMGX = 1000;
			this.MonsterIMGY = 660;
			this.currentMonster = new Monster(this.MonsterHitPoints, this.MonsterAttack, this.MonsterSequence, this.MonsterSequenceSpeed);
		} else if (this.currentPlayer.getCurrentMap3Node() == 21) {
			this.cursewords = getResources().getString(R.string.bio21_curse);
			this.MonsterName = getResources().getString(R.string.bio21_name);
			this.MonsterHitPoints = 1150;
			this.MonsterMaxHitPoints = 1150;
			this.MonsterAttack = 200;
			this.MonsterIntro = getResources().getString(R.string.bio21_intro);
			// Node 21 drops no coins: its level-up adds 0 and the farm payout comes to the level
			// alone.
			this.MonsterCoinDrop = 0;
			this.MonsterSequence = 7;
			this.MonsterSequenceSpeed = 450;
			this.MonsterScale = 0.75f;
			this.MonsterX = 110;
			this.MonsterY = 0;
			this.MonsterSoundHit = "lighthitondeuel";
			this.MonsterGraphic = "enemy21sheet.png";
			this.MonsterVoice = "enemy21";
			this.MonsterPortrait = "enemyportrait21.png";
			this.MonsterFrameA = 4;
			this.MonsterFrameB = 2;
			this.MonsterWin = getResources().getString(R.string.bio21_win);
			this.MonsterWinPerfect = getResources().getString(R.string.bio21_perfect);
			this.MonsterLose = getResources().getString(R.string.bio21_lose);
			this.MonsterIMGX = 1000;
			this.MonsterIMGY = 660;
			this.currentMonster = new Monster(this.MonsterHitPoints, this.MonsterAttack, this.MonsterSequence, this.MonsterSequenceSpeed);
		}
		// Reset right after creation, before onCreateResources scales the stats.
		this.currentMonster.ResetMonster1();
	}
	
	/**
	 * Sets base attack and true hit points by level: from 10 attack at level 0, levels up to 15
	 * add 2 each and levels 16 to 20 add 4 each, with hit points always ten times attack. Example:
	 * level 18 gets 52 and 520. A level outside 0 to 20 leaves the Player unchanged.
	 */
	public void LoadPlayerStat() {
		switch (this.currentPlayer.getCurrentLevel()) {
			case 0:
				this.currentPlayer.setAttack(10);
				this.currentPlayer.setTrueHitPoints(100);
				break;
			case 1:
				this.currentPlayer.setAttack(12);
				this.currentPlayer.setTrueHitPoints(120);
				break;
			case 2:
				this.currentPlayer.setAttack(14);
				this.currentPlayer.setTrueHitPoints(140);
				break;
			case 3:
				this.currentPlayer.setAttack(16);
				this.currentPlayer.setTrueHitPoints(160);
				break;
			case 4:
				this.currentPlayer.setAttack(18);
				this.currentPlayer.setTrueHitPoints(180);
				break;
			case 5:
				this.currentPlayer.setAttack(20);
				this.currentPlayer.setTrueHitPoints(200);
				break;
			case 6:
				this.currentPlayer.setAttack(22);
				this.currentPlayer.setTrueHitPoints(220);
				break;
			case 7:
				this.currentPlayer.setAttack(24);
				this.currentPlayer.setTrueHitPoints(240);
				break;
			case 8:
				this.currentPlayer.setAttack(26);
				this.currentPlayer.setTrueHitPoints(260);
				break;
			case 9:
				this.currentPlayer.setAttack(28);
				this.currentPlayer.setTrueHitPoints(280);
				break;
			case 10:
				this.currentPlayer.setAttack(30);
				this.currentPlayer.setTrueHitPoints(300);
				break;
			case 11:
				this.currentPlayer.setAttack(32);
				this.currentPlayer.setTrueHitPoints(320);
				break;
			case 12:
				this.currentPlayer.setAttack(34);
				this.currentPlayer.setTrueHitPoints(340);
				break;
			case 13:
				this.currentPlayer.setAttack(36);
				this.currentPlayer.setTrueHitPoints(360);
				break;
			case 14:
				this.currentPlayer.setAttack(38);
				this.currentPlayer.setTrueHitPoints(380);
				break;
			case 15:
				this.currentPlayer.setAttack(40);
				this.currentPlayer.setTrueHitPoints(400);
				break;
			case 16:
				this.currentPlayer.setAttack(44);
				this.currentPlayer.setTrueHitPoints(440);
				break;
			case 17:
				this.currentPlayer.setAttack(48);
				this.currentPlayer.setTrueHitPoints(480);
				break;
			case 18:
				this.currentPlayer.setAttack(52);
				this.currentPlayer.setTrueHitPoints(520);
				break;
			case 19:
				this.currentPlayer.setAttack(56);
				this.currentPlayer.setTrueHitPoints(560);
				break;
			case 20:
				this.currentPlayer.setAttack(60);
				this.currentPlayer.setTrueHitPoints(600);
				break;
		}
	}
	/**
	 * Raises the level by one, lets Player advance its own stats, pays the full coin drop and one
	 * gem, and creates the level text for the summary. Away from node 21 the shop button slides in
	 * from x 490 to 390 after 2.8 s and then pulses without end.
	 */
	public void LevelUpMethod() {
		this.currentPlayer.setCurrentLevel(this.currentPlayer.getCurrentLevel()+1);
		this.currentPlayer.advanceLevel();
		this.currentPlayer.setCurrentCoins(this.currentPlayer.getCurrentCoins()+this.MonsterCoinDrop);
		this.levelupcheck = 1;
		this.LevelUpText();
		this.currentPlayer.setCurrentGems(this.currentPlayer.getCurrentGems()+1);
		if (currentPlayer.getCurrentMap3Node() != 21) {
		this.shopbutton.registerEntityModifier(new SequenceEntityModifier(
        		new DelayModifier(2.8f),
        		new MoveModifier(1f, 490, 390, 165, 165),
        		new LoopEntityModifier(new SequenceEntityModifier(
                		new ScaleModifier(0.4f, 0.7f, 0.6f),
                		new ScaleModifier(0.4f, 0.6f, 0.7f)
                		))
        	));
		}
	}
}
