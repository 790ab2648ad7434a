package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import javax.microedition.lcdui.Image;

/**
 * Draws the raise-mode menus: the status bar, the lower ability panel and the item shop header.
 * m_eGameMode picks batter data when it is 4 and pitcher data otherwise.
 */
public class CRaiseMenu extends CBBRunnable{

	CBBScrollKeyMap				m_pRaiseItemDetailKeyMap;
	CBBKeyMap					m_pRaiseItemIconKeyMap;
	CBBKeyMap					m_pRaiseMakerKeyMapC;	
	CBBGRaiseMode				m_pRaiseMode;	
	CBBGCommonMenu				m_pCommonMenu;
	CBBGDrawHelper				m_pDrawHelper;
	CBBGPlayerMgr				m_pPlayerMgr;

	String[]					m_ppBuf;
	
	int		m_nDepth;
	/**
	 * Selects batter data when it is 4 and pitcher data otherwise, in the draw methods that read
	 * it.
	 */
	byte	m_eGameMode;// 4: raise batter, otherwise raise pitcher
	
	/**
	 * Draws six status values into frame 4 of the common UI, in draw object order.
	 */
	void DrawStatus()
	{
		CBBGStatic.SelectBFont(0);
		{
			CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_COMMON_RES(), 3, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY + 0);
			
			CUIMgr.GetInstPtr().SelectUI((byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid);
			CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
			
			int nX;
			int nY;

			pUIObj.SelectFrame(4);
			//	인기
			{
				StringBuffer s = new StringBuffer();
				int nIdx = 0;
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nIdx));
				int n = m_pRaiseMode.GetPopularity();
				s.append(n);
				// Each status value is drawn at the horizontal centre of its rect, one rect per
				// draw object index 0 to 5.
				nX = pRect.m_sX + pRect.m_sW/2;
				nY = pRect.m_sY;
				GVGraphics.drawString(s.toString(), GVGraphics.m_nScrOffX + 0 + nX, nY + GVGraphics.m_nScrOffY, 1);
			}
			
			//	금액
			{
				StringBuffer s = new StringBuffer();
				int nIdx = 1;
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nIdx));
				s.append(m_pCommonMenu.GetGoldStr(m_pRaiseMode.GetGold()));
				nX = pRect.m_sX + pRect.m_sW/2;
				nY = pRect.m_sY;
				GVGraphics.drawString(s.toString(), GVGraphics.m_nScrOffX + 0 + nX, nY + GVGraphics.m_nScrOffY, 1);
			}

			//	적성
			{
				StringBuffer s = new StringBuffer();
				int nIdx = 2;
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nIdx));
				int n = m_pRaiseMode.GetFitness();
				s.append(n);
				nX = pRect.m_sX + pRect.m_sW/2;
				nY = pRect.m_sY;
				GVGraphics.drawString(s.toString(), GVGraphics.m_nScrOffX + 0 + nX, nY + GVGraphics.m_nScrOffY, 1);
			}
			
			//	G 포인트
			{
				StringBuffer s = new StringBuffer();
				int nIdx = 3;
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nIdx));
				s.append(CBBGStatic.GetOption().GetGPoint());
				nX = pRect.m_sX + pRect.m_sW/2;
				nY = pRect.m_sY;
				GVGraphics.drawString(s.toString(), GVGraphics.m_nScrOffX + 0 + nX, nY + GVGraphics.m_nScrOffY, 1);
			}

			//	월급
			{
				StringBuffer s = new StringBuffer();
				int nIdx = 4;
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nIdx));
				// Salary comes from the batter data in mode 4, otherwise from the pitcher data.
				// This reads the mode from m_pRaiseMode, while the other draw methods use
				// m_eGameMode.
				if(m_pRaiseMode.GetGameMode() == 4)
				{
					s.append(m_pCommonMenu.GetGoldStr(m_pPlayerMgr.GetRaiseBatterData().GetSalary()));
				}
				else
				{
					s.append(m_pCommonMenu.GetGoldStr(m_pPlayerMgr.GetRaisePitcherData().GetSalary()));
				}
				nX = pRect.m_sX + pRect.m_sW/2;
				nY = pRect.m_sY;
				GVGraphics.drawString(s.toString(), GVGraphics.m_nScrOffX + 0 + nX, nY + GVGraphics.m_nScrOffY, 1);
			}
			{
				int n = m_pRaiseMode.GetMorale();
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(5));
				GVGraphics.drawString(new StringBuilder().append(n).toString(), GVGraphics.m_nScrOffX + 0 + pRect.m_sX + pRect.m_sW/2, pRect.m_sY + GVGraphics.m_nScrOffY, 1);
			}
		}
	}
	
	/**
	 * Draws the lower panel: the equipped item names and the three ability gauges. Defaults are
	 * shown in states 43 and 44.
	 */
	void DrawUnderInfo()
	{
		int nOff_y = 0;
		// States 52, 53 and 54 shift the whole lower panel down by 8 pixels. Every draw below adds
		// nOff_y.
		if( CBBState.m_nState == 52 )
		{
			nOff_y = 8;
		}
		else if( CBBState.m_nState == 53 )
		{
			nOff_y = 8;
		}
		else if( CBBState.m_nState == 54 )
		{
			nOff_y = 8;
		}
		
		int i;

		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();
		GVSpriteManager.getAllImages(pToolData.pMgr);
		{
			{
				int _x = GVGraphics.m_nScrOffX + 0;
				int _y = GVGraphics.m_nScrOffY + nOff_y;
				CUIMgr.DrawMenuFrame(pToolData, 15, _x, _y);
			}

			CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);
			CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
			
			{
				if( m_eGameMode == 4 )
				{
					CUIMgr.DrawMenuFrame(pToolData, 16, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOff_y);
				}
				else
				{
					CUIMgr.DrawMenuFrame(pToolData, 17, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOff_y);
				}
			}

			// 훈련 아이템
			if( CBBState.m_nState != 43 && 
				CBBState.m_nState != 44 )
			{
				// Item names are skipped in states 43 and 44, which show default abilities
				// instead.
				pUIObj.SelectFrame(19);
				int nSize = pUIObj.GetSelectFrame().size();

				// m_ppBuf needs at least max(3, nSize) entries, because slots 0 to 2 are written
				// below whatever the frame size is.
				for(i=0; i<nSize; ++i)
				{
					m_ppBuf[i] = "";
				}

				
				if( m_eGameMode == 4 )
				{
					int nHead = m_pPlayerMgr.GetRaiseBatterData().GetItemIdx((byte)0);
					int nHand = m_pPlayerMgr.GetRaiseBatterData().GetItemIdx((byte)1);
					int nLeg = m_pPlayerMgr.GetRaiseBatterData().GetItemIdx((byte)2);
					// -1 means the slot has no item and stays an empty string. Each slot reads
					// from its own range of menu strings, offset by the item index.
					if( nHead != -1 )
					{
						m_ppBuf[0] = new String(CBBGStatic.GET_BBS_MENU_STR(nHead + 299));
					}
					if( nHand != -1 )
					{
						m_ppBuf[1] = new String(CBBGStatic.GET_BBS_MENU_STR(nHand + 309));
					}
					if( nLeg != -1 )
					{
						m_ppBuf[2] = new String(CBBGStatic.GET_BBS_MENU_STR(nLeg + 319));
					}
				}
				else
				{
					int nHead = m_pPlayerMgr.GetRaisePitcherData().GetItemIdx((byte)0);
					int nHand = m_pPlayerMgr.GetRaisePitcherData().GetItemIdx((byte)1);
					int nLeg = m_pPlayerMgr.GetRaisePitcherData().GetItemIdx((byte)2);						
					if( nHead != -1 )
					{
						m_ppBuf[0] = new String(CBBGStatic.GET_BBS_MENU_STR(nHead + 329));
					}
					if( nHand != -1 )
					{
						m_ppBuf[1] = new String(CBBGStatic.GET_BBS_MENU_STR(nHand + 339));
					}
					if( nLeg != -1 )
					{
						m_ppBuf[2] = new String(CBBGStatic.GET_BBS_MENU_STR(nLeg + 349));
					}
				}

				for(i=0; i<nSize; ++i)
				{
					CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(i));
					GVGraphics.drawString(m_ppBuf[i].trim(), GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW/2, pRect.m_sY + GVGraphics.m_nScrOffY + nOff_y, 1);
				}
			}


			pUIObj.SelectFrame(18);

			{
				// Full-scale gauge length in pixels.
				final int MAX_GRAPH_LENGTH = 62;

				int head[] = new int[2];
				int hand[] = new int[2];
				int leg[] = new int[2];
				int nHead[] = new int[2];
				int nHand[] = new int[2];
				int nLeg[] = new int[2];

				if( CBBState.m_nState == 43 ||
					CBBState.m_nState == 44 )
				{
					int nPos = m_pRaiseMakerKeyMapC.GetPos();

					if( m_eGameMode == 4 )
					{
						// Both indices get the same default value, so only one bar per ability is
						// drawn. nPos must be a valid row of the default ability table.
						nHead[0] = nHead[1] = BBData.RAISE_BAT_DEFAULT_ABILITY[nPos][0];
						nHand[0] = nHand[1] = BBData.RAISE_BAT_DEFAULT_ABILITY[nPos][1];
						nLeg[0] = nLeg[1] = BBData.RAISE_BAT_DEFAULT_ABILITY[nPos][2];
					}
					else
					{
						nHead[0] = nHead[1] = BBData.RAISE_PIT_DEFAULT_ABILITY[nPos][0];
						nHand[0] = nHand[1] = BBData.RAISE_PIT_DEFAULT_ABILITY[nPos][1];
						nLeg[0] = nLeg[1] = BBData.RAISE_PIT_DEFAULT_ABILITY[nPos][2];
					}
				}
				else
				if( m_eGameMode == 4 )
				{
					nHead[0] = m_pRaiseMode.GET_ABIL_HEAD(m_pPlayerMgr.GetRaiseBatterData());
					nHand[0] = m_pRaiseMode.GET_ABIL_HAND(m_pPlayerMgr.GetRaiseBatterData());
					nLeg[0] = m_pRaiseMode.GET_ABIL_LEG(m_pPlayerMgr.GetRaiseBatterData());

					nHead[1] = m_pRaiseMode.GET_ABIL_HEAD(m_pPlayerMgr.GetRaiseBatterData(), true);
					nHand[1] = m_pRaiseMode.GET_ABIL_HAND(m_pPlayerMgr.GetRaiseBatterData(), true);
					nLeg[1] = m_pRaiseMode.GET_ABIL_LEG(m_pPlayerMgr.GetRaiseBatterData(), true);
				}
				else
				{
					nHead[0] = m_pRaiseMode.GET_ABIL_HEAD(m_pPlayerMgr.GetRaisePitcherData());
					nHand[0] = m_pRaiseMode.GET_ABIL_HAND(m_pPlayerMgr.GetRaisePitcherData());
					nLeg[0] = m_pRaiseMode.GET_ABIL_LEG(m_pPlayerMgr.GetRaisePitcherData());

					nHead[1] = m_pRaiseMode.GET_ABIL_HEAD(m_pPlayerMgr.GetRaisePitcherData(), 100, true);
					nHand[1] = m_pRaiseMode.GET_ABIL_HAND(m_pPlayerMgr.GetRaisePitcherData(), 100, true);
					nLeg[1] = m_pRaiseMode.GET_ABIL_LEG(m_pPlayerMgr.GetRaisePitcherData(), 100, true);
				}

				// Multiplying before dividing keeps the integer scaling precise: an ability of 50
				// against a maximum of 100 gives 50*62/100 = 31 pixels. An ability above the
				// maximum yields a bar longer than 62.
				head[0] = (int)(nHead[0] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);
				hand[0] = (int)(nHand[0] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);
				leg[0] = (int)(nLeg[0] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);

				head[1] = (int)(nHead[1] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);
				hand[1] = (int)(nHand[1] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);
				leg[1] = (int)(nLeg[1] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);

				int nGap = 5;
				// 해드
				CDrawRect pRect = (CDrawRect)pUIObj.GetDrawObj(0);
				// Draws the [1] value first, then the [0] value over the same origin only when the
				// lengths differ. The number is placed 18 pixels past the end of the [1] bar and
				// always shows the [0] value.
				CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect.m_sX, pRect.m_sY + GVGraphics.m_nScrOffY + nOff_y, head[1], pRect.m_sH, 0xff8ABCFF, 0xff1B3711);
				if( head[0] != head[1] )
					CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect.m_sX, pRect.m_sY + GVGraphics.m_nScrOffY + nOff_y, head[0], pRect.m_sH, 0xff8ABCFF, 0xff1B3711);
				GVGraphics.drawNum(pToolData.pMgr, GVGraphics.m_nScrOffX + pRect.m_sX+head[1] + 18, 
                        pRect.m_sY+GVGraphics.m_nScrOffY+nOff_y + 1, nGap, nHead[0], 0, 97);

				// 핸드
				CDrawRect pRect2 = (CDrawRect)(pUIObj.GetDrawObj(1));
				CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect2.m_sX, pRect2.m_sY + GVGraphics.m_nScrOffY+nOff_y, hand[1], pRect2.m_sH, 0xffFF6DFF, 0xff1B3711);
				if( hand[0] != hand[1] )
					CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect2.m_sX, pRect2.m_sY + GVGraphics.m_nScrOffY+nOff_y, hand[0], pRect2.m_sH, 0xffFF6DFF, 0xff1B3711);
				GVGraphics.drawNum(pToolData.pMgr, GVGraphics.m_nScrOffX +  pRect2.m_sX+hand[1] + 18, 
						pRect2.m_sY+GVGraphics.m_nScrOffY+nOff_y + 1, nGap, nHand[0], 0, 97);

				// 레그
				CDrawRect pRect3 = (CDrawRect)(pUIObj.GetDrawObj(2));
				CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect3.m_sX, pRect3.m_sY + GVGraphics.m_nScrOffY + nOff_y, leg[1], pRect3.m_sH, 0xff00DB00, 0xff1B3711);
				if( leg[0] != leg[1] )
					CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect3.m_sX, pRect3.m_sY + GVGraphics.m_nScrOffY + nOff_y, leg[0], pRect3.m_sH, 0xff00DB00, 0xff1B3711);
				GVGraphics.drawNum(pToolData.pMgr, GVGraphics.m_nScrOffX +  pRect3.m_sX+leg[1] + 18, 
						pRect3.m_sY+GVGraphics.m_nScrOffY + nOff_y+ 1, nGap, nLeg[0], 0, 97);
			}
		}
	}	

	/**
	 * Draws nCnt item icons, the symbol for the selected icon, the detail lines and the current
	 * currency. nIcon and nTxt index into the raise sprite images.
	 */
	void DrawItemShopHead(int nCnt, int[] nIcon, int[] nTxt)
	{
		int yPos = 0;

		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();
		
		int i;			
		CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);

		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		// The chosen frame must hold at least nCnt + 1 draw objects: the icons plus the symbol
		// slot.
		if( nCnt == 3 )
			pUIObj.SelectFrame(41);
		else
			pUIObj.SelectFrame(42);
		Image[] ppTeamImg = GVSpriteManager.getAllImages(pToolData.pMgr);

		// 아이콘 이미지 draw
		for(i=0; i<nCnt; ++i)
		{
			CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(i));

			GVGraphics.drawImage(ppTeamImg[nIcon[i]], GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW /2 - ppTeamImg[nIcon[i]].getWidth()/2,
				pRect.m_sY + yPos + pRect.m_sH/2-ppTeamImg[nIcon[i]].getHeight()/2 + GVGraphics.m_nScrOffY);
		}
		{
			// 심볼 draw
			CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nCnt));
			// The symbol follows the icon cursor, so nTxt needs an entry for every cursor
			// position. It uses the draw object just after the nCnt icons.
			GVGraphics.drawImage(ppTeamImg[nTxt[m_pRaiseItemIconKeyMap.GetPos()]], GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW /2 - ppTeamImg[nTxt[m_pRaiseItemIconKeyMap.GetPos()]].getWidth()/2,
				pRect.m_sY + yPos + GVGraphics.m_nScrOffY + 4);
		}

		// 아이템 정보 draw
		pUIObj.SelectFrame(44);
		// Runs once per cursor change, because the flag is cleared first. The focused row is the
		// cursor position minus the view position, so it lies within the three visible lines.
		if( m_nDepth == 1 && m_pRaiseItemDetailKeyMap.IsChangeNow() )
		{
			m_pRaiseItemDetailKeyMap.SetChangeNow(false);
			// clear every line's focus, then focus the line under the cursor
			for(i=0; i<3; ++i)
			{
				CDrawDataBase pObj = pUIObj.GetDrawObj(i);
				pObj.SetState((byte)0);

				if( m_pRaiseItemDetailKeyMap.GetPos() - m_pRaiseItemDetailKeyMap.GetViewPos() == i )
					pObj.SetState((byte)1);
			}
		}
		CUIMgr.DrawMenuFrame(pToolData, 44, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + yPos);

		pUIObj.SelectFrame(43);
		{
			m_ppBuf[0] = "";
			// State 54 shows G points with image 6. Every other state shows gold with image 7.
			if( CBBState.m_nState == 54 )
			{
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(3));	// 코인 아이콘
				GVGraphics.drawImage(ppTeamImg[6], GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW/2-ppTeamImg[6].getWidth()/2, 
							pRect.m_sY + yPos + pRect.m_sH/2-ppTeamImg[6].getHeight()/2 + GVGraphics.m_nScrOffY);
				m_ppBuf[0] = new StringBuilder().append(CBBGStatic.GetOption().GetGPoint()).toString();
			}
			else
			{
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(3));	// 금액 아이콘
				GVGraphics.drawImage(ppTeamImg[7], GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW/2-ppTeamImg[7].getWidth()/2, 
							pRect.m_sY + yPos + pRect.m_sH/2-ppTeamImg[7].getHeight()/2 + GVGraphics.m_nScrOffY);
				m_ppBuf[0] = new StringBuilder().append(m_pCommonMenu.GetGoldStr(m_pRaiseMode.GetGold())).toString();
			}
			CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(0));
			GVGraphics.drawString(m_ppBuf[0], GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW/2, 
					pRect.m_sY + yPos + GVGraphics.m_nScrOffY, 1);
		}
	}

	// draws a sign (multiplication, plus or minus) followed by up to two digits
	void DrawSymbolNumber(int x, int y, boolean bMultiplication, int n)
	{
		BBGtoolData pToolData = CBBGMenuResMgr.GET_COMMON_RES();
		Image[] pAll = GVSpriteManager.getAllImages(pToolData.pMgr);

		int nSymbol = 27;
		// The multiplication sign ignores n's sign; otherwise zero and positive values get the
		// plus image.
		if(!bMultiplication)
		{
			if( n >= 0 )
			{
				nSymbol = 18;
			}
			else
			{
				nSymbol = 19;
			}
		}
		// Every sign is bottom-aligned at y using image 27's height, and the digits start one
		// pixel past image 27's width. Sign images of another size would misalign.
		GVGraphics.drawImage( pAll[nSymbol], x, y-pAll[27].getHeight());
		// Ten digit images indexed by digit value, so |n| must stay below 100.
		int[] nImage = {20, 6, 7, 8, 9, 10,14,15,16,17};
		int nPos_x = x + pAll[27].getWidth()+1;
		int nPos_y = y-pAll[nImage[0]].getHeight();
		if( CBBGMath.bb_cipher(n) >= 2 )
		{
			// The tens digit is drawn first and advances x by its own width.
			GVGraphics.drawImage(pAll[nImage[CBBGMath.bb_abs(n)/10]], nPos_x, nPos_y);
			nPos_x += pAll[nImage[CBBGMath.bb_abs(n)/10]].getWidth();
		}
		GVGraphics.drawImage(pAll[nImage[CBBGMath.bb_abs(n)%10]], nPos_x, nPos_y);
	}

	void DrawStateMyChar(int nX, int nY, boolean bLeft, CDrawRect pFlipRect, int nOff_y)
	{
		if( m_eGameMode == 4 )
		{
			// A left-facing batter is shifted 4 pixels right; pitchers get no shift.
			if( bLeft )
				m_pDrawHelper.DrawBatter(GVGraphics.m_nScrOffX + nX + 4, GVGraphics.m_nScrOffY + nY + nOff_y, 0, true, null, bLeft);
			else
				m_pDrawHelper.DrawBatter(GVGraphics.m_nScrOffX + nX, GVGraphics.m_nScrOffY + nY + nOff_y, 0, true, null, bLeft);
		}
		else
		{
			m_pDrawHelper.DrawPitcher(GVGraphics.m_nScrOffX + nX, GVGraphics.m_nScrOffY + nY + nOff_y, 0, true, null, bLeft, 2);
		}
	}	

	@Override
	public void Resume()
	{
	}

	@Override
	public void Suspend()
	{
	}
}
