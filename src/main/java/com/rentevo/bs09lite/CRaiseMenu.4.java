package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;

/**
 * Key handlers for the raise-mode menus. Each handler reads CBBState.m_eKey, may overwrite it, and
 * usually changes screen by reserving the next state rather than switching at once.
 */
public class CRaiseMenu extends CBBRunnable {
	CBBGPlayerMgr m_pPlayerMgr;
	CBBGRaiseMode m_pRaiseMode;
	CBBGCommonMenu m_pCommonMenu;

	CBBScrollKeyMap m_pRaiseMenuKeyMap;
	CBBKeyMap m_pRaiseMakerKeyMap;
	CBBKeyMap m_pRaiseMakerKeyMapA;
	CBBKeyMap m_pRaiseMakerKeyMapB;
	CBBKeyMap m_pRaiseMakerKeyMapC;
	CBBKeyMap m_pRaiseMakerBallType;

	/**
	 * One detail key map per ball type, indexed by m_pRaiseMakerBallType's position, so that
	 * position must stay within 0..3.
	 */
	CBBKeyMap[] m_pRaiseMakerBallTypeDetail = new CBBKeyMap[4];

	CBBKeyMap m_pRaiseStatusSubKeyMap;
	CBBScrollKeyMap m_pRaiseStatusSubBtnKeyMap;
	
	CBBKeyMap m_pRaiseTrainningKeyMap;
	CBBKeyMap m_pRaiseTrainningVBallKeyMap;

	XTextField textField;

	/**
	 * A value of 4 selects the batter data throughout this class; any other value selects the
	 * pitcher data.
	 */
	byte m_eGameMode;
	/**
	 * Status sub screen level: 0 is the page, 1 is the sub list, 2 is the item buttons. Key 23
	 * goes one level deeper and key 4 goes one level back.
	 */
	int m_nDepth;

	/**
	 * Must hold at least one element before an item-use popup is built.
	 */
	String[] m_ppBuf;

  void KEY_HANDLER_MSTATE_RAISE_MAKER()
  {
    int nInputBoxRts = 0;
    // Left and right on rows 1 to 3 go to that row's own key map. Row 0, and every other key,
    // falls through to the row navigation below.
    if(m_pRaiseMakerKeyMap.GetPos() != 0 
       && (CBBState.m_eKey == 21 || CBBState.m_eKey == 22) )
    {
      switch(m_pRaiseMakerKeyMap.GetPos())
      {
        case 1: m_pRaiseMakerKeyMapA.KeyPressed(CBBState.m_eKey); break;
        case 2: m_pRaiseMakerKeyMapB.KeyPressed(CBBState.m_eKey); break;
        case 3: m_pRaiseMakerKeyMapC.KeyPressed(CBBState.m_eKey); break;
      }
    }
    else
    {
      if(CBBState.m_eKey == 4)
      {
        // The key is rewritten in the shared CBBState.m_eKey, so the key map sees code 19 and so
        // does any later reader of that field.
        CBBState.m_eKey = 19;
        if(m_pRaiseMakerKeyMap.GetPos() == 1)
        {
          JKeyboard.setKeyboardON(true);
          GKeyPad.getInstance().changeKeyPadType((byte) 12);
        }
        m_pRaiseMakerKeyMap.KeyPressed(CBBState.m_eKey);
        if(m_pRaiseMakerKeyMap.GetPos() == 0)
        {
          CDrawRect rect = (CDrawRect) CUIMgr.GetInstPtr().CurrentUI().GetDrawObj(0);
          
          if(nInputBoxRts > 0) m_pRaiseMakerKeyMap.KeyPressed(20);
          else if(nInputBoxRts < 0) CBBState.ReserveState((byte) 12);
        }
      }
      else if(CBBState.m_eKey == 23)
      {
        switch(m_pRaiseMakerKeyMap.GetPos())
        {
          case 3:
          textField = null;
          if(m_eGameMode == 4)
          {              
            CBBState.ReserveState((byte) 45);
            GOMedia.SOUND_STOP();
          }
          else
          {
            CBBState.ReserveState((byte) 44);
          }
          break;
        }
        if(m_pRaiseMakerKeyMap.GetPos() != 0)
        {
          // Confirm is rewritten to 20, so any row other than 0 advances the row key map one step.
          CBBState.m_eKey = 20;
          m_pRaiseMakerKeyMap.KeyPressed(CBBState.m_eKey);
        }
      }      
    }
  }
  
  void KEY_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE()
  {
    switch(CBBState.m_eKey)
    {
      case 4:
      {
        CBBState.ReserveState((byte) 43);
      } break;
            
      case 19:
      case 20:
      {
        m_pRaiseMakerBallType.KeyPressed(CBBState.m_eKey);
      } break;
      case 21:
      case 22:
      {
        // Left and right change the detail of the currently highlighted ball type only.
        m_pRaiseMakerBallTypeDetail[m_pRaiseMakerBallType.GetPos()].KeyPressed(CBBState.m_eKey);
      } break;
      
      case 23: 
        CBBState.ReserveState((byte) 45);
        GOMedia.SOUND_STOP();
      break;
    }
  }
  
  void KEY_HANDLER_MSTATE_RAISE_MENU()
  {
    if (CUIMgr.GetInstPtr().CurrentPopupUI() == null)
    {      
      switch(CBBState.m_eKey)
      {
        case 4:
        {
          GameCanvas.canvas.SetRsvState( 4 );
          GameCanvas.canvas.ChangeRunnable( 259 );
        }
        break;
        
        case 23:
        {
          switch(m_pRaiseMenuKeyMap.GetPos())
          {
            case 0: CBBState.ReserveState((byte) 47); break;
            case 1: CBBState.ReserveState((byte) 49); break;
            case 2: CBBState.ReserveState((byte) 51); break;
            case 3: CBBState.ReserveState((byte) 55); break;
            case 4: CBBState.ReserveState((byte) 57); break;
            case 5: CBBState.ReserveState((byte) 63);          
          }
        }
        break;
        
        default:
        {
          m_pRaiseMenuKeyMap.KeyPressed(CBBState.m_eKey);           
          // locked menu entries are skipped by moving once more
          if(m_pRaiseMode.GetLock())
          {
            switch(m_pRaiseMenuKeyMap.GetPos())
            {
              case 1:
              case 3:
              {
                m_pRaiseMenuKeyMap.KeyPressed(CBBState.m_eKey);                
              } 
              break;
            }
          }
        }
        break;
      }      
      
      // Cheat keys are checked after the normal handling of the same key, so both take effect.
      if(GameCanvas.isCheatON)
      {
        switch(CBBState.m_eKey)
        {
          case 7:
            if(m_eGameMode == 4)
            { 
              m_pPlayerMgr.GetRaiseBatterData().SetBatAbil(999);
              m_pPlayerMgr.GetRaiseBatterData().SetPower(999);
              m_pPlayerMgr.GetRaiseBatterData().SetSpeed(999);
              m_pPlayerMgr.SaveRaiseBatterData();
            }
            else
            {
              m_pPlayerMgr.GetRaisePitcherData().SetSpeed(999);
              m_pPlayerMgr.GetRaisePitcherData().SetFitness(999);
              m_pPlayerMgr.GetRaisePitcherData().SetCtrl(999);
              m_pPlayerMgr.SaveRaisePitcherData();
            }
            break;
          case 8: 
            m_pRaiseMode.SetGold(500000); 
            m_pRaiseMode.SaveData(m_eGameMode);
          break;
          case 9: 
            m_pRaiseMode.SetFitness(100); 
            m_pRaiseMode.SaveData(m_eGameMode);
          break;
          case 10: 
            m_pRaiseMode.SetPopularity(m_pRaiseMode.GetPopularity(false)+100); 
            m_pRaiseMode.SaveData(m_eGameMode);
          break;
          case 11:
            CBBGStatic.GetOption().SetGPoint(99999);
            break;
          case 12: 
            m_pRaiseMode.SetLock(false); 
            m_pRaiseMode.SaveData(m_eGameMode);
          break;
          case 14:  m_pRaiseMode.SetMorale(m_pRaiseMode.GetMorale()+20); 
            m_pRaiseMode.SaveData(m_eGameMode);
            break;
          case 15:  m_pRaiseMode.SetMorale(m_pRaiseMode.GetMorale()-20); 
            m_pRaiseMode.SaveData(m_eGameMode);
            break;
          case 16: 
          {
            m_pRaiseMode.SeasonClear();
            m_pRaiseMode.SetGameCount(35);
            m_pRaiseMode.SaveData(m_eGameMode);
          }
          break;
        }
      }
    }
    else
    {
      CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
    }
  }
  
  void KEY_HANDLER_MSTATE_RAISE_STATUS()
  {
    if (CUIMgr.GetInstPtr().CurrentPopupUI() != null)
    {      
      CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
      CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
      
    }
    else
    {
      switch(CBBState.m_eKey )
      {
        case 4: 
        {
          CBBState.ReserveState((byte) 46);
        }
        break;
        case 22:
        {
          CBBState.ReserveState((byte) 48);
        }break;
      }
    }
  }
  
  void KEY_HANDLER_MSTATE_RAISE_STATUS_SUB()
  {
    if (CUIMgr.GetInstPtr().CurrentPopupUI() != null)
    {
      int nID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
      int nButtonID = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
      
      if(nID == 6 && nButtonID == 0) //Use Item
      {
        m_pRaiseMode.ClearEventMsg();
        m_pRaiseMode.GetEventMsgPtr()[0] = 1;
        // Row 1 holds the pitcher charge amounts and row 0 holds the batter amounts. Both rows are
        // indexed by the selected button.
        int nPitChargeItem = BBData.RAISE_ITEM_ABIL_CHARGE[1][m_pRaiseStatusSubBtnKeyMap.GetPos()];
        int nBatChargeItem = BBData.RAISE_ITEM_ABIL_CHARGE[0][m_pRaiseStatusSubBtnKeyMap.GetPos()];
        int[] pEventMsg = m_pRaiseMode.GetEventMsgPtr();
        
        CBBGBatterData pBatter = null;
        CBBGPitcherData pPitcher = null;
        // Exactly one of pBatter and pPitcher is set. The switch below tests the same mode, so the
        // null one is never used.
        if(m_eGameMode == 4) pBatter = m_pPlayerMgr.GetRaiseBatterData();
        else pPitcher = m_pPlayerMgr.GetRaisePitcherData();
        
        switch (m_pRaiseStatusSubBtnKeyMap.GetPos()) //0:bat/ctrl, 1:power/speed, 2:speed/fitness, 3:all
        {
          case 0:
          {
            if(m_eGameMode == 4)
            {
              pBatter.SetBatAbil(pBatter.GetBatAbil(true)+nBatChargeItem);
              pEventMsg[15] = nBatChargeItem;
            }
            else
            {
              pPitcher.SetCtrl(pPitcher.GetCtrl(true)+nPitChargeItem);
              pEventMsg[15] = nPitChargeItem;
            }
            // Each single-stat button sets its own flag: 0x200, 0x400 and 0x800.
            pEventMsg[1] = 512; 
          }
          break;
          case 1:
          {
            if(m_eGameMode == 4)
            {
              pBatter.SetPower(pBatter.GetPower(true)+nBatChargeItem);
              pEventMsg[16] = nBatChargeItem;
            }
            else
            {
              pPitcher.SetSpeed(pPitcher.GetSpeed(true)+nPitChargeItem);
              pEventMsg[16] = nPitChargeItem;
            }
            pEventMsg[1] = 1024;
          } 
          break;
          case 2:
          {
            if(m_eGameMode == 4)
            {
              pBatter.SetSpeed(pBatter.GetSpeed(true)+nBatChargeItem);
              pEventMsg[17] = nBatChargeItem;
            }
            else
            {
              pPitcher.SetFitness(pPitcher.GetFitness(true)+nPitChargeItem);
              pEventMsg[17] = nPitChargeItem;
            }
            pEventMsg[1] = 2048;
          } 
          break;
          case 3:
          {
            if(m_eGameMode == 4)
            {
              pBatter.SetBatAbil(pBatter.GetBatAbil(true)+nBatChargeItem);
              pBatter.SetPower(pBatter.GetPower(true)+nBatChargeItem);
              pBatter.SetSpeed(pBatter.GetSpeed(true)+nBatChargeItem);
              pEventMsg[15] = nBatChargeItem;
              pEventMsg[16] = nBatChargeItem;
              pEventMsg[17] = nBatChargeItem;
            }
            else
            {
              pPitcher.SetCtrl(pPitcher.GetCtrl(true)+nPitChargeItem);
              pPitcher.SetSpeed(pPitcher.GetSpeed(true)+nPitChargeItem);
              pPitcher.SetFitness(pPitcher.GetFitness(true)+nPitChargeItem);
              pEventMsg[15] = nPitChargeItem;
              pEventMsg[16] = nPitChargeItem;
              pEventMsg[17] = nPitChargeItem;
            }
            // 0xe00 is 0x200 | 0x400 | 0x800, the three single-stat flags together.
            pEventMsg[1] |= 0xe00;
          }
          break;
        }
        m_pRaiseMode.SetSubItem(
            m_pRaiseStatusSubKeyMap.GetPos(),
            m_pRaiseStatusSubBtnKeyMap.GetPos(),
            /*사용한 종류의 항목을 1 감소*/
            m_pRaiseMode.GetSubItem(m_pRaiseStatusSubKeyMap.GetPos(), 
                         m_pRaiseStatusSubBtnKeyMap.GetPos())-1);
        // The popup is drawn while the event message is still filled. The message is then cleared,
        // and only after that are the raise and player data saved.
        DrawEventPopup();
        m_pRaiseMode.ClearEventMsg();
        m_pRaiseMode.SaveData(m_eGameMode);
        m_pPlayerMgr.SavePlayerDataAll(m_eGameMode);
      }
    }
    else
    {
      int nTh = -1;
      if(m_nDepth == 0)
      {
        switch (CBBState.m_eKey) 
        {
          case 4: CBBState.ReserveState((byte) 46); break;
          case 21: CBBState.ReserveState((byte) 47); break;
            
          case 23: 
          {
            m_nDepth=1;     
          }
          break;
        }
      }
      else if(m_nDepth == 1)
      {        
        switch (CBBState.m_eKey) 
        {
          case 4: 
          {            
            m_nDepth = 0;
          }
          break;
          case 23:
          {
            m_nDepth = 2;
            CUIMgr.GetInstPtr().SelectUI((byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
            CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
            pUIObj.SelectFrame(33);
            int nBtnNum = BBData.SZ_RAISE_STATUS_SUB_DETAIL[m_pRaiseStatusSubKeyMap.GetPos()];
            if(nTh != m_pRaiseStatusSubKeyMap.GetPos()) 
            {
              if(m_pRaiseStatusSubKeyMap.GetPos() != 2) 
              {
                // Pages other than 2 show two columns. MountView gets nBtnNum>>1 rows, for example
                // 6 buttons give 3 rows.
                m_pRaiseStatusSubBtnKeyMap.MountKey(2, 3, 1, 48);
                m_pRaiseStatusSubBtnKeyMap.MountView(2, nBtnNum>>1);
              }
              else 
              {
                // Page 2 lists its nBtnNum buttons in a single column.
                m_pRaiseStatusSubBtnKeyMap.MountKey(5, 1, 1, 48);
                m_pRaiseStatusSubBtnKeyMap.MountView(nBtnNum, 1);
              }
              m_pRaiseStatusSubBtnKeyMap.Reset();
              m_pRaiseStatusSubBtnKeyMap.ResetView();
            }
            int nBtnOff = 0;
            // Draw objects for all sub pages sit in one list, so the offset is the sum of the
            // button counts of the earlier pages. For example, counts 4 and 6 put page 2 at offset
            // 10.
            for (int i=0; i<m_pRaiseStatusSubKeyMap.GetPos(); i++) 
            {
              nBtnOff += BBData.SZ_RAISE_STATUS_SUB_DETAIL[i];
            }
            pUIObj.GetDrawObj(nBtnOff+m_pRaiseStatusSubBtnKeyMap.GetPos()).SetState((byte) 32);
          }
          break;
          default: m_pRaiseStatusSubKeyMap.KeyPressed(CBBState.m_eKey);
        }
      }
      else if(m_nDepth == 2)
      {
        switch (CBBState.m_eKey) 
        {
          case 4: 
          {
            m_nDepth = 1;
            int nBtnOff = 0;
            for (int i=0; i<m_pRaiseStatusSubKeyMap.GetPos(); i++) 
            { 
              nBtnOff += BBData.SZ_RAISE_STATUS_SUB_DETAIL[i];
            }
            CUIMgr.GetInstPtr().SelectUI((byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
            CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
            pUIObj.SelectFrame(33);
            // Here the index also subtracts the scroll view position, giving the visible slot.
            pUIObj.GetDrawObj(nBtnOff+m_pRaiseStatusSubBtnKeyMap.GetPos()
                            -m_pRaiseStatusSubBtnKeyMap.GetViewPos()).SetState((byte) 0);
            m_pRaiseStatusSubBtnKeyMap.Reset();
            m_pRaiseStatusSubBtnKeyMap.ResetView();
            m_pRaiseStatusSubKeyMap.GetPos();
          }
          break;
          case 23:
          {
            // Items can only be used from sub page 2, and only while that item's charge count is
            // above zero.
            if(m_pRaiseStatusSubKeyMap.GetPos() == 2)
              if(m_pRaiseMode.GetChargeItem(m_pRaiseStatusSubBtnKeyMap.GetPos()) > 0)
              {
                m_ppBuf[0] = "";
                // The item name comes from menu string 371 onward for the batter and 375 onward
                // for the pitcher, offset by the selected button.
                int i = (m_eGameMode == 4) ? 
                         371 : 375; 
                m_ppBuf[0] = "DO YOU WANT TO USE "+
                          new String(CBBGStatic.GET_BBS_MENU_STR(i+m_pRaiseStatusSubBtnKeyMap.GetPos()))+"?";
                // Subtraction binds tighter than the shift, so the popup is centred. A width of
                // 320 gives x = (320-110)/2 = 105.
                CUIMgr.GetInstPtr().CreatePopupUI(2, GVGraphics.lcdWidth-110>>1, GVGraphics.lcdHeight-100>>1, 110, 100, m_ppBuf[0].getBytes());
                // ID 6 is what the popup branch of this handler checks before applying the item.
                CUIMgr.GetInstPtr().CurrentPopupUI().SetID(6);
              }
          }
          break;
          default: 
          {
            m_pRaiseStatusSubBtnKeyMap.KeyPressed(CBBState.m_eKey);
          }
        }
      }
      // Every key handled outside a popup resets the common menu stream count.
      m_pCommonMenu.SetStreamCount(0);
    }
  }
  
  void KEY_HANDLER_MSTATE_RAISE_TRAINNING()
  {
    if (CUIMgr.GetInstPtr().CurrentPopupUI() != null)
    {
      int nID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
      CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
      if(nID == 5) //vball trainning
      {
        // Both 23 and 12 confirm the pitch choice; any other key moves the selection.
        if(CBBState.m_eKey != 23 && CBBState.m_eKey != 12)
          m_pRaiseTrainningVBallKeyMap.KeyPressed(CBBState.m_eKey);
        else
        {
          // The popup is removed before training runs, so a state change caused by the training
          // does not leave it open.
          CUIMgr.GetInstPtr().DeletePopupUI(0);
          m_pRaiseMode.RunTrainning(
              (byte)(m_pRaiseTrainningVBallKeyMap.GetPos()+4));
          // An event flag of 1 after training moves to state 50, the same as for ordinary
          // training.
          if(m_pRaiseMode.GetEventMsg()[0] == 1)
          {
            CBBState.ReserveState((byte) 50);
          }
        }
      }      
    }
    else
    {
      switch (CBBState.m_eKey) 
      {
        case 4: CBBState.ReserveState((byte) 46); break;
        case 23:
          // In mode 3, option 4 opens a pitch choice instead of training directly. The break below
          // skips RunTrainning until the choice is confirmed.
          if(m_pRaiseTrainningKeyMap.GetPos() == 4
             && m_eGameMode == 3)
          {
            CUIMgr.GetInstPtr().CreatePopupUI(0, GVGraphics.lcdWidth-120>>1, GVGraphics.lcdHeight-100>>1, 120, 140);
            CPopupUI pPopup = CUIMgr.GetInstPtr().CurrentPopupUI();
            if(pPopup != null)
            {
              
              pPopup.AddObj((byte) 3, (GVGraphics.lcdWidth-80)>>1, (GVGraphics.lcdHeight-60)>>1, 80, -1, 0xFFFFFF, "Select Pitch".getBytes(), 0, 1);
              pPopup.AddObj((byte) 2, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+10, 80, 15, -14074740);
              pPopup.AddObj((byte) 3, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+13, 80, -1, 0xFF000000, "Spirit".getBytes(), 0, 1);
              pPopup.AddObj((byte) 2, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+30, 80, 15, -14074740);
              pPopup.AddObj((byte) 3, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+33, 80, -1, 0xFF000000, "Power Slider".getBytes(), 0, 1);
              pPopup.AddObj((byte) 2, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+50, 80, 15, -14074740);
              pPopup.AddObj((byte) 3, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+53, 80, -1, 0xFF000000, "Slow Curve".getBytes(), 0, 1);
              pPopup.AddObj((byte) 2, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+70, 80, 15, -14074740);
              pPopup.AddObj((byte) 3, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+73, 80, -1, 0xFF000000, "Knuckleball".getBytes(), 0, 1);
              pPopup.SelectButton(0);
              // ID 5 is what the popup branch above checks to route keys to the pitch key map.
              pPopup.SetID(5);
              m_pRaiseTrainningVBallKeyMap.Reset();
            }
            break;
          }
          m_pRaiseMode.RunTrainning((byte)m_pRaiseTrainningKeyMap.GetPos());
          if(m_pRaiseMode.GetEventMsg()[0] == 1)
          {
            CBBState.ReserveState((byte) 50);
          }
          break;
        default: m_pRaiseTrainningKeyMap.KeyPressed(CBBState.m_eKey);
      }
    }
  }
}
