/*
 * Records a thrown ball's flight as a table of frames and then plays it back. A simulation pass
 * calls StartSimulationEvt once. It then calls DoSimulationEvt once per frame to copy the live
 * position, velocities, angle and collision flag into the table. Finally EndSimulationEvt sets the
 * frame count and rewinds the index to -1. Playback steps the index and reads frames through
 * GetMoveInfo, while MoveNext supplies the per-frame motion and SetCollisionInfo bends it on a
 * hit. The table, index and size are static, so every instance shares one recorded path.
 */
package com.rentevo.bs09lite;

public class CBBGBallMovable extends CBBMovable implements CBBSimulate
{	
	public static final int DEFAULT_BALL_SIZE = 100;
	public static final int DEFAULT_GRAVITY = 100;
	
	/**
	 * Shared frame table holding at most DEFAULT_BALL_SIZE entries; ResetBallData replaces every
	 * entry with a fresh BBMoveInfo.
	 */
	static BBMoveInfo m_posBall[] = new BBMoveInfo[DEFAULT_BALL_SIZE]; 
	/**
	 * Playback frame and count of valid frames; both are -1 after ResetBallData, meaning nothing
	 * is recorded.
	 */
	static int m_nIdx, m_nSize;
	
	CBBEffectMgr effectMgr;
	
	int m_nAngle;
	/**
	 * Stored as 1 or 0 by SetMissThrown rather than as a boolean.
	 */
	int m_bMissThrown;
	/**
	 * First recorded frame after frame 0 whose height is at or below 0, or -1 while none is found.
	 */
	int m_nBoundFrame; 
	/**
	 * First frame whose clash point reported a height of 1000 or more, or -1 while none is found.
	 */
	int m_nFenceOverFrame;
	
	boolean m_bCollision = false;
	
	public CBBGBallMovable()
	{
		Initialize();
	}
	
	public void ReleaseObj(){}
	
	public void Initialize()
	{
		effectMgr = new CBBEffectMgr();		
		
		ResetBallData();
		m_bCollision = false;
		SetGravity(DEFAULT_GRAVITY);
		
		SetCheckBound(true);
		SetCheckCollision(true);
		
		SetMissThrown(false);		
	}
	
	
	public int GetPosIdx()
	{
		return m_nIdx;
	}
	
	int GetPosSize()
	{
		return m_nSize;
	}
	
	int GetAngle()
	{
		return m_nAngle;	
	}
	
	int GetBoundFrame()
	{
		return m_nBoundFrame;
	}
	
	int GetFenceOverFrame()
	{
		return m_nFenceOverFrame;
	}
	
	int GetMissThrown()
	{
		return m_bMissThrown;
	}
	
	void SetMissThrown(boolean bMiss)
	{
		m_bMissThrown = (bMiss)?1:0;	
	}
	
	void IncPosIdx()
	{
		m_nIdx++;
	}
	
	void DecPosIdx()
	{
		if(m_nIdx > 0) {
			m_nIdx--;
		}			
	}
	
	void SetPosIdx(int nIdx)
	{
		m_nIdx = nIdx;
	}
	
	int[] GetPos(int nIdx)
	{
		// Goes through GetMoveInfo, so the index is bounded by bb_min_max to 0..m_nSize-1 and the
		// returned array is a new copy.
		int pos[] = GetMoveInfo(nIdx).pos;
		int rtn[] = { pos[0], pos[1], pos[2] };
		return rtn;
	}
	
	int[] GetPrevPos() { return GetPos((int)m_nIdx-1); }
	int[] GetCurPos()  { return GetPos((int)m_nIdx); }
	int[] GetNextPos() { return GetPos((int)m_nIdx+1); }
	
	void ResetBallData()
	{
		m_nSize = m_nIdx = -1;
		
		m_nFenceOverFrame = m_nBoundFrame = -1;
		
		m_bCollision = false;
		
		if(m_posBall!=null)
			for(int i=0; i<DEFAULT_BALL_SIZE; ++i ) m_posBall[i] = new BBMoveInfo();
		
		effectMgr.ResetGameEffect();
	}
	
	void ResetDefaultBall()
	{
		ResetDefaultBall( (byte) 1 );
	}
	
	/**
	 * Leaves a one-frame table with the ball at player position row 1 for type 5 and row 0 for any
	 * other type; the no-argument form passes 1 and so uses row 0.
	 */
	void ResetDefaultBall(byte eType)
	{
		ResetBallData();
		
		m_nSize = 1;
		m_nIdx = 0;
		
		switch(eType) {
		case 5:
			m_posBall[0].pos[0] = BBData.POS3D_PLAYER_POS[1][0];
			m_posBall[0].pos[1] = BBData.POS3D_PLAYER_POS[1][1];
			m_posBall[0].pos[2] = BBData.POS3D_PLAYER_POS[1][2];
			break;
		
		default:			
			m_posBall[0].pos[0] = BBData.POS3D_PLAYER_POS[0][0];
			m_posBall[0].pos[1] = BBData.POS3D_PLAYER_POS[0][1]; 
			m_posBall[0].pos[2] = BBData.POS3D_PLAYER_POS[0][2];
			
		}	
	}
			
	public boolean IsArrive()
	{
		BBMoveInfo rInfo = GetCurMoveInfo();		
		
		// Velocities come from the recorded frame at the playback index, while the height and
		// destination test use the live m_posCur.
		return 
			rInfo.nVxz == 0 && 
			rInfo.nVy == 0 &&
			(m_posCur[1] == 0 || isArriveDestination());			
	}
	
	public boolean isArriveDestination(){
		return m_posCur[0] == m_posDest[0] &&
			   m_posCur[1] == m_posDest[1] &&
			   m_posCur[2] == m_posDest[2];		
	}
	
	public int GetRemainFrame()
	{
		// Counts frames after the current one, e.g. size 10 at index 3 gives 6, and size 10 at
		// index -1 after EndSimulationEvt gives 10; never below 0.
		return CBBGMath.bb_max( 0, (m_nSize - m_nIdx - 1));
	}
	
	public void Throw(int nVxz, int nVy, int nAngle)
	{
		ResetBallData();
		SetVelocity(nVxz, nVy);
		m_nAngle = nAngle;		
		
		// Clears the recorded path, so a new simulation pass must follow before playback.
		m_bNewDestination = true;
	}
	
	public void Stop()
	{
		super.Stop();
		SetVelocity(0,0);
	}
	
	public boolean StartSimulationEvt()
	{
		ResetBallData();
		m_nBoundFrame = -1;
		m_bCollision = false;
		m_nFenceOverFrame = -1;
		
		
		return true;
	}
	public boolean DoSimulationEvt(int nCount)
	{
		boolean bResult = false;
		
		// Frames from index 100 on are not stored and return false, so callers see when the table
		// is full.
		if(nCount < DEFAULT_BALL_SIZE)
		{
			// Each call makes this frame the last valid one, so size always equals nCount + 1
			// during recording.
			m_nIdx = nCount; m_nSize = nCount + 1;
			m_posBall[m_nIdx].pos[0] = m_posCur[0];
			m_posBall[m_nIdx].pos[1] = m_posCur[1];
			m_posBall[m_nIdx].pos[2] = m_posCur[2];
			m_posBall[m_nIdx].nVxz = m_nVxz;
			m_posBall[m_nIdx].nVy = m_nVy;
			// The heading angle is kept in nExt.
			m_posBall[m_nIdx].nExt = m_nAngle;
			m_posBall[m_nIdx].bCollision = m_bCollision;
			
			// first frame where the ball touches the ground
			if( m_posBall[m_nIdx].pos[1] <= 0 && 
				m_nBoundFrame == -1 && nCount > 0)
			{
				m_nBoundFrame = nCount;				
			}
							
			bResult = true; 
		}			
		return bResult;
	}
	
	public boolean EndSimulationEvt(int nCount)
	{
		// Index -1 makes the first IncPosIdx land on frame 0; a count of 130 is cut to a size of
		// 100.
		m_nIdx = -1;
		m_nSize = CBBGMath.bb_min(nCount, DEFAULT_BALL_SIZE);
		
		return true;
	}
	public void SimulateRun()
	{
		Run();
	}
	public boolean SimulateIsArrive()
	{
		return IsArrive();
	}
	
	public BBMoveInfo GetPrevMoveInfo()
	{
		return GetMoveInfo(m_nIdx-1);
	}
	
	public BBMoveInfo GetCurMoveInfo()
	{
		return GetMoveInfo(m_nIdx);
	}
		
	public BBMoveInfo GetNextMvoeInfo()
	{
		return GetMoveInfo(m_nIdx+1);
	}
		
	public BBMoveInfo GetMoveInfo(int nIdx)
	{
		int nMoveIdx = CBBGMath.bb_min_max(0, nIdx, m_nSize - 1);
		
		// Returns a copy, so changing the result never alters the shared table.
		BBMoveInfo rtnInfo = new BBMoveInfo();
		rtnInfo.pos[0] = m_posBall[nMoveIdx].pos[0];
		rtnInfo.pos[1] = m_posBall[nMoveIdx].pos[1];
		rtnInfo.pos[2] = m_posBall[nMoveIdx].pos[2];	
		rtnInfo.nVxz = m_posBall[nMoveIdx].nVxz;
		rtnInfo.nVy = m_posBall[nMoveIdx].nVy;
		rtnInfo.nExt = m_posBall[nMoveIdx].nExt;
		rtnInfo.bCollision = m_posBall[nMoveIdx].bCollision;
					
		return rtnInfo;
	}
	
	public void SetCollisionInfo(int nCount, BBCollisionInfo ci)
	{
		if( ci.bCollision )		
		{
			// A clash point at height 1000 or more only records the first such frame; the angle
			// and position stay unchanged.
			if( ci.posClash[1] >= 1000 )
			{
				if( m_nFenceOverFrame == -1 ) 
				{
					m_nFenceOverFrame = nCount;
				}	
			} 
			else if( nCount > 1 )
			{				
				// Reflects the heading about the obstacle angle: heading 30 against obstacle 90
				// becomes -30 + 180 = 150.
				m_nAngle = -m_nAngle + ( ci.nObsAngle  * 2 );
				// Takes the clash array itself as the current position, not a copy.
				m_posCur = ci.posClash;
				m_bCollision = true;
				
				BoundEvent();
			}			
		}
	}
		
	protected void MoveNext()
	{
		// Horizontal step is speed times cosine or sine scaled by 100, then divided by 100.
		m_posCur[0] += m_nVxz * CBBGMath.bb_cos100(m_nAngle) / 100;
		m_posCur[2] += m_nVxz * CBBGMath.bb_sin100(m_nAngle) / 100; 
		
		m_nGravityCnt++;		
		// Height follows y0 + vy·t − g·t²/2 from the source height; with y0 0, vy 500, g 100 and t
		// 3 it gives 1500 − 450 = 1050.
		m_posCur[1] = m_posSrc[1] + (m_nVy * m_nGravityCnt) -
				(m_nGravity * m_nGravityCnt * m_nGravityCnt / 2);			
		
		// Keeps the ball from going below ground level.
		m_posCur[1] = CBBGMath.bb_max(0, m_posCur[1]);
		
		// The collision flag is cleared here, so it stays true only until the next step.
		m_bCollision = false;
	}

	void BoundEvent()
	{
		if( IsBoundNow() )
		{
			// Each bounce keeps m_nBoundRateVy percent of the stored bounce speed, e.g. 400 at 50
			// gives 200; horizontal speed shrinks the same way by m_nBoundRateVxz.
			m_nBountVy = m_nBountVy * m_nBoundRateVy / 100;
			m_nVy = m_nBountVy;
			m_nVxz = m_nVxz * m_nBoundRateVxz / 100;
		}
		else
		{
			super.BoundEvent();
		}
	}
	
	/**
	 * Derives launch speeds that carry the ball from the source to the target on flat ground.
	 * nAngleV is the elevation in degrees, and the heading comes from the arc tangent of the
	 * deltas.
	 */
	public static BBFlyBall TransPosToVelo(int nAngleV, int xPos, int yPos, int xSrc, int ySrc)
	{
		int xDelta = xPos - xSrc;
		int yDelta = yPos - ySrc;
		
		BBFlyBall dataFly = new BBFlyBall();
				
		// Outside 1 to 89 degrees the returned object keeps its default fields.
		if(nAngleV>0 && nAngleV<90)
		{
			int nAngleX = CBBGMath.bb_arc_tan(xDelta, yDelta);		
			int nDist = CBBGMath.bb_sqrt(xDelta*xDelta + yDelta*yDelta);			

			int bb_sqrt_share = CBBGMath.bb_sqrt(nDist*100);
			int bb_sqrt_div = CBBGMath.bb_sqrt(2*
					CBBGMath.bb_sin100(nAngleV) * CBBGMath.bb_cos100(nAngleV));
			
			// sin100·cos100 carries a scale of 10000, so after the square roots v0 is
			// sqrt(100·dist / sin 2θ). This is the range formula with gravity 100, matching
			// DEFAULT_GRAVITY.
			int v0 = (bb_sqrt_share * 100) / bb_sqrt_div;
			
			dataFly.angle = nAngleX;
			dataFly.vx = (v0 * CBBGMath.bb_cos100(nAngleV)) / 100;
			dataFly.vy = (v0 * CBBGMath.bb_sin100(nAngleV)) / 100;
		}
		
		return dataFly; 
	}	
}
