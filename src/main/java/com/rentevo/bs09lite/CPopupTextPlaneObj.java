/*
 * Draws a plain filled rectangle in the element color, with no rounded corners or outline, at its
 * own position or shifted by the given offset.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CPopupTextPlaneObj extends CPopupObj
{

    public CPopupTextPlaneObj()
    {
        super((byte)1);
    }

    public CPopupTextPlaneObj(int nX, int nY, int nW, int nH, int uiColor)
    {
        super((byte)1, nX, nY, nW, nH, uiColor);
    }

    public void Draw()
    {
        GVGraphics.fillRect(m_sX, m_sY, m_sW, m_sH, m_uiColor);
    }

    public void Draw(int sOffX, int sOffY)
    {
        GVGraphics.fillRect(m_sX + sOffX, m_sY + sOffY, m_sW, m_sH, m_uiColor);
    }
}
