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

public class Map1A extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {
	protected MenuScene mShopMenuScene;
	protected MenuScene mAttackScene;
	private ITextureRegion ShopBGTextureRegion;
	private ITextureRegion pointinghandTextureRegion;
	private ITextureRegion noButtonRegion;
	private ITextureRegion UpgradeButtonRegion;

	private BoundCamera mBoundChaseCamera;
	private Font mFont;
	private Scene mMainScene;
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
	DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
	private Player currentPlayer = Player.getPlayer();

	private Sprite shophand;
	private Sprite shopbackground;
	private Sprite buttonexitshop;
	private Sprite buttonupgrades;

	private Rectangle buyweapon;
	private Rectangle buyring;
	private Rectangle buypendant;
	private Rectangle buyarmour;
	private Rectangle buyitem;

	private Text EquimentStat;
	private Text RominaText;
	private Text AvailableCoins;

	private VertexBufferObjectManager vbo;
	private int selectedItem;
	private int exit;

	private String weapondisplay;
	private String ringdisplay;
	private String pendantdisplay;
	private String armordisplay;

	private String ItemWeaponName;
	private String ItemRingName;
	private String ItemPendantName;
	private String ItemArmorName;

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

	private Uri menuswish;
	private Uri map1music;

	/**
	 * Builds the shop overlay as a MenuScene. It must be rebuilt to show current coins and stats,
	 * because every value here is read once at build time.
	 */
	protected void createShopMenuScene() {
		// This must run first: the item names, costs and powers read below are set by this call.
		EquipmentData();
		mShopMenuScene = new MenuScene(this.mBoundChaseCamera);
		this.mShopMenuScene.setBackgroundEnabled(false);

		this.shopbackground = new Sprite(0, 0, this.ShopBGTextureRegion,
				this.vbo);
		// Scaling about the top-left corner keeps the sprite's placement fixed at the given
		// coordinates; the other entities do the same.
		this.shopbackground.setScaleCenter(0, 0);
		this.shopbackground.setScale(0.67f);
		this.mShopMenuScene.attachChild(this.shopbackground);

		this.shophand = new Sprite(140, 400, this.pointinghandTextureRegion,
				this.vbo);
		this.shophand.setScaleCenter(0, 0);
		this.shophand.setScale(0.4f);
		this.mShopMenuScene.attachChild(this.shophand);

		// The text wraps at 220 units before the 0.7 scale, so it shows about 154 wide. It holds
		// at most 200 characters, and later setText calls on it must fit within that.
		this.RominaText = new Text(18, 28, this.mFont, getResources()
				.getString(R.string.shopwelcome), 200, new TextOptions(
				AutoWrap.WORDS, 220, HorizontalAlign.LEFT, 0), this.vbo);
		this.RominaText.setScaleCenter(0, 0);
		this.RominaText.setScale(0.7f);
		this.mShopMenuScene.attachChild(this.RominaText);

		// The coin count is captured here and is not refreshed by any handler in this method. It
		// holds at most 30 characters.
		this.AvailableCoins = new Text(218, 241, this.mFont,
				currentPlayer.getCurrentCoins() + "", 30, this.vbo);
		this.AvailableCoins.setScaleCenter(0, 0);
		this.AvailableCoins.setScale(0.7f);
		this.mShopMenuScene.attachChild(this.AvailableCoins);
		// Equipment Stats
		weaponpowercheck = ItemWeaponPower
				- currentPlayer.getCurrentWeaponPower();
		// Zero means the player already has this item's power. A positive value shows the gain. A
		// negative value leaves the previous display string unchanged.
		if (weaponpowercheck == 0) {
			weapondisplay = getResources().getString(R.string.purchased);
		} else if (weaponpowercheck > 0) {
			weapondisplay = Integer
					.toString(ItemWeaponPower
							- currentPlayer.getCurrentWeaponPower());
		}
		ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
		// The exact float comparison works only when the player's ring power was set from this
		// same item value.
		if (ringpowercheck == 0) {
			ringdisplay = getResources().getString(R.string.purchased);
		} else if (ringpowercheck > 0) {
			// Shown as a percentage gain; for example, 0.25 against 0.10 gives "15.00%".
			// String.format uses the default locale, so the decimal separator can be a comma.
			ringdisplay = String.format("%.2f", (ItemRingPower * 100)
					- (currentPlayer.getCurrentRingPower() * 100))
					+ "%";
		}
		pendantpowercheck = ItemPendantPower
				- currentPlayer.getCurrentPendantPower();
		if (pendantpowercheck == 0) {
			pendantdisplay = getResources().getString(R.string.purchased);
		} else if (pendantpowercheck > 0) {
			pendantdisplay = Integer.toString(ItemPendantPower
					- currentPlayer.getCurrentPendantPower());
		}
		armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
		if (armorpowercheck == 0) {
			armordisplay = getResources().getString(R.string.purchased);
		} else if (armorpowercheck > 0) {
			armordisplay = Integer.toString(ItemArmorPower
					- currentPlayer.getCurrentArmorPower());
		}
		// The joined four stat lines must fit the 130-character capacity of this Text.
		this.EquimentStat = new Text(280, 250, this.mFont, getResources()
				.getString(R.string.shopitem1info) + weapondisplay + "\n"
				+ getResources().getString(R.string.shopitem2info)
				+ ringdisplay + "\n"
				+ getResources().getString(R.string.shopitem3info)
				+ pendantdisplay + "\n"
				+ getResources().getString(R.string.shopitem4info)
				+ armordisplay, 130, this.vbo);
		this.EquimentStat.setScaleCenter(0, 0);
		this.EquimentStat.setScale(0.7f);
		this.mShopMenuScene.attachChild(this.EquimentStat);

		// The buy rectangles are invisible hit areas (alpha 0). They only respond because they are
		// registered as touch areas below.
		this.buyweapon = new Rectangle(10, 180, 70, 140, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Only ACTION_UP acts, but returning true consumes every action, including down
				// and move.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// The choice is kept for the buy area, even when the item is already owned.
					selectedItem = 1;
					if (currentPlayer.getCurrentWeaponPower() == ItemWeaponPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(30, 158);
						shophand.setAlpha(0.4f);
					} else {

						RominaText.setText(ItemWeaponName
								+ getResources()
										.getString(R.string.shopitemtext1)
								+ ItemWeaponCost
								+ getResources()
										.getString(R.string.shopitemtext2));

					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					// Clearing first stops looping modifiers from stacking on repeated taps.
					shophand.clearEntityModifiers();
					shophand.setAlpha(1);
					// The hand bobs between y 158 and 168 at a fixed x, 0.3 s each way, so one
					// cycle takes 0.6 s.
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									30, 30, 158, 168), new MoveModifier(0.3f,
									30, 30, 168, 158))));
					break;
				}
				return true;
			}
		};
		this.buyweapon.setColor(0, 0, 0);
		this.buyweapon.setAlpha(0);
		this.mShopMenuScene.attachChild(this.buyweapon);
		this.mShopMenuScene.registerTouchArea(this.buyweapon);

		this.buyring = new Rectangle(100, 180, 70, 140, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					selectedItem = 2;
					if (currentPlayer.getCurrentRingPower() == ItemRingPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(125, 158);
						shophand.setAlpha(0.4f);
					} else {

						RominaText.setText(ItemRingName
								+ getResources()
										.getString(R.string.shopitemtext1)
								+ ItemRingCost
								+ getResources()
										.getString(R.string.shopitemtext2));

					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					shophand.clearEntityModifiers();
					shophand.setAlpha(1);
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									125, 125, 158, 168), new MoveModifier(0.3f,
									125, 125, 168, 158))));
					break;
				}
				return true;
			}
		};
		this.buyring.setColor(0, 0, 0);
		this.buyring.setAlpha(0);
		this.mShopMenuScene.attachChild(this.buyring);
		this.mShopMenuScene.registerTouchArea(this.buyring);

		this.buypendant = new Rectangle(190, 180, 70, 140, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					selectedItem = 3;
					if (currentPlayer.getCurrentPendantPower() == ItemPendantPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(210, 158);
						shophand.setAlpha(0.4f);
					} else {

						RominaText.setText(ItemPendantName
								+ getResources()
										.getString(R.string.shopitemtext1)
								+ ItemPendantCost
								+ getResources()
										.getString(R.string.shopitemtext2));

					}
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					shophand.clearEntityModifiers();
					shophand.setAlpha(1);
					shophand.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveModifier(0.3f,
									210, 210, 158, 168), new MoveModifier(0.3f,
									210, 210, 168, 158))));
					break;
				}
				return true;
			}
		};
		this.buypendant.setColor(0, 0, 0);
		this.buypendant.setAlpha(0);
		this.mShopMenuScene.attachChild(this.buypendant);
		this.mShopMenuScene.registerTouchArea(this.buypendant);

		this.buyarmour = new Rectangle(280, 180, 70, 140, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					selectedItem = 4;
					// Unlike the other three areas, the bounce starts only in the not-owned branch
					// here, so owned armour leaves the hand dimmed and still.
					if (currentPlayer.getCurrentArmorPower() == ItemArmorPower) {
						RominaText.setText(getResources().getString(
								R.string.shopownitem));
						shophand.clearEntityModifiers();
						shophand.setPosition(310, 158);
						shophand.setAlpha(0.4f);
					} else {

						RominaText.setText(ItemArmorName
								+ getResources()
										.getString(R.string.shopitemtext1)
								+ ItemArmorCost
								+ getResources()
										.getString(R.string.shopitemtext2));
						shophand.clearEntityModifiers();
						shophand.setAlpha(1);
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
		this.buyarmour.setColor(0, 0, 0);
		this.buyarmour.setAlpha(0);
		this.mShopMenuScene.attachChild(this.buyarmour);
		this.mShopMenuScene.registerTouchArea(this.buyarmour);

		// This is the purchase hit area. It acts on whichever item was last tapped.
		this.buyitem = new Rectangle(205, 40, 55, 130, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					// selectedItem is 0 until an item area has been tapped, so a tap here first
					// passes 0.
					PurchaseItem(selectedItem);
					break;
				}
				return true;
			}
		};
		this.buyitem.setColor(0, 0, 0);
		this.buyitem.setAlpha(0);
		this.mShopMenuScene.attachChild(this.buyitem);
		this.mShopMenuScene.registerTouchArea(this.buyitem);

		this.buttonexitshop = new Sprite(420, 6, noButtonRegion, this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					buttonexitshop.clearEntityModifiers();
					buttonupgrades.clearEntityModifiers();
					exit = 1;
					// Removing the child scene closes the shop overlay and returns control to the
					// main scene.
					mMainScene.clearChildScene();
					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();
					exit = 1;
					// The current track is stopped and unloaded before the map track is loaded, so
					// the two never play together.
					battlemusicplayer.stopAndUnload();
					battlemusicplayer.setFile(map1music);
					battlemusicplayer.setVolume(0.6f);
					battlemusicplayer.play();
					battlemusicplayer.setLooping(true);
					break;
				}
				return true;
			}
		};
		buttonexitshop.setScale(0.5f);
		this.mShopMenuScene.attachChild(this.buttonexitshop);
		this.mShopMenuScene.registerTouchArea(this.buttonexitshop);

		this.buttonupgrades = new Sprite(420, 60, UpgradeButtonRegion,
				this.vbo) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					exit = 4;
					buttonexitshop.clearEntityModifiers();
					buttonupgrades.clearEntityModifiers();
					// The flags are modal draw off, modal update on, modal touch on. The main
					// scene stays drawn underneath but gets no updates or touches while the attack
					// scene is shown. Setting the attack scene replaces the shop child.
					getEngine().setScene(mMainScene);
					mMainScene.setChildScene(mAttackScene, false, true, true);

					battlesfxplayer.setFile(menuswish);
					battlesfxplayer.play();
					break;
				}
				return true;
			}
		};
		buttonupgrades.setScale(0.5f);
		this.mShopMenuScene.attachChild(this.buttonupgrades);
		this.mShopMenuScene.registerTouchArea(this.buttonupgrades);

		// No menu items are added, so layout comes only from the attached children and the
		// registered touch areas.
		this.mShopMenuScene.buildAnimations();
		this.mShopMenuScene.setBackgroundEnabled(false);
		this.mShopMenuScene.setOnMenuItemClickListener(this);
	}

}
