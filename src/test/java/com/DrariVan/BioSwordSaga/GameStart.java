package com.DrariVan.BioSwordSaga;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: runs the game from its launcher activity and prints what each screen shows after
 * each input. Inputs come from the system property "inputs", e.g.
 * mvn -q test -Dtest=GameStart -Dinputs="wait 2; tap 240 140; wait 1"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GameStart {

	@Test
	public void play() throws Exception {
		final GameDriver driver = new GameDriver();
		driver.launch();
		driver.play(System.getProperty("inputs", "wait 2"), System.out);
	}
}
