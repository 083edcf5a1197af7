package com.DrariVan.BioSwordSaga;

import static com.DrariVan.BioSwordSaga.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Intent;

/**
 * The two tutorials, as Map 1's opening dialog hands them in: the lesson plays by itself, and
 * Skip, or the continue strip once it has come in, marks the tutorial done and returns to Map 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class TutorialTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Player player = Player.getPlayer();
	private GameDriver driver;

	@Before
	public void setUp() {
		// The map the tutorial returns to: node 0 of map 1, before the first fight.
		player.setCurrentMap1Node(0);
		player.setCurrentLevel(0);
		player.setCurrentShopVisit(0);
		player.setTutorialCompleted(0);
		driver = new GameDriver();
	}

	@Test
	public void theLessonPlaysByItselfUntilItsContinueStripLeadsBackToTheMap() {
		driver.start(new Intent(app, Tutorial.class));
		driver.run(0.4);
		assertTrue(driver.screen(), driver.shows("text \"" + text(R.string.tutorialtype2) + "\""));
		driver.awaitShowsInGameTime(text(R.string.tutorialstring1), 3);
		// the continue strip has not come in yet
		driver.tap(240, 290);
		assertTrue(driver.activity() instanceof Tutorial);
		assertEquals(0, player.getTutorialCompleted());

		// about 27 s in, the legend of the four moves stands and the continue strip comes in
		driver.awaitShowsInGameTime("text \"" + text(R.string.tutorialcontinue) + "\"", 30);
		for (int header : new int[] {R.string.attack_header2, R.string.attack_header3, R.string.attack_header4,
				R.string.attack_header5}) {
			assertTrue(driver.screen(), driver.shows("text \"" + text(header) + "\""));
		}
		driver.tap(240, 290);
		assertTrue(driver.runUntil(Map1A.class, 2) instanceof Map1A);
		assertEquals(1, player.getTutorialCompleted());
	}

	@Test
	public void aSecondTapOnSkipEndsTheLessonOnlyOnce() {
		driver.start(new Intent(app, Tutorial.class));
		driver.run(0.4);
		driver.awaitShowsInGameTime(text(R.string.tutorialstring1), 3);
		assertNotNull(driver.tapForActivity(385, 18, 0.5)); // Skip
		assertNull(driver.tapForActivity(385, 18, 0.5));
	}

	@Test
	public void skipEndsTheBasicLessonAtOnce() {
		driver.start(new Intent(app, TutorialBasic.class));
		driver.run(0.4);
		assertTrue(driver.screen(), driver.shows("text \"" + text(R.string.tutorialtype1) + "\""));
		driver.awaitShowsInGameTime(text(R.string.tutorialstring1), 3);
		driver.tap(385, 18); // Skip
		assertTrue(driver.runUntil(Map1A.class, 2) instanceof Map1A);
		assertEquals(1, player.getTutorialCompleted());
	}

}
