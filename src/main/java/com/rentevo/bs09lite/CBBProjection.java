/*
 * Projects 3D world points onto a 2D screen plane. Project3D moves the point into eye space,
 * rotates it about the X axis by m_nAngleX using fixed-point sine and cosine scaled by 100, then
 * divides X and Y by the absolute rotated depth and scales them by m_nDist.
 */
package com.rentevo.bs09lite;

public class CBBProjection {
	int			m_nAngleX;			// 관찰 각도
	int			m_nDist;				// 스크린과 관찰자 거리
	int[]		m_posEye;
	
	public static final int X = 0;
	public static final int Y = 1;
	public static final int Z = 2;

	public CBBProjection () {
		m_posEye 		= new int[3];
		m_posEye[X] 	= 0;
		m_posEye[Y] 	= 100;
		m_posEye[Z] 	= 0;
	
		SetAngleX(30);
		SetDistance(100);
	}
	
	/**
	 * Keeps the caller's array itself, so later changes to that array move the eye.
	 */
	public void SetEyePosition(int[] posEye) { m_posEye = posEye; }
	public void SetAngleX(int nAngleX) { m_nAngleX = nAngleX; }
	public void SetDistance(int nDist) { m_nDist = nDist; }
	public int[] GetEyePosition() { return m_posEye; }
	public int GetAngleX() { return m_nAngleX; }
	public int GetDistance() { return m_nDist; }
	
	public int[] Project3D(int x, int y, int z) {
		int[] pos =  {x, y, z};
		return Project3D(pos);
	}
	
	public int[] Project3D(int[] posCur) {
		int nTotalDist;
		int nRet[] = new int[2];
		
		int[] posEye = new int[3];
		int[] posRotation = new int[3];
		
		posEye[X] = posCur[X] - m_posEye[X];
		posEye[Y] = posCur[Y] - m_posEye[Y];
		posEye[Z] = posCur[Z] - m_posEye[Z];

		posRotation[X] = posEye[X];
		// The sin/cos helpers return values scaled by 100, so each product is divided by 100 to
		// stay in world units.
		posRotation[Y] = (CBBGMath.bb_cos100(m_nAngleX)*posEye[Y]-CBBGMath.bb_sin100(m_nAngleX)*posEye[Z])/100;
		posRotation[Z] = (CBBGMath.bb_sin100(m_nAngleX)*posEye[Y]+CBBGMath.bb_cos100(m_nAngleX)*posEye[Z])/100;
		
		// Taking the absolute depth keeps points behind the eye from flipping sign. A rotated
		// point (50, 20, 200) with distance 100 maps to (25, 10).
		nTotalDist = CBBGMath.bb_abs(posRotation[Z]);
		// At zero depth no division is done and the result stays {0, 0}.
		if (nTotalDist != 0) {
			nRet[X] = (m_nDist*posRotation[X])/nTotalDist;
			nRet[Y] = (m_nDist*posRotation[Y])/nTotalDist;
		}
		
		return nRet;	
	}
}
