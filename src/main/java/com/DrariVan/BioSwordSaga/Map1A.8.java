package com.DrariVan.BioSwordSaga;

import android.net.Uri;
import android.view.KeyEvent;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class Map1A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {


	private Scene mMainScene;
	protected MenuScene mMenuScene;

	/**
	 * Shared by all three dialogs and static, so it outlives this instance. Each dialog resets it
	 * to 0 before its box takes touches, and each tap on the active box moves it one step.
	 */
	private static int CHATCOUNTER;

	private VertexBufferObjectManager vbo;

	/**
	 * Progress value written at the end of each dialog: 2 after the chief, 3 after perry, 5 after
	 * xylogg.
	 */
	private static int ChatTracker;

	private Sprite pointinghand;

	private Sprite enemy3;
	private Sprite enemy4;
	private Sprite enemy6;
	private Sprite enemy7;
	private Sprite enemy9;
	private Sprite enemy10;

	private int exit;
	private int backbuttoncontrol = 0;
	private Sprite arrow3;
	
	private Uri menuswish;
	
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	private Sprite portrait1;
	private Sprite portrait2;
	private Sprite portrait3;

	private Sprite skipbutton;

	private Sprite boss;

	private Sprite arrow2;

	private Sprite arrow4;

	private Rectangle dialogbox;

	private Text chat;

	private Text npc1;

	private Font mFont;
	private Font mFont2;

	private Text skipText;
	
	private Player currentPlayer = Player.getPlayer();

	
	/**
	 * Opens the first dialog over the map section starting at x 0. Taps 1 to 12 change speaker and
	 * line, and tap 13 closes the dialog. Exactly one portrait shows at a time. Most steps toggle
	 * only the portraits that change, so each step relies on the state left by the one before it,
	 * and steps cannot be reordered on their own.
	 */
	public void chiefdialog(){
		
		nodeslayer();
		CHATCOUNTER = 0;

		portrait1.setVisible(false);
		portrait2.setVisible(false);
		portrait3.setVisible(true);

		// The portraits sit at the box x plus 365, as in the other dialogs: 480 + 365 = 845 and
		// 930 + 365 = 1295.
		portrait1.setPosition(365,106);
		portrait2.setPosition(365,106);
		portrait3.setPosition(365,106);

		skipbutton.setPosition(0, 0);
		skipText.setPosition(5, 12);

		
		// Fades these enemies from alpha 1 to 0 over 0.3 seconds while the dialog runs. The
		// closing step fades them back in.
		enemy3.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));		
		enemy4.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));

		// Text capacity is fixed here, 300 characters for the line and 40 for the name. Every
		// later setText on these objects has to fit in it. Lines wrap at word breaks within 440 of
		// the box's 500 width.
		chat = new Text(10, 255,mFont, getResources().getString(R.string.map1_dialog13), 300, new TextOptions(AutoWrap.WORDS,440 , HorizontalAlign.LEFT ,0f), vbo); 	

		npc1 = new Text(10, 225, mFont2, getResources().getString(R.string.bio_chiefname), 40, vbo);
		

		dialogbox = new Rectangle(0,225,500,100,vbo){

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Only ACTION_UP advances the dialog, so one tap counts once. Returning true for
				// every action keeps down and move events from reaching anything under the box.
				switch(pSceneTouchEvent.getAction()){

				case TouchEvent.ACTION_UP:

					CHATCOUNTER++;

					if (CHATCOUNTER == 1) {
						portrait3.setVisible(false);
						
						portrait2.setVisible(true);
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_dialog14));

					} else if (CHATCOUNTER == 2) {

						portrait3.setVisible(true);
						
						portrait2.setVisible(false);
						npc1.setText(getResources().getString(R.string.bio_chiefname));
						chat.setText(getResources().getString(R.string.map1_dialog15));

					} else if (CHATCOUNTER == 3) {

						portrait3.setVisible(false);
						
						portrait2.setVisible(true);
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_dialog16));

					} else if (CHATCOUNTER == 4) {

						// Same speaker as the step before, so only the line changes.
						chat.setText(getResources().getString(R.string.map1_dialog17));					

					}

					else if (CHATCOUNTER == 5) {

						portrait2.setVisible(false);

						portrait3.setVisible(true);
						
						npc1.setText(getResources().getString(R.string.bio_chiefname));
						chat.setText(getResources().getString(R.string.map1_dialog18));

					} else if (CHATCOUNTER == 6) {

						portrait2.setVisible(true);
						
						portrait3.setVisible(false);
						
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_dialog19));

					}

					else if (CHATCOUNTER == 7) {

						portrait2.setVisible(false);
						
						portrait3.setVisible(true);
						
						npc1.setText(getResources().getString(R.string.bio_chiefname));
						chat.setText(getResources().getString(R.string.map1_dialog20));

					} else if (CHATCOUNTER == 8) {

						portrait2.setVisible(true);
						
						portrait3.setVisible(false);

						
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_dialog21));

					}else if (CHATCOUNTER == 9) {

						portrait3.setVisible(true);
						
						portrait2.setVisible(false);

						
						npc1.setText(getResources().getString(R.string.bio_chiefname));
						chat.setText(getResources().getString(R.string.map1_dialog22));

					} else if (CHATCOUNTER == 10) {

						portrait2.setVisible(true);
						
						portrait3.setVisible(false);

						
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_dialog23));

					}else if (CHATCOUNTER == 11) {

						portrait1.setVisible(true);
						portrait2.setVisible(false);

						
						npc1.setText(getResources().getString(R.string.bio_rominaname));
						chat.setText(getResources().getString(R.string.map1_dialog24));

					}else if (CHATCOUNTER == 12) {

						portrait1.setVisible(false);
						portrait3.setVisible(true);

						
						npc1.setText(getResources().getString(R.string.bio_chiefname));
						chat.setText(getResources().getString(R.string.map1_dialog25));

					}

					else if (CHATCOUNTER==13){

						// Moves the box down to y 360, below the band it covered from 225 to 325.
						dialogbox.setPosition(0,360);

						//Close down the Dialog
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);

						removeSprite(skipbutton);
						
						// The old Text objects stay attached to the scene. They are emptied and
						// moved to y 1000 instead. The next dialog creates new ones and assigns
						// them to chat and npc1.
						chat.setText("");
						npc1.setText("");

						chat.setPosition(0,1000);

						npc1.setPosition(0,1000);

						skipText.setPosition(5, 400);
						
						pointinghand.setAlpha(0f);

						// Once unregistered, the box takes no more taps, so the counter cannot go
						// past the closing step.
						mMainScene.unregisterTouchArea(dialogbox);
	
						ChatTracker=2;

						// Progress is set on the player before saveStory, so the saved state
						// includes this dialog.
						currentPlayer.setTutorialCompleted(ChatTracker);
						saveStory();

						enemy3.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));		
						enemy4.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));			

						startBioScene(0);

					}



					break;



				default:
					break;


				}

				return true;		


			}

		};


		// Black at 0.8 alpha, so the map stays faintly visible behind the dialog.
		dialogbox.setColor(0,0,0);
		dialogbox.setAlpha(.8f);

		// The box is attached before the two Text objects so the text draws on top of it.
		mMainScene.attachChild(dialogbox);	

		mMainScene.attachChild(npc1);


		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);

	}

	/**
	 * Same flow as chiefdialog, placed at x 480, with four spoken steps and the close on tap 5.
	 * Unlike the chief dialog, it also moves its chat icon away and finishes the mini HUD first.
	 */
	public void perrydialog(){

		nodeslayer();

		CHATCOUNTER = 0;

		//Move the chat bubble icon out of view
		arrow2.setPosition(510,-60);
		
		//finish the mini HUD
		finishMiniHUD();

		portrait1.setVisible(false);
		portrait2.setVisible(false);
		portrait3.setVisible(true);

		portrait1.setPosition(845,106);
		portrait2.setPosition(845,106);
		portrait3.setPosition(845,106);

		skipbutton.setPosition(480, 0);
		skipText.setPosition(485, 12);

		enemy6.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));		
		enemy7.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));	

		// Each Text sits at the box x plus 10, here 480 + 10 = 490.
		chat = new Text(490, 255,mFont, getResources().getString(R.string.map1_perrydialog1), 300, new TextOptions(AutoWrap.WORDS,440 , HorizontalAlign.LEFT ,0f), vbo); 	

		npc1 = new Text(490, 225, mFont2, getResources().getString(R.string.bio5_name), 40, vbo);
		

		dialogbox = new Rectangle(480,225,500,100,vbo){

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch(pSceneTouchEvent.getAction()){

				case TouchEvent.ACTION_UP:

					CHATCOUNTER++;

					if (CHATCOUNTER == 1) {

						portrait3.setVisible(false);
						portrait2.setVisible(true);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_perrydialog2));

					} else if (CHATCOUNTER == 2) {

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						npc1.setText(getResources().getString(R.string.bio5_name));
						chat.setText(getResources().getString(R.string.map1_perrydialog3));

					} 

					else if (CHATCOUNTER == 3) {

						portrait3.setVisible(false);
						portrait2.setVisible(true);
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map1_perrydialog4));

					}  else if (CHATCOUNTER == 4) {

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						npc1.setText(getResources().getString(R.string.bio5_name));
						chat.setText(getResources().getString(R.string.map1_perrydialog5));

					}

					else if (CHATCOUNTER==5){

						dialogbox.setPosition(0,360);

						//Close down the Dialog
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);

						removeSprite(skipbutton);
						
						chat.setText("");
						npc1.setText("");

						chat.setPosition(0,1000);

						npc1.setPosition(0,1000);

						skipText.setPosition(5, 400);
						
						pointinghand.setAlpha(0f);

						mMainScene.unregisterTouchArea(dialogbox);
		
						ChatTracker=3;

						currentPlayer.setTutorialCompleted(ChatTracker);
						saveStory();

						enemy6.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));		
						enemy7.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));	

						startBioScene(483);

					}



					break;



				default:
					break;


				}

				return true;		


			}

		};

		dialogbox.setColor(0,0,0);
		dialogbox.setAlpha(.8f);

		mMainScene.attachChild(dialogbox);	

		mMainScene.attachChild(npc1);


		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);

	}


	/**
	 * Same flow at x 930, with seven spoken steps and the close on tap 8. Every step sets all
	 * three portraits explicitly, so steps here do not depend on the one before. The boss fades
	 * out along with the two enemies.
	 */
	public void xyloggdialog(){

		nodeslayer();

		CHATCOUNTER = 0;


		//Move the chat bubble icon out of view
		arrow4.setPosition(940,-60);

		//finish the mini HUD
		finishMiniHUD();

		portrait3.setVisible(false);
		portrait2.setVisible(false);
		portrait1.setVisible(true);

		portrait1.setPosition(1295,106);
		portrait2.setPosition(1295,106);
		portrait3.setPosition(1295,106);

		skipbutton.setPosition(930, 0);
		skipText.setPosition(940, 12);


		enemy9.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));		
		enemy10.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));	
		boss.registerEntityModifier(new AlphaModifier(.3f, 1f, 0f));

		chat = new Text(940, 255,mFont, getResources().getString(R.string.map1_xyloggdialog1), 300, new TextOptions(AutoWrap.WORDS,440 , HorizontalAlign.LEFT ,0f), vbo); 	

		npc1 = new Text(940, 225, mFont2, getResources().getString(R.string.bio7_name), 40, vbo);
		

		dialogbox = new Rectangle(930,225,500,100,vbo){

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch(pSceneTouchEvent.getAction()){

				case TouchEvent.ACTION_UP:

					CHATCOUNTER++;

					if (CHATCOUNTER == 1) {

						portrait3.setVisible(false);
						portrait2.setVisible(true);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio14_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog2));

					} else if (CHATCOUNTER == 2) {

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio21_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog3));

					} 

					else if (CHATCOUNTER == 3) {

						portrait3.setVisible(false);
						portrait2.setVisible(false);
						portrait1.setVisible(true);

						npc1.setText(getResources().getString(R.string.bio7_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog4));

					}  else if (CHATCOUNTER == 4) {

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio21_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog5));

					}

					else if (CHATCOUNTER == 5) {

						portrait3.setVisible(false);
						portrait2.setVisible(false);
						portrait1.setVisible(true);

						npc1.setText(getResources().getString(R.string.bio7_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog6));

					}

					else if (CHATCOUNTER == 6) {

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio21_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog7));

					}

					else if (CHATCOUNTER == 7) {

						portrait3.setVisible(false);
						portrait2.setVisible(false);
						portrait1.setVisible(true);

						npc1.setText(getResources().getString(R.string.bio7_name));
						chat.setText(getResources().getString(R.string.map1_xyloggdialog8));

					}

					else if (CHATCOUNTER==8){

						dialogbox.setPosition(0,360);

						//Close down the Dialog
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);

						removeSprite(skipbutton);
						chat.setText("");
						npc1.setText("");

						chat.setPosition(0,1000);

						npc1.setPosition(0,1000);

						skipText.setPosition(5, 400);
						
						// Only this dialog moves arrow3 back into view when it closes.
						arrow3.setPosition(880,30);
						
						pointinghand.setAlpha(0f);

						mMainScene.unregisterTouchArea(dialogbox);
						
						ChatTracker=5;

						currentPlayer.setTutorialCompleted(ChatTracker);
						saveStory();

						enemy9.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));		
						enemy10.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));	
						boss.registerEntityModifier(new AlphaModifier(.3f, 0f, 1f));

						startBioScene(934);

					}



					break;



				default:
					break;


				}

				return true;		


			}

		};

		dialogbox.setColor(0,0,0);
		dialogbox.setAlpha(.8f);

		mMainScene.attachChild(dialogbox);	

		mMainScene.attachChild(npc1);


		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);

	}	

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
	{
		// The menu key toggles the pause menu, but only while backbuttoncontrol is 1. The key is
		// consumed in every case, so the system never handles it here.
		if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{	
			if (backbuttoncontrol == 1){
				if(this.mMainScene.hasChildScene()) 
				{
					/* Close the menu. */
					this.mMenuScene.back();
					exit = 0;
				} 
				else {

					this.fixMenuScene();

					// The arguments keep the main scene drawn but stop its updates and touches
					// while the menu is open.
					this.mMainScene.setChildScene(this.mMenuScene, false, true, true);

					battlesfxplayer.setFile(menuswish); 
					battlesfxplayer.play();

					// exit records whether the menu is open: 1 after opening, 0 after closing.
					exit = 1;
				}
			}
			return true;
		}
		else
		{
			return super.onKeyDown(pKeyCode, pEvent);
		}

	}

}
