/*
 * Adds a per-cell enabled flag to the key grid from CBBKeyMap, stored row-major at index m_szHori
 * * y + x. MountKey sizes the flag array once the base grid is mounted. MoveDirection then steps
 * the cursor past disabled cells, and KeyPressed holds back direct keys that address a disabled
 * cell on pad types 2 and 3.
 */
package com.rentevo.bs09lite;

public class CBBStatusKeyMap extends CBBKeyMap{
	/**
	 * Null until MountKey succeeds; while it is null, every cell reports disabled.
	 */
	boolean 		m_pbStatusMap[];
	
	public CBBStatusKeyMap()	{	Initialize();	}
	
	public void Initialize(){
		m_pbStatusMap = null;
	}
	
	public void ReleaseObj(){
		
	}
	
	public void SetEnable(int xPos, int yPos){
		SetStatus(xPos, yPos, true);
	}
	
	public void SetDisable(int xPos, int yPos){
		SetStatus(xPos, yPos, false);
	}
	
	public boolean IsEnable(int xPos, int yPos){
		return IsEnable(m_szHori * yPos + xPos);
	}
	
	public boolean IsEnable(int nPos){
		return (m_pbStatusMap != null) ?
				m_pbStatusMap[nPos] : false;
	}
	
	public int GetEnableSize(){
		int nRet = 0;
		int nMax = GetTotalSize();
		
		for(int i=0; i<nMax; i++){
			if(IsEnable(i)){ nRet++; }
		}
		
		return nRet;
	}
	
	public int GetDisableSize(){
		return GetTotalSize() - GetEnableSize();
	}
	
	public boolean MountKey(int szHori, int szVert, byte ePad, int ffRoundType){
		boolean bSuccess = super.MountKey(szHori, szVert, ePad, ffRoundType);
		
		if(bSuccess){
			m_pbStatusMap = null;
			
			// A new array replaces any earlier map, and only the first ten cells start enabled. A
			// 4x4 grid, for example, gets rows 0 and 1 plus the first two cells of row 2.
			m_pbStatusMap = new boolean[GetTotalSize()];
			
			if(m_pbStatusMap != null){
				for(int i=0; i<10 && i<m_pbStatusMap.length; i++){
					m_pbStatusMap[i] = true;
				}
			}
			
			return true;
		}else{ 
			return false;
		}
	}
	
	public boolean MoveDirection(int nKey){
		int szEnable = GetEnableSize();
		// A move needs an enabled cell other than the current one; without one the cursor stays
		// where it is.
		if(szEnable <= ((IsEnable(m_nXPos, m_nYPos))? 1 : 0)){ return false; }
		
		int xOldPos = m_nXPos;
		int yOldPos = m_nYPos;
		
		int nPrevXPos;
		int nPrevYPos;
		
		// The loop keeps stepping in the key's direction until it reaches an enabled cell. A step
		// that can't move resets the cursor to the starting cell, which ends the loop if that cell
		// is enabled.
		do{
			nPrevXPos = m_nXPos;
			nPrevYPos = m_nYPos;
			
			super.makeAMove(nKey);
			
			// no movement possible: go back to where the move started
			if(nPrevXPos == m_nXPos && nPrevYPos == m_nYPos){
				m_nXPos = xOldPos;
				m_nYPos = yOldPos;
			}
		}while(!IsEnable(m_nXPos, m_nYPos));
		
		return false;
	}
	
	public void SetStatus(int xPos, int yPos, boolean bEnable){
		if(m_pbStatusMap != null){
			m_pbStatusMap[m_szHori * yPos + xPos] = bEnable; 
		}
	}
	
	public int KeyPressed(int nKey){
		if(IsKeyPad(nKey)){
			int nKeyIdx = KeyToIdx(nKey);
			
			switch(m_ePadType){
			case 2:
			case 3:
				// A key naming a disabled cell is returned unprocessed rather than passed to the
				// base class.
				if(nKeyIdx < GetTotalSize() && !IsEnable(nKeyIdx)){ return nKey; }
				
				break;
			}
		}
		
		return super.KeyPressed(nKey);
	}
}
