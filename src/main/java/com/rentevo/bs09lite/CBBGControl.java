/*
 * Holds per-side control settings (away/home, attack/defense and control type) as bytes read back
 * unchanged, exposes the inherited event, and leaves Run and PushData empty.
 */
package com.rentevo.bs09lite;

public class CBBGControl extends CBBControl {
	byte m_eAwayHome;
	byte m_eAttDef;
	byte m_eCtrlType;
	
	public void Run(){}
	
	public void SetAwayHome(byte eType){ m_eAwayHome = eType; }
	public void SetAttDef(byte eType){ m_eAttDef = eType; }
	public byte GetAwayHome(){ return m_eAwayHome; }
	public byte GetAttDef(){ return m_eAttDef; }
	public byte GetCtrlType(){ return m_eCtrlType; }
	public CBBEvt GetEvent(){ return m_pEvt; }	
	public void PushData(int state, int data, byte[] data2){}
	public void SetCtrlType(byte eType){ m_eCtrlType = eType; }
}
