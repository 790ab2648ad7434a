/*
 * Keeps mission progress separately for two game modes and stores it as an encrypted record named
 * "mission". m_eMode picks the mode: the value 6 selects the batting fields, and any other value
 * selects the pitching fields, in every getter and setter. getMissionDB writes a fixed 33-byte
 * layout that setMissionDB reads back in the same order. SaveData and LoadData pass those bytes to
 * and from CIFile, keyed by a mode byte.
 */
package com.rentevo.bs09lite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

///////////////////////////////////////////
public class CBBGMissionDB
{
int m_nGpoint;
int m_nLimitBat;

boolean[] m_baDefaultStageBat = new boolean[3];	// 기본 미션 기록
/**
 * For stages 0 to 2, m_baDefaultStageBat holds per-stage flags used instead of comparing with the
 * cleared stage.
 */
int m_nCurStageBat;								// 현재 스테이지
/**
 * Starts at -1, so no stage index compares below it until a stage is recorded as cleared.
 */
int m_nClearStageBat;							// 미션 클리어 현황
boolean[] m_baDefaultStagePit = new boolean[3];	// 기본 미션 기록
int m_nCurStagePit;								// 현재 스테이지
int m_nClearStagePit;							// 미션 클리어 현황

boolean m_bMissionCLR;					// 현재 스테이지 클리어 여부
boolean m_bRePlayStage;					// 현재 플레이 스테이지가 다시하기인 경우
byte m_eMode;							// Batting or Pitching

///////////////////////////////////////////////////////////////////////////////////
public CBBGMissionDB()
{
	m_nCurStageBat = 0;
	m_nClearStageBat = -1;
	m_baDefaultStageBat[0] = false;
	m_baDefaultStageBat[1] = false;
	m_baDefaultStageBat[2] = false;

	m_nCurStagePit = 0;
	m_nClearStagePit = -1;
	m_baDefaultStagePit[0] = false;
	m_baDefaultStagePit[1] = false;
	m_baDefaultStagePit[2] = false;

	m_bMissionCLR = false;
	m_bRePlayStage = false;
	// Defaults to 6, so the batting fields are used until SetGameMode or setMissionDB changes the
	// mode.
	m_eMode = 6;
}
///////////////////////////////////////////////////////////////////////////////////
public void setMissionDB(byte[] _loadData)
{
	// Any read error is swallowed; fields read before the failure keep their new values and the
	// rest keep their old ones.
	ByteArrayInputStream bis = new ByteArrayInputStream(_loadData);
	DataInputStream dis = new DataInputStream(bis);
	try
	{
		// Field order must match getMissionDB exactly: 1 mode byte, two ints, two booleans, then
		// per mode two ints and three booleans.
		m_eMode = dis.readByte();
		m_nLimitBat = dis.readInt();
		m_nGpoint = dis.readInt();
		m_bMissionCLR = dis.readBoolean();
		m_bRePlayStage = dis.readBoolean();
		m_nCurStageBat = dis.readInt();
		m_nClearStageBat = dis.readInt();
		m_baDefaultStageBat[0] = dis.readBoolean();
		m_baDefaultStageBat[1] = dis.readBoolean();
		m_baDefaultStageBat[2] = dis.readBoolean();
		m_nCurStagePit = dis.readInt();
		m_nClearStagePit = dis.readInt();
		m_baDefaultStagePit[0] = dis.readBoolean();
		m_baDefaultStagePit[1] = dis.readBoolean();
		m_baDefaultStagePit[2] = dis.readBoolean();
	}
	catch (Exception e)
	{
	}
	finally
	{
        try
        {
        	dis.close();
        	bis.close();
        }
        catch (Exception e)
        {
        }
	}
}
///////////////////////////////////////////////////////////////////////////////////
public byte[] getMissionDB()
{
	// Stays null only if a write throws before toByteArray is reached.
	byte[] dataArray = null;
	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(bos);
	try
	{
		dos.writeByte(m_eMode);
		dos.writeInt(m_nLimitBat);
		dos.writeInt(m_nGpoint);
		dos.writeBoolean(m_bMissionCLR);
		dos.writeBoolean(m_bRePlayStage);
		dos.writeInt(m_nCurStageBat);
		dos.writeInt(m_nClearStageBat);
		dos.writeBoolean(m_baDefaultStageBat[0]);
		dos.writeBoolean(m_baDefaultStageBat[1]);
		dos.writeBoolean(m_baDefaultStageBat[2]);
		dos.writeInt(m_nCurStagePit);
		dos.writeInt(m_nClearStagePit);
		dos.writeBoolean(m_baDefaultStagePit[0]);
		dos.writeBoolean(m_baDefaultStagePit[1]);
		dos.writeBoolean(m_baDefaultStagePit[2]);
		dataArray = bos.toByteArray();
	}
	catch (Exception e)
	{
	}
	finally
	{
        try
        {
        	dos.close();
    		bos.close();
        }
        catch (Exception e)
        {
        }
	}
	return dataArray;
}
	///////////////////////////////////////////////////////////////////////////////////

	void SaveData(byte eMode, byte[] pData)
	{
	    CIFile cIF = new CIFile();
		String sFile = "mission";
		// The record is stored under the name "mission" for the given mode byte; LoadData and
		// DelData use the same name.
		cIF.encryptSave(pData, sFile, eMode);
	}

	///////////////////////////////////////////////////////////////////////////////////
	void LoadData(byte eMode)
	{
		String sFile = "mission";
		CIFile cIF = new CIFile();
		setMissionDB(cIF.decryptLoad(sFile, eMode));
	}
	///////////////////////////////////////////////////////////////////////////////////
	void DelData(byte eMode)
	{
		String sFile = "mission";
		CIFile cIF = new CIFile();
		cIF.Delete(sFile, eMode);
	}
	boolean IsExist(byte eMode) {

		String sFile = "mission";
	    CIFile cIF = new CIFile();

        return cIF.IsExist(sFile, eMode);
	}
	///////////////////////////////////////////////////////////////////////////////////
	int GetStageGpoint(int nGpoint)
	{
		// A replayed stage pays a quarter of the points, using integer division: 250 becomes 62.
		return (m_bRePlayStage)?(nGpoint/4):nGpoint;
	}
	///////////////////////////////////////////////////////////////////////////////////
	int GetClearStage()
	{
		return (m_eMode == 6)?m_nClearStageBat:m_nClearStagePit;
	}
	///////////////////////////////////////////////////////////////////////////////////
	int GetCurStage()
	{
		return (m_eMode == 6)?m_nCurStageBat:m_nCurStagePit;
	}
	///////////////////////////////////////////////////////////////////////////////////
	boolean GetMissionCLR()
	{
		return m_bMissionCLR;
	}
	///////////////////////////////////////////////////////////////////////////////////
	boolean GetRePlayStage()
	{
		return m_bRePlayStage;
	}
	///////////////////////////////////////////////////////////////////////////////////
	boolean GetDefaultStage(int nStage)
	{
		// nStage must be 0 to 2, the length of the default-stage arrays.
		return (m_eMode == 6)?m_baDefaultStageBat[nStage]:m_baDefaultStagePit[nStage];
	}
	///////////////////////////////////////////////////////////////////////////////////
	void SetClearStage(int nStage)
	{
		if (m_eMode == 6)
		{
			m_nClearStageBat = nStage;
		}
		else
		{
			m_nClearStagePit = nStage;
		}
	}
	///////////////////////////////////////////////////////////////////////////////////
	void SetCurStage(int nStage)
	{
		if (m_eMode == 6)
		{
			m_nCurStageBat = nStage;
		}
		else
		{
			m_nCurStagePit = nStage;
		}
	}
	///////////////////////////////////////////////////////////////////////////////////
	void SetMissionCLR(boolean bClr)
	{
		m_bMissionCLR = bClr;
	}
	///////////////////////////////////////////////////////////////////////////////////
	void SetRePlayStage()
	{
		// Stages 0 to 2 count as a replay when their default flag is set. Later stages count as a
		// replay when they are below the cleared stage: with 5 cleared, stage 4 is a replay, and
		// with -1 cleared, stage 3 is not.
		int nClearStage = (m_eMode == 6)?m_nClearStageBat:m_nClearStagePit;

		if (m_eMode == 6)
		{
			if (m_nCurStageBat < 3)
			{
				m_bRePlayStage = m_baDefaultStageBat[m_nCurStageBat];
			}
			else
			{
				m_bRePlayStage = (m_nCurStageBat < nClearStage)?true:false;
			}
		}
		else
		{
			if (m_nCurStagePit < 3)
			{
				m_bRePlayStage = m_baDefaultStagePit[m_nCurStagePit];
			}
			else
			{
				m_bRePlayStage = (m_nCurStagePit < nClearStage)?true:false;
			}
		}
	}
	///////////////////////////////////////////////////////////////////////////////////
	void SetDefaultStage(int nStage, boolean bClr)
	{
		if (m_eMode == 6)
		{
			m_baDefaultStageBat[nStage] = bClr;
		}
		else
		{
			m_baDefaultStagePit[nStage] = bClr;
		}
	}
	///////////////////////////////////////////////////////////////////////////////////
	void SetGameMode(byte eMode)
	{
		m_eMode = eMode;
	}
}
