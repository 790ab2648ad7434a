/*
 * Moves a base runner between the four bases and picks its animation frame from its motion type.
 * runnerData holds the current, facing, last-facing, destination and forced-return bases.
 * MoveToBase aims the runner at one adjacent base at a time, and ArriveEvent moves it on again
 * until the destination base is reached. Run advances the physics and m_nAniCount, and GetMotion
 * turns the motion type and that counter into a frame index. getRunnerMovableData and
 * setRunnerMovableData write and read the inherited movement state plus the runner block in one
 * fixed order.
 */
package com.rentevo.bs09lite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CBBGRunnerMovable extends CBBGPlayerMovable{

	public final  static int IDX_RUN_MOTION_STOP 	               = 0;
	/**
	 * READY shares the STOP frame index, so its cycle covers frames 0 and 1 as given by
	 * MAP_RUN_MOTION_READY.
	 */
	public final  static int IDX_RUN_MOTION_READY 	               = IDX_RUN_MOTION_STOP;
	/**
	 * These are frame indices, not motion types. Each run direction uses three frames
	 * (MAP_RUN_MOTION_RUN holds 0 to 2), so each block starts three after the previous one. The
	 * slide block at 13 takes the four offsets 0 to 3.
	 */
	public final  static int IDX_RUN_MOTION_RUN_FRONT             = IDX_RUN_MOTION_READY		      + 1*1; // 1
	public final  static int IDX_RUN_MOTION_RUN_REAR              = IDX_RUN_MOTION_RUN_FRONT 	      + 1*3; // 4
	public final  static int IDX_RUN_MOTION_RUN_LEFT              = IDX_RUN_MOTION_RUN_REAR 	      + 1*3; // 7
	public final  static int IDX_RUN_MOTION_RUN_RIGHT             = IDX_RUN_MOTION_RUN_LEFT  	      + 1*3; // 10
	public final  static int IDX_RUN_MOTION_SLIDE                 = IDX_RUN_MOTION_RUN_RIGHT         + 1*3; // 13

	public final  static int MAX_IDX_MAP_RUN_MOTION_READY 		   = 2;
	public final  static int MAX_IDX_MAP_RUN_MOTION_RUN 		   = 3;

	/**
	 * Motion type codes are kept in m_nMotionType, and GetMotion maps each one to a frame block
	 * above.
	 */
	public final  static byte RUN_MOTION_STOP 		= 0;
	public final  static byte RUN_MOTION_READY 	= RUN_MOTION_STOP	 + 1*1;
	public final  static byte RUN_MOTION_RUN_FRONT = RUN_MOTION_READY   + 1*1; // 2
	public final  static byte RUN_MOTION_RUN_REAR  = RUN_MOTION_RUN_FRONT + 1*1; // 3
	public final  static byte RUN_MOTION_RUN_LEFT  = RUN_MOTION_RUN_REAR 	+ 1*1; // 4
	public final  static byte RUN_MOTION_RUN_RIGHT = RUN_MOTION_RUN_LEFT  	+ 1*1; // 5
	public final  static byte RUN_MOTION_SLIDE     = RUN_MOTION_RUN_RIGHT  + 1*1; // 6
	public final  static byte RUN_MOTION_END		= RUN_MOTION_SLIDE  + 1*1; // 7
	public final static byte[] MAP_RUN_MOTION_READY = { 0, 1 };
	public final static byte[] MAP_RUN_MOTION_RUN  =  { 0, 2, 0, 1 };
	public final static byte[] MAP_RUN_MOTION_SLIDE = { 3, 0, 1, 2 };
	public final static byte[] MAP_RUN_MOTION_SLIDE_RVS = { 2, 3, 0, 1 };
	/**
	 * Indexed by facing base % 4, these give a motion type code. Forward: base 0 gives 2
	 * (RUN_FRONT), 1 gives 3 (RUN_REAR), and 2 and 3 give 4 (RUN_LEFT). The reverse table gives 2,
	 * 5, 5 and 3.
	 */
	public final static byte[] MAP_RUN_MT_BASE_FRM = { 2, 3, 4, 4, 2 };
	public final static byte[] MAP_RUN_MT_BASE_FRM_RVS = { 2, 5, 5, 3, 2 };
    
	public final static int SZ_MAP_RUN_MOTION_READY = 3;	
	public final static int SZ_MAP_RUN_MOTION_RUN   = 4;
	/**
	 * Number of Run ticks a slide plays before Run checks the motion again.
	 */
	public final static int SZ_PLAY_FRM_RUN_MOTION_SLIDE = 5;

	/**
	 * Set by Reverse while the runner is turned back mid-run, and cleared on each arrival.
	 */
	boolean m_bReverse;
	boolean m_bSliding;
	byte m_nMotionType;
	CBBGRunnerData runnerData;
	/**
	 * Ticks since the last motion change. SetMotion resets it and each Run increments it.
	 */
	int m_nAniCount;
	public CBBGRunnerMovable(){
		Initialize();
	}
	public void Initialize(){
		runnerData = new CBBGRunnerData();
		m_nMotionType = 0;
		m_nAniCount = 0;
		m_bSliding = false;
		runnerData.m_nLastFaceBase = 0;
		m_bReverse = false;
		SetCheckBound( false );
		// The horizontal speed starts at the runner's move speed and the vertical speed is kept.
		SetVelocity( GetMoveSpeed(), m_nVy );
	}
	public void ReleaseObj(){
		
	}
	void SetSliding( boolean bSliding ){
		m_bSliding = bSliding;
	}
	public boolean IsReverse(){
		return m_bReverse;
	}

	public boolean IsForward(){
		return !IsBackward();
	}
	/**
	 * Ring order 0 to 3 is compared after unwrapping. The result is true if the facing base is
	 * behind the current one, or if en route the face equals the current base while the last face
	 * was ahead. It is also true when all three bases are equal, or when the face equals the
	 * current base and the runner is off its destination. Example: current 1, face 0 gives 0 < 1,
	 * so backward. Current 3, face 0 unwraps to face 4, which is forward.
	 */
	public boolean IsBackward(){
		int nCurBase = runnerData.m_nCurBase;
		int nFaceBase = (int)runnerData.m_nFaceBase;
		int nLastFaceBase = (int)runnerData.m_nLastFaceBase;
		// unwrap the base ring so that comparisons work across the 3 -> 0 step
		if( nFaceBase == 0 &&
			nCurBase == 3 ) nFaceBase = 4;
		if( nLastFaceBase == 0 &&
			nCurBase == 3 ) nLastFaceBase = 4;
		if( nFaceBase == 3 &&
			nCurBase == 0 ) nCurBase = 4;
		return ( (nFaceBase < nCurBase) ||
				 ( !m_bArrive && nFaceBase == nCurBase &&
				   nLastFaceBase > (int)nFaceBase ) ||
				 ( nCurBase == nFaceBase &&
				   nFaceBase == nLastFaceBase )||
				 ( nFaceBase == nCurBase &&
				   ( m_posCur[0] != m_posDest[0] || m_posCur[1] != m_posDest[1] ||
				     m_posCur[2] != m_posDest[2] ) ) );
	}
	public boolean IsSliding(){
		return m_bSliding;
	}
	/**
	 * An arrived runner gets motion 0 (STOP). A moving runner gets SLIDE if sliding, otherwise a
	 * run motion from the forward or reverse table for its facing base. SetMotion is only called
	 * on a change, so an unchanged motion keeps its frame counter.
	 */
	public void SetRunnerMotion(){
		int nNewMotion = 0;
			
		if( !IsArrive() ){
			if( m_bSliding ) nNewMotion = RUN_MOTION_SLIDE;
			else {
				if( IsBackward() )
					nNewMotion = MAP_RUN_MT_BASE_FRM_RVS[runnerData.m_nFaceBase%4];
				else nNewMotion = MAP_RUN_MT_BASE_FRM[runnerData.m_nFaceBase%4];
			}
		}
		if( nNewMotion != m_nMotionType ) SetMotion( nNewMotion );
	}
	/**
	 * A frame is the block start plus the map entry at m_nAniCount modulo the cycle size. Example:
	 * RUN_REAR with count 5 gives 5 % 4 = 1, MAP_RUN_MOTION_RUN[1] = 2, and 4 + 2 = 6. A slide
	 * frame ignores the counter and is picked by facing base and direction: facing 1 going forward
	 * gives 13 + 0 = 13.
	 */
	public int GetMotion(){
		int nRet = 0;
		switch( m_nMotionType ){
		case RUN_MOTION_STOP:
			nRet = IDX_RUN_MOTION_STOP;
			break;
		case RUN_MOTION_READY:
			nRet = IDX_RUN_MOTION_READY + MAP_RUN_MOTION_READY[
				m_nAniCount%SZ_MAP_RUN_MOTION_READY];
			break;
		case RUN_MOTION_RUN_FRONT:
			nRet = IDX_RUN_MOTION_RUN_FRONT + MAP_RUN_MOTION_RUN[
				m_nAniCount%SZ_MAP_RUN_MOTION_RUN];
			break;
		case RUN_MOTION_RUN_REAR:
			nRet = IDX_RUN_MOTION_RUN_REAR + MAP_RUN_MOTION_RUN[
				m_nAniCount%SZ_MAP_RUN_MOTION_RUN];
			break;
		case RUN_MOTION_RUN_LEFT:
			nRet = IDX_RUN_MOTION_RUN_LEFT + MAP_RUN_MOTION_RUN[
				m_nAniCount%SZ_MAP_RUN_MOTION_RUN];
			break;
		case RUN_MOTION_RUN_RIGHT:
			nRet = IDX_RUN_MOTION_RUN_RIGHT + MAP_RUN_MOTION_RUN[
				m_nAniCount%SZ_MAP_RUN_MOTION_RUN];
			break;
		case RUN_MOTION_SLIDE:
			if( IsBackward() ) 
				nRet = IDX_RUN_MOTION_SLIDE + MAP_RUN_MOTION_SLIDE_RVS[runnerData.m_nFaceBase%4];
			else nRet = IDX_RUN_MOTION_SLIDE + MAP_RUN_MOTION_SLIDE[runnerData.m_nFaceBase%4];
			break;
		}
		return nRet;
	}
	public void SetMotion( int nMotion ){
		// Setting the same motion again does nothing, so velocity and frame counter are not reset
		// while a motion continues.
		if( m_nMotionType != nMotion ){
			if( nMotion == RUN_MOTION_SLIDE ){
				// sliding gives a speed boost
				SetVelocity( GetMoveSpeed() + 40, GetVelocixyY() );
			}
			else {
				// Any motion other than a slide restores the plain move speed.
				SetVelocity( GetMoveSpeed(), GetVelocixyY() );
			}
			m_nMotionType = (byte)nMotion;
			// Resetting the counter restarts the frame cycle and the slide timer checked in Run.
			m_nAniCount = 0;
		}
	}
	public void Stop(){
		super.Stop();
		SetMotion( RUN_MOTION_STOP );
	}
	public void Run(){
		// A forced base of -1 means there is no return target, so the forced flag is dropped.
		if( runnerData.m_bForceReturn ){
			if( runnerData.m_nForceBase == -1 ) runnerData.m_bForceReturn = false;
		}
		if( runnerData.m_bForceReturn ){
			// While a forced return is on, the destination is turned to the forced base before the
			// move step.
			if( runnerData.m_nDestBase != runnerData.m_nForceBase
					 ) MoveToBase( (byte)runnerData.m_nForceBase );
		}
		super.Run();
		// This is an equality test on a counter that only grows until SetMotion resets it, so the
		// motion is re-evaluated at most once per slide, after SZ_PLAY_FRM_RUN_MOTION_SLIDE ticks.
		boolean bUpdateMotion = ( m_nMotionType == RUN_MOTION_SLIDE
				&& m_nAniCount == SZ_PLAY_FRM_RUN_MOTION_SLIDE );
		if( bUpdateMotion ) SetRunnerMotion();
		m_nAniCount++;
	}
	/**
	 * Puts the runner on a base with current, facing, destination, initial and forced bases all
	 * equal and forced return off, then stops it.
	 */
	public void InitBase( byte nBase ){
		InitPosition( BBData.POS3D_GROUND_BASE[nBase] );
		runnerData.m_nCurBase = nBase;
		runnerData.m_nFaceBase = nBase;
		runnerData.m_nDestBase = nBase;
		runnerData.m_nInitBase = nBase;
		runnerData.m_bForceReturn = false;
		runnerData.m_nForceBase = nBase;
		Stop();
	}

	/**
	 * Leaving a slide stops it first. The destination is stored whole, but only an adjacent base
	 * is targeted. Example: current 0, destination 2 gives delta 2, so it faces ForwardBase(0) =
	 * 1. ArriveEvent then continues on to 2.
	 */
	public void MoveToBase( byte nBase ){
		if( IsSliding() ){
			SetSliding( false );
			SetMotion( RUN_MOTION_STOP );
		}
		
		runnerData.m_nDestBase = nBase;
		if( CBBGMath.bb_abs( nBase - runnerData.m_nCurBase) > 1 ){
			int nDelta = nBase - runnerData.m_nCurBase;
			if( nDelta > 0 ){
				nBase = ForwardBase( runnerData.m_nCurBase );
			}
			else {
				nBase = BackwardBase( runnerData.m_nCurBase );
			}
		}
		// The last facing base changes only when the target changes, so IsBackward and Reverse
		// still see the previous target.
		if( runnerData.m_nFaceBase  != nBase ){
			runnerData.m_nLastFaceBase = runnerData.m_nFaceBase;
		}
		runnerData.m_nFaceBase = nBase;
		super.MoveToBase( nBase );
	}
	/**
	 * Only a runner in motion turns. Its first turn heads back to the base it left, and a second
	 * turn heads again to the last facing base. Motion is refreshed either way.
	 */
	public void Reverse(){
		if( !m_bArrive ){
			if( m_bReverse ){
				MoveToBase( (byte)runnerData.m_nLastFaceBase );
			}
			else {
				MoveToBase( (byte)runnerData.m_nCurBase );
			}
			m_bReverse = !m_bReverse;
		}
		SetRunnerMotion();
	}
	public void Slide(){
		SetSliding( true );
		SetMotion( RUN_MOTION_SLIDE );
	}
	public void Jump(){
	}
	/**
	 * Returns progress toward the target as a percentage. When the face differs from the current
	 * base: base-to-base distance D and remaining distance R give 100 - R*100/D. Example: D 90, R
	 * 30 gives 100 - 33 = 67. A runner heading back to its current base is measured from the next
	 * base's position to the destination instead.
	 */
	public int GetMoveBaseRate(){
		int nCur = runnerData.GetCurBase();
		int nFace = runnerData.GetFaceBase();

		if( nCur == nFace && !IsArrive() ){
			if( !IsArrive() ){
				int nDist = CBBGMath.bb_get_distance2DHV(
					BBData.POS3D_GROUND_BASE[runnerData.GetNextBase()], m_posDest);
				int nMove = CBBGMath.bb_get_distance2DHV(m_posDest, m_posCur);
				return 100 - ( nMove * 100 ) / nDist;
			}
			nFace = runnerData.GetLastFaceBase();
		}
		if( nCur != nFace ){
			int nDist = CBBGMath.bb_get_distance2DHV(
				BBData.POS3D_GROUND_BASE[nCur], BBData.POS3D_GROUND_BASE[nFace] );
			int nMove = CBBGMath.bb_get_distance2DHV(BBData.POS3D_GROUND_BASE[nFace], m_posCur);
			
			return 100 - ( nMove * 100 ) / nDist;
		}
		return 0;
	}
	public boolean Clear(){
		Stop();
		runnerData.SetOut( true );
		return true;
	}
	/**
	 * Frames left in the current move plus the frames to cover one base gap at the
	 * resistance-reduced speed, rounded up. Example: gap 100, speed 30, rate 50 gives 15 per frame
	 * and ceil(100 / 15) = 7.
	 */
	public int GetFrameMoveToNext(){
		int nDistHV = CBBGMath.bb_get_distance2DHV(
			BBData.POS3D_GROUND_BASE[runnerData.GetNextBase()],
			BBData.POS3D_GROUND_BASE[runnerData.m_nCurBase ] );
		int nVxz = m_nVxz;
		nVxz = ( nVxz * GetResistanceRate() ) / 100;
		int nNextFrame = CBBGMath.bb_div_round_up( nDistHV, nVxz );
		return GetRemainFrame() + nNextFrame;
	}
	/**
	 * The level's runner speed plus this runner's speed ability.
	 */
	public int GetMoveSpeed(){
		int nMovSpeed = CBBGLevelData.GetInstPtr().GetRunnerMoveSpeed() +
			runnerData.GetSpeedAbil();
		return nMovSpeed;
	}
	/**
	 * ability * 100 / (ability + resistance). Example: 60 and 40 give 60.
	 */
	public int GetResistanceRate(){
		int nNum = CBBGLevelData.GetInstPtr().GetRunnerMoveBaseAbil() + runnerData.GetSpeedAbil();
		int nSum = nNum + GetMoveResistance();
		int nRate = ( nNum * 100 ) / nSum;
		return nRate;
	}

	/**
	 * After the new target is set, motion is refreshed and velocity becomes move speed with no
	 * vertical part.
	 */
	void SetDestPosition(int[] pos){
		super.SetDestPosition(pos);
		SetRunnerMotion();

		SetVelocity( GetMoveSpeed(), 0);

	}

	void ArriveEvent(){
		super.ArriveEvent();
		// The facing base becomes current on arrival. If the destination lies further, MoveToBase
		// starts the next one-base step.
		runnerData.m_nLastFaceBase = runnerData.m_nFaceBase;
		runnerData.m_nCurBase = runnerData.m_nFaceBase;
		if( runnerData.m_nCurBase != runnerData.m_nDestBase )
			MoveToBase( (byte)runnerData.m_nDestBase );
		m_bReverse = false;
		SetRunnerMotion();
		if( runnerData.m_bForceReturn ){
				// The forced return ends on reaching the forced base, and the target is set to -1.
				if( runnerData.m_nCurBase == runnerData.m_nForceBase ){
					runnerData.SetForceBase( -1 );
					runnerData.m_bForceReturn = false;
				}
		}
	}
	public static byte ForwardBase( int nBase){
		// Wraps 3 to 0.
		return (byte)( (nBase +1) % 4);
	}

	public static byte BackwardBase( int nBase ){
		// Adding 3 instead of subtracting 1 keeps the result non-negative, so 0 becomes 3.
		return (byte)(( nBase+3 )% 4);
	}

	/**
	 * Reads fields in exactly the order getRunnerMovableData writes them, then a 37-byte runner
	 * block. Exceptions are swallowed, so fields read before a failure keep their new values.
	 */
	public void setRunnerMovableData(byte[] _data){
		ByteArrayInputStream bis = new ByteArrayInputStream(_data);
		DataInputStream dis = new DataInputStream(bis);
		
		try {
			m_nBoundRateVxz      = dis.readInt();
			m_nBoundRateVy 		 = dis.readInt();
			m_nRollRateVxz 		 = dis.readInt();
			m_nRollRateVy 		 = dis.readInt();
			
			m_posSrc[0]          = dis.readInt();
			m_posSrc[1]          = dis.readInt();
			m_posSrc[2]          = dis.readInt();
			m_posCur[0]		     = dis.readInt();
			m_posCur[1]			 = dis.readInt();
			m_posCur[2]			 = dis.readInt();
			m_posDest[0]		 = dis.readInt();
			m_posDest[1]		 = dis.readInt();
			m_posDest[2]		 = dis.readInt();
			
			m_bBound 			 = dis.readBoolean();
			m_bBoundNow          = dis.readBoolean();
			m_bArrive            = dis.readBoolean();
			m_bArriveNow         = dis.readBoolean();
			
			m_nVxz               = dis.readInt();
			m_nVy                = dis.readInt();
			m_nGravity           = dis.readInt();
			m_nBountVy           = dis.readInt();
			m_nGravityCnt        = dis.readInt();
			m_nMoveResistance    = dis.readInt();
			
			m_bPause             = dis.readBoolean();
			m_bCheckCollision    = dis.readBoolean();
			m_bCheckBound        = dis.readBoolean();
			m_bNewDestination    = dis.readBoolean();
			m_bShow              = dis.readBoolean();
			
			byte[] runner = new byte[37];
			dis.read(runner);
			runnerData.SetRunnerData(runner);

			
		} catch (Exception e) {
		}finally{
			try {
				dis.close();
				bis.close();
			} catch (IOException e) {
				
			}
			
		}
		
	}
	
	/**
	 * Layout: 13 ints, 4 booleans, 6 ints, 5 booleans (85 bytes, big-endian ints), then the runner
	 * block. Returns null if writing throws.
	 */
	public byte[] getRunnerMovableData(){

		byte[] dataArray = null;
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeInt(m_nBoundRateVxz     );
			dos.writeInt(m_nBoundRateVy 	 );
			dos.writeInt(m_nRollRateVxz 	 );
			dos.writeInt(m_nRollRateVy       );
			
			dos.writeInt(m_posSrc[0]         );
			dos.writeInt(m_posSrc[1]         );
			dos.writeInt(m_posSrc[2]         );
			dos.writeInt(m_posCur[0]		 );
			dos.writeInt(m_posCur[1]		 );
			dos.writeInt( m_posCur[2]		 );
			dos.writeInt( m_posDest[0]		 );
			dos.writeInt( m_posDest[1]		 );
			dos.writeInt( m_posDest[2]		 );
			
			dos.writeBoolean( m_bBound 			 );
			dos.writeBoolean( m_bBoundNow        );
			dos.writeBoolean( m_bArrive          );
			dos.writeBoolean( m_bArriveNow       );
			
			dos.writeInt( m_nVxz         );
			dos.writeInt( m_nVy          );
			dos.writeInt( m_nGravity     );
			dos.writeInt( m_nBountVy     );
			dos.writeInt( m_nGravityCnt  );
			dos.writeInt( m_nMoveResistance      );
			
			dos.writeBoolean(  m_bPause          );
			dos.writeBoolean(  m_bCheckCollision );
			dos.writeBoolean(  m_bCheckBound     );
			dos.writeBoolean(  m_bNewDestination );
			dos.writeBoolean(  m_bShow           );
			
			dos.write( runnerData.GetRunnerData() );
			dataArray = bos.toByteArray();
		} catch (Exception e) {
		}finally{
			try {
				dos.close();
				bos.close();
			} catch (IOException e) {
				
			}
			
		}
		
		return dataArray;
	}

}
