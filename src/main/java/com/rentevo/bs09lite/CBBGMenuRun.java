/*
 * Runs every menu screen from one byte state kept in CBBState. Each tick Run calls
 * CBBState.CheckState, calls the new state's INIT handler when CBBState.m_bInitState is set,
 * clears the key maps' change flags, passes any pressed key to the state's KEY handler and calls
 * its EVENT handler. onDraw then calls the state's DRAW handler and draws popups, keypad,
 * particles and CScreenMng on top. Screens move on through CBBState.ReserveState, through
 * CScreenMng.SetMode followed by an EVENT handler polling for state 2, or through
 * GameCanvas.canvas.ChangeRunnable. Key maps built in Initialize keep each screen's cursor, and
 * INIT handlers reset them depending on CBBState.m_nPrevState.
 */
package com.rentevo.bs09lite;

import android.graphics.Typeface;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVUtil;

import javax.microedition.android.MidpActivity;
import javax.microedition.android.NewsViewTask;
import javax.microedition.lcdui.Image;

public class  CBBGMenuRun extends CBBRunnable{
	/**
	 * Popup IDs given with SetID to the popups of the hidden-player screen.
	 * KEY_HANDLER_MSTATE_SPECIAL_HIDDEN acts on a button only when the current popup carries
	 * SPECIAL_HIDDEN_POPUP_ISOPEN, so a key on an ERROR or SUCCESS popup goes to CUIMgr.KeyProcess
	 * and nothing else.
	 */
	public static final  byte SPECIAL_HIDDEN_POPUP_ISOPEN								= 0;
	public static final  byte SPECIAL_HIDDEN_POPUP_ERROR								= 1;
	public static final  byte SPECIAL_HIDDEN_POPUP_SUCCESS								= 2;

	
	//MState - Title, Main
	private byte 										m_eGameMode										;
	/**
	 * When true, onDraw skips the state's screen and draws only the common menu's progress bar;
	 * LoadResMenuMain and the handlers that load player and team data set it, and Run clears it as
	 * its last step. m_eGameMode, just above, holds the mode (1, 2 or 7 in this class) that
	 * INIT_HANDLER_MSTATE_MAKE_GAME_DATA builds play data for and that
	 * EVENT_HANDLER_MSTATE_VIEW_ENTRY_HOME saves under.
	 */
	private boolean									m_bPassDraw										;
	
	//2D
	private int m_xScreenOff;
	private int m_yScreenOff;
	
	//Object
	CBBGCommonMenu									m_pCommonMenu										;
	
	// Game Start
	CBBKeyMap									m_pUserTeamKeyMap									;
	/**
	 * Each key map keeps the cursor of one screen. They are created once in Initialize and later
	 * only Reset, so a screen reopened without a Reset shows the cursor where it was left. For the
	 * maps KEY_HANDLER_COMMON lists, IsChangeNow reports only a move made in the current tick.
	 */
	CBBKeyMap									m_pCompTeamKeyMap									;
	CBBKeyMap									m_pGameStartKeyMap									;
	CBBKeyMap									m_pAttackFirstKeyMap								;
	CBBKeyMap									m_pEntryViewKeyMap									;
	CBBKeyMap									m_pStadiumKeyMap									;
	CBBKeyMap									m_pAceBatterKeyMap									;
	CBBKeyMap									m_pAcePitcherKeyMap									;
	CBBKeyMap									m_pNormalMenuKeyMap									;
	
	// Menu Main
	CBBKeyMap									m_pMainMenuKeyMap									;
	
	//GameZone
	CBBKeyMap									m_pGameZoneMenuKeyMap								;
	
	// Menu Option
	CBBKeyMap									m_pOptionKeyMap										;
	CBBKeyMap									m_pOptionResetKeyMap								;
	
	// Menu Ranking
	CBBKeyMap									m_pRankKeyMap										;
	CBBKeyMap									m_pRankResultKeyMap									;
	
	// Menu Special
	CBBKeyMap									m_pSpecialKeyMap									;
	/**
	 * Scrolling map for the player-edit list, mounted with MountKey(1, 22, ...) and MountView(1,
	 * 9); GetViewPos gives the first listed entry, and GetPos minus GetViewPos gives the row
	 * inside the view that DRAW_HANDLER_MSTATE_SPECIAL_EDIT highlights.
	 */
	CBBScrollKeyMap								m_pSpecialEditKeyMap								;
	/**
	 * Cursors of the two lists on the hidden-player screen; m_nStateVar picks which one keys move.
	 * Map 0's position is used as an opened index as is, while map 1's position is stored as
	 * opened index position + 6.
	 */
	CBBKeyMap									m_pSpecialHiddenKeyMap0								;
	CBBKeyMap									m_pSpecialHiddenKeyMap1								;
	CBBKeyMap									m_pSpecialFriendKeyMap								;
	CBBKeyMap									m_pSpecialPresentKeyMap								;
	
	// Menu Help
	CBBKeyMap									m_pHelpKeyMap										;
	
	// Menu...Last Page
	CBBKeyMap									m_pLiteKeyMap										;
	
	CBBGDataMgr									m_pDataMgr											;
	/**
	 * Sub-state of the current screen. On the hidden-player screen it is 0 or 1, flipped with XOR
	 * 1 by keys 19 and 20, and chooses the active list; the INIT handlers for the hidden and
	 * present screens set it back to 0.
	 */
	private int											m_nStateVar											;
	
	CBBGMemberMgr								m_pMemberMgr										;
	CBBGPlayerMgr								m_pPlayerMgr										;
	/**
	 * Entry managers for side 0 and side 1 of a match; INIT_HANDLER_MSTATE_MAKE_GAME_DATA fills
	 * both, DrawPlayList shows them, and they are passed together to CBBGDataMgr.SaveGameData.
	 */
	CBBGEntryMgr								m_ppEntryMgr[] = new CBBGEntryMgr[ 2 ]				;
	
	// Raise Mode
	CBBGBatterData								m_pTempRaiseBatter									;
	CBBGPitcherData								m_pTempRaisePitcher									;
	CBBGRaiseMode								m_pRaiseMode										;
	CBBGSeasonMode								m_pSeasonMode										;
	
	/**
	 * Price of the hidden player on offer. It is set when the offer popup is created and
	 * subtracted from the option's points when that popup is answered with button 0, so a new
	 * offer between the two would change what is charged.
	 */
	int s_nPrice = 0;
	
	/**
	 * Step of the ranking login form, also passed to drawLoginForm: at 0 an OK stores the text as
	 * the user ID and moves to 1, at 1 an OK stores it as the password and logs in.
	 */
	int step=0;

	/**
	 * All key maps, managers and the common menu are built by Initialize, so Run and onDraw can
	 * use them as soon as the object exists.
	 */
	public CBBGMenuRun()
	{
		Initialize();
	}
	//============================================================
	// Method		:	Initialize
	// Param		:	
	// Return		:	
	// Description	:	Initialize
	//============================================================
	public void Initialize() {
		
		// Chooses the first menu state. A state left on GameCanvas with SetRsvState takes priority
		// and is cleared so it is used once; otherwise state 2 (the TITLE handlers) follows a
		// previous state of 0, and state 3 (the MAIN handlers) follows any other.
		if ( GameCanvas.HasRsvState() ) {
			CBBState.ReserveState( (byte)GameCanvas.GetRsvState());			
			GameCanvas.ResetRsvState();		
		} else {
			if( CBBState.GetPrevState() == 0 ) {				
				CBBState.ReserveState( (byte)2 );
			} else {				
				CBBState.ReserveState( (byte)3 );
			}			
		}
		
		//===============================================================================
		//	Input Key Mapping
		//===============================================================================
		
		// Menu Main
		m_pMainMenuKeyMap = new CBBKeyMap();
		m_pMainMenuKeyMap.MountKey(1, 8, 1, 816 );
		
		// Menu Normal & Record
		m_pNormalMenuKeyMap = new  CBBKeyMap();
		m_pNormalMenuKeyMap.MountKey(1, 2, 1, 816 );
		
		// Menu Start
		m_pGameStartKeyMap = new  CBBKeyMap();
		m_pGameStartKeyMap.MountKey(1, 6, 1, 816 );
		
		// Menu Help
		m_pHelpKeyMap = new  CBBKeyMap();
		m_pHelpKeyMap.MountKey(19, 1, 1, 816 );
				
		//User Team
		m_pUserTeamKeyMap = new CBBKeyMap();
		m_pUserTeamKeyMap.MountKey( 5, 2, 1, 816 );
				
		//Comp Team
		m_pCompTeamKeyMap = new CBBKeyMap();
		m_pCompTeamKeyMap.MountKey( 5, 2, 1, 816 );
		
		//Ace Batter
		m_pAceBatterKeyMap = new CBBKeyMap();
				
		//Ace Pitcher
		m_pAcePitcherKeyMap = new CBBKeyMap();
		
		//View Entry
		m_pEntryViewKeyMap = new CBBKeyMap();	
		// The ace batter and ace pitcher maps created just above get no MountKey here;
		// INIT_HANDLER_MSTATE_SLT_ACE_BATTER mounts them when state 16 is entered from anywhere
		// but state 15.
		m_pEntryViewKeyMap.MountKey(1, 2, 1, 0 );
				
		//Stadium
		m_pStadiumKeyMap = new CBBKeyMap();
		m_pStadiumKeyMap.MountKey(4, 1, 1, 816 );
				
		//Min Menu Option
		m_pOptionKeyMap = new CBBKeyMap();
		m_pOptionKeyMap.MountKey(1, 5, 2, 816 );
				
		//GameZone Menu
		m_pGameZoneMenuKeyMap = new CBBKeyMap();
		m_pGameZoneMenuKeyMap.MountKey(1, 1, 1, 816 );
				
		//Option Reset
		m_pOptionResetKeyMap = new CBBKeyMap();
		m_pOptionResetKeyMap.MountKey(1, 3, 2, 816 );
		
		// Special
		m_pSpecialKeyMap = new CBBKeyMap();
		m_pSpecialKeyMap.MountKey(1, 2, 1, 816 );
		
		// Special Edit
		m_pSpecialEditKeyMap = new CBBScrollKeyMap();
		m_pSpecialEditKeyMap.MountKey(1, 22, 1, 816 );
		// The edit screen's INIT and DRAW handlers loop over GetViewSizeVert rows and touch UI
		// objects i and i + 9 for each, so the view height set here has to match the objects laid
		// out in frame 11.
		m_pSpecialEditKeyMap.MountView( 1, 9 );
		
		// Special Hidden
		m_pSpecialHiddenKeyMap0 = new CBBKeyMap();
		m_pSpecialHiddenKeyMap1 = new CBBKeyMap();
		m_pSpecialHiddenKeyMap0.MountKey(6, 1, 1, 816 );
		m_pSpecialHiddenKeyMap1.MountKey(6, 1, 1, 816 );
		
		// Special Friend
		m_pSpecialFriendKeyMap = new CBBKeyMap();
		m_pSpecialFriendKeyMap.MountKey(2, 1, 1, 816 );
		
		// Ranking
		m_pRankKeyMap = new CBBKeyMap();
		m_pRankKeyMap.MountKey(1, 4, 1, 816 );
		
		// Ranking Result
		m_pRankResultKeyMap = new CBBKeyMap();
		m_pRankResultKeyMap.MountKey(1, 4, 1, 816 );
		
		// Attack First
		m_pAttackFirstKeyMap = new CBBKeyMap();
		m_pAttackFirstKeyMap.MountKey( 2, 1, 1, 816 );
		
		// Last Page
		m_pLiteKeyMap = new CBBKeyMap();
		m_pLiteKeyMap.MountKey(1, 2, 1, 816 );
		
		//===============================================================================
		//	Entry Manager, Player Manager, Member Manager, DataManager
		//===============================================================================
		m_ppEntryMgr[0] = new CBBGEntryMgr();
		// Both entry managers exist from construction, so INIT_HANDLER_MSTATE_MAKE_GAME_DATA and
		// DrawPlayList index them without checks until ReleaseObj drops the array.
		m_ppEntryMgr[1] = new CBBGEntryMgr();
		
		m_pPlayerMgr = new CBBGPlayerMgr();
		m_pMemberMgr = new CBBGMemberMgr();
		
		//Common
		m_pDataMgr = new CBBGDataMgr();
		m_pTempRaiseBatter = new CBBGBatterData();
		m_pTempRaisePitcher = new CBBGPitcherData();
		
		// Raise Mode
		m_pRaiseMode = new CBBGRaiseMode();
		
		// Season Mode
		m_pSeasonMode = new CBBGSeasonMode();
		
		//Common Menu Manager
		m_pCommonMenu = new CBBGCommonMenu();
		
		// Screen offsets are read once here and added to frame positions by the draw handlers; a
		// later change to the GVGraphics offsets is not seen until Initialize runs again.
		m_yScreenOff = GVGraphics.m_nScrOffY;
		m_xScreenOff = GVGraphics.m_nScrOffX;
		
		// Inherited flag, set last so it becomes true once every field above exists; ReleaseObj
		// sets it back to false.
		m_bIntialized = true;
		
	}
	
	//============================================================
	// Method		:	ReleaseObj
	// Param		:	
	// Return		:	
	// Description	:	Release
	//============================================================
	public void ReleaseObj() {
			
		//Common
		m_pCommonMenu		= null;
		
		// Raise Mode
		m_pSeasonMode		= null;
		// Releasing leaves the key maps, managers and common menu null, while Run, onDraw and the
		// handlers use them without null checks, so Initialize has to run again before this object
		// is ticked or drawn. ReleaseMenuMain hands groups 2, 9, 10 and 11 back to CBBGMenuResMgr.
		m_pRaiseMode		= null;
		
		//Resource
		ReleaseMenuMain();
		m_pDataMgr			= null;
				
		m_pAttackFirstKeyMap = null;
		
		// Raise Mode
		m_pTempRaisePitcher	= null;
		m_pTempRaiseBatter	= null;
		
		m_pMemberMgr = null;
		m_pPlayerMgr = null;
		
		// Entry
		m_ppEntryMgr		= null;		
		m_ppEntryMgr		= null;
		
		m_pRankResultKeyMap	= null;
		m_pRankKeyMap		= null;
		
		// Special 
		m_pSpecialFriendKeyMap = null;
		m_pSpecialHiddenKeyMap1 = null;
		m_pSpecialHiddenKeyMap0 = null;		
		m_pSpecialEditKeyMap = null;
		m_pSpecialKeyMap = null;
		
		m_pOptionResetKeyMap = null;
		
		m_pOptionKeyMap = null;
		m_pStadiumKeyMap = null;
		m_pEntryViewKeyMap = null;
		m_pAcePitcherKeyMap	= null;
		m_pAceBatterKeyMap	= null;
		m_pCompTeamKeyMap = null;
		m_pUserTeamKeyMap = null;
		m_pHelpKeyMap = null;		
		m_pGameStartKeyMap = null;	
		m_pNormalMenuKeyMap =null;
		m_pMainMenuKeyMap = null;			
		
		// Mirrors Initialize, which sets this flag true.
		m_bIntialized = false;
	}
	
	//============================================================
	// Method		:	KeyPressed
	// Param		:	int : key
	// Return		:	
	// Description	:	키 입력을 처리하는 메소드
	//============================================================
	public void KeyPressed( int _key )
	{
		// The key is not handled here: it is stored with CBBState.SetRsvKey, and Run passes it to
		// the current state's KEY handler when CBBState.m_bKeyPressed is set, reading the key from
		// CBBState.m_eKey.
		CBBState.SetRsvKey( _key );
	}

	//============================================================
	// Method		:	Resume
	// Param		:	
	// Return		:	
	//============================================================	
	public void Resume(  )
	{
	}

	//============================================================
	// Method		:	Run
	// Param		:	
	// Return		:	
	//============================================================
	public void Run(  )
	{
		// CheckState runs first, so every handler below reads the m_nState, m_bInitState,
		// m_bKeyPressed and m_eKey values it leaves in CBBState.
		CBBState.CheckState();
				
		if( CBBState.m_bInitState ){
			
			// title uses keypad type 0, every other state type 1
			switch (CBBState.m_nState) {
			case 2:
				GKeyPad.getInstance().changeKeyPadType((byte)0);
				break;

			default:
				GKeyPad.getInstance().changeKeyPadType((byte)1);
				break;
			}
			
			// Hidden on every state entry; INIT_HANDLER_MSTATE_MAIN is the handler here that shows
			// it again, so in this class it stays visible only while in state 3.
			NewsViewTask.hideNewsView();
			
			// INIT dispatch. States 23 to 27, reached from the reset screen, have no case here, so
			// entering them changes no UI; the KEY and DRAW switches route them to the reset
			// handlers.
			switch( CBBState.m_nState )
			{
				case 2:					
					INIT_HANDLER_MSTATE_TITLE();					
				break;
				
				case 3:					
					INIT_HANDLER_MSTATE_MAIN();					
				break;
				
				case 4:
					INIT_HANDLER_MSTATE_GAME_START();					
				break;
				case 5:
					INIT_HANDLER_MSTATE_HELP();					
				break;
				
				case 6:
					INIT_HANDLER_MSTATE_OPTION();					
				break;	
				
				case 21:
					INIT_HANDLER_MSTATE_OPTION_CHEERTEAM();					
				break;	
				
				case 22:
					INIT_HANDLER_MSTATE_OPTION_RESET();					
				break;	
				
				case 35:
					INIT_HANDLER_MSTATE_NORMAL_MODE();					
				break;
				
				case 36:
					INIT_HANDLER_MSTATE_SEASON_MODE();					
				break;	
				
				case 7:
					INIT_HANDLER_MSTATE_RANKING();					
				break;
				
				case 33:
					INIT_HANDLER_MSTATE_NET_CONNECT(); 
					break;
				
				case 41:
					INIT_HANDLER_MSTATE_HOMERUN_MODE();					
				break;	
				
				case 8:
					INIT_HANDLER_MSTATE_SPECIAL();					
				break;
				
				case 28:
					INIT_HANDLER_MSTATE_SPECIAL_EDIT();					
				break;
				
				case 29:
					INIT_HANDLER_MSTATE_SPECIAL_HIDDEN();					
				break;
				
				case 30:
					INIT_HANDLER_MSTATE_SPECIAL_FRIEND();					
				break;
				
				case 31:
					INIT_HANDLER_MSTATE_SPECIAL_PRESENT();					
				break;
				
				case 9:
					INIT_HANDLER_MSTATE_ABOUT();					
				break;
				
				// Select Team Mode Start
				case 10:
					INIT_HANDLER_MSTATE_SLT_TEAM_A();					
				break;
				case 11:
					INIT_HANDLER_MSTATE_SLT_TEAM_B();					
				break;
				
				case 12:
					INIT_HANDLER_MSTATE_SLT_TEAM();					
				break;
				
				case 13:
					INIT_HANDLER_MSTATE_SLT_AWAYHOME();					
				break;
				
				case 14:
					INIT_HANDLER_MSTATE_SLT_STADIUM();					
				break;
				
				case 15:
					INIT_HANDLER_MSTATE_SLT_ACE_PITCHER();					
				break;
				
				case 16:
					INIT_HANDLER_MSTATE_SLT_ACE_BATTER();					
				break;
				
				case 17:
					INIT_HANDLER_MSTATE_VIEW_ENTRY_AWAY();					
				break;
				
				case 18:
					INIT_HANDLER_MSTATE_VIEW_ENTRY_HOME();					
				break;
				
				case 20:
					INIT_HANDLER_MSTATE_MAKE_GAME_DATA();					
				break;
				
				// Select Team Mode Finish
				
				case 32:
					INIT_HANDLER_MSTATE_RANKING_RESULT();					
				break;
				
				case 34:
					INIT_HANDLER_MSTATE_RECENT_GAME();					
				break;
				
				// VER.LITE
				case 98:
					INIT_HANDLER_MSTATE_LITE_PAGE();
					break;
				
				default:
					break;
			}

		}
		
		// Clears the change flags before the KEY handler runs, so IsChangeNow in this tick's KEY
		// and DRAW handlers reports only a move made by this tick's key on the maps it lists.
		KEY_HANDLER_COMMON();
		
		// KEY handlers run only on ticks with a pressed key. States 8, 20, 28, 30, 31, 32 and 33
		// have no case here, so this class ignores keys in them.
		if( CBBState.m_bKeyPressed )
		{			
			switch( CBBState.m_nState )
			{
				
				// Main
				case 2:
					KEY_HANDLER_MSTATE_TITLE();
				break;
					
				case 3:
					KEY_HANDLER_MSTATE_MAIN();
				break;
					
				case 4:
					KEY_HANDLER_MSTATE_GAME_START();
				break;
				case 5:
					KEY_HANDLER_MSTATE_HELP();
				break;
				
				case 6:
					KEY_HANDLER_MSTATE_OPTION();
				break;	
				
				case 21:
					KEY_HANDLER_MSTATE_OPTION_CHEERTEAM();
				break;	
				
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
					KEY_HANDLER_MSTATE_OPTION_RESET();
				break;	
				
				case 35:
					KEY_HANDLER_MSTATE_NORMAL_MODE();
				break;
				
				case 36:
					KEY_HANDLER_MSTATE_SEASON_MODE();
				break;	
				
				case 41:
					KEY_HANDLER_MSTATE_HOMERUN_MODE();
				break;	
				
				case 9:
					KEY_HANDLER_MSTATE_ABOUT();
				break;
				
				// Select Team Mode Start
				case 10:
					KEY_HANDLER_MSTATE_SLT_TEAM_A();					
				break;
				case 11:
					KEY_HANDLER_MSTATE_SLT_TEAM_B();					
				break;
				
				case 12:
					KEY_HANDLER_MSTATE_SLT_TEAM();					
				break;
				
				case 13:
					KEY_HANDLER_MSTATE_SLT_AWAYHOME();					
				break;
				
				case 14:
					KEY_HANDLER_MSTATE_SLT_STADIUM();					
				break;
				
				case 15:
					KEY_HANDLER_MSTATE_SLT_ACE_PITCHER();					
				break;
				
				case 16:
					KEY_HANDLER_MSTATE_SLT_ACE_BATTER();					
				break;
				
				case 17:
					KEY_HANDLER_MSTATE_VIEW_ENTRY_AWAY();					
				break;
				
				case 18:
					KEY_HANDLER_MSTATE_VIEW_ENTRY_HOME();					
				break;
				
				case 29:
					KEY_HANDLER_MSTATE_SPECIAL_HIDDEN();					
				break;
				// Select Team Mode Finish
				
				case 7:
					KEY_HANDLER_MSTATE_RANKING();					
				break;
				
				case 34:
					KEY_HANDLER_MSTATE_RECENT_GAME();					
				break;
				// VER.LITE
				case 98:
					KEY_HANDLER_MSTATE_LITE_PAGE();					
				break;
				
				default:
					break;
			}
		
		}
		
		// EVENT handlers run on every tick whether or not a key came in; several poll
		// CScreenMng.GetState for 2 to finish a hand-off started with SetMode(1).
		switch( CBBState.m_nState )
		{
		case 2:		
			EVENT_HANDLER_MSTATE_TITLE();
		break;
		
		case 3:
			EVENT_HANDLER_MSTATE_MAIN();
		break;
		
		case 4:
			EVENT_HANDLER_MSTATE_GAME_START();
		break;
		
		case 35:
			EVENT_HANDLER_MSTATE_NORMAL_MODE();
		break;
		
		case 36:
			EVENT_HANDLER_MSTATE_SEASON_MODE();
		break;
		
		case 41:
			EVENT_HANDLER_MSTATE_HOMERUN_MODE();
		break;
			// Select Team Mode Start
		case 10:
			EVENT_HANDLER_MSTATE_SLT_TEAM_A();					
		break;
		case 11:
			EVENT_HANDLER_MSTATE_SLT_TEAM_B();					
		break;
		
		case 12:
			EVENT_HANDLER_MSTATE_SLT_TEAM();					
		break;
		
		case 13:
			EVENT_HANDLER_MSTATE_SLT_AWAYHOME();					
		break;
		
		case 14:
			EVENT_HANDLER_MSTATE_SLT_STADIUM();					
		break;
		
		case 15:
			EVENT_HANDLER_MSTATE_SLT_ACE_PITCHER();					
		break;
		
		case 16:
			EVENT_HANDLER_MSTATE_SLT_ACE_BATTER();					
		break;
		
		case 17:
			EVENT_HANDLER_MSTATE_VIEW_ENTRY_AWAY();					
		break;
		
		case 18:
			EVENT_HANDLER_MSTATE_VIEW_ENTRY_HOME();					
		break;
		
		case 20:
			EVENT_HANDLER_MSTATE_MAKE_GAME_DATA();					
		break;
			
		case 6:
			EVENT_HANDLER_MSTATE_OPTION();					
		break;
		
		case 21:
			EVENT_HANDLER_MSTATE_OPTION_CHEERTEAM();					
		break;
		
		case 22:
			EVENT_HANDLER_MSTATE_OPTION_RESET();					
		break;	
		
		case 7:
			EVENT_HANDLER_MSTATE_RANKING();					
		break;
		
		case 33:
			EVENT_HANDLER_MSTATE_NET_CONNECT();					
		break;
		
		case 32:
			EVENT_HANDLER_MSTATE_RANKING_RESULT();					
		break;
		
		case 8:	
			EVENT_HANDLER_MSTATE_SPECIAL();					
		break;
		
		case 28:	
			EVENT_HANDLER_MSTATE_SPECIAL_EDIT();					
		break;
		
		case 29:
			EVENT_HANDLER_MSTATE_SPECIAL_HIDDEN();					
		break;
		
		case 30:
			EVENT_HANDLER_MSTATE_SPECIAL_FRIEND();					
		break;
		
		case 31:
			EVENT_HANDLER_MSTATE_SPECIAL_PRESENT();					
		break;
		
		case 9:
			EVENT_HANDLER_MSTATE_ABOUT();
		break;
		case 34:
			EVENT_HANDLER_MSTATE_RECENT_GAME();
		break;
		
		default:
			break;
		}
		
		// Cleared last, so m_bPassDraw set by any handler above lasts only until this Run returns.
		m_bPassDraw = false;
	}

	//============================================================
	// Method		:	Suspend
	// Param		:	
	// Return		:	
	//============================================================	
	public void Suspend(  )
	{
	}

	//============================================================
	// Method		:	draw
	// Param		:	
	// Return		:	
	// Description	:	보여지는 화면을 출력하는 메소드
	//============================================================
	public void  onDraw( )
	{
		// Normal path: the state's screen first, then popups, the virtual keypad, particles and
		// CScreenMng, each drawn over the previous layers. Particles are updated inside drawing,
		// so they advance once per onDraw call rather than once per Run.
		if( m_bPassDraw == false ){
			
			switch( CBBState.m_nState ){
				case 2:
					DRAW_HANDLER_MSTATE_TITLE();
				break;
				
				case 3:
					DRAW_HANDLER_MSTATE_MAIN();
				break;
				
				case 4:
					DRAW_HANDLER_MSTATE_GAME_START();
				break;
				
				case 5:
					DRAW_HANDLER_MSTATE_HELP();
				break;
				
				case 35:
					DRAW_HANDLER_MSTATE_NORMAL_MODE();
				break;
				
				case 36:
					DRAW_HANDLER_MSTATE_SEASON_MODE();
				break;
				
				case 41:
					DRAW_HANDLER_MSTATE_HOMERUN_MODE();
				break;
				
				case 10:
					DRAW_HANDLER_MSTATE_SLT_TEAM_A();					
				break;
				
				case 11:
					DRAW_HANDLER_MSTATE_SLT_TEAM_B();					
				break;
				
				case 12:
					DRAW_HANDLER_MSTATE_SLT_TEAM();					
				break;
				
				// Paired states share one draw handler that branches on CBBState.m_nState itself:
				// 13 and 14 the stadium screen, 15 and 16 the ace screen, 17 and 18 the entry
				// list.
				case 13:
				case 14:
					DRAW_HANDLER_MSTATE_SLT_STADIUM();					
				break;
				
				case 15:
				case 16:
					DRAW_HANDLER_MSTATE_SLT_ACE_BATTER();					
				break;
				
				case 17:
				case 18:
					DRAW_HANDLER_MSTATE_VIEW_ENTRY_HOME();					
				break;
				
				case 34:
					DRAW_HANDLER_MSTATE_RECENT_GAME();					
				break;
				
				case 7:
					DRAW_HANDLER_MSTATE_RANKING();					
				break;
				
				case 32:
					DRAW_HANDLER_MSTATE_RANKING_RESULT();					
				break;
				
				case 28:
					DRAW_HANDLER_MSTATE_SPECIAL_EDIT();					
				break;
				
				case 29:
					DRAW_HANDLER_MSTATE_SPECIAL_HIDDEN();					
				break;
				
				case 8:
					DRAW_HANDLER_MSTATE_SPECIAL();					
				break;
				
				// State 20 draws nothing; its work is done by its INIT and EVENT handlers.
				case 20:
				
				break;
				case 6:
					DRAW_HANDLER_MSTATE_OPTION();					
				break;
				
				case 21:
					DRAW_HANDLER_MSTATE_OPTION_CHEERTEAM();					
				break;
				
				// The reset screen keeps being drawn under the popups of states 23 to 27.
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
					DRAW_HANDLER_MSTATE_OPTION_RESET();					
				break;
				
				case 9:
					DRAW_HANDLER_MSTATE_ABOUT();					
				break;
				
				// VER.LITE
				case 98:
					DRAW_HANDLER_MSTATE_LITE_PAGE();					
				break;
				
				default:
					break;
			}
			
			DRAW_HANDLER_POPUP();

			GKeyPad.getInstance().drawVertualKeyPad();
			
			// 이펙트와 텍스트
			CParticleMng.GetInstPtr().UpdateAll();
			CParticleMng.GetInstPtr().DrawAll();
			
			CScreenMng.GetInstPtr().Run();

		}
		else{
			
			// While loading, only the progress bar is drawn; popups, keypad and particles are left
			// out.
			m_pCommonMenu.drawPrograsBar();
			
		}
		
	}
	
	
	//============================================================
	// Method		:	LoadResMenuMain
	// Param		:	
	// Return		:	
	// Description	:	자원 등록
	//============================================================	
	void LoadResMenuMain( ){
		// Loads the menu resource groups behind a progress popup: the step count is 5, one per
		// Load call, and the popup is redrawn before the first load and after each load, six draws
		// in all. Called on every entry to states 3 and 4, so the groups are loaded again on each
		// visit.
		m_bPassDraw = true;
		m_pCommonMenu.SetProgressStep(5);
		m_pCommonMenu.DrawProgressPopup((byte)0,true);
		CBBGMenuResMgr.GetInstPtr().Load( 2, 0 );
		m_pCommonMenu.DrawProgressPopup((byte)0,true);
		CBBGMenuResMgr.GetInstPtr().Load( 5 );
		m_pCommonMenu.DrawProgressPopup((byte)0,true);
		CBBGMenuResMgr.GetInstPtr().Load( 9, 5 );
		m_pCommonMenu.DrawProgressPopup((byte)0,true);
		
		CBBGMenuResMgr.GetInstPtr().Load( 10 );
		m_pCommonMenu.DrawProgressPopup((byte)0,true);
		
		CBBGMenuResMgr.GetInstPtr().Load( 11 );
		
		m_pCommonMenu.DrawProgressPopup((byte)0,true);
		
	}
	
	//============================================================
	// Method		:	ReleaseMenuMain
	// Param		:	
	// Return		:	
	// Description	:	자원 해제
	//============================================================	
	void ReleaseMenuMain( ) {
		// Frees groups 2, 9, 10 and 11 of those loaded by LoadResMenuMain; ReleaseObj calls it.
		CBBGMenuResMgr.GetInstPtr().Release( 2 );
		CBBGMenuResMgr.GetInstPtr().Release( 9 );
		CBBGMenuResMgr.GetInstPtr().Release( 10 );
		CBBGMenuResMgr.GetInstPtr().Release( 11 );
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_TITLE
	//============================================================	
	public void INIT_HANDLER_MSTATE_TITLE( )
	{	
		// Resource
		CBBGMenuResMgr.GetInstPtr().Load( 1 );
		
		// Group 1, loaded just above, supplies the sprites DRAW_HANDLER_MSTATE_TITLE draws, and
		// INIT_HANDLER_MSTATE_MAIN releases it. Sound 1 starts with the loop flag false.
		GOMedia.SOUND_PLAY( 1, false );	
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_MAIN
	//============================================================	
	public void INIT_HANDLER_MSTATE_MAIN( )
	{
		// The title's group 1 is released before LoadResMenuMain loads the menu groups.
		CBBGMenuResMgr.GetInstPtr().Release( 1 );
		
		LoadResMenuMain();
		
		// Music 2 is started as a loop unless the previous state is 4 to 9.
		switch( CBBState.m_nPrevState ) {
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			break;
		default:
			GOMedia.NSOUND_PLAY( 2, true );
			break;
		}
		NewsViewTask.showNewsView();
		
		// Reports this screen's page path to the activity's tracker on each entry.
		MidpActivity.mActivity.tracker.trackPageView("/BB2009_MENU_MAIN");

	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_GAME_START
	//============================================================	
	public void INIT_HANDLER_MSTATE_GAME_START()
	{
		LoadResMenuMain();
		
		// From state 3 both the start-menu and normal-menu cursors are reset; arriving from other
		// screens keeps them. Music 2 starts unless coming from 35, and coming from 10 stops
		// sound.
		if (CBBState.m_nPrevState == 3) {
			m_pGameStartKeyMap.Reset();
			m_pNormalMenuKeyMap.Reset();
		}
		else {
			if( CBBState.m_nPrevState != 35 )
			{
				GOMedia.NSOUND_PLAY( 2, true );
			}
			
			if( CBBState.m_nPrevState == 10 )
			{
				GOMedia.SOUND_STOP();
			}
		}
		MidpActivity.mActivity.tracker.trackPageView("/BB_RUNNABLE_GAME_START_MENU");
	}

	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_HELP
	//============================================================	
	public void INIT_HANDLER_MSTATE_HELP( )
	{
		// The help cursor is reset on every entry.
		m_pHelpKeyMap.Reset();
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_RECENT_GAME
	//============================================================
	public void INIT_HANDLER_MSTATE_RECENT_GAME( )
	{
		m_eGameMode = 1;
		
		// With no saved mode-1 game this state jumps to team selection (state 10) and loads the
		// mode-1 player and team data those screens read, with m_bPassDraw covering the load.
		if( !m_pDataMgr.HasGameData( 1 ) )
		{
			m_bPassDraw = true;
			CBBState.ReserveState( (byte)10 );						
			m_pPlayerMgr.LoadPlayerDataAll( (byte)1 );			
			m_pMemberMgr.LoadTeamMapData( (byte)1 );
		}
	}
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_NORMAL_MODE
	//============================================================
	public void INIT_HANDLER_MSTATE_NORMAL_MODE( )
	{
		// From state 3 the cursor is reset; from any state but 4 music 2 is started as a loop, so
		// arriving from state 4 keeps its music.
		if (CBBState.m_nPrevState == 3 ) {
			m_pNormalMenuKeyMap.Reset();
		}
		else if( CBBState.m_nPrevState != 4 )
		{
			GOMedia.NSOUND_PLAY( 2, true );
		}
		
		// With no saved mode-1 game the cursor is reset and key 20 is fed to the map as if
		// pressed, so the position is set here rather than kept from an earlier visit; item 0 is
		// the one that resumes through GameRun(1).
		if( !m_pDataMgr.HasGameData( 1 ) )
		{
			m_pNormalMenuKeyMap.Reset();
			m_pNormalMenuKeyMap.KeyPressed( 20 );
		}
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SEASON_MODE
	//============================================================
	public void INIT_HANDLER_MSTATE_SEASON_MODE( )
	{
		m_eGameMode = 2;
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_HOMERUN_MODE
	//============================================================
	public void INIT_HANDLER_MSTATE_HOMERUN_MODE( )
	{
		// GameRun(7) also sets mode 7 before reserving state 20.
		m_eGameMode = 7;
	}
	
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SLT_TEAM_A
	//============================================================	
	public void INIT_HANDLER_MSTATE_SLT_TEAM_A( )
	{
		// Entering this screen resets both team cursors, so user and opponent choices start over.
		GOMedia.NSOUND_PLAY( 3, true );
		
		m_pUserTeamKeyMap.Reset();
		m_pCompTeamKeyMap.Reset();
		
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid );
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		pUI.SelectFrame( 19 );
		// Team cells start at draw object 7, so cursor position p is marked by object p + 7 with
		// state 32; e.g. position 3 marks object 10. The key handlers clear that object again
		// before resetting the cursor.
		pUI.GetDrawObj( m_pUserTeamKeyMap.GetPos() + 7 ).SetState( (byte)32 );	

		m_pCommonMenu.ResetTeamSelBox();
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SLT_TEAM_B
	//============================================================	
	public void INIT_HANDLER_MSTATE_SLT_TEAM_B( )
	{	
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid );
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		pUI.SelectFrame( 19 );
		// Object 4 starts at 0; KEY_HANDLER_MSTATE_SLT_TEAM_B sets it to 1 on confirm, and
		// EVENT_HANDLER_MSTATE_SLT_TEAM_B moves on to state 13 once its state carries bit 0x20.
		pUI.GetDrawObj( 4 ).SetState( (byte)0 );
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SLT_TEAM
	//============================================================	
	public void INIT_HANDLER_MSTATE_SLT_TEAM( )
	{
		
		m_pUserTeamKeyMap.Reset();
		m_pCompTeamKeyMap.Reset();
		
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid );
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		pUI.SelectFrame( 19 );
		pUI.GetDrawObj( m_pUserTeamKeyMap.GetPos() + 7 ).SetState( (byte)32 );	
		
		// Same setup as the team A screen without starting music, and the team box is reset with
		// the true flag.
		m_pCommonMenu.ResetTeamSelBox(true);
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SLT_AWAYHOME
	//============================================================	
	public void INIT_HANDLER_MSTATE_SLT_AWAYHOME( )
	{
		// Arriving from 11 or 12 resets the first-attack and stadium cursors; coming back from 14
		// keeps them.
		if (CBBState.m_nPrevState == 11 ||
				CBBState.m_nPrevState == 12 ) {
			m_pAttackFirstKeyMap.Reset();
			m_pStadiumKeyMap.Reset();
		}

	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SLT_STADIUM
	//============================================================	
	public void INIT_HANDLER_MSTATE_SLT_STADIUM( )
	{
		
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SLT_ACE_PITCHER
	//============================================================	
	public void INIT_HANDLER_MSTATE_SLT_ACE_PITCHER( )
	{
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SLT_ACE_BATTER
	//============================================================	
	public void INIT_HANDLER_MSTATE_SLT_ACE_BATTER( )
	{
		// Coming back from state 15 keeps both ace choices; any other arrival remounts both ace
		// maps with MountKey(6, 1, 1, 816) and resets them. The flow is stadium confirm to 16,
		// confirm here to 15, confirm on 15 to 20.
		if( CBBState.m_nPrevState != 15 )
		{
			m_pAcePitcherKeyMap.MountKey( 6, 1, 1, 816 );
			m_pAcePitcherKeyMap.Reset();
									
			m_pAceBatterKeyMap.MountKey( 6, 1, 1, 816 );
			m_pAceBatterKeyMap.Reset();
		}
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_VIEW_ENTRY_AWAY
	//============================================================	
	public void INIT_HANDLER_MSTATE_VIEW_ENTRY_AWAY( )
	{
		// The entry cursor restarts on each entry; the key handlers also reset it when leaving.
		m_pEntryViewKeyMap.Reset();
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_VIEW_ENTRY_HOME
	//============================================================	
	public void INIT_HANDLER_MSTATE_VIEW_ENTRY_HOME( )
	{
		m_pEntryViewKeyMap.Reset();
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_MAKE_GAME_DATA
	//============================================================	
	public void INIT_HANDLER_MSTATE_MAKE_GAME_DATA( )
	{
		// Builds the shared CBBGPlayData for the mode in m_eGameMode. Mode 1 fills it from the
		// selection cursors and then shows the entry list; mode 7 fills it from the raised player
		// and starts the hand-off at once.
		switch( m_eGameMode )
		{
			case 1:
			{
				byte eCtrl;
				// The first-attack cursor decides the user's side: position 0 puts the user on
				// side 0, any other position on side 1.
				if( m_pAttackFirstKeyMap.GetPos() == 0 )
				{
					eCtrl = 0;
				}
				else
				{
					eCtrl = 1;
				}
				
				// The computer takes the other side, e.g. user side 1 gives computer side 0.
				byte eComp = (byte)( 1 - eCtrl );
				
				// The play data is shared through CBBGStatic and cleared with ResetAll before each
				// field is set.
				CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
				
				pPlayData.ResetAll();
				pPlayData.SetMode( m_eGameMode );
				
				// The user's side takes both ace cursors and the team cursor, and the stadium
				// cursor sets the ground; control type 0 marks the user's side and 1 the
				// computer's.
				pPlayData.SetAcePitcher( eCtrl, (byte)m_pAcePitcherKeyMap.GetPos() );
				pPlayData.SetAceBatter( eCtrl, (byte)m_pAceBatterKeyMap.GetPos() );
				pPlayData.SetGroundType( (byte)m_pStadiumKeyMap.GetPos() );
				
				pPlayData.SetCtrlType( eCtrl, (byte)0 );				
				pPlayData.SetTeamIdx( eCtrl, (byte)m_pUserTeamKeyMap.GetPos() );
				
				pPlayData.SetTeamIdx( eComp, (byte)m_pCompTeamKeyMap.GetPos() );
				// Computer aces come from the option's random picks, not from any cursor.
				pPlayData.SetAcePitcher( eComp, CBBGStatic.GetOption().GetRandSuperPit() );
				pPlayData.SetAceBatter( eComp, CBBGStatic.GetOption().GetRandSuperBat() );
				
				pPlayData.SetCtrlType( eComp, (byte)1 );
				
				// Each side's starting pitcher index is drawn from bb_rand(0,
				// GetTeamPitcherSize(false)).
				pPlayData.SetStartPitcher( eCtrl, (byte)CBBGMath.bb_rand( 0, m_pMemberMgr.GetTeamPitcherSize(false) ) );
				pPlayData.SetStartPitcher( eComp, (byte)CBBGMath.bb_rand( 0, m_pMemberMgr.GetTeamPitcherSize(false) ) );
				
				// InitPlayerData runs on both managers before InitPlayerEntry, which is given side
				// 0 or 1 and the play data just built.
				m_ppEntryMgr[0].InitPlayerData( m_pMemberMgr, m_pPlayerMgr );
				m_ppEntryMgr[1].InitPlayerData( m_pMemberMgr, m_pPlayerMgr );
				
				m_ppEntryMgr[0].InitPlayerEntry( (byte)0, pPlayData );
				m_ppEntryMgr[1].InitPlayerEntry( (byte)1, pPlayData );	
				
				pPlayData.SetDiff( CBBGStatic.m_pcOption.GetDifficulty() );
				
				// State 17 shows the first entry list; saving waits until a confirm on state 18
				// and EVENT_HANDLER_MSTATE_VIEW_ENTRY_HOME sees CScreenMng reach state 2.
				CBBState.ReserveState( (byte)17 );
				break;
			}
			
			case 7:
			{
				// In mode 7 the user is side 0 and the computer side 1; the user's ace slots are 0
				// and the ground is a bb_rand(0, 4) pick.
				byte eUser = 0;
				byte eOther = 1;
				
				CBBGPlayData pPlayData1 = CBBGStatic.GetPlayData();				
				
				pPlayData1.ResetAll();
				pPlayData1.SetMode( m_eGameMode );
				
				pPlayData1.SetAcePitcher( eUser, (byte)0 );
				pPlayData1.SetAceBatter( eUser, (byte)0 );
				pPlayData1.SetGroundType( (byte)CBBGMath.bb_rand(0, 4) );
				
				pPlayData1.SetCtrlType( eUser, (byte)0 );				
				pPlayData1.SetTeamIdx( eUser, m_pRaiseMode.GetTeamIdx() );
				
				// pick an opponent team other than the raised player's team
				byte eTeam;
				// Draws again until the opponent team index differs from the raised player's team;
				// the loop ends as soon as bb_rand(0, 10) returns any other index.
				do{
					eTeam = (byte)CBBGMath.bb_rand(0, 10);
				}while(  m_pRaiseMode.GetTeamIdx() == eTeam );

				pPlayData1.SetTeamIdx( eOther, eTeam );
				pPlayData1.SetAcePitcher( eOther, CBBGStatic.GetOption().GetRandSuperPit() );
				pPlayData1.SetAceBatter( eOther, (byte)0 );
				
				pPlayData1.SetCtrlType( eOther, (byte)1 );
				
				// Both starting pitchers are index 3, and the derby counters start at record 0, 10
				// remaining chances and level 0.
				pPlayData1.SetStartPitcher( eUser, (byte)3 );
				pPlayData1.SetStartPitcher( eOther, (byte)3 );
				
				pPlayData1.SetDerbyRecord( 0 );
				pPlayData1.SetDerbyTheRestChance( 10 );
				pPlayData1.SetDerbyLv( 0 );
				
				pPlayData1.SetDiff( CBBGStatic.m_pcOption.GetDifficulty() );
				
				m_ppEntryMgr[0].InitPlayerData( m_pMemberMgr, m_pPlayerMgr );
				m_ppEntryMgr[1].InitPlayerData( m_pMemberMgr, m_pPlayerMgr );

				m_ppEntryMgr[0].InitPlayerEntry( (byte)0, pPlayData1 );
				m_ppEntryMgr[1].InitPlayerEntry( (byte)1, pPlayData1 );	

				//supperBatter
				m_pRaiseMode.LoadData( (byte)4 );
				m_ppEntryMgr[eUser].MoreNextBatter(m_pRaiseMode.GetNumber());
			
				//add player data
				m_ppEntryMgr[eUser].RePlenishPlayer();
			
				// Unlike mode 1, the data is saved here at once, and CScreenMng.SetMode(1) starts
				// the hand-off that EVENT_HANDLER_MSTATE_MAKE_GAME_DATA completes when the screen
				// state reaches 2.
				m_pDataMgr.SaveGameData( m_eGameMode, m_ppEntryMgr[0], m_ppEntryMgr[1] );
				
				CBBGStatic.SetRsvGameMode(m_eGameMode);				
				
				CScreenMng.GetInstPtr().SetMode( (byte)1 );	
				break;
			}
			
			default:
				break;
		}
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_OPTION
	//============================================================	
	public void INIT_HANDLER_MSTATE_OPTION( )
	{
		// Sound stops on entry; the row cursor is kept when coming back from 21 or 22 and reset
		// otherwise.
		GOMedia.SOUND_STOP();
		
		if( CBBState.m_nPrevState != 21 && CBBState.m_nPrevState != 22)
		{
			m_pOptionKeyMap.Reset();
		}

		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		pUI.SelectFrame( 8 );
		
		// Every option object starts at state 0: rows 0 to 4, difficulty 14 to 16, sound 21 and
		// 22, vibration 30 and 31, speed 36 to 40. Then the cursor row gets state 1 and each
		// current value state 32.
		for( int i = 0; i < 5; ++i )
		{
			pUI.GetDrawObj(i).SetState( (byte)0 );
		}
		pUI.GetDrawObj(14).SetState( (byte)0 );
		pUI.GetDrawObj(15).SetState( (byte)0 );
		pUI.GetDrawObj(16).SetState( (byte)0 );
		pUI.GetDrawObj(21).SetState( (byte)0 );
		pUI.GetDrawObj(22).SetState( (byte)0 );
		pUI.GetDrawObj(30).SetState( (byte)0 );
		pUI.GetDrawObj(31).SetState( (byte)0 );
		pUI.GetDrawObj(36).SetState( (byte)0 );
		pUI.GetDrawObj(37).SetState( (byte)0 );
		pUI.GetDrawObj(38).SetState( (byte)0 );
		pUI.GetDrawObj(39).SetState( (byte)0 );
		pUI.GetDrawObj(40).SetState( (byte)0 );
		
		pUI.GetDrawObj(m_pOptionKeyMap.GetPos()).SetState( (byte)1 );
		
		// Each setting is an offset from its first object, e.g. difficulty 2 marks object 16 and
		// speed 0 marks object 36.
		pUI.GetDrawObj(CBBGStatic.m_pcOption.m_nDifficulty+14).SetState( (byte)32 );	//difficulty
		
		pUI.GetDrawObj(CBBGStatic.m_pcOption.m_nSound+21).SetState( (byte)32 );	//sound
		// Vibration on marks object 31, off marks object 30.
		pUI.GetDrawObj(CBBGStatic.m_pcOption.m_bVib?1+30:0+30).SetState( (byte)32 );	//vibrator
		pUI.GetDrawObj(CBBGStatic.m_pcOption.m_nSpeed+36).SetState( (byte)32 );	//speed
		
	}
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_OPTION_CHEERTEAM
	//============================================================	
	public void INIT_HANDLER_MSTATE_OPTION_CHEERTEAM( )
	{
		CUIMgr.GetInstPtr().CurrentUI().SelectFrame( 10 );
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_OPTION_RESET
	//============================================================	
	public void INIT_HANDLER_MSTATE_OPTION_RESET( )
	{
		// The reset screen uses frame 9 of the current UI and marks the row under the reset cursor
		// with state 1; the cursor itself is kept from the last visit.
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		pUI.SelectFrame( 9 );
		pUI.GetDrawObj(m_pOptionResetKeyMap.GetPos()).SetState( (byte)1 );
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_RANKING
	//============================================================	
	public void INIT_HANDLER_MSTATE_RANKING( )
	{
		GOMedia.SOUND_STOP();
		
		// Not logged in while a ranking connection is already saved: the form opens at step 1, the
		// password step, with an empty field.
		if( !CBBGStatic.isLogined && CBBGStatic.m_pcOption.hasConnectedRanking() ) {
			step = 1;
			m_pCommonMenu.textField.setString("");
		} 
		
		// The rank cursor is reset only when coming from state 3.
		if (CBBState.m_nPrevState == 3 ) 
			m_pRankKeyMap.Reset();
		
	}
		

	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_RANKING_RESULT
	//============================================================	
	public void INIT_HANDLER_MSTATE_RANKING_RESULT( )
	{
		m_pRankResultKeyMap.Reset();
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SPECIAL
	//============================================================	
	public void INIT_HANDLER_MSTATE_SPECIAL( )
	{
		if (CBBState.m_nPrevState == 3 ) {
			m_pSpecialKeyMap.Reset();
		}
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SPECIAL_EDIT
	//============================================================	
	public void INIT_HANDLER_MSTATE_SPECIAL_EDIT( )
	{
		// Selects frame 11 of the main UI, clears the number object i and its partner i + 9 for
		// every view row, resets cursor and view, then marks row 0 and its partner with 32.
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_MAIN_RES().nUIid );
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		pUIObj.SelectFrame(11);
		
		for(int i=0;i<m_pSpecialEditKeyMap.GetViewSizeVert();i++){
			
			pUIObj.GetDrawObj(i).SetState( (byte)0 );
			pUIObj.GetDrawObj(i+9).SetState( (byte)0 );
		}
		
		m_pSpecialEditKeyMap.Reset();
		m_pSpecialEditKeyMap.ResetView();
		
		pUIObj.GetDrawObj(0).SetState( (byte)32 );
		pUIObj.GetDrawObj(9).SetState( (byte)32 );
		
		// Loads the mode-1 player and team data that DRAW_HANDLER_MSTATE_SPECIAL_EDIT reads for
		// names and stats.
		m_pPlayerMgr.LoadPlayerDataAll( (byte)1 );
		m_pMemberMgr.LoadTeamMapData( (byte)1 );	
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SPECIAL_HIDDEN
	//============================================================	
	public void INIT_HANDLER_MSTATE_SPECIAL_HIDDEN( )
	{		
		// Both list cursors reset when coming from state 3 or 8 and are kept otherwise.
		if( CBBState.m_nPrevState == 3 ||
			CBBState.m_nPrevState == 8 ) {
			m_pSpecialHiddenKeyMap0.Reset();
			m_pSpecialHiddenKeyMap1.Reset();
		}

		// Mode-1 data is loaded for the players DRAW_HANDLER_MSTATE_SPECIAL_HIDDEN shows.
		m_pPlayerMgr.LoadPlayerDataAll( (byte)1 );
		m_pMemberMgr.LoadTeamMapData( (byte)1 );
		
		// List 0 is active on entry, and frame 14 objects 0 and 1 get states 32 and 0.
		m_nStateVar = 0;
		
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid );
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		pUI.SelectFrame( 14 );
		
		pUI.GetDrawObj( 0 ).SetState( (byte)32 );
		pUI.GetDrawObj( 1 ).SetState( (byte)0 );
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SPECIAL_FRIEND
	//============================================================
	public void INIT_HANDLER_MSTATE_SPECIAL_FRIEND( )
	{
		if (CBBState.m_nPrevState == 3 ) {
			m_pSpecialFriendKeyMap.Reset();
		}
		
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_MAIN_RES().nUIid );
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		
		pUIObj.SelectFrame( 7 );

		pUIObj.GetDrawObj(1).SetState( (byte)32 );
		pUIObj.GetDrawObj(2).SetColorFG(0);
		
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_SPECIAL_PRESENT
	//============================================================	
	public void INIT_HANDLER_MSTATE_SPECIAL_PRESENT( )
	{
		// Shares the frame 7 setup with the friend screen and starts with m_nStateVar at 0.
		m_nStateVar = 0;
		
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_MAIN_RES().nUIid );
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		
		pUIObj.SelectFrame( 7 );

		pUIObj.GetDrawObj(1).SetState( (byte)32 );
		pUIObj.GetDrawObj(2).SetColorFG(0);
		
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_ABOUT
	//============================================================	
	public void INIT_HANDLER_MSTATE_ABOUT( )
	{
		// Font 0 is selected once here for the about screen.
		CBBGStatic.SelectBFont( 0 );
	}
	
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_NET_CONNECT
	//============================================================	
	public void INIT_HANDLER_MSTATE_NET_CONNECT( )
	{
		m_pCommonMenu.InitNetConnect();
	}
	//============================================================
	// Method name	:	INIT_HANDLER_MSTATE_LITE_PAGE
	//============================================================
	private Typeface mFace;
	private byte liteState;
	Image thankyou;
	public void INIT_HANDLER_MSTATE_LITE_PAGE()
	{
		// The typeface is loaded from the asset on every entry and kept in mFace for
		// DRAW_HANDLER_MSTATE_LITE_PAGE.
		mFace = Typeface.createFromAsset(
				MidpActivity.mActivity.getAssets(),
				"Allstar4.ttf");
		
		if( liteState == 0 ) { 
			liteState = 1;
			thankyou = GVGraphics.createImage("thank_you");
		}
		else {
			thankyou = GVGraphics.createImage("thank_you");
		}
		
	}
	
	//============================================================
	// Method		:	KEY_HANDLER_COMMON
	// Param		:	
	// Return		:	
	// Description	:	공통 키 입력 처리
	//============================================================
	public void KEY_HANDLER_COMMON( )
	{				
		// Runs at the start of key handling in every Run, so a true IsChangeNow on these maps
		// means the move happened in this tick.
		m_pMainMenuKeyMap.SetChangeNow( false );
		m_pGameStartKeyMap.SetChangeNow( false );
		m_pNormalMenuKeyMap.SetChangeNow( false );
		
		m_pHelpKeyMap.SetChangeNow( false );
		
		m_pUserTeamKeyMap.SetChangeNow( false );
		m_pCompTeamKeyMap.SetChangeNow( false );
	
		m_pStadiumKeyMap.SetChangeNow( false );
		m_pAttackFirstKeyMap.SetChangeNow( false );
		
		m_pAceBatterKeyMap.SetChangeNow( false );
		m_pAcePitcherKeyMap.SetChangeNow( false );

		m_pEntryViewKeyMap.SetChangeNow( false );
		
		m_pSpecialKeyMap.SetChangeNow( false );
		m_pSpecialEditKeyMap.SetChangeNow( false );
		m_pSpecialHiddenKeyMap0.SetChangeNow( false );
		m_pSpecialHiddenKeyMap1.SetChangeNow( false );
		m_pSpecialFriendKeyMap.SetChangeNow( false );

		m_pRankKeyMap.SetChangeNow( false );
		
		m_pGameZoneMenuKeyMap.SetChangeNow( false );
		
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_TITLE
	//============================================================	
	void KEY_HANDLER_MSTATE_TITLE( )
	{
		// Keys are ignored while CBBState.m_nCount is 12 or less; from 13 on any key stops sound
		// and goes to state 3.
		if( CBBState.m_nCount > 12 )
		{	
			GOMedia.SOUND_STOP();
			CBBState.ReserveState( (byte)3 );
		}
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_MAIN
	//============================================================	
	void KEY_HANDLER_MSTATE_MAIN( )
	{
		// The menu map is given the key before the popup check; its return value is acted on only
		// when no popup is open.
		int nKey = m_pMainMenuKeyMap.KeyPressed( CBBState.m_eKey );
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null )
		{
			int nPopupID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
			int nButtonID = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
			// Popups 25 and 26 come from this handler: button 0 of 25 switches to runnable 514 and
			// of 26 to runnable 515; any other result only goes through CUIMgr.KeyProcess.
			switch(nPopupID)
			{
				case 25:		
					if(nButtonID == 0 ){
						GameCanvas.canvas.ChangeRunnable(514);
					}
					break;
				case 26:
					if(nButtonID == 0 ){
						GameCanvas.canvas.ChangeRunnable(515);
					}
					break;
				default:
					break;
			}
		}else{
			// Key 23 acts on the cursor: 7 opens the quit popup (ID 25), 6 the exit popup (ID 26),
			// 1 switches to runnable 516, and any other position reserves the state
			// BBData.MAP_MSTATE_MAIN gives for it.
			if( nKey == 23 )
			{				
				int _pos = m_pMainMenuKeyMap.GetPos();
				
				if( _pos == 7 ) {
					// Popups are 170 by 100 and centred with x = (width - 170) >> 1, e.g. a
					// 480-wide screen gives 155.
					CUIMgr.GetInstPtr().CreatePopupUI( 2, 
							((GVGraphics.GetWidth() - 170) >> 1), 
							((GVGraphics.GetHeight() - 100) >> 1),
							170, 
							100, 
							"ARE YOU SURE TO QUIT THIS GAME?".getBytes() , 1, 
							CBBGStatic.GET_BBS_MENU_STR(0), CBBGStatic.GET_BBS_MENU_STR(1));
					CUIMgr.GetInstPtr().CurrentPopupUI().SetID(25);
				}else if( _pos == 6) {
					CUIMgr.GetInstPtr().CreatePopupUI( 2, 
							((GVGraphics.GetWidth() - 170) >> 1), 
							((GVGraphics.GetHeight() - 100) >> 1),
							170, 
							100, 
							"ACCESSING \"MORE GAMES\" WILL EXIT THIS GAME AND OPEN THE ANDROID MARKET.|WOULD YOU LIKE TO CONTINUE?|".
							getBytes() , 0, 
							CBBGStatic.GET_BBS_MENU_STR(0), CBBGStatic.GET_BBS_MENU_STR(1));
					CUIMgr.GetInstPtr().CurrentPopupUI().SetID(26);
				}else if( _pos == 1 ) { //start_game
					GameCanvas.canvas.ChangeRunnable(516);
				}				
				else{
					CBBState.ReserveState( BBData.MAP_MSTATE_MAIN[_pos] );
				}
			}
			// Key 4 opens the same quit popup as position 7.
			if( nKey == 4 )
			{
				CUIMgr.GetInstPtr().CreatePopupUI( 2, 
						((GVGraphics.GetWidth() - 170) >> 1), 
						((GVGraphics.GetHeight() - 100) >> 1),
						170, 
						100, 
						"ARE YOU SURE TO QUIT THIS GAME?".getBytes() , 1, 
						CBBGStatic.GET_BBS_MENU_STR(0), CBBGStatic.GET_BBS_MENU_STR(1));
				CUIMgr.GetInstPtr().CurrentPopupUI().SetID(25);
			}
		}
		
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_GAME_START
	//============================================================	
	void KEY_HANDLER_MSTATE_GAME_START( )
	{
		// Without a popup the start-menu map takes the key; with one, the key goes to the popup
		// and its button picks a mode.
		if( CUIMgr.GetInstPtr().CurrentPopupUI() == null )
		{	
			int nKey = m_pGameStartKeyMap.KeyPressed( CBBState.m_eKey );
		
			if( nKey == 23 )
			{
				
				// The cursor is mapped through BBData.MAP_MSTATE_GAME_START to a code: 34 resumes
				// the option's last game mode, 35 opens state 35, 36 runs mode 2, 37 and 38 open
				// popups 11 and 12, 41 runs mode 7.
				switch( BBData.MAP_MSTATE_GAME_START[m_pGameStartKeyMap.GetPos()] )
				{
					case 34:
						GameRun( CBBGStatic.GetOption().GetLastGameMode() );
					break;
						
					case 35:
						CBBState.ReserveState( (byte)35 );
					break;
					
					case 36:
						GameRun( 2 );
					break;
					
					case 37:
						CUIMgr.GetInstPtr().CreatePopupUI( 2, 
							((GVGraphics.GetWidth() - 170) >> 1), 
							((GVGraphics.GetHeight() - 100) >> 1),
							170, 
							100, 
							"WHICH PLAYER DO YOU WANT TO RAISE?".getBytes() , 0, 
							CBBGStatic.GET_BBS_MENU_STR(66), CBBGStatic.GET_BBS_MENU_STR(67));
						CUIMgr.GetInstPtr().CurrentPopupUI().SetID(11);
					break;
					
					case 38:
						CUIMgr.GetInstPtr().CreatePopupUI( 2, 
							((GVGraphics.GetWidth() - 170) >> 1), 
							((GVGraphics.GetHeight() - 100) >> 1),
							170, 
							100, 
							CBBGStatic.GET_BBS_MENU_STR(162) ,0, 
							CBBGStatic.GET_BBS_MENU_STR(66),
							CBBGStatic.GET_BBS_MENU_STR(67));
						CUIMgr.GetInstPtr().CurrentPopupUI().SetID(12);
					break;
					
					case 41:
						GameRun( 7 );
					break;
					
					default:
						break;
				}
			}
			else
			{
				if( nKey == 4 )
					CBBState.ReserveState( (byte)3 );
			}
		}
		else
		{
			int nPopupID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
			int nButtonID = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
			// Popup 11 runs mode 4 on button 0 and mode 3 on button 1; popup 12 runs mode 6 and
			// mode 5. Button 1 counts only when the key was not 4.
			switch(nPopupID)
			{
				case 11:
		
					if(nButtonID == 0 ){
						GameRun(4);
					}
					else if(nButtonID == 1 && CBBState.m_eKey != 4 )
					{
						GameRun(3);						
					}
					break;
				case 12:
					if(nButtonID == 0 ){
						GameRun(6);
					}
					else if(nButtonID == 1 && CBBState.m_eKey != 4 )
					{
						GameRun(5);
					}
					break;
				default:
					break;
			}
			
		}
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_ABOUT
	//============================================================	
	void KEY_HANDLER_MSTATE_ABOUT( )
	{
		// Key 4 or 23 both leave the about screen for state 3.
		if( CBBState.m_eKey == 4  || CBBState.m_eKey == 23 )
		{
			CBBState.ReserveState( (byte)3 );
		}
	}
	
	void GameRun(int eMode)
	{
		// Copies the difficulty into the shared play data for every mode, then starts the chosen
		// mode: saved modes hand off through CScreenMng, missing data leads to another runnable or
		// a message popup.
		CBBGPlayData pGameData = CBBGStatic.GetPlayData();
		pGameData.SetDiff( CBBGStatic.GetOption().GetDifficulty() );
		
		switch(eMode)
		{
			case 1:
			{
				CBBGStatic.GetOption().SetLastGameMode( 1 );
				CBBGStatic.GetOption().Save();
				
				// Mode 1 is remembered and saved before checking for a saved game. With saved data
				// the mode is reserved and, when CScreenMng is at state 0, SetMode(1) starts the
				// hand-off that the EVENT handler finishes at state 2.
				if (m_pDataMgr.HasGameData(1)) {
					
					CBBGStatic.SetRsvGameMode( (byte)1 );
					
					if( CScreenMng.GetInstPtr().GetState() == 0 )
						CScreenMng.GetInstPtr().SetMode( (byte)1 );
					
				} else {
					
					// No saved game: a 110 by 100 message popup centred with (width - 110) >> 1,
					// e.g. 480 wide gives 185.
					CUIMgr.GetInstPtr().CreatePopupUI( 1, 
														GVGraphics.GetWidth() - 110 >> 1, 
														GVGraphics.GetHeight() - 100 >> 1 ,
														110, 
														100, 
														CBBGStatic.GET_BBS_MENU_STR( 294 ) );
		
				}
				MidpActivity.mActivity.tracker.trackPageView("/BB2009_MODE_NORMAL");
				MidpActivity.mActivity.tracker.dispatch();
			}
			break;
			
		case 2:
		{	
			CBBGStatic.GetOption().SetLastGameMode( 2 );
			CBBGStatic.GetOption().Save();
			
			// Season with saved data uses the same CScreenMng hand-off; without it the mode is
			// still reserved and control goes to runnable 261.
			if( m_pDataMgr.HasGameData(2) ) {
				if(CScreenMng.GetInstPtr().GetState() == 0 )
				{
					CScreenMng.GetInstPtr().SetMode( (byte)1 );
				}
				
				m_eGameMode = 2;
				CBBGStatic.SetRsvGameMode( (byte)2 );
			}
			else {
				CBBGStatic.SetRsvGameMode( (byte)2 );
		
				GameCanvas.canvas.ChangeRunnable(261);
			}
			MidpActivity.mActivity.tracker.trackPageView("/BB2009_MODE_SEASON");
			MidpActivity.mActivity.tracker.dispatch();
		}	
		break;
		
		case 3:
		case 4:
		{	
			CBBGStatic.GetOption().SetLastGameMode( eMode );
			CBBGStatic.GetOption().Save();
			
			// Modes 3 and 4 share one path; with no saved data, state 46 is left on GameCanvas
			// before switching to runnable 262, and this class's Initialize takes such a reserved
			// state as its first state.
			CBBGStatic.SetRsvGameMode( (byte)eMode );						
			
			if( m_pDataMgr.HasGameData( eMode ) )
			{
				if( CScreenMng.GetInstPtr().GetState() == 0 )
					CScreenMng.GetInstPtr().SetMode( (byte)1 );							
			}
			else
			{							
				GameCanvas.SetRsvState(46);
				GameCanvas.canvas.ChangeRunnable(262);
			}
			MidpActivity.mActivity.tracker.trackPageView(eMode == 3 ? "/BB2009_MODE_RAISE_PIT" : "/BB2009_MODE_RAISE_BAT");
			MidpActivity.mActivity.tracker.dispatch();
		}
		break;
		case 5:
		case 6:
		{
			// Modes 5 and 6 need the matching raised player: mode 5 checks IsExist(3), mode 6
			// IsExist(4). Without it a 120 by 110 popup with ID 13 names the missing player, and
			// the mode is not stored as last mode.
			if(m_pRaiseMode.IsExist((byte)(eMode == 5 ? 3 : 4)))
			{
				CBBGStatic.GetOption().SetLastGameMode( eMode );
				CBBGStatic.GetOption().Save();
				CBBGStatic.SetRsvGameMode( (byte)eMode );
				GameCanvas.canvas.ChangeRunnable(263);
			}else
			{
				CUIMgr.GetInstPtr().CreatePopupUI( 1, 
						GVGraphics.GetWidth() - 120 >> 1, 
						GVGraphics.GetHeight() - 110 >> 1 ,
						120, 
						110, 
						("YOU CAN USE THIS MODE AFTER YOU CREATE YOUR "+(eMode == 5 ? "PITCHER" : "BATTER")+" IN MY LEAGUE.").getBytes() );
				CUIMgr.GetInstPtr().CurrentPopupUI().SetID(13);
			}
			MidpActivity.mActivity.tracker.trackPageView(eMode == 5 ? "/BB2009_MODE_MISSION_PIT" : "/BB2009_MODE_MISSION_BAT");
			MidpActivity.mActivity.tracker.dispatch();
		}
		break;
		case 7:
		{
			// Mode 7 needs IsExist(4); it then loads that player and the mode-7 player and team
			// data and reserves state 20, whose INIT handler builds the play data.
			if( m_pRaiseMode.IsExist((byte)4))
			{
				CBBGStatic.GetOption().SetLastGameMode( 7 );
				CBBGStatic.GetOption().Save();
				m_eGameMode = 7;
				
				m_pRaiseMode.LoadData((byte)4);
				
				m_pPlayerMgr.LoadPlayerDataAll((byte)7);
				m_pMemberMgr.LoadTeamMapData((byte)7);
				
				CBBState.ReserveState((byte)20);
		
			}else
			{
				CUIMgr.GetInstPtr().CreatePopupUI( 1, 
						GVGraphics.GetWidth() - 120 >> 1, 
						GVGraphics.GetHeight() - 110 >> 1 ,
						120, 
						110, 
						"YOU CAN USE THIS MODE AFTER YOU RAESE YOUR BATTER IN MY LEAGUE MODE.".getBytes() );
				CUIMgr.GetInstPtr().CurrentPopupUI().SetID(13);
			
			}
			MidpActivity.mActivity.tracker.trackPageView("/BB2009_MODE_HOMERUN");
			MidpActivity.mActivity.tracker.dispatch();
		}
		break;
		
		default:
			break;
		}
		// Runs for every eMode, including values without a case.
		MidpActivity.mActivity.tracker.dispatch();
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_HELP
	//============================================================	
	public void KEY_HANDLER_MSTATE_HELP( )
	{
		// Only a 4 returned by the help map leaves help for state 3; other keys go only to the
		// map.
		if( m_pHelpKeyMap.KeyPressed( CBBState.m_eKey ) == 4 )
			CBBState.ReserveState( (byte)3 );
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_RECENT_GAME
	//============================================================	
	public void KEY_HANDLER_MSTATE_RECENT_GAME( )
	{
	}
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_NORMAL_MODE
	//============================================================	
	public void KEY_HANDLER_MSTATE_NORMAL_MODE( )
	{
		// An open popup, such as the one GameRun(1) opens when no save exists, takes keys first.
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null )
		{
			CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey );
		}
		else
		{
			int nKey = m_pNormalMenuKeyMap.KeyPressed( CBBState.m_eKey );
		
			if( nKey == 23 )
			{
				m_eGameMode = 1;
				
				// Item 0 resumes through GameRun(1); any other item starts a new game: sound
				// stops, drawing switches to the progress bar, mode-1 data loads, state 10 is
				// reserved and mode 1 is saved as the last mode.
				if( m_pNormalMenuKeyMap.GetPos() == 0 )
				{
					GameRun(1);
				}
				else
				{
					
					GOMedia.SOUND_STOP();
					GOMedia.nSoundStop();
					m_bPassDraw = true;
					
					CBBState.ReserveState( (byte)10 );						
					m_pPlayerMgr.LoadPlayerDataAll( (byte)1 );			
					m_pMemberMgr.LoadTeamMapData( (byte)1 );
					
					CBBState.ReserveState( (byte)10 );
					
					CBBGStatic.GetOption().SetLastGameMode( 1 );
					CBBGStatic.GetOption().Save();
				}
				
			}
			else if( nKey == 4 )
				CBBState.ReserveState( (byte)4 );
		}
	}

	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_SEASON_MODE
	//============================================================	
	public void KEY_HANDLER_MSTATE_SEASON_MODE( )
	{
		
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_HOMERUN_MODE
	//============================================================	
	public void KEY_HANDLER_MSTATE_HOMERUN_MODE( )
	{
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_SLT_TEAM_A
	//============================================================	
	public void KEY_HANDLER_MSTATE_SLT_TEAM_A( )
	{		
		// Frame 19 of the common UI is selected again on each key so the object indexes below
		// refer to it.
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid );
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		pUI.SelectFrame( 19 );
				
		switch( CBBState.m_eKey )
		{	
			// Key 4 clears the mark on object cursor + 7, resets the user cursor and goes back to
			// state 4.
			case 4:
			{
				pUI.GetDrawObj( m_pUserTeamKeyMap.GetPos() + 7 ).SetState( (byte)0 );
				m_pUserTeamKeyMap.Reset();					
				
				CBBState.ReserveState( (byte)4 );							

			}
			break;	
			
			case 12:
			case 23:
			{
				// Keys 12 and 23 confirm: object 1 gets state 1 and the team B screen (state 11)
				// follows.
				pUI.GetDrawObj( 1 ).SetState( (byte)1 );
				
				CBBState.ReserveState( (byte)11 );							
			}
			break;
			
			default:
			{
				m_pUserTeamKeyMap.KeyPressed( CBBState.m_eKey );
			}	
			break;
		}
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_SLT_TEAM_B
	//============================================================	
	public void KEY_HANDLER_MSTATE_SLT_TEAM_B( )
	{
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid );
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		pUI.SelectFrame( 19 );
		
		switch( CBBState.m_eKey )
		{	
			case 4:
			{
				// Key 4 clears the opponent mark at cursor + 7, resets that cursor and returns to
				// state 10, whose INIT handler resets both cursors.
				pUI.GetDrawObj( m_pCompTeamKeyMap.GetPos() + 7 ).SetState( (byte)0 );
				m_pCompTeamKeyMap.Reset();
				
				CBBState.ReserveState( (byte)10 );
			}							
			break;
			
			case 12:
			case 23:
			{				
				// Object 4 is set to 1 only while it is 0, so repeated confirms do not set it
				// again; EVENT_HANDLER_MSTATE_SLT_TEAM_B moves to state 13 once its state carries
				// bit 0x20.
				if( pUI.GetDrawObj( 4 ).GetState() == 0 ) {					
					pUI.GetDrawObj( 4 ).SetState( (byte)1 );
				}
			}
			break;
			
			default:
			{
				m_pCompTeamKeyMap.KeyPressed( CBBState.m_eKey );
			}	
			break;
		}
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_SLT_TEAM
	//============================================================	
	public void KEY_HANDLER_MSTATE_SLT_TEAM( )
	{
		// This screen takes keys only when reached from state 8: key 4 returns to 8 and key 23
		// opens state 28, whose list reads the team under m_pUserTeamKeyMap.
		if(CBBState.m_nPrevState == 8){
			CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid );
			CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
			
			pUI.SelectFrame( 19 );
					
			switch( CBBState.m_eKey )
			{	
				case 4:
				{
					pUI.GetDrawObj( m_pUserTeamKeyMap.GetPos() + 7 ).SetState( (byte)0 );
					m_pUserTeamKeyMap.Reset();					
					
					CBBState.ReserveState( (byte)8 );							
	
				}
				break;	
				
				case 23:
				{
					pUI.GetDrawObj( m_pUserTeamKeyMap.GetPos() + 7 ).SetState( (byte)0 );
					
					CBBState.ReserveState( (byte)28 );							
				}
				break;
				
				default:
				{
					m_pUserTeamKeyMap.KeyPressed( CBBState.m_eKey );
				}	
				break;
			}
		}
		
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_SLT_AWAYHOME
	//============================================================	
	public void KEY_HANDLER_MSTATE_SLT_AWAYHOME( )
	{
		// Key 4 goes back to state 11, keys 12 and 23 go on to state 14, others move the
		// first-attack cursor.
		switch( CBBState.m_eKey )
		{
			case 4:
			{
				CBBState.ReserveState( (byte)11 );
			}	
			break;
			
			case 12:
			case 23:
			{
				CBBState.ReserveState( (byte)14 );					
			}	
			break;
			
			default:
			{
				m_pAttackFirstKeyMap.KeyPressed( CBBState.m_eKey );
			}	
			break;
		}
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_SLT_STADIUM
	//============================================================	
	public void KEY_HANDLER_MSTATE_SLT_STADIUM( )
	{
		switch( CBBState.m_eKey )
		{
			case 4:
			{
				CBBState.ReserveState( (byte)13 );										
			}	
			break;
			
			case 12:
			case 23:
			{
				CBBState.ReserveState( (byte)16 );										
			}	
			break;
			
			default:
			{				
				// Moving the stadium cursor restarts the common menu's stream count, so the
				// stadium name drawn by DrawStreamString starts over.
				m_pCommonMenu.SetStreamCount(0);
				m_pStadiumKeyMap.KeyPressed( CBBState.m_eKey );

			}	
			break;
		}
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_SLT_ACE_PITCHER
	//============================================================	
	public void KEY_HANDLER_MSTATE_SLT_ACE_PITCHER( )
	{
	
		// While a popup is open keys go to it alone.
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null )
		{
			CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey );
		}
		else
		{
			switch( CBBState.m_eKey )
			{
				case 4:
				{
					CBBState.ReserveState( (byte)16 );										
				}	
				break;
				
				case 12:
				case 23:
				{
					
					// Pitcher slots take opened indexes from 6 up, so cursor p checks index p + 6,
					// e.g. cursor 2 checks 8. A locked slot shows message 263 in a 110 by 110
					// popup 55 left of and above the LCD centre.
					if( CBBGStatic.m_pcOption.IsOpened(m_pAcePitcherKeyMap.GetPos()+6 ) == true )	{
						CBBState.ReserveState( (byte)20 );										
					}
					else {
						CUIMgr.GetInstPtr().CreatePopupUI(	1, 
															GVGraphics.lcdCx - 55, 
															GVGraphics.lcdCy - 55,
															110, 
															110,	
															CBBGStatic.GET_BBS_MENU_STR(263) );
					}
				}	
				break;
				
				default:
				{
					m_pAcePitcherKeyMap.KeyPressed( CBBState.m_eKey );
				
				}	
				break;
			}
		}
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_SLT_ACE_BATTER
	//============================================================
	public void KEY_HANDLER_MSTATE_SLT_ACE_BATTER( )
	{
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null )
		{
			CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey );
		}
		else
		{
			switch( CBBState.m_eKey )
			{
				case 4:
				{
					CBBState.ReserveState( (byte)14 );
				}
				break;
				
				case 12:
				case 23:
				{	
					// Batter slots take opened indexes from 0 up, so the cursor is checked as is;
					// an opened one goes on to state 15.
					if( CBBGStatic.m_pcOption.IsOpened(m_pAceBatterKeyMap.GetPos() ) == true) {
						CBBState.ReserveState( (byte)15 );
					}
					else {
						CUIMgr.GetInstPtr().CreatePopupUI(	1, 
															GVGraphics.lcdCx - 55, 
															GVGraphics.lcdCy - 55,
															110, 
															110,
															CBBGStatic.GET_BBS_MENU_STR(263) );
					}
				}	
				break;
				
				default:
				{
					m_pAceBatterKeyMap.KeyPressed( CBBState.m_eKey );
				}	
				break;
			}
		}
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_VIEW_ENTRY_AWAY
	//============================================================	
	public void KEY_HANDLER_MSTATE_VIEW_ENTRY_AWAY( )
	{
		// Key 4 goes to 15 and keys 12 and 23 to 18; both reset the entry cursor so the next list
		// opens at its reset position.
		switch( CBBState.m_eKey )
		{
			case 4:
			{
				CBBState.ReserveState( (byte)15 );
				
				m_pEntryViewKeyMap.Reset();
			}
			break;
			
			case 12:
			case 23:
			{
				CBBState.ReserveState( (byte)18 );
				
				m_pEntryViewKeyMap.Reset();
			}
			break;
			
			default:
			{
				m_pEntryViewKeyMap.KeyPressed( CBBState.m_eKey );
			}
			break;
		}
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_VIEW_ENTRY_HOME
	//============================================================
	public void KEY_HANDLER_MSTATE_VIEW_ENTRY_HOME( )
	{
		switch( CBBState.m_eKey )
		{
			case 4:
			{
				CBBState.ReserveState( (byte)17 );
				
				m_pEntryViewKeyMap.Reset();
			}
			
			default:
			{
				m_pEntryViewKeyMap.KeyPressed( CBBState.m_eKey );
			}
			break;
			
			case 12:
			case 23:
			{
				// Keys 12 and 23 start the hand-off when CScreenMng is at state 0;
				// EVENT_HANDLER_MSTATE_VIEW_ENTRY_HOME saves the game and changes runnable once it
				// reaches 2.
				if( CScreenMng.GetInstPtr().GetState() == 0 )
					CScreenMng.GetInstPtr().SetMode( (byte)1 );		
		
			}
			break;
		}
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_OPTION
	//============================================================	
	public void KEY_HANDLER_MSTATE_OPTION( )
	{
		// The row is read before any key moves the cursor, so a value change applies to the row
		// that was selected when the key arrived.
		int nCurRow = m_pOptionKeyMap.GetPos();	
		
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		// Step applied to that row's value: -1 for key 21, +1 for key 22 or for key 23 on rows 0
		// to 3, and 0 when nothing changes.
		int nKeyVar = 0;
		
		switch( CBBState.m_eKey )
		{
		// Key 4 leaves for state 3, applying and saving the options first.
		case 4:
		{
			CBBState.ReserveState( (byte)3 );
			
			CBBGStatic.m_pcOption.Apply();
			CBBGStatic.m_pcOption.Save();
			
		}
		break;
		
		case 12:
		case 13:
		{
				CUIObj _pUI = CUIMgr.GetInstPtr().CurrentUI();
				_pUI.GetDrawObj( m_pOptionKeyMap.GetPos() ).SetState( (byte)0 );
				m_pOptionKeyMap.KeyPressed( CBBState.m_eKey );
				_pUI.GetDrawObj( m_pOptionKeyMap.GetPos() ).SetState( (byte)1 );				
		}
		case 23:
			
			// Key 23 on row 4 opens the reset screen (22) instead of stepping a value.
			switch( m_pOptionKeyMap.GetPos() )
			{
			case 4:
				CBBState.ReserveState( (byte)22 );
				break;
			default:
				nKeyVar = 1;
				break;
			}
					
			break;
		case 21:
			nKeyVar = -1;
			break;
		case 22:
			nKeyVar = 1;
			break;
		default:
			// Other keys move the row cursor; when it moved this tick rows 0 to 4 are cleared and
			// the new row gets state 1.
			m_pOptionKeyMap.KeyPressed( CBBState.m_eKey );
			
			if( m_pOptionKeyMap.IsChangeNow() )
			{
				CUIObj _pUI = CUIMgr.GetInstPtr().CurrentUI();
				
				for( int i = 0; i <5; ++i )
					_pUI.GetDrawObj(i).SetState( (byte)0 );
				
				_pUI.GetDrawObj( m_pOptionKeyMap.GetPos() ).SetState( (byte)1 );				
			}
			
			break;
		
		}
		
		// Option Accept
		COption pOpt = CBBGStatic.m_pcOption;
		
		// Each case clears the old value's object, changes the value, marks the new value's object
		// with 32 and applies the options; row 4 has no case.
		if( nKeyVar != 0 )
		{
			switch( (byte)nCurRow )
			{
				case 0:

						pUI.GetDrawObj( pOpt.m_nDifficulty+14 ).SetState( (byte)0 );	//difficulty
						
						// Difficulty wraps within 0 to 2: 2 + 1 gives 0 and 0 - 1 gives 2.
						pOpt.m_nDifficulty += nKeyVar;
						if(pOpt.m_nDifficulty < 0)
							pOpt.m_nDifficulty = 2;
						else if( pOpt.m_nDifficulty > 2 )
							pOpt.m_nDifficulty = 0;
						
						pUI.GetDrawObj( pOpt.m_nDifficulty+14 ).SetState( (byte)32 );	//difficulty
						
						pOpt.Apply();
				
				break;

				case 1:
					
					pUI.GetDrawObj( pOpt.m_nSound+21 ).SetState( (byte)0 );
					
					// ChangeSound does the stepping; a non-zero result then plays sound 6 once.
					pOpt.ChangeSound( nKeyVar );
					pUI.GetDrawObj( pOpt.m_nSound+21 ).SetState( (byte)32 );	//sound
					
					pOpt.Apply();
					
					if(pOpt.m_nSound != 0 )
						GOMedia.SOUND_PLAY( 6, false );
				
				break;
				
				case 2:
					pUI.GetDrawObj( pOpt.m_bVib?1+30:0+30 ).SetState( (byte)0 );	//vibrator
					// Vibration flips on any non-zero step, whatever its sign, and when it ends up
					// on GOMedia.Vibrator(100) runs.
					pOpt.m_bVib ^= true;
					
					pUI.GetDrawObj( pOpt.m_bVib?1+30:0+30 ).SetState( (byte)32 );	//vibrator
				
					pOpt.Apply();
					
					if(pOpt.m_bVib){
						GOMedia.Vibrator(100);
					}
			
					break;
				
				case 3:
					pUI.GetDrawObj( pOpt.m_nSpeed+36 ).SetState( (byte)0 );
				
					// Speed wraps within 0 to 4, e.g. 4 + 1 gives 0, matching objects 36 to 40.
					pOpt.m_nSpeed += nKeyVar;
					if(pOpt.m_nSpeed < 0)
						pOpt.m_nSpeed = 4;
					else if( pOpt.m_nSpeed > 4 )
						pOpt.m_nSpeed = 0;
						
					pUI.GetDrawObj( pOpt.m_nSpeed+36 ).SetState( (byte)32 );
					pOpt.Apply();
					break;
				
				default:
					break;
			}
		}
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_OPTION_CHEERTEAM
	//============================================================	
	public void KEY_HANDLER_MSTATE_OPTION_CHEERTEAM( )
	{
		
	}
	
	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_OPTION_RESET
	//============================================================	
	public void KEY_HANDLER_MSTATE_OPTION_RESET( )
	{
		// A popup is open: the button from KeyProcess drives sub-states 23 to 27, and a result of
		// -1 is ignored.
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null )
		{
			int nButtonID = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey );
			if( nButtonID != -1 )
			{
				switch( CBBState.m_nState )
				{
				// State 23 only chooses what to reset: button 0 goes to 26 and button 1 (not from
				// key 4) to 27, each opening a further popup and returning so the move to state 22
				// below is skipped.
				case 23:

					if(nButtonID == 0 ){
						CBBState.ReserveState((byte)26);
						
						CUIMgr.GetInstPtr().CreatePopupUI(2, 
								GVGraphics.lcdCx - 55, 
								GVGraphics.lcdCy - 50, 
								110, 
								110,
								CBBGStatic.GET_BBS_MENU_STR(286),1, null,null, true);
					
						return;
					}else if( CBBState.m_eKey != 4 && nButtonID == 1 ) 
					{
						CBBState.ReserveState((byte)27);
										
						CUIMgr.GetInstPtr().CreatePopupUI(2, 
								GVGraphics.lcdCx - 55, 
								GVGraphics.lcdCy - 50,
								110, 
								110,
								CBBGStatic.GET_BBS_MENU_STR(287),1, null,null, true);
						
						return;
					}
					break;
					
				// State 24 on button 0 deletes mode-2 data through a new CBBGSeasonMode, the
				// mode-2 players, the saved game and the team map, then shows message 283.
				case 24:
					if(nButtonID == 0 )
					{
						CBBGSeasonMode pSeaonMode = new CBBGSeasonMode();
						pSeaonMode.DelData( (byte)2 );
							
						m_pPlayerMgr.DeletePlayerDataAll( (byte)2 );
						
						m_pDataMgr.ResetGameData( 2 );
						m_pMemberMgr.DeleteTeamMapData( (byte)2 );
						
						CUIMgr.GetInstPtr().CreatePopupUI( 1, 
								GVGraphics.lcdCx - 55, 
								GVGraphics.lcdCy - 50,
								110, 
								100, 
								CBBGStatic.GET_BBS_MENU_STR( 283 ));
					}
					break;
				// State 25 on button 0 clears every player name and shows message 290.
				case 25:
					if( nButtonID == 0 )
					{
						m_pPlayerMgr.ClearPlayerNameAll();
						
						CUIMgr.GetInstPtr().CreatePopupUI( 1, 
								GVGraphics.lcdCx - 55, 
								GVGraphics.lcdCy - 50,
								110, 
								100, 
								CBBGStatic.GET_BBS_MENU_STR( 290 ));
					}					
					break;
				// States 26 and 27 on button 0 delete raise data, saved game and players for modes
				// 4 and 3 respectively, both showing message 288.
				case 26:
					if( nButtonID == 0 )
					{
						CBBGRaiseMode pRaiseMod = new CBBGRaiseMode();
						pRaiseMod.DelData( (byte)4 );
						
						m_pDataMgr.ResetGameData( 4 );
						m_pPlayerMgr.DeletePlayerDataAll( (byte)4 );
						
						CUIMgr.GetInstPtr().CreatePopupUI( 1, 
								GVGraphics.lcdCx - 55, 
								GVGraphics.lcdCy - 50,
								110, 
								100, 
								CBBGStatic.GET_BBS_MENU_STR( 288 ));
					}					
					break;
				case 27:
					if( nButtonID == 0 )
					{
						CBBGRaiseMode pRaiseMod = new CBBGRaiseMode();
						pRaiseMod.DelData( (byte)3 );
						
						m_pDataMgr.ResetGameData( 3 );
						m_pPlayerMgr.DeletePlayerDataAll( (byte)3 );
						
						CUIMgr.GetInstPtr().CreatePopupUI( 1, 
								GVGraphics.lcdCx - 55, 
								GVGraphics.lcdCy - 50,
								110, 
								100, 
								CBBGStatic.GET_BBS_MENU_STR( 288 ));
					}
					break;
				default:
					break;
				}

				// Any chosen button that did not return above goes back to state 22, e.g. button 1
				// in state 24 returns there without deleting anything.
				CBBState.ReserveState((byte)22);	
				
			}				
		}
		else
		{
			switch( CBBState.m_eKey )
			{
				case 4:
				{	
					CBBState.ReserveState( (byte)6 );
				}
				return;
				
				// Keys 8 to 11 move the reset cursor, clearing the old row and marking the new
				// one.
				case 8:
				case 9:
				case 10:
				case 11:
				{							
					CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
					pUI.GetDrawObj( m_pOptionResetKeyMap.GetPos() ).SetState( (byte)0 );
					m_pOptionResetKeyMap.KeyPressed( CBBState.m_eKey );
					pUI.GetDrawObj( m_pOptionResetKeyMap.GetPos() ).SetState( (byte)1 );
				}
				break;
				
				// Key 23 breaks out to act on the row below; every other case returns before that.
				case 23:
					break;
				
				default:
				{
					// Other keys move the cursor and, if it moved, rows 0 to 3 are cleared and the
					// new row marked.
					m_pOptionResetKeyMap.KeyPressed( CBBState.m_eKey );
					
					if( m_pOptionResetKeyMap.IsChangeNow() )
					{
						CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
						
						for( int i = 0; i < 4; ++i )
							pUI.GetDrawObj(i).SetState( (byte)0 );
						
						pUI.GetDrawObj( m_pOptionResetKeyMap.GetPos() ).SetState( (byte)1 );
					}			
				}
				return;
			}
			
			// Row 0 goes back to options, row 1 opens a two-button popup in state 23, row 2 a
			// popup in state 24; row 3 has no action here.
			switch ( m_pOptionResetKeyMap.GetPos() )
			{
				case 0: // return
				{
					CBBState.ReserveState( (byte)6 );
				}
				break;			
				
				case 1: // progress data
				{
					CBBState.ReserveState( (byte)23 );
					
					CUIMgr.GetInstPtr().CreatePopupUI( 2, 
							GVGraphics.lcdCx - 55, 
							GVGraphics.lcdCy - 40 ,
							110, 
							80, 
							"PLEASE CHOOSE A DATA YOU WANT TO RESET.".getBytes() , 0, 
							CBBGStatic.GET_BBS_MENU_STR(66),
							CBBGStatic.GET_BBS_MENU_STR(67));
				}
				break;						
				
				case 2:
				{
					CBBState.ReserveState( (byte)24 );
					
					CUIMgr.GetInstPtr().CreatePopupUI( 2, 
							GVGraphics.lcdCx - 55, 
							GVGraphics.lcdCy - 55 ,
							110, 
							100, 
							CBBGStatic.GET_BBS_MENU_STR( 282 ), 1,
							null, null, true);
				}
				break;
				
				default:
					break;
			}
		}
	}

	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_SPECIAL_HIDDEN
	//============================================================	
	void KEY_HANDLER_MSTATE_SPECIAL_HIDDEN( ) 
	{
		
		COption pOpt = CBBGStatic.m_pcOption;

		//proc popup ui
		CUIMgr pUIMgr = CUIMgr.GetInstPtr();			
		if( pUIMgr.CurrentPopupUI() != null )
		{
			 int nPopupID = pUIMgr.CurrentPopupUI().GetID();
			 int nButton = pUIMgr.KeyProcess( CBBState.m_eKey );
			
			// Only button 0 on the ISOPEN popup buys; any other popup or button just passes
			// through KeyProcess.
			if( nPopupID == SPECIAL_HIDDEN_POPUP_ISOPEN &&
				nButton == 0 )
			{
				// The price stored when the offer was made is the one subtracted.
				pOpt.SetGPoint( pOpt.GetGPoint() - s_nPrice );
				
				String szBuf;
				// List 0 opens index p and names string p + 6; list 1 opens index p + 6 and names
				// string p + 12, e.g. cursor 1 in list 1 opens 7 and names string 13.
				if( m_nStateVar == 0 ) {
					int nBatPos = m_pSpecialHiddenKeyMap0.GetPos();
					pOpt.SetOpened( nBatPos );
					szBuf = GVGraphics.makeString( CBBGStatic.GET_BBS_MENU_STR(266), new String( CBBGStatic.GET_BBS_MENU_STR( nBatPos+6 ) ) );
				} else {
					int nPitPos = m_pSpecialHiddenKeyMap1.GetPos();
					pOpt.SetOpened( nPitPos+6 );
					szBuf = GVGraphics.makeString( CBBGStatic.GET_BBS_MENU_STR(266), new String( CBBGStatic.GET_BBS_MENU_STR( nPitPos+12 ) ) );
				}
								
				// Points and the opened flag are written together by one Save.
				pOpt.Save();
				
				pUIMgr.CreatePopupUI( 1, 
					GVGraphics.lcdCx - 55, 
					GVGraphics.lcdCy - 50 ,
					110, 
					100, 
					szBuf.getBytes() );
				
				pUIMgr.CurrentPopupUI().SetID(SPECIAL_HIDDEN_POPUP_SUCCESS);
			}
		}
		else
		{
			switch( CBBState.m_eKey )
			{
				case 4:
					CBBState.ReserveState( (byte)3 );
					break;	
					
				case 19:
				case 20:
					// toggle between batter (0) and pitcher (1) list
					m_nStateVar ^= 1;
					break;
				
				case 23:
				{
					// Key 23 works on the active list; an already opened slot does nothing.
					CBBKeyMap pKeyMap = ( m_nStateVar != 0 ) ? m_pSpecialHiddenKeyMap1 : m_pSpecialHiddenKeyMap0;
					int nKeyPos =  pKeyMap.GetPos();
					
					if( !pOpt.IsOpened( ( (m_nStateVar != 0) ? 6 : 0) + pKeyMap.GetPos() ) ) {
						
						// The price comes from the pitcher table for list 1 and the batter table
						// for list 0, at the cursor position.
						s_nPrice = ( m_nStateVar != 0 ) ? BBData.g_aOpenPrice_SuperPitcher[nKeyPos] : BBData.g_aOpenPrice_SuperBatter[nKeyPos];
						
						int nPX = GVGraphics.lcdCx-60;
						int nPY = GVGraphics.lcdCy-55;
						int nW = 120;
						int nH = 110;
						
						// A price of -1 shows message 408 instead of an offer; otherwise points at
						// least equal to the price show the offer (message 262 with the price) and
						// fewer points show message 265.
						if( s_nPrice != -1 ) {
							if( pOpt.GetGPoint() >= s_nPrice )
							{
								pUIMgr.CreatePopupUI( 2, 
									nPX, nPY,nW, nH, GVGraphics.makeString( 
									CBBGStatic.GET_BBS_MENU_STR(262), 
									String.valueOf(s_nPrice) ).getBytes() );
								
								pUIMgr.CurrentPopupUI().SetID(SPECIAL_HIDDEN_POPUP_ISOPEN);
							}
							else {
								pUIMgr.CreatePopupUI( 1, 
									nPX, nPY,nW, nH, 
									CBBGStatic.GET_BBS_MENU_STR(265) );
								
								pUIMgr.CurrentPopupUI().SetID( SPECIAL_HIDDEN_POPUP_ERROR );
							}
						}
						else {
							pUIMgr.CreatePopupUI( 1, 
								nPX, nPY,nW, nH, 
								CBBGStatic.GET_BBS_MENU_STR(408) );
								
								pUIMgr.CurrentPopupUI().SetID( SPECIAL_HIDDEN_POPUP_ERROR );
						}
					}
				}	// End of case.
				
				break;
			
				default:
					// Other keys move the cursor of the active list only.
					CBBKeyMap pKeyMap = ( m_nStateVar != 0 ) ? m_pSpecialHiddenKeyMap1 : m_pSpecialHiddenKeyMap0;
				
					pKeyMap.KeyPressed( CBBState.m_eKey );
					
					break;
					
			} // End of switch( CBBState.m_eKey ){}
	
		} // End of else.
		
	}

	//============================================================
	// Method name	:	KEY_HANDLER_MSTATE_RANKING
	//============================================================	
	void KEY_HANDLER_MSTATE_RANKING( )
	{
		// The rank map gets the raw key; then virtualKeyIntpu may replace CBBState.m_eKey, and the
		// text field gets that result, so later code in this tick reads the replaced key.
		int nKey = m_pRankKeyMap.KeyPressed( CBBState.m_eKey );
		CBBState.m_eKey = this.m_pCommonMenu.textField.virtualKeyIntpu(CBBState.m_eKey);
		int result = m_pCommonMenu.textField.keyPressed(CBBState.m_eKey);

		// Logged in: only a 4 from the rank map does anything, returning to state 3.
		if( CBBGStatic.isLogined ) {
		
			if( nKey == 4 ){
				CBBState.ReserveState( (byte)3 );
			}
		
		}
		else {
			// Not logged in: result 2 from the field advances the login and result 1 backs out.
			if(result == 2) { // ok
				// Step 0 keeps the trimmed text as user ID, clears the field and moves to step 1;
				// step 1 keeps it as password, marks the ranking connected and logged in, and
				// saves the options.
				if( step==0) {
					CBBGStatic.m_pcOption.setUserID(m_pCommonMenu.textField.getString().trim()); 
					m_pCommonMenu.textField.setString("");
					 step = 1;
				}
				else {
					CBBGStatic.m_pcOption.setPassword(m_pCommonMenu.textField.getString().trim());
					m_pCommonMenu.textField.setString("");
					CBBGStatic.m_pcOption.SetConnectedRanking(true);
					CBBGStatic.isLogined = true;
					CBBGStatic.m_pcOption.Save();
				}
			}
			else if( result == 1 ) { //cancel
				// Cancel at step 1 leaves for state 3 when a connection is saved; otherwise it
				// refills the field with the stored ID and returns to step 0. Cancel at step 0
				// leaves for state 3.
				if(step == 1 ) {
					if(CBBGStatic.m_pcOption.hasConnectedRanking()) {
						CBBState.ReserveState( (byte)3 );
					}
					else {
						m_pCommonMenu.textField.setString(CBBGStatic.m_pcOption.getUserID());
						step = 0;
					}
				}
				else {
					CBBState.ReserveState( (byte)3 );
				}
			}

		}
	}
	
	public void KEY_HANDLER_MSTATE_LITE_PAGE()
	{

		// Key 4, or key 23 on item 1, returns to state 3 with a reset cursor; key 23 on any other
		// item switches to runnable 516, the same runnable main-menu position 1 opens.
		switch( CBBState.m_eKey )
		{
		case 4:
			CBBState.ReserveState( (byte)3 );
			m_pLiteKeyMap.Reset();
			break;

		case 23:
			{
				if (m_pLiteKeyMap.GetPos() == 1) {
					CBBState.ReserveState((byte)3);
					m_pLiteKeyMap.Reset();
				} else {
					GameCanvas.canvas.ChangeRunnable(516);
				}
			}
			break;

		default:
			m_pLiteKeyMap.KeyPressed(CBBState.m_eKey);
			break;

		}

	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_TITLE
	//============================================================	
	void EVENT_HANDLER_MSTATE_TITLE( )
	{
	}
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_MAIN
	//============================================================	
	void EVENT_HANDLER_MSTATE_MAIN( )
	{
		// BGM Play
		GOMedia.NSOUND_PLAY( 2, true );	
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_GAME_START
	//============================================================	
	public void EVENT_HANDLER_MSTATE_GAME_START( )
	{
		GOMedia.NSOUND_PLAY( 2, true );
		
		// Once CScreenMng reaches state 2 after GameRun's SetMode(1), the next runnable starts:
		// 262 when GameCanvas holds reserved state 3 or 4, which is then cleared, otherwise 260.
		if( CScreenMng.GetInstPtr().GetState() == 2 ) {
			if( GameCanvas.GetRsvState() != 4 && 
				GameCanvas.GetRsvState() != 3 )
			{
				GameCanvas.canvas.ChangeRunnable(260);
			}else{
				GameCanvas.canvas.ChangeRunnable(262);
				GameCanvas.ResetRsvState();	
			}

			GOMedia.SOUND_STOP();
			
			CScreenMng.GetInstPtr().SetMode( (byte)2 );
		}	
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_RECENT_GAME
	//============================================================
	public void EVENT_HANDLER_MSTATE_RECENT_GAME( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_NORMAL_MODE
	//============================================================	
	void EVENT_HANDLER_MSTATE_NORMAL_MODE( )
	{	
		// Same hand-off as the start menu for a game resumed from this screen, always to runnable
		// 260.
		if( CScreenMng.GetInstPtr().GetState() == 2 )
		{
			GOMedia.SOUND_STOP();
			
			GameCanvas.canvas.ChangeRunnable(260);	
			CScreenMng.GetInstPtr().SetMode( (byte)2 );
		}
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SEASON_MODE
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SEASON_MODE( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_HOMERUN_MODE
	//============================================================	
	public void EVENT_HANDLER_MSTATE_HOMERUN_MODE( )
	{
	}
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SLT_TEAM_A
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SLT_TEAM_A( )
	{
		GOMedia.NSOUND_PLAY( 3, true );
	}
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SLT_TEAM_B
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SLT_TEAM_B( )
	{
		GOMedia.NSOUND_PLAY( 3, true );	
		
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid );
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		pUI.SelectFrame( 19 );
		
		// Moves to state 13 once object 4, set to 1 on confirm, carries bit 0x20.
		if( (pUI.GetDrawObj( 4 ).GetState() & 0x20) != 0 )
			CBBState.ReserveState( (byte)13 );								
	}
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SLT_TEAM
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SLT_TEAM( )
	{
		GOMedia.NSOUND_PLAY( 3, true );	
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SLT_AWAYHOME
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SLT_AWAYHOME( )
	{
		GOMedia.NSOUND_PLAY( 3, true );	
	}
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SLT_STADIUM
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SLT_STADIUM( )
	{
		GOMedia.NSOUND_PLAY( 3, true );
	}
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SLT_ACE_PITCHER
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SLT_ACE_PITCHER( )
	{
		GOMedia.NSOUND_PLAY( 3, true );		
	}
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SLT_ACE_BATTER
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SLT_ACE_BATTER( )
	{
		GOMedia.NSOUND_PLAY( 3, true );
	}
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_VIEW_ENTRY_AWAY
	//============================================================	
	public void EVENT_HANDLER_MSTATE_VIEW_ENTRY_AWAY( )
	{
		GOMedia.NSOUND_PLAY( 3, true );
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_VIEW_ENTRY_HOME
	//============================================================	
	public void EVENT_HANDLER_MSTATE_VIEW_ENTRY_HOME( )
	{
		GOMedia.NSOUND_PLAY( 3, true );
		
		if( CScreenMng.GetInstPtr().GetState() == 2 )
		{	
			// Mode-1 matches are saved here with both entry managers when the hand-off reaches
			// state 2, then runnable 260 takes over.
			m_pDataMgr.SaveGameData( m_eGameMode, m_ppEntryMgr[0], m_ppEntryMgr[1] );
			
			CBBGStatic.SetRsvGameMode( m_eGameMode );
			
			GameCanvas.canvas.ChangeRunnable(260);
			
			CScreenMng.GetInstPtr().SetMode( (byte)2 );
		}			
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_MAKE_GAME_DATA
	//============================================================	
	public void EVENT_HANDLER_MSTATE_MAKE_GAME_DATA( )
	{
		// Completes the mode-7 hand-off started by INIT_HANDLER_MSTATE_MAKE_GAME_DATA.
		if( CScreenMng.GetInstPtr().GetState() == 2 )
		{
			GOMedia.SOUND_STOP();
			GameCanvas.canvas.ChangeRunnable(260);
			CScreenMng.GetInstPtr().SetMode( (byte)2 );
		}				
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_OPTION
	//============================================================	
	public void EVENT_HANDLER_MSTATE_OPTION( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_OPTION_CHEERTEAM
	//============================================================	
	public void EVENT_HANDLER_MSTATE_OPTION_CHEERTEAM( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_OPTION_RESET
	//============================================================	
	public void EVENT_HANDLER_MSTATE_OPTION_RESET( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_RANKING
	//============================================================	
	public void EVENT_HANDLER_MSTATE_RANKING( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_NET_CONNECT
	//============================================================	
	public void EVENT_HANDLER_MSTATE_NET_CONNECT( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_RANKING_RESULT
	//============================================================	
	public void EVENT_HANDLER_MSTATE_RANKING_RESULT( )
	{
	}
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SPECIAL
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SPECIAL( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SPECIAL_EDIT
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SPECIAL_EDIT( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SPECIAL_HIDDEN
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SPECIAL_HIDDEN( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SPECIAL_FRIEND
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SPECIAL_FRIEND( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_SPECIAL_PRESENT
	//============================================================	
	public void EVENT_HANDLER_MSTATE_SPECIAL_PRESENT( )
	{
	}
	
	//============================================================
	// Method name	:	EVENT_HANDLER_MSTATE_ABOUT
	//============================================================	
	public void EVENT_HANDLER_MSTATE_ABOUT( )
	{
	}
	
	//============================================================
	// Method		:	DRAW_HANDLER_POPUP
	// Param		:	
	// Return		:	
	// Description	:	팝업 출력
	//============================================================
	void DRAW_HANDLER_POPUP( ){	
		// Drawn after the state's screen so an open popup lies on top.
		CUIMgr.GetInstPtr().DrawPopupUI();		
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_TITLE
	//============================================================	  	  
	public void DRAW_HANDLER_MSTATE_TITLE( )
	{	
		int xPos = 0;
		int yPos = 0;		
		
		// 타이틀배경
		GVGraphics.fillRect( 0, 0, GVGraphics.GetWidth(), GVGraphics.GetHeight(), 0xFAFAFA );
		GVGraphics.fillRect( 0, GVGraphics.GetHeight()/2, GVGraphics.GetWidth(), 30, 0xAAAAAA );
		
		BBGtoolData pData = CBBGMenuResMgr.GetInstPtr().GetMenuResource( 1 );
		GVSpriteManager.drawFrame( pData.pMgr, xPos, yPos, 0 );
		
		// blinking frame
		if( CBBState.m_nCount%10 < 6 ) {
			// Frame 1 shows for counts 0 to 5 of every ten, e.g. visible at 20 to 25 and hidden at
			// 26 to 29.
			GVSpriteManager.drawFrame( pData.pMgr, xPos, yPos, 1 );
		}
		
		GVSpriteManager.drawFrame( pData.pMgr, xPos, yPos, 2 );
		
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_MAIN
	//============================================================	 
	public void DRAW_HANDLER_MSTATE_MAIN( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		
		// The main menu draws 8 items and the start menu 6.
		m_pCommonMenu.DrawCommonMenu( m_pMainMenuKeyMap, BBData.SMA_MAIN_MENU, 8, CBBState.m_nCount );
		
	}
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_GAME_START
	//============================================================	
	public void DRAW_HANDLER_MSTATE_GAME_START( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		m_pCommonMenu.DrawCommonMenu( m_pGameStartKeyMap, BBData.SMA_START_GAME, 6, CBBState.m_nCount );
	}
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_HELP
	//============================================================	
	public void DRAW_HANDLER_MSTATE_HELP( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		// Help is drawn from its map's position and total size.
		m_pCommonMenu.DrawHelp( m_pHelpKeyMap.GetPos(), m_pHelpKeyMap.GetTotalSize() );
	}

	public void DRAW_HANDLER_MSTATE_RECENT_GAME( )
	{
	}
	
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_NORMAL_MODE
	//============================================================	
	public void DRAW_HANDLER_MSTATE_NORMAL_MODE( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		DrawCommonMenu( m_pNormalMenuKeyMap, BBData.SMA_NORMAL_MENU, 2 );
		
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_SEASON_MODE
	//============================================================	
	public void DRAW_HANDLER_MSTATE_SEASON_MODE( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_HOMERUN_MODE
	//============================================================	
	public void DRAW_HANDLER_MSTATE_HOMERUN_MODE( )
	{
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_SLT_TEAM_A
	//============================================================	
	public void DRAW_HANDLER_MSTATE_SLT_TEAM_A( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		// Team screens A and B draw through DrawSelectTeam, 10 pixels below the screen offset.
		DrawSelectTeam( m_xScreenOff, m_yScreenOff+10, CBBState.m_nState  );
		
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_SLT_TEAM_B
	//============================================================	
	public void DRAW_HANDLER_MSTATE_SLT_TEAM_B( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		DrawSelectTeam( m_xScreenOff, m_yScreenOff+10, CBBState.m_nState  );
	}
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_SLT_TEAM
	//============================================================	
	public void DRAW_HANDLER_MSTATE_SLT_TEAM( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		
		// The single-team screen passes the user map as both maps and true, where DrawSelectTeam
		// passes the opponent and user maps and false.
		m_pCommonMenu.DrawSelectTeam(	CBBGMenuResMgr.GET_COMMON_RES(), CBBGMenuResMgr.GET_TEAMLOGO_RES(),
										m_xScreenOff, m_yScreenOff+10, 
										CBBState.m_nState, CBBState.m_nCount, m_pUserTeamKeyMap, m_pUserTeamKeyMap, m_pMemberMgr, -1, true );
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_SLT_STADIUM
	//============================================================	
	public void DRAW_HANDLER_MSTATE_SLT_STADIUM( )
	{
		// Shared by states 13 and 14, 7 pixels below the screen offset.
		int xPos = m_xScreenOff;
		int yPos = m_yScreenOff+7;
		
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		
		BBGtoolData pToolData = CBBGMenuResMgr.GET_MAIN_RES();
		
		CUIMgr.GetInstPtr();
		CUIMgr.DrawMenuFrame( pToolData, 2, xPos, yPos );
		
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		// Select Box
		if(CBBState.m_nCount==0)
		{
				// On count 0, or when the first-attack cursor moved this tick, the chosen object
				// gets state 1 and the other 0; e.g. cursor 1 marks object 1 and clears object 0.
				pUI.GetDrawObj( m_pAttackFirstKeyMap.GetPos() ).SetState( (byte)1 );
				pUI.GetDrawObj( 1-m_pAttackFirstKeyMap.GetPos() ).SetState( (byte)0 );
		}
		
		if( m_pAttackFirstKeyMap.IsChangeNow() )
		{
				pUI.GetDrawObj( m_pAttackFirstKeyMap.GetPos() ).SetState( (byte)1 );
				pUI.GetDrawObj( 1-m_pAttackFirstKeyMap.GetPos() ).SetState( (byte)0 );
		}
		
		// Logos are indexed by team, with a second set at team + 20; the +20 set goes in objects 5
		// and 6 before the stadium frame, the plain set in objects 3 and 4 after it.
		Image[] ppImgTeam = GVSpriteManager.getAllImages( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr );
		
		if( ppImgTeam != null ) {
			
			// Each logo is centred in its rectangle: x = rect x + xPos + w/2 - image width/2; e.g.
			// rect x 10, w 60 and image width 40 give xPos + 20.
			CDrawRect pObj = (CDrawRect)pUI.GetDrawObj( 5 );
			CUIMgr.GetInstPtr().DrawMenuImage( ppImgTeam[(m_pUserTeamKeyMap.GetPos()+20)],
												pObj.m_sX+xPos+(pObj.m_sW>>1)-(ppImgTeam[(m_pUserTeamKeyMap.GetPos()+20)].getWidth()/2), 
												pObj.m_sY+(pObj.m_sH>>1)-(ppImgTeam[(m_pUserTeamKeyMap.GetPos()+20)].getHeight()/2)+yPos-2 );
			
			pObj = (CDrawRect)pUI.GetDrawObj( 6 );
			CUIMgr.GetInstPtr().DrawMenuImage( ppImgTeam[m_pCompTeamKeyMap.GetPos()+20],
												pObj.m_sX+xPos+(pObj.m_sW>>1)-(ppImgTeam[m_pCompTeamKeyMap.GetPos()+20].getWidth()/2), 
												pObj.m_sY+(pObj.m_sH>>1)-(ppImgTeam[m_pCompTeamKeyMap.GetPos()+20].getHeight()/2)+yPos-2 );
		}
		
		CUIMgr.GetInstPtr();
		// The stadium frame is cursor + 3, e.g. stadium 1 uses frame 4.
		CUIMgr.DrawMenuFrame( pToolData, m_pStadiumKeyMap.GetPos()+3, xPos, yPos, false );
		
		if( ppImgTeam != null ) {
			
			CDrawRect pObj = (CDrawRect)pUI.GetDrawObj( 3 );
			
			CUIMgr.GetInstPtr().DrawMenuImage( ppImgTeam[m_pUserTeamKeyMap.GetPos()],
												xPos+1+pObj.m_sX+(pObj.m_sW>>1)-(ppImgTeam[m_pUserTeamKeyMap.GetPos()].getWidth()/2), 
												yPos+1+pObj.m_sY+(pObj.m_sH>>1)-(ppImgTeam[m_pUserTeamKeyMap.GetPos()].getHeight()/2) );
		
			// Comp
			pObj = (CDrawRect)pUI.GetDrawObj( 4 );
		
			CUIMgr.GetInstPtr().DrawMenuImage( ppImgTeam[m_pCompTeamKeyMap.GetPos()],
												xPos+1+pObj.m_sX+(pObj.m_sW>>1)-(ppImgTeam[m_pCompTeamKeyMap.GetPos()].getWidth()/2), 
												yPos+1+pObj.m_sY+(pObj.m_sH>>1)-(ppImgTeam[m_pCompTeamKeyMap.GetPos()].getHeight()/2) );
		}
		
		
		// Stadium Name.
		if( CBBState.m_nState == 14 )
		{
			// In state 14 the stadium name, string cursor + 2, is streamed in object 8 with font
			// 0.
			final CDrawRect pObj = (CDrawRect)pUI.GetDrawObj(8);
			
			int yPosTxt = pObj.m_sY + 5;
			int xPosTxt = pObj.m_sW - 2;
			
			String buf = new String( CBBGStatic.GET_BBS_MENU_STR( m_pStadiumKeyMap.GetPos()+2 ) );
			
			CBBGStatic.SelectBFont( 0 );
			DrawStreamString( buf, GVGraphics.lcdCx, yPos+yPosTxt+1, xPosTxt, 0 );
		}
		
		
		
		if(CBBState.m_nState == 13 ){
			
			// In state 13 a rival banner is drawn when bbg_is_rival reports the two teams as
			// rivals.
			if( CBBGStatic.bbg_is_rival( (byte)m_pUserTeamKeyMap.GetPos(), (byte)m_pCompTeamKeyMap.GetPos() ) )
				m_pCommonMenu.DrawRivalBattle(CBBState.m_nCount);
		}
		
		
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_SLT_ACE_BATTER
	//============================================================	
	public void DRAW_HANDLER_MSTATE_SLT_ACE_BATTER( )
	{
		int xPos = m_xScreenOff;
		int yPos = m_yScreenOff+12;
				
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		
		// Each ace cursor becomes a member index and then player data before drawing.
		int nAceIdx = m_pMemberMgr.GetAceBatterIdx( m_pAceBatterKeyMap.GetPos() );
		CBBGBatterData pBatter = m_pPlayerMgr.GetBatterData(nAceIdx);
		
		nAceIdx = m_pMemberMgr.GetAcePitcherIdx( m_pAcePitcherKeyMap.GetPos() );
		CBBGPitcherData pPitcher = m_pPlayerMgr.GetPitcherData(nAceIdx);
		
		m_pCommonMenu.DrawSuperMember(	CBBGMenuResMgr.GET_COMMON_RES(), CBBGMenuResMgr.GET_SUPER_PORTRAIT_RES(), 
										xPos, yPos, 
										CBBState.m_nState, m_pAceBatterKeyMap.GetPos(), m_pAcePitcherKeyMap.GetPos(), 
										pBatter, pPitcher );
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_VIEW_ENTRY_AWAY
	//============================================================	
	public void DRAW_HANDLER_MSTATE_VIEW_ENTRY_AWAY( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_VIEW_ENTRY_HOME
	//============================================================	
	public void DRAW_HANDLER_MSTATE_VIEW_ENTRY_HOME( )
	{
		int xPos = m_xScreenOff;
		int yPos = m_yScreenOff+10;
		
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		
		CUIMgr.GetInstPtr();
		
		// Frame 17 of the common UI is drawn under the entry list.
		CUIMgr.DrawMenuFrame( CBBGMenuResMgr.GET_COMMON_RES(), 17, xPos, yPos );
		
		DrawPlayList( xPos, yPos );
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_OPTION_CHEERTEAM
	//============================================================
	public void DRAW_HANDLER_MSTATE_OPTION_CHEERTEAM( ){
		
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_OPTION
	//============================================================	
	public void DRAW_HANDLER_MSTATE_OPTION( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		
		CBBGStatic.SelectBFont( 0 );
		
		CUIMgr.GetInstPtr();
		// Frame 8 at +15, +20 from the offsets; how each object looks depends on the states set by
		// the option INIT and KEY handlers.
		CUIMgr.DrawMenuFrame( CBBGMenuResMgr.GET_MAIN_RES(), 8, m_xScreenOff+15, m_yScreenOff+20 );
		
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_OPTION_RESET
	//============================================================	
	public void DRAW_HANDLER_MSTATE_OPTION_RESET( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		
		CBBGStatic.SelectBFont( 0 );
		
		CUIMgr.GetInstPtr();
		CUIMgr.DrawMenuFrame( CBBGMenuResMgr.GET_MAIN_RES(), 
							 	9, 
								m_xScreenOff+20, m_yScreenOff );
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_RANKING
	//============================================================	
	public void DRAW_HANDLER_MSTATE_RANKING( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		
		// Without login the form for the current step is drawn; after login the 4-item rank menu.
		if( !CBBGStatic.isLogined ) {
			m_pCommonMenu.drawLoginForm(GVGraphics.lcdCx-80, GVGraphics.lcdCy-80, step);
		}
		else {
			DrawCommonMenu( m_pRankKeyMap, BBData.SMA_RANK_MENU, 4 );
		}
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_RANKING_RESULT
	//============================================================	
	public void DRAW_HANDLER_MSTATE_RANKING_RESULT( )
	{
		
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		m_pCommonMenu.DrawRankingResult( m_pRankResultKeyMap );
		
	}

	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_SPECIAL
	//============================================================	
	public void DRAW_HANDLER_MSTATE_SPECIAL( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		DrawCommonMenu( m_pSpecialKeyMap, BBData.SMA_SPECIAL_MENU, 2 );
	}
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_SPECIAL_EDIT
	//============================================================	
	public void DRAW_HANDLER_MSTATE_SPECIAL_EDIT( ) 
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		CUIMgr.GetInstPtr();
		CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_MAIN_RES(), 11, 0, m_yScreenOff );
		
		
		// Row inside the view, e.g. cursor 12 with view start 4 gives row 8.
		int nViewPos = m_pSpecialEditKeyMap.GetPos()-m_pSpecialEditKeyMap.GetViewPos();
		StringBuffer szTextBuf  = new StringBuffer();
		
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		// Frame 12 only lends its rectangles: number, name, info text, first separator and the
		// edited-mark anchor; frame 11 is selected again for the row objects.
		pUIObj.SelectFrame(12);
		
		final CDrawRect pRect1 = (CDrawRect)pUIObj.GetDrawObj(0); //no, 
		final CDrawRect pRect2 = (CDrawRect)pUIObj.GetDrawObj(1);	//name 
		final CDrawRect pRect3 = (CDrawRect)pUIObj.GetDrawObj(2); //info str
		final CDrawRect pRect4 = (CDrawRect)pUIObj.GetDrawObj(3);	//sep 1
		
		// Row spacing is the separator's y minus the number's y; each row is drawn that much lower
		// than the one before, starting at GVGraphics.m_nScrOffY.
		int nDistance = pRect4.m_sY-pRect1.m_sY;
		
		final CDrawRect pRect41 = (CDrawRect)pUIObj.GetDrawObj(4);
		
		String szNumber;
		int nOff_y =GVGraphics.m_nScrOffY;
		
		pUIObj.SelectFrame(11);
		
		
		for(int i=0;i<m_pSpecialEditKeyMap.GetViewSizeVert();i++){
			// nOrder is the index in the whole list; its number is shown 1-based.
			int nOrder = m_pSpecialEditKeyMap.GetViewPos() + i;
			
			szNumber = String.valueOf(nOrder + 1);
			
			GVGraphics.drawString( szNumber, pRect1.m_sX + 0 + (pRect1.m_sW>>1), pRect1.m_sY + nOff_y, 17 );
			
			// When the cursor moved this tick, every visible row and its partner are cleared, and
			// the new row is marked after the loop.
			if( m_pSpecialEditKeyMap.IsChangeNow() )
			{
				pUIObj.GetDrawObj(i).SetState((byte)0);
				pUIObj.GetDrawObj(i+9).SetState((byte)0);
			}
			
			String pszName;
			
			
			// The player index comes from the team under the user-team cursor and the list index.
			int nMemberIdx = m_pMemberMgr.GetTeamPlayerIdx( (byte)m_pUserTeamKeyMap.GetPos(), nOrder );
			boolean bEdited;
			
			// List indexes below 8 are pitchers, the rest batters.
			if( nOrder < 8 )
			{
				CBBGPitcherData pPitcher = m_pPlayerMgr.GetPitcherData( nMemberIdx );
				
				bEdited = pPitcher.IsEditedName();
				
				pszName = pPitcher.GetName();
				szTextBuf.delete(0, szTextBuf.length());
				 // Pitcher line: string 386 with ERA, wins and losses; when saves are non-zero it
				 // is wrapped in string 387 with the saves added.
				 String szStats = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(386),
						   CBBGStatic.GET_STR_ERA(pPitcher.GetERA100()),
						   String.valueOf(pPitcher.GetWin()), String.valueOf(pPitcher.GetLost()));
				
				 if(pPitcher.GetSave()!=0)
					 szStats = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(387),
					 			szStats, String.valueOf(pPitcher.GetSave()));
				 szTextBuf.append(szStats);
			}
			else
			{
				CBBGBatterData pBatter = m_pPlayerMgr.GetBatterData( nMemberIdx );
				
				bEdited = pBatter.IsEditedName(); 
				
				pszName = pBatter.GetName();
				
				szTextBuf.delete(0, szTextBuf.length()); 
				 // Batter line: string 385 with average, home runs and RBI.
				 szTextBuf.append(GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(385),
				 			CBBGStatic.GET_STR_AVR(pBatter.GetAVR1000()),
				 			String.valueOf(pBatter.GetHomeRun()), String.valueOf(pBatter.GetRBI())));
			}
			
			GVGraphics.drawString(pszName,pRect2.m_sX+0+(pRect2.m_sW>>1)-1,pRect2.m_sY+nOff_y, 17 );
			
			// mark edited names with a small triangle
			if( bEdited ) {
				for(int ri=0;ri<5;ri++) {
			
					// Five horizontal lines start 4, 3, 2, 1 and 0 pixels left of the anchor's
					// right edge and end on it, one pixel apart, going down from 4 pixels above
					// the row's y.
					GVGraphics.drawLine( pRect41.m_sX+0+pRect41.m_sW-(4-ri), pRect41.m_sY + nOff_y+ri-4, pRect41.m_sX+0+pRect41.m_sW, pRect41.m_sY + nOff_y+ri-4 , GVUtil.makeRGB(255, 63, 0));
				}
			}
			
			final String s = szTextBuf.toString();
			final int i1 = (pRect3.m_sX + 0);
			final int i2 = (pRect3.m_sW>>1);
			// The info text is streamed centred in its rectangle; the stream count is advanced by
			// 3 once per frame after the loop.
			DrawStreamString( s, (i1 + i2), pRect3.m_sY + nOff_y, pRect3.m_sW, 1);
				
			nOff_y += nDistance;
		}
		
		m_pCommonMenu.IncStreamCount(3);
		
		// The new cursor row gets state 4 and its partner 32.
		if( m_pSpecialEditKeyMap.IsChangeNow() )
		{
			pUIObj.GetDrawObj(nViewPos).SetState((byte)4);
			pUIObj.GetDrawObj(nViewPos+9).SetState((byte)32);
		}
		
		pUIObj.SelectFrame(12);
		final CDrawRect rect = (CDrawRect)pUIObj.GetDrawObj(5);
		final CDrawRect rect1 = (CDrawRect)pUIObj.GetDrawObj(6);
		
	}
	
	
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_SPECIAL_HIDDEN
	//============================================================	
	void DRAW_HANDLER_MSTATE_SPECIAL_HIDDEN( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		
		// Both list cursors are drawn, and m_nStateVar tells DrawSuperMember which list is active.
		int nSelBatter 	= m_pSpecialHiddenKeyMap0.GetPos();
		int nSelPitcher = m_pSpecialHiddenKeyMap1.GetPos();
		
		int nAceIdx = m_pMemberMgr.GetAceBatterIdx( nSelBatter );
		CBBGBatterData pBatter = m_pPlayerMgr.GetBatterData(nAceIdx);
		
		nAceIdx = m_pMemberMgr.GetAcePitcherIdx( nSelPitcher );
		CBBGPitcherData pPitcher = m_pPlayerMgr.GetPitcherData(nAceIdx);
		
		m_pCommonMenu.DrawSuperMember(	CBBGMenuResMgr.GET_COMMON_RES(), CBBGMenuResMgr.GET_SUPER_PORTRAIT_RES(),  
										m_xScreenOff, m_yScreenOff + 15, 
										CBBState.m_nState, 
										nSelBatter, nSelPitcher, 
										pBatter, pPitcher, 
										m_nStateVar );
		 
	}
	//============================================================
	// Method name	:	DRAW_HANDLER_MSTATE_ABOUT
	//============================================================	
	public void DRAW_HANDLER_MSTATE_ABOUT( )
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );
		
		// Lined paper 107 left of and 82 above the LCD centre, then the about text as one string
		// separated by '|', including GameCanvas.version.
		m_pCommonMenu.DrawLinePaper( GVGraphics.lcdCx-107, GVGraphics.lcdCy-82, 10 );
		
		GVGraphics.drawMultiString("BASEBALL SUPERSTARS 2009|V"+GameCanvas.version+"| |(c)2009 SAMPLE STUDIO INC.|WWW.STUDIO.EXAMPLE|CONTACT@STUDIO.EXAMPLE",  GVGraphics.lcdCx, GVGraphics.lcdCy-50, 215, 6, 1);
	}
	
	// VER.LITE
	public void DRAW_HANDLER_MSTATE_LITE_PAGE()
	{
		m_pCommonMenu.DrawCommonMenuBack( CBBState.m_nState );

		DrawCommonMenu(m_pLiteKeyMap, BBData.SMA_LITE_PAGE, 2);

		int x,y,w,h,r;
		// A 420 by 125 box with radius 10, centred on lcdCx from y 60, filled with 0x88232323,
		// whose top byte 0x88 is the ARGB alpha.
		x = GVGraphics.lcdCx-210;
		y = 60;
		w = 420;
		h = 125;
		r = 10;
		int argb = 0x88232323;
		GVGraphics.fillARGBRoundRect(x,y,w,h,r,argb);

		int color = 0xFFFAFAFA;
		// Text lines use mFace from INIT_HANDLER_MSTATE_LITE_PAGE at fixed y values 70 to 175, so
		// the INIT handler has to run before this draw.
		GVGraphics.drawSystemString("Baseball Superstars 2009 Lite!", GVGraphics.lcdCx+2, 70, 20, color, mFace, 3);


		GVGraphics.drawSystemString("Download the Full Version to unlock all features:", GVGraphics.lcdCx-205, 100, 16, color, mFace, 20);

		GVGraphics.drawSystemString("- Choose from 10 competitive teams.", GVGraphics.lcdCx-170, 130, 14, color, mFace, 20);
		GVGraphics.drawSystemString("- Create and customize your batter and pitcher.", GVGraphics.lcdCx-170, 145, 14, color, mFace, 20);

		GVGraphics.drawSystemString("- Unlock all hidden characters.", GVGraphics.lcdCx-170, 160, 14, color, mFace, 20);

		GVGraphics.drawSystemString("- Play full 'Season Mode' and 'My League Mode'.", GVGraphics.lcdCx-170, 175, 14, color, mFace, 20);
		
	}
	
	//============================================================
	// Method name	:	DrawCommonMenu
	//============================================================	
	public void DrawCommonMenu( CBBKeyMap pKeyMap, int[] pMenu,  int szMenu )
	{
		// Passes CBBState.m_nCount with the map and item list to the common menu.
		m_pCommonMenu.DrawCommonMenu( pKeyMap, pMenu, szMenu, CBBState.m_nCount );
	}	
	
	//============================================================
	// Method name	:	DrawSelectTeam
	//============================================================	
	public void DrawSelectTeam( int xPos, int yPos, int curState )
	{		
		// Passes the opponent map first, the user map second, then -1 and false.
		m_pCommonMenu.DrawSelectTeam(	CBBGMenuResMgr.GET_COMMON_RES(), CBBGMenuResMgr.GET_TEAMLOGO_RES(),
										xPos, yPos, 
										curState, CBBState.m_nCount, m_pCompTeamKeyMap, m_pUserTeamKeyMap, m_pMemberMgr, -1, false );
	}
	
	//============================================================
	// Method name	:	DrawTeamPoint
	//============================================================	
	public void DrawTeamPoint( int xPos, int yPos, int idxObj, int[] pTeamData, boolean bAni )
	{		
		// Passes 19 and the common resources along with the caller's values.
		m_pCommonMenu.DrawTeamPoint( xPos, yPos, 19, idxObj, pTeamData, CBBGMenuResMgr.GET_COMMON_RES(), bAni );
	}
	
	//============================================================
	// Method name	:	DrawStreamString
	//============================================================	
	public void DrawStreamString( String pBuf, int xCenter, int yPos, int nWidth, int nVar )
	{	
		// Always passes false as the last argument.
		m_pCommonMenu.DrawStreamString( pBuf, xCenter, yPos, nWidth, nVar, false );	
	}	
	
	//============================================================
	// Method name	:	DrawPlayList
	//============================================================	
	public void DrawPlayList( int xPos, int yPos )
	{		
		// Hands over the entry cursor, both managers and both entry managers.
		m_pCommonMenu.DrawPlayList( CBBGMenuResMgr.GET_COMMON_RES(), xPos, yPos, CBBState.m_nState, 
									m_pEntryViewKeyMap, m_pPlayerMgr, m_pMemberMgr, m_ppEntryMgr );
	}	
	
	//============================================================
	// Function name	:	DrawTitleRect
	//============================================================
	public void DrawTitleRect( int xPos, int yPos, int szW, int szH )
	{
		m_pCommonMenu.DrawTitleRect(xPos,yPos,szW,szH);
	}
}
