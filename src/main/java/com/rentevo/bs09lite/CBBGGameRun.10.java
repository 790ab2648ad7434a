package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVUtil;

import javax.microedition.android.MidpActivity;

public class CBBGGameRun extends CBBRunnable
{
	// 게임 객체 & 데이터 매니저
	boolean						m_bHasBatting;
	CBBGBatter					m_pBatter;			// 타자
	CBBGBallMovable				m_pBall;			// 공
	CBBGPitcher					m_pPitcher;			// 투수
	CBBGDefense					m_pDefense;			// 수비
	CBBGFlowMgr					m_pFlowMgr;



	CBBGModeData				m_pModeData;		// 모드 데이터
	public CBBGEvt				event;				// 이벤트 핸들러

	// 화면
	CBBElasticCamera			m_pDefCamera;		// 수비 화면 카메라
	CBBElasticCamera			m_pAttCamera;		// 공격 화면 카메라
	CBBViewport					m_pDefViewport;		// 수비 뷰포트
	CBBViewport					m_pAttViewport;		// 공격 뷰포트
	BBGtoolData					m_resDefScreen;		// 수비 단일 화면 리소스 포인터
	BBGtoolData					m_resAttScreen;		// 공격 단일 화면 리소스 포인터
	BBGtoolData					m_resAttSkyScreen;	// 공격 화면 하늘 리소스 포인터
	private byte				timeslot;			// 시간대 (2이면 경기장 추가 프레임을 그림)

	// 게임 정보
	CBBGMissionMode				m_MissionData;		// 미션 모드 정보

	CBBGEntryMgr				m_pAttEntryMgr;		// 타자팀 멤버 엔트리 관리자
	CBBGEntryMgr				m_pDefEntryMgr;		// 투수팀 멤버 엔트리 관리자
	CBBGMissionDB				m_pMissionDB;		// 미션 저장정보
	int							m_nPitchBallFrame;		// 공의 프레임
	int							m_nPitchTotalFrame;		// 투구 연출 프레임
	int[]						m_posDefCamera;			// 수비 카메라 화면 위치
	int[]						m_posAttCamera;			// 공격 카메라 화면 위치

	// 투구 정보
	int[][]						m_posPitchBalls;	// 투구 위치 정보
	byte						m_eBallType;		// 구질
	
	int[]						m_posPitchEnd;		// 투구 목표 위치
	int[]						m_posPitchEndDelta;	// 투구 목표 위치 변화량

	BBFlyBall					m_dataFlyBall;		// 타구데이터

	BBSwingData					m_dataSwing;		// 스윙데이터

	// Control Resource
	CBBKeyMap					m_ctrlOptionMenu;	// 옵션 메뉴 제어
	CBBScrollKeyMap				m_ctrlChangePlayer;	// 교체용 리스트 제어
	CBBKeyMap					m_ctrlGameMenu;		// 게임 메뉴 제어

	// Popup
	CBBKeyMap					m_pCHelpKey;

	GameMenuState				m_statePopup;	
	
	/////////////////////////////////////////////
	//			핸들러 처리
	/////////////////////////////////////////////
	void EVENT_HANDLER_GSTATE_RESULT_GAME()
	{
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		// The win or lose jingle plays only on the first frame of this state. Later frames just
		// wait for the screen manager to reach state 2.
		if (CBBState.m_nCount == 1)
		{
			boolean bUserWin;
			int nAwayScore;
			int nHomeScore;
			int nUserID;
			nAwayScore = pPlayData.GetTotalScore( (byte)0);
			nHomeScore = pPlayData.GetTotalScore( (byte)1);
			// The away side (index 0) is the user when its control type is 0. Otherwise the user
			// is home. A tied score counts as a loss for either side because both comparisons are
			// strict.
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
				// In modes 5 and 6 the mission clear flag replaces the score result.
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
				// Postseason games go to 92, except the case of game count 0 in postseason round
				// 3, which goes to 91 like regular games.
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

		// This waits more than 7 frames and needs a chosen ball type (non-zero) before moving on
		// to state 16.
		if( CBBState.m_nCount > MOVE_NEXT_FRAME && m_eBallType != 0 )
		{
			CBBState.ReserveState((byte)16);
		}
	}

	void EVENT_HANDLER_GSTATE_SLT_PITCH_POS()
	{
		final int CURSOR_MOVE_DELTA = 14;

		int[] delta  = m_posPitchEndDelta;
		boolean bNotCtr = false;
		int nCtrLevel = 0;

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		byte nMode = pPlayData.GetMode();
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

		// Each step moves the cursor 14 units per delta unit. The target is then kept within 400
		// of the default end on each axis.
		m_posPitchEnd[0] = CBBGMath.bb_min_max(BBData.POS_DEFUALT_PITCH_END[0] - 400, m_posPitchEnd[0], BBData.POS_DEFUALT_PITCH_END[0] + 400);
		m_posPitchEnd[1] = CBBGMath.bb_min_max(BBData.POS_DEFUALT_PITCH_END[1] - 400, m_posPitchEnd[1], BBData.POS_DEFUALT_PITCH_END[1] + 400);

		// 제구 제한: 일정 확률로 제한 레벨 범위 내의 임의 위치로 투구
		if( bNotCtr &&
			CBBGMath.bb_rand(0, 100) > 85 )
		{
			m_posPitchEnd[0] = CBBGMath.bb_rand(BBData.PITCH_CTR_L[nCtrLevel][0], BBData.PITCH_CTR_R[nCtrLevel][0]);
			m_posPitchEnd[1] = CBBGMath.bb_rand(BBData.PITCH_CTR_L[nCtrLevel][1], BBData.PITCH_CTR_R[nCtrLevel][1]);
		}
	}

	void EVENT_HANDLER_GSTATE_PITCH()
	{
		m_pPitcher.Run();

		// 스윙 예약
		if( m_dataSwing.bRsv && !m_pBatter.IsReady() &&
			CBBGStatic.GetPlayData().IsUserAttack() ) // 유저 타자 개임일 경우
		{
			m_dataSwing.bRsv = false;
		}

		// The reserved swing fires once the ball reaches the reserved frame. Clearing
		// m_bHasBatting here allows one new hit check for this swing.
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
			// The count is only decreased while positive, so it never goes below zero.
			if( m_pBatter.IsDeathBlow() &&
				nSkill > 0 )
			{
				m_pAttEntryMgr.SetCurBatSpecialSkillLmit(m_pAttEntryMgr.GetCurBatSpecialSkillLmit() - 1);
			}
		}

		// A bunt is judged only on the last frame of the pitch.
		boolean bBunt = m_pBatter.IsBunt() &&
			(m_nPitchTotalFrame-1 == m_nPitchBallFrame);

		// 판정된 타구
		if( !m_bHasBatting  &&
			(m_pBatter.IsBattable() || bBunt))
		{

			// 공과 타격 지점 사이 거리 체크
			int nFrame = CBBGMath.bb_min(m_nPitchTotalFrame-1, m_nPitchBallFrame);
			int nDist = BBData.POS_DEFUALT_PITCH_END[2] - m_posPitchBalls[nFrame][2];

			// The swing connects when the ball is within 1200 depth units of the plate end. A bunt
			// skips the distance test.
			if( CBBGMath.bb_abs(nDist) <= 1200 || bBunt )
			{
				// 이벤트 호출
				event.SendEvent(1705);

				// This flag keeps event 1705 to once per swing.
				m_bHasBatting = true;
			}
		}

		// 투수 투구 시작인가?
		if( m_pPitcher.IsPitchStartNow() )
		{
			// 필살 투구 사용 횟수 차감
			if( m_eBallType == 14 )
			{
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

		// Reaching the last frame without a hit moves on to the judge state 18.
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

	void EVENT_HANDLER_GSTATE_PITCH_JUDGE()
	{
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		int MOVE_NEXT_FRAME = 10;

		if(pPlayData.GetJudge() == 5 )
		{
			// Judge result 5 holds the display for 26 frames instead of 10.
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
			// The check uses ==, so the next state is reserved only once.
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
		if (CScreenMng.GetInstPtr().GetState() != 1)
		{
			int nKey = m_statePopup.GetKey();

			nKey = m_ctrlGameMenu.KeyPressed(nKey);

			// Menu keys are ignored while a popup, such as the quit confirmation, is open.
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
					case 4:
						// 게임 종료 확인 팝업
						CUIMgr.GetInstPtr().CreatePopupUI(2, 
										(GVGraphics.GetWidth() - 170 ) >> 1, (GVGraphics.GetHeight() - 100 ) >> 1,
										170, 100,  
										 "ARE YOU SURE TO QUIT THIS GAME?".getBytes(), 
										1, 
										CBBGStatic.GET_BBS_MENU_STR(0), CBBGStatic.GET_BBS_MENU_STR(1));
							 // ID 25 lets the popup's answer be recognised as the quit
							 // confirmation.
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
		int nKey = m_statePopup.GetKey();

		// 확인 키는 20번 키로 변환
		if( nKey == 23 )
			nKey = 20;

		if( m_pCHelpKey.KeyPressed(nKey) == 4 )
		{
			SetPopup(10, true);
		}
	}

	void KEY_HANDLER_GSTATE_OPTION_MENU()
	{
		int nKey = m_statePopup.GetKey();
		// Rows are 1-based: 1 is sound, 2 is vibration and 3 is speed.
		int nCurRow = m_ctrlOptionMenu.GetPos()+1;
		int nKeyVar = 0;
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		int i;

		switch( nKey )
		{
		// Closing the menu applies and saves the options.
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
				// Draw objects 5 to 7 are the three row highlights. Only the current row is set to
				// 1.
				for(int _i = 0; _i < 3; _i++)
					_pUI.GetDrawObj(_i+5).SetState((byte)0);

				_pUI.GetDrawObj(m_ctrlOptionMenu.GetPos()+5).SetState((byte)1);
			}
				break;
		}

		if( nKeyVar != 0 )
		switch((byte)nCurRow)
		{
		case 1:
			// The old icon is cleared before the value changes, so the right object is deselected.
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
			// Objects 16 and 17 are the off and on icons.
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

			CBBGStatic.m_pcOption.m_nSpeed += nKeyVar;
			// Speed wraps within 0 to 4: 0 minus 1 becomes 4, and 4 plus 1 becomes 0.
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

			// Mode 7 always shows board 3. Other modes show a board only in state 18 for judges 3
			// to 5.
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

		if( IsDefenseScreen() &&
			m_pDefense.IsBallInPlay() &&
			CBBGStatic.GetPlayData().IsHomerun() )// 홈런 타구일 때 파티클 생성
		{
			// An emitter is created on every frame while a home run ball is in play. X is taken
			// from the middle half of the screen width.
			CParticleMng.GetInstPtr().CreateEmitter(
				((GVGraphics.lcdWidth >> 2) + GVUtil.randomInt(GVGraphics.lcdWidth >> 1)), 
				((GVGraphics.lcdHeight >> 2) + GVUtil.randomInt(GVGraphics.lcdCy)), 
				(GVUtil.randomInt(4) + 0), 
				25, 
				(char)0, 
				"Impect0.ptc");
		
		}
	}
	
	
	void DrawStadium()
	{
		// The stadium is drawn only when the sky resource exists. The sky goes first so the
		// stadium covers it.
		if(m_resAttSkyScreen != null)
		{
			if(m_resAttSkyScreen.pMgr != null)
				GVSpriteManager.drawFrame(m_resAttSkyScreen.pMgr,m_posAttCamera[0], m_posAttCamera[1],0);
			GVSpriteManager.drawFrame(m_resAttScreen.pMgr, m_posAttCamera[0], m_posAttCamera[1], 0);
			// For timeslot 2, frame 3 is drawn over the base stadium frame.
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


}
