/*
 * Keeps the in-memory roster of 86 pitcher and 146 batter records and moves it to and from
 * bit-packed files through CBBDataPackage. The stream readers and writers
 * (GetPitcherData/SetPitcherData and the batter pair) define one record layout, and every load,
 * save and backup path goes through them, so each reader must stay field-for-field in step with
 * its writer. One shared index space is used: pitchers take 0..85 and batters 86..231, and the int
 * accessors subtract the pitcher count for batters. In mode 2 one pitcher slot and one batter slot
 * can hold a separately saved record ("raiseP"/"raiseB"), and that slot's season record is kept in
 * a backup file so it can be restored later.
 */
package com.rentevo.bs09lite;

public class CBBGPlayerMgr extends CBBObject {
	private final String DATA_FILE 						   		= "player_1.dat";	
	private final String PLAYER_NAME_FILE			= "PlayerName.dat";
	
	/**
	 * Capacity handed to the package used for the full mode-2 save of all records.
	 */
	int m_nNeededBufLength;
	
	/**
	 * These two counts size the arrays and fix every loop over them, including the name-file
	 * layout, so all files must hold exactly this many records in this order.
	 */
	int m_nEveryPitcherNum 									= 86;
	int m_nEveryBatterNum 									= 146;
	CBBGPitcherData m_ppPitcherDatas[];
	CBBGBatterData m_ppBatterDatas[];
	
	/**
	 * Global indexes of the slots holding the separately saved records; the no-argument save
	 * methods and GetRaise... use them.
	 */
	short m_nRaisePitcherIndex;
	short m_nRaiseBatterIndex;

	public CBBGPlayerMgr() {
		Initialize();
	}

	@Override
	public void Initialize() {
		m_nNeededBufLength	= 8232;
		
		CreateObj();
	}

	@Override
	public void ReleaseObj() {
	}
	
	void CreateObj() {
		int i;
		
		m_ppPitcherDatas	= new CBBGPitcherData[m_nEveryPitcherNum];
		for(i = 0;i < m_nEveryPitcherNum;i ++) {
			m_ppPitcherDatas[i]	= new CBBGPitcherData();	
		}
		
		m_ppBatterDatas		= new CBBGBatterData[m_nEveryBatterNum];
		for(i = 0;i < m_nEveryBatterNum;i ++) {
			m_ppBatterDatas[i]	= new CBBGBatterData();
		}
	}
	
	/**
	 * Reads one pitcher record from the package's current position. With bRaise the 8-character
	 * name and three item bytes follow the index byte; otherwise they are absent. The remaining
	 * fields are packed into fixed bit widths, so a change to any width shifts every later field
	 * and every later record in the same stream.
	 */
	CBBGPitcherData GetPitcherData(CBBDataPackage buf, boolean bRaise) {
		CBBGPitcherData pData = new CBBGPitcherData();
		
		// The index is stored in one byte and read as unsigned, so it spans 0..255 and the largest
		// index, 231, fits.
		pData.nIdx	= buf.unsignedByteToShort(buf.readByte());
		
		if (bRaise) {
			pData.pszName	= buf.readString(8);			
			pData.pnItem[0]	= (byte)buf.readBits(8);
			pData.pnItem[1]	= (byte)buf.readBits(8);
			pData.pnItem[2]	= (byte)buf.readBits(8);
		}
		
		pData.nER	= buf.readBits(32);				
		pData.nOC	= buf.readBits(32);	
		pData.nWin	= (short)buf.readBits(16);
		pData.nLose	= (short)buf.readBits(16);
		pData.nSave	= (short)buf.readBits(16);
		
		pData.nBS		= (short)buf.readBits(10);
		pData.nBC		= (short)buf.readBits(10);
		pData.nPS		= (short)buf.readBits(10);		
				
		pData.nType		= (byte)buf.readBits(3);
		pData.fPosition	= (byte)buf.readBits(2);
		pData.fColor	= (byte)buf.readBits(2);
		pData.nSalary	= buf.readBits(19);
							
		pData.nSB		= (byte)buf.readBits(4);
		pData.nLimit	= (byte)buf.readBits(5);
        
		// Thirteen single-bit flags, one per bBall entry, read in array order.
		pData.bBall[0]   = (byte)buf.readBits(1);
		pData.bBall[1]   = (byte)buf.readBits(1);
		pData.bBall[2]   = (byte)buf.readBits(1);
		pData.bBall[3]   = (byte)buf.readBits(1);
		pData.bBall[4]   = (byte)buf.readBits(1);
		pData.bBall[5]   = (byte)buf.readBits(1);
		pData.bBall[6]   = (byte)buf.readBits(1);
		pData.bBall[7]   = (byte)buf.readBits(1);
		pData.bBall[8]   = (byte)buf.readBits(1);
		pData.bBall[9]  = (byte)buf.readBits(1);
		pData.bBall[10] = (byte)buf.readBits(1);
		pData.bBall[11] = (byte)buf.readBits(1);
		pData.bBall[12] = (byte)buf.readBits(1);
			
		pData.nSuper = (byte)buf.readBits(3);
		 
		return pData;
	}
	
	CBBGPitcherData GetPitcherData(CBBDataPackage buf) {
		return GetPitcherData(buf, false);
	}
	
	/**
	 * Reads a batter record with the same prefix as a pitcher record (index byte, optional name
	 * and items) but its own bit layout, which SetBatterData must mirror.
	 */
	CBBGBatterData GetBatterData(CBBDataPackage buf, boolean bRaise) {
		buf.getBuffer();
		
		CBBGBatterData bData = new CBBGBatterData();		
		
		bData.nIdx	= buf.unsignedByteToShort(buf.readByte());
		if (bRaise) {
			bData.pszName	= buf.readString(8);
			bData.pnItem[0]	= buf.readByte();
			bData.pnItem[1]	= buf.readByte();
			bData.pnItem[2]	= buf.readByte();
		}

		bData.nH	= buf.readBits(32);				
		bData.nAB	= buf.readBits(32);	
		bData.nHR	= (short)buf.readBits(16);
		bData.nHRI	= (short)buf.readBits(16);
		
		bData.nBat		= (short)buf.readBits(10);		
		bData.nPW		= (short)buf.readBits(10);		
		bData.nRun		= (short)buf.readBits(10);		
						
		bData.nType		= (byte)buf.readBits(2);		
		bData.fColor	= (byte)buf.readBits(2);
	    bData.nSalary   = buf.readBits(19);
		
		bData.fPosition	= (byte)buf.readBits(3);
		bData.nSP 		= (byte)buf.readBits(4);
        bData.nLimit 	= (byte)buf.readBits(5);				
		bData.nSuper = (byte)buf.readBits(3);
		
		return bData;
	}
	
	CBBGBatterData GetBatterData(CBBDataPackage buf) {
		return GetBatterData(buf, false);	
	}
	
	/**
	 * Writes a pitcher record in exactly the order and widths GetPitcherData reads; nIdx is cut to
	 * its low 8 bits, and any value wider than its bit width cannot survive a round trip.
	 */
	void SetPitcherData(CBBDataPackage buf, CBBGPitcherData sTempPitcherData, boolean bRaise) {
		
		buf.writeByte((byte)sTempPitcherData.nIdx);
		
		if (bRaise) {
			buf.writeString(sTempPitcherData.pszName, 8);			
			buf.writeByte((byte)sTempPitcherData.pnItem[0]);
			buf.writeByte((byte)sTempPitcherData.pnItem[1]);
			buf.writeByte((byte)sTempPitcherData.pnItem[2]);
		}
		
		buf.writeBits(sTempPitcherData.nER, 32);			
		buf.writeBits(sTempPitcherData.nOC, 32);	
		buf.writeBits(sTempPitcherData.nWin, 16);	
		buf.writeBits(sTempPitcherData.nLose, 16);	
		buf.writeBits(sTempPitcherData.nSave, 16);	
		
		buf.writeBits(sTempPitcherData.nBS, 10);	
		buf.writeBits(sTempPitcherData.nBC, 10);	
		buf.writeBits(sTempPitcherData.nPS, 10);			
		
		buf.writeBits(sTempPitcherData.nType, 3);			
		buf.writeBits(sTempPitcherData.fPosition, 2);	
		buf.writeBits(sTempPitcherData.fColor, 2);	
	    
		buf.writeBits(sTempPitcherData.nSalary,   19);			
 
		buf.writeBits(sTempPitcherData.nSB, 4);
		buf.writeBits(sTempPitcherData.nLimit, 5);
		
		buf.writeBits(sTempPitcherData.bBall[0],   1);
		buf.writeBits(sTempPitcherData.bBall[1],   1);
		buf.writeBits(sTempPitcherData.bBall[2],   1);
		buf.writeBits(sTempPitcherData.bBall[3],   1);
		buf.writeBits(sTempPitcherData.bBall[4],   1);
		buf.writeBits(sTempPitcherData.bBall[5],   1);
		buf.writeBits(sTempPitcherData.bBall[6],   1);
		buf.writeBits(sTempPitcherData.bBall[7],   1);
		buf.writeBits(sTempPitcherData.bBall[8],   1);
		buf.writeBits(sTempPitcherData.bBall[9],  1); 
		buf.writeBits(sTempPitcherData.bBall[10], 1); 
		buf.writeBits(sTempPitcherData.bBall[11], 1);
		buf.writeBits(sTempPitcherData.bBall[12], 1);
			
		buf.writeBits(sTempPitcherData.nSuper, 3);

	}
	
	void SetPitcherData(CBBDataPackage buf, CBBGPitcherData sTempPitcherData) {
		SetPitcherData(buf, sTempPitcherData, false);
	}
	
	void SetBatterData(CBBDataPackage buf, CBBGBatterData sTempBatterData, boolean bRaise) {
		buf.writeByte((byte)sTempBatterData.nIdx);
		
		if (bRaise) {
			buf.writeString(sTempBatterData.pszName, 8);			
			buf.writeByte((byte)sTempBatterData.pnItem[0]);
			buf.writeByte((byte)sTempBatterData.pnItem[1]);
			buf.writeByte((byte)sTempBatterData.pnItem[2]);
		}

		buf.writeBits(sTempBatterData.nH, 32);
		buf.writeBits(sTempBatterData.nAB, 32);
		buf.writeBits(sTempBatterData.nHR, 16);	
		buf.writeBits(sTempBatterData.nHRI, 16);	
		
		buf.writeBits(sTempBatterData.nBat, 10);
		buf.writeBits(sTempBatterData.nPW, 10);
		buf.writeBits(sTempBatterData.nRun, 10);
		
		buf.writeBits(sTempBatterData.nType, 2);
		buf.writeBits(sTempBatterData.fColor, 2);
		buf.writeBits(sTempBatterData.nSalary, 19);
		
		buf.writeBits(sTempBatterData.fPosition, 3);
		buf.writeBits(sTempBatterData.nSP, 4);
		buf.writeBits(sTempBatterData.nLimit, 5);		
		
		buf.writeBits(sTempBatterData.nSuper, 3);
	}
	
	void SetBatterData(CBBDataPackage buf, CBBGBatterData sTempBatterData) {
		SetBatterData(buf, sTempBatterData, false);
	}
	
	
	/**
	 * Does nothing when "raiseP" cannot be loaded. Otherwise it reads the stored record (with name
	 * and items) and puts it into the roster slot named by its own index.
	 */
	void LoadRaisePitcherData(byte eMode) {
		CIFile loader = new CIFile();
		byte[] acBuffer = loader.decryptLoad("raiseP");
		if(acBuffer != null){

		CBBDataPackage buf = new CBBDataPackage(acBuffer);
		
		CBBGPitcherData sTempPitcherData = GetPitcherData(buf, true);
		
		// In mode 2 the slot's current season figures (wins, losses, saves, outs, earned runs)
		// replace the ones from the file, so only the rest of the record comes from "raiseP".
		if (eMode == 2) {
			CBBGPitcherData sTempPitcherDataBefore = GetPitcherData(sTempPitcherData.nIdx);
			
			sTempPitcherData.nWin 	= sTempPitcherDataBefore.nWin;
			sTempPitcherData.nLose 	= sTempPitcherDataBefore.nLose;
			sTempPitcherData.nSave	= sTempPitcherDataBefore.nSave;
			sTempPitcherData.nOC		= sTempPitcherDataBefore.nOC;
			sTempPitcherData.nER		= sTempPitcherDataBefore.nER;
		}
		
		SetPitcherData(sTempPitcherData);
		
		m_nRaisePitcherIndex = sTempPitcherData.nIdx;
		
		// The record is fetched back from the array after SetPitcherData has stored it, so the
		// raise flag lands on the object that now sits in the roster.
		GetPitcherData(sTempPitcherData.nIdx).SetRaise(true);
		}
	}
	
	/**
	 * Batter version of the pitcher loader; in mode 2 it keeps the slot's at-bats, hits, home runs
	 * and nHRI.
	 */
	void LoadRaiseBatterData(byte eMode) {
		
		CIFile loader = new CIFile();
		byte[] acBuffer = loader.decryptLoad("raiseB");
		if(acBuffer != null){

		CBBDataPackage buf = new CBBDataPackage(acBuffer);
		
		CBBGBatterData sTempBatterData = GetBatterData(buf, true);

		if (eMode == 2) {
			CBBGBatterData sTempBatterDataBefore = GetBatterData(sTempBatterData.nIdx);
			
			sTempBatterData.nAB	= sTempBatterDataBefore.nAB;
			sTempBatterData.nH	= sTempBatterDataBefore.nH;
			sTempBatterData.nHR	= sTempBatterDataBefore.nHR;
			sTempBatterData.nHRI	= sTempBatterDataBefore.nHRI;
		}
		
		SetBatterData(sTempBatterData);
		m_nRaiseBatterIndex = (short) sTempBatterData.GetIdx();
		
		GetBatterData(sTempBatterData.nIdx).SetRaise(true);
		}
	}
		
	/**
	 * Deletes the stored record and, when a backup exists, puts the backed-up record into its slot
	 * and rewrites the season file. The backup must be read before LoadPlayerDataAll replaces the
	 * array, and saving must come after the backup is written back into it.
	 */
	void DelRaisePitcherData() {
		CIFile loader = new CIFile();
		
		loader.Delete("raiseP");	
		if(loader.IsExist("seasonPbak"))
		{
			CBBDataPackage buf = new CBBDataPackage(loader.decryptLoad("seasonPbak"));
			CBBGPitcherData sTempPitcherData= GetPitcherData(buf);
			
			LoadPlayerDataAll((byte) 2);
			
			SetPitcherData(sTempPitcherData);
			
			SavePlayerDataAll((byte) 2);
		}
	}
	
	void DelRaiseBatterData() {
		CIFile loader = new CIFile();
		loader.Delete("raiseB");	
		if(loader.IsExist("seasonBbak")){
			
			CBBDataPackage buf = new CBBDataPackage(loader.decryptLoad("seasonBbak"));
			
			CBBGBatterData sTempBatterData= GetBatterData(buf);
			
			LoadPlayerDataAll((byte) 2);
			
			SetBatterData(sTempBatterData);
			
			SavePlayerDataAll((byte) 2);			
		}
	}
	
	/**
	 * Unlike the mode overload, this returns the stored record without placing it in the roster
	 * and does not check that the file loaded.
	 */
	public CBBGPitcherData LoadRaisePitcherData() {
		CIFile loader = new CIFile();
		
		CBBDataPackage buf = new CBBDataPackage(loader.decryptLoad("raiseP"));
		
		CBBGPitcherData sTempPitcherData = GetPitcherData(buf, true);
		
		sTempPitcherData.SetRaise(true);
		
		return sTempPitcherData;
	}
	
	public CBBGBatterData LoadRaiseBatterData() {
		CIFile loader = new CIFile();
		
		CBBDataPackage buf = new CBBDataPackage(loader.decryptLoad("raiseB"));
		
		CBBGBatterData sTempBatterData = GetBatterData(buf, true);
		
		sTempBatterData.SetRaise(true);
		
		return sTempBatterData;
	}
	
	/**
	 * With null, the record currently in slot m_nRaisePitcherIndex is written, so that index must
	 * have been set by an earlier load.
	 */
	public void SaveRaisePitcherData(CBBGPitcherData RaisePitcher) {
		CBBDataPackage buf = new CBBDataPackage();
		CIFile save =new CIFile();	
		SetPitcherData(buf,
					   RaisePitcher == null ? GetPitcherData(m_nRaisePitcherIndex) : RaisePitcher,
					   true);
		
		save.encryptSave(buf.getBuffer(),"raiseP");
		
	}
	
	public void SaveRaisePitcherData() {
		SaveRaisePitcherData(null);
	}
	
	public void SaveRaiseBatterData(CBBGBatterData RaiseBatter) {
		CBBDataPackage buf = new CBBDataPackage(300);
		CIFile save =new CIFile();	
		
		SetBatterData(buf,
                RaiseBatter == null ? GetBatterData(m_nRaiseBatterIndex) : RaiseBatter,
				true);	
		
		save.encryptSave(buf.getBuffer(),"raiseB");

	}
	
	public void SaveRaiseBatterData() {
		SaveRaiseBatterData(null);
	}
	
	/**
	 * Mode 2 removes the season file and both backups; modes 3 and 4 first restore one slot from
	 * its backup through the Del methods, which read that backup, and only then delete it. Other
	 * modes do nothing; the result is always true.
	 */
	public boolean DeletePlayerDataAll(byte eMode) {
		CIFile fm = new CIFile();  
		switch(eMode) {
		case 2:			
		{
			fm.Delete("player",eMode);
			fm.Delete("seasonPbak");
			fm.Delete("seasonBbak");		
						
		}
			break;
			
		case 3:			
		{
			DelRaisePitcherData();	
			fm.Delete("seasonPbak");
		}
			break;
			
		case 4:					
		{
			DelRaiseBatterData();	
			fm.Delete("seasonBbak");
				}
			break;
			
		}
		
		return true;		
	}
	
	public CBBGPitcherData GetRaisePitcherData() {
		return GetPitcherData(m_nRaisePitcherIndex);
	}
	
	public CBBGBatterData GetRaiseBatterData() {
		return GetBatterData(m_nRaiseBatterIndex);
	}
	
	/**
	 * Mode 2 checks the season file, 3 the pitcher file and 4 the batter file; any other mode
	 * yields false.
	 */
	public boolean IsExistPlayerData(byte eMode) {
		CIFile load = new CIFile();
		
		boolean bRtn = false;
		
		switch(eMode) {
			case 2:
			{				
				bRtn = load.IsExist("player",eMode);
			}
			break;
			
			case 3:
			{
				bRtn = load.IsExist("raiseP");
			}
			break;
			
			case 4:
			{
				bRtn = load.IsExist("raiseB");
			}
			break;
		}
		return bRtn;
	}	
	

	
	/**
	 * Name file layout: for each pitcher and then each batter, an 8-character name followed by one
	 * edited-name bit.
	 */
	public void SavePlayerNameAll() {		
		CIFile save =new CIFile();			
		
		CBBDataPackage name_buf = new CBBDataPackage(2400);
				
		int i;
	      
		for(i=0;i<m_nEveryPitcherNum;i++) {
			name_buf.writeString(m_ppPitcherDatas[i].GetName(), 8);				
			name_buf.writeBits(m_ppPitcherDatas[i].IsEditedName() ? 1 : 0, 1);				
		}
	      	      
		for(i=0;i<m_nEveryBatterNum;i++) {
			name_buf.writeString(m_ppBatterDatas[i].GetName(), 8);
			name_buf.writeBits(m_ppBatterDatas[i].IsEditedName() ? 1 : 0, 1);				
		}
	      
	    save.encryptSave(name_buf.getBuffer(),"playernameflg");

	}
	
	public void ClearPlayerNameAll() {		
		CIFile fm = new CIFile();				
		
		fm.Delete("playernameflg");
	}
	
	
	/**
	 * Builds the whole roster. In mode 2 it reads the season file, or creates and saves one from
	 * the default data file if none exists; other modes read the default data file. Names then
	 * come from the saved name file or the default one, and finally the separately saved records
	 * are applied for the modes listed at the end.
	 */
	public void LoadPlayerDataAll(byte eMode) {
		int j;
		CBBDataPackage pBuf;
		CIFile load = new CIFile();
		if(eMode == 2)
		{
			if(!load.IsExist("player", eMode))
			{
				// First season start: defaults are saved before the raise records are applied, so
				// the new season file holds the slots' default records.
				CreateSeasonDataAll();
				SavePlayerDataAll((byte) 2);					
				LoadRaiseBatterData(eMode);	
				LoadRaisePitcherData(eMode);
				return;
			}
			byte[] acBufferTemp = load.decryptLoad("player",eMode);
			pBuf	= new CBBDataPackage(acBufferTemp);
		}
		else
		{
			pBuf	= new CBBDataPackage(DATA_FILE);
		}
		
      
		
		for(j=0; j<m_nEveryPitcherNum; j++) {
			m_ppPitcherDatas[j]	= GetPitcherData(pBuf);
		}
		
		for(j=0; j<m_nEveryBatterNum; j++) {
			m_ppBatterDatas[j] = GetBatterData(pBuf);
		}
		
		CBBDataPackage pBuf1;
		// Names are read even when the season file was just loaded, so names in the name file
		// override names in the stats file.
		if(load.IsExist("playernameflg"))
		{
			byte[] acBufferName = load.decryptLoad("playernameflg");
			pBuf1 = new CBBDataPackage(acBufferName);
		}
		else{
			pBuf1 = new CBBDataPackage(PLAYER_NAME_FILE);
		}
		
		
		for(j=0; j<m_nEveryPitcherNum; j++) {
			m_ppPitcherDatas[j].SetName(pBuf1.readString(8));
			m_ppPitcherDatas[j].SetEditedName(pBuf1.readBits(1)==1);	
		}
		for(j=0;j<m_nEveryBatterNum; j++) {
			m_ppBatterDatas[j].SetName(pBuf1.readString(8));
			m_ppBatterDatas[j].SetEditedName(pBuf1.readBits(1)==1);
		}
	 
		// Runs once per raise record: the slot's season record is backed up only while no backup
		// exists. The raised player then enters the roster with zeroed figures, which the mode-2
		// loaders below keep.
		if (eMode == 2) {
			CBBDataPackage buf = new CBBDataPackage();
			
			
			if (!load.IsExist("seasonBbak") && IsExistPlayerData((byte) 4)) {
				CBBGBatterData cRaiseBatter = LoadRaiseBatterData();
				
				CBBGBatterData sTempBatterData= GetBatterData(cRaiseBatter.GetIdx());
				
				
				SetBatterData(buf,sTempBatterData);
				
				load.encryptSave(buf.getBuffer(),"seasonBbak");				
				
				// The same package is reused for the pitcher backup, so it is reset after the
				// batter record has been saved from it.
				buf.Reset(128);
				
				
				cRaiseBatter.SetAtBat(0);
				cRaiseBatter.SetHit(0);
				cRaiseBatter.SetHomerun(0);
				cRaiseBatter.SetRBI(0);	
				
				SetBatterData(cRaiseBatter);
			}
			
			
			if (!load.IsExist("seasonPbak") && IsExistPlayerData((byte) 3)) {
				CBBGPitcherData cRaisePitcher = LoadRaisePitcherData();
				
				
				CBBGPitcherData sTempPitcherData = GetPitcherData(cRaisePitcher.GetIdx());
			
				SetPitcherData(buf,sTempPitcherData);					
				
				load.encryptSave(buf.getBuffer(),"seasonPbak");
				
				buf.Reset(128);			
				
				
				cRaisePitcher.SetWin(0);
				cRaisePitcher.SetLost(0);
				cRaisePitcher.SetSave(0);
				cRaisePitcher.SetOut(0);
				cRaisePitcher.SetEarnedScore(0);	
				
				SetPitcherData(cRaisePitcher);
			}
		
		}		
				
		// Mode 7 loads both records the way mode 2 does but skips the backups above; mode 4 loads
		// only the batter and mode 3 only the pitcher.
		if (eMode != 1) {
			if ((eMode == 4) || (eMode == 2) ||  (eMode == 7 )) 
				LoadRaiseBatterData(eMode);			
			if ((eMode == 3) || (eMode == 2) || (eMode == 7 )) 
				LoadRaisePitcherData(eMode);	
			else return;		
		}	
	}
	
	/**
	 * Modes 3 and 4 write only the record in the remembered slot; mode 2 writes all records,
	 * pitchers first, without names, which go to the separate name file.
	 */
	public void SavePlayerDataAll(byte eMode) {
		CIFile save =new CIFile();		
		
      
		if (eMode ==  4) 
			SaveRaiseBatterData();	
		
		if (eMode ==  3) 
			SaveRaisePitcherData();
      
		if (eMode ==  2) {
			CBBDataPackage buf = new CBBDataPackage(m_nNeededBufLength);
			
			int j;
			
			for(j = 0;j < m_nEveryPitcherNum;j ++) {
				SetPitcherData(buf,m_ppPitcherDatas[j]);				
			}			
			
			for(j = 0;j < m_nEveryBatterNum;j ++) {
				SetBatterData(buf,m_ppBatterDatas[j]);
			}			
	
			save.encryptSave(buf.getBuffer(),"player",eMode);      
		}			
	}
	
	/**
	 * Fills the roster from the default data file, keeping figures only for records whose nSuper
	 * is nonzero; for example a pitcher with nSuper 0 starts at 0 wins and 0 earned runs. The
	 * result is always 0.
	 */
	public int CreateSeasonDataAll() {			
		CBBDataPackage name_buf;
		
		CIFile load = new CIFile();				
				
         if(load.IsExist("playernameflg"))
         {
        	 byte[] acBufferName = load.decryptLoad("playernameflg");
 			 name_buf = new CBBDataPackage(acBufferName);
         }
         else{
        	 name_buf = new CBBDataPackage(PLAYER_NAME_FILE);
         }

		
		CBBDataPackage buf = new CBBDataPackage(DATA_FILE);		
				    
		int j;
		for(j=0;j<m_nEveryPitcherNum;j++) {			
			CBBGPitcherData sTempPitcherData = GetPitcherData(buf);
			
			if (sTempPitcherData.nSuper == 0) {
				sTempPitcherData.nWin	= 0;
				sTempPitcherData.nLose 	= 0;
				sTempPitcherData.nSave	= 0;
				sTempPitcherData.nOC	= 0;
				sTempPitcherData.nER	= 0;
			}
			
			sTempPitcherData.pszName	= name_buf.readString(8);			
			// The edited-name bit is read and dropped so the next name stays aligned.
			name_buf.readBits(1);
		   
			m_ppPitcherDatas[j] = sTempPitcherData;
		}        
     
		for(j=0;j<m_nEveryBatterNum;j++) {
			CBBGBatterData sTempBatterData = GetBatterData(buf);			
			
			if (sTempBatterData.nSuper == 0 ) {
				sTempBatterData.nAB = 0;
				sTempBatterData.nH = 0;
				sTempBatterData.nHR = 0;
				sTempBatterData.nHRI = 0;
			}
			
			sTempBatterData.pszName	= name_buf.readString(8);
			name_buf.readBits(1);
		   
			m_ppBatterDatas[j] = sTempBatterData;
		}          		
		
		return 0;
	}
	
	
	/**
	 * Takes a global index: index 86 is the first batter, at array position 0.
	 */
	public CBBGBatterData GetBatterData(int nBatterIdx) {
			return 	m_ppBatterDatas[nBatterIdx - m_nEveryPitcherNum];	
	}
	
	public CBBGPitcherData GetPitcherData(int nPitcherIdx) {			
			return m_ppPitcherDatas[nPitcherIdx];		
	}
	
	public void SetBatterData(CBBGBatterData pBatterData) {			
		m_ppBatterDatas[pBatterData.GetIdx() - m_nEveryPitcherNum] = pBatterData;			
	}
	
	/**
	 * Stores by the record's own index, replacing whatever object held that slot.
	 */
	public void SetPitcherData(CBBGPitcherData pPitcherData) {
			m_ppPitcherDatas[pPitcherData.GetIdx()] = pPitcherData;		
	}
	
		

}
