/*
 * Drives each main-menu job from a fresh start. It checks the effect outside the screen: saved
 * files, the vibrator, the activity's intents and finishing, and log lines, as well as the view
 * state reached. Every test must begin with mainMenu, which creates the driver that the @After
 * method stops.
 */
package com.rentevo.bs09lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import java.util.Arrays;
import java.util.List;

import javax.microedition.MidpTestRunner;
import javax.microedition.android.MidpActivity;
import javax.microedition.lcdui.GameDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The main menu's jobs: options, data reset, help, about, hidden players, quit, market pages. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class MenusTest {

	/**
	 * Android key codes: D-pad centre, back, and the four D-pad directions.
	 */
	private static final int OK = 23, BACK = 4, UP = 19, DOWN = 20, LEFT = 21, RIGHT = 22;

	private GameDriver game;

	@After
	public void stop() throws Exception {
		game.stop();
	}

	/**
	 * Waits for the title, presses OK past it and OK again, and asserts state 3, the main menu, so
	 * each test starts from the same cursor position.
	 */
	private void mainMenu() throws Exception {
		game = new GameDriver();
		game.waitFrames(45);
		game.press(OK);
		game.waitFrames(20);
		keys(OK);
		assertEquals("CBBGMenuRun state=3", game.view());
	}

	private void keys(int... codes) throws Exception {
		game.keys(12, codes);
	}

	@Test
	public void optionsAreAppliedAndSavedOnBack() throws Exception {
		mainMenu();
		// The vibrator shadow records a 100 ms vibration, so the option change takes effect at
		// once, before BACK saves it.
		keys(DOWN, DOWN, DOWN, OK, RIGHT, DOWN, DOWN, OK, OK);
		assertEquals(100, shadowOf((Vibrator) game.activity().getSystemService(Context.VIBRATOR_SERVICE))
				.getMilliseconds());
		keys(BACK);
		assertEquals("CBBGMenuRun state=3", game.view());
		COption saved = new COption();
		assertTrue(saved.Load());
		assertEquals(2, saved.m_nDifficulty);
		// the pitch pattern in use is the hard table's
		CPitchPattern used = CPitchPattern.GetInstPtr();
		// The live pattern and a fresh one set to difficulty 2 get the same ball count. Their
		// rates are joined into one string each, so a single comparison shows that the saved
		// difficulty also picked the pattern in use.
		used.setBallCount((byte) 1, (byte) 2, (byte) 0, (byte) 0);
		String rates = "" + used.getStrikeARate() + used.getBallARate() + used.getPickUpRate();
		CPitchPattern hard = new CPitchPattern();
		hard.setDifficulty(2);
		hard.setBallCount((byte) 1, (byte) 2, (byte) 0, (byte) 0);
		assertEquals("" + hard.getStrikeARate() + hard.getBallARate() + hard.getPickUpRate(), rates);
	}

	@Test
	public void seasonResetDeletesTheSeasonFilesOnly() throws Exception {
		mainMenu();
		// Nine season files, created empty so that their removal can be seen.
		String[] season = {"mode2", "smode2", "player2", "seasonPbak", "seasonBbak", "s_game.dat",
				"s_e_a.dat", "s_e_h.dat", "member2"};
		for (String name : season) {
			game.activity().openFileOutput(name, 0).close();
		}
		// mode4 lies outside the season set and must survive the reset, as must the option file.
		game.activity().openFileOutput("mode4", 0).close();
		keys(DOWN, DOWN, DOWN, OK, UP, OK, DOWN, DOWN, OK, LEFT, OK);
		List<String> files = Arrays.asList(game.activity().fileList());
		for (String name : season) {
			assertFalse(name, files.contains(name));
		}
		assertTrue(files.contains("mode4"));
		assertTrue(files.contains("option"));
	}

	@Test
	public void helpTurnsToATextPageOnThePanel() throws Exception {
		mainMenu();
		keys(DOWN, DOWN, OK, RIGHT);
		assertEquals("CBBGMenuRun state=5", game.view());
		// the text page's lined paper, inside the menu panel
		assertEquals(0xff282c6b, game.pixel(150, 298));
		keys(BACK);
		assertEquals("CBBGMenuRun state=3", game.view());
	}

	@Test
	public void aboutGoesBackOnOk() throws Exception {
		mainMenu();
		keys(DOWN, DOWN, DOWN, DOWN, DOWN, OK);
		assertEquals("CBBGMenuRun state=9", game.view());
		keys(OK);
		assertEquals("CBBGMenuRun state=3", game.view());
	}

	@Test
	public void hiddenPlayerIsBoughtWithEnoughPointsAndRefusedWithTooFew() throws Exception {
		mainMenu();
		keys(DOWN, DOWN, DOWN, DOWN, OK, RIGHT, RIGHT, OK, OK);
		COption saved = new COption();
		assertTrue(saved.Load());
		assertTrue(saved.IsOpened(2));
		// The points start at 10000, and opening hidden player 2 costs 7000.
		assertEquals(10000 - 7000, saved.GetGPoint());
		// pitcher 3 costs 12000
		keys(OK, DOWN, RIGHT, RIGHT, OK, OK);
		assertTrue(saved.Load());
		// A refused purchase leaves the player closed and the points unchanged at 3000.
		assertFalse(saved.IsOpened(8));
		assertEquals(3000, saved.GetGPoint());
	}

	@Test
	public void quitShowsTheOutroThenEndsTheActivity() throws Exception {
		mainMenu();
		keys(BACK, LEFT, OK);
		assertEquals("CIandOutro state=1", game.view());
		assertFalse(game.activity().isFinishing());
		// The outro runs for a while before notifyDestroyed asks the UI thread to finish the
		// activity, so finishing is checked only after 40 more frames.
		game.waitFrames(40);
		assertTrue(game.activity().isFinishing());
	}

	@Test
	public void moreGamesOpensThePublishersMarketPage() throws Exception {
		mainMenu();
		keys(UP, UP, OK, OK);
		// noticed() records the VIEW intent for the publisher's market search page and then the
		// activity finishing.
		assertEquals("  intent android.intent.action.VIEW market://search?q=pub:\"RENTEVO Inc.\""
				+ "  activity finished", game.noticed());
	}

	@Test
	public void buyFullVersionOpensItsMarketPageAndTracksIt() throws Exception {
		mainMenu();
		keys(DOWN, OK);
		assertEquals("  intent android.intent.action.VIEW http://market.android.com/search?q=pname:"
				+ "com.rentevo.bs2010&referrer=utm_source%3Dfree%26utm_medium%3Dbuyfull%26utm_campaign"
				+ "%3Dgomarket  activity finished", game.noticed());
		// The purchase link also records an analytics page view under the Analytics log tag.
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
				.anyMatch(l -> l.msg.equals("page /BB2009_BUY_FULLVERSION")));
	}
}
