package com.rentevo.bs09lite;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import com.rentevo.bs09lite.gvl.GVUtil;

import java.lang.reflect.Array;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CBBGGameRun extends CBBRunnable
{
    public CBBGEvt event;
    
    boolean m_bAttPlayerTeam;
    boolean m_bDefPlayerTeam;
    
    CBBGControl[] m_pCtrl;
    
    BBBattingPattern[][] m_dataPattern;
    
    CBBGDataMgr m_pDataMgr;
    
    CBBCoordiSystem m_pCoordi;
    
    CBBViewport m_pAttViewport;
    CBBViewport m_pDefViewport;
    CBBViewport m_pMiniViewPort;
    
    CBBElasticCamera m_pAttCamera;
    CBBElasticCamera m_pDefCamera;
    
    CBBProjection m_pAttProjector;
    
    CBBGBallMovable m_pBall;
    CBBGFenceObstacle m_pFenceObstacle;
    CBBGDefenderMovable[] m_ppDefenders = new CBBGDefenderMovable[9];
    
    CBBGRuleEngine m_pRule;
    
    CBBGPitch m_pPitch;
    
    CBBGEntryMgr m_pDefEntryMgr;
    CBBGEntryMgr m_pAttEntryMgr;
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
    
    int m_nJudgeShowFrame;
    int m_nJudgeShowDefender;
    byte m_eJudge;
    
    int[] m_posPitchEndAtAttScr = new int[2];
    
    BBFlyBall m_dataFlyBall;
    BBSwingData m_dataSwing;
    
    int m_nBatterOffsetX;
    int m_nDefScoreShowFrame;
    
    /*        Game Main Menu            */
    CBBKeyMap     m_ctrlGameMenu;
    CBBKeyMap     m_ctrlOptionMenu;
    
    CBBScrollKeyMap     m_ctrlChangePlayer;
    
    
    boolean m_bPopupModal;
    
    
    int m_nEndOfDefCount;
    
    
    boolean m_bUseLastPattern; 

    int m_nLastFoulBatter;

    
    private int gameOffX;
    private int gameOffY;
      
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

    private byte timeslot;
    
    static int WORLD_STRIKE_WIDTH   = 420;
    static int WORLD_STRIKE_HEIGHT  = 550;
    static int WORLD_STRIKE_EXTEND_L   = 200;
    
    GameMenuState       m_statePopup;
    
    boolean         m_bRsvPopup;
    boolean         m_bPopupNow;
    int             m_nPopupInitFocus;
    int             m_yScreenOff;
    boolean         m_bRepaintOnceBlock;
    int             m_nGameSpdTick;
    
    
    CBBKeyMap              m_ctrlPopup;
    CBBKeyMap              m_pCHelpKey;
    
    CBBGCommonMenu      m_pCommonMenu;
    
    
    boolean               m_bHasBatting;
    boolean               m_bTestLocusType;
    byte                  m_eBallType;
    byte                  m_eBeforeBallType;
    int[]                 m_posPitchBeforeEnd;
    int[]                 m_posPitchEnd;
    int[]                 m_posPitchEndDelta = new int[2];
    int[]                 m_posPitchEndReal = new int[3];
    
    byte[]  m_pnBallTypeList = new byte[6];
    int                   m_nPitchTotalFrame;
    int                   m_nPitchBallFrame;
    
    int[] m_posDefCamera = new int[2];
    int[] m_posAttCamera = new int[2];
    
    
    boolean               m_bSkipHomerun;
    boolean               m_bPitchMiss;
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
    int[][] m_posPitchBalls =  new int[100][3];
    
    int s_nMenuFrameCnt = 0;
    
    public CBBGGameRun()
    {
    	// This builds a 13x15 array whose entries all start as null; the patterns are filled in
    	// elsewhere.
    	int[] is = { 13, 15 };
        m_dataPattern = (BBBattingPattern[][]) Array.newInstance( BBBattingPattern.class, is );
        
        // Everything the game run owns is built here, so the object is usable as soon as it is
        // constructed.
        Initialize();
    }

    void InitAttProjector()
    {
        int[] EyePosition = {20000, 3480, 31500};
        m_pAttProjector.SetEyePosition( EyePosition );
        m_pAttProjector.SetDistance( 215 );
        m_pAttProjector.SetAngleX( 20 );
    }
    
    boolean IsSamePitch()
    {
        // Two pitches count as the same only when the ball type matches and the new end point
        // falls in a 20x20 box centred on the previous end point.
        int RANGE_WIDTH=20;
        int HALF_RANGE_WIDTH=RANGE_WIDTH>>1;
        // The box is {left, top, width, height}; a previous end of (100, 50) gives {90, 40, 20,
        // 20}.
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
     * Only the listed state codes count as a defense screen; every other state returns false.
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
     * Audience sound is allowed only in states 13 through 21.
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
    

   @Override
   public void Initialize()
   {
        CBBState.ReserveState( (byte) 7 );

        // This off-screen buffer is the size of the whole LCD, and the camera extents below are
        // derived from its size.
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
        
        
        m_pDefViewport = new CBBViewport();
        m_pDefViewport.InitViewport( 40000, 32500, 480, 390 );
        
        m_pAttViewport = new CBBViewport();
        m_pAttViewport.InitViewport( 320, 330, 320, 330 );
        
        m_pMiniViewPort = new CBBViewport();
        m_pMiniViewPort.InitViewport( 40000, 32500, 63, 51 );
        
        
        m_pDefCamera = new CBBElasticCamera();
        // Each camera's extent is the buffer size converted through its own viewport, so the
        // viewports must be set up before the cameras.
        int[] defv = m_pDefViewport.ViewToReal( m_pScreenBuffer.getWidth(), m_pScreenBuffer.getHeight());
        m_pDefCamera.InitCamera( 40000, 32500, defv[0], defv[1], 0, 0 );

        m_pAttCamera = new CBBElasticCamera();
        int[] attv =  m_pAttViewport.ViewToReal( m_pScreenBuffer.getWidth(), m_pScreenBuffer.getHeight() );
        m_pAttCamera.InitCamera( 320, 330, attv[0], attv[1], 0, 0 );
        
        
        m_pBall = new CBBGBallMovable();
        m_pFenceObstacle = new CBBGFenceObstacle();
        m_pCoordi.AddObstacle( m_pFenceObstacle );
        
        
        // Nine defenders get types 0 to 8 and all share the same ball object.
        for( int i = 0; i < 9; i++ )
        {
            m_ppDefenders[i] = new CBBGDefenderMovable();
            m_ppDefenders[i].SetBall( m_pBall );
            m_ppDefenders[i].defenderData.SetType( (byte) i ) ;
            m_pCoordi.AddMovable( m_ppDefenders[i] );
        } 
        
        
        // Four runners start at base 0 and are marked out.
        CBBGRunnerMovable[] m_ppRunners = new CBBGRunnerMovable[4];
        for( int i = 0; i < 4; i++ )
        {
            m_ppRunners[i] = new CBBGRunnerMovable();
            m_ppRunners[i].InitBase( (byte) 0 ) ;
            m_ppRunners[i].runnerData.SetOut( true );
            m_pCoordi.AddMovable( m_ppRunners[i] );
        } 
        
        
        CBBGStatic.GetPlayData().SetEndInn( 9 );
        m_pDefense = new CBBGDefense();

        m_pDefense.SetDefenders( m_ppDefenders );
        m_pDefense.InitDefender();
        m_pDefense.SetBall( m_pBall );
        m_pDefense.SetEvt( event );
        m_pDefense.SetPlayData( CBBGStatic.GetPlayData() );
        m_pDefense.SetRunners( m_ppRunners );
        // The rule engine and the runner manager must exist before they are handed to the defense
        // further down.
        m_pRule = new CBBGRuleEngine( CBBGStatic.GetPlayData() );
        m_pRule.SetEvt( event );
        m_pRunnerMgr = new CBBGRunnerMgr();
        m_pRunnerMgr.SetEvt( event );
        m_pRunnerMgr.SetPlayData( CBBGStatic.GetPlayData() );
        m_pRunnerMgr.SetRunners( m_ppRunners );
        m_pDefense.SetRunnerMgr( m_pRunnerMgr );
        m_pDefense.SetRuller( m_pRule );


        m_pPitcher = new CBBGPitcher();
        m_pBatter = new CBBGBatter();
        m_pPitch = new CBBGPitch();
        m_pPitch.LoadPitchData();

        m_pAttProjector = new CBBProjection();
        // This must come after the projector is created, because it configures that instance.
        InitAttProjector();
        m_pLevelMgr = new CBBGLevelMgr();
        m_bAutoFlag = false;
        m_bAutoFlag3 =  false;
        m_pPlayerMgr = new CBBGPlayerMgr();
        m_pMemberMgr = new CBBGMemberMgr();
        m_pStatisticsMgr = new CBBGStatisticsMgr();
        
        m_ppEntryMgr[0] = new CBBGEntryMgr();
        m_ppEntryMgr[1] = new CBBGEntryMgr();
        m_ppEntryMgr[0].SetEvt( event );
        m_ppEntryMgr[1].SetEvt( event );
        
        m_OrderDraw = new CBBOrderlyDraw();
        m_OrderDraw.Reset();
        m_OrderDraw.SetOrderType( (byte) 0 );
        
        m_pSim = new CSimulation();
        // The flow manager is handed to the runner manager only after its own play data,
        // statistics, simulator and event are set.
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
        m_ctrlGameMenu.MountKey( 1, 5, 2,560);
        m_ctrlGameMenu.Reset();
        
        m_ctrlChangePlayer = new CBBScrollKeyMap();
        
        m_ctrlOptionMenu = new CBBKeyMap();
        m_ctrlOptionMenu.MountKey( 1, 3, 2,560);
        m_ctrlOptionMenu.Reset();
        
        m_pAIMgr = new CBBGAIMgr();
        m_pAIMgr.SetBall( m_pBall );
        m_pAIMgr.SetPlayData( CBBGStatic.GetPlayData() );
        
        m_pAIMgr.SetRunnerMgr( m_pRunnerMgr );
        m_pAIMgr.SetDefenseMgr( m_pDefense );
        
        m_statePopup = new GameMenuState();
        m_bUseLastPattern = false;
        m_nLastFoulBatter = -1;
        m_yScreenOff = GVGraphics.m_nScrOffY;
        m_bRepaintOnceBlock = false;

        
        m_pMissionDB = new CBBGMissionDB();
        m_MissionData = new CBBGMissionMode();
        m_pCommonMenu = new CBBGCommonMenu();
        m_pCHelpKey = new CBBKeyMap();
        m_pCHelpKey.MountKey(19, 1, 1, 816);
        m_pCHelpKey.Reset();
        
        // The pattern data must be created before its delays, gravity and bounce rates are read
        // into the defense and the ball.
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

        m_pBall.SetGravity( m_pDefensePattern.getGravity() );
        m_pBall.setBoundRateVxz( m_pDefensePattern.getBoundRateVxz() );
        m_pBall.setBoundRateVy( m_pDefensePattern.getBoundRateVy() );
        m_pBall.setRollRateVxz(m_pDefensePattern.getRollRateVxz() );
        m_pBall.setRollRateVy( m_pDefensePattern.getRollRateVy() );

        m_pBattingPattern = new CBattingPattern();


        m_eBallType            =  0;
        m_eBeforeBallType      =  0;
        // The previous and current end points are three-value arrays, and IsSamePitch reads only
        // the first two values.
        m_posPitchBeforeEnd    =  new int[3];
        m_posPitchEnd          =  new int[3];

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
        // This centres the 320-wide game view on the LCD; a width of 480 gives an offset of 80.
        gameOffX = (GVGraphics.lcdWidth - 320)/2; //offset for Gameview.
    }

   @Override
   public void ReleaseObj()
   {
        // Only references are dropped here; the resource release calls at the end do the
        // unloading.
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

        // The defender array itself is kept, and only its nine slots are cleared.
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

        ReleaseBall();

        ReleaseDefScreen();
        ReleaseAttScreen();

        ReleasePlayer(true);
        ReleaseGameUINEffect();
        
        
        CBBGMenuResMgr.GetInstPtr().Release( 11 );
   }
   
   
    void UpdatePitchLocus()
    {
        // This works on a copy, so the error offset added below never changes m_posPitchEnd
        // itself.
        int[] posPitchEnd = { m_posPitchEnd[0], m_posPitchEnd[1], m_posPitchEnd[2] };
        int nPitchErrorStep = GetPitchErrorStep();
        int xDelta = CBBGLevelData.GetInstPtr().GetPitchPosErrorStep( nPitchErrorStep );
        int yDelta = CBBGLevelData.GetInstPtr().GetPitchPosErrorStep( nPitchErrorStep );
        
        // In mode 7 the pitch lands exactly on the aimed point, with no position error.
        if( CBBGStatic.GetPlayData().GetMode() != 7 )
        {
            posPitchEnd[0] += xDelta;
            posPitchEnd[1] += yDelta;
        }
        
        m_pPitch.SetPitchInfo( m_eBallType, GetPitchLevel(), GetPitcherType(), GetPitcherSB() );
        m_nPitchTotalFrame = m_pPitch.GetTotalFrame();
        
        // Clear the miss flag first, so a miss from the previous pitch does not carry over.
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
        
        // m_posPitchBalls has 100 rows, so the total frame count must stay at or below 100. It
        // must also be at least 1, because the last frame is read after the loop.
        m_pPitch.SetTerminalPoint( BBData.POS3D_PLAYER_POS[0], posPitchEnd );
        for( int i = 0; i < m_nPitchTotalFrame; i++ )
        {
            m_posPitchBalls[i] = m_pPitch.GetCurvePoint( i );
        }
        
        // The screen y grows downward, so the projected height is subtracted from the pitcher's y
        // to move the end mark up.
        int[] posProj1 = m_pAttProjector.Project3D( m_posPitchBalls[m_nPitchTotalFrame - 1] );
        m_posPitchEndAtAttScr[0] = BBData.POS_PITCHER[0] + posProj1[0];
        m_posPitchEndAtAttScr[1] = BBData.POS_PITCHER[1] - posProj1[1];
    }
    
    boolean SetMissPitch()
    {
        boolean ret;
        // Ball type 14 never counts as a missed pitch.
        if( m_eBallType == 14 )
        {
            m_bPitchMiss = false;
            ret = false;
        }
        else
        {
            int nRand = CBBGMath.bb_rand( 0, 100 );
            int nHealthLevel = GetPitchHealthLevel();
            int nPitchLevel = GetPitchLevel();
            // Health and pitch levels index these four-entry tables, so both must be 0 to 3.
            // Health 2 plus control 3 gives 5, which misses when the roll is below 5.
            byte[] TableControlMissRate = { 0, 1, 2, 3 };
            byte[] TableHealthMissRate = { 0, 1, 2, 3 };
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
     * The batted ball's path is copied into the same buffer the pitch uses, so its point count
     * must also stay at or below 100.
     */
    void UpdateBattedBallLocus()
    {
        m_nPitchTotalFrame = m_pBall.GetPosSize();
        for( int i = 0; i < m_nPitchTotalFrame; i++ )
        {
            int[] pos = m_pBall.GetPos( i );
            m_posPitchBalls[i][0] = pos[0];
            m_posPitchBalls[i][1] = pos[1];
            m_posPitchBalls[i][2] = pos[2];
            // The height is lowered by 650 on each copied point; the ball's own positions are not
            // changed.
            m_posPitchBalls[i][2] -= 650;
        }
    }
    
    /**
     * m_pCtrl is created with two empty slots in Initialize. Both slots must be filled before any
     * of these checks run, since they are indexed by the attacker or defender side. Control type 0
     * is user, 1 is AI and 2 is net.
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
    
}
