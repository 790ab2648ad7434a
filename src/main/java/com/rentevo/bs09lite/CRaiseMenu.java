package com.rentevo.bs09lite;
import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;

/**
 * This is the raise-mode menu. It owns the key maps, managers and sprite resources for building
 * and training a single player, and ReleaseObj drops all of them.
 */
public class CRaiseMenu extends CBBRunnable {
	
	static final String[] STR_RAISE_BAT_TRAINNING = {
		 "Hitting",
		 "Power",
		 "Running",
		 "Super Swing",
	};
	static final String[] STR_RAISE_PIT_TRAINNING = {
		 "Control",
		 "Speed",
		 "Stamina",
		 "Super Pitch",
		 "Pitches",
	};
	
	public boolean isSkipDraw;

	byte m_eGameMode;
	
	CBBKeyMap m_pRaiseMakerKeyMapA;
	CBBKeyMap m_pRaiseMakerKeyMapB;
	CBBKeyMap m_pRaiseMakerKeyMapC;
	
	CBBKeyMap m_pRaiseMakerBallType;
	CBBKeyMap[] m_pRaiseMakerBallTypeDetail = new CBBKeyMap[4];
	CBBScrollKeyMap m_pRaiseStatusSubBtnKeyMap;
	CBBKeyMap m_pRaiseStatusSubKeyMap;
	CBBKeyMap m_pRaiseTrainningKeyMap;
	CBBKeyMap m_pRaiseTrainningVBallKeyMap;
	CBBKeyMap m_pRaiseItemKeyMap;
	CBBKeyMap m_pRaiseItemIconKeyMap;
	CBBScrollKeyMap m_pRaiseItemDetailKeyMap;
	CBBKeyMap m_pRaiseEventKeyMap;
	CBBKeyMap m_pRankResultKeyMap;
	CBBKeyMap m_pHelpKeyMap;
	
	
	CBBKeyMap m_pPennantraceKeyMap;
	CBBGPlayerMgr m_pPlayerMgr;
	CBBGMemberMgr m_pMemberMgr;
	CBBGDataMgr m_pDataMgr;
	CBBGEntryMgr[] m_ppEntryMgr = new CBBGEntryMgr[2];
	
	CBBGBatterData m_pTempRaiseBatter;
	CBBGPitcherData m_pTempRaisePitcher;
	
	CBBGRaiseMode m_pRaiseMode;
	private JTextBox textBox;
	
	XTextField textField;
	
	CBBKeyMap m_pSltTeamKeyMap;
	CBBKeyMap m_pRaiseMakerKeyMap;
	CBBScrollKeyMap m_pRaiseMenuKeyMap;
	
	String m_szInputText = "PLAYER";
	
	// Draw Helper
	CBBGDrawHelper m_pDrawHelper;
	CBBGCommonMenu m_pCommonMenu;
	
	// resource
	BBGtoolData m_resBatter;
	BBGtoolData m_resPitcher;
	BBGtoolData m_resRunner;
	
	BBGtoolData[] m_resBatterItem = new BBGtoolData[3];
	BBGtoolData[] m_resPitcherItem = new BBGtoolData[3];
	
	// Temp Buffer For Resource Loading
	String[] m_ppBuf;
	
	int m_nType;		// Event 의 Type을 가짐
	int m_nDepth;	// 각 메뉴Type에 따라, 현재 뎁스를 나타냄.
	int m_nDetailType;
	
	// Simulator
	CSimulation m_pSim;
	
	String m_pBBF;
	
	BBGtoolData[][] m_aresItemIconEquip = new BBGtoolData[3][2];
	BBGtoolData[] m_aresItemIconSub = new BBGtoolData[2];
	BBGtoolData[] m_aresItemIconCharge = new BBGtoolData[3];
	
	public CRaiseMenu() {
		Initialize();
	}
	
	@Override
	public void Initialize() {
		
		m_eGameMode = (byte) CBBGStatic.GetRsvGameMode( );
		
		m_pSltTeamKeyMap = new CBBKeyMap();
		m_pSltTeamKeyMap.MountKey( 5, 2, 1, 816 );
		
		m_pRaiseMakerKeyMap = new CBBKeyMap();
		m_pRaiseMakerKeyMapA = new CBBKeyMap();
		m_pRaiseMakerKeyMapB = new CBBKeyMap();
		m_pRaiseMakerKeyMapC = new CBBKeyMap();
		
		// sub menu
		m_pRaiseMenuKeyMap = new CBBScrollKeyMap();
		m_pRaiseStatusSubKeyMap = new CBBKeyMap();
		m_pRaiseStatusSubBtnKeyMap = new CBBScrollKeyMap();
		m_pRaiseTrainningKeyMap = new CBBKeyMap();
		m_pRaiseTrainningVBallKeyMap = new CBBKeyMap();
		
		m_pRaiseItemKeyMap = new CBBKeyMap();
		m_pRaiseItemIconKeyMap = new CBBKeyMap();
		m_pRaiseItemDetailKeyMap = new CBBScrollKeyMap();
		m_pRaiseEventKeyMap = new CBBKeyMap();
		m_pRankResultKeyMap = new CBBKeyMap();
		m_pHelpKeyMap = new CBBKeyMap();
		
		
		m_pRaiseMakerBallType = new CBBKeyMap();
		for (int i = 0; i < 4; i++)
			m_pRaiseMakerBallTypeDetail[i] = new CBBKeyMap();

		
		// penatrace key map
		m_pPennantraceKeyMap = new CBBKeyMap();

		m_pPlayerMgr = new CBBGPlayerMgr();
		m_pMemberMgr = new CBBGMemberMgr();
		m_pDataMgr = new CBBGDataMgr();

		m_ppEntryMgr[0] = new CBBGEntryMgr();
		m_ppEntryMgr[1] = new CBBGEntryMgr();
		
		m_pTempRaiseBatter = new CBBGBatterData();
		m_pTempRaisePitcher = new CBBGPitcherData();
		

		m_pRaiseMode = new CBBGRaiseMode();
		
		// CHECK STATE
		CBBState.CheckInitState();

		// Check Raise Data Status
		if (m_pRaiseMode.IsExist(m_eGameMode))
			CBBState.ReserveState((byte) 42);
		else {
			CBBState.ReserveState((byte) 12);
		}

		// Draw Helper
		m_pDrawHelper = new CBBGDrawHelper();
		
		m_pCommonMenu = new CBBGCommonMenu();

		// Alloc Temp Buffer For Resource Loading
		m_ppBuf = new String[10];
		// Each buffer starts as an empty string, so the slots hold no null until the item loaders
		// overwrite them.
		for (int i = 0; i < 10; i++) {
			m_ppBuf[i] = ""; // 초기화
		}
		
		CBBGStatic.m_pcOption.Apply();
		
		// Simulation Instance Create
		if (m_pSim == null)
			m_pSim = new CSimulation();

		CBBState.m_nPrevState = 0;
		// This must run after ReserveState and after m_pCommonMenu is created. LoadResource reads
		// the reserved state to decide on the loading bar and draws through the common menu.
		LoadResource();
	}

	@Override
	public void ReleaseObj() {
		
		// destroy keymap
		m_pSltTeamKeyMap = null;
		m_pRaiseMakerKeyMapA = null;
		m_pRaiseMakerKeyMapB = null;
		m_pRaiseMakerKeyMapC = null;
		m_pRaiseMakerKeyMap = null;
		m_pRaiseMenuKeyMap = null;
		m_pRaiseStatusSubKeyMap = null;
		m_pRaiseStatusSubBtnKeyMap = null;
		m_pRaiseTrainningKeyMap = null;
		m_pRaiseTrainningVBallKeyMap = null;
		m_pRaiseItemKeyMap = null;
		m_pRaiseItemIconKeyMap = null;
		m_pRaiseItemDetailKeyMap = null;
		m_pRaiseEventKeyMap = null;
		m_pRankResultKeyMap = null;
		m_pHelpKeyMap = null;
		m_pRaiseMakerBallType = null;
		for (int i = 0; i < 4; i++)
			m_pRaiseMakerBallTypeDetail[i] = null;
		m_pPennantraceKeyMap = null;
	
		// destroy raise number
		m_pPlayerMgr = null;
		m_pMemberMgr = null;
		m_pDataMgr = null;

		m_pTempRaiseBatter = null;
		m_pTempRaisePitcher = null;

		m_pRaiseMode = null;

		m_ppEntryMgr[0] = null;
		m_ppEntryMgr[1] = null;

		// resource free /////////////////////////////////////////////////////////////////////////////////////////
		ReleaseResource();
		
		// release draw helper
		m_pDrawHelper = null;
		
		// release alloc buffer
		for (int i = 0; i < 10; i++) {
			m_ppBuf[i] = null;
		}
		m_ppBuf = null;
		
		m_pBBF = null;
		
		// destrory simulator
		m_pSim = null;
		
		m_pCommonMenu = null;
		
		CBBGMenuResMgr.GetInstPtr().Release(11);
	}
	
	void LoadMgr() {
	}
	
	void LoadResource() {
		boolean bDrawLoadingBar = false;

		// Some reserved states show a progress popup while resources load
		if (CBBState.m_nRsvState == 46
				|| CBBState.m_nRsvState == 64
				|| CBBState.m_nRsvState == 12
				|| CBBState.m_nRsvState == 64) {

			bDrawLoadingBar = true;
			isSkipDraw = true;
			// With the loading bar on, the popup is drawn exactly six times, three here and three
			// below, which matches the six steps set here.
			m_pCommonMenu.SetProgressStep(6);
			m_pCommonMenu.DrawProgressPopup((byte)0);
			// Resource Load
			CBBGMenuResMgr.GetInstPtr().Load(4);
			m_pCommonMenu.DrawProgressPopup((byte)0);
			CBBGMenuResMgr.GetInstPtr().Load(3, 4);
			m_pCommonMenu.DrawProgressPopup((byte)0);
		}
		
		// Resource Load
		CBBGMenuResMgr.GetInstPtr().Load(9, 5);
		if (bDrawLoadingBar)
			m_pCommonMenu.DrawProgressPopup((byte)0);
			
		CBBGMenuResMgr.GetInstPtr().Load(11);
		
		if (bDrawLoadingBar)
			m_pCommonMenu.DrawProgressPopup((byte)0);
			
		CBBGMenuResMgr.GetInstPtr().Load(5);
		
		if (bDrawLoadingBar)
			m_pCommonMenu.DrawProgressPopup((byte)0);
	}

	// batter 자원을 Load 한다.
	void LoadBatterResource() {
		m_resBatter = new BBGtoolData();
		int nTeam = m_pRaiseMode.GetTeamIdx();
		m_resBatter = CBBGResHelper.LoadResBatter(nTeam);
		m_pDrawHelper.SetBatterRes(m_resBatter);
	}

	// pitcher 자원을 Load 한다.
	void LoadPitcherResource(boolean bUnder) {
		m_resPitcher = new BBGtoolData();
		int nTeam = m_pRaiseMode.GetTeamIdx();
		// bUnder selects the side-arm sprite sheet instead of the overhand one. The team index
		// selects the palette.
		if (bUnder)
			m_resPitcher = CBBGResHelper.LoadGbxPzxPal("pitcher_side.pzx", "pitcher_side.mpl", nTeam);
		else
			m_resPitcher = CBBGResHelper.LoadGbxPzxPal("pitcher_over.pzx", "pitcher_over.mpl", nTeam);
		m_pDrawHelper.SetPitcherRes(m_resPitcher);
	}
	
	// batter item 자원을 Load 한다.
	void LoadBatterItemResorce(int nHead, int nHand, int nLeg) {
		int[] nItem = new int[3];
		int[] nPreItem = { -1, -1, -1 };
		nItem[0] = nHead;
		nItem[1] = nHand;
		nItem[2] = nLeg;

		// Every previous index is -1, so a slot is reloaded whenever its index is not -1, and a -1
		// slot keeps whatever it already held.
		for (int i = 0;i < 3; i++)
		{
			int nIdx = nItem[i];
			if (nIdx != nPreItem[i])
			{
				m_resBatterItem[i] = new BBGtoolData();
				if (nIdx != -1) {
					// The low bit of an item index picks the palette and the remaining bits pick
					// the file; for example, index 5 gives file 2 with palette 1.
					int nFileIdx = nIdx >> 1;
					int nPalIdx = nIdx & 0x01;

					m_ppBuf[0] = null;
					m_ppBuf[1] = null;
					// This is string concatenation, not addition: slot 1 with file 2 gives
					// "bat_12.pzx". A file index of 10 or more just appends more digits.
					m_ppBuf[0] = "bat_" + i + nFileIdx + ".pzx";
					m_ppBuf[1] = "bat_" + i + nFileIdx + ".mpl";

					m_resBatterItem[i] = 
						CBBGResHelper.LoadGbxPzxPal( m_ppBuf[0].toString(), m_ppBuf[1].toString(), nPalIdx);
				}
			}
		}
		m_pDrawHelper.SetBatterItemRes(m_resBatterItem);
	}
	
	// pitcher item 자원을 Load 한다.
	void LoadPitcherItemResuorce(boolean bUnder, int nHead, int nHand, int nLeg) {
		int[] nItem = new int[3];
		int[] nPreItem = { -1, -1, -1 };
		nItem[0] = nHead;
		nItem[1] = nHand;
		nItem[2] = nLeg;

		for (int i = 0;i < 3; i++) {
			int nIdx = nItem[i];
			if (nIdx != nPreItem[i]) {
				m_resPitcherItem[i] = new BBGtoolData();
				if( nIdx != -1 ) {
					int nFileIdx = nIdx >> 1;
					int nPalIdx = nIdx & 0x01;

					m_ppBuf[0] = null;
					m_ppBuf[1] = null;
					
					// The digit after "pit_" is 1 for side-arm and 0 for overhand. For example,
					// side-arm, slot 0, index 4 gives "pit_102.pzx" with palette 0.
					m_ppBuf[0] = "pit_" + (bUnder ? "1" : "0") + i + nFileIdx + ".pzx" ;
					m_ppBuf[1] = "pit_" + (bUnder ? "1" : "0") + i + nFileIdx + ".mpl" ;

					m_resPitcherItem[i] = 
					CBBGResHelper.LoadGbxPzxPal( m_ppBuf[0].toString(), m_ppBuf[1].toString(), nPalIdx);
				}
			}
		}
		
		m_pDrawHelper.SetPitcherItemRes(m_resPitcherItem);
	}
	
	/**
	 * Passing -1 for a part keeps the item already equipped on the current raise player. Game mode
	 * 4 uses the batter sprites; every other mode uses the pitcher sprites and the pitcher's arm
	 * style.
	 */
	void LoadPlayerItemResorce(int nHead, int nHand, int nLeg) {
		if (m_eGameMode == 4) {
			CBBGBatterData pBatData = m_pPlayerMgr.GetRaiseBatterData();

			// ItemIndex
			int nHeadIdx = ((nHead == -1) ? 
					pBatData.GetItemIdx((byte)0)
					: nHead);
			int nHandIdx = ((nHand == -1) ? 
					pBatData.GetItemIdx((byte)1)
					: nHand);
			int nLegIdx = ((nLeg == -1) ? 
					pBatData.GetItemIdx((byte)2)
					: nLeg);

			LoadBatterItemResorce(nHeadIdx, nHandIdx, nLegIdx);
		}
		else {
			int nHeadIdx = ((nHead == -1) ? 
					m_pPlayerMgr.GetRaisePitcherData().GetItemIdx((byte)0) 
					: nHead);
			int nHandIdx = ((nHand == -1) ? 
					m_pPlayerMgr.GetRaisePitcherData().GetItemIdx((byte)1) 
					: nHand);
			int nLegIdx = ((nLeg == -1) ? 
					m_pPlayerMgr.GetRaisePitcherData().GetItemIdx((byte)2) 
					: nLeg);

			LoadPitcherItemResuorce(
				m_pPlayerMgr.GetRaisePitcherData().IsSideHand(), 
				nHeadIdx, nHandIdx, nLegIdx);
		}
	}
	
	// runner 자원을 Load 한다.
	void LoadRunnerResource() {
		int nTeam = m_pRaiseMode.GetTeamIdx();
		m_resRunner = CBBGResHelper.LoadGbxPzxPal("runner.pzx", "runner.mpl", nTeam); // mpl 팀에 붙는 번호 // pzx 고정
	}

	// 자원을 Release 한다.
	void ReleaseResource() {
		CBBGMenuResMgr.GetInstPtr().Release(3);
		CBBGMenuResMgr.GetInstPtr().Release(4);
		CBBGMenuResMgr.GetInstPtr().Release(9);
		CBBGMenuResMgr.GetInstPtr().Release(11);
		// The slots are reset to empty BBGtoolData objects rather than null, so later loads and
		// draws find an object in every slot.
		m_resBatter = new BBGtoolData();
		m_resPitcher = new BBGtoolData();

		for (int i = 0; i < 3; i++) {
			m_resBatterItem[i] = new BBGtoolData();
			m_resPitcherItem[i] = new BBGtoolData();
		}

		m_pDrawHelper.SetPitcherRes(null);
		m_pDrawHelper.SetPitcherItemRes(null);
		m_pDrawHelper.SetBatterRes(null);
		m_pDrawHelper.SetBatterItemRes(null);

		// All indices are -1, so no file is loaded here. These calls only hand the item arrays
		// back to the draw helper.
		LoadBatterItemResorce(-1, -1, -1);
		LoadPitcherItemResuorce(true, -1, -1, -1);
		
		// Release Item Icons
		ReleaseResourceItemIcons();
		
	}
	
	// RELEASE ITEM ICONS
	void ReleaseResourceItemIcons() {
		// One loop of 3 covers the 3x2 equip icons and the 3 charge icons. The i < 2 guard keeps
		// the loop inside the 2-entry sub icon array.
		for (int i=0; i<3; i++) {
			for (int j=0; j<2; j++) {
				m_aresItemIconEquip[i][j] = new BBGtoolData();
			}
			m_aresItemIconCharge[i] = new BBGtoolData();
			if (i < 2)
				m_aresItemIconSub[i] = new BBGtoolData();
		}
	}
	
	GVSprite eventSpr;
	
	int apFrame = 0;
	int apFrame2 = 0;
	
	int apAni = 0;
	int apAni2 = 0;
	
	GVSpritePrivate spPrivate1 = new GVSpritePrivate();
	GVSpritePrivate spPrivate2 = new GVSpritePrivate();
	
	int nChracterPos = 0;
	int nChracterPixel = 0;
	int nMoveQuantify = 0;
	
}
