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
 * Map screen that walks the player sprite between nodes along paths, pans the camera rectangle to
 * follow, and loads the bio text fields for the node being entered.
 */
public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	private Player currentPlayer = Player.getPlayer();
	/**
	 * Static, so its value is shared by every instance of this activity; arrival handlers read it
	 * to pick the dialog, bio scene or HUD that follows.
	 */
	private static int ChatTracker;

	private Rectangle mapcamera;

	private AnimatedSprite player;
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
	private Sprite arrow1;
	private Sprite arrow2;
	private Sprite arrow3;
	private Sprite arrow4;
	private String storytext;
	private String monstername;
	private String monsterHeightStat;
	private String monsterWeightStat;
	private String monsterTypeStat;
	private String monsterRandom;
	private String portraitfile;
	
	/**
	 * Walks from node 4 to node 5 only when the player stands exactly at node 4's x + 27 and
	 * tutorial progress is at least 12. The exact float test also fails while the player is
	 * mid-path, so a repeated call cannot stack a second path.
	 */
	private void navigateNode5A(){
		if (player.getX() == activenode4.getX() + 27.0f 
				&& player.getY() == activenode4.getY()
				&& currentPlayer.getTutorialCompleted() >= 12) {
			// Both ends use the same x + 27 offset as the guards, so the arrival point passes the
			// next navigate check. For a node at x = 100 the player stands at 127.
			PathModifier.Path navigate3 = new PathModifier.Path(2).to(activenode4.getX() + 27.0f, activenode4.getY()).to(activenode5.getX() + 27.0f, activenode5.getY());
		     // With two points there is one segment, so waypoint 0 starts once, as the 4.5 second
		     // walk begins.
		     player.registerEntityModifier(new PathModifier(4.5f, navigate3, null, new PathModifier.IPathModifierListener() {
		    	 public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {	}
		    	 public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {	}	
		    	 public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
		    		 switch (pWaypointIndex) {
						case 0: 
				    		 //playerstart tracker
				    		 	player.animate(new long[]{100, 100, 100, 100, 100}, 5,9, true);
				    		 	activenode3.stopAnimation(0);
								activenode4.stopAnimation(0);
								currentPlayer.setPreviousNode(3);
								// The map node recorded here is 8, not 5: stored node numbers do
								// not follow the sprite field numbers.
								currentPlayer.setCurrentMap2Node(8);
								// Called before the bio fields below are reassigned to node 8's
								// text.
								stringKiller();
								storytext = getResources().getString(R.string.bio8_story);
								monstername = getResources().getString(R.string.bio8_name);
								monsterHeightStat = getResources().getString(R.string.bio8_height);
								monsterWeightStat = getResources().getString(R.string.bio8_weight);
								monsterTypeStat = getResources().getString(R.string.bio8_type);
								monsterRandom = getResources().getString(R.string.bio8_randomfactheader);
								portraitfile = "enemyportrait8.png";
								finishMiniHUD();
								activenode4.stopAnimation(0);
								AnimateEnemySprite(enemy5);
								AnimateEnemySprite(enemy6);
								AnimateEnemySprite(enemy7);
								AnimateEnemySprite(enemy8);
								break;
							}
		     		}	
		     		// Runs once on arrival. ChatTracker 12 opens the dialog, 13 at level 7 opens
		     		// the bio scene, and 13 at level 8 or more opens the HUD. Any other value only
		     		// stops animations and removes enemy5.
		     		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					//playerfinish tracker
					activenode5.stopAnimation(0);
					activenode6.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);
					enemy2.clearEntityModifiers();
					enemy3.clearEntityModifiers();
					enemy4.clearEntityModifiers();

					if (ChatTracker == 12) {
			    		 map2dialog2();
					} else if (ChatTracker == 13 & currentPlayer.getCurrentLevel() == 7) {
						startBioScene(483);
						// Slides arrow2 from y -60 to 30, then pulses its scale between 0.75 and
						// 0.7 every 0.8 seconds until its modifiers are cleared.
						arrow2.registerEntityModifier(new SequenceEntityModifier(
									new MoveModifier(0.4f, 510, 510, -60, 30),
									new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.75f, 0.7f),
													new ScaleModifier(0.4f, 0.7f, 0.75f)))
							));
					} else if (ChatTracker == 13 & currentPlayer.getCurrentLevel() >= 8) {
						startMiniHUD2();
						arrow2.registerEntityModifier(new SequenceEntityModifier(
								new MoveModifier(0.4f, 510, 510, -60, 30),
								new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.75f, 0.7f),
												new ScaleModifier(0.4f, 0.7f, 0.75f)))
							));
					} 
					removeEnemy(enemy5);

					}			      
		    	 }));
			// Clearing first stops arrow1's looping pulse, which would otherwise keep rescaling it
			// while it shrinks to 0.75 and slides off to y -60.
			arrow1.clearEntityModifiers();
			arrow1.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f), 
					new MoveModifier(0.4f, 400, 400, 30, -60)));
			 // Pans x from 208 to 720 over 4.0 seconds, so the camera settles 0.5 seconds before
			 // the 4.5 second walk ends.
			 mapcamera.registerEntityModifier(new MoveModifier(4.0f, 208, 720, 10, 10));
		}
	}
	
	/**
	 * Reverse of navigateNode5A with no progress check, so walking back from node 5 is always
	 * allowed once the player rests there.
	 */
	private void navigateNode4A(){
		if (player.getX() == activenode5.getX() + 27.0f 
				&& player.getY() == activenode5.getY()) {
			PathModifier.Path navigate3 = new PathModifier.Path(2).to(activenode5.getX() + 27.0f, activenode5.getY()).to(activenode4.getX() + 27.0f, activenode4.getY());
			   
			     player.registerEntityModifier(new PathModifier(3.5f, navigate3, null, new PathModifier.IPathModifierListener() {
			    	 public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {	}
			    	 public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {	}	
			    	 public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			    		 switch (pWaypointIndex) {
							case 0: 
					    		 //playerstart tracker
							 	 player.animate(new long[]{100, 100, 100, 100, 100}, 15,19, true);
							 	 // Records previous node 8 and current node 3, the reverse of the
							 	 // pair set by navigateNode5A.
							 	 currentPlayer.setPreviousNode(8);
							 	 currentPlayer.setCurrentMap2Node(3);
							 	 stringKiller();
							 	 storytext = getResources().getString(R.string.bioC_story);
							 	 monstername = getResources().getString(R.string.bioC_name);
							 	 monsterHeightStat = getResources().getString(R.string.bioC_height);
								 monsterWeightStat = getResources().getString(R.string.bioC_weight);
								 monsterTypeStat = getResources().getString(R.string.bioC_type);
								 monsterRandom = getResources().getString(R.string.bioC_randomfactheader);
								 portraitfile = "enemyportraitC.png";
								 finishMiniHUD2();
								 activenode4.stopAnimation(0);
								 activenode5.stopAnimation(0);
								 activenode6.stopAnimation(0);
								 AnimateEnemySprite(enemy2);
								 AnimateEnemySprite(enemy3);
								 AnimateEnemySprite(enemy4);
								 arrow2.clearEntityModifiers();
								 arrow2.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, arrow1.getScaleX(), 0.75f), 
												new MoveModifier(0.4f, 510, 510, 30, -60)));
								 break;
							}
			     		}	
			     		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
						arrow1.registerEntityModifier(new SequenceEntityModifier(
								new MoveModifier(0.4f, 400, 400, -60, 30),
								new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f),
												new ScaleModifier(0.4f, 0.7f, 0.85f)))
						));
						activenode3.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);
						player.stopAnimation(10);
						//playerfinish tracker

						enemy5.clearEntityModifiers();
						enemy6.clearEntityModifiers();
						enemy7.clearEntityModifiers();
						startMiniHUD();
						}			      
			    	 }));
			   // The 4.3 second pan outlasts the 3.5 second walk, so the camera is still moving
			   // when the HUD starts.
			   mapcamera.registerEntityModifier(new MoveModifier(4.3f, 720, 208, 10, 10));
		}
	}

	/**
	 * Walks from node 8 to node 9 only at player level 11 or higher.
	 */
	private void navigateNode9A(){
		if (player.getX() == activenode8.getX() + 27.0f 
				&& player.getY() == activenode8.getY()
				&& currentPlayer.getCurrentLevel() >= 11) {
			PathModifier.Path navigate3 = new PathModifier.Path(2).to(activenode8.getX() + 27.0f, activenode8.getY()).to(activenode9.getX() + 27.0f, activenode9.getY());
		     player.registerEntityModifier(new PathModifier(5.0f, navigate3, null, new PathModifier.IPathModifierListener() {
		    	 public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {	}
		    	 public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {	}	
		    	 public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
		    		 switch (pWaypointIndex) {
						case 0: 
				    		 //playerstart tracker
				    		 	player.animate(new long[]{100, 100, 100, 100, 100}, 5,9, true);
				    		 	activenode7.stopAnimation(0);
								activenode8.stopAnimation(0);
								currentPlayer.setPreviousNode(11);
								currentPlayer.setCurrentMap2Node(12);
								stringKiller();
								storytext = getResources().getString(R.string.bio12_story);
								monstername = getResources().getString(R.string.bio12_name);
								monsterHeightStat = getResources().getString(R.string.bio12_height);
								monsterWeightStat = getResources().getString(R.string.bio12_weight);
								monsterTypeStat = getResources().getString(R.string.bio12_type);
								monsterRandom = getResources().getString(R.string.bio12_randomfactheader);
								portraitfile = "enemyportrait12.png";
								finishMiniHUD2();
								AnimateEnemySprite(enemy9);
								AnimateEnemySprite(enemy10);
								AnimateEnemySprite(boss);
								break;
							}
		     		}	
		     		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					//playerfinish tracker
					activenode10.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);

					enemy5.clearEntityModifiers();
					enemy6.clearEntityModifiers();
					enemy7.clearEntityModifiers();
					removeEnemy(enemy9);
					// Below 13 no dialog, scene or HUD opens; 15 and above re-shows arrow4 and the
					// HUD directly.
					if (ChatTracker == 13) {
			    		 map2dialog3();
					 } else if (ChatTracker == 14) {
						 startBioScene(934);
					 } else if (ChatTracker >= 15) {
						 arrow4.registerEntityModifier(new SequenceEntityModifier(
									new MoveModifier(0.4f, 940, 940, -60, 30),
									new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f),
													new ScaleModifier(0.4f, 0.7f, 0.85f)))
							));
						 startMiniHUD3();
					 }

					}			      
		    	 }));
			   arrow3.clearEntityModifiers();
			   arrow3.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, arrow3.getScaleX(), 0.75f), 
							new MoveModifier(0.4f, 880, 880, 30, -60)));
			   mapcamera.registerEntityModifier(new MoveModifier(4.0f, 720, 1170, 10, 10));
		}
	}
	
	/**
	 * Reverse of navigateNode9A with no level check.
	 */
	private void navigateNode8A(){
		if (player.getX() == activenode9.getX() + 27.0f 
				&& player.getY() == activenode9.getY()) {
			PathModifier.Path navigate3 = new PathModifier.Path(2).to(activenode9.getX() + 27.0f, activenode9.getY()).to(activenode8.getX() + 27.0f, activenode8.getY());
		     player.registerEntityModifier(new PathModifier(4.5f, navigate3, null, new PathModifier.IPathModifierListener() {
		    	 public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {	}
		    	 public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {	}	
		    	 public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
		    		 switch (pWaypointIndex) {
						case 0: 
				    		 //playerstart tracker
				    		 	player.animate(new long[]{100, 100, 100, 100, 100}, 15,19, true);
				    		 	activenode9.stopAnimation(0);
								activenode10.stopAnimation(0);
								currentPlayer.setPreviousNode(12);
								currentPlayer.setCurrentMap2Node(11);
								stringKiller();
								storytext = getResources().getString(R.string.bio11_story);
								monstername = getResources().getString(R.string.bio11_name);
								monsterHeightStat = getResources().getString(R.string.bio11_height);
								monsterWeightStat = getResources().getString(R.string.bio11_weight);
								monsterTypeStat = getResources().getString(R.string.bio11_type);
								monsterRandom = getResources().getString(R.string.bio11_randomfactheader);
								portraitfile = "enemyportrait11.png";
								finishMiniHUD3();
								break;
							}
		     		}	
		     		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					 arrow3.registerEntityModifier(new SequenceEntityModifier(
								new MoveModifier(0.4f, 880, 880, -60, 30),
								new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f),
												new ScaleModifier(0.4f, 0.7f, 0.85f)))
						));
					//playerfinish tracker
					activenode7.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);
					activenode8.stopAnimation(0);
					enemy8.clearEntityModifiers();
					enemy9.clearEntityModifiers();
					enemy10.clearEntityModifiers();
					boss.clearEntityModifiers();
					startMiniHUD2();

					}			      
		    	 }));
			arrow4.clearEntityModifiers();
			 arrow4.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, arrow4.getScaleX(), 0.75f), 
					new MoveModifier(0.4f, 940, 940, arrow4.getY(), -60)));
			   mapcamera.registerEntityModifier(new MoveModifier(4.0f, 1170, 720, 10, 10));
		}
	}

	/**
	 * Walks from node 10 to node 9 around a corner: a vertical leg at node 10's x, then a
	 * horizontal leg along node 9's y. No camera pan is made on this route.
	 */
	private void navigateNode9(){
		if (player.getX() == activenode10.getX() + 27.0f 
				&& player.getY() == activenode10.getY()) {
			// Three points give two legs. For node 10 at (300, 50) and node 9 at (200, 150), the
			// player goes (327, 50), then (327, 150), then (227, 150).
			PathModifier.Path navigate3 = new PathModifier.Path(3).to(activenode10.getX() + 27.0f, activenode10.getY()).
					to(activenode10.getX() + 27.0f, activenode9.getY())
					.to(activenode9.getX() + 27.0f, activenode9.getY());
		     // The 2.0 seconds are shared across both legs.
		     player.registerEntityModifier(new PathModifier(2.0f, navigate3, null, new PathModifier.IPathModifierListener() {
		    	 public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {	}
		    	 public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {	}	
		    	 public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
		    		 switch (pWaypointIndex) {
						// Waypoint 0 is the vertical leg and uses frames 10 to 14; waypoint 1 is
						// the horizontal leg and switches to frames 15 to 19.
						case 0: 
				    		 //playerstart tracker
				    		 	player.animate(new long[]{100, 100, 100, 100, 100}, 10,14, true);
								activenode11.stopAnimation(0);
								activenode9.stopAnimation(0);
								// Records previous node 13 and current node 12, the same current
								// node that navigateNode9A sets.
								currentPlayer.setPreviousNode(13);
								currentPlayer.setCurrentMap2Node(12);
								stringKiller();
								storytext = getResources().getString(R.string.bio12_story);
								monstername = getResources().getString(R.string.bio12_name);
								monsterHeightStat = getResources().getString(R.string.bio12_height);
								monsterWeightStat = getResources().getString(R.string.bio12_weight);
								monsterTypeStat = getResources().getString(R.string.bio12_type);
								monsterRandom = getResources().getString(R.string.bio12_randomfactheader);
								portraitfile = "enemyportrait12.png";
								finishMiniHUD3();
								break;
						case 1: 
							player.animate(new long[]{100, 100, 100, 100, 100}, 15,19, true);
							break;
							}
		     		}	
		     		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					//playerfinish tracker
					activenode8.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);
					activenode10.animate(new long[]{100, 100,100,100, 100}, 1,5 , true);
					startMiniHUD3();
					arrow4.registerEntityModifier(new SequenceEntityModifier(
								new MoveModifier(0.4f, 940, 940, -60, 30),
								new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f),
												new ScaleModifier(0.4f, 0.7f, 0.85f)))
						));

					}			      
		    	 }));
		}
	}
	
}
