package com.DrariVan.BioSwordSaga;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Tower extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	
    private Monster currentMonster;
	int MonsterSequence;
	int MonsterSequenceSpeed;
	int MonsterFrameA;
	int MonsterFrameB;
	private Text infotext;
	private Text notifymiss;
	private Text damageToPlayer;
	private Text damageToMonster;	
	private Rectangle mapcamera;
	private float mapY;
	private float damageX;
	private Text curse;
	private String MonsterGraphic;
	private float MonsterScale;
	int MonsterX;
	int MonsterY;
	int MonsterIMGX;
	int MonsterIMGY;
	public float MonsterR;
	public float MonsterG;
	public float MonsterB;
	// Monster Base Attributes:
	int MonsterMaxHitPoints;
	int MonsterHitPoints;
	int MonsterAttack;
	
	public void LoadMonsterStats(int node){
		// The round label is the battleround string followed by the node number, anchored at its
		// top left corner.
		infotext.setText(getResources().getString(R.string.battleround)+" "+node);
		infotext.setScaleCenter(0, 0);
		infotext.setPosition(60,140);
		
		//Camera Set for Menu properly:
		mapY = mapcamera.getY();
		// The previous Y of the map camera is saved in mapY before it is moved to the origin, so
		// the map position can be put back after the menu. Swapping these two lines would save 0
		// instead.
		mapcamera.setPosition(0, 0);
		
		// Stats grow linearly with the node. Node 1 gives 940 hit points and 165 attack, and node
		// 36 gives 2340 and 340. Max and current hit points start equal, so every fight begins at
		// full health.
		MonsterHitPoints=40*node+900;
		MonsterMaxHitPoints=40*node+900;
		MonsterAttack=5*node+160;
		// Sequence and sequence speed are the same for every node. Only the switch below varies
		// per node.
		MonsterSequence = 7;
		MonsterSequenceSpeed = 300;
		
		// Nodes 1 to 36 each get their own sheet, placement, scale and tint. Any other value,
		// including 0 or a negative node, falls to the default case. Hit points and attack still
		// scale with that node.
		switch (node) {
		
		case 1 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 30;
			MonsterGraphic = "enemy1sheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 800;
			MonsterIMGY = 500;
			MonsterR= 1.0f;
			MonsterG= 0.4f;
			MonsterB= 0.1f;
			break;	
		// Wherever a sheet is reused by more than one case, it keeps the same frame counts and
		// image size in each case. enemy5sheet is the only 3 by 3, 900 by 900 sheet. Change these
		// numbers together in every case that uses the file.
		case 2 :
			MonsterFrameA = 3;
			MonsterFrameB = 3;
			MonsterX = 90;
			MonsterY = 10;
			MonsterGraphic = "enemy5sheet.png";
			MonsterScale = 0.80f;
			MonsterIMGX = 900;
			MonsterIMGY = 900;
			MonsterR= 0.5f;
			MonsterG= 0.5f;
			MonsterB= 1.0f;
			break;	
		case 3 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 115;
			MonsterY = 35;
			MonsterGraphic = "enemyasheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 1.0f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;	
		case 4 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 40;
			MonsterGraphic = "enemydsheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.9f;
			MonsterG= 0.8f;
			MonsterB= 0.6f;
			break;	
		case 5 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 10;
			MonsterGraphic = "enemy16sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.5f;
			break;
		case 6 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 10;
			MonsterGraphic = "enemy8sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 1.0f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;
		case 7 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 0;
			MonsterGraphic = "enemy17sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.5f;
			MonsterB= 1.0f;
			break;	
		case 8 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 105;
			MonsterY = 30;
			MonsterGraphic = "enemy2sheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 1.0f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;	
		case 9 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 10;
			MonsterGraphic = "enemy7sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 1.0f;
			MonsterG= 0.5f;
			MonsterB= 1.0f;
			break;	
		case 10 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 60;
			MonsterGraphic = "enemyasheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.8f;
			MonsterG= 0.7f;
			MonsterB= 0.7f;
			break;	
		case 11 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 20;
			MonsterGraphic = "enemy18sheet.png";
			MonsterScale = 0.80f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.1f;
			MonsterB= 0.4f;
			break;	
		case 12 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 30;
			MonsterGraphic = "enemy3sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.9f;
			MonsterG= 0.4f;
			MonsterB= 0.1f;
			break;
		case 13 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 5;
			MonsterGraphic = "enemyesheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 0.6f;
			MonsterG= 0.6f;
			MonsterB= 0.8f;
			break;	
		case 14 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 60;
			MonsterGraphic = "enemy6sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.4f;
			MonsterG= 0.7f;
			MonsterB= 0.9f;
			break;	
		case 15 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 10;
			MonsterGraphic = "enemy10sheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 0.8f;
			MonsterG= 0.5f;
			MonsterB= 0.9f;
			break;
		case 16 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 0;
			MonsterGraphic = "enemy13sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.5f;
			break;	
		case 17 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 0;
			MonsterGraphic = "enemy17sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.5f;
			break;
		case 18 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 30;
			MonsterGraphic = "enemycsheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 700;
			MonsterR= 0.8f;
			MonsterG= 0.7f;
			MonsterB= 0.7f;
			break;
		case 19 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 30;
			MonsterGraphic = "enemy3sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.4f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;
		case 20 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 10;
			MonsterGraphic = "enemy11sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.6f;
			MonsterG= 0.5f;
			MonsterB= 0.9f;
			break;
		case 21 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 10;
			MonsterGraphic = "enemy12sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 0.5f;
			MonsterG= 0.6f;
			MonsterB= 1.0f;
			break;
		case 22 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 20;
			MonsterGraphic = "enemy14sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.4f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;
		case 23 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 30;
			MonsterGraphic = "enemybsheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.5f;
			break;
		case 24 :
			MonsterFrameA = 3;
			MonsterFrameB = 3;
			MonsterX = 90;
			MonsterY = 10;
			MonsterGraphic = "enemy5sheet.png";
			MonsterScale = 0.80f;
			MonsterIMGX = 900;
			MonsterIMGY = 900;
			MonsterR= 0.7f;
			MonsterG= 1.0f;
			MonsterB= 0.7f;
			break;
		case 25 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 40;
			MonsterGraphic = "enemy4sheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.4f;
			MonsterG= 1.0f;
			MonsterB= 1.0f;
			break;	
		case 26 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 20;
			MonsterGraphic = "enemy19sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 700;
			MonsterR= 1.0f;
			MonsterG= 0.5f;
			MonsterB= 0.35f;
			break;	
		case 27 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 0;
			MonsterGraphic = "enemy21sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.9f;
			MonsterG= 0.8f;
			MonsterB= 0.6f;
			break;
		case 28 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 100;
			MonsterY = 10;
			MonsterGraphic = "enemy20sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.45f;
			MonsterG= 0.75f;
			MonsterB= 0.65f;
			break;
		case 29 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 40;
			MonsterGraphic = "enemydsheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.5f;
			MonsterG= 0.9f;
			MonsterB= 0.5f;
			break;	
		case 30 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 90;
			MonsterY = 5;
			MonsterGraphic = "enemy22sheet.png";
			MonsterScale = 0.85f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 1.0f;
			MonsterG= 0.9f;
			MonsterB= 0.9f;
			break;	
		case 31 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 10;
			MonsterGraphic = "enemy15sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.9f;
			MonsterG= 0.8f;
			MonsterB= 0.6f;
			break;	
		case 32 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 30;
			MonsterGraphic = "enemybsheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 1000;
			MonsterIMGY = 500;
			MonsterR= 0.7f;
			MonsterG= 0.7f;
			MonsterB= 1.0f;
			break;
		case 33 :
			MonsterFrameA = 3;
			MonsterFrameB = 3;
			MonsterX = 90;
			MonsterY = 10;
			MonsterGraphic = "enemy5sheet.png";
			MonsterScale = 0.80f;
			MonsterIMGX = 900;
			MonsterIMGY = 900;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.7f;
			break;
		case 34 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 10;
			MonsterGraphic = "enemyfsheet.png";
			MonsterScale = 0.7f;
			MonsterIMGX = 1000;
			MonsterIMGY = 660;
			MonsterR= 0.4f;
			MonsterG= 1.0f;
			MonsterB= 0.4f;
			break;
		case 35 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 20;
			MonsterGraphic = "enemy9sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 1.0f;
			MonsterG= 0.7f;
			MonsterB= 0.5f;
			break;
		case 36 :
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 110;
			MonsterY = 20;
			MonsterGraphic = "enemy23sheet.png";
			MonsterScale = 0.8f;
			MonsterIMGX = 1000;
			MonsterIMGY = 600;
			MonsterR= 0.7f;
			MonsterG= 0.6f;
			MonsterB= 0.8f;
			break;
		default:
			MonsterFrameA = 4;
			MonsterFrameB = 2;
			MonsterX = 120;
			MonsterY = 40;
			MonsterGraphic = "enemy1sheet.png";
			MonsterScale = 0.75f;
			MonsterIMGX = 800;
			MonsterIMGY = 500;
			MonsterR= 0.5f;
			MonsterG= 0.5f;
			MonsterB= 0.5f;
			break;
		}	
		
		// Only hit points, attack, sequence and speed are passed to the Monster. Graphic,
		// position, scale, image size, frames and tint stay in the fields of this class.
		currentMonster = new Monster(MonsterHitPoints,MonsterAttack,MonsterSequence,MonsterSequenceSpeed);
		//Set Monster
		currentMonster.ResetMonster1();
	}
	
	// ===========================================================
	// Effects
	// ===========================================================
	
	public void showDamageToPlayer(float adjustment) {
		// The cast truncates toward zero, so 12.9 shows as 12 and -3.7 as -3.
		damageToPlayer.setText(""+(int)adjustment);
		// The width is read after setText, so the new number is centred about x = 240. For
		// example, a width of 40 gives x = 220. Reading it before setText would centre the
		// previous value.
		damageX = 240-damageToPlayer.getWidth()/2;
		// After a 0.8 s wait, the number rises from y 80 to 60 while fading to transparent over
		// 0.8 s.
		damageToPlayer.registerEntityModifier(
		new SequenceEntityModifier(
		new ParallelEntityModifier(new DelayModifier(0.8f)
		),new ParallelEntityModifier(
		new MoveModifier(0.8f, damageX, damageX, 80, 60),
		new AlphaModifier(0.8f, 1.0f, 0.0f)
		)));
	}
	
	public void showDamageToMonster(float adjustment) {
		damageToMonster.setText(""+(int)adjustment);
		damageX = 240-damageToMonster.getWidth()/2;
		// Same motion as the player's damage, but after a 1.0 s wait instead of 0.8 s.
		damageToMonster.registerEntityModifier(
		new SequenceEntityModifier(
		new ParallelEntityModifier(new DelayModifier(1.0f)
		),new ParallelEntityModifier(
		new MoveModifier(0.8f, damageX, damageX, 80, 60),
		new AlphaModifier(0.8f, 1.0f, 0.0f)
		)));
	}

	/**
	 * A null sprite is ignored. The detach runs under the engine lock so the scene is not changed
	 * while the engine thread is using it.
	 */
	private void removeAnimatedSprite(AnimatedSprite asprite)
	{
		if(asprite != null )
		{
			Engine engine = mEngine;
			final Engine.EngineLock engineLock = engine.getEngineLock();
			engineLock.lock();
			engine.getScene().detachChild(asprite);
			engineLock.unlock();
		}
	}
	
	public void notifyMiss(){
		// After 0.4 s the text jumps to y 130, centred on x = 240, then fades over 0.7 s and grows
		// to 1.6 times over 0.6 s. That step lasts as long as its longest part, 0.7 s. It then
		// moves to y -130, off the visible area. The centre uses the text width at the time of the
		// call.
		notifymiss.registerEntityModifier(
				new SequenceEntityModifier(
						new ParallelEntityModifier(new DelayModifier(0.4f)
						),new ParallelEntityModifier(
								new MoveModifier(0.1f, 240-this.notifymiss.getWidth()/2, 240-this.notifymiss.getWidth()/2, 130, 130),
								new AlphaModifier(0.7f, 1.0f, 0.0f),
								new ScaleModifier(0.6f, 1, 1.6f)
								),new ParallelEntityModifier(
										new MoveModifier(0.2f, 240-this.notifymiss.getWidth()/2, 240-this.notifymiss.getWidth()/2, -130, -130)
										)
								));
	}
	
	public void notifyCurse(){
		// Centred on x = 235 rather than 240. After 0.2 s the text rises from y 80 to 55 over 0.7
		// s, fades over 0.8 s and scales from 0.5 to 0.65, then is moved to y -130.
		curse.registerEntityModifier(
				new SequenceEntityModifier(
						new ParallelEntityModifier(new DelayModifier(0.2f)
						),new ParallelEntityModifier(
								new MoveModifier(0.7f, 235-this.curse.getWidth()/2, 235-this.curse.getWidth()/2, 80, 55),
								new AlphaModifier(0.8f, 1.0f, 0.0f),
								new ScaleModifier(0.8f, 0.5f, 0.65f)
								),new ParallelEntityModifier(
										new MoveModifier(0.2f, 235-this.curse.getWidth()/2, 235-this.curse.getWidth()/2, -130, -130)
										)
								));
	}

}
