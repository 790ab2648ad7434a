/*
 * Works out the next game state number after the scoreboard, a pitch judgement, a batted ball, the
 * end of a defence and a simulation. It reads the shared play data and, on some paths, has the
 * statistics manager record the judgement or a mission and asks the simulator whether to switch
 * over. The setters must run before any NextState or Is/Can method, because those use m_pPlayData,
 * m_pStatisticsMgr and m_pSim without null checks. The remaining predicates use the mode, the
 * defence type and the AI flags to say which parts of play run automatically, are accumulated or
 * are allowed.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;

public class CBBGFlowMgr extends CBBGEvt
{
	CBBGEvt             m_pEvt;
	CBBGPlayData        m_pPlayData;
	CBBGStatisticsMgr   m_pStatisticsMgr;
	CSimulation         m_pSim;
	
	public CBBGFlowMgr()
	{
		
	}
	/**
	 * Stores the game run in the inherited gamerun field; the no-argument constructor leaves it
	 * unset.
	 */
	public CBBGFlowMgr(CBBGGameRun _gamerun)
	{
		gamerun = _gamerun;
	}
	public void SetPlayData(CBBGPlayData pData)            { m_pPlayData = pData;    }
	public void SetStatisticMgr(CBBGStatisticsMgr pStatisticsMgr)  { m_pStatisticsMgr = pStatisticsMgr; }
	public void SetSimulator(CSimulation pSim)             { m_pSim = pSim; }
	public void SetEvt(CBBGEvt pEvt)                { m_pEvt = pEvt;    }
	
	/**
	 * A game over returns 25, and in modes 5 and 6 the mission is processed before returning;
	 * otherwise the result is 13.
	 */
	public int NextStateAtScoreBoard()
	{
		byte nMode = m_pPlayData.GetMode();
		if(m_pPlayData.IsGameOver()) {
			if( nMode == 6 || nMode == 5 )
			{
				m_pStatisticsMgr.ProcMission(nMode); 
			}
			return 25;
		}
		else
		{
			return 13;
		}
	}
	/**
	 * Checks run in a fixed order: game over, then mode 7, then three outs, then the judge value.
	 * The first match decides, so a game over in mode 7 skips all the derby bookkeeping.
	 */
	public int NextStateAtPitchJudge()
	{
		byte nMode = m_pPlayData.GetMode();
		int nRet;
		
		if(m_pPlayData.IsGameOver())
		{
			nRet=24;
			m_pStatisticsMgr.ProcJudge();
		}
		else if( m_pPlayData.GetMode() == 7)
		{	
			// True while more than one chance is left. With 3 left the test sees 2 > 0 and the
			// count drops to 2; with 1 left it is false, and the bonus or end branch runs.
			boolean bDerbyContinued =( m_pPlayData.GetDerbyTheRestChance() - 1 ) > 0 ? true : false;

			// Points from a running combo are added to the total and the combo is reset before the
			// combo flag is re-armed from this pitch's homerun flag. The homerun flag is then
			// cleared so the next pitch starts fresh.
			if(m_pPlayData.IsDerbyCombo() )
			{
				m_pPlayData.SetDerbyTotalComboPoint( m_pPlayData.GetDerbyTotalComboPoint() + m_pPlayData.GetDerbyComboPoint() );
				m_pPlayData.SetDerbyCombo(0);
			}
			m_pPlayData.SetDerbyCombo(m_pPlayData.IsDerbyHomerun());

			m_pPlayData.SetDerbyHomerun(false);

			if(bDerbyContinued)
			{
				m_pPlayData.SetDerbyTheRestChance(m_pPlayData.GetDerbyTheRestChance() -  1 );
				// The current level indexes THE_DISTANCE_FOR_SUPER, so each level-up raises the
				// record needed next time; reaching it returns 13 instead of 15.
				if( m_pPlayData.GetDerbyRecord() >= BBData.THE_DISTANCE_FOR_SUPER[m_pPlayData.GetDerbyLv()] )
				{
					m_pPlayData.SetDerbyLv(m_pPlayData.GetDerbyLv() + 1);
					nRet=13;
				}
				else
				{
					nRet=15;
				}
			}
		
			else if(m_pPlayData.GetDerbyComboMax() > 0 && m_pPlayData.IsBonusDerby() == false)
			{
				m_pPlayData.SetDerbyCombo(false);
				m_pPlayData.SetBonusDerby(true);
				m_pPlayData.SetDerbyTheRestChance(m_pPlayData.GetDerbyComboMax());
				nRet=13;
				
			}
			else
			{
				nRet=26;
			}
		}
		else
		{
			if(m_pPlayData.GetOut() >= 3 )
			{
				nRet=24;
				m_pStatisticsMgr.ProcJudge();
				
				if( nMode == 5)
				{
					// In mode 5 a true mission result replaces 24 with 25.
					if(m_pStatisticsMgr.ProcMission(nMode) == true )
					{
						nRet=25;
					}
				}
			}
			else
			{
				// Judges 3 and 4 return 23 without recording anything. Judges 5 and 12 record and
				// may become 31 if the simulator agrees; the mission check runs after that, so in
				// mode 5 a 25 overrides a 31.
				switch(m_pPlayData.GetJudge())
				{
					case 3:
					case 4:
					{
						nRet = 23;
						break;
					}
					case 5:
					case 12:
						nRet=13;
						m_pStatisticsMgr.ProcJudge();
						if( m_pSim.ToSimulation() == true)
						{
							nRet=31;
						}
						if( nMode == 5 )
						{
							if(m_pStatisticsMgr.ProcMission(nMode) == true )
							{
								nRet=25;
							}
						}
						
						break;
					default:
						nRet=15;
						break;
				}
			}
		}
			
		return nRet;
	}
	public int NextStateAtBattingBall()
	{
		int i;
		i = 23;
		return i;
	}
	/**
	 * Uses the same order as the pitch judgement. Here the derby branch counts combos, and the
	 * later branches test judge 11, a foul and the defence type.
	 */
	public int NextStateAtDefenseEnd()
	{
		int nMode = m_pPlayData.GetMode();
		int nRet;


		if( m_pPlayData.IsGameOver() )
		{
			nRet=24;
			m_pStatisticsMgr.ProcJudge();
		}

		else if( nMode == 7)
		{
			if(m_pPlayData.IsHomerun())
				GOMedia.SOUND_STOP();
			boolean bDerbyContinued = ( m_pPlayData.GetDerbyTheRestChance() - 1 ) > 0 ? true : false;

			// While a combo runs, a derby homerun increments it. The combo's points are banked and
			// it is reset when the chances run out or the ball was not a derby homerun. Example: a
			// homerun with 3 chances left keeps the combo going; with 1 chance left it counts and
			// then banks.
			if(m_pPlayData.IsDerbyCombo() )
			{
				if(m_pPlayData.IsDerbyHomerun())
					m_pPlayData.SetDerbyCombo(m_pPlayData.GetDerbyCombo() + 1);

				if(bDerbyContinued == false || m_pPlayData.IsDerbyHomerun() == false )
				{
					m_pPlayData.SetDerbyTotalComboPoint(m_pPlayData.GetDerbyTotalComboPoint() + m_pPlayData.GetDerbyComboPoint() );
					m_pPlayData.SetDerbyCombo(0);
				}
			}
			m_pPlayData.SetDerbyCombo(m_pPlayData.IsDerbyHomerun());

			m_pPlayData.SetDerbyHomerun(false);

			if(bDerbyContinued)
			{
				m_pPlayData.SetDerbyTheRestChance(m_pPlayData.GetDerbyTheRestChance() -   1);
				if(m_pPlayData.GetDerbyRecord() >= BBData.THE_DISTANCE_FOR_SUPER[m_pPlayData.GetDerbyLv()] )
				{
					m_pPlayData.SetDerbyLv(m_pPlayData.GetDerbyLv() + 1);
					nRet=13;
				}
				else
				{
					nRet=15;
				}
			}
			else if(m_pPlayData.GetDerbyComboMax() > 0 && m_pPlayData.IsBonusDerby() == false )
			{
				m_pPlayData.SetDerbyCombo(false);
				m_pPlayData.SetBonusDerby(true);
				m_pPlayData.SetDerbyTheRestChance( m_pPlayData.GetDerbyComboMax() );
				nRet=13;
				
			}
			else
			{
				nRet=26;
			}
		}
		else if( m_pPlayData.GetOut() >= 3 )
		{
			nRet=24;
			m_pStatisticsMgr.ProcJudge();
		}
		else if(m_pPlayData.GetJudge() == 11 )
		{
			nRet=13;
			m_pStatisticsMgr.ProcJudge();
			if( m_pSim.ToSimulation() == true)
			{
				nRet=31;
			}
		}
		else if(m_pPlayData.IsFoul())
		{
			nRet=15;
		}
		else if( m_pPlayData.GetDefType() == 4 || m_pPlayData.GetDefType() == 5 )
		{
			if( m_pPlayData.GetPitchJudge() == 5 && m_pPlayData.GetDefType() == 5 )
			{
				nRet=13;
				m_pStatisticsMgr.ProcJudge();
			}
			else
			{
				
				nRet=15;
			}
		}
		else if(  m_pPlayData.GetDefType() == 9 )
		{
			if(m_pPlayData.GetStrike() >= 3)
			{
				nRet=13;
				m_pStatisticsMgr.ProcJudge();
				
				if( m_pSim.ToSimulation() == true)
				{
					nRet=31;
				}
				byte mode=m_pPlayData.GetMode(); 
				if( mode == 5)
				{
					if(m_pStatisticsMgr.ProcMission(mode) == true)
						nRet=25;
				}
			}
			else
			{
				nRet=15;
			}
		}
		else
		{
			// Every remaining case records the judgement, becomes 31 if the simulator accepts, and
			// in mode 5 becomes 25 on a mission result.
			nRet=13;
			m_pStatisticsMgr.ProcJudge();
			if(m_pSim.ToSimulation() == true)
			{
				nRet=31;
			}
			byte mode=m_pPlayData.GetMode(); 
			if( mode == 5)
			{
				if(m_pStatisticsMgr.ProcMission(mode) == true)
					nRet=25;
			}
		
		}
			
		return nRet;
		
	}
	
	public int NextStateAtSimulation()
	{
		int i;
		i = 24;
		return i;
	}
	
	/**
	 * Ignores its argument and always returns 0.
	 */
	@Override
	public int DoEvent( BBEvtData data )
	{
		if( m_pPlayData.GetMode() != 6 )
		{
		}
		
		return 0;
	}
	
	/**
	 * Returns false only for defence type 8.
	 */
	public boolean IsRunnerProcEnable()
	{
		boolean bRet = true;
		int nType = m_pPlayData.GetDefType();
		switch( nType )
		{
			case 8 :       
				bRet = false;
				break;
				
			default :
				break;
		}
		return bRet;
	}
	
	/**
	 * Returns false for defence types 2, 3, 7 and 8.
	 */
	public boolean IsDefenseProcEnable()
	{
		boolean bRet = true;
		int nType = m_pPlayData.GetDefType();
		switch( nType )
		{
			case 2:
			case 3:
			case 7 :
			case 8 :
				bRet = false;
				break;
		
			default :
				break;
		}
		
		return bRet;
	}
	
	/**
	 * With AI attack on, every position is automatic. Without it, only positions 0 and 1 are;
	 * position 2 and unknown positions fall back to the AI flag, which is false.
	 */
	public boolean IsAIRunnerProc(int nPos)
	{
		boolean bRet;
		boolean bAIRun = m_pPlayData.IsAIAttack();
		boolean bAutoRunnerPlay = false;
			
		switch( nPos )
		{
		case 0: bAutoRunnerPlay = true;
		        break;
	    case 1: bAutoRunnerPlay = true;
	            break;
	    case 2: bAutoRunnerPlay = false;
	            break;
        default:
            
        break; 
		}
			
		bRet = bAIRun || bAutoRunnerPlay;
		return bRet;
	}
	
	
	/**
	 * Without AI defence, only position 0 is handled automatically.
	 */
	public boolean IsAIDefenderProc(int nPos)
	{
		boolean bRet;
		boolean bAIDef = m_pPlayData.IsAIDefense();
		boolean bAutoDefense = false;
		
		switch( nPos )
		{
			case 0: bAutoDefense = true;
					break;
					
			case 1: bAutoDefense = false;
				break;
					
			case 2: bAutoDefense = false;
					break;
					
			default:
				break;
					
		}  
		
		
		bRet = bAIDef || bAutoDefense;
		
		return bRet;
	}
	
	public boolean IsAIPitcherProc()
	{
		boolean bRet;
		boolean bAIDef = m_pPlayData.IsAIDefense();
		
		bRet = bAIDef;
		return bRet;
	}
	
	public boolean IsAIBatterProc()
	{
		boolean bRet;
		
		boolean bAIAtt  = m_pPlayData.IsAIAttack();
		
		bRet = bAIAtt;
		return bRet;
	}
	
	//////////////////////////스코어 누적 ////////////////////////
	public boolean IsAccumScore()
	{
		return true;
	}
	
	/**
	 * The strike/ball/out count is not accumulated in mode 7.
	 */
	public boolean IsAccumSBO()
	{
		boolean bHRDerby = (m_pPlayData.GetMode() == 7) ? true : false;
		return !bHRDerby ;
	}
	
	public boolean IsAccumBallDist()
	{
		return true; //count up(ball dist)
	}
	
	public boolean IsAccumPlayerData()
	{
		return true;
	}
	
	
	/**
	 * Mode 7 never moves on to the next batter.
	 */
	public boolean CanNextBatter()
	{
		boolean bRet = true;
		int nMode = m_pPlayData.GetMode();
		
		switch( nMode )
		{
			case 7 :
				bRet = false;
				break;
				
			default :
				break;
		}
		
		return bRet;
	}
	
	public boolean CanChangeBatter()
	{
		boolean bAI = m_pPlayData.IsAIAttack();
		return bAI;
	}
	
	public boolean CanChangePitcher()
	{
		boolean bAI = m_pPlayData.IsAIDefense();
		return bAI;
	}

	/**
	 * True for defence types 1, 4, 5 and 9; those cases run on into default's break.
	 */
	public boolean CanStealRunner()
	{
		boolean bRet = false;
		byte eType = m_pPlayData.GetDefType();
		
		switch( eType )
		{
			case 1 :
			case 4  : 
			case 5 :
			case 9:
				bRet = true;
			default :
				break;
		}
		return bRet;
	}
	
	public boolean CanRunDownPlay()
	{
		boolean bRet;
		bRet = true;
		return bRet;
	}
}
