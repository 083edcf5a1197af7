package com.DrariVan.BioSwordSaga;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Map screen activity that moves the player sprite between fixed node coordinates and loads the
 * enemy bio text for the node being reached. A move starts only when the player stands exactly on
 * a node's coordinates, so every path must end on the same values that other moves test for.
 */
public class Map1A extends SimpleBaseGameActivity  implements
	MenuScene.IOnMenuItemClickListener{
	
	private Player currentPlayer = Player.getPlayer();
	private Rectangle mapcamera;
	private Sprite enemy2, enemy3, enemy4,
	enemy5, enemy6, enemy7, arrow1, arrow2;

	private AnimatedSprite player, activenode4, activenode6, activenode7, activenode8;
	private String storytext,monstername,monsterHeightStat,monsterWeightStat,
	monsterTypeStat,monsterRandom,portraitfile;
	/**
	 * This is static, so its value outlives this activity instance and is shared by every
	 * instance. navigateNode6A chooses its closing scene from it.
	 */
	private static int ChatTracker=0;
	
	/*
	 * The navigateNode methods move the player along a path between map nodes
	 * and load the story and stats of the enemy at the node being reached.
	 */
	
	//Navigate from node 7 to node 6.
	private void navigateNode7()
	{
		//Node 7 Top
		if (player.getX()==730 && player.getY()==70 
				&& currentPlayer.getCurrentLevel()>=5) {

					// Path(7) is the point capacity and matches the seven to() calls, so change
					// both together. The final one-pixel step ends the path exactly on (605,195),
					// the start that navigateNode8 compares with ==.
					Path path = new Path(7).to(730, 70).to(730, 170)
							.to(655, 170).to(655,150).to(605, 150)
							.to(605, 194).to(605,195);

					// The 3.5 s is spread over the segments by their length, so the sprite keeps
					// one speed along the whole route.
					player.registerEntityModifier(new PathModifier(3.5f, path,
							null, new IPathModifierListener() {
								@Override
								public void onPathStarted(
										PathModifier pPathModifier,
										IEntity pEntity) {
								}

								@Override
								public void onPathWaypointStarted(
										PathModifier pPathModifier,
										IEntity pEntity, int pWaypointIndex) {
									// Index n is reported when the segment from point n to point
									// n+1 begins, so case 0 runs at the very start of the move.
									switch (pWaypointIndex) {
									case 0:
										// Five 100 ms frames from tiles 10 to 14, looping until
										// the next animate or stopAnimation call.
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 10, 14, true);
										//Leaving Node 7, Stop Animation;
										activenode7.stopAnimation(0);
										// Node state and strings are set at the start of the move,
										// so they are already in place when onPathFinished
										// compares the level against the new node.
										currentPlayer.setPreviousNode(5);
										currentPlayer.setCurrentMap1Node(6);
										// Cleared before the node 6 strings are loaded into the
										// same fields.
										stringKiller();
										storytext=getResources().getString(R.string.bio6_story); 
										monstername=getResources().getString(R.string.bio6_name);
										monsterHeightStat=getResources().getString(R.string.bio6_height);
										monsterWeightStat=getResources().getString(R.string.bio6_weight);
										monsterTypeStat=getResources().getString(R.string.bio6_type);
										monsterRandom=getResources().getString(R.string.bio6_randomfactheader);
										portraitfile = "enemyportrait6.png";
										finishMiniHUD2();
										break;
									case 1:
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 15, 19, true);
										// Cleared first so an earlier looping pulse on arrow2 does
										// not keep running alongside this modifier.
										arrow2.clearEntityModifiers();	
										arrow2.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f,arrow1.getScaleX(),0.75f),new MoveModifier(0.4f, 510,510, 30,-60)));
										break;
									case 2:
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 0, 4, true);
										break;
									case 3:
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 15, 19, true);
										break;
									case 4:
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 10, 14, true);
										break;
									case 5:
										player.animate(new long[] { 100, 100,
												100, 100, 100 }, 10, 14, true);
										break;
									case 6:
										player.stopAnimation(10);
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(
										PathModifier pPathModifier,
										IEntity pEntity, int pWaypointIndex) {
								}

								@Override
								public void onPathFinished(
										PathModifier pPathModifier,
										IEntity pEntity) {
									// Tile 10 is left showing when the player halts.
									player.stopAnimation(10);

									//Node 6 and Node 8 Activate
									activenode6.animate(new long[] { 100, 100,
											100, 100, 100 }, 1, 5, true);
									activenode8.animate(new long[] { 100, 100,
											100, 100, 100 }, 1, 5, true);

									removeEnemy(enemy6);

									// A level below the node number just set shows the bio scene,
									// otherwise the mini HUD opens. With node 6 set at case 0,
									// level 5 gives the bio scene and level 6 or more gives the
									// HUD.
									if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()) {
										startBioScene(483);

									} else {
										startMiniHUD2();

									}

								}
							}));
				} //Node 7 Bottom
					else if (player.getX()==820 && player.getY()==220) {

						// Five points ending on (605,195). As on the top route, the 194 to 195
						// step gives a one-pixel final segment.
						Path path = new Path(5).to(820, 220).to(700,220)
								.to(605, 230).to(605,194).to(605, 195);

								player.registerEntityModifier(new PathModifier(3.8f, path,
										null, new IPathModifierListener() {
											@Override
											public void onPathStarted(
													PathModifier pPathModifier,
													IEntity pEntity) {
											}

											@Override
											public void onPathWaypointStarted(
													PathModifier pPathModifier,
													IEntity pEntity, int pWaypointIndex) {
												switch (pWaypointIndex) {
												case 0:
													player.animate(new long[] { 100, 100,
															100, 100, 100 }, 15, 19, true);
												//Leaving Node 7, Stop Animation;
												activenode7.stopAnimation(0);
												// This route records 7 as the previous node, while
												// the top route records 5.
												currentPlayer.setPreviousNode(7);
												currentPlayer.setCurrentMap1Node(6);
												stringKiller();
												storytext=getResources().getString(R.string.bio6_story); 
												monstername=getResources().getString(R.string.bio6_name);
												monsterHeightStat=getResources().getString(R.string.bio6_height);
												monsterWeightStat=getResources().getString(R.string.bio6_weight);
												monsterTypeStat=getResources().getString(R.string.bio6_type);
												monsterRandom=getResources().getString(R.string.bio6_randomfactheader);
												portraitfile = "enemyportrait6.png";
												finishMiniHUD2();
												break;
												case 1:
													player.animate(new long[] { 100, 100,
															100, 100, 100 }, 15, 19, true);
													break;
												case 2:
													player.animate(new long[] { 100, 100,
															100, 100, 100 }, 0, 4, true);
													break;
												case 3:
													player.animate(new long[] { 100, 100,
															100, 100, 100 }, 10, 14, true);
													break;
												case 4:
													player.stopAnimation(10);
													break;

												}
											}

											@Override
											public void onPathWaypointFinished(
													PathModifier pPathModifier,
													IEntity pEntity, int pWaypointIndex) {
											}

											@Override
											public void onPathFinished(
													PathModifier pPathModifier,
													IEntity pEntity) {

												// Node 8 and Node 6 Activate
												activenode8.animate(new long[] { 100, 100,
														100, 100, 100 }, 1, 5, true);

												activenode6.animate(new long[] { 100, 100,
														100, 100, 100 }, 1, 5, true);

												//Stops Path Animation of the Player
												player.stopAnimation(10);

												if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()) {
													startBioScene(483);

												} else {
													startMiniHUD2();

												}

											}
										}));
					}

	}

	// Navigate from node 6 on to node 7
	private void navigateNode8()
	{
		// Node 8 Bottom
		if (player.getX()==605 && player.getY()==195
				&& currentPlayer.getCurrentLevel()>=6) {
			
			// Ends on (820,220), the point navigateNode7 tests for its bottom route.
			Path path = new Path(5).to(605, 195).to(605, 230).to(700,230)
					.to(819, 221).to(820,220);

			player.registerEntityModifier(new PathModifier(3.0f, path,
					null, new IPathModifierListener() {
						@Override
						public void onPathStarted(
								PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 10, 14, true);
							//Leaving Node 6, Stop Animation;
								activenode6.stopAnimation(0);
								// Both nodes lit on arrival at node 6 go dark when the player
								// leaves it.
								activenode8.stopAnimation(0);
								currentPlayer.setPreviousNode(6);
								currentPlayer.setCurrentMap1Node(7);
								stringKiller();
								storytext=getResources().getString(R.string.bio5A_story); 
								monstername=getResources().getString(R.string.bio5A_name);
								monsterHeightStat=getResources().getString(R.string.bio5A_height);
								monsterWeightStat=getResources().getString(R.string.bio5A_weight);
								monsterTypeStat=getResources().getString(R.string.bio5A_type);
								monsterRandom=getResources().getString(R.string.bio5A_randomfactheader);
								portraitfile = "enemyportrait5.png";
								finishMiniHUD2();
								break;
							case 1:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 5, 9, true);
								
								break;
							case 2:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 5, 9, true);
								break;
							case 3:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 10, 14, true);
								break;
							case 4:
								player.stopAnimation(10);
								break;

							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
						}

						@Override
						public void onPathFinished(
								PathModifier pPathModifier,
								IEntity pEntity) {

							// Node 7 Activates
							activenode7.animate(new long[] { 100, 100,
									100, 100, 100 }, 1, 5, true);

							//Stops Path Animation of the Player
							player.stopAnimation(10);

							removeEnemy(enemy7);
							// Same gate as the other moves: level 6 with node 7 shows the bio
							// scene.
							if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()) {
								startBioScene(483);

							} else {
								startMiniHUD2();

							}

						}
					}));
						}


		}



/*
 * Moves the player from node 4 to node 5. It contains the following:
 * - Specific number of Waypoints for Path Modifier
 * - Player Sprite Animation Texture Coordinates
 * - Movement of Arrow Sprite
 * - Movement and Idle Animation of Enemies
 * - Game will take proper course of action based on ChatTracker.  
 */
	private void navigateNode6A()
	{
		
		//Node 6 Bottom
		if (player.getX()==300 && player.getY()==50 
				&& currentPlayer.getCurrentLevel()>=4) {
			
			// Ends on (730,70), the start tested by both navigateNode7 and navigateNode5A.
			Path path = new Path(6).to(300, 50).to(505, 50)
					.to(650,50).to(650,70).to(729, 70).to(730,70);

			// The five-second path runs longer than the 4 s camera slide registered below, so the
			// camera settles before the player arrives.
			player.registerEntityModifier(new PathModifier(5, path,
					null, new IPathModifierListener() {
						@Override
						public void onPathStarted(
								PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 5, 9, true);
							//Leaving Node 4, Stop Animation;
								activenode4.stopAnimation(0);
								currentPlayer.setPreviousNode(4);
								currentPlayer.setCurrentMap1Node(5);
								stringKiller();
								storytext=getResources().getString(R.string.bio5_story); 
								monstername=getResources().getString(R.string.bio5_name);
								monsterHeightStat=getResources().getString(R.string.bio5_height);
								monsterWeightStat=getResources().getString(R.string.bio5_weight);
								monsterTypeStat=getResources().getString(R.string.bio5_type);
								monsterRandom=getResources().getString(R.string.bio5_randomfactheader);
								portraitfile = "enemyportrait5.png";
								finishMiniHUD();
								// Idle animation starts on the enemies of the next group. The
								// modifiers of the group being left are cleared in onPathFinished.
								AnimateEnemySprite(enemy5);
								AnimateEnemySprite(enemy6);
								AnimateEnemySprite(enemy7);
								break;
							case 1:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 5, 9, true);
								break;
							case 2:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 10, 14, true);
								break;
							case 3:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 5, 9, true);
								break;
							case 4:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 10, 14, true);
															
								// arrow2 only starts pulsing once ChatTracker has reached 3. The
								// loop never ends on its own, so later moves clear arrow2 before
								// reusing it.
								if(ChatTracker>=3){
									
								arrow2.registerEntityModifier(new SequenceEntityModifier
										(new MoveModifier(0.4f, 510,510, -60,30),
								       		new LoopEntityModifier(new SequenceEntityModifier
											(new ScaleModifier(0.4f, 0.75f, 0.7f),
								       		new ScaleModifier(0.4f, 0.7f, 0.75f)))));
								}
								
								break;
							case 5:
								player.stopAnimation(10);
								break;

							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
						}

								@Override
								public void onPathFinished(
										PathModifier pPathModifier,
										IEntity pEntity) {

									//Stop Animation for the player and activate Node 7
									player.stopAnimation(10);
									activenode7.animate(new long[] { 100, 100,
											100, 100, 100 }, 1, 5, true);

									enemy2.clearEntityModifiers();
									enemy3.clearEntityModifiers();
									enemy4.clearEntityModifiers();

									// When ChatTracker is 0 or 1, none of these scenes opens and
									// the player just stops on node 5.
									if(ChatTracker==2){
										perrydialog();
									}
									
									else if(ChatTracker==3){
										startBioScene(483);
									}
									else if(ChatTracker>=4){
										
										startMiniHUD2();
									}

									removeEnemy(enemy5);

								}
							}));
			
			// Cleared so the looping pulse from navigateNode5A stops before the arrow moves.
			arrow1.clearEntityModifiers();
			arrow1.registerEntityModifier(new SequenceEntityModifier
					(new ScaleModifier(0.1f,arrow1.getScaleX(),0.75f),
			new MoveModifier(0.4f, 400,400, 30,-60)));
			
			// The path, arrow and camera modifiers all run at the same time. The camera slides x
			// from 208 to 720 over 4 s, with y fixed at 10.
			mapcamera.registerEntityModifier(new MoveModifier(4f, 208, 720, 10, 10));

		}

		}

	/**
	 * Returns from node 5 to node 4 along the reverse of navigateNode6A's route. Unlike the
	 * forward moves, it has no level check.
	 */
	private void navigateNode5A()
	{
		
		if(player.getX()==730 && player.getY()==70){
			
			// Ends on (300,50), where navigateNode6A starts. The step through 299 gives the
			// one-pixel final segment.
			Path path = new Path(6).to(730, 70).to(650, 70)
					.to(650,50).to(505,50).to(299,50).to(300,50);

			player.registerEntityModifier(new PathModifier(4.6f, path,
					null, new IPathModifierListener() {
						@Override
						public void onPathStarted(
								PathModifier pPathModifier,
								IEntity pEntity) {
						}

						@Override
						public void onPathWaypointStarted(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
							switch (pWaypointIndex) {
							case 0:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 15, 19, true);
								currentPlayer.setPreviousNode(5);
								currentPlayer.setCurrentMap1Node(4);
								stringKiller();
								storytext=getResources().getString(R.string.bio4_story); 
								monstername=getResources().getString(R.string.bio4_name);
								monsterHeightStat=getResources().getString(R.string.bio4_height);
								monsterWeightStat=getResources().getString(R.string.bio4_weight);
								monsterTypeStat=getResources().getString(R.string.bio4_type);
								monsterRandom=getResources().getString(R.string.bio4_randomfactheader);
								portraitfile = "enemyportrait4.png";
								finishMiniHUD2();
								AnimateEnemySprite(enemy2);
								AnimateEnemySprite(enemy3);
								AnimateEnemySprite(enemy4);

								arrow2.clearEntityModifiers();
								arrow2.registerEntityModifier(new SequenceEntityModifier
										(new ScaleModifier(0.1f,arrow1.getScaleX(),0.75f),
								new MoveModifier(0.4f, 510,510, 30,-60)));
								break;
							case 1:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 0, 4, true);
								break;
							case 2:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 15, 19, true);
								break;
							case 3:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 15, 19, true);
								break;
							case 4:
								player.animate(new long[] { 100, 100,
										100, 100, 100 }, 10, 14, true);
								
								// Loops a scale pulse between 0.85 and 0.7 every 0.8 s until the
								// modifiers on arrow1 are cleared.
								arrow1.registerEntityModifier(new SequenceEntityModifier
										(new MoveModifier(0.4f, 400,400, -60,30),
								       		new LoopEntityModifier(new SequenceEntityModifier
											(new ScaleModifier(0.4f, 0.85f, 0.7f),
								       		new ScaleModifier(0.4f, 0.7f, 0.85f)))));
										break;
							case 5:
								player.stopAnimation(10);
								break;

							}
						}

						@Override
						public void onPathWaypointFinished(
								PathModifier pPathModifier,
								IEntity pEntity, int pWaypointIndex) {
						}

								@Override
								public void onPathFinished(
										PathModifier pPathModifier,
										IEntity pEntity) {

									// Node 4 Activates
									activenode4.animate(new long[] { 100, 100,
											100, 100, 100 }, 1, 5, true);

									//Stops Path Animation of the Player
									player.stopAnimation(10);

									// The node 5 enemy group stops animating once the player is
									// back at node 4.
									enemy5.clearEntityModifiers();
									enemy6.clearEntityModifiers();
									enemy7.clearEntityModifiers();

									startMiniHUD();

								}
							}));
			
			// Reverses the camera slide of navigateNode6A, taking x from 720 back to 208 over 4.3
			// s against the 4.6 s path.
			mapcamera.registerEntityModifier(new MoveModifier(4.3f, 720, 208, 10, 10));

			
		}
	}

	
}
