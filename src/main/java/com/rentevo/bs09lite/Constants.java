/*
 * Holds the int and byte codes that the rest of the game shares for popups, game modes, pitch and
 * batting types, judgements, fielding, items, teams, sounds, and the indexes of images, frames and
 * animations. An interface is used only as a place for fields, and a class that implements
 * Constants can use every name without qualifying it. Many groups count up from zero and close
 * with an _END entry equal to the number of values before it. Numbers repeat freely across groups,
 * so a value only has meaning together with the group it came from.
 */
package com.rentevo.bs09lite;

/**
 * Every field except BALL_TYPE_KEY_MAP is a compile-time constant, and Java copies those into each
 * class that reads them. After changing a value, recompile every user, or those classes keep the
 * old number.
 */
public interface Constants {

	/**
	 * Fields declared without modifiers are still public static final because they sit in an
	 * interface. Popup ids go up by one from 0x00, so each one can index an array with ID_END
	 * entries.
	 */
	int ID_POPUP_RAISE_ITEM_SHOP_QUERY  = 0x00;
	int ID_POPUP_RAISE_ITEM_SHOP_SHORTAGE_GOLD = 0x01;
	int ID_POPUP_RAISE_ITEM_SHOP_SHORTAGE_POPULARITY = 0x02;
	int ID_POPUP_RAISE_TIEM_SHOP_SUCCESS_PURCHARGE_GPOINT = 0x03;
	int ID_POPUP_RAISE_TIEM_SHOP_FAIL_PURCHARGE_GPOINT	  = 0x04;
	int ID_POPUP_RAISE_TRAINNING_VBALL = 0x05;
	int ID_POPUP_RAISE_USING_CHARGE_ITEM = 0x06;
	int ID_POPUP_RAISE_EVENT_POPUP = 0x07;
	int ID_POPUP_RAISE_PITCHING_SUSPENDING = 0x08;
	int ID_POPUP_RAISE_POSTSEASON_END = 0x09;
	int ID_POPUP_RAISE_POSTSEASON_BONUS = 0x0A;
	int ID_POPUP_RAISE_MODE = 0x0B;
	int ID_POPUP_MISSION_MODE = 0x0C;
	int ID_POPUP_NOT_FOUND_RAISE_PLAYER = 0x0D;
	int ID_POPUP_QUERY_HOMERUN_RE_TRY = 0x0E;
	int ID_POPUP_QUERY_MISSION_RE_TRY = 0x0F;
	int ID_POPUP_SEASON_TRADE_QUERY = 0x10;
	int ID_POPUP_SEASON_TRADE_RE_QUERY = 0x11;
	int ID_POPUP_SEASON_TRADE_CANCLE = 0x12;
	int ID_POPUP_SEASON_TRADE_SUCCESS= 0x13;
	int ID_POPUP_SEASON_TRADE_FAIL = 0x14;
	int ID_POPUP_RAISE_ANNOUNCE_ESTIMATE = 0x15;

	/**
	 * The error and menu popups carry on the same run after ID_POPUP_RAISE_ANNOUNCE_ESTIMATE
	 * (0x15), so the whole list from 0x00 to 0x1A has no gaps.
	 */
	int ID_POPUP_ERROR_NOT_ENOUGH_FREE_SPACE = 0x16;
	int ID_POPUP_ERROR_FAIL_SAVE = 0x17;
	int ID_POPUP_CLONE_VER = 0x18;
	int ID_POPUP_EXIT = 0x19;
	int ID_POPUP_MOREGAMES = 0x1A;
	/**
	 * ID_END is 0x1B (27), one past the last popup at 0x1A, so it works both as the popup count
	 * and as an exclusive loop bound.
	 */
	int ID_END  = 0x1B; // popup end

	// super player text index
	public static final int  SUPERBATTER_JOE 	 	   = 0x09;
	/**
	 * Each named batter text index is 6 plus the ACE_BAT code of the same name: ACE_BAT_LIGER_FX 0
	 * gives 0x06, ACE_BAT_JOE 3 gives 0x09 and ACE_BAT_POLICIA 5 gives 0x0B. The entries are
	 * declared out of value order.
	 */
	public static final int  SUPERBATTER_LIGERFX 	   = 0x06;
	public static final int  SUPERBATTER_MEDICA        = 0x07;
	public static final int  SUPERBATTER_NOM       	   = 0x08;
	public static final int  SUPERBATTER_POLICIA       = 0x0B;
	public static final int  SUPERBATTER_SAMJANG 	   = 0x0A;
	public static final int  SUPERBATTER_EXPLAIN       = 0x12;
	/**
	 * Each named pitcher text index is 0x0C plus the ACE_PIT code of the same name:
	 * ACE_PIT_BAEKJAK_D 0 gives 0x0C and ACE_PIT_PRISONER 5 gives 0x11. The EXPLAIN and SKILLNAME
	 * entries stand outside that offset.
	 */
	public static final int  SUPERPITCHER_BAEKJAKD     = 0x0C;
	public static final int  SUPERPITCHER_BBMACHINE    = 0x0F;
	public static final int  SUPERPITCHER_CAPTINJACK   = 0x0D;
	public static final int  SUPERPITCHER_PRISONER     = 0x11;
	public static final int  SUPERPITCHER_PSYKER       = 0x10;
	public static final int  SUPERPITCHER_SH           = 0x0E;
	public static final int  SUPERPITCHER_EXPLAIN      = 0x18;
	public static final int  SUPERPITCHER_SKILLNAME    = 0x1E;
	public static final int  MAX_LOADING_MODULE_NUM	   = 10;
	public static final int  MAX_PLAYER_NAME_LENGTH	   = 8;

	// game mode
	public static final byte  GAME_MODE_NONE          = 0x00;
	/**
	 * Modes run from GAME_MODE_NONE (0) to GAME_MODE_HOMERUN (7), and GAME_MODE_END (8) is one
	 * past the last. Each raise or mission pair puts the pitcher variant on the odd value and the
	 * batter variant on the next even one: RAISE_PIT 3 and RAISE_BAT 4, MISSION_PIT 5 and
	 * MISSION_BAT 6.
	 */
	public static final byte  GAME_MODE_NORMAL 	   	  = 0x01;
	public static final byte  GAME_MODE_SEASON        = 0x02;
	public static final byte  GAME_MODE_RAISE_PIT     = 0x03;
	public static final byte  GAME_MODE_RAISE_BAT     = 0x04;
	public static final byte  GAME_MODE_MISSION_PIT   = 0x05;
	public static final byte  GAME_MODE_MISSION_BAT   = 0x06;
	public static final byte  GAME_MODE_HOMERUN       = 0x07;
	public static final byte  GAME_MODE_END 	   	  = 0x08;

	//define balltype
	public static final byte  BALLTYPE_NONE   		  = 0x00;
	/**
	 * STRAIGHT (1) through SPECIAL (14) are the pitch kinds, and NONE (0) means no pitch. The
	 * GTI_BALLTYPE image indexes further down are 128 plus these codes. For example, BALLTYPE_FORK
	 * 9 gives GTI_BALLTYPE_FORK 137.
	 */
	public static final byte  BALLTYPE_STRAIGHT   	  = 0x01;
	public static final byte  BALLTYPE_RF        	  = 0x02;
	public static final byte  BALLTYPE_CUTFAST   	  = 0x03;
	public static final byte  BALLTYPE_SLIDER      	  = 0x04;
	public static final byte  BALLTYPE_CURVE       	  = 0x05;
	public static final byte  BALLTYPE_SINKER  	      = 0x06;
	public static final byte  BALLTYPE_SLURVE     	  = 0x07;
	public static final byte  BALLTYPE_CHANGEUP       = 0x08;
	public static final byte  BALLTYPE_FORK           = 0x09;
	public static final byte  BALLTYPE_TWOSEAM   	  = 0x0A;
	public static final byte  BALLTYPE_PSLIDER        = 0x0B;
	public static final byte  BALLTYPE_SCURVE  	      = 0x0C;
	public static final byte  BALLTYPE_KNUCKLE 		  = 0x0D;
	public static final byte  BALLTYPE_SPECIAL 	      = 0x0E;
	/**
	 * BALL_TYPE_KEY_MAP just below has 14 entries, covering BALLTYPE_NONE through BALLTYPE_KNUCKLE
	 * (13). Indexing it with BALLTYPE_SPECIAL (14) or BALLTYPE_END (15) throws
	 * ArrayIndexOutOfBoundsException. Sample lookups: CUTFAST 3 gives 2, FORK 9 gives 1, KNUCKLE
	 * 13 gives 5. All of its values fall in 0 to 5, below SLT_BALLTYPE_END. The array reference is
	 * final but its elements are not, so a write from any class changes what every reader sees.
	 */
	public static final byte  BALLTYPE_END 	     	  = 0x0F;

	// key slot per ball type, indexed by ball type
	public static final int[] BALL_TYPE_KEY_MAP = { 0, 1, 1, 2, 2, 3, 3, 4, 4, 1, 2, 3, 4, 5 };

	// ball type select slot
	public static final int SLT_BALLTYPE_5   = 0x00;
	/**
	 * Slot codes follow the digit order 5, 2, 4, 6, 8, 0 of their names, not numeric order.
	 * GTF_GUI_BALLTYPE_LIST_x is 0x2d plus the slot code for the same digit, and
	 * GTF_GUI_BALLTYPE_SEL_x is 0x33 plus it. For example, SLT_BALLTYPE_6 (3) gives LIST_6 0x30
	 * and SEL_6 0x36.
	 */
	public static final int SLT_BALLTYPE_2   = 0x01;
	public static final int SLT_BALLTYPE_4   = 0x02;
	public static final int SLT_BALLTYPE_6   = 0x03;
	public static final int SLT_BALLTYPE_8   = 0x04;
	public static final int SLT_BALLTYPE_0   = 0x05;
	public static final int SLT_BALLTYPE_END = 0x06;

	// define pitcher special
	public static final byte  PITCHER_SPECIAL_NONE      = 0x00;
	/**
	 * FIRE, GYRO and BLACKHOLE (1 to 3) have the same numbers as SBT_FIREBALL, SBT_GYRO and
	 * SBT_BLACKHOLE further down.
	 */
	public static final byte  PITCHER_SPECIAL_FIRE      = 0x01;
	public static final byte  PITCHER_SPECIAL_GYRO      = 0x02;
	public static final byte  PITCHER_SPECIAL_BLACKHOLE = 0x03;
	public static final byte  PITCHER_SPECIAL_END       = 0x04;

	//define batter special
	public static final byte  BATTER_SPECIAL_NONE   	= 0x00;
	/**
	 * Batter specials reuse 0 to 4 from the pitcher group, but FIRE is 1 there and 3 here. A
	 * special code therefore has to be read against the group for the right side.
	 */
	public static final byte  BATTER_SPECIAL_DRIVE  	= 0x01;
	public static final byte  BATTER_SPECIAL_AXE    	= 0x02;
	public static final byte  BATTER_SPECIAL_FIRE   	= 0x03;
	public static final byte  BATTER_SPECIAL_END    	= 0x04;

	// define pitcher status
	public static final int PITCHER_STATUS_GOOD      = 0x00;
	/**
	 * Status rises from GOOD (0) to FALLDOWN (3), so status >= PITCHER_STATUS_TIRED matches both
	 * TIRED and FALLDOWN. END (4) is the count.
	 */
	public static final int PITCHER_STATUS_NORMAL      = 0x01;
	public static final int PITCHER_STATUS_TIRED      = 0x02;
	public static final int PITCHER_STATUS_FALLDOWN      = 0x03;
	public static final int PITCHER_STATUS_END       = 0x04;

	// define pitcher's 어느 정도 몸이 안좋으면, 볼이 치기 힘든곳으로 날아가는 현상..
	public static final int PITCH_POS_ERROR_LV0   	  = 0x00;
	/**
	 * Four error levels 0 to 3, with END (4) as the count. The numeric order is the only ranking
	 * these levels carry.
	 */
	public static final int PITCH_POS_ERROR_LV1    	  = 0x01;
	public static final int PITCH_POS_ERROR_LV2    	  = 0x02;
	public static final int PITCH_POS_ERROR_LV3   	  = 0x03;
	public static final int PITCH_POS_ERROR_END   	  = 0x04;

	// death blow level
	public static final int DEATH_BLOW_PITCH_1LV   = 0x00;
	/**
	 * Pitch and swing levels both use 0 to 2, each with an END of 3. A stored level therefore does
	 * not say which side it belongs to; that has to come from context.
	 */
	public static final int DEATH_BLOW_PITCH_2LV   = 0x01;
	public static final int DEATH_BLOW_PITCH_3LV   = 0x02;
	public static final int DEATH_BLOW_PITCH_END   = 0x03;
	public static final int DEATH_BLOW_SWING_1LV   = 0x00;
	public static final int DEATH_BLOW_SWING_2LV   = 0x01;
	public static final int DEATH_BLOW_SWING_3LV   = 0x02;
	public static final int DEATH_BLOW_SWING_END   = 0x03;

	//define battingtype
	public static final byte  BATTING_PATTERN_FLY_OUT 	= 0x00;
	/**
	 * Thirteen patterns, 0 to 12, with END at 13. Outs take 0 to 4, the foul 5, bunts 6 to 8, hits
	 * 9 to 11 and the homerun 12, so pattern >= BATTING_PATTERN_HIT1 selects hits and the homerun
	 * together.
	 */
	public static final byte  BATTING_PATTERN_BOUND_OUT = 0x01;
	public static final byte  BATTING_PATTERN_BUNT_OUT  = 0x02;
	public static final byte  BATTING_PATTERN_BUNT_OUT_LEFT 	= 0x03;
	public static final byte  BATTING_PATTERN_BUNT_OUT_RIGHT  	= 0x04;
	public static final byte  BATTING_PATTERN_FOUL      	 	 = 0x05;
	public static final byte  BATTING_PATTERN_BUNT      	 	 = 0x06;
	public static final byte  BATTING_PATTERN_BUNT_LEFT      	 = 0x07;
	public static final byte  BATTING_PATTERN_BUNT_RIGHT      	 = 0x08;
	public static final byte  BATTING_PATTERN_HIT1      	 	 = 0x09;
	public static final byte  BATTING_PATTERN_HIT2      	 	 = 0x0A;
	public static final byte  BATTING_PATTERN_HIT3      	 	 = 0x0B;
	public static final byte  BATTING_PATTERN_HOMERUN          	 = 0x0C;
	public static final byte  BATTING_PATTERN_END       	 	 = 0x0D;

	/**
	 * Size of 15 for each pattern's data. Stored back to back for all BATTING_PATTERN_END
	 * patterns, that comes to 13 * 15 = 195.
	 */
	public static final int   SZ_EACH_PATTERN_DATA = 15;

	// cheat swing type
	public static final byte CHEAT_TYPE_SWING_1 = 100;
	/**
	 * Values 100 to 103 sit well above every other byte constant here (the largest is BS_INVISIBLE
	 * at 0x40) and below Byte.MAX_VALUE (127). They fit a byte without a cast and never equal a
	 * BATTING_PATTERN or JUDGE value.
	 */
	public static final byte CHEAT_TYPE_SWING_2 = 101;
	public static final byte CHEAT_TYPE_SWING_3 = 102;
	public static final byte CHEAT_TYPE_SWING_H = 103;

	//Bunt 타입
	public static final byte BUNT_TYPE_NONE      = 0x00;
	/**
	 * BUNT_TYPE_MAX (4) plays the part other groups give to _END. CENTER, LEFT and RIGHT follow
	 * the same order as the bunt patterns, so for types 1 to 3 the pattern is 5 + type and the out
	 * pattern is 1 + type. For example, LEFT 2 gives BATTING_PATTERN_BUNT_LEFT 7 and
	 * BATTING_PATTERN_BUNT_OUT_LEFT 3.
	 */
	public static final byte BUNT_TYPE_CENTER    = 0x01;
	public static final byte BUNT_TYPE_LEFT      = 0x02;
	public static final byte BUNT_TYPE_RIGHT     = 0x03;
	public static final byte BUNT_TYPE_MAX 	 = 0x04;

	// 아웃 타입
	public static final int OUT_TYPE_NONE  = 0x00;
	/**
	 * NONE is 0 and END (7) is the count. These are int while most nearby game-state codes are
	 * byte, so storing one in a byte field needs a cast.
	 */
	public static final int OUT_TYPE_FLY   = 0x01;
	public static final int OUT_TYPE_FORCE = 0x02;
	public static final int OUT_TYPE_TAG   = 0x03;
	public static final int OUT_TYPE_3BUNT	  = 0x04;
	public static final int OUT_TYPE_3STRIKE  = 0x05;
	public static final int OUT_TYPE_DUPLICATE  = 0x06;
	public static final int OUT_TYPE_END = 0x07;

	// control type
	public static final byte CTRL_KEY_PUSH  = 0x00;
	/**
	 * Three control sources, 0 to 2, with CTRL_END (3) as the count. The C_ count types below
	 * reuse 0 to 2 for an unrelated group.
	 */
	public static final byte CTRL_AI_PUSH   = 0x01;
	public static final byte CTRL_NET_PUSH  = 0x02;
	public static final byte CTRL_END 	 	  = 0x03;

	// count type
	public static final byte C_TYPICAL = 0x00;
	/**
	 * C_TYPICAL, C_REPAINT and C_COUNT take 0 to 2 and have no _END entry, so any loop over them
	 * must use a literal bound of 3.
	 */
	public static final byte C_REPAINT = 0x01;
	public static final byte C_COUNT   = 0x02;

	//judge_
	public static final byte JUDGE_NONE 	  		= 0x00;
	/**
	 * Fifteen judgement codes, 0 to 14, with JUDGE_END (15) as the count. They do not line up with
	 * the sound or GUI frame numbering: JUDGE_STRIKE is 1, RES_SOUND_STRIKE is 0x12 and
	 * GTF_GUI_STRIKE is 0x0c. Converting between them needs an explicit mapping.
	 */
	public static final byte JUDGE_STRIKE   	    = 0x01;
	public static final byte JUDGE_BALL 	  		= 0x02;
	public static final byte JUDGE_FOURBALL			= 0x03;
	public static final byte JUDGE_DEADBALL  	  	= 0x04;
	public static final byte JUDGE_STRIKE_OUT 	  	= 0x05;
	public static final byte JUDGE_HIT          	= 0x06;
	public static final byte JUDGE_FOUL     	    = 0x07;
	public static final byte JUDGE_HOMERUN    		= 0x08;
	public static final byte JUDGE_SAFE    			= 0x09;
	public static final byte JUDGE_GRD_RULE_DOUBLE = 0x0A;
	public static final byte JUDGE_3BUNT_OUT    	= 0x0B;
	public static final byte JUDGE_OUT          	= 0x0C;
	public static final byte JUDGE_CHG_INN      	= 0x0D;
	public static final byte JUDGE_SCORE    	  	= 0x0E;
	public static final byte JUDGE_END      		= 0x0F;

	// defense judge sub
	public static final byte DEFENSE_NONE   	 	   = 0x00;
	/**
	 * Ten defensive situations, 0 to 9, with END at 0x0A. FOURBALL and DEADBALL are 2 and 3 here
	 * but 3 and 4 in the JUDGE group, so a value from one group cannot stand in for the other.
	 */
	public static final byte DEFENSE_NORMAL      	   = 0x01;
	public static final byte DEFENSE_FOURBALL		   = 0x02;
	public static final byte DEFENSE_DEADBALL  	  	   = 0x03;
	public static final byte DEFENSE_PICKOFF  	  	   = 0x04;
	public static final byte DEFENSE_STEAL_BASE  	   = 0x05;
	public static final byte DEFENSE_HOMERUN  	  	   = 0x06;
	public static final byte DEFENSE_GROUND_RULE_DB	   = 0x07;
	public static final byte DEFENSE_HOMERUN_DERBY	   = 0x08;
	public static final byte DEFENSE_WILD_PITCH    	   = 0x09;
	public static final byte DEFENSE_END    	 	   = 0x0A;

	/**
	 * Nine fielders, 0 to 8, with DEF_END (9) as the count. The right fielder (6) comes before the
	 * left (7) and centre (8) fielders.
	 */
	public static final byte DEF_PITCHER    	 	  = 0x00;
	public static final byte DEF_CATCHER    	 	  = 0x01;
	public static final byte DEF_1ST     			  = 0x02;
	public static final byte DEF_2ND          		  = 0x03;
	public static final byte DEF_3RD    			  = 0x04;
	public static final byte DEF_SHORT_STOP   	 	  = 0x05;
	public static final byte DEF_RIGHT_FIELDER  	  = 0x06;
	public static final byte DEF_LEFT_FILEDER  	   	  = 0x07;
	public static final byte DEF_CENTER_FILEDER  	  = 0x08;
	public static final byte DEF_END  	   	   		  = 0x09;

	/**
	 * Fourteen fielder actions, 0 to 13, with END at 0x0E. DEF_APP_BASE_HOME through
	 * DEF_APP_BASE_3RD (2 to 5) are the BASE_ codes plus 2. For example, BASE_2ND 2 gives
	 * DEF_APP_BASE_2ND 4.
	 */
	public static final byte DEF_APP_NONE    			    = 0x00; // 없다.
	public static final byte DEF_APP_CATCH  				= 0x01; // 잡았다.
	public static final byte DEF_APP_BASE_HOME	    		= 0x02;
	public static final byte DEF_APP_BASE_1ST 	        	= 0x03;
	public static final byte DEF_APP_BASE_2ND  		   		= 0x04;
	public static final byte DEF_APP_BASE_3RD  		   		= 0x05;
	public static final byte DEF_APP_TAG_BASE  				= 0x06;
	public static final byte DEF_APP_TAG_PLAYER  			= 0x07;
	public static final byte DEF_APP_RUN_DOWN  				= 0x08;
	public static final byte DEF_APP_RUN_THROW  			= 0x09;
	public static final byte DEF_APP_SHORT_STOP  			= 0x0A;
	public static final byte DEF_APP_FENCE_STOP  			= 0x0B;
	public static final byte DEF_APP_BACKUP_CATCH  			= 0x0C; // 백업캐치
	public static final byte DEF_APP_TRY_SLIDING  			= 0x0D;
	public static final byte DEF_APP_END  					= 0x0E;

	// catch type
	public static final byte CATCH_STAND   	= 0x00;
	/**
	 * Three catch kinds, 0 to 2, with CATCH_END (3) as the count.
	 */
	public static final byte CATCH_JUMP    	= 0x01;
	public static final byte CATCH_SLIDE   	= 0x02;
	public static final byte CATCH_END     	= 0x03;

	//base  형식
	public static final byte BASE_HOME  = 0x00;
	/**
	 * BASE_ codes start at home (0). The RUN_ codes below start at first base with 0, so RUN_x is
	 * BASE_x minus 1 for the same ordinal: RUN_2ND is 1 against BASE_2ND 2. RUN_4TH (3) has the
	 * same number as BASE_3RD.
	 */
	public static final byte BASE_1ST   = 0x01;
	public static final byte BASE_2ND   = 0x02;
	public static final byte BASE_3RD   = 0x03;
	public static final byte BASE_END   = 0x04;

	//run
	public static final byte RUN_1ST = 0x00;
	public static final byte RUN_2ND = 0x01;
	public static final byte RUN_3RD = 0x02;
	public static final byte RUN_4TH = 0x03;
	public static final byte RUN_END = 0x04;

	//SBO
	public static final byte SBO_3BALL   = 0x03;
	/**
	 * These are count values, not ids. The ball, strike and out limits share numbers (SBO_3BALL,
	 * SBO_3STRIKE and SBO_3OUT are all 3), so each one only makes sense compared with its own
	 * counter.
	 */
	public static final byte SBO_4BALL   = 0x04;
	public static final byte SBO_2STRIKE = 0x02;
	public static final byte SBO_3STRIKE = 0x03;
	public static final byte SBO_3OUT    = 0x03;
	public static final byte SBO_2OUT    = 0x02;
	public static final byte SBO_0STRIKE = 0x00;
	public static final byte SBO_0BALL   = 0x00;
	public static final byte SBO_0OUT    = 0x00;

	//direction
	public static final byte DIR_UP     = 0x00;
	/**
	 * Four directions, 0 to 3, with DIR_END (4). Up/down and left/right sit in adjacent pairs, so
	 * d ^ 1 gives the opposite: UP 0 becomes DOWN 1, and LEFT 2 becomes RIGHT 3.
	 */
	public static final byte DIR_DOWN   = 0x01;
	public static final byte DIR_LEFT   = 0x02;
	public static final byte DIR_RIGHT  = 0x03;
	public static final byte DIR_END    = 0x04;


	/**
	 * RES_NONE (3) sits between the three PZX kinds (0 to 2) and RES_PZX_END (4). A loop from 0 up
	 * to RES_PZX_END therefore also visits RES_NONE.
	 */
	public static final byte  RES_NONE         = 0x03;
	public static final byte  RES_PZX_BIT   		 = 0x00;
	public static final byte  RES_PZX_FRM      	 = 0x01;
	public static final byte  RES_PZX_ANI   	 	 = 0x02;
	public static final byte  RES_PZX_END      	 = 0x04;

	//sctype type 이건... 특수 능력 타입
	public static final byte SCR_TYPE_NONE = 0x00;
	/**
	 * NONE (0), two types at 1 and 2, and END (3) as the count.
	 */
	public static final byte SCR_TYPE_ATT  = 0x01;
	public static final byte SCR_TYPE_DEF  = 0x02;
	public static final byte SCR_TYPE_END  = 0x03;

	// pitcher training
	public static final byte PIT_TRAINNING_CTRL   		= 0x00;
	/**
	 * Pitcher training has five entries, 0 to 4, and batter training has four, 0 to 3. Both put
	 * SPECIAL at 3, and only the pitcher set has VBALL, at 4.
	 */
	public static final byte PIT_TRAINNING_SPEED  		= 0x01;
	public static final byte PIT_TRAINNING_FITNESS  	= 0x02;
	public static final byte PIT_TRAINNING_SPECIAL 		= 0x03;
	public static final byte PIT_TRAINNING_VBALL 		 = 0x04;

	public static final byte BAT_TRAINNING_BAT      	= 0x00;
	public static final byte BAT_TRAINNING_POWER    	= 0x01;
	public static final byte BAT_TRAINNING_RUN      	= 0x02;
	public static final byte BAT_TRAINNING_SPECIAL      = 0x03;

	// raise training
	public static final byte RAISE_TRAINNING_HEAD      = 0x00;
	/**
	 * HEAD, HAND and LEG (0 to 2) equal EQUIP_HEAD, EQUIP_HAND and EQUIP_LEG. The four VBALL
	 * entries are consecutive, so VBALL_n is 4 + n - 1; for example, VBALL_3 is 6.
	 */
	public static final byte RAISE_TRAINNING_HAND      = 0x01;
	public static final byte RAISE_TRAINNING_LEG       = 0x02;
	public static final byte RAISE_TRAINNING_SPECIAL   = 0x03;
	public static final byte RAISE_TRAINNING_VBALL_1   = 0x04;
	public static final byte RAISE_TRAINNING_VBALL_2   = 0x05;
	public static final byte RAISE_TRAINNING_VBALL_3   = 0x06;
	public static final byte RAISE_TRAINNING_VBALL_4   = 0x07;
	public static final byte RAISE_TRAINNING_END       = 0x08;

	// item type
	public static final int ITEM_TYPE_END      = 0x03;
	/**
	 * ITEM_TYPE_END (3) is declared before the three kinds it counts: EQUIP_ITEM, SUB_ITEM and
	 * CHARGE_ITEM at 0 to 2.
	 */
	public static final int EQUIP_ITEM         = 0x00;
	public static final int SUB_ITEM           = 0x01;
	public static final int CHARGE_ITEM        = 0x02;

	// equip position
	public static final int EQUIP_HEAD     = 0x00;
	public static final int EQUIP_HAND     = 0x01;
	public static final int EQUIP_LEG      = 0x02;
	public static final int EQUIP_POS_END  = 0x03;

	/**
	 * Batter and pitcher both get 10. The MYLEAGUE equip script ids from HELMET 0x12b to FOOTGEAR
	 * 0x15d are spaced exactly this far apart.
	 */
	public static final int NUM_PLAYER_ITEM_BATTER  = 10;
	public static final int NUM_PLAYER_ITEM_PITCHER = 10;

	// ace batter
	public static final byte ACE_BAT_LIGER_FX    = 0x00;
	/**
	 * Six ace batters, 0 to 5, with END (6). Adding 6 gives the SUPERBATTER text index for the
	 * same name; for example, ACE_BAT_SAMJANG 4 gives 0x0A.
	 */
	public static final byte ACE_BAT_MEDICA      = 0x01;
	public static final byte ACE_BAT_NOM3        = 0x02;
	public static final byte ACE_BAT_JOE         = 0x03;
	public static final byte ACE_BAT_SAMJANG     = 0x04;
	public static final byte ACE_BAT_POLICIA 	 = 0x05;
	public static final byte ACE_BAT_END         = 0x06;

	// team abil
	public static final int TEAM_ABIL_BATTING    = 0x00;
	/**
	 * Five team ability slots, 0 to 4, with TEAM_ABIL_END (5) as the count.
	 */
	public static final int TEAM_ABIL_PITCHING   = 0x01;
	public static final int TEAM_ABIL_RUNNING = 0x02;
	public static final int TEAM_ABIL_DEFENSE    = 0x03;
	public static final int TEAM_ABIL_THROW    = 0x04;
	public static final int TEAM_ABIL_END		   = 0x05;

	/**
	 * Six event kinds, 0 to 5, with END (6). The GTA_SR_EVENT animation ids use a different order:
	 * RAISE_EVENT_SIGN is 5 but GTA_SR_EVENT_SIGN is 4.
	 */
	public static final byte RAISE_EVENT_DATE      		= 0x00;
	public static final byte RAISE_EVENT_SCHOOL  		= 0x01;
	public static final byte RAISE_EVENT_TVSHOW       	= 0x02;
	public static final byte RAISE_EVENT_VACATION       	= 0x03;
	public static final byte RAISE_EVENT_CF           	= 0x04;    // CF, 드라마, 광고 출연
	public static final byte RAISE_EVENT_SIGN          	= 0x05;
	public static final byte RAISE_EVENT_END           	= 0x06;

	// event result
	public static final byte EVENT_RESULT_NONE     = 0x00;
	/**
	 * Four outcome codes, 0 to 3. Unlike most groups here, this one has no _END entry.
	 */
	public static final byte EVENT_RESULT_SUCCESS  = 0x01;
	public static final byte EVENT_RESULT_FAIL     = 0x02;
	public static final byte EVENT_RESULT_CANNOT   = 0x03;

	// time slot
	public static final byte TIME_SLOT_DAY      = 0x00;
	/**
	 * Four time slots, 0 to 3, with TIME_SLOT_END (4) as the count.
	 */
	public static final byte TIME_SLOT_EVENING  = 0x01;
	public static final byte TIME_SLOT_NIGHT    = 0x02;
	public static final byte TIME_SLOT_DORM     = 0x03;
	public static final byte TIME_SLOT_END      = 0x04;

	/**
	 * Six ace pitchers, 0 to 5, with END (6). The same name maps to SUPERPITCHER at 0x0C + code
	 * and to SBT at 4 + code. For example, ACE_PIT_PSYKER 4 gives SUPERPITCHER_PSYKER 0x10 and
	 * SBT_PSYKEL 8.
	 */
	public static final byte ACE_PIT_BAEKJAK_D    	= 0x00;
	public static final byte ACE_PIT_CAPTIN_JACK   	= 0x01;
	public static final byte ACE_PIT_SH            	= 0x02;
	public static final byte ACE_PIT_BB_MACHINE    	= 0x03;
	public static final byte ACE_PIT_PSYKER        	= 0x04;
	public static final byte ACE_PIT_PRISONER 	   	= 0x05;
	public static final byte ACE_PIT_END           	= 0x06;

	/**
	 * Five menu entries, 0 to 4, with GAME_MENU_END (5). GAME_INMENU below reuses 0.
	 */
	public static final int GAME_MENU_RETURN_GAME      		= 0x00;
	public static final int GAME_MENU_HELP            		= 0x01;
	public static final int GAME_MENU_OPTION          		= 0x02;
	public static final int GAME_MENU_MAIN_MENU       		= 0x03;
	public static final int GAME_MENU_EXIT       			= 0x04;
	public static final int GAME_MENU_END       			= 0x05;

	public static final int GAME_INMENU                		= 0x00;

	/**
	 * BAT 0, PIT 1 and GPOINT 2, with END (3). These are int, unlike the byte BAT_ITEM and
	 * PIT_ITEM groups.
	 */
	public static final int CHARGE_ITEM_BAT   		   		= 0x00;
	public static final int CHARGE_ITEM_PIT                 = 0x01;
	public static final int CHARGE_ITEM_GPOINT   		    = 0x02;
	public static final int CHARGE_ITEM_END  				= 0x03;

	//batter 장착 아이템
	public static final byte BAT_ITEM_HELMET = 0x00;
	/**
	 * Batter equip slots take 0 to 2, in the same numbers as EQUIP_HEAD, EQUIP_HAND and EQUIP_LEG:
	 * helmet 0, bat 1, shoes 2.
	 */
	public static final byte BAT_ITEM_BAT    = 0x01;
	public static final byte BAT_ITEM_SHOES  = 0x02;
	public static final byte BAT_ITEM_END    = 0x03;

	//pitcher 장착 아이템
	public static final byte PIT_ITEM_CAP    = 0x00;
	public static final byte PIT_ITEM_GLOVE  = 0x01;
	public static final byte PIT_ITEM_SHOES  = 0x02;
	public static final byte PIT_ITEM_END    = 0x03;

	//team
	public static final byte TEAM_DRAGONS       = 0x00;
	/**
	 * Ten teams, 0 to 9, with TEAM_END (10). The GTI_TEAM logo, icon and text images are team + 0,
	 * + 10 and + 20. For example, TEAM_LIONS 5 gives 0x05, 0x0f and 0x19.
	 */
	public static final byte TEAM_PHOENIX       = 0x01;
	public static final byte TEAM_DOLPHINS 	 	= 0x02;
	public static final byte TEAM_HAWKS         = 0x03;
	public static final byte TEAM_WOLVES     	= 0x04;
	public static final byte TEAM_LIONS     	= 0x05;
	public static final byte TEAM_TIGERS        = 0x06;
	public static final byte TEAM_GAMEVILS      = 0x07;
	public static final byte TEAM_SWALLOWS      = 0x08;
	public static final byte TEAM_UNICORNS      = 0x09;
	public static final byte TEAM_END           = 0x0A;

	// ground
	public static final int GROUND_DARK   = 0x02;
	/**
	 * GROUND_DARK through GROUND_DOME (2 to 5) are GROUND_TYPE_MUD through GROUND_TYPE_DORM (0 to
	 * 3) plus 2. For example, GROUND_TYPE_ARTI 2 gives GROUND_ARTI 4.
	 */
	public static final int GROUND_LAWN   = 0x03;
	public static final int GROUND_ARTI   = 0x04;
	public static final int GROUND_DOME   = 0x05;

	public static final byte GROUND_TYPE_MUD    = 0x00;
	public static final byte GROUND_TYPE_LAWN   = 0x01;
	public static final byte GROUND_TYPE_ARTI   = 0x02;
	public static final byte GROUND_TYPE_DORM   = 0x03;
	public static final byte GROUND_TYPE_END    = 0x04;

	/**
	 * Eight consecutive ids, 0xfb to 0x102. They pass 0xff, so they must stay int: a cast to byte
	 * keeps only the low 8 bits, which turns 0x100 into 0 and 0x101 into 1.
	 */
	public static final int RANKING_CHARGE     = 0x00fb;
	public static final int RANKING_NOTICE     = 0x00fc;
	public static final int RANKING_PRESENT    = 0x00fd;
	public static final int RANKING_REWARD     = 0x00fe;
	public static final int RANKING_NOM        = 0x00ff;
	public static final int RANKING_BBMACHINE  = 0x0100;
	public static final int RANKING_GROUPMAKING  = 0x0101;
	public static final int RANKING_DANGER   	= 0x0102;

	// batting
	public static final int SBT_NONE        	    = 0x00; // no special
	/**
	 * SBT_FIREBALL to SBT_BLACKHOLE (1 to 3) equal the PITCHER_SPECIAL codes. SBT_BEOKJAK_D to
	 * SBT_PRISONER (4 to 9) are 4 plus the ACE_PIT code of the same name, though they are declared
	 * out of order. SBT_MAX (0x0a) is one past the highest value, 9.
	 */
	public static final int SBT_FIREBALL        	= 0x01;
	public static final int SBT_GYRO      			= 0x02;
	public static final int SBT_BLACKHOLE 			= 0x03;
	public static final int SBT_BB_MACHINE 		= 0x07;
	public static final int SBT_PSYKEL 			= 0x08;
	public static final int SBT_SH			= 0x06;

	public static final int SBT_PRISONER    		= 0x09;
	public static final int SBT_BEOKJAK_D   		= 0x04;
	public static final int SBT_CAPTAINJACK   		= 0x05;
	public static final int SBT_MAX = 0x0a; // 특수 능력 사용 개수

	public static final int MAX_BATTING_SCORE_ = 1200; // batting max score

	/**
	 * Four batting types, 0 to 3, counted by SZ_BAT_TYPE (4). L and R alternate, so type & 1 gives
	 * 0 for the L forms and 1 for the R forms, matching IDX_LEFT and IDX_RIGHT.
	 */
	public static final int BAT_TYPE_SLG_L = 0x00;
	public static final int BAT_TYPE_SLG_R  = 0x01;
	public static final int BAT_TYPE_CTT_L  = 0x02;
	public static final int BAT_TYPE_CTT_R = 0x03;

	/**
	 * These are declared in reverse. By value they are OVER_L 0, OVER_R 1, SIDE_L 2, SIDE_R 3 and
	 * CENTER 4, counted by SZ_PIT_TYPE (5). For the first four, type & 1 gives IDX_LEFT or
	 * IDX_RIGHT, and type >> 1 is 0 for OVER and 1 for SIDE.
	 */
	public static final byte PIT_TYPE_SIDE_R    	= 0x03;
	public static final byte PIT_TYPE_SIDE_L    	= 0x02;
	public static final byte PIT_TYPE_OVER_R    	= 0x01;
	public static final byte PIT_TYPE_OVER_L    	= 0x00;
	public static final byte PIT_TYPE_CENTER    	= 0x04;

	/**
	 * The order codes 0, 6 and 4 differ from the PIT_POS codes 0, 1 and 2 below, so a setup man is
	 * 6 in one group and 1 in the other. Using 6 or 4 to index an array of SZ_PIT_POS (3) entries
	 * throws.
	 */
	public static final byte PIT_ORDER_STARTER  	= 0x00;
	public static final byte PIT_ORDER_SETUPMAN 	= 0x06;
	public static final byte PIT_ORDER_CLOSER   	= 0x04;

	public static final byte PIT_POS_STARTER    	= 0x00;
	public static final byte PIT_POS_SETUPMAN    	= 0x01;
	public static final byte PIT_POS_CLOSER 		= 0x02;

	// player info
	public static final int BAT_INFO_TYPE    = 0x25;
	public static final int BAT_INFO_FORM    = 0x27;
	public static final int BAT_INFO_SPEED   = 0x30;
	public static final int PIT_INFO_TYPE    = 0x29;
	public static final int PIT_INFO_FORM    = 0x2b;
	public static final int PIT_INFO_ORDER   = 0x2d;

	/**
	 * Season sizes: 10 for the player list and 8 for the entry.
	 */
	public static final int SZ_SEASON_PLAYER_LIST    	= 0x0a;
	public static final int SZ_SEASON_ENTRY    	= 0x08;

	/**
	 * SZ_PIT_POS (3) covers PIT_POS 0 to 2, SZ_PIT_TYPE (5) covers PIT_TYPE 0 to 4 and SZ_BAT_TYPE
	 * (4) covers BAT_TYPE 0 to 3. Each size of 2 matches one of the 0/1 IDX_ pairs below.
	 */
	public static final byte SZ_PIT_POS			= 0x03;
	public static final byte SZ_PIT_BAT			= 0x02;
	public static final byte SZ_PIT_TYPE			= 0x05;
	public static final int SZ_BAT_TYPE		= 4;
	public static final byte SZ_ATT_DEF			= 0x02;
	public static final byte SZ_AWAY_HOME       = 0x02;
	public static final byte SZ_LEFT_RIGHT      = 0x02;

	/**
	 * Each IDX_ pair (pitcher/batter, att/def, away/home, left/right) takes 0 and 1, so 1 - i
	 * switches to the other member of a pair. For example, 1 - IDX_HOME gives 0, which is
	 * IDX_AWAY.
	 */
	public static final byte IDX_PITCHER		= 0x00;
	public static final byte IDX_BATTER			= 0x01;

	public static final byte IDX_ATT     		= 0x00;
	public static final byte IDX_DEF   			= 0x01;
	public static final byte IDX_AWAY    		= 0x00;
	public static final byte IDX_HOME   		= 0x01;

	public static final byte IDX_LEFT  			= 0x00;
	public static final byte IDX_RIGHT 			= 0x01;

	/**
	 * These string indexes run 0x46 to 0x4D without gaps. In the second group, POPULARITY (0x49)
	 * comes before GPOINT (0x4A) even though GPOINT is declared first.
	 */
	public static final int  STR_NEWLINE   	= 0x46;

	public static final int  STR_PLUS 	 = 0x47;
	public static final int  STR_MINUS 	 = 0x48;
	public static final int  STR_GPOINT   	 = 0x4A;
	public static final int  STR_POPULARITY = 0x49;
	public static final int  STR_FITNESS 	 = 0x4B;
	public static final int  STR_MORALE   	 = 0x4C;
	public static final int  STR_GOLD 	 = 0x4D;

	/**
	 * X, Y and Z are 0, 1 and 2, and dX has the same value as Z. An array can use either the X, Y,
	 * Z layout or the X, Y, dX, dY layout, but not both at once.
	 */
	public static final int  X 	 = 0x00;
	public static final int  Y 	 = 0x01;
	public static final int  Z 	 = 0x02;
	public static final int  dX   = 0x02;
	public static final int  dY   = 0x03;

	public static final int  SCREEN_CENTER_OFFSET_X = 0;

	/**
	 * The two bounds lie 47 on either side of -90: -90 - 47 = -137 and -90 + 47 = -43.
	 */
	public static final int  FOUL_ANGLE_LEFT   = -137;
	public static final int  FOUL_ANGLE_RIGHT   = -43;

	// player effect image
	public static final int    GTI_PLAYEREFF_SUPERBALLPIT_R              = 0;
	/**
	 * These indexes rise but are not evenly spaced (4 to 7 is 3 apart, 7 to 13 is 6 apart), so you
	 * cannot reach a neighbouring image by adding a fixed step. GTF_PLAYEREFF_UI_HOMERUN (101)
	 * belongs to a separate frame numbering.
	 */
	public static final int    GTI_PLAYEREFF_NORMALIMPACT                = 4;
	public static final int    GTI_PLAYEREFF_SUPERIMPACT                 = 7;
	public static final int    GTI_PLAYEREFF_JOE_IMPACT                  = 13;
	public static final int    GTI_PLAYEREFF_NOM_IMPACT                  = 16;
	public static final int    GTI_PLAYEREFF_SAMJANG_IMPACT              = 19;
	public static final int    GTI_PLAYEREFF_RIGER_IMPACT                = 22;
	public static final int    GTI_PLAYEREFF_MEDICA_IMPACT               = 25;
	public static final int    GTI_PLAYEREFF_RAISEBAT_DEATH              = 28;
	public static final int    GTI_PLAYEREFF_CAPTAINJAK                  = 33;
	public static final int    GTI_PLAYEREFF_BEOKJAK_D                   = 39;
	public static final int    GTI_PLAYEREFF_STUN                        = 45;
	public static final int    GTI_PLAYEREFF_SUPERBAT                    = 49;
	public static final int    GTI_PLAYEREFF_SUPERBALLPIT_L              = 56;
	public static final int    GTI_PLAYEREFF_ERROR                       = 60;
	public static final int    GTI_PLAYEREFF_SUPERPIT                    = 65;
	public static final int    GTI_PLAYEREFF_CHANGE_SUPERPIT             = 72;
	public static final int    GTI_PLAYEREFF_CHANGE_SUPERBAT             = 75;
	public static final int    GTI_PLAYEREFF_TIRED                       = 78;
	public static final int    GTI_PLAYEREFF_TIRED_FACE                  = 80;
	public static final int    GTI_PLAYEREFF_AXE_BAT                     = 83;
	public static final int    GTI_PLAYEREFF_DRIVE_BAT                   = 86;

	public static final int    GTF_PLAYEREFF_UI_HOMERUN                  = 101;

	// effect animation
	public static final int    GTA_EFFECT_NORAML_IMPACT                  = 0;
	/**
	 * The impact and super effects take 0 to 9 in declaration order, one step apart.
	 */
	public static final int    GTA_EFFECT_SUPER_BATTER                   = 1;
	public static final int    GTA_EFFECT_SPECIAL_IMPACT                 = 2;
	public static final int    GTA_EFFECT_RIGER_EFFECT                   = 3;
	public static final int    GTA_EFFECT_MEDICA_EFFECT                  = 4;
	public static final int    GTA_EFFECT_NOM_EFFECT                     = 5;
	public static final int    GTA_EFFECT_JOES_EFFECT                    = 6;
	public static final int    GTA_EFFECT_JUMOM_EFFECT                   = 7;
	public static final int    GTA_EFFECT_SPECIAL_EFFECT                 = 8;
	public static final int    GTA_EFFECT_HOMERUN                        = 9;

	/**
	 * This second run restarts at 0, so GTA_EFFECT_LOSE and GTA_EFFECT_NORAML_IMPACT are both 0,
	 * and the number alone cannot tell them apart.
	 */
	public static final int    GTA_EFFECT_LOSE                           = 0;
	public static final int    GTA_EFFECT_VICTORY                        = 1;
	public static final int    GTA_EFFECT_VICTORY_V                      = 2;
	public static final int    GTA_EFFECT_SUCCESS                        = 3;

	public static final int    EVENT_EFFECT                              = 68;


	public static final int  GTI_SPECIAL_MAP      = 0x25;


	// batter item sub asset
	public static final int GTA_BAT_SWING   	= 0x00;
	/**
	 * Bat swing and the two breath cycles take 0 to 2, while GTA_PIT_PITCHING reuses 0 for the
	 * pitcher set.
	 */
	public static final int GTA_BAT_BREATH_FAST = 0x01;
	public static final int GTA_BAT_BREATH_SLOW = 0x02;

	public static final int GTA_PIT_PITCHING    = 0x00;
    
    //상황별 창
	public static final int EVENT_MSG_ABOUT_FITNESS      		= 0x02;
	/**
	 * Each EVENT_MSG_ABOUT value is a single bit, from 0x02 up to 0x400000 (bit 22), and bits 0x01
	 * and 0x04 are not used in this run. Several can be OR-ed into one int and tested with &. For
	 * example, FITNESS | GOLD is 0x02 | 0x80 = 0x82; (0x82 & EVENT_MSG_ABOUT_GOLD) is nonzero and
	 * (0x82 & EVENT_MSG_ABOUT_LV) is 0.
	 */
	public static final int EVENT_MSG_ABOUT_MORALE 	        	= 0x08;
	public static final int EVENT_MSG_ABOUT_GPOINT   			= 0x10;
	public static final int EVENT_MSG_ABOUT_LV  				= 0x20;
	public static final int EVENT_MSG_ABOUT_POINT              	= 0x40;
	public static final int EVENT_MSG_ABOUT_GOLD          	  	= 0x80;
	public static final int EVENT_MSG_ABOUT_POPULARITY       	= 0x100;
	public static final int EVENT_MSG_ABOUT_HEAD       			= 0x200;
	public static final int EVENT_MSG_ABOUT_HAND      			= 0x400;
	public static final int EVENT_MSG_ABOUT_LEG    		  		= 0x800;
	public static final int EVENT_MSG_ABOUT_S_ACHIEVE 	  		= 0x1000;
	public static final int EVENT_MSG_ABOUT_V_ACHIEVE   		= 0x2000;
	public static final int EVENT_MSG_ABOUT_ITEM_SCHOOL 		= 0x4000;
	public static final int EVENT_MSG_ABOUT_ITEM_TVSHOW  		= 0x8000;
	public static final int EVENT_MSG_ABOUT_ITEM_VACATION      	= 0x10000;
	public static final int EVENT_MSG_ABOUT_ITEM_DATE       	= 0x20000;
	public static final int EVENT_MSG_ABOUT_ITEM_SIGN      		= 0x40000;
	public static final int EVENT_MSG_ABOUT_ITEM_CF 			= 0x80000;
	public static final int EVENT_MSG_ABOUT_ITEM_HEAD 	  		= 0x100000;
	public static final int EVENT_MSG_ABOUT_ITEM_HAND    		= 0x200000;
	public static final int EVENT_MSG_ABOUT_ITEM_LEG    	 	= 0x400000;

	/**
	 * 0x01 is a low bit that the EVENT_MSG_ABOUT run leaves free, so this flag can share a mask
	 * with those flags without overlapping.
	 */
	public static final int EVENT_MSG_DATE_FAIL      	    = 0x01;

	/**
	 * Three popup layouts, 0 to 2, with PT_MAX (3) as the count.
	 */
	public static final int PT_SIMPLE_BOX      	= 0x00;
	public static final int PT_ACCEPT 	        = 0x01;
	public static final int PT_YES_NO   		= 0x02;
	public static final int PT_MAX   		= 0x03;

	// button Select State
    public static final byte BS_NONE         = 0x00;
    /**
     * BS_SELECT1 to BS_SELECT5, BS_SELECTED and BS_INVISIBLE are single bits from 0x01 to 0x40,
     * and BS_NONE (0) means none are set. OR-ing two bytes gives an int, so (byte)(BS_SELECT2 |
     * BS_INVISIBLE) is needed to store 0x42. The next bit, 0x80, would need a cast and would
     * become -128.
     */
    public static final byte BS_SELECT1  	 = 0x01;
    public static final byte BS_SELECT2      = 0x02;
    public static final byte BS_SELECT3    	 = 0x04;
    public static final byte BS_SELECT4    	 = 0x08;
    public static final byte BS_SELECT5         = 0x10;
    public static final byte BS_SELECTED         = 0x20;
    public static final byte BS_INVISIBLE         = 0x40;

	// menu image
	public static final int GTI_MN_SPLAYER_IMG_S_B0  = 0x00000000;
	/**
	 * Batter images B0 to B5 are 0 to 5, and pitcher images P0 to P5 follow at 6 to 11. Pn is
	 * therefore GTI_MN_SPLAYER_IMG_S_P0 + n; for example, P3 is 9.
	 */
	public static final int GTI_MN_SPLAYER_IMG_S_B1  = 0x00000001;
	public static final int GTI_MN_SPLAYER_IMG_S_B2  = 0x00000002;
	public static final int GTI_MN_SPLAYER_IMG_S_B3  = 0x00000003;
	public static final int GTI_MN_SPLAYER_IMG_S_B4  = 0x00000004;
	public static final int GTI_MN_SPLAYER_IMG_S_B5  = 0x00000005;
	public static final int GTI_MN_SPLAYER_IMG_S_P0  = 0x00000006;
	public static final int GTI_MN_SPLAYER_IMG_S_P1  = 0x00000007;
	public static final int GTI_MN_SPLAYER_IMG_S_P2  = 0x00000008;
	public static final int GTI_MN_SPLAYER_IMG_S_P3  = 0x00000009;
	public static final int GTI_MN_SPLAYER_IMG_S_P4  = 0x0000000a;
	public static final int GTI_MN_SPLAYER_IMG_S_P5  = 0x0000000b;

    public static final int GTI_MN_DIR_Y_L      = 0x00000020;
    public static final int GTI_MN_DIR_Y_D      = 0x00000021;
    public static final int GTI_MN_DIR_R_R_S      = 0x00000022;
    public static final int GTI_MN_AUTOMATA_CANCEL       = 0x00000023; //자동 매크로 중지
    public static final int GTI_MN_AUTOMATA_MODE       = 0x00000024; //자동 매크로 모드 선택
	public static final int GTI_MN_GSLT_PLAYER       = 0x00000000;
	public static final int GTI_MN_GPOINT_TEXT       = 0x00000031;
	public static final int GTI_MN_ICON_FRAME_S       = 0x0000001e;
	public static final int GTI_MN_ICON_VS       = 0x0000001f;
    /**
     * Digits 0 to 9 run consecutively from 0x0a to 0x13, so the image for digit d is
     * GTI_MN_OPTION_NUM_0 + d; for example, 7 gives 0x11. The option text and list entries carry
     * straight on from 0x14.
     */
    public static final int GTI_MN_OPTION_NUM_0       = 0x0000000a;
    public static final int GTI_MN_OPTION_NUM_1       = 0x0000000b;
    public static final int GTI_MN_OPTION_NUM_2       = 0x0000000c;
    public static final int GTI_MN_OPTION_NUM_3       = 0x0000000d;
    public static final int GTI_MN_OPTION_NUM_4       = 0x0000000e;
    public static final int GTI_MN_OPTION_NUM_5       = 0x0000000f;
    public static final int GTI_MN_OPTION_NUM_6       = 0x00000010;
    public static final int GTI_MN_OPTION_NUM_7       = 0x00000011;
    public static final int GTI_MN_OPTION_NUM_8       = 0x00000012;
    public static final int GTI_MN_OPTION_NUM_9       = 0x00000013;
    public static final int GTI_MN_OPTION_TXT_EASY       = 0x00000014;
    public static final int GTI_MN_OPTION_TXT_NORAL       = 0x00000015;
    public static final int GTI_MN_OPTION_TXT_HARD       = 0x00000016;
    public static final int GTI_MN_OPTION_TXT_ON       = 0x00000017;
    public static final int GTI_MN_OPTION_TXT_OFF       = 0x00000018;
    public static final int GTI_MN_OPTION_LIST_1       = 0x00000019;
    public static final int GTI_MN_OPTION_LIST_2       = 0x0000001a;
    public static final int GTI_MN_OPTION_LIST_3       = 0x0000001b;
    public static final int GTI_MN_OPTION_LIST_4       = 0x0000001c;
    public static final int GTI_MN_OPTION_LIST_5       = 0x0000001d;
	/**
	 * The four GR text entries (0x02 to 0x05) and the four GR image entries (0x06 to 0x09) run in
	 * parallel, so image = text + 4 for the same index. For example, GR_2 text is 0x04 and GR_2
	 * image is 0x08.
	 */
	public static final int GTI_MN_GSLT_COM  		 = 0x00000001; //computer
	public static final int GTI_MN_GSLT_TXT_GR_0             = 0x00000002; //text_GameResult // 연승
	public static final int GTI_MN_GSLT_TXT_GR_1             = 0x00000003;
	public static final int GTI_MN_GSLT_TXT_GR_2             = 0x00000004;
	public static final int GTI_MN_GSLT_TXT_GR_3             = 0x00000005;
	public static final int GTI_MN_GSLT_IMG_GR_0             = 0x00000006; //text_GameResult // 연승 그리고 장수별 이미지
	public static final int GTI_MN_GSLT_IMG_GR_1             = 0x00000007;
	public static final int GTI_MN_GSLT_IMG_GR_2             = 0x00000008;
	public static final int GTI_MN_GSLT_IMG_GR_3             = 0x00000009;
	public static final int GTI_NUM_L_BY_0                = 0x00000049;  // 득점추이 숫자

	public static final int GTI_NUM_S_BW_METER                = 0x00000053; // 미터 숫자
	public static final int GTI_NUM_S_W_METER                 = 0x00000094; // 미터 숫자
	public static final int GTI_NUM_S_W_0          = 0x00000021;
	public static final int GTI_NUM_S_BW_0          = 0x0000002b;
	public static final int GTI_NUM_M_G_0                     = 0x0000003f;
	public static final int GTI_NUM_M_W_0                     = 0x00000035;
	  
	// sound handle ===============================================
	public static final byte RES_SOUND_RENTEVO           = 0x00;
	/**
	 * Sound ids are byte handles numbered upward from 0x00. They do not line up with the JUDGE
	 * codes: JUDGE_OUT is 0x0C while RES_SOUND_OUT is 0x13.
	 */
	public static final byte RES_SOUND_TITLE             = 0x01;
	public static final byte RES_SOUND_MODE              = 0x02;
	public static final byte RES_SOUND_TEAM              = 0x03;
	public static final byte RES_SOUND_MANAGE            = 0x04;
	public static final byte RES_SOUND_HIT_GOOD          = 0x05;
	public static final byte RES_SOUND_HIT_NORMAL        = 0x06;
	public static final byte RES_SOUND_HIT_HOMERUN       = 0x07;
	public static final byte RES_SOUND_BAT               = 0x08;
	public static final byte RES_SOUND_BUNT              = 0x09;
	public static final byte RES_SOUND_SLIDING           = 0x0a;
	public static final byte RES_SOUND_HOMERUN           = 0x0b;
	public static final byte RES_SOUND_THROW              = 0x0c;
	
	public static final byte RES_SOUND_CHANGEINNING        = 0x0d;
	public static final byte RES_SOUND_CHANGEMAN            = 0x0e;
	public static final byte RES_SOUND_RUNNER             = 0x0f;
	public static final byte RES_SOUND_BALL              = 0x10;
	public static final byte RES_SOUND_SAFE              = 0x11;
	public static final byte RES_SOUND_STRIKE             = 0x12;
	public static final byte RES_SOUND_OUT             = 0x13;
	public static final byte RES_SOUND_STRIKEOUT          = 0x14;
	public static final byte RES_SOUND_TIME              = 0x15;
	public static final byte RES_SOUND_DEADBALL               = 0x16;
	
	public static final byte RES_SOUND_FOURBALL            = 0x17;
	public static final byte RES_SOUND_FOUL             = 0x18;
	public static final byte RES_SOUND_SUPER             = 0x19;
	public static final byte RES_SOUND_SUPERBAT               = 0x1a;
	
	public static final byte RES_SOUND_SUPERPIT            = 0x1b;
	public static final byte RES_SOUND_UH             = 0x1c;

	public static final byte RES_SOUND_WA             = 0x1d;
	public static final byte RES_SOUND_WIN               = 0x1e;

	public static final byte RES_SOUND_LOSE           = 0x1f;
	public static final byte RES_SOUND_EVENT             = 0x20;
	public static final byte RES_SOUND_UP             = 0x21;
	
	public static final byte RES_SOUND_VICTORY            = 0x22;
	public static final byte RES_SOUND_GOOD              = 0x23;
	public static final byte RES_SOUND_NORMAL               = 0x24;
	public static final byte RES_SOUND_BAD            = 0x25;
	public static final byte RES_SOUND_AUDIENCE            = 0x27;
	public static final byte RES_SOUND_HIT             = 0x28;
	public static final byte RES_SOUND_HOMERUN2             = 0x29;
	
	public static final byte RES_SOUND_UH2        = 0x2a;
	
	public static final byte RES_SOUND_MAX             = 0x26;

	// raise player sate 선수 상태
	public static final int PICTHER_STATVIEW_SP = 0x182;
	public static final int PICTHER_STATVIEW_RP = 0x183;
	public static final int BATTER_STATVIEW         = 0x181;
	
	// game_result define
    public static final byte RESULT_TYPE_WIN          = 0x00;
    /**
     * Plain and season results alternate win then fail: plain is 0 and 1, season is 2 and 3. So
     * type & 1 is 1 for a failure and type >> 1 is 1 for the season pair; END (4) is the count.
     */
    public static final byte RESULT_TYPE_FAIL          = 0x01;
	public static final byte RESULT_TYPE_SEASON_WIN      = 0x02;
	public static final byte RESULT_TYPE_SEASON_FAIL      = 0x03;
	public static final byte RESULT_TYPE_END            = 0x04;
	
	public static final int GTI_GUI_DUEUP_SEL					= 85;
	public static final int GTI_GUI_STR_COMBO					= 151;
	public static final int GTI_GUI_STR_P				= 153;
	public static final int GTI_GUI_POSTSEASON_NUM_W_0			= 156;

	/**
	 * Help ids are even numbers from 6 to 50, mostly 2 apart, with wider jumps after HELP_MYLEAGUE
	 * (8 to 14) and HELP_MYLEAGUE_PITCHER (16 to 20). Since every entry is even, id + 1 is never
	 * another HELP_ entry.
	 */
	public static final int HELP_NORMAL                        = 6;
	public static final int HELP_MYLEAGUE                      = 8;
	public static final int HELP_MYLEAGUE_BATTER               = 14;
	public static final int HELP_MYLEAGUE_PITCHER              = 16;
	public static final int HELP_ITEM                      	= 20;
	public static final int HELP_EVENT                          = 22;
	public static final int HELP_SEASON                      	= 24;
	public static final int HELP_HOMERUNDURBY                  = 26;
	public static final int HELP_MISSION                       = 28;
	public static final int HELP_GPOINT                        = 30;
	public static final int HELP_AUTOGAME                      = 32;
	public static final int HELP_AUTOCONTROL                   = 34;
	public static final int HELP_PRESENT                       = 36;
	public static final int HELP_FRIEND                        = 38;
 	public static final int HELP_TEAM                        = 40;
	public static final int HELP_EDIT                          = 42;
	public static final int HELP_HIDDEN                        = 44;
	public static final int HELP_QUEST_COMPANY                 = 46;
 	public static final int HELP_KTF                        = 48;
 	public static final int HELP_KTF2                        = 50;
 	
	public static final int   GTI_BULLETIN_BOARD_STRIKE_OUT          = 113;
	public static final int   GTI_BULLETIN_BOARD_DEAD          = 114;
	public static final int   GTI_BULLETIN_BOARD_BALL          = 115;
	public static final int   GTI_BULLETIN_BOARD_FOUR          = 116;
	public static final int   GTI_BULLETIN_BOARD_0          = 117;
	public static final int   GTI_GUI_RUNNER_RECT          = 0x09;	 

	/**
	 * Each GTI_BALLTYPE image is 128 plus the BALLTYPE code of the same name: STRAIGHT 1 gives 129
	 * and SPECIAL 14 gives 142, even though RF is declared first. GTI_BALLTYPE_SPECIAL_NO (0x1a)
	 * falls outside that run.
	 */
	public static final int   GTI_BALLTYPE_RF          = 130;
	public static final int   GTI_BALLTYPE_STRAIGHT          = 129;
	public static final int   GTI_BALLTYPE_CUTFAST          = 131; //컷패스트볼
	public static final int   GTI_BALLTYPE_SLIDER          = 132;
	public static final int   GTI_BALLTYPE_CURVE          = 133;
	public static final int   GTI_BALLTYPE_SINKER          = 134; // 싱커
	public static final int   GTI_BALLTYPE_SLURVE          = 135;
	public static final int   GTI_BALLTYPE_CHANGEUP          = 136;
	public static final int   GTI_BALLTYPE_FORK          = 137;
	public static final int   GTI_BALLTYPE_TWOSEAM          = 138;		
	public static final int   GTI_BALLTYPE_PSLIDER          = 139;
	public static final int   GTI_BALLTYPE_SCURVE          = 140;
	public static final int   GTI_BALLTYPE_KNUCKLE          = 141;
	public static final int   GTI_BALLTYPE_SPECIAL          = 142;
	public static final int   GTI_BALLTYPE_SPECIAL_NO          = 0x1a;
	
	/**
	 * The GTF_GUI frames cover 0x0c to 0x40 with no gaps. GTF_GUI_DEADBALL (0x10) and
	 * GTF_GUI_DEAD_BALL (0x14) are different frames even though the names differ only by an
	 * underscore.
	 */
	public static final int   GTF_GUI_STRIKE          = 0x0c;
	public static final int   GTF_GUI_BALL          = 0x0d;
	public static final int   GTF_GUI_OUT          = 0x0e;
	public static final int   GTF_GUI_FOURBALL          = 0x0f;
	public static final int   GTF_GUI_DEADBALL          = 0x10;
	public static final int   GTF_GUI_FOUL          = 0x11;
	public static final int   GTF_GUI_HOMERUN          = 0x12;
	public static final int   GTF_GUI_SAFE          = 0x13;
	public static final int   GTF_GUI_DEAD_BALL          = 0x14;
	public static final int   GTF_GUI_GROUND_RD          = 0x15;
	public static final int   GTF_GUI_BALL_TARGET          = 0x16;
	public static final int   GTF_GUI_BALL_POS          = 0x17;
	public static final int   GTF_GUI_DUE_UP          = 0x18;
	public static final int   GTF_GUI_PLAYER_COM          = 0x19;
	public static final int   GTF_GUI_COM_PLAYER          = 0x1a;
	/**
	 * Named 4, 5 and 6 but descending in value, so info n is 0x21 - n for n from 4 to 6. For
	 * example, PITCHERINFO_5 is 0x1c.
	 */
	public static final int   GTF_GUI_PITCHERINFO_4         = 0x1d;
	public static final int   GTF_GUI_PITCHERINFO_5          = 0x1c;
	public static final int   GTF_GUI_PITCHERINFO_6         = 0x1b;
	/**
	 * The runner frames for first to third base are GTF_GUI_RUNNER_INFO (0x1e) plus BASE_1ST to
	 * BASE_3RD. For example, BASE_2ND 2 gives GTF_GUI_RUNER_2BASE 0x20.
	 */
	public static final int   GTF_GUI_RUNNER_INFO          = 0x1e;
	public static final int   GTF_GUI_RUNER_1BASE          = 0x1f;
	public static final int   GTF_GUI_RUNER_2BASE         = 0x20;
	public static final int   GTF_GUI_RUNER_3BASE          = 0x21;
	public static final int   GTF_GUI_MENU_ICON          = 0x22;
	public static final int   GTF_GUI_TIME_ICON          = 0x23;
	public static final int   GTF_GUI_GAME_MENU          = 0x24;
	public static final int   GTF_GUI_GAME_MENU_F          = 0x25;

	/**
	 * Each pitcher change frame is the batter frame with the same suffix plus 3. For example,
	 * GTF_GUI_CHANGE_BATTER_F is 0x28 and GTF_GUI_CHANGE_PITCHER_F is 0x2b.
	 */
	public static final int   GTF_GUI_CHANGE_BACK          = 0x26;
	public static final int   GTF_GUI_CHANGE_BATTER          = 0x27;
	public static final int   GTF_GUI_CHANGE_BATTER_F          = 0x28;
	public static final int   GTF_GUI_CHANGE_BATTER_S          = 0x29;
	public static final int   GTF_GUI_CHANGE_PITCHER          = 0x2a;
	public static final int   GTF_GUI_CHANGE_PITCHER_F          = 0x2b;
	public static final int   GTF_GUI_CHANGE_PITCHER_S          = 0x2c;
	
	/**
	 * The LIST frames take 0x2d to 0x32 in SLT_BALLTYPE order, starting with LIST_5 at 0x2d, so
	 * these declarations are not in value order.
	 */
	public static final int   GTF_GUI_BALLTYPE_LIST_2          = 0x2e;
	public static final int   GTF_GUI_BALLTYPE_LIST_4          = 0x2f;
	public static final int   GTF_GUI_BALLTYPE_LIST_5          = 0x2d;
	public static final int   GTF_GUI_BALLTYPE_LIST_6          = 0x30;
	public static final int   GTF_GUI_BALLTYPE_LIST_8          = 0x31;
	public static final int   GTF_GUI_BALLTYPE_LIST_0          = 0x32;
	
	/**
	 * For the five digits that have one, SEL_x is LIST_x + 6. For example, LIST_2 is 0x2e and
	 * SEL_2 is 0x34. There is no SEL frame for slot 0.
	 */
	public static final int   GTF_GUI_BALLTYPE_SEL_2           = 0x34;
	public static final int   GTF_GUI_BALLTYPE_SEL_4           = 0x35;
	public static final int   GTF_GUI_BALLTYPE_SEL_5 	       = 0x33;
	public static final int   GTF_GUI_BALLTYPE_SEL_6 		   = 0x36;
	public static final int   GTF_GUI_BALLTYPE_SEL_8 		   = 0x37;
	
	public static final int   GTF_GUI_GAME_SCORE          = 0x38;
	public static final int   GTF_GUI_GAME_YEAR           = 0x39;
	
	public static final int   GTF_GUI_BULLETIN_DERBY           = 0x3a;
	
	
	/**
	 * Right comes before left here, the reverse of IDX_LEFT 0 and IDX_RIGHT 1. The frame for a
	 * side is 0x3c minus the IDX value: IDX_LEFT gives 0x3c and IDX_RIGHT gives 0x3b.
	 */
	public static final int   GTF_GUI_BATTER_SPECIAL_R           = 0x3b;
	public static final int   GTF_GUI_BATTER_SPECIAL_L          = 0x3c;
	
	public static final int   GTF_GUI_BALL_SPEED          = 0x3d;
	public static final int   GTF_GUI_OPTION_MENU          = 0x3e;
	public static final int   GTF_GUI_DERBY_COMBO            = 0x3f;
	public static final int   GTF_GUI_POSTSEASON_VS          = 0x40;	
	
	public static final int   GTI_CM_TXT_GPOINT         = 0x01;
	public static final int   GTI_CM_TXT_GOLD         = 0x02;
	// slot 1
	public static final int   GTI_CM_MODULE_08			 = 0x00;
	/**
	 * Slot 1 texts take 0x02 to 0x06, slot 2 modes 0x07 to 0x0b and slot 3 entries 0x0c to 0x0e.
	 * Together the three slots cover 0x02 to 0x0e without overlap.
	 */
	public static final int   GTI_CM_SLT_TXT_HELP           = 0x02;
	public static final int   GTI_CM_SLT_TXT_RANKING      = 0x03;
	public static final int   GTI_CM_SLT_TXT_SPECIAL      = 0x04;	
	public static final int   GTI_CM_SLT_TXT_ABOUT           = 0x05;
	public static final int   GTI_CM_SLT_TXT_RECENT_GAME         = 0x06;
	//slot 2
	public static final int   GTI_CM_SLT_TXT_NM_MODE           = 0x07;
	/**
	 * The mode texts NM, SS, RA, HR, MI (0x07 to 0x0b) cannot be reached from GAME_MODE codes by a
	 * single offset. NORMAL 1 and SEASON 2 are 6 below their texts, but adding 6 to RAISE_BAT 4
	 * lands on SLT_TXT_HR_MODE.
	 */
	public static final int   GTI_CM_SLT_TXT_SS_MODE          = 0x08;
	public static final int   GTI_CM_SLT_TXT_RA_MODE          = 0x09;
	public static final int   GTI_CM_SLT_TXT_HR_MODE         = 0x0a;
	public static final int   GTI_CM_SLT_TXT_MI_MODE           = 0x0b;	
	//slot 3
	public static final int   GTI_CM_SLT_TXT_NEWGAME           = 0x0d;
	/**
	 * CONTINUE (0x0c) has the lower value even though NEWGAME is declared first.
	 */
	public static final int   GTI_CM_SLT_TXT_CONTINUE          = 0x0c;
	public static final int   GTI_CM_SLT_TXT_1INN              = 0x0e;

	public static final int   GTI_CM_SLT_TXT_MOREGAMES         = 0x33;
	public static final int   GTI_CM_SLT_TXT_EXIT              = 0x34;
	public static final int   GTI_CM_SLT_TXT_BUY_FULLVERSION   = 0x35;
	public static final int   GTI_CM_SLT_TXT_MAIN_MENU         = 0x36;
	public static final int   GTI_CM_SLT_TXT_THANKYOU          = 0x37;

	public static final int   GTI_CM_TTL_2008PRO         = 0x00;
	public static final int   GTI_CM_TTL_ENTRY           = 0x14;
	public static final int   GTI_CM_TTL_OPTION          = 0x12;
	public static final int   GTI_CM_TTL_SUPER           = 0x13;
	public static final int   GTI_CM_TTL_SPECIAL_EDIT         = 0x15;
	public static final int   GTI_CM_TTL_SPECIAL_HIDDEN           = 0x16;
	public static final int   GTI_CM_TTL_SPECIAL_FRIEND         	= 0x17;
	public static final int   GTI_CM_TTL_SPECIAL_PRESENT           = 0x18;
	public static final int   GTI_CM_TTL_BATTER          = 0x1a;
	public static final int   GTI_CM_TTL_PITCHER         = 0x1b;
	public static final int   GTI_CM_TTL_NETWORK         = 0x1c;
	public static final int   GTI_CM_TTL_RANK_TOTAL      = 0x1f;
	public static final int   GTI_CM_TTL_RANK_TO_GROUP   = 0x20;
	public static final int   GTI_CM_TTL_RANK_GROUP      = 0x21;

	public static final int   GTI_CM_TTL_EDIT_MEMBERINFO           = 0x22;

	/**
	 * Ten digit titles from 0x23 to 0x2c, so digit d is GTI_CM_TTL_BALL_0 + d; for example, 9
	 * gives 0x2c. BALL_BACK takes the next value, 0x2d.
	 */
	public static final int   GTI_CM_TTL_BALL_0          = 0x23;
	public static final int   GTI_CM_TTL_BALL_1          = 0x24;
	public static final int   GTI_CM_TTL_BALL_2          = 0x25;
	public static final int   GTI_CM_TTL_BALL_3          = 0x26;
	public static final int   GTI_CM_TTL_BALL_4          = 0x27;
	public static final int   GTI_CM_TTL_BALL_5          = 0x28;
	public static final int   GTI_CM_TTL_BALL_6          = 0x29;
	public static final int   GTI_CM_TTL_BALL_7          = 0x2a;
	public static final int   GTI_CM_TTL_BALL_8          = 0x2b;
	public static final int   GTI_CM_TTL_BALL_9          = 0x2c;
	public static final int   GTI_CM_TTL_BALL_BACK       = 0x2d;

	/**
	 * GTI_CM_TXT_SEASON_NOn is 0x1c + n for n from 1 to 4; for example, NO3 is 0x1f.
	 */
	public static final int   GTI_CM_TXT_SEASON_NO1      = 0x1d;
	public static final int   GTI_CM_TXT_SEASON_NO2      = 0x1e;
	public static final int   GTI_CM_TXT_SEASON_NO3      = 0x1f;
	public static final int   GTI_CM_TXT_SEASON_NO4      = 0x20;
	public static final int   GTI_CM_TXT_SEASON_WII      = 0x21;
	public static final int   GTI_CM_IMG_SEASON_CROWN    = 0x22;
	public static final int   GTI_CM_SEASON_PENNANTRACE  = 0x2e;
	public static final int   GTI_CM_SEASON_POSTSEASON   = 0x2f;
	public static final int   GTI_CM_ICON_WARNING        = 0x35;

	public static final int   GTI_CM_MN_ICON_LOCK         	= 0x2d;
	public static final int   GTI_CM_MODULE_11        	= 0x03;
	public static final int   GTI_CM_MODULE_12        	= 0x04;
	public static final int   GTI_CM_MODULE_13        	= 0x05;
	public static final int   GTI_CM_MODULE_140        	= 0x0d;
	public static final int   GTI_MISSION_TXT           = 0x2e;
	public static final int   GTI_MISSION_LOCK           = 0x2f;
	public static final int   GTI_MISSION_CLR         = 0x30;

	public static final int   GTI_CM_SLT_TXT_STARTGAME  	= 0x01;

	public static final int   GTI_CM_BG_MOVEMENT       = 0x1d;
	
	/**
	 * Five consecutive ids from 0x34 to 0x38. SEASON_TRADE and GTI_CM_SLT_TXT_EXIT also use 0x34,
	 * so these values only have meaning inside their own group.
	 */
	public static final int   FILE_EXCEPTION            = 0x34;
	public static final int   PROGRESS_DATA_LOADING     = 0x35;
	public static final int   PROGRESS_DATA_PROCESSING  = 0x36;
	public static final int   PROGRESS_NET_CONNECTING   = 0x37;
	public static final int   TIP_LOADINGBAR            = 0x38;

	/**
	 * INN_IDX_n is n - 1. INN_SZ_9 and MAX_INN are both 9, so INN_IDX_1 to INN_IDX_9 (0 to 8) fit
	 * a nine-entry array. INN_IDX_10 (9) equals that size and throws
	 * ArrayIndexOutOfBoundsException if used to index it.
	 */
	public static final int   INN_IDX_1         				= 0x00;
	public static final int   INN_IDX_2         				= 0x01;
	public static final int   INN_IDX_3         				= 0x02;
	public static final int   INN_IDX_4         				= 0x03;
	public static final int   INN_IDX_5         				= 0x04;
	public static final int   INN_IDX_6         				= 0x05;
	public static final int   INN_IDX_7         				= 0x06;
	public static final int   INN_IDX_8         				= 0x07;
	public static final int   INN_IDX_9         				= 0x08;
	public static final int   INN_IDX_10        				= 0x09;
	
	public static final int   INN_SZ_9         					= 0x09;
	
	//////////////////////////////
	//Matchplay - Definition	// 
	//////////////////////////////
	public static final int   MAX_INN          		= 9;
	/**
	 * From NO_DATA down, the match-play ids are scattered script indexes that do not follow from
	 * one another, so each one must be used by name.
	 */
	public static final int   NO_DATA          		= 0x126;
	public static final int   OPTION_RESET          = 0x11a;
	public static final int   OPTION_TEAMSELECT     = 0x123;
	public static final int   HOMERUN_RESTART       = 0x61;
	public static final int   MISSION_RESTART       = 0x62;
	public static final int   MISSION_SELECT        = 0xa2;
	public static final int   MISSION_STAGE_PITCHER = 0xb8;
	public static final int   MISSION_STAGE_BATTER  = 0xa4;
	public static final int   MISSION_STAGEEX_INFO    = 0xcc;
	public static final int   MISSION_STAGEEX_BATTER  = 0xd3;
	public static final int   MISSION_STAGEEX_PITCHER = 0xe7;
	public static final int   SUPER_PITCHER_START_INDEX  = 0x50;
	public static final int   SUPER_BATTER_START_INDEX   = 0xe2;

	//////////////////////////////
	//Homeplay - myleague			// 
	//////////////////////////////
	public static final int   MYLEAGUE_TYPE	            = 0x42;
	public static final int   MYLEAGUE_BATTERITEM_SCRIPT       = 0x66;
	public static final int   MYLEAGUE_BATTERITEM_EFFECT       = 0x6a;
	public static final int   MYLEAGUE_PITCHERITEM_SCRIPT      = 0x68;
	public static final int   MYLEAGUE_PITCHERITEM_EFFECT      = 0x6d;
	public static final int   MYLEAGUE_BATTER_SKILL      	    = 0x5c;
	public static final int   MYLEAGUE_PITCHER_SKILL    		= 0x5f;
	public static final int   MYLEAGUE_PITCHER_SPBALL   		= 0x62;
	public static final int   MYLEAGUE_BOUNS		    		= 0x54;
	public static final int   MYLEAGUE_SEASON_OVER		    = 0x55;
	public static final int   MYLEAGUE_TRAININGITEM_EFFECT_BATTER    = 0x56;
	public static final int   MYLEAGUE_TRAININGITEM_EFFECT_PITCHER   = 0x59;
	public static final int   MYLEAGUE_VALUE_PITCHER     	    = 0x8c;	
	public static final int   MYLEAGUE_VALUE_BATTER     	    = 0x95;	
	public static final int   MYLEAGUE_BUYITEM					= 0x7f;
	public static final int   MYLEAGUE_CHARGEITEM_ALL          = 0x70;
	public static final int   MYLEAGUE_SUBITEM_EVENT      		= 0x71;
	public static final int   MYLEAGUE_SUBITEM_TRAINING_BATTER   = 0x77;
	public static final int   MYLEAGUE_SUBITEM_TRAINING_PITCHER   = 0x7a;
	public static final int   MYLEAGUE_CHARGEITEM_COMMON    	= 0x7d;
	public static final int   MYLEAGUE_CHARGEITEM_GPOINT     	= 0x7e;
	public static final int   MYLEAGUE_EVENTITEM_EFFECT      	= 0x4e;
	public static final int   MYLEAGUE_PITCHEREND 		    = 0x5;
	public static final int   MYLEAGUE_SALARY               = 0x9e;	
	public static final int   MYLEAGUE_ENDING           	= 0x9f;
	/**
	 * The equip script ids are 10 apart: HELMET 0x12b, BAT 0x135, SHOES 0x13f, CAP 0x149, GLOVE
	 * 0x153, FOOTGEAR 0x15d. SUBITEMLIST_EVENT continues the pattern at 0x167. CAP is declared
	 * after GLOVE but has the lower value.
	 */
	public static final int   MYLEAGUE_HELMET           	= 0x12b;
	public static final int   MYLEAGUE_BAT	           		= 0x135;
	public static final int   MYLEAGUE_SHOES             	= 0x13f;
	public static final int   MYLEAGUE_GLOVE	           	= 0x153;
	public static final int   MYLEAGUE_CAP		            = 0x149;
	public static final int   MYLEAGUE_FOOTGEAR            	= 0x15d;
	public static final int   MYLEAGUE_SUBITEMLIST_EVENT    = 0x167;

	/**
	 * The two training sub-item lists are 3 apart (0x16d and 0x170), and the charge item lists
	 * that follow are 4 apart (0x173, 0x177, 0x17b).
	 */
	public static final int   MYLEAGUE_SUBITEMLIST_TRAINING_BATTER  = 0x16d;
	public static final int   MYLEAGUE_SUBITEMLIST_TRAINING_PITCHER  = 0x170;
	public static final int   MYLEAGUE_CHARGEITEMLIST_BATTER  	= 0x173;
	public static final int   MYLEAGUE_CHARGEITEMLIST_PITCHER	  = 0x177;
	public static final int   MYLEAGUE_CHARGEITEMLIST_GPOINT   = 0x17b;
	public static final int   MYLEAGUE_EFFCTWINDOW    			= 0x192;
	public static final int   MYLEAGUE_TENSIONPOPUP_BATTER	  	= 0x19b;
	public static final int   MYLEAGUE_TENSIONPOPUP_PITCHER	  	= 0x19c;

	//////////////////////////////
	//EveryWhereplay				// 
	//////////////////////////////
	public static final int   SEASON_TRADE              = 0x34;
	/**
	 * SEASON_INNING_SELECT (0x24) and SEASON_TRADE (0x34) also appear as values in the image
	 * groups, so they need to be read as script ids from this group.
	 */
	public static final int   SEASON_INNING_SELECT      = 0x24;
	public static final int   TEAMNAME        			= 0x186;

	public static final int   NETWORK_LOADING            = 0x12a;
	public static final int   NETWORK_ETC_ERROR          = 0x184;
	public static final int   NETWORK_DELAY_ERROR        = 0x185;

	public static final int   POPUP_YES        			= 0x00;
	public static final int   POPUP_NO            		= 0x01;
	public static final int   SCRIPT_TROPHY             = 0x19d;
	
	public static final int   NTH_SUPER_BATTER        	= 0x190;

	public static final int   HIDDEN_SUPER_ALRET        = 0x198;
	public static final int   DANGER_POPUP              = 0x199;
	public static final int   NOCLASS_DANGER        	= 0x19a;


	public static final int   WEB_IDENTITY_FAIL	          = 0x19e;

	public static final int   SPECIAL_FRIEND   	= 0x10c;
	public static final int   SPECIAL_HIDDEN   	= 0x103;

	public static final int   SPECIAL_PRESENT   	= 0x113;

	//////////////////////////////
	//Superplayer - Raise			// 
	//////////////////////////////
	public static final int   GTA_SR_EVENT_DATE     = 0x00000000; // 데이트                    
	/**
	 * Across the event, training, ending and season entries, the raise animation ids use every
	 * value from 0x00 to 0x14 exactly once. SIGN (4) and TVCF (0x10) are declared out of value
	 * order.
	 */
	public static final int   GTA_SR_EVENT_DATE_FAIL         = 0x00000001; // 데이트 실패
	public static final int   GTA_SR_EVENT_SCHOOL_PLAYER            = 0x00000002; // 학원(참여)
	public static final int   GTA_SR_EVENT_SCHOOL_SPECTATOR    		= 0x00000003; // 학원(관전)
	public static final int   GTA_SR_EVENT_TVSHOW     	           	= 0x00000005; // TV출연
	public static final int   GTA_SR_EVENT_VACATION            	    = 0x00000006; // 휴가
	public static final int   GTA_SR_EVENT_SIGN        				= 0x00000004; // 자선사업
	public static final int   GTA_SR_EVENT_TVCF        				= 0x00000010; // CF, 드라마, 뮤비
	
	public static final int   GTA_SR_TRAINNING_BAT        		= 0x00000007;	// 타격                  
	public static final int   GTA_SR_TRAINNING_SPECIAL_BAT       = 0x00000008; // 특수타격능력
	public static final int   GTA_SR_TRAINNING_CTRL            = 0x00000009; // 제구력
	public static final int   GTA_SR_TRAINNING_FITNESS        = 0x0000000a; // 체력                  
	public static final int   GTA_SR_TRAINNING_SPECIAL_PIT     	= 0x0000000b;

	public static final int   GTA_SR_TRAINNING_POWER   		  	= 0x0000000c; // 파워
	public static final int   GTA_SR_TRAINNING_SPEED_RING    	= 0x0000000d; // 링
	public static final int   GTA_SR_TRAINNING_SPEED_SHINING_DOT = 0x0000000e; //Dot
	public static final int   GTA_SR_TRAINNING_VBALL	       = 0x0000000f; // Vball

	/**
	 * The eight icon animation ids, 0 to 7, line up in the same order with GTF_SR_ICON_STATUS
	 * through GTF_SR_ICON_TRADING, so one index gives both the icon's animation and its frame.
	 */
	public static final int   GTA_SR_ICON_STATUS    = 0x00000000;
	public static final int   GTA_SR_ICON_TRAINNING        = 0x00000001;
	public static final int   GTA_SR_ICON_ITEM            = 0x00000002;
	public static final int   GTA_SR_ICON_EVENT        = 0x00000003;
	public static final int   GTA_SR_ICON_NEXT_GAME        = 0x00000004;
	public static final int   GTA_SR_ICON_RANKING    = 0x00000005;
	public static final int   GTA_SR_ICON_HELP   = 0x00000006;
	public static final int   GTA_SR_ICON_TRAIDING        = 0x00000007;

	
	public static final int   GTA_SR_ENDING_1 		 = 0x00000011;
	public static final int   GTA_SR_ENDING_2 		 = 0x00000012;
	public static final int   GTA_SR_SEASON_EVENT_DINNER_ANI   = 0x00000014;
	public static final int   GTA_SR_SEASON_EXIBITION_ANI      = 0x00000013;

	// raise / season frame
	public static final int   GTF_SR_MONITOR                       = 0;
	public static final int   GTF_SR_UNDER_TITLE                   = 1;
	public static final int   GTF_SR_RAISE_MENU_ICON               = 3;
	public static final int   GTF_SR_SEASON_MENU_ICON              = 2;

	public static final int   GTF_SR_ICON_STATUS                   = 0;
	public static final int   GTF_SR_ICON_TRAINNING                = 1;
	public static final int   GTF_SR_ICON_ITEM                     = 2;
	public static final int   GTF_SR_ICON_EVENT                    = 3;
	public static final int   GTF_SR_ICON_NEXT                     = 4;
	public static final int   GTF_SR_ICON_RANKING                  = 5;
	public static final int   GTF_SR_ICON_HELP                     = 6;
	public static final int   GTF_SR_ICON_TRADING                  = 7;
	/**
	 * GTF_SR_ICON_DELETE_BORDER has the same value, 43, as GTF_SR_RAISE_ITEM_TEXT, so a frame
	 * number of 43 on its own does not say which name it came from.
	 */
	public static final int   GTF_SR_ICON_DELETE_BORDER            = 43;

	/**
	 * The player lists take 4 to 11: a base and text pair, then base, text and graph for pitchers,
	 * then the same three for batters. The batter block is the pitcher block plus 3; for example,
	 * PIT_GRAPH is 8 and BAT_GRAPH is 11.
	 */
	public static final int   GTF_SR_PLAYER_LIST                   = 4;
	public static final int   GTF_SR_PLAYER_LIST_TEXT              = 5;
	public static final int   GTF_SR_PLAYER_LIST_PIT               = 6;
	public static final int   GTF_SR_PLAYER_LIST_PIT_TEXT          = 7;
	public static final int   GTF_SR_PLAYER_LIST_PIT_GRAPH         = 8;
	public static final int   GTF_SR_PLAYER_LIST_BAT               = 9;
	public static final int   GTF_SR_PLAYER_LIST_BAT_TEXT          = 10;
	public static final int   GTF_SR_PLAYER_LIST_BAT_GRAPH         = 11;

	/**
	 * For most GTF_SR_FRAME_ names the value equals the number in the name, but GTF_SR_FRAME_86 is
	 * 8, GTF_SR_FRAME_90 is 9 and GTF_SR_FRAME_79 is 39. Work out frame indexes from the value,
	 * not the name. Many of these values also belong to other GTF_SR constants; for example, 8 is
	 * also GTF_SR_PLAYER_LIST_PIT_GRAPH.
	 */
	public static final int   GTF_SR_FRAME_86                      = 8;
	public static final int   GTF_SR_FRAME_90                      = 9;
	public static final int   GTF_SR_FRAME_10                      = 10;
	public static final int   GTF_SR_FRAME_11                      = 11;
	public static final int   GTF_SR_FRAME_12                      = 12;
	public static final int   GTF_SR_FRAME_13                      = 13;
	public static final int   GTF_SR_FRAME_14                      = 14;
	public static final int   GTF_SR_FRAME_15                      = 15;
	public static final int   GTF_SR_FRAME_16                      = 16;
	public static final int   GTF_SR_FRAME_17                      = 17;
	public static final int   GTF_SR_FRAME_18                      = 18;
	public static final int   GTF_SR_FRAME_19                      = 19;
	public static final int   GTF_SR_FRAME_20                      = 20;
	public static final int   GTF_SR_FRAME_21                      = 21;
	public static final int   GTF_SR_FRAME_22                      = 22;
	public static final int   GTF_SR_FRAME_23                      = 23;
	public static final int   GTF_SR_FRAME_24                      = 24;
	public static final int   GTF_SR_FRAME_25                      = 25;
	public static final int   GTF_SR_FRAME_26                      = 26;
	public static final int   GTF_SR_FRAME_27                      = 27;
	public static final int   GTF_SR_FRAME_28                      = 28;
	public static final int   GTF_SR_FRAME_29                      = 29;
	public static final int   GTF_SR_FRAME_30                      = 30;
	public static final int   GTF_SR_FRAME_31                      = 31;
	public static final int   GTF_SR_FRAME_32                      = 32;
	public static final int   GTF_SR_FRAME_33                      = 33;
	public static final int   GTF_SR_FRAME_34                      = 34;
	public static final int   GTF_SR_FRAME_35                      = 35;
	public static final int   GTF_SR_FRAME_36                      = 36;
	public static final int   GTF_SR_FRAME_37                      = 37;
	public static final int   GTF_SR_FRAME_38                      = 38;
	public static final int   GTF_SR_FRAME_79                      = 39;
	public static final int   GTF_SR_FRAME_40                      = 40;
	public static final int   GTF_SR_FRAME_41                      = 41;
	public static final int   GTF_SR_FRAME_42                      = 42;

	/**
	 * The background frames take 0 to 8, the same numbers as GTF_SR_MONITOR and the list frames
	 * above, so the number alone does not tell the two sets apart.
	 */
	public static final int   GTF_SR_RAISE_BACK_GROUND             = 0;
	public static final int   GTF_SR_RAISE_BACK_FITNESS            = 1;
	public static final int   GTF_SR_RAISE_BACK_FIELD              = 2;
	public static final int   GTF_SR_RAISE_BACK_STREET             = 3;
	public static final int   GTF_SR_RAISE_BACK_LAB                = 4;
	public static final int   GTF_SR_RAISE_BACK_SIGN               = 5;
	public static final int   GTF_SR_RAISE_BACK_BITCH              = 6;
	public static final int   GTF_SR_RAISE_BACK_ENDING_1           = 7;
	public static final int   GTF_SR_RAISE_BACK_ENDING_3           = 8;

	/**
	 * The info frames run from 15 to 34 without gaps. GTF_SR_RAISE_INFO_ARROW sits apart at 48.
	 */
	public static final int   GTF_SR_RAISE_INFO_UNDER              = 15;
	public static final int   GTF_SR_RAISE_INFO_UNDER_BAT          = 16;
	public static final int   GTF_SR_RAISE_INFO_UNDER_PIT          = 17;
	public static final int   GTF_SR_RAISE_INFO_UNDER_GRAPH        = 18;
	public static final int   GTF_SR_RAISE_INFO_UNDER_TEXT         = 19;
	public static final int   GTF_SR_RAISE_INFO_BAT                = 20;
	public static final int   GTF_SR_RAISE_INFO_ICON               = 21;
	public static final int   GTF_SR_RAISE_INFO_BAT_TEXT           = 22;
	public static final int   GTF_SR_RAISE_INFO_BAT_MAKER          = 23;
	public static final int   GTF_SR_RAISE_INFO_PIT                = 24;
	public static final int   GTF_SR_RAISE_INFO_PIT_TEXT           = 25;
	public static final int   GTF_SR_RAISE_INFO_PIT_MAKER          = 26;
	public static final int   GTF_SR_RAISE_INFO_AUTOMATA           = 27;
	public static final int   GTF_SR_RAISE_INFO_SLT_BALLTYPE       = 28;
	public static final int   GTF_SR_RAISE_INFO_SLT_BALLTYPE_BTN   = 29;
	public static final int   GTF_SR_RAISE_INFO_SUBITEM            = 30;
	public static final int   GTF_SR_RAISE_INFO_SUBITEM_TEXT       = 31;
	public static final int   GTF_SR_RAISE_INFO_SUBITEM_ICON       = 32;
	public static final int   GTF_SR_RAISE_INFO_SUBITEM_BTN        = 33;
	public static final int   GTF_SR_RAISE_INFO_SUBITEM_COUNT      = 34;
	public static final int   GTF_SR_RAISE_INFO_ARROW              = 48;

	/**
	 * GTF_SR_RAISE_TRAINNING_ASSIST (45) has the same value as GTF_SR_RAISE_CHARACTER_DEFAULT
	 * further down.
	 */
	public static final int   GTF_SR_RAISE_TRAINNING_PIT_MENU      = 35;
	public static final int   GTF_SR_RAISE_TRAINNING_BAT_MENU      = 36;
	public static final int   GTF_SR_RAISE_TRAINNING_ASSIST        = 45;
	public static final int   GTF_SR_RAISE_ITEM_MENU               = 37;
	public static final int   GTF_SR_RAISE_EVENT_MENU              = 38;
	public static final int   GTF_SR_RAISE_ITEM                    = 39;
	public static final int   GTF_SR_RAISE_ITEM_2                  = 40;
	public static final int   GTF_SR_RAISE_ITEM_ICON_3             = 41;
	public static final int   GTF_SR_RAISE_ITEM_ICON_2             = 42;
	public static final int   GTF_SR_RAISE_ITEM_TEXT               = 43;
	public static final int   GTF_SR_RAISE_ITEM_BTN                = 44;
	/**
	 * GTF_SR_RAISE_MONITOR_MAIN has the same value, 44, as GTF_SR_RAISE_ITEM_BTN on the line
	 * above.
	 */
	public static final int   GTF_SR_RAISE_MONITOR_MAIN            = 44;

	public static final int   GTF_SR_RAISE_CHARACTER_DEFAULT       = 45;
	public static final int   GTF_SR_RAISE_CHARACTER_GOOD          = 46;
	public static final int   GTF_SR_RAISE_CHARACTER_BAD           = 47;

	/**
	 * POWER_1 to POWER_4 are 180 to 183, so POWER_n is 179 + n. SPEED_GLITTER follows at 184.
	 */
	public static final int   GTF_SR_RAISE_ANI_TRAINNING_SPECIAL_PIT   = 162;
	public static final int   GTF_SR_RAISE_ANI_TRAINNING_POWER_1       = 180;
	public static final int   GTF_SR_RAISE_ANI_TRAINNING_POWER_2       = 181;
	public static final int   GTF_SR_RAISE_ANI_TRAINNING_POWER_3       = 182;
	public static final int   GTF_SR_RAISE_ANI_TRAINNING_POWER_4       = 183;
	public static final int   GTF_SR_RAISE_ANI_TRAINNING_SPEED_GLITTER = 184;
	public static final int   GTF_SR_RAISE_ENDING_STATUE               = 235;
	/**
	 * The ending glitter bounds, 236 and 244, are 8 apart, and GTF_SR_RAISE_ENDING_STATUE sits
	 * just before them at 235.
	 */
	public static final int   GTF_SR_RAISE_ENDING_GLITTERING_START     = 236;
	public static final int   GTF_SR_RAISE_ENDING_GLITTERING_END       = 244;

	/**
	 * The season frames reuse numbers from the raise groups. For example,
	 * GTF_SR_SEASON_EXIBITION_BACK is 9, the same as GTF_SR_FRAME_90 and GTF_SR_PLAYER_LIST_BAT.
	 */
	public static final int   GTF_SR_SEASON_EXIBITION_BACK         = 9;
	public static final int   GTF_SR_SEASON_EVENT_DINNER_BACK      = 10;
	public static final int   GTF_SR_SEASON_INFO_BTN               = 12;
	public static final int   GTF_SR_SEASON_INFO_TEAM              = 13;
	public static final int   GTF_SR_SEASON_INFO_TEAM_TEXT         = 14;
	public static final int   GTF_SR_SEASON_EVENT_MENU             = 46;
	public static final int   GTF_SR_SEASON_INNING_SLT             = 47;

	// raise / season image
	public static final int   GTI_SR_TTL_RAISE_INFO                = 0;
	/**
	 * The titles match the GTF_SR_ICON codes for STATUS through EVENT (0 to 3). RANKING and HELP
	 * are 5 and 6 as icons but 4 and 5 as titles, and the title for NEXT is placed separately at
	 * 78.
	 */
	public static final int   GTI_SR_TTL_RAISE_TRAINNING           = 1;
	public static final int   GTI_SR_TTL_RAISE_ITEM                = 2;
	public static final int   GTI_SR_TTL_RAISE_EVENT               = 3;
	public static final int   GTI_SR_TTL_RAISE_RANKING             = 4;
	public static final int   GTI_SR_TTL_RAISE_HELP                = 5;
	public static final int   GTI_SR_TTL_RAISE_NEXT                = 78;
	public static final int   GTI_SR_TXT_GPOINT                    = 6;
	public static final int   GTI_SR_TXT_GOLD                      = 7;
	public static final int   GTI_SR_MODULE_14                     = 8;
	public static final int   GTI_SR_MODULE_15                     = 9;
	public static final int   GTI_SR_MODULE_16                     = 10;
	public static final int   GTI_SR_MODULE_17                     = 11;
	public static final int   GTI_SR_MODULE_18                     = 12;
	public static final int   GTI_SR_MODULE_19                     = 13;
	public static final int   GTI_SR_MODULE_20                     = 14;
	public static final int   GTI_SR_MODULE_21                     = 15;
	public static final int   GTI_SR_MODULE_22                     = 16;
	public static final int   GTI_SR_MODULE_23                     = 17;
	public static final int   GTI_SR_MODULE_24                     = 18;
	public static final int   GTI_SR_MODULE_25                     = 19;
	public static final int   GTI_SR_MODULE_26                     = 20;
	public static final int   GTI_SR_MODULE_27                     = 21;
	public static final int   GTI_SR_MODULE_28                     = 22;
	public static final int   GTI_SR_MODULE_29                     = 23;
	public static final int   GTI_SR_MODULE_30                     = 24;
	public static final int   GTI_SR_MODULE_37                     = 25;
	public static final int   GTI_SR_MODULE_38                     = 26;
	public static final int   GTI_SR_MODULE_39                     = 27;
	public static final int   GTI_SR_MODULE_40                     = 28;
	public static final int   GTI_SR_MODULE_41                     = 29;
	public static final int   GTI_SR_MODULE_42                     = 30;
	public static final int   GTI_SR_MODULE_43                     = 31;
	public static final int   GTI_SR_MODULE_44                     = 32;
	public static final int   GTI_SR_MODULE_45                     = 33;
	public static final int   GTI_SR_MODULE_46                     = 34;
	public static final int   GTI_SR_MODULE_47                     = 35;
	public static final int   GTI_SR_MODULE_48                     = 36;
	public static final int   GTI_SR_TXT_HELMAT                    = 37;
	public static final int   GTI_SR_TXT_BAT                       = 38;
	public static final int   GTI_SR_TXT_SHOOSE                    = 39;
	public static final int   GTI_SR_TXT_CAP                       = 40;
	public static final int   GTI_SR_TXT_GLOVE                     = 41;
	public static final int   GTI_SR_MODULE_55                     = 42;
	public static final int   GTI_SR_MODULE_56                     = 43;
	public static final int   GTI_SR_MODULE_57                     = 44;
	public static final int   GTI_SR_MODULE_58                     = 45;
	public static final int   GTI_SR_MODULE_59                     = 46;
	public static final int   GTI_SR_MODULE_60                     = 47;
	public static final int   GTI_SR_MODULE_61                     = 48;
	public static final int   GTI_SR_MODULE_62                     = 49;
	public static final int   GTI_SR_MODULE_63                     = 50;
	public static final int   GTI_SR_MODULE_64                     = 51;
	public static final int   GTI_SR_SYMBOL_SHARP                  = 52;
	public static final int   GTI_SR_MODULE_66                     = 53;
	public static final int   GTI_SR_MODULE_67                     = 54;
	public static final int   GTI_SR_MODULE_68                     = 55;
	public static final int   GTI_SR_MODULE_69                     = 56;
	public static final int   GTI_SR_MODULE_70                     = 57;
	/**
	 * Each icon has a _W partner one above it (EVENT 58 and 59, CAP 73 and 74). The exception is
	 * GPOINT, where GTI_SR_ICON_GPOINT_W (79) is one below GTI_SR_ICON_GPOINT (80).
	 */
	public static final int   GTI_SR_ICON_EVENT                    = 58;
	public static final int   GTI_SR_ICON_EVENT_W                  = 59;
	public static final int   GTI_SR_ICON_TRAINNING                = 60;
	public static final int   GTI_SR_ICON_TRAINNING_W              = 61;
	public static final int   GTI_SR_ICON_GLOVE                    = 62;
	public static final int   GTI_SR_ICON_GLOVE_W                  = 63;
	public static final int   GTI_SR_ICON_BAT                      = 64;
	public static final int   GTI_SR_ICON_BAT_W                    = 65;
	public static final int   GTI_SR_ICON_HELMAT                   = 66;
	public static final int   GTI_SR_ICON_HELMAT_W                 = 67;
	public static final int   GTI_SR_ICON_SHOSE                    = 68;
	public static final int   GTI_SR_ICON_SHOSE_W                  = 69;
	public static final int   GTI_SR_TXT_BATTER                    = 70;
	public static final int   GTI_SR_TXT_PITCHER                   = 71;
	public static final int   GTI_SR_MODULE_130                    = 72;
	public static final int   GTI_SR_ICON_CAP                      = 73;
	public static final int   GTI_SR_ICON_CAP_W                    = 74;
	public static final int   GTI_SR_MODULE_142                    = 75;
	public static final int   GTI_SR_MODULE_143                    = 76;
	public static final int   GTI_SR_MODULE_144                    = 77;
	public static final int   GTI_SR_ICON_GPOINT_W                 = 79;
	public static final int   GTI_SR_ICON_GPOINT                   = 80;
	public static final int   GTI_SR_MODULE_145                    = 81;
	public static final int   GTI_SR_MODULE_146                    = 82;
	public static final int   GTI_SR_MODULE_174                    = 83;
	/**
	 * These images are 82 plus the BALLTYPE code, from RF (2) through GTI_SR_BALLTYPE_FOLK at 91,
	 * which is 82 + BALLTYPE_FORK. For example, BALLTYPE_CURVE 5 gives 87. No entry exists for
	 * BALLTYPE_STRAIGHT or for codes above 9.
	 */
	public static final int   GTI_SR_BALLTYPE_RF                   = 84;
	public static final int   GTI_SR_BALLTYPE_CUTTER               = 85;
	public static final int   GTI_SR_BALLTYPE_SLIDER               = 86;
	public static final int   GTI_SR_BALLTYPE_CURVE                = 87;
	public static final int   GTI_SR_BALLTYPE_SINKER               = 88;
	public static final int   GTI_SR_BALLTYPE_SLURVE               = 89;
	public static final int   GTI_SR_BALLTYPE_CHANGEUP             = 90;
	public static final int   GTI_SR_BALLTYPE_FOLK                 = 91;
	public static final int   GTI_SR_MODULE_183                    = 92;
	public static final int   GTI_SR_MODULE_184                    = 93;
	public static final int   GTI_SR_MODULE_186                    = 94;
	public static final int   GTI_SR_MODULE_160                    = 95;
	public static final int   GTI_SR_MODULE_161                    = 96;
	public static final int   GTI_SR_NUM_S_W_0                     = 97;
	public static final int   GTI_SR_MODULE_163                    = 98;
	public static final int   GTI_SR_MODULE_164                    = 99;
	public static final int   GTI_SR_MODULE_165                    = 100;
	public static final int   GTI_SR_MODULE_166                    = 101;
	public static final int   GTI_SR_MODULE_167                    = 102;
	public static final int   GTI_SR_MODULE_168                    = 103;
	public static final int   GTI_SR_MODULE_169                    = 104;
	public static final int   GTI_SR_MODULE_170                    = 105;
	public static final int   GTI_SR_MODULE_171                    = 106;
	public static final int   GTI_SR_TXT_POINT                     = 107;
	public static final int   GTI_SR_TTL_SEASON_INFO_SEASON        = 108;
	public static final int   GTI_SR_TTL_SEASON_TRADE              = 109;
	public static final int   GTI_SR_TTL_SEASON_INFO_PLAYER        = 110;
	public static final int   GTI_SR_TTL_SEASON_INFO_TEAM          = 111;
	public static final int   GTI_SR_MODULE_124                    = 112;
	public static final int   GTI_SR_MODULE_125                    = 113;
	public static final int   GTI_SR_MODULE_126                    = 114;
	public static final int   GTI_SR_MODULE_127                    = 115;
	public static final int   GTI_SR_MODULE_128                    = 116;
	public static final int   GTI_SR_TXT_SEASON_TRADE              = 117;
	public static final int   GTI_SR_BTN_SEASON_SUPER              = 118;
	public static final int   GTI_SR_TXT_SEASON_EVENT_BTN1         = 119;
	public static final int   GTI_SR_TXT_SEASON_EVENT_BTN2         = 120;
	public static final int   GTI_SR_TXT_SEASON_EVENT_BTN3         = 121;
	public static final int   GTI_SR_TXT_SEASON_3                  = 122;
	public static final int   GTI_SR_TXT_SEASON_6                  = 123;
	public static final int   GTI_SR_TXT_SEASON_INNING             = 124;
	public static final int   GTI_SR_TXT_SEASON_SIM                = 125;
	public static final int   GTI_SR_TXT_SEASON_SIM_NO             = 126;

	/**
	 * GTF_MENU_TXT_BACK_F and GTF_MENU_MAIN_HELP1 are both 1. The ground frames GROUND_01_F to
	 * GROUND_04_F are 2 + n for n from 1 to 4.
	 */
	public static final int   GTF_MENU_TXT_BACK      = 0x00000000;                      
	public static final int   GTF_MENU_TXT_BACK_F    = 0x00000001;
	public static final int   GTF_MENU_MAIN_HELP1    = 0x00000001;
	public static final int   GTF_MENU_MAIN_GROUND   = 0x00000002;
	public static final int   GTF_MENU_MAIN_GROUND_01_F = 0x00000003;
	public static final int   GTF_MENU_MAIN_GROUND_02_F = 0x00000004;
	public static final int   GTF_MENU_MAIN_GROUND_03_F = 0x00000005;
	public static final int   GTF_MENU_MAIN_GROUND_04_F = 0x00000006;
	public static final int   GTF_MENU_FRIEND        = 0x00000007;
	public static final int   GTF_MENU_MAIN_OPTION   = 0x00000008;
	public static final int   GTF_MENU_MAIN_OPTION_RESET      = 0x00000009;
	public static final int   GTF_MENU_MAIN_OPTION_CHEERTEAM  = 0x0000000a;
	public static final int   GTF_MENU_MAIN_SPECIAL_EDIT      = 0x0000000b;
	public static final int   GTF_MENU_MAIN_SPECIAL_EDIT_TEXT = 0x0000000c;
	public static final int   GTF_MISSION_MENU_BACK  = 0x0000000d;
	public static final int   GTF_MISSION_MENU_UP    = 0x0000000e;
	public static final int   GTF_MISSION_MENU_DOWN  = 0x0000000f;
	public static final int   GTF_CM_ANI_MONITOR      = 0x00000000;                      
	
	

 	
	/**
	 * The count lamps are strikes S1 and S2 at 1 and 2, balls B1 to B3 at 3 to 5, and outs O1 and
	 * O2 at 6 and 7. So n balls use GTF_FR_GAME_UI_B1 + n - 1; two balls give 4, which is B2. Each
	 * run has one fewer entry than SBO_4BALL, SBO_3STRIKE and SBO_3OUT.
	 */
	public static final int   GTF_FR_GAME_UI_SBO  	 		 	= 0x00;
	public static final int   GTF_FR_GAME_UI_S1  	 		 	= 0x01;
	public static final int   GTF_FR_GAME_UI_S2  	 		 	= 0x02;
	public static final int   GTF_FR_GAME_UI_B1  	 		 	= 0x03;
	public static final int   GTF_FR_GAME_UI_B2  	 		 	= 0x04;
	public static final int   GTF_FR_GAME_UI_B3  	 		 	= 0x05;
	public static final int   GTF_FR_GAME_UI_O1  	 		 	= 0x06;
	public static final int   GTF_FR_GAME_UI_O2  	 		 	= 0x07;

	public static final int   GTF_FR_GAME_UI_ST_ZONE           = 0x0a;

	
	public static final int   GTF_FR_GAME_UI_RUNNER           = 0x09;
	public static final int   GTF_FR_GAME_UI_PITCH_SEL           = 0x0b;
	
	public static final int   GTF_FR_GAME_UI_RUNINFO           = 0x08;
	
	
	/**
	 * The effect frames from 0x1f to 0x2a have no gaps: RESULT 0x1f, WIN 0x20, LOSE 0x21, the
	 * mission R, S and F at 0x22 to 0x24, then the derby and result texts.
	 */
	public static final int   GTF_EFFECT_UI_LOSE     = 0x21;

	public static final int   GTF_EFFECT_UI_WIN         = 0x20;

	public static final int   GTF_EFFECT_UI_RESULT         = 0x1f;

	public static final int   GTF_EFFECT_UI_MISSION_R     = 0x22;
	public static final int   GTF_EFFECT_UI_MISSION_S         = 0x23;
	public static final int   GTF_EFFECT_UI_MISSION_F         = 0x24;

	public static final int   GTF_EFFECT_UI_RESULT_DERBY        = 0x25;
	public static final int   GTF_EFFECT_UI_RESULT_DERBY_TEXT        = 0x26;
	public static final int   GTF_EFFECT_UI_RESULT_TEXT        = 0x27;

	public static final int   GTF_EFFECT_UI_MISSION_RESULT_TEXT        = 0x28;
    public static final int   GTF_EFFECT_UI_VICTORY_POSTSEASON        = 0x29;
	  
	public static final int   GTF_EFFECT_UI_VICTORY_POSTSEASON_TEXT    = 0x2a;
	/**
	 * GTI_MODULE_129 takes 0x27, between GTI_MODULE_122 (0x26) and GTI_MODULE_123 (0x28), so the
	 * numbers in these names do not give the order of the values.
	 */
	public static final int   GTI_MODULE_122      = 0x26;
	public static final int   GTI_MODULE_129      = 0x27;

	public static final int   GTI_MODULE_123      = 0x28;
	public static final int   GTI_MODULE_124      = 0x29;
	public static final int   GTI_MODULE_125      = 0x2a;
	public static final int   GTI_MODULE_126      = 0x2b;
	public static final int   GTI_MODULE_127      = 0x2c;
	public static final int   GTI_MODULE_128      = 0x2d;

	
	/**
	 * The digit images are not contiguous: 0 is 0x14, 1 to 5 are 0x06 to 0x0a, and 6 to 9 are 0x0e
	 * to 0x11. Each digit needs a lookup. Adding to GTI_CM_NUMBER_0 goes wrong: 0x14 + 7 = 0x1b,
	 * which is GTI_CM_SYMBOL_MULTIPLICATION, not GTI_CM_NUMBER_7 (0x0f).
	 */
	public static final int   GTI_CM_NUMBER_0        = 0x14;
	public static final int   GTI_CM_NUMBER_1        = 0x06;
	public static final int   GTI_CM_NUMBER_2        = 0x07;
	public static final int   GTI_CM_NUMBER_3        = 0x08;
	public static final int   GTI_CM_NUMBER_4        = 0x09;
	public static final int   GTI_CM_NUMBER_5        = 0x0a;
	public static final int   GTI_CM_NUMBER_6        = 0x0e;
	public static final int   GTI_CM_NUMBER_7        = 0x0f;
	public static final int   GTI_CM_NUMBER_8        = 0x10;
	public static final int   GTI_CM_NUMBER_9        = 0x11;
	
	/**
	 * Plus and minus (0x12 and 0x13) sit between GTI_CM_NUMBER_9 (0x11) and GTI_CM_NUMBER_0
	 * (0x14).
	 */
	public static final int   GTI_CM_SYMBOL_ADDITION        = 0x12;
	public static final int   GTI_CM_SYMBOL_SUBTRACTION        = 0x13;
	public static final int   GTI_CM_SYMBOL_MULTIPLICATION     = 0x1b;

	public static final int   GTI_CM_TTL_TXT_GROUND  = 0x10;
	public static final int   GTI_CM_TTL_TXT_QUESTION = 0x11;
	
	/**
	 * The status frames come in base-and-text pairs, with the base on the odd value and its text
	 * one above: SEASON is 1 and 2, RAISE is 3 and 4.
	 */
	public static final int   GTF_CM_SEASON_STATUS              = 0x01;
	public static final int   GTF_CM_SEASON_STATUS_TEXT         = 0x02;
	public static final int   GTF_CM_RAISE_STATUS               = 0x03;
	public static final int   GTF_CM_RAISE_STATUS_TEXT          = 0x04;
	public static final int   GTF_CM_RAISE_ESTIMATE             = 0x0c;
	public static final int   GTF_CM_RAISE_COACH_NORMAL         = 0x15;
	public static final int   GTF_CM_RAISE_COACH_BAD            = 0x16;
	public static final int   GTF_CM_RAISE_COACH_GOOD           = 0x17;
	public static final int   GTF_CM_RAISE_BACK_FIELD           = 0x18;
	public static final int   GTF_CM_MENU_RANK_RESULT           = 0x19;
	public static final int   GTF_CM_MENU_RANK_RESULT_TEXT      = 0x1a;
	
	/**
	 * The pennant race frames take 5 to 9 and 0x0d, and the postseason frames take 0x0a and 0x0b.
	 * Together they fill the values around the status pairs and GTF_CM_RAISE_ESTIMATE (0x0c).
	 */
	public static final int   GTF_CM_PENNANTRACE_RANK 		 	= 0x05;
	public static final int   GTF_CM_PENNANTRACE_RANK_TEXT      = 0x06;
	public static final int   GTF_CM_PENNANTRACE_VS             = 0x07;
	public static final int   GTF_CM_PENNANTRACE_RESULT   		= 0x08;
	public static final int   GTF_CM_PENNANTRACE_RESULT_WIN_LOSE= 0x09;
	public static final int   GTF_CM_PENNANTRACE_RESULT_SCORE	= 0x0d;
	public static final int   GTF_CM_POSTSEASON                = 0x0a;
	public static final int   GTF_CM_POSTSEASON_ICON           = 0x0b;

	public static final int   GTI_CM_TXT_PENNANTRACE_WIN         = 0x0b;
	public static final int   GTI_CM_TXT_PENNANTRACE_LOSE         = 0x0c;
	public static final int   GTI_CM_TTL_TXT_TEAM         = 0x0f;

	public static final int   GTI_CM_TTL_RANK_CHEERTEAM           = 0x19;

	public static final int   GTF_CM_MENUMAIN_BACK      = 0x0a;

    public static final int   GTF_CM_MENU_MAIN_TEAM                = 0x13;
    public static final int   GTI_CM_MODULE_27                		= 0x15;
    public static final int   GTI_CM_MODULE_28                		 = 0x23;
    public static final int   GTI_CM_MODULE_29                		 = 0x24;
    public static final int   GTI_CM_MODULE_30                		 = 0x25;
    public static final int   GTI_CM_MODULE_31                		 = 0x26;
    public static final int   GTI_CM_MODULE_32                		 = 0x27;
    public static final int   GTI_CM_MODULE_33                		 = 0x28;
    public static final int   GTI_CM_MODULE_34                		 = 0x29;
    public static final int   GTI_CM_MODULE_35                		 = 0x2a;
    
    public static final int   GTI_CM_MODULE_36                		 = 0x2b;
    public static final int   GTI_CM_MODULE_37                		 = 0x2c;
    public static final int   GTI_CM_MODULE_39                  	 = 0x2e;
    public static final int   GTI_CM_MODULE_41                  	 = 0x2f;
    public static final int   GTI_CM_MODULE_42                  	 = 0x30;
    public static final int   GTI_CM_MODULE_43                  	 = 0x31;
    public static final int   GTI_CM_MODULE_44                  	 = 0x32;
    public static final int   GTI_CM_MODULE_45                  	 = 0x33;
    public static final int   GTI_CM_MODULE_46                  	 = 0x34;
    
    public static final int   GTF_CM_MENU_MAIN_ENTRY        = 0x11;
    public static final int   GTI_CM_MODULE_40                		= 0x16;
    public static final int   GTI_CM_MODULE_47              	  	= 0x17;
    public static final int   GTI_CM_MODULE_48                		= 0x18;
    public static final int   GTI_CM_MODULE_49                	  	= 0x19;
    public static final int   GTI_CM_MODULE_50                	  	= 0x1a;
    public static final int   GTI_CM_MODULE_52                		= 0x1c;
    
    public static final int   GTI_CM_TXT_PLAYER_INFO      = 0x30;
    public static final int   GTI_CM_TXT_CHANGE_INFO      = 0x31;
    public static final int   GTF_CM_MENU_MAIN_ENTRY_TEXT        	= 0x12;
    public static final int   GTI_CM_BG_OK_SLT        = 0x1e;
    
    public static final int   GTI_CM_ANI_BACK_BI               = 0x32;
    
    /**
     * The SUPER frames (0x0e to 0x10), ENTRY and its text (0x11, 0x12), TEAM (0x13) and TEAM_ONE
     * (0x14) run on without gaps, whatever order they are declared in.
     */
    public static final int   GTF_CM_MENU_MAIN_SUPER        = 0x0e;
    public static final int   GTF_CM_MENU_MAIN_SUPER_POSTER    = 0x0f;
    public static final int   GTF_CM_MENU_MAIN_SUPER_TEXT        = 0x10;
    public static final int   GTF_CM_MENU_MAIN_TEAM_ONE              = 0x14;

    // team image
    public static final int   GTI_TEAM_DRAGONS_LOGO          = 0x00;
    /**
     * Logos take 0x00 to 0x09, icons 0x0a to 0x13 and texts 0x14 to 0x1d, each following the TEAM_
     * code order, so every block is TEAM_END (10) wide.
     */
    public static final int   GTI_TEAM_PHOENIX_LOGO          = 0x01;
    public static final int   GTI_TEAM_DOLPHINS_LOGO         = 0x02;
    public static final int   GTI_TEAM_HAWKS_LOGO            = 0x03;
    public static final int   GTI_TEAM_WOLVES_LOGO           = 0x04;
    public static final int   GTI_TEAM_LIONS_LOGO            = 0x05;
    public static final int   GTI_TEAM_TIGERS_LOGO           = 0x06;
    public static final int   GTI_TEAM_GAMEVILS_LOGO         = 0x07;
    public static final int   GTI_TEAM_SWALLOWS_LOGO         = 0x08;
    public static final int   GTI_TEAM_UNICORNS_LOGO         = 0x09;
    public static final int   GTI_TEAM_DRAGONS_ICON          = 0x0a;
    public static final int   GTI_TEAM_PHOENIX_ICON          = 0x0b;
    public static final int   GTI_TEAM_DOLPHINS_ICON         = 0x0c;
    public static final int   GTI_TEAM_HAWKS_ICON            = 0x0d;
    public static final int   GTI_TEAM_WOLVES_ICON           = 0x0e;
    public static final int   GTI_TEAM_LIONS_ICON            = 0x0f;
    public static final int   GTI_TEAM_TIGERS_ICON           = 0x10;
    public static final int   GTI_TEAM_GAMEVILS_ICON         = 0x11;
    public static final int   GTI_TEAM_SWALLOWS_ICON         = 0x12;
    public static final int   GTI_TEAM_UNICORNS_ICON         = 0x13;
    public static final int   GTI_TEAM_DRAGONS_TXT           = 0x14;
    public static final int   GTI_TEAM_PHOENIX_TXT           = 0x15;
    public static final int   GTI_TEAM_DOLPHINS_TXT          = 0x16;
    public static final int   GTI_TEAM_HAWKS_TXT             = 0x17;
    public static final int   GTI_TEAM_WOLVES_TXT            = 0x18;
    public static final int   GTI_TEAM_LIONS_TXT             = 0x19;
    public static final int   GTI_TEAM_TIGERS_TXT            = 0x1a;
    public static final int   GTI_TEAM_GAMEVILS_TXT          = 0x1b;
    public static final int   GTI_TEAM_SWALLOWS_TXT          = 0x1c;
    public static final int   GTI_TEAM_UNICORNS_TXT          = 0x1d;
    /**
     * The score digits start right after the last team text image, at 0x1e, which is 3 * TEAM_END.
     */
    public static final int   GTI_TEAM_SCORE_NUM_0                		= 0x1e;

    public static final int   GTI_TEAM_RIVERBATTLE                			= 0x28;
    public static final int   GTI_TEAM_GROUPNAME_CLR                			= 0x29;
    public static final int   GTI_TEAM_GROUPNAME_MODE                			= 0x2a;

    // ui object
    public static final int   UI_OBJ_TEAM_PLAYER     = 1;
    /**
     * UI_OBJ_TEAM_DR, UI_OBJ_TEAM_TB_P and UI_OBJ_TEAM_TB_C are 7, 17 and 27, ten apart like
     * TEAM_END. The two TXT entries follow at 37 and 38.
     */
    public static final int   UI_OBJ_ACE_BACK_B      = 2;
    public static final int   UI_OBJ_ACE_BACK_P      = 3;
    public static final int   UI_OBJ_TEAM_COM        = 4;
    public static final int   UI_OBJ_TEAM_DR         = 7;
    public static final int   UI_OBJ_TEAM_TB_P       = 17;
    public static final int   UI_OBJ_TEAM_TB_C       = 27;
    public static final int   UI_OBJ_TEAM_TXT_C      = 37;
    public static final int   UI_OBJ_TEAM_TXT_P      = 38;

}
