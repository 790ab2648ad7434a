package com.rentevo.bs09lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The activity paused and resumed, and ended and started again. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class LifecycleTest {

	@Test
	public void pauseThenResumeGoesOnWhereItStopped() throws Exception {
		GameDriver game = new GameDriver();
		game.toMainMenu();
		// the cursor on "Buy full version", which ends the game if the resuming key reaches it
		game.press(KeyEvent.KEYCODE_DPAD_DOWN);
		game.waitFrames(30);
		int[] before = buttons(game);

		game.pause();
		game.resume();
		game.waitFrames(10);
		// the resume screen's light field where the main menu has its blue back
		assertEquals(0xffa1d9fd, game.pixel(240, 700));

		game.press(KeyEvent.KEYCODE_DPAD_CENTER);
		game.waitFrames(10);
		assertEquals("CBBGMenuRun state=3", game.view());
		assertArrayEquals(before, buttons(game));
		game.stop();
	}

	@Test
	public void restartKeepsAChangedOptionAndASavedGame() throws Exception {
		GameDriver game = new GameDriver();
		game.toMainMenu();
		int difficulty = CBBGStatic.m_pcOption.GetDifficulty();
		// options: difficulty +1, back, up to "game start"; a new normal game through its setup
		game.keys(15, 20, 20, 20, 23, 22, 4, 19, 19, 19, 23, 20, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23);
		assertTrue(game.view().startsWith("CBBGGameRun"));
		game.stop();

		game = new GameDriver();
		game.toMainMenu();
		assertEquals((difficulty + 1) % 3, CBBGStatic.m_pcOption.GetDifficulty());
		// game start, normal, continue: the match, where no saved game gives the new game's setup
		game.keys(15, 23, 20, 23, 23);
		assertTrue(game.view().startsWith("CBBGGameRun"));
		game.stop();
	}

	// a point in each of the main menu's 8 buttons, which shows the cursor; the back moves
	private static int[] buttons(GameDriver game) {
		int[] px = new int[8];
		for (int i = 0; i < px.length; i++) {
			px[i] = game.pixel(172, 308 + 28 * i);
		}
		return px;
	}
}
