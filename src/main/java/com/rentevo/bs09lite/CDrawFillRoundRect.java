/*
 * Filled rounded rectangle whose record is the rounded-rectangle record plus a 16-bit background
 * color and a grade byte. Drawing fills with the background color, or with SELECTED_COLOR when
 * selected.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CDrawFillRoundRect extends CDrawRoundRect{

	public int		m_uiColorBG;
	public int		m_bGrade;

	public CDrawFillRoundRect() {
		m_byType = DT_FILLROUND;
	}

	public CDrawFillRoundRect(CDrawFillRoundRect copy){
		m_byType  = DT_FILLROUND;
		m_uiColorFG  = copy.m_uiColorFG;
		m_sX   = copy.m_sX;
		m_sY   = copy.m_sY;
		m_sW   = copy.m_sW;
		m_sH   = copy.m_sH;
		m_byDiameter = copy.m_byDiameter;
		m_uiColorBG = copy.m_uiColorBG;
		m_sPX  = copy.m_sPX;
		m_sPY  = copy.m_sPY;
		m_bGrade = copy.m_bGrade;
	}

	public void Draw() {
		Draw(false);
	}

	public void Draw(boolean bSelect){
		if((m_byState & 64) != 0) return;

		GVGraphics.fillRoundRect(m_sPX, m_sPY, m_sW, m_sH, 2, (bSelect) ? SELECTED_COLOR : m_uiColorBG);
	}

	public void Release(){
	}

	public boolean AnimateDraw() {
		return true;
	}

	public int Load(byte[] pBuffer, int _idx) {
		_idx	= super.Load(pBuffer, _idx);

		m_uiColorBG = getRGB((short)( ((pBuffer[_idx+1]&0xFF)<<8) | (pBuffer[_idx]&0xFF) ));
		_idx	+= 2;
		// The grade is a signed byte, so 0x80 to 0xFF arrive as -128 to -1. Starting at index 0,
		// the whole record ends at 15, which is returned.
		m_bGrade	= pBuffer[_idx++];

		return _idx;
	}

	public int IsGrade() {
		return m_bGrade;
	}

	public void SetGrade(int _grade) {
		 m_bGrade = _grade;
	}

	public int GetColorBG(){
		return m_uiColorBG;
	}

	public void SetColorBG(int _color) {
		m_uiColorBG = _color;
	}
}
