/*
 * Parses a binary UI layout into frames of drawable objects and draws one frame at a time. The
 * data starts with three big-endian 16-bit values (two version words and the frame count), then
 * each frame gives a 16-bit object count followed by the objects. Each object begins with a type
 * byte from 1 to 9, which chooses the drawing class that parses the rest and returns the next
 * offset. Load must run before any other method, because the frame Vector is created there and
 * Dispose sets it to null.
 */
package com.rentevo.bs09lite;

import java.util.Vector;

public class CUIObj
{
	 int dwVersion1;
	 int dwVersion2;
	 int wTotalFrame;
	 
	// Member variable
	////////////////////////////////////////////////////////////////////////////////////////////
	private Vector m_pVecFrame = null;
	/**
	 * Frame used when -1 is passed to Draw, and by GetSelectFrame.
	 */
	private int m_nCurrentFrame = 0;
	
	// Member function
	///////////////////////////////////////////////////////////////////////////////////////////
	public void Dispose ()
	{
		m_pVecFrame.removeAllElements();
		m_pVecFrame = null;
	}
	
	public boolean Load (byte[] pBuf, int idx)
	{
		//*****************************************************
		// Read Data Info
		//*****************************************************
		dwVersion1					= ((pBuf[idx]&0xFF)<<8)|(pBuf[idx+1]&0xFF); idx += 2;				
		dwVersion2					= ((pBuf[idx]&0xFF)<<8)|(pBuf[idx+1]&0xFF); idx += 2;			
		wTotalFrame					= ((pBuf[idx]&0xFF)<<8)|(pBuf[idx+1]&0xFF); idx += 2;	
		//*****************************************************
		// Read Frame Data Info
		//*****************************************************
		
		CDrawDataBase pObj;
		
		
		// Each element of m_pVecFrame is a Vector of CDrawDataBase objects for one frame.
		m_pVecFrame = new Vector(wTotalFrame);
		Vector pVec;
		
		for (int frameIdx = 0; frameIdx < wTotalFrame; ++frameIdx)
		{
			int wTotalDrawObj			= ((pBuf[idx]&0xFF)<<8)|(pBuf[idx+1]&0xFF); idx += 2;
			
			pVec = new Vector(wTotalDrawObj);
			
			for (int objIdx = 0; objIdx < wTotalDrawObj; ++objIdx)
			{
				pObj = null;
				// The type byte is not skipped here; the object's own Load receives the offset of
				// its type byte.
				switch (pBuf[idx])
				{
					case 1: 	pObj = new CDrawRect(); break;
					case 2: 	pObj = new CDrawFillRect(); break;
					case 3: 	pObj = new CDrawRoundRect(); break;
					case 4: 	pObj = new CDrawFillRoundRect(); break;
					case 5: 	pObj = new CDrawEllipse(); break;
					case 6: 	pObj = new CDrawFillEllipse(); break;
					case 7: 	pObj = new CDrawPolygon(); break;
					case 8: 	pObj = new CDrawFillPolygon(); break;
					case 9: 	pObj = new CDrawText(); break;
				};
			
				// Offsets advance only through each object's parser, so every Load must return the
				// index just after its data.
				idx = pObj.Load (pBuf, idx);
				pVec.addElement(pObj);
				
			}
			m_pVecFrame.addElement(pVec);
		}
		
		return true;
	}
	
	/**
	 * Draws every object of every frame, with no state flag and without updating state.
	 */
	public void DrawAll ()
	{
		int size;
		size = m_pVecFrame.size();
		CDrawDataBase pObj;

		for (int i = 0; i < size; ++i)
		{
			Vector pVecDraw = (Vector) m_pVecFrame.elementAt(i);
			int number = pVecDraw.size();
			
			for (int j =0; j < number; ++j)
			{
				pObj = (CDrawDataBase) pVecDraw.elementAt(j);
				pObj.Draw();
			}
		}
	}	
	
	public void Draw (int nFrame)
	{
		// This check lets -1 through, and -1 then selects the current frame.
		if (!(nFrame < m_pVecFrame.size()))	return;
		
		int i = (nFrame == -1) ? m_nCurrentFrame:nFrame;
		Vector pVec = (Vector)m_pVecFrame.elementAt(i);
		if (pVec.isEmpty()) return;
		
		int size = pVec.size();
		CDrawDataBase pObj;

		for (i = 0; i < size; ++i)
		{
			pObj = (CDrawDataBase) pVec.elementAt(i);
			if (pObj != null)
			{
				// The flag passed to Draw is true only while the object's state is between 1 and
				// 32, and the state is advanced after each draw.
				pObj.Draw((pObj.GetState() >= 1) && (pObj.GetState() <= 32));
				pObj.UpdateState();
			}
		}		
	}
	
	public void Draw (int nX, int nY, int nFrame)
	{
		if (!(nFrame < m_pVecFrame.size()))	return;
		
		int i = (nFrame == -1) ? m_nCurrentFrame:nFrame;
		Vector pVec = (Vector)m_pVecFrame.elementAt(i);
		if (pVec.isEmpty()) return;
		
		int size = pVec.size();
		CDrawDataBase pObj;

		for (i = 0; i < size; ++i)
		{
			pObj = (CDrawDataBase) pVec.elementAt(i);
			if (pObj != null)
			{
				pObj.Draw(nX, nY, (pObj.GetState() >= 1) && (pObj.GetState() <= 32));
				pObj.UpdateState();
			}
		}		
	}
	
	public void Draw(int nX, int nY)
	{
		Draw(nX, nY, -1);
	}
	
	/**
	 * Indices at or beyond the frame count are ignored.
	 */
	public void SelectFrame (int nFrame)
	{
		if (m_pVecFrame.size() > nFrame)	
		{
			m_nCurrentFrame = nFrame;
		}
	}
	
	public Vector GetSelectFrame ()
	{
		return (Vector)m_pVecFrame.elementAt(m_nCurrentFrame);
	}
	
	public CDrawDataBase GetDrawObj(int nDrawObj)
	{ 
		Vector pVec = GetSelectFrame();
		return (pVec==null)?null:(CDrawDataBase)pVec.elementAt(nDrawObj);
	}	
}
