/*
 * Draws a popup button as a filled rounded rectangle and, when selected, an inset highlight over
 * it.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CPopupButton extends CPopupObj
{

    public CPopupButton()
    {
        super((byte)2);
        DEFAULT_SELECTED_BUTTON_COLOR = 0xffffff;
        POPUP_BUTTON_ROUND_VALUE = 7;
    }

    public CPopupButton(int nX, int nY, int nW, int nH, int uiColor)
    {
        super((byte)2, nX, nY, nW, nH, uiColor);
        DEFAULT_SELECTED_BUTTON_COLOR = 0xffffff;
        POPUP_BUTTON_ROUND_VALUE = 7;
    }

    public void Draw()
    {
        GVGraphics.fillRoundRect(m_sX, m_sY, m_sW, m_sH, POPUP_BUTTON_ROUND_VALUE, m_uiColor);
    }

    public void Draw(int sOffX, int sOffY)
    {
        GVGraphics.fillRoundRect(m_sX + sOffX, m_sY + sOffY, m_sW, m_sH, POPUP_BUTTON_ROUND_VALUE, m_uiColor);
    }

    /**
     * The highlight sits one pixel inside each edge: a 50x16 button at (10,20) gets a 48x14
     * highlight at (11,21), with corner value 1 instead of the button's 7, in the fixed selection
     * color.
     */
    public void DrawSelect()
    {
        GVGraphics.fillRoundRect(m_sX + 1, m_sY + 1, m_sW - 2, m_sH - 2, 1, DEFAULT_SELECTED_BUTTON_COLOR);
    }

    public void DrawSelect(int sOffX, int sOffY)
    {
        GVGraphics.fillRoundRect((m_sX + 1) + sOffX, (m_sY + 1) + sOffY, m_sW - 2, m_sH - 2, 1, DEFAULT_SELECTED_BUTTON_COLOR);
    }

    private int DEFAULT_SELECTED_BUTTON_COLOR;
    private int POPUP_BUTTON_ROUND_VALUE;
}
