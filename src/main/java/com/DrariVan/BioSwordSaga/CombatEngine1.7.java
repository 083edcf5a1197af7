package com.DrariVan.BioSwordSaga;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Combat activity that holds the stats of the current fight in fields. LoadMonsterStats fills them
 * from the player's map node, LoadPlayerStat sets player attack and hit points from the level, and
 * LevelUpMethod applies the rewards after a win.
 */
public class CombatEngine1 extends SimpleBaseGameActivity {

	/*
	 * Loads the stats of the monster for the player's current map node and
	 * creates the monster used in the fight.
	 */
	public void LoadMonsterStats() {

		// Nodes are checked 1 to 11 in turn, and any other value, including 0 or a negative, falls
		// through to the final else branch. Every branch must assign every monster field, because
		// the fields live on the activity and a branch that skipped one would keep the previous
		// fight's value.
		if (currentPlayer.getCurrentMap1Node() == 1) {

			// Each node loads its own curse string. Node 7 uses bio5A, nodes 8 to 10 use A, B and
			// C, and node 11 uses bio7.
			cursewords = getResources().getString(R.string.bio1_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio1_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 65;
			// Both start equal, so every fight begins with the monster at full health. Only the
			// current value is handed to the Monster.
			MonsterMaxHitPoints = 65;

			// Monster Attack.
			MonsterAttack = 16;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio1_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 6;

			// Length of the monster attack sequence.
			MonsterSequence = 3;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 500;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.75f;

			// Monster Position X and Y.
			MonsterX = 120;
			// Position goes with MonsterScale, and nodes with larger or taller sheets sit at a
			// smaller Y.
			MonsterY = 40;

			// The hit sound effect
			MonsterSoundHit = "lighthitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy1sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy1";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait1.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			// These counts must match the layout of the sheet named in MonsterGraphic. Only the
			// 900 by 900 sheet used by nodes 5 and 7 takes 3 and 3, and every other node uses 4
			// and 2.
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio1_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio1_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio1_lose);

			// Monster image size.
			MonsterIMGX = 800;
			// Must match the pixel size of the sheet in MonsterGraphic. Nodes that share a sheet
			// also share these numbers.
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			// The Monster gets only hit points, attack, sequence length and sequence speed, so
			// these four must be assigned before this call. The other fields, such as max hit
			// points, coin drop, graphics and strings, stay on the activity and are not seen by
			// the Monster.
			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 2) {

			cursewords = getResources().getString(R.string.bio2_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio2_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 95;
			MonsterMaxHitPoints = 95;

			// Monster Attack.
			MonsterAttack = 21;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio2_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 10;

			// Length of the monster attack sequence.
			MonsterSequence = 3;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 400;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.8f;

			// Monster Position X and Y.
			MonsterX = 115;
			MonsterY = 35;

			// The hit sound effect
			MonsterSoundHit = "lighthitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy2sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy2";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait2.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio2_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio2_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio2_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 3) {

			cursewords = getResources().getString(R.string.bio3_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio3_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 140;
			MonsterMaxHitPoints = 140;

			// Monster Attack.
			MonsterAttack = 27;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio3_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 19;

			// Length of the monster attack sequence.
			MonsterSequence = 4;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 500;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.9f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 30;

			// The hit sound effect
			MonsterSoundHit = "heavyhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy3sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy3";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait3.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio3_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio3_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio3_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 4) {

			cursewords = getResources().getString(R.string.bio4_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio4_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 180;
			MonsterMaxHitPoints = 180;

			// Monster Attack.
			MonsterAttack = 34;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio4_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 23;

			// Length of the monster attack sequence.
			MonsterSequence = 4;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 450;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.7f;

			// Monster Position X and Y.
			MonsterX = 105;
			MonsterY = 30;

			// The hit sound effect
			MonsterSoundHit = "mediumhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy4sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy4";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait4.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio4_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio4_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio4_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 5) {

			cursewords = getResources().getString(R.string.bio5_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio5_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 250;
			MonsterMaxHitPoints = 250;

			// Monster Attack.
			MonsterAttack = 45;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio5_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 32;

			// Length of the monster attack sequence.
			MonsterSequence = 4;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 400;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.8f;

			// Monster Position X and Y.
			MonsterX = 90;
			MonsterY = 10;

			// The hit sound effect
			MonsterSoundHit = "lighthitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy5sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy5";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait5.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 3;
			MonsterFrameB = 3;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio5_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio5_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio5_lose);

			// Monster image size.
			MonsterIMGX = 900;
			MonsterIMGY = 900;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 6) {

			cursewords = getResources().getString(R.string.bio6_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio6_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 300;
			MonsterMaxHitPoints = 300;

			// Monster Attack.
			MonsterAttack = 52;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio6_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 35;

			// Length of the monster attack sequence.
			MonsterSequence = 5;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 500;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.8f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 60;

			// The hit sound effect
			MonsterSoundHit = "mediumhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy6sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy6";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait6.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio6_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio6_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio6_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 7) {

			// Node 7 shares node 5's name string, sheet, portrait, 3 by 3 frame counts and 900 by
			// 900 image size. It uses its own bio5A curse, intro and end texts and higher stats.
			// If node 5's sheet changes, node 7 changes with it.
			cursewords = getResources().getString(R.string.bio5A_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio5_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 440;
			MonsterMaxHitPoints = 440;

			// Monster Attack.
			MonsterAttack = 62;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio5A_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 15;

			// Length of the monster attack sequence.
			MonsterSequence = 5;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 400;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.9f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 10;

			// The hit sound effect
			MonsterSoundHit = "heavyhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy5sheet.png";

			// This is the Monster Speech
			MonsterVoice = "blank";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait5.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 3;
			MonsterFrameB = 3;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio5A_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio5A_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio5A_lose);

			// Monster image size.
			MonsterIMGX = 900;
			MonsterIMGY = 900;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 0;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 8) {

			// Nodes 8, 9 and 10 pair sheets enemydsheet, enemyasheet and enemybsheet with
			// portraits A, B and C. The letters do not match between sheet and portrait, so change
			// these pairs per node, not by letter.
			cursewords = getResources().getString(R.string.bioA_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bioA_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 450;
			MonsterMaxHitPoints = 450;

			// Monster Attack.
			MonsterAttack = 62;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bioA_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 15;

			// Length of the monster attack sequence.
			MonsterSequence = 5;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 300;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.75f;

			// Monster Position X and Y.
			MonsterX = 120;
			MonsterY = 40;

			// The hit sound effect
			MonsterSoundHit = "heavyhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemydsheet.png";

			// This is the Monster Speech
			MonsterVoice = "blank";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportraitA.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bioA_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bioA_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bioA_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 0;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 9) {

			cursewords = getResources().getString(R.string.bioB_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bioB_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 490;
			MonsterMaxHitPoints = 490;

			// Monster Attack.
			MonsterAttack = 66;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bioB_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 15;

			// Length of the monster attack sequence.
			MonsterSequence = 6;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 500;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.8f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 60;

			// The hit sound effect
			MonsterSoundHit = "mediumhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemyasheet.png";

			// This is the Monster Speech
			MonsterVoice = "blank";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportraitB.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bioB_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bioB_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bioB_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 0;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 10) {

			cursewords = getResources().getString(R.string.bioC_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bioC_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 520;
			MonsterMaxHitPoints = 520;

			// Monster Attack.
			MonsterAttack = 70;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bioC_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 15;

			// Length of the monster attack sequence.
			MonsterSequence = 6;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 400;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.9f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 30;

			// The hit sound effect
			MonsterSoundHit = "mediumhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemybsheet.png";

			// This is the Monster Speech
			MonsterVoice = "blank";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportraitC.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bioC_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bioC_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bioC_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 500;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 0;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else if (currentPlayer.getCurrentMap1Node() == 11) {

			// Node 11 is the one node for which LevelUpMethod does not move or pulse the shop
			// button.
			cursewords = getResources().getString(R.string.bio7_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio7_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 650;
			MonsterMaxHitPoints = 650;

			// Monster Attack.
			MonsterAttack = 80;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio7_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 15;

			// Length of the monster attack sequence.
			MonsterSequence = 6;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 400;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.9f;

			// Monster Position X and Y.
			MonsterX = 110;
			MonsterY = 10;

			// The hit sound effect
			MonsterSoundHit = "heavyhitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy7sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy7";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait7.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio7_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources().getString(R.string.bio7_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio7_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 600;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 1;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} else {

			// The fallback monster, with 1300 hit points and 270 attack, is used for every node
			// not listed above, not only for one node.
			cursewords = getResources().getString(R.string.bio23_curse);

			// Monster Name.
			MonsterName = getResources().getString(R.string.bio23_name);

			// Monster Hit Points, current and maximum.
			MonsterHitPoints = 1300;
			MonsterMaxHitPoints = 1300;

			// Monster Attack.
			MonsterAttack = 270;

			// This is the text string at the beginning of combat.
			MonsterIntro = getResources().getString(R.string.bio23_intro);

			// The coin drop is how much cash is given to the player for killing
			// the monster.
			MonsterCoinDrop = 50;

			// Length of the monster attack sequence.
			MonsterSequence = 7;

			// The speed of the monster attack sequence.
			MonsterSequenceSpeed = 300;

			// The Scaling of the Monster Graphic sprite
			MonsterScale = 0.8f;

			// Monster Position X and Y.
			MonsterX = 120;
			MonsterY = 10;

			// The hit sound effect
			MonsterSoundHit = "lighthitondeuel";

			// This is the graphic file used for the Monster.
			MonsterGraphic = "enemy23sheet.png";

			// This is the Monster Speech
			MonsterVoice = "enemy23";

			// The monster portrait Graphic
			MonsterPortrait = "enemyportrait23.png";

			// Frame counts of the monster sprite sheet.
			MonsterFrameA = 4;
			MonsterFrameB = 2;

			// Winning Statement.
			MonsterWin = getResources().getString(R.string.bio23_win);

			// Statement for a perfect win.
			MonsterWinPerfect = getResources()
					.getString(R.string.bio23_perfect);

			// If the player loses, what the Monster has to say about them
			MonsterLose = getResources().getString(R.string.bio23_lose);

			// Monster image size.
			MonsterIMGX = 1000;
			MonsterIMGY = 600;

			// The ability for the player to level up at the end of this fight
			LevelUpValid = 0;

			currentMonster = new Monster(MonsterHitPoints, MonsterAttack,
					MonsterSequence, MonsterSequenceSpeed);

		} // Monster Stat Conditional Statement END

		// Every branch, including the else, builds a new Monster just above, so currentMonster is
		// never null here. ResetMonster1 always runs on the monster created for this node.
		currentMonster.ResetMonster1();
	}

	/*
	 * Sets the player's attack and hit points from the player level.
	 */
	public void LoadPlayerStat() {
		// Player Attack and Player HP is determined by the player level switch
		// statement.
		switch (currentPlayer.getCurrentLevel()) {
		// Levels 0 to 15 add 2 attack and 20 hit points per level: attack is 10 + 2 * level, and
		// hit points are always 10 * attack. For example, level 7 gives 24 and 240. A level
		// outside 0 to 20 matches no case and leaves attack and true hit points unchanged.
		case 0:
			currentPlayer.setAttack(10);
			currentPlayer.setTrueHitPoints(100);
			break;
		case 1:
			currentPlayer.setAttack(12);
			currentPlayer.setTrueHitPoints(120);
			break;
		case 2:
			currentPlayer.setAttack(14);
			currentPlayer.setTrueHitPoints(140);
			break;
		case 3:
			currentPlayer.setAttack(16);
			currentPlayer.setTrueHitPoints(160);
			break;
		case 4:
			currentPlayer.setAttack(18);
			currentPlayer.setTrueHitPoints(180);
			break;
		case 5:
			currentPlayer.setAttack(20);
			currentPlayer.setTrueHitPoints(200);
			break;
		case 6:
			currentPlayer.setAttack(22);
			currentPlayer.setTrueHitPoints(220);
			break;
		case 7:
			currentPlayer.setAttack(24);
			currentPlayer.setTrueHitPoints(240);
			break;
		case 8:
			currentPlayer.setAttack(26);
			currentPlayer.setTrueHitPoints(260);
			break;
		case 9:
			currentPlayer.setAttack(28);
			currentPlayer.setTrueHitPoints(280);
			break;
		case 10:
			currentPlayer.setAttack(30);
			currentPlayer.setTrueHitPoints(300);
			break;
		case 11:
			currentPlayer.setAttack(32);
			currentPlayer.setTrueHitPoints(320);
			break;
		case 12:
			currentPlayer.setAttack(34);
			currentPlayer.setTrueHitPoints(340);
			break;
		case 13:
			currentPlayer.setAttack(36);
			currentPlayer.setTrueHitPoints(360);
			break;
		case 14:
			currentPlayer.setAttack(38);
			currentPlayer.setTrueHitPoints(380);
			break;
		case 15:
			currentPlayer.setAttack(40);
			currentPlayer.setTrueHitPoints(400);
			break;
		// From level 16 on, the step doubles to 4 attack and 40 hit points per level. Level 16 is
		// 44 and 440, and level 20 is 60 and 600.
		case 16:
			currentPlayer.setAttack(44);
			currentPlayer.setTrueHitPoints(440);
			break;
		case 17:
			currentPlayer.setAttack(48);
			currentPlayer.setTrueHitPoints(480);
			break;
		case 18:
			currentPlayer.setAttack(52);
			currentPlayer.setTrueHitPoints(520);
			break;
		case 19:
			currentPlayer.setAttack(56);
			currentPlayer.setTrueHitPoints(560);
			break;
		case 20:
			currentPlayer.setAttack(60);
			currentPlayer.setTrueHitPoints(600);
			break;

		}
	}

	/**
	 * Raises the level, pays the coin drop, sets the level-up flag, adds one gem and shows the
	 * shop button. The coins come from MonsterCoinDrop, so LoadMonsterStats must have run for this
	 * fight first. Nothing here caps the level, and levels above 20 match no case in
	 * LoadPlayerStat.
	 */
	public void LevelUpMethod() {

		// Advances player level by 1
		currentPlayer.setCurrentLevel(currentPlayer.getCurrentLevel() + 1);

		// Called after setCurrentLevel, so anything it reads through getCurrentLevel is already
		// the new level.
		currentPlayer.advanceLevel();

		// Player gets coins based on total defeated monster coin value
		currentPlayer.setCurrentCoins(currentPlayer.getCurrentCoins()
				+ MonsterCoinDrop);

		// Player Level Up statement
		levelupcheck = 1;
		// The flag is set before LevelUpText runs, so it is already 1 during that call. Nothing in
		// this class sets it back.
		LevelUpText();

		// Player earns a gem.
		currentPlayer.setCurrentGems(currentPlayer.getCurrentGems() + 1);

		// Move the shop button in and let it pulse, except on node 11.
		if (currentPlayer.getCurrentMap1Node() != 11) {

			// Nothing happens for 2.8 s, then the button moves for 1 s, and only then does the
			// pulse start. The pulse scales 0.7 to 0.6 and back, 0.4 s each way, so one cycle is
			// 0.8 s. The loop has no count and does not stop on its own, and pulsing starts 3.8 s
			// after this call.
			shopbutton.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(2.8f), new MoveModifier(1, 490, 390, 165,
							165), new LoopEntityModifier(
							new SequenceEntityModifier(new ScaleModifier(.4f,
									.7f, .6f), new ScaleModifier(.4f, .6f, .7f)))));
		}
	}

	// Monster and Player Stats variables
	int MonsterAttack;
	/**
	 * Overwritten by each call to LoadMonsterStats, and kept until the next call.
	 */
	int MonsterHitPoints;
	int MonsterMaxHitPoints;
	int MonsterSequence;
	/**
	 * Values used here range from 300 to 500, and the lower values go with the later nodes, except
	 * 500 on nodes 3, 6 and 9.
	 */
	int MonsterSequenceSpeed;
	private String MonsterLose;
	private String MonsterWin;
	private String MonsterIntro;
	private String MonsterWinPerfect;
	private String MonsterVoice;
	private String MonsterGraphic;
	private String MonsterPortrait;
	private int MonsterX;
	private int MonsterY;
	private float MonsterScale;
	/**
	 * Added to the player's coins in LevelUpMethod. It is never multiplied, so the full amount is
	 * paid once per call.
	 */
	private int MonsterCoinDrop;
	private String MonsterName;
	/**
	 * Set to 1 on nodes 1 to 6 and 11, and to 0 on nodes 7 to 10 and the fallback.
	 */
	private int LevelUpValid;
	private String MonsterSoundHit;
	private int MonsterFrameA;
	private int MonsterFrameB;
	private int MonsterIMGX;
	private int MonsterIMGY;
	private String cursewords;
	/**
	 * Public, and set to 1 only in LevelUpMethod.
	 */
	public int levelupcheck;

	// Defining Monster and Player objects used in the battle.
	private Monster currentMonster;
	/**
	 * Must be set before any method here runs, because all three read it first.
	 */
	private Player currentPlayer;
	/**
	 * Must be non-null before LevelUpMethod runs on any node other than 11.
	 */
	private Sprite shopbutton;

}
