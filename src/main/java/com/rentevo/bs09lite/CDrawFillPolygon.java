/*
 * Reads the polygon record followed by a 16-bit background color, and places the shape by offset
 * the way the rectangle shapes do.
 */
package com.rentevo.bs09lite;

public class CDrawFillPolygon extends CDrawPolygon{

	public int		m_uiColorBG;

	public CDrawFillPolygon() {
		m_byType = DT_FILLPOLYGON;
	}
	
	public CDrawFillPolygon(int nSize) {
		m_byType    = DT_FILLPOLYGON;
		m_byCount = nSize;
		m_pX = new int[nSize];
		m_pY = new int[nSize];
	}

	public CDrawFillPolygon(CDrawFillPolygon copy) {
		m_byType    = DT_FILLPOLYGON;
		m_uiColorFG  = copy.m_uiColorFG;
		m_byCount   = copy.m_byCount;
		m_pX = new int[m_byCount];
		m_pY = new int[m_byCount];
		m_pX = copy.m_pX;
		m_pY = copy.m_pY;
		m_uiColorBG = copy.m_uiColorBG;
	}

	public int Load(byte[] pBuffer, int _idx){
		_idx	= super.Load(pBuffer, _idx);
		// Unlike the rectangle shapes, the background is kept as the raw 16-bit value, without
		// getRGB.
		m_uiColorBG = (int)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) );
		_idx += 2;

		return _idx;
	}

	// 채워진 다각형은 그리지 않는다.
	public void Draw(boolean bSelect){
		if((m_byState & 64) != 0) return;
	}

	public void Draw() {
		Draw(false);
	}
	
	public void Draw(int sOffX, int sOffY) {
		Draw(sOffX, sOffY, false);
	}
	
	/**
	 * Only m_sPX and m_sPY take the offset. m_sX and m_sY stay as loaded, so repeated calls do not
	 * accumulate.
	 */
	public void Draw(int sOffX, int sOffY, boolean bSelect) {
		m_sPX	= m_sX + sOffX;
		m_sPY	= m_sY + sOffY;
		Draw(bSelect);
	}
}
