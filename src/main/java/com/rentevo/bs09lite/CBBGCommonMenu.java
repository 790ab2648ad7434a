/*
 * Draws the shared menu screens of a baseball game: an animated tiled backdrop with per-state
 * titles, a vertical menu that slides in, team selection with ability bars, roster sheets and
 * player cards with scrolling stat lines, standings, a postseason bracket, a progress box, help
 * pages and a login form. Most painters select a UI on the CUIMgr singleton, pick a frame, and
 * read CDrawRect boxes by draw-object index to place text and sprites relative to the xPos/yPos
 * they are given. Animation lives in counters that each call advances. The static s_nMenuFrameCnt
 * is reset and stepped by DrawCommonMenu, DrawSelectTeam and DrawTeamPoint. m_nStreamCount is the
 * scroll position that DrawStreamString and the list and card painters move, and m_nAniCount pans
 * the backdrop tiles. Because of this the painters are written to run once per repaint, and
 * calling one twice in a frame moves its animation twice as fast.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVUtil;

import javax.microedition.lcdui.Image;

/**
 * Holds the counters that carry menu animation from one repaint to the next, plus the text field
 * used by the login form. The constructor runs Initialize, so screen offsets are captured at
 * construction time.
 */
public class CBBGCommonMenu {
	/**
	 * Current fill count of the loading bar. drawPrograsBar steps it by one per call up to
	 * m_nProgressStep and sets it back to 0 once it reaches that value.
	 */
	int m_nProgressBar;
	/**
	 * Number of calls a full bar takes. Zero hides the bar; SetProgressStep sets it and Initialize
	 * clears it.
	 */
	int m_nProgressStep;
	/**
	 * Popup kind recorded by DrawProgressPopup. drawPrograsBar adds it to the message string
	 * index, and a value of 2 suppresses the bar.
	 */
	public int barType;
	/**
	 * Pixels the scrolling text moves per step; added to m_nStreamCount once per frame by the list
	 * and card painters.
	 */
	public static final int STREAM_TEXT_SCROLL_OFFSET = 3;
	/**
	 * Size of the rounded panel that DrawCommonBackGround paints.
	 */
	public static final int MENU_BACK_WIDTH = 460;
	public static final int MENU_BACK_HEIGHT = 273;
	public static final int LOADING_BAR_W = 114;
	public static final int LOADING_BAR_H = 14;
	
	/**
	 * Values for barType. drawPrograsBar shows game string 53 plus the value, and PMT_CONNECTING
	 * (2) is the one kind drawn without a bar.
	 */
	public static final byte PMT_LOADING = 0;
	public static final byte PMT_PROCESSING = 1;
	public static final byte PMT_CONNECTING = 2;
	public static final byte PMT_MAX = 3;
	
	/**
	 * Popup IDs; CreateRankingSubTypePopup tags its popup with RPT_SUBRANK_TYPE.
	 */
	public static final byte RPT_GROUP_NAME_INPUT = 95;
	
	public static final byte RPT_MYLEAGUE_TYPE = 97;
	public static final byte RPT_SUBRANK_TYPE = 98;
	public static final byte RPT_CONFORM_CONNECT = 99;

	//--------------------------------------------------------------------------
	int m_nAniCount;
	/**
	 * Static, so every instance shares one frame counter. A menu or team screen resets it to 0 on
	 * its first frame and then advances it, and DrawTeamPoint reads it as the current bar length.
	 */
	public static int s_nMenuFrameCnt = 0;
	
	/**
	 * Labels placed between numbers in DrawPlayList stat lines. Entries 0 to 2 follow batter
	 * average, home runs and RBI, and entries 3 to 6 follow pitcher ERA, wins, losses and saves;
	 * each carries its own spacing.
	 */
	private String[] strTag = { "Batting Average ", " Homerun ", " RBI", "EAR ", " Win ", " Loss ", " Save" };
	/**
	 * Zoom step for the rival logo in DrawRivalBattle. It tracks the count during the first ten
	 * frames and keeps its last value afterwards.
	 */
	private int nBL = 0;
	/**
	 * Input widget drawn by drawLoginForm; Initialize rebuilds it from the stored user ID.
	 */
	XTextField textField;
	
	/**
	 * Screen offsets read once in Initialize. DrawHelpPage positions from these copies, so later
	 * offset changes apply only after Initialize runs again.
	 */
	int m_xScreenOff, m_yScreenOff;
	
	/**
	 * Scroll position for DrawStreamString. Zero is treated as unset, so the next draw restarts it
	 * at half the field width.
	 */
	int m_nStreamCount;
	
	public CBBGCommonMenu(){
		Initialize();
	}
	
	/**
	 * Resets the progress step and the backdrop pan, re-reads the screen offsets and builds a new
	 * login text field. It reads the user ID from CBBGStatic.m_pcOption, so that option object
	 * must exist before this runs.
	 */
	public void Initialize(){
		m_nProgressStep = 0;
		
		m_yScreenOff = GVGraphics.GetScrOffY();
		m_xScreenOff = GVGraphics.GetScrOffX();
		
		m_nAniCount = 0;
		textField = new XTextField(CBBGStatic.m_pcOption.getUserID(),8);
	}
	
	public void ReleaseObj(){
	}
	
	/**
	 * Clears the ten team buttons, draw objects 7 to 16, back to state 0. It uses the same frame
	 * choice as DrawSelectTeam: 20 for the one-team layout, 19 otherwise.
	 */
	public void ResetTeamSelBox(boolean bOneTeam){
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(bOneTeam ? 20:19);
		for(int i=0; i<10;i++){
			pUI.GetDrawObj(7+i).SetState((byte) 0);
		}
	}

	/**
	 * Resets the two-team layout (frame 19).
	 */
	public void ResetTeamSelBox(){
		ResetTeamSelBox(false);
		
	}
	/**
	 * Tiles sprite 50 of menu resource 11 inside the clip box and pans the grid diagonally each
	 * call. Rows are spaced by the tile width plus a 5-pixel gap, and odd rows are drawn 38 pixels
	 * further left for a staggered look.
	 */
	public void DrawCommonMenuAni(int xClip, int yClip, int wClip, int hClip){
		BBGtoolData pToolData = CBBGMenuResMgr.GetInstPtr().GetMenuResource(11);
		
		final int wBi = GVSpriteManager.getImageWidth(pToolData.pMgr, 50);
		final int hBi = GVSpriteManager.getImageHeight(pToolData.pMgr, 50);

		// The grid has three more columns and two more rows than fit on screen, so the area
		// exposed while the grid shifts is still covered.
		final int nBix = GVGraphics.GetWidth() / wBi + 3;
		final int nBiy = GVGraphics.GetHeight() / hBi + 2;
		
		int xSpace = 5 ;
		int xSpeed = 2;
		int ySpeed = 2;
		
		// The grid starts two tile widths up and to the left of the clip origin and moves 2 pixels
		// per count in each axis.
		int xPos = (int) (m_nAniCount * xSpeed - wBi * 2);
		int yPos = (int) (m_nAniCount * ySpeed - (wBi * 2));
		
		// Clipping confines the oversized grid to the panel interior; restoreClip below has to
		// pair with it.
		GVGraphics.clipRect(xClip,yClip,wClip,hClip);
		
		for (int i = 0; i < nBiy; i++) {
			for (int j = 0; j < nBix; j++) {
				GVSpriteManager.drawImg(pToolData.pMgr, 
						i%2==0 ? (wBi + xSpace) * j+xPos :
						(wBi + xSpace) * j - 38 +xPos,
						(wBi + xSpace) * i+ yPos,
						50);
			}
		}
		
		// After drawing, the counter climbs until the pan has covered two tile pitches,
		// (wBi+5)*2/2 counts, and then restarts at 1. Two pitches keep row parity, so the
		// staggered pattern lines up when it jumps back. Example: a 40-pixel tile gives a cycle of
		// 45 counts, which is a 90-pixel shift.
		GVGraphics.restoreClip();
		
		//--- 움직임 SPEED
		if(m_nAniCount < (wBi+xSpace)*2/xSpeed) m_nAniCount++;
		else m_nAniCount=1;
	}

	/**
	 * Paints the 460x273 panel 10 pixels in from the left edge and from the top screen offset. It
	 * draws a filled rounded rectangle 3 pixels inside an outline of the same color, then the
	 * tiled animation clipped to the interior when menu resource 11 has a sprite manager.
	 */
	public void DrawCommonBackGround(boolean showSelect, boolean showBack){
		//배경 이미지 그리는 부분.
		int wBack = MENU_BACK_WIDTH;
		int hBack = MENU_BACK_HEIGHT;
		int xPosBack = 10;
		int yPosBack = GVGraphics.GetScrOffY() + 10;
		int xLeft = xPosBack - 4;
		int yBottom = yPosBack + hBack + 25;
		int nRound = 6;
		int nRectGap = 3;
		
		BBGtoolData pToolData = CBBGMenuResMgr.GetInstPtr().GetMenuResource(11);

		GVGraphics.fillRoundRect(xPosBack + nRectGap, yPosBack + nRectGap,
				wBack - nRectGap * 2, hBack - nRectGap * 2, nRound,
				-6170115);
		
		//마무리 BACK 라인.
		GVGraphics.drawRoundRect(xPosBack, yPosBack, wBack, hBack,nRound, -6170115);
		
		if (pToolData.pMgr != null) {
			int nRound1 = 2;
			// The clip box sits one pixel inside the fill, so the fill edge and the outline stay
			// visible around the moving tiles.
			DrawCommonMenuAni(xPosBack + nRectGap + 1, yPosBack + nRectGap + 1,
					wBack - (nRectGap*2) - 2, hBack - (nRectGap*2) - nRound1);
		}
	}

	/**
	 * Clears the whole screen, draws the panel, then draws up to three title images chosen from
	 * curState. The first title comes from the table for states 0 to 39, and the switch below
	 * overrides it or adds the second and third titles for particular states. States past the
	 * table with no case keep title 0, and the -1 titles are passed to DrawTitle as given.
	 */
	public void DrawCommonMenuBack(byte curState) {
		//배경색을 깔아주는 부분.
		GVGraphics.fillRect(0, 0, GVGraphics.GetWidth(),
				GVGraphics.GetHeight(), -12687171);
		boolean showSelect = true;
		boolean showBack = true;
		BBGtoolData pToolData = CBBGMenuResMgr.GetInstPtr().GetMenuResource(11);
		
		// Titles 2 and 3 stay -1 unless a case below sets them.
		int curTitle1 = 0, curTitle2 = -1, curTitle3 = -1;
		// Default first-title index for each state from 0 to 39.
		byte[] s_aTitleIndex = new byte[] {
				0, 0, 0, 0, 1, 2, 18, 3, 4, 5,
				15, 15, 15, 16, 16, 19, 19, 20, 20, 20,
				18, 18, 18, 18, 18, 18, 18, 21, 22, 23,
				24, 3, 28, 1, 1, 1, 1, 11, 11, 10
		};

		// each state with an entry takes its title from the table
		if (curState < s_aTitleIndex.length) {
			curTitle1 = s_aTitleIndex[curState];
		}
		
		// Per-state overrides. Case 3 is the only one that clears showBack; several cases clear
		// showSelect. Both flags go to DrawCommonBackGround.
		switch (curState) {
			case 3 :
			{
				showBack = false;
			}
			break;
			case 5 :
			{
				showSelect = false;
			}
			break;
			case 7 :
			{
				showSelect = false;
			}
			break;
			case 9 :
			{
				curTitle1 = 5;
				showSelect = false;
			}
			break;
			case 28 :
			{
				curTitle2 = 34;
			}
			break;
			// Ranking screens. The rank type last requested from the network layer picks the
			// second title and its sub-type picks the third. Types outside 0..5 and sub-types
			// outside 0..2 leave those titles at -1.
			case 32 :
			case 61 :
			case 72 :
			{
				curTitle1 = 3;
				int nRankType = CBBGStatic.GetNet().GetRequestRankType();
				switch(nRankType)
				{
					case 0:	curTitle2 = 7;break;
					case 1:	curTitle2 = 26;break;
					case 2:	curTitle2 = 27;break;
					case 3:	curTitle2 = 8;break;
					case 4:	curTitle2 = 10;break;
					case 5:	curTitle2 = 25;break;
				}
		
				int nRankSubType = CBBGStatic.GetNet().GetRequestRankSubType();
				
				switch(nRankSubType)
				{
					case 0: 	curTitle3 = 31;break;
					case 1: 	curTitle3 = 32;break;
					case 2:	curTitle3 = 33;break;
				}
				
				showSelect = false;
			}
			break;
			// The second title depends on the reserved game mode: 26 for mode 4 and 27 for any
			// other mode.
			case 43 :
			case 44 :
			case 46 :
			case 47 :
			case 48 :
			case 49 :
			case 50 :
			case 51 :
			case 52 :
			case 53 :
			case 54 :
			case 55 :
			case 56 :
			case 59 :
			case 64 :
			case 66 :
			{ 	
				curTitle1 = 9;
				
				if (CBBGStatic.GetRsvGameMode() == 4){
					curTitle2 = 26;
				}
				else{
					curTitle2 = 27;
				}
			}
			break;
			case 57 :
			case 78 :
			case 88 :
			case 89 :
			case 90 :
			case 91 :
			{
				curTitle1 = 46;
			}
			break;
			case 58 :
			case 92 :
			{
				curTitle1 = 47;
			}
			break;
			case 60 :
			case 71 :
			{
				showSelect = false;
				curTitle1 = 3;
			}
			break;
			case 62 :
			case 73 :
			{
				curTitle1 = 28;
			}
			break;
			case 63 :
			case 74 :
			{
				showSelect = false;
				curTitle1 = 2;
			}
			break;
			case 67 :
			case 68 :
			case 69 :
			case 75 :
			case 76 :
			case 77 :
			case 79 :
			case 82 :
			case 83 :
			case 84 :
			{
				curTitle1 = 8;
			}
			break;
			case 80 :
			{
				curTitle1 = 8;
				curTitle2 = 48;
			}
			break;
			case 85 :
			{
				curTitle1 = 8;
				curTitle2 = 15;
			}
			break;
			case 86 :
			case 87 :
			{
				curTitle1 = 8;
				curTitle2 = 48;
			}
			break;
			case 98 :
			{
				curTitle1 = 55;
			}
			break;
		}
		
		// The background goes down first so the titles are painted over it.
		DrawCommonBackGround(showSelect,showBack);
		CBBGMenuResMgr.GetInstPtr().DrawTitle(pToolData.pMgr,curTitle1,curTitle2,curTitle3);
	}
	
	/**
	 * Draws szMenu stacked buttons centred on the screen, 28 pixels apart, with an entry animation
	 * driven by s_nMenuFrameCnt. A new button appears every second frame, then the stack bounces a
	 * few pixels before it rests. pMenu holds the sprite index of each label. pKeyMap's position
	 * picks the button drawn with the highlighted frame 1, and count 0 restarts the animation.
	 */
	public void DrawCommonMenu(CBBKeyMap pKeyMap, int[] pMenu, int szMenu, int count){
		int xPos = GVGraphics.GetWidth()>>1;
		
		final int STEP_Y = 28;
		final int STEP_Y2 = 26;
		int nOff_y=0;
		
		final int nMenuGap = 1;
		
		// Centres the stack vertically using a total height of szMenu*28-1. nOff_y is 0, so the
		// last term adds 1. Example: a 320-pixel screen with 4 items gives (320-111)>>1 = 104,
		// plus 1, so yPos is 105.
		int yPos = (GVGraphics.GetHeight() - ((szMenu*STEP_Y-nMenuGap) ) >> 1)
				-(nOff_y-1);
		
		// State 98 draws the whole menu 60 pixels lower.
		if(CBBState.m_nState==98){
			yPos +=60;
		}
		//--------------------------------------------------------------
		int nDounCnt = (szMenu<<1)-2;
		// nDounCnt, the reveal length, is two frames per item after the first; nTotalCnt adds four
		// settle frames. Example: 4 items give 6 reveal frames and 10 frames in all.
		int nTotalCnt = nDounCnt + 4;
		//--------
		int xPosRect = 0;
		
		BBGtoolData pMenuToolData = CBBGMenuResMgr.GetInstPtr().GetMenuResource(11);
		
		BBGtoolData pMainToolData = CBBGMenuResMgr.GetInstPtr().GetMenuResource(2);
		CUIMgr.GetInstPtr().SelectUI(pMainToolData.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(0);
		// Draw object 0 of frame 0 is the button rectangle, and half its width centres the buttons
		// on xPos.
		CDrawDataBase pObj = pUI.GetDrawObj(0);
		
		if (pObj != null) {
			pObj = (CDrawRect) pObj;
			xPosRect = xPos - (((CDrawRect) pObj).m_sW >> 1);
		}
		// Count 0 marks the first frame of this menu and restarts the animation from 0.
		if(count==0){
			s_nMenuFrameCnt=0;
		}
		
		int aniCnt;
		// While revealing, the loop below draws aniCnt = frame/2 + 1 buttons. On odd frames the
		// next button is also drawn half a row above its slot as it slides in. aniCnt is at most
		// szMenu-1 here, so pMenu[aniCnt] stays in range. Example: frame 3 draws items 0 and 1 and
		// slides item 2 in at yPos-1+56-13.
		if (nDounCnt > s_nMenuFrameCnt) {

			aniCnt = (s_nMenuFrameCnt >> 1) + 1;

			// The sliding label is centred horizontally on xPos and vertically in a 26-pixel band.
			if (s_nMenuFrameCnt!=0 && (s_nMenuFrameCnt % 2) == 1) {
				pUI.SelectFrame(0);
				pUI.Draw(xPosRect, yPos - 1 + STEP_Y * (aniCnt) -((STEP_Y2*50)/100));

				GVSpriteManager.drawImg(
						pMenuToolData.pMgr,
						xPos
								- (GVSpriteManager.getImageWidth(
										pMenuToolData.pMgr, pMenu[aniCnt]) >> 1),
						(STEP_Y * (aniCnt))
								+ (yPos - 1 - (STEP_Y2 >> 1))
								+ ((STEP_Y2 - GVSpriteManager.getImageHeight(
										pMenuToolData.pMgr, pMenu[aniCnt])) >> 1), pMenu[aniCnt]);
			}
		}
		else
		{
			// After the reveal, all szMenu buttons are drawn. The following frames push the stack
			// down by 4, 7, 9, 10 and then 8 pixels; once the counter stops at nTotalCnt the
			// offset stays at 8.
			aniCnt = szMenu;
			if(nDounCnt==s_nMenuFrameCnt)
			{
				yPos+=4;
			}
			else
			{
				if(s_nMenuFrameCnt ==nTotalCnt)
					yPos += 8;
				else
				if(nDounCnt+1 ==s_nMenuFrameCnt)
				{
					yPos +=7;
				}
				else if(nDounCnt+2 ==s_nMenuFrameCnt)
				{
					yPos +=9;
				}
				else if(nDounCnt+3 ==s_nMenuFrameCnt)
				{
					yPos +=10;
				}
				
			}
		}
		// The counter stops at nTotalCnt, so the settled layout holds until a later call passes
		// count 0.
		if(nTotalCnt>s_nMenuFrameCnt)
		s_nMenuFrameCnt++;
		//------------------------------------------------------------------
		for (int i = 0; i < aniCnt; i++) {

			// The selected button uses frame 1. On the frame the key map reports a move, its draw
			// object 0 is given state 1 before it is drawn.
			if (pKeyMap.GetPos() == i) {
				pUI.SelectFrame(1);
				if(pKeyMap.IsChangeNow())
				{
					pUI.GetDrawObj(0).SetState((byte) 1);
				}
			} else
			{	
				pUI.SelectFrame(0);
			}
			
			
			// Draws each button in its 28-pixel row, then centres the label sprite horizontally on
			// xPos and vertically in the 26-pixel band.
			pUI.Draw(xPosRect, (int) (yPos - 1 + (STEP_Y * (i))));

				int nMenuX = xPos
						- (GVSpriteManager.getImageWidth(pMenuToolData.pMgr,
								pMenu[i]) >> 1) ;

				int nMenuY = (int) (yPos - 1 + (STEP_Y * (i)))
						+ ((STEP_Y2 - GVSpriteManager.getImageHeight(
								pMenuToolData.pMgr, pMenu[i])) >> 1);

				GVSpriteManager.drawImg(pMenuToolData.pMgr, nMenuX, nMenuY,
						pMenu[i]);
		}

	}
	
	/**
	 * Page 0 shows the controls image a little right of and above the screen centre; every later
	 * page n is section text drawn by DrawHelpPage(n-1). A "< n/total>" indicator, counting from
	 * 1, goes 246 pixels below the top offset.
	 */
	void DrawHelp(int nPage, int TotalPage)
	{
		int yPos;
				
		CBBGStatic.SelectBFont(0);
		if (nPage == 0)
		{
			GVGraphics.drawImage(CBBGMenuResMgr.GetInstPtr().control,
					GVGraphics.lcdCx + 10,
					GVGraphics.lcdCy - 12,
					3);
		}
		else
		{
			DrawHelpPage(nPage-1);
		}
		
		yPos = GVGraphics.GetScrOffY() + 246;
				
		CBBGStatic.SelectBFont(1);
		GVGraphics.drawString("< "+ (nPage+1)+"/"+TotalPage+">",  GVGraphics.lcdCx, yPos, 1);
		
	}
	
	
	
	
	/**
	 * Draws the team select frame: ten team buttons (draw objects 7 to 16), the user's emblem,
	 * logo and five ability bars, and, in the two-team layout at state 11, the computer team's as
	 * well. State 10 follows the user key map for the focus and other states follow the computer
	 * key map. Both maps' change flags are cleared at the end, so each move is acted on in one
	 * frame only.
	 */
	void DrawSelectTeam(BBGtoolData pToolData, BBGtoolData pLogoData,
			int xPos, int yPos, int curState, int count,
			CBBKeyMap m_pCompTeamKeyMap, 
			CBBKeyMap m_pUserTeamKeyMap, 
			CBBGMemberMgr m_pMemberMgr,
			int nCloseTeam,boolean bOneTeam) {
		CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		int nCurUIFrame =0;
		if(bOneTeam){
			nCurUIFrame = 20;
		}
		else
		{
			nCurUIFrame = 19;
		}
		pUI.SelectFrame(nCurUIFrame);
				
		// Buttons start at draw object 7, so adding 7 turns a key-map position into a draw-object
		// index.
		int idxTeam = (curState == 10 ? m_pUserTeamKeyMap.GetPos() :m_pCompTeamKeyMap.GetPos())+7;
		int idxPreTeam = (curState == 10 ? m_pUserTeamKeyMap.GetPrevPos(): m_pCompTeamKeyMap.GetPrevPos())+7;
		
		// First frame. The button at position i is cleared and the focused button gets state 32
		// (bit 0x20), then the bar animation restarts. In states 10 and 11, i reads the opposite
		// key map from idxTeam; in any other state both read the computer map.
		if (count == 0) {
			int i = (curState == 11 ? m_pUserTeamKeyMap.GetPos() :m_pCompTeamKeyMap.GetPos()) + 7;
			pUI.GetDrawObj(i).SetState((byte) 0);
			pUI.GetDrawObj(idxTeam).SetState((byte) 32);
			s_nMenuFrameCnt=0;
		}

		// Bit 0x20 left on draw object 1 in state 11, or on object 4 in state 10, is cleared.
		if (curState == 11 && (pUI.GetDrawObj(1).GetState() & 0x20)!=0) {
			pUI.GetDrawObj(1).SetState((byte) 0);
		}

		else if (curState == 10 && (pUI.GetDrawObj(4).GetState() & 0x20)!=0) {
			pUI.GetDrawObj(4).SetState((byte) 0);
		}
	
		// When the active key map reports a move, the previous button returns to state 0, the new
		// one gets state 1 and the bar animation restarts.
		if ((curState == 10 ? m_pUserTeamKeyMap.IsChangeNow(): m_pCompTeamKeyMap.IsChangeNow())) {
			pUI.GetDrawObj(idxPreTeam).SetState((byte) 0);
			pUI.GetDrawObj(idxTeam).SetState((byte) 1);
			s_nMenuFrameCnt=0;
		}
		CUIMgr.GetInstPtr().DrawMenuFrame(pToolData, nCurUIFrame, xPos , yPos, true);
		
		Image pImg; 
		
		CDrawRect pRect = (CDrawRect) pUI.GetDrawObj(idxTeam);
		
		// An outline is drawn round the focused button only while its state still has bit 0x20.
		// The first frame sets that bit, and it is replaced by state 1 once focus moves.
		if (pRect != null) {
			if((pUI.GetDrawObj(idxTeam).GetState() & 0x20)!=0)
			{GVGraphics.drawRect(pRect.m_sPX, pRect.m_sPY, pRect.m_sW, pRect.m_sH,GVUtil.makeRGB(14, 15, 42));
			}
		}

		// Emblems are logo sprites at team index + 20. The user's emblem goes in draw object 27 in
		// the one-team layout and in object 35 otherwise.
		pImg = GVSpriteManager.getImage(pLogoData.pMgr,m_pUserTeamKeyMap.GetPos()+20);
		pRect = (CDrawRect) pUI.GetDrawObj(bOneTeam ? 27 : 35 );
		
		CUIMgr.GetInstPtr().DrawMenuImage(pImg,
				pRect.m_sX 	+ xPos+ (pRect.m_sW >> 1 )
								  - (pImg.getWidth() >> 1),
				pRect.m_sY + (pRect.m_sH >> 1) 
			  				+ yPos -  (pImg.getHeight() >> 1)-2);
		
		// The computer team's emblem goes in draw object 36, only in the two-team layout at state
		// 11.
		if(!bOneTeam && curState == 11){
			pRect = (CDrawRect) pUI.GetDrawObj(36);
			pImg = GVSpriteManager.getImage(pLogoData.pMgr,m_pCompTeamKeyMap.GetPos()+20);
			CUIMgr.GetInstPtr().DrawMenuImage(pImg,
					pRect.m_sX	+ xPos	+ (pRect.m_sW >> 1 )  - (pImg.getWidth() >> 1),
					pRect.m_sY	+ (pRect.m_sH >> 1) + yPos  - (pImg.getHeight() >> 1)-2);
		}
		
		{
			byte idxTeamP = (byte) m_pUserTeamKeyMap.GetPos();
			byte idxTeamC = (byte) m_pCompTeamKeyMap.GetPos();
	    	
			int[] aTeamData_P = new int[5];
			int[] aTeamData_C = new int[5];
	    	
	    	
			final int STEP_X = 21;
			int i;
	    	
			// Each ability is scaled to a bar length of value*21+1 pixels, so a value of 3 gives
			// 64. A value of 0 gives 1, which DrawTeamPoint does not draw.
			for(i=0; i<5; i++)
					aTeamData_P[i] = CBBGLevelData.GetInstPtr().GetTeamAbil(idxTeamP, i) * STEP_X + 1;
	    	
			// All ten logos are drawn, and each one except the focused button gets a 37x37
			// fillRectAlpha overlay to dim it.
			for(i=0; i<10; i++)
			{
				pRect = (CDrawRect) pUI.GetDrawObj(7+i);
				pImg = GVSpriteManager.getImage(pLogoData.pMgr,i+0);
				if(idxTeam == 7+i){
					GVGraphics.drawImgAtCenter(pImg,pRect.m_sX+xPos,pRect.m_sY+yPos,pRect.m_sW, pRect.m_sH);
				}
				else
				{
					GVGraphics.drawImgAtCenter(pImg,pRect.m_sX+xPos,pRect.m_sY+yPos,pRect.m_sW, pRect.m_sH);
					GVGraphics.fillRectAlpha(pRect.m_sX+xPos,pRect.m_sY+yPos,37, 37);
				}
				
			}
			
			// nCloseTeam of -1 means no such team. Otherwise that team's logo is drawn again over
			// its overlay, placed from the screen x offset rather than from xPos.
			if(nCloseTeam!= -1)
			{
				pRect = (CDrawRect) pUI.GetDrawObj(7+nCloseTeam);
				pImg = GVSpriteManager.getImage(pLogoData.pMgr,nCloseTeam+0);
				GVGraphics.drawImage(
						pImg,GVGraphics.m_nScrOffX+0
						+pRect.m_sX+(pRect.m_sW>>1)-(pImg.getWidth()>>1),
						pRect.m_sY + (pRect.m_sH>>1)-(pImg.getHeight()>>1)+yPos,
								0 );
			}
			
			// Draw object 1 shows the user's logo (sprite = team index), nudged one pixel right
			// and down.
			pRect = (CDrawRect) pUI.GetDrawObj(1);
			pImg = GVSpriteManager.getImage(pLogoData.pMgr,  idxTeamP);
			CUIMgr.GetInstPtr().DrawMenuImage(pImg,
					xPos + 1+ pRect.m_sX
								 + (pRect.m_sW >> 1 )  - (pImg.getWidth() >> 1)
								 ,
					pRect.m_sY + 1 + (pRect.m_sH >> 1) + yPos -  (pImg.getHeight() >> 1) );
			
			// The user bars (draw object 17) animate only in states 10, 12, 75 and 85; in other
			// states they appear at full length.
			DrawTeamPoint(xPos,yPos,nCurUIFrame, 17, aTeamData_P, pToolData, ((curState ==10) 
										||(curState==85)
										|| (curState==75)
										|| (curState==12)));

			if(!bOneTeam && curState == 11){
				for(i=0; i<5; i++)
					aTeamData_C[i] = CBBGLevelData.GetInstPtr().GetTeamAbil(idxTeamC, i) * STEP_X + 1;
				
				pRect = (CDrawRect) pUI.GetDrawObj(4);
				pImg = GVSpriteManager.getImage(pLogoData.pMgr,  idxTeamC);
				CUIMgr.GetInstPtr().DrawMenuImage(pImg,
									xPos + 1+ pRect.m_sX
											+ (pRect.m_sW >> 1 )  - (pImg.getWidth() >> 1)
											 ,
									pRect.m_sY + 1 + (pRect.m_sH >> 1) + yPos -  (pImg.getHeight() >> 1) );
				// The computer bars in object 27 always animate. In state 11 the user bars above
				// are drawn without animation, so only this call advances s_nMenuFrameCnt.
				DrawTeamPoint(xPos,yPos,nCurUIFrame, 27, aTeamData_C, pToolData, true);
			}
			
			// Clears both change flags after every read of them this frame.
			m_pCompTeamKeyMap.SetChangeNow(false);
			m_pUserTeamKeyMap.SetChangeNow(false);
		}
	}
	
	/**
	 * Draws five horizontal ability bars from the top-left of draw object idxObj, one row every
	 * box height + 3 pixels, each with a 1x2 tick at its tip. While animating, each bar is capped
	 * at s_nMenuFrameCnt, which grows by 10 per call until it reaches the box width. After that,
	 * or with bAni false, bars are drawn at their full length, 4 pixels tall instead of hRect.
	 */
	void DrawTeamPoint(int xPos, int yPos,int  frame, int idxObj,
			int[] pTeamData, BBGtoolData pToolData, boolean bAni) {
		CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		pUI.SelectFrame(frame);
	
		CDrawDataBase pObj = pUI.GetDrawObj(idxObj);
		// --- 팀 밸런스 그래프 드로우 ------------------------------------------------
		CDrawRect pRect = (CDrawRect) pObj;

		final int MAX_SIZE = pRect.m_sW;
		final int hRect = pRect.m_sH+1;
		
		if ( bAni && s_nMenuFrameCnt <MAX_SIZE) {
			for (int i = 0; i < 5; i++) {

				// Example: with the counter at 30, a 64-pixel bar is drawn 30 long and a 20-pixel
				// bar 20 long.
				int xTeamData = s_nMenuFrameCnt<pTeamData[i] ? s_nMenuFrameCnt : pTeamData[i];
				
				// Lengths of 1 or less are skipped, which hides abilities of 0 since they scale to
				// 1.
				if(xTeamData>1){

					GVGraphics.fillRect(
							pRect.m_sPX ,
							pRect.m_sPY + ((hRect+2) * i), xTeamData, hRect,
							0xffffff);
					
					GVGraphics.fillRect(
							pRect.m_sPX + xTeamData,
							pRect.m_sPY + ((hRect+2) * i)+1, 1, 2,
							0xffffff);
				}
			}
			s_nMenuFrameCnt += 10;
		}
		else
		{
			for (int i = 0; i < 5; i++) {

				if(pTeamData[i]>1){
					
					GVGraphics.fillRect(
							pRect.m_sPX ,
							pRect.m_sPY + ((hRect+2) * i), pTeamData[i], 4,
							0xffffff);
					GVGraphics.fillRect(
							pRect.m_sPX + pTeamData[i],
							pRect.m_sPY + ((hRect+2) * i)+1, 1, 2,
							0xffffff);
				}
			}
		}
	}
	
	
	
	/**
	 * Same as the full form with bSizeOffset false.
	 */
	void DrawStreamString(String pBuf, int xCenter, int yPos, int nWidth,
			int nVar) {
		DrawStreamString(pBuf, xCenter, yPos, nWidth, nVar, false);
	}

	/**
	 * Draws pBuf clipped to a box nWidth wide and 10 high, centred on xCenter, with x = left edge
	 * + width - count mod a cycle length. nVar picks the mode. With -1 the count is the width, so
	 * non-empty text sits still at the left edge. With 0 the text scrolls on m_nStreamCount and
	 * this call adds 3 to it. With 1 it scrolls on m_nStreamCount over a cycle of 3*width-20 and
	 * leaves the count for the caller to advance.
	 */
	void DrawStreamString(String pBuf, int xCenter, int yPos, int nWidth,
			int nVar, boolean bSizeOffset) {
		final int nStrCenter = nWidth >> 1;
		final int xPos = xCenter - nStrCenter;
		int nStrWidth	= GVGraphics.getStringWidth(pBuf);
		final int nStrHeight = 10;

		// An unset count restarts at half the width, so scrolling text enters from the middle of
		// the box.
		if (m_nStreamCount == 0)
			m_nStreamCount = nStrCenter;

		int nCount;

		if (nVar == -1)
			nCount = nWidth;
		else
			nCount = m_nStreamCount;

		GVGraphics.clipRect(xPos, yPos, nWidth, nStrHeight);

		// Example, mode 0 with a 100-wide box and 150-wide text: the cycle is 250. Count 50 puts
		// the text at left+50, and at count 250 it wraps to left+100, just past the right edge.
		GVGraphics.drawString(pBuf, 
				xPos + nWidth - nCount % (nVar == 1 ? ((nWidth*3) -20)
							 : nStrWidth + nWidth), 
							yPos, 0);

		GVGraphics.restoreClip();
		if (nVar == 0)
			m_nStreamCount += STREAM_TEXT_SCROLL_OFFSET;
	}

	
	/**
	 * Draws one team's lineup in UI frame 18: its logo, the ace batter and ace pitcher, eight
	 * batters in entry order starting at the key-map position, and the current pitcher. Each
	 * player gets a name and a scrolling stat line, and the scroll is advanced once at the end.
	 */
	void DrawPlayList(BBGtoolData pToolData, int xPos, int yPos, int curState, CBBKeyMap pEntryViewKeyMap,
			CBBGPlayerMgr pPlayerMgr,CBBGMemberMgr pMemberMgr, CBBGEntryMgr[] ppEntryMgr)
	{
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(18);
		
		byte nEntryIdx;
		
		// Outside states 17 and 89 the entry side is 1 when the user is away and 0 otherwise;
		// those two states swap it.
		if (curState != 17 && curState != 89)
		{
			if (CBBGStatic.GetPlayData().IsUserAway())
				nEntryIdx = 1;	
			else
				nEntryIdx = 0;	
				
		}
		else
		{
			if (CBBGStatic.GetPlayData().IsUserAway())
				nEntryIdx = 0;	
			else
				nEntryIdx = 1;	
				
		}
		final int nTeamIdx	= CBBGStatic.GetPlayData().GetTeamIdx(nEntryIdx);
		Image pTeamImg = GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr,nTeamIdx);
		GVGraphics.drawImage(pTeamImg,GVGraphics.lcdCx-145, GVGraphics.m_nScrOffY + 46, 0);
		
		// One buffer is reused for every stat line, so it is emptied after each draw before the
		// next line appends to it.
		StringBuffer strBuffer = GVUtil.getSB();
		
		CDrawRect pRect1 = (CDrawRect) pUI.GetDrawObj(0);
		CDrawRect pRect2 = (CDrawRect) pUI.GetDrawObj(1);
		CDrawRect pRect3 = (CDrawRect) pUI.GetDrawObj(2);
		
		// Rows are spaced by the vertical gap between draw objects 0 and 2.
		int nDistance	=  pRect3.m_sY - pRect1.m_sY;
		int nOff_y		= pRect1.m_sY + yPos;
		
		int i;
		
		
		int nAceIdx	= pMemberMgr.GetAceBatterIdx(CBBGStatic.GetPlayData().GetAceBatter(nEntryIdx));
		final CBBGBatterData pBatter = pPlayerMgr.GetBatterData(nAceIdx);

			GVGraphics.drawString(pBatter.GetName(),
								 pRect1.m_sX + xPos + (pRect1.m_sW >> 1),
								 nOff_y, 17);
			
			// Ace batter line: average, home runs, RBI, each followed by its strTag label.
			strBuffer.
				append(strTag[0]).append(CBBGStatic.GET_STR_AVR(pBatter.GetAVR1000())).append(",").
				append(pBatter.GetHomeRun()).
				append(strTag[1]).
				append(pBatter.GetRBI()).
				append(strTag[2]);
			String s = strBuffer.toString();
			int xBase = pRect2.m_sX + xPos;
			DrawStreamString(s,
						 xBase+ (pRect2.m_sW >> 1),
						 nOff_y, pRect2.m_sW, 1, true);
	 
			strBuffer.delete(0,strBuffer.length());
		 nAceIdx = pMemberMgr.GetAcePitcherIdx(CBBGStatic.GetPlayData().GetAcePitcher(nEntryIdx));
		CBBGPitcherData pPitcher = pPlayerMgr.GetPitcherData(nAceIdx);

			GVGraphics.drawString(pPitcher.GetName(), 
								 pRect1.m_sX+ xPos + (pRect1.m_sW >> 1),
								 nOff_y + nDistance, 17);

			strBuffer.append(strTag[3]).append(CBBGStatic.GET_STR_ERA(pPitcher.GetERA100())).append(",").
				append(pPitcher.GetWin()).append(strTag[4]).append(pPitcher.GetLost()).append(strTag[5]);
			// Saves are appended only when non-zero, both here and for the current pitcher below.
			if(pPitcher.GetSave()!=0) {
				strBuffer.append(pPitcher.GetSave()).append(strTag[6]);
			}
			DrawStreamString(strBuffer.toString(),
						 pRect2.m_sX + xPos + (pRect2.m_sW >> 1),
						 nOff_y + nDistance, pRect2.m_sW, 1, true);
 
			strBuffer.delete(0,strBuffer.length());

		CDrawRect pRect31 = (CDrawRect)pUI.GetDrawObj(3);
		nOff_y=pRect31.m_sY+ yPos;
		int nIdx = pEntryViewKeyMap.GetPos();
		CBBGBatterData pBat;
		// Eight batters are read at entry orders nIdx to nIdx+7, so the key map position scrolls
		// the list; each row shows the player number plus 1.
		for (i = 0; i < 8; i++)
		{
			pBat = ppEntryMgr[nEntryIdx].GetBatterDataByEntryOrder(nIdx+i);
			
			 String szTextBuf = String.valueOf(pBat.GetNumber()+1);
			 GVGraphics.drawString(szTextBuf,
					 				pRect31.m_sX+xPos+(pRect31.m_sW>>1),
					 				nOff_y, 17);
			 
			strBuffer.append(strTag[0]).
				append(CBBGStatic.GET_STR_AVR(pBat.GetAVR1000())).append(",").append(pBat.GetHomeRun()).append(strTag[1]).append(pBat.GetRBI()).append(strTag[2]);
			
			GVGraphics.drawString(pBat.GetName(),
					 			pRect1.m_sX + xPos	+ (pRect1.m_sW >> 1),
					 			nOff_y,
					 			17);
			
			DrawStreamString(strBuffer.toString(),
					pRect2.m_sX + xPos + (pRect2.m_sW >> 1),
					nOff_y,
					pRect2.m_sW,
					1,
					true);

			strBuffer.delete(0,strBuffer.length());
			
			nOff_y += nDistance;
		}
		
		CDrawRect pRect32 = (CDrawRect)pUI.GetDrawObj(4);
		nOff_y =pRect32.m_sY + yPos;
		pPitcher = ppEntryMgr[nEntryIdx].GetCurPitcherData();
		int nLen = pPitcher.GetName().length();
		
		GVGraphics.drawString("P", 
				 			  pRect32.m_sX + xPos + (pRect32.m_sW >> 1),
				 			  nOff_y, 17);
		GVGraphics.drawString(pPitcher.GetName(), 
				  			pRect1.m_sX + xPos + (pRect1.m_sW >> 1),
				  			nOff_y, 17);
					
		strBuffer.append(strTag[3]).append(CBBGStatic.GET_STR_ERA(pPitcher.GetERA100())).append(",").append(pPitcher.GetWin()).append(strTag[4]).append(pPitcher.GetLost()).append(strTag[5]);
		if(pPitcher.GetSave()!=0)
		{
			strBuffer.append(pPitcher.GetSave()).append(strTag[6]);
		}
	
		DrawStreamString(strBuffer.toString(),
					pRect2.m_sX + xPos + (pRect2.m_sW >> 1),
					nOff_y,
					pRect2.m_sW,
					1,
					true);
		// One scroll step for all mode 1 lines drawn in this frame.
		m_nStreamCount += STREAM_TEXT_SCROLL_OFFSET;
	}
	
	/**
	 * Draws a ten-row roster window in season UI frame 4, pitchers first and then batters by
	 * roster index. When bViewInfo is set it also draws a detail card for the selected player. The
	 * team comes from play-data slot 0 in state 86 and slot 1 otherwise. bPlayerTeam marks the
	 * user's own team in mode 2, whose modified ability graphs are drawn in 0xff0000.
	 */
	void DrawPlayList(BBGtoolData pToolData, int xPos, int yPos, int curState, CBBScrollKeyMap pEntryViewKeyMap,
					CBBGPlayerMgr pPlayerMgr,CBBGMemberMgr pMemberMgr, CBBGEntryMgr[] ppEntryMgr,CBBGModeData pModeData,boolean bViewInfo)
	{
		//------------------------------------------------------------------------
		byte nEntryIdx;
		
		if (curState != 17 && curState != 89)
		{
			nEntryIdx = 1;
		}else{
			nEntryIdx = 0;
		}
		
		String buf = null;
		//--------------------------------------------------------------------------------------------------
		
		
		final byte eTeamIdx	= CBBGStatic.GetPlayData().GetTeamIdx(curState == 86 ? (byte) 0 : (byte) 1);
		boolean bPlayerTeam = (eTeamIdx==pModeData.GetTeamIdx() && CBBGStatic.GetPlayData().GetMode()==2) ? true:false; 
		
		// Roster positions below the extra pitcher count are pitchers; the rest are batters,
		// numbered from 1.
		final int nExtPitSize	= ppEntryMgr[nEntryIdx].GetExtPitcherSize();
		
		int nIdx;
		// Row of the selection inside the visible window.
		int nViewPos = pEntryViewKeyMap.GetPos()-pEntryViewKeyMap.GetViewPos();
		int i;
		int nStrWidth = 0;
		int nStrHeight = 0;

		GVUtil.getSB();
		//------------------------------------------------------------------------------------
		
		CUIMgr.GetInstPtr().SelectUI((byte)CBBGMenuResMgr.GET_SEASON_RES().nUIid);
		final CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		pUIObj.SelectFrame(5);
		//---------------------------------------------------------------------------------
		CDrawRect pRect1 = (CDrawRect)pUIObj.GetDrawObj(0);
		// Layout boxes come from frame 5; drawing then switches to frame 4. Rows are spaced by the
		// gap between objects 0 and 3 (nTmp).
		CDrawRect pRect2 = (CDrawRect)pUIObj.GetDrawObj(1);
		CDrawRect pRect3 = (CDrawRect)pUIObj.GetDrawObj(2);
		CDrawRect pRect4 = (CDrawRect)pUIObj.GetDrawObj(3);
		
		pUIObj.SelectFrame(4);
		
		int nTmp	= pRect4.m_sPY - pRect1.m_sPY;
		int nOff_y	= yPos;
		
		CBBGStatic.SelectBFont(0);
		// Only on the frame the key map reports a move, the selected row's objects i and i+10 get
		// states 4 and 32 and the flag is cleared. All other rows are reset to 0 every frame.
		for( i =0; i<10; i++)
		{
			if (nViewPos == i)
			{
				if(pEntryViewKeyMap.IsChangeNow())
				{
					pUIObj.GetDrawObj(nViewPos).SetState((byte) 4);
					pUIObj.GetDrawObj(nViewPos+10).SetState((byte) 32);
					pEntryViewKeyMap.SetChangeNow(false);
				}
			}
			else{
				pUIObj.GetDrawObj(i).SetState((byte) 0);
				pUIObj.GetDrawObj(i+10).SetState((byte) 0);
			}
		}
		
		CUIMgr.GetInstPtr().DrawMenuFrame(pToolData, 4, GVGraphics.m_nScrOffX , GVGraphics.m_nScrOffY +10);
		
		
		for (i = 0; i < 10; i++)
		{
			
			// The selected row draws its position and name in font 1, then the fonts swap for its
			// stat line.
			if(nViewPos==i)
			{
				CBBGStatic.SelectBFont(1);
			}
			else
			{
				CBBGStatic.SelectBFont(0);
			}
				
			
			switch (curState)
			{
				case 80:
				{
					nIdx = pMemberMgr.GetTeamPlayerIdx(eTeamIdx, pEntryViewKeyMap.GetViewPos()+i);
					break;
				}
				case 86:
				{
					nIdx = pMemberMgr.GetTeamPlayerIdx(eTeamIdx, pEntryViewKeyMap.GetViewPos()+i);
					break;
				}
				default				:{
					nIdx = pMemberMgr.GetTeamPlayerIdx(eTeamIdx,pEntryViewKeyMap.GetViewPos()+i);
					break;
				}
			}

			//----------------------------------------------------------------------------
			if (pEntryViewKeyMap.GetViewPos()+i < nExtPitSize)
			{
				CBBGPitcherData pPit = pPlayerMgr.GetPitcherData(nIdx);
				int nLen = pPit.GetName().length();
				
				// Positions 0, 1 and 2 label the pitcher SP, RP and CP.
				int nPosition = pPlayerMgr.GetPitcherData(nIdx).GetPosition();
				
				switch(nPosition)
				{
					case 0:{
						buf = "SP";
						break;
					}
					case 1:{
						buf = "RP";
						break;
					}
					case 2:{
						buf = "CP";
						break;
					}
				}
				GVGraphics.drawString(buf, 
										 pRect1.m_sX+xPos+(pRect1.m_sW>>1),
										 pRect1.m_sY+nOff_y,	1);

				GVGraphics.drawString(pPit.GetName(), 
										 pRect2.m_sX+xPos+(pRect2.m_sW>>1),
										 pRect2.m_sY+nOff_y,	1);
				
				nLen = pPit.GetName().length();
				// Pitcher line from menu string 386 with ERA, wins and losses; when saves are
				// non-zero, string 387 wraps it with the save count.
				String szTextBuf = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(386),
						CBBGStatic.GET_STR_ERA(pPit.GetERA100()),
						 String.valueOf(pPit.GetWin()),
						 String.valueOf(pPit.GetLost())
						 );
				
				if(pPit.GetSave()!=0) {
					szTextBuf = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(387),szTextBuf,
							String.valueOf(pPit.GetSave())
							 );
				}
						buf = szTextBuf.toString();
				
				if(nViewPos==i)
				{
					CBBGStatic.SelectBFont(0);
				}
				else
				{
					CBBGStatic.SelectBFont(1);
				}
				
				
				int xBase = pRect3.m_sX + xPos;
				DrawStreamString(buf,
						xBase + (pRect3.m_sW >> 1),
						pRect3.m_sY + nOff_y ,
						pRect3.m_sW,
						1,
						true);
			}
			else
			{
				
				CBBGBatterData pBat = pPlayerMgr.GetBatterData(nIdx);
				 
				 // Batter order label: window position minus the pitcher count plus 1, followed by
				 // a space.
				 String buf1 = (
						 new StringBuilder(
								 String.valueOf( 
										 (pEntryViewKeyMap.GetViewPos()+i)-nExtPitSize+1) ).append(" ")
		                         		).toString();
				 GVGraphics.drawString(buf1, 
							 pRect1.m_sX+xPos+(pRect1.m_sW>>1),
							 pRect1.m_sY+nOff_y,17 );
				 
				 GVGraphics.drawString(pBat.GetName(), 
						 pRect2.m_sX + xPos + (pRect2.m_sW >> 1),
						 pRect2.m_sY + nOff_y,
						 17);
				 
				 // Batter line from menu string 385 with average, home runs and RBI.
				 buf = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(385),
												CBBGStatic.GET_STR_AVR(pBat.GetAVR1000()),
												 String.valueOf(pBat.GetHomeRun()),
												 String.valueOf(pBat.GetRBI())
							 					).toString();
				if(nViewPos==i)
				{
					CBBGStatic.SelectBFont(0);
				}
				else
				{
					CBBGStatic.SelectBFont(1);
				}
				
				int xBase = pRect3.m_sX + xPos;
				DrawStreamString(buf,
						 xBase + (pRect3.m_sW >> 1),
						 pRect3.m_sY + nOff_y ,
						 pRect3.m_sW,
						 1,
						 true);
			}
			// Next row, one object 0 to object 3 gap lower.
			nOff_y += nTmp;
		}
		
		if(bViewInfo){
			CBBGStatic.SelectBFont(0);
			switch (curState)
			{
				case 86 : {
					nIdx = pMemberMgr.GetTeamPlayerIdx(eTeamIdx, pEntryViewKeyMap.GetPos());
					break;
				}
				default				:{
					nIdx = pMemberMgr.GetTeamPlayerIdx(eTeamIdx, pEntryViewKeyMap.GetPos());
					break;
				}
			}
	
			CUIMgr.GetInstPtr().SelectUI((byte)CBBGMenuResMgr.GET_SEASON_RES().nUIid);
			CUIObj _pUIObj = CUIMgr.GetInstPtr().CurrentUI();
	
			String[] aBuf = new String[10];
			for(i=0; i<10; i++) {
				aBuf[i] = "";
			}
	
			// Pitcher card: frame 6 is drawn and text boxes come from frame 7, graph boxes from
			// frame 8.
			if (pEntryViewKeyMap.GetPos()<nExtPitSize)
			{
				
				CBBGPitcherData pPit = pPlayerMgr.GetPitcherData(nIdx);
	
				
				CUIMgr.GetInstPtr().DrawMenuFrame(CBBGMenuResMgr.GET_SEASON_RES(), 6, xPos, yPos);
				_pUIObj.SelectFrame(7);
				// The first three fields are throwing style, handedness and role (string 45 plus
				// the position); then ERA, saves, wins, losses and salary.
				aBuf[0] = new String( CBBGStatic.GET_BBS_MENU_STR(pPit.IsOverHand() ? 43 : 44) );
				aBuf[1] = new String( CBBGStatic.GET_BBS_MENU_STR(pPit.IsLeft() ? 41 : 42) ) ;
				aBuf[2] = new String( CBBGStatic.GET_BBS_MENU_STR(45+pPit.GetPosition()) );
						
				
				aBuf[3] = CBBGStatic.GET_STR_ERA(pPit.GetERA100());
				aBuf[4] = String.valueOf(pPit.GetSave());
				aBuf[5] = String.valueOf(pPit.GetWin());
				aBuf[6] = String.valueOf(pPit.GetLost());
				
				aBuf[7] = GetGoldStr(pPit.GetSalary());
	
				for(i=0; i<8;i++){ 
					CDrawRect pRect = (CDrawRect) _pUIObj.GetDrawObj(i);
					
					// nStrWidth and nStrHeight stay 0, so each string is positioned at the centre
					// of its box.
					GVGraphics.drawString(aBuf[i], pRect.m_sPX
							+ xPos	+ ((pRect.m_sW - nStrWidth) / 2) + 0, 
							pRect.m_sPY + yPos	+ ((pRect.m_sH - nStrHeight) / 2), 3);
				}
					
				_pUIObj.SelectFrame(8);
				final int nOull = 100;
				boolean bChangedValue = false;
				
				// For the user's team in mode 2, the LEG value with true is compared with the LEG
				// value with false, and that single flag colors all three pitcher graphs. Graph
				// values use false for the user's team and true for any other.
				if(bPlayerTeam){
					if(pModeData.GET_ABIL_LEG(pPit, nOull, true) != pModeData.GET_ABIL_LEG(pPit, nOull, false)){
						bChangedValue = true;
					}
					else{
						bChangedValue = false;
					}
				}
				
				CDrawRect pRect = (CDrawRect) _pUIObj.GetDrawObj(0);
				DrawGraph(pRect.m_sX+xPos, pRect.m_sY+yPos, pModeData.GET_ABIL_LEG(pPit, nOull, !bPlayerTeam),bChangedValue);
				
				CDrawRect pRect5 = (CDrawRect) _pUIObj.GetDrawObj(1);
				DrawGraph(pRect5.m_sX+xPos, pRect5.m_sY+yPos, pModeData.GET_ABIL_HEAD(pPit, nOull, !bPlayerTeam),bChangedValue);
				
				CDrawRect pRect6 = (CDrawRect) _pUIObj.GetDrawObj(2);
				DrawGraph(pRect6.m_sX+xPos, pRect6.m_sY+yPos, pModeData.GET_ABIL_HAND(pPit, nOull, !bPlayerTeam),bChangedValue);
			}
			else
			{
				CBBGBatterData pBat = pPlayerMgr.GetBatterData(nIdx);
		
				// Batter card: frame 9 is drawn, text boxes come from frame 10 and the graph box
				// from frame 11.
				CUIMgr.GetInstPtr().DrawMenuFrame(CBBGMenuResMgr.GET_SEASON_RES(), 9, xPos, yPos);
				_pUIObj.SelectFrame(10);
		
				aBuf[0] = new String( CBBGStatic.GET_BBS_MENU_STR(pBat.IsLeft() ? 37 : 38) ) ;
				
				aBuf[1] = new String(CBBGStatic.GET_BBS_MENU_STR( ( pBat.IsSlugger() ? 40: 39) )) ;
				{
					// Displayed batting order is position minus pitcher count plus 1; orders above
					// 9 show as 0.
					int nBatOrder = pEntryViewKeyMap.GetPos()-nExtPitSize+1;
					
					aBuf[2] = String.valueOf(nBatOrder > 9 ? 0 : nBatOrder);
				}
				
				aBuf[3] = CBBGStatic.GET_STR_AVR(pBat.GetAVR1000());
				aBuf[4] = String.valueOf(pBat.GetHomeRun());
				aBuf[5] =  String.valueOf(pBat.GetRBI());
				aBuf[6] =  GetGoldStr(pBat.GetSalary());
				
				for(i=0; i<7; i++) {
					CDrawRect pRect = (CDrawRect) _pUIObj.GetDrawObj(i);
					GVGraphics.drawString(aBuf[i], pRect.m_sPX
							+ xPos	+ ((pRect.m_sW - nStrWidth) / 2) + 0,
							pRect.m_sPY	+ yPos	+ ((pRect.m_sH - nStrHeight) / 2),3);
				}
				
				_pUIObj.SelectFrame(11);
				
				boolean bChangedValue = false;
				
				if(bPlayerTeam){
					if(pModeData.GET_ABIL_LEG(pBat, true) != pModeData.GET_ABIL_LEG(pBat, false)){
						bChangedValue = true;
					}
					else{
						bChangedValue = false;
					}
				}
				CDrawRect pRect = (CDrawRect) _pUIObj.GetDrawObj(0);
				DrawGraph(pRect.m_sX+xPos, pRect.m_sY+yPos, pModeData.GET_ABIL_LEG(pBat, !bPlayerTeam),bChangedValue);
				
			}
		}
		//------------------------------------------------------------------------------------
		
		m_nStreamCount += STREAM_TEXT_SCROLL_OFFSET;
	}

	
	void DrawRankingResult(CBBKeyMap m_pKeyMap) {
	}

	/**
	 * Returns false without handling any key.
	 */
	boolean KeyProcessRanking(int eKey)
	{
		return false;
	}
	
	void DrawPlayerInfo()
	{
	}
	/**
	 * Draws a bevelled title box: a fill inset by 2, light lines along the top and left, darker
	 * lines along the bottom and right, and an outer border that stops one pixel short of each
	 * corner.
	 */
	void DrawTitleRect(int xPos, int yPos, int szW, int szH) {
		GVGraphics.setColor(62, 104, 189);
		GVGraphics.fillRect(xPos + 2, yPos + 2,
				 szW - 4, szH - 4);

		
		GVGraphics.setColor(123, 181, 235);
		GVGraphics.drawLine(xPos + 1, yPos + 1, xPos + szW - 3, yPos + 1);
		GVGraphics.drawLine(xPos + 1, yPos + 1, xPos + 1, yPos
				+ szH - 2);

		
		GVGraphics.setColor(40, 44, 107);
		GVGraphics.drawLine(xPos + 2, yPos + szH - 2, xPos + szW
				- 2, yPos + szH - 2);
		GVGraphics.drawLine(xPos + szW - 2, yPos + 1, xPos + szW
				- 2, yPos + szH - 3);

		
		GVGraphics.setColor(14, 15, 42);
		GVGraphics.drawLine(xPos + 1, yPos, xPos + szW - 2, yPos);
		GVGraphics.drawLine(xPos + 1, yPos + szH - 1, xPos + szW
				- 2, yPos + szH - 1);
		GVGraphics.drawLine(xPos, yPos + 1, xPos,
				yPos + szH - 2);
		GVGraphics.drawLine(xPos + szW - 1, yPos + 1, xPos + szW - 1, yPos + szH - 2);
	}

	/**
	 * Forwards with nSubState -1, so only nState selects the batter or pitcher tab.
	 */
	void DrawSuperMember(BBGtoolData pToolData, BBGtoolData pPortraitData, 
			int xPos, int yPos, int nState,
			int nSelectBatter, int nSelectPitcher,
			CBBGBatterData pBatter,CBBGPitcherData pPitcher){
		DrawSuperMember(pToolData, pPortraitData, 
				xPos,yPos,nState,
				nSelectBatter, nSelectPitcher, 
				pBatter, pPitcher,-1);
	}
	/**
	 * Draws the special player screen (frames 14 to 16): in state 29 the game point total, then
	 * portraits for the chosen batter and pitcher when they are unlocked, and twelve text fields,
	 * six per player. Locked players show a numbered placeholder name and a price or a fixed
	 * message. Fields 5 and 11 scroll, and only the active tab's field moves.
	 */
	void DrawSuperMember(BBGtoolData pToolData, BBGtoolData pPortraitData,
			int xPos, int yPos, int nState,
			int nSelectBatter, int nSelectPitcher,
			CBBGBatterData pBatter,CBBGPitcherData pPitcher,int nSubState) {
		
		CUIMgr.GetInstPtr().DrawMenuFrame(pToolData, 14, xPos, yPos);
		
		final CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		
		// game point display
		if (nState == 29)
		{
			// Game points appear only in state 29 and only when main sprite 49 exists; the frame
			// is set back to 14 afterwards.
			Image pImgG = GVSpriteManager.getImage(CBBGMenuResMgr.GET_MAIN_RES().pMgr, 49);
			
			if (pImgG != null)
			{
				pUI.SelectFrame(16);
				final CDrawRect pUIRect = (CDrawRect)pUI.GetDrawObj(14);
				CUIMgr.GetInstPtr().DrawMenuImage(pImgG,GVGraphics.m_nScrOffX + pUIRect.m_sPX+ 30, pUIRect.m_sPY + yPos +4);

				final CDrawRect pUIRect1 = (CDrawRect)pUI.GetDrawObj(15);
				GVGraphics.fillRoundRect(
						xPos + 0+ pUIRect1.m_sPX, 
						pUIRect1.m_sPY + yPos, 
						pUIRect1.m_sW, 
						pUIRect1.m_sH, 3,
						4090045);

				final String szGPoint = String.valueOf(CBBGStatic.m_pcOption.GetGPoint());
				int nTextW = 0;
				CBBGStatic.SelectBFont(0);

				GVGraphics.drawString(szGPoint, GVGraphics.m_nScrOffX+0+pUIRect1.m_sPX+((pUIRect1.m_sW - nTextW) >> 1), 
						pUIRect1.m_sPY + yPos + 10, 0xffffff);

				pUI.SelectFrame(14);
			}
		}
		
		
		final CDrawDataBase pObjB = pUI.GetDrawObj(0);
		final CDrawDataBase pObjP = pUI.GetDrawObj(1);
		
		// The batter tab is active in state 16 or sub-state 0. On switching to it, object 0 gets
		// state 1, object 1 is cleared and scrolling restarts from 0. The pitcher check below does
		// the same for state 15 or sub-state 1, and runs second, so it wins when both match.
		boolean bIsBatter;
		if(nState ==16
				|| nSubState==0){
			bIsBatter =true;
		}
		else{
			bIsBatter = false;
		}
		if (bIsBatter && pObjB.GetState() == 0) {
			pObjB.SetState((byte) 1);
			pObjP.SetState((byte) 0);
			m_nStreamCount = 0;
		}
	
		boolean bIsPitcher;
		if(nState ==15
				|| nSubState==1){
			bIsPitcher=true;
		}
		else{
			bIsPitcher=false;
		}
		if (bIsPitcher && pObjP.GetState() == 0) {
			pObjP.SetState((byte) 1);
			pObjB.SetState((byte) 0);
			m_nStreamCount = 0;
		}
	
		CUIMgr.GetInstPtr().DrawMenuFrame(pToolData, 15, xPos, yPos,false);
		CBBGStatic.SelectBFont(0); 

		
		pUI.SelectFrame(16);

        boolean bBatOpened = CBBGStatic.m_pcOption.IsOpened(nSelectBatter);
	    if (bBatOpened) {
	        CDrawRect pRect = (CDrawRect) pUI.GetDrawObj(0);
	        Image pImg = GVSpriteManager.getImage(pPortraitData.pMgr, nSelectBatter + 0);
	        CUIMgr.GetInstPtr().DrawMenuImage(pImg, pRect.m_sX + xPos, pRect.m_sY + yPos);
	    }

        // Pitcher unlock flags and portraits follow the six batter slots, so pitcher n is checked
        // and drawn as n+6.
        boolean bPitOpened = CBBGStatic.m_pcOption.IsOpened(nSelectPitcher + 6);
	    if (bPitOpened) {
	        CDrawRect pRect = (CDrawRect) pUI.GetDrawObj(7);
	        Image pImg = GVSpriteManager.getImage(pPortraitData.pMgr, nSelectPitcher + 6);
	        CUIMgr.GetInstPtr().DrawMenuImage(pImg, pRect.m_sX + xPos, pRect.m_sY + yPos);
	    }


	    CDrawRect pRect;

		String[] aBuf = new String[12];
		StringBuffer szTextBuf = new StringBuffer();
		StringBuffer szSPlayer = new StringBuffer();
		// Fields with nothing to show keep "??" as their text.
		String szUnknown = "??";
		
		for (int i = 0; i < 12; i++) {
			aBuf[i] = szUnknown;
		}

		if (!bBatOpened) {
			szSPlayer.append(GVGraphics.makeString(
					CBBGStatic.GET_BBS_MENU_STR(400),
					String.valueOf(nSelectBatter + 1)));

			aBuf[0] = szSPlayer.toString().trim();

			// A price of -1 shows fixed string 267 instead of the price text built from string
			// 264; pitchers use 415 the same way.
			int nPrice = BBData.g_aOpenPrice_SuperBatter[nSelectBatter];
			if (nPrice == -1) {
				szTextBuf.append((new String(CBBGStatic.GET_BBS_MENU_STR(267))));
			} else {
				szTextBuf.append(GVGraphics.makeString(
						CBBGStatic.GET_BBS_MENU_STR(264),
						String.valueOf(nPrice)));
			}

			aBuf[5] = szTextBuf.toString();
		} else {
			aBuf[0] = pBatter.GetName();
			aBuf[1] = CBBGStatic.GET_STR_AVR(pBatter.GetAVR1000());
			aBuf[2] = String.valueOf(pBatter.GetHomeRun());
			aBuf[3] = String.valueOf(pBatter.GetRBI());

			// Speed class is speed/250 capped at 3 and selects strings 48 to 51; a speed of 600
			// gives class 2.
			int nSpeedClass = CBBGMath.bb_min(3, pBatter.GetSpeed() / 250);

			aBuf[4] = new String(
					CBBGStatic.GET_BBS_MENU_STR(48 + nSpeedClass)).trim();

			// Batter description is string 18 plus the slot; for pitchers, strings 30 and 24 plus
			// the slot fill fields 10 and 11.
			aBuf[5] = new String(CBBGStatic.GET_BBS_MENU_STR(18
					+ nSelectBatter)).trim();
		}

		szTextBuf.delete(0, szTextBuf.length());
		szSPlayer.delete(0, szSPlayer.length());

		if (!bPitOpened) {
			szSPlayer.append(GVGraphics.makeString(
					CBBGStatic.GET_BBS_MENU_STR(401),
					String.valueOf(nSelectPitcher + 1)));
			aBuf[6] = szSPlayer.toString();

			int nPrice = BBData.g_aOpenPrice_SuperPitcher[nSelectPitcher];
			if (nPrice == -1) {
				szTextBuf
						.append((new String(CBBGStatic.GET_BBS_MENU_STR(415))));
			} else {
				szTextBuf.append(GVGraphics.makeString(
						CBBGStatic.GET_BBS_MENU_STR(264),
						String.valueOf(nPrice)));
			}

			aBuf[11] = szTextBuf.toString();
		} else {
			aBuf[6] = pPitcher.GetName();
			aBuf[7] = CBBGStatic.GET_STR_ERA(pPitcher.GetERA100());
			aBuf[8] = String.valueOf(pPitcher.GetWin());
			aBuf[9] = String.valueOf(pPitcher.GetLost());
			aBuf[10] = new String(CBBGStatic.GET_BBS_MENU_STR(30 + nSelectPitcher))
					.trim();
			aBuf[11] = new String(CBBGStatic.GET_BBS_MENU_STR(24 + nSelectPitcher))
					.trim();

		}
		// Only fields 5 and 11 scroll. The active tab's field uses mode 0, which advances
		// m_nStreamCount, and the other uses mode -1 and stays still.
		boolean[] bUseScroll = new boolean[12];
		bUseScroll[5] = true;
		bUseScroll[11] = true;
		
		for(int i=0; i<12; i++) {

			// Text boxes are objects 1 to 6 for the batter and 8 to 13 for the pitcher, stepping
			// past object 7, the pitcher portrait.
			pRect = (CDrawRect) pUI.GetDrawObj((i < 6) ? (i + 1) : (i + 2));

			if (!bUseScroll[i]) {
				GVGraphics.drawString(aBuf[i],
					pRect.m_sX + xPos	+ ((pRect.m_sW) >> 1),
					pRect.m_sY + yPos, 17);
			} else {
				boolean bPlayerType;
				if (i < 6)
					bPlayerType = bIsBatter;
				else
					bPlayerType = bIsPitcher;
				
				String s = aBuf[i];
				DrawStreamString(s,
						pRect.m_sX + xPos	+ ((pRect.m_sW) >> 1),
						pRect.m_sY + yPos,
						pRect.m_sW,
						bPlayerType ? 0 : -1,
						true);
				
			}
		}
		// Added to the mode 0 step, so the active description moves 6 pixels per frame.
		m_nStreamCount += STREAM_TEXT_SCROLL_OFFSET;
	}

	/**
	 * Draws ten standings rows from rank pKeyMap.GetPos(): rank, team name (string 390 plus team),
	 * wins, losses and win percentage, with the user's team highlighted. buf is scratch space for
	 * five strings and is overwritten on every row.
	 */
	void DrawPennantraceRanking(int xPos, int yPos, 
			BBGtoolData pToolData,CBBGModeData pModeData,
			String[] buf,
			String bbf,
			CBBKeyMap pKeyMap)
	{
		CUIMgr.GetInstPtr().DrawMenuFrame(pToolData, 5, xPos, yPos);
		
		CUIObj pUIObj= CUIMgr.GetInstPtr().CurrentUI();
		pUIObj.SelectFrame(6);

		
		CBBGStatic.SelectBFont(0);
		
		CDrawRect pRectOld = (CDrawRect)pUIObj.GetDrawObj(0);
		CDrawRect pRect = (CDrawRect)pUIObj.GetDrawObj(5);
		// Rows are spaced by the gap between draw objects 0 and 5.
		int nDistance	=  pRect.m_sY -pRectOld.m_sY;
		int nOff_y			=0;
		// The bound works out to pos+10, so exactly ten rows are drawn.
		for (int i = pKeyMap.GetPos(); i < pKeyMap.GetPos() + 10 - 1 + 1; i++)
		{

			for (int j = 0; j < 5; j++)
			{
				buf[j] = "";
			}
			
			buf[0] = String.valueOf(i + 1);
			
			final int nWinLost =  (pModeData.GetWinFromRank( (byte) i) + pModeData.GetLoseFromRank((byte) i));			

			buf[1] = new String( CBBGStatic.GET_BBS_MENU_STR( ( 390+pModeData.GetTeamIndexFromRank(i))) );
			
			// avoid division by zero when no games were played
			int buf2 = nWinLost==0 ? 1:nWinLost;
			buf[2] = pModeData.GetWinFromRank((byte) i) + "W";
			buf[3] = pModeData.GetLoseFromRank((byte) i) + "L";
			// Integer percentage: 7 wins and 3 losses give 70%, and a team with no games divides
			// by 1 and shows 0%.
			buf[4] = pModeData.GetWinFromRank((byte) i) * 100 / buf2 + "%";
			
			// highlight the user's team row
			if(pModeData.GetTeamIndexFromRank(i) == pModeData.GetTeamIdx())
			{
				// The highlight uses draw objects 6 to 8 and is drawn before the text so it sits
				// underneath.
				pUIObj.GetDrawObj(6).Draw(GVGraphics.m_nScrOffX+0+0, yPos+nOff_y);
				pUIObj.GetDrawObj(7).Draw(GVGraphics.m_nScrOffX+0+0, yPos+nOff_y);
				pUIObj.GetDrawObj(8).Draw(GVGraphics.m_nScrOffX+0+0, yPos+nOff_y);
			}
			for (int j = 0; j < 5; j++)
			{
				// The user's rank and name use font 1. Rank and name are drawn at the box centre
				// with anchor 17; the numbers are drawn at the box's right edge with anchor 8.
				if(pModeData.GetTeamIndexFromRank(i) == pModeData.GetTeamIdx() && j<2 ){
					CBBGStatic.SelectBFont(1);
				}
				else{
					CBBGStatic.SelectBFont(0);
				}
				final CDrawRect pRect1 = (CDrawRect) pUIObj.GetDrawObj(j);
				if(j<2){
					GVGraphics.drawString(buf[j], 
						GVGraphics.m_nScrOffX + pRect1.m_sX	+ (pRect1.m_sW >> 1),
						pRect1.m_sY + yPos + nOff_y, 17);
				}
				else {
					GVGraphics.drawString(buf[j], 
							GVGraphics.m_nScrOffX + pRect1.m_sX	+ pRect1.m_sW,
							pRect1.m_sY + yPos + nOff_y, 8);
				}
			}
			//---------------------------------------------
			nOff_y += nDistance;
		}
	}
	/**
	 * Draws a staircase of bars 4 pixels wide with 1-pixel gaps and heights 3, 6, 9 and 12, all
	 * ending at yPos+12. The bar count is min(3, max(0,nVal-1)/250)+1: values up to 250 give one
	 * bar, 251 to 500 two, 501 to 750 three, and higher values four. Changed values use 0xff0000,
	 * others 0xffffff.
	 */
	void DrawGraph(int xPos, int yPos, int nVal, boolean bChangedValue)
	{
		final int nMaxCount = 4;
		int nLoop = 0;
		int szMax = CBBGMath.bb_min(3,
				CBBGMath.bb_max(0,
						nVal-1) / 250) + 2;
		for (int i = 1; i < szMax; i++)
		{
			GVGraphics.fillRect(
					xPos + 0 + (nLoop)*(4+1),
					yPos+((nMaxCount-i)*3), 4, (i*3),
								(bChangedValue ) ? 0xff0000 : 0xffffff);
			nLoop++;
		}
	}
	
	/**
	 * Plays a 25-frame intro from nCount. Counts 0 to 9 set nBL to the count, and the team-logo
	 * sprite 40 is drawn scaled by nBL*0.1. Counts 10 to 19 shift the position by
	 * CBBGMath.random(7)-3 and random(5)-2. Counts 20 to 24 draw it still, and from 25 nothing is
	 * drawn. In mode 7, game UI sprite 151 is drawn unscaled instead.
	 */
	void DrawRivalBattle(int nCount)
	{
		if (nCount < 25)
		{
			int nX = GVGraphics.lcdCx;
			int nY = GVGraphics.lcdCx;
			
			if (nCount < 10)
				nBL = nCount;
			else if (nCount < 20)
			{
				nX += CBBGMath.random(7)-3;
				nY += CBBGMath.random(5)-2;
			}
			
			if(CBBGStatic.GetPlayData().GetMode()==7){
				final Image test = GVSpriteManager.getImage(CBBGMenuResMgr.GET_GAMEUI_RES().pMgr, 151);
				GVGraphics.drawImage(test,nX, nY,17);
				
			}
			else
			{
				
				
				final Image test = GVSpriteManager.getImage(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr,40);
				GVGraphics.drawEnlargedImage(test,
						nX, nY-130,nBL*0.1f,nBL*0.1f,
								3);
			}
		}
	}
	
	/**
	 * Draws the postseason bracket from three stages of two team slots each, read from the mode
	 * data. Frame 10 supplies the filled rectangles that mark which side advanced at each decided
	 * stage. Frame 11 supplies the logo slots and the four entrant emblems.
	 */
	void DrawPostSeason(int x, int y, BBGtoolData pToolData,CBBGModeData pModeData)
	{
		CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);
		CUIObj pUI	= CUIMgr.GetInstPtr().CurrentUI();
		CDrawRect pRect;
		final byte ePostTeam_21	= pModeData.GetPostSeasonTeamIdx(2,1);
		final byte ePostTeam_20	= pModeData.GetPostSeasonTeamIdx(2,0);
		
		final byte ePostTeam_11	= pModeData.GetPostSeasonTeamIdx(1,1);
		final byte ePostTeam_10	= pModeData.GetPostSeasonTeamIdx(1,0);
		
		final byte ePostTeam_01	= pModeData.GetPostSeasonTeamIdx(0,1);
		final byte ePostTeam_00	= pModeData.GetPostSeasonTeamIdx(0,0);
		
		// team index 10 marks a slot that has no team yet
		final boolean bPlayOff_11	= (ePostTeam_11 != 10);
		// A stage counts as played once its slot 1 holds a team.
		final boolean bPlayOff_01	= (ePostTeam_01 != 10);
		final boolean bFinal		= pModeData.IsSeasonOver();
	 
		pUI.SelectFrame(10);

		// When stage 1's team came from stage 2's slot 1, rectangles 0 and 1 are filled, otherwise
		// 2 and 3; stage 0 likewise picks 4-5 or 6-7 by its link to stage 1.
		if (bPlayOff_11)
		{
			if (ePostTeam_11 == ePostTeam_21)
			{
				DrawPostSeason_DrawFillRect(pUI, 0, 0, y);
				DrawPostSeason_DrawFillRect(pUI, 1, 0, y);
			}
			else
			{
				DrawPostSeason_DrawFillRect(pUI, 2, 0, y);
				DrawPostSeason_DrawFillRect(pUI, 3, 0, y);
			}
		}
		if (bPlayOff_01)
		{
			if (ePostTeam_01 == ePostTeam_11)
			{
				DrawPostSeason_DrawFillRect(pUI, 4, 0, y);
				DrawPostSeason_DrawFillRect(pUI, 5, 0, y);
			}
			else
			{
				DrawPostSeason_DrawFillRect(pUI, 6, 0, y);
				DrawPostSeason_DrawFillRect(pUI, 7, 0, y);
			}
		}
		// After the season, the victory team fills 8-9 if it came from stage 0 slot 1 and 10-11
		// otherwise.
		if (bFinal)
		{
			if (pModeData.GetVictoryTeam() == ePostTeam_01)
			{
				DrawPostSeason_DrawFillRect(pUI, 8, 0, y);
				DrawPostSeason_DrawFillRect(pUI, 9, 0, y);
			}
			else
			{
				DrawPostSeason_DrawFillRect(pUI, 10, 0, y);
				DrawPostSeason_DrawFillRect(pUI, 11, 0, y);
			}
		}
		pUI.SelectFrame(11);
		
		GVSprite ppTeamImg = CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr;
		
		// Slots 0, 1, 3 and 5 always get their entrants. Slots 2, 4 and 6 are filled as stages
		// complete, and some entrant icons are drawn again after them, so the order of these calls
		// decides which logo ends up on top.
		DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI , 0, ePostTeam_21, 0, y, true);
		DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI , 1, ePostTeam_20, 0, y, true);
		DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI , 3, ePostTeam_10, 0, y, true);
		
		DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI, 5, ePostTeam_00, 0, y, true);
	
		if (bPlayOff_11)
		{
			DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI, 2, ePostTeam_11, 0, y, true);
			if (ePostTeam_11 != ePostTeam_21)
			{
				DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI, 0, ePostTeam_21, 0, y, true);
			}
			else
			{
				DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI, 1, ePostTeam_20, 0, y, true);
			}
		}
		if (bPlayOff_01)
		{
			DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI, 4, ePostTeam_01, 0, y, true);
			if (ePostTeam_01 != ePostTeam_11)
			{
				DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI, 2, ePostTeam_11, 0, y, true);
				
				DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI, 0, ePostTeam_21, 0, y, true);
				DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI, 1, ePostTeam_20, 0, y, true);
				
			}
			else
			{
				DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI,  3, ePostTeam_10, 0, y, true);
			}
		}
		if (bFinal)
		{
			DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI,  6, pModeData.GetVictoryTeam(), 0, y, true);
			if (pModeData.GetVictoryTeam() != ePostTeam_01)
			{
				DrawPostSeason_DrawTeamIcon(ppTeamImg,pUI, 4, ePostTeam_01, 0, y, true);
				
				DrawPostSeason_DrawTeamIcon(ppTeamImg, pUI, 3, ePostTeam_10, 0, y, true);
				DrawPostSeason_DrawTeamIcon(ppTeamImg, pUI, 2, ePostTeam_11, 0, y, true);
				DrawPostSeason_DrawTeamIcon(ppTeamImg, pUI, 0, ePostTeam_21, 0, y, true);
				DrawPostSeason_DrawTeamIcon(ppTeamImg, pUI, 1, ePostTeam_20, 0, y, true);
				
				
			}
			else
			{
				DrawPostSeason_DrawTeamIcon(ppTeamImg, pUI, 5, ePostTeam_00, 0, y, true);
			}
		}
		
		byte[] eTeamText = new byte[4];
		eTeamText[0] = ePostTeam_21;
		eTeamText[1] = ePostTeam_20;
		eTeamText[2] = ePostTeam_10;
		eTeamText[3] = ePostTeam_00;
	
		ppTeamImg = CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr;
		
		int _x, _y;
		int i;
		
		for (i = 0; i < 4; i++)
		{
			// The four entrants' emblems (team + 20) are drawn under draw objects 7 to 10.
			pRect = (CDrawRect) pUI.GetDrawObj(7+i);
			
			_x = GVGraphics.m_nScrOffX + 0
					+ pRect.m_sX + ((pRect.m_sW) / 2)
					- GVSpriteManager.getImageWidth(ppTeamImg, pModeData.GetTeamIdx() + 20) / 2;
			_y = pRect.m_sY + y  ;

			GVSpriteManager.drawImg(ppTeamImg, _x, _y, eTeamText[i] + 20);
			
		}

		for (i = 0; i < 4; i++)
		{
			if (pModeData.GetPostSeasonTeamIdx(CBBGMath.bb_min(2, i), i == 3 ? 1 : 0) ==  pModeData.GetTeamIdx())
			{
				
			}
		}
	}
	
	/**
	 * Centres logo nTeamIdx in the box of draw object nRectOrder, using the screen x offset plus
	 * nOff_x, and nOff_y.
	 */
	void DrawPostSeason_DrawTeamIcon(GVSprite ppTeamImg,CUIObj pUIObj, 
			int nRectOrder, int nTeamIdx, int nOff_x, int nOff_y,
			boolean bGray)
	{
		CDrawRect pRect = (CDrawRect) pUIObj.GetDrawObj(nRectOrder);
		
		GVSpriteManager.drawImg(ppTeamImg, 
				GVGraphics.m_nScrOffX + 0 	+ pRect.m_sX + ((pRect.m_sW) / 2) + nOff_x,
				pRect.m_sY + ((pRect.m_sH) / 2) + nOff_y,
				nTeamIdx, 3);
	}
	
	/**
	 * Fills the box of draw object nRectOrder, one pixel larger in each direction, in 0xffff0000
	 * to mark a bracket segment.
	 */
	void DrawPostSeason_DrawFillRect(CUIObj pUIObj, int nRectOrder, int nOff_x, int nOff_y)
	{
		CDrawRect pRect = (CDrawRect) pUIObj.GetDrawObj(nRectOrder);
		GVGraphics.fillRect(GVGraphics.m_nScrOffX + 0	+ pRect.m_sX + nOff_x,pRect.m_sY + nOff_y,pRect.m_sW +1, pRect.m_sH+1, 
								0xffff0000);	
	}
	
	/**
	 * Creates a 90-wide popup centred on screen with three rank-type buttons, or two in a 50-high
	 * popup (70 otherwise) when bCheerTeam is set. Each button is a type 2 background object and a
	 * type 3 text object offset by 40 and 3, and buttons are stacked 20 pixels apart. The popup
	 * gets ID RPT_SUBRANK_TYPE with button 0 selected.
	 */
	void CreateRankingSubTypePopup(boolean bCheerTeam)
	{
		final int nWidth = 90;
		int nHeight;
		if(bCheerTeam)
			nHeight = 50;
		else
			nHeight = 70;
		
		int nX = (GVGraphics.lcdWidth-nWidth) >> 1;
		int nY = (GVGraphics.lcdHeight-nHeight) >> 1;
		
		CUIMgr.GetInstPtr().CreatePopupUI(0, nX, nY, nWidth, nHeight);

		
		
		nX += 5;
		nY += 7;
		
		String[] aszRankType = new String[3];
		aszRankType[0] = "TOTAL RANK";
		aszRankType[1] = "GROUP RANK";
		aszRankType[2] = "RANK IN GROUP";

		
		CPopupUI pPopup = CUIMgr.GetInstPtr().CurrentPopupUI();
		
		// Buttons are added only if the popup manager reports a current popup after creation.
		if(pPopup!=null)
		{
			String pButtonText;
			
			final int nButtonH = 15;
			int nButtonCnt;
			if(bCheerTeam)
				nButtonCnt =2;
			else
				nButtonCnt =3;
			
			for (int i1 = 0; i1 < nButtonCnt; i1++)
			{
				int nBtnTextX;
				int nTextW = 0;
	
				// The cheer-team list starts at index 1, skipping TOTAL RANK.
				pButtonText = aszRankType[bCheerTeam ? (i1+1) : i1];

				pPopup.AddObj((byte) 2, nX, nY, nWidth-10, nButtonH, -14664064);
				nBtnTextX = ((nWidth-10 - nTextW) >> 1);

				pPopup.AddObj((byte) 3, nX + 40, nY+3, nWidth - 10, nButtonH, 0xff000000, pButtonText);
				nY += (nButtonH + 5);
			}
			
			pPopup.SelectButton(0);
			pPopup.SetID(RPT_SUBRANK_TYPE);
		}
		
	}
	
	
	void InitNetConnect() {
	}
	
	boolean EventNetConnect() {
		return false;
	}

	void DrawNetConnect() {
	}
	
	public int GetCommonOffY() { return m_yScreenOff; }
	
	/**
	 * Setting 0 makes the next DrawStreamString restart at half the field width.
	 */
	public void SetStreamCount(int n) { m_nStreamCount = n; }
	public void IncStreamCount(int nAdd) { m_nStreamCount +=nAdd; }
	boolean KeyRankingResult(CBBKeyMap pKeyMap,int eKey){return false;}
	void DrawGameTip(boolean bFlush){}
	

	void DrawProgressPopup(byte eType) {
		DrawProgressPopup(eType, true);
	}

	/**
	 * Only records the popup kind; drawPrograsBar does the drawing, and bReflash asks the canvas
	 * for a repaint.
	 */
	void DrawProgressPopup(byte eType,boolean bReflash) {
		barType = eType;
		if(bReflash){
			GameCanvas.canvas.repaint();
		}
	}

	/**
	 * Starts a new bar cycle of nStep calls; 0 turns the bar off.
	 */
	public void SetProgressStep(int nStep) {
		m_nProgressStep = nStep;
		m_nProgressBar = 0;
	}
	/**
	 * Clears the screen, then draws a 104x32 box centred horizontally and 40 pixels below the
	 * vertical centre, with a double grey outline and game string 53+barType as the message.
	 * Unless barType is 2, it also draws a bar that grows one step per call.
	 */
	public void drawPrograsBar(){
		final int nBoxW = 104;
		final int nBoxH = 32;
		final int nX = (GVGraphics.lcdWidth - nBoxW)>>1;
		final int nY = (GVGraphics.lcdHeight >>1) + 40;

		int nWidth = GVGraphics.lcdWidth;
		int nHeight = GVGraphics.lcdHeight;

		
		GVGraphics.fillRect( 0, 0, nWidth, nHeight, 0x00000000 );
	
		GVGraphics.fillRect( nX + 2, nY + 2, nBoxW - 3, nBoxH - 3, 0 );
		GVGraphics.drawRoundRect( nX, nY, nBoxW, nBoxH, 2, 0x7f7f7f );
		GVGraphics.drawRoundRect( nX + 1, nY + 1, nBoxW - 2, nBoxH - 2, 2, 0x7f7f7f );

		String pszMsg;

		pszMsg = new String( CBBGStatic.GET_BBS_GAME_STR(53+barType));
		

		int nTTextW = 0;
		CBBGStatic.SelectBFont(0);
		final int i = ((nBoxW - nTTextW) + 1)>> 1;//+1은 소수점 버림 방지용임.
		GVGraphics.drawString( pszMsg, nX + 52, nY + 13, 0xffffff);


		if(m_nProgressStep!=0 && barType!=2){
			final int nOffX=17;
			m_nProgressBar = (m_nProgressBar < m_nProgressStep) ? m_nProgressBar+1 : m_nProgressStep;
			final int nBarW= nBoxW - (nOffX<<1);
			
			// Bar width is m_nProgressBar*70/m_nProgressStep; 70 is the box width minus 17 pixels
			// on each side. Example: a step of 10 grows the bar 7 pixels per call.
			GVGraphics.fillRect( nX + nOffX,nY + 22, (m_nProgressBar * 70) / m_nProgressStep, 4, 0xffffff );		
		}
		
		// A full bar resets to 0 so it starts over; with no step set the count stays 0.
		m_nProgressBar=(m_nProgressBar==m_nProgressStep)?0:m_nProgressBar;
	}

	/**
	 * Formats a money amount. The thousands digit and the count of ten-thousands are joined
	 * between $ and M, which equals nMoney/1000, and anything below 1000 is dropped. Examples:
	 * 7500 gives $7M, 20000 gives $20M, 23000 gives $23M, 123000 gives $123M, 450 gives $0.
	 */
	String GetGoldStr(int nMoney){
		final int nChunMan = (nMoney /1000)%10;
		final int nUk  = nMoney /10000;

		String pGoldDtr;
		
		if( nUk == 0 && nChunMan==0){
			pGoldDtr =  "$0";
		}
		else if(nUk == 0){
			pGoldDtr =  "$" + nChunMan+"M";
		}
		else if(nChunMan==0){
			pGoldDtr =  "$" + nUk +"0M";
		}
		else{
			pGoldDtr =  "$" + nUk + nChunMan +"M";
		}
		
		return pGoldDtr;
	}
	
	/**
	 * Help sections are game-string pairs from index 6: the title at 6+2k and the body at 7+2k.
	 * The loop counts each body's pages (lines wrapped at 210 pixels) until the running total
	 * passes nPage; nStartLIne is then the page within that section. Example: bodies of 30 and 10
	 * lines take 3 and 1 pages, so page 3 stops in section 1 with total 4, and the start is
	 * 1-(4-3)=0.
	 */
	private void DrawHelpPage(int nPage)
	{
		int xPos = m_xScreenOff+12;
		int yPos = m_yScreenOff+48;

		// A ruled sheet of 13 lines, 15 pixels each, sits behind the text.
		DrawLinePaper(xPos, yPos, 13);
		yPos += 15;
		
		int nCurState = -1;
		int nCurPage = 0;
		int nCurStatePage = 0;
		
		int nStartLIne;
		int nTotalLineByState;

		// find the help section holding the requested page (12 lines per page)
		while(nCurPage<=nPage)
		{
			nTotalLineByState =GVGraphics.getMultiStringLine(CBBGStatic.GET_BBS_GAME_STR((nCurState+1)*2+6+1),210);
			nCurStatePage = (nTotalLineByState/12)+((nTotalLineByState%12)==0 ? 0:1);
			nCurPage += nCurStatePage;
			nCurState++;
		}
		nStartLIne = nCurStatePage-(nCurPage-nPage);
		CBBGStatic.SelectBFont(0);
	
		GVGraphics.drawString(CBBGStatic.GET_BBS_GAME_STR(nCurState*2+6),
				GVGraphics.lcdCx,
				yPos-13,
				1 );
		
		GVGraphics.drawPage(CBBGStatic.GET_BBS_GAME_STR(nCurState*2+6+1),
				xPos+4, yPos+2, 210, 12, 
				nStartLIne,6, 0);
	}
	
	/**
	 * Draws a 215-wide rounded sheet nLineCnt*15 high, then recolors every second 15-pixel band
	 * from the second one on, nLineCnt>>1 stripes in all.
	 */
	public void DrawLinePaper(int xPos, int yPos, int nLineCnt)
	{
		GVGraphics.fillRoundRect(xPos,  yPos, 215, nLineCnt * 15, 11, -14144405);
		for (int i = 0; i < (nLineCnt>>1); i++) {
			GVGraphics.fillRect(xPos,  yPos + 15 + i * 30, 215, 15, -13415788);
		}

	}
	
	/**
	 * Draws a 160x160 login box at (_x,_y). Step 0 asks the user to create an ID and places the
	 * text field on the ID line. Any other step shows the stored ID and places the field on the
	 * password line. The character picker is drawn 15 pixels below the box centre at the field's
	 * cursor.
	 */
	public void drawLoginForm(int _x,int _y, int _step){
		final int _formW = 160;
		final int _formH = 160;
		final int _formHalfW = _formW/2;
		final int _formHalfH = _formH/2;
		
		GVGraphics.fillRoundRect(_x, _y,	_formW, _formH,2,4090045);
		if( _step==0){
			GVGraphics.drawMultiString("Please create user ID and Password to register for the rentevo live",_x+_formHalfW, _y+10,_formW-10,1);
		}
		else {
			GVGraphics.drawMultiString("Welcome "+CBBGStatic.m_pcOption.getUserID()+"|Please Enter your Password to login the rentevo live",_x+_formHalfW, _y+10,_formW-10,1);
		}
		
		GVGraphics.drawString("USER ID:",_x+_formHalfW-60, _y+_formHalfH-25,4);
		GVGraphics.drawString("PASSWARD:",_x+_formHalfW-60, _y+_formHalfH-10,4);
		
		if( _step==0){ 
			GVGraphics.fillRoundRect(_x+_formHalfW,_y+_formHalfH-20,60,5,1,1783665);
			
			textField.draw(_x+_formHalfW+30, _y+_formHalfH-25, GVGraphics.getFontWidth(), GVGraphics.getFontHeight(), 1);
		}
		else {
			GVGraphics.drawString(CBBGStatic.m_pcOption.getUserID(), _x+_formHalfW+30,_y+_formHalfH-25,1);
			GVGraphics.fillRoundRect(_x+_formHalfW,_y+_formHalfH-5,60,5,1,1783665);
			
			textField.draw(_x+_formHalfW+30, _y+_formHalfH-10, GVGraphics.getFontWidth(), GVGraphics.getFontHeight(), 1);
		}
		

		textField.drawCharSelectMenu(_x+_formHalfW, _y+_formHalfH+15, textField.getCursor(),1);
	}
}
