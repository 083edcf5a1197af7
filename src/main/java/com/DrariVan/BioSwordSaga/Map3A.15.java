package com.DrariVan.BioSwordSaga;

import android.net.Uri;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Shop screen: spends coins on four gear slots and gems on ranks for four attacks, saving after
 * each change.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
        
        /**
         * Values 1 to 4 select weapon, ring, pendant and armor in PurchaseItem; any other value
         * does nothing.
         */
        private int selectedItem;
        private int ItemWeaponCost,ItemRingCost,ItemPendantCost,ItemArmorCost;
        private int ItemWeaponPower,ItemPendantPower,ItemArmorPower;
        private float ItemRingPower;
        private String ItemWeaponName,ItemRingName,ItemPendantName,ItemArmorName;
        private int weaponpowercheck,pendantpowercheck,armorpowercheck;
        private float ringpowercheck;
        private String weapondisplay,ringdisplay,pendantdisplay,armordisplay;
      
        /**
         * coinURI plays on item purchases, upgradeURI on attack upgrades.
         */
        private Uri coinURI,upgradeURI;
        
        private Text AvailableCoins,EquimentStat;
        private Text RominaText,gemstext,attackinfo,attackinfostats;

        /**
         * Each marker's width is set to its attack's rank times 24.
         */
        private Rectangle attack1rankmarker,attack2rankmarker,attack3rankmarker,attack4rankmarker;
        
        
       /**
        * These initializers copy the player's gems and ranks once, when the activity object is
        * built. AttackPurchaseMethod works on these copies and writes them back. Changes made to
        * the Player elsewhere while this screen is open are not seen here and are replaced on the
        * next upgrade.
        */
       private Player currentPlayer = Player.getPlayer();
       private int tempGems = currentPlayer.getCurrentGems();
       private int ramrank = currentPlayer.getCurrentRamRank();
       private int techrank = currentPlayer.getCurrentTechRank();
       private int defendrank = currentPlayer.getCurrentDefendRank();
       private int cowardrank = currentPlayer.getCurrentCowardRank();
               
        /**
         * One shared effects player: each sound swaps its file in with setFile before play.
         */
        DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();
        
    
        // Switches on the selectedItem field; the parameter is not read.
        private void PurchaseItem(int selecteditem){
            switch (selectedItem){        
            case 1://WEAPON BUY BUTTON
                // Buying needs enough coins and a current weapon power strictly below the item's,
                // so an equal or weaker item is never bought.
                if ((currentPlayer.getCurrentCoins() >= ItemWeaponCost)&&(currentPlayer.getCurrentWeaponPower() < ItemWeaponPower)){
                    
                    // COIN SOUND EFFECT
                    battlesfxplayer.setFile(coinURI);
                    battlesfxplayer.play();
                    battlesfxplayer.setVolume(0.7f);
                    
                    RominaText.setText(getResources().getString(R.string.shopthanks));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                    
                    // All three player setters run before saveItems, so it runs with the new
                    // balance, name and power together.
                    currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins() - ItemWeaponCost);
                    currentPlayer.setCurrentWeaponName(ItemWeaponName);
                    currentPlayer.setCurrentWeaponPower(ItemWeaponPower);
                    saveItems();
              
                    // Refreshed only on a successful purchase.
                    AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
                    AvailableCoins.setPosition(225f, 139f);
                    
                    // The gaps are recomputed after the purchase. A gap of 0 shows the purchased
                    // string. A positive gap shows the difference, so item 12 and player 8 give
                    // "4". A negative gap leaves the previous display text in place.
                    weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
                    if (weaponpowercheck == 0) weapondisplay = (getResources().getString(R.string.purchased));             
                    else if (weaponpowercheck > 0)weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
                    // Ring power is a float shown as a percentage with two decimals: item 0.15 and
                    // player 0.05 give "10.00%". String.format uses the default locale, so the
                    // decimal separator may be a comma.
                    ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
                    if (ringpowercheck == 0) ringdisplay = (getResources().getString(R.string.purchased));                
                    else if (ringpowercheck > 0)ringdisplay = String.format("%.2f", (ItemRingPower*100) - (currentPlayer.getCurrentRingPower() * 100)) + "%";
                    pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
                    if (pendantpowercheck == 0) pendantdisplay = (getResources().getString(R.string.purchased));                
                    else if (pendantpowercheck > 0)pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
                    armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
                    if (armorpowercheck == 0) armordisplay = (getResources().getString(R.string.purchased));                
                    else if (armorpowercheck > 0)armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
              
                    // Rebuilt in full after every purchase, so all four rows reflect the player's
                    // current gear, not only the item just bought.
                    EquimentStat.setText((getResources().getString(R.string.shopitem1info))
                                    + weapondisplay + "\n" + (getResources().getString(R.string.shopitem2info))+ringdisplay
                                    + "\n" + (getResources().getString(R.string.shopitem3info))+pendantdisplay+ "\n" 
                                    + (getResources().getString(R.string.shopitem4info))+armordisplay);
                    EquimentStat.setScaleCenter(0, 0);
                    EquimentStat.setPosition(280f, 250f);
                    
                }else if (currentPlayer.getCurrentWeaponPower() == ItemWeaponPower){
                    RominaText.setText(getResources().getString(R.string.shopownitem));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);                   
                }else if (currentPlayer.getCurrentCoins() < ItemWeaponCost){
                    RominaText.setText(getResources().getString(R.string.shopnomoney));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                }
                break;
                case 2://RING BUY BUTTON
             if ((currentPlayer.getCurrentCoins() >= ItemRingCost)&&(currentPlayer.getCurrentRingPower() < ItemRingPower)){
                    
                    // COIN SOUND EFFECT
                    battlesfxplayer.setFile(coinURI);
                    battlesfxplayer.play();
                    battlesfxplayer.setVolume(0.7f);
                    
                    RominaText.setText(getResources().getString(R.string.shopthanks));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
           
                    currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins() - ItemRingCost);
                    currentPlayer.setCurrentRingName(ItemRingName);
                    currentPlayer.setCurrentRingPower(ItemRingPower);
                    saveItems();
                    
                    AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
                    AvailableCoins.setPosition(225f, 139f);
                    
                    weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
                    if (weaponpowercheck == 0) weapondisplay = (getResources().getString(R.string.purchased));             
                    else if (weaponpowercheck > 0)weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
                    ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
                    if (ringpowercheck == 0) ringdisplay = (getResources().getString(R.string.purchased));                
                    else if (ringpowercheck > 0)ringdisplay = String.format("%.2f", (ItemRingPower*100) - (currentPlayer.getCurrentRingPower() * 100)) + "%";
                    pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
                    if (pendantpowercheck == 0) pendantdisplay = (getResources().getString(R.string.purchased));                
                    else if (pendantpowercheck > 0)pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
                    armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
                    if (armorpowercheck == 0) armordisplay = (getResources().getString(R.string.purchased));                
                    else if (armorpowercheck > 0)armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
              
                  EquimentStat.setText((getResources().getString(R.string.shopitem1info))
                                    + weapondisplay + "\n" + (getResources().getString(R.string.shopitem2info))+ringdisplay
                                    + "\n" + (getResources().getString(R.string.shopitem3info))+pendantdisplay+ "\n" 
                                    + (getResources().getString(R.string.shopitem4info))+armordisplay);
                    EquimentStat.setScaleCenter(0, 0);
                    EquimentStat.setPosition(280f, 250f);
                    
                }else if (currentPlayer.getCurrentRingPower() == ItemRingPower){
                    RominaText.setText(getResources().getString(R.string.shopownitem));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);                 
                }else if (currentPlayer.getCurrentCoins() < ItemRingCost){
                    RominaText.setText(getResources().getString(R.string.shopnomoney));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                }          
                break;
                case 3://PENDANT BUY BUTTON
            if ((currentPlayer.getCurrentCoins() >= ItemPendantCost)&&(currentPlayer.getCurrentPendantPower() < ItemPendantPower)){
                    
                    // COIN SOUND EFFECT
                    battlesfxplayer.setFile(coinURI);
                    battlesfxplayer.play();
                    battlesfxplayer.setVolume(0.7f);
                    
                    RominaText.setText(getResources().getString(R.string.shopthanks));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
              
                    currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins() - ItemPendantCost);
                    currentPlayer.setCurrentPendantName(ItemPendantName);
                    currentPlayer.setCurrentPendantPower(ItemPendantPower);
                    saveItems();
           
                    AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
                    AvailableCoins.setPosition(225f, 139f);

                    weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
                    if (weaponpowercheck == 0) weapondisplay = (getResources().getString(R.string.purchased));             
                    else if (weaponpowercheck > 0)weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
                    ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
                    if (ringpowercheck == 0) ringdisplay = (getResources().getString(R.string.purchased));                
                    else if (ringpowercheck > 0)ringdisplay = String.format("%.2f", (ItemRingPower*100) - (currentPlayer.getCurrentRingPower() * 100)) + "%";
                    pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
                    if (pendantpowercheck == 0) pendantdisplay = (getResources().getString(R.string.purchased));                
                    else if (pendantpowercheck > 0)pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
                    armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
                    if (armorpowercheck == 0) armordisplay = (getResources().getString(R.string.purchased));                
                    else if (armorpowercheck > 0)armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
              
                  EquimentStat.setText((getResources().getString(R.string.shopitem1info))
                                    + weapondisplay + "\n" + (getResources().getString(R.string.shopitem2info))+ringdisplay
                                    + "\n" + (getResources().getString(R.string.shopitem3info))+pendantdisplay+ "\n" 
                                    + (getResources().getString(R.string.shopitem4info))+armordisplay);
                    EquimentStat.setScaleCenter(0, 0);
                    EquimentStat.setPosition(280f, 250f);
                    
                }else if (currentPlayer.getCurrentPendantPower() == ItemPendantPower){
                    RominaText.setText(getResources().getString(R.string.shopownitem));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                }else if (currentPlayer.getCurrentCoins() < ItemPendantCost){
                    RominaText.setText(getResources().getString(R.string.shopnomoney));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                }
                break;
                case 4://ARMOR BUY BUTTON
            if ((currentPlayer.getCurrentCoins() >= ItemArmorCost)&&(currentPlayer.getCurrentArmorPower() < ItemArmorPower)){
                    
                    // COIN SOUND EFFECT
                    battlesfxplayer.setFile(coinURI);
                    battlesfxplayer.play();
                    battlesfxplayer.setVolume(0.7f);
                    
                    RominaText.setText(getResources().getString(R.string.shopthanks));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
             
                    currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins() - ItemArmorCost);
                    currentPlayer.setCurrentArmorName(ItemArmorName);
                    currentPlayer.setCurrentArmorPower(ItemArmorPower);
                    saveItems();
                    
                    AvailableCoins.setText(""+currentPlayer.getCurrentCoins());
                    AvailableCoins.setPosition(225f, 139f);
  
                    weaponpowercheck = ItemWeaponPower - currentPlayer.getCurrentWeaponPower();
                    if (weaponpowercheck == 0) weapondisplay = (getResources().getString(R.string.purchased));             
                    else if (weaponpowercheck > 0)weapondisplay = Integer.toString(ItemWeaponPower - currentPlayer.getCurrentWeaponPower());
                    ringpowercheck = ItemRingPower - currentPlayer.getCurrentRingPower();
                    if (ringpowercheck == 0) ringdisplay = (getResources().getString(R.string.purchased));                
                    else if (ringpowercheck > 0)ringdisplay = String.format("%.2f", (ItemRingPower*100) - (currentPlayer.getCurrentRingPower() * 100)) + "%";
                    pendantpowercheck = ItemPendantPower - currentPlayer.getCurrentPendantPower();
                    if (pendantpowercheck == 0) pendantdisplay = (getResources().getString(R.string.purchased));                
                    else if (pendantpowercheck > 0)pendantdisplay = Integer.toString(ItemPendantPower - currentPlayer.getCurrentPendantPower());
                    armorpowercheck = ItemArmorPower - currentPlayer.getCurrentArmorPower();
                    if (armorpowercheck == 0) armordisplay = (getResources().getString(R.string.purchased));                
                    else if (armorpowercheck > 0)armordisplay = Integer.toString(ItemArmorPower - currentPlayer.getCurrentArmorPower());
              
                  EquimentStat.setText((getResources().getString(R.string.shopitem1info))
                                    + weapondisplay + "\n" + (getResources().getString(R.string.shopitem2info))+ringdisplay
                                    + "\n" + (getResources().getString(R.string.shopitem3info))+pendantdisplay+ "\n" 
                                    + (getResources().getString(R.string.shopitem4info))+armordisplay);
                    EquimentStat.setScaleCenter(0, 0);
                    EquimentStat.setPosition(280f, 250f);
                    
                }else if (currentPlayer.getCurrentArmorPower() == ItemArmorPower){
                    RominaText.setText(getResources().getString(R.string.shopownitem));
                    RominaText.setScaleCenter(0, 0);
                    RominaText.setPosition(18f, 28f);
                    }else if (currentPlayer.getCurrentCoins() < ItemArmorCost){
                        RominaText.setText(getResources().getString(R.string.shopnomoney));
                        RominaText.setScaleCenter(0, 0);
                        RominaText.setPosition(18f, 28f);
                    }
                break;
            default:
                break;
                }
        }
        /**
         * Shared by all four attacks. It holds whatever the latest RammingChargeUpgrades,
         * TechUpgrades, DefendUpgrades or CowardUpgrades call set. The call for the chosen attack
         * must therefore run before AttackPurchaseMethod, or another attack's price is charged.
         */
        private int UpgradeCost;
        private void AttackPurchaseMethod(int chosenAttack){
            switch (chosenAttack){                   
            case 1://RAMMING CHARGE
                // Rank is capped at 6. At the cap, or when gems are short, nothing is charged,
                // shown, saved or played.
                if ((tempGems >= UpgradeCost) && (ramrank < 6)){
                 
                 tempGems -= UpgradeCost;
                 // The gem text changes only after a charge.
                 gemstext.setText(""+tempGems);
                 gemstext.setScaleCenter(0, 0);
                 gemstext.setPosition(420f, 260f);
                 
                 if (ramrank < 6){ramrank++;} 
                 // The marker grows 24 units per rank, so rank 6 gives a width of 144.
                 attack1rankmarker.setWidth(ramrank*24);
                 // Both copies go back to the player before saveItems, so it runs with the new
                 // rank and gem count.
                 currentPlayer.setCurrentRamRank(ramrank);
                 currentPlayer.setCurrentGems(tempGems);
                 
                 saveItems();
                 
                 // Runs after the rank increment, so it shows the next rank's texts and sets
                 // UpgradeCost for the next step. For example, going from rank 2 to 3 sets the
                 // cost to 3.
                 RammingChargeUpgrades();
                                  
                 //UPGRADE SOUND EFFECT
                 battlesfxplayer.setFile(upgradeURI);
                 battlesfxplayer.play();
                 battlesfxplayer.setVolume(0.7f);
                }
                break;                  
            case 2://TECHNICAL ATTACK
                if ((tempGems >= UpgradeCost) && (techrank < 6)){
                 
                 tempGems -= UpgradeCost;
                 gemstext.setText(""+tempGems);
                 gemstext.setScaleCenter(0, 0);
                 gemstext.setPosition(420f, 260f);
                 
                 if (techrank < 6){techrank++;}          
                 attack2rankmarker.setWidth(techrank*24);
                 currentPlayer.setCurrentTechRank(techrank);
                 currentPlayer.setCurrentGems(tempGems);
                 saveItems();
                 TechUpgrades();  
                
                 //UPGRADE SOUND EFFECT
                 battlesfxplayer.setFile(upgradeURI);
                 battlesfxplayer.play();
                 battlesfxplayer.setVolume(0.7f);
                }
                break;     
            case 3://DEFENSIVE ATTACK
                if ((tempGems >= UpgradeCost) && (defendrank < 6)){
                    
                 tempGems -= UpgradeCost;
                 gemstext.setText(""+tempGems);
                 gemstext.setScaleCenter(0, 0);
                 gemstext.setPosition(420f, 260f);
                 
                 if (defendrank < 6){defendrank++;}          
                 attack3rankmarker.setWidth(defendrank*24);
                 currentPlayer.setCurrentDefendRank(defendrank);
                 currentPlayer.setCurrentGems(tempGems);
                 saveItems();
                 DefendUpgrades();   
                      
                 //UPGRADE SOUND EFFECT
                 battlesfxplayer.setFile(upgradeURI);
                 battlesfxplayer.play();
                 battlesfxplayer.setVolume(0.7f);
                }
                break;  
            case 4://COWARD ATTACK
                if ((tempGems >= UpgradeCost) && (cowardrank < 6)){
                 
                 tempGems -= UpgradeCost;
                 gemstext.setText(""+tempGems);
                 gemstext.setScaleCenter(0, 0);
                 gemstext.setPosition(420f, 260f);
                 
                 if (cowardrank < 6){cowardrank++;}          
                 attack4rankmarker.setWidth(cowardrank*24);
                 currentPlayer.setCurrentCowardRank(cowardrank);
                 currentPlayer.setCurrentGems(tempGems);
                 saveItems();
                 CowardUpgrades();      
                   
                 //UPGRADE SOUND EFFECT
                 battlesfxplayer.setFile(upgradeURI);
                 battlesfxplayer.play();
                 battlesfxplayer.setVolume(0.7f);
                }
                break;   
            default:    
                break;
            }
        }
    
        private void RammingChargeUpgrades(){// RAMMING ATTACK
            switch (ramrank){
            case 0:
                attackinfo.setText(getResources().getString(R.string.attackram1));
                attackinfostats.setText(getResources().getString(R.string.attackram1a));         
                // Cost by current rank is 0→1, 1→2, 2→2, 3→3, 4→3 and 5→4. Raising an attack from
                // 0 to the cap of 6 costs 15 gems in total.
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
            case 6:// max rank: the upgrade cost is left unchanged
                attackinfo.setText(getResources().getString(R.string.attackmaxrank));
                attackinfostats.setText(getResources().getString(R.string.attackram7a));  
                break;
            // Ranks outside 0 to 6 change neither the texts nor UpgradeCost, but the texts are
            // still repositioned below.
            default:
                break;
            }
            // Runs for every rank, so both texts are placed at the same spot after each setText.
            attackinfo.setScaleCenter(0, 0);
            attackinfo.setPosition(270f, 88f);
            attackinfostats.setScaleCenter(0, 0);
            attackinfostats.setPosition(270f, 160f);          
        }
        }
