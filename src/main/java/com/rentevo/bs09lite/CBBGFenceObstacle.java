/*
 * Finds where one move step of a moving object crosses one of the nine ground fence segments in
 * BBData.POS_GROUND_FENCE. It reports the crossing point and the fence angle. ProcCollision tests
 * the previous and current positions against each segment's line, using integer slopes scaled by
 * 100, and stops at the first crossing. The height and endpoint setters only store values for
 * callers.
 */
package com.rentevo.bs09lite;

public class CBBGFenceObstacle extends CBBObstacle{
	/**
	 * Index names for coordinate arrays; ProcCollision itself indexes with literal numbers.
	 */
	public static final int x = 0;	
	public static final int y = 1;	
	
	public static final int x1 = 0;	
	public static final int z1 = 1;	
	
	public static final int x2 = 2;	
	public static final int z2 = 3;	
	
	public static final int nHeight = 4;		
	int m_nFenceHeight;	
	
	/**
	 * SetFencePos keeps the caller's arrays themselves, so the caller's later changes show
	 * through.
	 */
	int [] m_posFence1 = new int[2];
	int [] m_posFence2 = new int[2];	
	
	/**
	 * Rebound on each loop pass to the current fence row, read as x1, z1, x2, z2.
	 */
	int[] groundFence = new int[5];	
	
	public CBBGFenceObstacle(){
		Initialize();
	}	
	@Override
	public void Initialize(){
	}	
	@Override
	public void ReleaseObj(){		
	}
	public void SetFenceHeight(int nHeight){
		m_nFenceHeight = nHeight;		
	}
	
	public void SetFencePos(int [] pos1, int [] pos2 ){
		m_posFence1 = pos1;
		m_posFence2 = pos2;
	}
	
	public int GetFenceHeight(){
		return m_nFenceHeight;
	}
	public int [] GetFence1(){
		return m_posFence1;
	}
	public int [] GetFence2(){
		return m_posFence2;
	}
	
	@Override
	public BBCollisionInfo ProcCollision(BBMoveInfo movePrev, BBMoveInfo moveCur) {
		BBCollisionInfo ret = new BBCollisionInfo();
		ret.bCollision = false;

		// Once a step has collided, the following step reports no collision.
		if (movePrev.bCollision) { 	//이전에 부딧혔으면 리턴
			return ret;
		}
		
		for (int i = 0; i < 9; i++) {
			boolean bVerticalPath = false, bLargeHori;

			int[] posPrev = movePrev.pos;
			int[] posCur = moveCur.pos;
			groundFence = BBData.POS_GROUND_FENCE[i];
			boolean bVerticalFence = groundFence[0] == groundFence[2];

			// Slopes are dz/dx times 100 in integer math; a fence from (0,0) to (200,100) gives m1
			// = 100*100/200 = 50.
			int m1, m2;
			// Vertical lines get slope 1<<30 as a marker, so a vertical path against a vertical
			// fence compares equal and is skipped as parallel.
			if (groundFence[0] == groundFence[2]) // 수직
				m1 = 1 << 30; 
			else
				m1 = (groundFence[3] - groundFence[1]) * 100
						/ (groundFence[2] - groundFence[0]);

			if (posPrev[0] == posCur[0]) // 수직
			{
				bVerticalPath = true;
				m2 = 1 << 30;
			} else
				m2 = (posCur[2] - posPrev[2]) * 100 / (posCur[0] - posPrev[0]);

			if (m1 == m2) // 평행
				continue;

			// 펜스 직선 기준 이전/현재 위치의 z 차이
			int nDyCur = bVerticalFence ? groundFence[0] - posPrev[0]
				: (posPrev[0] - groundFence[0]) * m1 / 100
				+ groundFence[1] - posPrev[2];
			int nDyNext = bVerticalFence ? groundFence[0] - posCur[0]
				: (posCur[0] - groundFence[0]) * m1 / 100
				+ groundFence[1] - posCur[2];

			// Signed z distance from the fence line at the old and new x. With m1 50 from (0,0),
			// prev (100,10) gives 50-10=40 and cur (120,80) gives 60-80=-20. The signs differ, so
			// the path crossed the line.
			if (CBBGMath.bb_sign(nDyCur) == CBBGMath.bb_sign(nDyNext))
				continue; // 같은 부호 = 부딧히지 안음

			// The crossing x comes from solving the two line equations; a vertical path or fence
			// fixes x directly.
			int xInter = 0, zInter = 0, yInter = 0;

			// 부딧힌 좌표를 구한다
			if (bVerticalPath) {
				xInter = posCur[0];
			} else if (bVerticalFence)
				xInter = groundFence[0];
			else
				xInter = (groundFence[0] * m1 - groundFence[1] * 100 - posCur[0]
						* m2 + posCur[2] * 100)
						/ (m1 - m2);

			// For a vertical fence, z is interpolated along the path; otherwise it is read from
			// the fence line at xInter.
			if (bVerticalFence)
				zInter = posPrev[2] + (posCur[2] - posPrev[2]) * (xInter - posPrev[0]) / (posCur[0] - posPrev[0]);
			else
				zInter = (xInter - groundFence[0]) * m1 / 100 + groundFence[1];
			// Height is interpolated along whichever of x or z changes more, so the divisor is the
			// larger delta and is never zero for a moving step.
			if (CBBGMath.bb_abs(posCur[0] - posPrev[0]) > CBBGMath.bb_abs(posCur[2] - posPrev[2]))
				bLargeHori = true;
			else
				bLargeHori = false;
			if (bLargeHori)
				yInter = posPrev[1] + ((posCur[1] - posPrev[1])*(xInter - posPrev[0])) / (posCur[0] - posPrev[0]);
			else
				yInter = posPrev[1] + ((posCur[1] - posPrev[1])*(zInter - posPrev[2])) / (posCur[2] - posPrev[2]);

			// 펜스의 각도를 ret.nObsAngle 에 넣어준다
			int nTheta = bVerticalFence ? 90 : CBBGMath.bb_arc_tan100(m1);

			// The arctangent gives the slope angle, and the signs of the segment's deltas move it
			// into the right quadrant; both negative adds 180.
			int xDelta = groundFence[2] - groundFence[0];
			int zDelta = groundFence[3] - groundFence[1];
			{
				if (xDelta < 0 && zDelta < 0)
					// 3분면
					nTheta += 180;
				else if (xDelta < 0)
					// 제2 분면
					nTheta = 180 - nTheta;
				else if (zDelta < 0)
					// 제4 분면
					nTheta = -nTheta;
			}

			ret.bCollision = true;
			ret.posClash[0] = xInter;
			ret.posClash[1] = yInter;
			ret.posClash[2] = zInter;
			
			ret.nObsAngle = nTheta;

			// Only the first crossing segment in table order is reported.
			break;
		}
		return ret;
	}	
}
