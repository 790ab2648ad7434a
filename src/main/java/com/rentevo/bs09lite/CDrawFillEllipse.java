/*
 * Filled ellipse whose record is the rectangle record followed by a 16-bit background color;
 * drawing fills the full arc with that color.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CDrawFillEllipse extends CDrawEllipse{

	public int		m_uiColorBG;

	public CDrawFillEllipse() {
		m_byType = DT_FILLELLIPSE;
	}

	public CDrawFillEllipse(CDrawFillEllipse copy) {
		m_byType     = DT_FILLELLIPSE;
		m_uiColorFG  = copy.m_uiColorFG;
		m_sX = copy.m_sX;
		m_sY = copy.m_sY;
		m_sPX = copy.m_sPX;
		m_sPY = copy.m_sPY;
		m_sW = copy.m_sW;
		m_sH = copy.m_sH;
		m_uiColorBG = copy.m_uiColorBG;
	}

	public int Load(byte[] pBuffer, int _idx){
		_idx = super.Load(pBuffer, _idx);
		// The color is little-endian and converted by getRGB. Starting at index 0, the rectangle
		// part ends at 11, so bytes 11 and 12 are read here and 13 is returned.
		SetColorBG(getRGB((short)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) )));
		_idx += 2;

		return _idx;
	}

	public void Draw(boolean bSelect){
		if((m_byState & 64) != 0) return;

		GVGraphics.fillArc(m_sPX, m_sPY, m_sW, m_sH, 0, 360, (bSelect) ? SELECTED_COLOR : m_uiColorBG);

	}

	public void Draw() {
		Draw(false);
	}	

	public int GetColorBG(){
		return m_uiColorBG;
	}

	public void SetColorBG(int _color) {
		m_uiColorBG = _color;
	}
}
