package com.DrariVan.BioSwordSaga;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Map 3A screen. Each navigate method walks the player between two nodes, but only when the player
 * stands exactly on the start node.
 */
public class Map3A extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {
	
	/**
	 * Shared player state. Its level and tutorial progress gate the moves, and node numbers are
	 * written back to it.
	 */
	private com.DrariVan.BioSwordSaga.Player currentPlayer = com.DrariVan.BioSwordSaga.Player.getPlayer();

	// These are shape objects, which aren't sprites

	private Rectangle mapcamera;

	// Map Objects

	private Sprite arrow1; // Arrow textures pointing along the map route
	private Sprite arrow2;
	private Sprite arrow3;
	private Sprite arrow4;

	private AnimatedSprite player;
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

	private Sprite teleport;

	/**
	 * A node animates frames 1 to 5 while it is the next stop, and stopAnimation(0) returns it to
	 * frame 0.
	 */
	private AnimatedSprite activenode3;
	private AnimatedSprite activenode4;
	private AnimatedSprite activenode5;
	private AnimatedSprite activenode6;
	private AnimatedSprite activenode7;
	private AnimatedSprite activenode8;
	private AnimatedSprite activenode9;
	private AnimatedSprite activenode10;

	//Story Strings
	private String storytext;
	private String monstername;
	private String portraitfile;
	private String monsterHeightStat;
	private String monsterWeightStat;
	private String monsterTypeStat;
	private String monsterRandom;

	private void navigateNode5A()
	{
		// The walk starts only when the player sprite sits exactly on node 4's spot (node X + 27,
		// same Y) and tutorial step 19 is reached. While the player is still moving this exact
		// float match fails, so a call mid-walk does nothing.
		if (player.getX() == activenode4.getX() + 27
				&& player.getY() == activenode4.getY()
				&& currentPlayer.getTutorialCompleted() >= 19) {

			// Four points make three legs, so onPathWaypointStarted reports only indices 0 to 2.
			// The middle leg, from node X + 240 to node X + 400, is walked with the player hidden.
			PathModifier.Path path2 = new PathModifier.Path(4).to(activenode4.getX() + 27,
					activenode4.getY())
					.to(activenode4.getX() + 240, activenode4.getY())
					.to(activenode4.getX() + 400, activenode5.getY())
					.to(activenode5.getX() + 27, activenode5.getY());

			player.registerEntityModifier(new PathModifier(4.5f, path2, null,
					new PathModifier.IPathModifierListener() {

						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {

						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

							// Case 0 sets up the trip. Case 1 hides the player behind a teleport
							// flash. Case 2 shows the player again, with a second flash at the far
							// end.
							switch (pWaypointIndex) {

							case 0:
								// Frames 5 to 9 at 100 ms each loop every 0.5 s. navigateNode4A
								// uses frames 15 to 19 for the reverse direction.
								player.animate(new long[] { 100, 100, 100,
										100, 100 }, 5, 9, true);
								activenode3.stopAnimation(0);
								activenode4.stopAnimation(0);
								currentPlayer.setPreviousNode(3);
								// Node numbers are saved when the walk starts, not on arrival.
								currentPlayer.setCurrentMap3Node(15);
								
								// Story and stat fields are overwritten with monster 15's text
								// here, at departure.
								stringKiller();
								storytext = getResources().getString(
										R.string.bio15_story);
								monstername = getResources().getString(
										R.string.bio15_name);
								monsterHeightStat = getResources().getString(
										R.string.bio15_height);
								monsterWeightStat = getResources().getString(
										R.string.bio15_weight);
								monsterTypeStat = getResources().getString(
										R.string.bio15_type);
								monsterRandom = getResources().getString(
										R.string.bio15_randomfactheader);
								portraitfile = "enemyportrait15.png";
								finishMiniHUD();
								activenode4.stopAnimation(0);
								
								AnimateEnemySprite(enemy5);
								AnimateEnemySprite(enemy6);
								AnimateEnemySprite(enemy7);
								AnimateEnemySprite(enemy8);

								break;

							case 1:
								player.stopAnimation(0);
								player.setAlpha(0);
								teleport.setAlpha(1);
								// The flash goes 30 left of and 20 above the point where the
								// player vanishes (X + 210 against X + 240). It fades over 0.8 s
								// and is then moved to (100, 600).
								teleport.registerEntityModifier(new SequenceEntityModifier(
										new ParallelEntityModifier(
												new MoveModifier(
														.1f,
														activenode4.getX() + 210,
														activenode4.getX() + 210,
														activenode4.getY() - 20,
														activenode4.getY() - 20),
												new AlphaModifier(.8f, 1, 0)),
										new ParallelEntityModifier(
												new MoveModifier(.1f, 100, 100,
														600, 600))));

								break;

							case 2:
								player.setAlpha(1);
								player.animate(new long[] { 100, 100, 100, 100,
										100 }, 5, 9, true);
								teleport.setAlpha(1);
								teleport.registerEntityModifier(new SequenceEntityModifier(
										new ParallelEntityModifier(
												new MoveModifier(
														.1f,
														activenode4.getX() + 370,
														activenode4.getX() + 370,
														activenode5.getY() - 20,
														activenode5.getY() - 20),
												new AlphaModifier(.8f, 1, 0)),
										new ParallelEntityModifier(
												new MoveModifier(.1f, 100, 100,
														600, 600))));

								break;

							
							}
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {

							// The player stands on frame 10 when not moving.
							player.stopAnimation(10);
							// The reached node stops at frame 0, and the next node starts its
							// frame 1 to 5 loop to mark it as the next stop.
							activenode5.stopAnimation(0);
							activenode6.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							
							// Stops the enemy 2 to 4 animations that navigateNode4A starts.
							enemy2.clearEntityModifiers();
							enemy3.clearEntityModifiers();
							enemy4.clearEntityModifiers();
							
							// Level 14 gets the bio scene and level 15 or above gets the mini HUD.
							// Below 14 neither branch runs, so arrow 2 is not brought in.
							if (currentPlayer.getCurrentLevel() == 14) {
								startBioScene(483);
								// Arrow 2 drops from y -60 to 30 at x 510 in 0.4 s. It then pulses
								// between scale 0.75 and 0.7 forever, one cycle every 0.8 s.
								arrow2.registerEntityModifier(new SequenceEntityModifier(
										new MoveModifier(.4f, 510, 510, -60, 30),
										new LoopEntityModifier(
												new SequenceEntityModifier(
														new ScaleModifier(.4f,
																.75f, .7f),
														new ScaleModifier(.4f,
																.7f, .75f)))));
							}

							if (currentPlayer.getCurrentLevel() >= 15) {

								startMiniHUD2();
								arrow2.registerEntityModifier(new SequenceEntityModifier(
										new MoveModifier(.4f, 510, 510, -60, 30),
										new LoopEntityModifier(
												new SequenceEntityModifier(
														new ScaleModifier(.4f,
																.75f, .7f),
														new ScaleModifier(.4f,
																.7f, .75f)))));
							}

							removeEnemy(enemy5);

						}

					}));

			arrow1.clearEntityModifiers(); // Removes pulsing from original first
											// arrow and sends it on its way
			arrow1.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(.1f, arrow1.getScaleX(), .75f),
					new MoveModifier(.4f, 400, 400, 30, -60)));

			// The camera pans from x 208 to 720 in 4 s, half a second before the 4.5 s walk ends.
			mapcamera.registerEntityModifier(new MoveModifier(4, 208, 720, 10,
					10));

		}
	}
	
	
private void navigateNode4A()
{
	// There is no tutorial or level check here. The route is the navigateNode5A path in reverse.
	if (player.getX() == activenode5.getX() + 27
			&& player.getY() == activenode5.getY()) {

		PathModifier.Path path2 = new PathModifier.Path(4).to(activenode5.getX() + 27,
				activenode5.getY())
				.to(activenode4.getX() + 400, activenode5.getY())
				.to(activenode4.getX() + 240, activenode4.getY())
				.to(activenode4.getX() + 27, activenode4.getY());

		player.registerEntityModifier(new PathModifier(3.5f, path2, null,
				new PathModifier.IPathModifierListener() {

					@Override
					public void onPathStarted(PathModifier pPathModifier,
							IEntity pEntity) {

					}

					@Override
					public void onPathWaypointFinished(PathModifier pPathModifier,
							IEntity pEntity, int pWaypointIndex) {

					}

					@Override
					public void onPathWaypointStarted(PathModifier pPathModifier,
							IEntity pEntity, int pWaypointIndex) {

						switch (pWaypointIndex) {

						case 0:
							player.animate(new long[] { 100, 100, 100,
									100, 100 }, 15, 19, true);
							currentPlayer.setPreviousNode(15);
							currentPlayer.setCurrentMap3Node(3);
							
							stringKiller();
							storytext = getResources().getString(
									R.string.bioC_story);
							monstername = getResources().getString(
									R.string.bioC_name);
							monsterHeightStat = getResources().getString(
									R.string.bioC_height);
							monsterWeightStat = getResources().getString(
									R.string.bioC_weight);
							monsterTypeStat = getResources().getString(
									R.string.bioC_type);
							monsterRandom = getResources().getString(
									R.string.bioC_randomfactheader);
							portraitfile = "enemyportraitC.png";
							finishMiniHUD2();
							activenode4.stopAnimation(0);
							activenode5.stopAnimation(0);
							activenode6.stopAnimation(0);
							AnimateEnemySprite(enemy2);
							AnimateEnemySprite(enemy3);
							AnimateEnemySprite(enemy4);
							arrow2.clearEntityModifiers();
							arrow2.registerEntityModifier(new SequenceEntityModifier(
				 					new ScaleModifier(.1f, arrow1.getScaleX(), .75f),
					 				new MoveModifier(.4f, 510, 510, 30, -60)));

							break;

						case 1:
							player.stopAnimation(0);
							player.setAlpha(0);
							teleport.setAlpha(1);
							// This mirrors navigateNode5A: the first flash now appears at X + 370,
							// where the player vanishes, and the second at X + 210, where the
							// player returns.
							teleport.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new MoveModifier(
													.1f,
													activenode4.getX() + 370,
													activenode4.getX() + 370,
													activenode5.getY() - 20,
													activenode5.getY() - 20),
											new AlphaModifier(.8f, 1, 0)),
									new ParallelEntityModifier(
											new MoveModifier(.1f, 100, 100,
													600, 600))));

							break;

						case 2:
							player.setAlpha(1);
							player.animate(new long[] { 100, 100, 100, 100,
									100 }, 15, 19, true);
							teleport.setAlpha(1);
							teleport.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new MoveModifier(
													.1f,
													activenode4.getX() + 210,
													activenode4.getX() + 210,
													activenode4.getY() - 20,
													activenode4.getY() - 20),
											new AlphaModifier(.8f, 1, 0)),
									new ParallelEntityModifier(
											new MoveModifier(.1f, 100, 100,
													600, 600))));

							break;

					
						}
					}

					@Override
					public void onPathFinished(PathModifier pPathModifier,
							IEntity pEntity) {
						// Arrow 1 comes back down from y -60 to 30 and resumes pulsing, here
						// between 0.85 and 0.7.
						arrow1.registerEntityModifier(new SequenceEntityModifier(
								new MoveModifier(.4f, 400, 400, -60, 30),
								new LoopEntityModifier(new SequenceEntityModifier(
										new ScaleModifier(.4f, .85f, .7f),
										new ScaleModifier(.4f, .7f, .85f)))));
						activenode3.animate(new long[] { 100, 100, 100, 100, 100 }, 1, 5, true);
						player.stopAnimation(10);
						// Stops the enemy 5 to 7 animations started in navigateNode5A.
						enemy5.clearEntityModifiers();
						enemy6.clearEntityModifiers();
						enemy7.clearEntityModifiers();
						
						startMiniHUD();

					}

				}));

		// This walk lasts 3.5 s but the camera pans for 4.3 s, so the camera is still moving when
		// onPathFinished runs.
		mapcamera.registerEntityModifier(new MoveModifier(4.3f, 720, 208, 10, 10));

	}
}


private void navigateNode9A()
{
	// The walk needs exact arrival on node 8's spot and level 18 or higher.
	if (player.getX() == activenode8.getX() + 27
			&& player.getY() == activenode8.getY()
			&& currentPlayer.getCurrentLevel() >= 18) {
		
		// The route climbs 90 above node 8, crosses to node 9's X, then drops to node 9's Y. The
		// middle leg is the hidden one.
		PathModifier.Path path2 = new PathModifier.Path(4).to(
				activenode8.getX() + 27, activenode8.getY())
				.to(activenode8.getX() + 27, activenode8.getY() - 90)
				.to(activenode9.getX() + 27, activenode8.getY() - 90)
				.to(activenode9.getX() + 27, activenode9.getY());

		player.registerEntityModifier(new PathModifier(5f, path2, null,
				new PathModifier.IPathModifierListener() {

					@Override
					public void onPathStarted(PathModifier pPathModifier,
							IEntity pEntity) {

					}

					@Override
					public void onPathWaypointFinished(PathModifier pPathModifier,
							IEntity pEntity, int pWaypointIndex) {

					}

					@Override
					public void onPathWaypointStarted(PathModifier pPathModifier,
							IEntity pEntity, int pWaypointIndex) {

						switch (pWaypointIndex) {

						case 0:
							player.animate(new long[] { 100, 100, 100,
									100, 100 }, 0, 4, true);
							activenode7.stopAnimation(0);
							activenode8.stopAnimation(0);
							currentPlayer.setPreviousNode(18);
							currentPlayer.setCurrentMap3Node(19);
							
							stringKiller();
							storytext = getResources().getString(
									R.string.bio19_story);
							monstername = getResources().getString(
									R.string.bio19_name);
							monsterHeightStat = getResources().getString(
									R.string.bio19_height);
							monsterWeightStat = getResources().getString(
									R.string.bio19_weight);
							monsterTypeStat = getResources().getString(
									R.string.bio19_type);
							monsterRandom = getResources().getString(
									R.string.bio19_randomfactheader);
							portraitfile = "enemyportrait19.png";
							finishMiniHUD2();
							AnimateEnemySprite(enemy9);
							AnimateEnemySprite(enemy10);
							AnimateEnemySprite(boss);

							break;

						case 1:
							player.stopAnimation(10);
							player.setAlpha(0);
							teleport.setAlpha(1);
							// The flash sits at node X + 10, Y - 100, just above the raised corner
							// at Y - 90.
							teleport.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new MoveModifier(
													.1f,
													activenode8.getX() + 10,
													activenode8.getX() + 10,
													activenode8.getY() - 100,
													activenode8.getY() - 100),
											new AlphaModifier(.8f, 1, 0)),
									new ParallelEntityModifier(
											new MoveModifier(.1f, 100, 100,
													600, 600))));

							break;

						case 2:
							player.animate(new long[] { 100, 100, 100, 100, 100 },
									0, 4, true);
							player.setAlpha(1);
							teleport.setAlpha(1);
							teleport.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new MoveModifier(
													.1f,
													activenode9.getX() + 10,
													activenode9.getX() + 10,
													activenode6.getY() - 100,
													activenode6.getY() - 100),
											new AlphaModifier(.8f, 1, 0)),
									new ParallelEntityModifier(
											new MoveModifier(.1f, 100, 100,
													600, 600))));

							break;

						
						}
					}

					@Override
					public void onPathFinished(PathModifier pPathModifier,
							IEntity pEntity) {
						player.stopAnimation(10);
						activenode10.animate(new long[] { 100, 100, 100, 100,
								100 }, 1, 5, true);
						enemy5.clearEntityModifiers();
						enemy6.clearEntityModifiers();
						enemy7.clearEntityModifiers();
						
						removeEnemy(enemy9);
						
						// Level 18 opens the bio scene and level 19 or above opens the third mini
						// HUD. Arrow 4 below is shown at any level.
						if (currentPlayer.getCurrentLevel() == 18) {
							
							startBioScene(934);

						} else if (currentPlayer.getCurrentLevel() >= 19) {
							startMiniHUD3();
						}

						
						 // Arrow 4 slides from y 360 up to 225 at x 935 over 0.6 s, then pulses
						 // between 0.85 and 0.7.
						 arrow4.registerEntityModifier(new SequenceEntityModifier(
						 new MoveModifier(.6f, 935, 935, 360, 225),
						 new LoopEntityModifier(new SequenceEntityModifier(
						 new ScaleModifier(.4f, .85f, .7f),
						 new ScaleModifier(.4f, .7f, .85f)))));
						 
					}

				}));

		arrow3.clearEntityModifiers(); // Removes pulsing from the arrow
										// and sends it on its way
		arrow3.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(.1f, arrow3.getScaleX(), .75f),
				new MoveModifier(.4f, 880, 880, 30, -60)));

		// The camera pans from x 720 to 1170 in 4 s, against a 5 s walk.
		mapcamera.registerEntityModifier(new MoveModifier(4, 720, 1170, 10,
				10));
	}
}

	
}
