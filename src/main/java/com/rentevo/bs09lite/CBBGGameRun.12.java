package com.rentevo.bs09lite;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import javax.microedition.lcdui.Image;

public class CBBGGameRun extends CBBRunnable
{
	CBBOrderlyDraw m_OrderDraw;
	//Control
	CBBKeyMap		m_ctrlGameMenu;				// 게임 메뉴 선택 키 컨트롤.
	int m_nJudgeShowDefender;
	int m_nJudgeShowFrame;
	CBBGBallMovable			m_pBall;					// 공.
	
	CBBKeyMap		m_pCHelpKey;				// 도움말 선택 키 컨트롤.
	CBBGCommonMenu	m_pCommonMenu;				// 공통메뉴 컨트롤.


	//Defense	
	CBBElasticCamera m_pDefCamera;				/**< 수비모드카메라 */
	CBBGEntryMgr		m_pDefEntryMgr;			/**< 수비모드 엔트리 */
	CBBViewport		m_pDefViewport;				/**< 수비모드 뷰포트 */
	CBBGDefense		m_pDefense;					/**< 수비모드 */
	CBBGPlayerMgr		m_pPlayerMgr;				/**< 선수정보매니저	*/
	CBBGRunnerMgr	m_pRunnerMgr;				/**< 주루관리자 */	
	BBGtoolData	m_resAceDefender;
	BBGtoolData	m_resAceRunner;
	BBGtoolData m_resDefender;						/**< 수비수 리소스 */
	BBGtoolData m_resRunner;						/**< 주루 리소스 */
	
	int m_yScreenOff;	// 메뉴나 이미지가 화면 중심에서 y축으로 이동할 거리.
	
	GVSpritePrivate spPrivateE1;
	GVSpritePrivate spPrivateE2;
	
	int			m_posDefCamera[];	/**< 3D레이어 카메라 위치 */
	CBBGDefenderMovable 	m_ppDefenders[];
	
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
		// The mini logos sit 20 entries after the team logos and are centred horizontally in the
		// rect.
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
		// The highlight frame moves 16 pixels per menu position, matching the text row spacing
		// below.
		pUI.Draw(xPos, yPos + nInterval * m_ctrlGameMenu.GetPos());

		// Five menu entries, with the selected one drawn in font 1.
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
		// The game menu is drawn first and then dimmed, so the option frame sits on top of it.
		DRAW_HANDLER_GSTATE_GAME_MENU();

		GVGraphics.fillRectAlpha(0, 0, GVGraphics.lcdWidth, GVGraphics.lcdHeight);

		CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_GAMEUI_RES(),
		 62,
		 (GVGraphics.lcdWidth>>1) - 70 - 0,
		 m_yScreenOff + GVGraphics.lcdCy - 45);
	}
	
	
	void DRAW_HANDLER_GSTATE_SET_PLAYER()
	{
		DrawPitcher();
		DrawBatter();
		DrawBaseRunner();
		// The queued pitcher, batter and runners are flushed first. The pitcher and batter calls
		// with true then draw over them.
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


	
	void DRAW_HANDLER_GSTATE_DEFENSE()
	{
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		int   nJudgeX=0, nJudgeY=nJudgeX;
		
		// Clears last frame's queue before this frame's objects are added.
		m_OrderDraw.Reset();

		if (m_pDefense.GetDefenseType() == 8)	{
			Image ppTeamImg[] = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_GAMEUI_RES().pMgr);

			// 자리수 계산
			int nCipher = 0;
			int nTmp = pPlayData.GetDerbyCurRecord();
			// Counts the decimal digits of the record. A record of 0 leaves nCipher at 0, so only
			// the meter width counts toward centring.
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

			// nTab is the right edge of the meter and the digits centred together on screen. With
			// lcdWidth 240, three digits 10 wide with 1-pixel gaps and a meter 20 wide: (240 + 30
			// + 2 + 20) >> 1 = 146, so the 52-pixel block spans 94 to 146.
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
				// The repaint region covers the number and meter plus nDistRePaint on each side,
				// so the width grows by 16.
				this.m_OrderDraw.AddDrawObject(nTab - (nMeterWidth + 1 + nZeroWidth) - nDistRePaint,
											   5,
											   0,
											   null,
											   (byte)3,
											   nMeterWidth + 1 + nZeroWidth + nDistRePaint + nDistRePaint,
											   (byte)0,
											   nMeterHeight);
			}
			
			// The foul judge shows only once the ball's position index reaches its bound frame.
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
		
		// A resource with no frames skips all defender drawing.
		if (m_resDefender.szFrm != 0) {
			int START_DEF_DRAW_ORDER = 8;
			
			if (m_pDefense.GetDefenseType() == 8)
				START_DEF_DRAW_ORDER = 0;

			// Runs from the highest index down to 0. Defense type 8 queues only index 0.
			for (int i = START_DEF_DRAW_ORDER; i >= 0; i--)
			{
				CBBGDefenderMovable pDef = m_ppDefenders[i];
				
				int xReal = pDef.GetCurPosition()[0];
				// Screen y is the depth coordinate minus the height coordinate, so a higher
				// position moves the sprite up.
				int yReal = pDef.GetCurPosition()[2] - pDef.GetCurPosition()[1];
				int[] posReal = new int[2];
				posReal[0] = xReal;
				posReal[1] = yReal;
				int[] posView = m_pDefViewport.RealToView(posReal);
				
				int nDefMotion = pDef.GetMotion();

				GVSprite pMgr = m_resDefender.pMgr;
				// Index 0 takes the ace sprite set when the current pitcher data is super.
				if (i == 0 && m_pDefEntryMgr.GetCurPitcherData().IsSuper() == true)  {
					pMgr = m_resAceDefender.pMgr;
				}

				// The position arrays are compared by reference. nAct is 0 only when motion is 0
				// and both calls return the same array object.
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
					// The frame counts up as the stun count runs down. Effect frames 45 to 48 and
					// 60 to 63 cover only the first four frames.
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
					// A catch-miss count of 4 gives frame 60, and each decrement moves one frame
					// on.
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

				// The counter drops here and again after the flush, so on a call where a defender
				// matches it loses two.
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
			// Mode 1 is the repaint mode, and these casts assume the camera is a CBBRepaintCamera
			// in that mode.
			if( !((CBBRepaintCamera)m_pDefCamera).IsFullScroll() ){
				SetRepaint();
			}

			if( ((CBBRepaintCamera)m_pDefCamera).IsRePaint() ){
				((CBBRepaintCamera)m_pDefCamera).SetReaint(false);
			}
		}

		// Everything queued since Reset is drawn here. The judge, home-run text, minimap and score
		// that follow draw over the field.
		m_OrderDraw.Flush();

		if( m_nJudgeShowFrame > 0 ) {
			// A defender index of -1 puts the judge at screen centre instead of over a defender.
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
}
