/*
 * Runs a set of menu screens as a state machine keyed by CBBState.m_nState. Each Run call lets an
 * IINIT_HANDLER method prepare the screen when CBBState.CheckState() returns true, then passes a
 * pressed key to a KEY_HANDLER method and always calls an EVENT_HANDLER method, while onDraw picks
 * the matching DRAW_HANDLER method. Handlers never assign m_nState; they request the next screen
 * through CBBState.ReserveState. Game mode 4 works on the batter record of CBBGPlayerMgr and every
 * other mode on the pitcher record. CBBGRaiseMode holds gold, fitness, morale, popularity, lock
 * and event results and is written back with SaveData after changes, and m_ppBuf is a ten-string
 * scratch area shared by many key and draw methods.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVSprite;
import com.rentevo.bs09lite.gvl.GVSpritePrivate;
import com.rentevo.bs09lite.gvl.GOMedia;
import javax.microedition.android.MidpActivity;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVSpriteManager;
import javax.microedition.lcdui.Image;

import billing.Billing;

/**
 * Overrides the CBBRunnable hooks Initialize, ReleaseObj, Run, onDraw, KeyPressed, Resume and
 * Suspend; Resume and Suspend have empty bodies.
 */
public class CRaiseMenu extends CBBRunnable {
	
	/**
	 * Labels that DrawEventPopup puts in front of the three ability gains (flags 0x200, 0x400,
	 * 0x800) in mode 4; only entries 0 to 2 are read there.
	 */
	static final String[] STR_RAISE_BAT_TRAINNING = {
		 "Hitting",
		 "Power",
		 "Running",
		 "Super Swing",
	};
	/**
	 * Pitcher counterpart of STR_RAISE_BAT_TRAINNING, used when the mode is not 4; DrawEventPopup
	 * also reads only entries 0 to 2.
	 */
	static final String[] STR_RAISE_PIT_TRAINNING = {
		 "Control",
		 "Speed",
		 "Stamina",
		 "Super Pitch",
		 "Pitches",
	};
	
	/**
	 * Set by LoadResource when it shows the progress popup and cleared at the end of every Run;
	 * while it is true onDraw draws only the progress bar.
	 */
	public boolean isSkipDraw;

	/**
	 * Taken from CBBGStatic.GetRsvGameMode in Initialize. Value 4 selects the batter record and
	 * its frames, any other value the pitcher record; value 3 also has pitcher-only branches in
	 * training, item limits and game setup.
	 */
	byte m_eGameMode;
	
	/**
	 * Option cursors of the maker screen rows 1 to 3. In mode 4, A holds the uniform number and is
	 * mounted with the team batter count; in other modes all three are two-way choices. MAKER_DONE
	 * packs them into the type byte and C also picks the default ability row.
	 */
	CBBKeyMap m_pRaiseMakerKeyMapA;
	CBBKeyMap m_pRaiseMakerKeyMapB;
	CBBKeyMap m_pRaiseMakerKeyMapC;
	
	/**
	 * Row cursor over the four ball-type rows of state 44;
	 * IINIT_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE highlights the object at its position.
	 */
	CBBKeyMap m_pRaiseMakerBallType;
	/**
	 * One two-way cursor per ball-type row; its position is the column read from
	 * BBData.RAISE_PIT_SLT_BALLTYPE_LIST for that row in MAKER_DONE.
	 */
	CBBKeyMap[] m_pRaiseMakerBallTypeDetail = new CBBKeyMap[4];
	/**
	 * Button cursor of the status-sub screen at depth 2; it is remounted on every entry to depth 2
	 * because the tabs have different button counts.
	 */
	CBBScrollKeyMap m_pRaiseStatusSubBtnKeyMap;
	/**
	 * Tab cursor of the status-sub screen, mounted with three entries; its position selects the
	 * tab in SZ_RAISE_STATUS_SUB_DETAIL, the icon set and the SetSubItem slot.
	 */
	CBBKeyMap m_pRaiseStatusSubKeyMap;
	/**
	 * Training cursor, mounted 2 by 2 in mode 4 and 5 by 1 otherwise; its position is handed to
	 * RunTrainning and later selects the ability that EVENT_HANDLER_MSTATE_RAISE_TRAINNING_RUN
	 * raises.
	 */
	CBBKeyMap m_pRaiseTrainningKeyMap;
	/**
	 * Cursor inside the pitch-choice popup (ID 5); its position plus 4 is passed to RunTrainning,
	 * which the training-run event handler matches in cases 4 to 7.
	 */
	CBBKeyMap m_pRaiseTrainningVBallKeyMap;
	/**
	 * Category cursor of the item screen: position 0 leads to state 52, 1 to 53 and 2 to 54, and
	 * the equip key handler branches on it.
	 */
	CBBKeyMap m_pRaiseItemKeyMap;
	/**
	 * Slot cursor inside the chosen item category; it indexes the icon arrays, the price and
	 * condition tables and the equipped-item setters.
	 */
	CBBKeyMap m_pRaiseItemIconKeyMap;
	/**
	 * Item cursor inside the chosen slot, sized from BBData.SZ_RAISE_ITEM_NUM with three visible
	 * rows; its position is the item index that is bought, equipped or previewed.
	 */
	CBBScrollKeyMap m_pRaiseItemDetailKeyMap;
	/**
	 * Event cursor, mounted 3 by 2 for six events; its position is passed to RunEvent and picks
	 * the animation in LoadAniMonitor.
	 */
	CBBKeyMap m_pRaiseEventKeyMap;
	/**
	 * Cursor that CBBGCommonMenu.KeyRankingResult and DrawRankingResult use for the ranking result
	 * screen.
	 */
	CBBKeyMap m_pRankResultKeyMap;
	/**
	 * Page cursor of the help screen, mounted with 19 entries; KEY_HANDLER_MSTATE_RAISE_HELP
	 * leaves when its KeyPressed returns 4.
	 */
	CBBKeyMap m_pHelpKeyMap;
	
	
	/**
	 * Cursor handed to DrawPennantraceRanking; mounted 1 by 1 and reset on every entry to state
	 * 57.
	 */
	CBBKeyMap m_pPennantraceKeyMap;
	/**
	 * Player, member and data managers are created once here and read by nearly every handler;
	 * they are only replaced with null in ReleaseObj.
	 */
	CBBGPlayerMgr m_pPlayerMgr;
	CBBGMemberMgr m_pMemberMgr;
	CBBGDataMgr m_pDataMgr;
	/**
	 * Two entry managers, one per side; index 0 and 1 are also the side bytes passed to
	 * InitPlayerEntry before SaveGameData.
	 */
	CBBGEntryMgr[] m_ppEntryMgr = new CBBGEntryMgr[2];
	
	/**
	 * Working copies filled on the maker screens and written to the player manager in
	 * IINIT_HANDLER_MSTATE_RAISE_MAKER_DONE.
	 */
	CBBGBatterData m_pTempRaiseBatter;
	CBBGPitcherData m_pTempRaisePitcher;
	
	/**
	 * Progress data of the mode: season, game count, gold, fitness, morale, popularity, lock flag,
	 * items and the event message array filled by RunTrainning and RunEvent.
	 */
	CBBGRaiseMode m_pRaiseMode;
	/**
	 * Name input box, created on the first maker init and kept afterwards; KEY_HANDLER_COMMON
	 * polls its state every Run while the maker cursor is on row 0.
	 */
	private JTextBox textBox;
	
	/**
	 * Created with m_szInputText and length 8 on maker init and set to null when key 23 confirms
	 * maker row 3.
	 */
	XTextField textField;
	
	/**
	 * Team cursor mounted 5 by 2; its position becomes the team index of the raise data and of the
	 * temporary player, and position plus 7 is the highlighted object in frame 19.
	 */
	CBBKeyMap m_pSltTeamKeyMap;
	/**
	 * Maker row cursor over four rows: row 0 is the name box, rows 1 to 3 forward left and right
	 * keys to the A, B and C option maps.
	 */
	CBBKeyMap m_pRaiseMakerKeyMap;
	/**
	 * Main menu cursor over six entries mapped to states 47, 49, 51, 55, 57 and 63; entries 1 and
	 * 3 are skipped while the raise data is locked.
	 */
	CBBScrollKeyMap m_pRaiseMenuKeyMap;
	
	/**
	 * Player name; KEY_HANDLER_COMMON replaces it with the trimmed text box input and MAKER_DONE
	 * copies it into the new player.
	 */
	String m_szInputText = "PLAYER";
	
	// Draw Helper
	CBBGDrawHelper m_pDrawHelper;
	/**
	 * Shared helper for backgrounds, progress popups, ranking, help, network screens, gold
	 * formatting and scrolling text.
	 */
	CBBGCommonMenu m_pCommonMenu;
	
	// resource
	BBGtoolData m_resBatter;
	/**
	 * Player sprites are loaded per team palette by LoadBatterResource, LoadPitcherResource and
	 * LoadRunnerResource and handed to m_pDrawHelper, except the runner set which DrawAniMonitor
	 * draws directly.
	 */
	BBGtoolData m_resPitcher;
	BBGtoolData m_resRunner;
	
	/**
	 * Head, hand and leg equipment sprites, one slot per index, passed as a whole array to the
	 * draw helper.
	 */
	BBGtoolData[] m_resBatterItem = new BBGtoolData[3];
	BBGtoolData[] m_resPitcherItem = new BBGtoolData[3];
	
	// Temp Buffer For Resource Loading
	String[] m_ppBuf;
	
	/**
	 * Holds 1 in mode 4 and 0 otherwise, set in the prepare handler; the purchase code uses it as
	 * the first index of BBData.RAISE_ITEM_CONDITION_EQUIP.
	 */
	int m_nType;		// Event 의 Type을 가짐
	int m_nDepth;	// 각 메뉴Type에 따라, 현재 뎁스를 나타냄.
	/**
	 * First index of BBData.RAISE_ITEM_PRICE_EQUIP at purchase time: 2 in mode 4, otherwise 0,
	 * raised to 1 in mode 3 when the pitcher position is 2.
	 */
	int m_nDetailType;
	
	// Simulator
	CSimulation m_pSim;
	
	/**
	 * Only passed to DrawPennantraceRanking and set to null in ReleaseObj.
	 */
	String m_pBBF;
	
	/**
	 * Equipment icons indexed by slot and palette (0 or 1); the equip draw handler reads item i
	 * from palette i%2 at image i>>1.
	 */
	BBGtoolData[][] m_aresItemIconEquip = new BBGtoolData[3][2];
	BBGtoolData[] m_aresItemIconSub = new BBGtoolData[2];
	/**
	 * Charge item icons: 0 batter set, 1 pitcher set, 2 the G-point set; the status-sub screen
	 * also reads set 0 for the trophy slot.
	 */
	BBGtoolData[] m_aresItemIconCharge = new BBGtoolData[3];
	
	/**
	 * Does all setup in Initialize, so a new instance has its managers, key maps and first
	 * reserved state before any Run call.
	 */
	public CRaiseMenu() {
		Initialize();
	}
	
	/**
	 * Builds every key map and manager, reserves the first state and loads resources. The game
	 * mode is read first because the raise-data check and later handlers depend on it.
	 */
	@Override
	public void Initialize() {
		
		m_eGameMode = (byte) CBBGStatic.GetRsvGameMode( );
		
		m_pSltTeamKeyMap = new CBBKeyMap();
		// The team map is mounted once here and not in the team-select init, so its position
		// survives moving between states 12 and 43.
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
		

		// If saved raise data exists for this mode, state 42 (the prepare handler, which loads the
		// data) is reserved; otherwise state 12 starts team selection for a new player.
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
		// Filled with empty strings rather than left null because draw code calls trim on these
		// entries.
		for (int i = 0; i < 10; i++) {
			m_ppBuf[i] = ""; // 초기화
		}
		
		// Applies the stored options before any screen is drawn.
		CBBGStatic.m_pcOption.Apply();
		
		// Simulation Instance Create
		if (m_pSim == null)
			m_pSim = new CSimulation();

		// Resetting m_nPrevState to 0 makes the init handlers that compare it with 44, 45, 46 or
		// 95 take their not-coming-from branch on the first pass.
		CBBState.m_nPrevState = 0;
		// Runs after ReserveState because LoadResource inspects CBBState.m_nRsvState; when state
		// 12 was reserved it shows the progress popup and sets isSkipDraw.
		LoadResource();
	}

	/**
	 * Drops every reference this object holds and releases the resource groups. ReleaseResource
	 * runs before m_pDrawHelper is set to null because it calls the helper's setters.
	 */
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
		
		// Resource group 11 is released here after ReleaseResource, which also releases 3, 4, 9
		// and 11.
		CBBGMenuResMgr.GetInstPtr().Release(11);
	}
	
	void LoadMgr() {
	}
	
	/**
	 * Loads the menu resource groups through CBBGMenuResMgr. Groups 9/5, 11 and 5 are always
	 * loaded; groups 4 and 3/4 only when the reserved state is 46, 64 or 12.
	 */
	void LoadResource() {
		boolean bDrawLoadingBar = false;

		// Some reserved states show a progress popup while resources load
		if (CBBState.m_nRsvState == 46
				|| CBBState.m_nRsvState == 64
				|| CBBState.m_nRsvState == 12
				|| CBBState.m_nRsvState == 64) {

			// With the loading bar on, DrawProgressPopup is called after each of six steps (three
			// here, three below), matching SetProgressStep(6); isSkipDraw keeps onDraw on the
			// progress bar until Run ends.
			bDrawLoadingBar = true;
			isSkipDraw = true;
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
		// Each load step advances the progress popup only when the bar was started above.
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
		// The team index from the raise data picks the palette, so the sprite shows the chosen
		// team's colours.
		int nTeam = m_pRaiseMode.GetTeamIdx();
		m_resBatter = CBBGResHelper.LoadResBatter(nTeam);
		m_pDrawHelper.SetBatterRes(m_resBatter);
	}

	// pitcher 자원을 Load 한다.
	void LoadPitcherResource(boolean bUnder) {
		m_resPitcher = new BBGtoolData();
		int nTeam = m_pRaiseMode.GetTeamIdx();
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

		for (int i = 0;i < 3; i++)
		{
			int nIdx = nItem[i];
			if (nIdx != nPreItem[i])
			{
				m_resBatterItem[i] = new BBGtoolData();
				if (nIdx != -1) {
					// An item index packs the file number in its upper bits and the palette in bit
					// 0: index 5 in slot 1 gives file 2 and palette 1.
					int nFileIdx = nIdx >> 1;
					int nPalIdx = nIdx & 0x01;

					m_ppBuf[0] = null;
					m_ppBuf[1] = null;
					// Digits are concatenated, not added: slot 1 with file 2 builds "bat_12.pzx"
					// and "bat_12.mpl".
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
					
					// Side-arm, leg slot 2, item index 2 gives file 1 and palette 0, so
					// "pit_121.pzx" is loaded.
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
	 * Previews equipment: an argument of -1 is replaced by the item the player already wears in
	 * that slot. The equip key handler calls LoadPlayerItemResorce(3, -1, -1) to show head item 3
	 * while hand and leg stay as equipped.
	 */
	void LoadPlayerItemResorce(int nHead, int nHand, int nLeg) {
		// Mode 4 resolves the batter's items; any other mode resolves the pitcher's and also
		// passes its arm style to the pitcher loader.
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

			// IsSideHand decides which arm-style file names the pitcher items load from.
			LoadPitcherItemResuorce(
				m_pPlayerMgr.GetRaisePitcherData().IsSideHand(), 
				nHeadIdx, nHandIdx, nLegIdx);
		}
	}
	
	// runner 자원을 Load 한다.
	void LoadRunnerResource() {
		// The runner file is fixed and only the palette varies with the team index.
		int nTeam = m_pRaiseMode.GetTeamIdx();
		m_resRunner = CBBGResHelper.LoadGbxPzxPal("runner.pzx", "runner.mpl", nTeam); // mpl 팀에 붙는 번호 // pzx 고정
	}

	// 자원을 Release 한다.
	void ReleaseResource() {
		// Drops the menu groups and replaces every player and item resource with an empty
		// BBGtoolData.
		CBBGMenuResMgr.GetInstPtr().Release(3);
		CBBGMenuResMgr.GetInstPtr().Release(4);
		CBBGMenuResMgr.GetInstPtr().Release(9);
		CBBGMenuResMgr.GetInstPtr().Release(11);
		m_resBatter = new BBGtoolData();
		m_resPitcher = new BBGtoolData();

		for (int i = 0; i < 3; i++) {
			m_resBatterItem[i] = new BBGtoolData();
			m_resPitcherItem[i] = new BBGtoolData();
		}

		// The helper's references are cleared first; the two item loaders below then hand it the
		// freshly emptied item arrays again.
		m_pDrawHelper.SetPitcherRes(null);
		m_pDrawHelper.SetPitcherItemRes(null);
		m_pDrawHelper.SetBatterRes(null);
		m_pDrawHelper.SetBatterItemRes(null);

		// With every argument -1 each slot is skipped, so these calls only re-register the emptied
		// arrays with the draw helper.
		LoadBatterItemResorce(-1, -1, -1);
		LoadPitcherItemResuorce(true, -1, -1, -1);
		
		// Release Item Icons
		ReleaseResourceItemIcons();
		
	}
	
	// RELEASE ITEM ICONS
	void ReleaseResourceItemIcons() {
		// Replaces all equip (3 by 2), charge (3) and sub (2) icon slots with empty data; the draw
		// handlers then need their init handler or a slot change to load icons again.
		for (int i=0; i<3; i++) {
			for (int j=0; j<2; j++) {
				m_aresItemIconEquip[i][j] = new BBGtoolData();
			}
			m_aresItemIconCharge[i] = new BBGtoolData();
			if (i < 2)
				m_aresItemIconSub[i] = new BBGtoolData();
		}
	}
	
	/**
	 * Sprite file for the animated monitor, loaded in LoadAniMonitor and drawn by DrawAniMonitor
	 * and DrawAniMonitorAnimation.
	 */
	GVSprite eventSpr;
	
	/**
	 * Frame and animation numbers chosen by LoadAniMonitor from the state and cursor; apAni and
	 * apAni2 are played on spPrivate1 and spPrivate2 respectively.
	 */
	int apFrame = 0;
	int apFrame2 = 0;
	
	int apAni = 0;
	int apAni2 = 0;
	
	/**
	 * Per-track animation state; both are reset when an event run starts so its animation begins
	 * from the start.
	 */
	GVSpritePrivate spPrivate1 = new GVSpritePrivate();
	GVSpritePrivate spPrivate2 = new GVSpritePrivate();
	
	/**
	 * Random-walk state of the character on the monitor: current offset (kept within -60..60),
	 * step per call and calls left before a new step is picked.
	 */
	int nChracterPos = 0;
	int nChracterPixel = 0;
	int nMoveQuantify = 0;

    // ==== members from CRaiseMenu.2.java ====

    @Override
    public void Run()
    {
		// While a popup with ID 23 is open every handler is skipped; the popup is redrawn only
		// when the reserved key is -99.
		if(CUIMgr.GetInstPtr().CurrentPopupUI()!=null &&
			CUIMgr.GetInstPtr().CurrentPopupUI().GetID()==23)
		{
			if(CBBState.m_eRsvKey == -99)
			{
				CUIMgr.GetInstPtr().DrawPopupUI();
			}
			return;
		}
        
        // Init handlers run only when CheckState returns true; the keypad type is chosen on the
        // same pass so that the maker name row gets type 12 and every other screen type 1.
        if(CBBState.CheckState()) {
        	
        	if(CBBState.m_nState == 43 && m_pRaiseMakerKeyMap.GetPos() == 0)
        		GKeyPad.getInstance().changeKeyPadType((byte)12);
        	else
        		GKeyPad.getInstance().changeKeyPadType((byte)1);
        	
            switch(CBBState.m_nState) {
                default:
                    break;

                case 12:
                    IINIT_HANDLER_MSTATE_SLT_TEAM();
                    break;

                case 20:
                    IINIT_HANDLER_MSTATE_MAKE_GAME_DATA();
                    break;

                case 42:
                    IINIT_HANDLER_MSTATE_RAISE_PREPARE();
                    break;

                case 43:
                    IINIT_HANDLER_MSTATE_RAISE_MAKER();
                    break;

                case 44:
                    IINIT_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE();
                    break;

                case 45:
                    IINIT_HANDLER_MSTATE_RAISE_MAKER_DONE();
                    break;

                case 46:
                    IINIT_HANDLER_MSTATE_RAISE_MENU();
                    break;

                case 47:
                    IINIT_HANDLER_MSTATE_RAISE_STATUS();
                    break;

                case 48:
                    IINIT_HANDLER_MSTATE_RAISE_STATUS_SUB();
                    break;

                case 49:
                    IINIT_HANDLER_MSTATE_RAISE_TRAINNING();
                    break;

                case 50:
                    IINIT_HANDLER_MSTATE_RAISE_TRAINNING_RUN();
                    break;

                case 51:
                    IINIT_HANDLER_MSTATE_RAISE_ITEM();
                    break;

                case 52:
                    IINIT_HANDLER_MSTATE_RAISE_ITEM_EQUIP();
                    break;

                case 53:
                    IINIT_HANDLER_MSTATE_RAISE_ITEM_SUB();
                    break;

                case 54:
                    IINIT_HANDLER_MSTATE_RAISE_ITEM_CHARGE();
                    break;

                case 55:
                    IINIT_HANDLER_MSTATE_RAISE_EVENT();
                    break;

                case 56:
                    IINIT_HANDLER_MSTATE_RAISE_EVENT_RUN();
                    break;

                case 57:
                    IINIT_HANDLER_MSTATE_RAISE_PENNANTRACE();
                    break;

                case 58:
                    IINIT_HANDLER_MSTATE_RAISE_POSTSEASON();
                    break;

                case 59:
                    IINIT_HANDLER_MSTATE_RAISE_SALARY();
                    break;

                case 60:
                    IINIT_HANDLER_MSTATE_RAISE_RANKING();
                    break;

                case 61:
                    IINIT_HANDLER_MSTATE_RAISE_RANKING_RESULT();
                    break;

                case 62:
                    IINIT_HANDLER_MSTATE_RAISE_NET_CONNECT();
                    break;

                case 63:
                    IINIT_HANDLER_MSTATE_RAISE_HELP();
                    break;

                case 64:
                    IINIT_HANDLER_MSTATE_RAISE_ENDING();
                    break;

                case 66:
                	IINIT_HANDLER_MSTATE_RAISE_ESTIMATE();
                	break;

                case 95:
                	IINIT_HANDLER_MSTATE_NETWORK();
                	break;
            }
        }

        // A file error stops this pass before music, keys and events, and the same check is
        // repeated after the key and event stages.
        if(CBBGStatic.IsFileException())
        {        	
        	return;
        }

        // background music is not played on these screens
        if(CBBState.m_nState != 12
      			&& CBBState.m_nState != 43
      			&& CBBState.m_nState != 42
      			&& CBBState.m_nState != 44
      			&& CBBState.m_nState != 66
      			&& CBBState.m_nState != 59
      			&& CBBState.m_nState != 62
      			&& CBBState.m_nState != 60
      			&& CBBState.m_nState != 56
      			&& CBBState.m_nState != 61)
      	 	GOMedia.NSOUND_PLAY(4, true);

        // Runs every pass, pressed key or not, because it polls the name box state rather than
        // reacting to a key.
        KEY_HANDLER_COMMON();
        
        // Per-state key handlers only run when a key was recorded for this pass.
        if(CBBState.m_bKeyPressed) {
            switch(CBBState.m_nState) {
                default:
                    break;

                case 12:
                    KEY_HANDLER_MSTATE_SLT_TEAM();
                    break;

                case 43:
                    KEY_HANDLER_MSTATE_RAISE_MAKER();
                    break;

                case 44:
                    KEY_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE();
                    break;

                case 46:
                    KEY_HANDLER_MSTATE_RAISE_MENU();
                    break;

                case 47:
                    KEY_HANDLER_MSTATE_RAISE_STATUS();
                    break;

                case 48:
                    KEY_HANDLER_MSTATE_RAISE_STATUS_SUB();
                    break;

                case 49:
                    KEY_HANDLER_MSTATE_RAISE_TRAINNING();
                    break;

                case 50:
                    KEY_HANDLER_MSTATE_RAISE_TRAINNING_RUN();
                    break;

                case 51:
                    KEY_HANDLER_MSTATE_RAISE_ITEM();
                    break;

                // States 52, 53 and 54 share one key handler, which tells the equip, sub and
                // charge shops apart by m_pRaiseItemKeyMap.
                case 52:
                	KEY_HANDLER_MSTATE_RAISE_ITEM_EQUIP();
                    break;

                case 53:
                    KEY_HANDLER_MSTATE_RAISE_ITEM_EQUIP();
                    break;

                case 54:
                	KEY_HANDLER_MSTATE_RAISE_ITEM_EQUIP();
                    break;

				case 55:
					KEY_HANDLER_MSTATE_RAISE_EVENT();
					break;

				case 56:
					KEY_HANDLER_MSTATE_RAISE_EVENT_RUN();
					break;

				case 60:
					KEY_HANDLER_MSTATE_RAISE_RANKING();
					break;
					
				case 61:
					KEY_HANDLER_MSTATE_RAISE_RANKING_RESULT();
					break;					

				// The network-connect screen and the billing result (95) share one handler that
				// returns to the previous state once the popup is answered.
				case 62:
				case 95:
					KEY_HANDLER_MSTATE_RAISE_NET_CONNECT();
					break;

				case 57:
					KEY_HANDLER_MSTATE_RAISE_PENNANTRACE();
					break;

				case 58:
					KEY_HANDLER_MSTATE_RAISE_POSTSEASON();
					break;

                case 59:
                    KEY_HANDLER_MSTATE_RAISE_SALARY();
                    break;					

				case 63:
					KEY_HANDLER_MSTATE_RAISE_HELP();
					break;

				case 64:
					KEY_HANDLER_MSTATE_RAISE_ENDING();
					break;

                case 66:
                	KEY_HANDLER_MSTATE_RAISE_ESTIMATE();
                	break;	                	
            }
        }
        
        if(CBBGStatic.IsFileException())
        {        	
        	return;
        }

        // Event handlers run every pass so timed effects, such as applying training results at
        // count 80 or leaving when the screen manager reaches state 2, happen without a key.
        switch(CBBState.m_nState) {
            default:
                break;

            case 12:
                EVENT_HANDLER_MSTATE_SLT_TEAM();
                break;

            case 20:
                EVENT_HANDLER_MSTATE_MAKE_GAME_DATA();
                break;

            case 43:
            	EVENT_HANDLER_MSTATE_RAISE_MAKER();
                break;

            case 46:
            	EVENT_HANDLER_MSTATE_RAISE_MENU();
                break;

            case 47:
            	EVENT_HANDLER_MSTATE_RAISE_STATUS();
                break;

            case 48:
            	EVENT_HANDLER_MSTATE_RAISE_STATUS_SUB();
                break;

            case 49:
            	EVENT_HANDLER_MSTATE_RAISE_TRAINNING();
                break;

            case 50:
            	EVENT_HANDLER_MSTATE_RAISE_TRAINNING_RUN();
                break;

            case 51:
            	EVENT_HANDLER_MSTATE_RAISE_ITEM();
                break;

            case 55:
            	EVENT_HANDLER_MSTATE_RAISE_EVENT();
                break;

            case 56:
            	EVENT_HANDLER_MSTATE_RAISE_EVENT_RUN();
                break;

			case 64:
				EVENT_HANDLER_MSTATE_RAISE_ENDING();
				break;

            case 66:
            	EVENT_HANDLER_MSTATE_RAISE_ESTIMATE();
            	break;			            
        }

        // Cleared only after a complete pass, so a LoadResource call during the pass keeps onDraw
        // on the progress bar until the next pass.
        isSkipDraw = false;
        
        if(CBBGStatic.IsFileException())
        {        	
        	return;
        }
    }

    /**
     * Draws the current state's screen, then the screen manager, popups and virtual keypad on top,
     * and at an end state frees sprites only the leaving screen used.
     */
    @Override
    public void onDraw()
    {
    	if(!isSkipDraw)
    	{
	        switch(CBBState.m_nState) {
	            default:
	                break;
	
	            case 12:
	                DRAW_HANDLER_MSTATE_SLT_TEAM();
	                break;
	
	            case 43:
	            	DRAW_HANDLER_MSTATE_RAISE_MAKER();
	                break;
	
	            case 44:
	            	DRAW_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE();
	            	break;
	
	            case 46:
	            	DRAW_HANDLER_MSTATE_RAISE_MENU();
	                break;
	
	            case 47:
	            	DRAW_HANDLER_MSTATE_RAISE_STATUS();
	                break;
	
	            case 48:
	            	DRAW_HANDLER_MSTATE_RAISE_STATUS_SUB();
	                break;
	
	            case 49:
	            	DRAW_HANDLER_MSTATE_RAISE_TRAINNING();
	                break;
	
	            // States 50 and 56 reuse the training and event drawers, which check the state
	            // themselves to draw the animated monitor instead of the still one.
	            case 50:
	            	DRAW_HANDLER_MSTATE_RAISE_TRAINNING();
	                break;
	
	            case 51:
	            	DRAW_HANDLER_MSTATE_RAISE_ITEM();
	                break;
	
	            case 52:
	            	DRAW_HANDLER_MSTATE_RAISE_ITEM_EQUIP();
	                break;
	
	            case 53:
	            	DRAW_HANDLER_MSTATE_RAISE_ITEM_SUB();
	                break;
	
	            case 54:
	            	DRAW_HANDLER_MSTATE_RAISE_ITEM_CHARGE();
	                break;
	
				case 55:
					DRAW_HANDLER_MSTATE_RAISE_EVENT();
					break;
	
				case 56:
					DRAW_HANDLER_MSTATE_RAISE_EVENT();
					break;
	
	            case 57:
	            	DRAW_HANDLER_MSTATE_RAISE_PENNANTRACE();
	                break;
	
	            case 58:
					DRAW_HANDLER_MSTATE_RAISE_POSTSEASON();
					break;
					
				// The salary state 59 reuses the estimate drawer, which writes the salary text
				// when the state is 59 and the match summary when it is 66.
				case 59:
					DRAW_HANDLER_MSTATE_RAISE_ESTIMATE();
					break;

                case 60:
                    DRAW_HANDLER_MSTATE_RAISE_RANKING();
                    break;
					
                case 61:
                    DRAW_HANDLER_MSTATE_RAISE_RANKING_RESULT();
                    break;					

				case 62:
					DRAW_HANDLER_MSTATE_RAISE_NET_CONNECT();	
					break;
					
                case 63:
                	DRAW_HANDLER_MSTATE_RAISE_HELP();
                	break;
					
                case 64:
                	DRAW_HANDLER_MSTATE_RAISE_ENDING();
                	break;

                case 66:
                	DRAW_HANDLER_MSTATE_RAISE_ESTIMATE();
                	break;

                case 95:
                	DrawCommonMenuBack();
                	break;
	        }
	
	        // Drawn after the screen so popups and the keypad appear above the menu.
	        CScreenMng.GetInstPtr().Run();
	        CUIMgr.GetInstPtr().DrawPopupUI();
	        
	        GKeyPad.getInstance().drawVertualKeyPad();
	        
	        // Item icons are dropped when leaving 48 and 52 to 54 and the runner sprite when
	        // leaving 50 and 56; both are loaded again on the next entry.
	        if(CBBState.IsEndState())
	            switch(CBBState.m_nState) {
	                default:
	                    break;
	
	                case 48:
	                case 52:
	                case 53:
	                case 54:
	                	ReleaseResourceItemIcons();

	                    break;
	
	                case 50:
	                case 56:
	                	m_resRunner = new BBGtoolData();
	                	
	                    break;
	            }
    	}
    	else
    	{
    		// While resources load only the progress bar is drawn.
    		m_pCommonMenu.drawPrograsBar();
    	}
    }

    /**
     * Keys are stored for the next Run only when the screen manager is in state 0; otherwise they
     * are dropped.
     */
    @Override
    public void KeyPressed(int nkey)
    {
        if(CScreenMng.GetInstPtr().GetState() == 0)
            CBBState.SetRsvKey(nkey);
    }

    // Applies the result of the name text box on the player maker screen
    void KEY_HANDLER_COMMON()
    {
    	// Applies only on the maker screen with the cursor on the name row and a text box created
    	// by the maker init.
    	if(CBBState.m_nState == 43 && 
    	   m_pRaiseMakerKeyMap.GetPos() == 0 && 
    	   textBox != null)
    	{
    		// On state 2 a non-blank name is stored, key 20 moves the maker cursor off row 0 and
    		// the keyboard closes; on state 1 key 19 is sent, the keyboard closes and team
    		// selection (12) is reserved.
    		byte state = textBox.getState();
    		
    		if(state == 2)
    		{
    			// The length is checked after trimming, so text made only of spaces is treated
    			// as empty. Empty input leaves the keyboard open.
    			if(textBox.getString().trim().length()>0)
    			{
	    			m_szInputText = textBox.getString().trim();

	    			m_pRaiseMakerKeyMap.KeyPressed(20);
	    			JKeyboard.setKeyboardON(false);
	    			GKeyPad.getInstance().changeKeyPadType((byte)1);
    			}
    		}
    		else if(state == 1)
    		{
    			m_pRaiseMakerKeyMap.KeyPressed(19);
    			JKeyboard.setKeyboardON(false);
    			CBBState.ReserveState((byte)12);
    		}		    			
    	}
    }

    /**
     * Prepares team selection: loads the team map for this mode, selects common UI frame 19 and
     * highlights the current team box.
     */
    void IINIT_HANDLER_MSTATE_SLT_TEAM()
    {
        m_pMemberMgr.LoadTeamMapData(m_eGameMode);

        CUIMgr.GetInstPtr().SelectUI((byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid);
        CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
        m_pCommonMenu.ResetTeamSelBox(true);
        pUI.SelectFrame(19);
        // Team boxes start at object 7 of frame 19, so team position 3 highlights object 10.
        pUI.GetDrawObj(m_pSltTeamKeyMap.GetPos() + 7).SetState((byte)32);
    }

    /**
     * Prepares a saved game: mounts the submenu key maps for the mode, loads the raise and player
     * data and sprites, then routes to the screen the saved progress calls for.
     */
    void IINIT_HANDLER_MSTATE_RAISE_PREPARE()
    {
        m_pRaiseMenuKeyMap.MountKey(6, 1, 1, 816);
        m_pRaiseMenuKeyMap.MountView(6, 1);

        // Mode 4 gets two status tabs by three and a 2 by 2 training grid; pitchers get a 5-entry
        // training list plus the 4-entry pitch-choice map.
        if(m_eGameMode == 4)
        {
            m_pRaiseStatusSubKeyMap.MountKey(3, 1, 1, 816);
            m_pRaiseTrainningKeyMap.MountKey(2, 2, 1, 816);
        } else
        {
            m_pRaiseStatusSubKeyMap.MountKey(3, 1, 1, 816);
            m_pRaiseTrainningKeyMap.MountKey(5, 1, 1, 816);
            m_pRaiseTrainningVBallKeyMap.MountKey(4, 1, 1, 816);
        }
        m_pRaiseItemKeyMap.MountKey(3, 1, 1, 816);
        m_pRaiseEventKeyMap.MountKey(3, 2, 1, 816);
        m_pRankResultKeyMap.MountKey(1, 4, 1, 816);
        m_pHelpKeyMap.MountKey(19, 1, 1, 816);
        
        m_pPennantraceKeyMap.MountKey(1, 1, 1, 0);

        m_pRaiseMode.LoadData(m_eGameMode);
        m_pRaiseMode.ClearEventMsg();
        m_pPlayerMgr.LoadPlayerDataAll(m_eGameMode);
        m_pMemberMgr.LoadTeamMapData(m_eGameMode);

        // For example a mode 3 pitcher with position 2 ends with m_nType 0 and m_nDetailType 1; a
        // mode 4 batter with 1 and 2.
        m_nType = m_eGameMode != 4 ? 0 : 1;
        m_nDetailType = m_eGameMode != 4 ? 0 : 2;
        if(m_eGameMode == 3 && m_pPlayerMgr.GetRaisePitcherData().GetPosition() == 2)
            m_nDetailType++;

        // The item maps of the draw helper are cleared before LoadPlayerItemResorce registers the
        // equipped items.
        if(m_eGameMode == 4)
        {
        	LoadBatterResource();
            m_pDrawHelper.SetBatterItemRes(null);
        } else
        {        	
        	LoadPitcherResource(m_pPlayerMgr.GetRaisePitcherData().IsSideHand());
            m_pDrawHelper.SetPitcherItemRes(null);
        }

        LoadPlayerItemResorce(-1, -1, -1);

		// Sends an event with the season year and a page view for the batter or pitcher mode to
		// the activity's tracker.
		if (m_eGameMode == 4){
			MidpActivity.mActivity.tracker.trackEvent("MyLeague" , "Anuual Count", "Batter Year" , m_pRaiseMode.GetSeasonYear());
			MidpActivity.mActivity.tracker.trackPageView("/GAME_MODE_RAISE_BAT");
		}else{
			MidpActivity.mActivity.tracker.trackEvent("MyLeague" , "Anuual Count", "Pitcher Year" , m_pRaiseMode.GetSeasonYear());
			MidpActivity.mActivity.tracker.trackPageView("/GAME_MODE_RAISE_PITCHER");
		}
		
		// Checked in order: ending first, then pending estimation (salary 59 when the season is
		// over, otherwise match summary 66), then postseason 58. A game count divisible by 4 opens
		// the main menu 46, any other the pennant race 57: count 8 goes to 46, count 9 to 57.
		if(m_pRaiseMode.IsEnding())
			CBBState.ReserveState((byte)64);
		else if(m_pRaiseMode.IsEstimation())
		{
			if(m_pRaiseMode.IsSeasonOver())
				CBBState.ReserveState((byte)59);
			else
				CBBState.ReserveState((byte)66);
		}
		else if(m_pRaiseMode.IsPostSeason())
			CBBState.ReserveState((byte)58);
		else if(m_pRaiseMode.GetGameCount()%4 == 0)
			CBBState.ReserveState((byte)46);
		else
			CBBState.ReserveState((byte)57);

		// Coming from state 45 (player just created) skips this reload.
		if(CBBState.m_nPrevState != 45)
			LoadResource();
    }

    /**
     * Sets up the maker screen unless the previous state was 44, so returning from the ball-type
     * screen keeps every choice made so far.
     */
    void IINIT_HANDLER_MSTATE_RAISE_MAKER()
    {
        if(CBBState.m_nPrevState != 44)
        {
            // The team chosen on the select screen is stored first because the sprite loaders
            // below read the team index for the palette.
            m_pRaiseMode.SetTeamIdx((byte)m_pSltTeamKeyMap.GetPos());
            if(m_eGameMode == 4)
            {
            	LoadBatterResource();
            	
                m_pDrawHelper.SetBatterItemRes(null);
            } else
            {
            	LoadPitcherResource(false);
            	
                m_pDrawHelper.SetPitcherItemRes(null);
            }

            // Four rows: row 0 name box and rows 1 to 3 the A, B and C options; Reset puts the
            // cursor on row 0 where the name box opens.
            m_pRaiseMakerKeyMap.MountKey(1, 4, 0, 0);
            m_pRaiseMakerKeyMap.Reset();

            // Defaults for the temporary player; MAKER_DONE overwrites name, type, number and
            // abilities from the cursors.
            if(m_eGameMode == 4)
            {
            	m_pTempRaiseBatter.SetRaise(true);
                m_pTempRaiseBatter.SetName("BATTER");
                m_pTempRaiseBatter.SetNumber(0);
                m_pTempRaiseBatter.SetType((byte)0);
                
                // The number choice has one entry per batter of the selected team.
                m_pRaiseMakerKeyMapA.MountKey(m_pMemberMgr.GetTeamBatterSize(false), 1, 1, 816);
                m_pRaiseMakerKeyMapB.MountKey(2, 1, 1, 816);
                m_pRaiseMakerKeyMapC.MountKey(2, 1, 1, 816);
            } else
            {
            	m_pTempRaisePitcher.SetRaise(true);
                m_pTempRaisePitcher.SetName("PITCHER");
                m_pTempRaisePitcher.SetPosition((byte)0);
                m_pTempRaisePitcher.SetType((byte)1);
                
                m_pRaiseMakerKeyMapA.MountKey(2, 1, 1, 816);
                m_pRaiseMakerKeyMapB.MountKey(2, 1, 1, 816);
                m_pRaiseMakerKeyMapC.MountKey(2, 1, 1, 816);
            }

            // Four ball-type rows, each with a two-way detail cursor reset to its first column.
            m_pRaiseMakerBallType.MountKey(1, 4, 1, 816);
            m_pRaiseMakerBallType.Reset();
            for(int i = 0; i < 4; i++)
            {
                m_pRaiseMakerBallTypeDetail[i].MountKey(2, 1, 1, 816);
                m_pRaiseMakerBallTypeDetail[i].Reset();
            }

            m_pRaiseMakerKeyMapA.Reset();
            m_pRaiseMakerKeyMapB.Reset();
            m_pRaiseMakerKeyMapC.Reset();
            
            // Key 20 is sent once after Reset, moving B in mode 4 or A otherwise to its second
            // entry as the starting choice.
            if(m_eGameMode == 4)
            {
            	m_pRaiseMakerKeyMapB.KeyPressed(20);            	
            }
            else
            {
            	m_pRaiseMakerKeyMapA.KeyPressed(20);
            }
            
            // Limited to 8 characters, the same length given to the JTextBox.
            textField = new XTextField(m_szInputText, 8);
            
            CUIMgr.GetInstPtr().SelectUI((byte)CBBGMenuResMgr.GET_RAISE_RES().nUIid);
            CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
            if(m_eGameMode == 4)
                pUIObj.SelectFrame(23);            	
            else
                pUIObj.SelectFrame(26);
            
            pUIObj.GetDrawObj(0).SetState((byte)32);
            
            // The box is created once and reused; focusing it and turning the keyboard on makes
            // the name entry appear over the maker screen.
            if(textBox == null)
        		textBox = new JTextBox(8);
        	
        	JKeyboard.getInstance().setFocusOn(textBox);
        	JKeyboard.setKeyboardON(true);
        }
    }

    // ==== members from CRaiseMenu.3.java ====

	// methods

	void IINIT_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE() {

		// Selects raise UI frame 29 and highlights the row under the ball-type cursor.
		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		pUI.SelectFrame(29);

		CDrawDataBase pObj = pUI.GetDrawObj(m_pRaiseMakerBallType.GetPos());
		pObj.SetState((byte) 32);

	}

	/**
	 * Builds the new player from the maker cursors, saves it, starts the raise data with fixed
	 * values and reserves state 42 so the prepare handler loads what was just saved.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_MAKER_DONE() {
		if (m_eGameMode != 4) {
			m_pTempRaisePitcher.SetName(m_szInputText);

			// Type bits: A is bit 0 and B bit 1, so A=1 and B=1 give type 3.
			m_pTempRaisePitcher.SetType((byte) (m_pRaiseMakerKeyMapA.GetPos()
					| (m_pRaiseMakerKeyMapB.GetPos() << 1)));

			// C=0 makes a position-0 pitcher with number 0 marked as first pitcher; C=1 makes a
			// position-2 pitcher numbered 4 and takes another pitcher slot of the team.
			if (m_pRaiseMakerKeyMapC.GetPos() == 0) {
				m_pTempRaisePitcher.SetPosition((byte) 0);
				m_pTempRaisePitcher.SetNumber(0);
				m_pRaiseMode.SetFirstPitcher(true);
				m_pTempRaisePitcher
						.SetIdx(m_pMemberMgr.GetTeamFirstPitcherIdx(
								(byte) m_pSltTeamKeyMap.GetPos(),
								m_pTempRaisePitcher.GetNumber()));

			} else {
				m_pTempRaisePitcher.SetPosition((byte) 2);
				m_pTempRaisePitcher.SetNumber(4);
				m_pRaiseMode.SetFirstPitcher(false);
				m_pTempRaisePitcher.SetIdx(m_pMemberMgr.GetTeamOtherPitcherIdx(
						(byte) m_pSltTeamKeyMap.GetPos(), 0));
			}

			// C also picks the row of RAISE_PIT_DEFAULT_ABILITY for control, speed and fitness.
			int nSubIdx = m_pRaiseMakerKeyMapC.GetPos();

			m_pTempRaisePitcher
					.SetCtrl(BBData.RAISE_PIT_DEFAULT_ABILITY[nSubIdx][0]);
			m_pTempRaisePitcher
					.SetSpeed(BBData.RAISE_PIT_DEFAULT_ABILITY[nSubIdx][1]);
			m_pTempRaisePitcher
					.SetFitness(BBData.RAISE_PIT_DEFAULT_ABILITY[nSubIdx][2]);

			m_pTempRaisePitcher.SetSalary(5000);

			// SetBallType is called once with 1, then once per ball-type row with the value in
			// that row's selected column.
			m_pTempRaisePitcher.SetBallType((byte) 1);

			for (int ii = 0; ii < 4; ++ii)
				m_pTempRaisePitcher
						.SetBallType((byte) BBData.RAISE_PIT_SLT_BALLTYPE_LIST[ii][m_pRaiseMakerBallTypeDetail[ii]
								.GetPos()]);

			m_pPlayerMgr.SaveRaisePitcherData(m_pTempRaisePitcher);
		} else {
			m_pTempRaiseBatter.SetName(m_szInputText);

			m_pTempRaiseBatter.SetNumber(m_pRaiseMakerKeyMapA.GetPos());
			m_pRaiseMode.SetNumber(m_pRaiseMakerKeyMapA.GetPos());

			m_pTempRaiseBatter
					.SetIdx(m_pMemberMgr.GetTeamBatterIdx(
							(byte) m_pSltTeamKeyMap.GetPos(),
							m_pTempRaiseBatter.GetNumber()));

			// Batter type bits are B for bit 0 and C for bit 1, and C again picks the default
			// ability row.
			m_pTempRaiseBatter.SetType((byte) (m_pRaiseMakerKeyMapB.GetPos() | (m_pRaiseMakerKeyMapC
					.GetPos() << 1)));

			int nSubIdx = m_pRaiseMakerKeyMapC.GetPos();
			m_pTempRaiseBatter
					.SetBatAbil(BBData.RAISE_BAT_DEFAULT_ABILITY[nSubIdx][0]);
			m_pTempRaiseBatter
					.SetPower(BBData.RAISE_BAT_DEFAULT_ABILITY[nSubIdx][1]);
			m_pTempRaiseBatter
					.SetSpeed(BBData.RAISE_BAT_DEFAULT_ABILITY[nSubIdx][2]);

			m_pTempRaiseBatter.SetSalary(5000);

			m_pPlayerMgr.SaveRaiseBatterData(m_pTempRaiseBatter);
		}

		// Every new player starts with fitness 100, gold 5000, morale 100 and popularity 0.
		m_pRaiseMode.SetTeamIdx((byte) m_pSltTeamKeyMap.GetPos());
		m_pRaiseMode.SetGameMode(m_eGameMode);
		m_pRaiseMode.SetFitness(100);
		m_pRaiseMode.SetGold(5000);
		m_pRaiseMode.SetMorale(100);
		m_pRaiseMode.SetPopularity(0);
		m_pRaiseMode.SaveData(m_eGameMode);

		CBBState.ReserveState((byte) 42);
	}

	/**
	 * Resets each submenu cursor so every submenu opens at its first entry, and moves the main
	 * cursor back to 0 when it rests on an entry that the lock disables.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_MENU() {

		m_pRaiseStatusSubKeyMap.Reset();
		m_pRaiseTrainningKeyMap.Reset();
		m_pRaiseItemKeyMap.Reset();
		m_pRaiseEventKeyMap.Reset();
		m_pRankResultKeyMap.Reset();
		m_pHelpKeyMap.Reset();

		// Entries 1 and 3 are locked while GetLock is true; both the position and the scroll view
		// go back to the top.
		if (m_pRaiseMode.GetLock() == true) {
			switch (m_pRaiseMenuKeyMap.GetPos()) {
			case 1:
			case 3:
			{
				m_pRaiseMenuKeyMap.Reset();
				m_pRaiseMenuKeyMap.ResetView(0, 0);
			}
				break;
			default:
				break;
			}
		}

		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		pUI.SelectFrame(3);

		// Objects are indexed relative to the scroll view: position 4 with view 2 highlights
		// object 2.
		CDrawDataBase pObj = pUI.GetDrawObj(m_pRaiseMenuKeyMap.GetPos()
				- m_pRaiseMenuKeyMap.GetViewPos());
		pObj.SetState((byte) 32);

	}

	/**
	 * Shown only when coming from the main menu (46): the base and full head, hand and leg values
	 * are compared and, if any differs, a popup lists them.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_STATUS() {
		if (CBBState.m_nPrevState == 46) {
			int nAddHead, nOrgHead, nAddHand, nOrgHand, nAddLeg, nOrgLeg;
			String szText;

			if (m_eGameMode == 4) {
				CBBGBatterData pData = m_pPlayerMgr.GetRaiseBatterData();

				// For the batter the two GET_ABIL calls differ only in the flag; the pitcher calls
				// also pass 100.
				nOrgHead = (m_pRaiseMode.GET_ABIL_HEAD(pData, true));
				nOrgHand = (m_pRaiseMode.GET_ABIL_HAND(pData, true));
				nOrgLeg = (m_pRaiseMode.GET_ABIL_LEG(pData, true));
				nAddHead = (m_pRaiseMode.GET_ABIL_HEAD(pData, false));
				nAddHand = (m_pRaiseMode.GET_ABIL_HAND(pData, false));
				nAddLeg = (m_pRaiseMode.GET_ABIL_LEG(pData, false));

				szText = GVGraphics
						.makeString(CBBGStatic.GET_BBS_MENU_STR(411),
								Integer.toString(nOrgHead),
								Integer.toString(nAddHead),
								Integer.toString(nOrgHand),
								Integer.toString(nAddHand),
								Integer.toString(nOrgLeg),
								Integer.toString(nAddLeg));
			} else {
				CBBGPitcherData pData = m_pPlayerMgr.GetRaisePitcherData();

				nOrgHead = (m_pRaiseMode.GET_ABIL_HEAD(pData, 100, true));
				nOrgHand = (m_pRaiseMode.GET_ABIL_HAND(pData, 100, true));
				nOrgLeg = (m_pRaiseMode.GET_ABIL_LEG(pData, 100, true));
				nAddHead = (m_pRaiseMode.GET_ABIL_HEAD(pData, 100, false));
				nAddHand = (m_pRaiseMode.GET_ABIL_HAND(pData, 100, false));
				nAddLeg = (m_pRaiseMode.GET_ABIL_LEG(pData, 100, false));

				szText = GVGraphics
						.makeString(CBBGStatic.GET_BBS_MENU_STR(412),
								Integer.toString(nOrgHead),
								Integer.toString(nAddHead),
								Integer.toString(nOrgHand),
								Integer.toString(nAddHand),
								Integer.toString(nOrgLeg),
								Integer.toString(nAddLeg));
			}

			// A change in any of head, hand or leg shows the popup.
			if (nOrgHead != nAddHead || nOrgHand != nAddHand || nOrgLeg != nAddLeg) {
				// The 130 by 135 popup is centred: on a 240 pixel wide screen its left edge is
				// (240-130)>>1 = 55.
				CUIMgr.GetInstPtr().CreatePopupUI(
						1,
						(GVGraphics.lcdWidth - 130) >> 1,
						(GVGraphics.lcdHeight - 135) >> 1, 130, 135,
						szText.getBytes());
			}
		}
	}

	/**
	 * Enters depth 0 and loads the sub-item icons and the batter and pitcher charge icons that the
	 * draw handler reads.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_STATUS_SUB() {
		m_nDepth = 0;
		// The sub icons and charge icons 0 and 1 are loaded here; ReleaseResourceItemIcons empties
		// them again when this state ends.
		m_aresItemIconSub[0] = CBBGResHelper
				.LoadGbxPzx("event.pzx");
		m_aresItemIconSub[1] = CBBGResHelper
				.LoadGbxPzx("trainning.pzx");

		m_aresItemIconCharge[0] = CBBGResHelper
				.LoadGbxPzx("charge_bat.pzx");
		m_aresItemIconCharge[1] = CBBGResHelper
				.LoadGbxPzx("charge_pit.pzx");
	}

	/**
	 * Resets the pitch-choice cursor and the event message so no earlier result shows, then
	 * selects frame 36 in mode 4 or 35 otherwise and highlights the training cursor.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_TRAINNING() {
		m_pRaiseTrainningVBallKeyMap.Reset();
		m_pRaiseMode.ClearEventMsg();

		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		if (m_eGameMode == 4) {
			pUI.SelectFrame(36);
		} else {
			pUI.SelectFrame(35);
		}

		CDrawDataBase pObj = pUI.GetDrawObj(m_pRaiseTrainningKeyMap.GetPos());
		pObj.SetState((byte) 32);

	}

	/**
	 * Picks the sprite frames for the chosen training before its animation is drawn.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_TRAINNING_RUN() {
		LoadAniMonitor();
	}

	/**
	 * Selects frame 37 and highlights the current category.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_ITEM() {
		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		pUI.SelectFrame(37);

		CDrawDataBase pObj = pUI.GetDrawObj(m_pRaiseItemKeyMap.GetPos());
		pObj.SetState((byte) 32);

	}

	/**
	 * Loads both palettes of slot 0 icons (helmet in mode 4, cap otherwise); the other slots are
	 * loaded by the key handler when the slot cursor changes.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_ITEM_EQUIP() {
		m_nDepth = 0;

		if (m_eGameMode == 4) {
			m_aresItemIconEquip[0][0] = CBBGResHelper
					.LoadGbxPzxPal("helmat.pzx", "helmat.mpl", 0);
			m_aresItemIconEquip[0][1] = CBBGResHelper
					.LoadGbxPzxPal("helmat.pzx", "helmat.mpl", 1);
		} else {
			m_aresItemIconEquip[0][0] = CBBGResHelper.LoadGbxPzxPal(
					"cap.pzx", "cap.mpl", 0);
			m_aresItemIconEquip[0][1] = CBBGResHelper.LoadGbxPzxPal(
					"cap.pzx", "cap.mpl", 1);
		}
	}

	/**
	 * Loads the two sub-item icon sets read by the sub-shop drawer.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_ITEM_SUB() {
		m_nDepth = 0;
		m_aresItemIconSub[0] = CBBGResHelper
				.LoadGbxPzx("event.pzx");
		m_aresItemIconSub[1] = CBBGResHelper
				.LoadGbxPzx("trainning.pzx");
	}

	/**
	 * Keeps the current depth when returning from the billing state 95 so the shop reopens at the
	 * same list.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_ITEM_CHARGE() {
		if (CBBState.m_nPrevState != 95) {
			m_nDepth = 0;
		}

		m_aresItemIconCharge[0] = CBBGResHelper
				.LoadGbxPzx("charge_bat.pzx");
		m_aresItemIconCharge[1] = CBBGResHelper
				.LoadGbxPzx("charge_pit.pzx");
		m_aresItemIconCharge[2] = CBBGResHelper
				.LoadGbxPzx("charge_gpnt.pzx");
	}

	/**
	 * Clears the previous event result, selects frame 38 and highlights the current event.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_EVENT() {
		m_pRaiseMode.ClearEventMsg();
		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		pUI.SelectFrame(38);

		CDrawDataBase pObj = pUI.GetDrawObj(m_pRaiseEventKeyMap.GetPos());
		pObj.SetState((byte) 32);

	}

	/**
	 * Plays sound 32, restarts both animation tracks and picks the frames for the chosen event.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_EVENT_RUN() {
		GOMedia.SOUND_PLAY(32, false);
		spPrivate1.reset();
		spPrivate2.reset();

		LoadAniMonitor();
	}

	/**
	 * Sound 37 for a popularity loss, 36 for a gain of 0 or 1, and 35 for a gain of 2 or more.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_ESTIMATE() {
		if (m_pRaiseMode.GetAddPopularity() < 0) {
			GOMedia.SOUND_PLAY(37, false);
		} else if (m_pRaiseMode.GetAddPopularity() < 2) {
			GOMedia.SOUND_PLAY(36, false);
		} else {
			GOMedia.SOUND_PLAY(35, false);
		}
	}

	/**
	 * Writes the data for the next match into the shared play data and switches the screen manager
	 * to mode 1. Only modes 3 and 4 are handled; any other mode returns before touching play data.
	 */
	void IINIT_HANDLER_MSTATE_MAKE_GAME_DATA() {

		byte nUser = 0, nOther = 0;

		switch (m_eGameMode) {
		case 3:
		case 4:
			// The user's side comes from the raise data and the opponent takes the other side:
			// user 1 gives opponent 0.
			nUser = m_pRaiseMode.GetAwayHome(m_pRaiseMode.GetTeamIdx());
			nOther = (byte) (1 - nUser);
			break;
		default:
			return;
		}

		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();

		pPlayData.ResetAll();

		pPlayData.SetMode(m_eGameMode);

		// The user side is set to control type 0 and the opponent to 1, with random super players
		// for the opponent only.
		pPlayData.SetAcePitcher(nUser, (byte) 0);
		pPlayData.SetAceBatter(nUser, (byte) 0);

		pPlayData.SetGroundType((byte) CBBGMath.bb_rand(0, 4));
		pPlayData.SetCtrlType(nUser, (byte) 0);

		pPlayData.SetTeamIdx(nUser, m_pRaiseMode.GetTeamIdx());
		pPlayData.SetTeamIdx(nOther,
				m_pRaiseMode.GetOppTeamIdx(m_pRaiseMode.GetTeamIdx()));
		pPlayData.SetAcePitcher(nOther, CBBGStatic.GetOption()
				.GetRandSuperPit());
		pPlayData.SetAceBatter(nOther, CBBGStatic.GetOption().GetRandSuperBat());
		pPlayData.SetCtrlType(nOther, (byte) 1);
		pPlayData.SetDiff(CBBGStatic.GetOption().GetDifficulty());

		// In mode 3 a position-2 pitcher lets a random team pitcher start; a starter opens
		// even-numbered games and a random non-zero pitcher opens odd ones.
		if (m_eGameMode == 3) {
			// a relief pitcher lets a random team pitcher start; a starter
			// opens every other game
			if (m_pPlayerMgr.GetRaisePitcherData().GetPosition() == 2) {
				pPlayData.SetStartPitcher(nUser,
						(byte) (CBBGMath.bb_rand(0,
								m_pMemberMgr.GetTeamPitcherSize(false))));
			} else {
				if (m_pRaiseMode.GetGameCount() % 2 == 0) {
					pPlayData.SetStartPitcher(nUser, (byte) 0);
				} else {
					int nRand;
					// Rerolls until the index is not 0, so pitcher 0 never starts an odd game.
					do {
						nRand = CBBGMath.bb_rand(0,
								m_pMemberMgr.GetTeamPitcherSize(false));
					} while (nRand == 0);

					pPlayData.SetStartPitcher(nUser, (byte) nRand);
				}
			}
		} else {
			// Outside mode 3 the starter rotates through four: game count 6 starts pitcher 2.
			pPlayData.SetStartPitcher(nUser,
					(byte) (m_pRaiseMode.GetGameCount() % 4));
		}

		pPlayData.SetStartPitcher(
				nOther,
				(byte) (CBBGMath
						.bb_rand(0, m_pMemberMgr.GetTeamPitcherSize(false))));

		// Both entry managers take the same member and player managers; index 0 and 1 are the
		// sides passed below.
		m_ppEntryMgr[0].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);
		m_ppEntryMgr[1].InitPlayerData(m_pMemberMgr, m_pPlayerMgr);

		m_ppEntryMgr[0].InitPlayerEntry((byte) 0, pPlayData);
		m_ppEntryMgr[1].InitPlayerEntry((byte) 1, pPlayData);

		m_pDataMgr.SaveGameData(m_eGameMode, m_ppEntryMgr[0], m_ppEntryMgr[1]);

		// Each prepared match adds 3 to fitness, saved before the screen manager switches.
		m_pRaiseMode.SetFitness(m_pRaiseMode.GetFitness() + 3);
		m_pRaiseMode.SaveData(m_eGameMode);

		CBBGStatic.SetRsvGameMode(m_eGameMode);
		CScreenMng.GetInstPtr().SetMode((byte) 1);
	}

	void IINIT_HANDLER_MSTATE_RAISE_PENNANTRACE() {

		m_pPennantraceKeyMap.Reset();
	}

	void IINIT_HANDLER_MSTATE_RAISE_POSTSEASON() {
	}

	void IINIT_HANDLER_MSTATE_RAISE_SALARY() {
	}

	void IINIT_HANDLER_MSTATE_RAISE_RANKING() {

		// Clears any pending canvas state, so the ranking key handler acts on HasRsvState only for
		// states set during this screen.
		GameCanvas.SetRsvState(-1);
		m_pCommonMenu.CreateRankingSubTypePopup(false);

		// Requests ranking type 1 in mode 4 and 2 otherwise.
		CBBGStatic.GetNet().SetRequestRankType(
				m_eGameMode == 4 ? 1 : 2);
	}

	void IINIT_HANDLER_MSTATE_RAISE_RANKING_RESULT() {

		m_pRankResultKeyMap.Reset();
	}

	void IINIT_HANDLER_MSTATE_RAISE_NET_CONNECT() {

		m_pCommonMenu.InitNetConnect();
	}

	// The G-point pack is paid through the app store's billing: paid adds the pack's G-points,
	// unpaid shows the network error. A key then goes back to the charge-item shop (state 54).
	void IINIT_HANDLER_MSTATE_NETWORK() {
		// The detail cursor gives the pack index, so position 1 purchases "gpoint1" and, when
		// paid, adds RAISE_ITEM_ABIL_CHARGE[2][1] G-points.
		int nPos = m_pRaiseItemDetailKeyMap.GetPos();
		int nMsg = Constants.NETWORK_ETC_ERROR;
		if (Billing.purchase("gpoint" + nPos)) {
			CBBGStatic.GetOption().SetGPoint(CBBGStatic.GetOption().GetGPoint() + BBData.RAISE_ITEM_ABIL_CHARGE[2][nPos]);
			CBBGStatic.GetOption().Save();
			// 0x87 is the same message the shop shows after a G-point charge purchase.
			nMsg = 0x87;
		}
		CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR(nMsg));
	}

	/**
	 * Starts help on page 2 of the 19-page map with the view at 0.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_HELP() {

		m_pHelpKeyMap.Reset(2, 0);
	}

	/**
	 * Saves the ending flag before the ending animation is prepared.
	 */
	void IINIT_HANDLER_MSTATE_RAISE_ENDING() {

		m_pRaiseMode.SetEnding(true);
		m_pRaiseMode.SaveData(m_eGameMode);

		LoadAniMonitor();
	}

	/**
	 * Key 4 leaves to runnable 259 with canvas state 4 and game mode 1, key 23 opens the maker
	 * (43), and other keys move the team cursor.
	 */
	void KEY_HANDLER_MSTATE_SLT_TEAM() {
		CUIMgr.GetInstPtr().SelectUI(
				(byte) CBBGMenuResMgr.GET_COMMON_RES().nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();

		pUI.SelectFrame(19);

		switch (CBBState.m_eKey) {
		// The highlight of the current team box is cleared before leaving in either direction.
		case 4: {
			CDrawDataBase pObj = pUI.GetDrawObj(m_pSltTeamKeyMap.GetPos()
					+ 7);
			pObj.SetState((byte) 0);

			GameCanvas.canvas.ChangeRunnable(259);
			GameCanvas.SetRsvState(4);
			CBBGStatic.SetRsvGameMode((byte) 1);
		}
			break;

		case 23: {
			CDrawDataBase pObj = pUI.GetDrawObj(m_pSltTeamKeyMap.GetPos()
					+ 7);
			pObj.SetState((byte) 0);

			CBBState.ReserveState((byte) 43);
		}
			break;

		default:
			m_pSltTeamKeyMap.KeyPressed(CBBState.m_eKey);

			break;
		}
	}

    // ==== members from CRaiseMenu.4.java ====

  void KEY_HANDLER_MSTATE_RAISE_MAKER()
  {
    int nInputBoxRts = 0;
    // Left and right (21, 22) on rows 1 to 3 change that row's option; other keys move between
    // rows or confirm.
    if(m_pRaiseMakerKeyMap.GetPos() != 0 
       && (CBBState.m_eKey == 21 || CBBState.m_eKey == 22) )
    {
      switch(m_pRaiseMakerKeyMap.GetPos())
      {
        case 1: m_pRaiseMakerKeyMapA.KeyPressed(CBBState.m_eKey); break;
        case 2: m_pRaiseMakerKeyMapB.KeyPressed(CBBState.m_eKey); break;
        case 3: m_pRaiseMakerKeyMapC.KeyPressed(CBBState.m_eKey); break;
      }
    }
    else
    {
      if(CBBState.m_eKey == 4)
      {
        // Key 4 is turned into 19, moving the cursor back one row; leaving row 1 for row 0 reopens
        // the keyboard and keypad type 12 for the name box.
        CBBState.m_eKey = 19;
        if(m_pRaiseMakerKeyMap.GetPos() == 1)
        {
          JKeyboard.setKeyboardON(true);
          GKeyPad.getInstance().changeKeyPadType((byte) 12);
        }
        m_pRaiseMakerKeyMap.KeyPressed(CBBState.m_eKey);
        if(m_pRaiseMakerKeyMap.GetPos() == 0)
        {
          CDrawRect rect = (CDrawRect) CUIMgr.GetInstPtr().CurrentUI().GetDrawObj(0);
          
          if(nInputBoxRts > 0) m_pRaiseMakerKeyMap.KeyPressed(20);
          else if(nInputBoxRts < 0) CBBState.ReserveState((byte) 12);
        }
      }
      else if(CBBState.m_eKey == 23)
      {
        // Key 23 on row 3 finishes the maker: mode 4 goes straight to 45, pitchers go to the
        // ball-type screen 44.
        switch(m_pRaiseMakerKeyMap.GetPos())
        {
          case 3:
          textField = null;
          if(m_eGameMode == 4)
          {              
            CBBState.ReserveState((byte) 45);
            GOMedia.SOUND_STOP();
          }
          else
          {
            CBBState.ReserveState((byte) 44);
          }
          break;
        }
        // Key 23 on rows 1 to 3 also sends 20, moving the cursor down a row.
        if(m_pRaiseMakerKeyMap.GetPos() != 0)
        {
          CBBState.m_eKey = 20;
          m_pRaiseMakerKeyMap.KeyPressed(CBBState.m_eKey);
        }
      }      
    }
  }
  
  /**
   * Key 4 returns to the maker, which keeps its choices because the previous state is 44.
   */
  void KEY_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE()
  {
    switch(CBBState.m_eKey)
    {
      case 4:
      {
        CBBState.ReserveState((byte) 43);
      } break;
            
      // 19 and 20 move between ball-type rows; 21 and 22 change the column of the row under the
      // cursor.
      case 19:
      case 20:
      {
        m_pRaiseMakerBallType.KeyPressed(CBBState.m_eKey);
      } break;
      case 21:
      case 22:
      {
        m_pRaiseMakerBallTypeDetail[m_pRaiseMakerBallType.GetPos()].KeyPressed(CBBState.m_eKey);
      } break;
      
      // Key 23 confirms all ball types, stops the sound and reserves 45 where the pitcher is
      // built.
      case 23: 
        CBBState.ReserveState((byte) 45);
        GOMedia.SOUND_STOP();
      break;
    }
  }
  
  /**
   * An open popup takes every key; otherwise key 4 leaves to runnable 259, key 23 opens the
   * submenu under the cursor, and other keys move the cursor.
   */
  void KEY_HANDLER_MSTATE_RAISE_MENU()
  {
    if (CUIMgr.GetInstPtr().CurrentPopupUI() == null)
    {      
      switch(CBBState.m_eKey)
      {
        case 4:
        {
          GameCanvas.canvas.SetRsvState( 4 );
          GameCanvas.canvas.ChangeRunnable( 259 );
        }
        break;
        
        case 23:
        {
          // Cursor 0 opens status, 1 training, 2 items, 3 events, 4 pennant race and 5 help.
          switch(m_pRaiseMenuKeyMap.GetPos())
          {
            case 0: CBBState.ReserveState((byte) 47); break;
            case 1: CBBState.ReserveState((byte) 49); break;
            case 2: CBBState.ReserveState((byte) 51); break;
            case 3: CBBState.ReserveState((byte) 55); break;
            case 4: CBBState.ReserveState((byte) 57); break;
            case 5: CBBState.ReserveState((byte) 63);          
          }
        }
        break;
        
        // When the cursor lands on 1 or 3 while locked, the same key is sent again, so the cursor
        // skips over it.
        default:
        {
          m_pRaiseMenuKeyMap.KeyPressed(CBBState.m_eKey);           
          // locked menu entries are skipped by moving once more
          if(m_pRaiseMode.GetLock())
          {
            switch(m_pRaiseMenuKeyMap.GetPos())
            {
              case 1:
              case 3:
              {
                m_pRaiseMenuKeyMap.KeyPressed(CBBState.m_eKey);                
              } 
              break;
            }
          }
        }
        break;
      }      
      
      // Only when GameCanvas.isCheatON is set, keys 7 to 16 overwrite saved values: abilities to
      // 999, gold to 500000, fitness to 100, popularity +100, G-points to 99999, unlock, morale
      // ±20, or a cleared season with game count 35.
      if(GameCanvas.isCheatON)
      {
        switch(CBBState.m_eKey)
        {
          case 7:
            if(m_eGameMode == 4)
            { 
              m_pPlayerMgr.GetRaiseBatterData().SetBatAbil(999);
              m_pPlayerMgr.GetRaiseBatterData().SetPower(999);
              m_pPlayerMgr.GetRaiseBatterData().SetSpeed(999);
              m_pPlayerMgr.SaveRaiseBatterData();
            }
            else
            {
              m_pPlayerMgr.GetRaisePitcherData().SetSpeed(999);
              m_pPlayerMgr.GetRaisePitcherData().SetFitness(999);
              m_pPlayerMgr.GetRaisePitcherData().SetCtrl(999);
              m_pPlayerMgr.SaveRaisePitcherData();
            }
            break;
          case 8: 
            m_pRaiseMode.SetGold(500000); 
            m_pRaiseMode.SaveData(m_eGameMode);
          break;
          case 9: 
            m_pRaiseMode.SetFitness(100); 
            m_pRaiseMode.SaveData(m_eGameMode);
          break;
          case 10: 
            m_pRaiseMode.SetPopularity(m_pRaiseMode.GetPopularity(false)+100); 
            m_pRaiseMode.SaveData(m_eGameMode);
          break;
          case 11:
            CBBGStatic.GetOption().SetGPoint(99999);
            break;
          case 12: 
            m_pRaiseMode.SetLock(false); 
            m_pRaiseMode.SaveData(m_eGameMode);
          break;
          case 14:  m_pRaiseMode.SetMorale(m_pRaiseMode.GetMorale()+20); 
            m_pRaiseMode.SaveData(m_eGameMode);
            break;
          case 15:  m_pRaiseMode.SetMorale(m_pRaiseMode.GetMorale()-20); 
            m_pRaiseMode.SaveData(m_eGameMode);
            break;
          case 16: 
          {
            m_pRaiseMode.SeasonClear();
            m_pRaiseMode.SetGameCount(35);
            m_pRaiseMode.SaveData(m_eGameMode);
          }
          break;
        }
      }
    }
    else
    {
      CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
    }
  }
  
  /**
   * An open popup consumes the key; otherwise key 4 returns to the main menu and key 22 goes to
   * the sub-item screen 48.
   */
  void KEY_HANDLER_MSTATE_RAISE_STATUS()
  {
    if (CUIMgr.GetInstPtr().CurrentPopupUI() != null)
    {      
      CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
      CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
      
    }
    else
    {
      switch(CBBState.m_eKey )
      {
        case 4: 
        {
          CBBState.ReserveState((byte) 46);
        }
        break;
        case 22:
        {
          CBBState.ReserveState((byte) 48);
        }break;
      }
    }
  }
  
  /**
   * Handles the item-use confirmation popup and three depths: 0 the screen, 1 tab choice, 2 button
   * choice within the tab.
   */
  void KEY_HANDLER_MSTATE_RAISE_STATUS_SUB()
  {
    if (CUIMgr.GetInstPtr().CurrentPopupUI() != null)
    {
      int nID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
      int nButtonID = CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
      
      // Button 0 of popup 6 uses the selected item: the amount is read per button from
      // RAISE_ITEM_ABIL_CHARGE row 0 for the batter and row 1 for the pitcher.
      if(nID == 6 && nButtonID == 0) //Use Item
      {
        m_pRaiseMode.ClearEventMsg();
        m_pRaiseMode.GetEventMsgPtr()[0] = 1;
        // Both rows are read with the same button position, and only the one for the current mode
        // is applied.
        int nPitChargeItem = BBData.RAISE_ITEM_ABIL_CHARGE[1][m_pRaiseStatusSubBtnKeyMap.GetPos()];
        int nBatChargeItem = BBData.RAISE_ITEM_ABIL_CHARGE[0][m_pRaiseStatusSubBtnKeyMap.GetPos()];
        int[] pEventMsg = m_pRaiseMode.GetEventMsgPtr();
        
        CBBGBatterData pBatter = null;
        CBBGPitcherData pPitcher = null;
        if(m_eGameMode == 4) pBatter = m_pPlayerMgr.GetRaiseBatterData();
        else pPitcher = m_pPlayerMgr.GetRaisePitcherData();
        
        // Buttons 0 to 2 raise one ability and set flag 0x200, 0x400 or 0x800 with the amount in
        // message slot 15, 16 or 17; button 3 raises all three and sets all flags (0xe00).
        switch (m_pRaiseStatusSubBtnKeyMap.GetPos()) //0:bat/ctrl, 1:power/speed, 2:speed/fitness, 3:all
        {
          case 0:
          {
            if(m_eGameMode == 4)
            {
              pBatter.SetBatAbil(pBatter.GetBatAbil(true)+nBatChargeItem);
              pEventMsg[15] = nBatChargeItem;
            }
            else
            {
              pPitcher.SetCtrl(pPitcher.GetCtrl(true)+nPitChargeItem);
              pEventMsg[15] = nPitChargeItem;
            }
            pEventMsg[1] = 512; 
          }
          break;
          case 1:
          {
            if(m_eGameMode == 4)
            {
              pBatter.SetPower(pBatter.GetPower(true)+nBatChargeItem);
              pEventMsg[16] = nBatChargeItem;
            }
            else
            {
              pPitcher.SetSpeed(pPitcher.GetSpeed(true)+nPitChargeItem);
              pEventMsg[16] = nPitChargeItem;
            }
            pEventMsg[1] = 1024;
          } 
          break;
          case 2:
          {
            if(m_eGameMode == 4)
            {
              pBatter.SetSpeed(pBatter.GetSpeed(true)+nBatChargeItem);
              pEventMsg[17] = nBatChargeItem;
            }
            else
            {
              pPitcher.SetFitness(pPitcher.GetFitness(true)+nPitChargeItem);
              pEventMsg[17] = nPitChargeItem;
            }
            pEventMsg[1] = 2048;
          } 
          break;
          case 3:
          {
            if(m_eGameMode == 4)
            {
              pBatter.SetBatAbil(pBatter.GetBatAbil(true)+nBatChargeItem);
              pBatter.SetPower(pBatter.GetPower(true)+nBatChargeItem);
              pBatter.SetSpeed(pBatter.GetSpeed(true)+nBatChargeItem);
              pEventMsg[15] = nBatChargeItem;
              pEventMsg[16] = nBatChargeItem;
              pEventMsg[17] = nBatChargeItem;
            }
            else
            {
              pPitcher.SetCtrl(pPitcher.GetCtrl(true)+nPitChargeItem);
              pPitcher.SetSpeed(pPitcher.GetSpeed(true)+nPitChargeItem);
              pPitcher.SetFitness(pPitcher.GetFitness(true)+nPitChargeItem);
              pEventMsg[15] = nPitChargeItem;
              pEventMsg[16] = nPitChargeItem;
              pEventMsg[17] = nPitChargeItem;
            }
            pEventMsg[1] |= 0xe00;
          }
          break;
        }
        // One unit of the used item is taken from the count for this tab and button.
        m_pRaiseMode.SetSubItem(
            m_pRaiseStatusSubKeyMap.GetPos(),
            m_pRaiseStatusSubBtnKeyMap.GetPos(),
            /*사용한 종류의 항목을 1 감소*/
            m_pRaiseMode.GetSubItem(m_pRaiseStatusSubKeyMap.GetPos(), 
                         m_pRaiseStatusSubBtnKeyMap.GetPos())-1);
        // The popup is built from the message before it is cleared, then raise and player data are
        // saved.
        DrawEventPopup();
        m_pRaiseMode.ClearEventMsg();
        m_pRaiseMode.SaveData(m_eGameMode);
        m_pPlayerMgr.SavePlayerDataAll(m_eGameMode);
      }
    }
    else
    {
      int nTh = -1;
      // At depth 0 key 4 returns to 46, key 21 back to status 47, and key 23 goes to depth 1.
      if(m_nDepth == 0)
      {
        switch (CBBState.m_eKey) 
        {
          case 4: CBBState.ReserveState((byte) 46); break;
          case 21: CBBState.ReserveState((byte) 47); break;
            
          case 23: 
          {
            m_nDepth=1;     
          }
          break;
        }
      }
      else if(m_nDepth == 1)
      {        
        switch (CBBState.m_eKey) 
        {
          case 4: 
          {            
            m_nDepth = 0;
          }
          break;
          // Entering depth 2 remounts the button map for the tab: tab 2 is a single column of
          // five, the others three rows of two.
          case 23:
          {
            m_nDepth = 2;
            CUIMgr.GetInstPtr().SelectUI((byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
            CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
            pUIObj.SelectFrame(33);
            // Tab 2 scrolls one column by its button count; the others show two columns by half
            // the button count.
            int nBtnNum = BBData.SZ_RAISE_STATUS_SUB_DETAIL[m_pRaiseStatusSubKeyMap.GetPos()];
            if(nTh != m_pRaiseStatusSubKeyMap.GetPos()) 
            {
              if(m_pRaiseStatusSubKeyMap.GetPos() != 2) 
              {
                m_pRaiseStatusSubBtnKeyMap.MountKey(2, 3, 1, 48);
                m_pRaiseStatusSubBtnKeyMap.MountView(2, nBtnNum>>1);
              }
              else 
              {
                m_pRaiseStatusSubBtnKeyMap.MountKey(5, 1, 1, 48);
                m_pRaiseStatusSubBtnKeyMap.MountView(nBtnNum, 1);
              }
              m_pRaiseStatusSubBtnKeyMap.Reset();
              m_pRaiseStatusSubBtnKeyMap.ResetView();
            }
            // Buttons of every earlier tab come first in frame 33, so the tab's first button is at
            // the sum of their counts.
            int nBtnOff = 0;
            for (int i=0; i<m_pRaiseStatusSubKeyMap.GetPos(); i++) 
            {
              nBtnOff += BBData.SZ_RAISE_STATUS_SUB_DETAIL[i];
            }
            pUIObj.GetDrawObj(nBtnOff+m_pRaiseStatusSubBtnKeyMap.GetPos()).SetState((byte) 32);
          }
          break;
          default: m_pRaiseStatusSubKeyMap.KeyPressed(CBBState.m_eKey);
        }
      }
      else if(m_nDepth == 2)
      {
        switch (CBBState.m_eKey) 
        {
          // Key 4 drops to depth 1, clears the highlighted button and resets the button cursor and
          // its view.
          case 4: 
          {
            m_nDepth = 1;
            int nBtnOff = 0;
            for (int i=0; i<m_pRaiseStatusSubKeyMap.GetPos(); i++) 
            { 
              nBtnOff += BBData.SZ_RAISE_STATUS_SUB_DETAIL[i];
            }
            CUIMgr.GetInstPtr().SelectUI((byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
            CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
            pUIObj.SelectFrame(33);
            pUIObj.GetDrawObj(nBtnOff+m_pRaiseStatusSubBtnKeyMap.GetPos()
                            -m_pRaiseStatusSubBtnKeyMap.GetViewPos()).SetState((byte) 0);
            m_pRaiseStatusSubBtnKeyMap.Reset();
            m_pRaiseStatusSubBtnKeyMap.ResetView();
            m_pRaiseStatusSubKeyMap.GetPos();
          }
          break;
          case 23:
          {
            // Only tab 2 asks before use, and only when GetChargeItem for the button is above 0;
            // the popup gets ID 6, which the popup branch above answers.
            if(m_pRaiseStatusSubKeyMap.GetPos() == 2)
              if(m_pRaiseMode.GetChargeItem(m_pRaiseStatusSubBtnKeyMap.GetPos()) > 0)
              {
                m_ppBuf[0] = "";
                // Item names start at 371 for the batter and 375 for the pitcher, plus the button
                // position.
                int i = (m_eGameMode == 4) ? 
                         371 : 375; 
                m_ppBuf[0] = "DO YOU WANT TO USE "+
                          new String(CBBGStatic.GET_BBS_MENU_STR(i+m_pRaiseStatusSubBtnKeyMap.GetPos()))+"?";
                CUIMgr.GetInstPtr().CreatePopupUI(2, GVGraphics.lcdWidth-110>>1, GVGraphics.lcdHeight-100>>1, 110, 100, m_ppBuf[0].getBytes());
                CUIMgr.GetInstPtr().CurrentPopupUI().SetID(6);
              }
          }
          break;
          default: 
          {
            m_pRaiseStatusSubBtnKeyMap.KeyPressed(CBBState.m_eKey);
          }
        }
      }
      // Any key here restarts the scrolling description text from its beginning.
      m_pCommonMenu.SetStreamCount(0);
    }
  }
  
  /**
   * An open popup takes the key first; the pitch-choice popup (ID 5) also moves its own cursor or,
   * on 23 or 12, closes and runs the chosen pitch training.
   */
  void KEY_HANDLER_MSTATE_RAISE_TRAINNING()
  {
    if (CUIMgr.GetInstPtr().CurrentPopupUI() != null)
    {
      int nID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
      CUIMgr.GetInstPtr().KeyProcess(CBBState.m_eKey);
      if(nID == 5) //vball trainning
      {
        if(CBBState.m_eKey != 23 && CBBState.m_eKey != 12)
          m_pRaiseTrainningVBallKeyMap.KeyPressed(CBBState.m_eKey);
        else
        {
          CUIMgr.GetInstPtr().DeletePopupUI(0);
          // Pitch trainings are numbered 4 to 7, after the five list entries' first four; state 50
          // follows only when the message marks a result (first entry 1).
          m_pRaiseMode.RunTrainning(
              (byte)(m_pRaiseTrainningVBallKeyMap.GetPos()+4));
          if(m_pRaiseMode.GetEventMsg()[0] == 1)
          {
            CBBState.ReserveState((byte) 50);
          }
        }
      }      
    }
    else
    {
      switch (CBBState.m_eKey) 
      {
        case 4: CBBState.ReserveState((byte) 46); break;
        case 23:
          // Training entry 4 in mode 3 opens the pitch-choice popup instead of training directly.
          if(m_pRaiseTrainningKeyMap.GetPos() == 4
             && m_eGameMode == 3)
          {
            CUIMgr.GetInstPtr().CreatePopupUI(0, GVGraphics.lcdWidth-120>>1, GVGraphics.lcdHeight-100>>1, 120, 140);
            CPopupUI pPopup = CUIMgr.GetInstPtr().CurrentPopupUI();
            if(pPopup != null)
            {
              
              // Title plus four buttons with their labels, each row 20 pixels below the previous
              // one.
              pPopup.AddObj((byte) 3, (GVGraphics.lcdWidth-80)>>1, (GVGraphics.lcdHeight-60)>>1, 80, -1, 0xFFFFFF, "Select Pitch".getBytes(), 0, 1);
              pPopup.AddObj((byte) 2, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+10, 80, 15, -14074740);
              pPopup.AddObj((byte) 3, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+13, 80, -1, 0xFF000000, "Spirit".getBytes(), 0, 1);
              pPopup.AddObj((byte) 2, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+30, 80, 15, -14074740);
              pPopup.AddObj((byte) 3, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+33, 80, -1, 0xFF000000, "Power Slider".getBytes(), 0, 1);
              pPopup.AddObj((byte) 2, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+50, 80, 15, -14074740);
              pPopup.AddObj((byte) 3, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+53, 80, -1, 0xFF000000, "Slow Curve".getBytes(), 0, 1);
              pPopup.AddObj((byte) 2, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+70, 80, 15, -14074740);
              pPopup.AddObj((byte) 3, (GVGraphics.lcdWidth-80)>>1, ((GVGraphics.lcdHeight-20)>>1)+73, 80, -1, 0xFF000000, "Knuckleball".getBytes(), 0, 1);
              // ID 5 lets the popup branch above recognise this popup; the break leaves the switch
              // without running a training.
              pPopup.SelectButton(0);
              pPopup.SetID(5);
              m_pRaiseTrainningVBallKeyMap.Reset();
            }
            break;
          }
          // Any other confirmed entry trains directly with the cursor position.
          m_pRaiseMode.RunTrainning((byte)m_pRaiseTrainningKeyMap.GetPos());
          if(m_pRaiseMode.GetEventMsg()[0] == 1)
          {
            CBBState.ReserveState((byte) 50);
          }
          break;
        default: m_pRaiseTrainningKeyMap.KeyPressed(CBBState.m_eKey);
      }
    }
  }

    // ==== members from CRaiseMenu.5.java ====





	void KEY_HANDLER_MSTATE_RAISE_TRAINNING_RUN()
	{
		// Either popup button returns to the main menu; without a popup, key 23 sets the shared
		// counter to 80, the value at which the event handler applies the training result.
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null )
		{
			int nButtonID = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey );
			switch( nButtonID )
			{
				case 0:
				case 1:
					CBBState.ReserveState( (byte)46 );
					break;
				default:
					break;
			}
		}
		else
		{
			if( CBBState.m_eKey == 23 )
			{
				CBBState.m_nCount = 0x50;
			}
		}
	}
	
	void KEY_HANDLER_MSTATE_RAISE_ITEM()
	{
		switch( CBBState.m_eKey )
		{
		case 4:
			CBBState.ReserveState( (byte)46 );
			break;
		case 23:
			// Remounts the slot cursor for the chosen category and reserves the equip (52), sub
			// (53) or charge (54) shop.
			switch( m_pRaiseItemKeyMap.GetPos() )
			{
			case 0:
				m_pRaiseItemIconKeyMap.MountKey( 3, 1, 1, 816 );
				CBBState.ReserveState( (byte)52 );
				break;
			case 1:
				m_pRaiseItemIconKeyMap.MountKey( 2, 1, 1, 816 );
				CBBState.ReserveState( (byte)53 );
				break;
			case 2:
				m_pRaiseItemIconKeyMap.MountKey( 2, 1, 1, 816 );
				CBBState.ReserveState( (byte)54 );
				break;
			}
			break;
		default:
			m_pRaiseItemKeyMap.KeyPressed( CBBState.m_eKey );
			break;
		}
	}
	
	/**
	 * Shared by states 52 to 54: depth 0 chooses a slot, depth 1 an item and its purchase, and
	 * popup ID 0 confirms a purchase.
	 */
	void KEY_HANDLER_MSTATE_RAISE_ITEM_EQUIP()
	{
		if( m_nDepth == 0 )
		{
			switch( CBBState.m_eKey )
			{
			// Key 4 goes back to the category screen and resets the item cursor and its view.
			case 4:
				{
					CBBState.ReserveState( (byte)51 );
					m_pRaiseItemDetailKeyMap.ResetView();
					m_pRaiseItemDetailKeyMap.Reset();
				}
				break;
			case 23:
				{
					m_nDepth = 1;

					// The item count comes from SZ_RAISE_ITEM_NUM by category and slot, shown
					// three rows at a time.
					m_pRaiseItemDetailKeyMap.MountKey( BBData.SZ_RAISE_ITEM_NUM[m_pRaiseItemKeyMap.GetPos()][m_pRaiseItemIconKeyMap.GetPos()], 1, 1, 0 );
					m_pRaiseItemDetailKeyMap.MountView( 3, 1 );
					m_pRaiseItemDetailKeyMap.ResetView();
					m_pRaiseItemDetailKeyMap.Reset();

					CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_RAISE_RES().nUIid );
					CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
					pUIObj.SelectFrame( 44 );
					pUIObj.GetDrawObj(m_pRaiseItemDetailKeyMap.GetPos()-m_pRaiseItemDetailKeyMap.GetViewPos() ).SetState((byte)0x20 );
				}
				break;
			// Moving the slot cursor resizes the item list for the new slot.
			default:
				{
					m_pRaiseItemIconKeyMap.KeyPressed( CBBState.m_eKey );
					m_pRaiseItemDetailKeyMap.MountKey( BBData.SZ_RAISE_ITEM_NUM[m_pRaiseItemKeyMap.GetPos()][m_pRaiseItemIconKeyMap.GetPos()], 1, 1, 0 );
					m_pRaiseItemDetailKeyMap.MountView( 3, 1 );
					m_pRaiseItemDetailKeyMap.ResetView();
					m_pRaiseItemDetailKeyMap.Reset();
					// For the equip category the icons are reloaded in both palettes for the new
					// slot only, after emptying every icon slot.
					if( m_pRaiseItemIconKeyMap.IsChangeNow() )
					{
						if( m_pRaiseItemKeyMap.GetPos() == 0 )
						{
							ReleaseResourceItemIcons();
							for( int nSide = 0; nSide < 2; ++nSide )
							{
								if( m_eGameMode == 4 )
								{
									switch( m_pRaiseItemIconKeyMap.GetPos() )
									{
									case 0:
										m_aresItemIconEquip[0][nSide] = CBBGResHelper.LoadGbxPzxPal( "helmat.pzx", "helmat.mpl", nSide );
										break;
									case 1:
										m_aresItemIconEquip[1][nSide] = CBBGResHelper.LoadGbxPzxPal( "bat.pzx", "bat.mpl", nSide );
										break;
									case 2:
										m_aresItemIconEquip[2][nSide] = CBBGResHelper.LoadGbxPzxPal( "shoes_bat.pzx", "shoes_bat.mpl", nSide );
										break;
									}
								}
								else
								{
									switch( m_pRaiseItemIconKeyMap.GetPos() )
									{
									case 0:
										m_aresItemIconEquip[0][nSide] = CBBGResHelper.LoadGbxPzxPal( "cap.pzx", "cap.mpl", nSide );
										break;
									case 1:
										m_aresItemIconEquip[1][nSide] = CBBGResHelper.LoadGbxPzxPal( "glove.pzx", "glove.mpl", nSide );
										break;
									case 2:
										m_aresItemIconEquip[2][nSide] = CBBGResHelper.LoadGbxPzxPal( "shoes_pit.pzx", "shoes_pit.mpl", nSide );
										break;
									}
								}
							}
							m_pRaiseItemIconKeyMap.SetChangeNow( false );
						}
					}
				}
				break;
			}
		}
		else if( m_nDepth == 1 )
		{
			// At depth 1 with no popup, key 4 returns to depth 0 and key 23 checks the item before
			// asking to buy it.
			if( CUIMgr.GetInstPtr().CurrentPopupUI() == null )
			{
				switch( CBBState.m_eKey )
				{
				case 4:
					{
						m_nDepth = 0;
						CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_RAISE_RES().nUIid );
						CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
						pUIObj.SelectFrame( 44 );
						pUIObj.GetDrawObj(m_pRaiseItemDetailKeyMap.GetPos()-m_pRaiseItemDetailKeyMap.GetViewPos() ).SetState( (byte)0 );
						// In the equip shop leaving depth 1 restores the preview to the equipped
						// items.
						if( CBBState.m_nState == 52 )
						{
							LoadPlayerItemResorce( -1, -1, -1 );
						}
						
					}
					break;
				case 23:
					{
						int nItemIdx;
						switch( m_pRaiseItemKeyMap.GetPos() )
						{
						// Equip: the worn item gives message 132; a lower index than the worn one
						// asks with message 133 and popup ID 0.
						case 0:
							if( m_eGameMode == 4 )
								nItemIdx = m_pPlayerMgr.GetRaiseBatterData().GetItemIdx( (byte)m_pRaiseItemIconKeyMap.GetPos() );
							else
								nItemIdx = m_pPlayerMgr.GetRaisePitcherData().GetItemIdx((byte)m_pRaiseItemIconKeyMap.GetPos() );

							if( nItemIdx == m_pRaiseItemDetailKeyMap.GetPos() )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 132 ) );
								return;
							}
							else if( nItemIdx > m_pRaiseItemDetailKeyMap.GetPos() )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 2, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 133 ) );
								CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 0 );
								return;
							}
							break;
						case 1:
							// Sub items already owned (count above 0) are refused with message
							// 0x84.
							nItemIdx = m_pRaiseMode.GetSubItem( m_pRaiseItemIconKeyMap.GetPos(), m_pRaiseItemDetailKeyMap.GetPos() );
							if( nItemIdx > 0 )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x84 ) );
								return;
							}
							break;
						case 2:
							// Charge slot 2 (G-point packs) always asks for confirmation with
							// popup ID 0.
							if( m_pRaiseItemIconKeyMap.GetPos() == 2 )
							{
								m_ppBuf[0] = new String( CBBGStatic.GET_BBS_MENU_STR( 0x7f ) );
								CUIMgr.GetInstPtr().CreatePopupUI( 2, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, m_ppBuf[0].getBytes() );
								CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 0 );
								return;
							}
							break;
						default:
							break;
						}

						// Every other item reaches the generic purchase question with popup ID 0.
						CUIMgr.GetInstPtr().CreatePopupUI( 2, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x7f ) );
						CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 0 );
					}
					break;
				default:
					m_pRaiseItemDetailKeyMap.KeyPressed( CBBState.m_eKey );
					
				}
			}
			else
			{
				// Popup answers: ID 0 button 0 buys the highlighted item; other popups only close.
				int nID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
				int nButtonID = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey );
				switch( nID )
				{
				case 0:
					if( nButtonID == 0 )
					{
						int[] pCondition = (int[])null;
						int[] pPrice;
						int nHavingMoney;
						// Chooses price table, condition table and money source by category;
						// pCondition stays null outside the equip category and is only read there.
						switch( m_pRaiseItemKeyMap.GetPos() )
						{
						case 0:
							pPrice 	= BBData.RAISE_ITEM_PRICE_EQUIP[m_nDetailType][m_pRaiseItemIconKeyMap.GetPos()];
							pCondition	= BBData.RAISE_ITEM_CONDITION_EQUIP[m_nType][m_pRaiseItemIconKeyMap.GetPos()];
							nHavingMoney	= m_pRaiseMode.GetGold();
							break;
						case 1:
							pPrice 	= BBData.RAISE_ITEM_PRICE_SUB[m_pRaiseItemIconKeyMap.GetPos()];
							nHavingMoney	= m_pRaiseMode.GetGold();
							// Sub slot 1 has items 0 to 2 for mode 4 and 3 and up for mode 3; the
							// other mode's items are refused with 0x89 or 0x88.
							if( m_pRaiseItemIconKeyMap.GetPos() == 1 )
							{
								if( m_eGameMode == 4 && m_pRaiseItemDetailKeyMap.GetPos() >= 3 )
								{
									CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x89 ) );
									return;
								}
								else if( m_eGameMode == 3 && m_pRaiseItemDetailKeyMap.GetPos() < 3 )
								{
									CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x88 ) );
									return;
								}
							}
							break;
						default:
							// Charge items are paid with G-points; slot 0 is refused in mode 3 and
							// slot 1 in mode 4.
							pPrice 	= BBData.RAISE_ITEM_PRICE_CHARGE[m_pRaiseItemIconKeyMap.GetPos()];
							nHavingMoney	= CBBGStatic.GetOption().GetGPoint();
							if( m_eGameMode == 4 && m_pRaiseItemIconKeyMap.GetPos() == 1 )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1,	(GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x89 ) );
								return;
							}
							else if( m_eGameMode == 3 && m_pRaiseItemIconKeyMap.GetPos() == 0 )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x88 ) );
								return;
							}

							// A charge item stops selling at 9 held; a G-point pack stops when it
							// would push G-points above 99999, so 99000 plus a 2000 pack is
							// refused.
							boolean bCannotBuy = false;
							if( m_pRaiseItemIconKeyMap.GetPos() != 2 )
							{
								if( m_pRaiseMode.GetChargeItem(m_pRaiseItemDetailKeyMap.GetPos()) >= 9 )
								{
									bCannotBuy = true;
								}
							}
							else
							{
								if( CBBGStatic.GetOption().GetGPoint()+BBData.RAISE_ITEM_ABIL_CHARGE[2][m_pRaiseItemDetailKeyMap.GetPos()] > 99999 )
									bCannotBuy = true;
							}

							if( bCannotBuy )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, "YOU CAN NOT PURCHASE ITEM ANYMORE".getBytes() );
								return;
							}
							break;
						}

						// G-point packs skip this check because they are paid through billing; the
						// message is 130 for charge items and 128 for gold items.
						if( pPrice[m_pRaiseItemDetailKeyMap.GetPos()] > nHavingMoney
								&& ( m_pRaiseItemKeyMap.GetPos() != 2 || m_pRaiseItemIconKeyMap.GetPos() != 2 ) )
						{
							if( m_pRaiseItemKeyMap.GetPos() == 2 )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 130 ) );
							}
							else
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 128 ) );
							}
							CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 1 );
							return;
						}
						// Equip items also need popularity at least the table's condition;
						// otherwise message 129 with ID 2.
						if( m_pRaiseItemKeyMap.GetPos() == 0 && pCondition[m_pRaiseItemDetailKeyMap.GetPos()] > m_pRaiseMode.GetPopularity() )
						{
							CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 129 ) );
							CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 2 );
							return;
						}

						// Charge items deduct G-points, gold items deduct gold; packs deduct
						// neither here.
						if( m_pRaiseItemKeyMap.GetPos() == 2 && m_pRaiseItemIconKeyMap.GetPos() != 2 )
						{
							CBBGStatic.GetOption().SetGPoint( CBBGStatic.GetOption().GetGPoint()-pPrice[m_pRaiseItemDetailKeyMap.GetPos()] );
						}
						else if( m_pRaiseItemKeyMap.GetPos() != 2 || m_pRaiseItemIconKeyMap.GetPos() != 2 )
						{
							m_pRaiseMode.SetGold( m_pRaiseMode.GetGold()-pPrice[m_pRaiseItemDetailKeyMap.GetPos()] );
						}
						// Equip sets the worn index for the slot and saves the player; sub sets
						// the count to 1; a pack reserves 95 and returns before any message or
						// save.
						switch( m_pRaiseItemKeyMap.GetPos() )
						{
						case 0:
							if( m_eGameMode == 4 )
							{
								switch( m_pRaiseItemIconKeyMap.GetPos() )
								{
								case 0:
									m_pPlayerMgr.GetRaiseBatterData().SetHelmetIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								case 1:
									m_pPlayerMgr.GetRaiseBatterData().SetBatIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								case 2:
									m_pPlayerMgr.GetRaiseBatterData().SetShoesIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								}
							}
							else
							{
								switch( m_pRaiseItemIconKeyMap.GetPos() )
								{
								case 0:
									m_pPlayerMgr.GetRaisePitcherData().SetCapIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								case 1:
									m_pPlayerMgr.GetRaisePitcherData().SetGloveIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								case 2:
									m_pPlayerMgr.GetRaisePitcherData().SetShoesIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								}
							}
							m_pPlayerMgr.SavePlayerDataAll( m_eGameMode );
							break;
						case 1:
							m_pRaiseMode.SetSubItem( m_pRaiseItemIconKeyMap.GetPos(), m_pRaiseItemDetailKeyMap.GetPos(), 1 );
							break;
						case 2:
							if( m_pRaiseItemIconKeyMap.GetPos() == 2 )
							{
								CBBState.ReserveState( (byte)95 );
								return;
							}
							else
							{
								// A charge item raises its held count by one and saves the
								// options.
								m_pRaiseMode.SteChargeItem(m_pRaiseItemDetailKeyMap.GetPos(), m_pRaiseMode.GetChargeItem(m_pRaiseItemDetailKeyMap.GetPos())+1);
								CBBGStatic.GetOption().Save();
							}
							break;
						}

						// 0x87 follows a charge item and 0x86 any other purchase, then the raise
						// data is saved.
						if( m_pRaiseItemKeyMap.GetPos() == 2 && m_pRaiseItemIconKeyMap.GetPos() != 2 )
						{
							CUIMgr.GetInstPtr().CreatePopupUI( 1,(GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x87 ) );
						}
						else
						{
							CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x86 ) );
						}
						
						m_pRaiseMode.SaveData( m_eGameMode );
					}
					break;
				default:
					break;
				}
			}
		}
		// After every key at depth 1 in the equip shop, the highlighted item is previewed in its
		// slot while the other slots keep the equipped ones.
		if( m_nDepth == 1 )
		{ 
			if( CBBState.m_nState == 52 )
			{
				switch( m_pRaiseItemIconKeyMap.GetPos() )
				{
				case 0:
					LoadPlayerItemResorce( m_pRaiseItemDetailKeyMap.GetPos(), -1, -1 );
					break;
				case 1:
					LoadPlayerItemResorce( -1, m_pRaiseItemDetailKeyMap.GetPos(), -1 );
					break;
				case 2:
					LoadPlayerItemResorce( -1, -1, m_pRaiseItemDetailKeyMap.GetPos() );
					break;
				}
			}
			// Any key at depth 1 restarts the scrolling description.
			m_pCommonMenu.SetStreamCount( 0 );
		}
	}

    // ==== members from CRaiseMenu.6.java ====
	
	void	KEY_HANDLER_MSTATE_RAISE_EVENT()
	{
		// 만약 팝업이 띄워져 있다면 최우선적으로, 팝업에 대한 키처리를 수행해야 한다.
		if( CUIMgr.GetInstPtr().CurrentPopupUI() == null )
		{						
			// Key 4 returns to the main menu, key 23 runs the event under the cursor, other keys
			// move the cursor.
			switch( CBBState.m_eKey)
			{
			// 뒤로가기
			case 4:
				CBBState.ReserveState( (byte)46);
				break;
				
			case 23:
				
				// Running an event stops the sound; state 56 follows only when the message marks a
				// result.
				m_pRaiseMode.RunEvent( (byte)m_pRaiseEventKeyMap.GetPos());
				GOMedia.nSoundStop();
					
				if( m_pRaiseMode.GetEventMsg()[0] == 1)
					CBBState.ReserveState( (byte)56);
				break;
				
			default:
				m_pRaiseEventKeyMap.KeyPressed( CBBState.m_eKey);
			
			}			
		}
		else
		{
			// Either popup button reopens the event list (55).
			int idx = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);
			
			
			switch( idx)
			{			
			case 0:
			case 1:
				
				CBBState.ReserveState( (byte)55);				
				break;
			}			
		}	
	}
	
	
	
	/**
	 * Either popup button stops the sound and returns to the main menu; key 23 also sets the
	 * counter to 80, ending the animation so the event handler applies the result.
	 */
	void	KEY_HANDLER_MSTATE_RAISE_EVENT_RUN()
	{
	    // 팝업 처리
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null)
		{
			int idx = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);
			
			
			switch( idx)
			{			
			case 0:
			case 1:
				
					GOMedia.SOUND_STOP();					
					CBBState.ReserveState( (byte)46);	
					
				break;
			}			
		}	
		
		if ( CBBState.m_eKey ==  23)
		    CBBState.m_nCount = 80;
	}
	
	/**
	 * Answers the summary popup (ID 21) or, on 23 or 12 with no popup, builds that summary.
	 */
	void	KEY_HANDLER_MSTATE_RAISE_ESTIMATE()
	{
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null)
		{
			int id = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
			int idx = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);			
			
			
			// Button 0 routes like the prepare handler: postseason 58, else 46 with a reload when
			// the game count divides by 4, else the pennant race 57.
			if( id == 21 && idx == 0)
			{
				if ( m_pRaiseMode.IsPostSeason())
					CBBState.ReserveState( (byte)58);						
				else					
				{
				  	if ( m_pRaiseMode.GetGameCount() % 4 == 0 )
				  	{   
				  	    CBBState.ReserveState( (byte)46);							
				  	    LoadResource();
				  	}
				  	else
				  		CBBState.ReserveState( (byte)57);
				}
				
				
				// Clearing the estimation flag stops the prepare handler from routing to the
				// estimate again.
				m_pRaiseMode.SetEstimation( false);										
				m_pRaiseMode.SaveData( m_eGameMode);
			}
		}
		else
		if( CBBState.m_eKey == 23 || CBBState.m_eKey == 12 )
		{
			m_ppBuf[0]="";
			
			// Morale text uses message 403 for a loss and 402 otherwise, followed by the absolute
			// value: a change of -5 shows message 403 then "5".
			int morale_effect = (((( m_pRaiseMode.GetAddMorale() < 0 ) ? (1) : (0)) + 402));
			m_ppBuf[0] += new String(CBBGStatic.GET_BBS_MENU_STR(morale_effect));
			m_ppBuf[0] += CBBGMath.bb_abs(m_pRaiseMode.GetAddMorale());
			m_ppBuf[0] += "|";
			
			int morale =  m_pRaiseMode.GetMorale();
			m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR(404));
			m_ppBuf[0] += morale;
			m_ppBuf[0] += "|";
			
			// Popularity change uses 406 for a loss and 405 otherwise, then the total popularity
			// after message 407.
			int popularity_effect = (((( m_pRaiseMode.GetAddPopularity() < 0 ) ? (1) : (0)) + 405));
			m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR(popularity_effect));
			m_ppBuf[0] += CBBGMath.bb_abs(m_pRaiseMode.GetAddPopularity());
			m_ppBuf[0] += "|";
			
			m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR(407));
			m_ppBuf[0] += m_pRaiseMode.GetPopularity();
			
			// ID 21 is the value the popup branch above waits for.
			CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth - 110) >> 1, ( GVGraphics.lcdHeight - 110) >> 1, 110, 110, m_ppBuf[0].getBytes());
			CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 21);
			GOMedia.SOUND_PLAY( 33, false);  
			
		}
	}
	
	/**
	 * Key 4 goes back only when the pennant race was opened from the main menu; 12 and 23 start
	 * the next match by reserving 20.
	 */
	void	KEY_HANDLER_MSTATE_RAISE_PENNANTRACE()
	{
		switch( CBBState.m_eKey)
		{		 
		case 4 :
			if ( CBBState.m_nPrevState == 46) {
			    CBBState.ReserveState((byte)46);			    
			}    			
		    break;
		case 12 :
		case 23 :
		    CBBState.ReserveState( (byte)20);
		    break;
		    
		default :
			m_pPennantraceKeyMap.KeyPressed(CBBState.m_eKey);
		}
	}
	
	void	KEY_HANDLER_MSTATE_RAISE_POSTSEASON()
	{
		// Before the season is over each press plays the next postseason game: pairings without
		// the user's team are simulated until the user's team plays or the season ends.
		if ( CBBState.m_eKey == 23 ||  CBBState.m_eKey == 12)
		{
			if ( !m_pRaiseMode.IsSeasonOver() )
			{
				// Set once a game was simulated, so the press ends without starting a match even
				// if the user's team plays next.
				boolean skipped = false;
				do
				{
	
				    boolean common_team_check = false;
					// Index 1 gives the away team and index 0 the home team of the current
					// postseason round.
					byte aTeam = m_pRaiseMode.GetPostSeasonTeamIdx( m_pRaiseMode.GetThPostSeason(), 1);
					byte hTeam = m_pRaiseMode.GetPostSeasonTeamIdx( m_pRaiseMode.GetThPostSeason(), 0);
					
					if ( aTeam == m_pRaiseMode.GetTeamIdx() )
					    common_team_check = true;
					if ( hTeam == m_pRaiseMode.GetTeamIdx() )
					    common_team_check = true;
	
					if ( common_team_check == false)
					{   
					    skipped = true;
					    int count = m_pRaiseMode.GetThPostSeason();
					    // Simulates until GetThPostSeason moves past the round held in count, then
					    // saves.
					    do
					    {
					    	  m_pSim.Sim_PostSeason( m_pRaiseMode, m_pPlayerMgr, m_pMemberMgr, aTeam, hTeam);
					    }
					    while (count == m_pRaiseMode.GetThPostSeason() ); // simulate until this postseason game is decided
					    m_pRaiseMode.SaveData( m_pRaiseMode.GetGameMode());					    
					}					
					
					if ( common_team_check || m_pRaiseMode.IsSeasonOver()  ){
						
						if (!skipped)
						    CBBState.ReserveState( (byte)20);
						return;
					}
					
				}
				while ( true );
			}			
			else
			{
				// After the season, popup 9 leads to the ranking popup (ID 10) for ranks 0 to 3,
				// popup 10 grants the bonus, and both then set estimation and choose ending or
				// salary.
				if( CUIMgr.GetInstPtr().CurrentPopupUI() != null)
				{
					int id  = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();					
					CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);	
					
					// GetRankFromTeamIndex is 0-based, so rank 0 shows "#1".
					int idx_rank = m_pRaiseMode.GetRankFromTeamIndex(  m_pRaiseMode.GetTeamIdx());
					
					 if  (id == 9){
						 
						 // Ranking 값 띄워주기.
						 
						 if (idx_rank < 4 ){
							 
			 					m_ppBuf[0] = "";							
								m_ppBuf[0] += new String(CBBGStatic.GET_BBS_MENU_STR(84));
								m_ppBuf[0] += "#";
								m_ppBuf[0] += (idx_rank + 1);
								m_ppBuf[0] += "  | ";							
								m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR( 73));
								m_ppBuf[0] += " ";
								m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR( 71));
								m_ppBuf[0] += BBData.RAISE_ENDING_POSTSEASON_BONUS_POPULARITY[idx_rank];
								m_ppBuf[0] += "|";
								
								if ( BBData.RAISE_ENDING_POSTSEASON_BONUS_GOLD[idx_rank] != 0){
									m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR( 77));
									m_ppBuf[0] += " ";
									m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR( 71));
									m_ppBuf[0] += m_pCommonMenu.GetGoldStr(BBData.RAISE_ENDING_POSTSEASON_BONUS_GOLD[idx_rank]);
									m_ppBuf[0] += "|";						
								}
								
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth - 160) >> 1, ( GVGraphics.lcdHeight - 160) >> 1, 160, 160, m_ppBuf[0].getBytes());
								CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 10);										
								return;
							 }						 
					 }
					 else if ( id == 10 ) {  // 보상 팝업
					    		 
						 // Bonus popularity and gold are read from the postseason bonus tables
						 // with the same rank index.
						 m_pRaiseMode.SetPopularity( m_pRaiseMode.GetPopularity(false) + BBData.RAISE_ENDING_POSTSEASON_BONUS_POPULARITY[idx_rank]);					
							
						 
						 m_pRaiseMode.SetGold( m_pRaiseMode.GetGold() +  BBData.RAISE_ENDING_POSTSEASON_BONUS_GOLD[idx_rank] );						 				
							
					 }					 
					 
					 {	     
						 
						 m_pRaiseMode.SetEstimation( true);
						 
						 	// Ending starts when next season's year equals a condition year and
						 	// popularity is below that entry's threshold.
						 	for( int i=0; i<3; i+=1 )
					    	{						 	
						 		if( m_pRaiseMode.GetSeasonYear()+1 == BBData.RAISE_ENDING_CONDITION[i][0] &&
						 		  m_pRaiseMode.GetPopularity() < BBData.RAISE_ENDING_CONDITION[i][1] )
						 		{
						 			CBBState.ReserveState( (byte)64);
						 		    LoadResource();
						 			return;	
						 		}						 	    
					    	}					     								
						 
						 // Otherwise the data is saved and the salary screen 59 follows.
						 m_pRaiseMode.SaveData( m_pRaiseMode.GetGameMode());
						 
						 CBBState.ReserveState( (byte)59);
					 }		
				}
				else
				{
					// With no popup the winner message (390 plus the victory team) is shown as
					// popup 9.
					m_ppBuf[0]="";
					
					
					m_ppBuf[0] += new String( CBBGStatic.GET_BBS_MENU_STR( 390 + m_pRaiseMode.GetVictoryTeam() ));
						
					m_ppBuf[0] += new String( CBBGStatic.GET_BBS_MENU_STR( 85 ));
					
					
					CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth - 160) >> 1, (GVGraphics.lcdHeight - 100) >> 1, 160, 100, m_ppBuf[0].getBytes());
					CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 9);
				}
			}						
		}
	}
	
	void	KEY_HANDLER_MSTATE_RAISE_SALARY()
	{
		
		// Salary row is (popularity - 1) / 100 capped at 15: popularity 350 reads row 3, 2000
		// reads row 15, and 0 reads row 0 because integer division truncates toward zero.
		if ( CBBState.m_eKey == 23 ||  CBBState.m_eKey == 12)
		{
			
			// 계산해서 돈 넣어 주기.
			int gold = BBData.RAISE_SALARY[  CBBGMath.bb_min( 15, ( m_pRaiseMode.GetPopularity() -1 )/100  ) ] ;
			
			m_pRaiseMode.SetSeasonYear(  m_pRaiseMode.GetSeasonYear() + 1); 										
			
			// A new season starts with fitness 100 and the salary added to gold.
			m_pRaiseMode.SeasonClear();
			
			m_pRaiseMode.SetFitness( 100 );					
			
			m_pRaiseMode.SetGold( m_pRaiseMode.GetGold() +  gold );						
			
			m_pRaiseMode.SetEstimation( false);
			m_pRaiseMode.SaveData( m_eGameMode);
			
			
			// The salary is also stored on the player record, and every season adds 300 G-points.
			int option_gpoint = 300;
			
			if( m_eGameMode == 4 )
				m_pPlayerMgr.GetRaiseBatterData().SetSalary( gold );
			else
				m_pPlayerMgr.GetRaisePitcherData().SetSalary( gold );
			
			m_pPlayerMgr.SavePlayerDataAll( m_eGameMode);
			
			// gpoint 增加 300
			CBBGStatic.GetOption().SetGPoint( CBBGStatic.GetOption().GetGPoint()+option_gpoint);
			//gpoint увеличения 300
			CBBGStatic.GetOption().Save();							
			
			// The main menu follows with a resource reload.
			CBBState.ReserveState( (byte)46); 
			LoadResource();
			
		}
	}
	
	
	/**
	 * A true result from KeyProcessRanking moves to network connect 62; otherwise key 4 with no
	 * popup returns to 46, and a pending canvas state overrides both.
	 */
	void	KEY_HANDLER_MSTATE_RAISE_RANKING()
	{
		if(m_pCommonMenu.KeyProcessRanking( CBBState.m_eKey)) 
			CBBState.ReserveState((byte)62);		
		else
		{
		    if ( CUIMgr.GetInstPtr().CurrentPopupUI() == null && (CBBState.m_eKey == 4))
		        CBBState.ReserveState( (byte)46);
			if( GameCanvas.HasRsvState() )
			{
				CBBState.ReserveState( (byte)GameCanvas.GetRsvState());
				return;
			}
		}
	}
	
	/**
	 * Returns to the main menu and reloads resources once KeyRankingResult reports done.
	 */
	void	 KEY_HANDLER_MSTATE_RAISE_RANKING_RESULT()
	{
		if( m_pCommonMenu.KeyRankingResult( m_pRankResultKeyMap, CBBState.m_eKey)) {
			CBBState.ReserveState( (byte)46);
			LoadResource();
		}
	}
	
	/**
	 * Any popup button, shown by a result other than -1, returns to the previous state.
	 */
	void	KEY_HANDLER_MSTATE_RAISE_NET_CONNECT()
	{
		CPopupUI	pPopup = CUIMgr.GetInstPtr().CurrentPopupUI();
		
		if( pPopup != null )
		{
			int idx = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);
			
			if( idx != -1 )
				CBBState.ReserveState( CBBState.GetPrevState());
		}
	}
	
	void	KEY_HANDLER_MSTATE_RAISE_HELP()
	{	
	    
	    
		// Key 23 acts as 20 (next page); leaving happens when the key map returns 4.
		if( CBBState.m_eKey == 23 )
			CBBState.m_eKey = 20;
		
		int idx = m_pHelpKeyMap.KeyPressed( CBBState.m_eKey);		
		if( idx == 4 )
			CBBState.ReserveState( (byte)46);
	}
	
	/**
	 * The first 23 grants the completion G-points for the matching year and shows them; after the
	 * bonus flag is set, 23 leaves to game mode 1.
	 */
	void	KEY_HANDLER_MSTATE_RAISE_ENDING()
	{
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null)
		{
			
			CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);
		}	
		
		if( CBBState.m_eKey == 23 )
		{
			// 한번만 들어와야 함.
			if( !m_pRaiseMode.IsEndingBonus() )
			{
				m_ppBuf[0]="";
				int i;
				for( i = 0 ; i < 3; i+=1)
				{
					// Only a year matching a condition entry grants points and sets the flag; with
					// no match the popup text stays empty and the next press checks again.
					if( m_pRaiseMode.GetSeasonYear()+1 == BBData.RAISE_ENDING_CONDITION[i][0] )
					{	
						m_ppBuf[0]="You received ";
						m_ppBuf[0] += BBData.RAISE_ENDING_GPOINT[i];
						m_ppBuf[0]+=" G-points for completing My League Mode.";
						
						CBBGStatic.GetOption().SetGPoint(CBBGStatic.GetOption().GetGPoint()+BBData.RAISE_ENDING_GPOINT[i]);						
						CBBGStatic.GetOption().Save();
						m_pRaiseMode.SetEndingBonus( true);
						m_pRaiseMode.SaveData( m_eGameMode);
						break;
					}
				}
				CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth -110) >> 1, (GVGraphics.lcdHeight -100) >> 1, 110, 100, m_ppBuf[0].getBytes());
				
			}
			else
			{
				CBBGStatic.SetRsvGameMode((byte)1);
				GameCanvas.SetRsvState( 4);
				CScreenMng.GetInstPtr().SetMode( (byte)1);
			}
		}
		
	}
	
	/**
	 * Plays track 3 on every pass of team selection.
	 */
	void	EVENT_HANDLER_MSTATE_SLT_TEAM()
	{
		GOMedia.NSOUND_PLAY( 3, true );
	}
	
	void	EVENT_HANDLER_MSTATE_RAISE_MAKER()
	{ 
	
	}
	
	/**
	 * When the screen manager reaches state 2, control passes to runnable 260 with the current
	 * game mode.
	 */
	void	EVENT_HANDLER_MSTATE_RAISE_MENU()
	{
		if( CScreenMng.GetInstPtr().GetState() == 2 )
		{
			GameCanvas.canvas.ChangeRunnable( 260);
			CBBGStatic.SetRsvGameMode( m_eGameMode);
			CScreenMng.GetInstPtr().SetMode( (byte)2);
			return;
		}
		
	}
	
	void 	EVENT_HANDLER_MSTATE_RAISE_STATUS()
	{
	}
	
	void	EVENT_HANDLER_MSTATE_RAISE_STATUS_SUB()
	{
	}
	
	void 	EVENT_HANDLER_MSTATE_RAISE_TRAINNING()
	{
	}
	
	/**
	 * Applies the training result once, on the pass where the counter equals 80 and the message
	 * holds a result.
	 */
	void 	EVENT_HANDLER_MSTATE_RAISE_TRAINNING_RUN()
	{
		if( m_pRaiseMode.GetEventMsg()[0] == 1 && CBBState.m_nCount == 80 )
		{
			int ptr[] = m_pRaiseMode.GetEventMsg();
			
			// Index 1 of ABILITY_MIN_MAX is the cap: with a cap of 100, 95 plus a gain of 8 stores
			// 100.
			byte upgrade = 1;
			
			if( m_eGameMode == 4 )
			{
				CBBGBatterData batter =  m_pPlayerMgr.GetRaiseBatterData();
				
				switch( m_pRaiseTrainningKeyMap.GetPos())
				{
				case 0:
					batter.SetBatAbil( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], batter.GetBatAbil( true) + ptr[15]));
					
					break;
				case 1:
					batter.SetPower( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], batter.GetPower(true) +  ptr[16]));
					
					break;
				case 2:
					batter.SetSpeed( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], batter.GetSpeed( true) + ptr[17]));
					
					break;
				case 3:
					
					// Flag 0x1000 grants special skill ptr[12]-1 with its limit; slot 10 always
					// adds G-points.
					if(( ptr[1] & 0x1000) != 0 )
					{
						batter.SetSpecialSkill( BBData.ENUM_RAISE_BAT_SPECIAL[ptr[12] - 1]);
						batter.SetSpecialSkillLimit( BBData.TRAINNING_BAT_SPECIAL_LIMIT[ptr[12] - 1]);
					}
					
					CBBGStatic.GetOption().SetGPoint(CBBGStatic.GetOption().GetGPoint()+ptr[10]);
					
					
					CBBGStatic.GetOption().Save();			
					break;
				}											
				m_pPlayerMgr.SaveRaiseBatterData();
			}
			else
			{
				CBBGPitcherData pitcher = m_pPlayerMgr.GetRaisePitcherData();
				
				switch( m_pRaiseTrainningKeyMap.GetPos())
				{
				case 0:	
					pitcher.SetCtrl( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], pitcher.GetCtrl(true) + ptr[15]));
					
					break;
				case 1:
					pitcher.SetSpeed( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], pitcher.GetSpeed(true) +  ptr[16]));
					
					break;
				case 2:	
					pitcher.SetFitness( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], pitcher.GetFitness(true) + ptr[17]));
					
					break;
				case 3:				
					if(( ptr[1] & 0x1000) != 0 )
					{
						pitcher.SetSpecialSkill( BBData.ENUM_RAISE_PIT_SPECIAL[ptr[12] - 1]);
						pitcher.SetSpecialSkillLimit( BBData.TRAINNING_PIT_SPECIAL_LIMIT[ptr[12] - 1]);
					}
					
					CBBGStatic.GetOption().SetGPoint(CBBGStatic.GetOption().GetGPoint()+ptr[10]);
					
					CBBGStatic.GetOption().Save();			
					
					break;
				case 4:
				case 5:
				case 6:
				case 7:
					// Pitch trainings 4 to 7 grant pitch ptr[14] when flag 0x2000 is set.
					if(( ptr[1] & 0x2000) != 0 )
					{
						pitcher.SetBallType((byte)BBData.ENUM_RAISE_PIT_VBALLTYPE[ptr[14]] );					
					}
					
					CBBGStatic.GetOption().SetGPoint(CBBGStatic.GetOption().GetGPoint()+ptr[10]);
					
					CBBGStatic.GetOption().Save();			
					
					break;
					
				}
				
				m_pPlayerMgr.SaveRaisePitcherData();
			}
			
			// Slot 8 changes fitness, floored at FITNESS_MIN_MAX[0].
			m_pRaiseMode.SetFitness( CBBGMath.bb_max(BBData.FITNESS_MIN_MAX[0], m_pRaiseMode.GetFitness() + ptr[8]));
			
			// Setting the lock disables menu entries 1 and 3 until the lock is cleared.
			m_pRaiseMode.SetLock( true);
			m_pRaiseMode.SaveData( m_eGameMode);
		}
	}
	
	void	EVENT_HANDLER_MSTATE_RAISE_ITEM()
	{
	}
	
	void	EVENT_HANDLER_MSTATE_RAISE_EVENT()
	{
	}

    // ==== members from CRaiseMenu.7.java ====

    void EVENT_HANDLER_MSTATE_RAISE_EVENT_RUN() {
        // Ignores passes without a result; at count 80 fitness, popularity, morale and gold get
        // slots 8, 7, 9 and 11, the lock is set and the data saved.
        if (m_pRaiseMode.GetEventMsg()[0] != 1) {
            return;
        }

        if (CBBState.m_nCount == 80) {
            m_pRaiseMode.SetFitness(m_pRaiseMode.GetFitness() + m_pRaiseMode.GetEventMsg()[8]);
            m_pRaiseMode.SetPopularity(m_pRaiseMode.GetPopularity(false) + m_pRaiseMode.GetEventMsg()[7]);
            m_pRaiseMode.SetMorale(m_pRaiseMode.GetMorale() + m_pRaiseMode.GetEventMsg()[9]);
            m_pRaiseMode.SetGold(m_pRaiseMode.GetGold() + m_pRaiseMode.GetEventMsg()[11]);
            m_pRaiseMode.SetLock(true);

            m_pRaiseMode.SaveData(m_eGameMode);
        }
    }

    void EVENT_HANDLER_MSTATE_RAISE_ESTIMATE() {
    }

    /**
     * When the screen manager reaches state 2 the sound stops and runnable 260 takes over in mode
     * 2.
     */
    void EVENT_HANDLER_MSTATE_MAKE_GAME_DATA() {
        if (CScreenMng.GetInstPtr().GetState() == 2) {
            GOMedia.SOUND_STOP();
            GameCanvas.canvas.ChangeRunnable(260);
            CScreenMng.GetInstPtr().SetMode((byte) 2);
        }
    }

    /**
     * Like the game-data handler but switches to runnable 259.
     */
    void EVENT_HANDLER_MSTATE_RAISE_ENDING() {
        if (CScreenMng.GetInstPtr().GetState() == 2) {
            GOMedia.SOUND_STOP();
            GameCanvas.canvas.ChangeRunnable(259);
            CScreenMng.GetInstPtr().SetMode((byte) 2);
        }
    }
    
    void DRAW_HANDLER_MSTATE_SLT_TEAM() {
        m_pCommonMenu.DrawCommonMenuBack(CBBState.m_nState);
        // The team map is passed twice, and the count drives the selection animation.
        m_pCommonMenu.DrawSelectTeam(CBBGMenuResMgr.GET_COMMON_RES(),
                CBBGMenuResMgr.GET_TEAMLOGO_RES(),
                GVGraphics.m_nScrOffX,
                GVGraphics.m_nScrOffY + 10,
                10,
                CBBState.m_nCount,
                m_pSltTeamKeyMap,
                m_pSltTeamKeyMap,
                m_pMemberMgr, -1, true);
    }

    /**
     * Draws the maker screen: frame, character, team logo and name image, option rows, ability
     * bars and, on row 0, the name box with keyboard.
     */
    void DRAW_HANDLER_MSTATE_RAISE_MAKER() {
        int nFrame;

        DrawCommonMenuBack();
        int xPos = 0;
        int yPos = 0;

        BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();

        if (m_eGameMode == 4) {
            nFrame = 20;
        } else {
            nFrame = 24;
        }
        CUIMgr.DrawMenuFrame(pToolData, nFrame, GVGraphics.m_nScrOffX + xPos, GVGraphics.m_nScrOffY + yPos);
        CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
        CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();

        pUIObj.SelectFrame(20);
        // Object 1 of frame 20 is the rectangle DrawStateMyChar uses for flipping.
        CDrawRect pFlipRect = (CDrawRect) pUIObj.GetDrawObj(1);
        pUIObj.SelectFrame(21);

        CDrawRect pRect;
        boolean bLeft = true;
        // Mode 4 faces the batter by option B and other modes the pitcher by option A; position 1
        // faces right.
        if (m_eGameMode == 4) {
            if (m_pRaiseMakerKeyMapB.GetPos() == 1) {
                bLeft = false;
            } else {
                bLeft = true;
            }
            pRect = (CDrawRect) pUIObj.GetDrawObj(0);
        } else {
            if (m_pRaiseMakerKeyMapA.GetPos() == 1) {
                bLeft = false;
            } else {
                bLeft = true;
            }
            pRect = (CDrawRect) pUIObj.GetDrawObj(1);
        }
        DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeft, pFlipRect, yPos);

        pRect = (CDrawRect) pUIObj.GetDrawObj(2);

        // Name images follow the logos, so team 3 uses image 3 for the logo and image 23 for the
        // name.
        Image[] ppTeamImg = GVSpriteManager.getAllImages(CBBGMenuResMgr.GET_TEAMLOGO_RES().pMgr);
        GVGraphics.drawImage(ppTeamImg[m_pRaiseMode.GetTeamIdx()],
                GVGraphics.m_nScrOffX + xPos + pRect.m_sX + pRect.m_sW / 2,
                GVGraphics.m_nScrOffY + pRect.m_sY + pRect.m_sH / 2 + yPos, 3);

        pRect = (CDrawRect) pUIObj.GetDrawObj(3);

        GVGraphics.drawImage(ppTeamImg[m_pRaiseMode.GetTeamIdx() + 20],
                GVGraphics.m_nScrOffX + xPos + pRect.m_sX + pRect.m_sW / 2 - ppTeamImg[m_pRaiseMode.GetTeamIdx() + 20].getWidth() / 2,
                GVGraphics.m_nScrOffY + pRect.m_sY + yPos);

        if (m_eGameMode == 4) {
            nFrame = 23;
        } else {
            nFrame = 26;
        }

        pUIObj.SelectFrame(nFrame);

        for (int i = 0; i < 4; i++) {
            CDrawDataBase pObj = pUIObj.GetDrawObj(i);
            if (i == m_pRaiseMakerKeyMap.GetPos()) {
                // A row is highlighted (state 1) only on the draw after its cursor moved, and the
                // flag is then cleared.
                if (m_pRaiseMakerKeyMap.IsChangeNow() == true) {
                    m_pRaiseMakerKeyMap.SetChangeNow(false);
                    pObj.SetState((byte) 1);
                }
            } else {
                pObj.SetState((byte) 0);
            }
        }

        CUIMgr.DrawMenuFrame(pToolData, nFrame, GVGraphics.m_nScrOffX - xPos, GVGraphics.m_nScrOffY + yPos);
        if (m_eGameMode == 4) {
            nFrame = 22;
        } else {
            nFrame = 25;
        }
        pUIObj.SelectFrame(nFrame);

        /* set data */

        int nSize = pUIObj.GetSelectFrame().size();
        // Clears as many buffers as the frame has objects; the frame must not have more than the
        // ten entries of m_ppBuf.
        for (int i = 0; i < nSize; i++) {
            m_ppBuf[i] = "";
        }

        // The name shows only after leaving row 0, since on row 0 the text box draws it.
        if (m_pRaiseMakerKeyMap.GetPos() >= 1) {
            m_ppBuf[0] = m_szInputText;
        }

        // Unset statistics show as zeros; option strings come from 37/39 in mode 4 and 41/43
        // otherwise.
        if (m_eGameMode == 4) {
            m_ppBuf[1] = (m_pRaiseMakerKeyMapA.GetPos() + 1) + " ";
            m_ppBuf[2] = new String(CBBGStatic.GET_BBS_MENU_STR(m_pRaiseMakerKeyMapB.GetPos() + 37));
            m_ppBuf[3] = "0.000";
            m_ppBuf[4] = new String(CBBGStatic.GET_BBS_MENU_STR(m_pRaiseMakerKeyMapC.GetPos() + 39));
            m_ppBuf[5] = "0";
            m_ppBuf[6] = "0";
        } else {
            int tmp = 0;

            m_ppBuf[1] = "0";
            m_ppBuf[2] = "0";
            m_ppBuf[3] = "0";
            m_ppBuf[4] = "0.00";

            m_ppBuf[5] = new String(CBBGStatic.GET_BBS_MENU_STR(m_pRaiseMakerKeyMapA.GetPos() + 41));
            m_ppBuf[6] = new String(CBBGStatic.GET_BBS_MENU_STR(m_pRaiseMakerKeyMapB.GetPos() + 43));
            // Position text is 45 for a starter and 47 when C is 1, the same strings the status
            // screen uses.
            if (m_pRaiseMakerKeyMapC.GetPos() == 1) {
                tmp = 2;
            }
            m_ppBuf[7] = new String(CBBGStatic.GET_BBS_MENU_STR(45 + tmp));
        }

        // Maps cursor row to the text object drawn bold: in mode 4 row 2 bolds object 2, for
        // pitchers row 2 bolds object 6.
        int[] nFontColor = new int[4];
        if (m_eGameMode == 4) {
            nFontColor[0] = 0;
            nFontColor[1] = 1;
            nFontColor[2] = 2;
            nFontColor[3] = 4;
        } else {
            nFontColor[0] = 0;
            nFontColor[1] = 5;
            nFontColor[2] = 6;
            nFontColor[3] = 7;
        }
        for (int i = 0; i < nSize; i++) {
            CDrawRect pRect1 = (CDrawRect) pUIObj.GetDrawObj(i);
            if (i == nFontColor[m_pRaiseMakerKeyMap.GetPos()]) {
                CBBGStatic.SelectBFont(1);
            } else {
                CBBGStatic.SelectBFont(0);
            }

            GVGraphics.drawString(m_ppBuf[i].trim(),
                    GVGraphics.m_nScrOffX + pRect1.m_sX + pRect1.m_sW / 2,
                    GVGraphics.m_nScrOffY + pRect1.m_sY + yPos,
                    1);

            // On the name row frame 27 is drawn over the name text.
            if (i == 0 && (i == m_pRaiseMakerKeyMap.GetPos())) {
                CUIMgr.DrawMenuFrame(pToolData, 27, GVGraphics.m_nScrOffX + xPos, GVGraphics.m_nScrOffY + yPos);
                pUIObj.SelectFrame(27);
                pUIObj.SelectFrame(nFrame);
            }
        }
        DrawUnderInfo();
        // The name box is drawn last so it covers the whole maker screen.
        if (textBox != null && m_pRaiseMakerKeyMap.GetPos() == 0) {
            DrawCommonMenuBack();
            GVGraphics.fillRoundRect(GVGraphics.lcdCx - 90, 50, 180, 120, 2, 0x3E68BD);
            GVGraphics.drawString("CREATE NAME", GVGraphics.lcdCx, 55, 1);

            GVGraphics.fillRoundRect(GVGraphics.lcdCx - 60, 105, 120, 5, 1, 0x1B3771);
            textBox.draw(GVGraphics.lcdCx, 110, -1, 1);
            JKeyboard.getInstance().draw(0,
                    GVGraphics.lcdHeight - JKeyboard.getInstance().getKeyboardHeight());
        }
    }

    /**
     * Same background, character and ability layout as the maker screen, plus the four ball-type
     * rows.
     */
    void DRAW_HANDLER_MSTATE_RAISE_MAKER_BALLTYPE() {
        int nFrame;

        int xPos = 0;
        int yPos = 0;

        DrawCommonMenuBack();

        BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();
        if (m_eGameMode == 4) {
            nFrame = 20;
        } else {
            nFrame = 24;
        }
        CUIMgr.DrawMenuFrame(pToolData, nFrame, GVGraphics.m_nScrOffX + xPos, GVGraphics.m_nScrOffY + yPos);
        CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
        CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();

        pUIObj.SelectFrame(20);
        CDrawRect pFlipRect = (CDrawRect) pUIObj.GetDrawObj(1);
        pUIObj.SelectFrame(21);

        CDrawRect pRect;
        boolean bLeft = true;
        if (m_eGameMode == 4) {
            if (m_pRaiseMakerKeyMapB.GetPos() == 1) {
                bLeft = false;
            } else {
                bLeft = true;
            }
            pRect = (CDrawRect) pUIObj.GetDrawObj(0);
        } else {
            if (m_pRaiseMakerKeyMapA.GetPos() == 1) {
                bLeft = false;
            } else {
                bLeft = true;
            }
            pRect = (CDrawRect) pUIObj.GetDrawObj(1);
        }

        DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeft, pFlipRect, yPos);

        pUIObj.SelectFrame(29);
        for (int i = 0; i < 4; i++) {
            if (i == m_pRaiseMakerBallType.GetPos()) {
                // The row under the cursor gets highlight state 32 only right after a move.
                if (m_pRaiseMakerBallType.IsChangeNow() == true) {
                    m_pRaiseMakerBallType.SetChangeNow(false);
                    pUIObj.GetDrawObj(i).SetState((byte) 32);
                }
            } else {
                pUIObj.GetDrawObj(i).SetState((byte) 0);
            }
        }

        CUIMgr.DrawMenuFrame(pToolData, 28, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);

        CUIMgr.DrawMenuFrame(pToolData, 29, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);

        // each ball type shows one of two sub-frames depending on its detail selection
        for (int i = 0; i < 4; i++) {
            // Row 3 with detail 1 draws sub-frame 7, with detail 0 sub-frame 6.
            if (m_pRaiseMakerBallTypeDetail[i].GetPos() == 0) {
                GVSpriteManager.drawSubFrame(pToolData.pMgr, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY, 29, i * 2);
            } else {
                GVSpriteManager.drawSubFrame(pToolData.pMgr, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY, 29, i * 2 + 1);
            }
        }

        DrawUnderInfo();
    }

    /**
     * Draws the main menu: background, monitor, status values and the six icons with locked,
     * normal and selected looks.
     */
    void DRAW_HANDLER_MSTATE_RAISE_MENU() {

        DrawCommonMenuBack();
        DrawMonitor();
        DrawStatus();
        // Entry index to sprite frame: entries 5 and 6 use frames 6 and 5, and entry 0 frame 0.
        int[] nIcons = new int[7];
        nIcons[1] = 1;
        nIcons[2] = 2;
        nIcons[3] = 3;
        nIcons[4] = 4;
        nIcons[5] = 6;
        nIcons[6] = 5;

        CUIMgr.GetInstPtr().SelectUI((byte) CBBGMenuResMgr.GET_RAISE_RES().nUIid);
        CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
        pUIObj.SelectFrame(3);

        // The highlight moves only on the draw after a cursor change.
        if (m_pRaiseMenuKeyMap.IsChangeNow() == true) {
            m_pRaiseMenuKeyMap.SetChangeNow(false);
            pUIObj.GetDrawObj(m_pRaiseMenuKeyMap.GetPos() - m_pRaiseMenuKeyMap.GetViewPos()).SetState((byte) 1);
        }

        CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_RAISE_RES(), 3, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);

        // Only the entries inside the scroll view are drawn, each at its view-relative object.
        for (int i = m_pRaiseMenuKeyMap.GetViewPos(); i < m_pRaiseMenuKeyMap.GetViewPos() + pUIObj.GetSelectFrame().size(); i++) {
            CDrawDataBase pObj = pUIObj.GetDrawObj(i - m_pRaiseMenuKeyMap.GetViewPos());
            if (i != m_pRaiseMenuKeyMap.GetPos()) {
                pObj.SetState((byte) 0);
            }

            boolean bLock = false;

            // Locked entries are still drawn but covered with a translucent rectangle.
            if (m_pRaiseMode.GetLock() == true && (i == 1 || i == 3)) {
                bLock = true;
            }

            CDrawRect pUIObjRect = (CDrawRect) pObj;
            // Objects in state 0 show a still icon, states 1 to 15 an animation with overlay frame
            // 43, and 16 and up the selected entry's animation.
            if (pUIObjRect.GetState() == 0) {

                GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr,
                        GVGraphics.m_nScrOffX + 0 + pUIObjRect.m_sX, GVGraphics.m_nScrOffY + pUIObjRect.m_sY,
                        nIcons[i]);
                
                if (bLock == true) {
                    GVGraphics.fillRectAlpha(GVGraphics.m_nScrOffX + 0 + pUIObjRect.m_sX, GVGraphics.m_nScrOffY + pUIObjRect.m_sY, pUIObjRect.m_sW, pUIObjRect.m_sH);
                }
            } else if (pUIObjRect.GetState() < 16) {
                
                GVSpritePrivate spPrivate = new GVSpritePrivate();

                GVSpriteManager.drawAni(spPrivate, CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr,
                        GVGraphics.m_nScrOffX + 0 + pUIObjRect.m_sX, GVGraphics.m_nScrOffY + pUIObjRect.m_sY,
                        nIcons[i]);
                GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr,
                        GVGraphics.m_nScrOffX + 0 + pUIObjRect.m_sX, GVGraphics.m_nScrOffY + pUIObjRect.m_sY,
                        43);

            } else if (pObj.GetState() >= 16) {
               
                GVSpritePrivate spPrivate = new GVSpritePrivate();

                GVSpriteManager.drawAni(spPrivate, CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr,  
                        GVGraphics.m_nScrOffX + 0 + pUIObjRect.m_sX, GVGraphics.m_nScrOffY + pUIObjRect.m_sY, nIcons[m_pRaiseMenuKeyMap.GetPos()]);

            }
        }
    }

    // ==== members from CRaiseMenu.8.java ====

	void DRAW_HANDLER_MSTATE_RAISE_STATUS() {
		// Draws the player's current record: character, team logo and name, career figures,
		// ability bars.
		DrawCommonMenuBack();

		int xPos = 0;
		int yPos = 0;

		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();

		// blinking frame
		if (CBBState.m_nCount % 20 > 10)
			GVSpriteManager.drawFrame(pToolData.pMgr, GVGraphics.m_nScrOffX + xPos
					+ 0, GVGraphics.m_nScrOffY, 48);

		int nFrame;

		// Frame 20 draws for mode 4 and 24 otherwise.
		if (m_eGameMode == 4)
			nFrame = 20;
		else
			nFrame = 24;

		CUIMgr.DrawMenuFrame(pToolData, nFrame, GVGraphics.m_nScrOffX - 0,
				GVGraphics.m_nScrOffY + yPos);

		CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();

		pUIObj.SelectFrame(20);
		CDrawRect pFlipRect = (CDrawRect) pUIObj.GetDrawObj(1);

		pUIObj.SelectFrame(21);

		boolean bLeft;
		CDrawRect pRect;

		// Facing comes from the saved player here, not from the maker cursors.
		if (m_eGameMode == 4) {
			bLeft = m_pPlayerMgr.GetRaiseBatterData().IsLeft();
			pRect = (CDrawRect) pUIObj.GetDrawObj(0);
		} else {
			bLeft = m_pPlayerMgr.GetRaisePitcherData().IsLeft();

			pRect = (CDrawRect) pUIObj.GetDrawObj(1);
		}

		DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeft, pFlipRect, yPos);

		CDrawRect pRect1 = (CDrawRect) pUIObj.GetDrawObj(2);

		Image[] ppTeamImg = GVSpriteManager.getAllImages(CBBGMenuResMgr
				.GET_TEAMLOGO_RES().pMgr);

		GVGraphics.drawImage(
				ppTeamImg[m_pRaiseMode.GetTeamIdx()],
				GVGraphics.m_nScrOffX + pRect1.m_sX + pRect1.m_sW / 2,
				pRect1.m_sY + pRect1.m_sH / 2 + yPos + GVGraphics.m_nScrOffY,
				3);

		// team name images follow the 20 team logos
		CDrawRect pRect2 = (CDrawRect) pUIObj.GetDrawObj(3);
		GVGraphics.drawImage(ppTeamImg[m_pRaiseMode.GetTeamIdx()
				+ 20], GVGraphics.m_nScrOffX + pRect2.m_sX
				+ pRect2.m_sW / 2
				- ppTeamImg[m_pRaiseMode.GetTeamIdx() + 20]
						.getWidth() / 2, pRect2.m_sY + yPos
				+ GVGraphics.m_nScrOffY);


		if (m_eGameMode == 4)
			nFrame = 22;
		else
			nFrame = 25;

		pUIObj.SelectFrame(nFrame);
		int nSize = pUIObj.GetSelectFrame().size();
		int i;

		// As in the maker, the frame's object count must not exceed the ten buffers.
		for (i = 0; i < nSize; i++) {
			m_ppBuf[i] = "";
		}

		if (m_eGameMode == 4) {
			CBBGBatterData pBatter = m_pPlayerMgr.GetRaiseBatterData();

			m_ppBuf[0] = pBatter.GetName();
			// Numbers are stored 0-based and shown 1-based.
			m_ppBuf[1] = String.valueOf(m_pRaiseMode.GetNumber() + 1);

			int nLeftIdx = 0;

			if (pBatter.IsLeft())
				nLeftIdx = 0;
			else
				nLeftIdx = 1;

			m_ppBuf[2] = new String(CBBGStatic.GET_BBS_MENU_STR(37 + nLeftIdx));
			m_ppBuf[3] = CBBGStatic.GET_STR_AVR(pBatter.GetAVR1000());

			int nSluggerIdx = 0;

			if (pBatter.IsSlugger())
				nSluggerIdx = 0;
			else
				nSluggerIdx = 1;

			m_ppBuf[4] = new String(CBBGStatic.GET_BBS_MENU_STR(39 + nSluggerIdx));
			m_ppBuf[5] = String.valueOf(pBatter.GetRBI());
			m_ppBuf[6] = String.valueOf(pBatter.GetHomeRun());

			// Skill names start at 92 for batters and 95 for pitchers; a skill value of 0 leaves
			// the text empty.
			if (pBatter.GetSpecialSkill() != 0) {
				m_ppBuf[7] = new String(CBBGStatic.GET_BBS_MENU_STR(pBatter.GetSpecialSkill() + 92 - 1));
			}
		} else {
			CBBGPitcherData pPitcher = m_pPlayerMgr.GetRaisePitcherData();

			m_ppBuf[0] = pPitcher.GetName();
			m_ppBuf[1] = String.valueOf(pPitcher.GetWin());
			m_ppBuf[2] = String.valueOf(pPitcher.GetLost());
			m_ppBuf[3] = String.valueOf(pPitcher.GetSave());
			m_ppBuf[4] = CBBGStatic.GET_STR_ERA(pPitcher.GetERA100());

			int nLeftIdx = 0;

			if (pPitcher.IsLeft())
				nLeftIdx = 0;
			else
				nLeftIdx = 1;

			m_ppBuf[5] = new String(CBBGStatic.GET_BBS_MENU_STR(41 + nLeftIdx));

			int nOverHandIdx = 0;

			if (pPitcher.IsOverHand())
				nOverHandIdx = 0;
			else
				nOverHandIdx = 1;

			m_ppBuf[6] = new String(CBBGStatic.GET_BBS_MENU_STR(43 + nOverHandIdx));

			int nPosIdx = 0;

			// Position 0 shows 45 and any other position 47.
			if (pPitcher.GetPosition() == 0)
				nPosIdx = 0;
			else
				nPosIdx = 2;

			m_ppBuf[7] = new String(CBBGStatic.GET_BBS_MENU_STR(45 + nPosIdx));

			if (pPitcher.GetSpecialSkill() != 0) {
				m_ppBuf[8] = new String(CBBGStatic.GET_BBS_MENU_STR(pPitcher.GetSpecialSkill() + 95 - 1));
			}
		}

		// All texts use font 0; there is no highlighted field on this screen.
		CBBGStatic.SelectBFont(0);

		for (i = 0; i < nSize; i++) {
			CDrawRect pRect3 = (CDrawRect) pUIObj.GetDrawObj(i);
			GVGraphics.drawString(m_ppBuf[i].trim(), GVGraphics.m_nScrOffX
					+ pRect3.m_sX + pRect3.m_sW / 2, pRect3.m_sY + yPos
					+ GVGraphics.m_nScrOffY, 1);
		}

		DrawUnderInfo();
	}

	/**
	 * Draws the owned sub items and charge items with counts, the chosen tab icon at depth 1, and
	 * the buttons and description at depth 2.
	 */
	void DRAW_HANDLER_MSTATE_RAISE_STATUS_SUB() {
		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();

		DrawCommonMenuBack();

		CUIMgr
				.DrawMenuFrame(pToolData, 30, GVGraphics.m_nScrOffX,
						GVGraphics.m_nScrOffY + 10);

		if (CBBState.m_nCount % 20 > 10)
			GVSpriteManager.drawFrame(pToolData.pMgr, GVGraphics.m_nScrOffX
					+ 0, GVGraphics.m_nScrOffY + 10, 49);

		int i;
		CUIObj pUIObj;
		if (m_nDepth == 1) {
			int[] nIcon = new int[3];
			// Tab icon images 59, 61 and 79 for tabs 0 to 2.
			nIcon[0] = 59;
			nIcon[1] = 61;
			nIcon[2] = 79;

			CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
			CUIObj pUIObj1 = CUIMgr.GetInstPtr().CurrentUI();
			pUIObj1.SelectFrame(32);
			CDrawRect pRect = (CDrawRect) pUIObj1
					.GetDrawObj(m_pRaiseStatusSubKeyMap.GetPos());

			Image[] ppTeamImg = GVSpriteManager.getAllImages(pToolData.pMgr);

			GVGraphics.drawImage(ppTeamImg[nIcon[m_pRaiseStatusSubKeyMap
					.GetPos()]], GVGraphics.m_nScrOffX + 0 + pRect.m_sX,
					pRect.m_sY + GVGraphics.m_nScrOffY + 10);
		} else if (m_nDepth == 2) {
			CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
			pUIObj = CUIMgr.GetInstPtr().CurrentUI();

			pUIObj.SelectFrame(33);
			int nBtnNum = BBData.SZ_RAISE_STATUS_SUB_DETAIL[m_pRaiseStatusSubKeyMap
					.GetPos()];
			CDrawDataBase pObj;

			// buttons of the earlier tabs come first in the frame
			int nBtnOff = 0;
			for (i = 0; i < m_pRaiseStatusSubKeyMap.GetPos(); i++) {
				nBtnOff += BBData.SZ_RAISE_STATUS_SUB_DETAIL[i];
			}

			for (i = 0; i < nBtnNum; i++) {
				pObj = pUIObj.GetDrawObj(i + nBtnOff);

				// Only the button under the cursor, relative to its view, is highlighted right
				// after a move.
				if (i == m_pRaiseStatusSubBtnKeyMap.GetPos()
						- m_pRaiseStatusSubBtnKeyMap.GetViewPos()) {
					if (m_pRaiseStatusSubBtnKeyMap.IsChangeNow()) {
						m_pRaiseStatusSubBtnKeyMap.SetChangeNow(false);
						pObj.SetState((byte) 1);
					}
				} else
					pObj.SetState((byte) 0);
			}
			CUIMgr.DrawMenuFrame(pToolData, 33, GVGraphics.m_nScrOffX,
					GVGraphics.m_nScrOffY + 10);
		}

		CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
		pUIObj = CUIMgr.GetInstPtr().CurrentUI();

		pUIObj.SelectFrame(33);
		int nBtn = 0;

		// charge item slot that shows the season trophies
		final int CHARGE_ITEM_TROPHY = 4;

		// The trophy count is capped at 9, the highest count DrawSymbolNumber can show with a
		// single digit.
		int nTrophyCnt = CBBGMath.bb_min(
				9, CBBGStatic
						.GetOption().GetSeasonVictoryCnt());

		for (i = 0; i < 3; i++) {
			pUIObj.SelectFrame(33);

			Image[] ppTeamImg;

			// Tab 2 draws from the pitcher charge set in mode 3 and the batter set otherwise.
			if (i == 2) {
				ppTeamImg = GVSpriteManager
						.getAllImages(m_aresItemIconCharge[m_eGameMode == 3 ? 1
								: 0].pMgr);
			} else {
				ppTeamImg = GVSpriteManager
						.getAllImages(m_aresItemIconSub[i].pMgr);
			}

			// Only the current tab follows the scroll view; other tabs show from entry 0.
			int nViewPos;
			if (m_pRaiseStatusSubKeyMap.GetPos() == i)
				nViewPos = (int) m_pRaiseStatusSubBtnKeyMap.GetViewPos();
			else
				nViewPos = 0;

			// At slot 4 of tab 2 the batter charge set is used, whatever the mode.
			for (int j = nViewPos; j < BBData.SZ_RAISE_STATUS_SUB_DETAIL[i] + nViewPos; j++) {
				if (i == 2 && j == CHARGE_ITEM_TROPHY) {
					ppTeamImg = GVSpriteManager
							.getAllImages(m_aresItemIconCharge[0].pMgr);
				}

				// Items with a count of 0 leave their box empty, but nBtn still advances, so every
				// item keeps a fixed box.
				if (m_pRaiseMode.GetSubItem(i, j) > 0
						|| (nTrophyCnt > 0 && i == 2 && j == CHARGE_ITEM_TROPHY)) {
					CDrawRect pRect = (CDrawRect) pUIObj.GetDrawObj(nBtn);

					GVGraphics.drawImage(ppTeamImg[j], GVGraphics.m_nScrOffX
							+ 0 + pRect.m_sX + pRect.m_sW / 2, pRect.m_sY
							+ pRect.m_sH / 2 + GVGraphics.m_nScrOffY + 10,
							3);

					if (i == 2) {
						int nChargeCnt;

						if (j == CHARGE_ITEM_TROPHY)
							nChargeCnt = nTrophyCnt;
						else
							nChargeCnt = m_pRaiseMode.GetChargeItem(j);

						pUIObj.SelectFrame(34);

						CDrawRect pRect1 = (CDrawRect) pUIObj.GetDrawObj(j);

						DrawSymbolNumber(GVGraphics.m_nScrOffX + 0 + pRect1.m_sX,
								pRect1.m_sY + pRect1.m_sH
										+ GVGraphics.m_nScrOffY + 10, true,
								nChargeCnt);

						pUIObj.SelectFrame(33);
					}
				}
				// The next box in frame 33, counted across every tab.
				nBtn++;
			}
		}

		// draw text
		pUIObj.SelectFrame(31);
		CDrawRect pRect = (CDrawRect) pUIObj.GetDrawObj(0);

		// Descriptions begin at 113 for tab 0 and 119 for tab 1; tab 2 builds its text from the
		// charge script.
		int nText[] = new int[3];
		nText[0] = 113;
		nText[1] = 119;

		if (m_nDepth == 2) {
			String szStream;

			// The trophy slot text shows the popularity and ability bonuses for the trophy count.
			if (m_pRaiseStatusSubKeyMap.GetPos() == 2
					&& m_pRaiseStatusSubBtnKeyMap.GetPos() == CHARGE_ITEM_TROPHY
					&& nTrophyCnt > 0) {
				szStream = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(413),
						String.valueOf(
								BBData.RAISE_TROPHY_POPULARITY[nTrophyCnt]),
						String.valueOf(BBData.RAISE_TROPHY_ABIL[nTrophyCnt]));

				m_pCommonMenu.DrawStreamString(szStream, GVGraphics.m_nScrOffX
						+ 0 + pRect.m_sX + pRect.m_sW / 2, pRect.m_sY
						+ GVGraphics.m_nScrOffY + 10, pRect.m_sW, 0);
			} else if (0 < m_pRaiseMode.GetSubItem(
					(int) m_pRaiseStatusSubKeyMap.GetPos(),
					(int) m_pRaiseStatusSubBtnKeyMap.GetPos())) {
				if (m_pRaiseStatusSubKeyMap.GetPos() == 2) {
					String szScript = "";
					String pszItemName;
				   pszItemName = new String(
						CBBGStatic.GET_BBS_MENU_STR((m_eGameMode == 4 ? 371
							: 375)
							+ m_pRaiseStatusSubBtnKeyMap.GetPos()));

					szScript = GetChargeItemScript(szScript, pszItemName,
							m_eGameMode != 4 ? 1
									: 0,
							(int) m_pRaiseStatusSubBtnKeyMap.GetPos());

					m_pCommonMenu.DrawStreamString(szScript,
							GVGraphics.m_nScrOffX + 0 + pRect.m_sX
									+ pRect.m_sW / 2, pRect.m_sY
									+ GVGraphics.m_nScrOffY + 10, pRect.m_sW, 0);
				} else {
					m_pCommonMenu.DrawStreamString(new String(
							CBBGStatic.GET_BBS_MENU_STR(nText[m_pRaiseStatusSubKeyMap.GetPos()]
								 + m_pRaiseStatusSubBtnKeyMap.GetPos())),
							GVGraphics.m_nScrOffX + 0 + pRect.m_sX
									+ pRect.m_sW / 2, pRect.m_sY
									+ GVGraphics.m_nScrOffY + 10, pRect.m_sW, 0);
				}
			}
		}
	}

	/**
	 * Draws the training screen; in state 50 the animated monitor's gauge fills over 80 counts.
	 */
	void DRAW_HANDLER_MSTATE_RAISE_TRAINNING() {
		DrawCommonMenuBack();

		if (CBBState.m_nState == 50) {
			DrawAniMonitor(CBBGMath.bb_min(80, CBBState.m_nCount));
			DrawStatus();
		} else {
			DrawMonitor();
			DrawStatus();
		}

		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();

		int nFrame;
		if (m_eGameMode == 4)
			nFrame = 36;
		else
			nFrame = 35;

		CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();

		if (m_eGameMode == 4)
			pUIObj.SelectFrame(36);
		else
			pUIObj.SelectFrame(35);

		// Four trainings in mode 4 and five for the pitcher, matching the key map sizes.
		int nSize;

		if (m_eGameMode == 4)
			nSize = 4;
		else
			nSize = 5;

		for (int i = 0; i < nSize; i++) {
			CDrawDataBase pObj = pUIObj.GetDrawObj(i);

			if (m_pRaiseTrainningKeyMap.GetPos() == i) {
				if (m_pRaiseTrainningKeyMap.IsChangeNow()) {
					m_pRaiseTrainningKeyMap.SetChangeNow(false);
					pObj.SetState((byte) 1);
				}
			} else
				pObj.SetState((byte) 0);
		}

		CUIMgr.DrawMenuFrame(pToolData, nFrame, GVGraphics.m_nScrOffX,
				GVGraphics.m_nScrOffY);

		// A result popup opens only when no popup is showing; after it opens the message is
		// cleared, so it opens once.
		if (CUIMgr.GetInstPtr().CurrentPopupUI() == null) {
			switch (m_pRaiseMode.GetEventMsg()[0]) 
			{
				case 1:
					// wait for the monitor animation to finish
					if (CBBState.m_nCount >= 80
							&& CBBState.m_nState == 50) {
						DrawEventPopup();
						m_pRaiseMode.ClearEventMsg();
					}
					break;
				// Messages 2 and 3 (requirement and no-more-training) show at once, without
				// animation.
				case 2:
				case 3:
					DrawEventPopup();
					m_pRaiseMode.ClearEventMsg();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Draws the main monitor and status with the three categories, highlighting the chosen one
	 * after a move.
	 */
	void DRAW_HANDLER_MSTATE_RAISE_ITEM() {
		DrawCommonMenuBack();

		DrawMonitor();
		DrawStatus();

		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();
		CUIMgr.GetInstPtr().SelectUI((byte) pToolData.nUIid);
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		pUIObj.SelectFrame(37);

		int nSize = 3;
		int i;
		for (i = 0; i < nSize; i++) {
			CDrawDataBase pObj = pUIObj.GetDrawObj(i);

			if (m_pRaiseItemKeyMap.GetPos() == i) {
				if (m_pRaiseItemKeyMap.IsChangeNow()) {
					m_pRaiseItemKeyMap.SetChangeNow(false);
					pObj.SetState((byte) 1);
				}
			} else
				pObj.SetState((byte) 0);
		}

		CUIMgr.DrawMenuFrame(pToolData, 37, GVGraphics.m_nScrOffX,
				GVGraphics.m_nScrOffY);
	}

    // ==== members from CRaiseMenu.9.java ====
	
	
	// RAISE ITEM EQUIP
	void DRAW_HANDLER_MSTATE_RAISE_ITEM_EQUIP()
	{
		// Draws the equip shop: slot icons, character preview, three visible items and, at depth
		// 1, the item's name and description.
		int nOffset_y = 0;
		CBBGStatic.SelectBFont(0);
		
		BBGtoolData pRes = CBBGMenuResMgr.GET_RAISE_RES();
		DrawCommonMenuBack();
		
		DrawUnderInfo();
		
		CUIMgr.DrawMenuFrame(pRes, 39, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOffset_y);
		
		/***********************************************/

		int [] nIcon 		= new int [3];
		int [] nTxt 		= new int [3];
		int [] nSelIcon 		= new int [3];
		
		// game mode 4: batter
		if(m_eGameMode==4)
		{
			nIcon		[0]	= 66;
			nSelIcon[0]	= 67;

			nIcon		[1]	= 64;
			nSelIcon[1]	= 65;
			
			nIcon		[2]	= 68;
			nSelIcon[2]	= 69;

			nTxt		[0]	= 37;
			nTxt		[1]	= 38;
			nTxt		[2]	= 39;
		}
		else
		{
			nIcon		[0]	= 73;
			nSelIcon[0]	= 74;
			
			nIcon		[1]	= 62;
			nSelIcon[1]	= 63;
			
			nIcon		[2]	= 68;
			nSelIcon[2]	= 69;

			nTxt		[0]	= 40;
			nTxt		[1]	= 41;
			nTxt		[2]	= 39;
		}
		
		// The chosen slot uses its highlighted icon, the next number in each pair.
		nIcon	[m_pRaiseItemIconKeyMap.GetPos()]	= nSelIcon	[m_pRaiseItemIconKeyMap.GetPos()];
		DrawItemShopHead(3, nIcon, nTxt);
		/***********************************************/
		
		CDrawRect 	[] pItemRect 	= new CDrawRect 	[3];
		Image	[][] ppTeamImg 			= new Image [2][];
		
		CUIMgr.GetInstPtr().SelectUI((byte)pRes.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(20);
		CDrawRect pFlip = ((CDrawRect)pUI.GetDrawObj(1));
		pUI.SelectFrame(21);
		CDrawRect pRect  ;
		boolean bLeftPlayer ;
		if(m_eGameMode == 4){
			 bLeftPlayer = m_pPlayerMgr.GetRaiseBatterData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(0));
		}
		else {
			bLeftPlayer = m_pPlayerMgr.GetRaisePitcherData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(1));
		}
		

		DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeftPlayer, pFlip , nOffset_y) ;
		
		// The three item boxes of frame 44 hold the visible rows.
		pUI.SelectFrame(44);
		
		int i;
		
		for( i = 0; i < 3; i++)
		{
			pItemRect[i]	= ((CDrawRect)(pUI.GetDrawObj(i)));
		}
		
		// item icons of the selected category, split over two sprite sets
		ppTeamImg[0] = GVSpriteManager.getAllImages(m_aresItemIconEquip[m_pRaiseItemIconKeyMap.GetPos()][0].pMgr);
		ppTeamImg[1] = GVSpriteManager.getAllImages(m_aresItemIconEquip[m_pRaiseItemIconKeyMap.GetPos()][1].pMgr);
				
		int nCntTmp = 0;
		int nOff_x, nOff_y;
			

		// Item i comes from palette i%2 at image i>>1, so item 5 is image 2 of palette 1.
		for(i = (int)m_pRaiseItemDetailKeyMap.GetViewX(); i < (int)(m_pRaiseItemDetailKeyMap.GetViewX() + 3); i++, nCntTmp ++)
		{
			// Centred with any odd pixel going right or down: a 40 pixel box and 27 pixel image
			// give 13, placed at 6+1=7.
			nOff_x = pItemRect[nCntTmp].m_sW - ppTeamImg[i%2][i>>1].getWidth();
			nOff_y = pItemRect[nCntTmp].m_sH - ppTeamImg[i%2][i>>1].getHeight();

			GVGraphics.drawImage(ppTeamImg[i%2][i>>1], GVGraphics.m_nScrOffX + pItemRect[nCntTmp].m_sX + (nOff_x >> 1) + (nOff_x % 2),
					pItemRect[nCntTmp].m_sY + nOffset_y+ (nOff_y >> 1) + (nOff_y % 2) + GVGraphics.m_nScrOffY);
		}
		
		/**********************************************/
		if( m_nDepth == 1 ){
			// Name string bases per slot; the same bases name the equipped items in DrawUnderInfo.
			int [] nName 	= new int[3];
			
			if(m_eGameMode==4)
			{
				nName[0] = 299;
				nName[1] = 309;
				nName[2] = 319;
			}
			else
			{
				nName[0] = 329;
				nName[1] = 339;
				nName[2] = 349;
			}
			
			pUI.SelectFrame(43);
			String pszItemName = new String(CBBGStatic.GET_BBS_MENU_STR(nName[m_pRaiseItemIconKeyMap.GetPos()] + m_pRaiseItemDetailKeyMap.GetPos()));			
			pRect = (CDrawRect)(pUI.GetDrawObj(1));
			GVGraphics.drawString(pszItemName, GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2,
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY + 3, 
					3);

			CBBGStatic.SelectBFont(0);
			String szScript = null;
			// Builds the price, effect and condition text shown below the name.
			szScript = GetEquipItemScript(szScript, pszItemName, m_pRaiseItemIconKeyMap.GetPos(), m_pRaiseItemDetailKeyMap.GetPos());
			
			pRect = (CDrawRect)(pUI.GetDrawObj(2));
			m_pCommonMenu.DrawStreamString(szScript, GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2,
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY, pRect.m_sW, 0);
		}
	}
	/**
	 * Builds an equip item description from the string tables and price, effect and condition
	 * tables for the slot and item; the passed pszScript is overwritten.
	 */
	String GetEquipItemScript(String pszScript, String pszItemName, int nIndex, int nDetail)
	{
		int nType = nIndex;		// 종류
		int nBuyPrice_Plus = 0;
		int nBuyPrice = 0;		
		int nEffect = 0;
		int nCondition = 0;
		int nScript = 0;
		
		// Batters use rows 2 of the price table for both prices; pitchers use row 0 for the price
		// and row 1 for the second price.
		boolean bBatEquip = m_eGameMode == 4 ? true : false;

		// 글로브 or 모자
		if(bBatEquip)
			nType += 106;
		else
			nType += 109;
		
		nBuyPrice = BBData.RAISE_ITEM_PRICE_EQUIP[bBatEquip == true ? 2 : 0][nIndex][nDetail];
		
		nBuyPrice_Plus = BBData.RAISE_ITEM_PRICE_EQUIP[bBatEquip == true ? 2 : 1][nIndex][nDetail];
		
		// Effect and condition use row 1 for batters and 0 for pitchers, the same rows purchase
		// reads through m_nType.
		nEffect = BBData.RAISE_ITEM_ABIL_EQUIP[bBatEquip ? 1 : 0][nIndex][nDetail];

		nCondition = BBData.RAISE_ITEM_CONDITION_EQUIP[bBatEquip ? 1 : 0][nIndex][nDetail];
		
		// Templates 102 and 104 have a no-condition form; 1 is added when the condition is
		// non-zero.
		nScript = bBatEquip ? 102 : 104;
		nScript += nCondition != 0 ? 1 : 0; 
		
		if(bBatEquip)
		{
			// The batter template gets five values; the pitcher template has one more for the
			// second price.
			pszScript = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(nScript), pszItemName, "" + m_pCommonMenu.GetGoldStr(nBuyPrice),
				new String(CBBGStatic.GET_BBS_MENU_STR(nType)), "" + nEffect, "" + nCondition);
		}
		else
		{
			pszScript = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(nScript), pszItemName, "" + m_pCommonMenu.GetGoldStr(nBuyPrice),
					m_pCommonMenu.GetGoldStr(nBuyPrice_Plus), new String(CBBGStatic.GET_BBS_MENU_STR(nType)), "" + nEffect, "" + nCondition);
		}
		
		return pszScript;
	}
	
	
	/**
	 * Builds a charge item description; index 2 is a G-point pack and uses a different template.
	 */
	String GetChargeItemScript(String pszScript, String pszItemName, int nIndex, int nDetail)
	{
		int nType;		// 종류
		int nBuyPrice = 0;		
		int nEffect = 0;
		int nScript = 0;
		
		// Details 0 to 2 name an ability (106+detail for batters, 109+detail for pitchers); detail
		// 3 and up use 112.
		if(nDetail < 3){
			if(nIndex == 0) nType = 106 + nDetail;
			else nType = 109 + nDetail;
		}
		else nType = 112;
		
		nBuyPrice = BBData.RAISE_ITEM_PRICE_CHARGE[nIndex][nDetail];
		
		nEffect = BBData.RAISE_ITEM_ABIL_CHARGE[nIndex][nDetail];
		
		nScript = nIndex == 2 ? 126 : 125;

		if(nIndex != 2)
		{
			pszScript = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(nScript), pszItemName, "" + nBuyPrice,
				new String(CBBGStatic.GET_BBS_MENU_STR(nType)), "" + nEffect);
		}
		else
		{
			// Packs show their effect and the price with ".99" appended, so a price of 4 shows
			// "4.99".
			pszScript = GVGraphics.makeString(CBBGStatic.GET_BBS_MENU_STR(nScript), "" + nEffect, "" + nBuyPrice + ".99");
		}
		
		return pszScript;
	}
	
	
	/**
	 * Draws the sub-item shop like the equip shop but with one image per item and fixed string
	 * bases.
	 */
	void DRAW_HANDLER_MSTATE_RAISE_ITEM_SUB()
	{
		int nOffset_y = 0;
		CBBGStatic.SelectBFont(0);
		
		BBGtoolData pRes = CBBGMenuResMgr.GET_RAISE_RES();
		DrawCommonMenuBack();
		
		DrawUnderInfo();
		
		CUIMgr.DrawMenuFrame(pRes, 39, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOffset_y);
		CUIMgr.DrawMenuFrame(pRes, 40, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOffset_y);
		
		/***********************************************/

		int [] nIcon 	= new int [3];
		int [] nTxt 	= new int [3];
		int [] nSelIcon 	= new int [3];
		
		nIcon	[0]	= 58;
		nSelIcon[0]	= 59;
		
		nIcon	[1]	= 60;
		nSelIcon[1]	= 61;
		
		nTxt	[0]	= 3;
		nTxt	[1]	= 1;
		
		nIcon	[m_pRaiseItemIconKeyMap.GetPos()]	= nSelIcon	[m_pRaiseItemIconKeyMap.GetPos()];
		
		DrawItemShopHead(2, nIcon, nTxt);
		/***********************************************/
		
		CDrawRect 	[] pItemRect 	= new CDrawRect 	[3];
		
		CUIMgr.GetInstPtr().SelectUI((byte)pRes.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(20);
		CDrawRect pFlip = ((CDrawRect)pUI.GetDrawObj(1));
		pUI.SelectFrame(21);
		CDrawRect pRect  ;
		boolean bLeftPlayer ;
		if(m_eGameMode == 4){
			 bLeftPlayer = m_pPlayerMgr.GetRaiseBatterData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(0));
		}
		else {
			bLeftPlayer = m_pPlayerMgr.GetRaisePitcherData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(1));
		}
		
		DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeftPlayer, pFlip , nOffset_y) ;
		
		pUI.SelectFrame(44);
		
		for(int i = 0; i < 3; i++)
			pItemRect[i]	= ((CDrawRect)(pUI.GetDrawObj(i)));
		
		// One sprite set per slot, indexed by item directly.
		Image	[] ppTeamImg = GVSpriteManager.getAllImages(m_aresItemIconSub[m_pRaiseItemIconKeyMap.GetPos()].pMgr);
			
		int nCntTmp = 0;
		int nOff_x, nOff_y;
			

		for(int i = (int)m_pRaiseItemDetailKeyMap.GetViewX(); i < (int)(m_pRaiseItemDetailKeyMap.GetViewX() + 3); i++, nCntTmp ++)
		{
			nOff_x = pItemRect[nCntTmp].m_sW - ppTeamImg[i].getWidth();
			nOff_y = pItemRect[nCntTmp].m_sH - ppTeamImg[i].getHeight();

			GVGraphics.drawImage(ppTeamImg[i], GVGraphics.m_nScrOffX + pItemRect[nCntTmp].m_sX + (nOff_x >> 1) + (nOff_x % 2), 
					pItemRect[nCntTmp].m_sY + nOffset_y+ (nOff_y >> 1) + (nOff_y % 2) + GVGraphics.m_nScrOffY);
		}
		
		/**********************************************/
		if(m_nDepth == 1)
		{
			// Names start at 359 and 365, descriptions at 113 and 119, the same bases the
			// status-sub screen uses.
			int [] nName 			= new int[2];
			int [] nText 		= new int[2];
			nName[0] = 359;
			nName[1] = 365;
			nText[0] = 113;
			nText[1] = 119;
			
			pUI.SelectFrame(43);
			
			pRect = (CDrawRect)(pUI.GetDrawObj(1));
			GVGraphics.drawString(new String(CBBGStatic.GET_BBS_MENU_STR(nName[m_pRaiseItemIconKeyMap.GetPos()] + m_pRaiseItemDetailKeyMap.GetPos())), GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2, 
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY, 1 );
			
			pRect = (CDrawRect)(pUI.GetDrawObj(2));
			m_pCommonMenu.DrawStreamString(new String(CBBGStatic.GET_BBS_MENU_STR(nText[m_pRaiseItemIconKeyMap.GetPos()] + m_pRaiseItemDetailKeyMap.GetPos())), GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2,
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY, pRect.m_sW, 0);
		}
		
	}
	
	/**
	 * Draws the charge shop; the currency shown by DrawItemShopHead is G-points in this state.
	 */
	void DRAW_HANDLER_MSTATE_RAISE_ITEM_CHARGE()
	{
		int nOffset_y = 0;
		CBBGStatic.SelectBFont(0);
	
		
		BBGtoolData pRes = CBBGMenuResMgr.GET_RAISE_RES();
		
		DrawCommonMenuBack();
		
		DrawUnderInfo();
		
		CUIMgr.DrawMenuFrame(pRes, 39, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOffset_y);
		CUIMgr.DrawMenuFrame(pRes, 40, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOffset_y);
		
		/***********************************************/
		
		
		int [] nIcon 	= new int [3];
		int [] nTxt 	= new int [3];
		int [] nSelIcon 	= new int [3];
		
		nIcon	[0]	= 64;
		nSelIcon[0]	= 65;
		
		nIcon	[1]	= 62;
		nSelIcon[1]	= 63;
		
		// The third slot swaps the usual order, using 80 unselected and 79 selected.
		nIcon	[2]	= 80;
		nSelIcon[2]	= 79;
		
		nTxt	[0]	= 70;
		nTxt	[1]	= 71;
		nTxt	[2]	= 107;
		
		nIcon	[m_pRaiseItemIconKeyMap.GetPos()]	= nSelIcon	[m_pRaiseItemIconKeyMap.GetPos()];
		
		DrawItemShopHead(2, nIcon, nTxt);
		/***********************************************/
		
		CDrawRect 	[] pItemRect 			= new CDrawRect 	[3];
		
		CUIMgr.GetInstPtr().SelectUI((byte)pRes.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(20);
		CDrawRect pFlip = ((CDrawRect)pUI.GetDrawObj(1));
		pUI.SelectFrame(21);
		CDrawRect pRect  ;
		boolean bLeftPlayer ;
		if(m_eGameMode == 4){
			 bLeftPlayer = m_pPlayerMgr.GetRaiseBatterData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(0));
		}
		else {
			bLeftPlayer = m_pPlayerMgr.GetRaisePitcherData().IsLeft();
			 pRect = (CDrawRect)(pUI.GetDrawObj(1));
		}
		
		DrawStateMyChar(pRect.m_sX, pRect.m_sY, bLeftPlayer, pFlip, nOffset_y);
		
		pUI.SelectFrame(44);
		
		for(int i = 0; i < 3; i++)
			pItemRect[i]	= ((CDrawRect)(pUI.GetDrawObj(i)));
		
		// The pack slot uses icon set 2, loaded by the charge init handler.
		Image	[] ppTeamImg = GVSpriteManager.getAllImages(m_aresItemIconCharge[m_pRaiseItemIconKeyMap.GetPos()].pMgr);

		int nCntTmp = 0;
		int nOff_x, nOff_y;
			

		for(int i = (int)m_pRaiseItemDetailKeyMap.GetViewX(); i < (int)(m_pRaiseItemDetailKeyMap.GetViewX() + 3); i++, nCntTmp ++)
		{
			nOff_x = pItemRect[nCntTmp].m_sW - ppTeamImg[i].getWidth();
			nOff_y = pItemRect[nCntTmp].m_sH - ppTeamImg[i].getHeight();

			GVGraphics.drawImage(ppTeamImg[i], GVGraphics.m_nScrOffX + pItemRect[nCntTmp].m_sX + (nOff_x >> 1) + (nOff_x % 2), 
					pItemRect[nCntTmp].m_sY + nOffset_y+ (nOff_y >> 1) + (nOff_y % 2) + GVGraphics.m_nScrOffY);
		}
		
		/**********************************************/
		
		if(m_nDepth == 1){
			// Names start at 371, 375 and 379 per slot.
			int [] nName 	= new int[3];
			
			nName[0] = 371;
			nName[1] = 375;
			nName[2] = 379;
			
			pUI.SelectFrame(43);
			String pszItemName = new String(CBBGStatic.GET_BBS_MENU_STR(nName[m_pRaiseItemIconKeyMap.GetPos()] + m_pRaiseItemDetailKeyMap.GetPos()));
			
			pRect = (CDrawRect)(pUI.GetDrawObj(1));
			GVGraphics.drawString(pszItemName, GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2, 
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY, 1);
		
			String szScript = "";
			// Scripts are built for the selected slot, so slot 2 gives the pack text.
			szScript = GetChargeItemScript(szScript, pszItemName, m_pRaiseItemIconKeyMap.GetPos(), m_pRaiseItemDetailKeyMap.GetPos());
			
			pRect = (CDrawRect)(pUI.GetDrawObj(2));
			m_pCommonMenu.DrawStreamString(szScript, GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW / 2, 
					pRect.m_sY + nOffset_y + GVGraphics.m_nScrOffY, pRect.m_sW, 0);
		}
	}
	
	
	/**
	 * Draws the event screen; in state 56 the animated monitor runs with a gauge over 80 counts.
	 */
	void DRAW_HANDLER_MSTATE_RAISE_EVENT()
	{
		DrawCommonMenuBack();
		
		if(CBBState.m_nState == 56){
			DrawAniMonitor(CBBGMath.bb_min(80, CBBState.m_nCount));
			DrawStatus();
		}
		else{
		DrawMonitor();
		DrawStatus();
		}
		
		BBGtoolData pRes = CBBGMenuResMgr.GET_RAISE_RES();
		
		CUIMgr.GetInstPtr().SelectUI((byte)pRes.nUIid);
		CUIObj pUI = CUIMgr.GetInstPtr().CurrentUI();
		pUI.SelectFrame(38);
		CDrawDataBase pObj;
		// Six event entries, matching the 3 by 2 key map.
		int i, nSize = 6;
		
		for(i = 0; i < nSize; i++){
			pObj = pUI.GetDrawObj(i);
			
			if(m_pRaiseEventKeyMap.GetPos() == i){
				if(m_pRaiseEventKeyMap.IsChangeNow()){
					m_pRaiseEventKeyMap.SetChangeNow(false);
					pObj.SetState((byte)1);
				}
			}else pObj.SetState((byte)0);
		}
		
		CUIMgr.DrawMenuFrame(pRes, 38, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
		
		// show the pending event popup once no other popup is open
		if(CUIMgr.GetInstPtr().CurrentPopupUI() == null)
		{
			// Message 2 shows at once; message 1 waits for count 80 in state 56.
			switch(m_pRaiseMode.GetEventMsg()[0]) {
			case 1:
				if(CBBState.m_nCount >= 80 && CBBState.m_nState == 56) {
					DrawEventPopup();
					m_pRaiseMode.ClearEventMsg();
				}
				break;
			case 2:
				DrawEventPopup();
				m_pRaiseMode.ClearEventMsg();
				break;
			}
		}
	}

    // ==== members from CRaiseMenu.10.java ====

    void DRAW_HANDLER_MSTATE_RAISE_ESTIMATE() {
        // Shared by states 66 and 59: match summary with popularity change, or the salary line.
        this.DrawCommonMenuBack();
        this.DrawAniMonitor(CBBState.m_nCount);
        this.DrawStatus();
        CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_COMMON_RES(), 12, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
        CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
        pUIObj.SelectFrame(12);
        CDrawRect pRect = (CDrawRect) pUIObj.GetDrawObj(0);
        // The stored change is clamped and written back: first pitchers in mode 3 to -4..12,
        // others to -2..6.
        int nAddPopurarity = this.m_pRaiseMode.GetAddPopularity();
        int nComment;
        // The comment index runs 0 to 8 in both cases: a first pitcher with +12 gives 12/2+2 = 8,
        // others with -2 give 0.
        if (this.m_eGameMode == 3 && this.m_pRaiseMode.IsFirstPitcher()) {
            this.m_pRaiseMode.SetAddPopularity(CBBGMath.bb_min_max(-4, nAddPopurarity, 12));
            nComment = (this.m_pRaiseMode.GetAddPopularity() / 2) + 2;
        } else {
            this.m_pRaiseMode.SetAddPopularity(CBBGMath.bb_min_max(-2, nAddPopurarity, 6));
            nComment = this.m_pRaiseMode.GetAddPopularity() + 2;
        }
        this.m_ppBuf[0] = "";
        if (CBBState.m_nState == 66) {
            int[] pStatistic;
            String[] STR_WIN_LOST_SAVE;
            if (this.m_eGameMode == 4) {
                pStatistic = this.m_pRaiseMode.GetPtrBatStatistic();
                this.m_ppBuf[0] += pStatistic[0] + "Bats ";
                this.m_ppBuf[0] += pStatistic[1] + "Hits ";
                this.m_ppBuf[0] += pStatistic[2] + "Runs ";
                this.m_ppBuf[0] += pStatistic[3] + "Homeruns | ";
                this.m_ppBuf[0] += new String(CBBGStatic.GET_BBS_MENU_STR(nComment + 149));
            } else {
                pStatistic = this.m_pRaiseMode.GetPtrPitStatistic();
                STR_WIN_LOST_SAVE = new String[]{"Win ", "Loss ", "Save "};
                // Results 1 to 3 name a win, loss or save; any other value adds nothing.
                if (pStatistic[0] > 0 && pStatistic[0] < 4) {
                    this.m_ppBuf[0] = STR_WIN_LOST_SAVE[pStatistic[0] - 1];
                }
                // Outs are counted in thirds: 20 becomes "6.2Innings".
                this.m_ppBuf[0] += pStatistic[1] / 3 + "." + pStatistic[1] % 3 + "Innings ";
                this.m_ppBuf[0] += pStatistic[3] + "Strikeouts ";
                this.m_ppBuf[0] += pStatistic[2] + "Points Given|";
                this.m_ppBuf[0] += new String(CBBGStatic.GET_BBS_MENU_STR(nComment + 140));
            }
        } else if (CBBState.m_nState == 59) {
            // Same salary row formula as the salary key handler.
            this.m_ppBuf[0] = " Your salary this year is " + this.m_pCommonMenu.GetGoldStr(BBData.RAISE_SALARY[CBBGMath.bb_min(15, (this.m_pRaiseMode.GetPopularity() - 1) / 100)]);
        }
        int nMargine = 5;
        CBBGStatic.SelectBFont(1);
        GVGraphics.drawMultiString(this.m_ppBuf[0], ((GVGraphics.m_nScrOffX + 0) + pRect.m_sX) + nMargine, ((pRect.m_sY + (pRect.m_sH >> 1)) + GVGraphics.m_nScrOffY) - 20, pRect.m_sW - (nMargine * 2), 4);
        // Only the summary shows the popularity change, with a plus or minus sign.
        if (CBBState.m_nState == 66) {
            CDrawRect pRect1 = (CDrawRect) pUIObj.GetDrawObj(1);
            this.DrawSymbolNumber((GVGraphics.m_nScrOffX + 0) + pRect1.m_sX, (pRect1.m_sY + pRect1.m_sH) + GVGraphics.m_nScrOffY, false, this.m_pRaiseMode.GetAddPopularity());
        }
    }

    /**
     * Drawn by the common menu from the raise data and the pennant race key map.
     */
    void DRAW_HANDLER_MSTATE_RAISE_PENNANTRACE() {
        BBGtoolData pToolData = CBBGMenuResMgr.GET_COMMON_RES();
        this.DrawCommonMenuBack();
        this.m_pCommonMenu.DrawPennantraceRanking(GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY, pToolData, this.m_pRaiseMode, this.m_ppBuf, this.m_pBBF, this.m_pPennantraceKeyMap);
    }

    void DRAW_HANDLER_MSTATE_RAISE_POSTSEASON() {
        BBGtoolData pToolData = CBBGMenuResMgr.GET_COMMON_RES();
        this.DrawCommonMenuBack();
        CUIMgr.DrawMenuFrame(pToolData, 10, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
        this.m_pCommonMenu.DrawPostSeason(GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY, pToolData, this.m_pRaiseMode);
    }

    void DRAW_HANDLER_MSTATE_RAISE_RANKING() {
        this.DrawCommonMenuBack();
    }

    void DRAW_HANDLER_MSTATE_RAISE_RANKING_RESULT() {
        this.DrawCommonMenuBack();
        this.m_pCommonMenu.DrawRankingResult(this.m_pRankResultKeyMap);
    }

    void DRAW_HANDLER_MSTATE_RAISE_NET_CONNECT() {
        this.DrawCommonMenuBack();
        this.m_pCommonMenu.DrawNetConnect();
    }

    /**
     * Shows the current help page out of the map's total.
     */
    void DRAW_HANDLER_MSTATE_RAISE_HELP() {
        this.DrawCommonMenuBack();
        this.m_pCommonMenu.DrawHelp(this.m_pHelpKeyMap.GetPos(), this.m_pHelpKeyMap.GetTotalSize());
    }

    /**
     * Draws the ending: still monitor, status and text chosen by popularity level.
     */
    void DRAW_HANDLER_MSTATE_RAISE_ENDING() {
        this.DrawCommonMenuBack();
        this.DrawAniMonitor(0);
        this.DrawStatus();
        CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_COMMON_RES(), 12, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY);
        CUIMgr.GetInstPtr().SelectUI((byte) CBBGMenuResMgr.GET_COMMON_RES().nUIid);
        CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
        pUIObj.SelectFrame(12);
        CDrawRect pRect = (CDrawRect) pUIObj.GetDrawObj(0);
        // First level whose popularity threshold is not reached; popularity at or above every
        // threshold keeps 0.
        int nComment = 0;
        for (int i = 0; i < 3; i++) {
            if (this.m_pRaiseMode.GetPopularity() < BBData.RAISE_ENDING_CONDITION[i][1]) {
                nComment = i;
                break;
            }
        }
        // The text is clipped to the frame and scrolls up: with height 100 and count 30 it starts
        // 70 pixels below the frame top, wrapping every 100 counts.
        int nMargine = 10;
        GVGraphics.clipRect((GVGraphics.m_nScrOffX + 0) + pRect.m_sX, (pRect.m_sY + GVGraphics.m_nScrOffY) + 2, pRect.m_sW, pRect.m_sH - 4);
        CBBGStatic.SelectBFont(1);
        // The ending text scrolls upward through the frame as the counter advances
        GVGraphics.drawString(new String(CBBGStatic.GET_BBS_MENU_STR(nComment + 159)), ((GVGraphics.m_nScrOffX + 0) + pRect.m_sX) + nMargine, ((pRect.m_sY + pRect.m_sH) - (CBBState.m_nCount % pRect.m_sH)) + GVGraphics.m_nScrOffY, pRect.m_sW - (nMargine * 2));
        GVGraphics.restoreClip();
    }

    /**
     * Builds the result popup (ID 7) from the event message: slot 0 gives the kind, slot 1 the
     * flags, and the other slots the amounts.
     */
    void DrawEventPopup() {
        int k;
        int[] tEventMsg = this.m_pRaiseMode.GetEventMsg();
        StringBuffer sentence = new StringBuffer();
        // Ending words for gains and losses: index 0 for gold, ability and popularity lines, 1 for
        // fitness and morale, 2 for G-points.
        String[] sentenceEnd = new String[3];
        switch (tEventMsg[0]) {
            case 1:
                sentenceEnd[0] = new String(CBBGStatic.GET_BBS_MENU_STR(71));
                sentenceEnd[1] = new String(CBBGStatic.GET_BBS_MENU_STR(72));
                sentenceEnd[2] = new String(CBBGStatic.GET_BBS_MENU_STR(72));
                // Gold loss switches word 0 to 72; a morale gain switches word 1 to 71.
                if (tEventMsg[11] < 0) {
                    sentenceEnd[0] = new String(CBBGStatic.GET_BBS_MENU_STR(72));
                }
                if (tEventMsg[9] > 0) {
                    sentenceEnd[1] = new String(CBBGStatic.GET_BBS_MENU_STR(71));
                    break;
                }
                break;
            // Kinds 2 and 3 start with a fixed sentence and blank the ending words.
            case 2:
                sentence.append("Meet the following requirements.|");
                for (int k2 = 0; k2 < 3; k2++) {
                    sentenceEnd[k2] = "";
                }
                break;
            case 3:
                sentence.append("You cannot train anymore.|");
                for (int k3 = 0; k3 < 3; k3++) {
                    sentenceEnd[k3] = "";
                }
                break;
        }
        // tEventMsg[1] holds the event flags
        if ((tEventMsg[1] & 0x1000) != 0) {
            // Same skill name bases as the status screen.
            if (this.m_eGameMode == 4) {
                k = 92;
            } else {
                k = 95;
            }
            sentence.append("YOU ACQUIRE ").append(new String(CBBGStatic.GET_BBS_MENU_STR((k + tEventMsg[12]) - 1))).append("|");
        }
        // Flag 0x2000 names the pitch in slot 14 and 0x40 shows the sessions left in slot 13.
        if ((tEventMsg[1] & 0x2000) != 0) {
            sentence.append("YOU ACQUIRE ").append(new String(CBBGStatic.GET_BBS_MENU_STR(tEventMsg[14] + 98))).append("|");
        }
        if ((tEventMsg[1] & 0x40) != 0) {
            sentence.append(tEventMsg[13]).append(" sessions left to acquire skill").append("|");
        }
        if ((tEventMsg[1] & 0x20000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(78))).append("|");
        }
        if ((tEventMsg[1] & 0x4000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(79))).append("|");
        }
        if ((tEventMsg[1] & 0x8000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(80))).append("|");
        }
        if ((tEventMsg[1] & 0x10000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(81))).append("|");
        }
        if ((tEventMsg[1] & 0x40000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(83))).append("|");
        }
        if ((tEventMsg[1] & 0x80000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(82))).append("|");
        }
        if ((tEventMsg[1] & 1) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(69))).append("|");
        }
        String[] TRAINNING_RESULT;
        if (this.m_eGameMode == 4) {
            TRAINNING_RESULT = STR_RAISE_BAT_TRAINNING;
        } else {
            TRAINNING_RESULT = STR_RAISE_PIT_TRAINNING;
        }
        // Flags 0x100000 to 0x400000 use three strings starting at 86 for batters and 89 for
        // pitchers.
        int os;
        if (this.m_eGameMode == 4) {
            os = 86;
        } else {
            os = 89;
        }
        // Each part ends with '|' and is appended in flag order.
        if ((tEventMsg[1] & 0x100000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(os + 0))).append("|");
        }
        if ((tEventMsg[1] & 0x200000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(os + 1))).append("|");
        }
        if ((tEventMsg[1] & 0x400000) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(os + 2))).append("|");
        }
        // Flags 0x200, 0x400 and 0x800 show the three ability changes in slots 15 to 17.
        if ((tEventMsg[1] & 0x200) != 0) {
            sentence.append(TRAINNING_RESULT[0]).append(" " + sentenceEnd[0]).append(tEventMsg[15]).append("|");
        }
        if ((tEventMsg[1] & 0x400) != 0) {
            sentence.append(TRAINNING_RESULT[1]).append(" " + sentenceEnd[0]).append(tEventMsg[16]).append("|");
        }
        if ((tEventMsg[1] & 0x800) != 0) {
            sentence.append(TRAINNING_RESULT[2]).append(" " + sentenceEnd[0]).append(tEventMsg[17]).append("|");
        }
        // Amounts are shown as absolute values; the gain or loss is carried by the ending word.
        if ((tEventMsg[1] & 0x10) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(74))).append(sentenceEnd[2]).append(CBBGMath.bb_abs(tEventMsg[10])).append("|");
        }
        if ((tEventMsg[1] & 0x100) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(73))).append(" " + sentenceEnd[0]).append(CBBGMath.bb_abs(tEventMsg[7])).append("|");
        }
        if ((tEventMsg[1] & 2) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(75))).append(" " + sentenceEnd[1]).append(CBBGMath.bb_abs(tEventMsg[8])).append("|");
        }
        if ((tEventMsg[1] & 8) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(76))).append(" " + sentenceEnd[1]).append(CBBGMath.bb_abs(tEventMsg[9])).append("|");
        }
        if ((tEventMsg[1] & 0x80) != 0) {
            sentence.append(new String(CBBGStatic.GET_BBS_MENU_STR(77))).append(" " + sentenceEnd[0]).append(CBBGMath.bb_abs(tEventMsg[11])).append("|");
        }
        // The popup stops other sounds and plays sound 33.
        CUIMgr.GetInstPtr().CreatePopupUI(1, (GVGraphics.lcdWidth - 130) >> 1, (GVGraphics.lcdHeight - 100) >> 1, 130, 100, sentence.toString().getBytes());
        CUIMgr.GetInstPtr().CurrentPopupUI().SetID((byte) 7);
        GOMedia.stop();
        GOMedia.SOUND_PLAY(33, false);
    }

    /**
     * Draws the common background and, on the main menu, training, item and event screens, the
     * title for the main menu cursor.
     */
    void DrawCommonMenuBack() {
        this.m_pCommonMenu.DrawCommonMenuBack(CBBState.m_nState);
        // Cursor to title image: cursor 4 shows 78 and cursor 6 shows 4.
        int[] nUnder = new int[]{0, 1, 2, 3, 78, 5, 4};
        switch (CBBState.m_nState) {
            case 46:
            case 49:
            case 50:
            case 51:
            case 55:
            case 56:
                CBBGMenuResMgr.GetInstPtr().DrawUnderTitle(CBBGMenuResMgr.GET_RAISE_RES(), nUnder[this.m_pRaiseMenuKeyMap.GetPos()]);
            default:
        }
    }

    /**
     * Draws the still monitor and, on states 46, 49, 51 and 55, the walking character with a
     * morale face.
     */
    void DrawMonitor() {
        // A new random step and count are chosen once the count reaches 0.
        CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_RAISE_RES(), 0, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY + 0);
        GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, GVGraphics.m_nScrOffX + 0, GVGraphics.m_nScrOffY + 0, 44);
        // Pick a new random walking direction and duration once the current move is used up
        if (this.nChracterPixel == 0 && this.nMoveQuantify == 0) {
            this.nChracterPixel = CBBGMath.bb_rand(-1, 2);
            this.nMoveQuantify = CBBGMath.bb_rand(5, 20);
        } else if (this.nChracterPixel == 1 && this.nMoveQuantify == 0) {
            this.nChracterPixel = CBBGMath.bb_rand(0, 2);
            this.nMoveQuantify = CBBGMath.bb_rand(5, 20);
        } else if (this.nChracterPixel == -1 && this.nMoveQuantify == 0) {
            this.nChracterPixel = CBBGMath.bb_rand(-1, 1);
            this.nMoveQuantify = CBBGMath.bb_rand(5, 20);
        }
        // The step is added in both clamp lines, so the position moves twice the step per call.
        this.nMoveQuantify--;
        this.nChracterPos = CBBGMath.bb_max(this.nChracterPos + this.nChracterPixel, -60);
        this.nChracterPos = CBBGMath.bb_min(this.nChracterPos + this.nChracterPixel, 60);
        // Morale below 40 adds frame 47, 40 to 69 adds frame 46, and 70 or more no face frame.
        switch (CBBState.m_nState) {
            case 46:
            case 49:
            case 51:
            case 55:
                GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, ((GVGraphics.m_nScrOffX + 0) + 0) + this.nChracterPos, GVGraphics.m_nScrOffY + 0, 45);
                if (this.m_pRaiseMode.GetMorale() >= 40) {
                    if (this.m_pRaiseMode.GetMorale() < 70) {
                        GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, ((GVGraphics.m_nScrOffX + 0) + 0) + this.nChracterPos, GVGraphics.m_nScrOffY + 0, 46);
                        return;
                    }
                    return;
                }
                GVSpriteManager.drawFrame(CBBGMenuResMgr.GET_MODE_MENU_RES().pMgr, ((GVGraphics.m_nScrOffX + 0) + 0) + this.nChracterPos, GVGraphics.m_nScrOffY + 0, 47);
                return;
            default:
                return;
        }
    }

    // ==== members from CRaiseMenu.11.java ====
	
	/**
	 * Picks the sprite frame and animation for the monitor from the current state and the key map
	 * cursor. DrawAniMonitor reads apFrame, apAni and apAni2, so this must run first for the same
	 * state and cursor. A cursor value with no case leaves apFrame, apAni and apAni2 at 0.
	 */
	void LoadAniMonitor()
	{
		// Reset first, so a cursor value without a case draws with frame and animation 0.
		apFrame = 0;
		apFrame2 = 0;
		apAni = 0;
		apAni2 = 0;
		
		// The sprite file is loaded on every call.
		eventSpr =  GVSpriteManager.loadSprFileB("/mode_ani.pzx");
		
		// Training picks frames by training cursor and mode; the running trainings also load the
		// runner sprite.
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
						// Pitcher training 1 uses two animation tracks with different frames.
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
			// Event 0 uses a different animation when flag bit 0 of the message is set.
			switch( m_pRaiseEventKeyMap.GetPos() )
			{
				case 0:
					apFrame = 3;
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
			
			// Levels 0 to 2 use frames 7, 2 and 8, and the cases below override.
			apFrame = ( new int[]{ 7, 2, 8 } )[nIdx];
			switch( nIdx )
			{
				case 0:
					apAni = 17;
					break;
				case 1:
					{
						// Level 1 loads the runner sprite for the two runners of the drawer.
						LoadRunnerResource();
						apAni = 18;
						apAni2 = 10;
						apFrame = 2;
					}
					break;
				case 2:
					{
						// Level 2 ends with apFrame 236.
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
		// Animation speed passed to GVSpriteManager.drawAni.
		final int GET_TRAINING_POKER_ANI = 96;
		
		// Draws the common monitor frame; object 0 is the gauge and 1 the monitor area.
		CUIMgr.DrawMenuFrame( CBBGMenuResMgr.GET_COMMON_RES(), 0, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY );
		CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid );
		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		pUIObj.SelectFrame(0);
		CDrawRect pRect = ( CDrawRect ) pUIObj.GetDrawObj(0);
		
		CDrawRect pMonitorRect = ( CDrawRect ) pUIObj.GetDrawObj(1);
		
		// Gauge height grows with nPercent out of 80: at 40 it is half the rectangle.
		if( CBBState.m_nState == 50
		   || CBBState.m_nState == 56 )
			CUIMgr.DrawGraphGageV( GVGraphics.m_nScrOffX + (int)0+pRect.m_sX, (int)pRect.m_sY + pRect.m_sH+GVGraphics.m_nScrOffY, (int)pRect.m_sW, (int)pRect.m_sH*nPercent/80, 0xff8abcff, 0xff6aa0e8 );
		
		CDrawRect pRect1 = ( CDrawRect ) pUIObj.GetDrawObj(9);
		
		// Drawing is clipped to the monitor window, leaving a 2 pixel left and 1 pixel top border.
		GVGraphics.clipRect( GVGraphics.m_nScrOffX + (int)0+pRect1.m_sX+2, (int)pRect1.m_sY+GVGraphics.m_nScrOffY+1,
							pRect1.m_sW-2, pRect1.m_sH-1 );
		// Training animations differ by mode and cursor; batter run training moves the runner
		// around frame 45.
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
							
							// Sub-frame cycle for the running runner.
							final int frame[] = {0,1,0,2};
							int nRunFrameCount = 3;
							int nRunTotalAniCount = 80;
							int nRunFrameXFrameCount = 4;
							int nRunFrameSpeedShift = 1;
							
							// The counter is capped at 79; one leg lasts 80>>1 = 40 counts.
							int nRunTotalCount = CBBGMath.bb_min( CBBState.m_nCount, nRunTotalAniCount - 1 );
							// At count 50 the runner is on leg 1, running from object 1 toward
							// object 2.
							int nRunStartRoad = (nRunTotalCount / ( nRunTotalAniCount >> nRunFrameSpeedShift)) % nRunFrameCount;
							int nRunneng = ((nRunTotalCount / ( nRunTotalAniCount >> nRunFrameSpeedShift))+1) % nRunFrameCount;
							
							// At count 50 the cycle gives 0; leg 0 adds 4 and other legs add 1, so
							// sub-frame 1 is drawn.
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
							
							// At count 50 this gives 10, so the runner is 10/40 of the way along
							// the leg.
							int nFrameCount = (CBBGMath.bb_min( nRunTotalAniCount-1, CBBState.m_nCount) % ( nRunTotalAniCount >> nRunFrameSpeedShift ));
							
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
							// Count 0 swaps in the side-arm pitcher sprites with palette 0; the
							// end state reloads the player's own.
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
							// Position from object 3 of frame 45.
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
							// Runner moves from object 4 to 5 over 80 counts: at count 20 it is a
							// quarter of the way.
							nRunTotalCount = CBBGMath.bb_min( CBBState.m_nCount, nRunTotalAniCount );
							// Frames 7, 8 and 9 cycle with the counter.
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
			// Events 0, 1, 3 and 5 draw a frame and animation; event 1 also plays the second
			// track.
			switch( m_pRaiseEventKeyMap.GetPos() )
			{
				case 0:
				case 1:
				case 3:
				case 5:
					GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX,GVGraphics.m_nScrOffY+0, apFrame );
					DrawAniMonitorAnimation( 0 );
					if( m_pRaiseEventKeyMap.GetPos() == 1 )
						DrawAniMonitorAnimation( 1 );
					break;
				// Events 2 and 4 fill the monitor with a colour before animating.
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
			// The clip is removed before drawing the popularity graph.
			GVGraphics.restoreClip();
			GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_COMMON_RES().pMgr, 0+GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+0, 24 );
			
			// 인기도가 떨어지면, 떨어지는 그래프가 나오고,
			// 인기도가 올라가면 인기가 많고,적음을 표시한다.
			int MAX_POPULARITY = 6;
			// Gauge scale: a gain of 6 fills at 8 per count and a loss of 2 empties at 24 per
			// count.
			int MIN_POPULARITY = -2;
			int POPULARITY_PLUS_GAGE_SPEED = 8;
			int POPULARITY_MINUS_GAGE_SPEED = 24;
			
			// For a mode 3 first pitcher the change is halved, mapping the -4..12 clamp onto the
			// -2..6 scale.
			int nPopurarity = m_pRaiseMode.GetAddPopularity();
			if( m_pRaiseMode.GetGameMode() == 3
			   && m_pRaiseMode.IsFirstPitcher() )
				nPopurarity /= 2;
			int nColor;
			
			pUIObj.SelectFrame(0);
			CDrawRect pRect2 = ( CDrawRect ) pUIObj.GetDrawObj((byte)0);
			
			if( CBBState.m_nState == 66 )
			{
				// A loss starts full at |change|*24 of 48 and shrinks with nPercent: -2 at count
				// 24 is half.
				if( nPopurarity < 0 )
				{
					CUIMgr.DrawGraphGageV( GVGraphics.m_nScrOffX + (int)0+pRect2.m_sX, (int)pRect2.m_sY + pRect2.m_sH+GVGraphics.m_nScrOffY, (int)pRect2.m_sW,
										(int)pRect2.m_sH*CBBGMath.bb_max( 0,(int)CBBGMath.bb_abs(nPopurarity*POPULARITY_MINUS_GAGE_SPEED)-nPercent )/(int)CBBGMath.bb_abs(MIN_POPULARITY*POPULARITY_MINUS_GAGE_SPEED),
										0xffff0008,
										0xffff3038 );
					nColor = 22;
				}
				else
				{
					// A gain grows until change*8: +3 reaches half the height at count 24.
					CUIMgr.DrawGraphGageV( GVGraphics.m_nScrOffX + (int)0+pRect2.m_sX, (int)pRect2.m_sY + pRect2.m_sH+GVGraphics.m_nScrOffY, (int)pRect2.m_sW,
										(int)pRect2.m_sH*CBBGMath.bb_min( nPercent, nPopurarity*POPULARITY_PLUS_GAGE_SPEED )/(int)(MAX_POPULARITY*POPULARITY_PLUS_GAGE_SPEED),
										0xff8abcff, 0xff6aa0e8 );
					
					// Frames 22 for a loss, 21 for a gain of 0 or 1, and 23 for 2 or more,
					// matching the estimate sounds.
					if( nPopurarity < 2 )
						nColor = 21;
					else
						nColor = 23;
				}
				
				GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_COMMON_RES().pMgr, 0+GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+0, nColor );
			}
			else
			{
				// The salary screen always shows frame 21.
				GVSpriteManager.drawFrame( CBBGMenuResMgr.GET_COMMON_RES().pMgr, 0+GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+0, 21 );
			}
		}
		else if( CBBState.m_nState == 64 )
		{
			// Same level choice as the ending draw handler.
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
						// Runner positions come from the frame image width: a width of 30 places
						// them at 59 and 114.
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
						// Both runners cycle frames 7, 8 and 9 with the counter.
						GVSpriteManager.drawFrame( m_resRunner.pMgr, nPos_x+eventSpr.fd[apFrame].rX[apFrame2]+GVGraphics.m_nScrOffX, (int)pRect2.m_sY+GVGraphics.m_nScrOffY+0, frame[CBBState.m_nCount % 3] );
						GVSpriteManager.drawFrame( m_resRunner.pMgr, nPos_x2+eventSpr.fd[apFrame].rX[apFrame2]+GVGraphics.m_nScrOffX, (int)pRect2.m_sY+GVGraphics.m_nScrOffY+0, frame[CBBState.m_nCount % 3] );
						GVSpriteManager.drawAni( spPrivate1, eventSpr, 0+GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY+0, apAni );
						break;
					}
				case 2:
					// Level 2 draws frame apFrame2 over apFrame.
					GVSpriteManager.drawFrame( eventSpr, 0+GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY-0, apFrame2 );
					break;
			}
		}
		
		GVGraphics.restoreClip();
	}	
	
	/**
	 * Plays track nIdx without offset.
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
		// The offset moves the animation with a moving sprite, as pitcher run training does.
		if( nIdx == 0 )
			GVSpriteManager.drawAni( spPrivate1, eventSpr, 0+GVGraphics.m_nScrOffX+nOff_x, GVGraphics.m_nScrOffY+0+nOff_y, apAni, 96);
		else
			GVSpriteManager.drawAni( spPrivate2, eventSpr, 0+GVGraphics.m_nScrOffX+nOff_x, GVGraphics.m_nScrOffY+0+nOff_y, apAni2, 96);
	}

    // ==== members from CRaiseMenu.12.java ====
	
	void DrawStatus()
	{
		// Draws popularity, gold, fitness, G-points, salary and morale into objects 0 to 5 of
		// common frame 4.
		CBBGStatic.SelectBFont(0);
		{
			CUIMgr.DrawMenuFrame(CBBGMenuResMgr.GET_COMMON_RES(), 3, GVGraphics.m_nScrOffX, GVGraphics.m_nScrOffY + 0);
			
			CUIMgr.GetInstPtr().SelectUI((byte)CBBGMenuResMgr.GET_COMMON_RES().nUIid);
			CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
			
			int nX;
			int nY;

			pUIObj.SelectFrame(4);
			//	인기
			{
				StringBuffer s = new StringBuffer();
				int nIdx = 0;
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nIdx));
				int n = m_pRaiseMode.GetPopularity();
				s.append(n);
				nX = pRect.m_sX + pRect.m_sW/2;
				nY = pRect.m_sY;
				GVGraphics.drawString(s.toString(), GVGraphics.m_nScrOffX + 0 + nX, nY + GVGraphics.m_nScrOffY, 1);
			}
			
			//	금액
			{
				StringBuffer s = new StringBuffer();
				int nIdx = 1;
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nIdx));
				s.append(m_pCommonMenu.GetGoldStr(m_pRaiseMode.GetGold()));
				nX = pRect.m_sX + pRect.m_sW/2;
				nY = pRect.m_sY;
				GVGraphics.drawString(s.toString(), GVGraphics.m_nScrOffX + 0 + nX, nY + GVGraphics.m_nScrOffY, 1);
			}

			//	적성
			{
				StringBuffer s = new StringBuffer();
				int nIdx = 2;
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nIdx));
				int n = m_pRaiseMode.GetFitness();
				s.append(n);
				nX = pRect.m_sX + pRect.m_sW/2;
				nY = pRect.m_sY;
				GVGraphics.drawString(s.toString(), GVGraphics.m_nScrOffX + 0 + nX, nY + GVGraphics.m_nScrOffY, 1);
			}
			
			//	G 포인트
			{
				StringBuffer s = new StringBuffer();
				int nIdx = 3;
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nIdx));
				s.append(CBBGStatic.GetOption().GetGPoint());
				nX = pRect.m_sX + pRect.m_sW/2;
				nY = pRect.m_sY;
				GVGraphics.drawString(s.toString(), GVGraphics.m_nScrOffX + 0 + nX, nY + GVGraphics.m_nScrOffY, 1);
			}

			//	월급
			{
				StringBuffer s = new StringBuffer();
				int nIdx = 4;
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nIdx));
				// Salary follows the raise data's game mode, which MAKER_DONE set from
				// m_eGameMode.
				if(m_pRaiseMode.GetGameMode() == 4)
				{
					s.append(m_pCommonMenu.GetGoldStr(m_pPlayerMgr.GetRaiseBatterData().GetSalary()));
				}
				else
				{
					s.append(m_pCommonMenu.GetGoldStr(m_pPlayerMgr.GetRaisePitcherData().GetSalary()));
				}
				nX = pRect.m_sX + pRect.m_sW/2;
				nY = pRect.m_sY;
				GVGraphics.drawString(s.toString(), GVGraphics.m_nScrOffX + 0 + nX, nY + GVGraphics.m_nScrOffY, 1);
			}
			{
				int n = m_pRaiseMode.GetMorale();
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(5));
				GVGraphics.drawString(String.valueOf(n), GVGraphics.m_nScrOffX + 0 + pRect.m_sX + pRect.m_sW/2, pRect.m_sY + GVGraphics.m_nScrOffY, 1);
			}
		}
	}
	
	/**
	 * Draws equipped item names and the head, hand and leg bars below the player; the shop states
	 * shift everything down 8 pixels.
	 */
	void DrawUnderInfo()
	{
		int nOff_y = 0;
		if( CBBState.m_nState == 52 )
		{
			nOff_y = 8;
		}
		else if( CBBState.m_nState == 53 )
		{
			nOff_y = 8;
		}
		else if( CBBState.m_nState == 54 )
		{
			nOff_y = 8;
		}
		
		int i;

		// Images are fetched but not stored here.
		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();
		GVSpriteManager.getAllImages(pToolData.pMgr);
		{
			{
				int _x = GVGraphics.m_nScrOffX + 0;
				int _y = GVGraphics.m_nScrOffY + nOff_y;
				CUIMgr.DrawMenuFrame(pToolData, 15, _x, _y);
			}

			CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);
			CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
			
			{
				if( m_eGameMode == 4 )
				{
					CUIMgr.DrawMenuFrame(pToolData, 16, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOff_y);
				}
				else
				{
					CUIMgr.DrawMenuFrame(pToolData, 17, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + nOff_y);
				}
			}

			// 훈련 아이템
			if( CBBState.m_nState != 43 && 
				CBBState.m_nState != 44 )
			{
				// The maker screens skip item names, since a new player has no items.
				pUIObj.SelectFrame(19);
				int nSize = pUIObj.GetSelectFrame().size();

				for(i=0; i<nSize; ++i)
				{
					m_ppBuf[i] = "";
				}

				
				// Unequipped slots (-1) stay blank; names use the same bases as the equip shop.
				if( m_eGameMode == 4 )
				{
					int nHead = m_pPlayerMgr.GetRaiseBatterData().GetItemIdx((byte)0);
					int nHand = m_pPlayerMgr.GetRaiseBatterData().GetItemIdx((byte)1);
					int nLeg = m_pPlayerMgr.GetRaiseBatterData().GetItemIdx((byte)2);
					if( nHead != -1 )
					{
						m_ppBuf[0] = new String(CBBGStatic.GET_BBS_MENU_STR(nHead + 299));
					}
					if( nHand != -1 )
					{
						m_ppBuf[1] = new String(CBBGStatic.GET_BBS_MENU_STR(nHand + 309));
					}
					if( nLeg != -1 )
					{
						m_ppBuf[2] = new String(CBBGStatic.GET_BBS_MENU_STR(nLeg + 319));
					}
				}
				else
				{
					int nHead = m_pPlayerMgr.GetRaisePitcherData().GetItemIdx((byte)0);
					int nHand = m_pPlayerMgr.GetRaisePitcherData().GetItemIdx((byte)1);
					int nLeg = m_pPlayerMgr.GetRaisePitcherData().GetItemIdx((byte)2);						
					if( nHead != -1 )
					{
						m_ppBuf[0] = new String(CBBGStatic.GET_BBS_MENU_STR(nHead + 329));
					}
					if( nHand != -1 )
					{
						m_ppBuf[1] = new String(CBBGStatic.GET_BBS_MENU_STR(nHand + 339));
					}
					if( nLeg != -1 )
					{
						m_ppBuf[2] = new String(CBBGStatic.GET_BBS_MENU_STR(nLeg + 349));
					}
				}

				for(i=0; i<nSize; ++i)
				{
					CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(i));
					GVGraphics.drawString(m_ppBuf[i].trim(), GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW/2, pRect.m_sY + GVGraphics.m_nScrOffY + nOff_y, 1);
				}
			}


			pUIObj.SelectFrame(18);

			{
				// Bar length is value*62 / ABILITY_MIN_MAX[1]: a value equal to the cap draws 62
				// pixels and half of it 31.
				final int MAX_GRAPH_LENGTH = 62;

				int head[] = new int[2];
				int hand[] = new int[2];
				int leg[] = new int[2];
				int nHead[] = new int[2];
				int nHand[] = new int[2];
				int nLeg[] = new int[2];

				// The maker screens show the default abilities of option C in both bars, so only
				// one bar is visible.
				if( CBBState.m_nState == 43 ||
					CBBState.m_nState == 44 )
				{
					int nPos = m_pRaiseMakerKeyMapC.GetPos();

					if( m_eGameMode == 4 )
					{
						nHead[0] = nHead[1] = BBData.RAISE_BAT_DEFAULT_ABILITY[nPos][0];
						nHand[0] = nHand[1] = BBData.RAISE_BAT_DEFAULT_ABILITY[nPos][1];
						nLeg[0] = nLeg[1] = BBData.RAISE_BAT_DEFAULT_ABILITY[nPos][2];
					}
					else
					{
						nHead[0] = nHead[1] = BBData.RAISE_PIT_DEFAULT_ABILITY[nPos][0];
						nHand[0] = nHand[1] = BBData.RAISE_PIT_DEFAULT_ABILITY[nPos][1];
						nLeg[0] = nLeg[1] = BBData.RAISE_PIT_DEFAULT_ABILITY[nPos][2];
					}
				}
				else
				if( m_eGameMode == 4 )
				{
					// Index 0 holds the call without the flag and index 1 the call with true (the
					// pitcher calls also pass 100).
					nHead[0] = m_pRaiseMode.GET_ABIL_HEAD(m_pPlayerMgr.GetRaiseBatterData());
					nHand[0] = m_pRaiseMode.GET_ABIL_HAND(m_pPlayerMgr.GetRaiseBatterData());
					nLeg[0] = m_pRaiseMode.GET_ABIL_LEG(m_pPlayerMgr.GetRaiseBatterData());

					nHead[1] = m_pRaiseMode.GET_ABIL_HEAD(m_pPlayerMgr.GetRaiseBatterData(), true);
					nHand[1] = m_pRaiseMode.GET_ABIL_HAND(m_pPlayerMgr.GetRaiseBatterData(), true);
					nLeg[1] = m_pRaiseMode.GET_ABIL_LEG(m_pPlayerMgr.GetRaiseBatterData(), true);
				}
				else
				{
					nHead[0] = m_pRaiseMode.GET_ABIL_HEAD(m_pPlayerMgr.GetRaisePitcherData());
					nHand[0] = m_pRaiseMode.GET_ABIL_HAND(m_pPlayerMgr.GetRaisePitcherData());
					nLeg[0] = m_pRaiseMode.GET_ABIL_LEG(m_pPlayerMgr.GetRaisePitcherData());

					nHead[1] = m_pRaiseMode.GET_ABIL_HEAD(m_pPlayerMgr.GetRaisePitcherData(), 100, true);
					nHand[1] = m_pRaiseMode.GET_ABIL_HAND(m_pPlayerMgr.GetRaisePitcherData(), 100, true);
					nLeg[1] = m_pRaiseMode.GET_ABIL_LEG(m_pPlayerMgr.GetRaisePitcherData(), 100, true);
				}

				head[0] = (int)(nHead[0] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);
				hand[0] = (int)(nHand[0] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);
				leg[0] = (int)(nLeg[0] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);

				head[1] = (int)(nHead[1] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);
				hand[1] = (int)(nHand[1] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);
				leg[1] = (int)(nLeg[1] * MAX_GRAPH_LENGTH / BBData.ABILITY_MIN_MAX[1]);

				int nGap = 5;
				// 해드
				CDrawRect pRect = (CDrawRect)pUIObj.GetDrawObj(0);
				// The index 1 bar is drawn first and index 0 over it only when the lengths differ.
				CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect.m_sX, pRect.m_sY + GVGraphics.m_nScrOffY + nOff_y, head[1], pRect.m_sH, 0xff8ABCFF, 0xff1B3711);
				if( head[0] != head[1] )
					CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect.m_sX, pRect.m_sY + GVGraphics.m_nScrOffY + nOff_y, head[0], pRect.m_sH, 0xff8ABCFF, 0xff1B3711);
				// The number shows the index 0 value after the longer bar.
				GVGraphics.drawNum(pToolData.pMgr, GVGraphics.m_nScrOffX + pRect.m_sX+head[1] + 18, 
                        pRect.m_sY+GVGraphics.m_nScrOffY+nOff_y + 1, nGap, nHead[0], 0, 97);

				// 핸드
				CDrawRect pRect2 = (CDrawRect)(pUIObj.GetDrawObj(1));
				CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect2.m_sX, pRect2.m_sY + GVGraphics.m_nScrOffY+nOff_y, hand[1], pRect2.m_sH, 0xffFF6DFF, 0xff1B3711);
				if( hand[0] != hand[1] )
					CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect2.m_sX, pRect2.m_sY + GVGraphics.m_nScrOffY+nOff_y, hand[0], pRect2.m_sH, 0xffFF6DFF, 0xff1B3711);
				GVGraphics.drawNum(pToolData.pMgr, GVGraphics.m_nScrOffX +  pRect2.m_sX+hand[1] + 18, 
						pRect2.m_sY+GVGraphics.m_nScrOffY+nOff_y + 1, nGap, nHand[0], 0, 97);

				// 레그
				CDrawRect pRect3 = (CDrawRect)(pUIObj.GetDrawObj(2));
				CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect3.m_sX, pRect3.m_sY + GVGraphics.m_nScrOffY + nOff_y, leg[1], pRect3.m_sH, 0xff00DB00, 0xff1B3711);
				if( leg[0] != leg[1] )
					CUIMgr.DrawGraphGage(GVGraphics.m_nScrOffX + pRect3.m_sX, pRect3.m_sY + GVGraphics.m_nScrOffY + nOff_y, leg[0], pRect3.m_sH, 0xff00DB00, 0xff1B3711);
				GVGraphics.drawNum(pToolData.pMgr, GVGraphics.m_nScrOffX +  pRect3.m_sX+leg[1] + 18, 
						pRect3.m_sY+GVGraphics.m_nScrOffY + nOff_y+ 1, nGap, nLeg[0], 0, 97);
			}
		}
	}	

	/**
	 * Draws the shop header: nCnt slot icons, the selected slot's label image, the item rows and
	 * the currency.
	 */
	void DrawItemShopHead(int nCnt, int[] nIcon, int[] nTxt)
	{
		int yPos = 0;

		BBGtoolData pToolData = CBBGMenuResMgr.GET_RAISE_RES();
		
		int i;			
		CUIMgr.GetInstPtr().SelectUI((byte)pToolData.nUIid);

		CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
		// Three slots use frame 41, two slots frame 42.
		if( nCnt == 3 )
			pUIObj.SelectFrame(41);
		else
			pUIObj.SelectFrame(42);
		Image[] ppTeamImg = GVSpriteManager.getAllImages(pToolData.pMgr);

		// 아이콘 이미지 draw
		for(i=0; i<nCnt; ++i)
		{
			CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(i));

			GVGraphics.drawImage(ppTeamImg[nIcon[i]], GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW /2 - ppTeamImg[nIcon[i]].getWidth()/2,
				pRect.m_sY + yPos + pRect.m_sH/2-ppTeamImg[nIcon[i]].getHeight()/2 + GVGraphics.m_nScrOffY);
		}
		{
			// 심볼 draw
			CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(nCnt));
			// Label image of the slot under the cursor.
			GVGraphics.drawImage(ppTeamImg[nTxt[m_pRaiseItemIconKeyMap.GetPos()]], GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW /2 - ppTeamImg[nTxt[m_pRaiseItemIconKeyMap.GetPos()]].getWidth()/2,
				pRect.m_sY + yPos + GVGraphics.m_nScrOffY + 4);
		}

		// 아이템 정보 draw
		pUIObj.SelectFrame(44);
		// Row highlights change only at depth 1 after a cursor move.
		if( m_nDepth == 1 && m_pRaiseItemDetailKeyMap.IsChangeNow() )
		{
			m_pRaiseItemDetailKeyMap.SetChangeNow(false);
			// clear every line's focus, then focus the line under the cursor
			for(i=0; i<3; ++i)
			{
				CDrawDataBase pObj = pUIObj.GetDrawObj(i);
				pObj.SetState((byte)0);

				if( m_pRaiseItemDetailKeyMap.GetPos() - m_pRaiseItemDetailKeyMap.GetViewPos() == i )
					pObj.SetState((byte)1);
			}
		}
		CUIMgr.DrawMenuFrame(pToolData, 44, GVGraphics.m_nScrOffX - 0, GVGraphics.m_nScrOffY + yPos);

		pUIObj.SelectFrame(43);
		{
			m_ppBuf[0] = "";
			// The charge shop shows G-points with image 6; the other shops show gold with image 7.
			if( CBBState.m_nState == 54 )
			{
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(3));	// 코인 아이콘
				GVGraphics.drawImage(ppTeamImg[6], GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW/2-ppTeamImg[6].getWidth()/2, 
							pRect.m_sY + yPos + pRect.m_sH/2-ppTeamImg[6].getHeight()/2 + GVGraphics.m_nScrOffY);
				m_ppBuf[0] = String.valueOf(CBBGStatic.GetOption().GetGPoint());
			}
			else
			{
				CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(3));	// 금액 아이콘
				GVGraphics.drawImage(ppTeamImg[7], GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW/2-ppTeamImg[7].getWidth()/2, 
							pRect.m_sY + yPos + pRect.m_sH/2-ppTeamImg[7].getHeight()/2 + GVGraphics.m_nScrOffY);
				m_ppBuf[0] = String.valueOf(m_pCommonMenu.GetGoldStr(m_pRaiseMode.GetGold()));
			}
			CDrawRect pRect = (CDrawRect)(pUIObj.GetDrawObj(0));
			GVGraphics.drawString(m_ppBuf[0], GVGraphics.m_nScrOffX + pRect.m_sX + pRect.m_sW/2, 
					pRect.m_sY + yPos + GVGraphics.m_nScrOffY, 1);
		}
	}

	// draws a sign (multiplication, plus or minus) followed by up to two digits
	void DrawSymbolNumber(int x, int y, boolean bMultiplication, int n)
	{
		// Signs come from common images: 27 multiply, 18 plus for n >= 0, 19 minus.
		BBGtoolData pToolData = CBBGMenuResMgr.GET_COMMON_RES();
		Image[] pAll = GVSpriteManager.getAllImages(pToolData.pMgr);

		int nSymbol = 27;
		if(!bMultiplication)
		{
			if( n >= 0 )
			{
				nSymbol = 18;
			}
			else
			{
				nSymbol = 19;
			}
		}
		GVGraphics.drawImage( pAll[nSymbol], x, y-pAll[27].getHeight());
		// Digit table: abs(n) below 100, since abs(n)/10 indexes these ten entries; -12 draws
		// images 6 and 7.
		int[] nImage = {20, 6, 7, 8, 9, 10,14,15,16,17};
		int nPos_x = x + pAll[27].getWidth()+1;
		int nPos_y = y-pAll[nImage[0]].getHeight();
		// The tens digit is drawn only when bb_cipher(n) is at least 2.
		if( CBBGMath.bb_cipher(n) >= 2 )
		{
			GVGraphics.drawImage(pAll[nImage[CBBGMath.bb_abs(n)/10]], nPos_x, nPos_y);
			nPos_x += pAll[nImage[CBBGMath.bb_abs(n)/10]].getWidth();
		}
		GVGraphics.drawImage(pAll[nImage[CBBGMath.bb_abs(n)%10]], nPos_x, nPos_y);
	}

	/**
	 * Batters facing left are drawn 4 pixels right; pitchers pass 2 as the last argument.
	 */
	void DrawStateMyChar(int nX, int nY, boolean bLeft, CDrawRect pFlipRect, int nOff_y)
	{
		if( m_eGameMode == 4 )
		{
			if( bLeft )
				m_pDrawHelper.DrawBatter(GVGraphics.m_nScrOffX + nX + 4, GVGraphics.m_nScrOffY + nY + nOff_y, 0, true, null, bLeft);
			else
				m_pDrawHelper.DrawBatter(GVGraphics.m_nScrOffX + nX, GVGraphics.m_nScrOffY + nY + nOff_y, 0, true, null, bLeft);
		}
		else
		{
			m_pDrawHelper.DrawPitcher(GVGraphics.m_nScrOffX + nX, GVGraphics.m_nScrOffY + nY + nOff_y, 0, true, null, bLeft, 2);
		}
	}	

	/**
	 * Resume and Suspend keep no state here.
	 */
	@Override
	public void Resume()
	{
	}

	@Override
	public void Suspend()
	{
	}
}
