package com.DrariVan.BioSwordSaga;

import android.net.Uri;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{
	
	protected MenuScene mAttackScene;
	protected MenuScene mShopMenuScene; 
	
	private BoundCamera mBoundChaseCamera; 
	private Scene mMainScene; 

	private ITextureRegion pointinghandTextureRegion;
	private ITextureRegion ShopBGTextureRegion;
	private ITextureRegion noButtonRegion;
	private ITextureRegion UpgradeButtonRegion;
	
	private Sprite shopbackground;
	private Sprite shophand;
	private Sprite buttonexitshop;
	private Sprite buttonupgrades;
	
	private Rectangle buyweapon,buyring,buypendant,buyarmour,buyitem;
    
    private Font mFont;

    
    private Text RominaText;
    private Text AvailableCoins;
    private Text EquimentStat;
    
    private String weapondisplay,ringdisplay,pendantdisplay,armordisplay;
    
    private VertexBufferObjectManager vbo;

    private Player currentPlayer = Player.getPlayer();
    
    private String ItemWeaponName;
	private int ItemWeaponPower;
	private int ItemWeaponCost;
	private int weaponpowercheck;
	private String ItemRingName;
	private float ItemRingPower;
	private int ItemRingCost;
	private float ringpowercheck;
	private String ItemPendantName;
	private int ItemPendantPower;
	private int ItemPendantCost;
	private int pendantpowercheck;
	private String ItemArmorName;
	private int ItemArmorPower;
	private int ItemArmorCost;
	private int armorpowercheck;
	/**
	 * 0 until an item is tapped, then 1 = weapon, 2 = ring, 3 = pendant, 4 = armour.
	 */
	private int selectedItem;
	/**
	 * Set to 1 when leaving the shop and 4 when opening the attack menu.
	 */
	private int exit;
	
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	
	private Uri map1music, menuswish;
	

	
	/**
	 * Builds the shop overlay scene: background, clerk hand, speech text, coins, stat deltas, four
	 * item slots, a buy area, and the exit and attack-menu buttons.
	 */
	@SuppressWarnings("deprecation")
	protected void createShopMenuScene() {
		// This call must stay ahead of everything below, since the stat lines and every touch
		// handler read the Item name, power and cost fields.
		EquipmentData();
		//load shopmenu background
		this.mShopMenuScene = new MenuScene(this.mBoundChaseCamera);
		// With no background, the scene underneath shows through wherever the shop sprites do not
		// cover.
		this.mShopMenuScene.setBackgroundEnabled(false);
		//background
		this.shopbackground = new Sprite(0,0, this.ShopBGTextureRegion, this.vbo);
		// Scaling about the top-left corner keeps the sprite at 0,0. The default centre would
		// shift it inward.
		this.shopbackground.setScaleCenter(0,0); //scale from the top left corner
                        shopbackground.setScale(.67f); 
                        this.mShopMenuScene.attachChild(this.shopbackground);
    //rominahand
		this.shophand = new Sprite(140, 400, this.pointinghandTextureRegion,this.vbo);
		                this.shophand.setScaleCenter(0,0);
                        shophand.setScale(.4f); 
            this.mShopMenuScene.attachChild(this.shophand);
		

		//Romina intro text
		                RominaText = new Text(18, 28, this.mFont, getResources().getString(R.string.shopwelcome), 200, new TextOptions(AutoWrap.WORDS, 220,HorizontalAlign.LEFT, 0), this.vbo);
			                RominaText.setScaleCenter(0,0);
			RominaText.setScale(.70f);
		this.mShopMenuScene.attachChild(RominaText);
		
		//Available coins text
		AvailableCoins = new Text(218, 241, this.mFont,"" + currentPlayer.getCurrentCoins(),30, this.vbo);
		    AvailableCoins.setScaleCenter(0,0);
		AvailableCoins.setScale(.70f);
		this.mShopMenuScene.attachChild(AvailableCoins);
		
		
		
		//equipment stats text
		
		
		weaponpowercheck = (ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
		if(weaponpowercheck == 0)
		{
			weapondisplay = getResources().getString(R.string.purchased);
		}
		else if (weaponpowercheck > 0)
		{
			weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
		}
		// Ring power is a float compared to 0 exactly, so the purchased label shows only when both
		// powers are exactly equal.
		ringpowercheck = (ItemRingPower - currentPlayer.getCurrentRingPower());
		if(ringpowercheck == 0)
		{
			ringdisplay = getResources().getString(R.string.purchased);
		}
		else if (ringpowercheck > 0)
		{
			// Ring power is a fraction shown as a percent with two decimals. For example, an item
			// at 0.15 against a current 0.05 gives 15 - 5, shown as "10.00%". String.format uses
			// the default locale, so the decimal mark can be a comma.
			ringdisplay =   String.format("%.2f", ((ItemRingPower *100) - (currentPlayer.getCurrentRingPower() *100)))+ "%" ;
		}
		pendantpowercheck = (ItemPendantPower - currentPlayer.getCurrentPendantPower());
		if(pendantpowercheck == 0)
		{
			pendantdisplay = getResources().getString(R.string.purchased);
		}
		else if (pendantpowercheck > 0)
		{
		
		
			pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
		}
				
		armorpowercheck = (ItemArmorPower - currentPlayer.getCurrentArmorPower());
		if(armorpowercheck == 0)
		{
			armordisplay = getResources().getString(R.string.purchased);
		}
		else if (armorpowercheck > 0)
		{
		
			armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
		}
				// The capacity of 130 characters must hold all four labels with their values and
				// line breaks.
				EquimentStat = new Text(280,250, this.mFont, getResources().getString(R.string.shopitem1info) + weapondisplay + "\n" 
																 + getResources().getString(R.string.shopitem2info) + ringdisplay + "\n"
																 + getResources().getString(R.string.shopitem3info) + pendantdisplay + "\n"
																 + getResources().getString(R.string.shopitem4info) + armordisplay
																 ,130, this.vbo);
		                        EquimentStat.setScaleCenter(0,0);
		                        EquimentStat.setScale(.70f);
		                        this.mShopMenuScene.attachChild(EquimentStat);

		
		
		//BUTTONS
				//buy weapon
						buyweapon = new Rectangle(10, 180, 70, 140, this.vbo) {

    	                    @Override
    	                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	                	switch(pSceneTouchEvent.getAction()) {
    	                		case TouchEvent.ACTION_UP:
    	                			selectedItem = 1;
    	                			
    	                			// Owned means the current weapon power equals this item's
    	                			// power exactly.
    	                			if (currentPlayer.getCurrentWeaponPower() == ItemWeaponPower )
    	                			{
    	                				//romina refuses to sell another of the same item
    	                				RominaText.setText(getResources().getString(R.string.shopownitem));
    	                				// The looping bounce must be removed before setPosition,
    	                				// or it keeps overwriting the hand's position.
    	                				shophand.clearEntityModifiers();
    	                				shophand.setPosition(30, 158); 
    	                				// An owned item parks the hand over its slot at 40% alpha
    	                				// instead of bouncing it.
    	                				shophand.setAlpha(.40f);  //fade hand.
    	                			} 
    	                			else
    	                			{
    	                				//Update Romina's Text
    	                			RominaText.setText(ItemWeaponName + getResources().getString(R.string.shopitemtext1) + ItemWeaponCost + getResources().getString(R.string.shopitemtext2));
    	                			
    	                			//move the hand
   	                			shophand.clearEntityModifiers();
    	                			// Restores full alpha in case an owned item faded the hand
    	                			// earlier.
    	                			shophand.setAlpha(1f);  //show hand again.
    	                			// The loop bounces the hand 10 px down and back at fixed x =
    	                			// 30, taking 0.3 s each way (0.6 s per cycle), until the next
    	                			// clear. The ring, pendant and armour handlers do the same at
    	                			// x = 125, 210 and 310.
    	                			shophand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(.30f, 30, 30, 158, 168), new MoveModifier(.30f, 30, 30, 168, 158))));
    	                			}
    	                			// Re-anchors the speech text at 18,28 with top-left scaling
    	                			// after its contents change.
    	                			RominaText.setScaleCenter(0,0);
     	                			   	RominaText.setPosition(18, 28);
    	                			
    	                			
    	                		
    	                		break;
    	                		
    	                		default:
    	                			//do nothing	
    	                		break;
    	                			
    	                		}

    	                		
    	                		
    	                	// Returning true for every action means touches on this area are
    	                	// consumed. Only ACTION_UP acts, so a tap counts on release.
    	                	return true;
    	                		
    	                	}
    	                		
                    };
                    		// The black, fully transparent rectangle is an invisible hit area. It
                    		// still gets touches because it is registered as a touch area.
                    		buyweapon.setColor(0,0,0);
                    		buyweapon.setAlpha(0);
                    		this.mShopMenuScene.attachChild(buyweapon);
                    		this.mShopMenuScene.registerTouchArea(buyweapon);
		
		//buy ring
		                      buyring = new Rectangle(100, 180, 70, 140, this.vbo) {

    	                    @Override
    	                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	                	switch(pSceneTouchEvent.getAction()) {
    	                		case TouchEvent.ACTION_UP:
    	                			selectedItem = 2;
    	                			
    	                			// Same exact-equality check as the ring stat line, so the two
    	                			// agree on what counts as owned.
    	                			if (currentPlayer.getCurrentRingPower() == ItemRingPower )
    	                			{
    	                				//romina refuses to sell another of the same item
    	                				RominaText.setText(getResources().getString(R.string.shopownitem));
    	                				shophand.clearEntityModifiers();
    	                				shophand.setPosition(125, 158); 
    	                				shophand.setAlpha(.40f);  //fade hand.
    	                			} 
    	                			else
    	                			{
    	                				//Update Romina's Text
    	                			RominaText.setText(ItemRingName + getResources().getString(R.string.shopitemtext1) + ItemRingCost + getResources().getString(R.string.shopitemtext2));
    	                			
    	                			//move the hand
   	                			shophand.clearEntityModifiers();
    	                			shophand.setAlpha(1f);  //show hand again.
    	                			shophand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(.30f, 125, 125, 158, 168), new MoveModifier(.30f, 125, 125, 168, 158))));
    	                			}
    	                			RominaText.setScaleCenter(0,0);
     	                			   	RominaText.setPosition(18, 28);
    	                			
    	                			
    	                		
    	                		break;
    	                		
    	                		default:
    	                			//do nothing	
    	                		break;
    	                			
    	                		}

    	                		
    	                		
    	                	return true;
    	                		
    	                	}
    	                		
                    };
                    		buyring.setColor(0,0,0);
                    		buyring.setAlpha(0);
                    		this.mShopMenuScene.attachChild(buyring);
                    		this.mShopMenuScene.registerTouchArea(buyring);
		
		
		//buy pendant
		                      buypendant = new Rectangle(190, 180, 70, 140, this.vbo) {

    	                    @Override
    	                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	                	switch(pSceneTouchEvent.getAction()) {
    	                		case TouchEvent.ACTION_UP:
    	                			selectedItem = 3;
    	                			
    	                			if (currentPlayer.getCurrentPendantPower() == ItemPendantPower )
    	                			{
    	                				//romina refuses to sell another of the same item
    	                				RominaText.setText(getResources().getString(R.string.shopownitem));
    	                				shophand.clearEntityModifiers();
    	                				shophand.setPosition(210, 158); 
    	                				shophand.setAlpha(.40f);  //fade hand.
    	                			} 
    	                			else
    	                			{
    	                				//Update Romina's Text
    	                			RominaText.setText(ItemPendantName + getResources().getString(R.string.shopitemtext1) + ItemPendantCost + getResources().getString(R.string.shopitemtext2));
    	                			
    	                			//move the hand
   	                			shophand.clearEntityModifiers();
    	                			shophand.setAlpha(1f);  //show hand again.
    	                			shophand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(.30f, 210, 210, 158, 168), new MoveModifier(.30f, 210, 210, 168, 158))));
    	                			}
    	                			RominaText.setScaleCenter(0,0);
     	                			   	RominaText.setPosition(18, 28);
    	                			
    	                			
    	                		
    	                		break;
    	                		
    	                		default:
    	                			//do nothing	
    	                		break;
    	                			
    	                		}

    	                		
    	                		
    	                	return true;
    	                		
    	                	}
    	                		
                    };
                    		buypendant.setColor(0,0,0);
                    		buypendant.setAlpha(0);
                    		this.mShopMenuScene.attachChild(buypendant);
                    		this.mShopMenuScene.registerTouchArea(buypendant);
		
		//buy armour
		                      buyarmour = new Rectangle(280, 180, 70, 140, this.vbo) {

    	                    @Override
    	                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    	                	switch(pSceneTouchEvent.getAction()) {
    	                		case TouchEvent.ACTION_UP:
    	                			selectedItem = 4;
    	                			
    	                			if (currentPlayer.getCurrentArmorPower() == ItemArmorPower )
    	                			{
    	                				//romina refuses to sell another of the same item
    	                				RominaText.setText(getResources().getString(R.string.shopownitem));
    	                				shophand.clearEntityModifiers();
    	                				shophand.setPosition(310, 158); 
    	                				shophand.setAlpha(.40f);  //fade hand.
    	                			} 
    	                			else
    	                			{
    	                				//Update Romina's Text
    	                			RominaText.setText(ItemArmorName + getResources().getString(R.string.shopitemtext1) + ItemArmorCost + getResources().getString(R.string.shopitemtext2));
  	                			
    	                			
    	                			//move the hand
   	                			shophand.clearEntityModifiers();
    	                			shophand.setAlpha(1f);  //show hand again.
    	                			shophand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(.30f, 310, 310, 158, 168), new MoveModifier(.30f, 310, 310, 168, 158))));
    	                			
    	                			}
    	                			RominaText.setScaleCenter(0,0);
     	                			   	RominaText.setPosition(18, 28);
    	                			

    	                			
    	                			
    	                		
    	                		break;
    	                		
    	                		default:
    	                			//do nothing	
    	                		break;
    	                			
    	                		}

    	                		
    	                		
    	                	return true;
    	                		
    	                	}
    	                		
                    };
                    		buyarmour.setColor(0,0,0);
                    		buyarmour.setAlpha(0);
                    		this.mShopMenuScene.attachChild(buyarmour);
                    		this.mShopMenuScene.registerTouchArea(buyarmour); 
                    		
                    		
//buy the selected item
                    		                      buyitem = new Rectangle(205, 40, 55, 130, this.vbo) {

                        	                    @Override
                        	                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        	                	switch(pSceneTouchEvent.getAction()) {
                        	                		case TouchEvent.ACTION_UP:

                        	                			// selectedItem is 0 if no item has been tapped yet.
                        	                			// It is also set when the tapped item is already
                        	                			// owned, so this can pass an owned item's number.
                        	                			PurchaseItem(selectedItem);
                        	                			   
                        	                			
                        	                		
                        	                		break;
                        	                		
                        	                		default:
                        	                			//do nothing	
                        	                		break;
                        	                			
                        	                		}

                        	                		
                        	                		
                        	                	return true;
                        	                		
                        	                	}
                        	                		
                        };
                        		buyitem.setColor(0,0,0);
                        		buyitem.setAlpha(0);
                        		this.mShopMenuScene.attachChild(buyitem);
                        		this.mShopMenuScene.registerTouchArea(buyitem); 

	//BUTTONS
                    		
	//exit shop
			
			                     buttonexitshop = new Sprite(420, 6, this.noButtonRegion,this.vbo) {

        	                @Override
        	                  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                		                	switch(pSceneTouchEvent.getAction()) {
                		                		case TouchEvent.ACTION_UP:
                		                			buttonexitshop.clearEntityModifiers();
                		                			buttonupgrades.clearEntityModifiers();

                		                			exit = 1;
                		                		
                                    // Removing the child scene takes the shop off the main scene.
                                    mMainScene.clearChildScene();
                    // play select sound
                                    battlesfxplayer.setFile(menuswish);
                                    battlesfxplayer.play();
                    // load map music
                                    exit = 1;
                    		 	// The current track is stopped and unloaded before the map track
                    		 	// is loaded into the same player.
                    		 	battlemusicplayer.stopAndUnload();
                			    battlemusicplayer.setFile(map1music);
                			    battlemusicplayer.setVolume(.6f);
                			    battlemusicplayer.play();
                			    battlemusicplayer.setLooping(true);
                		                		
                		                		break;
                		            		            		                		
                		                 default:
                		                			//do nothing	
                		                		break;
                		                			
                		                		}
                
                		                		
                		                		
                		                	return true;
                		
                		
                		}
        };
		                // Without setScaleCenter(0,0) the scale is taken about the sprite's
		                // centre, so the button shrinks toward its middle rather than staying
		                // anchored at 420,6. The same applies to buttonupgrades.
		                buttonexitshop.setScale(.5f);
		                this.mShopMenuScene.attachChild(buttonexitshop);
		                this.mShopMenuScene.registerTouchArea(buttonexitshop);

	//open attack menu
		buttonupgrades = new Sprite(420, 60, this.UpgradeButtonRegion,this.vbo) {

        	                 @Override
        	                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                		                	switch(pSceneTouchEvent.getAction()) {
                		                		case TouchEvent.ACTION_UP:
                		                			// Set before the scene switch so it already holds 4
                		                			// when the attack menu opens.
                		                			exit = 4;
                		                			
                		                			buttonexitshop.clearEntityModifiers();
                		                			buttonupgrades.clearEntityModifiers();

                		                			//open attack menu
                		                			getEngine().setScene(mMainScene);
                		                			// In AndEngine the flags are modal draw, update and
                		                			// touch. The main scene is still drawn behind the
                		                			// attack menu but gets no updates or touches. The
                		                			// attack menu replaces the shop as the child scene.
                		                			mMainScene.setChildScene(mAttackScene, false, true, true);
    	                			    //play select sound
                    	                			battlesfxplayer.setFile(menuswish);
                    	                		    battlesfxplayer.play();
                		                		break;
                		            		            		                		
                		                 default:
                		                			//do nothing	
                		                		break;
                		                			
                		                		}
                
                		                		
                		                		
                		                	return true;
                		                		
                		                	}
                		                		
                		                };
                		                buttonupgrades.setScale(.5f);
        		                this.mShopMenuScene.attachChild(buttonupgrades);
        		                this.mShopMenuScene.registerTouchArea(buttonupgrades);
		
		
		this.mShopMenuScene.buildAnimations();
		this.mShopMenuScene.setBackgroundEnabled(false);
		

		// No menu items are added here; the taps are handled by the registered touch areas.
		this.mShopMenuScene.setOnMenuItemClickListener(this);
	}

	

}
