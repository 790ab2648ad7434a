/*
 * Base of the drawable shapes. Load reads a shape from a byte buffer and returns the index just
 * after it, the Draw overloads paint it, and every subclass skips drawing while bit 64 of
 * m_byState is set.
 */
package com.rentevo.bs09lite;

public abstract class CDrawDataBase {

	//DrawData Type
	public static final byte DT_NONE	    = 0;
	public static final byte DT_RECT	    = 1;
	public static final byte DT_FILLRECT	= 2;
	public static final byte DT_ROUND	    = 3;
	public static final byte DT_FILLROUND	= 4;
	public static final byte DT_ELLIPSE	= 5;
	public static final byte DT_FILLELLIPSE= 6;
	public static final byte DT_POLYGON	= 7;
	public static final byte DT_FILLPOLYGON= 8;
	public static final byte DT_TEXT 	= 9;

	public static final byte DT_MAX = 10;

	final int SELECTED_COLOR = 0xFBFBFB;

	public byte m_byType    = DT_NONE;

	public int	m_uiColorFG  = 0xFFFF;
	public byte m_byState;

	public byte GetType() {
		return m_byType;
	}

	public void SetType(byte m_byType2) {

		m_byType = m_byType2;

	}



	public int GetColorFG() {
		return m_uiColorFG;
	}

	public void SetColorFG(int uiColor) {
		m_uiColorFG = uiColor;
	}

	public abstract int  Load(byte[] pBuffer, int _idx);

	/**
	 * Nonzero states below 32 double on each call, so 1 becomes 2, 4, 8, 16, 32 and then stays at
	 * 32. Doubling a value under 32 gives less than 64, so this never sets bit 64.
	 */
	public void UpdateState(){
		if(m_byState < 1) {
			return;
		}

		if(m_byState < 32) { // 선택당했다.
			m_byState <<= 1;
		}

	}

	public byte GetState() {
		return m_byState;
	}

	public void SetState(byte _state) {
		m_byState = _state;
	}

	public boolean AnimateDraw() {
		return true;
	}

	// 16비트 색 값을 RGB 값으로 변환한다.
	public int getRGB(short _color) {

		byte r = (byte)(_color>>8);
		byte g = (byte)(_color>>3);
		byte b = (byte)(_color<<3);

		// Keeps the top bits of each 5-6-5 channel: 0xF800 gives 0xF80000 and 0x07E0 gives
		// 0x00FC00.
		int result = ( ((r & 0xF8)<<16) + ((g & 0xFC)<<8) + (b & 0xF8) );
		return result;
	}

	public abstract void Draw();
	public abstract void Draw(int sOffX, int sOffY);
	public abstract void Draw(int sOffX, int sOffY, boolean bSelect);
	public abstract void Draw(boolean bSelect);
	public abstract void Release();

}
