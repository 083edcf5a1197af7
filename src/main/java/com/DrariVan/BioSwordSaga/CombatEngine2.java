package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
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
import org.andengine.util.color.Color;

/**
 * Keeps the whole battle's state in instance fields that are touched from the UI thread (lifecycle
 * and back button), AndEngine's update thread (touch handlers and runOnUpdateThread blocks),
 * several java.util.Timer threads and sequenceThread; many of them are public so code outside this
 * class can read or change them.
 */
public class CombatEngine2 extends SimpleBaseGameActivity {
	/**
	 * Root scene built by onCreateScene; removeSprite and removeObject detach from it directly.
	 */
	private Scene scene;
	/**
	 * Miss and critical badges: each pair is shown at x 70 (left) and x 300 (right) by notifyMiss
	 * or notifyCrit and then parked again at (0, 400), below the 320-pixel-high camera.
	 */
	private Sprite monstermiss, deuelmiss, monstercrit, deuelcrit;
	/**
	 * Notification texts wait at y -100, above the camera, and each notify method centres its
	 * text, plays it in view and returns it to y -130.
	 */
	private Text notifymiss, notifycrit, notifytimeout, curse;
	/**
	 * Raw monster stats set by LoadMonsterStats; onCreateResources copies the scaled Monster
	 * values back into MonsterHitPoints, MonsterMaxHitPoints and MonsterAttack only when the
	 * player's level is at least the node number. MonsterSequenceSpeed is the base highlight time
	 * in ms for SequenceSleeper2.
	 */
	int MonsterHitPoints, MonsterMaxHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed;
	// Shows the monster's sequence: SequenceSleeper2 and MiniSleeper sleep on its one thread, in
	// the order they are called, so the UI and update threads go on. The thread ends after a
	// second with nothing to run.
	private final Executor sequenceThread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	/**
	 * Monster sheet atlas size in pixels and the column and row count of its tiled region; every
	 * monster here uses 4 by 2, giving frames 0 to 7, of which the idle loop plays 0 to 4 and
	 * enemyAttacks plays 5 and 6.
	 */
	private int MonsterIMGX, MonsterIMGY, MonsterFrameA, MonsterFrameB;
	/**
	 * hpconversionM and hpconversionP hold the monster's max and the player's current hit points
	 * at victory, and hpconversion is the score bonus made from them. MonsterScale is the sprite
	 * scale every enemy pulse animation returns to.
	 */
	private float hpconversionM,hpconversionP,MonsterScale, hpconversion;
	/**
	 * LevelUpValid is 0 for nodes 1 to 3 and 1 for nodes 8 to 14, and only the 0 case lets
	 * Victory's tutorial branches pay the coin drop; MonsterX and MonsterY place the enemy sprite.
	 */
	private int MonsterCoinDrop, MonsterX, MonsterY, LevelUpValid;
	/**
	 * Monster texts and asset names from LoadMonsterStats, plus the HUD, background, fight-button
	 * and prompt image names that onCreateResources picks by node and locale.
	 * unloadBattleResources sets the monster strings to null.
	 */
	private String MonsterIntro, MonsterName, MonsterPortrait, MonsterWin, MonsterWinPerfect, MonsterLose, MonsterGraphic, MonsterSoundHit, MonsterVoice, hudloader, bgloader, fightloader, pickloader, cursewords, locale;
	/**
	 * gameover and youwin wait below the camera at y 500; gameOver or Victory centres one of them
	 * at y 140 and animates it.
	 */
	private Text gameover,monstertitle,dialogtext,damageToPlayer, damageToMonster, playercointext, youwin;
	protected Text scoreheader, scoretext2;
	/**
	 * Coloured fill rectangles drawn over the health bar frames; their full width of 125 pixels is
	 * the same number as mPixelsPerPercentRatio, so a health fraction of 1 fills the frame
	 * exactly.
	 */
	public Rectangle mMonsterHealthBar, mPlayerHealthBar;
	private Sprite healthbar1, healthbar2, dazzle1, dazzle2, dazzle3, techslash, chickenhead;
	public Sprite chickenicon, vulnerableicon, techboosticon, acboosticon, bluegem;
	/**
	 * touch1 to touch4 are invisible rectangles that take the direction touches; they are disabled
	 * by moving them to x 600, outside the camera, and enabled by moving them back over their
	 * buttons, so they stay registered the whole time.
	 */
	private Rectangle dialogbox, combatblaze, combatblaze2, touch1, touch2, touch3, touch4;
	private ITiledTextureRegion mButton2TextureRegion, mButton3TextureRegion, mButton4TextureRegion, CE1Button1TextureRegion, CE1EnemyTextureRegion;
	/**
	 * Most of these start off screen or at alpha 0 and are moved or faded in by timed modifiers;
	 * babel exists only on node 14, fogcreep only on nodes 8 to 11 and caveeyes only below node
	 * 12, so code touching them must check the node first.
	 */
	private Sprite battlebackground, score1, score2, score3, combatblaze3, button5, portrait, babel, scorebacker, scorehud, divider, combathud1,combathud2,combathud3,combathud4, caveeyes, fogcreep, fogcreep2, shopbutton, pickmove;
	private Text remainingPlayerHP, remainingMonsterHP, playerleveltext;
	public Text scoretext;
	/**
	 * Bar snapshots taken at the start of onCreateScene; Victory compares barplayercurrent with
	 * barplayermax to choose the perfect or normal win line. In this class largesthit is only
	 * reset to 0 and read, and overkill is only read, being added straight into the final score.
	 */
	public float barplayercurrent, barplayermax, barmonstercurrent, barmonstermax, largesthit, overkill;
	/**
	 * Sequence counters reset in onCreateScene; Victory sets sequenceaccuracy = sequenceshit /
	 * totalsequences. If totalsequences is still 0 the float division gives NaN, every rating
	 * comparison is false, and the lowest rating branch is taken both when saving and on the stats
	 * panel.
	 */
	public float totalsequences, sequenceshit, sequenceaccuracy;
	private float damageX;
	/**
	 * QUITPROGRESSION counts quit-button taps, and gameOver sets it to 2 so the next tap jumps to
	 * 3; DefendCooldown and CowardlyCooldown, when non-zero, keep the down and left buttons
	 * disabled in chooseattack; levelupcheck becomes 1 only in LevelUpMethod and tells the quit
	 * panel that playerleveltext exists.
	 */
	public int actualscore, healthsync, QUITPROGRESSION, DefendCooldown, CowardlyCooldown, RammingCooldown, TechCooldown, totalscore, criticalcounter, updatescore, levelupcheck, totalMissCount;
	/**
	 * Coins paid by Victory's non-tutorial branch, computed with the same formula as the coin
	 * preview in onCreateScene.
	 */
	private int farmmoney;
	/**
	 * Set at the end of scene building; onBackPressed only leaves mid-fight when this and
	 * disableBackButton are both set.
	 */
	private boolean combatloaded = false;
	
	/**
	 * Fetches the player and both media players before AndEngine calls any create method, since
	 * onCreateResources uses currentPlayer in its first lines.
	 */
	public CombatEngine2() {
		currentPlayer = Player.getPlayer();
		battlemusicplayer = DTypeMediaPlayer.getInstanceMusic(); // get the static var instance
		battlesfxplayer = DTypeMediaPlayer.getInstanceSfx(); // get the static var instance
	}

	private Camera mCamera;
	private Font CE1Font;
	private BitmapTextureAtlas CE1Battle1BackgroundTexture, CE1EnemyTexture, CE1FontTexture, mScoreHUDTexture, TempTexture;
	/**
	 * Sound URIs for the music, the four attack sounds, the monster's voice and hit sound and the
	 * player's death, all set in onCreateScene before first use.
	 */
	private Uri battleURI, attack1URI, attack2URI, attack3URI, attack4URI, mEnemyVoice, mPlayerDeath, mEnemyAttack1;
	private ITextureRegion 	mCritBoostTextureRegion, mGemTextureRegion,  mVulnerableTextureRegion, mACBoostTextureRegion, mChickenTextureRegion, mCombatBlaze3TextureRegion, mDazzleTextureRegion,	ChickenHeadTextureRegion, TechSlashTextureRegion, battleexitRegion, mDividerTextureRegion,
	mbattle1BackgroundRegion, mPickMoveTextureRegion, 
	mScoreHUDTextureRegion, mButton5TextureRegion,
	MissMonsterTextureRegion, MissDeuelTextureRegion, CritMonsterTextureRegion, CritDeuelTextureRegion,	mScoreBackingTextureRegion, mHealthBar1TextureRegion, mHorizontalHUDTextureRegion, mTowerTextureRegion, 
	mFoggartiTextureRegion, mCaveEyesTextureRegion, mShopButtonTextureRegion, mPortraitTextureRegion,
	mScore1TextureRegion, mScore2TextureRegion, mScore3TextureRegion; 
	private VertexBufferObjectManager vbo;
	/**
	 * Direction buttons in id order 0 up, 1 right, 2 down, 3 left, the same ids the touch areas
	 * send; highlightButton and SequenceSleeper2 index this list.
	 */
	private List<AnimatedSprite> buttons;
	private AnimatedSprite button1, button2, button3, button4;
	private AnimatedSprite enemy1;
	private Sprite quitbutton;
	/**
	 * Created in onCreateScene with the monster, the player, the enemy sprite and this activity;
	 * the fight button starts it and resolveButtonPress feeds it moves.
	 */
	private Battle2 currentBattle;
	/**
	 * Built by LoadMonsterStats only for nodes 1 to 3 and 8 to 14; on any other node it stays null
	 * and the ResetMonster1 call at the end of that method throws, so those nodes are a
	 * precondition of this activity.
	 */
	private Monster currentMonster;
	private Player currentPlayer;
	/**
	 * Player level minus map node: above 0 scales the monster by a percentage plus a flat amount,
	 * 0 adds a small fixed bonus, and below 0 leaves the base stats untouched.
	 */
	private int levelDifference;

	DTypeMediaPlayer battlemusicplayer; // music player object dedicated to bg music
	DTypeMediaPlayer battlesfxplayer; // music player object dedicated to sfx
	private final int delaySpeech = 600; // delay speech by this dramatic amount
	/**
	 * soundstatus starts at 2, which neither lifecycle branch matches, so pause and resume leave
	 * music alone until onCreateScene sets 0; victoryUp is 1 from Victory until the first quit tap
	 * and blocks the back button; disableBackButton turns 1 two seconds after the scene is built.
	 */
	private int soundstatus = 2, victoryUp = 0, disableBackButton = 0; // 0 = playing, 1 = destroyed/paused
	
	//Cameras control how much is viewed
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Every position in this class is in this 480 by 320 camera space; 240 is the horizontal
		// centre used to centre texts, and parking spots such as y 330, 400, 750 or x 600 lie
		// outside it.
		mCamera = new Camera(0, 0, 480, 320);
		// The first argument asks for full screen; FillResolutionPolicy stretches the camera over
		// the whole display without keeping its aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true,ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),mCamera);
		
		return engineOptions;
	}
	
	
	/**
	 * Caps the engine at 50 frames a second.
	 */
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		final Engine engine = new LimitedFPSEngine(pEngineOptions, 50);
		return engine;
	}
	
	//Load graphics needed
	@Override
	protected void onCreateResources() {
		
		// Runs before onCreateScene. Player stats must be set from the level before
		// LoadMonsterStats, and the monster must exist before the level-gap scaling below uses it;
		// the result of this first getPlayer call is not kept.
		Player.getPlayer();
		
		LoadPlayerStat();
		LoadMonsterStats();
		// Clears the shop-visit flag; the shop button sets it back to 1 when pressed.
		currentPlayer.setCurrentShopVisit(0);
		
		//start healthbars
		vbo = this.getVertexBufferObjectManager();
		// Both bars start invisible at full width; onCreateScene fades them in after 4 seconds,
		// and the update methods later set the width to 125 times the health fraction.
		mPlayerHealthBar = new Rectangle(22, 282, 125, 19, vbo);
		mPlayerHealthBar.setColor(0.40f, 1f, 0.05f,1);
		mPlayerHealthBar.setAlpha(0);
		mMonsterHealthBar = new Rectangle(322, 282, 125, 19, vbo);
		mMonsterHealthBar.setColor(0.45f, 0f, 0.80f,1);
		mMonsterHealthBar.setAlpha(0);
		
		
		
		// Hit points are restored before onCreateScene snapshots them into barplayercurrent, so
		// the snapshot sees the restored value.
		currentPlayer.restoreHitPoints();
		
		//Scale monster stats by level difference
		currentPlayer.setCurrentMap2Node(currentPlayer.getCurrentMap2Node());
		levelDifference = currentPlayer.getCurrentLevel() - currentPlayer.getCurrentMap2Node();
		if (levelDifference>0){
			// Example: level 10 on node 8 gives a gap of 2, so max HP = (0.05 + 1) x 620 + 50 =
			// 701 and attack = (int)(1.06 x 66 + 10) = (int)79.96 = 79. The copies into the
			// Monster fields below make Victory's score bonus use the scaled maximum.
			currentMonster.setMaxHitPoints((int)((0.025*levelDifference+1)* currentMonster.getHitPoints() + levelDifference*25) );
			currentMonster.setHitPoints(currentMonster.getMaxHitPoints());
			currentMonster.setAttack((int)((0.03*levelDifference+1)*currentMonster.getAttack()+(int)levelDifference*5) );
			MonsterHitPoints = currentMonster.getHitPoints();
			MonsterMaxHitPoints = currentMonster.getMaxHitPoints();
			MonsterAttack = currentMonster.getAttack();
		}
		if (levelDifference==0){
			// Equal level and node add the level plus 15 to hit points and 4 to attack; for
			// example level 10 on node 10 gives 700 + 10 + 15 = 725 and 79 + 4 = 83. A lower level
			// skips both blocks.
			currentMonster.setMaxHitPoints((int)currentPlayer.getCurrentLevel()+currentMonster.getHitPoints()+15);
			currentMonster.setHitPoints(currentMonster.getMaxHitPoints());
			currentMonster.setAttack(currentMonster.getAttack()+4);
			MonsterHitPoints = currentMonster.getHitPoints();
			MonsterMaxHitPoints = currentMonster.getMaxHitPoints();
			MonsterAttack = currentMonster.getAttack();
		}

		
		
		
		// create font
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Both asset base paths must be set before any createFromAsset call, which resolves file
		// names under gfx/ and font/.
		FontFactory.setAssetBasePath("font/");
		// A 768 by 512 atlas holds the glyphs of the 26-pixel antialiased white font; every Text
		// here shares this one font and only scales it.
		CE1FontTexture = new BitmapTextureAtlas(this.getTextureManager(),768,512, TextureOptions.BILINEAR);
		CE1Font = FontFactory.createFromAsset(this.getFontManager(),
				CE1FontTexture,	this.getAssets(), "droidsansbold.ttf", 26, true,
				Color.WHITE_ABGR_PACKED_INT );
		mEngine.getTextureManager().loadTexture(CE1FontTexture);
		mEngine.getFontManager().loadFont(CE1Font);

		// Node ranges choose the HUD frame, the background and the contents of TempTexture; nodes
		// 1 to 3 fall in this first range. On nodes 12 and 13 TempTexture is created with no
		// region in it, but it is still loaded and unloaded like the others.
		if (currentPlayer.getCurrentMap2Node()<8) {
			hudloader = "combat_hud_horizontal3.png";
			bgloader = "battle3a.jpg";
			TempTexture = new BitmapTextureAtlas(this.getTextureManager(),70, 50,
			TextureOptions.BILINEAR);
			mCaveEyesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(TempTexture, this, "caveeyes.png",0,0);
		}
		if (currentPlayer.getCurrentMap2Node()>=8 && currentPlayer.getCurrentMap2Node()<=11) {
			hudloader = "combat_hud_horizontal3.png";
			bgloader = "battle3b.jpg";
			TempTexture = new BitmapTextureAtlas(this.getTextureManager(),260, 105,
			TextureOptions.BILINEAR);
			// Both regions share the 260 by 105 atlas, the eyes placed at y 59 so they sit below
			// the fog image at y 0.
			mCaveEyesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(TempTexture, this, "caveeyes.png",0,59);
			mFoggartiTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(TempTexture, this, "fogcreep.png",0,0);
		}
		if (currentPlayer.getCurrentMap2Node()==12 || currentPlayer.getCurrentMap2Node()==13) {
			hudloader = "combat_hud_horizontal2.png";
			bgloader = "battle4.jpg";
			TempTexture = new BitmapTextureAtlas(this.getTextureManager(),50, 50,
			TextureOptions.BILINEAR);
		}
		// Node 14 loads the tower image that the babel sprite uses in the attack effects.
		if (currentPlayer.getCurrentMap2Node()==14) {
			hudloader = "combat_hud_horizontal2.png";
			bgloader = "battle5.jpg";
			TempTexture = new BitmapTextureAtlas(this.getTextureManager(),280, 80,
			TextureOptions.BILINEAR);
			mTowerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(TempTexture, this, "babeltower.png",0,0);
		}
		
		
		// The language string is compared only with "japanese"; any other value keeps the default
		// button images.
		locale = getResources().getString(R.string.language);
		if (currentPlayer.getCurrentMap2Node()<14) {
			fightloader = "fightbutton.png";
			pickloader = "pickyourmove.png";
		}
		if (currentPlayer.getCurrentMap2Node()>=14) {
			fightloader = "fightbutton2.png";
			pickloader = "pickyourmove.png";
		}
		// These overrides run after the default choice, so the Japanese images win on both sides
		// of node 14.
		if (locale.equals("japanese") && currentPlayer.getCurrentMap2Node()<14) {
			fightloader = "fightbuttonja.png";
			pickloader = "pickyourmoveja.png";
		}
		if (locale.equals("japanese") && currentPlayer.getCurrentMap2Node()>=14) {
			fightloader = "fightbuttonja2.png";
			pickloader = "pickyourmoveja.png";
		}
		
		// create and pull battle background
		CE1Battle1BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(),485,325, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
		// The background atlas is 485 by 325 in RGB_565, so it carries no alpha, and is slightly
		// larger than the camera.
		mbattle1BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CE1Battle1BackgroundTexture, this, bgloader, 0, 0);

		
		// The monster atlas is sized from MonsterIMGX and MonsterIMGY and the sheet is cut into
		// MonsterFrameA columns by MonsterFrameB rows; these must match the chosen sheet or the
		// frames come out wrong.
		CE1EnemyTexture = new BitmapTextureAtlas(this.getTextureManager(),MonsterIMGX,MonsterIMGY,TextureOptions.BILINEAR);
		CE1EnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(CE1EnemyTexture, this, MonsterGraphic,0, 0, MonsterFrameA, MonsterFrameB);

		
		// pull the combat HUD
		mScoreHUDTexture  = new BitmapTextureAtlas(this.getTextureManager(),1024, 1024, TextureOptions.BILINEAR); 
		// Every HUD image is packed into one 1024 by 1024 atlas at fixed offsets; a new or larger
		// image needs free, non-overlapping space here.
		mScoreHUDTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "scorehud.png",0,0);
		mScore1TextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "swordrating1.png", 0, 258);
		mScore3TextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "swordrating3.png", 66, 258);
		mScore2TextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "swordrating2.png", 260, 258);
		mCritBoostTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "combattechboost.png", 390, 258);
		
		mGemTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "bluegem64.png", 0, 324);
		mVulnerableTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "combatvulnerable.png", 66, 324);
		mACBoostTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "combatacboost.png", 132, 324); 
		mChickenTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "chickenicon.png", 198, 324); 
		mCombatBlaze3TextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "playerdeath.png", 264, 324); 
		battleexitRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "subnext.png", 394, 324); 
		
		mHorizontalHUDTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, hudloader,0, 406);
		mHealthBar1TextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "healthbar1.png",168,406);
		mScoreBackingTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "scoretextbacking.png",298,406);
		TechSlashTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "techslash.png",168,440);
		mDazzleTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "combatdazzle.png",370,440);
		mShopButtonTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "subshopnew.png",436,440);
		MissDeuelTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "missdeuel.png",522, 0);
		MissMonsterTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "missmonster.png",654, 0);
		CritDeuelTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "critdeuel.png",786, 0);
		
		// The portrait and the fight and prompt images change with node and locale, but their
		// slots are fixed, so each variant must fit the space at its offset.
		mPortraitTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, MonsterPortrait,522, 156);
		ChickenHeadTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "chickentimbola.png",674,156);
		CritMonsterTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "critmonster.png",804,156);
		mButton5TextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, fightloader,522, 312);
		mPickMoveTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, pickloader,522, 414);
		
		// Direction button sheets: up and down are 1 column by 4 rows, right and left 4 columns by
		// 1 row, all giving frames 0 to 3. Frame 0 is shown while pressed, 1 after release, 2 and
		// 3 in highlights, and 3 at the start.
		CE1Button1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatupsheet.png",0, 522,1, 4);
		mButton3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatdownsheet.png",222, 522,1, 4);
		mButton2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatrightsheet.png",444, 522,4, 1);
		mButton4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mScoreHUDTexture, this, "combatleftsheet.png",444, 704,4, 1);

		
		mDividerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScoreHUDTexture, this, "divider.png",0,884);
		

		//load textures
		mEngine.getTextureManager().loadTexture(CE1Battle1BackgroundTexture);
		// Loading queues the atlases for upload to the GPU; all four are unloaded again in
		// unloadBattleResources.
		mEngine.getTextureManager().loadTexture(CE1EnemyTexture);
		mEngine.getTextureManager().loadTexture(mScoreHUDTexture);
		mEngine.getTextureManager().loadTexture(TempTexture);
		vbo = this.getVertexBufferObjectManager();
	}

	//Build the battle scene
	@Override
		protected Scene onCreateScene() {
		// Resets the per-battle counters and the player's battle-completed flag, which
		// fightbuttonappear reads to decide whether the fight button comes back for another round.
		QUITPROGRESSION=0;
		totalsequences = 0;
		sequenceshit = 0;
		largesthit = 0;
		totalscore = 0;
		criticalcounter = 0;
		levelupcheck = 0;
		totalMissCount = 0;
		currentPlayer.setBattleCompleted(0);
			
		//set health bars for update
		barplayermax = currentPlayer.getMaxHitPoints();
		barplayercurrent = currentPlayer.getHitPoints();
		barmonstercurrent = currentMonster.getHitPoints();
		barmonstermax = currentMonster.getMaxHitPoints();

		//Load media
		battlemusicplayer.setContext(getApplicationContext());
		battlesfxplayer.setContext(getApplicationContext());
		// Node 14 plays a different music resource from every other node.
		if (currentPlayer.getCurrentMap2Node()!=14) {
			battleURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034117");
		} //combat music
		if (currentPlayer.getCurrentMap2Node()==14) {
			battleURI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034121");
		}
				
		attack1URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034113");
		attack2URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034114");
		attack3URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034115");
		attack4URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034116");
		// Voice and hit sounds are looked up by raw resource name from the monster fields; nodes 1
		// to 3 all use the voice name "blank".
		mEnemyVoice = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + "raw/" + MonsterVoice);
		mPlayerDeath = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034124");
		mEnemyAttack1 = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/" + "raw/" + MonsterSoundHit);
				
		// The file must be set before play; volume and looping are set after playback starts.
		battlemusicplayer.setFile(battleURI);
		battlemusicplayer.play();
		battlemusicplayer.setVolume(0.6f);
		battlemusicplayer.setLooping(true);	
		// From here pause, stop, resume and restart control the music; each exit sets 1 after
		// stopping it.
		soundstatus = 0;

		//create main scene
		buttons = new ArrayList<AnimatedSprite>();
		scene = new Scene();
		// The background sprite covers the camera, so the scene's own background clear is turned
		// off.
		scene.setBackgroundEnabled(false);
		// Scaling the whole scene in playerAttack1 zooms around this point, the camera centre.
		scene.setScaleCenter(240f,160f);
		battlebackground = new Sprite(0, 0, mbattle1BackgroundRegion, vbo);
		scene.attachChild(battlebackground);
        // With binding on, the area that got ACTION_DOWN also gets the later ACTION_UP even if the
        // finger moved off it, so each press and release pair reaches the same handler.
        scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		//temporary stats
		actualscore = 0;
		DefendCooldown = 0;
		CowardlyCooldown = 0;
		RammingCooldown = 0;
		TechCooldown = 0;
		

		scorebacker = new Sprite(-1, -1, mScoreBackingTextureRegion, vbo);
		scene.attachChild(scorebacker);
		scorebacker.setAlpha(0);
		scorebacker.setScaleCenter(0, 0);
		scorebacker.setScale(0.9f);
		
		enemy1 = new AnimatedSprite(MonsterX, MonsterY, CE1EnemyTextureRegion, vbo);
		//START IDLE ANIMATION
		long frameduration5[] = new long[]{110,110,110,110,110};
		// Idle loop: frames 0 to 4 at 110 ms each, 550 ms per cycle; resetMonster and
		// fightbuttonappear restart it after enemyAttacks plays frames 5 and 6.
		enemy1.animate(frameduration5,0,4,true);
		enemy1.setScale(MonsterScale);
		enemy1.setAlpha(0);
		scene.attachChild(enemy1);
		
		// Needs enemy1, so it is built after the sprite.
		currentBattle = new Battle2(currentMonster, currentPlayer, enemy1, this);
		
		if (currentPlayer.getCurrentMap2Node()<8) {
		caveeyes = new Sprite(50, 130, mCaveEyesTextureRegion, vbo);
		scene.attachChild(caveeyes);
		// Repeats every 4.8 s: fade in over 0.3 s, hold 2 s, fade out over 0.5 s, wait 2 s.
		caveeyes.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.3f, 0,1),
				new DelayModifier(2),
				new AlphaModifier(0.5f, 1,0),
				new DelayModifier(2))));
		}
		
		if ((currentPlayer.getCurrentMap2Node()>=8) && (currentPlayer.getCurrentMap2Node()<=11)) {
			caveeyes = new Sprite(50, 130, mCaveEyesTextureRegion, vbo);
			scene.attachChild(caveeyes);
			caveeyes.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.3f, 0,1),
					new DelayModifier(2),
					new AlphaModifier(0.5f, 1,0),
					new DelayModifier(2))));
			fogcreep = new Sprite(200, 190, mFoggartiTextureRegion, vbo);
			scene.attachChild(fogcreep);
			fogcreep.setFlippedHorizontal(true);
			fogcreep.setScaleCenter(0, 0);
			fogcreep.setScale(2.4f);
			// Fog drifts from x 490 to -550 in 50 s and starts over, about 21 pixels a second; the
			// second layer covers 1240 pixels in 110 s, about 11 a second, so the layers slide at
			// different speeds.
			fogcreep.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new MoveModifier(50, 490, -550, 220, 220))));
			fogcreep2 = new Sprite(485, 210, mFoggartiTextureRegion, vbo);
			scene.attachChild(fogcreep2);
			fogcreep2.setScale(3.2f);
			fogcreep2.setScaleCenter(0, 0);
			fogcreep2.setAlpha(0.8f);
			fogcreep2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new MoveModifier(110, 490, -750, 215, 215))));
		} 
		
		if (currentPlayer.getCurrentMap2Node()==14) {
			// Hidden until an attack on node 14 spins and fades it in.
			babel = new Sprite(150, 30, mTowerTextureRegion, vbo);
			scene.attachChild(babel);
			babel.setAlpha(0);
			babel.setScaleCenter(0, 0);
			babel.setScale(0.9f);
		} 
		
		// White full-screen flash used by the player attacks; the red combatblaze further down
		// flashes when the enemy attacks.
		combatblaze2 = new Rectangle(0f, 0f, 490f, 330f, vbo);
		combatblaze2.setColor(1f,1f, 1f);
		combatblaze2.setAlpha(0);
		scene.attachChild(combatblaze2);

		dialogbox = new Rectangle(0, 195, 480, 140, vbo);
		dialogbox.setColor(0f,0f, 0f);
		dialogbox.setAlpha(0.8f);
		// The Text holds at most 250 characters, so the intro, win, perfect and lose lines later
		// set here must fit; wrapping at 630 units becomes about 378 pixels at the 0.6 scale.
		dialogtext = new Text(15,235, CE1Font, MonsterIntro, 250, new TextOptions(AutoWrap.WORDS,630,HorizontalAlign.LEFT, 0), vbo);
		dialogtext.setScale(0.6f);
		dialogtext.setScaleCenter(0, 0);
		
		 
		
		// The four HUD pieces start outside the camera and slide in at 3.6 s; the two side pieces
		// use the same image turned by plus and minus 90 degrees.
		combathud1 = new Sprite(151, -200, mHorizontalHUDTextureRegion, vbo);
		combathud2 = new Sprite(-273, 110, mHorizontalHUDTextureRegion, vbo);
		combathud3 = new Sprite(151,470, mHorizontalHUDTextureRegion, vbo);
		combathud4 = new Sprite(590,110, mHorizontalHUDTextureRegion, vbo);
		combathud2.setRotation(90);
		combathud4.setRotation(-90);
		combathud1.setAlpha(0.9f);
		combathud2.setAlpha(0.9f);
		combathud3.setAlpha(0.9f);
		combathud4.setAlpha(0.9f);
		portrait = new Sprite(350, 65, mPortraitTextureRegion, vbo);
		healthbar1 = new Sprite(20, 280, mHealthBar1TextureRegion, vbo);
		healthbar2 = new Sprite(320, 280, mHealthBar1TextureRegion.deepCopy(), vbo);
		healthbar2.setFlippedHorizontal(true);
		
		// Capacity 20 characters: updatescore writes the score label, two spaces and totalscore,
		// which must fit in that.
		scoretext = new Text(-105, 0, CE1Font, getResources().getString(R.string.combatscore), 20, vbo);
		// Damage texts start below the camera at y 330 and hold up to 10 characters.
		damageToPlayer = new Text(26, 330, CE1Font, "", 10, vbo);
		damageToMonster = new Text(326, 330, CE1Font, "", 10, vbo);
		damageToPlayer.setColor(1f, 0.25f, 0f);
		// Hit point numbers hold at most 6 characters.
		remainingPlayerHP = new Text(50, 276, CE1Font, ""+currentPlayer.getHitPoints(), 6, vbo);
		remainingMonsterHP = new Text(350, 276, CE1Font, ""+currentMonster.getHitPoints(), 6, vbo);
		scoreheader = new Text(20, -100, CE1Font, getResources().getString(R.string.combatperformance)+" "+MonsterName, vbo);
		
		// Coin preview. At or above the node's level the amount is (int)(drop x 0.25 x (level /
		// 20) + level) with integer division, so below level 20 it is just the level: level 12
		// shows $12, and level 20 on node 14 shows (int)(160 x 0.25 + 20) = $60. Below the node's
		// level the full drop is shown.
		if (currentPlayer.getCurrentLevel()<currentPlayer.getCurrentMap2Node()) {
			playercointext = new Text(20, 900, CE1Font, "$"+MonsterCoinDrop, vbo);
		}
		else {
			playercointext = new Text(20, 900, CE1Font, "$"+((int) (MonsterCoinDrop*(0.25*(currentPlayer.getCurrentLevel()/20))+currentPlayer.getCurrentLevel())), vbo);
		}
		notifymiss = new Text(20, -100, CE1Font, getResources().getString(R.string.combatmiss), vbo);
		notifycrit = new Text(20, -100, CE1Font, getResources().getString(R.string.combatcrit), vbo);
		notifytimeout = new Text(20, -100, CE1Font, getResources().getString(R.string.combattimeup), vbo);
		curse = new Text(20, -100, CE1Font, cursewords, vbo);
		remainingPlayerHP.setScaleCenter(0, 0);
		remainingMonsterHP.setScaleCenter(0, 0);
		damageToPlayer.setScale(0.8f);
		damageToMonster.setScale(0.8f);
		remainingPlayerHP.setScale(0.73f);
		remainingMonsterHP.setScale(0.73f);

		remainingPlayerHP.setAlpha(0);
		remainingMonsterHP.setAlpha(0);
		remainingPlayerHP.setText(""+currentPlayer.getHitPoints());
		remainingMonsterHP.setText(""+currentMonster.getHitPoints());
		portrait.setAlpha(0);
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
		
		// Three sparkle sprites for critical hits, parked at y 500 until notifyCrit moves them.
		dazzle1 = new Sprite(0, 500, mDazzleTextureRegion, vbo);
		dazzle2 = new Sprite(0, 500, mDazzleTextureRegion, vbo);
		dazzle3 = new Sprite(0, 500, mDazzleTextureRegion, vbo);
		dazzle1.setScale(0.7f);
		dazzle2.setScale(0.7f);
		dazzle3.setScale(0.7f);
		scene.attachChild(dazzle1);
		scene.attachChild(dazzle2);		
		scene.attachChild(dazzle3);
		deuelmiss = new Sprite(0, 400, MissDeuelTextureRegion, vbo);
		monstermiss = new Sprite(0, 400, MissMonsterTextureRegion, vbo);
		deuelcrit = new Sprite(0, 400, CritDeuelTextureRegion, vbo);
		monstercrit = new Sprite(0, 400, CritMonsterTextureRegion, vbo);
		deuelmiss.setScale(0.7f);
		monstermiss.setScale(0.7f);
		deuelcrit.setScale(0.7f);
		monstercrit.setScale(0.7f);
		scene.attachChild(deuelmiss);
		scene.attachChild(monstermiss);		
		scene.attachChild(deuelcrit);
		scene.attachChild(monstercrit);
		combatblaze = new Rectangle(0f, 0f, 490f, 330f, vbo);
		combatblaze.setColor(1f,0f, 0f);
		combatblaze.setAlpha(0);
		scene.attachChild(combatblaze);
		combatblaze3 = new Sprite(-5f, -5f, mCombatBlaze3TextureRegion,vbo);
		combatblaze3.setAlpha(0);
		combatblaze3.setScale(5f);
		combatblaze3.setScaleCenter(0, 0);
		gameover = new Text(75, 500, CE1Font, getResources().getString(R.string.combatgameover), vbo);
		gameover.setAlpha(0);
		youwin = new Text(95, 500, CE1Font, getResources().getString(R.string.combatyouwin), new TextOptions(HorizontalAlign.CENTER), vbo);
		youwin.setAlpha(0);
		
		scorehud = new Sprite(0, 325, mScoreHUDTextureRegion, vbo);
		bluegem = new Sprite(0, 400, mGemTextureRegion, vbo);
		bluegem.setScaleCenter(0, 0);
		bluegem.setScale(0.5f);
		divider = new Sprite(0, 325, mDividerTextureRegion, vbo);
		
		vulnerableicon = new Sprite(296,-5, mVulnerableTextureRegion, vbo);
		vulnerableicon.setAlpha(0);
		vulnerableicon.setScale(0.4f);
		scene.attachChild(vulnerableicon);
		techboosticon = new Sprite(337,-5, mCritBoostTextureRegion, vbo);
		techboosticon.setAlpha(0);
		techboosticon.setScale(0.4f);
		scene.attachChild(techboosticon);
		acboosticon = new Sprite(376,-5, mACBoostTextureRegion, vbo);
		acboosticon.setAlpha(0);
		acboosticon.setScale(0.4f);
		scene.attachChild(acboosticon);
		chickenicon = new Sprite(416,-5, mChickenTextureRegion, vbo);
		chickenicon.setAlpha(0);
		chickenicon.setScale(0.4f);
		scene.attachChild(chickenicon);
		chickenhead = new Sprite(440,340, ChickenHeadTextureRegion, vbo);
		chickenhead.setScaleCenter(0, 0);
		chickenhead.setScale(0.85f);
		scene.attachChild(chickenhead);
		techslash = new Sprite(440,400, TechSlashTextureRegion, vbo);
		techslash.setScale(1.5f);
		scene.attachChild(techslash);
		
		// Up button area, parked at y 600 until buttonson or button1on moves it over the button.
		// Down enlarges the button and shows frame 0; up shrinks it, shows frame 1 and sends id 0
		// to resolveButtonPress. Returning true consumes every event.
		touch1 = new Rectangle(145, 600, 185,125, vbo) {
		
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()){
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
		touch1.setColor(1f,1f, 1f);
		touch1.setVisible(false);
		scene.attachChild(touch1);
		
		button1 = new AnimatedSprite(125, -25, CE1Button1TextureRegion, vbo);
		button1.setScale(0.6f);
		buttons.add(button1);
		scene.attachChild(button1);
		
		// Right button area, sending id 1.
		touch2 = new Rectangle(355, 600, 130,200, vbo) {
	
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()){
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
		touch2.setColor(1f,1f, 1f);
		touch2.setVisible(false);
		scene.attachChild(touch2);
		
		button2 = new AnimatedSprite(420,70, mButton2TextureRegion, vbo);
		button2.setScale(0.6f);
		buttons.add(button2);
		scene.attachChild(button2);
		
		// Down button area, sending id 2.
		touch3 = new Rectangle(145, 605, 190,130, vbo) {

			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()){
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
		
		touch3.setColor(1f,1f, 1f);
		touch3.setVisible(false);
		scene.attachChild(touch3);
		button3 = new AnimatedSprite(125, 260, mButton3TextureRegion, vbo);
		button3.setScale(0.6f);
		buttons.add(button3);
		scene.attachChild(button3);
		
		// Left button area, sending id 3.
		touch4 = new Rectangle(0, 600, 125, 200, vbo) {
			@Override
			public boolean onAreaTouched( TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()){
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
		
		touch4.setColor(1f,1f, 1f);
		touch4.setVisible(false);
		scene.attachChild(touch4);
		button4 = new AnimatedSprite(-20, 70, mButton4TextureRegion, vbo);
		button4.setScale(0.6f);
		buttons.add(button4);
		scene.attachChild(button4);
		
		// The rectangles stay registered; parking them off screen is what turns them off.
		scene.registerTouchArea(touch1);
		scene.registerTouchArea(touch2);
		scene.registerTouchArea(touch3);
		scene.registerTouchArea(touch4);

		scene.attachChild(combatblaze3);
		scene.attachChild(gameover);
		scene.attachChild(youwin);
		scene.attachChild(divider);
		// Fight button: on release it parks every direction area, fades itself away and starts the
		// battle; combatStart can throw InterruptedException, which is only printed. It is
		// invisible and unregistered until inifightbuttonappear registers it 5.1 s in.
		button5 = new Sprite(100,340, mButton5TextureRegion, vbo){
			@Override
			public boolean onAreaTouched(	final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,	final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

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
		
		
		// Shop button waits at x 700, off screen, until LevelUpMethod slides it in. Its release
		// marks a shop visit, stops the music, saves, unloads textures, finishes and opens Map2A
		// with flags that clear activities above it.
		shopbutton = new Sprite(700,70, mShopButtonTextureRegion, vbo) {
			@Override
			public boolean onAreaTouched( 
	        		final TouchEvent pSceneTouchEvent,
	        		final float pTouchAreaLocalX,
	        		final float pTouchAreaLocalY) {
	        	switch(pSceneTouchEvent.getAction()){
	        		case TouchEvent.ACTION_UP:
	        			currentPlayer.setCurrentShopVisit(1);
	        			QUITPROGRESSION=0;
	        			battlemusicplayer.stopAndUnload();
	        			soundstatus = 1;
						SaveMap2Progress();
						unloadBattleResources();
	        			finish();
	        			Intent MainIntent = new Intent(CombatEngine2.this,
	        					Map2A.class);
	        			MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        			startActivity(MainIntent);
	        		}
	        	return true;
	        } };
	scene.registerTouchArea(shopbutton);
		
        // Quit button, at the camera's bottom edge at y 330 until gameOver or Victory slides it up
        // to y 235. Each release increments QUITPROGRESSION: after a win, 1 shows the stats panel
        // and 2 leaves, to CutScene2 on node 14 and Map2A elsewhere; after gameOver has set 2, the
        // first tap reaches 3 and leaves for Map2A.
        quitbutton = new Sprite(400,330, battleexitRegion, vbo) {
        	// Holds the numbers column of the stats panel; it is a field of this anonymous sprite,
        	// not of the activity.
        	private Text scoretext2b;

			@Override
			public boolean onAreaTouched( 
	        		final TouchEvent pSceneTouchEvent,
	        		final float pTouchAreaLocalX,
	        		final float pTouchAreaLocalY) {
	        	switch(pSceneTouchEvent.getAction()){
	        		case TouchEvent.ACTION_UP:	        			
	        			QUITPROGRESSION++;
	        			if (QUITPROGRESSION==1) {
	        				// Lets the back button work again once the stats panel is up.
	        				victoryUp=0;
		        			removeObject(dialogtext);
		        			scoretext2 = new Text(-247, 100, CE1Font, getResources().getString(R.string.combatscorestats), new TextOptions(HorizontalAlign.LEFT), vbo);
		        			 scoretext2.setScale(0.59f);
		        			scene.attachChild(scoretext2);
		        			DecimalFormat df1 = new DecimalFormat("##.##");
		        			// Numbers column: score, accuracy, largest hit and critical count,
		        			// each two lines apart to line up with the labels. DecimalFormat
		        			// "##.##" keeps up to two decimals, so 5 hits in 6 shows 83.33% and a
		        			// perfect run shows 100%.
		        			scoretext2b = new Text(-250, 100, CE1Font, totalscore+"\n\n"+df1.format(sequenceaccuracy*100)+"%"+"\n\n"+largesthit+"\n\n"+criticalcounter, new TextOptions(HorizontalAlign.LEFT), vbo);
		        			 scoretext2b.setScale(0.59f);
		        			scene.attachChild(scoretext2b);
		        			scoretext2.setScaleCenter(0, 0);
		        			scoretext2b.setScaleCenter(0, 0);
		        			playercointext.setScaleCenter(0, 0);
		        			playercointext.setScale(0.9f);
		        			// Stats panel timeline: after 0.6 s the panel, labels, numbers, coins
		        			// and header slide in, the rating swords fade in after 1 s and the
		        			// divider follows at 2.2 s.
		        			scorehud.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(1, 0, 0, 65, 65)));
		        			scoretext2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(0.3f, 2, 2, 91, 91)));
		        			scoretext2b.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(0.3f, 155, 155, 110, 110)));
		        			divider.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.2f), new MoveModifier(1, -20, -20, 33, 33)));
		        			// playerleveltext exists only if LevelUpMethod ran in this battle,
		        			// which is what levelupcheck records; without this check it would be
		        			// null.
		        			if (levelupcheck==1) {
		        				playerleveltext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(0.3f, 15, 15, 260, 260), new AlphaModifier(0.5f,0,1)));
			        			bluegem.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(1, 310, 310, 268, 268)));
		        			}
		        			playercointext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(0.1f, 205, 240, 274, 274), new AlphaModifier(0.3f,0,1)));

		        			scoreheader.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(1, -140, 15, -40, 8)));
		        			portrait.registerEntityModifier(new MoveModifier(0.3f, portrait.getX(), portrait.getX(), 400, 400));
		        			dialogbox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.9f, 1f, 5.5f)), new AlphaModifier(0.9f,0.8f,0.3f)));
		        			monstertitle.registerEntityModifier(new MoveModifier(0.5f, 20, -800, 195, 195));
		        			quitbutton.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.7f,0.6f),new ScaleModifier(0.4f, 0.6f,0.7f)));
		        			removeObject(dialogtext);
		                    // Sword rating, using the same thresholds as Victory's saved rating:
		                    // exactly 1 gives three swords, from 0.75 up to below 1 gives two,
		                    // anything lower or NaN gives one.
		                    if (sequenceaccuracy == 1) {
		                    	score3 = new Sprite(40, 430, mScore3TextureRegion, vbo);
		            			score3.setScaleCenter(0, 0);
		            			score3.setScale(0.65f);
		            			scene.attachChild(score3);
			        			score3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1)), new ParallelEntityModifier(new MoveModifier(0.3f, 245, 245, 171, 171), new AlphaModifier(0.5f, 0,1))));
		        	        }else{
		        	            if (sequenceaccuracy >= 0.75 && sequenceaccuracy < 1){
			                    	score2 = new Sprite(40, 430, mScore2TextureRegion, vbo);
			            			score2.setScaleCenter(0, 0);
			            			score2.setScale(0.65f);
			            			scene.attachChild(score2);
				        			score2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1)), new ParallelEntityModifier(new MoveModifier(0.3f, 245, 245, 171, 171), new AlphaModifier(0.5f, 0,1))));
		        	            }else{
			                    	score1 = new Sprite(40, 430, mScore1TextureRegion, vbo);
			            			score1.setScaleCenter(0, 0);
			            			score1.setScale(0.65f);
			            			scene.attachChild(score1);
				        			score1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1)), new ParallelEntityModifier(new MoveModifier(0.3f, 245, 245, 171, 171), new AlphaModifier(0.5f, 0,1))));
		        	            }
		        	        }		        			
	        			}
	        			else if (QUITPROGRESSION==2 && currentPlayer.getCurrentMap2Node()<14){
	        				// Second tap after a win: resets the counter, stops the music, saves,
	        				// unloads, finishes and opens the map.
	        				QUITPROGRESSION=0;
		        			 battlemusicplayer.stopAndUnload();
		        			 soundstatus = 1;
		 					SaveMap2Progress();
		 					unloadBattleResources();
		 	    			 finish();
		    	     			Intent MainIntent = new Intent(
		    	     					CombatEngine2.this,
		    	     					Map2A.class);
		    	     		MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	            startActivity(MainIntent);
	    	     		}
	        			else if (QUITPROGRESSION==2 && currentPlayer.getCurrentMap2Node()==14){
	        				// Node 14's win leads to CutScene2 instead of the map.
	        				QUITPROGRESSION=0;
		        			 battlemusicplayer.stopAndUnload();
		        			 soundstatus = 1;
		 					SaveMap2Progress();
		 					unloadBattleResources();
		 	    			 finish();
		    	     			Intent MainIntent = new Intent(
		    	     					CombatEngine2.this,
		    	     					CutScene2.class);
		    	     		MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	            startActivity(MainIntent);
	    	     		}
	        			
	        			
	        			else if (QUITPROGRESSION==3){
	        							        				
	        				// Reached only after gameOver set QUITPROGRESSION to 2; leaves for
	        				// Map2A after saving.
	        				battlemusicplayer.stopAndUnload();
	        				soundstatus = 1;
	        				SaveMap2Progress();
	        				unloadBattleResources();
	        				finish();
	        				Intent Map1Intent = new Intent(CombatEngine2.this, Map2A.class);
	        				Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        				startActivity(Map1Intent);
	        			}	        				        				
	        		}
	        	return true;
	        }};
	     
	   // Children are drawn in attach order, so the portrait, dialog, score and buttons attached
	   // here draw over the HUD and effects attached earlier.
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
		scene.attachChild(shopbutton);
		
		// Invisible until inifightbuttonappear fades it in 4.8 s later.
		button5.setAlpha(0);
		quitbutton.setScale(0.7f);
		quitbutton.setFlippedHorizontal(true);
		shopbutton.setScale(0.7f);
		// Registered for the whole battle; it sits at the camera's bottom edge until gameOver or
		// Victory moves it to y 235.
		scene.registerTouchArea(quitbutton);

		dialogtext.setText(MonsterIntro);
		
		dialogtext.setScaleCenter(0, 0);
		// Shown at y 225 during the intro; the modifier further down moves it to y 370, off
		// screen, after 2.6 s.
		dialogtext.setPosition(15, 225);
		monstertitle = new Text(15, 195, CE1Font, MonsterName, new TextOptions(HorizontalAlign.LEFT), vbo);
		monstertitle.setScale(0.8f);
		monstertitle.setScaleCenter(0, 0);
		scene.attachChild(monstertitle);
		
		pickmove = new Sprite(110, 130, mPickMoveTextureRegion, vbo);
		scene.attachChild(pickmove);
		pickmove.setScale(1.4f);
		pickmove.setAlpha(0);
		

		// Frame 3 is the resting look; every button starts transparent with its area parked, and
		// they fade in at 3.8 s but take touches only after a later buttonson or single button-on
		// call.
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

		// Set before the intro finishes; together with disableBackButton, which a timer sets 2 s
		// later, it gates the mid-fight back exit.
		combatloaded = true;
						
		// Intro timeline in seconds: title and portrait show for 2.3 s between 0.4 s and 0.2 s
		// fades, the dialog fades at 2.6, the score backing at 3, the HUD slides at 3.6, enemy and
		// buttons fade in at 3.8, bars at 4, the score label slides in at 4.3 and hit point
		// numbers appear at 4.5.
		monstertitle.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.4f, 0,1), new DelayModifier(2.3f), new AlphaModifier(0.2f,1,0)));
		portrait.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.4f, 0,1), new DelayModifier(2.3f), new AlphaModifier(0.2f,1,0)));
		dialogbox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(2.6f)), new ParallelEntityModifier(new AlphaModifier(0.2f,0.8f,0))));
		dialogtext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.6f), new MoveModifier(0.1f, 20,20,370,370)));
		scoretext.setScaleCenter(0, 0);
		scoretext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(4.3f), new MoveModifier(0.7f, -100,0,0,0)));
		scorebacker.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3f), new AlphaModifier(1f, 0,0.7f)));
		mMonsterHealthBar.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4f)), new ParallelEntityModifier(new AlphaModifier(0.4f,0,1))));
		mPlayerHealthBar.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4f)), new ParallelEntityModifier(new AlphaModifier(0.4f,0,1))));
		remainingPlayerHP.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.5f)), new ParallelEntityModifier(new AlphaModifier(0.5f,0,1))));
		remainingMonsterHP.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(4.5f)), new ParallelEntityModifier(new AlphaModifier(0.5f,0,1))));
		enemy1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f),new AlphaModifier(0.5f,0,1)));

		
		
		// Each HUD piece overshoots and settles: the top one jumps to y -120, moves to -50 in 0.3
		// s and to its rest at -40 in 0.2 s. These rest positions (top y -40, right x 390, bottom
		// y 270, left x -73) are the ones enemyAttacks, gameOver and Victory start from.
		combathud1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f),new MoveModifier(0.3f,151,151,-120,-50), new MoveModifier(0.2f, 151,151,-50,-40)));
		combathud2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f),new MoveModifier(0.4f,500,400,110,110), new MoveModifier(0.2f,400,390,110,110)));
		combathud3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f),new MoveModifier(0.4f,151,151,400,280), new MoveModifier(0.2f,151,151,280,270)));
		combathud4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.6f),new MoveModifier(0.4f,-120,-83,110,110), new MoveModifier(0.2f,-83,-73,110,110)));
		button1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f),new AlphaModifier(0.6f,0,1)));
		button2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f),new AlphaModifier(0.6f,0,1)));
		button3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f),new AlphaModifier(0.6f,0,1)));
		button4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.8f),new AlphaModifier(0.6f,0,1)));
		// Schedules the fight button's entrance at 4.8 s and its touch registration at 5.1 s, just
		// after the intro ends.
		inifightbuttonappear();
		
		 java.util.Timer timer1 = new java.util.Timer();
	        // Plays the monster's voice 600 ms in, from the Timer's own thread.
	        timer1.schedule( new TimerTask() {
	            public void run() {
	            	battlesfxplayer.setFile(mEnemyVoice);
	                battlesfxplayer.play();
	            }
	        }, 600 ); 
	        java.util.Timer timer2 = new java.util.Timer(); 
	        // After 2 s the back button may leave mid-fight.
	        timer2.schedule( new TimerTask() {
	            public void run() {
	           disableBackButton=1;
	            }
	        }, 2000 );
	        
	        scene.registerTouchArea(touch1);
			scene.registerTouchArea(touch2);
			scene.registerTouchArea(touch3);
			scene.registerTouchArea(touch4);
	        
		return scene;

	}





	public void onLoadComplete() {

	}
		
	//if back button pressed, quit and return to the map
		@Override
		public void onBackPressed() {
				
			// combatloaded is already true once the scene exists, so from then on the outer test
			// only blocks the back button while victoryUp is 1, between Victory and the first quit
			// tap.
			if ((combatloaded==true || disableBackButton != 0) && victoryUp != 1) {

				// After gameOver, back leaves the way the quit button does, but resets the monster
				// first.
				if (QUITPROGRESSION==2){

					QUITPROGRESSION=0;
					battlemusicplayer.stopAndUnload();
					soundstatus = 1;
					currentMonster.ResetMonster1();
					SaveMap2Progress();
					unloadBattleResources();
					finish();
	     			Intent MainIntent = new Intent(this,Map2A.class);
					MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            startActivity(MainIntent);
					
				}
		      
				  
				else if (combatloaded==true && disableBackButton==1) {
					battlemusicplayer.stopAndUnload();
					soundstatus = 1;
					currentMonster.ResetMonster1();
					unloadBattleResources();
					finish();
					Intent Map1Intent = new Intent(this, Map2A.class);
					Map1Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(Map1Intent);
				}
				
			}
			
		}
		
	///////////////////////////////////////////////////////////////////////////
	
		public void showDamageToPlayer(float d){
			// The float is cut to an int, so 12.9 shows as 12. The width is read after setText so
			// the text can be centred: a 40-pixel text gets x 220. It waits 0.8 s, then rises from
			// y 80 to 60 while fading out over 0.8 s.
			damageToPlayer.setText(""+  (int) d);
			damageX = 240-(damageToPlayer.getWidth()/2);
			damageToPlayer.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.8f)),new ParallelEntityModifier(new MoveModifier(0.8f, damageX, damageX, 80, 60), new AlphaModifier(0.8f,1,0))));
		}
		
		
		public void showDamageToMonster(float d){
			// Same as the player's number but waits 1 s, so the two numbers are 0.2 s apart when
			// both are shown.
			damageToMonster.setText(""+  (int) d);
			damageX = 240-(damageToMonster.getWidth()/2);
			damageToMonster.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1f)),new ParallelEntityModifier(new MoveModifier(0.8f, damageX, damageX, 80, 60), new AlphaModifier(0.8f,1,0))));
		}
	///////////////////////////////////////////////////////////////////////////
		
		private void removeAnimatedSprite(final AnimatedSprite sprite) {
			// Detaching takes the engine lock so the update thread is not walking the scene's
			// children at that moment; this helper and removeChangeText go through
			// mEngine.getScene(), while removeSprite and removeObject use the scene field.
			if(sprite != null) {
				final Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				mEngine.getScene().detachChild(sprite);
				engineLock.unlock();
			}
		}
		
		private void removeChangeText(final Text text) {
			if(text != null) {
				final Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				mEngine.getScene().detachChild(text);
				engineLock.unlock();
			}
		}
		
		/**
		 * Final step of every exit, called before finish. It hides the scene, clears the text
		 * animations, detaches the texts, the portrait and the enemy, drops the monster strings
		 * and unloads the font and the four atlases; after it those strings are null.
		 */
		public void unloadBattleResources() {
			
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
			
		       
			// The font is unloaded before its atlas.
			mEngine.getFontManager().unloadFont(CE1Font);
			CE1Battle1BackgroundTexture.unload();
			CE1EnemyTexture.unload();
			mScoreHUDTexture.unload();
			CE1FontTexture.unload();
			// the temp texture is not created for every node
			try{TempTexture.unload();}catch (NullPointerException e){}
		 
		}
		
		
		

//////////////////////////// OUR COMBAT METHODS
		

		public int pickMoveLock;
		/**
		 * Miss cue. After 0.4 s the text jumps to the centre at y 130, its x being 240 minus half
		 * its width, fades out over 0.7 s while growing to 1.6, then parks at y -130. Both badges
		 * pulse 0.5 to 0.7 to 0.5 to 0.8 in place, fade during the last step and return to (0,
		 * 400).
		 */
		public void notifyMiss() {
			notifymiss.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new DelayModifier(0.4f)),
					new ParallelEntityModifier(new MoveModifier(0.1f, 240-(notifymiss.getWidth() / 2), 240-(notifymiss.getWidth() / 2), 130, 130), new AlphaModifier(0.7f, 1, 0), new ScaleModifier(0.6f, 1f, 1.6f)),
					new ParallelEntityModifier(new MoveModifier(0.2f, 240-(notifymiss.getWidth() / 2), 240-(notifymiss.getWidth() / 2), -130, -130))
			));
			// Scale and alpha are reset because the previous cue left the badge at 0.8 and fully
			// transparent.
			deuelmiss.setScale(0.5f);
			deuelmiss.setAlpha(1f);
			deuelmiss.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new DelayModifier(0.4f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.7f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.7f, 0.5f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.8f), new AlphaModifier(0.4f, 1f,0f)),
					new ParallelEntityModifier(new MoveModifier(0.1f, 0,0,400,400))
			));
			monstermiss.setScale(0.5f);
			monstermiss.setAlpha(1f);
			monstermiss.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new DelayModifier(0.4f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.7f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.7f, 0.5f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.8f), new AlphaModifier(0.4f, 1f,0f)),
					new ParallelEntityModifier(new MoveModifier(0.1f, 0,0,400,400))
			));
		}
		
		
		public void notifyCurse() {
			// Curse line: after 0.2 s it is centred on x 235, rises from y 80 to 55 while fading
			// and growing from 0.5 to 0.65, then parks above the camera.
			curse.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new DelayModifier(0.2f)),
					new ParallelEntityModifier(new MoveModifier(0.7f, 235-(curse.getWidth() / 2), 235-(curse.getWidth() / 2), 80, 55), new AlphaModifier(0.8f, 1, 0), new ScaleModifier(0.8f, 0.5f, 0.65f)),
					new ParallelEntityModifier(new MoveModifier(0.2f, 235-(curse.getWidth() / 2), 235-(curse.getWidth() / 2), -130, -130))
			));
		}
	
		
		public void notifyCrit() {
			
			// The sparkles are made transparent first, so the 0.2 s move to (180, 85) is unseen;
			// the fade from 1 then makes them pop in and drift apart over 0.6, 0.7 and 0.8 s.
			dazzle1.setAlpha(0);
			dazzle2.setAlpha(0);
			dazzle3.setAlpha(0);
			dazzle1.setScale(0.8f);
			dazzle2.setScale(0.8f);
			dazzle3.setScale(0.8f);
			dazzle1.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new MoveModifier(0.2f, 180,180,85,85)),
					new ParallelEntityModifier(new AlphaModifier(0.6f, 1, 0), new MoveModifier(0.6f, 190,230,85,95), new ScaleModifier(0.6f, 0.7f, 0.8f))
			));
			dazzle2.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new MoveModifier(0.2f, 180,180,85,85)),
					new ParallelEntityModifier(new AlphaModifier(0.7f, 1, 0), new MoveModifier(0.7f, 180,175,85,105), new ScaleModifier(0.7f, 0.7f, 0.8f))
			));
			dazzle3.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new MoveModifier(0.2f, 180,180,85,85)),
					new ParallelEntityModifier(new AlphaModifier(0.8f, 1, 0), new MoveModifier(0.8f, 170,140,85,100), new ScaleModifier(0.8f, 0.7f, 0.8f))
			));
			
			// The crit text grows from 0.1 to 1.6 while fading, where the miss text grows from 1
			// to 1.6.
			notifycrit.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new DelayModifier(0.4f)),
					new ParallelEntityModifier(new MoveModifier(0.1f, 240-(notifycrit.getWidth() / 2), 240-(notifycrit.getWidth() / 2), 130, 130), new AlphaModifier(0.8f, 1, 0), new ScaleModifier(0.7f, 0.1f, 1.6f)),
					new ParallelEntityModifier(new MoveModifier(0.2f, 240-(notifycrit.getWidth() / 2), 240-(notifycrit.getWidth() / 2), -130, -130))
			));
			deuelcrit.setScale(0.5f);
			deuelcrit.setAlpha(1f);
			deuelcrit.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new DelayModifier(0.4f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.7f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.7f, 0.5f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 70, 70, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.8f), new AlphaModifier(0.4f, 1f,0f)),
					new ParallelEntityModifier(new MoveModifier(0.1f, 0,0,400,400))
			));
			monstercrit.setScale(0.5f);
			monstercrit.setAlpha(1f);
			monstercrit.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new DelayModifier(0.4f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.7f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.7f, 0.5f)),
					new ParallelEntityModifier(new MoveModifier(0.4f, 300, 300, 150, 150), new ScaleModifier(0.4f, 0.5f, 0.8f), new AlphaModifier(0.4f, 1f,0f)),
					new ParallelEntityModifier(new MoveModifier(0.1f, 0,0,400,400))
			));
		}
		
		
		public void notifyTimeout() {
			// Time-up text appears at once, centred at y 220, and parks above the camera after its
			// 0.8 s fade.
			notifytimeout.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new MoveModifier(0.1f, 240-(notifytimeout.getWidth() / 2), 240-(notifytimeout.getWidth() / 2), 220, 220), new AlphaModifier(0.8f, 1, 0), new ScaleModifier(0.7f, 0.9f, 1.2f)),
					new ParallelEntityModifier(new MoveModifier(0.2f, 240-(notifytimeout.getWidth() / 2), 240-(notifytimeout.getWidth() / 2), -130, -130))
			));
		}

		
		/**
		 * Parks all four areas first, so the player cannot press while a button is shown. It then
		 * plays frames 2 and 3 once (300 ms and 200 ms) and pulses the scale 0.6, 0.75, 0.6 over
		 * 0.5 s. number indexes the buttons list, 0 to 3; any other value throws
		 * IndexOutOfBoundsException.
		 */
		public void highlightButton(int number){
	
			button1off();
			button2off();
			button3off();
			button4off();
			
			buttons.get(number).animate(new long[]{300,200},2,3,false);
			buttons.get(number).registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 0.6f, 0.75f), new ScaleModifier(0.3f, 0.75f, 0.6f)));
			
		}
		
		/**
		 * Up attack. Button 1 shrinks from 1.4 and the others from 0.8 back to 0.6. healthsync is
		 * only written in this class: 0 here, 800, 150 and 250 for the other attacks and -500 for
		 * the enemy. The white flash waits 0.8 s, the scene zooms to 1.35 after 0.5 s and the
		 * enemy swells by 0.15 after 0.7 s.
		 */
		public void playerAttack1() {
			button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
			button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			battlesfxplayer.setFile(attack1URI);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			battlesfxplayer.setLooping(false);
			healthsync = 0;
			combatblaze2.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.8f,0,0), new AlphaModifier(0.1f,0,0.7f), new AlphaModifier(0.3f,0.7f,0)));
			scene.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.5f)), new ParallelEntityModifier(new ScaleModifier(0.4f, 1f, 1.35f)), new ParallelEntityModifier(new ScaleModifier(0.2f, 1.35f, 1f))));	
			enemy1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.7f)), new ParallelEntityModifier(new ScaleModifier(0.3f, MonsterScale, MonsterScale + 0.15f)), new ParallelEntityModifier(new ScaleModifier(0.2f, MonsterScale + 0.15f, MonsterScale))));	
			// babel exists only on node 14, so this check keeps the other nodes from touching a
			// null sprite.
			if (currentPlayer.getCurrentMap2Node()==14) {
				babel.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new RotationModifier(0.8f,90,60), new AlphaModifier(0.8f,0,1), new MoveModifier(0.8f,180,160,30,75)), new ParallelEntityModifier(new RotationModifier(0.5f,60,65), new MoveModifier(0.5f,160,170,75,90), new AlphaModifier(0.5f, 1,0))));
			} 
			
		}
		
		/**
		 * Right attack: after a 1 s hold at (200, 400), below the camera, the slash appears three
		 * times for 0.2 s each at a new place and angle, then parks at (500, 500) with alpha
		 * restored to 1 for the next use. Three white flickers follow a 1.1 s wait.
		 */
		public void playerAttack2() {
			button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
			button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			battlesfxplayer.setFile(attack2URI);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			battlesfxplayer.setLooping(false);
			
			healthsync = 800;
			techslash.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1,200,200,400,400), new RotationModifier(0.1f,15,15)),
																		new ParallelEntityModifier(new MoveModifier(0.2f,180,110,150,150), new AlphaModifier(0.2f,1,0.4f)),
																		new ParallelEntityModifier(new MoveModifier(0.2f,200,300,200,230), new RotationModifier(0.2f,220,220), new AlphaModifier(0.2f,1,0.4f)),
																		new ParallelEntityModifier(new MoveModifier(0.2f,155,165,120,95), new RotationModifier(0.2f,85,85), new AlphaModifier(0.2f,1,0.4f)),
																		new ParallelEntityModifier(new MoveModifier(0.2f,500,500,500,500), new AlphaModifier(0.1f,0,1))));
			combatblaze2.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(1.1f,0,0), new AlphaModifier(0.1f,0,0.6f), new AlphaModifier(0.1f,0.6f,0), new AlphaModifier(0.1f,0,0.7f), new AlphaModifier(0.1f,0.7f,0), new AlphaModifier(0.1f,0,0.7f), new AlphaModifier(0.1f,0.7f,0)));
			// Only node 9's monster swells on this move, by 0.35 over 0.8 s after a 0.4 s wait.
			if (currentPlayer.getCurrentMap2Node()==9) {
				enemy1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f), new ScaleModifier(0.8f, MonsterScale, MonsterScale + 0.35f), new ScaleModifier(0.3f, MonsterScale + 0.35f, MonsterScale)));	
			} 
			if (currentPlayer.getCurrentMap2Node()==14) {
				babel.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new RotationModifier(0.8f,90,60), new AlphaModifier(0.8f,0,1), new MoveModifier(0.8f,180,160,30,75)), new ParallelEntityModifier(new RotationModifier(0.5f,60,65), new MoveModifier(0.5f,160,170,75,90), new AlphaModifier(0.5f, 1,0))));
			} 
		}
	
		/**
		 * Down attack: its sound, a flash after 0.9 s with a 0.2 s rise, and the same node 9 and
		 * node 14 effects as the right attack.
		 */
		public void playerAttack3() {
			button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
			button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			battlesfxplayer.setFile(attack3URI);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			battlesfxplayer.setLooping(false);
			
			healthsync = 150;
			combatblaze2.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.9f,0,0), new AlphaModifier(0.2f,0,0.7f), new AlphaModifier(0.3f,0.7f,0)));
			if (currentPlayer.getCurrentMap2Node()==9) {
				enemy1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f), new ScaleModifier(0.8f, MonsterScale, MonsterScale + 0.35f), new ScaleModifier(0.3f, MonsterScale + 0.35f, MonsterScale)));	
			} 
			if (currentPlayer.getCurrentMap2Node()==14) {
				babel.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new RotationModifier(0.8f,90,60), new AlphaModifier(0.8f,0,1), new MoveModifier(0.8f,180,160,30,75)), new ParallelEntityModifier(new RotationModifier(0.5f,60,65), new MoveModifier(0.5f,160,170,75,90), new AlphaModifier(0.5f, 1,0))));
			} 
			
		}
		
		/**
		 * Left attack: besides the flash after 1 s, the chicken head rises from y 330 to 215 over
		 * 1.6 s and drops back in 0.4 s.
		 */
		public void playerAttack4() {
			button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
			button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
			battlesfxplayer.setFile(attack4URI);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			battlesfxplayer.setLooping(false);

			healthsync = 250;
			combatblaze2.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(1,0,0), new AlphaModifier(0.1f,0,0.7f), new AlphaModifier(0.3f,0.7f,0)));
			chickenhead.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.6f,0,60,330,215), new MoveModifier(0.4f,60,20,215,330)));
			if (currentPlayer.getCurrentMap2Node()==9) {
				enemy1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f), new ScaleModifier(0.8f, MonsterScale, MonsterScale + 0.35f), new ScaleModifier(0.3f, MonsterScale + 0.35f, MonsterScale)));	
			} 
			if (currentPlayer.getCurrentMap2Node()==14) {
				babel.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new RotationModifier(0.8f,90,60), new AlphaModifier(0.8f,0,1), new MoveModifier(0.8f,180,160,30,75)), new ParallelEntityModifier(new RotationModifier(0.5f,60,65), new MoveModifier(0.5f,160,170,75,90), new AlphaModifier(0.5f, 1,0))));
			} 

		}

		/**
		 * Enemy attack. If getMonsterRetaliation returns 0 the chicken icon is hidden. Frames 5
		 * and 6 play once (300 ms and 110 ms, 410 ms in all) and the sprite rests on the last
		 * frame until something restarts the idle loop. A red flash peaks at 0.6 s.
		 */
		public void enemyAttacks() {
			battlesfxplayer.setFile(mEnemyAttack1);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			battlesfxplayer.setLooping(false);

			healthsync = -500;
			if (currentMonster.getMonsterRetaliation()==0) {
				chickenOff();
			}
			enemy1.animate(new long[]{300,110},5,6,false);
			combatblaze.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.4f,0,0)), new ParallelEntityModifier(new AlphaModifier(0.2f,0,1)), new ParallelEntityModifier(new AlphaModifier(0.4f,1,0))));
			battlebackground.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.3f)), new ParallelEntityModifier(new ScaleModifier(0.3f, 1.1f, 1f))));	
			// From 0.3 s the background, buttons and HUD pieces jolt 10 pixels outward and back in
			// 0.5 s, starting and ending at their rest positions; moving any piece in
			// onCreateScene means changing the numbers here, in gameOver and in Victory too.
			button1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveModifier(0.3f, 125,125,-25,-35), new MoveModifier(0.2f, 125,125,-35,-25)));
			button2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveModifier(0.3f, 420,430,70,70), new MoveModifier(0.2f, 430,420,70,70)));
			button3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveModifier(0.3f, 125,125,260,270), new MoveModifier(0.2f, 125,125,270,260)));
			button4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveModifier(0.3f, -20,-30,70,70), new MoveModifier(0.2f, -30,-20,70,70)));
			combathud1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f,151,151,-40,-50), new MoveModifier(0.2f, 151,151,-50,-40)));
			combathud2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f,390,400,110,110), new MoveModifier(0.2f,400,390,110,110)));
			combathud3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f,151,151,270,280), new MoveModifier(0.2f,151,151,280,270)));
			combathud4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f),new MoveModifier(0.3f,-73,-83,110,110), new MoveModifier(0.2f,-83,-73,110,110)));
		}

		
		/**
		 * Defeat. QUITPROGRESSION is set to 2 so the next quit tap makes 3 and leaves, and a back
		 * press leaves through its QUITPROGRESSION 2 branch. The fight button, status icons and
		 * direction buttons are detached, the lose line is set and a red overlay fades to 0.8 over
		 * 2.1 s.
		 */
		public void gameOver() {
			
			QUITPROGRESSION=2;
			button5.setPosition(100,400);
			
			button5.clearEntityModifiers();
			vulnerableicon.clearEntityModifiers();
			techboosticon.clearEntityModifiers();
			acboosticon.clearEntityModifiers();
			chickenicon.clearEntityModifiers();
			
			// The fight button is moved below the camera before it is detached.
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
			
			// The score text and its backing move out of view for the end screen.
			scoretext.setPosition(-200, 60);
			scorebacker.setPosition(0, -100);
			
			dialogtext.setText(MonsterLose);
			dialogtext.setScaleCenter(0, 0);
			dialogtext.setScale(0.6f);
			
			combatblaze3.registerEntityModifier(new AlphaModifier(2.1f,0,0.8f));
			enemy1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new AlphaModifier(0.5f, 1, 0)));	


			// GAME OVER appears at 1.5 s, centred at y 140, bounces in scale and fades; the
			// portrait, dialog, quit button and title follow between 2.9 and 3.4 s.
			gameover.setPosition(240 - (gameover.getWidth() / 2), 140);
			gameover.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.5f), new AlphaModifier(0.3f,0,1), new ScaleModifier(0.3f, 0.9f, 1.1f)), new ParallelEntityModifier(new ScaleModifier(0.2f, 1.1f, 0.9f)), new ParallelEntityModifier(new ScaleModifier(0.2f, 0.9f, 1.3f)), new ParallelEntityModifier(new AlphaModifier(0.2f,1,0))));

			portrait.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.9f), new AlphaModifier(0.5f,0,1)));
			dialogbox.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3f), new AlphaModifier(0.5f,0,0.8f)));
			monstertitle.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.4f), new AlphaModifier(0.5f,0,0.8f)));

			quitbutton.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.2f), new MoveModifier(1, 390,390,330,235)));
			dialogtext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(3.3f), new MoveModifier(0.1f, 15,15,225, 225)));
			
			// After 1 s the HUD pieces nudge inward by 10 pixels and then leave by 100.
			combathud1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),new MoveModifier(0.3f,151,151,-40,-30), new MoveModifier(0.2f, 151,151,-30,-130)));
			combathud2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),new MoveModifier(0.3f,390,400,110,110), new MoveModifier(0.2f,400,500,110,110)));
			combathud3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),new MoveModifier(0.3f,151,151,270,280), new MoveModifier(0.2f,151,151,280,380)));
			combathud4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),new MoveModifier(0.3f,-73,-83,110,110), new MoveModifier(0.2f,-83,-183,110,110)));
			healthbar1.registerEntityModifier(new AlphaModifier(1f, 1, 0));
			healthbar2.registerEntityModifier(new AlphaModifier(1f, 1, 0));
			mMonsterHealthBar.registerEntityModifier(new AlphaModifier(1f, 1, 0));
			mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1f, 1, 0));
			remainingPlayerHP.registerEntityModifier(new AlphaModifier(0.3f, 1, 0));
			remainingMonsterHP.registerEntityModifier(new AlphaModifier(0.3f, 1, 0));
			
			// The death sound starts at once, ahead of the delayed visuals.
			battlesfxplayer.setFile(mPlayerDeath);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			battlesfxplayer.setLooping(false);

		}
		
		
		/**
		 * Victory. It blocks the back button, detaches the icons and the fight button, computes
		 * the final score and rating, saves best score and rating for nodes 8 to 14, levels up or
		 * pays coins, and plays the win screen, leaving the quit button at y 235.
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
			button5.setPosition(150,330);
			removeSprite(button5);
							
			scoretext.setPosition(-200, 60);
			scorebacker.setPosition(0, -100);
			
			// With 8 of 10 sequences hit, accuracy is 0.8, which gives rating 2.
			sequenceaccuracy = sequenceshit/totalsequences;
			hpconversionM = MonsterMaxHitPoints;
			hpconversionP = currentPlayer.getHitPoints();
			//Adjust HP conversion by final difficulty of battle
			float difficultyhpconversion;
				// Difficulty -1 scales the hit point bonus by 0.8, 0 by 1 and any other value by
				// 1.2.
				if (currentPlayer.getCurrentDifficulty()==-1) {
					difficultyhpconversion=0.8f;
				}
				else if (currentPlayer.getCurrentDifficulty()==0) {
					difficultyhpconversion=1;
				}
				else {
					difficultyhpconversion=1.2f;
				}
			// Hit point bonus; the cast to int comes before the difficulty factor. Example:
			// monster max 701, player at 150 HP, difficulty 1: (701 + 150) / 701 x 100 = 121.39,
			// cut to 121, times 1.2 = 145.2.
			hpconversion = (int) (((hpconversionM + hpconversionP)/hpconversionM)*100)*difficultyhpconversion;
			// Final score: earlier points plus 5 per hit sequence, the bonus and overkill, minus 4
			// per missed sequence. Example: 300 earlier, 8 of 10 hit, bonus 145.2, overkill 0:
			// (int)(300 + 40 + 145.2 + 0 - 8) = 477.
			totalscore = (int) (totalscore + (sequenceshit*5)+hpconversion+overkill+((totalsequences-sequenceshit)*-4));
			
			// The label is followed by one space here, where updatescore puts two.
			scoretext.setText(getResources().getString(R.string.combatscore)+" "+totalscore);
			
			
			// Per node the best score is kept with Math.max; a rating of 3 is set outright and 2
			// or 1 only raise the stored rating, so ratings never go down. Nodes 1 to 3 record
			// nothing.
			if (currentPlayer.getCurrentMap2Node()==8) {
			   currentPlayer.setCurrentNode8Score(Math.max(currentPlayer.getCurrentNode8Score(),totalscore));
			   if (sequenceaccuracy==1){currentPlayer.setCurrentNode8Rating(3);}
		       else if (sequenceaccuracy>=0.75 && sequenceaccuracy<1){currentPlayer.setCurrentNode8Rating(Math.max(currentPlayer.getCurrentNode8Rating(),2));}
		       else{currentPlayer.setCurrentNode8Rating(Math.max(currentPlayer.getCurrentNode8Rating(),1));}
			}
			else if (currentPlayer.getCurrentMap2Node()==9) {
				   currentPlayer.setCurrentNode9Score(Math.max(currentPlayer.getCurrentNode9Score(),totalscore));
				   if (sequenceaccuracy==1){currentPlayer.setCurrentNode9Rating(3);}
			       else if (sequenceaccuracy>=0.75 && sequenceaccuracy<1){currentPlayer.setCurrentNode9Rating(Math.max(currentPlayer.getCurrentNode9Rating(),2));}
			       else{currentPlayer.setCurrentNode9Rating(Math.max(currentPlayer.getCurrentNode9Rating(),1));}
			}
			else if (currentPlayer.getCurrentMap2Node()==10) {
				   currentPlayer.setCurrentNode10Score(Math.max(currentPlayer.getCurrentNode10Score(),totalscore));
				   if (sequenceaccuracy==1){currentPlayer.setCurrentNode10Rating(3);}
			       else if (sequenceaccuracy>=0.75 && sequenceaccuracy<1){currentPlayer.setCurrentNode10Rating(Math.max(currentPlayer.getCurrentNode10Rating(),2));}
			       else{currentPlayer.setCurrentNode10Rating(Math.max(currentPlayer.getCurrentNode10Rating(),1));}
			}
			else if (currentPlayer.getCurrentMap2Node()==11) {
				   currentPlayer.setCurrentNode11Score(Math.max(currentPlayer.getCurrentNode11Score(),totalscore));
				   if (sequenceaccuracy==1){currentPlayer.setCurrentNode11Rating(3);}
			       else if (sequenceaccuracy>=0.75 && sequenceaccuracy<1){currentPlayer.setCurrentNode11Rating(Math.max(currentPlayer.getCurrentNode11Rating(),2));}
			       else{currentPlayer.setCurrentNode11Rating(Math.max(currentPlayer.getCurrentNode11Rating(),1));}
			}
			else if (currentPlayer.getCurrentMap2Node()==12) {
				   currentPlayer.setCurrentNode12Score(Math.max(currentPlayer.getCurrentNode12Score(),totalscore));
				   if (sequenceaccuracy==1){currentPlayer.setCurrentNode12Rating(3);}
			       else if (sequenceaccuracy>=0.75 && sequenceaccuracy<1){currentPlayer.setCurrentNode12Rating(Math.max(currentPlayer.getCurrentNode12Rating(),2));}
			       else{currentPlayer.setCurrentNode12Rating(Math.max(currentPlayer.getCurrentNode12Rating(),1));}
			}
			else if (currentPlayer.getCurrentMap2Node()==13) {
				   currentPlayer.setCurrentNode13Score(Math.max(currentPlayer.getCurrentNode13Score(),totalscore));
				   if (sequenceaccuracy==1){currentPlayer.setCurrentNode13Rating(3);}
			       else if (sequenceaccuracy>=0.75 && sequenceaccuracy<1){currentPlayer.setCurrentNode13Rating(Math.max(currentPlayer.getCurrentNode13Rating(),2));}
			       else{currentPlayer.setCurrentNode13Rating(Math.max(currentPlayer.getCurrentNode13Rating(),1));}
			}
			else if (currentPlayer.getCurrentMap2Node()==14) {
				   currentPlayer.setCurrentNode14Score(Math.max(currentPlayer.getCurrentNode14Score(),totalscore));
				   if (sequenceaccuracy==1){currentPlayer.setCurrentNode14Rating(3);}
			       else if (sequenceaccuracy>=0.75 && sequenceaccuracy<1){currentPlayer.setCurrentNode14Rating(Math.max(currentPlayer.getCurrentNode14Rating(),2));}
			       else{currentPlayer.setCurrentNode14Rating(Math.max(currentPlayer.getCurrentNode14Rating(),1));}
			}
			
			 
	        // A node from 8 to 14 levels the player up when the level is exactly one below the
	        // node; the node is fixed, so at most one of these checks can fire.
	        if (currentPlayer.getCurrentLevel()==7 && currentPlayer.getCurrentMap2Node()==8) {
	      	  LevelUpMethod();
	        }
	        if (currentPlayer.getCurrentLevel()==8 && currentPlayer.getCurrentMap2Node()==9) {
	      	  LevelUpMethod();
	        }
	        if (currentPlayer.getCurrentLevel()==9 && currentPlayer.getCurrentMap2Node()==10) {
	            LevelUpMethod();
	          }
	        if (currentPlayer.getCurrentLevel()==10 && currentPlayer.getCurrentMap2Node()==11) {
	            LevelUpMethod();
	          }
	        if (currentPlayer.getCurrentLevel()==11 && currentPlayer.getCurrentMap2Node()==12) {
	            LevelUpMethod();
	          }
	        if (currentPlayer.getCurrentLevel()==12 && currentPlayer.getCurrentMap2Node()==13) {
	            LevelUpMethod();
	          }
	        if (currentPlayer.getCurrentLevel()==13 && currentPlayer.getCurrentMap2Node()==14) {
	            LevelUpMethod();
	          }
	        // Tutorial steps 9, 10 and 11 on nodes 1, 2 and 3 advance to the next step and pay the
	        // full coin drop; LevelUpValid is 0 on exactly those nodes. Every other win pays
	        // farmmoney, even after LevelUpMethod paid the drop: level 9 winning node 10 becomes
	        // level 10, gets 86 and then (int)(86 x 0.25 x (10 / 20) + 10) = 10, 96 coins in all.
	        if (currentPlayer.getTutorialCompleted()==9 && currentPlayer.getCurrentMap2Node()==1 && LevelUpValid==0) {
	      	   currentPlayer.setTutorialCompleted(10);
	      	 currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()+MonsterCoinDrop);
	      	   
	        }
	        else if (currentPlayer.getTutorialCompleted()==10 && currentPlayer.getCurrentMap2Node()==2 && LevelUpValid==0) {
	      	   currentPlayer.setTutorialCompleted(11);
	      	 currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()+MonsterCoinDrop);
	      	   
	        }
	        else if (currentPlayer.getTutorialCompleted()==11 && currentPlayer.getCurrentMap2Node()==3 && LevelUpValid==0) {
	      	   currentPlayer.setTutorialCompleted(12);
	        	 currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()+MonsterCoinDrop);
	      	   
	        } else {
	        	farmmoney = (int) (MonsterCoinDrop*(0.25*(currentPlayer.getCurrentLevel()/20))+currentPlayer.getCurrentLevel());
	        	currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()+farmmoney);
	        }

			
			// The perfect line is used when the health snapshot equals its max and the normal win
			// line when it is lower; if neither holds the dialog keeps its old text.
			if (barplayercurrent==barplayermax) {
				dialogtext.setText(MonsterWinPerfect);
			}
			if (barplayercurrent<barplayermax) {
				dialogtext.setText(MonsterWin);
			}
			dialogtext.setScaleCenter(0, 0);
			dialogtext.setScale(0.6f);
			// Centred by the text's width; the win screen then runs from 0.3 s, with the portrait
			// at 1.4 s, the dialog box at 1.6 s, the quit button at 1.8 s and the text and title
			// at 2 s.
			youwin.setPosition(240 - (youwin.getWidth() / 2), 140);
			youwin.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(0.3f), new AlphaModifier(0.3f,0,1), new ScaleModifier(0.3f, 0.9f, 1.1f)), new ParallelEntityModifier(new ScaleModifier(0.2f, 1.1f, 0.9f)), new ParallelEntityModifier(new ScaleModifier(0.2f, 0.9f, 1.3f), new AlphaModifier(0.2f,1,0))));
			combatblaze3.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(2.6f,0,0.8f), new DelayModifier(4f)));
			portrait.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.4f), new AlphaModifier(0.5f,0,1)));
			dialogbox.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.6f), new AlphaModifier(0.5f,0,0.8f)));
			dialogtext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2f), new MoveModifier(0.1f, 15,15,225, 225)));
			monstertitle.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2f), new AlphaModifier(0.5f,0,1)));
			quitbutton.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.8f), new MoveModifier(1, 390,390,330,235)));
			
			combathud1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),new MoveModifier(0.3f,151,151,-40,-30), new MoveModifier(0.2f, 151,151,-30,-130)));
			combathud2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),new MoveModifier(0.3f,390,400,110,110), new MoveModifier(0.2f,400,500,110,110)));
			combathud3.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),new MoveModifier(0.3f,151,151,270,280), new MoveModifier(0.2f,151,151,280,380)));
			combathud4.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),new MoveModifier(0.3f,-73,-83,110,110), new MoveModifier(0.2f,-83,-183,110,110)));

			// The direction buttons slide 80 pixels outward from their rest positions.
			button1.registerEntityModifier(new MoveModifier(0.7f, 125,125,-25,-105));
			button2.registerEntityModifier(new MoveModifier(0.7f, 420,500,70,70));
			button3.registerEntityModifier(new MoveModifier(0.7f, 125,125,260,340));
			button4.registerEntityModifier(new MoveModifier(0.7f, -20,-100,70,70));
			healthbar1.registerEntityModifier(new AlphaModifier(1f, 1, 0));
			healthbar2.registerEntityModifier(new AlphaModifier(1f, 1, 0));
			mMonsterHealthBar.registerEntityModifier(new AlphaModifier(1f, 1, 0));
			mPlayerHealthBar.registerEntityModifier(new AlphaModifier(1f, 1, 0));
			remainingPlayerHP.registerEntityModifier(new AlphaModifier(1f, 1, 0));
			remainingMonsterHP.registerEntityModifier(new AlphaModifier(1f, 1, 0));
		}
		
		/**
		 * Called from the fight button's own touch handler. The touch area is removed on the
		 * update thread's next pass rather than while the scene may be walking its touch-area
		 * list. The button fades over 0.5 s while growing to 1.3, then parks at (100, 400).
		 */
		public void fightbuttonaway() {
			runOnUpdateThread(new Runnable() {
			    @Override
			    public void run() {
			    	scene.unregisterTouchArea(button5);
			    }
			});
			button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.5f, 1, 0), new ScaleModifier(0.6f,1,1.3f)),
																		new ParallelEntityModifier(new MoveModifier(0.1f, 100,100,400,400))));
			buttonsoff();
			button1off();
			button2off();
			button3off();
			button4off();
		}
		
		/**
		 * Shows the fight button at (100, 120), fades it out and parks it, and turns every
		 * direction area on at once, down and left included whatever the cooldowns.
		 */
		public void fightbuttonflick() {
				button5.setPosition(100,120);
				button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.5f, 1, 0), new ScaleModifier(0.5f,1,1.2f)),
																			new ParallelEntityModifier(new MoveModifier(0.1f, 100,100,400,400))));
				buttonson();
			}
	
		/**
		 * Unlike fightbuttonaway, this unregisters the touch area directly on the calling thread,
		 * then detaches the sprite.
		 */
		public void fightbuttonOff() {
			button5.setPosition(100,400);
			scene.unregisterTouchArea(button5);
			removeSprite(button5);
		}
		
		public void fightbuttonappear() {
		
			// A battle-completed flag of 0 brings the fight button back for another round; 1
			// removes it.
			if(currentPlayer.getBattleCompleted()==0) {
				pickmove.setPosition(110,350);
				button5.setPosition(100,350);
				// The button fades in below the camera at y 350 after 1.5 s; at 1.75 s a timer
				// restores the monster's idle loop and moves the button up to y 120, and at 1.85 s
				// another timer registers it, directly from that Timer thread.
				button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.5f)),
						new ParallelEntityModifier(new AlphaModifier(0.4f, 0,1), new ScaleModifier(0.6f,1.6f,1f))));
				java.util.Timer timer1 = new java.util.Timer();
		        timer1.schedule( new TimerTask() {
		            public void run() {
		        		enemy1.animate(new long[]{110,110,110,110,110},0,4,true);
		        		button5.setPosition(100,120);
		            }
		        }, 1750 );	
		        java.util.Timer timer2 = new java.util.Timer();
		        timer2.schedule( new TimerTask() {
		            public void run() {
		    			scene.registerTouchArea(button5);
		            }
		        }, 1850 );	
				// The buttons become fully opaque now, but their areas stay wherever they were
				// parked.
				button1.setAlpha(1);
				button2.setAlpha(1);
				button3.setAlpha(1);
				button4.setAlpha(1);
				}
			else if(currentPlayer.getBattleCompleted()==1) {
				button5.setPosition(100,350);
				fightbuttonOff();
			}
		}
		/**
		 * Runs once from onCreateScene. At 4.8 s the button appears at (100, 120), fading up from
		 * 0.2 and shrinking from 2 to 1 in 0.3 s; at 5.1 s it becomes touchable on the update
		 * thread and starts an endless 0.6 s pulse between scales 1 and 1.15.
		 */
		public void inifightbuttonappear() {
			java.util.Timer timer1 = new java.util.Timer();
	        timer1.schedule( new TimerTask() {
	            public void run() {
	        		button5.setPosition(100,120);
	        		button5.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.3f, 0.2f, 1), new ScaleModifier(0.3f,2,1))));
	            }
	        }, 4800 );
	        
	        java.util.Timer timer2 = new java.util.Timer();
	        timer2.schedule( new TimerTask() {
	            public void run() {
	    			runOnUpdateThread(new Runnable() {
	    			    @Override
	    			    public void run() {
	    			    	scene.registerTouchArea(button5);
	    			    }
	    			});
	    			button5.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3f, 1f, 1.15f), new ScaleModifier(0.3f, 1.15f, 1f))));
	            }
	        }, 5100 );	
		}

		/**
		 * Music pauses only while soundstatus is 0, so nothing happens before the music starts or
		 * after an exit has unloaded it; the engine stops either way.
		 */
		@Override
		public void onPause() {
			super.onPause();
			if (soundstatus==0) {
				battlemusicplayer.pause();
			}
			else if (soundstatus==1) {
				//do nothing
			}
			
			this.mEngine.stop();
		}

		@Override
		public void onResume() {
		    // Restarts the music only while soundstatus is 0, and restarts the engine.
		    super.onResume();
		    if (soundstatus==0) {
		    	battlemusicplayer.play();
			}
			this.mEngine.start();
		}

		@Override
		public void onStop() {
			// Mirrors onPause: music pauses only while soundstatus is 0, and the engine stops.
			super.onStop();
			if (soundstatus==0) {
				battlemusicplayer.pause();
			}
			else if (soundstatus==1) {
				//do nothing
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
			// onRestart is followed by onStart and onResume, so play is asked for here and again
			// in onResume.
			if (soundstatus==0) {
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

		public void LevelUpText() {
			// Built after LevelUpMethod raised the level, so the text shows the new level. It
			// waits invisible at y 900 until the first quit tap animates it into the stats panel.
			playerleveltext = new Text(30, 900, CE1Font, getResources().getString(R.string.combatlevel)+(currentPlayer.getCurrentLevel())+"!", new TextOptions(HorizontalAlign.LEFT), vbo);
			playerleveltext.setScaleCenter(0, 0);
			playerleveltext.setScale(0.7f);
			playerleveltext.setAlpha(0);
			scene.attachChild(playerleveltext);
		}

		/**
		 * Shows the move prompt once; pickMoveLock blocks repeat calls and nothing in this class
		 * sets it back to 0. The areas come back through a timer after 550 ms, before the prompt
		 * and button growth that start at 1.2 s. Up and right always return; down and left return
		 * only when their cooldown is 0 and are otherwise dimmed to 0.4 and kept parked.
		 */
		public void chooseattack() {
			if(pickMoveLock==0){
				pickMoveLock=1;
			
				pickmove.setPosition(110,130);
				pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)),
						new ParallelEntityModifier(new ScaleModifier(0.5f, 1.7f, 1.3f), new AlphaModifier(0.5f, 0,1))));
				buttonsoff();
				button1.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)),
						new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));
				button2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)),
						new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));
				button3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)),
						new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));
				button4.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new DelayModifier(1.2f)),
						new ParallelEntityModifier(new ScaleModifier(0.5f, 0.6f, 0.8f))));
				java.util.Timer timer = new java.util.Timer();
		        timer.schedule( new TimerTask() {
		            public void run() {
		            	button1on();
		    			button2on();
		    			button1.animate(new long[]{100,100},0,1,true);
		    			button2.animate(new long[]{100,100},0,1,true);
		    			if (DefendCooldown==0) {
		    				button3on();
		    				button3.animate(new long[]{100,100},0,1,true);
		    			}
		    			else {
		    				defendoff();
		    			}
		    			if (CowardlyCooldown==0) {
		    				button4on();
		    				button4.animate(new long[]{100,100},0,1,true);
		    			}
		    			else {
		    				cowardoff();
		    			}
		            }
		        }, 550 );	

			}
		}
		
		/**
		 * Same as chooseattack but the prompt and button growth start at once instead of after 1.2
		 * s; the areas still return after 550 ms.
		 */
		public void chooseattackfast() {
			if(pickMoveLock==0){
				pickmove.setPosition(110,130);
				pickMoveLock=1;

				pickmove.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(new ScaleModifier(0.5f, 1.7f, 1.3f), new AlphaModifier(0.5f, 0,1))));
				buttonsoff();
				button1.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.5f, 0.6f, 0.8f)));
				button2.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.5f, 0.6f, 0.8f)));
				button3.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.5f, 0.6f, 0.8f)));
				button4.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.5f, 0.6f, 0.8f)));
				java.util.Timer timer = new java.util.Timer();
		        timer.schedule( new TimerTask() {
		            public void run() {
		            	button1on();
		    			button2on();
		    			button1.animate(new long[]{100,100},0,1,true);
		    			button2.animate(new long[]{100,100},0,1,true);
		    			if (DefendCooldown==0) {
		    				button3on();
		    				button3.animate(new long[]{100,100},0,1,true);
		    			}
		    			else {
		    				defendoff();
		    			}
		    			if (CowardlyCooldown==0) {
		    				button4on();
		    				button4.animate(new long[]{100,100},0,1,true);
		    			}
		    			else {
		    				cowardoff();
		    			}
		            }
		        }, 550 );	
			}
		}
		
		/**
		 * Restarts the idle loop one second after the call, from a Timer thread; that leaves room
		 * for the 410 ms of attack frames that enemyAttacks plays.
		 */
		public void resetMonster() {
			//START IDLE ANIMATION
			java.util.Timer timer = new java.util.Timer();
	        timer.schedule( new TimerTask() {
	            public void run() {
	            	enemy1.animate(new long[]{110,110,110,110,110},0,4,true);
	            }
	        }, 1000 );	
		}
		/**
		 * Hides the prompt with a 0.2 s shrink and fade, parks it at y 350 over the next 0.5 s,
		 * and sets each button to frame 1.
		 */
		public void removepickmove() {
			pickmove.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.2f, 1.3f, 1.7f), new AlphaModifier(0.2f, 1,0)),
					new ParallelEntityModifier(new MoveModifier(0.5f, 110,110,350,350))));
			button1.stopAnimation(1);
			button2.stopAnimation(1);
			button3.stopAnimation(1);
			button4.stopAnimation(1);

		}
		/**
		 * Shrinks the buttons from 0.8 to 0.6, then fades them from 0.4 to 1, and parks every
		 * area.
		 */
		public void chooseattackdone() {
			button1.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)), new AlphaModifier(0.3f,0.4f,1)));
			button2.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)), new AlphaModifier(0.3f,0.4f,1)));
			button3.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)), new AlphaModifier(0.3f,0.4f,1)));
			button4.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f)), new AlphaModifier(0.3f,0.4f,1)));
			
			buttonsoff();
		}
		/**
		 * (600, 750) lies outside the 480 by 320 camera, so a parked area cannot be touched though
		 * it stays registered.
		 */
		public void buttonsoff(){
			touch1.setPosition(600f, 750f);
			touch2.setPosition(600f, 750f);
			touch3.setPosition(600f, 750f);
			touch4.setPosition(600f, 750f);
		}
		/**
		 * button1off parks at y 650 and the other three at y 750; both spots are off screen.
		 */
		public void button1off(){
			touch1.setPosition(600f, 650f);
		}
		public void button2off(){
			touch2.setPosition(600f, 750f);
		}
		public void button3off(){
			touch3.setPosition(600f, 750f);
		}
		public void button4off(){
			touch4.setPosition(600f, 750f);
		}
		/**
		 * quitbuttonoff and quitbuttonon change the registration on the update thread's next pass.
		 */
		public void quitbuttonoff(){
			runOnUpdateThread(new Runnable() {
			    @Override
			    public void run() {
			    	scene.unregisterTouchArea(quitbutton);
			    }
			});
		}	
		public void quitbuttonon(){
			runOnUpdateThread(new Runnable() {
			    @Override
			    public void run() {
			    	scene.registerTouchArea(quitbutton);
			    }
			});
		}
		
		/**
		 * On-screen areas: up covers x 145 to 330, y 0 to 125; right x 355 to 485, y 60 to 260;
		 * down x 145 to 335, y 200 to 330; left x 0 to 125, y 60 to 260. It also makes each button
		 * opaque at scale 0.6, ignoring cooldowns.
		 */
		public void buttonson(){
			touch1.setPosition(145f, 0f);
			touch2.setPosition(355f, 60f);
			touch3.setPosition(145f, 200f);
			touch4.setPosition(0f, 60f);	
			button1.setAlpha(1f);
			button2.setAlpha(1f);
			button3.setAlpha(1f);
			button4.setAlpha(1f);
			button1.setScale(0.6f);
			button2.setScale(0.6f);
			button3.setScale(0.6f);
			button4.setScale(0.6f);
		}
		public void button1on(){
			touch1.setPosition(145f, 0f);
			button1.setAlpha(1f);	
		}
		public void button2on(){
			touch2.setPosition(355f, 60f);
			button2.setAlpha(1f);
		}
		public void button3on(){
			touch3.setPosition(145f, 205f);
			button3.setAlpha(1f);
		}
		public void button4on(){
			touch4.setPosition(0f, 60f);
			button4.setAlpha(1f);
		}

		/**
		 * Both modifiers run together on the update thread: a one-off 0.4 s shrink from 0.4 to 0.3
		 * followed by a 0.4 s fade-in, and an endless 0.4 s scale from 0.3 to 0.4. The boost and
		 * chicken icons below work the same way.
		 */
		public void vulnerableUp(){
			runOnUpdateThread(new Runnable() {
			    @Override
			    public void run() {
					
			    	vulnerableicon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0.4f,0.3f)), new AlphaModifier(0.4f,0,1)));
					vulnerableicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f,0.3f,0.4f)));
			    	}
			});
		}
		/**
		 * Dims the icon to 0.2 instead of hiding it and clears its pulse; chickenOff instead hides
		 * its icon fully.
		 */
		public void vulnerableOff(){
			vulnerableicon.setAlpha(0.2f);
			vulnerableicon.clearEntityModifiers();
		}

		public void defendBoostUp(){
			runOnUpdateThread(new Runnable() {
			    @Override
			    public void run() {
	
			    	acboosticon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0.4f,0.3f)), new AlphaModifier(0.4f,0,1)));
					acboosticon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f,0.3f,0.4f)));
			    	}
			});
		}
		public void defendBoostOff(){
			acboosticon.setAlpha(0.2f);
			acboosticon.clearEntityModifiers();
		}
		public void critBoostUp(){
			runOnUpdateThread(new Runnable() {
			    @Override
			    public void run() {
				
			    	techboosticon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0.4f,0.3f)), new AlphaModifier(0.4f,0,1)));
					techboosticon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f,0.3f,0.4f)));

			    	}
			});
		}
		public void critBoostOff(){
			techboosticon.setAlpha(0.2f);
			techboosticon.clearEntityModifiers();
		}
		public void chickenOn(){
			runOnUpdateThread(new Runnable() {
			    @Override
			    public void run() {
				
			    	chickenicon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0.4f,0.3f)), new AlphaModifier(0.4f,0,1)));
					chickenicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f,0.3f,0.4f)));

			    	}
			});
		}
		public void chickenOff(){
			chickenicon.setAlpha(0);
			chickenicon.clearEntityModifiers();
		}
		/**
		 * Greys the down button and parks its area, the state chooseattack uses while
		 * DefendCooldown is non-zero.
		 */
		public void defendoff(){
			button3.setAlpha(0.4f);
			button3off();
		}
		/**
		 * Same for the left button while CowardlyCooldown is non-zero.
		 */
		public void cowardoff(){
			button4.setAlpha(0.4f);
			button4off();
		}
		
		/**
		 * Writes the label, two spaces and the score, then moves the text back to the top-left,
		 * where it sat before gameOver or Victory moved it aside.
		 */
		public void updatescore() {
			
			scoretext.setText(getResources().getString(R.string.combatscore) + "  " + totalscore);
			scoretext.setScaleCenter(0,0);
			scoretext.setPosition(0,0);
		}
		
		/**
		 * Same locking as removeAnimatedSprite, detaching from the scene field.
		 */
		private void removeSprite(final Sprite sprite) {
			if(sprite != null) {
				final Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				scene.detachChild(sprite);
				engineLock.unlock();
			}
		}
		
		/**
		 * Text counterpart of removeSprite; a null text, such as playerleveltext when no level-up
		 * happened, is skipped.
		 */
		private void removeObject(final Text text) {
			if(text != null) {
				final Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				scene.detachChild(text);
				engineLock.unlock();
			}
		}
		
		

		///////////////////////////////////////////////////////////////////////	
		// HEALTH BARS                                                     //

		private float mPixelsPerPercentRatio = 125f ;
		/**
		 * percentage is a fraction from 0 to 1 despite its name: 0.5 gives 62.5 pixels of the
		 * 125-pixel bar, and a value above 1 draws past the frame. At zero or negative hit points
		 * the bar is set to 0 whatever is passed, and the number shown is the hit points, not the
		 * fraction.
		 */
		public void updatePlayerHealth(float percentage){

			if (currentPlayer.getHitPoints() <= 0) {
				mPlayerHealthBar.setWidth(0f);
			} else if (currentPlayer.getHitPoints() > 0) {
				// resize the bar
				mPlayerHealthBar.setWidth(mPixelsPerPercentRatio * percentage);
			}

			// update player stat
			remainingPlayerHP.setText(""+currentPlayer.getHitPoints());
		}

		public void updatePlayerMonster(float percentage){
			// Monster counterpart of updatePlayerHealth, with the same fraction rule.
			if (currentMonster.getHitPoints() <= 0) {
				mMonsterHealthBar.setWidth(0f);
			} else if (currentMonster.getHitPoints() > 0) {
				// resize the bar
				mMonsterHealthBar.setWidth(mPixelsPerPercentRatio * percentage);
			}

			// update monster stat
			remainingMonsterHP.setText(""+currentMonster.getHitPoints());
		}
		
		///////////////////////////////////////////////////////////////////////	
		// EVENT HANDLERS                                                  //

		private void resolveButtonPress(final int id) {
			
			// While the battle waits for a button the id goes to currentBattle.playerMove;
			// otherwise it is added to the player's move list against the current monster. Ids are
			// 0 up, 1 right, 2 down, 3 left.
			if (currentBattle.getWaitingForButton()) {
				currentBattle.playerMove(id);
			}
			else {
				currentPlayer.addMove(id, currentMonster);
			}
		}
		///////////////////////////////////////////////////////////////////////	
		// SAVE                                                            //

 		private void SaveMap2Progress() {
 			// Writes to the private "BSS" preferences file; commit writes synchronously and its
 			// result is ignored. The key names are what any loader must read, so renaming one
 			// loses that value; only the level's true hit points and the per-node best scores and
 			// ratings are kept, not current hit points, cooldowns or this battle's score.
 			SharedPreferences settings = getSharedPreferences("BSS", 0);
 			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("Level", currentPlayer.getCurrentLevel());
			editor.putInt("Coins",currentPlayer.getCurrentCoins());
			editor.putInt("Gems",currentPlayer.getCurrentGems());
			editor.putInt("TrueHitPoints",currentPlayer.getTrueHitPoints());
			editor.putInt("Map2CurrentNode",currentPlayer.getCurrentMap2Node());
			editor.putInt("TutComplete",currentPlayer.getTutorialCompleted());		
			editor.putInt("DamageTaken",currentPlayer.getTotalDamageTaken());		
			editor.putInt("DamageDealt",currentPlayer.getTotalDamageDealt());		
			editor.putInt("Node8Score",currentPlayer.getCurrentNode8Score());		
			editor.putInt("Node9Score",currentPlayer.getCurrentNode9Score());		
			editor.putInt("Node10Score",currentPlayer.getCurrentNode10Score());		
			editor.putInt("Node11Score",currentPlayer.getCurrentNode11Score());		
			editor.putInt("Node12Score",currentPlayer.getCurrentNode12Score());		
			editor.putInt("Node13Score",currentPlayer.getCurrentNode13Score());		
			editor.putInt("Node14Score",currentPlayer.getCurrentNode14Score());	
			editor.putInt("Node8Rating",currentPlayer.getCurrentNode8Rating());		
			editor.putInt("Node9Rating",currentPlayer.getCurrentNode9Rating());		
			editor.putInt("Node10Rating",currentPlayer.getCurrentNode10Rating());		
			editor.putInt("Node11Rating",currentPlayer.getCurrentNode11Rating());		
			editor.putInt("Node12Rating",currentPlayer.getCurrentNode12Rating());		
			editor.putInt("Node13Rating",currentPlayer.getCurrentNode13Rating());		
			editor.putInt("Node14Rating",currentPlayer.getCurrentNode14Rating());	
			editor.commit();

		}
		
		public void SequenceSleeper2(final int number) {

			// Areas are parked on the calling thread at once, before the highlight is queued, so
			// input stops even while earlier highlights are still waiting.
			button1off();
			button2off();
			button3off();
			button4off();
	
			sequenceThread.execute(new Runnable() {
					public void run() {
						runOnUpdateThread(new Runnable() {
							public void run() {
								// Frame 2 lasts MonsterSequenceSpeed minus 50 ms per difficulty
								// step and frame 3 lasts 50 ms: speed 400 at difficulty -1 shows
								// frame 2 for 450 ms, 500 ms in all, inside the 600 ms the thread
								// then sleeps, leaving a 100 ms gap before the next highlight.
								buttons.get(number).animate(new long[]{MonsterSequenceSpeed + (currentPlayer.getCurrentDifficulty()*-50),50},2,3,false);
								buttons.get(number).registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 0.6f, 0.75f), new ScaleModifier(0.2f, 0.75f, 0.6f)));
							}});
								
						// The sleep holds sequenceThread, so the next highlight waits behind it.
						// Example: speed 400 at difficulty 1 holds it for 400 + 150 - 50 = 500
						// ms.
						try { Thread.sleep(MonsterSequenceSpeed + 150 + (currentPlayer.getCurrentDifficulty()*-50)); } catch (InterruptedException e) { e.printStackTrace();}
							}});
		}
		public void MiniSleeper() {		
			sequenceThread.execute(new Runnable() {
				public void run() {
					// Holds sequenceThread for a fixed 900 ms, pausing the highlights queued after it.
					try { Thread.sleep(900); } catch (InterruptedException e) { e.printStackTrace();} }});
		}


		/*********MONSTER VARIABLE LIST*********/
		


		
		public void LoadMonsterStats() {
				//Load the Monster
				if(currentPlayer.getCurrentMap2Node()==1) {
					// Sets every monster field for the player's node and builds the Monster from
					// hit points, attack, sequence length and speed. Nodes 1 to 3 form one chain
					// and 8 to 14 another; LevelUpValid is 0 in the first and 1 in the second.
					// Every monster uses a 4 by 2 sheet, and node 14 alone has a 6-step sequence.
					cursewords = getResources().getString(R.string.bioD_curse);
					MonsterName = getResources().getString(R.string.bioD_name);
					MonsterHitPoints = 540;
					MonsterMaxHitPoints = 540;
					MonsterAttack = 16;
					MonsterIntro = getResources().getString(R.string.bioD_intro);
					MonsterCoinDrop = 6;
					MonsterSequence = 5;
					MonsterSequenceSpeed = 300;
					MonsterScale = 0.75f;
					MonsterX = 120;
					MonsterY = 10;
					MonsterSoundHit = "heavyhitondeuel";
					MonsterGraphic = "enemyfsheet.png";
					MonsterVoice = "blank";
					MonsterPortrait = "enemyportraitF.png";
					MonsterFrameA = 4;
					MonsterFrameB = 2;
					MonsterWin = getResources().getString(R.string.bioD_win);
					MonsterWinPerfect = getResources().getString(R.string.bioD_perfect);
					MonsterLose = getResources().getString(R.string.bioD_lose);
					MonsterIMGX = 1000;
					MonsterIMGY = 660;
					LevelUpValid=0;
					currentMonster = new Monster(MonsterHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed);		
				}
				else if(currentPlayer.getCurrentMap2Node()==2) {
					cursewords = getResources().getString(R.string.bioE_curse);
					MonsterName = getResources().getString(R.string.bioE_name);
					MonsterHitPoints = 570;
					MonsterMaxHitPoints = 570;
					MonsterAttack = 21;
					MonsterIntro = getResources().getString(R.string.bioE_intro);
					MonsterCoinDrop = 10;
					MonsterSequence = 5;
					MonsterSequenceSpeed = 400;
					MonsterScale = 0.75f;
					MonsterX = 120;
					MonsterY = 10;
					MonsterSoundHit = "mediumhitondeuel";
					MonsterGraphic = "enemyesheet.png";
					MonsterVoice = "blank";
					MonsterPortrait = "enemyportraitE.png";
					MonsterFrameA = 4;
					MonsterFrameB = 2;
					MonsterWin = getResources().getString(R.string.bioE_win);
					MonsterWinPerfect = getResources().getString(R.string.bioE_perfect);
					MonsterLose = getResources().getString(R.string.bioE_lose);
					MonsterIMGX = 1000;
					MonsterIMGY = 600;
					LevelUpValid=0;
					currentMonster = new Monster(MonsterHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed);		
				}
				else if(currentPlayer.getCurrentMap2Node()==3) {
					cursewords = getResources().getString(R.string.bioF_curse);
					MonsterName = getResources().getString(R.string.bioF_name);
					MonsterHitPoints = 600;
					MonsterMaxHitPoints = 600;
					MonsterAttack = 27;
					MonsterIntro = getResources().getString(R.string.bioF_intro);
					MonsterCoinDrop = 19;
					MonsterSequence = 5;
					MonsterSequenceSpeed = 500;
					MonsterScale = 0.75f;
					MonsterX = 110;
					MonsterY = 0;
					MonsterSoundHit = "heavyhitondeuel";
					MonsterGraphic = "enemycsheet.png";
					MonsterVoice = "blank";
					MonsterPortrait = "enemyportraitD.png";
					MonsterFrameA = 4;
					MonsterFrameB = 2;
					MonsterWin = getResources().getString(R.string.bioF_win);
					MonsterWinPerfect = getResources().getString(R.string.bioF_perfect);
					MonsterLose = getResources().getString(R.string.bioF_lose);
					MonsterIMGX = 1000;
					MonsterIMGY = 660;
					LevelUpValid=0;
					currentMonster = new Monster(MonsterHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed);		
				}
				
				if(currentPlayer.getCurrentMap2Node()==8) {
				cursewords = getResources().getString(R.string.bio8_curse);
				MonsterName = getResources().getString(R.string.bio8_name);
				MonsterHitPoints = 620;
				MonsterMaxHitPoints = 620;
				MonsterAttack = 66;
				MonsterIntro = getResources().getString(R.string.bio8_intro);
				MonsterCoinDrop = 60;
				MonsterSequence = 5;
				MonsterSequenceSpeed = 400;
				MonsterScale = 0.85f;
				MonsterX = 110;
				MonsterY = 10;
				MonsterSoundHit = "lighthitondeuel";
				MonsterGraphic = "enemy8sheet.png";
				MonsterVoice = "enemy8";
				MonsterPortrait = "enemyportrait8.png";
				MonsterFrameA = 4;
				MonsterFrameB = 2;
				MonsterWin = getResources().getString(R.string.bio8_win);
				MonsterWinPerfect = getResources().getString(R.string.bio8_perfect);
				MonsterLose = getResources().getString(R.string.bio8_lose);
				MonsterIMGX = 1000;
				MonsterIMGY = 600;
				LevelUpValid=1;
				currentMonster = new Monster(MonsterHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed);		
				}
		else if(currentPlayer.getCurrentMap2Node()==9) {
				cursewords = getResources().getString(R.string.bio9_curse);
				MonsterName = getResources().getString(R.string.bio9_name);
				MonsterHitPoints = 650;
				MonsterMaxHitPoints = 650;
				MonsterAttack = 74;
				MonsterIntro = getResources().getString(R.string.bio9_intro);
				MonsterCoinDrop = 72;
				MonsterSequence = 5;
				MonsterSequenceSpeed = 450;
				MonsterScale = 0.8f;
				MonsterX = 110;
				MonsterY = 20;
				MonsterSoundHit = "heavyhitondeuel";
				MonsterGraphic = "enemy9sheet.png";
				MonsterVoice = "enemy9";
				MonsterPortrait = "enemyportrait9.png";
				MonsterFrameA = 4;
				MonsterFrameB = 2;
				MonsterWin = getResources().getString(R.string.bio9_win);
				MonsterWinPerfect = getResources().getString(R.string.bio9_perfect);
				MonsterLose = getResources().getString(R.string.bio9_lose);
				MonsterIMGX = 1000;
				MonsterIMGY = 600;
				LevelUpValid=1;
				currentMonster = new Monster(MonsterHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed);		
				}
		else if(currentPlayer.getCurrentMap2Node()==10) {
				cursewords = getResources().getString(R.string.bio10_curse);
				MonsterName = getResources().getString(R.string.bio10_name);
				MonsterHitPoints = 700;
				MonsterMaxHitPoints = 700;
				MonsterAttack = 79;
				MonsterIntro = getResources().getString(R.string.bio10_intro);
				MonsterCoinDrop = 86;
				MonsterSequence = 5;
				MonsterSequenceSpeed = 500;
				MonsterScale = 0.8f;
				MonsterX = 120;
				MonsterY = 10;
				MonsterSoundHit = "heavyhitondeuel";
				MonsterGraphic = "enemy10sheet.png";
				MonsterVoice = "enemy10";
				MonsterPortrait = "enemyportrait10.png";
				MonsterFrameA = 4;
				MonsterFrameB = 2;
				MonsterWin = getResources().getString(R.string.bio10_win);
				MonsterWinPerfect = getResources().getString(R.string.bio10_perfect);
				MonsterLose = getResources().getString(R.string.bio10_lose);	
				MonsterIMGX = 1000;
				MonsterIMGY = 600;
				LevelUpValid=1;
				currentMonster = new Monster(MonsterHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed);		
				}
		else if(currentPlayer.getCurrentMap2Node()==11) {
				cursewords = getResources().getString(R.string.bio11_curse);
				MonsterName = getResources().getString(R.string.bio11_name);
				MonsterHitPoints = 740;
				MonsterMaxHitPoints = 740;
				MonsterAttack = 83;
				MonsterIntro = getResources().getString(R.string.bio11_intro);
				MonsterCoinDrop = 90;
				MonsterSequence = 5;
				MonsterSequenceSpeed = 350;
				MonsterScale = 0.8f;
				MonsterX = 120;
				MonsterY = 10;
				MonsterSoundHit = "mediumhitondeuel";
				MonsterGraphic = "enemy11sheet.png";
				MonsterVoice = "enemy11";
				MonsterPortrait = "enemyportrait11.png";
				MonsterFrameA = 4;
				MonsterFrameB = 2;
				MonsterWin = getResources().getString(R.string.bio11_win);
				MonsterWinPerfect = getResources().getString(R.string.bio11_perfect);
				MonsterLose = getResources().getString(R.string.bio11_lose);
				MonsterIMGX = 1000;
				MonsterIMGY = 660;
				LevelUpValid=1;
				currentMonster = new Monster(MonsterHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed);		
				}
		else if(currentPlayer.getCurrentMap2Node()==12) {
				cursewords = getResources().getString(R.string.bio12_curse);
				MonsterName = getResources().getString(R.string.bio12_name);
				MonsterHitPoints = 860;
				MonsterMaxHitPoints = 860;
				MonsterAttack = 91;
				MonsterIntro = getResources().getString(R.string.bio12_intro);
				MonsterCoinDrop = 112;
				MonsterSequence = 5;
				MonsterSequenceSpeed = 350;
				MonsterScale = 0.8f;
				MonsterX = 120;
				MonsterY = 10;
				MonsterSoundHit = "mediumhitondeuel";
				MonsterGraphic = "enemy12sheet.png";
				MonsterVoice = "enemy12";
				MonsterPortrait = "enemyportrait12.png";
				MonsterFrameA = 4;
				MonsterFrameB = 2;
				MonsterWin = getResources().getString(R.string.bio12_win);
				MonsterWinPerfect = getResources().getString(R.string.bio12_perfect);
				MonsterLose = getResources().getString(R.string.bio12_lose);
				MonsterIMGX = 1000;
				MonsterIMGY = 600;
				LevelUpValid=1;
				currentMonster = new Monster(MonsterHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed);		
				}
		else if(currentPlayer.getCurrentMap2Node()==13) {
				cursewords = getResources().getString(R.string.bio13_curse);
				MonsterName = getResources().getString(R.string.bio13_name);
				MonsterHitPoints = 880;
				MonsterMaxHitPoints = 880;
				MonsterAttack = 93;
				MonsterIntro = getResources().getString(R.string.bio13_intro);
				MonsterCoinDrop = 130;
				MonsterSequence = 5;
				MonsterSequenceSpeed = 400;
				MonsterScale = 0.75f;
				MonsterX = 110;
				MonsterY = 0;
				MonsterSoundHit = "mediumhitondeuel";
				MonsterGraphic = "enemy13sheet.png";
				MonsterVoice = "enemy13";
				MonsterPortrait = "enemyportrait13.png";
				MonsterFrameA = 4;
				MonsterFrameB = 2;
				MonsterWin = getResources().getString(R.string.bio13_win);
				MonsterWinPerfect = getResources().getString(R.string.bio13_perfect);
				MonsterLose = getResources().getString(R.string.bio13_lose);
				MonsterIMGX = 1000;
				MonsterIMGY = 660;
				LevelUpValid=1;
				currentMonster = new Monster(MonsterHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed);		
				}
		else if(currentPlayer.getCurrentMap2Node()==14) {
				cursewords = getResources().getString(R.string.bio14_curse);
				MonsterName = getResources().getString(R.string.bio14_name);
				MonsterHitPoints = 1000;
				MonsterMaxHitPoints = 1000;
				MonsterAttack = 105;
				MonsterIntro = getResources().getString(R.string.bio14_intro);
				MonsterCoinDrop = 160;
				MonsterSequence = 6;
				MonsterSequenceSpeed = 350;
				MonsterScale = 0.8f;
				MonsterX = 110;
				MonsterY = 20;
				MonsterSoundHit = "heavyhitondeuel";
				MonsterGraphic = "enemy14sheet.png";
				MonsterVoice = "enemy14";
				MonsterPortrait = "enemyportrait14.png";
				MonsterFrameA = 4;
				MonsterFrameB = 2;
				MonsterWin = getResources().getString(R.string.bio14_win);
				MonsterWinPerfect = getResources().getString(R.string.bio14_perfect);
				MonsterLose = getResources().getString(R.string.bio14_lose);
				MonsterIMGX = 1000;
				MonsterIMGY = 660;
				LevelUpValid=1;
				currentMonster = new Monster(MonsterHitPoints, MonsterAttack, MonsterSequence, MonsterSequenceSpeed);		
				}
				
		// Runs for whichever Monster was built; on a node outside both chains currentMonster is
		// still null here.
		currentMonster.ResetMonster1();
		
			}
		
		/******* PLAYER LEVELS ***********/
		public void LoadPlayerStat(){
			// SET PLAYER ATTACK/HP
			switch(currentPlayer.getCurrentLevel()){
			// Levels 0 to 15 give attack 10 + 2 x level and true hit points 100 + 20 x level; from
			// 16 to 20 each level adds 4 attack and 40 hit points, so level 20 has 60 and 600. Hit
			// points are always ten times attack, and a level outside 0 to 20 leaves both
			// unchanged.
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
		
		/**
		 * Raises the level, calls advanceLevel, pays the coin drop and one gem, and sets
		 * levelupcheck. LevelUpText must come after the level change so it shows the new number.
		 * Except on node 14, whose second quit tap goes to CutScene2, the shop button slides from
		 * x 490 to 390 after 2.8 s and keeps pulsing.
		 */
		public void LevelUpMethod(){ 
		currentPlayer.setCurrentLevel(currentPlayer.getCurrentLevel()+1);
      	currentPlayer.advanceLevel();
      	currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()+MonsterCoinDrop);  
      	levelupcheck=1;
    	LevelUpText();
    	currentPlayer.setCurrentGems(currentPlayer.getCurrentGems()+1);
    	if (currentPlayer.getCurrentMap2Node()!=14) {
    		shopbutton.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.8f), new MoveModifier(1, 490,390,165,165), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.7f,0.6f),new ScaleModifier(0.4f, 0.6f,0.7f)))));
    	}

		}

}
