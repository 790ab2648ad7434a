package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import javax.microedition.lcdui.Image;

public class CRaiseMenu extends CBBRunnable {
    
    CBBScrollKeyMap m_pRaiseMenuKeyMap;
    
    /**
     * One detail key map per ball-type slot 0 to 3. Position 0 selects sub-frame i*2; any other
     * position selects i*2+1.
     */
    CBBKeyMap[] m_pRaiseMakerBallTypeDetail = new CBBKeyMap[4];

    String m_szInputText = "PLAYER";

    CBBKeyMap m_pRaiseMakerKeyMap;
    CBBKeyMap m_pRaiseMakerKeyMapA;
    CBBKeyMap m_pRaiseMakerKeyMapB;
    CBBKeyMap m_pRaiseMakerKeyMapC;

    byte m_eGameMode;

    CBBKeyMap m_pRaiseMakerBallType;

    CBBGCommonMenu m_pCommonMenu;
    CBBGMemberMgr m_pMemberMgr;
    CBBGRaiseMode m_pRaiseMode;
    CBBKeyMap m_pSltTeamKeyMap;

    void EVENT_HANDLER_MSTATE_RAISE_EVENT_RUN() {
        // Only an event message whose first element is 1 is handled. Every other type does nothing
        // here.
        if (m_pRaiseMode.GetEventMsg()[0] != 1) {
            return;
        }

        // Stat changes are applied only on the frame where the shared counter equals 80. Any other
        // count leaves the stats untouched, so the deltas are added once per event run.
        if (CBBState.m_nCount == 80) {
            m_pRaiseMode.SetFitness(m_pRaiseMode.GetFitness() + m_pRaiseMode.GetEventMsg()[8]);
            m_pRaiseMode.SetPopularity(m_pRaiseMode.GetPopularity(false) + m_pRaiseMode.GetEventMsg()[7]);
            m_pRaiseMode.SetMorale(m_pRaiseMode.GetMorale() + m_pRaiseMode.GetEventMsg()[9]);
            m_pRaiseMode.SetGold(m_pRaiseMode.GetGold() + m_pRaiseMode.GetEventMsg()[11]);
            // Locking the mode dims menu entries 1 and 3 in DRAW_HANDLER_MSTATE_RAISE_MENU.
            m_pRaiseMode.SetLock(true);

            m_pRaiseMode.SaveData(m_eGameMode);
        }
    }

    void EVENT_HANDLER_MSTATE_RAISE_ESTIMATE() {
    }

    void EVENT_HANDLER_MSTATE_MAKE_GAME_DATA() {
        // The switch happens only once the screen manager reports state 2. Sound is stopped before
        // the runnable changes.
        if (CScreenMng.GetInstPtr().GetState() == 2) {
            GOMedia.SOUND_STOP();
            GameCanvas.canvas.ChangeRunnable(260);
            CScreenMng.GetInstPtr().SetMode((byte) 2);
        }
    }

    void EVENT_HANDLER_MSTATE_RAISE_ENDING() {
        if (CScreenMng.GetInstPtr().GetState() == 2) {
            GOMedia.SOUND_STOP();
            GameCanvas.canvas.ChangeRunnable(259);
            CScreenMng.GetInstPtr().SetMode((byte) 2);
        }
    }
    
    String[] m_ppBuf;
    
    void DRAW_HANDLER_MSTATE_SLT_TEAM() {
        m_pCommonMenu.DrawCommonMenuBack(CBBState.m_nState);
        m_pCommonMenu.DrawSelectTeam(CBBGMenuResMgr.GET_COMMON_RES(),
                CBBGMenuResMgr.GET_TEAMLOGO_RES(),
                GVGraphics.m_nScrOffX,
                GVGraphics.m_nScrOffY + 10,
                10,
                CBBState.m_nCount,
                m_pSltTeamKeyMap,
                m_pSltTeamKeyMap,
                m_pMemberMgr, -1, true);
    }

    private JTextBox textBox;

    void DRAW_HANDLER_MSTATE_RAISE_MAKER() {
        int nFrame;

        DrawCommonMenuBack();
        int xPos = 0;
        int yPos = 0;

        BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();

        if (m_eGameMode == 4) {
            nFrame = 20;
        } else {
            nFrame = 24;
        }
        CUIMgr.DrawMenuFrame(pToolData, nFrame, GVGraphics.m_nScrOffX + xPos, GVGraphics.m_nScrOffY + yPos);
        CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
        CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();

        // Frame 20's object 1 supplies the flip rectangle. Frame 21 then supplies the character
        // position.
        pUIObj.SelectFrame(20);
        CDrawRect pFlipRect = (CDrawRect) pUIObj.GetDrawObj(1);
        pUIObj.SelectFrame(21);

        CDrawRect pRect;
        boolean bLeft = true;
        // In mode 4, key map B decides facing and object 0 places the character. Otherwise key map
        // A and object 1 are used. Position 1 means facing right.
        if (m_eGameMode == 4) {
            if (m_pRaiseMakerKeyMapB.GetPos() == 1) {
                bLeft = false;
            } else {
                bLeft = true;
            }
            pRect = (CDrawRect) pUIObj.GetDrawObj(0);
        } else {
            if (m_pRaiseMakerKeyMapA.GetPos() == 1) {
                bLeft = false;
            } else {
                bLeft = true;
            }
            pRect = (CDrawRect) pUIObj.GetDrawObj(1);
        }
        DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeft, pFlipRect, yPos);

        pRect = (CDrawRect) pUIObj.GetDrawObj(2);

        Image[] ppTeamImg = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr);
        GVGraphics.drawImage(ppTeamImg[m_pRaiseMode.GetTeamIdx()],
                GVGraphics.m_nScrOffX + xPos + pRect.m_sX + pRect.m_sW / 2,
                GVGraphics.m_nScrOffY + pRect.m_sY + pRect.m_sH / 2 + yPos, 3);

        pRect = (CDrawRect) pUIObj.GetDrawObj(3);

        // The second image of a team sits 20 entries after its logo. It is centred horizontally by
        // subtracting half its width, and its top edge is aligned to the rectangle.
        GVGraphics.drawImage(ppTeamImg[m_pRaiseMode.GetTeamIdx() + 20],
                GVGraphics.m_nScrOffX + xPos + pRect.m_sX + pRect.m_sW / 2 - ppTeamImg[m_pRaiseMode.GetTeamIdx() + 20].getWidth() / 2,
                GVGraphics.m_nScrOffY + pRect.m_sY + yPos);

        if (m_eGameMode == 4) {
            nFrame = 23;
        } else {
            nFrame = 26;
        }

        pUIObj.SelectFrame(nFrame);

        for (int i = 0; i < 4; i++) {
            CDrawDataBase pObj = pUIObj.GetDrawObj(i);
            // Only the focused item is given state 1, and only on the frame its change flag is
            // set. Clearing the flag makes this happen once per move. All other items are reset to
            // 0.
            if (i == m_pRaiseMakerKeyMap.GetPos()) {
                if (m_pRaiseMakerKeyMap.IsChangeNow() == true) {
                    m_pRaiseMakerKeyMap.SetChangeNow(false);
                    pObj.SetState((byte) 1);
                }
            } else {
                pObj.SetState((byte) 0);
            }
        }

        CUIMgr.DrawMenuFrame(pToolData, nFrame, GVGraphics.m_nScrOffX - xPos, GVGraphics.m_nScrOffY + yPos);
        if (m_eGameMode == 4) {
            nFrame = 22;
        } else {
            nFrame = 25;
        }
        pUIObj.SelectFrame(nFrame);

        /* set data */

        int nSize = pUIObj.GetSelectFrame().size();
        // m_ppBuf must hold at least nSize entries. The non-mode-4 branch below also writes index
        // 7, so it needs at least 8.
        for (int i = 0; i < nSize; i++) {
            m_ppBuf[i] = "";
        }

        // The entered name appears only once the cursor has moved past field 0.
        if (m_pRaiseMakerKeyMap.GetPos() >= 1) {
            m_ppBuf[0] = m_szInputText;
        }

        if (m_eGameMode == 4) {
            // Shows the 0-based position as a 1-based number. The trailing space is removed by
            // trim() when drawn.
            m_ppBuf[1] = (m_pRaiseMakerKeyMapA.GetPos() + 1) + " ";
            m_ppBuf[2] = new String(CBBGStatic.GET_BBS_MENU_STR(m_pRaiseMakerKeyMapB.GetPos() + 37));
            m_ppBuf[3] = "0.000";
            m_ppBuf[4] = new String(CBBGStatic.GET_BBS_MENU_STR(m_pRaiseMakerKeyMapC.GetPos() + 39));
            m_ppBuf[5] = "0";
            m_ppBuf[6] = "0";
        } else {
            int tmp = 0;

            m_ppBuf[1] = "0";
            m_ppBuf[2] = "0";
            m_ppBuf[3] = "0";
            m_ppBuf[4] = "0.00";

            m_ppBuf[5] = new String(CBBGStatic.GET_BBS_MENU_STR(m_pRaiseMakerKeyMapA.GetPos() + 41));
            m_ppBuf[6] = new String(CBBGStatic.GET_BBS_MENU_STR(m_pRaiseMakerKeyMapB.GetPos() + 43));
            // Position 1 picks string 47; any other position picks 45. String 46 is never chosen
            // here.
            if (m_pRaiseMakerKeyMapC.GetPos() == 1) {
                tmp = 2;
            }
            m_ppBuf[7] = new String(CBBGStatic.GET_BBS_MENU_STR(45 + tmp));
        }

        // Maps the cursor position (0 to 3) to the buffer field drawn in the highlight font. For
        // example, position 3 in mode 4 highlights field 4.
        int[] nFontColor = new int[4];
        if (m_eGameMode == 4) {
            nFontColor[0] = 0;
            nFontColor[1] = 1;
            nFontColor[2] = 2;
            nFontColor[3] = 4;
        } else {
            nFontColor[0] = 0;
            nFontColor[1] = 5;
            nFontColor[2] = 6;
            nFontColor[3] = 7;
        }
        for (int i = 0; i < nSize; i++) {
            CDrawRect pRect1 = (CDrawRect) pUIObj.GetDrawObj(i);
            if (i == nFontColor[m_pRaiseMakerKeyMap.GetPos()]) {
                CBBGStatic.SelectBFont(1);
            } else {
                CBBGStatic.SelectBFont(0);
            }

            GVGraphics.drawString(m_ppBuf[i].trim(),
                    GVGraphics.m_nScrOffX + pRect1.m_sX + pRect1.m_sW / 2,
                    GVGraphics.m_nScrOffY + pRect1.m_sY + yPos,
                    1);

            // The frame 27 overlay is drawn, then frame nFrame is reselected. Without reselecting
            // it, the following GetDrawObj calls would read frame 27's objects.
            if (i == 0 && (i == m_pRaiseMakerKeyMap.GetPos())) {
                CUIMgr.DrawMenuFrame(pToolData, 27, GVGraphics.m_nScrOffX + xPos, GVGraphics.m_nScrOffY + yPos);
                pUIObj.SelectFrame(27);
                pUIObj.SelectFrame(nFrame);
            }
        }
        DrawUnderInfo();
        // The name entry overlay is drawn last, over a fresh background, while a text box exists
        // and field 0 is focused.
        if (textBox != null && m_pRaiseMakerKeyMap.GetPos() == 0) {
            DrawCommonMenuBack();
            GVGraphics.fillRoundRect(GVGraphics.lcdCx - 90, 50, 180, 120, 2, 0x3E68BD);
            GVGraphics.drawString("CREATE NAME", GVGraphics.lcdCx, 55, 1);

            GVGraphics.fillRoundRect(GVGraphics.lcdCx - 60, 105, 120, 5, 1, 0x1B3771);
            textBox.draw(GVGraphics.lcdCx, 110, -1, 1);
            JKeyboard.getInstance().draw(0,
                    GVGraphics.lcdHeight - JKeyboard.getInstance().getKeyboardHeight());
        }
    }

    void DRAW_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE() {
        int nFrame;

        int xPos = 0;
        int yPos = 0;

        DrawCommonMenuBack();

        BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();
        if (m_eGameMode == 4) {
            nFrame = 20;
        } else {
            nFrame = 24;
        }
        CUIMgr.DrawMenuFrame(pToolData, nFrame, GVGraphics.m_nScrOffX + xPos, GVGraphics.m_nScrOffY + yPos);
        CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
        CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();

        pUIObj.SelectFrame(20);
        CDrawRect pFlipRect = (CDrawRect) pUIObj.GetDrawObj(1);
        pUIObj.SelectFrame(21);

        CDrawRect pRect;
        boolean bLeft = true;
        if (m_eGameMode == 4) {
            if (m_pRaiseMakerKeyMapB.GetPos() == 1) {
                bLeft = false;
            } else {
                bLeft = true;
            }
            pRect = (CDrawRect) pUIObj.GetDrawObj(0);
        } else {
            if (m_pRaiseMakerKeyMapA.GetPos() == 1) {
                bLeft = false;
            } else {
                bLeft = true;
            }
            pRect = (CDrawRect) pUIObj.GetDrawObj(1);
        }

        DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeft, pFlipRect, yPos);

        pUIObj.SelectFrame(29);
        for (int i = 0; i < 4; i++) {
            if (i == m_pRaiseMakerBallType.GetPos()) {
                if (m_pRaiseMakerBallType.IsChangeNow() == true) {
                    m_pRaiseMakerBallType.SetChangeNow(false);
                    // The focused ball type is marked with state 32 only when its change flag is
                    // set, and the flag is then cleared.
                    pUIObj.GetDrawObj(i).SetState((byte) 32);
                }
            } else {
                pUIObj.GetDrawObj(i).SetState((byte) 0);
            }
        }

        // Frame 28 is drawn before frame 29, and the per-slot sub-frames are drawn on top of both.
        CUIMgr.DrawMenuFrame(pToolData, 28, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);

        CUIMgr.DrawMenuFrame(pToolData, 29, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);

        // each ball type shows one of two sub-frames depending on its detail selection
        for (int i = 0; i < 4; i++) {
            if (m_pRaiseMakerBallTypeDetail[i].GetPos() == 0) {
                GVSpriteManager.drawSubFrame(pToolData.pMgr, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY, 29, i * 2);
            } else {
                GVSpriteManager.drawSubFrame(pToolData.pMgr, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY, 29, i * 2 + 1);
            }
        }

        DrawUnderInfo();
    }

    void DRAW_HANDLER_MSTATE_RAISE_MENU() {

        DrawCommonMenuBack();
        DrawMonitor();
        DrawStatus();
        // Maps the absolute menu index to a sprite frame. Index 0 stays 0, and entries 5 and 6 are
        // swapped (5→6, 6→5). Menu indices must stay below 7.
        int[] nIcons = new int[7];
        nIcons[1] = 1;
        nIcons[2] = 2;
        nIcons[3] = 3;
        nIcons[4] = 4;
        nIcons[5] = 6;
        nIcons[6] = 5;

        CUIMgr.GetInstPtr().SelectUI((byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
        CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
        pUIObj.SelectFrame(3);

        if (m_pRaiseMenuKeyMap.IsChangeNow() == true) {
            m_pRaiseMenuKeyMap.SetChangeNow(false);
            // Draw objects are indexed relative to the scroll. For example, with pos 4 and view
            // pos 2, object 2 is flagged.
            pUIObj.GetDrawObj(m_pRaiseMenuKeyMap.GetPos() - m_pRaiseMenuKeyMap.GetViewPos()).SetState((byte) 1);
        }

        CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_RAISE_RES(), 3, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);

        // i is the absolute menu index, while the draw object index is i minus the view position.
        for (int i = m_pRaiseMenuKeyMap.GetViewPos(); i < m_pRaiseMenuKeyMap.GetViewPos() + pUIObj.GetSelectFrame().size(); i++) {
            CDrawDataBase pObj = pUIObj.GetDrawObj(i - m_pRaiseMenuKeyMap.GetViewPos());
            if (i != m_pRaiseMenuKeyMap.GetPos()) {
                pObj.SetState((byte) 0);
            }

            boolean bLock = false;

            if (m_pRaiseMode.GetLock() == true && (i == 1 || i == 3)) {
                bLock = true;
            }

            CDrawRect pUIObjRect = (CDrawRect) pObj;
            // State 0 draws the static icon. States 1 to 15 animate the icon and add the frame 43
            // overlay. States of 16 or more animate the currently selected icon rather than icon
            // i.
            if (pUIObjRect.GetState() == 0) {

                GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr,
                        GVGraphics.m_nScrOffX + 0 + pUIObjRect.m_sX, GVGraphics.m_nScrOffY + pUIObjRect.m_sY,
                        nIcons[i]);
                
                if (bLock == true) {
                    GVGraphics.fillRectAlpha(GVGraphics.m_nScrOffX + 0 + pUIObjRect.m_sX, GVGraphics.m_nScrOffY + pUIObjRect.m_sY, pUIObjRect.m_sW, pUIObjRect.m_sH);
                }
            } else if (pUIObjRect.GetState() < 16) {
                
                GVSpritePrivate spPrivate = new GVSpritePrivate();

                GVSpriteManager.drawAni(spPrivate, CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr,
                        GVGraphics.m_nScrOffX + 0 + pUIObjRect.m_sX, GVGraphics.m_nScrOffY + pUIObjRect.m_sY,
                        nIcons[i]);
                GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr,
                        GVGraphics.m_nScrOffX + 0 + pUIObjRect.m_sX, GVGraphics.m_nScrOffY + pUIObjRect.m_sY,
                        43);

            } else if (pObj.GetState() >= 16) {
               
                GVSpritePrivate spPrivate = new GVSpritePrivate();

                GVSpriteManager.drawAni(spPrivate, CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr,  
                        GVGraphics.m_nScrOffX + 0 + pUIObjRect.m_sX, GVGraphics.m_nScrOffY + pUIObjRect.m_sY, nIcons[m_pRaiseMenuKeyMap.GetPos()]);

            }
        }
    }
}
