package com.rentevo.bs09lite;

public class CBBGAIMgr extends CBBObject{

	/**
	 * The setters below supply these collaborators and nothing here creates them, so every setter
	 * must run before any DoAI method dereferences these fields.
	 */
	CBBGRunnerMgr m_pRunnerMgr;
	CBBGDefense m_pDefense;
	CBBGPlayData m_pPlayData;
	CBBGBallMovable m_pBall;
	
	/**
	 * Only DoAIThrow writes these two fields, and DoAIDefender reads them through the getters, so
	 * they describe the latest throw decision.
	 */
	boolean m_bIgnoreBaseTagging;
	int m_nOutableBase;
	
	public CBBGAIMgr(){
		Initialize();
	}
	
	@Override
	public void Initialize() {		
	}

	@Override
	public void ReleaseObj() {		
	}
	
	public boolean GetIgnoreBaseTagging(){
		return m_bIgnoreBaseTagging;
	}
	
	public int GetOutableBase(){
		return m_nOutableBase;
	}

	public void SetRunnerMgr( CBBGRunnerMgr pMgr ){
		m_pRunnerMgr = pMgr;
	}
	
	public void SetDefenseMgr( CBBGDefense pMgr ){
		m_pDefense = pMgr;
	}	
	
	public void SetPlayData( CBBGPlayData pData ){
		m_pPlayData = pData;
	}
	
	public void SetBall( CBBGBallMovable pBall ){
		m_pBall = pBall;
	}
	
	/**
	 * These overloads take the difficulty from the play data, so m_pPlayData must already be set.
	 */
	int DoAIPitcher(){
		return DoAIPitcher( GetDefaultDifficult() );
	}
	
	int DoAIBatter(){
		return DoAIBatter( GetDefaultDifficult() );
	}
	
	int DoAIRunner(){
		return DoAIRunner( GetDefaultDifficult() );
	}
	
	int DoAIDefender(){
		return DoAIDefender( GetDefaultDifficult() );
	}
	
	int DoAIStealRunner(){
		return DoAIStealRunner( GetDefaultDifficult() );
	}

	int DoAIRunnerSliding(){
		return DoAIRunnerSliding( GetDefaultDifficult() );
	}
	
	byte GetDefaultDifficult(){
		return m_pPlayData.GetDiff();
	}
	
	public int DoAIPitcher( byte nDifficult )
	{
		return 0;
	}
	
	public int DoAIBatter( byte nDifficult )
	{
		return 0;
	}
	
	public int DoAIRunner( byte nDifficult )
	{	
		int i;
		// Frames left until the ball is caught, clamped at 0. For example, a reserved catch frame
		// of 30 with the ball at index 24 gives 6, and with the ball at 35 gives 0.
		int nCatchRemain = CBBGMath.bb_max( 0, m_pDefense.GetRsvCatchFrame()-(int)m_pBall.GetPosIdx() );
		CBBGDefenderMovable pMainDef = m_pDefense.GetMainDefender();
		
		// Runners are visited from the last order index down to 0. The caught-fly branch returns
		// at once, so runners not yet visited are left where they are.
		for(i=m_pRunnerMgr.RunnerSize()-1; i>=0; i--)
		{
			boolean bRun = false;
			CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder( i );
			
			int nDefType = m_pDefense.GetDefenseType();
			
			//Require next base
			if( m_pDefense.IsHomerun() ){								//Homerun
				bRun = true;
			}
			
			// Defense type 7 keeps sending a runner until it stands two bases past its starting
			// base. Starting at 1, a runner on 2 runs and a runner on 3 does not.
			if( nDefType == 7 ){
				int nCurBase = pRun.runnerData.GetCurBase();
				int nInitBase = pRun.runnerData.GetInitBase();
				
				if( nCurBase < nInitBase + 2 ){
					bRun = true;
				}
			}else if( (m_pDefense.IsRsvFlyOut() && !m_pDefense.IsBound()) ||
					nDefType == 2 ||
					nDefType == 3 ||
					nDefType == 8 ){//Catched fly
				return 0;
			}else{
			
				int nCurBase = pRun.runnerData.GetCurBase();
				// The modulo wraps base 3 to 0, so a runner leaving third is checked against home.
				int nNextBase = (nCurBase+1)%4;
				int nThrowRemain = pMainDef.GetThrowFrame( BBData.POS3D_GROUND_BASE[nNextBase] );
				
				// While the main defender is still moving, the throw time is measured from its
				// destination instead of its current spot.
				if( !pMainDef.IsArrive() ){
					nThrowRemain = pMainDef.GetThrowFrame(	pMainDef.GetDestPosition(), 
															BBData.POS3D_GROUND_BASE[nNextBase] );
				}
				
				int nDelayThrow = pMainDef.GetThrowDelay();
				int nTotalRemain = nCatchRemain+nThrowRemain+nDelayThrow;
				
				int nMoveNextFrame = pRun.GetFrameMoveToNext() + 1;
				
				// The runner advances only if catch, throw and delay together take longer than its
				// run. For example, 6+12+3=21 beats a run of 19+1=20. For the AI attack, a random
				// offset from bb_rand(-2,1) shifts that total.
				if( nTotalRemain + (m_pPlayData.IsAIAttack() ? CBBGMath.bb_rand(-2, 1) : 0) > nMoveNextFrame &&
					m_pRunnerMgr.CanMoveNextBase( i ) )
				{
					bRun = true;
				}
			}
			
			// bRun from the home run check survives the branches below, because they only ever set
			// it to true.
			if( bRun ){
				pRun.MoveToBase( pRun.runnerData.GetNextBase() );
			}
		}
		
		return 0;
	}
	
	public int DoAIDefender( byte nDifficult )
	{
		int i;
		CBBGDefenderMovable pMainDef = m_pDefense.GetMainDefender();
		
		// The defender acts only when all of these hold: it exists, can start its next motion,
		// holds the ball and is throwing, and its DefApp value is not 8.
		if( pMainDef == null ||
			!pMainDef.CanNextMotion() || 
			!pMainDef.HasBall() ||
			pMainDef.defenderData.GetDefApp() == 8 ||
			!pMainDef.IsThrow() )
		{
			return 0;
		}
		
		// DoAIThrow refreshes m_bIgnoreBaseTagging and m_nOutableBase, so the getters below read
		// values from this same decision.
		int nThrowEndBase = DoAIThrow( m_pPlayData.GetOut() );

		if( nThrowEndBase != -1 )
		{
			CBBGRunnerMovable pRunner;
			
			if( !GetIgnoreBaseTagging() )
			{
				// A runner on a forced return who is not out, whom the main defender can beat to
				// the force base, and whose force base is past the outable base or is home, is
				// tagged by running there. The throw is then skipped.
				for(i=0; i<m_pRunnerMgr.RunnerSize(); i++)
				{
					pRunner = m_pRunnerMgr.GetOrder( i );
					
					if( pRunner.runnerData.IsForceReturn() &&
						!pRunner.runnerData.IsOut() &&
						m_pDefense.GetMainDefender().GetMoveFrame( BBData.POS3D_GROUND_BASE[pRunner.runnerData.GetForceBase()] ) < 
						pRunner.GetMoveFrame( BBData.POS3D_GROUND_BASE[pRunner.runnerData.GetForceBase()] ) &&
						( pRunner.runnerData.GetForceBase() > GetOutableBase() ||
						  pRunner.runnerData.GetForceBase() == 0 ) )
					{
						m_pDefense.GetMainDefender().defenderData.SetDefApp( 6 );
						m_pDefense.GetMainDefender().MoveToBase( (byte) pRunner.runnerData.GetForceBase() );
						return 0;
					}
				}
			}
			m_pDefense.ThrowToBase( (byte) nThrowEndBase );
			m_pDefense.ResetThrowData();
		}
		else
		{
			// With no throw target, DefApp is reset to 0.
			pMainDef.defenderData.SetDefApp(0);
		}
		
		return 0;
	}
	
	public int DoAIStealRunner( byte nDiff )
	{		
		return 0;
	}
	
	public int DoAIRunnerSliding( byte nDiff )
	{
		int i, nCount = 0;
		
		final int DEFAULT_TOLER_FRAME = 10;
		final int DEFAULT_RUNNER_PRE_SLIDE_FRAME = 6;
		
		// Slides are considered only while the ball is still in flight; otherwise 0 is returned.
		if( !m_pBall.IsArrive() ){
			int []data = m_pDefense.GetThrowData();
			int nCur = (int)m_pBall.GetPosIdx();
			// Entry 4 of the throw data serves as the ball's receive frame, and entry 6 as the
			// target base, where -1 means none.
			int nBallRcvRemain = data[4] - nCur;

			int szRun = m_pRunnerMgr.RunnerSize();
			for( i=0; i<szRun; i++ ){						
				CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder( i );
				
				int nTargetBase = (int) data[6];
				
				if( nTargetBase == -1 ||
					pRun.runnerData.GetFaceBase() != nTargetBase){
					
					continue;
				}
				
				int nRunnerRemain = pRun.GetRemainFrame();
				int diff = CBBGMath.bb_abs( nRunnerRemain - nBallRcvRemain );

				// A runner slides when its arrival is within 10 frames of the ball's arrival, it
				// is at most 6 frames out, and it is not already sliding. For example, runner 5
				// and ball 12 give a gap of 7, so it slides. Only successful slides are counted.
				if( diff < DEFAULT_TOLER_FRAME &&
					nRunnerRemain <= DEFAULT_RUNNER_PRE_SLIDE_FRAME &&
					!pRun.IsSliding() )
				{
					if( m_pRunnerMgr.RunnerSliding( pRun ) ){
						nCount++;
					}
				}
			}
		}
		
		return nCount;
	}
	
	public int DoAIThrow( int nOut )
	{		
		// The weight tiers are spaced so a higher tier outranks any sum of the lower ones: home
		// out, then home check, out, confirm, check, and base weights up to 4000.
		final int HOME_OUT_WEIGHT = 10000000;
		final int HOME_CHECK_WEIGHT = 1000000;
		final int OUT_WEIGHT = 100000;
		final int CONFIRM_WEIGHT = 20000;
		final int CHECK_WEIGHT = 10000;		
		// Index 0 is home and weighs most; after it, third outranks second, which outranks first.
		final int BASE_WEIGHTS[] = {4000, 1000, 2000, 3000};		
		
		final int BASIC_VALUE = 500;
		final int REGISTANCE_DIST_RATE = 20;
		
		int i, j, k;
		int nMainDef = m_pDefense.GetMainDefenderIdx(), nBaseDef;
		CBBGDefenderMovable pMainDef = m_pDefense.GetMainDefender(), pBaseDef;
		boolean bInfield = (nMainDef <= 5) ? true : false;
		int szRunner = m_pRunnerMgr.NoOutRunnerSize();

		BBThrowAIBaseData dataBase[] = new BBThrowAIBaseData[4];		
		for( i=0; i<4; i++ ) dataBase[i] = new BBThrowAIBaseData();
		
		boolean bIgnoreWeightData = false;
		
		// No runner on base and the ball is in the infield: no throw
		if( szRunner == 0 && bInfield ){
			return -1;
		}
		
		int nMaxRunnerIdx = -1;
		for( i=0; i<m_pRunnerMgr.RunnerSize(); i++ ){
			CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder( i );
			
			// Runner data is stored under its facing base modulo 4, so a runner facing 4 is filed
			// under home. Bases with no runner keep nRemainFrame at 0, and runners that are out
			// set it to -1.
			BBThrowAIBaseData rBase = dataBase[ pRun.runnerData.GetFaceBase()%4 ];
			rBase.nRemainFrame = -1;
						
			if( pRun.runnerData.IsOut() || pRun == null ){
				continue;
			}		

			rBase.nRemainFrame = pRun.GetRemainFrame();
			rBase.bForceReturn = pRun.runnerData.IsForceReturn();
			rBase.bForceRun = m_pDefense.IsForceRun( i );
			
			nMaxRunnerIdx = i;
		}	
		
		if( nMaxRunnerIdx != -1 ){
			CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder( nMaxRunnerIdx );
			int nCheckBase;
			
			if( pRun.GetMovePercent() > REGISTANCE_DIST_RATE ){
				nCheckBase = pRun.runnerData.GetFaceBase();
			}else{
				nCheckBase = pRun.runnerData.GetCurBase();
			}			
		}
		
		// nCloseBase becomes the base with the quickest direct throw, read from entry 5. It is the
		// fallback target if no score beats the starting value.
		int nCloseBase = 0;
		int nMinFrameCloseBase = 1000;

		for( i=0; i<4; i++ ){
			BBThrowAIBaseData rThrow = dataBase[ i ];
			nBaseDef = m_pDefense.GetBaseCover( i );
			
			// An uncovered base is given a 100-frame receive time.
			if( nBaseDef == -1 ){
				rThrow.nMainRcvFrame = 100;
				continue; 
			}
			
			pBaseDef = m_pDefense.GetDefender( nBaseDef );
			
			int nMainThrowFrm = m_pDefense.GetThrowFrame( (byte) nMainDef, (byte) nBaseDef )[5];
			int nBaseDefRcvFrm = pBaseDef.GetRemainFrame();
			int nMainTagFrm = pMainDef.GetMoveFrame( BBData.POS3D_GROUND_BASE[i] );

			// The ball reaches base i either by the main defender carrying it or by a throw that
			// lands no earlier than the cover arrives. For example, a carry of 40, a throw of 15
			// and a cover of 20 give min(40, 20) = 20.
			rThrow.nMainRcvFrame = CBBGMath.bb_min( nMainTagFrm, CBBGMath.bb_max(nMainThrowFrm, nBaseDefRcvFrm) );
			
			if( nMainThrowFrm < nMinFrameCloseBase ){
				nMinFrameCloseBase = nMainThrowFrm;
				nCloseBase = i;
			}
			
			// This is the relay time from base i's cover to base j's cover, read from entry 4, or
			// 100 frames when base j is uncovered.
			for( j=0; j<4; j++ ){
				if( j == i ) continue;
				
				int nOtherBaseDef = m_pDefense.GetBaseCover( j );
				
				if( nOtherBaseDef == -1 ){
					rThrow.nEachRvcFrame[ j ] = 100;
				}else{
					int nEachRcvFrm = m_pDefense.GetThrowFrame( (byte) nBaseDef, (byte) nOtherBaseDef )[4];
					rThrow.nEachRvcFrame[ j ] = nEachRcvFrm;
				}
			}
		}
		
		for( i=0; i<4; i++ ){
			BBThrowAIBaseData rBase = dataBase[i];
			
			// A positive margin means the runner still needs more frames than the ball, so an out
			// is possible. For example, 25 - 20 = 5.
			int nFirstResult = rBase.nRemainFrame - rBase.nMainRcvFrame;
			int nFirstGraph = 0, nFirstOut = 0;
			int nFirstWeight = 0;
			boolean []bForceRunCopy = new boolean[4];
			for(k=0;k<4;k++) bForceRunCopy[k] =  dataBase[k].bForceRun;
			
			// The empty branch leaves the first throw's graph, out and weight at 0.
			if( nFirstResult < 0 || rBase.nRemainFrame == 0 ){
			}else{
				nFirstWeight = BASE_WEIGHTS[i];
				
				// A forced runner is scored as an out. Force flags from base i onward through home
				// are cleared in the copy, so the second throw does not count them again. For i=2
				// this clears bases 2, 3 and 0.
				if( bForceRunCopy[i] || rBase.bForceReturn ){
					nFirstOut = 1;
					nFirstGraph = OUT_WEIGHT + nFirstResult;
					nFirstWeight += (i == 0) ? HOME_OUT_WEIGHT : 0;
					for( j=(i==0 ? 4 : i); j<=4; j++ )	bForceRunCopy[j%4] = false;
				}else{
					nFirstWeight += (i == 0) ? HOME_CHECK_WEIGHT : 0;
					nFirstGraph = CHECK_WEIGHT;
				}
			}
			
			int nMainDefBase = m_pDefense.GetBaseByPosition( pMainDef.GetCurPosition() );
			boolean bCheckConfirmWeight = false;
			boolean bFaceToThis = false;

			for(k=0; k<m_pRunnerMgr.RunnerSize(); k++){
				if( m_pRunnerMgr.GetOrder(k) == null )
					continue;
				
				bFaceToThis |= (m_pRunnerMgr.GetOrder(k).GetDestOnBase() == nMainDefBase );

			}
			// The confirm bonus applies when the main defender stands on no base and is not
			// defender 0.
			bCheckConfirmWeight |= ( nMainDefBase == -1  && nMainDef != 0 );
			
			// A live runner heading to this base, with home checked as 4, raises the graph to at
			// least CONFIRM plus the base number when the bonus applies, and adds CHECK while it
			// is still running.
			for(k=0; k<m_pRunnerMgr.RunnerSize(); k++){
				if( m_pRunnerMgr.GetOrder(k).runnerData.GetFaceBase() == (i == 0 ? 4 : i) && 
					!m_pRunnerMgr.GetOrder(k).runnerData.IsOut() ){
					if( bCheckConfirmWeight )
						nFirstGraph = CBBGMath.bb_max( nFirstGraph, CONFIRM_WEIGHT + (i == 0 ? 4 : i));
					if( !m_pRunnerMgr.GetOrder(k).IsArrive())
						nFirstGraph += CHECK_WEIGHT;
				}
			}

			for( j=0; j<4; j++ ){
				BBThrowAIBaseData rNextThrow = dataBase[j];
				
				int nSecondGraph = 0, nSecondOut = 0, nSecondResult = 0;
				int nSecondWeight = 0;
				
				// The second throw's margin compares the runner at base j with the time the ball
				// reaches base i and is then relayed to base j.
				nSecondResult = rNextThrow.nRemainFrame - (rBase.nMainRcvFrame + rBase.nEachRvcFrame[j]);

				if( i == j || nSecondResult <= 0 ){
					nSecondWeight = 0;
				}else{
					nSecondWeight = BASE_WEIGHTS[j];
					
					if( bForceRunCopy[j] || rNextThrow.bForceReturn ){
						nSecondOut = 1;
						nSecondGraph = OUT_WEIGHT + nSecondResult;
						nSecondWeight += (j == 0) ? HOME_OUT_WEIGHT : 0;
					}
					else{
						nSecondGraph = CHECK_WEIGHT;
						nSecondWeight += (j == 0) ? HOME_CHECK_WEIGHT : 0;
					}
					
				}
				
				// The first throw counts double. For example, a forced out at second with margin 5
				// gives 2*100005 + 500 plus the second throw's graph.
				rBase.nGraphData[j] = ( nFirstGraph * 2 ) + BASIC_VALUE + nSecondGraph;
				rBase.nEachWeigth[j] = nFirstWeight + nSecondWeight;
				
				// If any pair could bring the total to three outs, every pair is chosen by graph
				// score alone.
				if( nOut+nFirstOut+nSecondOut >= 3 )
					bIgnoreWeightData = true;
			}
		}

		// The scan starts at BASIC_VALUE and only replaces the target on a strictly greater score,
		// so a tie keeps the earlier base.
		int nMaxValue = BASIC_VALUE;
		int nThrowBase = i = nCloseBase;

		if( bIgnoreWeightData ){
			for( i=0; i<4; i++ ){
				for( j=0; j<4; j++ ){
					int nValue = dataBase[i].nGraphData[j];
										
					if( nMaxValue < nValue ){
						nMaxValue = nValue;
						nThrowBase = i;
					}
				}
			}
		}else{
			for( i=0; i<4; i++ ){
				for( j=0; j<4; j++ ){
					int nValue = dataBase[i].nGraphData[j];
					int nWeight = dataBase[i].nEachWeigth[j];
					
					int nSum = nValue + nWeight;
					
					if( nMaxValue < nSum ){
						nMaxValue = nSum;
						nThrowBase = i;
					}
				}
			}
		}
		
		m_bIgnoreBaseTagging = bIgnoreWeightData;
		
		if( !m_bIgnoreBaseTagging ){
			// Tagging is also ignored when the best score reaches 1,000,000 or more.
			m_bIgnoreBaseTagging = ( nMaxValue /  HOME_CHECK_WEIGHT != 0 ); 
		}		
		
		// The chosen base counts as outable only when the best score reaches the out tier of
		// 100000.
		m_nOutableBase = ( nMaxValue / OUT_WEIGHT ) != 0 ? (int) nThrowBase : -1;
		
		// If no pair beats BASIC_VALUE, the result is -1 and there is no throw.
		if( nMaxValue == BASIC_VALUE ){
			return -1;
		}
		
		return nThrowBase;
	}
	
	/**
	 * This is the per-base scratch record; each array is indexed by the second target base.
	 */
	class BBThrowAIBaseData{
		boolean bForceReturn;
		boolean bForceRun;
		
		int nRemainFrame;
		int nMainRcvFrame;
		int nEachRvcFrame[] = new int[4];
		
		int nEachWeigth[] = new int[4];
		int nGraphData[] = new int[4];
	}
}
