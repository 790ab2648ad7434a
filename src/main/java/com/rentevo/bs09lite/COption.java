/*
 * Holds the game's option settings together with player progress (points, win and loss counts,
 * unlocked slots, ranking login) and stores them as one record. The constructor fills in defaults
 * through SetDefault. Load overwrites the fields from the decrypted "option" record and then calls
 * Apply, which pushes speed, sound, vibration and difficulty into the canvas, media and
 * pitch-pattern code. Save and Load walk the fields in the same fixed order, so adding, removing
 * or retyping a field means changing both methods together, or older records will be misread.
 * raiseBFame and raisePFame are not part of the record.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class COption
{
	/////////////////////////////////////////////////////////////////
    static public final byte OPT_DIF_EASY = 0;
    static public final byte OPT_DIF_NORMAL = 1;
    static public final byte OPT_DIF_HARD = 2;
    /**
     * In each of these constant groups, the *_MAX value is the count of values before it, one past
     * the highest valid value.
     */
    static public final byte OPT_DIF_MAX = 3;

    static public final byte OPT_RESET_CANCEL = 0;
    static public final byte OPT_RESET_OWNER = 1;
    static public final byte OPT_RESET_SEASON = 2;
    static public final byte OPT_RESET_EDIT = 3;
    static public final byte OPT_RESET_MAX = 4;
    
    static public final byte OPT_TYPE_DIFFICULTY = 0;
    static public final byte OPT_TYPE_SOUND = 1;
    static public final byte OPT_TYPE_VIBRATION = 2;
    static public final byte OPT_TYPE_SPEED = 3;
    static public final byte OPT_TYPE_RESET = 4;
    static public final byte OPT_TYPE_MAX = 5;

    /**
     * Apply turns speed step s into a rate of s*4+12, so steps 0 to 4 give 12 to 28.
     */
    static public final byte OPT_SPEED_0 = 0;
    static public final byte OPT_SPEED_1 = 1;
    static public final byte OPT_SPEED_2 = 2;
    static public final byte OPT_SPEED_3 = 3;
    static public final byte OPT_SPEED_4 = 4;
    static public final byte OPT_SPEED_MAX = 5;
    
    public final static String OPTION_FILE_NAME = "bb2008.opt";

    /**
     * SetGPoint enforces this upper bound; there is no lower bound.
     */
    public final static int MAX_OWN_GPOINT = 99999;

    /////////////////////////////////////////////////////////////////
    public long m_n64SaveTime;
	/**
	 * Both hold System.currentTimeMillis values written by Save. Zero means the time has not been
	 * set, and the first Save copies the save time into it.
	 */
	public long m_n64GiftTime;

    public byte m_nDifficulty;
    public byte m_nSound;
    public byte m_nSpeed;
    public byte m_nCheerTeam;

    //히든슬롯 12개
    public boolean[]	m_bHiddenSlot		= new boolean[12];
    
    //업글 슬롯..
    public int			m_nGPoint;							// G포인트
    public short		m_sNormalWin;						// 승리횟수
    public short		m_sNormalLose;						// 패배횟수
    public short		m_nSeasonVictoryCnt;				// 시즌중의 연숭 횟수
    public short		m_sHomerunRecord;					// 홈런진출기록
    /**
     * Save writes the two entries as [0] then [1], and Load reads them back in that order.
     */
    public int[]		m_aAutoUpgradeVer = new int[2];		// 전력 업데이트 자동실행



    public String		m_szGroupName;				// 그룹명
	public int			m_nLastGameMode;			// 마지막으로 실행한 게임모드
	public boolean		m_bVib;
	public byte		m_nProposeCnt;		//프로포즈 총 카운트

	public boolean m_bConnectedRanking;
    	public String m_UserID;
	public String m_Password;

	////////////////////////////////////////////////////////
	public int raiseBFame;
	public int raisePFame;
        ////////////////////////////////////////////////////
    public COption()
    { 
        this.SetDefault(); 
    }

    /**
     * Resets every field that Save writes, but leaves raiseBFame and raisePFame as they are. It
     * does not call Apply, so the canvas, media and pitch settings stay unchanged until Apply
     * runs.
     */
    public void SetDefault()
    {
        m_n64SaveTime = 0;
        m_n64GiftTime = 0;
        m_nDifficulty = COption.OPT_DIF_NORMAL;
        m_nSound = 1;
        m_bVib = true;
        m_nProposeCnt = 0;

        m_nSpeed = COption.OPT_SPEED_3;
        m_nCheerTeam = -1;

        //해금
        m_bHiddenSlot[0] = true;
        m_bHiddenSlot[6] = true;
        m_bHiddenSlot[1] = true;
        m_bHiddenSlot[7] = true;
        m_bHiddenSlot[2] = false;
        m_bHiddenSlot[8] = false;
        m_bHiddenSlot[3] = false;
        m_bHiddenSlot[9] = false;
        m_bHiddenSlot[4] = false;
        m_bHiddenSlot[10] = false;
        m_bHiddenSlot[5] = false;
        m_bHiddenSlot[11] = false;

        m_nGPoint			= 10000;
        m_sNormalWin		= 0;
        m_sNormalLose		= 0;
        m_nSeasonVictoryCnt	= 0;
        m_sHomerunRecord	= 0;
        m_aAutoUpgradeVer[1]= m_aAutoUpgradeVer[0] = 0;
        // A single space instead of null keeps writeUTF in Save from throwing
        // NullPointerException, which would make Save return false.
        m_szGroupName		= " ";
        m_nLastGameMode		= 1;
        m_bConnectedRanking = false;

	m_UserID = " ";
	m_Password = " ";
    }

    /**
     * Relies on GameCanvas.canvas and the CPitchPattern instance already existing, and has to be
     * called again after any setting changes before the change takes effect.
     */
    public void Apply()
    {	
    	// The default speed step 3 gives 3*4+12 = 24, which is passed to SetFPS.
    	GameCanvas.canvas.SetFPS((m_nSpeed * 4) + 12);
    	// Only the value 1 turns sound on, at volume 80; 0 or any other value mutes.
    	if(m_nSound == 1) {
    		GOMedia.setVolume(80);
    	}
    	else {
    		GOMedia.setVolume(0);
    	}
    	GOMedia.setIsVibtationON(m_bVib);
    	CPitchPattern.GetInstPtr().setDifficulty(m_nDifficulty);
    }

    public long GetSaveTime()              { return m_n64SaveTime; }
    public void SetSaveTime(long n64Time)    { m_n64SaveTime = n64Time; }

    public long GetGiftTime()              { return m_n64GiftTime; }
    public void SetGiftTime(long n64Time)    { m_n64GiftTime = n64Time; }

    public byte GetSpeedStep()               { return m_nSpeed; }
    public byte GetDifficulty()              { return m_nDifficulty; }

    public boolean GetVib()                   { return m_bVib; }
    public void SetProposeCnt(byte nCnt)    { m_nProposeCnt = nCnt; }
    public byte GetProposeCnt()             { return m_nProposeCnt; }

    public byte GetSound()               { return m_nSound; }
    /**
     * XOR with 1 flips between 0 and 1 and returns the new value; nStep is not read.
     */
    public byte ChangeSound(int nStep)  { return (m_nSound^= 1); }

    public byte GetCheerTeam()                    { return m_nCheerTeam; }
    public void SetCheerTeam(byte nTeamIndex)    { m_nCheerTeam = nTeamIndex; }

    /**
     * nSlotId must be 0 to 11, otherwise the array access throws ArrayIndexOutOfBoundsException.
     */
    public boolean IsOpened(int nSlotId) { return m_bHiddenSlot[nSlotId]; }
    public void SetOpened(int nSlotId)   { m_bHiddenSlot[nSlotId] = true; }

    public byte GetRandSuperPit()
    {
        int nCur;
        // Draws GVUtil.randomInt(6) again until the result differs from 3, so 3 is never returned.
        while (!((nCur = GVUtil.randomInt(6)) != 3)){}
        return (byte)nCur;
    }

    public byte GetRandSuperBat()
    {
        int nCur;
        // The same redraw loop, excluding 2 instead of 3.
        while (!((nCur = GVUtil.randomInt(6)) != 2)){}
        return (byte)nCur;
    }
    public int GetGPoint()				{ return m_nGPoint; }
    public void SetGPoint(int nPoint)
    {
        // Clamps from above only: 120000 becomes 99999, while a negative value is stored
        // unchanged.
        if (MAX_OWN_GPOINT <= nPoint)
            nPoint = MAX_OWN_GPOINT;

        m_nGPoint = nPoint;
    }

    int GetNormalWin()			{ return m_sNormalWin; }
    void SetNormalWin( short nCnt )  	{ m_sNormalWin = nCnt; }

    int GetNormalLose() 		{ return m_sNormalLose; }
    void SetNormalLose( short nCnt )	{ m_sNormalLose = nCnt; }

    int GetHomerunRecord()		{ return m_sHomerunRecord; }
    void SetHomerunRecord(short sCnt)	{ m_sHomerunRecord = sCnt; }

    int GetAutoUpgradeVer(int nIdx)	{ return m_aAutoUpgradeVer[nIdx]; }
    void SetAutoUpgradeVer(int nIdx, int nNum)	{ m_aAutoUpgradeVer[nIdx] = nNum; }

    String GetGroupName()			{ return m_szGroupName; }		
    void SetGroupName(String szStr)	{ m_szGroupName = szStr; }
 
    int GetLastGameMode()			{ return m_nLastGameMode; }		
    void SetLastGameMode(int nGameMode)	{ m_nLastGameMode = nGameMode; }	

    boolean Save()
    {
    	CIFile iFile = new CIFile();
        
        // Stamps the record with the current time before writing it, so the in-memory save time
        // changes even if the write later fails.
        m_n64SaveTime = System.currentTimeMillis();
        if (m_n64GiftTime == 0)
            m_n64GiftTime = m_n64SaveTime;
        
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		
		try
		{
			// Record layout, in order: two longs, four bytes, twelve booleans, an int, two shorts,
			// two ints, two shorts, an int, a UTF string, a boolean, a byte, a boolean and two UTF
			// strings. Load reads exactly this sequence.
			dos.writeLong(m_n64SaveTime);
			dos.writeLong(m_n64GiftTime );
			dos.writeByte( m_nDifficulty );
			dos.writeByte( m_nSound );
			dos.writeByte( m_nSpeed );
			dos.writeByte( m_nCheerTeam );

			for (int i=0; i < m_bHiddenSlot.length; i++)
				dos.writeBoolean(m_bHiddenSlot[i]);
			
			//////////////////////////////////////////////////////////////
	        dos.writeInt  ( m_nGPoint );
	        dos.writeShort( m_sNormalWin );
	        dos.writeShort( m_sNormalLose );
	        dos.writeInt  ( m_aAutoUpgradeVer[0] );
	        dos.writeInt  ( m_aAutoUpgradeVer[1] );
	        dos.writeShort( m_sHomerunRecord );
	        dos.writeShort( m_nSeasonVictoryCnt );
	        dos.writeInt  ( m_nLastGameMode );
			// writeUTF throws on null, or on a string whose modified UTF-8 form is longer than
			// 65535 bytes. Either case ends in the catch, and Save returns false.
			dos.writeUTF  ( m_szGroupName );
			dos.writeBoolean(m_bVib);
			dos.writeByte(m_nProposeCnt);
			dos.writeBoolean(m_bConnectedRanking);
			dos.writeUTF(m_UserID);
			dos.writeUTF(m_Password);
        	//////////////////////////////////////////////////////////////

    		byte[] bOutputSaveData = new byte[bos.size()];
			byte[] bDataArray = bos.toByteArray();
    	
			// The bytes go to CIFile under the name "option", the same name that Load and Delete
			// use.
			if (!iFile.encryptSave( bDataArray, "option"))		// ENCRYPT AND SAVE
				return false;
		} 
		catch (Exception e) {
			// Any exception, including one from encryptSave, is reported as false; the updated
			// save and gift times stay in memory.
			return false;
		}
		finally {
			{try{dos.close();bos.close();} catch(IOException e) {}}
		}
		

		return true;
    }


    boolean Load()
    {
    	CIFile iFile = new CIFile();

    	// A null buffer ends the load with false and leaves every field untouched.
    	byte[] phEncryptBuf = iFile.decryptLoad("option");
        if(phEncryptBuf == null)
            return false;
        
        ByteArrayInputStream bis = new ByteArrayInputStream(phEncryptBuf);
		DataInputStream dis = new DataInputStream(bis);

		try
		{
			// If the buffer ends early, a read throws, the catch swallows it and Load returns
			// false. Fields read before that point keep their new values, and Apply is skipped.
			m_n64SaveTime = dis.readLong();
			m_n64GiftTime = dis.readLong();
			m_nDifficulty = dis.readByte();
			m_nSound = dis.readByte();
			m_nSpeed = dis.readByte();
			m_nCheerTeam  = dis.readByte();
			
			for (int i=0; i<m_bHiddenSlot.length; i++){
				m_bHiddenSlot[i] = dis.readBoolean();
			}

			m_nGPoint = dis.readInt();
			m_sNormalWin  = dis.readShort();
			m_sNormalLose = dis.readShort();
			m_aAutoUpgradeVer[0]  = dis.readInt();
			m_aAutoUpgradeVer[1]  = dis.readInt();
			m_sHomerunRecord  = dis.readShort();
			m_nSeasonVictoryCnt   = dis.readShort();
	
			m_nLastGameMode         = dis.readInt();
			m_szGroupName			= dis.readUTF();			// 선수단이름.
			m_bVib					= dis.readBoolean();
			m_nProposeCnt			= dis.readByte();
			m_bConnectedRanking     = dis.readBoolean();
			
			m_UserID = dis.readUTF();
			m_Password = dis.readUTF();
			
			// Runs only after every field has been read, so the subsystems never receive a
			// half-loaded state.
			Apply();

			return true;
		} 
		catch (Exception e) {
		}
		finally {
			{try{dis.close(); bis.close();} catch(IOException e) {}}
		}
			
		return false;
    }
    ////////////////////////////////////////////////////////////////////////
    boolean Delete()
    {
    	CIFile iFile = new CIFile();
        // Returns true whatever CIFile.Delete does; the in-memory fields are not reset.
        iFile.Delete("option", 0);

        return true;
    }
    
    void SetSeasonVictoryCnt(short nCnt)
    {
        m_nSeasonVictoryCnt = nCnt;
    }

    int GetSeasonVictoryCnt()
    {
        return m_nSeasonVictoryCnt;
    }
    
    void SetConnectedRanking(boolean bConnectedRanking)
    {
        m_bConnectedRanking = bConnectedRanking;
    }
    boolean hasConnectedRanking()
    {
        return m_bConnectedRanking;
    }
    
    public String getUserID()
    {
    	return m_UserID;
    }
    
    public void setUserID(String UserID)
	{
		this.m_UserID = UserID;
	}
    
    public String getPassword()
    {
    	return m_Password;
    }
    
    public void setPassword(String Password)
	{
		this.m_Password = Password;
	}

	public int getRaiseBFame() {
		return raiseBFame;
	}

	public void setRaiseBFame(int raiseBFame) {
		
		this.raiseBFame = raiseBFame;
	}

	
	public int getRaisePFame() {
		return raisePFame;
	}

	public void setRaisePFame(int raisePFame) {
		this.raisePFame = raisePFame;
	}

	
	
	
}
