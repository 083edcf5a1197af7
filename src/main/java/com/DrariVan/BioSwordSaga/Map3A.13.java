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

/**
 * Map screen for this section of the game. It places the player, enemies, buttons and node
 * highlights from the node saved in Player.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{

	//core game values
	private String storytext;
	private String monstername;
	private String monsterHeightStat;
	private String monsterWeightStat;
	private String monsterTypeStat;
	private String monsterRandom;
	private String portraitfile;

	//Player entity
	private AnimatedSprite player;

	//enemy entities for display
	private Sprite biofight;
	private Sprite biobio;
	private Sprite biomenu;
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
	private Sprite arrow1;
	private Sprite arrow2;
	private Sprite arrow3;
	private Sprite arrow4;

	//enemy portrait texture
	private Sprite portraitdisplay;
	private ITextureRegion mPortraitTextureRegion;
	private BitmapTextureAtlas mEnemyPortraitTexture;



	//map nodes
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


	private Rectangle mapcamera;

	/**
	 * 0 means this screen controls the music: it pauses on pause or stop and plays on resume or
	 * restart.
	 */
	private int soundstatus = 0;

	private Scene mMainScene;

	//creates handler for player stats for use in the game
	private Player currentPlayer = Player.getPlayer();

	//Music Mediaplayer
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();

	private VertexBufferObjectManager vbo;
	private void NPCPositioner(){

		// Each case sets up the map for the node the player stands on. Node values jump from 3 to
		// 15 and anything not listed falls to the walk-in default. Enemies for nodes already
		// passed are parked with removeEnemy, and the ones ahead are animated.
		switch(currentPlayer.getCurrentMap3Node()){
			case 1:
				// The player sits 27 units right of the node's x. stopAnimation(10) holds frame 10
				// as the standing pose, and the walk-in path ends on the same rule.
				player.setPosition(activenode2.getX()+27, activenode2.getY());
				player.stopAnimation(10);
				// The fight, bio and menu buttons are spaced 130 apart. They shift right by 480
				// for nodes 16 to 18 (510, 640, 770) and by 960 for nodes 19 to 21 (990, 1120,
				// 1250).
				biofight.setPosition(30,262);
				biobio.setPosition(160,262);
				biomenu.setPosition(290,262);
				AnimateEnemySprite(enemy3);
				AnimateEnemySprite(enemy4);

				storytext = this.getResources().getString(R.string.bioG_story);
				monstername = this.getResources().getString(R.string.bioG_name);
				monsterHeightStat = this.getResources().getString(R.string.bioG_height);
				monsterWeightStat = this.getResources().getString(R.string.bioG_weight);
				monsterTypeStat = this.getResources().getString(R.string.bioG_type);
				monsterRandom = this.getResources().getString(R.string.bioG_randomfactheader);
				portraitfile = "enemyportrait4.png";
				// Neighbouring nodes loop frames 1 to 5 at 100 ms each to mark them as reachable.
				activenode1.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				break;
			case 2:
				player.setPosition(activenode3.getX()+27, activenode3.getY());
				player.stopAnimation(10);
				biofight.setPosition(30,262);
				biobio.setPosition(160,262);
				biomenu.setPosition(290,262);
				removeEnemy(enemy2);
				AnimateEnemySprite(enemy3);
				AnimateEnemySprite(enemy4);
				activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				storytext = this.getResources().getString(R.string.bioH_story);
				monstername = this.getResources().getString(R.string.bioH_name);
				monsterHeightStat = this.getResources().getString(R.string.bioH_height);
				monsterWeightStat = this.getResources().getString(R.string.bioH_weight);
				monsterTypeStat = this.getResources().getString(R.string.bioH_type);
				monsterRandom = this.getResources().getString(R.string.bioH_randomfactheader);
				portraitfile = "enemyportraitA.png";

				break;
			case 3:
				player.setPosition(activenode4.getX()+27, activenode4.getY());
				player.stopAnimation(10);
				biofight.setPosition(30,262);
				biobio.setPosition(160,262);
				biomenu.setPosition(290,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode5.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				// arrow1 is only shown once the tutorial counter is at least 20.
				if(currentPlayer.getTutorialCompleted()>=20){arrow1.setPosition(400, 30);}

				storytext = this.getResources().getString(R.string.bioI_story);
				monstername = this.getResources().getString(R.string.bioI_name);
				monsterHeightStat = this.getResources().getString(R.string.bioI_height);
				monsterWeightStat = this.getResources().getString(R.string.bioI_weight);
				monsterTypeStat = this.getResources().getString(R.string.bioI_type);
				monsterRandom = this.getResources().getString(R.string.bioI_randomfactheader);
				portraitfile = "enemyportraitF.png";
				break;
			case 15:

				player.setPosition(activenode5.getX()+27, activenode5.getY());
				player.stopAnimation(10);
				// From node 15 on, mapcamera moves to x = 718. From node 19 on, it moves to x =
				// 1170.
				mapcamera.setPosition(718, 10);
				arrow2.setPosition(510,30);
				biofight.setPosition(30,262);
				biobio.setPosition(160,262);
				biomenu.setPosition(290,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				removeEnemy(enemy5);
				AnimateEnemySprite(enemy6);
				AnimateEnemySprite(enemy7);
				AnimateEnemySprite(enemy8);
				activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				storytext = this.getResources().getString(R.string.bio15_story);
				monstername = this.getResources().getString(R.string.bio15_name);
				monsterHeightStat = this.getResources().getString(R.string.bio15_height);
				monsterWeightStat = this.getResources().getString(R.string.bio15_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio15_type);
				monsterRandom = this.getResources().getString(R.string.bio15_randomfactheader);
				portraitfile = "enemyportrait15.png";
				break;

			case 16:
				player.setPosition(activenode6.getX()+27, activenode6.getY());
				mapcamera.setPosition(718, 10);
				player.stopAnimation(10);
				biofight.setPosition(510,262);
				biobio.setPosition(640,262);
				biomenu.setPosition(770,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				removeEnemy(enemy5);
				removeEnemy(enemy6);
				AnimateEnemySprite(enemy7);
				AnimateEnemySprite(enemy8);
				activenode5.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode7.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				AnimateEnemySprite(enemy6);
				AnimateEnemySprite(enemy7);
				storytext = this.getResources().getString(R.string.bio16_story);
				monstername = this.getResources().getString(R.string.bio16_name);
				monsterHeightStat = this.getResources().getString(R.string.bio16_height);
				monsterWeightStat = this.getResources().getString(R.string.bio16_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio16_type);
				monsterRandom = this.getResources().getString(R.string.bio16_randomfactheader);
				portraitfile = "enemyportrait16.png";
				break;

			case 17:
				player.setPosition(activenode7.getX()+27, activenode7.getY());
				mapcamera.setPosition(718, 10);
				player.stopAnimation(10);
				biofight.setPosition(510,262);
				biobio.setPosition(640,262);
				biomenu.setPosition(770,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				removeEnemy(enemy5);
				removeEnemy(enemy6);
				removeEnemy(enemy7);
				AnimateEnemySprite(enemy8);
				activenode6.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode8.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				storytext = this.getResources().getString(R.string.bio17_story);
				monstername = this.getResources().getString(R.string.bio17_name);
				monsterHeightStat = this.getResources().getString(R.string.bio17_height);
				monsterWeightStat = this.getResources().getString(R.string.bio17_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio17_type);
				monsterRandom = this.getResources().getString(R.string.bio17_randomfactheader);
				portraitfile = "enemyportrait17.png";
				break;

			case 18:
				player.setPosition(activenode8.getX()+27, activenode8.getY());
				mapcamera.setPosition(718, 10);
				player.stopAnimation(10);
				biofight.setPosition(510,262);
				biobio.setPosition(640,262);
				biomenu.setPosition(770,262);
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
				activenode9.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				// arrow3 only appears at player level 11 or higher. It then pulses between scale
				// 0.85 and 0.7, 0.4 s each way, for a 0.8 s loop.
				if(currentPlayer.getCurrentLevel()>=11){
					arrow3.setPosition(880, 30);
					arrow3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.4f, .85f, .7f), new ScaleModifier(.4f, .7f, .85f))));
				}

				storytext = this.getResources().getString(R.string.bio18_story);
				monstername = this.getResources().getString(R.string.bio18_name);
				monsterHeightStat = this.getResources().getString(R.string.bio18_height);
				monsterWeightStat = this.getResources().getString(R.string.bio18_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio18_type);
				monsterRandom = this.getResources().getString(R.string.bio18_randomfactheader);
				portraitfile = "enemyportrait18.png";
				break;
			case 19:
				player.setPosition(activenode9.getX()+27, activenode9.getY());
				mapcamera.setPosition(1170, 10);
				player.stopAnimation(10);
				biofight.setPosition(990,262);
				biobio.setPosition(1120,262);
				biomenu.setPosition(1250,262);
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
				// arrow4 first moves over 0.4 s, then keeps pulsing with the same 0.8 s scale loop
				// as arrow3.
				arrow4.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(.4f, 940, 940, 360, 225), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.4f, .85f, .7f), new ScaleModifier(.4f, .7f, .85f)))));
				activenode8.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode10.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				storytext = this.getResources().getString(R.string.bio19_story);
				monstername = this.getResources().getString(R.string.bio19_name);
				monsterHeightStat = this.getResources().getString(R.string.bio19_height);
				monsterWeightStat = this.getResources().getString(R.string.bio19_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio19_type);
				monsterRandom = this.getResources().getString(R.string.bio19_randomfactheader);
				portraitfile = "enemyportrait19.png";
				break;
			case 20:
				player.setPosition(activenode10.getX()+27, activenode10.getY());
				mapcamera.setPosition(1170, 10);
				player.stopAnimation(10);
				biofight.setPosition(990,262);
				biobio.setPosition(1120,262);
				biomenu.setPosition(1250,262);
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
				activenode9.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				activenode11.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				storytext = this.getResources().getString(R.string.bio20_story);
				monstername = this.getResources().getString(R.string.bio20_name);
				monsterHeightStat = this.getResources().getString(R.string.bio20_height);
				monsterWeightStat = this.getResources().getString(R.string.bio20_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio20_type);
				monsterRandom = this.getResources().getString(R.string.bio20_randomfactheader);
				portraitfile = "enemyportrait20.png";
				break;
			case 21:
				player.setPosition(activenode11.getX()+27, activenode11.getY());
				mapcamera.setPosition(1170, 10);
				player.stopAnimation(10);
				biofight.setPosition(990,262);
				biobio.setPosition(1120,262);
				biomenu.setPosition(1250,262);
				removeEnemy(enemy2);
				removeEnemy(enemy3);
				removeEnemy(enemy4);
				removeEnemy(enemy5);
				removeEnemy(enemy6);
				removeEnemy(enemy7);
				removeEnemy(enemy8);
				removeEnemy(enemy9);
				removeEnemy(enemy10);
				// At node 21 every enemy, the boss included, is parked and no node ahead is lit.
				removeEnemy(boss);
				activenode10.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				storytext = this.getResources().getString(R.string.bio21_story);
				monstername = this.getResources().getString(R.string.bio21_name);
				monsterHeightStat = this.getResources().getString(R.string.bio21_height);
				monsterWeightStat = this.getResources().getString(R.string.bio21_weight);
				monsterTypeStat = this.getResources().getString(R.string.bio21_type);
				monsterRandom = this.getResources().getString(R.string.bio21_randomfactheader);
				portraitfile = "enemyportrait21.png";
				break;
			default: // no node reached yet: walk the player in to the first node
				// No node reached yet: the player walks in from x = -50, just left of the map, to
				// node 1 (offset +27 like the other cases) over 1.8 seconds. portraitfile and the
				// bio strings are left as they were, so loadMonster needs one of the numbered
				// cases to have run first.
				PathModifier.Path entrypath = new PathModifier.Path(2).to(-50, activenode1.getY()).to(activenode1.getX()+27, activenode1.getY());
				player.registerEntityModifier(new PathModifier(1.8f, entrypath, null, new PathModifier.IPathModifierListener() {

					@Override
					public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

					}

					@Override
					public void onPathWaypointStarted(PathModifier pPathModifier,
													  IEntity pEntity, int pWaypointIndex) {
						switch (pWaypointIndex) {
							case (0):
								player.animate(new long[]{200, 200, 200, 200, 200}, 5, 9, true);
								// Resetting both node values as the walk starts makes later reads
								// of the node see 0, the same unvisited state that led here.
								currentPlayer.setPreviousNode(0);
								currentPlayer.setCurrentMap3Node(0);
								break;
							case (1):
								player.animate(new long[]{200, 200, 200, 200, 200}, 5, 9, true);
								break;
						}
					}

					@Override
					public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {}

					@Override
					public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
						player.stopAnimation(10);

						// Only node 2 is lit after the walk-in, marking it as the next node the
						// player can reach.
						activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					}
				}));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The music pauses before the engine stops, so nothing plays while the scene is frozen.
		if(soundstatus == 0){
			battlemusicplayer.pause();
		}else if (soundstatus == 1){

		}
		mEngine.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(soundstatus == 0){
			battlemusicplayer.play();

		}
		// The engine starts again only after the music call, mirroring onPause.
		mEngine.start();
	}

	@Override
	public void onStop(){
		super.onStop();
		if(soundstatus == 0){
			battlemusicplayer.pause();
		}else if (soundstatus == 1){

		}
		mEngine.stop();
	}

	@Override
	public void onStart(){
		super.onStart();

	}

	@Override
	public void onRestart(){
		super.onRestart();
		// onRestart is followed by onStart and onResume, and onResume also calls play.
		if(soundstatus == 0){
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
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Drops the node's text. The fields stay null until NPCPositioner fills them again.
	 */
	public void stringKiller(){
		storytext = null;
		monstername = null;
		monsterHeightStat = null;
		monsterWeightStat = null;
		monsterTypeStat = null;
		monsterRandom = null;
	}

	/**
	 * Clearing modifiers first stops a running loop or path from moving the sprite again after it
	 * is parked at (0, 450).
	 */
	public void removeEnemy(Sprite targetSprite)
	{
		targetSprite.clearEntityModifiers();
		targetSprite.setPosition(0, 450);
	}

	/**
	 * Builds the portrait for the current node. portraitfile must already be set by NPCPositioner,
	 * and mMainScene must exist.
	 */
	public void loadMonster(){

		// The 155 x 155 atlas holds one portrait image, placed at its top-left corner.
		this.mEnemyPortraitTexture = new BitmapTextureAtlas(this.getTextureManager(), 155, 155, TextureOptions.BILINEAR);
		this.mPortraitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mEnemyPortraitTexture, this, portraitfile, 0, 0);

		mEngine.getTextureManager().loadTexture(mEnemyPortraitTexture);
		// The sprite starts at (400, 500), at half scale and fully transparent. It stays invisible
		// until something else changes its alpha.
		portraitdisplay = new Sprite(400, 500, mPortraitTextureRegion, vbo);
		portraitdisplay.clearEntityModifiers();
		portraitdisplay.setScale(0.5f);
		portraitdisplay.setAlpha(0);


		mMainScene.attachChild(portraitdisplay);
	}

	/**
	 * Undoes loadMonster by moving the portrait away, removing it and freeing its texture.
	 */
	public void DynamicUnloader(){
		// If loadMonster has not run, portraitdisplay is null. The NullPointerException is then
		// swallowed and the texture is not unloaded either.
		try {
			portraitdisplay.clearEntityModifiers();
			portraitdisplay.setPosition(0, 700);
			removeSprite(portraitdisplay);

			mEngine.getTextureManager().unloadTexture(mEnemyPortraitTexture);
		} catch(NullPointerException n){
		}
	}
}
