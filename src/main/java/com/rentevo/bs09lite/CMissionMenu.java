/*
 * Runs a mission-selection screen as a state machine driven by CBBState. Initialize builds the
 * managers, loads the mission record, player data and team data for the reserved game mode, and
 * reserves state 39 for the menu or 40 for a retry. Run calls a state's init handler once when
 * CheckState reports a new state, then that state's per-frame handler; onDraw works the same way
 * and then draws screen, popups and keypad. In the menu, confirming a stage opens a popup, and
 * confirming popup 0 reserves state 20. State 20's init stores the stage in the mission record,
 * fills the shared play data through SetMissionDATA and switches to runnable 260.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;

public class CMissionMenu extends CBBRunnable
{
	/**
	 * Row index into m_stDataBat or m_stDataPit; read from the mission record on menu or retry
	 * init, and taken from the cursor when popup 0 is confirmed.
	 */
	int m_nCurStage;

	CBBGMemberMgr m_pMemberMgr;
	CBBGDataMgr m_pDataMgr;
	CBBGRaiseMode m_pRaiseMode;
	CBBGBatterData m_pTempRaiseBatter;
	CBBGPitcherData m_pTempRaisePitcher;
	CBBGMissionDB m_pMissionDB;
	CBBKeyMap m_pMissionModeKeyMap;
	CBBGPlayerMgr m_pPlayerMgr;
	CBBGCommonMenu m_pCommonMenu;
	CBBScrollKeyMap m_pMissoinMenuKeyMap;
	/**
	 * Index 0 and 1 match the side numbers passed to InitPlayerEntry and to SaveGameData.
	 */
	CBBGEntryMgr[] m_ppEntryMgr = new CBBGEntryMgr[2];
	CBBGMissionMode m_MissionData;
	
	/**
	 * Highest stage index shown with a title and selectable; bb_max keeps it at least 2, so a
	 * clear stage of 0 gives 2 and a clear stage of 7 gives 7.
	 */
	int m_nViewClearStage;
	
	public CMissionMenu()
	{
		// Initialize runs before Load; the menu resources 2 and 11 loaded by Load are released
		// only through Delete.
		Initialize();
		Load();
	}
	
	@Override
	public void Initialize()
	{
		m_pMissionModeKeyMap = new CBBKeyMap();
		m_pMissoinMenuKeyMap = new CBBScrollKeyMap();
		m_pMissoinMenuKeyMap.MountKey(1, 20, 1, 0);
		m_pMissoinMenuKeyMap.MountView(1, 5);
		
		m_pPlayerMgr = new CBBGPlayerMgr();
		m_pMemberMgr = new CBBGMemberMgr();
		m_pDataMgr   = new CBBGDataMgr();

		m_ppEntryMgr[0] = new CBBGEntryMgr();
		m_ppEntryMgr[1] = new CBBGEntryMgr();

		m_pTempRaiseBatter = new CBBGBatterData();
		m_pTempRaisePitcher = new CBBGPitcherData();
		m_pRaiseMode = new CBBGRaiseMode();
		m_pMissionDB = new CBBGMissionDB();
		m_MissionData = new CBBGMissionMode();
		// A canvas reserved state of 40 sends the screen straight into retry, which rebuilds the
		// current stage without showing the menu; any other value opens the menu in state 39.
		if( GameCanvas.GetRsvState() != 40 )
		{
			CBBState.CheckInitState();
			CBBState.ReserveState((byte)39);
		}
		else
		{
			CBBState.CheckInitState();
			CBBState.ReserveState((byte)40);
		}

		byte eMode = (byte)CBBGStatic.GetRsvGameMode();
		m_pCommonMenu = new CBBGCommonMenu();

		// The saved record is read only if one exists for this mode; otherwise the freshly built
		// record is used as it is.
		if( m_pMissionDB.IsExist(eMode) )
			m_pMissionDB.LoadData(eMode);		
		
		m_pPlayerMgr.LoadPlayerDataAll(eMode);
		m_pMemberMgr.LoadTeamMapData(eMode);
	}
	
	@Override
	public void ReleaseObj()
	{
		// Only references are dropped here; the menu resources are freed separately by Delete.
		m_pMissionModeKeyMap = null;
		m_pMissoinMenuKeyMap = null;
		m_pPlayerMgr = null;
		m_pMemberMgr = null;
		m_pDataMgr = null;
		m_pTempRaiseBatter = null;
		m_pTempRaisePitcher = null;
		m_pRaiseMode = null;
		m_pMissionDB = null;
		m_ppEntryMgr[0] = null;
		m_ppEntryMgr[1] = null;
		m_pCommonMenu = null;
	}

	void Load()
	{
		CBBGMenuResMgr.GetInstPtr().Load(2,0);
		CBBGMenuResMgr.GetInstPtr().Load(11);
	}
	
	void Delete()
	{
		CBBGMenuResMgr.GetInstPtr().Release(2);
		CBBGMenuResMgr.GetInstPtr().Release(11);
	}

	@Override
	public void Run()
	{		
		// When CheckState returns true, the init handler for the current state runs before this
		// frame's handler; state 20 has an init handler only.
		if (CBBState.CheckState()) 
		{
			switch (CBBState.m_nState)
			{
				case 38:
					INIT_HANDLER_MSTATE_MISSION_MODE();
					break;
				case 39:
					INIT_HANDLER_MSTATE_MISSION_MENU();
					break;
				case 20:
					INIT_HANDLER_MSTATE_MAKE_GAME_DATA();
					break;
				case 40:
					INIT_HANDLER_MSTATE_MISSION_RETRY();
					break;
				default:
					break;
			}
		}

		switch (CBBState.m_nState)
		{
		case 39:
			EVENT_HANDLER_MSTATE_MISSION_MENU();
			break;

		case 38:
			EVENT_HANDLER_MSTATE_MISSION_MODE();
			break;

		case 40:
			EVENT_HANDLER_MSTATE_MISSION_RETRY();
			break;

		default:
			break;
		}
	}

	void INIT_HANDLER_MSTATE_MISSION_MODE()
	{
		m_pMissionModeKeyMap.MountKey(6, 1, 1, 816);
		GKeyPad.getInstance().showKeyPad();
		GKeyPad.getInstance().changeKeyPadType((byte)1);
	}
	
	void INIT_HANDLER_MSTATE_MISSION_RETRY()
	{
		m_pMissionModeKeyMap.MountKey(6, 1, 1, 816);
		// Re-reads the stored stage, then reserves 20, so the same stage row is used to rebuild
		// the game data.
		m_nCurStage = m_pMissionDB.GetCurStage();
		CBBState.ReserveState((byte)20);
	}
	
	void INIT_HANDLER_MSTATE_MISSION_MENU()
	{
		GOMedia.NSOUND_PLAY( 4, true );

		m_nCurStage = m_pMissionDB.GetCurStage();
		m_nViewClearStage = CBBGMath.bb_max(2, m_pMissionDB.GetClearStage());
		m_pMissoinMenuKeyMap.MountKey(1, 20, 1, 0);
		m_pMissoinMenuKeyMap.MountView(1, 5);
		// The cursor starts on the stored current stage.
		m_pMissoinMenuKeyMap.Reset(0, m_nCurStage);
		
		// Picks the first visible row: stage 17 gives 15, stage 9 gives 9 (rows 9 to 13), and
		// stage 3 gives 2.
		if(m_nCurStage > 14)
			m_pMissoinMenuKeyMap.ResetView(0, 15);
		else m_pMissoinMenuKeyMap.ResetView(0, (m_nCurStage > 5) ? m_nCurStage : 2 );
		m_pMissoinMenuKeyMap.UpdateViewPosition();
	}
	
	void INIT_HANDLER_MSTATE_MAKE_GAME_DATA()
	{
		byte eMode = (byte)CBBGStatic.GetRsvGameMode();
		// Only modes 5 and 6 build a game: 6 reads the batting table and 5 the pitching table. Any
		// other mode leaves the state unchanged.
		switch(eMode)
		{
		case 5:
		case 6:
			m_pMissionDB.SetGameMode(eMode);
			m_pMissionDB.SetCurStage(m_nCurStage);
			
			m_pMissionDB.SetMissionCLR(false);
			m_pMissionDB.SetRePlayStage();
			// The record is saved and read back before the play data is built, so the in-memory
			// record matches what was stored.
			m_pMissionDB.SaveData(eMode, m_pMissionDB.getMissionDB());
			m_pMissionDB.LoadData(eMode);
			if( eMode == 6 )
				SetMissionDATA(m_MissionData.m_stDataBat[m_nCurStage], eMode);
			else SetMissionDATA(m_MissionData.m_stDataPit[m_nCurStage], eMode);
			
			// After switching runnable, the reserved mode is set again, the screen manager goes to
			// mode 2 and every popup is closed.
			GameCanvas.canvas.ChangeRunnable(260);
			CBBGStatic.SetRsvGameMode(eMode);
			CScreenMng.GetInstPtr().SetMode((byte)2);
			CUIMgr.GetInstPtr().DeletePopupAll();
			break;
		}
	}	
	
	void EVENT_HANDLER_MSTATE_MISSION_MODE()
	{
		GOMedia.NSOUND_PLAY( 4, true );	
	}
	
	void EVENT_HANDLER_MSTATE_MISSION_RETRY()
	{
		
	}
	
	void EVENT_HANDLER_MSTATE_MISSION_MENU()
	{
		GOMedia.NSOUND_PLAY( 4, true );
	}
	
	void DRAW_HANDLER_MSTATE_MISSION_MODE()
	{

	}

	void DRAW_HANDLER_MSTATE_MISSION_RETRY()
	{
		
	}
	
	void DRAW_HANDLER_MSTATE_MAKE_GAME_DATA()
	{
	}
	
	void DRAW_HANDLER_MSTATE_MISSION_MENU()
	{		
		int m_yScreenOff = m_pCommonMenu.GetCommonOffY();
		
		CUIMgr.GetInstPtr().SelectUI((byte)CBBGMenuResMgr.GET_MAIN_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(13);
		CDrawRect pRect = (CDrawRect)pUI.GetDrawObj(0);
		
		int nStartIdx = m_pMissoinMenuKeyMap.GetViewPos();
		int n_ClearIdx = m_nViewClearStage;
		
		int nRealClearl = m_pMissionDB.GetClearStage();
		
		// Cursor row relative to the first visible row; cursor 8 with view start 6 gives 2. It
		// indexes draw objects 0 to 4.
		int nFocIdx = m_pMissoinMenuKeyMap.GetPos() - m_pMissoinMenuKeyMap.GetViewPos();
		// Row styles are reset only when the cursor moved in this key press or on the state's
		// first frame (count 0); then the focused row gets state 32.
		if (m_pMissoinMenuKeyMap.IsChangeNow() || CBBState.m_nCount == 0) {
			pUI.GetDrawObj(0).SetState((byte)0);
			pUI.GetDrawObj(1).SetState((byte)0);
			pUI.GetDrawObj(2).SetState((byte)0);
			pUI.GetDrawObj(3).SetState((byte)0);
			pUI.GetDrawObj(4).SetState((byte)0);

			pUI.GetDrawObj(nFocIdx).SetState((byte)32);
		}

		m_pCommonMenu.DrawCommonMenuBack(CBBState.m_nState);

		CUIMgr.GetInstPtr().DrawMenuFrame(CBBGMenuResMgr.GET_MAIN_RES(),
				13, GVGraphics.m_nScrOffX, m_yScreenOff);

		// Frame 14 is drawn only when rows exist before the view, and frame 15 only while the view
		// starts before row 15.
		if(nStartIdx > 0)
		{
			CUIMgr.GetInstPtr().DrawMenuFrame(CBBGMenuResMgr.GET_MAIN_RES(),
					14, GVGraphics.m_nScrOffX, m_yScreenOff);
		}
		if(nStartIdx < 15 )
		{
				CUIMgr.GetInstPtr().DrawMenuFrame(CBBGMenuResMgr.GET_MAIN_RES(),
						15, GVGraphics.m_nScrOffX, m_yScreenOff);			
		}

		
		StringBuffer szTxt = new StringBuffer();		
		int xPosNum = 10;
		int nTxtY = 9;		
		int nTxtSpace = 32;
		int xPosCLR = 62;
		int yPosCLR = -2;
		
		
		CBBGStatic.SelectBFont(1);
		
		for (int i = 0; i < 5; i++) {
			
			
			// Rows are numbered from 1, so a view start of 6 labels its first row 7.
			GVGraphics.DrawNumber(pRect.m_sPX - xPosNum, pRect.m_sY + nTxtY + i * nTxtSpace + m_yScreenOff, -1, nStartIdx + i + 1, -1, 10, GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_MAIN_RES().pMgr));
			// The clear mark (image 48) for stages 0 to 2 comes from GetDefaultStage. Later stages
			// get it when their index is below the stored clear stage; a clear stage of 5 marks
			// stages 3 and 4.
			if(nStartIdx + i < 3)
			{
				if (m_pMissionDB.GetDefaultStage(nStartIdx + i))
					GVSpriteManager.drawImg(CBBGMenuResMgr.GET_MAIN_RES().pMgr, pRect.m_sPX - xPosCLR, pRect.m_sY + yPosCLR + i * nTxtSpace + m_yScreenOff, 48);
			}
			else
			{
				if (nStartIdx + i < nRealClearl )
					GVSpriteManager.drawImg(CBBGMenuResMgr.GET_MAIN_RES().pMgr, pRect.m_sPX - xPosCLR, pRect.m_sY + yPosCLR + i * nTxtSpace + m_yScreenOff, 48);				
			}
			// Stages past m_nViewClearStage show image 47 centred instead of a title.
			if (nStartIdx + i > n_ClearIdx)
			{
				GVSpriteManager.drawImg(CBBGMenuResMgr.GET_MAIN_RES().pMgr, pRect.m_sPX - 7+(pRect.m_sW>>1), pRect.m_sY + 2+i * nTxtSpace + m_yScreenOff, 47);				
			}				
			else
			{
				if(i == nFocIdx)
					CBBGStatic.SelectBFont(1);
				else CBBGStatic.SelectBFont(0);
				
				int nTexidx;
				// The title string is base 164 in mode 6 or 184 otherwise, plus the stage index;
				// the focused row uses font 1.
				if( (byte)CBBGStatic.GetRsvGameMode() == 6)
					nTexidx = 164;
				else nTexidx = 184;
				
				// A title that wraps to more than one line is raised by the font height minus 3.
				int _lines = GVGraphics.getMultiStringLine(CBBGStatic.GET_BBS_MENU_STR(nTexidx + nStartIdx + i), pRect.m_sW - 6);
				GVGraphics.drawMultiString(CBBGStatic.GET_BBS_MENU_STR(nTexidx + nStartIdx + i), pRect.m_sPX + pRect.m_sW / 2,
						pRect.m_sY + nTxtY + i * nTxtSpace + m_yScreenOff + ((_lines>1)?- (GVGraphics.getFontHeight()-3):0), pRect.m_sW - 6, 0x1 );
			}	
		}
	}

	@Override
	public void KeyPressed(int nKey)
	{
		// Keys are handled only while the screen manager state is 0. SetChangeNow(false) runs
		// first, so the draw restyles rows only if this press moved the cursor.
		if( CScreenMng.GetInstPtr().GetState() == 0)
		{

			CBBState.SetRsvKey(nKey);
			m_pMissoinMenuKeyMap.SetChangeNow(false);
			switch (CBBState.m_nState) {
			case 39:
				KEY_HANDLER_MSTATE_MISSION_MENU();
				break;
			case 38:
				KEY_HANDLER_MSTATE_MISSION_MODE();
				break;
			case 40:
				KEY_HANDLER_MSTATE_MISSION_RETRY();
				break;
			default:
				break;
			}

			switch (nKey) {
			
			}
		}
	}
	
	void KEY_HANDLER_MSTATE_MISSION_MODE()
	{
		
	}
	
	void KEY_HANDLER_MSTATE_MISSION_RETRY()
	{

	}
	
	void KEY_HANDLER_MSTATE_MISSION_MENU()
	{
		if (CUIMgr.GetInstPtr().CurrentPopupUI() == null) {
			switch (CBBState.m_eRsvKey) {
			// Key 4 leaves the screen: canvas state 4 and game mode 1 are reserved, then runnable
			// 259 is started.
			case 4:
			{
				GameCanvas.SetRsvState(4);
				CBBGStatic.SetRsvGameMode((byte)1);
				GameCanvas.canvas.ChangeRunnable(259);
			}
				break;
			case 23: 
			{
				// Key 23 records the cursor stage, the mode and the replay flag in the mission
				// record before deciding which popup to open.
				byte eMode = (byte)CBBGStatic.GetRsvGameMode();
				int nCurMission = m_pMissoinMenuKeyMap.GetPos();
				int[] stMissionData;
				if( eMode == 6 )
					stMissionData = m_MissionData.m_stDataBat[nCurMission];
				else stMissionData = m_MissionData.m_stDataPit[nCurMission];
				
				m_pMissionDB.SetGameMode(eMode);
				m_pMissionDB.SetCurStage(nCurMission);
				m_pMissionDB.SetRePlayStage();
				
				// A stage past m_nViewClearStage gets a 110 by 100 popup with ID 1 showing string
				// 163. Any other stage gets the mission popup with ID 0, showing the description
				// (211 or 231 plus stage), G-points from row entry 11 and level from entry 8.
				if(nCurMission > m_nViewClearStage)
				{
					int nTexidx = 163;
					CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.GetWidth() - 110) >> 1,(GVGraphics.GetHeight() -100) >> 1, 110,100, CBBGStatic.GET_BBS_MENU_STR(nTexidx));
					CUIMgr.GetInstPtr().CurrentPopupUI().SetID(1);
				}
				else
				{
					CreateMissionPopup(2, (GVGraphics.GetWidth() - 176) >> 1,(GVGraphics.GetHeight() - 136) >> 1,
							CBBGStatic.GET_BBS_MENU_STR( ( (eMode == 6) ? 211 : 231) + nCurMission),
							 m_pMissionDB.GetStageGpoint(stMissionData[11]), stMissionData[8]);
					CUIMgr.GetInstPtr().CurrentPopupUI().SetID(0);
				}
			}
			break;
				
			default:
				m_pMissoinMenuKeyMap.KeyPressed(CBBState.m_eRsvKey);
				break;
			}
		} else {
			
			
			// While a popup is open, keys go to CUIMgr. Only button 0 on popup 0 changes state: it
			// takes the cursor as the current stage and reserves 20.
			int nPopupID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
			int nButtonID = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eRsvKey);

			if (nButtonID == 0) {
				if (nPopupID == 0) {
					m_nCurStage = m_pMissoinMenuKeyMap.GetPos();
					CBBState.ReserveState((byte)20);
				}
			}else if(nButtonID == 1)
				if(CBBState.m_eKey != 4)
					;
		}
		
	}


	/**
	 * Uses selected button 0 and no button labels.
	 */
	void CreateMissionPopup(final int eType, final int nX, final int nY, final byte[] pszInfoTxt, final int nGpoint, final int nLevel)
	{
		CreateMissionPopup(eType, nX, nY, pszInfoTxt, nGpoint, nLevel, 0, null, null);
		
	}

	void CreateMissionPopup(final int eType, final int nX, final int nY, final byte[] pszInfoTxt, final int nGpoint, final int nLevel,final int nSelectBTN,final byte[] pszButton1,final byte[] pszButton2)
	{
		// The 176 by 136 size matches the centring done by the caller. Every child is placed
		// relative to popup object 0: headings 204, 205 and 207, three boxes, the description,
		// G-points formatted through string 206, and level string 208 plus nLevel.
		final int nPlanW = 176;
		final int nPlanH = 136;
		
		CUIMgr.GetInstPtr().CreatePopupUI(eType, nX, nY, nPlanW, nPlanH, null, nSelectBTN, pszButton1, pszButton2);
		CPopupUI pPopup = CUIMgr.GetInstPtr().CurrentPopupUI();

		int nBaseX = pPopup.GetObj(0).m_sX;
		int nBaseY = pPopup.GetObj(0).m_sY;
		pPopup.AddObj((byte)3, nBaseX + 9, nBaseY + 10, 50, -1, (int)0xffa1d9fd, CBBGStatic.GET_BBS_MENU_STR(204));
		pPopup.AddObj((byte)1, nBaseX + 6, nBaseY + 23, 162, 51, (int)0xff282c6b);
		pPopup.AddObj((byte)1, nBaseX + 6, nBaseY + 77, 132, 14, (int)0xff282c6b);
		pPopup.AddObj((byte)1, nBaseX + 6, nBaseY + 93, 132, 14, (int)0xff282c6b);
		pPopup.AddObj((byte)3, nBaseX + 9, nBaseY + 79, 80, -1, 0xffffff, CBBGStatic.GET_BBS_MENU_STR(205));
		pPopup.AddObj((byte)3, nBaseX + 9, nBaseY + 95, 80, -1, 0xffffff, CBBGStatic.GET_BBS_MENU_STR(207));
		String szGpoint = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(206),String.valueOf(nGpoint));

		pPopup.AddObj((byte)3, nBaseX + 9, nBaseY + 26, 160, -1, 0xffffff, pszInfoTxt);
		pPopup.AddObj((byte)3, nBaseX + 133, nBaseY + 79, 100, -1, 0xffffff, szGpoint.getBytes(), -1, 8);
		pPopup.AddObj((byte)3, nBaseX + 133, nBaseY + 95, 100, -1, 0xffffff, CBBGStatic.GET_BBS_MENU_STR(208 +nLevel), -1, 8);
	}


	
	void SetMissionDATA(int[] stMissionData, byte nMode)
	{
		// Row layout as read here: 6 and 7 are the user and opponent side, 0 and 1 their teams, 3
		// the user's starting pitcher, 5 the innings, 9 the ground type, 10 a fixed opponent ace
		// when 40 is non-zero, 15 and 16 totals, 17 to 34 inning scores.
		byte eUser = (byte)stMissionData[6];
		byte eOther = (byte)stMissionData[7];
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		pPlayData.ResetAll();
		pPlayData.SetMode((byte)CBBGStatic.GetRsvGameMode());		
		pPlayData.SetAcePitcher(eUser, (byte)0);
		pPlayData.SetAceBatter(eUser, (byte)1);
		pPlayData.SetGroundType((byte)stMissionData[9]);
		pPlayData.SetCtrlType(eUser, (byte)0);
		pPlayData.SetTeamIdx(eUser, (byte)stMissionData[0]);
		pPlayData.SetTeamIdx(eOther, (byte)stMissionData[1]);
		// A fixed opponent ace pitcher is used only in mode 6, and a fixed ace batter only in mode
		// 5, each when entry 40 is set; otherwise it is drawn at random within the data manager's
		// list size.
		if( nMode == 6 && stMissionData[40] != 0)
			pPlayData.SetAcePitcher(eOther, (byte)stMissionData[10]);
		else pPlayData.SetAcePitcher(eOther, (byte)CBBGMath.bb_rand(0, m_pDataMgr.GetAcePitcherSize()));
		if( nMode == 5 && stMissionData[40] != 0)
			pPlayData.SetAceBatter(eOther, (byte)stMissionData[10]);
		else pPlayData.SetAceBatter(eOther, (byte)CBBGMath.bb_rand(0, m_pDataMgr.GetAceBatterSize()));
		
		pPlayData.SetCtrlType(eOther, (byte)1);
		pPlayData.SetStartPitcher(eUser, (byte)stMissionData[3]);
		pPlayData.SetStartPitcher(eOther, (byte)CBBGMath.bb_rand(0, m_pMemberMgr.GetTeamPitcherSize(false)));
		pPlayData.SetInn((byte)stMissionData[5]);

		// In mode 6 the user's side attacks; otherwise the opponent does.
		if(nMode == 6)
			pPlayData.SetAttacker(eUser);
		else pPlayData.SetAttacker(eOther);
		
		// Side 0 takes innings 0 to 8 from entries 17 to 25, and side 1 takes them from entries 26
		// to 34.
		for(int i = 0 ; i < 2 ; i++)
			for(int j = 0 ; j < 9 ; j++)
			{
				int innIdx;
				if(i == 0)
					innIdx = j + 17;
				else innIdx = j + 26;
				pPlayData.SetInnScore(j, (byte)(i+0), stMissionData[innIdx]);
			}
			
		// Entry 15 always goes to side 0 and 16 to side 1: with eUser 1, the user gets 16 and the
		// opponent 15.
		if(eUser == 0)
		{
			pPlayData.SetTotalScore(eUser, stMissionData[15]);
			pPlayData.SetTotalScore(eOther, stMissionData[16]);
		}
		else
		{
			pPlayData.SetTotalScore(eUser, stMissionData[16]);
			pPlayData.SetTotalScore(eOther, stMissionData[15]);			
		}
		// Entries are built only after the play data is complete, then saved under the reserved
		// mode.
		m_ppEntryMgr[0].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);
		m_ppEntryMgr[1].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);
		m_ppEntryMgr[0].InitPlayerEntry((byte)0, pPlayData);
		m_ppEntryMgr[1].InitPlayerEntry((byte)1, pPlayData);

		m_pDataMgr.SaveGameData((byte)CBBGStatic.GetRsvGameMode(),m_ppEntryMgr[0],m_ppEntryMgr[1]);
	}

	@Override
	public void Resume()
	{
		
	}

	@Override
	public void Suspend()
	{
		
	}
	
	@Override
	public void onDraw()
	{
		switch (CBBState.m_nState) {

		case 38:
			DRAW_HANDLER_MSTATE_MISSION_MODE();
			break;

		case 40:
			DRAW_HANDLER_MSTATE_MISSION_RETRY();
			break;

		case 39:
			DRAW_HANDLER_MSTATE_MISSION_MENU();
			break;

		case 20:
			DRAW_HANDLER_MSTATE_MAKE_GAME_DATA();
			break;

		default:
			break;
		}
		
		// Screen manager, popups and keypad are drawn after the state's own drawing, in that
		// order.
		CScreenMng.GetInstPtr().Run();
		CUIMgr.GetInstPtr().DrawPopupUI();
		GKeyPad.getInstance().drawVertualKeyPad();
	}
}
