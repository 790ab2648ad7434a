package com.rentevo.bs09lite;

public class BBEvtData
{
    int nType;
    int nParam;
    Object pData;

    /**
     * Stores the event type, parameter and payload reference as given.
     */
    public BBEvtData( int _nEvtType, int _nParam, Object _pData)
    {
        nType = _nEvtType;
        nParam = _nParam;
        pData = _pData;
    }
    
    // Only the event type is updated; the other arguments are ignored.
    void setData(int nEvtType , int nParam , Object pData)
    {
        nType = nEvtType;
    }
};
