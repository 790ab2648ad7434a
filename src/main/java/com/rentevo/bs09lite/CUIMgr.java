/*
 * Loads one UI layout per UI type from a ".gui" resource, tracks which layout is current, and
 * builds and runs popup dialogs made of colored planes, wrapped text and up to two buttons. The
 * constructor stores itself in a static field that GetInstPtr returns, so a manager must be
 * constructed before the static drawing helpers are used. Layouts are placed into a fixed array by
 * CreateUIObj, picked with SelectUI and drawn through CurrentUI. Popups go into a Vector, where
 * the newest becomes current; KeyProcess sends keys to the current popup and deletes it once a
 * button is chosen.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVInputPacket;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVUtil;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class CUIMgr
{
	/**
	 * The UT_ values index both STR_PATH_UI_DATA and m_paUIObj, and UT_MAX is their count and the
	 * "no layout selected" value.
	 */
	public static final int UT_MAIN_MENU			= 0;
	public static final int UT_GAME					= 1;
	public static final int UT_EFFECT				= 2;
	public static final int UT_PLAYER_EFFECT	    = 3;
	public static final int UT_SEASON_RAISE			= 4;
	public static final int UT_CM					= 5;
	public static final int UT_TEAM_LOGO			= 6;
	public static final int UT_MAX					= 7;
	
	public static final int DEFAULT_POPUP_PLANE_COLOR		= 0xFF2975CE;
	public static final int DEFAULT_POPUP_TEXT_PLANE_COLOR	= 0xFF293C8C;
	public static final int DEFAULT_POPUP_TEXT_COLOR		= 0x00FFFFFF;
	
	public static final int DEFAULT_POPUP_BUTTON_COLOR		= 0xFF203E80;
	public static final int DEFAULT_POPUP_BUTTON_WIDTH		= 40;
	public static final int DEFAULT_POPUP_BUTTON_HEIGHT		= 15;
	
	/**
	 * Resource base names in UT_ order; for example, UT_CM maps to "/common.gui".
	 */
	final static String[] STR_PATH_UI_DATA = 
	{
		"menu_main", "game_ui", "game_effect", "game_effect_player", "season_raise", "common", "team_logo"
	};
		
	// Static...
	////////////////////////////////////////////////////////////////////////////////////////////
	private static byte[] byaDataPacket;
	/**
	 * Holds the most recently constructed manager; it stays null until the constructor runs.
	 */
	private static CUIMgr uiMgr;
	private static GVInputPacket dip;
	
	// Member varaible...
	//////////////////////////////////////////////////////////////////////////////////////////////
	short m_nScrOffY = 0;
	/**
	 * Starts at UT_MAX, which is outside m_paUIObj, so SelectUI must be called before CurrentUI.
	 */
	private int m_eCurrentUI = UT_MAX;
	/**
	 * Index into m_vecPopupUI of the popup that receives drawing and keys; -1 means no popup is
	 * current.
	 */
	int m_nCurrentPopupUI = -1;
	
	private CUIObj[] m_paUIObj;
	Vector m_vecPopupUI;
	
	// Member function...
	//////////////////////////////////////////////////////////////////////////////////////////////
	public CUIMgr ()
	{
		uiMgr = this;
		
		m_paUIObj = new CUIObj[UT_MAX];
		m_vecPopupUI = new Vector();
		byaDataPacket = null;
		dip = null;
	}
	public static CUIMgr GetInstPtr()
	{
		return uiMgr;
	}
	public void DrawMenuImage( Image pImg, int xPos, int yPos)
	{
		GVGraphics.drawImage( pImg, xPos, yPos);
	}
	
	public static void DrawMenuFrame(BBGtoolData pToolData, int nFrame, int xPos, int yPos, boolean bDrawUI)
	{
		// A sprite without frames draws nothing.
		if (pToolData == null || pToolData.szFrm==0) return;
		
		if (bDrawUI)
		{
			// Draw UI		
			GetInstPtr().SelectUI((byte)pToolData.nUIid);	
			CUIObj pUI = GetInstPtr().CurrentUI();
			if (pUI == null) return;
			
			pUI.SelectFrame(nFrame);
			pUI.Draw(xPos, yPos);
		}
		
		// Draw Sprite
		GVSpriteManager.drawFrame( pToolData.pMgr, xPos, yPos, nFrame);
		
	}
	
	public static void DrawMenuFrame(BBGtoolData pToolData, int nFrame, int xPos, int yPos)
	{
		DrawMenuFrame(pToolData, nFrame, xPos, yPos, true);
	}
		
	public static void DrawGraphGage( int nX, int nY, int nW, int nH, int uiFColor, int uiBColor)
	{
		if (nH == 0 || nW == 0) return;
		
		GVGraphics.fillRect( nX, nY, nW, nH, uiFColor);
		
		// The highlight color adds 0x40 to each channel of the fill color and caps it at 0xFF; for
		// example, 0x2975CE becomes r=0x69, g=0xB5, b=0xFF.
		int r = CBBGMath.bb_min(0xFF, ((uiFColor&0x00FF0000)>>16)+0x40);
		int g = CBBGMath.bb_min(0xFF, ((uiFColor&0x0000FF00)>>8)+0x40);
		int b = CBBGMath.bb_min(0xFF, (uiFColor&0x000000FF)+0x40);
		GVGraphics.drawLine( nX, nY+1, nX + nW-2, nY + 1, 0xFF000000 | (r<<16) | (g<<8) | b);
		
		// Masking with 0xFEFEFEFE clears the low bit of every byte, so shifting right halves each
		// channel without spilling into its neighbor, and the sum is the per-channel average of
		// the two colors.
		GVGraphics.drawLine( nX, nY + nH-1, nX + nW-1, nY + nH-1, ((uiFColor & 0xFefefefe)>>1)+((uiBColor &0xFefefefe)>>1));
		// The right edge is drawn in the fill color, and the next lines draw a two-pixel shadow in
		// the back color along the bottom and right sides.
		GVGraphics.drawLine( nX + nW, nY + 1, nX + nW, nY + nH - 2, uiFColor);
		GVGraphics.drawLine( nX, nY + nH, nX + nW, nY + nH, uiBColor);
		GVGraphics.drawLine( nX, nY + nH + 1, nX + nW, nY + nH +1, uiBColor);
		GVGraphics.drawLine( nX + nW +1, nY + 2, nX + nW+1, nY + nH, uiBColor);
		GVGraphics.drawLine( nX + nW, nY + nH-1, nX + nW, nY + nH, uiBColor);
	}
	
	/**
	 * Draws a vertical bar that grows upward from baseline nY to nY-nH, with a fill-colored left
	 * edge, a white highlight in the second column and a back-colored right column.
	 */
	public static void DrawGraphGageV( int nX, int nY, int nW, int nH, int uiFColor, int uiBColor)
	{
		if (nH == 0 || nW == 0) return;
		
		GVGraphics.fillRect(nX+1, nY-nH, nW-2, nH+1, uiFColor);
		GVGraphics.drawLine( nX, nY, nX, nY - nH +1, uiFColor);
		GVGraphics.drawLine(nX+1, nY, nX+1, nY - nH, 0xFFffffff);
		GVGraphics.drawLine(nX+nW-1, nY, nX+nW-1, nY - nH +1, uiBColor);
	}
	
	/**
	 * Loads the resource again on each call and replaces any layout already held for that type.
	 */
	public CUIObj CreateUIObj (int eType)
	{
		if (eType >= UT_MAX)
		{
			return null;
		}
		
		m_paUIObj[eType] = CreateUIObj (("/" + STR_PATH_UI_DATA[eType] + ".gui"));
		return m_paUIObj[eType];
	}
	
	public void SelectUI (int eType)
	{
		// Values of UT_MAX or above are ignored and leave the previous selection in place.
		if (eType < UT_MAX) m_eCurrentUI = eType;
	}
	
	public CUIObj CurrentUI ()
	{
		return m_paUIObj[m_eCurrentUI];
	}
	
	public CUIObj GetUIObj (int eType)
	{ 
		return (eType >= 0 && eType < UT_MAX)?m_paUIObj[eType]:null;
	}
	void DeletePopupAll()
	{
		// Each popup is released before the Vector is cleared.
		for (int i = 0; i < m_vecPopupUI.size(); i++)
		{
			((CPopupUI)m_vecPopupUI.elementAt(i)).release();
		}
		m_nCurrentPopupUI = -1;
		m_vecPopupUI.removeAllElements();
	}
	/**
	 * eType 1 adds one centered button and eType 2 adds two side-by-side buttons; any other value
	 * adds no button. The popup is appended, made current, and its Vector index is returned, or -1
	 * if it is rejected.
	 */
	public int CreatePopupUI( int eType, int nX, int nY, int nW, int nH, byte[] pszText, int nSelectButton, byte[] pszButton1, byte[] pszButton2, boolean bNotice)
	{
		
		CPopupUI pUI = new CPopupUI();

		// Only button index 0 or 1 can be preselected.
		if (nSelectButton > 1) return -1;
		
		// Popup plane
		CPopupObj pObj = pUI.AddObj((byte)0, nX, nY, nW, nH, DEFAULT_POPUP_PLANE_COLOR);
		if (pObj == null) return -1;
		
		if (pszText != null)
		{
			final int nOffsetW = 8;
			int nOffsetH = 8;
			
			CBBGStatic.SelectBFont(0);
			
			// The text is inset 8 pixels on each side, and its height is one line more than the
			// wrapped line count, times the font height.
			final int nTextW = nW-(nOffsetW<<1);
			int nTextH = (GVGraphics.getMultiStringLine(pszText, nTextW)+1) * GVGraphics.getFontHeight();
			
			// When the inner height (nH-16) exceeds the text height, the margin becomes half of
			// the spare space, which centers the text; for example, nH=100 and nTextH=40 give
			// (100-16-40)>>1 = 22.
			if (((nH-(nOffsetH<<1))>nTextH))
			{
				nOffsetH = (nH-(nOffsetH<<1)-nTextH)>>1;
			}
			
			int i = nOffsetW>>1;			
			// Text plane and text
			pUI.AddObj((byte)1, nX + 4, nY+(nOffsetH>>1), nW-nOffsetW, nTextH + nOffsetH, DEFAULT_POPUP_TEXT_PLANE_COLOR);		
			// A height of -1 is passed for the text object.
			pUI.AddObj((byte)3, nX + nOffsetW + 2, nY + nOffsetH, nW-(nOffsetW<<1), -1, DEFAULT_POPUP_TEXT_COLOR, pszText);
		}
			
		
		switch (eType)
		{
		case 1:
			{
				// Without a label, the single button shows "OK".
				byte[] szTemp = (pszButton1== null)?("OK".getBytes()):pszButton1;
				// The button is centered horizontally and its top sits 20 pixels above the popup
				// bottom; for example, nX=0 and nW=120 give nPX=40.
				final int nPX = (nX + ((nW-DEFAULT_POPUP_BUTTON_WIDTH)>>1));
				final int nPY = nY+nH-(DEFAULT_POPUP_BUTTON_HEIGHT+5);
				pObj = pUI.AddObj((byte)2, nPX, nPY, DEFAULT_POPUP_BUTTON_WIDTH, DEFAULT_POPUP_BUTTON_HEIGHT, DEFAULT_POPUP_BUTTON_COLOR);
				pUI.AddObj((byte)3, nPX + 1, nPY + 3, DEFAULT_POPUP_BUTTON_WIDTH, DEFAULT_POPUP_BUTTON_HEIGHT, 0xFF000000, szTemp, 0xFFffffff, 1);
				pUI.SelectButton(0);
			}
			break;
			
		case 2:
			{
				byte[] pszTemp1= pszButton1;
				byte[] pszTemp2 = pszButton2;
				int bottonWidth = DEFAULT_POPUP_BUTTON_WIDTH;
				// The shared button width is the wider of the supplied label widths, and the
				// default 40 is used only when the first label is missing and the second is not
				// wider.
				if(pszTemp1==null){pszTemp1 = "YES".getBytes();}
				else{bottonWidth = GVGraphics.getStringWidth(pszTemp1);}
				if(pszTemp2==null){	pszTemp2 = "NO".getBytes();}
				else{ if(bottonWidth < GVGraphics.getStringWidth(pszTemp2)) {bottonWidth = GVGraphics.getStringWidth(pszTemp2);}}
				// The first button ends at the popup's horizontal center, and the second starts 3
				// pixels after the first button's width.
				final int nPX = ((nW>>1)+nX)-bottonWidth;
				final int nPY = nY+nH-(DEFAULT_POPUP_BUTTON_HEIGHT+5);
				pObj = pUI.AddObj((byte)2, nPX, nPY, bottonWidth +3, DEFAULT_POPUP_BUTTON_HEIGHT, DEFAULT_POPUP_BUTTON_COLOR);
				pUI.AddObj((byte)3, nPX + 3, nPY + 1, bottonWidth, DEFAULT_POPUP_BUTTON_HEIGHT, 0xFF000000, pszTemp1, 0xFFffffff, 1);
				pUI.AddObj((byte)2, nPX+bottonWidth +3, nPY, bottonWidth+3, DEFAULT_POPUP_BUTTON_HEIGHT, DEFAULT_POPUP_BUTTON_COLOR);
				pUI.AddObj((byte)3, nPX+bottonWidth +6, nPY + 1,  bottonWidth, DEFAULT_POPUP_BUTTON_HEIGHT, 0xFF000000, pszTemp2, 0xFFffffff, 1);
				pUI.SelectButton(nSelectButton);
			}
			break;
		}
		
		// pObj is either the last button plane or, with no buttons, the popup plane from AddObj.
		if (pObj!=null)
		{
			m_vecPopupUI.addElement(pUI);
			int nPopupID = m_vecPopupUI.size()-1;
			SelectPopupUI(nPopupID);
			return nPopupID;
		}
		return -1;
	}
	
	public int CreatePopupUI( int eType, int nX, int nY, int nW, int nH, byte[] pszText, int nSelectButton, byte[] pszButton1, byte[] pszButton2)
	{
		return CreatePopupUI (eType, nX, nY, nW, nH, pszText, nSelectButton, pszButton1, pszButton2, false);
	}
	
	public int CreatePopupUI( int eType, int nX, int nY, int nW, int nH, byte[] pszText)
	{
		return CreatePopupUI (eType, nX, nY, nW, nH, pszText, 0, null, null, false);
	}
	
	public int CreatePopupUI( int eType, int nX, int nY, int nW, int nH)
	{
		return CreatePopupUI (eType, nX, nY, nW, nH, null, 0, null, null, false);
	}
	
	/**
	 * Removing an entry shifts every later popup down one index, so IDs returned earlier for those
	 * popups no longer match.
	 */
	void DeletePopupUI (int nUI)
	{
		if (m_vecPopupUI.size()==0) return;
		
		if (m_nCurrentPopupUI == nUI)
		{
			m_nCurrentPopupUI = -1;
		}
		((CPopupUI)m_vecPopupUI.elementAt(nUI)).release();
		m_vecPopupUI.removeElementAt(nUI);
		
		
	}
	
	/**
	 * Only the upper bound is checked; an index at or past the size is ignored.
	 */
	public void SelectPopupUI (int nUI)
	{
		if (m_vecPopupUI.size()>nUI)
		{
			m_nCurrentPopupUI = nUI;
		}
	}
	
	CPopupUI CurrentPopupUI ()
	{
		return (m_nCurrentPopupUI == -1) ?null:(CPopupUI)m_vecPopupUI.elementAt(m_nCurrentPopupUI);
	}
	
	void DrawPopupUI ()
	{
		CPopupUI pUI = CurrentPopupUI ();
		if (pUI!=null) pUI.Draw();
	}
	
	/**
	 * Returns -1 when no popup is current; otherwise it returns the popup's key result, and a
	 * result of 0 or 1 deletes that popup, which leaves none current.
	 */
	int KeyProcess (int key)
	{
		int nButtonID;
		
		if (CurrentPopupUI ()==null)
		{
			nButtonID = -1;
		}
		else
		{
			nButtonID = CurrentPopupUI ().RunKeyFunc(key);
			if (nButtonID == 0 || nButtonID == 1)
			{
				DeletePopupUI(m_nCurrentPopupUI);
			}
		}
		
		return nButtonID;
	}
	
	short GetScreenOffsetY()
	{
		return m_nScrOffY;
	}
	
	void SetScreenOffsetY (short offY)
	{
		m_nScrOffY = offY;
	}
	
	/**
	 * The raw file bytes stay in the static byaDataPacket until the next load, and parsing starts
	 * at offset 0.
	 */
	private CUIObj CreateUIObj (String szPath)
	{
		byaDataPacket = null;
		// The path is built in the StringBuilder returned by GVUtil.getSB().
		byaDataPacket = GVUtil.readFile(GVUtil.getSB().append(szPath).toString());
		CUIObj pUIObj = new CUIObj ();
		pUIObj.Load(byaDataPacket, 0);
		return pUIObj;
	}
}
