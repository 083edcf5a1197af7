package com.DrariVan.BioSwordSaga;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Map1A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	
	//Static Variables
	private static int ChatTracker;
	
	//Sprites
	private AnimatedSprite activenode1;
	private AnimatedSprite activenode2;
	private AnimatedSprite activenode3;
	private AnimatedSprite activenode4;
	private AnimatedSprite activenode5;
	private AnimatedSprite player;
	private Sprite pointinghand;
	private Sprite enemy2;
	
	//Object Variables	
	private Player currentPlayer = Player.getPlayer();
	
	//Variables
	private String monstername;
	private String monsterHeightStat;
	private String monsterWeightStat;
	private String monsterTypeStat;
	private String monsterRandom;
	private String storytext;
	private String portraitfile;

			
	private void navigateNode1()
	{
		// Movement starts only when the player sits exactly on a node's coordinates, and every
		// path ends exactly on such a point; a player anywhere else is ignored.
		if (player.getX() == 145 && player.getY() == 220)
		{
		// The one-pixel last segment (41 to 40) adds a final waypoint just before arrival, where
		// the walking animation is stopped.
		PathModifier.Path pathhand1 = new PathModifier.Path(3).to(145, 220).to(41,220).to(40, 220);
		this.player.registerEntityModifier(new PathModifier(1.5f, pathhand1, null, 
		new PathModifier.IPathModifierListener()
		{
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity)
			{
			}

			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
			{
				
				switch(pWaypointIndex)
				{
				// Waypoint 0 fires as the path starts, so node bookkeeping and HUD teardown happen
				// on departure, not on arrival.
				case 0: 
					// Five durations for tiles 15 to 19: AndEngine needs one duration per frame in
					// the range, so changing the range means changing the array length too.
					player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
					currentPlayer.setPreviousNode(1);
					// Map1 node indices are zero-based: navigateNode1 stores 0, navigateNode2
					// stores 1 and navigateNode3 stores 2.
					currentPlayer.setCurrentMap1Node(0);
					activenode1.stopAnimation(0);
					activenode3.stopAnimation(0);
					finishMiniHUD();
					break;
					
				case 1: 
					
					player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
					activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
				break;
				
				case 2: 
					// stopAnimation(10) leaves the player resting on tile 10, the same frame used
					// when each path finishes.
					player.stopAnimation(10);
				break;		
			}
		}

		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity){
			player.stopAnimation(10);
		}
		public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int arg2) {
		}
		}));
	}
		
	}
	
	private void navigateNode2()
	{
		// The pointing hand is stopped and parked at (0,400) before the position check, even when
		// no move follows.
		pointinghand.clearEntityModifiers();
		pointinghand.setPosition(0,400);
		
		// Node 2 is reachable from node 1 at any non-negative level; navigateNode3 requires level
		// 1 or more.
		if (player.getX() == 40 && player.getY() == 220 && currentPlayer.getCurrentLevel() >= 0)
		{
		PathModifier.Path pathhand1 = new PathModifier.Path(3).to(40, 220).to(144,220).to(145, 220);
		this.player.registerEntityModifier(new PathModifier(1.5f, pathhand1, null, 
		new PathModifier.IPathModifierListener()
		{
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity)
			{
			}

			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
			{
				
				switch(pWaypointIndex)
				{
				case 0: 
					player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
					activenode2.stopAnimation(0);
					currentPlayer.setPreviousNode(0);
					currentPlayer.setCurrentMap1Node(1);
					stringKiller();
					// The bio fields are refilled for the node being entered; node 1 and node 2
					// arrivals load the same bio1 set.
					storytext = getResources().getString(R.string.bio1_story);
					monstername = getResources().getString(R.string.bio1_name);
					monsterHeightStat = getResources().getString(R.string.bio1_height);
					monsterWeightStat = getResources().getString(R.string.bio1_weight);
					monsterTypeStat = getResources().getString(R.string.bio1_type);
					monsterRandom = getResources().getString(R.string.bio1_randomfactheader);
					portraitfile = "enemyportrait1.png";

				break;
					
				case 1: 
					player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
					// The nodes reachable from node 2 start animating mid-path; they are reset to
					// tile 0 when the player next leaves node 2.
					activenode1.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);

				break;
				
				case 2: 
					player.stopAnimation(10);
			
					
			}
		}
	

		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity)
		{
			player.stopAnimation(10);
			pointinghand.clearEntityModifiers();
			pointinghand.setPosition(0,400);
			
			// Level below 1 at node 1 means the bio scene; any higher level reopens the mini HUD.
			if (currentPlayer.getCurrentLevel() < 1)
			{
				startBioScene(0);
			}
		
			else
			{
				startMiniHUD();
			}
		}

		public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int arg2) {
		}
		}));
	}
	
		else if (player.getX() == 265 && player.getY() == 220)
		{
			PathModifier.Path pathhand1 = new PathModifier.Path(3).to(265, 220).to(146,220).to(145, 220);
			this.player.registerEntityModifier(new PathModifier(1.6f, pathhand1, null, 
			new PathModifier.IPathModifierListener()
			{
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity)
				{
				}

				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
				{
					
					switch(pWaypointIndex)
					{
					case 0: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
						activenode2.stopAnimation(0);
						activenode4.stopAnimation(0);
						currentPlayer.setPreviousNode(2);
						currentPlayer.setCurrentMap1Node(1);
						stringKiller();
						storytext = getResources().getString(R.string.bio1_story);
						monstername = getResources().getString(R.string.bio1_name);
						monsterHeightStat = getResources().getString(R.string.bio1_height);
						monsterWeightStat = getResources().getString(R.string.bio1_weight);
						monsterTypeStat = getResources().getString(R.string.bio1_type);
						monsterRandom = getResources().getString(R.string.bio1_randomfactheader);
						portraitfile = "enemyportrait1.png";
						finishMiniHUD();
						break;
						
					case 1: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 15, 19, true);
						activenode1.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
						activenode3.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
						break;
						
					case 2: 
						player.stopAnimation(10);
				
						
				}
			}
		

			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity)
			{
				player.stopAnimation(10);
			
				// The bio scene shows while the level is below the node index: at node 1, level 0
				// gives the bio and level 1 gives the mini HUD.
				if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node())
				{
					startBioScene(0);
				}
			
				else
				{
					startMiniHUD();
				}
			}

			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int arg2) {
			}
			}));
		}
	}
	

	private void navigateNode3()
	{
		if (player.getX() == 145 && player.getY() == 220 && currentPlayer.getCurrentLevel() >= 1)
		{
		PathModifier.Path pathhand1 = new PathModifier.Path(3).to(145, 220).to(264,220).to(265, 220);
		this.player.registerEntityModifier(new PathModifier(1.8f, pathhand1, null, 
		new PathModifier.IPathModifierListener()
		{
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity)
			{
				
			}

			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
			{
				
				switch(pWaypointIndex)
				{
				case 0: 
					player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
					activenode1.stopAnimation(0);
					activenode3.stopAnimation(0);
					currentPlayer.setPreviousNode(1);
					currentPlayer.setCurrentMap1Node(2);
					stringKiller();
					storytext = getResources().getString(R.string.bio2_story);
					monstername = getResources().getString(R.string.bio2_name);
					monsterHeightStat = getResources().getString(R.string.bio2_height);
					monsterWeightStat = getResources().getString(R.string.bio2_weight);
					monsterTypeStat = getResources().getString(R.string.bio2_type);
					monsterRandom = getResources().getString(R.string.bio2_randomfactheader);
					portraitfile = "enemyportrait2.png";
					finishMiniHUD();
					break;
					
				case 1: 
					player.animate(new long[]{100, 100, 100, 100, 100}, 5, 9, true);
					activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
					break;
					
				case 2: 
					player.stopAnimation(10);
					
			}
		}
	

		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity)
		{
			player.stopAnimation(10);
			// enemy2 is removed on every arrival at node 3 from node 2, before any dialog or bio
			// scene starts.
			removeEnemy(enemy2);
			// The chief dialog takes priority over the bio scene, but only on level 1 with
			// ChatTracker at 1.
			if (currentPlayer.getCurrentLevel() == 1 && ChatTracker == 1)
			{
				chiefdialog();
			}
			else if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node())
			{
				startBioScene(0);
			}
		
			else
			{
				startMiniHUD();
			}
		}

		public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int arg2) {
		
		}
		}));
	}
	
		else if(player.getX() == 90 && player.getY() == 110)
		{
			// Longer route from (90,110) to node 3; each waypoint switches the player's tile range
			// as the heading turns, and the 3 second duration covers the extra distance.
			PathModifier.Path pathhand1 = new PathModifier.Path(6).to(90, 110).to(90,165).to(345, 165).to(345, 220).to(266, 220).to(265, 220);
			this.player.registerEntityModifier(new PathModifier(3f, pathhand1, null, 
			new PathModifier.IPathModifierListener()
			{
				public void onPathStarted(PathModifier pPathModifier, IEntity pEntity)
				{
					
				}

				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex)
				{
					
					switch(pWaypointIndex)
					{
					case 0: 
						player.animate(new long[]{80, 80, 80, 80, 100}, 10, 14, true);
						activenode3.stopAnimation(0);
						activenode5.stopAnimation(0);
						currentPlayer.setPreviousNode(3);
						currentPlayer.setCurrentMap1Node(2);
						stringKiller();
						storytext = getResources().getString(R.string.bio2_story);
						monstername = getResources().getString(R.string.bio2_name);
						monsterHeightStat = getResources().getString(R.string.bio2_height);
						monsterWeightStat = getResources().getString(R.string.bio2_weight);
						monsterTypeStat = getResources().getString(R.string.bio2_type);
						monsterRandom = getResources().getString(R.string.bio2_randomfactheader);
						portraitfile = "enemyportrait2.png";
						finishMiniHUD();
						break;
						
					case 1: 
						player.animate(new long[]{80, 80, 80, 80, 100}, 5, 9, true);
						break;
						
					case 2: 
						player.animate(new long[]{90, 90, 90, 90, 100}, 10, 14, true);
						break;
						
					case 3: 
						player.animate(new long[]{90, 90, 90, 90, 100}, 15, 19, true);
						break;
						
					case 4: 
						player.animate(new long[]{100, 100, 100, 100, 100}, 10, 14, true);
						activenode4.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
						activenode2.animate(new long[]{100, 100, 100, 100, 100}, 1, 5, true);
						break;
						
					case 5: 
						player.stopAnimation(10);
				
						
				}
			}
		

			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity)
			{
				player.stopAnimation(10);
		
				if (currentPlayer.getCurrentLevel() < currentPlayer.getCurrentMap1Node())
				{
					startBioScene(0);
				}
			
				else
				{
					startMiniHUD();
				}
			}

			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int arg2) {
			
			}
			}));
		}
	}
}
