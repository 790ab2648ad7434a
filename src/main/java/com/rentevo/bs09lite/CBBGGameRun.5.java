package com.rentevo.bs09lite;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import javax.microedition.lcdui.Image;

public class CBBGGameRun extends CBBRunnable {

	CBBGRunnerMgr		m_pRunnerMgr;
	CBBGBatter			m_pBatter;		
	CBBGPitcher			m_pPitcher;		
	CBBGEntryMgr		m_pAttEntryMgr;
	CBBGEntryMgr		m_pDefEntryMgr;
	CBBOrderlyDraw		m_OrderDraw;
    private int gameOffX;
	
	
	byte				m_eBallType;		//  공 종류.
	byte				m_eJudge;			//  판정.	
	int					m_nBatterOffsetX;	//  타자 흔들흔들 ㅋㅋㅋ~
	
	BBGtoolData		m_resAceBatter;
	
	int[]				m_posAttCamera;

	
	int					m_nDefScoreShowFrame;
	
	CBBViewport			m_pMiniViewPort;

	CBBElasticCamera		m_pDefCamera;
	CBBGDrawHelper		m_pDrawHelp;
	
	CBBViewport					m_pAttViewport;
	
	GVSpritePrivate spPrivateP;
	GVSpritePrivate spPrivateEP;
	

	void	DrawBulletinBOard(byte eKind)
	{
		CBBGPlayData	pPlayData;

		pPlayData			= CBBGStatic.GetPlayData();

		int [][] BULETIN_BOARD_POS = 
		{
			{ 125, 93 },{ 194, 107 },{ 125, 96 },{ 194, 113 },
			{ 125, 96 },{ 194, 113 },{ 125, 96 },{ 194, 113 }
		};

		BBGtoolData	pToolData;		
		pToolData		= CBBGMenuResMgr.GET_GAMEUI_RES();	
		Image[] ppUiImg	= GVSpriteManager.getAllImages(pToolData.pMgr);
						
		int		nPos_x, nPos_y;
		// Each ground type owns two rows of BULETIN_BOARD_POS: row 2*type is the board's top-left
		// and row 2*type+1 its bottom-right. Only types 0..3 have rows.
		int		nStIdx	= ( int ) ( pPlayData.GetGroundType() << 1 );
		nPos_y		= m_posAttCamera[1] + BULETIN_BOARD_POS[nStIdx][1];
		// Centres the image vertically inside the board. For ground type 0 the board is 107-93 =
		// 14 high, so a 10-high image is moved down (14-10)>>1 = 2.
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
					// Outside a bonus derby the limit is a fixed 10 attempts.
					nLimit	=	10;

				}
				CDrawRect pRect;
				pRect			= (CDrawRect)pUI.GetDrawObj(0);
				// This is the current attempt number, counted from 1. With a limit of 10 and 10
				// chances left, it shows 1.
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

 	void	DrawPitcher()	{ DrawPitcher( false ); }

 	void	DrawPitcher( boolean bTopEffect )
	{
		int[]				res;
		
		res	= m_pAttViewport.RealToView( BBData.POS_PITCHER );	
		int xBase = gameOffX + m_posAttCamera[0];
		int	xPos	= xBase + res[0];
		int yBase = m_posAttCamera[1];
		int	yPos	= yBase + res[1];
		
		CBBGPitcherData	pPitcher	= m_pDefEntryMgr.GetCurPitcherData();

		if( pPitcher.IsSuper() )
		{		
			if( m_pDefEntryMgr.IsPitChangeNow() )
			{	
				// During a pitcher change the top-effect pass draws only the effect and returns,
				// so the pitcher body is not drawn.
				if( bTopEffect )
				{
					DrawGenerateTopEffect( xPos, yPos, 26, 40 );
					return;
				}
							
				// When the bottom effect has finished, the change flag is cleared so later frames
				// draw the pitcher normally.
				if( !DrawGenerateButtomEffect( xPos, yPos, false ) )					
				{
					m_pDefEntryMgr.SetPitChangeNow(false);		
				}
			}
			
			if( CBBState.m_nState == 17 && m_eBallType == 14 )
			{	
				int			nMotionFrame	=	GVSpriteManager.getframeCount( spPrivateEP, 0 );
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
						// Left-handed pitchers use a second set of effect frames that starts 56
						// further on.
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
			DrawSpecialBallEffect( xPos, yPos );
		}
		m_pDrawHelp.DrawPitcher( xPos, yPos,  GVSpriteManager.getframeCount( spPrivateP, 0 ), pPitcher.IsRaise(), m_OrderDraw, pPitcher.IsLeft() );
		
		

		if( m_pPitcher.IsMissPitch() )
		{
			// The miss-pitch counter counts down, so the effect frame counts up from 60 as it is
			// decremented.
			int nFrame	= 4 - m_pPitcher.GetMissPitchFrame();
			m_pPitcher.DecMissPitch();
			m_OrderDraw.AddDrawFrame( xPos, yPos - 10,  BBData.POS3D_PLAYER_POS[0][2] + 10, CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, nFrame + 60 );
		}
	
		if( m_pDefEntryMgr.GetPitcherHealth100() < 25 && GVSpriteManager.getframeCount( spPrivateP, 0 ) == 0 )
		{
			// A tired pitcher (health under 25) blinks between frames 78 and 79 every two ticks.
			// Counts 0-1 give 78 and counts 2-3 give 79. This happens only on motion frame 0.
			m_OrderDraw.AddDrawFrame( xPos, yPos,  BBData.POS3D_PLAYER_POS[0][2] + 10,  CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, ( ( CBBState.m_nCount >> 1 ) % 2 ) + 78, pPitcher.IsLeft()?(byte)17:(byte)0, 0 );
			if( !pPitcher.IsSuper() )
				m_OrderDraw.AddDrawFrame( xPos, yPos,  BBData.POS3D_PLAYER_POS[0][2] + 10,  CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, pPitcher.GetColor() + 80, pPitcher.IsLeft()?(byte)17:(byte)0, 0 );
		}
	}

	
	void	DrawBatter(){DrawBatter(false);}

 	void	DrawBatter( boolean bTopEffect )
	{
		CBBGBatterData pCurBat	=	m_pAttEntryMgr.GetCurBatterData();
		// With no current batter nothing is drawn, including the impact and hit-by-pitch effects.
		if( pCurBat == null)
		{
			return;
		}

		int[]				res; 

		res	= m_pAttViewport.RealToView( BBData.POS_BATTER[pCurBat.IsLeft()?1:0] );				
		int	nFrm		=	m_pBatter.GetMotion();

		int xBase = gameOffX + m_posAttCamera[0];
		int	xPos	=  xBase + res[0];
		xPos += m_nBatterOffsetX;
		int yBase = m_posAttCamera[1];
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
					// As with the pitcher, the top-effect pass during a batter change draws only
					// the effect.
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
			if( CBBState.m_nState == 15 )
			{	
				// The special-skill effect plays on the first 7 ticks of state 15, as frames
				// 49..55.
				if( m_pAttEntryMgr.GetCurBatSpecialSkillLmit() != 0 && CBBState.m_nCount < 7 )
					m_OrderDraw.AddDrawFrame( xPos, yPos,  BBData.POS3D_PLAYER_POS[1][2]+1,  CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, CBBState.m_nCount + 49 );
			}
			else				
			{	
				int OFFSET_X	= 0;
				int			nSpecialBatting	=	m_pBatter.GetDeathBlow();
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
							// Death-blow type 2 uses effect frames 83..85 for swing frames 4..6.
							// For a left batter it is queued with flag 17, and otherwise it is
							// drawn at once.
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

		if( CBBState.m_nState >= 16 )
		{
			// The hit-by-pitch effect shows for the first 4 ticks, as frames 60..63. It is placed
			// 30 px to the left for a left batter and 30 px to the right otherwise.
			if( CBBGStatic.GetPlayData().IsHBP() && CBBState.m_nCount < 4 )
				m_OrderDraw.AddDrawFrame( xPos+(pCurBat.IsLeft()?-30:30), yPos-40, BBData.POS3D_PLAYER_POS[1][2]+1, CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, CBBState.m_nCount + 60 );
		}
	}
	

	void	DrawPitchEndPoint()
	{
	}

	
	void	DrawPitchJudge( )
	{
		int nViewX, nViewY;
		final int [][] posDelta = {{0,0},{0,2},{0,4},{0,2}};		 		
		final int nMaxFrm	=	3;
		
		// nMaxFrm is 3, so only posDelta rows 0..2 are read. The mark moves down 0, 2 and 4, then
		// stays at 2.
		int x	= ( CBBState.m_nCount < nMaxFrm ? ( posDelta[CBBState.m_nCount][0] ) : 0 );
		int y	= ( CBBState.m_nCount < nMaxFrm ? ( posDelta[CBBState.m_nCount][1] ) : 2 );								 
		
		int[] res;		 
		res 	= m_pAttViewport.RealToView( BBData.POS_ATT_JUDGE[0] + x, BBData.POS_ATT_JUDGE[1]+  y );
		// gameOffX is not added here, because DrawCommonJudge adds it on the ordered-draw path.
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
			// Judge values with no frame draw nothing.
			default:		return;
		}

		if( bOrderDraw )
		{
			// Only the ordered path adds gameOffX. Both paths add the screen Y offset.
			m_OrderDraw.AddDrawFrame( gameOffX + nViewX, GVGraphics.m_nScrOffY + nViewY, BBData.POS3D_PLAYER_POS[1][2]+1, CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, nJudgeFrm );		
		}
 		else
 		{
			GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, nViewX, GVGraphics.m_nScrOffY + nViewY, nJudgeFrm );		
		}

	}
	
	boolean	DrawDefenseScore()
	{ 
		int xPos = GVGraphics.m_nScrOffX;
		int yPos = 0;
		
		int				nAwayScore, nHomeScore;

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		
		boolean			bShow				= false;
		nAwayScore			=	pPlayData.GetTotalScore( (byte)0 );			
		nHomeScore			=	pPlayData.GetTotalScore( (byte)1 );	
		
		// For frames above 15, the attacking side's score is shown one lower, so the score before
		// the run appears first. The real score shows for the last 15 frames.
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
			
			// Team logos are indexed by team index, and the matching name images sit 20 further on
			// in the same sheet.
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

			// Score digits come from the logo sheet, starting at image 30.
			GVGraphics.DrawNumber( xPos + 14 + pRect.m_sX, yPos - 7 + pRect.m_sY, -1, nAwayScore, 2, 30, ptemplogoImgList, false, 8 );	
			GVGraphics.DrawNumber( xPos + 44 + pRect.m_sX, yPos - 7 + pRect.m_sY, -1, nHomeScore, 2, 30, ptemplogoImgList, false, 8 );	

		}
		// Each call uses up one frame. This returns false once the count reaches 0.
		return bShow;
	}
	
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
			// Runners who are out are not shown on the mini map.
			if( pRunner.runnerData.IsOut() ) continue;
			res			= m_pMiniViewPort.RealToView3D( pRunner.GetCurPosition() );
	 		
			nPos_x		= res[ 0 ] + xPos - resCenter[ 0 ];
			// The real Z coordinate becomes the mini map's Y, moved up 2 px.
			nPos_y		= res[ 2 ] + yPos - resCenter[ 1 ] - 2;
		
			GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, nPos_x, nPos_y, 9  );

		}
		
		m_pDefCamera.GetMode();
	}

}
