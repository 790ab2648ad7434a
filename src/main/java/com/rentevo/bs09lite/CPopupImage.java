/*
 * Wraps a sprite and frame number as a popup element, drawn with its top-left at the stored
 * position plus any offset; the width, height and color given to the base class play no part in
 * drawing.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpriteManager;

public class CPopupImage extends CPopupObj
{

    public CPopupImage(GVSprite hImg, int nFrame)
    {
        super((byte)4);
        m_hImage = hImg;
        m_nFrame = nFrame;
    }

    public CPopupImage(GVSprite hImg, int nFrame, int nX, int nY, int nW, int nH, int uiColor)
    {
        super((byte)4, nX, nY, nW, nH, uiColor);
        m_hImage = hImg;
        m_nFrame = nFrame;
    }

    public void Draw()
    {
        GVSpriteManager.drawFrame(m_hImage, m_sX, m_sY, m_nFrame);
    }

    public void Draw(int sOffX, int sOffY)
    {
        GVSpriteManager.drawFrame(m_hImage, m_sX + sOffX, m_sY + sOffY, m_nFrame);
    }

    GVSprite m_hImage;
    int m_nFrame;
}
