/*
 * Tracks a cursor on a grid of m_szHori by m_szVert cells and moves it in response to key codes.
 * MountKey sets the grid size, pad mode and wrap flags and puts the cursor at (0,0). KeyPressed
 * sends arrow keys through makeAMove and digit keys through KeyToIdx, and both paths end in
 * MoveNext, which wraps or bounds each axis and may chain one step along the other axis. After
 * each key, UpdateMovableFlag refreshes the four direction flags and m_bChangeNow records whether
 * the cell changed.
 */
package com.rentevo.bs09lite;

public class CBBKeyMap {

	public static final int MAP_ROUND_NONE = 0;
	/**
	 * Wrap flags are separate bits, so they combine with |; a NEXT bit is only looked at inside
	 * the matching ROLL branch of MoveNext.
	 */
	public static final int MAP_ROUND_HORI_ROLL = 1 << 4;
	public static final int MAP_ROUND_VERT_ROLL = 1 << 5;
	public static final int MAP_ROUND_ALL = MAP_ROUND_HORI_ROLL | MAP_ROUND_VERT_ROLL;
	public static final int MAP_ROUND_HORI_NEXT = 1 << 8;
	public static final int MAP_ROUND_VERT_NEXT = 1 << 9;
	public static final int MAP_ROUND_ALL_HORI = MAP_ROUND_ALL | MAP_ROUND_HORI_NEXT;
	public static final int MAP_ROUND_ALL_NEXT = MAP_ROUND_ALL_HORI | MAP_ROUND_VERT_NEXT;
	public static final int MAP_ROUND_ALL_VERT = MAP_ROUND_ALL | MAP_ROUND_VERT_NEXT;

	public static final int KEYPAD_NONE = 0;
	public static final int KEYPAD_DIRECTION = 1;	// 상하좌우 방향키
	public static final int KEYPAD_SHORTCUT_RUN = 2;	// 1~9 키 누르면 해당 위치로 이동하고 선택 처리.
	public static final int KEYPAD_SHORTCUT_MOVE = 3;	// 1~9 키, 방향키와 연동해서 해당 위치로 이동.
	public static final int KEYPAD_END = 4;
	
	public static final int KEYMAP_NONE = 0;
	public static final int KEYMAP_HORI = 1;
	public static final int KEYMAP_VERT = 2;
	public static final int KEYMAP_MULTI = 3;
	public static final int KEYMAP_END = 4;
	
	/** Undefined key. */
	public static final int GX_VK_UNDEFINED =  -99;
	
	/** Up key. */
	public static final int GX_VK_UP =   19;		
	
	/** Down key. */
	public static final int GX_VK_DOWN =   20;		
	
	/** Left key. */
	public static final int GX_VK_LEFT =   21;		
	
	/** Right key. */
	public static final int GX_VK_RIGHT =   22;		
	
	/** Select key. */
	public static final int GX_VK_SELECT =   23;		
	
	/** Soft Key 1. */
	public static final int GX_VK_SOFT1 =   -910;	
	
	/** Soft Key 2. */
	public static final int GX_VK_SOFT2 =   4;
	
	/** #(POUND)  key. */
	public static final int GX_VK_POUND =   44;		
	/** *(STAR)  key. */
	public static final int GX_VK_STAR =   45;
	
	/** 1 key. */
	public static final int GX_VK_1 =   8;			
	/** 2 key. */
	public static final int GX_VK_2 =   9;			
	/** 3 key. */
	public static final int GX_VK_3 =   10;			
	/** 4 key. */
	public static final int GX_VK_4 =   11;			
	/** 5 key. */
	public static final int GX_VK_5 =   12;			
	/** 6 key. */
	public static final int GX_VK_6 =   13;			
	/** 7 key. */
	public static final int GX_VK_7 =   14;			
	/** 8 key. */
	public static final int GX_VK_8 =   15;			
	/** 9 key. */
	public static final int GX_VK_9 =   16;
	/** Clear key. */
	public static final int GX_VK_CLR =   4;
	/** 0 key. */
	public static final int GX_VK_0 =   7;			

	/** Invalid key. */
	public static final int GX_VK_INVALID =   GX_VK_UNDEFINED;		
	
	
	public int m_ePadType;

	public int m_ffMapRoundType;
	
	public int m_szHori, m_szVert, m_szTotal;
	public int m_nXPos, m_nYPos;
	public int m_nPrevPos;
	
	public boolean m_bChangeNow;
	
	public boolean m_bCanLeft, m_bCanRight, m_bCanUp, m_bCanDown;
	
	/////////////////////////////////////////////////////////////////////////
	
	public CBBKeyMap()
	{
		Initialize();
	}
	
	/**
	 * Leaves the pad type, wrap flags and direction flags untouched; only MountKey sets the first
	 * two.
	 */
	public void Initialize() {

		m_szVert = 1;
		m_szHori = 1;
		m_nXPos = 0;
		m_nYPos = 0;
		m_nPrevPos = GetPos();
		m_bChangeNow = false;
	}


	public void ReleaseObj() {}
	
	/////////////////////////////////////////////////////////////////////////
	
	// 특정 방향으로 이동 가능한가?
	public boolean IsMovableLeft()	{	return m_bCanLeft;	}
	public boolean IsMovableRight()	{	return m_bCanRight;	}
	public boolean IsMovableUp()	{	return m_bCanUp;	}
	public boolean IsMovableDown()	{	return m_bCanDown;	}

	// 크기 조회
	public int GetHoriSize()	{	return m_szHori;	}
	public int GetVertSize()	{	return m_szVert;	}
	/**
	 * Computed from the two sizes on each call rather than read from m_szTotal.
	 */
	public int GetTotalSize()	{	return GetHoriSize() * GetVertSize();	}

	// 위치 조사.
	public void SetChangeNow(boolean bNow)	{	m_bChangeNow = bNow;	}
	public boolean IsChangeNow()	{	return m_bChangeNow;	}

	public int GetX()	{	return m_nXPos;	}
	public int GetY()	{	return m_nYPos;	}
	/**
	 * Row-major cell index; in a 3-wide grid, (2,1) gives 1 * 3 + 2 = 5.
	 */
	public int GetPos()	{	return m_nYPos * m_szHori + m_nXPos;	}
	public int GetPrevPos()	{	return m_nPrevPos;	}

	/////////////////////////////////////////////////////////////////////////

	public boolean MountKey(int szHori, int szVert, int ePad, int ffRoundType)
	{
		m_szHori = szHori;
		m_szVert = szVert;
		m_szTotal = szHori * szVert;
		// Reset only succeeds when both sizes are positive; otherwise the old position stays,
		// although the invalid sizes are still stored and false is returned.
		Reset(0, 0);
		m_ePadType = ePad;
		m_ffMapRoundType = ffRoundType;
		return (szHori > 0 && szVert > 0);
	}

	/**
	 * Coordinates outside the grid are rejected without changing the position, and neither
	 * m_nPrevPos nor the direction flags are updated here.
	 */
	public boolean Reset(int xPos, int yPos)
	{
		boolean ret = false;
		if (xPos >= 0 && xPos < m_szHori && yPos >= 0 && yPos < m_szVert)
		{
			m_nXPos = xPos;
			m_nYPos = yPos;
			ret = true;
		}
		return ret;
	}

	public boolean Reset(int xPos)
	{
		return Reset(xPos, 0);
	}

	public boolean Reset()
	{
		return Reset(0, 0);
	}

	/**
	 * Any width of 1 or less counts as vertical, so a 1x1 grid gives KEYMAP_VERT; 3x1 gives
	 * KEYMAP_HORI and 3x2 gives KEYMAP_MULTI.
	 */
	public int GetType()
	{
		int eRet = KEYMAP_NONE;
		if (m_szHori > 1)
		{
			if (m_szVert > 1)
			{
				eRet = KEYMAP_MULTI;
			}
			else
			{
				eRet = KEYMAP_HORI;
			}
		}
		else
		{
			eRet = KEYMAP_VERT;
		}
		return eRet;
	}

	public int KeyPressed(int nKey)
	{
		// The previous cell is captured before any move, so GetPrevPos reports the cell held
		// before this key.
		m_nPrevPos = GetPos();
		m_bChangeNow = false;
		int nRet = nKey;
		int nOldXPos = m_nXPos;
		int nOldYPos = m_nYPos;

		if(IsKeyPad(nKey))
		{
			int nKeyIdx = KeyToIdx(nKey);
			switch(m_ePadType)
			{
			case KEYPAD_DIRECTION:
				// Digit codes match no arrow, so in this mode a digit becomes a zero move and the
				// cursor stays put.
				makeAMove(nKey);
				break;
			case KEYPAD_SHORTCUT_MOVE:
				// Example: 3x3 grid at (0,0), key 5 gives index 4, so the steps are (4 % 3 - 0, 4
				// / 3 - 0) = (1,1). Key 0 gives index 9, which is out of range here, so nothing
				// happens and the key is returned unchanged.
				if(nKeyIdx >= 0 && nKeyIdx < GetTotalSize())
				{
					int nOldIdx = GetPos();
					// The target index is split into x and y steps that stay inside the grid, so
					// no wrap happens.
					MoveNext(nKeyIdx % m_szHori - m_nXPos, nKeyIdx / m_szHori - m_nYPos);
					// 위치 변화가 없으면 선택 키로 처리
					if(nOldIdx == GetPos())
					{
						nRet = GX_VK_SELECT;
					}
				}
				break;
			case KEYPAD_SHORTCUT_RUN:
				if(nKeyIdx >= 0 && nKeyIdx < GetTotalSize())
				{
					// The target index is split into x and y steps, with or without VERT_ROLL.
					MoveNext(nKeyIdx % m_szHori - m_nXPos, nKeyIdx / m_szHori - m_nYPos);
					// Any in-range digit is reported as a selection, even when the cursor was
					// already on that cell.
					nRet = GX_VK_SELECT;
				}				
				break;
			case KEYPAD_NONE:
			case KEYPAD_END:
				break;
			}
		}
		else if(IsDirectPad(nKey))
		{
			// Arrow keys move the cursor whatever m_ePadType is, including KEYPAD_NONE.
			makeAMove(nKey);
		}
		
		UpdateMovableFlag();
		
		if(m_nXPos != nOldXPos
		|| m_nYPos != nOldYPos)
		{
			m_bChangeNow = true;
		}
		
		return nRet;
	}

	public boolean makeAMove(int nKey)
	{
		int xDelta = 0, yDelta = 0;
		if(nKey == GX_VK_LEFT) 	xDelta = -1;
		if(nKey == GX_VK_RIGHT) xDelta = 1;
		if(nKey == GX_VK_UP)    yDelta = -1;
		if(nKey == GX_VK_DOWN)  yDelta = 1;
		
		MoveNext(xDelta, yDelta);
		return true;
	}
	public boolean IsMovable() {	return IsMovableLeft() || IsMovableRight() || IsMovableUp() || IsMovableDown() ;}
	
	public boolean MoveNext(int xDelta, int yDelta, int nStep)
	{
		// nStep is raised before the test, so a top-level call (0 becomes 1) may chain once, while
		// the chained call (1 becomes 2) cannot chain again.
		final int LIMIT_STEP = 1;
		++nStep;
		if((m_ffMapRoundType & MAP_ROUND_HORI_ROLL) != 0
		&& IsHoriRolling(xDelta))
		{
			// 오른쪽 끝에서 더 오른쪽으로 가거나, 왼쪽 끝에서 더 왼쪽으로 가거나 모두 맵 반대편의 왼쪽/오른쪽으로 이동.
			// modulo 연산으로 해결. (음수인 경우를 + m_szHori 로 해결)
			m_nXPos  = ((m_nXPos + xDelta) % m_szHori + m_szHori) % m_szHori;
			if((m_ffMapRoundType & MAP_ROUND_HORI_NEXT) == MAP_ROUND_HORI_NEXT 
			&& m_szVert > 1
			&& nStep <= LIMIT_STEP)
			{
				// Example: 4x3 grid, ALL_HORI flags, cursor at (3,0), pressing right: x wraps to 0
				// and the chained call moves y to 1. The vertical part below then sees yDelta 0
				// and leaves y at 1.
				MoveNext(0, xDelta > 0? 1 : -1, nStep);
			}
		}
		else
		{
			// Without wrapping, the new x goes through bb_min_max with 0 and m_szHori - 1 as its
			// bounds.
			m_nXPos = CBBGMath.bb_min_max(0, m_nXPos + xDelta, m_szHori - 1);
		}
		
		// Runs after the horizontal part, so it works on any row already changed by a horizontal
		// chain.
		if((m_ffMapRoundType & MAP_ROUND_VERT_ROLL) != 0
		&&IsVertiRolling(yDelta))
		{
			// 아래쪽 끝에서 더 아래로 가거나, 위쪽 끝에서 더 위로 가거나 모두 맵 반대편의 위쪽/아래쪽으로 이동.
			// modulo 연산으로 해결. (음수인 경우를 + m_szVert 로 해결)
			m_nYPos  = ((m_nYPos + yDelta) % m_szVert + m_szVert) % m_szVert;
			if((m_ffMapRoundType & MAP_ROUND_VERT_NEXT) != 0
			&&m_szHori > 1
			&& nStep <= LIMIT_STEP)
			{
				// A vertical wrap steps x by one in the same direction; if that step leaves the
				// row and HORI_ROLL is set, x wraps too but does not chain again.
				MoveNext(yDelta > 0? 1 : -1, 0, nStep);
			}
		}
		else
		{
			m_nYPos = CBBGMath.bb_min_max(0, m_nYPos + yDelta, m_szVert - 1);
		}
		return true;
	}

	public boolean MoveNext(int xDelta, int yDelta)
	{
		// Every outside call starts the chain counter at 0.
		return MoveNext(xDelta, yDelta, 0);
	}
	public boolean MoveNext(int xDelta)
	{
		return MoveNext(xDelta, 0);
	}

	public boolean MoveDirection(int nKey)
	{
		// Uses the same key-to-step mapping as makeAMove; KeyPressed calls makeAMove, not this
		// method.
		int xDelta = 0, yDelta = 0;
		if(nKey == GX_VK_LEFT) 	xDelta = -1;
		if(nKey == GX_VK_RIGHT) xDelta = 1;
		if(nKey == GX_VK_UP)    yDelta = -1;
		if(nKey == GX_VK_DOWN)  yDelta = 1;
		
		MoveNext(xDelta, yDelta);
		return true;
	}

	public void UpdateMovableFlag() {
		m_bCanLeft = (m_nXPos > 0);
		m_bCanRight = (m_nXPos < m_szHori - 1);
		m_bCanUp = (m_nYPos > 0);
		m_bCanDown = (m_nYPos < m_szVert - 1);

		// With wrapping on, both directions on that axis count as movable at every position, even
		// in a grid one cell wide.
		if((m_ffMapRoundType & MAP_ROUND_HORI_ROLL) != 0)
		{
			m_bCanLeft = m_bCanRight = true;
		}
		if((m_ffMapRoundType & MAP_ROUND_VERT_ROLL) != 0)
		{
			m_bCanUp = m_bCanDown = true;
		}
	}
	
	public boolean IsHoriRolling(int xDelta)
	{
		// Uses the current position, so the answer depends on what earlier steps of the same move
		// have already changed.
		int nSum = (m_nXPos + xDelta);
		return (nSum < 0 || nSum >= m_szHori);
	}
	
	public boolean IsVertiRolling(int yDelta)
	{
		int nSum = (m_nYPos + yDelta);
		return (nSum < 0 || nSum >= m_szVert);
	}
	

	public static boolean IsKeyPad(int nKey)
	{
		return (nKey >= GX_VK_0 && nKey <= GX_VK_9);
	}

	public static boolean IsDirectPad(int nKey)
	{
		return (nKey == GX_VK_LEFT || nKey == GX_VK_RIGHT
			|| nKey == GX_VK_UP || nKey == GX_VK_DOWN);
	}

	public static int KeyToIdx(int nKey)
	{
		// Key 1 maps to cell 0 and key 9 to cell 8, while key 0 maps to cell 9; in a 5x2 grid, key
		// 0 reaches the last cell, (4,1).
		if(nKey == GX_VK_0) return 9;
		return (nKey >= GX_VK_1 && nKey <= GX_VK_9)? nKey - GX_VK_1 : -1;
	}

}
