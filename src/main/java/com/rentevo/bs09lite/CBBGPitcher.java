/*
 * Tracks a pitcher's throw state frame by frame: Pitching raises the start flag, each Run clears
 * the one-frame flags and advances the animation count, and Stand resets all of it. A miss-pitch
 * countdown and a death-pitch type are held alongside.
 */
package com.rentevo.bs09lite;

public class CBBGPitcher extends CBBRunnable {
	
	/**
	 * Release frame: IsThrowBall is true from frame 6 on, IsThrowBallNow only at frame 6.
	 */
	static final int FRM_PITCH_MOTION = 6;
	
	boolean m_bPitchStart;
	boolean m_bPitchStartNow;
	boolean m_bThrowBall;
	boolean m_bThrowBallNow;
	
	byte 		m_ePitcherType;	
	
	int		m_nDeathPitch;											//데스피치 타입 !=0 데스피치중=0 다시 코스타입!=0
	int		m_nAniCount;
	
	
	byte	m_nMissPitch;

	public CBBGPitcher ()	{			
		Initialize ();
	}
	public void Initialize ()	{
		Stand ();
		
		m_ePitcherType = (byte)CBBGPitch.PS_L_OVER;		
	}
	
	public void ReleaseObj ()	{	
	}
	
	public  boolean IsThrowBall(int nFrm){
		 return ( nFrm >= FRM_PITCH_MOTION ) ? true : false;
	}
	public  boolean IsThrowBallNow(int nFrm) {
		return (nFrm == FRM_PITCH_MOTION )  ? true : false;
	}
	public  boolean IsMissPitch(){
		return m_nMissPitch>0;
	}
	public  int GetMissPitchFrame(){
		return m_nMissPitch;
	}
	/**
	 * Decrements before returning, so from 3 the calls give 2, 1, 0, and IsMissPitch turns false
	 * after the third.
	 */
	public  int DecMissPitch(){
		return --m_nMissPitch;
	}
	public  void SetMissPitch(byte nMissFrame) {
		m_nMissPitch = nMissFrame;
	}
	
	public  boolean IsPitchStartNow(){
		return m_bPitchStartNow;
	}
	
	public  boolean IsPitchStart (){
		return m_bPitchStart;
	}

	public  byte GetPitcherType() {
		
		return m_ePitcherType;
	}
	
	public boolean	IsDeathPitch()							{	return (m_nDeathPitch!=0);	}
	public void		SetDeathPitch(int nType)				{	m_nDeathPitch = nType;		}
	public int		GetDeathPitch()							{	return m_nDeathPitch;		}
	
	/**
	 * Leaves m_nAniCount as it is, so Stand must run before the next Pitching for the start-now
	 * flag to rise again.
	 */
	public void EndPitch(){
		m_bPitchStart = false;
		m_bPitchStartNow = false;					
	}
	public void Run () {
		// Cleared on every call, so each now flag stays true for one Run only; the first Run after
		// Pitching sees count 0 and raises it.
		m_bPitchStartNow = m_bThrowBallNow = false;	
		if(m_bPitchStart) {				
			if(m_nAniCount ==0) m_bPitchStartNow = true;
			++m_nAniCount;						
		}		
	}
	
	public void Stand () {
		
		m_bPitchStart = m_bPitchStartNow = false;
		m_bThrowBall = m_bThrowBallNow = false;
		m_nAniCount = 0;
		
	}
	
	public void Pitching() {
		m_bPitchStart = true;
		
	}

	public void KeyPressed (int _key) {

	}
	public void onDraw () {
				
	}
	public void Suspend () {
		
	}
	public void Resume () {
		
	}
	
	
}
