/*
 * Tallies per-game batting and pitching statistics from game event hooks and turns them into
 * player records, win/loss/save candidates, raise-mode results and mission outcomes. The setters
 * must wire play data, runner manager, entry managers, event sink and mission objects before any
 * hook runs, because most methods read them without null checks. During a pitch, AtPitch,
 * AtBatterIn or AtSltBallType clear the judge buffer. AtScore, AtHit, AtHomerun, AtOut and
 * AtStrikeOut then append judge codes, and ProcJudge folds the buffered codes into the counters.
 * FinishWork copies those counters into the raise mode object once at the end of a game in modes 3
 * and 4.
 */
package com.rentevo.bs09lite;

public class CBBGStatisticsMgr extends CBBObject {
	/**
	 * Indexed by team number 0 or 1, the same values GetAttacker() and GetDefender() return.
	 */
	CBBGEntryMgr[] m_pEntryMgr = new CBBGEntryMgr[2];
	CBBGPlayData m_pPlayData;
	CBBGRunnerMgr m_pRunnerMgr;
	CBBGRaiseMode m_pRaiseMode;
	CBBGEvt m_pEvt;

	CBBGMissionDB			m_pMissionDB;				
	CBBGMissionMode			m_pMissionData;				

	/**
	 * m_sBatPoint is indexed by the Bat_ constants and m_sPitPoint by the Pit_ constants; both run
	 * for the whole game and feed FinishWork, ProcMission and the popularity scoring.
	 */
	int[] m_sBatPoint, m_sPitPoint;
	/**
	 * Rows are teams and columns are nSessionEarnedScore and nInningEarnedScore: runs charged to
	 * that team's current pitcher since entering, and within the current inning.
	 */
	int[][] m_sCurPitStatus;

	public final static int MAX_JUDGE_CNT = 30;
	int m_nJudgeCnt;
	/**
	 * Judge codes for the current pitch; m_nJudgeCnt is the fill level and is zeroed by AtPitch,
	 * AtBatterIn and AtSltBallType.
	 */
	byte[] m_eaJudge = new byte[MAX_JUDGE_CNT];
	
	public final static byte nSessionEarnedScore = 0;
	public final static byte nInningEarnedScore  = 1;
	/**
	 * Bases 1 to 3 (indices 0 to 2) that held a runner who was not out when AtPitch ran; ProcJudge
	 * reads it to tell whether a hit moved those runners.
	 */
	boolean [] m_bPreRunners = new boolean[3];

	/**
	 * Hit counters are indexed by bases reached minus one: ProcJudge writes Bat_naHit0+nBase-1, so
	 * a single lands at index 0 and a four-base hit at index 3.
	 */
	public final static byte Bat_naHit0	= 0;
	public final static byte Bat_naHit1	= 1;
	public final static byte Bat_naHit2	= 2;
	public final static byte Bat_naHit3	= 3;
	public final static byte Bat_bGoodBye	= 4;
	public final static byte Bat_nMaxSeries= 5;
	public final static byte Bat_nSeries	= 6;
	public final static byte Bat_nBat		= 7;
	public final static byte Bat_nPoint	= 8;
	public final static byte Bat_nButHit	= 9;

	public final static byte Bat_nBB		= 10;
	public final static byte Bat_nHBP		= 11;
	public final static byte Bat_nRbi		= 12;
	public final static byte Bat_nStrikeOut =13;
	public final static byte Pit_nRst		= 0;
	public final static byte Pit_nEarnedScore = 1;
	public final static byte Pit_nHitted	= 2;
	public final static byte Pit_nStrikeOut	= 3;
	public final static byte Pit_nBatter	= 4;
	public final static byte Pit_nOutCount	= 5;
	public final static byte Pit_nBB		= 6;
	public final static byte Pit_nHBP		= 7;
	public final static byte Pit_bWinAtEnter = 8;
	
	public  CBBGStatisticsMgr()
	{
		Initialize();
	}	
	public  void Initialize()
	{
		m_pPlayData = null;
		// The array lengths 14 and 9 equal the number of Bat_ and Pit_ index constants, so every
		// constant addresses a valid slot.
		int [] sBat = {14}, sPit ={9}, sPitNo = {2, 2};
		m_sBatPoint = new int[sBat[0]];
		m_sPitPoint = new int[sPit[0]];
		m_sCurPitStatus = new int[sPitNo[0]][sPitNo[1]];
		// Replaces the rows just allocated with new zeroed two-element rows, giving both teams
		// zero session and inning runs.
		m_sCurPitStatus[0] = new int[2];
		m_sCurPitStatus[1] = new int[2];
	}	
	public void ReleaseObj()
	{
		
	}
	public void SetRunnerMgr(CBBGRunnerMgr pRunnerMgr)
	{
		m_pRunnerMgr = pRunnerMgr;
	}
	public void SetPlayData(CBBGPlayData pPlayData)
	{
		m_pPlayData = pPlayData;
	}
	/**
	 * Must run after SetPlayData, because with no play data it returns without loading; each call
	 * for mode 3 or 4 discards any earlier raise mode object.
	 */
	public void SetModeData()
	{
		if( m_pPlayData == null )
			return;

		// modes 3 and 4 keep their statistics in the raise mode data
		switch( m_pPlayData.GetMode() )
		{
			case 3:
			case 4:
				m_pRaiseMode = null;
				m_pRaiseMode = new CBBGRaiseMode();
				m_pRaiseMode.LoadData( m_pPlayData.GetMode() );
			break;
		}
	}

	/**
	 * eWho must be 0 or 1, since the array holds exactly two managers.
	 */
	public void SetEntryMgr(byte eWho, CBBGEntryMgr pEntryMgr)
	{
		m_pEntryMgr[eWho] = pEntryMgr;
	}

	public void SetEvt(CBBGEvt pEvt)
	{
		m_pEvt = pEvt;
	}

	public void setMissionDB(CBBGMissionDB pMissionDB)
	{
		m_pMissionDB = pMissionDB;
	}
	
	public void SetMissionData(CBBGMissionMode pMissionData)
	{
		m_pMissionData = pMissionData;
	}
	
	/**
	 * Maps a raw score to a popularity step from -2 to 6 through descending thresholds. For
	 * example, 7 gives 4, 2 gives 1, 0 gives 0, -2 gives -1 and -5 gives -2; the last branch
	 * catches everything below -3.
	 */
	public int GetPopurarityFromPoint(int nPoint)
	{
		int nPopularity = 0;
	
		if( nPoint >= 9 )
			nPopularity = 6;
		else if( nPoint >= 8 )
			nPopularity = 5;
		else if( nPoint >= 6 )
			nPopularity = 4;
		else if( nPoint >= 4 )
			nPopularity = 3;
		else if( nPoint >= 3 )
			nPopularity = 2;
		else if( nPoint >= 1 )
			nPopularity = 1;
		else if( nPoint >= -1 )
			nPopularity = 0;
		else if( nPoint >= -3 )
			nPopularity = -1;
		else if( nPoint < -3 )
			nPopularity = -2;

		return nPopularity;
	}
	/**
	 * Decides whether this pitcher's statistics are recorded. In mode 2 that holds for every
	 * pitcher that is not super, and in modes 3 and 5 only for raise pitchers. Modes 4, 6 and all
	 * others record none. Requires play data to be set.
	 */
	public boolean ConditionCheck( CBBGPitcherData pPitcherData )
	{
		boolean bRet = false;
		switch( m_pPlayData.GetMode() )
		{
		case 2:
			if( pPitcherData.IsSuper() )
				bRet =false;
			else
				bRet =true;
			break;
		case 3:
		case 5:
			if( pPitcherData.IsRaise() )
				bRet =true;
			break;
		case 4:
		case 6:
			break;
		default:
			bRet =false;
		}
		return bRet;
	}
	/**
	 * Batter counterpart: mode 2 records every batter that is not super, and modes 4 and 6 record
	 * only raise batters. Modes 3 and 5 record none, which mirrors the pitcher check.
	 */
	public boolean ConditionCheck( CBBGBatterData pBatterData )
	{
		boolean bRet = false;
		switch( m_pPlayData.GetMode() )
		{
		case 2:
			if( pBatterData.IsSuper() )
				bRet = false;
			else
				bRet = true;
			break;
		case 3:
		case 5:
			break;
		case 4:
		case 6:
			if( pBatterData.IsRaise() )
				bRet =true;
			break;
		default:
			bRet = false;
		}
		return bRet;
	}

	/**
	 * These helpers apply ConditionCheck to the defending team's current pitcher, the attacking
	 * team's current batter and the defending team's reserved pitcher.
	 */
	boolean	CHECK_PITCHER()	 { return ConditionCheck( m_pEntryMgr[m_pPlayData.GetDefender()].GetCurPitcherData()			); }
	boolean CHECK_BATTER()	 { return ConditionCheck( m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurBatterData()		); }
	boolean CHECK_RSV_PITCHER(){ return ConditionCheck( m_pEntryMgr[m_pPlayData.GetDefender()].GetRsvPitcherData()	); }

	/**
	 * Appends a judge code at the current fill level and advances it; the buffer is only emptied
	 * by the pitch-start hooks.
	 */
	public void PushBatterJudge( byte eJudge )
	{
		m_eaJudge[m_nJudgeCnt++] = eJudge;
	}

	/**
	 * Writes the game's totals into the raise mode's statistic arrays, scores popularity and
	 * saves. Mode 4 records batting and mode 3 records pitching. The raise mode is dropped
	 * afterwards, so a second call returns at the null check.
	 */
	public void FinishWork()
	{
		switch( m_pPlayData.GetMode() )
		{
		case 3:
		case 4:
				
			if( m_pRaiseMode == null )
				return;

			if( m_pPlayData.GetMode() == 4 )
			{
				m_pRaiseMode.resetBatStatistic();

				// Slot 0 gets at-bats, derived as plate appearances minus hit-by-pitch minus
				// walks; for example 5 appearances with 1 walk give 4.
				m_pRaiseMode.GetPtrBatStatistic()[0] = ( m_sBatPoint[Bat_nBat] - m_sBatPoint[Bat_nHBP] - m_sBatPoint[Bat_nBB] );
				// Slot 1 sums singles through homeruns with +=, so it starts from whatever
				// resetBatStatistic left there.
				for( int i = 0; i < 4; ++i )
					m_pRaiseMode.GetPtrBatStatistic()[1] += m_sBatPoint[i];
				m_pRaiseMode.GetPtrBatStatistic()[3] = m_sBatPoint[Bat_naHit3];
				m_pRaiseMode.GetPtrBatStatistic()[2] = m_sBatPoint[Bat_nRbi];
			}
			else
			{
				m_pRaiseMode.resetPitStatistic();
				// Pitching slots: 0 is the result code from AtResult (1 win, 2 loss, 3 save), 1 is
				// outs, 2 is earned runs and 3 is strikeouts.
				m_pRaiseMode.GetPtrPitStatistic()[2] = m_sPitPoint[Pit_nEarnedScore];
				m_pRaiseMode.GetPtrPitStatistic()[1] = m_sPitPoint[Pit_nOutCount  ];
				m_pRaiseMode.GetPtrPitStatistic()[3] = m_sPitPoint[Pit_nStrikeOut ];
				m_pRaiseMode.GetPtrPitStatistic()[0]  = m_sPitPoint[Pit_nRst	   ];
			}
			
			// Must run before SaveData so the popularity is saved, and before m_pRaiseMode is
			// cleared, because it dereferences that object.
			SetRaiseModePopularity();

			m_pRaiseMode.SaveData( m_pPlayData.GetMode() );
			m_pRaiseMode = null;
		break;
		}
	}
	/**
	 * Folds the judge codes buffered since the pitch started into batter and pitcher counters.
	 * Nothing happens unless the current pitcher or batter is tracked. For example, codes 6, 14,
	 * 14 give one hit and two runs.
	 */
	public void ProcJudge()
	{	
		if( CHECK_PITCHER() || CHECK_BATTER() )
		{
			int i, nHit =0, nOut =0, nScore =0, nHomerun =0, nStrikeOut =0, nBase;
			byte nMode = m_pPlayData.GetMode();
			// judge codes: 14 score, 8 homerun, 6 hit, 12 batted out, 5 strikeout
			for( i=0; i<m_nJudgeCnt; ++i )
			{
				if( m_eaJudge[i] == 14 	) nScore++;
				if( m_eaJudge[i] == 8 ){ nHomerun++; nHit++; }
				if( m_eaJudge[i] == 12 	|| 
					m_eaJudge[i] == 5	){ nOut++; }
				if( m_eaJudge[i] == 6	) nHit++;
				if( m_eaJudge[i] == 5 )nStrikeOut++;
			}
			
			// The flag stays true when there are no runners or order 0 is not the batter. When the
			// batter leads the order, it becomes true only if some later runner at order i is out
			// while its face base equals i+1.
			boolean bRunnerSlt = true;
			boolean bIncHit;
			if( m_pRunnerMgr.RunnerSize() > 0 && m_pRunnerMgr.GetOrder(0).runnerData.IsBatter() )
			{
				bRunnerSlt = false;
				for( i=1; i<m_pRunnerMgr.RunnerSize(); ++i )
				{
					if( m_pRunnerMgr.GetOrder(i).runnerData.IsOut() && m_pRunnerMgr.GetOrder(i).runnerData.GetFaceBase() == i+1 )
					   bRunnerSlt = true;
				}
			}

			if( CHECK_BATTER() )
			{
				bIncHit = (nHomerun > 0) ? true : false;
				nBase = (nHomerun > 0) ? 4 : 0;
				// Because && binds tighter than ||, a non-homerun hit is credited in two cases.
				// The first is when no out was recorded on the play. The second is when the
				// batter-runner faced base 2 or more, or is not out, and the runner flag is false.
				if( !bIncHit		&& 
					nHit > 0		&& 
					m_pRunnerMgr.GetOrder(0) != null	&&
					( ( m_pRunnerMgr.GetOrder(0).runnerData.GetFaceBase()>=2	|| 
						!(m_pRunnerMgr.GetOrder(0).runnerData.IsOut()	) ) &&  !bRunnerSlt  || nOut == 0) )
				{
					bIncHit = true;
					// The credited bases come from the batter-runner's current base.
					nBase = m_pRunnerMgr.GetOrder(0).runnerData.GetCurBase();
					// A batter-runner who is out, has not reached home, and whose face base equals
					// its current base loses one base; for example, current base 2 becomes a
					// single.
					if( m_pRunnerMgr.GetOrder(0).runnerData.IsOut() && !m_pRunnerMgr.GetOrder(0).runnerData.IsEnterHome() && 
						 m_pRunnerMgr.GetOrder(0).runnerData.GetFaceBase() == m_pRunnerMgr.GetOrder(0).runnerData.GetCurBase() ) nBase--;
				}
				if( bIncHit )
				{
					m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurBatterData().SetHit		 ( m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurBatterData().GetHit()+1 );
					// Increments the hit-type counter for nBase credited bases.
					m_sBatPoint[ Bat_naHit0+nBase-1 ]++;
					// A hit credited with four bases counts as a homerun even when no homerun code
					// was pushed.
					if( nHomerun == 0 && nBase == 4 )  nHomerun++;
					if( m_pPlayData.IsBunt() )
					{
						m_sBatPoint[Bat_nButHit]++;
					}
				}
				boolean bRunHit =false;
				// compares the bases held before the pitch (see AtPitch) with the runners left
				if( nScore == 0 && !bRunnerSlt && nHit > 0 && m_pRunnerMgr.GetOrder(0) != null &&
					m_pPlayData.GetOut() < 3 && m_pRunnerMgr.GetOrder(0).runnerData.IsOut() )
				{
					// This loop runs only when no run scored and the batter-runner is out after a
					// hit. It clears each base a remaining runner still occupies, but if any
					// remaining runner is out, it wipes the whole snapshot and stops.
					for( i=1; i<m_pRunnerMgr.RunnerSize(); ++i )
					{
						if( m_pRunnerMgr.GetOrder(i).runnerData.IsOut() )
						{
							m_bPreRunners = new boolean[3];
							break;
						}
						int nCurBase = m_pRunnerMgr.GetOrder(i).runnerData.GetCurBase();
						if( nCurBase >= 1 && nCurBase <= 3 )
							m_bPreRunners[nCurBase - 1] = false;
					}
					// bRunHit ends true when a base held before the pitch is now empty. For
					// example, a runner moves from first to third while the batter is thrown out,
					// so index 0 stays set. The snapshot is cleared in either case.
					for( i=0; i<3; ++i )
					{
						bRunHit |= m_bPreRunners[i];
						m_bPreRunners[i] = false;
					}
				}
				// An at-bat is charged when the play had a hit or an out, but not when it had both
				// a run and an out, and not when bRunHit is set; walks with neither a hit nor an
				// out add nothing.
				if( !(nScore > 0 && nOut > 0) && (nHit != 0 || nOut != 0) && !bRunHit )	m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurBatterData().SetAtBat	 ( m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurBatterData().GetAtBat()+1 );
				// Runs count as RBIs only on batted balls, four-ball walks or hit-by-pitch.
				if( m_pPlayData.IsBatted() || m_pPlayData.GetBall() >= 4 || m_pPlayData.IsHBP() )
				{
					m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurBatterData().SetRBI	  ( m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurBatterData().GetRBI()+nScore );
					m_sBatPoint[ Bat_nRbi ] += nScore;
				}
				m_sBatPoint[ Bat_nStrikeOut ] += + nStrikeOut;
				
				m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurBatterData().SetHomerun		 ( m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurBatterData().GetHomeRun()+nHomerun		);
				// Bat_nBat rises once per ProcJudge call with a tracked batter; ProcMission and
				// FinishWork treat it as plate appearances.
				m_sBatPoint[ Bat_nBat  ]++;
				if( m_pPlayData.GetBall() >= 4 )	m_sBatPoint[ Bat_nBB  ]++;
				if( m_pPlayData.IsHBP() )			m_sBatPoint[ Bat_nHBP ]++;

				// The mode 6 mission is evaluated after the batting counters above are updated.
				// Mode 4 scores raise points, passing -1 as the hit value when no hit was
				// credited.
				if( nMode == 6 )
					ProcMission( nMode );
				else if( m_pPlayData.GetMode() == 4 )
					CheckRaiseBatterPoint( nOut, nStrikeOut, bIncHit ? nBase : -1, nScore, nHomerun );
			}
			if( CHECK_PITCHER() )
			{
				// A clean hit is counted here only without an out or homerun; homeruns are added
				// separately to the same counter below, so each hit is counted once.
				if( nHit > 0 && nOut == 0 && nHomerun == 0 ) m_sPitPoint[ Pit_nHitted ]++;
				
				// Outs and runs are also added to the current pitcher's persistent data, not only
				// to the game counters.
				m_pEntryMgr[m_pPlayData.GetDefender()].GetCurPitcherData().SetOut			 ( m_pEntryMgr[m_pPlayData.GetDefender()].GetCurPitcherData().GetOut()+nOut		);
				m_pEntryMgr[m_pPlayData.GetDefender()].GetCurPitcherData().SetEarnedScore	 ( m_pEntryMgr[m_pPlayData.GetDefender()].GetCurPitcherData().GetEarnedScore()+nScore );
				m_sPitPoint[ Pit_nBatter ]++;
				m_sPitPoint[ Pit_nEarnedScore   ] = m_sPitPoint[ Pit_nEarnedScore   ] + nScore		; 
				m_sPitPoint[ Pit_nHitted		] = m_sPitPoint[ Pit_nHitted		] + nHomerun  	; 
				m_sPitPoint[ Pit_nStrikeOut		] = m_sPitPoint[ Pit_nStrikeOut		] + nStrikeOut	; 
				if( m_pPlayData.GetBall() >= 4 )	m_sPitPoint[ Pit_nBB ]++;
				if( m_pPlayData.IsHBP() )			m_sPitPoint[ Pit_nHBP ]++;
				if( nMode == 5)
					ProcMission(nMode);
			}

		}
	}

	// mode 6: batting mission, mode 5: pitching mission; posts 1900 on clear and 1901 on failure
	public boolean ProcMission(byte nMode)
	{
		// A stored clear stage of -1 is treated below as no stage cleared yet.
		int nCurM = m_pMissionDB.GetCurStage();
		int nClrM = m_pMissionDB.GetClearStage();

		boolean ret = false;
		// The batting branch never sets ret, so mode 6 returns false even when it posts an event.
		if(nMode == 6)
		{
			BBMissionDataEndingBat stMissionDataEnd = new BBMissionDataEndingBat();
			stMissionDataEnd.setMissionDataEndingBat(m_pMissionData.m_endDataBat[nCurM]);
			boolean bMissionHit = false;
			// An m_Limit of 0 means no plate-appearance cap; otherwise success is only checked
			// while appearances are at or below the cap.
			if(	(stMissionDataEnd.m_Limit == 0) ||
				(stMissionDataEnd.m_Limit > 0 && m_sBatPoint[Bat_nBat] <= stMissionDataEnd.m_Limit) )
			{
				int nHitAll = m_sBatPoint[Bat_naHit0] + m_sBatPoint[Bat_naHit1] + m_sBatPoint[Bat_naHit2] + m_sBatPoint[Bat_naHit3];
				// Each multi-hit flag requires nonzero counts at two fixed hit indices: 1 and 3,
				// or 2 and 3.
				if(stMissionDataEnd.m_bMultyHit_12)
				{
					if(m_sBatPoint[Bat_naHit1] != 0 && m_sBatPoint[Bat_naHit3] != 0)
						bMissionHit = true;
				}
				else if(stMissionDataEnd.m_bMultyHit_34)
				{
					if(m_sBatPoint[Bat_naHit2] != 0 && m_sBatPoint[Bat_naHit3] != 0)
						bMissionHit = true;
				}
				else
				{
					// Index 0 compares total hits and the other indices compare that hit type's
					// count. The loop stops at the first unmet nonzero requirement, and any
					// requirement met before it has already set the flag.
					for(int i = 0; i < 4; i++)
					{
						if(stMissionDataEnd.m_naHit[i] != 0)
						{
							if(  (i==0 && nHitAll     >= stMissionDataEnd.m_naHit[i] ) 
							  || (i!=0 && m_sBatPoint[i+Bat_naHit0] >= stMissionDataEnd.m_naHit[i] ) )
								bMissionHit = true;
							else
								break;
						}
					}
				}
				if(stMissionDataEnd.m_bOnBase && (nHitAll > 0 || m_pPlayData.IsHBP() || m_pPlayData.GetBall() > 3))
					bMissionHit = true;
			
				// The win condition compares the team numbers stored in columns 6 and 7 of the
				// stage's bat data, and applies only once the game is over.
				if(stMissionDataEnd.m_bWin && m_pPlayData.IsGameOver()
					&& (m_pPlayData.GetTotalScore((byte)m_pMissionData.m_stDataBat[nCurM][6]) > m_pPlayData.GetTotalScore((byte)m_pMissionData.m_stDataBat[nCurM][7])) )
					bMissionHit = true;

				if(stMissionDataEnd.m_bAllBatHr && m_pPlayData.IsGameOver() && m_sBatPoint[Bat_naHit3] == m_sBatPoint[Bat_nBat])
					bMissionHit = true;

				// This is satisfied once RBIs exceed 3.
				if(stMissionDataEnd.m_bAllBaseHr && m_sBatPoint[Bat_nRbi] > 3)
					bMissionHit = true;

				if(stMissionDataEnd.m_nRBI > 0 && m_sBatPoint[Bat_nRbi] >= stMissionDataEnd.m_nRBI)
					bMissionHit = true;

				if(stMissionDataEnd.m_nBunt > 0 && stMissionDataEnd.m_nBunt <= m_sBatPoint[Bat_nButHit])
					bMissionHit = true;

				if(stMissionDataEnd.m_nBB > 0 && stMissionDataEnd.m_nBB <= m_sBatPoint[Bat_nBB])
					bMissionHit = true;

				if(stMissionDataEnd.m_bCycling && (m_sBatPoint[Bat_naHit0] != 0 && m_sBatPoint[Bat_naHit1] != 0 && m_sBatPoint[Bat_naHit2] != 0 && m_sBatPoint[Bat_naHit3] != 0))
					bMissionHit = true;

				if(stMissionDataEnd.m_bGroundHr && m_pPlayData.IsGroundHomerun())
					bMissionHit = true;
			
				if( bMissionHit )
				{
					// Precedence reads this as (first play with nothing cleared) or (current stage
					// equals the clear stage). The clear stage becomes max(nClrM, nCurM+1); for
					// example, stage 2 cleared at clear stage 2 gives 3.
					if(!m_pMissionDB.GetRePlayStage() && nClrM == -1 || nCurM == nClrM)
						m_pMissionDB.SetClearStage(CBBGMath.bb_max(nClrM, nCurM + 1));
					// On a first play of stages 0 to 2 not yet marked default, the stage is marked
					// and the clear stage advances as above.
					if(!m_pMissionDB.GetRePlayStage() && (nCurM > -1 && nCurM < 3) && m_pMissionDB.GetDefaultStage(nCurM) == false)
					{
						m_pMissionDB.SetDefaultStage( nCurM, true );
						m_pMissionDB.SetClearStage(CBBGMath.bb_max(nClrM, nCurM + 1));
					}
					m_pMissionDB.SetMissionCLR(true);
					m_pMissionDB.SaveData( nMode, m_pMissionDB.getMissionDB() );
					m_pEvt.PostEvent( 1900 );
				}
				else if(  ( stMissionDataEnd.m_Limit != 0 && m_sBatPoint[Bat_nBat] >= stMissionDataEnd.m_Limit ) )
				{
					// Once the plate-appearance cap is reached without success, the mission still
					// clears if the column 6 team leads, even before game over; otherwise failure
					// 1901 is posted. Below the cap nothing is posted and play continues.
					if( stMissionDataEnd.m_bWin && ( m_pPlayData.GetTotalScore( (byte)m_pMissionData.m_stDataBat[nCurM][6] ) 
							  	              > m_pPlayData.GetTotalScore( (byte)m_pMissionData.m_stDataBat[nCurM][7] ) ) )
					{
						if((!m_pMissionDB.GetRePlayStage() && nClrM == -1) || (nCurM == nClrM ))
							m_pMissionDB.SetClearStage(CBBGMath.bb_max(nClrM, nCurM + 1));
						if((!m_pMissionDB.GetRePlayStage() && (nCurM > -1 && nCurM < 3)) && m_pMissionDB.GetDefaultStage(nCurM) == false)
						{
							m_pMissionDB.SetDefaultStage( nCurM, true );
							m_pMissionDB.SetClearStage(CBBGMath.bb_max(nClrM, nCurM + 1));
						}
						m_pMissionDB.SetMissionCLR(true);
						m_pMissionDB.SaveData(nMode, m_pMissionDB.getMissionDB());
						m_pEvt.PostEvent( 1900 );
					}
					else
					{
						m_pMissionDB.SetMissionCLR(false);
						m_pMissionDB.SaveData(nMode, m_pMissionDB.getMissionDB());
						m_pEvt.PostEvent(1901);
					}
				}
			}
		}
		else if(nMode == 5)
		{
			BBMissionDataEndingPit stMissionDataEnd = new BBMissionDataEndingPit();
			stMissionDataEnd.setMissionDataEndingPit(m_pMissionData.m_endDataPit[nCurM]);
			boolean bMissionOk = false;
			boolean bUserWin = false;
			// bUserWin needs game over with the column 6 team ahead of the column 7 team.
			if( m_pPlayData.IsGameOver() && ( m_pPlayData.GetTotalScore( (byte)m_pMissionData.m_stDataPit[nCurM][6] ) 
						  	             		> m_pPlayData.GetTotalScore( (byte)m_pMissionData.m_stDataPit[nCurM][7] ) ) )
				bUserWin = true;

			
			// A runs-allowed cap of -1 disables this check. Otherwise it succeeds once three outs
			// are on the board, Inn()+1 has reached m_Limit_Inn, and runs are within the cap.
			if(stMissionDataEnd.m_nR_Score > -1 && m_sPitPoint[Pit_nEarnedScore] <= stMissionDataEnd.m_nR_Score && 
					m_pPlayData.GetOut() >= 3 && (stMissionDataEnd.m_Limit_Inn <= m_pPlayData.Inn() + 1))
				bMissionOk = true;
			if(stMissionDataEnd.m_nStrikeOut > 0 && stMissionDataEnd.m_nStrikeOut <= m_sPitPoint[Pit_nStrikeOut])
				bMissionOk = true;
			if(stMissionDataEnd.m_nOut > 0 && stMissionDataEnd.m_nOut <= m_pPlayData.GetOut())
				bMissionOk = true;
			if(stMissionDataEnd.m_nBB > 0 && stMissionDataEnd.m_nBB <= m_sPitPoint[Pit_nBB])
				bMissionOk = true;
			if(stMissionDataEnd.m_bHPB && m_pPlayData.IsHBP())
				bMissionOk = true;
			if(stMissionDataEnd.m_bWin && bUserWin )
				bMissionOk = true;
			// Each of these three checks assigns false as well as true, so a later one overrides
			// every earlier result; for example, a met strikeout target is cancelled by a shutout
			// goal the opponent has spoiled.
			if(stMissionDataEnd.m_bSHO)
			{
				if(m_pPlayData.GetTotalScore((byte)m_pMissionData.m_stDataPit[nCurM][7]) == 0 && bUserWin)
					bMissionOk = true;
				else
					bMissionOk = false;
			}
			if(stMissionDataEnd.m_bNo_H_R)
			{
				if(m_pPlayData.GetTotalScore((byte)m_pMissionData.m_stDataPit[nCurM][7]) == 0 && m_sPitPoint[Pit_nHitted] == 0 && bUserWin)
					bMissionOk = true;
				else
					bMissionOk = false;
			}
			if(stMissionDataEnd.m_bPFT_game)
			{
				if(m_pPlayData.GetTotalScore((byte)m_pMissionData.m_stDataPit[nCurM][7]) == 0 && m_sPitPoint[Pit_nHitted] == 0 && m_sPitPoint[Pit_nBB] == 0 && m_sPitPoint[Pit_nHBP] == 0 && bUserWin)
					bMissionOk = true;
				else
					bMissionOk = false;
			}
			if( bMissionOk )
			{
				// Unlike the batting branch, this uses nCurM <= nClrM, so replaying an earlier
				// stage also reaches the max() update.
				if(((!m_pMissionDB.GetRePlayStage()  && nClrM == -1) ||  (nCurM <= nClrM ) ) )
					m_pMissionDB.SetClearStage(CBBGMath.bb_max(nClrM, nCurM + 1));
				if(!m_pMissionDB.GetRePlayStage() && (nCurM > -1 && nCurM < 3) && m_pMissionDB.GetDefaultStage(nCurM) == false)
				{
					m_pMissionDB.SetDefaultStage( nCurM, true );
					m_pMissionDB.SetClearStage(CBBGMath.bb_max(nClrM, nCurM + 1));
				}
				m_pMissionDB.SetMissionCLR(true);
				m_pMissionDB.SaveData(nMode, m_pMissionDB.getMissionDB());
				m_pEvt.PostEvent( 1900 );
				ret = true;
			}
			else
			{
				// The failure checks are independent, so one call can save and post 1901 more than
				// once; ret becomes true whenever any event is posted.
				if( stMissionDataEnd.m_Limit_Inn > 0 && m_pPlayData.GetOut() >= 3 && (stMissionDataEnd.m_Limit_Inn <= m_pPlayData.Inn() + 1) )
				{
					m_pMissionDB.SetMissionCLR(false);
					m_pMissionDB.SaveData(nMode, m_pMissionDB.getMissionDB());
					m_pEvt.PostEvent( 1901 );
					ret = true;
				}
				if( stMissionDataEnd.m_Limit_Bat > 0 )
				{
					// A batter limit of exactly 3 fails as soon as batters faced differs from
					// strikeouts, which requires every batter to strike out. Other limits fail
					// when batters faced reaches the limit.
					if( stMissionDataEnd.m_Limit_Bat == 3 )
					{
						if( m_sPitPoint[Pit_nBatter] != m_sPitPoint[Pit_nStrikeOut] )
						{
							m_pMissionDB.SetMissionCLR(false);
							m_pMissionDB.SaveData(nMode, m_pMissionDB.getMissionDB());
							m_pEvt.PostEvent( 1901 );
							ret = true;
						}
					}
					else if ( stMissionDataEnd.m_Limit_Bat <= m_sPitPoint[Pit_nBatter] )
					{
						m_pMissionDB.SetMissionCLR(false);
						m_pMissionDB.SaveData(nMode, m_pMissionDB.getMissionDB());
						m_pEvt.PostEvent( 1901 );
						ret = true;
					}
				}
				// Failure is immediate once earned runs pass the cap, without waiting for the
				// inning limit.
				if(stMissionDataEnd.m_nR_Score > -1 && m_sPitPoint[Pit_nEarnedScore] > stMissionDataEnd.m_nR_Score)
				{
					m_pMissionDB.SetMissionCLR(false);
					m_pMissionDB.SaveData(nMode, m_pMissionDB.getMissionDB());
					m_pEvt.PostEvent( 1901 );
					ret = true;
				}
			}
		}
		return ret;
	}
	
	public boolean	AtInn()
	{
		// Clears both teams' per-inning run counters at each inning start; session counters are
		// kept.
		m_sCurPitStatus[0][nInningEarnedScore] = m_sCurPitStatus[1][nInningEarnedScore] = 0;

		// With Inn() 5, the away side batting and end inning 8, the current pitcher of the leading
		// team becomes the win candidate; a tie leaves the candidate unchanged.
		if( m_pPlayData.Inn() == 5 && m_pPlayData.IsAwayAttack() && m_pPlayData.GetEndInn() == 8)
		{
			int nDef = m_pPlayData.GetTotalScore( m_pPlayData.GetDefender() );
			int nAtk = m_pPlayData.GetTotalScore( m_pPlayData.GetAttacker() );
			if( nDef > nAtk )
			{
				m_pPlayData.GetWinPit()[0] = m_pPlayData.GetDefender();
				m_pPlayData.GetWinPit()[1] = (byte)m_pEntryMgr[m_pPlayData.GetDefender()].GetCurPitcherData().GetIdx();
			}
			else if( nAtk > nDef )
			{
				m_pPlayData.GetWinPit()[0] = m_pPlayData.GetAttacker();
				m_pPlayData.GetWinPit()[1] = (byte)m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurPitcherData().GetIdx();
			}
		}

		return true;
	}
	// a pitcher slot whose team index is 2 holds no pitcher
	public boolean	AtResult()
	{

		CBBGPitcherData pPitcher;
		// Later awards overwrite the result code, so it ends as 1 for a win, 2 for a loss, 3 for a
		// save, or 0 when no tracked pitcher gets one.
		m_sPitPoint[ Pit_nRst ] = 0;

		if( m_pPlayData.GetWinPit()[0] != 2 )
		{
			pPitcher = m_pEntryMgr[m_pPlayData.GetWinPit()[0]].GetPitcherData( ((m_pPlayData.GetWinPit()[1])) );
			if( ConditionCheck( pPitcher ) )
			{
				pPitcher.SetWin( pPitcher.GetWin()+1 );
				m_sPitPoint[ Pit_nRst ] = 1;
			}
		}
		if( m_pPlayData.GetLostPit()[0] != 2 )
		{
			pPitcher = m_pEntryMgr[m_pPlayData.GetLostPit()[0]].GetPitcherData( m_pPlayData.GetLostPit()[1] );
			if( ConditionCheck( pPitcher ) )
			{
				pPitcher.SetLost( pPitcher.GetLost()+1 );
				m_sPitPoint[ Pit_nRst ] = 2;
			}
		}
		// A save needs a candidate whose pitcher index differs from the winner's and whose
		// remaining required outs, decremented by AtOut and AtStrikeOut, have reached 0 or below.
		if( m_pPlayData.GetSavePit()[0] != 2 && m_pPlayData.GetWinPit()[1] != m_pPlayData.GetSavePit()[1] && 
			m_pPlayData.GetSavePit()[2] <= 0 )
		{
			pPitcher = m_pEntryMgr[m_pPlayData.GetSavePit()[0]].GetPitcherData( m_pPlayData.GetSavePit()[1] );
			if( ConditionCheck( pPitcher ) )
			{
				pPitcher.SetSave( pPitcher.GetSave()+1 );
				m_sPitPoint[ Pit_nRst ] = 3;
			}
		}
		return true;
	}
	public boolean	AtBatterIn()
	{
		// Starts a fresh judge buffer for the new batter; the return value reports whether the
		// current pitcher is tracked.
		m_nJudgeCnt = 0;

		return CHECK_PITCHER( );
	}
	public boolean	AtSltBallType()
	{
		m_nJudgeCnt = 0;
		return true;
	}
	public boolean	AtScore()
	{
		PushBatterJudge((byte)14);
		// Charges the run to the defending team's current pitcher for both the inning and the
		// session since entering.
		m_sCurPitStatus[m_pPlayData.GetDefender()][nInningEarnedScore]++;
		m_sCurPitStatus[m_pPlayData.GetDefender()][nSessionEarnedScore]++;

		int nDef = m_pPlayData.GetTotalScore( m_pPlayData.GetDefender() );
		int nAtk = m_pPlayData.GetTotalScore( m_pPlayData.GetAttacker() );
	
		// Late in an 8-inning game, a win candidate whose team no longer leads is cleared and then
		// replaced by the current pitcher of whichever team now leads. For example, a 3-3 tie
		// clears it and assigns no one.
		if( m_pPlayData.Inn() > 4  && m_pPlayData.GetEndInn() == 8 )
		{
			if( m_pPlayData.GetWinPit()[0] != 2 ) 
				if( m_pPlayData.GetTotalScore( m_pPlayData.GetWinPit()[0] ) <= m_pPlayData.GetTotalScore( (byte)(1-m_pPlayData.GetWinPit()[0]) ) ) 
					m_pPlayData.GetWinPit()[0] = 2;
			if( m_pPlayData.GetWinPit()[0] == 2 )
			{
				if( nDef > nAtk )
				{
					m_pPlayData.GetWinPit()[0] = m_pPlayData.GetDefender();
					m_pPlayData.GetWinPit()[1] = (byte)m_pEntryMgr[m_pPlayData.GetDefender()].GetCurPitcherData().GetIdx();
				}
				else if( nAtk > nDef )
				{
					m_pPlayData.GetWinPit()[0] = m_pPlayData.GetAttacker();
					m_pPlayData.GetWinPit()[1] = (byte)m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurPitcherData().GetIdx();
				}
			}
		}

		// The loss candidate is cleared once its team is no longer behind, then reassigned to the
		// trailing team's current pitcher; this check runs in every inning.
		if( m_pPlayData.GetLostPit()[0] != 2 && 
		m_pPlayData.GetTotalScore( m_pPlayData.GetLostPit()[0] ) >= m_pPlayData.GetTotalScore( (byte)(1-m_pPlayData.GetLostPit()[0]) ) ) 
			m_pPlayData.GetLostPit()[0] = 2;
		if( m_pPlayData.GetLostPit()[0] == 2 )
		{
			if( nDef < nAtk )
			{
				m_pPlayData.GetLostPit()[0] = m_pPlayData.GetDefender();
				m_pPlayData.GetLostPit()[1] = (byte)m_pEntryMgr[m_pPlayData.GetDefender()].GetCurPitcherData().GetIdx();
			}
			else if(nAtk < nDef)
			{
				m_pPlayData.GetLostPit()[0] = m_pPlayData.GetAttacker();
				m_pPlayData.GetLostPit()[1] = (byte)m_pEntryMgr[m_pPlayData.GetAttacker()].GetCurPitcherData().GetIdx();
			}
		}
		// A save candidate is dropped as soon as its team stops leading.
		if( m_pPlayData.GetSavePit()[0] != 2 && 
		m_pPlayData.GetTotalScore( m_pPlayData.GetSavePit()[0] ) <= m_pPlayData.GetTotalScore( (byte)(1-m_pPlayData.GetSavePit()[0]) ) ) 
			m_pPlayData.GetSavePit()[0] = 2;
		return true;
	}	
	public boolean	AtPitch()
	{
		m_nJudgeCnt = 0;
		// Snapshots occupied bases before the pitch, ignoring runners already out, for the bRunHit
		// check in ProcJudge.
		m_bPreRunners = new boolean[3];
		for(int i = 0; i < m_pRunnerMgr.RunnerSize(); i++)
		{
			int nCurBase = m_pRunnerMgr.GetOrder(i).runnerData.GetCurBase();
			if(nCurBase >= 1 && nCurBase <= 3)
				m_bPreRunners[nCurBase - 1] = !m_pRunnerMgr.GetOrder(i).runnerData.IsOut();
		}
		return false;
	}
	public boolean	AtJudge()
	{
		return false;
	}
	public boolean	AtHomerun()
	{		
		PushBatterJudge((byte)8);
		return true;
	}
	public boolean	AtHit()
	{		
		PushBatterJudge((byte)6);
		return true;
	}
	public boolean	AtOut()
	{
		// Only batted-ball outs push a judge code; the out is still counted for a tracked pitcher
		// and reduces the save candidate's required outs.
		if( m_pPlayData.IsBatted() )
			PushBatterJudge( (byte)12 );
		
		if( CHECK_PITCHER() )
		{
			m_sPitPoint[ Pit_nOutCount ]++;
			m_pPlayData.GetSavePit()[2]--;
		}
		return true;
	}	
	public boolean	AtStrikeOut()
	{
		PushBatterJudge((byte)5);																				   
		if( CHECK_PITCHER() )
		{
			m_sPitPoint[ Pit_nOutCount ]++;
			m_pPlayData.GetSavePit()[2]--;
		}
		return true;	
	}
	public boolean	AtCatchMiss()
	{
		return false;
	}
	public boolean AtBallBound(int[] pos)
	{
		boolean z;
		// Only for def type 8 on a fair ball: the distance from the ground start point is divided
		// by 220 and capped at 170, then added to the derby record. For example, 22000 adds 100
		// and 44000 adds 170.
		if( m_pPlayData.GetDefType() == 8 && !m_pPlayData.IsFoul() )
		{
			int nDist = CBBGMath.bb_min( CBBGMath.bb_get_distance2D( BBData.POS_DEF_GROUND_START_POINT, pos )/220, 170 );
			m_pPlayData.SetDerbyRecord(m_pPlayData.GetDerbyRecord() + nDist);
			z = true;
		}
		else
			z = false;
		return z;
	}
	public boolean	AtRsvPitChange()
	{
		return true;
	}	
	public boolean	AtPitChange()
	{		
		// A pitching change always voids the save candidate and resets the new pitcher's session
		// and inning run counts for the defending team.
		m_pPlayData.GetSavePit()[0] = 2;
		m_sCurPitStatus[m_pPlayData.GetDefender()] = new int[2];

		// Outs left in regulation are computed as (innings left including this one) times 3 minus
		// current outs; for example, end 8, Inn 8 and 1 out give 2.
		int nRestOutCnt = (m_pPlayData.GetEndInn() - m_pPlayData.Inn() + 1)*3 - m_pPlayData.GetOut();
		int nDef = m_pPlayData.GetTotalScore( m_pPlayData.GetDefender() );
		int nAtk = m_pPlayData.GetTotalScore( m_pPlayData.GetAttacker() );

		int nMustOutCnt =0;

		if( nDef > nAtk )
		{
			boolean bSave = false;
			// These checks run in order and later matches override the required outs. With a lead
			// of 2, one runner and 2 outs left, the 3-out rule fails because fewer than 3 outs
			// remain. The third rule then matches because 2 is within runners plus 2, so 1 out is
			// required.
			if( nDef - nAtk >3 && nRestOutCnt >= 9)
			{
				nMustOutCnt =9;
				bSave = true;
			}
			if( nDef - nAtk <4 && nRestOutCnt >= 3 ) 
			{
				nMustOutCnt =3;
				bSave = true;
			}
			if( nDef <= nAtk+m_pRunnerMgr.RunnerSize()+2 && nRestOutCnt >= 1)
			{
				nMustOutCnt =1;
				bSave = true;
			}

			if( bSave )
			{
				m_pPlayData.GetSavePit()[0] = m_pPlayData.GetDefender();

				m_pPlayData.GetSavePit()[1] = (byte)m_pEntryMgr[m_pPlayData.GetDefender()].GetCurPitcherData().GetIdx();
				m_pPlayData.GetSavePit()[2] = (byte)nMustOutCnt;
			}
		}
		// Records whether the entering tracked pitcher's team led at entry, which selects the
		// relief scoring branch in SetRaiseModePopularity.
		if( CHECK_PITCHER() )
			m_sPitPoint[ Pit_bWinAtEnter ] = (m_pPlayData.GetTotalScore(m_pPlayData.GetDefender()) > m_pPlayData.GetTotalScore(m_pPlayData.GetAttacker())) ? 1 : 0;
		return true;
	}
		
	/**
	 * A nonzero eWho selects the defending team's pitcher and zero selects the attacking team's;
	 * the overload without arguments uses the defender.
	 */
	public int GetPitcherSessionEarnedScore( byte eWho )
	{
		return m_sCurPitStatus[ eWho != 0 ? m_pPlayData.GetDefender() : m_pPlayData.GetAttacker() ][ nSessionEarnedScore  ];
	}
	public int GetPitcherSessionEarnedScore(){return GetPitcherSessionEarnedScore((byte)1);}
	public int GetPitcherInningEarnedScore( byte eWho )
	{
		return m_sCurPitStatus[ eWho != 0 ? m_pPlayData.GetDefender() : m_pPlayData.GetAttacker() ][ nInningEarnedScore  ];
	}
	public int GetPitcherInningEarnedScore(){return GetPitcherInningEarnedScore((byte)1);}
	
	public void SetRaiseModePopularity()
	{
		int nPopularity = 0;
		if(m_pPlayData.GetMode() == 4 || m_pPlayData.GetMode() == 3)
		{
			switch( m_pPlayData.GetMode() )
			{
			case 3:
				{
					// bWin compares the raise team's side, taken from the raise mode's away/home
					// lookup, against the other side.
					byte eWho = m_pRaiseMode.GetAwayHome( m_pRaiseMode.GetTeamIdx() );
					boolean bWin;
					bWin = (m_pPlayData.GetTotalScore( eWho ) > m_pPlayData.GetTotalScore( (byte)(1-eWho) ));

					if( m_pRaiseMode.IsFirstPitcher() )
					{
						// A first pitcher with at least 15 outs scores a runs tier, a strikeout
						// tier and +4 for a win or -2 otherwise, and the mapped value is doubled.
						// For example, 1 run, 5 strikeouts and a win give -1+2+4 = 5, which maps
						// to 3 and becomes 6.
						if( m_sPitPoint[Pit_nOutCount] >= 15 )
						{
							int nPoint = 0;
							
							// The +9 bonus needs 27 outs with no hits and no runs.
							if( m_sPitPoint[Pit_nHitted]==0 && m_sPitPoint[Pit_nEarnedScore]==0 && m_sPitPoint[Pit_nOutCount]==27 )
								nPoint +=9;

							if     ( m_sPitPoint[Pit_nEarnedScore  ] >= 5 )  nPoint -= 5;
							else if( m_sPitPoint[Pit_nEarnedScore  ] >= 4 )  nPoint -= 3;
							else if( m_sPitPoint[Pit_nEarnedScore  ] >= 1 )  nPoint -= 1;
							else											 nPoint++;

							if     ( m_sPitPoint[Pit_nStrikeOut  ] >= 8 )	 nPoint += 5;
							else if( m_sPitPoint[Pit_nStrikeOut  ] >= 6 )	 nPoint += 4;
							else if( m_sPitPoint[Pit_nStrikeOut  ] >= 4 )	 nPoint += 2;
							else if( m_sPitPoint[Pit_nStrikeOut  ] >= 1 )	 nPoint += 1;

							if( bWin ) nPoint += 4;
							else	   nPoint -= 2;

							nPopularity = 2*GetPopurarityFromPoint( nPoint );
						}
						else
						{
							// A short start begins at -1 with no win term; for example, no runs
							// and no strikeouts give 0, which maps to 0.
							int nPoint = -1;
							if     ( m_sPitPoint[Pit_nEarnedScore  ] >= 5 )  nPoint -= 5;
							else if( m_sPitPoint[Pit_nEarnedScore  ] >= 4 )  nPoint -= 3;
							else if( m_sPitPoint[Pit_nEarnedScore  ] >= 1 )  nPoint -= 1;
							else											 nPoint++;

							if     ( m_sPitPoint[Pit_nStrikeOut ] >= 8 )	 nPoint += 5;
							else if( m_sPitPoint[Pit_nStrikeOut ] >= 6 )	 nPoint += 4;
							else if( m_sPitPoint[Pit_nStrikeOut ] >= 4 )	 nPoint += 2;
							else if( m_sPitPoint[Pit_nStrikeOut ] >= 1 )	 nPoint += 1;
							
							nPopularity = 2*GetPopurarityFromPoint( nPoint );
						}
					}
					else
					{
						if( m_sPitPoint[Pit_nOutCount] >= 3 )
						{
							int nPoint = 0;

							// A reliever entering with a lead is judged harder: a loss of the game
							// costs 5.
							if( m_sPitPoint[Pit_bWinAtEnter] != 0 )
							{
								if     ( m_sPitPoint[Pit_nEarnedScore  ] >= 5 )  nPoint -= 5;
								else if( m_sPitPoint[Pit_nEarnedScore  ] >= 4 )  nPoint -= 2;
								else if( m_sPitPoint[Pit_nEarnedScore  ] >= 1 )  nPoint -= 1;
								else											 nPoint++;

								if     ( m_sPitPoint[Pit_nStrikeOut ] >= 6 )	 nPoint += 7;
								else if( m_sPitPoint[Pit_nStrikeOut ] >= 5 )	 nPoint += 4;
								else if( m_sPitPoint[Pit_nStrikeOut ] >= 3 )	 nPoint += 3;
								else if( m_sPitPoint[Pit_nStrikeOut ] >= 1 )	 nPoint += 2;

								if( bWin ) nPoint += 3;
								else	   nPoint -= 5;
							}
							else
							{
								// A reliever entering without a lead gains 5 for a win and loses 2
								// only when the result code is 2.
								if     ( m_sPitPoint[Pit_nEarnedScore  ] >= 5 )  nPoint -= 3;
								else if( m_sPitPoint[Pit_nEarnedScore  ] >= 4 )  nPoint -= 1;
								else if( m_sPitPoint[Pit_nEarnedScore  ] >= 1 )  nPoint += 0;
								else											 nPoint += 2;

								if     ( m_sPitPoint[Pit_nStrikeOut ] >= 6 )	 nPoint += 7;
								else if( m_sPitPoint[Pit_nStrikeOut ] >= 5 )	 nPoint += 4;
								else if( m_sPitPoint[Pit_nStrikeOut ] >= 3 )	 nPoint += 3;
								else if( m_sPitPoint[Pit_nStrikeOut ] >= 1 )	 nPoint += 2;

								if( bWin ) nPoint += 5;
								else if( m_sPitPoint[Pit_nRst ] == 2 ) nPoint -= 2;
								else	   nPoint += 0;
							}

							nPopularity = GetPopurarityFromPoint( nPoint );
						}
						else
						{
							// A reliever with under 3 outs gets -1, or 0 when GetColdInn() equals
							// the current inning.
							nPopularity = -1;
							if( m_pPlayData.GetColdInn() == m_pPlayData.Inn() )
								nPopularity = 0;
						}					
					}
				}
				break;
			case 4:
				// More than one strikeout costs a point before the tiers are applied; this changes
				// Bat_nPoint itself, so it must run only once per game.
				if( m_sBatPoint[Bat_nStrikeOut] > 1 )
					m_sBatPoint[Bat_nPoint]--;

				// Having all four hit types gives the top value regardless of points; otherwise
				// Bat_nPoint above 10 gives 6, 8 to 10 gives 5, and so on down to -2 for negative
				// points.
				if( m_sBatPoint[Bat_naHit0]!=0 && m_sBatPoint[Bat_naHit1]!=0 && m_sBatPoint[Bat_naHit2]!=0 && m_sBatPoint[Bat_naHit3]!=0 ) nPopularity = 6;
				else if( m_sBatPoint[Bat_nPoint] > 10 )				 nPopularity = 6;
				else if( m_sBatPoint[Bat_nPoint] >= 8 )				 nPopularity = 5;
				else if( m_sBatPoint[Bat_nPoint] >= 6 )				 nPopularity = 4;
				else if( m_sBatPoint[Bat_nPoint] >= 4 )				 nPopularity = 3;
				else if( m_sBatPoint[Bat_nPoint] == 3 )				 nPopularity = 2;
				else if( m_sBatPoint[Bat_nPoint] == 2 )				 nPopularity = 1;
				else if( m_sBatPoint[Bat_nPoint] == 1 )				 nPopularity = 0;
				else if( m_sBatPoint[Bat_nPoint] == 0 )				 nPopularity =-1;
				else if( m_sBatPoint[Bat_nPoint] <=-1 )				 nPopularity =-2;
				break;
			}
			// The gain is stored on its own and also added to the running popularity.
			m_pRaiseMode.SetAddPopularity( nPopularity );
			m_pRaiseMode.SetPopularity( m_pRaiseMode.GetPopularity(false) + nPopularity );
		}
	}
	/**
	 * nHit carries the credited bases, or -1 when no hit was credited, rather than a hit count.
	 */
	public void CheckRaiseBatterPoint( int nOut, int nStrikeOut, int nHit, int nScore, int nHomerun )
	{
		// Homerun points grow with runs, from +3 for one run to +6 for four; a homerun when
		// IsGameOver() reports true instead sets Bat_bGoodBye and adds 5. Every homerun extends
		// the streak counter and the longest streak.
		if( nHomerun > 0 )
		{
			if( !m_pPlayData.IsGameOver() )
			{
				switch( nScore )
				{
				case 1: m_sBatPoint[Bat_nPoint]+=3; break;
				case 2: m_sBatPoint[Bat_nPoint]+=4; break;
				case 3: m_sBatPoint[Bat_nPoint]+=5; break;
				case 4: m_sBatPoint[Bat_nPoint]+=6; break;
				}
			}
			else
			{
				m_sBatPoint[Bat_bGoodBye] = 1;
				m_sBatPoint[Bat_nPoint]+=5;
			}
			
			m_sBatPoint[Bat_nSeries]++;
			m_sBatPoint[Bat_nMaxSeries] = CBBGMath.bb_max( m_sBatPoint[Bat_nSeries], m_sBatPoint[Bat_nMaxSeries] );
		}
		else
		{			
			// Without a homerun, runs scoring at game over add 4. Otherwise one run adds 1 and two
			// or three runs add 2, plus one point per credited base up to 3. For example, a double
			// driving in one run adds 3, and no hit with two or more outs costs 1.
			if( m_pPlayData.IsGameOver() && nScore > 0 )
			{
				m_sBatPoint[Bat_nPoint]+=4;
			}
			else
			{
				switch( nScore )
				{
				case 1: m_sBatPoint[Bat_nPoint]+=1; break;
				case 2: 
				case 3: m_sBatPoint[Bat_nPoint]+=2; break;
				}
				
				if( nHit > -1 )
				{
					switch( nHit )
					{
					case 1: m_sBatPoint[Bat_nPoint]+=1; break;
					case 2: m_sBatPoint[Bat_nPoint]+=2; break;
					case 3: m_sBatPoint[Bat_nPoint]+=3; break;
					}

				}
	
				else if( nOut >= 2 )
 					m_sBatPoint[Bat_nPoint]-=1;
			}

			// Any play without a homerun ends the homerun streak.
			m_sBatPoint[Bat_nSeries] = 0;
		}
	}

}
