package com.DrariVan.BioSwordSaga;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Map1A extends SimpleBaseGameActivity  implements MenuScene.IOnMenuItemClickListener{
	
	private Text attackinfo;
	private Text attackinfostats;
	private int UpgradeCost;
	
	//Ranks
	
	private int techrank = currentPlayer.getCurrentTechRank();
	/**
	 * The rank fields are read from currentPlayer once, when this object is built. A rank change
	 * after that reaches the upgrade methods only if the field is assigned again.
	 */
	private int defendrank = currentPlayer.getCurrentDefendRank();
	private int cowardrank = currentPlayer.getCurrentCowardRank();

	/**
	 * This writes into the same two Text objects and the same UpgradeCost as the defend and coward
	 * methods, so whichever runs last decides what is shown. Both texts must exist before it is
	 * called.
	 */
	private void TechUpgrades()
	{
		switch(techrank)
		{
		case 0:
			attackinfo.setText(getResources().getString(R.string.attacktech1));
			attackinfostats.setText(getResources().getString(R.string.attacktech1a));
			// Costs rise 1, 2, 2, 3, 3, 4 through ranks 0 to 5, so going from rank 0 to the top
			// costs 15 in total.
			UpgradeCost = 1;
			break;
		case 1:
			attackinfo.setText(getResources().getString(R.string.attacktech2));
			attackinfostats.setText(getResources().getString(R.string.attacktech2a));
			UpgradeCost = 2;
			break;
		case 2:
			attackinfo.setText(getResources().getString(R.string.attacktech3));
			attackinfostats.setText(getResources().getString(R.string.attacktech3a));
			UpgradeCost = 2;
			break;
		case 3:
			attackinfo.setText(getResources().getString(R.string.attacktech4));
			attackinfostats.setText(getResources().getString(R.string.attacktech4a));
			UpgradeCost = 3;
			break;
		case 4:
			attackinfo.setText(getResources().getString(R.string.attacktech5));
			attackinfostats.setText(getResources().getString(R.string.attacktech5a));
			UpgradeCost = 3;
			break;
		case 5:
			attackinfo.setText(getResources().getString(R.string.attacktech6));
			attackinfostats.setText(getResources().getString(R.string.attacktech6a));
			UpgradeCost = 4;
			break;
		// Rank 6 is the top rank. It shows the max-rank text but leaves UpgradeCost as it was, so
		// the cost from an earlier call remains.
		case 6:
			attackinfo.setText(getResources().getString(R.string.attackmaxrank));
			attackinfostats.setText(getResources().getString(R.string.attacktech7a));
			break;
		// A rank outside 0 to 6 changes neither the texts nor the cost.
		default:
				break;
				}
		
		// The scale center is set to the top-left corner so that any scaling keeps the text
		// anchored at x 270. The info line sits at y 88 and the stats line at y 160.
		attackinfo.setScaleCenter(0,0);
		attackinfo.setPosition(270,88);
		attackinfostats.setScaleCenter(0,0);
		attackinfostats.setPosition(270,160);
		
	}
	
	/**
	 * This uses the same cost schedule and layout as the tech upgrades.
	 */
	private void DefendUpgrades()
	{
    	switch(defendrank)
    	{
    	case 0:
    		attackinfo.setText(getResources().getString(R.string.attackdefend1));
    		attackinfostats.setText(getResources().getString(R.string.attackdefend1a));
    		UpgradeCost = 1;
    		break;
    	case 1:
    		attackinfo.setText(getResources().getString(R.string.attackdefend2));
    		attackinfostats.setText(getResources().getString(R.string.attackdefend2a));
    		UpgradeCost = 2;
    		break;
    	case 2:
    		attackinfo.setText(getResources().getString(R.string.attackdefend3));
    		attackinfostats.setText(getResources().getString(R.string.attackdefend3a));
    		UpgradeCost = 2;
    		break;
    	case 3:
    		attackinfo.setText(getResources().getString(R.string.attackdefend4));
    		attackinfostats.setText(getResources().getString(R.string.attackdefend4a));
    		UpgradeCost = 3;
    		break;
    	case 4:
    		attackinfo.setText(getResources().getString(R.string.attackdefend5));
    		attackinfostats.setText(getResources().getString(R.string.attackdefend5a));
    		UpgradeCost = 3;
    		break;
    	case 5:
    		attackinfo.setText(getResources().getString(R.string.attackdefend6));
    		attackinfostats.setText(getResources().getString(R.string.attackdefend6a));
    		UpgradeCost = 4;
    		break;
    	case 6:
    		attackinfo.setText(getResources().getString(R.string.attackmaxrank));
    		attackinfostats.setText(getResources().getString(R.string.attackdefend7a));
    		break;
    	default:
    			break;
    	}
    	
    	attackinfo.setScaleCenter(0,0);
		attackinfo.setPosition(270,88);
		attackinfostats.setScaleCenter(0,0);
		attackinfostats.setPosition(270,160);
    }
	
	/**
	 * This uses the same cost schedule and layout as the tech upgrades.
	 */
	private void CowardUpgrades()
	{
    	switch(cowardrank)
    	{
    	case 0:
    		attackinfo.setText(getResources().getString(R.string.attackcoward1));
    		attackinfostats.setText(getResources().getString(R.string.attackcoward1a));
    		UpgradeCost = 1;
    		break;
    	case 1:
    		attackinfo.setText(getResources().getString(R.string.attackcoward2));
    		attackinfostats.setText(getResources().getString(R.string.attackcoward2a));
    		UpgradeCost = 2;
    		break;
    	case 2:
    		attackinfo.setText(getResources().getString(R.string.attackcoward3));
    		attackinfostats.setText(getResources().getString(R.string.attackcoward3a));
    		UpgradeCost = 2;
    		break;
    	case 3:
    		attackinfo.setText(getResources().getString(R.string.attackcoward4));
    		attackinfostats.setText(getResources().getString(R.string.attackcoward4a));
    		UpgradeCost = 3;
    		break;
    	case 4:
    		attackinfo.setText(getResources().getString(R.string.attackcoward5));
    		attackinfostats.setText(getResources().getString(R.string.attackcoward5a));
    		UpgradeCost = 3;
    		break;
    	case 5:
    		attackinfo.setText(getResources().getString(R.string.attackcoward6));
    		attackinfostats.setText(getResources().getString(R.string.attackcoward6a));
    		UpgradeCost = 4;
    		break;
    	case 6:
    		attackinfo.setText(getResources().getString(R.string.attackmaxrank));
    		attackinfostats.setText(getResources().getString(R.string.attackcoward7a));
    		break;
    	default:
    			break;
    	}
    	
    	attackinfo.setScaleCenter(0,0);
		attackinfo.setPosition(270,88);
		attackinfostats.setScaleCenter(0,0);
		attackinfostats.setPosition(270,160);
    }
}
