package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVUtil;
import javax.microedition.lcdui.Image;

public class CBBGGameRun extends CBBRunnable {

	CBBGEntryMgr m_ppEntryMgr[] = new CBBGEntryMgr[2];
	CBBGModeData m_pModeData;

	CBBElasticCamera m_pAttCamera;
	CBBElasticCamera m_pDefCamera;
	CBBGEntryMgr m_pAttEntryMgr;

	boolean m_bAttPlayerTeam;
	boolean m_bDefPlayerTeam;

	CBBScrollKeyMap m_ctrlChangePlayer;

	boolean m_bAutoFlag3;

	CBBOrderlyDraw m_OrderDraw;

	CBBGBallMovable m_pBall;

	CBBGCommonMenu m_pCommonMenu;
	void DRAW_HANDLER_GSTATE_VS()
	{
		BBGtoolData pToolData = CBBGMenuResMgr.GET_GAMEUI_RES();
		CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);

		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		Image ppUiImg[] = GVSpriteManager.getAllImages( pToolData.pMgr );
		Image ppTeamImg[] = GVSpriteManager.getAllImages( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr );

		int rPitcher[] = BBData.POS3D_PLAYER_POS[0];
		m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);

		m_pBall.ResetDefaultBall();

		// Both cameras and the ball are reset on every draw of this screen, so play always starts
		// from these positions. The defence camera is centred on the x and z of the first entry in
		// the player position table.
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
		// The home logo is drawn in the same rect as the away logo, shifted nTeamSpace (130)
		// pixels to the right. The same offset is used for the logos below.
		GVGraphics.drawImage(ppTeamImg[nAwayIdx],  0 + GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW /2, GVGraphics.m_nScrOffY + pRect.m_sY + pRect.m_sH /2, 3);
		GVGraphics.drawImage(ppTeamImg[nHomeIdx],  0 + GVGraphics.m_nScrOffX + pRect.m_sX +nTeamSpace + pRect.m_sW /2, GVGraphics.m_nScrOffY + pRect.m_sY + pRect.m_sH /2, 3);


		pObj = pUI.GetDrawObj( 7 );
		pRect = (CDrawRect) pObj;
		// Team images are indexed by team: frame t for the big logo, and 20 + t in this row.
		Image pImg = GVSpriteManager.getImage( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, 20 + nAwayIdx );
		GVGraphics.drawImage( pImg,  0 + GVGraphics.m_nScrOffX + pRect.m_sX + (pRect.m_sW - pImg.getWidth()) /2, GVGraphics.m_nScrOffY + pRect.m_sY + (pRect.m_sH - pImg.getHeight()) /2 - 3 );
		pImg = GVSpriteManager.getImage( CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr, 20 + nHomeIdx );
		GVGraphics.drawImage( pImg,  0 + GVGraphics.m_nScrOffX + pRect.m_sX + (pRect.m_sW - pImg.getWidth()) /2 + nTeamSpace, GVGraphics.m_nScrOffY + pRect.m_sY + (pRect.m_sH - pImg.getHeight()) /2 - 3 );

		pObj = pUI.GetDrawObj( 9 );
		pRect = (CDrawRect) pObj;
		// Season year and game count are shown plus one, so a stored 0 is displayed as 1.
		GVGraphics.DrawNumber( 0 + GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW + xYear ,            GVGraphics.m_nScrOffY + pRect.m_sY  - 1 , -1, m_pModeData.GetSeasonYear() + 1, -1, 73, ppUiImg, false, 8);

		pObj = pUI.GetDrawObj( 10 );
		pRect = (CDrawRect) pObj;
		int nTotalCnt;
		if (m_pModeData.IsPostSeason())
		{
			// In the postseason, the game total comes from the table, indexed by the current
			// postseason round. Otherwise it is the fixed regular-season total of 36.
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
			// Slots 0 and 3 pass true and slots 1 and 2 pass false, so the four rects show the win
			// counts alternately for each flag value.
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
		// The grid origin for the inning columns. The team icons and the current-inning box are
		// placed relative to it.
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

				// Wraps the order past the ninth batter. For example, a current order of 8 gives
				// 9, 10, 11, which are shown as 9, 1, 2.
				buf.append( (nCurBatter > 9) ? nCurBatter %9 : nCurBatter );

				GVGraphics.drawString(buf.toString(),  0 + GVGraphics.m_nScrOffX + pRect.m_sX + 12 ,  GVGraphics.m_nScrOffY + yPadding + pRect.m_sY + 5 + i * 21 , 1  );

				buf.delete(0, buf.length());
				buf.append( m_pAttEntryMgr.GetEntryBatterData( (int) i).GetName() );
				GVGraphics.drawString( buf.toString(),  0 + GVGraphics.m_nScrOffX + pRect.m_sX + NAME_POS,      GVGraphics.m_nScrOffY + yPadding + pRect.m_sY + 4 + i * 21 ,1);			

				GVGraphics.DrawNumber( 0 + GVGraphics.m_nScrOffX + pRect.m_sX + SPACE_AVR ,GVGraphics.m_nScrOffY + yPadding + pRect.m_sY + 5 + i * 21 , 1, m_pAttEntryMgr.GetEntryBatterData( (int) i).GetAVR1000() ,  (m_pAttEntryMgr.GetEntryBatterData( (int) i).GetAVR1000() >= 1000)? 3 : 0 ,53, pImageMgr, true, 8);			

			}//[for];
		}
		int nInn = pPlayData.Inn();
		// The board shows only nine innings. From the tenth inning on, the window slides. For
		// example, with nInn 11 it starts at 3 and labels innings 4 to 12.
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

					// The home row stays blank for the current inning until the home side bats.
					// Because of the continue, the marker below is also skipped for that cell.
					if ( (nStartInn + i) == nInn && j == 2 && !pPlayData.IsHomeAttack())
						continue;

					if( nInn >= i )
					{
						GVGraphics.DrawNumber( xStand + (i * SPACE_X),           yStand + (j * SPACE_Y) + 1          ,   -1,     nCurScore, -1, 73, pImageMgr);
					}
					// The white box marks the current inning on the batting side's row: the away
					// row while the away side attacks, the home row while the home side attacks.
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
			// Totals are hidden once the game is over, unless m_bAutoFlag3 is set.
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



	void DRAW_HANDLER_GSTATE_CHANGE_MENU()
	{
		DrawPitcher();
		DrawBatter();
		DrawBaseRunner();

		// The field and runners are flushed before the UI and menu, so the menu is drawn on top of
		// the scene.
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
		// This stops the list at its end on the last page. For example, with 4 visible rows, 6
		// entries and a view start of 4, only 2 rows are drawn.
		int szLoop = CBBGMath.bb_min(szVert,szTotal-nStartY);

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		
		for (int i=0; i<szLoop; i++)
		{
			// The font is reset for each row, so only the cursor row keeps font 1.
			CBBGStatic.SelectBFont(0);

			int idxUi = 0;
			int idxUi_F = 0;
			buf.delete(0, buf.length());

			CBBGBatterData pBatter = null;
			CBBGPitcherData pPitcher = null;
			// pBatter and pPitcher are read only under the same condition that set them. If
			// neither side is the user's, idxUi stays 0.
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

				// Super players get no ability graph. For the user's own team, the graph is
				// flagged when the two GET_ABIL_LEG variants differ.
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
					DrawGraph(xText - 51, yText + 2 + i * VERT_SPACE ,  m_pModeData.GET_ABIL_LEG( pBatter, !(m_bAttPlayerTeam) ), bChangedValue);
				}
			}

			if (pPlayData.IsUserDefense())
			{


				// ERA100 is scaled by 10 to fit the same thousandths drawing as the batting
				// average. For example, 345 becomes 3450.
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
}
