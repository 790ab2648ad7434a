/*
 * Picks a batter's action from a table of swing, bunt and no-swing rates loaded from
 * /battingPattern.arr. setBallCount stores the count, derives a pattern type from runners and
 * outs, and finds the matching table row. getBattingResult then draws a random number against that
 * row's rates.
 */
package com.rentevo.bs09lite;

public class CBattingPattern extends CBBObject{
	public static final byte BPT_SWING			= 0x00;
	public static final byte BPT_BUNT			= 0x01;
	public static final byte BPT_NO_SWING		= 0x02;
	public static final byte BPT_COUNT			= 0x03;
	
	public static final byte BTK_1				= 0x01;
	public static final byte BTK_2				= 0x02;
	public static final byte BTK_3				= 0x03;
	public static final byte BTK_COUNT			= 0x04;
	
	
	public static final byte BPA_STRIKE			= 0x00;
	public static final byte BPA_BALL			= 0x01;
	public static final byte BPA_OUT			= 0x02;
	public static final byte BPA_SWING_RATE		= 0x03;
	public static final byte BPA_BUNT_RATE		= 0x04;
	public static final byte BPA_NOSWING_RATE	= 0x05;
	public static final byte BPA_TYPE			= 0x06;
	public static final byte BPA_COUNT			= 0x07;
	
	/**
	 * searchPattern examines at most this many table rows.
	 */
	public static final byte MAX_PATTERN_ROW	= 72;
	
	
	CArray	m_pArray;
	byte m_iStrike;
	byte m_iBall;
	byte m_iOut;
	byte m_bRunner;
	byte m_iType;
	
	int m_iRow;
	
	public CBattingPattern(){
		Initialize();
	}
	
	public void Initialize(){
		m_pArray = null;
		m_iStrike = 0;
		m_iBall = 0;
		m_iOut = 0;
		m_bRunner = 0;
		m_iType = 0;
		
		m_iRow = 0;

		//read battingPattern.arr
		m_pArray    = new CArray();
		m_pArray.getResourceData("/battingPattern.arr");
		m_pArray.SettingArray();
	}

	
	public void ReleaseObj(){}
	
	void setBallCount(byte s, byte b, byte o, byte bRunner){
		m_iStrike = s;
		m_iBall = b;
		m_iOut = o;
		m_bRunner = bRunner;
		// Type 2 means runners with two outs, type 1 runners with fewer outs, and type 3 no
		// runner. The type must be set before searchPattern, which matches on it.
		if(m_bRunner != 0){
			if(m_iOut == 2)
					SetPatternType(2);
			else    SetPatternType(1);
		}else       SetPatternType(3);
		// The row is -1 when nothing matches, so the rate getters need a table covering every
		// combination passed in.
		m_iRow = searchPattern();
	}
	
	void SetPatternType(int type){
		m_iType = (byte) type;
	}
	
	byte getSwingRate(){ 
		return (byte) m_pArray.getInt(m_iRow, 3);
	}
	byte getBuntRate(){
		return (byte) m_pArray.getInt(m_iRow, 4);
	}
	byte getNoSwingRate(){
		return (byte) m_pArray.getInt(m_iRow, 5);
	}
	public byte getStrike(){ return m_iStrike; }
	public byte getBall(){return m_iBall;}
	public byte getOut(){return m_iOut;}
	public byte getRunner() { return m_bRunner; }
	
	byte getBattingResult(){
		byte type;
		int  rate;
		
		// Rates are cumulative: with swing 40 and bunt 10, a draw of 30 swings, 45 bunts and 70
		// takes no swing.
		rate = CBBGMath.bb_rand(0, 100);
		
		if(getSwingRate() > rate){
			type = BPT_SWING;
		}else{
			if((getSwingRate() + getBuntRate()) > rate){
				type = BPT_BUNT;
			}else{
				type = BPT_NO_SWING;
			}
		}
		
		return type;
	}
	
	int searchPattern(){
		int i = 0;
		
		do{
			// Column 6 is BPA_TYPE; the first row matching type, strike, ball and out wins.
			if(m_iType == m_pArray.getInt(i, 6)){
				byte iStrike;
				byte iBall;
				byte iOut;
				
				iStrike	= (byte) m_pArray.getInt(i, BPA_STRIKE);
				iBall	= (byte) m_pArray.getInt(i, BPA_BALL);
				iOut	= (byte) m_pArray.getInt(i, BPA_OUT);
				if(getStrike() == iStrike
						&& getBall() == iBall
						&& getOut() == iOut){
					return i;
				}
			}
		}while(++i < MAX_PATTERN_ROW);
		
		return -1;
	}
}
