package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.net.Uri;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Battle activity for Map 1. This part holds the hit and status animations, the back-button exits
 * and the teardown.
 */
public class CombatEngine1 extends SimpleBaseGameActivity{
	
	/**
	 * When this is 2, back quits and saves; that exit resets it to 0.
	 */
	public int QUITPROGRESSION;
	public int healthsync;
	private Player currentPlayer;
	private Monster currentMonster;
	private boolean combatloaded=false;
	private int victoryUp;
	private int soundstatus;

	DTypeMediaPlayer battlemusicplayer;
	DTypeMediaPlayer battlesfxplayer;
	/**
	 * When this is 1, back leaves a loaded battle without saving.
	 */
	private int disableBackButton;


	//CE = CombatEngine Variables
	private List<AnimatedSprite> buttons; 
	private AnimatedSprite button1;
	private AnimatedSprite button2;
	private AnimatedSprite button3;
	private AnimatedSprite button4;
	private Scene scene;
	private Text damageToMonster;
	private Text damageToPlayer;
	private Text remainingMonsterHP;
	private Text remainingPlayerHP;
	private Text notifymiss;
	private Text notifycrit;
	private Text notifytimeout;
	private Text curse;
	private Text monstertitle;
	private Text gameover;
	public Text scoretext;
	protected Text scoreheader;
	protected Text scoretext2;
	private Text playerleveltext;
	private Text playercointext;
	private Text dialogtext;
	private Text youwin;
	private String cursewords;
	private Sprite deuelmiss;
	private Sprite deuelcrit;
	private Sprite techslash;
	private Sprite monstermiss;
	private Sprite monstercrit;
	private Sprite dazzle1;
	private Sprite dazzle2;
	private Sprite dazzle3;
	private Sprite portrait;
	private AnimatedSprite enemy1;
	private Rectangle combatblaze2;
	private Uri attack1URI;
	private Uri attack2URI;
	private Uri attack3URI;
	private float MonsterScale;
	private String MonsterName;
	private String MonsterPortrait;
	private String MonsterIntro;
	private String MonsterVoice;
	private String MonsterGraphic;
	private String MonsterSoundHit;
	private String MonsterLose;
	private String MonsterWinPerfect;
	private String MonsterWin;
	/**
	 * Scratch x value shared by both damage popups.
	 */
	private float damageX;

	private Font CE1Font;
	private BitmapTextureAtlas CE1FontTexture;
	private BitmapTextureAtlas CE1Battle1BackgroundTexture;
	private BitmapTextureAtlas mTutorialHUDTexture;
	private BitmapTextureAtlas mScoreHUDTexture;
	private BitmapTextureAtlas mXyloggTexture;
	private BitmapTextureAtlas CE1EnemyTexture;

	public void onLoadComplete() {}
	
	
	@Override
	public void onBackPressed() {

		// Back is swallowed unless the battle is loaded or disableBackButton is nonzero.
		// super.onBackPressed is never called, so the activity only leaves through the branches
		// below.
		if (combatloaded || disableBackButton != 0){

			// While victoryUp is 1, back does nothing.
			if (victoryUp != 1){

				// QUITPROGRESSION 2 is the only exit that saves progress, and it is reset to 0 on
				// the way out.
				if (QUITPROGRESSION == 2) {

					if (currentPlayer.getCurrentMap1Node() != 11){ // Normal Quit

						QUITPROGRESSION = 0;
						battlemusicplayer.stopAndUnload();
						soundstatus = 1;
						currentMonster.ResetMonster1();

						// Saved before unloadBattleResources, which reads the current node again
						// to choose which textures to free.
						SaveMap1Progress();

						// Unload Resources
						unloadBattleResources();

						finish();

						Intent MainIntent = new Intent(this, Map1A.class);

						// CLEAR_TOP finishes any activities above an existing map instance, so
						// back from the map does not return into this battle.
						MainIntent.setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(MainIntent);
						
					}
					// This is checked again after the first branch has already started the map,
					// but only node 11 reaches it, so exactly one activity starts.
					if (currentPlayer.getCurrentMap1Node() == 11){
						// User Quit Xyloggh Battle - Returns to CutScene1

						QUITPROGRESSION = 0;
						battlemusicplayer.stopAndUnload();
						soundstatus = 1;
						currentMonster.ResetMonster1();

						SaveMap1Progress();

						// Unload Resources
						unloadBattleResources();

						finish();

						Intent MainIntent = new Intent(this, CutScene1.class);

						MainIntent.setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(MainIntent);

					}
				} else {

					// Without QUITPROGRESSION 2, leaving needs both combatloaded and
					// disableBackButton exactly 1. Nothing is saved, and QUITPROGRESSION keeps its
					// value.
					if (combatloaded && disableBackButton == 1){ // Player is sent back to the map without saving

						battlemusicplayer.stopAndUnload();
						soundstatus = 1;
						currentMonster.ResetMonster1();

						// Unload Resources
						unloadBattleResources();

						finish();

						Intent Map1Intent2 = new Intent(this, Map1A.class);

						Map1Intent2.setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(Map1Intent2);

					}

				}


			} // victoryUp != 1

		} // Combatloaded

	} // onBackPressed end

	
	public void showDamageToPlayer(float offset) {
		
		// The cast truncates, so 12.9 shows as "12".
		this.damageToPlayer.setText("" + (int) offset);
		
		// Width is measured after setText so the new number is centred on x 240; a width of 40
		// gives x 220. damageX is shared, but each MoveModifier keeps the value it was built with.
		this.damageX = (240 - (this.damageToPlayer.getWidth() / 2));
		
		this.damageToPlayer.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(0.8f)
				                           ),
				new ParallelEntityModifier(
						new MoveModifier(0.8f, damageX, damageX, 80, 60), new AlphaModifier(0.8f, 1, 0)
		                          )
				));

	}
	
	public void showDamageToMonster(float offset) {
		
		this.damageToMonster.setText("" + (int) offset);
		
		// Centred the same way as the player's number, but it waits 1s instead of 0.8s.
		this.damageX = (240 - (this.damageToMonster.getWidth() / 2));
		
		this.damageToMonster.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(1)
				                           ),
				new ParallelEntityModifier(
						new MoveModifier(0.8f, damageX, damageX, 80, 60), new AlphaModifier(0.8f, 1, 0)
		                           )
		        ));
		 
	}
	
	// ===========================================================
	// Cleanup Code
	// ===========================================================

	private void removeAnimatedSprite(final AnimatedSprite objectToRemove) {

		if ( objectToRemove != null ) {

			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();

			// The lock keeps the update thread from walking the scene's child list while it
			// changes. Without it, detaching from the UI thread races the game loop.
			engineLock.lock();

			this.mEngine.getScene().detachChild(objectToRemove);

			engineLock.unlock();

		}

	}

	private void removeChangeText(final Text objectToRemove) {

		if ( objectToRemove != null ) {

			final Engine.EngineLock engineLock = this.mEngine.getEngineLock();

			engineLock.lock();

			this.mEngine.getScene().detachChild(objectToRemove);

			engineLock.unlock();

		}

	}

	public void unloadBattleResources()	{

		//Hide Scene
		scene.setVisible(false);

		// Stop Text Animations
		scoreheader.clearEntityModifiers();
		gameover.clearEntityModifiers();
		youwin.clearEntityModifiers();
		monstertitle.clearEntityModifiers();

		// Change Text
		removeChangeText(remainingMonsterHP);
		removeChangeText(damageToMonster);
		removeChangeText(remainingPlayerHP);
		removeChangeText(damageToPlayer);
		removeChangeText(scoretext);

		// Normal Text
		removeObject(scoretext);
		removeObject(playerleveltext);
		removeObject(playercointext);
		removeObject(dialogtext);
		removeObject(notifymiss);
		removeObject(notifycrit);
		removeObject(notifytimeout);
		removeObject(curse);
		removeObject(scoretext2);

		// Sprite
		removeSprite(portrait);

		// AnimatedSprite
		removeAnimatedSprite(enemy1);

		// Monster Info
		cursewords = null;
		MonsterWin = null;
		MonsterWinPerfect = null;
		MonsterLose = null;
		MonsterSoundHit = null;
		MonsterGraphic = null;
		MonsterVoice = null;
		MonsterIntro = null;
		MonsterPortrait = null;
		MonsterName = null;

		// Fonts
		mEngine.getFontManager().unloadFont(CE1Font);

		// Textures
		CE1Battle1BackgroundTexture.unload();
		CE1EnemyTexture.unload();
		mScoreHUDTexture.unload();
		CE1FontTexture.unload();

		// Map 1 node-specific textures (tutorial HUD, Xylogg)
		if (currentPlayer.getCurrentMap1Node() < 7){
			mTutorialHUDTexture.unload();
		} else if (currentPlayer.getCurrentMap1Node() == 11){
			mXyloggTexture.unload();
		}
		
	}
	
	public void notifyMiss()
{
		
	//Deuel Mechanic
	    
	    //Animate Text	
	    
	    notifymiss.registerEntityModifier(new SequenceEntityModifier(
	            new ParallelEntityModifier(
	                    new DelayModifier(0.4f)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.1f, 240 - notifymiss.getWidth() / 2, 240 - notifymiss.getWidth() / 2, 130, 130)
	            ,
	                    new AlphaModifier(0.9f, 1, 0),
	                    new ScaleModifier(0.9f, 1.2f, 2.6f)
	            ),                 
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 240 - notifymiss.getWidth() / 2, 240 - notifymiss.getWidth() / 2, -130, -130)
	            )
	            ));
	   
	    //Animate Miss Sign
	     
	     deuelmiss.setScale(0.5f);
	     // Scale and alpha are reset so each call starts visible at 0.5, even after a previous run
	     // ended faded.
	     deuelmiss.setAlpha(1.0f);
	     // A MoveModifier with equal start and end only holds position. The sign waits 0.4s,
	     // pulses 0.5, 0.7, 0.5, 0.8 while fading in the last 0.4s, then moves to (0, 400); 1.7s
	     // in all.
	     deuelmiss.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new DelayModifier(0.4f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.7f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.7f, 0.5f)
	                     ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.8f),
	                     new AlphaModifier(0.4f, 1, 0)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.1f, 0, 0, 400, 400)
	             )
	             ));
	     
	     //Animate Monster Miss Sign
	     
	     monstermiss.setScale(0.5f);
	     monstermiss.setAlpha(1.0f);
	     // Same timing as the miss sign above, at x 300 instead of 70.
	     monstermiss.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new DelayModifier(0.4f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.7f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.7f, 0.5f)
	                     ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.8f),
	                     new AlphaModifier(0.4f, 1, 0)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.1f, 0, 0, 400, 400)
	             )
	             ));
}
	

	
	public void notifyCurse(){
		
		// Centred on x 235, the text rises from 80 to 55 over 0.7s while fading over 0.8s, then is
		// parked at y -130.
		curse.registerEntityModifier(new SequenceEntityModifier(
	            new ParallelEntityModifier(
	                    new DelayModifier(0.2f)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.7f, 235 - curse.getWidth() / 2, 235 - curse.getWidth() / 2, 80, 55)
	            ,
	                    new AlphaModifier(0.8f, 1, 0),
	                    new ScaleModifier(0.8f, 0.5f, 0.65f)
	            ),                 
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 235 - curse.getWidth() / 2, 235 - curse.getWidth() / 2, -130, -130)
	            )
	            ));	
	
}
	
	public void notifyCrit()
{	
	    	
	//Dazzle Animation
	     
	    dazzle1.setAlpha(0.0f);
	    dazzle2.setAlpha(0.0f);
	    dazzle3.setAlpha(0.0f);
	    dazzle1.setScale(0.8f);
	    dazzle2.setScale(0.8f);
	    dazzle3.setScale(0.8f);
	    
	    // Each dazzle then jumps to alpha 1 and fades while drifting, over 0.6, 0.7 and 0.8s, so
	    // they vanish one after another.
	    dazzle1.registerEntityModifier(new SequenceEntityModifier(
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 180, 180, 85, 85)
	            ),
	            new ParallelEntityModifier(
	                    new AlphaModifier(0.6f, 1, 0)
	            ,
	                    new MoveModifier(0.6f, 190, 230, 85, 95),
	                    new ScaleModifier(0.6f, 0.7f, 0.8f)
	            )             
	            ));
	     dazzle2.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new MoveModifier(0.2f, 180, 180, 85, 85)
	             ),
	             new ParallelEntityModifier(
	                     new AlphaModifier(0.7f, 1, 0)
	             ,
	                     new MoveModifier(0.7f, 180, 175, 85, 105),
	                     new ScaleModifier(0.7f, 0.7f, 0.8f)
	             )             
	             ));
	     dazzle3.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new MoveModifier(0.2f, 180, 180, 85, 85)
	             ),
	             new ParallelEntityModifier(
	                     new AlphaModifier(0.8f, 1, 0)
	             ,
	                     new MoveModifier(0.8f, 170, 140, 85, 100),
	                     new ScaleModifier(0.8f, 0.7f, 0.8f)
	             )             
	             ));
	     
	     //Critical
	     
	     notifycrit.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new DelayModifier(0.4f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.1f, 240 - notifycrit.getWidth() / 2, 240 - notifycrit.getWidth() / 2, 130, 130)
	             ,
	                     new AlphaModifier(0.8f, 1, 0),
	                     new ScaleModifier(0.7f, 0.1f, 1.6f)
	             ),                 
	             new ParallelEntityModifier(
	                     new MoveModifier(0.2f, 240 - notifycrit.getWidth() / 2, 240 - notifycrit.getWidth() / 2, -130, -130)
	             )
	             ));
	     
	     // Animate Crit Sign
	     
	     deuelcrit.setScale(0.5f);
	     deuelcrit.setAlpha(1.0f);
	     deuelcrit.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new DelayModifier(0.4f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.7f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.7f, 0.5f)
	                     ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 70, 70, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.8f),
	                     new AlphaModifier(0.4f, 1, 0)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.1f, 0, 0, 400, 400)
	             )
	             ));
	     
	     //Animate Monster Crit Sign
	     
	     monstercrit.setScale(0.5f);
	     monstercrit.setAlpha(1.0f);
	     monstercrit.registerEntityModifier(new SequenceEntityModifier(
	             new ParallelEntityModifier(
	                     new DelayModifier(0.4f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.7f)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.7f, 0.5f)
	                     ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.4f, 300, 300, 150, 150),
	                     new ScaleModifier(0.4f, 0.5f, 0.8f),
	                     new AlphaModifier(0.4f, 1, 0)
	             ),
	             new ParallelEntityModifier(
	                     new MoveModifier(0.1f, 0, 0, 400, 400)
	             )
	             ));

}
	
	public void notifyTimeout()
{
	    //Animate Text
	    
	    notifytimeout.registerEntityModifier(new SequenceEntityModifier(
	            new ParallelEntityModifier(
	                    new MoveModifier(0.1f, 240 - notifytimeout.getWidth() / 2, 240 - notifytimeout.getWidth() / 2, 220, 220)
	            ,
	                    new AlphaModifier(0.8f, 1, 0),
	                    new ScaleModifier(0.7f, 0.9f, 1.2f)
	            ),                 
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 240 - notifytimeout.getWidth() / 2, 240 - notifytimeout.getWidth() / 2, -130, -130)
	            )
	            ));	
	    
}
	
	/**
	 * number is a zero-based index into buttons; a value outside the list throws
	 * IndexOutOfBoundsException.
	 */
	public void highlightButton(int number)
{
		// All four are switched off first so only the chosen button stays highlighted.
		this.button1off();
		this.button2off();
		this.button3off();
		this.button4off();
		
	final AnimatedSprite BTN = buttons.get(number);
	
	// Plays frames 2 and 3 for 300ms and 200ms once, then stops on frame 3.
	BTN.animate(new long[]{300, 200}, 2, 3, false);
		
	// The pulse ends at 0.6, the same resting scale the attack methods shrink buttons to.
	BTN.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 0.6f, 0.75f), 
             new ScaleModifier(0.3f, 0.75f, 0.6f)));
}

	public void playerAttack1(){
	

		// Every button ends at 0.6; button1 starts from 1.4 and the others from 0.8.
		button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));

		/** SFX **/

		battlesfxplayer.setFile(attack1URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);

		/** SFX **/

		healthsync = 0;

		// The first 0.8s of alpha 0 to 0 is only a delay. The flash peaks at 0.7 at 0.9s and is
		// gone by 1.2s.
		combatblaze2.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.8f, 0, 0),
				new AlphaModifier(0.1f, 0, 0.7f),
				new AlphaModifier(0.3f, 0.7f, 0)
		                                   ));

		// The scene zoom starts at 0.5s, peaks at 1.35 at 0.9s and is back to 1 at 1.1s.
		scene.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(0.5f)
				                           ),
				new ParallelEntityModifier(
						new ScaleModifier(0.4f, 1, 1.35f)
		                                  ),
				new ParallelEntityModifier(
						new ScaleModifier(0.2f, 1.35f, 1)
		                                  )
				));

		// Ends exactly on MonsterScale, so repeated attacks never drift. For example, 1.0 grows to
		// 1.15 and returns to 1.0 between 0.7s and 1.2s.
		enemy1.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
						new DelayModifier(0.7f)
				                           ),
				new ParallelEntityModifier(
						new ScaleModifier(0.30f, MonsterScale, MonsterScale + 0.15f)
		                                  ),
				new ParallelEntityModifier(
						new ScaleModifier(0.20f, MonsterScale + 0.15f, MonsterScale)
		                                  )
				));

	}

	public void playerAttack2(){
		
		button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));

		/** SFX **/

		battlesfxplayer.setFile(attack2URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);

		/** SFX **/

		healthsync = 800;
		
		// Animate Tech Slash
		
	    techslash.registerEntityModifier(new SequenceEntityModifier(
	            new ParallelEntityModifier(
	                    new MoveModifier(1.0f, 200, 200, 400, 400),
	                    new RotationModifier(0.10f, 15, 15)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 180, 110, 150, 150),
	                    new AlphaModifier(0.2f, 1, 0.4f)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 200, 300, 200, 230),
	                    new RotationModifier(0.2f, 220, 220),
	                    new AlphaModifier(0.2f, 1, 0.4f)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 155, 165, 120, 95),
	                    new RotationModifier(0.2f, 85, 85),
	                    new AlphaModifier(0.2f, 1, 0.4f)
	            ),
	            new ParallelEntityModifier(
	                    new MoveModifier(0.2f, 500, 500, 500, 500),
	                    new AlphaModifier(0.1f, 0, 1)
	            )
	            
	            ));
	    
	    // A 1.1s hold, then three 0.2s flashes ending at 1.7s, overlapping the slash cuts.
	    combatblaze2.registerEntityModifier(new SequenceEntityModifier(
	            new AlphaModifier(1.1f, 0, 0),
	            new AlphaModifier(0.1f, 0, 0.6f),
	            new AlphaModifier(0.1f, 0.6f, 0),
	            new AlphaModifier(0.1f, 0, 0.7f),
	            new AlphaModifier(0.1f, 0.7f, 0),
	            new AlphaModifier(0.1f, 0, 0.7f),
	            new AlphaModifier(0.1f, 0.7f, 0)
	            ));

	}
	
	public void playerAttack3(){
		
		button1.registerEntityModifier(new ScaleModifier(0.3f, 1.4f, 0.6f));
		button2.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button3.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));
		button4.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 0.6f));

		/** SFX **/

		battlesfxplayer.setFile(attack3URI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		battlesfxplayer.setLooping(false);


		/** SFX **/

		healthsync = 150;

		// A 0.9s hold, a flash up to 0.7 over 0.2s, then a fade done by 1.4s. This attack has no
		// scene or enemy zoom.
		combatblaze2.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.9f, 0, 0),
				new AlphaModifier(0.2f, 0, 0.7f),
				new AlphaModifier(0.3f, 0.7f, 0)
		                                   ));
	}

} // Main Class End
