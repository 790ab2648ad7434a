/*
 * Holds the state of one baseball game: inning and score tables, the ball-strike-out count,
 * per-pitch and batted-ball flags, side and control settings, and home-run-derby counters.
 * getPlayData packs every field into a fixed byte layout, and setPlayData reads the same layout
 * back, so the two must list fields in the same order and width. The reset methods work in layers:
 * InitSession clears per-play flags, ResetSB and ResetSBO clear the count, and ResetAll does both
 * and also zeroes scores and derby counters. UpdateInning switches sides after three outs, and
 * IsGameOver decides from the totals, inning and outs whether play stops.
 */
package com.rentevo.bs09lite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CBBGPlayData {

	/**
	 * Instance constant giving the number of inning rows; score accessors take the inning modulo
	 * this value, so extra innings reuse rows from the start.
	 */
	public final int	SZ_INNING_SCORE	= 9;
	/**
	 * Zero-based, so SetEndInn(9) stores 8; IsGameOver treats m_nInn at or past this value as the
	 * final inning.
	 */
	byte		m_nEndInn;				// 0 ~ 8 : 0=1회, 8=9회
	/**
	 * Stored zero-based by SetColdInn and serialized; IsGameOver tests the literal inning index 6
	 * instead of reading this field.
	 */
	byte		m_nColdInn;				// 0 ~ 8 : 콜드게임 판정 이닝
	byte		m_nInn;					// 0 ~ 8 : 0=1회, 8=9회  
	/**
	 * Indexed [inning row][side], side 0 = away and 1 = home; IncInnScore and DecInnScore change a
	 * row together with m_pnTotal, while SetInnScore leaves the total alone.
	 */
	int			m_pnInnScore[][];		// 각이닝점수 
	int			m_pnTotal[];			// 각팀 최종 점수합

	byte		m_nPitckupBase;			// 베이스 번호 0~3 : 0=홈, 1=1루...
	byte		m_nStrke;				// 스트라이크 수
	byte		m_nBall;
	byte		m_nOut;
	boolean		m_bWildPitch;			// 폭투면 폴트가 아니다
	boolean		m_bGameEnd;
	
	byte		m_eGameMode;
	byte		m_sWinningPit[];		// 승리투수 선수번호	
	byte		m_sLosingPit[];			// 패배투수 선수번호
	byte		m_sSavingPit[];			// 세이브투수 선수번호

	byte		m_eJudge;				// 심판판정
	byte		m_ePitchJudge;			// 피치판정
	byte		m_eHomeAttack;			// 선공. 사용안함. 말이안됨 (무조건 원정선공).
	byte		m_eAttacker;			// 공격팀 
	byte		m_eDefender;			// 수비팀. m_eAttacker의 반대쪽.
	/**
	 * Public and reset to 0 by InitSession; AddSubRunner increments it as a byte, so past 127 it
	 * wraps to -128.
	 */
	public byte	m_nSubRunner;	// Session내의 뛰는 이닝. 
	byte		m_eBunt;				// 번트 안하면 0, 하면 번트 종류.
	
	byte		m_eDifficult;			// 게임 난이도.
	byte		m_peTeam[];				// 선공(원정)과 후공(홈) 팀 인덱스. m_peT[0]=away, m_peT[1]=home
	byte		m_peAcePitcher[];		//선공팀과 후공팀의 선발투수 선수인덱스 (팀.Team에서의)
	byte		m_peAceBatter[];		//선공팀과 후공팀의 선발타자 선수인덱스
	
	byte		m_pnStartPitcherOrder[];// 선공팀과 후공팀의 선발투수 순서. 0~2
	byte		m_peCtrlType[];			//선공팀과 후공팀의 조작이기. 사람이 하는지, AI가 하는지, 서버가 하는지...
	byte		m_eDefType;				// DEF_FAIRFLIGHT, DEF_FOUL,... 데드시퀀스 안씀
	byte		m_eGroundType;			// eGROUND_LOW, eGROUND_ZIZAG, eGROUND_HIGH등
	
	boolean		m_bRunnerSteal[];		// 루에서 뛰는중 0:홈, 1:1루...
	boolean		m_bStrikeZone;			// 피치가 스트라익 존에 들어갔는냐? 사용안함!!!
	boolean		m_bSwinged;				// swing했느냐를 저장
	boolean		m_bBatted;				// swing에 맞았느냐?
	boolean		m_bHBP;
	boolean		m_bFoul;
	boolean		m_bHomerun;
	boolean		m_bBound;				// 맞은 후에 바운드 되는 타구냐?
	boolean		m_bFlyOut;
	boolean		m_bRunnerPlay;
	boolean		m_bGroundHomerun;		// 지면 홈런 타구냐?
	boolean		m_bFlyCatchMiss;		// 플라이 공을 놓쳤는가? 안놓쳤는가?
	
	/**
	 * Set to -1 by InitSession, meaning no frame recorded yet.
	 */
	int			m_nFenceOverFrame;		// 타구가 펜스를 넘은 프레임 (없으면 -1)
	boolean		m_bDerbyNewRecord;
	int			m_nDerbyLv;				// 홈런더비 스테이지
	int			m_nDerbyCurRecord;		// 홈런더비 현재 점수
	int			m_nDerbyRecord;			// 홈런더비 최고 점수
	int			m_nDerbyTheRestChance;	// 최종 남은 히트타석	
	int			m_nDerbyTotalComboPoint;// 레벨업마다 누적되는 콤보점수
	int			m_nDerbyCombo;
	int			m_nDerbyComboMax;		// 최종 컴보 (베스트)
	boolean		m_bDerbyCombo;
	boolean		m_bDerbyHomerun;
	boolean		m_bBonusDerby;
	
	/**
	 * Run margin for the mercy rule in IsGameOver: a lead of 10 or more ends the game from inning
	 * index 6 on.
	 */
	public static final int COLD_SOCRE = 10;	// 콜드점수 설정

	public CBBGPlayData()
	{
		// Every array must exist before ResetAll runs, because ResetAll writes into the pitcher
		// and steal arrays; calling it first would throw NullPointerException.
		m_pnInnScore	= new int[SZ_INNING_SCORE][ 2];
		m_pnTotal		= new int[2];			// away, home;
		m_bRunnerSteal	= new boolean[4];		// 0:홈, 1:1루...
		m_peTeam		= new byte[2];
		m_peAcePitcher	= new byte[2];
		m_peAceBatter	= new byte[2];
		m_pnStartPitcherOrder	= new byte[2];
		m_peCtrlType	= new byte[2];

		// Three bytes each; ResetAll sets only element 0 to 2, so elements 1 and 2 keep whatever
		// they held before.
		m_sWinningPit	= new byte[3];
		m_sLosingPit	= new byte[3];
		m_sSavingPit	= new byte[3];
		
		ResetAll();
	}
	
	/**
	 * Writes 170 bytes in a fixed order: 10 header bytes, 18 inning ints, 2 total ints, then
	 * flags, sides, team and pitcher bytes, derby values and 9 pitcher bytes. On any exception the
	 * caught block leaves _save as null, so callers can get null back.
	 */
	public byte[] getPlayData()
	{
		byte[] _save = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try
		{
			dos.writeByte(m_nSubRunner);
			dos.writeByte(m_eGameMode);
			dos.writeBoolean(m_bGameEnd);
			dos.writeByte(m_eDifficult);
			dos.writeByte(m_nStrke);
			dos.writeByte(m_nBall);
			dos.writeByte(m_nOut);
			dos.writeByte(m_nEndInn);
			dos.writeByte(m_nColdInn);
			dos.writeByte(m_nInn);
			
			// The 9 × 2 inning scores go out row by row, away then home; setPlayData reads them
			// back in the same nesting.
			for(int i = 0; i<SZ_INNING_SCORE; i++)
				for(int j=0; j<2; j++){
					dos.writeInt(m_pnInnScore[i][j]);

				}
			for(int i = 0; i<2; i++)
				dos.writeInt(m_pnTotal[i]);


			dos.writeByte(m_eHomeAttack);
			dos.writeByte(m_eAttacker);
			dos.writeByte(m_eDefender);
			dos.writeByte(m_eJudge);
			dos.writeByte(m_ePitchJudge);
			dos.writeBoolean(m_bSwinged);
			dos.writeBoolean(m_bBatted);
			dos.writeBoolean(m_bHBP);
			dos.writeByte(m_eBunt);
			dos.writeBoolean(m_bStrikeZone);
			dos.writeBoolean(m_bWildPitch);
			
			for(int i = 0; i<4; i++)
				dos.writeBoolean(m_bRunnerSteal[i]);
			dos.writeBoolean(m_bFoul);
			dos.writeBoolean(m_bHomerun);
			dos.writeInt(m_nFenceOverFrame);
			dos.writeBoolean(m_bBound);
			dos.writeBoolean(m_bFlyOut);
			dos.writeBoolean(m_bRunnerPlay);
			dos.writeByte(m_eDefType);
			dos.writeBoolean(m_bGroundHomerun);
			dos.writeByte(m_nPitckupBase);
			dos.writeBoolean(m_bFlyCatchMiss);
		
			
			
			for(int i = 0; i<2; i++)
				dos.writeByte(m_peTeam[i]);

			for(int i = 0; i<2; i++)
				dos.writeByte(m_peAcePitcher[i]);

			for(int i = 0; i<2; i++)
				dos.writeByte(m_peAceBatter[i]);
		
			for(int i = 0; i<2; i++)
				dos.writeByte(m_pnStartPitcherOrder[i]);
			dos.writeByte(m_eGroundType);
			for(int i = 0; i<2; i++)
				dos.writeByte(m_peCtrlType[i]);

			
			dos.writeInt(m_nDerbyTheRestChance);
			dos.writeInt(m_nDerbyRecord);
			dos.writeInt(m_nDerbyCurRecord);
			dos.writeInt(m_nDerbyLv);
			dos.writeInt(m_nDerbyCombo);
			dos.writeBoolean(m_bDerbyCombo);
			dos.writeInt(m_nDerbyTotalComboPoint);
			dos.writeBoolean(m_bDerbyHomerun);
			dos.writeBoolean(m_bDerbyNewRecord);
			dos.writeInt(m_nDerbyComboMax);
			dos.writeBoolean(m_bBonusDerby);
			
			// The three pitcher arrays are written element by element, so changing their length
			// also changes the byte layout.
			dos.writeByte(m_sWinningPit[0]);
			dos.writeByte(m_sWinningPit[1]);
			dos.writeByte(m_sWinningPit[2]);
			
			dos.writeByte(m_sLosingPit[0]);
			dos.writeByte(m_sLosingPit[1]);
			dos.writeByte(m_sLosingPit[2]);

			dos.writeByte(m_sSavingPit[0]);
			dos.writeByte(m_sSavingPit[1]);
			dos.writeByte(m_sSavingPit[2]);
			
			
			_save = bos.toByteArray();
		}
		catch(Exception e){
		}
		finally{
			try{ dos.close(); bos.close();}catch(IOException e){}
		}
		return _save;
	}
	
	/**
	 * Reads the layout written by getPlayData. Exceptions are swallowed. A missing or short array,
	 * such as a truncated save, changes nothing.
	 */
	public void setPlayData(byte[] _loadData)
	{
		// The minimum length comes from serializing the current state, which is 170 bytes. Longer
		// input is accepted and the bytes after the last field are ignored.
		if (_loadData == null || _loadData.length < getPlayData().length)
			return;
		ByteArrayInputStream bis = new ByteArrayInputStream(_loadData);
		DataInputStream dis = new DataInputStream(bis);
		try
		{
			m_nSubRunner = dis.readByte();
			m_eGameMode = dis.readByte();
			m_bGameEnd = dis.readBoolean();
			m_eDifficult = dis.readByte();
			
			m_nStrke = dis.readByte();
			m_nBall = dis.readByte();
			m_nOut = dis.readByte();
			m_nEndInn = dis.readByte();
			m_nColdInn = dis.readByte();
			m_nInn = dis.readByte();
		
			// The literal 9 must stay equal to SZ_INNING_SCORE; otherwise every field after the
			// inning table is read from the wrong offset.
			for(int i = 0; i<9; i++)
				for(int j=0; j<2; j++)
					m_pnInnScore[i][j] = dis.readInt();

			for(int i = 0; i<2; i++)
				m_pnTotal[i] = dis.readInt();
			
			// Each read must match the type and position of the matching write in getPlayData.
			// Swapping two lines, or reading a byte where an int was written, shifts every later
			// field.
			m_eHomeAttack = dis.readByte();
			m_eAttacker = dis.readByte();
			m_eDefender = dis.readByte();
			m_eJudge = dis.readByte();
			m_ePitchJudge = dis.readByte();
			m_bSwinged = dis.readBoolean();
			m_bBatted = dis.readBoolean();
			m_bHBP = dis.readBoolean();
			m_eBunt = dis.readByte();
			m_bStrikeZone = dis.readBoolean();
			m_bWildPitch = dis.readBoolean();
		
		
		for(int i = 0; i<4; i++)
			m_bRunnerSteal[i] = dis.readBoolean();
		
		m_bFoul = dis.readBoolean();
		m_bHomerun = dis.readBoolean();
		m_nFenceOverFrame = dis.readInt();
		m_bBound = dis.readBoolean();
		m_bFlyOut = dis.readBoolean();
		m_bRunnerPlay = dis.readBoolean();
		m_eDefType = dis.readByte();
		m_bGroundHomerun = dis.readBoolean();
		m_nPitckupBase = dis.readByte();
		m_bFlyCatchMiss = dis.readBoolean();
		
		for(int i = 0; i<2; i++)
			m_peTeam[i] = dis.readByte();
		for(int i = 0; i<2; i++)
			m_peAcePitcher[i] = dis.readByte();
		for(int i = 0; i<2; i++)
			m_peAceBatter[i] = dis.readByte();
		
		for(int i = 0; i<2; i++)
			m_pnStartPitcherOrder[i] = dis.readByte();

		m_eGroundType = dis.readByte();
		for(int i = 0; i<2; i++)
			m_peCtrlType[i] = dis.readByte();
		
		m_nDerbyTheRestChance = dis.readInt();
		m_nDerbyRecord = dis.readInt();
		m_nDerbyCurRecord = dis.readInt();
		m_nDerbyLv = dis.readInt();
		m_nDerbyCombo = dis.readInt();
		m_bDerbyCombo = dis.readBoolean();
		m_nDerbyTotalComboPoint = dis.readInt();
		m_bDerbyHomerun = dis.readBoolean();
		m_bDerbyNewRecord = dis.readBoolean();
		m_nDerbyComboMax = dis.readInt();
		m_bBonusDerby = dis.readBoolean();
		
		m_sWinningPit[0] = dis.readByte();
		m_sWinningPit[1] = dis.readByte();
		m_sWinningPit[2] = dis.readByte();
		
		m_sLosingPit[0] = dis.readByte();
		m_sLosingPit[1] = dis.readByte();
		m_sLosingPit[2] = dis.readByte();

		m_sSavingPit[0] = dis.readByte();
		m_sSavingPit[1] = dis.readByte();
		m_sSavingPit[2] = dis.readByte();
		
		
		}
		catch(Exception e){
		}
		finally{
			try{ dis.close(); bis.close();}catch(IOException e){}
		}
	}
	
	public  int GetSubRunner( )
	{
		return m_nSubRunner;
	}
	
	public  void AddSubRunner( )
	{
		m_nSubRunner++;
	}
	
	public  void InitSubRunner( )
	{
		m_nSubRunner = 0;
	}
	
	public  void SetStrike(byte nStrke )
	{
		m_nStrke = nStrke;
	}
	public  void IncStrike( )
	{
		m_nStrke++;
	}
	public  int GetStrike( )
	{
		return m_nStrke;
	}
	public  void SetBall( byte nBall )
	{
		m_nBall = nBall;
	}
	public  void IncBall( )
	{
		m_nBall++;
	}
	public  int GetBall( )
	{
		return m_nBall;
	}
	public  void SetOut(byte nOut )
	{
		m_nOut = nOut;
	}
	public  void IncOut( )
	{
		m_nOut++;
	}
	public  int GetOut( )
	{
		return m_nOut;
	}

	public  boolean IsBatted()
	{
		return m_bBatted;
	}
	public  boolean IsSwinged()
	{
		return m_bSwinged;
	}
	public  boolean IsHBP()
	{
		return m_bHBP;
	}
	public  boolean IsBunt()
	{
		return m_eBunt != 0;
	}
	public  void SetBatted(boolean bBatted )
	{
		m_bBatted = bBatted;
	}
	public  void SetSwinged(boolean bSwinged )
	{
		m_bSwinged = bSwinged;
	}
	public  void SetHBP(boolean bHBP )
	{
		m_bHBP = bHBP;
	}
	public  void SetBunt(byte eType )
	{
		m_eBunt = eType;
	}
	
	public  void SetStrikeZone(boolean b) {m_bStrikeZone = b;}
	public  boolean IsStrikeZone(){return m_bStrikeZone;}
	public  boolean IsWildPitch() {return m_bWildPitch;}
	public  void SetWildPitch(boolean bWild) {m_bWildPitch = bWild;}
	
	/**
	 * Converts a one-based inning to the stored zero-based form: SetColdInn(7) stores 6.
	 */
	public  void SetColdInn(int nInn) {m_nColdInn = (byte)(nInn - 1);}
	public  void SetEndInn(int nInn) {m_nEndInn = (byte)(nInn - 1);}
	public  int GetColdInn() {return m_nColdInn;}
	public  int GetEndInn() {return m_nEndInn;}
	public  int Inn() {return m_nInn;}
	public  byte GetAttacker( ) {return m_eAttacker;}
	public  byte GetDefender( ) {return m_eDefender;}
	// 0=away, 1=home
	public  boolean IsHomeAttack(){return m_eAttacker == 1;}
	/**
	 * Compares against 0 and 1 only; an attacker value outside those makes both IsHomeAttack and
	 * IsAwayAttack false.
	 */
	public  boolean IsAwayAttack(){return m_eAttacker == 0;}
	public  boolean IsHomeDefense(){return m_eDefender == 1;}
	public  boolean IsAwayDefense(){return m_eDefender == 0;}
	// 조작 타입 0=사람, 1=AI, 2=네트워크
	public  boolean IsUserAttack(){return m_peCtrlType[m_eAttacker] == 0;}
	/**
	 * Indexes m_peCtrlType by the attacker byte, so m_eAttacker must be 0 or 1; any other value
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public  boolean IsAIAttack(){return m_peCtrlType[m_eAttacker] == 1;}
	public  boolean IsNetAttack(){return m_peCtrlType[m_eAttacker] == 2;}
	public  boolean IsUserDefense(){return m_peCtrlType[m_eDefender] == 0;}
	public  boolean IsAIDefense(){return m_peCtrlType[m_eDefender] == 1;}
	public  boolean IsNetDefense(){return m_peCtrlType[m_eDefender] == 2;}
	
	/**
	 * Uses the fixed away slot no matter which side is batting; IsUserHome likewise uses slot 1.
	 */
	public boolean IsUserAway(){return m_peCtrlType[0] == 0;}
	public boolean IsUserHome(){return m_peCtrlType[1] == 0;}


	public void SetFoul(boolean bFoul) { m_bFoul = bFoul;}
	public void SetHomerun(boolean bHomerun) {m_bHomerun = bHomerun;}
	public boolean IsHomerun() {return m_bHomerun;}
	/**
	 * Clears only m_bHomerun; the ground-home-run flag and fence frame stay as they were.
	 */
	public void SetSkipHomerun() {m_bHomerun = false;}
	public void SetFenceOverFrame(int nFrm) {m_nFenceOverFrame = nFrm;}
	public  int GetFenceOverFrame() {return m_nFenceOverFrame;}
	public void SetMode(byte eMode){m_eGameMode = eMode;}
	public byte GetMode(){return m_eGameMode;}
	public void SetDiff(byte eDiff){m_eDifficult = eDiff;}	
	public void SetGroundType( byte e){m_eGroundType = e;}
	public byte GetDiff(){return m_eDifficult;}
	public byte GetGroundType(){return m_eGroundType;}
	public boolean IsBound(){ return m_bBound;}
	public void SetBound(boolean bBound){ m_bBound = bBound;}
	public boolean IsFlyOut() {return m_bFlyOut; }
	public void SetFlyOut(boolean bFlyOut){ m_bFlyOut = bFlyOut;}
	
	public  void SetDefType(  byte eType)
	{
		m_eDefType = eType;
	}
	public byte GetDefType()
	{
		return m_eDefType;
	}
	public void SetRunnerPlay(boolean bPlay ){ m_bRunnerPlay = bPlay;}
	public boolean IsRunnerPlay(){ return m_bRunnerPlay;}

	public void SetFlyCatchMiss(boolean bMiss) {m_bFlyCatchMiss = bMiss;}
	public boolean IsFlyCatchMiss() { return m_bFlyCatchMiss; }

	public void SetGroundHomerun(boolean bHomerun){ m_bGroundHomerun = bHomerun;}
	public boolean IsGroundHomerun(){ return m_bGroundHomerun;}
	
	public void SetJudge(byte eJudge) {m_eJudge = eJudge;}
	public byte GetJudge() {return m_eJudge;}
	public void SetPitchJudge(byte eJudge) {m_ePitchJudge = eJudge;}
	public byte GetPitchJudge() {return m_ePitchJudge;}
	public void SetPitckupBase(byte nBase){m_nPitckupBase=nBase;}
	public int GetPitckupBase(){return m_nPitckupBase;}
	/**
	 * Indexes without the modulo used by GetStealRunner, so index 5 throws here but reads base 1
	 * there.
	 */
	public void SetStealRunner(int nBase, boolean bSteal) {m_bRunnerSteal[nBase] = bSteal;}
	public boolean GetStealRunner(int nBase) {return m_bRunnerSteal[nBase % 4];}
	/**
	 * Returns true as soon as any of the four bases is flagged; the break keeps b true after the
	 * loop ends.
	 */
	public boolean IsStealRunner()
	{
		boolean b =false;
		for(int i = 0; i < 4; i++)
		{
			b = GetStealRunner(i);
			if(b)
			{
				break;
			}
		}
		return b;
	}


	/**
	 * Always returns 0 and leaves all state unchanged.
	 */
	public int NextInning()
	{
		int nSubRunner = 0;
		return nSubRunner;
	}
	
	/**
	 * Clears steal flags at indices 0 to 2 only, leaving index 3 as it was; ResetSB clears all
	 * four.
	 */
	public void ResetSession( )
	{
		InitSession();
		for(int i = 0; i < 3; i++) m_bRunnerSteal[i] = false;
	}
	
	/**
	 * Leaves game mode, difficulty, teams, control types, ace and starting-pitcher slots,
	 * m_bGameEnd and m_bDerbyNewRecord untouched, so set-up done before the reset survives it.
	 */
	public void ResetAll( )
	{
		m_nSubRunner = 0;
		m_bWildPitch = false;
		m_nEndInn = 8;		// 9 회
		m_nColdInn = 6;		// 7회
		m_eAttacker = 0;	// away
		m_eDefender = 1;	// home
		m_bSwinged = false;
		m_bBatted = false;
		m_bFoul = false;
		
		m_sWinningPit[0] = 2;
		m_sLosingPit[0] = 2;
		m_sSavingPit[0] = 2;
		
		m_nDerbyCurRecord = 0;
		m_nDerbyLv = 0;
		m_nDerbyRecord = 0;
		// A fresh derby starts with 10 remaining chances.
		m_nDerbyTheRestChance = 10;
		m_bDerbyCombo = false;
		m_nDerbyCombo = 0;
		m_nDerbyTotalComboPoint = 0;
		m_bDerbyHomerun = false;
		m_nDerbyComboMax = 0;
		m_bBonusDerby = false;

		// Runs after the fields above so that per-play flags, the count with outs and steal flags,
		// and the inning table all end at their start values.
		InitSession();
		ResetSBO();
		ResetInningScore();
	}

	public void InitSession()
	{
		m_nSubRunner = 0;
		m_eJudge = 0;
		m_ePitchJudge = 0;
		m_bSwinged = false;
		m_bBatted = false;
		m_bHBP = false;
		m_eBunt = 0;
		m_bFoul = false;
		m_nFenceOverFrame = -1;
		m_bBound = false;
		m_bFlyOut = false;
		m_bHomerun = false;
		m_bGroundHomerun = false;
		m_bFlyCatchMiss = false;
	}

	public void ResetSBO(  )
	{
		ResetSB();
		m_nOut = 0;
	}
	
	public void ResetSB(  )
	{
		m_nStrke = 0;
		m_nBall = 0;
		for(int i = 0; i < 4; i++)
		{
			SetStealRunner(i, false)	;
		}
	}

	public void ResetInningScore( )
	{
		for (int i=0; i<SZ_INNING_SCORE; i++) {
			m_pnInnScore[i][0] = 0;
			m_pnInnScore[i][1] = 0;
		}
		for (int i=0; i<2; i++) {
			m_pnTotal[i] = 0;
		}
		m_nInn = 0;
	}

	/**
	 * With i as the away total and j as the home total, two checks run and either can set the
	 * result; neither clears a result set by the other.
	 */
	public boolean IsGameOver( )
	{
		int i, j;
		boolean bRet = false;
		i = m_pnTotal[0];
		j = m_pnTotal[1];
		
		// From the final inning on: with home batting, the game ends once home leads, or after
		// three outs when the score is not tied. With away batting, it ends after three outs only
		// if home leads, e.g. a 2–4 score at the end of the top half. A tie after three outs in
		// the home half keeps play going into extra innings.
		if (m_nInn >= m_nEndInn) {
			if (m_eAttacker == 1) {
				if ((m_nOut > 2 && i != j) || i < j)
					bRet = true;
			}
			else {
				if (m_nOut > 2 && i < j)
					bRet = true;
			}
		}
		// 7회(m_nInn 6)이상만 콜드 게임이 성립한다.
		if ( m_nInn >= 6 ) {
			if(m_eAttacker == 1)
			{
				//콜드 WIN
				if(m_nOut > 2 && i >=  COLD_SOCRE + j) bRet = true;
				//콜드 Lose
				if(i + COLD_SOCRE <= j) bRet = true;
			}
			else
			{
				//콜드 Lose
				if(m_nOut > 2 && i + COLD_SOCRE <= j) bRet = true;
			}
		}
		return bRet;
	}

	/**
	 * Returns m_bFoul unless one of the overrides below applies.
	 */
	public boolean IsFoul( )
	{
		// A wild pitch with two or more strikes is never reported as foul, and a caught fly takes
		// precedence over the foul flag.
		if( IsWildPitch() && GetStrike() >= 2 ) return false;
		if(IsFlyOut()) return false;
		return m_bFoul;
	}

	public void SetAcePitcher( byte eWho, byte ePitcher )
	{
		m_peAcePitcher[eWho] = ePitcher;
	}

	public void SetAceBatter( byte eWho, byte eBatter )
	{
		m_peAceBatter[eWho] = eBatter;
	}

	public void SetTeamIdx( byte eWho, byte eIdx )
	{
		m_peTeam[eWho] = eIdx;
	}

	public void SetCtrlType( byte eWho, byte eType )
	{
		m_peCtrlType[eWho] = eType;
	}

	public void SetStartPitcher( byte eWho, byte nOrder )
	{
		m_pnStartPitcherOrder[eWho] = nOrder;
	}

	public byte GetAcePitcher( byte e )
	{
		return m_peAcePitcher[e];
	}

	public byte GetAceBatter( byte e )
	{
		return m_peAceBatter[e];
	}

	public byte GetTeamIdx( byte e )
	{
		return m_peTeam[e];
	}
	
	public byte GetDefTeamIdx()
	{
		return GetTeamIdx( GetDefender() );
	}
	
	public byte GetAttTeamIdx(){
		return GetTeamIdx( GetAttacker() );
	}

	public byte GetCtrlType( byte e )
	{
		return m_peCtrlType[e];
	}

	public byte GetStartPitcher( byte eWho )
	{
		return m_pnStartPitcherOrder[eWho];
	}

	/**
	 * Rows wrap: the tenth inning (index 9) reads and writes row 0, the same row as the first
	 * inning.
	 */
	public int GetInnScore( int nInn, byte eWho )
	{
		return m_pnInnScore[nInn%SZ_INNING_SCORE][eWho];
	}

	public int GetTotalScore( byte eWho )
	{
		return m_pnTotal[eWho];
	}

	public void SetInnScore( int nInn, byte eWho, int nScore )
	{
		m_pnInnScore[nInn%SZ_INNING_SCORE][eWho] = nScore;
	}

	/**
	 * Adds one run to the current inning row and to the side's total together, keeping the two in
	 * step.
	 */
	public void IncInnScore( byte eWho )
	{
		int nInn = m_nInn%SZ_INNING_SCORE;
		m_pnInnScore[nInn][eWho] ++;
		m_pnTotal[eWho] ++;
	}

	/**
	 * Subtracts only when the current inning row is positive, so neither that row nor the total
	 * loses a run the row never had.
	 */
	public void DecInnScore( byte eWho )
	{
		int nInn = m_nInn%SZ_INNING_SCORE;
		if(m_pnInnScore[nInn][eWho] > 0)
		{
			m_pnInnScore[nInn][eWho] --;
			m_pnTotal[eWho] --;
		}
	}

	public void SetTotalScore( byte eWho, int nScore )
	{
		m_pnTotal[eWho] = nScore;
	}

	/**
	 * Caps at two strikes, so repeated calls never reach a third strike.
	 */
	public void InccStrikeTo2S( )
	{
		if( m_nStrke < 2 ) {
			m_nStrke++;
		}
	}

	/**
	 * Does nothing and returns false with fewer than three outs. After the home half, it advances
	 * m_nInn and zeroes that inning's row, which in extra innings clears a reused row: leaving
	 * index 8 makes index 9, which clears row 0. Totals are not touched. It then swaps the sides
	 * and clears the count, outs and steal flags.
	 */
	public boolean UpdateInning(  )
	{
		if( m_nOut < 3 ) {
			return false;
		}

		if( m_eAttacker == 1 ) {
			m_nInn++;
			SetInnScore( m_nInn, (byte)0, 0 );
			SetInnScore( m_nInn, (byte)1, 0 );
		}
		byte temp = m_eAttacker ;
		m_eAttacker = m_eDefender ;
		m_eDefender = temp;
		ResetSBO();
		return true;
	}
	/**
	 * Any non-zero value makes the defender 0, so SetAttacker(2) gives attacker 2 and defender 0.
	 */
	public  void SetAttacker( byte eWho )
	{
		m_eAttacker = eWho;
		m_eDefender = (byte)( ( eWho == 0 ) ? 1 : 0 );
	}
	public  void SetInn( byte nInn )
	{
		m_nInn = nInn;
	}
	
	public boolean IsRivalMatch(){return true;}
	public boolean IsRaiseMode() {	return m_eGameMode == 4 || m_eGameMode == 3 ; }
	/**
	 * True for a third strike that came on a wild pitch.
	 */
	public boolean IsNotOut() {return (GetStrike() == 3) && m_bWildPitch ;}
	public boolean IsSeasonMode(){ return m_eGameMode == 2;}
	public boolean IsDerbyNewRecord(){return m_bDerbyNewRecord;} 
	public void SetDerbyNewRecord(boolean bNew){ m_bDerbyNewRecord = bNew;}
	
	public int GetDerbyTheRestChance() { return m_nDerbyTheRestChance;}	
	public void SetDerbyTheRestChance(int nChance) { m_nDerbyTheRestChance = nChance;}
	public int GetDerbyRecord() { return m_nDerbyRecord;}
	public int GetDerbyCurRecord() { return m_nDerbyCurRecord;}
	public void SetDerbyRecord( int nRecord ) { m_nDerbyRecord = nRecord;}
	public void SetDerbyCurRecord( int nRecord ) { m_nDerbyCurRecord = nRecord;}
	public int GetDerbyLv() { return m_nDerbyLv;}
	public void SetDerbyLv( int nLv ) { m_nDerbyLv = nLv;}
	public int GetDerbyCombo() { return m_nDerbyCombo;}
	/**
	 * Also raises the running maximum: a combo of 3 after a maximum of 5 leaves the maximum at 5,
	 * while 7 raises it to 7.
	 */
	public void SetDerbyCombo(int nCombo) {
		m_nDerbyCombo = nCombo ; 
		m_nDerbyComboMax = nCombo > m_nDerbyComboMax ? nCombo : m_nDerbyComboMax;		
	}
	
	public int GetDerbyComboMax() {return m_nDerbyComboMax;}
	public boolean IsBonusDerby(){ return m_bBonusDerby;}
	public void SetBonusDerby(boolean bBonus) { m_bBonusDerby = bBonus;}
	
	/**
	 * Triangular number times ten, evaluated left to right: a combo of 4 gives 4*5 = 20, then /2 =
	 * 10, then *10 = 100. The product n*(n+1) is always even, so the division is exact.
	 */
	public int GetDerbyComboPoint() { return (m_nDerbyCombo) * (m_nDerbyCombo+1)/2 * 10; }	
	public int GetDerbyTotalComboPoint(){return m_nDerbyTotalComboPoint;}
	public void SetDerbyTotalComboPoint(int nPoint) { m_nDerbyTotalComboPoint=nPoint;}
	public boolean IsDerbyCombo() { return m_bDerbyCombo; }
	/**
	 * Overload on boolean; it sets only the combo flag, not the combo count or maximum.
	 */
	public void SetDerbyCombo(boolean bSet) { m_bDerbyCombo = bSet;}
	public boolean IsDerbyHomerun(){ return m_bDerbyHomerun;}
	public void SetDerbyHomerun(boolean bHomerun){ m_bDerbyHomerun = bHomerun;}
	
	/**
	 * Returns the field array itself, so writes by the caller change this object's pitcher data
	 * and what getPlayData writes.
	 */
	public byte[] GetWinPit() { return m_sWinningPit;}

	public byte[] GetLostPit() { return m_sLosingPit;}

	public byte[] GetSavePit() { return m_sSavingPit;}


}
