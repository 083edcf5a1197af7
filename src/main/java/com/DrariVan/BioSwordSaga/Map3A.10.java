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

public class Map3A extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {

	protected MenuScene mShopMenuScene;
	protected MenuScene mAttackScene;
	private BoundCamera mBoundChaseCamera;
	private Font mFont;
	private Scene mMainScene;
	private VertexBufferObjectManager vbo;
	private Uri menuswish;

	private ITextureRegion ShopBGTextureRegion;
	private ITextureRegion UpgradeButtonRegion;
	private ITextureRegion pointinghandTextureRegion;

	private Text EquimentStat;
	private String weapondisplay;
	private String ringdisplay;
	private String pendantdisplay;
	private String armordisplay;

	private int ItemWeaponCost;
	private int ItemRingCost;
	private int ItemPendantCost;
	private int ItemArmorCost;

	private int ItemWeaponPower;
	private float ItemRingPower;
	private int ItemPendantPower;
	private int ItemArmorPower;

	private int weaponpowercheck;
	private float ringpowercheck;
	private int pendantpowercheck;
	private int armorpowercheck;

	private String ItemWeaponName;
	private String ItemRingName;
	private String ItemPendantName;
	private String ItemArmorName;

	private Rectangle buyweapon;
	private Rectangle buyring;
	private Rectangle buypendant;
	private Rectangle buyarmour;
	private Sprite shopbackground;
	private Sprite shophand;
	private Sprite buttonexitshop;
	private Sprite buttonupgrades;

	private int exit;

	private ITextureRegion noButtonRegion;
	private Uri map1music;

	private Text RominaText;
	private Text AvailableCoins;
	private Rectangle buyitem;
	private int selectedItem;

	private Player currentPlayer = Player.getPlayer();
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

	/**
	 * Builds the shop overlay on mShopMenuScene. EquipmentData runs first because every cost,
	 * power and name read below comes from it. Coin and stat texts are captured once here and do
	 * not follow later changes to the player.
	 */
	protected void createShopMenuScene() {

		// Loads parameters of the items, Sword, Ring, Pendant and Armour.
		EquipmentData();

		// Initialises the ShopMenu.
		mShopMenuScene = new MenuScene(this.mBoundChaseCamera);
		// With the background off, the scene underneath shows through around the shop art.
		mShopMenuScene.setBackgroundEnabled(false);

		// Displays shop Background
		this.shopbackground = new Sprite(0, 0, ShopBGTextureRegion, vbo);
		// Scaling about 0,0 keeps the top-left corner at the given position; without it the sprite
		// would shrink toward its centre.
		shopbackground.setScaleCenter(0, 0);
		shopbackground.setScale(0.67f);
		mShopMenuScene.attachChild(shopbackground);

		// Displays shop hand.
		this.shophand = new Sprite(140, 400, pointinghandTextureRegion, vbo);
		shophand.setScaleCenter(0, 0);
		shophand.setScale(0.4f);
		mShopMenuScene.attachChild(shophand);

		// Romina's writing text
		RominaText = new Text(18, 28, mFont, getResources().getString(
				R.string.shopwelcome), 200, new TextOptions(AutoWrap.WORDS,
				220f, HorizontalAlign.LEFT, 0f), vbo);
		RominaText.setScaleCenter(0, 0);
		RominaText.setScale(0.7f);
		mShopMenuScene.attachChild(RominaText);

		// Shows the player's available coins.
		AvailableCoins = new Text(218, 241, mFont, "" + currentPlayer.getCurrentCoins(),
				30, vbo);
		AvailableCoins.setScaleCenter(0, 0);
		AvailableCoins.setScale(0.7f);
		mShopMenuScene.attachChild(AvailableCoins);

		// Gives information of the Sword prior to buying it.
		this.weaponpowercheck = this.ItemWeaponPower
				- currentPlayer.getCurrentWeaponPower();
		// Zero means the player's weapon power equals this item's. A positive gap is shown as the
		// bonus the item adds, e.g. item 12 against current 8 shows "4".
		if (weaponpowercheck == 0)
			// in case the player has already bought it
			weapondisplay = getResources().getString(R.string.purchased);
		else if (weaponpowercheck > 0)
			// in case the player needs to get the sword.
			weapondisplay = Integer.toString(this.ItemWeaponPower
					- currentPlayer.getCurrentWeaponPower());

		// Gives information of the Ring prior to buying it.
		this.ringpowercheck = this.ItemRingPower
				- currentPlayer.getCurrentRingPower();
		// Ring power is a float compared exactly. A positive gap is shown as a percentage with two
		// decimals, e.g. item 0.15 against current 0.05 shows "10.00%".
		if (ringpowercheck == 0)
			// in case the player has already bought it
			ringdisplay = getResources().getString(R.string.purchased);
		else if (ringpowercheck > 0)
			// in case the player needs to get the ring.
			ringdisplay = String.format("%.2f", (this.ItemRingPower * 100)
					- (currentPlayer.getCurrentRingPower() * 100))
					+ "%";

		// Gives information of the Pendant prior to buying it.
		this.pendantpowercheck = this.ItemPendantPower
				- currentPlayer.getCurrentPendantPower();
		if (pendantpowercheck == 0)
			// in case the player has already bought it
			pendantdisplay = getResources().getString(R.string.purchased);
		else if (pendantpowercheck > 0)
			// in case the player needs to get the Pendant.
			pendantdisplay = Integer.toString(this.ItemPendantPower
					- currentPlayer.getCurrentPendantPower());

		// Gives information of the Armor prior to buying it.
		this.armorpowercheck = this.ItemArmorPower
				- currentPlayer.getCurrentArmorPower();
		if (armorpowercheck == 0)
			// in case the player has already bought it
			armordisplay = getResources().getString(R.string.purchased);
		else if (armorpowercheck > 0)
			// in case the player needs to get the Armor.
			armordisplay = Integer.toString(this.ItemArmorPower
					- currentPlayer.getCurrentArmorPower());

		// Prints the stats of all equipment in the shop.
		EquimentStat = new Text(280, 250, mFont,

		getResources().getString(R.string.shopitem1info) + weapondisplay + "\n"
				+ getResources().getString(R.string.shopitem2info)
				+ ringdisplay + "\n"
				+ getResources().getString(R.string.shopitem3info)
				+ pendantdisplay + "\n"
				+ getResources().getString(R.string.shopitem4info)
				+ armordisplay, 130, vbo);
		EquimentStat.setScaleCenter(0, 0);
		EquimentStat.setScale(0.7f);
		mShopMenuScene.attachChild(EquimentStat);

		// Shop item selector, the Sword.
		buyweapon = new Rectangle(10, 180, 70, 140, vbo) {
			// Only ACTION_UP acts, but true is returned for every action, so down and move events
			// are consumed here too.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					// Marks this as selected item using the sword.
					selectedItem = 1;

					// Tells the player they already own this item, otherwise
					// describes it, then animates the pointing hand.
					if (currentPlayer.getCurrentWeaponPower() == ItemWeaponPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(30, 158);
						shophand.setAlpha(0.4f);
					} else {
						RominaText.setText(ItemWeaponName
								+ getResources().getString(
										R.string.shopitemtext1) + ItemWeaponCost
								+ getResources().getString(
										R.string.shopitemtext2));
					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					shophand.clearEntityModifiers();
					shophand.setAlpha(1f);
					// Loops two 0.3 s moves, 10 px down and back up, so the hand bobs every 0.6 s
					// until cleared. Clearing first keeps loops from stacking on repeated taps.
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									30, 30, 158, 168), new MoveModifier(0.3f,
									30, 30, 168, 158))));

					break;
				}
				return true;
			}

		};

		// Black at alpha 0 makes an invisible hit box, 70 by 140, with the four selectors 90 px
		// apart. Touches reach it only because it is registered as a touch area.
		buyweapon.setColor(0.0f, 0.0f, 0.0f);
		buyweapon.setAlpha(0.0f);
		mShopMenuScene.attachChild(buyweapon);
		mShopMenuScene.registerTouchArea(buyweapon);

		// Shop item selector, the ring.
		buyring = new Rectangle(100, 180, 70, 140, vbo) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					// Marks this as selected item using the ring.
					selectedItem = 2;

					// Tells the player they already own this item, otherwise
					// describes it, then animates the pointing hand.
					if (currentPlayer.getCurrentRingPower() == ItemRingPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(125, 158);
						shophand.setAlpha(0.4f);
					} else {
						RominaText.setText(ItemRingName
								+ getResources().getString(
										R.string.shopitemtext1) + ItemRingCost
								+ getResources().getString(
										R.string.shopitemtext2));

					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					shophand.clearEntityModifiers();
					shophand.setAlpha(1f);
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									125, 125, 158, 168), new MoveModifier(0.3f,
									125, 125, 168, 158))));

					break;
				}
				return true;
			}

		};
		buyring.setColor(0.0f, 0.0f, 0.0f);
		buyring.setAlpha(0.0f);
		mShopMenuScene.attachChild(buyring);
		mShopMenuScene.registerTouchArea(buyring);

		// Shop item selector, the pendant.
		buypendant = new Rectangle(190, 180, 70, 140, vbo) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					// Marks this as selected item using the pendant.
					selectedItem = 3;

					// Tells the player they already own this item, otherwise
					// describes it, then animates the pointing hand.
					if (currentPlayer.getCurrentPendantPower() == ItemPendantPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(210, 158);
						shophand.setAlpha(0.4f);
					} else {
						RominaText.setText(ItemPendantName
								+ getResources().getString(
										R.string.shopitemtext1) + ItemPendantCost
								+ getResources().getString(
										R.string.shopitemtext2));
					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					shophand.clearEntityModifiers();
					shophand.setAlpha(1f);
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									210, 210, 158, 168), new MoveModifier(0.3f,
									210, 210, 168, 158))));

					break;
				}
				return true;
			}

		};
		buypendant.setColor(0.0f, 0.0f, 0.0f);
		buypendant.setAlpha(0.0f);
		mShopMenuScene.attachChild(buypendant);
		mShopMenuScene.registerTouchArea(buypendant);

		// Shop item selector, the armor.
		buyarmour = new Rectangle(280, 180, 70, 140, vbo) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					// Marks this as selected item using the Armor.
					selectedItem = 4;

					// Tells the player they already own this item, otherwise
					// describes it and animates the pointing hand.
					if (currentPlayer.getCurrentArmorPower() == ItemArmorPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(310, 158);
						shophand.setAlpha(0.4f);
					} else {
						RominaText.setText(ItemArmorName
								+ getResources().getString(
										R.string.shopitemtext1) + ItemArmorCost
								+ getResources().getString(
										R.string.shopitemtext2));
						// Unlike the other three selectors, the bobbing starts only when the armor
						// isn't owned, so an owned armor leaves the hand still and dimmed at x
						// 310.
						shophand.clearEntityModifiers();
						shophand.setAlpha(1f);
						shophand.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(new MoveModifier(
										0.3f, 310, 310, 158, 168),
										new MoveModifier(0.3f, 310, 310, 168,
												158))));
					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);

					break;
				}
				return true;
			}

		};
		buyarmour.setColor(0.0f, 0.0f, 0.0f);
		buyarmour.setAlpha(0.0f);
		mShopMenuScene.attachChild(buyarmour);
		mShopMenuScene.registerTouchArea(buyarmour);

		// Purchases the currently selected item.
		buyitem = new Rectangle(205, 40, 55, 130, vbo) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:

					// selectedItem stays 0 until one of the four selectors is tapped, so
					// PurchaseItem can receive 0 here.
					PurchaseItem(selectedItem);

					break;
				}
				return true;
			}

		};

		buyitem.setColor(0.0f, 0.0f, 0.0f);
		buyitem.setAlpha(0.0f);
		mShopMenuScene.attachChild(buyitem);
		mShopMenuScene.registerTouchArea(buyitem);

		// Reveals the button to exit the shop.
		this.buttonexitshop = new Sprite(420, 6, noButtonRegion, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP: {

					// Both buttons are cleared here, so neither keeps running modifiers once the
					// shop closes.
					buttonexitshop.clearEntityModifiers();
					buttonupgrades.clearEntityModifiers();

					exit = 1;
					// Removing the child scene closes the shop and returns input to mMainScene.
					mMainScene.clearChildScene();
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();

					exit = 1;

					// Stops the current music and starts playing the map
					// music instead.
					battlemusicplayer.stopAndUnload();
					battlemusicplayer.setFile(map1music);
					battlemusicplayer.setVolume(0.6f);
					battlemusicplayer.play();
					battlemusicplayer.setLooping(true);

					break;
				}
				default:
					break;
				}

				return true;
			}
		};
		// No scale centre is set, unlike the background and hand, which scale from their top-left
		// corner.
		buttonexitshop.setScale(0.5f);
		mShopMenuScene.attachChild(buttonexitshop);
		mShopMenuScene.registerTouchArea(buttonexitshop);

		// Reveals the button that switches to the upgrades scene.
		this.buttonupgrades = new Sprite(420, 60, UpgradeButtonRegion, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP: {

					exit = 4;

					buttonexitshop.clearEntityModifiers();
					buttonupgrades.clearEntityModifiers();

					// mMainScene is made the engine's scene before the attack scene is attached to
					// it.
					getEngine().setScene(mMainScene);
					// Assuming AndEngine's (scene, modalDraw, modalUpdate, modalTouch) order, the
					// attack scene is modal for updates and touch but lets mMainScene keep
					// drawing. It replaces the shop as mMainScene's child.
					mMainScene.setChildScene(mAttackScene, false, true, true);
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();

					break;
				}
				default:
					break;
				}

				return true;
			}
		};
		buttonupgrades.setScale(0.5f);
		mShopMenuScene.attachChild(buttonupgrades);
		mShopMenuScene.registerTouchArea(buttonupgrades);

		mShopMenuScene.buildAnimations();
		mShopMenuScene.setBackgroundEnabled(false);

		mShopMenuScene.setOnMenuItemClickListener(this);
	}

}
