package com.DrariVan.BioSwordSaga;

import android.net.Uri;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/*
 * Handles the shop's item purchases and the attack rank upgrades,
 * and updates the on-screen text and markers to match.
 */
public class Map2A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	private Text RominaText;
	private Text AvailableCoins;
	private Text EquimentStat;
	private Text gemstext;
	private Text attackinfo;
	private Text attackinfostats;
	
	private Rectangle attack1rankmarker;
	private Rectangle attack2rankmarker;
	private Rectangle attack3rankmarker;
	private Rectangle attack4rankmarker;
	
	private int selectedItem;
	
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
	
	/**
	 * These values are read once, when the activity object is created. tempGems and the four ranks
	 * are working copies that AttackPurchaseMethod writes back to the player after each upgrade.
	 */
	private Player currentPlayer = Player.getPlayer();
	private int tempGems = currentPlayer.getCurrentGems();
	
	private int ramrank = currentPlayer.getCurrentRamRank();
	private int techrank = currentPlayer.getCurrentTechRank();
	private int defendrank = currentPlayer.getCurrentDefendRank();
	private int cowardrank = currentPlayer.getCurrentCowardRank();
	
	/**
	 * One field serves all four attacks. The ram case charges whatever RammingChargeUpgrades last
	 * set here.
	 */
	private int UpgradeCost;
	private String weapondisplay;
	private String ringdisplay;
	private String pendantdisplay;
	private String armordisplay;
	/**
	 * These differences are used only to choose each row's display text.
	 */
	private int weaponpowercheck;
	private float ringpowercheck;
	private int pendantpowercheck;
	private int armorpowercheck;
	private Uri coinURI;
	private Uri upgradeURI;
	
	/**
	 * All purchase and upgrade sounds share this one player. Each sound replaces the file before
	 * playing.
	 */
	DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
    
	/**
	 * Buys one of the four shop items: 1 is weapon, 2 ring, 3 pendant, 4 armor. The slot is taken
	 * from the selectedItem field. A purchase deducts coins, equips the item, saves, and refreshes
	 * the coin count and the comparison text. Any other value does nothing.
	 */
	private void PurchaseItem(int selecteditem){
		
		switch(selectedItem){
			
			case 1: //Weapon Purchase
			
				//only buy when affordable and stronger than the equipped weapon
				if(currentPlayer.getCurrentCoins() >= ItemWeaponCost && currentPlayer.getCurrentWeaponPower()<ItemWeaponPower){
	    				
						battlesfxplayer.setFile(coinURI);
						battlesfxplayer.play();
						battlesfxplayer.setVolume(.7f);
						
						RominaText.setText(getResources().getString(R.string.shopthanks));
						RominaText.setScaleCenter(0, 0);
						RominaText.setPosition(18, 28);
						
						// Coins and equipment are updated before saveItems so the saved state
						// includes this purchase.
						currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemWeaponCost);
	    		    	currentPlayer.setCurrentWeaponName(ItemWeaponName);
	    		    	currentPlayer.setCurrentWeaponPower(ItemWeaponPower);
	    		    	saveItems();
	    		    	// The coin label is rebuilt from the player's balance after the deduction,
	    		    	// not from a local copy.
	    		    	AvailableCoins.setText(""+currentPlayer.getCurrentCoins());		
	    		    	AvailableCoins.setPosition(225, 139);
	    		    	
						// Right after a weapon purchase this difference is always 0, so the weapon
						// row reads as purchased. In every row a negative difference, meaning the
						// equipped item is stronger, matches neither branch and keeps the previous
						// display string.
						weaponpowercheck = ItemWeaponPower-currentPlayer.getCurrentWeaponPower();
						if (weaponpowercheck==0){
							weapondisplay = getResources().getString(R.string.purchased);
						} else if (weaponpowercheck>0){
							weapondisplay = Integer.toString(ItemWeaponPower-currentPlayer.getCurrentWeaponPower());
						}
						
						ringpowercheck = ItemRingPower-currentPlayer.getCurrentRingPower();
						if (ringpowercheck==0){
							ringdisplay = getResources().getString(R.string.purchased);
						} else if (ringpowercheck>0){
							// Ring power is a fraction shown as a percentage with two decimals.
							// For example, item 0.15 against equipped 0.05 shows "10.00%".
							ringdisplay = String.format("%.2f", ItemRingPower*100-currentPlayer.getCurrentRingPower()*100)+"%";
						}
						
						pendantpowercheck = ItemPendantPower-currentPlayer.getCurrentPendantPower();
						if (pendantpowercheck==0){
							pendantdisplay = getResources().getString(R.string.purchased);
						} else if (pendantpowercheck>0){
							pendantdisplay = Integer.toString(ItemPendantPower-currentPlayer.getCurrentPendantPower());
						}
						
						armorpowercheck = ItemArmorPower-currentPlayer.getCurrentArmorPower();
						if (armorpowercheck==0){
							armordisplay = getResources().getString(R.string.purchased);
						} else if (armorpowercheck>0){
							armordisplay = Integer.toString(ItemArmorPower-currentPlayer.getCurrentArmorPower());
						}
						
						// There is one line per slot, in weapon, ring, pendant, armor order. A
						// slot whose difference was never positive or zero keeps the string from
						// an earlier refresh.
						EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"+
								getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"+
								getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"+
								getResources().getString(R.string.shopitem4info)+armordisplay);
						EquimentStat.setScaleCenter(0, 0);
						EquimentStat.setPosition(280, 250);
						
				} else if (currentPlayer.getCurrentWeaponPower()==ItemWeaponPower){
					RominaText.setText(getResources().getString(R.string.shopownitem));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				} else if (currentPlayer.getCurrentCoins() < ItemWeaponCost){
					RominaText.setText(getResources().getString(R.string.shopnomoney));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
				break;
			
			case 2: //Ring Purchase
				
				//only buy when affordable and stronger than the equipped ring
				if(currentPlayer.getCurrentCoins() >= ItemRingCost && currentPlayer.getCurrentRingPower()<ItemRingPower){
	    				
						battlesfxplayer.setFile(coinURI);
						battlesfxplayer.play();
						battlesfxplayer.setVolume(.7f);
						
						RominaText.setText(getResources().getString(R.string.shopthanks));
						RominaText.setScaleCenter(0, 0);
						RominaText.setPosition(18, 28);
						
						// Same flow as the weapon case, using the ring cost, name and power.
						currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemRingCost);
	    		    	currentPlayer.setCurrentRingName(ItemRingName);
	    		    	currentPlayer.setCurrentRingPower(ItemRingPower);
	    		    	saveItems();
	    		    	AvailableCoins.setText(""+currentPlayer.getCurrentCoins());		
	    		    	AvailableCoins.setPosition(225, 139);
	    		    	
						weaponpowercheck = ItemWeaponPower-currentPlayer.getCurrentWeaponPower();
						if (weaponpowercheck==0){
							weapondisplay = getResources().getString(R.string.purchased);
						} else if (weaponpowercheck>0){
							weapondisplay = Integer.toString(ItemWeaponPower-currentPlayer.getCurrentWeaponPower());
						}
						
						ringpowercheck = ItemRingPower-currentPlayer.getCurrentRingPower();
						if (ringpowercheck==0){
							ringdisplay = getResources().getString(R.string.purchased);
						} else if (ringpowercheck>0){
							ringdisplay = String.format("%.2f", ItemRingPower*100-currentPlayer.getCurrentRingPower()*100)+"%";
						}
						
						pendantpowercheck = ItemPendantPower-currentPlayer.getCurrentPendantPower();
						if (pendantpowercheck==0){
							pendantdisplay = getResources().getString(R.string.purchased);
						} else if (pendantpowercheck>0){
							pendantdisplay = Integer.toString(ItemPendantPower-currentPlayer.getCurrentPendantPower());
						}
						
						armorpowercheck = ItemArmorPower-currentPlayer.getCurrentArmorPower();
						if (armorpowercheck==0){
							armordisplay = getResources().getString(R.string.purchased);
						} else if (armorpowercheck>0){
							armordisplay = Integer.toString(ItemArmorPower-currentPlayer.getCurrentArmorPower());
						}
						
						EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"+
								getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"+
								getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"+
								getResources().getString(R.string.shopitem4info)+armordisplay);
						EquimentStat.setScaleCenter(0, 0);
						EquimentStat.setPosition(280, 250);
						
				} else if (currentPlayer.getCurrentRingPower()==ItemRingPower){
					RominaText.setText(getResources().getString(R.string.shopownitem));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				} else if (currentPlayer.getCurrentCoins() < ItemRingCost){
					RominaText.setText(getResources().getString(R.string.shopnomoney));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
				break;
			
			case 3: //Pendant Purchase
				
				//only buy when affordable and stronger than the equipped pendant
				if(currentPlayer.getCurrentCoins() >= ItemPendantCost && currentPlayer.getCurrentPendantPower()<ItemPendantPower){
	    				
						battlesfxplayer.setFile(coinURI);
						battlesfxplayer.play();
						battlesfxplayer.setVolume(.7f);
						
						RominaText.setText(getResources().getString(R.string.shopthanks));
						RominaText.setScaleCenter(0, 0);
						RominaText.setPosition(18, 28);
						
						// Same flow as the weapon case, using the pendant cost, name and power.
						currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemPendantCost);
	    		    	currentPlayer.setCurrentPendantName(ItemPendantName);
	    		    	currentPlayer.setCurrentPendantPower(ItemPendantPower);
	    		    	saveItems();
	    		    	AvailableCoins.setText(""+currentPlayer.getCurrentCoins());		
	    		    	AvailableCoins.setPosition(225, 139);
	    		    	
						weaponpowercheck = ItemWeaponPower-currentPlayer.getCurrentWeaponPower();
						if (weaponpowercheck==0){
							weapondisplay = getResources().getString(R.string.purchased);
						} else if (weaponpowercheck>0){
							weapondisplay = Integer.toString(ItemWeaponPower-currentPlayer.getCurrentWeaponPower());
						}
						
						ringpowercheck = ItemRingPower-currentPlayer.getCurrentRingPower();
						if (ringpowercheck==0){
							ringdisplay = getResources().getString(R.string.purchased);
						} else if (ringpowercheck>0){
							ringdisplay = String.format("%.2f", ItemRingPower*100-currentPlayer.getCurrentRingPower()*100)+"%";
						}
						
						pendantpowercheck = ItemPendantPower-currentPlayer.getCurrentPendantPower();
						if (pendantpowercheck==0){
							pendantdisplay = getResources().getString(R.string.purchased);
						} else if (pendantpowercheck>0){
							pendantdisplay = Integer.toString(ItemPendantPower-currentPlayer.getCurrentPendantPower());
						}
						
						armorpowercheck = ItemArmorPower-currentPlayer.getCurrentArmorPower();
						if (armorpowercheck==0){
							armordisplay = getResources().getString(R.string.purchased);
						} else if (armorpowercheck>0){
							armordisplay = Integer.toString(ItemArmorPower-currentPlayer.getCurrentArmorPower());
						}
						
						EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"+
								getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"+
								getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"+
								getResources().getString(R.string.shopitem4info)+armordisplay);
						EquimentStat.setScaleCenter(0, 0);
						EquimentStat.setPosition(280, 250);
						
				} else if (currentPlayer.getCurrentPendantPower()==ItemPendantPower){
					RominaText.setText(getResources().getString(R.string.shopownitem));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				} else if (currentPlayer.getCurrentCoins() < ItemPendantCost){
					RominaText.setText(getResources().getString(R.string.shopnomoney));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
				break;
			
			case 4: //Armor Purchase
				
				//only buy when affordable and stronger than the equipped armor
				if(currentPlayer.getCurrentCoins() >= ItemArmorCost && currentPlayer.getCurrentArmorPower()<ItemArmorPower){
	    				
						battlesfxplayer.setFile(coinURI);
						battlesfxplayer.play();
						battlesfxplayer.setVolume(.7f);
						
						RominaText.setText(getResources().getString(R.string.shopthanks));
						RominaText.setScaleCenter(0, 0);
						RominaText.setPosition(18, 28);
						
						// Same flow as the weapon case, using the armor cost, name and power.
						currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()-ItemArmorCost);
	    		    	currentPlayer.setCurrentArmorName(ItemArmorName);
	    		    	currentPlayer.setCurrentArmorPower(ItemArmorPower);
	    		    	saveItems();
	    		    	AvailableCoins.setText(""+currentPlayer.getCurrentCoins());		
	    		    	AvailableCoins.setPosition(225, 139);
	    		    	
						weaponpowercheck = ItemWeaponPower-currentPlayer.getCurrentWeaponPower();
						if (weaponpowercheck==0){
							weapondisplay = getResources().getString(R.string.purchased);
						} else if (weaponpowercheck>0){
							weapondisplay = Integer.toString(ItemWeaponPower-currentPlayer.getCurrentWeaponPower());
						}
						
						ringpowercheck = ItemRingPower-currentPlayer.getCurrentRingPower();
						if (ringpowercheck==0){
							ringdisplay = getResources().getString(R.string.purchased);
						} else if (ringpowercheck>0){
							ringdisplay = String.format("%.2f", ItemRingPower*100-currentPlayer.getCurrentRingPower()*100)+"%";
						}
						
						pendantpowercheck = ItemPendantPower-currentPlayer.getCurrentPendantPower();
						if (pendantpowercheck==0){
							pendantdisplay = getResources().getString(R.string.purchased);
						} else if (pendantpowercheck>0){
							pendantdisplay = Integer.toString(ItemPendantPower-currentPlayer.getCurrentPendantPower());
						}
						
						armorpowercheck = ItemArmorPower-currentPlayer.getCurrentArmorPower();
						if (armorpowercheck==0){
							armordisplay = getResources().getString(R.string.purchased);
						} else if (armorpowercheck>0){
							armordisplay = Integer.toString(ItemArmorPower-currentPlayer.getCurrentArmorPower());
						}
						
						EquimentStat.setText(getResources().getString(R.string.shopitem1info)+weapondisplay+"\n"+
								getResources().getString(R.string.shopitem2info)+ringdisplay+"\n"+
								getResources().getString(R.string.shopitem3info)+pendantdisplay+"\n"+
								getResources().getString(R.string.shopitem4info)+armordisplay);
						EquimentStat.setScaleCenter(0, 0);
						EquimentStat.setPosition(280, 250);
						
				} else if (currentPlayer.getCurrentArmorPower()==ItemArmorPower){
					RominaText.setText(getResources().getString(R.string.shopownitem));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				} else if (currentPlayer.getCurrentCoins() < ItemArmorCost){
					RominaText.setText(getResources().getString(R.string.shopnomoney));
					RominaText.setScaleCenter(0, 0);
					RominaText.setPosition(18, 28);
				}
				break;
		}
	}
	
	/**
	 * Spends UpgradeCost gems to raise one attack rank: 1 is ram, 2 tech, 3 defend, 4 cower. Each
	 * rank stops at 6. Nothing changes, no sound plays and nothing is saved when gems are short or
	 * the rank is already 6.
	 */
	private void AttackPurchaseMethod(int chosenAttack){
		
		switch(chosenAttack){
			case 1: //Ram
				// Both conditions must hold: enough gems for the current price and a rank below
				// the cap of 6.
				if(tempGems>=UpgradeCost&&ramrank<6){
					// The guard above requires tempGems >= UpgradeCost, so the gem count cannot go
					// below zero here.
					tempGems = tempGems-UpgradeCost;
					gemstext.setText(""+tempGems);
					gemstext.setScaleCenter(0, 0);
					gemstext.setPosition(420, 260);
					if (ramrank<6){
						ramrank++;
					}
					// The marker grows by 24 per rank. Rank 3 gives 72 and the cap of 6 gives 144.
					attack1rankmarker.setWidth(ramrank*24);
					// Rank and gems are stored on the player before saveItems so the save includes
					// both.
					currentPlayer.setCurrentRamRank(ramrank);
					currentPlayer.setCurrentGems(tempGems);
					saveItems();
					// Runs after the rank increment, so UpgradeCost becomes the price of the
					// following rank before the next tap.
					RammingChargeUpgrades();
					
	    			battlesfxplayer.setFile(upgradeURI);
	    			battlesfxplayer.play();
	    			battlesfxplayer.setVolume(.7f);
				}
				break;
			case 2: //Tech
				if(tempGems>=UpgradeCost&&techrank<6){
					tempGems = tempGems-UpgradeCost;
					gemstext.setText(""+tempGems);
					gemstext.setScaleCenter(0, 0);
					gemstext.setPosition(420, 260);
					if (techrank<6){
						techrank++;
					}
					attack2rankmarker.setWidth(techrank*24);
					currentPlayer.setCurrentTechRank(techrank);
					currentPlayer.setCurrentGems(tempGems);
					saveItems();
					TechUpgrades();
					
	    			battlesfxplayer.setFile(upgradeURI);
	    			battlesfxplayer.play();
	    			battlesfxplayer.setVolume(.7f);
				}
				break;
			case 3: //Defend
				if(tempGems>=UpgradeCost&&defendrank<6){
					tempGems = tempGems-UpgradeCost;
					gemstext.setText(""+tempGems);
					gemstext.setScaleCenter(0, 0);
					gemstext.setPosition(420, 260);
					if (defendrank<6){
						defendrank++;
					}
					attack3rankmarker.setWidth(defendrank*24);
					currentPlayer.setCurrentDefendRank(defendrank);
					currentPlayer.setCurrentGems(tempGems);
					saveItems();
					DefendUpgrades();
					
	    			battlesfxplayer.setFile(upgradeURI);
	    			battlesfxplayer.play();
	    			battlesfxplayer.setVolume(.7f);
				}
				break;
			case 4: //Cower
				if(tempGems>=UpgradeCost&&cowardrank<6){
					tempGems = tempGems-UpgradeCost;
					gemstext.setText(""+tempGems);
					gemstext.setScaleCenter(0, 0);
					gemstext.setPosition(420, 260);
					if (cowardrank<6){
						cowardrank++;
					}
					attack4rankmarker.setWidth(cowardrank*24);
					currentPlayer.setCurrentCowardRank(cowardrank);
					// The cower rank uses the same cap and marker scale as the other three
					// attacks.
					currentPlayer.setCurrentGems(tempGems);
					saveItems();
					CowardUpgrades();
					
			    	battlesfxplayer.setFile(upgradeURI);
	    			battlesfxplayer.play();
	    			battlesfxplayer.setVolume(.7f);
				}
				
				break;
		}
	}
	
	/**
	 * Shows the text for the next ram rank and sets its price. Cost by current rank: 0 costs 1, 1
	 * costs 2, 2 costs 2, 3 costs 3, 4 costs 3, 5 costs 4. At rank 6 only the text changes and
	 * UpgradeCost keeps its old value, which the ram purchase never uses because rank 6 is
	 * refused. A rank outside 0 to 6 changes no text or cost, but the text is still repositioned.
	 */
	private void RammingChargeUpgrades(){
		switch(ramrank){
	    case 0:
	    	attackinfo.setText(getResources().getString(R.string.attackram1));
    		attackinfostats.setText(getResources().getString(R.string.attackram1a));
    		UpgradeCost = 1;
	    	break;
	    case 1:
	    	attackinfo.setText(getResources().getString(R.string.attackram2));
    		attackinfostats.setText(getResources().getString(R.string.attackram2a));
    		UpgradeCost = 2;
	    	break;
	    case 2:
	    	attackinfo.setText(getResources().getString(R.string.attackram3));
    		attackinfostats.setText(getResources().getString(R.string.attackram3a));
    		UpgradeCost = 2;
	    	break;
	    case 3:
	    	attackinfo.setText(getResources().getString(R.string.attackram4));
    		attackinfostats.setText(getResources().getString(R.string.attackram4a));
    		UpgradeCost = 3;
	    	break;
	    case 4:
	    	attackinfo.setText(getResources().getString(R.string.attackram5));
    		attackinfostats.setText(getResources().getString(R.string.attackram5a));
    		UpgradeCost = 3;
	    	break;
	    case 5:
	    	attackinfo.setText(getResources().getString(R.string.attackram6));
    		attackinfostats.setText(getResources().getString(R.string.attackram6a));
    		UpgradeCost = 4;
	    	break;
	    case 6:
	    	attackinfo.setText(getResources().getString(R.string.attackmaxrank));
    		attackinfostats.setText(getResources().getString(R.string.attackram7a));
	    	break;
		}
		// The info texts are repositioned on every call, whatever the rank.
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270, 88);
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270, 160);
	}
	
}
