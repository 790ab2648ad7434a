/*
 * Outline rectangle and base of the ellipse and rounded shapes. Load reads type, color, x, y,
 * width and height, and the offset Draw overloads turn the stored x, y into the drawn position
 * m_sPX, m_sPY.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CDrawRect extends CDrawDataBase {

	public int	m_sX;     
	public int	m_sY;


	public int	m_sW; 
	public int	m_sH;

	public int		m_sPX;     
	public int		m_sPY;     
	public CDrawRect() {
		m_byType					= DT_RECT;
	}

	public CDrawRect(CDrawRect cOrg){
		m_byType		= DT_RECT;
		m_uiColorFG		= cOrg.m_uiColorFG;
		m_sPX		= m_sX		= cOrg.m_sX;
		m_sPY		= m_sY		= cOrg.m_sY;
		m_sW		= cOrg.m_sW;
		m_sH		= cOrg.m_sH;
	}

	public int Load(byte[] pBuffer, int _idx){
		m_byType	= pBuffer[_idx++];

		// Every 16-bit field is little-endian, low byte first. Only the color goes through getRGB,
		// and the whole record is 11 bytes.
		m_uiColorFG = getRGB((short)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) ));

		_idx	+= 2;
		m_sX	= (int)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) );	_idx	+= 2;
		m_sY	= (int)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) );	_idx	+= 2;
		m_sW	= (int)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) );	_idx	+= 2;
		m_sH	= (int)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) );	_idx	+= 2;


		// Resetting the drawn position here makes a plain Draw() paint at the loaded spot.
		m_sPX	= m_sX;
		m_sPY	= m_sY;


		return _idx;
	}

	public void Draw(boolean bSelected){

		if((m_byState & 64) != 0) return;
		GVGraphics.drawRect(m_sPX, m_sPY, m_sW, m_sH, (bSelected) ? SELECTED_COLOR : m_uiColorFG);
	}


	public void Draw(){
		Draw(false);
	}


	public void Draw(int sOffX, int sOffY){
		Draw(sOffX, sOffY, false);
	}

	public void Draw(int sOffX, int sOffY, boolean bSelected) {
		m_sPX   = sOffX + m_sX;
		m_sPY   = sOffY + m_sY;

		Draw(bSelected);
	}

	public void Release() {
	}
}
