package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import com.rentevo.bs09lite.gvl.GVUtil;
import javax.microedition.lcdui.Image;

public class CBBGGameRun extends CBBRunnable
{
    private int gameOffX;
    CBBGModeData m_pModeData;
    CBBViewport m_pAttViewport;
    CBBGRunnerMgr m_pRunnerMgr;
    CBBGEntryMgr[] m_ppEntryMgr = new CBBGEntryMgr[2];
    CBBGEntryMgr m_pAttEntryMgr;
    CBBGEntryMgr m_pDefEntryMgr;
    CBBOrderlyDraw m_OrderDraw;
    boolean m_bDefPlayerTeam;
    BBGtoolData m_resAttScreen;
    BBGtoolData m_resAceRunner;
    BBGtoolData m_resRunner;
    BBGtoolData m_resDefender;
    
    CBBGBatter m_pBatter;
    
    GVSpritePrivate []spPrivateR;
    
    
    //Strike
    int m_nPitchTotalFrame;
    byte m_eBallType;

    byte []m_pnBallTypeList;

    boolean m_bPopupNow;

    int m_posAttCamera[];
    
    int s_nMenuFrameCnt;
    
    int GetPitchBallSize(int[] rBall)
    {
        int nBallTotalFrame = 8;
        int nTotalDistance = (BBData.POS3D_PLAYER_POS[1][2] - BBData.POS3D_PLAYER_POS[0][2]);
        // Maps the ball's depth from the first player position to the second onto 8 size frames,
        // bounded by 0 and 7. If the two positions are 800 apart and the ball is 400 past the
        // first, the index is 400*8/800 = 4.
        int nIdx = ((rBall[2] - BBData.POS3D_PLAYER_POS[0][2]) * nBallTotalFrame / nTotalDistance);
        return CBBGMath.bb_min_max(0, nIdx, nBallTotalFrame-1);
    }


    boolean IsHitByPitcher()
    {
        // A swinging batter is never hit by the pitch.
        if(m_pBatter.IsSwing())return false;
        
        // The zone is copied into a new array so mirroring for a left-handed batter leaves the
        // shared BBData table unchanged.
        int []blandzone_rl = {BBData.POS_DEADBALL_ZONE[0],BBData.POS_DEADBALL_ZONE[1],BBData.POS_DEADBALL_ZONE[2],BBData.POS_DEADBALL_ZONE[3]};
        // Mirror the dead-ball zone for a left-handed batter
        if(m_pAttEntryMgr.GetCurBatterData().IsLeft()) blandzone_rl[0] = 320 - blandzone_rl[0] - blandzone_rl[2] - 5;
        return GVUtil.bb_inrect(m_posPitchEndAtAttScr, blandzone_rl);
    }


    int []m_posPitchEndAtAttScr;  //Pos When ball pitched at batting screen
    
    void DrawStrikeZone()
    {
    	int []posST_ZONE = m_pAttViewport.RealToView(BBData.POS_STRIKE_ZONE[0], BBData.POS_STRIKE_ZONE[1]);
    	GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, gameOffX + m_posAttCamera[0] + posST_ZONE[0], GVGraphics.m_nScrOffY + m_posAttCamera[1] + posST_ZONE[1], 10);
    }

    void DrawBaseRunner()
    {
        // Mode 7 draws neither fielders nor runners. DrawGameUi also skips the scoreboard for that
        // mode.
        if(CBBGStatic.GetPlayData().GetMode() == 7)return;
        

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
                // A runner who is stealing that base is not drawn here.
                if(CBBGStatic.GetPlayData().GetStealRunner(i+1)) continue;
                
                BBGtoolData pToolData;
                
                // Only first and third base get a marker frame.
                if(i==0) GVSpriteManager.drawFrame(m_resAttScreen.pMgr, gameOffX + nRunPos[i][0] - xBase, GVGraphics.m_nScrOffY + yBase, 1);
                else if(i==2) GVSpriteManager.drawFrame(m_resAttScreen.pMgr, gameOffX + nRunPos[i][0] - xBase, GVGraphics.m_nScrOffY + yBase, 2);
                
                if(pRun.runnerData.IsSuper()) pToolData = m_resAceRunner;
                else pToolData =  m_resRunner;
                
                if(i==1) //2
                {
                    // Second base goes through the ordered draw list at a depth one less than the
                    // first player position. The other bases draw at once, so spPrivateR[1] is not
                    // used here.
                    m_OrderDraw.AddDrawAni(gameOffX + nRunPos[i][0], GVGraphics.m_nScrOffY + nRunPos[i][1], BBData.POS3D_PLAYER_POS[0][2]-1, pToolData.pMgr, 0);
                }
                else GVSpriteManager.drawAni(spPrivateR[i], pToolData.pMgr, gameOffX + nRunPos[i][0], GVGraphics.m_nScrOffY + nRunPos[i][1], 0, 96);
            }
        } //end for(i)

    }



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
    	
    	if(pPlayData.GetMode() != 7)
    	{
	        GVSpriteManager.drawFrame(pToolData.pMgr, 1, 1, 0);
	        
	        
	        if(m_pRunnerMgr.RunnerSize() != 0)
	        {
	            for(int i=0; i<3; ++i)
	    		{
	    			if(m_pRunnerMgr.GetBase(i+1) == null) continue;
	    			GVSpriteManager.drawFrame(pToolData.pMgr, 2, 2, 31+i);
	    		}
	    	}
	
			final int nStrike = pPlayData.GetStrike();
			final int nBall = pPlayData.GetBall();
			final int nOut = pPlayData.GetOut();
	    	
			if(nStrike > 0)
			{
				// Counts are capped at what the frames can show. Strikes use frames 1..2, balls
				// 3..5 and outs 6..7, so a third strike still shows frame 2.
				int nIdx = CBBGMath.bb_min(nStrike, 2);
				GVSpriteManager.drawFrame(pToolData.pMgr, 1, 1, 1 + nIdx - 1);
			}
	
			if(nBall > 0)
			{
				int nIdx = CBBGMath.bb_min(nBall, 3);
				GVSpriteManager.drawFrame(pToolData.pMgr, 1, 1, 3 + nIdx - 1);
			}
	
			if(nOut > 0)
			{
				int nIdx = CBBGMath.bb_min(nOut, 2);
				GVSpriteManager.drawFrame(pToolData.pMgr, 1, 1, 6 + nIdx - 1);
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
		        // At least four pitch types are counted. One is removed when the pitcher has a
		        // special skill with no uses left, matching the rows the loop below skips.
		        int nBallType = CBBGMath.bb_max(4, m_pDefEntryMgr.GetCurPitcherData().GetBalTypeNum());
		        if(m_pDefEntryMgr.GetCurPitcherData().GetSpecialSkill() != 0  && m_pDefEntryMgr.GetCurPitSpecialSkillLmit() <= 0) nBallType--;
		        
		        GVSpriteManager.drawFrame(pToolData.pMgr, gameOffX + m_posAttCamera[0] + BBData.POS_STRIKE_CENTER[0], GVGraphics.m_nScrOffY + m_posAttCamera[1] + BBData.POS_STRIKE_CENTER[1], 11);

		    	// The frame depends on the row count: 6 types select 0x1b and 4 select 0x1d.
		    	pUI.SelectFrame(0x1b + 6 - nBallType);
			    CDrawDataBase pObj = pUI.GetDrawObj(0);
			    CDrawRect pRect = (CDrawRect)pObj;

			    final int hBox = 120;
			    final int []PitcherPos = m_pAttViewport.RealToView(BBData.POS_PITCHER);
			    pUI.Draw(xPos + 10 + m_posAttCamera[0] + PitcherPos[0], m_posAttCamera[1] + yPos + PitcherPos[1] - hBox);
			    final int xTxt = pRect.m_sPX;
			    final int yTxt = GVGraphics.m_nScrOffY + pRect.m_sPY;

			    final int nTxtSpace = 11;
			    final int xCtrl = 22;
			    final int yCtrl = 15;
			    final int xHp = 53;
			    final int yHp = 10;

			    GVSpriteManager.drawFrame(pToolData.pMgr, xPos + 10 + m_posAttCamera[0] + PitcherPos[0], m_posAttCamera[1] + yPos + PitcherPos[1] - hBox, 0x1d);

			    int j = 0;

			    int nSpecialLimit = m_pDefEntryMgr.GetCurPitSpecialSkillLmit();
			    
			    for(int i=0; i<6; ++i)
			    {
			        // Type 14 is the special pitch. It is listed only while uses remain, and its
			        // row also shows the remaining count.
			        if(m_pnBallTypeList[i] == 0xe)
			        {
			            if(nSpecialLimit <= 0)
			                continue;
			        }

			        // A zero entry is an empty slot and takes no row.
			        if(m_pnBallTypeList[i] == 0x00)
			            continue;

			        // Pitch types start at 1, so images start at index 129 for type 1.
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

			    // At least four rows are reserved, so the bars sit below the pitch list even when
			    // fewer types are shown.
			    j = CBBGMath.bb_max(4, j);
			    boolean bChangedValue = false;
			    if(m_bDefPlayerTeam) {
					// Control bars turn black when the two leg-ability values differ. This check
					// only runs for m_bDefPlayerTeam; otherwise the bars stay white.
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
			    // Bar count is min(3, (nVal-1)/250) + 1, so 1 to 4 bars. With nVal 600, 599/250 =
			    // 2 gives 3 bars; values above 999 are capped first.
			    for(int i=0; i<CBBGMath.bb_min(3, CBBGMath.bb_max(0, nVal-1)/250)+1; ++i)
			    {
			        GVGraphics.fillRect(xTxt + xCtrl + i * 3, yTxt + yCtrl - i * 2 + j * nTxtSpace + nOff_y, 2, i * 2 + 1);
			    }

			    // The colour is reset so the health bars are always white.
			    GVGraphics.setColor(0xffffff);

			    nVal = CBBGMath.bb_min(99, m_pDefEntryMgr.GetPitcherHealth100());

			    // Health is capped at 99, and (nVal-1)/25 gives 1 to 4 bars. Health 60 gives 59/25
			    // = 2, so 3 bars.
			    for(int i=0; i<CBBGMath.bb_min(3, CBBGMath.bb_max(0, nVal-1)/25)+1; ++i)
			    {
			        GVGraphics.fillRect(xTxt + xHp + i * 3, yTxt + yHp + j * nTxtSpace + nOff_y, 2, 4);
			    }
			}
		} //end if
		else
		{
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

	        if(mode != 4 && mode != 6 && mode != 5 && mode != 7 &&
	           ((!m_bPopupNow && CBBState.m_nState == 14) || CBBState.m_nState == 15)) 
	        {
	            int szExt = 0;
	            if(pPlayData.IsUserAttack()) {
					szExt = m_ppEntryMgr[pPlayData.GetAttacker()].GetExtBatterSize();
	    		}

	            // When both checks hold, the defender's pitcher count replaces the batter count.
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

    // The speed is computed only when the state count is 0, so one pitch shows one value instead
    // of a new random one each frame.
    if( m_nPitchTotalFrame > 0 )
    {
        CBBGPitcherData pPitcher = m_pDefEntryMgr.GetCurPitcherData();

        //Super
        if(m_eBallType == 14 && pPitcher.IsSuper())
        {
            int [][]nSUPER_BALL_SPEED_MIN_MAX = new int[6][];
            nSUPER_BALL_SPEED_MIN_MAX[0] = new int[] {90, 100};
            nSUPER_BALL_SPEED_MIN_MAX[1] = new int[] {110, 120};
            nSUPER_BALL_SPEED_MIN_MAX[2] = new int[] {135, 145};
            nSUPER_BALL_SPEED_MIN_MAX[3] = new int[] {100, 110};
            nSUPER_BALL_SPEED_MIN_MAX[4] = new int[] {125, 135};
            nSUPER_BALL_SPEED_MIN_MAX[5] = new int[] {160, 170};

            // bb_max of a row's two bounds always picks the upper value, so a super pitch shows a
            // fixed speed. GetSuperOrder must be 0..5 to index this table.
            s_nMenuFrameCnt = CBBGMath.bb_max(nSUPER_BALL_SPEED_MIN_MAX[pPitcher.GetSuperOrder()][0], nSUPER_BALL_SPEED_MIN_MAX[pPitcher.GetSuperOrder()][1]);
        }
        else
        {
            // The ability term adds at least 10 to the displayed speed.
            int nSpeed = CBBGMath.bb_max(10, m_pModeData.GET_ABIL_HAND(pPitcher, m_pDefEntryMgr.GetPitcherHealth100(), (!m_bDefPlayerTeam)) /100);

            // For example, 20 pitch frames with nSpeed 12 give 210 - 100 + 12 = 122 before the
            // random jitter, so a longer pitch shows a lower speed.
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
				// Three-digit speeds are shifted 4 pixels right.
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
				// The image after the combo points is placed one digit width (less one pixel) per
				// digit past the number's start.
				int nMargin = CBBGMath.bb_cipher(pPlayData.GetDerbyComboPoint()) * (ppTeamImg[73].getWidth()-1)+1;
				GVGraphics.drawImage(ppTeamImg[153], gameOffX + nMargin + 0 + pRect.m_sX, GVGraphics.m_nScrOffY + pRect.m_sY);
			}
			
		}
		

    } //end draw_game_ui

}
