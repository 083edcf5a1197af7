package com.DrariVan.BioSwordSaga;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Intent;

/** The monster bios: the tile grid, a bio, and the way back to the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class BioScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final GameDriver driver = new GameDriver();

	@Before
	public void setUp() {
		Player.getPlayer().setCurrentLevel(0);
	}

	/** Taps tile 1..27 of the grid (7 columns 60 apart, rows 65 apart, scaled about their centres). */
	private void tapTile(final int tile) {
		driver.tap(64 + 60 * ((tile - 1) % 7), 69 + 65 * ((tile - 1) / 7));
	}

	private void assertShows(final int... ids) {
		final String screen = driver.screen();
		for (int id : ids) {
			assertTrue(screen, screen.contains(app.getString(id)));
		}
	}

	private boolean showsBio() {
		return driver.screen().contains("Height: ");
	}

	@Test
	public void bioOpensFromTheMenuAndBackLeadsToTheMainMenu() {
		driver.start(new Intent(app, MainMenu.class));
		driver.run(0.2).tap(240, 280);
		driver.runUntil(BioScreen.class, 5);
		assertShows(R.string.biometrics);

		tapTile(1);
		driver.run(0.7);
		assertShows(R.string.bio_deuelname, R.string.bio_deuelheight, R.string.bio_deuelweight, R.string.bio_deueltype,
				R.string.bio_deuelrandom);
		assertTrue(driver.screen().contains("text \"" + app.getString(R.string.bio_deuel).substring(0, 40)));
		assertTrue(driver.shows("sprite gfx/charportrait1.png"));

		// The on-screen back button returns to the grid.
		driver.tap(440, 282);
		assertShows(R.string.biometrics);
		assertFalse(showsBio());
		assertFalse(driver.shows("portrait"));

		tapTile(5);
		driver.run(0.7);
		assertShows(R.string.bio1_name, R.string.bio1_height, R.string.bio1_weight, R.string.bio1_type,
				R.string.bio1_randomfactheader);
		assertTrue(driver.shows("sprite gfx/enemyportrait1.png"));

		// The back key returns to the grid, and from the grid (once it has been up 1.5 s) to the menu.
		driver.back();
		assertFalse(showsBio());
		driver.run(1.0).back();
		assertTrue(driver.runUntil(MainMenu.class, 5) instanceof MainMenu);
	}

	@Test
	public void enemyTilesOpenOnlyUpToTheLevel() {
		// Level N opens enemy tiles 5..5+N; the character tiles 1..4 always open.
		final int[][] levelOpenNameShut = {{0, 5, R.string.bio1_name, 6}, {10, 15, R.string.bio10_name, 16},
				{19, 24, R.string.bio19_name, 25}, {20, 27, R.string.bio22_name, 0}};
		for (int[] check : levelOpenNameShut) {
			Player.getPlayer().setCurrentLevel(check[0]);
			driver.start(new Intent(app, BioScreen.class));
			driver.run(0.2);

			tapTile(4);
			assertShows(R.string.bio_rubyname);
			driver.back();

			tapTile(check[1]);
			assertShows(check[2]);
			driver.back();

			if (check[3] != 0) {
				tapTile(check[3]);
				assertFalse("level " + check[0] + " tile " + check[3], showsBio());
			}
		}
	}
}
