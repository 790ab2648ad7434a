package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;

import javax.microedition.android.MidpActivity;

public class CBBGGameRun extends CBBRunnable {
	CBBGCommonMenu m_pCommonMenu;

	CBBGLevelMgr m_pLevelMgr;
	CBBGEntryMgr[] m_ppEntryMgr = new CBBGEntryMgr[2];
	CBBGEntryMgr m_pAttEntryMgr;
	CBBGEntryMgr m_pDefEntryMgr;

	CBBGPitcher m_pPitcher;
	CBBGBatter m_pBatter;
	CBBGBallMovable m_pBall;

	CSimulation m_pSim;
	CBBGRunnerMgr m_pRunnerMgr;
	CBBGStatisticsMgr m_pStatisticsMgr;

	CBBGControl[] m_pCtrl;
	CBBGRuleEngine m_pRule;

	CBBGPlayerMgr m_pPlayerMgr;
	CBBGModeData m_pModeData;
	CBBGMemberMgr m_pMemberMgr;
	CBBGDataMgr m_pDataMgr;

	CBBElasticCamera m_pAttCamera;
	CBBGDefenderMovable[] m_ppDefenders;
	CBBElasticCamera m_pDefCamera;
	CBBViewport m_pAttViewport;

	public boolean isSkipDraw;
	public CBBGEvt event;
	private int gameOffX;
	int m_nPopupInitFocus;
	GameMenuState m_statePopup;
	
	CBBKeyMap m_ctrlOptionMenu;
	CBBKeyMap m_pCHelpKey;
	CBBScrollKeyMap m_ctrlChangePlayer;
	CBBKeyMap       m_ctrlGameMenu;

	CBBGMissionDB m_pMissionDB;
	CBBGMissionMode m_MissionData;
	
	int[]           m_posAttCamera;
	int             m_nBatterOffsetX;
	
	boolean         m_bDefPlayerTeam;
	boolean         m_bAttPlayerTeam;
	
	void INIT_HANDLER_GSTATE_PREPARE_GAME() {
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		byte nMode = (byte) CBBGStatic.GetRsvGameMode();
		pPlayData.SetMode(nMode);

		isSkipDraw = true;

		m_pCommonMenu.SetProgressStep(6);
		m_pCommonMenu.DrawProgressPopup((byte) 0);

		m_pMemberMgr.LoadTeamMapData(pPlayData.GetMode());
		m_pPlayerMgr.LoadPlayerDataAll(pPlayData.GetMode());

		m_pCommonMenu.DrawProgressPopup((byte) 0);

		m_ppEntryMgr[0].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);
		m_ppEntryMgr[1].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);

		m_pDataMgr.LoadGameData(nMode, m_ppEntryMgr[0],
				m_ppEntryMgr[1]);
		m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
		m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];

		m_pCtrl[0] = null;
		m_pCtrl[0] = this.CreateCtrl((byte) 0, pPlayData
				.GetCtrlType((byte) 0));
		m_pCtrl[1] = null;
		m_pCtrl[1] = this.CreateCtrl((byte) 1, pPlayData
				.GetCtrlType((byte) 1));
		m_pRunnerMgr.RemoveAll();
		m_pRunnerMgr.StoreData();

		int nGroundResi = CBBGLevelData.GetInstPtr().GetGroundResistance(
				pPlayData.GetGroundType());

		// This assumes m_ppDefenders holds at least 9 fielders.
		for (int defIdx = 0; defIdx < 9; defIdx++) {
			m_ppDefenders[defIdx].SetMoveResistance(nGroundResi);
		}

		m_pCommonMenu.DrawProgressPopup((byte) 0);

		this.LoadResDefScreen();

		m_pCommonMenu.DrawProgressPopup((byte) 0);

		this.LoadResAttScreen();

		this.LoadResGameUINEffect();

		m_pCommonMenu.DrawProgressPopup((byte) 0);

		if (pPlayData.GetMode() == 7)
			this.LoadResRsvPlayer(true);

		this.LoadResBall();

		m_pCommonMenu.DrawProgressPopup((byte) 0);

		m_pStatisticsMgr.SetPlayData(pPlayData);
		m_pStatisticsMgr.SetModeData();
		m_pStatisticsMgr.SetRunnerMgr(m_pRunnerMgr);
		m_pStatisticsMgr.SetEntryMgr(pPlayData.GetAttacker(),
				m_ppEntryMgr[pPlayData.GetAttacker()]);
		m_pStatisticsMgr.SetEntryMgr(pPlayData.GetDefender(),
				m_ppEntryMgr[pPlayData.GetDefender()]);
		m_pStatisticsMgr.SetEvt(event);

		// Only modes 2, 3 and 4 keep persistent mode data, which is marked as running and saved at
		// once. Other modes get morale 100 and team index 10.
		if (nMode == 2 || nMode == 4 || nMode == 3) {
			m_pModeData.LoadData(pPlayData.GetMode());
			m_pModeData.SetGameRun(true);
			m_pModeData.SaveData(pPlayData.GetMode());
		} else {
			m_pModeData.SetMorale(100);
			m_pModeData.SetTeamIdx((byte) 10);
		}

		if (nMode == 7) {
			m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
			m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];
			m_pCtrl[pPlayData.GetAttacker()].SetAttDef((byte) 0);
			m_pCtrl[pPlayData.GetDefender()].SetAttDef((byte) 1);
		}

		if ((nMode == 6) || (nMode == 5)) {
			BBMissionDataSeting stMissionData = new BBMissionDataSeting();
			
			m_pMissionDB.LoadData(nMode);                                     // 데이타 로드

			m_pStatisticsMgr.setMissionDB(m_pMissionDB);
			m_pStatisticsMgr.SetMissionData(m_MissionData);
			int nCurMission = m_pMissionDB.GetCurStage();

			if (nMode == 6)
				stMissionData.setMissionData(m_MissionData.m_stDataBat[nCurMission]);
			else
				stMissionData.setMissionData(m_MissionData.m_stDataPit[nCurMission]);
			
			int nBatOrder = stMissionData.m_nUserBat;                  // 타자 순번

			// 공격 / 수비 초기화
			m_pCtrl[pPlayData.GetAttacker()].SetAttDef((byte) 0);
			m_pCtrl[pPlayData.GetDefender()].SetAttDef((byte) 1);

			if (stMissionData.m_bPlayerSuper) {
				if (nMode == 6) {
					// This picks the last extended pitcher. With none, the size minus 1 is -1 and
					// no swap happens.
					int szExt = m_ppEntryMgr[pPlayData.GetDefender()].GetExtPitcherSize() - 1;
					if (szExt >= 0)
						m_ppEntryMgr[pPlayData.GetDefender()].ChangePitcherData(szExt);
				}
				else if (nMode == 5) {
					int szExt = m_ppEntryMgr[pPlayData.GetAttacker()].GetExtBatterSize() - 1;
					if (szExt >= 0)
						m_ppEntryMgr[pPlayData.GetAttacker()].ChangeBatterData(szExt);
				}
			}

			// Reserving, updating and then advancing by nBatOrder places the mission's user batter
			// at the plate. Keep these three calls in this order.
			m_ppEntryMgr[pPlayData.GetAttacker()].ReserveNextBatter();
			m_ppEntryMgr[pPlayData.GetAttacker()].UpdatePlayer();
			m_ppEntryMgr[pPlayData.GetAttacker()]
					.MoreNextBatter(nBatOrder);

			m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
			m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];

			if (stMissionData.m_bSetRunner)
				m_pRunnerMgr.ForceInitRunner(stMissionData.m_baRunner[0],
						stMissionData.m_baRunner[1], stMissionData.m_baRunner[2]);

			if (nMode == 6) {
				CBBGBatterData TmpBatter = m_pPlayerMgr.LoadRaiseBatterData();
				TmpBatter.SetIdx(m_pMemberMgr.GetTeamBatterIdx(
						(byte) stMissionData.m_eUserTeam, nBatOrder));
				TmpBatter.SetNumber(nBatOrder);
				m_pPlayerMgr.SetBatterData(TmpBatter);
				m_pAttEntryMgr.SetCurBatSpecialSkillLmit(TmpBatter
						.GetSpecialSkillLimit());
			} else if (nMode == 5) {
				CBBGPitcherData TmpPitcher = m_pPlayerMgr.LoadRaisePitcherData();
				// Mission stage 10 limits the raised pitcher to ball type 1 alone.
				if (nCurMission == 10){
					TmpPitcher.ClearAllHadBallTypes();
					TmpPitcher.SetBallType((byte) 1);
				}
				TmpPitcher.SetIdx(m_pMemberMgr.GetTeamPlayerIdx(
						(byte) stMissionData.m_eUserTeam, stMissionData.m_nUserPit));
				m_pPlayerMgr.SetPitcherData(TmpPitcher);
				m_pDefEntryMgr.SetCurPitSpecialSkillLmit(TmpPitcher.GetSpecialSkillLimit());
			}
		}

		m_pSim.Init(pPlayData, m_pRule, m_pStatisticsMgr, m_ppEntryMgr[0],
				m_ppEntryMgr[1], m_pCtrl[0], m_pCtrl[1], m_pLevelMgr,
				m_pRunnerMgr, m_pPlayerMgr, m_pModeData);

	}

	void INIT_HANDLER_GSTATE_SCORE_BOARD() {
		GOMedia.nSoundStop();

		m_pPitcher.EndPitch();

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		// Mode 2 has no break, so it saves all player data and then falls into case 1. Mode 1
		// saves only the game data, and every other mode saves nothing.
		switch (pPlayData.GetMode()) {
		case 2:
			m_pPlayerMgr.SavePlayerDataAll(pPlayData.GetMode());
		case 1:
			m_pDataMgr.SaveGameData(pPlayData.GetMode(), m_ppEntryMgr[0],
					m_ppEntryMgr[1]);
			break;

		default:
			break;
		}
		
		int rPitcher[] = BBData.POS3D_PLAYER_POS[0];
		m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);
		m_pBall.ResetDefaultBall();
		
		m_pAttCamera.InitCameraCenter(160, 330 - GVGraphics.lcdCy);

		pPlayData.InitSession();

		if (!pPlayData.IsGameOver()) {
			if (m_pSim.CheckRun())
				CBBState.ReserveState((byte) 31);

			// Mission modes 5 and 6 never advance the inning here or reload the reserved players.
			if (pPlayData.GetMode() != 6
					&& pPlayData.GetMode() != 5) {
				if (pPlayData.UpdateInning())
					m_pRunnerMgr.RemoveAll();

				this.LoadResRsvPlayer(true);
			}

			// This depends on the ReserveState call above. The score-board sound is skipped when
			// state 31 was reserved.
			if (CBBState.m_nRsvState != 31)
				GOMedia.SOUND_PLAY(13, false);

			m_pCtrl[pPlayData.GetAttacker()].SetAttDef((byte) 0);
			m_pCtrl[pPlayData.GetDefender()].SetAttDef((byte) 1);

			m_pStatisticsMgr.AtInn();
		}

		// These run even when the game is over and after UpdateInning, so the references follow
		// whichever side now attacks or defends.
		m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
		m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];

		MidpActivity.mActivity.showAdMobBanner();
	}

	void INIT_HANDLER_GSTATE_SIMULATION() {
		GOMedia.nSoundStop();
		
		// Set camera
		int rPitcher[] = BBData.POS3D_PLAYER_POS[0];
		m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);
	}

	void INIT_HANDLER_GSTATE_CHANGE_MENU() {
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		int szExt = 0;
		if (pPlayData.IsUserAttack()) {
			szExt = m_ppEntryMgr[pPlayData.GetAttacker()].GetExtBatterSize();
		} else {
			szExt = m_ppEntryMgr[pPlayData.GetDefender()].GetExtPitcherSize();
		}

		// With no substitutes, state 14 is reserved, yet the key map is still mounted with zero
		// entries.
		if (szExt == 0) {
			CBBState.ReserveState((byte) 14);
		}

		int SZ_CHG_VIEW_VERT = 3;

		m_ctrlChangePlayer
				.MountKey(1, szExt, 1, 816);
		m_ctrlChangePlayer.MountView(1, SZ_CHG_VIEW_VERT);
		m_ctrlChangePlayer.Reset();

		GOMedia.SOUND_PLAY(21, false);
	}

	void INIT_HANDLER_GSTATE_RESULT_DERBY() {
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		
		// Set camera
		int rPitcher[] = BBData.POS3D_PLAYER_POS[0];
		m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);
		
		m_pBall.ResetDefaultBall();
		
		// The comparison is strict, so tying the stored record neither replaces it nor counts as a
		// new record.
		if (pPlayData.GetDerbyRecord() > CBBGStatic.GetOption().GetHomerunRecord()) {
			CBBGStatic.GetOption().SetHomerunRecord((short) pPlayData.GetDerbyRecord());
			pPlayData.SetDerbyNewRecord(true);
			GOMedia.SOUND_PLAY(30, false);
		} else {
			pPlayData.SetDerbyNewRecord(false);
			GOMedia.SOUND_PLAY(31, false);
		}

		// The integer division runs before the multiply. A record of 250 at a multiplier of 3
		// gives 250/100*3 = 6 points, plus the total combo points. Any record below 100 earns
		// nothing from the multiplier term.
		CBBGStatic.GetOption().SetGPoint(
				CBBGStatic.GetOption().GetGPoint()
						+ pPlayData.GetDerbyRecord()
								/ 100 * BBData.THE_MULTIPLICATION_TO_GPOINT[pPlayData
										.GetDerbyLv()]
						+ pPlayData.GetDerbyTotalComboPoint());

		CBBGStatic.GetOption().Save();
	}

	void INIT_HANDLER_GSTATE_EFFECT_DEATHBLOW_PIT() {
	}

	void INIT_HANDLER_GSTATE_EFFECT_DEATHBLOW_BAT() {
	}

	void INIT_HANDLER_GSTATE_TEST_DEFENSE() {
	}

	void INIT_HANDLER_GSTATE_GAME_MENU() {

		// Coming back from state 11 or 12 keeps the earlier menu focus, and any other entry resets
		// it.
		if( m_statePopup.GetPrevState() != 11 && m_statePopup.GetPrevState() != 12 )
			m_ctrlGameMenu.Reset(m_nPopupInitFocus);
		
		// Help resources (11) are swapped with menu sets 8 and 6. The help menu handler does the
		// reverse.
		CBBGMenuResMgr.GetInstPtr().Release(11);
		CBBGMenuResMgr.GetInstPtr().Load(8, 3);		
		CBBGMenuResMgr.GetInstPtr().Load(6, 1);
	}

	void INIT_HANDLER_GSTATE_HELP_MENU() {
		m_pCHelpKey.Reset(m_nPopupInitFocus);
		
		CBBGMenuResMgr.GetInstPtr().Release(6);
		CBBGMenuResMgr.GetInstPtr().Release(8);
		CBBGMenuResMgr.GetInstPtr().Load(11);
	}

	void INIT_HANDLER_GSTATE_OPTION_MENU() {
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(62);

		int i;

		// Draw objects 5 to 7 are the option rows, and only the row at GetPos is highlighted.
		for (i = 0; i < 3; i++)
			pUI.GetDrawObj(5 + i).SetState((byte) 0);
		pUI.GetDrawObj(5 + m_ctrlOptionMenu.GetPos()).SetState(
				(byte) 1);

		for (i = 0; i < 9; i++)
			pUI.GetDrawObj(14 + i).SetState((byte) 0);

		// Objects 14 to 22 are cleared first. Sound marks 14 + m_nSound, vibration marks 16 (off)
		// or 17 (on), and speed marks 18 + m_nSpeed.
		pUI.GetDrawObj(14 + CBBGStatic.m_pcOption.m_nSound).SetState(
				(byte) 32);
		int vibIdx;
		if (CBBGStatic.m_pcOption.m_bVib)
		    vibIdx = 1;
		else
		    vibIdx = 0;
		vibIdx +=16;
		pUI.GetDrawObj(vibIdx).SetState((byte) 32);
		pUI.GetDrawObj(18 + CBBGStatic.m_pcOption.m_nSpeed).SetState(
				(byte) 32);
	}

	void INIT_HANDLER_GSTATE_SET_PLAYER() {
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		byte nMode = pPlayData.GetMode();

		// Derby level 0 keeps the current pitcher, while level n uses THE_SUPER_PITCHER_IDX[n -
		// 1].
		if ((nMode == 7) && (pPlayData.GetDerbyLv() > 0)) {
			m_pDefEntryMgr
					.SetCurPitcherIdx(BBData.THE_SUPER_PITCHER_IDX[pPlayData
							.GetDerbyLv() - 1]);
		}
		// 투구 , 타자

		this.LoadResRsvPlayer(false);

		// This is read before UpdatePlayer runs, so the block further down acts on the value as it
		// was on entry to this state.
		boolean bNextBatter = m_pAttEntryMgr.IsRsvNextBatter();

		// Because of &&, UpdatePlayer always runs and IsBatChangeNow runs only when it returns
		// true. Swapping the operands would skip the update whenever no change is pending.
		if (m_pAttEntryMgr.UpdatePlayer() && m_pAttEntryMgr.IsBatChangeNow()) {

			// POS_BATTER index 1 is the left-handed box and 0 the right-handed one. The four
			// emitters sit at -30, -15, +15 and +30 px, with the outer two raised 5 px.
			int[] posMember = m_pAttViewport
					.RealToView(BBData.POS_BATTER[m_pAttEntryMgr
							.GetCurBatterData().IsLeft() ? 1
							: 0]);
			// This uses the current m_nBatterOffsetX, so it must stay above the reset to 0 further
			// down.
			posMember[0] += m_posAttCamera[0] + m_nBatterOffsetX;
			posMember[1] += m_posAttCamera[1] ;
			
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] - 30,
					posMember[1] - 5, 0, 25, '\0',
					"streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] - 15,
					posMember[1], 3, 25, '\0', "streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] + 15,
					posMember[1], 1, 25, '\0', "streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] + 30,
					posMember[1] - 5, 2, 25, '\0',
					"streamTop.ptc");
		}

		if (m_pDefEntryMgr.UpdatePlayer() && m_pDefEntryMgr.IsPitChangeNow()) {
			// The pitcher burst is narrower than the batter's (±8 and ±16 px), dropped 10 px, with
			// the outer emitters raised 3 px.
			int[] posMember = m_pAttViewport
					.RealToView(BBData.POS_PITCHER);
			posMember[0] += m_posAttCamera[0];
			posMember[1] += m_posAttCamera[1] + 10;
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] - 16,
					posMember[1] - 3, 0, 25, '\0',
					"streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] - 8,
					posMember[1], 3, 25, '\0', "streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] + 8,
					posMember[1], 1, 25, '\0', "streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] + 16,
					posMember[1] - 3, 2, 25, '\0',
					"streamTop.ptc");
		}

		if (bNextBatter) {
			pPlayData.ResetSB();
			m_pStatisticsMgr.AtBatterIn();

			m_ppEntryMgr[CBBGStatic.GetPlayData().GetDefender()]
					.SetPitChangeEnable(true);
			m_ppEntryMgr[CBBGStatic.GetPlayData().GetAttacker()]
					.SetBatChangeEnable(true);
		}

		event.SendEvent(3009,
				(m_pAttEntryMgr.GetCurBatterData().IsSuper() ? 1 : 0));

		pPlayData.ResetSession();

		m_pAttCamera.InitCameraCenter(160, 330 - GVGraphics.lcdCy);

		m_pPitcher.Stand();
		m_pBatter.Stand();
		pPlayData.SetSwinged(false);
		pPlayData.SetBatted(false);
		pPlayData.ResetSession();

		m_nBatterOffsetX = 0;
		
		this.ResetPitcherAni();

		if (CBBState.m_nPrevState == 24) {
			if ((nMode == 6) || (nMode == 5)){
				BBMissionDataSeting stMissionData = new BBMissionDataSeting();
				int nCurMission = m_pMissionDB.GetCurStage();
				
				if (nMode == 6)
					stMissionData.setMissionData(m_MissionData.m_stDataBat[nCurMission]);
				else if (nMode == 5)
					stMissionData.setMissionData(m_MissionData.m_stDataPit[nCurMission]);
				
				// Mission strike, ball and out counts apply only on entry from state 24 and only
				// in the mission's start inning.
				if ((pPlayData.Inn() == stMissionData.m_nSetStartInn) && (stMissionData.m_bSetSBO)){
					pPlayData.SetStrike((byte) stMissionData.m_naSetSBO[0]);
					pPlayData.SetBall((byte) stMissionData.m_naSetSBO[1]);
					pPlayData.SetOut((byte) stMissionData.m_naSetSBO[2]);
				}
			}
		}
		
		// Mode 3 updates only the defender flag and mode 4 only the attacker flag. The other flag,
		// and both flags in other modes, keep their previous values.
		switch (pPlayData.GetMode()) {
		case 2:
			m_bDefPlayerTeam = (m_pDefEntryMgr.GetTeamIdx() == m_pModeData.GetTeamIdx());
			m_bAttPlayerTeam = (m_pAttEntryMgr.GetTeamIdx() == m_pModeData.GetTeamIdx());
			break;
		case 3:
			m_bDefPlayerTeam = (m_pDefEntryMgr.GetTeamIdx() == m_pModeData.GetTeamIdx()) && (m_pDefEntryMgr.GetCurPitcherData().IsRaise());
			break;
		case 4:
			m_bAttPlayerTeam = (m_pAttEntryMgr.GetTeamIdx() == m_pModeData.GetTeamIdx()) && m_pAttEntryMgr.GetCurBatterData().IsRaise();
			break;
		}
	}
}
