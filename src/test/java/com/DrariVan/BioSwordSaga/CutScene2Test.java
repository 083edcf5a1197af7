package com.DrariVan.BioSwordSaga;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Intent;

/** The second cut scene, started as CombatEngine2 starts it after the boss of node 14. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CutScene2Test {

	private GameDriver driver;

	@Before
	public void setUp() {
		driver = new GameDriver();
		driver.start(new Intent(RuntimeEnvironment.getApplication(), CutScene2.class));
	}

	/** The top of the story text on the screen, or 320 while it is below the screen. */
	private float storyTop() {
		final Matcher at = Pattern.compile("text \"Malgrave[^\\n]*\" at 15,(-?\\d+)").matcher(driver.screen());
		return at.find() ? Float.parseFloat(at.group(1)) : 320;
	}

	@Test
	public void theStoryRisesAndNextOpensMap3A() {
		final String screen = driver.screen();
		assertTrue(screen, screen.contains("sprite gfx/cut2.jpg at 0,0"));
		assertTrue(screen, screen.contains("sprite gfx/subnext.png"));
		driver.run(3);
		final float top = storyTop();
		assertTrue(driver.screen(), top < 310);
		// A tap on the picture only holds the scrolling story.
		driver.tap(100, 100);
		driver.run(1);
		assertTrue(driver.activity() instanceof CutScene2);
		assertTrue(storyTop() < top);

		driver.tap(440, 280);
		driver.runUntil(Map3A.class, 5);
		assertTrue(driver.activity() instanceof Map3A);
	}

	@Test
	public void backOpensMap3A() {
		driver.back();
		driver.runUntil(Map3A.class, 5);
		assertTrue(driver.activity() instanceof Map3A);
	}
}
