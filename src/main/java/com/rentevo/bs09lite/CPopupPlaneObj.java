/*
 * Draws a popup backing panel as a rounded rectangle filled with the element color and then
 * outlined with a fixed color, so the outline stays on top of the fill; the offset form shifts
 * both.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CPopupPlaneObj extends CPopupObj
{

    public CPopupPlaneObj()
    {
        super((byte)0);
    }

    public CPopupPlaneObj(int nX, int nY, int nW, int nH, int uiColor)
    {
        super((byte)0, nX, nY, nW, nH, uiColor);
    }

    public void Draw()
    {
        GVGraphics.fillRoundRect(m_sX, m_sY, m_sW, m_sH, 2, m_uiColor);
        GVGraphics.drawRoundRect(m_sX, m_sY, m_sW, m_sH, 2, 0xff000000);
    }

    public void Draw(int sOffX, int sOffY)
    {
        GVGraphics.fillRoundRect(m_sX + sOffX, m_sY + sOffY, m_sW, m_sH, 2, m_uiColor);
        GVGraphics.drawRoundRect(m_sX + sOffX, m_sY + sOffY, m_sW, m_sH, 2, 0xff000000);
    }
}
