package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import com.rentevo.bs09lite.gvl.GVUtil;
import java.lang.reflect.Array;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import javax.microedition.android.MidpActivity;
import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVSprite;

/**
 * The host drives this runnable through Run() for logic, onDraw() for painting and KeyPressed()
 * for input; Resume and Suspend do nothing here.
 */
public class CBBGGameRun extends CBBRunnable
{
    /**
     * Created in Initialize with this screen as owner and handed to every manager and control, so
     * they can all post events; EVENT_HANDLER_COMMON calls event.Run() once per tick, before the
     * defense simulation steps.
     */
    public CBBGEvt event;
    
    /**
     * Set per game mode in INIT_HANDLER_GSTATE_SET_PLAYER and passed, negated, to the m_pModeData
     * ability getters so player-team and opponent abilities are read differently; modes without a
     * case keep the previous value.
     */
    boolean m_bAttPlayerTeam;
    boolean m_bDefPlayerTeam;
    
    /**
     * Indexed by team slot 0 or 1, the same index the play data's GetAttacker and GetDefender
     * return; CreateCtrl fills both slots during game preparation, so the Is*Attack and Is*Defense
     * helpers below must not run before that.
     */
    CBBGControl[] m_pCtrl;
    
    /**
     * Filled by MakePatternList as 13 pattern buckets of up to 15 sample throws each; the
     * constructor allocates it with the same 13 by 15 shape.
     */
    BBBattingPattern[][] m_dataPattern;
    
    CBBGDataMgr m_pDataMgr;
    
    CBBCoordiSystem m_pCoordi;
    
    CBBViewport m_pAttViewport;
    CBBViewport m_pDefViewport;
    CBBViewport m_pMiniViewPort;
    
    CBBElasticCamera m_pAttCamera;
    CBBElasticCamera m_pDefCamera;
    
    CBBProjection m_pAttProjector;
    
    /**
     * One ball object shared by the defenders, the defense, the AI and the coordinate system, so a
     * Throw or InitPosition here is seen by all of them.
     */
    CBBGBallMovable m_pBall;
    CBBGFenceObstacle m_pFenceObstacle;
    /**
     * Nine fielders created in Initialize with types 0 to 8; index 0 is drawn with the ace
     * defender sprite when the current pitcher is super, and index 1 receives the catch miss on a
     * wild pitch.
     */
    CBBGDefenderMovable[] m_ppDefenders = new CBBGDefenderMovable[9];
    
    CBBGRuleEngine m_pRule;
    
    CBBGPitch m_pPitch;
    
    CBBGEntryMgr m_pDefEntryMgr;
    CBBGEntryMgr m_pAttEntryMgr;
    /**
     * Entry managers indexed by team slot; m_pAttEntryMgr and m_pDefEntryMgr are only aliases into
     * this array and are reassigned whenever attacker and defender may have swapped, such as after
     * the score board or a simulation step.
     */
    CBBGEntryMgr[] m_ppEntryMgr = new CBBGEntryMgr[2];
    
    CSimulation m_pSim;
    
    CBBGAIMgr m_pAIMgr;
    
    CBBGLevelMgr m_pLevelMgr;
    
    CBBGDrawHelper m_pDrawHelp;
    
    CBBGModeData m_pModeData;
    
    CBBGFlowMgr m_pFlowMgr;
    
    CBBGMemberMgr m_pMemberMgr;
    
    
    CPatternData              m_pDefensePattern;
    CBattingPattern           m_pBattingPattern;
    
    
    GVSpritePrivate spPrivateE1;
    GVSpritePrivate spPrivateE2;
    GVSpritePrivate spPrivateEP;
    GVSpritePrivate spPrivateB;
    GVSpritePrivate spPrivateP;
    GVSpritePrivate[] spPrivateR;
    GVSpritePrivate spPrivateEB;
    
    /**
     * m_nJudgeShowFrame counts down the ticks a judgement sprite stays on the defense screen,
     * m_nJudgeShowDefender picks the fielder it follows (-1 means screen centre), and m_eJudge is
     * the current judgement code shared by rule engine results and event 3002.
     */
    int m_nJudgeShowFrame;
    int m_nJudgeShowDefender;
    byte m_eJudge;
    
    /**
     * Pitch end point projected into attack-screen coordinates by UpdatePitchLocus; the
     * strike-zone test, the hit-by-pitch test and the batting offsets all read it.
     */
    int[] m_posPitchEndAtAttScr = new int[2];
    
    /**
     * m_dataFlyBall carries the batted or wild-pitch ball launch (angle, vx, vy, pattern), and
     * m_dataSwing holds the reserved swing frame and bunt type for the current pitch.
     */
    BBFlyBall m_dataFlyBall;
    BBSwingData m_dataSwing;
    
    /**
     * Horizontal nudge of the batter sprite, kept between -9 and 9 by event 1700 and reset to 0
     * for each new batter.
     */
    int m_nBatterOffsetX;
    /**
     * Set to 20 when a run scores and counted down once per DrawDefenseScore call; while it is
     * above 15 the board still shows the old score.
     */
    int m_nDefScoreShowFrame;
    
    /*        Game Main Menu            */
    CBBKeyMap     m_ctrlGameMenu;
    CBBKeyMap     m_ctrlOptionMenu;
    
    CBBScrollKeyMap     m_ctrlChangePlayer;
    
    
    /**
     * When true together with m_bPopupNow, Run() stops checking and handling the main state
     * machine, so the game freezes under the popup.
     */
    boolean m_bPopupModal;
    
    
    /**
     * Consecutive ticks of the defense state with the ball no longer in play; after ten of them
     * the defense is closed.
     */
    int m_nEndOfDefCount;
    
    
    /**
     * Flipped by event 9 each time it arrives.
     */
    boolean m_bUseLastPattern; 

    /**
     * Index of the batter who last fouled, updated on judgement 7.
     */
    int m_nLastFoulBatter;

    
    /**
     * Horizontal offset that centres the 320-pixel game view on wider screens; set at the end of
     * Initialize.
     */
    private int gameOffX;
    private int gameOffY;
      
    /**
     * Off-screen image the size of the LCD; its size also sets the camera extents in Initialize.
     */
    private Image m_pScreenBuffer;
    private Graphics offG;
    
    BBGtoolData m_resAttScreen;
    BBGtoolData m_resDefScreen;
    
    BBGtoolData m_resAttSkyScreen;
    
    BBGtoolData m_resBatter;
    BBGtoolData[] m_resBatterItem = new BBGtoolData[3];
    
    BBGtoolData m_resPitcher;
    BBGtoolData[] m_resPitcherItem = new BBGtoolData[3];
    
    BBGtoolData m_resBall;
    BBGtoolData m_resDefender;
    BBGtoolData m_resRunner;
    
    BBGtoolData m_resAceBatter;
    BBGtoolData m_resAceDefender;
    BBGtoolData m_resAcePitcher;
    BBGtoolData m_resAceRunner;
    
    /**
     * Set by the prepare-game handlers while loading so onDraw only draws the progress bar; Run()
     * clears it near the end of each tick.
     */
    public boolean isSkipDraw;
    int animationCount;
    
    static final boolean POPUP_MODAL = true;
    static final boolean POPUP_MODALESS = false;

    CBBGPlayerMgr m_pPlayerMgr;
    
    CBBGMissionDB m_pMissionDB;
    CBBGMissionMode m_MissionData;
    
    CBBOrderlyDraw m_OrderDraw;
    
    CBBGRunnerMgr         m_pRunnerMgr;
    CBBGDefense           m_pDefense;
    CBBGPitcher           m_pPitcher;
    CBBGBatter            m_pBatter;
    CBBGStatisticsMgr     m_pStatisticsMgr;

    /**
     * Sky variant for the attack screen: 3 for ground type 3, otherwise 0, 1 or 2 from the hour in
     * bbg_get_timeslot; DrawStadium adds an overlay frame when it is 2.
     */
    private byte timeslot;
    
    /**
     * Strike-zone size in world units around BBData.POS_DEFUALT_PITCH_END, plus the total extra
     * width of the surrounding ball zone (half of it on each side).
     */
    static int WORLD_STRIKE_WIDTH   = 420;
    static int WORLD_STRIKE_HEIGHT  = 550;
    static int WORLD_STRIKE_EXTEND_L   = 200;
    
    GameMenuState       m_statePopup;
    
    /**
     * m_bRsvPopup marks a popup reserved by SetPopup; Run() turns it into m_bPopupNow at the start
     * of the next tick.
     */
    boolean         m_bRsvPopup;
    boolean         m_bPopupNow;
    /**
     * Menu position the game menu cursor starts on when a popup opens.
     */
    int             m_nPopupInitFocus;
    /**
     * Copied from GVGraphics.m_nScrOffY in Initialize and used to place the game and option menus.
     */
    int             m_yScreenOff;
    boolean         m_bRepaintOnceBlock;
    int             m_nGameSpdTick;
    
    
    CBBKeyMap              m_ctrlPopup;
    CBBKeyMap              m_pCHelpKey;
    
    CBBGCommonMenu      m_pCommonMenu;
    
    
    /**
     * True once the current pitch has produced a batting event 1705, so the swing check fires at
     * most once per pitch.
     */
    boolean               m_bHasBatting;
    boolean               m_bTestLocusType;
    /**
     * m_eBallType is the ball type of the pitch being thrown (0 means not chosen yet, 14 is the
     * special pitch); m_eBeforeBallType keeps the previous pitch's type for IsSamePitch.
     */
    byte                  m_eBallType;
    byte                  m_eBeforeBallType;
    /**
     * m_posPitchBeforeEnd and m_posPitchEnd are world-space pitch targets (x, y, z); the previous
     * one is saved each time pitch-position selection starts.
     */
    int[]                 m_posPitchBeforeEnd;
    int[]                 m_posPitchEnd;
    /**
     * Per-tick cursor direction (-1, 0 or 1 on each axis) set by event 7 and applied in
     * EVENT_HANDLER_GSTATE_SLT_PITCH_POS.
     */
    int[]                 m_posPitchEndDelta = new int[2];
    int[]                 m_posPitchEndReal = new int[3];
    
    /**
     * The current pitcher's six ball-type slots, filled when ball-type selection starts; 0 marks
     * an empty slot and 14 the special pitch.
     */
    byte[]  m_pnBallTypeList = new byte[6];
    /**
     * m_nPitchTotalFrame is the number of valid entries in m_posPitchBalls; m_nPitchBallFrame is
     * the frame being shown and checked.
     */
    int                   m_nPitchTotalFrame;
    int                   m_nPitchBallFrame;
    
    /**
     * Camera origins in view coordinates, recomputed at the start of every draw in
     * DRAW_HANDLER_COMMON from the negated camera positions.
     */
    int[] m_posDefCamera = new int[2];
    int[] m_posAttCamera = new int[2];
    
    
    /**
     * Set when the user skips a home run; EVENT_HANDLER_GSTATE_DEFENSE then loops until the runner
     * reaches home or the defense ends.
     */
    boolean               m_bSkipHomerun;
    boolean               m_bPitchMiss;
    /**
     * m_bAutoFlag flips every tick and m_bAutoFlag3 flips once every three ticks in
     * EVENT_HANDLER_END; the score board uses m_bAutoFlag3 to blink totals after game over.
     */
    boolean               m_bAutoFlag;
    boolean               m_bAutoFlag3;
    
    public static final int PIT_PITCHING_FRAME_NUM=10;
    public static final byte WP_CENTER_STRIKE=0;
    public static final byte WP_SIDE_STRIKE=1;
    public static final byte WP_SHORT_BALL=2;
    public static final byte WP_OUT_BALL=3;
    public static final byte WP_COUNT=4;
    public static final byte BIT_NORMAL_LINE=0;
    public static final byte BIT_IMAGE=1;
    public static final byte BIT_MAX=2;
    /**
     * Ball path buffer, one 3D point per frame; both pitch and batted-ball paths are copied here,
     * so neither may exceed 100 frames.
     */
    int[][] m_posPitchBalls =  new int[100][3];
    
    /**
     * Holds two things: the pitch speed shown in the UI (set in DrawGameUi) and the scroll offset
     * of the tiled result background (DrawResultBack).
     */
    int s_nMenuFrameCnt = 0;
    
    /**
     * Allocates the pattern table and builds all game objects through Initialize; nothing is
     * loaded from storage until the prepare-game state runs.
     */
    public CBBGGameRun()
    {
    	// Dimensions 13 by 15, matching MAX_PATTERN and MAX_PATTERN_ARRAY_SIZE in MakePatternList.
    	int[] is = { 13, 15 };
        m_dataPattern = (BBBattingPattern[][]) Array.newInstance( BBBattingPattern.class, is );
        
        Initialize();
    }

    /**
     * Fixes the eye point, distance and tilt of the projector that maps 3D pitch positions to the
     * attack screen; GetPitchedBallScreenPos and UpdatePitchLocus depend on these values.
     */
    void InitAttProjector()
    {
        int[] EyePosition = {20000, 3480, 31500};
        m_pAttProjector.SetEyePosition( EyePosition );
        m_pAttProjector.SetDistance( 215 );
        m_pAttProjector.SetAngleX( 20 );
    }
    
    /**
     * Reports whether this pitch repeats the last one: same ball type and an end point inside a 20
     * by 20 box centred on the previous end point, fed to the batting process as bSamePitch.
     */
    boolean IsSamePitch()
    {
        int RANGE_WIDTH=20;
        int HALF_RANGE_WIDTH=RANGE_WIDTH>>1;
        // Example: a previous end of (1000, 500) gives the box {990, 490, 20, 20}.
        int[] rtSameZone = {m_posPitchBeforeEnd[0] - HALF_RANGE_WIDTH,
                              m_posPitchBeforeEnd[1] - HALF_RANGE_WIDTH,
                              RANGE_WIDTH,
                              RANGE_WIDTH};
        
        return ((m_eBallType == m_eBeforeBallType) &&
                (GVUtil.bb_inrect(
                m_posPitchEnd[0], m_posPitchEnd[1],
                rtSameZone
                )));
    }
    
    /**
     * States whose drawing uses the field view (defense viewport and camera) rather than the
     * pitcher and batter view; drawing, camera updates and home-run particles branch on this.
     */
    boolean IsDefenseScreen()
    {
        boolean ret = false;
        switch( CBBState.m_nState )
        {
        case 6: 
        case 8: 
        case 23: 
        case 24: 
        case 25: 
        case 26: 
        case 28: 
        case 29: 
        case 30: 
        case 31: 
            ret = true;
            break;
        default: break;
        }

        return ret;
    }

    
    /**
     * Crowd sound plays only in the states from player setup through the batting effects, and
     * EVENT_HANDLER_COMMON also skips it while a popup is shown.
     */
    public boolean canPlayAudianceSound()
    {
    	boolean ret = false;
    	switch(CBBState.m_nState)
    	{
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
			ret = true;
			break;
		default:
			break;
		}
    	
    	return ret;
    }
    

   /**
    * Builds every game object and wires them together; the order matters because later setters
    * read objects made earlier, such as the defense needing the defenders, ball, runners, rule
    * engine and runner manager.
    */
   @Override
   public void Initialize()
   {
        // Reserving state 7 makes the first CheckState in Run() enter game preparation.
        CBBState.ReserveState( (byte) 7 );

        m_pScreenBuffer = Image.createImage(GVGraphics.lcdWidth,GVGraphics.lcdHeight);
        offG = m_pScreenBuffer.getGraphics();
        
        event = new CBBGEvt(this);
        
        m_bDefPlayerTeam = false;
        m_bAttPlayerTeam = false;
        
        m_pCtrl = new CBBGControl[2];
        
        m_pDefEntryMgr = null;
        m_pAttEntryMgr = null;
        
        m_pDefensePattern = null;
        m_pBattingPattern = null;
        
        
        m_nDefScoreShowFrame = 0;
        
        m_pDataMgr = new CBBGDataMgr();
        
        m_pCoordi = new CBBCoordiSystem();
        
        
        // The defense viewport starts centred at (40000, 32500) in world units; the mini map uses
        // the same centre at a much smaller view size.
        m_pDefViewport = new CBBViewport();
        m_pDefViewport.InitViewport( 40000, 32500, 480, 390 );
        
        m_pAttViewport = new CBBViewport();
        m_pAttViewport.InitViewport( 320, 330, 320, 330 );
        
        m_pMiniViewPort = new CBBViewport();
        m_pMiniViewPort.InitViewport( 40000, 32500, 63, 51 );
        
        
        m_pDefCamera = new CBBElasticCamera();
        // Converts the screen size into world units so each camera covers exactly one screen of
        // its viewport.
        int[] defv = m_pDefViewport.ViewToReal( m_pScreenBuffer.getWidth(), m_pScreenBuffer.getHeight());
        m_pDefCamera.InitCamera( 40000, 32500, defv[0], defv[1], 0, 0 );

        m_pAttCamera = new CBBElasticCamera();
        int[] attv =  m_pAttViewport.ViewToReal( m_pScreenBuffer.getWidth(), m_pScreenBuffer.getHeight() );
        m_pAttCamera.InitCamera( 320, 330, attv[0], attv[1], 0, 0 );
        
        
        m_pBall = new CBBGBallMovable();
        m_pFenceObstacle = new CBBGFenceObstacle();
        // Registering the fence as an obstacle makes m_pCoordi.Simulate include fence collisions
        // in every ball path.
        m_pCoordi.AddObstacle( m_pFenceObstacle );
        
        
        // Each fielder shares the one ball and is registered with the coordinate system so
        // m_pCoordi.Run() moves it.
        for( int i = 0; i < 9; i++ )
        {
            m_ppDefenders[i] = new CBBGDefenderMovable();
            m_ppDefenders[i].SetBall( m_pBall );
            m_ppDefenders[i].defenderData.SetType( (byte) i ) ;
            m_pCoordi.AddMovable( m_ppDefenders[i] );
        } 
        
        
        // Four runner objects start on base 0 and marked out, so they count as inactive until the
        // runner manager places them.
        CBBGRunnerMovable[] m_ppRunners = new CBBGRunnerMovable[4];
        for( int i = 0; i < 4; i++ )
        {
            m_ppRunners[i] = new CBBGRunnerMovable();
            m_ppRunners[i].InitBase( (byte) 0 ) ;
            m_ppRunners[i].runnerData.SetOut( true );
            m_pCoordi.AddMovable( m_ppRunners[i] );
        } 
        
        
        // Sets the regulation game length to nine innings before the defense and rule engine read
        // the play data.
        CBBGStatic.GetPlayData().SetEndInn( 9 );
        m_pDefense = new CBBGDefense();

        m_pDefense.SetDefenders( m_ppDefenders );
        m_pDefense.InitDefender();
        m_pDefense.SetBall( m_pBall );
        m_pDefense.SetEvt( event );
        m_pDefense.SetPlayData( CBBGStatic.GetPlayData() );
        m_pDefense.SetRunners( m_ppRunners );
        m_pRule = new CBBGRuleEngine( CBBGStatic.GetPlayData() );
        m_pRule.SetEvt( event );
        m_pRunnerMgr = new CBBGRunnerMgr();
        m_pRunnerMgr.SetEvt( event );
        m_pRunnerMgr.SetPlayData( CBBGStatic.GetPlayData() );
        m_pRunnerMgr.SetRunners( m_ppRunners );
        m_pDefense.SetRunnerMgr( m_pRunnerMgr );
        m_pDefense.SetRuller( m_pRule );


        // m_pPitch loads its pitch tables once here; UpdatePitchLocus later only sets parameters
        // and reads curve points.
        m_pPitcher = new CBBGPitcher();
        m_pBatter = new CBBGBatter();
        m_pPitch = new CBBGPitch();
        m_pPitch.LoadPitchData();

        m_pAttProjector = new CBBProjection();
        InitAttProjector();
        m_pLevelMgr = new CBBGLevelMgr();
        m_bAutoFlag = false;
        m_bAutoFlag3 =  false;
        m_pPlayerMgr = new CBBGPlayerMgr();
        m_pMemberMgr = new CBBGMemberMgr();
        m_pStatisticsMgr = new CBBGStatisticsMgr();
        
        // Both entry managers share the event object; their player data arrives later in game
        // preparation.
        m_ppEntryMgr[0] = new CBBGEntryMgr();
        m_ppEntryMgr[1] = new CBBGEntryMgr();
        m_ppEntryMgr[0].SetEvt( event );
        m_ppEntryMgr[1].SetEvt( event );
        
        // Ordered drawing collects sprites during a draw pass and paints them on Flush, so sprites
        // added before Flush come out in that order type's sorting rather than call order.
        m_OrderDraw = new CBBOrderlyDraw();
        m_OrderDraw.Reset();
        m_OrderDraw.SetOrderType( (byte) 0 );
        
        // The flow manager gets the shared play data, statistics, simulator and events, and the
        // runner manager gets the flow manager; runner and defense steps then ask it whether to
        // run.
        m_pSim = new CSimulation();
        m_pFlowMgr = new CBBGFlowMgr(this);
        m_pFlowMgr.SetPlayData(CBBGStatic.GetPlayData() );
        m_pFlowMgr.SetStatisticMgr( m_pStatisticsMgr );
        m_pFlowMgr.SetSimulator( m_pSim );
        m_pFlowMgr.SetEvt( event );
        m_pRunnerMgr.SetFlowMgr(m_pFlowMgr );
        
        m_pModeData = new CBBGModeData();
        
        m_pDrawHelp = new CBBGDrawHelper();
        
        m_bPopupNow = false;
        m_bPopupModal = POPUP_MODALESS;
        m_nPopupInitFocus = 0;
        m_bRsvPopup = POPUP_MODALESS;
        
        m_ctrlGameMenu = new CBBKeyMap();
        // Five rows, matching the five game-menu entries handled by positions 0 to 4 in
        // KEY_HANDLER_GSTATE_GAME_MENU; the option menu below has three rows for sound, vibration
        // and speed.
        m_ctrlGameMenu.MountKey( 1, 5, 2,560);
        m_ctrlGameMenu.Reset();
        
        m_ctrlChangePlayer = new CBBScrollKeyMap();
        
        m_ctrlOptionMenu = new CBBKeyMap();
        m_ctrlOptionMenu.MountKey( 1, 3, 2,560);
        m_ctrlOptionMenu.Reset();
        
        // The AI manager needs the ball, play data, runner manager and defense before DoAIRunner
        // or DoAIDefender can run during defense.
        m_pAIMgr = new CBBGAIMgr();
        m_pAIMgr.SetBall( m_pBall );
        m_pAIMgr.SetPlayData( CBBGStatic.GetPlayData() );
        
        m_pAIMgr.SetRunnerMgr( m_pRunnerMgr );
        m_pAIMgr.SetDefenseMgr( m_pDefense );
        
        m_statePopup = new GameMenuState();
        m_bUseLastPattern = false;
        // -1 means no batter has fouled yet.
        m_nLastFoulBatter = -1;
        m_yScreenOff = GVGraphics.m_nScrOffY;
        m_bRepaintOnceBlock = false;

        
        m_pMissionDB = new CBBGMissionDB();
        m_MissionData = new CBBGMissionMode();
        m_pCommonMenu = new CBBGCommonMenu();
        m_pCHelpKey = new CBBKeyMap();
        // Help pages are scrolled with this key map; KEY_HANDLER_GSTATE_HELP_MENU leaves help when
        // it reports key 4.
        m_pCHelpKey.MountKey(19, 1, 1, 816);
        m_pCHelpKey.Reset();
        
        // The defense pattern data must be created before the four delay setters and the ball
        // physics setters below read from it.
        m_pDefensePattern = new CPatternData();
        m_pDefensePattern.Create();

        m_pDefense.SetShortMovDelay(
            m_pDefensePattern.getInFielderMovDelay()
        );
        m_pDefense.SetFilderMovDelay(
            m_pDefensePattern.getOutFielderMovDelay()
        );
        m_pDefense.SetShortThrowDelay(
            m_pDefensePattern.getInFielderThrowDelay()
        );
        m_pDefense.SetFilderThrowDelay(
            m_pDefensePattern.getOutFielderThrowDelay()
        );

        // Gravity, bounce and roll rates come from the same pattern data, so every ball path
        // simulated later uses these values.
        m_pBall.SetGravity( m_pDefensePattern.getGravity() );
        m_pBall.setBoundRateVxz( m_pDefensePattern.getBoundRateVxz() );
        m_pBall.setBoundRateVy( m_pDefensePattern.getBoundRateVy() );
        m_pBall.setRollRateVxz(m_pDefensePattern.getRollRateVxz() );
        m_pBall.setRollRateVy( m_pDefensePattern.getRollRateVy() );

        m_pBattingPattern = new CBattingPattern();


        // Ball type 0 means no type chosen yet; EVENT_HANDLER_GSTATE_SLT_BALL_TYPE waits until it
        // becomes non-zero.
        m_eBallType            =  0;
        m_eBeforeBallType      =  0;
        m_posPitchBeforeEnd    =  new int[3];
        m_posPitchEnd          =  new int[3];

        // Private animation state for effect sprites; the E sprites serve result and home-run
        // effects, B and P the batter and pitcher, R one per base runner slot.
        spPrivateE1 = new GVSpritePrivate();
        spPrivateE2 = new GVSpritePrivate();
        spPrivateEB = new GVSpritePrivate();
        spPrivateEP = new GVSpritePrivate();
        spPrivateB = new GVSpritePrivate();
        spPrivateP = new GVSpritePrivate();
        
        spPrivateR = new GVSpritePrivate[4];
        spPrivateR[0] = new GVSpritePrivate();
        spPrivateR[1] = new GVSpritePrivate();
        spPrivateR[2] = new GVSpritePrivate();
        spPrivateR[3] = new GVSpritePrivate();

        m_dataFlyBall = new BBFlyBall();
        // Example: a 480-pixel-wide screen gives (480 - 320) / 2 = 80.
        gameOffX = (GVGraphics.lcdWidth - 320)/2; //offset for Gameview.
    }

   /**
    * Drops the references to every manager, camera and viewport, then swaps the loaded sprite sets
    * for empty holders; m_pDrawHelp is already null when ReleasePlayer runs, so its draw-helper
    * reset is skipped.
    */
   @Override
   public void ReleaseObj()
   {
        m_pCtrl = null;

        m_pBattingPattern = null;
        m_pDefensePattern = null;
        
        m_pCHelpKey = null;
        m_pCommonMenu = null;
        m_pMissionDB = null;
        m_pSim = null;
        m_pAIMgr = null;


        m_pDrawHelp = null;
        m_pModeData = null;
        m_pFlowMgr = null;

        m_ppEntryMgr =  null;
        m_pStatisticsMgr = null;
        m_pMemberMgr = null;
        m_pPlayerMgr = null;


        m_pLevelMgr = null;
        m_pAttProjector = null;
        m_pPitch = null;
        m_pBatter = null;
        m_pPitcher = null;
        m_pRunnerMgr = null;
        m_pRule = null;
        m_pDefense = null;

        for( int i = 0; i < 9; i++ ) m_ppDefenders[i] = null;

        m_pFenceObstacle = null;
        m_pBall = null;

        m_pAttCamera = null;
        m_pDefCamera = null;


        m_pMiniViewPort = null;
        m_pAttViewport = null;
        m_pDefViewport = null;
        

        m_pCoordi = null;

        m_pDataMgr = null;

        // The Release helpers install fresh empty BBGtoolData objects rather than leaving null
        // fields.
        ReleaseBall();

        ReleaseDefScreen();
        ReleaseAttScreen();

        ReleasePlayer(true);
        ReleaseGameUINEffect();
        
        
        // Menu resource 11 is the help screen set loaded by INIT_HANDLER_GSTATE_HELP_MENU.
        CBBGMenuResMgr.GetInstPtr().Release( 11 );
   }
   
   
    /**
     * Builds the pitch path for the current ball type: adds a control error to the target, asks
     * m_pPitch for the frame count, may turn the pitch into a miss, then copies each curve point
     * into m_posPitchBalls and projects the last one to the attack screen.
     */
    void UpdatePitchLocus()
    {
        // A copy, so the error offsets below do not change m_posPitchEnd, which IsSamePitch
        // compares on the next pitch.
        int[] posPitchEnd = { m_posPitchEnd[0], m_posPitchEnd[1], m_posPitchEnd[2] };
        // The error step (0 to 3) depends on pitcher control and fatigue; the level data turns it
        // into an offset for each axis.
        int nPitchErrorStep = GetPitchErrorStep();
        int xDelta = CBBGLevelData.GetInstPtr().GetPitchPosErrorStep( nPitchErrorStep );
        int yDelta = CBBGLevelData.GetInstPtr().GetPitchPosErrorStep( nPitchErrorStep );
        
        // Mode 7 pitches land exactly where aimed.
        if( CBBGStatic.GetPlayData().GetMode() != 7 )
        {
            posPitchEnd[0] += xDelta;
            posPitchEnd[1] += yDelta;
        }
        
        // Frame count depends on ball type, pitch level, pitcher type and the SB value, so it must
        // be read after SetPitchInfo.
        m_pPitch.SetPitchInfo( m_eBallType, GetPitchLevel(), GetPitcherType(), GetPitcherSB() );
        m_nPitchTotalFrame = m_pPitch.GetTotalFrame();
        
        // Clears any miss from the previous pitch before rolling a new one; 4 is the miss
        // animation length DrawPitcher counts down.
        m_pPitcher.SetMissPitch( (byte) 0 );
        if( SetMissPitch() )
        {
            m_pPitcher.SetMissPitch( (byte) 4 );
        }
        
        // a missed pitch flies a fixed number of frames to the default end point
        if( m_pPitcher.IsMissPitch() )
        {
            m_nPitchTotalFrame = ( m_eBallType == 1 ) ? 18 : 20;
            m_pPitch.SetTotalFrame( m_nPitchTotalFrame );
            posPitchEnd = BBData.POS_DEFUALT_PITCH_END;
        }
        
        // The path starts at the first player position and ends at the target; m_nPitchTotalFrame
        // must stay at or below 100 for the buffer.
        m_pPitch.SetTerminalPoint( BBData.POS3D_PLAYER_POS[0], posPitchEnd );
        for( int i = 0; i < m_nPitchTotalFrame; i++ )
        {
            m_posPitchBalls[i] = m_pPitch.GetCurvePoint( i );
        }
        
        // The last frame is projected and placed relative to the pitcher's screen position, with y
        // flipped because projected y grows upward.
        int[] posProj1 = m_pAttProjector.Project3D( m_posPitchBalls[m_nPitchTotalFrame - 1] );
        m_posPitchEndAtAttScr[0] = BBData.POS_PITCHER[0] + posProj1[0];
        m_posPitchEndAtAttScr[1] = BBData.POS_PITCHER[1] - posProj1[1];
    }
    
    /**
     * Rolls whether this pitch goes astray and records it in m_bPitchMiss; the special pitch 14
     * never misses.
     */
    boolean SetMissPitch()
    {
        boolean ret;
        if( m_eBallType == 14 )
        {
            m_bPitchMiss = false;
            ret = false;
        }
        else
        {
            // The miss chance in percent is the health rate plus the control rate; for example
            // health level 2 and pitch level 3 give 2 + 3 = 5, so the pitch misses when the roll
            // is below 5.
            int nRand = CBBGMath.bb_rand( 0, 100 );
            int nHealthLevel = GetPitchHealthLevel();
            int nPitchLevel = GetPitchLevel();
            byte[] TableControlMissRate = { 0, 1, 2, 3 };
            byte[] TableHealthMissRate = { 0, 1, 2, 3 };
            // Both levels are 0 to 3 (GetPitchHealthLevel caps at 3 and GetPitchLevel's table tops
            // out at 3), matching these four-entry tables.
            byte nHealthRate = TableHealthMissRate[nHealthLevel];
            byte nControlRate = TableControlMissRate[nPitchLevel];
            
            // miss chance in percent is the sum of the health and control rates
            m_bPitchMiss = false;
            if( nHealthRate + nControlRate > nRand )
            {
                m_bPitchMiss = true;
                ret = true;
            }
            else
            {
                ret = false;
            }
        }
        return ret;
    }
    
    /**
     * Replaces the pitch path with the batted ball's path for state 19; each z is moved back by
     * 650.
     */
    void UpdateBattedBallLocus()
    {
        // A batted path longer than 100 positions would overrun m_posPitchBalls.
        m_nPitchTotalFrame = m_pBall.GetPosSize();
        for( int i = 0; i < m_nPitchTotalFrame; i++ )
        {
            int[] pos = m_pBall.GetPos( i );
            m_posPitchBalls[i][0] = pos[0];
            m_posPitchBalls[i][1] = pos[1];
            m_posPitchBalls[i][2] = pos[2];
            m_posPitchBalls[i][2] -= 650;
        }
    }
    
    /**
     * The control type of the attacking team's slot tells who bats: 0 key input, 1 AI, 2 network,
     * the same codes CreateCtrl maps to control classes.
     */
    boolean IsUserAttack()
    {
        byte eType=m_pCtrl[CBBGStatic.GetPlayData().GetAttacker()].GetCtrlType();
        return  eType== 0;
    }




    boolean IsUserDefense()
    {
        byte eType = m_pCtrl[CBBGStatic.GetPlayData().GetDefender() ].GetCtrlType();
        return (eType == 0);
    }

    boolean IsAIAttack()
    {
        
        byte eType = m_pCtrl[CBBGStatic.GetPlayData().GetAttacker() ].GetCtrlType();
        return (eType == 1);
    }
    
    
    boolean IsAIDefense() 
    {
        byte eType = m_pCtrl[CBBGStatic.GetPlayData().GetDefender()].GetCtrlType();
        return ( eType == 1 );
    }
    
    
    boolean IsNetAttack()
    {
        return ( m_pCtrl[CBBGStatic.GetPlayData().GetAttacker() ].GetCtrlType() == 2 );
    }

    // ==== members from CBBGGameRun.2.java ====

    void ResetPitcherAni()
    {
    }

    boolean IsNetDefense()
    {
        return (m_pCtrl[CBBGStatic.GetPlayData().GetDefender()].GetCtrlType() == 2);
    }
    /**
     * A fresh swing record per pitch, so a reservation from the previous pitch cannot carry over.
     */
    void ResetRsvBatting()
    {
        m_dataSwing = new BBSwingData();
    }
    /**
     * Picks the AI swing frame near the end of the pitch; better hitters get a tighter window. The
     * ability is scaled to percent of 700, for example 350 becomes 50, so a roll under 50 swings
     * within two frames of the last frame and otherwise within four.
     */
    int getAISwingFrm(CBBGBatterData pBatter, int nBallTotalFrame)
    {
        // 100 / A : B = 100 : X
        // (100 - X) = 정확도
        final int MAX_ABIL_POINT = 700;
        int nPoint = CBBGMath.bb_rand(0, 100);

        int nBatterAbil = m_pModeData.GET_ABIL_HEAD(pBatter, !m_bAttPlayerTeam) * 100 / MAX_ABIL_POINT;      
        int nFrm = 0;
     
        if(nPoint < nBatterAbil)
        {
            nFrm = nBallTotalFrame - 1 + CBBGMath.bb_rand(-2, 0);
        }
        else
        {
            nFrm = nBallTotalFrame - 1 + CBBGMath.bb_rand(-4, 0);
        }
  
        return nFrm;
    }
    /**
     * Chooses the AI batter's action from the ball count and runners, then reserves a swing, a
     * bunt or nothing in m_dataSwing.
     */
    void SetAIBatting() //before swing, possible
    {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        m_pBattingPattern.setBallCount(  (byte)pPlayData.GetStrike()
                                       , (byte)pPlayData.GetBall()
                                       , (byte)pPlayData.GetOut()
                                       , (byte)m_pRunnerMgr.RunnerSize());
        
        byte eResult = m_pBattingPattern.getBattingResult();

        // Pitch end quality 2 is the ball zone and 3 is outside it; a good hitter may take those
        // pitches, with a chance of ability out of 500 for 3 and out of 1000 for 2.
        byte ePitchArea = getPitchEndQuality(m_posPitchEnd[0], m_posPitchEnd[1]);
        CBBGBatterData pBatter = m_pAttEntryMgr.GetCurBatterData();
        
        switch(eResult)
        {
            case 0: //start swing
            case 1: //bunt
                
                //전설적인 야신... 경기장 구석까지 구질을 보여준다.                
                if((ePitchArea == 3 && CBBGMath.bb_rand(0,500) < m_pModeData.GET_ABIL_HEAD(pBatter, !m_bAttPlayerTeam)) || 
                   (ePitchArea == 2 && CBBGMath.bb_rand(0,1000) < m_pModeData.GET_ABIL_HEAD(pBatter, !m_bAttPlayerTeam)))
                    break;
                
                // The reserved swing fires in EVENT_HANDLER_GSTATE_PITCH once the ball frame
                // reaches nSwingFrm and the batter is ready.
                m_dataSwing.bRsv        = true;
                m_dataSwing.nSwingFrm   = getAISwingFrm(pBatter, m_nPitchTotalFrame);
                m_dataSwing.eBunt       = 0;
                m_pBatter.SetDeathBlow(0);
                
                // A bunt result bunts only for non-super batters; a super batter with special uses
                // left swings with his special skill instead.
                if(eResult == 1 && !pBatter.IsSuper()) //특수타자는 무조건 스텐드
                    m_dataSwing.eBunt  = (byte)CBBGMath.bb_rand(1, 4);
                else if(pBatter.IsSuper() && m_pAttEntryMgr.GetCurBatSpecialSkillLmit() != 0)
                    m_pBatter.SetDeathBlow(pBatter.GetSpecialSkill());
                
                
                break;

            case 2: //dont swing
                break;
            default:
                break;
        }
    }
    /**
     * Picks the AI pitcher's ball type into m_eBallType; it never leaves 0, so ball-type selection
     * can move on.
     */
    void SetAIBallType()
    {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        // Mode 7 throws the special pitch when the derby level is above zero, otherwise ball type
        // 1.
        if(pPlayData.GetMode() == 7)
        {
           if(pPlayData.GetDerbyLv() > 0)
               m_eBallType = 14;
           else
               m_eBallType = 1;
        }
        else
        {
            m_eBallType = 0;
            
            // The special pitch is forced when the pitcher has the skill and uses left and the
            // count is pressing: two or more runners, two strikes, 0-0 or 0-3.
            if (m_pDefEntryMgr.GetCurPitcherData().GetSpecialSkill() > 0
                    && m_pDefEntryMgr.GetCurPitSpecialSkillLmit() > 0
                    && (m_pRunnerMgr.RunnerSize() >= 2 || 
                            pPlayData.GetStrike() == 2 || 
                            (pPlayData.GetStrike() == 0 && pPlayData.GetBall() == 0) ||
                            (pPlayData.GetStrike() == 0 && pPlayData.GetBall() == 3)))
            {
                m_eBallType = 14;
            }
               
            // Otherwise one random slot of the six ball types is drawn; slot 0 values are empty.
            if(m_eBallType == 0)
            {
                final int MAX = 10; 
                // only a single draw is made; a special ball without remaining uses is discarded
                for(int nIdx = 0; nIdx < MAX; nIdx++)
                {                        
                    int nType = CBBGMath.bb_rand(0, 6);
                    m_eBallType = m_pnBallTypeList[nType];
                    
                    if(m_eBallType == 14 
                    && m_pDefEntryMgr.GetCurPitSpecialSkillLmit() <= 0)
                    {
                        m_eBallType = 0;
                    }                        
                    break;
                }
            } 
            
            // An empty slot or a spent special falls back to ball type 1.
            if(m_eBallType == 0)
                m_eBallType = 1;  
        }    
    }
    /**
     * Grades a world-space end point: 0 inside a 100 by 100 centre box, 1 inside the 420 by 550
     * strike zone, 2 inside the ball zone around it, 3 beyond.
     */
    byte getPitchEndQuality(int x, int y)
    {
        // nSZStartX and nSZStartY are the strike zone's top-left corner, half its size from the
        // default pitch end.
        int nSZStartX = (BBData.POS_DEFUALT_PITCH_END[0] - (WORLD_STRIKE_WIDTH >> 1));
        int nSZStartY = (BBData.POS_DEFUALT_PITCH_END[1] - (WORLD_STRIKE_HEIGHT >> 1));
        int nCenterDist = 100;
        int rtCenterStrikeZone[] = {
                BBData.POS_DEFUALT_PITCH_END[0] - (nCenterDist >> 1),
                BBData.POS_DEFUALT_PITCH_END[1] - (nCenterDist >> 1),
                nCenterDist,
                nCenterDist
        }; //센터 존
        
        int rtStrikeZone[] = {
                nSZStartX,
                nSZStartY,
                WORLD_STRIKE_WIDTH,
                WORLD_STRIKE_HEIGHT
            };  //스트라이크 존   
         
        // The ball zone reaches 100 past each edge of the strike zone.
        int rtBallZone[] = {
                nSZStartX - (WORLD_STRIKE_EXTEND_L >> 1),
                nSZStartY - (WORLD_STRIKE_EXTEND_L >> 1),
                WORLD_STRIKE_WIDTH + WORLD_STRIKE_EXTEND_L,
                WORLD_STRIKE_HEIGHT + WORLD_STRIKE_EXTEND_L
            }; //볼 존    
    
        // The checks run from the smallest box out, so a point in several boxes takes the lowest
        // code; for example default end plus (150, 0) is outside the centre (half width 50) but
        // inside the strike zone (half width 210), giving 1.
        return GVUtil.bb_inrect(x, y, rtCenterStrikeZone) ? (byte)0
                : GVUtil.bb_inrect(x, y, rtStrikeZone)? (byte)1
                        : GVUtil.bb_inrect(x, y, rtBallZone) ? (byte)2 : (byte)3;
    }
    /**
     * Sets the AI pitcher's target or starts a pick-off; every path except the pick-off ends by
     * reserving the pitch state 17.
     */
    void SetAIPitchPos() 
    {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        if(pPlayData.GetMode() == 7)
        {
            m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0];
            m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1];    
            CBBState.ReserveState((byte)17);
        }
        else
        {
            // The pitch pattern chooses a target class from strikes, balls, outs and runners on
            // base.
            CPitchPattern.GetInstPtr().setBallCount( (byte)pPlayData.GetStrike()
                    , (byte)pPlayData.GetBall()
                    , (byte)pPlayData.GetOut()
                    , (byte)m_pRunnerMgr.RunnerSize() );
            
            byte eResult = CPitchPattern.GetInstPtr().getPitchResult();   
           
            // a pick-off needs some, but not all, bases occupied
            if(eResult == 4)
            {
                int nBaseSize = m_pRunnerMgr.GetBaseRunnerCount();
                if(nBaseSize == 0 || nBaseSize == 3)
                {
                    eResult = 1;
                }
            }
            
            // With the 420 by 550 zone, iStrikeAW is 210, so case 0 scatters within 105 of the
            // centre on each axis.
            int nWDest, nHDest = 0;
            int iStrikeAW = WORLD_STRIKE_WIDTH >> 1;
            
            switch(eResult)
            {
                case 0: // around the center of the strike zone
                    nWDest = (iStrikeAW >> 1);
                    m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] + CBBGMath.bb_rand(-nWDest, nWDest);
                    m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] + CBBGMath.bb_rand(-nWDest, nWDest);
                    break;
    
                case 1: // toward the edge of the strike zone
                    // Case 1 lands 105 to 210 from centre horizontally and 105 to 275 vertically,
                    // each side chosen at random.
                    nWDest = CBBGMath.bb_rand(iStrikeAW >> 1, (WORLD_STRIKE_WIDTH >> 1));
                    nHDest = CBBGMath.bb_rand(iStrikeAW >> 1, (WORLD_STRIKE_HEIGHT >> 1));
                    
                    if(CBBGMath.bb_rand_boolean())
                        m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] - nWDest;
                    else
                        m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] + nWDest;
                    
                    if(CBBGMath.bb_rand_boolean())
                        m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] - nHDest;
                    else
                        m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] + nHDest;
                     
                    break;
                    
                case 2: // just outside the strike zone
                   int nValue = 100;
                   // Case 2 lands 210 to 310 out horizontally and 275 to 375 out vertically, just
                   // past the zone edges.
                   nWDest = CBBGMath.bb_rand((WORLD_STRIKE_WIDTH >> 1), (WORLD_STRIKE_WIDTH >> 1) + nValue);
                   nHDest = CBBGMath.bb_rand((WORLD_STRIKE_HEIGHT >> 1), (WORLD_STRIKE_HEIGHT >> 1) + nValue);
                   
                   if(CBBGMath.bb_rand_boolean())
                       m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] - nWDest;
                   else
                       m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] + nWDest;
                  
                   if(CBBGMath.bb_rand_boolean())
                       m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] - nHDest;
                   else
                       m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] + nHDest;
                    
                    break;  
                    
                case 3: // well outside the strike zone
                    {
                        int nMinValue = 100;
                        
                        // Case 3 lands 310 to 410 out horizontally and 375 to 475 out vertically.
                        nWDest = CBBGMath.bb_rand((WORLD_STRIKE_WIDTH >> 1) + nMinValue, (WORLD_STRIKE_WIDTH >> 1) + (nMinValue << 1));
                        nHDest = CBBGMath.bb_rand((WORLD_STRIKE_HEIGHT >> 1) + nMinValue, (WORLD_STRIKE_HEIGHT >> 1) + (nMinValue << 1));
                        
                        if(CBBGMath.bb_rand_boolean())
                            m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] - nWDest;
                        else
                            m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0] + nWDest;
                        
                        if(CBBGMath.bb_rand_boolean())
                            m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] - nHDest;
                        else
                            m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1] + nHDest;
                    }
                    break;
                    
                case 4: // pick-off throw to an occupied base
                    {
                        int nRandBase = 0;
                        // Retries random bases until an occupied one is hit; the check above
                        // turned empty and full bases into result 1, so an occupied base exists.
                        do
                        {
                            nRandBase = CBBGMath.bb_rand(1, 4);
                        }
                        while(!m_pRunnerMgr.HasBase(nRandBase));
                        
                        // The pick-off is sent as event 14 with the base number, and DoEvent
                        // starts the defense from there, so no pitch state is reserved here.
                        m_pCtrl[pPlayData.GetDefender()].GetEvent().SendEvent(14, nRandBase);
                        return;
                    }
            }

            CBBState.ReserveState((byte)17);
        }
    }
    
    /**
     * These helpers read the current pitcher from the defending team's entry manager.
     */
    byte GetPitcherType()
    {
        CBBGPitcherData pPitcher =  m_ppEntryMgr[CBBGStatic.GetPlayData().GetDefender()].GetCurPitcherData();
        return pPitcher.GetType();
    }
    
    CBBGPitcherData GetPitcherInfo()
    {
        CBBGPitcherData pPitcher =  m_ppEntryMgr[CBBGStatic.GetPlayData().GetDefender()].GetCurPitcherData();
        return pPitcher;
    }
    
    /**
     * Falls back to 0 when no current pitcher is set.
     */
    int GetPitcherSB()
    {
        int nSB = 0;
        
        CBBGPitcherData pPitcher =  GetPitcherInfo();
        
        if(pPitcher != null)
        {
            nSB = pPitcher.nSB;
        }
        
        return nSB;
    }
    
    /**
     * Maps fitness 0 to 100 into levels by quarters, capped at 3; for example 60 gives 2 and 100
     * gives 4, capped to 3.
     */
    int GetPitchHealthLevel()
    {
        int nPitFitness = m_pDefEntryMgr.GetPitcherHealth100();
        int nDist = 25;
        
        return nPitFitness / nDist >= 4 ? 3 : nPitFitness / nDist;
    }
    /**
     * Maps the pitcher's ability for this ball type to a pitch level 0 to 3 through a ten-entry
     * table; types 1, 2, 3 and 10 use the hand ability, the breaking types the head ability, and
     * the special pitch 14 level 0.
     */
    int GetPitchLevel()
    {
        // Table by ability hundreds: 0 to 2 give 0, 3 and 4 give 1, 5 and 6 give 2, 7 to 9 give 3.
        int aPitchLV[] = new int[10];
        aPitchLV[3] = 1;aPitchLV[4] = 1; aPitchLV[5] = 2;aPitchLV[6]=2;aPitchLV[7]=3;
        aPitchLV[8] = 3;aPitchLV[9] = 3;
    CBBGPitcherData pPitcher = m_pDefEntryMgr.GetCurPitcherData();
    
    int nPitFitness = m_pDefEntryMgr.GetPitcherHealth100();
    int nLevel = 0;
    
    switch(m_eBallType)
    {
        case 1:
        case 2:
        case 3:
        case 10:
            nLevel = (m_pModeData.GET_ABIL_HAND(pPitcher, nPitFitness, !m_bDefPlayerTeam) - 1) / 100;
            break;
        
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 11:
        case 12:
        case 13:
            nLevel = (m_pModeData.GET_ABIL_HEAD(pPitcher, nPitFitness, !m_bDefPlayerTeam) - 1) / 100;
            break;
        
        case 14:
            nLevel = 0;
            break;
            
        default:
            break;
    }
    
    // Example: an ability of 450 gives (450 - 1) / 100 = 4, which the table maps to level 1;
    // values past 999 clamp to index 9.
    nLevel = CBBGMath.bb_min_max(0, nLevel, 9);
    return (int)aPitchLV[nLevel];
    }
    
    /**
     * Creates the control for one team slot: 0 key, 1 AI, 2 network; any other type returns null,
     * and the loop in CONTROL_HANDLER_COMMON skips a null slot.
     */
    CBBGControl CreateCtrl(byte eWho, byte eType)
    {
        CBBGControl pRet = null;

        switch(eType)
        {
            case 0:
                pRet = new CBBGKeyControl();
                break;
                
            case 1:
                pRet = new CBBGAIControl();
                break;
                
            case 2:
                pRet = new CBBGNetControl();
                break;
                
            default:
                break;
        }

        if(pRet == null)
        {           
            pRet = null;
        }
        else
        {
            pRet.SetEvt(event);
            pRet.SetAwayHome(eWho);
        }
        
        return pRet;
    }

    /**
     * The popup only becomes active at the start of the next Run() tick, which also stops sounds
     * and switches the key pad.
     */
    void SetPopup(int nPopupState , boolean bModal)
    {
        SetPopup(nPopupState, bModal, 0);
    }
    

    void SetPopup(int nPopupState , boolean bModal, int nInitFocus)
    {
        m_bRsvPopup = true;
        m_bPopupModal       = bModal;   
        m_nPopupInitFocus   = nInitFocus;

        m_statePopup.ReserveState((byte)nPopupState);
    }

    /**
     * Clears every popup flag and returns the popup state machine to state 0; m_bRepaintOnceBlock
     * asks for one repaint once the popup is gone.
     */
    void CancelPopup()
    {
        m_bRsvPopup = false;
        m_bPopupNow = false;
        m_bPopupModal   = false;   
        m_nPopupInitFocus = 0;

        m_statePopup.SetInitState((byte)0, (byte)0);

        m_bRepaintOnceBlock = true;
    }
    
    /**
     * Fills m_dataPattern by throwing up to 1500 random balls and sorting each into the defense
     * pattern it produces, up to 15 per pattern; it resets the shared ball and defense, so it must
     * not run while a play is live.
     */
    void MakePatternList()
    {
        final int MAX_COUNT = 1500;
        int nCount = 0;
        
        final int MAX_PATTERN = 13;
        final int MAX_PATTERN_ARRAY_SIZE = 15;
        
        int nRet[] = new int[MAX_PATTERN];
        // 13 times 15 = 195 slots; the loop stops early once all are filled.
        int nRemainCount = (MAX_PATTERN * MAX_PATTERN_ARRAY_SIZE);
        
        int aDims[] = { MAX_PATTERN, MAX_PATTERN_ARRAY_SIZE };
        m_dataPattern = (BBBattingPattern[][])Array.newInstance(BBBattingPattern.class, aDims);
        
        while(true)
        {
            if(nCount++ < MAX_COUNT)
            {
                BBBattingPattern pattern = new BBBattingPattern();
                pattern.nAngle = CBBGMath.bb_rand(-140, -40);

                pattern.nVx = CBBGMath.bb_rand(200, 1500);
                pattern.nVy = CBBGMath.bb_rand(200, 1500);

                // Each trial starts at the home base, is thrown with random angle and speeds, and
                // is simulated through the obstacles before the defense is asked for its pattern.
                m_pBall.InitPosition(BBData.POS3D_GROUND_BASE[0]);
                m_pBall.Throw(pattern.nVx, pattern.nVy, pattern.nAngle);

                m_pCoordi.Simulate(m_pBall);

                m_pDefense.InitDefense();
                m_pDefense.InitDefender();

                m_pDefense.SetMainDefenderIdx(1);
                m_pDefense.UpdateCatchFrameMap();
                m_pDefense.UpdateDefenderApp();

                // The pattern index must stay below 13 to fit the table.
                int nPattern = m_pDefense.GetPattern();
                if(nRet[nPattern] < MAX_PATTERN_ARRAY_SIZE)
                {
                    pattern.nRsv = 1;
                    m_dataPattern[nPattern][nRet[nPattern]++] = pattern;
                    --nRemainCount;
                }
                
                if(nRemainCount <= 0)
                    break;
            }
            else
                break;
        }    
    }

    /**
     * Distance of the pitch end from the strike-zone centre on screen, clamped to -40..40; for
     * example an end 55 pixels right gives 40.
     */
    int GetPitchBallOffsetX()
    {
        int nRet = CBBGMath.bb_min_max(-40, m_posPitchEndAtAttScr[0] - BBData.POS_STRIKE_CENTER[0], 40);
        return nRet;
    }
    
    int GetPItchBallOffsetY()
    {
        int nRet = CBBGMath.bb_min_max(-40, m_posPitchEndAtAttScr[1] - BBData.POS_STRIKE_CENTER[1], 40);
        return nRet;
    }

    /**
     * Scores swing timing from -399 (far too early) to 399 (at the last frame), 0 being a swing at
     * 84 percent of the path; GetTimingClass turns it into early, good or late.
     */
    int GetBattingTiming()
    {
        final int BAT_FRAME_OFFSET = 84; 
        final int BAT_TIMMING_FACTOR = 399;
        
        int nTotalFrm = m_nPitchTotalFrame - 1;
        int nCurFrm = m_dataSwing.nSwingFrm; 

        // Rounds up; for example 20 frames give nTotalFrm 19 and (19 * 84 + 99) / 100 = 16, so a
        // swing at frame 16 scores 0, at 17 scores 133, at 19 scores 399 and at 10 scores -798,
        // raised to -399.
        int nMediumTimingFrame = (nTotalFrm * BAT_FRAME_OFFSET + 99) / 100; //Math.ceil 
        
        // Prevents a division by zero when the two frames coincide, as with a one-frame path where
        // both are 0.
        if(nTotalFrm == nMediumTimingFrame)
            ++nTotalFrm;
        
        return CBBGMath.bb_max(-BAT_TIMMING_FACTOR, (nCurFrm - nMediumTimingFrame) * BAT_TIMMING_FACTOR / (nTotalFrm - nMediumTimingFrame));
    }
    
    
    /**
     * Stun chance in percent for a special-skill hit; the difficulty is inverted when the user
     * bats so the level table is read from the other side.
     */
    int GetStunRate()
    {
        int nRate = 0;
        if(m_pBatter.IsDeathBlow())
        {
            
            int Lv = CBBGStatic.GetOption().GetDifficulty();
            if(CBBGStatic.GetPlayData().IsUserAttack())
                Lv = 2 - Lv;
            nRate = CBBGLevelData.GetInstPtr().GetDeathBlowStun(Lv);
        }
        return nRate;
    }
    
    /**
     * Control error step 0 to 3: control in steps of 250 (max 3) minus fatigue in steps of 25
     * percent lost (max 3). For example control 600 and health 70 give 2 - 1 = 1.
     */
    int GetPitchErrorStep()
    {       
        int nCtrl = CBBGMath.bb_min(3, m_pDefEntryMgr.GetCurPitcherData().GetCtrl(true) / 250);
        nCtrl -= CBBGMath.bb_min(3, ((100 - m_pDefEntryMgr.GetPitcherHealth100()) / 25));
        return CBBGMath.bb_min_max(0, nCtrl, 3);
    }
    
    /**
     * Collects the special-skill bonuses for this swing and pitch: super players read ace tables
     * by their super order, raised players read special tables by skill number minus one; with no
     * special active all four stay 0.
     */
    BBAcePlayerBonus GetAcePlayerBonus()
    {
        BBAcePlayerBonus nRet = new BBAcePlayerBonus();
        CBBGLevelData pLevel = CBBGLevelData.GetInstPtr();
        
        CBBGBatterData pBatter = m_pAttEntryMgr.GetCurBatterData();
        int nBatPlus = 0;
        int nPowerPlus = 0;
        
        if(m_pBatter.IsDeathBlow())
        {   
            if(pBatter.IsSuper())
            {
                nBatPlus = pLevel.GetAceBattingBatBonus(m_pAttEntryMgr.GetCurBatterData().GetSuperOrder());
                nPowerPlus = pLevel.GetAceBattingPowerBonus(m_pAttEntryMgr.GetCurBatterData().GetSuperOrder());
            }
            else if(pBatter.IsRaise())
            {
                int nSkill =  m_pBatter.GetDeathBlow()-1;
                nBatPlus = CBBGLevelData.GetInstPtr().GetSpecialBatBatBonus(nSkill);
                nPowerPlus = CBBGLevelData.GetInstPtr().GetSpecialBatPowerBonus(nSkill);
            }
        }
        
        CBBGPitcherData pPitcher = m_pDefEntryMgr.GetCurPitcherData();
        int nCtrlPlus = 0;
        int nSpeedPlus = 0;
        
        if(m_pPitcher.IsDeathPitch())
        {
            if(pPitcher.IsSuper())
            {
                nCtrlPlus = pLevel.GetAcePitchCtrlBonus(m_pDefEntryMgr.GetCurPitcherData().GetSuperOrder());
                nSpeedPlus = pLevel.GetAcePitchSpeedBonus(m_pDefEntryMgr.GetCurPitcherData().GetSuperOrder());
            }
            else if(pPitcher.IsRaise())
            {
                int nSkill = m_pPitcher.GetDeathPitch()-1;
                nCtrlPlus = CBBGLevelData.GetInstPtr().GetSpecialPitCtrlBonus(nSkill);
                nSpeedPlus = CBBGLevelData.GetInstPtr().GetSpecialPitSpeedBonus(nSkill);
            }
        }
        
        nRet.nBat = nBatPlus;
        nRet.nPower = nPowerPlus;
        nRet.nSpeed = nSpeedPlus;
        nRet.nCtrl = nCtrlPlus;
        
        return nRet;
    }
    
    /**
     * Rolls a wild pitch against the level data rate in percent; mode 7 never has one.
     */
    boolean IsWildPitch()
    {
        boolean bRet = false;
        
        if(CBBGStatic.GetPlayData().GetMode() != 7)
        {
            CBBGLevelData.GetInstPtr();
            int nRate = CBBGLevelData.GetWildPitchRate();
            bRet = (nRate > CBBGMath.bb_rand(0, 100));
        }
        
        return bRet;
    }
    
    /**
     * Sends the ball off as a low random throw through event 15, the same path a batted ball
     * takes.
     */
    void MakeWildPitchBall()
    {
        m_dataFlyBall.angle = CBBGMath.bb_rand(30, 150);
        m_dataFlyBall.vx    = CBBGMath.bb_rand(300, 500);
        m_dataFlyBall.vy    = CBBGMath.bb_rand(100, 200);
          
        event.SendEvent(15, 0, m_dataFlyBall);
    }

    // ==== members from CBBGGameRun.3.java ====

	void EndOfDefense() {
		// Closes a defense play: clears the batter mark on the lead runner, then decides whether
		// the next batter comes up; defense types 4, 5 and 8 keep the batter, and type 9 keeps him
		// unless he already has two strikes.
		CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder(0);
		if (pRun != null) pRun.runnerData.SetBatter(false);
		boolean bNextBatter = true;
		switch (m_pDefense.GetDefenseType()) {
		case 4:
		case 5:
		case 8:
			bNextBatter = false;
			break;
		case 9:
			if (CBBGStatic.GetPlayData().GetStrike() < 2)
				bNextBatter = false;
			break;
		default:
			break;
		}
		// Judgement 7 undoes the play: runners return to their stored positions, the next batter
		// is cancelled and the strike count rises toward two.
		if (m_eJudge == 7) {
			m_pRunnerMgr.RestoreData();
			m_pAttEntryMgr.CancelNextBatter();
			CBBGStatic.GetPlayData().InccStrikeTo2S();
		} else {
			if (bNextBatter) {
				m_pAttEntryMgr.ReserveNextBatter();
			}
		}
		m_nDefScoreShowFrame = 0;

		MidpActivity.mActivity.showAdMobBanner();
	}

	/**
	 * Each loader releases the old set first, so the previous sprites are dropped even if loading
	 * fails.
	 */
	void LoadResDefScreen() {
		ReleaseDefScreen();
		m_resDefScreen = CBBGResHelper.LoadResDefenseScreen(CBBGStatic.GetPlayData()
				.GetGroundType());
	}

	void LoadResAttScreen() {
		ReleaseAttScreen();
		m_resAttScreen = CBBGResHelper.LoadResAttackScreen((CBBGStatic.GetPlayData()
				.GetGroundType()));

		// Ground type 3 always uses sky set 3; other grounds pick the sky by the local hour.
		if (CBBGStatic.GetPlayData().GetGroundType() == 3) {
			m_resAttSkyScreen = CBBGResHelper.LoadResAttackSkyScreen((byte) 3);
			timeslot = 3;
		} else {
			timeslot = bbg_get_timeslot();

			m_resAttSkyScreen = CBBGResHelper.LoadResAttackSkyScreen(timeslot);
		}

	}

	/**
	 * Hours 8 to 16 give 0, 17 to 20 give 1 (16 is already taken by the first test), and all
	 * others give 2.
	 */
	byte bbg_get_timeslot() {
		int nHour = 0;
		int[] time = GVUtil.GetCurrentTime();

		return ((time[nHour] >= 8 && time[nHour] <= 16) ? (byte) 0
				: ((time[nHour] >= 16 && time[nHour] <= 20) ? (byte) 1
						: (byte) 2));
	}

	/**
	 * Loads sprite sets for the reserved batter and pitcher, the fielders, runners and items,
	 * reusing already loaded sets where possible, then points the draw helper at them; skipped
	 * while the simulator runs.
	 */
	void LoadResRsvPlayer(boolean bAll) {
		if (m_pSim.IsRun() != false) return;
		ReleasePlayer(bAll);

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		int nAttTeam = pPlayData.GetAttTeamIdx();
		int nDefTeam = pPlayData.GetDefTeamIdx();

		CBBGEntryMgr pAttEtryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
		CBBGEntryMgr pDefEtryMgr = m_ppEntryMgr[pPlayData.GetDefender()];

		CBBGBatterData pBatter = pAttEtryMgr.GetRsvBatterData();

		// A colour change between the reserved and current batter loads a variant keyed by colour
		// * 10 + team.
		if (m_resBatter == null)
			m_resBatter = CBBGResHelper.LoadResBatter(nAttTeam, pBatter
					.GetColor());
		else {
			if (pBatter.GetColor() != pAttEtryMgr.GetCurBatterData()
					.GetColor())
				m_resBatter = CBBGResHelper.LoadResBatter(nAttTeam, pBatter
						.GetColor() * 10 + nAttTeam);
		}
		// Super batters use their own ace set, indexed by player index minus 226.
		if (pBatter.IsSuper()) {
			int nCurBatIdx = pBatter.GetIdx() - 226;
			m_resAceBatter = CBBGResHelper.LoadResAceBatter(nCurBatIdx);
			m_pDrawHelp.SetBatterRes(m_resAceBatter);
		} else {
			m_pDrawHelp.SetBatterRes(m_resBatter);
		}

		// Item sets load once per slot and stay until ReleasePlayer(true) clears them.
		for (int i = 0; i < 3; i++) {
			if (m_resBatterItem[i] == null && pBatter.HasItem((byte) i)) {
				int nIdx = pBatter.GetItemIdx((byte) i);
				m_resBatterItem[i] = CBBGResHelper.LoadResBatterItem(
						(byte) i, nIdx);
			}
		}

		CBBGPitcherData pPitcher = pDefEtryMgr.GetRsvPitcherData();
		int nPitType = pPitcher.IsOverHand() ? 0 : 1;
		if (m_resPitcher == null) {
			m_resPitcher = CBBGResHelper.LoadResPitcher(nDefTeam, pPitcher
					.IsOverHand(), pPitcher.GetColor());
		} else {
			// A change of throwing arm always reloads the pitcher set; a change of colour alone
			// loads the colour variant.
			if (pPitcher.IsOverHand() != pDefEtryMgr.GetCurPitcherData()
					.IsOverHand()) {
				{

					m_resPitcher = null;

					m_resPitcher = CBBGResHelper.LoadResPitcher(nDefTeam,
							pPitcher.IsOverHand(), pPitcher.GetColor());
				}

			} else if (pPitcher.GetColor() != pDefEtryMgr
					.GetCurPitcherData().GetColor()) {
				m_resPitcher = CBBGResHelper.LoadResPitcher(nDefTeam,
						pPitcher.IsOverHand(), pPitcher.GetColor()
								* 10 + nDefTeam);
			}
		}
		if (pPitcher.IsSuper()) {
			int nAceOrder = pPitcher.GetSuperOrder();
			m_resAcePitcher = CBBGResHelper
					.LoadResAcePitcher(nAceOrder);
			m_pDrawHelp.SetPitcherRes(m_resAcePitcher);
		} else {
			m_pDrawHelp.SetPitcherRes(m_resPitcher);
		}
		for (int i = 0; i < 3; i++) {
			if (m_resPitcherItem[i] == null && pPitcher.HasItem((byte) i)) {
				int nIdx = pPitcher.GetItemIdx((byte) i);
				m_resPitcherItem[i] = CBBGResHelper.LoadResPitcherItem(
						nPitType, (byte) i, nIdx);
			}
		}

		if (m_resDefender == null) {
			m_resDefender = CBBGResHelper.LoadResDefender(nDefTeam);
		}

		if (m_resRunner == null)
			m_resRunner = CBBGResHelper.LoadResRunner(nAttTeam);

		// Only one ace runner set is kept, so when several super players are on base the last one
		// in runner order decides which set is loaded.
		if (pBatter.IsSuper()) {
			int nOrder = pBatter.GetSuperOrder();
			m_resAceRunner = CBBGResHelper.LoadResAceRunner(nOrder);
		}
		int szAceRun = m_pRunnerMgr.RunnerSize();
		for (int i = 0; i < szAceRun; i++) {
			CBBGRunnerMovable pRun = m_pRunnerMgr
					.GetOrder(i);
			if (pRun.runnerData.IsSuper()) {
				int nOrder = pRun.runnerData.GetSuperOrder();
				m_resAceRunner = CBBGResHelper
						.LoadResAceRunner(nOrder);
			}
		}
		if (pPitcher.IsSuper()) {
			int nOrder = pPitcher.GetSuperOrder();
			m_resAceDefender = CBBGResHelper.LoadResAceDefender(nOrder);
		}

		m_pDrawHelp.SetBatterItemRes(m_resBatterItem);
		m_pDrawHelp.SetPitcherItemRes(m_resPitcherItem);
	}

	void LoadResEffect() {

	}

	/**
	 * Menu resource slots 8, 6, 7 and 5 are loaded with the given sets; release drops 8, 7 and 6.
	 */
	void LoadResGameUINEffect() {
		ReleaseGameUINEffect();

		CBBGMenuResMgr.GetInstPtr().Load(8, 3);
		CBBGMenuResMgr.GetInstPtr().Load(6, 1);
		CBBGMenuResMgr.GetInstPtr().Load(7, 2);
		CBBGMenuResMgr.GetInstPtr().Load(5, 6);
	}

	void LoadResBall() {
		ReleaseBall();
		m_resBall = CBBGResHelper.LoadGbxPzx("ball.pzx");
	}

	/**
	 * The draw code reads szFrm and pMgr from these holders without null checks, so an empty
	 * holder takes the place of a loaded one.
	 */
	void ReleaseDefScreen() {
		m_resDefScreen = null;
		m_resDefScreen = new BBGtoolData();
	}

	void ReleaseAttScreen() {
		m_resAttScreen = null;
		m_resAttScreen = new BBGtoolData();
		m_resAttSkyScreen = null;
		m_resAttSkyScreen = new BBGtoolData();
	}

	/**
	 * Ace batter and pitcher sets are always dropped; bAll also drops the normal player, fielder,
	 * runner and item sets, forcing LoadResRsvPlayer to reload them.
	 */
	void ReleasePlayer(boolean bAll) {
		m_resAceBatter = null;

		m_resAcePitcher = null;

		if (bAll) {
			m_resBatter = null;
			m_resPitcher = null;
			m_resDefender = null;
			m_resRunner = null;
			for (int i = 0; i < 3; i++) {
				m_resBatterItem[i] = null;
				m_resPitcherItem[i] = null;
			}
		}
		m_resAceDefender = null;
		m_resAceDefender = new BBGtoolData();
		m_resAceRunner = null;
		m_resAceRunner = new BBGtoolData();

		if (m_pDrawHelp != null) {
			m_pDrawHelp.SetPitcherRes(null);
			m_pDrawHelp.SetBatterRes(null);
			m_pDrawHelp.SetPitcherItemRes(null);
			m_pDrawHelp.SetBatterItemRes(null);
		}
	}

	void ReleaseEffect() {

	}

	void ReleaseGameUINEffect() {
		CBBGMenuResMgr.GetInstPtr().Release(8);
		CBBGMenuResMgr.GetInstPtr().Release(7);
		CBBGMenuResMgr.GetInstPtr().Release(6);
	}

	void ReleaseBall() {
		m_resBall = null;
		m_resBall = new BBGtoolData();
	}

	/**
	 * Unlike ReleasePlayer, this leaves every field null, including the ace fielder and runner
	 * holders.
	 */
	void SetNullPlayerResource() {
		m_resDefender = null;
		m_resRunner = null;
		m_resBatter = null;
		m_resPitcher = null;
		m_resAceBatter = null;
		m_resAcePitcher = null;
		m_resAceDefender = null;
		m_resAceRunner = null;
		for (int i = 0; i < 3; i++) {
			m_resBatterItem[i] = null;
			m_resPitcherItem[i] = null;
		}
	}

	/**
	 * Draws a filled square of side 2r + 1 and, for radius above 1, four edge lines one pixel
	 * outside it with the corners left out, giving a rounded shadow.
	 */
	void DrawPitchingBallShadow(int nX, int nY, int nRadius) {
		int left = nX - nRadius;
		int top = nY - nRadius;
		int right = left + (nRadius << 1);
		int bottom = top + (nRadius << 1);

		GVGraphics.fillRect(left, top, nRadius * 2 + 1, nRadius * 2 + 1,
				0);

		if (nRadius > 1) {

			GVGraphics.drawLine(left - 1, top + 1, left - 1, bottom - 1,
					0);
			GVGraphics.drawLine(right + 1, top + 1, right + 1, bottom - 1,
					0);
			GVGraphics.drawLine(left + 1, top - 1, right - 1, top - 1,
					0);
			GVGraphics.drawLine(left + 1, bottom + 1, right - 1, bottom + 1,
					0);
		}
	}

	/**
	 * Adds the fielding-view ball and its ground shadow to the ordered draw list; nothing is drawn
	 * before the first path position or when the ball set has no frames.
	 */
	void DrawDefBall() {
		if (m_resBall.szFrm == 0) return;
		if (m_pBall.GetPosIdx() <= 0) return;

		// After a home run clears both the bounce frame and the fence frame the ball is hidden;
		// any fence-over ball is hidden four frames after crossing.
		boolean bHomerunPass = false;
		if (m_pDefense.IsHomerun()) {
			if (m_pBall.GetPosIdx() >= m_pBall.GetBoundFrame()
					&& m_pBall.GetPosIdx() >= m_pBall.GetFenceOverFrame())
				bHomerunPass = true;
		}
		boolean bFenceOver = false;
		if (m_pBall.GetFenceOverFrame() > 0) {
			if (m_pBall.GetPosIdx() >= m_pBall.GetBoundFrame()
					&& m_pBall.GetPosIdx() >= m_pBall.GetFenceOverFrame() + 4) bFenceOver = true;
		}

		boolean bBallVisible = !bHomerunPass && m_resBall != null
				&& !m_pDefense.IsBallCatched() && !bFenceOver;
		if (bBallVisible) {
			// The ball is drawn at its ground spot (x, z) lifted by its height y, and sorted by z.
			int[] pnt3D = m_pBall.GetCurPos();

			int[] posRealShadow = new int[2];
			posRealShadow[0] = pnt3D[0];
			posRealShadow[1] = pnt3D[2];

			int[] posRealHeight = new int[2];
			posRealHeight[0] = 0;
			posRealHeight[1] = pnt3D[1];

			int[] posViewShadow = m_pDefViewport.RealToView(posRealShadow);
			int[] posViewHeight = m_pDefViewport.RealToView(posRealHeight);
			// Larger heights choose later frames, up to 10; for example a height of 5000 gives
			// 5000 / 2000 + 4 = 6.
			int nBallFrame = CBBGMath
					.bb_min(10, (pnt3D[1] / 2000) + 4);
			m_OrderDraw.AddDrawFrame(m_posDefCamera[0]
					+ posViewShadow[0], m_posDefCamera[1]
					+ posViewShadow[1] - posViewHeight[1], pnt3D[2],
					m_resBall.pMgr, nBallFrame);

			// The shadow is skipped when the height maps below zero or the shadow would start
			// above the top of the view.
			int szBall = 3;

			// 공이 너무 낮거나 화면 위로 벗어나면 그림자를 그리지 않음
			if (posViewHeight[1] < 0
					|| (m_posDefCamera[1] + posViewShadow[1] - (szBall >> 1)) < 0)
			{

			} else {
				GVGraphics.fillRect(m_posDefCamera[0]
						+ posViewShadow[0] - (szBall >> 1), m_posDefCamera[1]
						+ posViewShadow[1] - (szBall >> 1), szBall, szBall,
						-16777216);
				m_OrderDraw.AddDrawObject(m_posDefCamera[0]
						+ posViewShadow[0] - (szBall >> 1), m_posDefCamera[1]
						+ posViewShadow[1] - (szBall >> 1), 0, null,
						(byte) 3, szBall, (byte) 0, szBall,
						0);
			}
		}
	}

	// ====피치

	int[] GetPitchedBallScreenPos(int nFrame) {
		// Turns a pitch-path frame into screen coordinates: project the 3D point, place it
		// relative to the pitcher's screen position with y flipped, convert to view space and add
		// the attack camera.
		int[] posBall2D = m_pAttProjector.Project3D(GetPitchBall3DPos(nFrame));
		int[] posBall = { BBData.POS_PITCHER[0] + posBall2D[0],
				BBData.POS_PITCHER[1] - posBall2D[1] };

		int[] posReal = m_pAttViewport.RealToView(posBall);

		posReal[0] = m_posAttCamera[0] + posReal[0];
		posReal[1] = m_posAttCamera[1] + posReal[1];
		return posReal;
	}

	int[] GetPitchBall3DPos(int nFrame) {
		// Frames past either end are clamped; for example frame 25 on a 20-frame path reads frame
		// 19.
		int nIdx = CBBGMath.bb_min_max(0, nFrame, m_nPitchTotalFrame - 1);
		return m_posPitchBalls[nIdx];
	}

	/**
	 * Draws the pitched ball for m_nPitchBallFrame with its shadow, any special-pitch effect for
	 * ball type 14, and a motion trail, all through the ordered draw list.
	 */
	void DrawPitchBall() {
		int nIdx = CBBGMath
				.bb_min_max(0, m_nPitchBallFrame, m_nPitchTotalFrame - 1);
		int[] posBall3D = GetPitchBall3DPos(m_nPitchBallFrame);
		int[] pos2DShadow = m_pAttProjector.Project3D(posBall3D[0], 0,
				posBall3D[2]);
		// Size index 0 to 7 grows as the ball nears the batter.
		int szBall = GetPitchBallSize(posBall3D);

		// Only draws when the ball set has more than three frames per size step.
		if (m_resBall.szFrm / 3 > szBall) {

			Image pFrameBall = GVSpriteManager.getImage(m_resBall.pMgr, szBall);

			// 첫프레임이 아닐때 그림자 그린다.
			if (m_nPitchBallFrame != 0 && pFrameBall != null) {
				// The shadow uses the same point projected at height 0 and is dropped if it would
				// reach the bottom of the screen.
				int[] posBallShadow = new int[2];
				posBallShadow[0] = BBData.POS_PITCHER[0] + pos2DShadow[0];
				posBallShadow[1] = BBData.POS_PITCHER[1] - pos2DShadow[1];

				int[] posRealShadow = m_pAttViewport
						.RealToView(posBallShadow);
				int nRadius = CBBGMath.bb_max(1, pFrameBall.getWidth() >> 2);

				if (m_posAttCamera[1] + posRealShadow[1] + (nRadius << 1) < GVGraphics.lcdHeight)
					DrawPitchingBallShadow(gameOffX + m_posAttCamera[0]
							+ posRealShadow[0], GVGraphics.m_nScrOffY
							+ m_posAttCamera[1] + posRealShadow[1], nRadius);
			}

			int[] posReal = GetPitchedBallScreenPos(m_nPitchBallFrame);

			byte eOP = 0;
			int nOpdata = 0;

			boolean bIllusion = false;
			int nLineCnt = 3;

			// 투수의 특수 구질에 따른 효과
			if (m_nPitchBallFrame != 0
					&& m_eBallType == 14) {
				CBBGPitcherData pPitcher = m_ppEntryMgr[CBBGStatic.GetPlayData()
						.GetDefender()].GetCurPitcherData();
				// The pitcher's special skill number picks the effect; skills 2 and 6 switch the
				// trail to ghost balls, and several others widen the trail to five segments.
				int nSkillSubType = pPitcher.GetSpecialSkill(); 
				switch (nSkillSubType) {
				case 1:
					if (nIdx < m_nPitchTotalFrame) {
						int[] posBefore = GetPitchedBallScreenPos(nIdx - 1);
						CParticleMng.GetInstPtr()
								.CreateEmitter(gameOffX + posReal[0],
										 GVGraphics.m_nScrOffY + posReal[1], 0,
										nIdx + 4 ,
										'\0', "CheerTeam.ptc");
						if (nIdx > 1) {
							CParticleMng.GetInstPtr().CreateEmitter(
									gameOffX + posReal[0]
											+ ((posBefore[0] - posReal[0]) >> 1),
									GVGraphics.m_nScrOffY + posReal[1]
											+ ((posBefore[1] - posReal[1]) >> 1),
									0, nIdx + 4, '\0', "CheerTeam.ptc");
						}
					}
					break;
				case 6: // illusion
					bIllusion = true;
					eOP = 0;
					nOpdata = CBBGMath.random(3) + 2;
					break;
				case 2: // illusion
					bIllusion = true;
					break;
				// Skill 8 adds a larger ball 22 size steps up with random transparency behind the
				// normal one.
				case 8:
					nLineCnt = 5;
					szBall += 22;
					m_OrderDraw.AddDrawFrame(gameOffX + posReal[0],
							GVGraphics.m_nScrOffY + posReal[1],
							posBall3D[2], m_resBall.pMgr, szBall,
							(byte) 0,
							CBBGMath.random(32) + 32);
					eOP = 0;
					nOpdata = CBBGMath.random(2) + 1;
					break;
				case 3:
				{
					nLineCnt = 5;
					int nCol = CBBGMath.random(256);

					m_OrderDraw.AddDrawFrame(gameOffX + posReal[0],
							GVGraphics.m_nScrOffY + posReal[1], posBall3D[2],
							m_resBall.pMgr, szBall, (byte) 0, GVUtil.makeRGB(nCol,nCol,nCol)
							);
					eOP = 0;
					nOpdata = CBBGMath.random(3) + 2;
				}
					break;
				// Skill 5 draws effect frames 33 onwards growing with ball size, and scales the
				// ball by size * 12.
				case 5:
				{
					nLineCnt = 5;
					int nEffFrm = CBBGMath.bb_min(5, szBall); 
					m_OrderDraw.AddDrawFrame(
							 gameOffX + posReal[0], GVGraphics.m_nScrOffY + posReal[1],
								posBall3D[2], CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, nEffFrm + 33);
					eOP = 0;
					nOpdata = szBall * 12;
                
				}
					break;
				case 4:
				{
					nLineCnt = 5;
					int nEffFrm = CBBGMath.bb_min(5, szBall);
					if (szBall > 5) {
						nEffFrm = (nIdx % 2) + 4;
					}

					m_OrderDraw.AddDrawFrame(
							 gameOffX + posReal[0],
								 GVGraphics.m_nScrOffY + posReal[1], posBall3D[2],
								CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, nEffFrm + 39);
				}
					break;
				// Skill 7 draws two copies spread apart by a zoom table read by ball size (0 to 7
				// here, inside the 11 entries), except in the batting state.
				case 7:
				{
					byte s_aZoomTbl[] = { 1, 2, 3, 4, 5, 5, 5, 4, 3, 2, 1, };
					
					if(CBBState.m_nState != 19){
						eOP = 0;
						nOpdata = s_aZoomTbl[szBall];
						m_OrderDraw.AddDrawFrame(gameOffX + posReal[0]
								- 6 * ((nOpdata - 1)), GVGraphics.m_nScrOffY + posReal[1],
								posBall3D[2], m_resBall.pMgr, szBall, (byte) eOP,
								nOpdata);
						m_OrderDraw.AddDrawFrame(gameOffX + posReal[0]
								+ 6 * ((nOpdata - 1)), GVGraphics.m_nScrOffY + posReal[1],
								posBall3D[2], m_resBall.pMgr, szBall, (byte) eOP,
								nOpdata);
					}
					}
					break;
				case 9:
					eOP = 0;
					nOpdata = CBBGMath.bb_min(5, szBall);
					szBall += 11;
					break;
				default:
					break;
				}
			}

			// A batted ball in state 19 gets a brighter extra trail when the hit was good or its
			// pattern is 12.
			if (bIllusion) {
				DrawIllusionBall(4, 160,
						(byte) 1);
			} else {
				if (CBBState.m_nState == 19) {
					if (IsGoodHited() || m_dataFlyBall.nPatternType == 12) DrawIllusionBall(3,
							143, (byte) 0);

					DrawIllusionBall(nLineCnt, 223, (byte) 0);
				} else {
					DrawIllusionBall(nLineCnt, 223, (byte) 0);
				}
			}

			m_OrderDraw.AddDrawFrame(gameOffX + posReal[0],
					GVGraphics.m_nScrOffY + posReal[1], posBall3D[2],
					m_resBall.pMgr, szBall, eOP, nOpdata);
		}
	}

    // ==== members from CBBGGameRun.4.java ====
    
    int GetPitchBallSize(int[] rBall)
    {
        // Converts the ball's z between the pitcher's and batter's z into one of eight size steps;
        // for example halfway between gives 4.
        int nBallTotalFrame = 8;
        int nTotalDistance = (BBData.POS3D_PLAYER_POS[1][2] - BBData.POS3D_PLAYER_POS[0][2]);
        int nIdx = ((rBall[2] - BBData.POS3D_PLAYER_POS[0][2]) * nBallTotalFrame / nTotalDistance);
        return CBBGMath.bb_min_max(0, nIdx, nBallTotalFrame-1);
    }


    /**
     * A batter who swings can never be hit by the pitch; otherwise the pitch end on screen must
     * fall inside the dead-ball zone.
     */
    boolean IsHitByPitcher()
    {
        if(m_pBatter.IsSwing())return false;
        
        // For left-handers the zone is mirrored across the 320-pixel view: x becomes 320 - x -
        // width - 5, so x 200 with width 40 becomes 75.
        int []blandzone_rl = {BBData.POS_DEADBALL_ZONE[0],BBData.POS_DEADBALL_ZONE[1],BBData.POS_DEADBALL_ZONE[2],BBData.POS_DEADBALL_ZONE[3]};
        // Mirror the dead-ball zone for a left-handed batter
        if(m_pAttEntryMgr.GetCurBatterData().IsLeft()) blandzone_rl[0] = 320 - blandzone_rl[0] - blandzone_rl[2] - 5;
        return GVUtil.bb_inrect(m_posPitchEndAtAttScr, blandzone_rl);
    }
    
    void DrawStrikeZone()
    {
    	int []posST_ZONE = m_pAttViewport.RealToView(BBData.POS_STRIKE_ZONE[0], BBData.POS_STRIKE_ZONE[1]);
    	GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, gameOffX + m_posAttCamera[0] + posST_ZONE[0], GVGraphics.m_nScrOffY + m_posAttCamera[1] + posST_ZONE[1], 10);
    }

    /**
     * Draws the infield figures and runners on the attack screen; mode 7 has none.
     */
    void DrawBaseRunner()
    {
        if(CBBGStatic.GetPlayData().GetMode() == 7)return;
        

        // The three base runner spots and the fielder figures are placed relative to the pitcher's
        // screen height.
        int []PitcherPos = m_pAttViewport.RealToView(BBData.POS_PITCHER);
        int yPitPos = m_posAttCamera[1] + PitcherPos[1];
        GVSpriteManager.drawFrame(m_resDefender.pMgr, GVGraphics.lcdCx, GVGraphics.m_nScrOffY + yPitPos - 43, 29);
        GVSpriteManager.drawFrame(m_resDefender.pMgr, GVGraphics.lcdCx - 170, GVGraphics.m_nScrOffY + yPitPos - 40, 29);
        GVSpriteManager.drawFrame(m_resDefender.pMgr, GVGraphics.lcdCx + 170, GVGraphics.m_nScrOffY + yPitPos - 40, 29);
        GVSpriteManager.drawFrame(m_resDefender.pMgr, GVGraphics.lcdCx - 40, GVGraphics.m_nScrOffY + yPitPos - 30, 0);

        if(m_pRunnerMgr.RunnerSize() == 0)
            return;

        int yBase = yPitPos - 38;
        int xBase = 15;
        final int [][]nRunPos = {
            {m_posAttCamera[0] + 383, yPitPos - 14},
            {m_posAttCamera[0] + 160, yPitPos - 33},
            {m_posAttCamera[0] - 65, yPitPos - 14},
        };
        for(int i=0; i<3; ++i)
        {
            CBBGRunnerMovable pRun = m_pRunnerMgr.GetBase(i+1);
            if(pRun != null )
            {
                // A runner currently stealing that base is not drawn here.
                if(CBBGStatic.GetPlayData().GetStealRunner(i+1)) continue;
                
                BBGtoolData pToolData;
                
                if(i==0) GVSpriteManager.drawFrame(m_resAttScreen.pMgr, gameOffX + nRunPos[i][0] - xBase, GVGraphics.m_nScrOffY + yBase, 1);
                else if(i==2) GVSpriteManager.drawFrame(m_resAttScreen.pMgr, gameOffX + nRunPos[i][0] - xBase, GVGraphics.m_nScrOffY + yBase, 2);
                
                if(pRun.runnerData.IsSuper()) pToolData = m_resAceRunner;
                else pToolData =  m_resRunner;
                
                // The second-base runner goes through the ordered list behind the pitcher depth so
                // the pitcher can overlap him; first and third are drawn directly.
                if(i==1) //2
                {
                    m_OrderDraw.AddDrawAni(gameOffX + nRunPos[i][0], GVGraphics.m_nScrOffY + nRunPos[i][1], BBData.POS3D_PLAYER_POS[0][2]-1, pToolData.pMgr, 0);
                }
                else GVSpriteManager.drawAni(spPrivateR[i], pToolData.pMgr, gameOffX + nRunPos[i][0], GVGraphics.m_nScrOffY + nRunPos[i][1], 0, 96);
            }
        } //end for(i)

    }



    /**
     * Draws the attack-screen overlay: count, bases, score and inning, the batter's special-skill
     * badge, the pitcher's ball-type box when the user picks a pitch, the strike zone, menu
     * buttons, the pitch speed and the derby combo.
     */
    void DrawGameUi()
    {
        int []STRIKE_ZONE = m_pAttViewport.RealToView(BBData.POS_STRIKE_ZONE[0], BBData.POS_STRIKE_ZONE[1]);
        
        int xPos = gameOffX;
        int yPos = GVGraphics.m_nScrOffY;
        
    	BBGtoolData pToolData = CBBGMenuResMgr.GET_GAMEUI_RES();
    	
    	Image []ppUiImg = GVSpriteManager.getAllImages(pToolData.pMgr);
        
        CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);
    	CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
    	
    	CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
    	
    	// The score board overlay is skipped in mode 7.
    	if(pPlayData.GetMode() != 7)
    	{
	        GVSpriteManager.drawFrame(pToolData.pMgr, 1, yPos + 1, 0);
	        
	        
	        if(m_pRunnerMgr.RunnerSize() != 0)
	        {
	            for(int i=0; i<3; ++i)
	    		{
	    			if(m_pRunnerMgr.GetBase(i+1) == null) continue;
	    			GVSpriteManager.drawFrame(pToolData.pMgr, 2, yPos + 2, 31+i);
	    		}
	    	}
	
			final int nStrike = pPlayData.GetStrike();
			final int nBall = pPlayData.GetBall();
			final int nOut = pPlayData.GetOut();
	    	
			// Strike and out counts show at most two marks and balls at most three; for example
			// one strike uses frame 1 and two balls frame 4.
			if(nStrike > 0)
			{
				int nIdx = CBBGMath.bb_min(nStrike, 2);
				GVSpriteManager.drawFrame(pToolData.pMgr, 1, yPos + 1, 1 + nIdx - 1);
			}
	
			if(nBall > 0)
			{
				int nIdx = CBBGMath.bb_min(nBall, 3);
				GVSpriteManager.drawFrame(pToolData.pMgr, 1, yPos + 1, 3 + nIdx - 1);
			}
	
			if(nOut > 0)
			{
				int nIdx = CBBGMath.bb_min(nOut, 2);
				GVSpriteManager.drawFrame(pToolData.pMgr, 1, yPos + 1, 6 + nIdx - 1);
			}
	
	
	        //t1
			GVSpriteManager.drawImg(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, 7, yPos + 19, pPlayData.GetTeamIdx((byte)0) + 10);
	        //t2
	        GVSpriteManager.drawImg(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, 59, yPos + 19, pPlayData.GetTeamIdx((byte)1) + 10);
	        //score
	        GVGraphics.DrawNumber(29, yPos + 20, 1, pPlayData.GetTotalScore((byte)0), 2, 0x2b, ppUiImg, false, 0x8);
	        GVGraphics.DrawNumber(51, yPos + 20, 1, pPlayData.GetTotalScore((byte)1), 2, 0x2b, ppUiImg, false, 0x8);
	        
	        //inn
			GVGraphics.DrawNumber(35, yPos + 6, -1, pPlayData.Inn() + 1, -1, 0x2b, ppUiImg, false, 0x8);
		
			//Attack Line
			int nt = pPlayData.IsAwayAttack()?23:45;
			// A short line under the away or home score marks the batting team.
			GVGraphics.drawLine(nt, yPos + 0x1e, nt + 0x9, yPos + 0x1e, 0xffffff);
    	}


        //Batter special skill
		if(!IsUserDefense() && CBBState.m_nState < 18)
		{
		    final CBBGBatterData pCurBat = m_pAttEntryMgr.GetCurBatterData();
		    if(m_pAttEntryMgr.GetCurBatSpecialSkillLmit() > 0)
			{
			    final int nSkill = m_pAttEntryMgr.GetCurBatSpecialSkillLmit();

			    final int []posBatter = m_pAttViewport.RealToView(BBData.POS_BATTER[pCurBat.IsLeft()?1:0]);
			    pUI.SelectFrame(60);
			    CDrawDataBase pObj = pUI.GetDrawObj(0);
			    CDrawRect pRect = (CDrawRect)pObj;

			    // The badge sits beside a left-handed batter and to the left of a right-handed
			    // one, a little higher for super batters.
			    final int xBat = GVGraphics.lcdCx + (pCurBat.IsLeft()?pRect.m_sW:-120);
			    final int yBat = GVGraphics.m_nScrOffY + m_posAttCamera[1] + posBatter[1] - (pCurBat.IsSuper()?115:110 );
			    final int yNum = 0;
			    pUI.Draw(xBat, yBat);

			    GVSpriteManager.drawFrame(pToolData.pMgr, xBat, yBat, pCurBat.IsLeft()?60:59);
			    GVGraphics.DrawNumber(xBat + pRect.m_sW - 13, yBat + 5 - yNum, -1, nSkill, -1, 0x2b, ppUiImg);
			}
		}
		//Pitcher
		if((CBBState.m_nState == 15)&&IsUserDefense())
		{
		    if(IsUserDefense())
		    {
		        // The box is sized for at least four ball types, one fewer when the special pitch
		        // exists but has no uses left.
		        int nBallType = CBBGMath.bb_max(4, m_pDefEntryMgr.GetCurPitcherData().GetBalTypeNum());
		        if(m_pDefEntryMgr.GetCurPitcherData().GetSpecialSkill() != 0  && m_pDefEntryMgr.GetCurPitSpecialSkillLmit() <= 0) nBallType--;
		        
		        GVSpriteManager.drawFrame(pToolData.pMgr, gameOffX + m_posAttCamera[0] + BBData.POS_STRIKE_CENTER[0], GVGraphics.m_nScrOffY + m_posAttCamera[1] + BBData.POS_STRIKE_CENTER[1], 11);

		    	pUI.SelectFrame(0x1b + 6 - nBallType);
			    CDrawDataBase pObj = pUI.GetDrawObj(0);
			    CDrawRect pRect = (CDrawRect)pObj;

			    final int hBox = 120;
			    final int []PitcherPos = m_pAttViewport.RealToView(BBData.POS_PITCHER);
			    pUI.Draw(xPos + 10 + m_posAttCamera[0] + PitcherPos[0], m_posAttCamera[1] + yPos + PitcherPos[1] - hBox);
			    final int xTxt = pRect.m_sPX;
			    final int yTxt = pRect.m_sPY;

			    final int nTxtSpace = 11;
			    final int xCtrl = 22;
			    final int yCtrl = 15;
			    final int xHp = 53;
			    final int yHp = 10;

			    GVSpriteManager.drawFrame(pToolData.pMgr, xPos + 10 + m_posAttCamera[0] + PitcherPos[0], m_posAttCamera[1] + yPos + PitcherPos[1] - hBox, 0x1d);

			    int j = 0;

			    int nSpecialLimit = m_pDefEntryMgr.GetCurPitSpecialSkillLmit();
			    
			    // Lists the non-empty ball types in slot order, skipping a spent special pitch,
			    // with its key icon and a marker on the strike zone.
			    for(int i=0; i<6; ++i)
			    {
			        if(m_pnBallTypeList[i] == 0xe)
			        {
			            if(nSpecialLimit <= 0)
			                continue;
			        }

			        if(m_pnBallTypeList[i] == 0x00)
			            continue;

			        final int nBallType1 = m_pnBallTypeList[i] - 1;
			        GVGraphics.drawImage(ppUiImg[129+nBallType1], xTxt + 13, yTxt + 5 + j * nTxtSpace);


					GVSpriteManager.drawFrame(pToolData.pMgr, xTxt + 4, yTxt + 5 + j * nTxtSpace, 0x2d + Constants.BALL_TYPE_KEY_MAP[nBallType1] );

				
				if (m_pnBallTypeList[i] == 14){

					GVGraphics.drawImage(ppUiImg[26], xTxt + 51, yTxt + 7 + j * nTxtSpace);
					GVGraphics.drawNum(ppUiImg, xTxt + 66, yTxt + 5 + j * nTxtSpace, nSpecialLimit, -1  , 0x2b);
				}
				if(Constants.BALL_TYPE_KEY_MAP[nBallType1] != 5)
				GVSpriteManager.drawFrame(pToolData.pMgr, gameOffX + m_posAttCamera[0] + BBData.POS_STRIKE_CENTER[0], GVGraphics.m_nScrOffY + m_posAttCamera[1] + BBData.POS_STRIKE_CENTER[1], 0x33 + Constants.BALL_TYPE_KEY_MAP[nBallType1] );
					

			        ++j;
			    }

			    // Rows below the list start after at least four entries, so the control and
			    // fitness bars keep their place.
			    j = CBBGMath.bb_max(4, j);
			    boolean bChangedValue = false;
			    // The control bars draw in black when fatigue changes the pitcher's ability, for
			    // the player's own team only.
			    if(m_bDefPlayerTeam) {
					if(m_pModeData.GET_ABIL_LEG(m_pDefEntryMgr.GetCurPitcherData(), 100, true)
                         != m_pModeData.GET_ABIL_LEG(m_pDefEntryMgr.GetCurPitcherData(), m_pDefEntryMgr.GetPitcherHealth100(), false))
						bChangedValue = true;
					else
						bChangedValue = false;
				}
				GVGraphics.setColor(bChangedValue?0:0xffffff);

				int nOff_y = 0;
			    int nVal = m_pModeData.GET_ABIL_HEAD(m_pDefEntryMgr.GetCurPitcherData(), 
			    		m_pDefEntryMgr.GetPitcherHealth100(), (!m_bDefPlayerTeam));
			    nVal = CBBGMath.bb_min(999, nVal);
			    // Control shows 1 to 4 bars, one per 250 points; for example 600 gives min(3, 599
			    // / 250) + 1 = 3.
			    for(int i=0; i<CBBGMath.bb_min(3, CBBGMath.bb_max(0, nVal-1)/250)+1; ++i)
			    {
			        GVGraphics.fillRect(xTxt + xCtrl + i * 3, yTxt + yCtrl - i * 2 + j * nTxtSpace + nOff_y, 2, i * 2 + 1);
			    }

			    GVGraphics.setColor(0xffffff);

			    nVal = CBBGMath.bb_min(99, m_pDefEntryMgr.GetPitcherHealth100());

			    // Fitness shows 1 to 4 bars, one per 25 percent; for example 60 gives 59 / 25 + 1
			    // = 3.
			    for(int i=0; i<CBBGMath.bb_min(3, CBBGMath.bb_max(0, nVal-1)/25)+1; ++i)
			    {
			        GVGraphics.fillRect(xTxt + xHp + i * 3, yTxt + yHp + j * nTxtSpace + nOff_y, 2, 4);
			    }
			}
		} //end if
		else
		{
		    // Outside ball selection the strike zone is drawn, and while the user aims (state 16)
		    // the chosen ball type is shown above it.
		    DrawStrikeZone();
		    //Ball drawing
		    if(IsUserDefense() && CBBState.m_nState == 16)
		    {
				final int STRIKE_ZONE_WIDTH = m_pAttViewport.RealToView(28, 0)[0];
				final int nSpdx = gameOffX + m_posAttCamera[0] + STRIKE_ZONE[0] + (STRIKE_ZONE_WIDTH>>1) - (ppUiImg[129 + m_eBallType - 1].getWidth()>>1);
				final int nSpdy = GVGraphics.m_nScrOffY + m_posAttCamera[1] + STRIKE_ZONE[1] - 12;
				
				GVGraphics.drawImage(ppUiImg[129 + m_eBallType - 1], nSpdx, nSpdy);
			}
		}
		{
			if(CBBState.m_nState != 9)
			{
				GVSpriteManager.drawFrame(pToolData.pMgr, GVGraphics.lcdWidth - 48, 5, 34);
			}


	        byte mode = pPlayData.GetMode();

	        // The player-change button shows in states 14 and 15 only outside modes 4 to 7, and
	        // only when the user's side has substitutes.
	        if(mode != 4 && mode != 6 && mode != 5 && mode != 7 &&
	           ((!m_bPopupNow && CBBState.m_nState == 14) || CBBState.m_nState == 15)) 
	        {
	            int szExt = 0;
	            if(pPlayData.IsUserAttack()) {
					szExt = m_ppEntryMgr[pPlayData.GetAttacker()].GetExtBatterSize();
	    		}

	            if( pPlayData.IsUserDefense() )
	                szExt = m_ppEntryMgr[pPlayData.GetDefender()].GetExtPitcherSize();
	            

	            if(szExt > 0)
				{
					GVSpriteManager.drawFrame(pToolData.pMgr, GVGraphics.lcdWidth - 48, 35, 35);
				}
	        }
		}
//Speed
if(CBBState.m_nCount ==0)
{
	final int nRandScope = 5;
	final int NORMAL_SPEED = 5;

    // The speed is computed once per state, on its first tick, so it stays steady while shown.
    if( m_nPitchTotalFrame > 0 )
    {
        CBBGPitcherData pPitcher = m_pDefEntryMgr.GetCurPitcherData();

        //Super
        if(m_eBallType == 14 && pPitcher.IsSuper())
        {
            // A super pitcher's special pitch shows a speed between the two bounds in the row for
            // its super order.
            int [][]nSUPER_BALL_SPEED_MIN_MAX = new int[6][];
            nSUPER_BALL_SPEED_MIN_MAX[0] = new int[] {90, 100};
            nSUPER_BALL_SPEED_MIN_MAX[1] = new int[] {110, 120};
            nSUPER_BALL_SPEED_MIN_MAX[2] = new int[] {135, 145};
            nSUPER_BALL_SPEED_MIN_MAX[3] = new int[] {100, 110};
            nSUPER_BALL_SPEED_MIN_MAX[4] = new int[] {125, 135};
            nSUPER_BALL_SPEED_MIN_MAX[5] = new int[] {160, 170};

            // A super pitch shows a speed within its row's bounds. GetSuperOrder must be 0..5 to
            // index this table.
            s_nMenuFrameCnt = CBBGMath.bb_rand(nSUPER_BALL_SPEED_MIN_MAX[pPitcher.GetSuperOrder()][0], nSUPER_BALL_SPEED_MIN_MAX[pPitcher.GetSuperOrder()][1] + 1);
        }
        else
        {
            int nSpeed = CBBGMath.bb_max(10, m_pModeData.GET_ABIL_HAND(pPitcher, m_pDefEntryMgr.GetPitcherHealth100(), (!m_bDefPlayerTeam)) /100);

            // Faster paths read higher: for example 20 frames and a hand ability of 1500 give 210
            // - 100 + 15 = 125, give or take 5.
            s_nMenuFrameCnt = 210 - m_nPitchTotalFrame * NORMAL_SPEED
                    + CBBGMath.bb_rand(-nRandScope, nRandScope + 1)
                    + nSpeed;
        }
    }
}
		//UI (Pitch Spd)
		{
			if(CBBState.m_nState == 18){
				int nOff_x = 10;
				int nOff_y = -28;
				int nTemSpd = s_nMenuFrameCnt; 
				// Three-digit speeds shift right by 4 pixels.
				int nSpdx = gameOffX + (nTemSpd>99?m_posAttCamera[0] + STRIKE_ZONE[0]+nOff_x +4:m_posAttCamera[0] + STRIKE_ZONE[0]+nOff_x);
				int nSpdy = GVGraphics.m_nScrOffY + m_posAttCamera[1] + STRIKE_ZONE[1] + nOff_y;
				GVGraphics.drawNum(ppUiImg, nSpdx, nSpdy, nTemSpd, 0, 0x2b);
				GVSpriteManager.drawFrame(pToolData.pMgr, nSpdx + 0, nSpdy, 61);
			}
			//Derby Combo
			if(((CBBState.m_nState == 15)||(CBBState.m_nState == 16))&&(pPlayData.GetDerbyCombo() > 0 && pPlayData.GetMode() == 7))
			{
				GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, gameOffX + 0, GVGraphics.m_nScrOffY, 63);
				CUIMgr.GetInstPtr().SelectUI((byte)CBBGMenuResMgr.GET_GAMEUI_RES().nUIid);
				CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
				pUIObj.SelectFrame(63);
				Image []ppTeamImg = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_GAMEUI_RES().pMgr);
				//Derby Combo
				CDrawRect pRect = (CDrawRect)pUIObj.GetDrawObj(0);
				GVGraphics.DrawNumber(gameOffX + 0 + pRect.m_sX, GVGraphics.m_nScrOffY + pRect.m_sY, -1, pPlayData.GetDerbyCombo(), -1, 73, ppTeamImg, false, 0x8);	
				//Combo point
				pRect = (CDrawRect)pUIObj.GetDrawObj(1);
				GVGraphics.DrawNumber(gameOffX + 0 + pRect.m_sX, GVGraphics.m_nScrOffY + pRect.m_sY, -1, pPlayData.GetDerbyComboPoint(), -1, 73, ppTeamImg, false, 0x4);
				// The point symbol is placed after the combo point digits, one glyph width less
				// one pixel per digit.
				int nMargin = CBBGMath.bb_cipher(pPlayData.GetDerbyComboPoint()) * (ppTeamImg[73].getWidth()-1)+1;
				GVGraphics.drawImage(ppTeamImg[153], gameOffX + nMargin + 0 + pRect.m_sX, GVGraphics.m_nScrOffY + pRect.m_sY);
			}
			
		}
		

    } //end draw_game_ui

    // ==== members from CBBGGameRun.5.java ====
	

	void	DrawBulletinBOard(byte eKind)
	{
		// Draws the judgement or derby board on the stadium scoreboard; eKind 0 to 2 show
		// judgement images, and 3 shows the derby try count, limit and record.
		CBBGPlayData	pPlayData;

		pPlayData			= CBBGStatic.GetPlayData();

		// Two corners per ground type: index ground * 2 is the top-left and the next entry the
		// bottom-right, so four ground types fit.
		int [][] BULETIN_BOARD_POS = 
		{
			{ 125, 93 },{ 194, 107 },{ 125, 96 },{ 194, 113 },
			{ 125, 96 },{ 194, 113 },{ 125, 96 },{ 194, 113 }
		};

		BBGtoolData	pToolData;		
		pToolData		= CBBGMenuResMgr.GET_GAMEUI_RES();	
		Image[] ppUiImg	= GVSpriteManager.getAllImages(pToolData.pMgr);
						
		int		nPos_x, nPos_y;
		int		nStIdx	= ( int ) ( pPlayData.GetGroundType() << 1 );
		nPos_y		= m_posAttCamera[1] + BULETIN_BOARD_POS[nStIdx][1];
		// Centres the image vertically between the two corners; kind 3 centres on image 117.
		nPos_y	   += ( int )( ( BULETIN_BOARD_POS[nStIdx+1][1] - BULETIN_BOARD_POS[nStIdx][1] - 
							 ppUiImg[( new int[]{ 113,113,113,117 } )[eKind]].getHeight() ) >> 1 );
		
		nPos_x		= gameOffX + m_posAttCamera[0] + BULETIN_BOARD_POS[nStIdx][0];
		switch( eKind )
		{
			case 0:
				nPos_x		+= ( int )( ( BULETIN_BOARD_POS[nStIdx+1][0] - BULETIN_BOARD_POS[nStIdx][0] - ppUiImg[113].getWidth() ) >> 1 );				
				GVGraphics.drawImage( ppUiImg[113], nPos_x, nPos_y );				
				break;

			case 1:
				nPos_x		+= ( int )( ( BULETIN_BOARD_POS[nStIdx+1][0] - BULETIN_BOARD_POS[nStIdx][0] - 
										  ppUiImg[114].getWidth() - ppUiImg[117].getWidth() - ppUiImg[115].getWidth() ) >> 1 );
				GVGraphics.drawImage(  ppUiImg[114], nPos_x+20, nPos_y );
				break;
				
			case 2:
				nPos_x		+= ( int )( ( BULETIN_BOARD_POS[nStIdx+1][0] - BULETIN_BOARD_POS[nStIdx][0] - 
										  ppUiImg[116].getWidth() - ppUiImg[117].getWidth() - ppUiImg[115].getWidth() ) >> 1 );
				GVGraphics.drawImage(  ppUiImg[115], nPos_x, nPos_y );
				GVGraphics.drawImage(  ppUiImg[116], nPos_x + ppUiImg[117].getWidth() + ppUiImg[116].getWidth(), nPos_y );
				break;
			
			case 3:
				int					nDistance;
				int					nNum;
				nDistance	= 1;		
				GVSpriteManager.drawFrame( pToolData.pMgr, nPos_x, nPos_y, 58);
				
				CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);	
				CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
				pUI.SelectFrame(58);
	
				int nLimit;
				if( pPlayData.IsBonusDerby() )
				{
					nLimit	=	pPlayData.GetDerbyComboMax();
				}
				else
				{
					nLimit	=	10;

				}
				CDrawRect pRect;
				pRect			= (CDrawRect)pUI.GetDrawObj(0);
				// The try number counts up from 1: a limit of 10 with 10 chances left shows 1.
				nNum			= nLimit - ( int )pPlayData.GetDerbyTheRestChance() + 1;
				GVGraphics.DrawNumber( pRect.m_sX + nPos_x, pRect.m_sY + nPos_y, nDistance, nNum, -1, 117, ppUiImg, false, 8 );
				
				pRect			= (CDrawRect)pUI.GetDrawObj(1);
				nNum			= nLimit;
				GVGraphics.DrawNumber( pRect.m_sX + nPos_x, pRect.m_sY + nPos_y, nDistance, nNum, -1, 117, ppUiImg, false, 8 );

				pRect			= (CDrawRect)pUI.GetDrawObj(2);
				nNum			= pPlayData.GetDerbyRecord();
				GVGraphics.DrawNumber( pRect.m_sX + nPos_x, pRect.m_sY + nPos_y, nDistance, nNum, -1, 117, ppUiImg, false, 8 );
				break;
		}
	}

 	/**
 	 * The no-argument form draws the normal pass; DRAW_HANDLER_GSTATE_SET_PLAYER calls again with
 	 * true for the top layer of the change effect.
 	 */
 	void	DrawPitcher()	{ DrawPitcher( false ); }

 	/**
 	 * Draws the pitcher with change, special-pitch, miss and fatigue effects; in top-effect mode
 	 * it draws only the change light for a super pitcher and returns.
 	 */
 	void	DrawPitcher( boolean bTopEffect )
	{
		int[]				res;
		
		res	= m_pAttViewport.RealToView( BBData.POS_PITCHER );	
		int xBase = gameOffX + m_posAttCamera[0];
		int	xPos	= xBase + res[0];
		int yBase = GVGraphics.m_nScrOffY + m_posAttCamera[1];
		int	yPos	= yBase + res[1];
		
		CBBGPitcherData	pPitcher	= m_pDefEntryMgr.GetCurPitcherData();

		if( pPitcher.IsSuper() )
		{		
			// While a super pitcher is being brought in, the floor effect runs for six ticks, then
			// clears the change flag.
			if( m_pDefEntryMgr.IsPitChangeNow() )
			{	
				if( bTopEffect )
				{
					DrawGenerateTopEffect( xPos, yPos, 26, 40 );
					return;
				}
							
				if( !DrawGenerateButtomEffect( xPos, yPos, false ) )					
				{
					m_pDefEntryMgr.SetPitChangeNow(false);		
				}
			}
			
			// During the special pitch, super pitchers show their throwing effect; pitcher index
			// minus 80 equal to 3 bursts particles at release instead of frames.
			if( CBBState.m_nState == 17 && m_eBallType == 14 )
			{	
				int			nMotionFrame	=	GVSpriteManager.getframeCount( spPrivateP, 0 );
				int			nSuperIdx		=	pPitcher.GetIdx() - 80;
				if( m_pPitcher.IsThrowBall(nMotionFrame) )
				{
					if( nSuperIdx == 3 )
					{
						if( m_pPitcher.IsThrowBallNow(nMotionFrame) )
						{
						CParticleMng.GetInstPtr().CreateEmitter( xPos, yPos, 1, 25, '\0', "Impect0.ptc" );
						CParticleMng.GetInstPtr().CreateEmitter( xPos, yPos, 2, 25, '\0', "Impect0.ptc" );

						}
					}
					else if((nMotionFrame - 6 < 4) )
					{							
						m_OrderDraw.AddDrawFrame( xPos,yPos, BBData.POS3D_PLAYER_POS[0][2],	CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, nMotionFrame - 6 + ( pPitcher.IsLeft()?56:0 ), (byte)0, 0 );
					}
				}		 
			}
			else
			{
				DrawSpecialBallEffect( xPos, yPos );
			}
		}
		else
		{
			// Non-super pitchers only get the special-ball glow used while aiming.
			DrawSpecialBallEffect( xPos, yPos );
		}
		m_pDrawHelp.DrawPitcher( xPos, yPos,  GVSpriteManager.getframeCount( spPrivateP, 0 ), pPitcher.IsRaise(), m_OrderDraw, pPitcher.IsLeft() );
		
		

		// Each draw advances the miss countdown, showing frames 60 onwards once for each remaining
		// step.
		if( m_pPitcher.IsMissPitch() )
		{
			int nFrame	= 4 - m_pPitcher.GetMissPitchFrame();
			m_pPitcher.DecMissPitch();
			m_OrderDraw.AddDrawFrame( xPos, yPos - 10,  BBData.POS3D_PLAYER_POS[0][2] + 10, CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, nFrame + 60 );
		}
	
		// Below 25 fitness a standing pitcher blinks a tired mark every two ticks, plus a colour
		// badge for non-super pitchers.
		if( m_pDefEntryMgr.GetPitcherHealth100() < 25 && GVSpriteManager.getframeCount( spPrivateP, 0 ) == 0 )
		{
			m_OrderDraw.AddDrawFrame( xPos, yPos,  BBData.POS3D_PLAYER_POS[0][2] + 10,  CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, ( ( CBBState.m_nCount >> 1 ) % 2 ) + 78, pPitcher.IsLeft()?(byte)17:(byte)0, 0 );
			if( !pPitcher.IsSuper() )
				m_OrderDraw.AddDrawFrame( xPos, yPos,  BBData.POS3D_PLAYER_POS[0][2] + 10,  CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, pPitcher.GetColor() + 80, pPitcher.IsLeft()?(byte)17:(byte)0, 0 );
		}
	}

	
	void	DrawBatter(){DrawBatter(false);}

 	/**
 	 * Draws the batter with change, special-skill and hit-by-pitch effects at the current swing
 	 * frame; in top-effect mode it draws only the change light and returns.
 	 */
 	void	DrawBatter( boolean bTopEffect )
	{
		CBBGBatterData pCurBat	=	m_pAttEntryMgr.GetCurBatterData();
		if( pCurBat == null)
		{
			return;
		}

		int[]				res; 

		res	= m_pAttViewport.RealToView( BBData.POS_BATTER[pCurBat.IsLeft()?1:0] );				
		int	nFrm		=	m_pBatter.GetMotion();

		int xBase = gameOffX + m_posAttCamera[0];
		int	xPos	=  xBase + res[0];
		// The batter sprite is shifted by the user's stance adjustment.
		xPos += m_nBatterOffsetX;
		int yBase = GVGraphics.m_nScrOffY + m_posAttCamera[1];
		int	yPos	= yBase + res[1];

		if( CBBState.m_nState == 19 )
		{
			m_pBatter.IsDeathBlow();
		}

		if( pCurBat.IsSuper() )		
		{
			if( m_pAttEntryMgr.IsBatChangeNow() )
			{
				if( bTopEffect )
				{
					DrawGenerateTopEffect( xPos, yPos-5, 46, 92 );
					return;
				}
						
				if( !DrawGenerateButtomEffect( xPos, yPos-5, true ) )					
				{
					m_pAttEntryMgr.SetBatChangeNow(false);		
				}	
			}

			m_OrderDraw.AddDrawFrame( xPos, yPos, BBData.POS3D_PLAYER_POS[1][2], m_resAceBatter.pMgr, nFrm, pCurBat.IsLeft()?(byte)17:(byte)0, 0 );
		}
		else
		{
			m_pDrawHelp.DrawBatter( xPos, yPos, nFrm, pCurBat.IsRaise(), m_OrderDraw, pCurBat.IsLeft() );
			// Before the pitch the special glow plays on the first seven ticks when the batter has
			// special uses left.
			if( CBBState.m_nState == 15 )
			{	
				if( m_pAttEntryMgr.GetCurBatSpecialSkillLmit() != 0 && CBBState.m_nCount < 7 )
					m_OrderDraw.AddDrawFrame( xPos, yPos,  BBData.POS3D_PLAYER_POS[1][2]+1,  CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, CBBState.m_nCount + 49 );
			}
			else				
			{	
				int OFFSET_X	= 0;
				int			nSpecialBatting	=	m_pBatter.GetDeathBlow();
				// During the swing, frames 3 to 6 overlay effect frames 30 to 33, and skill 2 adds
				// frames 83 to 85 on frames 4 to 6, mirrored for left-handers.
				if( nSpecialBatting > 0 )
				{
					if( nFrm >= 3 && nFrm <= 6 )
						GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, xPos, yPos, nFrm + 28 - 1 );
				}
				if( nFrm >= 4 && nFrm <= 6 )
				{
					switch( nSpecialBatting )
					{
						case 0:
							break;
						case 1:
							break;
						case 2:
							if( pCurBat.IsLeft() )
								m_OrderDraw.AddDrawFrame( xPos - OFFSET_X, yPos, BBData.POS3D_PLAYER_POS[1][2]+1, CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, nFrm + 83 - 4, (byte)17, 0 );
							else							
								GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, xPos +OFFSET_X, yPos, nFrm + 83 - 4 );
							break;
					}	
				}	
			}   			   
		}


		DrawImpactEffect( xPos, yPos );

		// After the pitch a hit-by-pitch mark shows on the batter's back side for four ticks.
		if( CBBState.m_nState >= 16 )
		{
			if( CBBGStatic.GetPlayData().IsHBP() && CBBState.m_nCount < 4 )
				m_OrderDraw.AddDrawFrame( xPos+(pCurBat.IsLeft()?-30:30), yPos-40, BBData.POS3D_PLAYER_POS[1][2]+1, CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, CBBState.m_nCount + 60 );
		}
	}
	

	void	DrawPitchEndPoint()
	{
	}

	
	/**
	 * Shows the pitch judgement above the plate with a small drop over the first ticks: y offsets
	 * 0, 2 and 4, then it rests at 2.
	 */
	void	DrawPitchJudge( )
	{
		int nViewX, nViewY;
		final int [][] posDelta = {{0,0},{0,2},{0,4},{0,2}};		 		
		final int nMaxFrm	=	3;
		
		int x	= ( CBBState.m_nCount < nMaxFrm ? ( posDelta[CBBState.m_nCount][0] ) : 0 );
		int y	= ( CBBState.m_nCount < nMaxFrm ? ( posDelta[CBBState.m_nCount][1] ) : 2 );								 
		
		int[] res;		 
		res 	= m_pAttViewport.RealToView( BBData.POS_ATT_JUDGE[0] + x, BBData.POS_ATT_JUDGE[1]+  y );
		nViewX	= m_posAttCamera[0] + res[ 0 ];
		nViewY	= m_posAttCamera[1] + res[ 1 ];		 		
		
		DrawCommonJudge( nViewX, nViewY, m_eJudge, true );

	}
	
	void	DrawDefenseJudge( int nViewX, int nViewY )
	{
		int		OFFSET_X	= 0;
		int		OFFSET_Y	= -30;
		
		DrawCommonJudge( nViewX + OFFSET_X, nViewY + OFFSET_Y, m_eJudge, false );
	}
	
	/**
	 * Maps a judgement code to its sprite frame and draws nothing for codes without one, such as
	 * 0, 6 and 8.
	 */
	void	DrawCommonJudge( int nViewX, int nViewY, byte eJudge, boolean bOrderDraw )
	{
		int					nJudgeFrm = 0;
		switch( eJudge )
		{
			case 1:			nJudgeFrm	= 12; break;
			case 2:			nJudgeFrm	= 13; break;
			case 3:			nJudgeFrm	= 15; break;
			case 4:			nJudgeFrm	= 16; break;
			case 5:
			case 11:
			case 12:		nJudgeFrm	= 14; break;
			case 7:			nJudgeFrm	= 17; break;
			case 9:			nJudgeFrm	= 19; break;
			case 10:		nJudgeFrm	= 21; break;	
			default:		return;
		}

		// The attack view sorts the sprite in front of the batter; the defense view draws it
		// directly.
		if( bOrderDraw )
		{
			m_OrderDraw.AddDrawFrame( gameOffX + nViewX, GVGraphics.m_nScrOffY + nViewY, BBData.POS3D_PLAYER_POS[1][2]+1, CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, nJudgeFrm );		
		}
 		else
 		{
			GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, nViewX, GVGraphics.m_nScrOffY + nViewY, nJudgeFrm );		
		}

	}
	
	/**
	 * Draws the score board after a run while m_nDefScoreShowFrame is positive and returns whether
	 * it drew, so the caller can ask for a repaint.
	 */
	boolean	DrawDefenseScore()
	{ 
		int xPos = GVGraphics.m_nScrOffX;
		int yPos = 0;
		
		int				nAwayScore, nHomeScore;

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		
		boolean			bShow				= false;
		nAwayScore			=	pPlayData.GetTotalScore( (byte)0 );			
		nHomeScore			=	pPlayData.GetTotalScore( (byte)1 );	
		
		// For the first five of the twenty frames the batting team's score is shown one lower, so
		// the new run appears to tick up.
		if( m_nDefScoreShowFrame > 15 )
		{
			nAwayScore -= pPlayData.GetAttacker()==0?1:0;
			nHomeScore -= pPlayData.GetAttacker()==1?1:0;							 					
			bShow			= true;
			m_nDefScoreShowFrame--;
		}
		else if( m_nDefScoreShowFrame > 0 )
		{
			bShow			= true;
			m_nDefScoreShowFrame--;
		}
					
		if( bShow )
		{
			BBGtoolData pToolData		= CBBGMenuResMgr.GET_GAMEUI_RES();	
			CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);	
			CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
			Image[]		ptemplogoImgList = GVSpriteManager.getAllImages( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr );

			int nAwayIdx = pPlayData.GetTeamIdx((byte)0);
			int nHomeIdx = pPlayData.GetTeamIdx((byte)1);
			
			pUI.SelectFrame(56);
			pUI.Draw(xPos,yPos);
			
			CDrawDataBase pObj = pUI.GetDrawObj(2);
			CDrawRect pRect = (CDrawRect)pObj;
			
			GVGraphics.drawImage(ptemplogoImgList[nAwayIdx],
				xPos+pRect.m_sX + (pRect.m_sW - ptemplogoImgList[nAwayIdx].getWidth())/2, yPos+pRect.m_sY + (pRect.m_sH - ptemplogoImgList[nAwayIdx].getHeight())/2);
			
			
			pObj = pUI.GetDrawObj(3);

			pRect = (CDrawRect)pObj;
			GVGraphics.drawImage(ptemplogoImgList[nHomeIdx],
				xPos+pRect.m_sX + (pRect.m_sW - ptemplogoImgList[nHomeIdx].getWidth())/2, yPos+pRect.m_sY + (pRect.m_sH - ptemplogoImgList[nHomeIdx].getHeight())/2);
			
			pObj = pUI.GetDrawObj(4);
			pRect = (CDrawRect)pObj;
			Image pImg = GVSpriteManager.getImage( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, nAwayIdx+20);
			GVGraphics.drawImage(pImg, xPos+pRect.m_sX + (pRect.m_sW - pImg.getWidth())/2, yPos+pRect.m_sY + (pRect.m_sH - pImg.getHeight())/2-3);

			pObj = pUI.GetDrawObj(5);
			pRect = (CDrawRect)pObj;
			pImg = GVSpriteManager.getImage( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, nHomeIdx+20);
			GVGraphics.drawImage(pImg, xPos+pRect.m_sX + (pRect.m_sW - pImg.getWidth())/2, yPos+pRect.m_sY + (pRect.m_sH - pImg.getHeight())/2-3);
			
			pObj = pUI.GetDrawObj(6);
			pRect = (CDrawRect)pObj;

			GVGraphics.DrawNumber( xPos + 14 + pRect.m_sX, yPos - 7 + pRect.m_sY, -1, nAwayScore, 2, 30, ptemplogoImgList, false, 8 );	
			GVGraphics.DrawNumber( xPos + 44 + pRect.m_sX, yPos - 7 + pRect.m_sY, -1, nHomeScore, 2, 30, ptemplogoImgList, false, 8 );	

		}
		return bShow;
	}
	
	/**
	 * Draws the mini map and a dot for each runner not out, placed relative to the pitcher's spot.
	 */
	void	DrawMiniMap( int xPos, int yPos )
	{
		int					nSize;
		CBBGRunnerMovable	pRunner;
		int[]				res;
		int[]				resCenter;
		int					nPos_x, nPos_y;		

		GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, xPos, yPos, 30 );

		// runner positions are drawn relative to the pitcher's position on the mini map
		resCenter	= m_pMiniViewPort.RealToView( BBData.POS3D_PLAYER_POS[0][0], BBData.POS3D_PLAYER_POS[0][2] );
		nSize		= m_pRunnerMgr.RunnerSize();

		for( int i = 0; i < nSize; i++ )
		{
			pRunner	=	m_pRunnerMgr.GetOrder( i );
			if( pRunner.runnerData.IsOut() ) continue;
			res			= m_pMiniViewPort.RealToView3D( pRunner.GetCurPosition() );
	 		
			// The 3D view gives x and z as map coordinates; y (height) is not used.
			nPos_x		= res[ 0 ] + xPos - resCenter[ 0 ];
			nPos_y		= res[ 2 ] + yPos - resCenter[ 1 ] - 2;
		
			GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, nPos_x, nPos_y, 9  );

		}
		
		m_pDefCamera.GetMode();
	}

    // ==== members from CBBGGameRun.6.java ====
  
  //---------------------------------------------------------------------- 
  // Main Loop
  //----------------------------------------------------------------------

  @Override
  public void Run() {
    // A requested tick skip consumes exactly one Run() call.
    if (CBBGStatic.IsSkipNextTick()){
      CBBGStatic.SetSkipNextTick(false);
      return;
    }
    
    // A file error replaces the tick with an error popup until the error clears.
    if (CBBGStatic.IsFileException()){
      StringBuffer strBuf = GVUtil.getSB();
      strBuf.append("FileException - Error : ").append(CBBGStatic.GetFileException());
  
      CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.lcdWidth-110) >> 1, (GVGraphics.lcdHeight-100) >> 1, 110, 100, strBuf.toString().getBytes());
      CUIMgr.GetInstPtr().CurrentPopupUI().SetID(23);
      return;
    }
    
    // Reserved popup becomes active
    if (m_bRsvPopup) {
      // The popup reserved by SetPopup becomes active here, at the start of the following tick.
      m_bRsvPopup = false;
      m_bPopupNow = true;
      GOMedia.nSoundStop();
      GKeyPad.getInstance().changeKeyPadType((byte) 1);
    }
    
    // State Check
    if (m_bPopupNow) {
      // With a modal popup only the popup machine advances; a modeless one lets the game continue
      // underneath.
      m_statePopup.CheckState();
    }
    if (!m_bPopupNow || (m_bPopupNow && !m_bPopupModal)) {
      CBBState.CheckState();
    }      
    
    // State Init
    if (CBBState.m_bInitState && (!m_bPopupNow || (m_bPopupNow && !m_bPopupModal))) {
      // Key pad layout for the new state
      switch (CBBState.m_nState) {
      // The key pad layout depends on the state just entered and, for the pitch states, on who
      // bats and whether special uses remain.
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
        if (IsUserAttack()) {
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
      // Each entered state runs its one-time setup once, on the tick it becomes current.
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
    
    // Setup may raise a file error or a skip request, either of which ends this tick before input
    // is handled.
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
    
    if (CBBGStatic.IsSkipNextTick()) {
      return;
    }
    
    // Input is only read while the screen manager is in state 0, so keys are ignored during screen
    // transitions.
    if (CScreenMng.GetInstPtr().GetState() == 0) {
      if (m_bPopupNow) {
        if (m_statePopup.IsKeyPressed()) {
          if (CUIMgr.GetInstPtr().CurrentPopupUI() != null) {
            int nKey = m_statePopup.GetKey();
            int nID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
            int nButtonID = CUIMgr.GetInstPtr().KeyProcess(nKey);

            // Popup 25 is the quit confirmation; its first button leaves this screen.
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
        // Common input runs before the state keys so menus and controls see the same key first.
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

    // Event handlers for the game run unless a modal popup is open.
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
      case 30:
        EVENT_HANDLER_GSTATE_RESULT_GAME();
        break;
      case 31:
        EVENT_HANDLER_GSTATE_SIMULATION();
        break;
      }
    }
    
    // Drawing resumes on every tick that reaches this line.
    isSkipDraw = false;
    
    if (CBBGStatic.IsFileException()) return;

    if (CBBGStatic.IsSkipNextTick()) {
      return;
    }
  }
 
  /**
   * Paints the current state, then the popup, particles, popup UI and key pad; EVENT_HANDLER_END
   * runs only after a normal draw, so ball and pitch frames do not advance during loading.
   */
  @Override
  public void onDraw() {
    if (!isSkipDraw) {
      // The help popup covers the whole screen, so the game underneath is not drawn.
      if (m_statePopup.GetState() != 11) {
        // Game preparation has no field to draw, so it skips the common background.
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
      
      // Leftover draw entries are cleared so the next frame starts empty.
      if (m_OrderDraw.GetDrawObjSize() > 0)
        m_OrderDraw.Reset();

      CParticleMng.GetInstPtr().UpdateAll();
      CParticleMng.GetInstPtr().DrawAll();
      CUIMgr.GetInstPtr().DrawPopupUI();

      GKeyPad.getInstance().drawVertualKeyPad();

      CScreenMng.GetInstPtr().Run();
      
      // A modal popup freezes frame counters along with the state machine.
      if (!m_bPopupNow || !m_bPopupModal) {
        EVENT_HANDLER_END();
      }
    }
    else {
      m_pCommonMenu.drawPrograsBar();
      CScreenMng.GetInstPtr().Run();
    }
  }
  
  /**
   * Keys are stored for the next tick instead of acting at once; the popup receives them when
   * active, otherwise the game state.
   */
  @Override
  public void KeyPressed(int nKey) {
    if (CScreenMng.GetInstPtr().GetState() == 0) {
      if (m_bPopupNow) {
        m_statePopup.SetRsvKey(nKey);
      }
      else {
        CBBState.SetRsvKey(nKey);
      }
    }
  }

    // ==== members from CBBGGameRun.7.java ====
	
	void INIT_HANDLER_GSTATE_PREPARE_GAME() {
		// Loads everything for a new game in one pass: mode data, both teams' players, the saved
		// game, controls, field screens, UI and ball sprites, statistics hooks and mission setup,
		// then hands all of it to the simulator.
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		byte nMode = (byte) CBBGStatic.GetRsvGameMode();
		pPlayData.SetMode(nMode);

		// Only the progress bar is drawn until loading finishes.
		isSkipDraw = true;

		m_pCommonMenu.SetProgressStep(6);
		m_pCommonMenu.DrawProgressPopup((byte) 0);

		m_pMemberMgr.LoadTeamMapData(pPlayData.GetMode());
		m_pPlayerMgr.LoadPlayerDataAll(pPlayData.GetMode());

		m_pCommonMenu.DrawProgressPopup((byte) 0);

		// Entry managers must hold players before LoadGameData fills in the saved game state.
		m_ppEntryMgr[0].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);
		m_ppEntryMgr[1].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);

		m_pDataMgr.LoadGameData(nMode, m_ppEntryMgr[0],
				m_ppEntryMgr[1]);
		// The attacker and defender aliases follow the saved game's sides.
		m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
		m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];

		// Controls are rebuilt from the stored control types for slots 0 and 1.
		m_pCtrl[0] = null;
		m_pCtrl[0] = this.CreateCtrl((byte) 0, pPlayData
				.GetCtrlType((byte) 0));
		m_pCtrl[1] = null;
		m_pCtrl[1] = this.CreateCtrl((byte) 1, pPlayData
				.GetCtrlType((byte) 1));
		m_pRunnerMgr.RemoveAll();
		m_pRunnerMgr.StoreData();

		// Field resistance for this ground slows every fielder.
		int nGroundResi = CBBGLevelData.GetInstPtr().GetGroundResistance(
				pPlayData.GetGroundType());

		for (int defIdx = 0; defIdx < 9; defIdx++) {
			m_ppDefenders[defIdx].SetMoveResistance(nGroundResi);
		}

		m_pCommonMenu.DrawProgressPopup((byte) 0);

		this.LoadResDefScreen();

		m_pCommonMenu.DrawProgressPopup((byte) 0);

		this.LoadResAttScreen();

		this.LoadResGameUINEffect();

		m_pCommonMenu.DrawProgressPopup((byte) 0);

		// Only mode 7 loads player sprites here; other modes load them when the score board state
		// runs.
		if (pPlayData.GetMode() == 7)
			this.LoadResRsvPlayer(true);

		this.LoadResBall();

		m_pCommonMenu.DrawProgressPopup((byte) 0);

		m_pStatisticsMgr.SetPlayData(pPlayData);
		m_pStatisticsMgr.SetModeData();
		m_pStatisticsMgr.SetRunnerMgr(m_pRunnerMgr);
		m_pStatisticsMgr.SetEntryMgr(pPlayData.GetAttacker(),
				m_ppEntryMgr[pPlayData.GetAttacker()]);
		m_pStatisticsMgr.SetEntryMgr(pPlayData.GetDefender(),
				m_ppEntryMgr[pPlayData.GetDefender()]);
		m_pStatisticsMgr.SetEvt(event);

		// Modes 2, 3 and 4 load their league data and mark the game as running before play; other
		// modes get fixed morale 100 and team index 10.
		if (nMode == 2 || nMode == 4 || nMode == 3) {
			m_pModeData.LoadData(pPlayData.GetMode());
			m_pModeData.SetGameRun(true);
			m_pModeData.SaveData(pPlayData.GetMode());
		} else {
			m_pModeData.SetMorale(100);
			m_pModeData.SetTeamIdx((byte) 10);
		}

		if (nMode == 7) {
			m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
			m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];
			m_pCtrl[pPlayData.GetAttacker()].SetAttDef((byte) 0);
			m_pCtrl[pPlayData.GetDefender()].SetAttDef((byte) 1);
		}

		// Mission modes 5 and 6 load the current stage and prepare its batter, pitcher, runners
		// and batting order.
		if ((nMode == 6) || (nMode == 5)) {
			BBMissionDataSeting stMissionData = new BBMissionDataSeting();
			
			m_pMissionDB.LoadData(nMode);                                     // 데이타 로드

			m_pStatisticsMgr.setMissionDB(m_pMissionDB);
			m_pStatisticsMgr.SetMissionData(m_MissionData);
			int nCurMission = m_pMissionDB.GetCurStage();

			if (nMode == 6)
				stMissionData.setMissionData(m_MissionData.m_stDataBat[nCurMission]);
			else
				stMissionData.setMissionData(m_MissionData.m_stDataPit[nCurMission]);
			
			int nBatOrder = stMissionData.m_nUserBat;                  // 타자 순번

			// 공격 / 수비 초기화
			m_pCtrl[pPlayData.GetAttacker()].SetAttDef((byte) 0);
			m_pCtrl[pPlayData.GetDefender()].SetAttDef((byte) 1);

			// When the stage gives the player a super player, the last substitute slot is swapped
			// in.
			if (stMissionData.m_bPlayerSuper) {
				if (nMode == 6) {
					int szExt = m_ppEntryMgr[pPlayData.GetDefender()].GetExtPitcherSize() - 1;
					if (szExt >= 0)
						m_ppEntryMgr[pPlayData.GetDefender()].ChangePitcherData(szExt);
				}
				else if (nMode == 5) {
					int szExt = m_ppEntryMgr[pPlayData.GetAttacker()].GetExtBatterSize() - 1;
					if (szExt >= 0)
						m_ppEntryMgr[pPlayData.GetAttacker()].ChangeBatterData(szExt);
				}
			}

			// The next batter is advanced to the stage's batting order position.
			m_ppEntryMgr[pPlayData.GetAttacker()].ReserveNextBatter();
			m_ppEntryMgr[pPlayData.GetAttacker()].UpdatePlayer();
			m_ppEntryMgr[pPlayData.GetAttacker()]
					.MoreNextBatter(nBatOrder);

			m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
			m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];

			if (stMissionData.m_bSetRunner)
				m_pRunnerMgr.ForceInitRunner(stMissionData.m_baRunner[0],
						stMissionData.m_baRunner[1], stMissionData.m_baRunner[2]);

			if (nMode == 6) {
				CBBGBatterData TmpBatter = m_pPlayerMgr.LoadRaiseBatterData();
				TmpBatter.SetIdx(m_pMemberMgr.GetTeamBatterIdx(
						(byte) stMissionData.m_eUserTeam, nBatOrder));
				TmpBatter.SetNumber(nBatOrder);
				m_pPlayerMgr.SetBatterData(TmpBatter);
				m_pAttEntryMgr.SetCurBatSpecialSkillLmit(TmpBatter
						.GetSpecialSkillLimit());
			} else if (nMode == 5) {
				CBBGPitcherData TmpPitcher = m_pPlayerMgr.LoadRaisePitcherData();
				// Stage 10 of mode 5 limits the pitcher to ball type 1.
				if (nCurMission == 10){
					TmpPitcher.ClearAllHadBallTypes();
					TmpPitcher.SetBallType((byte) 1);
				}
				TmpPitcher.SetIdx(m_pMemberMgr.GetTeamPlayerIdx(
						(byte) stMissionData.m_eUserTeam, stMissionData.m_nUserPit));
				m_pPlayerMgr.SetPitcherData(TmpPitcher);
				m_pDefEntryMgr.SetCurPitSpecialSkillLmit(TmpPitcher.GetSpecialSkillLimit());
			}
		}

		m_pSim.Init(pPlayData, m_pRule, m_pStatisticsMgr, m_ppEntryMgr[0],
				m_ppEntryMgr[1], m_pCtrl[0], m_pCtrl[1], m_pLevelMgr,
				m_pRunnerMgr, m_pPlayerMgr, m_pModeData);

	}

	/**
	 * Between half-innings: stop sound, save per mode, recentre cameras, reset the session and,
	 * unless the game is over, advance the inning, reload players and reset the controls' sides.
	 */
	void INIT_HANDLER_GSTATE_SCORE_BOARD() {
		GOMedia.nSoundStop();

		m_pPitcher.EndPitch();

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		switch (pPlayData.GetMode()) {
		case 2:
			m_pPlayerMgr.SavePlayerDataAll(pPlayData.GetMode());
		// Mode 2 falls through, saving players and game data; mode 1 saves game data only.
		case 1:
			m_pDataMgr.SaveGameData(pPlayData.GetMode(), m_ppEntryMgr[0],
					m_ppEntryMgr[1]);
			break;

		default:
			break;
		}
		
		int rPitcher[] = BBData.POS3D_PLAYER_POS[0];
		m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);
		m_pBall.ResetDefaultBall();
		
		m_pAttCamera.InitCameraCenter(160, 330 - GVGraphics.lcdCy);

		pPlayData.InitSession();

		if (!pPlayData.IsGameOver()) {
			// A running simulation sends the flow to the simulation state instead of live play.
			if (m_pSim.CheckRun())
				CBBState.ReserveState((byte) 31);

			if (pPlayData.GetMode() != 6
					&& pPlayData.GetMode() != 5) {
				// A new inning clears the bases; mission modes keep their preset runners.
				if (pPlayData.UpdateInning())
					m_pRunnerMgr.RemoveAll();

				this.LoadResRsvPlayer(true);
			}

			if (CBBState.m_nRsvState != 31)
				GOMedia.SOUND_PLAY(13, false);

			m_pCtrl[pPlayData.GetAttacker()].SetAttDef((byte) 0);
			m_pCtrl[pPlayData.GetDefender()].SetAttDef((byte) 1);

			m_pStatisticsMgr.AtInn();
		}

		// Sides may have swapped, so both aliases are refreshed.
		m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
		m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];

		MidpActivity.mActivity.showAdMobBanner();
	}

	void INIT_HANDLER_GSTATE_SIMULATION() {
		GOMedia.nSoundStop();
		
		// Set camera
		int rPitcher[] = BBData.POS3D_PLAYER_POS[0];
		m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);
	}

	/**
	 * Opens the substitute list for the user's side; with no substitutes it goes straight back to
	 * player info.
	 */
	void INIT_HANDLER_GSTATE_CHANGE_MENU() {
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		int szExt = 0;
		if (pPlayData.IsUserAttack()) {
			szExt = m_ppEntryMgr[pPlayData.GetAttacker()].GetExtBatterSize();
		} else {
			szExt = m_ppEntryMgr[pPlayData.GetDefender()].GetExtPitcherSize();
		}

		if (szExt == 0) {
			CBBState.ReserveState((byte) 14);
		}

		int SZ_CHG_VIEW_VERT = 3;

		// One column with one row per substitute, showing three rows at a time.
		m_ctrlChangePlayer
				.MountKey(1, szExt, 1, 816);
		m_ctrlChangePlayer.MountView(1, SZ_CHG_VIEW_VERT);
		m_ctrlChangePlayer.Reset();

		GOMedia.SOUND_PLAY(21, false);
	}

	/**
	 * Records the derby result: a new best sets the home-run record, then G-points grow by record
	 * / 100 times the level multiplier plus combo points. For example a record of 1530, a
	 * multiplier of 2 and 40 combo points add 15 * 2 + 40 = 70.
	 */
	void INIT_HANDLER_GSTATE_RESULT_DERBY() {
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		
		// Set camera
		int rPitcher[] = BBData.POS3D_PLAYER_POS[0];
		m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);
		
		m_pBall.ResetDefaultBall();
		
		if (pPlayData.GetDerbyRecord() > CBBGStatic.GetOption().GetHomerunRecord()) {
			CBBGStatic.GetOption().SetHomerunRecord((short) pPlayData.GetDerbyRecord());
			pPlayData.SetDerbyNewRecord(true);
			GOMedia.SOUND_PLAY(30, false);
		} else {
			pPlayData.SetDerbyNewRecord(false);
			GOMedia.SOUND_PLAY(31, false);
		}

		CBBGStatic.GetOption().SetGPoint(
				CBBGStatic.GetOption().GetGPoint()
						+ pPlayData.GetDerbyRecord()
								/ 100 * BBData.THE_MULTIPLICATION_TO_GPOINT[pPlayData
										.GetDerbyLv()]
						+ pPlayData.GetDerbyTotalComboPoint());

		CBBGStatic.GetOption().Save();
	}

	void INIT_HANDLER_GSTATE_EFFECT_DEATHBLOW_PIT() {
	}

	void INIT_HANDLER_GSTATE_EFFECT_DEATHBLOW_BAT() {
	}

	void INIT_HANDLER_GSTATE_TEST_DEFENSE() {
	}

	void INIT_HANDLER_GSTATE_GAME_MENU() {

		// Returning from help or options keeps the cursor where it was.
		if( m_statePopup.GetPrevState() != 11 && m_statePopup.GetPrevState() != 12 )
			m_ctrlGameMenu.Reset(m_nPopupInitFocus);
		
		CBBGMenuResMgr.GetInstPtr().Release(11);
		CBBGMenuResMgr.GetInstPtr().Load(8, 3);		
		CBBGMenuResMgr.GetInstPtr().Load(6, 1);
	}

	/**
	 * Help swaps the game UI sets 6 and 8 for the help set 11; the game menu releases 11 and
	 * reloads them.
	 */
	void INIT_HANDLER_GSTATE_HELP_MENU() {
		m_pCHelpKey.Reset(m_nPopupInitFocus);
		
		CBBGMenuResMgr.GetInstPtr().Release(6);
		CBBGMenuResMgr.GetInstPtr().Release(8);
		CBBGMenuResMgr.GetInstPtr().Load(11);
	}

	/**
	 * Marks the selected row and the current sound, vibration and speed values in the option
	 * frame; objects 14 to 17 hold sound values, 16 and 17 vibration off and on, and 18 onwards
	 * speed.
	 */
	void INIT_HANDLER_GSTATE_OPTION_MENU() {
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(62);

		int i;

		for (i = 0; i < 3; i++)
			pUI.GetDrawObj(5 + i).SetState((byte) 0);
		pUI.GetDrawObj(5 + m_ctrlOptionMenu.GetPos()).SetState(
				(byte) 1);

		for (i = 0; i < 9; i++)
			pUI.GetDrawObj(14 + i).SetState((byte) 0);

		pUI.GetDrawObj(14 + CBBGStatic.m_pcOption.m_nSound).SetState(
				(byte) 32);
		int vibIdx;
		if (CBBGStatic.m_pcOption.m_bVib)
		    vibIdx = 1;
		else
		    vibIdx = 0;
		vibIdx +=16;
		pUI.GetDrawObj(vibIdx).SetState((byte) 32);
		pUI.GetDrawObj(18 + CBBGStatic.m_pcOption.m_nSpeed).SetState(
				(byte) 32);
	}

	/**
	 * Sets up a new at-bat: derby picks its super pitcher, sprites load without dropping shared
	 * sets, players change with particle bursts, and stances, sessions and player-team flags are
	 * reset.
	 */
	void INIT_HANDLER_GSTATE_SET_PLAYER() {
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		byte nMode = pPlayData.GetMode();

		if ((nMode == 7) && (pPlayData.GetDerbyLv() > 0)) {
			m_pDefEntryMgr
					.SetCurPitcherIdx(BBData.THE_SUPER_PITCHER_IDX[pPlayData
							.GetDerbyLv() - 1]);
		}
		// 투구 , 타자

		this.LoadResRsvPlayer(false);

		// Read before UpdatePlayer, which consumes the reservation.
		boolean bNextBatter = m_pAttEntryMgr.IsRsvNextBatter();

		// When a batter or pitcher actually changes, four particle streams frame the new player.
		if (m_pAttEntryMgr.UpdatePlayer() && m_pAttEntryMgr.IsBatChangeNow()) {

			int[] posMember = m_pAttViewport
					.RealToView(BBData.POS_BATTER[m_pAttEntryMgr
							.GetCurBatterData().IsLeft() ? 1
							: 0]);
			posMember[0] += m_posAttCamera[0] + m_nBatterOffsetX;
			posMember[1] += m_posAttCamera[1] ;
			
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] - 30,
					posMember[1] - 5, 0, 25, '\0',
					"streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] - 15,
					posMember[1], 3, 25, '\0', "streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] + 15,
					posMember[1], 1, 25, '\0', "streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] + 30,
					posMember[1] - 5, 2, 25, '\0',
					"streamTop.ptc");
		}

		if (m_pDefEntryMgr.UpdatePlayer() && m_pDefEntryMgr.IsPitChangeNow()) {
			int[] posMember = m_pAttViewport
					.RealToView(BBData.POS_PITCHER);
			posMember[0] += m_posAttCamera[0];
			posMember[1] += m_posAttCamera[1] + 10;
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] - 16,
					posMember[1] - 3, 0, 25, '\0',
					"streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] - 8,
					posMember[1], 3, 25, '\0', "streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] + 8,
					posMember[1], 1, 25, '\0', "streamTop.ptc");
			CParticleMng.GetInstPtr().CreateEmitter(
					gameOffX + posMember[0] + 16,
					posMember[1] - 3, 2, 25, '\0',
					"streamTop.ptc");
		}

		// A new batter resets the count-related data, logs an at-bat and allows both sides to
		// change players again.
		if (bNextBatter) {
			pPlayData.ResetSB();
			m_pStatisticsMgr.AtBatterIn();

			m_ppEntryMgr[CBBGStatic.GetPlayData().GetDefender()]
					.SetPitChangeEnable(true);
			m_ppEntryMgr[CBBGStatic.GetPlayData().GetAttacker()]
					.SetBatChangeEnable(true);
		}

		event.SendEvent(3009,
				(m_pAttEntryMgr.GetCurBatterData().IsSuper() ? 1 : 0));

		pPlayData.ResetSession();

		m_pAttCamera.InitCameraCenter(160, 330 - GVGraphics.lcdCy);

		m_pPitcher.Stand();
		m_pBatter.Stand();
		pPlayData.SetSwinged(false);
		pPlayData.SetBatted(false);
		pPlayData.ResetSession();

		m_nBatterOffsetX = 0;
		
		this.ResetPitcherAni();

		// Coming from the score board, mission stages may preset strikes, balls and outs for their
		// starting inning.
		if (CBBState.m_nPrevState == 24) {
			if ((nMode == 6) || (nMode == 5)){
				BBMissionDataSeting stMissionData = new BBMissionDataSeting();
				int nCurMission = m_pMissionDB.GetCurStage();
				
				if (nMode == 6)
					stMissionData.setMissionData(m_MissionData.m_stDataBat[nCurMission]);
				else if (nMode == 5)
					stMissionData.setMissionData(m_MissionData.m_stDataPit[nCurMission]);
				
				if ((pPlayData.Inn() == stMissionData.m_nSetStartInn) && (stMissionData.m_bSetSBO)){
					pPlayData.SetStrike((byte) stMissionData.m_naSetSBO[0]);
					pPlayData.SetBall((byte) stMissionData.m_naSetSBO[1]);
					pPlayData.SetOut((byte) stMissionData.m_naSetSBO[2]);
				}
			}
		}
		
		// Player-team flags apply per mode: both sides in mode 2, a raised pitcher in mode 3, a
		// raised batter in mode 4.
		switch (pPlayData.GetMode()) {
		case 2:
			m_bDefPlayerTeam = (m_pDefEntryMgr.GetTeamIdx() == m_pModeData.GetTeamIdx());
			m_bAttPlayerTeam = (m_pAttEntryMgr.GetTeamIdx() == m_pModeData.GetTeamIdx());
			break;
		case 3:
			m_bDefPlayerTeam = (m_pDefEntryMgr.GetTeamIdx() == m_pModeData.GetTeamIdx()) && (m_pDefEntryMgr.GetCurPitcherData().IsRaise());
			break;
		case 4:
			m_bAttPlayerTeam = (m_pAttEntryMgr.GetTeamIdx() == m_pModeData.GetTeamIdx()) && m_pAttEntryMgr.GetCurBatterData().IsRaise();
			break;
		}
	}

    // ==== members from CBBGGameRun.8.java ====

    int[] getGrundRunnerBase(int nBase) {
        //generate position offset
        int[] posBase = {BBData.POS3D_GROUND_BASE[nBase][0], BBData.POS3D_GROUND_BASE[nBase][1], BBData.POS3D_GROUND_BASE[nBase][2]};
        // The check equals 1 for only one value from the roll, giving a rare fixed offset instead
        // of the random one.
        boolean bDead = CBBGMath.bb_rand(0, 100) == 1;
        int iRand;
        // Each base moves diagonally by the same amount on x and z; for example base 1 with 1000
        // becomes x - 1000, z - 1000.
        switch (nBase) {
            case 1:
                iRand = bDead ? 1500 : CBBGMath.bb_rand(800, 1300);
                posBase[0] -= iRand;
                posBase[2] -= iRand;
                break;
            case 2:
                iRand = bDead ? 1200 : CBBGMath.bb_rand(700, 900);
                posBase[0] -= iRand;
                posBase[2] += iRand;
                break;
            case 3:
                iRand = bDead ? 1650 : CBBGMath.bb_rand(800, 1300);
                posBase[0] += iRand;
                posBase[2] += iRand;
                break;
            default:
                break;
        }
        return posBase;
    }

    /**
     * Starts a fielding play: sets derby type, clears home-run flags, initialises the defense,
     * adds the batter as a runner when needed, places runners on their bases and centres the
     * camera on the ball.
     */
    void INIT_HANDLER_GSTATE_DEFENSE() {
        spPrivateEB.reset();

        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        if (pPlayData.GetMode() == 7) {
            m_pDefense.SetDefenseType((byte) 8);
        }
        //home run flag
        pPlayData.SetGroundHomerun(false);
        m_bSkipHomerun = false;
        //sound process
        GOMedia.stop();

        //state init
        m_pDefense.InitProcess();

        // Runner play is only enabled on difficulty 2.
        switch (pPlayData.GetDiff()) {
            case 0:
                pPlayData.SetRunnerPlay(false);
                break;
            case 1:
                pPlayData.SetRunnerPlay(false);
                break;
            case 2:
                pPlayData.SetRunnerPlay(true);
                break;
            default:
                break;
        }

        m_pRunnerMgr.StoreData();
        int nGroundResi = CBBGLevelData.GetInstPtr().GetGroundResistance(pPlayData.GetGroundType());
        m_pRunnerMgr.SetMoveResistance(nGroundResi);
        m_pRunnerMgr.InitDefenseRunner();
        // The batter runs after contact, on defense types 2 and 3, or when he is not out with
        // first base free; derby (type 8) never adds a runner.
        boolean bAppendRunner = pPlayData.IsBatted() || m_pDefense.GetDefenseType() == 2 || m_pDefense.GetDefenseType() == 3 || (pPlayData.IsNotOut() && !m_pRunnerMgr.HasBase(1));
        if (bAppendRunner && m_pDefense.GetDefenseType() != 8) {
            // the batter becomes a runner
            m_pRunnerMgr.AppendRunner(m_pAttEntryMgr.GetCurBatterData(), m_pModeData, m_bAttPlayerTeam);
            m_pRunnerMgr.GetOrder(0).SetMoveResistance(nGroundResi);
            m_pRunnerMgr.InitRunner(m_pDefense.IsRsvFlyOut(), m_pDefense.IsHomerun(), pPlayData.GetOut());
            m_pAttEntryMgr.ReserveNextBatter();
        }
        // Stealing runners keep their position; the others are put back on their current base.
        for (int i = 0; i < m_pRunnerMgr.RunnerSize(); ++i) {
            CBBGRunnerMovable pRunner = m_pRunnerMgr.GetOrder(i);
            if (!pPlayData.GetStealRunner(pRunner.runnerData.GetCurBase())) {
                pRunner.SetCurPosition(BBData.POS3D_GROUND_BASE[pRunner.runnerData.GetCurBase()]);
            }
        }
        m_pRunnerMgr.SetRunnerMotion();

        int[] posCenter = {m_pBall.GetCurPos()[0], m_pBall.GetCurPos()[2]};
        m_pDefCamera.InitCameraCenter(posCenter);

        //Judge Play Referee Image Display Flag Init.
        m_nJudgeShowFrame = -1;

        MidpActivity.mActivity.hideAdMobBanner();
    }

    /**
     * Ends a game: logs results, then per mode saves win counts or mission points, computes league
     * rewards and saves; every path asks to skip the next tick.
     */
    void INIT_HANDLER_GSTATE_RESULT_GAME() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

        m_pStatisticsMgr.AtResult();

        int[] rPitcher = BBData.POS3D_PLAYER_POS[0];
        m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);

        m_pBall.ResetDefaultBall();

        switch (pPlayData.GetMode()) {
            // Mode 1 only records the win or loss and returns.
            case 1:
                if (IsUserWin()) {
                    CBBGStatic.GetOption().SetNormalWin((short) (CBBGStatic.GetOption().GetNormalWin() + 1));
                } else {
                    CBBGStatic.GetOption().SetNormalLose((short) (CBBGStatic.GetOption().GetNormalLose() + 1));
                }
                //Save Result of Game.
                CBBGStatic.GetOption().Save();
                m_pDataMgr.ResetGameData(pPlayData.GetMode());
                CBBGStatic.SetSkipNextTick(true);
                return;
            case 5:
            case 6:
                // Cleared missions award the stage's G-points, read from column 11 of the stage
                // table.
                if (m_pMissionDB.GetMissionCLR() == true) {
                    int nCurM = m_pMissionDB.GetCurStage();
                    int nCurGpoint = CBBGStatic.m_pcOption.GetGPoint();
                    int i = 0;
                    if (pPlayData.GetMode() == 6) {
                        i = m_MissionData.m_stDataBat[nCurM][11];
                    } else {
                        i = m_MissionData.m_stDataPit[nCurM][11];
                    }
                    CBBGStatic.m_pcOption.SetGPoint(m_pMissionDB.GetStageGpoint(i) + nCurGpoint);
                    CBBGStatic.m_pcOption.Save();
                }
                pPlayData.SetSkipHomerun();
                m_pDataMgr.ResetGameData(pPlayData.GetMode());
                CBBGStatic.SetSkipNextTick(true);
                return;
            case 2:
            case 3:
            case 4:
                break;
            default:
                m_pDataMgr.ResetGameData(pPlayData.GetMode());
                CBBGStatic.SetSkipNextTick(true);
                return;
        }

        switch (pPlayData.GetMode()) {
            case 3:
            case 4:
                if (m_pModeData.IsPostSeason() == false) {
                    // In modes 3 and 4 outside the postseason an evaluation is scheduled, except
                    // mode 3 on odd game counts when IsFirstPitcher holds; that case leaves the
                    // switch at once.
                    if (!(m_pModeData.GetGameCount() % 2 != 0 && m_pModeData.IsFirstPitcher() && pPlayData.GetMode() == 3)) {
                        m_pModeData.SetEstimation(true);
                    } else {
                        m_pModeData.SetEstimation(false);
                        break;
                    }
                }
            default:
                break;
        }

        // The home team wins only with more runs, so a tie lists the away team as winner.
        if (pPlayData.GetTotalScore((byte) 1) > pPlayData.GetTotalScore((byte) 0)) {
            m_pModeData.SetWinTeam(pPlayData.GetTeamIdx((byte) 1));
            m_pModeData.SetLostTeam(pPlayData.GetTeamIdx((byte) 0));
        } else {
            m_pModeData.SetWinTeam(pPlayData.GetTeamIdx((byte) 0));
            m_pModeData.SetLostTeam(pPlayData.GetTeamIdx((byte) 1));
        }

        int nMoraleVar = 0;
        int nGold = 0;
        // GetRewards returns morale change and gold as a pair, since Java cannot pass ints by
        // reference.
        int[] rewards = GetRewards(nMoraleVar, nGold);
        nMoraleVar = rewards[0];
        nGold = rewards[1];

        if (m_pModeData.IsPostSeason() == false) {
            m_pStatisticsMgr.FinishWork();
            m_pSim.Sim_Pennantrace(m_pModeData, m_pMemberMgr);
        }

        m_pModeData.NextLeagueGame();
        m_pModeData.SetAddMorale(nMoraleVar);
        m_pModeData.SetMorale(m_pModeData.GetMorale() + nMoraleVar);
        m_pModeData.SetGold(m_pModeData.GetGold() + nGold);
        m_pModeData.SetGameRun(false);

        m_pModeData.SetLock(false);
        m_pModeData.SaveData(pPlayData.GetMode());

        switch (pPlayData.GetMode()) {
            case 2:
                m_pPlayerMgr.SavePlayerDataAll((byte) 2);
                break;
            case 3:
                m_pPlayerMgr.SaveRaisePitcherData();
                break;
            case 4:
                m_pPlayerMgr.SaveRaiseBatterData();
                break;
            default:
                break;
        }

        m_pDataMgr.ResetGameData(pPlayData.GetMode());
        CBBGStatic.SetSkipNextTick(true);
    }
    void INIT_HANDLER_GSTATE_RESULT_RAISE() {    }
    void INIT_HANDLER_GSTATE_RESULT_MISSION() {    }

    /**
     * An AI batting side may pinch-hit here, which sends the flow back to player setup.
     */
    void INIT_HANDLER_GSTATE_PLAYER_INFO() {
        if (CBBGStatic.GetPlayData().IsAIAttack()) {
            if (m_pLevelMgr.AIChangeBatterPlayer(m_pAttEntryMgr, m_pRunnerMgr, CBBGStatic.GetPlayData())) {
                GOMedia.SOUND_PLAY(21, false);
                CBBState.ReserveState((byte) 13);
            }
        }

        MidpActivity.mActivity.showAdMobBanner();
    }

    void INIT_HANDLER_GSTATE_VS() {
    }

    /**
     * Prepares a new pitch: clears steals and wild pitch, loads the pitcher's ball types, stands
     * both players, remembers the last ball type and clears the current one; an AI defence may
     * change pitchers first.
     */
    void INIT_HANDLER_GSTATE_SLT_BALL_TYPE() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

        pPlayData.SetRunnerPlay(false);
        for (int i = 0; i < 4; ++i) {
            pPlayData.SetStealRunner(i, false);
        }

        //WildPitch Time Reset.
        pPlayData.SetWildPitch(false);

        m_ppEntryMgr[pPlayData.GetDefender()].GetCurPitcherData().GetBallTypes(m_pnBallTypeList);

        m_pPitcher.Stand();
        m_pBatter.Stand();
        pPlayData.ResetSession();
        ResetPitcherAni();

        m_pAttCamera.InitCameraCenter(160, (330 - GVGraphics.lcdCy));

        // Clearing m_eBallType makes EVENT_HANDLER_GSTATE_SLT_BALL_TYPE wait until a type is
        // chosen.
        m_eBeforeBallType = m_eBallType;
        m_eBallType = 0;

        if (pPlayData.IsAIDefense()) {
            if (m_pLevelMgr.AIChangePitcherPlayer(m_pDefEntryMgr, m_pRunnerMgr, pPlayData, m_pStatisticsMgr)) {
                GOMedia.SOUND_PLAY(21, false);
                CBBState.ReserveState((byte) 13);
            }
        }

        pPlayData.SetPitckupBase((byte) -1);
        spPrivateE1.reset();
        spPrivateEB.reset();
        spPrivateEP.reset();
    }

    /**
     * Saves the last target for IsSamePitch and starts the cursor at the default target.
     */
    void INIT_HANDLER_GSTATE_SLT_PITCH_POS() {
        m_pPitcher.Stand();

        m_posPitchBeforeEnd[0] = m_posPitchEnd[0];
        m_posPitchBeforeEnd[1] = m_posPitchEnd[1];
        m_posPitchBeforeEnd[2] = m_posPitchEnd[2];

        m_posPitchEnd[0] = BBData.POS_DEFUALT_PITCH_END[0];
        m_posPitchEnd[1] = BBData.POS_DEFUALT_PITCH_END[1];
        m_posPitchEnd[2] = BBData.POS_DEFUALT_PITCH_END[2];
    }

    /**
     * Starts the throw: arms the special pitch when uses remain, builds the path, resets the ball,
     * sets normal defense type 1 and clears any swing reservation.
     */
    void INIT_HANDLER_GSTATE_PITCH() {
        if (m_eBallType == 14) {
            if (m_pDefEntryMgr.GetCurPitSpecialSkillLmit() > 0) {
                m_pPitcher.SetDeathPitch(m_pDefEntryMgr.GetCurPitcherData().GetSpecialSkill());
            }
        }
        m_pPitcher.Pitching();

        m_nPitchBallFrame = 0;
        m_bHasBatting = false;
        // UpdatePitchLocus must run after the ball type and target are final and before any frame
        // of the path is drawn or checked.
        UpdatePitchLocus();
        m_pBall.ResetDefaultBall();

        m_pDefense.SetDefenseType((byte) 1);

        ResetRsvBatting();

        m_pStatisticsMgr.AtPitch();

        m_dataFlyBall.bBatting = false;
        m_dataSwing.bRsv = false;
        m_dataSwing.eBunt = 0;
    }

    /**
     * Judges a pitch that was not hit: sets swing, hit-by-pitch, strike-zone and wild-pitch flags,
     * asks the rule engine for the judgement, then updates the count or starts a defense.
     */
    void INIT_HANDLER_GSTATE_PITCH_JUDGE() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        pPlayData.SetSwinged(m_pBatter.HadSwing());
        pPlayData.SetHBP(IsHitByPitcher());

        // The zone test uses the screen-space end point, so it matches what the user sees.
        boolean bInRect = GVUtil.bb_inrect(m_posPitchEndAtAttScr, BBData.POS_STRIKE_ZONE);
        // A wild pitch can only happen on a pitch in the zone.
        boolean bWildPitch = (bInRect && IsWildPitch());
        pPlayData.SetStrikeZone(bInRect);
        pPlayData.SetWildPitch(bWildPitch);

        m_eJudge = m_pRule.PitchJudge(bInRect);
        if (bWildPitch) {
            MakeWildPitchBall();

            m_pDefense.SetDefenseType((byte) 9);

            // The catcher's catch miss plus defense type 9 hand the loose ball to the defense
            // state.
            m_ppDefenders[1].SetCatchMiss(4);

            CBBState.ReserveState((byte) 23);

            // A strike-three wild pitch counts the strike but leaves the judgement at 0 when the
            // batter is not out, first base is free and there are fewer than two outs, so he can
            // run; otherwise it is a strikeout (5).
            if (pPlayData.GetStrike() == 2) {
                if (pPlayData.IsStrikeZone() || m_eJudge == 5) {
                    m_eJudge = 0;
                    if (pPlayData.GetMode() != 7) {
                        pPlayData.IncStrike();
                        if (pPlayData.IsNotOut() && !m_pRunnerMgr.HasBase(1) && pPlayData.GetOut() < 2) {
                        } else {
                            m_eJudge = 5;
                        }
                    }
                }
            }
        }

        // Runners moving on the pitch start a defense unless this was the third out on a
        // strikeout.
        if (pPlayData.IsRunnerPlay()) {
            if (pPlayData.GetOut() < 2 || m_eJudge != 5) {
                m_pDefense.SetDefenseType((byte) 5);
                CBBState.ReserveState((byte) 23);
            }
        }

        switch (m_eJudge) {
            case 1:
                if (pPlayData.GetMode() != 7) {
                    pPlayData.IncStrike();
                }
                break;
            case 2:
                pPlayData.IncBall();
                break;
            // Judgement 3 adds a ball and falls through to 4; both send the batter to first with
            // defense type 2.
            case 3:
                pPlayData.IncBall();
            case 4:
                m_pAttEntryMgr.ReserveNextBatter();
                m_pDefense.SetDefenseType((byte) 2);
                break;
            case 5:
            case 12:
                m_pAttEntryMgr.ReserveNextBatter();
                pPlayData.IncOut();
                break;
            default:
                break;
        }
        // Judgement 0 is not announced.
        if (m_eJudge != 0) {
            pPlayData.SetPitchJudge(m_eJudge);
            event.SendEvent(3002, m_eJudge);
        }

        m_pStatisticsMgr.AtJudge();
    }

    /**
     * Pauses stealing runners and loads the batted ball's path into the pitch buffer for state 19.
     */
    void INIT_HANDLER_GSTATE_BATTING_BALL() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

        for (int i = 0; i < m_pRunnerMgr.RunnerSize(); ++i) {
            if (pPlayData.GetStealRunner(m_pRunnerMgr.GetOrder(i).runnerData.GetCurBase())) {
                m_pRunnerMgr.GetOrder(i).SetPause(true);
            }
        }

        m_nPitchBallFrame = 0;
        UpdateBattedBallLocus();
    }

    /**
     * Handles common input: the active popup's buttons first, otherwise the change-player and menu
     * keys, then feeds every control its input for this tick.
     */
    void CONTROL_HANDLER_COMMON() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

        if (CUIMgr.GetInstPtr().CurrentPopupUI() != null) {
            int nID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
            int nButtonID = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
            switch (nID) {
                // Popup 8 ends the session to the score board or restores the key pad.
                case 8:
                    if (nButtonID == 0) {
                        m_pSim.OffTheMound();
                        CBBState.ReserveState((byte) 24);
                    } else if (nButtonID == 1) {
                        GKeyPad.getInstance().backToPreviosKeyPadType();
                    }
                    break;
                case 14:
                    if (nButtonID == 0) {
                        pPlayData.ResetAll();
                        m_pDefEntryMgr.SetPitcherLosingFitness(0);
                        // pick an opponent team that is not already playing
                        byte eTeam;
                        // Picks a new opponent from teams 0 to 9 other than the two now playing.
                        do {
                            eTeam = (byte) CBBGMath.bb_rand(0, 10);
                        } while (pPlayData.GetAttTeamIdx() == eTeam || pPlayData.GetDefTeamIdx() == eTeam);

                        pPlayData.SetTeamIdx((byte) 1, eTeam);
                        m_pDefEntryMgr.SetTeamIdx(eTeam);
                        m_pDefEntryMgr.SetCurPitcherIdx(m_pMemberMgr.GetTeamFirstPitcherIdx(eTeam, 3));

                        m_pAttEntryMgr.SetCurBatSpecialSkillLmit(m_pPlayerMgr.GetRaiseBatterData().GetSpecialSkillLimit());

                        ReleasePlayer(true);
                        m_pPitcher.EndPitch();
                        CBBState.ReserveState((byte) 13);
                    } else if (nButtonID == 1) {
                        GameCanvas.SetRsvState(4);
                        CScreenMng.GetInstPtr().SetMode((byte) 1);
                    }
                    break;
                case 15:
                    if (nButtonID == 0) {
                        GameCanvas.SetRsvState(40);
                        CScreenMng.GetInstPtr().SetMode((byte) 1);
                    }
                    if (nButtonID == 1) {
                        GameCanvas.SetRsvState(4);
                        CScreenMng.GetInstPtr().SetMode((byte) 1);
                    }
                    break;
            }

        } else {
            // key pad handling for each state
            if (CBBState.m_bKeyPressed) {
                if (CScreenMng.GetInstPtr().GetState() == 1) {
                    CScreenMng.GetInstPtr().Reset();
                    return;
                } else {
                    switch (CBBState.m_eKey) {
                        // Key 44 opens the change list in states 14 and 15 for modes without fixed
                        // rosters; mode 3 asks for confirmation with popup 8 instead.
                        case 44:
                            if (pPlayData.GetMode() == 4 || pPlayData.GetMode() == 6
                                    || pPlayData.GetMode() == 5 || pPlayData.GetMode() == 7) {
                                break;
                            } else {
                                switch (CBBState.m_nState) {
                                    case 14:
                                    case 15:
                                        if (pPlayData.GetMode() == 3) {
                                            GKeyPad.getInstance().saveKeyPadHistory();
                                            GKeyPad.getInstance().changeKeyPadType((byte) 1);
                                            CUIMgr.GetInstPtr().CreatePopupUI(2,
                                                        GVGraphics.lcdWidth - 110 >> 1,
                                                        GVGraphics.lcdHeight - 100 >> 1,
                                                        110,
                                                        100,
                                                        CBBGStatic.GET_BBS_GAME_STR(5));
                                            CUIMgr.GetInstPtr().CurrentPopupUI().SetID(8);
                                            break;
                                        }

                                        int szExt = 0;
                                        if (pPlayData.IsUserAttack()) {
                                            szExt = m_ppEntryMgr[pPlayData.GetAttacker()].GetExtBatterSize();
                                        }
                                        if (pPlayData.IsUserDefense()) {
                                            szExt = m_ppEntryMgr[pPlayData.GetDefender()].GetExtPitcherSize();
                                        }

                                        if (szExt > 0) {
                                            CBBState.ReserveState((byte) 9);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            break;
                        // Key 45 opens the game menu only between player setup and the batting
                        // effects.
                        case 45:
                            if (!(CBBState.m_nState >= 13 && CBBState.m_nState <= 21)) {
                                break;
                            }
                            GKeyPad.getInstance().saveKeyPadHistory();
                            SetPopup(10, true);
                            break;
                        default:
                            break;
                    }
                }
            }

            for (int i = 0; i < 2; ++i) {
                CBBGControl pCtrl = m_pCtrl[i];
                if (pCtrl == null) {
                    continue;
                }
                int eCtrlType = pCtrl.GetCtrlType();
                switch (eCtrlType) {
                    // Key controls act only on a key press; AI and network controls run every tick
                    // with the state's tick count.
                    case 0:
                        if (CBBState.m_bKeyPressed) {
                            pCtrl.PushData(CBBState.m_nState, CBBState.m_eKey, pPlayData.getPlayData());
                            pCtrl.Run();
                        }
                        break;
                    case 1:
                        pCtrl.PushData(CBBState.m_nState, CBBState.m_nCount, null);
                        pCtrl.Run();
                        break;
                    case 2:
                        pCtrl.PushData(CBBState.m_nState, CBBState.m_nCount, null);
                        pCtrl.Run();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // ==== members from CBBGGameRun.9.java ====

	int SmoothMove(int src, int dest, int div) {
		// Moves src toward dest by div percent of the gap plus one unit, snapping when one unit
		// away or when div is 100. For example 0 to 100 at 10 percent gives 11, then 20, then 29.
		if (src != dest) {
			src += (((dest - src) * div) / 100 + ((dest > src) ? 1 : -1));
			if (dest == src + 1 || dest == src - 1 || div == 100)
				src = dest;
		}
		return src;
	}
	/**
	 * Per-tick world update: runs events, steps the fielding simulation, moves the camera for the
	 * current view and runs batter animation and crowd sound; skipped while simulating and on the
	 * score board and result screens.
	 */
	void EVENT_HANDLER_COMMON() {
		if (m_pSim.IsRun() ||
				CBBState.m_nState == 24 || CBBState.m_nState == 26 ||
				CBBState.m_nState == 25)
			return;

		event.Run();
		// The coordinate system moves ball, fielders and runners only while the ball is in play.
		boolean bProcDefense = m_pDefense.IsBallInPlay();
		if (bProcDefense)
			m_pCoordi.Run();

		if( IsDefenseScreen() )
		{
			if (bProcDefense) {
				int nCamX, nCamY;
				// On a home run the camera follows the lead runner; when a skipped home run's
				// runner has reached home, event 17 scores it.
				if (m_pDefense.IsHomerun()) {
					CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder(0);
					nCamX = pRun.GetCurPosition()[0];
					nCamY = pRun.GetCurPosition()[2];

					if (m_bSkipHomerun && m_bSkipHomerun && pRun.runnerData.GetFaceBase() == 4 && pRun.runnerData.GetCurBase() == 4) {
						m_bSkipHomerun = false;
						event.SendEvent(17);
					}
				}
				else {
					// Otherwise the camera follows the ball's ground spot lifted by its height.
					nCamX = m_pBall.GetCurPos()[0];
					nCamY = m_pBall.GetCurPos()[2] - m_pBall.GetCurPos()[1];
				}

				m_pDefCamera.SetCameraCenter(nCamX, nCamY);
				m_pDefCamera.Run();
			}
		}
		else {
			if (CBBState.m_nState == 19) 
			{
				m_pAttCamera.SetElastic(0);


				// 뒤로 후퇴
				int cx = m_pAttCamera.GetCameraX();
				int cy = m_pAttCamera.GetCameraY();
				// After contact the camera pans toward the side the ball went: angles between -75
				// and 0 pan to the far edge, between -180 and -105 to 0.
				if(m_dataFlyBall.angle > -75 && m_dataFlyBall.angle < 0)
					cx = SmoothMove(cx, m_pAttCamera.GetMaxDestX(), 10);
				else if(m_dataFlyBall.angle < -105 && m_dataFlyBall.angle > -180)
					cx = SmoothMove(cx, 0, 10);

				// 화면 스크롤
				if(m_pBall.GetBoundFrame() >> 1 > m_nPitchBallFrame)
					cy = SmoothMove(cy, 0, 15);
				else
					cy = SmoothMove(cy, m_pAttCamera.GetMaxDestY(), 2);
				m_pAttCamera.SetDirectCamera(cx, cy);
				    
				m_pAttCamera.Run();
				// For pattern 12 the batter animates only on tick 1 and every tenth tick.
				if( ((CBBState.m_nCount%10)==0&&CBBState.m_nCount>0) || CBBState.m_nCount == 1 || m_dataFlyBall.nPatternType != 12 )	m_pBatter.Run();
			}
			else {
				m_pAttCamera.InitCameraCenter(160, 329);
				m_pAttCamera.Run();
				m_pBatter.Run();
			}

			// The pitcher sprite mirrors the pitcher's animation count up to 10.
			if (m_resPitcher != null)  {
				if (m_pPitcher.m_nAniCount <= 10)
				{
					spPrivateP.frameCount = m_pPitcher.m_nAniCount;
				}
			}
			if(canPlayAudianceSound())
				if (!m_bPopupNow)
					GOMedia.NSOUND_PLAY(39, true);
		}
		
	}
	
	/**
	 * Advances per-tick counters after drawing: the ball path index while the ball is loose, and
	 * the pitch frame once the pitcher reaches release frame 7.
	 */
	void EVENT_HANDLER_END() {
		if (m_pDefense.IsBallCatched() == false && m_pDefense.IsBallInPlay())
			m_pBall.IncPosIdx();
		if (m_pPitcher.IsPitchStart() && m_resPitcher != null) {
			spPrivateP.aniComplete = 0;

			final int FRM_PITCH_MOTION	= 7;
			int nCurFrm = spPrivateP.frameCount;
			// In the batting state, pattern 12 advances the ball every second tick, which slows
			// its flight.
			if(CBBState.m_nState == 19)
			{
				if(nCurFrm >= (FRM_PITCH_MOTION) && ((CBBState.m_nCount%2==0) || m_dataFlyBall.nPatternType != 12))
					m_nPitchBallFrame++;
			}
			else
			{
				if(nCurFrm >= (FRM_PITCH_MOTION))
					m_nPitchBallFrame++;
			}
			
			// Event 3015 marks the release frame; super pitchers also play a sound there.
			if( nCurFrm == (FRM_PITCH_MOTION))
			{
				event.SendEvent(3015);
				if( m_pDefEntryMgr.GetCurPitcherData().IsSuper() )
					GOMedia.SOUND_PLAY(27, false);
			}
				
		}
		else
			spPrivateP.frameCount = 0;

		
		m_bAutoFlag = !m_bAutoFlag;
		// For example counts 2, 5 and 8 flip the flag, so it changes every three ticks.
		m_bAutoFlag3 = (CBBState.m_nCount % 3) == 2 ? !m_bAutoFlag3 : m_bAutoFlag3; 
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////
	// Prepare
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	void EVENT_HANDLER_GSTATE_PREPARE_GAME() {
		// Spreads game loading over ticks 0 to 4 of the prepare state, drawing progress between
		// steps, then on tick 4 chooses the first real state by mode.
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		byte nMode = (byte) CBBGStatic.GetRsvGameMode();

		switch (CBBState.m_nCount) {
			// PrepareTeamMapData.
			case 0:

				isSkipDraw = true;
				m_pCommonMenu.SetProgressStep(4);
				m_pCommonMenu.DrawProgressPopup((byte)0);
				pPlayData.SetMode(nMode);

				m_pMemberMgr.LoadTeamMapData(pPlayData.GetMode());
				m_pPlayerMgr.LoadPlayerDataAll(pPlayData.GetMode());
				break;
				
			case 1:
			{
				m_pCommonMenu.DrawProgressPopup((byte)0);
				m_ppEntryMgr[0].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);
				m_ppEntryMgr[1].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);

				m_pDataMgr.LoadGameData(nMode, m_ppEntryMgr[0], m_ppEntryMgr[1]);
				m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
				m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];

				m_pCtrl[0] = null;
				m_pCtrl[0] = CreateCtrl((byte)0, pPlayData.GetCtrlType((byte)0));
				m_pCtrl[1] = null;
				m_pCtrl[1] = CreateCtrl((byte)1, pPlayData.GetCtrlType((byte)1));
				m_pRunnerMgr.RemoveAll();
				m_pRunnerMgr.StoreData();

				// 구장과 저항값 
				int nGroundResi = CBBGLevelData.GetInstPtr().GetGroundResistance(pPlayData.GetGroundType());
				for (int i = 0; i < 9; i++)
					m_ppDefenders[i].SetMoveResistance(nGroundResi);
			} break;

			case 2:
				m_pCommonMenu.DrawProgressPopup((byte)0);
				LoadResDefScreen();
				LoadResAttScreen();
				break;
				
			case 3:
				m_pCommonMenu.DrawProgressPopup((byte)0);
				
				LoadResGameUINEffect();
				if (pPlayData.GetMode() == 7)
					LoadResRsvPlayer(true);
				LoadResBall();

				m_pStatisticsMgr.SetPlayData(pPlayData);
				m_pStatisticsMgr.SetModeData();
				m_pStatisticsMgr.SetRunnerMgr(m_pRunnerMgr);
				m_pStatisticsMgr.SetEntryMgr(pPlayData.GetAttacker(),
					m_ppEntryMgr[pPlayData.GetAttacker()]);
				m_pStatisticsMgr.SetEntryMgr(pPlayData.GetDefender(),
					m_ppEntryMgr[pPlayData.GetDefender()]);
				m_pStatisticsMgr.SetEvt(event);

				if (nMode == 2 || nMode == 4 || nMode == 3) {
					m_pModeData.LoadData(pPlayData.GetMode());
					m_pModeData.SetGameRun(true);
					m_pModeData.SaveData(pPlayData.GetMode());
				}
				else {
					m_pModeData.SetMorale(100);
					m_pModeData.SetTeamIdx((byte) 10);
				}	// Morale
				
				if (nMode == 7) 
				{
					m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
					m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];
					
					m_pCtrl[pPlayData.GetAttacker()].SetAttDef((byte)0);
					m_pCtrl[pPlayData.GetDefender()].SetAttDef((byte)1);
				}

				if (nMode == 6 || nMode == 5) 
				{
					BBMissionDataSeting stMissionData = new BBMissionDataSeting();
					m_pMissionDB.LoadData(nMode);
					m_pStatisticsMgr.setMissionDB(m_pMissionDB);
					m_pStatisticsMgr.SetMissionData(m_MissionData);

					int nCurMission = m_pMissionDB.GetCurStage();

					stMissionData.setMissionData(	(nMode == 6) ?	
													(m_MissionData.m_stDataBat[nCurMission]) :
													(m_MissionData.m_stDataPit[nCurMission]));					
					
					int nBatOrder = stMissionData.m_nUserBat;

					m_pCtrl[pPlayData.GetAttacker()].SetAttDef((byte)0);
					m_pCtrl[pPlayData.GetDefender()].SetAttDef((byte)1);

					if (stMissionData.m_bPlayerSuper) {
						if (nMode == 6) {
							int szExt = m_ppEntryMgr[pPlayData.GetDefender()].GetExtPitcherSize() - 1;
							if (szExt >= 0)
								m_ppEntryMgr[pPlayData.GetDefender()].ChangePitcherData(szExt);
						}
						else if (nMode == 5) {
							int szExt = m_ppEntryMgr[pPlayData.GetAttacker()].GetExtBatterSize() - 1;
							if (szExt >= 0)
								m_ppEntryMgr[pPlayData.GetAttacker()].ChangeBatterData(szExt);
						}
					}
						
					m_ppEntryMgr[pPlayData.GetAttacker()].ReserveNextBatter();
					m_ppEntryMgr[pPlayData.GetAttacker()].UpdatePlayer();
					m_ppEntryMgr[pPlayData.GetAttacker()].MoreNextBatter(nBatOrder);

					m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
					m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];

					if (stMissionData.m_bSetRunner) {
						m_pRunnerMgr.ForceInitRunner(stMissionData.m_baRunner[0], stMissionData.m_baRunner[1], stMissionData.m_baRunner[2]);
					}

					if (nMode == 6) 
					{
						// 미션모드 플레이어 세팅
						CBBGBatterData TmpBatter = m_pPlayerMgr.LoadRaiseBatterData();
						TmpBatter.SetIdx(m_pMemberMgr.GetTeamBatterIdx((byte) stMissionData.m_eUserTeam, nBatOrder));
						TmpBatter.SetNumber(nBatOrder);

						m_pPlayerMgr.SetBatterData(TmpBatter);

						// 미션 - 쿨타임 설정
						m_pAttEntryMgr.SetCurBatSpecialSkillLmit(TmpBatter.GetSpecialSkillLimit());
					}
					else if (nMode == 5)
					{
						CBBGPitcherData TmpPitcher = m_pPlayerMgr.LoadRaisePitcherData();

						if(nCurMission==10)
						{
							TmpPitcher.ClearAllHadBallTypes();
							TmpPitcher.SetBallType((byte) 1);
						}

						TmpPitcher.SetIdx(m_pMemberMgr.GetTeamPlayerIdx((byte) stMissionData.m_eUserTeam, stMissionData.m_nUserPit));

						m_pPlayerMgr.SetPitcherData(TmpPitcher);

						// 미션 - 쿨타임 설정
						m_pDefEntryMgr.SetCurPitSpecialSkillLmit(TmpPitcher.GetSpecialSkillLimit());
					}
				} 
				
				m_pSim.Init(pPlayData, m_pRule, m_pStatisticsMgr,
					m_ppEntryMgr[0], m_ppEntryMgr[1],
					m_pCtrl[0], m_pCtrl[1], m_pLevelMgr, 
					m_pRunnerMgr, m_pPlayerMgr, m_pModeData);
				break;
				
			case 4:
				// Season modes show the versus screen (8), mission and other modes go to the score
				// board (24), and mode 7 goes straight to player setup (13).
				switch (CBBGStatic.GetPlayData().GetMode()) {
				case 2:
				case 3:
				case 4:
					CBBState.ReserveState((byte) 8);
					break;
				case 5:
				case 6:
					CBBState.ReserveState((byte) 24);
					break;
				case 7:
				CBBState.ReserveState((byte) 13);
					break;
				default:
					CBBState.ReserveState((byte) 24);
					break;
				}
				break;
			default:
				break;
		}
	}

	void EVENT_HANDLER_GSTATE_SCORE_BOARD() {
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		boolean bGameOver = pPlayData.IsGameOver();
		final int FRM_MOVE_NEXT		= 10;
		// After game over the score board holds for ten ticks by cancelling any reserved state.
		if (bGameOver && CBBState.m_nCount < FRM_MOVE_NEXT)
			CBBState.ResetReserveState();
	}

	/**
	 * Steps the simulator until it reports done, then returns to the score board, updating players
	 * when the game continues; aliases are refreshed each tick because sides can change.
	 */
	void EVENT_HANDLER_GSTATE_SIMULATION() {
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		if (m_pSim.CheckRun() == false) {
			CBBState.ReserveState((byte) 24);
			if (!pPlayData.IsGameOver()) {
				m_pSim.SetPlayer();
				m_pSim.CheckImpact();
			}
		} else {
			m_pSim.Simulate();
			
		}

		m_pAttEntryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
		m_pDefEntryMgr = m_ppEntryMgr[pPlayData.GetDefender()];
	}
	
	
	void EVENT_HANDLER_GSTATE_CHANGE_MENU() {
	}
	
	void EVENT_HANDLER_GSTATE_EFFECT_DEATHBLOW_PIT() {
	}

	void EVENT_HANDLER_GSTATE_EFFECT_DEATHBLOW_BAT() {
	}

	void EVENT_HANDLER_GSTATE_GAME_MENU() {
		// Screen manager state 2 leaves for the title runnable with mode 1 reserved.
		if (CScreenMng.GetInstPtr().GetState() == 2) {
			CBBGStatic.SetRsvGameMode((byte) 1);
			GameCanvas.SetRsvState(3);
			GameCanvas.canvas.ChangeRunnable(259);
			CScreenMng.GetInstPtr().SetMode((byte) 2);
		}
	}

	void EVENT_HANDLER_GSTATE_HELP_MENU() {

	}

	void EVENT_HANDLER_GSTATE_OPTION_MENU() {
	}
	
					
	/**
	 * Waits three ticks, or six when a super player is involved, before player info; a bonus derby
	 * holds 25 ticks at full chances.
	 */
	void EVENT_HANDLER_GSTATE_SET_PLAYER() {
		final int MOVE_NEXT_FRAME = 6; 
		final int FRM_ZOOM_IN		= 3;	

		boolean bSupetPit = m_pDefEntryMgr.GetCurPitcherData().IsSuper();
		boolean bSuperBat = m_pAttEntryMgr.GetCurBatterData().IsSuper();
		
		int i = (bSupetPit || bSuperBat) ? MOVE_NEXT_FRAME : FRM_ZOOM_IN;

		if (CBBState.m_nCount >= i)
			CBBState.ReserveState((byte) 14);

		if(CBBGStatic.GetPlayData().GetMode() == 7)
		{
			if(CBBGStatic.GetPlayData().IsBonusDerby() && 
					CBBGStatic.GetPlayData().GetDerbyTheRestChance() == CBBGStatic.GetPlayData().GetDerbyComboMax()
					 && CBBState.m_nCount < 25)
			{
				CBBState.ResetReserveState();
			}
		}
	}
	
	/**
	 * Runs one defense tick, or several in a row while a home run is being skipped; after ten
	 * ticks without a live ball the play is closed and the next state reserved.
	 */
	void EVENT_HANDLER_GSTATE_DEFENSE() {
		final int MAX_END_OF_DEF_COUNT = 10;

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		do {
			/* 턴 전, 중, 후 반 동작 */
			// 더 진행할 턴이 있을때
			if (m_pDefense.IsBallInPlay()) {
				// The flow manager gates runner and defense steps; each side checks all of its
				// moves before either side applies them.
				boolean bDoRunnerProc = m_pFlowMgr.IsRunnerProcEnable();
				boolean bDoDefenseProc = m_pFlowMgr.IsDefenseProcEnable();

				if (bDoRunnerProc)
					m_pRunnerMgr.CheckProc();
				if (bDoDefenseProc)
					m_pDefense.CheckProc();
				// 더 진행할 수비턴이 있을때
				if (bDoRunnerProc)
					m_pRunnerMgr.NextProc();
				if (bDoDefenseProc)
					m_pDefense.NextProc();
				
				// Runners get AI help by difficulty or on a home run, and sliding plays its sound.
				if (bDoRunnerProc) {
					if (m_pFlowMgr.IsAIRunnerProc(CBBGStatic.GetOption().GetDifficulty()) || m_pDefense.IsHomerun())
						m_pAIMgr.DoAIRunner();
					if (m_pAIMgr.DoAIRunnerSliding() > 0)
						GOMedia.SOUND_PLAY(10, false);
					if (m_pFlowMgr.IsAIDefenderProc(CBBGStatic.GetOption().GetDifficulty()))
						m_pAIMgr.DoAIDefender();
				}
				
				if( pPlayData.GetMode() == 7 )
				{
					// Until the ball lands the derby distance is the ground distance divided by
					// 220, capped at 170.
					if( m_pBall.GetBoundFrame() >= m_pBall.GetPosIdx() )
					{
						pPlayData.SetDerbyCurRecord(
								CBBGMath.bb_min(CBBGMath.bb_get_distance2D(BBData.POS_DEF_GROUND_START_POINT,m_pBall.GetCurPos())/220,170));
					}
						
					
					// A ball crossing the fence before landing is a derby home run.
					if( m_pBall.GetFenceOverFrame() == m_pBall.GetPosIdx() && m_pBall.GetBoundFrame() >= m_pBall.GetPosIdx()   )
					{
						pPlayData.SetHomerun(true);
						pPlayData.SetDerbyHomerun(true);
						m_pStatisticsMgr.AtBallBound(m_pBall.GetPos(m_pBall.GetBoundFrame()));
						GOMedia.SOUND_PLAY(11, false);
						GOMedia.NSOUND_PLAY(41);
					}
					
					if( m_pBall.GetBoundFrame() == m_pBall.GetPosIdx() && 
						!pPlayData.IsHomerun() && !m_bSkipHomerun )
					{
						m_pStatisticsMgr.AtBallBound(m_pBall.GetCurPos());
						if( pPlayData.IsFoul() )
						{
							GOMedia.SOUND_PLAY( 24, false );
						}
					}
					
					// Skipping jumps the ball to its last frame.
					if( m_bSkipHomerun )
						m_pBall.SetPosIdx(m_pBall.GetTotalFrame());
				}

				// In camera mode 1, when the main fielder has the ball on a base and the sub
				// fielder is off base, the camera centres on position 1.
				if (m_pDefCamera.GetMode() == 1)
				{
					CBBGDefenderMovable pMainDef = m_pDefense.GetMainDefender();		// 내야수--주자쪽으로 던질 대기 필드수비수
					CBBGDefenderMovable pSubDef = m_pDefense.GetSubDefender();			// 포수
					if (m_pDefense.IsBallCatchedNow() && pMainDef != null && pSubDef != null &&
						m_pDefense.IsBallCatchedNow() && pMainDef.GetOnBase() != -1 && 
						pSubDef.GetOnBase() == -1)
					{
						int[] rPitcher = BBData.POS3D_PLAYER_POS[1];
						m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);
					}
				}
				
				m_nEndOfDefCount = 0;
			}
			// 수비 마무리 단계 반복 카운트..
			else {
				// All three branches reserve the same next state; EndOfDefense then settles the
				// batter.
				if (++m_nEndOfDefCount > MAX_END_OF_DEF_COUNT) {
					event.SendEvent(3001);
					if( m_pDefense.GetDefenseType() == 4
					 || m_pDefense.GetDefenseType() == 5	) {
						CBBState.ReserveState((byte) m_pFlowMgr.NextStateAtDefenseEnd());
					}
					else if( m_pDefense.GetDefenseType() == 9 ) {
						if (CBBGStatic.GetPlayData().GetStrike() >= 3){
							CBBState.ReserveState((byte) m_pFlowMgr.NextStateAtDefenseEnd());
						}
						else {
							CBBState.ReserveState((byte) m_pFlowMgr.NextStateAtDefenseEnd());
						}
					}
					else {
						CBBState.ReserveState((byte) m_pFlowMgr.NextStateAtDefenseEnd());
					}
					EndOfDefense();
					m_bSkipHomerun = false;
				}
			}
			// Runs the common update again so a skipped home run progresses several steps per
			// tick.
			if(m_bSkipHomerun)				EVENT_HANDLER_COMMON();

		} while (m_bSkipHomerun);

	}

    // ==== members from CBBGGameRun.10.java ====
	
	/////////////////////////////////////////////
	//			핸들러 처리
	/////////////////////////////////////////////
	void EVENT_HANDLER_GSTATE_RESULT_GAME()
	{
		// On tick 1 plays the win or lose sound; mission modes use mission clear instead of the
		// score.
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		if (CBBState.m_nCount == 1)
		{
			boolean bUserWin;
			int nAwayScore;
			int nHomeScore;
			int nUserID;
			nAwayScore = pPlayData.GetTotalScore( (byte)0);
			nHomeScore = pPlayData.GetTotalScore( (byte)1);
			// The user side is away when away is key-controlled, otherwise home.
			if( pPlayData.GetCtrlType((byte)0) == 0)
				nUserID = 0;
			else
				nUserID = 1;
			
			if( nUserID == 0)
				bUserWin = nAwayScore > nHomeScore;
			else
				bUserWin = nAwayScore < nHomeScore;

			// 미션 CHECK! 
			if( pPlayData.GetMode() == 6 ||
				pPlayData.GetMode() == 5)
			{
				bUserWin = m_pMissionDB.GetMissionCLR();
			}

			if(bUserWin)
				GOMedia.SOUND_PLAY(30, false);
			else
				GOMedia.SOUND_PLAY(31, false);


		}
		else if( CScreenMng.GetInstPtr().GetState() == 2 )
		{
			CBBGStatic.SetRsvGameMode(CBBGStatic.GetPlayData().GetMode());
			switch (CBBGStatic.GetPlayData().GetMode())
			{
			case 2:
				// Mode 2 switches runnables with different targets for postseason and regular
				// season.
				if( m_pModeData.IsPostSeason() && !(m_pModeData.GetGameCount() == 0 && m_pModeData.GetThPostSeason() == 3 ))
					GameCanvas.canvas.ChangeRunnableAdv(261, 92);
				else
					GameCanvas.canvas.ChangeRunnableAdv(261, 91);
				break;
			case 3:
			case 4:
				GameCanvas.canvas.ChangeRunnable(262);
				MidpActivity.mActivity.hideAdMobBanner();
				break;
			case 5:
			case 6:
				GameCanvas.canvas.ChangeRunnable(263);
				MidpActivity.mActivity.hideAdMobBanner();
				break;

			default:
				GameCanvas.SetRsvState(4);
				GameCanvas.canvas.ChangeRunnable(259);
				MidpActivity.mActivity.hideAdMobBanner();
				break;
			}
			CScreenMng.GetInstPtr().SetMode((byte)2);
		}
	}

	void EVENT_HANDLER_GSTATE_RESULT_DERBY()
	{
		if( CScreenMng.GetInstPtr().GetState() == 2 )
		{
			GameCanvas.canvas.ChangeRunnable(259);
			CBBGStatic.SetRsvGameMode(CBBGStatic.GetPlayData().GetMode());	// 모드를 백업한다...
			CScreenMng.GetInstPtr().SetMode((byte)2);
		}
	}

	void EVENT_HANDLER_GSTATE_RESULT_RAISE()
	{
	}

	void EVENT_HANDLER_GSTATE_RESULT_MISSION()
	{
	}
	
	void EVENT_HANDLER_GSTATE_PLAYER_INFO()
	{
		
	}

	/////////////////////////////////////////////
	//			타격 상태 핸들러
	/////////////////////////////////////////////
	void EVENT_HANDLER_GSTATE_SLT_BALL_TYPE()
	{
		int MOVE_NEXT_FRAME = 7;

		// Waits past tick 7 and for a chosen ball type before moving to target selection.
		if( CBBState.m_nCount > MOVE_NEXT_FRAME && m_eBallType != 0 )
		{
			CBBState.ReserveState((byte)16);
		}
	}

	void EVENT_HANDLER_GSTATE_SLT_PITCH_POS()
	{
		// Moves the target cursor 14 world units per tick and direction step, clamped within 400
		// of the default target.
		final int CURSOR_MOVE_DELTA = 14;

		int[] delta  = m_posPitchEndDelta;
		boolean bNotCtr = false;
		int nCtrLevel = 0;

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		byte nMode = pPlayData.GetMode();
		// Mode 5 stages with a control limit (column 6 of the end table) may replace the target.
		int nCurMission = m_pMissionDB.GetCurStage();
		// 미션 모드에서 제구 제한 여부
		if( nMode == 5 && m_MissionData.m_endDataPit[nCurMission][6] > -1 )
		{
			bNotCtr = true;
			nCtrLevel = m_MissionData.m_endDataPit[nCurMission][6];
		}

		// 커서 이동 후 범위 제한
		m_posPitchEnd[0] += delta[0] * CURSOR_MOVE_DELTA;
		m_posPitchEnd[1] += delta[1] * CURSOR_MOVE_DELTA;

		m_posPitchEnd[0] = CBBGMath.bb_min_max(BBData.POS_DEFUALT_PITCH_END[0] - 400, m_posPitchEnd[0], BBData.POS_DEFUALT_PITCH_END[0] + 400);
		m_posPitchEnd[1] = CBBGMath.bb_min_max(BBData.POS_DEFUALT_PITCH_END[1] - 400, m_posPitchEnd[1], BBData.POS_DEFUALT_PITCH_END[1] + 400);

		// 제구 제한: 일정 확률로 제한 레벨 범위 내의 임의 위치로 투구
		if( bNotCtr &&
			CBBGMath.bb_rand(0, 100) > 85 )
		{
			// When the roll is above 85, the target moves to a random point in the level's box.
			m_posPitchEnd[0] = CBBGMath.bb_rand(BBData.PITCH_CTR_L[nCtrLevel][0], BBData.PITCH_CTR_R[nCtrLevel][0]);
			m_posPitchEnd[1] = CBBGMath.bb_rand(BBData.PITCH_CTR_L[nCtrLevel][1], BBData.PITCH_CTR_R[nCtrLevel][1]);
		}
	}

	/**
	 * Runs one pitching tick: pitcher motion, swing reservation, the one batting check near the
	 * plate, release counting, judgement when the ball ends and batter readiness.
	 */
	void EVENT_HANDLER_GSTATE_PITCH()
	{
		m_pPitcher.Run();

		// 스윙 예약
		if( m_dataSwing.bRsv && !m_pBatter.IsReady() &&
			CBBGStatic.GetPlayData().IsUserAttack() ) // 유저 타자 개임일 경우
		{
			// A user swing reserved before the batter is ready is cancelled.
			m_dataSwing.bRsv = false;
		}

		// The reserved swing fires once the ball frame reaches its frame.
		if( m_dataSwing.bRsv &&
			m_nPitchBallFrame >= m_dataSwing.nSwingFrm && m_pBatter.IsReady() )
		{
			m_dataSwing.bRsv = false;

			m_bHasBatting = false;

			// 번트 or 그 외만...
			if( m_dataSwing.eBunt != 0 )
				m_pBatter.Bunt(m_dataSwing.eBunt);
			else
				m_pBatter.Swing();

			// 필살 타격 사용 횟수 차감
			int nSkill = m_pAttEntryMgr.GetCurBatSpecialSkillLmit();
			// A special swing uses one special charge.
			if( m_pBatter.IsDeathBlow() &&
				nSkill > 0 )
			{
				m_pAttEntryMgr.SetCurBatSpecialSkillLmit(m_pAttEntryMgr.GetCurBatSpecialSkillLmit() - 1);
			}
		}

		// A bunt reaches the ball only on the last path frame.
		boolean bBunt = m_pBatter.IsBunt() &&
			(m_nPitchTotalFrame-1 == m_nPitchBallFrame);

		// 판정된 타구
		if( !m_bHasBatting  &&
			(m_pBatter.IsBattable() || bBunt))
		{

			// 공과 타격 지점 사이 거리 체크
			int nFrame = CBBGMath.bb_min(m_nPitchTotalFrame-1, m_nPitchBallFrame);
			// The swing counts within 1200 units of the plate along z; event 1705 then decides the
			// hit.
			int nDist = BBData.POS_DEFUALT_PITCH_END[2] - m_posPitchBalls[nFrame][2];

			if( CBBGMath.bb_abs(nDist) <= 1200 || bBunt )
			{
				// 이벤트 호출
				event.SendEvent(1705);

				m_bHasBatting = true;
			}
		}

		// 투수 투구 시작인가?
		if( m_pPitcher.IsPitchStartNow() )
		{
			// 필살 투구 사용 횟수 차감
			if( m_eBallType == 14 )
			{
				// The special pitch uses one charge at release.
				int nSpecialLimit = m_pDefEntryMgr.GetCurPitSpecialSkillLmit();
				if( m_pPitcher.IsDeathPitch() &&
					nSpecialLimit > 0 )
				{
					m_pDefEntryMgr.SetCurPitSpecialSkillLmit(m_pDefEntryMgr.GetCurPitSpecialSkillLmit() - 1);
				}
			}
			// 투구 수 증가
			m_pDefEntryMgr.IncPitchCount();

			event.SendEvent(3017);
		}

		// A ball that reaches its last frame without being hit is judged.
		if( m_nPitchBallFrame >= m_nPitchTotalFrame &&
			!m_dataFlyBall.bBatting) // 타격되지 않은 경우만...
		{
			CBBState.ReserveState((byte)18);
			event.SendEvent(3018);
		}


		if( m_nPitchBallFrame > 0 )
		{
			// 타자 준비
			m_pBatter.Ready();
		}

	}

	/**
	 * Shows the judgement for 10 ticks, 26 after a strikeout, unless a steal before the third out
	 * starts the defense.
	 */
	void EVENT_HANDLER_GSTATE_PITCH_JUDGE()
	{
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		int MOVE_NEXT_FRAME = 10;

		if(pPlayData.GetJudge() == 5 )
		{
			MOVE_NEXT_FRAME+=16;
		}

		// 3아웃 전이고 도루 중이면 도루 진행
		if( CBBGStatic.GetPlayData().GetOut() < 3 &&
			m_pDefense.IsStealing() )
		{
			m_pDefense.SetDefenseType((byte)5);
			CBBState.ReserveState((byte)23);
		}

		if( CBBState.m_nCount >= MOVE_NEXT_FRAME ) // 판정 출력 후
		{
			CBBState.ReserveState((byte)m_pFlowMgr.NextStateAtPitchJudge());
		}
	}

	/**
	 * Ends the batting display: pattern 12 ends near landing, earlier for side angles, and other
	 * patterns end on tick 8.
	 */
	void EVENT_HANDLER_GSTATE_BATTING_BALL()
	{
		boolean bNextState = false;
		int DEFAULT_MOVE_COUNT = 8;

		if (m_dataFlyBall.nPatternType == 12)
		{
			int nEndFrame;
			// 타구 각도에 따라 다음 상태로 넘어갈 프레임 결정
			if (m_dataFlyBall.angle < -54 && m_dataFlyBall.angle > -126)
			{
				// Balls between -126 and -54 degrees end seven frames before landing, others at
				// half the landing frame.
				nEndFrame = m_pBall.GetBoundFrame();
				nEndFrame -= 7;
			}
			else
				nEndFrame = m_pBall.GetBoundFrame() >> 1;

			// 종료 프레임에 도달하면 다음 상태로
			if (nEndFrame <= m_nPitchBallFrame)
				bNextState = true;
		}
		else
		{
			if (CBBState.m_nCount == DEFAULT_MOVE_COUNT)
				bNextState = true;
		}

		if (bNextState)
			CBBState.ReserveState((byte)m_pFlowMgr.NextStateAtBattingBall());
	}

	/////////////////////////////////////////////
	//			입력 핸들러
	/////////////////////////////////////////////
	void KEY_HANDLER_GSTATE_GAME_MENU()
	{
		// Handles the game menu while the screen is idle: back closes it, and confirm resumes,
		// opens help or options, changes screen mode, or asks to quit.
		if (CScreenMng.GetInstPtr().GetState() != 1)
		{
			int nKey = m_statePopup.GetKey();

			nKey = m_ctrlGameMenu.KeyPressed(nKey);

			if(CUIMgr.GetInstPtr().CurrentPopupUI() == null)
			{
				switch( nKey )
				{
				case 4:
					GKeyPad.getInstance().backToPreviosKeyPadType();
					CancelPopup();
					break;

				case 23:
					switch( m_ctrlGameMenu.GetPos() )
					{
					case 0:
						GKeyPad.getInstance().backToPreviosKeyPadType();
						CancelPopup();
						break;
					case 1:
						SetPopup(11, true);
						break;
					case 2:
						SetPopup(12, true);
						break;
					case 3:
						CScreenMng.GetInstPtr().SetMode((byte)1);
						break;
					// The quit popup gets ID 25, which Run() watches to leave the game.
					case 4:
						// 게임 종료 확인 팝업
						CUIMgr.GetInstPtr().CreatePopupUI(2, 
										(GVGraphics.GetWidth() - 170 ) >> 1, (GVGraphics.GetHeight() - 100 ) >> 1,
										170, 100,  
										 "ARE YOU SURE TO QUIT THIS GAME?".getBytes(), 
										1, 
										CBBGStatic.GET_BBS_MENU_STR(0), CBBGStatic.GET_BBS_MENU_STR(1));
							 CUIMgr.GetInstPtr().CurrentPopupUI().SetID(25);
						break;
					}
					break;
				}
			}
		}
	}

	void KEY_HANDLER_GSTATE_VS()
	{
		// Any key closes the versus screen.
		if( CBBState.m_bKeyPressed ) // 아무거나 누르면 VS 끄고, 스텐딩
		{
			CBBState.ReserveState((byte)24);
		}
	}
	
	void KEY_HANDLER_GSTATE_CHANGE_MENU()
	{

			int nKey = CBBState.m_eKey;

			switch( nKey )
			{
			case 4:		
			case 44:
				CBBState.ReserveState((byte)14);
				break;
			// Confirm swaps in the selected substitute and restarts player setup.
			case 12:
			case 23:
				ChangeMember(m_ctrlChangePlayer.GetPos());
				CBBState.ReserveState((byte)13);
				break;
			default:
				m_ctrlChangePlayer.KeyPressed(nKey);
				break;
			}
		
	}

	void KEY_HANDLER_GSTATE_HELP_MENU()
	{
		// Confirm (23) becomes key 20 for the help key map; a result of 4 returns to the game
		// menu.
		int nKey = m_statePopup.GetKey();

		// 확인 키는 20번 키로 변환
		if( nKey == 23 )
			nKey = 20;

		if( m_pCHelpKey.KeyPressed(nKey) == 4 )
		{
			SetPopup(10, true);
		}
	}

	/**
	 * Option menu input: back and confirm save and return; left and right change the selected
	 * row's value; other keys move the cursor.
	 */
	void KEY_HANDLER_GSTATE_OPTION_MENU()
	{
		int nKey = m_statePopup.GetKey();
		int nCurRow = m_ctrlOptionMenu.GetPos()+1;
		int nKeyVar = 0;
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		int i;

		switch( nKey )
		{
		case 4:
		case 23:
			SetPopup(10, true);
			CBBGStatic.m_pcOption.Apply();
			CBBGStatic.m_pcOption.Save();
			break;
		case 11:
		case 21:
			nKeyVar = -1;
			break;
		case 13:
		case 22:
			nKeyVar = 1;
			break;
		default:
			m_ctrlOptionMenu.KeyPressed(nKey);
			
			if( m_ctrlOptionMenu.IsChangeNow() )
			{
				CUIObj _pUI = CUIMgr.GetInstPtr().CurrentUI();
				for(int _i = 0; _i < 3; _i++)
					_pUI.GetDrawObj(_i+5).SetState((byte)0);

				_pUI.GetDrawObj(m_ctrlOptionMenu.GetPos()+5).SetState((byte)1);
			}
				break;
		}

		// Row 1 steps sound, row 2 toggles vibration regardless of direction, row 3 steps speed.
		if( nKeyVar != 0 )
		switch((byte)nCurRow)
		{
		case 1:
			pUI.GetDrawObj(CBBGStatic.m_pcOption.m_nSound+14).SetState((byte)0);
			CBBGStatic.m_pcOption.ChangeSound(nKeyVar);
			pUI.GetDrawObj(CBBGStatic.m_pcOption.m_nSound+14).SetState((byte)32);
			CBBGStatic.m_pcOption.Apply();
			if(CBBGStatic.m_pcOption.m_nSound != 0)
				GOMedia.SOUND_PLAY(6, false);
			break;

		case 2:
			i = 0;
			if( CBBGStatic.m_pcOption.m_bVib ) i = 1;
			pUI.GetDrawObj(i+16).SetState((byte)0); // Vib
			CBBGStatic.m_pcOption.m_bVib = !CBBGStatic.m_pcOption.m_bVib;
			i = 0;
			if( CBBGStatic.m_pcOption.m_bVib ) i = 1;
			pUI.GetDrawObj(i+16).SetState((byte)32); // Vib
			CBBGStatic.m_pcOption.Apply();
			if( CBBGStatic.m_pcOption.m_bVib )
				GOMedia.Vibrator(100);

			break;

		case 3:
			pUI.GetDrawObj(CBBGStatic.m_pcOption.m_nSpeed+18).SetState((byte)0);

			// Speed wraps within 0 to 4: 4 plus 1 becomes 0.
			CBBGStatic.m_pcOption.m_nSpeed += nKeyVar;
			if( CBBGStatic.m_pcOption.m_nSpeed < 0)
				CBBGStatic.m_pcOption.m_nSpeed = 4;
			else if( CBBGStatic.m_pcOption.m_nSpeed > 4)
				CBBGStatic.m_pcOption.m_nSpeed = 0;

			pUI.GetDrawObj(CBBGStatic.m_pcOption.m_nSpeed+18).SetState((byte)32);
			CBBGStatic.m_pcOption.Apply();
			break;
		}
	}


	/////////////////////////////////////////////
	//			그림 그리기
	/////////////////////////////////////////////
	void DRAW_HANDLER_COMMON()
	{
		// 카메라 반영 위치
		m_posDefCamera = m_pDefViewport.RealToView(-m_pDefCamera.GetCameraX(), -m_pDefCamera.GetCameraY());
		// Both camera origins are refreshed every draw before any sprite uses them.
		m_posAttCamera = m_pAttViewport.RealToView(-m_pAttCamera.GetCameraX(), -m_pAttCamera.GetCameraY());

		// 화면 그리기
		if( IsDefenseScreen() &&  m_resDefScreen != null )
		{
			switch( m_pDefCamera.GetMode() )
			{
			case 1:
				DrawDefenseScreen();
				break;

			default:
				DrawDefenseScreen();
				break;
				
			}
		}
		else if( !IsDefenseScreen() &&  m_resAttScreen != null )
		{
			DrawStadium();

			// Bulletin kinds: judgement 3 shows kind 2, 4 kind 1, 5 kind 0; mode 7 always shows
			// derby kind 3.
			if( CBBGStatic.GetPlayData().GetMode() != 7 && CBBState.m_nState == 18 )
			{
				switch( CBBGStatic.GetPlayData().GetJudge() )
				{
				case 3:
					DrawBulletinBOard((byte)2);
					break;
				case 4:
					DrawBulletinBOard((byte)1);
					break;
				case 5:
					DrawBulletinBOard((byte)0);
					break;
				default: break;
				}
			}
			else if( CBBGStatic.GetPlayData().GetMode() == 7 )
				DrawBulletinBOard((byte)3);

		}

		// A live home run throws particle bursts at random points in the centre area every frame.
		if( IsDefenseScreen() &&
			m_pDefense.IsBallInPlay() &&
			CBBGStatic.GetPlayData().IsHomerun() )// 홈런 타구일 때 파티클 생성
		{
			CParticleMng.GetInstPtr().CreateEmitter(
				((GVGraphics.lcdWidth >> 2) + GVUtil.randomInt(GVGraphics.lcdWidth >> 1)), 
				((GVGraphics.lcdHeight >> 2) + GVUtil.randomInt(GVGraphics.lcdCy)), 
				(GVUtil.randomInt(4) + 0), 
				25, 
				(char)0, 
				"Impect0.ptc");
		
		}
	}
	
	
	/**
	 * Draws the sky, the stadium, and the night overlay for time slot 2.
	 */
	void DrawStadium()
	{
		if(m_resAttSkyScreen != null)
		{
			if(m_resAttSkyScreen.pMgr != null)
				GVSpriteManager.drawFrame(m_resAttSkyScreen.pMgr,m_posAttCamera[0], m_posAttCamera[1],0);
			GVSpriteManager.drawFrame(m_resAttScreen.pMgr, m_posAttCamera[0], m_posAttCamera[1], 0);
			if(timeslot==2)
			GVSpriteManager.drawFrame(m_resAttScreen.pMgr, m_posAttCamera[0], m_posAttCamera[1], 3);
		}
	}
	
	// 단일 스프라이트 하나를 그리도록 한다.
	void DrawDefenseScreen()
	{
		GVSpriteManager.drawFrame(m_resDefScreen.pMgr, m_posDefCamera[0], m_posDefCamera[1], 0);
	}
	
	
	
	void DRAW_HANDLER_GSTATE_PREPARE_GAME()
	{
	}

    // ==== members from CBBGGameRun.11.java ====
	void DRAW_HANDLER_GSTATE_VS()
	{
		// Draws the versus screen and also recentres both cameras and the ball for the coming
		// play.
		BBGtoolData pToolData = CBBGMenuResMgr.GET_GAMEUI_RES();
		CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);

		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		Image ppUiImg[] = GVSpriteManager.getAllImages( pToolData.pMgr );
		Image ppTeamImg[] = GVSpriteManager.getAllImages( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr );

		int rPitcher[] = BBData.POS3D_PLAYER_POS[0];
		m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);

		m_pBall.ResetDefaultBall();

		m_pAttCamera.InitCameraCenter(160, 330 - GVGraphics.lcdCy);

		pUI.SelectFrame( 57 );
		pUI.Draw(  0 + GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY );
		GVSpriteManager.drawFrame(pToolData.pMgr,  0 + GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY, 57 );

		int nAwayIdx = CBBGStatic.GetPlayData().GetTeamIdx((byte)0);
		int nHomeIdx = CBBGStatic.GetPlayData().GetTeamIdx((byte)1);

		int nTeamSpace = 130;

		int xYear = -12;
		int xGametotal = 0;
		int xGamenum = 0;
		CDrawDataBase pObj = pUI.GetDrawObj( 5 );
		CDrawRect pRect = (CDrawRect) pObj;
		GVGraphics.drawImage(ppTeamImg[nAwayIdx],  0 + GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW /2, GVGraphics.m_nScrOffY + pRect.m_sY + pRect.m_sH /2, 3);
		GVGraphics.drawImage(ppTeamImg[nHomeIdx],  0 + GVGraphics.m_nScrOffX + pRect.m_sX +nTeamSpace + pRect.m_sW /2, GVGraphics.m_nScrOffY + pRect.m_sY + pRect.m_sH /2, 3);


		pObj = pUI.GetDrawObj( 7 );
		pRect = (CDrawRect) pObj;
		Image pImg = GVSpriteManager.getImage( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, 20 + nAwayIdx );
		GVGraphics.drawImage( pImg,  0 + GVGraphics.m_nScrOffX + pRect.m_sX + (pRect.m_sW - pImg.getWidth()) /2, GVGraphics.m_nScrOffY + pRect.m_sY + (pRect.m_sH - pImg.getHeight()) /2 - 3 );
		pImg = GVSpriteManager.getImage( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, 20 + nHomeIdx );
		GVGraphics.drawImage( pImg,  0 + GVGraphics.m_nScrOffX + pRect.m_sX + (pRect.m_sW - pImg.getWidth()) /2 + nTeamSpace, GVGraphics.m_nScrOffY + pRect.m_sY + (pRect.m_sH - pImg.getHeight()) /2 - 3 );

		pObj = pUI.GetDrawObj( 9 );
		pRect = (CDrawRect) pObj;
		GVGraphics.DrawNumber( 0 + GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW + xYear ,            GVGraphics.m_nScrOffY + pRect.m_sY  - 1 , -1, m_pModeData.GetSeasonYear() + 1, -1, 73, ppUiImg, false, 8);

		pObj = pUI.GetDrawObj( 10 );
		pRect = (CDrawRect) pObj;
		int nTotalCnt;
		// Regular seasons have 36 games; postseason rounds read the table.
		if (m_pModeData.IsPostSeason())
		{
			nTotalCnt = CBBGModeData.THE_NUM_OF_GAME_FOR_POSTSEASON[m_pModeData.GetThPostSeason()];
		}
		else
		{
			nTotalCnt = 36;
		}
		GVGraphics.DrawNumber( 0 + GVGraphics.m_nScrOffX + pRect.m_sX + 93 + xGametotal  ,        GVGraphics.m_nScrOffY + pRect.m_sY  - 2 , -1, nTotalCnt, -1, 73, ppUiImg, false, 8);
		GVGraphics.DrawNumber( 0 + GVGraphics.m_nScrOffX + pRect.m_sX + 40 + xGamenum ,            GVGraphics.m_nScrOffY + pRect.m_sY - 2 , -1, m_pModeData.GetGameCount() + 1, -1, 73, ppUiImg, false, 8);

		//라이벌 처리 여부에 따라
		if( CBBGStatic.bbg_is_rival( (byte)nAwayIdx, (byte)nHomeIdx ) )
		{
			m_pCommonMenu.DrawRivalBattle( CBBState.m_nCount );
		}

		if (m_pModeData.IsPostSeason())
		{
			int i;
			//포스트 시즌 표시
			GVSpriteManager.drawFrame(pToolData.pMgr,  0 + GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY, 64 );
			pUI.SelectFrame( 64 );
			// Win counters for postseason slots 0 and 3 use the challenger flag.
			boolean[] bChallenge = new boolean[4];
			bChallenge[0] = true;
			bChallenge[3] = true;

			for (i=0; i< 4; i++)
			{
				CDrawRect pRect1 = (CDrawRect) pUI.GetDrawObj( i );
				GVGraphics.DrawNumber( 0 + GVGraphics.m_nScrOffX + pRect1.m_sX ,            GVGraphics.m_nScrOffY + pRect1.m_sY  , -1, m_pModeData.GetPostSeasonWinCnt( m_pModeData.GetThPostSeason(),bChallenge[i] ) , -1, 156, ppUiImg);
			}
		}

	}


	/**
	 * Draws the score board: team logos, clock, the next three batters with averages, and a
	 * nine-inning window of scores with the current inning marked.
	 */
	void DRAW_HANDLER_GSTATE_SCORE_BOARD()
	{	
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		int yPadding = 40;

		int xPos = 0 + GVGraphics.m_nScrOffX;
		int yPos = GVGraphics.m_nScrOffY + yPadding;

		BBGtoolData pToolData = CBBGMenuResMgr.GET_GAMEUI_RES();
		CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);

		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		Image pImageMgr[] = GVSpriteManager.getAllImages( pToolData.pMgr );


		pUI.SelectFrame( 24 );
		pUI.Draw( xPos, yPos );
		GVSpriteManager.drawFrame(pToolData.pMgr,  xPos, yPos, 24 );

		CDrawDataBase pObj = pUI.GetDrawObj( 17 );
		CDrawRect pRect = (CDrawRect) pObj;
		int xStand = 0 + GVGraphics.m_nScrOffX + pRect.m_sX + 5;        int yStand = GVGraphics.m_nScrOffY + pRect.m_sY - 5 + yPadding;
		final int SPACE_X = 19;
		final int SPACE_Y = 19;

		final int SPACE_W = 16;
		final int SPACE_H = 16;

		final int SPACE_AVR = 100;



		int xTeamIcon = (xStand - SPACE_X - 3);
		int yTeamIcon = (yStand + SPACE_Y);

		int xCurInn = - 4;
		int yCurInn = - 2;

		int NAME_POS = 47; //이름 출력 위치

		pObj = pUI.GetDrawObj( 0 );
		pRect = (CDrawRect) pObj;
		GVSpriteManager.drawImg( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, 0 + GVGraphics.m_nScrOffX + pRect.m_sX -10 ,GVGraphics.m_nScrOffY + pRect.m_sY -10 + yPadding,pPlayData.GetTeamIdx(pPlayData.GetAttacker()));
		GVSpriteManager.drawImg( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, xTeamIcon              ,yTeamIcon                       ,pPlayData.GetTeamIdx((byte)0) + 10);
		GVSpriteManager.drawImg( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, xTeamIcon              ,yTeamIcon + SPACE_Y             ,pPlayData.GetTeamIdx((byte)1) + 10);
		StringBuffer buf = new StringBuffer();	

		CBBGStatic.SelectBFont( 0 ) ;
		pObj = pUI.GetDrawObj( 2 );
		pRect = (CDrawRect) pObj;
		GVGraphics.drawString(GVUtil.makeClock(), ( GVGraphics.m_nScrOffX + pRect.m_sX + (pRect.m_sW >> 1)), ( pRect.m_sY + yPos + 4 ),1);

		//타자 표시
		if (!pPlayData.IsGameOver())
		{
			pObj = pUI.GetDrawObj( 3 );
			pRect = (CDrawRect) pObj;
			for(int i=0; i<3; ++i)
			{
				buf.delete(0, buf.length());

				int nCurBatter = m_pAttEntryMgr.GetCurBatterOrder() + 1 + i;

				// Orders past 9 wrap; for example order 8 plus 3 gives 11, shown as 2.
				buf.append( (nCurBatter > 9) ? nCurBatter %9 : nCurBatter );

				GVGraphics.drawString(buf.toString(),  0 + GVGraphics.m_nScrOffX + pRect.m_sX + 12 ,  GVGraphics.m_nScrOffY + yPadding + pRect.m_sY + 5 + i * 21 , 1  );

				buf.delete(0, buf.length());
				buf.append( m_pAttEntryMgr.GetEntryBatterData( (int) i).GetName() );
				GVGraphics.drawString( buf.toString(),  0 + GVGraphics.m_nScrOffX + pRect.m_sX + NAME_POS,      GVGraphics.m_nScrOffY + yPadding + pRect.m_sY + 4 + i * 21 ,1);			

				GVGraphics.DrawNumber( 0 + GVGraphics.m_nScrOffX + pRect.m_sX + SPACE_AVR ,GVGraphics.m_nScrOffY + yPadding + pRect.m_sY + 5 + i * 21 , 1, m_pAttEntryMgr.GetEntryBatterData( (int) i).GetAVR1000() ,  (m_pAttEntryMgr.GetEntryBatterData( (int) i).GetAVR1000() >= 1000)? 3 : 0 ,53, pImageMgr, true, 8);			

			}//[for];
		}
		int nInn = pPlayData.Inn();
		// Only nine innings fit, so late innings scroll; for example inning index 10 starts the
		// window at 2.
		int nStartInn = CBBGMath.bb_max( 0, nInn - 8 );	

		//전체 스코어 표시

		boolean bGameOver = pPlayData.IsGameOver();


		for( int j = 0 ; j < 3;++j)
		{
			int nCurScore;

			for( int i = 0 ; i < 9;++i)
			{
				switch(j)
				{
				case 0:	//이닝 표시

					nCurScore = nStartInn + i + 1;
					GVGraphics.DrawNumber( xStand + (i * SPACE_X),           yStand + (j * SPACE_Y) + 1          ,   -1,    nCurScore, -1, 73, pImageMgr);

					break;
				case 1:												
				case 2:												//이닝별 점수 표시
					nCurScore = pPlayData.GetInnScore( nStartInn + i, (byte) (j-1) );	

					// The home cell of the current inning stays empty while the away team bats.
					if ( (nStartInn + i) == nInn && j == 2 && !pPlayData.IsHomeAttack())
						continue;

					if( nInn >= i )
					{
						GVGraphics.DrawNumber( xStand + (i * SPACE_X),           yStand + (j * SPACE_Y) + 1          ,   -1,     nCurScore, -1, 73, pImageMgr);
					}
					if ( (nStartInn + i) == nInn )
					{
						GVGraphics.setColor(0x00ffffff);
						if ( (j == 2) && pPlayData.IsHomeAttack())
						{
							GVGraphics.drawRect( xStand + (i * SPACE_X) + xCurInn, yStand + (j * SPACE_Y) + yCurInn, SPACE_W, SPACE_H);
						}
						if ( (j == 1) && !pPlayData.IsHomeAttack())
						{
							GVGraphics.drawRect( xStand + (i * SPACE_X) + xCurInn, yStand + (j * SPACE_Y) + yCurInn, SPACE_W, SPACE_H);
						}
					}	
					break;
				default:
					break;
				}
				if (nInn == (nStartInn + i) )
				{
					GVGraphics.drawImage(pImageMgr[ 85 ],  xStand + (i * SPACE_X) - 3, (yStand - 8)  );
				}
			}//[for];
			// After game over totals blink with m_bAutoFlag3.
			if (!bGameOver || m_bAutoFlag3)
			{
				buf.delete(0, buf.length());

				switch(j)
				{
				case 1:												
				case 2:	

					nCurScore = pPlayData.GetTotalScore( (byte)(j-1) );
					GVGraphics.DrawNumber( xStand + 9 * SPACE_X,           yStand + (j * SPACE_Y) + 1          ,  -1,    nCurScore, -1, 73, pImageMgr);	
					break;
				}//[switch];
			}
		}// j
	}



	/**
	 * Draws the field and the substitute list; rows come from the scroll window, with the selected
	 * row highlighted.
	 */
	void DRAW_HANDLER_GSTATE_CHANGE_MENU()
	{
		DrawPitcher();
		DrawBatter();
		DrawBaseRunner();

		m_OrderDraw.Flush();
		DrawGameUi();

		int xPos = 47;
		int yPos = -40;

		final int VERT_SPACE = 33;

		StringBuffer buf = new StringBuffer();

		BBGtoolData pToolData = CBBGMenuResMgr.GET_GAMEUI_RES();
		CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);

		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		Image  ppUiImg[] = GVSpriteManager.getAllImages( pToolData.pMgr );

		pUI.SelectFrame( 38 );
		pUI.Draw(  xPos, yPos );

		CDrawDataBase pObj = pUI.GetDrawObj( 0 );
		CDrawRect pRect = (CDrawRect) pObj;

		GVSpriteManager.drawFrame(pToolData.pMgr,  xPos, yPos,38 + 0);



		int xText = pRect.m_sPX + 62            , yText = pRect.m_sPY + 30      ;

		int szVert= m_ctrlChangePlayer.GetViewSizeVert();
		int szTotal = m_ctrlChangePlayer.GetTotalSize();
		int nStartY = m_ctrlChangePlayer.GetViewY();
		// Shows at most the view height, fewer near the list end.
		int szLoop = CBBGMath.bb_min(szVert,szTotal-nStartY);

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		
		for (int i=0; i<szLoop; i++)
		{
			CBBGStatic.SelectBFont(0);

			int idxUi = 0;
			int idxUi_F = 0;
			buf.delete(0, buf.length());

			CBBGBatterData pBatter = null;
			CBBGPitcherData pPitcher = null;
			if (pPlayData.IsUserAttack())
			{
				pBatter = m_ppEntryMgr[pPlayData.GetAttacker()].GetExtBatterData(nStartY + i);
				buf.append(pBatter.GetName());

				if ( pBatter.IsSuper() )
				{
					idxUi = 41;
				}
				else
				{
					idxUi = 39;
				}
				idxUi_F = 40;
			}
			if (pPlayData.IsUserDefense())
			{
				pPitcher = m_ppEntryMgr[pPlayData.GetDefender()].GetExtPitcherData(nStartY + i);
				buf.append(pPitcher.GetName());
				if ( pPitcher.IsSuper() )
				{
					idxUi = 44;
				}
				else
				{
					idxUi = 42;
				}
				idxUi_F = 43;
			}

			pUI.SelectFrame( idxUi );
			pUI.Draw(  xPos, i * VERT_SPACE + yPos );
			if ( m_ctrlChangePlayer.GetPos() == nStartY + i )
			{//커서 표시
				pUI.SelectFrame( idxUi_F );
				pUI.Draw(  xPos,i * VERT_SPACE + yPos );

				CBBGStatic.SelectBFont(1);
			}
			GVSpriteManager.drawFrame(pToolData.pMgr,  xPos, i * VERT_SPACE + yPos , idxUi);

			boolean bChangedValue;
			if (pPlayData.IsUserAttack())
			{

				GVGraphics.DrawNumber(  xText - 20 ,  yText - 15 + i * VERT_SPACE , 1 , pBatter.GetAVR1000() , 0 , 53, ppUiImg, true, 8);
				GVGraphics.DrawNumber(  xText + 15 ,  yText - 15 + i * VERT_SPACE , 1 , pBatter.GetHomeRun() , -1 , 53, ppUiImg, false, 8);

				if ( !pBatter.IsSuper() )
				{
					if ( m_bAttPlayerTeam )
					{
						if ( m_pModeData.GET_ABIL_LEG( pBatter, (true) ) != m_pModeData.GET_ABIL_LEG( pBatter, (false) ) )
						{
							bChangedValue = true;
						}
						else
						{
							bChangedValue = false;
						}
					}
					else
					{
						bChangedValue = false;
					}
					// Non-super batters show a speed graph, red when the player's ability differs
					// from its base.
					DrawGraph(xText - 51, yText + 2 + i * VERT_SPACE ,  m_pModeData.GET_ABIL_LEG( pBatter, !(m_bAttPlayerTeam) ), bChangedValue);
				}
			}

			if (pPlayData.IsUserDefense())
			{


				GVGraphics.DrawNumber(  xText+ 10    ,   yText  - 15 + i * VERT_SPACE, 1, pPitcher.GetERA100()*10 , 3 , 53, ppUiImg, true, 8 );

				if ( !pPitcher.IsSuper() )
				{
					if ( m_bDefPlayerTeam )
					{
						if ( m_pModeData.GET_ABIL_LEG( pPitcher, 100, (true) ) != m_pModeData.GET_ABIL_LEG( pPitcher, 100, (false) ) )
						{
							bChangedValue = true;
						}
						else
						{
							bChangedValue = false;
						}
					}
					else
					{
						bChangedValue = false;
					}
					DrawGraph(xText - 51   , yText + 2 + i * VERT_SPACE  ,  m_pModeData.GET_ABIL_LEG( pPitcher, 100,!(m_bDefPlayerTeam) ), bChangedValue);
				}

			}
			GVGraphics.drawString(buf.toString(), xText , i * VERT_SPACE + yText,  1);
		}
	}

    // ==== members from CBBGGameRun.12.java ====
	
	void DRAW_HANDLER_GSTATE_RESULT_DERBY()
	{
		BBGtoolData pToolData = CBBGMenuResMgr.GET_GAME_EFFECT_RES();
		// UI, Obj 선택.
		CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		// 이미지 추출.
		Image ppEfImg[] = GVSpriteManager.getAllImages(pToolData.pMgr);

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		int nMenuFrameIndex = 37, nV_Off_y = 0, nS_Off_y = 0;

		if (pPlayData.IsDerbyNewRecord())	// 신기록 보유.
		{
			DrawResultBack(ppEfImg[0]);
			// 프레임.
			CUIMgr.DrawMenuFrame(pToolData,
								  nMenuFrameIndex,
								  GVGraphics.m_nScrOffX + 0,
								  GVGraphics.m_nScrOffY);
			GVSpriteManager.drawAni(
								spPrivateE1,
								pToolData.pMgr,
								GVGraphics.m_nScrOffX + 0,
								GVGraphics.m_nScrOffY - 5 + nS_Off_y,
								3,
								96);
			GVSpriteManager.drawAni(
								spPrivateE2,
								pToolData.pMgr,
								GVGraphics.m_nScrOffX + 0,
								GVGraphics.m_nScrOffY + nV_Off_y,
								2,
								96);
		}
		else								// 신기록 미보유.
		{
			// 보이고자 하는 것 외엔 모두 가린다.
			GVGraphics.fillRectAlpha(0, 0, GVGraphics.lcdWidth, GVGraphics.lcdHeight);
			
			DrawResultBack(ppEfImg[1]);
			// 프레임.
			CUIMgr.DrawMenuFrame(pToolData,
								  nMenuFrameIndex,
								  GVGraphics.m_nScrOffX + 0,
								  GVGraphics.m_nScrOffY);
			GVSpriteManager.drawAni(
								spPrivateE1,
								pToolData.pMgr,
								GVGraphics.m_nScrOffX + 0,
								GVGraphics.m_nScrOffY + nV_Off_y,
								0,
								96);
			GVSpriteManager.drawFrame(
								  pToolData.pMgr,
								  GVGraphics.m_nScrOffX + 0,
								  GVGraphics.m_nScrOffY - 5 + nS_Off_y,
								  36);
		}

		// 1,2번줄 teamLogo.

		int nGetTeamCode = 0;

		CDrawRect pDrawRect;
		pUI.SelectFrame(38);

		// 1번 줄 먼저.
		pDrawRect = (CDrawRect)pUI.GetDrawObj(0);

		// 받아 온 부분 그려 줌.
		ppEfImg = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr);
		GVGraphics.drawImage(ppEfImg[pPlayData.GetTeamIdx((byte)nGetTeamCode)],
							 GVGraphics.m_nScrOffX + 0 + pDrawRect.m_sX,
							 GVGraphics.m_nScrOffY + pDrawRect.m_sY);

		// 미니로고, 2번 줄.
		pDrawRect = (CDrawRect)pUI.GetDrawObj(1);

		// 받아 온 부분 그려 줌.
		ppEfImg = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr);
		GVGraphics.drawImage(ppEfImg[pPlayData.GetTeamIdx((byte)nGetTeamCode) + 20],
			GVGraphics.m_nScrOffX + 0 + pDrawRect.m_sX + pDrawRect.m_sW / 2 - ppEfImg[pPlayData.GetTeamIdx((byte)nGetTeamCode) + 20].getWidth() / 2,
			GVGraphics.m_nScrOffY + pDrawRect.m_sY);

		// 1,2번줄 player name. teamLogo 옆.
		CBBGStatic.SelectBFont(0);
		pDrawRect = (CDrawRect)pUI.GetDrawObj(2);
		GVGraphics.drawString(m_pPlayerMgr.GetRaiseBatterData().GetName(),
				 GVGraphics.m_nScrOffX + pDrawRect.m_sX + pDrawRect.m_sW / 2,
				 GVGraphics.m_nScrOffY + pDrawRect.m_sY,
				 1);

		// 이미지 추출.
		ppEfImg = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_GAMEUI_RES().pMgr);

		// 3,4번 줄. 기록, 홈런.
		int nOff_y = 0;
		CDrawRect pDrawRect_num_bl;

		// 기록
		pDrawRect_num_bl = (CDrawRect)pUI.GetDrawObj(3);
		GVGraphics.DrawNumber(GVGraphics.m_nScrOffX + 0 + pDrawRect_num_bl.m_sX,
								  GVGraphics.m_nScrOffY + pDrawRect_num_bl.m_sY + nOff_y,
								  -1,
								  pPlayData.GetDerbyRecord(),			// 숫자.
								  -1,
								  73,			/** 해당 트리플 이미지의 시작 인덱스. */
								  ppEfImg,			/** 트리플 이미지. */
								  false,			/** 거꾸로 출력 하느냐? */
								  8);			/** 사이 간격. */

		// 홈런
		pDrawRect_num_bl = (CDrawRect)pUI.GetDrawObj(4);
		GVGraphics.DrawNumber(GVGraphics.m_nScrOffX + 0 + pDrawRect_num_bl.m_sX,
								  GVGraphics.m_nScrOffY + pDrawRect_num_bl.m_sY + nOff_y,
								  -1,
								  CBBGStatic.GetOption().GetHomerunRecord(),			// 숫자.
								  -1,
								  73,			/** 해당 트리플 이미지의 시작 인덱스. */
								  ppEfImg,			/** 트리플 이미지. */
								  false,			/** 거꾸로 출력 하느냐? */
								  8);			/** 사이 간격. */

		// 5,6번 줄. 획득 포인트, 보유 포인트.
		// 획득 포인트는 기록을 100으로 나눈 값에 레벨별 배수를 곱하고 콤보 포인트를 더한다.
		int nGradePoint = (pPlayData.GetDerbyRecord() / 100) *
			BBData.THE_MULTIPLICATION_TO_GPOINT[pPlayData.GetDerbyLv()]
			+ pPlayData.GetDerbyTotalComboPoint();

		pDrawRect_num_bl = (CDrawRect)pUI.GetDrawObj(5);
		GVGraphics.DrawNumber(GVGraphics.m_nScrOffX + 0 + pDrawRect_num_bl.m_sX + 2,
								  GVGraphics.m_nScrOffY + pDrawRect_num_bl.m_sY,
								  -1,
								  nGradePoint,			// 숫자.
								  -1,
								  73,			/** 해당 트리플 이미지의 시작 인덱스. */
								  ppEfImg,			/** 트리플 이미지. */
								  false,			/** 거꾸로 출력 하느냐? */
								  8);			/** 사이 간격. */

		pDrawRect_num_bl = (CDrawRect)pUI.GetDrawObj(6);
		GVGraphics.DrawNumber(GVGraphics.m_nScrOffX + 0 + pDrawRect_num_bl.m_sX + 3,
								  GVGraphics.m_nScrOffY + pDrawRect_num_bl.m_sY,
								  -1,
								  CBBGStatic.GetOption().GetGPoint(),			// 숫자.
								  -1,
								  73,			/** 해당 트리플 이미지의 시작 인덱스. */
								  ppEfImg,			/** 트리플 이미지. */
								  false,			/** 거꾸로 출력 하느냐? */
								  8);			/** 사이 간격. */
	}
	void DRAW_HANDLER_GSTATE_EFFECT_DEATHBLOW_PIT(){}
	void DRAW_HANDLER_GSTATE_EFFECT_DEATHBLOW_BAT(){}

	/**
	 * Draws five game menu entries 16 pixels apart with the cursor frame on the selected one.
	 */
	void DRAW_HANDLER_GSTATE_GAME_MENU()
	{
		// 배경 가리기.
		GVGraphics.fillRectAlpha( 0, 0, GVGraphics.lcdWidth, GVGraphics.lcdHeight );

		int xPos = GVGraphics.lcdCx - 45;
		int yPos = m_yScreenOff - 60;

		BBGtoolData pToolData = CBBGMenuResMgr.GET_GAMEUI_RES();
		// UI, Obj 선택.
		CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(36);
		pUI.Draw(xPos, yPos);
		
		CDrawDataBase pObj = pUI.GetDrawObj(1);
		CDrawRect pRect = (CDrawRect)pObj;
		
		int nInterval = 16;
		
		// 선택 프레임.
		pUI.SelectFrame(37);
		pUI.Draw(xPos, yPos + nInterval * m_ctrlGameMenu.GetPos());

		for (int i = 0; i < 1 + 4; i++) {
			if (m_ctrlGameMenu.GetPos() == i)
			{
				// 선택된 항목.
				CBBGStatic.SelectBFont(1);
			}
			else
			{
				// 나머지 항목.
				CBBGStatic.SelectBFont(0);
			}
		 GVGraphics.drawString(new String(CBBGStatic.GET_BBS_GAME_STR(0 + i)),
				 pRect.m_sPX + pRect.m_sW/2 + 3,
				 pRect.m_sPY + 3 + i * nInterval,
				 1);
		}

		// 프레임 그리기.
		GVSpriteManager.drawFrame(
		  pToolData.pMgr,
		  xPos,
		  yPos,
		  36);
	}

	// 게임 도움말.
	void DRAW_HANDLER_GSTATE_HELP_MENU()
	{
		// 메뉴 공통.
		m_pCommonMenu.DrawCommonMenuBack((byte)5);
		m_pCommonMenu.DrawHelp(m_pCHelpKey.GetPos(), m_pCHelpKey.GetTotalSize());

	}
	
	void DRAW_HANDLER_GSTATE_OPTION_MENU()
	{
		DRAW_HANDLER_GSTATE_GAME_MENU();

		GVGraphics.fillRectAlpha(0, 0, GVGraphics.lcdWidth, GVGraphics.lcdHeight);

		CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_GAMEUI_RES(),
		 62,
		 (GVGraphics.lcdWidth>>1) - 70 - 0,
		 m_yScreenOff + GVGraphics.lcdCy - 45);
	}
	
	
	/**
	 * Draws players, flushes them, then draws the change light on top before the UI.
	 */
	void DRAW_HANDLER_GSTATE_SET_PLAYER()
	{
		DrawPitcher();
		DrawBatter();
		DrawBaseRunner();
		m_OrderDraw.Flush();
		DrawPitcher(true);
		DrawBatter(true);
		
		DrawGameUi();

		// 보너스 더비.
		if(CBBGStatic.GetPlayData().GetMode() == 7 &&
		   CBBGStatic.GetPlayData().IsBonusDerby() == true &&
		   CBBGStatic.GetPlayData().GetDerbyTheRestChance() == CBBGStatic.GetPlayData().GetDerbyComboMax())
		{
			m_pCommonMenu.DrawRivalBattle(CBBState.m_nCount);
		}
	}


	
	/**
	 * Draws the fielding view: derby distance meter, fielders back to front, runners, ball,
	 * judgement, home-run banner, mini map and score board.
	 */
	void DRAW_HANDLER_GSTATE_DEFENSE()
	{
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		int   nJudgeX=0, nJudgeY=nJudgeX;
		
		m_OrderDraw.Reset();

		if (m_pDefense.GetDefenseType() == 8)	{
			Image ppTeamImg[] = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_GAMEUI_RES().pMgr);

			// 자리수 계산
			int nCipher = 0;
			int nTmp = pPlayData.GetDerbyCurRecord();
			// Counts digits of the derby distance; 0 counts as no digits.
			while(nTmp != 0)
			{
				nCipher++;
				nTmp /= 10;
			}

			int GTI_METER = 148;
			int nMeterWidth = ppTeamImg[GTI_METER].getWidth();
			int nZeroWidth = ppTeamImg[33].getWidth();
			int nMeterHeight = ppTeamImg[GTI_METER].getHeight();
			int nZeroHeight = ppTeamImg[33].getHeight();

			// Centres the number and meter together.
			int nTab = (GVGraphics.lcdWidth + (nCipher * nZeroWidth) + nCipher - 1 + nMeterWidth) >> 1;
			
			GVGraphics.DrawNumber(nTab - (nMeterWidth + 1 + nZeroWidth),
									  5,
									  1,
									  pPlayData.GetDerbyCurRecord(),
									  -1,
									  33,		/** 해당 트리플 이미지의 시작 인덱스. */
									  ppTeamImg,	/** 트리플 이미지. */
									  false,	/** 거꾸로 출력 하느냐? */
									  8);	/** 사이 간격. */

			GVGraphics.drawImage(ppTeamImg[GTI_METER],
									 nTab - nZeroWidth,
									 nZeroHeight + 5 - nMeterHeight);
			
			if (m_pDefCamera.GetMode() == 1) // repaint 모드
			{
				int nDistRePaint = 8;
				this.m_OrderDraw.AddDrawObject(nTab - (nMeterWidth + 1 + nZeroWidth) - nDistRePaint,
											   5,
											   0,
											   null,
											   (byte)3,
											   nMeterWidth + 1 + nZeroWidth + nDistRePaint + nDistRePaint,
											   (byte)0,
											   nMeterHeight);
			}
			
			if (m_pBall.GetBoundFrame() <= m_pBall.GetPosIdx() &&
				pPlayData.IsFoul() == true)
			{
				int OFFSET_X = 0;
				int OFFSET_Y = -30;

				// 화면 중심.
				nJudgeX = GVGraphics.lcdCx;
				nJudgeY = GVGraphics.lcdCy;
				
				DrawCommonJudge(nJudgeX + OFFSET_X, nJudgeY + OFFSET_Y, (byte)7, false);
			}
		
		}
		
		if (m_resDefender.szFrm != 0) {
			int START_DEF_DRAW_ORDER = 8;
			
			if (m_pDefense.GetDefenseType() == 8)
				START_DEF_DRAW_ORDER = 0;

			// Draws fielders from index 8 down to 0; derby draws only index 0.
			for (int i = START_DEF_DRAW_ORDER; i >= 0; i--)
			{
				CBBGDefenderMovable pDef = m_ppDefenders[i];
				
				int xReal = pDef.GetCurPosition()[0];
				int yReal = pDef.GetCurPosition()[2] - pDef.GetCurPosition()[1];
				int[] posReal = new int[2];
				posReal[0] = xReal;
				posReal[1] = yReal;
				int[] posView = m_pDefViewport.RealToView(posReal);
				
				int nDefMotion = pDef.GetMotion();

				GVSprite pMgr = m_resDefender.pMgr;
				if (i == 0 && m_pDefEntryMgr.GetCurPitcherData().IsSuper() == true)  {
					pMgr = m_resAceDefender.pMgr;
				}

				// Action frame 1 while moving or in motion.
				int nAct  =  ( (pDef.GetDestPosition() == pDef.GetCurPosition()) && nDefMotion == 0 ) ? 0:1;

				m_OrderDraw.AddDrawFrame( m_posDefCamera[0] + posView[0],
						m_posDefCamera[1] + posView[1],
						pDef.GetCurPosition()[2],
						pMgr,
						nDefMotion,
						(byte)0,
						0,
						nAct);

				// 수비가 잡기 실패, 혹은 스턴 시에 이펙트 표시.  
				if( pDef.IsStun() ) {
					// Stun effects show only in their first four frames.
					int nFrame =
						CBBGLevelData.GetInstPtr().GetDefenderStunFrame() - pDef.GetStunCount();
					
					// 처음 4프레임만 출력.
					if( nFrame < 4 ) {
						m_OrderDraw.AddDrawFrame(m_posDefCamera[0] + posView[0],
								m_posDefCamera[1] + posView[1],
								pDef.GetCurPosition()[2],
								CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr,
								nFrame + 45);
						
						m_OrderDraw.AddDrawFrame(m_posDefCamera[0] + posView[0],
								m_posDefCamera[1] + posView[1],
								pDef.GetCurPosition()[2],
								CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr,
								nFrame + 60);
					}
				}
				else if ( pDef.IsCatchMiss() )
				{
					int nFrame = 4 - pDef.GetCatchMiss();
					
					m_OrderDraw.AddDrawFrame(m_posDefCamera[0] + posView[0],
							m_posDefCamera[1] + posView[1],
							pDef.GetCurPosition()[2],
							CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr,
							nFrame + 60);
				}else if ( pDef.IsThrowingMiss() )
				{
					int nFrame = 4 - pDef.GetThrowingMiss();
					
					m_OrderDraw.AddDrawFrame(m_posDefCamera[0] + posView[0],
							m_posDefCamera[1] + posView[1],
							pDef.GetCurPosition()[2],
							CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr,
							nFrame + 60);
				}

				// The judgement follows the chosen fielder.
				if( m_nJudgeShowFrame > 0 &&
					m_nJudgeShowDefender == i ) {
					--m_nJudgeShowFrame;
					nJudgeX = m_posDefCamera[0] + posView[0];
					nJudgeY = m_posDefCamera[1] + posView[1];
				}
		
			}
		}

		if (m_resRunner.szFrm != 0) {
			int sz = m_pRunnerMgr.RunnerSize();
			for(int i=0; i<sz; i++){
				CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder(i);

				if( pRun.runnerData.IsOut() == false )
				{
					int nDefMotion = pRun.GetMotion();
					int[] posView = m_pDefViewport.RealToView3D( pRun.GetCurPosition() );
				
					GVSprite pMgr = m_resRunner.pMgr;
				
					if(pRun.runnerData.IsSuper()){
						pMgr = m_resAceRunner.pMgr;
					}
	
					m_OrderDraw.AddDrawFrame( m_posDefCamera[0] + posView[0], m_posDefCamera[1] + posView[2], pRun.GetCurPosition()[2]+1,
																pMgr, nDefMotion );
				}
			}
		}

		DrawDefBall();

		if( m_pDefCamera.GetMode() == 1 ) {
			if( !((CBBRepaintCamera)m_pDefCamera).IsFullScroll() ){
				SetRepaint();
			}

			if( ((CBBRepaintCamera)m_pDefCamera).IsRePaint() ){
				((CBBRepaintCamera)m_pDefCamera).SetReaint(false);
			}
		}

		m_OrderDraw.Flush();

		if( m_nJudgeShowFrame > 0 ) {
			// -1 places the judgement at screen centre.
			if( m_nJudgeShowDefender == -1 ) {
				nJudgeX = GVGraphics.lcdCx;
				nJudgeY = GVGraphics.lcdCy;
			}

			--m_nJudgeShowFrame;
			DrawDefenseJudge(nJudgeX, nJudgeY);

			if( m_pDefCamera.GetMode() == 1 ) {
				SetFullRepaint();
			}
		}
	
		if (pPlayData.IsHomerun()) {
			BBGtoolData pToolData = CBBGMenuResMgr.GET_PLAYER_EFFECT_RES();
			CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);
			CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
			// 타격 정보 : 홈런 문구.
			int nHRx = GVGraphics.m_nScrOffX + 0, nHRy = 0;
			// 프레임 세팅.
			pUI.SelectFrame(101);
			pUI.Draw(nHRx, nHRy);

			GVSpriteManager.drawAni(
					spPrivateE1,
					pToolData.pMgr,
					GVGraphics.m_nScrOffX + 0,
					0,
					9,
					96);


			if( m_pDefCamera.GetMode() == 1 ) {
				SetFullRepaint();
			}
		}
		
		if( m_pDefense.GetDefenseType() != 8 ){
			// Map
			DrawMiniMap(20, 20);
		}

		if(DrawDefenseScore()){
			if( m_pDefCamera.GetMode() == 1 ) {
				SetFullRepaint();
			}
		}

	}

    // ==== members from CBBGGameRun.13.java ====

    // Result Screen..

    void DRAW_HANDLER_GSTATE_RESULT_GAME() {
        // Draws the result screen: mission screens show clear or fail and G-points, others show
        // logos and scores and win or lose effects.
        int nOffset = GVGraphics.m_nScrOffX;
        BBGtoolData pToolData = CBBGMenuResMgr.GET_GAME_EFFECT_RES();
        CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
        CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
        Image ppEfImg[] = GVSpriteManager.getAllImages(pToolData.pMgr);
        Image ppUiImg[] = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_GAMEUI_RES().pMgr);

        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        byte nMode = pPlayData.GetMode();

        // 결과에 표시되어야 하는 모든 인덱스 및 데이터
        int nAwayIdx, nHomeIdx;
        int nAwayScore, nHomeScore;
        boolean bUserWin = false;

        if (nMode == 6
            || nMode == 5) {
            boolean bMissionCLR = m_pMissionDB.GetMissionCLR();

            if (bMissionCLR) {
                DrawResultBack(ppEfImg[0]);
            } else {
                DrawResultBack(ppEfImg[1]);
            }

            pUI.SelectFrame(34);
            pUI.Draw(nOffset + 0, 0);

            GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 34);

            int nGetGpoint = 0; // 획득한 포인트
            int nTotalGpoint = CBBGStatic.m_pcOption.GetGPoint(); // 전체 G포인트

            if (bMissionCLR) {
                GVSpriteManager.drawAni(spPrivateE1, pToolData.pMgr, nOffset + 0, 0, 3, 96);
                GVSpriteManager.drawAni(spPrivateE2, pToolData.pMgr, nOffset + 0, 0, 2, 96);
                GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 35);

                int nCurM = m_pMissionDB.GetCurStage();

                if (nMode == 6) {
                    nGetGpoint = m_MissionData.m_stDataBat[nCurM][11];
                } else {
                    nGetGpoint = m_MissionData.m_stDataPit[nCurM][11];
                }

                nGetGpoint = m_pMissionDB.GetStageGpoint(nGetGpoint);

            } else {
                GVSpriteManager.drawAni(spPrivateE1, pToolData.pMgr, nOffset + 0, 0, 0, 96);
                GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 36);
            }

            CDrawRect pRect;

            pUI.SelectFrame(40);
            pRect = (CDrawRect) pUI.GetDrawObj(0);
            GVGraphics.DrawNumber(nOffset + 0 + pRect.m_sX - 2, pRect.m_sY, -1, nGetGpoint, -1, 73, ppUiImg);

            pRect = (CDrawRect) pUI.GetDrawObj(1);
            GVGraphics.DrawNumber(nOffset + 0 + pRect.m_sX - 7, pRect.m_sY, -1, nTotalGpoint, -1, 73, ppUiImg);

        } else {
            nAwayIdx = pPlayData.GetTeamIdx((byte) 0);
            nHomeIdx = pPlayData.GetTeamIdx((byte) 1);

            nAwayScore = pPlayData.GetTotalScore((byte) 0);
            nHomeScore = pPlayData.GetTotalScore((byte) 1);

            bUserWin = IsUserWin();

            if (bUserWin) {
                DrawResultBack(ppEfImg[0]);
            } else {

                GVGraphics.fillRectAlpha(0, 0, GVGraphics.lcdWidth, GVGraphics.lcdHeight);

                GVGraphics.fillRectAlpha(0,0,GVGraphics.lcdWidth,GVGraphics.lcdHeight);
                DrawResultBack(ppEfImg[1]);
            }


            Image ppTeamImg[] = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr);

            // team name
            pUI.SelectFrame(31);
            pUI.Draw(nOffset + 0, 0);

            // team logo, score
            CDrawRect pRect;

            pUI.SelectFrame(39);

            for (int i = 0; i < 2; i++) {
                pRect = (CDrawRect) pUI.GetDrawObj(i + 0);
                GVGraphics.drawImage(ppTeamImg[(i == 0) ? nAwayIdx : nHomeIdx], nOffset + 0 + pRect.m_sX + pRect.m_sW / 2, pRect.m_sY + pRect.m_sH / 2, 3);

                pRect = (CDrawRect) pUI.GetDrawObj(i + 4);
                Image pImg = GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, 20 + ((i == 0) ? nAwayIdx : nHomeIdx));
                GVGraphics.drawImage(pImg, nOffset + 0 + pRect.m_sX + pRect.m_sW / 2, pRect.m_sY + pRect.m_sH, 33);

                pRect = (CDrawRect) pUI.GetDrawObj(i + 2);
                GVGraphics.DrawNumber(nOffset + 0 + pRect.m_sX, pRect.m_sY, -1,((i == 0) ? nAwayScore : nHomeScore), 2, 30, ppTeamImg,
                    false, 8);
            }

            GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 31);

            if (bUserWin) {
                GVSpriteManager.drawAni(spPrivateE1, pToolData.pMgr, nOffset + 0, 0, 1, 96);
                GVSpriteManager.drawAni(spPrivateE2, pToolData.pMgr, nOffset + 0, 0, 2, 96);
                GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 32);
            } else {
                GVSpriteManager.drawAni(spPrivateE1, pToolData.pMgr, nOffset + 0, 0, 0, 96);
                GVSpriteManager.drawFrame(pToolData.pMgr, nOffset + 0, 0, 33);
            }
        }

    }

    void DRAW_HANDLER_GSTATE_RESULT_RAISE() {
    }

    void DRAW_HANDLER_GSTATE_RESULT_MISSION() {
    }

    /**
     * Draws the postseason victory screen with the player's team logo.
     */
    void DRAW_HANDLER_GSTATE_VICTORY_POSTSEASON() {
        int nOffset = GVGraphics.m_nScrOffX;
        int nOff_y = 2;
        BBGtoolData pToolData = CBBGMenuResMgr.GET_GAME_EFFECT_RES();
        CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
        CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

        DrawResultBack(GVSpriteManager.getImage(pToolData.pMgr, 0));

        CUIMgr.DrawMenuFrame(pToolData, 41, nOffset, 0);

        pUI.SelectFrame(42);
        int nTeamIdx = m_pModeData.GetTeamIdx();
        CDrawRect pRect;

        pRect = (CDrawRect) pUI.GetDrawObj(0);
        GVGraphics.drawImage(GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, nTeamIdx), nOffset + pRect.m_sX + pRect.m_sW / 2, pRect.m_sY + pRect.m_sH,
            3);

        pRect = (CDrawRect) pUI.GetDrawObj(1);
        Image pImg = GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, 20 + nTeamIdx);
        GVGraphics.drawImage(pImg, nOffset + pRect.m_sX + (pRect.m_sW - pImg.getWidth()) / 2, pRect.m_sY + (pRect.m_sH - pImg.getHeight()) / 2);


        GVSpriteManager.drawFrame(pToolData.pMgr, nOffset, nOff_y, 32);

        GVSpriteManager.drawAni(spPrivateE1, pToolData.pMgr, nOffset, nOff_y, 1, 96);
    }


    void DRAW_HANDLER_POPUP() {
    }

    //----------------------
    //
    // DrawState
    //
    //----------------------


    void DRAW_HANDLER_GSTATE_PLAYER_INFO() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();
        m_OrderDraw.Flush();
        DrawGameUi();

        // information box

        final int MAX_OFFSET = 98;
        final int MAX_ANGLE = 110;

        // The slide ends at 0 once the angle is capped at 110, from tick 7 on (7 << 4 is 112).
        int nRvs = MAX_OFFSET - ((MAX_OFFSET * CBBGMath.bb_sin100(MAX_ANGLE)) / 100);
        int nOffset = MAX_OFFSET - ((MAX_OFFSET * CBBGMath.bb_sin100(CBBGMath.bb_min(MAX_ANGLE, (CBBState.m_nCount << 4))) / 100)) - nRvs;

        // The box enters from the left for left-handed batters, otherwise from the right.
        DrawPlayerInfoBox(m_pAttEntryMgr.GetCurBatterData().IsLeft() ? -nOffset :
            (GVGraphics.lcdWidth - MAX_OFFSET) + nOffset, GVGraphics.lcdHeight - 107);

    }

    void DRAW_HANDLER_GSTATE_SLT_BALL_TYPE() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();
        m_OrderDraw.Flush();
        DrawGameUi();

    }

    void SetFullRepaint() {
    }
    
    void SetRepaint() {
    }

    /**
     * Draws the target cursor by putting the target into path frame 0 and drawing that frame.
     */
    void DRAW_HANDLER_GSTATE_SLT_PITCH_POS() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();

        // Frame 0 is replaced by the target array itself, until UpdatePitchLocus writes new
        // points.
        m_posPitchBalls[0] = m_posPitchEnd;

        m_nPitchBallFrame = 0;

        if (IsUserDefense()) {
            int posReal[] = GetPitchedBallScreenPos(m_nPitchBallFrame);

            if (CBBGMenuResMgr.GET_GAMEUI_RES().szFrm != 0) m_OrderDraw.AddDrawFrame(gameOffX + posReal[0], GVGraphics.m_nScrOffY + posReal[1], BBData.POS3D_PLAYER_POS[1][2], CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, 22);
        }

        SetRepaint();
        m_OrderDraw.Flush();
        DrawGameUi();

        if (m_pAttEntryMgr.GetCurBatSpecialSkillLmit() > 0 && !IsUserDefense()) {
            m_OrderDraw.GetDrawObjSize();
        }

    }

    void DRAW_HANDLER_GSTATE_PITCH() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();

        // The ball is drawn only once the pitcher releases it.
        if (m_pPitcher.IsThrowBall(spPrivateP.frameCount)) {
            DrawPitchBall();
        }


        // Shows the pitch end point (fading out) at difficulty 0, except in modes 5, 6 and 7.

        byte nMode = CBBGStatic.GetPlayData().GetMode();

        // On difficulty 0 outside modes 5 to 7 the target stays visible, fading: opacity 127 - 4
        // per tick, at least 1; tick 10 gives 87.
        if (nMode != 6
            && nMode != 5 &&
            nMode != 7
            && CBBGStatic.m_pcOption.GetDifficulty() == 0) {
            int pos[] = m_pAttProjector.Project3D(m_posPitchEnd);
            int pos1[] = {BBData.POS_PITCHER[0] + pos[0], BBData.POS_PITCHER[1] - pos[1]};
            int posScr[] = m_pAttViewport.RealToView(pos1);

            posScr[0] = m_posAttCamera[0] + posScr[0];
            posScr[1] = m_posAttCamera[1] + posScr[1];

            int nAlpha = CBBGMath.bb_max(1, (127 - (CBBState.m_nCount << 2)));

            m_OrderDraw.AddDrawFrame(gameOffX + posScr[0], GVGraphics.m_nScrOffY + posScr[1], BBData.POS3D_PLAYER_POS[1][2], CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, 22, (byte) 1, nAlpha);
        }

        SetRepaint();
        m_OrderDraw.Flush();

        DrawGameUi();

        if (m_pAttEntryMgr.GetCurBatSpecialSkillLmit() > 0 && !IsUserDefense()) {
            m_OrderDraw.GetDrawObjSize();
        }

    }

    /**
     * Draws the ball at its last frame with the target marker and the judgement.
     */
    void DRAW_HANDLER_GSTATE_PITCH_JUDGE() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();

        int posReal[] = GetPitchedBallScreenPos(m_nPitchBallFrame);


        if (CBBGMenuResMgr.GET_GAMEUI_RES().szFrm != 0) {
            m_OrderDraw.AddDrawFrame(gameOffX + posReal[0], GVGraphics.m_nScrOffY + posReal[1], BBData.POS3D_PLAYER_POS[1][2], m_resBall.pMgr, 10);

            int pos[] = m_pAttProjector.Project3D(m_posPitchEnd);
            int pos1[] = {BBData.POS_PITCHER[0] + pos[0], BBData.POS_PITCHER[1] - pos[1]};
            posReal = m_pAttViewport.RealToView(pos1);

            posReal[0] = m_posAttCamera[0] + posReal[0];
            posReal[1] = m_posAttCamera[1] + posReal[1];

            m_OrderDraw.AddDrawFrame(gameOffX + posReal[0], GVGraphics.m_nScrOffY + posReal[1], BBData.POS3D_PLAYER_POS[1][2], CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, 22);
        }

        DrawPitchJudge();

        SetRepaint();
        m_OrderDraw.Flush();
        DrawPitchEndPoint();
        DrawGameUi();

    }

    /**
     * Draws players, runners and the batted ball for state 19.
     */
    void DRAW_HANDLER_GSTATE_BATTING_BALL() {
        DrawPitcher();
        DrawBatter();
        DrawBaseRunner();
        DrawPitchBall();

        m_OrderDraw.Flush();

        DrawGameUi();
    }

    // ==== members from CBBGGameRun.14.java ====

    int DoEvent (BBEvtData eventData)
    {
        // Applies one event; the flow manager sees every event first. It always returns 2.
        if (m_pFlowMgr != null)
            m_pFlowMgr.DoEvent (eventData);

        CBBGPlayData pPlayData = CBBGStatic.GetPlayData ();
        switch (eventData.nType)
        {
            // Type 0 reserves the state in nParam.
            case 0:
                CBBState.ReserveState ((byte) eventData.nParam);
                break;

            case 1:
            {
                switch (eventData.nParam)
                {
                    case 14:
                        CBBState.ReserveState ((byte) 15);
                        break;

                    case 24:
                        if (!m_pSim.IsRun ())
                            CBBState.ReserveState ((byte) m_pFlowMgr.NextStateAtScoreBoard ());
                        break;
                }
                break;
            }

            case 2:
            {
                // Mission modes always end here; others end only on a decided score.
                byte eMode = pPlayData.GetMode ();
                switch (eMode)
                {
                    case 6:
                    case 5:
                        // these modes always end the game here
                        CBBState.ReserveState ((byte) 25);
                        break;

                    default:
                        int nScore0 = pPlayData.GetTotalScore ((byte) 0);
                        int nScore1 = pPlayData.GetTotalScore ((byte) 1);

                        if (nScore0 != nScore1)
                        {
                            // a decided score ends the game
                            CBBState.ReserveState ((byte) 25);
                        }

                        if (GameCanvas.isCheatON == true)
                        {
                            if (CBBState.m_eKey == 7)
                            {
                                CBBState.ReserveState ((byte) 25);
                            }
                        }
                        break;
                }
                break;
            }

            // Type 3 ends the half-inning at three outs.
            case 3:
                pPlayData.SetOut ((byte) 3);
                CBBState.ReserveState ((byte) 24);
                break;

            case 4:
            {
                pPlayData.IncInnScore ((byte) eventData.nParam);
                break;
            }

            case 5:
            {
                pPlayData.DecInnScore ((byte) eventData.nParam);
                break;
            }
            case 6:
            {
                // Event 6 picks a ball type from the slot list, ignoring empty slots and a spent
                // special.
                if ((0 == m_pnBallTypeList[eventData.nParam]) ||
                    ((14 == m_pnBallTypeList[eventData.nParam]) && (0 >= m_pDefEntryMgr.GetCurPitSpecialSkillLmit ())))
                {
                    break;
                }

                m_eBallType = m_pnBallTypeList[eventData.nParam];
                break;
            }
            case 7:
                // Cursor direction is reset each event, so it moves only while keys are held.
                m_posPitchEndDelta[0] = m_posPitchEndDelta[1] = 0;
                switch (eventData.nParam)
                {
                    case 4:
                        CBBState.ReserveState ((byte) 15);
                        break;

                    case 8:
                        m_posPitchEndDelta[0] = (byte) -1;
                        m_posPitchEndDelta[1] = (byte) 1;
                        break;

                    case 9:
                    case 19:
                        m_posPitchEndDelta[1] = (byte) 1;
                        break;

                    case 10:
                        m_posPitchEndDelta[1] = (byte) 1;
                        m_posPitchEndDelta[0] = (byte) 1;
                        break;

                    case 13:
                    case 22:
                        m_posPitchEndDelta[0] = (byte) 1;
                        break;

                    case 14:
                        m_posPitchEndDelta[1] = (byte) -1;
                        m_posPitchEndDelta[0] = (byte) -1;
                        break;

                    case 11:
                    case 21:
                        m_posPitchEndDelta[0] = (byte) -1;
                        break;

                    case 12:
                    case 23:
                        CBBState.ReserveState ((byte) 17);
                        break;

                    case 16:
                        m_posPitchEndDelta[0] = (byte) 1;
                        m_posPitchEndDelta[1] = (byte) -1;
                        break;

                    case 15:
                    case 20:
                        m_posPitchEndDelta[1] = (byte) -1;
                        break;
                }

                break;

            case 9:
                m_bUseLastPattern = !m_bUseLastPattern;
                break;

            case 14:
            {
                int nTarget = eventData.nParam;
                // Pick-offs need an occupied base.
                if (nTarget <= 0 || !m_pRunnerMgr.HasBase (nTarget))
                    break;

                m_pDefense.SetDefenseType ((byte) 4);
                pPlayData.SetPitckupBase ((byte) nTarget);

                CBBState.ReserveState ((byte) 23);
                break;
            }
            case 15:
            {
                // Throws the ball from the field start point, simulates its path, and records
                // foul, bunt and fence-over frame.
                BBFlyBall pFlyBall = (BBFlyBall) eventData.pData;
                m_pBall.InitPosition (BBData.POS_DEF_GROUND_START_POINT);
                m_pBall.Throw (pFlyBall.vx, pFlyBall.vy, pFlyBall.angle);

                m_pCoordi.Simulate (m_pBall);

                pPlayData.SetFoul (CBBGRuleEngine.IsFoulAngle (pFlyBall.angle));
                pPlayData.SetBunt (m_dataSwing.eBunt);

                pPlayData.SetFenceOverFrame (m_pBall.GetFenceOverFrame ());
                m_pDefense.SetCurBallPattern (pFlyBall.nPatternType);
                break;
            }
            case 16:
                m_pCoordi.Simulate (m_pBall);
                break;

            case 17:
            {
                GOMedia.SOUND_PLAY (29, false);

                // A run scores for the attacking side; m_nDefScoreShowFrame 20 starts the score
                // board.
                pPlayData.IncInnScore (pPlayData.GetAttacker ());

                if (eventData.nParam < m_pRunnerMgr.RunnerSize ())
                {
                    m_pRunnerMgr.GetOrder (eventData.nParam).runnerData.SetEnterHome (true);
                    m_pRunnerMgr.SetOut (eventData.nParam);
                }
                m_nDefScoreShowFrame = 20;

                m_pStatisticsMgr.AtScore ();
                break;
            }
            case 18:
                m_pRunnerMgr.RemoveAll ();
                break;

            case 1011:
                switch (pPlayData.GetMode ())
                {
                    case 3:
                    case 4:
                        CScreenMng.GetInstPtr ().SetMode ((byte) 1);
                        break;

                    default:
                        // Winning the mode 2 season in first place shows the victory state.
                        if (pPlayData.GetMode () == 2
                            && m_pModeData.IsSeasonOver () == true
                            && m_pModeData.GetRankFromTeamIndex (m_pModeData.GetTeamIdx ()) == 0
                            && (CBBState.m_nState == 25)
                            )
                        {
                            CBBState.ReserveState ((byte) 30);
                            GOMedia.SOUND_PLAY (34, false);
                        }
                        else
                        {
                            CScreenMng.GetInstPtr ().SetMode ((byte) 1);
                        }
                        break;
                }
                break;

            case 1012:
                if (CUIMgr.GetInstPtr ().CurrentPopupUI () == null)
                {
                    CUIMgr.GetInstPtr ().CreatePopupUI (
                        2,
                        (GVGraphics.lcdWidth - 110) >> 1,
                        (GVGraphics.lcdHeight - 100) >> 1,
                        110,
                        100,
                        CBBGStatic.GET_BBS_GAME_STR (97));
                    CUIMgr.GetInstPtr ().CurrentPopupUI ().SetID (14);
                }
                break;

            case 1013:
                if (m_pMissionDB.GetMissionCLR ())
                {
                    GameCanvas.SetRsvState (4);
                    CScreenMng.GetInstPtr ().SetMode ((byte) 1);
                }
                else if (CUIMgr.GetInstPtr ().CurrentPopupUI () == null)
                {
                    CUIMgr.GetInstPtr ().CreatePopupUI (
                        2,
                        (GVGraphics.lcdWidth - 110) >> 1,
                        (GVGraphics.lcdHeight - 100) >> 1,
                        110,
                        100,
                        CBBGStatic.GET_BBS_GAME_STR (98));
                    CUIMgr.GetInstPtr ().CurrentPopupUI ().SetID (15);
                }
                break;

            case 1308:
                m_pBall.effectMgr.RemovePropertyEffect (4);
                break;

            // Judgement events set sound and statistics; most show over the main fielder for 10
            // ticks, foul and home run at centre for 100.
            case 3002:
                m_eJudge = (byte) eventData.nParam;
                m_nJudgeShowFrame = 10;
                m_nJudgeShowDefender = m_pDefense.GetMainDefenderIdx ();

                pPlayData.SetJudge (m_eJudge);
                switch (m_eJudge)
                {
                    case 1:
                        GOMedia.SOUND_RESERVE (18);
                        break;

                    case 2:
                        GOMedia.SOUND_RESERVE (16);
                        break;

                    case 3:
                        GOMedia.SOUND_PLAY (23, false);
                        pPlayData.IsAIAttack ();
                        break;

                    case 4:
                        GOMedia.SOUND_PLAY (22, false);
                        break;

                    case 5:
                        GOMedia.SOUND_RESERVE (20);
                        m_pStatisticsMgr.AtStrikeOut ();
                        break;

                    case 6:
                        m_pStatisticsMgr.AtHit ();
                        break;

                    case 7:
                        m_nJudgeShowFrame = 100;
                        m_nJudgeShowDefender = -1;
                        if (m_nLastFoulBatter != m_pAttEntryMgr.GetCurBatterData ().GetIdx ())
                        {
                            m_nLastFoulBatter = m_pAttEntryMgr.GetCurBatterData ().GetIdx ();
                        }
                        GOMedia.SOUND_PLAY (24, false);
                        break;

                    case 8:
                    {
                        GOMedia.SOUND_PLAY (11, false);
                        GOMedia.NSOUND_PLAY (41);

                        m_nJudgeShowFrame = 100;
                        m_nJudgeShowDefender = -1;

                        CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder (0);
                        if (pRun != null)
                        {
                            // A home-run batter stops running speed.
                            pRun.runnerData.SetSpeedAbil (0);
                            pRun.SetVelocity (pRun.GetMoveSpeed (), pRun.GetVelocixyY ());
                        }
                        m_pStatisticsMgr.AtHomerun ();
                        break;
                    }

                    case 9:
                        GOMedia.SOUND_RESERVE (17);
                        break;

                    case 10:
                        m_nJudgeShowDefender = -1;
                        m_pStatisticsMgr.AtHit ();
                        break;

                    case 11:
                    case 12:
                        GOMedia.SOUND_RESERVE (19);
                        m_pStatisticsMgr.AtOut ();
                        break;
                }
                break;

            // A pitcher change also counts in statistics and falls through to the announcement.
            case 3008:
                m_pStatisticsMgr.AtPitChange ();
            case 3006:
            case 3009:
            {
                if (!m_pSim.IsRun ())
                {
                    if (eventData.nParam == 0)
                    {
                        if (m_pRunnerMgr.GetBaseRunnerCount () > 1)
                            GOMedia.SOUND_RESERVE (15);
                        else
                            GOMedia.SOUND_RESERVE (14);
                    }
                    else
                        GOMedia.SOUND_RESERVE (25);
                }
                break;
            }

            case 3007:
                m_pStatisticsMgr.AtRsvPitChange ();
                break;

            case 3010:
                m_pStatisticsMgr.AtCatchMiss ();
                break;

            case 3014:
                switch (eventData.nParam)
                {
                    case 1:		//* TimeQuak 100ms
                        GOMedia.Vibrator (100);
                        break;

                    case 2:
                        GOMedia.Vibrator (200);
                        break;

                    case 3:
                        GOMedia.Vibrator (300);
                        break;
                }
                break;


            case 1410:
                if (m_pDefense.IsHomerun ())
                    break;

                pPlayData.SetRunnerPlay (false);
                m_pRunnerMgr.StealRunner (eventData.nParam, false);

                break;

            case 1411:
            {
                if (m_pDefense.IsHomerun ())
                    break;

                if (pPlayData.IsAIAttack () == true)
                {
                    int eTarget = -1;
                    int eRunner = 0;
                    int eType = 0;

                    // AI runners never steal with second and third taken or no runners left.
                    if ((m_pRunnerMgr.GetBase (3) != null && m_pRunnerMgr.GetBase (2) != null)
                        || m_pRunnerMgr.NoOutRunnerSize () == 0)
                        break;

                    if (m_pRunnerMgr.GetBase (2) != null)
                    {
                        eRunner = 2;
                        eTarget = eRunner;
                        eType = 1;

                        if (m_pRunnerMgr.GetBase (1) != null)
                            eType = 2;
                    }
                    else if (m_pRunnerMgr.GetBase (1) != null)
                    {
                        eType = 0;
                        eRunner = 1;
                        eTarget = eRunner;
                    }

                    CBBGRunnerMovable pRunner = m_pRunnerMgr.GetBase (eRunner);

                    if (null == pRunner)
                        break;


                    int nSpeed;
                    // Runner speed in steps of 250, capped at level 3.
                    int nLevel = nSpeed = pRunner.GetMoveSpeed () / 250;
                    if (nSpeed >= 4)
                        nLevel = 3;

                    int nRand = CBBGMath.bb_rand (0, 100);

                    // steal chance per base situation and runner speed level
                    byte[][] RUN_REPLAY_LIST = new byte[3][];
                    RUN_REPLAY_LIST[0] = new byte[] {1, 3, 5, 10};
                    RUN_REPLAY_LIST[1] = new byte[] {1, 2, 3, 5};
                    RUN_REPLAY_LIST[2] = new byte[] {1, 1, 1, 3};

                    // Steal chances by situation (first only, second only, both) and speed; for
                    // example a fast runner on first only steals when the roll is at most 10.
                    if (RUN_REPLAY_LIST[eType][nLevel] < nRand)
                        break;
                    else
                    {
                        eventData.nParam = eTarget;
                    }
                }

                SetFullRepaint ();

                if (!pPlayData.IsStealRunner ())
                    pPlayData.SetRunnerPlay (false);

                m_pRunnerMgr.StealRunner (eventData.nParam);

                if ((eventData.nParam > 0))
                {
                    if (pPlayData.IsRunnerPlay ())
                    {
                        pPlayData.SetStealRunner (eventData.nParam, true);
                        SetFullRepaint ();
                    }
                }

                break;
            }

            case 1412:
                if (m_pDefense.IsHomerun ())
                    break;

                pPlayData.SetRunnerPlay (false);
                m_pRunnerMgr.StealRunner (eventData.nParam, true);
                break;

            case 1413:
            {
                if (m_pDefense.GetDefenseType () != 2
                    && m_pRunnerMgr.RunnerSlidingAll () > 0)
                {
                    if (!m_pRunnerMgr.IsSlidingSnd ())
                    {
                        m_pRunnerMgr.SetSlidingSnd (true);
                        GOMedia.SOUND_PLAY (10, false);
                    }
                }
                break;
            }
            case 1414:
            {
                if (m_pAIMgr.DoAIRunnerSliding () > 0)
                    GOMedia.SOUND_PLAY (10, false);
                break;
            }
            case 1415:
            {
                if (pPlayData.IsHomerun ())
                {
                    GOMedia.SOUND_STOP ();
                    m_bSkipHomerun = true;
                    pPlayData.SetSkipHomerun ();
                    CParticleMng.GetInstPtr ().SetVisible (false);
                }
                break;
            }

            case 1416:
                m_pDefense.RsvThrowToBase ((byte) eventData.nParam);
                break;

            case 1417:
            {
                m_pDefense.StealRunnerBase ((byte) eventData.nParam);
                break;
            }

            case 1502:
                m_pBall.effectMgr.AddGameEffect (4, 0);
                break;

            case 1604:
                SetAIBallType ();
                break;

            case 1605:
                SetAIPitchPos ();
                break;

            case 1700:
            {
                // The stance offset stays between -9 and 9.
                m_nBatterOffsetX = (byte) CBBGMath.bb_min_max (-9, m_nBatterOffsetX + eventData.nParam, 9);
                break;
            }

            case 1701:
                // A normal swing is reserved for the current frame, once per pitch.
                if (CBBState.GetState () == 17 &&
                    m_dataSwing.bRsv != true)
                {
                    m_dataSwing.bRsv = true;
                    m_dataSwing.eBunt = 0;
                    m_dataSwing.nSwingFrm = m_nPitchBallFrame;
                    m_pBatter.SetDeathBlow (0);
                    if (GameCanvas.isCheatON == true)
                        if (eventData.nParam >= 100)
                        {
                            m_dataSwing.eBunt = (byte) eventData.nParam;
                        }
                }
                break;

            case 1702:
            {
                CBBGBatterData pBatter = m_pAttEntryMgr.GetCurBatterData ();

                if (CBBState.GetState () == 17 &&
                    m_dataSwing.bRsv != true &&
                    m_pAttEntryMgr.GetCurBatSpecialSkillLmit () != 0)
                {
                    m_dataSwing.bRsv = true;
                    m_dataSwing.eBunt = 0;
                    m_dataSwing.nSwingFrm = m_nPitchBallFrame;
                    m_pBatter.SetDeathBlow (pBatter.GetSpecialSkill ());
                }
                break;
            }

            case 1703:
            {
                if (CBBState.GetState () != 17 ||
                    m_pAttEntryMgr.GetCurBatterData ().IsSuper () == true)
                    break;

                // The bunt key toggles a bunt reservation.
                if (m_dataSwing.bRsv == true)
                {
                    m_dataSwing.bRsv = false;
                    m_dataSwing.eBunt = 0;
                }
                else
                {
                    m_dataSwing.bRsv = true;
                    m_dataSwing.eBunt = (byte) eventData.nParam;
                }
                m_dataSwing.nSwingFrm = m_nPitchBallFrame;
                m_pBatter.SetDeathBlow (0);
                break;
            }

            case 1704:
                SetAIBatting ();
                break;

            case 1705:
            {
                byte eMode = pPlayData.GetMode ();
                int nCurMission = m_pMissionDB.GetCurStage ();

                boolean bCutBatting = false;
                boolean bSamePitch = IsSamePitch ();

                if (eMode == 6)
                {
                    if (m_MissionData.m_endDataBat[nCurMission][2] > 0)
                        bCutBatting = true;
                }

                int nTiming = GetBattingTiming ();
                // The batting process weighs timing, bunt, offsets, bonuses, fatigue and
                // same-pitch into a hit and pattern.
                m_dataFlyBall = m_pLevelMgr.BattingProcess (
                    m_pAttEntryMgr,
                    m_pDefEntryMgr,
                    nTiming,
                    m_pBatter.GetBuntType (),
                    GetPitchBallOffsetX (),
                    GetPItchBallOffsetY (),
                    GetAcePlayerBonus (),
                    m_pModeData,
                    m_pDefEntryMgr.GetPitcherHealth100 (),
                    bCutBatting,
                    false,
                    bSamePitch);

                //////////////////////////////////////////////////////////////////////////
                // Sound Play.
                //////////////////////////////////////////////////////////////////////////
                if (m_dataFlyBall.bBatting)
                {
                    if (12 == m_dataFlyBall.nPatternType)
                    {
                        GOMedia.SOUND_PLAY (7, false);
                    }
                    else
                    {
                        if (m_pBatter.GetBuntType () != 0)
                        {
                            GOMedia.SOUND_PLAY (9, false);
                        }
                        else
                        {
                            switch (GetTimingClass (nTiming))
                            {
                                case 1:
                                    GOMedia.SOUND_PLAY (6, false);
                                    break;

                                case 2:
                                    GOMedia.SOUND_PLAY (6, false);
                                    break;

                                case 3:
                                    GOMedia.SOUND_PLAY (5, false);
                                    break;
                            }
                        }
                    }
                }

                pPlayData.SetBatted (m_dataFlyBall.bBatting);

                if (m_dataFlyBall.bBatting)
                {
                    m_dataFlyBall.angle = 0;
                    m_dataFlyBall.vx = 0;
                    m_dataFlyBall.vy = 0;

                    // Picks a random sample of the hit pattern, retrying when vx is 0.
                    final int MAX_LOOP = m_pDefensePattern.getPatternNum (m_dataFlyBall.nPatternType);
                    for (int i = 0; i < MAX_LOOP; i++)
                    {
                        int nRand = CBBGMath.bb_rand (0, MAX_LOOP);
                        m_dataFlyBall.angle = m_pDefensePattern.getAngle (m_dataFlyBall.nPatternType, nRand);
                        m_dataFlyBall.vx = m_pDefensePattern.getVx (m_dataFlyBall.nPatternType, nRand);
                        m_dataFlyBall.vy = m_pDefensePattern.getVy (m_dataFlyBall.nPatternType, nRand);
                        if (m_dataFlyBall.vx != 0)
                            break;
                    }

                    // 발사 각도, 속도 값이 들어오지 않으면 강제로 넣어준다.
                    if (m_dataFlyBall.vx == 0)
                    {
                        m_dataFlyBall.angle = CBBGMath.bb_rand (-140, -40);
                        m_dataFlyBall.vx = CBBGMath.bb_rand (300, 1300);
                        m_dataFlyBall.vy = CBBGMath.bb_rand (300, 1300);

                        // Without a sample, a random ball is made; patterns 2 to 8 get a short
                        // high one.
                        switch (m_dataFlyBall.nPatternType)
                        {
                            case 2:
                            case 3:
                            case 4:
                            case 6:
                            case 7:
                            case 8:
                                m_dataFlyBall.angle = CBBGMath.bb_rand (-70, -110);
                                m_dataFlyBall.vx = CBBGMath.bb_rand (100, 480);
                                m_dataFlyBall.vy = CBBGMath.bb_rand (200, 500);
                                break;
                        }

                    }

                    // Angles are kept negative; 300 becomes -60.
                    if (m_dataFlyBall.angle > 0)
                    {
                        m_dataFlyBall.angle -= 360;
                    }

                    if (IsGoodHited () == true)
                    {
                        int[] pntEndPos = GetPitchedBallScreenPos (m_nPitchTotalFrame - 1);
                        CParticleMng.GetInstPtr ().CreateEmitter (gameOffX + pntEndPos[0], pntEndPos[1], 0, 25, '\0', "Impect0.ptc");
                        CParticleMng.GetInstPtr ().CreateEmitter (gameOffX + pntEndPos[0], pntEndPos[1], 2, 25, '\0', "Impect0.ptc");
                    }
                    // Event 15 throws the ball, the state goes to 19, and event 3014 vibrates by
                    // timing class.
                    event.SendEvent (15, 0, m_dataFlyBall);
                    event.SendEvent (0, 19, null);

                    int nBatTiming = GetBattingTiming ();
                    event.SendEvent (3014, GetTimingClass (nBatTiming));

                    //////////////////////////////////////////////////////////////////////////
                    // Special Skill.
                    //////////////////////////////////////////////////////////////////////////
                    if (m_pBatter.IsDeathBlow ())
                    {
                        // A special hit may stun a fielder.
                        if (GetStunRate () > CBBGMath.bb_rand (0, 100))
                            m_pBall.effectMgr.AddGameEffect (4, 0);
                    }

                    if (m_dataFlyBall.nPatternType >= 9
                        && m_dataFlyBall.nPatternType <= 11)
                    {
                        GOMedia.NSOUND_PLAY (40);
                    }
                    else if (m_dataFlyBall.nPatternType == 12)
                    {
                        GOMedia.NSOUND_PLAY (41);
                    }
                }
                break;
            }

            case 1900:
                m_pMissionDB.SetMissionCLR (true);
                CBBState.ReserveState ((byte) 25);
                break;

            case 1901:
                m_pMissionDB.SetMissionCLR (false);
                CBBState.ReserveState ((byte) 25);

                break;
        }

        return 2;
    }

    // ==== members from CBBGGameRun.15.java ====

    void DrawPlayerInfoBox(int xPos, int yPos) {
        // Defender와 Batter의 정보를 보여주는 Box
        BBGtoolData pToolData = CBBGMenuResMgr.GET_GAMEUI_RES();
        // Draws the batter's and pitcher's stats in the info box.
        CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
        CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

        Image[] ppUiImg = GVSpriteManager.getAllImages(pToolData.pMgr);
        pUI.SelectFrame(CBBGStatic.GetPlayData().IsUserDefense() ? 25 : 26);
        pUI.Draw(xPos, yPos);
        GVSpriteManager.drawFrame(pToolData.pMgr, xPos, yPos,
                CBBGStatic.GetPlayData().IsUserDefense() ? 25 : 26);

        CBBGStatic.SelectBFont(0);

        CBBGBatterData pBatData = m_pAttEntryMgr.GetCurBatterData();
        CBBGPitcherData pPitcher = m_ppEntryMgr[CBBGStatic.GetPlayData().GetDefender()]
                .GetCurPitcherData();

        GVGraphics.drawString(pBatData.GetName(), xPos + 28, yPos + 73, 1);
        GVGraphics.DrawNumber(xPos + 91, yPos + 58, 1, pBatData.GetAVR1000(),
                pBatData.GetAVR1000() >= 1000 ? 3 : 0, 53, ppUiImg, true, 8);
        GVGraphics.DrawNumber(xPos + 8, yPos + 58, 0,
                m_pAttEntryMgr.GetCurBatterOrder() + 1, 1, 33, ppUiImg, false, 4);
        GVGraphics.DrawNumber(xPos + 89, yPos + 71, -1, pBatData.GetHomeRun(), -1, 43, ppUiImg, false, 8);
        GVGraphics.DrawNumber(xPos + 89, yPos + 80, -1, pBatData.GetRBI(), -1, 43, ppUiImg, false, 8);

        GVGraphics.drawString(pPitcher.GetName(), xPos + 28, yPos + 27, 1);
        GVGraphics.DrawNumber(xPos + 82, yPos + 13, 1, pPitcher.GetERA100() * 10, 3, 53, ppUiImg,
                true, 8);
        GVGraphics.DrawNumber(xPos + 89, yPos + 25, -1, pPitcher.GetWin(), -1, 43, ppUiImg, false, 8);
        GVGraphics.DrawNumber(xPos + 89, yPos + 34, -1, pPitcher.GetLost(), -1, 43, ppUiImg, false, 8);
    }

    void DrawGraph(int xPos, int yPos, int nVal, boolean bChangedValue) {
        // 값이 250 커질 때마다 막대가 하나씩 늘어난다. (1 ~ 4개)
        int nLoop = 0;
        // Draws 1 to 4 rising bars, one per 250 points; 600 gives 3 bars of height 3, 6 and 9.
        int szMax = CBBGMath.bb_min(3, CBBGMath.bb_max(0, nVal - 1) / 250) + 2;
        GVGraphics.setColor(bChangedValue ? GVUtil.makeRGB(255, 0, 0) : GVUtil.makeRGB(255, 255, 255));
        for (int i = 1; i < szMax; i++) {
            GVGraphics.fillRect((nLoop * 5) + xPos, (4 - i) * 3 + yPos, 4, i * 3);
            nLoop++;
        }
    }

    /*
     *  뒷 배경.
     */
    void DrawResultBack(Image pImg) {
        // Tiles the background in alternating rows, scrolling with s_nMenuFrameCnt.
        int nImgW = pImg.getWidth();
        int nImgH = pImg.getHeight();
        int nScreenW = GVGraphics.lcdWidth;

        int nStepX = nImgW + 5;
        int nStepY = nImgH + 2;

        int nLoopX = (nScreenW / nImgW) + 3;
        int nLoopY = 4;
        int nNextX = -20;
        int nOffy = 5;

        for (int i = 0; i < nLoopX; i++) {
            for (int j = 0; j < nLoopY; j++) {
                GVGraphics.drawImage(pImg, (i * nStepX) - s_nMenuFrameCnt - nStepX, (j * 2 * nStepY) + nOffy);
                GVGraphics.drawImage(pImg, (i * nStepX) - s_nMenuFrameCnt - nNextX - nStepX, ((j * 2) + 1) * nStepY + nOffy);
            }
        }
        // The counter wraps after one tile step.
        if (s_nMenuFrameCnt >= nStepX - 1) {
            s_nMenuFrameCnt = 0;
        } else {
            s_nMenuFrameCnt++;
        }
    }

    void ChangeMember(int nChange) {
        // 유저가 공격 중이면 타자를, 수비 중이면 투수를 교체한다.
        if (CBBGStatic.GetPlayData().IsUserAttack()) {
            m_ppEntryMgr[CBBGStatic.GetPlayData().GetAttacker()].ChangeBatterData(nChange);
        } else {
            m_ppEntryMgr[CBBGStatic.GetPlayData().GetDefender()].ChangePitcherData(nChange);
        }
    }

    /**
     * Draws the floor light for six ticks; false ends the change.
     */
    boolean DrawGenerateButtomEffect(int xPos, int yPos, boolean bBatter) {

        int nMaxRunFrame = 5;
        if (CBBState.m_nCount >= 0 && CBBState.m_nCount <= nMaxRunFrame) {
            int i = (CBBState.m_nCount * 0xa0 / nMaxRunFrame) + 0x2f;
            int nFrame = ((bBatter) ? (75) : (72));
            nFrame += CBBGMath.bb_min(2, CBBState.m_nCount / 2);

            GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr,
                    xPos, yPos, nFrame);
            return true;
        }
        return false;
    }

    boolean DrawGenerateTopEffect(int xPos, int yPos, int nW, int nH) {
        int nMaxRunFrame = 5;

        if (CBBState.m_nCount >= 0 && CBBState.m_nCount <= nMaxRunFrame) {

            // Opacity falls from 207 to 47 as the light grows by nH.
            int nAlpha = (nMaxRunFrame - CBBState.m_nCount) * 0xa0 / nMaxRunFrame + 0x2f;
            int nVirH = (CBBState.m_nCount * nH) / nMaxRunFrame + 10;

            int i = 0;
            xPos = CBBGMath.bb_min_max(0, xPos - (nW >> 1), GVGraphics.lcdWidth - 1);
            yPos = CBBGMath.bb_min_max(0, yPos - nVirH, GVGraphics.lcdHeight - 1);

            for (i = 0; i < nW; i += 5) {
                GVGraphics.fillRect(xPos + i, yPos, 3, nVirH, (nAlpha << 24) | 0xfbfbfb);
            }
            return true;
        }
        return false;
    }

    /**
     * 타격 임팩트 이펙트를 그려준다.
     */
    void DrawImpactEffect(int xPos, int yPos) {
        // Draws the hit effect for the batting state: super batter index 5 bursts particles,
        // others play an animation once.
        if (CBBState.m_nState == 19) {
            // 타자 정보
            CBBGBatterData pBatter = m_pAttEntryMgr.GetCurBatterData();
            int nAniIdx = 0;

            if (pBatter.IsSuper()) {
                if (m_pBatter.IsDeathBlow()) {
                    int nSuperIdx = pBatter.GetIdx() - 226;
                    if (nSuperIdx == 5) {
                        CParticleMng.GetInstPtr().CreateEmitter(xPos - 50, yPos - 50, 4, 20, '\0', "Impect0.ptc");
                        return;
                    }

                    nAniIdx = nSuperIdx + 3;
                } else {
                    nAniIdx = 1;
                }
            } else {
                if (m_pBatter.IsDeathBlow()) {
                    nAniIdx = 8; // 일반 히트

                    // 필살 타격 종류에 따라 파티클을 생성한다.
                    if (CBBState.m_nCount < 4 && m_pBatter.GetDeathBlow() == 2) {
                        int pos[] = GetPitchedBallScreenPos(m_nPitchTotalFrame - 1);
                        int px = pos[0];
                        int py = pos[1];
                        py -= (CBBState.m_nCount * 15);
                        if (pBatter.IsLeft()) {
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 40, yPos - 30, 0, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 40, yPos - 20, 3, 10, '\0', "Impect0.ptc");
                        } else {
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 40, yPos - 30, 0, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 40, yPos - 20, 3, 10, '\0', "Impect0.ptc");
                        }
                    }
                    else if (CBBState.m_nCount < 6 && m_pBatter.GetDeathBlow() == 3) {
                        int pos[] = GetPitchedBallScreenPos(m_nPitchTotalFrame - 1);
                        int px = pos[0];
                        int py = pos[1];
                        py -= (CBBState.m_nCount * 15);
                        if (pBatter.IsLeft()) {
                            CParticleMng.GetInstPtr().CreateEmitter(xPos, yPos, 0, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 50, yPos - 50, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 30, yPos - 40, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 30, yPos - 30, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 40, yPos - 30, 2, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos - 50, yPos - 10, 1, 10, '\0', "Impect0.ptc");
                        } else {
                            CParticleMng.GetInstPtr().CreateEmitter(xPos, yPos, 0, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 50, yPos - 50, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 30, yPos - 40, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 30, yPos - 30, 3, 10, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 40, yPos - 30, 2, 30, '\0', "Impect0.ptc");
                            CParticleMng.GetInstPtr().CreateEmitter(xPos + 50, yPos - 10, 1, 10, '\0', "Impect0.ptc");
                        }
                    }
                }
            }


            if (spPrivateEB.aniComplete < 1) {
                if (pBatter.IsLeft()) nAniIdx += 10;
                GVSpriteManager.drawAni(spPrivateEB, CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr,
                        xPos, yPos, nAniIdx, 1);
            }
        }
    }


    /**
     * 특수 볼일 때 임팩트 이펙트를 그려준다.
     */
    void DrawSpecialBallEffect(int xPos, int yPos) {
        // Shows the special pitch glow for eight ticks while aiming.
        if (CBBState.m_nState == 16 &&
                m_eBallType == 14 &&
                CBBState.m_nCount < 8) {

            m_OrderDraw.AddDrawFrame(xPos, yPos,
                    BBData.POS3D_PLAYER_POS[0][2] + 1,
                    CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr,
                    65 + CBBState.m_nCount);
        }

    }

    void DrawIllusionBat(int nX, int nY, int nBatCnt, int nMaxAlpha) {
        // 배트 잔상 그려주고
        int nBatterFrame = m_pBatter.GetMotion();
        if (nBatterFrame >= 4 && nBatterFrame <= 7) {
            nBatterFrame -= 4;
            int nFrameIdx = 0;
            for (int i = 0; i < nBatCnt; i++) {
                nFrameIdx = nBatterFrame - i;
                if (nFrameIdx >= 0 && nFrameIdx <= 5) {
                    int nTrans = ((nBatCnt - i) * nMaxAlpha / nBatCnt);
                    m_OrderDraw.AddDrawFrame(gameOffX + nX, nY, BBData.POS3D_PLAYER_POS[1][2],
                            m_resBatter.pMgr, 10 + nFrameIdx * 3,
                            (byte) 1, nTrans);
                }
            }
        }
    }

    /**
     * Draws a trail behind the pitch; newer segments are stronger, so 3 segments at 223 give 74,
     * 148 and 223.
     */
    void DrawIllusionBall(int nBallCnt, int nMaxAlpha, byte eType) {
        if (m_nPitchBallFrame != 0) {
            for (int i = 1; i <= nBallCnt; i++) {
                int nFrameIdx = CBBGMath.bb_max(0, m_nPitchBallFrame)
                        - nBallCnt + i;
                if (nFrameIdx > 0) {

                    if (nFrameIdx >= m_nPitchTotalFrame)
                        nFrameIdx = m_nPitchTotalFrame - 1;

                    int nTrans = i * nMaxAlpha / nBallCnt;
                    int pos[] = GetPitchedBallScreenPos(nFrameIdx - 1);
                    int pos2[] = GetPitchedBallScreenPos(nFrameIdx);

                    if (eType == 1) {
                        m_OrderDraw.AddDrawFrame(gameOffX + pos[0], GVGraphics.m_nScrOffY + pos[1],
                                GetPitchBall3DPos(nFrameIdx)[2],
                                m_resBall.pMgr, GetPitchBallSize(m_posPitchBalls[nFrameIdx]),
                                (byte) 0, nTrans);
                    } else {
                        int uiColor = nTrans << 24 | nTrans << 16 | nTrans << 8 | nTrans;
                        int i2 = 0;
                        for (i2 = 0; i2 < i; i2++) {
                            GVGraphics.drawLine(gameOffX + pos2[0] + i2 - (i >> 1), GVGraphics.m_nScrOffY + pos2[1],
                                    gameOffX + pos[0] + i2 - (i >> 1), GVGraphics.m_nScrOffY + pos[1], uiColor);
                        }
                    }
                }
            }


        }
    }

    /**
     * A tie counts as a loss.
     */
    boolean IsUserWin() {
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        int nAwayScore = pPlayData.GetTotalScore((byte) 0);
        int nHomeScore = pPlayData.GetTotalScore((byte) 1);

        return (pPlayData.GetCtrlType((byte) 0) == 0) ?
                nAwayScore > nHomeScore : nAwayScore < nHomeScore;
    }

    /**
     * Mode 2 replaces the inputs with fixed morale and gold for the win or loss, larger against
     * rivals; mode 3 and 4 add morale.
     */
    int[] GetRewards(int nMoraleVar, int nGold) {
        int[] rtn = new int[2];
        CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
        switch (pPlayData.GetMode()) {
            case 2:
                // For example a regular-season win with value 3 against a rival gives morale 12
                // and gold 1800, plus the streak bonus.
                if (m_pModeData.GetInning() == 3) {
                    if (m_pModeData.IsWin() == true) {
                        m_pModeData.AddWinCnt(); //연승 추가
                        nMoraleVar = 5;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 2500;
                            } else {
                                nGold = 2000;
                            }
                        } else {
                            nGold = 1200;
                        }
                    } else {
                        m_pModeData.ResetWinCnt(); //연승 0
                        nMoraleVar = -7;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 1000;
                            } else {
                                nGold = 500;
                            }
                        } else {
                            nGold = 500;
                        }
                    }

                    if (CBBGStatic.bbg_is_rival(
                            pPlayData.GetTeamIdx((byte) 0),
                            pPlayData.GetTeamIdx((byte) 1))) {
                        if (m_pModeData.IsWin()) {
                            if (!m_pModeData.IsPostSeason())
                                nGold = nGold * 3 / 2;

                            nMoraleVar += 7;
                        } else {
                            nMoraleVar -= 10;
                        }
                    }
                }

                else if (m_pModeData.GetInning() == 6) {
                    if (m_pModeData.IsWin() == true) {
                        m_pModeData.AddWinCnt(); //연승 추가
                        nMoraleVar = 3;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 1500;
                            } else {
                                nGold = 1000;
                            }
                        } else {
                            nGold = 700;
                        }
                    } else {
                        m_pModeData.ResetWinCnt(); //연승 0
                        nMoraleVar = -5;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 700;
                            } else {
                                nGold = 300;
                            }
                        } else
                            nGold = 300;
                    }

                    if (CBBGStatic.bbg_is_rival(
                            pPlayData.GetTeamIdx((byte) 0),
                            pPlayData.GetTeamIdx((byte) 1))) {
                        if (m_pModeData.IsWin()) {
                            if (!m_pModeData.IsPostSeason())
                                nGold = nGold * 3 / 2;
                            nMoraleVar += 5;
                        } else {
                            nMoraleVar -= 7;

                        }
                    }
                }
                else {
                    if (m_pModeData.IsWin() == true) {

                        m_pModeData.AddWinCnt(); //연승 추가
                        nMoraleVar = 7;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 4000;
                            } else {
                                nGold = 3000;
                            }
                        } else {
                            nGold = 2000;
                        }
                    } else {
                        m_pModeData.ResetWinCnt(); //연승 0
                        nMoraleVar = -10;
                        if (m_pModeData.IsPostSeason()) {
                            if (m_pModeData.GetThPostSeason() == 0) {
                                nGold = 2000;
                            } else {
                                nGold = 1000;
                            }
                        } else {
                            nGold = 1000;
                        }
                    }

                    if (CBBGStatic.bbg_is_rival(
                            pPlayData.GetTeamIdx((byte) 0),
                            pPlayData.GetTeamIdx((byte) 1))) {
                        if (m_pModeData.IsWin()) {
                            if (!m_pModeData.IsPostSeason())
                                nGold = nGold * 3 / 2;
                            nMoraleVar += 10;
                        } else {
                            nMoraleVar -= 12;

                        }
                    }
                }

                // 연승 수에 따른 추가 사기
                if (m_pModeData.GetWinCnt() == 2) {
                    nMoraleVar += 2;
                } else if (m_pModeData.GetWinCnt() > 2 && m_pModeData.GetWinCnt() <= 5) {
                    nMoraleVar += 3;
                } else if (m_pModeData.GetWinCnt() > 5 && m_pModeData.GetWinCnt() <= 8) {
                    nMoraleVar += 4;
                } else if (m_pModeData.GetWinCnt() > 8) {
                    nMoraleVar += 5;
                }
                break;

            case 3:
            case 4: {
                if (m_pModeData.IsWin())
                    nMoraleVar += 7;
                else
                    nMoraleVar -= 10;

                if (CBBGStatic.bbg_is_rival(
                        pPlayData.GetTeamIdx((byte) 0),
                        pPlayData.GetTeamIdx((byte) 1))) {
                    nMoraleVar *= 2;
                }
            }
            break;
        }

        rtn[0] = nMoraleVar;
        rtn[1] = nGold;
        return rtn;

    }


    /**
     * A good hit is not a bunt and goes out between -147 and -33 degrees with vx at least 850 and
     * vy at least 650.
     */
    boolean IsGoodHited() {
        if (!m_dataFlyBall.bBatting)
            return false;

        return m_pBatter.GetBuntType() != 0 ?
                false : -147 < m_dataFlyBall.angle &&
                -33 > m_dataFlyBall.angle &&
                m_dataFlyBall.vx >= 850 &&
                m_dataFlyBall.vy >= 650;
    }

    /**
     * 133 or more is late and -133 or less is early; for example 133 is class 3.
     */
    int GetTimingClass(int nTiming) {

        return (nTiming >= 133) ? 3 :
                (nTiming <= -133) ? 1 :
                        2;
    }

    @Override
    public void Resume() {
    }

    @Override
    public void Suspend() {
    }
}
