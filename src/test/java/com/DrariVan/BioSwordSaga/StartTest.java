package com.DrariVan.BioSwordSaga;

import static org.junit.Assert.assertTrue;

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
		assertTrue(driver.launch() instanceof SplashAnimated);
		assertTrue(driver.shows("sprite gfx/splashscreen.jpg at 0,0"));

		driver.runUntil(MainMenu.class, 5);
		driver.run(1.5);
		final String screen = driver.screen();
		for (String label : new String[] {"New Game", "Continue", "Help", "Monster Bios"}) {
			assertTrue(screen, screen.contains("text \"" + label + "\""));
		}
	}
}
