/*
 * Draws a batter or pitcher as up to four stacked sprite layers. Each layer is either drawn
 * straight away through GVSpriteManager.drawFrame or queued on a CBBOrderlyDraw. The Set*Res
 * methods store a base resource and an optional item array; the draw methods return without
 * drawing while the base resource is null. Slot i of the layer array gets depth base+i, so array
 * order is both paint order and depth order.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpriteManager;

public class CBBGDrawHelper {

	static public final int SZ_FRM_LAYER 		= 4;
	
	BBGtoolData m_presPitcher 	= null;
	BBGtoolData m_presBatter 	= null;
	
	BBGtoolData[] m_presPitcherItem;
	/**
	 * Slot 0 replaces the helmet, slot 1 replaces the bat, and slot 2 adds a shoes overlay; any
	 * slot may be null.
	 */
	BBGtoolData[] m_presBatterItem;
	

	void SetBatterRes(BBGtoolData presBatter)
	{
		m_presBatter = presBatter;
	}
	
	void SetBatterItemRes(BBGtoolData[] presBatItems)
	{
		m_presBatterItem = presBatItems;
	}
	
	void SetPitcherRes(BBGtoolData presPitcher)
	{
		m_presPitcher = presPitcher;
	}
	
	void SetPitcherItemRes(BBGtoolData[] presPitItems)
	{
		m_presPitcherItem = presPitItems;
	}
	
	
	void DrawBatter(int xPos, int yPos, int nMotion, boolean bRaiseBatter, CBBOrderlyDraw pOrderDraw, boolean bFlip)
	{
		if (m_presBatter == null) 
			return;
		
		int nIdxHelmet;
		int nIdxBat;
		int nIdxShoes;
		int nIdxShoesItem = 0;
		GVSprite pFrmHelmet;
		GVSprite pFrmBat;
		GVSprite pFrmShoes;
		GVSprite pFrmShoesItem = null;
		

		// The base batter sheet holds three frames per motion (helmet, bat, shoes), and the
		// flipped set starts 36 frames later; motion 2 flipped gives helmet 42, bat 43, shoes 44.
		nIdxHelmet = nMotion * 3;
		
		
		if (bFlip)
			nIdxHelmet += 36;
		
		nIdxBat = nIdxHelmet+1;
		nIdxShoes = nIdxHelmet+2;
		// Shoes is the highest of the three indices, so this one check keeps all base-sheet
		// indices below szFrm.
		if (nIdxShoes >= m_presBatter.szFrm) 
			return;
		
		pFrmHelmet = m_presBatter.pMgr;
		pFrmBat = m_presBatter.pMgr;
		pFrmShoes = m_presBatter.pMgr;
		// Item sheets hold one frame per motion, with the flipped set 12 frames later, so their
		// index is nMotion or nMotion+12.
		if (bRaiseBatter && m_presBatterItem != null) {
			if (m_presBatterItem[0] != null) {
				pFrmHelmet = m_presBatterItem[0].pMgr;
				nIdxHelmet = nMotion;
				if (bFlip) 
					nIdxHelmet += 12;
				
			}
			if (m_presBatterItem[1] != null) {
				pFrmBat = m_presBatterItem[1].pMgr;
				nIdxBat = nMotion;
				if (bFlip)
					nIdxBat += 12;
			}
			if (m_presBatterItem[2] != null) {
				pFrmShoesItem = m_presBatterItem[2].pMgr;
				
				nIdxShoesItem = nMotion;
				if (bFlip)
					nIdxShoesItem += 12;
			}
		}
		GVSprite[] pFrmMgr = new GVSprite[SZ_FRM_LAYER];
		int[] pnFrmIdx = new int[SZ_FRM_LAYER];
		// The shoes item always fills the last slot, so it is drawn after the body layers and at a
		// greater depth; when absent, the slot stays null and is skipped.
		pFrmMgr[SZ_FRM_LAYER-1] =  pFrmShoesItem;
		pnFrmIdx[SZ_FRM_LAYER-1] = nIdxShoesItem;
		
		// 모션에 따라 레이어 그리는 순서가 다르다
		switch(nMotion) {
			// Motions 6 and 7 put the bat on top, motion 5 puts it underneath, and every other
			// motion draws helmet, shoes, bat.
			case 6:
			case 7:
				pFrmMgr[0] = pFrmShoes;
				pFrmMgr[1] = pFrmHelmet;
				pFrmMgr[2] = pFrmBat;
				pnFrmIdx[0] = nIdxShoes;
				pnFrmIdx[1] = nIdxHelmet;
				pnFrmIdx[2] = nIdxBat;
				break;
			case 5:
				pFrmMgr[0] = pFrmBat;
				pFrmMgr[1] = pFrmHelmet;
				pFrmMgr[2] = pFrmShoes;
				pnFrmIdx[0] = nIdxBat;
				pnFrmIdx[1] = nIdxHelmet;
				pnFrmIdx[2] = nIdxShoes;
				break;
			default:
				pFrmMgr[0] = pFrmHelmet;
				pFrmMgr[1] = pFrmShoes;
				pFrmMgr[2] = pFrmBat;
				pnFrmIdx[0] = nIdxHelmet;
				pnFrmIdx[1] = nIdxShoes;
				pnFrmIdx[2] = nIdxBat;
		}
		
		for (int i = 0; i<SZ_FRM_LAYER; i++) {
			if (pFrmMgr[i] != null) {
				if (pOrderDraw != null) {
					pOrderDraw.AddDrawFrame(xPos, yPos, BBData.POS3D_PLAYER_POS[1][2]+i, pFrmMgr[i], pnFrmIdx[i],(byte)0,0,0);
				} else {
					GVSpriteManager.drawFrame(pFrmMgr[i], xPos,yPos, pnFrmIdx[i]);
				}
			}
		}
	}
	
	
	void DrawPitcher(int xPos, int yPos, int nMotion, boolean bRaiseBatter, CBBOrderlyDraw pOrderDraw, boolean bFlip)
	{
		DrawPitcher(xPos, yPos, nMotion, bRaiseBatter, pOrderDraw, bFlip, 0);
	}
	
	void DrawPitcher(int xPos, int yPos, int nMotion, boolean bRaiseBatter, CBBOrderlyDraw pOrderDraw, boolean bFlip, int nZoom)
	{
		byte eOpCode = 0;
		int nOpData = 0;
		if (bFlip) {
			eOpCode = 0;
			nOpData = 0;
			// Flipped pitcher frames sit 11 indices after the unflipped ones in every layer's
			// sheet.
			nMotion += 11;
		} else if (nZoom > 0) {
			eOpCode = 0;
			nOpData = 0;
		}
		if (m_presPitcher == null) 
			return;
		
		GVSprite[] pFrmMgr = new GVSprite[SZ_FRM_LAYER];
		// Layer 0 is the base sheet, and items fill layers 1 to 3 only with bRaiseBatter; all
		// layers share one frame index.
		pFrmMgr[0] = m_presPitcher.pMgr;
		
		if ( bRaiseBatter && m_presPitcherItem != null) {
			for (int i = 0; i<3; i++) {
				if (m_presPitcherItem[i] != null)
					pFrmMgr[i+1] = m_presPitcherItem[i].pMgr;
			}
		}
		
		for (int i = 0; i<SZ_FRM_LAYER; i++) {
			if (pFrmMgr[i] != null) {
				if (pOrderDraw != null){
					pOrderDraw.AddDrawFrame(xPos, yPos, BBData.POS3D_PLAYER_POS[0][2]+i, pFrmMgr[i], nMotion,
																	eOpCode, nOpData,0);
				} else {
					GVSpriteManager.drawFrame(pFrmMgr[i], xPos,yPos, nMotion);
				}
			}
		}
	}
	
}
