package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVUtil;

/**
 * Drives one game screen. Run advances state once per tick, onDraw renders it, and KeyPressed only
 * stores keys for the next Run.
 */
public class CBBGGameRun extends CBBRunnable {

  public boolean isSkipDraw;
  boolean m_bRsvPopup;
  boolean m_bPopupNow;
  GameMenuState m_statePopup;
  CBBOrderlyDraw m_OrderDraw;
  CBBGEntryMgr [] m_ppEntryMgr = new CBBGEntryMgr[2];
  CBBGCommonMenu m_pCommonMenu;
  
  boolean m_bPopupModal;
  
  //---------------------------------------------------------------------- 
  // Main Loop
  //----------------------------------------------------------------------

  @Override
  public void Run() {
    // The skip request is used up here, so exactly one whole tick is dropped, not just drawing.
    if (CBBGStatic.IsSkipNextTick()){
      CBBGStatic.SetSkipNextTick(false);
      return;
    }
    
    // While the file exception flag is set, every tick ends here after building the error popup.
    // The popup is centred, so with lcdWidth 240 the x position is (240-110)>>1 = 65.
    if (CBBGStatic.IsFileException()){
      StringBuffer strBuf = GVUtil.getSB();
      strBuf.append("FileException - Error : ").append(CBBGStatic.GetFileException());
  
      CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.lcdWidth-110) >> 1, (GVGraphics.lcdHeight-100) >> 1, 110, 100, strBuf.toString().getBytes());
      CUIMgr.GetInstPtr().CurrentPopupUI().SetID(23);
      return;
    }
    
    // Reserved popup becomes active
    if (m_bRsvPopup) {
      m_bRsvPopup = false;
      m_bPopupNow = true;
      GOMedia.nSoundStop();
      GKeyPad.getInstance().changeKeyPadType((byte) 1);
    }
    
    // State Check
    if (m_bPopupNow) {
      m_statePopup.CheckState();
    }
    // A modal popup freezes the main state machine. A non-modal popup lets the game keep advancing
    // underneath it. The init, event and end handlers use the same gate.
    if (!m_bPopupNow || (m_bPopupNow && !m_bPopupModal)) {
      CBBState.CheckState();
    }      
    
    // State Init
    if (CBBState.m_bInitState && (!m_bPopupNow || (m_bPopupNow && !m_bPopupModal))) {
      // Key pad layout for the new state
      switch (CBBState.m_nState) {
      // The keypad layout is chosen before the init handler runs for the new state. States not
      // listed fall to the default layout 1.
      case 7:
      case 8:
      case 22:
      case 24:
      case 31:
        GKeyPad.getInstance().changeKeyPadType((byte) 0);
        break;
      case 9:
      case 10:
      case 11:
      case 12:
      case 25:
      case 26:
        GKeyPad.getInstance().changeKeyPadType((byte) 1);
        break;
      case 13:
      case 14:
        GKeyPad.getInstance().changeKeyPadType((byte) 3);
        break;
      case 15:
      {      
        // Mode 7 forces layout 4 whichever side attacks. Otherwise, when the user is attacking,
        // the layout is left as it was.
        if (CBBGStatic.GetPlayData().GetMode() == 7) {
          GKeyPad.getInstance().changeKeyPadType((byte) 4);
        }
        else if (!IsUserAttack()) {
          if (GetPitcherInfo().GetSpecialSkillLimit() > 0 ) {
            GKeyPad.getInstance().changeKeyPadType((byte) 7);
          } 
          else {
            GKeyPad.getInstance().changeKeyPadType((byte) 5);
          }
        }
      }
      break;
      
      case 16:
      {        
        if (CBBGStatic.GetPlayData().GetMode() == 7) {
          GKeyPad.getInstance().changeKeyPadType((byte) 4);
        }
        else if (!IsUserAttack()) {
          GKeyPad.getInstance().changeKeyPadType((byte) 8);
        }
      }
      break;
        
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      {
        // When the user is defending, no layout is set here and the previous one stays.
        if (IsUserAttack()) {
          // GetAttacker indexes a two-element array, so it must be 0 or 1.
          if (m_ppEntryMgr[CBBGStatic.GetPlayData().GetAttacker()].GetCurBatterData().IsSuper()) {
            GKeyPad.getInstance().changeKeyPadType((byte) 6);
          }
          else {
            if ((m_ppEntryMgr[CBBGStatic.GetPlayData().GetAttacker()].GetCurBatterData().GetSpecialSkillLimit()) != 0) {
              GKeyPad.getInstance().changeKeyPadType((byte) 9);
            }
            else {
              GKeyPad.getInstance().changeKeyPadType((byte) 4);
            }
          }
        }
      }
      break;
      
      case 23:
      {
        if (CBBGStatic.GetPlayData().GetMode() == 7) {
          GKeyPad.getInstance().changeKeyPadType((byte) 0);
        }
        else if (IsUserAttack()) {
          GKeyPad.getInstance().changeKeyPadType((byte) 10);
        }
        else if (!IsUserAttack()) {
          GKeyPad.getInstance().changeKeyPadType((byte) 11);
        }
      }
      break;
      
      default :
      {
        GKeyPad.getInstance().changeKeyPadType((byte) 1);
      }
      break;    
      }
     
      // Init Handler
      switch (CBBState.m_nState) {
      case 7 :
        INIT_HANDLER_GSTATE_PREPARE_GAME();
        break;
      case 8 :
        INIT_HANDLER_GSTATE_VS();
        break;
      case 9 :
        INIT_HANDLER_GSTATE_CHANGE_MENU();
        break;
      case 13 :
        INIT_HANDLER_GSTATE_SET_PLAYER();
        break;
      case 14 :
        INIT_HANDLER_GSTATE_PLAYER_INFO();
        break;
      case 15 :
        INIT_HANDLER_GSTATE_SLT_BALL_TYPE();     
        break;
      case 16 :
        INIT_HANDLER_GSTATE_SLT_PITCH_POS();
        break;
      case 17 :
        INIT_HANDLER_GSTATE_PITCH();
        break;
      case 18 :
        INIT_HANDLER_GSTATE_PITCH_JUDGE();
        break;
      case 19 :
        INIT_HANDLER_GSTATE_BATTING_BALL();
        break;
      case 20 :
        INIT_HANDLER_GSTATE_EFFECT_DEATHBLOW_PIT();
        break;
      case 21 :
        INIT_HANDLER_GSTATE_EFFECT_DEATHBLOW_BAT();
        break;
      case 23 :
        INIT_HANDLER_GSTATE_DEFENSE();
        break;
      case 24 :
        INIT_HANDLER_GSTATE_SCORE_BOARD();
        break;
      case 25 :
        INIT_HANDLER_GSTATE_RESULT_GAME();
        break;
      case 26 :
        INIT_HANDLER_GSTATE_RESULT_DERBY();
        break;
      case 28 :
        INIT_HANDLER_GSTATE_RESULT_RAISE();
        break;
      case 29 :
        INIT_HANDLER_GSTATE_RESULT_MISSION();
        break;
      case 31 :
        INIT_HANDLER_GSTATE_SIMULATION();
        break;
      }
    }
    
    // An init handler may raise a file exception. Stop before any keys or events touch a
    // half-built state.
    if (CBBGStatic.IsFileException()) {
      return;
    }
    
    // Popup State Init
    if (m_bPopupNow) {
      if (m_statePopup.IsInitState()) {
        switch (m_statePopup.GetState()) {
        case 10 :
          INIT_HANDLER_GSTATE_GAME_MENU();
          break;
        case 11 :
          INIT_HANDLER_GSTATE_HELP_MENU();
          break;
        case 12 :
          INIT_HANDLER_GSTATE_OPTION_MENU();
          break;
        }
      }
    }
    
    // An init handler may ask to skip. Returning here keeps this tick's keys and events out of the
    // new state.
    if (CBBGStatic.IsSkipNextTick()) {
      return;
    }
    
    // Stored keys are handled only while the screen manager is in state 0.
    if (CScreenMng.GetInstPtr().GetState() == 0) {
      if (m_bPopupNow) {
        if (m_statePopup.IsKeyPressed()) {
          // An open UI popup takes every key ahead of the menu handlers. Only popup ID 25 acts on
          // the returned button, and button 0 switches to runnable 514.
          if (CUIMgr.GetInstPtr().CurrentPopupUI() != null) {
            int nKey = m_statePopup.GetKey();
            int nID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
            int nButtonID = CUIMgr.GetInstPtr().KeyProcess(nKey);

            switch (nID) {
            case 25:
              if (nButtonID == 0) {
                GameCanvas.canvas.ChangeRunnable(514);
              }
              break;
            }
          
          } 
          else {
            // ButtonKey
            switch (m_statePopup.GetState()) {
            case 10 :
              KEY_HANDLER_GSTATE_GAME_MENU();
              break;
            case 11 :
              KEY_HANDLER_GSTATE_HELP_MENU();
              break;
            case 12 :
              KEY_HANDLER_GSTATE_OPTION_MENU();
              break;
            }
          }
        }
      } 
      else {
        CONTROL_HANDLER_COMMON();
        
        switch (CBBState.m_nState) {
        case 8:
          KEY_HANDLER_GSTATE_VS();
          break;
        case 9:
          KEY_HANDLER_GSTATE_CHANGE_MENU();
          break;
        }
      }
    }
    
    if (CBBGStatic.IsFileException()) {
      return;
    }
    
    // event handler 
    if (m_bPopupNow) {
      switch (m_statePopup.GetState()) {
      case 10:
        EVENT_HANDLER_GSTATE_GAME_MENU();
        break;
      case 11:
        EVENT_HANDLER_GSTATE_HELP_MENU();
        break;
      case 12:
        EVENT_HANDLER_GSTATE_OPTION_MENU();
        break;
      }
    }

    if (!m_bPopupNow || (m_bPopupNow && !m_bPopupModal)) {
      EVENT_HANDLER_COMMON();
      
      switch (CBBState.m_nState) {
      case 7:
        EVENT_HANDLER_GSTATE_PREPARE_GAME();
        break;
      case 9:
        EVENT_HANDLER_GSTATE_CHANGE_MENU();
        break;
      case 13:
        EVENT_HANDLER_GSTATE_SET_PLAYER();
        break;
      case 14:
        EVENT_HANDLER_GSTATE_PLAYER_INFO();
        break;
      case 15:
        EVENT_HANDLER_GSTATE_SLT_BALL_TYPE();
        break;
      case 16:
        EVENT_HANDLER_GSTATE_SLT_PITCH_POS();
        break;
      case 17:
        EVENT_HANDLER_GSTATE_PITCH();
        break;
      case 18:
        EVENT_HANDLER_GSTATE_PITCH_JUDGE();
        break;
      case 19:      
        EVENT_HANDLER_GSTATE_BATTING_BALL();
        break;
      case 20:
        EVENT_HANDLER_GSTATE_EFFECT_DEATHBLOW_PIT();
        break;
      case 21:
        EVENT_HANDLER_GSTATE_EFFECT_DEATHBLOW_BAT();
        break;
      case 23:
        EVENT_HANDLER_GSTATE_DEFENSE();
        break;
      case 24:
        EVENT_HANDLER_GSTATE_SCORE_BOARD();
        break;
      case 25:
        EVENT_HANDLER_GSTATE_RESULT_GAME();
        break;      
      case 26:
        EVENT_HANDLER_GSTATE_RESULT_DERBY();
        break;
      case 28:
        EVENT_HANDLER_GSTATE_RESULT_RAISE();
        break;
      case 29:
        EVENT_HANDLER_GSTATE_RESULT_MISSION();
        break;
      // State 30 reuses the result-game event handler but has its own draw handler.
      case 30:
        EVENT_HANDLER_GSTATE_RESULT_GAME();
        break;
      case 31:
        EVENT_HANDLER_GSTATE_SIMULATION();
        break;
      }
    }
    
    // Only a tick that reaches this point clears isSkipDraw. Early returns leave it set, so onDraw
    // keeps drawing just the progress bar.
    isSkipDraw = false;
    
    if (CBBGStatic.IsFileException()) return;

    if (CBBGStatic.IsSkipNextTick()) {
      return;
    }
  }
 
  @Override
  public void onDraw() {
    if (!isSkipDraw) {
      // While popup state 11 is active, the game scene is not drawn at all; only the popup is.
      if (m_statePopup.GetState() != 11) {
        // State 7 draws without the common layer.
        if (CBBState.m_nState != 7) {
          DRAW_HANDLER_COMMON();
        }      
      
        switch (CBBState.m_nState) {
        case 7:
          DRAW_HANDLER_GSTATE_PREPARE_GAME();
          break;
        case 8:
          DRAW_HANDLER_GSTATE_VS();
          break;
        case 9:
          DRAW_HANDLER_GSTATE_CHANGE_MENU();
          break;
        case 13:
          DRAW_HANDLER_GSTATE_SET_PLAYER();
          break;
        case 14:
          DRAW_HANDLER_GSTATE_PLAYER_INFO();
          break;
        case 15:
          DRAW_HANDLER_GSTATE_SLT_BALL_TYPE();
          break;
        case 16:
          DRAW_HANDLER_GSTATE_SLT_PITCH_POS();
          break;
        case 17:
          DRAW_HANDLER_GSTATE_PITCH();
          break;
        case 18:
          DRAW_HANDLER_GSTATE_PITCH_JUDGE();
          break;
        case 19:     
          DRAW_HANDLER_GSTATE_BATTING_BALL();
          break;
        case 20:
          DRAW_HANDLER_GSTATE_EFFECT_DEATHBLOW_PIT();
          break;
        case 21:
          DRAW_HANDLER_GSTATE_EFFECT_DEATHBLOW_BAT();
          break;
        case 23:
          DRAW_HANDLER_GSTATE_DEFENSE();
          break;
        case 24:
          DRAW_HANDLER_GSTATE_SCORE_BOARD();
          break;
        case 25:
          DRAW_HANDLER_GSTATE_RESULT_GAME();
          break;
        case 26:
          DRAW_HANDLER_GSTATE_RESULT_DERBY();
          break;
        case 28:
          DRAW_HANDLER_GSTATE_RESULT_RAISE();
          break;
        case 29:
          DRAW_HANDLER_GSTATE_RESULT_MISSION();
          break;
        case 30:
          DRAW_HANDLER_GSTATE_VICTORY_POSTSEASON();
          break;
        // State 31 reuses the score board drawing.
        case 31:
          DRAW_HANDLER_GSTATE_SCORE_BOARD();  
          break;
        }
      }
      
      // popup draw
      if (m_bPopupNow) {
        switch (m_statePopup.GetState())
        {
        case 10 :
          DRAW_HANDLER_GSTATE_GAME_MENU();
          break;
        case 11 :
          DRAW_HANDLER_GSTATE_HELP_MENU();
          break;
        case 12 :
          DRAW_HANDLER_GSTATE_OPTION_MENU();
          break;
        }
      }
      
      if (m_OrderDraw.GetDrawObjSize() > 0)
        m_OrderDraw.Reset();

      // Particles are updated inside the draw pass. They advance once per drawn frame and stand
      // still while drawing is skipped.
      CParticleMng.GetInstPtr().UpdateAll();
      CParticleMng.GetInstPtr().DrawAll();
      CUIMgr.GetInstPtr().DrawPopupUI();

      GKeyPad.getInstance().drawVertualKeyPad();

      CScreenMng.GetInstPtr().Run();
      
      // This condition is the same modal gate used in Run, written in a shorter form.
      if (!m_bPopupNow || !m_bPopupModal) {
        EVENT_HANDLER_END();
      }
    }
    else {
      m_pCommonMenu.drawPrograsBar();
      CScreenMng.GetInstPtr().Run();
    }
  }
  
  @Override
  public void KeyPressed(int nKey) {
    // Keys are stored, not handled, and are dropped when the screen manager is not in state 0. The
    // target is chosen by the popup state at the moment of the press.
    if (CScreenMng.GetInstPtr().GetState() == 0) {
      if (m_bPopupNow) {
        m_statePopup.SetRsvKey(nKey);
      }
      else {
        CBBState.SetRsvKey(nKey);
      }
    }
  }
}
