package com.DrariVan.BioSwordSaga;

import android.content.SharedPreferences;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Shop screen for map 2. It keeps one set of equipment stats for the player's current level and
 * writes player and story state to the shared "BSS" preferences file.
 */
public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener{

	/**
	 * Taken once, when the activity object is built. EquipmentData and both save methods read this
	 * same object, so every change must be made on it before saving.
	 */
	private Player currentPlayer = Player.getPlayer();
	
	// Equipment Stats
	private String ItemWeaponName;
	/**
	 * These Item* fields hold the offer for the current level only. They stay null or zero until
	 * EquipmentData runs, and saveItems never reads them.
	 */
	private int ItemWeaponPower;
	private int ItemWeaponCost;
	private String ItemRingName;
	/**
	 * Ring power is a fraction, not a whole number. It climbs by 0.015 a level from 0.03 at level
	 * 1 to 0.255 at level 16, then by larger steps to 0.4 at level 20.
	 */
	private float ItemRingPower;
	private int ItemRingCost;
	private String ItemPendantName;
	private int ItemPendantPower;
	private int ItemPendantCost;
	private String ItemArmorName;
	private int ItemArmorPower;
	private int ItemArmorCost;
	
	// Story progress, saved under "TutComplete"
	private static int ChatTracker;
	
	/**
	 * Call this before reading any Item* field, and again after the level changes. Nothing is
	 * recomputed on its own. It reads string resources, so the activity's Context must already be
	 * attached.
	 */
	public void EquipmentData(){
		
		// Figure out current level, and set stats accordingly
		switch (currentPlayer.getCurrentLevel()) {
		// Levels 1 to 20 each have a fixed row. For example, at level 3 the weapon gives power 3
		// for 10 coins and the ring gives 0.06 for 13 coins.
		case 1:
			ItemWeaponName = getResources().getString(R.string.weapon1name);
			ItemWeaponPower = 1;
			ItemWeaponCost = 4;
			ItemRingName = getResources().getString(R.string.ring1name);
			ItemRingPower = 0.03f;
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
			ItemRingPower = 0.045f;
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
			ItemRingPower = 0.06f;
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
			ItemRingPower = 0.075f;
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
			ItemRingPower = 0.09f;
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
			ItemRingPower = 0.105f;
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
			ItemRingPower = 0.12f;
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
			ItemRingPower = 0.135f;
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
			ItemRingPower = 0.15f;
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
			ItemRingPower = 0.165f;
			ItemRingCost = 60;
			ItemPendantName = getResources().getString(R.string.pendant10name);
			ItemPendantPower = 140;
			ItemPendantCost = 73;
			ItemArmorName = getResources().getString(R.string.armor10name);
			ItemArmorPower = 11;
			ItemArmorCost = 76;
			break;
		case 11:
			ItemWeaponName = getResources().getString(R.string.weapon11name);
			ItemWeaponPower = 12;
			ItemWeaponCost = 80;
			ItemRingName = getResources().getString(R.string.ring11name);
			ItemRingPower = 0.18f;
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
			ItemRingPower = 0.195f;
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
			ItemRingPower = 0.21f;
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
			ItemRingPower = 0.225f;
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
			ItemRingPower = 0.24f;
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
			ItemRingPower = 0.255f;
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
			ItemRingPower = 0.275f;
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
			ItemRingPower = 0.295f;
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
			ItemRingPower = 0.320f;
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
			ItemRingPower = 0.4f;
			ItemRingCost = 240;
			ItemPendantName = getResources().getString(R.string.pendant20name);
			ItemPendantPower = 600;
			ItemPendantCost = 292;
			ItemArmorName = getResources().getString(R.string.armor20name);
			ItemArmorPower = 55;
			ItemArmorCost = 304;
			break;
		// Any level outside 1 to 20 lands here, including 0 and negative values. The powers match
		// level 20, but costs run about three times higher, for example 950 against 278 for the
		// weapon. The names are literal text, not resources, so they are never translated.
		default:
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
	
	// Save equipment updates
	public void saveItems(){
		// Mode 0 is Context.MODE_PRIVATE. saveItems and saveStory share this file, so their keys
		// must stay distinct. Each editor touches only its own keys and leaves the rest of the
		// file as it was.
		SharedPreferences gameData = this.getSharedPreferences("BSS", 0);
	    SharedPreferences.Editor editor = gameData.edit();
	
		// Values come from the player, not from the Item* fields. A purchase is only saved once it
		// has been applied to the player.
		editor.putInt("Coins", currentPlayer.getCurrentCoins());
	    editor.putInt("Gems", currentPlayer.getCurrentGems());
	    editor.putInt("TrueHitPoints", currentPlayer.getTrueHitPoints());
		editor.putString("WeaponName", currentPlayer.getCurrentWeaponName());
		editor.putString("RingName", currentPlayer.getCurrentRingName());
		editor.putString("PendantName", currentPlayer.getCurrentPendantName());
		editor.putString("ArmorName", currentPlayer.getCurrentArmorName());
		editor.putInt("WeaponPower", currentPlayer.getCurrentWeaponPower());
		// Stored as a float. Any loader must read this key with getFloat, because getInt on it
		// throws ClassCastException.
		editor.putFloat("RingPower", currentPlayer.getCurrentRingPower());
		editor.putInt("PendantPower", currentPlayer.getCurrentPendantPower());
		editor.putInt("ArmorPower", currentPlayer.getCurrentArmorPower());
		editor.putInt("RamRank", currentPlayer.getCurrentRamRank());
		editor.putInt("TechRank", currentPlayer.getCurrentTechRank());
		editor.putInt("DefendRank", currentPlayer.getCurrentDefendRank());
		editor.putInt("CowardRank", currentPlayer.getCurrentCowardRank());
		// commit() writes to disk on the calling thread before returning. Its success result is
		// not checked here.
		editor.commit();
	}
	
	// Save story updates
	public void saveStory(){
		SharedPreferences gameData = this.getSharedPreferences("BSS", 0);
	    SharedPreferences.Editor editor = gameData.edit();
	
	    // ChatTracker is static, so it is shared by every Map2A instance and survives the activity
	    // being recreated. It is lost when the process dies unless this method has run first.
	    editor.putInt("TutComplete", ChatTracker);
	    editor.putInt("Map2CurrentNode", currentPlayer.getCurrentMap2Node());
		editor.commit();
	}

}
