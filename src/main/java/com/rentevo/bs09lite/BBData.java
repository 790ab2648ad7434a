/*
 * Holds fixed tuning and layout tables as public static final fields on one class with no methods.
 * Size constants sit beside the arrays they describe, and many tables are parallel, so one index
 * selects matching entries across several arrays (events, special training, item charge,
 * trophies). Several screen positions are derived from one another, and the 3D ground tables share
 * one coordinate system centred on x = 20000. The arrays are final references but their elements
 * stay writable, and every reader shares the same instance.
 */
package com.rentevo.bs09lite;

/**
 * Every member is static and final, so values are read through the class name and no instance
 * carries any data.
 */
public class BBData {
	
	public static final     int THE_CHANCE_NUMBER		= 10;
	public static final     int DERBY_MAX_METER			= 170;

	public static final     int THE_DISTANCE_FOR_ONE_GPOINT = 100;
	
	public static final     int SEASON_ENDING_GPOINT	= 8000;

	public static final int RANK_TYPE_NORMAL			= 0;
	public static final int RANK_TYPE_RAISE_BAT			= 1;
	public static final int RANK_TYPE_RAISE_PIT			= 2;
	public static final int RANK_TYPE_SEASON			= 3;
	public static final int RANK_TYPE_HOMERUN			= 4;
	public static final int RANK_TYPE_CHEERTEAM			= 5;
	
	/**
	 * One past the last rank type (RANK_TYPE_CHEERTEAM = 5), so it works as the count of types 0
	 * through 5 and as an exclusive loop bound; RANK_SUBTYPE_MAX does the same for the three
	 * subtypes below.
	 */
	public static final int RANK_TYPE_MAX				= 6;

	public static final int RANK_SUBTYPE_TOTAL			= 0;
	public static final int RANK_SUBTYPE_GROUP			= 1;
	public static final int RANK_SUBTYPE_IN_GROUP		= 2;
	public static final int RANK_SUBTYPE_MAX			= 3;
	
    public static final     int RAISE_DEFAULT_SALARY    			= 5000;
    public static final     int TRAINNING_VBALLTYPE_LV_MAX			= 1;
    public static final     int TRAINNING_SPECIAL_LV_MAX			= 3;
    public static final     int TRAINNING_VBALLTYPE_GPOINT			= -700;
    public static final     int TRAINNING_VBALLTYPE_CONDITION		= 200;
    public static final     int TRAINNING_VBALLTYPE_NEED			= 7;
    public static final     int RAISE_PIT_SLT_BALLTYPE_LIST_COUNT	= 4;
    /**
     * Equals the last index of RAISE_TROPHY_POPULARITY and RAISE_TROPHY_ABIL, which each hold ten
     * entries, indexes 0 through 9.
     */
    public static final     int RAISE_TROPHY_MAX					= 9;
    public static final     int DISTANCE_FOR_ONE_METER				= 220;
    
    public static final     int MAX_GOT_GOLD						= 999000;
    
    public static final     int CHARACTOR_OFF_X						= 0;
    public static final     int CHARACTOR_OFF_Y						= 0;
    
	/**
	 * Three heights; the first and third are equal at 202 and the middle one is 290.
	 */
	public static final     int[] g_aLCDWorkingH    	= { 202,290,202 };

	public static final     int TOTAL_ANI_COUNT      	= 80;
	
	public static final int LINED_PAPER_POS_X			= 12;
	public static final int LINED_PAPER_POS_Y			= 48;
	public static final int LINED_PAPER_POS_PAGE_Y		= 246;
	public static final int LINED_PAPER_WIDTH			= 215;
	public static final int LINED_PAPER_STR_WIDTH		= 210;
	public static final int LINED_PAPER_LINE_HEIGHT		= 15;
	
	public static final int SZ_STRIKE_ZONE_WIDTH	= 28;
	public static final int SZ_STRIKE_ZONE_HEIGHT	= 28;
    public static final     int SHOW_FRM_DEFENSE_JUDGE  = 10;
    public static final     int SHOW_LONG_FRM_DEFENSE_JUDGE  = 100;
   
    /**
     * 10 and 11 lie just past the ten team indexes 0 to 9 that SZ_TEAM counts and MAP_RIVAL_TEAM
     * pairs up.
     */
    public static final     int     IDX_ACE_TEAM      = 10;
    public static final     int     IDX_RAISE_TEAM    = 11;
    public static final     int     SZ_ACE_BATTER     = 6;
    public static final     int     SZ_ACE_PITCHER    = 6;
    /**
     * Eight entries, matching SZ_MSTATE_MAIN = 8; anything that walks this table by that size
     * needs the two to stay equal when an entry is added or removed.
     */
    public static final     byte[] MAP_MSTATE_MAIN = { 
        4      , 99           , 5          , 6,
        29, 		9,

        96      , 97,
    };

    /**
     * Also eight entries, the same count as MAP_MSTATE_MAIN.
     */
    public static final     int[] SMA_MAIN_MENU = { //Select Mode
              1				   , 53,
              2      , 18          , 22           , 5,              
              51, 		   52,
      };
    
    public static final     int SZ_MSTATE_HELP          = 19;
    public static final     int SZ_PRESENT_LINE         = 7;
    public static final     int SZ_FRIEND_LINE    		= 9;
    public static final     int SZ_HELP_LINE    		= 13;
    public static final 	int SZ_RAISE_ITEM_CHARGE   	= 2;
    public static final 	int SZ_RAISE_ITEM_SUB   	= 2;
    public static final     int SZ_RAISE_STATUS_SUB_ICON = 3;
    public static final 	int SZ_RAISE_ITEM_EQUIP   	= 3;
    public static final 	int SZ_RAISE_ITEM   	    = 3;
    public static final 	int SZ_RAISE_EVENT   	    = 6;
    
    public static final 	int SZ_RAISE_MENU   	    = 6;
    public static final 	int SZ_RAISE_BAT_STATUS     = 14;
    public static final 	int SZ_RAISE_PIT_STATUS     = 15;
    public static final 	int SZ_RAISE_BAT_TRAINNING  = 4;
    public static final 	int SZ_RAISE_PIT_TRAINNING  = 5;
    public static final 	int SZ_RAISE_SPECIAL        = 3;
    public static final 	int SZ_RAISE_VBALLTYPE      = 4;
    public static final 	int SZ_RAISE_PLAYER_MAKER   = 4;
    public static final 	int SZ_RAISE_PLAYER_MAKER_ITEM = 2;
    public static final 	int SZ_RIVAL_TEAM   	    = 5;
    public static final 	int SZ_SEASON_MAIN_MENU     = 5;
    public static final 	int SZ_SEASON_INFO          = 2;

    public static final 	int SZ_OPTION_RESET   	    = 3;
    public static final     int SZ_MSTATE_MAIN          = 8;
    public static final     int SZ_MSTATE_SPECIAL_MENU         = 2;
    public static final     int SZ_MSTATE_SPECIAL_EDIT_MENU    = 22;
    public static final     int SZ_MSTATE_SPECIAL_EDIT_VIEW    = 9;
    public static final     int SZ_MSTATE_SPECIAL_HIDDEN_MENU_H    = 6;
    public static final     int SZ_MSTATE_SPECIAL_HIDDEN_MENU_V    = 2;
    public static final     int PENNANTRACE_VIEW_SIZE    		= 1;//시즌모드 비주얼 사이즈
    
    
    
    
    public static final     int SZ_MSTATE_SPECIAL_FRIEND_MENU		= 2; 
    public static final     int SZ_MSTATE_SPECIAL_PRESENT_MENU		= 2;
    public static final     int SZ_MSTATE_MISSION_MENU		= 20; //미션리스트
    public static final     int SZ_MSTATE_RANK_REULST_LIST		= 7;
    public static final     int[] MAP_MSTATE_SPACIAL = { 
        12   , 29          , 30           , 31
      };
    
    public static final     int SZ_MSTATE_GAME_START          = 6;
    
    /**
     * Six entries, as SZ_MSTATE_GAME_START states; the values are not ascending (37 before 36, 41
     * before 38), so position in the list, not value, sets the order.
     */
    public static final     int[] MAP_MSTATE_GAME_START = {
                                                                
                                                                34             ,
                                                                35            ,
                                                                37         ,
                                                                36         ,
                                                                41             ,
                                                                38             ,
     
    };


    public static final     int SZ_SUPER_MEMBER       = 12;
    public static final     int[] SMA_SPECIAL_MENU = {
	    21             , 22  
      
    };
    
    public static final     int[] SMA_START_GAME = {
        6                      , 7,
        9             , 8,
        10            , 11,

    };

    public static final     int[] SMA_NORMAL_MENU = {
        12            , 13,
    };


    public static final     int[] SMA_LITE_PAGE =
    {
        53, 54,
    };


    /**
     * Each size equals the length of its SMA_ table above: SMA_LITE_PAGE and SMA_NORMAL_MENU hold
     * two entries, SMA_START_GAME six.
     */
    public static final     int SZ_SMA_LITE_PAGE = 2;
    public static final     int SZ_SMA_NORMAL_MENU = 2;
    public static final     int SZ_SMA_START_GAME = 6;
    
    
    public static final     int SZ_MSTATE_RANK_MENU     = 4;
    public static final     int[] SMA_RANK_MENU = {
    7					 , 9  ,
    8		         , 10    ,
    25		         
    };
    public static final     int SZ_MSTATE_RANK_RESULT_MENU   = 4;
    public static final     int SZ_OPTION    = 5;
    public static final     int SZ_TEAM      = 10;
    public static final     int SZ_GAME_MENU_LIST      = 5;
    public static final     int SZ_GAME_OPTION_LIST      = 3;
    public static final     int SZ_ENTRY_BAT_LIST      = 8;
    public static final     int SZ_STADIUM      = 4;
    public static final     int SZ_SLT_INNING_PAPER      = 0;
    public static final     int SZ_HELP_ABOUT_BTN = 1;
    public static final     int[] HELP_ABOUT_BTN_FRM = { 
        1,
    };
    
    public static final     int SZ_SLT_INNING_PAPER_LINE = 8;
    /**
     * Six prices per array, one per slot counted by SZ_ACE_BATTER and SZ_ACE_PITCHER (both 6); the
     * first two slots cost 0 and the rest rise, e.g. the third batter costs 7000 and the third
     * pitcher 12000.
     */
    public static final     int[] g_aOpenPrice_SuperBatter =      {0,0, 7000,10000,12000,15000};
    public static final     int[] g_aOpenPrice_SuperPitcher =    {0,0,12000,13000,15000,18000};

	/**
	 * Two rows of three values; every value lies inside ABILITY_MIN_MAX, 0 to 999.
	 */
	public static final int[][] RAISE_BAT_DEFAULT_ABILITY = {
		{ 200, 300,  50 },
		{ 300,  50, 200 },
	};
	
	public static final int[][] RAISE_PIT_DEFAULT_ABILITY = {
		{ 100, 300, 250 },
		{ 350, 200, 100 },
	};

	/**
	 * Four rows, matching RAISE_PIT_SLT_BALLTYPE_LIST_COUNT; the rows pair the consecutive values
	 * 2 through 9 with none repeated.
	 */
	public static final int[][] RAISE_PIT_SLT_BALLTYPE_LIST = {
		{ 2, 3 },
		{ 4, 5 },
		{ 6, 7 },
		{ 8, 9 },
	};
	
	/**
	 * Index 0 is the first year, so year n reads index n - 1: year 6 is index 5, 35000. Sixteen
	 * entries, rising to 250000 at index 15.
	 */
	public static final int[] RAISE_SALARY = {
		12000,// 1 년차 연봉
		15000,
		18000,
		22000,
		27000,
		35000,// 6년
		46000,
		60000,
		74000,// 9년
		91000,
		110000,// 11년
		137000,
		160000,
		195000,
		225000,
		250000,// 최고 연봉
	};

	/**
	 * Three entries, matching SZ_RAISE_STATUS_SUB_ICON = 3.
	 */
	public static final int[] SZ_RAISE_STATUS_SUB_DETAIL = { 6, 6, 5 };

	public static final int[] ENUM_RAISE_PIT_SPECIAL = { 1, 2, 3 };
	public static final int[] ENUM_RAISE_BAT_SPECIAL = { 1, 2, 3 };
	/**
	 * Four ids, 10 to 13, one per SZ_RAISE_VBALLTYPE slot; the two special lists above hold three
	 * each, matching SZ_RAISE_SPECIAL.
	 */
	public static final int[] ENUM_RAISE_PIT_VBALLTYPE = { 10, 11, 12, 13 };

	/**
	 * The four TRAINNING_PIT_SPECIAL_ arrays are parallel, three levels each, matching
	 * TRAINNING_SPECIAL_LV_MAX = 3: level index 1, for example, has condition 300, point change
	 * -500, need 8 and limit 8. The batter arrays below use the same layout with their own
	 * conditions and limits.
	 */
	public static final int[] TRAINNING_PIT_SPECIAL_CONDITION = { 100, 300, 600 };
	public static final int[] TRAINNING_PIT_SPECIAL_GPOINT = { -300, -500, -700 };
	public static final int[] TRAINNING_PIT_SPECIAL_NEED = { 7, 8, 10 };
	public static final int[] TRAINNING_PIT_SPECIAL_LIMIT = { 7, 8, 9 };

	public static final int[] TRAINNING_BAT_SPECIAL_CONDITION = { 150, 400, 750 };
	public static final int[] TRAINNING_BAT_SPECIAL_GPOINT = { -300, -500, -700 };
	public static final int[] TRAINNING_BAT_SPECIAL_NEED = { 7, 8, 10 };
	public static final int[] TRAINNING_BAT_SPECIAL_LIMIT = { 3, 4, 5 };

	/**
	 * Each pair is ordered {min, max}; for fitness both ends are negative, so in -20 to -15 the
	 * max is the smaller loss.
	 */
	public static final int[] TRAINNING_SPECIAL_FITNESS_MIN_MAX = { -20, -15 };
	public static final int[] TRAINNING_VBALLTYPE_FITNESS_MIN_MAX = { -15, -10 };
	public static final int[] TRAINNING_ABILITY_MIN_MAX = { 5, 7 };
	public static final int[] TRAINNING_FITNESS_MIN_MAX = { -15, -10 };

	/**
	 * Outer bounds for ability and fitness, again ordered {min, max}.
	 */
	public static final int[] ABILITY_MIN_MAX = { 0, 999 };
	public static final int[] FITNESS_MIN_MAX = { 0, 100 };

	/**
	 * Row 0 of this 3 by 3 table holds 10 in each column, the length of every innermost row in the
	 * _EQUIP tables below.
	 */
	public static final int[][] SZ_RAISE_ITEM_NUM = {
		{ 10, 10, 10 },
		{  6,  6,  0 },
		{  4,  4,  3 },
	};

	/**
	 * Indexed [group][slot][level]: two groups, three slots, ten levels, with values rising by
	 * level in every row, e.g. group 0 slot 1 runs 30, 60, 90 up to 300.
	 */
	public static final int[][][] RAISE_ITEM_ABIL_EQUIP = {
		{
			{ 30, 50, 80, 100, 130, 150, 180, 210, 240, 280 },
			{ 30, 60, 90, 130, 150, 180, 210, 240, 270, 300 },
			{ 30, 50, 80, 100, 130, 150, 180, 220, 250, 290 },
		},
		{
			{ 30, 50, 80, 100, 120, 150, 180, 210, 240, 280 },
			{ 40, 60, 90, 120, 150, 180, 200, 230, 250, 300 },
			{ 30, 50, 70, 100, 120, 150, 170, 220, 250, 290 },
		},
	};

	/**
	 * Same ten-level layout as RAISE_ITEM_ABIL_EQUIP but with three outer groups instead of two,
	 * so group index 2 exists here but not in the ability or condition tables.
	 */
	public static final int[][][] RAISE_ITEM_PRICE_EQUIP = {
		{
			{ 3000, 5000, 7000, 10000, 13000, 17000, 20000, 25000, 35000, 75000 },
			{ 5000, 7000, 9000, 15000, 23000, 37000, 50000, 65000, 90000, 140000 },
			{ 1000, 3000, 5000, 8000, 10000, 13000, 18000, 20000, 25000, 70000 },
		},
		{
			{ 3000, 5000, 8000, 11000, 15000, 18000, 20000, 30000, 45000, 80000 },
			{ 5000, 7000, 9000, 15000, 23000, 37000, 50000, 65000, 90000, 140000 },
			{ 1000, 3000, 5000, 7000, 9000, 12000, 15000, 18000, 23000, 55000 },
		},
		{
			{ 3000, 5000, 8000, 12000, 20000, 25000, 45000, 60000, 90000, 150000 },
			{ 5000, 8000, 12000, 18000, 25000, 40000, 55000, 80000, 105000, 200000 },
			{ 1000, 3000, 5000, 7000, 12000, 15000, 25000, 36000, 45000, 90000 },
		},
	};

	/**
	 * The first four levels of every row need 0, so requirements begin at level index 4; group 1
	 * slot 1, for example, asks 250 there and 1100 at level 9.
	 */
	public static final int[][][] RAISE_ITEM_CONDITION_EQUIP = {
		{
			{ 0, 0, 0, 0, 150, 250, 350, 500, 650, 850 },
			{ 0, 0, 0, 0, 200, 300, 400, 550, 700, 900 },
			{ 0, 0, 0, 0, 100, 200, 300, 450, 600, 800 },
		},
		{
			{ 0, 0, 0, 0, 200, 300, 450, 600, 800, 1000 },
			{ 0, 0, 0, 0, 250, 350, 500, 650, 850, 1100 },
			{ 0, 0, 0, 0, 150, 250, 400, 550, 700, 900 },
		},
	};

	public static final int[][] RAISE_ITEM_PRICE_SUB = {
		{ 15000, 8000, 10000, 18000, 25000, 20000 },
		{ 15000, 20000, 10000, 15000, 20000, 10000 },
	};
	
	/**
	 * Shares its 3 by 6 shape with RAISE_ITEM_PRICE_CHARGE; in both, rows 0 and 1 hold -1 in their
	 * last two columns while row 2 fills all six.
	 */
	public static final int[][] RAISE_ITEM_ABIL_CHARGE = {
		{ 10,10, 10,12,-1,-1},	   
		{ 10,10, 10,12,-1,-1},	   
		{ 3300,7000,12000,3300,7000,12000},	    
	};
	
	public static final int[][] RAISE_ITEM_PRICE_CHARGE = {
		{ 300,300,300,1000,-1,-1},	   
		{ 300,300,300,1000,-1,-1},	   
		{ 0,1,2,1000,2000,3000},
	};

	/**
	 * Parallel to RAISE_TROPHY_ABIL over indexes 0 to RAISE_TROPHY_MAX; index 0 gives 0 in both,
	 * and ability stays 0 through index 2 while popularity reaches 100 at index 1.
	 */
	public static final int[] RAISE_TROPHY_POPULARITY = {
		     0, 100, 150, 200, 250, 300, 350, 400, 450, 500,
	};
        
	public static final int[] RAISE_TROPHY_ABIL = {
	 			 0,  0,  0, 50, 50,100,100,150,150,200,
	};

	/**
	 * The EVENT_ tables here and below are parallel, six entries each, matching SZ_RAISE_EVENT.
	 * Index 0 is zero throughout: no condition, popularity, morale or gold. Index 3, for example,
	 * raises morale by 25 to 30 but takes 3000 gold and gives no popularity.
	 */
	public static final int[] EVENT_CONDITION = {
		0, 200, 450, 300, 600, 700,
	};

	public static final int[][] EVENT_POPULARITY_MIN_MAX = {
		{ 0, 0 }, { 1, 3 }, { 5, 8 }, { 0, 0 }, { 10, 12 }, { 12, 15 },
	};

	public static final int[][] EVENT_MORALE_MIN_MAX = {
		{ 0, 0 }, { -10, -5 }, { -10, -5 }, { 25, 30 }, { -20, -15 }, { -15, -10 },
	};

	/**
	 * Only two rows, each {min, max}: the first lowers morale by 10 to 20, the second raises it by
	 * 30 to 50.
	 */
	public static final int[][] DATE_MORALE_MIN_MAX = {
		{ -20, -10 }, { 30, 50 },
	};

	public static final int[] EVENT_GOLD = {
		0, 0, 1000, -3000, 2000, 0,
	};

	/**
	 * Three pairs, one per entry of RAISE_ENDING_GPOINT; both columns rise row by row, and the
	 * last second value, 99999, sits far above 600 and 900.
	 */
	public static final int[][] RAISE_ENDING_CONDITION = {
		{ 10, 600 },
		{ 13, 900 },
		{ 16, 99999 },
	};

	public static final int[] RAISE_ENDING_GPOINT = { 12000, 18000, 24000 };

	/**
	 * Both bonus tables hold four entries that fall with index, from 40 popularity and 15000 gold
	 * at index 0 to 10 and 5000 at index 3.
	 */
	public static final int[] RAISE_ENDING_POSTSEASON_BONUS_POPULARITY = { 40, 30, 20, 10 };
	public static final int[] RAISE_ENDING_POSTSEASON_BONUS_GOLD = { 15000, 10000, 8000, 5000 };

	/**
	 * Three levels each, both falling with index; they differ only at the last level, 20 for
	 * morale against 25 for fitness.
	 */
	public static final int[] MORALE_BY_LEVEL = { 70, 40, 20 };
	public static final int[] FITNESS_BY_LEVEL = { 70, 40, 25 };
	
    public static final byte BULLETIN_BOARD_STRIKE_OUT			=	0;
	public static final byte BULLETIN_BOARD_DEAD_BALL			=	1;
	public static final byte BULLETIN_BOARD_FOUR_BALL			=	2;
	public static final byte BULLETIN_BOARD_DERBY_RECORD		=	3;
	
	public static final String EVENT_CANNOT_TRAIN			= "You cannot train anymore.|";
	public static final String EVENT_NEED_CONDITION         = "Meet the following requirements.|";
	public static final int    ANIMONITOR_SIZE_OFF_X		= 0;
	public static final int    ANIMONITOR_SIZE_OFF_Y		= 0;
	public static final int    MONITOR_SIZE_OFF_X			= 0;
	public static final int    MONITOR_SIZE_OFF_Y			= 0;
	
	
	public static final String pszVer						= "1.0.1";
	
	public static final int    BATTER_MAX_MOVE_OFFSET		= 9;
	public static final int    BATTER_MOVE_OFFSET			= 3;
	
	public static final int    AWARD_BASE_GROUND_RULE_DOUBLE = 2;
	public static final int    DEFAULT_FENCE_HEIGHT = 1000;
	
////////////////////////////////////////////////////////////////
//	 Position
	
	public static final int[][] PITCH_CTR_L = { {19500,580},
		  {19460,560} };
	/**
	 * The left and right rows sit on either side of x = 20000, the centre line shared by home
	 * plate and the pitcher in the 3D tables below.
	 */
	public static final int[][] PITCH_CTR_R = { {20400,1300},
		  {20440,1320} };
	
	// monitor pos
	public static final int[] POS_PITCHER = { 160, 188};
	/**
	 * Mirror images about the pitcher's x of 160: 160 - 46 = 114 and 160 + 46 = 206, both at y =
	 * 313.
	 */
	public static final int[][] POS_BATTER = { { 114, 313 }, { 206, 313 } };

	public static final int[] POS_STRIKE_CENTER = { 160, 288};

	/**
	 * Read as x, y, width, height: 146 + 28 / 2 = 160 and 274 + 28 / 2 = 288, which is
	 * POS_STRIKE_CENTER, and both 28s match SZ_STRIKE_ZONE_WIDTH and SZ_STRIKE_ZONE_HEIGHT, so
	 * these values move together.
	 */
	public static final int[] POS_STRIKE_ZONE = { 146, 274, 28,28};

	public static final int[] POS_ATT_JUDGE = { 160, 260};

	
	public static final int[] POS_DEADBALL_ZONE = { 
		91, 230, 38, 80};
	
	public static final int SZ_ATT_GROUND_REAL_WIDTH   = 320;
	public static final int SZ_ATT_GROUND_REAL_HEIGHT  = 330;

	public static final int SZ_ATT_GROUND_WORLD_HEIGHT  = SZ_ATT_GROUND_REAL_HEIGHT; //전면 전체거리
	public static final int SZ_ATT_GROUND_WORLD_WIDTH   = SZ_ATT_GROUND_REAL_WIDTH; //좌우 카메라 거리
	
	/**
	 * Integer halves: 330 / 2 = 165 and 320 / 2 = 160; an odd size would round down.
	 */
	public static final int SZ_ATT_GROUND_WORLD_HALT_HEIGHT  = SZ_ATT_GROUND_WORLD_HEIGHT/2;
	public static final int SZ_ATT_GROUND_WORLD_HALT_WIDTH   = SZ_ATT_GROUND_WORLD_WIDTH/2;
	
	public static final int SZ_DEF_GROUND_REAL_WIDTH   = 480;
	public static final int SZ_DEF_GROUND_REAL_HEIGHT  = 390;
	
	/**
	 * World and screen share one scale on both axes: 40000 / 480 and 32500 / 390 each come to
	 * about 83.3, so changing one of the four sizes alone skews that ratio on a single axis.
	 */
	public static final int SZ_DEF_GROUND_WORLD_HEIGHT  = 32500; //전면 전체거리
	public static final int SZ_DEF_GROUND_WORLD_WIDTH   = 40000; //좌우 카메라 거리
	
	public static final int SZ_BALL_SHADOW = 2;
	
	public static final int SZ_DEF_MINI_MAP_WIDTH      = 63;
	public static final int SZ_DEF_MINI_MAP_HEIGHT     = 51;
	
	
	// ball

	public static final int SZ_BALL_SCOPE							= (400);
	
	public static final int FLYBALL_SOUND_VERT_VELOCITY=   (1100);
	
	
	
	// hit dis

	public static final int[] THE_DISTANCE_FOR_SUPER = {
		     800, 1400, 2000, 2600, 99999,
	};
	
	public static final int[] THE_SUPER_PITCHER_IDX = {
		82,84,85,83,
	};
	
	public static final int[] THE_MULTIPLICATION_TO_GPOINT
    = { 1, 2, 3, 4, 5 };

	public static final int[][] POS3D_PLAYER_POS = {
		{ 20000,  0,22100 },     // 1,고투수 투수 석.
		{ 20000,  0,29000 },   // 2,처녀포수 포수 석.
		{ 26400,  0,21000 },  // 3,개성파1루수 1루석.
		{ 21500, 0,16900 },    // 4,꼴짜2루수 2루석.
		{ 13700, 0,21200 },    // 5,3루수 3루석.
		{ 17000, 0,17000 },    // 6,꼬마유격수 유격수석.
		{ 7100, 0,12600 },    // 7,발빠른좌익수 좌투석일 때(우익수 석). 
		{ 32700,0,12200 },    // 8,지탱하고  중견수 석.
		{ 20000, 0,7400 },    // 9,맥아드 좌투석일 때(좌익수 석). 
	};
	
	/**
	 * Five rows with home at both index 0 and index 4, so index 4 gives home again as the end of a
	 * full lap; the runner table below keeps that layout, with bases 1 to 3 slightly offset from
	 * these points.
	 */
	public static final int[][] POS3D_GROUND_BASE = {
			{ 20000,  0, 29000 },     // base 0,홈
			{ 26300,  0, 23100 },       // base 1,1루
			{ 20000,  0, 17500 },       // base 2,2루 
			{ 13500,  0, 23100 },       // base 3,3루 
			{ 20000,  0, 29000 },   // base 4,홈
    };
	
	public static final int[][] POS3D_GROUND_RUNNER_BASE = {
			{ 20000,  0, 29000 },     // base 0, 홈
			{ 25670,  0, 22540 },       // base 1, 1루
			{ 19350,  0, 18060 },    // base 2, 2루
			{ 14150,  0, 23690 },     // base 3, 3루
			{ 20000,  0, 29000 },     // base 4, 홈
    };

	/**
	 * Equals the nine segment rows of POS_GROUND_FENCE.
	 */
	public static final int SZ_GROUND_FENCE = 9;
	
	/**
	 * Each row runs from one point to the next with height 100, and each segment starts where the
	 * previous one ended, from (0, 10600) to (40000, 10600); the fence therefore spans the whole
	 * SZ_DEF_GROUND_WORLD_WIDTH and is symmetric about x = 20000 (2500 against 37500, 6000 against
	 * 34000).
	 */
	public static final int[][] POS_GROUND_FENCE = {//start,end,h
			{ 0,10600,2500,8100,100 },       // 1루측 
    
			{ 2500,8100,6000,5500,100 },       // 1~2루 코너사이  
			{ 6000,5500,10200,3500,100 },    // 2루측 2루와 중간지점 
			{ 10200,3500,15100,2000,100 },     // 2루측 중간 
			{ 15100,2000,24900,2000,100 },     // 2루측 2~중견 중간
			{ 24900,2000,29800,3500,100 },   // 중견 바로 직후.
			{ 29800,3500,34000,5500,100 },     //  3루측 중간
			{ 34000,5500,37500,8100,100 },       // 3루측 중간
			
			{ 37500,8100,40000,10600,100 },       // 3루
    };

	public static final int[] DEFAULT_BASE_COVER = {
			1,2,3,4,
	};
	/**
	 * Matches the four entries of DEFENDER_MID_FILED, which hold 2 to 5, just as
	 * DEFAULT_BASE_COVER holds 1 to 4.
	 */
	public static final int SZ_DEFENDER_MID_FIELD = 4;
	public static final int[] DEFENDER_MID_FILED = {
			2,3,4,5,
	};

	/**
	 * The two points mirror each other about x = 20000, at 20000 + 5500 and 20000 - 5500, with
	 * nearly equal second coordinates.
	 */
	public static final int[][] POS_SHORTSTOP_LONGHIT = {
			{  25500, 17500 },       // 1,지탱이-1루측
    
			{  14500, 17600 },       	// 2,지탱이-3루측 
    };

	/**
	 * Its first and last values equal home plate in POS3D_GROUND_BASE; the start point below lies
	 * 500 further along the last axis (29500) with a middle value 50 lower (950).
	 */
	public static final int[] POS_DEFUALT_PITCH_END = {20000, 1000, 29000};
	public static final int[] POS_DEF_GROUND_START_POINT=	{20000,950, 29500};
	
	/**
	 * Five pairs, matching SZ_RIVAL_TEAM; together they use each team index 0 to 9 exactly once,
	 * covering all SZ_TEAM = 10 teams.
	 */
	public static final int[][] MAP_RIVAL_TEAM = {
        {                   0,7 },
        {                   1,4 },
        {                   2,3 },
        {                   5,6 },
        {                   9,8 },
		 
  };

}
