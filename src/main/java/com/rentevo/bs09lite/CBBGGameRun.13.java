package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import javax.microedition.lcdui.Image;

/**
 * Per-state draw handlers. In-game states queue the players into m_OrderDraw, flush, then draw the
 * UI.
 */
public class CBBGGameRun extends CBBRunnable {

    CBBOrderlyDraw m_OrderDraw;    // 게임에서 릴에서 그리는 모든 함수들은 이 변수를 통해 위치 정렬된 후 Flush 가 호출됩니다.

    CBBProjection m_pAttProjector;            // Attack Mode 3D Projection System
    CBBViewport m_pAttViewport;            // Attack Mode 3D Viewport System
    int[] m_posAttCamera;        // 공격측 3D Camera Position (뷰 평행이동을 위함)

    int m_nPitchBallFrame;

    int m_posPitchEnd[];
    int m_posPitchBalls[][]; // 투구된 볼의 좌표열 (최대 카운트)

    CBBGEntryMgr m_pAttEntryMgr;
    CBBGModeData m_pModeData;
    CBBGPitcher m_pPitcher;

    CBBGMissionMode m_MissionData;
    CBBGMissionDB m_pMissionDB;


    /*
    // DRAW area
    */
    GVSpritePrivate spPrivateP;    // pitcher
    GVSpritePrivate spPrivateE1;
    GVSpritePrivate spPrivateE2;
    BBGtoolData m_resBall;


    private int gameOffX;

    // Result Screen..

    void DRAW_HANDLER_GSTATE_RESULT_GAME() {
        int nOffset = GVGraphics.m_nScrOffX;
        BBGtoolData pToolData = CBBGMenuResMgr.GET_GAME_EFFECT_RES();
        CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
        CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
        Image ppEfImg[] = GVSpriteManager.getAllImages(pToolData.pMgr);
        Image ppUiImg[] = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_GAMEUI_RES().pMgr);

        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        byte nMode = pPlayData.GetMode();

        // 결과에 표시되어야 하는 모든 인덱스 및 데이터
        int nAwayIdx, nHomeIdx;
        int nAwayScore, nHomeScore;
        boolean bUserWin = false;

        // Modes 5 and 6 show the mission result. Mode 6 reads the m_stDataBat table and mode 5
        // reads m_stDataPit.
        if (nMode == 6
            || nMode == 5) {
            boolean bMissionCLR = m_pMissionDB.GetMissionCLR();

            if (bMissionCLR) {
                DrawResultBack(ppEfImg[0]);
            } else {
                DrawResultBack(ppEfImg[1]);
            }

            pUI.SelectFrame(34);
            pUI.Draw(nOffset + 0, 0);

            GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 34);

            // If the mission fails this stays 0, so 0 is drawn as the earned points.
            int nGetGpoint = 0; // 획득한 포인트
            int nTotalGpoint = CBBGStatic.m_pcOption.GetGPoint(); // 전체 G포인트

            if (bMissionCLR) {
                GVSpriteManager.drawAni(spPrivateE1, pToolData.pMgr, nOffset + 0, 0, 3, 96);
                GVSpriteManager.drawAni(spPrivateE2, pToolData.pMgr, nOffset + 0, 0, 2, 96);
                GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 35);

                int nCurM = m_pMissionDB.GetCurStage();

                if (nMode == 6) {
                    // Column 11 of the current stage row is the value passed to GetStageGpoint.
                    nGetGpoint = m_MissionData.m_stDataBat[nCurM][11];
                } else {
                    nGetGpoint = m_MissionData.m_stDataPit[nCurM][11];
                }

                nGetGpoint = m_pMissionDB.GetStageGpoint(nGetGpoint);

            } else {
                GVSpriteManager.drawAni(spPrivateE1, pToolData.pMgr, nOffset + 0, 0, 0, 96);
                GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 36);
            }

            CDrawRect pRect;

            pUI.SelectFrame(40);
            pRect = (CDrawRect) pUI.GetDrawObj(0);
            GVGraphics.DrawNumber(nOffset + 0 + pRect.m_sX - 2, pRect.m_sY, -1, nGetGpoint, -1, 73, ppUiImg);

            pRect = (CDrawRect) pUI.GetDrawObj(1);
            GVGraphics.DrawNumber(nOffset + 0 + pRect.m_sX - 7, pRect.m_sY, -1, nTotalGpoint, -1, 73, ppUiImg);

        } else {
            nAwayIdx = pPlayData.GetTeamIdx((byte) 0);
            nHomeIdx = pPlayData.GetTeamIdx((byte) 1);

            nAwayScore = pPlayData.GetTotalScore((byte) 0);
            nHomeScore = pPlayData.GetTotalScore((byte) 1);

            bUserWin = IsUserWin();

            if (bUserWin) {
                DrawResultBack(ppEfImg[0]);
            } else {

                GVGraphics.fillRectAlpha(0, 0, GVGraphics.lcdWidth, GVGraphics.lcdHeight);

                GVGraphics.fillRectAlpha(0,0,GVGraphics.lcdWidth,GVGraphics.lcdHeight);
                DrawResultBack(ppEfImg[1]);
            }


            Image ppTeamImg[] = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr);

            // team name
            pUI.SelectFrame(31);
            pUI.Draw(nOffset + 0, 0);

            // team logo, score
            CDrawRect pRect;

            pUI.SelectFrame(39);

            // i = 0 is the away team and i = 1 is home. Draw objects 0-1 hold the logos, 4-5 the
            // names and 2-3 the scores.
            for (int i = 0; i < 2; i++) {
                pRect = (CDrawRect) pUI.GetDrawObj(i + 0);
                // Anchor 3 centres the logo on the rect centre. The name below uses 33, which
                // places it centred on the rect's bottom edge.
                GVGraphics.drawImage(ppTeamImg[(i == 0) ? nAwayIdx : nHomeIdx], nOffset + 0 + pRect.m_sX + pRect.m_sW / 2, pRect.m_sY + pRect.m_sH / 2, 3);

                pRect = (CDrawRect) pUI.GetDrawObj(i + 4);
                // The name image sits at index 20 + team index in the team logo resource.
                Image pImg = GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, 20 + ((i == 0) ? nAwayIdx : nHomeIdx));
                GVGraphics.drawImage(pImg, nOffset + 0 + pRect.m_sX + pRect.m_sW / 2, pRect.m_sY + pRect.m_sH, 33);

                pRect = (CDrawRect) pUI.GetDrawObj(i + 2);
                GVGraphics.DrawNumber(nOffset + 0 + pRect.m_sX, pRect.m_sY, -1,((i == 0) ? nAwayScore : nHomeScore), 2, 30, ppTeamImg,
                    false, 8);
            }

            GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 31);

            if (bUserWin) {
                GVSpriteManager.drawAni(spPrivateE1, pToolData.pMgr, nOffset + 0, 0, 1, 96);
                GVSpriteManager.drawAni(spPrivateE2, pToolData.pMgr, nOffset + 0, 0, 2, 96);
                GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 32);
            } else {
                GVSpriteManager.drawAni(spPrivateE1, pToolData.pMgr, nOffset + 0, 0, 0, 96);
                GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 33);
            }
        }

    }

    void DRAW_HANDLER_GSTATE_RESULT_RAISE() {
    }

    void DRAW_HANDLER_GSTATE_RESULT_MISSION() {
    }

    void DRAW_HANDLER_GSTATE_VICTORY_POSTSEASON() {
        // Unlike the result screen, m_nScrOffX is not applied here.
        int nOffset = 0;
        int nOff_y = 2;
        BBGtoolData pToolData = CBBGMenuResMgr.GET_GAME_EFFECT_RES();
        CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
        CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

        DrawResultBack(GVSpriteManager.getImage(pToolData.pMgr, 0));

        CUIMgr.DrawMenuFrame(pToolData, 41, nOffset, 0);

        pUI.SelectFrame(42);
        int nTeamIdx = m_pModeData.GetTeamIdx();
        CDrawRect pRect;

        pRect = (CDrawRect) pUI.GetDrawObj(0);
        GVGraphics.drawImage(GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, nTeamIdx), nOffset + pRect.m_sX + pRect.m_sW / 2, pRect.m_sY + pRect.m_sH,
            3);

        pRect = (CDrawRect) pUI.GetDrawObj(1);
        Image pImg = GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, 20 + nTeamIdx);
        // No anchor is given here, so the image is centred by hand from its own width and height.
        GVGraphics.drawImage(pImg, nOffset + pRect.m_sX + (pRect.m_sW - pImg.getWidth()) / 2, pRect.m_sY + (pRect.m_sH - pImg.getHeight()) / 2);


        GVSpriteManager.drawFrame(pToolData.pMgr, nOffset, nOff_y, 32);

        GVSpriteManager.drawAni(spPrivateE1, pToolData.pMgr, nOffset, nOff_y, 1, 96);
    }


    void DRAW_HANDLER_POPUP() {
    }

    //----------------------
    //
    // DrawState
    //
    //----------------------


    void DRAW_HANDLER_GSTATE_PLAYER_INFO() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();
        // Flush draws the queued sprites in sorted order. The UI is drawn after it so it lands on
        // top of the players.
        m_OrderDraw.Flush();
        DrawGameUi();

        // information box

        final int MAX_OFFSET = 98;
        final int MAX_ANGLE = 110;

        int nRvs = MAX_OFFSET - ((MAX_OFFSET * CBBGMath.bb_sin100(MAX_ANGLE)) / 100);
        // The angle is m_nCount * 16, capped at MAX_ANGLE, so it stops growing from count 7 (7 *
        // 16 = 112). nRvs is this same expression taken at MAX_ANGLE, so subtracting it brings
        // nOffset to exactly 0 once the angle is capped.
        int nOffset = MAX_OFFSET - ((MAX_OFFSET * CBBGMath.bb_sin100(CBBGMath.bb_min(MAX_ANGLE, (CBBState.m_nCount << 4))) / 100)) - nRvs;

        // A left-handed batter's box slides in from the left edge and stops at x = 0. Otherwise it
        // slides in from the right and stops at lcdWidth - 98.
        DrawPlayerInfoBox(m_pAttEntryMgr.GetCurBatterData().IsLeft() ? -nOffset :
            (GVGraphics.lcdWidth - MAX_OFFSET) + nOffset, GVGraphics.lcdHeight - 107);

    }

    void DRAW_HANDLER_GSTATE_SLT_BALL_TYPE() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();
        m_OrderDraw.Flush();
        DrawGameUi();

    }

    void SetFullRepaint() {
    }
    
    void SetRepaint() {
    }

    void DRAW_HANDLER_GSTATE_SLT_PITCH_POS() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();

        // This stores the same array, not a copy, so later writes to m_posPitchEnd also show up in
        // slot 0.
        m_posPitchBalls[0] = m_posPitchEnd;

        m_nPitchBallFrame = 0;

        if (IsUserDefense()) {
            int posReal[] = GetPitchedBallScreenPos(m_nPitchBallFrame);

            // The end marker is queued only when the user is defending and the UI resource has
            // frames.
            if (CBBGMenuResMgr.GET_GAMEUI_RES().szFrm != 0) m_OrderDraw.AddDrawFrame(gameOffX + posReal[0], posReal[1], BBData.POS3D_PLAYER_POS[1][2], CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, 22);
        }

        SetRepaint();
        m_OrderDraw.Flush();
        DrawGameUi();

        if (m_pAttEntryMgr.GetCurBatSpecialSkillLmit() > 0 && !IsUserDefense()) {
            m_OrderDraw.GetDrawObjSize();
        }

    }

    void DRAW_HANDLER_GSTATE_PITCH() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();

        // The ball appears only once the pitcher animation's frameCount passes IsThrowBall.
        if (m_pPitcher.IsThrowBall(spPrivateP.frameCount)) {
            DrawPitchBall();
        }


        // Shows the pitch end point (fading out) at difficulty 0, except in modes 5, 6 and 7.

        byte nMode = CBBGStatic.GetPlayData().GetMode();

        if (nMode != 6
            && nMode != 5 &&
            nMode != 7
            && CBBGStatic.m_pcOption.GetDifficulty() == 0) {
            int pos[] = m_pAttProjector.Project3D(m_posPitchEnd);
            // The projected y is subtracted from POS_PITCHER's y while x is added. The camera
            // offset is applied after RealToView, as in DRAW_HANDLER_GSTATE_PITCH_JUDGE.
            int pos1[] = {BBData.POS_PITCHER[0] + pos[0], BBData.POS_PITCHER[1] - pos[1]};
            int posScr[] = m_pAttViewport.RealToView(pos1);

            posScr[0] = m_posAttCamera[0] + posScr[0];
            posScr[1] = m_posAttCamera[1] + posScr[1];

            // The marker fades by 4 per count: count 0 gives 127, count 31 gives 3. From count 32
            // the value would be -1, so it is clamped and never goes below 1.
            int nAlpha = CBBGMath.bb_max(1, (127 - (CBBState.m_nCount << 2)));

            m_OrderDraw.AddDrawFrame(gameOffX + posScr[0], posScr[1], BBData.POS3D_PLAYER_POS[1][2], CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, 22, (byte) 1, nAlpha);
        }

        SetRepaint();
        m_OrderDraw.Flush();

        DrawGameUi();

        if (m_pAttEntryMgr.GetCurBatSpecialSkillLmit() > 0 && !IsUserDefense()) {
            m_OrderDraw.GetDrawObjSize();
        }

    }

    void DRAW_HANDLER_GSTATE_PITCH_JUDGE() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();

        int posReal[] = GetPitchedBallScreenPos(m_nPitchBallFrame);


        if (CBBGMenuResMgr.GET_GAMEUI_RES().szFrm != 0) {
            m_OrderDraw.AddDrawFrame(gameOffX + posReal[0], GVGraphics.m_nScrOffY + posReal[1], BBData.POS3D_PLAYER_POS[1][2], m_resBall.pMgr, 10);

            int pos[] = m_pAttProjector.Project3D(m_posPitchEnd);
            int pos1[] = {BBData.POS_PITCHER[0] + pos[0], BBData.POS_PITCHER[1] - pos[1]};
            // posReal is reused for the end point. The ball frame above has already been queued
            // with the old coordinates, so these two steps must stay in this order.
            posReal = m_pAttViewport.RealToView(pos1);

            posReal[0] = m_posAttCamera[0] + posReal[0];
            posReal[1] = m_posAttCamera[1] + posReal[1];

            m_OrderDraw.AddDrawFrame(gameOffX + posReal[0], GVGraphics.m_nScrOffY + posReal[1], BBData.POS3D_PLAYER_POS[1][2], CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, 22);
        }

        DrawPitchJudge();

        SetRepaint();
        m_OrderDraw.Flush();
        // The end point is drawn after Flush, so it sits above every sorted sprite.
        DrawPitchEndPoint();
        DrawGameUi();

    }

    void DRAW_HANDLER_GSTATE_BATTING_BALL() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();
        DrawPitchBall();

        m_OrderDraw.Flush();

        DrawGameUi();
    }
}
