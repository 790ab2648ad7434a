package com.rentevo.bs09lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.GameDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Missions and the home-run derby, played with a raised player saved as the raise mode saves one. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class MissionDerbyTest {

	private GameDriver game;

	@After
	public void stop() throws Exception {
		game.stop();
	}

	private void keys(int... codes) throws Exception {
		game.keys(15, codes);
	}

	private void waitFor(String view) throws Exception {
		for (int i = 0; i < 200 && !game.view().equals(view); i++) {
			game.waitFrames(5);
		}
		assertEquals(view, game.view());
	}

	// from the start to the game-start menu
	private void start() throws Exception {
		game = new GameDriver();
		game.waitFrames(50);
		game.deleteSaves();
		keys(23, 23, 23);
		waitFor("CBBGMenuRun state=4");
	}

	// with a raised batter, game-start, Mission, Batter: the batter mission list
	private void toBatterMissions() throws Exception {
		start();
		raise((byte) 4);
		keys(20, 20, 20, 20, 20, 23, 23);
		waitFor("CMissionMenu state=39");
	}

	// the raise mode's save of a new batter (CRaiseMenu state 45) or only the career of a pitcher
	private static void raise(byte mode) {
		if (mode == 4) {
			CBBGMemberMgr members = new CBBGMemberMgr();
			members.LoadTeamMapData(mode);
			CBBGBatterData batter = new CBBGBatterData();
			batter.SetName("ACE");
			batter.SetIdx(members.GetTeamBatterIdx((byte) 0, 0));
			batter.SetBatAbil(BBData.RAISE_BAT_DEFAULT_ABILITY[0][0]);
			new CBBGPlayerMgr().SaveRaiseBatterData(batter);
		}
		CBBGRaiseMode career = new CBBGRaiseMode();
		career.SetGameMode(mode);
		career.SaveData(mode);
	}

	private static int popupId() {
		return CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
	}

	private static CBBGMissionDB missions() {
		CBBGMissionDB db = new CBBGMissionDB();
		db.LoadData((byte) 6);
		return db;
	}

	// the game's own statistics settle the at-bat as a walk (the pitches themselves are random)
	private void walk() throws Exception {
		synchronized (GameCanvas.canvas) {
			CBBGStatisticsMgr stats = ((CBBGGameRun) game.runnable()).m_pStatisticsMgr;
			stats.m_sBatPoint[CBBGStatisticsMgr.Bat_nBat] = 1;
			stats.m_sBatPoint[CBBGStatisticsMgr.Bat_nBB] = 1;
			stats.ProcMission((byte) 6);
		}
	}

	@Test
	public void eachModeRefusesWithoutItsRaisedPlayer() throws Exception {
		start();
		raise((byte) 3);
		// home-run derby needs a batter
		keys(20, 20, 20, 20, 23);
		assertEquals(13, popupId());
		// batter missions need a batter, pitcher missions open with the pitcher
		keys(23, 20, 23, 23);
		assertEquals(13, popupId());
		keys(23, 23, 22, 23);
		waitFor("CMissionMenu state=39");
	}

	// stages are numbered as the list shows them (from 1)
	@Test
	public void aFailedMissionOffersARetry() throws Exception {
		toBatterMissions();
		// stage 2 asks for a hit in one at-bat: the batter never swings
		keys(20, 23);
		assertEquals(0, popupId());
		keys(23);
		waitFor("CBBGGameRun state=24");
		keys(23, 23);
		waitFor("CBBGGameRun state=25");
		assertFalse(missions().GetMissionCLR());
		keys(23);
		assertEquals(15, popupId());
		keys(23);
		waitFor("CBBGGameRun state=24");
		assertEquals(1, missions().GetCurStage());
	}

	@Test
	public void aClearedMissionOpensTheNextStageAndPaysAQuarterWhenReplayed() throws Exception {
		toBatterMissions();
		// stage 4 is locked
		keys(20, 20, 20, 23);
		assertEquals(1, popupId());
		int gpoint = CBBGStatic.GetOption().GetGPoint();
		// stage 3 (a walk, 1200 G) cleared, stage 4 open
		keys(23, 19, 23, 23);
		waitFor("CBBGGameRun state=24");
		keys(23);
		walk();
		waitFor("CBBGGameRun state=25");
		assertEquals(gpoint + 1200, CBBGStatic.GetOption().GetGPoint());
		keys(23);
		waitFor("CMissionMenu state=39");
		assertEquals(3, missions().GetClearStage());
		keys(20, 23);
		assertEquals(0, popupId());
		// stage 3 again: a quarter
		keys(4, 19, 23, 23);
		waitFor("CBBGGameRun state=24");
		keys(23);
		walk();
		waitFor("CBBGGameRun state=25");
		assertEquals(gpoint + 1200 + 300, CBBGStatic.GetOption().GetGPoint());
	}

	// the derby's distances come from batted balls: this round's sum is set, its last pitch next
	private static void derbyRound(int distance) {
		synchronized (GameCanvas.canvas) {
			CBBGStatic.GetPlayData().SetDerbyRecord(distance);
			CBBGStatic.GetPlayData().SetDerbyTheRestChance(1);
		}
	}

	@Test
	public void aDerbyKeepsOnlyTheBetterDistanceAndAddsItsGPoints() throws Exception {
		start();
		raise((byte) 4);
		CBBGStatic.GetOption().SetHomerunRecord((short) 700);
		int gpoint = CBBGStatic.GetOption().GetGPoint();
		keys(20, 20, 20, 20, 23);
		waitFor("CBBGGameRun state=14");
		keys(23);
		derbyRound(500);
		waitFor("CBBGGameRun state=26");
		COption saved = new COption();
		saved.Load();
		assertEquals(700, saved.GetHomerunRecord());
		assertEquals(gpoint + 5, saved.GetGPoint());
		// retry: another round
		keys(23, 23);
		waitFor("CBBGGameRun state=14");
		keys(23);
		derbyRound(900);
		waitFor("CBBGGameRun state=26");
		saved.Load();
		assertEquals(900, saved.GetHomerunRecord());
		assertEquals(gpoint + 5 + 9, saved.GetGPoint());
	}
}
