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

public class Map1A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{

	private int backbuttoncontrol = 0;
	private int soundstatus = 0;
	private Scene mMainScene;
	private VertexBufferObjectManager vbo;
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
	private AnimatedSprite activenode12;
	private Sprite pointinghand;
	private Sprite portraitdisplay;
	private TiledTextureRegion nodeTextureRegion;
	private Sprite enemy2, enemy3, enemy4, enemy5, enemy6, enemy7, enemy8, enemy9, enemy10, boss;
	private AnimatedSprite player;
	private Player currentPlayer = Player.getPlayer();
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	private Sprite biobox, bioheader, biofight, bioflee;
	private Rectangle fadedarkness;
	private Text monstertitle, monsterheightheader, storychunk;
	
/**
 * Positions or removes each map enemy from the player's current level and tutorial progress. The
 * checks are separate ifs, not else-ifs, so at level 6 the plain level-6 block runs first and any
 * matching tutorial block then runs on top of it. Levels 7 and above remove every enemy, including
 * the boss.
 */
public void EnemySpawnMap1(){

		if(currentPlayer.getCurrentLevel() == 0 && currentPlayer.getTutorialCompleted() == 0){
			// Before the tutorial step, all six enemies sit on one row at y 350. Once tutorial
			// step 1 is reached, they move to the same spots used for level 1.
			enemy2.setPosition(251, 350);
			enemy3.setPosition(80, 350);
			enemy4.setPosition(287, 350);
			enemy5.setPosition(720, 350);
			enemy6.setPosition(591, 350);
			enemy7.setPosition(810, 350);
			biobox.setPosition(0, 0);
		}
		
		if(currentPlayer.getCurrentLevel() == 0 && currentPlayer.getTutorialCompleted() == 1){
			enemy2.setPosition(251, 206);
			enemy3.setPosition(80, 95);
			enemy4.setPosition(287, 25);
			enemy5.setPosition(720, 54);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
			biobox.setPosition(0, 0);
		}
		
		if(currentPlayer.getCurrentLevel() == 1){
			enemy2.setPosition(251, 206);
			enemy3.setPosition(80, 95);
			enemy4.setPosition(287, 25);
			enemy5.setPosition(720, 54);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
		}
		if(currentPlayer.getCurrentLevel() == 2){
			removeEnemy(enemy2);
			enemy3.setPosition(80, 95);
			enemy4.setPosition(287, 25);
			enemy5.setPosition(720, 54);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
		}
		if(currentPlayer.getCurrentLevel() == 3){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			enemy4.setPosition(287, 25);
			enemy5.setPosition(720, 54);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
		}
		if(currentPlayer.getCurrentLevel() == 4){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			enemy5.setPosition(720, 54);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
		}
		if(currentPlayer.getCurrentLevel() == 5){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			enemy6.setPosition(591, 179);
			enemy7.setPosition(810, 220);
		}
		if(currentPlayer.getCurrentLevel() == 6){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			enemy7.setPosition(810, 220);
			enemy8.setPosition(1089, 206);
			enemy9.setPosition(1089, 42);
			enemy10.setPosition(1264, 206);
			boss.setPosition(1264, 83);
		}
		// This runs after the level-6 block above, so enemy7, which that block just positioned, is
		// removed again here. Each later tutorial value (6, 7, 8) removes one more enemy in the
		// order 8, 9, 10.
		if(currentPlayer.getCurrentLevel() == 6 && currentPlayer.getTutorialCompleted() == 4){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			enemy8.setPosition(1089, 206);
			enemy9.setPosition(1089, 42);
			enemy10.setPosition(1264, 206);
			boss.setPosition(1264, 83);
		}
		if(currentPlayer.getCurrentLevel() == 6 && currentPlayer.getTutorialCompleted() == 6){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			enemy9.setPosition(1089, 42);
			enemy10.setPosition(1264, 206);
			boss.setPosition(1264, 83);
		}
		if(currentPlayer.getCurrentLevel() == 6 && currentPlayer.getTutorialCompleted() == 7){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			removeEnemy(enemy9);
			enemy10.setPosition(1264, 206);
			boss.setPosition(1264, 83);
		}
		if(currentPlayer.getCurrentLevel() == 6 && currentPlayer.getTutorialCompleted() == 8){
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			removeEnemy(enemy9);
			removeEnemy(enemy10);
			boss.setPosition(1264, 83);
		}
		if(currentPlayer.getCurrentLevel() >= 7){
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
	private void removeSprite(final Sprite s){
         if(s!=null){
                // Detaching happens under the engine lock so the update thread never walks the
                // scene's child list while it is being changed.
                final Engine.EngineLock engineLock = mEngine.getEngineLock();
                engineLock.lock();
                mEngine.getScene().detachChild(s);     
                engineLock.unlock();
         }
	}
	
	private void TutorialHand(){
		if(currentPlayer.getTutorialCompleted() == 1 && currentPlayer.getCurrentLevel() == 0){
			// Only shown at tutorial step 1 on level 0. The hand bobs between 150 and 170 and
			// back, 0.3 s each way, for a 0.6 s loop that never ends.
			pointinghand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, 118, 118, 150, 170), new MoveModifier(0.3f, 118, 118, 170, 150))));
		}
	}
	
	private void CreateWaypointNodes(){
		
		// Each node gets its own copy of the tile region rather than sharing one. At scale 0.7 the
		// 80×50 node draws as 56×35.
		activenode1 = new AnimatedSprite(10, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode1.setScale(0.7f);
		mMainScene.attachChild(activenode1);
		activenode2 = new AnimatedSprite(115, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode2.setScale(0.7f);
		mMainScene.attachChild(activenode2);
		activenode3 = new AnimatedSprite(235, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode3.setScale(0.7f);
		mMainScene.attachChild(activenode3);
		activenode4 = new AnimatedSprite(65, 110, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode4.setScale(0.7f);
		mMainScene.attachChild(activenode4);
		activenode5 = new AnimatedSprite(270, 50, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode5.setScale(0.7f);
		mMainScene.attachChild(activenode5);
		activenode6 = new AnimatedSprite(705, 70, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode6.setScale(0.7f);
		mMainScene.attachChild(activenode6);
		activenode7 = new AnimatedSprite(575, 195, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode7.setScale(0.7f);
		mMainScene.attachChild(activenode7);
		activenode8 = new AnimatedSprite(795, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode8.setScale(0.7f);
		mMainScene.attachChild(activenode8);
		activenode9 = new AnimatedSprite(1070, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode9.setScale(0.7f);
		mMainScene.attachChild(activenode9);
		activenode10 = new AnimatedSprite(1070, 50, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode10.setScale(0.7f);
		mMainScene.attachChild(activenode10);
		activenode11 = new AnimatedSprite(1243, 220, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode11.setScale(0.7f);
		mMainScene.attachChild(activenode11);
		activenode12 = new AnimatedSprite(1243, 87, 80, 50, nodeTextureRegion.deepCopy(), vbo);
		activenode12.setScale(0.7f);
		mMainScene.attachChild(activenode12);
		
	}
	
	public void fastfinishBioScene(){
		// Over 0.7 s the box fades from alpha 1 to 0 while growing from scale 1 to 2.
		biobox.registerEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(new AlphaModifier(0.7f, 1, 0), new ScaleModifier(0.7f, 1, 2))));
		bioheader.registerEntityModifier(new MoveModifier(0.4f, bioheader.getX(), bioheader.getX(), 2, -58));
		// The portrait may not exist yet. Catching the null lets the text and button teardown
		// below still run.
		try{
		portraitdisplay.registerEntityModifier(new AlphaModifier(0.4f, 1, 0));
		}catch(NullPointerException e){
		}
		// Text is emptied and parked at (100, 400) rather than detached, so these objects stay
		// reusable.
		monstertitle.setText("");
		storychunk.setText("");
		monsterheightheader.setText("");
		monstertitle.setPosition(100, 400);
		storychunk.setPosition(100, 400);
		monsterheightheader.setPosition(100, 400);
		biofight.registerEntityModifier(new MoveModifier(0.5f, biofight.getX(), biofight.getX(), 20, -280));
		bioflee.registerEntityModifier(new MoveModifier(0.5f, bioflee.getX(), bioflee.getX(), 210, 460));
		
	}
	
	public void startcombat(){
		// Reset on entering combat so later back-button handling starts from 0 again.
		backbuttoncontrol = 0;
		// A player with x between 470 and 480 gets no fade; both other ranges fade the same 0.6 s
		// from clear to opaque.
		if(player.getX() < 470){
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f, 0, 1));
		}
		else if(player.getX() > 480){
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f, 0, 1));
		}
		
		if(currentPlayer.getCurrentMap1Node() < 7){
		   Timer timer = new Timer();
	       // This runs on the Timer's own thread, not the UI or update thread. The 650 ms delay
	       // lets the 0.6 s fade to dark finish before the map is torn down.
	       TimerTask task = new TimerTask() {
	          public void run() {
	              //stops the music!
	      		  battlemusicplayer.stopAndUnload();
	      		  soundstatus = 1;
	        	  unloadMap1Resources();
	     		  finish();
	        	  Intent MainIntent = new Intent(Map1A.this, CombatEngine1.class);
	     		  MainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	     		  startActivity(MainIntent);
	     		  }
	          };  
	       timer.schedule(task, 650);
		}  
		else{
		Timer timer = new Timer();
	    TimerTask task = new TimerTask() {
	    	public void run() {
	    	   //stops the music!
			   battlemusicplayer.stopAndUnload();
		   	   soundstatus = 1;
		       unloadMap1Resources();
	  		   finish();
			   Intent MainIntent = new Intent(Map1A.this, CombatEngine1.class);
	  		   MainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	  		   startActivity(MainIntent);
	  		  }
	       };  
	       timer.schedule(task, 650);
		}          
       
	}
	
	public void faststartcombat(){
		   // Same hand-off as startcombat but immediate, with no fade or delay. The story is saved
		   // before resources are unloaded.
		   backbuttoncontrol = 0;
		   battlemusicplayer.stopAndUnload();
		   soundstatus = 1;
		   saveStory();
	       unloadMap1Resources();
  		   finish();
		   if(currentPlayer.getCurrentMap1Node() < 7){
           Intent MainIntent = new Intent(Map1A.this, CombatEngine1.class);
  		   MainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
  		   startActivity(MainIntent);
      		  }
      		  else{
      			Intent BossIntent = new Intent(Map1A.this, CombatEngine1.class);
      			BossIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      			startActivity(BossIntent);
      		  }
	}
	
	public void AnimateEnemySprite(Sprite targetSprite){
			// Only sprites that are still visible pulse. The scale goes from 0.7 to 0.85 and back,
			// about 1 s per cycle, looping forever.
			if(targetSprite.getAlpha() > 0){			
			targetSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.7f, 0.85f), new ScaleModifier(0.5f, 0.85f, 0.7f))));
			}     		
		}
}
