package com.DrariVan.BioSwordSaga;

import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class SplashAnimated extends SimpleBaseGameActivity  {
    private Camera mCamera;

    private volatile Scene scene;
    private Sprite splashbackground;

    // Splash background Texture
    private BitmapTextureAtlas msplashBackgroundTexture;
    private ITextureRegion msplashBackgroundTextureRegion;
    private VertexBufferObjectManager vbo;

    // Timer on how long the splash should be displayed (milliseconds)
    private int SPLASH_DISPLAY_TIME = 1100;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // All placement uses this 480x320 space; FillResolutionPolicy stretches it to the whole
        // screen regardless of aspect ratio.
        this.mCamera = new Camera(0, 0, 480,320);

        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
                new FillResolutionPolicy(),this.mCamera);
        return engineOptions;
    }

    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {

        // Caps the engine at 45 updates per second.
        final Engine e = new LimitedFPSEngine(pEngineOptions, 45);
        return e;

    }

    @Override
    protected void onCreateResources() {
        // Set the splashscreen. Note: The path for the access is that  /assets/gfx/splashscreen.jpg
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // The image is placed at 0,0, so it must fit within 720x490; RGB_565 keeps no alpha, which
        // a jpg does not need.
        this.msplashBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 720, 490, BitmapTextureFormat.RGB_565, TextureOptions.BILINEAR);
        this.msplashBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.msplashBackgroundTexture, this, "splashscreen.jpg", 0, 0);
        this.msplashBackgroundTexture.load();
        this.vbo = this.getVertexBufferObjectManager();


    }

    @Override
    protected Scene onCreateScene() {
        // Set a black backgroung, place the sprite with splash screen and specify a scale to fit it properly
        this.scene = new Scene();
        this.scene.setBackground(new Background(0.0f, 0.0f, 0.0f));

        this.splashbackground = new Sprite(0, 0,this.msplashBackgroundTextureRegion,this.vbo);
        // Scaling about the top-left corner keeps the sprite anchored at 0,0; scaling about its
        // centre would shift it and leave a border.
        this.splashbackground.setScaleCenter(0,0);
        // An image filling the 720x490 atlas becomes about 482x328 at 0.67, just covering the
        // 480x320 camera.
        this.splashbackground.setScale(0.67f);
        this.scene.attachChild(this.splashbackground);
        return this.scene;

        }


    public void onLoadComplete() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delay counts from onCreate, not from when the scene first appears, and the task runs
        // on the Timer's own thread after SPLASH_DISPLAY_TIME (1100 ms).
        final Timer splashTimer = new Timer();
        splashTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Start the next activity
                Intent mainIntent = new Intent().setClass(SplashAnimated.this, MainMenu.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SplashAnimated.this.startActivity(mainIntent);

                // Unload splash screen associated objects
                unloadSplashResources();

                // Set transition
                overridePendingTransition(R.anim.blendscreenin, R.anim.blendscreenout);

                // Close the activity so the user won't able to go back this
                // activity pressing Back button
                SplashAnimated.this.finish();

                // Let the Timer's thread end once the task has run
                splashTimer.cancel();
            }
        }, SPLASH_DISPLAY_TIME);

    }

    // Do nothing... user cannot cancel splash screen with back press
    public void onBackPressed() {

    }

// Unload splash screen associated objects
  public void unloadSplashResources (){
      // The scene is hidden first so the sprite is not drawn once its texture is unloaded.
      final Scene currentScene = this.scene;
      if (currentScene != null) {
          currentScene.setVisible(false);
      }
      this.getEngine().getTextureManager().unloadTexture(this.msplashBackgroundTexture);

  }

    public void onPause() {
        super.onPause();

    }

}
