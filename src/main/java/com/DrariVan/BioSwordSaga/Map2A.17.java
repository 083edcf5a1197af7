package com.DrariVan.BioSwordSaga;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Map2A extends SimpleBaseGameActivity implements
		MenuScene.IOnMenuItemClickListener
					{
	
	/* tech, defend, coward upgrades
	* ranks go from 0 up to 6, the max rank, where no upgrade cost is set.
	*/
	private int UpgradeCost;
	/**
	 * These ranks are copied from currentPlayer once, when the activity object is built, so a
	 * later rank change is not seen here until these fields are reassigned.
	 */
	private int techrank = currentPlayer.getCurrentTechRank(), defendrank = currentPlayer.getCurrentDefendRank(), cowardrank = currentPlayer.getCurrentCowardRank();
	
	private Text   attackinfo, attackinfostats;
	
	
	/*switch case for all the different labels: sets the description, stats text
	 * and upgrade cost for the current rank.
	 */
	private void TechUpgrades(){
		// Costs run 1, 2, 2, 3, 3, 4 from rank 0 to 5, so reaching rank 6 from 0 costs 15 in
		// total. A rank outside 0 to 6 matches no case and leaves both texts and UpgradeCost as
		// they were.
		switch(techrank){
		case 0:
			attackinfo.setText(this.getResources().getString(R.string.attacktech1));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech1a));
			UpgradeCost = 1;
			break;
		case 1:
			attackinfo.setText(this.getResources().getString(R.string.attacktech2));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech2a));
			UpgradeCost = 2;
			break;
		case 2:
			attackinfo.setText(this.getResources().getString(R.string.attacktech3));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech3a));
			UpgradeCost = 2;
			break;
		case 3:
			attackinfo.setText(this.getResources().getString(R.string.attacktech4));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech4a));
			UpgradeCost = 3;
			break;
		case 4:
			attackinfo.setText(this.getResources().getString(R.string.attacktech5));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech5a));
			UpgradeCost = 3;
			break;
		case 5:
			attackinfo.setText(this.getResources().getString(R.string.attacktech6));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech6a));
			UpgradeCost = 4;
			break;
		case 6:
			// Rank 6 sets no cost, so UpgradeCost keeps whatever the last call left in it.
			attackinfo.setText(this.getResources().getString(R.string.attackmaxrank));
			attackinfostats.setText(this.getResources().getString(R.string.attacktech7a));
			break;
		}
		// Placement runs after every case, so both labels are anchored top-left at the same spot
		// whichever text was set.
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270,88);
		
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270,160);
	}

	/**
	 * Writes the same two labels and the same UpgradeCost as TechUpgrades, so whichever of the
	 * three methods ran last decides what is shown.
	 */
	private void DefendUpgrades(){
		switch(defendrank){
		case 0:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend1));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend1a));
			UpgradeCost = 1;
			break;
		case 1:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend2));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend2a));
			UpgradeCost = 2;
			break;
		case 2:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend3));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend3a));
			UpgradeCost = 2;
			break;
		case 3:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend4));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend4a));
			UpgradeCost = 3;
			break;
		case 4:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend5));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend5a));
			UpgradeCost = 3;
			break;
		case 5:
			attackinfo.setText(this.getResources().getString(R.string.attackdefend6));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend6a));
			UpgradeCost = 4;
			break;
		case 6:
			// The max-rank heading string is shared by all three categories; only the stats string
			// differs.
			attackinfo.setText(this.getResources().getString(R.string.attackmaxrank));
			attackinfostats.setText(this.getResources().getString(R.string.attackdefend7a));
			break;
		}
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270,88);
		
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270,160);
	}	
	
/**
 * Same rank-to-cost table as the tech and defend upgrades: 1, 2, 2, 3, 3, 4, and none at rank 6.
 */
private void CowardUpgrades(){
		
		switch(cowardrank){
		case 0:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward1));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward1a));
			UpgradeCost = 1;
			break;
		case 1:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward2));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward2a));
			UpgradeCost = 2;
			break;
		case 2:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward3));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward3a));
			UpgradeCost = 2;
			break;
		case 3:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward4));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward4a));
			UpgradeCost = 3;
			break;
		case 4:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward5));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward5a));
			UpgradeCost = 3;
			break;
		case 5:
			attackinfo.setText(this.getResources().getString(R.string.attackcoward6));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward6a));
			UpgradeCost = 4;
			break;
		case 6:
			attackinfo.setText(this.getResources().getString(R.string.attackmaxrank));
			attackinfostats.setText(this.getResources().getString(R.string.attackcoward7a));
			break;
		}
		attackinfo.setScaleCenter(0, 0);
		attackinfo.setPosition(270,88);
		
		attackinfostats.setScaleCenter(0, 0);
		attackinfostats.setPosition(270,160);
	}		
}
