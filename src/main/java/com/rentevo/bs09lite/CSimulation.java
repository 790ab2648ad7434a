/*
 * Plays baseball games automatically, pitch by pitch, with no user input. Init wires in the shared
 * managers and InitializeComSimulation resets the play data and builds both line-ups. A caller
 * then repeats CheckRun and Simulate until CheckRun returns false. CheckRun must come first each
 * time because it picks which of the two entry managers attacks and which defends. Simulate throws
 * pitches until the batter changes, sending each pitch to Batting (swing) or Init_Judge (no
 * swing), and these update the count, the outs and the runners through Hit and Homerun.
 * Sim_Pennantrace and Sim_PostSeason run whole games this way and record winners and losers in the
 * mode data.
 */
package com.rentevo.bs09lite;

/**
 * 시뮬레이션 정보.
 * <p>개인적 능력치 등을 판단하여 경기를 자동으로 진행한다.
 */
public class CSimulation {

    /** 페넌트레이스 한 라운드의 경기 수 */
    public static final int 	SZ_PENNANTRACE 	    	= 5;
    /**
     * Simulate swings when this value is greater than bb_rand(0, 100), so raising it makes swings
     * more frequent.
     */
    public static final int 	nBATTING_PROB			= 70;					// 카운트 바뀔때마다 타격할 확률.
    /**
     * Starting point for the ball rate in Init_Judge, which the pitcher's raised flag and
     * abilities then lower.
     */
    public static final int 	nDEF_BALL_PROB			= 50;					// 비스윙 시 볼 판정 기본 확률.
    /**
     * In this inning Simulate forces a swing on every pitch and Batting fixes each outcome, so
     * every at-bat there ends on its first pitch.
     */
    public static final int 	UPPERBOUND_INNING		= 14;

    /**
     * When true, CheckRun keeps the game running whatever the mode checks decide, so only game
     * over ends the loop.
     */
    private boolean				m_bIsComSim;
    /** 런 가능 */
    private boolean 			m_bRun;
    /**
     * Side picked at random in Init that gets the one forced homerun in UPPERBOUND_INNING; Batting
     * then sets it to 2, which matches neither side index, so every later at-bat in that inning is
     * an out.
     */
    private byte 				m_eUpperBoundWho;

//-----------------------------------

    /** 00. 페넌트레이스 결과 */
    SIMPENNANTRACE 				m_SimPennant;

    /** 01. 공.수.현재 */
    CBBGEntryMgr 				m_pAttEntryMgr;
    /**
     * This field and m_pAttEntryMgr point into m_ppEntryMgr, chosen by GetDefender and GetAttacker
     * in CheckRun; they stay null until CheckRun first runs.
     */
    CBBGEntryMgr 				m_pDefEntryMgr;
    CBBGPlayData 				m_pPlayData;
    CBBGStatisticsMgr 			m_pStatisticsMgr;

    /**
     * Set only in Simulate, and only in mode 2, by comparing each side's team index with the
     * mode's team; in other modes they keep their last value.
     */
    boolean 					m_bAttPlayerTeam;
    boolean 					m_bDefPlayerTeam;

	/**
	 * Index 0 and 1 are the two sides, as returned by GetAttacker, GetDefender and GetAwayHome.
	 */
	CBBGEntryMgr[] 				m_ppEntryMgr; 		///< 양팀 엔트리
    CBBGRuleEngine 				m_pRule;
    CBBGLevelMgr 				m_pLevelMgr;
    /** 03-03. 현재 Runner */
    CBBGRunnerMgr 				m_pRunnerMgr; 		///< 주자
	CBBGPlayerMgr 				m_pPlayerMgr;
	/**
	 * Indexed like m_ppEntryMgr; Simulate passes 0 to the attacker's control and 1 to the
	 * defender's.
	 */
	CBBGControl[] 				m_pCtrl; 			// UI 관련 제어
	CBBGMemberMgr 				m_pMemberMgr;
	CBBGModeData 				m_pModeData; 		///< 모드설정 데이터
	/**
	 * Built and loaded only in mode 2 and only once, in Init; CheckRun reads its inning limit in
	 * mode 2.
	 */
	CBBGSeasonMode 				m_SeasonData = null;

	int[] 						m_posBall;

//-----------------------------------

    public CSimulation() {
    	// Both arrays start with null slots that Init or Sim_PostSeason fills.
    	m_ppEntryMgr = new CBBGEntryMgr[2];
    	m_pCtrl = new CBBGControl[2];
    	m_SeasonData = null;
    }

    /**
     * Decides a pitch the batter did not swing at, using the rule engine's verdict on whether the
     * pitch was in the rect.
     */
    void Init_Judge() {
    	int nBallRate = nDEF_BALL_PROB;
    	CBBGPitcherData pPitcher = m_pDefEntryMgr.GetCurPitcherData();
    	boolean bSuper = pPitcher.IsRaise();
    	// The last argument is true when the defending side is not the player team, so
    	// GET_ABIL_HAND and GET_ABIL_HEAD can treat the computer side differently.
    	int nPiAbil = m_pModeData.GET_ABIL_HAND(pPitcher, m_pDefEntryMgr.GetPitcherHealth100(), !m_bDefPlayerTeam) +
    					m_pModeData.GET_ABIL_HEAD(pPitcher, m_pDefEntryMgr.GetPitcherHealth100(), !m_bDefPlayerTeam) ;

    	// Both terms are subtracted together. For example, a raised pitcher with hand plus head of
    	// 300 gives 50 - (10 + 6) = 34.
    	nBallRate -= (bSuper? 1 : 0) * 10 + nPiAbil / 50;
    	// The pitch counts as in the rect when the random draw exceeds the ball rate, so a lower
    	// rate from a stronger pitcher gives more pitches in the rect.
    	boolean bInRect = (nBallRate < CBBGMath.bb_rand(0, 100) ? true : false);
    	byte eJudge = m_pRule.PitchJudge(bInRect);

		// Codes 3, 12 and 5 end the at-bat by calling ReserveNextBatter; codes 2 and 1 only change
		// the count. Any other code changes nothing, so the same batter gets another pitch.
		switch ( eJudge ) {
		case 3:
			Hit(1);
			m_pAttEntryMgr.ReserveNextBatter();
			break;
		case 12:
			m_pPlayData.IncOut();
			m_pStatisticsMgr.AtOut();
			m_pAttEntryMgr.ReserveNextBatter();
			break;
		case 5:
			m_pPlayData.IncOut();
			m_pStatisticsMgr.AtStrikeOut();
			m_pAttEntryMgr.ReserveNextBatter();
			break;
		case 2:
			m_pPlayData.IncBall();
			m_pStatisticsMgr.AtSltBallType();
			break;
		case 1:
			m_pPlayData.IncStrike();
			m_pStatisticsMgr.AtSltBallType();
			break;
		}
    }

    void Batting() {
    	// Cleared first so the batted flag reflects only this swing, once BattingProcess returns.
    	m_pPlayData.SetBatted(false);
		BBAcePlayerBonus nBonus = new BBAcePlayerBonus();
    	CBBGLevelData pLevel = CBBGLevelData.GetInstPtr();
    	CBBGBatterData pBatter = m_pAttEntryMgr.GetCurBatterData();
    	CBBGPitcherData pPitcher = m_pDefEntryMgr.GetCurPitcherData();

    	// Ace bonuses come from level data indexed by the player's super order; a non-super batter
    	// or pitcher leaves those bonus fields at their defaults.
    	if(pBatter.IsSuper()){
			int nAceOrder = pBatter.GetSuperOrder();
			nBonus.nBat = pLevel.GetAceBattingBatBonus(nAceOrder);
			nBonus.nPower = pLevel.GetAceBattingPowerBonus(nAceOrder);
    	}

    	if(pPitcher.IsSuper()){

			int nAceOrder = pPitcher.GetSuperOrder();
			nBonus.nSpeed = pLevel.GetAcePitchSpeedBonus(nAceOrder);
			nBonus.nCtrl = pLevel.GetAcePitchCtrlBonus(nAceOrder);
    	}

    	// Ball offsets have a random size from bb_rand(0, 25), and the call below flips each sign
    	// at random.
    	int nBall_X = CBBGMath.bb_rand(0,25);
    	int nBall_Y = CBBGMath.bb_rand(0,25);

    	int nTimingBonus = 200;
    	/// 불펜의 등판 수비시 보너스
    	if(m_pPlayData.GetMode() == 3 && m_pAttEntryMgr.GetCurPitcherData().IsRaise()) {
    		// In mode 3, when the attacking manager's current pitcher is raised, a first pitcher
    		// after inning 1 gets a timing bonus of 400, 300, 200 or 100 for 0, 1–3, 4–5 or 6+
    		// earned runs. Any other pitcher in that case gets 300, and everyone else keeps 200.
    		if (m_pModeData.IsFirstPitcher()) {
		    	if (m_pPlayData.Inn() > 1) {
		    		int nBonusBonus = 0;
		    		int nEarnedScore = m_pStatisticsMgr.GetPitcherSessionEarnedScore((byte) 0);
		    		if (nEarnedScore == 0) {
		    			nBonusBonus = 200;
		    		}
		    		else if (nEarnedScore < 4 ) {
		    			nBonusBonus = 100;
		    		}
		    		else if (nEarnedScore < 6) {
		    			nBonusBonus = 0;
		    		}
		    		else if (nEarnedScore >= 6) {
		    			nBonusBonus = -100;
		    		}
		    		nTimingBonus += nBonusBonus;
		    	}
    		}
    		else {
    			nTimingBonus += 100;
    		}
    	}
    	// The returned nPatternType chooses the outcome in the switch below.
    	BBFlyBall tFlyBall = m_pLevelMgr.BattingProcess(m_pAttEntryMgr, m_pDefEntryMgr, nTimingBonus, (byte) 0, CBBGMath.bb_rand_boolean() ? nBall_X : -nBall_X, CBBGMath.bb_rand_boolean() ? nBall_Y : -nBall_Y, nBonus,
    			m_pModeData, m_pDefEntryMgr.GetPitcherHealth100(), false, true, false);

    	m_pPlayData.SetBatted(tFlyBall.bBatting);
		// 연장 상한 이닝: 정해진 팀만 홈런, 나머지는 아웃
		if(m_pPlayData.Inn() == UPPERBOUND_INNING) {
			// In the upper-bound inning only the chosen side's first batter hits a homerun
			// (pattern 12), and every other batter is forced out (pattern 0).
			if(m_pPlayData.GetAttacker() == m_eUpperBoundWho) {
				tFlyBall.nPatternType = 12;
				m_eUpperBoundWho = 2;
			}
			else {
				tFlyBall.nPatternType = 0;
			}
		}
    	// Patterns 0–4 are outs, and 5 adds a strike only while there are fewer than two, so it
    	// can never cause a strikeout. Pattern 6 is one base, and 9–11 map to Hit(1), Hit(2) and
    	// Hit(3) (10 gives 2). Pattern 12 is a homerun, and anything else, including 7 and 8, is a
    	// strike that makes an out on the third.
    	switch (tFlyBall.nPatternType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			m_pStatisticsMgr.AtOut();
			m_pPlayData.IncOut();
			m_pAttEntryMgr.ReserveNextBatter();
			break;
		case 5:
			if (m_pPlayData.GetStrike() < 2) {
				m_pPlayData.IncStrike();
			}
			m_pStatisticsMgr.AtSltBallType();
			break;
		case 6:
			Hit(1);
			m_pAttEntryMgr.ReserveNextBatter();
			break;
		case 9:
		case 10:
		case 11:
			Hit(tFlyBall.nPatternType - 9 + 1);
			m_pAttEntryMgr.ReserveNextBatter();
			break;
		case 12:
			Homerun();
			m_pAttEntryMgr.ReserveNextBatter();
			break;
		default:
			m_pPlayData.IncStrike();
			if (m_pPlayData.GetStrike() >= 3) {
				m_pPlayData.IncOut();
				m_pStatisticsMgr.AtStrikeOut();
				m_pAttEntryMgr.ReserveNextBatter();
			}
			else {
				m_pStatisticsMgr.AtSltBallType();
			}
			break;
		}
	}                  //void Batting

    /**
     * Moves each non-null runner forward by hit bases. Bases up to 3 are marked for the rebuild
     * and anything beyond scores. For example, a runner on 2 with Hit(2) reaches 4 and scores,
     * while a runner on 1 ends on 3.
     */
    void Hit(int hit) {
    	m_pStatisticsMgr.AtHit();
    	m_pRunnerMgr.AppendRunner(null);
    	boolean[] bRunner = new boolean[4];
		for (int i=0 ; i < m_pRunnerMgr.RunnerSize() ; i++) {
			CBBGRunnerMovable pRunner = m_pRunnerMgr.GetOrder(i);
			if (pRunner != null){
				int base = pRunner.runnerData.GetCurBase() + hit;
				if(base <= 3) {
					bRunner[base] = true;
				}
				else { // score++
					m_pPlayData.IncInnScore(m_pPlayData.GetAttacker());
					m_pStatisticsMgr.AtScore();
				}
			}
		}
		// The runner list is rebuilt from the marked bases rather than moving the existing runner
		// objects.
		m_pRunnerMgr.ForceInitRunner(bRunner);
    }

    /**
     * Scores one run for each entry the runner manager reports after the append, null entries
     * included, then clears the bases.
     */
    void Homerun() {
    	m_pStatisticsMgr.AtHomerun();
    	m_pRunnerMgr.AppendRunner(null);
    	for (int i=0 ; i < m_pRunnerMgr.RunnerSize() ; i++) {
			m_pPlayData.IncInnScore(m_pPlayData.GetAttacker());
			m_pStatisticsMgr.AtScore();
    	}
		m_pRunnerMgr.RemoveAll();
    }

    /** AI 투수/타자 교체. 교체가 일어나면 true */
    boolean ChangePlayer() {
    	boolean bRet = false;
    	int nClosePitcherAppearInning = 7;
    	int size = m_pDefEntryMgr.GetExtPitcherSize();
    	int nRaisePitcher = -1;
    	if (m_pPlayData.GetMode() == 3 && m_pPlayerMgr.GetRaisePitcherData().GetPosition() == 2 && m_pPlayData.IsUserDefense() && !m_pDefEntryMgr.GetCurPitcherData().IsRaise()) {
        	for (int i=0 ; i < size ; i++) {
        		if (m_pDefEntryMgr.GetExtPitcherData(i).IsRaise()) {
        			nRaisePitcher = i;
                	break;
        		}
        	}
    		if (m_pPlayData.Inn() == nClosePitcherAppearInning && nRaisePitcher != -1) {
    			m_pDefEntryMgr.ChangePitcherData(nRaisePitcher);
    			return true;
    		}
    	}
    	bRet |= m_pLevelMgr.AIChangeBatterPlayer(m_pAttEntryMgr, m_pRunnerMgr, m_pPlayData);
    	// Turns the -1 "none found" index into 0 before passing it to the AI pitcher change.
    	int nMustRemaind = CBBGMath.bb_max(0, nRaisePitcher);
    	bRet |= m_pLevelMgr.AIChangePitcherPlayer(m_pDefEntryMgr, m_pRunnerMgr, m_pPlayData, m_pStatisticsMgr, (m_pPlayData.GetMode() == 3), false, nMustRemaind);
    	return bRet;
    }

//-----------------------------------
    /** 예약된 투수/타자가 육성 선수인지 */
    boolean IsRaisePlayer() {
        boolean bRst = false;

        switch (m_pPlayData.GetMode()) {
        case 3:
        case 5:
        	bRst = (m_ppEntryMgr[m_pPlayData.GetDefender()].GetRsvPitcherData()).IsRaise();
            break;

        case 4:
        case 6:
        	bRst = m_ppEntryMgr[m_pPlayData.GetAttacker()].GetRsvBatterData().IsRaise();
            break;
        default:
            break;
        }
        return bRst;
    }

    void SetRun(boolean bRun) {
    	m_bRun = bRun;
    }

    void SetComSim(boolean bsim) {
    	m_bIsComSim = bsim;
    }

    boolean IsComSim() {
    	return m_bIsComSim;
    }

    /**
     * Same as the full Init with the computer-simulation flag off.
     */
    public void Init(CBBGPlayData pPlayData, CBBGRuleEngine pRule, CBBGStatisticsMgr pStatisticsMgr,
											CBBGEntryMgr ppEntryMgr_1p,
    										CBBGEntryMgr ppEntryMgr_2p,
    										CBBGControl m_pCtrl_1p,
    										CBBGControl m_pCtrl_2p,
    										CBBGLevelMgr pLevelMgr, CBBGRunnerMgr pRunnerMgr,
    										CBBGPlayerMgr pPlayerMgr, CBBGModeData pModeData) {
		Init(pPlayData, pRule, pStatisticsMgr, ppEntryMgr_1p, ppEntryMgr_2p, m_pCtrl_1p, m_pCtrl_2p, pLevelMgr, pRunnerMgr, pPlayerMgr, pModeData, false);

    }

    public void Init(CBBGPlayData pPlayData, CBBGRuleEngine pRule, CBBGStatisticsMgr pStatisticsMgr,
											CBBGEntryMgr ppEntryMgr_1p,
											CBBGEntryMgr ppEntryMgr_2p,
											CBBGControl m_pCtrl_1p,
											CBBGControl m_pCtrl_2p,
											CBBGLevelMgr pLevelMgr, CBBGRunnerMgr pRunnerMgr,
											CBBGPlayerMgr pPlayerMgr, CBBGModeData pModeData, boolean bIsComSim) {
		m_posBall = new int[2];

    	m_pPlayData      = pPlayData;
    	m_pRule          = pRule;
    	m_pStatisticsMgr = pStatisticsMgr;
    	m_ppEntryMgr[0]  = ppEntryMgr_1p;
    	m_ppEntryMgr[1]  = ppEntryMgr_2p;
    	m_pLevelMgr      = pLevelMgr;
    	m_pRunnerMgr     = pRunnerMgr;
    	m_pPlayerMgr     = pPlayerMgr;
		m_pCtrl[0] = m_pCtrl_1p;
		m_pCtrl[1] = m_pCtrl_2p;
    	m_pModeData = pModeData;
    	// Picks which side gets the forced homerun if the game reaches UPPERBOUND_INNING.
    	m_eUpperBoundWho = (byte) CBBGMath.bb_rand(0,2);

	    SetRun(false);
	    SetComSim(bIsComSim);

    	// The null check keeps later Init calls in mode 2 from reloading season data.
    	if(m_pPlayData.GetMode() == 2 && m_SeasonData == null)
    	{
        	m_SeasonData = new CBBGSeasonMode();
        	m_SeasonData.LoadData(m_pPlayData.GetMode());
    	}
    }

    public boolean CheckRun() {
		boolean 		bRst = false;

       	if(m_pPlayData.IsGameOver()){
       		SetRun(false);
    		bRst = false;
       	}else {

       		// Runners and inning stats are reset only when UpdateInning reports a new half-inning.
       		if(m_pPlayData.UpdateInning()) {
       			m_pRunnerMgr.RemoveAll();
       			m_pStatisticsMgr.AtInn();
       		}
       		// These aliases must be refreshed before Simulate, since sides swap between
       		// half-innings.
       		this.m_pAttEntryMgr = m_ppEntryMgr[m_pPlayData.GetAttacker()];
       		this.m_pDefEntryMgr	= m_ppEntryMgr[m_pPlayData.GetDefender()];

      		// Modes not listed leave the result false, so the game stops unless computer
      		// simulation overrides it.
      		switch (m_pPlayData.GetMode()) {
			case 2:
				if(m_SeasonData.GetInning() > m_pPlayData.Inn())
					bRst = true;
				else
					bRst = false;				  			// 게임을 끝냄.
				break;
    		case 3:
    		case 4:
    		case 5:
    		case 6:
        		if(IsRaisePlayer())
        			bRst = false;
        		else
        			bRst = true;
				break;
    		}	//swictch
      		// Overrides every mode check, including the mode 2 season inning limit.
      		if (IsComSim()) {
      			bRst = true;
      		}
      		SetRun(bRst);
    	}	//if(m_pPlayData.IsGameOver())

       	return bRst;
	}	//bool CheckRun();

    /**
     * Sets the run flag to true while players are updated, then restores the earlier value on both
     * paths.
     */
    public void SetPlayer() {
    	boolean bRun = IsRun();
    	SetRun(true);

        m_pDefEntryMgr.UpdatePlayer();
	    // When the reserved batter is still the current one, only the line-up is replenished. A
	    // new batter also resets the base and session state and allows substitutions again.
	    if(m_pAttEntryMgr.GetRsvBatterData().GetIdx() == m_pAttEntryMgr.GetCurBatterData().GetIdx()) {
	    	m_pAttEntryMgr.RePlenishPlayer();
	    	SetRun(bRun);
	    }
	    else {
	    	m_pAttEntryMgr.UpdatePlayer();
	    	m_pPlayData.ResetSB();                 ///< BASE 리셋
		    m_pPlayData.ResetSession();            ///< base연계 리셋

         	m_pAttEntryMgr.RePlenishPlayer();

	     	m_pAttEntryMgr.SetBatChangeEnable(true);
	     	m_pDefEntryMgr.SetPitChangeEnable(true);
	     	m_pAttEntryMgr.SetBatChangeNow(false);
	     	m_pDefEntryMgr.SetBatChangeNow(false);
	     	m_pAttEntryMgr.SetPitChangeNow(false);
	     	m_pDefEntryMgr.SetPitChangeNow(false);

	     	SetRun(bRun);
	    }
    }

    /** 모드 4의 마지막 이닝, 점수차 0~3이면 아웃/주자 상황을 무작위로 다시 배치한다. */
    public void CheckImpact() {
        // Mode 4 only, in the last inning or later, with side 1 batting and side 0 leading by 0–3.
        if(m_pPlayData.GetMode() == 4 && m_pPlayData.Inn() >= m_pPlayData.GetEndInn() && m_pPlayData.GetAttacker() == 1) {
        	int nMyScore = m_pPlayData.GetTotalScore((byte) 1);
        	int nUrScore = m_pPlayData.GetTotalScore((byte) 0);
        	int nOut = m_pPlayData.GetOut();
        	int nRunner = m_pRunnerMgr.RunnerSize();
        	int nDiff = nUrScore - nMyScore;
        	// Requires enough outs plus runners to cover the deficit. For example, 1 out, 2
        	// runners and a deficit of 2: a draw of 2 runners leaves 1 + 2 - 2 = 1 out.
        	if (nDiff < 4 && nDiff >= 0 && nOut + nRunner >= nDiff) {
    			int nNewRunner = CBBGMath.bb_rand(nDiff, Math.min(nOut + nRunner, 3) + 1);
    			int nNewOut = CBBGMath.bb_max(nOut + nRunner - nNewRunner, 0);
    			m_pPlayData.SetOut((byte) nNewOut);
    			m_pRunnerMgr.RemoveAll();
    			boolean bRunnerSet[] = new boolean[3];
    			for (int i=0; i<3; i++) {
    				// A slot is forced when the runners still to place equal the slots left (3 -
    				// i), so exactly nNewRunner bases end up filled.
    				if (nNewRunner > 0 && (nNewRunner == 3 - i || CBBGMath.bb_rand(0, nNewRunner + 1) == 0)) {
    					bRunnerSet[i] = true;
    					nNewRunner--;
    				}
    			}
    			m_pRunnerMgr.ForceInitRunner(bRunnerSet[0], bRunnerSet[1], bRunnerSet[2]);
        	}
        }
    }

	public void Simulate() {
		//1. 공수 설정
	    m_pCtrl[m_pPlayData.GetAttacker()].SetAttDef((byte) 0);
	    m_pCtrl[m_pPlayData.GetDefender()].SetAttDef((byte) 1);

	    // SetPlayer must run before ChangePlayer so substitutions see the current reserved batter.
	    SetPlayer();

		///< 2. 교체가 없을 때만 투구 진행
		if (!ChangePlayer()) {
			m_pAttEntryMgr.UpdatePlayer();
			m_pDefEntryMgr.UpdatePlayer();

			if (m_pDefEntryMgr.IsPitChangeNow()) {
				// A pitching change is counted in the stats only during computer simulation.
				if (IsComSim()) m_pStatisticsMgr.AtPitChange();
			}

			m_pAttEntryMgr.SetBatChangeNow(false);
			m_pDefEntryMgr.SetPitChangeNow(false);
			// 타자 교체된 후 변경된 타자의 정보를 기준으로 stat 기록
			m_pStatisticsMgr.AtBatterIn();

			//2.2 유저팀 여부 설정
			switch (m_pPlayData.GetMode()) {
			case 2:
				m_bDefPlayerTeam = ( m_pDefEntryMgr.GetTeamIdx() == m_pModeData.GetTeamIdx( ) );
				m_bAttPlayerTeam = ( m_pAttEntryMgr.GetTeamIdx() == m_pModeData.GetTeamIdx( ) );
				break;
			}

			//2.3 타자 루프
			while ( m_pAttEntryMgr.GetCurBatterData().GetIdx() == m_pAttEntryMgr.GetRsvBatterData().GetIdx() ) {
				m_pDefEntryMgr.IncPitchCount();

				//2.3.1 공투구
				boolean bSwing = (nBATTING_PROB > CBBGMath.bb_rand(0, 100) ? true : false);

				//2.3.2.1 스윙 상태(공타격)
				if (bSwing || m_pPlayData.Inn() == UPPERBOUND_INNING) {
					// In the upper-bound inning, swings are forced whatever the random draw.
					m_pStatisticsMgr.AtPitch();
					Batting();
				}
				//2.3.2.2 비스윙 상태(심판판정)
				else {
					Init_Judge();
				}
			}

			// Called once per completed at-bat, after the pitch loop ends.
			m_pStatisticsMgr.ProcJudge();
		}
	}

    /**
     * Builds a five-game schedule for ten teams, simulates every game without the user's team, and
     * publishes scores and winners.
     */
    public void Sim_Pennantrace ( CBBGModeData pModeData, CBBGMemberMgr pMemberMgr )  {
    	{
        	CBBGPlayData pPlayData;
    		int[] pTeamA, pTeamB;
        	pPlayData = new CBBGPlayData( );

    		m_pModeData   = pModeData;
        	m_pMemberMgr = pMemberMgr;
        	SetComSim(true);

    		m_SimPennant = new SIMPENNANTRACE( );

        	{
            	///< 1. sch 설정
            	///< 2. sim 처리
           		///< 3. 결과 memory에 적용..

           		pTeamA = m_SimPennant.nTeamIdx[0];
           		pTeamB = m_SimPennant.nTeamIdx[1];

           		//0. 스케줄 작성
           		for (int i=0 ; i < 10 ; ++i) {
           			for (int j=0 ; j < SZ_PENNANTRACE ; ++j) {
           				// A team already placed, either as itself or as an earlier team's
           				// opponent, stops its search. Otherwise the first empty slot takes it and
           				// its opponent, with the home team in row 0 and the away team in row 1.
           				if ( i == pTeamA[j] || i == pTeamB[j] ) {
           					break;
           				}
           				if (pTeamA[j] == -1) {
           					boolean bHome = (m_pModeData.GetAwayHome( (byte) i ) == 1 ? true : false);
           					m_SimPennant.nTeamIdx[(!bHome) ? 1 : 0][j] = i;
           					m_SimPennant.nTeamIdx[(bHome) ? 1 : 0][j] = pModeData.GetOppTeamIdx( (byte) i );
           					break;
           				}
           			}
           		}

           		SetRun(true);
           		//1. 게임루프
           		byte eUser = 0;
           		byte eOther = 0;
           		for (int i=0 ; i < SZ_PENNANTRACE ; ++i) {
           			// The user's game is skipped, so its slot keeps the score -1 it starts with.
           			if ( pModeData.GetTeamIdx( ) == pTeamA[i] || pModeData.GetTeamIdx( ) == pTeamB[i] )	{
           				//유저팀 경기는 시뮬레이션하지 않음
           			}
           			else {
               			eUser  = pModeData.GetAwayHome( (byte) pTeamA[i] );
               			eOther = pModeData.GetAwayHome( (byte) pTeamB[i] );
               			// The same play data object is reused for every game;
               			// InitializeComSimulation resets it each time.
               			Init(pPlayData, m_pRule, m_pStatisticsMgr, m_ppEntryMgr[eUser], m_ppEntryMgr[eOther], m_pCtrl[eUser], m_pCtrl[eOther],
               				m_pLevelMgr, m_pRunnerMgr, m_pPlayerMgr, m_pModeData, true );
               			InitializeComSimulation( (byte) pTeamA[i], (byte) pTeamB[i] );
               			while ( CheckRun( ) ) {
               				this.Simulate( );
               			}
               			m_pStatisticsMgr.AtResult( );
           				m_SimPennant.nScore[0][i] = m_pPlayData.GetTotalScore(eUser);
           				m_SimPennant.nScore[1][i] = m_pPlayData.GetTotalScore(eOther);

           				// A tie counts as a win for the team in row 1.
           				if (m_SimPennant.nScore[0][i] > m_SimPennant.nScore[1][i]) {
           					pModeData.SetWinTeam( (byte) pTeamA[i] );
           					pModeData.SetLostTeam( (byte) pTeamB[i] );
           				} else {
           					pModeData.SetWinTeam( (byte) pTeamB[i] );
           					pModeData.SetLostTeam( (byte) pTeamA[i] );
           				}
           			}
           		}
        	}

        	SetComSim(false);

    		// Published only after every scheduled game has been simulated.
    		CBBGStatic.SetPennantResult( m_SimPennant );
    	}
    }

    /**
     * Builds fresh managers, plays one computer game between n1p and n2p, records the result, then
     * releases the managers.
     */
    public void Sim_PostSeason(CBBGModeData pModeData, CBBGPlayerMgr pPlayerMgr, CBBGMemberMgr pMemberMgr, int n1p, int n2p) {
        CBBGPlayData pPlayData = new CBBGPlayData();

		// Built on the current m_pPlayData, which InitializeComSimulation later swaps through
		// SetPlayData for the new game's data.
		m_pRule          = new CBBGRuleEngine(m_pPlayData);
		m_pStatisticsMgr = new CBBGStatisticsMgr();
        m_ppEntryMgr[0]  = new CBBGEntryMgr();
        m_ppEntryMgr[1]  = new CBBGEntryMgr();
		m_pLevelMgr      = new CBBGLevelMgr();
		m_pRunnerMgr     = new CBBGRunnerMgr();

		CBBGRunnerMovable[] ppRunner = new CBBGRunnerMovable[4];

		m_pMemberMgr = pMemberMgr;
		m_pPlayerMgr = pPlayerMgr;
		m_pModeData = pModeData;
	    m_pCtrl[0] = new CBBGKeyControl();
	    m_pCtrl[1] = new CBBGKeyControl();

	    byte eMode = pModeData.GetGameMode();

	  	m_pRunnerMgr.RemoveAll();
	  	m_pRunnerMgr.StoreData();
		for(int i=0; i<4 ; i++)
			ppRunner[i] = new CBBGRunnerMovable();

		m_pRunnerMgr.SetRunners(ppRunner);
	    SetComSim(true);

		pPlayData.SetMode(eMode);
		SetRun(true);
		byte eUser = pModeData.GetAwayHome((byte)n1p);
		byte eOther = pModeData.GetAwayHome((byte)n2p);
		Init(pPlayData, m_pRule, m_pStatisticsMgr, m_ppEntryMgr[eUser], m_ppEntryMgr[eOther], m_pCtrl[eUser], m_pCtrl[eOther],
				m_pLevelMgr, m_pRunnerMgr, m_pPlayerMgr, pModeData, true );
		InitializeComSimulation((byte)n1p, (byte)n2p);
		while ( CheckRun() ) {
			this.Simulate();
		}

		m_pStatisticsMgr.AtResult();

		// A tie gives the win to n2p.
		if (m_pPlayData.GetTotalScore(eUser) > m_pPlayData.GetTotalScore(eOther)) {
			pModeData.SetWinTeam((byte)n1p);
			pModeData.SetLostTeam((byte)n2p);
		} else {
			pModeData.SetWinTeam((byte)n2p);
			pModeData.SetLostTeam((byte)n1p);
		}
		m_pModeData.NextLeagueGame();

		SetComSim(false);

		for(int i=0; i<4 ; i++)
			ppRunner[i] = null;
		// These fields are null afterwards, so the managers must be supplied again through Init
		// before any further simulation.
		m_pRunnerMgr = null;
		m_ppEntryMgr[0]  = null;
		m_ppEntryMgr[1]  = null;
		m_pRule          = null;
		m_pStatisticsMgr = null;
		m_pLevelMgr      = null;
		m_pCtrl[0] = null;
		m_pCtrl[1] = null;

		return;
    }

	/** 컴퓨터 시뮬레이션 경기를 위해 양팀 데이터를 초기화한다. */
    public void InitializeComSimulation(byte eTeamA, byte eTeamB) {
		byte eUser = 0;
		byte eOther = 1;
	    m_pPlayData.ResetAll();
	    m_pPlayData.SetMode(m_pModeData.GetGameMode());
	    m_pPlayData.SetDiff(CBBGStatic.m_pcOption.GetDifficulty());
        m_pPlayData.ResetSBO();

	    //teamA setting
	    eUser  = m_pModeData.GetAwayHome(eTeamA);
	    eOther = m_pModeData.GetAwayHome(eTeamB);

	    //1. a팀은 컴터
	    m_pPlayData.SetAcePitcher ( eUser, (byte)CBBGMath.bb_rand(0,5) );
	    m_pPlayData.SetAceBatter  ( eUser, (byte)CBBGMath.bb_rand(0,5) );
	    m_pPlayData.SetCtrlType( eUser, (byte) 1 );
	    // The starting pitcher rotates with the game count; for example, game 6 uses starter 6 % 4
	    // = 2.
	    m_pPlayData.SetStartPitcher(eUser, (byte)(m_pModeData.GetGameCount() % 4) );
	    m_pPlayData.SetTeamIdx(eUser, eTeamA );

	    //2. b팀은 컴터
	    m_pPlayData.SetAcePitcher ( eOther, CBBGStatic.GetOption().GetRandSuperPit( ) );
	    m_pPlayData.SetAceBatter  ( eOther, CBBGStatic.GetOption().GetRandSuperBat( ) );

	    m_pPlayData.SetCtrlType( eOther, (byte) 1 );
	    m_pPlayData.SetStartPitcher(eOther, (byte)(m_pModeData.GetGameCount() % 4) );
	    m_pPlayData.SetTeamIdx(eOther, eTeamB );

	    m_pPlayData.SetGroundType((byte)CBBGMath.bb_rand(0,3));

	    m_ppEntryMgr[eUser].InitPlayerData( m_pMemberMgr, m_pPlayerMgr );
	    m_ppEntryMgr[eUser].InitPlayerEntry(eUser, m_pPlayData);

	    m_ppEntryMgr[eOther].InitPlayerData( m_pMemberMgr, m_pPlayerMgr );
	    m_ppEntryMgr[eOther].InitPlayerEntry(eOther, m_pPlayData);

	    // The rule engine, stats and runners are pointed at the play data again after the reset,
	    // so they all share this game's state.
	    m_pRule.SetPlayData(m_pPlayData);
	    m_pStatisticsMgr.SetPlayData(m_pPlayData);
	    m_pRunnerMgr.SetPlayData(m_pPlayData);
	    m_pRunnerMgr.RemoveAll();

	    m_pStatisticsMgr.SetRunnerMgr(m_pRunnerMgr);
	    m_pStatisticsMgr.SetEntryMgr(eUser, m_ppEntryMgr[eUser]);
	    m_pStatisticsMgr.SetEntryMgr(eOther, m_ppEntryMgr[eOther]);
	}

    public boolean IsRun() {
    	return m_bRun;
    }

    /** 모드 4, 6이면 true */
    public boolean ToSimulation()
    {
        boolean bRst = false;
        switch(m_pPlayData.GetMode()) {
        case 4:
        case 6:
        	bRst = true;
            break;
        }
        return bRst;
    }

	/**
	 * Forces an AI pitching change, with the forced flag set and a must-remain value of 0, then
	 * marks the game running; it always returns true.
	 */
	public boolean OffTheMound()
	{
		m_pLevelMgr.AIChangePitcherPlayer(m_pDefEntryMgr, m_pRunnerMgr, m_pPlayData, m_pStatisticsMgr , (m_pPlayData.GetMode() == 3), true, 0);
		SetRun(true);
		return true;
	}


	/**	페넌트레이스 결과 */
	public SIMPENNANTRACE GetPennantraceResult(){
		return m_SimPennant;
	}
}
