package com.rentevo.bs09lite;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVUtil;

import javax.microedition.android.MidpActivity;
import javax.microedition.lcdui.Image;

public class CBBGGameRun extends CBBRunnable {
	CBBGBallMovable m_pBall;

	CBBGEntryMgr[] m_ppEntryMgr = new CBBGEntryMgr[2];

	CBBGEntryMgr m_pAttEntryMgr;

	CBBProjection m_pAttProjector;

	CBBViewport m_pAttViewport;

	CBBViewport m_pDefViewport;

	CBBGDrawHelper m_pDrawHelp;

	BBFlyBall m_dataFlyBall;

	CBBGRunnerMgr m_pRunnerMgr;

	CSimulation m_pSim;

	byte m_eJudge;

	int m_nDefScoreShowFrame;

	CBBGDefense m_pDefense;

	BBGtoolData m_resAttScreen;

	BBGtoolData m_resDefScreen;

	BBGtoolData m_resBall;

	BBGtoolData m_resAceBatter;

	BBGtoolData m_resAcePitcher;

	BBGtoolData m_resBatter;

	BBGtoolData[] m_resBatterItem;

	BBGtoolData m_resPitcher;

	BBGtoolData[] m_resPitcherItem;

	BBGtoolData m_resDefender;

	BBGtoolData m_resRunner;

	BBGtoolData m_resAceRunner;

	BBGtoolData m_resAceDefender;

	BBGtoolData m_resAttSkyScreen;

	CBBOrderlyDraw m_OrderDraw;

	int[][] m_posPitchBalls;

	byte m_eBallType;

	int m_nPitchBallFrame;

	int m_nPitchTotalFrame;

	int[] m_posAttCamera;

	private byte timeslot;

	int[] m_posDefCamera;

	private int gameOffX;

	void EndOfDefense() {
		CBBGRunnerMovable pRun = m_pRunnerMgr.GetOrder(0);
		if (pRun != null) pRun.runnerData.SetBatter(false);
		boolean bNextBatter = true;
		// Types 4, 5 and 8 keep the batter; type 9 keeps him only while he has fewer than two
		// strikes.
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
		// Judge 7 rolls runners back, withdraws any reserved batter and sets the count to two
		// strikes, so the same batter stays up.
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

	void LoadResDefScreen() {
		ReleaseDefScreen();
		m_resDefScreen = CBBGResHelper.LoadResDefenseScreen(CBBGStatic.GetPlayData()
				.GetGroundType());
	}

	void LoadResAttScreen() {
		ReleaseAttScreen();
		m_resAttScreen = CBBGResHelper.LoadResAttackScreen((CBBGStatic.GetPlayData()
				.GetGroundType()));

		// Ground type 3 always uses sky slot 3, whatever the clock says.
		if (CBBGStatic.GetPlayData().GetGroundType() == 3) {
			m_resAttSkyScreen = CBBGResHelper.LoadResAttackSkyScreen((byte) 3);
			timeslot = 3;
		} else {
			timeslot = bbg_get_timeslot();

			m_resAttSkyScreen = CBBGResHelper.LoadResAttackSkyScreen(timeslot);
		}

	}

	byte bbg_get_timeslot() {
		int nHour = 0;
		int[] time = GVUtil.GetCurrentTime();

		// time[0] is read as the hour: 8..16 gives 0 (16 meets the first test), 17..20 gives 1,
		// any other hour gives 2. Hour 20 gives 1, 21 gives 2.
		return ((time[nHour] >= 8 && time[nHour] <= 16) ? (byte) 0
				: ((time[nHour] >= 16 && time[nHour] <= 20) ? (byte) 1
						: (byte) 2));
	}

	void LoadResRsvPlayer(boolean bAll) {
		// Nothing is reloaded while the simulation runs.
		if (m_pSim.IsRun() != false) return;
		ReleasePlayer(bAll);

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		int nAttTeam = pPlayData.GetAttTeamIdx();
		int nDefTeam = pPlayData.GetDefTeamIdx();

		CBBGEntryMgr pAttEtryMgr = m_ppEntryMgr[pPlayData.GetAttacker()];
		CBBGEntryMgr pDefEtryMgr = m_ppEntryMgr[pPlayData.GetDefender()];

		CBBGBatterData pBatter = pAttEtryMgr.GetRsvBatterData();

		if (m_resBatter == null)
			m_resBatter = CBBGResHelper.LoadResBatter(nAttTeam, pBatter
					.GetColor());
		else {
			// The batter sheet is reloaded only when the color differs from the current batter.
			// This reload passes color*10+team, e.g. color 2, team 5 gives 25, while the first
			// load passes the bare color.
			if (pBatter.GetColor() != pAttEtryMgr.GetCurBatterData()
					.GetColor())
				m_resBatter = CBBGResHelper.LoadResBatter(nAttTeam, pBatter
						.GetColor() * 10 + nAttTeam);
		}
		if (pBatter.IsSuper()) {
			// Ace batter sheets are indexed from 226, so index 230 loads ace sheet 4.
			int nCurBatIdx = pBatter.GetIdx() - 226;
			m_resAceBatter = CBBGResHelper.LoadResAceBatter(nCurBatIdx);
			m_pDrawHelp.SetBatterRes(m_resAceBatter);
		} else {
			m_pDrawHelp.SetBatterRes(m_resBatter);
		}

		for (int i = 0; i < 3; i++) {
			// Item slots are filled only when empty, so items from an earlier player stay unless
			// ReleasePlayer(true) ran first.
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
			// A change of arm style reloads with the bare color; a color change alone uses
			// color*10+team.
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

		if (pBatter.IsSuper()) {
			int nOrder = pBatter.GetSuperOrder();
			m_resAceRunner = CBBGResHelper.LoadResAceRunner(nOrder);
		}
		int szAceRun = m_pRunnerMgr.RunnerSize();
		// Each super runner overwrites m_resAceRunner, so the last one in order wins over the
		// batter's ace runner.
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

	void ReleaseDefScreen() {
		// Released slots get an empty BBGtoolData rather than staying null, because draw code
		// reads fields such as szFrm directly.
		m_resDefScreen = null;
		m_resDefScreen = new BBGtoolData();
	}

	void ReleaseAttScreen() {
		m_resAttScreen = null;
		m_resAttScreen = new BBGtoolData();
		m_resAttSkyScreen = null;
		m_resAttSkyScreen = new BBGtoolData();
	}

	void ReleasePlayer(boolean bAll) {
		m_resAceBatter = null;

		m_resAcePitcher = null;

		// Without bAll only ace resources are dropped, and the team sheets are kept for the next
		// batter or pitcher.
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

	void DrawPitchingBallShadow(int nX, int nY, int nRadius) {
		int left = nX - nRadius;
		int top = nY - nRadius;
		int right = left + (nRadius << 1);
		int bottom = top + (nRadius << 1);

		// Fills a (2r+1)-pixel square centred on (nX, nY), then for r > 1 adds a one-pixel edge
		// outside each side, one pixel short at the corners. With r = 2 that is a 5x5 block with
		// edges at nX-3 and nX+3 spanning nY-1..nY+1.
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

	void DrawDefBall() {
		// No ball frames, or the ball has not started moving yet.
		if (m_resBall.szFrm == 0) return;
		if (m_pBall.GetPosIdx() <= 0) return;

		boolean bHomerunPass = false;
		if (m_pDefense.IsHomerun()) {
			// A home run ball disappears once past both its bound frame and fence-over frame; any
			// fence-over ball disappears 4 frames after crossing.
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
			int[] pnt3D = m_pBall.GetCurPos();

			int[] posRealShadow = new int[2];
			posRealShadow[0] = pnt3D[0];
			posRealShadow[1] = pnt3D[2];

			int[] posRealHeight = new int[2];
			posRealHeight[0] = 0;
			posRealHeight[1] = pnt3D[1];

			int[] posViewShadow = m_pDefViewport.RealToView(posRealShadow);
			int[] posViewHeight = m_pDefViewport.RealToView(posRealHeight);
			// The sprite frame grows with height: height 0 gives 4, 6000 gives 7, 12000 and up
			// gives 10.
			int nBallFrame = CBBGMath
					.bb_min(10, (pnt3D[1] / 2000) + 4);
			// The ball sits above its ground point (x, z) by the view height; z is passed as depth
			// for ordering.
			m_OrderDraw.AddDrawFrame(m_posDefCamera[0]
					+ posViewShadow[0], m_posDefCamera[1]
					+ posViewShadow[1] - posViewHeight[1], pnt3D[2],
					m_resBall.pMgr, nBallFrame);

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
		int[] posBall2D = m_pAttProjector.Project3D(GetPitchBall3DPos(nFrame));
		// Projected y is subtracted because screen y grows downward.
		int[] posBall = { BBData.POS_PITCHER[0] + posBall2D[0],
				BBData.POS_PITCHER[1] - posBall2D[1] };

		int[] posReal = m_pAttViewport.RealToView(posBall);

		posReal[0] = m_posAttCamera[0] + posReal[0];
		posReal[1] = m_posAttCamera[1] + posReal[1];
		return posReal;
	}

	int[] GetPitchBall3DPos(int nFrame) {
		// The frame is clamped to 0..total-1, so callers may pass frames past the end.
		int nIdx = CBBGMath.bb_min_max(0, nFrame, m_nPitchTotalFrame - 1);
		return m_posPitchBalls[nIdx];
	}

	void DrawPitchBall() {
		int nIdx = CBBGMath
				.bb_min_max(0, m_nPitchBallFrame, m_nPitchTotalFrame - 1);
		int[] posBall3D = GetPitchBall3DPos(m_nPitchBallFrame);
		int[] pos2DShadow = m_pAttProjector.Project3D(posBall3D[0], 0,
				posBall3D[2]);
		int szBall = GetPitchBallSize(posBall3D);

		// szBall is used as a frame index and must stay below a third of the frame count.
		if (m_resBall.szFrm / 3 > szBall) {

			Image pFrameBall = GVSpriteManager.getImage(m_resBall.pMgr, szBall);

			// 첫프레임이 아닐때 그림자 그린다.
			if (m_nPitchBallFrame != 0 && pFrameBall != null) {
				int[] posBallShadow = new int[2];
				posBallShadow[0] = BBData.POS_PITCHER[0] + pos2DShadow[0];
				posBallShadow[1] = BBData.POS_PITCHER[1] - pos2DShadow[1];

				int[] posRealShadow = m_pAttViewport
						.RealToView(posBallShadow);
				// The radius is a quarter of the frame width, at least 1: width 8 gives 2.
				int nRadius = CBBGMath.bb_max(1, pFrameBall.getWidth() >> 2);

				// The shadow is skipped when its lower edge would reach the bottom of the screen.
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
				int nSkillSubType = pPitcher.GetSpecialSkill(); 
				switch (nSkillSubType) {
				case 1:
					if (nIdx < m_nPitchTotalFrame) {
						int[] posBefore = posReal;
						CParticleMng.GetInstPtr()
								.CreateEmitter(gameOffX + posReal[0],
										 posReal[1], 0,
										nIdx + 4 ,
										'\0', "CheerTeam.ptc");
						if (nIdx > 1) {
							CParticleMng.GetInstPtr().CreateEmitter(
									gameOffX + posReal[0]
											+ ((posBefore[0] - posReal[0]) >> 1),
									posReal[1]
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
				case 8:
					nLineCnt = 5;
					// Cases 8 and 9 enlarge szBall, so the final draw uses a later frame.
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
						// Above size 5 the effect alternates between frames 4 and 5 by pitch frame
						// parity.
						nEffFrm = (nIdx % 2) + 4;
					}

					m_OrderDraw.AddDrawFrame(
							 gameOffX + posReal[0],
								 GVGraphics.m_nScrOffY + posReal[1], posBall3D[2],
								CBBGMenuResMgr.GET_PLAYER_EFFECT_RES().pMgr, nEffFrm + 39);
				}
					break;
				case 7:
				{
					// szBall indexes this table, so it must be 0..10.
					byte s_aZoomTbl[] = { 1, 2, 3, 4, 5, 5, 5, 4, 3, 2, 1, };
					
					if(CBBState.m_nState != 19){
						eOP = 0;
						nOpdata = s_aZoomTbl[szBall];
						// Two copies sit 6*(n-1) pixels either side; n = 3 gives ±12.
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

			// Illusion pitches replace the normal trail.
			if (bIllusion) {
				DrawIllusionBall(4, 160,
						(byte) 1);
			} else {
				if (CBBState.m_nState == 19) {
					// In state 19 an extra trail is added for a good hit or pattern 12.
					if (IsGoodHited() || m_dataFlyBall.nPatternType == 12) DrawIllusionBall(3,
							143, (byte) 0);

					DrawIllusionBall(nLineCnt, 223, (byte) 0);
				} else {
					DrawIllusionBall(nLineCnt, 223, (byte) 0);
				}
			}

			// The ball itself is queued after all its effects.
			m_OrderDraw.AddDrawFrame(gameOffX + posReal[0],
					GVGraphics.m_nScrOffY + posReal[1], posBall3D[2],
					m_resBall.pMgr, szBall, eOP, nOpdata);
		}
	}

}
