package com.DrariVan.BioSwordSaga;

import android.content.SharedPreferences;
import android.net.Uri;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Tower extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	
	private Player currentPlayer = Player.getPlayer();

	private Scene mCombatScene;
	
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	
	private Sprite combathud1;
	private Sprite combathud2;
	private Sprite combathud3;
	private Sprite combathud4;
	private Text infotext;
	private Rectangle dialogbox;
	private AnimatedSprite player;
	private Sprite highlight;
	private Text remainingPlayerHP;
	private Text remainingMonsterHP;
	private Sprite chickenicon;
	private Sprite techboosticon;
	Rectangle mPlayerHealthBar;
	Rectangle mMonsterHealthBar;
	private AnimatedSprite button1;
	private AnimatedSprite button2;
	private AnimatedSprite button3;
	private AnimatedSprite button4;
	private AnimatedSprite enemy1;
	private BattleT currentBattle;
	private Monster currentMonster;
	
	private Uri bossURI;
	private Uri battleURI;
	
	/**
	 * Base frame time in ms for SequenceSleeper2, reduced by 50 per difficulty level.
	 */
	int MonsterSequenceSpeed;
	
    private int currentSong;
    
	private float MusicPicker;

	/**
	 * Column X and row Y anchors of the tower map, used by HighLightNextNode.
	 */
	private int Node0X=50;
	private int Node1X=135;
	private int Node2X=220;
	private int Node3X=305;
	private int Node4X=390;
	private int Node0Y=1100;
	private int Node1Y=930;
	private int Node2Y=765;
	private int Node3Y=685;
	private int Node4Y=595;
	private int Node5Y=505;
	private int Node6Y=420;
	private int Node7Y=335;
	private int Node8Y=180;
	private int Node9Y=130;
	private int Node10Y=40;

	/**
	 * Stays 0 until 2 s after MonsterIntroduction starts.
	 */
	private int backbuttoncontrol=0;
	
	private ArrayList<AnimatedSprite> buttons;
	
	public void critBoostOff () {   
		// 0.20 alpha marks the boost as inactive. Clearing stops any animation that would keep
		// changing it.
		techboosticon.setAlpha(0.20f);

		techboosticon.clearEntityModifiers();

	}
	
	public void chickenOn () {
		
		// Posted to the update thread so the modifiers are attached between engine frames. The
		// fade in and the looping scale are registered together and run at the same time.
		runOnUpdateThread(new Runnable(){
			@Override
			public void run() {

				chickenicon.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier
						(new ScaleModifier(0.4f, 0.4f, 0.3f))
						, new AlphaModifier(0.4f, 0.0f, 1.0f)
						));

				chickenicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));

			}
		});

	}
	
	public void chickenOff () {
		// Clearing also ends the looping scale from chickenOn, which would otherwise run on while
		// invisible.
		chickenicon.setAlpha(0.00f);
		chickenicon.clearEntityModifiers();
	}
	
	public void defendoff () {
		// 0.40 alpha shows the button as spent, in addition to button3off.
		button3.setAlpha(0.40f);
		button3off();
	}

	public void cowardoff () {
		// Same 0.40 spent look as defendoff, for button4.
		button4.setAlpha(0.40f);
		button4off();
	}
	
	public void updatePlayerHealth(float TotalHP) {
		float mPixelsPerPercentRatio = 125.0f;
		
		if (currentPlayer.getHitPoints() <= 0) {
			mPlayerHealthBar.setWidth(0);
		} else if (currentPlayer.getHitPoints() > 0) {
			// TotalHP is a fraction of full health, so 0.4 gives a 50 px bar out of 125 px. Zero
			// or negative hit points force width 0 whatever fraction is passed.
			mPlayerHealthBar.setWidth(mPixelsPerPercentRatio * TotalHP);
		}
		
		remainingPlayerHP.setText("" + currentPlayer.getHitPoints());
	}
	
	public void updatePlayerMonster(float TotalMonsterHP) {
		float mPixelsPerPercentRatio = 125.0f;
		
		if (currentMonster.getHitPoints() <= 0) {
			mMonsterHealthBar.setWidth(0);
		} else if (currentMonster.getHitPoints() > 0) {
			// Same 125 px scale as the player bar, e.g. 0.25 gives 31.25 px.
			mMonsterHealthBar.setWidth(mPixelsPerPercentRatio * TotalMonsterHP);
		}
		remainingMonsterHP.setText("" + currentMonster.getHitPoints());

	}
	
	//Passes the button id to currentBattle as a player move when it waits for one,
	//otherwise registers it with currentPlayer as a response to currentMonster
	private void resolveButtonPress(int id) {
		
		if (currentBattle.getWaitingForButton()) currentBattle.playerMove(id);
		else {
			currentPlayer.addMove(id, currentMonster);
		}
	}
	
	private void SaveTowerProgress() {
		SharedPreferences towerPrefs = getSharedPreferences("BSS", 0);
		SharedPreferences.Editor editor = towerPrefs.edit();		
		editor.putInt("TowerLevel", currentPlayer.getCurrentTowerLevel());
		editor.putInt("TowerCompletion", currentPlayer.getCurrentTowerCompletion());
		// Mode 0 is MODE_PRIVATE. commit writes synchronously and its result is ignored. The "BSS"
		// file name and both keys must match wherever tower progress is read back.
		editor.commit();
	}
    
	public void SequenceSleeper2(final int number) {
			
		button1off();
		button2off();
		button3off();
		button4off();

		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// The lit frame (tile 2) shortens by 50 ms per difficulty level before tile 3
				// shows for 50 ms, without looping. The number must be a valid index into buttons.
				buttons.get(number).animate(new long[]{MonsterSequenceSpeed+(currentPlayer.getCurrentDifficulty()*-50), 50}, 2, 3, false);
				buttons.get(number).registerEntityModifier
				(new SequenceEntityModifier
				(new ScaleModifier(0.2f, 0.60f, 0.75f)
				, new ScaleModifier(0.2f, 0.75f, 0.60f)));

				try 
				{
					// Runs on the UI thread, so nothing else on that thread is drawn or handled
					// during the sleep. The sleep is 150 ms longer than the first frame, e.g.
					// speed 400 at difficulty 2 gives a 300 ms frame and a 450 ms pause. The speed
					// must stay above difficulty * 50 - 150, or Thread.sleep throws on a negative
					// value.
					Thread.sleep(MonsterSequenceSpeed+150+(currentPlayer.getCurrentDifficulty()*-50));
				} 

				catch (InterruptedException exception) {
			

					exception.printStackTrace();

				}
			}});

	}
		
	

	public void MiniSleeper() {
		
	
			
		runOnUiThread(new Runnable(){
			
			@Override
			public void run() {
			
		try 

		{ 

			// Holds the UI thread for 900 ms, so UI work posted after this waits behind it.
			Thread.sleep(900);


		} 


		catch (InterruptedException exception) {
	

			exception.printStackTrace();
			
		}
			}});
		
		

	}
	
	public void LoadPlayerStat() {
		
		// Levels 0 to 15 add 2 attack per level and levels 16 to 20 add 4. Hit points are always
		// attack times 10, e.g. level 5 gives 20/200 and level 17 gives 48/480. Any other level
		// leaves both stats unchanged.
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

	/**
	 * Picks the battle music at random (keep current song, battle song or boss song),
	 * switches to the combat scene and animates the combat HUD in.
	 */
	public void MonsterIntroduction () {
		
		Random MusicRandomPicker = new Random();

		MusicPicker=MusicRandomPicker.nextFloat();
		
		// Splits 0..1 into about 65% keep the current music, 20% battle theme and 15% boss theme.
		// Every branch stops the map highlight bob and the player's walk on tile 10.
		if (MusicPicker<=0.65f) {currentSong=0;highlight.clearEntityModifiers();player.stopAnimation(10);
		}
		if (MusicPicker>0.65f&&MusicPicker<=0.85f) {
			
			currentSong=1;
			
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(battleURI);
			battlemusicplayer.setVolume(0.6f);
			battlemusicplayer.play();
			battlemusicplayer.setLooping(true);
                     highlight.clearEntityModifiers();
                     player.stopAnimation(10);
				
		}
		if (MusicPicker>0.85f){
			currentSong=2;
			battlemusicplayer.stopAndUnload();
			battlemusicplayer.setFile(bossURI);
			battlemusicplayer.setVolume(0.6f);
			battlemusicplayer.play();
			battlemusicplayer.setLooping(true);
			highlight.clearEntityModifiers();
		player.stopAnimation(10);
		}

		
		getEngine().setScene(mCombatScene);
		// Placed before the slide because the first MoveModifier reads getX/getY here, so it
		// starts from 60.
		infotext.setPosition(60, 140);
		
		infotext.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1.1f, infotext.getX(),80, infotext.getY(), infotext.getY())
				, new MoveModifier(0.6f, 80,510, infotext.getY(), infotext.getY())
     			));
		
		// 0.5 s fade in, 1.6 s hold, 0.4 s fade out, so the box is gone at 2.5 s. The health bars
		// fade in at 2.2 s, the HUD and HP text at 2.6 s, the enemy at 2.7 s and the buttons at
		// 3.0 s.
		dialogbox.registerEntityModifier(new SequenceEntityModifier
				(new AlphaModifier(0.5f, 0, 0.50f)
				, new DelayModifier(1.6f)
				, new AlphaModifier(0.4f, 0.50f, 0.0f)));
		
		mMonsterHealthBar.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier
				(new DelayModifier(2.2f))
				,new ParallelEntityModifier
				(new AlphaModifier(0.4f, 0.0f, 1.0f))
				));
		
		mPlayerHealthBar.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier
				(new DelayModifier(2.2f))
				,new ParallelEntityModifier
				(new AlphaModifier(0.4f, 0.0f, 1.0f))
				));
		
		
		remainingPlayerHP.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier
				(new DelayModifier(2.6f))
				,new ParallelEntityModifier
				(new AlphaModifier(0.2f, 0.0f, 1.0f))
				));
		
		remainingMonsterHP.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier
				(new DelayModifier(2.6f))
				,new ParallelEntityModifier
				(new AlphaModifier(0.2f, 0.0f, 1.0f))
				));
		
		
		enemy1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.7f)
				,new AlphaModifier(0.50f, 0.0f, 1.0f)));
		
		combathud1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.6f)
				,new MoveModifier(0.3f, 151,151, -120, -50)
		 		,new MoveModifier(0.2f, 151,151, -50, -40)
				));
		combathud2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.6f)
				,new MoveModifier(0.4f, 500,400, 110, 110)
		 		,new MoveModifier(0.2f, 400,390, 110, 110)
				));
		combathud3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.6f)
				,new MoveModifier(0.4f, 151,151, 400, 280)
		 		,new MoveModifier(0.2f, 151,151, 280, 270)
				));
		combathud4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.6f)
				,new MoveModifier(0.4f, -120, -83, 110, 110)
		 		,new MoveModifier(0.2f, -83,-73, 110, 110)
				));
		
		button1.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.0f)
				, new AlphaModifier(0.50f, 0.0f, 1.0f)));
		button2.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.0f)
				, new AlphaModifier(0.50f, 0.0f, 1.0f)));
		button3.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.0f)
				, new AlphaModifier(0.50f, 0.0f, 1.0f)));
		button4.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(3.0f)
				, new AlphaModifier(0.50f, 0.0f, 1.0f)));

		
		inifightbuttonappear();
		
		new Timer().schedule(new TimerTask() {
	        @Override
	        public void run() {
	       
	        	// Set from the Timer's own thread, not the UI or update thread, 2 s after the
	        	// introduction starts; until then it stays 0.
	        	backbuttoncontrol=1;
	        	
	        	
	        }
	    }, 2000);

	}
	
	public void HighLightNextNode (int NodeNumber) {

		int nextnode=0;
		nextnode=NodeNumber;
		highlight.clearEntityModifiers();
		
		// Rows zig-zag: 0 to 4 run left to right on the bottom row, 5 to 9 right to left on the
		// next row. The upper rows use their own column offsets, and 35 and 36 share one spot.
		switch (nextnode) {
			case 0: highlight.setPosition(Node0X-3, Node0Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 1: highlight.setPosition(Node1X-3, Node0Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 2: highlight.setPosition(Node2X-3, Node0Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 3: highlight.setPosition(Node3X-3, Node0Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 4: highlight.setPosition(Node4X-3, Node0Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
		
			case 5: highlight.setPosition(Node4X-3, Node1Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+44);break;
			case 6: highlight.setPosition(Node3X-3, Node1Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+44);break;
			case 7: highlight.setPosition(Node2X-3, Node1Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+44);break;
			case 8: highlight.setPosition(Node1X-3, Node1Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+44);break;
			case 9: highlight.setPosition(Node0X-3, Node1Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+44);break;
			
			case 10: highlight.setPosition(Node0X+22, Node2Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+40);break;
			case 11: highlight.setPosition(Node1X+22, Node2Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+40);break;
			case 12: highlight.setPosition(Node2X+22, Node2Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+40);break;
			case 13: highlight.setPosition(Node3X+22, Node2Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+40);break;

			case 14: highlight.setPosition(Node0X+22, Node3Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+51);break;
			case 15: highlight.setPosition(Node1X+22, Node3Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+33);break;
			case 16: highlight.setPosition(Node2X+22, Node3Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+33);break;
			case 17: highlight.setPosition(Node3X+22, Node3Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+51);break;
			
			case 18: highlight.setPosition(Node0X+22, Node4Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+57);break;
			case 19: highlight.setPosition(Node1X+22, Node4Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+57);break;
			case 20: highlight.setPosition(Node2X+22, Node4Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+57);break;
			case 21: highlight.setPosition(Node3X+22, Node4Y-20);player.setPosition(highlight.getX()+18, highlight.getY()+57);break;
			
			case 22: highlight.setPosition(Node0X+46, Node5Y-20);player.setPosition(highlight.getX()+20, highlight.getY()+31);break;
			case 23: highlight.setPosition(Node2X-17, Node5Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 24: highlight.setPosition(Node3X-28, Node5Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 25: highlight.setPosition(Node0X+46, Node6Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 26: highlight.setPosition(Node2X-17, Node6Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 27: highlight.setPosition(Node3X-28, Node6Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 28: highlight.setPosition(Node0X+46, Node7Y+4);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 29: highlight.setPosition(Node2X-17, Node7Y+4);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;
			case 30: highlight.setPosition(Node3X-28, Node7Y+4);player.setPosition(highlight.getX()+15, highlight.getY()+31);break;


			case 31: highlight.setPosition(Node1X+25, Node8Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 32: highlight.setPosition(Node2X+0, Node8Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+47);break;
			case 33: highlight.setPosition(Node1X+25, Node9Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+39);break;
			case 34: highlight.setPosition(Node2X+0, Node9Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+39);break;
			case 35: highlight.setPosition(Node2X-30, Node10Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+42);break;
			case 36: highlight.setPosition(Node2X-30, Node10Y-20);player.setPosition(highlight.getX()+15, highlight.getY()+42);break;
		
		}
		// The bob range is captured from the position set above, so the switch must run first. A
		// node number outside 0 to 36 leaves the old position but still restarts the bob there.
		highlight.registerEntityModifier(
				new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveModifier(0.5f, highlight.getX(), highlight.getX()
										, highlight.getY(), highlight.getY()-20)
								,new MoveModifier(0.5f, highlight.getX(), highlight.getX()
										, highlight.getY()-20, highlight.getY())

								)));			

		// Tiles 10 to 14 at 100 ms each, looping, for 500 ms per cycle.
		player.animate(new long[]{100,100,100,100,100}, 10, 14, true);
		
	}
	
}
