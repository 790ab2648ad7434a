package com.rentevo.bs09lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Exhibition ("Normal") games played from the start with the README's keys. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class ExhibitionTest {

	// From the main menu: game-start, Normal, New game, then every setup screen with OK.
	private static final String NEW_GAME = "OK DOWN OK OK OK OK OK OK OK OK OK OK";
	private static final String CHEAT = "5 6 8 3 3";

	// Starts the game with sound off, goes to the main menu and presses the keys from there.
	private static GameDriver start(String keys) throws Exception {
		GameDriver game = new GameDriver();
		game.waitFrames(45);
		play(game, "BACK OK " + keys);
		return game;
	}

	private static void play(GameDriver game, String keys) throws Exception {
		for (String key : keys.split(" ")) {
			game.press(Play.code(key));
			game.waitFrames(25);
		}
	}

	@Test
	public void aGamePlayedToItsResultCountsTheWinAndDeletesTheSavedGame() throws Exception {
		GameDriver game = start(CHEAT + " " + NEW_GAME);
		assertEquals("CBBGGameRun state=24", game.view());
		assertTrue(game.activity().getFileStreamPath("n_game.dat").exists());
		// the user bats first: 1 gives the away side a run, 2 ends each of the 18 half-innings
		play(game, "OK 1 2" + " OK 2".repeat(17) + " OK");
		assertEquals("CBBGGameRun state=25", game.view());
		COption saved = new COption();
		assertTrue(saved.Load());
		assertEquals(1, saved.GetNormalWin());
		assertEquals(0, saved.GetNormalLose());
		for (String name : new String[] {"n_game.dat", "n_e_a.dat", "n_e_h.dat"}) {
			assertFalse(name, game.activity().getFileStreamPath(name).exists());
		}
		play(game, "OK");
		assertEquals("CBBGMenuRun state=4", game.view());
		game.stop();
	}

	@Test
	public void continueRestoresTheLastScoreBoard() throws Exception {
		GameDriver game = start(CHEAT + " " + NEW_GAME);
		// a run in the top of the first, then the in-game menu's "main menu"
		play(game, "OK 1 2 OK STAR DOWN DOWN DOWN OK");
		assertEquals("CBBGMenuRun state=3", game.view());
		game.stop();
		// a new start; game-start row 0 goes on with the mode last played
		game = start("OK OK");
		assertEquals("CBBGGameRun state=24", game.view());
		CBBGPlayData data = CBBGStatic.GetPlayData();
		assertEquals(0, data.Inn());
		assertEquals(1, data.GetAttacker());
		assertEquals(1, data.GetTotalScore((byte) 0));
		game.stop();
	}

	@Test
	public void aSubstitutionSwapsTheBatter() throws Exception {
		GameDriver game = start(NEW_GAME + " OK");
		CBBGGameRun match = (CBBGGameRun) game.runnable();
		assertEquals(86, match.m_pAttEntryMgr.GetCurBatterData().GetIdx());
		// the bench list, its second batter
		play(game, "POUND DOWN OK");
		assertEquals("CBBGGameRun state=14", game.view());
		assertEquals(96, match.m_pAttEntryMgr.GetCurBatterData().GetIdx());
		game.stop();
	}
}
