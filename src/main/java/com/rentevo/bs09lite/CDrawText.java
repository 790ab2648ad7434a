/*
 * Text shape: Load reads a position and a length-prefixed byte string into m_pszText. The Draw
 * overloads place the text at the stored position plus any offset and pass the bytes to
 * GVGraphics.drawString.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CDrawText extends CDrawDataBase {

	/* class CDraw 기본 멤버들*/
	public int	m_sX;     
	public int	m_sY;     
	public int	m_sPX;     
	public int	m_sPY; 

	/* ---------------*/

	public byte[] 	m_pszText;
	public int		m_byLen;

	public CDrawText() {
		m_byType = DT_TEXT;
		m_byLen = 0;
		m_pszText = null;
	}

	public CDrawText(byte[] pszText) {	
		m_byType = DT_TEXT;
		m_byLen  = pszText.length;
		m_pszText = pszText;
	}

	public CDrawText(CDrawText copy) {
		m_byType = DT_TEXT;
		m_uiColorFG  = copy.m_uiColorFG;
		m_sX    = copy.m_sX;
		m_sY    = copy.m_sY;
		m_sPX   = copy.m_sPX;
		m_sPY   = copy.m_sPY;
		m_byLen = copy.m_byLen;
		m_pszText = copy.m_pszText;
	}
	
	public void Release() {
		m_pszText = null;
	}
	
	public void Draw() {
		Draw(false);
	}
	
	public void Draw(boolean bSelected) {
		
		if((m_byState & 64) != 0) return;
		
		GVGraphics.drawString(m_pszText, m_sPX, m_sPY, 0);
	}
	
	public void Draw(int sOffX, int sOffY) {
		Draw(sOffX, sOffY, false);
		
	}

	public void Draw(int sOffX, int sOffY, boolean bSelected) {
		m_sPX   = sOffX + m_sX;
		m_sPY   = sOffY + m_sY;
		
		Draw(bSelected);
		
	}
	
	
	public int Load(byte[] pBuffer, int _idx) {
		m_byType	= pBuffer[_idx++];

		// The color is kept as the raw 16-bit value, not passed through getRGB.
		m_uiColorFG = (int)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) );
		_idx	+= 2;
		m_sX	= (int)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) );	_idx	+= 2;
		m_sY	= (int)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) );	_idx	+= 2;
		
		
		m_sPX	= m_sX;
		m_sPY	= m_sY;
		
		// The length is a signed byte, so 0 to 127 bytes. A length of 5 allocates 6 bytes and
		// copies 5, leaving a trailing zero, and the record is 8 + 5 = 13 bytes.
		m_byLen = (byte)pBuffer[_idx++];

		m_pszText = new byte[m_byLen+1];

		System.arraycopy(pBuffer,_idx,m_pszText,0,m_byLen);
		_idx += m_byLen;

		return _idx;
	}


	public byte[] GetText() {
		return m_pszText; 
	}


	public int GetLen() {  
		return m_byLen; 
	}
}
