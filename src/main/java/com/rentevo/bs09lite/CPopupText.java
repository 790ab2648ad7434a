/*
 * Draws a byte string as wrapped text within the element width.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CPopupText extends CPopupObj
{

	/**
	 * Alignment code passed through to drawMultiString; 0 unless the seven-argument constructor
	 * sets it.
	 */
	public int aline;
    public CPopupText(byte pszText[])
    {
        super((byte)3);
        aline = 0;
        m_pzsText = pszText;
    }

    public CPopupText(byte pszText[], int nX, int nY, int nW, int nH, int uiColor)
    {
        super((byte)3, nX, nY, nW, nH, uiColor);
        aline = 0;
        m_pzsText = pszText;
    }
    
    public CPopupText(byte pszText[], int nX, int nY, int nW, int nH, int uiColor, int _aline)
    {
        super((byte)3, nX, nY, nW, nH, uiColor);
        aline = 0;
        m_pzsText = pszText;
        aline = _aline;
    }

    public void Draw()
    {
    	
    	// For alignment 1 the text is anchored at the box's horizontal middle rather than its left
    	// edge: x 20 with width 100 passes 70.
    	if(aline != 1)
    	{
    		GVGraphics.drawMultiString(m_pzsText, m_sX, m_sY, m_sW, aline);
    	}else
    	{
    		GVGraphics.drawMultiString(m_pzsText, m_sX + m_sW/2 , m_sY, m_sW, aline);
    	}
    }
    
    public void Draw(int aline)
    {
    }
    
    /**
     * The offset form always passes alignment 0 and the left edge, whatever aline holds.
     */
    public void Draw(int sOffX, int sOffY)
    {
        GVGraphics.drawMultiString(m_pzsText, m_sX + sOffX, m_sY + sOffY, m_sW, 0);
    }

    public byte m_pzsText[];
}
