package com.rentevo.bs09lite;

/**
 * Moves m_posCur toward m_posDest in X/Z at m_nVxz per frame. Y follows a gravity arc from
 * m_posSrc[Y]. The rate fields are percentages applied on each bound.
 */
public class CBBMovable extends CBBRunnable
{
	
		/**
		 * Rates in percent: 60 means a value keeps 60% after a bound.
		 */
		public static final int DEFAULT_DEFAULT_SPEED = 100;
		public static final int DEFAULT_BOUND_DEC_VELO_XZ_RATE = 60;
		public static final int DEFAULT_BOUND_DEC_VELO_Y_REATE = 40;
		public static final int DEFAULT_ROLL_DEC_VELO_XZ_RATE = 80;
		public static final int DEFAULT_ROLL_DEC_VELO_Y_REATE = 0;
		
		// 위치 배열 인덱스.	
		public static final byte X = 0;
		public static final byte Y = 1;
		public static final byte Z = 2;

		// 출발 위치
        int[] m_posSrc = new int[3];
		
		// 현재 위치
        int[] m_posCur = new int[3];
		
		// 도착 위치(새 목표 위치)
        int[] m_posDest = new int[3];

		// m_posDest이 갱신되었으며, 아직 이동 처리가 적용되지 않음.
		boolean m_bNewDestination;
		
		// 목표 위치에 도착
		boolean m_bArrive;
		
		// 목표 위치에 방금 도착 한 시점.
		boolean m_bArriveNow;
		
		// 바운드
		boolean m_bBound;
		
		// 바운드가 방금 일어난 시점 플래그
		boolean m_bBoundNow;
		
		// 중력 및 바운드 콜리젼 체크 여부
		boolean m_bCheckCollision;
		
		// 바운드 시키기
		boolean m_bCheckBound;
		
		// 이동 중지 여부
		boolean m_bPause;
		
		// 보이는 상태
		boolean m_bShow;
	
		// 매 프레임 이동시 속도
		int m_nVxz;
		
		// 바운드 시 적용되는 Y 속도.
		int m_nBountVy;
		
		int m_nVy;
		
		int m_nGravityCnt;
		
		int m_nRollRateVy, m_nRollRateVxz;
		
		int m_nBoundRateVy, m_nBoundRateVxz;
		
		int m_nMoveResistance;		
		
		 
		int m_nGravity;	// 중력 가속도.
		
		//////////////////////////////////////////////////////////////////////////
		//////////////////////////////////////////////////////////////////////////
		void setBoundRateVxz(int iValue) 
		{
			m_nBoundRateVxz = iValue;
		}

		void setBoundRateVy(int iValue) 
		{
			m_nBoundRateVy = iValue;
		}
		
		void setRollRateVxz(int iValue) 
		{
			m_nRollRateVxz = iValue;
		}

		void setRollRateVy(int iValue) 
		{
			m_nRollRateVy = iValue;
		}
		
		
		//////////////////////////////////////////////////////////////////////////
		//////////////////////////////////////////////////////////////////////////
		public CBBMovable() {
			Initialize();
		}

		@Override
		public void Initialize() {
			SetVelocity(DEFAULT_DEFAULT_SPEED, 0);
			m_bBound = true;
			m_bBoundNow = false;
			m_bArrive = false;
			m_bArriveNow= false;
			// Set to true so the first MoveProcess fires StartEvent.
			m_bNewDestination = true;
			
			m_nMoveResistance = 0;
			
			setBoundRateVxz(DEFAULT_BOUND_DEC_VELO_XZ_RATE);
			setBoundRateVy(DEFAULT_BOUND_DEC_VELO_Y_REATE);
			setRollRateVxz(DEFAULT_ROLL_DEC_VELO_XZ_RATE);
			setRollRateVy(DEFAULT_ROLL_DEC_VELO_Y_REATE);
		}
		
		@Override
		public void Resume() {
		}

		@Override
		public void Suspend() {
		}

		@Override
		public void KeyPressed(int _key) {
		}

		@Override
		public void onDraw() {
		}

		@Override
		public void ReleaseObj() {
		}
		
		////////////////////////////////////////////////////////////////////////
		////////////////////////////////////////////////////////////////////////
		
		public int GetDistance2D(CBBMovable pMovable)
		{
			return CBBGMath.bb_get_distance2D(m_posCur, pMovable.m_posCur);
		}
		int GetDistance2D(int[] pos)
		{
			return CBBGMath.bb_get_distance2D(m_posCur, pos);
		}
		int GetDistance2DHV(CBBMovable pMovable)
		{
			return CBBGMath.bb_get_distance2DHV(m_posCur, pMovable.m_posCur);
		}
		int GetDistance2DHV(int x, int y)
		{
			int []posBase = new int[3];
			// The y argument goes into Z. posBase[Y] stays 0.
			posBase[X] = x;
			posBase[Z] = y;
			
			return CBBGMath.bb_get_distance2DHV(m_posCur, posBase);
		}
		
		// 현재 위치 초기화
		void InitPosition(int xPos, int yPos, int zPos) {
			int[] pos = { xPos, yPos, zPos };
			InitPosition(pos);
		}

		// 현재 위치 초기화
		void InitPosition(int[] pos) {
			// SetCurPosition also resets m_posSrc, so frame totals are measured from here.
			SetCurPosition(pos);
			SetDestPosition(pos);
		}

		void SetCurPosition(int xPos, int yPos, int zPos) {
			int[] pos = { xPos, yPos, zPos };
			SetCurPosition(pos);
		}

		void SetCurPosition(int[] pos)
		{
			m_posCur[X] = pos[X];
			m_posCur[Y] = pos[Y];
			m_posCur[Z] = pos[Z];
			m_posSrc[X] = pos[X];
			m_posSrc[Y] = pos[Y];
			m_posSrc[Z] = pos[Z];
		}
		
		void AddCurPosition(int xDelta, int yDelta, int zDelta)
		{
			m_posCur[X] += xDelta;
			m_posCur[Y] += yDelta;
			m_posCur[Z] += zDelta;
		}
		void SetDestPosition(int xPos, int yPos, int zPos)
		{
			int[] pos = { xPos, yPos, zPos };
			SetDestPosition(pos);
		}

		
		// 일시 중지
		void SetPause(boolean bPause) {
			m_bPause = bPause;
		}

		void SetVelocity(int vXZ, int vY) {
			m_nVxz = vXZ;
			m_nVy = vY;
		}
		void SetGravity(int nGravity) {
			m_nGravity = nGravity;
		}

		void SetCheckBound(boolean bCheckBound)
		{
			m_bCheckBound = bCheckBound;
		}
		void SetCheckCollision(boolean bCheckCollision) {
			m_bCheckCollision = bCheckCollision;
		}

		void SetMoveResistance(int nResi) {
			m_nMoveResistance = nResi;
		}
		
		// 목표 지점까지 남아 있는 프레임 수 return
		// 목표 지점이 현재 위치와 같다면 0
		int GetRemainFrame() {
			return GetMoveFrame(m_posDest);
		}

		// 출발 위치에서 목표지점까지 이동하는 데에 총 필요한, 원래의 프레임 수 return
		int GetTotalFrame()
		{
			//출발 위치에서 목표 지점까지의 거리 / 한 프레임당 이동 거리
			//immovable: 1000frames.(=m_nVxz:0인 경우와 계산 결과가 일치해야 함);
			int nTotalFrm = 1000;
			int nVxz = 0;
			if (m_nVxz != 0)
			{
				// Speed scaled by resistance. Example: m_nVxz 100 with resistance 25 gives a rate
				// of 80, so the speed is 80; a distance of 250 then takes 4 frames, rounded up.
				nVxz = m_nVxz * GetResistanceRate() / 100;
				int nDistHV = CBBGMath.bb_get_distance2DHV(m_posSrc, m_posDest);
				nTotalFrm = CBBGMath.bb_div_round_up(nDistHV, nVxz);
			}

			return nTotalFrm;
		}
		
		// 출발 후 이동한 프레임 수
		int GetAdvanceFrame() {
			return GetTotalFrame() - GetRemainFrame();
		}

		int GetMovePercent() {
			int nRemain = GetRemainFrame();
			int nTotal = GetTotalFrame();
			// Percent remaining, not percent done: 100 at the start, 0 on arrival.
			return nTotal > 0 ? nRemain * 100 / nTotal : 0;
		}

		//단위 1/100.
		int GetResistanceRate() {
			int nNum = GetVelocityXZ();
			int nSum = nNum + GetResistanceVZ();
			// Example: v 100, resistance 0 gives 100. Resistance equal to v gives 50.
			int nRate = nSum != 0 ? nNum * 100 / nSum : 100;
			
			return nRate;
		}

		int GetResistanceVZ() {
			return m_nMoveResistance;
		}

		// 현재 위치
		int[] GetCurPosition() {
			return m_posCur;
		}

		// 목표 위치
		int[] GetDestPosition() {
			return m_posDest;
		}

		// 목표 위치에 방금 도착했는가?
		boolean IsArriveNow() {
			return m_bArriveNow;
		}

		// 바운드 상태인가?
		boolean IsBound() {
			return m_bBound;
		}

		// 바운드가 방금 일어났는가?
		boolean IsBoundNow() {
			return m_bBoundNow;
		}
		
		boolean IsCheckBound() {
			return m_bCheckBound;
		}
		
		boolean IsCheckCollision() {
			return m_bCheckCollision;
		}

		int GetGravity() {
			return m_nGravity;
		}

		int GetVelocityXZ() {
			return m_nVxz;
		}

		int GetVelocixyY() {
			return m_nVy;
		}
		
		void SetShow(boolean bShow) {
			m_bShow = bShow;			
		}
		
		boolean IsShow() {
			return m_bShow;
		}
		
		int GetMoveResistance() {
			return m_nMoveResistance;
		}

		///////////////////////////////////////////////////
		
		protected void InitBoundVy() {
			m_nBountVy = 0;
			if (m_nGravity > 0)
			{
				// 2AS = (V1*V1 - V0*V0) --> 2AS + V0*V0 = V1*V1 --> V1 = (2AS + V0*V0)의 제곱근.
				// S:현재고, A: 중력 값. V0: 초기속도 V1: 현재 이동 속도.
				
				int nUnderTime_notdiv = (-m_nVy + CBBGMath.bb_sqrt((m_nVy * m_nVy) + (2 * m_nGravity * m_posCur[Y])));
				m_nBountVy = Math.abs(m_nVy) + nUnderTime_notdiv;
			}
			
		}
		
		public void Run() {
			// While paused the "Now" flags keep their last values.
			if (!m_bPause) {
				m_bArriveNow = false;
				m_bBoundNow = false;
				// Once arrived, neither movement nor bounce is processed; EffectProcess still
				// runs.
				if (!IsArrive())
				{
					MoveProcess();
					BoundProcess();
				}
				EffectProcess();
			}
		};
		
		////////////////////////////////////////////////
		
		// 현재 위치에서 정지.
		void Stop()
		{
			m_posDest[X] = m_posCur[X];
			m_posDest[Y] = m_posCur[Y];
			m_posDest[Z] = m_posCur[Z];
			// Sets the arrival flag directly, so ArriveEvent is not fired.
			m_bArrive = true;
		}
		
		void SetDestPosition(int[] posDest)
		{
			// Passing m_posDest itself does not count as a new destination.
			if (m_posDest != posDest)
			{
				m_posDest[X] = posDest[X];
				m_posDest[Y] = posDest[Y];
				m_posDest[Z] = posDest[Z];

				m_bNewDestination = true;
			}
		}

		// 이동할 목적지까지 이동했는가?
		boolean IsArrive()
		{
			return (m_posCur[X] == m_posDest[X] && m_posCur[Y] == m_posDest[Y] && m_posCur[Z] == m_posDest[Z]);
		}

		
		// 특정 위치까지 가기 위해 필요한 프레임 수 return
		// 특정 위치가 현재 위치와 같다면 0
		int GetMoveFrame(int[] posSomewhere)
		{
			int nRemainFrm = 1000;	//immovable: 1000frames.(=m_nVxz:0인 경우와 계산 결과가 일치해야 함);
			int nVxz = 0;
			if (m_nVxz != 0)
			{
				nVxz = m_nVxz * GetResistanceRate() / 100;
				int nDistHV = CBBGMath.bb_get_distance2DHV(m_posCur, posSomewhere);
				nRemainFrm = CBBGMath.bb_div_round_up(nDistHV, nVxz);
			}

			return nRemainFrm;
		}
		
		protected void MoveProcess()
		{
			m_bArriveNow = false;
			// Restarts the trip when the target moved after arrival, or a new one was set.
			// StartEvent resets the arc.
			if ((m_bArrive && !IsArrive()) || m_bNewDestination)
			{
				m_bArrive = false;
				m_bNewDestination = false;

				StartEvent();
			}

			MoveNext();
			boolean bPastArrive = m_bArrive;
			m_bArrive = IsArrive();
			// ArriveNow is true only on the frame the arrival happens.
			if (m_bArrive && !bPastArrive)
			{
				m_bArriveNow = true;
				ArriveEvent();
			}
		}
		
		void BoundProcess()
		{
			m_bBoundNow = false;
			// Ground is Y <= 0. The source is moved to the landing point so the next arc starts
			// there.
			if (m_posCur[Y] <= 0)
			{
				m_posCur[Y] = 0;
				m_posSrc[X] = m_posCur[X];
				m_posSrc[Y] = m_posCur[Y];
				m_posSrc[Z] = m_posCur[Z];
				if (m_bCheckBound)
				{
					m_nVy = m_nBountVy; 
					// Without m_bCheckBound the gravity counter keeps running and Y stays clamped
					// at 0.
					m_nGravityCnt = 0;
				}
				else
				{
					m_nVy = 0;
				}
				// BoundNow is true only on the first frame of contact.
				if (!m_bBound)
				{
					m_bBoundNow = true;
					m_bBound = true;
				}
			}
			else
			{
				m_bBound = false;
			}

			// Fires on every grounded frame while bounding is on, so the decay repeats while
			// rolling.
			if (m_bBound && m_bCheckBound)
			{
				BoundEvent();
			}
		}
		
		void EffectProcess() {
		}

		// 다음 프레임('이 프레임의 다음 프레임')으로 현재 위치 이동 시키기.
		void MoveNext()
		{
			// XZ이동
			int nVxz = m_nVxz * GetResistanceRate() / 100;
			int nDist = CBBGMath.bb_get_distance2D(m_posCur, m_posDest);
			// Snaps to the target when within one step, so the object does not overshoot it.
			if (nDist <= nVxz)
			{
				m_posCur[X] = m_posDest[X];
				m_posCur[Z] = m_posDest[Z];
			}
			else if (nDist > 0)
			{
				int nDistHV = CBBGMath.bb_get_distance2DHV(m_posCur, m_posDest);
				// The step is split by the HV distance, while the snap test uses the 2D distance.
				// Integer division truncates toward zero.
				m_posCur[X] += (m_posDest[X] - m_posCur[X]) * nVxz / nDistHV;
				m_posCur[Z] += (m_posDest[Z] - m_posCur[Z]) * nVxz / nDistHV;
			}

			// Y이동
			// y = y0 + vt - 0.5 * g * t^2
			m_nGravityCnt++;
			// Example: source Y 0, m_nVy 20, gravity 2, t 3 gives 60 - 9 = 51.
			m_posCur[Y] = (m_posSrc[Y] + m_nVy * m_nGravityCnt) - (m_nGravity * m_nGravityCnt * m_nGravityCnt / 2);
			m_posCur[Y] = Math.max(0, m_posCur[Y]);
		}
		
		void StartEvent(){
			InitBoundVy();
			m_nGravityCnt = 0;
		}

		void ArriveEvent(){}
		
		// 속도를 자연 감쇄해준다.
		void BoundEvent()
		{
			// A nonzero vertical speed uses the bounce rates (40%/60%); otherwise the roll rates
			// (0%/80%) apply. Example: m_nBountVy 50 becomes 20 and m_nVxz 100 becomes 60.
			if (m_nVy != 0)
			{
				m_nBountVy = (m_nBountVy * m_nBoundRateVy) / 100;
				m_nVy = m_nBountVy;
				m_nVxz = (m_nVxz * m_nBoundRateVxz) / 100;
			}
			else
			{
				m_nBountVy = (m_nBountVy * m_nRollRateVy) / 100;
				m_nVy = m_nBountVy;
				m_nVxz= (m_nVxz * m_nRollRateVxz) / 100;
			}
		}		
}
