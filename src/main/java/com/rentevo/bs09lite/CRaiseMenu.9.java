package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import javax.microedition.lcdui.Image;

/*
 * Drawing handlers for the raise mode's equipment, sub item, charge item and event screens,
 * plus the helpers that build the item description text.
 */
public class CRaiseMenu extends CBBRunnable{
	// mgr
	CBBGCommonMenu m_pCommonMenu;
	CBBKeyMap m_pRaiseEventKeyMap;
	CBBGRaiseMode m_pRaiseMode;
    
	byte m_eGameMode;
	int 					m_nDepth;

	// info mgr
	BBGtoolData [][] 	m_aresItemIconEquip;
	BBGtoolData [] 		m_aresItemIconSub;
	BBGtoolData [] 		m_aresItemIconCharge;
	
	CBBGPlayerMgr m_pPlayerMgr;
	
	CBBKeyMap    m_pRaiseItemIconKeyMap;		// 왼쪽 상.중.하 아이콘
	CBBScrollKeyMap m_pRaiseItemDetailKeyMap;	// 오른쪽 에퀴프. 사용아이템 노드 선택
	
	
	// RAISE ITEM EQUIP
	void DRAW_HANDLER_MSTATE_RAISE_ITEM_EQUIP()
	{
		int nOffset_y = 0;
		CBBGStatic.SelectBFont(0);
		
		BBGtoolData pRes = CBBGMenuResMgr.GET_RAISE_RES();
		DrawCommonMenuBack();
		
		DrawUnderInfo();
		
		CUIMgr.DrawMenuFrame(pRes, 39, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOffset_y);
		
		/***********************************************/

		int [] nIcon 		= new int [3];
		int [] nTxt 		= new int [3];
		int [] nSelIcon 		= new int [3];
		
		// game mode 4: batter
		if(m_eGameMode==4)
		{
			nIcon		[0]	= 66;
			nSelIcon[0]	= 67;

			nIcon		[1]	= 64;
			nSelIcon[1]	= 65;
			
			nIcon		[2]	= 68;
			nSelIcon[2]	= 69;

			nTxt		[0]	= 37;
			nTxt		[1]	= 38;
			nTxt		[2]	= 39;
		}
		else
		{
			nIcon		[0]	= 73;
			nSelIcon[0]	= 74;
			
			nIcon		[1]	= 62;
			nSelIcon[1]	= 63;
			
			nIcon		[2]	= 68;
			nSelIcon[2]	= 69;

			nTxt		[0]	= 40;
			nTxt		[1]	= 41;
			nTxt		[2]	= 39;
		}
		
		// The selected category swaps in its highlighted icon id, so the icon ids must stay in
		// normal/selected pairs by index.
		nIcon	[m_pRaiseItemIconKeyMap.GetPos()]	= nSelIcon	[m_pRaiseItemIconKeyMap.GetPos()];
		DrawItemShopHead(3, nIcon, nTxt);
		/***********************************************/
		
		CDrawRect 	[] pItemRect 	= new CDrawRect 	[3];
		Image	[][] ppTeamImg 			= new Image [2][];
		
		CUIMgr.GetInstPtr().SelectUI((byte)pRes.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		// The flip rect comes from frame 20, object 1. The character position comes from frame 21:
		// object 0 for the batter, object 1 otherwise.
		pUI.SelectFrame(20);
		CDrawRect pFlip = ((CDrawRect)pUI.GetDrawObj(1));
		pUI.SelectFrame(21);
		CDrawRect pRect  ;
		boolean bLeftPlayer ;
		if(m_eGameMode == 4){
			 bLeftPlayer = m_pPlayerMgr.GetRaiseBatterData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(0));
		}
		else {
			bLeftPlayer = m_pPlayerMgr.GetRaisePitcherData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(1));
		}
		

		DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeftPlayer, pFlip , nOffset_y) ;
		
		pUI.SelectFrame(44);
		
		int i;
		
		for( i = 0; i < 3; i++)
		{
			pItemRect[i]	= ((CDrawRect)(pUI.GetDrawObj(i)));
		}
		
		// item icons of the selected category, split over two sprite sets
		ppTeamImg[0] = GVSpriteManager.getAllImages(m_aresItemIconEquip[m_pRaiseItemIconKeyMap.GetPos()][0].pMgr);
		ppTeamImg[1] = GVSpriteManager.getAllImages(m_aresItemIconEquip[m_pRaiseItemIconKeyMap.GetPos()][1].pMgr);
				
		int nCntTmp = 0;
		int nOff_x, nOff_y;
			

		// Only three items are drawn: those at GetViewX() to GetViewX()+2 go into slots 0 to 2.
		// The sprite sets must hold at least GetViewX()+3 items in total, or the image lookup runs
		// past the array.
		for(i = (int)m_pRaiseItemDetailKeyMap.GetViewX(); i < (int)(m_pRaiseItemDetailKeyMap.GetViewX() + 3); i++, nCntTmp ++)
		{
			// Items in a category alternate between its two sprite sets: even indices come from
			// set 0 and odd ones from set 1, at position i/2. For example, item 5 is image 2 of
			// set 1.
			nOff_x = pItemRect[nCntTmp].m_sW - ppTeamImg[i%2][i>>1].getWidth();
			nOff_y = pItemRect[nCntTmp].m_sH - ppTeamImg[i%2][i>>1].getHeight();

			// The image is centred in its slot, with the odd pixel going right or down. For
			// example, a 40 wide slot and a 33 wide image give 7, so the offset is 3+1=4. An image
			// wider by 7 gives -4 + -1 = -5.
			GVGraphics.drawImage(ppTeamImg[i%2][i>>1], GVGraphics.m_nScrOffX + pItemRect[nCntTmp].m_sX + (nOff_x >> 1) + (nOff_x % 2),
					pItemRect[nCntTmp].m_sY + nOffset_y+ (nOff_y >> 1) + (nOff_y % 2) + GVGraphics.m_nScrOffY);
		}
		
		/**********************************************/
		if( m_nDepth == 1 ){
			int [] nName 	= new int[3];
			
			if(m_eGameMode==4)
			{
				nName[0] = 299;
				nName[1] = 309;
				nName[2] = 319;
			}
			else
			{
				nName[0] = 329;
				nName[1] = 339;
				nName[2] = 349;
			}
			
			pUI.SelectFrame(43);
			// The name index is the category base plus the item position. The bases are 10 apart
			// here, so a category can hold at most 10 names before it runs into the next one.
			String pszItemName = new String(CBBGStatic.GET_BBS_MENU_STR(nName[m_pRaiseItemIconKeyMap.GetPos()] + m_pRaiseItemDetailKeyMap.GetPos()));			
			pRect = (CDrawRect)(pUI.GetDrawObj(1));
			GVGraphics.drawString(pszItemName, GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2,
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY + 3, 
					3);

			CBBGStatic.SelectBFont(0);
			String szScript = null;
			// The passed string is only overwritten; the text comes back as the return value.
			szScript = GetEquipItemScript(szScript, pszItemName, m_pRaiseItemIconKeyMap.GetPos(), m_pRaiseItemDetailKeyMap.GetPos());
			
			pRect = (CDrawRect)(pUI.GetDrawObj(2));
			m_pCommonMenu.DrawStreamString(szScript, GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2,
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY, pRect.m_sW, 0);
		}
	}
	String GetEquipItemScript(String pszScript, String pszItemName, int nIndex, int nDetail)
	{
		int nType = nIndex;		// 종류
		int nBuyPrice_Plus = 0;
		int nBuyPrice = 0;		
		int nEffect = 0;
		int nCondition = 0;
		int nScript = 0;
		
		boolean bBatEquip = m_eGameMode == 4 ? true : false;

		// 글로브 or 모자
		if(bBatEquip)
			nType += 106;
		else
			nType += 109;
		
		// The batter reads row 2 for both prices. The pitcher reads row 0 for the price and row 1
		// for the plus price.
		nBuyPrice = BBData.RAISE_ITEM_PRICE_EQUIP[bBatEquip == true ? 2 : 0][nIndex][nDetail];
		
		nBuyPrice_Plus = BBData.RAISE_ITEM_PRICE_EQUIP[bBatEquip == true ? 2 : 1][nIndex][nDetail];
		
		nEffect = BBData.RAISE_ITEM_ABIL_EQUIP[bBatEquip ? 1 : 0][nIndex][nDetail];

		nCondition = BBData.RAISE_ITEM_CONDITION_EQUIP[bBatEquip ? 1 : 0][nIndex][nDetail];
		
		// The script id is 102 for the batter and 104 for the pitcher, plus one when the item has
		// a condition, giving 102 to 105. The chosen string must match the argument list built
		// below.
		nScript = bBatEquip ? 102 : 104;
		nScript += nCondition != 0 ? 1 : 0; 
		
		// The batter text takes five arguments with no plus price; the pitcher text takes six.
		if(bBatEquip)
		{
			pszScript = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(nScript), pszItemName, "" + m_pCommonMenu.GetGoldStr(nBuyPrice),
				new String(CBBGStatic.GET_BBS_MENU_STR(nType)), "" + nEffect, "" + nCondition);
		}
		else
		{
			pszScript = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(nScript), pszItemName, "" + m_pCommonMenu.GetGoldStr(nBuyPrice),
					m_pCommonMenu.GetGoldStr(nBuyPrice_Plus), new String(CBBGStatic.GET_BBS_MENU_STR(nType)), "" + nEffect, "" + nCondition);
		}
		
		return pszScript;
	}
	
	
	String GetChargeItemScript(String pszScript, String pszItemName, int nIndex, int nDetail)
	{
		int nType;		// 종류
		int nBuyPrice = 0;		
		int nEffect = 0;
		int nScript = 0;
		
		// Items 0 to 2 name their type from 106+ (category 0) or 109+ (other categories). Item 3
		// and later always use type 112.
		if(nDetail < 3){
			if(nIndex == 0) nType = 106 + nDetail;
			else nType = 109 + nDetail;
		}
		else nType = 112;
		
		nBuyPrice = BBData.RAISE_ITEM_PRICE_CHARGE[nIndex][nDetail];
		
		nEffect = BBData.RAISE_ITEM_ABIL_CHARGE[nIndex][nDetail];
		
		// Category 2 uses text 126 with only the effect and the price, and ".99" is appended to
		// the price, so 4 shows as "4.99". The other categories show the raw price, not
		// GetGoldStr.
		nScript = nIndex == 2 ? 126 : 125;

		if(nIndex != 2)
		{
			pszScript = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(nScript), pszItemName, "" + nBuyPrice,
				new String(CBBGStatic.GET_BBS_MENU_STR(nType)), "" + nEffect);
		}
		else
		{
			pszScript = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(nScript), "" + nEffect, "" + nBuyPrice + ".99");
		}
		
		return pszScript;
	}
	
	
	void DRAW_HANDLER_MSTATE_RAISE_ITEM_SUB()
	{
		int nOffset_y = 0;
		CBBGStatic.SelectBFont(0);
		
		BBGtoolData pRes = CBBGMenuResMgr.GET_RAISE_RES();
		DrawCommonMenuBack();
		
		DrawUnderInfo();
		
		CUIMgr.DrawMenuFrame(pRes, 39, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOffset_y);
		CUIMgr.DrawMenuFrame(pRes, 40, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOffset_y);
		
		/***********************************************/

		int [] nIcon 	= new int [3];
		int [] nTxt 	= new int [3];
		int [] nSelIcon 	= new int [3];
		
		nIcon	[0]	= 58;
		nSelIcon[0]	= 59;
		
		nIcon	[1]	= 60;
		nSelIcon[1]	= 61;
		
		nTxt	[0]	= 3;
		nTxt	[1]	= 1;
		
		nIcon	[m_pRaiseItemIconKeyMap.GetPos()]	= nSelIcon	[m_pRaiseItemIconKeyMap.GetPos()];
		
		// Only two tabs are drawn on this screen, so nTxt[2] stays unused.
		DrawItemShopHead(2, nIcon, nTxt);
		/***********************************************/
		
		CDrawRect 	[] pItemRect 	= new CDrawRect 	[3];
		
		CUIMgr.GetInstPtr().SelectUI((byte)pRes.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(20);
		CDrawRect pFlip = ((CDrawRect)pUI.GetDrawObj(1));
		pUI.SelectFrame(21);
		CDrawRect pRect  ;
		boolean bLeftPlayer ;
		if(m_eGameMode == 4){
			 bLeftPlayer = m_pPlayerMgr.GetRaiseBatterData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(0));
		}
		else {
			bLeftPlayer = m_pPlayerMgr.GetRaisePitcherData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(1));
		}
		
		DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeftPlayer, pFlip , nOffset_y) ;
		
		pUI.SelectFrame(44);
		
		for(int i = 0; i < 3; i++)
			pItemRect[i]	= ((CDrawRect)(pUI.GetDrawObj(i)));
		
		Image	[] ppTeamImg = GVSpriteManager.getAllImages(m_aresItemIconSub[m_pRaiseItemIconKeyMap.GetPos()].pMgr);
			
		int nCntTmp = 0;
		int nOff_x, nOff_y;
			

		for(int i = (int)m_pRaiseItemDetailKeyMap.GetViewX(); i < (int)(m_pRaiseItemDetailKeyMap.GetViewX() + 3); i++, nCntTmp ++)
		{
			nOff_x = pItemRect[nCntTmp].m_sW - ppTeamImg[i].getWidth();
			nOff_y = pItemRect[nCntTmp].m_sH - ppTeamImg[i].getHeight();

			GVGraphics.drawImage(ppTeamImg[i], GVGraphics.m_nScrOffX + pItemRect[nCntTmp].m_sX + (nOff_x >> 1) + (nOff_x % 2), 
					pItemRect[nCntTmp].m_sY + nOffset_y+ (nOff_y >> 1) + (nOff_y % 2) + GVGraphics.m_nScrOffY);
		}
		
		/**********************************************/
		if(m_nDepth == 1)
		{
			int [] nName 			= new int[2];
			int [] nText 		= new int[2];
			// Names and description texts are both spaced 6 apart per category. The item position
			// is added to the base.
			nName[0] = 359;
			nName[1] = 365;
			nText[0] = 113;
			nText[1] = 119;
			
			pUI.SelectFrame(43);
			
			pRect = (CDrawRect)(pUI.GetDrawObj(1));
			GVGraphics.drawString(new String(CBBGStatic.GET_BBS_MENU_STR(nName[m_pRaiseItemIconKeyMap.GetPos()] + m_pRaiseItemDetailKeyMap.GetPos())), GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2, 
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY, 1 );
			
			pRect = (CDrawRect)(pUI.GetDrawObj(2));
			m_pCommonMenu.DrawStreamString(new String(CBBGStatic.GET_BBS_MENU_STR(nText[m_pRaiseItemIconKeyMap.GetPos()] + m_pRaiseItemDetailKeyMap.GetPos())), GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2,
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY, pRect.m_sW, 0);
		}
		
	}
	
	void DRAW_HANDLER_MSTATE_RAISE_ITEM_CHARGE()
	{
		int nOffset_y = 0;
		CBBGStatic.SelectBFont(0);
	
		
		BBGtoolData pRes = CBBGMenuResMgr.GET_RAISE_RES();
		
		DrawCommonMenuBack();
		
		DrawUnderInfo();
		
		CUIMgr.DrawMenuFrame(pRes, 39, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOffset_y);
		CUIMgr.DrawMenuFrame(pRes, 40, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOffset_y);
		
		/***********************************************/
		
		
		int [] nIcon 	= new int [3];
		int [] nTxt 	= new int [3];
		int [] nSelIcon 	= new int [3];
		
		nIcon	[0]	= 64;
		nSelIcon[0]	= 65;
		
		nIcon	[1]	= 62;
		nSelIcon[1]	= 63;
		
		nIcon	[2]	= 80;
		nSelIcon[2]	= 79;
		
		nTxt	[0]	= 70;
		nTxt	[1]	= 71;
		nTxt	[2]	= 107;
		
		nIcon	[m_pRaiseItemIconKeyMap.GetPos()]	= nSelIcon	[m_pRaiseItemIconKeyMap.GetPos()];
		
		DrawItemShopHead(2, nIcon, nTxt);
		/***********************************************/
		
		CDrawRect 	[] pItemRect 			= new CDrawRect 	[3];
		
		CUIMgr.GetInstPtr().SelectUI((byte)pRes.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(20);
		CDrawRect pFlip = ((CDrawRect)pUI.GetDrawObj(1));
		pUI.SelectFrame(21);
		CDrawRect pRect  ;
		boolean bLeftPlayer ;
		if(m_eGameMode == 4){
			 bLeftPlayer = m_pPlayerMgr.GetRaiseBatterData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(0));
		}
		else {
			bLeftPlayer = m_pPlayerMgr.GetRaisePitcherData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(1));
		}
		
		DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeftPlayer, pFlip, nOffset_y);
		
		pUI.SelectFrame(44);
		
		for(int i = 0; i < 3; i++)
			pItemRect[i]	= ((CDrawRect)(pUI.GetDrawObj(i)));
		
		Image	[] ppTeamImg = GVSpriteManager.getAllImages(m_aresItemIconCharge[m_pRaiseItemIconKeyMap.GetPos()].pMgr);

		int nCntTmp = 0;
		int nOff_x, nOff_y;
			

		for(int i = (int)m_pRaiseItemDetailKeyMap.GetViewX(); i < (int)(m_pRaiseItemDetailKeyMap.GetViewX() + 3); i++, nCntTmp ++)
		{
			nOff_x = pItemRect[nCntTmp].m_sW - ppTeamImg[i].getWidth();
			nOff_y = pItemRect[nCntTmp].m_sH - ppTeamImg[i].getHeight();

			GVGraphics.drawImage(ppTeamImg[i], GVGraphics.m_nScrOffX + pItemRect[nCntTmp].m_sX + (nOff_x >> 1) + (nOff_x % 2), 
					pItemRect[nCntTmp].m_sY + nOffset_y+ (nOff_y >> 1) + (nOff_y % 2) + GVGraphics.m_nScrOffY);
		}
		
		/**********************************************/
		
		if(m_nDepth == 1){
			int [] nName 	= new int[3];
			
			nName[0] = 371;
			nName[1] = 375;
			nName[2] = 379;
			
			pUI.SelectFrame(43);
			String pszItemName = new String(CBBGStatic.GET_BBS_MENU_STR(nName[m_pRaiseItemIconKeyMap.GetPos()] + m_pRaiseItemDetailKeyMap.GetPos()));
			
			pRect = (CDrawRect)(pUI.GetDrawObj(1));
			GVGraphics.drawString(pszItemName, GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2, 
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY, 1);
		
			String szScript = "";
			szScript = GetChargeItemScript(szScript, pszItemName, m_pRaiseItemIconKeyMap.GetPos(), m_pRaiseItemDetailKeyMap.GetPos());
			
			pRect = (CDrawRect)(pUI.GetDrawObj(2));
			m_pCommonMenu.DrawStreamString(szScript, GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2, 
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY, pRect.m_sW, 0);
		}
	}
	
	
	void DRAW_HANDLER_MSTATE_RAISE_EVENT()
	{
		DrawCommonMenuBack();
		
		// State 56 plays the monitor animation, with the frame count clamped at 80.
		if(CBBState.m_nState == 56){
			DrawAniMonitor(CBBGMath.bb_min(80, CBBState.m_nCount));
			DrawStatus();
		}
		else{
		DrawMonitor();
		DrawStatus();
		}
		
		BBGtoolData pRes = CBBGMenuResMgr.GET_RAISE_RES();
		
		CUIMgr.GetInstPtr().SelectUI((byte)pRes.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(38);
		CDrawDataBase pObj;
		int i, nSize = 6;
		
		// Every unfocused entry is reset to state 0 each frame. The focused entry is set to 1 only
		// on the frame when IsChangeNow is true. The flag is cleared right away so this happens
		// once per move; otherwise the entry keeps its last state.
		for(i = 0; i < nSize; i++){
			pObj = pUI.GetDrawObj(i);
			
			if(m_pRaiseEventKeyMap.GetPos() == i){
				if(m_pRaiseEventKeyMap.IsChangeNow()){
					m_pRaiseEventKeyMap.SetChangeNow(false);
					pObj.SetState((byte)1);
				}
			}else pObj.SetState((byte)0);
		}
		
		CUIMgr.DrawMenuFrame(pRes, 38, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
		
		// show the pending event popup once no other popup is open
		if(CUIMgr.GetInstPtr().CurrentPopupUI() == null)
		{
			switch(m_pRaiseMode.GetEventMsg()[0]) {
			case 1:
				// A type 1 event waits until the state 56 animation has reached its 80th frame.
				// Type 2 shows at once. Any other value draws nothing and leaves the message
				// untouched.
				if(CBBState.m_nCount >= 80 && CBBState.m_nState == 56) {
					DrawEventPopup();
					// The message is cleared only after its popup has been drawn.
					m_pRaiseMode.ClearEventMsg();
				}
				break;
			case 2:
				DrawEventPopup();
				m_pRaiseMode.ClearEventMsg();
				break;
			}
		}
	}
}
