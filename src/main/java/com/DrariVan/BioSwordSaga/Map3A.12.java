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
 * Map activity for this area. It places waypoint nodes and enemies according to the player's level
 * and tutorial progress, and hands off to CombatEngine3.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	
	private VertexBufferObjectManager vbo;
	private Scene mMainScene;
	
	private TiledTextureRegion nodeTextureRegion;
	
	private AnimatedSprite player;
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
	private Sprite enemy2;
	private Sprite enemy3;
	private Sprite enemy4;
	private Sprite enemy5;
	private Sprite enemy6;
	private Sprite enemy7;
	private Sprite enemy8;
	private Sprite enemy9;
	private Sprite enemy10;
	private Sprite boss;
	private Sprite portraitdisplay;
	private Sprite biobox;
	private Sprite bioheader;
	private Sprite biofight;
	private Sprite bioflee;
	
	private Text monsterheightheader;
	private Text monstertitle;
	private Text storychunk;
	/**
	 * 0 means the back button is off.
	 */
	private int backbuttoncontrol = 0;
	private Rectangle fadedarkness;
	/**
	 * 1 means sound is off.
	 */
	private int soundstatus = 0;
	
	/**
	 * Shared player instance, read here for level and tutorial progress.
	 */
	private Player currentPlayer = Player.getPlayer();
	
	private int Node0X = 85;
	private int Node0Y = 185;
	private int Node1X = 85;
	private int Node1Y = 43;
	private int Node2X = 235;
	private int Node2Y = 43;
	private int Node3X = 340;
	private int Node3Y = 130;
	private int Node4X = 790;
	private int Node4Y = 42;
	private int Node5X = 732;
	private int Node5Y = 218;
	private int Node6X = 820;
	private int Node6Y = 218;
	private int Node7X = 906;
	private int Node7Y = 218;
	private int Node8X = 995;
	private int Node8Y = 15;
	private int Node9X = 1082;
	private int Node9Y = 15;
	private int Node10X = 1185;
	private int Node10Y = 153;
	
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	
	/**
	 * The checks are separate ifs, not else-ifs, so at level 14 the plain level check runs first
	 * and a matching tutorial check then repeats or overrides it. Each enemy sits at its node
	 * minus (23, 27): Node1 (85, 43) puts enemy2 at (62, 16). Below level 14 nothing is moved or
	 * removed.
	 */
	public void EnemySpawnMap3() {
		if (currentPlayer.getCurrentLevel() == 14) {
			enemy2.setPosition(Node1X-23, Node1Y-27);
			enemy3.setPosition(Node2X-23, Node2Y-27);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}
		// Each tutorial step at level 14 removes one more enemy, starting from enemy2.
		if (currentPlayer.getCurrentLevel() == 14 && currentPlayer.getTutorialCompleted() == 17) {
			removeEnemy(enemy2);
			enemy3.setPosition(Node2X-23, Node2Y-27);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}
		if (currentPlayer.getCurrentLevel() == 14 && currentPlayer.getTutorialCompleted() == 18) {
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			enemy4.setPosition(Node3X-23, Node3Y-27);
			enemy5.setPosition(Node4X-23, Node4Y-27);
			enemy6.setPosition(Node5X-23, Node5Y-27);
			enemy7.setPosition(Node6X-23, Node6Y-27);
		}
		if (currentPlayer.getCurrentLevel() == 14 && currentPlayer.getTutorialCompleted() == 19) {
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
		if (currentPlayer.getCurrentLevel() == 15) {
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
		if (currentPlayer.getCurrentLevel() == 16) {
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
		if (currentPlayer.getCurrentLevel() == 17) {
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
		if (currentPlayer.getCurrentLevel() == 18) {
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
		if (currentPlayer.getCurrentLevel() == 19) {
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
		// From level 20 on, every regular enemy is removed and only the boss stays placed.
		if (currentPlayer.getCurrentLevel() >= 20) {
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
	}
	
	private void removeSprite(Sprite sprite) {    
		if(sprite != null) {
			// The scene is detached under the engine lock so the update thread never walks the
			// child list while it changes. A null sprite is ignored.
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			mEngine.getScene().detachChild(sprite);
			engineLock.unlock();
		}
	}
	
	private void CreateWaypointNodes() {
		// Each node gets its own deep copy of the tiled region, so each animated sprite keeps its
		// own current tile. Nodes are offset by (-25, +4): Node0 (85, 185) gives (60, 189).
		activenode1 = new AnimatedSprite(Node0X-25, Node0Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      // A 0.65 scale draws the 80x50 node at 52x32.5.
	      activenode1.setScale(0.65f);
	      this.mMainScene.attachChild(activenode1);
	      
	      activenode2 = new AnimatedSprite(Node1X-25, Node1Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode2.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode2);
	      
	      activenode3 = new AnimatedSprite(Node2X-25, Node2Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode3.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode3);
	      
	      activenode4 = new AnimatedSprite(Node3X-25, Node3Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode4.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode4);
	      
	      activenode5 = new AnimatedSprite(Node4X-25, Node4Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode5.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode5);
	      
	      activenode6 = new AnimatedSprite(Node5X-25, Node5Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode6.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode6);
	      
	      activenode7 = new AnimatedSprite(Node6X-25, Node6Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode7.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode7);

	      activenode8 = new AnimatedSprite(Node7X-25, Node7Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode8.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode8);
	      
	      activenode9 = new AnimatedSprite(Node8X-25, Node8Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode9.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode9);

	      activenode10 = new AnimatedSprite(Node9X-25, Node9Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode10.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode10);
	      
	      activenode11 = new AnimatedSprite(Node10X-25, Node10Y+4, 80, 50, nodeTextureRegion.deepCopy(), vbo); 
	      activenode11.setScale(0.65f); 
	      this.mMainScene.attachChild(activenode11);
	}
		
	public void fastfinishBioScene() {
		// Fade out and enlarge the biobox
		biobox.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.7f,1,0), new ScaleModifier(0.7f,1,2))
				));
		// Slide up the header
		bioheader.registerEntityModifier(new MoveModifier(0.4f,bioheader.getX(),bioheader.getX(),2,-58));
		// Fade out the portrait
		try {
			portraitdisplay.registerEntityModifier(new AlphaModifier(0.4f,1.0f,0.0f));
		} catch (NullPointerException e) {
			// No portrait to fade out
		}
		// The texts are emptied and moved to (100, 400) so nothing is left on the closing panel.
		monstertitle.setText("");
		storychunk.setText("");
		monsterheightheader.setText("");
		monstertitle.setPosition(100,400);
		storychunk.setPosition(100,400);
		monsterheightheader.setPosition(100,400);
		// Move the fight button up and the flee button down
		biofight.registerEntityModifier(new MoveModifier(0.5f,biofight.getX(),biofight.getX(),20,-280));
		bioflee.registerEntityModifier(new MoveModifier(0.5f,bioflee.getX(),bioflee.getX(),210,460));
	}
	
	public void startcombat() {
		backbuttoncontrol = 0; // turn back button off
		// A player x from 470 to 480 inclusive registers no fade, but combat still starts after
		// the delay.
		if (player.getX() < 470) {
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f,0.0f,1.0f));
		} else if (player.getX() > 480) {
			fadedarkness.registerEntityModifier(new AlphaModifier(0.6f,0.0f,1.0f));
		}
		// The timer runs off the UI and update threads. Its 650 ms delay outlasts the 600 ms fade,
		// so the screen is fully dark before the activity finishes.
		new Timer().schedule(new TimerTask() {    
			@Override  
			public void run() {
				battlemusicplayer.stopAndUnload();
				// The sound flag is set before resources are unloaded and the activity is
				// finished.
				soundstatus = 1; // Turn sound off
				unloadMap1Resources();
				finish();
				Intent MainIntent = new Intent(Map3A.this, CombatEngine3.class);
				// The two flags are distinct bits, so adding them gives the same value as OR-ing
				// them.
				MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Map3A.this.startActivity(MainIntent);
			}
			}, 650); // delay for the fade to darkness before combat starts
	}
	
	public void faststartcombat() {
		backbuttoncontrol = 0; // turn back button off
		battlemusicplayer.stopAndUnload();
		soundstatus = 1; // Turn sound off
		// Unlike startcombat, this path saves the story before the resources are unloaded and the
		// activity ends.
		saveStory();
		unloadMap1Resources();
		finish();
		Intent MainIntent = new Intent(Map3A.this, CombatEngine3.class);
		MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Map3A.this.startActivity(MainIntent);
	}
	
	public void AnimateEnemySprite(Sprite targetSprite) {
		// Fully transparent enemies are not animated. Visible ones pulse between 45% and 50%
		// scale, taking one second per cycle, with no loop count.
		if (targetSprite.getAlpha() > 0.0f) {
			targetSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.5f,0.45f,0.50f),
					new ScaleModifier(0.5f,0.50f,0.45f)
					)));
		}
	}
}
