package com.DrariVan.BioSwordSaga;
import android.content.SharedPreferences;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class CombatEngine1 extends SimpleBaseGameActivity {


    private Scene scene;



    /** The four combat action buttons and the touch areas that trigger them. */

    private AnimatedSprite button1;
    private AnimatedSprite button2;
    private AnimatedSprite button3;
    private AnimatedSprite button4;
    /**
     * Indexed by SequenceSleeper2, so its order decides which button a sequence index lights.
     */
    private List<AnimatedSprite> buttons;
    private Rectangle touch1;
    private Rectangle touch2;
    private Rectangle touch3;
    private Rectangle touch4;

    /**
     * These are the health bars that update according to the player and monsters health. */
    public Rectangle mMonsterHealthBar;
    public Rectangle mPlayerHealthBar;

    /** Status icons for vulnerability, defense, crit boost and the cowardly state. */
    public Sprite vulnerableicon;
    public Sprite acboosticon;
    public Sprite techboosticon;
    public Sprite chickenicon;


    private Sprite pickmove;
    public int pickMoveLock;

    private AnimatedSprite enemy1;
    private Sprite quitbutton;
    private Font CE1Font;
    private Text playerleveltext;
    private Text remainingPlayerHP;
    private Text remainingMonsterHP;
    private VertexBufferObjectManager vbo;

    public Text scoretext;
    public int totalscore;
    public int updatescore;
    /**
     * A nonzero cooldown keeps the matching button dimmed and untouchable when moves are offered.
     */
    public int CowardlyCooldown;
    public int DefendCooldown;
    /**
     * Base display time in milliseconds for one highlighted button, shortened by 50 ms per
     * difficulty level.
     */
    int MonsterSequenceSpeed;



    public void LevelUpText() {
        // Each call creates and attaches a new Text.
        this.playerleveltext = new Text(30.0f,
                900.0f, this.CE1Font, getResources().getString(R.string.combatlevel) + this.currentPlayer.getCurrentLevel() + "!", new TextOptions(HorizontalAlign.LEFT), this.vbo);
        this.playerleveltext.setScaleCenter(0.0f, 0.0f);
        this.playerleveltext.setScale(0.7f);
        // Starts invisible at alpha 0. Scale 0.7 is applied around the top-left corner.
        this.playerleveltext.setAlpha(0.0f);
        this.scene.attachChild(this.playerleveltext);
    }

    /**
     * Runs only while pickMoveLock is 0 and sets it to 1, so later calls do nothing until
     * something clears the lock.
     */
    public void chooseattack() {
        if(this.pickMoveLock == 0) {
            this.pickMoveLock = 1;
            this.pickmove.setPosition(110.0f, 130.0f);
            this.pickmove.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new DelayModifier(1.2f)}), new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.5f, 1.7f, 1.3f), new AlphaModifier(0.5f, 0.0f, 1.0f)})}));
            buttonsoff();
            this.button1.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new DelayModifier(1.2f)}), new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.5f, 0.6f, 0.8f)})}));
            this.button2.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new DelayModifier(1.2f)}), new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.5f, 0.6f, 0.8f)})}));
            this.button3.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new DelayModifier(1.2f)}), new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.5f, 0.6f, 0.8f)})}));
            this.button4.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new DelayModifier(1.2f)}), new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.5f, 0.6f, 0.8f)})}));
            // The 550 ms timer makes the buttons touchable before their 1.2 s delayed grow
            // animation starts. Defend and cowardly stay dimmed and untouchable while their
            // cooldown is nonzero.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    CombatEngine1.this.button1on();
                    CombatEngine1.this.button2on();
                    // Frames 0 and 1 alternate every 100 ms in a loop, so available buttons blink.
                    CombatEngine1.this.button1.animate(new long[]{100, 100}, 0, 1, true);
                    CombatEngine1.this.button2.animate(new long[]{100, 100}, 0, 1, true);
                    if (CombatEngine1.this.DefendCooldown == 0) {
                        CombatEngine1.this.button3on();
                        CombatEngine1.this.button3.animate(new long[]{100, 100}, 0, 1, true);
                    } else {
                        CombatEngine1.this.defendoff();
                    }
                    if (CombatEngine1.this.CowardlyCooldown == 0) {
                        CombatEngine1.this.button4on();
                        CombatEngine1.this.button4.animate(new long[]{100,100}, 0, 1, true);
                    } else {
                        CombatEngine1.this.cowardoff();
                    }
                }
            }, 550);
        }
    }

    /**
     * Same as chooseattack, but the prompt and buttons animate at once with no 1.2 s delay.
     */
    public void chooseattackfast() {
        if(this.pickMoveLock == 0) {
            this.pickmove.setPosition(110.0f, 130.0f);
            this.pickMoveLock = 1;
            this.pickmove.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.5f, 1.7f, 1.3f), new AlphaModifier(0.5f, 0.0f, 1.0f)})}));
            buttonsoff();
            this.button1.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ScaleModifier(0.5f, 0.6f, 0.8f)}));
            this.button2.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ScaleModifier(0.5f, 0.6f, 0.8f)}));
            this.button3.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ScaleModifier(0.5f, 0.6f, 0.8f)}));
            this.button4.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ScaleModifier(0.5f, 0.6f, 0.8f)}));
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    CombatEngine1.this.button1on();
                    CombatEngine1.this.button2on();
                    CombatEngine1.this.button1.animate(new long[]{100, 100}, 0, 1, true);
                    CombatEngine1.this.button2.animate(new long[]{100, 100}, 0, 1, true);
                    if (CombatEngine1.this.DefendCooldown == 0) {
                        CombatEngine1.this.button3on();
                        CombatEngine1.this.button3.animate(new long[]{100, 100}, 0, 1, true);
                    } else {
                        CombatEngine1.this.defendoff();
                    }
                    if (CombatEngine1.this.CowardlyCooldown == 0) {
                        CombatEngine1.this.button4on();
                        CombatEngine1.this.button4.animate(new long[]{100, 100}, 0, 1, true);
                    } else {
                        CombatEngine1.this.cowardoff();
                    }
                }
            }, 550);
        }
    }

    public void resetMonster() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // Restarts the enemy's looping five-frame animation after 1 s. One cycle takes 5 x
                // 110 = 550 ms.
                CombatEngine1.this.enemy1.animate(new long[]{110, 110, 110, 110, 110}, 0, 4, true);
            }
        }, 1000);
    }

    public void removepickmove() {
        // Fades and grows the prompt over 0.2 s, then parks it at (110, 350). chooseattack moves
        // it back to (110, 130) before showing it again.
        this.pickmove.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.2f, 1.3f, 1.7f), new AlphaModifier(0.2f, 1.0f, 0.0f)}), new ParallelEntityModifier(new IEntityModifier[]{new MoveModifier(0.5f, 110.0f, 110.0f, 350.0f, 350.0f)})}));
        // Stops the blinking and leaves each button on frame 1.
        this.button1.stopAnimation(1);
        this.button2.stopAnimation(1);
        this.button3.stopAnimation(1);
        this.button4.stopAnimation(1);

    }

    public void chooseattackdone() {
        // Shrinks each button back from 0.8 to 0.6, then fades alpha from 0.4 to 1.0. Touch is
        // disabled right away, before the animation finishes.
        this.button1.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.3f, 0.8f, 0.6f)}), new AlphaModifier(0.3f, 0.4f, 1.0f)}));
        this.button2.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.3f, 0.8f, 0.6f)}), new AlphaModifier(0.3f, 0.4f, 1.0f)}));
        this.button3.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.3f, 0.8f, 0.6f)}), new AlphaModifier(0.3f, 0.4f, 1.0f)}));
        this.button4.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.3f, 0.8f, 0.6f)}), new AlphaModifier(0.3f, 0.4f, 1.0f)}));
        buttonsoff();
    }

    /**
     * Disables presses by moving the touch rectangles to (600, 750), away from the button layout,
     * instead of unregistering them. The button sprites stay where they are.
     */
    public void buttonsoff() {
        this.touch1.setPosition(600.0f, 750.0f);
        this.touch2.setPosition(600.0f, 750.0f);
        this.touch3.setPosition(600.0f, 750.0f);
        this.touch4.setPosition(600.0f, 750.0f);
    }

    public void button1off() {
        this.touch1.setPosition(600.0f, 650.0f);
    }

    public void button2off() {
        this.touch2.setPosition(600.0f, 750.0f);
    }

    public void button3off() {
        this.touch3.setPosition(600.0f, 750.0f);
    }

    public void button4off() {
        this.touch4.setPosition(600.0f, 750.0f);
    }

    public void quitbuttonoff() {
        // The touch-area list is changed on the update thread so it is not modified while the
        // engine dispatches touches.
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                CombatEngine1.this.scene.unregisterTouchArea(quitbutton);
            }
        });
    }

    public void quitbuttonon() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                CombatEngine1.this.scene.registerTouchArea(quitbutton);
            }
        });
    }

    /**
     * Restores the touch rectangles to their layout positions and resets every button to full
     * alpha and the resting scale of 0.6.
     */
    public void buttonson() {
        this.touch1.setPosition(145.0f, 0.0f);
        this.touch2.setPosition(355.0f, 60.0f);
        this.touch3.setPosition(145.0f, 200.0f);
        this.touch4.setPosition(0.0f, 60.0f);
        this.button1.setAlpha(1.0f);
        this.button2.setAlpha(1.0f);
        this.button3.setAlpha(1.0f);
        this.button4.setAlpha(1.0f);
        this.button1.setScale(0.6f);
        this.button2.setScale(0.6f);
        this.button3.setScale(0.6f);
        this.button4.setScale(0.6f);
    }

    public void button1on() {
        this.touch1.setPosition(145.0f, 0.0f);
        this.button1.setAlpha(1.0f);
    }

    public void button2on() {
        this.touch2.setPosition(355.0f, 60.0f);
        this.button2.setAlpha(1.0f);
    }

    public void button3on() {
        this.touch3.setPosition(145.0f, 205.0f);
        this.button3.setAlpha(1.0f);
    }

    public void button4on() {
        this.touch4.setPosition(0.0f, 60.0f);
        this.button4.setAlpha(1.0f);
    }

    /**
     * Modifiers are registered on the update thread. The one-shot fade-in and the looping 0.3 to
     * 0.4 scale pulse both run on the icon at the same time.
     */
    public void vulnerableUp() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                CombatEngine1.this.vulnerableicon.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.4f, 0.4f, 0.3f)}), new AlphaModifier(0.4f, 0.0f, 1.0f)}));
                CombatEngine1.this.vulnerableicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
            }
        });
    }

    /**
     * Dims to 0.2 and clears every modifier, which also stops the looping pulse.
     */
    public void vulnerableOff() {
        this.vulnerableicon.setAlpha(0.2f);
        this.vulnerableicon.clearEntityModifiers();
    }

    public void defendBoostUp() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                CombatEngine1.this.acboosticon.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.4f, 0.4f, 0.3f)}), new AlphaModifier(0.4f, 0.0f, 1.0f)}));
                CombatEngine1.this.acboosticon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
            }
        });
    }

    public void defendBoostOff() {
        this.acboosticon.setAlpha(0.2f);
        this.acboosticon.clearEntityModifiers();
    }

    public void critBoostUp() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                CombatEngine1.this.techboosticon.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.4f, 0.4f, 0.3f)}), new AlphaModifier(0.4f, 0.0f, 1.0f)}));
                CombatEngine1.this.techboosticon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
            }
        });
    }

    public void critBoostOff() {
        this.techboosticon.setAlpha(0.2f);
        this.techboosticon.clearEntityModifiers();
    }

    public void chickenOn() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                CombatEngine1.this.chickenicon.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ParallelEntityModifier(new IEntityModifier[]{new ScaleModifier(0.4f, 0.4f, 0.3f)}), new AlphaModifier(0.4f, 0.0f, 1.0f)}));
                CombatEngine1.this.chickenicon.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.4f, 0.3f, 0.4f)));
            }
        });
    }

    /**
     * Unlike the other status icons, this hides the icon fully at alpha 0 rather than dimming it
     * to 0.2.
     */
    public void chickenOff() {
        this.chickenicon.setAlpha(0.0f);
        this.chickenicon.clearEntityModifiers();
    }


    /**
     * Leaves the button visible at alpha 0.4 while its touch area is moved away.
     */
    public void defendoff() {
        this.button3.setAlpha(0.4f);
        button3off();
    }

    public void cowardoff() {
        this.button4.setAlpha(0.4f);
        button4off();
    }

    public void updatescore() {
        this.scoretext.setText(this.getResources().getString(R.string.combatscore) + "  " + this.totalscore);
        // Scaling around the top-left keeps the score anchored at (0, 0).
        this.scoretext.setScaleCenter(0.0f, 0.0f);
        this.scoretext.setPosition(0.0f, 0.0f);
    }

    private void removeSprite (final Sprite sprite) {
        if (sprite != null) {
            // Detaching under the engine lock keeps the update thread from walking the scene's
            // children while one is removed. A null argument is ignored.
            final Engine.EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            this.scene.detachChild(sprite);
            engineLock.unlock();
        }
    }

    private void removeObject (final Text text) {
        if (text != null) {
            final Engine.EngineLock engineLock = mEngine.getEngineLock();
            engineLock.lock();
            this.scene.detachChild(text);
            engineLock.unlock();
        }
    }

    private Battle1 currentBattle;
    private Player currentPlayer;
    private Monster currentMonster;

    public void updatePlayerHealth(float percentage) {
        // Width is 125 times percentage, so percentage is a fraction of full health. With 0.5 the
        // bar is 62.5 pixels wide and with 1.0 it is 125.
        final float mPixelsPerPercentRatio = 125;
        // Zero or negative hit points force a zero width, so the bar cannot take a negative width
        // when health drops below zero.
        if(currentPlayer.getHitPoints() <= 0)
            mPlayerHealthBar.setWidth(0);
        else if(currentPlayer.getHitPoints() > 0)
            mPlayerHealthBar.setWidth(mPixelsPerPercentRatio * percentage);
        // The label shows the raw hit points, which can be negative.
        remainingPlayerHP.setText(""+currentPlayer.getHitPoints());
    }

    public void updatePlayerMonster(float percentage) {
        final float mPixelsPerPercentRatio = 125;
        if(currentMonster.getHitPoints() <= 0)
            mMonsterHealthBar.setWidth(0);
        else if(currentMonster.getHitPoints() > 0)
            mMonsterHealthBar.setWidth(mPixelsPerPercentRatio * percentage);
        remainingMonsterHP.setText(""+currentMonster.getHitPoints());
    }

    private void resolveButtonPress(int button) {
        // A press counts as the player's move only while the battle is waiting for one. Otherwise
        // it is handed to the player as an added move against the current monster.
        if(currentBattle.getWaitingForButton()) {
            currentBattle.playerMove(button);
        }
        else {
            currentPlayer.addMove(button,currentMonster);
        }
    }

    private void SaveMap1Progress() {
        // commit() writes synchronously, so the caller waits until the values are stored.
        SharedPreferences settings = getSharedPreferences("BSS", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Level", currentPlayer.getCurrentLevel());
        editor.putInt("Coins", currentPlayer.getCurrentCoins());
        editor.putInt("Gems", currentPlayer.getCurrentGems());
        editor.putInt("TrueHitPoints", currentPlayer.getTrueHitPoints());
        editor.putInt("Map1CurrentNode", currentPlayer.getCurrentMap1Node());
        editor.putInt("TutComplete", currentPlayer.getTutorialCompleted());
        editor.putInt("DamageTaken", currentPlayer.getTotalDamageTaken());
        editor.putInt("DamageDealt", currentPlayer.getTotalDamageDealt());
        editor.putInt("Node1Score", currentPlayer.getCurrentNode1Score());
        editor.putInt("Node2Score", currentPlayer.getCurrentNode2Score());
        editor.putInt("Node3Score", currentPlayer.getCurrentNode3Score());
        editor.putInt("Node4Score", currentPlayer.getCurrentNode4Score());
        editor.putInt("Node5Score", currentPlayer.getCurrentNode5Score());
        editor.putInt("Node6Score", currentPlayer.getCurrentNode6Score());
        editor.putInt("Node7Score", currentPlayer.getCurrentNode7Score());
        editor.putInt("Node1Rating", currentPlayer.getCurrentNode1Rating());
        editor.putInt("Node2Rating", currentPlayer.getCurrentNode2Rating());
        editor.putInt("Node3Rating", currentPlayer.getCurrentNode3Rating());
        editor.putInt("Node4Rating", currentPlayer.getCurrentNode4Rating());
        editor.putInt("Node5Rating", currentPlayer.getCurrentNode5Rating());
        editor.putInt("Node6Rating", currentPlayer.getCurrentNode6Rating());
        editor.putInt("Node7Rating", currentPlayer.getCurrentNode7Rating());
        editor.putInt("Node23Rating", currentPlayer.getCurrentNode23Rating());
        // Commit the edits!
        editor.commit();
    }

    /**
     * Highlights the button at index number in buttons, so number must be from 0 to buttons.size()
     * - 1. Touch is disabled on all four buttons first, so presses are not taken while it plays.
     */
    public void SequenceSleeper2(final int number) {
        button1off();
        button2off();
        button3off();
        button4off();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Plays frames 2 and 3 once, holding frame 2 for MonsterSequenceSpeed minus 50 ms
                // per difficulty level and frame 3 for 50 ms. With a speed of 400 and difficulty
                // 3, frame 2 lasts 250 ms. The duration stays positive only while difficulty times
                // 50 is below MonsterSequenceSpeed.
                buttons.get(number).animate(new long[]{MonsterSequenceSpeed+(currentPlayer.getCurrentDifficulty()*-50), 50}, 2, 3, false);
                // Pulses the highlighted button from its resting scale of 0.6 up to 0.75 and back,
                // 0.2 s each way.
                buttons.get(number).registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{new ScaleModifier(0.2f,0.6f,0.75f), new ScaleModifier(0.2f,0.75f,0.6f)}));
                try {
                    Thread.sleep(MonsterSequenceSpeed+150+(currentPlayer.getCurrentDifficulty()*-50));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void MiniSleeper() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(900);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
