/*
 * Season-mode state on top of the common mode data: the inning and a pitcher/batter pair. They are
 * serialized as three big-endian ints (12 bytes) and stored, through CIFile, under "smode" and the
 * given mode after the parent's own save, load or delete. The trade count is kept only in memory.
 */
package com.rentevo.bs09lite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CBBGSeasonMode extends CBBGModeData {
	int		m_nTradeCount;
			
	/**
	 * Index 0 holds the pitcher and index 1 the batter, as set by SetSuper.
	 */
	int[] m_nSuperPlayer = new int[2];
	public CBBGSeasonMode(){
		m_nInning = 0;
		m_nSuperPlayer[0] = 0;
		m_nSuperPlayer[1] = 0;
	}
	
	/**
	 * Returns null if writing throws.
	 */
	public byte[] getSeasonModeData(){
		byte[] dataArray = null;
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeInt( m_nInning );
			dos.writeInt( m_nSuperPlayer[0] );
			dos.writeInt( m_nSuperPlayer[1] );
			dataArray = bos.toByteArray();
		} catch (Exception e) {
		}finally{
			try {
				dos.close();
				bos.close();
			} catch (IOException e) {
				
			}
			
		}
		
		return dataArray;
	}
	
	/**
	 * Exceptions are swallowed. A short buffer updates the fields read before the failure and
	 * leaves the rest unchanged.
	 */
	public void setSeasonModeData(byte[] _loadData){
		ByteArrayInputStream bis = new ByteArrayInputStream(_loadData);
		DataInputStream dis = new DataInputStream(bis);
		
		try {
			m_nInning = dis.readInt();
			m_nSuperPlayer[0] = dis.readInt();
			m_nSuperPlayer[1] = dis.readInt();
		} catch (Exception e) {
		}finally{
			try {
				dis.close();
				bis.close();
			} catch (IOException e) {
				
			}
			
		}
		
	}

	public void SaveData( byte eMode){
		super.SaveData( eMode );
		
		CIFile file = new CIFile();
		file.encryptSave(getSeasonModeData(), "smode", eMode);

	}
	public void LoadData( byte eMode){
		super.LoadData( eMode );
		
		CIFile file = new CIFile();
		byte[] bufLoad = file.decryptLoad("smode", eMode );
		
		setSeasonModeData(bufLoad);

	}
	public void DelData( byte eMode){
		super.DelData( eMode );
		
		CIFile file = new CIFile();
		file.Delete("smode", eMode );

	}
	public void SetSuper( int nPitcher, int nBatter ){
		m_nSuperPlayer[0] = nPitcher;
		m_nSuperPlayer[1] = nBatter;
	}
	/**
	 * Returns the field itself, so a caller's edits change this mode's state.
	 */
	public int[] GetSuper(){
		return m_nSuperPlayer;
	}
	/**
	 * Not written by getSeasonModeData, so it does not survive save and load.
	 */
	public void SetTradeCnt( int nNum ){
		m_nTradeCount = nNum;
	}
	public void ResetTradeCnt(){
		m_nTradeCount = 0;
	}
	public void AddTradeCnt(){
		m_nTradeCount++;
	}
	public int GetTradeCnt(){
		return m_nTradeCount;
	}
}
