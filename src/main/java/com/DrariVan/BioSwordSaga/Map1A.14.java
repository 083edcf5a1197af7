package com.DrariVan.BioSwordSaga;

import android.os.Bundle;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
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

public class Map1A extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {

	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	
	private int soundstatus = 0;

	private static int ChatTracker;
	private Player currentPlayer = Player.getPlayer();

	private Rectangle mapcamera;

	// Map Objects

	private Scene mMainScene;
	private AnimatedSprite player;
	private VertexBufferObjectManager vbo;

	private Sprite arrow1;
	private Sprite arrow2;
	private Sprite arrow3;
	private Sprite arrow4;

	// BattleMapSprites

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

	// NodeSprites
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

	// StatBasedGUI
	private Sprite biofight;
	private Sprite biobio;
	private Sprite biomenu;

	// MonsterPortrait
	private BitmapTextureAtlas mEnemyPortraitTexture;
	private ITextureRegion mPortraitTextureRegion;
	private Sprite portraitdisplay;

	// MonsterStats
	private String storytext;
	private String monstername;
	private String monsterHeightStat;
	private String monsterWeightStat;
	private String monsterTypeStat;
	private String monsterRandom;
	private String portraitfile;

	// PlayerPositioner

	private void NPCPositioner() {

		// Places the player, the three GUI buttons, the camera and the enemies from the node saved
		// on the shared player. Each case from 2 on moves enemy2 up to the node's own enemy off
		// the map, so cleared enemies stay gone on return. Any value outside 1 to 11, including 0,
		// falls to the default entry walk.
		switch (currentPlayer.getCurrentMap1Node()) {

		case 1:
			player.setPosition(145, 220);
			player.stopAnimation(10);

			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio1_story);
			monstername = getResources().getString(R.string.bio1_name);
			monsterHeightStat = getResources().getString(R.string.bio1_height);
			monsterWeightStat = getResources().getString(R.string.bio1_weight);
			monsterTypeStat = getResources().getString(R.string.bio1_type);
			monsterRandom = getResources().getString(
					R.string.bio1_randomfactheader);

			portraitfile = "enemyportrait1.png";

			// Loops tiles 1 to 5 at 100 ms each, a 500 ms cycle. The array needs one duration per
			// tile, so widening the tile range means adding durations too.
			activenode1.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			activenode3.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			break;

		case 2:
			player.setPosition(265, 220);
			player.stopAnimation(10);

			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);

			removeEnemy(enemy2);

			activenode2.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			activenode4.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio2_story);
			monstername = getResources().getString(R.string.bio2_name);
			monsterHeightStat = getResources().getString(R.string.bio2_height);
			monsterWeightStat = getResources().getString(R.string.bio2_weight);
			monsterTypeStat = getResources().getString(R.string.bio2_type);
			monsterRandom = getResources().getString(
					R.string.bio2_randomfactheader);

			portraitfile = "enemyportrait2.png";

			break;

		case 3:
			player.setPosition(90, 110);
			player.stopAnimation(10);

			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);

			removeEnemy(enemy2);
			removeEnemy(enemy3);

			activenode3.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			activenode5.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio3_story);
			monstername = getResources().getString(R.string.bio3_name);
			monsterHeightStat = getResources().getString(R.string.bio3_height);
			monsterWeightStat = getResources().getString(R.string.bio3_weight);
			monsterTypeStat = getResources().getString(R.string.bio3_type);
			monsterRandom = getResources().getString(
					R.string.bio3_randomfactheader);

			portraitfile = "enemyportrait3.png";
			break;

		case 4:
			player.setPosition(300, 50);
			arrow1.setPosition(400, 30);

			player.stopAnimation(10);

			biofight.setPosition(30, 262);
			biobio.setPosition(160, 262);
			biomenu.setPosition(290, 262);

			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);

			activenode4.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio4_story);
			monstername = getResources().getString(R.string.bio4_name);
			monsterHeightStat = getResources().getString(R.string.bio4_height);
			monsterWeightStat = getResources().getString(R.string.bio4_weight);
			monsterTypeStat = getResources().getString(R.string.bio4_type);
			monsterRandom = getResources().getString(
					R.string.bio4_randomfactheader);

			portraitfile = "enemyportrait4.png";

			break;

		case 5:
			player.setPosition(730, 70);
			// From node 5 on, the GUI row moves right by 480 (30 to 510) and from node 8 by 960
			// (30 to 990). Buttons stay 130 apart, so the row keeps the same layout on each camera
			// section.
			mapcamera.setPosition(718, 10);
			arrow2.setPosition(510, 30);
			player.stopAnimation(10);

			biofight.setPosition(510, 262);
			biobio.setPosition(640, 262);
			biomenu.setPosition(770, 262);

			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);

			activenode7.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			AnimateEnemySprite(enemy6);
			AnimateEnemySprite(enemy7);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio5_story);
			monstername = getResources().getString(R.string.bio5_name);
			monsterHeightStat = getResources().getString(R.string.bio5_height);
			monsterWeightStat = getResources().getString(R.string.bio5_weight);
			monsterTypeStat = getResources().getString(R.string.bio5_type);
			monsterRandom = getResources().getString(
					R.string.bio5_randomfactheader);

			portraitfile = "enemyportrait5.png";

			break;

		case 6:
			player.setPosition(605, 195);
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

			activenode6.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			activenode8.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio6_story);
			monstername = getResources().getString(R.string.bio6_name);
			monsterHeightStat = getResources().getString(R.string.bio6_height);
			monsterWeightStat = getResources().getString(R.string.bio6_weight);
			monsterTypeStat = getResources().getString(R.string.bio6_type);
			monsterRandom = getResources().getString(
					R.string.bio6_randomfactheader);
			portraitfile = "enemyportrait6.png";

			break;

		case 7:
			player.setPosition(820, 220);
			mapcamera.setPosition(718, 10);
			player.stopAnimation(10);

			biofight.setPosition(860, 10);
			biofight.setPosition(510, 262);
			biobio.setPosition(640, 262);
			biomenu.setPosition(770, 262);

			// ChatTracker is static, so its value is shared by every instance of this activity and
			// survives recreating it. The exit arrow only appears and pulses once it reaches 4.
			if (ChatTracker >= 4) {
				arrow3.setPosition(880, 30);
				// Pulses the arrow between scale 0.55 and 0.7, taking 0.4 s each way, which gives
				// a 0.8 s loop.
				arrow3.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new ScaleModifier(0.4f, 0.55f, 0.7f),
								new ScaleModifier(0.4f, 0.7f, 0.55f))));

			}

			removeEnemy(enemy2);
			removeEnemy(enemy3);
			removeEnemy(enemy4);
			removeEnemy(enemy5);
			removeEnemy(enemy6);
			removeEnemy(enemy7);

			activenode7.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio5A_story);
			monstername = getResources().getString(R.string.bio5A_name);
			monsterHeightStat = getResources().getString(R.string.bio5A_height);
			monsterWeightStat = getResources().getString(R.string.bio5A_weight);
			monsterTypeStat = getResources().getString(R.string.bio5A_type);
			monsterRandom = getResources().getString(
					R.string.bio5A_randomfactheader);

			portraitfile = "enemyportrait5.png";

			break;

		case 8:
			player.setPosition(1094, 220);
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
			AnimateEnemySprite(enemy9);
			AnimateEnemySprite(enemy10);
			AnimateEnemySprite(boss);

			// The boss-side node only starts animating once ChatTracker is above 5, a stricter
			// limit than the arrow3 check at node 7.
			if (ChatTracker > 5) {
				activenode10.animate(new long[] { 100, 100, 100, 100, 100 }, 1,
						5, true);
			}

			arrow4.setPosition(940, 30);
			arrow4.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f),
							new ScaleModifier(0.4f, 0.7f, 0.85f))));

			// Set stats and portraits

			storytext = getResources().getString(R.string.bioA_story);
			// Nodes 8, 9 and 10 all show the same name string. Only the story, stats and portrait
			// differ between them.
			monstername = getResources().getString(R.string.xylogg_event);
			monsterHeightStat = getResources().getString(R.string.bioA_height);
			monsterWeightStat = getResources().getString(R.string.bioA_weight);
			monsterTypeStat = getResources().getString(R.string.bioA_type);
			monsterRandom = getResources().getString(
					R.string.bioA_randomfactheader);

			portraitfile = "enemyportraitA.png";

			break;

		case 9:
			player.setPosition(1094, 52);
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

			activenode9.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);
			activenode11.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bioB_story);
			monstername = getResources().getString(R.string.xylogg_event);
			monsterHeightStat = getResources().getString(R.string.bioB_height);
			monsterWeightStat = getResources().getString(R.string.bioB_weight);
			monsterTypeStat = getResources().getString(R.string.bioB_type);
			monsterRandom = getResources().getString(
					R.string.bioB_randomfactheader);

			portraitfile = "enemyportraitB.png";

			break;

		case 10:
			player.setPosition(1267, 220);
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

			activenode10.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);
			activenode12.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bioC_story);
			monstername = getResources().getString(R.string.xylogg_event);
			monsterHeightStat = getResources().getString(R.string.bioC_height);
			monsterWeightStat = getResources().getString(R.string.bioC_weight);
			monsterTypeStat = getResources().getString(R.string.bioC_type);
			monsterRandom = getResources().getString(
					R.string.bioC_randomfactheader);

			portraitfile = "enemyportraitC.png";

			break;

		case 11:
			player.setPosition(1267, 87);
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

			activenode11.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5,
					true);

			// Set stats and portraits

			storytext = getResources().getString(R.string.bio7_story);
			monstername = getResources().getString(R.string.bio7_name);
			monsterHeightStat = getResources().getString(R.string.bio7_height);
			monsterWeightStat = getResources().getString(R.string.bio7_weight);
			monsterTypeStat = getResources().getString(R.string.bio7_type);
			monsterRandom = getResources().getString(
					R.string.bio7_randomfactheader);

			portraitfile = "enemyportrait7.png";

			break;

		default:

			// Three waypoints: from 50 px left of the screen to x 39, then a final 1 px step to
			// 40. The last short segment gives waypoint 2, whose start stops the walk cycle before
			// the path ends.
			PathModifier.Path entrypath = new PathModifier.Path(3).to(-50, 220).to(39, 220)
					.to(40, 220);

			player.registerEntityModifier(new PathModifier(1.8f, entrypath, null,
					new PathModifier.IPathModifierListener() {

						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 200, 200, 200, 200,
										200 }, 5, 9, true);
								// Entering by the default path resets both saved nodes to 0, so
								// later lookups see a fresh start.
								currentPlayer.setPreviousNode(0);
								currentPlayer.setCurrentMap1Node(0);
								break;

							case 1:
								// Switches to the walk tiles 10 to 14 for the main segment and
								// lights node 2 as the next target.
								player.animate(new long[] { 200, 200, 200, 200,
										200 }, 10, 14, true);
								activenode2.animate(new long[] { 100, 100,
										100, 100, 100 }, 1, 5, true);
								break;

							case 2:
								player.stopAnimation(10);
								break;
							}
						}

						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							player.stopAnimation(10);
						}
					}));
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Music follows the activity lifecycle only while soundstatus is 0. The branch for 1
		// leaves the shared player alone.
		if (soundstatus == 0) {
			battlemusicplayer.pause();
		} else if (soundstatus == 1) {

		}

		// Stopping the engine halts updates and modifiers while the activity is hidden. onResume
		// starts it again.
		mEngine.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (soundstatus == 0) {
			battlemusicplayer.play();

		}
		mEngine.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (soundstatus == 0) {
			battlemusicplayer.pause();
		} else if (soundstatus == 1) {

		}
		mEngine.stop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();

		// After a restart onResume also runs, so play is called here and again there.
		if (soundstatus == 0) {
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

	///////////////////////////////////////////////////////////////////////////////////
	// Portrait controller

	public void stringKiller() {
		// Clears the text fields only. portraitfile keeps its value, and a default-path entry
		// leaves these fields null until a numbered node sets them.
		storytext = null;
		monstername = null;
		monsterHeightStat = null;
		monsterWeightStat = null;
		monsterTypeStat = null;
		monsterRandom = null;
	}

	public void removeEnemy(Sprite targetSprite) {
		// Modifiers are cleared first so a running pulse or path cannot keep acting on the sprite
		// after it is moved. Moving it to y 450 rather than detaching keeps the field usable. The
		// sprite must not be null.
		targetSprite.clearEntityModifiers();
		targetSprite.setPosition(0, 450);
	}

	public void loadMonster() {
		// Each call creates a new 155x155 atlas and a new sprite. Call DynamicUnloader before
		// loading again, or the previous atlas stays loaded and the old sprite stays attached.
		mEnemyPortraitTexture = new BitmapTextureAtlas(getTextureManager(),
				155, 155, TextureOptions.BILINEAR);

		mPortraitTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mEnemyPortraitTexture, this, portraitfile,
						0, 0);

		mEngine.getTextureManager().loadTexture(mEnemyPortraitTexture);

		// Starts fully transparent at half scale, about 77 by 77 pixels on screen. The caller is
		// expected to fade it in and move it into view.
		portraitdisplay = new Sprite(400, 500, mPortraitTextureRegion, vbo);
		portraitdisplay.clearEntityModifiers();
		portraitdisplay.setScale(0.5f);
		portraitdisplay.setAlpha(0.0f);
		mMainScene.attachChild(portraitdisplay);

	}

	public void DynamicUnloader() {
		try {
			// If no portrait was ever loaded, this first access throws and the catch skips the
			// whole unload. The texture is then only unloaded when the sprite exists.
			portraitdisplay.clearEntityModifiers();
			portraitdisplay.setPosition(0, 700);
			removeSprite(portraitdisplay);

			// Unloading after the sprite is moved and removed keeps the texture from being freed
			// while the sprite can still be drawn.
			mEngine.getTextureManager().unloadTexture(mEnemyPortraitTexture);
		} catch (NullPointerException npe) {

		}
	}

}
