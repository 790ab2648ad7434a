/*
 * Keeps per-team rows of player indices plus one extra row of ace players, sized from a format
 * resource read in the constructor. LoadTeamMapData fills the rows from a bundled file, or in mode
 * 2 from an encrypted saved file through CIFile. If that saved file is missing, it builds it from
 * the bundled data. SaveTeamMapData writes mode 2 back. Getters find pitchers from slot 0 and
 * batters from slot 8, and Trade edits the rows in place.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVUtil;

public class CBBGMemberMgr extends CBBObject 
{
	/**
	 * These byte constants index m_sMemberNumInfo.
	 */
	public static final byte FIRST_PITCHER 					= 0;
	public static final byte N_FirstPitcherNum 			= 0;
				
	public static final byte OTHER_PITCHER 					= 1;
	public static final byte N_OtherPitcherNum  			= 1;
				
	public static final byte KEY_BATTER						= 2;
	public static final byte N_KeyBatterNum  				= 2;
				
	public static final byte SUB_BATTER						= 3;
	public static final byte N_SubBatterNum  				= 3;
				
	public static final byte N_PitcherMember 				= 0;
	public static final byte N_BatterMember 				= 8;
	public static final byte N_TotalMember 				= 22;
				
	
	
	private final String MEMBER_FORMAT_FILE = "/member.fmt";
	private final String MEMBER_FILE = "member_1.dat";
	
	
	/**
	 * Holds m_nTeamNum+1 rows of N_TotalMember slots. The last row, at index m_nTeamNum, holds the
	 * ace pitchers and batters. Values are stored as shorts so unsigned bytes 0..255 fit.
	 */
	public short[][]		m_pptMemberData;
	public byte[]			m_sMemberNumInfo;		// [ N_FirstPitcher  , N_OtherPitcher, N_KeyBatter, N_SubBatter]
	byte 					m_nTeamNum;
	byte					m_nAcePitcher;
	byte					m_nAceBatter;
	/**
	 * The sum of the four counts, which is the number of bytes per team row in the data files.
	 */
	int						m_nTotalEntryNum;
	
	public CBBGMemberMgr()
	{
		m_sMemberNumInfo = new byte[4];
		Initialize();
	}
	
	public void Initialize() 
	{
		m_nTeamNum = 0;
		// LoadDataFormat as shown always returns true, so the entry total and rows are set up
		// after reading the format.
		if(LoadDataFormat() == true)
		{
			m_nTotalEntryNum = m_sMemberNumInfo[0] + m_sMemberNumInfo[2] + m_sMemberNumInfo[1] + m_sMemberNumInfo[3];
			CreateObj();
		}
	}
	
	public void ReleaseObj() 
	{
		if(m_pptMemberData != null)
		{
			for(int i=0;i < m_nTeamNum+1;i++)
			{
				m_pptMemberData[i] = null;
			}
			m_pptMemberData = null;
		}
	}

	void CreateObj()
	{
		m_pptMemberData = new short[m_nTeamNum+1][];
		for( int i=0; i< m_nTeamNum+1;i++ )
			m_pptMemberData[i] = new short[N_TotalMember];
		
	}
	
	boolean LoadDataFormat()
	{
		// Byte 0 is the team count, bytes 1-4 are the four counts in index order, and bytes 5-6
		// are the ace pitcher and ace batter counts. These are signed bytes, so a value above 127
		// would read as negative.
		byte[] buf = GVUtil.readFile(MEMBER_FORMAT_FILE);
		
		m_nTeamNum = buf[0];
		m_sMemberNumInfo[FIRST_PITCHER] = buf[1];
		m_sMemberNumInfo[OTHER_PITCHER]  = buf[2];
		m_sMemberNumInfo[KEY_BATTER]  = buf[3];
		m_sMemberNumInfo[SUB_BATTER]  = buf[4];
	
		m_nAcePitcher = buf[5];
		m_nAceBatter = buf[6];

		return true;
	}
	
	boolean DeleteTeamMapData(byte eMode)
	{
		CIFile file = CIFile.getFile();
		
		switch(eMode)
		{
		// Only mode 2 deletes anything; other modes still return true.
		case 2:
			file.Delete("member",eMode);
			break;
		}
		return true;
	}

	public short readUnsignedByte(byte _unsignedByte) 
	{
		// Masking keeps the low 8 bits, so a byte of -1 reads as 255.
		return (short) (_unsignedByte & 0xff);
	}
	
	public void LoadTeamMapData(byte eMode) 
	{
		int _bufIdx = 0;
		int i,_j;
		
		CIFile file = CIFile.getFile();
		CBBDataPackage dataBuffer;
		
		if(eMode == 2)
		{
			// When no save exists, mode 1 loads the bundled MEMBER_FILE, that data is saved as
			// mode 2, and the method returns. Any mode other than 2 reads the bundled file.
			if(file.IsExist("member",eMode) == true)
				dataBuffer = new CBBDataPackage(file.decryptLoad("member",eMode));
			else
			{
				// no saved data yet: load the defaults and save them
				LoadTeamMapData((byte)1);
				SaveTeamMapData(eMode);
				
				return;
			}
		}
		else
			dataBuffer = new CBBDataPackage(MEMBER_FILE);
		byte[] pBuf = dataBuffer.getBuffer();
		
		// Team rows are stored back to back, m_nTotalEntryNum bytes each, from slot 0. After this
		// loop i equals the team count, so the next two loops fill the ace row. With 2 teams of
		// 20, aces start at byte 40.
		for(i=0; i<GetTeamSize(); i++)
		{
			for(_j=0;_j<m_nTotalEntryNum;_j++)
			{
				m_pptMemberData[i][_j] = readUnsignedByte(pBuf[_bufIdx]);
				_bufIdx++;
			}
		}

		for(_j=0; _j <m_nAcePitcher;_j++ )
		{
			m_pptMemberData[i][0+_j] = readUnsignedByte(pBuf[_bufIdx]);
			_bufIdx++;
		}

		for(_j=0; _j <m_nAceBatter;_j++ )
		{
			m_pptMemberData[i][8+_j] = readUnsignedByte(pBuf[_bufIdx]);
			_bufIdx++;
		}
		
	}

	
	public void SaveTeamMapData(byte eMode)
	{
		CIFile file = CIFile.getFile();
		
		if(eMode == 2)
		{
			// Sized for every row including the ace row. Bytes after the ace entries stay zero.
			byte[] pBuf = new byte[(m_nTeamNum+1)*m_nTotalEntryNum];
			int _bufIdx = 0;
			int i,_j;
			
			for(i=0; i<m_nTeamNum; i++)
			{
				for(_j=0;_j<m_nTotalEntryNum;_j++)
				{
					// The byte cast wraps 128..255 to negatives, which readUnsignedByte undoes on
					// load.
					pBuf[_bufIdx] = (byte) m_pptMemberData[i][_j];
					_bufIdx++;
				}
			}

			for(_j=0; _j <m_nAcePitcher;_j++ )
			{
				pBuf[_bufIdx] = (byte) m_pptMemberData[i][0+_j];
				_bufIdx++;
			}

			for(_j=0; _j <m_nAceBatter;_j++ )
			{
				pBuf[_bufIdx] = (byte) m_pptMemberData[i][8+_j];
				_bufIdx++;
			}
			
			
			file.encryptSave(pBuf,"member",eMode);
		}
	}
	
	
	public boolean UnloadTeamMapData()
	{
		return false;
	}
	
	public int GetTeamPlayerIdx(byte eTeam, int nOrder)
	{
		// nOrder counts all pitchers first, then batters. With 3+2 pitchers, nOrder 6 maps to slot
		// 8+1 = 9.
		int nPitcher = m_sMemberNumInfo[FIRST_PITCHER] + m_sMemberNumInfo[OTHER_PITCHER];

		return nOrder < nPitcher ? m_pptMemberData[eTeam][FIRST_PITCHER+nOrder] :
								 	m_pptMemberData[eTeam][8 + (nOrder - nPitcher)];
	}
	
	public int GetAcePitcherSize()
	{
		return m_nAcePitcher;
	}

	public int GetAceBatterSize()
	{
		return m_nAceBatter;
	}

	public int GetAcePitcherIdx(int nOrder)
	{
		// Reads the ace row at index m_nTeamNum.
		return m_pptMemberData[m_nTeamNum][FIRST_PITCHER+nOrder];
	}

	public int GetAceBatterIdx(int nOrder)
	{
		return m_pptMemberData[m_nTeamNum][8+nOrder];
	}
	
	public int GetTeamSize()
	{
		return m_nTeamNum;
	}

	public int GetTeamMemberSize(boolean bExt)
	{
		// bExt is ignored; the total equals m_nTotalEntryNum after Initialize.
		final int nTotal = GetTeamBatterSize(false) + GetTeamBatterSize(true) +	
				                GetTeamPitcherSize(false) + GetTeamPitcherSize(true);

		return nTotal;
	}

	public int GetTeamBatterSize(boolean bExt)
	{
		return (bExt == false) ? m_sMemberNumInfo[KEY_BATTER] :
									m_sMemberNumInfo[SUB_BATTER];
	}
	
	public int GetTeamPitcherSize(boolean bExt)
	{
		return (bExt == false) ? m_sMemberNumInfo[FIRST_PITCHER] :
									m_sMemberNumInfo[OTHER_PITCHER];
	}
	
	public int	GetTeamBatterIdx(byte eTeam, int nOrder)
	{
		return m_pptMemberData[eTeam][8+nOrder];
	}
	
	public int GetTeamFirstPitcherIdx(byte eTeam, int nOrder)
	{
		return m_pptMemberData[eTeam][FIRST_PITCHER+nOrder];
	}

	public int	GetTeamExtBatterIdx(byte eTeam, int nOrder)
	{
		// Sub batters follow the key batters after slot 8. With 9 key batters, nOrder 0 is slot
		// 17.
		return m_pptMemberData[eTeam][m_sMemberNumInfo[KEY_BATTER]+8+nOrder];
	}
	
	public int GetTeamOtherPitcherIdx(byte eTeam, int nOrder)
	{
		// Other pitchers follow the first pitchers from slot 0.
		return m_pptMemberData[eTeam][m_sMemberNumInfo[FIRST_PITCHER]+FIRST_PITCHER+nOrder];
	}

	
	
	
	
	// swaps the two player indices in every team
	public boolean Trade(int nDestIdx, int nSrcIdx)
	{
    	// Only team rows are visited, not the ace row. c walks slots 0 up to the entry total
    	// across the four groups. Each slot is tested once, so a slot just swapped is not swapped
    	// back. Equal indices leave the rows unchanged.
    	for (int i = 0; i < GetTeamSize(); ++i)
		{
			short c = 0;
			for (int j = 0; j < m_sMemberNumInfo.length; ++j)
			{
				for (int k = 0; k < m_sMemberNumInfo[j]; ++k)
				{
					if (m_pptMemberData[i][c] == nDestIdx)
					{
						m_pptMemberData[i][c] = (short)nSrcIdx;
						++c;
					}
					else if (m_pptMemberData[i][c] == nSrcIdx)
					{
						m_pptMemberData[i][c] = (short)nDestIdx;
						++c;
					}
					else
					{
						++c;
					}
				}
			}
		}

		return true;
	}
	
}
