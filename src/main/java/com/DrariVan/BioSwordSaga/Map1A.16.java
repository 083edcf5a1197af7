package com.DrariVan.BioSwordSaga;

import android.net.Uri;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/*
 * Shop purchase logic, the gem-funded attack rank upgrades,
 * and the ramming attack display update.
 */
public class Map1A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
		/**
		 * Sound played on a successful shop purchase.
		 */
		private Uri coinURI;


			private Text AvailableCoins;
			private Text EquimentStat;
			private Text RominaText;
			private Text gemstext;

	//Shop Items
		private int ItemWeaponCost;
		private int ItemRingCost;
		private int ItemArmorCost;
		private int ItemPendantCost;
		private String ItemWeaponName;
		private String ItemRingName;
		private String ItemArmorName;
		private String ItemPendantName;
		private int ItemWeaponPower;
		private float ItemRingPower;
		private int ItemArmorPower;
		private int ItemPendantPower;
		private int weaponpowercheck;
		private float ringpowercheck;
		private int armorpowercheck;
		private int pendantpowercheck;
		private String weapondisplay;
		private String ringdisplay;
		private String armordisplay;
		private String pendantdisplay;
		private int selectedItem;
		
	//Shop attack upgrades
		private Player currentPlayer = Player.getPlayer();
		/**
		 * These are copies taken when the activity is built. The upgrade code changes these copies
		 * and writes them back to the player, so later changes to the player made elsewhere are
		 * not seen here.
		 */
		private int tempGems = currentPlayer.getCurrentGems();
	//rank of attack abilities	
		private int ramrank = currentPlayer.getCurrentRamRank();
		private int techrank = currentPlayer.getCurrentTechRank();
		private int defendrank = currentPlayer.getCurrentDefendRank();
		private int cowardrank = currentPlayer.getCurrentCowardRank();

	//rank markers of attack abilities
		private Rectangle attack1rankmarker;
		private Rectangle attack2rankmarker;
		private Rectangle attack3rankmarker;
		private Rectangle attack4rankmarker;

	//Sfx player initialization
		DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
		/**
		 * Sound played on a successful attack upgrade.
		 */
		private Uri upgradeURI;

		
	//Shop text
		private Text attackinfo;
		private Text attackinfostats;
		
		/**
		 * Gem cost of the next upgrade for the attack last shown. It is set by the rank info
		 * methods such as RammingChargeUpgrades.
		 */
		private int UpgradeCost;
	
	/**
	 * Buys the selected shop item if the player has enough coins and the item is strictly stronger
	 * than what they wear. On success it takes the coins, equips the item, saves, and rebuilds the
	 * coin and equipment texts.
	 */
	private void PurchaseItem(int selecteditem){
		// Branches on the selectedItem field: 1 weapon, 2 ring, 3 pendant, 4 armor. Any other
		// value does nothing, and the selecteditem argument is not read.
		switch (selectedItem){
		
		//weapon shop: can only buy a higher weapon power
				case 1: if ((currentPlayer.getCurrentCoins()>= ItemWeaponCost) && (currentPlayer.getCurrentWeaponPower()<ItemWeaponPower)){
					//SFX when purchase
					battlesfxplayer.setFile(coinURI);
					battlesfxplayer.play();
					battlesfxplayer.setVolume(0.7f);
					//purchase successful and text states it is successful
					RominaText.setText(getResources().getString(R.string.shopthanks));
					// The scale pivot is the top-left corner, so the text stays anchored at the
					// position set next.
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
					
					// Coins are taken and the item equipped before saveItems, so the saved data
					// already holds the new totals.
					currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemWeaponCost);
					currentPlayer.setCurrentWeaponName(ItemWeaponName);
					currentPlayer.setCurrentWeaponPower(ItemWeaponPower);
					//Saving Data
					saveItems();
					
					//Updating how much coins the player have after the purchase
					AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
					AvailableCoins.setPosition(225, 139);
					
					//Update item stats about what items does the player have
					weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
					if (weaponpowercheck == 0)
						weapondisplay = getResources().getString(R.string.purchased);
					else if (weaponpowercheck > 0)
						weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
	
					// Ring power is a float fraction, shown as a percentage gap with two decimals.
					// For example, shop 0.15 against a held 0.10 shows "5.00%". The exact == 0
					// test holds after a purchase because the same float value was just copied
					// into the player.
					ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
					if (ringpowercheck == 0)
						ringdisplay = getResources().getString(R.string.purchased);
					else if (ringpowercheck > 0)
						ringdisplay = String.format("%.2f", ItemRingPower*100 - currentPlayer.getCurrentRingPower()*100) +"%";
					
					pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
					if (pendantpowercheck == 0)
						pendantdisplay = getResources().getString(R.string.purchased);	
					else if (pendantpowercheck > 0)
						pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
					
					armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
					if (armorpowercheck == 0)
						armordisplay = getResources().getString(R.string.purchased);
					else if (armorpowercheck > 0)
						armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
					

					// All four lines are rebuilt on every purchase, so the strings for the items
					// not bought must already be set before the first purchase.
					EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"
							+getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"
							+getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"
							+getResources().getString(R.string.shopitem4info)+armordisplay);
					EquimentStat.setScaleCenter(0, 0);
					EquimentStat.setPosition(280, 250);
					}
				else if (currentPlayer.getCurrentWeaponPower() == ItemWeaponPower){
					RominaText.setText(getResources().getString(R.string.shopownitem));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
				else if (currentPlayer.getCurrentCoins()< ItemWeaponCost) {
					RominaText.setText(getResources().getString(R.string.shopnomoney));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
		break;
		
		// Same flow as the weapon case. Ring power is compared as a float.
		case 2: if ((currentPlayer.getCurrentCoins()>= ItemRingCost) && (currentPlayer.getCurrentRingPower()<ItemRingPower)){
			//SFX when purchase
			battlesfxplayer.setFile(coinURI);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			//purchase successful and text states it is successful
			RominaText.setText(getResources().getString(R.string.shopthanks));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
			
			currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemRingCost);
			currentPlayer.setCurrentRingName(ItemRingName);
			currentPlayer.setCurrentRingPower(ItemRingPower);
			//Saving Data
			saveItems();
			
			//Updating how much coins the player have after the purchase
			AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
			AvailableCoins.setPosition(225, 139);
			
			//Update item stats about what items does the player have
			weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
			if (weaponpowercheck == 0)
				weapondisplay = getResources().getString(R.string.purchased);
			else if (weaponpowercheck > 0)
				weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());

			ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
			if (ringpowercheck == 0)
				ringdisplay = getResources().getString(R.string.purchased);
			else if (ringpowercheck > 0)
				ringdisplay = String.format("%.2f", ItemRingPower*100 - currentPlayer.getCurrentRingPower()*100) +"%";
			
			pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
			if (pendantpowercheck == 0)
				pendantdisplay = getResources().getString(R.string.purchased);	
			else if (pendantpowercheck > 0)
				pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
			
			armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
			if (armorpowercheck == 0)
				armordisplay = getResources().getString(R.string.purchased);
			else if (armorpowercheck > 0)
				armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
			

			EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"
					+getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"
					+getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"
					+getResources().getString(R.string.shopitem4info)+armordisplay);
			EquimentStat.setScaleCenter(0, 0);
			EquimentStat.setPosition(280, 250);
			}
		else if (currentPlayer.getCurrentRingPower() == ItemRingPower){
			RominaText.setText(getResources().getString(R.string.shopownitem));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		else if (currentPlayer.getCurrentCoins()< ItemRingCost) {
			RominaText.setText(getResources().getString(R.string.shopnomoney));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		break;
		
		case 3: if ((currentPlayer.getCurrentCoins()>= ItemPendantCost) && (currentPlayer.getCurrentPendantPower()<ItemPendantPower)){
			//SFX when purchase
			battlesfxplayer.setFile(coinURI);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			//purchase successful and text states it is successful
			RominaText.setText(getResources().getString(R.string.shopthanks));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
			
			currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemPendantCost);
			currentPlayer.setCurrentPendantName(ItemPendantName);
			currentPlayer.setCurrentPendantPower(ItemPendantPower);
			//Saving Data
			saveItems();
			
			//Updating how much coins the player have after the purchase
			AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
			AvailableCoins.setPosition(225, 139);
			
			//Update item stats about what items does the player have
			weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
			if (weaponpowercheck == 0)
				weapondisplay = getResources().getString(R.string.purchased);
			else if (weaponpowercheck > 0)
				weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());

			ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
			if (ringpowercheck == 0)
				ringdisplay = getResources().getString(R.string.purchased);
			else if (ringpowercheck > 0)
				ringdisplay = String.format("%.2f", ItemRingPower*100 - currentPlayer.getCurrentRingPower()*100) +"%";
			
			pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
			if (pendantpowercheck == 0)
				pendantdisplay = getResources().getString(R.string.purchased);	
			else if (pendantpowercheck > 0)
				pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
			
			armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
			if (armorpowercheck == 0)
				armordisplay = getResources().getString(R.string.purchased);
			else if (armorpowercheck > 0)
				armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
			

			EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"
					+getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"
					+getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"
					+getResources().getString(R.string.shopitem4info)+armordisplay);
			EquimentStat.setScaleCenter(0, 0);
			EquimentStat.setPosition(280, 250);
			}
		else if (currentPlayer.getCurrentPendantPower() == ItemPendantPower){
			RominaText.setText(getResources().getString(R.string.shopownitem));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		else if (currentPlayer.getCurrentCoins()< ItemPendantCost) {
			RominaText.setText(getResources().getString(R.string.shopnomoney));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		break;
		
		// Same flow as the weapon case, for armor, which is selection 4 even though the pendant
		// comes third.
		case 4: if ((currentPlayer.getCurrentCoins()>= ItemArmorCost) && (currentPlayer.getCurrentArmorPower()<ItemArmorPower)){
			//SFX when purchase
			battlesfxplayer.setFile(coinURI);
			battlesfxplayer.play();
			battlesfxplayer.setVolume(0.7f);
			//purchase successful and text states it is successful
			RominaText.setText(getResources().getString(R.string.shopthanks));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
			
			currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemArmorCost);
			currentPlayer.setCurrentArmorName(ItemArmorName);
			currentPlayer.setCurrentArmorPower(ItemArmorPower);
			//Saving Data
			saveItems();
			
			//Updating how much coins the player have after the purchase
			AvailableCoins.setText(""+currentPlayer.getCurrentCoins());

			AvailableCoins.setPosition(225, 139);
			
			//Update item stats about what items does the player have
			weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
			if (weaponpowercheck == 0)
				weapondisplay = getResources().getString(R.string.purchased);
			else if (weaponpowercheck > 0)
				weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());

			ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
			if (ringpowercheck == 0)
				ringdisplay = getResources().getString(R.string.purchased);
			else if (ringpowercheck > 0)
				ringdisplay = String.format("%.2f", ItemRingPower*100 - currentPlayer.getCurrentRingPower()*100) +"%";
			
			pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
			if (pendantpowercheck == 0)
				pendantdisplay = getResources().getString(R.string.purchased);	
			else if (pendantpowercheck > 0)
				pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
			
			armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
			if (armorpowercheck == 0)
				armordisplay = getResources().getString(R.string.purchased);
			else if (armorpowercheck > 0)
				armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
			

			EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"
					+getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"
					+getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"
					+getResources().getString(R.string.shopitem4info)+armordisplay);
			EquimentStat.setScaleCenter(0, 0);
			EquimentStat.setPosition(280, 250);
			}
		else if (currentPlayer.getCurrentArmorPower() == ItemArmorPower){
			RominaText.setText(getResources().getString(R.string.shopownitem));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		else if (currentPlayer.getCurrentCoins()< ItemArmorCost) {
			RominaText.setText(getResources().getString(R.string.shopnomoney));
			RominaText.setScaleCenter(0, 0);
			RominaText.setPosition(18, 28);
		}
		break;
		
	}
	}
	
	/**
	 * Spends gems to raise one attack rank. 1 ram, 2 tech, 3 defend, 4 coward. All four compare
	 * against the single UpgradeCost field, so that field must hold the cost for the attack
	 * currently shown.
	 */
	private void AttackPurchaseMethod(int chosenAttack){
		switch (chosenAttack){
		// The rank < 6 guard is what stops purchases at max rank. UpgradeCost is not changed at
		// rank 6.
		case 1: if (tempGems>=UpgradeCost && ramrank<6){
			//if player has enough gems
			//decrease the number of gems by the upgrade cost
			tempGems = tempGems-UpgradeCost;
			// The gem text is updated from tempGems, the same value saved below, so the screen and
			// the save agree.
			gemstext.setText(""+tempGems);
			gemstext.setScaleCenter(0, 0);
			gemstext.setPosition(420, 260);
			
			//increase rank by one while not at maxrank
			if (ramrank<6){
			ramrank = ramrank+1;}
			
			//increase rank marker by 24 pixels per rank
			attack1rankmarker.setWidth(ramrank*24);
			
			//Saving Data
			currentPlayer.setCurrentRamRank(ramrank);
			currentPlayer.setCurrentGems(tempGems);
			saveItems();
			
		// Called after the rank goes up, so the info text and UpgradeCost now describe the next
		// upgrade.
		RammingChargeUpgrades();
		//Play SFX
		battlesfxplayer.setFile(upgradeURI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		}
		break;
		
		case 2: if (tempGems>=UpgradeCost && techrank<6){
			//if player has enough gems
			//decrease the number of gems by the upgrade cost
			tempGems = tempGems-UpgradeCost;
			gemstext.setText(""+tempGems);
			gemstext.setScaleCenter(0, 0);
			gemstext.setPosition(420, 260);
			
			//increase rank by one while not at maxrank
			if (techrank<6){
			techrank = techrank+1;}
			
			//increase rank marker by 24 pixels per rank
			attack2rankmarker.setWidth(techrank*24);
			
			//Saving Data
			currentPlayer.setCurrentTechRank(techrank);
			currentPlayer.setCurrentGems(tempGems);
			saveItems();
			
		TechUpgrades();
		//SFX 
		battlesfxplayer.setFile(upgradeURI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		}
		break;
		
		case 3: if (tempGems>=UpgradeCost && defendrank<6){
			//if player has enough gems
			//decrease the number of gems by the upgrade cost
			tempGems = tempGems-UpgradeCost;
			gemstext.setText(""+tempGems);
			gemstext.setScaleCenter(0, 0);
			gemstext.setPosition(420, 260);
			
			//increase rank by one while not at maxrank
			if (defendrank<6){
			defendrank = defendrank+1;}
			
			//increase rank marker by 24 pixels per rank
			attack3rankmarker.setWidth(defendrank*24);
			
			//Saving Data
			currentPlayer.setCurrentDefendRank(defendrank);;
			currentPlayer.setCurrentGems(tempGems);
			saveItems();
		
		DefendUpgrades();
		//SFX 
		battlesfxplayer.setFile(upgradeURI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		}
		break;
		
		case 4: if (tempGems>=UpgradeCost && cowardrank<6){
			//if player has enough gems
			//decrease the number of gems by the upgrade cost
			tempGems = tempGems-UpgradeCost;
			gemstext.setText(""+tempGems);
			gemstext.setScaleCenter(0, 0);
			gemstext.setPosition(420, 260);
			
			//increase rank by one while not at maxrank
			if (cowardrank<6){
			cowardrank = cowardrank+1;}
			
			//increase rank marker by 24 pixels per rank
			attack4rankmarker.setWidth(cowardrank*24);
			
			//Saving Data
			currentPlayer.setCurrentCowardRank(cowardrank);
			currentPlayer.setCurrentGems(tempGems);
			saveItems();
		
		CowardUpgrades();
		//SFX 
		battlesfxplayer.setFile(upgradeURI);
		battlesfxplayer.play();
		battlesfxplayer.setVolume(0.7f);
		}
		break;
		
		}
	}

	/**
	 * Sets the ram attack info text for the current rank and the gem cost of reaching the next
	 * rank. Costs are 1, 2, 2, 3, 3, 4 for ranks 0 to 5, so going from 0 to 6 costs 15 gems.
	 */
	private void RammingChargeUpgrades(){
		//Based on how much ranks does this attack have, the text changes
		switch (ramrank){
		case 0: attackinfo.setText(getResources().getString(R.string.attackram1));
				attackinfostats.setText(getResources().getString(R.string.attackram1a));
				UpgradeCost =1;
				//using more gems to purchase upgrades
		break;
		case 1: attackinfo.setText(getResources().getString(R.string.attackram2));
		attackinfostats.setText(getResources().getString(R.string.attackram2a));
		UpgradeCost =2;
		//using more gems to purchase upgrades
		break;
		case 2: attackinfo.setText(getResources().getString(R.string.attackram3));
		attackinfostats.setText(getResources().getString(R.string.attackram3a));
		UpgradeCost =2;
		//using more gems to purchase upgrades
		break;
		case 3: attackinfo.setText(getResources().getString(R.string.attackram4));
		attackinfostats.setText(getResources().getString(R.string.attackram4a));
		UpgradeCost =3;
		//using more gems to purchase upgrades
		break;
		case 4: attackinfo.setText(getResources().getString(R.string.attackram5));
		attackinfostats.setText(getResources().getString(R.string.attackram5a));
		UpgradeCost =3;
		//using more gems to purchase upgrades
		break;
		case 5: attackinfo.setText(getResources().getString(R.string.attackram6));
		attackinfostats.setText(getResources().getString(R.string.attackram6a));
		UpgradeCost =4;
		//using more gems to purchase upgrades
		break;
		// UpgradeCost is left at its last value here. Purchases are blocked by the rank < 6 check
		// instead.
		case 6: attackinfo.setText(getResources().getString(R.string.attackmaxrank));
		attackinfostats.setText(getResources().getString(R.string.attackram7a));
		//max rank reached, no further upgrade cost
		break;
		}
		// The positions are set after the text, outside the switch, so they apply whatever the
		// rank is, including values with no matching case.
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270, 88);
		
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270, 160);
	}

	}
