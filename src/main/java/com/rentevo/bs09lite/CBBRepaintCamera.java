/*
 * Camera that recenters on a target only when it leaves a dead zone, then scrolls to the new
 * position and flags a repaint. SetCameraCenter picks the destination via SetDestCameraPos and
 * turns on full scroll, Run then moves the current position toward the destination, and full
 * scroll clears once both axes have arrived. No new target is taken while a scroll is still in
 * progress.
 */
package com.rentevo.bs09lite;

public class CBBRepaintCamera extends CBBElasticCamera {
	boolean m_bRePaint;
	boolean m_bFullScroll;
	
	public CBBRepaintCamera() {
		SetMode((byte) 1);
		m_bRePaint = false;
		m_bFullScroll = false;
	}

	/**
	 * Jumps straight to the centered position instead of scrolling, but still sets full scroll so
	 * the next Run marks a repaint.
	 */
	public void InitCameraCenter(int xCenter, int yCenter) {
		m_nDestCameraX = xCenter-(m_nScrWidth>>1);
		m_nDestCameraY = yCenter-(m_nScrHeight>>1);			
		ReviseDestPoint();
		SetFullScroll(true);
		m_nCurCameraX = m_nDestCameraX;
		m_nCurCameraY = m_nDestCameraY;
	}
	
	public void InitCameraCenter(int[] posCenter) {
		InitCameraCenter(posCenter[0], posCenter[1]);
	}

	/**
	 * The target is measured in screen space against a band set in by one eighth of the screen on
	 * each side. With width 240 the band is 30..209, so a target at screen x 20 recenters X.
	 */
	void SetDestCameraPos(int xCenter, int yCenter) {
		int visualX = xCenter - m_nCurCameraX;
		int visualY = yCenter - m_nCurCameraY;

		int EXTENT_W_L = m_nScrWidth/8;
		int EXTENT_H_L = m_nScrHeight/8;
		int EXTENT_Y = EXTENT_H_L;
		int EXTENT_H = m_nScrHeight - 1 - EXTENT_H_L;
		int EXTENT_X = EXTENT_W_L;
		int EXTENT_W = m_nScrWidth - 1 - EXTENT_W_L;
		
		if ((visualX < EXTENT_X) || (visualX > EXTENT_W)) {
			m_nDestCameraX = xCenter-(m_nScrWidth>>1);
		}
		if ((visualY < EXTENT_Y) || (visualY > EXTENT_H)) {
			m_nDestCameraY = yCenter-(m_nScrHeight>>1);
		}
		ReviseDestPoint();
	   
	    if (m_nDestCameraX != m_nCurCameraX) {
			SetFullScroll(true);
	    }
		if (m_nDestCameraY != m_nCurCameraY) {
			SetFullScroll(true);
	    }
	}
	
	public boolean IsRePaint() {
		return m_bRePaint;
	}
	
	public void SetReaint(boolean bReScreen) { 
		m_bRePaint = bReScreen;
	}

	public boolean IsFullScroll() {
		return m_bFullScroll;
	}

	public void SetFullScroll(boolean bScroll) { 
		m_bFullScroll = bScroll;
	}

	//override
	public void Run() {
		if (IsFullScroll()) {
		    int div;
		    boolean bXMove;
		    boolean bYMove;
		  
			SetReaint(true);
			// With div 100, SmoothMove reaches the destination in one call, so both axes land in a
			// single Run.
			div = 100;
			// SmoothMove only works on m_nCurCameraX, so the Y axis is moved by loading Y into
			// that field, moving it, copying it back and restoring the saved X.
			bXMove = SmoothMove(m_nCurCameraX, m_nDestCameraX, div);
			int savedX = m_nCurCameraX;
			m_nCurCameraX = m_nCurCameraY;
			bYMove = SmoothMove(m_nCurCameraY, m_nDestCameraY, div);
			m_nCurCameraY = m_nCurCameraX;
			m_nCurCameraX = savedX;
			if (bXMove && bYMove)
				SetFullScroll(false);
		}
	}

	/**
	 * Moves m_nCurCameraX by div percent of the remaining distance plus one step toward dest, and
	 * snaps to dest when within one step. From 0 toward 50 with div 50 it reaches 26 and returns
	 * false.
	 */
	boolean SmoothMove(int src, int dest, int div) {
	  if (m_nCurCameraX != dest){
	    m_nCurCameraX += (dest-m_nCurCameraX)*div/100 + (dest>m_nCurCameraX?1:-1);
	    if (dest == m_nCurCameraX+1 || dest == m_nCurCameraX-1 || div == 100) {
	      m_nCurCameraX = dest;
	      return true;
	    }
	    else {
	    	return false;
	    }
	  }else{
	    return true;  
	  }
	}
	
	public boolean SetCameraCenter(int xCenter, int yCenter) {
	    // A scroll already in progress ignores the new target and reports true.
	    if (IsFullScroll())
			return true;
	    SetDestCameraPos(xCenter, yCenter);
		return IsFullScroll();
	}
}
