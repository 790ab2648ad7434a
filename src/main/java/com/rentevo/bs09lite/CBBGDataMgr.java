/*
 * Maps each numbered game mode to a fixed set of save files, and checks for, writes, reads and
 * deletes those files. Every mode uses one encrypted play-data file, whose bytes come from or go
 * to the shared play data returned by CBBGStatic.GetPlayData. It also uses two entry files that
 * the away and home CBBGEntryMgr store and restore themselves. Within a mode the files are handled
 * in the same order: play data, then away, then home. Mode numbers outside 1 to 7 touch no files
 * in any method.
 */
package com.rentevo.bs09lite;

public class CBBGDataMgr extends CBBObject {

	public static final String DATA_N_GAME = "n_game.dat";
	public static final String DATA_N_E_A = "n_e_a.dat";
	public static final String DATA_N_E_H = "n_e_h.dat";

	public static final String DATA_RP_GAME = "rp_game.dat";
	public static final String DATA_RB_GAME = "rb_game.dat";

	public static final String DATA_RP_E_A = "rp_e_a.dat";
	public static final String DATA_RP_E_H = "rp_e_h.dat";
	public static final String DATA_RB_E_A = "rb_e_a.dat";
	public static final String DATA_RB_E_H = "rb_e_h.dat";

	public static final String DATA_S_GAME = "s_game.dat";
	public static final String DATA_S_E_A = "s_e_a.dat";
	public static final String DATA_S_E_H = "s_e_h.dat";

	public static final String DATA_M_GAME = "m_game.dat";
	public static final String DATA_M_E_A = "m_e_a.dat";
	public static final String DATA_M_E_H = "m_e_h.dat";

	public static final String DATA_H_GAME = "h_game.dat";
	public static final String DATA_H_E_A = "h_e_a.dat";
	public static final String DATA_H_E_H = "h_e_h.dat";

	/**
	 * Per-mode file name tables, where every ENTRY array holds the away file at index 0 and the
	 * home file at index 1.
	 */
	public static final String STR_SAVE_FILENAME_DATA = DATA_N_GAME;
	public static final String STR_SAVE_FILENAME_ENTRY[] = { DATA_N_E_A, DATA_N_E_H };

	public static final String STR_SAVE_SEASON_FILENAME_DATA = DATA_S_GAME;
	public static final String STR_SAVE_SEASON_FILENAME_ENTRY[] = { DATA_S_E_A, DATA_S_E_H };

	/**
	 * The raise tables are indexed first by raise slot, 0 for mode 3 and 1 for mode 4, and then by
	 * away/home as in the other ENTRY tables.
	 */
	public static final String STR_SAVE_RAISE_FILENAME_DATA[] = { DATA_RP_GAME, DATA_RB_GAME };
	public static final String STR_SAVE_RAISE_FILENAME_ENTRY[][] = {
		{ DATA_RP_E_A, DATA_RP_E_H }, { DATA_RB_E_A, DATA_RB_E_H },
	};

	public static final String STR_SAVE_MISSION_FILENAME_DATA = DATA_M_GAME;
	public static final String STR_SAVE_MISSION_FILENAME_ENTRY[] = { DATA_M_E_A, DATA_M_E_H };

	public static final String STR_SAVE_HOMERUN_FILENAME_DATA = DATA_H_GAME;
	public static final String STR_SAVE_HOMERUN_FILENAME_ENTRY[] = { DATA_H_E_A, DATA_H_E_H };
	
	/**
	 * Both counts are fixed at one and do not depend on any saved data.
	 */
	public int GetAcePitcherSize() { return 1; }
	public int GetAceBatterSize() { return 1; }
	
	// Modes: 1 normal, 2 season, 3 raise pitcher, 4 raise batter, 5/6 mission, 7 homerun
	public boolean HasGameData(int eMode) {
		// Only the play-data file is checked, so this reports true even if an entry file is
		// absent; any mode outside 1 to 7 returns false.
		CIFile file = CIFile.getFile();
		boolean bRet = false;
		
		switch(eMode) {
		case 1:
			bRet = file.IsExist(STR_SAVE_FILENAME_DATA);
			break;
		case 2:
			bRet = file.IsExist(STR_SAVE_SEASON_FILENAME_DATA);
			break;
		case 3:
			bRet = file.IsExist(STR_SAVE_RAISE_FILENAME_DATA[0]);
			break;
		case 4:
			bRet = file.IsExist(STR_SAVE_RAISE_FILENAME_DATA[1]);
			break;
		case 5:
		case 6:
			bRet = file.IsExist(STR_SAVE_MISSION_FILENAME_DATA);
			break;
		case 7:
			bRet = file.IsExist(STR_SAVE_HOMERUN_FILENAME_DATA);
			break;
		}
		
		return bRet;
	}

	public int SaveGameData(int eMode, CBBGEntryMgr pAwayMgr, CBBGEntryMgr pHomeMgr) {
		int nRst = 0;
		CIFile file = CIFile.getFile();
		// The bytes are taken once before the switch, so whichever mode is chosen writes the same
		// snapshot of the shared play data; nRst is never changed, so every call returns 0.
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		byte pData[] = pPlayData.getPlayData();
		
		switch(eMode) {
		case 1:
			file.encryptSave(pData, STR_SAVE_FILENAME_DATA);
			pAwayMgr.StoreEntryData(STR_SAVE_FILENAME_ENTRY[0]);
			pHomeMgr.StoreEntryData(STR_SAVE_FILENAME_ENTRY[1]);
			break;
		case 2:
			file.encryptSave(pData, STR_SAVE_SEASON_FILENAME_DATA);
			pAwayMgr.StoreEntryData(STR_SAVE_SEASON_FILENAME_ENTRY[0]);
			pHomeMgr.StoreEntryData(STR_SAVE_SEASON_FILENAME_ENTRY[1]);
			break;
		case 3:
			// Mode 3 writes the first raise slot and its entry pair; mode 4 below uses the second
			// slot.
			file.encryptSave(pData, STR_SAVE_RAISE_FILENAME_DATA[0]);
			pAwayMgr.StoreEntryData(STR_SAVE_RAISE_FILENAME_ENTRY[0][0]);
			pHomeMgr.StoreEntryData(STR_SAVE_RAISE_FILENAME_ENTRY[0][1]);
			break;
		case 4:
			file.encryptSave(pData, STR_SAVE_RAISE_FILENAME_DATA[1]);
			pAwayMgr.StoreEntryData(STR_SAVE_RAISE_FILENAME_ENTRY[1][0]);
			pHomeMgr.StoreEntryData(STR_SAVE_RAISE_FILENAME_ENTRY[1][1]);
			break;
		// Modes 5 and 6 share one set of mission files, so saving in either mode overwrites a save
		// made in the other.
		case 5:
		case 6:
			file.encryptSave(pData, STR_SAVE_MISSION_FILENAME_DATA);
			pAwayMgr.StoreEntryData(STR_SAVE_MISSION_FILENAME_ENTRY[0]);
			pHomeMgr.StoreEntryData(STR_SAVE_MISSION_FILENAME_ENTRY[1]);
			break;
		case 7:
			file.encryptSave(pData, STR_SAVE_HOMERUN_FILENAME_DATA);
			pAwayMgr.StoreEntryData(STR_SAVE_HOMERUN_FILENAME_ENTRY[0]);
			pHomeMgr.StoreEntryData(STR_SAVE_HOMERUN_FILENAME_ENTRY[1]);
			break;
		}

		return nRst;
	}

	public int LoadGameData(int eMode, CBBGEntryMgr pAwayMgr, CBBGEntryMgr pHomeMgr) {
		int nRst = 0;
		CIFile file = new CIFile();
		CBBGPlayData pPlayData = CBBGStatic.GetPlayData();
		byte pData[] = null;
		
		// Each case replaces the shared play data with the decrypted bytes before the entry
		// managers restore their own files; for a mode outside 1 to 7 the play data and both
		// managers are left as they were, and the result is 0 in every case.
		switch(eMode) {
		case 1:
			pData = file.decryptLoad(STR_SAVE_FILENAME_DATA);
			pPlayData.setPlayData(pData);
			pAwayMgr.RestoreEntryData(STR_SAVE_FILENAME_ENTRY[0]);
			pHomeMgr.RestoreEntryData(STR_SAVE_FILENAME_ENTRY[1]);
			break;
		case 2:
			pData = file.decryptLoad(STR_SAVE_SEASON_FILENAME_DATA);
			pPlayData.setPlayData(pData);
			pAwayMgr.RestoreEntryData(STR_SAVE_SEASON_FILENAME_ENTRY[0]);
			pHomeMgr.RestoreEntryData(STR_SAVE_SEASON_FILENAME_ENTRY[1]);
			break;
		case 3:
			pData = file.decryptLoad(STR_SAVE_RAISE_FILENAME_DATA[0]);
			pPlayData.setPlayData(pData);
			pAwayMgr.RestoreEntryData(STR_SAVE_RAISE_FILENAME_ENTRY[0][0]);
			pHomeMgr.RestoreEntryData(STR_SAVE_RAISE_FILENAME_ENTRY[0][1]);
			break;
		case 4:
			pData = file.decryptLoad(STR_SAVE_RAISE_FILENAME_DATA[1]);
			pPlayData.setPlayData(pData);
			pAwayMgr.RestoreEntryData(STR_SAVE_RAISE_FILENAME_ENTRY[1][0]);
			pHomeMgr.RestoreEntryData(STR_SAVE_RAISE_FILENAME_ENTRY[1][1]);
			break;
		case 5:
		case 6:
			pData = file.decryptLoad(STR_SAVE_MISSION_FILENAME_DATA);
			pPlayData.setPlayData(pData);
			pAwayMgr.RestoreEntryData(STR_SAVE_MISSION_FILENAME_ENTRY[0]);
			pHomeMgr.RestoreEntryData(STR_SAVE_MISSION_FILENAME_ENTRY[1]);
			break;			
		case 7:
			pData = file.decryptLoad(STR_SAVE_HOMERUN_FILENAME_DATA);
			pPlayData.setPlayData(pData);
			pAwayMgr.RestoreEntryData(STR_SAVE_HOMERUN_FILENAME_ENTRY[0]);
			pHomeMgr.RestoreEntryData(STR_SAVE_HOMERUN_FILENAME_ENTRY[1]);
			break;
		}

		return nRst;
	}

	public boolean ResetGameData(int eMode) {
		CIFile file = new CIFile();
		boolean bRet = true;
		
		// Because &= does not short-circuit, every delete is still attempted after one fails, and
		// bRet stays true only when all three report success; an unknown mode returns false
		// without deleting anything.
		switch(eMode) {
		case 1:
			bRet &= file.Delete(STR_SAVE_FILENAME_DATA);
			bRet &= file.Delete(STR_SAVE_FILENAME_ENTRY[0]);
			bRet &= file.Delete(STR_SAVE_FILENAME_ENTRY[1]);
			break;
		case 2:
			bRet &= file.Delete(STR_SAVE_SEASON_FILENAME_DATA);
			bRet &= file.Delete(STR_SAVE_SEASON_FILENAME_ENTRY[0]);
			bRet &= file.Delete(STR_SAVE_SEASON_FILENAME_ENTRY[1]);
			break;
		case 3:
			bRet &= file.Delete(STR_SAVE_RAISE_FILENAME_DATA[0]);
			bRet &= file.Delete(STR_SAVE_RAISE_FILENAME_ENTRY[0][0]);
			bRet &= file.Delete(STR_SAVE_RAISE_FILENAME_ENTRY[0][1]);
			break;
		case 4:
			bRet &= file.Delete(STR_SAVE_RAISE_FILENAME_DATA[1]);
			bRet &= file.Delete(STR_SAVE_RAISE_FILENAME_ENTRY[1][0]);
			bRet &= file.Delete(STR_SAVE_RAISE_FILENAME_ENTRY[1][1]);
			break;
		case 5:
		case 6:
			bRet &= file.Delete(STR_SAVE_MISSION_FILENAME_DATA);
			bRet &= file.Delete(STR_SAVE_MISSION_FILENAME_ENTRY[0]);
			bRet &= file.Delete(STR_SAVE_MISSION_FILENAME_ENTRY[1]);
			break;			
		case 7:
			bRet &= file.Delete(STR_SAVE_HOMERUN_FILENAME_DATA);
			bRet &= file.Delete(STR_SAVE_HOMERUN_FILENAME_ENTRY[0]);
			bRet &= file.Delete(STR_SAVE_HOMERUN_FILENAME_ENTRY[1]);
			break;
		default:
			bRet = false;
			break;
		}

		return bRet;
	}
	
	/**
	 * There is nothing to set up or free, since each method gets its file handle inside the call.
	 */
	@Override
	public void Initialize() {		
	}

	@Override
	public void ReleaseObj() {		
	}
}
