/*
 * Defines integer codes for game, program, settings, timer, screen and play events, on top of the
 * event handling inherited from CBBEvt. The codes fall into blocks by range: 0 to 20 for game
 * flow, the hundreds for program, settings and timer control, and 1000 to 1111 for screen moves
 * and popups. 1200 to 1900 hold count, ball, runner, defender, pitcher, batter, judge and mission
 * events, and 3000 upward holds game progress notices. No two constants share a value, so any of
 * them can sit together in one switch. The constructors only reset the inherited counters and can
 * bind the game run.
 */
package com.rentevo.bs09lite;

/**
 * Adds no behavior beyond its constructors; callers use the constants by name.
 */
public class CBBGEvt extends CBBEvt {
	///////////////////////////////////////
	// extension of system event of base
	///////////////////////////////////////
	//  system event ex
	static public final int	BBG_EVT_CHG_STATE 							= 0;	
	/**
	 * The first 21 codes, 0 through 20, are contiguous.
	 */
	static public final int	BBG_EVT_NEXT_STATE_BY_FLOW_MGR 				= 1;	
	static public final int	BBG_EVT_GAME_OVER 							= 2;
	
	static public final int	BBG_EVT_NEXT_INNING							= 3;	// 공수교대
	static public final int	BBG_EVT_INC_SCORE							= 4;	// 점수가 1점 올라가는 이벤트 
	static public final int	BBG_EVT_DEC_SCORE							= 5;	// 점수를 깎는 이벤트
	static public final int	BBG_EVT_SLT_BALL_TYPE						= 6;	// 투구 종류 선택하기 
	static public final int BBG_EVT_SLT_PITCH_POS						= 7;	// 투구 위치 선택 
	static public final int BBG_EVT_CHEAT_SLT_PATTERN					= 8;	// BM 운전 패턴 선택 
	static public final int BBG_EVT_CHEAT_USE_LAST_PATTERN				= 9;	// BM 운전 패턴 변경 무시 현재 패턴 유지 
	static public final int BBG_EVT_CHEAT_ADD_RUNNER					= 10;
	static public final int BBG_EVT_CHEAT_REMOVE_RUNNER					= 11;
	static public final int BBG_EVT_CHEAT_TOGGLE_RUNNER					= 12;
	static public final int BBG_EVT_CHEAT_BATTER_USER_CTRL				= 13;
	static public final int BBG_EVT_PITCHER_PITCKUP						= 14;
	static public final int BBG_EVT_DO_BATTED_BALL						= 15;
	static public final int BBG_EVT_SIMULATE_BALL						= 16;	// 타구시뮬 이벤트 
	static public final int BBG_EVT_RUNNER_ENTER_HOME					= 17;	// 홈으로 주자가 들어옴 
	static public final int BBG_EVT_RESET_RUNNER						= 18;	// 주자 재설정 .
	static public final int BBG_EVT_BALL_CATCH_NOW						= 19;
	static public final int BBG_EVT_BALL_THROW_NOW						= 20;	

	
	// 단말 입력, 쓰레드 관련	
	static public final int BB_EVT_PROG_EXIT							= 100;
	/**
	 * Program codes run 100 to 105.
	 */
	static public final int BB_EVT_PROG_CERTI							= 101;	
	static public final int BB_EVT_PROG_555								= 102;
	static public final int BB_EVT_PROG_TITLE							= 103;
	static public final int BB_EVT_PROG_MENU							= 104;
	static public final int BB_EVT_PROG_GAME							= 105;
	
	/**
	 * Settings codes occupy 200 to 203.
	 */
	static public final int BB_EVT_CONF_SPEED							= 200;		
	static public final int BB_EVT_CONF_SOUND							= 201;	
	static public final int BB_EVT_CONF_VIB								= 202;
	static public final int BB_EVT_CONF_DIFF							= 203;
	
	static public final int BB_EVT_TIMER_PAUSE							= 300; 	// TIMER 정지
	/**
	 * Timer codes run contiguously from 300 to 307.
	 */
	static public final int BB_EVT_TIMER_CONTINUE						= 301;
	static public final int BB_EVT_TIMER_SUSPEND						= 302;
	static public final int BB_EVT_TIMER_RESUME							= 303;
	static public final int BB_EVT_TIMER_TICK							= 304;
	static public final int BB_EVT_TIMER_INC_FRM						= 305; 	// 프레임 카운터를 증가 
	static public final int BB_EVT_TIMER_DEC_FRM						= 306; 	// 프레임 카운터 감소 
	static public final int BB_EVT_TIMER_SET_FRM						= 307; 	// 프레임 카운터값 설정 
	

	// move event
	static public final int BBG_EVT_MOVE_GAME_START						= 1000;
	/**
	 * Screen move codes run 1000 to 1013 without gaps.
	 */
	static public final int BBG_EVT_MOVE_GAME_OVER						= 1001;
	static public final int BBG_EVT_MOVE_GAME_OVER_MISSION				= 1002;
	static public final int BBG_EVT_MOVE_GAME_OVER_RAISE				= 1003;
	static public final int BBG_EVT_MOVE_SCORE_BOARD					= 1004;
	static public final int BBG_EVT_MOVE_CHANGE_INN						= 1005;
	static public final int BBG_EVT_MOVE_CHNAGE_PLAYER					= 1006;
	static public final int BBG_EVT_MOVE_ATTACK_MODE					= 1007;
	static public final int BBG_EVT_MOVE_DEFENSE_MODE					= 1008;	
	static public final int BBG_EVT_MOVE_GAME_MENU						= 1009;	
	static public final int BBG_EVT_MOVE_GAME_HELP						= 1010;
	static public final int BBG_EVT_MOVE_MAIN_MENU						= 1011;
	static public final int BBG_EVT_MOVE_HOMERUN_QUERY_RE_TRY			= 1012;
	static public final int BBG_EVT_MOVE_MISSION_QUERY_RE_TRY			= 1013;
	
	// close
	static public final int BBG_EVT_CLOSE_GAME_MENU						= 1101;	
	/**
	 * Each close code is its popup code plus one, so close codes are the odd values from 1101 to
	 * 1111.
	 */
	static public final int BBG_EVT_CLOSE_CHG_BATTER					= 1103;	
	static public final int BBG_EVT_CLOSE_CHG_PITCHER					= 1105;
	static public final int BBG_EVT_CLOSE_BALL_TYPE						= 1107;	
	static public final int BBG_EVT_CLOSE_LOCATION						= 1109;	
	static public final int BBG_EVT_CLOSE_SCORE_BOARD					= 1111;	
	
	// open
	static public final int BBG_EVT_POPUP_GAME_MENU						= 1100;	
	/**
	 * Popup codes are the even values from 1100 to 1110, interleaved with the close codes.
	 */
	static public final int BBG_EVT_POPUP_CHG_BATTER					= 1102;
	static public final int BBG_EVT_POPUP_CHG_PITCHER					= 1104;
	static public final int BBG_EVT_POPUP_BALL_TYPE						= 1106;
	static public final int BBG_EVT_POPUP_LOCATION				 		= 1108;
	static public final int BBG_EVT_POPUP_SCORE_BOARD					= 1110;
	
	// judge 
	static public final int BBG_EVT_RULER_JUDGE							= 1800;
	/**
	 * Judge codes occupy 1800 to 1807 although declared before the count codes; declaration order
	 * has no effect on the values.
	 */
	static public final int BBG_EVT_RULER_BALL							= 1801;
	static public final int BBG_EVT_RULER_CATCH							= 1802;
	static public final int BBG_EVT_RULER_TOUCH							= 1803;
	static public final int BBG_EVT_RULER_RUNNER						= 1804;
	static public final int BBG_EVT_RULER_BALL_DEAD						= 1805;
	static public final int BBG_EVT_RULER_BALL_INPLAY					= 1806;
	static public final int BBG_EVT_RULER_NONE							= 1807;	
	
	// SBO
	static public final int BBG_EVT_DAT_RST_STRIKE_CNT					= 1200;	
	/**
	 * Count codes 1200 to 1208 come in reset, set and increment triples for strike, ball and out,
	 * followed by two combined resets.
	 */
	static public final int BBG_EVT_DAT_SET_STRIKE_CNT					= 1201;	
	static public final int BBG_EVT_DAT_INC_STRIKE_CNT					= 1202; //+1
	static public final int BBG_EVT_DAT_RST_BALL_CNT					= 1203; 
	static public final int BBG_EVT_DAT_SET_BALL_CNT					= 1204;
	static public final int BBG_EVT_DAT_INC_BALL_CNT					= 1205; //+1
	static public final int BBG_EVT_DAT_RST_OUT_CNT						= 1206; 
	static public final int BBG_EVT_DAT_SET_OUT_CNT						= 1207;
	static public final int BBG_EVT_DAT_INC_OUT_CNT						= 1208; //+1
	static public final int BBG_EVT_DAT_RST_SB_CNT						= 1209;
	static public final int BBG_EVT_DAT_RST_SBO_CNT						= 1210;
	
	
	// 주자 
	static public final int BBG_EVT_RUNNER_OUT							= 1400;	
	/**
	 * Runner codes span 1400 to 1417; BBG_EVT_DEFENDER_THROW at 1416 falls in this block rather
	 * than the 1500 defender block, and it is a different value from BBG_EVT_DEFENDER_THROW_BALL.
	 */
	static public final int BBG_EVT_RUNNER_OUT_FORCE					= 1401;	
	static public final int BBG_EVT_RUNNER_OUT_TAG						= 1402;	
	static public final int BBG_EVT_RUNNER_SAFE							= 1403;	
	static public final int BBG_EVT_RUNNER_SCORE						= 1404;	
	static public final int BBG_EVT_RUNNER_SCORE_RSV					= 1405;	
	static public final int BBG_EVT_RUNNER_SCORE_CANCEL					= 1406;									
	static public final int BBG_EVT_RUNNER_MOVE_BASE					= 1407;
	static public final int BBG_EVT_RUNNER_SAFTY_BASE_ONE				= 1408;
	static public final int BBG_EVT_RUNNER_SAFTY_BASE_TWO				= 1409;
	static public final int BBG_EVT_RUNNER_STEAL_ADV					= 1410;
	static public final int BBG_EVT_RUNNER_PITCHING_STEAL				= 1411;
	static public final int BBG_EVT_RUNNER_STEAL_BACK					= 1412;
	static public final int BBG_EVT_RUNNER_USER_SLIDING					= 1413;
	static public final int BBG_EVT_RUNNER_AI_SLIDING					= 1414;
	static public final int BBG_EVT_HOMERUN_SKIP						= 1415;
	static public final int BBG_EVT_DEFENDER_THROW						= 1416;
	static public final int BBG_EVT_RUNNER_STEAL						= 1417;
	
	// 타구
	static public final int BBG_EVT_BALL_FOUL							= 1300;	
	/**
	 * Batted ball codes run 1300 to 1308.
	 */
	static public final int BBG_EVT_BALL_HOMERUN						= 1301;
	static public final int BBG_EVT_BALL_HIT							= 1302;
	static public final int BBG_EVT_BALL_FLYOUT							= 1303;
	static public final int BBG_EVT_BALL_FOUR							= 1304;
	static public final int BBG_EVT_BALL_HBP							= 1305;
	static public final int BBG_EVT_BALL_GRD							= 1306;
	static public final int BBG_EVT_BALL_3BUNT							= 1307;
	static public final int BBG_EVT_BALL_BOUND_NOW						= 1308;
	
	// 수비
	static public final int BBG_EVT_DEFENDER_MOVE_BASE					= 1500;	
	/**
	 * Defender codes run 1500 to 1502.
	 */
	static public final int BBG_EVT_DEFENDER_THROW_BALL					= 1501;	
	static public final int BBG_EVT_DEFENDER_MAKE_STUN					= 1502;
	
	// 투수 가상파라미터&기타
	static public final int BBG_EVT_PITCHER_SLT_PITCH_BALL				= 1600;
	/**
	 * Pitcher codes run 1600 to 1605 and are separate values from BBG_EVT_SLT_BALL_TYPE and
	 * BBG_EVT_SLT_PITCH_POS in the low block, so a handler can tell the two apart.
	 */
	static public final int BBG_EVT_PITCHER_SLT_PITCH_POS				= 1601;
	static public final int BBG_EVT_PITCHER_CHECK_RUNNER				= 1602;
	static public final int BBG_EVT_PITCHER_CHANGE						= 1603;
	static public final int BBG_EVT_PITCHER_PITCH_TYPE_AI				= 1604;
	static public final int BBG_EVT_PITCHER_PITCH_POS_AI				= 1605;	
	
	// 타자 가상파라미터&기타
	static public final int BBG_EVT_BATTER_MOVE_LR						= 1700;
	/**
	 * Batter codes run 1700 to 1705.
	 */
	static public final int BBG_EVT_BATTER_SWING						= 1701;
	static public final int BBG_EVT_BATTER_SPECIAL_SWING				= 1702;
	static public final int BBG_EVT_BATTER_BUNT							= 1703;
	static public final int BBG_EVT_BATTER_BATTING_AI					= 1704;
	static public final int BBG_EVT_BATTER_BATTING_PROC					= 1705;
	
	// 미션
	static public final int BBG_EVT_MISSION_SUCCESS						= 1900;
	/**
	 * Mission outcomes are 1900 and 1901.
	 */
	static public final int BBG_EVT_MISSION_FAIL						= 1901;	
	
	// 게임 진행
	static public final int BBG_EVT_GAME_DEFENSE_START					= 3000;
	/**
	 * Game progress codes start at 3000; 3011 is not assigned, so the block skips from
	 * BBG_EVT_GAME_DEF_MISS_OCCUR to BBG_EVT_GAME_DEF_STUN_OCCUR.
	 */
	static public final int BBG_EVT_GAME_DEFENSE_END					= 3001;
	static public final int BBG_EVT_GAME_JUDGE_OCCUR					= 3002;
	static public final int BBG_EVT_GAME_OUT_OCCUR						= 3003;
	static public final int BBG_EVT_GAME_SCORE_OCCUR					= 3004;	
	static public final int BBG_EVT_GAME_BATTER_RSV_CHANGE				= 3005;
	static public final int BBG_EVT_GAME_BATTER_CHANGED					= 3006;
	static public final int BBG_EVT_GAME_PITCHER_RSV_CHANGE				= 3007;	 
	static public final int BBG_EVT_GAME_PITCHER_CHANGED				= 3008;
	static public final int BBG_EVT_GAME_BATTER_NEXT					= 3009;
	static public final int BBG_EVT_GAME_DEF_MISS_OCCUR					= 3010;
	static public final int BBG_EVT_GAME_DEF_STUN_OCCUR					= 3012;
	static public final int BBG_EVT_GAME_STEAL_OCCUR					= 3013;		
	static public final int BBG_EVT_GAME_BATTED_BALL					= 3014;
	static public final int BBG_EVT_GAME_THROW_OCCUR					= 3015;
	static public final int BBG_EVT_GAME_GROUND_RULE_DB_OCCUR			= 3016;
	static public final int BBG_EVT_GAME_PITCH_START					= 3017;
	static public final int BBG_EVT_GAME_PITCH_END						= 3018;
	/**
	 * One past BBG_EVT_GAME_PITCH_END, the highest code in use, so every defined code is below it.
	 */
	static public final int BBG_EVT_END									= 3019;
	
	/**
	 * Starts with m_szEvt and m_nEvtIdx at 0 and leaves gamerun as CBBEvt sets it.
	 */
	public CBBGEvt() { 
		m_szEvt = 0; 
		m_nEvtIdx = 0; 
	}	
	/**
	 * Same reset as the no-argument constructor, and also stores the given game run in the
	 * inherited gamerun field.
	 */
	public CBBGEvt(CBBGGameRun _gamerun) { 
		gamerun = _gamerun;
		m_szEvt = 0; 
		m_nEvtIdx = 0; 
	}	
};
