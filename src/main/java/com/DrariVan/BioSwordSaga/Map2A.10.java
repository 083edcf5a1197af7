package com.DrariVan.BioSwordSaga;

import android.net.Uri;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class Map2A extends SimpleBaseGameActivity
        implements MenuScene.IOnMenuItemClickListener {
    private VertexBufferObjectManager vbo;
    private Sprite mapbackground, scoreheader, exitinv, battle1Rank, battle2Rank, battle3Rank,
            battle4Rank, battle5Rank, battle6Rank, battle7Rank, quitheader, quitbackground;
    private Rectangle textBacking;
    private Player currentPlayer = Player.getPlayer();
    private BoundCamera mBoundChaseCamera;
    private ITextureRegion headerRegion;
    private ITextureRegion yesButtonRegion;
    private ITextureRegion noButtonRegion;
    private Scene mMainScene;
    private ITextureRegion mMapMenuBGTextureRegion;
    private Font mFont;
    private Font mFont2;
    private ITextureRegion mScoreRankATextureRegion;
    private ITextureRegion mScoreRankBTextureRegion;
    private ITextureRegion mScoreRankCTextureRegion;
    protected MenuScene mScoreScene;
    protected MenuScene mQuitMenuScene;
    private Uri menuswish;

    private int scorenode1;
    private int scorenode2;
    private int scorenode3;
    private int scorenode4;
    private int scorenode5;
    private int scorenode6;
    private int scorenode7;

    private int soundstatus = 0;

    private int exit;
    DTypeMediaPlayer battlemusicplayer = DTypeMediaPlayer.getInstanceMusic();
    DTypeMediaPlayer battlesfxplayer = DTypeMediaPlayer.getInstanceSfx();

    /**
     * Builds the score overlay for nodes 8 to 14. It is shown as a child scene of mMainScene, and
     * its exit button removes it with clearChildScene().
     */
    protected void createScoreRecordScene() {
        mScoreScene = new MenuScene(this.mBoundChaseCamera);
        // The menu scene draws no background of its own; the full-size map sprite attached next
        // serves as the backdrop.
        mScoreScene.setBackgroundEnabled(false);

        mapbackground = new Sprite(0, 0, mMapMenuBGTextureRegion, vbo);
        mScoreScene.attachChild(mapbackground);

        scoreheader = new Sprite(0, 0, headerRegion, vbo);
        // Scaling about (0, 0) keeps the sprite's top-left corner in place. Without it the 0.8
        // scale would shrink it toward its centre and pull it off the top-left edge.
        scoreheader.setScaleCenter(0, 0);
        scoreheader.setScale(.8f);
        mScoreScene.attachChild(scoreheader);

        final Text invtext = new Text(10, 9, mFont2,
                this.getResources().getString(R.string.mapheaderscore), new TextOptions(
                HorizontalAlign.LEFT), vbo);
        invtext.setScaleCenter(0, 0);
        invtext.setScale(.8f);
        mScoreScene.attachChild(invtext);

        Text enemynames1 = new Text(10, 78, mFont, (this.getResources()
                .getString(R.string.bio8_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio9_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio10_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio11_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio12_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio13_name)) + "\n\n"
                + (this.getResources().getString(R.string.bio14_name)),
                new TextOptions(HorizontalAlign.LEFT),
                vbo);
        enemynames1.setScaleCenter(0, 0);
        enemynames1.setScale(.75f);
        enemynames1.setColor(0, 0, 0);
        mScoreScene.attachChild(enemynames1);

        // This translucent strip spans y 50 to 75, ending just above the name column at 78. It is
        // attached before score1 so the label draws over it.
        Rectangle scorebacking = new Rectangle(0, 50, 500, 25, vbo);
        scorebacking.setColor(0, 0, 0);
        scorebacking.setAlpha(0.5f);
        mScoreScene.attachChild(scorebacking);

        Text score1 = new Text(190, 55, mFont, this.getResources().getString(
                R.string.mapmenuscore), new TextOptions(HorizontalAlign.LEFT),
                vbo);
        score1.setScaleCenter(0, 0);
        score1.setScale(.75f);
        mScoreScene.attachChild(score1);
        // Rows appear one per battle node from 8 to 14. Each row shows only once the player's
        // level has passed that node's number, so level 8 shows just the node 8 row. Each row is
        // 31 pixels below the last, starting at y 76: row 3 is at 76 + 2*31 = 138.
        if (currentPlayer.getCurrentLevel() > 7){
            scorenode1 = currentPlayer.getCurrentNode8Score();
            // The rating is expected to be 1, 2 or 3 here, mapping to rank A, B or C. The sprite
            // is used right after these checks with no other branch assigning it.
            if (currentPlayer.getCurrentNode8Rating() == 3) {
                battle1Rank = new Sprite(264, 76, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode8Rating() == 2) {
                battle1Rank = new Sprite(264, 76, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode8Rating() == 1) {
                battle1Rank = new Sprite(264, 76, mScoreRankCTextureRegion, vbo);
            }
            battle1Rank.setScaleCenter(0, 0);
            battle1Rank.setScale(.3f);
            mScoreScene.attachChild(battle1Rank);
        }

        if (currentPlayer.getCurrentLevel() > 8){
            scorenode2 = currentPlayer.getCurrentNode9Score();
            if (currentPlayer.getCurrentNode9Rating() == 3) {
                battle2Rank = new Sprite(264, 107, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode9Rating() == 2) {
                battle2Rank = new Sprite(264, 107, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode9Rating() == 1) {
                battle2Rank = new Sprite(264, 107, mScoreRankCTextureRegion, vbo);
            }
            battle2Rank.setScaleCenter(0, 0);
            battle2Rank.setScale(.3f);
            mScoreScene.attachChild(battle2Rank);
        }

        if (currentPlayer.getCurrentLevel() > 9){
            scorenode3 = currentPlayer.getCurrentNode10Score();
            if (currentPlayer.getCurrentNode10Rating() == 3) {
                battle3Rank = new Sprite(264, 138, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode10Rating() == 2) {
                battle3Rank = new Sprite(264, 138, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode10Rating() == 1) {
                battle3Rank = new Sprite(264, 138, mScoreRankCTextureRegion, vbo);
            }
            battle3Rank.setScaleCenter(0, 0);
            battle3Rank.setScale(.3f);
            mScoreScene.attachChild(battle3Rank);
        }

        if (currentPlayer.getCurrentLevel() > 10){
            scorenode4 = currentPlayer.getCurrentNode11Score();
            if (currentPlayer.getCurrentNode11Rating() == 3) {
                battle4Rank = new Sprite(264, 169, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode11Rating() == 2) {
                battle4Rank = new Sprite(264, 169, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode11Rating() == 1) {
                battle4Rank = new Sprite(264, 169, mScoreRankCTextureRegion, vbo);
            }
            battle4Rank.setScaleCenter(0, 0);
            battle4Rank.setScale(.3f);
            mScoreScene.attachChild(battle4Rank);
        }

        if (currentPlayer.getCurrentLevel()> 11){
            scorenode5 = currentPlayer.getCurrentNode12Score();
            if (currentPlayer.getCurrentNode12Rating() == 3) {
                battle5Rank = new Sprite(264, 200, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode12Rating() == 2) {
                battle5Rank = new Sprite(264, 200, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode12Rating() == 1) {
                battle5Rank = new Sprite(264, 200, mScoreRankCTextureRegion, vbo);
            }
            battle5Rank.setScaleCenter(0, 0);
            battle5Rank.setScale(.3f);
            mScoreScene.attachChild(battle5Rank);
        }

        if (currentPlayer.getCurrentLevel() > 12){
            scorenode6 = currentPlayer.getCurrentNode13Score();
            if (currentPlayer.getCurrentNode13Rating() == 3) {
                battle6Rank = new Sprite(264, 231, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode13Rating() == 2) {
                battle6Rank = new Sprite(264, 231, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode13Rating() == 1) {
                battle6Rank = new Sprite(264, 231, mScoreRankCTextureRegion, vbo);
            }
            battle6Rank.setScaleCenter(0, 0);
            battle6Rank.setScale(.3f);
            mScoreScene.attachChild(battle6Rank);
        }

        if (currentPlayer.getCurrentLevel() > 13){
            scorenode7 = currentPlayer.getCurrentNode14Score();
            if (currentPlayer.getCurrentNode14Rating() == 3) {
                battle7Rank = new Sprite(264, 262, mScoreRankATextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode14Rating() == 2) {
                battle7Rank = new Sprite(264, 262, mScoreRankBTextureRegion, vbo);
            }
            if (currentPlayer.getCurrentNode14Rating() == 1) {
                battle7Rank = new Sprite(264, 262, mScoreRankCTextureRegion, vbo);
            }
            battle7Rank.setScaleCenter(0, 0);
            battle7Rank.setScale(.3f);
            mScoreScene.attachChild(battle7Rank);
        }

        // The scores use the same "\n\n" spacing, starting y, font and 0.75 scale as enemynames1
        // so each score sits on its enemy's line. Rows for nodes not yet reached print 0, the int
        // field default, because their score is only read past the level check.
        Text enemyscores1 = new Text(210, 78, mFont, scorenode1 + "\n\n" + scorenode2 + "\n\n" + scorenode3 + "\n\n" + scorenode4 + "\n\n" + scorenode5 + "\n\n" + scorenode6 + "\n\n" + scorenode7,
                new TextOptions(HorizontalAlign.LEFT),
                vbo);
        enemyscores1.setScaleCenter(0, 0);
        enemyscores1.setScale(.75f);
        enemyscores1.setColor(0, 0, 0);
        mScoreScene.attachChild(enemyscores1);

        exitinv = new Sprite(400, 255, noButtonRegion, vbo) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    // Acts on release only, so a touch that starts here and is dragged off still
                    // fires when lifted.
                    case TouchEvent.ACTION_UP:
                        exit = 0;
                        // Closing goes through the main scene because this overlay is its child
                        // scene.
                        mMainScene.clearChildScene();
                        battlesfxplayer.setFile(menuswish);
                        battlesfxplayer.play();
                        break;
                }
                // Returning true for every action, not just ACTION_UP, consumes the whole gesture,
                // so DOWN and MOVE do not reach anything underneath.
                return true;
            }
        };
        exitinv.setScaleCenter(0, 0);
        exitinv.setScale(.65f);
        mScoreScene.attachChild(exitinv);
        // Without this registration onAreaTouched is never called. The buttons are sprites, not
        // menu items, so the menu click listener does not see them.
        mScoreScene.registerTouchArea(exitinv);

        mScoreScene.buildAnimations();
        mScoreScene.setBackgroundEnabled(false);

        mScoreScene.setOnMenuItemClickListener(this);
    }

    /**
     * Builds the quit-confirmation overlay. Yes ends the activity, and No returns to the scene
     * beneath.
     */
    protected void createQuitMenuScene() {
        mQuitMenuScene = new MenuScene(this.mBoundChaseCamera);
        mQuitMenuScene.setBackgroundEnabled(false);

        quitbackground = new Sprite(0, 0, mMapMenuBGTextureRegion, vbo);
        mQuitMenuScene.attachChild(quitbackground);

        quitheader = new Sprite(0, 0, headerRegion, vbo);
        quitheader.setScaleCenter(0, 0);
        quitheader.setScale(.8f);
        mQuitMenuScene.attachChild(quitheader);

        final Text quittertext = new Text(20, 9, mFont2,
                this.getResources().getString(R.string.quitgame), new TextOptions(
                HorizontalAlign.LEFT), vbo);
        quittertext.setScaleCenter(0, 0);
        quittertext.setScale(.8f);
        mQuitMenuScene.attachChild(quittertext);

        // Attached before the buttons so they draw on top of the darkened panel.
        textBacking = new Rectangle(-5, 65, 500, 230, vbo);
        textBacking.setColor(0, 0, 0);
        textBacking.setAlpha(0.6f);
        mQuitMenuScene.attachChild(textBacking);

        Sprite quityes = new Sprite(100, 130, yesButtonRegion, vbo) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_UP:
                        // Music is stopped and unloaded before finish() so playback does not
                        // outlive the activity.
                        battlemusicplayer.stopAndUnload();
                        soundstatus = 1;

                        // Resources are released before finish() while this touch handler still
                        // runs on the live scene.
                        unloadMap1Resources();
                        finish();
                        break;
                }
                return true;
            }
        };
        quityes.setScale(.8f);
        mQuitMenuScene.registerTouchArea(quityes);
        mQuitMenuScene.attachChild(quityes);

        Sprite quitno = new Sprite(280, 130, noButtonRegion, vbo) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_UP:
                        exit = 0;

                        // back() closes this menu scene and returns to its parent.
                        // buildAnimations() then resets its layout for the next time it opens.
                        mQuitMenuScene.back();
                        mQuitMenuScene.buildAnimations();
                        exit = 0;

                        break;
                }
                return true;
            }
        };
        quitno.setScale(.8f);
        mQuitMenuScene.registerTouchArea(quitno);
        mQuitMenuScene.attachChild(quitno);

        mQuitMenuScene.buildAnimations();
        mQuitMenuScene.setBackgroundEnabled(false);

        mQuitMenuScene.setOnMenuItemClickListener(this);
    }
}
