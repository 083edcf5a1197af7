package com.DrariVan.BioSwordSaga;

import java.util.Timer;
import java.util.TimerTask;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Tower extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	private Sprite quitbutton, pickmove, button5, combatheader1, combatheader2, combatbg;
	private AnimatedSprite button1, button2, button3, button4;
	private Player currentPlayer = Player.getPlayer();
	private Monster currentMonster;
	private BattleT currentBattle;
	private Text curse, damageToPlayer, damageToMonster, remainingPlayerHP, remainingMonsterHP, infotext, gameover, notifycrit, notifytimeout, notifymiss, stattext;

	
	//Battlescene stuff
	private Sprite combathud1, combathud2, combathud3, combathud4, healthbar1, healthbar2, chickenhead, chickenicon, acboosticon, techboosticon, vulnerableicon, techslash;
	private BitmapTextureAtlas mEnemTextureAtlas;
	private ITiledTextureRegion EnemyTextureRegion;
	private AnimatedSprite enemy1;
	private VertexBufferObjectManager vbo;
	private int backbuttoncontrol = 0;
	private Scene mCombatScene;
	private Rectangle dialogbox;
	Rectangle mPlayerHealthBar, mMonsterHealthBar;
	private Rectangle combatblaze, combatblaze2, fadedarkness;
	private Sprite combatblaze3, dazzle1, dazzle2, dazzle3;
	

	
	//Monster graphics engine
	private String MonsterGraphic;
	int MonsterFrameA, MonsterFrameB, MonsterIMGX, MonsterIMGY, MonsterX, MonsterY;
    private float MonsterScale;
    public float MonsterR, MonsterG, MonsterB;
	
	//HP meter stuff
	
	public float barmonstercurrent, barmonstermax, barplayermax, barplayercurrent;

	public void loadMonsterGraphics() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		backbuttoncontrol =0;
		
					// The atlas must be at least as large as the image named by MonsterGraphic,
					// which is read relative to gfx/.
					mEnemTextureAtlas = new BitmapTextureAtlas(getTextureManager(), MonsterIMGX, MonsterIMGY, TextureOptions.BILINEAR);
					// The atlas is split into MonsterFrameA columns by MonsterFrameB rows; for
					// example a 500x100 image with 5 by 1 gives 100x100 frames.
					EnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemTextureAtlas, this, MonsterGraphic, 0, 0, MonsterFrameA, MonsterFrameB);
					mEngine.getTextureManager().loadTexture(mEnemTextureAtlas);
					enemy1 = new AnimatedSprite(MonsterX,MonsterY, EnemyTextureRegion, vbo);
					
				    // Five frames of 110 ms each, tiles 0 to 4, looping every 550 ms, so the tile
				    // grid must hold at least five tiles.
				    enemy1.animate(new long[]{110, 110, 110, 110, 110}, 0, 4, true);
				    enemy1.setScale(MonsterScale);
				    // The enemy starts fully transparent and stays hidden until something raises
				    // its alpha.
				    enemy1.setAlpha(0f);
				    enemy1.setColor(MonsterR, MonsterG, MonsterB);
					
					mCombatScene.attachChild(enemy1);
			
					
					gameover.setAlpha(0);
					gameover.setPosition(100,400);
					quitbutton.setPosition(100,400);
					
					
					// 125 is the full bar width.
					mPlayerHealthBar.setWidth(125);
					mMonsterHealthBar.setWidth(125);
					
					combatblaze3.setAlpha(0);
					
					healthbar1.setAlpha(1);
					healthbar2.setAlpha(1);
							
						button1.setPosition(125,-25);
						button2.setPosition(420,70);
						button3.setPosition(125,260);
						button4.setPosition(-20,70);
						
						// draw order of the combat scene, lowest first
						combatbg.setZIndex(0);
						combathud1.setZIndex(1);
						combathud1.setZIndex(2);
						combathud1.setZIndex(3);
						combathud1.setZIndex(4);
						mPlayerHealthBar.setZIndex(5);
						mMonsterHealthBar.setZIndex(6);
						healthbar1.setZIndex(7);
						healthbar2.setZIndex(8);
						remainingPlayerHP.setZIndex(9);
						remainingMonsterHP.setZIndex(10);
						vulnerableicon.setZIndex(11);
						techboosticon.setZIndex(12);
						acboosticon.setZIndex(13);
						chickenicon.setZIndex(14);
						chickenhead.setZIndex(15);
						enemy1.setZIndex(16);
						button1.setZIndex(17);
						button2.setZIndex(18);
						button3.setZIndex(19);
						button4.setZIndex(20);
						damageToPlayer.setZIndex(21);
						damageToMonster.setZIndex(22);
						techslash.setZIndex(23);
						notifymiss.setZIndex(24);
						notifycrit.setZIndex(25);
						notifytimeout.setZIndex(26);
						pickmove.setZIndex(27);
						button5.setZIndex(28);
						combatblaze3.setZIndex(29);
						curse.setZIndex(30);
						combatblaze2.setZIndex(31);
						combatblaze.setZIndex(32);
						dialogbox.setZIndex(33);
						infotext.setZIndex(34);
						combatheader1.setZIndex(35);
						combatheader2.setZIndex(36);
						quitbutton.setZIndex(37);
						gameover.setZIndex(38);
						dazzle1.setZIndex(39);
						dazzle2.setZIndex(40);
						dazzle3.setZIndex(41);
						stattext.setZIndex(42);
						
						// setZIndex alone does not change draw order; this sort applies the
						// indices above, so any child attached later needs another sort.
						mCombatScene.sortChildren();
						
					// Hit points are restored before the battle is built and before the bar values
					// are read, so both bars start from full values.
					currentPlayer.restoreHitPoints();
					currentBattle = new BattleT(currentMonster, currentPlayer, enemy1, this);
					currentPlayer.setBattleCompleted(0);
					
					barplayermax = currentPlayer.getMaxHitPoints();
					barplayercurrent = currentPlayer.getHitPoints();
					barmonstercurrent = currentMonster.getHitPoints();
					barmonstermax = currentMonster.getMaxHitPoints();
					
					remainingPlayerHP.setText("" + currentPlayer.getHitPoints());
					remainingMonsterHP.setText("" + currentMonster.getHitPoints());
					
					// MonsterIntroduction runs about one second later on a java.util.Timer thread,
					// not on the engine's update thread.
					new Timer().schedule(new TimerTask() {
		                  @Override
		                  public void run() {
		                	  MonsterIntroduction();
		                  }
		          }, 1000
			);
					
		}
	
	
	
	public void DynamicUnloader() {
		//hides the combat view and unloads the dynamic monster graphics
		
		fadedarkness.setAlpha(1);
		// The screen stays dark for 0.3 s, then fades from opaque to clear over 0.6 s, 0.9 s in
		// all.
		fadedarkness.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(.3f), new AlphaModifier(.6f,1f, 0f)));
		
		// Running modifiers are cleared first so they cannot move the headers away from the reset
		// positions.
		combatheader1.clearEntityModifiers();
		combatheader2.clearEntityModifiers();
		
		
		combatheader1.setPosition(0, -80);
		combatheader2.setPosition(0, 355);
		
		quitbutton.clearEntityModifiers();
		button5.clearEntityModifiers();
		button5.setPosition(0,400);
		
		button5.setAlpha(0);
		button1.setAlpha(0);
		button2.setAlpha(0);
		button3.setAlpha(0);
		button4.setAlpha(0);
		
		combathud1.setPosition(0, 500);
		combathud2.setPosition(0, 500);
		combathud3.setPosition(0, 500);
		combathud4.setPosition(0, 500);
		
		healthbar1.setAlpha(0);
		healthbar2.setAlpha(0);
		
		remainingPlayerHP.setAlpha(0);
		remainingMonsterHP.setAlpha(0);
		mPlayerHealthBar.setAlpha(0);
		mMonsterHealthBar.setAlpha(0);
		stattext.setAlpha(0);
		stattext.setPosition(0, 550);
				
		// If no monster was loaded, enemy1 is null and the exception ends this block silently.
		try {
			enemy1.clearEntityModifiers();
			enemy1.setPosition(0,700);
			removeAnimatedSprite(enemy1);
			// The texture is unloaded only after the sprite is removed from the scene.
			mEngine.getTextureManager().unloadTexture(mEnemTextureAtlas);
			} catch (NullPointerException e){
			
		}
	}
}
