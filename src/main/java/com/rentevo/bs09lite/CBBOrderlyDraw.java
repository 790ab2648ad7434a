/*
 * Queues sprite draw requests for one pass, each tagged with a sort value, and draws them
 * back-to-front by that value when Flush is called. The AddDraw wrappers all go through
 * AddDrawObject, which appends a BBDrawObject and marks the list unsorted. Flush sorts once if
 * needed, dispatches each entry to GVSpriteManager by its eType (0 image, 1 frame, 2 animation),
 * then empties the list, so entries must be added again every pass.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;

public class CBBOrderlyDraw extends CBBObject {
	/**
	 * One queued draw; eType picks the GVSpriteManager call in Flush, and nVal is the key Ordering
	 * sorts on.
	 */
	class BBDrawObject {
		int xPos, yPos;
		int nVal;			// 정렬값
		GVSprite pMgr;
		byte eType;
		
		int nIdx;
		byte opcode;		// 그리기 함수 종류(bb_blit, bb_msk, ...)
		int opdata;			// 장면 번호
		
		int nAct;
	};
	
	static final int MAX_ORDERLY_DRAW_NUMBER = 1000;
	
	public static final byte DRAW_ORDER_INC = 0; //오름차순
	public static final byte DRAW_ORDER_DEC = 1; //내림차순
	public static final byte DRAW_ORDER_END = 2;
	
	
	CBBArray 	m_pDrawList;
	boolean 	m_bOrdered;
	/**
	 * Only DRAW_ORDER_DEC reverses the sort; any other value, DRAW_ORDER_END included, sorts
	 * ascending.
	 */
	byte 		m_eOrderType;
	
	/**
	 * One animation state object shared by every eType 2 entry drawn in Flush.
	 */
	GVSpritePrivate spPrivate1;
	
	public CBBOrderlyDraw() {
		// Created before Initialize; a later Initialize call replaces the draw list but keeps this
		// object.
		spPrivate1 = new GVSpritePrivate();
		Initialize();
	}
	
	//virtual
	public void Initialize() {
		m_eOrderType = DRAW_ORDER_INC;
		m_pDrawList = new CBBArray();
	}
	
	//virtual
	public void ReleaseObj() {
		
	}
	
	void AddDrawBitmap(int xPos, int yPos, int nVal, GVSprite pMgr, int nIdx, byte opcode, int nOpdata, int nAct) {
		AddDrawObject(xPos, yPos, nVal, pMgr, (byte) 0, nIdx, opcode, nOpdata, nAct);
	}
	void AddDrawFrame(int xPos, int yPos, int nVal, GVSprite pMgr, int nIdx, byte opcode, int nOpdata , int nAct ) {
		AddDrawObject(xPos, yPos, nVal, pMgr, (byte) 1, nIdx, opcode, nOpdata , nAct );
	}
	void AddDrawFrame(int xPos, int yPos, int nVal, GVSprite pMgr, int nIdx, byte opcode, int nOpdata) {
		AddDrawFrame(xPos, yPos, nVal, pMgr, nIdx, opcode, nOpdata,0);
	}
	void AddDrawFrame(int xPos, int yPos, int nVal, GVSprite pMgr, int nIdx, byte opcode) {
		AddDrawFrame(xPos, yPos, nVal, pMgr, nIdx, opcode,0,0);
	}
	void AddDrawFrame(int xPos, int yPos, int nVal, GVSprite pMgr, int nIdx) {
		AddDrawFrame(xPos, yPos, nVal, pMgr, nIdx, (byte) 0,0,0);
	}
	
	void AddDrawAni(int xPos, int yPos, int nVal, GVSprite pMgr, int nIdx, byte opcode, int nOpdata, int nAct) {
		AddDrawObject(xPos, yPos, nVal, pMgr, (byte) 2, nIdx, opcode, nOpdata, nAct);
	}
	void AddDrawAni(int xPos, int yPos, int nVal, GVSprite pMgr, int nIdx) {
		AddDrawAni(xPos, yPos, nVal, pMgr, nIdx, (byte)0,0,0);
	}
	
	/**
	 * Selection sort: for each slot i, find the index of the smallest (or largest when descending)
	 * remaining nVal and exchange it into i. Ascending, for 5,2,7: i=0 picks index 1, giving
	 * 2,5,7; i=1 finds nothing smaller and keeps 5.
	 */
	void Ordering() {
		boolean bReverse = (m_eOrderType == DRAW_ORDER_DEC);
		int sz = m_pDrawList.Size(); 
		
		for (int i = 0; i < sz-1; i++) {
			int nStandVal = i;
			
			for (int j = i+1; j < sz; j++) {
				// Java binds > before ^, so the test is (a > b) XOR bReverse. Descending it
				// becomes a <= b, so among equal values the later entry is picked.
				if (((BBDrawObject)m_pDrawList.Get(nStandVal)).nVal > ((BBDrawObject)m_pDrawList.Get(j)).nVal ^ bReverse)
					nStandVal = j;
			}
			m_pDrawList.swapElement(nStandVal, i);
		}
		m_bOrdered = true;
	}

	void Flush() { 
		BBDrawObject rObj;
		int xPos, yPos, nIdx, opdata;
		byte opcode;
		int sz = m_pDrawList.Size();
		
		// Entries added since the last sort clear m_bOrdered, so the list is sorted again before
		// drawing.
		if (!m_bOrdered) Ordering();
		for (int i = 0; i < sz; i++) {
			rObj	= (BBDrawObject)m_pDrawList.Get(i);
			xPos	= rObj.xPos;
			yPos	= rObj.yPos;
			nIdx	= rObj.nIdx;
			opcode	= rObj.opcode;
			opdata = rObj.opdata;
			// Entries without a sprite are skipped, and an eType other than 0, 1 or 2 matches no
			// case and draws nothing.
			if(rObj.pMgr != null){
				switch (rObj.eType) {
					case 0:
						GVSpriteManager.drawImg(rObj.pMgr, xPos, yPos, nIdx);
						break;
					case 1:
						GVSpriteManager.drawFrame(rObj.pMgr, xPos, yPos, nIdx);
						break;
					case 2:
						GVSpriteManager.drawAni(spPrivate1, rObj.pMgr, xPos, yPos, nIdx, 96);
						break;
				}
			}
		}
		// Clears the list after drawing.
		Reset();
	}

	void Reset() {
		m_pDrawList.RemoveAll();
	}
	
	void AddDrawObject(int xPos, int yPos, int nVal, GVSprite pMgr, byte eType, int nIdx, byte opcode, int nOpdata) {
		AddDrawObject(xPos, yPos, nVal, pMgr, eType, nIdx, opcode, nOpdata,0);
	}
	
	void AddDrawObject(int xPos, int yPos, int nVal, GVSprite pMgr, byte eType, int nIdx, byte opcode, int nOpdata, int nAct) {
	
		BBDrawObject obj = new BBDrawObject();
		obj.xPos		= xPos;
		obj.yPos		= yPos;
		obj.nVal		= nVal;
		obj.pMgr		= pMgr;
		obj.eType		= eType;
		obj.nIdx		= nIdx;
		obj.opcode		= opcode;
		obj.opdata		= nOpdata;
		obj.nAct		= nAct;
		m_pDrawList.Add(obj);
		// Any new entry can break the order, so the next Flush must sort again.
		m_bOrdered 	= false;
	}
	
	void SetOrderType(byte eOrder) {
		m_eOrderType = eOrder;
	}
	
	int GetDrawObjSize() { 
		return m_pDrawList.Size(); 
	}
}
