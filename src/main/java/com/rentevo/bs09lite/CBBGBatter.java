/*
 * Drives the batter's animation frames and the swing and bunt state. Ready, Swing, Bunt and Stand
 * choose a motion type through SetMotion, which rewinds the frame counters. Run is called each
 * tick; it advances the frame through IncMotin and ends a swing by switching to the stop motion
 * once the last swing frame has been held long enough. GetMotion maps the current type and frame
 * to one motion index using the IDX_ offsets and the MAP_ tables. IsBattable reports the single
 * swing frame on which contact counts.
 */
package com.rentevo.bs09lite;

public class CBBGBatter extends CBBRunnable {
	/**
	 * Offsets into one flat motion index range: ready 0, ready-stop 2, swing 3, batting 4, bunt 8,
	 * gasp and stop both 9.
	 */
	static final byte IDX_BAT_MOTION_READY		= 0;
	static final byte IDX_BAT_MOTION_READY_STOP	= IDX_BAT_MOTION_READY + 2;
	static final byte IDX_BAT_MOTION_SWING		= IDX_BAT_MOTION_READY_STOP + 1;
	static final byte IDX_BAT_MOTION_BATTING	= IDX_BAT_MOTION_SWING + 1;
	static final byte IDX_BAT_MOTION_BUNT		= IDX_BAT_MOTION_BATTING + 4;
	static final byte IDX_BAT_MOTION_GASP		= IDX_BAT_MOTION_BUNT + 1;
	static final byte IDX_BAT_MOTION_STOP		= IDX_BAT_MOTION_GASP + 0;
	
	/**
	 * Motion type codes kept in m_eMotionType; GetMotion and IncMotin switch on them.
	 */
	static final byte BAT_MOTION_STOP = 0;
	static final byte BAT_MOTION_READY_STOP	= 1;
	static final byte BAT_MOTION_READY = 2;
	static final byte BAT_MOTION_SWING = 3;
	static final byte BAT_MOTION_BUNT = 4;
	static final byte BAT_MOTION_GASP = 5;
	static final byte BAT_MOTION_END = 6;
	
	/**
	 * Highest frame number for each animated type: ready frames 0..2, swing frames 0..4, and gasp
	 * 0..5 through SIZE_MAP_BAT_MOTION.
	 */
	static final byte SIZE_MAP_BAT_MOTION_READY 		= 2;
	static final byte SIZE_MAP_BAT_MOTION_SWING 		= 4;
	static final byte SIZE_MAP_BAT_MOTION 		= 5;
	/**
	 * Ticks the final swing frame is held before Run ends the swing.
	 */
	static final byte MAX_BATTER_SWING_ACCUM_FRAME 		= 6;
	
	//배팅모션의 조합
	static final byte[] MAP_BAT_MOTION_READY = 
	{ 0, 1, 2 };
	
	static final byte[] MAP_BAT_MOTION_SWING = 
	{ 0, 1, 2, 3, 4 };
	/**
	 * The first entry, -9 plus the gasp offset 9, yields index 0.
	 */
	static final byte[] MAP_BAT_MOTION_GASP = 
	{ -9, 0, 1, 2, 1, 0 };
	
	/**
	 * A frame with delay d is shown for d + 1 ticks, because the counter is compared before it is
	 * incremented; delay 0 advances on the next tick.
	 */
	static final byte DELAY_BAT_MOTION_READY[] = 
	{ 1, 2, 2 };	
	static final byte DELAY_BAT_MOTION_SWING[] = { 0, 0, 0, 0, 1 };
	static final byte DELAY_BAT_MOTION_GASP[] = { 1, 1, 2, 1, 1, 2 };

	byte m_eMotionType;
	int m_nMotionCount;
	int m_nMotionFrameAccum, m_nSwingCount;
	byte m_eBunt;
	
	boolean m_bReady;
	/**
	 * m_bSwing marks a swing animation in progress, and m_bSwingNow is true only during the first
	 * Run tick of it. m_bSwinged is set by Swing or Bunt and blocks Ready until ResetSwing or
	 * Stand clears it.
	 */
	boolean m_bSwing;
	boolean m_bSwingNow;
	boolean m_bSwinged;
	
	/**
	 * Set to -1 by Stand; IsDeathBlow holds only from level 1 upward.
	 */
	int  m_nDeathBlowSwing;
	
	
	public CBBGBatter()
	{
		Initialize();		
	}
	
	public void Initialize()
	{
		m_eMotionType = BAT_MOTION_GASP;
		m_nMotionCount = m_nMotionFrameAccum = 0;
		
		m_bReady = false;
		m_eBunt = 0;
	}
	
	public void ReleaseObj(){}
	
	public boolean IsReady()		  { return m_bReady; }
	public boolean IsSwing()		  { return m_bSwing; }
	public boolean IsSwingNow()		  { return m_bSwingNow; }
	public boolean HadSwing()		  { return m_bSwinged; }
	public void  ResetSwing(){ m_bSwinged = false; }
	public boolean IsBunt()				{ return (m_eBunt != 0); }
	public byte GetBuntType() { return m_eBunt; }
	public void  SetReady(boolean bReady){ m_bReady = bReady; }
	public void  SetBunt(byte eType) { m_eBunt = eType; }
	public void  SetSwing(boolean bSwing) { m_bSwinged = bSwing; }
	public boolean IsDeathBlow(){ return (m_nDeathBlowSwing >= 1); }
	public int   GetDeathBlow(){ return m_nDeathBlowSwing; }
	public void  SetDeathBlow(int nLv){ m_nDeathBlowSwing = nLv; }
	
	public int GetMotion()
	{
		// Types without a case, such as BAT_MOTION_END, return 9.
		int nRet = 9;
		
		switch(m_eMotionType)
		{
			case BAT_MOTION_STOP: 
				nRet = IDX_BAT_MOTION_STOP;
				break;
			case BAT_MOTION_READY_STOP: 
				nRet = IDX_BAT_MOTION_READY_STOP;
				break;			
			case BAT_MOTION_READY: 
				nRet = MAP_BAT_MOTION_READY[m_nMotionCount] + IDX_BAT_MOTION_READY;
				break;			
			case BAT_MOTION_SWING: 
				// Swing frame 1 gives 1 + 3 = 4, the batting index.
				nRet = MAP_BAT_MOTION_SWING[m_nMotionCount] + IDX_BAT_MOTION_SWING;
				break;
			case BAT_MOTION_BUNT: 
				nRet = IDX_BAT_MOTION_BUNT;
				break;
			case BAT_MOTION_GASP:				
				nRet = MAP_BAT_MOTION_GASP[m_nMotionCount] + IDX_BAT_MOTION_GASP;
				break;
		}
		
		return nRet;
	}
		
	public void SetMotion(byte eType)
	{
		m_eMotionType = eType;
		m_nMotionCount = m_nMotionFrameAccum = 0;
		// Clears readiness, so Ready must set m_bReady after calling this.
		m_bReady = false;
	}
	
	public void IncMotin()
	{
		int nMaxDelay = 0, nMaxFrame = 0;
		boolean bRepeat = false;
		
		switch(m_eMotionType)
		{				
		case BAT_MOTION_READY: 
			nMaxDelay = DELAY_BAT_MOTION_READY[m_nMotionCount];
			nMaxFrame = SIZE_MAP_BAT_MOTION_READY; 
			break;
		case BAT_MOTION_SWING:
			nMaxDelay = DELAY_BAT_MOTION_SWING[m_nMotionCount];
			nMaxFrame = SIZE_MAP_BAT_MOTION_SWING;
			break;
		case BAT_MOTION_GASP:				
			nMaxDelay = DELAY_BAT_MOTION_GASP[m_nMotionCount];
			nMaxFrame = SIZE_MAP_BAT_MOTION;
			bRepeat = true;
			break;
		default:
			// Stop, ready-stop and bunt poses have no animation to advance.
			return;
		}
		
		if(m_nMotionFrameAccum++ >= nMaxDelay)
		{
			// On the last frame gasp loops to frame 0, while ready and swing hold the frame and
			// keep growing the counter that Run checks.
			if(m_nMotionCount >= nMaxFrame)
			{
				if(bRepeat) m_nMotionCount = m_nMotionFrameAccum = 0;
			}
			else
			{
				m_nMotionCount++;
				m_nMotionFrameAccum = 0;
			}			
		}
	}
		
	public boolean IsBattable()
	{
		// True only on swing frame 1, since 1 + 3 equals the batting offset 4.
		return (m_eMotionType == BAT_MOTION_SWING) && (((byte)IDX_BAT_MOTION_BATTING)
				== m_nMotionCount + IDX_BAT_MOTION_SWING);
	}
	
	public void Run()
	{
		IncMotin();
		m_bSwingNow = false;
		
		if( m_bSwing )
		{
			if( m_nSwingCount == 0 ) 
				m_bSwingNow = true; 
			
			m_nSwingCount++;
			// With swing delays 0,0,0,0 the last frame is reached after four ticks. The swing then
			// stops once the hold counter reaches 6.
			if( m_eMotionType == BAT_MOTION_SWING && 
				m_nMotionCount == SIZE_MAP_BAT_MOTION_SWING &&
				m_nMotionFrameAccum >= MAX_BATTER_SWING_ACCUM_FRAME )
			{
				SetMotion(BAT_MOTION_STOP);
				m_bSwing = false;					
			}
		}	
	}
			
	public void Stand()
	{	
		m_bSwinged = m_bSwing = m_bSwingNow = false;
		m_eBunt = 0;
		m_nSwingCount = 0;
		m_nDeathBlowSwing = -1;
		m_bReady = false;
				
		// Returns the batter to the looping gasp idle with every swing, bunt and readiness flag
		// cleared.
		SetMotion(BAT_MOTION_GASP);
	}

	public void Ready()
	{
		// 배트 선수가 스윙하고나서 혹은 치고나서 똑같이 또 들 경우를 방지함
		if(!HadSwing() && !IsSwing() && !IsBunt() && !IsReady() ) 
		{
			SetMotion(BAT_MOTION_READY);
			m_bReady = true;
		}
	}

	public boolean Swing()
	{
		boolean rtn = false;
		
		// Refused while bunting or mid-swing; the zeroed swing count makes the next Run raise
		// m_bSwingNow.
		if (!IsBunt() && m_bSwing == false)
		{
			SetMotion(BAT_MOTION_SWING);
			m_bSwinged = true;
			m_bSwing = true;
			m_nSwingCount = 0;
			
			rtn = true;
		}else{
			rtn = false;
		}
		
		return rtn;
	}

	public void Bunt(byte eType) 
	{
		// A second call cancels the bunt and drops to the ready-stop pose with the swing flags
		// cleared.
		if(IsBunt())
		{
			m_eBunt = 0;
			m_bSwing = m_bSwinged = false;
			SetMotion(BAT_MOTION_READY_STOP);
		} 		
		else if(m_bSwing == false )
		{ 			
			m_bSwing = false;
			// Marks the batter as having swung, so Ready will not raise the bat again.
			m_bSwinged = true;
			SetBunt(eType);
			SetMotion(BAT_MOTION_BUNT);
		}
	}
	
	public void KeyPressed(int _key) {}
	public void onDraw(){}
	public void Resume(){}
	public void Suspend(){}
}
