/*
 * Holds the bytes of one resource file read through GVUtil.readFile. getD returns that same
 * buffer, and ReleaseResource drops the reference.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVUtil;

public class CDataObj extends CBBObject{
	byte [] m_idResBuf;
	byte [] p_columnSize;
	byte [] p_columnOff;
	byte columnNum;
	int rowLen;
	
	public CDataObj(){
		Initialize();
	}
	
	public void Initialize(){
		p_columnSize = null;
		p_columnOff = null;
		columnNum=0;
		rowLen = 0;
	}
	
	public void ReleaseObj(){}

	byte [] getResourceData(String szFileName){
		m_idResBuf = GVUtil.readFile(szFileName);
		return m_idResBuf;		
	}
	
	void ReleaseResource(){
		m_idResBuf = null;
	}
	
	byte [] getD(){
		return m_idResBuf;
	}
}
