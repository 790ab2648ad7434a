/*
 * Rounded-rectangle outline whose record is the rectangle record plus one diameter byte; it draws
 * in the foreground or selection color.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CDrawRoundRect extends CDrawRect{
	
	public int	m_byDiameter;

	public CDrawRoundRect() {
		m_byType = DT_ROUND;
	}

	public CDrawRoundRect(CDrawRoundRect copy) {
		m_byType		= DT_ROUND;
		m_uiColorFG		= copy.m_uiColorFG;
		m_sX			= copy.m_sX;
		m_sY			= copy.m_sY;
		m_sPX			= copy.m_sPX;
		m_sPY			= copy.m_sPY;
		m_sW			= copy.m_sW;
		m_sH			= copy.m_sH;
		m_byDiameter	= copy.m_byDiameter;

	}

	public void	Draw(){ 
		Draw(false);
	}

	public void	Draw(boolean bSelected){
		if((m_byState & 64) != 0) return;

		GVGraphics.drawRoundRect(m_sPX, m_sPY, m_sW, m_sH, 2, (bSelected) ? SELECTED_COLOR : m_uiColorFG);

	}

	public void Release(){
	}

	public int  Load(byte[] pBuffer, int _idx) {
		_idx	= super.Load(pBuffer, _idx);
		// The diameter is a signed byte, so 0x80 and above become negative. Starting at index 0,
		// the record ends at 12.
		m_byDiameter = pBuffer[_idx++];

		return _idx;
	}	

	public int	GetDiameter() {	return m_byDiameter; 		}
	public void SetDiameter(int _dia)	{ m_byDiameter = _dia;	}
}
