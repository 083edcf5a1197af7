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
 * Map screen activity whose navigateNode methods move the player sprite between map nodes. Each
 * one fills the bio text fields that the mini HUD reads.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	
  /**
   * These bio fields are cleared by stringKiller and refilled together on the first leg of each
   * walk, before finishMiniHUD3 runs.
   */
  private String storytext;

  private String monstername;
  
  private String monsterHeightStat;
  
  private String monsterWeightStat;
  
  private String monsterTypeStat;

  private String monsterRandom;

  private String portraitfile;
  
  private Player currentPlayer=Player.getPlayer();
  
  private Sprite arrow1, arrow3, arrow4, enemy8, enemy9, enemy10, boss;
  private AnimatedSprite player, activenode6, activenode7, activenode8, activenode9, activenode10, activenode11;
  private Sprite teleport;
  private Rectangle mapcamera;

  //Player Movement Related Methods
  private void navigateNode8A() {
 
      // The player rests 27 px to the right of a node's x. Exact float equality means a tap is
      // ignored unless the player stands exactly on node 9. Mid-walk, the position matches no
      // node.
      if (player.getX() == activenode9.getX() + 27f 
              && player.getY() == activenode9.getY()) {       		
 
  	    		// There are four points, so three legs, reported as waypoint indices 0 to 2. The
  	    		// player is hidden during leg 1, so the climb to node8.y - 90 and the sideways
  	    		// move happen unseen.
  	    		final PathModifier.Path path = new PathModifier.Path(4).to(activenode9.getX() + 27f, activenode9.getY()).to(activenode9.getX() + 27f, activenode8.getY() - 90).to(activenode8.getX() + 27f, activenode8.getY() - 90).to(activenode8.getX() + 27f, activenode8.getY());
  				        		
         	 // PathModifier divides the total duration among the legs by their length, so the
         	 // hidden middle leg takes its share of the 4.4 s too.
         	 final float pathDuration = 4.4f;

          	player.registerEntityModifier(new PathModifier(pathDuration, path, null, new PathModifier.IPathModifierListener() {
             	          		
             	@Override
              public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {

              }

              @Override
              public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                  // Index 0 starts the walk, index 1 hides the player with a teleport flash, and
                  // index 2 shows the player again with a second flash at the arrival point.
                  switch(pWaypointIndex) {
                      case 0:
                          // Frames 10 to 14 at 100 ms each loop for as long as the walk lasts.
                          // stopAnimation(10) later leaves frame 10 showing.
                          player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
                          activenode9.stopAnimation(0);
                          activenode10.stopAnimation(0);
                    	  // The stored node numbers are the game's own numbering. Here the player
                    	  // leaves 19 for 18, and the bio 18 strings below match that.
                    	  currentPlayer.setPreviousNode(19);
                    	  currentPlayer.setCurrentMap3Node(18);
                          
                          // The old strings are cleared before the new ones are set.
                          // finishMiniHUD3 runs only after all six fields and the portrait name
                          // are filled.
                          stringKiller();                   		        	                           		
                  		  storytext = getResources().getString(R.string.bio18_story);
                  		  monstername = getResources().getString(R.string.bio18_name);
              			  monsterHeightStat = getResources().getString(R.string.bio18_height);
              			  monsterWeightStat = getResources().getString(R.string.bio18_weight);
              			  monsterTypeStat = getResources().getString(R.string.bio18_type);
              			  monsterRandom = getResources().getString(R.string.bio18_randomfactheader);
              			  portraitfile = "enemyportrait18.png";
              			  finishMiniHUD3();

                          break;
                     case 1:
                          player.stopAnimation(10);
                          player.setAlpha(0);
     		              teleport.setAlpha(1);
     		              // The flash jumps to its spot in 0.1 s while fading out over 0.8 s. The
     		              // parallel pair lasts 0.8 s, and only then is the sprite moved to 100,
     		              // 600.
     		              teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode9.getX() + 10, activenode9.getX() + 10, activenode6.getY() - 100, activenode6.getY() - 100), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                          break;
                      case 2:
                          /*teleports our player to this point THEN moves us to the next point so we don't get an additional duration of the path modifier*/
                          player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
                          // Alpha returns to 1 here, so the player reappears only at the start of
                          // the last leg.
                          player.setAlpha(1);
     		              teleport.setAlpha(1);
     		              teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode8.getX() + 10, activenode8.getX() + 10, activenode8.getY() - 100, activenode8.getY() - 100), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                          				
                          break;
                  }
              }

             @Override
             public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

             }

          	@Override
          	public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {            		
          			 
          		    player.stopAnimation(10);
          		    // The arrow slides in over 0.4 s, then pulses between scale 0.85 and 0.7
          		    // forever, 0.8 s per cycle.
          		    arrow3.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4F, 880, 880, -60, 30), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4F, 0.85F, 0.7F), new ScaleModifier(0.4F, 0.7F, 0.85F)))));
          		    activenode7.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
          		    activenode8.stopAnimation(0);
          		    // The enemy idle modifiers are stopped once the player arrives at node 8.
          		    enemy8.clearEntityModifiers();
          		    enemy9.clearEntityModifiers();
          		    enemy10.clearEntityModifiers();
          		    boss.clearEntityModifiers();
          		    startMiniHUD2(); 
          		   
          	  	}  		  

          	}));
          	// Arrow4's old pulse is cleared before the new sequence starts, so the two do not run
          	// together.
          	arrow4.clearEntityModifiers();
          	arrow4.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f,arrow4.getScaleX(),0.75f),new MoveModifier(0.4F, 940, 940, arrow4.getY(), 360)));
          	// The camera pans x from 1170 to 720 over 4 s. This ends 0.4 s before the 4.4 s walk
          	// does.
          	mapcamera.registerEntityModifier(new MoveModifier(4f, 1170, 720, 10, 10));
  	    }  	
    }
  

    private void navigateNode9() {
      // There is no level check here, so the player can always walk back from node 10 to node 9.
      if (player.getX() == activenode10.getX() + 27f 
          && player.getY() == activenode10.getY()) {       		
    	    final PathModifier.Path path = new PathModifier.Path(2).to(activenode10.getX() + 27f, activenode10.getY()).to(activenode9.getX() + 27f, activenode9.getY());
		    final float pathDuration = 1.5f;
        	player.registerEntityModifier(new PathModifier(pathDuration, path, null, new PathModifier.IPathModifierListener() {
             	          		
             	@Override
              public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {

              }

              @Override
              public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                  switch(pWaypointIndex) {
                      case 0:
                          player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
                          activenode11.stopAnimation(0);
                          activenode9.stopAnimation(0);
                    	  // The previous node is set to 13 and the current node to 12, as given.
                    	  // Bio 19 text is loaded for the HUD.
                    	  currentPlayer.setPreviousNode(13);
                    	  currentPlayer.setCurrentMap3Node(12);
                          stringKiller();   		        	                           		
                  		  storytext = getResources().getString(R.string.bio19_story);
                  		  monstername = getResources().getString(R.string.bio19_name);
              			  monsterHeightStat = getResources().getString(R.string.bio19_height);
              			  monsterWeightStat = getResources().getString(R.string.bio19_weight);
              			  monsterTypeStat = getResources().getString(R.string.bio19_type);
              			  monsterRandom = getResources().getString(R.string.bio19_randomfactheader);
              			  portraitfile = "enemyportrait19.png";
              			  finishMiniHUD3();	
                          break;
                  }
              }

             @Override
             public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

             }

          	@Override
          	public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {            		
          			 
          		    player.stopAnimation(10);  
          		    activenode8.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
          		    activenode10.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
          		    // Arrow4 moves from y 360 back to 225, then resumes the same endless pulse
          		    // used for arrow3.
          		    startMiniHUD3();
          		    arrow4.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.6F, 935, 935, 360, 225), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4F, 0.85F, 0.7F), new ScaleModifier(0.4F, 0.7F, 0.85F)))));
          		    
          	  	}  		  

          	}));
      }
    }

    private void navigateNode10() { //node 20 Bio    
        // Walking forward from node 9 needs level 19 or higher. The other branch, returning from
        // node 11, has no level check.
        if (player.getX() == activenode9.getX() + 27f 
            && player.getY() == activenode9.getY() && currentPlayer.getCurrentLevel() >= 19) {       		
      	    // There are two points, so only waypoint 0 fires and the whole 1.5 s is one leg.
      	    final PathModifier.Path path = new PathModifier.Path(2).to(activenode9.getX() + 27f, activenode9.getY()).to(activenode10.getX() + 27f, activenode10.getY());
  		        		
           	final float pathDuration = 1.5f;
        	player.registerEntityModifier(new PathModifier(pathDuration, path, null, new PathModifier.IPathModifierListener() {
               	          		
               	@Override
                public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {

                }

                @Override
                public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                    switch(pWaypointIndex) {
                        case 0:
                            player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
                      	  currentPlayer.setPreviousNode(19);
                      	  currentPlayer.setCurrentMap3Node(20);
                            stringKiller();   		        	                           		
                    		  storytext = getResources().getString(R.string.bio20_story);
                    		  monstername = getResources().getString(R.string.bio20_name);
                			  monsterHeightStat = getResources().getString(R.string.bio20_height);
                			  monsterWeightStat = getResources().getString(R.string.bio20_weight);
                			  monsterTypeStat = getResources().getString(R.string.bio20_type);
                			  monsterRandom = getResources().getString(R.string.bio20_randomfactheader);
                			  portraitfile = "enemyportrait20.png";
                			  finishMiniHUD3();
                			  arrow4.clearEntityModifiers();
                			  arrow4.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f,arrow1.getScaleX(),0.75f),new MoveModifier(0.4F, 940, 940, 225, 360)));
                            break;
                    }
                }

               @Override
               public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

               }

            	@Override
            	public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {            		
            			 
            		    player.stopAnimation(10); 
            		    // Enemy10 is removed only on the forward walk from node 9, not on the
            		    // return from node 11.
            		    removeEnemy(enemy10);
            		    activenode11.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
            		    activenode9.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
            		    activenode10.stopAnimation(0);
            		    // The current node is 20 here. Since the gate needs level 19 or higher,
            		    // the bio scene opens only at level 19 exactly; level 20 or more goes
            		    // straight to the HUD.
            		    if(currentPlayer.getCurrentLevel()<currentPlayer.getCurrentMap3Node()){
                     		startBioScene(934);
                    	}else{          		
                    	  startMiniHUD3();
                    	}
            	  	}  		  

            	}));
        }else 
            if (player.getX() == activenode11.getX() + 27f 
                && player.getY() == activenode11.getY()){      		
                	
           // The route goes from node 11 across to node 10's column, out to x + 97, and back to
           // node 10. The player is hidden on the middle leg.
           final PathModifier.Path path = new PathModifier.Path(4).to(activenode11.getX() + 27f , activenode11.getY()).to(activenode10.getX() + 27f, activenode11.getY())
        		    								   .to(activenode10.getX() + 97f, activenode10.getY()).to(activenode10.getX() + 27f, activenode10.getY());
          	final float pathDuration = 2.9f;
          	
          player.registerEntityModifier(new PathModifier(pathDuration, path, null, new PathModifier.IPathModifierListener() {    		   	
              	@Override
              	 public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {

                 }
   
                @Override
                public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                    switch(pWaypointIndex) {
                        case 0:
                            player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
                    		currentPlayer.setPreviousNode(21);
                    		currentPlayer.setCurrentMap3Node(20);
                            
                            stringKiller();                   		        	                           		
                    		storytext = getResources().getString(R.string.bio20_story);
                    		monstername = getResources().getString(R.string.bio20_name);
                			monsterHeightStat = getResources().getString(R.string.bio20_height);
                			monsterWeightStat = getResources().getString(R.string.bio20_weight);
                			monsterTypeStat = getResources().getString(R.string.bio20_type);
                			monsterRandom = getResources().getString(R.string.bio20_randomfactheader);
                			portraitfile = "enemyportrait20.png";
                			finishMiniHUD3();               	
                            break;
                       case 1:
                            player.stopAnimation(10);
                            // The player is hidden at the start of leg 1, and the flash marks
                            // where the player vanished.
                            player.setAlpha(0);
       		                teleport.setAlpha(1);
       		                teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode10.getX() + 10, activenode10.getX() + 10, activenode11.getY() - 20, activenode11.getY() - 20), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                            break;
                        case 2:
                            /*teleports our player to this point THEN moves us to the next point so we don't get an additional duration of the path modifier*/
                            player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
                            // The second flash is 77 px right of node 10, near the x + 97 point
                            // where the hidden leg ends.
                            player.setAlpha(1);
       		                teleport.setAlpha(1);
       		                
       		                teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode10.getX() + 77, activenode10.getX() + 77, activenode10.getY() - 20, activenode10.getY() - 20), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                            				
                            break;
                    }
                }
               
               @Override
                public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                }

            	@Override
            	public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
            	    // Nodes 11 and 9 are set animating again because they can be reached from node
            	    // 10, while node 10's own animation is stopped.
            	    activenode11.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
        		    activenode9.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
        		    activenode10.stopAnimation(0);
            	    player.stopAnimation(10);
            	    startMiniHUD3(); 
            	}
            	}));
            }
    }
    
    
    private void navigateNode11() { //node 21 Bio    
        // Entering node 11 needs level 20 or higher and the player standing exactly on node 10.
        if (player.getX() == activenode10.getX() + 27f 
            && player.getY() == activenode10.getY() && currentPlayer.getCurrentLevel() >= 20) {       		
      	    // The route goes out to node10.x + 107, back to node 10's column at node 11's y, then
      	    // across to node 11. The player is hidden from waypoint 1 to waypoint 2.
      	    final PathModifier.Path path = new PathModifier.Path(4).to(activenode10.getX() + 27f, activenode10.getY()).to(activenode10.getX() + 107f, activenode10.getY()).to(activenode10.getX() + 27f, activenode11.getY()).to(activenode11.getX() + 27f, activenode11.getY());
  		        		
           	final float pathDuration = 2.8f;
        	player.registerEntityModifier(new PathModifier(pathDuration, path, null, new PathModifier.IPathModifierListener() {
               	          		
               	@Override
                public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {

                }

                @Override
                public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

                    switch(pWaypointIndex) {
                        case 0:
                        	player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true); 
                        	activenode9.stopAnimation(0);
                        	activenode10.stopAnimation(0);
                      	  currentPlayer.setPreviousNode(20);
                      	  currentPlayer.setCurrentMap3Node(21);
                          stringKiller();   		        	                           		
                  		  storytext = getResources().getString(R.string.bio21_story);
                  		  monstername = getResources().getString(R.string.bio21_name);
              			  monsterHeightStat = getResources().getString(R.string.bio21_height);
              			  monsterWeightStat = getResources().getString(R.string.bio21_weight);
          			  	  monsterTypeStat = getResources().getString(R.string.bio21_type);
          			  	  monsterRandom = getResources().getString(R.string.bio21_randomfactheader);
          			  	  portraitfile = "enemyportrait21.png";
                		  finishMiniHUD3();
                            break;
                       case 1:
                    	    player.stopAnimation(10);
                            // The player is hidden for leg 1, and the teleport flash shows at the
                            // point where the player vanished.
                            player.setAlpha(0);
       		                teleport.setAlpha(1);
       		                teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode10.getX() + 77, activenode10.getX() + 77, activenode10.getY() - 20, activenode10.getY() - 20), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                            break;
                        case 2:
                            /*teleports our player to this point THEN moves us to the next point so we don't get an additional duration of the path modifier*/
                        	player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true); 
                            player.setAlpha(1);
       		                teleport.setAlpha(1);
       		                teleport.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, activenode10.getX() + 10, activenode10.getX() + 10, activenode11.getY() - 20, activenode11.getY() - 20), new AlphaModifier(0.8f, 1, 0)), new ParallelEntityModifier(new MoveModifier(0.1f, 100, 100, 600, 600))));
                            				
                            break;
                    }
                }

               @Override
               public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

               }

            	@Override
            	public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {            		
            			 
            		    player.stopAnimation(10); 
            		    // The boss is removed once the player reaches node 11.
            		    removeEnemy(boss);
            		    activenode10.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true); 
            		    // With tutorial value 20 the dialog shows, 21 or more opens the bio scene,
            		    // and anything below 20 leaves the screen unchanged after arrival.
            		    if(currentPlayer.getTutorialCompleted()==20) map3dialog4();
            		    else if(currentPlayer.getTutorialCompleted()>=21) startBioScene(934);
            	  	}  		  

            	}));
        }
    }
    
}
