package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;

public class CRaiseMenu extends CBBRunnable {

	// references
	CBBGPlayerMgr m_pPlayerMgr;
	CBBGMemberMgr m_pMemberMgr;

	CBBGDataMgr m_pDataMgr;
	CBBGRaiseMode m_pRaiseMode;
	CBBGCommonMenu m_pCommonMenu;
	CBBGEntryMgr[] m_ppEntryMgr = new CBBGEntryMgr[2];

	byte m_eGameMode;

	// methods

	void IINIT_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE() {

		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		pUI.SelectFrame(29);

		CUIDrawObj pObj = pUI.GetDrawObj(m_pRaiseMakerBallType.GetPos());
		pObj.SetState((byte) 32);

	}

	void IINIT_HANDLER_MSTATE_RAISE_MAKER_DONE() {
		// Game mode 4 builds and saves a batter; every other mode builds a pitcher. Both paths
		// then share the raise-mode setup below.
		if (m_eGameMode != 4) {
			m_pTempRaisePitcher.SetName(m_szInputText);

			// Packs key map A into bit 0 and key map B into bit 1, so A=1, B=1 gives type 3. The
			// bits only stay apart while each position is 0 or 1.
			m_pTempRaisePitcher.SetType((byte) (m_pRaiseMakerKeyMapA.GetPos()
					| (m_pRaiseMakerKeyMapB.GetPos() << 1)));

			if (m_pRaiseMakerKeyMapC.GetPos() == 0) {
				m_pTempRaisePitcher.SetPosition((byte) 0);
				m_pTempRaisePitcher.SetNumber(0);
				m_pRaiseMode.SetFirstPitcher(true);
				// GetNumber reads back the 0 set just above, so SetNumber must come before this
				// lookup.
				m_pTempRaisePitcher
						.SetIdx(m_pMemberMgr.GetTeamFirstPitcherIdx(
								(byte) m_pSltTeamKeyMap.GetPos(),
								m_pTempRaisePitcher.GetNumber()));

			} else {
				// Any nonzero key map C position makes position 2 with number 4. Game data later
				// checks position 2 to choose a random starter.
				m_pTempRaisePitcher.SetPosition((byte) 2);
				m_pTempRaisePitcher.SetNumber(4);
				m_pRaiseMode.SetFirstPitcher(false);
				m_pTempRaisePitcher.SetIdx(m_pMemberMgr.GetTeamOtherPitcherIdx(
						(byte) m_pSltTeamKeyMap.GetPos(), 0));
			}

			// Selects the default ability row, so the key map C position must be a valid row of
			// the ability table.
			int nSubIdx = m_pRaiseMakerKeyMapC.GetPos();

			m_pTempRaisePitcher
					.SetCtrl(BBData.RAISE_PIT_DEFAULT_ABILITY[nSubIdx][0]);
			m_pTempRaisePitcher
					.SetSpeed(BBData.RAISE_PIT_DEFAULT_ABILITY[nSubIdx][1]);
			m_pTempRaisePitcher
					.SetFitness(BBData.RAISE_PIT_DEFAULT_ABILITY[nSubIdx][2]);

			m_pTempRaisePitcher.SetSalary(5000);

			m_pTempRaisePitcher.SetBallType((byte) 1);

			// Detail key map ii picks the column within row ii of the ball type list. Each detail
			// position must fit its row.
			for (int ii = 0; ii < 4; ++ii)
				m_pTempRaisePitcher
						.SetBallType((byte) BBData.RAISE_PIT_SLT_BALLTYPE_LIST[ii][m_pRaiseMakerBallTypeDetail[ii]
								.GetPos()]);

			m_pPlayerMgr.SaveRaisePitcherData(m_pTempRaisePitcher);
		} else {
			m_pTempRaiseBatter.SetName(m_szInputText);

			m_pTempRaiseBatter.SetNumber(m_pRaiseMakerKeyMapA.GetPos());
			// The chosen number is kept both on the batter and in the raise mode.
			m_pRaiseMode.SetNumber(m_pRaiseMakerKeyMapA.GetPos());

			m_pTempRaiseBatter
					.SetIdx(m_pMemberMgr.GetTeamBatterIdx(
							(byte) m_pSltTeamKeyMap.GetPos(),
							m_pTempRaiseBatter.GetNumber()));

			// The same packing as the pitcher type, but from key maps B and C. Key map C also
			// picks the default ability row below.
			m_pTempRaiseBatter.SetType((byte) (m_pRaiseMakerKeyMapB.GetPos() | (m_pRaiseMakerKeyMapC
					.GetPos() << 1)));

			int nSubIdx = m_pRaiseMakerKeyMapC.GetPos();
			m_pTempRaiseBatter
					.SetBatAbil(BBData.RAISE_BAT_DEFAULT_ABILITY[nSubIdx][0]);
			m_pTempRaiseBatter
					.SetPower(BBData.RAISE_BAT_DEFAULT_ABILITY[nSubIdx][1]);
			m_pTempRaiseBatter
					.SetSpeed(BBData.RAISE_BAT_DEFAULT_ABILITY[nSubIdx][2]);

			m_pTempRaiseBatter.SetSalary(5000);

			m_pPlayerMgr.SaveRaiseBatterData(m_pTempRaiseBatter);
		}

		// Shared raise state is set only after the player record is saved. A new career starts at
		// fitness 100, gold 5000, morale 100 and popularity 0.
		m_pRaiseMode.SetTeamIdx((byte) m_pSltTeamKeyMap.GetPos());
		m_pRaiseMode.SetGameMode(m_eGameMode);
		m_pRaiseMode.SetFitness(100);
		m_pRaiseMode.SetGold(5000);
		m_pRaiseMode.SetMorale(100);
		m_pRaiseMode.SetPopularity(0);
		m_pRaiseMode.SaveData(m_eGameMode);

		CBBState.ReserveState((byte) 42);
	}

	void IINIT_HANDLER_MSTATE_RAISE_MENU() {

		m_pRaiseStatusSubKeyMap.Reset();
		m_pRaiseTrainningKeyMap.Reset();
		m_pRaiseItemKeyMap.Reset();
		m_pRaiseEventKeyMap.Reset();
		m_pRankResultKeyMap.Reset();
		m_pHelpKeyMap.Reset();

		// While locked, a cursor left on entry 1 or 3 is sent back to the top and the view is
		// scrolled to 0.
		if (m_pRaiseMode.GetLock() == true) {
			switch (m_pRaiseMenuKeyMap.GetPos()) {
			case 1:
			case 3:
			{
				m_pRaiseMenuKeyMap.Reset();
				m_pRaiseMenuKeyMap.ResetView(0, 0);
			}
				break;
			default:
				break;
			}
		}

		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		pUI.SelectFrame(3);

		// The draw object is the on-screen slot, not the list entry. Position 5 with view 3
		// highlights slot 2.
		CUIDrawObj pObj = pUI.GetDrawObj(m_pRaiseMenuKeyMap.GetPos()
				- m_pRaiseMenuKeyMap.GetViewPos());
		pObj.SetState((byte) 32);

	}

	void IINIT_HANDLER_MSTATE_RAISE_STATUS() {
		// The ability popup only appears when returning from state 46.
		if (CBBState.m_nPrevState == 46) {
			int nAddHead, nOrgHead, nAddHand, nOrgHand, nAddLeg, nOrgLeg;
			String szText;

			if (m_eGameMode == 4) {
				CBBGBatterData pData = m_pPlayerMgr.GetRaiseBatterData();

				nOrgHead = (m_pRaiseMode.GET_ABIL_HEAD(pData, true));
				nOrgHand = (m_pRaiseMode.GET_ABIL_HAND(pData, true));
				nOrgLeg = (m_pRaiseMode.GET_ABIL_LEG(pData, true));
				nAddHead = (m_pRaiseMode.GET_ABIL_HEAD(pData, false));
				nAddHand = (m_pRaiseMode.GET_ABIL_HAND(pData, false));
				nAddLeg = (m_pRaiseMode.GET_ABIL_LEG(pData, false));

				szText = GVGraphics
						.makeString(CBBGStatic.GET_BBS_MENU_STR(411),
								Integer.toString(nOrgHead),
								Integer.toString(nAddHead),
								Integer.toString(nOrgHand),
								Integer.toString(nAddHand),
								Integer.toString(nOrgLeg),
								Integer.toString(nAddLeg));
			} else {
				CBBGPitcherData pData = m_pPlayerMgr.GetRaisePitcherData();

				nOrgHead = (m_pRaiseMode.GET_ABIL_HEAD(pData, 100, true));
				nOrgHand = (m_pRaiseMode.GET_ABIL_HAND(pData, 100, true));
				nOrgLeg = (m_pRaiseMode.GET_ABIL_LEG(pData, 100, true));
				nAddHead = (m_pRaiseMode.GET_ABIL_HEAD(pData, 100, false));
				nAddHand = (m_pRaiseMode.GET_ABIL_HAND(pData, 100, false));
				nAddLeg = (m_pRaiseMode.GET_ABIL_LEG(pData, 100, false));

				szText = GVGraphics
						.makeString(CBBGStatic.GET_BBS_MENU_STR(412),
								Integer.toString(nOrgHead),
								Integer.toString(nAddHead),
								Integer.toString(nOrgHand),
								Integer.toString(nAddHand),
								Integer.toString(nOrgLeg),
								Integer.toString(nAddLeg));
			}

			// Only the head value is compared. A change in hand or leg alone shows no popup.
			if (nOrgHead != nAddHead) {
				CUIMgr.GetInstPtr().CreatePopupUI(
						1,
						(GVGraphics.lcdWidth - 130) >> 1,
						(GVGraphics.lcdHeight - 135) >> 1, 130, 135,
						szText.getBytes());
			}
		}
	}

	void IINIT_HANDLER_MSTATE_RAISE_STATUS_SUB() {
		m_nDepth = 0;
		m_aresItemIconSub[0] = CBBGResHelper
				.LoadGbxPzx("event.pzx");
		m_aresItemIconSub[1] = CBBGResHelper
				.LoadGbxPzx("trainning.pzx");

		m_aresItemIconCharge[0] = CBBGResHelper
				.LoadGbxPzx("charge_bat.pzx");
		m_aresItemIconCharge[1] = CBBGResHelper
				.LoadGbxPzx("charge_pit.pzx");
	}

	void IINIT_HANDLER_MSTATE_RAISE_TRAINNING() {
		m_pRaiseTrainningVBallKeyMap.Reset();
		m_pRaiseMode.ClearEventMsg();

		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		if (m_eGameMode == 4) {
			pUI.SelectFrame(36);
		} else {
			pUI.SelectFrame(35);
		}

		CUIDrawObj pObj = pUI.GetDrawObj(m_pRaiseTrainningKeyMap.GetPos());
		pObj.SetState((byte) 32);

	}

	void IINIT_HANDLER_MSTATE_RAISE_TRAINNING_RUN() {
		LoadAniMonitor();
	}

	void IINIT_HANDLER_MSTATE_RAISE_ITEM() {
		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		pUI.SelectFrame(37);

		CUIDrawObj pObj = pUI.GetDrawObj(m_pRaiseItemKeyMap.GetPos());
		pObj.SetState((byte) 32);

	}

	void IINIT_HANDLER_MSTATE_RAISE_ITEM_EQUIP() {
		m_nDepth = 0;

		if (m_eGameMode == 4) {
			m_aresItemIconEquip[0][0] = CBBGResHelper
					.LoadGbxPzxPal("helmat.pzx", "helmat.mpl", 0);
			m_aresItemIconEquip[0][1] = CBBGResHelper
					.LoadGbxPzxPal("helmat.pzx", "helmat.mpl", 1);
		} else {
			m_aresItemIconEquip[0][0] = CBBGResHelper.LoadGbxPzxPal(
					"cap.pzx", "cap.mpl", 0);
			m_aresItemIconEquip[0][1] = CBBGResHelper.LoadGbxPzxPal(
					"cap.pzx", "cap.mpl", 1);
		}
	}

	void IINIT_HANDLER_MSTATE_RAISE_ITEM_SUB() {
		m_nDepth = 0;
		m_aresItemIconSub[0] = CBBGResHelper
				.LoadGbxPzx("event.pzx");
		m_aresItemIconSub[1] = CBBGResHelper
				.LoadGbxPzx("trainning.pzx");
	}

	void IINIT_HANDLER_MSTATE_RAISE_ITEM_CHARGE() {
		// Coming back from state 95 keeps the current depth.
		if (CBBState.m_nPrevState != 95) {
			m_nDepth = 0;
		}

		m_aresItemIconCharge[0] = CBBGResHelper
				.LoadGbxPzx("charge_bat.pzx");
		m_aresItemIconCharge[1] = CBBGResHelper
				.LoadGbxPzx("charge_pit.pzx");
		m_aresItemIconCharge[2] = CBBGResHelper
				.LoadGbxPzx("charge_gpnt.pzx");
	}

	void IINIT_HANDLER_MSTATE_RAISE_EVENT() {
		m_pRaiseMode.ClearEventMsg();
		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		pUI.SelectFrame(38);

		CUIDrawObj pObj = pUI.GetDrawObj(m_pRaiseEventKeyMap.GetPos());
		pObj.SetState((byte) 32);

	}

	void IINIT_HANDLER_MSTATE_RAISE_EVENT_RUN() {
		GOMedia.SOUND_PLAY(32, false);
		spPrivate1.reset();
		spPrivate2.reset();

		LoadAniMonitor();
	}

	void IINIT_HANDLER_MSTATE_RAISE_ESTIMATE() {
		// Popularity below 0 plays sound 37, 0 or 1 plays 36, and 2 or more plays 35.
		if (m_pRaiseMode.GetAddPopularity() < 0) {
			GOMedia.SOUND_PLAY(37, false);
		} else if (m_pRaiseMode.GetAddPopularity() < 2) {
			GOMedia.SOUND_PLAY(36, false);
		} else {
			GOMedia.SOUND_PLAY(35, false);
		}
	}

	void IINIT_HANDLER_MSTATE_MAKE_GAME_DATA() {

		byte nUser = 0, nOther = 0;

		// Only modes 3 and 4 build match data. Other modes return before the play data is reset.
		switch (m_eGameMode) {
		case 3:
		case 4:
			nUser = m_pRaiseMode.GetAwayHome(m_pRaiseMode.GetTeamIdx());
			// Assumes GetAwayHome returns 0 or 1, so the two sides are always opposite.
			nOther = (byte) (1 - nUser);
			break;
		default:
			return;
		}

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		pPlayData.ResetAll();

		pPlayData.SetMode(m_eGameMode);

		pPlayData.SetAcePitcher(nUser, (byte) 0);
		pPlayData.SetAceBatter(nUser, (byte) 0);

		pPlayData.SetGroundType((byte) CBBGMath.bb_rand(0, 4));
		pPlayData.SetCtrlType(nUser, (byte) 0);

		pPlayData.SetTeamIdx(nUser, m_pRaiseMode.GetTeamIdx());
		pPlayData.SetTeamIdx(nOther,
				m_pRaiseMode.GetOppTeamIdx(m_pRaiseMode.GetTeamIdx()));
		pPlayData.SetAcePitcher(nOther, CBBGStatic.GetOption()
				.GetRandSuperPit());
		pPlayData.SetAceBatter(nOther, CBBGStatic.GetOption().GetRandSuperBat());
		pPlayData.SetCtrlType(nOther, (byte) 1);
		pPlayData.SetDiff(CBBGStatic.GetOption().GetDifficulty());

		if (m_eGameMode == 3) {
			// a relief pitcher lets a random team pitcher start; a starter
			// opens every other game
			if (m_pPlayerMgr.GetRaisePitcherData().GetPosition() == 2) {
				pPlayData.SetStartPitcher(nUser,
						(byte) (CBBGMath.bb_rand(0,
								m_pMemberMgr.GetTeamPitcherSize(false))));
			} else {
				if (m_pRaiseMode.GetGameCount() % 2 == 0) {
					pPlayData.SetStartPitcher(nUser, (byte) 0);
				} else {
					int nRand;
					// On odd game counts this rerolls until the index is nonzero, so pitcher 0
					// starts only on even counts.
					do {
						nRand = CBBGMath.bb_rand(0,
								m_pMemberMgr.GetTeamPitcherSize(false));
					} while (nRand == 0);

					pPlayData.SetStartPitcher(nUser, (byte) nRand);
				}
			}
		} else {
			// Rotates through the first four starters by game count; count 6 gives starter 2.
			pPlayData.SetStartPitcher(nUser,
					(byte) (m_pRaiseMode.GetGameCount() % 4));
		}

		pPlayData.SetStartPitcher(
				nOther,
				(byte) (CBBGMath
						.bb_rand(0, m_pMemberMgr.GetTeamPitcherSize(false))));

		// Both entry managers get player data before either entry is built. Indexes 0 and 1 match
		// the side passed to InitPlayerEntry.
		m_ppEntryMgr[0].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);
		m_ppEntryMgr[1].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);

		m_ppEntryMgr[0].InitPlayerEntry((byte) 0, pPlayData);
		m_ppEntryMgr[1].InitPlayerEntry((byte) 1, pPlayData);

		m_pDataMgr.SaveGameData(m_eGameMode, m_ppEntryMgr[0], m_ppEntryMgr[1]);

		// Fitness gains 3 and is saved only after the match data is stored. The screen mode
		// switches last.
		m_pRaiseMode.SetFitness(m_pRaiseMode.GetFitness() + 3);
		m_pRaiseMode.SaveData(m_eGameMode);

		CBBGStatic.SetRsvGameMode(m_eGameMode);
		CScreenMng.GetInstPtr().SetMode((byte) 1);
	}

	void IINIT_HANDLER_MSTATE_RAISE_PENNANTRACE() {

		m_pPennantraceKeyMap.Reset();
	}

	void IINIT_HANDLER_MSTATE_RAISE_POSTSEASON() {
	}

	void IINIT_HANDLER_MSTATE_RAISE_SALARY() {
	}

	void IINIT_HANDLER_MSTATE_RAISE_RANKING() {

		GameCanvas.SetRsvState(-1);
		m_pCommonMenu.CreateRankingSubTypePopup(false);

		// Batter mode requests rank type 1 and pitcher modes request type 2.
		CBBGStatic.GetNet().SetRequestRankType(
				m_eGameMode == 4 ? 1 : 2);
	}

	void IINIT_HANDLER_MSTATE_RAISE_RANKING_RESULT() {

		m_pRankResultKeyMap.Reset();
	}

	void IINIT_HANDLER_MSTATE_RAISE_NET_CONNECT() {

		m_pCommonMenu.InitNetConnect();
	}

	void IINIT_HANDLER_MSTATE_RAISE_HELP() {

		m_pHelpKeyMap.Reset(2, 0);
	}

	void IINIT_HANDLER_MSTATE_RAISE_ENDING() {

		m_pRaiseMode.SetEnding(true);
		m_pRaiseMode.SaveData(m_eGameMode);

		LoadAniMonitor();
	}

	void KEY_HANDLER_MSTATE_SLT_TEAM() {
		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_COMMON_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		pUI.SelectFrame(19);

		switch (CBBState.m_eKey) {
		case 4: {
			// Team draw objects start at offset 7. The highlight is cleared before leaving by
			// either key.
			CUIDrawObj pObj = pUI.GetDrawObj(m_pSltTeamKeyMap.GetPos()
					+ 7);
			pObj.SetState((byte) 0);

			GameCanvas.canvas.ChangeRunnable(259);
			GameCanvas.SetRsvState(4);
			CBBGStatic.SetRsvGameMode((byte) 1);
		}
			break;

		case 23: {
			CUIDrawObj pObj = pUI.GetDrawObj(m_pSltTeamKeyMap.GetPos()
					+ 7);
			pObj.SetState((byte) 0);

			CBBState.ReserveState((byte) 43);
		}
			break;

		default:
			m_pSltTeamKeyMap.KeyPressed(CBBState.m_eKey);

			break;
		}
	}

	CBBKeyMap m_pRaiseEventKeyMap;
	CBBKeyMap m_pRaiseTrainningKeyMap;
	CBBKeyMap m_pPennantraceKeyMap;
	CBBKeyMap m_pRaiseMakerKeyMapA;
	CBBKeyMap m_pRaiseMakerKeyMapB;
	CBBKeyMap m_pRaiseMakerKeyMapC;
	CBBKeyMap m_pRaiseMakerBallType;
	CBBKeyMap[] m_pRaiseMakerBallTypeDetail = new CBBKeyMap[4];
	CBBKeyMap m_pHelpKeyMap;
	CBBKeyMap m_pSltTeamKeyMap; // sel teams
	CBBScrollKeyMap m_pRaiseMenuKeyMap; // main_menu
	CBBKeyMap m_pRaiseItemKeyMap;

	CBBKeyMap m_pRaiseTrainningVBallKeyMap;

	CBBKeyMap m_pRaiseStatusSubKeyMap;
	CBBKeyMap m_pRankResultKeyMap;

	int m_nDepth;
	String m_szInputText = "PLAYER";

	CBBGBatterData m_pTempRaiseBatter;
	CBBGPitcherData m_pTempRaisePitcher;

	BBGtoolData[][] m_aresItemIconEquip;
	BBGtoolData[] m_aresItemIconSub;
	BBGtoolData[] m_aresItemIconCharge;

	GVSpritePrivate spPrivate1;
	GVSpritePrivate spPrivate2;
}
