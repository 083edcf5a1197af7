package com.DrariVan.BioSwordSaga;
import android.content.SharedPreferences;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * This is the activity for map 3A. It works out the shop items for the player's level and saves
 * the player's gear and story progress to shared preferences.
 */
public class Map3A extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {

	/**
	 * This is taken once, when the activity object is constructed, and every method here reads the
	 * player through this reference.
	 */
	private Player currentPlayer = Player.getPlayer();

	// Item Variables
	private String ItemWeaponName;
	private int ItemWeaponPower;
	private int ItemWeaponCost;

	private String ItemRingName;
	/**
	 * Ring power is a float step, unlike the int powers of the other slots. It rises by 0.015 per
	 * level from 0.03 at level 1 to 0.255 at level 16, then climbs by larger steps to 0.4 at level
	 * 20.
	 */
	private float ItemRingPower;
	private int ItemRingCost;

	private String ItemPendantName;
	private int ItemPendantPower;
	private int ItemPendantCost;

	private String ItemArmorName;
	private int ItemArmorPower;
	private int ItemArmorCost;

	/**
	 * Static, so every Map3A instance shares this one counter and it outlives a recreated activity
	 * as long as the process lives. It starts at 0 and is persisted as "TutComplete" by saveStory.
	 */
	private static int ChatTracker = 0;

	/**
	 * Sets the names, powers and costs of the items offered for the player's
	 * current level.
	 */
	public void EquipmentData() {
		// Levels 1 to 20 each get fixed numbers and resource names. Any other level, including 0,
		// negatives and anything above 20, falls to default. Until this method runs, the Item*
		// fields hold null, 0 or 0.0f.
		switch (currentPlayer.getCurrentLevel()) {
		case 1:
			ItemWeaponName = this.getResources().getString(R.string.weapon1name);
			// Weapon and armor power equal the level for levels 1 to 9. From level 10 they grow
			// faster, for example armor 11 at level 10 and 55 at level 20.
			ItemWeaponPower = 1;
			ItemWeaponCost = 4;

			ItemRingName = this.getResources().getString(R.string.ring1name);
			ItemRingPower = 0.03f;
			ItemRingCost = 4;

			ItemPendantName = this.getResources().getString(
					R.string.pendant1name);
			ItemPendantPower = 10;
			ItemPendantCost = 5;

			ItemArmorName = this.getResources().getString(R.string.armor1name);
			ItemArmorPower = 1;
			ItemArmorCost = 5;

			break;
		case 2:
			ItemWeaponName = this.getResources().getString(R.string.weapon2name);
			ItemWeaponPower = 2;
			ItemWeaponCost = 7;

			ItemRingName = this.getResources().getString(R.string.ring2name);
			ItemRingPower = 0.045f;
			ItemRingCost = 8;

			ItemPendantName = this.getResources().getString(
					R.string.pendant2name);
			ItemPendantPower = 20;
			ItemPendantCost = 7;

			ItemArmorName = this.getResources().getString(R.string.armor2name);
			ItemArmorPower = 2;
			ItemArmorCost = 8;

			break;
		case 3:
			ItemWeaponName = this.getResources().getString(R.string.weapon3name);
			ItemWeaponPower = 3;
			ItemWeaponCost = 10;

			ItemRingName = this.getResources().getString(R.string.ring3name);
			ItemRingPower = 0.06f;
			ItemRingCost = 13;

			ItemPendantName = this.getResources().getString(
					R.string.pendant3name);
			ItemPendantPower = 30;
			ItemPendantCost = 11;

			ItemArmorName = this.getResources().getString(R.string.armor3name);
			ItemArmorPower = 3;
			ItemArmorCost = 11;

			break;
		case 4:
			ItemWeaponName = this.getResources().getString(R.string.weapon4name);
			ItemWeaponPower = 4;
			ItemWeaponCost = 16;

			ItemRingName = this.getResources().getString(R.string.ring4name);
			ItemRingPower = 0.075f;
			ItemRingCost = 19;

			ItemPendantName = this.getResources().getString(
					R.string.pendant4name);
			ItemPendantPower = 40;
			ItemPendantCost = 16;

			ItemArmorName = this.getResources().getString(R.string.armor4name);
			ItemArmorPower = 4;
			ItemArmorCost = 17;

			break;
		case 5:
			ItemWeaponName = this.getResources().getString(R.string.weapon5name);
			ItemWeaponPower = 5;
			ItemWeaponCost = 21;

			ItemRingName = this.getResources().getString(R.string.ring5name);
			ItemRingPower = 0.09f;
			ItemRingCost = 24;

			ItemPendantName = this.getResources().getString(
					R.string.pendant5name);
			ItemPendantPower = 50;
			ItemPendantCost = 22;

			ItemArmorName = this.getResources().getString(R.string.armor5name);
			ItemArmorPower = 5;
			ItemArmorCost = 23;

			break;
		case 6:
			ItemWeaponName = this.getResources().getString(R.string.weapon6name);
			ItemWeaponPower = 6;
			ItemWeaponCost = 28;

			ItemRingName = this.getResources().getString(R.string.ring6name);
			ItemRingPower = 0.105f;
			ItemRingCost = 29;

			ItemPendantName = this.getResources().getString(
					R.string.pendant6name);
			ItemPendantPower = 80;
			ItemPendantCost = 29;

			ItemArmorName = this.getResources().getString(R.string.armor6name);
			ItemArmorPower = 6;
			ItemArmorCost = 30;

			break;
		case 7:
			ItemWeaponName = this.getResources().getString(R.string.weapon7name);
			ItemWeaponPower = 7;
			ItemWeaponCost = 37;

			ItemRingName = this.getResources().getString(R.string.ring7name);
			ItemRingPower = 0.12f;
			ItemRingCost = 36;

			ItemPendantName = this.getResources().getString(
					R.string.pendant7name);
			ItemPendantPower = 90;
			ItemPendantCost = 38;

			ItemArmorName = this.getResources().getString(R.string.armor7name);
			ItemArmorPower = 7;
			ItemArmorCost = 40;

			break;
		case 8:
			ItemWeaponName = this.getResources().getString(R.string.weapon8name);
			ItemWeaponPower = 8;
			ItemWeaponCost = 47;

			ItemRingName = this.getResources().getString(R.string.ring8name);
			ItemRingPower = 0.135f;
			ItemRingCost = 43;

			ItemPendantName = this.getResources().getString(
					R.string.pendant8name);
			ItemPendantPower = 100;
			ItemPendantCost = 49;

			ItemArmorName = this.getResources().getString(R.string.armor8name);
			ItemArmorPower = 8;
			ItemArmorCost = 51;

			break;
		case 9:
			ItemWeaponName = this.getResources().getString(R.string.weapon9name);
			ItemWeaponPower = 9;
			ItemWeaponCost = 59;

			ItemRingName = this.getResources().getString(R.string.ring9name);
			ItemRingPower = 0.15f;
			ItemRingCost = 52;

			ItemPendantName = this.getResources().getString(
					R.string.pendant9name);
			ItemPendantPower = 120;
			ItemPendantCost = 62;

			ItemArmorName = this.getResources().getString(R.string.armor9name);
			ItemArmorPower = 9;
			ItemArmorCost = 65;

			break;
		case 10:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon10name);
			ItemWeaponPower = 10;
			ItemWeaponCost = 70;

			ItemRingName = this.getResources().getString(R.string.ring10name);
			ItemRingPower = 0.165f;
			ItemRingCost = 60;

			ItemPendantName = this.getResources().getString(
					R.string.pendant10name);
			ItemPendantPower = 140;
			ItemPendantCost = 73;

			ItemArmorName = this.getResources().getString(R.string.armor10name);
			ItemArmorPower = 11;
			ItemArmorCost = 76;

			break;
		case 11:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon11name);
			ItemWeaponPower = 12;
			ItemWeaponCost = 80;

			ItemRingName = this.getResources().getString(R.string.ring11name);
			ItemRingPower = 0.18f;
			ItemRingCost = 72;

			ItemPendantName = this.getResources().getString(
					R.string.pendant11name);
			ItemPendantPower = 160;
			ItemPendantCost = 84;

			ItemArmorName = this.getResources().getString(R.string.armor11name);
			ItemArmorPower = 13;
			ItemArmorCost = 87;

			break;
		case 12:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon12name);
			ItemWeaponPower = 14;
			ItemWeaponCost = 92;

			ItemRingName = this.getResources().getString(R.string.ring12name);
			ItemRingPower = 0.195f;
			ItemRingCost = 82;

			ItemPendantName = this.getResources().getString(
					R.string.pendant12name);
			ItemPendantPower = 180;
			ItemPendantCost = 97;

			ItemArmorName = this.getResources().getString(R.string.armor12name);
			ItemArmorPower = 15;
			ItemArmorCost = 101;

			break;
		case 13:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon13name);
			ItemWeaponPower = 16;
			ItemWeaponCost = 106;

			ItemRingName = this.getResources().getString(R.string.ring1name);
			ItemRingPower = 0.21f;
			ItemRingCost = 94;

			ItemPendantName = this.getResources().getString(
					R.string.pendant13name);
			ItemPendantPower = 200;
			ItemPendantCost = 111;

			ItemArmorName = this.getResources().getString(R.string.armor1name);
			ItemArmorPower = 17;
			ItemArmorCost = 116;

			break;
		case 14:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon14name);
			ItemWeaponPower = 18;
			ItemWeaponCost = 127;

			ItemRingName = this.getResources().getString(R.string.ring14name);
			ItemRingPower = 0.225f;
			ItemRingCost = 106;

			ItemPendantName = this.getResources().getString(
					R.string.pendant14name);
			ItemPendantPower = 230;
			ItemPendantCost = 133;

			ItemArmorName = this.getResources().getString(R.string.armor14name);
			ItemArmorPower = 20;
			ItemArmorCost = 139;

			break;
		case 15:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon15name);
			ItemWeaponPower = 20;
			ItemWeaponCost = 148;

			ItemRingName = this.getResources().getString(R.string.ring15name);
			ItemRingPower = 0.24f;
			ItemRingCost = 128;

			ItemPendantName = this.getResources().getString(
					R.string.pendant15name);
			ItemPendantPower = 260;
			ItemPendantCost = 122;

			ItemArmorName = this.getResources().getString(R.string.armor15name);
			ItemArmorPower = 23;
			ItemArmorCost = 162;

			break;
		case 16:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon15name);
			ItemWeaponPower = 24;
			ItemWeaponCost = 169;

			ItemRingName = this.getResources().getString(R.string.ring16name);
			ItemRingPower = 0.255f;
			ItemRingCost = 138;

			ItemPendantName = this.getResources().getString(
					R.string.pendant16name);
			ItemPendantPower = 300;
			ItemPendantCost = 177;

			ItemArmorName = this.getResources().getString(R.string.armor16name);
			ItemArmorPower = 27;
			ItemArmorCost = 184;

			break;
		case 17:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon17name);
			ItemWeaponPower = 28;
			ItemWeaponCost = 188;

			ItemRingName = this.getResources().getString(R.string.ring17name);
			ItemRingPower = 0.275f;
			ItemRingCost = 156;

			ItemPendantName = this.getResources().getString(
					R.string.pendant17name);
			ItemPendantPower = 340;
			ItemPendantCost = 197;

			ItemArmorName = this.getResources().getString(R.string.armor17name);
			ItemArmorPower = 32;
			ItemArmorCost = 205;

			break;
		case 18:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon18name);
			ItemWeaponPower = 30;
			ItemWeaponCost = 203;

			ItemRingName = this.getResources().getString(R.string.ring18name);
			ItemRingPower = 0.295f;
			ItemRingCost = 172;

			ItemPendantName = this.getResources().getString(
					R.string.pendant18name);
			ItemPendantPower = 400;
			ItemPendantCost = 214;

			ItemArmorName = this.getResources().getString(R.string.armor18name);
			ItemArmorPower = 36;
			ItemArmorCost = 222;

			break;
		case 19:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon18name);
			ItemWeaponPower = 35;
			ItemWeaponCost = 226;

			ItemRingName = this.getResources().getString(R.string.ring19name);
			ItemRingPower = 0.32f;
			ItemRingCost = 200;

			ItemPendantName = this.getResources().getString(
					R.string.pendant19name);
			ItemPendantPower = 450;
			ItemPendantCost = 237;

			ItemArmorName = this.getResources().getString(R.string.armor19name);
			ItemArmorPower = 40;
			ItemArmorCost = 247;

			break;
		case 20:
			ItemWeaponName = this.getResources().getString(
					R.string.weapon20name);
			ItemWeaponPower = 50;
			ItemWeaponCost = 278;

			ItemRingName = this.getResources().getString(R.string.ring20name);
			ItemRingPower = 0.4f;
			ItemRingCost = 240;

			ItemPendantName = this.getResources().getString(
					R.string.pendant20name);
			ItemPendantPower = 600;
			ItemPendantCost = 292;

			ItemArmorName = this.getResources().getString(R.string.armor20name);
			ItemArmorPower = 55;
			ItemArmorCost = 304;

			break;
		default:
			// The default tier uses literal names instead of string resources, so these names do
			// not follow the app's language. Its powers match level 20, while its costs are
			// roughly three times higher (weapon 950 against 278).
			ItemWeaponName = "Secret Sword";
			ItemWeaponPower = 50;
			ItemWeaponCost = 950;

			ItemRingName = "Secret Ring";
			ItemRingPower = 0.4f;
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
	 * Persists the player's equipped gear, not the Item* offer fields above. Values set by
	 * EquipmentData are never written here, so they are rebuilt from the level each time instead
	 * of being stored.
	 */
	public void saveItems() {

		// Save Points and Items
		SharedPreferences s = this.getSharedPreferences("BSS", MODE_PRIVATE);
		SharedPreferences.Editor edit = s.edit();
		// Save Coins, Gems and Hit Points
		edit.putInt("Coins", currentPlayer.getCurrentCoins());
		edit.putInt("Gems", currentPlayer.getCurrentGems());
		edit.putInt("TrueHitPoints", currentPlayer.getTrueHitPoints());
		// Equipment
		edit.putString("WeaponName", currentPlayer.getCurrentWeaponName());
		edit.putString("RingName", currentPlayer.getCurrentRingName());
		edit.putString("PendantName", currentPlayer.getCurrentPendantName());
		edit.putString("ArmorName", currentPlayer.getCurrentArmorName());

		edit.putInt("WeaponPower", currentPlayer.getCurrentWeaponPower());
		// Ring power is the only float in this set and goes in with putFloat. Any loader must read
		// it with getFloat, because SharedPreferences throws ClassCastException when getInt meets
		// a stored float.
		edit.putFloat("RingPower", currentPlayer.getCurrentRingPower());
		edit.putInt("PendantPower", currentPlayer.getCurrentPendantPower());
		edit.putInt("ArmorPower", currentPlayer.getCurrentArmorPower());
		// Sword Ranks
		edit.putInt("RamRank", currentPlayer.getCurrentRamRank());
		edit.putInt("TechRank", currentPlayer.getCurrentTechRank());
		edit.putInt("DefendRank", currentPlayer.getCurrentDefendRank());
		edit.putInt("CowardRank", currentPlayer.getCurrentCowardRank());
		// commit writes synchronously on the calling thread, and its boolean result is ignored, so
		// a failed write goes unnoticed. Nothing reaches the file before this call.
		edit.commit();
	}

	/**
	 * This is kept apart from saveItems so that story progress can be saved without rewriting
	 * equipment. Each method opens and commits its own editor on the same file, and their key sets
	 * do not overlap.
	 */
	public void saveStory() {
		// Save Story Progress
		SharedPreferences s = this.getSharedPreferences("BSS", MODE_PRIVATE);
		SharedPreferences.Editor edit = s.edit();
		// Save Tutorial Tracking
		edit.putInt("TutComplete", ChatTracker);
		// Map3 Values
		edit.putInt("Map3CurrentNode", currentPlayer.getCurrentMap3Node());
		edit.commit();
	}

}
