/*
 * Cursor key map that keeps a scrolling view window over a grid. After the parent class handles a
 * key and moves the cursor, UpdateViewPosition shifts the view by the least amount that brings the
 * cursor back inside it. MountView must set the view size first.
 */
package com.rentevo.bs09lite;

public class CBBScrollKeyMap extends CBBStatusKeyMap {
	
	int	m_nXViewPos, m_nYViewPos;															// 현재 view position
	int	m_szViewVert;																		// view vertical size
	int	m_szViewHori;																		// view horizontal size
	
	public CBBScrollKeyMap() {
		Initialize();
	}
		
	//override
	public void Initialize() {
		m_nXViewPos = m_nYViewPos = 0;
	}

	//override
	public void ReleaseObj() {
		// do nothing
	}
	
	public int GetViewSizeVert() 	{ return m_szViewVert; 		}
	public int GetViewSizeHori() 	{ return m_szViewHori;		}
	public int GetViewX() 			{ return m_nXViewPos;		}
	public int GetViewY() 			{ return m_nYViewPos;		}
	/**
	 * Row-major index of the view origin, using the full grid width m_szHori.
	 */
	public int GetViewPos() 			{ return (m_nYViewPos*m_szHori+m_nXViewPos);		}
	
	public int KeyPressed(int nKey) {
		int nRet = (super.KeyPressed(nKey));
		UpdateViewPosition();
		return nRet;
	}

	public boolean MountView(int szViewHori, int szViewVert) {
		this.m_szViewHori = szViewHori;
		this.m_szViewVert = szViewVert;
		return true;
	}
	
	public boolean	ResetView(int xViewPos, int yViewPos) {
		this.m_nXViewPos = xViewPos;
		this.m_nYViewPos = yViewPos;
		return true;
	}
	
	public boolean ResetView() {
		return ResetView(0, 0);
	}
	
	public void UpdateViewPosition() {
		int nDeltaX, nDeltaY;
		
		// Cursor past the right edge puts it in the last column. View width 4 at 0, cursor 5:
		// 0+5-4+1 gives view 2, spanning 2..5. Cursor left of the view makes it the first column.
		if (m_nXPos < m_nXViewPos || m_nXViewPos+m_szViewHori <= m_nXPos) {
			nDeltaX = m_nXPos - m_nXViewPos;
			if (nDeltaX > 0)
				m_nXViewPos += nDeltaX - m_szViewHori + 1;
			else
				m_nXViewPos += nDeltaX;
		}
		if (m_nYPos < m_nYViewPos || m_nYViewPos+m_szViewVert <= m_nYPos) {
			nDeltaY = m_nYPos - m_nYViewPos;
			if (nDeltaY > 0)
				m_nYViewPos += nDeltaY - m_szViewVert + 1;
			else
				m_nYViewPos += nDeltaY;
		}
	}
}
