/*
 * Holds one timed effect: a bit mask of property flags, one integer value, a merge-type code and a
 * keep-up time measured from a start timestamp. A new effect starts with merge type ADD, keep-up
 * -1 (never expires), its clock set to now and no property bits. The value can only be read or
 * written through a mask the effect already carries. IsValidEffTime compares the wall-clock
 * milliseconds since the last SetCurrentTime against the keep-up seconds.
 */
package com.rentevo.bs09lite;

/**
 * Effect data record: each effect keeps its own start time, keep-up time and property bits.
 */
public class CBBEffect
{
    /**
     * Keep-up durations in seconds; -1 marks an effect that never expires, which is also the value
     * InitProperty sets.
     */
    public static final int EFFECT_TIME_END       = 0;
    public static final int EFFECT_TIME_2SEC      = 2;
    public static final int EFFECT_TIME_3SEC      = 3;
    public static final int EFFECT_TIME_5SEC      = 5;
    public static final int EFFECT_TIME_10SEC     = 10;
    public static final int EFFECT_TIME_INFINITE  = -1;

    /**
     * Merge-type codes stored in m_eMergeType; within this class they are only stored and returned
     * by GetMergeType.
     */
    public static final byte EFFECT_MERGE_TYPE_ADD   = 0;
    public static final byte EFFECT_MERGE_TYPE_SUB   = 1;
    public static final byte EFFECT_MERGE_TYPE_MAX   = 2;
    public static final byte EFFECT_MERGE_TYPE_MIN   = 3;
    public static final byte EFFECT_MERGE_TYPE_RATE  = 4;
    public static final int  EFFECT_MERAGE_RATE_STAND = 100;
    public static final byte EFFECT_MERGE_TYPE_MUL   = 5;
    public static final byte EFFECT_MERGE_TYPE_END   = 6;

    public static final byte DEFAULT_EFFECT_MERGE_TYPE = EFFECT_MERGE_TYPE_ADD;
    
    byte    m_eMergeType;
    
    /**
     * The start timestamp comes from System.currentTimeMillis and changes only in SetCurrentTime
     * (also called from InitProperty), so SetKeepupTime alone does not restart the clock.
     */
    long  m_nEffStartTime;    int   m_nEffKeepupTime; // keep-up time, -1(infinite)
    /**
     * Bit mask of property flags: SetProperty ORs bits in and UnsetProperty clears them with AND
     * NOT.
     */
    int   m_ffProperties;

    int   m_nBasicData;    // effect value
    
    //==================================================================================================
    // Constructor
    //==================================================================================================
    public CBBEffect()                  { InitProperty(); ResetProperty(); }
    
    //==================================================================================================
    // Member func
    //==================================================================================================
    public void  SetMergeType( byte eType ) { m_eMergeType = eType; }
    byte   GetMergeType()           { return m_eMergeType; }
    void   SetKeepupTime( int nSec )     { m_nEffKeepupTime = nSec; }
    int    GetKeepupTime()               { return m_nEffKeepupTime; }

    /**
     * Returns the stored value only when every bit of ffProperty is set, otherwise -1.
     */
    public int    GetPropertyData( int ffProperty, int nColumn ) { return HasProperty( ffProperty ) ? m_nBasicData : -1; }

    /**
     * Writes the value only if all bits of ffProperty are already set, so SetProperty must come
     * first; a mask of 0 always passes because x & 0 == 0.
     */
    boolean SetPropertyData( int nData, int ffProperty )          { if( HasProperty( ffProperty ) ) { m_nBasicData = nData; return true; } else { return false; } }

    void   ResetProperty()                                      { m_ffProperties = 0; }
    void   SetProperty( int ffProperties )                        { m_ffProperties |= ffProperties; }
    void   UnsetProperty( int ffProperties )                      { m_ffProperties &= ~ffProperties; }
    int    GetProperty()                                 { return m_ffProperties; }
    /**
     * True only when all bits of the mask are set: bits 0101 against mask 0100 gives true, against
     * 0110 false; HasPropertiyes below is true when any single bit matches.
     */
    boolean HasProperty( int ffProperty )                 { return ( m_ffProperties & ffProperty ) == ffProperty; }
    boolean HasPropertiyes( int ffProperties )             { return ( m_ffProperties & ffProperties ) != 0; }

    void   SetCurrentTime()
    {
        m_nEffStartTime = System.currentTimeMillis();
    }

    /**
     * Example: with keep-up 3, an effect started 2500 ms ago gives 3000 > 2500 and is valid, while
     * at 3000 ms it is no longer valid.
     */
    boolean IsValidEffTime()
    {
       long nNow = System.currentTimeMillis();
       long nDiff = nNow - m_nEffStartTime;

       // -1 never expires. Otherwise the effect stays valid while the milliseconds since
       // SetCurrentTime are below the keep-up value in seconds, converted to milliseconds.
       return (m_nEffKeepupTime == EFFECT_TIME_INFINITE) || (m_nEffKeepupTime * 1000L > nDiff);
    }

    /**
     * The constructor calls this before ResetProperty; it leaves the property bits and the value
     * untouched.
     */
    protected void InitProperty()
    {
        m_eMergeType = DEFAULT_EFFECT_MERGE_TYPE;
        m_nEffKeepupTime = -1;
        
        SetCurrentTime();
    }

} // class CBBEffect
