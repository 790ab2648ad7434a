package com.rentevo.bs09lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.GameDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Season mode as the user plays it: a new pennant race, the season menu, a season game. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class SeasonTest {

	private GameDriver game;

	@After
	public void stop() throws Exception {
		game.stop();
	}

	// Intro, sound on, title, game start menu, season.
	private void startSeason() throws Exception {
		game = new GameDriver();
		game.waitFrames(45);
		game.keys(25, 23, 23, 23, 20, 20, 20, 23);
	}

	// A new season: inning row `inning`, the second team.
	private void newSeason(int inning) throws Exception {
		startSeason();
		assertEquals("CSeasonMenu state=77", game.view());
		for (int i = 0; i < inning; i++) {
			game.keys(10, 20);
		}
		game.keys(25, 23, 22, 23);
		assertEquals("CSeasonMenu state=67", game.view());
	}

	private static CBBGModeData saved() {
		CBBGModeData m = new CBBGModeData();
		m.LoadData((byte) 2);
		return m;
	}

	@Test
	public void newSeasonIsSavedWithTheChosenTeam() throws Exception {
		newSeason(1);
		CBBGModeData m = saved();
		assertEquals(1, m.GetTeamIdx());
		assertEquals(3, m.GetInning());
		assertEquals(0, m.GetGold());
		assertEquals(100, m.GetMorale());
	}

	@Test
	public void fanMeetingPaysGoldCostsMoraleAndLocks() throws Exception {
		newSeason(0);
		// event (entry 2), fan meeting (item 1); the gauge runs 80 frames
		game.keys(25, 22, 22, 23, 22, 23);
		game.waitFrames(90);
		game.keys(25, 23);
		CBBGModeData m = saved();
		assertEquals(2000, m.GetGold());
		assertTrue(m.GetMorale() >= 80 && m.GetMorale() <= 85);
		assertTrue(m.GetLock());
	}

	@Test
	public void dinnerWithoutGoldChangesNothing() throws Exception {
		newSeason(0);
		game.keys(25, 22, 22, 23, 23);
		game.waitFrames(90);
		CBBGModeData m = saved();
		assertEquals(0, m.GetGold());
		assertEquals(100, m.GetMorale());
		assertTrue(!m.GetLock());
	}

	@Test
	public void seasonGameUpdatesStandingsAndRewards() throws Exception {
		newSeason(2);
		// play: standings, match-up, super batter, super pitcher, lineups, game
		game.keys(25, 22, 22, 22, 23);
		playToTheRoundsResults();
		// the other four games of the round, the user's own left out
		SIMPENNANTRACE round = CBBGStatic.GetPennantResult();
		int others = 0;
		for (int i = 0; i < 5; i++) {
			boolean user = round.nTeamIdx[0][i] == 1 || round.nTeamIdx[1][i] == 1;
			others += user ? 0 : 1;
			assertEquals(user, round.nScore[0][i] == -1);
		}
		assertEquals(4, others);
		// then the standings
		game.keys(30, 23);
		assertEquals("CSeasonMenu state=78", game.view());
		CBBGModeData m = saved();
		assertEquals(1, m.GetGameCount());
		assertEquals(1, m.GetWinFromTeamIdx((byte) 1) + m.GetLostFromTeamIdx((byte) 1));
		int wins = 0;
		for (byte t = 0; t < 10; t++) {
			wins += m.GetWinFromTeamIdx(t);
			assertEquals(1, m.GetWinFromTeamIdx(t) + m.GetLostFromTeamIdx(t));
		}
		assertEquals(5, wins);
		// a win in the last 3 innings pays 700
		assertEquals(1, m.GetWinFromTeamIdx((byte) 1));
		assertEquals(700, m.GetGold());
	}

	// From the standings: match-up, super batter, super pitcher, lineups, then the game to the
	// round's results.
	private void playToTheRoundsResults() throws Exception {
		game.keys(25, 23, 23, 23, 23, 23, 23);
		assertEquals("CBBGGameRun state=8", game.view());
		game.keys(10, 12, 13, 15, 10, 10);
		// on the batter screen the user's runs, then 2 ends the half-inning
		for (int i = 0; i < 80 && !game.view().startsWith("CSeasonMenu"); i++) {
			if (game.view().equals("CBBGGameRun state=14")) {
				runsUntilLeading();
			}
			game.keys(30, game.view().equals("CBBGGameRun state=14") ? 9 : 23);
		}
		assertEquals("CSeasonMenu state=91", game.view());
	}

	// The cheat's 1 (away, side 0) or 3 (home) gives the user's side a run. The innings before the
	// last three are simulated, so that side may be behind: runs until it leads.
	private void runsUntilLeading() throws Exception {
		CBBGPlayData play = CBBGStatic.GetPlayData();
		byte user = (byte) (play.IsUserAway() ? 0 : 1);
		int runs = 0;
		do {
			game.keys(10, user == 0 ? 8 : 10);
		} while (play.GetTotalScore(user) <= play.GetTotalScore((byte) (1 - user)) && ++runs < 30);
	}

	@Test
	public void thirdGameBringsTheComputersTradeOffer() throws Exception {
		newSeason(2);
		CBBGModeData m = saved();
		m.SetGameCount(2);
		m.SaveData((byte) 2);
		game.stop();
		// the saved season two games in opens on the standings
		startSeason();
		assertEquals("CSeasonMenu state=78", game.view());
		playToTheRoundsResults();
		// the season menu with the offer (popup 58); YES opens the computer's list
		game.keys(30, 23);
		assertEquals("CSeasonMenu state=67", game.view());
		assertNotNull(CUIMgr.GetInstPtr().CurrentPopupUI());
		game.keys(30, 23);
		assertEquals("CSeasonMenu state=86", game.view());
		// the list opens on the computer's player that the offer names
		CSeasonMenu menu = (CSeasonMenu) game.runnable();
		assertEquals(menu.m_tAiTrade[CSeasonMenu.AI_nTarget], menu.m_pCTrade_Slt_Com_Key.GetPos());
	}

	@Test
	public void tradeSwapsTheTwoPlayersAndPaysTheSalary() throws Exception {
		newSeason(0);
		CBBGMemberMgr before = new CBBGMemberMgr();
		before.LoadTeamMapData((byte) 2);
		// play, the match-up and back twice (the match-up fills the play data), then trade;
		// the cheat keys, 1 sets the gold
		game.keys(25, 22, 22, 22, 23, 23, 4, 4, 21, 21);
		game.keys(10, 12, 13, 15, 10, 10, 8);
		CBBGMemberMgr after = new CBBGMemberMgr();
		after.LoadTeamMapData((byte) 2);
		// the chance is random: a refused trade locks the season, the cheat's 5 lifts the lock
		for (int i = 0; i < 20 && after.m_pptMemberData[1][0] == before.m_pptMemberData[1][0]; i++) {
			// the third team, its first pitcher, the user's first pitcher, cost, confirm
			game.keys(25, 23, 22, 22, 23, 23, 23, 23, 23, 23, 23, 23, 23, 23, 12, 22);
			after.LoadTeamMapData((byte) 2);
		}
		assertEquals(before.m_pptMemberData[2][0], after.m_pptMemberData[1][0]);
		assertEquals(before.m_pptMemberData[1][0], after.m_pptMemberData[2][0]);
		assertEquals(before.m_pptMemberData[0][0], after.m_pptMemberData[0][0]);
		// the cheat's gold (999000 at most) less the incoming pitcher's salary
		assertEquals(998000, saved().GetGold());
	}

	@Test
	public void seasonEndCountsTheVictoryAndPaysTheRewards() throws Exception {
		// the first team (the standings' tie-break ranks it first), the last 3 innings
		startSeason();
		game.keys(10, 20, 20);
		game.keys(25, 23, 23);
		int gpoint = CBBGStatic.GetOption().GetGPoint();
		// the cheat keys, 9 jumps to the last league game; play
		game.keys(10, 12, 13, 15, 10, 10, 16);
		game.keys(25, 22, 22, 22, 23);
		// every game: the user's side runs until it leads and 2 ends each half-inning; the
		// post-season (92) plays the user's series, then the champion and reward popups
		int gold = 0;
		for (int i = 0; i < 400 && !game.view().equals("CSeasonMenu state=67"); i++) {
			gold = saved().GetGold();
			if (game.view().equals("CBBGGameRun state=14")) {
				runsUntilLeading();
				game.keys(30, 9);
			} else {
				game.keys(30, 23);
			}
		}
		COption option = new COption();
		option.Load();
		assertEquals(1, option.GetSeasonVictoryCnt());
		assertEquals(gpoint + 10000, option.GetGPoint());
		CBBGModeData m = saved();
		assertEquals(1, m.GetSeasonYear());
		assertEquals(0, m.GetGameCount());
		assertTrue(!m.IsPostSeason());
		// the champion's gold reward shown on the last popup (6 innings simulated)
		assertEquals(gold + 6000, m.GetGold());
	}
}
