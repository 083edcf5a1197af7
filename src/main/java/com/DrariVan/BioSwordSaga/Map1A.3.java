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
 * Map screen that walks the player sprite between fixed node points along PathModifier routes and
 * records node progress on currentPlayer.
 */
public class Map1A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	private Player currentPlayer = Player.getPlayer();	
	
	private AnimatedSprite player;
	private Sprite enemy3, enemy4, arrow1, arrow2;
	
	private String storytext, monsterHeightStat, monsterWeightStat, monsterTypeStat, monsterRandom, monstername, portraitfile;

	/**
	 * Moves the player to node 3 from either (265, 220) or (300, 50). Does nothing at any other
	 * position.
	 */
	private void navigateNode4(){
		// Position is compared with exact float equality, so this matches only when the sprite
		// rests exactly on a node point. Each route ends exactly on its last point, e.g.
		// navigateNode5 ends at (300, 50), the point the second branch below checks for.
		if((player.getX() == 265 && player.getY() == 220) && currentPlayer.getCurrentLevel() >= 2){
			// The last point is one pixel from the one before it, which gives a very short final
			// segment just before arrival. PathModifier shares the 3.8 s among segments by their
			// length.
			final PathModifier.Path path = new PathModifier.Path(6).to(265, 220).to(345, 220).to(345, 165).to(90, 165).to(90, 111).to(90,110);
			player.registerEntityModifier(new PathModifier(3.8f, path, null, new PathModifier.IPathModifierListener() {
				
				
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				}

				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					switch(pWaypointIndex) {
					case 0:
						// Each segment's callback picks a five-frame looping range for that leg,
						// e.g. frames 5 to 9 on the first leg, which moves right.
						player.animate(new long[]{90, 90, 90, 90, 100}, 5, 9, true);
						// Node sprites at the departure point stop on frame 0. Nodes 3 and 5 start
						// animating again at waypoint 4.
						activenode2.stopAnimation(0);
						activenode4.stopAnimation(0);
			    		 
							// Node progress is written when the move begins, not on arrival, so
							// onPathFinished already compares the level against the new node.
							currentPlayer.setPreviousNode(2);
							currentPlayer.setCurrentMap1Node(3);
							
							
			    		 
			    		stringKiller();
			    		
			    		storytext = getResources().getString(R.string.bio3_story);   	
				    	monstername = getResources().getString(R.string.bio3_name);
				    	monsterHeightStat = getResources().getString(R.string.bio3_height);
				    	monsterWeightStat = getResources().getString(R.string.bio3_weight);
				    	monsterTypeStat = getResources().getString(R.string.bio3_type);
					    monsterRandom = getResources().getString(R.string.bio3_randomfactheader);
						
				    	portraitfile = "enemyportrait3.png";
			    		finishMiniHUD();
					break;
					case 1:
						player.animate(new long[]{80, 80, 80, 80, 100}, 0, 4, true);
						break;
					case 2:
						player.animate(new long[]{80, 80, 80, 80, 100}, 15, 19, true);
						break;
					case 3:
						player.animate(new long[]{90, 90, 90, 90, 90}, 0,4,true);
						break;
					case 4:
						player.animate(new long[]{100, 100, 100, 100, 100}, 10,14,true);
						activenode3.animate(new long[]{100,100,100,100,100}, 1,5, true);
						activenode5.animate(new long[]{100,100,100,100,100},1,5,true);
						break;
						
					case 5:
						player.stopAnimation(10);
						break;		
					}
				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					
				}

				@Override
				public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					// Holds the sprite on frame 10 once the walk ends.
					player.stopAnimation(10);
					removeEnemy(enemy3);
					// Example: at level 2 arriving at node 3, 2 < 3, so the bio scene opens. At
					// level 3 or higher the mini HUD comes back instead.
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()){
						startBioScene(0);
					} else {
			    		 startMiniHUD();
					}
				}
			}));

		} else if((player.getX() == 300 && player.getY() == 50)) {
			// The first two points are equal, so segment 0 has zero length. Its callback runs the
			// setup at once, and segment 1 is the first visible move, to the left.
			final PathModifier.Path path = new PathModifier.Path(5).to(300, 50).to(300, 50).to(90, 50).to(90, 109).to(90,110);
			player.registerEntityModifier(new PathModifier(3.4f, path, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				}

				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					switch(pWaypointIndex) {
					case 0:
						player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);
						activenode4.stopAnimation(0);
			    		
			    		 
							currentPlayer.setPreviousNode(4);
							currentPlayer.setCurrentMap1Node(3);
							
							
			    		 
			    		 stringKiller();
			    		 
			    		 storytext = getResources().getString(R.string.bio3_story);   	
					     monstername = getResources().getString(R.string.bio3_name);
					     monsterHeightStat = getResources().getString(R.string.bio3_height);
					     monsterWeightStat = getResources().getString(R.string.bio3_weight);
					     monsterTypeStat = getResources().getString(R.string.bio3_type);
					     monsterRandom = getResources().getString(R.string.bio3_randomfactheader);
				    	
					     portraitfile = "enemyportrait3.png";
					     finishMiniHUD();
					break;
					
					case 1:
						player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
						// Removes the endless scale pulse that navigateNode5 puts on arrow1 at
						// arrival; left running, it would keep rescaling the arrow.
						arrow1.clearEntityModifiers();
						// Scales to 0.75 in 0.1 s, then slides from y 30 to y -60 at x 400 over
						// 0.4 s.
						arrow1.registerEntityModifier(
								new SequenceEntityModifier(
									new ScaleModifier(0.1f, arrow1.getScaleX(), .75f), 
									new MoveModifier(.4f, 400, 400, 30, -60)));

						break;
					case 2: player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
						break;
					case 3: player.stopAnimation(10);
						break;
					}
				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					
				}

				@Override
				public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					activenode5.animate(new long[]{100,100,100,100,100}, 1, 5, true);
					activenode3.animate(new long[]{100,100,100,100,100}, 1, 5, true);
					player.stopAnimation(10);
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()){
						startBioScene(0);
					} else {
			    		startMiniHUD();
					}
				}
			}));

		}	
	}

	private void navigateNode5(){
		// Needs level 3 or higher. The start point (90, 110) is where the first route of
		// navigateNode4 ends.
		if((player.getX() == 90 && player.getY() == 110) && currentPlayer.getCurrentLevel() >= 3){ 
			// The last two points step one pixel left and back, so the route still ends exactly on
			// (300, 50).
			final PathModifier.Path path = new PathModifier.Path(5).to(90, 110).to(90, 50).to(300, 50).to(299,50).to(300,50);
			player.registerEntityModifier(new PathModifier(3, path, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				}

				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					switch(pWaypointIndex) {
					case 0:
						player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);
						activenode3.stopAnimation(0);
						activenode5.stopAnimation(0);
			    		 
				    		 currentPlayer.setPreviousNode(3);
				    		 currentPlayer.setCurrentMap1Node(4);
				    		 
				    		 
				    	
				    	 stringKiller();
			    		
			    		 storytext = getResources().getString(R.string.bio4_story);   	
					     monstername = getResources().getString(R.string.bio4_name);
					     monsterHeightStat = getResources().getString(R.string.bio4_height);
					     monsterWeightStat = getResources().getString(R.string.bio4_weight);
					     monsterTypeStat = getResources().getString(R.string.bio4_type);
					     monsterRandom = getResources().getString(R.string.bio4_randomfactheader);
				    	
					     portraitfile = "enemyportrait4.png";
					     finishMiniHUD();
	
					break;
					case 1: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);;
						break;
					case 2: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
						break;
					case 3: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
						activenode4.animate(new long[]{100,100,100,100,100}, 1,5, true);
						break;
					case 4: 
						player.stopAnimation(10);
						break;
					}
				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					
				}

				@Override 
				public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					// Undoes the slide from navigateNode4 (y -60 back to 30), then pulses the
					// scale between 0.85 and 0.7 every 0.8 s until its modifiers are cleared.
					arrow1.registerEntityModifier(
							new SequenceEntityModifier(
								new MoveModifier(.4f, 400, 400, -60, 30), 
								new LoopEntityModifier(
									new SequenceEntityModifier(
										new ScaleModifier(.4f, .85f, .7f), 
										new ScaleModifier(.4f, .7f, .85f)))));

					removeEnemy(enemy4);
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()){
						startBioScene(0);
					} else {
			    		startMiniHUD();
					}
				}
			}));

		}
	}

	private void navigateNode6(){
		// This route has no level check.
		if((player.getX() == 605 && player.getY() == 195)){
			final PathModifier.Path path = new PathModifier.Path(7).to(605, 195).to(605, 150).to(655, 150).to(655, 170).to(730, 170).to(730, 71).to(730,70);
			player.registerEntityModifier(new PathModifier(3.6f, path, null, new PathModifier.IPathModifierListener() {
				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				}

				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					switch(pWaypointIndex) {
					case 0:
						player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);
						activenode8.stopAnimation(0);
						activenode6.stopAnimation(0);
			    		 
							currentPlayer.setPreviousNode(6);
							currentPlayer.setCurrentMap1Node(5);
							
							
			    		 
			    		 stringKiller();
			    		 
			    		 storytext = getResources().getString(R.string.bio5_story);   	
					     monstername = getResources().getString(R.string.bio5_name);
					     monsterHeightStat = getResources().getString(R.string.bio5_height);
					     monsterWeightStat = getResources().getString(R.string.bio5_weight);
					     monsterTypeStat = getResources().getString(R.string.bio5_type);
					     monsterRandom = getResources().getString(R.string.bio5_randomfactheader);
				    	
					     portraitfile = "enemyportrait5.png";
		    		     finishMiniHUD2();	
					break;
					case 1:
						player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
						break;
					case 2:
						player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
						break;
					case 3:
						player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
						

					break;
					case 4:
						player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);

					break;
					case 5:
						player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
					break;
					case 6:
						player.stopAnimation(10);

					break;
					}
				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					
				}

				@Override
				public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					player.stopAnimation(10);
					activenode7.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					// The test matches the other routes, but here the HUD returns through
					// startMiniHUD2, the pair of finishMiniHUD2 called at departure.
					if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node()){
						startBioScene(0);
					} else {
			    		startMiniHUD2();
					}
					arrow2.registerEntityModifier(
							new SequenceEntityModifier(
								new MoveModifier(.4f, 510, 510, -60, 30), 
								new LoopEntityModifier(
									new SequenceEntityModifier(
										new ScaleModifier(.4f, .75f, .7f), 
										new ScaleModifier(.4f, .7f, .75f)))));

				}
			}));

		}
	}		

	private AnimatedSprite activenode2, activenode3, activenode4, activenode5, activenode6, activenode7, activenode8;

}
