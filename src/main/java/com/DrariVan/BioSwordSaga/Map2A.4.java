package com.DrariVan.BioSwordSaga;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Map screen for nodes 8 to 11 of the second map. Each navigateNodeN method walks the player
 * sprite to activenodeN along a fixed orthogonal path, then updates progress and the HUD. Map2
 * node numbers map to sprites as activenode5=8, activenode6=9, activenode7=10, activenode8=11.
 */
public class Map2A extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {

	/**
	 * These fields describe the node being walked to. They are reassigned when a walk starts, so
	 * by the end of the path they already hold the destination's text and portrait.
	 */
	private String storytext;
	private String monstername;
	private String monsterHeightStat;
	private String monsterWeightStat;
	private String monsterTypeStat;
	private String monsterRandom;
	private String portraitfile;

	private AnimatedSprite player;

	private Sprite enemy6;
	private Sprite enemy7;
	private Sprite enemy8;

	private Sprite arrow1;
	private Sprite arrow2;
	private Sprite arrow3;

	private AnimatedSprite activenode5;
	private AnimatedSprite activenode6;
	private AnimatedSprite activenode7;
	private AnimatedSprite activenode8;

	/**
	 * Shared progress object; the current and previous node and the level are read from and
	 * written to it.
	 */
	private Player currentPlayer = Player.getPlayer();

	private void navigateNode5() {


		// The player stands 27 px right of a node's X. The exact float comparison only matches
		// when idle on a node, so no new walk can start while a path is still running.
		if (player.getX() == activenode6.getX() + 27
				&& player.getY() == activenode6.getY()) {

			// Path capacity must equal the number of to() points. Each point except the last
			// starts one segment, so a 3-point path has waypoints 0 and 1.
			Path path = new Path(3)
					.to(activenode6.getX() + 27, activenode6.getY())
					.to(activenode6.getX() + 27, activenode5.getY())
					.to(activenode5.getX() + 27, activenode5.getY());

			player.registerEntityModifier(new PathModifier(3f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							// Waypoint 0 fires as soon as the walk starts, so node bookkeeping
							// happens before the player arrives. Later cases only swap the walking
							// frame range to suit the next segment.
							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 0, 4, true);
								// Frame 0 is the idle look of a node; frames 1 to 5 looping mark a
								// node as reachable. Nodes not adjacent to the destination are
								// reset here.
								activenode5.stopAnimation(0);
								activenode7.stopAnimation(0);
								// Moving backward from 9 to 8; no level check is needed to return.
								currentPlayer.setPreviousNode(9);
								currentPlayer.setCurrentMap2Node(8);



								stringKiller();

								storytext = getResources().getString(
										R.string.bio8_story);
								monstername = getResources().getString(
										R.string.bio8_name);
								monsterHeightStat = getResources().getString(
										R.string.bio8_height);
								monsterWeightStat = getResources().getString(
										R.string.bio8_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio8_type);
								monsterRandom = getResources().getString(
										R.string.bio8_randomfactheader);
								portraitfile = "enemyportrait8.png";

								finishMiniHUD();

								break;

							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 15, 19, true);

								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							// Frame 10 is the resting frame used at the end of every walk.
							player.stopAnimation(10);

							activenode6.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							startMiniHUD2();

							arrow2.clearEntityModifiers();
							// Clearing first prevents a previous slide or pulse on the arrow from
							// running alongside this one. The move keeps X at 510 and slides Y
							// from -60 to 30.
							arrow2.registerEntityModifier(new SequenceEntityModifier(

							new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f),

							new MoveModifier(0.4f, 510, 510, -60, 30)));

						}
					}));
		}

	}

	private void navigateNode6() {

		// Forward moves are gated by level: reaching node 9 needs level 8 or more, node 10 needs
		// 9, and node 11 needs 10. Moving back never needs a level.
		if (player.getX() == activenode5.getX() + 27
				&& player.getY() == activenode5.getY()
				&& currentPlayer.getCurrentLevel() >=8) {

			Path path = new Path(3)
					.to(activenode5.getX() + 27, activenode5.getY())
					.to(activenode6.getX() + 27, activenode5.getY())
					.to(activenode6.getX() + 27, activenode6.getY());

			player.registerEntityModifier(new PathModifier(2f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 5, 9, true);
								activenode5.stopAnimation(0);
								// Previous node records where the walk came from, here node 8.
								currentPlayer.setPreviousNode(8);
								currentPlayer.setCurrentMap2Node(9);


								stringKiller();

								storytext = getResources().getString(
										R.string.bio9_story);
								monstername = getResources().getString(
										R.string.bio9_name);
								monsterHeightStat = getResources().getString(
										R.string.bio9_height);
								monsterWeightStat = getResources().getString(
										R.string.bio9_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio9_type);
								monsterRandom = getResources().getString(
										R.string.bio9_randomfactheader);
								portraitfile = "enemyportrait9.png";

								finishMiniHUD2();

								arrow2.clearEntityModifiers();
								arrow2.registerEntityModifier(new SequenceEntityModifier(

								new ScaleModifier(0.1f, arrow1.getScaleX(),
										0.75f),

								new MoveModifier(0.4f, 510, 510, 30, -60)));

								break;

							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 10, 14, true);

								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							player.stopAnimation(10);

							activenode5.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode7.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode6.stopAnimation(0);

							// The enemy sprite is removed on every arrival, including repeat
							// visits after it was already beaten.
							removeEnemy(enemy6);

							// The gate above guarantees level >= node - 1. This test is true only
							// when level equals node - 1, the first arrival before the node's
							// encounter. Example: level 8 arriving at node 9 gives 8 < 9, so the
							// bio scene starts. At level 9 or above, the HUD opens instead.
							if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap2Node()) {

								startBioScene(483);

							} else {

								startMiniHUD2();

							}

						}
					}));
		} else if (player.getX() == activenode7.getX() + 27
				&& player.getY() == activenode7.getY()) {

			// Backward route from node 10 to 9 detours to 25 px left of node 9's X, so it needs 4
			// points and three segments.
			Path path = new Path(4)
					.to(activenode7.getX() + 27, activenode7.getY())
					.to(activenode6.getX() - 25, activenode7.getY())
					.to(activenode6.getX() - 25, activenode6.getY())
					.to(activenode6.getX() + 27, activenode6.getY());

			player.registerEntityModifier(new PathModifier(2.3f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 5, 9, true);
								activenode8.stopAnimation(0);
								activenode6.stopAnimation(0);
								// Arriving from node 10, so previous is 10 while the destination
								// is still 9.
								currentPlayer.setPreviousNode(10);
								currentPlayer.setCurrentMap2Node(9);
	

	

								stringKiller();

								storytext = getResources().getString(
										R.string.bio9_story);
								monstername = getResources().getString(
										R.string.bio9_name);
								monsterHeightStat = getResources().getString(
										R.string.bio9_height);
								monsterWeightStat = getResources().getString(
										R.string.bio9_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio9_type);
								monsterRandom = getResources().getString(
										R.string.bio9_randomfactheader);
								portraitfile = "enemyportrait9.png";

								finishMiniHUD2();

								break;
							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 0, 4, true);

								break;

							case 2:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 5, 9, true);
								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							player.stopAnimation(10);

							activenode5.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode7.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							startMiniHUD2();
						}
					}));

		}

	}

	private void navigateNode7() {

		if (player.getX() == activenode6.getX() + 27
				&& player.getY() == activenode6.getY()
				&& currentPlayer.getCurrentLevel() >=9) {

			// Same detour as the return route from node 10, walked in reverse; three segments mean
			// waypoints 0 to 2.
			Path path = new Path(4)
					.to(activenode6.getX() + 27, activenode6.getY())
					.to(activenode6.getX() - 25, activenode6.getY())
					.to(activenode6.getX() - 25, activenode7.getY())
					.to(activenode7.getX() + 27, activenode7.getY());

			player.registerEntityModifier(new PathModifier(3f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 15, 19, true);
								activenode5.stopAnimation(0);
								currentPlayer.setPreviousNode(9);
								currentPlayer.setCurrentMap2Node(10);

	

								stringKiller();

								storytext = getResources().getString(
										R.string.bio10_story);
								monstername = getResources().getString(
										R.string.bio10_name);
								monsterHeightStat = getResources().getString(
										R.string.bio10_height);
								monsterWeightStat = getResources().getString(
										R.string.bio10_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio10_type);
								monsterRandom = getResources().getString(
										R.string.bio10_randomfactheader);
								portraitfile = "enemyportrait10.png";

								finishMiniHUD2();

								break;

							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 10, 14, true);

								// The arrow slide is triggered on the second segment rather than
								// at the start of the walk.
								arrow2.clearEntityModifiers();
								arrow2.registerEntityModifier(new SequenceEntityModifier(

								new ScaleModifier(0.1f, arrow1.getScaleX(),
										0.75f),

								new MoveModifier(0.4f, 510, 510, 30, -60)));

								break;

							case 2:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 15, 19, true);

								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							player.stopAnimation(10);

							activenode6.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode8.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode7.stopAnimation(0);

							removeEnemy(enemy7);

							if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap2Node()) {

								startBioScene(483);

							} else {

								startMiniHUD2();

							}

						}
					}));
		} else if (player.getX() == activenode8.getX() + 27
				&& player.getY() == activenode8.getY()) {

			// Return route from node 11 to 10; node 11 is the last node handled on this screen, so
			// no forward gate applies here.
			Path path = new Path(3)
					.to(activenode8.getX() + 27, activenode8.getY())
					.to(activenode7.getX() + 27, activenode8.getY())
					.to(activenode7.getX() + 27, activenode7.getY());

			player.registerEntityModifier(new PathModifier(2.2f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 15, 19, true);
								currentPlayer.setPreviousNode(11);
								currentPlayer.setCurrentMap2Node(10);
	
								stringKiller();

								storytext = getResources().getString(
										R.string.bio10_story);
								monstername = getResources().getString(
										R.string.bio10_name);
								monsterHeightStat = getResources().getString(
										R.string.bio10_height);
								monsterWeightStat = getResources().getString(
										R.string.bio10_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio10_type);
								monsterRandom = getResources().getString(
										R.string.bio10_randomfactheader);
								portraitfile = "enemyportrait10.png";

								finishMiniHUD2();

								// Arrow3 sits at X 880 and slides out from Y 30 to -60 when the
								// player leaves node 11.
								arrow3.clearEntityModifiers();
								arrow3.registerEntityModifier(new SequenceEntityModifier(

								new ScaleModifier(0.1f, arrow3.getScaleX(),
										0.75f),

								new MoveModifier(0.4f, 880, 880, 30, -60)));

								break;

							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 0, 4, true);

	

								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							// Activenode8 stays highlighted after leaving, so the player can walk
							// back to node 11.
							activenode8.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode6.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							activenode7.stopAnimation(0);

							player.stopAnimation(10);

							startMiniHUD2();

						}
					}));

		}

	}

	private void navigateNode8() {

		if (player.getX() == activenode7.getX() + 27
				&& player.getY() == activenode7.getY()
				&& currentPlayer.getCurrentLevel() >= 10) {

			// Forward to node 11 goes vertical first, then horizontal, the mirror of the return
			// path.
			Path path = new Path(3)
					.to(activenode7.getX() + 27, activenode7.getY())
					.to(activenode7.getX() + 27, activenode8.getY())
					.to(activenode8.getX() + 27, activenode8.getY());

			player.registerEntityModifier(new PathModifier(2f, path, null,
					new IPathModifierListener() {

						@Override
						public void onPathStarted(final PathModifier pPathModifier,
								final IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								final PathModifier pPathModifier,
								final IEntity pEntity, final int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {

							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 10, 14, true);
								activenode6.stopAnimation(0);
								activenode8.stopAnimation(0);
								currentPlayer.setPreviousNode(10);
								currentPlayer.setCurrentMap2Node(11);
	

								stringKiller();

								storytext = getResources().getString(
										R.string.bio11_story);
								monstername = getResources().getString(
										R.string.bio11_name);
								monsterHeightStat = getResources().getString(
										R.string.bio11_height);
								monsterWeightStat = getResources().getString(
										R.string.bio11_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio11_type);
								monsterRandom = getResources().getString(
										R.string.bio11_randomfactheader);
								portraitfile = "enemyportrait11.png";

								finishMiniHUD2();

								break;

							case 1:
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 5, 9, true);

								break;

							}

						}

						@Override
						public void onPathFinished(final PathModifier pPathModifier,
								final IEntity pEntity) {

							activenode7.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							player.stopAnimation(10);

							removeEnemy(enemy8);

							if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap2Node()) {

								startBioScene(483);

							} else {

								// Only after the node's encounter is already done does arrow3
								// slide in to Y 30, then pulse between scale 0.85 and 0.7 without
								// end until its modifiers are cleared.
								arrow3.registerEntityModifier(new SequenceEntityModifier(

								new MoveModifier(0.4f, 880, 880, -60, 30),

								new LoopEntityModifier(
										new SequenceEntityModifier(

										new ScaleModifier(0.4f, 0.85f, 0.7f),

										new ScaleModifier(0.4f, 0.7f, 0.85f)))));


								startMiniHUD2();

							}

						}
					}));

		}

	}

}
