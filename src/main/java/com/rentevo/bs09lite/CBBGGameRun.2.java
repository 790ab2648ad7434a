package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVUtil;

import java.lang.reflect.Array;

public class CBBGGameRun extends CBBRunnable
{
	
    static int            WORLD_STRIKE_WIDTH    = 420;
    static int    		  WORLD_STRIKE_HEIGHT   = 550;
    static int    		  WORLD_STRIKE_EXTEND_L = 200;
    
    GameMenuState         m_statePopup;
    CBBGEntryMgr          m_ppEntryMgr[] = new CBBGEntryMgr[2];
    CBBGControl           m_pCtrl[];

    CBBCoordiSystem       m_pCoordi;
    CBBGDefense           m_pDefense;
    CBBGBallMovable       m_pBall;
    CBBGRunnerMgr         m_pRunnerMgr;
    CBBGBatter            m_pBatter;
    CBBGModeData 		  m_pModeData;
    CBBGPitcher           m_pPitcher;
    CBBGEntryMgr          m_pAttEntryMgr;
    CBBGEntryMgr          m_pDefEntryMgr;
    CBattingPattern       m_pBattingPattern;
    public CBBGEvt        event;    

    
    boolean m_bPopupModal;
    boolean m_bRsvPopup;
    boolean m_bPopupNow;
    boolean m_bAttPlayerTeam;
    boolean m_bDefPlayerTeam;
    boolean m_bRepaintOnceBlock;

    int     m_nPopupInitFocus;
    

    BBBattingPattern m_dataPattern[][];
    BBFlyBall m_dataFlyBall;
    BBSwingData m_dataSwing;
    
    
    int                   m_nPitchTotalFrame;
    
 
    int                   m_posPitchEnd[]; //Landing Site
    int                   m_posPitchEndAtAttScr[]; //Landing Site at screen
    
    byte                  m_eBallType;
    byte					m_pnBallTypeList[];                 

    void ResetPitcherAni()
    {
    }

    boolean IsNetDefense()
    {
        return (m_pCtrl[CBBGStatic.GetPlayData().GetDefender()].GetCtrlType() == 2);
    }
    void ResetRsvBatting()
    {
        m_dataSwing = new BBSwingData();
    }
    int getAISwingFrm(CBBGBatterData pBatter, int nBallTotalFrame)
    {
        // 100 / A : B = 100 : X
        // (100 - X) = 정확도
        final int MAX_ABIL_POINT = 700;
        int nPoint = CBBGMath.bb_rand(0, 100);

        // Scales ability into a percentage, e.g. 350 of 700 gives 50, compared against the roll
        // below.
        int nBatterAbil = m_pModeData.GET_ABIL_HEAD(pBatter, !m_bAttPlayerTeam) * 100 / MAX_ABIL_POINT;      
        int nFrm = 0;
     
        if(nPoint < nBatterAbil)
        {
            // A roll under the ability draws the swing offset from -2..0 frames, otherwise from
            // the wider -4..0, so the timing of weaker batters spreads more.
            nFrm = nBallTotalFrame - 1 + CBBGMath.bb_rand(-2, 0);
        }
        else
        {
            nFrm = nBallTotalFrame - 1 + CBBGMath.bb_rand(-4, 0);
        }
  
        return nFrm;
    }
    void SetAIBatting() //before swing, possible
    {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        m_pBattingPattern.setBallCount(  (byte)pPlayData.GetStrike()
                                       , (byte)pPlayData.GetBall()
                                       , (byte)pPlayData.GetOut()
                                       , (byte)m_pRunnerMgr.RunnerSize());
        
        byte eResult = m_pBattingPattern.getBattingResult();

        byte ePitchArea = getPitchEndQuality(m_posPitchEnd[0], m_posPitchEnd[1]);
        CBBGBatterData pBatter = m_pAttEntryMgr.GetCurBatterData();
        
        switch(eResult)
        {
            case 0: //start swing
            case 1: //bunt
                
                //전설적인 야신... 경기장 구석까지 구질을 보여준다.                
                if((ePitchArea == 3 && CBBGMath.bb_rand(0,500) < m_pModeData.GET_ABIL_HEAD(pBatter, !m_bAttPlayerTeam)) || 
                   (ePitchArea == 2 && CBBGMath.bb_rand(0,1000) < m_pModeData.GET_ABIL_HEAD(pBatter, !m_bAttPlayerTeam)))
                    break;
                
                m_dataSwing.bRsv        = true;
                m_dataSwing.nSwingFrm   = getAISwingFrm(pBatter, m_nPitchTotalFrame);
                // Bunt and death blow are cleared before either may be set again below.
                m_dataSwing.eBunt       = 0;
                m_pBatter.SetDeathBlow(0);
                
                if(eResult == 1 && !pBatter.IsSuper()) //특수타자는 무조건 스텐드
                    m_dataSwing.eBunt  = (byte)CBBGMath.bb_rand(1, 4);
                else if(pBatter.IsSuper() && m_pAttEntryMgr.GetCurBatSpecialSkillLmit() != 0)
                    m_pBatter.SetDeathBlow(pBatter.GetSpecialSkill());
                
                
                break;

            case 2: //dont swing
                break;
            default:
                break;
        }
    }
    void SetAIBallType()
    {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        if(pPlayData.GetMode() == 7)
        {
           if(pPlayData.GetDerbyLv() > 0)
               m_eBallType = 14;
           else
               m_eBallType = 1;
        }
        else
        {
            m_eBallType = 0;
            
            // The special ball needs both the skill and remaining uses, and is kept for two or
            // more runners, two strikes, a 0-0 count or a 3-ball, 0-strike count.
            if (m_pDefEntryMgr.GetCurPitcherData().GetSpecialSkill() > 0
                    && m_pDefEntryMgr.GetCurPitSpecialSkillLmit() > 0
                    && (m_pRunnerMgr.RunnerSize() >= 2 || 
                            pPlayData.GetStrike() == 2 || 
                            (pPlayData.GetStrike() == 0 && pPlayData.GetBall() == 0) ||
                            (pPlayData.GetStrike() == 0 && pPlayData.GetBall() == 3)))
            {
                m_eBallType = 14;
            }
               
            if(m_eBallType == 0)
            {
                final int MAX = 10; 
                // only a single draw is made; a special ball without remaining uses is discarded
                for(int nIdx = 0; nIdx < MAX; nIdx++)
                {                        
                    int nType = CBBGMath.bb_rand(0, 6);
                    m_eBallType = m_pnBallTypeList[nType];
                    
                    if(m_eBallType == 14 
                    && m_pDefEntryMgr.GetCurPitSpecialSkillLmit() <= 0)
                    {
                        m_eBallType = 0;
                    }                        
                    break;
                }
            } 
            
            // Outside mode 7 the ball type is never left at 0; type 1 is the fallback.
            if(m_eBallType == 0)
                m_eBallType = 1;  
        }    
    }
    byte getPitchEndQuality(int x, int y)
    {
        // Zones nest, so the order of checks matters: centre first, then strike zone, then ball
        // zone. Result 0 is the 100x100 centre box, 1 the 420x550 strike zone, 2 the ball zone and
        // 3 anything beyond it.
        int nSZStartX = (BBData.POS_DEFUALT_PITCH_END[0] - (WORLD_STRIKE_WIDTH >> 1));
        int nSZStartY = (BBData.POS_DEFUALT_PITCH_END[1] - (WORLD_STRIKE_HEIGHT >> 1));
        int nCenterDist = 100;
        int rtCenterStrikeZone[] = {
                BBData.POS_DEFUALT_PITCH_END[0] - (nCenterDist >> 1),
                BBData.POS_DEFUALT_PITCH_END[1] - (nCenterDist >> 1),
                nCenterDist,
                nCenterDist
        }; //센터 존
        
        int rtStrikeZone[] = {
                nSZStartX,
                nSZStartY,
                WORLD_STRIKE_WIDTH,
                WORLD_STRIKE_HEIGHT
            };  //스트라이크 존   
         
        // The ball zone starts 100 left of and above the strike zone but is 400 wider and taller,
        // 820x950, so it reaches 300 past the right and bottom edges.
        int rtBallZone[] = {
                nSZStartX - (WORLD_STRIKE_EXTEND_L >> 1),
                nSZStartY - (WORLD_STRIKE_EXTEND_L >> 1),
                WORLD_STRIKE_WIDTH + (WORLD_STRIKE_EXTEND_L << 1),
                WORLD_STRIKE_HEIGHT + (WORLD_STRIKE_EXTEND_L << 1)
            }; //볼 존    
    
        return GVUtil.bb_inrect(x, y, rtCenterStrikeZone) ? (byte)0
                : GVUtil.bb_inrect(x, y, rtStrikeZone)? (byte)1
                        : GVUtil.bb_inrect(x, y, rtBallZone) ? (byte)2 : (byte)3;
    }
    void SetAIPitchPos() 
    {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        if(pPlayData.GetMode() == 7)
        {
            m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0];
            m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1];    
            CBBState.ReserveState((byte)17);
        }
        else
        {
            CPitchPattern.GetInstPtr().setBallCount( (byte)pPlayData.GetStrike()
                    , (byte)pPlayData.GetBall()
                    , (byte)pPlayData.GetOut()
                    , (byte)m_pRunnerMgr.RunnerSize() );
            
            byte eResult = CPitchPattern.GetInstPtr().getPitchResult();   
           
            // a pick-off needs some, but not all, bases occupied
            if(eResult == 4)
            {
                int nBaseSize = m_pRunnerMgr.GetBaseRunnerCount();
                if(nBaseSize == 0 || nBaseSize == 3)
                {
                    eResult = 1;
                }
            }
            
            // Both offsets are set in every case that reads them; any result outside 0..4 leaves
            // m_posPitchEnd unchanged and still reserves state 17.
            int nWDest, nHDest = 0;
            int iStrikeAW = WORLD_STRIKE_WIDTH >> 1;
            
            switch(eResult)
            {
                case 0: // around the center of the strike zone
                    // Both axes use the half-width step here: with width 420, each axis gets an
                    // offset of up to 105.
                    nWDest = (iStrikeAW >> 1);
                    m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] + CBBGMath.bb_rand(-nWDest, nWDest);
                    m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] + CBBGMath.bb_rand(-nWDest, nWDest);
                    break;
    
                case 1: // toward the edge of the strike zone
                    // With the default zone, x offset is 105..210 and y offset 105..275, so the
                    // ball lands near the strike-zone edge.
                    nWDest = CBBGMath.bb_rand(iStrikeAW >> 1, (WORLD_STRIKE_WIDTH >> 1));
                    nHDest = CBBGMath.bb_rand(iStrikeAW >> 1, (WORLD_STRIKE_HEIGHT >> 1));
                    
                    if(CBBGMath.bb_rand_boolean())
                        m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] - nWDest;
                    else
                        m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] + nWDest;
                    
                    if(CBBGMath.bb_rand_boolean())
                        m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] - nHDest;
                    else
                        m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] + nHDest;
                     
                    break;
                    
                case 2: // just outside the strike zone
                   int nValue = 100;
                   // x offset 210..310 and y offset 275..375, just past the strike-zone edge.
                   nWDest = CBBGMath.bb_rand((WORLD_STRIKE_WIDTH >> 1), (WORLD_STRIKE_WIDTH >> 1) + nValue);
                   nHDest = CBBGMath.bb_rand((WORLD_STRIKE_HEIGHT >> 1), (WORLD_STRIKE_HEIGHT >> 1) + nValue);
                   
                   if(CBBGMath.bb_rand_boolean())
                       m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] - nWDest;
                   else
                       m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] + nWDest;
                  
                   if(CBBGMath.bb_rand_boolean())
                       m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] - nHDest;
                   else
                       m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] + nHDest;
                    
                    break;  
                    
                case 3: // well outside the strike zone
                    {
                        int nMinValue = 100;
                        
                        // x offset 310..410 and y offset 375..475.
                        nWDest = CBBGMath.bb_rand((WORLD_STRIKE_WIDTH >> 1) + nMinValue, (WORLD_STRIKE_WIDTH >> 1) + (nMinValue << 1));
                        nHDest = CBBGMath.bb_rand((WORLD_STRIKE_HEIGHT >> 1) + nMinValue, (WORLD_STRIKE_HEIGHT >> 1) + (nMinValue << 1));
                        
                        if(CBBGMath.bb_rand_boolean())
                            m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] - nWDest;
                        else
                            m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] + nWDest;
                        
                        if(CBBGMath.bb_rand_boolean())
                            m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] - nHDest;
                        else
                            m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] + nHDest;
                    }
                    break;
                    
                case 4: // pick-off throw to an occupied base
                    {
                        int nRandBase = 0;
                        // Rerolls until an occupied base is drawn; this ends only because the
                        // check above rules out an empty base count.
                        do
                        {
                            nRandBase = CBBGMath.bb_rand(1, 4);
                        }
                        while(!m_pRunnerMgr.HasBase(nRandBase));
                        
                        m_pCtrl[pPlayData.GetDefender()].GetEvent().SendEvent(14, nRandBase);
                        // Returns early so that state 17 is not reserved for a pick-off; the event
                        // sent above takes its place.
                        return;
                    }
            }

            CBBState.ReserveState((byte)17);
        }
    }
    
    byte GetPitcherType()
    {
        CBBGPitcherData pPitcher =  m_ppEntryMgr[CBBGStatic.GetPlayData().GetDefender()].GetCurPitcherData();
        return pPitcher.GetType();
    }
    
    CBBGPitcherData GetPitcherInfo()
    {
        CBBGPitcherData pPitcher =  m_ppEntryMgr[CBBGStatic.GetPlayData().GetDefender()].GetCurPitcherData();
        return pPitcher;
    }
    
    int GetPitcherSB()
    {
        int nSB = 0;
        
        CBBGPitcherData pPitcher =  GetPitcherInfo();
        
        if(pPitcher != null)
        {
            nSB = pPitcher.nSB;
        }
        
        return nSB;
    }
    
    int GetPitchHealthLevel()
    {
        int nPitFitness = m_pDefEntryMgr.GetPitcherHealth100();
        int nDist = 25;
        
        // Fitness in steps of 25: 0-24 gives 0, 25-49 gives 1, 50-74 gives 2, and 75 or more gives
        // 3.
        return nPitFitness / nDist >= 4 ? 3 : nPitFitness / nDist;
    }
    int GetPitchLevel()
    {
        // Maps the ability band 0..9 to a level: bands 0-2 give 0, 3-4 give 1, 5-6 give 2, 7-9
        // give 3.
        int aPitchLV[] = new int[10];
        aPitchLV[3] = 1;aPitchLV[4] = 1; aPitchLV[5] = 2;aPitchLV[6]=2;aPitchLV[7]=3;
        aPitchLV[8] = 3;aPitchLV[9] = 3;
    CBBGPitcherData pPitcher = m_pDefEntryMgr.GetCurPitcherData();
    
    int nPitFitness = m_pDefEntryMgr.GetPitcherHealth100();
    int nLevel = 0;
    
    switch(m_eBallType)
    {
        case 1:
        case 2:
        case 3:
        case 10:
            // Ability 450 gives (450 - 1) / 100 = 4, which maps to level 1.
            nLevel = (m_pModeData.GET_ABIL_HAND(pPitcher, nPitFitness, !m_bDefPlayerTeam) - 1) / 100;
            break;
        
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 11:
        case 12:
        case 13:
            nLevel = (m_pModeData.GET_ABIL_HEAD(pPitcher, nPitFitness, !m_bDefPlayerTeam) - 1) / 100;
            break;
        
        // Type 14 and unknown types always give level 0.
        case 14:
            nLevel = 0;
            break;
            
        default:
            break;
    }
    
    nLevel = CBBGMath.bb_min_max(0, nLevel, 9);
    return (int)aPitchLV[nLevel];
    }
    
    /**
     * Type 0 makes a key control, 1 an AI control and 2 a network control; any other type returns
     * null, so callers must check.
     */
    CBBGControl CreateCtrl(byte eWho, byte eType)
    {
        CBBGControl pRet = null;

        switch(eType)
        {
            case 0:
                pRet = new CBBGKeyControl();
                break;
                
            case 1:
                pRet = new CBBGAIControl();
                break;
                
            case 2:
                pRet = new CBBGNetControl();
                break;
                
            default:
                break;
        }

        if(pRet == null)
        {           
            pRet = null;
        }
        else
        {
            pRet.SetEvt(event);
            pRet.SetAwayHome(eWho);
        }
        
        return pRet;
    }

    void SetPopup(int nPopupState , boolean bModal)
    {
        SetPopup(nPopupState, bModal, 0);
    }
    

    /**
     * Only reserves the popup; the reserved state and flags are picked up later.
     */
    void SetPopup(int nPopupState , boolean bModal, int nInitFocus)
    {
        m_bRsvPopup = true;
        m_bPopupModal       = bModal;   
        m_nPopupInitFocus   = nInitFocus;

        m_statePopup.ReserveState((byte)nPopupState);
    }

    void CancelPopup()
    {
        m_bRsvPopup = false;
        m_bPopupNow = false;
        m_bPopupModal   = false;   
        m_nPopupInitFocus = 0;

        m_statePopup.SetInitState((byte)0, (byte)0);

        // Set after the popup state is reset.
        m_bRepaintOnceBlock = true;
    }
    
    /**
     * Fills 13 pattern slots of 15 entries each, 195 in all, within at most 1500 trial throws; if
     * trials run out, some slots stay null.
     */
    void MakePatternList()
    {
        final int MAX_COUNT = 1500;
        int nCount = 0;
        
        final int MAX_PATTERN = 13;
        final int MAX_PATTERN_ARRAY_SIZE = 15;
        
        int nRet[] = new int[MAX_PATTERN];
        int nRemainCount = (MAX_PATTERN * MAX_PATTERN_ARRAY_SIZE);
        
        int aDims[] = { MAX_PATTERN, MAX_PATTERN_ARRAY_SIZE };
        m_dataPattern = (BBBattingPattern[][])Array.newInstance(BBBattingPattern.class, aDims);
        
        while(true)
        {
            if(nCount++ < MAX_COUNT)
            {
                BBBattingPattern pattern = new BBBattingPattern();
                pattern.nAngle = CBBGMath.bb_rand(-140, -40);

                pattern.nVx = CBBGMath.bb_rand(200, 1500);
                pattern.nVy = CBBGMath.bb_rand(200, 1500);

                // Each trial reuses m_pBall and m_pDefense, so afterwards they hold the last
                // simulated throw.
                m_pBall.InitPosition(BBData.POS3D_GROUND_BASE[0]);
                m_pBall.Throw(pattern.nVx, pattern.nVy, pattern.nAngle);

                m_pCoordi.Simulate(m_pBall);

                m_pDefense.InitDefense();
                m_pDefense.InitDefender();

                m_pDefense.SetMainDefenderIdx(1);
                m_pDefense.UpdateCatchFrameMap();
                m_pDefense.UpdateDefenderApp();

                int nPattern = m_pDefense.GetPattern();
                // GetPattern must return 0..12 to index nRet and m_dataPattern.
                if(nRet[nPattern] < MAX_PATTERN_ARRAY_SIZE)
                {
                    pattern.nRsv = 1;
                    m_dataPattern[nPattern][nRet[nPattern]++] = pattern;
                    --nRemainCount;
                }
                
                if(nRemainCount <= 0)
                    break;
            }
            else
                break;
        }    
    }

    int GetPitchBallOffsetX()
    {
        int nRet = CBBGMath.bb_min_max(-40, m_posPitchEndAtAttScr[0] - BBData.POS_STRIKE_CENTER[0], 40);
        return nRet;
    }
    
    int GetPItchBallOffsetY()
    {
        int nRet = CBBGMath.bb_min_max(-40, m_posPitchEndAtAttScr[1] - BBData.POS_STRIKE_CENTER[1], 40);
        return nRet;
    }

    int GetBattingTiming()
    {
        final int BAT_FRAME_OFFSET = 84; 
        final int BAT_TIMMING_FACTOR = 399;
        
        int nTotalFrm = m_nPitchTotalFrame - 1;
        int nCurFrm = m_dataSwing.nSwingFrm; 

        // Integer ceiling of 84% of the last frame. With m_nPitchTotalFrame 21: nTotalFrm 20,
        // medium 17. A swing at frame 17 gives 0, frame 20 gives 399, frame 13 gives -532, clamped
        // to -399.
        int nMediumTimingFrame = (nTotalFrm * BAT_FRAME_OFFSET + 99) / 100; //Math.ceil 
        
        // Keeps the divisor below from being zero, e.g. when nTotalFrm is 0 or 1 and the ceiling
        // equals it.
        if(nTotalFrm == nMediumTimingFrame)
            ++nTotalFrm;
        
        // Only the early side is clamped; a swing after nTotalFrm gives more than 399.
        return CBBGMath.bb_max(-BAT_TIMMING_FACTOR, (nCurFrm - nMediumTimingFrame) * BAT_TIMMING_FACTOR / (nTotalFrm - nMediumTimingFrame));
    }
    
    
    int GetStunRate()
    {
        int nRate = 0;
        if(m_pBatter.IsDeathBlow())
        {
            
            // Swaps difficulty 0 and 2 when the user bats, so the stun table is indexed from the
            // other side.
            int Lv = CBBGStatic.GetOption().GetDifficulty();
            if(CBBGStatic.GetPlayData().IsUserAttack())
                Lv = 2 - Lv;
            nRate = CBBGLevelData.GetInstPtr().GetDeathBlowStun(Lv);
        }
        return nRate;
    }
    
    int GetPitchErrorStep()
    {       
        // Control 800 gives 3 steps; health 60 costs (100 - 60) / 25 = 1 step, leaving 2. The
        // result is always 0..3.
        int nCtrl = CBBGMath.bb_min(3, m_pDefEntryMgr.GetCurPitcherData().GetCtrl(true) / 250);
        nCtrl -= CBBGMath.bb_min(3, ((100 - m_pDefEntryMgr.GetPitcherHealth100()) / 25));
        return CBBGMath.bb_min_max(0, nCtrl, 3);
    }
    
    BBAcePlayerBonus GetAcePlayerBonus()
    {
        BBAcePlayerBonus nRet = new BBAcePlayerBonus();
        CBBGLevelData pLevel = CBBGLevelData.GetInstPtr();
        
        CBBGBatterData pBatter = m_pAttEntryMgr.GetCurBatterData();
        int nBatPlus = 0;
        int nPowerPlus = 0;
        
        if(m_pBatter.IsDeathBlow())
        {   
            if(pBatter.IsSuper())
            {
                nBatPlus = pLevel.GetAceBattingBatBonus(m_pAttEntryMgr.GetCurBatterData().GetSuperOrder());
                nPowerPlus = pLevel.GetAceBattingPowerBonus(m_pAttEntryMgr.GetCurBatterData().GetSuperOrder());
            }
            else if(pBatter.IsRaise())
            {
                // Skill values start at 1 because 0 means no death blow, so they are shifted down
                // to index the bonus tables.
                int nSkill =  m_pBatter.GetDeathBlow()-1;
                nBatPlus = CBBGLevelData.GetInstPtr().GetSpecialBatBatBonus(nSkill);
                nPowerPlus = CBBGLevelData.GetInstPtr().GetSpecialBatPowerBonus(nSkill);
            }
        }
        
        CBBGPitcherData pPitcher = m_pDefEntryMgr.GetCurPitcherData();
        int nCtrlPlus = 0;
        int nSpeedPlus = 0;
        
        if(m_pPitcher.IsDeathPitch())
        {
            if(pPitcher.IsSuper())
            {
                nCtrlPlus = pLevel.GetAcePitchCtrlBonus(m_pDefEntryMgr.GetCurPitcherData().GetSuperOrder());
                nSpeedPlus = pLevel.GetAcePitchSpeedBonus(m_pDefEntryMgr.GetCurPitcherData().GetSuperOrder());
            }
            else if(pPitcher.IsRaise())
            {
                int nSkill = m_pPitcher.GetDeathPitch()-1;
                nCtrlPlus = CBBGLevelData.GetInstPtr().GetSpecialPitCtrlBonus(nSkill);
                nSpeedPlus = CBBGLevelData.GetInstPtr().GetSpecialPitSpeedBonus(nSkill);
            }
        }
        
        nRet.nBat = nBatPlus;
        nRet.nPower = nPowerPlus;
        nRet.nSpeed = nSpeedPlus;
        nRet.nCtrl = nCtrlPlus;
        
        return nRet;
    }
    
    boolean IsWildPitch()
    {
        boolean bRet = false;
        
        // Mode 7 never produces a wild pitch.
        if(CBBGStatic.GetPlayData().GetMode() != 7)
        {
            CBBGLevelData.GetInstPtr();
            int nRate = CBBGLevelData.GetWildPitchRate();
            // The rate acts as a percentage against a roll over 0..100.
            bRet = (nRate > CBBGMath.bb_rand(0, 100));
        }
        
        return bRet;
    }
    
    void MakeWildPitchBall()
    {
        m_dataFlyBall.angle = CBBGMath.bb_rand(30, 150);
        m_dataFlyBall.vx    = CBBGMath.bb_rand(300, 500);
        m_dataFlyBall.vy    = CBBGMath.bb_rand(100, 200);
          
        event.SendEvent(15, 0, m_dataFlyBall);
    }
}
