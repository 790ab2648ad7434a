/*
 * Small per-screen state machine. Callers reserve a next state, and CheckState, called once per
 * frame, commits it and counts the frames spent in the current state. It also moves the reserved
 * key into the current key for that frame only. Static init fields let a screen's starting states
 * be set before its instance exists.
 */
package com.rentevo.bs09lite;

public class GameMenuState {

	/**
	 * Shared by all instances; set by SetInitState and taken, then reset to -1, by the first
	 * CheckInitState call.
	 */
	public static byte m_nInitRsvState = -1;
	public static byte m_nInitPrevState = -1;
	
	// ////////////////////
	// MEMBER
	public byte m_nState = 0;
	/**
	 * Holds the previous state after a change. When CheckInitState sets m_nInitPrevState, it is
	 * written straight into m_nState instead.
	 */
	public byte m_nPrevState =  0;
	public byte m_nRsvState = 0;
	public int m_nCount = -1;
	public boolean m_bRsvState = false;
	public boolean m_bInitState;
	public int  m_eRsvKey = -99;
	public int  m_eKey = -99;
	public boolean m_bKeyPressed;
	
	
	
	// ////////////////////
	// UTIL
	public void CheckInitState()
	{
		// Setting m_nState to -1 makes the next CheckState see a change and report an init frame
		// for the reserved state.
		if(m_nInitRsvState != -1)
		{
			m_nState = -1;
			m_nRsvState = m_nInitRsvState;
			m_nInitRsvState = -1;
		}
		
		if(m_nInitPrevState != -1)
		{
			m_nState = m_nInitPrevState;
			m_nInitPrevState = -1;
		}
	}
	public void ReserveState(byte nState) {
		m_nRsvState = nState;
		m_bRsvState = true;
	}
	/**
	 * Returns false on every call, since the flag is either already false or cleared just before
	 * the return.
	 */
	public boolean ResetReserveState() {
		if (m_bRsvState) {
			m_nRsvState = m_nState;
			m_bRsvState = false;
		}
		return m_bRsvState;
	}
	
	
	// ////////////////////
	// IS DATA
	public boolean CheckState() {
		// Example: in state 2 with 3 reserved, the call sets prev to 2, state to 3, count to 0 and
		// returns true; the next call, with nothing new reserved, sets count to 1 and returns
		// false.
		boolean bRet = false;

		m_bKeyPressed = false;
		m_eKey = -99;

		if (m_nState == m_nRsvState) {
			m_nCount++;
			m_bInitState = false;
		} else {
			m_nPrevState = m_nState;
			m_nState = m_nRsvState;
			m_nCount = 0;
			m_bInitState = true;
			m_bRsvState = false;
			bRet = true;
		}

		if (m_eRsvKey != -99) {
			m_eKey = m_eRsvKey;
			m_eRsvKey = -99;
			m_bKeyPressed = true;
		}

		return bRet;
	}
	
	
	// ////////////////////
	// GET SET
	public int GetKey() {
		// Valid only until the next CheckState, which resets it to -99 unless a new key was
		// reserved.
		return m_eKey;
	}

	public int GetState() {
		return m_nState;
	}
	
	public byte GetPrevState() {
		return m_nPrevState;
	}
	
	public int GetCount() {
		return m_nCount;
	}

	public boolean IsEndState() {
		return m_nRsvState != m_nState;
	}

	public boolean IsInitState() {
		return m_bInitState;
	}

	public boolean IsKeyPressed() {
		return m_bKeyPressed;
	}
	
	public void SetRsvKey(int key) {
		m_eRsvKey = key;
	}

	
	public void SetInitState(byte nRsvState, byte nPrevState) {
		m_nInitRsvState = nRsvState;
		m_nInitPrevState = nPrevState;
	}

	

}
