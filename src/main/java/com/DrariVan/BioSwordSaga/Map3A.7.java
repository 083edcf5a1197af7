package com.DrariVan.BioSwordSaga;

import android.net.Uri;
import android.view.KeyEvent;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * Story dialogues for map 3. Each map3dialog method builds a new dialog box and new texts over the
 * main scene. Every finger-up on the box moves on one line, and the last line saves story
 * progress.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	private VertexBufferObjectManager vbo;

	protected MenuScene mMenuScene;
	private Scene mMainScene;

	private Sprite portrait1;
	private Sprite portrait2;
	private Sprite portrait3;
	private Sprite arrow3;
	private Sprite arrow4;

	private Sprite skipbutton;
	private Sprite buttonshop1;
	private Sprite buttonattacks2;
	private Sprite buttonlevel3;
	private Sprite buttonexithud;
	private Sprite scorebutton;
	private Sprite mainmenubutton;

	//Enemies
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

	//Backgrounds
	private Sprite deepbackground;
    private Rectangle dialogbox;

    //CHAT
    private Text chat;
    private Text skipText;
    private Text npc1;
    private Text mainText;
    private Text shopText;
    private Text attackText;
    private Text backText;
    private Text scoreText;
    private Text levelText;

    private Font mFont;
    private Font mFont2;

    //MENU
	private int exit;
	private static int CHATCOUNTER;
	private static int ChatTracker;

	private Uri menuswish;

	//Main Parameters
	private int backbuttoncontrol=0;

	//Music
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	//Player
    private Player currentPlayer = Player.getPlayer();

	public void map3dialog1(){

		nodeslayer();

		CHATCOUNTER = 0;
		// The 300 sets how many characters this Text can ever hold, so every later setText on chat
		// must fit in 300 characters. The 440 wrap width keeps the lines inside the dialog box.
		this.chat = new Text(10, 255, this.mFont,"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyza", 300,
				new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0),this.vbo);
		// Capacity 40 limits every speaker name later set on npc1.
		this.npc1 = new Text(10, 225, this.mFont2, getResources().getString(R.string.bio_deuelname), 40, this.vbo);
		
		enemy2.setAlpha(0.0f);
		enemy3.setAlpha(0.0f);
		enemy4.setAlpha(0.0f);

		this.portrait1.setVisible(false);
		this.portrait2.setVisible(true);
		this.portrait3.setVisible(false);
    
		this.portrait1.setPosition(365, 106);
		this.portrait2.setPosition(365, 106);
    
		skipbutton.setPosition(0, 0);
		skipText.setPosition(5,12);

		this.chat.setText(getResources().getString(R.string.map3_dialog1));

		this.dialogbox = new Rectangle(0,225,520,100,this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						// The counter is static and shared by all three dialogues. Each method
						// resets it to 0 before it registers its box, so two boxes registered at
						// once would advance the same count.
						CHATCOUNTER = CHATCOUNTER + 1;

						// Each step sets the visible portrait and the npc1 name together. Change
						// both when adding or editing a line.
						if(CHATCOUNTER==1){
							portrait1.setVisible(false);
							portrait2.setVisible(true);
							npc1.setText(getResources().getString(R.string.bio_deuelname));
							chat.setText(getResources().getString(R.string.map3_dialog2));
						}else if(CHATCOUNTER==2){
							portrait1.setVisible(true);
							portrait2.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_rominaname));
							chat.setText(getResources().getString(R.string.map3_dialog3));

						}else if(CHATCOUNTER==3){
							portrait1.setVisible(true);
							portrait2.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_rominaname));
							chat.setText(getResources().getString(R.string.map3_dialog4));
						}else if(CHATCOUNTER==4){
							portrait1.setVisible(false);
							portrait2.setVisible(true);
							npc1.setText(getResources().getString(R.string.bio_deuelname));
							chat.setText(getResources().getString(R.string.map3_dialog5));
							}else if(CHATCOUNTER==5){
								portrait1.setVisible(false);
								portrait2.setVisible(true);
								npc1.setText(getResources().getString(R.string.bio_deuelname));
								chat.setText(getResources().getString(R.string.map3_dialog6));
							}else if(CHATCOUNTER==6){
								portrait1.setVisible(false);
								portrait2.setVisible(true);
								npc1.setText(getResources().getString(R.string.bio_deuelname));
								chat.setText(getResources().getString(R.string.map3_dialog7));
							}else if(CHATCOUNTER==7){
								
								// On the last step the box and texts are moved off screen rather
								// than detached. The touch area is then unregistered, so further
								// taps cannot push the counter past this step.
								portrait1.setVisible(false);
								portrait2.setVisible(false);

								dialogbox.setPosition(0, 360);
								npc1.setVisible(false);
								chat.setText("");
								npc1.setText("");
								chat.setPosition(0, 1000);
								npc1.setPosition(0, 1000);
								
								noderestore();
								
								mMainScene.unregisterTouchArea(dialogbox);
								skipbutton.setPosition(25, 400);
								skipText.setPosition(5,400);
								// The same step number goes to ChatTracker and to the player, and
								// saveStory persists it, so this dialogue counts as done.
								ChatTracker = 16;
								currentPlayer.setTutorialCompleted(16);
								saveStory();
							}
							default:
								;
					}
					return true;
				}
			};

			//Dialogue box's color and childs
			dialogbox.setColor(0, 0, 0);
			this.dialogbox.setAlpha(0.75f);
			
			mMainScene.attachChild(dialogbox);
			mMainScene.attachChild(npc1);
			mMainScene.attachChild(chat);
			mMainScene.registerTouchArea(dialogbox);
	}
	
	public void map3dialog2(){

		nodeslayer();

		CHATCOUNTER = 0;
		this.portrait1.setVisible(false);
		this.portrait2.setVisible(true);
		this.portrait3.setVisible(false);

		this.portrait1.setPosition(365, 106);
		this.portrait2.setPosition(365, 106);
		this.portrait3.setPosition(365, 106);

		skipbutton.setPosition(0, 0);
		skipText.setPosition(8,12);

		// Fade these enemies out over 0.3 s while the dialogue covers the map.
		enemy5.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		enemy6.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		enemy7.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		enemy8.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		
		this.chat = new Text(10, 255, this.mFont,getResources().getString(R.string.map3_dialog8), 300,
				new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0),this.vbo);
		this.npc1 = new Text(10, 225, this.mFont2, getResources().getString(R.string.bio_deuelname), 40, this.vbo);

		this.dialogbox = new Rectangle(0,225,500,100,this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						CHATCOUNTER = CHATCOUNTER + 1;
						
						if(CHATCOUNTER==1){	
							portrait1.setVisible(true);
							portrait2.setVisible(false);
							portrait3.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_rominaname));
							chat.setText(getResources().getString(R.string.map3_dialog9));
						}else if(CHATCOUNTER==2){
							portrait1.setVisible(true);
							portrait2.setVisible(false);
							portrait3.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_rominaname));
							chat.setText(getResources().getString(R.string.map3_dialog10));
						}else if(CHATCOUNTER==3){
							portrait1.setVisible(false);
							portrait2.setVisible(true);
							portrait3.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_deuelname));
							chat.setText(getResources().getString(R.string.map3_dialog11));
							}else if(CHATCOUNTER==4){
								portrait1.setVisible(true);
								portrait2.setVisible(false);
								portrait3.setVisible(false);
								npc1.setText(getResources().getString(R.string.bio_rominaname));
								chat.setText(getResources().getString(R.string.map3_dialog12));
							}else if(CHATCOUNTER==5){
								dialogbox.setPosition(0, 360);
								removeSprite(portrait1);
								removeSprite(portrait2);
								removeSprite(portrait3);
								removeSprite(skipbutton);
								chat.setText("");
								npc1.setText("");
								chat.setPosition(0, 1000);
								npc1.setPosition(0, 1000);
								skipText.setPosition(5,400);
								
								mMainScene.unregisterTouchArea(dialogbox);
								ChatTracker = 20;
								currentPlayer.setTutorialCompleted(20);
								saveStory();

								// Fade enemy6 to enemy8 back in over 0.3 s once the dialogue ends.
								enemy6.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
								enemy7.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
								enemy8.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));

								startBioScene(0);
							}
							default:
								;
						}
					return true;
					}
				};
		
			//Dialogue box's color and childs

			dialogbox.setColor(0,0,0);
			this.dialogbox.setAlpha(0.80f);

			mMainScene.attachChild(dialogbox);
			mMainScene.attachChild(npc1);
			mMainScene.attachChild(chat);
			mMainScene.registerTouchArea(dialogbox);
		}
	
	public void map3dialog4(){

		nodeslayer();

		CHATCOUNTER = 0;
	
		arrow4.setPosition(940,-60);
		finishMiniHUD();

		this.portrait3.setVisible(false);
		this.portrait2.setVisible(true);
		this.portrait1.setVisible(false);
	
		this.portrait1.setPosition(1295, 106);
		this.portrait2.setPosition(1295, 106);
		this.portrait3.setPosition(1295, 106);
	
		skipbutton.setPosition(930, 0);
		skipText.setPosition(940,12);
    
		enemy9.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		enemy10.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
		boss.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f));
	
		// Same layout as the other dialogues, shifted right by 930. The text sits at 10 + 930 =
		// 940 and the portraits at 365 + 930 = 1295.
		this.chat = new Text(940, 255, this.mFont,getResources().getString(R.string.map3_dialog13), 300,
				new TextOptions(AutoWrap.WORDS, 440, HorizontalAlign.LEFT, 0),this.vbo);
		this.npc1 = new Text(940, 225, this.mFont2,getResources().getString(R.string.bio_deuelname),40, this.vbo);

		this.dialogbox = new Rectangle(930,225,500,100,this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						CHATCOUNTER = CHATCOUNTER + 1;
						
						if(CHATCOUNTER==1){
							portrait3.setVisible(true);
							portrait2.setVisible(false);
							portrait1.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio21_name));
							chat.setText(getResources().getString(R.string.map3_dialog14));
						}else if(CHATCOUNTER==2){
							portrait3.setVisible(false);
							portrait2.setVisible(false);
							portrait1.setVisible(true);
							npc1.setText(getResources().getString(R.string.bio_rubyname));
							chat.setText(getResources().getString(R.string.map3_dialog15));
						}else if(CHATCOUNTER==3){
							portrait3.setVisible(false);
							portrait2.setVisible(true);
							portrait1.setVisible(false);
							npc1.setText(getResources().getString(R.string.bio_deuelname));
							chat.setText(getResources().getString(R.string.map3_dialog16));
							}else if(CHATCOUNTER==4){
								
								dialogbox.setPosition(0, 360);
								removeSprite(portrait1);
								removeSprite(portrait2);
								removeSprite(portrait3);
								removeSprite(skipbutton);
								chat.setText("");
								npc1.setText("");
								chat.setPosition(0,1000);
								npc1.setPosition(0,1000);
								skipText.setPosition(5,400);
								arrow3.setPosition(880, 30);
								
								mMainScene.unregisterTouchArea(dialogbox);
								ChatTracker = 21;
								currentPlayer.setTutorialCompleted(21);
								saveStory();
								// Fade enemy9, enemy10 and the boss back in over 0.3 s, the
								// reverse of the fade at the start of this dialogue.
								enemy9.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
								enemy10.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
								boss.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));

								startBioScene(934);
								}default:
									;
					}
					return true;
				}
		};
		
		//Dialogue box's color and childs

		dialogbox.setColor(0,0,0);
		this.dialogbox.setAlpha(0.80f);

		mMainScene.attachChild(this.dialogbox);
		mMainScene.attachChild(this.npc1);
		mMainScene.attachChild(this.chat);
		mMainScene.registerTouchArea(dialogbox);
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {

		// The MENU key press is always consumed here, even while backbuttoncontrol is not 1, so it
		// never reaches the default handler. Other keys go to super.
		if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN){

			if (backbuttoncontrol==1){
				// The menu is open exactly when a child scene is set. exit mirrors this state: 1
				// means open, 0 means closed.
				if(this.mMainScene.hasChildScene()) {//HUD DISAPPEARS
					/* Remove the menu and reset it. */
					this.mMenuScene.back();
					exit=0;
				} else { // HUD APPEARS

					fixMenuScene();
					// Drawing is not modal but update and touch are. The map stays visible behind
					// the menu while its updates and touches pause until back() is called.
					this.mMainScene.setChildScene(this.mMenuScene, false, true, true);
					// The swish plays only when the menu opens, not when it closes.
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();
					exit=1;
				}
			}
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		pMenuItem.getID();
	return false;
	}
	
	/**
	 * Called before every opening of the menu. Scale, position and rotation are set to fixed
	 * values rather than changed step by step, so repeated calls give the same layout.
	 */
	private void fixMenuScene(){
		// Scale center 0,0 makes each item shrink toward its top-left corner, so its position
		// still marks that corner after scaling.
		this.buttonshop1.setScaleCenter(0, 0);
		this.buttonshop1.setScale(0.5f);
		this.buttonshop1.setPosition(0,20);
		


		this.buttonattacks2.setScaleCenter(0, 0);
		this.buttonattacks2.setScale(0.5f);


		this.buttonlevel3.setScaleCenter(0, 0);
		this.buttonlevel3.setScale(0.5f);


		this.buttonexithud.setScaleCenter(0, 0);
		this.buttonexithud.setScale(0.5f);


		this.scorebutton.setScaleCenter(0, 0);
		this.scorebutton.setScale(0.5f);


		this.mainmenubutton.setScaleCenter(0, 0);
		this.mainmenubutton.setScale(0.5f);


		this.deepbackground.setRotation(90f);
		
		
		//TEXT
		this.shopText.setScaleCenter(0, 0);
		this.shopText.setScale(0.8f);
		this.attackText.setScaleCenter(0, 0);
		this.attackText.setScale(0.8f);
		this.backText.setScaleCenter(0, 0);
		this.backText.setScale(0.8f);
		this.scoreText.setScaleCenter(0, 0);
		this.scoreText.setScale(0.8f);
		this.levelText.setScaleCenter(0, 0);
		this.levelText.setScale(0.8f);
		this.mainText.setScaleCenter(0, 0);
		this.mainText.setScale(0.8f);
	}
}
