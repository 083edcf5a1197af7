package com.DrariVan.BioSwordSaga;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Moves the player between map 3 nodes 15 to 18, drawn as activenode5 to activenode8. Each
 * navigateNodeN moves the player onto one node from whichever neighbour they stand on.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	
	private String portraitfile;
	private String storytext, monstername, monsterHeightStat, monsterWeightStat, monsterTypeStat, monsterRandom;
	private AnimatedSprite player, activenode5, activenode6, activenode7, activenode8;
	private Sprite enemy6, enemy7, enemy8;
	private Sprite arrow1, arrow2, arrow3;
	private Sprite teleport;
	
	
	/**
	 * Level and node progress live on the shared Player rather than in this activity.
	 */
	private Player currentPlayer = Player.getPlayer(); //get the current player instance

	private void navigateNode5() {
		if (player.getX() == activenode6.getX()+27 && player.getY() == activenode6.getY()) {
			// Four points make three segments, so onPathWaypointStarted reports indices 0, 1 and
			// 2. The count passed to Path must equal the number of to() calls. The route rises 90
			// above node 6, jumps to node 5's X + 130, then walks to the rest spot at X + 27.
			PathModifier.Path path5 = new PathModifier.Path(4).to(activenode6.getX()+27, activenode6.getY()).to(activenode6.getX()+27, activenode6.getY()-90).to(activenode5.getX()+130, activenode5.getY()).to(activenode5.getX()+27, activenode5.getY());

			player.registerEntityModifier(new PathModifier(2.9f, path5, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						// There is one duration per frame. Frames 0 to 4 are five frames, so five
						// 100 ms entries give a 500 ms loop. A new frame range needs a matching
						// array length.
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 0, 4, true);
						activenode5.stopAnimation(0);
						activenode7.stopAnimation(0);
						// Progress is written when the move starts, before the player arrives.
						currentPlayer.setPreviousNode(16);
						currentPlayer.setCurrentMap3Node(15);
						// This runs before the six text fields and the portrait are replaced with
						// this node's bio.
						stringKiller();
						storytext = getResources().getString(R.string.bio15_story);
						monstername = getResources().getString(R.string.bio15_name);
						monsterHeightStat = getResources().getString(R.string.bio15_height);
						monsterWeightStat = getResources().getString(R.string.bio15_weight);
						monsterTypeStat = getResources().getString(R.string.bio15_type);
						monsterRandom = getResources().getString(R.string.bio15_randomfactheader);
						portraitfile = "enemyportrait15.png";
						finishMiniHUD();

						break;
					case 1:
						player.stopAnimation(0);
						// The player is hidden for the long jump between waypoints 1 and 2, and
						// the teleport sprite flashes where they leave.
						player.setAlpha(0f);
						teleport.setAlpha(1f);
						teleport.registerEntityModifier(
								new SequenceEntityModifier(
									new ParallelEntityModifier(new MoveModifier(0.1f, (activenode6.getX()+10), (activenode6.getX()+10), (activenode6.getY()-100), (activenode6.getY()-100)), new AlphaModifier(0.8f, 1.0f, 0.0f)),
									new ParallelEntityModifier(new MoveModifier(0.1f, 100f, 100f, 600f, 600f))
								));
						break;
					case 2:
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 15, 19, true);
						// The player reappears for the last segment, with a flash beside node 5.
						player.setAlpha(1f);
						teleport.setAlpha(1f);
						teleport.registerEntityModifier(
								new SequenceEntityModifier(
									new ParallelEntityModifier(new MoveModifier(0.1f, (activenode5.getX()+100), (activenode5.getX()+100), (activenode5.getY()-20), (activenode5.getY()-20)), new AlphaModifier(0.8f, 1.0f, 0.0f)),
									new ParallelEntityModifier(new MoveModifier(0.1f, 100f, 100f, 600f, 600f))
								));
						break;
					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {

				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					// Frame 10 is held as the resting pose. The node just left loops frames 1 to 5
					// because it can be entered again.
					player.stopAnimation(10);
					activenode6.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					startMiniHUD2();
					// Old modifiers are cleared first so an earlier looping pulse can't run
					// alongside this one. The arrow drops from y -60 to 30, then pulses between
					// scale 0.75 and 0.7 without end.
					arrow2.clearEntityModifiers();
					arrow2.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f, 510f, 510f, -60f, 30f), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.75f, 0.7f), new ScaleModifier(0.4f, 0.7f, 0.75f)))
					));

				}
			}));
		}
	}

	private void navigateNode6() {
		// Moving forward onto node 16 needs a level of at least 15. Coming back from node 17 (the
		// else-if below) has no level check. The float comparisons match only when the player
		// rests exactly at node X + 27, so a call made while the player is between nodes does
		// nothing.
		if (player.getX() == activenode5.getX()+27 && player.getY() == activenode5.getY() && (currentPlayer.getCurrentLevel() >= 15)) {
			PathModifier.Path path6 = new PathModifier.Path(4).to(activenode5.getX()+27, activenode5.getY()).to(activenode5.getX()+128, activenode5.getY()).to(activenode6.getX()+27, activenode6.getY()-90).to(activenode6.getX()+27, activenode6.getY());

			player.registerEntityModifier(new PathModifier(2.9f, path6, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 5, 9, true);
						activenode5.stopAnimation(0);
						currentPlayer.setPreviousNode(15);
						currentPlayer.setCurrentMap3Node(16);
						stringKiller();
						storytext = getResources().getString(R.string.bio16_story);
						monstername = getResources().getString(R.string.bio16_name);
						monsterHeightStat = getResources().getString(R.string.bio16_height);
						monsterWeightStat = getResources().getString(R.string.bio16_weight);
						monsterTypeStat = getResources().getString(R.string.bio16_type);
						monsterRandom = getResources().getString(R.string.bio16_randomfactheader);
						portraitfile = "enemyportrait16.png";
						finishMiniHUD2();
						// This cancels the looping pulse, snaps the scale back to 0.75 and slides
						// the arrow from y 30 up to -60.
						arrow2.clearEntityModifiers();
						arrow2.registerEntityModifier(
								new SequenceEntityModifier (
										new ScaleModifier(0.1f, arrow2.getScaleX(), 0.75f),
										new MoveModifier(0.4f, 510f, 510f, 30f, -60f)
								));
						break;
					case 1:
						player.setAlpha(0f);
						player.stopAnimation(0);
						teleport.setAlpha(1f);
						teleport.registerEntityModifier(
								new SequenceEntityModifier(
									new ParallelEntityModifier(new MoveModifier(0.1f, (activenode5.getX()+100), (activenode5.getX()+100), (activenode5.getY()-20), (activenode5.getY()-20)), new AlphaModifier(0.8f, 1.0f, 0.0f)),
									new ParallelEntityModifier(new MoveModifier(0.1f, 100f, 100f, 600f, 600f))
								));
						break;
					case 2:
						player.setAlpha(1f);
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 10, 14, true);
						teleport.setAlpha(1f);
						teleport.registerEntityModifier(
								new SequenceEntityModifier(
									new ParallelEntityModifier(new MoveModifier(0.1f, (activenode6.getX()+10), (activenode6.getX()+10), (activenode6.getY()-100), (activenode6.getY()-100)), new AlphaModifier(0.8f, 1.0f, 0.0f)),
									new ParallelEntityModifier(new MoveModifier(0.1f, 100f, 100f, 600f, 600f))
								));
						break;

					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {

				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					player.stopAnimation(10);
					activenode5.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode7.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					// The occupied node holds frame 0 while both of its neighbours loop.
					activenode6.stopAnimation(0);
					removeEnemy(enemy6);
					// Forward moves only start when the level is at least the previous node, so
					// this is true only when the level equals the previous node, meaning this node
					// is not yet cleared. For example, level 15 arriving at node 16 opens the bio
					// scene, while level 17 arriving at node 16 shows the mini HUD.
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap3Node()) {
						startBioScene(483);
					} else {
						startMiniHUD2();
					}
				}
			}));
		} else if (player.getX() == activenode7.getX()+27 && player.getY() == activenode7.getY()) {

			// Two points make one segment, so only waypoint index 0 is reported.
			PathModifier.Path path6a = new PathModifier.Path(2).to(activenode7.getX()+27, activenode7.getY()).to(activenode6.getX()+27, activenode6.getY());

			player.registerEntityModifier(new PathModifier(1.5f, path6a, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 15, 19, true);
						activenode8.stopAnimation(0);
						activenode6.stopAnimation(0);
						currentPlayer.setPreviousNode(17);
						currentPlayer.setCurrentMap3Node(16);
						stringKiller();
						storytext = getResources().getString(R.string.bio16_story);
						monstername = getResources().getString(R.string.bio16_name);
						monsterHeightStat = getResources().getString(R.string.bio16_height);
						monsterWeightStat = getResources().getString(R.string.bio16_weight);
						monsterTypeStat = getResources().getString(R.string.bio16_type);
						monsterRandom = getResources().getString(R.string.bio16_randomfactheader);
						portraitfile = "enemyportrait16.png";
						finishMiniHUD2();
						break;
					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {
				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					player.stopAnimation(10);
					activenode5.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode7.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					startMiniHUD2();
				}
			}));
		}
	}

	private void navigateNode7() {
		// Moving forward onto node 17 needs a level of at least 16.
		if (player.getX() == activenode6.getX()+27 && player.getY() == activenode6.getY() && (currentPlayer.getCurrentLevel() >= 16)) {

			PathModifier.Path path7 = new PathModifier.Path(2).to(activenode6.getX()+27, activenode6.getY()).to(activenode7.getX()+27, activenode7.getY());

			player.registerEntityModifier(new PathModifier(1.5f, path7, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 5, 9, true);
						activenode5.stopAnimation(0);
						currentPlayer.setPreviousNode(16);
						currentPlayer.setCurrentMap3Node(17);
						stringKiller();
						storytext = getResources().getString(R.string.bio17_story);
						monstername = getResources().getString(R.string.bio17_name);
						monsterHeightStat = getResources().getString(R.string.bio17_height);
						monsterWeightStat = getResources().getString(R.string.bio17_weight);
						monsterTypeStat = getResources().getString(R.string.bio17_type);
						monsterRandom = getResources().getString(R.string.bio17_randomfactheader);
						portraitfile = "enemyportrait17.png";
						finishMiniHUD2();
						break;
					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {

				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					player.stopAnimation(10);
					activenode6.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode8.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode7.stopAnimation(0);
					removeEnemy(enemy7);
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap3Node()) {
						startBioScene(483);
					} else {
						startMiniHUD2();
					}
				}
			}));
		} else if (player.getX() == activenode8.getX()+27 && player.getY() == activenode8.getY()) {

			PathModifier.Path path7a = new PathModifier.Path(2).to(activenode8.getX()+27, activenode8.getY()).to(activenode7.getX()+27, activenode7.getY());

			player.registerEntityModifier(new PathModifier(1.2f, path7a, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						player.animate(new long[] { 100, 100, 100, 100, 100 }, 15, 19, true);
						currentPlayer.setPreviousNode(18);
						currentPlayer.setCurrentMap3Node(17);
						stringKiller();
						storytext = getResources().getString(R.string.bio17_story);
						monstername = getResources().getString(R.string.bio17_name);
						monsterHeightStat = getResources().getString(R.string.bio17_height);
						monsterWeightStat = getResources().getString(R.string.bio17_weight);
						monsterTypeStat = getResources().getString(R.string.bio17_type);
						monsterRandom = getResources().getString(R.string.bio17_randomfactheader);
						portraitfile = "enemyportrait17.png";
						finishMiniHUD2();
						arrow3.clearEntityModifiers();
						arrow3.registerEntityModifier(
								new SequenceEntityModifier (
										new ScaleModifier(0.1f, arrow3.getScaleX(), 0.75f),
										new MoveModifier(0.4f, 880f, 880f, 30f, -60f)
								));
						break;
					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {

				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					activenode8.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode6.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					activenode7.stopAnimation(0);
					player.stopAnimation(10);
					startMiniHUD2();			
				}
			}));
		}
	}

	private void navigateNode8() {
		// Node 18 has only node 7 as a neighbour, and entering it needs a level of at least 17.
		if (player.getX() == activenode7.getX()+27 && player.getY() == activenode7.getY() && (currentPlayer.getCurrentLevel() >= 17)) {

			// This is an L-shaped route: first along node 7's X to node 8's Y, then across to node
			// 8. Three points give waypoints 0 and 1.
			PathModifier.Path path8 = new PathModifier.Path(3).to(activenode7.getX()+27, activenode7.getY()).to(activenode7.getX()+27, activenode8.getY()).to(activenode8.getX()+27, activenode8.getY());

			player.registerEntityModifier(new PathModifier(1.5f, path8, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
					switch (pWaypointIndex) {
					case 0:
						player.animate(new long[] { 100, 100, 100, 100, 100}, 10, 14, true);
						activenode6.stopAnimation(0);
						activenode8.stopAnimation(0);
						currentPlayer.setPreviousNode(17);
						currentPlayer.setCurrentMap3Node(18);
						stringKiller();
						storytext = getResources().getString(R.string.bio18_story);
						monstername = getResources().getString(R.string.bio18_name);
						monsterHeightStat = getResources().getString(R.string.bio18_height);
						monsterWeightStat = getResources().getString(R.string.bio18_weight);
						monsterTypeStat = getResources().getString(R.string.bio18_type);
						monsterRandom = getResources().getString(R.string.bio18_randomfactheader);
						portraitfile = "enemyportrait18.png";
						finishMiniHUD2();
						break;
					case 1:
						// Walk frames change for the second leg.
						player.animate(new long[] { 100, 100, 100, 100, 100}, 5, 9, true);
						break;
					}
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier,
						IEntity pEntity) {

				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier,
						IEntity pEntity, int pWaypointIndex) {

				}

				@Override
				public void onPathFinished(PathModifier pPathModifier,
						IEntity pEntity) {
					activenode7.animate(new long[] {100, 100, 100, 100, 100}, 1, 5, true);
					player.stopAnimation(10);
					removeEnemy(enemy8);
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap3Node()) {
						startBioScene(483);
					} else {
						arrow3.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f, 880f, 880f, -60f, 30f), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f), new ScaleModifier(0.4f, 0.7f, 0.85f))))
						);
						startMiniHUD2();
					}
				}
			}));
		}
	}
}
