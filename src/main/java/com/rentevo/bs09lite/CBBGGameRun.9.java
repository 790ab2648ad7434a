package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;

// Game-run logic: per-frame event handlers for the common loop, the game states (preparation,
// scoreboard, simulation, menus, player setup and defense), and the camera and sound handling they need.
public class CBBGGameRun extends CBBRunnable {
	public CBBGEvt event;
	CBBGPitcher m_pPitcher;
	CSimulation m_pSim;
	
	int m_nPitchBallFrame;
	
	BBFlyBall m_dataFlyBall;

	CBBGDefense m_pDefense;
	CBBGRunnerMgr m_pRunnerMgr;
	CBBGBallMovable m_pBall;
	CBBGFlowMgr m_pFlowMgr;
	
	BBGtoolData m_resPitcher;

	int m_nEndOfDefCount;
	boolean m_bSkipHomerun;
	CBBGStatisticsMgr m_pStatisticsMgr;

	CBBGControl[] m_pCtrl;
	CBBGAIMgr m_pAIMgr;

	CBBGLevelMgr m_pLevelMgr;
	CBBGPlayerMgr m_pPlayerMgr;
	CBBGMissionDB m_pMissionDB;
	CBBGMissionMode m_MissionData;

	CBBGModeData m_pModeData;
	CBBGRuleEngine m_pRule;
	CBBGDataMgr m_pDataMgr;
	CBBGMemberMgr m_pMemberMgr;
	CBBCoordiSystem m_pCoordi;
	CBBGBatter m_pBatter;
	CBBGEntryMgr m_pAttEntryMgr, m_pDefEntryMgr, m_ppEntryMgr[] = new CBBGEntryMgr[2];
	CBBGDefenderMovable[] m_ppDefenders;
	CBBGCommonMenu m_pCommonMenu;
	boolean m_bAutoFlag, m_bAutoFlag3, m_bPopupNow; 
	CBBElasticCamera m_pAttCamera, m_pDefCamera;

	/**
	 * Moves src toward dest by div percent of the gap plus one unit, so integer truncation can
	 * never stall it. Example: 0 toward 100 at div 10 gives 0+10+1 = 11, then 11+8+1 = 20. It
	 * snaps to dest once one unit away, or when div is 100, which would otherwise overshoot by
	 * one.
	 */
	int SmoothMove(int src, int dest, int div) {
		if (src != dest) {
			src += (((dest - src) * div) / 100 + ((dest > src) ? 1 : -1));
			if (dest == src + 1 || dest == src - 1 || div == 100)
				src = dest;
		}
		return src;
	}
	void EVENT_HANDLER_COMMON() {
		// Nothing runs while the simulation is active or in states 24, 25 and 26.
		if (m_pSim.IsRun() ||
				CBBState.m_nState == 24 || CBBState.m_nState == 26 ||
				CBBState.m_nState == 25)
			return;

		event.Run();
		boolean bProcDefense = m_pDefense.IsBallInPlay();
		if (bProcDefense)
			m_pCoordi.Run();

		if( IsDefenseScreen() )
		{
			if (bProcDefense) {
				int nCamX, nCamY;
				if (m_pDefense.IsHomerun()) {
					CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder(0);
					nCamX = pRun.GetCurPosition()[0];
					nCamY = pRun.GetCurPosition()[2];

					// Fires event 17 once, when the lead runner both faces and stands on base 4,
					// and clears the flag so the skip loop can end.
					if (m_bSkipHomerun && m_bSkipHomerun && pRun.runnerData.GetFaceBase() == 4 && pRun.runnerData.GetCurBase() == 4) {
						m_bSkipHomerun = false;
						event.SendEvent(17);
					}
				}
				else {
					nCamX = m_pBall.GetCurPos()[0];
					// Screen Y is depth minus height, so a higher ball sits further up. Example:
					// depth 500 and height 120 give 380.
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
				// Fly angles between -75 and 0 pan to the far X edge, and angles between -180 and
				// -105 pan to 0. Angles from -105 to -75 leave X alone.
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
				// With pattern 12, the batter animates only on count 1 and every 10th count (10,
				// 20 and so on). Any other pattern animates every frame.
				if( ((CBBState.m_nCount%10)==0&&CBBState.m_nCount>0) || CBBState.m_nCount == 1 || m_dataFlyBall.nPatternType != 12 )	m_pBatter.Run();
			}
			else {
				m_pAttCamera.InitCameraCenter(160, 329);
				m_pAttCamera.Run();
				m_pBatter.Run();
			}

			if (m_resPitcher != null)  {
				if (m_pPitcher.m_nAniCount <= 10)
				{
					// The pitcher sprite follows the animation counter only up to 10.
					spPrivateP.frameCount = m_pPitcher.m_nAniCount;
				}
			}
			if(canPlayAudianceSound())
				if (!m_bPopupNow)
					GOMedia.NSOUND_PLAY(39, true);
		}
		
	}
	
	GVSpritePrivate spPrivateP;
	
	void EVENT_HANDLER_END() {
		// The ball path advances only while it is in play and uncaught.
		if (m_pDefense.IsBallCatched() == false && m_pDefense.IsBallInPlay())
			m_pBall.IncPosIdx();
		if (m_pPitcher.IsPitchStart() && m_resPitcher != null) {
			spPrivateP.aniComplete = 0;

			final int FRM_PITCH_MOTION	= 7;
			int nCurFrm = spPrivateP.frameCount;
			if(CBBState.m_nState == 19)
			{
				// In state 19 with pattern 12, the pitch ball frame advances only on even counts,
				// so it runs at half speed. Otherwise it advances every frame from motion frame 7
				// onward.
				if(nCurFrm >= (FRM_PITCH_MOTION) && ((CBBState.m_nCount%2==0) || m_dataFlyBall.nPatternType != 12))
					m_nPitchBallFrame++;
			}
			else
			{
				if(nCurFrm >= (FRM_PITCH_MOTION))
					m_nPitchBallFrame++;
			}
			
			// The pitch event and the super-pitcher sound are tied to the sprite sitting exactly
			// on motion frame 7.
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
		// Flips on counts 2, 5, 8 and so on, so it toggles every third frame, while m_bAutoFlag
		// toggles every frame.
		m_bAutoFlag3 = (CBBState.m_nCount % 3) == 2 ? !m_bAutoFlag3 : m_bAutoFlag3; 
	}

	public boolean isSkipDraw;

	///////////////////////////////////////////////////////////////////////////////////////////////////////
	// Prepare
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	void EVENT_HANDLER_GSTATE_PREPARE_GAME() {
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		byte nMode = (byte) CBBGStatic.GetRsvGameMode();

		// Loading is spread across counts 0 to 4, one step per frame, with the progress popup
		// redrawn at each step.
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
				// This needs the team map and player data loaded at count 0.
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
							// Picks the last extended player. A size of zero gives -1, and then
							// the entry is left unchanged.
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
						
					// Order matters here: reserve, update, then advance by the mission batting
					// order.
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

						// Mission 10 limits the pitcher to ball type 1 only.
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
		// After game over, any reserved state is cancelled during the first 10 frames, so the
		// scoreboard stays up.
		if (bGameOver && CBBState.m_nCount < FRM_MOVE_NEXT)
			CBBState.ResetReserveState();
	}

	void EVENT_HANDLER_GSTATE_SIMULATION() {
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		// When the simulation stops, state 24 is reserved, and the player and impact are set only
		// if the game continues.
		if (m_pSim.CheckRun() == false) {
			CBBState.ReserveState((byte) 24);
			if (!pPlayData.IsGameOver()) {
				m_pSim.SetPlayer();
				m_pSim.CheckImpact();
			}
		} else {
			m_pSim.Simulate();
			
		}

		// Re-read every frame because attacker and defender indexes can swap during simulation.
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
	
					
	void EVENT_HANDLER_GSTATE_SET_PLAYER() {
		final int MOVE_NEXT_FRAME = 6; 
		final int FRM_ZOOM_IN		= 3;	

		boolean bSupetPit = m_pDefEntryMgr.GetCurPitcherData().IsSuper();
		boolean bSuperBat = m_pAttEntryMgr.GetCurBatterData().IsSuper();
		
		// Super players hold this state for 6 frames, others for 3.
		int i = (bSupetPit || bSuperBat) ? MOVE_NEXT_FRAME : FRM_ZOOM_IN;

		if (CBBState.m_nCount >= i)
			CBBState.ReserveState((byte) 14);

		if(CBBGStatic.GetPlayData().GetMode() == 7)
		{
			// A bonus derby with all chances left holds the state until count 25.
			if(CBBGStatic.GetPlayData().IsBonusDerby() && 
					CBBGStatic.GetPlayData().GetDerbyTheRestChance() == CBBGStatic.GetPlayData().GetDerbyComboMax()
					 && CBBState.m_nCount < 25)
			{
				CBBState.ResetReserveState();
			}
		}
	}
	
	void EVENT_HANDLER_GSTATE_DEFENSE() {
		final int MAX_END_OF_DEF_COUNT = 10;

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		// While a homerun skip is pending, the whole defense step and the common handler repeat
		// within this one frame. The loop ends only when m_bSkipHomerun is cleared, either when
		// the runner reaches base 4 or at the end of defense.
		do {
			/* 턴 전, 중, 후 반 동작 */
			// 더 진행할 턴이 있을때
			if (m_pDefense.IsBallInPlay()) {
				boolean bDoRunnerProc = m_pFlowMgr.IsRunnerProcEnable();
				boolean bDoDefenseProc = m_pFlowMgr.IsDefenseProcEnable();

				// Both sides run their checks before either advances, so runners and defense see
				// the same turn state.
				if (bDoRunnerProc)
					m_pRunnerMgr.CheckProc();
				if (bDoDefenseProc)
					m_pDefense.CheckProc();
				// 더 진행할 수비턴이 있을때
				if (bDoRunnerProc)
					m_pRunnerMgr.NextProc();
				if (bDoDefenseProc)
					m_pDefense.NextProc();
				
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
					if( m_pBall.GetBoundFrame() >= m_pBall.GetPosIdx() )
					{
						pPlayData.SetDerbyCurRecord(
								CBBGMath.bb_min(CBBGMath.bb_get_distance2D(BBData.POS_DEF_GROUND_START_POINT,m_pBall.GetCurPos())/220,170));
					}
						
					
					// Counts a homerun only on the frame the ball passes the fence, and only if it
					// has not yet bounced.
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
					
					// During a skip, the ball jumps to its last frame so the play resolves at
					// once.
					if( m_bSkipHomerun )
						m_pBall.SetPosIdx(m_pBall.GetTotalFrame());
				}

				if (m_pDefCamera.GetMode() == 1)
				{
					CBBGDefenderMovable pMainDef = m_pDefense.GetMainDefender();		// 내야수--주자쪽으로 던질 대기 필드수비수
					CBBGDefenderMovable pSubDef = m_pDefense.GetSubDefender();			// 포수
					// Recentres on the pitcher position on the catch frame, when the main defender
					// is on a base and the sub defender is not.
					if (m_pDefense.IsBallCatchedNow() && pMainDef != null && pSubDef != null &&
						m_pDefense.IsBallCatchedNow() && pMainDef.GetOnBase() != -1 && 
						pSubDef.GetOnBase() == -1)
					{
						int[] rPitcher = BBData.POS3D_PLAYER_POS[1];
						m_pDefCamera.InitCameraCenter(rPitcher[0], rPitcher[2]);
					}
				}
				
				// Any frame with the ball in play restarts the end-of-defense wait.
				m_nEndOfDefCount = 0;
			}
			// 수비 마무리 단계 반복 카운트..
			else {
				// Once the ball is dead, this waits until the 11th consecutive frame before
				// reserving the next state and ending defense.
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
			if(m_bSkipHomerun)				EVENT_HANDLER_COMMON();

		} while (m_bSkipHomerun);

	}
	
	
}
