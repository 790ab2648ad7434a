/*
 * Plays from the title into an exhibition match, then turns vibration off through the in-game
 * menu's options. It checks that closing the options writes the change to the saved COption file.
 * It then leaves for the main menu and checks that the saved game file is still there.
 */
package com.rentevo.bs09lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The in-game menu (STAR) of an exhibition game. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class InGameMenuTest {

	/**
	 * 23, 20 and 22 are Android's D-pad centre, down and right key codes.
	 */
	private static final int OK = 23, DOWN = 20, RIGHT = 22, STAR = 45;

	@Test
	public void optionsAreSavedOnCloseAndMainMenuKeepsTheGame() throws Exception {
		GameDriver game = new GameDriver();
		game.waitFrames(45);
		game.press(OK);
		game.waitFrames(20);
		// title, game start, normal, new game, teams, sides, stadium, super players, lineups
		game.keys(30, OK, OK, DOWN, OK, OK, OK, OK, OK, OK, OK, OK, OK, OK);
		game.waitFrames(60);
		game.press(OK);
		game.waitFrames(30);
		assertEquals("CBBGGameRun state=14", game.view());
		// menu, options, vibration off, close
		game.keys(12, STAR, DOWN, DOWN, OK, DOWN, RIGHT, OK);
		COption saved = new COption();
		assertTrue(saved.Load());
		assertFalse(saved.m_bVib);
		// main menu
		game.keys(30, DOWN, OK);
		assertEquals("CBBGMenuRun state=3", game.view());
		// Leaving through the main-menu entry keeps n_game.dat, the file ExhibitionTest shows a
		// later Continue restoring the match from.
		assertTrue(Arrays.asList(game.activity().fileList()).contains("n_game.dat"));
		game.stop();
	}
}
