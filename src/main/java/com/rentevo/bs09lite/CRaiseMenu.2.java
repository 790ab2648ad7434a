package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;

import javax.microedition.android.MidpActivity;

public class CRaiseMenu extends CBBRunnable {

	public boolean isSkipDraw;
	
    XTextField textField;
    String m_szInputText = "PLAYER";

    private JTextBox textBox;

    int m_nDetailType;

    BBGtoolData m_resRunner;
    CBBGBatterData m_pTempRaiseBatter;
    CBBGPitcherData m_pTempRaisePitcher;

    CBBKeyMap m_pHelpKeyMap;
    CBBKeyMap m_pRaiseTrainningKeyMap;
    CBBKeyMap m_pRaiseTrainningVBallKeyMap;
    CBBKeyMap m_pRankResultKeyMap;
    CBBKeyMap m_pRaiseItemKeyMap;
    CBBKeyMap m_pRaiseMakerKeyMap;
    CBBKeyMap m_pRaiseMakerKeyMapA;
    CBBKeyMap m_pRaiseMakerKeyMapB;
    CBBKeyMap m_pRaiseMakerKeyMapC;
    CBBKeyMap m_pRaiseMakerBallType;
    CBBKeyMap[] m_pRaiseMakerBallTypeDetail = new CBBKeyMap[4];
    CBBKeyMap m_pRaiseEventKeyMap;
    CBBKeyMap m_pRaiseStatusSubKeyMap;
    CBBKeyMap m_pPennantraceKeyMap;
    CBBKeyMap m_pSltTeamKeyMap;

    CBBScrollKeyMap m_pRaiseMenuKeyMap;

    CBBGMemberMgr m_pMemberMgr;
    CBBGPlayerMgr m_pPlayerMgr;
    CBBGCommonMenu m_pCommonMenu;

    CBBGRaiseMode m_pRaiseMode;
    CBBGDrawHelper m_pDrawHelper;
    
    byte m_eGameMode;

    int m_nType;

    @Override
    public void Run()
    {
		// While popup 23 is open, this frame does no init, key or event work for the current
		// state. The popup is only redrawn when the reserved key is -99.
		if(CUIMgr.GetInstPtr().CurrentPopupUI()!=null &&
			CUIMgr.GetInstPtr().CurrentPopupUI().GetID()==23)
		{
			if(CBBState.m_eRsvKey == -99)
			{
				CUIMgr.GetInstPtr().DrawPopupUI();
			}
			return;
		}
        
        // Init handlers run only on the frame where CheckState reports a state change, before key
        // handling, so each screen is set up before its first key is processed.
        if(CBBState.CheckState()) {
        	
        	// Keypad type 12 is used only on the maker screen with the cursor on entry 0, the name
        	// field handled in KEY_HANDLER_COMMON. Every other screen and cursor position gets
        	// type 1.
        	if(CBBState.m_nState == 43 && m_pRaiseMakerKeyMap.GetPos() == 0)
        		GKeyPad.getInstance().changeKeyPadType((byte)12);
        	else
        		GKeyPad.getInstance().changeKeyPadType((byte)1);
        	
            switch(CBBState.m_nState) {
                default:
                    break;

                case 12:
                    IINIT_HANDLER_MSTATE_SLT_TEAM();
                    break;

                case 20:
                    IINIT_HANDLER_MSTATE_MAKE_GAME_DATA();
                    break;

                case 42:
                    IINIT_HANDLER_MSTATE_RAISE_PREPARE();
                    break;

                case 43:
                    IINIT_HANDLER_MSTATE_RAISE_MAKER();
                    break;

                case 44:
                    IINIT_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE();
                    break;

                case 45:
                    IINIT_HANDLER_MSTATE_RAISE_MAKER_DONE();
                    break;

                case 46:
                    IINIT_HANDLER_MSTATE_RAISE_MENU();
                    break;

                case 47:
                    IINIT_HANDLER_MSTATE_RAISE_STATUS();
                    break;

                case 48:
                    IINIT_HANDLER_MSTATE_RAISE_STATUS_SUB();
                    break;

                case 49:
                    IINIT_HANDLER_MSTATE_RAISE_TRAINNING();
                    break;

                case 50:
                    IINIT_HANDLER_MSTATE_RAISE_TRAINNING_RUN();
                    break;

                case 51:
                    IINIT_HANDLER_MSTATE_RAISE_ITEM();
                    break;

                case 52:
                    IINIT_HANDLER_MSTATE_RAISE_ITEM_EQUIP();
                    break;

                case 53:
                    IINIT_HANDLER_MSTATE_RAISE_ITEM_SUB();
                    break;

                case 54:
                    IINIT_HANDLER_MSTATE_RAISE_ITEM_CHARGE();
                    break;

                case 55:
                    IINIT_HANDLER_MSTATE_RAISE_EVENT();
                    break;

                case 56:
                    IINIT_HANDLER_MSTATE_RAISE_EVENT_RUN();
                    break;

                case 57:
                    IINIT_HANDLER_MSTATE_RAISE_PENNANTRACE();
                    break;

                case 58:
                    IINIT_HANDLER_MSTATE_RAISE_POSTSEASON();
                    break;

                case 59:
                    IINIT_HANDLER_MSTATE_RAISE_SALARY();
                    break;

                case 60:
                    IINIT_HANDLER_MSTATE_RAISE_RANKING();
                    break;

                case 61:
                    IINIT_HANDLER_MSTATE_RAISE_RANKING_RESULT();
                    break;

                case 62:
                    IINIT_HANDLER_MSTATE_RAISE_NET_CONNECT();
                    break;

                case 63:
                    IINIT_HANDLER_MSTATE_RAISE_HELP();
                    break;

                case 64:
                    IINIT_HANDLER_MSTATE_RAISE_ENDING();
                    break;

                case 66:
                	IINIT_HANDLER_MSTATE_RAISE_ESTIMATE();
                	break;
            }
        }

        // A file exception ends the frame at once. This is checked after each phase, so later
        // phases never run on failed data and isSkipDraw keeps its old value.
        if(CBBGStatic.IsFileException())
        {        	
        	return;
        }

        // background music is not played on these screens
        if(CBBState.m_nState != 12
      			&& CBBState.m_nState != 43
      			&& CBBState.m_nState != 42
      			&& CBBState.m_nState != 44
      			&& CBBState.m_nState != 66
      			&& CBBState.m_nState != 59
      			&& CBBState.m_nState != 62
      			&& CBBState.m_nState != 60
      			&& CBBState.m_nState != 56
      			&& CBBState.m_nState != 61)
      	 	GOMedia.NSOUND_PLAY(4, true);

        // Runs before the per-state key handlers so a finished or cancelled name entry is applied
        // in this same frame.
        KEY_HANDLER_COMMON();
        
        if(CBBState.m_bKeyPressed) {
            switch(CBBState.m_nState) {
                default:
                    break;

                case 12:
                    KEY_HANDLER_MSTATE_SLT_TEAM();
                    break;

                case 43:
                    KEY_HANDLER_MSTATE_RAISE_MAKER();
                    break;

                case 44:
                    KEY_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE();
                    break;

                case 46:
                    KEY_HANDLER_MSTATE_RAISE_MENU();
                    break;

                case 47:
                    KEY_HANDLER_MSTATE_RAISE_STATUS();
                    break;

                case 48:
                    KEY_HANDLER_MSTATE_RAISE_STATUS_SUB();
                    break;

                case 49:
                    KEY_HANDLER_MSTATE_RAISE_TRAINNING();
                    break;

                case 50:
                    KEY_HANDLER_MSTATE_RAISE_TRAINNING_RUN();
                    break;

                case 51:
                    KEY_HANDLER_MSTATE_RAISE_ITEM();
                    break;

                case 52:
                	// States 52, 53 and 54 all share the equip key handler, although each has its
                	// own init and draw handler.
                	KEY_HANDLER_MSTATE_RAISE_ITEM_EQUIP();
                    break;

                case 53:
                    KEY_HANDLER_MSTATE_RAISE_ITEM_EQUIP();
                    break;

                case 54:
                	KEY_HANDLER_MSTATE_RAISE_ITEM_EQUIP();
                    break;

				case 55:
					KEY_HANDLER_MSTATE_RAISE_EVENT();
					break;

				case 56:
					KEY_HANDLER_MSTATE_RAISE_EVENT_RUN();
					break;

				case 60:
					KEY_HANDLER_MSTATE_RAISE_RANKING();
					break;
					
				case 61:
					KEY_HANDLER_MSTATE_RAISE_RANKING_RESULT();
					break;					

				case 62:
					KEY_HANDLER_MSTATE_RAISE_NET_CONNECT();
					break;

				case 57:
					KEY_HANDLER_MSTATE_RAISE_PENNANTRACE();
					break;

				case 58:
					KEY_HANDLER_MSTATE_RAISE_POSTSEASON();
					break;

                case 59:
                    KEY_HANDLER_MSTATE_RAISE_SALARY();
                    break;					

				case 63:
					KEY_HANDLER_MSTATE_RAISE_HELP();
					break;

				case 64:
					KEY_HANDLER_MSTATE_RAISE_ENDING();
					break;

                case 66:
                	KEY_HANDLER_MSTATE_RAISE_ESTIMATE();
                	break;	                	
            }
        }
        
        if(CBBGStatic.IsFileException())
        {        	
        	return;
        }

        switch(CBBState.m_nState) {
            default:
                break;

            case 12:
                EVENT_HANDLER_MSTATE_SLT_TEAM();
                break;

            case 20:
                EVENT_HANDLER_MSTATE_MAKE_GAME_DATA();
                break;

            case 43:
            	EVENT_HANDLER_MSTATE_RAISE_MAKER();
                break;

            case 46:
            	EVENT_HANDLER_MSTATE_RAISE_MENU();
                break;

            case 47:
            	EVENT_HANDLER_MSTATE_RAISE_STATUS();
                break;

            case 48:
            	EVENT_HANDLER_MSTATE_RAISE_STATUS_SUB();
                break;

            case 49:
            	EVENT_HANDLER_MSTATE_RAISE_TRAINNING();
                break;

            case 50:
            	EVENT_HANDLER_MSTATE_RAISE_TRAINNING_RUN();
                break;

            case 51:
            	EVENT_HANDLER_MSTATE_RAISE_ITEM();
                break;

            case 55:
            	EVENT_HANDLER_MSTATE_RAISE_EVENT();
                break;

            case 56:
            	EVENT_HANDLER_MSTATE_RAISE_EVENT_RUN();
                break;

			case 64:
				EVENT_HANDLER_MSTATE_RAISE_ENDING();
				break;

            case 66:
            	EVENT_HANDLER_MSTATE_RAISE_ESTIMATE();
            	break;			            
        }

        // Reached only when no phase raised a file exception, so drawing resumes only after a
        // clean frame.
        isSkipDraw = false;
        
        if(CBBGStatic.IsFileException())
        {        	
        	return;
        }
    }

    @Override
    public void onDraw()
    {
    	// When drawing is skipped, only the progress bar is shown. Screen, popup and keypad
    	// drawing and the end-of-state release below all wait for a normal frame.
    	if(!isSkipDraw)
    	{
	        switch(CBBState.m_nState) {
	            default:
	                break;
	
	            case 12:
	                DRAW_HANDLER_MSTATE_SLT_TEAM();
	                break;
	
	            case 43:
	            	DRAW_HANDLER_MSTATE_RAISE_MAKER();
	                break;
	
	            case 44:
	            	DRAW_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE();
	            	break;
	
	            case 46:
	            	DRAW_HANDLER_MSTATE_RAISE_MENU();
	                break;
	
	            case 47:
	            	DRAW_HANDLER_MSTATE_RAISE_STATUS();
	                break;
	
	            case 48:
	            	DRAW_HANDLER_MSTATE_RAISE_STATUS_SUB();
	                break;
	
	            case 49:
	            	DRAW_HANDLER_MSTATE_RAISE_TRAINNING();
	                break;
	
	            case 50:
	            	// State 50 reuses the training screen drawing, 56 reuses the event drawing,
	            	// and 59 reuses the estimate drawing.
	            	DRAW_HANDLER_MSTATE_RAISE_TRAINNING();
	                break;
	
	            case 51:
	            	DRAW_HANDLER_MSTATE_RAISE_ITEM();
	                break;
	
	            case 52:
	            	DRAW_HANDLER_MSTATE_RAISE_ITEM_EQUIP();
	                break;
	
	            case 53:
	            	DRAW_HANDLER_MSTATE_RAISE_ITEM_SUB();
	                break;
	
	            case 54:
	            	DRAW_HANDLER_MSTATE_RAISE_ITEM_CHARGE();
	                break;
	
				case 55:
					DRAW_HANDLER_MSTATE_RAISE_EVENT();
					break;
	
				case 56:
					DRAW_HANDLER_MSTATE_RAISE_EVENT();
					break;
	
	            case 57:
	            	DRAW_HANDLER_MSTATE_RAISE_PENNANTRACE();
	                break;
	
	            case 58:
					DRAW_HANDLER_MSTATE_RAISE_POSTSEASON();
					break;
					
				case 59:
					DRAW_HANDLER_MSTATE_RAISE_ESTIMATE();
					break;

                case 60:
                    DRAW_HANDLER_MSTATE_RAISE_RANKING();
                    break;
					
                case 61:
                    DRAW_HANDLER_MSTATE_RAISE_RANKING_RESULT();
                    break;					

				case 62:
					DRAW_HANDLER_MSTATE_RAISE_NET_CONNECT();	
					break;
					
                case 63:
                	DRAW_HANDLER_MSTATE_RAISE_HELP();
                	break;
					
                case 64:
                	DRAW_HANDLER_MSTATE_RAISE_ENDING();
                	break;

                case 66:
                	DRAW_HANDLER_MSTATE_RAISE_ESTIMATE();
                	break;
	        }
	
	        // Screen manager and popups are drawn after the state screen, and the virtual keypad
	        // is drawn last, so each layer appears above the one before it.
	        CScreenMng.GetInstPtr().Run();
	        CUIMgr.GetInstPtr().DrawPopupUI();
	        
	        GKeyPad.getInstance().drawVertualKeyPad();
	        
	        // Cleanup runs only on the frame a state ends, after that frame has been drawn. Item
	        // icons are released for 48 and 52 to 54, and the runner data is replaced for 50 and
	        // 56.
	        if(CBBState.IsEndState())
	            switch(CBBState.m_nState) {
	                default:
	                    break;
	
	                case 48:
	                case 52:
	                case 53:
	                case 54:
	                	ReleaseResourceItemIcons();

	                    break;
	
	                case 50:
	                case 56:
	                	m_resRunner = new BBGtoolData();
	                	
	                    break;
	            }
    	}
    	else
    	{
    		m_pCommonMenu.drawPrograsBar();
    	}
    }

    @Override
    public void KeyPressed(int nkey)
    {
        // Keys are stored only while the screen manager is in state 0. Keys pressed in any other
        // screen state are dropped, not queued.
        if(CScreenMng.GetInstPtr().GetState() == 0)
            CBBState.SetRsvKey(nkey);
    }

    // Applies the result of the name text box on the player maker screen
    void KEY_HANDLER_COMMON()
    {
    	// Applies only when the maker screen cursor is on the name entry and a text box exists.
    	if(CBBState.m_nState == 43 && 
    	   m_pRaiseMakerKeyMap.GetPos() == 0 && 
    	   textBox != null)
    	{
    		byte state = textBox.getState();
    		
    		if(state == 2)
    		{
    			// The length is checked before trimming, so text made only of spaces passes this
    			// test and is stored as an empty string. Empty input leaves the keyboard open.
    			if(textBox.getStringLength()>0)
    			{
	    			m_szInputText = textBox.getString().trim();

	    			m_pRaiseMakerKeyMap.KeyPressed(20);
	    			JKeyboard.setKeyboardON(false);
	    			GKeyPad.getInstance().changeKeyPadType((byte)1);
    			}
    		}
    		else if(state == 1)
    		{
    			// A cancelled entry closes the keyboard and returns to team selection, state 12.
    			m_pRaiseMakerKeyMap.KeyPressed(19);
    			JKeyboard.setKeyboardON(false);
    			CBBState.ReserveState((byte)12);
    		}		    			
    	}
    }

    void IINIT_HANDLER_MSTATE_SLT_TEAM()
    {
        m_pMemberMgr.LoadTeamMapData(m_eGameMode);

        CUIMgr.GetInstPtr().SelectUI((byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid);
        CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
        m_pCommonMenu.ResetTeamSelBox(true);
        pUI.SelectFrame(19);
        // The highlighted draw object is offset by 7 from the team cursor. For example, cursor 2
        // highlights object 9.
        pUI.GetDrawObj(m_pSltTeamKeyMap.GetPos() + 7).SetState((byte)32);
    }

    void IINIT_HANDLER_MSTATE_RAISE_PREPARE()
    {
        m_pRaiseMenuKeyMap.MountKey(6, 1, 1, 816);
        m_pRaiseMenuKeyMap.MountView(6, 1);

        // Mode 4 mounts a 2 by 2 training map and never mounts the V ball map. All other modes
        // mount a 5 entry training map and a 4 entry V ball map.
        if(m_eGameMode == 4)
        {
            m_pRaiseStatusSubKeyMap.MountKey(3, 1, 1, 816);
            m_pRaiseTrainningKeyMap.MountKey(2, 2, 1, 816);
        } else
        {
            m_pRaiseStatusSubKeyMap.MountKey(3, 1, 1, 816);
            m_pRaiseTrainningKeyMap.MountKey(5, 1, 1, 816);
            m_pRaiseTrainningVBallKeyMap.MountKey(4, 1, 1, 816);
        }
        m_pRaiseItemKeyMap.MountKey(3, 1, 1, 816);
        m_pRaiseEventKeyMap.MountKey(3, 2, 1, 816);
        m_pRankResultKeyMap.MountKey(1, 4, 1, 816);
        m_pHelpKeyMap.MountKey(19, 1, 1, 816);
        
        m_pPennantraceKeyMap.MountKey(1, 1, 1, 0);

        m_pRaiseMode.LoadData(m_eGameMode);
        m_pRaiseMode.ClearEventMsg();
        m_pPlayerMgr.LoadPlayerDataAll(m_eGameMode);
        m_pMemberMgr.LoadTeamMapData(m_eGameMode);

        // m_nType is 1 in mode 4 and 0 in all other modes. m_nDetailType starts at 2 in mode 4 and
        // 0 otherwise, and mode 3 adds 1 when the raise pitcher's position is 2.
        m_nType = m_eGameMode != 4 ? 0 : 1;
        m_nDetailType = m_eGameMode != 4 ? 0 : 2;
        if(m_eGameMode == 3 && m_pPlayerMgr.GetRaisePitcherData().GetPosition() == 2)
            m_nDetailType++;

        // Mode 4 loads batter resources. Other modes load pitcher resources chosen by the side
        // hand flag.
        if(m_eGameMode == 4)
        {
        	LoadBatterResource();
            m_pDrawHelper.SetBatterItemRes(null);
        } else
        {        	
        	LoadPitcherResource(m_pPlayerMgr.GetRaisePitcherData().IsSideHand());
            m_pDrawHelper.SetPitcherItemRes(null);
        }

        LoadPlayerItemResorce(-1, -1, -1);

		if (m_eGameMode == 4){
			MidpActivity.mActivity.tracker.trackEvent("MyLeague" , "Anuual Count", "Batter Year" , m_pRaiseMode.GetSeasonYear());
			MidpActivity.mActivity.tracker.trackPageView("/GAME_MODE_RAISE_BAT");
		}else{
			MidpActivity.mActivity.tracker.trackEvent("MyLeague" , "Anuual Count", "Pitcher Year" , m_pRaiseMode.GetSeasonYear());
			MidpActivity.mActivity.tracker.trackPageView("/GAME_MODE_RAISE_PITCHER");
		}
		
		// The next state is chosen in order of priority. Ending goes to 64. Estimation goes to 59
		// if the season is over, else 66. Postseason goes to 58. A game count that is a multiple
		// of 4 (0, 4, 8) opens the menu, 46, and any other count goes to pennant race, 57.
		if(m_pRaiseMode.IsEnding())
			CBBState.ReserveState((byte)64);
		else if(m_pRaiseMode.IsEstimation())
		{
			if(m_pRaiseMode.IsSeasonOver())
				CBBState.ReserveState((byte)59);
			else
				CBBState.ReserveState((byte)66);
		}
		else if(m_pRaiseMode.IsPostSeason())
			CBBState.ReserveState((byte)58);
		else if(m_pRaiseMode.GetGameCount()%4 == 0)
			CBBState.ReserveState((byte)46);
		else
			CBBState.ReserveState((byte)57);

		// When arriving from state 45 (maker done), LoadResource is skipped.
		if(CBBState.m_nPrevState != 45)
			LoadResource();
    }

    void IINIT_HANDLER_MSTATE_RAISE_MAKER()
    {
        // Coming back from the ball type screen (44) keeps the player being made, the cursors and
        // the text box as they were. All setup below runs only on a fresh entry.
        if(CBBState.m_nPrevState != 44)
        {
            m_pRaiseMode.SetTeamIdx((byte)m_pSltTeamKeyMap.GetPos());
            if(m_eGameMode == 4)
            {
            	LoadBatterResource();
            	
                m_pDrawHelper.SetBatterItemRes(null);
            } else
            {
            	LoadPitcherResource(false);
            	
                m_pDrawHelper.SetPitcherItemRes(null);
            }

            // The main maker map is reset after mounting, so the cursor starts on entry 0, the
            // name field.
            m_pRaiseMakerKeyMap.MountKey(1, 4, 0, 0);
            m_pRaiseMakerKeyMap.Reset();

            if(m_eGameMode == 4)
            {
            	m_pTempRaiseBatter.SetRaise(true);
                m_pTempRaiseBatter.SetName("BATTER");
                m_pTempRaiseBatter.SetNumber(0);
                m_pTempRaiseBatter.SetType((byte)0);
                
                m_pRaiseMakerKeyMapA.MountKey(m_pMemberMgr.GetTeamBatterSize(false), 1, 1, 816);
                m_pRaiseMakerKeyMapB.MountKey(2, 1, 1, 816);
                m_pRaiseMakerKeyMapC.MountKey(2, 1, 1, 816);
            } else
            {
            	m_pTempRaisePitcher.SetRaise(true);
                m_pTempRaisePitcher.SetName("PITCHER");
                m_pTempRaisePitcher.SetPosition((byte)0);
                m_pTempRaisePitcher.SetType((byte)1);
                
                m_pRaiseMakerKeyMapA.MountKey(2, 1, 1, 816);
                m_pRaiseMakerKeyMapB.MountKey(2, 1, 1, 816);
                m_pRaiseMakerKeyMapC.MountKey(2, 1, 1, 816);
            }

            m_pRaiseMakerBallType.MountKey(1, 4, 1, 816);
            m_pRaiseMakerBallType.Reset();
            // All four ball type detail maps are remounted and reset together, so no choice is
            // carried over from an earlier player.
            for(int i = 0; i < 4; i++)
            {
                m_pRaiseMakerBallTypeDetail[i].MountKey(2, 1, 1, 816);
                m_pRaiseMakerBallTypeDetail[i].Reset();
            }

            m_pRaiseMakerKeyMapA.Reset();
            m_pRaiseMakerKeyMapB.Reset();
            m_pRaiseMakerKeyMapC.Reset();
            
            // Key 20 is sent after the reset, so the preset choice lands on map B for batters and
            // on map A for pitchers.
            if(m_eGameMode == 4)
            {
            	m_pRaiseMakerKeyMapB.KeyPressed(20);            	
            }
            else
            {
            	m_pRaiseMakerKeyMapA.KeyPressed(20);
            }
            
            // The field starts with the last confirmed name, and both the field and the box hold
            // at most 8 characters.
            textField = new XTextField(m_szInputText, 8);
            
            CUIMgr.GetInstPtr().SelectUI((byte)CBBGMenuResMgr.GET_RAISE_RES().nUIid);
            CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
            if(m_eGameMode == 4)
                pUIObj.SelectFrame(23);            	
            else
                pUIObj.SelectFrame(26);
            
            pUIObj.GetDrawObj(0).SetState((byte)32);
            
            // The text box is created once and then reused. It is given keyboard focus each time
            // the maker screen is entered fresh.
            if(textBox == null)
        		textBox = new JTextBox(8);
        	
        	JKeyboard.getInstance().setFocusOn(textBox);
        	JKeyboard.setKeyboardON(true);
        }
    }
}
