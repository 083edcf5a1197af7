package com.DrariVan.BioSwordSaga;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Tower map screen with 36 touch nodes. Node N opens its monster only once the player's tower
 * level is at least N-1. So level 0 opens node 1 alone, and level 35 opens all 36.
 */
public class Tower extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {
	private Scene mMainScene;
	private VertexBufferObjectManager vbo;
	private Rectangle mapcamera;
	private Rectangle fadedarkness;
	/**
	 * The player is fetched once when the activity is built. The tower level is still read on
	 * every release, so a level change on this object shows at the next tap.
	 */
	private Player currentPlayer = Player.getPlayer();
	
	/**
	 * Map columns, 85 apart: 50, 135, 220, 305, 390. Most nodes sit at one of these plus a small
	 * per-row offset.
	 */
	private int Node0X = 50;
	private int Node1X = 135;
	private int Node2X = 220;
	private int Node3X = 305;
	private int Node4X = 390;
	/**
	 * Map rows, from node 1's row (1100) down to node 36's row (40). The y value falls as the node
	 * number rises.
	 */
	private int Node0Y = 1100;
	private int Node1Y = 930;
	private int Node2Y = 765;
	private int Node3Y = 685;
	private int Node4Y = 595;
	private int Node5Y = 505;
	private int Node6Y = 420;
	private int Node7Y = 335;
	private int Node8Y = 180;
	private int Node9Y = 130;
	private int Node10Y = 40;
	/**
	 * Stays 0 until the first unlocked release, since the nodes use 1 to 36. A locked tap leaves
	 * the previous value in place.
	 */
	private int currentNode = 0;

	/**
	 * Each field keeps its rectangle for the activity's lifetime. nodeN is gated on tower level >=
	 * N-1.
	 */
	private Rectangle node1;
	private Rectangle node2;
	private Rectangle node3;
	private Rectangle node4;
	private Rectangle node5;
	private Rectangle node6;
	private Rectangle node7;
	private Rectangle node8;
	private Rectangle node9;
	private Rectangle node10;
	private Rectangle node11;
	private Rectangle node12;
	private Rectangle node13;
	private Rectangle node14;
	private Rectangle node15;
	private Rectangle node16;
	private Rectangle node17;
	private Rectangle node18;
	private Rectangle node19;
	private Rectangle node20;
	private Rectangle node21;
	private Rectangle node22;
	private Rectangle node23;
	private Rectangle node24;
	private Rectangle node25;
	private Rectangle node26;
	private Rectangle node27;
	private Rectangle node28;
	private Rectangle node29;
	private Rectangle node30;
	private Rectangle node31;
	private Rectangle node32;
	private Rectangle node33;
	private Rectangle node34;
	private Rectangle node35;
	private Rectangle node36;

	/**
	 * Builds, hides, registers and attaches all 36 nodes. vbo and mMainScene must be set before
	 * this runs. fadedarkness must be set before the first release, and mapcamera before nodes 31
	 * and 32 are released. Every node has the same handler, differing only in number, gate and the
	 * extra camera check on 31 and 32.
	 */
	private void createTouchNodes() {

		node1 = new Rectangle(Node0X, Node0Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only a finger lift acts. Down and move events match no case and fall through to
				// the return.
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					// This gate is the lowest. Any level of 0 or more passes it, and a negative
					// level would lock every node.
					if (currentPlayer.getCurrentTowerLevel() >= 0) {
						currentNode = 1;
						// The overlay goes fully opaque before the monster data loads, on every
						// unlocked release.
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(1);
						loadMonsterGraphics();
					}
				}
				// True is returned for every action, including locked taps and non-release events.
				// In AndEngine this marks the touch as handled, so a node always swallows touches
				// inside its bounds.
				return true;
			}
		};

		node2 = new Rectangle(Node1X, Node0Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 1) {
						currentNode = 2;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(2);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node3 = new Rectangle(Node2X, Node0Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 2) {
						currentNode = 3;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(3);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node4 = new Rectangle(Node3X, Node0Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 3) {
						currentNode = 4;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(4);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node5 = new Rectangle(Node4X, Node0Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 4) {
						currentNode = 5;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(5);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// The second row runs right to left, continuing the path from node 5. The x values are
		// 385, 305, 220, 135 and 50, so node 6 sits 5 left of node 5's column.
		node6 = new Rectangle(Node4X - 5, Node1Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 5) {
						currentNode = 6;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(6);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node7 = new Rectangle(Node3X, Node1Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 6) {
						currentNode = 7;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(7);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node8 = new Rectangle(Node2X, Node1Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 7) {
						currentNode = 8;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(8);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node9 = new Rectangle(Node1X, Node1Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 8) {
						currentNode = 9;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(9);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node10 = new Rectangle(Node0X, Node1Y, 50, 70, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 9) {
						currentNode = 10;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(10);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// Rows three to five hold four nodes each, shifted 25 right: x = 75, 160, 245, 330. They
		// are 55 to 65 tall instead of 70. Row three starts at y 765, row four at 685 and row five
		// at 595.
		node11 = new Rectangle(Node0X + 25, Node2Y, 50, 55, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 10) {
						currentNode = 11;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(11);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node12 = new Rectangle(Node1X + 25, Node2Y, 50, 55, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 11) {
						currentNode = 12;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(12);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node13 = new Rectangle(Node2X + 25, Node2Y, 50, 55, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 12) {
						currentNode = 13;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(13);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node14 = new Rectangle(Node3X + 25, Node2Y, 50, 55, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 13) {
						currentNode = 14;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(14);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node15 = new Rectangle(Node0X + 25, Node3Y, 50, 55, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 14) {
						currentNode = 15;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(15);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node16 = new Rectangle(Node1X + 25, Node3Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 15) {
						currentNode = 16;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(16);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node17 = new Rectangle(Node2X + 25, Node3Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 16) {
						currentNode = 17;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(17);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node18 = new Rectangle(Node3X + 25, Node3Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 17) {
						currentNode = 18;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(18);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node19 = new Rectangle(Node0X + 25, Node4Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 18) {
						currentNode = 19;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(19);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node20 = new Rectangle(Node1X + 25, Node4Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 19) {
						currentNode = 20;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(20);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node21 = new Rectangle(Node2X + 25, Node4Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 20) {
						currentNode = 21;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(21);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node22 = new Rectangle(Node3X + 25, Node4Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 21) {
						currentNode = 22;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(22);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// Rows six to eight hold three nodes each at x = 110, 205, 280, with uneven offsets from
		// the columns. They start at y 505, 420 and 335.
		node23 = new Rectangle(Node1X - 25, Node5Y, 50, 50, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 22) {
						currentNode = 23;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(23);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node24 = new Rectangle(Node2X - 15, Node5Y, 50, 50, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 23) {
						currentNode = 24;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(24);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node25 = new Rectangle(Node3X - 25, Node5Y, 50, 50, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 24) {
						currentNode = 25;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(25);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node26 = new Rectangle(Node1X - 25, Node6Y, 50, 60, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 25) {
						currentNode = 26;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(26);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node27 = new Rectangle(Node2X - 15, Node6Y, 50, 60, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 26) {
						currentNode = 27;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(27);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node28 = new Rectangle(Node3X - 25, Node6Y, 50, 60, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 27) {
						currentNode = 28;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(28);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node29 = new Rectangle(Node1X - 25, Node7Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 28) {
						currentNode = 29;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(29);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node30 = new Rectangle(Node2X - 15, Node7Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 29) {
						currentNode = 30;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(30);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node31 = new Rectangle(Node3X - 25, Node7Y, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					// Besides the level, node 31 needs mapcamera's y to be exactly 0. This is an
					// exact float comparison, so any non-zero offset, however small, keeps the
					// node locked.
					if (currentPlayer.getCurrentTowerLevel() >= 30
							&& mapcamera.getY() == 0) {
						currentNode = 31;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(31);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// Node 32 sits at x 160, y 190 (Node8Y + 10).
		node32 = new Rectangle(Node1X + 25, Node8Y + 10, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					// Node 32 carries the same exact-zero camera check as node 31. Nodes 33 to 36
					// do not.
					if (currentPlayer.getCurrentTowerLevel() >= 31
							&& mapcamera.getY() == 0) {
						currentNode = 32;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(32);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// Node 33 shares node 32's row at x 230, y 190.
		node33 = new Rectangle(Node2X + 10, Node8Y + 10, 50, 65, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 32) {
						currentNode = 33;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(33);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// Nodes 34 and 35 share the row at y 130, at x 160 and 225. Being 50 tall, they end at
		// 180, clear of the row at 190.
		node34 = new Rectangle(Node1X + 25, Node9Y, 50, 50, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 33) {
						currentNode = 34;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(34);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		node35 = new Rectangle(Node2X + 5, Node9Y, 50, 50, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 34) {
						currentNode = 35;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(35);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// Node 36 is alone in the last row, at x 190, y 40. Its gate of level 35 is the highest.
		node36 = new Rectangle(Node2X - 30, Node10Y, 50, 60, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_UP:

					if (currentPlayer.getCurrentTowerLevel() >= 35) {
						currentNode = 36;
						fadedarkness.setAlpha(1.0f);
						LoadMonsterStats(36);
						loadMonsterGraphics();
					}
				}
				return true;
			}
		};

		// The nodes are never made visible here. They act only as touch targets and draw nothing.
		node1.setVisible(false);
		node2.setVisible(false);
		node3.setVisible(false);
		node4.setVisible(false);
		node5.setVisible(false);
		node6.setVisible(false);
		node7.setVisible(false);
		node8.setVisible(false);
		node9.setVisible(false);
		node10.setVisible(false);
		node11.setVisible(false);
		node12.setVisible(false);
		node13.setVisible(false);
		node14.setVisible(false);
		node15.setVisible(false);
		node16.setVisible(false);
		node17.setVisible(false);
		node18.setVisible(false);
		node19.setVisible(false);
		node20.setVisible(false);
		node21.setVisible(false);
		node22.setVisible(false);
		node23.setVisible(false);
		node24.setVisible(false);
		node25.setVisible(false);
		node26.setVisible(false);
		node27.setVisible(false);
		node28.setVisible(false);
		node29.setVisible(false);
		node30.setVisible(false);
		node31.setVisible(false);
		node32.setVisible(false);
		node33.setVisible(false);
		node34.setVisible(false);
		node35.setVisible(false);
		node36.setVisible(false);

		// Without registration the scene never calls onAreaTouched on these rectangles. Attaching
		// them alone is not enough.
		mMainScene.registerTouchArea(node1);
		mMainScene.registerTouchArea(node2);
		mMainScene.registerTouchArea(node3);
		mMainScene.registerTouchArea(node4);
		mMainScene.registerTouchArea(node5);
		mMainScene.registerTouchArea(node6);
		mMainScene.registerTouchArea(node7);
		mMainScene.registerTouchArea(node8);
		mMainScene.registerTouchArea(node9);
		mMainScene.registerTouchArea(node10);
		mMainScene.registerTouchArea(node11);
		mMainScene.registerTouchArea(node12);
		mMainScene.registerTouchArea(node13);
		mMainScene.registerTouchArea(node14);
		mMainScene.registerTouchArea(node15);
		mMainScene.registerTouchArea(node16);
		mMainScene.registerTouchArea(node17);
		mMainScene.registerTouchArea(node18);
		mMainScene.registerTouchArea(node19);
		mMainScene.registerTouchArea(node20);
		mMainScene.registerTouchArea(node21);
		mMainScene.registerTouchArea(node22);
		mMainScene.registerTouchArea(node23);
		mMainScene.registerTouchArea(node24);
		mMainScene.registerTouchArea(node25);
		mMainScene.registerTouchArea(node26);
		mMainScene.registerTouchArea(node27);
		mMainScene.registerTouchArea(node28);
		mMainScene.registerTouchArea(node29);
		mMainScene.registerTouchArea(node30);
		mMainScene.registerTouchArea(node31);
		mMainScene.registerTouchArea(node32);
		mMainScene.registerTouchArea(node33);
		mMainScene.registerTouchArea(node34);
		mMainScene.registerTouchArea(node35);
		mMainScene.registerTouchArea(node36);

		// The nodes are attached so they belong to the scene graph and are positioned in scene
		// coordinates.
		mMainScene.attachChild(node1);
		mMainScene.attachChild(node2);
		mMainScene.attachChild(node3);
		mMainScene.attachChild(node4);
		mMainScene.attachChild(node5);
		mMainScene.attachChild(node6);
		mMainScene.attachChild(node7);
		mMainScene.attachChild(node8);
		mMainScene.attachChild(node9);
		mMainScene.attachChild(node10);
		mMainScene.attachChild(node11);
		mMainScene.attachChild(node12);
		mMainScene.attachChild(node13);
		mMainScene.attachChild(node14);
		mMainScene.attachChild(node15);
		mMainScene.attachChild(node16);
		mMainScene.attachChild(node17);
		mMainScene.attachChild(node18);
		mMainScene.attachChild(node19);
		mMainScene.attachChild(node20);
		mMainScene.attachChild(node21);
		mMainScene.attachChild(node22);
		mMainScene.attachChild(node23);
		mMainScene.attachChild(node24);
		mMainScene.attachChild(node25);
		mMainScene.attachChild(node26);
		mMainScene.attachChild(node27);
		mMainScene.attachChild(node28);
		mMainScene.attachChild(node29);
		mMainScene.attachChild(node30);
		mMainScene.attachChild(node31);
		mMainScene.attachChild(node32);
		mMainScene.attachChild(node33);
		mMainScene.attachChild(node34);
		mMainScene.attachChild(node35);
		mMainScene.attachChild(node36);
	}
}
