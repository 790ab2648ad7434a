package com.rentevo.bs09lite;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import com.rentevo.bs09lite.gvl.GVUtil;
import javax.microedition.lcdui.Image;

public class CBBGGameRun extends CBBRunnable {
    ////////////////////////////////////
    // 게임 모드 정보
    CBBGModeData m_pModeData;

    private int gameOffX;

    CBBOrderlyDraw m_OrderDraw;

    CBBGEntryMgr[] m_ppEntryMgr = new CBBGEntryMgr[2];
    CBBGEntryMgr m_pAttEntryMgr;

    // 자식들
    CBBGBatter m_pBatter; // 타자.

    // 공 관련 데이터
    int m_nPitchBallFrame; // 현재 피칭 볼 프레임.
    int m_nPitchTotalFrame; // 피칭 볼 총 프레임.
    byte m_eBallType;
    int[][] m_posPitchBalls;
    BBFlyBall m_dataFlyBall;

    // resource data
    BBGtoolData m_resBall;
    BBGtoolData m_resBatter;

    GVSpritePrivate spPrivateEB;

    // 결과 배경 스크롤 카운트
    int s_nMenuFrameCnt;

    void DrawPlayerInfoBox(int xPos, int yPos) {
        // Defender와 Batter의 정보를 보여주는 Box
        BBGtoolData pToolData = CBBGMenuResMgr.GET_GAMEUI_RES();
        CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
        CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

        Image[] ppUiImg = GVSpriteManager.getAllImages(pToolData.pMgr);
        // Frame 25 is used while the user defends and 26 while the user attacks. The UI panel and
        // the sprite both use the same choice.
        pUI.SelectFrame(CBBGStatic.GetPlayData().IsUserDefense() ? 25 : 26);
        pUI.Draw(xPos, yPos);
        GVSpriteManager.drawFrame(pToolData.pMgr, xPos, yPos,
                CBBGStatic.GetPlayData().IsUserDefense() ? 25 : 26);

        CBBGStatic.SelectBFont(0);

        CBBGBatterData pBatData = m_pAttEntryMgr.GetCurBatterData();
        // The entry managers are indexed by side (0 or 1), as returned by GetAttacker and
        // GetDefender.
        CBBGPitcherData pPitcher = m_ppEntryMgr[CBBGStatic.GetPlayData().GetDefender()]
                .GetCurPitcherData();

        GVGraphics.drawString(pBatData.GetName(), xPos + 28, yPos + 73, 1);
        GVGraphics.DrawNumber(xPos + 91, yPos + 58, 1, pBatData.GetAVR1000(),
                pBatData.GetAVR1000() >= 1000 ? 3 : 0, 53, ppUiImg, true, 8);
        GVGraphics.DrawNumber(xPos + 8, yPos + 58, 0,
                m_pAttEntryMgr.GetCurBatterOrder() + 1, 1, 33, ppUiImg, false, 4);
        GVGraphics.DrawNumber(xPos + 89, yPos + 71, -1, pBatData.GetHomeRun(), -1, 43, ppUiImg, false, 8);
        GVGraphics.DrawNumber(xPos + 89, yPos + 80, -1, pBatData.GetRBI(), -1, 43, ppUiImg, false, 8);

        GVGraphics.drawString(pPitcher.GetName(), xPos + 28, yPos + 27, 1);
        // ERA is held in hundredths. Times 10 puts it on the same thousandths scale as GetAVR1000
        // above.
        GVGraphics.DrawNumber(xPos + 82, yPos + 13, 1, pPitcher.GetERA100() * 10, 3, 53, ppUiImg,
                true, 8);
        GVGraphics.DrawNumber(xPos + 89, yPos + 25, -1, pPitcher.GetWin(), -1, 43, ppUiImg, false, 8);
        GVGraphics.DrawNumber(xPos + 89, yPos + 34, -1, pPitcher.GetLost(), -1, 43, ppUiImg, false, 8);
    }

    void DrawGraph(int xPos, int yPos, int nVal, boolean bChangedValue) {
        // 값이 250 커질 때마다 막대가 하나씩 늘어난다. (1 ~ 4개)
        int nLoop = 0;
        // Bar count is 1 to 4. nVal 1..250 gives szMax 2 (one bar), 600 gives 599/250 = 2, so
        // szMax 4 (three bars), and 751 or more caps at szMax 5 (four bars). Zero or negative also
        // gives one bar.
        int szMax = CBBGMath.bb_min(3, CBBGMath.bb_max(0, nVal - 1) / 250) + 2;
        GVGraphics.setColor(bChangedValue ? GVUtil.makeRGB(255, 0, 0) : GVUtil.makeRGB(255, 255, 255));
        for (int i = 1; i < szMax; i++) {
            // Bar i is i*3 pixels tall and starts at (4 - i) * 3, so every bar's bottom sits on
            // yPos + 12 and the bars grow upward.
            GVGraphics.fillRect((nLoop * 5) + xPos, (4 - i) * 3 + yPos, 4, i * 3);
            nLoop++;
        }
    }

    /*
     *  뒷 배경.
     */
    void DrawResultBack(Image pImg) {
        int nImgW = pImg.getWidth();
        int nImgH = pImg.getHeight();
        int nScreenW = GVGraphics.lcdWidth;

        int nStepX = nImgW + 5;
        int nStepY = nImgH + 2;

        // Three extra columns, plus the start at -nStepX, keep the screen covered while the rows
        // slide left by up to nStepX and odd rows sit 20 pixels further right.
        int nLoopX = (nScreenW / nImgW) + 3;
        int nLoopY = 4;
        int nNextX = -20;
        int nOffy = 5;

        for (int i = 0; i < nLoopX; i++) {
            for (int j = 0; j < nLoopY; j++) {
                GVGraphics.drawImage(pImg, (i * nStepX) - s_nMenuFrameCnt - nStepX, (j * 2 * nStepY) + nOffy);
                // Odd rows are drawn 20 pixels to the right of even rows, since subtracting nNextX
                // (-20) adds 20.
                GVGraphics.drawImage(pImg, (i * nStepX) - s_nMenuFrameCnt - nNextX - nStepX, ((j * 2) + 1) * nStepY + nOffy);
            }
        }
        // The tile pattern repeats every nStepX pixels, so wrapping the offset at nStepX - 1 back
        // to 0 scrolls with no visible jump.
        if (s_nMenuFrameCnt >= nStepX - 1) {
            s_nMenuFrameCnt = 0;
        } else {
            s_nMenuFrameCnt++;
        }
    }

    void ChangeMember(int nChange) {
        // 유저가 공격 중이면 타자를, 수비 중이면 투수를 교체한다.
        if (CBBGStatic.GetPlayData().IsUserAttack()) {
            m_ppEntryMgr[CBBGStatic.GetPlayData().GetAttacker()].ChangeBatterData(nChange);
        } else {
            m_ppEntryMgr[CBBGStatic.GetPlayData().GetDefender()].ChangePitcherData(nChange);
        }
    }

    boolean DrawGenerateButtomEffect(int xPos, int yPos, boolean bBatter) {

        int nMaxRunFrame = 5;
        // Only draws, and returns true, for counts 0..5. After that the caller gets false.
        if (CBBState.m_nCount >= 0 && CBBState.m_nCount <= nMaxRunFrame) {
            int i = (CBBState.m_nCount * 0xa0 / nMaxRunFrame) + 0x2f;
            int nFrame = ((bBatter) ? (75) : (72));
            // Counts 0-1 draw the base frame, 2-3 the next, and 4-5 the one after.
            nFrame += CBBGMath.bb_min(2, CBBState.m_nCount / 2);

            GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr,
                    xPos, yPos, nFrame);
            return true;
        }
        return false;
    }

    boolean DrawGenerateTopEffect(int xPos, int yPos, int nW, int nH) {
        int nMaxRunFrame = 5;

        if (CBBState.m_nCount >= 0 && CBBState.m_nCount <= nMaxRunFrame) {

            // Alpha falls from 0xa0 + 0x2f (207) at count 0 to 0x2f (47) at count 5, while the
            // height grows from 10 to nH + 10.
            int nAlpha = (nMaxRunFrame - CBBState.m_nCount) * 0xa0 / nMaxRunFrame + 0x2f;
            int nVirH = (CBBState.m_nCount * nH) / nMaxRunFrame + 10;

            int i = 0;
            // Centred on xPos and clamped to the screen, so the stripes may run past the right
            // edge when nW is wide.
            xPos = CBBGMath.bb_min_max(0, xPos - (nW >> 1), GVGraphics.lcdWidth - 1);
            yPos = CBBGMath.bb_min_max(0, yPos - nVirH, GVGraphics.lcdHeight - 1);

            // The stripes are 3 pixels wide with a 2-pixel gap.
            for (i = 0; i < nW; i += 5) {
                GVGraphics.fillRect(xPos + i, yPos, 3, nVirH, (nAlpha << 24) | 0xfbfbfb);
            }
            return true;
        }
        return false;
    }

    /**
     * 타격 임팩트 이펙트를 그려준다.
     */
    void DrawImpactEffect(int xPos, int yPos) {
        if (CBBState.m_nState == 19) {
            // 타자 정보
            CBBGBatterData pBatter = m_pAttEntryMgr.GetCurBatterData();
            int nAniIdx = 0;

            if (pBatter.IsSuper()) {
                if (m_pBatter.IsDeathBlow()) {
                    // Super batters are numbered from 226. Index 5 only spawns a particle burst
                    // and returns before the sprite animation below.
                    int nSuperIdx = pBatter.GetIdx() - 226;
                    if (nSuperIdx == 5) {
                        CParticleMng.GetInstPtr().CreateEmitter(xPos - 50, yPos - 50, 4, 20, '\0', "Impect0.ptc");
                        return;
                    }

                    nAniIdx = nSuperIdx + 3;
                } else {
                    nAniIdx = 1;
                }
            } else {
                if (m_pBatter.IsDeathBlow()) {
                    nAniIdx = 8; // 일반 히트

                    // 필살 타격 종류에 따라 파티클을 생성한다.
                    if (CBBState.m_nCount < 4 && m_pBatter.GetDeathBlow() == 2) {
                        int pos[] = GetPitchedBallScreenPos(m_nPitchTotalFrame - 1);
                        int px = pos[0];
                        int py = pos[1];
                        py -= (CBBState.m_nCount * 15);
                        if (pBatter.IsLeft()) {
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 40, yPos - 30, 0, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 40, yPos - 20, 3, 10, '\0', "Impect0.ptc");
                        } else {
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 40, yPos - 30, 0, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 40, yPos - 20, 3, 10, '\0', "Impect0.ptc");
                        }
                    }
                    else if (CBBState.m_nCount < 6 && m_pBatter.GetDeathBlow() == 3) {
                        int pos[] = GetPitchedBallScreenPos(m_nPitchTotalFrame - 1);
                        int px = pos[0];
                        int py = pos[1];
                        py -= (CBBState.m_nCount * 15);
                        if (pBatter.IsLeft()) {
                            CParticleMng.GetInstPtr().CreateEmitter(xPos, yPos, 0, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 50, yPos - 50, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 30, yPos - 40, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 30, yPos - 30, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 40, yPos - 30, 2, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 50, yPos - 10, 1, 10, '\0', "Impect0.ptc");
                        } else {
                            CParticleMng.GetInstPtr().CreateEmitter(xPos, yPos, 0, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 50, yPos - 50, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 30, yPos - 40, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 30, yPos - 30, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 40, yPos - 30, 2, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 50, yPos - 10, 1, 10, '\0', "Impect0.ptc");
                        }
                    }
                }
            }


            // Drawn once. It stops after the first complete loop of the animation.
            if (spPrivateEB.aniComplete < 1) {
                // Left-handed batters use animations offset by 10.
                if (pBatter.IsLeft()) nAniIdx += 10;
                GVSpriteManager.drawAni(spPrivateEB, CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr,
                        xPos, yPos, nAniIdx, 1);
            }
        }
    }


    /**
     * 특수 볼일 때 임팩트 이펙트를 그려준다.
     */
    void DrawSpecialBallEffect(int xPos, int yPos) {
        if (CBBState.m_nState == 16 &&
                m_eBallType == 14 &&
                CBBState.m_nCount < 8) {

            // Frames 65..72 are drawn one depth step from the player position, for the first 8
            // counts of state 16 with ball type 14.
            m_OrderDraw.AddDrawFrame(xPos, yPos,
                    BBData.POS3D_PLAYER_POS[0][2] + 1,
                    CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr,
                    65 + CBBState.m_nCount);
        }

    }

    void DrawIllusionBat(int nX, int nY, int nBatCnt, int nMaxAlpha) {
        // 배트 잔상 그려주고
        int nBatterFrame = m_pBatter.GetMotion();
        // Only batter motions 4..7 draw trails. They are shifted to swing indices 0..3.
        if (nBatterFrame >= 4 && nBatterFrame <= 7) {
            nBatterFrame -= 4;
            int nFrameIdx = 0;
            for (int i = 0; i < nBatCnt; i++) {
                // Trails step back from the current swing frame. Only frames 0..5 map to sprite
                // frames 10 + idx*3.
                nFrameIdx = nBatterFrame - i;
                if (nFrameIdx >= 0 && nFrameIdx <= 5) {
                    // The current frame (i == 0) gets nMaxAlpha and older ones fade. With 3 trails
                    // and 180 alpha this gives 180, 120, 60.
                    int nTrans = ((nBatCnt - i) * nMaxAlpha / nBatCnt);
                    m_OrderDraw.AddDrawFrame(gameOffX + nX, nY, BBData.POS3D_PLAYER_POS[1][2],
                            m_resBatter.pMgr, 10 + nFrameIdx * 3,
                            (byte) 1, nTrans);
                }
            }
        }
    }

    void DrawIllusionBall(int nBallCnt, int nMaxAlpha, byte eType) {
        if (m_nPitchBallFrame != 0) {
            for (int i = 1; i <= nBallCnt; i++) {
                // The trail covers the last nBallCnt frames ending at the current one. i ==
                // nBallCnt is the current frame and gets the full nMaxAlpha. With 4 trails and 200
                // alpha this gives 50, 100, 150, 200.
                int nFrameIdx = CBBGMath.bb_max(0, m_nPitchBallFrame)
                        - nBallCnt + i;
                // Frame 0 is skipped because the previous frame (nFrameIdx - 1) is also read
                // below.
                if (nFrameIdx > 0) {

                    // Clamped so the trail never indexes past the last pitched frame.
                    if (nFrameIdx >= m_nPitchTotalFrame)
                        nFrameIdx = m_nPitchTotalFrame - 1;

                    int nTrans = i * nMaxAlpha / nBallCnt;
                    int pos[] = GetPitchedBallScreenPos(nFrameIdx - 1);
                    int pos2[] = GetPitchedBallScreenPos(nFrameIdx);

                    if (eType == 1) {
                        m_OrderDraw.AddDrawFrame(gameOffX + pos[0], GVGraphics.m_nScrOffY + pos[1],
                                GetPitchBall3DPos(nFrameIdx)[2],
                                m_resBall.pMgr, GetPitchBallSize(m_posPitchBalls[nFrameIdx]),
                                (byte) 0, nTrans);
                    } else {
                        // The same nTrans value fills all four bytes, so the line's alpha and grey
                        // level change together.
                        int uiColor = nTrans << 24 | nTrans << 16 | nTrans << 8 | nTrans;
                        int i2 = 0;
                        for (i2 = 0; i2 < i; i2++) {
                            GVGraphics.drawLine(gameOffX + pos2[0] + i2 - (i >> 1), GVGraphics.m_nScrOffY + pos2[1],
                                    gameOffX + pos[0] + i2 - (i >> 1), GVGraphics.m_nScrOffY + pos[1], uiColor);
                        }
                    }
                }
            }


        }
    }

    boolean IsUserWin() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        int nAwayScore = pPlayData.GetTotalScore((byte) 0);
        int nHomeScore = pPlayData.GetTotalScore((byte) 1);

        // When side 0 has control type 0, the away team's win counts. Otherwise the home team's
        // does. A tie is never a win.
        return (pPlayData.GetCtrlType((byte) 0) == 0) ?
                nAwayScore > nHomeScore : nAwayScore < nHomeScore;
    }

    int[] GetRewards(int nMoraleVar, int nGold) {
        int[] rtn = new int[2];
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        switch (pPlayData.GetMode()) {
            case 2:
                // Game mode 2 replaces both passed-in values, picked by the game's inning count:
                // 3, 6, or any other.
                if (m_pModeData.GetInning() == 3) {
                    if (m_pModeData.IsWin() == true) {
                        // The win streak is changed here, so each finished game must call this
                        // only once.
                        m_pModeData.AddWinCnt(); //연승 추가
                        nMoraleVar = 5;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 2500;
                            } else {
                                nGold = 2000;
                            }
                        } else {
                            nGold = 1200;
                        }
                    } else {
                        m_pModeData.ResetWinCnt(); //연승 0
                        nMoraleVar = -7;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 1000;
                            } else {
                                nGold = 500;
                            }
                        } else {
                            nGold = 500;
                        }
                    }

                    if (CBBGStatic.bbg_is_rival(
                            pPlayData.GetTeamIdx((byte) 0),
                            pPlayData.GetTeamIdx((byte) 1))) {
                        if (m_pModeData.IsWin()) {
                            // The rival bonus raises gold by half only outside the postseason, for
                            // example 1200 to 1800. Postseason gold is unchanged.
                            if (!m_pModeData.IsPostSeason())
                                nGold = nGold * 3 / 2;

                            nMoraleVar += 7;
                        } else {
                            nMoraleVar -= 10;
                        }
                    }
                }

                else if (m_pModeData.GetInning() == 6) {
                    if (m_pModeData.IsWin() == true) {
                        m_pModeData.AddWinCnt(); //연승 추가
                        nMoraleVar = 3;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 1500;
                            } else {
                                nGold = 1000;
                            }
                        } else {
                            nGold = 700;
                        }
                    } else {
                        m_pModeData.ResetWinCnt(); //연승 0
                        nMoraleVar = -5;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 700;
                            } else {
                                nGold = 300;
                            }
                        } else
                            nGold = 300;
                    }

                    if (CBBGStatic.bbg_is_rival(
                            pPlayData.GetTeamIdx((byte) 0),
                            pPlayData.GetTeamIdx((byte) 1))) {
                        if (m_pModeData.IsWin()) {
                            if (!m_pModeData.IsPostSeason())
                                nGold = nGold * 3 / 2;
                            nMoraleVar += 5;
                        } else {
                            nMoraleVar -= 7;

                        }
                    }
                }
                else {
                    if (m_pModeData.IsWin() == true) {

                        m_pModeData.AddWinCnt(); //연승 추가
                        nMoraleVar = 7;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 4000;
                            } else {
                                nGold = 3000;
                            }
                        } else {
                            nGold = 2000;
                        }
                    } else {
                        m_pModeData.ResetWinCnt(); //연승 0
                        nMoraleVar = -10;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 2000;
                            } else {
                                nGold = 1000;
                            }
                        } else {
                            nGold = 1000;
                        }
                    }

                    if (CBBGStatic.bbg_is_rival(
                            pPlayData.GetTeamIdx((byte) 0),
                            pPlayData.GetTeamIdx((byte) 1))) {
                        if (m_pModeData.IsWin()) {
                            if (!m_pModeData.IsPostSeason())
                                nGold = nGold * 3 / 2;
                            nMoraleVar += 10;
                        } else {
                            nMoraleVar -= 12;

                        }
                    }
                }

                // 연승 수에 따른 추가 사기
                if (m_pModeData.GetWinCnt() == 2) {
                    nMoraleVar += 2;
                } else if (m_pModeData.GetWinCnt() > 2 && m_pModeData.GetWinCnt() <= 5) {
                    nMoraleVar += 3;
                } else if (m_pModeData.GetWinCnt() > 5 && m_pModeData.GetWinCnt() <= 8) {
                    nMoraleVar += 4;
                } else if (m_pModeData.GetWinCnt() > 8) {
                    nMoraleVar += 5;
                }
                break;

            case 3:
            // Modes 3 and 4 return gold unchanged. The rival doubling applies to the whole morale
            // value, including what was passed in.
            case 4: {
                if (m_pModeData.IsWin())
                    nMoraleVar += 7;
                else
                    nMoraleVar -= 10;

                if (CBBGStatic.bbg_is_rival(
                        pPlayData.GetTeamIdx((byte) 0),
                        pPlayData.GetTeamIdx((byte) 1))) {
                    nMoraleVar *= 2;
                }
            }
            break;
        }

        // Any other mode returns both arguments as given. Index 0 is morale and index 1 is gold.
        rtn[0] = nMoraleVar;
        rtn[1] = nGold;
        return rtn;

    }


    boolean IsGoodHited() {
        if (!m_dataFlyBall.bBatting)
            return false;

        // Bunts never count. Otherwise the angle must lie strictly between -147 and -33, and both
        // speeds must meet their minimums.
        return m_pBatter.GetBuntType() != 0 ?
                false : -147 < m_dataFlyBall.angle &&
                -33 > m_dataFlyBall.angle &&
                m_dataFlyBall.vx >= 850 &&
                m_dataFlyBall.vy >= 650;
    }

    int GetTimingClass(int nTiming) {

        // Exactly ±133 already falls in the outer classes: 3 at or above 133, 1 at or below -133,
        // and 2 in between.
        return (nTiming >= 133) ? 3 :
                (nTiming <= -133) ? 1 :
                        2;
    }

    @Override
    public void Resume() {
    }

    @Override
    public void Suspend() {
    }


}
