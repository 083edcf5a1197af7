package com.DrariVan.BioSwordSaga;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Map screen with five nodes in a chain, 1-2-3-4-5. Each navigateNodeN walks the player to node N,
 * but only from a node next to N. From anywhere else the call does nothing.
 */
public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	/**
	 * A node loops frames 1 to 5 while it sits next to the player's node, and rests on frame 0
	 * otherwise.
	 */
	private AnimatedSprite activenode1;
	private AnimatedSprite activenode2;
	private AnimatedSprite activenode3;
	private AnimatedSprite activenode4;
	private AnimatedSprite activenode5;

	private String monstername;
	private String monsterHeightStat;
	private String monsterWeightStat;
	private String monsterTypeStat;
	private String monsterRandom;
	private String portraitfile;
	private String storytext;

	private Sprite arrow1;
	private Sprite enemy2;
	private Sprite enemy3;
	private Sprite enemy4;

	private AnimatedSprite player;

	private Player currentPlayer = Player.getPlayer();

	private void navigateNode1() {
		// The player stands 27 units right of a node's x, at the node's y. This exact float match
		// holds only because every path ends on that same offset point, so the 27 must change
		// everywhere or nowhere.
		if (player.getX() == activenode2.getX() + 27
				&& player.getY() == activenode2.getY()) {
			// Path(n) must hold exactly as many points as there are to() calls. The first point is
			// the start, so waypoint 0 is the first leg and its listener fires as the walk begins.
			PathModifier.Path path = new PathModifier.Path(2).to(activenode2.getX() + 27,
					activenode2.getY()).to(activenode1.getX() + 27,
					activenode1.getY());
			player.registerEntityModifier(new PathModifier(1.1f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							// Waypoint 0 runs at departure. Closing the HUD, saving the node and
							// stopping the origin's neighbours all happen before the player moves.
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										15, 19, true);
								currentPlayer.setPreviousNode(0);
								// Nodes are counted from 0 here, so activenode1 is 0 and
								// activenode4 is 3.
								currentPlayer.setCurrentMap2Node(0);
								activenode1.stopAnimation(0);
								activenode3.stopAnimation(0);
								finishMiniHUD();
								break;
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										10, 14, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							// Frame 10 opens the 10 to 14 run played on the last leg, so the
							// player comes to rest in that pose.
							player.stopAnimation(10);

							activenode2.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
						}
					}));
		}
	}

	private void navigateNode2() {
		if (player.getX() == activenode1.getX() + 27
				&& player.getY() == activenode1.getY()) {
			PathModifier.Path path = new PathModifier.Path(2).to(activenode1.getX() + 27,
					activenode1.getY()).to(activenode2.getX() + 27,
					activenode2.getY());
			player.registerEntityModifier(new PathModifier(1.1f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										5, 9, true);
								activenode2.stopAnimation(0);
								currentPlayer.setPreviousNode(0);
								currentPlayer.setCurrentMap2Node(1);
								// The enemy details are loaded at departure, before the walk ends
								// and the HUD or bio scene opens.
								stringKiller();
								storytext = getResources().getString(
										R.string.bioD_story);
								monstername = getResources().getString(
										R.string.bioD_name);
								monsterHeightStat = getResources().getString(
										R.string.bioD_height);
								monsterWeightStat = getResources().getString(
										R.string.bioD_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioD_type);
								monsterRandom =  getResources().getString(
										R.string.bioD_randomfactheader);
								// Portrait letters do not follow the bio letters: bioD uses
								// portrait F, bioE uses E and bioF uses D.
								portraitfile = "enemyportraitF.png";
								break;
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										10, 14, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							player.stopAnimation(10);
							removeEnemy(enemy2);
							activenode1.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							activenode3.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							// ***** Tutorial Progression
							if (currentPlayer.getTutorialCompleted() < 10) {
								// While the tutorial counter is under 10, arriving here opens the
								// bio scene instead of the HUD. navigateNode3 will not leave node
								// 2 until the counter reaches 10.
								startBioScene(0);
							} else {
								startMiniHUD();
							}
						}
					}));
		} else if (player.getX() == activenode3.getX() + 27
				&& player.getY() == activenode3.getY()) {
			// This path turns one corner. It runs along node 3's row to node 2's column, then
			// along that column. navigateNode3 goes back through the same corner.
			PathModifier.Path path = new PathModifier.Path(3).to(activenode3.getX() + 27,
					activenode3.getY())
					.to(activenode2.getX() + 27, activenode3.getY())
					.to(activenode2.getX() + 27, activenode2.getY());
			player.registerEntityModifier(new PathModifier(1.6f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										15, 19, true);
								activenode2.stopAnimation(0);
								activenode4.stopAnimation(0);
								currentPlayer.setPreviousNode(2);
								currentPlayer.setCurrentMap2Node(1);
								stringKiller();
								storytext = getResources().getString(
										R.string.bioD_story);
								monstername = getResources().getString(
										R.string.bioD_name);
								monsterHeightStat = getResources().getString(
										R.string.bioD_height);
								monsterWeightStat = getResources().getString(
										R.string.bioD_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioD_type);
								monsterRandom =  getResources().getString(
										R.string.bioD_randomfactheader);
								portraitfile = "enemyportraitF.png";
								finishMiniHUD();
								break;
								
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										0, 4, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							activenode1.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							activenode3.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							player.stopAnimation(10);
							startMiniHUD();
						}
					}));
		}
	}

	private void navigateNode3() {
		// The tutorial gate applies only when leaving node 2. Coming from node 4 is never blocked.
		if (player.getX() == activenode2.getX() + 27
				&& player.getY() == activenode2.getY() && currentPlayer.getTutorialCompleted() >= 10) {
			PathModifier.Path path = new PathModifier.Path(3).to(activenode2.getX() + 27,
					activenode2.getY())
					.to(activenode2.getX() + 27, activenode3.getY())
					.to(activenode3.getX() + 27, activenode3.getY());
			player.registerEntityModifier(new PathModifier(1.8f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										10, 14, true);
								activenode1.stopAnimation(0);
								activenode3.stopAnimation(0);
								currentPlayer.setPreviousNode(1);
								currentPlayer.setCurrentMap2Node(2);
								stringKiller();
								storytext = getResources().getString(
										R.string.bioE_story);
								monstername = getResources().getString(
										R.string.bioE_name);
								monsterHeightStat = getResources().getString(
										R.string.bioE_height);
								monsterWeightStat = getResources().getString(
										R.string.bioE_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioE_type);
								monsterRandom =  getResources().getString(
										R.string.bioE_randomfactheader);
								portraitfile = "enemyportraitE.png";
								finishMiniHUD();
								break;
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										5, 9, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							activenode2.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							activenode4.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							player.stopAnimation(10);
							removeEnemy(enemy3);

							// ***** Tutorial Progression
							if (currentPlayer.getTutorialCompleted() < 11) {
								// Below 11 the bio scene opens instead of the HUD, and
								// navigateNode4 keeps node 4 locked until the counter reaches 11.
								startBioScene(0);
							} else {
								startMiniHUD();
							}
						}
					}));
		} else if (player.getX() == activenode4.getX() + 27
				&& player.getY() == activenode4.getY()) {
			PathModifier.Path path = new PathModifier.Path(3).to(activenode4.getX() + 27,
					activenode4.getY())
					.to(activenode3.getX() + 27, activenode4.getY())
					.to(activenode3.getX() + 27, activenode3.getY());
			player.registerEntityModifier(new PathModifier(2f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[] { 80, 80, 80, 80, 100 }, 15,
										19, true);
								activenode3.stopAnimation(0);
								activenode5.stopAnimation(0);
								currentPlayer.setPreviousNode(3);
								currentPlayer.setCurrentMap2Node(2);
								stringKiller();
								storytext = getResources().getString(
										R.string.bioE_story);
								monstername = getResources().getString(
										R.string.bioE_name);
								monsterHeightStat = getResources().getString(
										R.string.bioE_height);
								monsterWeightStat = getResources().getString(
										R.string.bioE_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioE_type);
								monsterRandom =  getResources().getString(
										R.string.bioE_randomfactheader);
								portraitfile = "enemyportraitE.png";
								finishMiniHUD();
								// Clearing first drops any looping pulse still on the arrow. The
								// arrow then slides over 0.4 s from y 30 to y -60 at its current
								// x.
								arrow1.clearEntityModifiers();
								arrow1.registerEntityModifier(new MoveModifier(	0.4f, arrow1.getX(), arrow1.getX(), 30, -60));					
								break;
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										10, 14, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							activenode4.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							activenode2.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							player.stopAnimation(10);
							startMiniHUD();
						}
					}));
		}
	}

	private void navigateNode4() {
		if (player.getX() == activenode3.getX() + 27
				&& player.getY() == activenode3.getY() && currentPlayer.getTutorialCompleted() >= 11) {
			PathModifier.Path path = new PathModifier.Path(3).to(activenode3.getX() + 27,
					activenode3.getY())
					.to(activenode3.getX() + 27, activenode4.getY())
					.to(activenode4.getX() + 27, activenode4.getY());
			player.registerEntityModifier(new PathModifier(2f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[] { 90, 90, 90, 90, 100 }, 0,
										4, true);
								activenode2.stopAnimation(0);
								activenode4.stopAnimation(0);
								currentPlayer.setPreviousNode(2);
								currentPlayer.setCurrentMap2Node(3);
								stringKiller();
								storytext = getResources().getString(
										R.string.bioF_story);
								monstername = getResources().getString(
										R.string.bioF_name);
								monsterHeightStat = getResources().getString(
										R.string.bioF_height);
								monsterWeightStat = getResources().getString(
										R.string.bioF_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioF_type);
								monsterRandom =  getResources().getString(
										R.string.bioF_randomfactheader);
								portraitfile = "enemyportraitD.png";
								finishMiniHUD();
								break;
							case 1:
								player.animate(
										new long[] { 80, 80, 80, 80, 100 }, 5,
										9, true);
								break;
							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							player.stopAnimation(10);
							removeEnemy(enemy4);
							activenode3.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							activenode5.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);

							// ***** Tutorial Progression
							if  (currentPlayer.getTutorialCompleted() >= 12) {
								// From 12 on, the arrow slides in at x 400 from y -60 to y 30. It
								// then pulses forever between scale 0.85 and 0.7, taking 0.4 s
								// each way, so one cycle lasts 0.8 s.
								arrow1.registerEntityModifier(new SequenceEntityModifier(
										new MoveModifier(
												0.4f, 400, 400, -60, 30), new LoopEntityModifier(
														new SequenceEntityModifier(
																new ScaleModifier(
																		0.4f, 0.85f, .7f), 
																		new ScaleModifier(
																				0.4f, .7f, .85f)))));		
							}
							
							// Below 12 the bio scene opens instead of the HUD.
							if (currentPlayer.getTutorialCompleted() < 12) {
								startBioScene(0);
							} else {
								startMiniHUD();
							}
						}
					}));
		} else if (player.getX() == activenode5.getX() + 27
				&& player.getY() == activenode5.getY()) {			
			// The walk from node 5 does not go straight. It passes the fixed screen points
			// (300,50), (90,50) and (90,109), which do not follow the nodes if they move. Path(5)
			// holds the two node points plus these three.
			PathModifier.Path path = new PathModifier.Path(5).to(activenode5.getX() + 27,
					activenode5.getY()).to(300, 50).to(90, 50).to(90, 109).to(activenode4.getX() + 27, activenode4.getY());
			player.registerEntityModifier(new PathModifier(3.4f, path, null,
					new PathModifier.IPathModifierListener() {
						@Override
						public void onPathStarted(PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
							// Five points give four legs, waypoints 0 to 3, spread over 3.4 s. The
							// arrow starts its pulse on leg 1, and the player slides the last leg
							// on frame 10.
							switch (pWaypointIndex) {
							case 0:
								player.animate(
										new long[]{100, 100, 100, 100, 100}, 0, 4, true);
								activenode4.stopAnimation(0);
								currentPlayer.setPreviousNode(8);
								currentPlayer.setCurrentMap2Node(3);
								stringKiller();
								storytext = getResources().getString(
										R.string.bioF_story);
								monstername = getResources().getString(
										R.string.bioF_name);
								monsterHeightStat = getResources().getString(
										R.string.bioF_height);
								monsterWeightStat = getResources().getString(
										R.string.bioF_weight);
								monsterTypeStat = getResources().getString(
										R.string.bioF_type);
								monsterRandom =  getResources().getString(
										R.string.bioF_randomfactheader);
								portraitfile = "enemyportraitD.png";
								finishMiniHUD();
								break;
							case 1:
								player.animate(
										new long[] { 100, 100, 100, 100, 100 },
										15, 19, true);
								arrow1.registerEntityModifier(new SequenceEntityModifier(
										new MoveModifier(
												0.4f, 400, 400, -60, 30), new LoopEntityModifier(
														new SequenceEntityModifier(
																new ScaleModifier(
																		0.4f, 0.85f, .7f), 
																		new ScaleModifier(
																				0.4f, .7f, .85f)))));
										
								break;
							case 2:
								player.animate(
										new long[] {100, 100, 100, 100, 100}, 10, 14, true);
								break;
							case 3:
								player.stopAnimation(10);
								break;
							}							
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier, IEntity pEntity,
								int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(PathModifier pPathModifier,
								IEntity pEntity) {
							activenode5.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);	
							activenode3.animate(new long[] { 100, 100, 100,
									100, 100 }, 1, 5, true);
							player.stopAnimation(10);									
							startMiniHUD();
						}

					}));
		}
	}

}
