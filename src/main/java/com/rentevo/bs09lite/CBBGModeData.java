/*
 * Holds one game mode's season state: per-team wins and losses, head-to-head win counts, the
 * postseason bracket, and gold, morale and run flags. It is saved and restored as a fixed-order
 * byte record through CIFile under the name "mode". In the regular season, NextLeagueGame advances
 * a game counter, and LEAGUE_TABLE maps that counter to each team's opponent. After 36 games the
 * bracket is seeded from the standings that Sorting computes. SetWinTeam then counts series wins
 * down until a champion is set. GET_ABIL scales player abilities down by morale and fitness bands.
 */
package com.rentevo.bs09lite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CBBGModeData {

	public static final byte THE_NUM_LEAGUE_TEAM = 10;
	public static final byte THE_NUM_OF_GAME_FOR_ONE_LEAGUE = 36;

	/**
	 * Indexed by postseason round (0 is the last round, 2 the first); a series is won after
	 * length/2+1 wins, so 7→4, 5→3 and 3→2.
	 */
	static final int THE_NUM_OF_GAME_FOR_POSTSEASON[] = {
		7,	// 한국시리즈
		5,	// 플레이오프
		3	// 준플레이오프
	};

	/**
	 * Row is the regular-season game counter mod 9 and column is a team index; the entry is that
	 * team's opponent for the game.
	 */
	static final byte LEAGUE_TABLE[][] = {
			new byte[] {1, 0, 3, 2, 5, 4, 7, 6, 9, 8},
			new byte[] {2, 3, 0, 1, 6, 8, 4, 9, 5, 7},
			new byte[] {3, 4, 8, 0, 1, 7, 9, 5, 2, 6},
			new byte[] {4, 2, 1, 6, 0, 9, 3, 8, 7, 5},
			new byte[] {5, 6, 7, 8, 9, 0, 1, 2, 3, 4},
			new byte[] {6, 7, 5, 9, 8, 2, 0, 1, 4, 3},
			new byte[] {7, 8, 9, 4, 3, 6, 5, 0, 1, 2},
			new byte[] {8, 9, 6, 5, 7, 3, 2, 4, 0, 1},
			new byte[] {9, 5, 4, 7, 2, 1, 8, 3, 6, 0}
		};

	byte	m_eGameMode;				// Game Mode
	byte	m_eTeamIdx;

	int		m_nGold;					// 현재 게임 Gold
	int		m_nYears;					// Season Year

	/**
	 * Regular-season records indexed by team index; postseason games do not touch them.
	 */
	int		m_nWin[] = new int[THE_NUM_LEAGUE_TEAM];
	int		m_nLost[] = new int[THE_NUM_LEAGUE_TEAM];
	
	int		m_nGameCnt;
	boolean	m_bMyWin;
	boolean	m_bPostSeason;

	int		m_nThPostSeason;			// 플레이오프 진행 차수 (2 = 준플레이오프, 1 = 플레이오프, 0 = 한국시리즈)
	/**
	 * [round][slot] team index; slot 0 is seeded by PostSeasonClear, and slot 1 of rounds 0 and 1
	 * starts at 10, outside 0..9, until SetWinTeam copies in the winner of the round below.
	 */
	byte	m_eaPostSeason[][] = new byte[3][2];
	/**
	 * [round][slot] wins that slot still needs to take the series; the series ends when it reaches
	 * 0.
	 */
	byte	m_naPostSeason[][] = new byte[3][2];

	boolean	m_bGameRun;
	int		m_nMorale = 100;
	int		m_nAddMorale;
	boolean	m_bLock;

	boolean m_bSeasonOver;				// 리그가 끝났나
	byte	m_eVictory;					// 우승한 팀

	int		m_nClearStage;				// SuperStage 클리어된 최대 Stage
	/**
	 * [a][b] counts regular-season wins of team a over team b; Sorting uses it as the last
	 * tiebreak.
	 */
	short m_naWinCnt[][] = new short[THE_NUM_LEAGUE_TEAM][THE_NUM_LEAGUE_TEAM];

	boolean		m_bEstimation ;			// 전경기 전자동여부
	boolean		m_bFirstPitcher;		// 선발 투수였는지 중간 계투였는지 판정

	int			m_nWinCount;			// 연승
	int			m_nInning;				// 이닝 제한

	/*******************************************************************************************************
																		save & load
	********************************************************************************************************/
	byte[] getModeData() {
		// Stays null if any write throws, since every exception is swallowed below.
		byte[] saveData = null;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);

		// The record is 338 bytes, and setModeData reads it back in exactly this order, so a field
		// added here must be read at the same position there.
		try{
			dos.writeByte(m_eGameMode);
			dos.writeByte(m_eTeamIdx);

			dos.writeInt(m_nGold);
			dos.writeBoolean(m_bLock);
			dos.writeInt(m_nMorale);
			dos.writeInt(m_nAddMorale);

			dos.writeBoolean(m_bGameRun);
            dos.writeInt(m_nYears);
            dos.writeInt(m_nGameCnt);

            for (int i = 0; i < THE_NUM_LEAGUE_TEAM; ++i)
            	dos.writeInt(m_nWin[i]);

            for (int i = 0; i < THE_NUM_LEAGUE_TEAM; ++i)
            	dos.writeInt(m_nLost[i]);

            dos.writeBoolean(m_bMyWin);
            dos.writeBoolean(m_bPostSeason);
            dos.writeInt(m_nThPostSeason);
            
            for (int i = 0; i < 3; ++i)
            	for (int j = 0; j < 2; ++j)
            		dos.writeByte(m_eaPostSeason[i][j]);
            
            for (int i = 0; i < 3; ++i)
            	for (int j = 0; j < 2; ++j)
            		dos.writeByte(m_naPostSeason[i][j]);
            
            for (int i = 0; i < THE_NUM_LEAGUE_TEAM; ++i)
            	for (int j = 0; j < THE_NUM_LEAGUE_TEAM; ++j)
            		dos.writeShort(m_naWinCnt[i][j]);
            
            dos.writeBoolean(m_bSeasonOver);
            dos.writeByte(m_eVictory);
            dos.writeInt(m_nClearStage);
            
            dos.writeBoolean( m_bEstimation);
			dos.writeBoolean(m_bFirstPitcher);
			dos.writeInt(m_nWinCount);
			dos.writeInt(m_nInning);
            saveData = bos.toByteArray();
		}

		catch (Exception e)
		{
		}
		finally
		{
			try {
				dos.close();
				bos.close();
			} catch (IOException e) {
			}
		}
		return saveData;
	}

	/**
	 * If the data ends early, the read that fails is swallowed; fields read before it take the
	 * loaded values and the rest keep their current values.
	 */
	void setModeData(byte[] loadData) {
		ByteArrayInputStream bais = new ByteArrayInputStream(loadData);
		DataInputStream dis = new DataInputStream(bais);

		try {
			m_eGameMode = dis.readByte();
			m_eTeamIdx = dis.readByte();

			m_nGold = dis.readInt();
			m_bLock = dis.readBoolean();
			m_nMorale = dis.readInt();
			m_nAddMorale = dis.readInt();

			m_bGameRun = dis.readBoolean();
            m_nYears = dis.readInt();
            m_nGameCnt = dis.readInt();

            for (int i = 0; i < THE_NUM_LEAGUE_TEAM; ++i)
            	m_nWin[i] = dis.readInt();

            for (int i = 0; i < THE_NUM_LEAGUE_TEAM; ++i)
            	m_nLost[i] = dis.readInt();

            m_bMyWin = dis.readBoolean();
            m_bPostSeason = dis.readBoolean();
            m_nThPostSeason = dis.readInt();
            
            for (int i = 0; i < 3; ++i)
            	for (int j = 0; j < 2; ++j)
            		m_eaPostSeason[i][j] = dis.readByte();
            
            for (int i = 0; i < 3; ++i)
            	for (int j = 0; j < 2; ++j)
            		m_naPostSeason[i][j] = dis.readByte();
            
            for (int i = 0; i < THE_NUM_LEAGUE_TEAM; ++i)
            	for (int j = 0; j < THE_NUM_LEAGUE_TEAM; ++j)
            		m_naWinCnt[i][j] = dis.readShort();
            
            m_bSeasonOver = dis.readBoolean();
            m_eVictory = dis.readByte();
            m_nClearStage = dis.readInt();
             
            m_bEstimation = dis.readBoolean(); 
            m_bFirstPitcher = dis.readBoolean();
            m_nWinCount = dis.readInt();
			m_nInning = dis.readInt();
		} catch (Exception e) {			
		} finally {
			try {
				dis.close();
				bais.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Selection sort on copies of wins and losses that permutes naRank alongside, so naRank must
	 * enter holding team indices (callers fill 0..9). Order is more wins first, then fewer losses.
	 */
	void Sorting(int naRank[])
	{		
		int	naWin[] = new int[THE_NUM_LEAGUE_TEAM];
		int naLost[] = new int[THE_NUM_LEAGUE_TEAM];
		System.arraycopy(m_nWin, 0, naWin, 0, THE_NUM_LEAGUE_TEAM);
		System.arraycopy(m_nLost, 0, naLost, 0, THE_NUM_LEAGUE_TEAM);

		for( int i = 0; i < THE_NUM_LEAGUE_TEAM; i++){
			int nMaximum = i;

			for(int j = i+1; j < THE_NUM_LEAGUE_TEAM; j++)
				if(naWin[nMaximum] < naWin[j])			nMaximum = j;
				else if(naWin[nMaximum] == naWin[j])
				{
					if(naLost[nMaximum] > naLost[j])		nMaximum = j;
					else if(naLost[nMaximum] == naLost[j])
					{
						// Full tie: the later team moves ahead if it beat the current best more
						// often than the reverse; e.g. both 20-16, A beat B 3 times and B beat A
						// once, so A ranks above B.
						if(m_naWinCnt[naRank[j]][naRank[nMaximum]] > m_naWinCnt[naRank[nMaximum]][naRank[j]])	nMaximum = j;
					}
				}
			swap( naWin, nMaximum, i );
			swap( naLost, nMaximum, i );
			swap( naRank, nMaximum, i );
		}
	}
	
	void swap(int[] data, int idx1, int idx2) {

		int temp = data[idx1];
		data[idx1] = data[idx2];
		data[idx2] = temp;
	}

	/**
	 * SaveData, LoadData, DelData and IsExist all pass the same name "mode" with eMode, so each
	 * mode has its own record.
	 */
	public void SaveData(byte eMode)
	{
		CIFile cSave = new CIFile();
		cSave.encryptSave(getModeData(), "mode", eMode);
	}

	public void LoadData(byte eMode)
	{
		setModeData(new CIFile().decryptLoad("mode", eMode));
	}

	public void DelData(byte eMode)
	{
		new CIFile().Delete("mode", eMode);
	}

	public boolean IsExist(byte eMode)
	{
		return new CIFile().IsExist("mode", eMode);
	}

	public byte GetTeamIdx() 
	{ 
		return m_eTeamIdx; 
	}

	public byte GetGameMode() 
	{ 
		return m_eGameMode; 
	}
	
	public int	GetGold() 
	{ 
		return m_nGold;  
	}

	public void SetLock(boolean bLock) 
	{ 
		m_bLock = bLock;
	}
	
	public boolean GetLock() 
	{ 
		return m_bLock ; 
	}
	
	public void SetAddMorale(int nMorale) 
	{ 
		m_nAddMorale = nMorale; 
	}
	
	public int GetAddMorale() 
	{ 
		return m_nAddMorale;  
	}

	public void SetMorale(int nMorale)	
	{ 
		// Clamped to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
		m_nMorale = Math.max(0, Math.min(100, nMorale));
	}

	public int GetMorale()	
	{
		return m_nMorale;	
	}


	public void SetTeamIdx(byte eTeamIdx)
	{
		m_eTeamIdx = eTeamIdx;
	}

	public void SetGameMode(byte eMode)
	{
		m_eGameMode = eMode;
	}

	public void SetGold(int nGold)
	{ 
		// Clamped to 0..999000, e.g. 1200000 becomes 999000.
		m_nGold = Math.max(0, Math.min(999000, nGold));
	}

	public void SetGameRun( boolean bRun )
	{
		m_bGameRun = bRun ;
	}
	
	public boolean IsGameRun()
	{
		return m_bGameRun;
	}

	/**
	 * Called once per game; the counter only triggers the switch in the regular season.
	 */
	public void NextLeagueGame()		//TODO: 시합 전에 호출 혹은, 타이틀로 나갈 때 GameCount를 저장해둬야 한다-_-;;
	{
		++m_nGameCnt;
		// Reaching 36 seeds the bracket from the current standings, and PostSeasonClear resets the
		// counter to 0.
		if (!IsPostSeason() && m_nGameCnt >= THE_NUM_OF_GAME_FOR_ONE_LEAGUE)
		{
			SetPostSeason(true);
			PostSeasonClear();
		}
	}

	/**
	 * bBeforeGame steps back one regular-season row, e.g. counter 10 uses row (10-1)%9=0 instead
	 * of row 1. In the postseason it lowers the round index by one, which is the following round
	 * since rounds count down 2→0. The opponent is the other slot of that round.
	 */
	public byte GetOppTeamIdx(byte eTeam, boolean bBeforeGame)
	{
		byte eOTeamIdx;
		int nTh;

		if (!IsPostSeason())
		{
			nTh = (m_nGameCnt - (bBeforeGame ? 1 : 0)) % 9;
			eOTeamIdx = LEAGUE_TABLE[nTh][eTeam];
		}
		else
			eOTeamIdx = (GetPostSeasonTeamIdx(GetThPostSeason() - (bBeforeGame ? 1 : 0), 1) == eTeam)? GetPostSeasonTeamIdx(GetThPostSeason() - (bBeforeGame ? 1 : 0), 0) : GetPostSeasonTeamIdx(GetThPostSeason() - (bBeforeGame ? 1 : 0), 1);

		return eOTeamIdx;
	}

	public byte GetOppTeamIdx(byte eTeam)
	{
		return GetOppTeamIdx(eTeam, false);
	}

	public byte GetAwayHome(byte eTeam, boolean bBeforeGame)
	{
		boolean bHome;
		int nTh;

		if (!m_bPostSeason)
		{
			// Home and away alternate in blocks of 9 games, with the pattern inverted from game
			// 18 on.
			bHome = ((m_nGameCnt - (bBeforeGame ? 1 : 0)) / 9) % 2 == 1;
			// Worked values: counter 5 is block 0, away side false; 12 is block 1, true; 20 is
			// block 2, false then inverted to true; 30 is block 3, true then inverted to false.
			if ((m_nGameCnt - (bBeforeGame ? 1 : 0)) >= 18) bHome = !bHome;
			nTh = (m_nGameCnt - (bBeforeGame ? 1 : 0)) % 9;
			// bExist is true when a lower-indexed team lists eTeam as its opponent in this row,
			// and that choice decides which of the pair gets 1.
			boolean bExist = false;
			for (int i = 0; i < eTeam; ++i)
			{
				if (LEAGUE_TABLE[nTh][i] == eTeam) bExist = true;
			}

			if (bExist) return (byte)(bHome ? 1 : 0);
			else return (byte)(bHome ? 0 : 1);
		}
		else
			return (byte)((GetPostSeasonTeamIdx(GetThPostSeason() - (bBeforeGame ? 1 : 0), 1) == eTeam) ? 0 : 1);
	}

	public byte GetAwayHome(byte eTeam)
	{
		return GetAwayHome(eTeam, false);
	}

	public int GetGameCount()
	{
		return m_nGameCnt;
	}

	public void SetGameCount(int nCount)
	{
		m_nGameCnt = nCount;
	}

	public void SetSeasonYear(int nYear)
	{
		m_nYears = nYear;
	}

	public int GetSeasonYear()
	{
		return m_nYears ;
	}
	
	/**
	 * Callers record the loser separately with SetLostTeam; this method only credits the winner.
	 */
	public void SetWinTeam(byte eTeam)
	{
		if (eTeam == m_eTeamIdx) m_bMyWin = true;
		else m_bMyWin = false;

		if (IsPostSeason())
		{
			// Any team not in slot 0 is counted against slot 1.
			int nSlot = m_eaPostSeason[m_nThPostSeason][0] == eTeam ? 0 : 1;
			--m_naPostSeason[m_nThPostSeason][nSlot];
			// Example: in round 2 (3 games) slot 1 wins twice, 2→1→0, so round 1 begins and its
			// slot 1 becomes that team.
			if (m_naPostSeason[m_nThPostSeason][nSlot] == 0)
			{
				--m_nThPostSeason;
				// -1 so that the next NextLeagueGame call brings the counter back to 0 for the new
				// round.
				m_nGameCnt = -1;
				if (m_nThPostSeason >= 0)
				{
					// Round index is already lowered, so +1 refers to the round just finished.
					m_eaPostSeason[m_nThPostSeason][1] = m_eaPostSeason[m_nThPostSeason + 1][nSlot];
				}
				else
				{
					SetVictoryTeam(eTeam);
					SetSeasonOver(true);
				}
			}
		}
		else
		{
			// Head-to-head uses the opponent for the current counter (bBeforeGame false), so this
			// must run before the counter advances.
			++m_nWin[eTeam];
			++m_naWinCnt[eTeam][GetOppTeamIdx(eTeam)];
		}

	}

	public void SetLostTeam( byte eTeam )
	{
		++m_nLost[eTeam] ;
	}
	
	/**
	 * Before the season ends, the result is the standings position 0..9. Afterwards, the champion
	 * is 0 and a bracket team gets 1 plus the first round index where it appears. Teams outside
	 * the bracket get 9. -1 only when eTeam is outside 0..9 before the season ends.
	 */
	public int GetRankFromTeamIndex(byte eTeam)
	{
		if (!IsSeasonOver())
		{
			int naRank[] = new int[THE_NUM_LEAGUE_TEAM];
			for (int i = 0; i < THE_NUM_LEAGUE_TEAM; ++i) naRank[i] = i;
			Sorting(naRank);

			for (int i = 0; i < THE_NUM_LEAGUE_TEAM; ++i) if (naRank[i] == eTeam) return i;
		}
		else
		{
			if (GetVictoryTeam() != eTeam)
			{
				// Scanning from round 0 gives the runner-up 1 and the round 1 loser 2, including a
				// team that came up from round 2.
				for (int i = 0; i < 3; ++i)
				{
					if (m_eaPostSeason[i][1] == eTeam ||
						m_eaPostSeason[i][0] == eTeam)	return 1 + i;
				}
				return 9;
			}
			else			return 0;
		}
		return -1;
	}

	public int GetWinFromTeamIdx(byte eTeam)
	{
		return m_nWin[eTeam];
	}

	public int GetLostFromTeamIdx(byte eTeam)
	{
		return m_nLost[eTeam];
	}

	public byte GetTeamIndexFromRank(int nRank)
	{
		if (IsSeasonOver())		// Postseason -> naRank
		{
			// Several teams can share rank 9, so the lowest index with that rank wins; 9 is
			// returned when no team has the rank.
			for (int i = 0; i < THE_NUM_LEAGUE_TEAM; ++i) if (nRank == GetRankFromTeamIndex((byte)i)) return (byte)i;
			return 9;
		}
		else
		{
			int naRank[] = new int[THE_NUM_LEAGUE_TEAM];
			for (int i = 0; i < THE_NUM_LEAGUE_TEAM; ++i) naRank[i] = i;
			Sorting(naRank);
			// nRank must be 0..9.
			return (byte)naRank[nRank];
		}
	}

	public int GetWinFromRank(byte nRank)
	{
		byte idx = GetTeamIndexFromRank(nRank);
		return GetWinFromTeamIdx(idx);
	}

	public int GetLoseFromRank(byte nRank)
	{
		return GetLostFromTeamIdx(GetTeamIndexFromRank(nRank));
	}

	
	public boolean IsWin() { return m_bMyWin; }

	public void SetPostSeason(boolean bPostSeason)
	{
		m_bPostSeason = bPostSeason;
	}

	public boolean IsPostSeason() { return m_bPostSeason; }
	
	//TODO: Season이 끝나면이나 포스트시즌이 끝나면 연속모드 인덱스 증가
	public void PostSeasonClear()
	{
		// Must run before SetSeasonOver(true), because GetTeamIndexFromRank only sorts the
		// standings while the season is not over. Rank 0 waits in round 0, rank 1 in round 1, and
		// ranks 2 and 3 meet in round 2.
		m_eaPostSeason[0][0] = GetTeamIndexFromRank(0);
		m_eaPostSeason[0][1] = THE_NUM_LEAGUE_TEAM;
		m_eaPostSeason[1][0] = GetTeamIndexFromRank(1);
		m_eaPostSeason[1][1] = THE_NUM_LEAGUE_TEAM;
		m_eaPostSeason[2][0] = GetTeamIndexFromRank(2);
		m_eaPostSeason[2][1] = GetTeamIndexFromRank(3);

		// Wins needed: 7/2+1=4, 5/2+1=3, 3/2+1=2.
		m_naPostSeason[0][0] = (byte)((THE_NUM_OF_GAME_FOR_POSTSEASON[0] / 2) + 1);
		m_naPostSeason[0][1] = (byte)((THE_NUM_OF_GAME_FOR_POSTSEASON[0] / 2) + 1);
		m_naPostSeason[1][0] = (byte)((THE_NUM_OF_GAME_FOR_POSTSEASON[1] / 2) + 1);
		m_naPostSeason[1][1] = (byte)((THE_NUM_OF_GAME_FOR_POSTSEASON[1] / 2) + 1);
		m_naPostSeason[2][0] = (byte)((THE_NUM_OF_GAME_FOR_POSTSEASON[2] / 2) + 1);
		m_naPostSeason[2][1] = (byte)((THE_NUM_OF_GAME_FOR_POSTSEASON[2] / 2) + 1);

		// Play starts at round 2 with the counter at 0.
		m_nThPostSeason = 2;
		m_nGameCnt = 0;
	}

	public byte GetPostSeasonTeamIdx(int nRnk, int bChallenger) 
	{ 
		return m_eaPostSeason[nRnk][bChallenger]; 
	}
	
	/**
	 * Wins so far are needed minus remaining, e.g. round 0 with 1 remaining gives 4-1=3.
	 */
	public int GetPostSeasonWinCnt(int nRnk, boolean bChallenger) 
	{ 
		return THE_NUM_OF_GAME_FOR_POSTSEASON[nRnk] / 2 + 1 - m_naPostSeason[nRnk][bChallenger ? 1 : 0]; 
	}

	public boolean IsSeasonOver()  
	{
		return m_bSeasonOver;
	}

	public void	SetSeasonOver( boolean bSeason )
	{
		m_bSeasonOver = bSeason ;
	}
	
	/**
	 * Game mode, team, gold, season year, first-pitcher flag and inning limit keep their values;
	 * every other saved field is reset and morale returns to 100.
	 */
	public void SeasonClear()
	{
		m_bLock = false;
		m_nAddMorale = 0;
		m_bGameRun = false;
		m_nGameCnt =0;		// TODO:  저장전에 SetSeasonData 호출할 경우와 안할 경우에 따라 그 값을 확정해야 한다.
		if (m_nWin != null)
		{
			m_nWin = new int[THE_NUM_LEAGUE_TEAM];
		}
		if (m_nLost != null)
		{
			m_nLost = new int[THE_NUM_LEAGUE_TEAM];
		}
		m_bMyWin = false;
		m_bPostSeason = false;
		m_nThPostSeason = 0;
		if (m_eaPostSeason != null)
		{
			m_eaPostSeason = new byte[3][2];
		}
		if (m_naPostSeason != null)
		{
			m_naPostSeason = new byte[3][2];
		}
		if (m_naWinCnt != null)
		{
			m_naWinCnt = new short[THE_NUM_LEAGUE_TEAM][THE_NUM_LEAGUE_TEAM];
		}
		m_bSeasonOver = false;
		m_eVictory = 0;
		m_nClearStage = 0;
		m_bEstimation = false;
		m_nWinCount = 0;
		m_nMorale = 100;
	}

	public int GetThPostSeason() { return m_nThPostSeason; }


	public void SetVictoryTeam(byte eTeam) { m_eVictory = eTeam; }
	public byte GetVictoryTeam() { return m_eVictory; }

	public void SetEstimation(boolean bEstimation) { m_bEstimation = bEstimation; }
	public boolean IsEstimation() { return m_bEstimation; }
	
	public void SetFirstPitcher(boolean bFirst)
	{
		m_bFirstPitcher = bFirst;
	}
	public boolean IsFirstPitcher() { return m_bFirstPitcher; }

	public void SetWinCnt(int nWinCnt) { m_nWinCount = nWinCnt; }
	public void AddWinCnt() { ++m_nWinCount; }
	public void ResetWinCnt() { m_nWinCount = 0; }
	public int GetWinCnt() { return m_nWinCount; }

	public void SetInning(int nInning) { m_nInning = nInning; }

	public int GetInning() { return m_nInning; }

	/*****************************************************************************************************************
																				                   능력치
	*****************************************************************************************************************/
	public int GET_ABIL(int nAbil, boolean bNoApplyMorale, boolean bIsRaise, int nFitness)
	{
		// Each scaling step uses integer division, so truncation accumulates: 80 in the second
		// morale band gives 56, and the first fitness band then gives 50.
		int nRet = nAbil;

		if (bIsRaise)
		{
			// Trophy bonus indexed by season victory count, capped at index 9.
			int nAddAbility = BBData.RAISE_TROPHY_ABIL[Math.min(CBBGStatic.GetOption().GetSeasonVictoryCnt(), 9)];
			nRet += nAddAbility;
		}

		if (!bNoApplyMorale)
		{
			// No morale cut when morale is above level 0; below it the value drops to 90, 70 or 50
			// percent by band.
			if ( m_nMorale <= BBData.MORALE_BY_LEVEL[0] )
			{
				     if (m_nMorale > BBData.MORALE_BY_LEVEL[1])			nRet = nRet * 9 / 10;	//정상
				else if (m_nMorale > BBData.MORALE_BY_LEVEL[2])			nRet = nRet * 7 / 10;	//다운
				else													nRet = nRet * 5 / 10;	//대다운
			}
		}

		// Fitness cuts apply even when morale is skipped; the lowest band halves by shifting.
		if ( nFitness <= BBData.FITNESS_BY_LEVEL[0])
		{
			     if (nFitness > BBData.FITNESS_BY_LEVEL[1])			nRet = nRet * 9 / 10;	//정상
			else if (nFitness > BBData.FITNESS_BY_LEVEL[2])			nRet = nRet * 7 / 10;	//다운
			else													nRet = nRet >> 1;	//대다운
		}

		// Result is always clamped to ABILITY_MIN_MAX after the bonus and the cuts.
		return Math.max(BBData.ABILITY_MIN_MAX[0], Math.min(BBData.ABILITY_MIN_MAX[1], nRet));
	}

	/**
	 * Passes fitness 100, so only the bonus and morale vary.
	 */
	public int GET_ABIL(int nAbil, boolean bNoApplyMorale, boolean bIsRaise)
	{
		return GET_ABIL(nAbil, bNoApplyMorale, bIsRaise, 100 );
	}

	/**
	 * A super pitcher skips morale like bNoApplyMorale. Head uses control, hand speed and leg the
	 * fitness ability, while nFitness is the separate current fitness.
	 */
	public int GET_ABIL_HEAD( CBBGPitcherData pPitcher,  int nFitness, boolean bNoApplyMorale )
	{
		return GET_ABIL(pPitcher.GetCtrl(), pPitcher.IsSuper() || bNoApplyMorale, pPitcher.IsRaise(), nFitness );
	}

	public int GET_ABIL_HAND( CBBGPitcherData pPitcher,  int nFitness, boolean bNoApplyMorale )
	{
		return GET_ABIL(pPitcher.GetSpeed(), pPitcher.IsSuper() || bNoApplyMorale, pPitcher.IsRaise(), nFitness );
	}

	public int GET_ABIL_LEG( CBBGPitcherData pPitcher,  int nFitness, boolean bNoApplyMorale ) 
	{
		return GET_ABIL(pPitcher.GetFitness(), pPitcher.IsSuper() || bNoApplyMorale, pPitcher.IsRaise(), nFitness );
	}

	/**
	 * Batter variants use bat ability, power and speed with fixed fitness 100, and super batters
	 * skip morale.
	 */
	public int GET_ABIL_HEAD( CBBGBatterData pBatter, boolean bNoApplyMorale)
	{
		 return GET_ABIL(pBatter.GetBatAbil(), pBatter.IsSuper() || bNoApplyMorale, pBatter.IsRaise());
	}

	public int GET_ABIL_HAND(CBBGBatterData pBatter, boolean bNoApplyMorale )
	{
		return GET_ABIL(pBatter.GetPower(), pBatter.IsSuper() || bNoApplyMorale, pBatter.IsRaise());
	}

	public int GET_ABIL_LEG(CBBGBatterData pBatter, boolean bNoApplyMorale)
	{
		return GET_ABIL(pBatter.GetSpeed(), pBatter.IsSuper() || bNoApplyMorale, pBatter.IsRaise());
	}


	public int GET_ABIL_HEAD( CBBGPitcherData pPitcher )
	{
		return GET_ABIL_HEAD( pPitcher, 100, false ) ;
	}
	public int GET_ABIL_HAND( CBBGPitcherData pPitcher )
	{
		return GET_ABIL_HAND( pPitcher, 100, false ) ;
	}

	public int GET_ABIL_LEG( CBBGPitcherData pPitcher )
	{
		return GET_ABIL_LEG( pPitcher, 100, false ) ;
	}

	public int GET_ABIL_HEAD( CBBGBatterData pBatter ) 
	{
		return GET_ABIL_HEAD( pBatter, false )  ;
	}

	public int GET_ABIL_HAND( CBBGBatterData pBatter )
	{
		return GET_ABIL_HAND( pBatter, false )  ;
	}

	public int GET_ABIL_LEG( CBBGBatterData pBatter ) 
	{
		return GET_ABIL_LEG( pBatter, false )  ;
	}

}
