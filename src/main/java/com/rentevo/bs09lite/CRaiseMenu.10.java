package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;

/**
 * Draw handlers for the raise mode menu screens. All positions are offset by GVGraphics.m_nScrOffX
 * and m_nScrOffY.
 */
public class CRaiseMenu extends CBBRunnable {
    CBBGCommonMenu m_pCommonMenu;
    CBBGRaiseMode m_pRaiseMode;
    int nChracterPixel;
    int nChracterPos;
    int nMoveQuantify;
    byte m_eGameMode;
    String m_pBBF;
    CBBScrollKeyMap m_pRaiseMenuKeyMap;
    CBBKeyMap m_pPennantraceKeyMap;
    CBBKeyMap m_pRankResultKeyMap;
    CBBKeyMap m_pHelpKeyMap;
    String[] m_ppBuf;
    static final String[] STR_RAISE_BAT_TRAINNING = new String[]{"Hitting", "Power", "Running", "Super Swing"};
    static final String[] STR_RAISE_PIT_TRAINNING = new String[]{"Control", "Speed", "Stamina", "Super Pitch", "Pitches"};

    void DRAW_HANDLER_MSTATE_RAISE_ESTIMATE() {
        this.DrawCommonMenuBack();
        this.DrawAniMonitor(CBBState.m_nCount);
        this.DrawStatus();
        CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_COMMON_RES(), 12, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
        CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
        pUIObj.SelectFrame(12);
        CDrawRect pRect = (CDrawRect) pUIObj.GetDrawObj(0);
        int nAddPopurarity = this.m_pRaiseMode.GetAddPopularity();
        int nComment;
        // Clamp the added popularity and store it back, so the symbol drawn below shows the same
        // clamped value. Both ranges give a comment index of 0..8: with the first pitcher in mode
        // 3, 12 gives 12/2+2 = 8 and -4 gives 0; otherwise 6+2 = 8 and -2+2 = 0. Integer division
        // truncates toward zero, so -3 gives -1+2 = 1.
        if (this.m_eGameMode == 3 && this.m_pRaiseMode.IsFirstPitcher()) {
            this.m_pRaiseMode.SetAddPopularity(CBBGMath.bb_min_max(-4, nAddPopurarity, 12));
            nComment = (this.m_pRaiseMode.GetAddPopularity() / 2) + 2;
        } else {
            this.m_pRaiseMode.SetAddPopularity(CBBGMath.bb_min_max(-2, nAddPopurarity, 6));
            nComment = this.m_pRaiseMode.GetAddPopularity() + 2;
        }
        // m_ppBuf[0] is the base for every append below, so it must be cleared each frame or the
        // text would grow without bound.
        this.m_ppBuf[0] = "";
        if (CBBState.m_nState == 66) {
            int[] pStatistic;
            String[] STR_WIN_LOST_SAVE;
            if (this.m_eGameMode == 4) {
                pStatistic = this.m_pRaiseMode.GetPtrBatStatistic();
                this.m_ppBuf[0] = new StringBuilder(String.valueOf(this.m_ppBuf[0])).append(pStatistic[0]).append("Bats ").toString();
                this.m_ppBuf[0] = new StringBuilder(String.valueOf(this.m_ppBuf[0])).append(pStatistic[1]).append("Hits ").toString();
                this.m_ppBuf[0] = new StringBuilder(String.valueOf(this.m_ppBuf[0])).append(pStatistic[2]).append("Runs ").toString();
                this.m_ppBuf[0] = new StringBuilder(String.valueOf(this.m_ppBuf[0])).append(pStatistic[3]).append("Homeruns | ").toString();
                // The batting comment strings use indices 149..157, one for each comment index
                // 0..8.
                this.m_ppBuf[0] = new StringBuilder(String.valueOf(this.m_ppBuf[0])).append(new String(CBBGStatic.GET_BBS_MENU_STR(nComment + 149))).toString();
            } else {
                pStatistic = this.m_pRaiseMode.GetPtrPitStatistic();
                STR_WIN_LOST_SAVE = new String[]{"Win ", "Loss ", "Save "};
                // Only result codes 1..3 map to Win, Loss or Save. Any other code leaves the empty
                // prefix set above.
                if (pStatistic[0] > 0 && pStatistic[0] < 4) {
                    this.m_ppBuf[0] = STR_WIN_LOST_SAVE[pStatistic[0] - 1];
                }
                // pStatistic[1] is split into whole units and thirds for display, so 20 shows as
                // "6.2".
                this.m_ppBuf[0] = new StringBuilder(String.valueOf(this.m_ppBuf[0])).append(pStatistic[1] / 3).append(".").append(pStatistic[1] % 3).append("Innings ").toString();
                this.m_ppBuf[0] = new StringBuilder(String.valueOf(this.m_ppBuf[0])).append(pStatistic[3]).append("Strikeouts ").toString();
                this.m_ppBuf[0] = new StringBuilder(String.valueOf(this.m_ppBuf[0])).append(pStatistic[2]).append("Points Given|").toString();
                // The pitching comment strings use indices 140..148, one for each comment index
                // 0..8.
                this.m_ppBuf[0] = new StringBuilder(String.valueOf(this.m_ppBuf[0])).append(new String(CBBGStatic.GET_BBS_MENU_STR(nComment + 140))).toString();
            }
        } else if (CBBState.m_nState == 59) {
            // Salary tier is (popularity-1)/100, capped at 15. For example, popularity 250 gives
            // tier 2. Popularity 0 gives -1/100 = 0, because integer division truncates toward
            // zero.
            this.m_ppBuf[0] = " Your salary this year is " + this.m_pCommonMenu.GetGoldStr(BBData.RAISE_SALARY[CBBGMath.bb_min(15, (this.m_pRaiseMode.GetPopularity() - 1) / 100)]);
        }
        int nMargine = 5;
        CBBGStatic.SelectBFont(1);
        GVGraphics.drawMultiString(this.m_ppBuf[0], ((GVGraphics.m_nScrOffX + 0) + pRect.m_sX) + nMargine, ((pRect.m_sY + (pRect.m_sH >> 1)) + GVGraphics.m_nScrOffY) - 20, pRect.m_sW - (nMargine * 2), 4);
        if (CBBState.m_nState == 66) {
            CDrawRect pRect1 = (CDrawRect) pUIObj.GetDrawObj(1);
            // The symbol shows the added popularity after the clamp above, and only in state 66.
            this.DrawSymbolNumber((GVGraphics.m_nScrOffX + 0) + pRect1.m_sX, (pRect1.m_sY + pRect1.m_sH) + GVGraphics.m_nScrOffY, false, this.m_pRaiseMode.GetAddPopularity());
        }
    }

    void DRAW_HANDLER_MSTATE_RAISE_PENNANTRACE() {
        BBGtoolData pToolData = CBBGMenuResMgr.GET_COMMON_RES();
        this.DrawCommonMenuBack();
        this.m_pCommonMenu.DrawPennantraceRanking(GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY, pToolData, this.m_pRaiseMode, this.m_ppBuf, this.m_pBBF, this.m_pPennantraceKeyMap);
    }

    void DRAW_HANDLER_MSTATE_RAISE_POSTSEASON() {
        BBGtoolData pToolData = CBBGMenuResMgr.GET_COMMON_RES();
        this.DrawCommonMenuBack();
        CUIMgr.DrawMenuFrame(pToolData, 10, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
        this.m_pCommonMenu.DrawPostSeason(GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY, pToolData, this.m_pRaiseMode);
    }

    void DRAW_HANDLER_MSTATE_RAISE_RANKING() {
        this.DrawCommonMenuBack();
    }

    void DRAW_HANDLER_MSTATE_RAISE_RANKING_RESULT() {
        this.DrawCommonMenuBack();
        this.m_pCommonMenu.DrawRankingResult(this.m_pRankResultKeyMap);
    }

    void DRAW_HANDLER_MSTATE_RAISE_NET_CONNECT() {
        this.DrawCommonMenuBack();
        this.m_pCommonMenu.DrawNetConnect();
    }

    void DRAW_HANDLER_MSTATE_RAISE_HELP() {
        this.DrawCommonMenuBack();
        this.m_pCommonMenu.DrawHelp(this.m_pHelpKeyMap.GetPos(), this.m_pHelpKeyMap.GetTotalSize());
    }

    void DRAW_HANDLER_MSTATE_RAISE_ENDING() {
        this.DrawCommonMenuBack();
        this.DrawAniMonitor(0);
        this.DrawStatus();
        CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_COMMON_RES(), 12, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
        // Unlike the estimate screen, this screen selects the common UI itself before reading
        // CurrentUI.
        CUIMgr.GetInstPtr().SelectUI((byte) CBBGMenuResMgr.GET_COMMON_RES().nUIid);
        CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
        pUIObj.SelectFrame(12);
        CDrawRect pRect = (CDrawRect) pUIObj.GetDrawObj(0);
        int nComment = 0;
        // Pick the first of three tiers whose bound in column 1 is above the popularity. If no
        // bound is above it, nComment keeps its starting value of 0.
        for (int i = 0; i < 3; i++) {
            if (this.m_pRaiseMode.GetPopularity() < BBData.RAISE_ENDING_CONDITION[i][1]) {
                nComment = i;
                break;
            }
        }
        int nMargine = 10;
        // The clip is inset 2 pixels top and bottom so the scrolling text never draws over the
        // frame border.
        GVGraphics.clipRect((GVGraphics.m_nScrOffX + 0) + pRect.m_sX, (pRect.m_sY + GVGraphics.m_nScrOffY) + 2, pRect.m_sW, pRect.m_sH - 4);
        CBBGStatic.SelectBFont(1);
        // The ending text scrolls upward through the frame as the counter advances
        GVGraphics.drawString(new String(CBBGStatic.GET_BBS_MENU_STR(nComment + 159)), ((GVGraphics.m_nScrOffX + 0) + pRect.m_sX) + nMargine, ((pRect.m_sY + pRect.m_sH) - (CBBState.m_nCount % pRect.m_sH)) + GVGraphics.m_nScrOffY, pRect.m_sW - (nMargine * 2));
        GVGraphics.restoreClip();
    }

    /**
     * Builds the event popup text from the flag bits in tEventMsg[1]. Each item ends with '|',
     * which separates lines in the popup, and the order of the checks sets the line order.
     */
    void DrawEventPopup() {
        int k;
        int[] tEventMsg = this.m_pRaiseMode.GetEventMsg();
        StringBuffer sentence = new StringBuffer();
        String[] sentenceEnd = new String[3];
        switch (tEventMsg[0]) {
            case 1:
                sentenceEnd[0] = new String(CBBGStatic.GET_BBS_MENU_STR(71));
                sentenceEnd[1] = new String(CBBGStatic.GET_BBS_MENU_STR(72));
                sentenceEnd[2] = new String(CBBGStatic.GET_BBS_MENU_STR(72));
                // For event type 1, a negative tEventMsg[11] switches the first suffix to the
                // other wording. The numbers below go through bb_abs, so the sign is shown only by
                // the wording.
                if (tEventMsg[11] < 0) {
                    sentenceEnd[0] = new String(CBBGStatic.GET_BBS_MENU_STR(72));
                }
                // A positive tEventMsg[9] switches the second suffix, which is paired with
                // bb_abs(tEventMsg[9]) and bb_abs(tEventMsg[8]).
                if (tEventMsg[9] > 0) {
                    sentenceEnd[1] = new String(CBBGStatic.GET_BBS_MENU_STR(71));
                    break;
                }
                break;
            case 2:
                sentence.append("Meet the following requirements.|");
                for (int k2 = 0; k2 < 3; k2++) {
                    sentenceEnd[k2] = "";
                }
                break;
            case 3:
                sentence.append("You cannot train anymore.|");
                for (int k3 = 0; k3 < 3; k3++) {
                    sentenceEnd[k3] = "";
                }
                break;
        }
        // tEventMsg[1] holds the event flags
        if ((tEventMsg[1] & 0x1000) != 0) {
            if (this.m_eGameMode == 4) {
                k = 92;
            } else {
                k = 95;
            }
            // tEventMsg[12] is 1-based here. In batting mode, 1 selects string 92.
            sentence.append("YOU ACQUIRE ").append(new String(CBBGStatic.GET_BBS_MENU_STR((k + tEventMsg[12]) - 1))).append("|");
        }
        if ((tEventMsg[1] & 0x2000) != 0) {
            sentence.append("YOU ACQUIRE ").append(new String(CBBGStatic.GET_BBS_MENU_STR(tEventMsg[14] + 98))).append("|");
        }
        if ((tEventMsg[1] & 0x40) != 0) {
            sentence.append(tEventMsg[13]).append(" sessions left to acquire skill").append("|");
        }
        if ((tEventMsg[1] & 0x20000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(78))).append("|");
        }
        if ((tEventMsg[1] & 0x4000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(79))).append("|");
        }
        if ((tEventMsg[1] & 0x8000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(80))).append("|");
        }
        if ((tEventMsg[1] & 0x10000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(81))).append("|");
        }
        if ((tEventMsg[1] & 0x40000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(83))).append("|");
        }
        if ((tEventMsg[1] & 0x80000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(82))).append("|");
        }
        if ((tEventMsg[1] & 1) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(69))).append("|");
        }
        String[] TRAINNING_RESULT;
        if (this.m_eGameMode == 4) {
            TRAINNING_RESULT = STR_RAISE_BAT_TRAINNING;
        } else {
            TRAINNING_RESULT = STR_RAISE_PIT_TRAINNING;
        }
        int os;
        // Three consecutive strings start at os, one for each of the flags 0x100000, 0x200000 and
        // 0x400000.
        if (this.m_eGameMode == 4) {
            os = 86;
        } else {
            os = 89;
        }
        if ((tEventMsg[1] & 0x100000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(os + 0))).append("|");
        }
        if ((tEventMsg[1] & 0x200000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(os + 1))).append("|");
        }
        if ((tEventMsg[1] & 0x400000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(os + 2))).append("|");
        }
        if ((tEventMsg[1] & 0x200) != 0) {
            sentence.append(TRAINNING_RESULT[0]).append(" " + sentenceEnd[0]).append(tEventMsg[15]).append("|");
        }
        if ((tEventMsg[1] & 0x400) != 0) {
            sentence.append(TRAINNING_RESULT[1]).append(" " + sentenceEnd[0]).append(tEventMsg[16]).append("|");
        }
        if ((tEventMsg[1] & 0x800) != 0) {
            sentence.append(TRAINNING_RESULT[2]).append(" " + sentenceEnd[0]).append(tEventMsg[17]).append("|");
        }
        if ((tEventMsg[1] & 0x10) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(74))).append(sentenceEnd[2]).append(CBBGMath.bb_abs(tEventMsg[10])).append("|");
        }
        if ((tEventMsg[1] & 0x100) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(73))).append(" " + sentenceEnd[0]).append(CBBGMath.bb_abs(tEventMsg[7])).append("|");
        }
        if ((tEventMsg[1] & 2) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(75))).append(" " + sentenceEnd[1]).append(CBBGMath.bb_abs(tEventMsg[8])).append("|");
        }
        if ((tEventMsg[1] & 8) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(76))).append(" " + sentenceEnd[1]).append(CBBGMath.bb_abs(tEventMsg[9])).append("|");
        }
        if ((tEventMsg[1] & 0x80) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(77))).append(" " + sentenceEnd[0]).append(CBBGMath.bb_abs(tEventMsg[11])).append("|");
        }
        // The popup is 130x100 and centered on the screen. For example, a width of 240 gives x =
        // (240-130)>>1 = 55.
        CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.lcdWidth - 130) >> 1, (GVGraphics.lcdHeight - 100) >> 1, 130, 100, sentence.toString().getBytes());
        CUIMgr.GetInstPtr().CurrentPopupUI().SetID((byte) 7);
        // Stop whatever is playing before the event sound starts.
        GOMedia.stop();
        GOMedia.SOUND_PLAY(33, false);
    }

    void DrawCommonMenuBack() {
        this.m_pCommonMenu.DrawCommonMenuBack(CBBState.m_nState);
        // Maps the raise menu key position to an under-title index, so the position must stay
        // within 0..6. Position 4 maps to 78.
        int[] nUnder = new int[]{0, 1, 2, 3, 78, 5, 4};
        switch (CBBState.m_nState) {
            case 46:
            case 49:
            case 50:
            case 51:
            case 55:
            case 56:
                // This case falls through to default, which does nothing.
                CBBGMenuResMgr.GetInstPtr().DrawUnderTitle(CBBGMenuResMgr.GET_RAISE_RES(), nUnder[this.m_pRaiseMenuKeyMap.GetPos()]);
            default:
        }
    }

    void DrawMonitor() {
        CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_RAISE_RES(), 0, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY + 0);
        GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, GVGraphics.m_nScrOffX + 0, GVGraphics.m_nScrOffY + 0, 44);
        // Pick a new random walking direction and duration once the current move is used up
        if (this.nChracterPixel == 0 && this.nMoveQuantify == 0) {
            this.nChracterPixel = CBBGMath.bb_rand(-1, 2);
            this.nMoveQuantify = CBBGMath.bb_rand(5, 20);
        } else if (this.nChracterPixel == 1 && this.nMoveQuantify == 0) {
            this.nChracterPixel = CBBGMath.bb_rand(0, 2);
            this.nMoveQuantify = CBBGMath.bb_rand(5, 20);
        } else if (this.nChracterPixel == -1 && this.nMoveQuantify == 0) {
            this.nChracterPixel = CBBGMath.bb_rand(-1, 1);
            this.nMoveQuantify = CBBGMath.bb_rand(5, 20);
        }
        // This counts down every frame. When it reaches 0, the branch above draws a new direction
        // on the next frame.
        this.nMoveQuantify--;
        // Both lines add nChracterPixel, so a frame moves the character by twice its step, and the
        // second line caps the position at 60.
        this.nChracterPos = CBBGMath.bb_max(this.nChracterPos + this.nChracterPixel, -60);
        this.nChracterPos = CBBGMath.bb_min(this.nChracterPos + this.nChracterPixel, 60);
        switch (CBBState.m_nState) {
            case 46:
            case 49:
            case 51:
            case 55:
                GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, ((GVGraphics.m_nScrOffX + 0) + 0) + this.nChracterPos, GVGraphics.m_nScrOffY + 0, 45);
                // Morale below 40 adds frame 47 and morale from 40 to 69 adds frame 46. At 70 or
                // above only the base frame 45 is drawn.
                if (this.m_pRaiseMode.GetMorale() >= 40) {
                    if (this.m_pRaiseMode.GetMorale() < 70) {
                        GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, ((GVGraphics.m_nScrOffX + 0) + 0) + this.nChracterPos, GVGraphics.m_nScrOffY + 0, 46);
                        return;
                    }
                    return;
                }
                GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, ((GVGraphics.m_nScrOffX + 0) + 0) + this.nChracterPos, GVGraphics.m_nScrOffY + 0, 47);
                return;
            default:
                return;
        }
    }
}
