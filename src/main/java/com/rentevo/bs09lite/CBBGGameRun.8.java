package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import com.rentevo.bs09lite.gvl.GVUtil;

import javax.microedition.android.MidpActivity;

public class CBBGGameRun extends CBBRunnable {

    CBBGEntryMgr[] m_ppEntryMgr = new CBBGEntryMgr[2];
    CBBElasticCamera m_pAttCamera;
    CBBElasticCamera m_pDefCamera;
    public CBBGEvt event;
    CBBGBatter m_pBatter;
    CBBGPitcher m_pPitcher;
    CBBGBallMovable m_pBall;
    CBBGDefense m_pDefense;
    CBBGRunnerMgr m_pRunnerMgr;
    BBFlyBall m_dataFlyBall;
    BBSwingData m_dataSwing;
    CSimulation m_pSim;
    boolean m_bHasBatting;
    byte m_eJudge;
    int m_nPitchBallFrame;
    int m_nJudgeShowFrame;
    byte[] m_pnBallTypeList;
    byte m_eBeforeBallType;
    byte m_eBallType;
    int[] m_posPitchEnd;
    int[] m_posPitchBeforeEnd;
    int[] m_posPitchEndAtAttScr;
    boolean m_bSkipHomerun;
    boolean m_bAttPlayerTeam;
    GVSpritePrivate spPrivateEB;
    GVSpritePrivate spPrivateEP;
    GVSpritePrivate spPrivateE1;
    CBBGMemberMgr m_pMemberMgr;
    CBBGPlayerMgr m_pPlayerMgr;
    CBBGRuleEngine m_pRule;
    CBBGDataMgr m_pDataMgr;
    CBBGEntryMgr m_pAttEntryMgr;
    CBBGEntryMgr m_pDefEntryMgr;
    CBBGModeData m_pModeData;
    CBBGLevelMgr m_pLevelMgr;
    CBBGControl[] m_pCtrl;
    CBBGDefenderMovable[] m_ppDefenders;
    CBBGStatisticsMgr m_pStatisticsMgr;
    CBBGMissionDB m_pMissionDB;
    CBBGMissionMode m_MissionData;

    /**
     * Returns a copy of the base's ground position, pushed away from the base by a random lead, so
     * the shared BBData table is never changed. For base 1 a roll of 1000 subtracts 1000 from both
     * x and z. Any other base index is returned as an unchanged copy.
     */
    int[] getGrundRunnerBase(int nBase) {
        //generate position offset
        int[] posBase = {BBData.POS3D_GROUND_BASE[nBase][0], BBData.POS3D_GROUND_BASE[nBase][1], BBData.POS3D_GROUND_BASE[nBase][2]};
        // Only a draw of exactly 1 takes the fixed, longer lead (1500, 1200 or 1650) instead of
        // the random range.
        boolean bDead = CBBGMath.bb_rand(0, 100) == 1;
        int iRand;
        switch (nBase) {
            case 1:
                iRand = bDead ? 1500 : CBBGMath.bb_rand(800, 1300);
                posBase[0] -= iRand;
                posBase[2] -= iRand;
                break;
            case 2:
                iRand = bDead ? 1200 : CBBGMath.bb_rand(700, 900);
                posBase[0] -= iRand;
                posBase[2] += iRand;
                break;
            case 3:
                iRand = bDead ? 1650 : CBBGMath.bb_rand(800, 1300);
                posBase[0] += iRand;
                posBase[2] += iRand;
                break;
            default:
                break;
        }
        return posBase;
    }

    void INIT_HANDLER_GSTATE_DEFENSE() {
        spPrivateEB.reset();

        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        // In mode 7 the defense type is forced to 8, which later keeps the batter from being added
        // as a runner.
        if (pPlayData.GetMode() == 7) {
            m_pDefense.SetDefenseType((byte) 8);
        }
        //home run flag
        pPlayData.SetGroundHomerun(false);
        m_bSkipHomerun = false;
        //sound process
        GOMedia.stop();

        //state init
        m_pDefense.InitProcess();

        // Only difficulty 2 turns runner play on. Any other value leaves the flag as it was.
        switch (pPlayData.GetDiff()) {
            case 0:
                pPlayData.SetRunnerPlay(false);
                break;
            case 1:
                pPlayData.SetRunnerPlay(false);
                break;
            case 2:
                pPlayData.SetRunnerPlay(true);
                break;
            default:
                break;
        }

        // Runner data is stored before the defense runners are re-initialised.
        m_pRunnerMgr.StoreData();
        int nGroundResi = CBBGLevelData.GetInstPtr().GetGroundResistance(pPlayData.GetGroundType());
        m_pRunnerMgr.SetMoveResistance(nGroundResi);
        m_pRunnerMgr.InitDefenseRunner();
        // The batter joins the runners when the ball was batted, when the defense type is 2 or 3
        // (type 2 is set by judgements 3 and 4), or when the batter is not out and first base is
        // empty.
        boolean bAppendRunner = pPlayData.IsBatted() || m_pDefense.GetDefenseType() == 2 || m_pDefense.GetDefenseType() == 3 || (pPlayData.IsNotOut() && !m_pRunnerMgr.HasBase(1));
        if (bAppendRunner && m_pDefense.GetDefenseType() != 8) {
            // the batter becomes a runner
            m_pRunnerMgr.AppendRunner(m_pAttEntryMgr.GetCurBatterData(), m_pModeData, m_bAttPlayerTeam);
            // A newly appended runner is order 0, so it gets the same ground resistance as the
            // others.
            m_pRunnerMgr.GetOrder(0).SetMoveResistance(nGroundResi);
            m_pRunnerMgr.InitRunner(m_pDefense.IsRsvFlyOut(), m_pDefense.IsHomerun(), pPlayData.GetOut());
            m_pAttEntryMgr.ReserveNextBatter();
        }
        for (int i = 0; i < m_pRunnerMgr.RunnerSize(); ++i) {
            CBBGRunnerMovable pRunner = m_pRunnerMgr.GetOrder(i);
            // Runners who are stealing keep their current position. All others are snapped back
            // onto their base.
            if (!pPlayData.GetStealRunner(pRunner.runnerData.GetCurBase())) {
                pRunner.SetCurPosition(BBData.POS3D_GROUND_BASE[pRunner.runnerData.GetCurBase()]);
            }
        }
        m_pRunnerMgr.SetRunnerMotion();

        int[] posCenter = {m_pBall.GetCurPos()[0], m_pBall.GetCurPos()[2]};
        m_pDefCamera.InitCameraCenter(posCenter);

        //Judge Play Referee Image Display Flag Init.
        m_nJudgeShowFrame = -1;

        MidpActivity.mActivity.hideAdMobBanner();
    }

    void INIT_HANDLER_GSTATE_RESULT_GAME() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

        m_pStatisticsMgr.AtResult();

        int[] rPitcher = BBData.POS3D_PLAYER_POS[0];
        m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);

        m_pBall.ResetDefaultBall();

        // Modes 1, 5, 6 and any unlisted mode finish here: they reset the game data, skip the next
        // tick and return. Only modes 2, 3 and 4 continue to the league bookkeeping below.
        switch (pPlayData.GetMode()) {
            case 1:
                if (IsUserWin()) {
                    // The win and loss counters are shorts, so each increment is cast back.
                    CBBGStatic.GetOption().SetNormalWin((short) (CBBGStatic.GetOption().GetNormalWin() + 1));
                } else {
                    CBBGStatic.GetOption().SetNormalLose((short) (CBBGStatic.GetOption().GetNormalLose() + 1));
                }
                //Save Result of Game.
                CBBGStatic.GetOption().Save();
                m_pDataMgr.ResetGameData(pPlayData.GetMode());
                CBBGStatic.SetSkipNextTick(true);
                return;
            case 5:
            case 6:
                if (m_pMissionDB.GetMissionCLR() == true) {
                    int nCurM = m_pMissionDB.GetCurStage();
                    int nCurGpoint = CBBGStatic.m_pcOption.GetGPoint();
                    int i = 0;
                    // Column 11 of the mission's bat table (mode 6) or pitch table (mode 5)
                    // selects the stage's point reward. It is added to the stored total only when
                    // the mission is cleared.
                    if (pPlayData.GetMode() == 6) {
                        i = m_MissionData.m_stDataBat[nCurM][11];
                    } else {
                        i = m_MissionData.m_stDataPit[nCurM][11];
                    }
                    CBBGStatic.m_pcOption.SetGPoint(m_pMissionDB.GetStageGpoint(i) + nCurGpoint);
                    CBBGStatic.m_pcOption.Save();
                }
                pPlayData.SetSkipHomerun();
                m_pDataMgr.ResetGameData(pPlayData.GetMode());
                CBBGStatic.SetSkipNextTick(true);
                return;
            case 2:
            case 3:
            case 4:
                break;
            default:
                m_pDataMgr.ResetGameData(pPlayData.GetMode());
                CBBGStatic.SetSkipNextTick(true);
                return;
        }

        switch (pPlayData.GetMode()) {
            case 3:
            case 4:
                // Estimation is left untouched in the post-season. In the regular season it is
                // turned off only in mode 3, on an odd game count, when IsFirstPitcher holds. The
                // fall-through into default does nothing.
                if (m_pModeData.IsPostSeason() == false) {
                    if (!(m_pModeData.GetGameCount() % 2 != 0 && m_pModeData.IsFirstPitcher() && pPlayData.GetMode() == 3)) {
                        m_pModeData.SetEstimation(true);
                    } else {
                        m_pModeData.SetEstimation(false);
                        break;
                    }
                }
            default:
                break;
        }

        // Team 1 wins only on a strictly higher score, so a tie records team 0 as the winner.
        if (pPlayData.GetTotalScore((byte) 1) > pPlayData.GetTotalScore((byte) 0)) {
            m_pModeData.SetWinTeam(pPlayData.GetTeamIdx((byte) 1));
            m_pModeData.SetLostTeam(pPlayData.GetTeamIdx((byte) 0));
        } else {
            m_pModeData.SetWinTeam(pPlayData.GetTeamIdx((byte) 0));
            m_pModeData.SetLostTeam(pPlayData.GetTeamIdx((byte) 1));
        }

        int nMoraleVar = 0;
        int nGold = 0;
        // The second call is passed the morale value returned by the first.
        nMoraleVar = GetRewards(nMoraleVar, nGold)[0];
        nGold = GetRewards(nMoraleVar, nGold)[1];

        // The statistics finish and the pennant simulation run only in the regular season.
        if (m_pModeData.IsPostSeason() == false) {
            m_pStatisticsMgr.FinishWork();
            m_pSim.Sim_Pennantrace(m_pModeData, m_pMemberMgr);
        }

        m_pModeData.NextLeagueGame();
        m_pModeData.SetAddMorale(nMoraleVar);
        m_pModeData.SetMorale(m_pModeData.GetMorale() + nMoraleVar);
        m_pModeData.SetGold(m_pModeData.GetGold() + nGold);
        m_pModeData.SetGameRun(false);

        // The lock is cleared before SaveData, so the saved data is unlocked.
        m_pModeData.SetLock(false);
        m_pModeData.SaveData(pPlayData.GetMode());

        switch (pPlayData.GetMode()) {
            case 2:
                m_pPlayerMgr.SavePlayerDataAll((byte) 2);
                break;
            case 3:
                m_pPlayerMgr.SaveRaisePitcherData();
                break;
            case 4:
                m_pPlayerMgr.SaveRaiseBatterData();
                break;
            default:
                break;
        }

        m_pDataMgr.ResetGameData(pPlayData.GetMode());
        CBBGStatic.SetSkipNextTick(true);
    }
    void INIT_HANDLER_GSTATE_RESULT_RAISE() {    }
    void INIT_HANDLER_GSTATE_RESULT_MISSION() {    }

    void INIT_HANDLER_GSTATE_PLAYER_INFO() {
        // If the AI swaps the batter, a sound plays and state 13 is reserved.
        if (CBBGStatic.GetPlayData().IsAIAttack()) {
            if (m_pLevelMgr.AIChangeBatterPlayer(m_pAttEntryMgr, m_pRunnerMgr, CBBGStatic.GetPlayData())) {
                GOMedia.SOUND_PLAY(21, false);
                CBBState.ReserveState((byte) 13);
            }
        }

        MidpActivity.mActivity.showAdMobBanner();
    }

    void INIT_HANDLER_GSTATE_VS() {
    }

    void INIT_HANDLER_GSTATE_SLT_BALL_TYPE() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

        pPlayData.SetRunnerPlay(false);
        // Clears the steal flags for all four base indices, 0 through 3.
        for (int i = 0; i < 4; ++i) {
            pPlayData.SetStealRunner(i, false);
        }

        //WildPitch Time Reset.
        pPlayData.SetWildPitch(false);

        m_ppEntryMgr[pPlayData.GetDefender()].GetCurPitcherData().GetBallTypes(m_pnBallTypeList);

        m_pPitcher.Stand();
        m_pBatter.Stand();
        pPlayData.ResetSession();
        ResetPitcherAni();

        // The camera's y is 330 minus the screen's half-height, so it depends on the screen size.
        m_pAttCamera.InitCameraCenter(160, (330 - GVGraphics.lcdCy));

        // The previous ball type is kept before the selection is reset to 0.
        m_eBeforeBallType = m_eBallType;
        m_eBallType = 0;

        if (pPlayData.IsAIDefense()) {
            if (m_pLevelMgr.AIChangePitcherPlayer(m_pDefEntryMgr, m_pRunnerMgr, pPlayData, m_pStatisticsMgr)) {
                GOMedia.SOUND_PLAY(21, false);
                CBBState.ReserveState((byte) 13);
            }
        }

        pPlayData.SetPitckupBase((byte) -1);
        spPrivateE1.reset();
        spPrivateEB.reset();
        spPrivateEP.reset();
    }

    void INIT_HANDLER_GSTATE_SLT_PITCH_POS() {
        m_pPitcher.Stand();

        // The previous target is copied element by element, so the two arrays stay separate before
        // the default is written.
        m_posPitchBeforeEnd[0] = m_posPitchEnd[0];
        m_posPitchBeforeEnd[1] = m_posPitchEnd[1];
        m_posPitchBeforeEnd[2] = m_posPitchEnd[2];

        m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0];
        m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1];
        m_posPitchEnd[2] = BBData.POS_DEFUALT_PITCH_END[2];
    }

    void INIT_HANDLER_GSTATE_PITCH() {
        // Ball type 14 sets the special pitch only while the pitcher's remaining limit is above 0.
        if (m_eBallType == 14) {
            if (m_pDefEntryMgr.GetCurPitSpecialSkillLmit() > 0) {
                m_pPitcher.SetDeathPitch(m_pDefEntryMgr.GetCurPitcherData().GetSpecialSkill());
            }
        }
        m_pPitcher.Pitching();

        m_nPitchBallFrame = 0;
        m_bHasBatting = false;
        UpdatePitchLocus();
        m_pBall.ResetDefaultBall();

        m_pDefense.SetDefenseType((byte) 1);

        ResetRsvBatting();

        m_pStatisticsMgr.AtPitch();

        // Swing and batting flags are cleared so nothing from the previous pitch carries over.
        m_dataFlyBall.bBatting = false;
        m_dataSwing.bRsv = false;
        m_dataSwing.eBunt = 0;
    }

    void INIT_HANDLER_GSTATE_PITCH_JUDGE() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        pPlayData.SetSwinged(m_pBatter.HadSwing());
        pPlayData.SetHBP(IsHitByPitcher());

        boolean bInRect = GVUtil.bb_inrect(m_posPitchEndAtAttScr, BBData.POS_STRIKE_ZONE);
        // A wild pitch is checked only for pitches that end inside the strike zone.
        boolean bWildPitch = (bInRect && IsWildPitch());
        pPlayData.SetStrikeZone(bInRect);
        pPlayData.SetWildPitch(bWildPitch);

        m_eJudge = m_pRule.PitchJudge(bInRect);
        if (bWildPitch) {
            MakeWildPitchBall();

            m_pDefense.SetDefenseType((byte) 9);

            m_ppDefenders[1].SetCatchMiss(4);

            CBBState.ReserveState((byte) 23);

            // With two strikes, the strike is counted here and the judgement is set to 0 so the
            // switch below does not count it again. It becomes an out (5) unless the batter is not
            // out, first base is empty and there are fewer than 2 outs. Mode 7 counts no strikes.
            if (pPlayData.GetStrike() == 2) {
                if (pPlayData.IsStrikeZone() || m_eJudge == 5) {
                    m_eJudge = 0;
                    if (pPlayData.GetMode() != 7) {
                        pPlayData.IncStrike();
                        if (pPlayData.IsNotOut() && !m_pRunnerMgr.HasBase(1) && pPlayData.GetOut() < 2) {
                        } else {
                            m_eJudge = 5;
                        }
                    }
                }
            }
        }

        if (pPlayData.IsRunnerPlay()) {
            // Runner play starts defense type 5 unless there are two outs and the judgement is an
            // out.
            if (pPlayData.GetOut() < 2 || m_eJudge != 5) {
                m_pDefense.SetDefenseType((byte) 5);
                CBBState.ReserveState((byte) 23);
            }
        }

        switch (m_eJudge) {
            case 1:
                if (pPlayData.GetMode() != 7) {
                    pPlayData.IncStrike();
                }
                break;
            case 2:
                pPlayData.IncBall();
                break;
            case 3:
                // Falls through on purpose: judgement 3 adds a ball and then sends the batter on,
                // just like 4.
                pPlayData.IncBall();
            case 4:
                m_pAttEntryMgr.ReserveNextBatter();
                m_pDefense.SetDefenseType((byte) 2);
                break;
            case 5:
            case 12:
                m_pAttEntryMgr.ReserveNextBatter();
                pPlayData.IncOut();
                break;
            default:
                break;
        }
        // A judgement of 0 records nothing and sends no event.
        if (m_eJudge != 0) {
            pPlayData.SetPitchJudge(m_eJudge);
            event.SendEvent(3002, m_eJudge);
        }

        m_pStatisticsMgr.AtJudge();
    }

    void INIT_HANDLER_GSTATE_BATTING_BALL() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

        for (int i = 0; i < m_pRunnerMgr.RunnerSize(); ++i) {
            // Stealing runners are paused while the batted ball's path is computed.
            if (pPlayData.GetStealRunner(m_pRunnerMgr.GetOrder(i).runnerData.GetCurBase())) {
                m_pRunnerMgr.GetOrder(i).SetPause(true);
            }
        }

        m_nPitchBallFrame = 0;
        UpdateBattedBallLocus();
    }

    void CONTROL_HANDLER_COMMON() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

        // While a popup is open, the key goes only to the popup and the controls are not run this
        // tick.
        if (CUIMgr.GetInstPtr().CurrentPopupUI() != null) {
            int nID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
            int nButtonID = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
            switch (nID) {
                case 8:
                    if (nButtonID == 0) {
                        m_pSim.OffTheMound();
                        CBBState.ReserveState((byte) 24);
                    } else if (nButtonID == 1) {
                        // Declining restores the keypad type saved before the popup opened.
                        GKeyPad.getInstance().backToPreviosKeyPadType();
                    }
                    break;
                case 14:
                    if (nButtonID == 0) {
                        pPlayData.ResetAll();
                        m_pDefEntryMgr.SetPitcherLosingFitness(0);
                        // pick an opponent team that is not already playing
                        byte eTeam;
                        // Redraws until the team differs from both current teams. This needs at
                        // least one other index within the draw range, or the loop never ends.
                        do {
                            eTeam = (byte) CBBGMath.bb_rand(0, 10);
                        } while (pPlayData.GetAttTeamIdx() == eTeam || pPlayData.GetDefTeamIdx() == eTeam);

                        pPlayData.SetTeamIdx((byte) 1, eTeam);
                        m_pDefEntryMgr.SetTeamIdx(eTeam);
                        m_pDefEntryMgr.SetCurPitcherIdx(m_pMemberMgr.GetTeamFirstPitcherIdx(eTeam, 3));

                        m_pAttEntryMgr.SetCurBatSpecialSkillLmit(m_pPlayerMgr.GetRaiseBatterData().GetSpecialSkillLimit());

                        ReleasePlayer(true);
                        m_pPitcher.EndPitch();
                        CBBState.ReserveState((byte) 13);
                    } else if (nButtonID == 1) {
                        GameCanvas.SetRsvState(4);
                        CScreenMng.GetInstPtr().SetMode((byte) 1);
                    }
                    break;
                case 15:
                    if (nButtonID == 0) {
                        GameCanvas.SetRsvState(40);
                        CScreenMng.GetInstPtr().SetMode((byte) 1);
                    }
                    if (nButtonID == 1) {
                        GameCanvas.SetRsvState(4);
                        CScreenMng.GetInstPtr().SetMode((byte) 1);
                    }
                    break;
            }

        } else {
            // key pad handling for each state
            if (CBBState.m_bKeyPressed) {
                // A key press while the screen is in state 1 only resets the screen and is used
                // up, so no controls run this tick.
                if (CScreenMng.GetInstPtr().GetState() == 1) {
                    CScreenMng.GetInstPtr().Reset();
                    return;
                } else {
                    switch (CBBState.m_eKey) {
                        case 44:
                            // Key 44 does nothing in modes 4, 5, 6 and 7.
                            if (pPlayData.GetMode() == 4 || pPlayData.GetMode() == 6
                                    || pPlayData.GetMode() == 5 || pPlayData.GetMode() == 7) {
                                break;
                            } else {
                                switch (CBBState.m_nState) {
                                    case 14:
                                    case 15:
                                        // In mode 3 the key opens the leave-the-mound popup (ID 8)
                                        // instead of the player change.
                                        if (pPlayData.GetMode() == 3) {
                                            GKeyPad.getInstance().saveKeyPadHistory();
                                            GKeyPad.getInstance().changeKeyPadType((byte) 1);
                                            // The shift binds after the subtraction, so the popup
                                            // is centred: with an lcdWidth of 320, x is
                                            // (320-110)/2 = 105.
                                            CUIMgr.GetInstPtr().CreatePopupUI(2,
                                                        GVGraphics.lcdWidth - 110 >> 1,
                                                        GVGraphics.lcdHeight - 100 >> 1,
                                                        110,
                                                        100,
                                                        CBBGStatic.GET_BBS_GAME_STR(5));
                                            CUIMgr.GetInstPtr().CurrentPopupUI().SetID(8);
                                            break;
                                        }

                                        int szExt = 0;
                                        if (pPlayData.IsUserAttack()) {
                                            szExt = m_ppEntryMgr[pPlayData.GetAttacker()].GetExtBatterSize();
                                        }
                                        // If the user both attacks and defends, the pitcher count
                                        // overrides the batter count.
                                        if (pPlayData.IsUserDefense()) {
                                            szExt = m_ppEntryMgr[pPlayData.GetDefender()].GetExtPitcherSize();
                                        }

                                        if (szExt > 0) {
                                            CBBState.ReserveState((byte) 9);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            break;
                        case 45:
                            // Key 45 opens popup 10 only in states 13 through 21.
                            if (!(CBBState.m_nState >= 13 && CBBState.m_nState <= 21)) {
                                break;
                            }
                            GKeyPad.getInstance().saveKeyPadHistory();
                            SetPopup(10, true);
                            break;
                        default:
                            break;
                    }
                }
            }

            for (int i = 0; i < 2; ++i) {
                CBBGControl pCtrl = m_pCtrl[i];
                if (pCtrl == null) {
                    continue;
                }
                int eCtrlType = pCtrl.GetCtrlType();
                switch (eCtrlType) {
                    // Type 0 controls are fed only on a key press. Types 1 and 2 run every tick
                    // with the frame count.
                    case 0:
                        if (CBBState.m_bKeyPressed) {
                            pCtrl.PushData(CBBState.m_nState, CBBState.m_eKey, pPlayData.getPlayData());
                            pCtrl.Run();
                        }
                        break;
                    case 1:
                        pCtrl.PushData(CBBState.m_nState, CBBState.m_nCount, null);
                        pCtrl.Run();
                        break;
                    case 2:
                        pCtrl.PushData(CBBState.m_nState, CBBState.m_nCount, null);
                        pCtrl.Run();
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
