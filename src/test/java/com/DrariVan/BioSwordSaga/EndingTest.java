/*
 * Drives the two ending scenes through GameDriver: CutScene3 is left by its next button or by back
 * for CutScene4, and CutScene4's dialog is stepped through before it goes to TotalScore. Each test
 * starts its scene with startNewTask, advances the simulated clock, and checks the shown texts and
 * sprites in the screen dump. SPEAKERS must stay in the order of ending1..ending18, since entry
 * line-1 is checked beside each line.
 */
package com.DrariVan.BioSwordSaga;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** CutScene3 and CutScene4, started as the last fight and CutScene3 start them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class EndingTest {

	// Speaker of each ending line, ending1..ending18.
	private static final String[] SPEAKERS = {"RUBY", "CHIEF BORGHARDT", "DEUEL", "ROMINA", "DEUEL", "ROMINA",
			"ROMINA", "DEUEL", "ROMINA", "ROMINA", "DEUEL", "ROMINA", "ROMINA", "DEUEL", "DEUEL", "ROMINA",
			"DEUEL", "ROMINA"};

	private GameDriver driver;

	@Before
	public void setUp() {
		driver = new GameDriver();
	}

	@Test
	public void cutScene3PlaysTheStoryAndNextOrBackGoesToCutScene4() {
		driver.startNewTask(CutScene3.class);
		driver.run(1.5);
		// No closing quote is matched, so only the opening line of the multi-line story has to
		// agree with the screen.
		assertTrue(driver.shows("text \"" + firstLine(R.string.cut3_text)));
		assertTrue(driver.shows("sprite gfx/subnext.png"));
		driver.tap(440, 280);
		assertTrue(driver.runUntil(CutScene4.class, 2) instanceof CutScene4);

		// A fresh start checks the back path apart from the next button.
		driver.startNewTask(CutScene3.class);
		driver.back();
		assertTrue(driver.runUntil(CutScene4.class, 2) instanceof CutScene4);
	}

	@Test
	public void eachTapOnTheDialogShowsTheNextEndingLineThenNextGoesToTotalScore() throws Exception {
		driver.startNewTask(CutScene4.class);
		for (int line = 1; line <= 18; line++) {
			if (line > 1) {
				driver.tap(200, 280);
			}
			final String screen = driver.screen();
			// Reflection finds R.string.endingN from the loop counter.
			final String text = RuntimeEnvironment.getApplication().getString(R.string.class.getField("ending" + line).getInt(null));
			assertTrue(line + "\n" + screen, screen.contains("text \"" + text + "\""));
			assertTrue(line + "\n" + screen, screen.contains("text \"" + SPEAKERS[line - 1] + "\""));
			assertFalse(screen, screen.contains("subnext.png"));
		}
		driver.tap(200, 280).run(2.2);
		assertTrue(driver.shows("text \"THE END\""));
		assertTrue(driver.shows("sprite gfx/subnext.png"));
		driver.tap(430, 270);
		assertTrue(driver.runUntil(TotalScore.class, 2) instanceof TotalScore);
	}

	@Test
	public void skipOrBackLeavesTheDialogForTotalScore() {
		driver.startNewTask(CutScene4.class);
		// The point near the top-left corner is the skip button.
		driver.tap(40, 25);
		assertTrue(driver.runUntil(TotalScore.class, 2) instanceof TotalScore);

		driver.startNewTask(CutScene4.class);
		driver.back();
		assertTrue(driver.runUntil(TotalScore.class, 2) instanceof TotalScore);
	}

	/**
	 * A string with no newline comes back whole.
	 */
	private static String firstLine(final int id) {
		return RuntimeEnvironment.getApplication().getString(id).split("\n")[0];
	}
}
