/*
 * Tracks up to four runners as an ordered slot array: slot 0 holds the most recently appended
 * runner (the batter), and higher slots hold runners who came earlier and are further round the
 * bases. The slot array comes from SetRunners and must be set before anything indexes it;
 * m_dataStore is a separate snapshot buffer that StoreData and RestoreData fill through byte
 * copies. Removing a runner only flags it out, and it stays in its slot until Packing compacts the
 * array, so lookups by base skip outs while lookups by order return them. NextProc is a per-tick
 * step that settles force flags, turns home arrivals into event 17 and pauses runners about to
 * overrun an occupied base, using the event sink, play data and flow manager set through the
 * setters.
 */
package com.rentevo.bs09lite;

public class CBBGRunnerMgr {
	/**
	 * Set through SetSlidingSnd and cleared by RemoveAll and InitDefenseRunner.
	 */
	boolean m_bSlidingSndFlag;

	/**
	 * These four objects are owned here and only ever hold byte snapshots; they are never the live
	 * runners.
	 */
	CBBGRunnerMovable m_dataStore[]; // 모든 주자 저장소
	/**
	 * Null until SetRunners; several methods index slots 0 to 3 directly, so the array must have
	 * at least four elements.
	 */
	CBBGRunnerMovable m_ppRunners[];
	/**
	 * Slots below this count are live, and out-flagged runners still count until Packing runs.
	 */
	int m_szRunner; // 현재 주자 수
	/**
	 * Live count captured by the last StoreData, which RestoreData restores; it stays 0 until
	 * StoreData runs.
	 */
	int m_szRunnerStore; // 저장된 주자 수
	CBBGEvt m_pEvt;
	CBBGPlayData m_pPlayData;
	CBBGFlowMgr m_pFlowMgr;

	public CBBGRunnerMgr() {
		m_dataStore = new CBBGRunnerMovable[4];
		for (int i = 0; i < m_dataStore.length; i++) {
			m_dataStore[i] = new CBBGRunnerMovable();
		}
		m_ppRunners = null;
		// Only resets the count and sound flag; slot contents are left for later appends to
		// overwrite.
		RemoveAll();
	}

	public void SetSlidingSnd(boolean flag) {
		m_bSlidingSndFlag = flag;
	}

	public boolean IsSlidingSnd() {
		return m_bSlidingSndFlag;
	}

	public void SetEvt(CBBGEvt pEvt) {
		m_pEvt = pEvt;
	}

	public void SetPlayData(CBBGPlayData pData) {
		m_pPlayData = pData;
	}

	public void SetFlowMgr(CBBGFlowMgr fm) {
		m_pFlowMgr = fm;
	}

	void SetRunnerMotion() {
		for (int i = 0; i < m_szRunner; i++)
			this.m_ppRunners[i].SetRunnerMotion();
	}

	void SetRunners(CBBGRunnerMovable[] ppRunner) {
		m_ppRunners = ppRunner;
	}

	/**
	 * Packing runs first so that out runners free their slots before the four-runner limit is
	 * checked.
	 */
	void AppendRunner(CBBGBatterData pCurBatter, CBBGModeData pModeData,
			boolean bAttPlayerTeam) {
		int nBatterSpeed;

		Packing();
		if (m_szRunner >= 4)
			return;

		// Every runner moves up one slot, and slot 3's old data is dropped; that slot is not live
		// because the count is at most 3 here.
		RunnerShiftUp();
		m_ppRunners[0].Stop();
		m_ppRunners[0].runnerData.SetEnterHome(false);
		m_ppRunners[0].runnerData.SetOut(false);
		m_ppRunners[0].InitBase((byte) 0);
		m_ppRunners[0].MoveToBase((byte) 1);
		m_ppRunners[0].runnerData.SetForceBase(1);
		m_ppRunners[0].runnerData.SetForceReturn(true);
		m_ppRunners[0].runnerData.SetBatter(true);
		m_ppRunners[0].runnerData.SetInitBase(0);
		m_ppRunners[0].runnerData.SetSuperOrder(-1);
		m_ppRunners[0].SetSliding(false);
		// Speed comes from the mode data when both arguments are given, otherwise from the
		// batter's own speed, and stays 0 with no batter.
		int nOrgBatterSpeed = 0;
		if (pModeData != null && pCurBatter != null)
			nOrgBatterSpeed = pModeData.GET_ABIL_LEG(pCurBatter,
					!bAttPlayerTeam);
		else if (pCurBatter != null)
			nOrgBatterSpeed = pCurBatter.GetSpeed();
		// Integer division truncates, so a speed of 57 gives an ability of 11.
		nBatterSpeed = nOrgBatterSpeed / 5;

		m_ppRunners[0].runnerData.SetSpeedAbil(nBatterSpeed);
		// Called after the speed ability is stored; it reads the runner's current move speed and Y
		// velocity.
		m_ppRunners[0].SetVelocity(m_ppRunners[0].GetMoveSpeed(),
				m_ppRunners[0].GetVelocixyY());

		if (pCurBatter != null)
			m_ppRunners[0].runnerData.SetSuperOrder(pCurBatter.GetSuperOrder());

		// The count grows only after the shift and setup, so slot 0 becomes live last.
		m_szRunner++;
	}

	/**
	 * With no mode data the speed falls back to the batter's own speed, or 0 when the batter is
	 * null, as in ForceInitRunner.
	 */
	void AppendRunner(CBBGBatterData pCurBatter) {
		AppendRunner(pCurBatter, null, false);
	}

	/**
	 * Scans all four slots rather than only the live count, and flags every runner on the base
	 * that is not already out; slots are not compacted.
	 */
	void RemoveRunnerBase(int nBase) {
		for (int i = 0; i < 4; i++) {
			if (m_ppRunners[i].runnerData.IsOut()) // 이미 아웃된 주자는 무시
				continue;

			if (m_ppRunners[i].runnerData.GetCurBase() == nBase) {
				RemoveRunnerOrder(i);
			}
		}
	}

	/**
	 * Only flags the runner out; the count and slot positions stay unchanged until Packing.
	 */
	void RemoveRunnerOrder(int nOrder) {
		m_ppRunners[nOrder].runnerData.SetOut(true);
	}

	void RemoveAll() {
		m_bSlidingSndFlag = false;
		m_szRunner = 0;
	}

	/**
	 * -1 is the no-forced-base value that NextProc tests for; an order outside the live count is
	 * ignored.
	 */
	void RemoveForceBase(int nOrder) {
		CBBGRunnerMovable pRun = GetOrder(nOrder);
		if (pRun != null)
			pRun.runnerData.SetForceBase(-1);
	}

	void RemoveForceBaseAll() {
		int nSize = RunnerSize();
		for (int i = 0; i < nSize; i++)
			RemoveForceBase(i);
	}

	/**
	 * Out runners are included.
	 */
	void SetForceReturnAll() {
		int nSize = RunnerSize();
		for (int i = 0; i < nSize; i++)
			GetOrder(i).runnerData.SetForceReturn(true);
	}

	void SetForceForwardBase() {
		int nSize = RunnerSize();
		for (int i = 0; i < nSize; i++) {
			CBBGRunnerMovable pRun = GetOrder(i);
			// For order i, a runner whose current base is above i gets no force, and otherwise is
			// forced one base past its start; with the batter at slot 0 on base 0, 0 > 0 fails, so
			// the force becomes 1.
			int nForce = pRun.runnerData.GetCurBase() > i ? -1 : pRun.runnerData
					.GetInitBase() + 1;
			pRun.runnerData.SetForceBase(nForce);
		}
	}

	void SetForceBackwardBase() {
		int nSize = RunnerSize();
		for (int i = 0; i < nSize; i++) {
			CBBGRunnerMovable pRun = GetOrder(i);
			// Runners that started at base 0 (the batter) keep whatever force base they had.
			if (pRun.runnerData.GetInitBase() == 0)
				continue;
			pRun.runnerData.SetForceBase(pRun.runnerData.GetInitBase());
		}
	}

	/**
	 * Once an out runner is met at some order, that runner and every higher slot lose any force
	 * base ahead of their current base; lower slots are untouched.
	 */
	void UpdateForceBase() {
		boolean bRemoveForce = false;
		int nSize = RunnerSize();
		for (int i = 0; i < nSize; i++) {
			CBBGRunnerMovable pRun = GetOrder(i);
			if (pRun.runnerData.IsOut())
				bRemoveForce = true;

			if (bRemoveForce) {
				if (pRun.runnerData.GetForceBase() > pRun.runnerData
						.GetCurBase()) {
					pRun.runnerData.SetForceReturn(false);
					pRun.runnerData.SetForceBase(-1);
				}
			}
		}
	}

	boolean RunnerSlidingOrder(int nOrder) {
		CBBGRunnerMovable pRun = GetOrder(nOrder);
		return RunnerSliding(pRun);
	}

	/**
	 * Slides only when the move rate is strictly between 70 and 95, so 80 slides and 70 or 95 do
	 * not; a null runner returns false.
	 */
	boolean RunnerSliding(CBBGRunnerMovable pRun) {
		boolean bSlid = false;

		if (pRun != null) {
			int nMoveRate = pRun.GetMoveBaseRate();

			if (nMoveRate != 0) {
				int DEFAULT_SLIDABLE_RATE_MAX = 95;
				int DEFAULT_SLIDABLE_RATE_MIN = 70;
				if (DEFAULT_SLIDABLE_RATE_MIN < nMoveRate
						&& nMoveRate < DEFAULT_SLIDABLE_RATE_MAX) {
					pRun.Slide();
					bSlid = true;
				}
			}
		}
		return bSlid;
	}

	/**
	 * Returns how many runners were made to slide; out runners are not skipped.
	 */
	int RunnerSlidingAll() {
		int nSize = RunnerSize();
		int nRetCount = 0;
		for (int i = 0; i < nSize; i++) {
			if (RunnerSlidingOrder(i)) { // 슬라이딩 시킴
				nRetCount++;
			}
		}
		return nRetCount;
	}

	/**
	 * Only the live slots are copied; m_dataStore entries above the count keep older data.
	 */
	void StoreData() {
		for (int i = 0; i < m_szRunner; i++) {
			byte[] _data = this.m_ppRunners[i].getRunnerMovableData();
			this.m_dataStore[i].setRunnerMovableData(_data);
		}
		this.m_szRunnerStore = this.m_szRunner;
	}

	void RestoreData() {
		for (int i = 0; i < m_szRunnerStore; i++) {
			byte[] _data = this.m_dataStore[i].getRunnerMovableData();
			this.m_ppRunners[i].setRunnerMovableData(_data);
		}
		this.m_szRunner = this.m_szRunnerStore;
	}

	/**
	 * Returns the first non-out live runner on the base, searching from slot 0, or null.
	 */
	CBBGRunnerMovable GetBase(int nBase) {
		for (int i = 0; i < this.m_szRunner; i++) {
			CBBGRunnerMovable pRun = this.m_ppRunners[i];
			if (pRun.runnerData.IsOut()) // 아웃된 주자는 무시
				continue;

			if (pRun.runnerData.GetCurBase() == nBase) {
				return pRun;
			}
		}
		return null;
	}

	/**
	 * Bounds are the live count, not the array length, and out runners are still returned.
	 */
	CBBGRunnerMovable GetOrder(int nOrder) {
		if (nOrder >= 0 && nOrder < this.m_szRunner)
			return this.m_ppRunners[nOrder];

		return null;
	}

	/**
	 * Recurses past out runners toward higher slots; for example, with slot 1 out, order 0 yields
	 * slot 2, and the search ends with null past the live count.
	 */
	CBBGRunnerMovable GetNextOrder(int nOrder) {
		CBBGRunnerMovable pNext = GetOrder(nOrder + 1);
		if (pNext != null) {
			if (pNext.runnerData.IsOut()) // 아웃된 주자의 다음 것
											// 구함(next-recursive)
			{
				return GetNextOrder(nOrder + 1);
			} else {
				return pNext;
			}
		}
		return null;
	}

	/**
	 * Mirror of GetNextOrder toward lower slots, ending with null below slot 0.
	 */
	CBBGRunnerMovable GetPrevOrder(int nOrder) {
		CBBGRunnerMovable pPrev = GetOrder(nOrder - 1);
		if (pPrev != null) {
			if (pPrev.runnerData.IsOut()) // 아웃된 주자의 이전 것
											// 구함(recursive)
			{
				return GetPrevOrder(nOrder - 1);
			} else {
				return pPrev;
			}
		}
		return null;
	}

	boolean HasNextRunner(int nOrder) {
		return (GetNextOrder(nOrder) != null);
	}

	boolean HasPrevRunner(int nOrder) {
		return (GetPrevOrder(nOrder) != null);
	}

	boolean HasBase(int nBase) {
		return (GetBase(nBase) != null);
	}

	boolean HasOrder(int nOrder) {
		return (GetOrder(nOrder) != null);
	}

	/**
	 * Compares by reference and returns -1 when the runner is not found, including null.
	 */
	int GetOrderByObj(CBBGRunnerMovable pRun) {
		int nRet = -1;
		for (int i = 0; i < this.m_szRunner; i++) {
			if (this.m_ppRunners[i] == pRun) {
				nRet = i;
				break;
			}
		}
		return nRet;
	}

	/**
	 * Copies run from the top down so that each slot reads its lower neighbour before that
	 * neighbour is overwritten; the count is not changed here.
	 */
	void RunnerShiftUp() {
		for (int i = 3; i > 0; i--)
			this.m_ppRunners[i]
					.setRunnerMovableData(this.m_ppRunners[i - 1]
							.getRunnerMovableData());

		this.m_ppRunners[0].Clear();
	}

	/**
	 * Copies run from the bottom up for the same reason, and slot 3 is cleared.
	 */
	void RunnerShiftDown() {
		for (int i = 0; i < 3; i++)
			this.m_ppRunners[i]
					.setRunnerMovableData(this.m_ppRunners[i + 1]
							.getRunnerMovableData());

		this.m_ppRunners[3].Clear();
	}

	// 루상에 주자가 몇명있는지 구함
	int GetBaseRunnerCount() {
		// Bases 0 to 3 are checked, so a batter still at base 0 counts, and a runner at base 4
		// does not.
		int nRunnerCnt = 0;

		for (int i = 0; i < 4; i++) {
			if (HasBase(i))
				nRunnerCnt++;
		}
		return nRunnerCnt;
	}

	// 주자의 총 수를 구함
	int RunnerSize() {
		return this.m_szRunner;
	}

	// 아웃을 제외한 주자의 총 수를 구함
	int NoOutRunnerSize() {
		return RunnerSize() - OutRunnerSize();
	}

	// 총 아웃자 수
	int OutRunnerSize() {
		int nRet = 0;
		for (int i = 0; i < this.m_szRunner; i++) {
			if (this.m_ppRunners[i].runnerData.IsOut())
				nRet++;
		}
		return nRet;
	}

	// 해당 주자는 주루 가능한지 판단
	boolean CanMoveNextBase(int nOrder) {
		// Only the next non-out runner ahead can block; with none ahead, movement is allowed.
		int nCurBase = this.m_ppRunners[nOrder].runnerData.GetCurBase();
		boolean bCanMove = true;
		CBBGRunnerMovable pNext = GetNextOrder(nOrder);
		if (pNext != null) {
			int nNextCurBase = pNext.runnerData.GetCurBase();
			int nNextPrevBase = pNext.runnerData.GetPrevBase();
			boolean bNextForward = pNext.IsForward();
			boolean bStop = pNext.IsArrive();

			// A moving lead runner blocks unless this runner is behind its current base (going
			// forward) or its previous base (going back); a stopped lead runner needs a full base
			// gap, so a runner on 1 may go only when the lead stands on 3, not 2.
			if ((!bStop && ((nCurBase < nNextCurBase) && bNextForward || (nCurBase < nNextPrevBase) // NEXT가
														// 되돌아오면
														// PrevBase가
														// 나와야한다
			&& !bNextForward))
					|| (bStop && ((nCurBase + 1) < nNextCurBase || (nCurBase + 1) < nNextPrevBase)) // MOVE
																									// RESISTANCE
																									// 적용된
																									// 후에는
																									// 명시적으로
																									// PrevBase가
																									// 나오지
																									// 않는다
			) {
				bCanMove = true;
			} else {
				bCanMove = false;
			}
		}
		return bCanMove;
	}

	// 주자는 되돌아 갈 루가 있는지 판단
	boolean CanMovePrevBase(int nOrder) {
		// Base 0 can never go back. Otherwise going back is allowed with no runner behind, or when
		// this base is past the base the runner behind is facing: on 2 with the runner behind
		// facing 1 gives true, facing 2 gives false.
		int nCurBase = this.m_ppRunners[nOrder].runnerData.GetCurBase();
		if (nCurBase > 0) {
			CBBGRunnerMovable pPrev = GetPrevOrder(nOrder);
			if (pPrev == null) {
				return true;
			} else {
				if (nCurBase > pPrev.runnerData.GetFaceBase()) // 되돌아 갈 루가
																// 있슴
				{
					return true;
				}
			}
		}
		return false;
	}

	// 도착해 있는 도중, 즉 딜레이를 발생시키고 있는 중인지 판단
	boolean IsArriveNowAni() {
		for (int i = 0; i < this.m_szRunner; i++) {
			CBBGRunnerMovable pRun = this.m_ppRunners[i];
			if (pRun.runnerData.IsOut())
				continue;

			if (pRun.IsArriveNow()) // 딜레이를 발생시킨 주자가 있고
			{
				return true;
			}
		}
		return false;
	}

	boolean ForceInitRunner(boolean bR1, boolean bR2, boolean bR3) {
		// Index 0 stays false; bR1 to bR3 map to bases 1 to 3.
		boolean[] pbExistList = new boolean[4];
		pbExistList[1] = bR1;
		pbExistList[2] = bR2;
		pbExistList[3] = bR3;
		return ForceInitRunner(pbExistList);
	}

	boolean ForceInitRunner(boolean[] pbExistList) {
		RemoveAll();

		// Runners are appended from base 3 down, so each append shifts the earlier ones up and
		// slot order ends up ascending by base; with bases 1 and 3 set, slot 0 holds base 1 and
		// slot 1 holds base 3.
		for (int i = 3; i > 0; i--) {
			boolean bExist = pbExistList[i];
			if (bExist) {
				AppendRunner(null);
				// AppendRunner set this runner up as a batter heading for first, so its start base
				// and flags are overwritten here.
				CBBGRunnerMovable pRun = this.m_ppRunners[0];
				pRun.InitBase((byte) i);
				pRun.runnerData.SetEnterHome(false);
				pRun.runnerData.SetOut(false);
				pRun.runnerData.SetHoldBack(false);
				pRun.runnerData.SetBatter(false);
			}
		}
		return true;
	}

	void StealRunner(int base, boolean bBack) {
		// Every call, including each recursive one, returns early when the flow manager disallows
		// stealing.
		if (!m_pFlowMgr.CanStealRunner()) {
			return;
		}

		if (base == -1) // STEAL ALL RUNNER
		{
			// Runners going back are sent trailing runner first, and runners going forward lead
			// runner first, so each CanMoveNextBase check sees the runner ahead already moving.
			if (bBack) {
				for (int i = 1; i <= 3; i++) {
					StealRunner(i, bBack);
				}
			} else {
				for (int i = 3; i >= 1; i--) {
					StealRunner(i, bBack);
				}
			}
		} else {
			CBBGRunnerMovable pRun = GetBase(base);
			// The order is looked up before the null check; -1 from a missing runner is never used
			// because the null branch does nothing.
			int nOrder = GetOrderByObj(pRun);

			if (pRun != null) {
				if (bBack) // 되돌아 가는 주루
				{
					if (CanMovePrevBase(nOrder)) {
						m_pPlayData.SetRunnerPlay(true);
						pRun.MoveToBase((byte) pRun.runnerData.GetCurBase());
					}
				} else // 앞으로 가는 주루..
				{
					if (CanMoveNextBase(nOrder)) {
						m_pPlayData.SetRunnerPlay(true);
						pRun.MoveToBase(pRun.runnerData.GetNextBase());
					}
				}
			}
		}
	}

	void StealRunner(int base) {
		if (!m_pFlowMgr.CanStealRunner()) {
			return;
		}

		if (base == -1) {
			// Includes base 0. Lead runners start first, as in StealRunner(int, boolean). Each
			// call checks CanStealRunner again.
			for (int i = 3; i >= 0; i--) {
				StealRunner(i);
			}
		} else {
			CBBGRunnerMovable pRun = GetBase(base);
			int nOrder = GetOrderByObj(pRun);

			if (pRun != null) {
				if (CanMoveNextBase(nOrder)) {
					// The steal flag is stored per base; InitRunner reads it back to keep a
					// stealing runner's start base.
					m_pPlayData.SetStealRunner(base, true);
					m_pPlayData.SetRunnerPlay(true);
					pRun.SetMoveResistance(1500);
					pRun.MoveToBase(pRun.runnerData.GetNextBase());
				}
			}
		}
	}

	void InitDefenseRunner() {
		SetSlidingSnd(false);

		for (int i = 0; i < m_szRunner; i++) {
			m_ppRunners[i].SetSliding(false);
		}
	}

	void SetMoveResistance(int iValue) {
		for (int i = 0; i < m_szRunner; i++) {
			m_ppRunners[i].SetMoveResistance(iValue);
		}
	}

	/**
	 * Out runners are included.
	 */
	boolean IsForceReturnRunner() {
		for (int i = 0; i < m_szRunner; i++) {
			if (m_ppRunners[i].runnerData.IsForceReturn()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when any non-out runner is still moving or still has force-return set.
	 */
	boolean IsInPlay() {
		for (int i = 0; i < RunnerSize(); i++) {
			boolean bRet = false;
			CBBGRunnerMovable pRunner = m_ppRunners[i];
			if (!pRunner.runnerData.IsOut()) {
				if (!pRunner.IsArrive())
					bRet = true;
				if (pRunner.runnerData.IsForceReturn())
					bRet = true;

				if (bRet)
					return true;
			}
		}
		return false;
	}

	public boolean SetOut(int nOrder) {
		// Returns true only when the runner changes from not out to out; an order at or above the
		// live count, or a runner already out, gives false.
		if (nOrder < m_szRunner) {
			CBBGRunnerMovable pRun = m_ppRunners[nOrder];
			if (!pRun.runnerData.IsOut()) {
				pRun.runnerData.SetOut(true);
				return true;
			}
		}
		return false;
	}

	public boolean SetOutBase(int nBase) {
		return false;
	}

	/**
	 * Counts non-out runners from slot 0 up to nOrder and reports a force when that count exceeds
	 * the runner's base: batter at 0 with slot 1 on base 1 gives 2 > 1, forced; slot 1 on base 2
	 * gives 2 > 2, not forced.
	 */
	public boolean IsForceRun(int nOrder) {
		int nAccumCount = 0;

		for (int i = 0; i < m_szRunner && i <= nOrder; i++) {
			CBBGRunnerMovable pRun = m_ppRunners[i];
			if (!pRun.runnerData.IsOut())
				nAccumCount++;

			if (i == nOrder) {
				return (nAccumCount > pRun.runnerData.GetCurBase());
			}
		}

		// An order at or above the live count falls through to true.
		return true;
	}

	public void CheckProc() {
		// Lead runners are handled first, and sliding is cleared the tick they arrive.
		for (int i = m_szRunner - 1; i >= 0; i--) {
			CBBGRunnerMovable pRun = GetOrder(i);
			if (pRun.runnerData.IsOut()) // 아웃된 주자는 SKIP
				continue;

			if (pRun.IsArriveNow()) {
				pRun.SetSliding(false);
			}
		}
	}

	public void NextProc() {
		boolean bEnterHome;
		CBBGRunnerMovable pRun;

		// 강제진루 변수 Out시 초기화
		switch (m_pPlayData.GetDefType()) {
		case 2:
		case 3:
			RemoveForceBaseAll();
			break;
		}

		final int PRESTOP_FRAME = 3;
		boolean[] pbArrive = new boolean[4];
		boolean[] pbArriveNow = new boolean[4];
		for (int i = m_szRunner - 1; i >= 0; i--) {
			pRun = GetOrder(i);

			if (pRun.runnerData.IsOut()) // 아웃된 주자는 SKIP
				continue;

			if (pRun.runnerData.IsForceReturn()) {
				int nForce = pRun.runnerData.GetForceBase();
				int nInit = pRun.runnerData.GetInitBase();
				int nCur = pRun.runnerData.GetCurBase();
				int nLastFace = pRun.runnerData.GetLastFaceBase();
				int nFace = pRun.runnerData.GetFaceBase();
				// Force-return ends once the forced base lies between the start base and the
				// current base, in either direction, and neither the face base nor the last face
				// base is past it; for example, start 1, force 2, current, face and last face 2
				// clears it.
				if ((nCur >= nForce && nForce >= nInit || nCur <= nForce
						&& nForce <= nInit) && nLastFace <= nForce
						&& nFace <= nForce) {
					pRun.runnerData.SetForceReturn(false);
					pRun.runnerData.SetForceBase(-1);
				}
			}

			if (pRun.IsArriveNow() && pRun.runnerData.GetCurBase() == 4) {
				bEnterHome = true;
			} else {
				bEnterHome = false;
			}
			pbArrive[i] = pRun.IsArrive();
			pbArriveNow[i] = pRun.IsArriveNow();

			// Enter Home
			if (bEnterHome && m_pEvt != null) {
				// With two or more outs and IsBound, any runner other than slot 0 is held back as
				// a sub runner instead of sending its event now.
				if (m_pPlayData.GetOut() >= 2 && m_pPlayData.IsBound()) {
					// 맨앞 주루가 아닌 경우
					if (!HasOrder(0) || pRun != GetOrder(0)) {
						GetOrder(i).runnerData.SetEnterHome(true);
						m_pPlayData.AddSubRunner();
					} else {
						m_pEvt.SendEvent(17, i, null);
					}
				} else {
					m_pEvt.SendEvent(17, i, null);
				}
				// The runner who reached home is flagged out, so later GetBase and IsInPlay calls
				// skip it.
				RemoveRunnerOrder(i);
			}

			// A batter who reaches home when no homerun is set is recorded as a ground homerun.
			if (bEnterHome && pRun.runnerData.IsBatter()) {
				if (!m_pPlayData.IsHomerun()) {
					m_pPlayData.SetGroundHomerun(true);
				}
			}
			boolean bOverAndDupli;

			CBBGRunnerMovable pFaceRun = GetBase(pRun.runnerData
					.GetFaceBase());
			// Pauses a runner within three frames of its target when a non-out runner has already
			// arrived on that base.
			if (!pRun.IsArrive()
					&& pRun.GetRemainFrame() < PRESTOP_FRAME
					&& pFaceRun != null && !pFaceRun.runnerData.IsOut()
					&& pFaceRun.IsArrive()) // 다음 주루가 이미 도착했다
			{
				// 남은 프레임이 PRESTOP_FRAME 구간에 들어간다.
				bOverAndDupli = true;
			} else {
				bOverAndDupli = false;
			}

			boolean bForceEntry;
			// Also pauses a runner within three frames of home when it has a forced base that is
			// not home, except on a wild pitch.
			if (pRun.runnerData.GetFaceBase() == 4
					&& pRun.runnerData.GetFaceBase() != pRun.runnerData
							.GetForceBase()
					&& pRun.GetRemainFrame() < PRESTOP_FRAME
					&& pRun.runnerData.GetForceBase() != -1
					&& !m_pPlayData.IsWildPitch()) // 강제 진루이고 홈으로 들어온다면
			{
				bForceEntry = true; // PRE-STOP을 해주자. 폭투일 경우만 제외
			} else {
				bForceEntry = false;
			}

			// Pause is worked out again every tick, so it lasts only while one of the conditions
			// holds.
			if (bOverAndDupli || bForceEntry) {
				pRun.SetPause(true); // PRE-STOP
			} else {
				pRun.SetPause(false); // PRE-STOP 해제
			}
		}

		// 선수가 쌓인적이 있다면
		if (m_pPlayData.GetSubRunner() > 0) {
			pRun = GetOrder(0);
			// 진행 중인 주자가 없거나 맨앞 주자가 아웃되지 않고 도착해 있어야 한다
			if ((!IsInPlay() || !pRun.runnerData.IsOut() && pRun.IsArrive())
					&& m_pPlayData.GetOut() < 3) {
				// Sub Runner
				for (int i = 0; i < m_pPlayData.GetSubRunner(); i++) {
					// One event with order 100 is sent per held sub runner, and then the count is
					// reset.
					m_pEvt.SendEvent(17, 100, null);
				}
				m_pPlayData.InitSubRunner();
			}
		}
	}

	public void InitRunner(boolean bFlyBall, boolean bHomerun, int nOut) {
		InitRunner(bFlyBall, bHomerun, nOut, 0);
	}

	public void InitRunner(boolean bFlyBall, boolean bHomerun, int nOut,
			int nStartAt) {
		CBBGRunnerMovable pRun, pPrevRun;
		// Steal flags are read from the static play data, not from m_pPlayData.
		CBBGPlayData cModeData = CBBGStatic.GetPlayData();

		// Starts at slot 1 because AppendRunner already set up the batter in slot 0; pPrevRun is
		// the runner just behind.
		for (int i = 1; i < this.m_szRunner; i++) {
			pRun = this.m_ppRunners[i];
			pPrevRun = this.m_ppRunners[i - 1];

			boolean bStealRunner = cModeData.GetStealRunner(pRun.runnerData
					.GetCurBase());
			// 도루 중인 주자가 아니면 현재 루를 시작지점으로 설정
			if (!bStealRunner) {
				pRun.InitBase((byte) pRun.runnerData.GetCurBase());
			}
			pRun.SetPause(false);
			pRun.runnerData.SetBatter(false);
			pRun.runnerData.SetForceBase(pRun.runnerData.GetCurBase()); // 강제
																		// 진루면
																		// 무브를
																		// 잡아준다
																		// (현재
																		// 위치이다)
			pRun.runnerData.SetForceReturn(false);
			pRun.runnerData.SetInitBase(pRun.runnerData.GetCurBase()); // 복귀지점
																		// 설정

			boolean b2Out = (nOut == 2);
			// Going up the slots means a runner pushed forward updates its face base before the
			// next runner checks it: batter facing 1 pushes the runner on 1 to face 2, who then
			// pushes the runner on 2.
			boolean bForceRun = IsForceRun(i);
			if (bForceRun || b2Out || bStealRunner) // 강제진루인 경우 체크함
			{
				boolean bRunner1st = pRun.runnerData.GetCurBase() == 1 ? true
						: false;
				// On a fly ball the runner on first is not pushed, unless it is a homerun or there
				// are two outs.
				if ((bRunner1st && bFlyBall && !bHomerun && !b2Out) == false) // 플라이볼일때
																				// 1루주자는
																				// SKIP
				{
					if (pPrevRun.runnerData.GetFaceBase() == pRun.runnerData
							.GetCurBase()) // 앞의 주자가 자신의 위치로 가려는 경우
					{
						int nNextBase = pRun.runnerData.GetCurBase() + 1;
						pRun.runnerData.SetFaceBase(nNextBase);
						pRun.MoveToBase((byte) nNextBase);
					}
				}
			}
		}
	}

	/**
	 * A stable compaction: non-out runners keep their relative order, so slots [A, B out, C]
	 * become [A, C] with a count of 2, and slots at or above the new count keep stale data.
	 */
	public void Packing() {
		int nPackedOrder = 0;
		for (int nOrder = 0; nOrder < this.m_szRunner; nOrder++) {
			byte[] pData;
			pData = m_ppRunners[nOrder].getRunnerMovableData();

			if (!m_ppRunners[nOrder].runnerData.IsOut()) {
				m_ppRunners[nPackedOrder++].setRunnerMovableData(pData);
			}
		}
		m_szRunner = nPackedOrder;
	}
}
