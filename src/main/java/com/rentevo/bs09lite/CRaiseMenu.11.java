package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import javax.microedition.lcdui.Image;

public class CRaiseMenu extends CBBRunnable
{
	int apFrame, apFrame2;
	int apAni, apAni2;
	
	byte				m_eGameMode;
	
	CBBKeyMap			m_pRaiseEventKeyMap;
	CBBKeyMap			m_pRaiseTrainningKeyMap;
	
	CBBGPlayerMgr		m_pPlayerMgr;
	CBBGRaiseMode		m_pRaiseMode;
	GVSprite			eventSpr;
	
	BBGtoolData					m_resRunner;
	BBGtoolData					m_resPitcher;
	
	GVSpritePrivate		spPrivate1, spPrivate2;
	
	/**
	 * Picks the sprite frame and animation for the monitor from the current state and the key map
	 * cursor. DrawAniMonitor reads apFrame, apAni and apAni2, so this must run first for the same
	 * state and cursor. A cursor value with no case leaves apFrame and apAni at 0, and apAni2 is
	 * never reset here, so it keeps the value from an earlier call unless a case sets it.
	 */
	void LoadAniMonitor()
	{
		apFrame = 0;
		apFrame2 = 0;
		apAni = 0;
		apAni = 0;
		
		eventSpr =  GVSpriteManager.loadSprFileB("/mode_ani.pzx");
		
		if( CBBState.m_nState == 50 )
		{
			if( m_eGameMode == 4 )
			{
				switch( m_pRaiseTrainningKeyMap.GetPos() )
				{
					case 0:
						apFrame = 2;
						apAni = 7;
						break;
					case 1:
						apFrame = 1;
						apAni = 12;
						break;
					case 2:
						{
							// The draw pass for this cursor draws with m_resRunner.pMgr, so the
							// runner must be loaded here.
							LoadRunnerResource();
							apFrame = 0;
						}
						break;
					case 3:
						apAni = 8;
						break;
				}
			}
			else
			{
				switch( m_pRaiseTrainningKeyMap.GetPos() )
				{
					case 0:
						apFrame = 2;
						apAni = 9;
						break;
					case 1:
						apFrame = 4;		
						apFrame2 = 184;
						apAni = 13;
						apAni2 = 14;
						break;
					case 2:
						{
							LoadRunnerResource();
							apFrame = 2;
							apAni = 10;
						}
						break;
					case 3:
						apFrame = 169;
						apAni = 11;
						break;
					case 4:
						apFrame = 2;
						apAni = 15;
						break;
				}
			}
		}
		else if( CBBState.m_nState == 56 )
		{
			switch( m_pRaiseEventKeyMap.GetPos() )
			{
				case 0:
					apFrame = 3;
					// Bit 0 of the second event message byte chooses animation 1 over animation 0.
					if( ( m_pRaiseMode.GetEventMsg()[1] & 1 ) != 0 )
					{
						apAni = 1;
					}
					else
						apAni = 0;
					break;
					
				case 1:
					apFrame = 2;		
					apAni2 = 2;
					apAni = 3;
					break;
				case 2:
					apAni = 5;
					break;
				case 4:
					apAni = 16;
					break;
				case 3:
					apFrame = 6;
					apAni = 6;
					break;
				case 5:
					apFrame = 5;
					apAni = 4;
					break;
			}
		}
		else if( CBBState.m_nState == 64 )
		{
			// first ending level whose popularity threshold is not yet reached
			int nIdx = 0;
			for( int i = 0; i < 3; i++ )
			{
				if( m_pRaiseMode.GetPopularity() < BBData.RAISE_ENDING_CONDITION[i][1] )
				{
					nIdx = i;
					break;
				}
			}
			
			// Frame for each ending level; the case 1 and case 2 branches below overwrite it.
			apFrame = ( new int[]{ 7, 2, 8 } )[nIdx];
			switch( nIdx )
			{
				case 0:
					apAni = 17;
					break;
				case 1:
					{
						LoadRunnerResource();
						apAni = 18;
						apAni2 = 10;
						apFrame = 2;
					}
					break;
				case 2:
					{
						apFrame = 235;
						final int nFrame[] =
						{
							236,
							238,
							240,
							242,
							243,
							237,
						};
						apFrame = 236;
					}
					break;
			}
		}
	}
	
	/**
	 *
	 *  draw animation monitor
	 */
	void DrawAniMonitor( int nPercent )
	{
		final int GET_TRAINING_POKER_ANI = 96;
		
		// Draws the monitor with the common UI. Cases below switch the current UI to the raise UI
		// frame 45, so rectangles read here must be fetched before that switch.
		CUIMgr.DrawMenuFrame( CBBGMenuResMgr.GET_COMMON_RES(), 0, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY );
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid );
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		pUIObj.SelectFrame(0);
		CDrawRect pRect = ( CDrawRect ) pUIObj.GetDrawObj(0);
		
		CDrawRect pMonitorRect = ( CDrawRect ) pUIObj.GetDrawObj(1);
		
		if( CBBState.m_nState == 50
		   || CBBState.m_nState == 56 )
			CUIMgr.DrawGraphGageV( GVGraphics.m_nScrOffX + (int)0+pRect.m_sX, (int)pRect.m_sY + pRect.m_sH+GVGraphics.m_nScrOffY, (int)pRect.m_sW, (int)pRect.m_sH*nPercent/80, 0xff8abcff, 0xff6aa0e8 );
		
		CDrawRect pRect1 = ( CDrawRect ) pUIObj.GetDrawObj(9);
		
		// The monitor is clipped 2 px in from the left and 1 px from the top. Every path must end
		// in the restoreClip at the bottom.
		GVGraphics.clipRect( GVGraphics.m_nScrOffX + (int)0+pRect1.m_sX+2, (int)pRect1.m_sY+GVGraphics.m_nScrOffY+1,
							pRect1.m_sW-2, pRect1.m_sH-1 );
		if( CBBState.m_nState == 50 )
		{
			if( m_eGameMode == 4 )
			{
				switch( m_pRaiseTrainningKeyMap.GetPos() )
				{
					case 0:
						GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX,GVGraphics.m_nScrOffY+0, apFrame );
						DrawAniMonitorAnimation( 0 );
						break;
					case 1:
						GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX,GVGraphics.m_nScrOffY+0, apFrame );
						DrawAniMonitorAnimation( 0 );
						break;
					case 2:
						{
							GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+0, 0 );
							CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_RAISE_RES().nUIid );
							pUIObj = CUIMgr.GetInstPtr().CurrentUI();
							pUIObj.SelectFrame(45);
							
							final int frame[] = {0,1,0,2};
							int nRunFrameCount = 3;
							int nRunTotalAniCount = 80;
							int nRunFrameXFrameCount = 4;
							int nRunFrameSpeedShift = 1;
							
							// The count is clamped to 79, so the runner stops on the second leg.
							// 80 >> 1 = 40 ticks per leg: counts 0-39 run from point 0 to 1,
							// counts 40-79 from point 1 to 2.
							int nRunTotalCount = CBBGMath.bb_min( CBBState.m_nCount, nRunTotalAniCount - 1 );
							int nRunStartRoad = (nRunTotalCount / ( nRunTotalAniCount >> nRunFrameSpeedShift)) % nRunFrameCount;
							int nRunneng = ((nRunTotalCount / ( nRunTotalAniCount >> nRunFrameSpeedShift))+1) % nRunFrameCount;
							
							// The sub frame cycles {0,1,0,2} every 4 ticks. It is offset by 4 on
							// the first leg (frames 4,5,4,6) and by 1 afterwards (1,2,1,3).
							int  nRunFrameXSubFrame = frame[nRunTotalCount%nRunFrameXFrameCount];
							
							if( nRunStartRoad == 0 )
							{
								nRunFrameXSubFrame += nRunFrameXFrameCount;
							}
							else
							{
								nRunFrameXSubFrame++;
							}
							
							// runner moves from the start point to the next one
							CDrawRect pRect2 = ( CDrawRect ) pUIObj.GetDrawObj(nRunStartRoad);
							CDrawRect pRect21 = ( CDrawRect ) pUIObj.GetDrawObj(nRunneng);
							
							int nFrameCount = (CBBGMath.bb_min( nRunTotalAniCount-1, CBBState.m_nCount) % ( nRunTotalAniCount >> nRunFrameSpeedShift ));
							
							// Linear step between the two points. For count 50: leg 1, 50 % 40 =
							// 10, so the runner is 10/40 of the way from point 1 to point 2.
							int nPos_x = (int)(pRect2.m_sX)-(int)((pRect2.m_sX-pRect21.m_sX))*nFrameCount/(nRunTotalAniCount >> nRunFrameSpeedShift);
							int  nPos_y = (int)(pRect2.m_sY)-(int)((pRect2.m_sY-pRect21.m_sY))*nFrameCount/(nRunTotalAniCount >> nRunFrameSpeedShift);
							
							GVSpriteManager.drawFrame( m_resRunner.pMgr, 0+nPos_x+GVGraphics.m_nScrOffX, (int)0+nPos_y+GVGraphics.m_nScrOffY, (int)nRunFrameXSubFrame );
							break;
						}
					case 3:
						
						// 박스 그리고
						GVGraphics.fillRect( 0+pMonitorRect.m_sX+GVGraphics.m_nScrOffX, (int)pMonitorRect.m_sY+GVGraphics.m_nScrOffY, pMonitorRect.m_sW, pMonitorRect.m_sH, 0xff000000 );
						
						// 애니메이션
						DrawAniMonitorAnimation( 0 );
						break;
				}
			}
			else
			{
				switch( m_pRaiseTrainningKeyMap.GetPos() )
				{
					case 0:
						GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX,GVGraphics.m_nScrOffY+0, apFrame );
						DrawAniMonitorAnimation( 0 );
						break;
					case 1:
						{
							// Resources are loaded on the first tick and again when the state
							// ends.
							if( CBBState.m_nCount == 0 )
							{
								m_resPitcher = new BBGtoolData();
								m_resPitcher = CBBGResHelper.LoadGbxPzxPal( "pitcher_side.pzx", "pitcher_side.mpl", 0);
							}
							else if( CBBState.IsEndState() )
								LoadPitcherResource( m_pPlayerMgr.GetRaisePitcherData().IsSideHand() );
							
							GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX,GVGraphics.m_nScrOffY+0, apFrame );
							int nGage = 255;
							int nSw = -1;
							int nCount = nSw * 10;
							nGage -= 10;
							
							CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_RAISE_RES().nUIid );
							pUIObj = CUIMgr.GetInstPtr().CurrentUI();
							pUIObj.SelectFrame(45);
							CDrawRect pRect2 = ( CDrawRect ) pUIObj.GetDrawObj((byte)3);
							GVSpriteManager.drawAni( spPrivate1, m_resPitcher.pMgr, 0+GVGraphics.m_nScrOffX+(int)pRect2.m_sX, (int)pRect2.m_sY+GVGraphics.m_nScrOffY, 0, GET_TRAINING_POKER_ANI );
							
							DrawAniMonitorAnimation( 1 );
							break;
						}
					case 2:
						{
							GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX,GVGraphics.m_nScrOffY+0, apFrame );
							int frame[] = { 7, 8, 9 };
							int nRunFrameCount = 3;
							int nRunTotalCount, nRunTotalAniCount=80;
							
							CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_RAISE_RES().nUIid );
							pUIObj = CUIMgr.GetInstPtr().CurrentUI();
							pUIObj.SelectFrame(45);
							CDrawRect pRect2 = ( CDrawRect ) pUIObj.GetDrawObj((byte)4);
							CDrawRect pRect21 = ( CDrawRect ) pUIObj.GetDrawObj((byte)5);
							// The count is clamped to 80, so the runner reaches pRect21 and stays
							// there. At count 40 it is halfway. Once clamped, 80 % 3 = 2 holds it
							// on frame 9.
							nRunTotalCount = CBBGMath.bb_min( CBBState.m_nCount, nRunTotalAniCount );
							int nPos_x = (int)(pRect2.m_sX)-(int)((pRect2.m_sX-pRect21.m_sX))*nRunTotalCount/(nRunTotalAniCount);
							GVSpriteManager.drawFrame( m_resRunner.pMgr, (int)nPos_x+GVGraphics.m_nScrOffX,(int)pRect2.m_sY+GVGraphics.m_nScrOffY+(int)0, frame[(CBBGMath.bb_min( nRunTotalAniCount, CBBState.m_nCount) % nRunFrameCount )] );
							DrawAniMonitorAnimation( 0, nPos_x, (int)pRect2.m_sY );
							break;
						}
					case 3:
						// 박스 그리고
						GVGraphics.fillRect( 0+pMonitorRect.m_sX+GVGraphics.m_nScrOffX, (int)pMonitorRect.m_sY+GVGraphics.m_nScrOffY, pMonitorRect.m_sW, pMonitorRect.m_sH, 0xff000000 );
						
						// 애니메이션
						DrawAniMonitorAnimation( 0 );
						break;
						
					case 4:
						GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX,GVGraphics.m_nScrOffY+0, apFrame );
						DrawAniMonitorAnimation( 0 );
						break;
				}
			}
		}
		else if( CBBState.m_nState == 56 )
		{
			switch( m_pRaiseEventKeyMap.GetPos() )
			{
				case 0:
				case 1:
				case 3:
				case 5:
					GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX,GVGraphics.m_nScrOffY+0, apFrame );
					DrawAniMonitorAnimation( 0 );
					// LoadAniMonitor sets apAni2 only for cursor 1, so the second track plays only
					// there.
					if( m_pRaiseEventKeyMap.GetPos() == 1 )
						DrawAniMonitorAnimation( 1 );
					break;
				case 2:
				case 4:
					// 박스 그리고
					GVGraphics.fillRect( 0+pMonitorRect.m_sX+GVGraphics.m_nScrOffX, (int)pMonitorRect.m_sY+GVGraphics.m_nScrOffY, pMonitorRect.m_sW, pMonitorRect.m_sH,
										(m_pRaiseEventKeyMap.GetPos()==2)?0x00ffffff:0xffffd33b );
					
					// 애니메이션
					DrawAniMonitorAnimation( 0 );
					break;
			}
		}
		else if( CBBState.m_nState == 66
				|| CBBState.m_nState == 59 )
		{
			// Clipping is lifted early so the popularity frames can draw outside the monitor.
			GVGraphics.restoreClip();
			GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_COMMON_RES().pMgr, 0+GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+0, 24 );
			
			// 인기도가 떨어지면, 떨어지는 그래프가 나오고,
			// 인기도가 올라가면 인기가 많고,적음을 표시한다.
			int MAX_POPULARITY = 6;
			int MIN_POPULARITY = -2;
			int POPULARITY_PLUS_GAGE_SPEED = 8;
			int POPULARITY_MINUS_GAGE_SPEED = 24;
			
			int nPopurarity = m_pRaiseMode.GetAddPopularity();
			// Integer division truncates toward zero: 3 becomes 1, and -3 becomes -1.
			if( m_pRaiseMode.GetGameMode() == 3
			   && m_pRaiseMode.IsFirstPitcher() )
				nPopurarity /= 2;
			int nColor;
			
			pUIObj.SelectFrame(0);
			CDrawRect pRect2 = ( CDrawRect ) pUIObj.GetDrawObj((byte)0);
			
			if( CBBState.m_nState == 66 )
			{
				if( nPopurarity < 0 )
				{
					// The bar shrinks as nPercent grows. The full scale is |-2 * 24| = 48. At -2
					// it starts full and empties by nPercent 48. At -1 it starts at half and
					// empties by 24.
					CUIMgr.DrawGraphGageV( GVGraphics.m_nScrOffX + (int)0+pRect2.m_sX, (int)pRect2.m_sY + pRect2.m_sH+GVGraphics.m_nScrOffY, (int)pRect2.m_sW,
										(int)pRect2.m_sH*CBBGMath.bb_max( 0,(int)CBBGMath.bb_abs(nPopurarity*POPULARITY_MINUS_GAGE_SPEED)-nPercent )/(int)CBBGMath.bb_abs(MIN_POPULARITY*POPULARITY_MINUS_GAGE_SPEED),
										0xffff0008,
										0xffff3038 );
					nColor = 22;
				}
				else
				{
					// The bar grows at 8 per popularity point over a scale of 6 * 8 = 48. At
					// popularity 3 it stops at nPercent 24, which is half height.
					CUIMgr.DrawGraphGageV( GVGraphics.m_nScrOffX + (int)0+pRect2.m_sX, (int)pRect2.m_sY + pRect2.m_sH+GVGraphics.m_nScrOffY, (int)pRect2.m_sW,
										(int)pRect2.m_sH*CBBGMath.bb_min( nPercent, nPopurarity*POPULARITY_PLUS_GAGE_SPEED )/(int)(MAX_POPULARITY*POPULARITY_PLUS_GAGE_SPEED),
										0xff8abcff, 0xff6aa0e8 );
					
					// A negative value shows frame 22, 0 or 1 shows frame 21, and 2 or more shows
					// frame 23.
					if( nPopurarity < 2 )
						nColor = 21;
					else
						nColor = 23;
				}
				
				GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_COMMON_RES().pMgr, 0+GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+0, nColor );
			}
			else
			{
				GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_COMMON_RES().pMgr, 0+GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+0, 21 );
			}
		}
		else if( CBBState.m_nState == 64 )
		{
			// Must match the search in LoadAniMonitor, because apFrame, apAni and apAni2 were
			// chosen there for this index.
			int nIdx = 0;
			for( int i = 0; i < 3; i++ )
			{
				if( m_pRaiseMode.GetPopularity() < BBData.RAISE_ENDING_CONDITION[i][1] )
				{
					nIdx = i;
					break;
				}
			}
			
			GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX,GVGraphics.m_nScrOffY+0, apFrame );
			switch( nIdx )
			{
				case 0:
					DrawAniMonitorAnimation( 0 );
					break;
				case 1:
					{
						CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_RAISE_RES().nUIid );
						pUIObj = CUIMgr.GetInstPtr().CurrentUI();
						pUIObj.SelectFrame(45);
						CDrawRect pRect2 = ( CDrawRect ) pUIObj.GetDrawObj((byte)4);
						
						// two runners placed relative to the width of the current frame image
						Image pImage = eventSpr.sprImg[eventSpr.fd[apFrame].imgNum[apFrame2]];
						int nPos_x = pImage.getWidth()*2;
						int nPos_x2 = pImage.getWidth()*2 + (nPos_x+50)/2;
						nPos_x--;
						nPos_x2--;
						if( nPos_x < -50 )
							nPos_x = pImage.getWidth()*2 + 50;
						if( nPos_x2 < -50 )
							nPos_x2 = pImage.getWidth()*2 + 50;
						
						GVSpriteManager.drawAni( spPrivate1, eventSpr, nPos_x+eventSpr.fd[apFrame].rX[apFrame2]+GVGraphics.m_nScrOffX, (int)pRect2.m_sY+GVGraphics.m_nScrOffY+0, apAni2, 96 );
						GVSpriteManager.drawAni( spPrivate1, eventSpr, nPos_x2+eventSpr.fd[apFrame].rX[apFrame2]+GVGraphics.m_nScrOffX, (int)pRect2.m_sY+GVGraphics.m_nScrOffY+0, apAni2, 96 );
						
						int frame[] = { 7, 8, 9 };
						GVSpriteManager.drawFrame( m_resRunner.pMgr, nPos_x+eventSpr.fd[apFrame].rX[apFrame2]+GVGraphics.m_nScrOffX, (int)pRect2.m_sY+GVGraphics.m_nScrOffY+0, frame[CBBState.m_nCount % 3] );
						GVSpriteManager.drawFrame( m_resRunner.pMgr, nPos_x2+eventSpr.fd[apFrame].rX[apFrame2]+GVGraphics.m_nScrOffX, (int)pRect2.m_sY+GVGraphics.m_nScrOffY+0, frame[CBBState.m_nCount % 3] );
						GVSpriteManager.drawAni( spPrivate1, eventSpr, 0+GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+0, apAni );
						break;
					}
				case 2:
					GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY-0, apFrame2 );
					break;
			}
		}
		
		GVGraphics.restoreClip();
	}	
	
	/**
	 * Plays at the screen offset with no extra shift.
	 */
	void DrawAniMonitorAnimation( int nIdx )
	{
		DrawAniMonitorAnimation( nIdx, 0, 0 );
	}
	
	/**
	 *  index 0 plays apAni on spPrivate1, any other index plays apAni2 on spPrivate2
	 */
	void DrawAniMonitorAnimation( int nIdx, int nOff_x, int nOff_y )
	{
		if( nIdx == 0 )
			GVSpriteManager.drawAni( spPrivate1, eventSpr, 0+GVGraphics.m_nScrOffX+nOff_x, GVGraphics.m_nScrOffY+0+nOff_y, apAni, 96);
		else
			GVSpriteManager.drawAni( spPrivate2, eventSpr, 0+GVGraphics.m_nScrOffX+nOff_x, GVGraphics.m_nScrOffY+0+nOff_y, apAni2, 96);
	}
	
	
}
