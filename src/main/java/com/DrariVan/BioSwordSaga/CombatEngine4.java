/*
 * Runs one fixed boss battle as an AndEngine activity. It loads the player's level-based stats and
 * a single monster, builds the battle scene, and passes touches on four direction pads to a
 * Battle4 object, which receives this activity, the monster, the player and the enemy sprite.
 * onCreateResources must run before onCreateScene, which reads the monster fields, scaled stats
 * and texture regions it fills. The public methods are the hooks Battle4 can call for pop-ups,
 * icons, highlights, attacks and the endings. Leaving saves progress to preferences, unloads
 * textures and starts another activity.
 */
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
import org.andengine.engine.Engine.EngineLock;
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
import org.andengine.util.color.Color;

public class CombatEngine4 extends SimpleBaseGameActivity {

	/**
	 * Milliseconds between building the scene and playing the monster's voice clip; it is the
	 * delay given to the Timer that starts battlesfxplayer in onCreateScene.
	 */
	private static final int delaySpeech = 600;
	
	public int updatescore;
	/**
	 * Running score for the fight. onCreateScene sets it to 0. Victory adds 5 per sequence hit,
	 * subtracts 4 per missed sequence, adds the HP bonus and overkill, then keeps the larger of it
	 * and the stored node-22 score.
	 */
	public int totalscore;
	/**
	 * Count of sequences shown; Victory divides sequenceshit by it. Both are floats, so a count of
	 * 0 gives NaN or Infinity, and neither passes the perfect or 75% rating tests, so the rating
	 * falls to 1.
	 */
	public float totalsequences;
	public float largesthit; //The largest hit the player achieved
	public float overkill; //If the player did more damage than required to kill this enemy, the extra is awarded in the final tally
	private float hpconversion; //Bonus score for retaining HP
	/**
	 * Victory copies the player's HP and the monster's max HP into these floats so the (M + P) / M
	 * ratio is a float division; with ints, 2250 / 1500 would give 1 instead of 1.5.
	 */
	private float hpconversionP; //Bonus score for retaining HP
	private float hpconversionM; //Bonus score for retaining HP
	
	public Text scoretext;
	protected Text scoreheader;
	protected Text scoretext2;
	
	public int actualscore;
	/**
	 * Scratch x coordinate shared by both damage pop-ups. Each call reads it straight into its own
	 * MoveModifier, so a later call does not move an earlier pop-up.
	 */
	private float damageX;
	/**
	 * No assignment to it appears in this class, so the three tutorial coin branches in Victory,
	 * which require it to be 0, are decided by the tutorial stage and map node alone.
	 */
	private int LevelUpValid;
	/**
	 * Player level minus the current Map3 node. A positive value makes the monster tougher, zero
	 * gives a small fixed bump, and a negative value leaves the base stats.
	 */
	private int levelDifference;
	/**
	 * Shown as the last value in the exit-button stats panel; onCreateScene resets it to 0.
	 */
	public int criticalcounter;
	/**
	 * chooseattack and chooseattackfast set it to 1 so the pick-your-move prompt and its button
	 * timer run only once; nothing in this class sets it back to 0.
	 */
	public int pickMoveLock;
	
	/**
	 * Holds button1 to button4 in the order they are added: up, right, down, left. The index
	 * matches the id each touch rectangle passes to resolveButtonPress, and highlightButton and
	 * SequenceSleeper2 use the same index, so the order must not change.
	 */
	private List<AnimatedSprite> buttons;

	/**
	 * When the move buttons are next offered, a nonzero DefendCooldown dims and disables the down
	 * pad and a nonzero CowardlyCooldown the left pad; onCreateScene zeroes all four counters.
	 */
	public int DefendCooldown;
	public int CowardlyCooldown;
	public int RammingCooldown;
	public int TechCooldown;
	
	/**
	 * Base coin reward. LoadMonsterStats sets it to 0 for this fight, so the level-based payouts
	 * come only from the player's level term.
	 */
	private int MonsterCoinDrop;
	/**
	 * Coins paid in Victory: MonsterCoinDrop × 0.25 × (level / 20) + level. The level / 20 is
	 * integer division, so it is 0 below level 20. At level 19 the payout is 19, and at level 20
	 * with a drop of 0 it is 20.
	 */
	private int farmmoney;
	
	public int totalMissCount;
	public float sequenceshit; //Counter of sequences the player hit
	public float sequenceaccuracy; //Percentage figure of sequence accuracy

	/**
	 * Becomes true once onCreateScene has built every entity; onBackPressed does nothing before
	 * then.
	 */
	private boolean combatloaded = false;
	/**
	 * Victory sets it to 1 so the back button is ignored while the win sequence plays; the first
	 * exit-button press sets it back to 0.
	 */
	private int victoryUp;
	/**
	 * Starts at 0, and a Timer sets it to 1 two seconds after the scene is built. onBackPressed's
	 * return to the map needs it to be 1, so back presses during the opening seconds are ignored.
	 */
	private int disableBackButton;
	
	///////////////////////////////// SOUND VARIABLES /////////////////////////////////
	// Sound Variables
	private int soundstatus = 2; // 0 is playing, 1 is stopped and unloaded, 2 is not started.
	/**
	 * Shared player instances from DTypeMediaPlayer. battlemusicplayer loops the battle track, and
	 * battlesfxplayer is given a new file in turn for every effect and voice clip.
	 */
	DTypeMediaPlayer battlemusicplayer;
	DTypeMediaPlayer battlesfxplayer;
	
	// Combat sound effect URI's
	private Uri attack1URI;
	/**
	 * Built from the MonsterVoice raw resource name rather than an R.raw id, so it follows
	 * whatever name LoadMonsterStats sets.
	 */
	private Uri mEnemyVoice;
	private Uri attack2URI;
	private Uri attack3URI;
	private Uri attack4URI;
	private Uri mPlayerDeath;
	/**
	 * Raw resource name of the monster's hit sound. onCreateScene turns it into mEnemyAttack1, and
	 * unloadBattleResources clears it.
	 */
	private String MonsterSoundHit;
	private Uri mEnemyAttack1;
	
	
	///////////////////////////////// MONSTER VARIABLES /////////////////////////////////
	private String fightloader;
	/**
	 * Asset names for the fight button and the pick-your-move banner; onCreateResources swaps both
	 * for their Japanese images when the language string is "japanese".
	 */
	private String pickloader;
	private String locale;
	
	/**
	 * Tile layout for the enemy sheet. MonsterFrameA is passed as the column count and
	 * MonsterFrameB as the row count, so 4 × 2 gives frames 0 to 7. Frames 0–4 form the idle loop
	 * and frames 5–6 the attack animation.
	 */
	private int MonsterFrameB;
	private int MonsterFrameA;
	/**
	 * Size of the enemy texture atlas, which must be at least as large as the sheet image;
	 * LoadMonsterStats sets 1000 × 660.
	 */
	private int MonsterIMGX;
	private int MonsterIMGY;
	private String MonsterGraphic;
	private String MonsterWin;
	private String MonsterWinPerfect;
	private String MonsterLose;
	private String MonsterVoice;
	
	/**
	 * Base scale of the enemy sprite. playerAttack1 pulses it to MonsterScale + 0.15 and back, so
	 * the pulse always returns to this value.
	 */
	private float MonsterScale;
	private String MonsterPortrait;
	private String MonsterName;
	/**
	 * Copies of the monster's stats. onCreateResources rewrites them from currentMonster when it
	 * scales the monster, and Victory uses MonsterMaxHitPoints in the HP bonus.
	 */
	int MonsterHitPoints;
	int MonsterMaxHitPoints;
	int MonsterAttack;
	int MonsterSequence;
	/**
	 * Base highlight time in milliseconds for the monster's sequence; SequenceSleeper2 subtracts
	 * 50 from it per difficulty step.
	 */
	int MonsterSequenceSpeed;
	// Shows the monster's sequence: SequenceSleeper2 and MiniSleeper sleep on its one thread, in
	// the order they are called, so the UI and update threads go on. The thread ends after a
	// second with nothing to run.
	private final Executor sequenceThread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	private String MonsterIntro;
	
	/**
	 * Top-left position of the enemy sprite in camera coordinates.
	 */
	private int MonsterX;
	private int MonsterY;
	
	/**
	 * Each player attack effect and enemyAttacks writes a fixed value here (0, 800, 150, 250 or
	 * −500); this class never reads it.
	 */
	public int healthsync;
	
	
	//Texture regions
    private Camera mCamera;
    private Scene scene;
    private BitmapTextureAtlas CE1Battle1BackgroundTexture;
    private ITextureRegion mbattle1BackgroundRegion;
    private ITiledTextureRegion CE1EnemyTextureRegion;
    private BitmapTextureAtlas CE1EnemyTexture;
    private Sprite battlebackground;
    private AnimatedSprite enemy1;
    private Text playercointext;
    private Text playerleveltext;
    private Text gameover;
    private Text youwin;
    private Text damageToPlayer;
    private Text damageToMonster;
    private Text remainingPlayerHP;
    private Text remainingMonsterHP;
    private Text notifymiss;
    private Text notifycrit;
    private Text notifytimeout;
    private Sprite healthbar1;
    private Sprite healthbar2;

    
    private BitmapTextureAtlas mScoreHUDTexture; //Combat HUD elements rely on this texture sheet
    // The HUD elements will not function without this texture atlas
    private ITextureRegion mScore1TextureRegion;
    private ITextureRegion mScore2TextureRegion;
    private ITextureRegion mScore3TextureRegion;
    private ITextureRegion mScoreBackingTextureRegion;
    private ITextureRegion mCritBoostTextureRegion;
    private ITextureRegion mGemTextureRegion;
    private ITextureRegion mHorizontalHUDTextureRegion;
    private ITextureRegion mHealthBar1TextureRegion;
    private ITextureRegion mPortraitTextureRegion;
    private ITextureRegion mDividerTextureRegion;
    private ITextureRegion mDazzleTextureRegion;
    private ITextureRegion mVulnerableTextureRegion;
    private ITextureRegion mCombatBlaze3TextureRegion;
    private ITextureRegion battleexitRegion;
    private ITextureRegion TechSlashTextureRegion;
    private ITextureRegion mButton5TextureRegion;
    private ITextureRegion mScoreHUDTextureRegion;
    private ITextureRegion ChickenHeadTextureRegion;
    private ITextureRegion CritDeuelTextureRegion;
    private ITextureRegion MissMonsterTextureRegion;
    private ITextureRegion CritMonsterTextureRegion;
	private ITiledTextureRegion mButton2TextureRegion;
	private ITiledTextureRegion CE1Button1TextureRegion;
	private ITiledTextureRegion mButton3TextureRegion;
	private ITiledTextureRegion mButton4TextureRegion;
	private ITextureRegion mACBoostTextureRegion;
	private ITextureRegion mChickenTextureRegion;
	private ITextureRegion mPickMoveTextureRegion;
	private ITextureRegion MissDeuelTextureRegion;
	
	
	private BitmapTextureAtlas CE1FontTexture;
	private Font CE1Font;
	/**
	 * Vertex buffer manager shared by every entity built in this activity.
	 */
	private VertexBufferObjectManager vbo;

	
	/**
	 * Pick-your-move banner; it is parked below the camera at y 350 when not in use.
	 */
	private Sprite pickmove;
	
	
	// Item strings
	private Sprite scorebacker;
	private Sprite portrait;
	/**
	 * Dialog panel whose text shows the intro, win or lose line. dialogtext is built with room for
	 * 250 characters and is reused for each line.
	 */
	private Rectangle dialogbox;
	private Text dialogtext;
	private Text curse;
	/**
	 * Monster taunt shown by notifyCurse; LoadMonsterStats reads it from resources.
	 */
	private String cursewords;
	private Text monstertitle;
	
	/**
	 * Coloured fill rectangles drawn under the health-bar frames; updatePlayerHealth and
	 * updatePlayerMonster set their width.
	 */
	public Rectangle mPlayerHealthBar;
	public Rectangle mMonsterHealthBar;
	/**
	 * HP values captured in onCreateScene. This class does not change them afterwards. Victory
	 * compares barplayercurrent with barplayermax to choose between the perfect and the normal win
	 * lines.
	 */
	public float barplayercurrent;
	public float barplayermax;
	public float barmonstercurrent;
	public float barmonstermax;
	
	//Sprites
	private Sprite quitbutton;
	private Sprite scorehud;
	/**
	 * Stage of the exit button. A press at 0 moves it to 1 and shows the score panel; a press at 1
	 * or more saves and leaves. gameOver sets it to 2 so the next press leaves at once, and
	 * onBackPressed treats 2 as the game-over state.
	 */
	public int QUITPROGRESSION;
	
	/**
	 * LevelUpMethod sets it to 1. The score panel animates playerleveltext and the gem only when
	 * it is 1, because playerleveltext exists only after a level-up.
	 */
	public int levelupcheck;

	// HUD elements
	private Sprite score1;
	private Sprite score2;
	private Sprite score3;
	/**
	 * Status icons along the top edge; the Up methods fade them in and pulse them, and the Off
	 * methods dim or hide them.
	 */
	public Sprite vulnerableicon;
	private AnimatedSprite button1;
	private AnimatedSprite button2;
	private AnimatedSprite button3;
	private AnimatedSprite button4;
	private Sprite button5;
	public Sprite bluegem;
	private Sprite divider;
	private Sprite chickenhead;

	
	// Battle objects
	private Player currentPlayer;
	private Monster currentMonster;
	/**
	 * The battle logic object. onCreateScene creates it after enemy1 because it is given that
	 * sprite.
	 */
	private Battle4 currentBattle;
	

	/**
	 * Invisible hit areas for the four direction pads. They are enabled by moving them over their
	 * button and disabled by moving them outside the camera, so the button sprites themselves take
	 * no touches.
	 */
	private Rectangle touch1;
	private Rectangle touch2;
	private Rectangle touch3;
	private Rectangle touch4;

	/**
	 * Four copies of one HUD strip framing the pads; two are rotated ±90° to form the vertical
	 * sides. They slide in during the intro, nudge on enemy hits and slide out at the end.
	 */
	private Sprite combathud1;
	private Sprite combathud2;
	private Sprite combathud3;
	private Sprite combathud4;

	//counters + deuels
		private Rectangle combatblaze;
		/**
		 * Full-screen flashes. combatblaze is red for enemy hits and combatblaze2 white for player
		 * attacks. combatblaze3 is a texture scaled five times from its top-left corner so it
		 * covers the view at the end.
		 */
		private Rectangle combatblaze2;
		private Sprite combatblaze3;
		/**
		 * Miss and critical badges, parked at (0, 400) below the camera until notifyMiss or
		 * notifyCrit pulls them into view.
		 */
		private Sprite deuelmiss;
		private Sprite monstermiss;
		private Sprite deuelcrit;
		private Sprite monstercrit;
		
		private Sprite techslash;
		/**
		 * Three sparkle sprites that share one region; notifyCrit sends each along a different
		 * path.
		 */
		private Sprite dazzle1;
		private Sprite dazzle2;
		private Sprite dazzle3;
		
	public Sprite techboosticon;
	public Sprite acboosticon;
	public Sprite chickenicon;  
	
	
	/**
	 * Runs before any lifecycle callback, so currentPlayer and both media players are ready when
	 * onCreateResources and onCreateScene use them.
	 */
	public CombatEngine4() {
		victoryUp = 0;
		disableBackButton = 0;
		currentPlayer = Player.getPlayer();
		battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
		battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fixed 480 × 320 view, scaled to fill the display in landscape. Every position in this
		// class uses these coordinates, and entities are hidden by parking them outside this box.
		this.mCamera = new Camera(0, 0, 480, 320);
		final EngineOptions engineOptions = new EngineOptions(true,  ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		
		return engineOptions;
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {		
		// Caps the update and draw loop at 50 frames per second.
		final Engine engine = new LimitedFPSEngine(pEngineOptions, 50);
		return engine;
	}

	@Override
	protected void onCreateResources() {
		Player.getPlayer();
		// LoadPlayerStat sets attack and true HP from the level, and LoadMonsterStats builds
		// currentMonster. Both must run before the scaling code below reads them.
		LoadPlayerStat();
		LoadMonsterStats();
		currentPlayer.setCurrentShopVisit(0);

        //Player and Monster Health Bars.
        vbo = this.getVertexBufferObjectManager();
        // Health fill bars, 125 pixels wide at full health to match the pixelsPerPercent used when
        // they are resized. They start transparent and fade in four seconds into the intro.
        mPlayerHealthBar = new Rectangle(22, 282, 125, 19, vbo);
        mPlayerHealthBar.setColor(0.4f, 1, 0.05f, 1);
        mPlayerHealthBar.setAlpha(0f);
        mMonsterHealthBar = new Rectangle(322, 282, 125, 19, vbo);
        mMonsterHealthBar.setColor(0.45f, 0f, 0.8f, 1);
        mMonsterHealthBar.setAlpha(0f);
        
        //scale the monster by the player's level difference
		currentPlayer.restoreHitPoints();

		currentPlayer.setCurrentMap3Node(currentPlayer.getCurrentMap3Node());
		// Example: level 20 on node 20 gives 0, and level 20 on node 18 gives 2. A negative
		// difference matches neither branch, so the monster keeps the stats set in
		// LoadMonsterStats.
		levelDifference = currentPlayer.getCurrentLevel() - currentPlayer.getCurrentMap3Node();
		
		if (levelDifference>0) {
			// With a difference of 2, and a monster reporting 1500 HP and 230 attack, max HP = (1
			// + 0.05) × 1500 + 50 = 1625. Attack = (1 + 0.06) × 230 + 10 = 253.8, which the int
			// cast cuts to 253. Current HP is then set to the new maximum.
			currentMonster.setMaxHitPoints((int)((1+levelDifference*0.025)*currentMonster.getHitPoints()+(levelDifference*25)));
			currentMonster.setHitPoints(currentMonster.getMaxHitPoints());
			currentMonster.setAttack((int)((1+levelDifference*(0.03))*currentMonster.getAttack()+(levelDifference*5)));
			MonsterHitPoints = currentMonster.getHitPoints();
			MonsterMaxHitPoints = currentMonster.getMaxHitPoints();
			MonsterAttack = currentMonster.getAttack();
		}
		else if (levelDifference==0) {
			// When level and node are equal, max HP becomes level + HP + 15 and attack gains 4. At
			// level 20 with 1500 HP and 230 attack, that gives 1535 HP and 234 attack.
			currentMonster.setMaxHitPoints(currentPlayer.getCurrentLevel()+currentMonster.getHitPoints()+15);
			currentMonster.setHitPoints(currentMonster.getMaxHitPoints());
			currentMonster.setAttack(currentMonster.getAttack()+4);


			MonsterHitPoints = currentMonster.getHitPoints();
			MonsterMaxHitPoints = currentMonster.getMaxHitPoints();
			MonsterAttack = currentMonster.getAttack();
		}
		
		
		// Later asset names are relative to these folders, so "battle7.jpg" loads from gfx/ and
		// the font file from font/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		// The font atlas and the font are both loaded here, before onCreateScene builds the Text
		// entities that use CE1Font.
		this.CE1FontTexture = new BitmapTextureAtlas(this.getTextureManager(), 768, 512, TextureOptions.BILINEAR);
		this.CE1Font = FontFactory.createFromAsset(this.getFontManager(), this.CE1FontTexture, this.getAssets(), "droidsansbold.ttf", 26, true, Color.WHITE_ABGR_PACKED_INT);
		this.mEngine.getTextureManager().loadTexture(this.CE1FontTexture);
		this.mEngine.getFontManager().loadFont(this.CE1Font);
		
        
        this.locale = getResources().getString(R.string.language);
        fightloader = "fightbutton2.png";
        pickloader = "pickyourmove.png";
        // The language resource string picks the localized images; any other value keeps the
        // default assets.
        if(locale.equals("japanese")){
        	fightloader = "fightbuttonja2.png";
        	pickloader = "pickyourmoveja.png";
        }
        
        // The background atlas is 485 × 325 to hold the image at (0, 0). RGB_565 drops the alpha
        // channel, which the opaque background does not need.
        this.CE1Battle1BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 485, 325, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
        this.mbattle1BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.CE1Battle1BackgroundTexture, this, "battle7.jpg", 0, 0);
		
        
        // Enemy atlas sized from the values set in LoadMonsterStats and sliced into MonsterFrameA
        // columns by MonsterFrameB rows.
        this.CE1EnemyTexture = new BitmapTextureAtlas(this.getTextureManager(), MonsterIMGX, MonsterIMGY, TextureOptions.BILINEAR);
        this.CE1EnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.CE1EnemyTexture, this, MonsterGraphic, 0, 0, MonsterFrameA, MonsterFrameB);
        
        // One 1024 × 1024 atlas holds every HUD image at hard-coded offsets. A larger image or a
        // new region has to fit into free space, because nothing here checks for overlap.
        this.mScoreHUDTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.mScoreHUDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "scorehud.png", 0, 0);
        this.mScore1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "swordrating1.png", 0, 258);
        this.mScore3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "swordrating3.png", 66, 258);
        this.mScore2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "swordrating2.png", 260, 258);
        this.mCritBoostTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "combattechboost.png", 390, 258);
        this.mGemTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "bluegem64.png", 0, 324);
        this.mVulnerableTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "combatvulnerable.png", 66, 324);
        this.mACBoostTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "combatacboost.png", 132, 324);
        this.mChickenTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "chickenicon.png", 198, 324);
        this.mCombatBlaze3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "playerdeath.png", 264, 324);
        this.battleexitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "subnext.png", 394, 324);
        this.mHorizontalHUDTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "combat_hud_horizontal2.png", 0, 406);
        this.mHealthBar1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "healthbar1.png", 168, 406);
        this.mScoreBackingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "scoretextbacking.png", 298, 406);
        this.TechSlashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "techslash.png", 168, 440);
        this.mDazzleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "combatdazzle.png", 370, 440);
        this.MissDeuelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "missdeuel.png", 522, 0);
        this.MissMonsterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "missmonster.png", 654, 0);
        this.CritDeuelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "critdeuel.png", 786, 0);
		// The portrait image is named by MonsterPortrait and shares this atlas with the fixed HUD
		// images at (522, 156).
		this.mPortraitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, MonsterPortrait, 522, 156);
		this.ChickenHeadTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "chickentimbola.png", 674, 156);
		this.CritMonsterTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "critmonster.png", 804, 156);
		this.mButton5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, fightloader, 522, 312);
		this.mPickMoveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, pickloader, 522, 414);
		// Each direction sheet holds four frames, laid out as 1 × 4 or 4 × 1. Frame 0 shows while
		// pressed, frame 1 after release, frames 2 and 3 during highlights, and frame 3 as the
		// idle image at start.
		this.CE1Button1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mScoreHUDTexture, this, "combatupsheet.png", 0, 522, 1, 4);
		this.mButton3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mScoreHUDTexture, this, "combatdownsheet.png", 222, 522, 1, 4);
		this.mButton2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mScoreHUDTexture, this, "combatrightsheet.png", 444, 522, 4, 1);
		this.mButton4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mScoreHUDTexture, this, "combatleftsheet.png", 444, 704, 4, 1);
		this.mDividerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mScoreHUDTexture, this, "divider.png", 0, 884);

        /* Load the bitmap textures into VRAM. */
        mEngine.getTextureManager().loadTexture(this.CE1Battle1BackgroundTexture);
        // Regions only describe areas until their atlases are loaded here; all three atlases must
        // be loaded before the scene draws.
        mEngine.getTextureManager().loadTexture(this.CE1EnemyTexture);
        mEngine.getTextureManager().loadTexture(this.mScoreHUDTexture);
        
		vbo = this.getVertexBufferObjectManager();
	}

	@Override
	protected Scene onCreateScene() {
		
		// Per-fight counters are reset each time the scene is built. The player's battle-completed
		// flag is cleared so that fightbuttonappear takes its first branch.
		QUITPROGRESSION = 0;
		totalsequences = 0;
		sequenceshit = 0;
		largesthit = 0;
		totalscore = 0;
		criticalcounter = 0;
		levelupcheck = 0;
		totalMissCount=0;
		currentPlayer.setBattleCompleted(0);
		
        // HP snapshots for the bars, taken after onCreateResources has restored the player's HP
        // and scaled the monster.
        barplayermax = currentPlayer.getMaxHitPoints();
        barplayercurrent = currentPlayer.getHitPoints();
        barmonstercurrent = currentMonster.getHitPoints();
        barmonstermax = currentMonster.getMaxHitPoints();

		
		// The players need a context before setFile can resolve android.resource URIs.
		battlemusicplayer.setContext(getApplicationContext());
		battlesfxplayer.setContext(getApplicationContext());
		// Fixed effects use numeric R.raw ids, while the monster's voice and hit sound use the
		// raw/name form, built from strings set in LoadMonsterStats.
		Uri battleURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.end);
		attack1URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.attack1a);
		attack2URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.attack2a);
		attack3URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.attack3a);
		attack4URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + R.raw.attack4a);
		mEnemyVoice = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/raw/"+MonsterVoice);
		mPlayerDeath = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/"+R.raw.playerdeath);
		mEnemyAttack1 = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/raw/"+MonsterSoundHit);

		// Starts the looping track and records soundstatus 0, which the lifecycle methods check
		// before pausing or resuming the music.
		battlemusicplayer.setFile(battleURI);
		battlemusicplayer.play();
		battlemusicplayer.setVolume(0.6f);
		battlemusicplayer.setLooping(true); // loop the battle music
		soundstatus = 0;
		
		
		buttons = new ArrayList<AnimatedSprite>();
		
        this.scene = new Scene();
        // The background sprite covers the whole camera, so the scene's clear colour is not drawn.
        this.scene.setBackgroundEnabled(false);
        // The scene scales about the screen centre, so the zoom in playerAttack1 grows from the
        // middle.
        this.scene.setScaleCenter(240, 160);
        

        battlebackground = new Sprite(0, 0, this.mbattle1BackgroundRegion, this.vbo);
        scene.attachChild(battlebackground);
        
        // With this on, the touch area that got ACTION_DOWN also gets the later ACTION_UP even if
        // the finger moved off it, so each pad's press and release handlers stay paired.
        scene.setTouchAreaBindingOnActionDownEnabled(true);
        
        this.actualscore = 0;
		
		DefendCooldown = 0;
		CowardlyCooldown = 0;
		RammingCooldown = 0;
		TechCooldown = 0;
		

		scorebacker = new Sprite(-1, -1, this.mScoreBackingTextureRegion, vbo);
		scene.attachChild(scorebacker);
		scorebacker.setAlpha(0);
		scorebacker.setScaleCenter(0, 0);
		scorebacker.setScale(0.9f);
		
		//SPRITES HERE
	    enemy1 = new AnimatedSprite(MonsterX, MonsterY, this.CE1EnemyTextureRegion, vbo);
	    //Enemy1 animation - Variables below are indexed starting at 0.
	    enemy1.animate(new long[]{110, 110, 110, 110, 110}, 0, 4, true);
	    enemy1.setScale(MonsterScale);
	    // Hidden until the intro fades it in 3.8 s after the scene starts.
	    enemy1.setAlpha(0f);
		scene.attachChild(enemy1);

        // Battle4 gets the monster, the player, the enemy sprite and this activity, so it must be
        // built after enemy1.
        currentBattle = new Battle4(currentMonster, currentPlayer, enemy1, this);
		
		
	        // White flash layer for the player attacks; it is attached after the enemy so it draws
	        // over it.
	        combatblaze2 = new Rectangle(0, 0, 490, 330, vbo);
	        combatblaze2.setColor(1, 1, 1);
	        combatblaze2.setAlpha(0);
	        scene.attachChild(combatblaze2); 
	        
	        //dialogbox
	        dialogbox =  new Rectangle(0, 195, 480, 140, vbo);
	    	dialogbox.setColor(0.0f, 0.0f, 0.0f);
	    	dialogbox.setAlpha(0.8f);
			// Room for 250 characters, wrapped at 630 units; with the 0.6 scale set next, that is
			// about 378 screen pixels.
			dialogtext =  new Text( 15, 235, this.CE1Font, MonsterIntro, 250, new TextOptions(AutoWrap.WORDS, 630, HorizontalAlign.LEFT, 0), vbo);
			dialogtext.setScale(0.6f);
			dialogtext.setScaleCenter(0, 0);

		
		// The HUD strips start outside the camera and come to rest at y −40, x 390, y 270 and x
		// −73. enemyAttacks, gameOver and Victory start their moves from those rest values, so all
		// of them must change together.
		combathud1 = new Sprite(151, -200, this.mHorizontalHUDTextureRegion, vbo);
		combathud2 = new Sprite(-273, 110, this.mHorizontalHUDTextureRegion, vbo);
		combathud3 = new Sprite(151, 470, this.mHorizontalHUDTextureRegion, vbo);
		combathud4 = new Sprite(590, 110, this.mHorizontalHUDTextureRegion, vbo);
		combathud2.setRotation(90);
		combathud4.setRotation(-90);
	    combathud1.setAlpha(0.9f);
	    combathud2.setAlpha(0.9f);
	    combathud3.setAlpha(0.9f);
	    combathud4.setAlpha(0.9f);
		portrait = new Sprite(350, 65, this.mPortraitTextureRegion, vbo);
		healthbar1 = new Sprite(20, 280, this.mHealthBar1TextureRegion, vbo);
		healthbar2 = new Sprite(320, 280, this.mHealthBar1TextureRegion.deepCopy(), vbo);
		healthbar2.setFlippedHorizontal(true);
		// The score label starts off-screen to the left and slides in at 4.3 s. It was built with
		// room for 20 characters, which the label plus number from updatescore and Victory must
		// fit.
		scoretext = new Text( -105, 0, this.CE1Font, getResources().getString(R.string.combatscore), 20, vbo);
		// Damage numbers start below the camera at y 330 with room for 10 characters; the show
		// methods centre them and raise them into view.
		damageToPlayer = new Text( 26, 330, this.CE1Font, "", 10, vbo);
		damageToMonster = new Text( 326, 330, this.CE1Font, "", 10, vbo);
		damageToPlayer.setColor(1, 0.25f, 0);
		// HP readouts hold up to 6 characters and stay transparent until the intro fades them in.
		remainingPlayerHP = new Text(50, 276, this.CE1Font, currentPlayer.getHitPoints()+"", 6, vbo);
		remainingMonsterHP = new Text(350, 276, this.CE1Font, currentMonster.getHitPoints()+"", 6, vbo);
		scoreheader = new Text(20, -100, this.CE1Font, getResources().getString(R.string.combatperformance)+" "+MonsterName, vbo);
		// Coin label. Below the node level it shows the raw drop; otherwise it shows the same
		// formula Victory pays: $19 at level 19, and $20 at level 20 with a drop of 0. It is
		// parked at y 900 until the score panel moves it in.
		if (currentPlayer.getCurrentLevel()<currentPlayer.getCurrentMap3Node()){
			playercointext = new Text(20, 900, this.CE1Font, "$"+MonsterCoinDrop, vbo);
		}
		else{
			playercointext = new Text(20, 900, this.CE1Font, "$"+(int)(MonsterCoinDrop*(0.25*(currentPlayer.getCurrentLevel()/20))+currentPlayer.getCurrentLevel()), vbo);
		}
		// Notice texts wait at y −100 above the camera. Each notify method centres its text, shows
		// it briefly and parks it at y −130.
		notifymiss =  new  Text(20, -100, this.CE1Font, getResources().getString(R.string.combatmiss), vbo);
		notifycrit =  new  Text(20, -100, this.CE1Font, getResources().getString(R.string.combatcrit), vbo);
		notifytimeout =  new  Text(20, -100, this.CE1Font, getResources().getString(R.string.combattimeup), vbo);
		curse =  new  Text(20, -100, this.CE1Font, cursewords, vbo);
	      
		remainingPlayerHP.setScaleCenter(0, 0);
		remainingMonsterHP.setScaleCenter(0, 0);
		damageToPlayer.setScale(0.8f);
		damageToMonster.setScale(0.8f);
		remainingPlayerHP.setScale(0.73f);
		remainingMonsterHP.setScale(0.73f);
		remainingPlayerHP.setAlpha(0);
		remainingMonsterHP.setAlpha(0);
		remainingPlayerHP.setText(currentPlayer.getHitPoints()+"");
		remainingMonsterHP.setText(currentMonster.getHitPoints()+"");
		portrait.setAlpha(0f);
		portrait.setScale(0.75f);

		scoretext.setScaleCenter(0, 0);
		scoretext.setScale(0.55f);
		scoreheader.setScaleCenter(0, 0);
		scoreheader.setScale(0.6f);
		playercointext.setAlpha(0);
		playercointext.setScale(0.9f);
		
		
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
		
		
		// Parked below the camera at y 500 until notifyCrit moves them.
		dazzle1 = new Sprite(0, 500, this.mDazzleTextureRegion, vbo);
		dazzle2 = new Sprite(0, 500, this.mDazzleTextureRegion, vbo);
		dazzle3 = new Sprite(0, 500, this.mDazzleTextureRegion, vbo);
		dazzle1.setScale(0.7f);
		dazzle2.setScale(0.7f);
		dazzle3.setScale(0.7f);
		scene.attachChild(dazzle1);
		scene.attachChild(dazzle2);
		scene.attachChild(dazzle3);
	
		
		deuelmiss = new Sprite(0, 400, this.MissDeuelTextureRegion, vbo);
		monstermiss = new Sprite(0, 400, this.MissMonsterTextureRegion, vbo);
		deuelcrit = new Sprite(0, 400, this.CritDeuelTextureRegion, vbo);
		monstercrit = new Sprite(0, 400, this.CritMonsterTextureRegion, vbo);
		deuelmiss.setScale(0.7f);
		monstermiss.setScale(0.7f);
		deuelcrit.setScale(0.7f);
		monstercrit.setScale(0.7f);
		scene.attachChild(deuelmiss);
		scene.attachChild(monstermiss);
		scene.attachChild(deuelcrit);
		scene.attachChild(monstercrit);
		
		combatblaze = new Rectangle(0, 0, 490, 330, vbo);
		combatblaze.setColor(1, 0, 0);
        combatblaze.setAlpha(0);
		scene.attachChild(combatblaze);
		
		
		// Scaled 5× from its top-left corner at (−5, −5), so it covers the whole view when it
		// fades up to 0.8 alpha.
		combatblaze3 = new Sprite(-5, -5, this.mCombatBlaze3TextureRegion, vbo);
		combatblaze3.setAlpha(0);
		combatblaze3.setScale(5f);
        combatblaze3.setScaleCenter(0, 0);
        
		// The win and lose banners wait below the camera at y 500; gameOver and Victory centre
		// them at y 140 before animating them.
		gameover = new Text( 75, 500, this.CE1Font, getResources().getString(R.string.combatgameover), vbo);
		gameover.setAlpha(0);
		youwin = new Text( 95, 500, this.CE1Font, getResources().getString(R.string.combatyouwin), new TextOptions(HorizontalAlign.CENTER), vbo);
		youwin.setAlpha(0);
		
		
		// Score panel parked just below the 320-pixel camera; the first exit press slides it up to
		// y 65.
		scorehud = new Sprite(0, 325, this.mScoreHUDTextureRegion, vbo);
		bluegem = new Sprite(0, 400, this.mGemTextureRegion, vbo);
		bluegem.setScaleCenter(0, 0);
		bluegem.setScale(0.5f);
		divider = new Sprite(0, 325, this.mDividerTextureRegion, vbo);
		// Status icons in a row at x 296, 337, 376 and 416 along the top edge, transparent until
		// their Up method runs.
		vulnerableicon = new Sprite(296, -5, this.mVulnerableTextureRegion, vbo);
		vulnerableicon.setAlpha(0f);
		vulnerableicon.setScale(0.4f);
		scene.attachChild(vulnerableicon);
		techboosticon = new Sprite(337, -5, this.mCritBoostTextureRegion, vbo);
		techboosticon.setAlpha(0f);
		techboosticon.setScale(0.4f);
		scene.attachChild(techboosticon);
		acboosticon = new Sprite(376, -5, this.mACBoostTextureRegion, vbo);
		acboosticon.setAlpha(0f);
		acboosticon.setScale(0.4f);
		scene.attachChild(acboosticon);
		chickenicon = new Sprite(416, -5, this.mChickenTextureRegion, vbo);
		chickenicon.setAlpha(0f);
		chickenicon.setScale(0.4f);
		scene.attachChild(chickenicon);
		// The chicken head starts below the camera; playerAttack4 raises it into view and sends it
		// back down.
		chickenhead = new Sprite(440, 340, this.ChickenHeadTextureRegion, vbo);
		chickenhead.setScaleCenter(0, 0);
		chickenhead.setScale(0.85f);
		scene.attachChild(chickenhead);
		
		techslash = new Sprite(440, 400, this.TechSlashTextureRegion, vbo);
		techslash.setScale(1.5f);
		scene.attachChild(techslash);

		
        // Hit area for the up pad. A press enlarges the sprite and shows frame 0. A release
        // restores scale 0.6, shows frame 1 and passes id 0 to resolveButtonPress. Returning true
        // marks the touch as handled. It starts at y 600, off-screen, until buttonson or button1on
        // moves it.
        this.touch1 = new Rectangle(145, 600, 185, 125, vbo) {
    		@Override public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			switch(pSceneTouchEvent.getAction()) {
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
    	this.touch1.setColor(1, 1, 1);
    	
    	// Kept invisible; it is switched on and off by moving it, not by visibility.
    	this.touch1.setVisible(false);
        scene.attachChild(touch1);
        
        // The visible up pad, index 0 in buttons.
        this.button1 = new AnimatedSprite(125, -25, this.CE1Button1TextureRegion, vbo);
        this.button1.setScale(0.6f);
        buttons.add(button1);
    	scene.attachChild(button1);
    	
        
        //Combat buttons
        
        touch2 = new Rectangle(355, 600, 130, 200, vbo) {
    		// Right pad: same press and release handling as the up pad, passing id 1.
    		@Override public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			switch(pSceneTouchEvent.getAction()) {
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
    	touch2.setColor(1, 1, 1);
    	touch2.setVisible(false);
        scene.attachChild(touch2);
        
        this.button2 = new AnimatedSprite(420, 70, this.mButton2TextureRegion, vbo);
        this.button2.setScale(0.6f);
        buttons.add(button2);
    	scene.attachChild(button2);
         
    	//right    	
    	
        touch3 = new Rectangle(145, 605, 190, 130, vbo) {
    		// Down pad: same handling, passing id 2.
    		@Override public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			switch(pSceneTouchEvent.getAction()) {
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
    	touch3.setColor(1, 1, 1);
    	touch3.setVisible(false);
        scene.attachChild(touch3);
        
        this.button3 = new AnimatedSprite(125, 260, this.mButton3TextureRegion, vbo);
        this.button3.setScale(0.6f);
        buttons.add(button3);
    	scene.attachChild(button3);
    	
    	
        touch4 = new Rectangle(0, 600, 125, 200, vbo) {
    		// Left pad: same handling, passing id 3.
    		@Override public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			switch(pSceneTouchEvent.getAction()) {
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
    	touch4.setColor(1, 1, 1);
    	touch4.setVisible(false);
        scene.attachChild(touch4);
        
        this.button4 = new AnimatedSprite(-20, 70, this.mButton4TextureRegion, vbo);
        this.button4.setScale(0.6f);
        buttons.add(button4);
    	scene.attachChild(button4);
    	
    	//Left
    	
    	scene.registerTouchArea(this.touch1);
    	// The pads stay registered for the whole fight; whether they answer depends only on where
    	// their rectangles sit.
    	scene.registerTouchArea(this.touch2);
    	scene.registerTouchArea(this.touch3);
    	scene.registerTouchArea(this.touch4);
        scene.attachChild(combatblaze3);
        
        scene.attachChild(gameover);
        
        scene.attachChild(youwin);
		
        
        scene.attachChild(divider);
		
		
		// Fight button. On release it hides itself, moves all four pad hit areas off-screen and
		// calls combatStart. An InterruptedException from combatStart is only printed. The button
		// takes no touches until inifightbuttonappear or fightbuttonappear registers it.
		button5 = new Sprite(100, 340, this.mButton5TextureRegion, vbo) {
    		@Override public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			switch(pSceneTouchEvent.getAction()) {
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
		
		
		// Exit button, parked at y 330 just below the camera until gameOver or Victory slides it
		// up to y 235. Each release advances QUITPROGRESSION: the first shows the score panel, and
		// a later one saves and leaves.
		quitbutton = new Sprite(400, 330, this.battleexitRegion, vbo) {
			
			private Text scoretext2b;

			@Override public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			switch(pSceneTouchEvent.getAction()) {
    				case TouchEvent.ACTION_UP:
    					QUITPROGRESSION++;
    					if (QUITPROGRESSION == 1){
    			    		// Clearing victoryUp lets the back button act again once the panel is
    			    		// up.
    			    		victoryUp = 0;
    			    		removeObject(dialogtext);
    			    		// Labels and values are two separate Text columns; the values are
    			    		// joined with blank lines so each one lines up with its label.
    			    		scoretext2 = new Text(-247, 100, CE1Font, getResources().getString(R.string.combatscorestats), new TextOptions(HorizontalAlign.LEFT), vbo);
    			    		scoretext2.setScale(0.59f);
    						scene.attachChild(scoretext2);
    			    		// "##.##" prints at most two decimals: 5 hits in 6 sequences gives
    			    		// 0.8333…, shown as 83.33%.
    			    		DecimalFormat df1  = new DecimalFormat("##.##");
    			    		scoretext2b = new Text(-250, 100, CE1Font, totalscore+"\n\n"+df1.format(sequenceaccuracy*100)+"%\n\n"+largesthit+"\n\n"+criticalcounter, new TextOptions(HorizontalAlign.LEFT), vbo);
    			    		scoretext2b.setScale(0.59f);
    						scene.attachChild(scoretext2b);
    			    		scoretext2.setScaleCenter(0,0);
    			    		scoretext2b.setScaleCenter(0,0);
    			    		playercointext.setScaleCenter(0,0);
    			    		playercointext.setScale(0.9f);
    						// The panel entities move in together 0.6 s after the press; the
    						// divider follows after 2.2 s.
    						scorehud.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(1.0f, 0, 0, 65, 65)));
    						scoretext2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.3f, 2, 2, 91, 91)));
    						scoretext2b.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.3f, 155, 155, 110, 110)));
    						divider.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.2f),new MoveModifier(1.0f, -20, -20, 33, 33)));
    						// playerleveltext exists only after LevelUpMethod, so this check keeps
    						// the panel from using it before it is built.
    						if (levelupcheck==1){
    							playerleveltext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.3f, 15, 15, 260, 260), new AlphaModifier(0.5f, 0, 1)));
    							bluegem.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(1.0f, 310, 310, 268, 268)));
    						}
    						playercointext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.1f, 205, 240, 274, 274), new AlphaModifier(0.3f, 0, 1)));
    						scoreheader.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(1, -140, 15, -40, 8)));
    						portrait.registerEntityModifier(new MoveModifier(0.3f, portrait.getX(), portrait.getX(), 400, 400));
    	    				dialogbox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.9f, 1, 5.5f)), new AlphaModifier(0.9f, 0.8f, 0.3f)));
    	    				monstertitle.registerEntityModifier(new MoveModifier(0.5f, 20, -800, 195, 195));
    			    		quitbutton.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.7f, 0.6f), new ScaleModifier(0.4f, 0.6f, 0.7f)));
    				        removeObject(dialogtext);
    						// Same thresholds as the Victory rating: exactly 1 gives three swords,
    						// at least 0.75 gives two, and anything else gives one. The chosen
    						// badge fades in at (245, 171) after one second.
    						if(sequenceaccuracy==1){
    							score3 = new Sprite(40, 430, mScore3TextureRegion, vbo);
    							score3.setScaleCenter(0,0);
    							score3.setScale(0.65f);
    				    		scene.attachChild(score3);
    							score3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.0f)),new ParallelEntityModifier(new MoveModifier(0.3f, 245, 245, 171, 171), new AlphaModifier(0.5f, 0, 1))));
    						}
    						else if (sequenceaccuracy>=0.75 && sequenceaccuracy<1){
    							score2= new Sprite(40, 430, mScore2TextureRegion, vbo);
    							score2.setScaleCenter(0,0);
    							score2.setScale(0.65f);
    				    		scene.attachChild(score2);
    							score2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.0f)),new ParallelEntityModifier(new MoveModifier(0.3f, 245, 245, 171, 171), new AlphaModifier(0.5f, 0, 1))));
    						}
    						else{
    							score1 = new Sprite(40, 430, mScore1TextureRegion, vbo);
    							score1.setScaleCenter(0,0);
    							score1.setScale(0.65f);
    				    		scene.attachChild(score1);
    							score1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.0f)),new ParallelEntityModifier(new MoveModifier(0.3f, 245, 245, 171, 171), new AlphaModifier(0.5f, 0, 1))));
    						}
					
    					}
    					else if(QUITPROGRESSION>=2){
	    					// Second stage. The music is stopped and unloaded, and soundstatus 1
	    					// makes later lifecycle calls leave it alone. Progress is saved before
	    					// textures are unloaded, then the activity finishes and starts
	    					// CutScene3 with the NEW_TASK and CLEAR_TOP flags.
	    					QUITPROGRESSION=0;
	    					battlemusicplayer.stopAndUnload();
	    					soundstatus = 1;
    						SaveMap3Progress();
    						unloadBattleResources();
	    					finish();
							Intent MainIntent = new Intent(CombatEngine4.this, CutScene3.class);
							MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							CombatEngine4.this.startActivity(MainIntent);
    					}

    					break;
    			}
    			return true;
    		}
		};
		
        scene.attachChild(portrait);
        scene.attachChild(dialogbox);
        scene.attachChild(dialogtext);
		scene.attachChild(scorehud);
		scene.attachChild(bluegem);
		scene.attachChild(scoretext);
		scene.attachChild(playercointext);
		scene.attachChild(scoreheader);
		scene.attachChild(button5);
		scene.attachChild(quitbutton);
		scene.attachChild(notifymiss);
		scene.attachChild(notifycrit);
		scene.attachChild(notifytimeout);
		scene.attachChild(curse);

		// The fight button stays transparent and untouchable until inifightbuttonappear fades it
		// in at 4.8 s and registers it at 5.1 s.
		button5.setAlpha(0f);
		quitbutton.setScale(0.7f);
		quitbutton.setFlippedHorizontal(true);
		// The exit button is registered from the start but sits below the camera, so it cannot be
		// pressed until an ending slides it up.
		scene.registerTouchArea(quitbutton);
		
		dialogtext.setText(MonsterIntro);
		dialogtext.setScaleCenter(0,0);
		dialogtext.setPosition(15, 225);
		
		monstertitle = new Text(15, 195, this.CE1Font, MonsterName, new TextOptions(HorizontalAlign.LEFT), vbo);
		monstertitle.setScale(0.8f);
		monstertitle.setScaleCenter(0,0);
		scene.attachChild(monstertitle); 
		
		pickmove = new Sprite(110, 130, this.mPickMoveTextureRegion, vbo);
		scene.attachChild(pickmove); 
		pickmove.setScale(1.4f);
		pickmove.setAlpha(0);
		
		// Frame 3 is the idle frame shown before any input.
		button1.stopAnimation(3);
		button2.stopAnimation(3);
		button3.stopAnimation(3);
		button4.stopAnimation(3);

		button1.setAlpha(0f);
		button2.setAlpha(0f);
		button3.setAlpha(0f);
		button4.setAlpha(0f);
		
		// The pads already start off-screen; these calls keep them parked until the move buttons
		// are offered.
		button1off();
		button2off();
		button3off();
		button4off();
		 combatloaded = true; // set true at the end.
		
		//SPECIAL EFFECTS
		monstertitle.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.4f, 0, 1), new DelayModifier(2.3f), new AlphaModifier(0.2f, 1, 0)));
		portrait.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.4f, 0, 1), new DelayModifier(2.3f), new AlphaModifier(0.2f, 1, 0)));
		
		dialogbox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(2.6f)), new ParallelEntityModifier(new AlphaModifier(0.2f, 0.8f, 0))));
		// Rather than fading, the text is moved to y 370, below the camera.
		dialogtext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.6f), new MoveModifier(0.1f, 20, 20, 370, 370)));
		
		scoretext.setScaleCenter(0, 0);
		scoretext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(4.3f), new MoveModifier(0.7f, -100, 0, 0, 0)));
		// The backing fades to 0.7 alpha behind the score label.
		scorebacker.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.0f), new AlphaModifier(1.0f,0,0.7f)));
		
		mMonsterHealthBar.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.0f)), new ParallelEntityModifier(new AlphaModifier(0.4f, 0, 1))));
		mPlayerHealthBar.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.0f)), new ParallelEntityModifier(new AlphaModifier(0.4f, 0, 1))));
		remainingPlayerHP.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.5f)), new ParallelEntityModifier(new AlphaModifier(0.5f, 0, 1))));
		remainingMonsterHP.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.5f)), new ParallelEntityModifier(new AlphaModifier(0.5f, 0, 1))));
		enemy1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f), new AlphaModifier(0.5f, 0, 1)));
		
		
		// Each strip overshoots and settles; for example, the top strip moves from y −120 to −50
		// and then to its rest at −40.
		combathud1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f),new MoveModifier(0.3f, 151, 151, -120, -50), new MoveModifier(0.2f, 151, 151, -50, -40)));
		combathud2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f),new MoveModifier(0.4f, 500, 400, 110, 110), new MoveModifier(0.2f, 400, 390, 110, 110)));
		combathud3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f),new MoveModifier(0.4f, 151, 151, 400, 280), new MoveModifier(0.2f, 151, 151, 280, 270)));
		combathud4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f),new MoveModifier(0.4f, -120, -83, 110, 110), new MoveModifier(0.2f, -83, -73, 110, 110)));
		button1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f),new AlphaModifier(0.6f, 0, 1)));
		button2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f),new AlphaModifier(0.6f, 0, 1))); 
		button3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f),new AlphaModifier(0.6f, 0, 1)));
		button4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f),new AlphaModifier(0.6f, 0, 1))); 

				// Schedules the fight button's entrance at 4.8 s and its touch registration at 5.1
				// s, after the intro has finished.
				inifightbuttonappear();
				
				// Runs on a Timer thread 600 ms after scene creation, while the intro is still
				// playing.
				new Timer().schedule(new TimerTask(){ public void run() {
					battlesfxplayer.setFile(mEnemyVoice);
					battlesfxplayer.play();
				}},delaySpeech); // plays the monster's voice
			   
				new Timer().schedule(new TimerTask(){ public void run() {
					disableBackButton = 1;
				}},2000); // allows the back button to leave the battle
				
				
				scene.registerTouchArea(this.touch1);
				scene.registerTouchArea(this.touch2);
				scene.registerTouchArea(this.touch3);
				scene.registerTouchArea(this.touch4);
			
				return this.scene;

	}

	public void onLoadComplete() {
	}
	
	/**
	 * Back acts only after loading and only while victoryUp is not 1. After gameOver
	 * (QUITPROGRESSION 2) it resets the monster, saves and goes to CutScene3. Otherwise, once the
	 * two-second timer has fired, it resets the monster and returns to Map3A without calling
	 * SaveMap3Progress.
	 */
	@Override
	public void onBackPressed() {
		if(combatloaded == true || disableBackButton != 0){
			if(victoryUp != 1){
				if(QUITPROGRESSION == 2){
					QUITPROGRESSION = 0;
					battlemusicplayer.stopAndUnload();
					soundstatus = 1;
					currentMonster.ResetMonster1();
					SaveMap3Progress();
					unloadBattleResources();
					finish();
					Intent MainIntent = new Intent(CombatEngine4.this, CutScene3.class);
					MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					CombatEngine4.this.startActivity(MainIntent);
				}
				else{
					if(combatloaded == true && disableBackButton == 1){
						battlemusicplayer.stopAndUnload();
						soundstatus = 1;
						currentMonster.ResetMonster1();
						unloadBattleResources();
						finish();
						Intent Map1Intent = new Intent(CombatEngine4.this, Map3A.class);
						Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						CombatEngine4.this.startActivity(Map1Intent);
					}
				}
			}
		}

	}
	
	/**
	 * Shows the whole-number part of the damage, centred on x 240, so a text 40 pixels wide starts
	 * at x 220. After 0.8 s it rises from y 80 to 60 while fading out.
	 */
	public void showDamageToPlayer(float damage){
		damageToPlayer.setText((int)damage+"");
		damageX = 240-damageToPlayer.getWidth()/2f;
		damageToPlayer.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.8f)), new ParallelEntityModifier(new MoveModifier(0.8f, damageX, damageX, 80, 60), new AlphaModifier(0.8f, 1, 0))));
	}
	/**
	 * Same as the player version, but it waits 1 s, so it shows 0.2 s later than a player pop-up
	 * started at the same moment.
	 */
	public void showDamageToMonster(float damage){
		damageToMonster.setText((int)damage+"");
		damageX = 240-damageToMonster.getWidth()/2f;
		damageToMonster.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1f)), new ParallelEntityModifier(new MoveModifier(0.8f, damageX, damageX, 80, 60), new AlphaModifier(0.8f, 1, 0))));
	}
	
	/**
	 * Detaches under the engine lock so the update thread is not walking the scene while a child
	 * is removed; a null sprite is ignored.
	 */
	private void removeAnimatedSprite(AnimatedSprite atm) {
		if (atm != null) {
			final EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mEngine.getScene().detachChild(atm);
			engineLock.unlock();
		}
	}

	/**
	 * Same locked detach for Text, done through the engine's current scene.
	 */
	private void removeChangeText(Text chText) {
		 if (chText != null) {
			  final EngineLock engineLock = mEngine.getEngineLock();
			  engineLock.lock();
			  mEngine.getScene().detachChild(chText);
			  engineLock.unlock();
		 }
	}
	
	//////////////////////////////////////////////////
	
	// Detaches battle entities and unloads fonts and textures
	public void unloadBattleResources() {
    	
		// Order matters: the scene is hidden, banner animations are stopped, texts and sprites are
		// detached and monster strings dropped, and only then are the font and textures unloaded.
		// Every caller calls finish right after this, because entities left in the scene still
		// point at the unloaded textures.
		scene.setVisible(false);
		scoreheader.clearEntityModifiers();
		gameover.clearEntityModifiers();
		youwin.clearEntityModifiers();
		monstertitle.clearEntityModifiers();
		removeChangeText(remainingMonsterHP);
		removeChangeText(damageToMonster);
		removeChangeText(remainingPlayerHP);
		removeChangeText(damageToPlayer);
        
		removeChangeText(scoretext);
		
        removeObject(scoretext);
        removeObject(playerleveltext);
        removeObject(playercointext);
    	removeObject(dialogtext);
    	removeObject(notifymiss);
        removeObject(notifycrit);
        removeObject(notifytimeout);
        removeObject(curse);
        removeObject(scoretext2);
        removeSprite(portrait);
        removeAnimatedSprite(enemy1);
		// Once these are cleared, LoadMonsterStats must run again before the strings are used.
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
	    mEngine.getFontManager().unloadFont(this.CE1Font);
        CE1Battle1BackgroundTexture.unload();
        CE1EnemyTexture.unload();
        mScoreHUDTexture.unload();
        this.CE1FontTexture.unload();
    }
	
	
	// Techniques and other statuses
	
	public void notifyMiss() {
		// Miss notice: after 0.4 s the centred text appears at y 130, fades over 0.7 s while
		// growing to 1.6×, then parks at y −130. The player and monster badges pulse three times
		// at x 70 and x 300, fade out during the last pulse, and return to (0, 400).
		notifymiss.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.4f)), new ParallelEntityModifier(new MoveModifier(0.1f, 240-notifymiss.getWidth()/2f, 240-notifymiss.getWidth()/2f, 130, 130), new AlphaModifier(0.7f, 1, 0), new ScaleModifier(0.6f, 1, 1.6f)), new ParallelEntityModifier(new MoveModifier(0.2f, 240-notifymiss.getWidth()/2f, 240-notifymiss.getWidth()/2f, -130, -130))));
		deuelmiss.setScale(0.5f);
		deuelmiss.setAlpha(1f);
		deuelmiss.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.4f)),new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.7f)), new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.7f, 0.5f)), new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.8f), new AlphaModifier(0.4f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 0, 0, 400, 400))));
		monstermiss.setScale(0.5f);
		monstermiss.setAlpha(1f);
		monstermiss.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.4f)),new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.7f)), new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.7f, 0.5f)), new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.8f), new AlphaModifier(0.4f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 0, 0, 400, 400))));		
	}
	public void notifyCurse() {
		// The taunt text, centred on x 235, rises from y 80 to 55 while fading and growing from
		// 0.5 to 0.65, then parks at y −130.
		curse.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.2f)), new ParallelEntityModifier(new MoveModifier(0.7f, 235-curse.getWidth()/2f, 235-curse.getWidth()/2f, 80, 55), new AlphaModifier(0.8f, 1, 0), new ScaleModifier(0.8f, 0.5f, 0.65f)), new ParallelEntityModifier(new MoveModifier(0.2f, 235-curse.getWidth()/2f, 235-curse.getWidth()/2f, -130, -130))));		
	}
	public void notifyCrit() {
		// The sparkles start invisible at 0.8 scale. Their first 0.2 s step only moves them to
		// (180, 85); the second step's AlphaModifier makes them opaque before they drift apart and
		// fade.
		dazzle1.setAlpha(0);
		dazzle2.setAlpha(0);
		dazzle3.setAlpha(0);
		dazzle1.setScale(0.8f);
		dazzle2.setScale(0.8f);
		dazzle3.setScale(0.8f);
		dazzle1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f, 180, 180, 85, 85)),new ParallelEntityModifier(new AlphaModifier(0.6f, 1, 0), new MoveModifier(0.6f, 190, 230, 85, 95), new ScaleModifier(0.6f, 0.7f, 0.8f))));
		dazzle2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f, 180, 180, 85, 85)),new ParallelEntityModifier(new AlphaModifier(0.7f, 1, 0), new MoveModifier(0.7f, 180, 175, 85, 105), new ScaleModifier(0.7f, 0.7f, 0.8f))));
		dazzle3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f, 180, 180, 85, 85)),new ParallelEntityModifier(new AlphaModifier(0.8f, 1, 0), new MoveModifier(0.8f, 170, 140, 85, 100), new ScaleModifier(0.8f, 0.7f, 0.8f))));
		// The critical notice grows from 0.1 to 1.6× while fading; the badges then pulse the same
		// way as the miss badges.
		notifycrit.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.4f)), new ParallelEntityModifier(new MoveModifier(0.1f, 240-notifycrit.getWidth()/2f, 240-notifycrit.getWidth()/2f, 130, 130), new AlphaModifier(0.8f, 1, 0), new ScaleModifier(0.7f, 0.1f, 1.6f)), new ParallelEntityModifier(new MoveModifier(0.2f, 240-notifycrit.getWidth()/2f, 240-notifycrit.getWidth()/2f, -130, -130))));
		deuelcrit.setScale(0.5f);
		deuelcrit.setAlpha(1f);
		deuelcrit.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.4f)),new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.7f)), new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.7f, 0.5f)), new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.8f), new AlphaModifier(0.4f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 0, 0, 400, 400))));
		monstercrit.setScale(0.5f);
		monstercrit.setAlpha(1f);
		monstercrit.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.4f)),new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.7f)), new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.7f, 0.5f)), new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.8f), new AlphaModifier(0.4f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 0, 0, 400, 400))));
	}
	public void notifyTimeout() {
		// The time-up notice shows at once at y 220, with no delay.
		notifytimeout.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, 240-notifytimeout.getWidth()/2f, 240-notifytimeout.getWidth()/2f, 220, 220), new AlphaModifier(0.8f, 1, 0), new ScaleModifier(0.7f, 0.9f, 1.2f)), new ParallelEntityModifier(new MoveModifier(0.2f, 240-notifytimeout.getWidth()/2f, 240-notifytimeout.getWidth()/2f, -130, -130))));
	}
	
	
	/**
	 * Disables every pad first, so the player cannot press while a move is shown. It then plays
	 * highlight frames 2 and 3 once (300 ms, 200 ms) and pulses the button 0.6 → 0.75 → 0.6.
	 * number must be 0 to 3, the index in buttons.
	 */
	public void highlightButton(int number) {
		button1off();
		button2off();
		button3off();
		button4off();

		buttons.get(number).animate(new long[]{300, 200}, 2, 3, false);
		buttons.get(number).registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 0.6f, 0.75f), new ScaleModifier(0.3f, 0.75f, 0.6f)));
	}
	
	/**
	 * Every attack method pops button1 from 1.4× and the other pads from 0.8× back to 0.6, plays
	 * its own sound once and sets healthsync. Here the white flash comes at 0.8 s, the whole scene
	 * zooms to 1.35× and back from 0.5 s, and the enemy pulses from 0.7 s.
	 */
	public void playerAttack1() {
		this.button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		this.button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		battlesfxplayer.setFile(attack1URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);

		healthsync = 0;
		
		combatblaze2.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.8f, 0, 0), new AlphaModifier(0.1f, 0, 0.7f), new AlphaModifier(0.3f, 0.7f, 0)));     

		scene.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.5f)), new ParallelEntityModifier(new ScaleModifier(0.4f, 1, 1.35f)), new ParallelEntityModifier(new ScaleModifier(0.2f, 1.35f, 1))));
		enemy1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.7f)), new ParallelEntityModifier(new ScaleModifier(0.3f, MonsterScale, MonsterScale+0.15f)), new ParallelEntityModifier(new ScaleModifier(0.2f, MonsterScale+0.15f, MonsterScale))));

	}
	public void playerAttack2() {
		this.button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		this.button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		battlesfxplayer.setFile(attack2URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);
		healthsync = 800;
		// The slash sprite holds at (200, 400) for 1 s, then cuts across in three 0.2 s strokes at
		// fixed angles. It finally parks at (500, 500), with its alpha raised back to 1 for the
		// next use.
		techslash.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.0f, 200, 200, 400, 400), new RotationModifier(0.1f, 15, 15)), new ParallelEntityModifier(new MoveModifier(0.2f, 180, 110, 150, 150), new AlphaModifier(0.2f, 1, 0.4f)), new ParallelEntityModifier(new MoveModifier(0.2f, 200, 300, 200, 230), new RotationModifier(0.2f, 220, 220), new AlphaModifier(0.2f, 1, 0.4f)), new ParallelEntityModifier(new MoveModifier(0.2f, 155, 165, 120, 95), new RotationModifier(0.2f, 85, 85), new AlphaModifier(0.2f, 1, 0.4f)), new ParallelEntityModifier(new MoveModifier(0.2f, 500, 500, 500, 500), new AlphaModifier(0.1f, 0, 1))));
		// Three quick white flashes starting at 1.1 s, during the slash strokes.
		combatblaze2.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(1.1f, 0, 0), new AlphaModifier(0.1f, 0, 0.6f), new AlphaModifier(0.1f, 0.6f, 0), new AlphaModifier(0.1f, 0, 0.7f), new AlphaModifier(0.1f, 0.7f, 0), new AlphaModifier(0.1f, 0, 0.7f), new AlphaModifier(0.1f, 0.7f, 0)));
	    
	}
	public void playerAttack3() {
		this.button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		this.button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		battlesfxplayer.setFile(attack3URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);
		healthsync = 150;
		combatblaze2.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.9f, 0, 0), new AlphaModifier(0.2f, 0, 0.7f), new AlphaModifier(0.3f, 0.7f, 0)));
	}
	public void playerAttack4() {
		this.button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		this.button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		this.button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		battlesfxplayer.setFile(attack4URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);
		healthsync = 250;
		combatblaze2.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(1, 0, 0), new AlphaModifier(0.1f, 0, 0.7f), new AlphaModifier(0.3f, 0.7f, 0)));
		// The chicken head rises from y 330 to 215 over 1.6 s, then drops back below the camera at
		// x 20.
		chickenhead.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.6f, 0, 60, 330, 215), new MoveModifier(0.4f, 60, 20, 215, 330)));
		
	}

	/**
	 * Enemy hit: plays the monster's hit sound and clears the chicken icon when
	 * getMonsterRetaliation() returns 0. It then plays attack frames 5 and 6 once and flashes the
	 * screen red after 0.4 s.
	 */
	public void enemyAttacks() {
		
		battlesfxplayer.setFile(mEnemyAttack1);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);
		healthsync = -500;
		if(currentMonster.getMonsterRetaliation() == 0) {
			chickenOff();
		}
   		// This animation does not loop, so the enemy stays on frame 6 until resetMonster restarts
   		// the idle loop.
   		enemy1.animate(new long[]{300, 110}, 5, 6, false);
		
		combatblaze.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.4f, 0, 0)), new ParallelEntityModifier(new AlphaModifier(0.2f, 0, 1)), new ParallelEntityModifier(new AlphaModifier(0.4f, 1, 0))));

		// After 0.3 s the background jumps to 1.1× and eases back, while the pads and HUD strips
		// are pushed 10 pixels outward and return. Their start and end values are the intro's rest
		// positions, so the layout ends where it began.
		battlebackground.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.3f)), new ParallelEntityModifier(new ScaleModifier(0.3f, 1.1f, 1))));
		this.button1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f, 125, 125, -25, -35), new MoveModifier(0.2f, 125, 125, -35, -25)));
		this.button2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f, 420, 430, 70, 70), new MoveModifier(0.2f, 430, 420, 70, 70)));
		this.button3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f, 125, 125, 260, 270), new MoveModifier(0.2f, 125, 125, 270, 260)));
		this.button4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f, -20, -30, 70, 70), new MoveModifier(0.2f, -30, -20, 70, 70)));
		combathud1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f, 151, 151, -40, -50), new MoveModifier(0.2f, 151, 151, -50, -40)));
		combathud2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f, 390, 400, 110, 110), new MoveModifier(0.2f, 400, 390, 110, 110)));
		combathud3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f, 151, 151, 270, 280), new MoveModifier(0.2f, 151, 151, 280, 270)));
		combathud4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f, -73, -83, 110, 110), new MoveModifier(0.2f, -83, -73, 110, 110)));

	
}

	/**
	 * Losing ending. QUITPROGRESSION 2 makes the next exit press go straight to saving and leaving
	 * (it becomes 3), and it lets the back button take the game-over branch.
	 */
	public void gameOver() {
		
		QUITPROGRESSION = 2;
		button5.setPosition(100, 400);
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
		// Only the pad sprites are detached; buttonsoff then moves their still-registered hit
		// areas off-screen so they cannot be pressed.
		removeAnimatedSprite(button1);
		removeAnimatedSprite(button2);
		removeAnimatedSprite(button3);
		removeAnimatedSprite(button4);
		buttonsoff();
		
		scoretext.setPosition(-200, 60);
		scorebacker.setPosition(0, -100);
		
		// The lose line is shown when the dialog text returns at 3.3 s.
		dialogtext.setText(MonsterLose);
		dialogtext.setScaleCenter(0,0);
		dialogtext.setScale(0.6f);
		
		
		// Timeline: the overlay fades in over 2.1 s, and the enemy fades out from 0.3 s. The
		// banner plays from 1.5 s, the portrait and dialog return from 2.9 s, and the exit button
		// slides up at 3.2 s.
		combatblaze3.registerEntityModifier(new AlphaModifier(2.1f, 0, 0.8f));
		enemy1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new AlphaModifier(0.5f, 1, 0)));
		gameover.setPosition(240-gameover.getWidth()/2, 140);
		gameover.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.5f), new AlphaModifier(0.3f, 0, 1), new ScaleModifier(0.3f, 0.9f, 1.1f)), new ParallelEntityModifier(new ScaleModifier(0.2f,1.1f,0.9f)), new ParallelEntityModifier(new ScaleModifier(0.2f,0.9f,1.3f)), new ParallelEntityModifier(new AlphaModifier(0.2f, 1, 0))));
		
		portrait.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.9f), new AlphaModifier(0.5f, 0, 1)));
		dialogbox.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.0f), new AlphaModifier(0.5f, 0, 0.8f)));
		monstertitle.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.4f),new AlphaModifier(0.5f, 0, 0.8f)));
		quitbutton.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.2f), new MoveModifier(1, 390, 390, 330, 235)));
		dialogtext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.3f), new MoveModifier(0.1f, 15, 15, 225, 225)));
		
		// The strips start at their rest positions, nudge 10 pixels toward the centre, then move
		// 100 pixels outward, out of view.
		combathud1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.0f),new MoveModifier(0.3f, 151, 151, -40, -30), new MoveModifier(0.2f, 151, 151, -30, -130)));
		combathud2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.0f),new MoveModifier(0.3f, 390, 400, 110, 110), new MoveModifier(0.2f, 400, 500, 110, 110)));
		combathud3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.0f),new MoveModifier(0.3f, 151, 151, 270, 280), new MoveModifier(0.2f, 151, 151, 280, 380)));
		combathud4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.0f),new MoveModifier(0.3f, -73, -83, 110, 110), new MoveModifier(0.2f, -83, -183, 110, 110)));

		healthbar1.registerEntityModifier(new AlphaModifier(1, 1, 0));
		healthbar2.registerEntityModifier(new AlphaModifier(1, 1, 0));
		mMonsterHealthBar.registerEntityModifier(new AlphaModifier(1, 1, 0));
		mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1, 1, 0));
		remainingPlayerHP.registerEntityModifier(new AlphaModifier(0.3f, 1, 0));
		remainingMonsterHP.registerEntityModifier(new AlphaModifier(0.3f, 1, 0));

		battlesfxplayer.setFile(mPlayerDeath);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);
	}
		
	/**
	 * Winning ending. It blocks the back button and removes the status icons and fight button. It
	 * then computes accuracy and score, records the rating, applies any level-up and coin rewards,
	 * and animates the banner, dialog and exit button.
	 */
	public void Victory() {
		victoryUp = 1;
		vulnerableicon.clearEntityModifiers();
		techboosticon.clearEntityModifiers();
		acboosticon.clearEntityModifiers();
		chickenicon.clearEntityModifiers();
		removeSprite(vulnerableicon);
		removeSprite(techboosticon);
		removeSprite(acboosticon);
		removeSprite(chickenicon);
		buttonsoff();
		button5.setPosition(150, 330);
		removeSprite(button5);
		scoretext.setPosition(-200, 60);
		scorebacker.setPosition(0, -100);
		
		// With no sequences counted, 0/0 gives NaN and n/0 gives Infinity; neither passes the 1 or
		// 0.75 tests below.
		sequenceaccuracy = sequenceshit/totalsequences; // Accuracy ratio of the sequences
		hpconversionM = MonsterMaxHitPoints;
		hpconversionP = currentPlayer.getHitPoints();
		float difficultyhpconversion;
		if(currentPlayer.getCurrentDifficulty() == -1){
			difficultyhpconversion = 0.8f;
		}
		else if(currentPlayer.getCurrentDifficulty() == 0){
			difficultyhpconversion = 1;
		}
		else{
			difficultyhpconversion = 1.2f;
		}
		// The HP ratio is cut to an int before the difficulty factor is applied. With 1500 monster
		// max HP and 750 player HP, (2250 / 1500) × 100 = 150. Difficulty −1 multiplies by 0.8, 0
		// by 1, and any other value by 1.2, giving 180.
		hpconversion = (int)(((hpconversionM+hpconversionP)/hpconversionM)*100)*difficultyhpconversion;
		
		// Example: a running total of 300, 6 of 7 sequences hit, a 150 HP bonus and 50 overkill
		// give 300 + 30 + 150 + 50 − 4 = 526.
		totalscore = (int)(totalscore + sequenceshit*5 + hpconversion + overkill + (totalsequences-sequenceshit)*(-4));
		scoretext.setText(getResources().getString(R.string.combatscore)+" "+totalscore);


		// This last fight is node 22 (TotalScore counts it), while the Map3 node stays at 21 where
		// CombatEngine3 left it. The score keeps the higher of old and new. A perfect run always
		// writes 3, and lower results go through Math.max, so an earned rating never drops.
		currentPlayer.setCurrentNode22Score(Math.max(currentPlayer.getCurrentNode22Score(), totalscore));
		if(sequenceaccuracy==1)
			currentPlayer.setCurrentNode22Rating(3);
		else if(sequenceaccuracy>=0.75&&sequenceaccuracy<1)
			currentPlayer.setCurrentNode22Rating(Math.max(currentPlayer.getCurrentNode22Rating(), 2));
		else
			currentPlayer.setCurrentNode22Rating(Math.max(currentPlayer.getCurrentNode22Rating(), 1));
		
		
	    // Level-up table: each check pairs a level with the next Map3 node, from 14/15 up to
	    // 19/20. The node is not changed here, so after one level-up the next check's node test
	    // fails, and at most one fires.
	    if(currentPlayer.getCurrentLevel()==14 && currentPlayer.getCurrentMap3Node()==15){
	    	LevelUpMethod();
		}
	    if(currentPlayer.getCurrentLevel()==15 && currentPlayer.getCurrentMap3Node()==16){
	    	LevelUpMethod();
		}
	    if(currentPlayer.getCurrentLevel()==16 && currentPlayer.getCurrentMap3Node()==17){
	    	LevelUpMethod();
		}
	    if(currentPlayer.getCurrentLevel()==17 && currentPlayer.getCurrentMap3Node()==18){
	    	LevelUpMethod();
		}
	    if(currentPlayer.getCurrentLevel()==18 && currentPlayer.getCurrentMap3Node()==19){
	    	LevelUpMethod();
		}
	    if(currentPlayer.getCurrentLevel()==19 && currentPlayer.getCurrentMap3Node()==20){
	    	LevelUpMethod();
	    	// The 19/20 pair also advances the tutorial stage to 22.
	    	currentPlayer.setTutorialCompleted(22);
		}
	    // This runs at level 20, including straight after a level-up from 19. The formula pays
	    // MonsterCoinDrop × 0.25 + 20, which is 20 coins with a drop of 0. The last branch below
	    // skips level 20, so this is not paid twice.
	    if(currentPlayer.getCurrentLevel()==20){
	    	farmmoney = (int)(MonsterCoinDrop*(0.25*(currentPlayer.getCurrentLevel()/20))+currentPlayer.getCurrentLevel());
			currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()+farmmoney); //Reward for killing the monster
		}
	
	    // Tutorial stages 16, 17 and 18 on nodes 1, 2 and 3 advance the stage and pay the flat
	    // drop. They come before the level-based payout in this chain and replace it.
	    if (currentPlayer.getTutorialCompleted()==16 && currentPlayer.getCurrentMap3Node()==1 && LevelUpValid==0){
	    	currentPlayer.setTutorialCompleted(17);
			currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()+MonsterCoinDrop); //Reward for killing the monster
		}
	    else if (currentPlayer.getTutorialCompleted()==17 && currentPlayer.getCurrentMap3Node()==2 && LevelUpValid==0){
	    	currentPlayer.setTutorialCompleted(18);
			currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()+MonsterCoinDrop); //Reward for killing the monster
		}
	    else if (currentPlayer.getTutorialCompleted()==18 && currentPlayer.getCurrentMap3Node()==3 && LevelUpValid==0){
	    	currentPlayer.setTutorialCompleted(19);
	    	currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()+MonsterCoinDrop); //Reward for killing the monster
		}
	    else if(currentPlayer.getCurrentLevel()!=20){
	    	farmmoney = (int)(MonsterCoinDrop*(0.25*(currentPlayer.getCurrentLevel()/20))+currentPlayer.getCurrentLevel());
			currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()+farmmoney); //Reward for killing the monster
		}
		

		// Full HP picks the perfect line and lower HP the normal one. If barplayercurrent were
		// above the maximum, neither branch runs and the dialog keeps its previous text.
		if (barplayercurrent==barplayermax){
			dialogtext.setText(MonsterWinPerfect);
		}
		if (barplayercurrent<barplayermax){
			dialogtext.setText(MonsterWin);
		}
		dialogtext.setScaleCenter(0,0);
		dialogtext.setScale(0.6f);
		
		// Centres the banner on x 240, so a text 200 pixels wide starts at x 140.
		youwin.setPosition(240-youwin.getWidth()/2, 140);
		youwin.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.3f), new AlphaModifier(0.3f, 0, 1), new ScaleModifier(0.3f,0.9f,1.1f)), new ParallelEntityModifier(new ScaleModifier(0.2f, 1.1f, 0.9f)), new ParallelEntityModifier(new ScaleModifier(0.2f,0.9f,1.3f), new AlphaModifier(0.2f, 1, 0))));
		combatblaze3.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(2.6f, 0, 0.8f), new DelayModifier(4.0f)));
		portrait.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.4f), new AlphaModifier(0.5f, 0, 1)));
		dialogbox.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.6f), new AlphaModifier(0.5f, 0, 0.8f)));
		dialogtext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.0f), new MoveModifier(0.1f, 15, 15, 225, 225)));
		monstertitle.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.0f),new AlphaModifier(0.5f, 0, 1)));
		quitbutton.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.8f), new MoveModifier(1, 390, 390, 330, 235)));
		
		
		combathud1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),new MoveModifier(0.3f, 151, 151, -40, -30), new MoveModifier(0.2f, 151, 151, -30, -130)));
		combathud2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),new MoveModifier(0.3f, 390, 400, 110, 110), new MoveModifier(0.2f, 400, 500, 110, 110)));
		combathud3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),new MoveModifier(0.3f, 151, 151, 270, 280), new MoveModifier(0.2f, 151, 151, 280, 380)));
		combathud4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),new MoveModifier(0.3f, -73, -83, 110, 110), new MoveModifier(0.2f, -83, -183, 110, 110)));
		
		// The pads slide 80 pixels off their edges of the screen.
		button1.registerEntityModifier(new MoveModifier(0.7f, 125, 125, -25, -105));
		button2.registerEntityModifier(new MoveModifier(0.7f, 420, 500, 70, 70));
		button3.registerEntityModifier(new MoveModifier(0.7f, 125, 125, 260, 340));
		button4.registerEntityModifier(new MoveModifier(0.7f, -20, -100, 70, 70));


		healthbar1.registerEntityModifier(new AlphaModifier(1, 1, 0));
		healthbar2.registerEntityModifier(new AlphaModifier(1, 1, 0));
		mMonsterHealthBar.registerEntityModifier(new AlphaModifier(1, 1, 0));
		mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1, 1, 0));
		remainingPlayerHP.registerEntityModifier(new AlphaModifier(1, 1, 0));
		remainingMonsterHP.registerEntityModifier(new AlphaModifier(1, 1, 0));

	}

	/**
	 * Hides the fight button once it is pressed. Unregistering is posted to the update thread so
	 * the touch-area list is not changed inside button5's own touch callback. The fade and grow
	 * end by parking it at (100, 400).
	 */
	public void fightbuttonaway() {
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				
				scene.unregisterTouchArea(button5); 
				
			}
		});
		

		button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.5f, 1, 0), new ScaleModifier(0.6f, 1, 1.3f)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 400, 400))));

		buttonsoff();
		button1off();
		button2off();
		button3off();
		button4off();
		
	 }
	
	
	/**
	 * Flashes the fight button at (100, 120) as it fades and grows, parks it at (100, 400) and
	 * enables all four pads.
	 */
	public void fightbuttonflick() {
		
		button5.setPosition(100, 120);

		button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.5f, 1, 0), new ScaleModifier(0.5f, 1, 1.2f)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 400, 400))));

		buttonson();
	}
	
	/**
	 * Parks, unregisters and detaches the fight button at once, without posting to the update
	 * thread.
	 */
	public void fightbuttonOff() {
		button5.setPosition(100, 400);

	    this.scene.unregisterTouchArea(this.button5);
	    
	    removeSprite(button5);	 
	 }
	/**
	 * Only when the battle-completed flag is 0: the fight button fades in below the screen after
	 * 1.5 s. One Timer moves it to (100, 120) and restarts the idle loop at 1.75 s; another
	 * registers it on the update thread at 1.85 s. At 1 the button is removed; other values do
	 * nothing.
	 */
	public void fightbuttonappear() {
		
		if (currentPlayer.getBattleCompleted()==0){
			pickmove.setPosition(110, 350);
			button5.setPosition(100, 350);
			button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.5f)), new ParallelEntityModifier(new AlphaModifier(0.4f, 0, 1), new ScaleModifier(0.6f,1.6f,1.0f))));
			
			new Timer().schedule(new TimerTask(){ public void run() {
				enemy1.animate(new long[]{110, 110, 110, 110, 110}, 0, 4, true);
				button5.setPosition(100, 120);

			}},1750);
			new Timer().schedule(new TimerTask(){ public void run() {
				CombatEngine4.this.runOnUpdateThread(new Runnable() {
					public void run() {
						scene.registerTouchArea(button5);
					}
				});
				
			}},1850);
			
		
			button1.setAlpha(1f);
			button2.setAlpha(1f);
			button3.setAlpha(1f);
			button4.setAlpha(1f);
	
		}
		else if (currentPlayer.getBattleCompleted()==1){
			button5.setPosition(100, 350);
			fightbuttonOff();
		}

	}
	/**
	 * First entrance of the fight button. At 4.8 s it appears at (100, 120), shrinking from 2×
	 * while fading up from 0.2. At 5.1 s it becomes touchable and starts a 0.6 s pulse between
	 * 1.0× and 1.15× that loops indefinitely.
	 */
	public void inifightbuttonappear() {
		new Timer().schedule(new TimerTask(){ public void run() {
			button5.setPosition(100, 120);
			button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.3f, 0.2f, 1), new ScaleModifier(0.3f,2.0f,1.0f))));

		}},4800);

		new Timer().schedule(new TimerTask(){ public void run() {
			CombatEngine4.this.runOnUpdateThread(new Runnable() {
				public void run() {
					scene.registerTouchArea(button5);
				}
			});
			button5.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3f,1.0f,1.15f), new ScaleModifier(0.3f,1.15f,1.0f))));

		}},5100);

	}
	/**
	 * Offers the move buttons once per lock. The banner and the button growth start after 1.2 s,
	 * but a Timer enables the pads after 550 ms. Up and right always enable; down needs
	 * DefendCooldown 0 and left needs CowardlyCooldown 0, or they are dimmed to 0.4 and stay
	 * disabled.
	 */
	public void chooseattack() {
		
		if(pickMoveLock == 0){
			
			pickMoveLock = 1;
			
			pickmove.setPosition(110, 130);
			pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)), new ParallelEntityModifier(new ScaleModifier(0.5f, 1.7f, 1.3f), new AlphaModifier(0.5f, 0, 1))));

			buttonsoff();
			
			this.button1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)), new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));
			this.button2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)), new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));
			this.button3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)), new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));
			this.button4.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)), new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));

			new Timer().schedule(new TimerTask(){ public void run() {
				button1on();
				button2on();
				button1.animate(new long[]{100, 100}, 0, 1, true);
				button2.animate(new long[]{100, 100}, 0, 1, true);
				if(DefendCooldown==0)
				{
					button3on();
					button3.animate(new long[]{100, 100}, 0, 1, true);
				}
				else
				{
					defendoff();
				}
				if(CowardlyCooldown==0)
				{ 
					button4on();
					button4.animate(new long[]{100, 100}, 0, 1, true);
				}
				else
				{
					cowardoff();
				}
			}},550);
			
		}
	}
	
/**
 * Same as chooseattack, but the banner and button growth have no 1.2 s delay; the pads still wait
 * 550 ms.
 */
public void chooseattackfast() {
		
		if(pickMoveLock == 0){
			pickmove.setPosition(110, 130);
			pickMoveLock = 1;
			pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 1.7f, 1.3f), new AlphaModifier(0.5f, 0, 1))));

			buttonsoff();

			this.button1.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f)));
			this.button2.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f)));
			this.button3.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f)));
			this.button4.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f)));

			new Timer().schedule(new TimerTask(){ public void run() {
				button1on();
				button2on();
				button1.animate(new long[]{100, 100}, 0, 1, true);
				button2.animate(new long[]{100, 100}, 0, 1, true);
				if(DefendCooldown==0)
				{
					button3on();
					button3.animate(new long[]{100, 100}, 0, 1, true);
				}
				else
				{
					defendoff();
				}
				if(CowardlyCooldown==0)
				{ 
					button4on();
					button4.animate(new long[]{100, 100}, 0, 1, true);
				}
				else
				{
					cowardoff();
				}
			}},550);
			
		}
	}
	
	/**
	 * Restarts the idle frames 0–4 one second later, after the attack frames have played.
	 */
	public void resetMonster() {

		new Timer().schedule(new TimerTask(){ public void run() {
			enemy1.animate(new long[]{110, 110, 110, 110, 110}, 0, 4, true);
		}},1000);

	}
	
	/**
	 * Shrinks and fades the banner, then slides it to y 350, below the camera; all pads rest on
	 * frame 1.
	 */
	public void removepickmove() {
		pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.2f, 1.3f, 1.7f), new AlphaModifier(0.2f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.5f, 110, 110, 350, 350))));

		this.button1.stopAnimation(1);
		this.button2.stopAnimation(1);
		this.button3.stopAnimation(1);
		this.button4.stopAnimation(1);
	}
	/**
	 * The pads shrink from 0.8 back to 0.6, then their alpha jumps to 0.4 and climbs to 1. The hit
	 * areas are moved away at once.
	 */
	public void chooseattackdone() {
		
		this.button1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)),new AlphaModifier(0.3f, 0.4f, 1)));
		this.button2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)),new AlphaModifier(0.3f, 0.4f, 1)));
		this.button3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)),new AlphaModifier(0.3f, 0.4f, 1)));
		this.button4.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)),new AlphaModifier(0.3f, 0.4f, 1)));
		
		buttonsoff();
	}

	
	/**
	 * (600, 750) lies outside the 480 × 320 camera, so no touch can land on a parked rectangle.
	 */
	public void buttonsoff() {
		touch1.setPosition(600, 750);
		touch2.setPosition(600, 750);
		touch3.setPosition(600, 750);
		touch4.setPosition(600, 750);
		
	}
	
	public void button1off() {
		// Parked at (600, 650), which is also outside the camera.
		touch1.setPosition(600, 650);
	 }
	public void button2off() {
		touch2.setPosition(600, 750);
	 }
	public void button3off() { 
		touch3.setPosition(600, 750);
	 }
	public void button4off() {
		touch4.setPosition(600, 750);
	 }
	
	/**
	 * Touch-area changes for the exit button are posted to the update thread, like the fight
	 * button's.
	 */
	public void quitbuttonoff() {
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				 scene.unregisterTouchArea(quitbutton); 
				}
			});
	 }
	public void quitbuttonon() {
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				 scene.registerTouchArea(quitbutton); 
				}
			});
	 }

	
	/**
	 * Moves every hit area over its pad and resets each pad to full alpha and scale 0.6.
	 */
	public void buttonson() {
		touch1.setPosition(145, 0);
		touch2.setPosition(355, 60);
		touch3.setPosition(145, 200);
		touch4.setPosition(0, 60);
		button1.setAlpha(1f);
		button2.setAlpha(1f);
		button3.setAlpha(1f);
		button4.setAlpha(1f);
		this.button1.setScale(0.6f);
		this.button2.setScale(0.6f);
		this.button3.setScale(0.6f);
		this.button4.setScale(0.6f);
	 }
	public void button1on() {
		touch1.setPosition(145, 0);
		button1.setAlpha(1f);
	 }
	public void button2on() {
		touch2.setPosition(355, 60);
		button2.setAlpha(1f);
	 }
	public void button3on() {
		touch3.setPosition(145, 205);
		button3.setAlpha(1f);
	 }
	public void button4on() {
		touch4.setPosition(0, 60);
		button4.setAlpha(1f);
	 }
	/**
	 * Posted to the update thread. Two modifiers then run together: a shrink from 0.4 to 0.3 with
	 * a fade-in, and a scale loop from 0.3 to 0.4 that repeats until vulnerableOff clears it.
	 */
	public void vulnerableUp() {
		
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				
				vulnerableicon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.4f, 0.3f)),new AlphaModifier(0.4f, 0, 1)));
				vulnerableicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
				
			}
		});
		
	 }
	/**
	 * Leaves the icon faintly visible at 0.2 alpha and stops every modifier on it, including the
	 * loop.
	 */
	public void vulnerableOff() {
		vulnerableicon.setAlpha(0.2f);
		vulnerableicon.clearEntityModifiers();
	 }
	public void defendBoostUp() {
		
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				
				acboosticon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.4f, 0.3f)),new AlphaModifier(0.4f, 0, 1)));
				acboosticon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
				
			}
		});
		
	 }
	public void defendBoostOff() {
		acboosticon.setAlpha(0.2f);
		acboosticon.clearEntityModifiers();
	 }
	public void critBoostUp() {
		
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				
				techboosticon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.4f, 0.3f)),new AlphaModifier(0.4f, 0, 1)));
				techboosticon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
				
			}
		});
		
	 }
	public void critBoostOff() {
		techboosticon.setAlpha(0.2f);
		techboosticon.clearEntityModifiers();
	 }
	
	public void chickenOn() {
		
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				
				chickenicon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.4f, 0.3f)),new AlphaModifier(0.4f, 0, 1)));
				chickenicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
				
			}
		});
		
	 }
	/**
	 * Unlike the other Off methods, this hides the icon completely.
	 */
	public void chickenOff() {
		chickenicon.setAlpha(0);
		chickenicon.clearEntityModifiers();
	 }
	
	/**
	 * Dims the down pad and parks its hit area; chooseattack calls this while DefendCooldown is
	 * nonzero.
	 */
	public void defendoff() {
		button3.setAlpha(0.4f);
		button3off();
	 }
	public void cowardoff() {
		button4.setAlpha(0.4f);
		button4off();	
	 }
	
	/**
	 * Refreshes the label with two spaces before the number and moves it back to (0, 0), the spot
	 * where the intro leaves it.
	 */
	public void updatescore() {
		scoretext.setText(getResources().getString(R.string.combatscore)+"  "+totalscore);
		scoretext.setScaleCenter(0,0);
		scoretext.setPosition(0, 0);
	}
  
	
	/**
	 * Same locked detach as removeAnimatedSprite, but done on the scene field.
	 */
	private void removeSprite(Sprite sp) {
		if (sp != null) {
			final EngineLock engineLock = this.mEngine.getEngineLock();
			engineLock.lock();
			scene.detachChild(sp);
			engineLock.unlock();
		}
	}
	
	private void removeObject(Text objectX) {
		if (objectX != null) {
			final EngineLock engineLock = this.mEngine.getEngineLock();
			engineLock.lock();
			scene.detachChild(objectX);
			engineLock.unlock();
		}
	}
	
	/**
	 * pValue is the fill fraction, so 0.4 gives a 50-pixel bar. Zero or negative HP forces width 0
	 * whatever pValue is, and the readout always shows the raw HP.
	 */
	public void updatePlayerHealth(final float pValue) {
        final float pixelsPerPercent = 125f; // Full bar is 125 pixels long when pValue is 1.
        if (currentPlayer.getHitPoints() <= 0) {
               mPlayerHealthBar.setWidth(0);
        }
        else if (currentPlayer.getHitPoints() > 0) {
               mPlayerHealthBar.setWidth(pixelsPerPercent * pValue);
        }
        remainingPlayerHP.setText(currentPlayer.getHitPoints()+"");
 }
 
 /**
  * Monster counterpart of updatePlayerHealth, using the same 125-pixel scale.
  */
 public void updatePlayerMonster(final float pValue) {
        final float pixelsPerPercent = 125f; // Full bar is 125 pixels long when pValue is 1.
        if (currentMonster.getHitPoints() <= 0) {
               mMonsterHealthBar.setWidth(0);
        }
        else if (currentMonster.getHitPoints() > 0) {
               mMonsterHealthBar.setWidth(pixelsPerPercent * pValue);
        }
        remainingMonsterHP.setText(currentMonster.getHitPoints()+"");
 }

	
	/**
	 * While Battle4 reports it is waiting for a button, the id goes to playerMove; otherwise it
	 * goes to currentPlayer.addMove along with the monster. The ids are 0 up, 1 right, 2 down, 3
	 * left.
	 */
	private void resolveButtonPress(int id) {
		if(currentBattle.getWaitingForButton() == true){
			currentBattle.playerMove(id);
		}
		else {
			currentPlayer.addMove(id, currentMonster);
		}
	}
	 
	// BATTLE specific
	
	private void SaveMap3Progress(){
		// Writes progress to the private "BSS" preferences: level, coins, gems, true HP, Map3
		// node, tutorial stage, damage totals, and the scores and ratings for nodes 15 to 22.
		// commit writes synchronously before the caller unloads and finishes.
		SharedPreferences settings = getSharedPreferences("BSS", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
	    editor.putInt("Level", currentPlayer.getCurrentLevel());
	    editor.putInt("Coins", currentPlayer.getCurrentCoins());
	    editor.putInt("Gems", currentPlayer.getCurrentGems());
	    editor.putInt("TrueHitPoints", currentPlayer.getTrueHitPoints());
	    editor.putInt("Map3CurrentNode", currentPlayer.getCurrentMap3Node());
	    editor.putInt("TutComplete", currentPlayer.getTutorialCompleted());
	    editor.putInt("DamageTaken", currentPlayer.getTotalDamageTaken());
	    editor.putInt("DamageDealt", currentPlayer.getTotalDamageDealt());
		editor.putInt("Node15Score", currentPlayer.getCurrentNode15Score());
		editor.putInt("Node16Score", currentPlayer.getCurrentNode16Score());
		editor.putInt("Node17Score", currentPlayer.getCurrentNode17Score());
		editor.putInt("Node18Score", currentPlayer.getCurrentNode18Score());
		editor.putInt("Node19Score", currentPlayer.getCurrentNode19Score());
		editor.putInt("Node20Score", currentPlayer.getCurrentNode20Score());
		editor.putInt("Node21Score", currentPlayer.getCurrentNode21Score());
		editor.putInt("Node22Score", currentPlayer.getCurrentNode22Score());
	    editor.putInt("Node15Rating", currentPlayer.getCurrentNode15Rating());
	    editor.putInt("Node16Rating", currentPlayer.getCurrentNode16Rating());
	    editor.putInt("Node17Rating", currentPlayer.getCurrentNode17Rating());
	    editor.putInt("Node18Rating", currentPlayer.getCurrentNode18Rating());
	    editor.putInt("Node19Rating", currentPlayer.getCurrentNode19Rating());
	    editor.putInt("Node20Rating", currentPlayer.getCurrentNode20Rating());
	    editor.putInt("Node21Rating", currentPlayer.getCurrentNode21Rating());
	    editor.putInt("Node22Rating", currentPlayer.getCurrentNode22Rating());
	    
	    editor.commit();
	}
	
	/**
	 * Shows one step of the monster's sequence. The pads are parked at once on the calling thread.
	 * The highlight is queued on sequenceThread and posted to the update thread before the sleep,
	 * so it starts at the beginning of its slot. Frame 2 lasts speed − 50 × difficulty ms and
	 * frame 3 lasts 50 ms, so speed 350 at difficulty 1 gives 300 and 50.
	 */
	public void SequenceSleeper2(final int number) {
		
		button1off();
		button2off();
		button3off();
		button4off();
		
		sequenceThread.execute(new Runnable() 
		  { 
		    @Override
		    public void run() 
		    { 
		    	runOnUpdateThread(new Runnable() 
		    	  { 
		    	    @Override
		    	    public void run() 
		    	    { 
		    	    	buttons.get(number).animate(new long[]{MonsterSequenceSpeed+(currentPlayer.getCurrentDifficulty()*-50), 50}, 2, 3, false);
		    	    	buttons.get(number).registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 0.6f, 0.75f), new ScaleModifier(0.2f, 0.75f, 0.6f)));
		    	    } 
		    	  }); 

		      try 
		      { 
		        // This sleep holds sequenceThread for speed + 150 - 50 × difficulty ms. At speed
		        // 350 and difficulty 1 that is 450 ms. The next highlight waits until it ends.
		        Thread.sleep(MonsterSequenceSpeed+150+(currentPlayer.getCurrentDifficulty()*-50)); 
		      }
		      catch (final InterruptedException ie) 
		      { 
		        ie.printStackTrace(); 
		      } 
		    } 
		  }); 
	
	}
	
	/**
	 * Queues a pause on the same executor as SequenceSleeper2, with no change on screen.
	 */
	public void MiniSleeper() {
		
		sequenceThread.execute(new Runnable() 
		  { 
		    @Override
		    public void run() 
		    { 
		      try 
		      { 
		        // Holds sequenceThread for 900 ms. Anything else queued on it waits behind this
		        // pause.
		        Thread.sleep(900); 
		        
		      } 
		      catch (final InterruptedException ie) 
		      { 
		        ie.printStackTrace(); 
		      } 
		    } 
		  }); 
	
	}
	/**
	 * Fixed stats for this fight: 1500 HP, 230 attack, sequences of 7 at 350 ms, no coin drop, and
	 * the asset and text names. It then builds currentMonster from those numbers and resets it.
	 * onCreateResources relies on all of this before it scales the monster and loads textures.
	 */
	public void LoadMonsterStats() {
		 
			cursewords = getResources().getString(R.string.bio22_curse);
			MonsterName = getResources().getString(R.string.bio22_name);
			MonsterHitPoints = 1500;
			MonsterMaxHitPoints = 1500;
			MonsterAttack = 230;
			MonsterIntro = getResources().getString(R.string.bio22_intro);
			MonsterCoinDrop = 0;
			MonsterSequence = 7;
			MonsterSequenceSpeed = 350;

			MonsterScale = 0.85f;
			MonsterX = 90;
			MonsterY = 5;
			MonsterSoundHit = "heavyhitondeuel";
			MonsterGraphic = "enemy22sheet.png";
			MonsterVoice = "enemy22";
			MonsterPortrait = "enemyportrait22.png";
				
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			
			MonsterWin = getResources().getString(R.string.bio22_win);
			MonsterWinPerfect = getResources().getString(R.string.bio22_perfect);
			MonsterLose = getResources().getString(R.string.bio22_lose);
				
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			
			currentMonster = new Monster(MonsterHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed);
			currentMonster.ResetMonster1();
		 
	}
	/**
	 * Attack rises by 2 per level up to 40 at level 15, then by 4 per level up to 60 at level 20.
	 * True HP is always 10 × attack, so level 17 gives 48 and 480. Levels outside 0–20 match no
	 * case and keep their previous values.
	 */
	public void LoadPlayerStat() {

		switch(currentPlayer.getCurrentLevel()) {
	        case 0:    currentPlayer.setAttack(10);
	        			currentPlayer.setTrueHitPoints(100);
	        			break;
	        case 1:    currentPlayer.setAttack(12);
	        			currentPlayer.setTrueHitPoints(120);
	        			break;
	        case 2:    currentPlayer.setAttack(14);
	        			currentPlayer.setTrueHitPoints(140);
	        			break;
	        case 3:    currentPlayer.setAttack(16);
	        			currentPlayer.setTrueHitPoints(160);
	        			break;
	        case 4:    currentPlayer.setAttack(18);
	        			currentPlayer.setTrueHitPoints(180);
	        			break;
	        case 5:    currentPlayer.setAttack(20);
	        			currentPlayer.setTrueHitPoints(200);
	        			break;
	        case 6:    currentPlayer.setAttack(22);
	        			currentPlayer.setTrueHitPoints(220);
	        			break;
	        case 7:    currentPlayer.setAttack(24);
	        			currentPlayer.setTrueHitPoints(240);
	        			break;
	        case 8:    currentPlayer.setAttack(26);
	        			currentPlayer.setTrueHitPoints(260);
	        			break;
	        case 9:    currentPlayer.setAttack(28);
	        			currentPlayer.setTrueHitPoints(280);
	        			break;
	        case 10:    currentPlayer.setAttack(30); 
	        			currentPlayer.setTrueHitPoints(300);
	        			break;
	        case 11:    currentPlayer.setAttack(32);
	        			currentPlayer.setTrueHitPoints(320);
	        			break;
	        case 12:    currentPlayer.setAttack(34);
	        			currentPlayer.setTrueHitPoints(340);
	        			break;
	        case 13:    currentPlayer.setAttack(36);
	        			currentPlayer.setTrueHitPoints(360);
	        			break;
	        case 14:    currentPlayer.setAttack(38);
	        			currentPlayer.setTrueHitPoints(380);
	        			break;
	        case 15:    currentPlayer.setAttack(40);
	        			currentPlayer.setTrueHitPoints(400);
	        			break;
	        case 16:    currentPlayer.setAttack(44);
	        			currentPlayer.setTrueHitPoints(440);
	        			break;
	        case 17:    currentPlayer.setAttack(48);
	        			currentPlayer.setTrueHitPoints(480);
	        			break;
	        case 18:    currentPlayer.setAttack(52);
	        			currentPlayer.setTrueHitPoints(520);
	        			break;
	        case 19:    currentPlayer.setAttack(56);
	        			currentPlayer.setTrueHitPoints(560);
	        			break;
	        case 20:    currentPlayer.setAttack(60);
	        			currentPlayer.setTrueHitPoints(600);
	        			break;
		}
	}
	
	/**
	 * Raises the level first so LevelUpText shows the new level. It then adds MonsterCoinDrop
	 * coins (0 here) and one gem, and sets levelupcheck so the score panel shows the level text.
	 */
	public void LevelUpMethod() {
		currentPlayer.setCurrentLevel(currentPlayer.getCurrentLevel() + 1);
		currentPlayer.advanceLevel();
		currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()+MonsterCoinDrop); //Reward for killing the monster
		levelupcheck=1;
		LevelUpText();
		currentPlayer.setCurrentGems(currentPlayer.getCurrentGems()+1); //Gem bonus for leveling up
	}
	
	/**
	 * Creates the level text transparent at y 900; the first exit press moves it to (15, 260) and
	 * fades it in. Its character capacity comes from this first string.
	 */
	public void LevelUpText() {
		playerleveltext = new Text(30, 900, CE1Font, getResources().getString(R.string.combatlevel)+currentPlayer.getCurrentLevel()+"!", new TextOptions(HorizontalAlign.LEFT), vbo);
		playerleveltext.setScaleCenter(0,0);
		playerleveltext.setScale(0.7f);
		playerleveltext.setAlpha(0);
		scene.attachChild(playerleveltext);
	} 
	
	
	 /**
	  * Pauses the music only while it is playing (soundstatus 0), and stops the engine loop;
	  * onResume restarts both.
	  */
	 @Override
		public void onPause() {
		 super.onPause();
		 	if(soundstatus == 0)
		 		battlemusicplayer.pause();
		 	else if(soundstatus == 1) {
		 		 
		 	}
			this.mEngine.stop();
		}
		@Override
		public void onResume() {
			 super.onResume();
		 	if(soundstatus == 0)
		 		battlemusicplayer.play();
			this.mEngine.start();
		}
	 /**
	  * Same pause as onPause, so music and engine stay stopped while the activity is not visible.
	  */
	 @Override 
	 public void onStop() {
		 super.onStop();
		 	if(soundstatus == 0)
		 		battlemusicplayer.pause();
		 	else if(soundstatus == 1) {
		 		 
		 	}
			this.mEngine.stop();
	 }
	 @Override
	 public void onStart() {	 
		 super.onStart();
	 }
	 
	 /**
	  * Restarts the music on return from the stopped state, if it had been playing.
	  */
	 @Override
	    public void onRestart() {
	 	   super.onRestart();
	 	   if(soundstatus == 0)
	 		   battlemusicplayer.play();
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

}
