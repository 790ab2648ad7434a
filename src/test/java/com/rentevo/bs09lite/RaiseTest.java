package com.rentevo.bs09lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.GameDriver;

import billing.Billing;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My League: a batter made with the on-screen keyboard, his raise menu, training, event, shop. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class RaiseTest {

	private GameDriver game;

	@After
	public void stop() throws Exception {
		if (game != null) {
			game.stop();
		}
	}

	private void keys(int... codes) throws Exception {
		game.keys(12, codes);
	}

	// a key of the on-screen keyboard: 10 x 4 keys of 48 x 50 at the screen's foot
	private void tapKey(int slot) throws Exception {
		game.tap(48 * (slot % 10) + 24, 645 + 50 * (slot / 10));
		game.waitFrames(4);
	}

	/** The computer's pitcher change gives up when its only reliever is a raised pitcher. */
	@Test
	public void computerFindsNoRelieverAmongRaisedPitchers() throws Exception {
		game = new GameDriver();
		game.waitFrames(5);
		CBBGPlayerMgr players = new CBBGPlayerMgr();
		players.CreateObj();
		players.m_ppPitcherDatas[3].SetRaise(true);
		players.m_ppPitcherDatas[4].SetSuper(true);
		CBBGEntryMgr entry = new CBBGEntryMgr();
		entry.m_pPlayerMgr = players;
		entry.EM.m_nSubPitEntry[0] = 3;
		entry.EM.m_nSubPitEntry[1] = 4;
		entry.EM.m_nSubPitEntrySize = 2;
		// on a thread of its own, so that a search that never ends fails the test
		int[] order = {0};
		Thread change = new Thread(() -> order[0] = new CBBGLevelMgr().AIChangeNormalPitcher(entry, 1, true));
		change.setDaemon(true);
		change.start();
		change.join(10000);
		assertEquals(-1, order[0]);
	}

	// from the start to the maker screen of a new batter (team 1)
	private void toMaker() throws Exception {
		game = new GameDriver();
		game.waitFrames(50);
		// a career left by an earlier test in this process is not this test's
		game.deleteSaves();
		game.keys(20, 23, 23, 23, 20, 20, 23, 23, 23);
		assertEquals("CRaiseMenu state=43", game.view());
	}

	// types A C E, Del, E, Enter and confirms the number, hand and type rows
	private void createAce() throws Exception {
		for (int slot : new int[] {20, 32, 12, 29, 12, 38}) {
			tapKey(slot);
		}
		keys(23, 23, 23);
		game.waitFrames(20);
		assertEquals("CRaiseMenu state=46", game.view());
	}

	private static CBBGRaiseMode career() {
		CBBGRaiseMode career = new CBBGRaiseMode();
		career.LoadData((byte) 4);
		return career;
	}

	private static CBBGBatterData batter() {
		CBBGPlayerMgr players = new CBBGPlayerMgr();
		players.LoadRaiseBatterData((byte) 4);
		return players.GetRaiseBatterData();
	}

	@Test
	public void theNameTypedOnTheKeyboardIsTheSavedPlayersName() throws Exception {
		toMaker();
		// Del on an empty name goes back to the team select
		tapKey(29);
		game.waitFrames(10);
		assertEquals("CRaiseMenu state=12", game.view());
		keys(23);
		createAce();
		assertEquals("ACE", batter().GetName().trim());
		CBBGRaiseMode career = career();
		assertEquals(5000, career.GetGold());
		assertEquals(100, career.GetFitness());
	}

	@Test
	public void aResetNameBoxIsEmpty() {
		JTextBox box = new JTextBox(8);
		box.addChar('A');
		box.addChar('B');
		box.reset();
		assertEquals("", box.getString());
		assertEquals(0, box.getStringLength());
	}

	@Test
	public void trainingAndAnEventChangeTheCareerByTheirRules() throws Exception {
		toMaker();
		createAce();
		int bat = batter().GetBatAbil(true);
		// training, hitting: the animation skipped with OK, then the result popup closed
		keys(22, 23, 23, 23);
		game.waitFrames(10);
		keys(23);
		assertEquals("CRaiseMenu state=46", game.view());
		int gain = batter().GetBatAbil(true) - bat;
		assertTrue("gain " + gain, gain >= 5 && gain <= 7);
		CBBGRaiseMode career = career();
		assertTrue("fitness " + career.GetFitness(), career.GetFitness() >= 85 && career.GetFitness() <= 90);
		assertTrue(career.GetLock());
		// events are locked until the next game: right skips them to play
		keys(22, 22, 23);
		assertEquals("CRaiseMenu state=57", game.view());
		keys(4);
		// cheat mode (5 6 8 3 3; its last 3 already counts) to popularity 300, 5 unlocks
		keys(12, 13, 15, 10, 10, 10, 10, 12);
		GameCanvas.isCheatON = false;
		// event vacation (row 2, first): -3000 gold, morale and fitness up
		keys(21, 23, 20, 23, 23);
		game.waitFrames(10);
		keys(23);
		career = career();
		assertEquals(2000, career.GetGold());
		assertEquals(100, career.GetMorale());
		assertTrue("fitness " + career.GetFitness(), career.GetFitness() >= 100);
	}

	@Test
	public void theShopSellsForGoldAndTheGPointPackAsksTheStore() throws Exception {
		toMaker();
		createAce();
		// equipment, helmet: the first (3000) is bought, the second (5000) refused
		keys(22, 22, 23, 23, 23, 23, 23, 23, 22, 23, 23, 23);
		assertEquals(2000, career().GetGold());
		assertEquals(0, batter().GetHelmetIdx());
		// charge items; this lite shop shows two of its three icons, so the test mounts the third
		keys(4, 4, 22, 22, 23);
		assertEquals("CRaiseMenu state=54", game.view());
		Object menu = field(GameCanvas.class, "m_pRunnable").get(GameCanvas.canvas);
		((CBBKeyMap) field(CRaiseMenu.class, "m_pRaiseItemIconKeyMap").get(menu)).MountKey(3, 1, 1, 816);
		int gpoint = CBBGStatic.GetOption().GetGPoint();
		keys(22, 22, 23, 23, 23);
		assertEquals("CRaiseMenu state=95", game.view());
		keys(23);
		assertEquals("CRaiseMenu state=54", game.view());
		COption saved = new COption();
		saved.Load();
		assertEquals(gpoint, saved.GetGPoint());
		try {
			Billing.setPaid(true);
			keys(23, 23, 23);
		} finally {
			Billing.setPaid(false);
		}
		saved.Load();
		assertEquals(gpoint + 3300, saved.GetGPoint());
	}

	@Test
	public void theLastLeagueGameAndTheSalaryUpdateTheCareer() throws Exception {
		toMaker();
		createAce();
		// cheat mode, then 9: the season jumps to its last game (35 played)
		keys(12, 13, 15, 10, 10, 16, 21, 21, 23, 23);
		game.waitFrames(30);
		for (int i = 0; i < 60 && !game.view().startsWith("CRaiseMenu"); i++) {
			keys(9); // cheat 2 ends the half-inning
		}
		GameCanvas.isCheatON = false;
		// the 36th game ended the season: the post-season, then the salary screen
		CBBGRaiseMode career = career();
		int gold = career.GetGold();
		int year = career.GetSeasonYear();
		for (int i = 0; i < 20 && !game.view().equals("CRaiseMenu state=59"); i++) {
			keys(23);
		}
		assertEquals("CRaiseMenu state=59", game.view());
		keys(23);
		career = career();
		assertEquals(year + 1, career.GetSeasonYear());
		assertEquals(gold + BBData.RAISE_SALARY[0], career.GetGold());
	}

	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
