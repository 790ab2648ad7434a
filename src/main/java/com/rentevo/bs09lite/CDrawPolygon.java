/*
 * Polygon outline: Load reads a point count and that many x,y pairs, and Draw links consecutive
 * points and then closes back to the first, all offset by m_sX, m_sY.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CDrawPolygon extends CDrawDataBase{

	/* class CDraw 기본 멤버들*/
	public int		m_sX;
	public int		m_sY;
	public int		m_sW;
	public int		m_sH;
	public int		m_sPX	;     
	public int		m_sPY	 ; 

	/* ---------------*/

	public int m_pX[];  
	public int m_pY[]; 
	public int m_byCount;

	public CDrawPolygon() {
		m_byType  = DT_POLYGON;
	}

	public CDrawPolygon(CDrawPolygon copy) {
	}
	
	public CDrawPolygon(int nSize) {
		m_byType    = DT_POLYGON;
		m_byCount = nSize;
		m_pX = new int[nSize];
		m_pY = new int[nSize];
	}

	public int Load(byte[] pBuffer, int _idx){

		m_byType	= pBuffer[_idx++];													
		m_uiColorFG = (int)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) );
		_idx += 2;
		// The count is a signed byte, so 0 to 127 points. The record is 4 + 4×count bytes, so 3
		// points read from index 0 end at 16.
		m_byCount = pBuffer[_idx++];

		m_pX = new int[m_byCount];
		m_pY = new int[m_byCount];

		for(int n=0; n<m_byCount; n++){
			m_pX[n] = (int)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) );
			_idx += 2;
			m_pY[n] = (int)( (pBuffer[_idx+1]&0xFF)<<8 | (pBuffer[_idx]&0xFF) );
			_idx += 2;
		}

		return _idx;
	}
	
	public void Release() {
		m_pX = null;
		m_pY = null;
	}

	public void Draw() {
		Draw(false);
	}
	
	public void Draw(int sOffX, int sOffY) {
		Draw(sOffX, sOffY, false);
	}
	
	/**
	 * The offsets replace m_sX and m_sY instead of adding to them.
	 */
	public void Draw(int sOffX, int sOffY, boolean bSelected) {
		this.m_sX	= sOffX;
		this.m_sY	= sOffY;
		Draw(bSelected);
	}

	public void Draw(boolean bSelect){
		if((m_byState & 64) != 0) return;

		// Needs at least one point, because the closing line reads index m_byCount-1. With exactly
		// one point, only that point-to-itself line is drawn.
		for(int _i=0; _i < m_byCount-1; _i++){
		 	GVGraphics.drawLine(m_sX + m_pX[_i], m_sY + m_pY[_i], m_sX +m_pX[_i+1], m_sY + m_pY[_i+1] );
		}

		// 마지막 점과 첫 점을 이어 닫는다.
		GVGraphics.drawLine(m_sX + m_pX[m_byCount-1], m_sY + m_pY[m_byCount-1], m_sX + m_pX[0], m_sY + m_pY[0]);
	}

}
