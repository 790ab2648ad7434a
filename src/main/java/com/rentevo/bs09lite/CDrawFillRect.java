/*
 * Filled rectangle whose Load adds a 16-bit background color after the rectangle record; drawing
 * fills with that color, or with SELECTED_COLOR when selected.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

/*
CDrawFillRect - 채우기 색으로 채운 사각형.
*/
class CDrawFillRect extends CDrawRect{
	
	public int		m_uiColorBG;
			
	public CDrawFillRect() {
		m_byType = DT_FILLRECT;
	}
	
	public CDrawFillRect(CDrawFillRect copy ) {
		m_byType = DT_FILLRECT;
		m_uiColorFG  = copy.m_uiColorFG;
		m_sX    = copy.m_sX;
		m_sY    = copy.m_sY;
		m_sPX   = copy.m_sPX;
		m_sPY   = copy.m_sPY;
		m_sW    = copy.m_sW;
		m_sH    = copy.m_sH;
		m_uiColorBG = copy.m_uiColorBG;
	}
	
	public void Release(){

	}

	public void Draw() { 
		Draw(false);
	}

	public void Draw(boolean bSelected){
		if((m_byState & 64) != 0) return;
		// Width and height are passed one larger, so m_sW of 10 is passed as 11, while the
		// CDrawRect outline passes 10.
		GVGraphics.fillRect(m_sPX, m_sPY, m_sW+1, m_sH+1, (bSelected) ? SELECTED_COLOR : m_uiColorBG);
	}


	public int Load(byte[] pBuffer, int _idx){
		_idx	= super.Load(pBuffer, _idx);

		// Read little-endian and converted by getRGB, which makes the whole record 13 bytes.
		m_uiColorBG = getRGB((short)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) ));
		_idx	+= 2;

		return _idx;
	}

	public int GetColorBG() {
		return m_uiColorBG;
	}

	public void SetColorBG(int _color) {
		m_uiColorBG = _color;
	}
}
