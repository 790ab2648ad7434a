/*
 * Outline ellipse that reuses the rectangle's fields and Load, and draws a full 0 to 360 degree
 * arc inside the m_sW by m_sH box at m_sPX, m_sPY.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CDrawEllipse extends CDrawRect{

	public CDrawEllipse() {
		m_byType = DT_ELLIPSE;
	}

	public CDrawEllipse(CDrawRect copy) {
		m_byType  = DT_ELLIPSE;
		m_uiColorFG  = copy.m_uiColorFG;
		m_sX    = copy.m_sX;
		m_sY    = copy.m_sY;
		m_sPX   = copy.m_sPX;
		m_sPY   = copy.m_sPY;
		m_sW    = copy.m_sW;
		m_sH    = copy.m_sH;
	}

	public void Release() {
	}

	public void Draw(boolean bSelect){
		if((m_byState & 64) != 0) return;

		GVGraphics.drawArc(m_sPX, m_sPY, m_sW, m_sH, 0, 360, (bSelect) ? SELECTED_COLOR : m_uiColorFG);
	}

	public void Draw() {
		Draw(false);
	}


}
