package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;

public class CBBGGameRun extends CBBRunnable
{
    public CBBGEvt event;

    CBBGAIMgr			m_pAIMgr;

    CSimulation m_pSim;
    CBBGModeData m_pModeData;
    CBBGFlowMgr m_pFlowMgr;

    CBBGLevelMgr m_pLevelMgr;

    byte[] m_pnBallTypeList;

    BBSwingData m_dataSwing;

    CBBGEntryMgr m_pDefEntryMgr;
    CBBGEntryMgr m_pAttEntryMgr;

    CBBGMissionDB		m_pMissionDB;

    CBBGMissionMode	m_MissionData;

    CBBGBallMovable	m_pBall;
    CBBGRunnerMgr		m_pRunnerMgr;
    CBBGStatisticsMgr m_pStatisticsMgr;

    CPatternData		m_pDefensePattern;

    CBBGBatter m_pBatter;
    CBBGDefense m_pDefense;

    CBBCoordiSystem   m_pCoordi;

    private int gameOffX;
    byte m_eBallType;

    BBFlyBall	m_dataFlyBall;

    int[] m_posPitchEndDelta;
    byte m_eJudge;
    int m_nJudgeShowDefender;
    int m_nJudgeShowFrame;

    int m_nDefScoreShowFrame;

    int	m_nBatterOffsetX;
    boolean m_bSkipHomerun;
    boolean m_bUseLastPattern;

    int m_nLastFoulBatter;
    int m_nPitchBallFrame;
    int m_nPitchTotalFrame;

    /**
     * Every event goes to the flow manager first, then is handled here by type; unknown types do
     * nothing.
     */
    int DoEvent (BBEvtData eventData)
    {
        if (m_pFlowMgr != null)
            m_pFlowMgr.DoEvent (eventData);

        CBBGPlayData pPlayData = CBBGStatic.GetPlayData ();
        switch (eventData.nType)
        {
            case 0:
                CBBState.ReserveState ((byte) eventData.nParam);
                break;

            case 1:
            {
                switch (eventData.nParam)
                {
                    case 14:
                        CBBState.ReserveState ((byte) 15);
                        break;

                    case 24:
                        if (!m_pSim.IsRun ())
                            CBBState.ReserveState ((byte) m_pFlowMgr.NextStateAtScoreBoard ());
                        break;
                }
                break;
            }

            case 2:
            {
                byte eMode = pPlayData.GetMode ();
                switch (eMode)
                {
                    case 6:
                    case 5:
                        // these modes always end the game here
                        CBBState.ReserveState ((byte) 25);
                        break;

                    default:
                        int nScore0 = pPlayData.GetTotalScore ((byte) 0);
                        int nScore1 = pPlayData.GetTotalScore ((byte) 1);

                        // Tied scores keep the game going unless the cheat key below forces the
                        // end.
                        if (nScore0 != nScore1)
                        {
                            // a decided score ends the game
                            CBBState.ReserveState ((byte) 25);
                        }

                        if (GameCanvas.isCheatON == true)
                        {
                            if (CBBState.m_eKey == 7)
                            {
                                CBBState.ReserveState ((byte) 25);
                            }
                        }
                        break;
                }
                break;
            }

            case 3:
                // Forces three outs before reserving the next state.
                pPlayData.SetOut ((byte) 3);
                CBBState.ReserveState ((byte) 24);
                break;

            case 4:
            {
                // The parameter selects the team whose inning score changes.
                pPlayData.IncInnScore ((byte) eventData.nParam);
                break;
            }

            case 5:
            {
                pPlayData.DecInnScore ((byte) eventData.nParam);
                break;
            }
            case 6:
            {
                // Ball type 0 is never selectable, and type 14 needs a remaining pitcher special
                // skill limit above zero; otherwise the current ball type is kept.
                if ((0 == m_pnBallTypeList[eventData.nParam]) ||
                    ((14 == m_pnBallTypeList[eventData.nParam]) && (0 >= m_pDefEntryMgr.GetCurPitSpecialSkillLmit ())))
                {
                    break;
                }

                m_eBallType = m_pnBallTypeList[eventData.nParam];
                break;
            }
            case 7:
                // Both deltas are cleared first, so any key not listed, and the keys that only
                // reserve a state, leave the pitch end offset at zero; index 0 and index 1 each
                // end up -1, 0 or 1.
                m_posPitchEndDelta[0] = m_posPitchEndDelta[1] = 0;
                switch (eventData.nParam)
                {
                    case 4:
                        CBBState.ReserveState ((byte) 15);
                        break;

                    case 8:
                        m_posPitchEndDelta[0] = (byte) -1;
                        m_posPitchEndDelta[1] = (byte) 1;
                        break;

                    case 9:
                    case 19:
                        m_posPitchEndDelta[1] = (byte) 1;
                        break;

                    case 10:
                        m_posPitchEndDelta[1] = (byte) 1;
                        m_posPitchEndDelta[0] = (byte) 1;
                        break;

                    case 13:
                    case 22:
                        m_posPitchEndDelta[0] = (byte) 1;
                        break;

                    case 14:
                        m_posPitchEndDelta[1] = (byte) -1;
                        m_posPitchEndDelta[0] = (byte) -1;
                        break;

                    case 11:
                    case 21:
                        m_posPitchEndDelta[0] = (byte) -1;
                        break;

                    case 12:
                    case 23:
                        CBBState.ReserveState ((byte) 17);
                        break;

                    case 16:
                        m_posPitchEndDelta[0] = (byte) 1;
                        m_posPitchEndDelta[1] = (byte) -1;
                        break;

                    case 15:
                    case 20:
                        m_posPitchEndDelta[1] = (byte) -1;
                        break;
                }

                break;

            case 9:
                // Each event flips the flag, so two events restore it.
                m_bUseLastPattern = !m_bUseLastPattern;
                break;

            case 14:
            {
                int nTarget = eventData.nParam;
                // The target must be a positive base that currently has a runner.
                if (nTarget <= 0 || !m_pRunnerMgr.HasBase (nTarget))
                    break;

                m_pDefense.SetDefenseType ((byte) 4);
                pPlayData.SetPitckupBase ((byte) nTarget);

                CBBState.ReserveState ((byte) 23);
                break;
            }
            case 15:
            {
                // The payload must be a BBFlyBall or the cast throws; the ball is placed and
                // thrown before Simulate, and the fence-over frame is read only after simulation.
                BBFlyBall pFlyBall = (BBFlyBall) eventData.pData;
                m_pBall.InitPosition (BBData.POS_DEF_GROUND_START_POINT);
                m_pBall.Throw (pFlyBall.vx, pFlyBall.vy, pFlyBall.angle);

                m_pCoordi.Simulate (m_pBall);

                pPlayData.SetFoul (CBBGRuleEngine.IsFoulAngle (pFlyBall.angle));
                pPlayData.SetBunt (m_dataSwing.eBunt);

                pPlayData.SetFenceOverFrame (m_pBall.GetFenceOverFrame ());
                m_pDefense.SetCurBallPattern (pFlyBall.nPatternType);
                break;
            }
            case 16:
                m_pCoordi.Simulate (m_pBall);
                break;

            case 17:
            {
                GOMedia.SOUND_PLAY (29, false);

                pPlayData.IncInnScore (pPlayData.GetAttacker ());

                // The score always rises, but a runner is marked home and out only when the index
                // is within the runner list.
                if (eventData.nParam < m_pRunnerMgr.RunnerSize ())
                {
                    m_pRunnerMgr.GetOrder (eventData.nParam).runnerData.SetEnterHome (true);
                    m_pRunnerMgr.SetOut (eventData.nParam);
                }
                m_nDefScoreShowFrame = 20;

                m_pStatisticsMgr.AtScore ();
                break;
            }
            case 18:
                m_pRunnerMgr.RemoveAll ();
                break;

            case 1011:
                switch (pPlayData.GetMode ())
                {
                    case 3:
                    case 4:
                        CScreenMng.GetInstPtr ().SetMode ((byte) 1);
                        break;

                    default:
                        // The season-end branch needs mode 2, a finished season, rank 0 for the
                        // player's team and state 25; every other case returns to screen mode 1.
                        if (pPlayData.GetMode () == 2
                            && m_pModeData.IsSeasonOver () == true
                            && m_pModeData.GetRankFromTeamIndex (m_pModeData.GetTeamIdx ()) == 0
                            && (CBBState.m_nState == 25)
                            )
                        {
                            CBBState.ReserveState ((byte) 30);
                            GOMedia.SOUND_PLAY (34, false);
                        }
                        else
                        {
                            CScreenMng.GetInstPtr ().SetMode ((byte) 1);
                        }
                        break;
                }
                break;

            case 1012:
                if (CUIMgr.GetInstPtr ().CurrentPopupUI () == null)
                {
                    // The popup is created only when none is open, centred, e.g. a 240-wide screen
                    // gives x = (240 - 110) >> 1 = 65.
                    CUIMgr.GetInstPtr ().CreatePopupUI (
                        2,
                        (GVGraphics.lcdWidth - 110) >> 1,
                        (GVGraphics.lcdHeight - 100) >> 1,
                        110,
                        100,
                        CBBGStatic.GET_BBS_GAME_STR (97));
                    CUIMgr.GetInstPtr ().CurrentPopupUI ().SetID (14);
                }
                break;

            case 1013:
                // A cleared mission leaves at once; otherwise a popup is shown, but only if none
                // is open.
                if (m_pMissionDB.GetMissionCLR ())
                {
                    GameCanvas.SetRsvState (4);
                    CScreenMng.GetInstPtr ().SetMode ((byte) 1);
                }
                else if (CUIMgr.GetInstPtr ().CurrentPopupUI () == null)
                {
                    CUIMgr.GetInstPtr ().CreatePopupUI (
                        2,
                        (GVGraphics.lcdWidth - 110) >> 1,
                        (GVGraphics.lcdHeight - 100) >> 1,
                        110,
                        100,
                        CBBGStatic.GET_BBS_GAME_STR (98));
                    CUIMgr.GetInstPtr ().CurrentPopupUI ().SetID (15);
                }
                break;

            case 1308:
                m_pBall.effectMgr.RemovePropertyEffect (4);
                break;

            case 3002:
                m_eJudge = (byte) eventData.nParam;
                // The judge shows for 10 frames by default; cases 7 and 8 raise it to 100 and hide
                // the defender with -1.
                m_nJudgeShowFrame = 10;
                m_nJudgeShowDefender = m_pDefense.GetMainDefenderIdx ();

                pPlayData.SetJudge (m_eJudge);
                switch (m_eJudge)
                {
                    case 1:
                        GOMedia.SOUND_RESERVE (18);
                        break;

                    case 2:
                        GOMedia.SOUND_RESERVE (16);
                        break;

                    case 3:
                        GOMedia.SOUND_PLAY (23, false);
                        pPlayData.IsAIAttack ();
                        break;

                    case 4:
                        GOMedia.SOUND_PLAY (22, false);
                        break;

                    case 5:
                        GOMedia.SOUND_RESERVE (20);
                        m_pStatisticsMgr.AtStrikeOut ();
                        break;

                    case 6:
                        m_pStatisticsMgr.AtHit ();
                        break;

                    case 7:
                        m_nJudgeShowFrame = 100;
                        m_nJudgeShowDefender = -1;
                        if (m_nLastFoulBatter != m_pAttEntryMgr.GetCurBatterData ().GetIdx ())
                        {
                            m_nLastFoulBatter = m_pAttEntryMgr.GetCurBatterData ().GetIdx ();
                        }
                        GOMedia.SOUND_PLAY (24, false);
                        break;

                    case 8:
                    {
                        GOMedia.SOUND_PLAY (11, false);
                        GOMedia.NSOUND_PLAY (41);

                        m_nJudgeShowFrame = 100;
                        m_nJudgeShowDefender = -1;

                        CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder (0);
                        if (pRun != null)
                        {
                            // The first runner's speed ability is zeroed and its horizontal
                            // velocity reset from GetMoveSpeed, keeping its vertical component.
                            pRun.runnerData.SetSpeedAbil (0);
                            pRun.SetVelocity (pRun.GetMoveSpeed (), pRun.GetVelocixyY ());
                        }
                        m_pStatisticsMgr.AtHomerun ();
                        break;
                    }

                    case 9:
                        GOMedia.SOUND_RESERVE (17);
                        break;

                    case 10:
                        m_nJudgeShowDefender = -1;
                        m_pStatisticsMgr.AtHit ();
                        break;

                    case 11:
                    case 12:
                        GOMedia.SOUND_RESERVE (19);
                        m_pStatisticsMgr.AtOut ();
                        break;
                }
                break;

            // Falls through on purpose: a pitcher change is counted, then the same call sound
            // logic as 3006 and 3009 runs.
            case 3008:
                m_pStatisticsMgr.AtPitChange ();
            case 3006:
            case 3009:
            {
                if (!m_pSim.IsRun ())
                {
                    // Calls are only announced while the simulation is not running; parameter 0
                    // picks a sound by whether more than one base runner is on.
                    if (eventData.nParam == 0)
                    {
                        if (m_pRunnerMgr.GetBaseRunnerCount () > 1)
                            GOMedia.SOUND_RESERVE (15);
                        else
                            GOMedia.SOUND_RESERVE (14);
                    }
                    else
                        GOMedia.SOUND_RESERVE (25);
                }
                break;
            }

            case 3007:
                m_pStatisticsMgr.AtRsvPitChange ();
                break;

            case 3010:
                m_pStatisticsMgr.AtCatchMiss ();
                break;

            case 3014:
                switch (eventData.nParam)
                {
                    case 1:		//* TimeQuak 100ms
                        GOMedia.Vibrator (100);
                        break;

                    case 2:
                        GOMedia.Vibrator (200);
                        break;

                    case 3:
                        GOMedia.Vibrator (300);
                        break;
                }
                break;


            case 1410:
                if (m_pDefense.IsHomerun ())
                    break;

                pPlayData.SetRunnerPlay (false);
                m_pRunnerMgr.StealRunner (eventData.nParam, false);

                break;

            case 1411:
            {
                if (m_pDefense.IsHomerun ())
                    break;

                if (pPlayData.IsAIAttack () == true)
                {
                    int eTarget = -1;
                    int eRunner = 0;
                    int eType = 0;

                    // The AI never steals with both second and third occupied, or when every
                    // runner is out.
                    if ((m_pRunnerMgr.GetBase (3) != null && m_pRunnerMgr.GetBase (2) != null)
                        || m_pRunnerMgr.NoOutRunnerSize () == 0)
                        break;

                    // A runner on second gives type 1, or type 2 when first is also occupied; a
                    // runner only on first gives type 0, and the target base equals the runner's
                    // base.
                    if (m_pRunnerMgr.GetBase (2) != null)
                    {
                        eRunner = 2;
                        eTarget = eRunner;
                        eType = 1;

                        if (m_pRunnerMgr.GetBase (1) != null)
                            eType = 2;
                    }
                    else if (m_pRunnerMgr.GetBase (1) != null)
                    {
                        eType = 0;
                        eRunner = 1;
                        eTarget = eRunner;
                    }

                    CBBGRunnerMovable pRunner = m_pRunnerMgr.GetBase (eRunner);

                    if (null == pRunner)
                        break;


                    int nSpeed;
                    // Speed level is move speed divided by 250, capped at 3 so it stays a valid
                    // column of the table below; e.g. 600 gives 2, 800 gives 3, 1200 gives 4 and
                    // is capped to 3.
                    int nLevel = nSpeed = pRunner.GetMoveSpeed () / 250;
                    if (nSpeed >= 4)
                        nLevel = 3;

                    int nRand = CBBGMath.bb_rand (0, 100);

                    // steal chance per base situation and runner speed level
                    byte[][] RUN_REPLAY_LIST = new byte[3][];
                    RUN_REPLAY_LIST[0] = new byte[] {1, 3, 5, 10};
                    RUN_REPLAY_LIST[1] = new byte[] {1, 2, 3, 5};
                    RUN_REPLAY_LIST[2] = new byte[] {1, 1, 1, 3};

                    // Rows are indexed by eType and columns by speed level; the AI steal goes
                    // ahead only when the roll is at most the entry, e.g. a fast runner with only
                    // first occupied (row 0, level 3) proceeds when nRand is 10 or less.
                    if (RUN_REPLAY_LIST[eType][nLevel] < nRand)
                        break;
                    else
                    {
                        // For the AI the chosen base replaces the incoming parameter, so the
                        // shared steal code below acts on it.
                        eventData.nParam = eTarget;
                    }
                }

                SetFullRepaint ();

                // Runner play is turned off only when no steal runner is already set.
                if (!pPlayData.IsStealRunner ())
                    pPlayData.SetRunnerPlay (false);

                m_pRunnerMgr.StealRunner (eventData.nParam);

                // The steal flag is set only for a positive base and only while runner play is
                // still on.
                if ((eventData.nParam > 0))
                {
                    if (pPlayData.IsRunnerPlay ())
                    {
                        pPlayData.SetStealRunner (eventData.nParam, true);
                        SetFullRepaint ();
                    }
                }

                break;
            }

            case 1412:
                if (m_pDefense.IsHomerun ())
                    break;

                pPlayData.SetRunnerPlay (false);
                m_pRunnerMgr.StealRunner (eventData.nParam, true);
                break;

            case 1413:
            {
                // The sliding sound plays once while the flag stays set, and never for defense
                // type 2.
                if (m_pDefense.GetDefenseType () != 2
                    && m_pRunnerMgr.RunnerSlidingAll () > 0)
                {
                    if (!m_pRunnerMgr.IsSlidingSnd ())
                    {
                        m_pRunnerMgr.SetSlidingSnd (true);
                        GOMedia.SOUND_PLAY (10, false);
                    }
                }
                break;
            }
            case 1414:
            {
                if (m_pAIMgr.DoAIRunnerSliding () > 0)
                    GOMedia.SOUND_PLAY (10, false);
                break;
            }
            case 1415:
            {
                // Skipping applies only while a homerun is in progress; it stops sound and hides
                // particles.
                if (pPlayData.IsHomerun ())
                {
                    GOMedia.SOUND_STOP ();
                    m_bSkipHomerun = true;
                    pPlayData.SetSkipHomerun ();
                    CParticleMng.GetInstPtr ().SetVisible (false);
                }
                break;
            }

            case 1416:
                m_pDefense.RsvThrowToBase ((byte) eventData.nParam);
                break;

            case 1417:
            {
                m_pDefense.StealRunnerBase ((byte) eventData.nParam);
                break;
            }

            case 1502:
                m_pBall.effectMgr.AddGameEffect (4, 0);
                break;

            case 1604:
                SetAIBallType ();
                break;

            case 1605:
                SetAIPitchPos ();
                break;

            case 1700:
            {
                // The batter offset is clamped to -9..9, e.g. 8 plus 3 gives 9.
                m_nBatterOffsetX = (byte) CBBGMath.bb_min_max (-9, m_nBatterOffsetX + eventData.nParam, 9);
                break;
            }

            case 1701:
                // A swing is accepted only in state 17 and only once per pitch; the swing frame
                // records the current pitch ball frame.
                if (CBBState.GetState () == 17 &&
                    m_dataSwing.bRsv != true)
                {
                    m_dataSwing.bRsv = true;
                    m_dataSwing.eBunt = 0;
                    m_dataSwing.nSwingFrm = m_nPitchBallFrame;
                    m_pBatter.SetDeathBlow (0);
                    if (GameCanvas.isCheatON == true)
                        if (eventData.nParam >= 100)
                        {
                            m_dataSwing.eBunt = (byte) eventData.nParam;
                        }
                }
                break;

            case 1702:
            {
                CBBGBatterData pBatter = m_pAttEntryMgr.GetCurBatterData ();

                // A special swing also needs a nonzero special skill limit for the current batter.
                if (CBBState.GetState () == 17 &&
                    m_dataSwing.bRsv != true &&
                    m_pAttEntryMgr.GetCurBatSpecialSkillLmit () != 0)
                {
                    m_dataSwing.bRsv = true;
                    m_dataSwing.eBunt = 0;
                    m_dataSwing.nSwingFrm = m_nPitchBallFrame;
                    m_pBatter.SetDeathBlow (pBatter.GetSpecialSkill ());
                }
                break;
            }

            case 1703:
            {
                // Bunting is refused outside state 17 and for super batters; a second press
                // cancels the reserved bunt.
                if (CBBState.GetState () != 17 ||
                    m_pAttEntryMgr.GetCurBatterData ().IsSuper () == true)
                    break;

                if (m_dataSwing.bRsv == true)
                {
                    m_dataSwing.bRsv = false;
                    m_dataSwing.eBunt = 0;
                }
                else
                {
                    m_dataSwing.bRsv = true;
                    m_dataSwing.eBunt = (byte) eventData.nParam;
                }
                // The swing frame and a cleared special blow are set whether the bunt was reserved
                // or cancelled.
                m_dataSwing.nSwingFrm = m_nPitchBallFrame;
                m_pBatter.SetDeathBlow (0);
                break;
            }

            case 1704:
                SetAIBatting ();
                break;

            case 1705:
            {
                byte eMode = pPlayData.GetMode ();
                int nCurMission = m_pMissionDB.GetCurStage ();

                boolean bCutBatting = false;
                boolean bSamePitch = IsSamePitch ();

                // In mission mode, cutting the bat is on when the current stage's third end-bat
                // value is above zero.
                if (eMode == 6)
                {
                    if (m_MissionData.m_endDataBat[nCurMission][2] > 0)
                        bCutBatting = true;
                }

                int nTiming = GetBattingTiming ();
                m_dataFlyBall = m_pLevelMgr.BattingProcess (
                    m_pAttEntryMgr,
                    m_pDefEntryMgr,
                    nTiming,
                    m_pBatter.GetBuntType (),
                    GetPitchBallOffsetX (),
                    GetPItchBallOffsetY (),
                    GetAcePlayerBonus (),
                    m_pModeData,
                    m_pDefEntryMgr.GetPitcherHealth100 (),
                    bCutBatting,
                    false,
                    bSamePitch);

                //////////////////////////////////////////////////////////////////////////
                // Sound Play.
                //////////////////////////////////////////////////////////////////////////
                if (m_dataFlyBall.bBatting)
                {
                    if (12 == m_dataFlyBall.nPatternType)
                    {
                        GOMedia.SOUND_PLAY (7, false);
                    }
                    else
                    {
                        if (m_pBatter.GetBuntType () != 0)
                        {
                            GOMedia.SOUND_PLAY (9, false);
                        }
                        else
                        {
                            // Timing classes 1 and 2 share the same hit sound.
                            switch (GetTimingClass (nTiming))
                            {
                                case 1:
                                    GOMedia.SOUND_PLAY (6, false);
                                    break;

                                case 2:
                                    GOMedia.SOUND_PLAY (6, false);
                                    break;

                                case 3:
                                    GOMedia.SOUND_PLAY (5, false);
                                    break;
                            }
                        }
                    }
                }

                pPlayData.SetBatted (m_dataFlyBall.bBatting);

                if (m_dataFlyBall.bBatting)
                {
                    m_dataFlyBall.angle = 0;
                    m_dataFlyBall.vx = 0;
                    m_dataFlyBall.vy = 0;

                    // Up to MAX_LOOP random picks are tried from the current pattern, stopping at
                    // the first with a nonzero vx; a pattern with no entries skips the loop and
                    // falls to the forced values below.
                    final int MAX_LOOP = m_pDefensePattern.getPatternNum (m_dataFlyBall.nPatternType);
                    for (int i = 0; i < MAX_LOOP; i++)
                    {
                        int nRand = CBBGMath.bb_rand (0, MAX_LOOP);
                        m_dataFlyBall.angle = m_pDefensePattern.getAngle (m_dataFlyBall.nPatternType, nRand);
                        m_dataFlyBall.vx = m_pDefensePattern.getVx (m_dataFlyBall.nPatternType, nRand);
                        m_dataFlyBall.vy = m_pDefensePattern.getVy (m_dataFlyBall.nPatternType, nRand);
                        if (m_dataFlyBall.vx != 0)
                            break;
                    }

                    // 발사 각도, 속도 값이 들어오지 않으면 강제로 넣어준다.
                    if (m_dataFlyBall.vx == 0)
                    {
                        m_dataFlyBall.angle = CBBGMath.bb_rand (-140, -40);
                        m_dataFlyBall.vx = CBBGMath.bb_rand (300, 1300);
                        m_dataFlyBall.vy = CBBGMath.bb_rand (300, 1300);

                        switch (m_dataFlyBall.nPatternType)
                        {
                            case 2:
                            case 3:
                            case 4:
                            case 6:
                            case 7:
                            case 8:
                                m_dataFlyBall.angle = CBBGMath.bb_rand (-70, -110);
                                m_dataFlyBall.vx = CBBGMath.bb_rand (100, 480);
                                m_dataFlyBall.vy = CBBGMath.bb_rand (200, 500);
                                break;
                        }

                    }

                    // Keeps the launch angle non-positive, e.g. 30 becomes -330.
                    if (m_dataFlyBall.angle > 0)
                    {
                        m_dataFlyBall.angle -= 360;
                    }

                    if (IsGoodHited () == true)
                    {
                        // Impact particles appear where the pitch ends on its last frame, shifted
                        // by gameOffX.
                        int[] pntEndPos = GetPitchedBallScreenPos (m_nPitchTotalFrame - 1);
                        CParticleMng.GetInstPtr ().CreateEmitter (gameOffX + pntEndPos[0], pntEndPos[1], 0, 25, '\0', "Impect0.ptc");
                        CParticleMng.GetInstPtr ().CreateEmitter (gameOffX + pntEndPos[0], pntEndPos[1], 2, 25, '\0', "Impect0.ptc");
                    }
                    // Event 15 carries m_dataFlyBall, which the case 15 branch casts back to
                    // BBFlyBall.
                    event.SendEvent (15, 0, m_dataFlyBall);
                    event.SendEvent (0, 19, null);

                    // The timing class is sent as event 3014, where classes 1 to 3 vibrate for
                    // 100, 200 and 300 ms.
                    int nBatTiming = GetBattingTiming ();
                    event.SendEvent (3014, GetTimingClass (nBatTiming));

                    //////////////////////////////////////////////////////////////////////////
                    // Special Skill.
                    //////////////////////////////////////////////////////////////////////////
                    if (m_pBatter.IsDeathBlow ())
                    {
                        // With a special blow, the stun effect is added with a GetStunRate percent
                        // chance.
                        if (GetStunRate () > CBBGMath.bb_rand (0, 100))
                            m_pBall.effectMgr.AddGameEffect (4, 0);
                    }

                    // Pattern types 9 to 11 share one voice sound; type 12 uses the homerun one.
                    if (m_dataFlyBall.nPatternType >= 9
                        && m_dataFlyBall.nPatternType <= 11)
                    {
                        GOMedia.NSOUND_PLAY (40);
                    }
                    else if (m_dataFlyBall.nPatternType == 12)
                    {
                        GOMedia.NSOUND_PLAY (41);
                    }
                }
                break;
            }

            case 1900:
                // Mission clear and fail both end the game; only the stored result differs.
                m_pMissionDB.SetMissionCLR (true);
                CBBState.ReserveState ((byte) 25);
                break;

            case 1901:
                m_pMissionDB.SetMissionCLR (false);
                CBBState.ReserveState ((byte) 25);

                break;
        }

        // The return value is always 2.
        return 2;
    }

}
