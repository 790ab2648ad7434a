/*
 * Runs the fielding side of a baseball play simulation. Callers first wire in the defenders,
 * runners, ball, rule engine, event sink and play data and set the defense type; InitProcess then
 * resets state and lays out defenders for that type. UpdateCatchFrameMap samples the ball path for
 * each defender's earliest stand, jump and slide catch frame. UpdateDefenderApp turns those maps
 * into the chosen catcher in m_CatchBallData, and UpdateBaseCover assigns base covers; they run in
 * that order because each reads what the previous one wrote. CheckProc detects catches, bounces,
 * fence overs and outs and reports judgments, while NextProc steers defenders, carries out relay
 * and reserved throws and re-evaluates covers. Shared state lives mainly in m_CatchBallData,
 * m_dataThrow, m_pnBaseCover, m_dataRunDown and each defender's app code in defenderData.
 */
package com.rentevo.bs09lite;

public class CBBGDefense {
	// //////////////////////////////////////////////////////////////////////////////////
	// ////////////////////// Variable
	// //////////////////////////////////////////////////////////////////////////////////
	/**
	 * Defender move delay
	 */
	int DEFENDER_SHORT_MOV_DELAY = 0;
	/**
	 * Outfielder move delay, paired with the short delay above that every other defender gets;
	 * both are copied into defenders only by InitDefender, so the setters must run before
	 * InitProcess to take effect.
	 */
	int DEFENDER_FIELDER_MOV_DELAY = 0;

	/**
	 * Defender Throw Ready Time
	 */
	int DEFENDER_SHORT_THROW_DELAY = 0;
	/**
	 * Outfielder throw delay, paired with the short throw delay above and likewise applied only
	 * when InitDefender runs.
	 */
	int DEFENDER_FIELDER_THROW_DELAY = 0;

	/**
	 * End Of Defense Wait Frame(Based on Ball);
	 */
	static final int DEFENSE_END_COUNT = 50;

	/**
	 * 외야수 타구처리 프레임
	 */
	final static int DEFENSE_FLY_BALL_WAIT_FRAME = 5;

	/**
	 * 장타 타구처리 프레임
	 */
	final static int DEFENSE_LONG_FLY_BALL_WAIT_FRAME = 10;

	/**
	 * 호머런시 수비 멈춤 프레임
	 */
	final static int DEFENSE_STOP_FRAME_AT_HOMERUN = 2;

	/**
	 * 강습 번트 최대 속도
	 */
	final static int BUNT_MAX_VXZ = 400;

	/**
	 * m_CatchBallData index
	 */
	static final int eType = 0;
	/**
	 * Slot with the chosen catcher's index into m_ppDefenders; slot eType holds the catch kind,
	 * where 0, 1 and 2 make CheckProc call Catch, Jump and Slide.
	 */
	static final int eDefender = 1;
	/**
	 * Ball sample index at which the catch actually happens, compared with the ball's current
	 * index in CheckProc.
	 */
	static final int nCatchFrame = 2;
	/**
	 * Sample index at which the catch motion starts: the catch frame itself for a stand catch, two
	 * frames earlier for a jump and one earlier for a slide.
	 */
	static final int nReadyFrame = 3;
	/**
	 * 1 when UpdateCatchFrameMap found any catchable frame; CatchBall clears it so IsCatchableNow
	 * stops firing after the catch.
	 */
	static final int bRsv = 4;

	/**
	 * m_dataThrow index
	 */
	static final int bRsvThrow = 0;
	/**
	 * Defender who throws; ResetThrowData sets this, the end target and the target base to -1.
	 */
	static final int nMain = 1;
	/**
	 * First receiver: the end target for a direct throw, or the relay defender chosen by
	 * GetThrowFrame.
	 */
	static final int nTarget = 2;
	/**
	 * Final receiver; while it differs from the main defender and slot bRsvThrow is 1, NextProc
	 * keeps throwing on toward it.
	 */
	static final int nTargetEnd = 3;
	/**
	 * Flight frames of the first leg; ThrowToDefender releases the ball only if the first receiver
	 * will arrive within this many frames.
	 */
	static final int nFrame = 4;
	/**
	 * Total frames to the final receiver, including the relay leg and the relay defender's
	 * catch-throw delay.
	 */
	static final int nTotalFrm = 5;
	/**
	 * Base the final receiver is heading to, or -1; when set, CheckOut judges only runners facing
	 * or standing on that base.
	 */
	static final int nTargetBase = 6;
	/**
	 * Length of the throw data arrays created in ResetThrowData and GetThrowFrame.
	 */
	static final int dataThrow_end = 7;

	/**
	 * 현재 수비 정보( 주수비수 blocking 여부 )
	 */
	class BBRunDownInfo {
		/**
		 * Which of the two eDef entries is the main defender; GetRunAndDownDefender leaves the
		 * field default 0 when neither is.
		 */
		byte nMainIdx;
		/**
		 * Order of the runner caught in the run-down, or -1 when none; UpdateDefenderApp and
		 * CheckProc keep driving the run-down while it is set.
		 */
		byte nRunOrder;
		/**
		 * Defenders covering the two bases in eBase, in the same slot order.
		 */
		byte[] eDef = new byte[2]; // ENUM_BBDEFENDER_POS
		/**
		 * Slot 0 is the base the runner faces, slot 1 the base it left, or the next base when both
		 * are the same.
		 */
		byte[] eBase = new byte[2]; // ENUM_BBBASETYPE
	};

	/**
	 * Current Play Info Record
	 */
	int[] m_CatchBallData = new int[5]; // TBBCatchData

	/**
	 * Replaced by a new object in SetRunAndDownDefender and ResetRunAndDown, so a reference kept
	 * across those calls goes stale.
	 */
	public BBRunDownInfo m_dataRunDown = new BBRunDownInfo(); // TBBRunDownInfo

	/**
	 * Set when ThrowToDefender releases the ball; NextProc clears it once the final target is the
	 * main defender.
	 */
	boolean m_bThrow;
	/**
	 * Indexed by the bRsvThrow to nTargetBase constants; replaced by each GetThrowFrame result and
	 * by ResetThrowData.
	 */
	int[] m_dataThrow = new int[7]; // TBBThrowData

	/**
	 * type - ENUM_BB_DEFENSE 기록
	 */
	byte m_eDefenseType;

	/**
	 * 플레이 시작시 베이스 커버 수비들 설정
	 */
	int m_pnBaseCover[] = new int[4]; // ENUM_BBBASETYPE

	/**
	 * 현재 수비자
	 */
	int m_nMainDefender; // ENUM_BBDEFENDER_TYPE

	/**
	 * 유격 위치 수비(2루 커버가 아닌 쪽)
	 */
	int m_nShortStopDefender; // ENUM_BBDEFENDER_TYPE

	/**
	 * 다음 잡기 데이터
	 */
	int[] m_pnCatchFrameMap = new int[9];
	/**
	 * Earliest jump-catch frame per defender; ResetMap puts 1000 in all three catch maps, above
	 * any frame the 200-frame scan can record.
	 */
	int[] m_pnJumpCatchFrameMap = new int[9];
	int[] m_pnSlideCatchFrameMap = new int[9];
	/**
	 * Frame at which a defender just outside slide reach comes closest to a grounder, or 1000;
	 * NextProc uses it to send that defender into a try slide.
	 */
	int[] m_nTrySlideCatchFrame = new int[9];
	/**
	 * Distance kept with that frame, starting at 9999 so that the closest sample wins.
	 */
	int[] m_nTrySlideCatchDist = new int[9];

	/**
	 * 가장 빠른 엘리강스 타이밍 프레임
	 */
	int m_nEleganceCatchTiming;

	/**
	 * 공 잡기 여부
	 */
	boolean m_bBallCatched;
	/**
	 * True only during the CheckProc call in which the catch happened; CheckProc clears it at the
	 * start of every call.
	 */
	boolean m_bBallCatchedNow;

	/**
	 * ThrowToDefender sets it to the thrower, so after a throw it names the defender who released
	 * the ball.
	 */
	int m_nSubDefender; // ENUM_BBDEFENDER_TYPE

	/**
	 * 그라운드 룰 더블
	 */
	boolean m_bGroundRuleDouble;

	/**
	 * 번트 삼진 아웃
	 */
	boolean m_b3BuntOut;

	/**
	 * 예약 송구 베이스
	 */
	int m_nRsvThrowBase = -1; // ENUM_BBBASETYPE
	/**
	 * Earliest frame at which any defender can catch in any zone, or 2000 when none; IsRsvFlyOut
	 * compares it with the bound frame.
	 */
	int m_nRsvCatchFrame;

	/**
	 * 송구 대기 중 베이스로 달려가는 플레이
	 */
	byte m_eRunToThrowRcvDef; // ENUM_BBDEFENDER_POS
	/**
	 * Base the main defender runs toward while in app 9; NextProc reads it to decide when to stop.
	 */
	int m_nRunToThrowBase; // ENUM_BBBASETYPE

	/**
	 * 홈런
	 */
	boolean m_bHomerun;
	boolean m_bHomerunNow;

	/**
	 * 홈런왕 대결 모드 수비
	 */
	boolean m_bHomerunDerby;

	/**
	 * 현재 타구 패턴
	 */
	int m_nCurBallPattern;

	/**
	 * 플라이 아웃 여부
	 */
	boolean m_bFlyOut;

	/**
	 * 최종 송구 대상 수비
	 */
	byte m_eThrowEndTaret; // ENUM_BBDEFENDER_POS

	/**
	 * 모션 처리 데이터
	 */
	int m_nDefenseEndCount; // 수비 모션 종료까지 대기하는 시간
	/**
	 * Set by a bounce, a fence over, a fumble or a catch; CatchBall sets it only after CheckOut,
	 * so a catch before the bounce is still judged as a fly out.
	 */
	boolean m_bBound;
	boolean m_bBoundNow;
	/**
	 * Set by ThrowOnCatchMiss when a non-stunned catcher fumbles; CheckProc uses it to undo a
	 * recorded fly out and clears it after that correction.
	 */
	boolean m_bMissFlag;
	boolean m_bFoul;
	boolean m_bFenceOver;
	boolean m_bFenceOverNow;

	/**
	 * True when UpdateCatchFrameMap counted at least one catch-zone hit.
	 */
	boolean m_bCatchable;

	/**
	 * 이벤트
	 */
	CBBGEvt m_pEvt = null;

	/**
	 * Levels
	 */
	CBBGLevelMgr m_pLevel = new CBBGLevelMgr();

	/**
	 * Ball of Defender
	 */
	CBBGBallMovable m_pBall;

	/**
	 * The defenders
	 */
	CBBGDefenderMovable[] m_ppDefenders = null;

	/**
	 * The runners
	 */
	CBBGRunnerMovable[] m_ppRunners;
	/**
	 * Supplies runner order and base lookups; CheckOut bounds its walk over m_ppRunners by this
	 * manager's RunnerSize.
	 */
	CBBGRunnerMgr m_pRunnerMgr;

	/**
	 * Referee
	 */
	CBBGRuleEngine m_pRule;

	/**
	 * The play data
	 */
	CBBGPlayData m_pPlayData;

	// //////////////////////////////////////////////////////////////////////////////////
	// ////////////////////// public methods
	// //////////////////////////////////////////////////////////////////////////////////
	void SetShortMovDelay(int iValue) {
		DEFENDER_SHORT_MOV_DELAY = iValue;
	}

	/**
	 * Takes effect only on the next InitDefender call.
	 */
	void SetFilderMovDelay(int iValue) {
		DEFENDER_FIELDER_MOV_DELAY = iValue;
	}

	void SetShortThrowDelay(int iValue) {
		DEFENDER_SHORT_THROW_DELAY = iValue;
	}

	void SetFilderThrowDelay(int iValue) {
		DEFENDER_FIELDER_THROW_DELAY = iValue;
	}

	/**
	 * Must be set before InitProcess: InitDefense returns false while the array is null, and most
	 * methods index it 0 to 8 without checks.
	 */
	public void SetDefenders(CBBGDefenderMovable ppDefenders[]) {
		m_ppDefenders = ppDefenders;
	}

	public void SetRunnerMgr(CBBGRunnerMgr pRunnerMgr) {
		m_pRunnerMgr = pRunnerMgr;
	}

	public void SetBall(CBBGBallMovable pBall) {
		m_pBall = pBall;
	}

	public void SetPlayData(CBBGPlayData pPlayData) {
		m_pPlayData = pPlayData;
	}

	/**
	 * 해당 수비가 베이스 커버 중인지 여부
	 */
	public boolean IsBaseCover(int nDefender) // ENUM_BBDEFENDER_TYPE
	{
		// Linear scan of the four base slots; passing -1 matches any uncovered base.
		boolean bBaseCover = false;
		for (int i = 0; i < 4; i++) {
			if (m_pnBaseCover[i] == nDefender) {
				bBaseCover = true;
				break;
			}
		}
		return bBaseCover;
	}

	/**
	 * 기본 베이스 커버인지 여부
	 */
	public boolean IsDefaultBaseCover(int nDefender) // ENUM_BBDEFENDER_TYPE
	{
		// -1 from GetDefulatBaseCover means the defender has no default base.
		return (GetDefulatBaseCover(nDefender) != -1);
	}

	/**
	 * 기본 베이스 커버
	 */
	public int GetDefulatBaseCover(int nDefender) // ENUM_BBDEFENDER_TYPE //
													// ENUM_BBBASETYPE
	{
		int nRet = -1;
		// Only defenders 1, 2 and 4 have a default base (0, 1 and 3); every other index gives -1.
		switch (nDefender) {
		case 1:
			nRet = 0;
			break;
		case 2:
			nRet = 1;
			break;
		case 4:
			nRet = 3;
			break;
		}

		return nRet;
	}

	/**
	 * 현재 수비가 끊길 수 있는 상태인지 여부
	 */
	public boolean IsBallDead() // Play Break
	{
		return !IsBallInPlay();
	}

	/**
	 * 현재 수비가 살아 있는 상태인지
	 */
	public boolean IsBallInPlay() // Play Break
	{
		// Foul, dead-ball judgment 11 and three outs end the play before any side effect. Past
		// those checks, the call stops the main defender on a ground rule double and resets or
		// advances m_nDefenseEndCount, so each call counts toward the wind-down.
		boolean bRet = false;

		// Out of Foul Ball
		if (m_bFoul == true) // 파울타 OUT
		{
			bRet = false;
			return bRet;
		}
		// DeadBall
		else if (m_pPlayData.GetJudge() == 11) {
			bRet = false;
			return bRet;
		}
		// Round full out
		else if (m_pPlayData.GetOut() >= 3) {
			bRet = false;
			return bRet;
		}

		// For Ground rule
		if (m_bGroundRuleDouble) {
			m_ppDefenders[m_nMainDefender].Stop();
		}

		// Runners still animating keep the play alive and restart the wind-down count.
		if (m_pRunnerMgr.IsInPlay() == true) // 진루 애니가 진행 중이면...
		{
			bRet = true;
			m_nDefenseEndCount = 0;
		}
		// Homerun duel
		else if (m_bHomerunDerby) {
			// In derby mode the play lasts only until the ball reaches its end point.
			if (m_pBall.IsArrive() == false) {
				bRet = true;
				m_nDefenseEndCount = 0;
			} else {
				bRet = false;
			}
		}
		// A homerun with no runner left ends the play
		else if (!m_bHomerun || (m_bHomerun && m_pRunnerMgr.NoOutRunnerSize() != 0)) {
			// Before a catch, a ground rule double or derby mode the play stays live. Afterwards
			// counter values 0 to 50 return true, so 51 calls stay live and the 52nd returns
			// false.
			if (!m_bBallCatched && !m_bGroundRuleDouble && !m_bHomerunDerby) {
				bRet = true;
				m_nDefenseEndCount = 0;
			} else {
				bRet = m_nDefenseEndCount++ <= DEFENSE_END_COUNT; // 수비모션이 진행
			}
		} else {
			bRet = false;
		}
		return bRet;
	}

	/**
	 * 송구 데이터를 초기화한다.
	 */
	public void ResetThrowData() {
		// A fresh array, so a caller still holding the old one from GetThrowData keeps its
		// contents; slot bRsvThrow stays 0, the direct-throw value.
		m_dataThrow = new int[7];
		m_dataThrow[1] = -1;
		m_dataThrow[6] = -1;
		m_dataThrow[3] = -1;
	}

	/**
	 * 현재 진루, 앞에, 뒤처리 상황등으로 베이스 커버가 필요한 찬스인지 여부
	 */
	public boolean IsBaseCoverNeed(int nBase) // ENUM_BBBASETYPE
	{
		// Pattern values 2 to 4 and 6 to 8 are the ones GetPattern returns for balls slower than
		// BUNT_MAX_VXZ.
		byte ePattern = (byte) GetCurBallPattern();

		// During a run-down every base counts as needing cover.
		if (!IsRunAndDown()) {
			for (int i = 0; i < m_pRunnerMgr.RunnerSize(); ++i) {
				CBBGRunnerMovable pRunner = m_pRunnerMgr.GetOrder(i);
				// A live runner being forced back to this base needs a cover there.
				if (pRunner.runnerData.IsForceReturn() == true && pRunner.runnerData.GetForceBase() == nBase && pRunner.runnerData.IsOut() == false) {
					return true;
				}
			}

			// 동작 중이지만 누적된 타자 진루
			if (m_pRunnerMgr.GetOrder(0) != null && m_pRunnerMgr.GetOrder(0).runnerData.IsOut() == false && ((ePattern >= 6 && ePattern <= 8) || (ePattern >= 2 && ePattern <= 4)))
			{
				return true;
			}

			// The runner manager looks up home as 4, so base 0 is mapped before checking the
			// runner on the base, one base back, or two back when that runner faces the base in
			// between; for base 2 these are the runners on 2, on 1, or on 0 facing 1.
			if (nBase == 0)
				nBase = 4;

			// 동작 중이지만 누적된 진루
			if (m_pRunnerMgr.GetBase(nBase) != null) {
				if (m_pRunnerMgr.GetBase(nBase).runnerData.IsOut() == false)
					return true;
			} else if (m_pRunnerMgr.GetBase(nBase - 1) != null) {
				if (m_pRunnerMgr.GetBase(nBase - 1).runnerData.IsOut() == false)
					return true;
			} else if (m_pRunnerMgr.GetBase(nBase - 2) != null) {
				if (m_pRunnerMgr.GetBase(nBase - 2).runnerData.IsOut() == false && m_pRunnerMgr.GetBase(nBase - 2).runnerData.GetFaceBase() == nBase - 1)
					return true;
			}

		} else {
			return true;
		}

		return false;
	}

	/**
	 * 현재 런다운 모드인지 여부
	 */
	public boolean IsRunAndDown() {
		boolean bRunAndDown = false;
		// A run-down is active when any of the nine defenders has app 8; SetRunAndDownDefender
		// sets it and ResetRunAndDown clears it.
		for (int i = 0; i < 9; i++) {
			if (m_ppDefenders[i].defenderData.GetDefApp() == 8) {
				bRunAndDown = true;
				break;
			}
		}

		return bRunAndDown;
	}

	/**
	 * 그라운드룰 더블 처리 여부
	 */
	public boolean IsGroundRuleDouble() {
		return m_bGroundRuleDouble;
	}

	public boolean IsFoul() {
		return m_bFoul;
	}

	public boolean Is3BuntOut() {
		return m_b3BuntOut;
	}

	public boolean IsHomerun() {
		return m_bHomerun;
	}

	public boolean IsHomerunNow() {
		return m_bHomerunNow;
	}

	public boolean IsFlyOut() {
		return m_bFlyOut;
	}

	public boolean IsBallCatched() {
		return m_bBallCatched;
	}

	public boolean IsBallCatchedNow() {
		return m_bBallCatchedNow;
	}

	public boolean IsThrow() {
		return m_bThrow;
	}

	public boolean IsBound() {
		return m_bBound;
	}

	public boolean IsBoundNow() {
		return m_bBoundNow;
	}

	public boolean IsFenceOver() {
		return m_bFenceOver;
	}

	public boolean IsFenceOverNow() {
		return m_bFenceOverNow;
	}

	public void SetBallCatched(boolean bCathed) {
		m_bBallCatched = bCathed;
	}

	public void SetMainDefenderIdx(int nDefIdx) {
		m_nMainDefender = nDefIdx;
	}

	public void SetEvt(CBBGEvt pEvt) {
		m_pEvt = pEvt;
	}

	public void SetRunners(CBBGRunnerMovable ppRunners[]) {
		m_ppRunners = ppRunners;
	}

	public void SetRuller(CBBGRuleEngine pRule) {
		m_pRule = pRule;
	}

	public void SetLevelMgr(CBBGLevelMgr pLevel) {
		m_pLevel = pLevel;
	}

	public void SetCurBallPattern(int nCurBallPattern) {
		m_nCurBallPattern = nCurBallPattern;
	}

	public int GetMainDefenderIdx() {
		return m_nMainDefender;
	}

	public int GetShortStopDefednerIdx() {
		return m_nShortStopDefender;
	}

	public int GetBaseCover(int nBase) // ENUM_BBBASETYPE
	{
		return m_pnBaseCover[nBase % 4]; // base 4 (home) wraps to 0
	}

	public byte GetDefenseType() {
		return m_eDefenseType;
	}

	public int GetRsvCatchFrame() {
		return m_nRsvCatchFrame;
	}

	public int[] GetThrowData() {
		return m_dataThrow;
	}

	public int GetCurBallPattern() {
		return m_nCurBallPattern;
	}

	public CBBGDefenderMovable GetMainDefender() {
		return GetDefender(m_nMainDefender);
	}

	public CBBGDefenderMovable GetSubDefender() {
		return GetDefender(m_nSubDefender);
	}

	/**
	 * Out-of-range indices, including the -1 that InitDefense stores, return null, unlike the
	 * direct array indexing used elsewhere in the class.
	 */
	public CBBGDefenderMovable GetDefender(int nOrder) {
		CBBGDefenderMovable pDef;
		if (nOrder >= 0 && nOrder < 9)
			pDef = m_ppDefenders[nOrder];
		else
			pDef = null;
		return pDef;
	}

	// 타격단계에서 처리되는 내용중 타구처리단계로 변경될 경우 타구정보에 따라 디펜더 타입을 설정한다.
	public void SetDefenseType(byte eDefType) // ENUM_BB_DEFENSE_TYPE
	{
		// The type is also copied into play data; InitProcess and CheckOut both switch on the
		// value kept here.
		m_eDefenseType = eDefType;
		m_pPlayData.SetDefType(eDefType);
	}

	void ResetMap() {
		for (int i = 0; i < 9; ++i) {
			// Frames found by UpdateCatchFrameMap are below 200, so any real catch beats this
			// reset value.
			m_pnCatchFrameMap[i] = 1000;
			m_pnJumpCatchFrameMap[i] = 1000;
			m_pnSlideCatchFrameMap[i] = 1000;
		}
	}

	void ChangeBaseCover(int nDefender, int nBase) // ENUM_BBDEFENDER_TYPE
													// ENUM_BBBASETYPE
	{
		// Acts only when the base already has a different cover. The old cover returns to app 0,
		// the new one runs to the base in app nBase+2, and if the old cover was the main defender
		// the new one takes that role.
		int nCurBaseCover = GetBaseCover(nBase);
		if (nCurBaseCover != -1 && nCurBaseCover != nDefender) {
			m_ppDefenders[nCurBaseCover].defenderData.SetDefApp(0); // 직전
																// 베이스커버
																// -
																// 기본수비
			m_pnBaseCover[nBase] = nDefender;
			m_ppDefenders[nDefender].MoveToBase((byte) nBase);
			m_ppDefenders[nDefender].defenderData.SetDefApp(nBase + 2); // 새
																// 커버-베이스
																// 커버

			if (nCurBaseCover == m_nMainDefender) {
				m_nMainDefender = nDefender;
			}
		}
	}

	// CheckProc
	byte CatchBall(byte eDefender) // ENUM_BBDEFENDER_TYPE
	{
		// The catcher becomes the main defender and holds the ball; every defender's catchable
		// flag and the bRsv slot are cleared, so IsCatchableNow stops triggering.
		m_nMainDefender = eDefender;
		m_bBallCatched = true;
		m_bBallCatchedNow = true;
		m_CatchBallData[4] = 0;

		m_ppDefenders[eDefender].SetHasBall(true);
		ResetCatchable();

		// 잡히는 순간의 아웃 판단(엘리강스 잡기 플라이의 경우 ....)
		m_pEvt.SendEvent(19);

		// CheckOut runs while m_bBound still has its pre-catch value, so a ball caught before the
		// bounce yields out type 1; setting m_bBound afterwards keeps later calls from judging
		// another fly out.
		byte eOutType = CheckOut();

		// 먼저 맞았을 경우 바운드된걸로 처리한다.
		m_bBound = true;

		// Out type 1 is recorded as a fly out, and runners are forced back toward their return
		// bases.
		if (eOutType == 1) // For Record
		{
			m_pPlayData.SetFlyOut(true);
			m_pRunnerMgr.SetForceBackwardBase();
			m_pRunnerMgr.SetForceReturnAll();
		}

		return eOutType;
	}

	// //////////////////////////////////////////////////////////////////////////////////
	// ////////////////////// core methods
	// //////////////////////////////////////////////////////////////////////////////////

	public boolean InitProcess() {
		// 엔진에서 최초 한번 수비시작을 알림
		switch (m_eDefenseType) {
		// Types 1, 5 and 9 build catch maps, pick the catcher and assign covers in that order;
		// types 2, 3 and 4 reset the ball to the default for the type and start with the ball
		// already held.
		case 1: {
			InitDefense();
			InitDefender();
			SetMainDefenderIdx(1);
			UpdateCatchFrameMap();
			UpdateDefenderApp();
			UpdateBaseCover();
			break;
		}

		case 2:
		case 3: {
			InitDefense();
			InitDefender();
			SetMainDefenderIdx(1);
			m_pBall.ResetDefaultBall(m_eDefenseType);
			m_bBallCatched = true;
			break;
		}

		case 4: {
			InitDefense();
			InitDefender();
			SetMainDefenderIdx(0);
			m_pBall.ResetDefaultBall(m_eDefenseType);

			m_bBallCatched = true;
			m_bBound = true; // Set Require
			m_pPlayData.SetBound(true);

			// Place the infielders on the bases
			for (int i = 0; i < 4; ++i) {
				// Defenders 1 to 4 stand on bases 0 to 3 and cover them, so ThrowToBase below
				// finds a receiver for the pickup base.
				CBBGDefenderMovable pDef = GetDefender(i + 1);
				pDef.InitPosition(BBData.POS3D_GROUND_BASE[i]);
				m_pnBaseCover[i] = i + 1;
			}
			ThrowToBase((byte) m_pPlayData.GetPitckupBase());
			break;
		}

		case 5: {
			InitDefense();
			InitDefender();
			SetMainDefenderIdx(1);
			m_pBall.ResetDefaultBall(m_eDefenseType);

			UpdateCatchFrameMap();
			UpdateDefenderApp();
			UpdateBaseCover();

			// Type 5 ends with defender 1 holding the ball through CatchBall, which also runs
			// CheckOut.
			CatchBall((byte) 1);
			break;
		}

		case 8: {
			InitDefense();
			InitDefender();
			// Derby mode rewinds the ball and only sets the derby flag; IsBallInPlay then ends the
			// play when the ball arrives.
			m_pBall.SetPosIdx(0);
			m_bHomerunDerby = true;
			break;
		}

		case 9: {
			InitDefense();
			InitDefender();
			SetMainDefenderIdx(1);
			UpdateCatchFrameMap();
			UpdateDefenderApp();
			UpdateBaseCover();

			m_bBound = true;
			break;
		}

		// Any other type leaves all state unchanged and returns false.
		default:
			return false;
		}

		return true;
	}

	public boolean InitDefense() {
		// Returns false before touching anything when SetDefenders has not run; InitProcess
		// ignores this result.
		if (m_ppDefenders == null) {
			return false;
		}

		m_bFoul = false;
		m_b3BuntOut = false;

		m_bHomerun = false;
		m_bHomerunNow = false;
		m_bGroundRuleDouble = false;
		m_bFlyOut = false;
		m_bBallCatched = false;
		m_bBound = false;
		m_bFenceOver = false;
		m_bBoundNow = false;
		m_bCatchable = false;
		m_bBallCatchedNow = false;

		m_nDefenseEndCount = 0;
		m_bMissFlag = false;

		ResetThrowData();
		// -1 means no main defender yet; InitProcess sets one right after for every type except 8.
		m_nMainDefender = -1;
		m_nShortStopDefender = -1;
		m_dataRunDown.nRunOrder = -1;
		m_nRsvThrowBase = -1;

		return true;
	}

	public boolean InitDefender() {
		for (int i = 0; i < 9; i++) {
			// Each defender goes back to its POS3D_PLAYER_POS slot standing, without the ball,
			// unable to catch and in app 0.
			int pos[] = BBData.POS3D_PLAYER_POS[i];
			CBBGDefenderMovable pDef = m_ppDefenders[i];
			pDef.InitPosition(pos);
			pDef.Stop();
			pDef.SetCatchable(false);
			pDef.defenderData.SetDefApp(0);
			pDef.SetHasBall(false);

			// Outfielders get the fielder delays and all others the short delays.
			if (pDef.defenderData.IsOutfielder()) {
				pDef.SetThrowDelay(DEFENDER_FIELDER_THROW_DELAY);
				pDef.SetMovDelay(DEFENDER_FIELDER_MOV_DELAY);
			} else {
				pDef.SetThrowDelay(DEFENDER_SHORT_THROW_DELAY);
				pDef.SetMovDelay(DEFENDER_SHORT_MOV_DELAY);
			}
		}

		 return true;
	}

	public boolean UpdateCatchFrameMap() {
		return UpdateCatchFrameMap(true);
	}

	// 잡기 데이터 갱신
	public boolean UpdateCatchFrameMap(boolean bMove) {
		// Scans up to 200 frames; indices past the last ball sample are clamped, so a short path
		// keeps repeating its final position.
		final int BALL_POS_SEARCH_MAX_FRM = 200;
		// The main defender is ignored for frames 1 to 4, so a catch by it is found no earlier
		// than frame 5.
		final int REJECT_MAIN_DEFENDER_COUNT = 5;

		// Rewinds the ball's sample index to 0 before the scan.
		m_pBall.SetPosIdx(0);
		ResetMap();
		m_nRsvCatchFrame = 2000;
		m_bCatchable = false;

		int nCatchableCount = 0;

		// to prevent index overflow
		int nMaxIdx = m_pBall.GetPosSize() - 1;

		// for elegance tracking, Finding Timing
		m_nEleganceCatchTiming = -1;
		// Elegance timing applies only to a ball that is not miss-thrown and ends exactly on a
		// base. The scan runs back from the bound frame to the latest frame at height exactly 1000
		// and gives up once the path is above 1000; catches before that frame are then suppressed.
		if (m_pBall.GetMissThrown() == 0 && GetBaseByPosition(m_pBall.GetDestPosition()) != -1) {
			for (int i = m_pBall.GetBoundFrame(); i >= 0; --i) {
				int posBall[] = m_pBall.GetPos(i);
				if (posBall[1] == 1000) {
					m_nEleganceCatchTiming = i;
					break;
				}

				if (posBall[1] > 1000) {
					break;
				}
			}
		}

		for (int i = 0; i < 9; ++i) {
			m_nTrySlideCatchFrame[i] = 1000;
		}

		for (int i = 0; i < 9; ++i) {
			m_nTrySlideCatchDist[i] = 9999;
		}

		// 잡기 포인트 갱신
		int sz = BALL_POS_SEARCH_MAX_FRM;
		// The scan stops once more than five catch-zone hits have been counted, so frames after
		// the earliest catches are not examined.
		for (int i = 1; i < sz && nCatchableCount <= 5; i++) {
			int nIdx = CBBGMath.bb_min(i, nMaxIdx);
			int posBall[] = m_pBall.GetPos(nIdx);
			int posBoundBall[] = m_pBall.GetPos(m_pBall.GetBoundFrame());

			// check every defenders
			for (int nDef = 0; nDef < 9; ++nDef) {
				if ((nDef != m_nMainDefender) || (i >= REJECT_MAIN_DEFENDER_COUNT)) {
					CBBGDefenderMovable pDefender = m_ppDefenders[nDef];
					boolean bStuned = (pDefender.IsStun() || pDefender.IsRsvStun());
					// Stunned defenders cannot catch before the level's stun frame count, and
					// delayed defenders before their move delay.
					int nStunedFrm = CBBGLevelData.GetInstPtr().GetDefenderStunFrame();

					// 스턴 또는 이동 지연 중에는 건너뛴다.
					if ((bStuned && i < nStunedFrm) || (pDefender.IsMovDelay() && i < pDefender.GetMovDelay())) {
						continue;
					}

					// Getting fly ball zone
					int nBallHeight = posBall[1];
					// The zones overlap: a ball at height 400 is in both the stand and slide
					// zones, one at 1200 only in the jump zone, and one above 1700 in none.
					boolean bJumpCatchable = (1000 < nBallHeight && nBallHeight <= 1700);
					boolean bCatchable = (nBallHeight <= 1000);
					boolean bSlideCatchable = (nBallHeight <= 500);

					// No catch before the elegance catch timing
					if (m_nEleganceCatchTiming != -1 && m_nEleganceCatchTiming > i) {
						bJumpCatchable = bCatchable = bSlideCatchable = false;
					}

					// Getting the distance between ball and defender
					int nDestDist = CBBGMath.bb_get_distance2DHV(posBoundBall, pDefender.GetCurPosition());
					int nDist = 0;
					int nFrameMove = 0;
					// Default for the bound-frame test; when bMove is false that test is passed
					// through !bMove anyway.
					int nPrevFrameMove = nDestDist << 1;

					if (bMove) {
						if (bStuned) {
							int nTmp = i - nStunedFrm;
						}
						int nMoveFrm;
						// Movement counts only from the end of the stun or the move delay.
						if (bStuned) {
							nMoveFrm = i - nStunedFrm;
						} else if (pDefender.IsMovDelay()) {
							nMoveFrm = i - pDefender.GetMovDelay();
						} else {
							nMoveFrm = i;
						}

						nDist = CBBGMath.bb_get_distance2DHV(posBall, pDefender.GetCurPosition());
						// Reach grows with movement: speed 20 and resistance 50 give 20*50*10/100
						// = 100 units after 10 frames.
						nFrameMove = (pDefender.GetVelocityXZ() * pDefender.GetResistanceRate() * nMoveFrm) / 100;
						nPrevFrameMove = (pDefender.GetVelocityXZ() * pDefender.GetResistanceRate() * (nMoveFrm - 1)) / 100;
					} else if (pDefender.IsArrive() == false && i >= pDefender.GetRemainFrame()) {
						nDist = CBBGMath.bb_get_distance2D(posBall, pDefender.GetDestPosition());
						nFrameMove = 0;
					} else {
						nDist = CBBGMath.bb_get_distance2D(posBall, pDefender.GetCurPosition());
						nFrameMove = 0;
					}

					// distance to catch
					int nCatchDist = nFrameMove + 500;
					int nJumpCatchDist = nFrameMove + 500;
					int nSlideCatchDist = nFrameMove + 1000;

					// Only when GetPos(0) returns the POS_DEF_GROUND_START_POINT array itself: a
					// ball at or below 500 that is beyond slide reach but within movement plus
					// 2000 records its closest frame as a try slide.
					if (m_pBall.GetPos(0) == BBData.POS_DEF_GROUND_START_POINT) {
						int nTrySlideCatchDist = nFrameMove + 2000;
						if (nBallHeight <= 500 && (nDist > nSlideCatchDist && nDist <= nTrySlideCatchDist) && m_nTrySlideCatchDist[nDef] > nDist) {
							m_nTrySlideCatchFrame[nDef] = i;
							m_nTrySlideCatchDist[nDef] = nDist;
						}
					}

					int rnFrame = 0;
					// Check for Jump Catchable
					if (bJumpCatchable && nDist <= nJumpCatchDist) {
						rnFrame = m_pnJumpCatchFrameMap[nDef];
						m_pnJumpCatchFrameMap[nDef] = (CBBGMath.bb_min(i, rnFrame));
						++nCatchableCount;
						m_nRsvCatchFrame = CBBGMath.bb_min(m_nRsvCatchFrame, i);
					}

					// Check for Catchable
					if (bCatchable && nDist <= nCatchDist && ((m_pBall.GetBoundFrame() != i) || ((m_pBall.GetBoundFrame() == i) && nDestDist < nPrevFrameMove - 100) || !bMove)) {
						m_pnCatchFrameMap[nDef] = CBBGMath.bb_min(i, m_pnCatchFrameMap[nDef]);
						++nCatchableCount;
						m_nRsvCatchFrame = CBBGMath.bb_min(m_nRsvCatchFrame, i);
					}

					// Check for Slide Catchable
					if (bSlideCatchable && nDist <= nSlideCatchDist && m_pBall.GetBoundFrame() > i) {
						rnFrame = m_pnSlideCatchFrameMap[nDef];

						m_pnSlideCatchFrameMap[nDef] = (CBBGMath.bb_min(i, rnFrame));
						++nCatchableCount;
						m_nRsvCatchFrame = CBBGMath.bb_min(m_nRsvCatchFrame, i);
					}
				}
			}
		}

		m_bCatchable = nCatchableCount > 0;

		return true;
	}

	// 송구가 가능한 곳에 대한 잡기 맵 데이터 갱신
	public boolean UpdateThrowFrameMap(boolean bMove) {
		return false;
	}

	// 타구 패턴을 판단한다.
	public byte GetPattern() {
		// A foul angle wins first. A catch reserved no later than the bound frame gives 0, and a
		// fence over no later than both the catch and the bounce gives 12; otherwise the result
		// depends on ball speed and the race between batter and throw.
		byte nRet = 0;
		BBMoveInfo initBall = m_pBall.GetMoveInfo(0);
		int nBallAngle = initBall.nExt;

		if (CBBGRuleEngine.IsFoulAngle(nBallAngle)) {
			nRet = 5;
		} else if (m_CatchBallData[4] != 0 && m_CatchBallData[2] <= m_pBall.GetBoundFrame()) {
			nRet = 0;
		} else if (m_pBall.GetFenceOverFrame() != -1 && m_pBall.GetFenceOverFrame() <= m_CatchBallData[2] && m_pBall.GetFenceOverFrame() <= m_pBall.GetBoundFrame()) {
			nRet = 12;
		} else {
			// batter's standard running frames to each base
			CBBGRunnerMovable pRun = m_ppRunners[0];
			int pnRunMap[] = new int[4];
			// The batter-runner is re-initialised at base 0 and sent to base 1 to read its frame
			// count for one leg.
			pRun.InitBase((byte) 0);
			pRun.MoveToBase((byte) 1);
			int nStdMoveFrame = pRun.GetRemainFrame();
			// Base i%4 is reached after i legs, so at 30 frames a leg base 1 takes 30, base 3
			// takes 90 and home (index 0) 120.
			for (int i = 1; i <= 4; i++) {
				pnRunMap[i % 4] = i * nStdMoveFrame;
			}

			// throwing frames from the catch point to each base
			int posCatchedBall[] = m_pBall.GetPos(m_CatchBallData[2]);
			int pnThrowMap[] = new int[4];
			for (int i = 0; i < 4; i++) {
				int nPower = m_ppDefenders[m_CatchBallData[1]].GetThrowPower();
				int nDist = CBBGMath.bb_get_distance2D(posCatchedBall, BBData.POS3D_GROUND_BASE[i]);
				// Throw frames are distance divided by the catcher's throw power, rounded up: 1001
				// units at power 100 take 11 frames.
				pnThrowMap[i] = CBBGMath.bb_div_round_up(nDist, nPower);
			}

			// furthest base the defense is in time for
			int pnAdvMap[] = new int[4];
			int nMaxBase = 0;
			for (int i = 0; i < 4; i++) {
				// Catch frame plus throw frame minus running frames; a non-negative value means
				// the runner gets there no later than the ball (catch 20, throw 15, run 30 gives
				// 5). nMaxBase keeps the last index in 0 to 3 with such a value.
				pnAdvMap[i] = m_CatchBallData[2] + pnThrowMap[i] - pnRunMap[i];
				if (pnAdvMap[i] >= 0) {
					nMaxBase = i;
				}
			}

			if (nMaxBase == 0) {
				// Balls slower than BUNT_MAX_VXZ map the rule engine's bunt type to 3, 4 or 2
				// here, and to 7, 8 or 6 below.
				if (initBall.nVxz < BUNT_MAX_VXZ) {
					switch (CBBGRuleEngine.GetBuntType(nBallAngle)) {
					case 2:
						return 3;
					case 3:
						return 4;
					default:
						return 2;
					}
				}
				return 1;
			}

			if (nMaxBase > 0) {
				if (initBall.nVxz < BUNT_MAX_VXZ) {
					switch (CBBGRuleEngine.GetBuntType(nBallAngle)) {
					case 2:
						return 7;
					case 3:
						return 8;
					default:
						return 6;
					}
				}

				// Faster balls map base index 1, 2 or 3 to 9, 10 or 11.
				switch (nMaxBase) {
				case 0:
					return 12;
				case 1:
					return 9;
				case 2:
					return 10;
				case 3:
					return 11;
				default:
					return nRet;
				}
			}
		}

		return nRet;
	}

	// 베이스 커버 수비 갱신
	public boolean UpdateBaseCover() {
		// During a run-down covers are left as they are and false is returned.
		if (!IsRunAndDown()) {
			for (int i = 0; i < 4; i++) {
				// Starts from the default table each time, so any base not reassigned below keeps
				// its default cover.
				m_pnBaseCover[i] = BBData.DEFAULT_BASE_COVER[i];
			}

			// Before moving of defender
			CBBGDefenderMovable pMainDef = GetMainDefender();
			int nMainDestBase = GetBaseByPosition(pMainDef.GetDestPosition());
			// A catcher heading for base index one below its own number, while not in app 1, makes
			// the pitcher drop to app 0 instead of taking a base.
			boolean bMainBack = (nMainDestBase != -1 && nMainDestBase == m_nMainDefender - 1 && pMainDef.defenderData.GetDefApp() != 1);
			if (bMainBack) {
				CBBGDefenderMovable pPitcher = m_ppDefenders[0];
				pPitcher.defenderData.SetDefApp(0);
			} else {
				// When defender 1, 2 or 4 is the catcher, the pitcher (0) takes its default base
				// 0, 1 or 3 if that base needs cover; any other catcher only clears covers on
				// bases 1, 3 and 0 that are not needed.
				switch (m_nMainDefender) {
				case 1: {
					m_pnBaseCover[0] = 0;
					if (!IsBaseCoverNeed(0)) {
						m_pnBaseCover[0] = -1;
					}
				}
					break;
				case 2: {
					m_pnBaseCover[1] = 0;
					if (!IsBaseCoverNeed(1)) {
						m_pnBaseCover[1] = -1;
					}
				}
					break;
				case 4: {
					m_pnBaseCover[3] = 0;
					if (!IsBaseCoverNeed(3)) {
						m_pnBaseCover[3] = -1;
					}
				}
					break;
				default: {
					if (!IsBaseCoverNeed(1)) {
						m_pnBaseCover[1] = -1;
					}

					if (!IsBaseCoverNeed(3)) {
						m_pnBaseCover[3] = -1;
					}

					if (!IsBaseCoverNeed(0)) {
						m_pnBaseCover[0] = -1;
					}
				}
					break;
				}
			}

			int n2ndBaseCover = -1;
			int nShortStop = -1;

			CBBGDefenderMovable pDef2nd = m_ppDefenders[3];
			CBBGDefenderMovable pDefShort = m_ppDefenders[5];
			// Second base goes to defender 3 or 5, and the other becomes the shortstop-side
			// defender.
			boolean bMainDef = pDef2nd.defenderData.GetDefApp() == 1 ||
                    pDefShort.defenderData.GetDefApp() == 1;
			if (IsBaseCoverNeed(2)) {
				// After a bounce, and while neither is in catch app 1, whichever of the two is
				// closer to second covers it.
				if (IsBound() && !bMainDef)		//잡기동작중이면 커버변경을 하지 않는다.
				{
					int nDist2nd = pDef2nd.GetDistance2D(BBData.POS3D_GROUND_BASE[2]);
					int nDistShort = pDefShort.GetDistance2D(BBData.POS3D_GROUND_BASE[2]);
					boolean bShortClose = (nDist2nd > nDistShort);
					if (bShortClose) {
						n2ndBaseCover = 5;
						nShortStop = 3;
					} else {
						n2ndBaseCover = 3;
						nShortStop = 5;
					}
				} else {
					// Otherwise a catching 3 hands second to 5 and a catching 5 hands it to 3; for
					// any other catcher a ball angle above -90 sends 5 to cover, else 3.
					boolean bBase1Angle = (m_pBall.GetCurMoveInfo().nExt > -90);
					switch (m_nMainDefender) {
					case 3:
						n2ndBaseCover = 5;
						nShortStop = 3;
						break;
					case 5:
						n2ndBaseCover = 3;
						nShortStop = 5;
						break;
					default:
						n2ndBaseCover = (bBase1Angle) ? 5 : 3;
						nShortStop = (bBase1Angle) ? 3 : 5;
						break;
					}

					// If the chosen shortstop-side defender already stands on second, the two
					// roles swap.
					if (m_ppDefenders[nShortStop].GetOnBase() == 2) {
						int nTmp = n2ndBaseCover;
						n2ndBaseCover = nShortStop;
						nShortStop = nTmp;
					}
				}
			} else {
				m_pnBaseCover[2] = -1;
			}

			if (n2ndBaseCover != -1 && nShortStop != -1) {
				m_pnBaseCover[2] = n2ndBaseCover;
				m_nShortStopDefender = nShortStop;

				// The shortstop-side defender moves to its long-hit spot in app 10 unless it is
				// the chosen catcher or is in try-slide app 13.
				if (m_CatchBallData[1] != nShortStop && m_ppDefenders[nShortStop].defenderData.GetDefApp() != 13) {
					boolean bRight = (nShortStop == 5);
					int posDest[] = BBData.POS_SHORTSTOP_LONGHIT[(bRight ? 1 : 0)];

					CBBGDefenderMovable pDef = m_ppDefenders[nShortStop];
					pDef.SetDestPosition(posDest[0], 0, posDest[1]);
					pDef.defenderData.SetDefApp(10);
				}
			}

			// 주수비가 베이스로 향하면 그 베이스의 커버로 설정한다.
			int nToBase = GetMainDefender().GetDestOnBase();
			// A catcher with no base destination still claims the base its catch point lands on
			// when its catch frame equals the elegance timing.
			if (nToBase == -1 && GetMainDefender().defenderData.GetDefApp() == 1 && m_nEleganceCatchTiming == m_CatchBallData[2]) {
				int[] posCatch = m_pBall.GetDestPosition();
				nToBase = GetBaseByPosition(posCatch);
			}

			if (nToBase != -1) {
				m_pnBaseCover[nToBase] = GetMainDefender().defenderData.GetType();
			}

			// When the default defender for a base is already heading there, the other claimant is
			// reset to app 0 and the base slot is cleared. That claimant is the assigned cover, or
			// the pitcher when the default is assigned. The claimant stays only if it is closer
			// and a live runner is still on the way to the base; run-down defenders are never
			// released.
			for (int i = 0; i < 4; i++) {
				if (m_pnBaseCover[i] != -1) {
					CBBGDefenderMovable pDef, pCoverDef;
					pCoverDef = m_ppDefenders[BBData.DEFAULT_BASE_COVER[i]];
					if (m_pnBaseCover[i] == BBData.DEFAULT_BASE_COVER[i]) {
						if (m_ppDefenders[0].GetDestOnBase() != i) {
							continue;
						}

						pDef = m_ppDefenders[0];							// 투수에 대한 예외처리
					}
					else {
						pDef = m_ppDefenders[m_pnBaseCover[i]];
					}

					if (pCoverDef.GetDestOnBase() == i) {
						boolean bSet = true;
						if (pCoverDef.GetDistance2D(BBData.POS3D_GROUND_BASE[i]) > pDef.GetDistance2D(BBData.POS3D_GROUND_BASE[i])) {
							for (int j = 0; j < m_pRunnerMgr.RunnerSize(); j++) {
								CBBGRunnerMovable pRunner = m_pRunnerMgr.GetOrder(j);
								if (pRunner.runnerData.GetFaceBase() == i && !pRunner.IsArrive() && !pRunner.runnerData.IsOut()) {
									bSet = false;
								}
							}
						}

						if (bSet) {
							if (pDef.defenderData.GetDefApp() != 8) {
								pDef.defenderData.SetDefApp(0);
								m_pnBaseCover[i] = -1;
							}
						}
					}
				}
			}

			// Every remaining cover not in run-down or catch app runs to its base with app
			// index+2, the 2 to 5 range that NextProc handles on arrival.
			for (int i = 0; i < 4; i++) {
				int nDefender = m_pnBaseCover[i];
				if (nDefender != -1) {
					CBBGDefenderMovable pDef = m_ppDefenders[nDefender];

					if (pDef.defenderData.GetDefApp() != 8 &&
						pDef.defenderData.GetDefApp() != 1) {
						pDef.SetDestPosition(BBData.POS3D_GROUND_BASE[i]);
						pDef.defenderData.SetDefApp(i + 2);
					}
				}
			}

			return true;
		}
		return false;
	}

	// 매 프레임마다 구역별(그라운드, 라이너, 플라이)잡기 데이터중 가장 빠른 잡기데이터를 추출하여 엔진에 전달한다.
	public boolean UpdateDefenderApp() {
		return UpdateDefenderApp(true);
	}

	public boolean UpdateDefenderApp(boolean bMove) {
		// A valid index is set first so GetMainDefender works during this pass; the chosen catcher
		// replaces it below.
		m_nMainDefender = 0;

		int nBoundFrame = m_pBall.GetBoundFrame();
		int nFenceOverFrame = m_pBall.GetFenceOverFrame();
		int nCatchRate = 100000;

		int nCatchMinFrameStand = nCatchRate;
		int nCatchMinFrameJump = nCatchRate;
		int nCatchMinFrameSlide = nCatchRate;

		int nStandDefender = -1;
		int nJumpDefender = -1;
		int nSlideDefender = -1;

		// 주 잡기수비 클리어
		for (int i = 0; i < 9; ++i) {
			CBBGDefenderMovable pDef = m_ppDefenders[i];

			// The previous catcher (app 1) and backup (app 12) roles are cleared, so only this
			// pass's choice holds them.
			if (pDef.defenderData.GetDefApp() == 1 || pDef.defenderData.GetDefApp() == 12) {
				pDef.defenderData.SetDefApp(0);
			}
		}

		// 현재 잡기에 적합한 수비 선정
		for (int i = 0; i < 9; ++i) {
			// Strict comparison, so ties go to the lowest defender index.
			if (m_pnCatchFrameMap[i] < nCatchMinFrameStand) {
				nCatchMinFrameStand = m_pnCatchFrameMap[i];
				nStandDefender = i;
			}

			if (m_pnJumpCatchFrameMap[i] < nCatchMinFrameJump) {
				nCatchMinFrameJump = m_pnJumpCatchFrameMap[i];
				nJumpDefender = i;
			}

			if (m_pnSlideCatchFrameMap[i] < nCatchMinFrameSlide) {
				nCatchMinFrameSlide = m_pnSlideCatchFrameMap[i];
				nSlideDefender = i;
			}
		}

		// 공에대해 아웃필드 선수 조정 가장 가까운 선수를 뽑는다.
		int[] posCatchableBall = m_pBall.GetPos(nCatchMinFrameStand);
		int nCatchMinDistance = 0x40000000;
		int nCloseDefender = 0;
		int nDist;

		// 공에 대해 제일 가까운 선수를 찾는다. (defeder stun이 아닐경우에만)
		for (int i = 0; i < 9; ++i) {
			// The nearest non-stunned defender to the stand-catch point is the fallback catcher.
			nDist = CBBGMath.bb_get_distance2DHV(m_ppDefenders[i].GetCurPosition(), posCatchableBall);
			if ((nDist < nCatchMinDistance) && (!m_ppDefenders[i].IsStun() && !m_ppDefenders[i].IsRsvStun())) {
				nCatchMinDistance = nDist;
				nCloseDefender = i;
			}
		}

		// A zone counts as a fly catch when its earliest frame is no later than the bound frame.
		boolean bFlyCatchableStand = (nCatchMinFrameStand <= nBoundFrame);
		boolean bFlyCatchableJump = (nCatchMinFrameJump <= nBoundFrame);
		boolean bFlyCatchableSlide = (nCatchMinFrameSlide <= nBoundFrame);

		// 결과 거리가 가장 가까운 수비를 결정한다.
		// 그리고 수비 상태를 지정한다.
		if (!bFlyCatchableStand && m_bCatchable) {
			if (bFlyCatchableJump) {
				m_CatchBallData[0] = 1;
				m_CatchBallData[1] = (byte) nJumpDefender;
			} else if (bFlyCatchableSlide) {
				m_CatchBallData[0] = 2;
				m_CatchBallData[1] = (byte) nSlideDefender;
			} else if (nStandDefender != -1 && (nCatchMinFrameStand < (nCatchMinFrameJump + 2))) {
				m_CatchBallData[0] = 0;
				m_CatchBallData[1] = (byte) nStandDefender;
			} else if (nJumpDefender != -1 && (nCatchMinFrameJump + 2 < (nCatchMinFrameSlide + 5))) {
				m_CatchBallData[0] = 1;
				m_CatchBallData[1] = (byte) nJumpDefender;
			} else if (nSlideDefender != -1) {
				m_CatchBallData[0] = 2;
				m_CatchBallData[1] = (byte) nSlideDefender;
			} else {
				m_CatchBallData[0] = 0;
				m_CatchBallData[1] = (byte) nCloseDefender;
			}
		} else {
			m_CatchBallData[0] = 0;
			m_CatchBallData[1] = (byte) nCloseDefender;
		}

		// Update catching frame
		switch (m_CatchBallData[0]) {
		// A jump caught at frame 30 starts its motion at 28, and a slide caught at 30 starts at
		// 29.
		case 0:
			m_CatchBallData[2] = nCatchMinFrameStand;			// real catch frame
			m_CatchBallData[3] = nCatchMinFrameStand;			// perform catch proc frame
			break;
		case 1:
			m_CatchBallData[2] = nCatchMinFrameJump;
			m_CatchBallData[3] = nCatchMinFrameJump - 2;
			break;
		case 2:
			m_CatchBallData[2] = nCatchMinFrameSlide;
			m_CatchBallData[3] = nCatchMinFrameSlide - 1;
			break;
		}
		m_CatchBallData[4] = (m_bCatchable) ? 1 : 0;
		m_nMainDefender = m_CatchBallData[1];

		if (bMove) {
			// Update main defenders
			CBBGDefenderMovable pMainDef = GetMainDefender();
			// A catcher already in the fence-watching app 11 keeps it; otherwise it gets app 1.
			if (pMainDef.defenderData.GetDefApp() != 11) {
				pMainDef.defenderData.SetDefApp(1);
			}

			// idle update
			if (pMainDef.IsCanThrow()) {
				pMainDef.Stop();

				// catching frame
				int nLeastCatchFrm = CBBGMath.bb_min(nCatchMinFrameStand, nCatchMinFrameJump, nCatchMinFrameSlide);

				// fence over handling
				if (nFenceOverFrame != -1 && nFenceOverFrame < nLeastCatchFrm) {
					int nWatchingCount = m_pBall.GetFenceOverFrame() - 2;
					int posFence[] = m_pBall.GetPos(nWatchingCount);
					pMainDef.defenderData.SetDefApp(11);
					pMainDef.SetDestPosition(posFence[0], 0, posFence[2]);

				} else { // backup rule
					// An outfield catcher gets the nearest other outfielder as backup.
					if (pMainDef.defenderData.IsOutfielder()) {
						int nBackupDefender = -1;
						int nBackupDist = 400000;
						CBBGDefenderMovable pDef = null;

						for (int i = 0; i < 9; i++) {
							pDef = GetDefender(i);

							if (pDef != null) {
								if (pDef.defenderData.IsOutfielder() && (pDef.defenderData.GetType() != pMainDef.defenderData.GetType())) {
									// Calculate the shortest distance
									nDist = CBBGMath.bb_get_distance2DHV(pDef.GetCurPosition(), posCatchableBall);
									if (nDist < nBackupDist) {
										nBackupDist = nDist;
										nBackupDefender = pDef.defenderData.GetType();
									}
								}
							}
						}

						if (nBackupDefender != -1) {
							pDef = GetDefender(nBackupDefender);

							final int DEFENSE_BACKUP_CATCH = 0;
							final int DEFENSE_BACKUP_RATE = 80;
							int nWatchingCount = m_CatchBallData[2] - DEFENSE_BACKUP_CATCH;
							int posBackup[] = m_pBall.GetPos(nWatchingCount);
							int defPos[] = pDef.GetCurPosition();

							int nWDist = posBackup[0] - defPos[0];
							int nHDist = posBackup[2] - defPos[2];

							// The backup moves 80% of the way toward the ball at the catch frame
							// along the same line: from (0,0) toward (1000,500) it goes to
							// (800,400). A zero offset on either axis skips the backup, which also
							// avoids dividing by zero.
							if (nWDist != 0 && nHDist != 0) {
								int nWDest = (nWDist * DEFENSE_BACKUP_RATE) / 100;
								int nHDest = (nHDist * nWDest) / nWDist;
								posBackup[0] = defPos[0] + nWDest;
								posBackup[2] = defPos[2] + nHDest;

								pDef.defenderData.SetDefApp(12);
								pDef.SetDestPosition(posBackup[0], 0, posBackup[2]);
							}
						}
					}
				}
			}
		}

		// 런 앤 다운 수비 매치
		if ( m_dataRunDown.nRunOrder != -1) {
			SetRunAndDownDefender();
		} 
		return true;
	}

	public boolean EndOfDefense() {
		return false;
	}

	public boolean UpdatePlayerRecord() {
		return false;
	}

	public boolean IsForceReturn(int nOrder) {
		return false;
	}

	// 주심 판정에 따라 그에 따른 처리 ;
	public boolean DefJudgeProcess(byte eJudge) {
		// The judgment is stored before the switch, even for values that make this return false.
		m_pPlayData.SetJudge(eJudge);

		switch (eJudge) {
		// Judgments 6, 9 and 12 are accepted without further state changes.
		case 6:
		case 9:
		case 12:
			break;
		case 7: // 파울
			m_bFoul = true;
			m_pPlayData.SetFoul(m_bFoul);

			break;
		case 8: // 홈런 선언
			m_bHomerun = true;
			m_pPlayData.SetHomerun(m_bHomerun);

			SetDefenseType((byte) 6);
			break;
		case 10: // 그라운드 룰 더블!
			m_bGroundRuleDouble = true;
			// Type 7 is one of the types for which CheckOut reports no outs.
			SetDefenseType((byte) 7);
			break;
		case 11:
			// For the dead-ball judgment, CheckOut records the batter-runner out.
			CheckOut();
			break;
		default:
			return false;
		}

		return true;
	}

	// Update function
	public void CheckProc() {
		// Per-call flags are cleared first, so they are true only in the call where the event
		// happens.
		m_bHomerunNow = false;
		m_bBallCatchedNow = false;
		m_bBoundNow = false;
		m_bFenceOverNow = false;

		byte eJudgeType = 0;
		byte eOutType = 0;
		
		int nFenceOverFrame = m_pBall.GetFenceOverFrame();
		int nBoundNowFrame = m_pBall.GetBoundFrame();
		int nCurBallFrame = m_pBall.GetPosIdx();

		// Catch Check
		boolean bCatchMiss = false; // 스턴 등으로 잡기 실패
		int nStunDef = -1;
		if (IsCatchableNow()) {
			// For a stand catch before the bounce, the catcher takes a ready pose once it stands
			// exactly on the catch point.
			boolean bFlyCatch = (m_CatchBallData[2] < nBoundNowFrame);
			CBBGDefenderMovable pCatchDef = m_ppDefenders[m_CatchBallData[1]];
			int posCatch[] = m_pBall.GetPos(m_CatchBallData[2]);

			if (pCatchDef.IsArrive() && pCatchDef.GetDestPosition()[0] == posCatch[0] && pCatchDef.GetDestPosition()[2] == posCatch[2] && bFlyCatch && (m_CatchBallData[0] == 0)) {
				pCatchDef.CatchReady();
			}

			// 잡기 모션 시작(엔진 데이터에 의해서 설정) 잡기 동작이 시작되는 프레임에 의해서만 영향을 받도록 한다.
			if (m_CatchBallData[3] == nCurBallFrame) {
				switch (m_CatchBallData[0]) {
				case 0:
					pCatchDef.Catch();
					break;
				case 1:
					pCatchDef.Jump();
					break;
				case 2:
					pCatchDef.Slide();
					break;
				}
			}

			// 실제 잡기 프레임
			if (m_CatchBallData[2] == nCurBallFrame) {
				// 던지기 정보를 초기화한다.
				if (m_dataThrow[0] == 0) {
					// A pending relay (slot bRsvThrow is 1) survives the catch, so NextProc can
					// throw on to the final target.
					ResetThrowData();
				}

				// A stun effect on the ball turns the catch into a miss, removes the effect, and
				// records the defender for MakeStun at the end of this call.
				boolean bStun = m_pBall.effectMgr.HasProperty(4);		
				boolean bMiss = false;						
				boolean bStopBall = m_pBall.IsArrive();

				// Using item stun
				if (bStun) {
					bCatchMiss = true;
					nStunDef = m_CatchBallData[1];
					m_pBall.effectMgr.RemovePropertyEffect(4);
					m_pEvt.SendEvent (3012, m_CatchBallData[1]);
				} else if (bMiss && !bStopBall) { // 에러
					bCatchMiss = true;

					pCatchDef.SetCatchMiss(4);
					m_pEvt.SendEvent(3010, m_CatchBallData[1]);
				} else // 잡기 성공
				{
					// Catching while on a base where a runner has already arrived produces
					// judgment 9.
					int nOnBase = pCatchDef.GetOnBase();
					if (nOnBase != -1) {
						CBBGRunnerMovable pRun = m_pRunnerMgr.GetBase(nOnBase);
						if (pRun != null && pRun.IsArrive())
						{
							eJudgeType = 9;
						}
					}

					// 잡기 처리 및 아웃 판정
					eOutType = CatchBall((byte) m_CatchBallData[1]);
				}
			}
		}

		CBBGDefenderMovable pMainDef = GetMainDefender();

		// Check Out
		if (m_pRunnerMgr.IsArriveNowAni() || pMainDef.IsArriveNow()) {
			byte eType = CheckOut();
			if (eType != 0)
				eOutType = eType;

			int nRunDown = m_dataRunDown.nRunOrder;
			if (nRunDown != -1 && m_pRunnerMgr.GetOrder(nRunDown).IsArriveNow()) {
				ResetRunAndDown();
			}
		}

		// Run Down
		if ((m_dataRunDown.nRunOrder != -1 || CanRunAndDownMode()) && m_pPlayData.IsAIDefense()) {
			SetRunAndDownDefender();
			byte eOut = CheckOut();
			if (eOut != 0) {
				eOutType = eOut;
			}
		}

		// Force Out
		if (GetMainDefender().HasBall()) {
			// Holding the ball triggers another out check; a later non-zero result overrides an
			// earlier one.
			byte eOut = CheckOut();
			if (eOut != 0) {
				eOutType = eOut;
			}
		}

		// Tag Out
		int nMainDefBase = GetMainDefender().GetDestOnBase();
		// A catcher arriving this frame with the ball on a base where a runner stands produces
		// judgment 9.
		if (nMainDefBase != -1) {
			CBBGRunnerMovable pBaseRunner = m_pRunnerMgr.GetBase(nMainDefBase);
			if (pBaseRunner != null && GetMainDefender().IsArrive() && GetMainDefender().IsArriveNow()) {
				if (GetMainDefender().HasBall() && pBaseRunner.IsArrive()) {
					eJudgeType = 9;
				}
			}
		}

		// Notify now bound , fence over
		if (!m_bBound && (!m_bFenceOver || bCatchMiss)) {
			// A fence over is recognised only on a fair ball; otherwise the bound frame is
			// checked, both against the current sample index.
			if (nCurBallFrame == nFenceOverFrame) {
				if (!IsFoul()) {
					m_bBound = true;
					m_bFenceOver = true;
					m_bFenceOverNow = true;
				}
			} else if (nCurBallFrame == nBoundNowFrame)	{
				m_bBound = true;
				m_bBoundNow = true;
				m_pPlayData.SetBound(m_bBound);

				m_pEvt.SendEvent(1308);
			}

			// A missed catch before any bounce is recorded as a fly catch miss and then treated as
			// bounced.
			if (bCatchMiss)	{
				if (m_bBound == false)	{
					m_pPlayData.SetFlyCatchMiss(true);
				}

				m_bBound = true;
				m_pPlayData.SetBound(true);
			}

			if (m_bBound || m_bFenceOver || bCatchMiss)	{
				if (!bCatchMiss) {
					// Catch Miss, Fly, Notify
					if (m_bBound && m_bMissFlag && m_pPlayData.IsFlyOut()) {
						m_pPlayData.SetFoul(false);
						m_pPlayData.SetFlyOut(false);
					}

					eJudgeType = m_pRule.BoundJudge(); // Auto Judgment
				}

				// Without a fly out, runners are forced forward on fair balls and back on fouls;
				// all return flags are then reset.
				if (!m_bFlyOut)	{
					// For Automatic forced run
					if (!m_pPlayData.IsFoul()) {
						m_pRunnerMgr.SetForceForwardBase();
					} else {
						m_pRunnerMgr.SetForceBackwardBase();
					}
				}

				// Reset return, return base
				m_pRunnerMgr.SetForceReturnAll();
			}
		} else if (m_bBound && m_bMissFlag) {
			// Correcting catch miss at bound status
			m_bBoundNow = true;
			// Handles a fumble after the ball had already bounced: the bounce is announced and
			// judged once more, then m_bMissFlag is cleared.
			m_pPlayData.SetBound(m_bBound);
			m_pEvt.SendEvent(1308);

			if (m_pPlayData.IsFlyOut()) {
				m_pPlayData.SetFoul(false);
				m_pPlayData.SetFlyOut(false);
			}

			eJudgeType = m_pRule.BoundJudge(); // Auto Judgment
			if (!m_bFlyOut) {
				// For Automatic forced run
				if (!m_pPlayData.IsFoul()) {
					m_pRunnerMgr.SetForceForwardBase();
				} else {
					m_pRunnerMgr.SetForceBackwardBase();
				}
			}

			// Force Return at return runner
			m_pRunnerMgr.SetForceReturnAll();
			m_bMissFlag = false;
		}

		// check Event by Out
		if (eOutType != 0) {
			// Any out becomes judgment 12 and overrides earlier judgments from this call.
			if (m_pPlayData.IsFlyOut()) {
				m_bFlyOut = true;
			}

			eJudgeType = 12;
		}

		if (eJudgeType != 0) {
			DefJudgeProcess(eJudgeType);
			m_pEvt.SendEvent(3002, eJudgeType);
		}

		// Stun and re-throw come last, after the judgment, so the re-thrown ball starts from the
		// catcher with freshly rebuilt maps.
		if (nStunDef != -1)
			MakeStun(nStunDef);

		if (bCatchMiss)
			ThrowOnCatchMiss();
	}

	// Update function
	public void NextProc() {
		CBBGDefenderMovable pMainDef = GetMainDefender();

		// Immediately - Throw to Defender
		if (IsBallCatched() && m_dataThrow[3] != m_nMainDefender && m_dataThrow[0] == 1) {
			// A relay throws on to the final target as soon as the ball is held by someone else;
			// once the final target is the main defender the relay data and throw flag are
			// cleared.
			byte eDest = (byte) m_dataThrow[3];
			boolean bThrow = ThrowToDefender(eDest);

			if (bThrow) {
				m_pEvt.SendEvent(3015);
			}
		} else if (m_dataThrow[3] == m_nMainDefender) {
			m_dataThrow[0] = 0; // 반드시 크리어 해주어야 함
			m_bThrow = false;
		}

		// for reserved throw
		if ((m_nRsvThrowBase != -1) && IsBallCatched() && pMainDef.IsCanThrow()) {
			// A reserved throw fires once the ball is held and the catcher can throw, and is
			// cleared even when the cover is the catcher itself.
			int nBaseCover = GetBaseCover(m_nRsvThrowBase);
			if (nBaseCover != m_nMainDefender) {
				ThrowToBase((byte) m_nRsvThrowBase);
			}

			m_nRsvThrowBase = -1;
		}

		// process of next animation defenders
		for (int i = 0; i < 9; i++) {
			CBBGDefenderMovable pDef = m_ppDefenders[i];
			int nApp = pDef.defenderData.GetDefApp();
			
			// Try slides run for defenders in app 13, 0 or 10, and for base covers whose base no
			// longer needs cover.
			boolean bCanTry = pDef.defenderData.GetDefApp() == 13;
			if (nApp >= 2 && nApp <= 5) {
				bCanTry = !IsBaseCoverNeed(nApp - 2);
			}
			
			if (nApp == 0 || nApp == 10) {
				bCanTry = true;
			}

			// try catch
			if (bCanTry && (m_nTrySlideCatchFrame[i] != 1000)) {
				// A try slide happens only if the real catch is more than five frames later. The
				// defender heads for the point until five frames after it, slides on the exact
				// frame, then returns to app 0.
				if (m_CatchBallData[2] > m_nTrySlideCatchFrame[i] + 5) {
					if (m_nTrySlideCatchFrame[i] == m_pBall.GetPosIdx()) {
						pDef.Slide();
					}

					if (m_nTrySlideCatchFrame[i] > m_pBall.GetPosIdx() - 5) {
						int pos[] = m_pBall.GetPos(m_nTrySlideCatchFrame[i]);
						pDef.SetDestPosition(pos[0], 0, pos[2]);
						pDef.defenderData.SetDefApp(13);
						continue;
					}

					pDef.defenderData.SetDefApp(0);
				}
			}

			switch (nApp) {
			// Normal Base Cover Act(Just re-position)
			case 0: {
				// An idle defender with an original base re-enters it when the base is free or
				// held by someone whose own original base is elsewhere, unless any of defenders 0
				// to 5, itself included, is already heading there.
				if (pDef.defenderData.IsOriBaseCover() && !pDef.IsBaseCover() && pDef.CanNextMotion()) {
					int nTarBase = pDef.defenderData.GetOriBaseCover();
					boolean bSamePos = false;

					for (int k = 0; k <= 5; k++) {
						if (m_ppDefenders[k].GetDestOnBase() == nTarBase) {
							bSamePos = true;
							break;
						}
					}
					
					if (bSamePos) // 예외처리
						break;

					// 대상 베이스가 비어있으면 베이스 커버에 들어간다.
					int nBaseCover = GetBaseCover(nTarBase);
					if (nBaseCover == -1) {
						pDef.defenderData.SetDefApp(nTarBase + 2);
						pDef.MoveToBase((byte) nTarBase);
					} else
					{
						int nTarOriBase = m_ppDefenders[nBaseCover].defenderData.GetOriBaseCover();
						if (nTarBase != nTarOriBase) {
							pDef.defenderData.SetDefApp(nTarBase + 2);
							pDef.MoveToBase((byte) nTarBase);
						}
					}
				} else if (pDef.CanNextMotion() && pDef.GetDestPosition() != BBData.POS3D_PLAYER_POS[i]) {
					pDef.MoveTo(BBData.POS3D_PLAYER_POS[i]);
				}
				break;
			}

			// move to catch position
			case 1: {
				// Keeps steering the catcher toward the catch point until it has the ball.
				if (pDef.IsCanThrow() && !pDef.HasBall()) {
					int posCatch[];

					if (m_nEleganceCatchTiming == m_CatchBallData[2]) {
						posCatch = m_pBall.GetDestPosition();
					} else // for pitcher, catcher
					{
						posCatch = m_pBall.GetPos(m_CatchBallData[2]);
					}
					pDef.SetDestPosition(posCatch[0], 0, posCatch[2]);
				}
				break;
			}

			// Base cover arrival
			case 2:
			case 3:
			case 4:
			case 5: {
				// On arrival at a base, the defender takes it over through ChangeBaseCover.
				if (pDef.IsArriveNow() && pDef.CanNextMotion()) {
					int nBase = nApp - 2;

					ChangeBaseCover(i, nBase);
				}
				break;
			}

			// Run Down
			case 8: {
				final int RUN_DOWN_LEAVE_MARGIN = 5;
				final int RUN_DOWN_TIGHT_MARGIN = 4;

				// The two run-down defenders are eDef[0] and eDef[1]; this finds the other one.
				int nCurIdx = (m_dataRunDown.eDef[0] == i) ? 0 : 1;
				int nOtherIdx = 1 - nCurIdx;
				int nOtherDef = m_dataRunDown.eDef[nOtherIdx];

				// 런다운 대상 주자가 없으면 종료 처리한다.
				if (GetRunAndDownRunner() == -1) {
					ResetRunAndDown();
					break;
				}

				CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder(m_dataRunDown.nRunOrder);
				CBBGDefenderMovable pOtherDef = m_ppDefenders[nOtherDef];

				// The main defender first goes for the ball. Holding it, it chases the runner when
				// the runner is heading to its base or needs more than throw time plus five frames
				// to reach the partner; otherwise it throws to the partner.
				if (i == m_nMainDefender) {
					boolean bComeRunner = i == GetBaseCover(pRun.runnerData.GetFaceBase()); // 주자가 이 베이스로 오는 지..
					int nMoveFrmRD = pRun.GetMoveFrame(pOtherDef.GetCurPosition());
					int nThrowFrmDD = pDef.GetThrowFrame(pOtherDef);
					boolean bMoreMargin = nMoveFrmRD > nThrowFrmDD + RUN_DOWN_LEAVE_MARGIN; // 여유 시간을 고려한다.

					// 잡지 않은 공의 경우 무조건 잡으려 간다.
					// 수비가 공을 잡았을 경우
					if (!pDef.HasBall()) {
						int posCatch[];
						if (m_nEleganceCatchTiming == m_CatchBallData[2]) {
							posCatch = m_pBall.GetDestPosition();
						} else {
							posCatch = m_pBall.GetPos(m_CatchBallData[2]);
						}

						pDef.SetDestPosition(posCatch[0], 0, posCatch[2]);
					} else if (bComeRunner || bMoreMargin) {
						// 커버에 들어오는 주자가 지금이면 마크를 하러간다.
						pDef.MoveTo(pRun);
					} else if (IsBallCatched()) {
						ThrowToDefender((byte) nOtherDef);
					}
				} else {
					// The partner runs at the runner when the runner is more than four frames
					// beyond a throw, waits when only just beyond, and otherwise goes back to its
					// base.
					int nMoveFrmDR = pRun.GetMoveFrame(pDef.GetCurPosition()); // 이
																				// 베이스로
																				// 주자가
																				// 다시
																				// 돌아오는
																				// 최소프레임
					int nThrowFrmDD = pOtherDef.GetThrowFrame(pDef); // 상대 수비에게
																		// 이
																		// 베이스로부터
																		// 최소로
																		// 송구하는
																		// 프레임

					// 상대 베이스로 갈 지 아니면 다시 돌아올 지 여부를 결정
					if (nMoveFrmDR > nThrowFrmDD + RUN_DOWN_TIGHT_MARGIN) // 주자가
																			// 여유있게
																			// 멀다.
																			// 상대
																			// 수비로
																			// 달려옴.
					{
						pDef.MoveTo(pRun);
					} else if (nMoveFrmDR > nThrowFrmDD) {
						// 주자가 멀지만 송구에 걸릴정도는 아니면 그대로 기다린다.
						pDef.Stop();
					} else if (nMoveFrmDR <= nThrowFrmDD) {
						// 주자가 절박하다. 본수비로 돌아간다.
						pDef.MoveToBase(m_dataRunDown.eBase[nCurIdx]); // 상대방
																		// 수비에게
																		// 돌아간다.
					}
				}
				break;
			}

			// Running to the base while waiting for the receiver
			case 9: {
				int nRcverRemainFrm = m_ppDefenders[(int) m_eRunToThrowRcvDef].GetRemainFrame();
				int nThrowFrm = GetMainDefender().GetThrowFrame(BBData.POS3D_GROUND_BASE[m_nRunToThrowBase]);

				// 송구가 가능한 상태이다.
				if (nRcverRemainFrm <= nThrowFrm) {
					GetMainDefender().Stop();
				}
				break;
			}

			} // switch
		} // for player

		// Covers are recomputed after every defender has acted.
		UpdateBaseCover();
	}

	public boolean IsCatchableNow() {
		// Catching is possible only while the bRsv slot is 1 and no catch, home run or ground rule
		// double has happened.
		return m_CatchBallData[4] == 1 && !m_bBallCatched && !m_bHomerun && !m_bGroundRuleDouble;
	}

	public boolean ThrowToBase(byte eBase) {
		boolean bRet = false;
		// ENUM_BBDEFENSE_POS
		int nThrowEndTarget = GetBaseCover(eBase);

		if (nThrowEndTarget == -1) {
			bRet = false;
		} else {
			CBBGDefenderMovable pMainDef = GetMainDefender();
			CBBGDefenderMovable pRcvDef = m_ppDefenders[nThrowEndTarget];

			int nTaggingFrm = pMainDef.GetMoveFrame(BBData.POS3D_GROUND_BASE[eBase]); // 베이스
																						// 터치
																						// 예상
																						// 프레임
			int nThrowFrm = pMainDef.GetThrowFrame(m_ppDefenders[nThrowEndTarget].GetDestPosition());
			int nRcvArriveFrm = pRcvDef.GetRemainFrame(); // 수비가
															// 베이스에
															// 도달하는
															// 남은
															// 프레임

			// 예상 태깅프레임이 상대수비가 도착하는 최대값보다 작으므로 수작업으로 커버한다.
			if (nTaggingFrm <= CBBGMath.bb_max(nThrowFrm, nRcvArriveFrm)) {
				// If the catcher reaches the base no later than both the throw and the receiver's
				// arrival, it covers the base itself: tagging in 12 against a throw of 10 and a
				// receiver 15 frames out means it runs.
				ChangeBaseCover(m_nMainDefender, eBase);
				bRet = true;
			}
			else if (!pRcvDef.IsArrive() && pRcvDef.GetRemainFrame() > nThrowFrm) {
				// If the receiver is still more than a throw away, the catcher runs toward the
				// base in app 9 and NextProc stops it once a throw would be in time; a catcher
				// already in app 9 gets false.
				if (pMainDef.defenderData.GetDefApp() != 9) {
					m_eRunToThrowRcvDef = (byte) nThrowEndTarget;
					m_nRunToThrowBase = eBase;

					pMainDef.defenderData.SetDefApp(9); // 대기
					pMainDef.MoveToBase((byte) eBase);

					bRet = true;
				}
			}
			else if (nThrowEndTarget != m_nMainDefender) {
				// Otherwise the ball is thrown, and a catcher that is not covering a base returns
				// to app 0.
				m_eThrowEndTaret = (byte) nThrowEndTarget;

				bRet = ThrowToDefender(m_eThrowEndTaret);
				// Reset defender position
				if (!pMainDef.IsBaseCover()) {
					pMainDef.defenderData.SetDefApp(0);
				}
			}
		}

		return bRet;
	}

	public boolean ThrowToDefender(byte eDef) {
		// Only a defender able to throw starts a throw; false here leaves m_dataThrow untouched.
		boolean bThrowable = GetMainDefender().IsCanThrow(); // 던질 수 있는 상황이면...
		if (!bThrowable) {
			return false;
		}

		m_nSubDefender = m_nMainDefender; // 리시버
		// From this point m_dataThrow and m_nSubDefender are replaced even if the throw then waits
		// for the receiver.
		m_dataThrow = GetThrowFrame((byte) m_nMainDefender, eDef);

		// Correctness
		m_dataThrow[1] = m_nMainDefender;
		CBBGDefenderMovable pMainDef = GetMainDefender();
		CBBGDefenderMovable pTargetDef = m_ppDefenders[m_dataThrow[2]];

		// 다른 수비수가 해당 수비자에게 도달할 때까지 기다린다.
		if (pTargetDef.IsArrive() || pTargetDef.GetRemainFrame() < m_dataThrow[4]) {
			// 해당 수비에게 공을 던진다.
			pMainDef.ThrowTo(pTargetDef.GetDestPosition());
			// After release nobody holds the ball, so the catch maps, catcher and covers are
			// rebuilt for the new flight.
			pMainDef.SetHasBall(false);
			m_pEvt.SendEvent(16, 0, null);
			m_bThrow = true;
			SetBallCatched(false);

			UpdateCatchFrameMap(true);
			UpdateDefenderApp(true);
			UpdateBaseCover();
			return true;
		}

		return false;
	}

	// 베이스 송구를 예약한다.
	public void RsvThrowToBase(byte eBase) {
		// NextProc carries it out once the ball is caught and the catcher can throw.
		m_nRsvThrowBase = eBase;
	}

	// Throw on catching missing
	public boolean ThrowOnCatchMiss() {
		final int ERROR_ANGLE_SCOPE = 20;
		final int ERROR_DEC_VXZ_VELOCITY = 60;
		final int ERROR_DEC_VY_VELOCITY = 30;

		// A fumble re-throws the ball from the catcher at 60% horizontal and 30% vertical speed
		// with up to 20 degrees of random deflection: speeds 1000 and 500 become 600 and 150.
		int nVxz = m_pBall.GetCurMoveInfo().nVxz;
		int nVy = m_pBall.GetCurMoveInfo().nVy;
		int nAngle = m_pBall.GetCurMoveInfo().nExt;

		// to drop down the velocity
		nVxz = (nVxz * ERROR_DEC_VXZ_VELOCITY) / 100;
		nVy = (nVy * ERROR_DEC_VY_VELOCITY) / 100;
		nAngle = nAngle + CBBGMath.bb_rand(-ERROR_ANGLE_SCOPE, ERROR_ANGLE_SCOPE);

		CBBGDefenderMovable pMainDef = GetMainDefender();

		// Only a defender that is not stunned marks the miss and stops; a stunned one keeps its
		// current state.
		if ((pMainDef.IsStun() == false) && (pMainDef.IsRsvStun() == false)) // 스턴이
																			// 아닐때에만
		{
			m_bMissFlag = true;
			pMainDef.Stop();
		}

		// Re-throw
		m_pBall.InitPosition(pMainDef.GetCurPosition());
		m_pBall.Throw(nVxz, nVy, nAngle);
		m_pEvt.SendEvent(16);

		// 다시 던진 공의 바운드/펜스오버 상태를 초기화한다.
		m_bBound = false;
		// The re-thrown ball starts unbounced, so CheckProc detects its new bounce or fence over.
		m_bFenceOver = false;
		m_pPlayData.SetFenceOverFrame(m_pBall.GetFenceOverFrame());
		SetBallCatched(false);

		UpdateCatchFrameMap(true);
		UpdateDefenderApp(true);
		UpdateBaseCover();
		return true;
	}

	// Make Stun
	public boolean MakeStun(int nDefender) {
		// -1 stuns the main defender; RsvStun reserves the stun rather than applying it here.
		int i = (nDefender == -1) ? m_nMainDefender : nDefender;

		m_ppDefenders[i].RsvStun();
		return true;
	}

	public boolean ScoreRunner(int nIdx) {
		return false;
	}

	public boolean IsForceRun(int nOrder)
	// 플라이 처리간에 강제 진루과 관련된 여부를 체크한다.
	{
		// The batter is always forced; another runner is forced only after the bounce, and only
		// when standing on the base faced by the runner one order lower.
		if (nOrder == 0) // 타자..
		{
			return true;
		}

		if (m_bBound) {
			CBBGRunnerMovable pRun, pPrevRun;

			pRun = m_ppRunners[nOrder];
			pPrevRun = m_ppRunners[nOrder - 1];

			if (pRun.runnerData.GetCurBase() == pPrevRun.runnerData.GetFaceBase()) {
				return true;
			}
		}

		return false;
	}

	public boolean StealRunnerBase(byte eBase) // ENUM_BBBASETYPE TO
												// ENUM_BBBASETYPE
	{
		// The steal event is sent only when a runner is on the base.
		CBBGRunnerMovable pRun = m_pRunnerMgr.GetBase(eBase);
		if (pRun != null) {
			m_pEvt.SendEvent(3013, eBase);
			return true;
		}

		return false;
	}

	public boolean IsStealing() {
		return false;
	}

	// 잡을 수 있는 시간을 모두 없앤다.
	public void ResetCatchable()
	{
		for (int i = 0; i < 9; ++i) {
			m_ppDefenders[i].SetCatchable(false);
		}
	}

	public boolean CanRunAndDownMode()
	// run and down 을 발생시킬수 있는 지 여부
	{
		boolean bCanRun = false;

		// Needs a qualifying runner, the catcher among the two run-down defenders, eDef[0] holding
		// the ball, and a catcher index of 5 or less.
		int nRunDownRunner = GetRunAndDownRunner();
		if (nRunDownRunner != -1) {
			BBRunDownInfo info = GetRunAndDownDefender();
			bCanRun = (info.nMainIdx != -1 && info.eDef[0] == m_nMainDefender) || (info.eDef[1] == m_nMainDefender);

			// 마주보고 있는 수비가 안잡고 있으면 무조건 false
			CBBGDefenderMovable pFaceDef = GetDefender(info.eDef[0]);
			if (pFaceDef != null && pFaceDef.HasBall() == false) {
				bCanRun = false;
			}
		}

		if (m_nMainDefender > 5) // 외야에 Blocking 들어와있을 때는 없음..
		{
			bCanRun = false;
		}

		return bCanRun;
	}

	public int GetRunAndDownRunner()
	// 지금 막 지나간(곧 지나갈) 주자에 대해 run and down 을 발생시킬수 있는 지 여부
	{
		final int RUN_DOWN_MODE_OVER_RATE = 30;

		// Later runners are checked first; the first live runner not being forced back with more
		// than 30% of its leg left is chosen (20 of 50 frames left is 40%). A total of zero counts
		// as 0%.
		for (int i = m_pRunnerMgr.RunnerSize() - 1; i >= 0; --i) {
			CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder(i);
			if ((pRun.runnerData.IsOut() == false) && (pRun.runnerData.IsForceReturn() == false)) {
				int nRemain = pRun.GetRemainFrame();
				int nTotal = pRun.GetTotalFrame();

				int nOverRate = (nTotal == 0) ? 0 : (nRemain * 100) / nTotal;
				if (nOverRate > RUN_DOWN_MODE_OVER_RATE) {
					return i;
				}
			}
		}

		return -1;
	}

	public void SetRunAndDownDefender()
	// 런 앤 다운 동작의 시작을 의미한다. GetRunAndDownDefender를 검사한 후 적용시킨다.
	{
		// The stored info is replaced before validation, so an early return leaves nRunOrder set
		// while no defender gets app 8.
		m_dataRunDown = GetRunAndDownDefender(); // RunDA 수비 설정
		final int SZ_RUNDOWN_DEFENDER = 2;

		// 생성 조건 예외처리
		for (int i = 0; i < SZ_RUNDOWN_DEFENDER; ++i) {
			int nBase = m_dataRunDown.eBase[i];
			if (nBase == -1) {
				return;
			}

			int nDefIdx = GetBaseCover(nBase);
			if (nDefIdx == -1) {
				return;
			}
		}

		// 상황 설정
		for (int i = 0; i < SZ_RUNDOWN_DEFENDER; ++i) {
			m_ppDefenders[m_dataRunDown.eDef[i]].defenderData.SetDefApp(8);
		}
	}

	public BBRunDownInfo GetRunAndDownDefender() {
		BBRunDownInfo info = new BBRunDownInfo();
		int nRunDownRunner = GetRunAndDownRunner();

		// 복수의 런다운을 적용 하지 않는다.
		CBBGRunnerMovable pRun = null;

		if (nRunDownRunner != -1) {
			pRun = m_pRunnerMgr.GetOrder(nRunDownRunner);
		}

		if (pRun == null) {
			info.nRunOrder = -1;
			info.eDef[0] = info.eDef[1] = -1;
			info.eBase[0] = info.eBase[1] = -1;
			return info;
		} else {
			int nFaceBase = pRun.runnerData.GetFaceBase();
			int nCurBase = pRun.runnerData.GetCurBase();

			// run & down bases: the face base and the current base
			// (the next base if both are the same)
			info.eBase[0] = (byte) nFaceBase;
			// A runner on 1 facing 2 gives bases 2 and 1; a runner whose face and current base are
			// both 1 gives 1 and 2.
			info.eBase[1] = (byte) ((nFaceBase == nCurBase) ? (nCurBase + 1) : nCurBase);
			info.nRunOrder = (byte) nRunDownRunner;

			final int SZ_RUNDOWN_DEFENDER = 2;
			for (int i = 0; i < SZ_RUNDOWN_DEFENDER; ++i) {
				int nDefIdx = GetBaseCover(info.eBase[i]);
				info.eDef[i] = (byte) nDefIdx;

				// nMainIdx keeps the field default 0 when neither defender is the main one.
				if (nDefIdx == m_nMainDefender) {
					info.nMainIdx = (byte) i;
				}
			}
		}

		return info;
	}

	public void ResetRunAndDown() {
		// A fresh object with nRunOrder -1; run-down defenders go back to app 0 and covers are
		// recomputed.
		m_dataRunDown = new BBRunDownInfo(); // 작업리스트 초기화
		m_dataRunDown.nRunOrder = -1;

		for (int i = 0; i < 9; ++i) {
			CBBGDefenderMovable pDef = m_ppDefenders[i];
			if (pDef.defenderData.GetDefApp() == 8) {
				pDef.defenderData.SetDefApp(0);
			}
		}

		UpdateBaseCover();
	}

	// 특정 위치에 대한 베이스 값을 얻어낸다.
	public int GetBaseByPosition(int pos[]) // Position3D
	{
		for (int i = 0; i < 4; i++) {
			// Requires an exact match on all three coordinates; any other point gives -1.
			if (pos[0] == BBData.POS3D_GROUND_BASE[i][0] && pos[1] == BBData.POS3D_GROUND_BASE[i][1] && pos[2] == BBData.POS3D_GROUND_BASE[i][2]) {
				return i;
			}
		}

		return -1;
	}

	// ENUM_BBDEFENDER_TYPE TO ENUM_BBDEFENDER_TYPE
	public int[] GetThrowFrame(byte eFrom, byte eTo) // return TBBThrowData
	{
		int ret[] = new int[7]; // TBBThrowData
		ret[1] = eFrom;
		ret[3] = eTo;

		CBBGDefenderMovable pMainDef = GetDefender(eFrom);
		CBBGDefenderMovable pTargetEndDef = GetDefender(eTo);

		int nTargetEndBase = pTargetEndDef.GetDestOnBase();
		ret[6] = nTargetEndBase;

		int nFrmMainEnd = pMainDef.GetThrowFrame(pTargetEndDef);
		// Throws from defenders 0 to 5 and throws of 20 frames or fewer go direct, with the first
		// and final receiver the same.
		if (eFrom <= 5 || nFrmMainEnd <= 20) {
			ret[2] = eTo;
			ret[4] = nFrmMainEnd;
			ret[5] = nFrmMainEnd;

			// Setting type
			ret[0] = 0; // direct throw
		} else {
			// A relay goes through the DEFENDER_MID_FILED entry, other than the target, with the
			// smallest sum of both legs plus its catch-throw delay; if no sum is under 1000 the
			// target stays the first receiver and both frame slots stay 0.
			int nMinFrame = 1000;
			int nMinDef = eTo;

			// ENUM_BBDEFENDER_TYPE
			for (int i = 0; i < 4; ++i) {
				int nDefIdx = BBData.DEFENDER_MID_FILED[i];
				CBBGDefenderMovable pMidDef = GetDefender(nDefIdx);

				if (nDefIdx != eTo) {
					int nFrmMainMid = pMainDef.GetThrowFrame(pMidDef);
					int nFrmMidEnd = pMidDef.GetThrowFrame(pTargetEndDef);
					int nFrmSum = nFrmMainMid + nFrmMidEnd + pMidDef.GetCatchThrowDelay();

					if (nFrmSum < nMinFrame) {
						nMinDef = (byte) nDefIdx;
						nMinFrame = nFrmSum;

						ret[4] = nFrmMainMid;
						ret[5] = nFrmSum;
					}
				}
			}

			ret[2] = nMinDef;

			// Setting type
			ret[0] = 1; // relay throw
		}
		return ret;
	}

	public byte CheckOut() {
		// ENUM_BB_PLAY_EVT_JUDGE, ENUM_BBOUT_TYPE
		byte eRet = 0;

		// These defense types never produce an out here.
		switch (m_eDefenseType) {
		case 0:
		case 2:
		case 3:
		case 7:
		case 8:
			break;

		default: {
			// ENUM_BBBASETYPE
			CBBGRunnerMovable pBatterRunner = m_pRunnerMgr.GetOrder(0);

			// The dead-ball judgment puts the batter-runner out and counts it, but the return
			// value does not report it.
			if ((m_pPlayData.GetJudge() == 11) && (pBatterRunner != null) && pBatterRunner.runnerData.IsBatter()) {
				pBatterRunner.runnerData.SetOut(true);
				m_pPlayData.IncOut();
			}

			int nMaxRunnerIdx = m_pRunnerMgr.RunnerSize() - 1;
			int nFaceBase, nForceBase, nCurBase, nDistDR, nTagScore;

			// 뒤 주자부터 검사하여 한 번에 한 명만 아웃 처리한다.
			for (int i = nMaxRunnerIdx; i >= 0; --i) {
				// Runners are walked from the last order to the first, and the first out found
				// ends the walk, so each call puts out at most one runner besides the dead-ball
				// batter.
				CBBGRunnerMovable pRunner = m_ppRunners[i];
				CBBGDefenderMovable pMainDef = GetMainDefender();

				if (pRunner.runnerData.IsOut() == false) {
					// Bases are taken modulo 4 so that home compares as 0; when a throw target
					// base is set, only runners facing it or standing on it are judged.
					nFaceBase = pRunner.runnerData.GetFaceBase() % 4;
					nForceBase = pRunner.runnerData.GetForceBase() % 4;
					nCurBase = pRunner.runnerData.GetCurBase() % 4;
					// Classifying each situations

					if (m_dataThrow[6] == -1 || m_dataThrow[6] == nFaceBase || m_dataThrow[6] == nCurBase) {
						// 타자 아웃: 바운드 전에 잡은 공
						if (pRunner.runnerData.IsBatter() && m_bBound == false && m_bBallCatched && !m_bMissFlag)
							eRet = 1;

						// 주자의 강제아웃:User 에 의한 강제 베이스커버 아웃
						if (pMainDef != null && m_bBallCatched && pMainDef.IsArrive() && pMainDef.GetOnBase() == nFaceBase && pRunner.runnerData.GetFaceBase() != 0 && m_pRunnerMgr.IsForceRun(i) && !pRunner.IsArrive())
							eRet = 2;

						// A runner being forced back is put out when the catcher stands on its
						// force base before the runner gets back.
						if (nForceBase != -1 && pRunner.runnerData.IsForceReturn() && !pRunner.IsArrive() && m_bBallCatched)
							if (pMainDef != null && pMainDef.IsArrive() && pMainDef.GetOnBase() == nForceBase)
								eRet = 2;

						// 태그 아웃
						if (m_bBound) {
							// After a bounce a runner is tagged when arriving at the catcher's
							// base, or while still running within 500 units of the catcher.
							if (pMainDef != null && m_bBallCatched && pMainDef.IsArrive() && pRunner.IsArriveNow() && pMainDef.GetOnBase() == nFaceBase) {
								eRet = 3;
							}

							nDistDR = pMainDef.GetDistance2D(pRunner);
							nTagScore = 500;

							if (pMainDef != null && m_bBallCatched && !pRunner.runnerData.IsOut() && (nDistDR < nTagScore) && !pRunner.IsArrive()) {
								eRet = 3;
							}
						}

						// 런 앤 다운 아웃에 대한 처리
						if (eRet == 3) {
							// A tag out ends any run-down.
							ResetRunAndDown();
						}
					} // if

					if (eRet != 0) {
						// The out is counted, flagged and force bases recomputed before the walk
						// stops.
						m_pPlayData.IncOut();
						pRunner.runnerData.SetOut(true);
						m_pRunnerMgr.UpdateForceBase();
						break;
					}
				} // if
			}
		}
			break;
		}

		return eRet;
	}

	public boolean IsRsvFlyOut() {
		// True when the earliest catch found comes no later than the bounce.
		return (m_nRsvCatchFrame <= m_pBall.GetBoundFrame());
	}
};
