/*
 * Builds a popup from an ordered list of elements and runs its opening animation, button selection
 * and drawing. Element 0 supplies the rectangle and color for a six-frame opening animation, and
 * each Draw call during it advances one frame instead of drawing the elements. Buttons are
 * selected by their order among button elements, and once open the element right after the
 * selected button is redrawn in font 1 over the highlight, so each button's label belongs right
 * after it.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSprite;

import java.util.Vector;

public class CPopupUI
{

	/**
	 * Vector index of the button last found by GetSelectButton; Draw redraws the element after it.
	 */
	int m_wSelectedButtonObjID;
	final int DEFAULT_POPUP_CREATE_ANI_COUNT = 6;
	int m_wID;
	int m_wCreateFrame;
	/**
	 * Counts only buttons created through the typed AddObj; buttons added as ready objects are not
	 * counted, so selection wraps without reaching them.
	 */
	int m_wMaxButton;
	/**
	 * Ordinal of the selected button among button elements, or -1 for none, in which case
	 * RunKeyFunc ignores every key but 4.
	 */
	int m_wSelectButton;
	public int m_funcKey;
	Vector m_vecPopupObj;

	public CPopupUI()
	{
		m_wID = -1;
		m_wCreateFrame = 0;
		m_wSelectButton = -1;
		m_funcKey = 0;
		m_vecPopupObj = new Vector();
	}

	/**
	 * Drops all elements and the list itself; the popup cannot take or draw elements afterwards.
	 */
	public void release()
	{
		if (m_vecPopupObj != null) {
			m_vecPopupObj.removeAllElements();
			m_vecPopupObj = null;
		}
	}

	void SetID(int wID)
	{
		m_wID = wID;
	}

	int GetID()
	{
		return m_wID;
	}

    CPopupObj AddObj(byte eType, int nX, int nY, int nW, int nH, int uiColor, Object pInputData, int nInputParam, int _aline)
    {
        CPopupObj pObj = null;
        switch(eType)
        {
        case 0:
            pObj = new CPopupPlaneObj(nX, nY, nW, nH, uiColor);
            break;

        case 1:
            pObj = new CPopupTextPlaneObj(nX, nY, nW, nH, uiColor);
            break;

        case 2:
            pObj = new CPopupButton(nX, nY, nW, nH, uiColor);
            m_wMaxButton++;
            break;

        case 3:
            pObj = new CPopupText((byte[])pInputData, nX, nY, nW, nH, uiColor, _aline);
            break;

        case 4:
            pObj = new CPopupImage((GVSprite)pInputData, nInputParam, nX, nY, nW, nH, uiColor);
            break;
        }
        // An unknown type code yields null and adds nothing.
        if(pObj != null)
            m_vecPopupObj.addElement(pObj);
        else
            pObj = null;
        return pObj;
    }

    CPopupObj AddObj(byte eType, int nX, int nY, int nW, int nH, int uiColor)
    {
        return AddObj(eType, nX, nY, nW, nH, uiColor, null, -1, 0);
    }

    CPopupObj AddObj(byte eType, int nX, int nY, int nW, int nH, int uiColor, Object pInputData)
    {
        return AddObj(eType, nX, nY, nW, nH, uiColor, pInputData, -1, 0);
    }

    CPopupObj AddObj(CPopupObj pObj)
    {
        CPopupObj po;
        if(pObj != null)
        {
            m_vecPopupObj.addElement(pObj);
            po = pObj;
        } else
        {
            po = null;
        }
        return po;
    }

    CPopupObj GetObj(int nID)
    {
        return (CPopupObj)m_vecPopupObj.elementAt(nID);
    }

    void SelectButton(int wSerial)
    {
        m_wSelectButton = wSerial;
    }

    /**
     * Counts button elements in list order until the count equals the selection. Example: plane,
     * button, text, button, text with selection 1 stops at index 3, which is stored for Draw; a
     * selection past the last button returns null.
     */
    CPopupButton GetSelectButton()
    {
        if(m_wSelectButton != -1)
        {
            int nBCnt = 0;
            for(int c = 0; c < m_vecPopupObj.size(); c++)
            {
                if(((CPopupObj)m_vecPopupObj.elementAt(c)).m_byType != 2)
                    continue;
                if(nBCnt == m_wSelectButton)
                {
                    m_wSelectedButtonObjID = c;
                    return (CPopupButton)m_vecPopupObj.elementAt(c);
                }
                nBCnt++;
            }

            return null;
        } else
        {
            return null;
        }
    }

    boolean IsCreated()
    {
        return m_wCreateFrame >= 6;
    }

    void EntryKeyFunc(int func)
    {
        m_funcKey = func;
    }

    /**
     * Returns 1 for key 4 even with no selection, the selected ordinal for keys 12 and 23, and -1
     * otherwise, including after a move. Keys 19 and 21 step back and 20 and 22 step forward,
     * wrapping: with two buttons, stepping back from 0 gives 1.
     */
    int RunKeyFunc(int key)
    {
        if(key == 4)
            return 1;
        if(m_wSelectButton == -1)
            return -1;
        switch(key)
        {
        case 19:
        case 21:
            m_wSelectButton--;
            if(m_wSelectButton < 0)
                m_wSelectButton = m_wMaxButton - 1;
            break;

        case 20:
        case 22:
            m_wSelectButton++;
            if(m_wSelectButton >= m_wMaxButton)
                m_wSelectButton = 0;
            break;

        case 12:
        case 23:
            return m_wSelectButton;
        }
        return -1;
    }

    void Draw()
    {
        if(DrawCreateAni())
            return;
        // Every element is drawn in font 0 first; the selected button's label is then drawn again
        // in font 1 on top of the highlight.
        CBBGStatic.SelectBFont(0);
        for(int i = 0; i < m_vecPopupObj.size(); i++)
            ((CPopupObj)m_vecPopupObj.elementAt(i)).Draw();

        if(IsCreated())
        {
            CPopupButton pButton = GetSelectButton();
            if(pButton != null)
            {
                pButton.DrawSelect();
                CBBGStatic.SelectBFont(1);
                GetObj(m_wSelectedButtonObjID + 1).Draw();
            }
        }
    }

    /**
     * The offset form plays the animation and draws the elements but no selection highlight.
     */
    void Draw(int sX, int sY)
    {
        if(DrawCreateAni(sX, sY))
            return;
        for(int i = 0; i < m_vecPopupObj.size(); i++)
            ((CPopupObj)m_vecPopupObj.elementAt(i)).Draw(sX, sY);
    }

    boolean DrawCreateAni()
    {
        return DrawCreateAni(0, 0);
    }

    /**
     * Needs at least one element, as elementAt(0) on an empty list throws rather than returning
     * null. Each call draws the current frame and advances it, so frames 0 to 5 each appear once
     * and the seventh call returns false.
     */
    private boolean DrawCreateAni(int sX, int sY)
    {
        if(IsCreated())
            return false;
        CPopupObj pPlane = (CPopupObj)m_vecPopupObj.elementAt(0);
        if(pPlane == null)
        {
            return false;
        } else
        {
            DrawCreatePopup(pPlane.m_sX + sX, pPlane.m_sY + sY, pPlane.m_sW, pPlane.m_sH, pPlane.m_uiColor, m_wCreateFrame);
            m_wCreateFrame++;
            return true;
        }
    }

    /**
     * Shapes grow from the panel's center: frames 0 and 1 draw short horizontal lines, frame 2 a
     * band a quarter of the height tall, frames 3 to 5 the panel inset per side. For a 160x80
     * panel at (0,0), frame 2 fills (10,30) 140x20 and frames 3 to 5 fill (10,10) 140x60.
     */
    void DrawCreatePopup(int nX, int nY, int nW, int nH, int uiColor, int nCreateCnt)
    {
        switch(nCreateCnt)
        {
        default:
            break;

        case 3:
        case 4:
        case 5:
            GVGraphics.fillRect(nX + (nW >> 4), nY + (nH >> 3), nW - (nW >> 3), nH - (nH >> 2), uiColor);
            break;

        case 2:
            GVGraphics.fillRect(nX + (nW >> 4), (nY + (nH >> 1)) - (nH >> 3), nW - (nW >> 3), nH >> 2, uiColor);
            break;

        case 0:
            GVGraphics.drawLine((nX + (nW >> 2)), (nY + (nH >> 1)), (nX + nW) - (nW >> 2), (nY + (nH >> 1)), uiColor);
            GVGraphics.drawLine((nX + (nW >> 2) + (nW >> 3)), (nY + (nH >> 1)) - 1, (nX + nW) - (nW >> 2) - (nW >> 3), (nY + (nH >> 1)) - 1, uiColor);
            GVGraphics.drawLine((nX + (nW >> 2) + (nW >> 3)), (nY + (nH >> 1)) + 1, (nX + nW) - (nW >> 2) - (nW >> 3), (nY + (nH >> 1)) + 1, uiColor);
            break;

        case 1:
            GVGraphics.drawLine((nX + (nW >> 4)), (nY + (nH >> 1)), (nX + nW) - (nW >> 4), (nY + (nH >> 1)), uiColor);
            GVGraphics.drawLine((nX + (nW >> 3)), (nY + (nH >> 1)) - 1, (nX + nW) - (nW >> 3), (nY + (nH >> 1)) - 1, uiColor);
            GVGraphics.drawLine((nX + (nW >> 3)), (nY + (nH >> 1)) + 1, (nX + nW) - (nW >> 3), (nY + (nH >> 1)) + 1, uiColor);
            GVGraphics.drawLine((nX + (nW >> 1)) - (nW >> 2), (nY + (nH >> 1)) - 2, (nX + (nW >> 1)) + (nW >> 2), (nY + (nH >> 1)) - 2, uiColor);
            GVGraphics.drawLine((nX + (nW >> 1)) - (nW >> 2), (nY + (nH >> 1)) + 2, (nX + (nW >> 1)) + (nW >> 2), (nY + (nH >> 1)) + 2, uiColor);
            break;
        }
    }
}
