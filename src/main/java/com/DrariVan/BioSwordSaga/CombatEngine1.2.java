package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.net.Uri;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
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
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * Activity for one battle screen. It builds the scene, plays battle audio, wires the four move
 * buttons and the fight button, and runs the exit menu that shows stats and picks the next screen.
 */
public class CombatEngine1 extends SimpleBaseGameActivity {
	
	//================================| CONFIGURATION VARIABLES |=======================================
	public int QUITPROGRESSION;			//Determines your progression through the exit menu
	
	//-------------------------------| BATTLE VARIABLES |-------------------------------------------------
	public int criticalcounter;			//How many critical hits the player made
	public float largesthit;			//The largest amount of damage the player did all battle
	public int DefendCooldown;			//Prevents triggering more than 1 time per battle
	public int RammingCooldown;			//Prevents triggering more than 1 time per battle
	public int CowardlyCooldown;		//Prevents triggering more than 1 time per battle
	public int TechCooldown;			//Prevents triggering more than 1 time per battle
	public float barplayermax;			//Used to set the player's max HP in battle
	public float barplayercurrent;		//Used to set the player's current HP in battle
	public float barmonstercurrent;		//used to set the monster's current HP in battle
	public float barmonstermax;			//used to set the monster's max HP in battle
	
	
	//================================| CLASS INSTANTIATION |===========================================
	private Monster currentMonster;
	private Battle1 currentBattle;
	
	//================================| BATTLE SOUND EFFECTS |==========================================
	private Uri attack1URI;		//1st Attack button sound effect
	private Uri attack2URI;		//2nd Attack button sound effect
	private Uri attack3URI;		//3rd Attack button sound effect
	private Uri attack4URI;		//4th Attack button sound effect
	private Uri mEnemyVoice;	//Monster's voice
	private Uri mPlayerDeath;	//Player's death sound
	private Uri mEnemyAttack1;	//Successful attack on player sound
	
	//================================| Monster Configuration |=========================================
	private int MonsterX;
	private int MonsterY;
	private float MonsterScale;
	private String MonsterSoundHit;
	private String MonsterVoice;
	private String MonsterIntro;
	private String MonsterName;
	private int MonsterCoinDrop;
	
	//================================| MISS/CRITICAL/TIMEOUT Variables |===============================
	private Sprite deuelmiss;
	private Sprite monstermiss;
	private Sprite deuelcrit;
	private Sprite monstercrit;
	private Text notifymiss;
	private Text notifycrit;
	private Text notifytimeout;
	private Text curse;
	private String cursewords;
	
	//================================| Game Variables |================================================
	public int levelupcheck;			//Used to detect if the player's level is up
	public int actualscore;				//The player's actual score
	private Scene scene;				//Scene Variable
	private Text playerleveltext;		//The player's level text on combat screen
	private Text playercointext;		//The player's coin text on combat screen
	private Text remainingMonsterHP;	//Remaining monster HP displayed 
	private List<AnimatedSprite> buttons;	//Used to hold buttons
	private Text gameover;				//Game over text
	private Text damageToPlayer;		//Damage done to player by enemy
	private Text damageToMonster;		//Damage done to monster by player
	private Text monstertitle;			//Displayed monster name
	
	
	//================================| Text Textures |=================================================
	private Font CE1Font;
	
	//================================| Background Textures |===========================================
	private Sprite battlebackground;
	private ITextureRegion mbattle1BackgroundRegion;
	private Rectangle combatblaze;
	private Rectangle combatblaze2;
	private Sprite combatblaze3;
	private ITextureRegion mCombatBlaze3TextureRegion;
	public Rectangle mPlayerHealthBar;
	public Rectangle mMonsterHealthBar;
	private ITextureRegion mScoreBackingTextureRegion;
	private Sprite l1;
	private Sprite l2;
	private Sprite l3;
	private ITextureRegion L1TextureRegion;
	private ITextureRegion L2TextureRegion;
	private ITextureRegion L3TextureRegion;
	
	//================================| HUD Textures |==================================================
	private Sprite combathud1;
	private Sprite combathud2;
	private Sprite combathud3;
	private Sprite combathud4;
	private Sprite healthbar1;
	private Sprite healthbar2;
	private Sprite portrait;
	public Sprite bluegem;
	private Sprite pickmove;
	private Sprite divider;
	private Sprite leg; //(22,15)
	private Sprite arm; //(16,28)
	private ITextureRegion mLegTextureRegion;
	private ITextureRegion mArmTextureRegion;
	
	//================================| Button Textures |===============================================
	private AnimatedSprite button1;
	private AnimatedSprite button2;
	private AnimatedSprite button3;
	private AnimatedSprite button4;
	private Sprite button5;
	private Sprite quitbutton;
	private ITiledTextureRegion CE1Button1TextureRegion;
	
	//================================| Enemy Texture |=================================================
	private AnimatedSprite enemy1;
	private ITiledTextureRegion CE1EnemyTextureRegion;
	private ITextureRegion battleexitRegion;
	
	
	//================================| Modifications/Upgrades Textures |===============================
	private ITextureRegion mVulnerableTextureRegion;
	private ITextureRegion mCritBoostTextureRegion;
	public Sprite acboosticon;
	private ITextureRegion mACBoostTextureRegion;
	public Sprite chickenicon;
	private ITextureRegion mChickenTextureRegion;
	private Sprite chickenhead;
	private ITextureRegion ChickenHeadTextureRegion;
	private ITextureRegion TechSlashTextureRegion;
	private Rectangle dialogbox;
	private ITextureRegion mTut1ArrowTextureRegion;
	private ITextureRegion mTut2ArrowTextureRegion;
	private Sprite arrow1;
	private Sprite arrow3;
	private Sprite arrow4;
	private ITextureRegion TutorialButtonTextureRegion;	
	
	private Text dialogtext;

	//================================| Exit Menu HUD |=================================================
	private ITextureRegion mPortraitTextureRegion;
	private ITextureRegion mDividerTextureRegion;
	private ITextureRegion mScoreHUDTextureRegion;
	private ITextureRegion mHorizontalHUDTextureRegion;
	private ITextureRegion mHealthBar1TextureRegion;
	private ITextureRegion mPickMoveTextureRegion;
	private ITiledTextureRegion mButton2TextureRegion;
	private ITiledTextureRegion mButton3TextureRegion;
	private ITiledTextureRegion mButton4TextureRegion;
	private ITextureRegion mButton5TextureRegion;
	private ITextureRegion mShopButtonTextureRegion;
	private ITextureRegion mScore1TextureRegion;
	private ITextureRegion mScore2TextureRegion;
	private ITextureRegion mScore3TextureRegion;	
	private ITextureRegion mGemTextureRegion;
	private ITextureRegion mDazzleTextureRegion;
	private ITextureRegion MissMonsterTextureRegion; //Texture pictures for hit and miss
	private ITextureRegion MissDeuelTextureRegion;
	private ITextureRegion CritMonsterTextureRegion; //Texture pictures for critical hits
	private ITextureRegion CritDeuelTextureRegion;
	
	//================================| Level Up Variables |============================================
	private Sprite dazzle1; //These point to the Dazzle animations
	private Sprite dazzle2;
	private Sprite dazzle3;
	
	/**
	 * Builds the whole battle scene in draw order and starts the intro timeline. Monster and
	 * player fields must already be set, because they are read at once.
	 */
	@Override
	protected Scene onCreateScene() {
		// Per-battle counters reset here, since the same fields are read by the exit menu's stats.
		QUITPROGRESSION = 0;	//Used to determine what happens next after combat ends
		totalsequences = 0;		//Number of sequences entered
		sequenceshit = 0;		//Number of sequences shown as HITs
		largesthit = 0;			//The largest single hit of the battle
		totalscore = 0;			//Final score starts at 0
		criticalcounter = 0;	//No critical hits at the start, obviously
		levelupcheck = 0;		//0 means no levelup has yet occured
		totalMissCount = 0;		//No consecutive misses
		
		// 0 marks this battle as not yet finished.
		currentPlayer.setBattleCompleted(0);	//Player enters battle and battle is not
												//yet finished
		
		barplayermax = currentPlayer.getMaxHitPoints();
		barplayercurrent = currentPlayer.getHitPoints();
		barmonstercurrent = currentMonster.getHitPoints();
		barmonstermax = currentMonster.getMaxHitPoints();
		
		battlemusicplayer.setContext(getApplicationContext());
		battlesfxplayer.setContext(getApplicationContext());

		//Battle music and sound effects
		Uri battleURI  = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034117");
		attack1URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034113");
		attack2URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034114");
		attack3URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034115");
		attack4URI = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034116");
		// The raw resource name comes from MonsterVoice and MonsterSoundHit. They must be set
		// before the scene is built. A null field becomes the text "null" in the path.
		mEnemyVoice = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/raw/" + MonsterVoice);
		mPlayerDeath = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/2131034124");
		mEnemyAttack1 = Uri.parse("android.resource://com.DrariVan.BioSwordSaga/raw/" + MonsterSoundHit);
		
		battlemusicplayer.setFile(battleURI);
		// Volume and looping are set right after play starts. Looping keeps the track going for
		// the whole battle.
		battlemusicplayer.play();
		battlemusicplayer.setVolume((float) (0.6));
		battlemusicplayer.setLooping(true);
		soundstatus = 0;		//Sound is now playing
		
		buttons = new ArrayList<AnimatedSprite>();	//Allocates memory for an array of buttons
		
		this.scene = new Scene();
		this.scene.setBackgroundEnabled(false);
		// Centre of the 480x320 layout, so scaling the scene zooms around the middle.
		this.scene.setScaleCenter(240, 160);
		
		battlebackground = new Sprite(0, 0, this.mbattle1BackgroundRegion, this.vbo);
		this.scene.attachChild(battlebackground);
		
		// Binds each touch to the area that got ACTION_DOWN, so the ACTION_UP still reaches the
		// same button and returns it to scale 0.60 even if the finger slides off.
		this.scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		actualscore = 0;				//Starting score is zero
		
		// 0 means off. Each effect may trigger at most once per battle.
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
			// Node 11 only. The three flashes loop on their own timings, so they rarely line up.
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
		scorebacker = new Sprite(-1, -1, this.mScoreBackingTextureRegion, this.vbo);
		this.scene.attachChild(scorebacker);
		scorebacker.setAlpha(0);
		scorebacker.setScaleCenter(0,0);
		scorebacker.setScale(0.9f);
		// enemy1 must exist before Battle1 is built, because it is passed in. It starts invisible
		// and fades in at 3.8s.
		enemy1 = new AnimatedSprite(MonsterX, MonsterY, this.CE1EnemyTextureRegion, this.vbo);
		// Frames 0-4 at 110 ms each, so one loop takes 550 ms.
		enemy1.animate(new long[]{110, 110, 110, 110, 110}, 0, 4, true);
		enemy1.setScale(MonsterScale);
		enemy1.setAlpha(0);
		scene.attachChild(enemy1);
		currentBattle = new Battle1(currentMonster, currentPlayer, enemy1, this);
		
		// White full-screen overlay, kept under the HUD. The red one is attached later, above the
		// health bars.
		combatblaze2 = new Rectangle(0, 0, 490, 330, this.vbo);
		combatblaze2.setColor(1,1,1);
		combatblaze2.setAlpha(0);
		this.scene.attachChild(combatblaze2);
		
		//---------------------------| Dialog Box |----------------------------
		dialogbox = new Rectangle(0, 195, 480, 140, this.vbo);
		dialogbox.setColor(0,0,0);
		dialogbox.setAlpha(0.8f);

		// Holds up to 250 characters, so MonsterIntro must fit. Wrap width 630 at scale 0.6 gives
		// about 378 px on screen.
		dialogtext = new Text(15, 235, this.CE1Font, MonsterIntro, 250, new TextOptions(AutoWrap.WORDS, 630, HorizontalAlign.LEFT, 0), vbo);
		dialogtext.setScale(0.6f);
		dialogtext.setScaleCenter(0, 0);
	
		//------------------------| HUD & Combat Icons |-----------------------
		combathud1 = new Sprite(151, -200 , this.mHorizontalHUDTextureRegion, this.vbo);
		combathud2 = new Sprite(-273, 110, this.mHorizontalHUDTextureRegion, this.vbo);
		combathud3 = new Sprite(151, 470, this.mHorizontalHUDTextureRegion, this.vbo);
		combathud4 = new Sprite(590, 110, this.mHorizontalHUDTextureRegion, this.vbo);
		
		// The same horizontal strip, turned 90 degrees either way, forms the two side pieces.
		combathud2.setRotation(90);
		combathud4.setRotation(-90);
		
		combathud1.setAlpha(0.9f);
		combathud2.setAlpha(0.9f);
		combathud3.setAlpha(0.9f);
		combathud4.setAlpha(0.9f);
		
		portrait = new Sprite(350, 65, this.mPortraitTextureRegion, this.vbo);
		
		healthbar1 = new Sprite(20, 280, this.mHealthBar1TextureRegion, this.vbo);
		// The right bar gets its own copy of the region and is mirrored, so the two bars face each
		// other.
		healthbar2 = new Sprite(320, 280, this.mHealthBar1TextureRegion.deepCopy(), this.vbo);
		
		healthbar2.setFlippedHorizontal(true);
		
		scoretext = new Text(-105, 0, this.CE1Font, getResources().getString(R.string.combatscore), 20, this.vbo);

		damageToPlayer = new Text(26, 330, this.CE1Font, "", 10, this.vbo);
		damageToMonster = new Text(326, 330, this.CE1Font, "", 10, this.vbo);
		damageToPlayer.setColor(1,0.25f,0);
		// HP texts hold at most 6 characters. The damage texts hold 10.
		remainingPlayerHP = new Text(50, 276, this.CE1Font, "" + currentPlayer.getHitPoints(), 6, this.vbo);
		remainingMonsterHP = new Text(350, 276, this.CE1Font, "" + currentMonster.getHitPoints(), 6, this.vbo);
		
		scoreheader = new Text(20, -100, this.CE1Font, getResources().getString(R.string.combatperformance) + " " + MonsterName, this.vbo);

		// Below the node's level the full drop is shown. Otherwise the drop is scaled by a quarter
		// of level/20, plus the level: drop 100 at level 40 shows 100*(0.25*2)+40 = 90.
		if(currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node())
			this.playercointext = new Text(20, 900, this.CE1Font, "$" + MonsterCoinDrop, this.vbo);
		else
			this.playercointext = new Text(20, 900, this.CE1Font, "$" + (int)(MonsterCoinDrop*(0.25*(currentPlayer.getCurrentLevel()/20))+currentPlayer.getCurrentLevel()), this.vbo);
		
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
			// Must stay under the same node == 11 check as where l1-l3 are created. On any other
			// node they are null.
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

		// Dazzle, miss and crit sprites are parked below the layout until they are used.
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
		
		// Scaled 5x from its top-left corner so it covers the whole screen.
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
				switch(pSceneTouchEvent.getAction()) {
					// Press feedback: enlarge and freeze frame 0. Release restores scale 0.60 and
					// frame 1, and only then resolves the move.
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
				return true;
			}
		};
		
		touch1.setColor(1,1,1);
		touch1.setVisible(false);
		scene.attachChild(touch1);
		
		button1 = new AnimatedSprite(125, -25, this.CE1Button1TextureRegion, this.vbo);
		button1.setScale(0.60f);
		buttons.add(button1);
		scene.attachChild(button1);
		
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

		//================| Exit Menu layout |=========================================================
		//---------------------------| Shop Button |---------------------------
		this.shopbutton = new Sprite(700, 70, this.mShopButtonTextureRegion, this.vbo) {
			@Override public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						// Flags this as a shop visit, resets the exit menu, and saves before
						// resources are unloaded and the activity finishes.
						currentPlayer.setCurrentShopVisit(1);
						QUITPROGRESSION = 0;
						battlemusicplayer.stopAndUnload();
						soundstatus = 1;
						SaveMap1Progress();
						unloadBattleResources();
						finish();
						Intent MainIntent = new Intent (CombatEngine1.this, Map1A.class);
						// Every exit from this screen uses these same intent flags.
						MainIntent.setFlags(335544320);
						startActivity(MainIntent);
						break;
				}
				return true;
			}
		};
		scene.registerTouchArea(shopbutton);
		
		//---------------------------| Reset Button |--------------------------
		this.quitbutton = new Sprite(400, 330, this.battleexitRegion, this.vbo) {
			private Text scoretext2b;

			@Override public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						// Each tap moves one step through the exit menu. Tap 1 shows the stats.
						// Tap 2 leaves to Map1A below node 11, or to CutScene1 at node 11. On a
						// later node, tap 2 matches nothing and tap 3 leaves by current map. Only
						// leaving resets the counter.
						QUITPROGRESSION++;
						
						if(QUITPROGRESSION == 1)
						{
							// The intro text is removed before the stats are drawn over that area.
							victoryUp = 0;
							removeObject(dialogtext);
							scoretext2 = new Text(-247, 100, CE1Font, getResources().getString(R.string.combatscorestats), new TextOptions(HorizontalAlign.LEFT), vbo);
							scoretext2.setScale(0.59f);
							scene.attachChild(scoretext2);
							
							DecimalFormat df1 = new DecimalFormat("##.##");
							// The line order (score, accuracy, largest hit, criticals) must match
							// the labels in combatscorestats, which is drawn beside it. "##.##"
							// keeps at most two decimals and drops trailing zeros: accuracy 0.8765
							// shows "87.65%", 0.5 shows "50%".
							scoretext2b = new Text(-250, 100, CE1Font, totalscore + "\n\n" + df1.format(sequenceaccuracy*100) + "%" + "\n\n" + largesthit + "\n\n" + criticalcounter, new TextOptions(HorizontalAlign.LEFT), vbo);
							scoretext2b.setScale(0.59f);
							scene.attachChild(scoretext2b);
							
							scoretext2.setScaleCenter(0, 0);
							scoretext2b.setScaleCenter(0, 0);
							playercointext.setScaleCenter(0, 0);
							playercointext.setScale(0.9f);
							scorehud.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f), new MoveModifier(1, 0, 0, 65, 65)));	
							scoretext2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.3f, 2, 2, 91, 91)));
							scoretext2b.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.3f, 155, 155, 110, 110)));
				    		
							divider.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.2f), new MoveModifier(1, -20, -20, 33, 33)));
							// Only on a level-up do the level text and gem slide in.
							if(levelupcheck == 1)
							{
				    			playerleveltext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.3f, 15, 15, 260, 260), new AlphaModifier(0.5f, 0, 1)));
								bluegem.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(1, 310, 310, 268, 268)));
							}
							// Coin text leaves its parked y 900 and slides to y 274 before fading
							// in.
							playercointext.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(0.1f, 205, 240, 274, 274), new AlphaModifier(0.3f, 0, 1)));
	
							scoreheader.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),new MoveModifier(1, -140, 15, -40, 8)));
								
							portrait.registerEntityModifier(new MoveModifier(0.3f, portrait.getX(), portrait.getX(), 400, 400));
							
							dialogbox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.9f, 1, 5.5f)), new AlphaModifier(0.9f, 0.8f, 0.3f)));
							monstertitle.registerEntityModifier(new MoveModifier(0.5f, 20, -800, 195, 195));
							quitbutton.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f,0.7f,0.6f), new ScaleModifier(0.4f,0.6f,0.7f)));
							if(currentPlayer.getCurrentMap1Node() > 1)
							{
								removeObject(dialogtext);
							}
							if(currentPlayer.getCurrentLevel() < 2)
							{
								
								// Offered only to players below level 2. It slides in after 1.3s,
								// then pulses between scale 0.85 and 0.75.
								tutorialbutton = new Sprite(700, 70, TutorialButtonTextureRegion, vbo) {
									@Override public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
										switch(pSceneTouchEvent.getAction()) {
											case TouchEvent.ACTION_UP:
											// Game mode 0 goes to TutorialBasic and mode 1 to
											// Tutorial. Any other mode ignores the tap. This path
											// does not save map progress.
											if(currentPlayer.getCurrentGameMode() == 0)
											{
												battlemusicplayer.stopAndUnload();
												soundstatus = 1;
												unloadBattleResources();
												finish();
												Intent GoMap3Intent = new Intent (CombatEngine1.this, TutorialBasic.class);
												GoMap3Intent.setFlags(335544320);
												startActivity(GoMap3Intent);
											}
											if(currentPlayer.getCurrentGameMode() == 1)
											{
												battlemusicplayer.stopAndUnload();
												soundstatus = 1;
												unloadBattleResources();
												finish();
												Intent GoMap3Intent = new Intent (CombatEngine1.this, Tutorial.class);
												GoMap3Intent.setFlags(335544320);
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
							// The exit menu resets, music stops and progress is saved before
							// unloading and finishing. soundstatus 1 marks the music as stopped.
							QUITPROGRESSION = 0;
							battlemusicplayer.stopAndUnload();
							soundstatus = 1;
							SaveMap1Progress();
							unloadBattleResources();
							finish();
							Intent MainIntent2 = new Intent (CombatEngine1.this, Map1A.class);
							MainIntent2.setFlags(335544320);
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
							MainIntent2.setFlags(335544320);
							startActivity(MainIntent2);
						}
						else if(QUITPROGRESSION == 3)
						{
							// Maps 1, 2 and 3 all start Map1A. Any other map value does nothing on
							// this tap.
							switch(currentPlayer.getCurrentMap())
							{
							case(1):
								battlemusicplayer.stopAndUnload();
								soundstatus = 1;
								SaveMap1Progress();
								unloadBattleResources();
								finish();
								Intent Map1Intent = new Intent (CombatEngine1.this, Map1A.class);
								Map1Intent.setFlags(335544320);
								startActivity(Map1Intent);
								break;
							case(2):
								battlemusicplayer.stopAndUnload();
								soundstatus = 1;
								SaveMap1Progress();
								unloadBattleResources();
								finish();
								Intent Map2Intent = new Intent (CombatEngine1.this, Map1A.class);
								Map2Intent.setFlags(335544320);
								startActivity(Map2Intent);
								break;
							case(3):
								battlemusicplayer.stopAndUnload();
								soundstatus = 1;
								SaveMap1Progress();
								unloadBattleResources();
								finish();
								Intent Map3Intent = new Intent (CombatEngine1.this, Map1A.class);
								Map3Intent.setFlags(335544320);
								startActivity(Map3Intent);
								break;
							}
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
		//---------------------------| Menu Art |------------------------------
		scene.attachChild(button5);
		scene.attachChild(quitbutton);
		scene.attachChild(notifymiss);
		scene.attachChild(notifycrit);
		scene.attachChild(notifytimeout);
		scene.attachChild(curse);
		scene.attachChild(shopbutton);
		button5.setAlpha(0);
		quitbutton.setScale(0.7f);
		quitbutton.setFlippedHorizontal(true);
		shopbutton.setScale(0.7f);
		// The quit button listens only after all menu art is attached. It is drawn flipped at 0.7
		// scale, and its first tap turns the scale back down to 0.6 and up to 0.7.
		scene.registerTouchArea(quitbutton);
		
		// Text and position set again after construction, since the intro box moves to y 225 here.
		dialogtext.setText(MonsterIntro);
		dialogtext.setScaleCenter(0, 0);
		dialogtext.setPosition(15, 225);
		
		monstertitle = new Text(15, 195, this.CE1Font, MonsterName, new TextOptions(HorizontalAlign.LEFT), vbo);
		monstertitle.setScale(0.8f);
		monstertitle.setScaleCenter(0,0);
		scene.attachChild(monstertitle);
		
		pickmove = new Sprite(110, 130, this.mPickMoveTextureRegion, this.vbo);
		scene.attachChild(pickmove);
		pickmove.setScale(1.4f);
		pickmove.setAlpha(0);
		// Move buttons start frozen on frame 3 and invisible. They are switched off until the
		// intro ends.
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
		// Set only after every HUD element exists and is attached.
		combatloaded = true;
		
		// Intro timeline: name and portrait show for 2.9s, the intro box clears at 2.6s, the score
		// backing fades in at 3s, the HUD slides in at 3.6s, the enemy and buttons fade in at
		// 3.8s, the health bars at 4.0s, the score label at 4.3s and the HP numbers at 4.5s.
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
		
		inifightbuttonappear();
		// java.util.Timer runs these tasks on its own thread, not on the engine's update thread.
		// The enemy voice plays 600 ms in, and disableBackButton is set at 2 s.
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
}
