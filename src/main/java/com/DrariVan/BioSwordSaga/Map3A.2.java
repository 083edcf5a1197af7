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
 * Map 3 screen. The navigation methods move the player between the map nodes
 * and set up the matching encounter or story step.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
       

/**
 * Shared player state: the tutorial step gates the moves forward, and each move records the
 * current and previous node here.
 */
private Player currentPlayer = Player.getPlayer();
    /**
     * These encounter fields describe the node being walked to. Every route into a node fills all
     * seven at departure.
     */
    private String storytext;//story text of the current encounter
    private String monstername;
    private String monsterHeightStat;
    private String monsterWeightStat;
    private String monsterTypeStat;
    private String monsterRandom;
    private String portraitfile;   


    private Sprite enemy2;
    private Sprite enemy3;
    private Sprite enemy4;


    private Sprite arrow1;
    /**
     * A marker looping frames 1 to 5 shows a node the player can move to next. stopAnimation(0)
     * sets a marker back to frame 0 when the player leaves its neighbour.
     */
    private AnimatedSprite activenode1, activenode2, activenode3, activenode4, activenode5;
    private AnimatedSprite player;
    
    
    
    private void navigateNode1(){
    	//navigation to node 1 from node 2
    	if((player.getX() == activenode2.getX()+27)&&(player.getY() == activenode2.getY())){
    		// Path(2) reserves room for exactly two points, and the number of to() calls must
    		// match it. The first point is the current spot, so the walk starts without a jump.
    		Path path2 = new Path(2).to(activenode2.getX()+27, activenode2.getY()).to(activenode1.getX()+27, activenode1.getY());
    		this.player.registerEntityModifier(new PathModifier(1.6f, path2, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	// animate(durations, first, last, loop) gives five durations
    		                    	// for the five frames 10 to 14. At 100 ms each, one cycle
    		                    	// takes 500 ms, and it repeats until stopAnimation is called.
    		                    	player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
    		                            // This runs once, at the start of the only leg, as the
    		                            // player leaves node 2. The markers next to node 2 stop
    		                            // here.
    		                            currentPlayer.setPreviousNode(0);
    		                            currentPlayer.setCurrentMap3Node(0);
    		                    	activenode1.stopAnimation(0);
    		                    	activenode3.stopAnimation(0);
    		                    	finishMiniHUD();
    		                    	
    		                    	break;

    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		                    // The player holds frame 10 while standing. Only the markers of
    		                    // nodes reachable from the new node start animating, and node 1's
    		                    // only neighbour is node 2.
    		                    player.stopAnimation(10);
    		                    activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                   
    		            }
    		    }));
            }
        }
    
    
    private void navigateNode2(){
        //navigation to node 2 from node 1 encounters BioG
    	if((player.getX() == activenode1.getX()+27)&&(player.getY() == activenode1.getY())){
    		Path path = new Path(2).to(activenode1.getX()+27, activenode1.getY()).to(activenode2.getX()+27, activenode2.getY());
    		this.player.registerEntityModifier(new PathModifier(1.6f, path, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);
    		                    	// Encounter data for the destination is loaded at departure,
    		                    	// so it is already set when onPathFinished opens the bio scene
    		                    	// or the mini HUD. stringKiller() runs before the fields are
    		                    	// reassigned.
    		                    	activenode2.stopAnimation(0);
    		                    	 currentPlayer.setPreviousNode(0);
    		                    	 // setCurrentMap3Node takes zero-based indices: node 1 is 0,
    		                    	 // node 2 is 1, node 3 is 2 and node 4 is 3.
    		                    	 currentPlayer.setCurrentMap3Node(1);
    		             	    		 stringKiller();
    		             	    		 
    		             	    		storytext = getResources().getString(R.string.bioG_story);
    		             	    		 monstername = getResources().getString(R.string.bioG_name);
    		             	    		 monsterHeightStat = getResources().getString(R.string.bioG_height);
    		             	    		 monsterWeightStat = getResources().getString(R.string.bioG_weight);
    		             	    		 monsterTypeStat = getResources().getString(R.string.bioG_type);
    		             	    		 monsterRandom = getResources().getString(R.string.bioG_randomfactheader);
    		             	    		 portraitfile  = "enemyportrait4.png";
    		                    	
    		                    	 break;
    		                        

    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		                    	        
    		                    player.stopAnimation(10);
    		                    // The BioG enemy sprite is removed only on the route from node 1.
    		                    // Arriving from node 3 leaves enemy2 as it is.
    		                    removeEnemy(enemy2);
    		                    activenode1.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                   
    		                    		                    
    		                    // Before tutorial step 17, reaching node 2 from node 1 shows the
    		                    // BioG bio scene. From step 17 on, the mini HUD opens instead.
    		                    if(currentPlayer.getTutorialCompleted()<17){
    		           	    startBioScene(0);
    		           	    	}
    		                     else{
    		                    		startMiniHUD();
    		                    }
    		                    		           
    		                  
    		            	}
    		    }));
            }
        //navigation to node 2 from node 3
		else if((player.getX() == activenode3.getX()+27)&&(player.getY() == activenode3.getY())){
				// This route loads the same encounter data as the route from node 1. It removes no
				// enemy and shows no bio scene, and arrival always opens the mini HUD.
				Path path = new Path(2).to(activenode3.getX()+27, activenode3.getY()).to(activenode2.getX()+27, activenode2.getY());
				this.player.registerEntityModifier(new PathModifier(1.6f, path, null, new IPathModifierListener() {
				            @Override
				            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
				            }

				            @Override
				            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

				                    switch(pWaypointIndex) {
				                    case 0:
				                    	player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
				                    	activenode2.stopAnimation(0);
				                    	activenode4.stopAnimation(0);
				                    	currentPlayer.setPreviousNode(2);
				                           currentPlayer.setCurrentMap3Node(1);
				             			stringKiller();
				             			storytext = getResources().getString(R.string.bioG_story);
				             			monstername = getResources().getString(R.string.bioG_name);
				             			monsterHeightStat = getResources().getString(R.string.bioG_height);
				             			monsterWeightStat = getResources().getString(R.string.bioG_weight);
				             			monsterTypeStat = getResources().getString(R.string.bioG_type);
				             			monsterRandom = getResources().getString(R.string.bioG_randomfactheader);
				             			portraitfile  = "enemyportrait4.png";
				                    	finishMiniHUD();
				                    	 break;

				                    }
				            }

				            @Override
				            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
				            }

				            @Override
				            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
				                    
				                    activenode1.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				                    activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				                    player.stopAnimation(10);
				                    startMiniHUD();
				                    
				            }
				    }));
				
		
	}
    }

    private void navigateNode3(){
    	//navigation to node 3 from node 2 encounters BioH
    	if((player.getX() == activenode2.getX()+27)&&(player.getY() == activenode2.getY())&&(currentPlayer.getTutorialCompleted() >=17)){
    		// Three points make an L-shaped route: a vertical leg at node 2's x down to node 3's
    		// y, then a horizontal leg. The start of each leg fires onPathWaypointStarted with the
    		// next index, and case 1 switches to the frame run for the second leg.
    		Path path = new Path(3).to(activenode2.getX()+27, activenode2.getY()).to(activenode2.getX()+27, activenode3.getY()).to(activenode3.getX()+27, activenode3.getY());
    		this.player.registerEntityModifier(new PathModifier(1.8f, path, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
    		                    	activenode1.stopAnimation(0);
    		                    	activenode3.stopAnimation(0);
    		                    	     currentPlayer.setPreviousNode(1);
    		                           currentPlayer.setCurrentMap3Node(2);
    		                    	stringKiller();
    		                    	 
    		                   	 storytext = getResources().getString(R.string.bioH_story);
    		                   	 monstername = getResources().getString(R.string.bioH_name);
    		                   	 monsterHeightStat = getResources().getString(R.string.bioH_height);
    		                   	 monsterWeightStat =  getResources().getString(R.string.bioH_weight);
    		                   	 monsterTypeStat =  getResources().getString(R.string.bioH_type);
    		                   	 monsterRandom = getResources().getString(R.string.bioH_randomfactheader);
    		                   	 portraitfile  = "enemyportraitA.png";
    		                   	 
    		         	    	finishMiniHUD();
    		                    	break;
    		                        
    		                    case 1:
    		                    	
    		                	player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
    		                        	
    		                    	break;
    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		            
    		                    activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    player.stopAnimation(10);
    		                    
    		                    removeEnemy(enemy3);		                   
    		                    // Before step 18, reaching node 3 this way shows the BioH bio
    		                    // scene. Later steps open the mini HUD.
    		                    if(currentPlayer.getTutorialCompleted()<18){
    		           	    startBioScene(0);
    		           	    	}
    		                     else{
    		                    
    		                   		startMiniHUD();}
    		                    		           
    		                  
    		            	}
    		    }));
            }
    	//navigation to node 3 from node 4
    	else if((player.getX() == activenode4.getX()+27)&&(player.getY() == activenode4.getY())){
    		// The horizontal leg at node 4's y comes first, then the vertical one. This uses the
    		// same corner as the route from node 3 to node 4, run in reverse.
    		Path path = new Path(3).to(activenode4.getX()+27, activenode4.getY()).to(activenode3.getX()+27, activenode4.getY()).to(activenode3.getX()+27, activenode3.getY());
    		this.player.registerEntityModifier(new PathModifier(2.0f, path, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	// The durations 80, 80, 80, 80 and 100 give a 420 ms walk
    		                    	// cycle on this longer route.
    		                    	player.animate(new long[]{80, 80, 80, 80, 100}, 15, 19, true);
    		                    	activenode3.stopAnimation(0);
    		                    	activenode5.stopAnimation(0);
    		                    	currentPlayer.setPreviousNode(3);
    		                           currentPlayer.setCurrentMap3Node(2);
    		                           stringKiller();
    		                    	
    		                        storytext = getResources().getString(R.string.bioH_story);
    		             	   	 monstername = getResources().getString(R.string.bioH_name);
    		                   	 monsterHeightStat = getResources().getString(R.string.bioH_height);
    		                   	 monsterWeightStat =  getResources().getString(R.string.bioH_weight);
    		                   	 monsterTypeStat =  getResources().getString(R.string.bioH_type);
    		                   	 monsterRandom = getResources().getString(R.string.bioH_randomfactheader);
    		                   	 portraitfile  = "enemyportraitA.png";
    		                   	 
    		                   	 finishMiniHUD();
    		                   	 
    		                   	// Clearing first cancels anything arrow1 is still running,
    		                   	// including the endless scale loop started on arrival at node 4.
    		                   	// Without this, the pulse would keep running during and after the
    		                   	// move. The move keeps arrow1's x and takes its y from 30 to -60
    		                   	// in 0.4 s.
    		                   	arrow1.clearEntityModifiers();
    		                   	arrow1.registerEntityModifier(new MoveModifier(0.4f, arrow1.getX(), arrow1.getX(), 30, -60));
    		                    	break;
    		                        
    		                    case 1:
    		                        	player.animate(new long[]{90, 90, 90, 90, 100}, 0, 4, true);
    		                    	
    		                    	break;
    		                        

    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		                    activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    player.stopAnimation(10);
    		                
    		                    
    		                    
    		                   startMiniHUD();
    		                    
    		                    
    		            	    		
    		            }
    		    }));
            
    	}
    }
    
    private void navigateNode4(){
    	//navigation to node 4 from node 3 encounters BioI
    	if((player.getX() == activenode3.getX()+27)&&(player.getY() == activenode3.getY())&&(currentPlayer.getTutorialCompleted()>=18)){
    		Path path = new Path(3).to(activenode3.getX()+27, activenode3.getY()).to(activenode3.getX()+27, activenode4.getY()).to(activenode4.getX()+27, activenode4.getY());
    		this.player.registerEntityModifier(new PathModifier(2.0f, path, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	player.animate(new long[]{90, 90, 90, 90, 100}, 10, 14, true);
    		                    	activenode2.stopAnimation(0);
    		                    	activenode4.stopAnimation(0);
    		                    	currentPlayer.setPreviousNode(2);
    		                           currentPlayer.setCurrentMap3Node(3);
    		                        stringKiller();
    		                        storytext = getResources().getString(R.string.bioI_story);
                                    monstername = getResources().getString(R.string.bioI_name);
                                    monsterHeightStat = getResources().getString(R.string.bioI_height);
                                    monsterWeightStat = getResources().getString(R.string.bioI_weight);
                                    monsterTypeStat = getResources().getString(R.string.bioI_type);
                                    monsterRandom = getResources().getString(R.string.bioI_randomfactheader);
                                    portraitfile  = "enemyportraitF.png";
    		                    	  
    		                    	   finishMiniHUD();
    		                    		   
    		                   		  
    		                    	break;
    		                        
    		                    case 1:
    		                    	player.animate(new long[]{90, 90, 90, 90, 100}, 5, 9, true);
    		                        	
    		                    	break;
    		                        

    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		                    player.stopAnimation(10);
    		                    removeEnemy(enemy4);
    		                    activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    activenode5.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    // The gate above lets only step 18 and later arrive here. Step 18
    		                    // plays map3dialog2, step 19 the BioI bio scene, and step 20 or
    		                    // later the mini HUD plus the arrow. The two ifs test different
    		                    // values, so at most one branch runs, and the mini HUD does not
    		                    // open at steps 18 or 19.
    		                    if(currentPlayer.getTutorialCompleted()==18){
    		                    	    		                       		map3dialog2();}
    		                    	if(currentPlayer.getTutorialCompleted()== 19){
    		                    	    startBioScene(0);}
    		                     else if(currentPlayer.getTutorialCompleted()>=20){
    		                    		startMiniHUD();
    		                    // The arrow moves from y -60 to 30 at x 400 in 0.4 s. It then
    		                    // pulses its scale 0.85 to 0.7 and back, 0.8 s per cycle, with no
    		                    // end. The clearEntityModifiers call on the route from node 4 to
    		                    // node 3 is what stops it.
    		                    arrow1.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f, 400, 400, -60, 30), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f), new ScaleModifier(0.4f, 0.7f, 0.85f)))));
    		                }   		           
    		                  
    		            	}
    		    }));
            }
    	//navigation to node 4 from node 5
    	else if((player.getX() == activenode5.getX()+27)&&(player.getY() == activenode5.getY())){
    		// Five points make four legs, and the three corners are fixed screen coordinates
    		// rather than node positions, so this route does not follow the nodes if they move.
    		// The 3.4 s covers the whole path. PathModifier splits it by leg length, so the speed
    		// is the same on every leg.
    		Path path = new Path(5).to(activenode5.getX()+27, activenode5.getY()).to(300,50).to(90,50).to(90,109).to(activenode4.getX()+27, activenode4.getY());
    		this.player.registerEntityModifier(new PathModifier(3.4f, path, null, new IPathModifierListener() {
    		            @Override
    		            public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
    		            }

    		            @Override
    		            public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {

    		                    switch(pWaypointIndex) {
    		                    case 0:
    		                    	player.animate(new long[]{100, 100, 100, 100, 100}, 0, 4, true);
    		                    	activenode4.stopAnimation(0);
    		                    	 currentPlayer.setPreviousNode(8);
    		                    	 currentPlayer.setCurrentMap3Node(3);
    		                    	stringKiller();
    		                    	
    		                   	   storytext = getResources().getString(R.string.bioI_story);
                                   monstername = getResources().getString(R.string.bioI_name);
                                   monsterHeightStat = getResources().getString(R.string.bioI_height);
                                   monsterWeightStat = getResources().getString(R.string.bioI_weight);
                                   monsterTypeStat = getResources().getString(R.string.bioI_type);
                                   monsterRandom = getResources().getString(R.string.bioI_randomfactheader);
                                   portraitfile  = "enemyportraitF.png";
    		                   	  
    		                   	   finishMiniHUD();
    		                   	break;
    		                        
    		                    // Indices 1 to 3 start the second to fourth legs. Each one changes
    		                    // the walk frames. On the last leg the player holds frame 10, so
    		                    // no walk cycle plays during the final approach.
    		                    case 1:
    		                    	  player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
    		                    	  arrow1.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.4f, 400, 400, -60, 30), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.85f, 0.7f), new ScaleModifier(0.4f, 0.7f, 0.85f)))));
    		                    	break;
    		                        
    		                    case 2:
    		                    	player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
    		                    	
    		                    	break;
    		                        
    		                    case 3:
    		                    	player.stopAnimation(10);
    		                    	break;

    		                    }
    		            }

    		            @Override
    		            public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
    		            }

    		            @Override
    		            public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
    		                    activenode5.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
    		                    
    		                    player.stopAnimation(10);
    		                     		                    
    		                    startMiniHUD();
    		                    
    		            	    		
    		            }
    		    }));
    	            
    		
		}
    }

}
