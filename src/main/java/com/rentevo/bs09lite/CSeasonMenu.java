/*
 * Runs the season-mode menus as a state machine keyed on CBBState.m_nState. On each frame Run
 * shows a file-error popup if there is one; otherwise it calls the INIT handler when
 * CBBState.CheckState() reports true, then the per-frame EVENT handler, then a KEY handler if a
 * key was pressed, while onDraw picks the matching DRAW handler and then draws popups. Handlers
 * change screens only by calling CBBState.ReserveState, and they share cursor positions in the key
 * maps, the season record in m_pModeData, the member and player managers, and two entry managers
 * for the computer side (0) and the user side (1). Season progress is written through
 * SaveData((byte)2), and Initialize must run before Run because it creates every key map and
 * manager that the handlers dereference.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import com.rentevo.bs09lite.gvl.GVUtil;

import javax.microedition.lcdui.Image;

/**
 * The season menu runnable: a framework that treats it as a CBBRunnable drives it through
 * Initialize, Run, onDraw, KeyPressed and ReleaseObj. The handler families below are private to it
 * and are reached only through the switches in Run and onDraw.
 */
public class CSeasonMenu extends CBBRunnable
{
    /**
     * Row count mounted into m_pCMainKey. The cursor position from that key map indexes
     * m_aSEASON_MENU_MAIN, aSeasonIdx and the icon table in DRAW_HANDLER_MSTATE_SEASON_MAIN, so
     * those tables must cover every position it can take.
     */
    public static final byte SZ_SEASON_MENU_MAIN = 5;	// 메인화면 메뉴
	public static final byte UI_IDX_TEAM_NAME = 3;
	public static final int STR_BUFFER_SIZE = 10;
	/**
	 * Target states for the two rows of the information submenu: position 0 opens state 79 and
	 * position 1 opens state 80, which Run dispatches to the INFO_TEAM and INFO_MEMBER handlers.
	 */
	public static final int[] m_aSEASON_MENU_INFO = { 79, 80 };
	/**
	 * Row count mounted into m_pCInfoKey. It equals the length of m_aSEASON_MENU_INFO, so each
	 * cursor position has a target state in KEY_HANDLER_MSTATE_SEASON_INFO.
	 */
	public static final int SEASON_MENU_INFO = 2;
	
    /**
     * When true, onDraw draws only the progress bar and none of the state screens. Load declares
     * its own local variable with this name, so Load leaves this field unchanged.
     */
    public boolean isSkipDraw;
	public static final int SZ_SEASON_ENTRY_MEMBER = 9;
	/**
	 * Rows in the member-info and trade scroll lists. Slot numbers below 8 are treated as pitchers
	 * and the rest as batters wherever a slot is tested, as in SetAiTrade and the trade key
	 * handlers.
	 */
	public static final int SZ_SEASON_INFO_MEMBER = 22;	   // 멤버
	public static final int SZ_SEASON_TRADE_MEMBER = 17;// 트레이드 화면 플레이어 컨트롤 사용 - 17명
	public static final int SZ_SEASON_SLT_INNING = 3;
	/**
	 * Target states for the event submenu cursor: position 0 gives 83 (dinner), position 1 gives
	 * 82 (fan meeting) and position 2 gives 84 (exhibition), matching the cases in Run.
	 */
	public static final int[] m_aSEASON_MENU_EVENT = { 83, 82, 84 };
	public static final int SZ_SEASON_EVENT = 3;	   // 이밴트
	/**
	 * Target state for each main-menu cursor position. Positions 1 and 2 hold 85 and 69, the trade
	 * and event screens that are refused while the season record is locked. The value 70 is not a
	 * case in Run; the fire key turns it into state 78 instead.
	 */
	public static final int[] m_aSEASON_MENU_MAIN = { 68, 85, 69, 70, 74, 71 };
	/**
	 * Gold and morale effects of the three events, applied by the matching EVENT handlers once the
	 * gauge fills. The fan meeting adds 2000 gold and a morale change drawn by bb_rand between -20
	 * and -15. The dinner costs 2000 gold and adds 20 to 40 morale. The exhibition adds 3000 gold
	 * and a change between -30 and -20.
	 */
	public static final int GOLD_EVENT_FANMEETING = 2000;
	public static final int MORALE_EVENT_FANMEETING_MIN = -20;
	public static final int MORALE_EVENT_FANMEETING_MAX = -15;
	public static final int GOLD_EVENT_DINNER = 2000;
	public static final int MORALE_EVENT_DINNER_MIN = 20;
	public static final int MORALE_EVENT_DINNER_MAX = 40;
	public static final int GOLD_EVENT_EXBITION = 3000;
	public static final int MORALE_EVENT_EXBITION_MIN = -30;
	public static final int MORALE_EVENT_EXBITION_MAX = -20;
	/**
	 * Postseason gold, looked up by the inning setting: index 1 when innings are 3, index 2 when
	 * 6, and index 0 otherwise. The winner table is used for rank 0 and the other table for ranks
	 * 1 to 3. For example, a runner-up (rank 1) in a 6-inning season gets GOLD_CHAPIONSHIP[2] =
	 * 1000.
	 */
	public static final int[] GOLD_CHAPIONSHIP_WINNER = { 10000, 8000, 6000 };
	public static final int[] GOLD_CHAPIONSHIP = { 2000, 1500, 1000 };
	/**
	 * Under-title frame for each main-menu cursor position, passed to DrawUnderTitle by several
	 * draw handlers.
	 */
	public static final int[] aSeasonIdx = { 108, 109, 3, 78, 5, 4 };
	/**
	 * Indices into m_tAiTrade and the array that SetAiTrade returns: the offer flag, the
	 * computer-team slot offered, and the user-team slot asked for in return.
	 */
	public static final int AI_bTrade				=	0;
    public static final int AI_nTarget				=	1;
    public static final int AI_nReward				=	2;
	public static final int TRADE_PER = 2;
	
	/**
	 * The current computer-proposed trade. A nonzero flag freezes both trade list cursors on the
	 * proposed players and changes what the back and fire keys do in states 86 and 87. The flag is
	 * cleared by Initialize and by a trade started from the main menu.
	 */
	int m_tAiTrade[] = new int[3];
	
	/**
	 * Vertical screen offset copied once in Initialize; only the score numbers in
	 * DRAW_HANDLER_MSTATE_SEASON_SIMULATE use it instead of the live GVGraphics value.
	 */
	int m_yScreenOff;
	CBBKeyMap m_pCEventKey;
	CSimulation m_pSim;
	CBBKeyMap m_pSltTeamKeyMap;
	CBBKeyMap m_pCComResultKey;
	CBBKeyMap m_pCRankingResultKey;
	CBBKeyMap m_pCHelpKey;
	CBBScrollKeyMap m_pCTrade_Slt_User_Key;
	CBBScrollKeyMap m_pCTrade_Slt_Com_Key;
	CBBKeyMap m_pCTrade_Slt_Team_Key;
	CBBScrollKeyMap m_pCTradeKey;
	/**
	 * In the super-player screen, true while the batter row takes keys and false while the pitcher
	 * row does; DrawSuperMember receives 0 or 1 from it.
	 */
	boolean m_bUpDown;
	CBBScrollKeyMap m_pCMemberInfoKey;
	CBBKeyMap m_pCTeamInfoKey;
	CBBKeyMap m_pCPostSeasonKey;
	CBBKeyMap m_pCSuperPitcherChangeKey;
	CBBKeyMap m_pCSuperBatterChangeKey;
	CBBKeyMap m_pCPennantraceKey;
	CBBKeyMap m_pPennantraceKeyMap;
	CBBScrollKeyMap m_pCEntryKey;
	/**
	 * Switches the member and trade lists between the plain list and the detail view of the
	 * selected player. DrawPlayList receives this flag, and the back key closes the detail view
	 * before it leaves the screen.
	 */
	boolean m_bPlayerInfo;
	CBBKeyMap m_pCInningSltKey;
	/**
	 * Page depth on the inning-selection screen. At 0 the menu frame is drawn and keys pick an
	 * inning; the text scrolls by 8 lines per depth step, and a value below 0 leaves the season
	 * mode.
	 */
	int m_nDepth;
	CBBKeyMap m_pCInfoKey;
	CBBScrollKeyMap m_pCMainKey;
	CBBGCommonMenu m_pCommonMenu;
	CBBGDataMgr m_pDataMgr;
	CBBGMemberMgr m_pMemberMgr;
	CBBGSeasonMode m_pModeData;
	CBBGPlayerMgr m_pPlayerMgr;
	String[] m_ppStrBuf;
	/**
	 * Entry managers for the two sides. Slot 0 is built from play-data team slot 0 (the computer
	 * or trade partner) and slot 1 from play-data team slot 1 (the user's team), so the matching
	 * SetTeamIdx calls must come first.
	 */
	CBBGEntryMgr[] m_ppEntryMgr;
	/**
	 * Sprite and image slots for the event screens. DrawEvent fills m_apFrame[0], and onDraw sets
	 * all ten slots of each array to null when an event state ends.
	 */
	GVSprite[] m_apAni;
	GVSprite[] m_apFrame;
	Image[] m_apImg;
	/**
	 * Trade chosen on the user list: the computer player's index, the user player's index, and the
	 * computer player's salary. They are set when confirmation popup 16 is built and are read when
	 * popup 17 is accepted.
	 */
	int nDestIdx;
	int nSrcIdx;
	int nDestSalary;
	/**
	 * Animation state for the event animation. It is kept as a field so the same object is passed
	 * to drawAni on every frame of an event.
	 */
	GVSpritePrivate spPrivate1;

	public CSeasonMenu()
	{
		// Arrays are allocated before Initialize, so Initialize finds m_ppEntryMgr non-null and
		// only fills its two slots.
		m_ppEntryMgr = ( new CBBGEntryMgr[2] );
		m_apAni = new GVSprite[10];
		m_apFrame = new GVSprite[10];
		m_apImg = new Image[10];
		
		nDestIdx = 0;
		nSrcIdx = 0;
		nDestSalary = 0;
		spPrivate1 = new GVSpritePrivate();
		
		Initialize();
	}

	/**
	 * Each key map is built only while its field is null, so a second call keeps the objects and
	 * just rewinds their cursors; ReleaseObj sets them to null, which makes the next call rebuild
	 * them. The last step reserves state 93, so the first Run after this enters the PREPARE
	 * handlers.
	 */
	@Override
	public void Initialize()
    {
    	// 메인화면
	     if ( m_pCMainKey == null )
	     {
	           m_pCMainKey = new CBBScrollKeyMap();
	           m_pCMainKey.MountKey( SZ_SEASON_MENU_MAIN, 1, 1, 0x330 );
	           m_pCMainKey.MountView( SZ_SEASON_MENU_MAIN, 1 );
	     }
	     m_pCMainKey.Reset();
	     m_pCMainKey.ResetView();
	     // 인포메이션
	     if ( m_pCInfoKey == null )
	     {
	         m_pCInfoKey = new CBBKeyMap();
	         m_pCInfoKey.MountKey( SEASON_MENU_INFO, 1, 1, 0x330 );
	     }
	     m_pCInfoKey.Reset();
	     // 트레이드
	     if ( m_pCTradeKey == null )
	     {
	           m_pCTradeKey = new CBBScrollKeyMap();
	           m_pCTradeKey.MountKey(1, SZ_SEASON_INFO_MEMBER, 1, 0x330);
	           // Ten visible rows of the 22-row list match the ten draw objects per column in UI
	           // frame 4, which the list INIT handlers address as i and i+10.
	           m_pCTradeKey.MountView(1, 10);
	     }
	     m_pCTradeKey.Reset();
	     m_pCTradeKey.ResetView();
	     // 화면 1
	     
	    if (m_pCTrade_Slt_Team_Key == null)
	    {
	        m_pCTrade_Slt_Team_Key = new CBBKeyMap();
	        // Five by two cells for the trade-partner team grid; the INIT and draw code add 7 to
	        // the cursor position to reach the team cells of the common UI frame.
	        m_pCTrade_Slt_Team_Key.MountKey(5, 2, 1, 0x330);
	    }
	     
	    m_pCTrade_Slt_Team_Key.Reset();
	     // 화면 2
	     if ( m_pCTrade_Slt_Com_Key == null )
	     {
	           m_pCTrade_Slt_Com_Key = new CBBScrollKeyMap();
	           m_pCTrade_Slt_Com_Key.MountKey( 1, SZ_SEASON_TRADE_MEMBER, 1, 0x330 );
	           m_pCTrade_Slt_Com_Key.MountView(1, 10);
	     }
	     m_pCTrade_Slt_Com_Key.Reset();
	     m_pCTrade_Slt_Com_Key.ResetView();
	     // 화면 3
	     if ( m_pCTrade_Slt_User_Key == null )
	     {
	    	 m_pCTrade_Slt_User_Key = new CBBScrollKeyMap();
	    	 m_pCTrade_Slt_User_Key.MountKey( 1, SZ_SEASON_TRADE_MEMBER, 1, 0x330 );
	    	 m_pCTrade_Slt_User_Key.MountView(1, 10);
	     }
	     m_pCTrade_Slt_User_Key.Reset();
	     m_pCTrade_Slt_User_Key.ResetView();
	     // 이밴트
	     if ( m_pCEventKey == null )
	     {
	           m_pCEventKey = new CBBKeyMap();
	           m_pCEventKey.MountKey( SZ_SEASON_EVENT, 1, 1, 0x330 );
	     }
	     m_pCEventKey.Reset();
	     // 랭킹 결과
	     if (m_pCRankingResultKey == null)
	     {
	         m_pCRankingResultKey = new CBBKeyMap();
	         m_pCRankingResultKey.MountKey(1, 4, 1, 0x330);
	     }
	     m_pCRankingResultKey.Reset();
	     // 도움말
	     if (m_pCHelpKey == null)
	     {
	         m_pCHelpKey = new CBBKeyMap();
	         // Help pages are stepped through this map; INIT_HANDLER_MSTATE_SEASON_HELP places the
	         // cursor before the page is drawn with GetPos and GetTotalSize.
	         m_pCHelpKey.MountKey(19, 1, 1, 0x330);
	     }
	     m_pCHelpKey.Reset();
	     //팀정보
		 if ( m_pCTeamInfoKey == null )
		 {
			 m_pCTeamInfoKey = new CBBKeyMap();
			 m_pCTeamInfoKey.MountKey( 1, 2, 1, 0x330);
		 }
		 m_pCTeamInfoKey.Reset();		
		 
		 //멤버정보
		 if ( m_pCMemberInfoKey == null )
		 {
		     m_pCMemberInfoKey = new CBBScrollKeyMap();
	         m_pCMemberInfoKey.MountKey( 1, SZ_SEASON_INFO_MEMBER, 1, 0x330 );
	         m_pCMemberInfoKey.MountView(1, 10);
		 }
		 m_pCMemberInfoKey.Reset();
		 m_pCMemberInfoKey.ResetView();
		 
		 // 엔트리
		 if ( m_pCEntryKey == null )
		 {
             m_pCEntryKey = new CBBScrollKeyMap();
             m_pCEntryKey.MountKey( 1, 2, 1, 0x000 );
		 }
		 m_pCEntryKey.Reset();
		 m_pCEntryKey.ResetView();
		 
		 // 슈퍼 타자/투수 선택
		 if ( m_pCSuperBatterChangeKey == null )
		 {
             m_pCSuperBatterChangeKey = new CBBKeyMap();
             // Six positions each for the super batter and pitcher choices;
             // KEY_HANDLER_MSTATE_SEASON_SLT_SUPERPLAYER checks batter positions against option
             // slots 0 to 5 and pitcher positions against slots 6 to 11.
             m_pCSuperBatterChangeKey.MountKey(6, 1, 1, 0x330);
		 }
		 m_pCSuperBatterChangeKey.Reset();
		 
		 if ( m_pCSuperPitcherChangeKey == null )
		 {
     		m_pCSuperPitcherChangeKey = new CBBKeyMap();
     		m_pCSuperPitcherChangeKey.MountKey(6, 1, 1, 0x330 );
		 }
		 m_pCSuperPitcherChangeKey.Reset();
		 
		 if (m_pCPennantraceKey == null)
		 {
             m_pCPennantraceKey = new CBBKeyMap();
             m_pCPennantraceKey.MountKey(1, 2, 1, 0x330);
		 }
		 m_pCPennantraceKey.Reset();
		 
		 if (m_pPennantraceKeyMap == null)
		 {
             m_pPennantraceKeyMap = new CBBKeyMap();
             m_pPennantraceKeyMap.MountKey(1, 1, 1, 0);
		 }
		 m_pPennantraceKeyMap.Reset();
		 
		 if (m_pCPostSeasonKey == null)
		 {
             m_pCPostSeasonKey = new CBBKeyMap();
             m_pCPostSeasonKey.MountKey(1, 2, 1, 0x330);
		 }
		 m_pCPostSeasonKey.Reset();
		 
		 if ( m_pCInningSltKey == null )
		 {
     		m_pCInningSltKey = new CBBKeyMap();
     		m_pCInningSltKey.MountKey( 1, 3, 0, 0x330 );
		 }
		 
		 m_pCInningSltKey.Reset();
		 
		 if ( m_pSltTeamKeyMap == null )
		 {
             m_pSltTeamKeyMap = new CBBKeyMap();
             m_pSltTeamKeyMap.MountKey(5, 2, 1, 0x330);
		 }
		 
		 m_pCInningSltKey.Reset();
		 
	     // A fresh scratch buffer of ten empty strings on each call. Popups, status text and the
	     // VS screen all reuse its slots, so any handler may overwrite what another left in it.
	     m_ppStrBuf = new String[10];
		 for ( int i = 0; i < STR_BUFFER_SIZE; i++ )
		 {
		           m_ppStrBuf[i] = "";
		 }
	     // 멤버관리자 : 팀 엔트리 데이터 생성이 필요함.
		 if ( m_pMemberMgr == null )
		 {
		     m_pMemberMgr = new CBBGMemberMgr();
		 }
	     // 선수관리자
		 if ( m_pPlayerMgr == null )
		 {
		     m_pPlayerMgr = new CBBGPlayerMgr();
		 }
	     m_pDataMgr = new CBBGDataMgr();
	     if ( m_ppEntryMgr == null )
	     {
	         m_ppEntryMgr = new CBBGEntryMgr[2];
	     }
	     m_ppEntryMgr[0] = new CBBGEntryMgr();
	     m_ppEntryMgr[1] = new CBBGEntryMgr();
	     // 모드-데이타
	     if ( m_pModeData == null )
	     {
	            m_pModeData = new CBBGSeasonMode();
	     }
	     // 공통 메뉴
	     if (m_pCommonMenu == null)
	     {
	    	 m_pCommonMenu = new CBBGCommonMenu();
	     }
	     //시뮬레이션
	     if ( m_pSim == null )
	     {
	              m_pSim = new CSimulation();
	     }
	     
	     m_yScreenOff = GVGraphics.m_nScrOffY;
	    			     
		 m_bUpDown = false;
		 m_bPlayerInfo = false;
		 
		 // No computer trade offer is pending after initialisation, so the trade screens start
		 // with free cursors.
		 m_tAiTrade[AI_bTrade] = 0;
		 
		 CBBGStatic.SelectBFont(0);
		 // The season record starts unlocked here, so the trade and event rows are open until an
		 // event or trade locks them again.
		 m_pModeData.SetLock(false);
		 CBBGStatic.m_pcOption.Apply();
		 CBBGStatic.GetPlayData().SetMode((byte)2);
	     CBBState.ReserveState( (byte)93 );
    }

	/**
	 * The three top-level branches are exclusive: an open error popup with ID 23 blocks all
	 * handlers, a new file exception creates that popup, and only otherwise do the INIT, EVENT and
	 * KEY passes run in that order.
	 */
	@Override
	public void Run() 
	{
		// 상황에 따라서 조건 처리
		if ( CUIMgr.GetInstPtr().CurrentPopupUI() != null &&
			 CUIMgr.GetInstPtr().CurrentPopupUI().GetID() == 23)	// 에러가 발생했있음.
		{
			// While the error popup is up, it is redrawn only when the reserved key equals -99;
			// nothing else runs, so the screen stays on the error.
			if ( CBBState.m_eRsvKey == -99 )
			{
			    CUIMgr.GetInstPtr().DrawPopupUI();	// 에러 팝업만 그림.
			}
		}
		else if ( CBBGStatic.IsFileException() )
		{
			// The popup is tagged with ID 23 so that the first branch takes over on every later
			// frame.
			String strBuf = new String( CBBGStatic.GET_BBS_GAME_STR(52)) + " - Error : " + CBBGStatic.GetFileException();
			CUIMgr.GetInstPtr().CreatePopupUI(1, GVGraphics.lcdWidth-110>>1,
                		                                GVGraphics.lcdHeight-100>>1,
                		                                110, 100, strBuf.getBytes() );
			CUIMgr.GetInstPtr().CurrentPopupUI().SetID(23);	// 에러가 발생했있음.
		}
		else 
		{
			// 상태 실행
			if ( CBBState.CheckState() )
			{
				// On a state change the keypad type is set before the INIT handler runs, so the
				// handler may override it.
				GKeyPad.getInstance().changeKeyPadType((byte)1);
				
				switch ( CBBState.m_nState )
				{
				case 67:
					INIT_HANDLER_MSTATE_SEASON_MAIN();
					break;
				case 68:
					INIT_HANDLER_MSTATE_SEASON_INFO();
					break;
				case 69:
					INIT_HANDLER_MSTATE_SEASON_EVENT();
					break;
	            case 71:
	                INIT_HANDLER_MSTATE_SEASON_RANKING();
	                break;
	            case 72:
	                INIT_HANDLER_MSTATE_SEASON_RANKING_RESULT();
	                break;
				case 73:
					INIT_HANDLER_MSTATE_SEASON_NET_CONNECT();
					break;
	            case 74:
	                INIT_HANDLER_MSTATE_SEASON_HELP();
	                break;
				case 75:
	  				INIT_HANDLER_MSTATE_SEASON_SLT_TEAM();
	  				break;
				case 76:
					INIT_HANDLER_MSTATE_SEASON_SLT_SUPERPLAYER();
					break;
				case 77:
					INIT_HANDLER_MSTATE_SEASON_SLT_INNING();
					break;
				case 78:
					INIT_HANDLER_MSTATE_SEASON_PENNANTRACE_RANKING();
					break;
				case 79:
					INIT_HANDLER_MSTATE_SEASON_INFO_TEAM();
					break;
				case 80:
					INIT_HANDLER_MSTATE_SEASON_INFO_MEMBER();
					break;
				case 81:
					INIT_HANDLER_MSTATE_MAKE_GAME_DATA();
					break;
				case 82:
					INIT_HANDLER_MSTATE_SEASON_EVENT_FANMEETING();
					break;
				case 83:
					INIT_HANDLER_MSTATE_SEASON_EVENT_DINNER();
					break;
				case 84:
					INIT_HANDLER_MSTATE_SEASON_EVENT_EXIBITION();
					break;
				case 85:
					INIT_HANDLER_MSTATE_SEASON_SLT_TRADE_TEAM();
					break;
				case 86:
					INIT_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_COM();
					break;
				case 87:
					INIT_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_USER();
					break;
				case 88:
					INIT_HANDLER_MSTATE_SEASON_VS();
					break;
				case 90:
					INIT_HANDLER_MSTATE_SEASON_ENTRY();
					break;
				case 91:
					INIT_HANDLER_MSTATE_SEASON_SIMULATE();
					break;
				case 92:
					INIT_HANDLER_MSTATE_SEASON_POSTSEASONE();
					break;
				case 93:
					INIT_HANDLER_MSTATE_SEASON_PREPARE();
					break;
				default:
					break;
				}
			}
			
			// A file exception raised by an INIT handler skips the EVENT and KEY passes for this
			// frame; the next Run then shows the error popup.
			if ( !CBBGStatic.IsFileException() )
			{
			  switch ( CBBState.m_nState )
			  {
			  case 67:
			      EVENT_HANDLER_MSTATE_SEASON_MAIN();
			      break;
			  case 73:
			      EVENT_HANDLER_MSTATE_SEASON_NET_CONNECT();
			      break;
			  case 75:
			      EVENT_HANDLER_MSTATE_SEASON_SLT_TEAM();
			      break;
			  case 76:
			      EVENT_HANDLER_MSTATE_SEASON_SLT_SUPERPLAYER();
			      break;
			  case 82:
			      EVENT_HANDLER_MSTATE_SEASON_EVENT_FANMEETING();
			      break;
			  case 83:
			      EVENT_HANDLER_MSTATE_SEASON_EVENT_DINNER();
			      break;
			  case 84:
			      EVENT_HANDLER_MSTATE_SEASON_EVENT_EXIBITION();
			      break;
			  case 90:
			      EVENT_HANDLER_MSTATE_SEASON_ENTRY();
			      break;
			  case 91:
			      EVENT_HANDLER_MSTATE_SEASON_SIMULATE();
			      break;
			  case 93:
			      EVENT_HANDLER_MSTATE_SEASON_PREPARE();
			      break;
			  default:
			      break;
			  }	//switch state	    
			    
			  if ( !CBBGStatic.IsFileException() )
			  {
				// The change flags of both team-grid key maps are cleared before keys are handled,
				// so only a key handled in this frame can set them again.
				m_pSltTeamKeyMap.SetChangeNow(false);
				m_pCTrade_Slt_Team_Key.SetChangeNow(false);
				
				// Key Event
				if ( CBBState.m_bKeyPressed )	// 키 이벤트
				{
				  // 핸들러
				  switch ( CBBState.m_nState )
				  {
				  // States 83 and 84 share the fan-meeting key handler, and states 89 and 90 share
				  // the entry handler, which tells the two states apart by reading m_nState
				  // itself.
				  case 67:
				      KEY_HANDLER_MSTATE_SEASON_MAIN();
				      break;
				  case 68:
					  KEY_HANDLER_MSTATE_SEASON_INFO();
					  break;
				  case 69:
					  KEY_HANDLER_MSTATE_SEASON_EVENT();
					  break;
	        	  case 71:
	        		  KEY_HANDLER_MSTATE_SEASON_RANKING();
	        		  break;
	        	  case 72:
					  KEY_HANDLER_MSTATE_SEASON_RANKING_RESULT();
					  break;
				  case 73:
					  KEY_HANDLER_MSTATE_SEASON_NET_CONNECT();
					  break;
				  case 74:
					  KEY_HANDLER_MSTATE_SEASON_HELP();
					  break;
				  case 75:
					  KEY_HANDLER_MSTATE_SEASON_SLT_TEAM();
					  break;
				  case 76:
					  KEY_HANDLER_MSTATE_SEASON_SLT_SUPERPLAYER();
					  break;
				  case 77:
					  KEY_HANDLER_MSTATE_SEASON_SLT_INNING();
					  break;
				  case 78:
					  KEY_HANDLER_MSTATE_SEASON_PENNANTRACE_RANKING();
					  break;
				  case 79:
					  KEY_HANDLER_MSTATE_SEASON_INFO_TEAM();
					  break;
				  case 80:
					  KEY_HANDLER_MSTATE_SEASON_INFO_MEMBER();
					  break;
				  case 82:
					  KEY_HANDLER_MSTATE_SEASON_EVENT_FANMEETING();
					  break;
				  case 83:
					  KEY_HANDLER_MSTATE_SEASON_EVENT_FANMEETING();
					  break;
				  case 84:
					  KEY_HANDLER_MSTATE_SEASON_EVENT_FANMEETING();
					  break;				  
				  case 85:
					  KEY_HANDLER_MSTATE_SEASON_SLT_TRADE_TEAM();
					  break;
				  case 86:
					  KEY_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_COM();
					  break;
				  case 87:
					  KEY_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_USER();
					  break;
				  case 88:
					  KEY_HANDLER_MSTATE_SEASON_VS();
					  break;
				  case 89:
					  KEY_HANDLER_MSTATE_SEASON_ENTRY();
					  break;
				  case 90:
					  KEY_HANDLER_MSTATE_SEASON_ENTRY();
					  break;
				  case 91:
					  KEY_HANDLER_MSTATE_SEASON_SIMULATE();
					  break;
				  case 92:
					  KEY_HANDLER_MSTATE_SEASON_POSTSEASONE();
					  break;
				  default:
					  break;
				  }	//switch state
				} //bKeyPressed..
				
				if ( CBBGStatic.IsFileException() )
				{
				}
			  }	// file exceptoin
			} // 파일 익셉션체크
		}
    }
	
	/**
	 * Loads the menu resource groups the season screens draw with. When the reserved state is 67
	 * or 77, groups 3, 4 and 4 are loaded first and a progress popup is drawn after each step:
	 * three steps in that branch plus four after the common loads make the seven steps set by
	 * SetProgressStep(7). In other cases no progress popup is drawn.
	 */
	void Load()
	{

		boolean isSkipDraw = false;
	  	if(CBBState.m_nRsvState == 67 
		||CBBState.m_nRsvState == 77 )
	  	{
	  		isSkipDraw = true;
	  		m_pCommonMenu.SetProgressStep(7);
	  		m_pCommonMenu.DrawProgressPopup((byte)0);
	  		CBBGMenuResMgr.GetInstPtr().Load(3,4);
	  		m_pCommonMenu.DrawProgressPopup((byte)0);
	  		CBBGMenuResMgr.GetInstPtr().Load(4); 
	  		m_pCommonMenu.DrawProgressPopup((byte)0);
	  	}
		CBBGMenuResMgr.GetInstPtr().Load( 9 , 5  );
		if(isSkipDraw)
		{
			m_pCommonMenu.DrawProgressPopup((byte)0);
		}
  		
		CBBGMenuResMgr.GetInstPtr().Load( 11 );
		if(isSkipDraw)
		{
			m_pCommonMenu.DrawProgressPopup((byte)0);
		}
		
		CBBGMenuResMgr.GetInstPtr().Load( 5 );
		if(isSkipDraw)
		{
			m_pCommonMenu.DrawProgressPopup((byte)0);
		}
		CBBGMenuResMgr.GetInstPtr().Load( 10 );
		if(isSkipDraw)
		{
			m_pCommonMenu.DrawProgressPopup((byte)0);
		}
	}
	
	/**
	 * Writes the season record and then every player record for mode 2;
	 * INIT_HANDLER_MSTATE_MAKE_GAME_DATA calls it after building a new season.
	 */
	void Save()
	{
			 m_pModeData.SaveData((byte)2);
		     // 모든 선수 데이터 저장
		     m_pPlayerMgr.SavePlayerDataAll((byte)2);
	}
	
	/**
	 * Releases the resource groups that Load and the menu use: 3, 4, 6, 9, 10 and 11.
	 */
	void Delete()
	{
		CBBGMenuResMgr.GetInstPtr().Release(6);
  		CBBGMenuResMgr.GetInstPtr().Release(4);
		CBBGMenuResMgr.GetInstPtr().Release(3);
		CBBGMenuResMgr.GetInstPtr().Release(9);
		CBBGMenuResMgr.GetInstPtr().Release(10);
		CBBGMenuResMgr.GetInstPtr().Release(11);
	}

    /**
     * Drops every key map, manager and buffer. The handlers dereference these fields without null
     * checks, so Initialize must run again before the next Run or onDraw.
     */
    @Override
    public void ReleaseObj()
    {
           m_pCMainKey = null;	// 메인화면
           m_pCInfoKey = null; // 정보
           m_pCTradeKey = null;// 트레이드
           m_pCTrade_Slt_Team_Key = null;  // 트레이드 처리 키 1
           m_pCTrade_Slt_Com_Key = null; // 트레이드 처리 키 2
           m_pCTrade_Slt_User_Key = null; // 트레이드 처리 키 3
           m_pCEventKey = null; // 이밴트
           m_pCRankingResultKey = null; // 랭킹 결과
           m_pCHelpKey = null;  // 도움말
           m_pCTeamInfoKey = null; // 팀정보
           m_pCMemberInfoKey = null;   // 멤버정보
           m_pCEntryKey = null; // 엔트리
           m_pCSuperBatterChangeKey = null;
           m_pCSuperPitcherChangeKey = null;
           m_pCPennantraceKey = null;
           m_pPennantraceKeyMap = null;
           m_pCPostSeasonKey = null;
           m_pCComResultKey = null;
           m_pCInningSltKey = null;
           m_pSltTeamKeyMap = null;
           for ( int i =0; i < STR_BUFFER_SIZE; i++ )
           {	// 문자열 정리
               m_ppStrBuf[i] = null;
           }
           m_ppStrBuf = null;
           m_pMemberMgr = null;// 멤버관리자
           m_pPlayerMgr = null;// 선수관리자
           m_pDataMgr = null; //데이터 관리자
           m_ppEntryMgr = null;  // 엔트리 설정 및 플레이 데이터 설정가(2개) 
           m_ppEntryMgr = null;  // 엔트리 설정 및 플레이 데이터 설정가(2개) 
           m_pModeData = null; //시즌 데이터
           m_pCommonMenu = null;
           m_pSim = null;// 시뮬레이션
    }

    /**
     * Restores a saved season or starts a new one. With saved data it loads the record, keeps a
     * state already staged in GameCanvas, or else picks 92 in postseason, 67 when the game count
     * is a multiple of 3, and 78 otherwise; for example, count 6 goes to the main menu and count 7
     * to the pennant-race ranking. Without saved data it goes to inning selection (77). The staged
     * state is then reserved and cleared before the resources load.
     */
    void INIT_HANDLER_MSTATE_SEASON_PREPARE()
    {
    	// 파일이 있으면 읽는다.
		m_pMemberMgr.LoadTeamMapData( (byte)2 );
		// Team map and player data are loaded before the season record is checked, so the entry
		// built below can read them.
		m_pPlayerMgr.LoadPlayerDataAll( (byte)2 );

    	if ( m_pModeData.IsExist((byte)2) )
    	{
    		m_pModeData.LoadData((byte)2);
    		
    		if ( GameCanvas.HasRsvState() )  // keeps the state that the game staged
    		{
    		}
    		else if (m_pModeData.IsPostSeason())  // 챔피언쉽 결과로..
    		{
    			GameCanvas.SetRsvState( 92 );
    		}
    		else if ( m_pModeData.GetGameCount() %3 == 0 )
    		{
    			GameCanvas.SetRsvState( 67 );
    		}
    		else
    		{
    			GameCanvas.SetRsvState( 78 );
    		}
	         // 선택된 팀에 대한 엔트리 구성
    		 CBBGStatic.GetPlayData().SetTeamIdx( (byte)1, m_pModeData.GetTeamIdx() );
	         m_ppEntryMgr[1].InitPlayerData( m_pMemberMgr, m_pPlayerMgr );
	         m_ppEntryMgr[1].InitPlayerEntry( (byte)1, CBBGStatic.GetPlayData() );
    		
    	}
    	else
    	{
    		 GameCanvas.SetRsvState( 77 );
             // A new season starts inning selection on the first row.
             m_pCInningSltKey.Reset( 0, 0 );
    	}    	
    	
    	if ( GameCanvas.HasRsvState() )
    	{
    		CBBState.ReserveState( (byte)GameCanvas.GetRsvState() );
    		GameCanvas.ResetRsvState();
    	}
    	
    	Load();

    }
    
    /**
     * On return from simulation (state 91) the record is unlocked and saved, and a computer trade
     * offer may be rolled; the popup it opens is answered in KEY_HANDLER_MSTATE_SEASON_MAIN, where
     * button 0 opens the computer list (state 86).
     */
    void INIT_HANDLER_MSTATE_SEASON_MAIN()
    {    	
    	if ( CBBState.GetPrevState() == 91 )
    	{
    		m_pModeData.SetLock(false);
    		m_pModeData.SaveData( (byte)2 );

    		m_tAiTrade = SetAiTrade();
    		if ( m_tAiTrade[AI_bTrade] != 0 )
    		{
                CUIMgr.GetInstPtr().CreatePopupUI(
         			   	   2,
         			   	   ( GVGraphics.lcdWidth - 110 ) >> 1,
         			   	   ( GVGraphics.lcdHeight - 100 ) >> 1,
         			   	   110, 100, 
         			 	   CBBGStatic.GET_BBS_MENU_STR( 58 ) );
			}
    	}

	    // While the record is locked, a cursor left on row 1 or 2 (the trade and event rows) is
	    // moved back to row 0 with the view at the top, so the highlight never starts on a refused
	    // row.
	    if (m_pModeData.GetLock())
	    {
	        switch (m_pCMainKey.GetPos())
	        {
	            case 1:
	            case 2:
	                m_pCMainKey.Reset();
	                m_pCMainKey.ResetView(0, 0);
	                break;
	            default:
	                break;
			}
	    }

		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_SEASON_RES().nUIid);
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();

		pUIObj.SelectFrame(2);
		// The draw object is found by subtracting the view offset from the cursor, because the
		// frame holds only the visible rows; state 32 selects the steady highlight branch in the
		// main draw handler.
		pUIObj.GetDrawObj(m_pCMainKey.GetPos()-m_pCMainKey.GetViewPos()).SetState((byte)32);
		
		// The menu music is restarted only when arriving from the listed states; other arrivals
		// keep whatever is playing.
		if(CBBState.m_nPrevState == 4 || CBBState.m_nPrevState == 93 || CBBState.m_nPrevState == 81 || CBBState.m_nPrevState == 82 || CBBState.m_nPrevState == 83 || CBBState.m_nPrevState == 84 || CBBState.m_nPrevState == 77 || CBBState.m_nPrevState == 85)
		{
			// 메뉴 사운드 다시 
			GOMedia.NSOUND_PLAY( 4, true );	
		}
		
	          // 클리어 해야함.
		m_pSltTeamKeyMap.Reset();	// 팀-변경
	    // Both trade lists are rewound so the next trade starts from the first player.
	    m_pCTrade_Slt_Com_Key.Reset();	// 트레이드용
	    m_pCTrade_Slt_Com_Key.ResetView();
	    m_pCTrade_Slt_User_Key.Reset();
	    m_pCTrade_Slt_User_Key.ResetView();
    }
    
    void INIT_HANDLER_MSTATE_SEASON_INFO()
    {
		// No UI is selected here, so this relies on the UI chosen by the previous screen; frame 12
		// is the information submenu and the cursor row is set to state 1.
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		pUIObj.SelectFrame(12);
		pUIObj.GetDrawObj(m_pCInfoKey.GetPos()).SetState( (byte)1 );
    }
    
    void INIT_HANDLER_MSTATE_SEASON_EVENT()
    {
		// Like the information INIT, this relies on the current UI; frame 46 holds the three event
		// rows.
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		pUIObj.SelectFrame(46);
		pUIObj.GetDrawObj(m_pCEventKey.GetPos()).SetState( (byte)1 );
    }
    
    void INIT_HANDLER_MSTATE_SEASON_RANKING()
    {
        // The staged GameCanvas state is set to -1 before the ranking popup opens;
        // KEY_HANDLER_MSTATE_SEASON_RANKING forwards any state staged afterwards.
        GameCanvas.SetRsvState( -1 );
        m_pCommonMenu.CreateRankingSubTypePopup(false);
        CBBGStatic.GetNet().SetRequestRankType(3);
    }
    
    void INIT_HANDLER_MSTATE_SEASON_RANKING_RESULT()
    {
        m_pCRankingResultKey.Reset();
    }
    
    void INIT_HANDLER_MSTATE_SEASON_NET_CONNECT()
    {
        m_pCommonMenu.InitNetConnect();
    }
    
    void INIT_HANDLER_MSTATE_SEASON_HELP()
    {
        m_pCHelpKey.Reset( 12, 0 );
    }
  
    void INIT_HANDLER_MSTATE_SEASON_SLT_TEAM()
    {
        GOMedia.NSOUND_PLAY( 3, true );	
        // The team cursor is rewound only when coming from state 35; coming back from the inning
        // screen keeps the earlier pick.
        if ( CBBState.m_nPrevState == 35 )
        {
            m_pSltTeamKeyMap.Reset();
        }
        
    	CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid);
    	CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
    	pUI.SelectFrame(19);
    	// All ten objects are cleared before the cursor cell, offset by 7, gets the highlight
    	// state 32.
    	for  (int i = 0 ; i<10;i++)
    	{
    		pUI.GetDrawObj(i).SetState((byte)0); 
    	}
    	pUI.GetDrawObj(m_pSltTeamKeyMap.GetPos()+7).SetState((byte)32);
    }

   void INIT_HANDLER_MSTATE_SEASON_SLT_SUPERPLAYER()
   {
		// The cursors start on the saved choices: index 1 of GetSuper holds the batter and index 0
		// the pitcher, matching the order SetSuper receives them in. The batter row takes keys
		// first.
		m_pCSuperBatterChangeKey.Reset( 0, m_pModeData.GetSuper()[1] );
		m_pCSuperPitcherChangeKey.Reset( 0, m_pModeData.GetSuper()[0] );
		m_bUpDown = true;
   }
   
   void INIT_HANDLER_MSTATE_SEASON_SLT_INNING()
   {
	     m_nDepth = 0;
	     
		// The inning cursor is kept when returning from team selection (75), so backing out does
		// not lose the chosen inning.
		if ( CBBState.m_nPrevState != 75 )
		{
			m_pCInningSltKey.Reset();
		}
		
    	CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_SEASON_RES().nUIid);
    	CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
    	pUI.SelectFrame(47);
    	pUI.GetDrawObj(m_pCInningSltKey.GetPos()).SetState((byte)32);

   }
   
   void INIT_HANDLER_MSTATE_SEASON_PENNANTRACE_RANKING()
    {
    if (CBBState.m_nPrevState != 91 &&
    		CBBState.m_nPrevState != 88 )
        {

        }
    	
	    // The ranking key map is rewound on each entry; its return value drives the back and fire
	    // cases in the key handler.
	    m_pPennantraceKeyMap.Reset();
    }
   
   void INIT_HANDLER_MSTATE_SEASON_INFO_TEAM()
   {
	   
   }
   
   void INIT_HANDLER_MSTATE_SEASON_INFO_MEMBER()
   {
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_SEASON_RES().nUIid);
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		pUIObj.SelectFrame(4);	// 멤버 정보

		// Cursor and view both go to 0, so the highlight below lands on the first row of both
		// columns.
		m_pCMemberInfoKey.Reset();
		m_pCMemberInfoKey.ResetView();
		
		// Frame 4 has two columns of ten objects per visible row, at i and i+10; both are cleared
		// and then both halves of the cursor row are highlighted.
		for ( int i = 0; i < 10; i++ )
		{
			pUIObj.GetDrawObj(i).SetState( (byte)0 );
			pUIObj.GetDrawObj(i+10).SetState( (byte)0 );
		}
		pUIObj.GetDrawObj(m_pCMemberInfoKey.GetPos()).SetState( (byte)32 );
		pUIObj.GetDrawObj(m_pCMemberInfoKey.GetPos()+10).SetState( (byte)32 );
   }
   
   /**
    * Builds a new season from the choices made on the inning, team and super-player screens: team,
    * mode 2, zero gold, morale 100 and a cleared win count. It then builds the user entry, saves
    * everything, and moves to the main menu.
    */
   void INIT_HANDLER_MSTATE_MAKE_GAME_DATA()
   {

	   // The pitcher position goes first and the batter second, the order that
	   // INIT_HANDLER_MSTATE_SEASON_SLT_SUPERPLAYER reads back from GetSuper.
	   m_pModeData.SetSuper( m_pCSuperPitcherChangeKey.GetPos(), 
			   				 m_pCSuperBatterChangeKey.GetPos() ); // 배열 0: pitcher 1: batter
	   

	   m_pModeData.SetTeamIdx((byte) m_pSltTeamKeyMap.GetPos() ); // 선택한 팀번호 설정
	   m_pModeData.SetGameMode( (byte)2 ); 
	   m_pModeData.SetGold( 0 );

	   m_pModeData.SetMorale( 100 );

	   m_pModeData.ResetWinCnt(); 
	   
		// 선택된 팀에 대한 엔트리 구성
		CBBGStatic.GetPlayData().SetTeamIdx((byte)1, m_pModeData.GetTeamIdx());
		m_ppEntryMgr[1].InitPlayerData( m_pMemberMgr, m_pPlayerMgr );
		m_ppEntryMgr[1].InitPlayerEntry( (byte)1, CBBGStatic.GetPlayData() );	

		Save();
		
		// 상태 전이..
		CBBState.ReserveState((byte)67);
   }
   
   /**
    * Each event INIT starts the event loop sound and loads the event sprite into m_apFrame[0]; the
    * shared draw handler then picks frames from it by state.
    */
   void INIT_HANDLER_MSTATE_SEASON_EVENT_FANMEETING()
   {
	   DrawEvent(5, 4);
   }   

   void INIT_HANDLER_MSTATE_SEASON_EVENT_DINNER()
   {
	   DrawEvent( 10, 20);
   }   
   
   void INIT_HANDLER_MSTATE_SEASON_EVENT_EXIBITION()
   {
	   DrawEvent( 9, 19 );
   }   

   void INIT_HANDLER_MSTATE_SEASON_SLT_TRADE_TEAM()
   {
    if (CBBState.m_nPrevState == 67)
    {
        // A trade picked from the main menu is the user's own: an offer declined or abandoned is over.
        m_tAiTrade[AI_bTrade] = 0;
            m_pCTrade_Slt_Team_Key.Reset();

        m_pCTrade_Slt_Team_Key.SetChangeNow(true);
    }
    // Returning from the computer list (86) or starting fresh from the main menu rewinds both
    // player lists; other arrivals keep the earlier list positions.
    if (CBBState.m_nPrevState == 67 ||
        CBBState.m_nPrevState == 86)
    {
        
            m_pCTrade_Slt_Com_Key.Reset(0, 0);
        
        m_pCTrade_Slt_Com_Key.ResetView(0, 0);
        
            m_pCTrade_Slt_User_Key.Reset(0, 0);

        m_pCTrade_Slt_User_Key.ResetView(0, 0);
    }	
    
    CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid);
	CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
	pUI.SelectFrame(20);
	
	// Draw objects 7 to 16 are the team cells of frame 20; all are cleared and then the cursor
	// cell is highlighted.
	for  (int i = 0 ; i<10;i++)
	{
		pUI.GetDrawObj(i+7).SetState((byte)0); 
	}
	pUI.GetDrawObj(m_pCTrade_Slt_Team_Key.GetPos()+7).SetState((byte)32);
   }

   /**
    * Builds entry 0 from play-data slot 0, which holds the trade partner set either by the team
    * grid or by SetAiTrade, and opens the computer list with an instruction popup. With an offer
    * pending, the cursor jumps to the offered slot and the view scrolls so that slot is the last
    * visible row when it lies past the first page.
    */
   void INIT_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_COM()
   {
	   byte eTmpPrevState = CBBState.m_nPrevState;
	   m_ppEntryMgr[0].InitPlayerData( m_pMemberMgr, m_pPlayerMgr );
	   m_ppEntryMgr[0].InitPlayerEntry( (byte)0, CBBGStatic.GetPlayData() );
	   
	   CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_SEASON_RES().nUIid);
	   CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
	   pUIObj.SelectFrame(4);	// 멤버 정보
	   
	   for ( int i = 0; i < 10; i++ )
		{
			pUIObj.GetDrawObj(i).SetState( (byte)0 );
			pUIObj.GetDrawObj(i+10).SetState( (byte)0 );

		}
	   if ( m_tAiTrade[AI_bTrade] != 0 )
	   {
		   m_bPlayerInfo = true;

		   m_pCTrade_Slt_Com_Key.Reset(0, m_tAiTrade[AI_nTarget]);

		   // View start is max(0, target - view height + 1). For target 14 and a 10-row view the
		   // view starts at 5, so the highlight lands on row 14 - 5 = 9; for target 3 the view
		   // stays at 0 and row 3 is highlighted.
		   m_pCTrade_Slt_Com_Key.ResetView(0, CBBGMath.bb_max(0, m_tAiTrade[AI_nTarget]-m_pCTrade_Slt_Com_Key.GetViewSizeVert()+1));
		   
		   int nTmpPos = m_pCTrade_Slt_Com_Key.GetPos() - m_pCTrade_Slt_Com_Key.GetViewPos();
			pUIObj.GetDrawObj(nTmpPos).SetState( (byte)32 );
			pUIObj.GetDrawObj(nTmpPos+10).SetState( (byte)32 );
			
			CUIMgr.GetInstPtr().CreatePopupUI(1, GVGraphics.lcdWidth-110>>1, GVGraphics.lcdHeight-100>>1,
					110, 100,
					CBBGStatic.GET_BBS_MENU_STR(63));
	   }
	   else
	   {
		   m_bPlayerInfo = false;
			int nTmpPos = m_pCTrade_Slt_Com_Key.GetPos() - m_pCTrade_Slt_Com_Key.GetViewPos();
			pUIObj.GetDrawObj(nTmpPos).SetState( (byte)32 );
			pUIObj.GetDrawObj(nTmpPos+10).SetState( (byte)32 );	   
			CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1,
							110, 100,
							CBBGStatic.GET_BBS_MENU_STR(64));
	   }
   }

   /**
    * Opens the user list the same way as the computer list, using the reward slot instead of the
    * target slot when an offer is pending; no entry is rebuilt here, so the user side comes from
    * entry 1 built earlier.
    */
   void INIT_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_USER()
   {
	   CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_SEASON_RES().nUIid);
	   CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
	   pUIObj.SelectFrame(4);	// 멤버 정보
	   
	   for ( int i = 0; i < 10; i++ )
		{
			pUIObj.GetDrawObj(i).SetState( (byte)0 );
			pUIObj.GetDrawObj(i+10).SetState( (byte)0 );
		}

	   if (m_tAiTrade[AI_bTrade] != 0)
	   {
		    m_bPlayerInfo = true;
			m_pCTrade_Slt_User_Key.Reset(0, m_tAiTrade[AI_nReward]);
			// Same scroll rule as the computer list: reward slot 12 with 10 visible rows gives
			// view 3 and highlighted row 9.
			m_pCTrade_Slt_User_Key.ResetView(0, CBBGMath.bb_max(0, m_tAiTrade[AI_nReward]-m_pCTrade_Slt_User_Key.GetViewSizeVert()+1));
			int nTmpPos = m_pCTrade_Slt_User_Key.GetPos() - m_pCTrade_Slt_User_Key.GetViewPos();
			pUIObj.GetDrawObj(nTmpPos).SetState( (byte)32 );
			pUIObj.GetDrawObj(nTmpPos+10).SetState( (byte)32 );
			CUIMgr.GetInstPtr().CreatePopupUI(1, GVGraphics.lcdWidth-110>>1, GVGraphics.lcdHeight-100>>1,
										110, 100, 
                						CBBGStatic.GET_BBS_MENU_STR(62));
	   }
	   else
	   {
             m_bPlayerInfo = false;
				int nTmpPos = m_pCTrade_Slt_User_Key.GetPos() - m_pCTrade_Slt_User_Key.GetViewPos();
				pUIObj.GetDrawObj(nTmpPos).SetState( (byte)32 );
				pUIObj.GetDrawObj(nTmpPos+10).SetState( (byte)32 );				
				CUIMgr.GetInstPtr().CreatePopupUI(1, GVGraphics.lcdWidth-110>>1, GVGraphics.lcdHeight-100>>1,
										110, 100, 
                						CBBGStatic.GET_BBS_MENU_STR(65));

	   }
   }

   
   /**
    * Rolls a computer trade offer and returns a new three-slot array; the flag slot stays 0 when
    * no offer is made. Up to game 10 an offer is made while fewer than 4 trades have been counted,
    * and after game 10 only while fewer than 2. For example, at game 12 with 1 trade counted an
    * offer is made, and with 2 none is.
    */
   int[] SetAiTrade()
   {
	   int[] nReturn = new int[3];
	   boolean bTrade = false;
       if ( m_pModeData.GetGameCount() > 10 )
       {
    	   if ( m_pModeData.GetTradeCnt() < 2 )
    	   {
    		   bTrade = true;
    	   }
       }
       else if ( m_pModeData.GetTradeCnt() < 4 )
       {
    	   bTrade = true;
       }

       if ( bTrade )
       {
                  nReturn[AI_bTrade] = 1;
                  // The trade count is raised and saved as soon as an offer is rolled, before the
                  // user answers, so declined offers also use up the allowance.
                  m_pModeData.AddTradeCnt();
                  m_pModeData.SaveData( (byte)2 );
                  int nTmpTeamIdx;
                  // Team 선정 : 자기 팀 제외
                  do
                  {
                      nTmpTeamIdx = CBBGMath.bb_rand( 0, 10 );
                  } while ( nTmpTeamIdx == m_pModeData.GetTeamIdx() );
                  // The partner goes into play-data slot 0, which the computer-list INIT reads to
                  // build entry 0.
                  CBBGStatic.GetPlayData().SetTeamIdx( (byte)0, (byte)nTmpTeamIdx );

                  // 트레이드 대상 선수 선정, 투수/타자 구분
                  while ( true )
                  {
                      nReturn[AI_nTarget] = CBBGMath.bb_rand( 0, 16 );
                      int nTmpIdx = m_pMemberMgr.GetTeamPlayerIdx( (byte)nTmpTeamIdx, nReturn[AI_nTarget] );
                      if ( nReturn[AI_nTarget] < 8 )	// pitcher
                      {
                          if ( !m_pPlayerMgr.GetPitcherData(nTmpIdx).IsRaise() )
                          {
                              do
                              {
                                  nReturn[AI_nReward] = CBBGMath.bb_rand( 0, 8 );
                              } while ( m_pPlayerMgr.GetPitcherData( m_pMemberMgr.GetTeamPlayerIdx( m_pModeData.GetTeamIdx(), nReturn[AI_nReward] ) ).IsRaise() );
                              return nReturn;
                          }
                      }
                      else if ( !m_pPlayerMgr.GetBatterData(nTmpIdx).IsRaise() )	// batter
                      {
                          do
                          {
                              nReturn[AI_nReward] = CBBGMath.bb_rand( 8, 17 );
                          } while ( m_pPlayerMgr.GetBatterData( m_pMemberMgr.GetTeamPlayerIdx( m_pModeData.GetTeamIdx(), nReturn[AI_nReward] ) ).IsRaise() );
                          return nReturn;
                      }
                  }
       }
	
	   return nReturn;
   }

   
    /**
     * Builds both sides of the next game before the VS screen is drawn.
     */
    void INIT_HANDLER_MSTATE_SEASON_VS()
    {
    	MakeCPUTeam();
    }
    void INIT_HANDLER_MSTATE_SEASON_ENTRY()
    {
		// The entry cursor is rewound and both entries are handed to the data manager for mode 2
		// before the entry screen shows them.
		m_pCEntryKey.Reset();
		m_pCEntryKey.ResetView();
		// 엔트리 데이터를 모드에 적용한다.
		m_pDataMgr.SaveGameData( 2, m_ppEntryMgr[0], m_ppEntryMgr[1] );
    }
    
    void INIT_HANDLER_MSTATE_SEASON_SIMULATE()
    {
	      
    }
    
    void INIT_HANDLER_MSTATE_SEASON_POSTSEASONE()
    {
    	
    }
    
    void EVENT_HANDLER_MSTATE_SEASON_PREPARE()
    {
    	// On the frame when m_nCount equals 1, a state staged after the INIT pass is forwarded and
    	// the resources are loaded again.
    	if ( CBBState.m_nCount == 1 )
        {
    		if ( GameCanvas.HasRsvState() )
            {
    			CBBState.ReserveState( (byte)GameCanvas.GetRsvState() );
    			GameCanvas.ResetRsvState();
            }

    		Load();
    	}
    }

    /**
     * The menu music is requested on each frame. Once the screen manager reports state 2, control
     * passes to runnable 260 in game mode 2.
     */
    void EVENT_HANDLER_MSTATE_SEASON_MAIN()
    {
    	// 사운드 실행 
    	GOMedia.NSOUND_PLAY( 4, true );
    	if ( CScreenMng.GetInstPtr().GetState() == 2 )	// 데이터 로딩 완료
    	{              
    		GameCanvas.canvas.ChangeRunnable( 260 );
    		CBBGStatic.SetRsvGameMode( (byte)2 );
    		CScreenMng.GetInstPtr().SetMode( (byte)2 );	// 모드 설정

    	}

    }
    
    void EVENT_HANDLER_MSTATE_SEASON_SLT_TEAM()
    {
    	  GOMedia.NSOUND_PLAY( 3, true );
    }
    
    void EVENT_HANDLER_MSTATE_SEASON_SLT_SUPERPLAYER()
    {
   	      GOMedia.NSOUND_PLAY( 4, true );  
    }
    
    void EVENT_HANDLER_MSTATE_SEASON_NET_CONNECT()
    {
        // Moves on to the ranking result screen once the network exchange reports completion.
        if (m_pCommonMenu.EventNetConnect() == true)
        {
            CBBState.ReserveState( (byte)72 );
        }
    }
    
    /**
     * Applies the fan meeting when m_nCount equals 80 and no popup is open. The gauge in the draw
     * handler fills over those 80 counts, and the fire key jumps the count to 79. Gold rises by
     * 2000 and morale changes by the roll; for example, morale 100 with a roll of -17 becomes 83,
     * shown as 17 through bb_abs. The record is then locked, which refuses trade and event until
     * the next simulated game unlocks it, and saved.
     */
    void EVENT_HANDLER_MSTATE_SEASON_EVENT_FANMEETING()
    {
    	if(CBBState.m_nCount == 80 && CUIMgr.GetInstPtr().CurrentPopupUI() == null)
    	{
        	  int nTmpMorale = CBBGMath.bb_rand(MORALE_EVENT_FANMEETING_MIN, MORALE_EVENT_FANMEETING_MAX);
        	  	
        	  m_ppStrBuf[0] = " ";
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(76))+" "); 
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(72))+CBBGMath.bb_abs(nTmpMorale));
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(70)));
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(77))+" "+new String(CBBGStatic.GET_BBS_MENU_STR(71))+GOLD_EVENT_FANMEETING);
             
          	  CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.lcdCx)-55, (GVGraphics.lcdCy)-50,
                                           110, 100, m_ppStrBuf[0].getBytes());
             GOMedia.SOUND_PLAY( 33, false );
             
             m_pModeData.SetGold( m_pModeData.GetGold()+GOLD_EVENT_FANMEETING );
             m_pModeData.SetMorale( m_pModeData.GetMorale()+nTmpMorale );
       	  	 m_pModeData.SetLock(true);
             m_pModeData.SaveData((byte)2);
    	}
    }
    
    /**
     * Applies the dinner at the same gauge point: 2000 gold is taken and 20 to 40 morale added.
     * KEY_HANDLER_MSTATE_SEASON_EVENT opens this state only when gold is at least 2000, so this
     * path cannot take gold below zero. The record is then locked and saved.
     */
    void EVENT_HANDLER_MSTATE_SEASON_EVENT_DINNER()
    {
    	if(CBBState.m_nCount == 80 && CUIMgr.GetInstPtr().CurrentPopupUI() == null)
    	{
         	  int nTmpMorale = CBBGMath.bb_rand(MORALE_EVENT_DINNER_MIN, MORALE_EVENT_DINNER_MAX);
         	  
         	  m_ppStrBuf[0] = "";
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(76))+" "); 
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(71))+CBBGMath.bb_abs(nTmpMorale));
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(70)));
              m_ppStrBuf[0] += "|";
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(77))+" "+new String(CBBGStatic.GET_BBS_MENU_STR(72))+GOLD_EVENT_DINNER);
              
         	  CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.lcdCx)-55, (GVGraphics.lcdCy)-50,
                                                  110, 100, m_ppStrBuf[0].getBytes());
             GOMedia.SOUND_PLAY( 33, false );
             
             m_pModeData.SetGold( m_pModeData.GetGold() - GOLD_EVENT_DINNER );
        	  m_pModeData.SetMorale( m_pModeData.GetMorale()+nTmpMorale );
        	  m_pModeData.SetLock(true);
             m_pModeData.SaveData((byte)2);
       }
   	
    }
    
    /**
     * Applies the exhibition at the same gauge point: 3000 gold is added and morale drops by 20 to
     * 30, for example 90 becomes 66 on a roll of -24. The record is then locked and saved.
     */
    void EVENT_HANDLER_MSTATE_SEASON_EVENT_EXIBITION()
    {
    	if(CBBState.m_nCount == 80 && CUIMgr.GetInstPtr().CurrentPopupUI() == null )
    	{
         	  int nTmpMorale = CBBGMath.bb_rand(MORALE_EVENT_EXBITION_MIN , MORALE_EVENT_EXBITION_MAX );
         	  
         	  m_ppStrBuf[0] = "";
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(76))+" "); 
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(72))+CBBGMath.bb_abs(nTmpMorale));
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(70)));
              m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(77))+" "+new String(CBBGStatic.GET_BBS_MENU_STR(71))+GOLD_EVENT_EXBITION);
         	  
         	  CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.lcdCx)-55, (GVGraphics.lcdCy)-50,
                                                  110, 100, m_ppStrBuf[0].getBytes());
             GOMedia.SOUND_PLAY( 33, false );
             
             m_pModeData.SetGold( m_pModeData.GetGold() + GOLD_EVENT_EXBITION );
        	  m_pModeData.SetMorale( m_pModeData.GetMorale()+nTmpMorale );
        	  m_pModeData.SetLock(true);
             m_pModeData.SaveData((byte)2);
           
       }
    	
    }
    
    void EVENT_HANDLER_MSTATE_SEASON_ENTRY()
    {

    	// Once the game data has loaded, the menu sound stops and control passes to runnable 260
    	// in game mode 2, the same handoff the main menu makes.
    	if ( CScreenMng.GetInstPtr().GetState() == 2 )	// 데이터 로딩 완료
    	{
    		GOMedia.SOUND_STOP();
    		GameCanvas.canvas.ChangeRunnable( 260 );
    		CBBGStatic.SetRsvGameMode( (byte)2 );
    		CScreenMng.GetInstPtr().SetMode( (byte)2 );	// 모드 설정
    	}
     
    }
    
    /**
     * After the game screen finishes loading state 2, the season record is reloaded, because the
     * game saved its result there, and the next screen is chosen: 92 in postseason, 78 when the
     * game count is not a multiple of 3, and 67 otherwise. For example, count 9 returns to the
     * main menu, where INIT_HANDLER_MSTATE_SEASON_MAIN sees previous state 91 and may roll a trade
     * offer.
     */
    void EVENT_HANDLER_MSTATE_SEASON_SIMULATE()
    {
      // 상태변경 조치 , 로딩
    	if ( CScreenMng.GetInstPtr().GetState() == 2 )	// 데이터 로딩 완료
    	{

    		m_pModeData.LoadData((byte)2);
    		
    		if (m_pModeData.IsPostSeason())  // 챔피언쉽 결과로..
    		{
    			CBBState.ReserveState( (byte)92 );
    		}
    		else if ( m_pModeData.GetGameCount() %3 != 0 )	
    		{
    			CBBState.ReserveState( (byte)78 );
    		}
    		else
    		{
    			CBBState.ReserveState( (byte)67 );
    		}    		

    		CScreenMng.GetInstPtr().SetMode( (byte)2 );	// 모드 설정
    		Load();
    	}
    }
    
      void KEY_HANDLER_MSTATE_SEASON_MAIN()
      {
          // 트레이드 팝업 처리
          if (CUIMgr.GetInstPtr().CurrentPopupUI() != null)
          {
              int nButtonID = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
              if (nButtonID == 0)
              {
                  CBBState.ReserveState( (byte)86 );
                  m_bPlayerInfo = true;
              }            
          }
          else
          {
              // With the cheat flag set, keys 8, 9, 10, 12, 15 and 16 change gold, morale, the
              // lock, the season year or the game count, and some of them save at once. The key
              // then still goes on to the menu cursor below.
              if ( GameCanvas.isCheatON )	// 치트 검사
              {
                  switch (CBBState.m_eKey)
                  {
                      case 8:
                          m_pModeData.SetGold( 1000000000 );
                          break;
                      case 9:
                          m_pModeData.SetMorale( m_pModeData.GetMorale() + 10 );
                          break;
                      case 10:
                          m_pModeData.SetMorale( m_pModeData.GetMorale() - 10 );
                          break;
                      case 12:
                          m_pModeData.SetLock( false );
                          m_pModeData.SaveData( m_pModeData.GetGameMode() );
                          break;
                      case 15:
                          m_pModeData.SetSeasonYear( m_pModeData.GetSeasonYear() + 10 );
                          m_pModeData.SaveData( m_pModeData.GetGameMode() );
                          break;
                      case 16:
                          // Clears the season and jumps the game count to 35 before saving.
                          m_pModeData.SeasonClear();
                          m_pModeData.SetGameCount( 35 );
                          m_pModeData.SaveData( (byte)2 );
                          break;
                      default:
                          break;
                  }
              }           // 치트 검사
            // 조건에 따라서 명령을 받아들이도록 처리..
        	m_pCMainKey.KeyPressed(CBBState.m_eKey);
        	// The target state is read after the cursor moved, so fire acts on the row now under
        	// the cursor.
        	int nRsvState = m_aSEASON_MENU_MAIN[m_pCMainKey.GetPos()];

        	switch (CBBState.m_eKey)
        	{
        	case 4:	// clear
        		// The back key leaves the season mode through runnable 259 with state 4 staged and
        		// the reserved game mode reset to 0.
        		GameCanvas.canvas.SetRsvState( 4 );
                GameCanvas.canvas.ChangeRunnable( 259 );
        		CBBGStatic.SetRsvGameMode( (byte)0 );
        		break;        		
    		case 23:	// fire
        		switch ( nRsvState )
        		{
                	case 70:	
                		GOMedia.SOUND_STOP();
                		CBBState.ReserveState( (byte)78 );
                		break;
                	case 85:
                	case 69:
                        // On a locked record the fire key does nothing on the trade and event
                        // rows.
                        if ( !m_pModeData.GetLock() )	// 잠겨 있으면 트레이드/이벤트 진입 불가
                        {
                            CBBState.ReserveState( (byte)nRsvState );
                        }
                		break;
        		default:
        			CBBState.ReserveState( (byte)nRsvState );
        			break;
        		}
        		break;
    		default:
                // When the record is locked and the cursor has landed on a trade or event row, the
                // same key is applied once more, moving one more step. From row 3, pressing up
                // lands on row 2, still locked, and the second press moves on to row 1.
                if (m_pModeData.GetLock() && (nRsvState == 85 || nRsvState == 69))
                {
                    m_pCMainKey.KeyPressed(CBBState.m_eKey);
                }
        		break;
    		}
        }			

    }

      void KEY_HANDLER_MSTATE_SEASON_INFO()
      {
          
        // The key map returns the key it handled: key 4 goes back to the main menu and key 23
        // opens the state mapped to the cursor row.
        switch ( m_pCInfoKey.KeyPressed(CBBState.m_eKey) )
        {
        case 4:
          CBBState.ReserveState( (byte)67 );
          break;

        case 23:
        	{
        		int nRsvState = m_aSEASON_MENU_INFO[ m_pCInfoKey.GetPos() ];
    			CBBState.ReserveState( (byte)nRsvState );
        	}
        	break;
        default:
          break;
        }
      }

    void KEY_HANDLER_MSTATE_SEASON_EVENT()
    {
        // An open popup, such as the not-enough-gold notice, takes the key, and the menu cursor
        // stays put until it closes.
        if (CUIMgr.GetInstPtr().CurrentPopupUI() != null)
        {
            CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
        }
        else
        {
      	  m_pCEventKey.KeyPressed(CBBState.m_eKey);
          int nRsvState = m_aSEASON_MENU_EVENT[m_pCEventKey.GetPos()];	
    
          switch (CBBState.m_eKey)
          {
              case 4:
                  CBBState.ReserveState( (byte)67 );
                  break;
              case 23:
                  {
                	  switch ( nRsvState  )
                	  {
                	  case 82:
                	  case 84:
                		  CBBState.ReserveState( (byte)nRsvState );
                		  break;
                	  case 83:
                          // The dinner is refused with a popup when gold is below its 2000 cost,
                          // which is what keeps its EVENT handler from pushing gold negative.
                          if ( m_pModeData.GetGold() < GOLD_EVENT_DINNER )
                          {
                              CUIMgr.GetInstPtr().CreatePopupUI(1, GVGraphics.lcdCx-55, GVGraphics.lcdCy-50,
                              		110, 100,
                                    CBBGStatic.GET_BBS_MENU_STR(68));
                          }
                		  else CBBState.ReserveState( (byte)nRsvState );
                		  break;
                	  default:
                		  break;
                	  }
                  }
                  break;
              default:
                  break;
          }
                	  
        }
    }

      void KEY_HANDLER_MSTATE_SEASON_RANKING()
      {
          // When the ranking popup processing returns true, the screen moves to the network
          // connect state (73). Otherwise the back key returns to the main menu only when no popup
          // is open, and any state staged in GameCanvas is reserved.
          if ( m_pCommonMenu.KeyProcessRanking( CBBState.m_eKey ) )
          {
              CBBState.ReserveState((byte)73);
          }
          else
          {
              if (CUIMgr.GetInstPtr().CurrentPopupUI() == null)
              {
                  if (CBBState.m_eKey == 4)  // clear pressed!!
                  {
                      CBBState.ReserveState( (byte)67 );
                  }
              }
  
              if ( GameCanvas.HasRsvState() )
              {
                  CBBState.ReserveState( (byte)GameCanvas.GetRsvState() );
              }
          }
      }

      void KEY_HANDLER_MSTATE_SEASON_RANKING_RESULT()
      {
          if ( m_pCommonMenu.KeyRankingResult(m_pCRankingResultKey, CBBState.m_eKey) )
          {
              CBBState.ReserveState( (byte)67 );
          }		
      }

      void KEY_HANDLER_MSTATE_SEASON_NET_CONNECT()
      {
          CPopupUI pPopup = CUIMgr.GetInstPtr().CurrentPopupUI();
          if( pPopup != null  )
          {
              // Any popup button, that is any result other than -1, returns to the state that was
              // active before the connect screen.
              int nRsvState = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
              if ( nRsvState != -1 )
              {
                  CBBState.ReserveState( CBBState.GetPrevState() );
              }
          }		
      }	

    void KEY_HANDLER_MSTATE_SEASON_HELP()
    {
        // Key 23 is rewritten to key 20 before the help key map sees it, so fire moves through the
        // pages the way key 20 does; a return of 4 leaves to the main menu.
        if (CBBState.m_eKey == 23)
        {
            CBBState.m_eKey = 20;
        }

        int nRsvState = m_pCHelpKey.KeyPressed(CBBState.m_eKey);
        if (nRsvState == 4)
        {
            CBBState.ReserveState( (byte)67 );
        }
    }	
     
      void KEY_HANDLER_MSTATE_SEASON_SLT_TEAM()
      {
    	// Key 4 goes back to inning selection (77), whose INIT keeps the inning cursor because the
    	// previous state is 75. Key 23 stops the music, stores the team and moves to state 81 to
    	// build the season.
    	switch ( m_pSltTeamKeyMap.KeyPressed( CBBState.m_eKey ) )
    	{
    	case 4:
    		CBBState.ReserveState( (byte)77 );
    		break;
    	case 23:
    		GOMedia.SOUND_STOP();
    		m_pModeData.SetTeamIdx( (byte)m_pSltTeamKeyMap.GetPos() ); 
    		CBBState.ReserveState( (byte)81 );
    		break;
    	default:
    		break;    		
    	}

      }

      void KEY_HANDLER_MSTATE_SEASON_SLT_SUPERPLAYER()
      {
    	  
    	  // An open popup, which here is the not-yet-opened notice, takes the key until it closes.
    	  if ( CUIMgr.GetInstPtr().CurrentPopupUI() != null )
    	  {
    		  CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
    	  }
    	  else if ( m_bUpDown == true )	// 타자 선수
    	  {
  	    	switch ( m_pCSuperBatterChangeKey.KeyPressed( CBBState.m_eKey ) )
  	    	{
  	    	case 4:
  	    		// In postseason the back key is ignored, so the user cannot leave the super-player
  	    		// choice for the VS screen.
  	    		if ( !m_pModeData.IsPostSeason() )
  	    			CBBState.ReserveState( (byte)88 );
  	    		break;
  	    	case 12:
  	    	case 23:
            {
                // A batter position is accepted only when option slot pos is open; the cursor then
                // moves to the pitcher row.
                if (CBBGStatic.m_pcOption.IsOpened(m_pCSuperBatterChangeKey.GetPos()))
                {
                    m_bUpDown = false;
                }
                else
                {
                    CUIMgr.GetInstPtr().CreatePopupUI(1, GVGraphics.lcdCx - 55, GVGraphics.lcdCy - 55,
                            110, 110,
                            CBBGStatic.GET_BBS_MENU_STR(263));
                }
            }
  	    		break;
  	    	default:
  	    		break;    		
  	    	}    		  
    	  }
    	  else	// Pitching 선수
    	  {
      	    	switch ( m_pCSuperPitcherChangeKey.KeyPressed( CBBState.m_eKey ) )
      	    	{
      	    	case 4:
      	    			m_bUpDown = true;
      	    		break;
      	    	case 12:
      	    	case 23:
                    // Pitcher positions use option slots 6 to 11, after the six batter slots. An
                    // accepted choice rebuilds both teams with the new picks and moves to state
                    // 89, the first entry step.
                    if ( CBBGStatic.m_pcOption.IsOpened(m_pCSuperPitcherChangeKey.GetPos()+6) )
                    {
                        MakeCPUTeam();
        	    		CBBState.ReserveState( (byte)89 );
                    }
                    else
                    {
                        CUIMgr.GetInstPtr().CreatePopupUI(1, GVGraphics.lcdCx - 55, GVGraphics.lcdCy - 55,
                                110, 110,
                                CBBGStatic.GET_BBS_MENU_STR(263));
                    }
      	    		break;
      	    	default:
      	    		break;    		
      	    	}    		  
    	    	  
    	  }
      }
    
    void KEY_HANDLER_MSTATE_SEASON_SLT_INNING()
    {
    	// The key map returns the key it handled; the depth logic below uses both that result and
    	// the raw key.
    	int nKey = m_pCInningSltKey.KeyPressed( CBBState.m_eKey );

    	if ( m_nDepth == 0 )
    	{
    		switch ( nKey )
    		{
    		case 4:
    			m_nDepth--;
    			break;
    		case 23:
        		// Innings are the cursor position times 3: position 0 gives 0, 1 gives 3 and 2
        		// gives 6. The postseason reward lookup treats 3 and 6 specially and any other
        		// value as index 0.
        		m_pModeData.SetInning( m_pCInningSltKey.GetPos()*3 );	// 이닝 수 설정
            	CBBState.ReserveState( (byte)75 );
        		break;
    		default:
    			break;
    		}
    	}
    	else if ( m_nDepth != 0 )
    	{
        	if(CBBState.m_eKey == 23 )
        	{
        		m_nDepth++;
        	}
            else if ( CBBState.m_eKey == 4 )
            {
                m_nDepth--;
            }
    	}
    	
    	// Backing out past depth 0 leaves the season mode: the team cursor is rewound, control
    	// passes to runnable 259 with state 4 staged, and the reserved game mode is reset to 0.
    	if ( m_nDepth < 0 )
		{
			m_nDepth = 0;
			m_pSltTeamKeyMap.Reset();
			GameCanvas.canvas.ChangeRunnable( 259 );
			GameCanvas.canvas.SetRsvState( 4 );
    		CBBGStatic.SetRsvGameMode( (byte)0 );
		}
    	
    }

    void KEY_HANDLER_MSTATE_SEASON_PENNANTRACE_RANKING()
    {
    	switch( m_pPennantraceKeyMap.KeyPressed(CBBState.m_eKey) )
    	{
    	case 4:
    		// The back key returns to the main menu only when the game count is a multiple of 3,
    		// the same rule PREPARE and SIMULATE use to choose the main menu; at other counts it
    		// does nothing.
    		if ( m_pModeData.GetGameCount() %3 == 0 )
    		{
    			CBBState.ReserveState( (byte)67 );
    		}
    		break;
    	case 12:
    	case 23:
            // Fire goes to the postseason screen once the regular season is over, and otherwise to
            // the VS screen for the next game.
            if (m_pModeData.IsPostSeason())
            {
                CBBState.ReserveState( (byte)92 );
            }
            else
            {
                 CBBState.ReserveState( (byte)88 );
            }
    		break;
    	default:
    		break;
    	}
    }
    
    void KEY_HANDLER_MSTATE_SEASON_INFO_TEAM()
    {
    	switch( m_pCTeamInfoKey.KeyPressed(CBBState.m_eKey) )
    	{
    	case 4:
    		// Back returns to the state of the main-menu row that led here; the main cursor has
    		// not moved, so this is the information submenu.
    		CBBState.ReserveState( (byte)m_aSEASON_MENU_MAIN[m_pCMainKey.GetPos()] );
    		break;
    	default:
    		break;
    	}
    }	

    void KEY_HANDLER_MSTATE_SEASON_INFO_MEMBER()
    {
    	switch ( m_pCMemberInfoKey.KeyPressed( CBBState.m_eKey ) )
    	{
    	case 4:
    		// The first back press only closes the detail view; a second press leaves.
    		if ( m_bPlayerInfo == true )
    		{
    			m_bPlayerInfo = false;
    		}
    		else
    			CBBState.ReserveState( (byte)m_aSEASON_MENU_MAIN[m_pCMainKey.GetPos()] );
    		break;
    	case 23:
    		m_bPlayerInfo = !m_bPlayerInfo;
    		break;
    	default:
    		break;
    	}
    	
    }

    void KEY_HANDLER_MSTATE_SEASON_EVENT_FANMEETING()
    {
        // Shared by all three event states. Popup buttons 0 and 1 close the result popup and
        // return to the main menu.
        if (CUIMgr.GetInstPtr().CurrentPopupUI() != null)
        {
            int nButtonID = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
            switch(nButtonID)
            {
            	case 0:
            	case 1:
                	CBBState.ReserveState( (byte)67 );
                    break;
                default:
                  break;
            }            
        }
        else
        {
        	switch ( CBBState.m_eKey )
              {
                      case 23:
                          // The EVENT handler acts when m_nCount equals 80, so this short-cuts the
                          // remaining gauge.
                          CBBState.m_nCount = 79;	// 게이지를 바로 끝까지
                          break;
                      default:
                          break;
              }			
        }      
    }
    
    void KEY_HANDLER_MSTATE_SEASON_EVENT_DINNER()
    {
    	
    }
    
    void KEY_HANDLER_MSTATE_SEASON_EVENT_EXIBITION()
    {
    	
    }
    
    void KEY_HANDLER_MSTATE_SEASON_SLT_TRADE_TEAM()
    {
    	// The common UI is reselected on each key so that draw object 1 of frame 19 can be marked
    	// for the team grid.
    	CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(19);

    	switch ( m_pCTrade_Slt_Team_Key.KeyPressed( CBBState.m_eKey ) )
    	{
    	case 4:
			pUI.GetDrawObj(1).SetState((byte)0);
    		CBBState.ReserveState( (byte)67 );
    		break;
    	case 23:
    		// The user's own team cannot be picked. The chosen team goes to play-data slot 0 for
    		// the computer list and the user's team to slot 1 for the user list.
    		if ( m_pCTrade_Slt_Team_Key.GetPos() != m_pModeData.GetTeamIdx() )	// 서로 다른 팀을 선택 가능...
    		{
    			pUI.GetDrawObj(1).SetState((byte)1);
    			CBBGStatic.GetPlayData().SetTeamIdx( (byte)0, (byte)m_pCTrade_Slt_Team_Key.GetPos() );
    			CBBGStatic.GetPlayData().SetTeamIdx( (byte)1, m_pModeData.GetTeamIdx() );
    			CBBState.ReserveState( (byte)86 );
    		}
    		break;
    	default:
    		break;
    	}    	
    }

    void KEY_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_COM()
    {
		// The only popup handled here is ID 18, the abandon-trade confirmation; its first button
		// returns to the main menu and any other popup just takes the key.
		if ( CUIMgr.GetInstPtr().CurrentPopupUI() != null )
		{
			
			int nId = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();	
			int nButtonID = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
			switch (nId)
			{
		  	  		case 18:
		  	  			if ( nButtonID == 0 )	// yes
		  	  				CBBState.ReserveState( (byte)67 );
		            break;
		  	  		default:
		  	  			break;
	    	 }
		}
		else 
		{
	    	switch ( CBBState.m_eKey )
	    	{
	    	case 4:
	    		// With an offer pending, back asks for confirmation instead of leaving; otherwise
	    		// it first closes the detail view and then returns to the team grid (85).
	    		if (m_tAiTrade[AI_bTrade] != 0)
	    		{
	    			CUIMgr.GetInstPtr().CreatePopupUI(1, ( GVGraphics.lcdWidth - 110 ) >> 1 , ( GVGraphics.lcdHeight - 100 ) >> 1, 110, 100, CBBGStatic.GET_BBS_MENU_STR(56),1,null,null,true);
	    			CUIMgr.GetInstPtr().CurrentPopupUI().SetID(18);
	    		}
	    		else if ( m_bPlayerInfo == true  )
	    		{
	    			m_bPlayerInfo = false;
	    		}
	    		else
	    			CBBState.ReserveState( (byte)85 );
	    		break;
	    	case 23:	// 정보 상태
	    		// With an offer pending, fire goes straight to the user list, because the target
	    		// is fixed. Otherwise the first press opens the detail view and the second checks
	    		// the player.
	    		if (m_tAiTrade[AI_bTrade] != 0)
	    		{
	    			CBBState.ReserveState( (byte)87 );
	    		}
	    		else if ( m_bPlayerInfo == false  )
	    		{
	    			m_pMemberMgr.GetTeamPlayerIdx( (byte)m_pCTrade_Slt_Team_Key.GetPos(), m_pCTrade_Slt_Com_Key.GetPos() );
	     			m_bPlayerInfo = true;
	     		}
	     		else // 선수 정보..
	     		{
        			int nTmpIdx = m_pMemberMgr.GetTeamPlayerIdx( (byte)m_pCTrade_Slt_Team_Key.GetPos(), m_pCTrade_Slt_Com_Key.GetPos() );
        			boolean bRaise = false;
        			// Slots below 8 are pitchers. A player whose IsRaise is true cannot be traded
        			// and gets the notice popup; any other player moves on to the user list with
        			// the detail view closed.
        			if ( m_pCTrade_Slt_Com_Key.GetPos() < 8 )
        			{
        				if ( m_pPlayerMgr.GetPitcherData(nTmpIdx).IsRaise() )	// 트레이드 가능/불능
        				{
        					bRaise=true;
        				}
        			}
        			else if ( m_pPlayerMgr.GetBatterData(nTmpIdx).IsRaise() )	// 트레이드 가능/불능
			 		{
        				bRaise=true;
			 		}
			 		
					if ( bRaise )
        			{
        		      CUIMgr.GetInstPtr().CreatePopupUI(1, ( GVGraphics.lcdWidth - 110 ) >> 1 , ( GVGraphics.lcdHeight - 100 ) >> 1, 110, 100, CBBGStatic.GET_BBS_MENU_STR(61),1,null,null,true);
        			}
        			else
        			{
        				m_bPlayerInfo = false;
        				CBBState.ReserveState( (byte)87 );
        			}	     			
	     		}
	     		break;
	    	default:
	    		// Cursor movement is ignored while an offer is pending, so the highlight stays on
	    		// the offered player.
	    		if ( m_tAiTrade[AI_bTrade] == 0 ) 
	    			m_pCTrade_Slt_Com_Key.KeyPressed( CBBState.m_eKey );
	    		break;    		
	    	}
		}
    }

    void KEY_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_USER()
    {
		// Popup chain for finishing a trade: 16 shows the cost, 17 asks for confirmation, 18
		// confirms abandoning, and 19 and 20 report the result. Accepting 19, 20 or 18 returns to
		// the main menu.
		if ( CUIMgr.GetInstPtr().CurrentPopupUI() != null )
		{
			
			int nId = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();	
			int nButtonID = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
			switch (nId)
	  	  	{
		  	  	case 16:
		  	  		if ( nButtonID == 0 )
		  	  		{
		  	  			CUIMgr.GetInstPtr().CreatePopupUI(2, ( GVGraphics.lcdWidth - 110 ) >> 1 , ( GVGraphics.lcdHeight - 100 ) >> 1, 110, 100, CBBGStatic.GET_BBS_MENU_STR(54),0,null,null,true);
		  	  			CUIMgr.GetInstPtr().CurrentPopupUI().SetID(17);
		  	  		}
		  	  		break;
		  	  	case 17:

		  	  		if ( nButtonID == 0 )
		  	  		{
		  	  			// With too little gold for the salary a notice opens without a popup ID
		  	  			// and without locking, so the user may back out and choose again.
		  	  			if ( m_pModeData.GetGold() < nDestSalary )
		  	  			{
			  	  			CUIMgr.GetInstPtr().CreatePopupUI(1, ( GVGraphics.lcdWidth - 110 ) >> 1 , ( GVGraphics.lcdHeight - 100 ) >> 1, 110, 100, CBBGStatic.GET_BBS_MENU_STR(57),0,null,null,true);
			  	  			break;
		  	  			}
		  	  			// Acceptance chance is 50 minus the user's zero-based rank minus the
		  	  			// salary in thousands. For example, rank 2 and salary 5000 give 50 - 2 - 5
		  	  			// = 43, and a roll above 43 refuses. A refusal still locks and saves the
		  	  			// record.
		  	  			int ntradeRate =  50- m_pModeData.GetRankFromTeamIndex(m_pModeData.GetTeamIdx() ) - (nDestSalary/1000);
		  	  			if(CBBGMath.bb_rand(0,100) > ntradeRate)
		  	  			{
				  	  		CUIMgr.GetInstPtr().CreatePopupUI(1, ( GVGraphics.lcdWidth - 110 ) >> 1 , ( GVGraphics.lcdHeight - 100 ) >> 1, 110, 100, CBBGStatic.GET_BBS_MENU_STR(59),1,null,null,true);
				  	  		CUIMgr.GetInstPtr().CurrentPopupUI().SetID(20);
				  	  		m_pModeData.SetLock(true);
					  	  	m_pModeData.SaveData( (byte)2 );
			  	  			break;
		  	  			}
		  	  			// A successful swap deducts the partner's salary and saves the team map.
		  	  			// Whether the swap succeeds or fails, the lock and save below then run.
		  	  			if( m_pMemberMgr.Trade(nDestIdx,nSrcIdx)==true)
		  	  			{
				  	  		CUIMgr.GetInstPtr().CreatePopupUI(1, ( GVGraphics.lcdWidth - 110 ) >> 1 , ( GVGraphics.lcdHeight - 100 ) >> 1, 110, 100, CBBGStatic.GET_BBS_MENU_STR(55),1,null,null,true);
				  	  		CUIMgr.GetInstPtr().CurrentPopupUI().SetID(19);
				  	  		m_pModeData.SetGold( m_pModeData.GetGold() -nDestSalary );	// 트레이드 선수 연봉 감하기
				  	  		m_pMemberMgr.SaveTeamMapData( (byte)2 );
		  	  			}
		  	  			else
		  	  			{
		  				  	CUIMgr.GetInstPtr().CreatePopupUI(1, ( GVGraphics.lcdWidth - 110 ) >> 1 , ( GVGraphics.lcdHeight - 100 ) >> 1, 110, 100, CBBGStatic.GET_BBS_MENU_STR(57),0,null,null,true);
		  				  	CUIMgr.GetInstPtr().CurrentPopupUI().SetID(20);
		  	  			}
				  	  	m_pModeData.SetLock(true);
					  	m_pModeData.SaveData( (byte)2 );
					  	break;
		  	  		}
		  	  		// Declining the confirmation asks whether to abandon the whole trade (popup
		  	  		// 18).
		  	  		if ( nButtonID == 1 )
		  	  		{
		  	  			CUIMgr.GetInstPtr().CreatePopupUI(1, ( GVGraphics.lcdWidth - 110 ) >> 1 , ( GVGraphics.lcdHeight - 100 ) >> 1, 110, 100, CBBGStatic.GET_BBS_MENU_STR(56),1,null,null,true);
		  	  			CUIMgr.GetInstPtr().CurrentPopupUI().SetID(18);
		  	  		}
		  	  		break;
		  	  		
		  	  	case 18:
		  	  		if ( nButtonID == 0 )
		  	  		{
		  	  			CBBState.ReserveState( (byte)67 );
		  	  		}
		  	  		break;
		  	  	case 19:		  	  		
		  	  	case 20:
		  	  		if ( nButtonID == 0 )
		  	  		{
		  	  			CBBState.ReserveState( (byte)67 );
		  	  		}
		  	  		break;
		  	  	default:
		  	  		break;
	  	  	}
	  	}
	  	else
		{
          	switch ( CBBState.m_eKey )
	    	{
	    	case 4:
	    		// The back key closes the detail view only when no offer is pending; otherwise it
	    		// returns to the computer list.
	    		if ( m_bPlayerInfo == true && m_tAiTrade[0] == 0 )
	    		{
	    			m_bPlayerInfo = false;
	    		}
	    		else
	    			CBBState.ReserveState( (byte)86 );
	    		break;
	    	case 23:	// 정보 상태
	    		// The first fire press opens the detail view; the second checks the chosen pair.
	    		if ( m_bPlayerInfo == true )
	    		{
	    			// 트레이드 비교 해야함.
	     			int nTmpIdx = m_pMemberMgr.GetTeamPlayerIdx( m_pModeData.GetTeamIdx(), m_pCTrade_Slt_User_Key.GetPos() );
	    			boolean bRaise = false,  bIncorrect = false;
	    			// Both players must have the same role: a user pitcher (slot below 8) against
	    			// a computer batter, or the reverse, sets bIncorrect. For example, user slot 3
	    			// with computer slot 10 gets the wrong-pairing popup.
	    			if ( m_pCTrade_Slt_User_Key.GetPos() < 8 )
	    			{
	    				if ( m_pPlayerMgr.GetPitcherData(nTmpIdx).IsRaise() )	// 트레이드 가능/불능
	    				{
	    					bRaise=true;
	    				}
	    				else 
	    				{
	    					if (m_pCTrade_Slt_Com_Key.GetPos() >= 8)	// 반대의 경우
	    					{
	    						bIncorrect = true;	// 잘못 교환 할 수 있음.
	    					}
	    				}
	    			}
	    			else if ( m_pPlayerMgr.GetBatterData(nTmpIdx).IsRaise() )	// 트레이드 가능/불능
			 		{
	    				bRaise=true;
			 		}
	    			else
	    			{
	    				if (m_pCTrade_Slt_Com_Key.GetPos() < 8)	// 반대의 경우
						{
							bIncorrect = true;	// 잘못 교환 할 수 있음.
						}
	    				
	    			}
			 		
					if ( bRaise == true )
        			{
        		      CUIMgr.GetInstPtr().CreatePopupUI(1, ( GVGraphics.lcdWidth - 110 ) >> 1 , ( GVGraphics.lcdHeight - 100 ) >> 1, 110, 100, CBBGStatic.GET_BBS_MENU_STR(61),1,null,null,true);
        			}
					else if ( bIncorrect == true )
        			{
        		      CUIMgr.GetInstPtr().CreatePopupUI(1, ( GVGraphics.lcdWidth - 110 ) >> 1 , ( GVGraphics.lcdHeight - 100 ) >> 1, 110, 100, CBBGStatic.GET_BBS_MENU_STR(60),1,null,null,true);
        			}
	    			else
	    			{
	    				int nDeltaPos;
	    				
			  	  		m_ppStrBuf[0]="";

			  	  		// The indices are looked up through play-data slots 0 and 1, the partner
			  	  		// and user teams set when the trade began, and the salary is taken from
			  	  		// the computer player according to its role.
			  	  		nDestIdx = m_pMemberMgr.GetTeamPlayerIdx( CBBGStatic.GetPlayData().GetTeamIdx((byte)0), m_pCTrade_Slt_Com_Key.GetPos() ); 	// 트레이드 선수(AI)
			  	  		nSrcIdx = m_pMemberMgr.GetTeamPlayerIdx( CBBGStatic.GetPlayData().GetTeamIdx((byte)1), m_pCTrade_Slt_User_Key.GetPos() ); // 트레이드 선수(User)		  	  		
		  	  			if ( m_pCTrade_Slt_Com_Key.GetPos() < 8 )	// Pitcher
		  	  			{
		  	  				nDestSalary = m_pPlayerMgr.GetPitcherData(nDestIdx).GetSalary();
		  	  			}
		  	  			else
		  	  			{
		  	  				nDestSalary = m_pPlayerMgr.GetBatterData(nDestIdx).GetSalary();
		  	  			}

						// The cost shown is the full salary of the computer player. When it is
						// positive the popup text is replaced by the amount needed; when it is 0,
						// the base message alone is shown.
						nDeltaPos = (nDestSalary);    		
		  	  			int nY = 120;
		  	  			{
							m_ppStrBuf[1]="";

		  	  				m_ppStrBuf[1]+=(new String(CBBGStatic.GET_BBS_MENU_STR(52)));
		  	  				
		  	  				if ( nDeltaPos > 0 )
		  	  				{
		  	  					m_ppStrBuf[0]+=("YOU NEED "+m_pCommonMenu.GetGoldStr(nDeltaPos));

		  	  					m_ppStrBuf[1] = m_ppStrBuf[0];
		  	  				}	  		
		  	  			}  	  			

				  	  	// The popup is 120 pixels tall, centred vertically, and tagged 16 so the
				  	  	// next key enters the confirmation chain.
				  	  	CUIMgr.GetInstPtr().CreatePopupUI(2, ( GVGraphics.lcdWidth - 110 ) >> 1 , ( GVGraphics.lcdHeight - nY ) >> 1, 110, nY, m_ppStrBuf[1].getBytes(),0,null,null,true);  			
				  	  	CUIMgr.GetInstPtr().CurrentPopupUI().SetID(16);
	    			}

	    		}
	    		else
	    			m_bPlayerInfo = true;
	    		break;
	    	default:
	    		// Cursor movement is ignored while an offer is pending, so the reward player stays
	    		// selected.
	    		if ( m_tAiTrade[AI_bTrade]== 0 )
	    			m_pCTrade_Slt_User_Key.KeyPressed( CBBState.m_eKey );
	    		break;    		
	    	}
		}
    }
    
    /**
     * Fills the play data for the next game. The user's and opponent's away/home sides are read
     * from the season record, each side gets its super players, controller type, starting pitcher
     * and team index, and then both entry managers are built from play-data slots 0 and 1.
     */
    void MakeCPUTeam()
    {

        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        pPlayData.ResetAll();
        
        byte eUserAwHm = m_pModeData.GetAwayHome(m_pModeData.GetTeamIdx());
        byte eComAwHm  = m_pModeData.GetAwayHome(m_pModeData.GetOppTeamIdx(m_pModeData.GetTeamIdx()));

        pPlayData.SetMode((byte)2);
        
        pPlayData.SetAcePitcher(eUserAwHm, (byte)m_pCSuperPitcherChangeKey.GetPos());
        pPlayData.SetAceBatter(eUserAwHm, (byte)m_pCSuperBatterChangeKey.GetPos());
        pPlayData.SetCtrlType(eUserAwHm, (byte)0);
        
        // Both starters rotate through four pitchers by game count: game 9 starts pitcher 1 and
        // game 12 pitcher 0.
        pPlayData.SetStartPitcher(eUserAwHm, (byte)(m_pModeData.GetGameCount() % 4));
        pPlayData.SetTeamIdx(eUserAwHm, m_pModeData.GetTeamIdx());

        // The opponent's super players are drawn at random from the options, and the opponent side
        // gets controller type 1 against the user's 0.
        pPlayData.SetAcePitcher(eComAwHm, CBBGStatic.GetOption().GetRandSuperPit());
        pPlayData.SetAceBatter(eComAwHm, CBBGStatic.GetOption().GetRandSuperBat());
        pPlayData.SetCtrlType(eComAwHm, (byte)1);
        pPlayData.SetStartPitcher(eComAwHm, (byte)(m_pModeData.GetGameCount() % 4));
        pPlayData.SetTeamIdx(eComAwHm, m_pModeData.GetOppTeamIdx(m_pModeData.GetTeamIdx()));

        pPlayData.SetGroundType( (byte)CBBGMath.bb_rand(0, 4));

        m_ppEntryMgr[0].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);
        m_ppEntryMgr[0].InitPlayerEntry((byte)0, pPlayData);

        m_ppEntryMgr[1].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);
        m_ppEntryMgr[1].InitPlayerEntry((byte)1, pPlayData);
    } 
    void KEY_HANDLER_MSTATE_SEASON_VS()
    {
    	// Back returns to the pennant-race ranking; keys 12 and 23 move on to the super-player
    	// choice.
    	switch ( CBBState.m_eKey  )
    	{
    	case 4:
    		CBBState.ReserveState( (byte)78 );
	    	break;
    	case 12:
    	case 23:	// 선택창으로 이동
    		CBBState.ReserveState( (byte)76 );
    		break;
    	default:
    		break;
    	}    	
    }
    
    void KEY_HANDLER_MSTATE_SEASON_ENTRY()
    {
    	// Keys are ignored while the screen manager is in state 1. Entry is a two-step screen:
    	// state 89 goes back to 76 or forward to 90, and state 90 goes back to 89 or starts the
    	// game by setting the screen mode to 1.
    	if ( CScreenMng.GetInstPtr().GetState() != 1 )
    	{
	    	switch ( m_pCEntryKey.KeyPressed(CBBState.m_eKey) )
	    	{
	    	case 4:
	    		if ( CBBState.m_nState == 89 )
	    			CBBState.ReserveState((byte)76);
	    		else if ( CBBState.m_nState == 90 )
	    			CBBState.ReserveState( (byte)89 );
	    		break;
	    	case 12:
	    	case 23:
	    		if ( CBBState.m_nState == 89 )
	    			CBBState.ReserveState( (byte)90 );
	    		else if ( CBBState.m_nState == 90 )
	    			CScreenMng.GetInstPtr().SetMode( (byte)1 );	// 경기시작
	    		break;
	    	default:
	    		break;
	    	}
    	}
    }	
    
    void KEY_HANDLER_MSTATE_SEASON_SIMULATE()
    {
        // Keys 23 and 12 set the screen mode to 1; EVENT_HANDLER_MSTATE_SEASON_SIMULATE then waits
        // for state 2 before choosing the next screen.
        if (CBBState.m_bKeyPressed == true && (CBBState.m_eKey == 23 || CBBState.m_eKey == 12) )
        {
            CScreenMng.GetInstPtr().SetMode((byte)1);
        }
    }
    
    void KEY_HANDLER_MSTATE_SEASON_POSTSEASONE()
    {
        switch (CBBState.m_eKey)
        {
            case 12:
            case 23:
                {
                    // After the postseason, the first press shows the champion popup (ID 9). For
                    // ranks 0 to 3, the next press replaces it with the reward popup (ID 10), and
                    // the press after that closes the season. For other ranks, the press after
                    // popup 9 closes the season at once.
                    if (m_pModeData.IsSeasonOver())
                    {
                        if (CUIMgr.GetInstPtr().CurrentPopupUI() == null)
                        {
                            m_ppStrBuf[0] = "";
                            // The champion's name is menu string 390 plus the team index, the same
                            // offset DrawTeamInfo uses for the user's team name.
                            m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(m_pModeData.GetVictoryTeam()+390)));
                            m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(85)));
            			    CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1,
                            								110, 100, m_ppStrBuf[0].getBytes());
            			    CUIMgr.GetInstPtr().CurrentPopupUI().SetID(9);
                        }
                        else
                        {
                            int nID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
                            CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
                            
                            int nRank = m_pModeData.GetRankFromTeamIndex(m_pModeData.GetTeamIdx());

                        	// The reward popup repeats the gold choice made when the season
                        	// closes: inning 3 takes index 1, inning 6 index 2, and anything else
                        	// index 0.
                        	if ( nID == 9 && nRank < 4) 
                        	{
                        		m_ppStrBuf[0] = "";
		            			m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(84))+"#"+(nRank+1)+new String(CBBGStatic.GET_BBS_MENU_STR(70)));
                            
                                int nInn = m_pModeData.GetInning();
                                int nReward;
                                
                                if( nRank == 0 )
                                {

                                	if ( nInn == 3 )
                                	{
                                		nReward = GOLD_CHAPIONSHIP_WINNER[1];
                                	}
                                	else if ( nInn == 6 )
                                	{
                                		nReward = GOLD_CHAPIONSHIP_WINNER[2];
                                	}
                                	else
                                	{
                                		nReward = GOLD_CHAPIONSHIP_WINNER[0];
                                	}
                                	
		            			m_ppStrBuf[0] += ("WIN TROPHY");
		            			m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(70)));
                                	
		            			m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(74))+" "+new String(CBBGStatic.GET_BBS_MENU_STR(71) ));
		            			m_ppStrBuf[0] += (8000);
		            			m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(70)));                            	
                                }
                                else 
                                {
                                	if ( nInn == 3 )
                                	{
                                		nReward = GOLD_CHAPIONSHIP[1];
                                	}
                                	else if ( nInn == 6 )
                                	{
                                		nReward = GOLD_CHAPIONSHIP[2];
                                	}
                                	else
                                	{
                                		nReward = GOLD_CHAPIONSHIP[0];
                                	}
                                }

		            			m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(77))+" "+new String(CBBGStatic.GET_BBS_MENU_STR(71) )+nReward);
		            			m_ppStrBuf[0] += (new String(CBBGStatic.GET_BBS_MENU_STR(70)));
		            			CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-150)>>1,
		            								110, 150, m_ppStrBuf[0].getBytes());
		            			CUIMgr.GetInstPtr().CurrentPopupUI().SetID(10);
                        	}
                            else
                            {
                            	// The gold reward shown on popup 10 (ranks 0 to 3 only) is paid here.
                            	int nInn = m_pModeData.GetInning();
                            	// Pays the reward shown on popup 10, or nothing for rank 4 and
                            	// below. For example, rank 0 with inning 6 pays
                            	// GOLD_CHAPIONSHIP_WINNER[2] = 6000, and rank 2 with inning 3 pays
                            	// GOLD_CHAPIONSHIP[1] = 1500.
                            	m_pModeData.SetGold(m_pModeData.GetGold() + (nRank >= 4 ? 0 :
                            		(nRank == 0 ? GOLD_CHAPIONSHIP_WINNER : GOLD_CHAPIONSHIP)[nInn == 3 ? 1 : (nInn == 6 ? 2 : 0)]));

                                // The champion gets a victory count and 8000 extra points; every
                                // team that finishes gets 2000, so a champion gains 10000 points
                                // in all.
                                if (nRank == 0)
                                {
                                    CBBGStatic.GetOption().SetSeasonVictoryCnt((short)(CBBGStatic.GetOption().GetSeasonVictoryCnt()+1));
                                    CBBGStatic.GetOption().SetGPoint(CBBGStatic.GetOption().GetGPoint() + 8000);
                                    CBBGStatic.GetOption().Save(); 
                                }
                                CBBGStatic.GetOption().SetGPoint(CBBGStatic.GetOption().GetGPoint() + 2000);
                                CBBGStatic.GetOption().Save();
                                // The season is cleared and the year advanced before saving.
                                // Player data is then deleted and loaded again for mode 2, and the
                                // main menu is reserved with resources reloaded.
                                m_pModeData.SeasonClear();
                                m_pModeData.SetSeasonYear(m_pModeData.GetSeasonYear() + 1);
                                m_pModeData.SaveData( (byte)2 );
                                m_pPlayerMgr.DeletePlayerDataAll((byte)2); // 데이터 지워주고...
                                m_pPlayerMgr.LoadPlayerDataAll((byte)2);   // 새로운 데이터로 대체	

                                CBBState.ReserveState( (byte)67 );
                                Load();
                            }
                        }
                    }
                    else
                    {
                        // Before the postseason is over, matches that do not involve the user are
                        // simulated one by one until a match with the user comes up or the
                        // postseason ends.
                        boolean bSimulated = false;
                        boolean bMe = false;
                        do
                        {
                        byte eAtt = m_pModeData.GetPostSeasonTeamIdx( m_pModeData.GetThPostSeason(), 1 );
                        byte eDef = m_pModeData.GetPostSeasonTeamIdx( m_pModeData.GetThPostSeason(), 0 );
                        
                        if ( eAtt == m_pModeData.GetTeamIdx())
                        {
                            bMe = true;
                        }

                        if ( eDef == m_pModeData.GetTeamIdx())
                        {
                            bMe = true;
                        }

                        //
                        // 플레이어가 참여하지 않는 경기는 시뮬레이션
                        //
                            if (!bMe )
                            {
                                bSimulated = true;
                                int nTh = m_pModeData.GetThPostSeason();
                                // Sim_PostSeason is repeated until the postseason round index
                                // advances; the record is saved after each simulated round.
                                do
                                {
                                    m_pSim.Sim_PostSeason(m_pModeData, m_pPlayerMgr, m_pMemberMgr, eAtt, eDef );
                                } while(nTh == m_pModeData.GetThPostSeason());
                                m_pModeData.SaveData( m_pModeData.GetGameMode());
                            }
                    	}while(bMe == false && m_pModeData.IsSeasonOver() == false );

                        // The super-player choice opens only when the user's match came up without
                        // any simulation on this press; after a simulation, the result screen is
                        // shown and another press is needed.
                        if (bMe && !bSimulated)
                        {
                            CBBState.ReserveState( (byte)76 );
                        }
                    }
                }
                break;
            default:
            	break;
        }
    }
    
    /**
     * Draws the main menu: background, title for the cursor row, monitor, status, then one icon
     * per visible row. A row whose draw state is 0 shows a static icon, dimmed on rows 1 and 2
     * while the record is locked. States 1 to 15 show the animated icon under overlay frame 43,
     * and states of 16 or more show the cursor row's animation with the extra argument 96.
     */
    void DRAW_HANDLER_MSTATE_SEASON_MAIN()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)67 );
        CBBGMenuResMgr.GetInstPtr().DrawUnderTitle(CBBGMenuResMgr.GET_SEASON_RES(),aSeasonIdx[m_pCMainKey.GetPos()]);
        DrawMonitor();

    	DrawStatus();
        
        // Icon frame for each menu row; row 0 keeps the default 0.
        int[] nIcons = new int[6];
        nIcons[1] = 7;
        nIcons[2] = 3;
        nIcons[3] = 4;
        nIcons[4] = 6;
        nIcons[5] = 5;    	
    	
    	CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_SEASON_RES().nUIid);
    	CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
    	pUIObj.SelectFrame(2);

    	// A cursor move sets the new row to state 1, which selects the animated branch below; INIT
    	// sets 32, which selects the steady branch.
    	if ( m_pCMainKey.IsChangeNow() )
    	{
    		m_pCMainKey.SetChangeNow(false);
    		pUIObj.GetDrawObj(m_pCMainKey.GetPos()-m_pCMainKey.GetViewPos()).SetState( (byte)1 );
    	}
        CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_SEASON_RES(), 2, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
    	for ( int i = m_pCMainKey.GetViewPos(); i<(m_pCMainKey.GetViewPos()+pUIObj.GetSelectFrame().size()); i++ )
    	{
    		CDrawDataBase pObj = pUIObj.GetDrawObj(i-m_pCMainKey.GetViewPos());
    		// Rows other than the cursor row are set back to state 0 on each frame, so only the
    		// cursor row can be highlighted.
    		if(i!=m_pCMainKey.GetPos())
    		{
    			pObj.SetState( (byte)0 );
    		}
    		boolean bLock = false;
            if (m_pModeData.GetLock() == true && (i == 1 || i == 2 ))
            {
                bLock = true;
            }
            CDrawRect pUIObjRect = (CDrawRect)pObj;
            if (pUIObjRect.GetState() == 0)
            {
                GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, GVGraphics.m_nScrOffX+0+pUIObjRect.m_sX, GVGraphics.m_nScrOffY+pUIObjRect.m_sY, 
                		nIcons[i] );
                if (bLock)	// 잠긴 메뉴는 어둡게
                {
                    GVGraphics.fillRectAlpha(GVGraphics.m_nScrOffX+0+pUIObjRect.m_sX, GVGraphics.m_nScrOffY+pUIObjRect.m_sY, pUIObjRect.m_sW, pUIObjRect.m_sH);
                }
            }
            else if(pUIObjRect.GetState() < 16)
            {
            	// A new animation state is made for each frame here, unlike the event screens,
            	// which reuse spPrivate1.
            	GVSpritePrivate spPrivate = new GVSpritePrivate();
                GVSpriteManager.drawAni(spPrivate, CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, GVGraphics.m_nScrOffX+0+pUIObjRect.m_sX, GVGraphics.m_nScrOffY+pUIObjRect.m_sY, 
                		nIcons[i]);
                GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, GVGraphics.m_nScrOffX+0+pUIObjRect.m_sX, GVGraphics.m_nScrOffY+pUIObjRect.m_sY, 
                		43 );
            }
          	else if (pObj.GetState() >= 16)
          	{
          		GVSpritePrivate spPrivate = new GVSpritePrivate();
                GVSpriteManager.drawAni(spPrivate, CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, GVGraphics.m_nScrOffX+0+pUIObjRect.m_sX, GVGraphics.m_nScrOffY+pUIObjRect.m_sY, 
                		nIcons[m_pCMainKey.GetPos()], 96);
        	}    		
    	}
    }

    void DRAW_HANDLER_MSTATE_SEASON_INFO()
    {  
        m_pCommonMenu.DrawCommonMenuBack((byte)67 );
        CBBGMenuResMgr.GetInstPtr().DrawUnderTitle(CBBGMenuResMgr.GET_SEASON_RES(),aSeasonIdx[m_pCMainKey.GetPos()]);

        DrawMonitor();
        DrawStatus();
       
      	CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_SEASON_RES().nUIid);
      	CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
      	pUIObj.SelectFrame(12);
      				
      	for ( int i = 0; i <2; i++ )
      	{
      		CDrawDataBase pObj = pUIObj.GetDrawObj(i);
      		// A cursor move sets state 1 on the new row, while rows other than the cursor row go
      		// back to 0.
      		if ( m_pCInfoKey.GetPos()==i )
      		{
      			if ( m_pCInfoKey.IsChangeNow() )
      			{
      				m_pCInfoKey.SetChangeNow(false);
                      pObj.SetState((byte)1);
      			} 

      		}
      		else
      		{
      			pObj.SetState((byte)0);
      		}
      	}
      	CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_SEASON_RES(), 12, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
      	// Frame 12 plus the cursor position is drawn as a sub-frame only when the sprite manager
      	// returns an image for it.
      	Image pSubFrame = GVSpriteManager.getImage(CBBGMenuResMgr.GET_SEASON_RES().pMgr,12+m_pCInfoKey.GetPos());
      	if(pSubFrame!=null)
      	{
      		GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_SEASON_RES().pMgr, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY,  12+m_pCInfoKey.GetPos()  );
      	}
      	if(m_pCInfoKey.GetPos()==2)
      	{
      		GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_SEASON_RES().pMgr, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY,  12+m_pCInfoKey.GetPos()+1  );
      	}
    }
    void DRAW_HANDLER_MSTATE_SEASON_EVENT()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)67 );
        CBBGMenuResMgr.GetInstPtr().DrawUnderTitle(CBBGMenuResMgr.GET_SEASON_RES(),aSeasonIdx[m_pCMainKey.GetPos()]);
        DrawMonitor();
        DrawStatus();
       
      	CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_SEASON_RES().nUIid);
      	CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
      	pUIObj.SelectFrame(46);
      				
      	// All three event rows are checked; only the cursor row can hold a nonzero state.
      	for ( int i = 0; i <SZ_SEASON_EVENT; i++ )
      	{
      		CDrawDataBase pObj = pUIObj.GetDrawObj(i);
      		if ( m_pCEventKey.GetPos()==i )
      		{
      			if ( m_pCEventKey.IsChangeNow() )
      			{
      				m_pCEventKey.SetChangeNow(false);
      					pObj.SetState((byte)1);
      			} 

      		}
      		else
      		{
      			pObj.SetState((byte)0);
      		}
      	}
      	CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_SEASON_RES(), 46, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
    }
    
    void DRAW_HANDLER_MSTATE_SEASON_RANKING()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)71);
    }

    void DRAW_HANDLER_MSTATE_SEASON_RANKING_RESULT()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)72);
        m_pCommonMenu.DrawRankingResult( m_pCRankingResultKey );
    }

    void DRAW_HANDLER_MSTATE_SEASON_NET_CONNECT()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)73);
        m_pCommonMenu.DrawNetConnect();
    }

    void DRAW_HANDLER_MSTATE_SEASON_HELP()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)CBBState.m_nState);
        m_pCommonMenu.DrawHelp(m_pCHelpKey.GetPos(), m_pCHelpKey.GetTotalSize());
    }	
    
    void DRAW_HANDLER_MSTATE_SEASON_SLT_TEAM()
    {
        m_pCommonMenu.DrawCommonMenuBack( (byte)CBBState.m_nState );
        // Passing -1 as the team to mark leaves no team flagged; the trade grid passes the user's
        // team instead.
        m_pCommonMenu.DrawSelectTeam(CBBGMenuResMgr.GET_COMMON_RES(),
                                     CBBGMenuResMgr.GET_TEAMLOGO_RES(),
                                     GVGraphics.m_nScrOffX,
                                     GVGraphics.m_nScrOffY+10,
                                     (byte)CBBState.m_nState,
                                     CBBState.m_nCount,
                                     m_pSltTeamKeyMap,
                                     m_pSltTeamKeyMap,
                                     m_pMemberMgr, 
                                     -1, // no icon
                                     true); //RIGHT_ON
    }
    
    void DRAW_HANDLER_MSTATE_SEASON_SLT_SUPERPLAYER()
    {
        int xPos = GVGraphics.m_nScrOffX;
        int yPos = GVGraphics.m_nScrOffY+10;
        m_pCommonMenu.DrawCommonMenuBack((byte)67);

        // The batter and pitcher shown come from the ace tables at the two cursor positions. The
        // last argument is 0 while the batter row is active and 1 for the pitcher row.
        int nAceIdx = m_pMemberMgr.GetAceBatterIdx(m_pCSuperBatterChangeKey.GetPos());
        CBBGBatterData	pBatter  = m_pPlayerMgr.GetBatterData (nAceIdx);

        nAceIdx = m_pMemberMgr.GetAcePitcherIdx(m_pCSuperPitcherChangeKey.GetPos());

        CBBGPitcherData	pPitcher = m_pPlayerMgr.GetPitcherData(nAceIdx);
        m_pCommonMenu.DrawSuperMember( CBBGMenuResMgr.GET_COMMON_RES(), CBBGMenuResMgr.GET_SUPER_PORTRAIT_RES(), xPos, yPos, (byte)CBBState.m_nState, m_pCSuperBatterChangeKey.GetPos(), m_pCSuperPitcherChangeKey.GetPos(), pBatter, pPitcher, m_bUpDown?0:1);  
    }
    
    void DRAW_HANDLER_MSTATE_SEASON_SLT_INNING()
    {
        m_pCommonMenu.DrawCommonMenuBack( (byte)CBBState.m_nState );
    	// The help text is wrapped at 210 pixels and paged 8 lines per depth step. The paper shows
    	// min(8, remaining lines) but at least 5: 13 lines at depth 0 show 8, at depth 1 show 5,
    	// and 20 lines at depth 2 also show 5.
    	int nTotalLine = GVGraphics.getMultiStringLine( CBBGStatic.GET_BBS_MENU_STR( 36 ), 210 );
    	int nCurLine = m_nDepth*8;
    	int nDrawLine = CBBGMath.bb_max( CBBGMath.bb_min( 8, nTotalLine-nCurLine ), 5 ); // 5: 레이아웃
    	m_pCommonMenu.DrawLinePaper( GVGraphics.m_nScrOffX+12, GVGraphics.m_nScrOffY+48, nDrawLine );
        GVGraphics.drawMultiString( CBBGStatic.GET_BBS_MENU_STR( 36 ), 
        						GVGraphics.m_nScrOffX+12+4, GVGraphics.m_nScrOffY+48+2, 210, 0 );

        // The inning menu frame and its highlight are drawn only on the first page; all rows are
        // cleared and the cursor row set to 32.
        if ( m_nDepth == 0 )
        {
          	CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_SEASON_RES(), 47, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
            
        	CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
            
            int nSize = pUIObj.GetSelectFrame().size();
            for ( int i = 0; i < nSize; i++ )
            {	// 메뉴 state 설정
               pUIObj.GetDrawObj(i).SetState((byte)0);
            }
            // 선택 박스 처리
        	pUIObj.GetDrawObj(m_pCInningSltKey.GetPos()).SetState((byte)32);            
            
            if ( m_pCInningSltKey.GetPos() == 0 )
            {
            }
            else if ( m_pCInningSltKey.GetPos() == 1 )
            {
            }
        }
    }

    void DRAW_HANDLER_MSTATE_SEASON_PENNANTRACE_RANKING()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)78);
        m_pCommonMenu.DrawPennantraceRanking(GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY, CBBGMenuResMgr.GET_COMMON_RES(), m_pModeData, m_ppStrBuf, null, m_pPennantraceKeyMap);
    }
    
    void DRAW_HANDLER_MSTATE_SEASON_INFO_TEAM()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)67 );
        CBBGMenuResMgr.GetInstPtr().DrawUnderTitle(CBBGMenuResMgr.GET_SEASON_RES(),aSeasonIdx[m_pCMainKey.GetPos()]);
        DrawMonitor();
    	CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_SEASON_RES(), 13, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
        DrawStatus();

        DrawTeamInfo();
    }

    void DRAW_HANDLER_MSTATE_SEASON_INFO_MEMBER()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)80 );
        CBBGMenuResMgr.GetInstPtr().DrawUnderTitle(CBBGMenuResMgr.GET_SEASON_RES(),aSeasonIdx[m_pCMainKey.GetPos()]);
        m_pCommonMenu.DrawPlayList(CBBGMenuResMgr.GET_SEASON_RES(), GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+10
        							,(byte)CBBState.m_nState, m_pCMemberInfoKey,
        							m_pPlayerMgr, 
        							m_pMemberMgr, 
        							m_ppEntryMgr,
        							m_pModeData, m_bPlayerInfo);      
    }
    
    /**
     * Shared by the three event states. A vertical gauge fills with the count: its height is the
     * rect height times min(80, count) / 80, so a 40-pixel rect at count 20 shows 10 pixels and is
     * full from count 80. The state then picks the background frame and the animation drawn from
     * the event sprite.
     */
    void DRAW_HANDLER_MSTATE_SEASON_EVENT_FANMEETING()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)67 );
        CBBGMenuResMgr.GetInstPtr().DrawUnderTitle(CBBGMenuResMgr.GET_SEASON_RES(),aSeasonIdx[m_pCMainKey.GetPos()]);

        CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_COMMON_RES(), 0, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
    	CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_SEASON_RES(), 46, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
        
        DrawStatus();
        
        CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid);
      	CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
      	pUIObj.SelectFrame(0);
      	CDrawRect pRect = (CDrawRect)( pUIObj.GetDrawObj(0) );
      	// 진행 게이지
      	CUIMgr.DrawGraphGageV( GVGraphics.m_nScrOffX+0+pRect.m_sX, 
      						   GVGraphics.m_nScrOffY+pRect.m_sY+pRect.m_sH,
      						   pRect.m_sW,
      						   pRect.m_sH*CBBGMath.bb_min(80,CBBState.m_nCount)/80,
      						   -7684865,
      						   -9789208 );
    	   
      	CDrawRect rect = (CDrawRect)(pUIObj.GetDrawObj(9));
      	      	
      	switch ( CBBState.m_nState )
      	{
      	case 82:	// Fan Meeting
    		GVSpriteManager.drawFrame( m_apFrame[0], GVGraphics.m_nScrOffX+0, GVGraphics.m_nScrOffY+0, 5);
    		GVSpriteManager.drawAni( spPrivate1, m_apFrame[0], GVGraphics.m_nScrOffX+0, GVGraphics.m_nScrOffY+0, 4, 96);
      		break;
      	case 83:	// Dinner
    		GVSpriteManager.drawFrame( m_apFrame[0], GVGraphics.m_nScrOffX+0, GVGraphics.m_nScrOffY+0, 10);
    		GVSpriteManager.drawAni( spPrivate1, m_apFrame[0], GVGraphics.m_nScrOffX+0, GVGraphics.m_nScrOffY+0, 20, 96);
            break;
      	case 84:	// Exhibition
    		GVSpriteManager.drawFrame( m_apFrame[0], GVGraphics.m_nScrOffX+0, GVGraphics.m_nScrOffY+0, 9);
    		GVSpriteManager.drawAni( spPrivate1, m_apFrame[0], GVGraphics.m_nScrOffX+0, GVGraphics.m_nScrOffY+0, 19, 96);
      		break;
      	default:
      		break;
      	}  	
      	
      	// The clip area is restored after the event sprite is drawn.
      	GVGraphics.restoreClip();
      }
    
    void DRAW_HANDLER_MSTATE_SEASON_EVENT_DINNER()
    {
    }
    
    void DRAW_HANDLER_MSTATE_SEASON_EVENT_EXIBITION()
    {
    }

    void DRAW_HANDLER_MSTATE_SEASON_SLT_TRADE_TEAM()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte) CBBState.m_nState);
        // The user's team index is passed as the team to mark, matching the key handler that
        // refuses picking it.
        m_pCommonMenu.DrawSelectTeam(CBBGMenuResMgr.GET_COMMON_RES(),
								     CBBGMenuResMgr.GET_TEAMLOGO_RES(),
								     GVGraphics.m_nScrOffX,
								     GVGraphics.m_nScrOffY+15,
								     (byte)CBBState.m_nState,
								     CBBState.m_nCount,
								     m_pCTrade_Slt_Team_Key,
                                     m_pCTrade_Slt_Team_Key,
								     m_pMemberMgr,
								     m_pModeData.GetTeamIdx(),
								     true); //RIGHT_ON                                           
    	
    }
    
    /**
     * Both trade lists share the season UI and DrawPlayList; they differ in the key map, and so in
     * the cursor and view, and in the state passed.
     */
    void DRAW_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_COM()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)86);
        CBBGMenuResMgr.GetInstPtr().DrawUnderTitle(CBBGMenuResMgr.GET_SEASON_RES(),aSeasonIdx[m_pCMainKey.GetPos()]);        
        m_pCommonMenu.DrawPlayList(CBBGMenuResMgr.GET_SEASON_RES(), GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+10
        							,(byte)CBBState.m_nState, m_pCTrade_Slt_Com_Key,
        							m_pPlayerMgr, 
        							m_pMemberMgr, 
        							m_ppEntryMgr,
        							m_pModeData, m_bPlayerInfo);
    }
    
    void DRAW_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_USER()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)87);
        CBBGMenuResMgr.GetInstPtr().DrawUnderTitle(CBBGMenuResMgr.GET_SEASON_RES(),aSeasonIdx[m_pCMainKey.GetPos()]);
  
        m_pCommonMenu.DrawPlayList(CBBGMenuResMgr.GET_SEASON_RES(), GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+10
    	        							,(byte)CBBState.m_nState, m_pCTrade_Slt_User_Key,
    	        							m_pPlayerMgr, 
    	        							m_pMemberMgr, 
    	        							m_ppEntryMgr,
    	        							m_pModeData, m_bPlayerInfo);
    	
    }   
    

    /**
     * Draws the matchup. Loop pass 0 shows the home team and pass 1 the away team, each with a
     * team image (objects 5 and 6), a logo (frame 20 plus the team index, at objects 9 and 10) and
     * three text lines at objects 11 plus i*3.
     */
    void DRAW_HANDLER_MSTATE_SEASON_VS()
    {
        CBBGPlayData pData = CBBGStatic.GetPlayData();
        boolean bAway = pData.IsUserAway();
        // The user's team is in play-data slot 1 and the opponent's in slot 0, so being away
        // decides which slot holds the away team.
        int     nAwayIdx = pData.GetTeamIdx( bAway ? (byte)1 : (byte)0 );
        int      nHomeIdx = pData.GetTeamIdx( bAway ? (byte)0 : (byte)1 );

        m_pCommonMenu.DrawCommonMenuBack((byte)88);
    	CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_COMMON_RES(), 7, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);

    	CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid);
    	CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
    	pUIObj.SelectFrame(7);

    	Image[] ppTeamImg = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr);

    	for ( int i=0; i<2;i++)
    	{
    		int nIdx;
    		if ( i == 0 )
    		{
    			nIdx = nHomeIdx;
    		}
    		else
    		{
    			nIdx = nAwayIdx;
    		}
    		CDrawRect pRect = (CDrawRect)pUIObj.GetDrawObj(i+5);
    		GVGraphics.drawImage( ppTeamImg[ nIdx ], 0+GVGraphics.m_nScrOffX+pRect.m_sX+(pRect.m_sW/2), pRect.m_sY+GVGraphics.m_nScrOffY, 17 );
        	
        	// 로고 
        	CDrawRect pRect1 = (CDrawRect)pUIObj.GetDrawObj(i+9);
        	Image pImg = GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr,20+nIdx);
        	GVGraphics.drawImage(pImg,GVGraphics.m_nScrOffX+0+pRect1.m_sX+(pRect1.m_sW/2),GVGraphics.m_nScrOffY+pRect1.m_sY, 17 );
        
     		for ( int j=0; j<3; j++)	// win, rank
     		{
     			m_ppStrBuf[j] = null;
     		}
     		
     		int nWinLost = m_pModeData.GetLostFromTeamIdx((byte)nIdx)+m_pModeData.GetWinFromTeamIdx((byte)nIdx);
     		
            m_ppStrBuf[0]  = m_pModeData.GetWinFromTeamIdx((byte)nIdx)+"WIN ";
            m_ppStrBuf[0] += m_pModeData.GetLostFromTeamIdx((byte)nIdx)+"LOSS";

            m_ppStrBuf[1]  = "PCT ";
            // Win percentage is wins times 100 over games played, with 0 games treated as 1: 7
            // wins and 3 losses give 70, and a team that has not played shows 0.
            m_ppStrBuf[1] += (m_pModeData.GetWinFromTeamIdx((byte)nIdx)*100/(nWinLost==0?1:nWinLost));
            m_ppStrBuf[1] += "%";
            
            m_ppStrBuf[2]  = "RANK ";
            m_ppStrBuf[2] += ( m_pModeData.GetRankFromTeamIndex((byte)nIdx) + 1 );
            
         	for ( int j=0; j<3; j++)	// win, rank
         	{
         		CDrawRect pRect2 = (CDrawRect)pUIObj.GetDrawObj(j+11+i*3);	// 하위 그룹
         		// The text is centred vertically, and an odd margin gives the extra pixel to the
         		// top: a 15-pixel rect with a 12-pixel font has margin 3, giving an offset of 1 +
         		// 1 = 2.
         		int nVMargin = pRect2.m_sH - GVGraphics.getFontHeight();
         		GVGraphics.drawString( m_ppStrBuf[j], GVGraphics.m_nScrOffX+pRect2.m_sX+(pRect2.m_sW/2),
         							   pRect2.m_sY + (nVMargin>>1) + nVMargin%2 + GVGraphics.m_nScrOffY, 
         							   1 );
         	}
    	}
    }   

    void DRAW_HANDLER_MSTATE_SEASON_ENTRY()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)90);

    	CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_COMMON_RES(), 17, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+10);

        m_pCommonMenu.DrawPlayList(CBBGMenuResMgr.GET_COMMON_RES(), 
        		GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+10
        							,(byte)CBBState.m_nState, m_pCEntryKey,
        							m_pPlayerMgr, 
        							m_pMemberMgr, 
        							m_ppEntryMgr);
    }

    /**
     * Draws four pennant-race results from CBBGStatic.m_PennantResult, each with the winner's and
     * loser's logos, win and loss marks, and both scores.
     */
    void DRAW_HANDLER_MSTATE_SEASON_SIMULATE()
    {
        m_pCommonMenu.DrawCommonMenuBack((byte)91);
    	CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_COMMON_RES(), 8, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
    	CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid);
    	CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
    	int[] nIdx = new int[2];
    	int[] nScore = new int[2];
        int nTmp = 0;
    	for ( int i=0; i<4; i++)
    	{
    		// Once a column with first score -1 is met, nTmp stays 1, so that column and every
    		// later result shift one column on. If column 1 is marked, the rows show columns 0, 2,
    		// 3 and 4.
    		if (CBBGStatic.m_PennantResult.nScore[0][i] == -1)
            {
                nTmp = 1;
            }
    		
    		for ( int k=0; k<2; k++)
    		{
                nIdx[k] = CBBGStatic.m_PennantResult.nTeamIdx[k][i+nTmp];
                nScore[k] = CBBGStatic.m_PennantResult.nScore[k][i+nTmp];
    		}
    		// The right-hand team wins when the second score is higher; a tie counts as a
    		// left-hand win.
    		boolean bRightWin = (nScore[0]<nScore[1]);

        	pUIObj.SelectFrame(8);
    		CDrawRect pRect = (CDrawRect)pUIObj.GetDrawObj(i*2+8+(bRightWin?1:0));
        	Image pImg = GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr,nIdx[bRightWin?1:0]);
    		GVGraphics.drawImage(pImg,GVGraphics.m_nScrOffX+pRect.m_sX+(pRect.m_sW-pImg.getWidth())/2+1+0,pRect.m_sY+GVGraphics.m_nScrOffY+(pRect.m_sH-pImg.getHeight())/2+1);
    		
    		pRect = (CDrawRect)pUIObj.GetDrawObj(i*2+8+(!bRightWin?1:0));
        	pImg = GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr,nIdx[!bRightWin?1:0]);
    		GVGraphics.drawImage(pImg,GVGraphics.m_nScrOffX+pRect.m_sX+(pRect.m_sW-pImg.getWidth())/2+1+0,pRect.m_sY+GVGraphics.m_nScrOffY+(pRect.m_sH-pImg.getHeight())/2+1);
    		

        	pUIObj.SelectFrame(9);
        	// 승/패 표시
        	CDrawRect pRect2 = (CDrawRect)pUIObj.GetDrawObj(i*2);
        	// Win and loss marks are common images 11 and 12: the left mark uses 11 plus 1 when
        	// the right side won, and the right mark the reverse.
        	pImg = GVSpriteManager.getImage(CBBGMenuResMgr.GET_COMMON_RES().pMgr,11+(bRightWin?1:0));
    		GVGraphics.drawImage(pImg,GVGraphics.m_nScrOffX+pRect2.m_sX+(pRect2.m_sW-pImg.getWidth())/2+0,pRect2.m_sY+(pRect2.m_sH-pImg.getHeight())/2+GVGraphics.m_nScrOffY);
    		CDrawRect pRect3 = (CDrawRect)pUIObj.GetDrawObj(i*2+1);
        	pImg = GVSpriteManager.getImage(CBBGMenuResMgr.GET_COMMON_RES().pMgr,11+(!bRightWin?1:0));
    		GVGraphics.drawImage(pImg,GVGraphics.m_nScrOffX+pRect3.m_sX+(pRect3.m_sW-pImg.getWidth())/2+0,pRect3.m_sY+(pRect3.m_sH-pImg.getHeight())/2+GVGraphics.m_nScrOffY);
    		
        	pUIObj.SelectFrame(13);
        	for ( int k=0; k<2; k++)
        	{
        		CDrawRect pRect4 = (CDrawRect)pUIObj.GetDrawObj(i*2+k);
        		GVGraphics.drawNum(GVGraphics.m_nScrOffX+pRect4.m_sX+pRect4.m_sH/2+0,pRect4.m_sY + m_yScreenOff,nScore[k],false);
        	}
    	}
    	
    }

    void DRAW_HANDLER_MSTATE_SEASON_POSTSEASONE()
    {
    	// Nothing is drawn once the main menu has been reserved, which the season close does on
    	// the same key press.
    	if ( CBBState.m_nRsvState != 67 )
    	{
    		BBGtoolData pToolData = CBBGMenuResMgr.GET_COMMON_RES();
            m_pCommonMenu.DrawCommonMenuBack((byte)92);
    		CUIMgr.DrawMenuFrame(pToolData, 10, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
            m_pCommonMenu.DrawPostSeason( 0, GVGraphics.m_nScrOffY, pToolData, m_pModeData);
    	}
    }

    void DrawMonitor()
    {
    	CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_SEASON_RES(), 0, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+0);
    	
    	GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, GVGraphics.m_nScrOffX+0, GVGraphics.m_nScrOffY+0, 44);
    	
    	// 순위에 따른 모니터 표시
        if ( m_pModeData.GetRankFromTeamIndex(m_pModeData.GetTeamIdx()) < 4 )
        {
       		GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_COMMON_RES().pMgr, GVGraphics.m_nScrOffX+0+0-0, GVGraphics.m_nScrOffY+0, 23  );
        }
        else if ( m_pModeData.GetRankFromTeamIndex(m_pModeData.GetTeamIdx()) < 7 )
        {
       		GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_COMMON_RES().pMgr, GVGraphics.m_nScrOffX+0+0-0, GVGraphics.m_nScrOffY+0, 21  );
        }
        else 
        {
       		GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_COMMON_RES().pMgr, GVGraphics.m_nScrOffX+0+0-0, GVGraphics.m_nScrOffY+0, 22  );
        }
    }

    /**
     * Draws the status panel: the team logo in object 3 of frame 1, then the morale, gold and rank
     * strings in frame 2, and then the five team ability bars.
     */
    void DrawStatus()
    {
    	CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_COMMON_RES(), 1, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+0);
    	CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid);
    	CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
    	pUIObj.SelectFrame(1);

    	// 팀 로고
    	CDrawRect pRect = (CDrawRect)pUIObj.GetDrawObj(3);
    	Image pImg = GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, m_pModeData.GetTeamIdx()+20);
    	GVGraphics.drawImage(pImg, GVGraphics.m_nScrOffX+0+pRect.m_sX+(pRect.m_sW-pImg.getWidth())/2,
    						 pRect.m_sY+(pRect.m_sH-pImg.getHeight())/2+GVGraphics.m_nScrOffY);

    	pUIObj.SelectFrame(2);
    	int nSize = pUIObj.GetSelectFrame().size();
    	// Frame 2 objects are drawn in reverse buffer order, m_ppStrBuf[2 - i]: object 0 gets the
    	// one-based rank, object 1 the gold string and object 2 the morale.
    	for ( int i = 0; i < nSize; i++ )
    	{
    		m_ppStrBuf[i] = null;
    	}
    	m_ppStrBuf[0] = String.valueOf(m_pModeData.GetMorale());
    	m_ppStrBuf[1] = String.valueOf(m_pCommonMenu.GetGoldStr(m_pModeData.GetGold()));
    	m_ppStrBuf[2] = String.valueOf(m_pModeData.GetRankFromTeamIndex(m_pModeData.GetTeamIdx())+1);

    	CBBGStatic.SelectBFont(0);
    	for ( int i = 0; i < nSize; i++ )
    	{
    		if ( i == 2 )
    		{
    			// 사기에 따른 색상
    			int nMorale = m_pModeData.GetMorale();
    			// Morale is compared with the thresholds in BBData.MORALE_BY_LEVEL from index 2 up
    			// to index 0, so the lowest band is checked first.
    			if ( nMorale <= BBData.MORALE_BY_LEVEL[2] )
    			{
    				GVUtil.makeRGB(255, 24, 0);
    			}
    			else if ( nMorale <= BBData.MORALE_BY_LEVEL[1] )
    			{
    				GVUtil.makeRGB(255, 132, 0);
    			}
    			else if ( nMorale <= BBData.MORALE_BY_LEVEL[0] )
    			{
    				GVUtil.makeRGB(255, 198, 0);
    			}
    		}
    		else
    		{
    			CBBGStatic.SelectBFont(0);
    		}
    		CDrawRect pRect1 = (CDrawRect)pUIObj.GetDrawObj(i);
    		GVGraphics.drawString(m_ppStrBuf[2-i], GVGraphics.m_nScrOffX+pRect1.m_sX+pRect1.m_sW/2,
    							  pRect1.m_sY+GVGraphics.m_nScrOffY, 1);
    	}

    	// 팀 능력치
    	int[] nTeamData_P = new int[5];
    	int STEP_X = 14;
    	// Each ability value is scaled by 14 pixels per point before it is handed to
    	// DrawTeamPoint.
    	for ( int i = 0; i < 5; i++ )
    	{
    		nTeamData_P[i] = CBBGLevelData.GetInstPtr().GetTeamAbil(m_pModeData.GetTeamIdx(), i)*STEP_X;
    	}
    	m_pCommonMenu.DrawTeamPoint(GVGraphics.m_nScrOffX+0+3, GVGraphics.m_nScrOffY, 1, 4, nTeamData_P,
    								CBBGMenuResMgr.GET_COMMON_RES(), true);
    }

    /**
     * Fills five strings for the user's team (rank, name, wins, losses and win percentage) and
     * draws each at the right edge of its rect in frame 14. The percentage uses the same
     * zero-games guard as the VS screen.
     */
    void DrawTeamInfo()
    {
    	CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_SEASON_RES().nUIid);
    	CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
    	pUIObj.SelectFrame(14);
    	CBBGStatic.SelectBFont(0);

    	for ( int i = 0; i < 5; i++ )
    	{
    		m_ppStrBuf[i] = null;
    	}
    	int nWinLost = m_pModeData.GetWinFromTeamIdx(m_pModeData.GetTeamIdx())
    				 + m_pModeData.GetLostFromTeamIdx(m_pModeData.GetTeamIdx());
    	m_ppStrBuf[0] = String.valueOf(m_pModeData.GetRankFromTeamIndex(m_pModeData.GetTeamIdx())+1);
    	m_ppStrBuf[1] = new String(CBBGStatic.GET_BBS_MENU_STR(m_pModeData.GetTeamIdx()+390));
    	m_ppStrBuf[2] = m_pModeData.GetWinFromTeamIdx(m_pModeData.GetTeamIdx())+"W";
    	m_ppStrBuf[3] = m_pModeData.GetLostFromTeamIdx(m_pModeData.GetTeamIdx())+"L";
    	m_ppStrBuf[4] = (m_pModeData.GetWinFromTeamIdx(m_pModeData.GetTeamIdx())*100/(nWinLost==0?1:nWinLost))+"%";

    	for ( int i = 0; i < 5; i++ )
    	{
    		CDrawRect pRect = (CDrawRect)pUIObj.GetDrawObj(i);
    		GVGraphics.drawString(m_ppStrBuf[i], GVGraphics.m_nScrOffX+pRect.m_sX+pRect.m_sW,
    							  pRect.m_sY+(pRect.m_sH-GVGraphics.getFontHeight())/2+GVGraphics.m_nScrOffY, 24);
    	}
    }

    /**
     * Starts the looping event sound and loads the event sprite file into m_apFrame[0]; the event
     * draw handler reads frames from that slot.
     */
    private void DrawEvent(int nBackPZF, int nFrontPZA)
    {
    	GOMedia.SOUND_PLAY(32, true);
    	m_apFrame[0] = GVSpriteManager.loadSprFileB("/mode_ani.pzx");
    }

    @Override
    public void KeyPressed(int nKey)
    {
    	// Keys are recorded as the reserved key only while the screen manager reports state 0; Run
    	// reads the result through CBBState.
    	if ( CScreenMng.GetInstPtr().GetState() == 0 )
    	{
    		CBBState.SetRsvKey(nKey);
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

    /**
     * When drawing is not skipped, the state's screen is drawn first, then popups on top, then the
     * virtual keypad, and the screen manager runs last. While skipped, only the progress bar is
     * drawn.
     */
    @Override
    public void onDraw()
    {
    	if ( !isSkipDraw )
    	{
    		switch ( CBBState.m_nState )
    		{
    		case 67:
    			DRAW_HANDLER_MSTATE_SEASON_MAIN();
    			break;
    		case 68:
    			DRAW_HANDLER_MSTATE_SEASON_INFO();
    			break;
    		case 69:
    			DRAW_HANDLER_MSTATE_SEASON_EVENT();
    			break;
    		case 71:
    			DRAW_HANDLER_MSTATE_SEASON_RANKING();
    			break;
    		case 72:
    			DRAW_HANDLER_MSTATE_SEASON_RANKING_RESULT();
    			break;
    		case 73:
    			DRAW_HANDLER_MSTATE_SEASON_NET_CONNECT();
    			break;
    		case 74:
    			DRAW_HANDLER_MSTATE_SEASON_HELP();
    			break;
    		case 75:
    			DRAW_HANDLER_MSTATE_SEASON_SLT_TEAM();
    			break;
    		case 76:
    			DRAW_HANDLER_MSTATE_SEASON_SLT_SUPERPLAYER();
    			break;
    		case 77:
    			DRAW_HANDLER_MSTATE_SEASON_SLT_INNING();
    			break;
    		case 78:
    			DRAW_HANDLER_MSTATE_SEASON_PENNANTRACE_RANKING();
    			break;
    		case 79:
    			DRAW_HANDLER_MSTATE_SEASON_INFO_TEAM();
    			break;
    		case 80:
    			DRAW_HANDLER_MSTATE_SEASON_INFO_MEMBER();
    			break;
    		case 82:
    			DRAW_HANDLER_MSTATE_SEASON_EVENT_FANMEETING();
    			break;
    		case 83:
    			DRAW_HANDLER_MSTATE_SEASON_EVENT_FANMEETING();
    			break;
    		case 84:
    			DRAW_HANDLER_MSTATE_SEASON_EVENT_FANMEETING();
    			break;
    		case 85:
    			DRAW_HANDLER_MSTATE_SEASON_SLT_TRADE_TEAM();
    			break;
    		case 86:
    			DRAW_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_COM();
    			break;
    		case 87:
    			DRAW_HANDLER_MSTATE_SEASON_SLT_TRADE_PLAYER_USER();
    			break;
    		case 88:
    			DRAW_HANDLER_MSTATE_SEASON_VS();
    			break;
    		case 89:
    			DRAW_HANDLER_MSTATE_SEASON_ENTRY();
    			break;
    		case 90:
    			DRAW_HANDLER_MSTATE_SEASON_ENTRY();
    			break;
    		case 91:
    			DRAW_HANDLER_MSTATE_SEASON_SIMULATE();
    			break;
    		case 92:
    			DRAW_HANDLER_MSTATE_SEASON_POSTSEASONE();
    			break;
    		default:
    			break;
    		}
    		CUIMgr.GetInstPtr().DrawPopupUI();
    		GKeyPad.getInstance().drawVertualKeyPad();
    		CScreenMng.GetInstPtr().Run();

    		// 이벤트 상태 종료 시 리소스 해제
    		if ( CBBState.IsEndState() )
    		{
    			switch ( CBBState.m_nState )
    			{
    			case 82:
    			case 83:
    			case 84:
    				for ( int i = 0; i < 10; i++ )
    				{
    					m_apAni[i] = null;
    					m_apFrame[i] = null;
    					m_apImg[i] = null;
    				}
    				break;
    			default:
    				break;
    			}
    		}
    	}
    	else
    	{
    		m_pCommonMenu.drawPrograsBar();
    	}
    }
}
