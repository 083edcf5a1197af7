package com.DrariVan.BioSwordSaga;

import static com.DrariVan.BioSwordSaga.GameDriver.setNode;
import static com.DrariVan.BioSwordSaga.GameDriver.text;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** TotalScore, started as CutScene4 starts it, over the node scores and ratings in the Player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class TotalScoreTest {

	private final Player player = Player.getPlayer();
	private GameDriver driver;

	@Before
	public void setUp() throws Exception {
		player.setCurrentDifficulty(1);
		// Node n scores 2^n, so a node left out of the sum, or counted twice, shows.
		for (int node = 1; node <= 23; node++) {
			setNode(node, "Score", 1 << node);
			setNode(node, "Rating", 3);
		}
		driver = new GameDriver();
	}

	@Test
	public void showsTheSumRatingAndTitleThenTheCreditsAndTheButtonOrBackReturnsToMainMenu() {
		driver.startNewTask(TotalScore.class);
		String screen = driver.screen();
		assertTrue(screen, screen.contains("text \"" + ((1 << 24) - 2) + "\""));
		assertTrue(screen, screen.contains("text \"100%\""));
		assertTrue(screen, screen.contains("text \"Hard\""));
		assertTrue(screen, screen.contains("text \"" + text(R.string.scoreprefix0) + "\""));

		driver.tap(440, 280).run(1.5);
		screen = driver.screen();
		assertTrue(screen, screen.contains("sprite gfx/credits_bg.jpg"));
		assertTrue(screen, screen.contains("text \"" + text(R.string.text_credits_text2).split("\n")[0]));
		assertTrue(screen, screen.contains("sprite gfx/subnext.png"));
		driver.tap(440, 280);
		assertTrue(driver.runUntil(MainMenu.class, 3) instanceof MainMenu);

		// Back, once the screen has settled, shows the credits with the button, then leaves.
		driver.startNewTask(TotalScore.class);
		driver.run(1.6).back();
		screen = driver.screen();
		assertTrue(screen, screen.contains("sprite gfx/credits_bg.jpg"));
		assertTrue(screen, screen.contains("sprite gfx/subnext.png"));
		driver.back();
		assertTrue(driver.runUntil(MainMenu.class, 3) instanceof MainMenu);
	}

	@Test
	public void eachRatingBandHasItsPercentageAndTitle() throws Exception {
		// Rating sums (out of 69) at both edges of each band, the percentage shown (one decimal)
		// and the title each must give.
		final String[][] bands = {{"69", "100", "0"}, {"68", "98.6", "1"}, {"66", "95.7", "1"}, {"65", "94.2", "2"},
				{"63", "91.3", "2"}, {"62", "89.9", "3"}, {"59", "85.5", "3"}, {"58", "84.1", "4"}, {"56", "81.2", "4"},
				{"55", "79.7", "5"}, {"52", "75.4", "5"}, {"51", "73.9", "6"}, {"49", "71", "6"}, {"48", "69.6", "7"},
				{"42", "60.9", "7"}, {"41", "59.4", "8"}, {"35", "50.7", "8"}, {"34", "49.3", "9"}, {"21", "30.4", "9"},
				{"20", "29", "10"}};
		for (final String[] band : bands) {
			int left = Integer.parseInt(band[0]);
			for (int node = 1; node <= 23; node++) {
				setNode(node, "Rating", Math.min(3, left));
				left -= Math.min(3, left);
			}
			driver.startNewTask(TotalScore.class);
			final String screen = driver.screen();
			final String title = text(R.string.class.getField("scoreprefix" + band[2]).getInt(null));
			assertTrue(band[0] + "\n" + screen, screen.contains("text \"" + band[1] + "%\""));
			assertTrue(band[0] + "\n" + screen, screen.contains("text \"" + title + "\""));
		}
	}

}
