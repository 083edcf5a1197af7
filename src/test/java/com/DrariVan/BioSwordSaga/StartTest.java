/*
 * Launches the app through GameDriver and checks that the first activity is SplashAnimated drawing
 * gfx/splashscreen.jpg, then runs until MainMenu is current and checks that its New Game,
 * Continue, Help and Monster Bios labels are on screen.
 */
package com.DrariVan.BioSwordSaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class StartTest {

	@Test
	public void splashLeadsToTheMainMenu() {
		final GameDriver driver = new GameDriver();
		final SplashAnimated splash = (SplashAnimated) driver.launch();
		// The splash's 1.1 s timer may already have hidden its scene on a slow start.
		final Sprite splashImage = (Sprite) splash.getEngine().getScene().getChildByIndex(0);
		assertEquals("gfx/splashscreen.jpg", splashImage.getTextureRegion().getAssetPath());

		// Waits up to 5 s for the splash to hand over to MainMenu.
		driver.runUntil(MainMenu.class, 5);
		// A further 1.5 s passes before the four labels are checked on screen.
		driver.run(1.5);
		final String screen = driver.screen();
		for (String label : new String[] {"New Game", "Continue", "Help", "Monster Bios"}) {
			assertTrue(screen, screen.contains("text \"" + label + "\""));
		}
	}
}
