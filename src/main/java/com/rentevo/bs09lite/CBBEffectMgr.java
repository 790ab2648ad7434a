/*
 * Keeps a list of CBBEffect objects and counts how many still-valid ones carry given property
 * bits. AddGameEffect builds an effect with a flag, its value and a keep-up time, and its clock
 * starts when it is created. Counting checks each effect's time, but expired effects stay in the
 * list until RemovePropertyEffect, RemoveEffect or ResetEffect takes them out. ReleaseObj empties
 * the list and drops it, so other calls need Initialize first.
 */
package com.rentevo.bs09lite;

public class CBBEffectMgr extends CBBObject
{

    /**
     * Single-bit game effect flags, so several can be OR-ed into one mask for HasProperties.
     */
    public static final int GAME_EFFECT_SPEED_ADD       = 1 << 0;
    public static final int GAME_EFFECT_SPEED_RATE      = 1 << 1;
    public static final int GAME_EFFECT_STUN            = 1 << 2;
    public static final int GAME_EFFECT_MISS            = 1 << 3;

    CBBArray    m_pEffects; // Effect 들의 포인터
    
    //==================================================================================================
    // Constructor
    //==================================================================================================
    public CBBEffectMgr()                  { Initialize(); }

    //==================================================================================================
    // Member func
    //==================================================================================================
    @Override
    public void Initialize() // virtual override
    {
        m_pEffects = new CBBArray();
    }

    @Override
    public void ReleaseObj() // virtual override
    {
        // Entries are removed before the array reference is dropped; after this, a call such as
        // Size would dereference null.
        ResetEffect();
        m_pEffects = null;
    }

    public int  Size()                             { return m_pEffects.Size(); }
    
    public CBBEffect GetEffect( int nIdx )          { return (CBBEffect) m_pEffects.Get( nIdx ); }
    /**
     * Keeps null out of the list on this path; the counting loops call methods on each entry
     * without a null check.
     */
    public boolean   AddEffect( CBBEffect pEffect )   { return pEffect != null ? m_pEffects.Add( pEffect ) : false; }
    public boolean   RemoveEffect( CBBEffect pEffect ){ return m_pEffects.Remove( pEffect ); }
    public boolean   RemoveEffect( int nIdx )         { return ( m_pEffects.Get( nIdx ) != null ) ? m_pEffects.Remove( nIdx ) : false; }
    public boolean   RemovePropertyEffect( int ffProperty )
    {
        CBBEffect pEffect;
        boolean result = false;
        
        // Walks from the last index down so that, if a removal shifts later entries, indices not
        // yet visited still point at the same effects; matching needs all bits, and expired time
        // is not checked.
        for( int i = m_pEffects.Size() - 1; i >= 0; --i )
        {
            pEffect = (CBBEffect) m_pEffects.Get( i );

            if( pEffect.HasProperty( ffProperty ) )
            {
                RemoveEffect( i );
                result = true;
            }
        }
        return result;
    }

    public void ResetEffect()
    {
        for( int i = (m_pEffects.Size() - 1); i >= 0; --i ) 
        {
            if( m_pEffects.Get( i ) != null )
                 m_pEffects.Remove( i );
        }
    }

    /**
     * HasProperty needs all bits of the mask on one valid effect, HasProperties needs any bit.
     */
    public boolean HasProperty( int ffProperty )         { return GetPropertyNum( ffProperty ) > 0; }
    public boolean HasProperties( int ffProperties )     { return GetPropertiesNum( ffProperties ) > 0; }

    public int GetPropertyNum( int ffProperty )
    {
        int sz = m_pEffects.Size();
        CBBEffect pEffect;
        int nCount = 0;
        
        boolean bHas;
        boolean bValid;
        
        // An effect counts only with every bit set and an unexpired keep-up time; e.g. two STUN
        // effects, one expired, give 1.
        for( int i = 0; i < sz; ++i )
        {
            pEffect = (CBBEffect) m_pEffects.Get( i );
            bHas = pEffect.HasProperty( ffProperty );
            bValid = pEffect.IsValidEffTime();
            if( bHas && bValid )
                ++nCount;
        }

        return nCount;
    }

    public int GetPropertiesNum( int ffProperties )
    {
        int sz = m_pEffects.Size();
        CBBEffect pEffect;
        int nCount = 0;
        boolean bHas;
        boolean bValid;
        
        for( int i = 0; i < sz; ++i )
        {
            pEffect = (CBBEffect) m_pEffects.Get( i );
            // Any-bit match: with mask SPEED_ADD|SPEED_RATE, an effect carrying only SPEED_RATE is
            // counted once.
            bHas = pEffect.HasPropertiyes( ffProperties );
            bValid = pEffect.IsValidEffTime();
            if( bHas && bValid )
                ++nCount;
        }

        return nCount;
    }

    void AddGameEffect( int ffEffectType, int nData )
    {
        // Keep-up -1 means the effect never expires.
        AddGameEffect( ffEffectType, nData, -1 );
    }

    void AddGameEffect( int ffEffectType, int nData, int nTime )
    {
        CBBEffect pEffect = new CBBEffect();
        // The flag must be set before SetPropertyData, which ignores the value unless the effect
        // already carries the mask.
        pEffect.SetProperty( ffEffectType );
        pEffect.SetPropertyData( nData, ffEffectType );
        // Keep-up counts from the effect's construction just above, so nTime 2 makes it count for
        // 2 seconds after this call.
        pEffect.SetKeepupTime( nTime );

        AddEffect( pEffect );
    }

    void ResetGameEffect()
    {
        ResetEffect();
    }
} // class CBBEffectMgr
