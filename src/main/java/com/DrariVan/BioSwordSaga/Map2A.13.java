package com.DrariVan.BioSwordSaga;

import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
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
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Map screen for the second area: places enemies on eleven waypoint nodes according to the
 * player's progress, shows the bio panel, and hands off to CombatEngine2.
 */
public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Fields
	// ===========================================================

	private Scene mMainScene;

	private int backbuttoncontrol=0;
	private int soundstatus=0;

	private VertexBufferObjectManager vbo;
	private TiledTextureRegion nodeTextureRegion;

	
	//	PLAYER ICON
	private AnimatedSprite player;

	private Sprite portraitdisplay;

	private Sprite biobox;
	private Sprite bioheader;
	private Text monstertitle;
	private Text storychunk;
	private Text monsterheightheader;
	private Sprite biofight;
	private Sprite bioflee;
	private Rectangle fadedarkness;
	private Sprite boss;

	private Sprite enemy2;
	private Sprite enemy3;
	private Sprite enemy4;
	private Sprite enemy5;
	private Sprite enemy6;
	private Sprite enemy7;
	private Sprite enemy8;
	private Sprite enemy9;
	private Sprite enemy10;

	private AnimatedSprite activenode1;
	private AnimatedSprite activenode2;
	private AnimatedSprite activenode3;
	private AnimatedSprite activenode4;
	private AnimatedSprite activenode5;
	private AnimatedSprite activenode6;
	private AnimatedSprite activenode7;
	private AnimatedSprite activenode8;
	private AnimatedSprite activenode9;
	private AnimatedSprite activenode10;
	private AnimatedSprite activenode11;

	/**
	 * Waypoint coordinates, one pair per node. Node0 never gets an enemy; Node1 to Node9 hold
	 * enemy2 to enemy10, and Node10 holds the boss.
	 */
	private int Node0X=40;
	private int Node0Y=70;
	private int Node1X=150;
	private int Node1Y=70;
	private int Node2X=260;
	private int Node2Y=190;
	private int Node3X=340;
	private int Node3Y=40;
	private int Node4X=625;
	private int Node4Y=40;
	private int Node5X=865;
	private int Node5Y=100;
	private int Node6X=665;
	private int Node6Y=160;
	private int Node7X=815;
	private int Node7Y=220;
	private int Node8X=1130;
	private int Node8Y=220;
	private int Node9X=1280;
	private int Node9Y=160;
	private int Node10X=1280;
	private int Node10Y=70;
	
	private Player currentPlayer = Player.getPlayer();
	
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();


	//--------  GAMEPLAY ENGINE METHODS -------
	public void EnemySpawnMap2() {
		// Blocks are not exclusive. At level 7 this first block always runs, and a matching
		// tutorial block below then runs as well. Below level 7 nothing is positioned. Enemies are
		// drawn 23 left and 27 above their node, e.g. Node1 (150,70) gives (127,43).
		if(currentPlayer.getCurrentLevel()==7){
			enemy2.setPosition(Node1X-23, Node1Y-27);
			enemy3.setPosition(Node2X-23, Node2Y-27);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);		
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}

		// Each tutorial step from 10 to 12 removes one more early enemy. Step 12 is the first to
		// place enemy8 to enemy10 and the boss.
		if(currentPlayer.getCurrentLevel()==7&&currentPlayer.getTutorialCompleted()==10){
			removeEnemy(enemy2);
			enemy3.setPosition(Node2X-23, Node2Y-27);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);		
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}
		if(currentPlayer.getCurrentLevel()==7&&currentPlayer.getTutorialCompleted()==11){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);		
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}
		if(currentPlayer.getCurrentLevel()==7&&currentPlayer.getTutorialCompleted()==12){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);		
			enemy7.setPosition(Node6X-23, Node6Y-27);
			enemy8.setPosition(Node7X-23, Node7Y-27);
			enemy9.setPosition(Node8X-23, Node8Y-27);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
		}
		// From level 8 each level removes one more enemy in node order, until the boss is the only
		// one left at level 13.
		if(currentPlayer.getCurrentLevel()==8){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			enemy6.setPosition(Node5X-23, Node5Y-27);		
			enemy7.setPosition(Node6X-23, Node6Y-27);
			enemy8.setPosition(Node7X-23, Node7Y-27);
			enemy9.setPosition(Node8X-23, Node8Y-27);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
		}
		
		if(currentPlayer.getCurrentLevel()==9){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);		
			enemy7.setPosition(Node6X-23, Node6Y-27);
			enemy8.setPosition(Node7X-23, Node7Y-27);
			enemy9.setPosition(Node8X-23, Node8Y-27);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
		}
		
		if(currentPlayer.getCurrentLevel()==10){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);		
			enemy8.setPosition(Node7X-23, Node7Y-27);
			enemy9.setPosition(Node8X-23, Node8Y-27);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
		}	
		
		if(currentPlayer.getCurrentLevel()==11){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);		
			enemy9.setPosition(Node8X-23, Node8Y-27);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
			
		}
		
		if(currentPlayer.getCurrentLevel()==12){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			removeEnemy(enemy9);
			enemy10.setPosition(Node9X-23, Node9Y-27);
			boss.setPosition(Node10X-23, Node10Y-27);
			
		}
		
		if(currentPlayer.getCurrentLevel()==13){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			removeEnemy(enemy9);
			removeEnemy(enemy10);
			boss.setPosition(Node10X-23, Node10Y-27);
			
		}
		
		
		// Every level from 14 on clears the whole map, boss included.
		if(currentPlayer.getCurrentLevel()>=14){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			removeEnemy(enemy9);
			removeEnemy(enemy10);
			removeEnemy(boss);
			
		}
		
	}

	/**
	 * A null sprite is ignored.
	 */
	private void removeSprite(final Sprite k) {
		if (k != null) {
			// Holding the engine lock keeps the update thread from walking the scene's children
			// while one is detached.
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mEngine.getScene().detachChild(k);

			engineLock.unlock();
		}
	}

	
	/**
	 * Each node gets its own deepCopy of the tiled region, so one node's current tile does not
	 * change the others. Nodes sit 25 left and 4 below their coordinates, e.g. Node0 gives
	 * (15,74).
	 */
	private void CreateWaypointNodes(){
		
		activenode1= new AnimatedSprite(Node0X-25,(Node0Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode1.setScale(0.7f);
		this.mMainScene.attachChild(activenode1 );
		
		activenode2= new AnimatedSprite(Node1X-25,(Node1Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode2.setScale(0.7f);
		this.mMainScene.attachChild(activenode2 );
		activenode3= new AnimatedSprite(Node2X-25,(Node2Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode3.setScale(0.7f);
		this.mMainScene.attachChild(activenode3 );
		activenode4= new AnimatedSprite(Node3X-25,(Node3Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode4.setScale(0.7f);
		this.mMainScene.attachChild(activenode4 );
		activenode5= new AnimatedSprite(Node4X-25,(Node4Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode5.setScale(0.7f);
		this.mMainScene.attachChild(activenode5 );
		activenode6= new AnimatedSprite(Node5X-25,(Node5Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode6.setScale(0.7f);
		this.mMainScene.attachChild(activenode6 );
		activenode7= new AnimatedSprite(Node6X-25,(Node6Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode7.setScale(0.7f);
		this.mMainScene.attachChild(activenode7 );
		activenode8= new AnimatedSprite(Node7X-25,(Node7Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode8.setScale(0.7f);
		this.mMainScene.attachChild(activenode8 );
		activenode9= new AnimatedSprite(Node8X-25,(Node8Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode9.setScale(0.7f);
		this.mMainScene.attachChild(activenode9 );
		activenode10= new AnimatedSprite(Node9X-25,(Node9Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode10.setScale(0.7f);
		this.mMainScene.attachChild(activenode10 );
		activenode11= new AnimatedSprite(Node10X-25,(Node10Y+4), 80f, 50f,nodeTextureRegion.deepCopy(), this.vbo);
		activenode11.setScale(0.7f);
		this.mMainScene.attachChild(activenode11 );
		
	}


	/**
	 * Hides the bio panel at once: the box fades while growing to double size, and the header and
	 * buttons slide vertically away.
	 */
	public void fastfinishBioScene() {

		biobox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.7f,1.0f, 0.0f), new ScaleModifier(0.7f, 1.0f, 2.0f))));
		bioheader.registerEntityModifier(new MoveModifier(0.4f, bioheader.getX(), bioheader.getX(),2.0f, -58));
		try {
			// The portrait may not exist, so a null portrait is skipped.
			portraitdisplay.registerEntityModifier(new AlphaModifier(0.4f, 1.0f, 0.0f));
		} catch (final NullPointerException e) {
			//If it is null, do nothing.
		}
		// Texts are emptied and parked at (100,400) rather than detached, so they can be reused.
		monstertitle.setText("");
		storychunk.setText("");
		monsterheightheader.setText("");
		monstertitle.setPosition(100, 400);
		storychunk.setPosition(100, 400);
		monsterheightheader.setPosition(100, 400);

		biofight.registerEntityModifier(new MoveModifier(0.5f, biofight.getX(), biofight.getX(),20f, -280));
		bioflee.registerEntityModifier(new MoveModifier(0.5f, bioflee.getX(), bioflee.getX(),210f, 460));
		
	}



	/**
	 * Fades to dark before leaving. A player x from 470 to 480 matches neither branch, so no fade
	 * runs there.
	 */
	public void startcombat() {
		this.backbuttoncontrol=0;

		if (player.getX() < 470) {
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f,0.0f, 1.0f));
		} else if (player.getX() > 480) {
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f,0.0f, 1.0f));
		}


		// The 650 ms delay lets the 0.6 s fade finish first. The task runs on the Timer's own
		// thread, not the UI thread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask(){
			public void run(){
				//RUNS ONCE AFTER artificial delay time

				battlemusicplayer.stopAndUnload();
				// Marks the music as stopped once it has been unloaded.
				soundstatus=1;


				unloadMap1Resources();
				Map2A.this.finish();



				Intent MainIntent = new Intent(Map2A.this,CombatEngine2.class);
				// The new task and clear top flags start the combat screen fresh, while this map
				// has already finished.
				MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(MainIntent);
			}

		}, 650);

	}


	/**
	 * Same hand-off as startcombat, but with no fade or delay, and it saves the story before
	 * resources are unloaded.
	 */
	public void faststartcombat() {
		this.backbuttoncontrol=0;
		
		battlemusicplayer.stopAndUnload();
		soundstatus=1;

		saveStory();
		
		unloadMap1Resources();
		Map2A.this.finish();

		Intent MainIntent = new Intent(Map2A.this,CombatEngine2.class);
		MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(MainIntent);

	}
	
	/**
	 * Only a sprite that is visible (alpha above zero) gets the pulse: scale 0.45 to 0.50 and
	 * back, 1 s per cycle, looping forever. Each call adds another loop.
	 */
	public void AnimateEnemySprite(Sprite targetSprite) {
		if (targetSprite.getAlpha() > 0f) {
			targetSprite.registerEntityModifier(
					new LoopEntityModifier(
							new SequenceEntityModifier(
									new ScaleModifier(0.5f, 0.45f, 0.50f),
									new ScaleModifier(0.5f, 0.5f, 0.45f))));
		}
	}

	
}
