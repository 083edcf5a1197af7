package com.DrariVan.BioSwordSaga;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Activity that handles menu clicks. The part shown fills one upgrade panel for the tech, defend
 * and coward lines.
 */
public class Map3A extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {

	// Upgrade cost and the player's current upgrade ranks
	private int UpgradeCost;
	/**
	 * Ranks are read once, when this activity object is created. Later rank changes are not seen
	 * here unless these fields are assigned again.
	 */
	private int techrank = currentPlayer.getCurrentTechRank();
	private int defendrank = currentPlayer.getCurrentDefendRank();
	private int cowardrank = currentPlayer.getCurrentCowardRank();

	// Text displays
	private Text attackinfo;
	private Text attackinfostats;
	

	// Change the text based on current rank and calculate cost
	private void TechUpgrades(){
	switch (techrank){

	case 0: 

		attackinfo.setText(getResources().getString(R.string.attacktech1));
		attackinfostats.setText(getResources().getString(R.string.attacktech1a));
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

	case 6: 

		// Rank 6 is the top rank and sets no cost.
		attackinfo.setText(getResources().getString(R.string.attackmaxrank));
		attackinfostats.setText(getResources().getString(R.string.attacktech7a));
		break;
	}
	// Scaling anchors at the top-left corner. The same spot is set again after every text change,
	// and the stats line sits 72 units below the title.
	attackinfo.setScaleCenter(0, 0);
	attackinfo.setPosition(270, 88);
	
	attackinfostats.setScaleCenter(0, 0);
	attackinfostats.setPosition(270, 160);

	}

	/**
	 * Uses the same cost table and layout as TechUpgrades and writes into the same two Text
	 * objects. Whichever of the three methods ran last decides what is shown.
	 */
	private void DefendUpgrades(){
	switch (defendrank){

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
	}
	attackinfo.setScaleCenter(0, 0);
	attackinfo.setPosition(270, 88);
	
	attackinfostats.setScaleCenter(0, 0);
	attackinfostats.setPosition(270, 160);
	}
	
	/**
	 * Same ranks, costs and layout again, for the coward line.
	 */
	private void CowardUpgrades(){
		switch (cowardrank){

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
		}
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270, 88);
		
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270, 160);
		}


}
