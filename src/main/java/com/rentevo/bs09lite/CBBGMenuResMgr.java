/*
 * Loads and keeps menu sprite resources, one slot per menu resource type, and draws the framed
 * title bars used on menu screens. initialize must run before GetInstPtr or any GET_* accessor, or
 * they see a null instance. Load fills a slot on first request from the matching .pzx file and can
 * also create the UI object for that screen. The DrawTitle variants lay out up to three title
 * boxes with DrawTitleRect, and DrawUnderTitle centres a title image inside a frame rectangle
 * taken from the selected UI object.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class CBBGMenuResMgr {
	// 메뉴 리소스 타입
	public static final int MRT_RENTEVO_LOGO		= 0;
	public static final int MRT_TITLE				= 1;
	public static final int MRT_MAIN				= 2;
	public static final int MRT_SEASON_RAISE		= 3;
	public static final int MRT_MODE_MENU			= 4;
	public static final int MRT_TEAMLOGO			= 5;
	public static final int MRT_GAMEUI			    = 6;
	public static final int MRT_GAME_EFFECT			= 7;
	public static final int MRT_PLAYER_EFFECT		= 8;
	public static final int MRT_CM					= 9;
	public static final int MRT_SUPER_PORTRAIT	    = 10;
	public static final int MRT_COMMON_TITLE		= 11;

	/**
	 * Sizes m_resArray; the MRT_* values 0 to 11 index both that array and STR_MENU_RES, whose
	 * names must stay in the same order.
	 */
	public static final int MRT_MAX					= 12;

	// 메뉴 리소스 파일
    static final String STR_MENU_RES[] =
    {
    		"RentevoLogo",
        	"main_title",
        	"menu_main",
        	"season_raise",
        	"mode_menu",
        	"team_logo",
        	"game_ui",
        	"game_effect",
        	"game_effect_player",
        	"common",
        	"super_portrait",
        	"common_title"
    };

    // 메뉴 애니 파일
    static final String STR_MODE_ANI_FILE	= "mode_ani.pzx";

	private static CBBGMenuResMgr resMgr;
	/**
	 * Holds one loaded resource per MRT_* type; a slot stays null until Load is called for that
	 * type.
	 */
	private BBGtoolData m_resArray[];

	/**
	 * Each of the two title-bar animations drawn by DrawTitle gets its own animation state object.
	 */
	private GVSpritePrivate sprPr1 = null;
	private GVSpritePrivate sprPr2 = null;

	public Image control;


	private CBBGMenuResMgr()
	{
		this.m_resArray	= new BBGtoolData[MRT_MAX];

		sprPr1 = new GVSpritePrivate();
		sprPr2 = new GVSpritePrivate();

	}

	public static void initialize()
	{
		resMgr = new CBBGMenuResMgr();
	}

	public static CBBGMenuResMgr GetInstPtr()
    {
        return resMgr;
    }


	public BBGtoolData GetMenuResource( int eType )
	{
		return this.m_resArray[eType];
	}


	public void Release( int eType )
	{

	}

	/*
	 * eUIType 7 이상의 값을 설정해주면 UI리소스를 로드하지 않도록 설정.
	 * 모든 UIType이 7보다 작으므로 7을 입력하면 UI Load를 하지 않게 됨
	 */
    public void Load( int eMenuType, int eUIType )
	{
		// A slot is allocated and filled only once, so repeated Load calls for the same type reuse
		// the loaded sprites.
		if ( this.m_resArray[eMenuType] == null )
		{
			this.m_resArray[eMenuType] = new BBGtoolData();
			LoadGbxPzx( STR_MENU_RES[eMenuType], eMenuType );

		}


        //-- UI 로드 divided by menu type
        
		if(eUIType < 7)
		{
			// When the UI object already exists, nUIid keeps whatever value it had; otherwise it
			// is -1 unless creation succeeds.
			if ( CUIMgr.GetInstPtr().GetUIObj(eUIType) == null )
			{
				this.m_resArray[eMenuType].nUIid	= -1;
				if ( CUIMgr.GetInstPtr().CreateUIObj(eUIType) != null )
					this.m_resArray[eMenuType].nUIid	= eUIType;
			}

			if(control == null)
			{
		        // A failed image load is ignored and leaves control null, so the next Load with a
		        // UI type tries again.
		        try {
					control = Image.createImage("how.png");
				} catch (IOException e) {
				}
			}
		}

	}

    public void Load( int eMenuType)
	{
    	Load( eMenuType, 7 );
	}


	/**
	 * The slot must already be allocated, as Load does; for example "menu_main" is read from
	 * "/menu_main.pzx", and image, frame and animation counts are copied from the loaded manager.
	 */
	public boolean LoadGbxPzx( String pszFile, int eMenuType )
	{
		this.m_resArray[eMenuType].pMgr	= GVSpriteManager.loadSprFileB( "/" + pszFile + ".pzx" );

		this.m_resArray[eMenuType].szImg	= this.m_resArray[eMenuType].pMgr.totalImgNum;
		this.m_resArray[eMenuType].szFrm	= this.m_resArray[eMenuType].pMgr.totalFrameNum;
		this.m_resArray[eMenuType].szAni	= this.m_resArray[eMenuType].pMgr.totalAniNum;

		return true;
	}


	/**
	 * Fills the box inset by 2 pixels, draws two inner edge pairs, then a 1-pixel outer border
	 * whose lines stop one pixel short of each corner, so the corner pixels stay undrawn.
	 */
	public void DrawTitleRect( int xPos, int yPos, int szW, int szH )
	{

		GVGraphics.fillRect( xPos + 2, yPos + 2, szW - 4, szH - 4, 0x4068bd );

		GVGraphics.drawLine( xPos + 1, yPos + 1, xPos + szW - 3, yPos + 1, 0x7bb5eb );
		GVGraphics.drawLine( xPos + 1, yPos + 1, xPos + 1, yPos + szH - 2, 0x7bb5eb );

		GVGraphics.drawLine( xPos + 2, yPos + szH - 2, xPos + szW - 2, yPos + szH - 2, 0x282c6b );
		GVGraphics.drawLine( xPos + szW - 2, yPos + 1, xPos + szW - 2, yPos + szH - 3, 0x282c6b );

		GVGraphics.drawLine( xPos + 1, yPos, xPos + szW - 2, yPos, 0x0e0f2a );
		GVGraphics.drawLine( xPos + 1, yPos + szH - 1, xPos + szW - 2, yPos + szH - 1, 0x0e0f2a );
		GVGraphics.drawLine( xPos, yPos + 1, xPos, yPos + szH - 2, 0x0e0f2a );
		GVGraphics.drawLine( xPos + szW - 1, yPos + 1, xPos + szW - 1, yPos + szH - 2, 0x0e0f2a );
	}

	/**
	 * Each title index of -1 skips its box. Boxes 3 and 2 are placed from the right edge leftwards
	 * with a 2-pixel gap, and box 1 then takes the remaining width; on a 240-wide screen with a
	 * 40-wide nTTL3 image, box 3 is 46 wide at x=181, and box 1 spans x=13 to 179.
	 */
	public void DrawTitle( GVSprite res, int nTTL1, int nTTL2, int nTTL3 )
	{
		int nScrOffY	= GVGraphics.GetScrOffY();
		int nOff_y		= 13;
		int nOff_x_sub	= 13;
		int	nMg_w_ball	= 13;
		int	nMg_w_main	= 34;
		int	nMg_w_sub	= 3;
		int nSz_h		= 29;
		int nIv_w		= 2;
		int nAccOff_x	= 0;

		int nOff_x, nSz_w;

		if ( nTTL3 != -1 )
		{
			nSz_w	= GVSpriteManager.getImageWidth(res, nTTL3) + ( nMg_w_sub * 2 );
			// Each right-side box sits 13 pixels from the screen edge, shifted left by the width
			// already used in nAccOff_x.
			nOff_x	= GVGraphics.GetWidth() - nOff_x_sub - nSz_w - nAccOff_x;

			DrawTitleRect( nOff_x, nScrOffY + nOff_y, nSz_w, nSz_h );
			// Centres the image vertically in the 29-pixel box with (29 - height) >> 1.
			GVSpriteManager.drawImg( res, nOff_x + nMg_w_sub, nOff_y + (( nSz_h - GVSpriteManager.getImageHeight(res, nTTL3) ) >> 1 ) + nScrOffY, nTTL3 );

			nAccOff_x	+= nSz_w + nIv_w;
		}

		if ( nTTL2 != -1 )
		{
			nSz_w	= GVSpriteManager.getImageWidth(res, nTTL2) + ( nMg_w_sub * 2 );
			nOff_x	= GVGraphics.GetWidth() - nOff_x_sub - nSz_w - nAccOff_x;

			DrawTitleRect( nOff_x, nScrOffY + nOff_y, nSz_w, nSz_h );
			GVSpriteManager.drawImg( res, nOff_x + nMg_w_sub, nOff_y + (( nSz_h - GVSpriteManager.getImageHeight(res, nTTL2) ) >> 1 ) + nScrOffY, nTTL2 );

			nAccOff_x	+= nSz_w + nIv_w;
		}

		if ( nTTL1 != -1 )
		{
			// With no side boxes the main box is the image width plus 68 and is centred; otherwise
			// it fills the space left of them.
			if ( nAccOff_x == 0 )
			{
				nSz_w	= GVSpriteManager.getImageWidth(res, nTTL1) + ( nMg_w_main * 2 );
				nOff_x	= ( GVGraphics.GetWidth() - nSz_w ) >> 1;
			}
			else
			{
				nSz_w	= GVGraphics.GetWidth() - nAccOff_x - ( nOff_x_sub * 2 );
				nOff_x	= nOff_x_sub;
			}

			DrawTitleRect( nOff_x, nScrOffY + nOff_y, nSz_w, nSz_h );
			GVSpriteManager.drawImg( res, nOff_x + ( ( nSz_w - GVSpriteManager.getImageWidth(res, nTTL1) ) >> 1 ), nOff_y + (( nSz_h - GVSpriteManager.getImageHeight(res, nTTL1) ) >> 1 ) + nScrOffY, nTTL1 );

			// The two animations sit 13 pixels inside each end of the main box, at its vertical
			// centre (29 >> 1 = 14).
			GVSpriteManager.drawAni(
					sprPr1,
			                        res,
			                        nOff_x + nMg_w_ball,
			                        nScrOffY + nOff_y + ( nSz_h >> 1 ),
			                        0, //프레임번호
			                        96 );

			GVSpriteManager.drawAni(
					sprPr2,
                        res,
                        nOff_x + nSz_w-2 - nMg_w_ball,
                        nScrOffY + nOff_y + ( nSz_h >> 1 ),
                        0, //프레임번호
                        96 );

		}
	}


	public void DrawTitle( GVSprite res, int nTTL1, int nTTL2 )
	{
    	DrawTitle( res, nTTL1, nTTL2, -1 );
	}


	public void DrawTitle( GVSprite res, int nTTL1 )
	{
    	DrawTitle( res, nTTL1, -1, -1 );
	}

	/**
	 * Requires res.nUIid to name a created UI object; frame 1's first draw object supplies the
	 * rectangle the title is centred in. For example, with a rectangle at x=10 and 100 pixels wide
	 * and a 40-wide image, the image goes at x=40 and its backing fill starts at 38 and is 44
	 * wide.
	 */
	public void DrawUnderTitle( BBGtoolData res, int nTTL )
	{
		int nScrOffY	= GVGraphics.m_nScrOffY + 8;
		int nOff_x;
		int nOff_y;
		int nMg_w	= 2;

		CUIMgr.DrawMenuFrame( res, 1, GVGraphics.m_nScrOffX, nScrOffY );

		CUIMgr.GetInstPtr().SelectUI( (byte)res.nUIid );
		CUIObj			pFrame	= CUIMgr.GetInstPtr().CurrentUI();

		pFrame.SelectFrame( 1 );

		CDrawRect pUIObj	= (CDrawRect)pFrame.GetDrawObj( 0 );

		Image	pTitle	= GVSpriteManager.getImage(res.pMgr, nTTL);

		nOff_x	= pUIObj.m_sX + pUIObj.m_sW / 2 - pTitle.getWidth() / 2;
		nOff_y	= pUIObj.m_sY + pUIObj.m_sH / 2 - pTitle.getHeight() / 2;

		GVGraphics.fillRect( GVGraphics.m_nScrOffX + 0 + nOff_x - nMg_w, nOff_y + nScrOffY, pTitle.getWidth() + ( nMg_w * 2 ), pTitle.getHeight(), 0xffa1d9fd );
		GVGraphics.drawImage( pTitle, GVGraphics.m_nScrOffX + 0 + nOff_x, nOff_y + nScrOffY );
	}

	public static BBGtoolData GET_MAIN_RES()			{ return resMgr.GetMenuResource( MRT_MAIN ); }
	/**
	 * GET_SEASON_RES and GET_RAISE_RES both return the MRT_SEASON_RAISE slot.
	 */
	public static BBGtoolData GET_SEASON_RES()		{ return resMgr.GetMenuResource( MRT_SEASON_RAISE ); }
	public static BBGtoolData GET_RAISE_RES()		{ return resMgr.GetMenuResource( MRT_SEASON_RAISE ); }
	public static BBGtoolData GET_MODE_MENU_RES()		{ return resMgr.GetMenuResource( MRT_MODE_MENU ); }
	public static BBGtoolData GET_TEAMLOGO_RES()		{ return resMgr.GetMenuResource( MRT_TEAMLOGO ); }
	public static BBGtoolData GET_GAMEUI_RES()		{ return resMgr.GetMenuResource( MRT_GAMEUI ); }
	public static BBGtoolData GET_GAME_EFFECT_RES()	{ return resMgr.GetMenuResource( MRT_GAME_EFFECT ); }
	public static BBGtoolData GET_PLAYER_EFFECT_RES()	{ return resMgr.GetMenuResource( MRT_PLAYER_EFFECT ); }
	public static BBGtoolData GET_COMMON_TITLE_RES()	{ return resMgr.GetMenuResource( MRT_COMMON_TITLE ); }
	public static BBGtoolData GET_COMMON_RES()		{ return resMgr.GetMenuResource( MRT_CM ); }
	public static BBGtoolData GET_SUPER_PORTRAIT_RES() { return resMgr.GetMenuResource(MRT_SUPER_PORTRAIT); }
}
