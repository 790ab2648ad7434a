/*
 * Runs one global state machine kept in static fields. ReserveState and SetRsvKey post requests,
 * and each CheckState call commits them: it either enters the reserved state, resetting the count
 * to 0 and raising the init flag, or stays put and counts up. SetInitState and CheckInitState
 * queue a state to enter together with a forced previous state, applied before the next
 * CheckState. A reserved key is delivered for exactly one CheckState cycle, and -99 means no key.
 * The MSTATE and GSTATE code sets share the same fields and their values overlap, so the fields
 * alone don't record which set a value came from.
 */
package com.rentevo.bs09lite;

public class CBBState {

	//------------------------------------------------------------------------------
	//-- State Enums
	
	public static final byte MSTATE_NONE           = 0x00;
	/**
	 * Top-level state codes run from MSTATE_NONE (0) to MSTATE_END (100), and every value fits in
	 * a signed byte; 19 is the only value in that span no constant uses.
	 */
	public static final byte MSTATE_LOGO           = 0x01;
	public static final byte MSTATE_TITLE          = 0x02;
	public static final byte MSTATE_MAIN           = 0x03;
	public static final byte MSTATE_GAME_START     = 0x04;
	public static final byte MSTATE_HELP           = 0x05;
	public static final byte MSTATE_OPTION         = 0x06;
	public static final byte MSTATE_RANKING        = 0x07;
	public static final byte MSTATE_SPECIAL        = 0x08;
	public static final byte MSTATE_ABOUT          = 0x09;

	/**
	 * The codes switch to decimal from here, continuing after MSTATE_ABOUT (0x09).
	 */
	public static final byte MSTATE_SLT_TEAM_A     = 10;
	public static final byte MSTATE_SLT_TEAM_B     = 11;
	public static final byte MSTATE_SLT_TEAM	   = 12;
	public static final byte MSTATE_SLT_AWAYHOME   = 13;
	public static final byte MSTATE_SLT_STADIUM    = 14;
	public static final byte MSTATE_SLT_ACE_PITCHER = 15;
	public static final byte MSTATE_SLT_ACE_BATTER = 16;
	
	public static final byte MSTATE_VIEW_ENTRY_AWAY = 17;
	public static final byte MSTATE_VIEW_ENTRY_HOME = 18;
	
	public static final byte MSTATE_OPTION_CHEERTEAM = 21;
	public static final byte MSTATE_OPTION_RESET = 22;

	public static final byte MSTATE_OPTION_RESET_MYOWN = 23;
	public static final byte MSTATE_OPTION_RESET_SEASON = 24;
	public static final byte MSTATE_OPTION_RESET_EDIT = 25;
	public static final byte MSTATE_OPTION_RESET_BATTER = 26;
	public static final byte MSTATE_OPTION_RESET_PITCHER = 27;
	
	public static final byte MSTATE_SPECIAL_EDIT = 28;
	public static final byte MSTATE_SPECIAL_HIDDEN = 29;
	public static final byte MSTATE_SPECIAL_FRIEND = 30;
	public static final byte MSTATE_SPECIAL_PRESENT = 31;
	
	public static final byte MSTATE_RANKING_RESULT = 32;
	
	public static final byte MSTATE_NET_CONNECT = 33;
	public static final byte MSTATE_RECENT_GAME = 34;
	public static final byte MSTATE_NORMAL_MODE = 35;
	public static final byte MSTATE_SEASON_MODE = 36;
	public static final byte MSTATE_RAISE_MODE = 37;
	public static final byte MSTATE_MISSION_MODE = 38;
	
	public static final byte MSTATE_MISSION_MENU = 39;
	public static final byte MSTATE_MISSION_RETRY = 40;
	public static final byte MSTATE_HOMERUN_MODE = 41;
	
	public static final byte MSTATE_RAISE_PREPARE = 42;
	public static final byte MSTATE_RAISE_MAKER = 43;
	public static final byte MSTATE_RAISE_MAKER_BALLTYPE = 44;
	public static final byte MSTATE_RAISE_MAKER_DONE = 45;
	public static final byte MSTATE_RAISE_MENU = 46;
	public static final byte MSTATE_RAISE_STATUS = 47;
	public static final byte MSTATE_RAISE_STATUS_SUB = 48;
	public static final byte MSTATE_RAISE_TRAINNING = 49;
	public static final byte MSTATE_RAISE_TRAINNING_RUN = 50;
	public static final byte MSTATE_RAISE_ITEM = 51;
	public static final byte MSTATE_RAISE_ITEM_EQUIP = 52;
	public static final byte MSTATE_RAISE_ITEM_SUB = 53;
	public static final byte MSTATE_RAISE_ITEM_CHARGE = 54;
	public static final byte MSTATE_RAISE_EVENT = 55;
	public static final byte MSTATE_RAISE_EVENT_RUN = 56;
	public static final byte MSTATE_RAISE_PENNANTRACE = 57;
	public static final byte MSTATE_RAISE_POSTSEASON = 58;
	public static final byte MSTATE_RAISE_SALARY = 59;
	public static final byte MSTATE_RAISE_RANKING = 60;
	public static final byte MSTATE_RAISE_RANKING_RESULT = 61;
	public static final byte MSTATE_RAISE_NET_CONNECT = 62;
	public static final byte MSTATE_RAISE_HELP = 63;
	public static final byte MSTATE_RAISE_ENDING = 64;
	public static final byte MSTATE_RAISE_GAME = 65;
	public static final byte MSTATE_RAISE_ESTIMATE = 66;
	
	public static final byte MSTATE_SEASON_MAIN = 67;
	public static final byte MSTATE_SEASON_INFO = 68;
	public static final byte MSTATE_SEASON_EVENT = 69;
	public static final byte MSTATE_SEASON_PLAY = 70;
	public static final byte MSTATE_SEASON_RANKING = 71;
	public static final byte MSTATE_SEASON_RANKING_RESULT = 72;
	public static final byte MSTATE_SEASON_NET_CONNECT = 73;
	public static final byte MSTATE_SEASON_HELP = 74;

	public static final byte MSTATE_SEASON_SLT_TEAM = 75;
	public static final byte MSTATE_SEASON_SLT_SUPERPLAYER = 76;
	public static final byte MSTATE_SEASON_SLT_INNING = 77;
	
	public static final byte MSTATE_SEASON_PENNANTRACE_RANKING = 78;
	public static final byte MSTATE_SEASON_INFO_TEAM = 79;
	public static final byte MSTATE_SEASON_INFO_MEMBER = 80;
	public static final byte MSTATE_SEASON_MAKER_DONE = 81;
	public static final byte MSTATE_SEASON_EVENT_FANMEETING = 82;
	public static final byte MSTATE_SEASON_EVENT_DINNER = 83;
	public static final byte MSTATE_SEASON_EVENT_EXIBITION = 84;
	public static final byte MSTATE_SEASON_SLT_TRADE_TEAM = 85;
	public static final byte MSTATE_SEASON_SLT_TRADE_PLAYER_COM = 86;
	public static final byte MSTATE_SEASON_SLT_TRADE_PLAYER_USER = 87;
	
	public static final byte MSTATE_SEASON_VS = 88;
	public static final byte MSTATE_SEASON_ENTRY_AWAY = 89;
	public static final byte MSTATE_SEASON_ENTRY_HOME = 90;
	public static final byte MSTATE_SEASON_SIMULATE = 91;
	public static final byte MSTATE_SEASON_POSTSEASONE = 92;	

	public static final byte MSTATE_SEASON_PREPARE = 93;	

	public static final byte MSTATE_SEASON_POPUP_SPLAYER_CHANGE = 94;

	public static final byte MSTATE_NETWORK = 95;

	public static final byte MSTATE_MOREGAMES = 96;
	
	public static final byte MSTATE_EXIT = 97;
	
	public static final byte MSTATE_LITE_PAGE = 98;
	
	public static final byte MSTATE_BUY_FULLVERSION = 99;
	
	public static final byte MSTATE_END 			= 100;
	
	
	/**
	 * Declared last but numbered 20, filling the gap between MSTATE_VIEW_ENTRY_HOME (18) and
	 * MSTATE_OPTION_CHEERTEAM (21); it must stay distinct from every other MSTATE value because
	 * states are compared only by value.
	 */
	public static final byte MSTATE_MAKE_GAME_DATA = 20;

	//////////////////////////////////////////////////////////////
	public static final byte GSTATE_TEST_PREPARE		= 0x00;
	/**
	 * In-game state codes run from 0x00 to GSTATE_END (0x20) and overlap the MSTATE range; for
	 * example 0x03 is both MSTATE_MAIN and GSTATE_TEST_DRAW_RUN.
	 */
	public static final byte GSTATE_TEST_DRAW_PIT		= 0x01;
	public static final byte GSTATE_TEST_DRAW_BAT		= 0x02;
	public static final byte GSTATE_TEST_DRAW_RUN		= 0x03;
	public static final byte GSTATE_TEST_DRAW_DEF		= 0x04;
	public static final byte GSTATE_TEST_DRAW_ITEM		= 0x05;
	public static final byte GSTATE_TEST_DEFENSE		= 0x06;
	public static final byte GSTATE_PREPARE_GAME		= 0x07;
	public static final byte GSTATE_VS					= 0x08;
	public static final byte GSTATE_CHANGE_MENU			= 0x09;
	public static final byte GSTATE_GAME_MENU			= 0x0A;
	public static final byte GSTATE_HELP_MENU			= 0x0B;
	public static final byte GSTATE_OPTION_MENU			= 0x0C;
	public static final byte GSTATE_SET_PLAYER			= 0x0D;
	public static final byte GSTATE_PLAYER_INFO			= 0x0E;
	public static final byte GSTATE_SLT_BALL_TYPE		= 0x0F;
	public static final byte GSTATE_SLT_PITCH_POS		= 0x10;
	public static final byte GSTATE_PITCH				= 0x11;
	public static final byte GSTATE_PITCH_JUDGE			= 0x12;
	public static final byte GSTATE_BATTING_BALL		= 0x13;
	public static final byte GSTATE_EFFECT_DEATHBLOW_PIT= 0x14;
	public static final byte GSTATE_EFFECT_DEATHBLOW_BAT= 0x15;
	public static final byte GSTATE_DEFENSE				= 0x16;
	public static final byte GSTATE_VERSUS				= 0x17;
	
	public static final byte GSTATE_SCORE_BOARD			= 0x18;
	public static final byte GSTATE_RESULT_GAME			= 0x19;
	public static final byte GSTATE_RESULT_DERBY		= 0x1A;
	
	public static final byte GSTATE_NET_WAIT_RCV_DATA	= 0x1B;
	
	
	public static final byte GSTATE_RESULT_RAISE		= 0x1C;
	public static final byte GSTATE_RESULT_MISSION		= 0x1D;
	
	
	public static final byte GSTATE_VICTORY_POSTSEASON	= 0x1E;
	public static final byte GSTATE_SIMULATION			= 0x1F;
	public static final byte GSTATE_END					= 0x20;

	//------------------------------------------------------------------------------
	//-- State Variables
	
	static public byte	m_nState;
	/**
	 * m_nPrevState holds the state left at the last committed transition. m_nRsvState holds the
	 * requested next state, and no transition is pending whenever it equals m_nState.
	 */
	static public byte	m_nPrevState;
	static public byte	m_nRsvState;
	/**
	 * Counts CheckState calls since the current state was entered: 0 on the entering call, then 1,
	 * 2 and so on; it is -1 after initialize.
	 */
	static public int		m_nCount;
	
	/**
	 * True from ReserveState until the CheckState call that commits the reservation.
	 */
	static public boolean m_bRsvState = false;
	/**
	 * Holds the key posted by SetRsvKey until the next CheckState moves it into m_eKey; -99 means
	 * empty.
	 */
	static public int	m_eRsvKey;
	/**
	 * The key delivered for the current cycle; CheckState resets it to -99 before moving any
	 * reserved key in.
	 */
	static public int	m_eKey;
	
	/**
	 * Raised only by the CheckState call that entered the current state, and cleared by the next
	 * one.
	 */
	static public boolean m_bInitState;
	/**
	 * True only for the cycle in which a reserved key was delivered.
	 */
	static public boolean m_bKeyPressed;
	
	public static final int DEFAULT_STATE = 0;
	/**
	 * Set to -1 so that DEFAULT_COUNT + 1 gives 0 for the first cycle in a new state.
	 */
	public static final int DEFAULT_COUNT = -1;

	private CBBState(){}
	
	/**
	 * Leaves current, previous and reserved state all at 0, so no transition is pending; the
	 * m_nInit* fields are not touched here.
	 */
	static public void initialize(){
		m_nState =
		m_nPrevState =
		m_nRsvState  = DEFAULT_STATE;
		m_nCount     = DEFAULT_COUNT;
		
		m_bRsvState = false;
		m_eRsvKey = -99;
		m_eKey = -99;
	}
	
	/**
	 * Pending values for CheckInitState, stored by SetInitState, where -1 means nothing is queued.
	 * As byte fields they start at 0, not -1, until set.
	 */
	static public byte 	m_nInitRsvState;
	static public byte	m_nInitPrevState;
	
	/**
	 * Setting m_nState to -1, which no state constant uses, makes the next CheckState see a
	 * mismatch and perform a transition. A queued previous state then overwrites m_nState, so
	 * CheckState copies it into m_nPrevState. For example, SetInitState(MSTATE_SEASON_MAIN,
	 * MSTATE_MAIN), then this method, then CheckState leaves state 67, previous 3, count 0 and the
	 * init flag true.
	 */
	static public void CheckInitState(){
		if(m_nInitRsvState != -1){
			m_nState = -1;
			m_nRsvState = m_nInitRsvState;
			m_nInitRsvState = -1;
		}
	
		if(m_nInitPrevState != -1){
			m_nState = m_nInitPrevState;
			m_nInitPrevState = -1;
		}
	}
	
	/**
	 * Nothing changes until the next CheckState commits the request; a second call before then
	 * replaces the first request.
	 */
	static public void ReserveState(byte nState) {	
		m_nRsvState = nState;
		m_bRsvState = true;
	}

	/**
	 * Cancels a pending reservation by pointing the target back at the current state, so the next
	 * CheckState stays put and counts up.
	 */
	static public boolean ResetReserveState(){
		if(m_bRsvState){
			m_nRsvState = m_nState;
			m_bRsvState = false;
		}
		return m_bRsvState;
	}
	
	/**
	 * Advances the machine one cycle and returns true only when this call switched state.
	 */
	static public boolean CheckState() {
		boolean bRet = false;

		// Key output is cleared first so that a delivered key lasts just one cycle.
		m_bKeyPressed = false;
		m_eKey = -99;

		// Same state: the count goes up and the flag raised by the entering call is dropped.
		if (m_nState == m_nRsvState){
			m_nCount++;
			m_bInitState = false;
		}else {
			// Transition, for example from state 3 at count 12 with 5 reserved: previous becomes
			// 3, state becomes 5, count becomes 0, and the call returns true; the next call gives
			// count 1 and returns false.
			m_nPrevState = m_nState;
			m_nState = m_nRsvState;
			m_nCount = DEFAULT_COUNT + 1;
			m_bInitState = true;
			m_bRsvState = false;

			bRet = true;
		}

		// The reserved key is moved in after the state update, so the cycle that enters a state
		// still receives a key posted before it.
		if(m_eRsvKey != -99){
			m_eKey = m_eRsvKey;
			m_eRsvKey = -99;
			m_bKeyPressed = true;
		}

		return bRet;
	}

	public int GetKey(){ return m_eKey; }
	static public int GetState() { return m_nState; }
	static public byte GetPrevState(){ return m_nPrevState;	}
	public int GetCount() { return m_nCount; }
	/**
	 * True while a different state is reserved but not yet committed, that is, while the current
	 * state is about to end.
	 */
	static public boolean IsEndState(){ return (m_nRsvState != m_nState); }
	public boolean IsInitState(){ return m_bInitState; }
	public boolean IsKeyPressed(){ return m_bKeyPressed; }
	
	/**
	 * Only the last key posted before a CheckState is kept; earlier ones are overwritten.
	 */
	static public void SetRsvKey(int key){
		m_eRsvKey = key;
	}
	
	/**
	 * Pass -1 for either value to leave it unqueued.
	 */
	static public void SetInitState(byte nRsvState, byte nPrevState) {
		m_nInitRsvState = nRsvState;
		m_nInitPrevState = nPrevState;
	}
}
