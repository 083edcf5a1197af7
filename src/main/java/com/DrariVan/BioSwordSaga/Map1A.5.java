package com.DrariVan.BioSwordSaga;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Node map for map 1A. Each navigateNode method walks the player sprite along a fixed path between
 * node coordinates. As the walk starts and ends, it updates the saved node, the monster text
 * fields and the HUD.
 */
public class Map1A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// -----------------------------------------------
	// GENERAL OBJECTS
	// -----------------------------------------------
	private Rectangle mapcamera;
	private AnimatedSprite player;

	private Sprite boss;
	private Sprite enemy5;
	private Sprite enemy6;
	private Sprite enemy7;
	private Sprite enemy8;
	private Sprite enemy9;
	private Sprite enemy10;
	private Sprite arrow1;
	private Sprite arrow3;
	private Sprite arrow4;
	private AnimatedSprite activenode7;
	private AnimatedSprite activenode8;
	private AnimatedSprite activenode9;
	private AnimatedSprite activenode10;
	private AnimatedSprite activenode11;
	private AnimatedSprite activenode12;
	
	/**
	 * Static, so this dialogue progress is shared by every instance of this activity and outlives
	 * any one of them. Its value decides what runs when some walks end.
	 */
	private static int ChatTracker;

	// -----------------------------------------------
	// STORY AND MONSTER TEXT
	// -----------------------------------------------
	private String storytext;
	private String monstername;
	private String monsterHeightStat;
	private String monsterWeightStat;
	private String monsterTypeStat;
	private String monsterRandom;
	private String portraitfile;
	
	// -----------------------------------------------
	// CLASSES
	// -----------------------------------------------
	private Player currentPlayer=Player.getPlayer();

	
	// -----------------------------------------------
	// Functions for managing Nodes
	// -----------------------------------------------	

	private void navigateNode9A()
	{
		// Node 7 sits at (820,220). Exact float equality means a walk only starts while the player
		// rests on the node. Mid-path positions fail the test, so walks cannot stack. Tutorial
		// progress must also be at least 4.
		if ((this.currentPlayer.getTutorialCompleted()>=4) && (this.player.getX()==820) && (this.player.getY()==220))
		{
			//MOVE FROM NODE 7 TO NODE 8
						
			PathModifier.Path path2 = new PathModifier.Path(6).to(820,220).to(890,220).to(890,282).to(1094,282).to(1094,219).to(1094,220);
				
			// The path from node 7 to node 8 ends with a one-pixel step, so it lands exactly on
			// (1094,220), the coordinate the other navigate methods compare against. The Path
			// capacity of 6 must match the number of to() calls. The 5 second duration covers the
			// whole path.
			this.player.registerEntityModifier(
					new PathModifier(5, path2, null,
							new PathModifier.IPathModifierListener()
							{

								@Override
								public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

								@Override
								public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
								{
									switch(pWaypointIndex)
									{
										// Waypoint 0 fires as the walk begins, so the saved node
										// and monster texts already describe node 8 while the
										// player is still moving.
										case 0:
										// Player frames come in groups of five at 100 ms each: 0-4
										// up, 5-9 right, 10-14 down, 15-19 left.
										player.animate(new long[]{100, 100, 100, 100, 100},5, 9,true); //Goes Right
										activenode8.stopAnimation(0);
										currentPlayer.setPreviousNode(7); // CHANGE THIS PLAYER INFORMATION TO SET THE PREVIOUS NODE
										currentPlayer.setCurrentMap1Node(8);
										// Called before the text fields are reassigned below.
										stringKiller();

			    						storytext=getResources().getString(R.string.bioA_story);
			    						monstername=getResources().getString(R.string.xylogg_event);
			    						monsterHeightStat=getResources().getString(R.string.bioA_height);
			    						monsterWeightStat=getResources().getString(R.string.bioA_weight);
			    						monsterTypeStat=getResources().getString(R.string.bioA_type);
			    						monsterRandom=getResources().getString(R.string.bioA_randomfactheader);
			    						portraitfile="enemyportraitA.png";
			    						
			    						finishMiniHUD2();
			    						AnimateEnemySprite(enemy8);
			    						AnimateEnemySprite(enemy9);
			    						AnimateEnemySprite(enemy10);
			    						AnimateEnemySprite(boss);

										break;
										
										case 1:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true); // Goes Down
			    						
										break;
										
										case 2:
										player.animate(new long[]{100, 100, 100, 100, 100},5, 9,true); // Goes Right
			    						
										break;
										
										case 3:
										player.animate(new long[]{100, 100, 100, 100, 100},0, 4,true); // Goes Up
			    						
										break;
										
										case 4:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true);
										// The arrow drops from y=-60 to y=30 in 0.4 s, then pulses
										// between scale 0.85 and 0.7 forever, one cycle every 0.8
										// s. It only appears once ChatTracker is past 4.
										if (ChatTracker>4)
										arrow4.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f,940,940,-60,30),
																								 new LoopEntityModifier(new SequenceEntityModifier
																										 (new ScaleModifier(0.4f, 0.85f, 0.7f),
																										  new ScaleModifier(0.4f, 0.7f, 0.85f)))));
			    						
										break;
										case 5:
										player.stopAnimation(10); // STOP		
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			            		}

								@Override
								public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
								{
									// Frame 10 is the first down-facing frame, so the player comes
									// to rest facing down.
									player.stopAnimation(10); //stops moving
									activenode10.animate(new long[]{100, 100, 100, 100, 100},1, 5,true); // start animating the unlocked level
									enemy5.clearEntityModifiers();
									enemy6.clearEntityModifiers();
									enemy7.clearEntityModifiers();		
									removeEnemy(enemy8);
									
									// ChatTracker 4 opens the dialogue, 5 the bio scene, and 6 or
									// more the mini HUD. Below 4, nothing follows the walk.
									if (ChatTracker==4)
										xyloggdialog();
									else if (ChatTracker==5)
										startBioScene(934);
									else if (ChatTracker>=6)
	        							startMiniHUD3();
								}

							}));	

				// The looping pulse never ends on its own, so it is cleared before the hide
				// sequence. Otherwise it would keep overriding the scale.
				arrow3.clearEntityModifiers();
				// Shrinks to 0.75 in 0.1 s, then slides from y=30 up to y=-60, off the top.
				arrow3.registerEntityModifier(new SequenceEntityModifier(
											  new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f),
					                		    new MoveModifier(0.4f,880, 880, 30, -60)));
				
	    		// Pans the camera rectangle's x from 720 to 1170 over 4 s while y stays at 10. The
	    		// pan finishes 1 s before the 5 s walk does.
	    		mapcamera.registerEntityModifier(new MoveModifier(4f,720,1170, 10, 10));				
		}
	}	

	
	// -----------------------------------------------
	// Functions for managing Nodes
	// -----------------------------------------------	

	private void navigateNode8A()
	{
		// Node 8 sits at (1094,220). This direction has no tutorial check.
		if ((this.player.getX()==1094) && (this.player.getY()==220))
		{
			//MOVE FROM NODE 8 TO NODE 7
						
			PathModifier.Path path2 = new PathModifier.Path(6).to(1094,220).to(1094,282).to(890,282).to(890,220).to(819,220).to(820,220);
				
			// Mirror of the 7-to-8 path. It ends with the one-pixel step from 819 to 820 so the
			// player lands on node 7's exact coordinate.
			this.player.registerEntityModifier(
					new PathModifier(5, path2, null,
							new PathModifier.IPathModifierListener()
							{

								@Override
								public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

								@Override
								public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
								{
									switch(pWaypointIndex)
									{
										case 0:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true); //Goes Down
										activenode8.stopAnimation(0);
										currentPlayer.setPreviousNode(8); // CHANGE THIS PLAYER INFORMATION TO SET THE PREVIOUS NODE
										currentPlayer.setCurrentMap1Node(7);
										stringKiller();
										
			    						storytext=getResources().getString(R.string.bio5A_story);
			    						monstername=getResources().getString(R.string.bio5A_name);
			    						monsterHeightStat=getResources().getString(R.string.bio5A_height);
			    						monsterWeightStat=getResources().getString(R.string.bio5A_weight);
			    						monsterTypeStat=getResources().getString(R.string.bio5A_type);
			    						monsterRandom=getResources().getString(R.string.bio5A_randomfactheader);
			    						portraitfile="enemyportrait7.png";
			    						
			    						finishMiniHUD3();
			    						
										break;
										
										case 1:
										player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19,true); // Goes Left
										
										break;
										
										case 2:
										player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4,true); // Goes Up
										
										break;
										
										case 3:
										player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19,true); //Goes Left
										
										break;
										
										case 4:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true); //Goes Right	
			    						arrow3.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f,880, 880, -60, 30),
																								 new LoopEntityModifier(new SequenceEntityModifier
																										 (new ScaleModifier(0.4f, 0.85f, 0.7f),
																										  new ScaleModifier(0.4f, 0.7f, 0.85f)))));
										break;
										
										case 5:
										player.stopAnimation(10); //STOP
		    							
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			            		}

								@Override
								public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
								{
									// Clears the enemy modifiers started on the way to node 8 and
									// returns to the node 7 HUD.
									player.stopAnimation(10);
									activenode7.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									enemy8.clearEntityModifiers();
									enemy9.clearEntityModifiers();
									enemy10.clearEntityModifiers();
									boss.clearEntityModifiers();
									startMiniHUD2();
								}

							}));	
					// arrow4 is hidden from its current y rather than from a fixed 30, since it
					// may never have been shown.
					arrow4.clearEntityModifiers();
					arrow4.registerEntityModifier(new SequenceEntityModifier(
												  new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f),
								                  new MoveModifier(0.4f,940, 940, arrow4.getY(), -60)));
					// Reverse camera pan, x from 1170 back to 720.
					mapcamera.registerEntityModifier(new MoveModifier(4f,1170,720, 10, 10));				
		}

	}	



	private void navigateNode9()
	{
		// Node 9 sits at (1094,52). The walk down to node 8 takes 2 s and ends with the one-pixel
		// step onto node 8's exact coordinate.
		if ((this.player.getX()==1094) && (this.player.getY()==52))
		{
			//MOVE FROM NODE 9 TO NODE 8
			
			PathModifier.Path path2 = new PathModifier.Path(3).to(1094,52).to(1094,219).to(1094,220); 
						
			this.player.registerEntityModifier(
					new PathModifier(2, path2, null,
							new PathModifier.IPathModifierListener()
							{

								@Override
								public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

								@Override
								public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
								{
									switch(pWaypointIndex)
									{
										case 0:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true);
										activenode9.stopAnimation(0);
										activenode11.stopAnimation(0);
										currentPlayer.setPreviousNode(9); // CHANGE THIS PLAYER INFORMATION TO SET THE PREVIOUS NODE
										currentPlayer.setCurrentMap1Node(8);
										stringKiller();
										
			    						storytext=getResources().getString(R.string.bioA_story);
			    						monstername=getResources().getString(R.string.xylogg_event);
			    						monsterHeightStat=getResources().getString(R.string.bioA_height);
			    						monsterWeightStat=getResources().getString(R.string.bioA_weight);
			    						monsterTypeStat=getResources().getString(R.string.bioA_type);
			    						monsterRandom=getResources().getString(R.string.bioA_randomfactheader);
			    						portraitfile="enemyportraitA.png";
										finishMiniHUD3();
										
										break;
										
										case 1:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true);
										
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			            		}

								@Override
								public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
								{
									player.stopAnimation(10);
									// The node 8 and node 10 icons resume animating, marking both
									// moves open from node 8.
									activenode8.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									activenode10.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									startMiniHUD3();
									arrow4.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f,940,940,-60,30),
											 												     new LoopEntityModifier(new SequenceEntityModifier
													 				(new ScaleModifier(0.4f, 0.85f, 0.7f),
														 			new ScaleModifier(0.4f, 0.7f, 0.85f)))));
								}

							}));	
		}
	}	

	private void navigateNode10()
	{
		// Moving from node 8 to node 9 needs tutorial progress of at least 6.
		if ((currentPlayer.getTutorialCompleted()>=6) && (this.player.getX()==1094) && (this.player.getY()==220))
		{
			
			PathModifier.Path path3 = new PathModifier.Path(3).to(1094,220).to(1094,51).to(1094,52);
			
			// Ends with a one-pixel step onto (1094,52), the node 9 coordinate that navigateNode9
			// tests.
			this.player.registerEntityModifier(
					new PathModifier(2.3f, path3, null,
							new PathModifier.IPathModifierListener()
							{

								@Override
								public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

								@Override
								public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
								{
									switch(pWaypointIndex)
									{
										case 0:
										player.animate(new long[]{100, 100, 100, 100, 100},0, 4,true); // Go UP
										activenode10.stopAnimation(0);
										currentPlayer.setPreviousNode(8); // CHANGE THIS PLAYER INFORMATION TO SET THE PREVIOUS NODE
										currentPlayer.setCurrentMap1Node(9);
										stringKiller();
										
			    						storytext=getResources().getString(R.string.bioB_story);
			    						monstername=getResources().getString(R.string.xylogg_event);
			    						monsterHeightStat=getResources().getString(R.string.bioB_height);
			    						monsterWeightStat=getResources().getString(R.string.bioB_weight);
			    						monsterTypeStat=getResources().getString(R.string.bioB_type);
			    						monsterRandom=getResources().getString(R.string.bioB_randomfactheader);
			    						portraitfile="enemyportraitB.png";
			    						finishMiniHUD3();
										
										arrow4.clearEntityModifiers();
										arrow4.registerEntityModifier(new SequenceEntityModifier(
																	  new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f),
												                	  new MoveModifier(0.4f,940, 940, 30, -60)));
										break;
										
										case 1:
										player.animate(new long[]{100, 100, 100, 100, 100},10, 14,true);
										
										break;
										
										case 2:
										player.stopAnimation(10); // STOP
										
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			            		}

								@Override
								public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
								{
									player.stopAnimation(10);
									// As in the 7-to-8 walk, arriving removes that node's enemy.
									removeEnemy(enemy9);
									activenode11.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									activenode9.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									// ChatTracker exactly 6 plays the bio scene. Any other value
									// goes to the mini HUD.
									if (ChatTracker==6)
										startBioScene(934);
									else
										startMiniHUD3();
								}

							}));	
					
		}
		else if ((this.player.getX()==1267) && (this.player.getY()==220))
		{
			
			// From (1267,220) to node 9 with no tutorial check. The last point is node 9 itself,
			// so the player still lands on the coordinate navigateNode9 compares against.
			PathModifier.Path path3 = new PathModifier.Path(4).to(1267,220).to(1180,220).to(1180,52).to(1094,52);
			
			this.player.registerEntityModifier(
					new PathModifier(2.3f, path3, null,
							new PathModifier.IPathModifierListener()
							{

								@Override
								public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

								@Override
								public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) 
								{
									switch(pWaypointIndex)
									{
										case 0:
										player.animate(new long[]{100, 100, 100, 100, 100},15, 19,true); //Go LEFT
										activenode10.stopAnimation(0);
										activenode12.stopAnimation(0);
										currentPlayer.setPreviousNode(10); // CHANGE THIS PLAYER INFORMATION TO SET THE PREVIOUS NODE
										currentPlayer.setCurrentMap1Node(9);
										stringKiller();
										
			    						storytext=getResources().getString(R.string.bioB_story);
			    						monstername=getResources().getString(R.string.xylogg_event);
			    						monsterHeightStat=getResources().getString(R.string.bioB_height);
			    						monsterWeightStat=getResources().getString(R.string.bioB_weight);
			    						monsterTypeStat=getResources().getString(R.string.bioB_type);
			    						monsterRandom=getResources().getString(R.string.bioB_randomfactheader);
			    						portraitfile="enemyportraitB.png";
			    						finishMiniHUD3();
										
										break;
										
										case 1:
										player.animate(new long[]{100, 100, 100, 100, 100},0, 4,true);// Go UP
										
										break;
										
										case 2:
										player.animate(new long[]{100, 100, 100, 100, 100},15, 19,true); // Go LEFT
										
										break;
									}
								}

								@Override
								public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			            		}

								@Override
								public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) 
								{
									// Unlike the other branch, this one neither removes enemy9 nor
									// checks ChatTracker.
									activenode11.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									activenode9.animate(new long[]{100, 100, 100, 100, 100},1, 5,true);
									player.stopAnimation(10);
									startMiniHUD3();
								}

							}));	
					
		}
	}	
	
}
