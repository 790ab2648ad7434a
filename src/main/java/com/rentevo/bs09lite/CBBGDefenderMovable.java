/*
 * Drives one fielding defender: it keeps a motion type and an animation counter, turns them into a
 * sprite frame number, moves toward a destination, and throws or catches the ball. Each frame the
 * owner calls Run, which counts down stun, miss and delay timers, lets the inherited movement run
 * only when no jump, catch or throw pose blocks it, and ends finished motions through Stop. Jump,
 * Catch, Slide, CatchReady, Stun and ThrowTo start motions by calling SetMotion, which resets the
 * counter, and they set the m_b*Motion flags that IsCanThrow checks. While any of those flags or a
 * stun is active, new destinations are ignored. ProcCollision tells whether the ball's last step
 * passed within catching reach.
 */
package com.rentevo.bs09lite;

public class CBBGDefenderMovable extends CBBGPlayerMovable {

	/**
	 * Motion types stored in m_nMotionType; GetMotion maps each one to a frame number through the
	 * IDX_ and MAP_ tables below.
	 */
	public static final byte DEF_MOTION_STOP = 0;

	public static final byte DEF_MOTION_RUN_FRONT = 1;
	public static final byte DEF_MOTION_RUN_REAR = 2;
	public static final byte DEF_MOTION_RUN_LEFT = 3;
	public static final byte DEF_MOTION_RUN_RIGHT = 4;

	public static final byte DEF_MOTION_THROW = 5;
	public static final byte DEF_MOTION_CATCH = 6;
	public static final byte DEF_MOTION_JUMP = 7;
	public static final byte DEF_MOTION_SLIDE_FRONT = 8;
	public static final byte DEF_MOTION_SLIDE_REAR = 9;
	public static final byte DEF_MOTION_SLIDE_LEFT = 10;
	public static final byte DEF_MOTION_SLIDE_RIGHT = 11;
	public static final byte DEF_MOTION_CATCH_READY = 12;
	public static final byte DEF_MOTION_STUN = 13;
	public static final byte DEF_MOTION_END = 14;

	/**
	 * Base frame numbers: each run direction owns three frames (0, 3, 6, 9), throw starts at 12,
	 * jump at 15, and a motion's map offset is added to its base.
	 */
	public static final int IDX_DEF_MOTION_STOP = 0;

	public static final int IDX_DEF_MOTION_RUN_FRONT = 0;
	public static final int IDX_DEF_MOTION_RUN_REAR = 3;
	public static final int IDX_DEF_MOTION_RUN_LEFT = 6;
	public static final int IDX_DEF_MOTION_RUN_RIGHT = 9;

	public static final int IDX_DEF_MOTION_THROW = 12;
	public static final int IDX_DEF_MOTION_JUMP = 15;
	public static final int IDX_DEF_MOTION_CATCH = 20;
	public static final int IDX_DEF_MOTION_SLIDE_RIGHT = 21;
	public static final int IDX_DEF_MOTION_SLIDE_LEFT = 22;
	public static final int IDX_DEF_MOTION_SLIDE_FRONT = 23;
	public static final int IDX_DEF_MOTION_SLIDE_REAR = 24;
	public static final int IDX_DEF_MOTION_STUN = 25;

	/**
	 * The throwing-miss count is loaded into m_nThrowingMiss after a missed throw and then counted
	 * down by Run.
	 */
	public static final int DEFENDER_CATCH_MISS_COUNT = 4;
	public static final int DEFENDER_THROWING_MISS_COUNT = 4;
	public static final int DEFENDER_CATCH_THROW_DELAY = 2;

	/**
	 * Each size is the length of its map array; each MAX_IDX is the last index, which GetMotion
	 * clamps to and at which Run ends jump, throw and catch.
	 */
	public static final int SZ_MAP_DEF_MOTION_RUN = 4;
	public static final int SZ_MAP_DEF_MOTION_THROW = 4;
	public static final int SZ_MAP_DEF_MOTION_JUMP = 5;
	public static final int SZ_MAP_DEF_MOTION_CATCH = 3;
	public static final int SZ_MAP_DEF_MOTION_STUN = 4;

	public static final int MAX_IDX_MAP_DEF_MOTION_RUN = (SZ_MAP_DEF_MOTION_RUN - 1);
	public static final int MAX_IDX_MAP_DEF_MOTION_THROW = (SZ_MAP_DEF_MOTION_THROW - 1);
	public static final int MAX_IDX_MAP_DEF_MOTION_JUMP = (SZ_MAP_DEF_MOTION_JUMP - 1);
	public static final int MAX_IDX_MAP_DEF_MOTION_CATCH = (SZ_MAP_DEF_MOTION_CATCH - 1);
	/**
	 * Slides have no frame map; Run ends any slide when m_nAniCount reaches this value, five Run
	 * calls after Slide.
	 */
	public static final int MAX_IDX_MAP_DEF_MOTION_SLIDE = 5;
	public static final int MAX_IDX_MAP_DEF_MOTION_STUN = (SZ_MAP_DEF_MOTION_STUN - 1);

	public static final byte MAP_DEF_MOTION_RUN[];
	public static final byte MAP_DEF_MOTION_THROW[];
	public static final byte MAP_DEF_MOTION_JUMP[];
	public static final byte MAP_DEF_MOTION_CATCH[];
	public static final byte MAP_DEF_MOTION_STUN[];

	static final public int DEFENDER_CATCH_HEIGHT = 1000;
	static final public int DEFENDER_CATCH_SCOPE = 500;
	static final public int DEFENDER_SLIDE_CATCH_HEIGHT = 500;
	static final public int DEFENDER_SLIDE_CATCH_SCOPE = 1000;
	static final public int DEFENDER_SLIDE_CATCH_OVER_FRAME = 5;
	static final public int DEFENDER_SLIDE_CATCH_PRE_FRAME = 1;
	static final public int DEFENDER_JUMP_CATCH_OVER_FRAME = 2;
	static final public int DEFENDER_JUMP_CATCH_PRE_FRAME = 2;
	static final public int DEFENDER_JUMP_CATCH_HEIGHT = 1700;
	static final public int DEFENDER_MAX_CATCH_HEIGHT = 1700;
	static final public int DEFENDER_MAXIMUM_THROW_FRAME = 20;

	public static final int DEFAULT_DEFENDER_MOVE_VELOCITY = 200;
	public static final int DEFAULT_DEFENDER_THROW_VELOCITY = 800;

	static final public int DEFAULT_THROWING_ERROR_PERCENT = 10;

	static {
		// Entries that are not assigned stay 0, so run is {0,2,0,1}, throw {0,1,2,2}, jump
		// {0,1,2,3,4}, catch {0,-2,-1} and stun {0,1,2,3}.
		MAP_DEF_MOTION_RUN = new byte[SZ_MAP_DEF_MOTION_RUN];
		MAP_DEF_MOTION_RUN[1] = 2;
		MAP_DEF_MOTION_RUN[3] = 1;

		MAP_DEF_MOTION_THROW = new byte[SZ_MAP_DEF_MOTION_THROW];
		MAP_DEF_MOTION_THROW[1] = 1;
		MAP_DEF_MOTION_THROW[2] = 2;
		MAP_DEF_MOTION_THROW[3] = 2;

		MAP_DEF_MOTION_JUMP = new byte[SZ_MAP_DEF_MOTION_JUMP];
		MAP_DEF_MOTION_JUMP[1] = 1;
		MAP_DEF_MOTION_JUMP[2] = 2;
		MAP_DEF_MOTION_JUMP[3] = 3;
		MAP_DEF_MOTION_JUMP[4] = 4;

		MAP_DEF_MOTION_CATCH = new byte[SZ_MAP_DEF_MOTION_CATCH];
		MAP_DEF_MOTION_CATCH[1] = -2;
		MAP_DEF_MOTION_CATCH[2] = -1;

		MAP_DEF_MOTION_STUN = new byte[SZ_MAP_DEF_MOTION_STUN];
		MAP_DEF_MOTION_STUN[1] = 1;
		MAP_DEF_MOTION_STUN[2] = 2;
		MAP_DEF_MOTION_STUN[3] = 3;
	}

	/**
	 * Current motion and frames since it started; SetMotion resets the counter only when the type
	 * changes, and Run increments it first thing each frame.
	 */
	byte m_nMotionType;
	int m_nAniCount;

	CBBGBallMovable m_pBall;

	CBBGDefenderData defenderData;

	int m_nThrowPower;

	/**
	 * The four m_b*Motion flags mark poses in progress; while any is set IsCanThrow is false and
	 * SetDestPosition is ignored.
	 */
	boolean m_bHasBall;
	boolean m_bCatchable;

	boolean m_bCatchMotion;
	boolean m_bJumpMotion;
	boolean m_bThrowMotion;
	boolean m_bSlideMotion;
	int m_nStunCount;
	/**
	 * A reserved stun is applied at the start of the next Run, and m_bStunEndNow is true only
	 * during the Run in which the stun ran out.
	 */
	boolean m_bRsvStun;
	boolean m_bStunEndNow;
	boolean m_bRsvThrow;

	/**
	 * Frame countdowns decremented by Run, but never while stunned.
	 */
	int m_nMissCount;
	int m_nThrowingMiss;
	int m_nThrowDelay;
	int m_nMovDelay;

	public CBBGDefenderMovable() {
		Initialize();
	}

	@Override
	public void ReleaseObj() {

	}

	/**
	 * Fields left out here (m_bHasBall, m_bCatchMotion, m_bSlideMotion, m_nMissCount, the motion
	 * and counter) keep their current values, which are Java defaults only on construction.
	 */
	@Override
	public void Initialize() {
		m_bJumpMotion = false;

		m_nThrowPower = DEFAULT_DEFENDER_THROW_VELOCITY;

		m_bCatchable = false;
		m_bThrowMotion = false;

		SetVelocity(DEFAULT_DEFENDER_MOVE_VELOCITY, 0);

		m_nStunCount = 0;
		m_bRsvStun = false;
		m_bStunEndNow = false;
		m_bRsvThrow = false;
		m_nThrowingMiss = 0;
		m_nThrowDelay = 0;
		m_nMovDelay = 0;
		defenderData = new CBBGDefenderData();
	}

	public void SetThrowDelay( int iValue ) {
		m_nThrowDelay = iValue;
	}
	public void SetMovDelay( int iValue ) {
		m_nMovDelay = iValue;
	}

	/**
	 * True once the throw delay has run down; Run only decrements that delay while the defender
	 * holds the ball.
	 */
	public boolean IsThrow( ) {
		if ( m_nThrowDelay <= 0 ) {
			return true;
		}
		return false;
	}

	public int GetThrowDelay( ) {
		return m_nThrowDelay;
	}

	public int GetMovDelay( ) {
		return m_nMovDelay;
	}

	public boolean IsMovDelay( ) {
		if ( m_nMovDelay > 0 ) {
			return true;
		}
		return false;
	}

	public void SetBall( CBBGBallMovable pBall ) {
		m_pBall = pBall;
	}

	public void SetCatchable( boolean bCatchable ) {
		m_bCatchable = bCatchable;
	}

	public boolean IsCatchable() {
		return m_bCatchable;
	}

	public void SetThrowPower( int nPower ) {
		m_nThrowPower = nPower;
	}
	public int GetThrowPower() {
		return m_nThrowPower;
	}

	public void SetHasBall( boolean bHasBall ) {
		m_bHasBall = bHasBall;
	}
	public boolean HasBall() {
		return m_bHasBall;
	}

	public int GetStunCount() {
		return m_nStunCount;
	}

	public boolean IsStun() {
		return (m_nStunCount > 0);
	}

	public boolean IsRsvStun() {
		return m_bRsvStun;
	}

	public boolean IsStunEndNow() {
		return m_bStunEndNow;
	}

	public void SetStunEndNow( boolean bEndNow ) {
		m_bStunEndNow = bEndNow;
	}

	/**
	 * Sets a frame count that Run lowers by one per unstunned frame; IsCatchMiss stays true until
	 * it reaches 0.
	 */
	public void SetCatchMiss( int nFrm ) {
		m_nMissCount = nFrm;
	}

	public boolean IsCatchMiss() {
		return (m_nMissCount > 0);
	}

	public int GetCatchMiss() {
		return m_nMissCount;
	}

	public boolean IsThrowingMiss() {
		return (m_nThrowingMiss > 0);
	}

	public int GetThrowingMiss() {
		return m_nThrowingMiss;
	}

	/**
	 * True for appointment values 2 through 5 inclusive.
	 */
	boolean IsBaseCover( ) {
		return ( defenderData.m_eAppointment >= 2 &&
				 defenderData.m_eAppointment <= 5);
	}

	/**
	 * Wraps the coordinates in a fresh array, so the reference check in the array overload never
	 * returns early on this path.
	 */
	@Override
	void SetDestPosition( int x, int y, int z ) {
		int[] pos = { x, y, z };
		SetDestPosition( pos );
	}

	/**
	 * Chooses a run motion from the dominant axis toward the destination, using x and z (index 2);
	 * for example dx 300 and dz -300 tie, so the z branch gives RUN_REAR. When already arrived it
	 * picks STOP.
	 */
	void SetDefenderMotion() {
		int nNewMotion = DEF_MOTION_STOP;

		if ( !IsArrive() ) {
			int xDelta = m_posDest[0] - m_posCur[0];
			int yDelta = m_posDest[2] - m_posCur[2];

			// Ties go to the z axis because the comparison is strict.
			if ( CBBGMath.bb_abs(xDelta) > CBBGMath.bb_abs(yDelta) ) {
				if ( xDelta > 0 ) {
					nNewMotion = DEF_MOTION_RUN_RIGHT;
				} else {
					nNewMotion = DEF_MOTION_RUN_LEFT;
				}
			} else {
				if ( yDelta > 0 ) {
					nNewMotion = DEF_MOTION_RUN_FRONT;
				} else {
					nNewMotion = DEF_MOTION_RUN_REAR;
				}
			}
		}

		SetMotion( nNewMotion );
	}

	/**
	 * True when not jumping, or while the jump counter is 1 or 2; Run moves the defender only on
	 * those frames of a jump.
	 */
	boolean IsJumpMovable( ) {
		if ( !m_bJumpMotion || (m_nAniCount == 1 || m_nAniCount == 2) ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when not catching, or during counter values 0 and 1 of a catch.
	 */
	boolean IsCatchMovable( ) {
		if ( !m_bCatchMotion || (m_nAniCount == 0 || m_nAniCount == 1) ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Ignored while stunned or mid-pose, so a throw or slide cannot be redirected; otherwise it
	 * picks the run direction and resets velocity to the level's defender speed.
	 */
	@Override
	public void SetDestPosition(int[] pos) {
		if ( IsStun() || !IsCanThrow()) {
			return;
		}

		// Compares array references, not contents.
		if ( m_posDest == pos ) {
			return;
		}

		super.SetDestPosition(pos);
		SetDefenderMotion();
		SetVelocity(GetMoveSpeed(), 0);
	}

	/**
	 * Example: RUN_LEFT at counter 5 uses 5 % 4 = 1, map value 2, plus base 6, giving frame 8. Run
	 * motions cycle while throw, catch, jump and stun hold their last frame; slides and
	 * catch-ready use a single frame, and any other type gives 0.
	 */
	@Override
	public int GetMotion() {
		// A negative counter is treated as 0 so the map lookups stay in range.
		int nAniCount = CBBGMath.bb_max( 0, m_nAniCount);

		int nRet = 0;

		switch ( m_nMotionType ) {
		case DEF_MOTION_STOP:
			nRet = 0;
			break;

		case DEF_MOTION_RUN_FRONT:
			nRet = MAP_DEF_MOTION_RUN[nAniCount % SZ_MAP_DEF_MOTION_RUN] + IDX_DEF_MOTION_RUN_FRONT;
			break;

		case DEF_MOTION_RUN_REAR:
			nRet = MAP_DEF_MOTION_RUN[nAniCount % SZ_MAP_DEF_MOTION_RUN] + IDX_DEF_MOTION_RUN_REAR;
			break;

		case DEF_MOTION_RUN_LEFT:
			nRet = MAP_DEF_MOTION_RUN[nAniCount % SZ_MAP_DEF_MOTION_RUN] + IDX_DEF_MOTION_RUN_LEFT;
			break;

		case DEF_MOTION_RUN_RIGHT:
			nRet = MAP_DEF_MOTION_RUN[nAniCount % SZ_MAP_DEF_MOTION_RUN] + IDX_DEF_MOTION_RUN_RIGHT;
			break;

		case DEF_MOTION_THROW:
			nRet = MAP_DEF_MOTION_THROW[CBBGMath.bb_min( nAniCount, MAX_IDX_MAP_DEF_MOTION_THROW )] + IDX_DEF_MOTION_THROW;
			break;

		case DEF_MOTION_CATCH:
			// Catch offsets are negative, so counters 0, 1 and 2 give frames 20, 18 and 19.
			nRet = MAP_DEF_MOTION_CATCH[CBBGMath.bb_min( nAniCount, MAX_IDX_MAP_DEF_MOTION_CATCH )] + IDX_DEF_MOTION_CATCH;
			break;

		case DEF_MOTION_JUMP:
			nRet = MAP_DEF_MOTION_JUMP[CBBGMath.bb_min( nAniCount, MAX_IDX_MAP_DEF_MOTION_JUMP )] + IDX_DEF_MOTION_JUMP;
			break;

		case DEF_MOTION_SLIDE_FRONT:
			nRet = IDX_DEF_MOTION_SLIDE_FRONT;
			break;

		case DEF_MOTION_SLIDE_LEFT:
			nRet = IDX_DEF_MOTION_SLIDE_LEFT;
			break;

		case DEF_MOTION_SLIDE_REAR:
			nRet = IDX_DEF_MOTION_SLIDE_REAR;
			break;

		case DEF_MOTION_SLIDE_RIGHT:
			nRet = IDX_DEF_MOTION_SLIDE_RIGHT;
			break;

		case DEF_MOTION_CATCH_READY:
			nRet = IDX_DEF_MOTION_CATCH;
			break;

		case DEF_MOTION_STUN:
			nRet = MAP_DEF_MOTION_STUN[CBBGMath.bb_min( nAniCount, MAX_IDX_MAP_DEF_MOTION_STUN )] + IDX_DEF_MOTION_STUN;
			break;
		}

		return nRet;
	}

	/**
	 * Re-requesting the current motion keeps the counter, so a run cycle is not restarted on every
	 * new destination in the same direction.
	 */
	@Override
	public void SetMotion(int nMotion) {
		if ( m_nMotionType != nMotion ) {
			m_nMotionType = (byte) nMotion;
			m_nAniCount = 0;
		}
	}

	/**
	 * Also drops a reserved stun and any remaining stun frames; miss and delay counters are left
	 * as they are.
	 */
	@Override
	public void Stop() {
		super.Stop();

		m_nMotionType = DEF_MOTION_STOP;
		m_bJumpMotion = false;
		m_bThrowMotion = false;
		m_bCatchMotion = false;
		m_bSlideMotion = false;
		m_bRsvStun = false;
		m_nStunCount = 0;
	}

	/**
	 * Per-frame update; a stun blocks movement, the timers and motion endings until its last
	 * frame, which calls Stop.
	 */
	@Override
	public void Run() {
		// Incremented before any check, so a motion begun with SetMotion is at count 1 on its
		// first Run.
		m_nAniCount++;

		SetStunEndNow( false );

		if ( m_bRsvStun ) {
			Stun();
			m_bRsvStun = false;
		}

		if ( m_nStunCount > 0 ) {
			--m_nStunCount;

			if ( m_nStunCount <= 0 ) {
				SetStunEndNow( true );
				Stop();
			}
		} else {
			if ( m_nMissCount > 0 ) {
				--m_nMissCount;
			}

			if ( m_nThrowingMiss > 0 ) {
				--m_nThrowingMiss;
			}

			if ( m_nThrowDelay > 0 && HasBall() ) {
				if ( --m_nThrowDelay <= 0 ) {
					m_nThrowDelay = 0;
				}
			}

			if ( m_nMovDelay > 0 ) {
				if ( --m_nMovDelay <= 0 ) {
					m_nMovDelay = 0;
				}
			}

			// Inherited movement runs only outside blocking jump or catch frames, never during a
			// throw, and not while a move delay remains.
			if ( IsJumpMovable() && IsCatchMovable() && !m_bThrowMotion && (m_nMovDelay <= 0) ) {
				super.Run();
			}

			// Counters rise by exactly one per Run, so equality with the last index fires once: a
			// throw ends on the third Run, a jump on the fourth, a catch on the second.
			// CATCH_READY has its own type and is not ended here.
			boolean bBoundMotionNow = ( m_nMotionType == DEF_MOTION_JUMP && m_nAniCount == MAX_IDX_MAP_DEF_MOTION_JUMP );
			boolean bThrowEndNow    = ( m_nMotionType == DEF_MOTION_THROW && m_nAniCount == MAX_IDX_MAP_DEF_MOTION_THROW );
			boolean bCanchEndNow    = ( m_nMotionType == DEF_MOTION_CATCH && m_nAniCount == MAX_IDX_MAP_DEF_MOTION_CATCH );
			boolean bSlideEndNow    = ( m_bSlideMotion && m_nAniCount == MAX_IDX_MAP_DEF_MOTION_SLIDE );

			if ( bBoundMotionNow || bThrowEndNow || bCanchEndNow || bSlideEndNow ) {
				m_bJumpMotion = false;
				m_bThrowMotion = false;
				m_bCatchMotion = false;
				m_bSlideMotion = false;
				Stop();
			}

			// After arriving or after a jump, throw or slide ends, the run direction is chosen
			// again; after a catch it stays STOP unless the defender also arrived now.
			if ( m_bArriveNow || bBoundMotionNow || bThrowEndNow || bSlideEndNow ) {
				if ( !m_bJumpMotion && !m_bThrowMotion && !m_bCatchMotion && !m_bSlideMotion ) {
					SetDefenderMotion();
				}
			}
		}
	}

	@Override
	public void Jump() {
		SetMotion(DEF_MOTION_JUMP);
		m_bJumpMotion = true;
	}

	public boolean Catch() {
		SetMotion(DEF_MOTION_CATCH);
		m_bCatchMotion = true;
		return true;
	}

	/**
	 * Turns the current run direction into the matching slide; any other motion, including STOP
	 * and RUN_FRONT, becomes SLIDE_FRONT.
	 */
	@Override
	public void Slide() {
		int nNewMotion;

		switch ( m_nMotionType ) {
		case DEF_MOTION_RUN_LEFT:
			nNewMotion = DEF_MOTION_SLIDE_LEFT;
			break;

		case DEF_MOTION_RUN_RIGHT:
			nNewMotion = DEF_MOTION_SLIDE_RIGHT;
			break;

		case DEF_MOTION_RUN_REAR:
			nNewMotion = DEF_MOTION_SLIDE_REAR;
			break;

		default:
			nNewMotion = DEF_MOTION_SLIDE_FRONT;
			break;
		}

		m_bSlideMotion = true;

		SetMotion( nNewMotion );
	}

	/**
	 * Sets m_bCatchMotion under the CATCH_READY type, which Run does not end; the flag stays set
	 * until Stop or another path clears it.
	 */
	public void CatchReady( ) {
		SetMotion( DEF_MOTION_CATCH_READY );
		m_bCatchMotion = true;
	}

	public void RsvStun() {
		m_bRsvStun = true;
	}

	public boolean ThrowToBase( byte nBase ) {
		return ThrowTo( BBData.POS3D_GROUND_BASE[nBase] );
	}

	public boolean ThrowTo(CBBMovable pObj) {
		return ThrowTo( pObj.GetCurPosition() );
	}
	/**
	 * Launches the attached ball from the defender's x and z at height 1000 toward posDest and
	 * starts the throw pose. It returns false, doing nothing, only when no ball is set, and it
	 * does not check IsCanThrow or the throw delay.
	 */
	public boolean ThrowTo(int[] posDest) {
		int[] posCurrent = { m_posCur[0], 1000, m_posCur[2] };

		if (m_pBall != null) {
			int nDist = CBBGMath.bb_get_distance2D(posCurrent, posDest);
			// Integer division rounds down; for example distance 4000 at the default power 800
			// gives 5 frames and nVy0 = gravity * 5 / 2, a value fixed before any miss jitter.
			int nFlyFrame = nDist / m_nThrowPower;
			int nVy0 = (m_pBall.GetGravity() * nFlyFrame) / 2;

			int nTheta;

			// A target straight along z gets 90 or -90 directly, which avoids dividing by a zero
			// xDelta below.
			if ( posDest[0] == posCurrent[0] ) {
				nTheta = (posDest[2] > posCurrent[2]) ?  90 : -90;
				m_pBall.SetMissThrown( false );
			} else {
				int xDelta = posDest[0] - posCurrent[0];
				int zDelta = posDest[2] - posCurrent[2];

				nTheta = CBBGMath.bb_arc_tan10000( (zDelta * 10000) / xDelta );

				m_pBall.SetMissThrown( false );

				CBBGLevelData pLevelData = CBBGLevelData.GetInstPtr();

				int nTeam = CBBGStatic.GetPlayData().GetTeamIdx( CBBGStatic.GetPlayData().GetDefender() );
				int nThrowAbil = pLevelData.GetTeamAbil( nTeam, 4 );

				// A weaker throwing ability makes a missed throw more likely
				if ( CBBGMath.bb_rand( 0, 1000 ) < 10 + (5 - nThrowAbil)*3 ) {
					if ( CBBGMath.bb_rand( 0, 2 ) == 0 ) {
						nFlyFrame += CBBGMath.bb_rand( -8, 0 );
					} else {
						nFlyFrame += CBBGMath.bb_rand( 1, 9 );
					}

					nTheta += CBBGMath.bb_rand( -20, 20 + 1 );

					m_nThrowingMiss = DEFENDER_THROWING_MISS_COUNT;

					m_pBall.SetMissThrown( true );
				}

				// Adjusts nTheta according to the signs of xDelta and zDelta, after any miss
				// jitter has been added.
				if ( xDelta < 0 && zDelta < 0 ) {
					nTheta += 180;
				} else if (xDelta < 0) {
					nTheta = 180 - nTheta;
				} else if (zDelta < 0) {
					nTheta = -nTheta;
				}
			}

			m_pBall.InitPosition( posCurrent );
			m_pBall.SetDestPosition( posDest );

			// When the distance is below one frame's travel (for example 500 at power 800 gives
			// 0), the velocities come from TransPosToVelo with the 20-frame maximum instead.
			if ( nFlyFrame <= 0 ) {
				BBFlyBall vFlyInfo = CBBGBallMovable.TransPosToVelo( DEFENDER_MAXIMUM_THROW_FRAME, posDest[0], posDest[2], m_posCur[0], m_posCur[2] );
				m_pBall.Throw( vFlyInfo.vx, vFlyInfo.vy, nTheta );
			} else {
				m_pBall.Throw( m_nThrowPower, nVy0, nTheta );
			}

			SetMotion( DEF_MOTION_THROW );
			m_bThrowMotion = true;

			return true;
		}

		return false;
	}

	public int GetThrowFrame(CBBMovable pObj) {
		return GetThrowFrame( pObj.GetCurPosition() );
	}

	public int GetThrowFrame(int[] pos) {
		return GetThrowFrame( m_posCur, pos );
	}

	/**
	 * Rounds up, unlike ThrowTo's frame count: 4100 at power 800 gives 6 here, while ThrowTo
	 * computes 5.
	 */
	public int GetThrowFrame(int[] posSrc, int[] posDest) {
		int nDist = CBBGMath.bb_get_distance2D( posSrc, posDest );
		int nFrame = CBBGMath.bb_div_round_up( nDist, m_nThrowPower );

		return nFrame;
	}

	/**
	 * Also used as CanNextMotion: no pose flag is set and no stun frames remain.
	 */
	public boolean IsCanThrow() {
		return !m_bCatchMotion && !m_bThrowMotion && !m_bJumpMotion && !m_bSlideMotion && m_nStunCount <= 0;
	}

	public boolean CanNextMotion() {
		return IsCanThrow();
	}

	@Override
	public int GetMoveSpeed() {
		CBBGLevelData pLevelData = CBBGLevelData.GetInstPtr();

		return pLevelData.GetDefenderMoveSpeed();
	}

	/**
	 * Percentage share of speed in speed plus resistance; for example level speed 200 plus ability
	 * 20 against resistance 80 gives 220 * 100 / 300 = 73.
	 */
	@Override
	public int GetResistanceRate() {
		CBBGLevelData pLevelData = CBBGLevelData.GetInstPtr();

		int nNum = pLevelData.GetDefenderMoveSpeed() + defenderData.GetSpeedAbil();
		int nSum = nNum + GetMoveResistance();

		int nRate = nNum * 100 / nSum;

		return nRate;
	}

	public int GetCatchThrowDelay() {
		return DEFENDER_CATCH_THROW_DELAY;
	}

	/**
	 * Reports a catch when the ball's previous or current position is within DEFENDER_CATCH_SCOPE,
	 * or when the segment between them passes within that distance. The do-while(false) lets a
	 * non-catchable defender break straight out.
	 */
	public BBCollisionInfo ProcCollision( BBMoveInfo movePrev, BBMoveInfo moveCur ) {
		BBCollisionInfo info = new BBCollisionInfo();

		info.bCollision = false;

		do {
			if (!m_bCatchable) {
				break;
			}

			int nPrevDist = CBBGMath.bb_get_distance2D(m_posCur, movePrev.pos);
			int nCurDist = CBBGMath.bb_get_distance2D(m_posCur, moveCur.pos);

			// Example: ball from x -1000 to x 1000 at z 300, defender at the origin: m1 is 0,
			// nDist = 30000 / 100 = 300, xInter is 0, and the end signs differ, so it collides.
			if ( nPrevDist > DEFENDER_CATCH_SCOPE && nCurDist > DEFENDER_CATCH_SCOPE ) {
				int[] rPoint = m_posCur;
				int[] rLine = movePrev.pos;
				int[] rLineEnd = moveCur.pos;

				// Slopes are scaled by 100; m2 is the perpendicular slope
				int m1, m2;
				boolean bVertPath = false;

				// For a path with constant x, bVertPath switches to the plain x distance, and
				// -10000 / m1 below truncates to 0.
				if ( rLine[0] == rLineEnd[0] ) {
					m1 = 1073741824;
					bVertPath = true;
				} else {
					m1 = ((rLineEnd[2] - rLine[2]) * 100) / (rLineEnd[0] - rLine[0]);
				}

				if ( m1 != 0 ) {
					m2 = -10000 / m1;
				} else {
					m2 = 1073741824;
				}

				// Point-to-line distance for the line m1*x - 100*z + c = 0, with the slope scaled
				// by 100.
				int nDist = bVertPath ? CBBGMath.bb_abs( rPoint[0] - rLine[0] )
						: CBBGMath.bb_abs( rPoint[0] * m1 - rPoint[2] * 100 - rLine[0] * m1 + rLine[2] * 100 ) / CBBGMath.bb_sqrt( m1 * m1 + 10000 );
				int xInter;

				if ( bVertPath ) {
					xInter = rPoint[0];
				} else {
					// x of the perpendicular's foot, found by equating the path line with the
					// perpendicular line through the defender.
					xInter = (rLine[0] * m1 - rLine[2] * 100 - (rPoint[0]*m2) + (rPoint[2]*100)) / (m1 - m2);
				}

				// The path only counts if the foot of the perpendicular lies between the previous
				// and current ball x positions (z positions on a path with constant x).
				boolean bCrossed = bVertPath
						? (CBBGMath.bb_sign( rLine[2] - rPoint[2] ) != CBBGMath.bb_sign( rLineEnd[2] - rPoint[2] ))
						: (CBBGMath.bb_sign( rLine[0] - xInter ) != CBBGMath.bb_sign( rLineEnd[0] - xInter ));

				// A sign of 0, meaning an end lies exactly at the foot, also counts as crossed.
				if ( nDist <= DEFENDER_CATCH_SCOPE && nDist <= nPrevDist && nDist <= nCurDist && bCrossed ) {
					info.bCollision = true;
				}
			} else {
				info.bCollision = true;
			}
		} while ( false );

		// The clash point is the ball's current position, not the closest point.
		if ( info.bCollision ) {
			info.posClash[0] = moveCur.pos[0];
			info.posClash[1] = moveCur.pos[1];
			info.posClash[2] = moveCur.pos[2];
		}
		return info;
	}

	@Override
	public void StartEvent() {
		super.StartEvent();

		m_bJumpMotion = false;
	}

	/**
	 * The stun length comes from level data; pose flags stay set until the Stop at the end of the
	 * stun.
	 */
	public void Stun() {
		SetMotion( DEF_MOTION_STUN );
		m_nStunCount = CBBGLevelData.GetInstPtr().GetDefenderStunFrame();
	}
}
