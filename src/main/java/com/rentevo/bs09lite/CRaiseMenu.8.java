package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import javax.microedition.lcdui.Image;

/**
 * Draw handlers for the raise-mode menus: status, status sub-page (items and trophies), training
 * and item screens. Most frame and object choices differ between batter mode (4) and pitcher mode.
 */
public class CRaiseMenu extends CBBRunnable
{
	byte m_eGameMode; // 4: batter raise mode, otherwise pitcher
	int m_nDepth;

	CBBGCommonMenu m_pCommonMenu;

	CBBGRaiseMode m_pRaiseMode;
	CBBGPlayerMgr m_pPlayerMgr;
	BBGtoolData[] m_aresItemIconSub;
	BBGtoolData[] m_aresItemIconCharge;
	CBBKeyMap m_pRaiseStatusSubKeyMap;
	CBBScrollKeyMap m_pRaiseStatusSubBtnKeyMap;
	CBBKeyMap m_pRaiseItemKeyMap;
	CBBKeyMap m_pRaiseTrainningKeyMap;

	String[] m_ppBuf;

	/**
	 * Status page. Frame 21 holds the portrait and team slots, and frame 22 (batter) or 25
	 * (pitcher) holds the text slots, one m_ppBuf entry per slot.
	 */
	void DRAW_HANDLER_MSTATE_RAISE_STATUS() {
		DrawCommonMenuBack();

		int xPos = 0;
		int yPos = 0;

		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();

		// blinking frame
		if (CBBState.m_nCount % 20 > 10)
			GVSpriteManager.drawFrame(pToolData.pMgr, GVGraphics.m_nScrOffX + xPos
					+ 0, GVGraphics.m_nScrOffY, 48);

		int nFrame;

		if (m_eGameMode == 4)
			nFrame = 20;
		else
			nFrame = 24;

		CUIMgr.DrawMenuFrame(pToolData, nFrame, GVGraphics.m_nScrOffX - 0,
				GVGraphics.m_nScrOffY + yPos);

		CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();

		pUIObj.SelectFrame(20);
		// The flip rect comes from frame 20, so it must be read before switching to frame 21.
		CDrawRect pFlipRect = (CDrawRect) pUIObj.GetDrawObj(1);

		pUIObj.SelectFrame(21);

		boolean bLeft;
		CDrawRect pRect;

		if (m_eGameMode == 4) {
			bLeft = m_pPlayerMgr.GetRaiseBatterData().IsLeft();
			pRect = (CDrawRect) pUIObj.GetDrawObj(0);
		} else {
			bLeft = m_pPlayerMgr.GetRaisePitcherData().IsLeft();

			pRect = (CDrawRect) pUIObj.GetDrawObj(1);
		}

		DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeft, pFlipRect, yPos);

		CDrawRect pRect1 = (CDrawRect) pUIObj.GetDrawObj(2);

		Image[] ppTeamImg = GVSpriteManager.getAllImages(CBBGMenuResMgr
				.GET_TEAMLOGO_RES().pMgr);

		GVGraphics.drawImage(
				ppTeamImg[m_pRaiseMode.GetTeamIdx()],
				GVGraphics.m_nScrOffX + pRect1.m_sX + pRect1.m_sW / 2,
				pRect1.m_sY + pRect1.m_sH / 2 + yPos + GVGraphics.m_nScrOffY,
				3);

		// team name images follow the 20 team logos
		CDrawRect pRect2 = (CDrawRect) pUIObj.GetDrawObj(3);
		GVGraphics.drawImage(ppTeamImg[m_pRaiseMode.GetTeamIdx()
				+ 20], GVGraphics.m_nScrOffX + pRect2.m_sX
				+ pRect2.m_sW / 2
				- ppTeamImg[m_pRaiseMode.GetTeamIdx() + 20]
						.getWidth() / 2, pRect2.m_sY + yPos
				+ GVGraphics.m_nScrOffY);


		if (m_eGameMode == 4)
			nFrame = 22;
		else
			nFrame = 25;

		pUIObj.SelectFrame(nFrame);
		int nSize = pUIObj.GetSelectFrame().size();
		int i;

		// Every slot is reset to "" so that slots left unset draw empty. For example, with special
		// skill 0 no skill text is written. m_ppBuf must hold at least nSize entries, and none may
		// be null, because each one is trimmed below.
		for (i = 0; i < nSize; i++) {
			m_ppBuf[i] = "";
		}

		if (m_eGameMode == 4) {
			CBBGBatterData pBatter = m_pPlayerMgr.GetRaiseBatterData();

			m_ppBuf[0] = pBatter.GetName();
			// The stored number is 0-based, but it is shown 1-based.
			m_ppBuf[1] = new StringBuilder(String.valueOf(m_pRaiseMode.GetNumber() + 1)).toString();

			int nLeftIdx = 0;

			if (pBatter.IsLeft())
				nLeftIdx = 0;
			else
				nLeftIdx = 1;

			m_ppBuf[2] = new String(CBBGStatic.GET_BBS_MENU_STR(37 + nLeftIdx));
			m_ppBuf[3] = CBBGStatic.GET_STR_AVR(pBatter.GetAVR1000());

			int nSluggerIdx = 0;

			if (pBatter.IsSlugger())
				nSluggerIdx = 0;
			else
				nSluggerIdx = 1;

			m_ppBuf[4] = new String(CBBGStatic.GET_BBS_MENU_STR(39 + nSluggerIdx));
			m_ppBuf[5] = new StringBuilder(String.valueOf(pBatter.GetRBI())).toString();
			m_ppBuf[6] = new StringBuilder(String.valueOf(pBatter.GetHomeRun())).toString();

			if (pBatter.GetSpecialSkill() != 0) {
				// Skill 1 maps to string 92, skill 2 to 93, and so on. Skill 0 means no skill.
				m_ppBuf[7] = new String(CBBGStatic.GET_BBS_MENU_STR(pBatter.GetSpecialSkill() + 92 - 1));
			}
		} else {
			CBBGPitcherData pPitcher = m_pPlayerMgr.GetRaisePitcherData();

			m_ppBuf[0] = pPitcher.GetName();
			m_ppBuf[1] = new StringBuilder(String.valueOf(pPitcher.GetWin())).toString();
			m_ppBuf[2] = new StringBuilder(String.valueOf(pPitcher.GetLost())).toString();
			m_ppBuf[3] = new StringBuilder(String.valueOf(pPitcher.GetSave())).toString();
			m_ppBuf[4] = CBBGStatic.GET_STR_ERA(pPitcher.GetERA100());

			int nLeftIdx = 0;

			if (pPitcher.IsLeft())
				nLeftIdx = 0;
			else
				nLeftIdx = 1;

			m_ppBuf[5] = new String(CBBGStatic.GET_BBS_MENU_STR(41 + nLeftIdx));

			int nOverHandIdx = 0;

			if (pPitcher.IsOverHand())
				nOverHandIdx = 0;
			else
				nOverHandIdx = 1;

			m_ppBuf[6] = new String(CBBGStatic.GET_BBS_MENU_STR(43 + nOverHandIdx));

			int nPosIdx = 0;

			// Position 0 shows string 45. Any other position shows string 47, so 46 is skipped.
			if (pPitcher.GetPosition() == 0)
				nPosIdx = 0;
			else
				nPosIdx = 2;

			m_ppBuf[7] = new String(CBBGStatic.GET_BBS_MENU_STR(45 + nPosIdx));

			if (pPitcher.GetSpecialSkill() != 0) {
				// Skill 1 maps to string 95. Skill 0 leaves the slot empty.
				m_ppBuf[8] = new String(CBBGStatic.GET_BBS_MENU_STR(pPitcher.GetSpecialSkill() + 95 - 1));
			}
		}

		CBBGStatic.SelectBFont(0);

		for (i = 0; i < nSize; i++) {
			CDrawRect pRect3 = (CDrawRect) pUIObj.GetDrawObj(i);
			GVGraphics.drawString(m_ppBuf[i].trim(), GVGraphics.m_nScrOffX
					+ pRect3.m_sX + pRect3.m_sW / 2, pRect3.m_sY + yPos
					+ GVGraphics.m_nScrOffY, 1);
		}

		DrawUnderInfo();
	}

	void DRAW_HANDLER_MSTATE_RAISE_STATUS_SUB() {
		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();

		DrawCommonMenuBack();

		CUIMgr
				.DrawMenuFrame(pToolData, 30, GVGraphics.m_nScrOffX,
						GVGraphics.m_nScrOffY + 10);

		// The highlight shows on 9 of every 20 ticks, when the count mod 20 is 11 to 19.
		if (CBBState.m_nCount % 20 > 10)
			GVSpriteManager.drawFrame(pToolData.pMgr, GVGraphics.m_nScrOffX
					+ 0, GVGraphics.m_nScrOffY + 10, 49);

		int i;
		CUIObj pUIObj;
		if (m_nDepth == 1) {
			// There is one icon per tab, indexed by tab position, so the tab position must stay
			// below 3.
			int[] nIcon = new int[3];
			nIcon[0] = 59;
			nIcon[1] = 61;
			nIcon[2] = 79;

			CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
			CUIObj pUIObj1 = CUIMgr.GetInstPtr().CurrentUI();
			pUIObj1.SelectFrame(32);
			CDrawRect pRect = (CDrawRect) pUIObj1
					.GetDrawObj(m_pRaiseStatusSubKeyMap.GetPos());

			Image[] ppTeamImg = GVSpriteManager.getAllImages(pToolData.pMgr);

			GVGraphics.drawImage(ppTeamImg[nIcon[m_pRaiseStatusSubKeyMap
					.GetPos()]], GVGraphics.m_nScrOffX + 0 + pRect.m_sX,
					pRect.m_sY + GVGraphics.m_nScrOffY + 10);
		} else if (m_nDepth == 2) {
			CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
			pUIObj = CUIMgr.GetInstPtr().CurrentUI();

			pUIObj.SelectFrame(33);
			int nBtnNum = BBData.SZ_RAISE_STATUS_SUB_DETAIL[m_pRaiseStatusSubKeyMap
					.GetPos()];
			CDrawDataBase pObj;

			// buttons of the earlier tabs come first in the frame
			int nBtnOff = 0;
			for (i = 0; i < m_pRaiseStatusSubKeyMap.GetPos(); i++) {
				nBtnOff += BBData.SZ_RAISE_STATUS_SUB_DETAIL[i];
			}

			for (i = 0; i < nBtnNum; i++) {
				pObj = pUIObj.GetDrawObj(i + nBtnOff);

				// Buttons show a scrolled window, so the cursor is compared relative to the view
				// position. State 1 is set only on the tick the cursor moved, and the flag is
				// cleared so this happens once.
				if (i == m_pRaiseStatusSubBtnKeyMap.GetPos()
						- m_pRaiseStatusSubBtnKeyMap.GetViewPos()) {
					if (m_pRaiseStatusSubBtnKeyMap.IsChangeNow()) {
						m_pRaiseStatusSubBtnKeyMap.SetChangeNow(false);
						pObj.SetState((byte) 1);
					}
				} else
					pObj.SetState((byte) 0);
			}
			CUIMgr.DrawMenuFrame(pToolData, 33, GVGraphics.m_nScrOffX,
					GVGraphics.m_nScrOffY + 10);
		}

		CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
		pUIObj = CUIMgr.GetInstPtr().CurrentUI();

		pUIObj.SelectFrame(33);
		int nBtn = 0;

		// charge item slot that shows the season trophies
		final int CHARGE_ITEM_TROPHY = 4;

		// The cap keeps the index into RAISE_TROPHY_POPULARITY and RAISE_TROPHY_ABIL at 9 or
		// below.
		int nTrophyCnt = CBBGMath.bb_min(
				9, CBBGStatic
						.GetOption().GetSeasonVictoryCnt());

		// Tab 2 holds charge items, and their icon set depends on the mode: set 1 in mode 3, set 0
		// otherwise.
		for (i = 0; i < 3; i++) {
			pUIObj.SelectFrame(33);

			Image[] ppTeamImg;

			if (i == 2) {
				ppTeamImg = GVSpriteManager
						.getAllImages(m_aresItemIconCharge[m_eGameMode == 3 ? 1
								: 0].pMgr);
			} else {
				ppTeamImg = GVSpriteManager
						.getAllImages(m_aresItemIconSub[i].pMgr);
			}

			int nViewPos;
			if (m_pRaiseStatusSubKeyMap.GetPos() == i)
				nViewPos = (int) m_pRaiseStatusSubBtnKeyMap.GetViewPos();
			else
				nViewPos = 0;

			// Only the selected tab scrolls, and j is offset by its view position. Icons and items
			// are indexed by j, but the draw slot is indexed by nBtn.
			for (int j = nViewPos; j < BBData.SZ_RAISE_STATUS_SUB_DETAIL[i] + nViewPos; j++) {
				// The trophy icon always comes from set 0. The switch also holds for the later
				// slots of this tab.
				if (i == 2 && j == CHARGE_ITEM_TROPHY) {
					ppTeamImg = GVSpriteManager
							.getAllImages(m_aresItemIconCharge[0].pMgr);
				}

				// The trophy is drawn whenever any season was won, even if its sub item is 0.
				if (m_pRaiseMode.GetSubItem(i, j) > 0
						|| (nTrophyCnt > 0 && i == 2 && j == CHARGE_ITEM_TROPHY)) {
					CDrawRect pRect = (CDrawRect) pUIObj.GetDrawObj(nBtn);

					GVGraphics.drawImage(ppTeamImg[j], GVGraphics.m_nScrOffX
							+ 0 + pRect.m_sX + pRect.m_sW / 2, pRect.m_sY
							+ pRect.m_sH / 2 + GVGraphics.m_nScrOffY + 10,
							3);

					if (i == 2) {
						int nChargeCnt;

						if (j == CHARGE_ITEM_TROPHY)
							nChargeCnt = nTrophyCnt;
						else
							nChargeCnt = m_pRaiseMode.GetChargeItem(j);

						// The count position is taken from frame 34, indexed by item slot. Frame
						// 33 is reselected afterwards because the next GetDrawObj(nBtn) expects
						// it.
						pUIObj.SelectFrame(34);

						CDrawRect pRect1 = (CDrawRect) pUIObj.GetDrawObj(j);

						DrawSymbolNumber(GVGraphics.m_nScrOffX + 0 + pRect1.m_sX,
								pRect1.m_sY + pRect1.m_sH
										+ GVGraphics.m_nScrOffY + 10, true,
								nChargeCnt);

						pUIObj.SelectFrame(33);
					}
				}
				// This advances for empty slots too, so each slot keeps its fixed place in frame
				// 33.
				nBtn++;
			}
		}

		// draw text
		pUIObj.SelectFrame(31);
		CDrawRect pRect = (CDrawRect) pUIObj.GetDrawObj(0);

		int nText[] = new int[3];
		nText[0] = 113;
		nText[1] = 119;

		if (m_nDepth == 2) {
			String szStream;

			// The trophy text is checked first, so it is shown even when that slot's sub item is
			// 0.
			if (m_pRaiseStatusSubKeyMap.GetPos() == 2
					&& m_pRaiseStatusSubBtnKeyMap.GetPos() == CHARGE_ITEM_TROPHY
					&& nTrophyCnt > 0) {
				szStream = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(413),
						String.valueOf(
								BBData.RAISE_TROPHY_POPULARITY[nTrophyCnt]),
						String.valueOf(BBData.RAISE_TROPHY_ABIL[nTrophyCnt]));

				m_pCommonMenu.DrawStreamString(szStream, GVGraphics.m_nScrOffX
						+ 0 + pRect.m_sX + pRect.m_sW / 2, pRect.m_sY
						+ GVGraphics.m_nScrOffY + 10, pRect.m_sW, 0);
			} else if (0 < m_pRaiseMode.GetSubItem(
					(int) m_pRaiseStatusSubKeyMap.GetPos(),
					(int) m_pRaiseStatusSubBtnKeyMap.GetPos())) {
				if (m_pRaiseStatusSubKeyMap.GetPos() == 2) {
					String szScript = "";
					String pszItemName;
				   // The item name string is 371 plus the slot for batters and 375 plus the slot
				   // for pitchers. For example, a batter in slot 1 gives 372.
				   pszItemName = new String(
						CBBGStatic.GET_BBS_MENU_STR((m_eGameMode == 4 ? 371
							: 375)
							+ m_pRaiseStatusSubBtnKeyMap.GetPos()));

					szScript = GetChargeItemScript(szScript, pszItemName,
							m_eGameMode != 4 ? 1
									: 0,
							(int) m_pRaiseStatusSubBtnKeyMap.GetPos());

					m_pCommonMenu.DrawStreamString(szScript,
							GVGraphics.m_nScrOffX + 0 + pRect.m_sX
									+ pRect.m_sW / 2, pRect.m_sY
									+ GVGraphics.m_nScrOffY + 10, pRect.m_sW, 0);
				} else {
					m_pCommonMenu.DrawStreamString(new String(
							CBBGStatic.GET_BBS_MENU_STR(nText[m_pRaiseStatusSubKeyMap.GetPos()]
								 + m_pRaiseStatusSubBtnKeyMap.GetPos())),
							GVGraphics.m_nScrOffX + 0 + pRect.m_sX
									+ pRect.m_sW / 2, pRect.m_sY
									+ GVGraphics.m_nScrOffY + 10, pRect.m_sW, 0);
				}
			}
		}
	}

	void DRAW_HANDLER_MSTATE_RAISE_TRAINNING() {
		DrawCommonMenuBack();

		// In state 50 the monitor animates, with its count capped at 80 to match the popup wait
		// below.
		if (CBBState.m_nState == 50) {
			DrawAniMonitor(CBBGMath.bb_min(80, CBBState.m_nCount));
			DrawStatus();
		} else {
			DrawMonitor();
			DrawStatus();
		}

		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();

		int nFrame;
		if (m_eGameMode == 4)
			nFrame = 36;
		else
			nFrame = 35;

		CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();

		if (m_eGameMode == 4)
			pUIObj.SelectFrame(36);
		else
			pUIObj.SelectFrame(35);

		int nSize;

		// Batters have 4 training buttons and pitchers have 5, matching frames 36 and 35.
		if (m_eGameMode == 4)
			nSize = 4;
		else
			nSize = 5;

		for (int i = 0; i < nSize; i++) {
			CDrawDataBase pObj = pUIObj.GetDrawObj(i);

			if (m_pRaiseTrainningKeyMap.GetPos() == i) {
				if (m_pRaiseTrainningKeyMap.IsChangeNow()) {
					m_pRaiseTrainningKeyMap.SetChangeNow(false);
					pObj.SetState((byte) 1);
				}
			} else
				pObj.SetState((byte) 0);
		}

		CUIMgr.DrawMenuFrame(pToolData, nFrame, GVGraphics.m_nScrOffX,
				GVGraphics.m_nScrOffY);

		// Event popups open only when no popup is showing. The message is cleared after drawing,
		// so each event pops up once.
		if (CUIMgr.GetInstPtr().CurrentPopupUI() == null) {
			switch (m_pRaiseMode.GetEventMsg()[0]) 
			{
				case 1:
					// wait for the monitor animation to finish
					if (CBBState.m_nCount >= 80
							&& CBBState.m_nState == 50) {
						DrawEventPopup();
						m_pRaiseMode.ClearEventMsg();
					}
					break;
				case 2:
				case 3:
					DrawEventPopup();
					m_pRaiseMode.ClearEventMsg();
					break;
				default:
					break;
			}
		}
	}

	void DRAW_HANDLER_MSTATE_RAISE_ITEM() {
		DrawCommonMenuBack();

		DrawMonitor();
		DrawStatus();

		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();
		CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		pUIObj.SelectFrame(37);

		// Frame 37 has three item buttons, highlighted the same way as the training buttons.
		int nSize = 3;
		int i;
		for (i = 0; i < nSize; i++) {
			CDrawDataBase pObj = pUIObj.GetDrawObj(i);

			if (m_pRaiseItemKeyMap.GetPos() == i) {
				if (m_pRaiseItemKeyMap.IsChangeNow()) {
					m_pRaiseItemKeyMap.SetChangeNow(false);
					pObj.SetState((byte) 1);
				}
			} else
				pObj.SetState((byte) 0);
		}

		CUIMgr.DrawMenuFrame(pToolData, 37, GVGraphics.m_nScrOffX,
				GVGraphics.m_nScrOffY);
	}

}
