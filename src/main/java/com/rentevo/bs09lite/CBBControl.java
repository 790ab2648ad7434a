/*
 * Abstract base for controllers. Subclasses implement PushData and Run, and this class stores an
 * event reference plus three byte tags (m_eCtrlType, m_eAwayHome, m_eAttDef) through plain setters
 * and getters. m_pEvt stays null until SetEvt is called.
 */
package com.rentevo.bs09lite;

public abstract class CBBControl
{
    public abstract void PushData( int nType, int nDataSize, byte[] pData );
    public abstract void Run();
    
    CBBEvt m_pEvt = null;
    byte m_eCtrlType;
    byte m_eAwayHome;
    byte m_eAttDef;

    public void SetEvt(CBBEvt pEvt)
    {
        m_pEvt = pEvt;
    }

    public void SetAwayHome( byte eType )
    {
        m_eAwayHome = eType;
    }

    public void SetAttDef( byte eType )
    {
        m_eAttDef = eType;
    }

    public byte GetAwayHome()
    {
        return m_eAwayHome;
    }

    public byte GetAttDef()
    {
        return m_eAttDef;
    }

    public byte GetCtrlType()
    {
        return m_eCtrlType;
    }

    public CBBEvt GetEvent()
    {
        return m_pEvt;
    }

    public void SetCtrlType( byte eType )
    {
        m_eCtrlType = eType;
    }
};
