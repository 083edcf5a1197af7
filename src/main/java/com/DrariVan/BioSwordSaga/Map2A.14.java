package com.DrariVan.BioSwordSaga;

import android.os.Bundle;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener
{
    // ====================================================
    // VARIABLES
    // ====================================================
	// camera and scene
	private Rectangle mapcamera;
	private Scene mMainScene;
	private VertexBufferObjectManager vbo;
	
	// textures and texture regions
	private ITextureRegion mPortraitTextureRegion;
	
	//BitmapTextureAtlases
	private BitmapTextureAtlas mEnemyPortraitTexture;
	
	// npcs
	private Sprite boss, enemy2, enemy3, enemy4, enemy5, enemy6, enemy7, enemy8, enemy9, enemy10, biofight, biomenu, biobio;
	private Sprite arrow1, arrow2, arrow3, arrow4, portraitdisplay;
	
	// player
	private AnimatedSprite player;
	
	//animated sprites
	private AnimatedSprite activenode1, activenode2, activenode3, activenode4, activenode5, activenode6, activenode7, activenode8, activenode9, activenode10, activenode11;

	// audio
	private int soundstatus = 0;
	
	// player
	private Player currentPlayer = Player.getPlayer();
	
	// monster
	private String storytext, monstername, monsterHeightStat, monsterWeightStat, monsterTypeStat, monsterRandom, portraitfile;
	
	// media player
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();

	// METHODS
	
	// this method places the player and positions NPCs based on the current node in the map
	private void NPCPositioner()
	{
		// Only node values 1–3 and 8–14 have their own case. Any other value, including 0 and 4–7,
		// falls to the default walk-in, which resets the saved node to 0.
		switch (currentPlayer.getCurrentMap2Node())
		{
		default:
			{
			// walk the player in from the left edge to the first node
			PathModifier.Path entrypath = new PathModifier.Path(2).to(-50, activenode1.getY()).to(activenode1.getX() + 27, activenode1.getY());
			// The path takes 1.8 s. With a null entity-modifier listener, only the path listener
			// below reacts to it.
			player.registerEntityModifier(new PathModifier(1.8f, entrypath, null, new PathModifier.IPathModifierListener(){
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				}
				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					// Both waypoints start the same walk cycle: frames 5–9 at 200 ms each, so one
					// loop takes 1 s.
					switch(pWaypointIndex){
						case 1: player.animate(new long[]{200,200,200,200,200}, 5, 9, true); break;
						// Reaching the first waypoint stores node 0 as both current and previous,
						// so a later call to this method takes the default case again. There is no
						// break here, so control runs into default, which only breaks.
						case 0: player.animate(new long[]{200,200,200,200,200}, 5, 9, true); currentPlayer.setPreviousNode(0); currentPlayer.setCurrentMap2Node(0);
						default: break;
					}
				}
				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity ,int pWaypointIndex){
				}
				@Override
				public void onPathFinished(PathModifier pPathModifier
						, IEntity pEntity) {
								 // Frame 10 is the standing pose that every case ends on.
								 player.stopAnimation(10);
								// Node 2 pulses (frames 1–5, 100 ms each) once the walk ends,
								// marking it as the next node to move to.
								activenode2.animate(new long[]{100,100,100,100,100}, 1, 5, true);
							}
			}));
				break;
			}
		case 1:
			{
			// Each node case puts the player 27 px right of its node's x, matching the end point
			// of the walk-in path.
			player.setPosition(activenode2.getX() + 27, activenode2.getY());
			player.stopAnimation(10);
			// Each button sits 130 px after the previous one. Nodes 9–11 use a 480 px shift
			// (510/640/770), and nodes 12–14 a 960 px shift (990/1120/1250).
			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);
			
			AnimateEnemySprite(enemy3);
			AnimateEnemySprite(enemy4);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bioD_story);
			monstername = getResources().getString(R.string.bioD_name);
			monsterHeightStat = getResources().getString(R.string.bioD_height);
			monsterWeightStat = getResources().getString(R.string.bioD_weight);
			monsterTypeStat = getResources().getString(R.string.bioD_type);
			monsterRandom = getResources().getString(R.string.bioD_randomfactheader);
			portraitfile = "enemyportraitF.png";
			
			activenode1.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode3.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			

			break;
			}
		case 2:
		{
			player.setPosition(activenode3.getX() + 27, activenode3.getY());
			player.stopAnimation(10);
			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);
			
			// Enemies before the current node are parked with removeEnemy, and the ones still
			// ahead keep their animation.
			removeEnemy(enemy2);
			AnimateEnemySprite(enemy3);
			AnimateEnemySprite(enemy4);
			
			activenode2.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode4.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bioE_story);
			monstername = getResources().getString(R.string.bioE_name);
			monsterHeightStat = getResources().getString(R.string.bioE_height);
			monsterWeightStat = getResources().getString(R.string.bioE_weight);
			monsterTypeStat = getResources().getString(R.string.bioE_type);
			monsterRandom = getResources().getString(R.string.bioE_randomfactheader);
			portraitfile = "enemyportraitE.png";
			break;
		}
		case 3:
		{
			player.setPosition(activenode4.getX() + 27, activenode4.getY());
			player.stopAnimation(10);
			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);
			
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			AnimateEnemySprite(enemy4);
			
			activenode3.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode5.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			// The arrow shows only once the tutorial counter is 12 or higher. Below that it stays
			// wherever it was created.
			if (currentPlayer.getTutorialCompleted() >= 12)
			{
			arrow1.setPosition(400, 30);
			}
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bioF_story);
			monstername = getResources().getString(R.string.bioF_name);
			monsterHeightStat = getResources().getString(R.string.bioF_height);
			monsterWeightStat = getResources().getString(R.string.bioF_weight);
			monsterTypeStat = getResources().getString(R.string.bioF_type);
			monsterRandom = getResources().getString(R.string.bioF_randomfactheader);
			portraitfile = "enemyportraitD.png";
			
			break;
		}
		case 8:
		{
			player.setPosition(activenode5.getX() + 27, activenode5.getY());
			player.stopAnimation(10);
			// The camera rectangle moves to x = 718 for nodes 8–11 and to x = 1170 for nodes
			// 12–14.
			mapcamera.setPosition(718, 10);
			arrow2.setPosition(510, 30);
			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);
			
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			AnimateEnemySprite(enemy6);
			AnimateEnemySprite(enemy7);
			AnimateEnemySprite(enemy8);

			activenode6.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bio8_story);
			monstername = getResources().getString(R.string.bio8_name);
			monsterHeightStat = getResources().getString(R.string.bio8_height);
			monsterWeightStat = getResources().getString(R.string.bio8_weight);
			monsterTypeStat = getResources().getString(R.string.bio8_type);
			monsterRandom = getResources().getString(R.string.bio8_randomfactheader);
			portraitfile = "enemyportrait8.png";
			
			break;
		}
		case 9:
		{
			player.setPosition(activenode6.getX() + 27, activenode6.getY());
			mapcamera.setPosition(718, 10);
			player.stopAnimation(10);
			biofight.setPosition(510, 262);
			biobio.setPosition(640, 262);
			biomenu.setPosition(770, 262);
			
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			AnimateEnemySprite(enemy7);
			AnimateEnemySprite(enemy8);
			activenode5.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode7.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			AnimateEnemySprite(enemy6);
			AnimateEnemySprite(enemy7);
			storytext = getResources().getString(R.string.bio9_story);
			monstername = getResources().getString(R.string.bio9_name);
			monsterHeightStat = getResources().getString(R.string.bio9_height);
			monsterWeightStat = getResources().getString(R.string.bio9_weight);
			monsterTypeStat = getResources().getString(R.string.bio9_type);
			monsterRandom = getResources().getString(R.string.bio9_randomfactheader);
			portraitfile = "enemyportrait9.png";
			
			break;
		}
		case 10:
		{
			player.setPosition(activenode7.getX() + 27, activenode7.getY());
			mapcamera.setPosition(718, 10);
			player.stopAnimation(10);
			biofight.setPosition(510, 262);
			biobio.setPosition(640, 262);
			biomenu.setPosition(770, 262);
			
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			AnimateEnemySprite(enemy8);
			activenode6.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode8.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			
			storytext = getResources().getString(R.string.bio10_story);
			monstername = getResources().getString(R.string.bio10_name);
			monsterHeightStat = getResources().getString(R.string.bio10_height);
			monsterWeightStat = getResources().getString(R.string.bio10_weight);
			monsterTypeStat = getResources().getString(R.string.bio10_type);
			monsterRandom = getResources().getString(R.string.bio10_randomfactheader);
			portraitfile = "enemyportrait10.png";
			break;
		}
		case 11:
		{
			player.setPosition(activenode8.getX() + 27, activenode8.getY());
			mapcamera.setPosition(718, 10);
			player.stopAnimation(10);
			biofight.setPosition(510, 262);
			biobio.setPosition(640, 262);
			biomenu.setPosition(770, 262);
			
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			AnimateEnemySprite(enemy9);
			AnimateEnemySprite(enemy10);
			AnimateEnemySprite(boss);
			activenode10.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			if (currentPlayer.getCurrentLevel() >= 11)
			{
			arrow3.setPosition(880, 30);
			arrow3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.4f, .85f, .7f),new ScaleModifier(.4f, .7f, .85f))));
			}
			
			storytext = getResources().getString(R.string.bio11_story);
			monstername = getResources().getString(R.string.bio11_name);
			monsterHeightStat = getResources().getString(R.string.bio11_height);
			monsterWeightStat = getResources().getString(R.string.bio11_weight);
			monsterTypeStat = getResources().getString(R.string.bio11_type);
			monsterRandom = getResources().getString(R.string.bio11_randomfactheader);
			portraitfile = "enemyportrait11.png";
			break;
		}
		case 12:
		{
			player.setPosition(activenode9.getX() + 27, activenode9.getY());
			mapcamera.setPosition(1170, 10);
			player.stopAnimation(10);
			biofight.setPosition(990, 262);
			biobio.setPosition(1120, 262);
			biomenu.setPosition(1250, 262);
			
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			removeEnemy(enemy9);
			AnimateEnemySprite(enemy10);
			AnimateEnemySprite(boss);
			
			// Arrow 4 drops along x = 940 from y = -60 to y = 30 in 0.4 s, then pulses like arrow
			// 3 forever.
			arrow4.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(.4f, 940, 940, -60, 30), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.4f, .85f, .7f),new ScaleModifier(.4f, .7f, .85f)))));
			
			activenode8.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode10.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bio12_story);
			monstername = getResources().getString(R.string.bio12_name);
			monsterHeightStat = getResources().getString(R.string.bio12_height);
			monsterWeightStat = getResources().getString(R.string.bio12_weight);
			monsterTypeStat = getResources().getString(R.string.bio12_type);
			monsterRandom = getResources().getString(R.string.bio12_randomfactheader);
			portraitfile = "enemyportrait12.png";
			break;
		}
		case 13:
		{
			player.setPosition(activenode10.getX() + 27, activenode10.getY());
			mapcamera.setPosition(1170, 10);
			player.stopAnimation(10);
			biofight.setPosition(990, 262);
			biobio.setPosition(1120, 262);
			biomenu.setPosition(1250, 262);
			
			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);
			removeEnemy(enemy8);
			removeEnemy(enemy9);
			removeEnemy(enemy10);
			AnimateEnemySprite(boss);
			
			activenode9.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			activenode11.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bio13_story);
			monstername = getResources().getString(R.string.bio13_name);
			monsterHeightStat = getResources().getString(R.string.bio13_height);
			monsterWeightStat = getResources().getString(R.string.bio13_weight);
			monsterTypeStat = getResources().getString(R.string.bio13_type);
			monsterRandom = getResources().getString(R.string.bio13_randomfactheader);
			portraitfile = "enemyportrait13.png";
			break;
		}
		case 14:
		{
			player.setPosition(activenode11.getX() + 27, activenode11.getY());
			mapcamera.setPosition(1170, 10);
			player.stopAnimation(10);
			biofight.setPosition(990, 262);
			biobio.setPosition(1120, 262);
			biomenu.setPosition(1250, 262);
			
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
			activenode10.animate(new long[]{100,100,100,100,100}, 1, 5, true);
			
			// specific monster stuff here
			storytext = getResources().getString(R.string.bio14_story);
			monstername = getResources().getString(R.string.bio14_name);
			monsterHeightStat = getResources().getString(R.string.bio14_height);
			monsterWeightStat = getResources().getString(R.string.bio14_weight);
			monsterTypeStat = getResources().getString(R.string.bio14_type);
			monsterRandom = getResources().getString(R.string.bio14_randomfactheader);
			portraitfile = "enemyportrait14.png";
			break;
		}

		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		// Music is paused only when soundstatus is 0. Status 1 leaves the player alone. The engine
		// stops in both cases, which freezes all modifiers and animations.
		if (soundstatus == 0)
		{
		battlemusicplayer.pause();
		}
		else if (soundstatus == 1)
		{
		}
		mEngine.stop();
		
		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if (soundstatus == 0)
		{
		// Resume restarts both the music and the engine, undoing onPause.
		battlemusicplayer.play();
		}
		mEngine.start();
		
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		if (soundstatus == 0)
		{
		battlemusicplayer.pause();
		}
		else if (soundstatus == 1)
		{
		}
		
		// Stop mirrors onPause: music paused when soundstatus is 0, and the engine halted.
		mEngine.stop();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
		
	
	@Override
	public void onRestart()
	{
		super.onRestart();
		if (soundstatus == 0)
		{
		// Only the music is restarted here. The engine comes back in onResume.
		battlemusicplayer.play();
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);

		
		
	}
	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		
		super.onSaveInstanceState(outState);
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
			
	}
	
	
		
	
	/**
	 * This clears the monster texts but not portraitfile, so loadMonster can still build the
	 * portrait afterwards.
	 */
	public void stringKiller()
	{

		storytext =  null;
		monstername = null;
		monsterHeightStat = null;
		monsterWeightStat = null;
		monsterTypeStat = null;
		monsterRandom = null;
		
		
	}
	
	/**
	 * Modifiers are cleared before moving, so that a running move or loop cannot pull the sprite
	 * back to where it was. The sprite is parked at (0, 450) and not detached.
	 */
	public void removeEnemy(final Sprite targetSprite)
	{
		targetSprite.clearEntityModifiers();
		targetSprite.setPosition(0, 450);
	}
	
	/**
	 * portraitfile must already be set by NPCPositioner. Each call builds a new atlas and sprite
	 * and overwrites the fields, so DynamicUnloader only reaches the latest pair.
	 */
	public void loadMonster()
	{
		//portrait modifications
		{
			
			// The atlas is 155 × 155 and the region is placed at (0, 0), so the portrait asset has
			// to fit within 155 × 155 px.
			mEnemyPortraitTexture = new BitmapTextureAtlas(this.getTextureManager(), 155, 155, TextureOptions.BILINEAR);
			mPortraitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mEnemyPortraitTexture, this, portraitfile, 0, 0);
			mEngine.getTextureManager().loadTexture(mEnemyPortraitTexture);
			// The sprite is created at (400, 500), at half scale and fully transparent, so it
			// stays unseen until its alpha is raised.
			portraitdisplay = new Sprite(400,500,mPortraitTextureRegion, vbo);
			portraitdisplay.clearEntityModifiers();
			portraitdisplay.setScale(.5f);
			portraitdisplay.setAlpha(0);
			mMainScene.attachChild(portraitdisplay);	
		}
	}
	
	public void DynamicUnloader()
	{
		try
		{
			// The sprite is stopped, moved and detached before its texture is unloaded, so nothing
			// is still drawing from the texture when it goes.
			portraitdisplay.clearEntityModifiers();
			portraitdisplay.setPosition(0,700);
			removeSprite(portraitdisplay);
			mEngine.getTextureManager().unloadTexture(mEnemyPortraitTexture);
		}
		catch (NullPointerException r)
		{
			
		}
	}
	
	
}
