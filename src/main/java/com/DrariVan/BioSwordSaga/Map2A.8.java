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

public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener  {
	/**
	 * Counts taps on the current dialog box; 0 means the opening line is showing. It is static and
	 * shared by all three dialogs, so each dialog resets it to 0 and only one dialog should be
	 * open at a time.
	 */
	private static int CHATCOUNTER;
	/**
	 * Story progress value stored on the player and saved when a dialog closes: 13, 14 or 15.
	 */
	private static int ChatTracker;

	private Sprite arrow2;
	private Sprite arrow3;
	private Sprite arrow4;
	private Sprite skipbutton;

	private Rectangle dialogbox;
	private Text chat;
	private Text npc1;
	private Text skipText;
	private Font mFont;
	private Font mFont2;

	private Scene mMainScene;
	protected MenuScene mMenuScene;
	private Uri menuswish;
	private VertexBufferObjectManager vbo;

	private Sprite portrait1;
	private Sprite portrait2;
	private Sprite portrait3;
	private Sprite enemy5;
	private Sprite enemy6;
	private Sprite enemy7;
	private Sprite enemy8;
	private Sprite enemy9;
	private Sprite enemy10;
	private Sprite boss;

	private int backbuttoncontrol=0;
	private int exit;

	private Player currentPlayer = Player.getPlayer();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	//functions
	public void map2dialog2(){
		nodeslayer();

		//setting chatcounter to 0
		CHATCOUNTER = 0;

		portrait1.setVisible(false);
		portrait2.setVisible(true);
		portrait3.setVisible(false);

		// All three portraits share one spot 365 px right of the box's left edge (480 + 365 =
		// 845); each line only switches which one is visible.
		portrait1.setPosition(845,106);
		portrait2.setPosition(845,106);
		portrait3.setPosition(845,106);



		skipbutton.setPosition(480,0);
		skipText.setPosition(488,12);

		// Fades the enemies out over 0.3 s (alpha 1 to 0) while the dialog plays; the closing step
		// fades enemies back in.
		enemy5.registerEntityModifier(new AlphaModifier(.3f,1,0));
		enemy6.registerEntityModifier(new AlphaModifier(.3f,1,0));
		enemy7.registerEntityModifier(new AlphaModifier(.3f,1,0));
		enemy8.registerEntityModifier(new AlphaModifier(.3f,1,0));





		// Holds at most 300 characters, word-wrapped to 440 px inside the 500 px box; every later
		// setText line must fit within that limit.
		chat = new Text(490,255, mFont, getResources().getString(R.string.map2_dialog9), 300, new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0), vbo);
		// Name label sits on the box's top edge (y 225), 30 px above the line text (y 255), both
		// 10 px in from the box's left edge. It holds at most 40 characters.
		npc1 = new Text(490,225,mFont2, getResources().getString(R.string.bio_deuelname), 40, vbo);

		// The touch handler reads the chat, npc1 and dialogbox fields when a tap arrives, not when
		// the box is built, so it always drives the most recently created texts.
		dialogbox = new Rectangle(480,225,500,100, vbo){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
							
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_MOVE:

					break;
				case TouchEvent.ACTION_UP:

					// Only a lifted finger advances the dialog; ACTION_DOWN and ACTION_MOVE do
					// nothing, so one tap moves exactly one line.
					CHATCOUNTER++;

					if (CHATCOUNTER ==1 ){
						
						portrait1.setVisible(true);
						portrait2.setVisible(false);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_rominaname));
						chat.setText(getResources().getString(R.string.map2_dialog10));

					}
					else if (CHATCOUNTER ==2){
						
						portrait1.setVisible(false);
						portrait2.setVisible(true);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog11));

					}
					else if (CHATCOUNTER ==3){
						
						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);

						npc1.setText(getResources().getString(R.string.bio8_name));
						chat.setText(getResources().getString(R.string.map2_dialog12));

					}
					else if (CHATCOUNTER ==4){
						
						
						portrait1.setVisible(false);
						portrait2.setVisible(true);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog13));

					}
					else if (CHATCOUNTER ==5){
						
						portrait1.setVisible(true);
						portrait2.setVisible(false);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_rominaname));
						chat.setText(getResources().getString(R.string.map2_dialog14));

					}
					else if (CHATCOUNTER ==6){
						
						
						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);

						npc1.setText(getResources().getString(R.string.bio8_name));
						chat.setText(getResources().getString(R.string.map2_dialog15));

					}
					else if (CHATCOUNTER ==7){

						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);



						npc1.setText(getResources().getString(R.string.bio8_name));
						chat.setText(getResources().getString(R.string.map2_dialog16));

					}
					else if (CHATCOUNTER ==8){
						
						
						portrait1.setVisible(false);
						portrait2.setVisible(true);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog17));

					}

					else if (CHATCOUNTER ==9){
						
						dialogbox.setPosition(0, 360);
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);
						removeSprite(skipbutton);

						// The old texts are emptied and moved to y 1000 rather than detached; the
						// next dialog builds new ones.
						chat.setText("");
						npc1.setText("");
						chat.setPosition(0, 1000);
						npc1.setPosition(0, 1000);
						skipText.setPosition(5, 400);
						



						// After this the box takes no more taps, so the counter never goes past 9
						// and this closing step runs once.
						mMainScene.unregisterTouchArea(dialogbox);

						// Progress goes onto the player before saveStory() so the saved state
						// includes this dialog.
						ChatTracker = 13;
						currentPlayer.setTutorialCompleted(ChatTracker); //save progress
						saveStory();

						enemy6.registerEntityModifier(new AlphaModifier(.3f,0,1));
						enemy7.registerEntityModifier(new AlphaModifier(.3f,0,1));
						enemy8.registerEntityModifier(new AlphaModifier(.3f,0,1));

						startBioScene(483);



					}

					break;
				}

				// Returning true consumes every touch on the box, so it does not reach entities
				// beneath it.
				return true;
			}
		};
		// Black at 80% opacity, so the scene stays faintly visible behind the text.
		dialogbox.setColor(0, 0, 0);
		dialogbox.setAlpha(.8f);

		// Attach order sets draw order: the box goes first so the name and line are drawn over it.
		mMainScene.attachChild(dialogbox);
		mMainScene.attachChild(npc1);
		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);


	}

	public void map2dialog3(){

		nodeslayer();

		//setting chatcounter to 0
		CHATCOUNTER = 0;

		arrow2.setPosition(510,-60);

		finishMiniHUD();

		portrait1.setVisible(false);
		portrait2.setVisible(true);
		portrait3.setVisible(false);

		// Same layout as the first dialog, shifted to a box at x 930: 930 + 365 = 1295.
		portrait1.setPosition(1295,106);
		portrait2.setPosition(1295,106);
		portrait3.setPosition(1295,106);


		skipbutton.setPosition(930,0);
		skipText.setPosition(938,12);

		enemy6.registerEntityModifier(new AlphaModifier(.3f,1,0));
		enemy7.registerEntityModifier(new AlphaModifier(.3f,1,0));







		chat = new Text(940,255, mFont, getResources().getString(R.string.map2_dialog18), 300, new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0), vbo);
		npc1 = new Text(940,225,mFont2, getResources().getString(R.string.bio_deuelname), 40, vbo);

		dialogbox = new Rectangle(930,225,500,100, vbo){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
							
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_MOVE:

					break;
				case TouchEvent.ACTION_UP:

					// Six taps show lines; the seventh closes the dialog.
					CHATCOUNTER++;

					if (CHATCOUNTER ==1 ){
						
						portrait1.setVisible(true);
						portrait2.setVisible(false);
						portrait3.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_rominaname));
						chat.setText(getResources().getString(R.string.map2_dialog19));


					}
					else if (CHATCOUNTER ==2){
						
						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);
						
						npc1.setText(getResources().getString(R.string.bio12_name));
						chat.setText(getResources().getString(R.string.map2_dialog20));

					}
					else if (CHATCOUNTER ==3){
						
						portrait1.setVisible(false);
						portrait2.setVisible(true);
						portrait3.setVisible(false);
						
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog21));

					}
					else if (CHATCOUNTER ==4){
						
						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);
						
						npc1.setText(getResources().getString(R.string.bio12_name));
						chat.setText(getResources().getString(R.string.map2_dialog22));

					}
					else if (CHATCOUNTER ==5){
						
						portrait1.setVisible(false);
						portrait2.setVisible(false);
						portrait3.setVisible(true);

						
						npc1.setText(getResources().getString(R.string.bio12_name));
						chat.setText(getResources().getString(R.string.map2_dialog23));

					}
					else if (CHATCOUNTER ==6){
						
						portrait1.setVisible(false);
						portrait2.setVisible(true);
						portrait3.setVisible(false);
						
						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog24));

					}
					else if (CHATCOUNTER ==7){
						
						dialogbox.setPosition(0, 360);
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);
						removeSprite(skipbutton);


						chat.setText("");
						npc1.setText("");
						chat.setPosition(0, 1000);
						npc1.setPosition(0, 1000);
						skipText.setPosition(5, 400);



						mMainScene.unregisterTouchArea(dialogbox);

						// Same closing sequence as the previous dialog, saving 14.
						ChatTracker = 14;
						currentPlayer.setTutorialCompleted(ChatTracker); //save progress
						saveStory();

						enemy6.registerEntityModifier(new AlphaModifier(.3f,0,1));
						enemy7.registerEntityModifier(new AlphaModifier(.3f,0,1));

						startBioScene(934);

					}

					break;
				}

				return true;
			}
		};
		///////////////////////////DIALOG3
		dialogbox.setColor(0, 0, 0);
		dialogbox.setAlpha(.8f);

		mMainScene.attachChild(dialogbox);
		mMainScene.attachChild(npc1);
		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);

	}

	public void map2dialog4(){

		nodeslayer();

		//setting chatcounter to 0
		CHATCOUNTER = 0;

		arrow4.setPosition(940,-60);

		finishMiniHUD();


		portrait3.setVisible(false);
		portrait2.setVisible(true);
		portrait1.setVisible(false);

		portrait1.setPosition(1295,106);
		portrait2.setPosition(1295,106);
		portrait3.setPosition(1295,106);

		skipbutton.setPosition(930,0);
		skipText.setPosition(940,12);

		enemy9.registerEntityModifier(new AlphaModifier(.3f,1,0));
		enemy10.registerEntityModifier(new AlphaModifier(.3f,1,0));
		boss.registerEntityModifier(new AlphaModifier(.3f,1,0));



		chat = new Text(940,255, mFont, getResources().getString(R.string.map2_dialog25), 300, new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0), vbo);
		npc1 = new Text(940,225,mFont2, getResources().getString(R.string.bio_deuelname), 40, vbo);

		dialogbox = new Rectangle(930,225,500,100, vbo){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
							
				
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_MOVE:

					break;
				case TouchEvent.ACTION_UP:

					// Six taps show lines; the seventh closes the dialog.
					CHATCOUNTER++;

					if (CHATCOUNTER ==1 ){
						
						
						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio14_name));
						chat.setText(getResources().getString(R.string.map2_dialog26));

					}
					else if (CHATCOUNTER ==2){
						
						portrait3.setVisible(false);
						portrait2.setVisible(true);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog27));

					}
					else if (CHATCOUNTER ==3){
						

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio14_name));
						chat.setText(getResources().getString(R.string.map2_dialog28));

					}
					else if (CHATCOUNTER ==4){
						

						portrait3.setVisible(false);
						portrait2.setVisible(true);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio_deuelname));
						chat.setText(getResources().getString(R.string.map2_dialog29));

					}
					else if (CHATCOUNTER ==5){
						

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio14_name));
						chat.setText(getResources().getString(R.string.map2_dialog30));

					}
					else if (CHATCOUNTER ==6){
						

						portrait3.setVisible(true);
						portrait2.setVisible(false);
						portrait1.setVisible(false);

						npc1.setText(getResources().getString(R.string.bio14_name));
						chat.setText(getResources().getString(R.string.map2_dialog31));

					}
					
					else if (CHATCOUNTER ==7){
						
						dialogbox.setPosition(0, 360);
						removeSprite(portrait1);
						removeSprite(portrait2);
						removeSprite(portrait3);
						removeSprite(skipbutton);

						chat.setText("");
						npc1.setText("");
						chat.setPosition(0, 1000);
						npc1.setPosition(0, 1000);
						skipText.setPosition(5, 400);

						arrow3.setPosition(880,30);



						mMainScene.unregisterTouchArea(dialogbox);

						// Same closing sequence, saving 15.
						ChatTracker = 15;
						currentPlayer.setTutorialCompleted(ChatTracker); //save progress
						saveStory();

						enemy9.registerEntityModifier(new AlphaModifier(.3f,0,1));
						enemy10.registerEntityModifier(new AlphaModifier(.3f,0,1));
						boss.registerEntityModifier(new AlphaModifier(.3f,0,1));
						
						startBioScene(934);

					}

					break;
				}

				return true;
			}
		};
		dialogbox.setColor(0, 0, 0);
		dialogbox.setAlpha(.8f);

		mMainScene.attachChild(dialogbox);
		mMainScene.attachChild(npc1);
		mMainScene.attachChild(chat);

		mMainScene.registerTouchArea(dialogbox);

	}

	//Menu button
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Only a press of the menu key is handled here; every other key goes to the default
		// handling.
		if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// The menu toggles only when backbuttoncontrol is 1; otherwise the press is consumed
			// and nothing happens.
			if (backbuttoncontrol==1){

				// An attached child scene means the menu is currently showing.
				if(this.mMainScene.hasChildScene()) {
					/* Remove the menu and reset it. */
					this.mMenuScene.back();
					// exit follows the menu state: 0 after closing it, 1 after opening it.
					exit = 0;
				} else {
					/* Attach the menu. */
					fixMenuScene();
					// With modal draw off, the main scene keeps being drawn underneath, but it
					// stops updating and receiving touches while the menu is shown.
					this.mMainScene.setChildScene(this.mMenuScene, false, true, true);
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();
					exit = 1;
				}
				return true;
			}
			return true;

		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

}
