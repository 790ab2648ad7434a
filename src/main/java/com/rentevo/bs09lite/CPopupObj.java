/*
 * Base for the elements a popup is built from: a type code plus a rectangle and color that
 * subclasses draw, either at their own position or shifted by an offset.
 */
package com.rentevo.bs09lite;

public abstract class CPopupObj
{

    public CPopupObj(byte eType)
    {
        m_byType = eType;
    }

    public CPopupObj(byte eType, int nX, int nY, int nW, int nH, int uiColor)
    {
        m_byType = eType;
        m_sX = nX;
        m_sY = nY;
        m_sW = nW;
        m_sH = nH;
        m_uiColor = uiColor;
    }

    public abstract void Draw();

    public abstract void Draw(int i, int j);

    /**
     * Type codes passed by each subclass constructor: 0 rounded plane, 1 flat text plane, 2
     * button, 3 text, 4 image.
     */
    public static final byte POT_BACKPLANE = 0;
    public static final byte POT_TEXTPLANE = 1;
    public static final byte POT_BUTTON = 2;
    public static final byte POT_TEXT = 3;
    public static final byte POT_IMAGE = 4;
    public static final byte POT_MAX = 5;
    public byte m_byType;
    public int m_sX;
    public int m_sY;
    public int m_sW;
    public int m_sH;
    public int m_uiColor;
    public static final byte PBT_ACCEPT = 0;
    public static final byte PBT_CANCEL = 1;
    public static final byte PBT_YES = 0;
    public static final byte PBT_NO = 1;
    public static final byte PBT_MAX = 2;
}
