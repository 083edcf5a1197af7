package com.DrariVan.BioSwordSaga;
import android.content.Context;
import android.content.SharedPreferences;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Activity that also receives menu item clicks. It holds the shop's offer for the player's current
 * level in fields and writes player state to the "BSS" preferences file.
 */
public class Map1A extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {
	/**
	 * Looked up once when the activity is constructed, so every save writes from whatever object
	 * Player.getPlayer() returned at that time.
	 */
	private Player currentPlayer = Player.getPlayer();
	private int ItemWeaponPower;
	private int ItemWeaponCost;
	private String ItemWeaponName;
	/**
	 * Unlike the other powers this is a fraction stored as a float, from 0.03 at level 1 to 0.4 at
	 * level 20, and it is saved with putFloat.
	 */
	private float ItemRingPower;
	private int ItemRingCost;
	private String ItemRingName;
	private int ItemPendantPower;
	private int ItemPendantCost;
	private String ItemPendantName;
	private int ItemArmorPower;
	private int ItemArmorCost;
	private String ItemArmorName;
	/**
	 * Static, so the value is shared by every Map1A instance and outlives a single activity while
	 * the process lives. saveStory writes it under "TutComplete".
	 */
	private static int ChatTracker;

	/**
	 * Overwrites all twelve Item fields from the player's current level. Until this runs the ints
	 * read 0, the ring power 0.0 and the names null. Every branch sets all twelve fields, so no
	 * value from an earlier level is left behind; a new case must do the same.
	 */
	public void EquipmentData() {
		// Levels 1 to 20 take names from string resources. Any other value, including 0 or a
		// negative level, falls through to default.
		switch (currentPlayer.getCurrentLevel()) { // Based on the player's current level
			case 1:
				ItemWeaponName = getResources().getString(R.string.weapon1name);
				ItemWeaponPower = 1;
				ItemWeaponCost = 4;
				ItemRingName = getResources().getString(R.string.ring1name);
				// The cast is required because 0.03 is a double literal. Through level 16 ring
				// power grows by 0.015 per level, 0.03 + 0.015 × (level − 1), e.g. level 10 gives
				// 0.03 + 0.135 = 0.165. After that the steps widen to 0.02, 0.025 and then 0.08 at
				// level 20.
				ItemRingPower = (float) 0.03;
				ItemRingCost = 4;
				ItemPendantName = getResources().getString(R.string.pendant1name);
				ItemPendantPower = 10;
				ItemPendantCost = 5;
				ItemArmorName = getResources().getString(R.string.armor1name);
				ItemArmorPower = 1;
				ItemArmorCost = 5;
				break;
			case 2:
				ItemWeaponName = getResources().getString(R.string.weapon2name);
				ItemWeaponPower = 2;
				ItemWeaponCost = 7;
				ItemRingName = getResources().getString(R.string.ring2name);
				ItemRingPower = (float) 0.045;
				ItemRingCost = 8;
				ItemPendantName = getResources().getString(R.string.pendant2name);
				ItemPendantPower = 20;
				ItemPendantCost = 7;
				ItemArmorName = getResources().getString(R.string.armor2name);
				ItemArmorPower = 2;
				ItemArmorCost = 8;
				break;
			case 3:
				ItemWeaponName = getResources().getString(R.string.weapon3name);
				ItemWeaponPower = 3;
				ItemWeaponCost = 10;
				ItemRingName = getResources().getString(R.string.ring3name);
				ItemRingPower = (float) 0.06;
				ItemRingCost = 13;
				ItemPendantName = getResources().getString(R.string.pendant3name);
				ItemPendantPower = 30;
				ItemPendantCost = 11;
				ItemArmorName = getResources().getString(R.string.armor3name);
				ItemArmorPower = 3;
				ItemArmorCost = 11;
				break;
			case 4:
				ItemWeaponName = getResources().getString(R.string.weapon4name);
				ItemWeaponPower = 4;
				ItemWeaponCost = 16;
				ItemRingName = getResources().getString(R.string.ring4name);
				ItemRingPower = (float) 0.075;
				ItemRingCost = 19;
				ItemPendantName = getResources().getString(R.string.pendant4name);
				ItemPendantPower = 40;
				ItemPendantCost = 16;
				ItemArmorName = getResources().getString(R.string.armor4name);
				ItemArmorPower = 4;
				ItemArmorCost = 17;
				break;
			case 5:
				ItemWeaponName = getResources().getString(R.string.weapon5name);
				ItemWeaponPower = 5;
				ItemWeaponCost = 21;
				ItemRingName = getResources().getString(R.string.ring5name);
				ItemRingPower = (float) 0.09;
				ItemRingCost = 24;
				ItemPendantName = getResources().getString(R.string.pendant5name);
				ItemPendantPower = 50;
				ItemPendantCost = 22;
				ItemArmorName = getResources().getString(R.string.armor5name);
				ItemArmorPower = 5;
				ItemArmorCost = 23;
				break;
			case 6:
				ItemWeaponName = getResources().getString(R.string.weapon6name);
				ItemWeaponPower = 6;
				ItemWeaponCost = 28;
				ItemRingName = getResources().getString(R.string.ring6name);
				ItemRingPower = (float) 0.105;
				ItemRingCost = 29;
				ItemPendantName = getResources().getString(R.string.pendant6name);
				ItemPendantPower = 80;
				ItemPendantCost = 29;
				ItemArmorName = getResources().getString(R.string.armor6name);
				ItemArmorPower = 6;
				ItemArmorCost = 30;
				break;
			case 7:
				ItemWeaponName = getResources().getString(R.string.weapon7name);
				ItemWeaponPower = 7;
				ItemWeaponCost = 37;
				ItemRingName = getResources().getString(R.string.ring7name);
				ItemRingPower = (float) 0.12;
				ItemRingCost = 36;
				ItemPendantName = getResources().getString(R.string.pendant7name);
				ItemPendantPower = 90;
				ItemPendantCost = 38;
				ItemArmorName = getResources().getString(R.string.armor7name);
				ItemArmorPower = 7;
				ItemArmorCost = 40;
				break;
			case 8:
				ItemWeaponName = getResources().getString(R.string.weapon8name);
				ItemWeaponPower = 8;
				ItemWeaponCost = 47;
				ItemRingName = getResources().getString(R.string.ring8name);
				ItemRingPower = (float) 0.135;
				ItemRingCost = 43;
				ItemPendantName = getResources().getString(R.string.pendant8name);
				ItemPendantPower = 100;
				ItemPendantCost = 49;
				ItemArmorName = getResources().getString(R.string.armor8name);
				ItemArmorPower = 8;
				ItemArmorCost = 51;
				break;
			case 9:
				ItemWeaponName = getResources().getString(R.string.weapon9name);
				ItemWeaponPower = 9;
				ItemWeaponCost = 59;
				ItemRingName = getResources().getString(R.string.ring9name);
				ItemRingPower = (float) 0.15;
				ItemRingCost = 52;
				ItemPendantName = getResources().getString(R.string.pendant9name);
				ItemPendantPower = 120;
				ItemPendantCost = 62;
				ItemArmorName = getResources().getString(R.string.armor9name);
				ItemArmorPower = 9;
				ItemArmorCost = 65;
				break;
			case 10:
				ItemWeaponName = getResources().getString(R.string.weapon10name);
				ItemWeaponPower = 10;
				ItemWeaponCost = 70;
				ItemRingName = getResources().getString(R.string.ring10name);
				ItemRingPower = (float) 0.165;
				ItemRingCost = 60;
				ItemPendantName = getResources().getString(R.string.pendant10name);
				ItemPendantPower = 140;
				ItemPendantCost = 73;
				ItemArmorName = getResources().getString(R.string.armor10name);
				// Up to level 9 weapon and armor power both equal the level. From here armor runs
				// ahead of weapon, 11 against 10.
				ItemArmorPower = 11;
				ItemArmorCost = 76;
				break;
			case 11:
				ItemWeaponName = getResources().getString(R.string.weapon11name);
				ItemWeaponPower = 12;
				ItemWeaponCost = 80;
				ItemRingName = getResources().getString(R.string.ring11name);
				ItemRingPower = (float) 0.18;
				ItemRingCost = 72;
				ItemPendantName = getResources().getString(R.string.pendant11name);
				ItemPendantPower = 160;
				ItemPendantCost = 84;
				ItemArmorName = getResources().getString(R.string.armor11name);
				ItemArmorPower = 13;
				ItemArmorCost = 87;
				break;
			case 12:
				ItemWeaponName = getResources().getString(R.string.weapon12name);
				ItemWeaponPower = 14;
				ItemWeaponCost = 92;
				ItemRingName = getResources().getString(R.string.ring12name);
				ItemRingPower = (float) 0.195;
				ItemRingCost = 82;
				ItemPendantName = getResources().getString(R.string.pendant12name);
				ItemPendantPower = 180;
				ItemPendantCost = 97;
				ItemArmorName = getResources().getString(R.string.armor12name);
				ItemArmorPower = 15;
				ItemArmorCost = 101;
				break;
			case 13:
				ItemWeaponName = getResources().getString(R.string.weapon13name);
				ItemWeaponPower = 16;
				ItemWeaponCost = 106;
				ItemRingName = getResources().getString(R.string.ring1name);
				ItemRingPower = (float) 0.21;
				ItemRingCost = 94;
				ItemPendantName = getResources().getString(R.string.pendant13name);
				ItemPendantPower = 200;
				ItemPendantCost = 111;
				ItemArmorName = getResources().getString(R.string.armor1name);
				ItemArmorPower = 17;
				ItemArmorCost = 116;
				break;
			case 14:
				ItemWeaponName = getResources().getString(R.string.weapon14name);
				ItemWeaponPower = 18;
				ItemWeaponCost = 127;
				ItemRingName = getResources().getString(R.string.ring14name);
				ItemRingPower = (float) 0.225;
				ItemRingCost = 106;
				ItemPendantName = getResources().getString(R.string.pendant14name);
				ItemPendantPower = 230;
				ItemPendantCost = 133;
				ItemArmorName = getResources().getString(R.string.armor14name);
				ItemArmorPower = 20;
				ItemArmorCost = 139;
				break;
			case 15:
				ItemWeaponName = getResources().getString(R.string.weapon15name);
				ItemWeaponPower = 20;
				ItemWeaponCost = 148;
				ItemRingName = getResources().getString(R.string.ring15name);
				ItemRingPower = (float) 0.24;
				ItemRingCost = 128;
				ItemPendantName = getResources().getString(R.string.pendant15name);
				ItemPendantPower = 260;
				ItemPendantCost = 122;
				ItemArmorName = getResources().getString(R.string.armor15name);
				ItemArmorPower = 23;
				ItemArmorCost = 162;
				break;
			case 16:
				ItemWeaponName = getResources().getString(R.string.weapon15name);
				ItemWeaponPower = 24;
				ItemWeaponCost = 169;
				ItemRingName = getResources().getString(R.string.ring16name);
				ItemRingPower = (float) 0.255;
				ItemRingCost = 138;
				ItemPendantName = getResources().getString(R.string.pendant16name);
				ItemPendantPower = 300;
				ItemPendantCost = 177;
				ItemArmorName = getResources().getString(R.string.armor16name);
				ItemArmorPower = 27;
				ItemArmorCost = 184;
				break;
			case 17:
				ItemWeaponName = getResources().getString(R.string.weapon17name);
				ItemWeaponPower = 28;
				ItemWeaponCost = 188;
				ItemRingName = getResources().getString(R.string.ring17name);
				ItemRingPower = (float) 0.275;
				ItemRingCost = 156;
				ItemPendantName = getResources().getString(R.string.pendant17name);
				ItemPendantPower = 340;
				ItemPendantCost = 197;
				ItemArmorName = getResources().getString(R.string.armor17name);
				ItemArmorPower = 32;
				ItemArmorCost = 205;
				break;
			case 18:
				ItemWeaponName = getResources().getString(R.string.weapon18name);
				ItemWeaponPower = 30;
				ItemWeaponCost = 203;
				ItemRingName = getResources().getString(R.string.ring18name);
				ItemRingPower = (float) 0.295;
				ItemRingCost = 172;
				ItemPendantName = getResources().getString(R.string.pendant18name);
				ItemPendantPower = 400;
				ItemPendantCost = 214;
				ItemArmorName = getResources().getString(R.string.armor18name);
				ItemArmorPower = 36;
				ItemArmorCost = 222;
				break;
			case 19:
				ItemWeaponName = getResources().getString(R.string.weapon18name);
				ItemWeaponPower = 35;
				ItemWeaponCost = 226;
				ItemRingName = getResources().getString(R.string.ring19name);
				ItemRingPower = (float) 0.320;
				ItemRingCost = 200;
				ItemPendantName = getResources().getString(R.string.pendant19name);
				ItemPendantPower = 450;
				ItemPendantCost = 237;
				ItemArmorName = getResources().getString(R.string.armor19name);
				ItemArmorPower = 40;
				ItemArmorCost = 247;
				break;
			case 20:
				ItemWeaponName = getResources().getString(R.string.weapon20name);
				ItemWeaponPower = 50;
				ItemWeaponCost = 278;
				ItemRingName = getResources().getString(R.string.ring20name);
				ItemRingPower = (float) 0.4;
				ItemRingCost = 240;
				ItemPendantName = getResources().getString(R.string.pendant20name);
				ItemPendantPower = 600;
				ItemPendantCost = 292;
				ItemArmorName = getResources().getString(R.string.armor20name);
				ItemArmorPower = 55;
				ItemArmorCost = 304;
				break;
			// Powers are the same as level 20, but costs are roughly three times higher. Names
			// here are literal strings, so they are not localized like the resource names.
			default: // Levels outside 1-20 get the secret set
				ItemWeaponName = "Secret Sword";
				ItemWeaponPower = 50;
				ItemWeaponCost = 950;
				ItemRingName = "Secret Ring";
				ItemRingPower = (float) 0.4;
				ItemRingCost = 900;
				ItemPendantName = "Secret HP";
				ItemPendantPower = 600;
				ItemPendantCost = 800;
				ItemArmorName = "Secret Plate";
				ItemArmorPower = 55;
				ItemArmorCost = 800;
				break;
		}
	}

	/**
	 * Writes coins, gems, hit points, equipment and ranks from currentPlayer into "BSS". Renaming
	 * a key leaves the earlier value stored under the old key.
	 */
	public void saveItems() {
		/* Declare a new shared preferences object linked to the BSS save data*/
		SharedPreferences BSS = getSharedPreferences("BSS", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor BSSE = BSS.edit();
		BSSE.putInt("Coins", currentPlayer.getCurrentCoins());
		BSSE.putInt("Gems", currentPlayer.getCurrentGems());
		BSSE.putInt("TrueHitPoints", currentPlayer.getTrueHitPoints());
		BSSE.putString("WeaponName", currentPlayer.getCurrentWeaponName());
		BSSE.putString("RingName", currentPlayer.getCurrentRingName());
		BSSE.putString("PendantName", currentPlayer.getCurrentPendantName());
		BSSE.putString("ArmorName", currentPlayer.getCurrentArmorName());
		BSSE.putInt("WeaponPower", currentPlayer.getCurrentWeaponPower());
		// Stored as a float, so it must be read back with getFloat. Reading it with getInt throws
		// ClassCastException.
		BSSE.putFloat("RingPower", currentPlayer.getCurrentRingPower());
		BSSE.putInt("PendantPower", currentPlayer.getCurrentPendantPower());
		BSSE.putInt("ArmorPower", currentPlayer.getCurrentArmorPower());
		BSSE.putInt("RamRank", currentPlayer.getCurrentRamRank());
		BSSE.putInt("TechRank", currentPlayer.getCurrentTechRank());
		BSSE.putInt("DefendRank", currentPlayer.getCurrentDefendRank());
		BSSE.putInt("CowardRank", currentPlayer.getCurrentCowardRank());
		// commit writes synchronously and returns whether the write succeeded. That result is
		// ignored here.
		BSSE.commit(); // Save
	}

	/**
	 * Saves only story progress. It shares the "BSS" file with saveItems, but each method puts
	 * only its own keys, so the other method's values stay as they were.
	 */
	public void saveStory() {
		/* Declare a new shared preferences object linked to the BSS save data*/
		SharedPreferences BSS = getSharedPreferences("BSS", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor BSSE = BSS.edit();
		// The key says tutorial, but the value stored is the static ChatTracker counter as an int.
		BSSE.putInt("TutComplete", ChatTracker);
		BSSE.putInt("Map1CurrentNode", currentPlayer.getCurrentMap1Node());
		BSSE.commit(); // Save
	}
}
