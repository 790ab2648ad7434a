/*
 * Tracks one team's batting order, bench and current pitcher during a game, and saves that state
 * to a file and restores it. All roster state sits in the inner EntryMember object EM, which
 * InitPlayerEntry fills from the member manager and which holds player indices resolved to data
 * objects through the player manager. Batter and pitcher changes are two-step: Reserve/Change
 * calls only record a pending choice, and UpdatePlayer later applies it, moves bench arrays and
 * fires events through the optional event sink. InitPlayerData must run before InitPlayerEntry or
 * any data lookup, because both dereference the injected managers.
 */
package com.rentevo.bs09lite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CBBGEntryMgr extends CBBObject
{
	//-----------------------------------------------------------------------------
	// 001-006.필드(멤버변수)
	//-----------------------------------------------------------------------------	
	//EntryMember에서 엔트리 최대값은 이렇게 초기화된다.
	private final byte MAX_KEY_BATTER_ENTRY_SIZE = 9;
	private final byte MAX_SUB_BATTER_ENTRY_SIZE = 6;
	private final byte MAX_KEY_PITCHER_ENTRY_SIZE = 1;
	private final byte MAX_SUB_PITCHER_ENTRY_SIZE = 8;

	/**
	 * Roster source for InitPlayerEntry, while the player manager turns stored indices into batter
	 * and pitcher objects. Mode data may stay null, in which case pitcher stamina uses plain
	 * fitness, and events are sent only when m_pEvt is non-null.
	 */
	CBBGMemberMgr m_pMemberMgr;
	CBBGModeData m_pModeData;
	CBBGPlayerMgr m_pPlayerMgr;
	CBBEvt m_pEvt;
	
	//---------------------------------------------------------------------------
	class EntryMember
    {
        /**
         * Everything here is the saved game state, and the serializer below writes and reads it
         * field by field in one fixed order.
         */
        byte m_eTeam;
        byte m_eMode;

        int  m_nKeyBatEntrySize;
        int  m_nSubBatEntrySize;
        int  m_nKeyPitEntrySize;
        int  m_nSubPitEntrySize;

        
        /**
         * Batter orders index m_nKeyBatEntry, while m_nCurPitcherIdx holds a player index; the
         * change orders index the bench arrays m_nSubBatEntry and m_nSubPitEntry.
         */
        int  m_nCurBatterOrder; //실제 타자가 아니고 순서임-
        int  m_nRsvBatterOrder;
        int  m_nCurPitcherIdx;
        int  m_nRsvChangeBatterOrder;

        int  m_nRsvChangePitcherOrder;
        boolean  m_bRsvNextBatter;
        boolean  m_bRsvNextPitcher;

        boolean  m_bRsvChangeBatter;
        boolean  m_bRsvChangePitcher;
        
        int  m_nPitcherLoseHealth;
        
        boolean  m_bPitChangeNow;
        boolean  m_bBatChangeNow;
		boolean	 m_bPitChangeEnable;
        boolean	 m_bBatChangeEnable;

        /**
         * The two-slot limit arrays use slot 1 for a player whose IsSuper is true and slot 0
         * otherwise, so each slot is shared by every player of that kind.
         */
        int[]  m_nBatSpecialSkillLimit= new int[2];
        int[]  m_nKeyBatEntry= new int[MAX_KEY_BATTER_ENTRY_SIZE];
        int[]  m_nSubBatEntry= new int[MAX_SUB_BATTER_ENTRY_SIZE];
        int[]  m_nPitSpecialSkillLimit= new int[2];
        int[]  m_nSubPitEntry= new int[MAX_SUB_PITCHER_ENTRY_SIZE];
        

		//EntryMember가 가진 데이터들을 바이트 배열로 직렬화/역직렬화한다.
    	
    	public void setEntryMemberData( byte [] _loadData ){	    	    
	        
    		// The read order must match getEntryMemberData exactly. On short or bad input the
    		// exception is swallowed, so fields read before the failure are updated and the rest
    		// keep their old values.
    		ByteArrayInputStream bis = new ByteArrayInputStream( _loadData );
	    	DataInputStream dis = new DataInputStream( bis );

        	try {	        	
	        	m_eTeam = dis.readByte( );
	        	m_eMode = dis.readByte( );
	        	m_nCurBatterOrder = dis.readInt( );
	        	m_nRsvBatterOrder = dis.readInt( );
	        	m_nCurPitcherIdx = dis.readInt( );
	        	m_nKeyBatEntrySize = dis.readInt( );
	        	m_nSubBatEntrySize = dis.readInt( );
	        	m_nKeyPitEntrySize = dis.readInt( );
	        	m_nSubPitEntrySize = dis.readInt( );
		        m_nRsvChangeBatterOrder = dis.readInt( );
		        m_nRsvChangePitcherOrder = dis.readInt( );
	        	m_bRsvNextBatter = dis.readBoolean( );
	        	m_bRsvNextPitcher = dis.readBoolean( );
	        	m_bRsvChangeBatter = dis.readBoolean( );
	        	m_bRsvChangePitcher = dis.readBoolean( );
	        	for( int _i = 0; _i < MAX_KEY_BATTER_ENTRY_SIZE; _i++ )
	        		m_nKeyBatEntry[ _i ] = dis.readInt( );
	        	
	        	for( int _i = 0; _i < MAX_SUB_BATTER_ENTRY_SIZE; _i++ )
	        		m_nSubBatEntry[ _i ] = dis.readInt( );

	        	for( int _i = 0; _i < MAX_SUB_PITCHER_ENTRY_SIZE; _i++ )
	        		m_nSubPitEntry[ _i ] = dis.readInt( );

	        	m_nPitSpecialSkillLimit[ 0 ] = dis.readInt( );
	        	m_nPitSpecialSkillLimit[ 1 ] = dis.readInt( );
	        	m_nBatSpecialSkillLimit[ 0 ] = dis.readInt( );
	        	m_nBatSpecialSkillLimit[ 1 ] = dis.readInt( );
	        	m_bPitChangeNow = dis.readBoolean( );
	        	m_bBatChangeNow = dis.readBoolean( );
	        	m_bPitChangeEnable = dis.readBoolean( );
	        	m_bBatChangeEnable = dis.readBoolean( );
	        	m_nPitcherLoseHealth = dis.readInt( );
			} 
        	
        	catch ( Exception e ){	        		
        		//donothing ..
        	}
        	
        	finally {
        		
        		try {
        			dis.close( );
        			bis.close( );
        		} catch ( IOException e ){
        		}
        	}
			        	
        }
        
    	/**
    	 * The layout is 2 bytes, 9 ints, 4 booleans, 23 entry ints, 4 limit ints, 4 booleans and 1
    	 * int, which comes to 158 bytes whatever the field values are. Returns null only if a
    	 * write throws.
    	 */
    	public byte [] getEntryMemberData( ){	    	    
	        
    		ByteArrayOutputStream bos = new ByteArrayOutputStream();
    		DataOutputStream dos = new DataOutputStream( bos );
        
    		byte [] dataArray = null;
        	
        	try {	        	
        		dos.writeByte( m_eTeam );
        		dos.writeByte( m_eMode );
        		dos.writeInt( m_nCurBatterOrder );
        		dos.writeInt( m_nRsvBatterOrder );
        		dos.writeInt( m_nCurPitcherIdx );
        		dos.writeInt( m_nKeyBatEntrySize );
        		dos.writeInt( m_nSubBatEntrySize );
        		dos.writeInt( m_nKeyPitEntrySize );
	        	dos.writeInt( m_nSubPitEntrySize );
	        	dos.writeInt( m_nRsvChangeBatterOrder);
	        	dos.writeInt( m_nRsvChangePitcherOrder );
	        	dos.writeBoolean( m_bRsvNextBatter );
	        	dos.writeBoolean( m_bRsvNextPitcher );
	        	dos.writeBoolean( m_bRsvChangeBatter );
	        	dos.writeBoolean( m_bRsvChangePitcher );
	        	for( int _i = 0; _i < MAX_KEY_BATTER_ENTRY_SIZE; _i++ )
	        		dos.writeInt( m_nKeyBatEntry[ _i ] );
	        	
	        	for( int _i = 0; _i < MAX_SUB_BATTER_ENTRY_SIZE; _i++ )
	        		dos.writeInt( m_nSubBatEntry[ _i ] );

	        	for( int _i = 0; _i < MAX_SUB_PITCHER_ENTRY_SIZE; _i++ )
	        		dos.writeInt( m_nSubPitEntry[ _i ] );
	        	dos.writeInt( m_nPitSpecialSkillLimit[ 0 ] );
	        	dos.writeInt( m_nPitSpecialSkillLimit[ 1 ] );
	        	dos.writeInt( m_nBatSpecialSkillLimit[ 0 ] );
	        	dos.writeInt( m_nBatSpecialSkillLimit[ 1 ] );
	        	dos.writeBoolean( m_bPitChangeNow );
	        	dos.writeBoolean( m_bBatChangeNow );
	        	dos.writeBoolean( m_bPitChangeEnable );
	        	dos.writeBoolean( m_bBatChangeEnable );
	        	dos.writeInt( m_nPitcherLoseHealth );
	        	dataArray = bos.toByteArray();  
			} 
        	
        	catch ( Exception e ){	        		
        		//donothing ..
        	}
        	
        	finally {
        		
        		try {
        			dos.close( );
            		bos.close( );
        		} catch ( IOException e ){
        		}
        	}
        	
    		return dataArray;
        }
        
    } // class EntryMember 끝.-
	
	/**
	 * Created in Initialize, which the constructor calls, so it is never null after construction.
	 */
	EntryMember EM;
	
	public int GetBatterSize( )
	{
		return EM.m_nKeyBatEntrySize;
	}
	
	/**
	 * Starts with a pending reservation of batting order 0, so the first UpdatePlayer puts the
	 * first key batter up. Mode data is not cleared here.
	 */
	@Override
	public void Initialize( )
	{
		EM = new EntryMember( );
		
		EM.m_bRsvNextBatter = true;
	    EM.m_nRsvBatterOrder = 0;
	    EM.m_nCurBatterOrder = 0;
	    EM.m_nCurPitcherIdx = 0;
	
	    EM.m_bRsvNextPitcher = false;
	    EM.m_bRsvChangeBatter = false;
	    EM.m_bRsvChangePitcher= false;
	    		
   		EM.m_nPitcherLoseHealth = 0;
   		EM.m_bPitChangeEnable = false;
   		EM.m_bBatChangeEnable = false;
   		
	    m_pMemberMgr = null;
	    m_pPlayerMgr = null;
	    m_pEvt = null;
	}
	
	@Override
	public void ReleaseObj( )
	{		
	}
	
	//---------------------------------------------------------------------------
	// 003-001.Public 함수
	//---------------------------------------------------------------------------
	public CBBGEntryMgr( )
	{
		Initialize();
	}
	
	public void SetEvt( CBBEvt pEvt )
	{
		m_pEvt = pEvt;
	}
	
	public byte GetTeamIdx( )
	{
		return EM.m_eTeam;
	}
	
	public int GetCurBatterOrder( )
	{
		return EM.m_nCurBatterOrder;
	}
	
	/**
	 * Stores the remaining special-skill count in the slot chosen by the current batter's IsSuper,
	 * with negatives clamped to 0. It stores nothing and returns false when that batter has no
	 * special skill.
	 */
	public boolean	SetCurBatSpecialSkillLmit( int	nCnt )
	{
		boolean bRet = false;
		
		if( GetCurBatterData().GetSpecialSkill() != 0 )
		{		
			EM.m_nBatSpecialSkillLimit[ GetCurBatterData().IsSuper() ? 1 : 0 ] = Math.max( 0, nCnt );
			bRet = true;
		}
		
		return bRet;
	}
	
	public boolean	SetCurPitSpecialSkillLmit( int	nCnt )
	{
		boolean bRet = false;
		if( GetCurPitcherData().GetSpecialSkill() != 0 )
		{		
			EM.m_nPitSpecialSkillLimit[ GetCurPitcherData().IsSuper() ? 1 : 0 ] = Math.max( 0, nCnt );
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Gives 0 when the current player has no special skill, otherwise the shared slot for its
	 * super kind, never below 0.
	 */
	public int GetCurBatSpecialSkillLmit( )
	{
		return GetCurBatterData().GetSpecialSkill() != 0 ? Math.max( 0, EM.m_nBatSpecialSkillLimit[ GetCurBatterData().IsSuper() ? 1 : 0 ] ) : 0;
	}
	public int GetCurPitSpecialSkillLmit( )
	{
		return GetCurPitcherData().GetSpecialSkill() != 0 ? Math.max( 0, EM.m_nPitSpecialSkillLimit[ GetCurPitcherData().IsSuper() ? 1 : 0 ] ) : 0;
	}	
	public boolean	IsPitChangeNow( )
	{
		return EM.m_bPitChangeNow;
	}
	
	public void	SetPitChangeNow( boolean bSet )
	{
		EM.m_bPitChangeNow = bSet;
	}
	
	public boolean	IsBatChangeNow( )
	{
		return EM.m_bBatChangeNow;
	}
	public void	SetBatChangeNow( boolean bSet )
	{
		EM.m_bBatChangeNow = bSet;
	}

	public boolean	IsPitChangeEnable( )
	{
		return EM.m_bPitChangeEnable;
	}
	
	public void	SetPitChangeEnable( boolean bSet )
	{
		EM.m_bPitChangeEnable = bSet;
	}

	public boolean	IsBatChangeEnable( )
	{
		return EM.m_bBatChangeEnable;
	}
	
	public void	SetBatChangeEnable( boolean bSet )
	{
		EM.m_bBatChangeEnable = bSet;
	}

	public void SetCurPitcherIdx( int nIdx )
	{
		EM.m_nCurPitcherIdx = nIdx;
	}

	public void SetTeamIdx( byte eTeam )
	{
		EM.m_eTeam= eTeam;
	}
	
	/**
	 * Overwrites the accumulated fatigue directly, which GetPitcherHealth100 subtracts from
	 * maximum health.
	 */
	public void		SetPitcherLosingFitness(int nLosingFitness) //공을 던진 후 피로한 정도
	{
		EM.m_nPitcherLoseHealth = nLosingFitness;
	}
	
	
	/**
	 * Mode 2 treats the pitcher as the player's team when the team index matches the mode data.
	 * Mode 3 also requires IsRaise, and any other mode counts as not the player's team. The
	 * negation of that flag goes to GET_ABIL_LEG as its third argument.
	 */
	public int GetPitcherHealth100( )
	{
		int nPitMaxFitness;
		if (m_pModeData != null) {
			boolean bDefPlayerTeam = false;
			switch (EM.m_eMode) {
				case 2:
					bDefPlayerTeam = (EM.m_eTeam == m_pModeData.GetTeamIdx());
					break;
				case 3:
					bDefPlayerTeam = (EM.m_eTeam == m_pModeData.GetTeamIdx()) && GetCurPitcherData().IsRaise();
					break;
			}
			nPitMaxFitness = m_pModeData.GET_ABIL_LEG(GetCurPitcherData(), 100, !bDefPlayerTeam);
		} else {
			nPitMaxFitness = GetCurPitcherData().GetFitness();
		}
		int nDefaultHealth = CBBGLevelData.GetInstPtr().GetPitcherBaseHealth();
		// Pitchers whose position is 1 or 2 get half the base health.
		if(  GetCurPitcherData().GetPosition() == 2 || GetCurPitcherData().GetPosition() == 1 )
		   nDefaultHealth /= 2;

		int nMaxHealth = nDefaultHealth + nPitMaxFitness;
		// Gives the remaining health as a percentage, floored at 1. For example, base 100 halved
		// to 50 plus fitness 50 gives a maximum of 100, and a loss of 30 returns 70.
		int rtn = (nMaxHealth - EM.m_nPitcherLoseHealth) * 100 / nMaxHealth;
		return rtn < 1 ? 1 : rtn;
	}

	/**
	 * Adds the level's per-pitch decrement to the accumulated loss, using the same fitness choice
	 * as GetPitcherHealth100.
	 */
	public void IncPitchCount() {
		int nPitMaxFitness;
		if (m_pModeData != null) {
			boolean bDefPlayerTeam = false;
			switch (EM.m_eMode) {
				case 2:
					bDefPlayerTeam = (EM.m_eTeam == m_pModeData.GetTeamIdx());
					break;
				case 3:
					bDefPlayerTeam = (EM.m_eTeam == m_pModeData.GetTeamIdx()) && GetCurPitcherData().IsRaise();
					break;
			}
			nPitMaxFitness = m_pModeData.GET_ABIL_LEG(GetCurPitcherData(), 100, !bDefPlayerTeam);
		} else {
			nPitMaxFitness = GetCurPitcherData().GetFitness();
		}
		int nDelta = CBBGLevelData.GetInstPtr().GetDecPitchBallPoint();
		int nMaxHealth = CBBGLevelData.GetInstPtr().GetPitcherBaseHealth() + nPitMaxFitness;
		// The loss is capped at base health plus fitness, with no position halving, so repeated
		// calls stop growing it once that ceiling is reached.
		EM.m_nPitcherLoseHealth = Math.min(nMaxHealth, EM.m_nPitcherLoseHealth + nDelta);
	}
	
	//현재 타순의 타자를 다음 타자로 다시 예약한다.
	public void		RePlenishPlayer( )
	{
		// Re-reserving the current order makes the next UpdatePlayer keep the same batter at the
		// plate.
		EM.m_bRsvNextBatter = true;
		EM.m_nRsvBatterOrder = EM.m_nCurBatterOrder;
	}
		
	/**
	 * Wraps around the key lineup; with 9 batters, order 8 gives 0. A key batter count of 0 makes
	 * the modulo throw ArithmeticException.
	 */
	int NextBatter( )
	{
		int nRet = ( EM.m_nCurBatterOrder + 1 ) % EM.m_nKeyBatEntrySize;
		return nRet;
	}
	public void InitPlayerData( CBBGMemberMgr pMemberMgr, CBBGPlayerMgr pPlayerMgr, CBBGModeData pModeData )
	{
		m_pMemberMgr = pMemberMgr;
		m_pPlayerMgr = pPlayerMgr;
		m_pModeData = pModeData;
	}
	
	/**
	 * Leaves mode data null, so stamina falls back to the pitcher's own fitness.
	 */
	public void InitPlayerData( CBBGMemberMgr pMemberMgr, CBBGPlayerMgr pPlayerMgr )
	{
	    InitPlayerData( pMemberMgr, pPlayerMgr, null );
	}

	/**
	 * Fills the lineup, bench and pitching staff for the team chosen by eWho and seeds the
	 * special-skill limits. It returns false in every case.
	 */
	public boolean InitPlayerEntry( byte eWho, CBBGPlayData pData )
	{
		EM.m_eTeam = pData.GetTeamIdx( eWho );
		EM.m_eMode = pData.GetMode( );
		
		// The counts must fit the fixed arrays: at most 9 key batters, and at most 5 bench batters
		// so the ace still fits in the 6-slot bench.
		EM.m_nKeyBatEntrySize = m_pMemberMgr.GetTeamBatterSize( false );
		EM.m_nSubBatEntrySize = m_pMemberMgr.GetTeamBatterSize( true );
		// The pitcher bench holds every starter and other pitcher except the one starting, so with
		// 3 starters and 5 others it holds 7, and the ace makes 8.
		EM.m_nSubPitEntrySize = m_pMemberMgr.GetTeamPitcherSize( true ) + m_pMemberMgr.GetTeamPitcherSize( false ) - 1; //-1은 선발투수가 있으니까..-
		
		// Players get numbers by position: key batters 0 to k-1 and bench batters k onward.
		// UpdatePlayer swaps these numbers during a change.
		for(int i = 0; i < EM.m_nKeyBatEntrySize; i++ )  {
			EM.m_nKeyBatEntry[ i ] = m_pMemberMgr.GetTeamBatterIdx( EM.m_eTeam, i );
			m_pPlayerMgr.GetBatterData(m_pMemberMgr.GetTeamBatterIdx( EM.m_eTeam, i )).SetNumber(i);
            
		}
		
		for(int i = 0; i < EM.m_nSubBatEntrySize; i++ )  {
		    EM.m_nSubBatEntry[ i ] = m_pMemberMgr.GetTeamExtBatterIdx( EM.m_eTeam, i );	
            m_pPlayerMgr.GetBatterData(m_pMemberMgr.GetTeamExtBatterIdx( EM.m_eTeam, i )).SetNumber(EM.m_nKeyBatEntrySize + i);
		}
		
		// The ace batter goes after the bench and gets no number from this method.
		EM.m_nSubBatEntry[ EM.m_nSubBatEntrySize++ ] = m_pMemberMgr.GetAceBatterIdx( pData.GetAceBatter( eWho ) );

		
		EM.m_nCurPitcherIdx = m_pMemberMgr.GetTeamFirstPitcherIdx( EM.m_eTeam, pData.GetStartPitcher( eWho ) );

		// Walks all pitchers, starters first and then others, and skips the chosen starter. j
		// counts only the bench slots actually filled.
		for( int i = 0, j = 0; i < EM.m_nSubPitEntrySize +1; i++ ) //j는 SubEntry에 다음으로 채울 번호이다. 
		{
			int nTmp;
			if( i < m_pMemberMgr.GetTeamPitcherSize( false ) )
				nTmp = m_pMemberMgr.GetTeamFirstPitcherIdx( EM.m_eTeam, i );
			else
				nTmp = m_pMemberMgr.GetTeamOtherPitcherIdx( EM.m_eTeam, i - m_pMemberMgr.GetTeamPitcherSize( false ) );                

			//선발투수는 SubEntry에서 뺀다.
			if( nTmp != EM.m_nCurPitcherIdx )
				EM.m_nSubPitEntry[ j++ ] = nTmp;
		}
		// The ace pitcher is appended as the last bench pitcher.
		EM.m_nSubPitEntry[ EM.m_nSubPitEntrySize++ ] = m_pMemberMgr.GetAcePitcherIdx( pData.GetAcePitcher( eWho ) );
        
		//현재 출전하고 있는 투수가 Super인지 아닌지를 파악하고서 대입한다..
		if( GetCurPitcherData().GetSpecialSkill( ) != 0 )
			EM.m_nPitSpecialSkillLimit[ GetCurPitcherData().IsSuper( ) ? 1 : 0 ] = GetCurPitcherData().GetSpecialSkillLimit( );
		
		// Each later player with a special skill overwrites the slot for its super kind, so the
		// last such player scanned sets each limit.
		for( int i = 0; i < EM.m_nSubPitEntrySize; i++ )
		{
			if( GetExtPitcherData( i ).GetSpecialSkill( ) != 0 )
				EM.m_nPitSpecialSkillLimit[ GetExtPitcherData( i ).IsSuper( ) ? 1 : 0 ] = GetExtPitcherData( i ).GetSpecialSkillLimit( );
		}

		for( int i = 0; i < EM.m_nKeyBatEntrySize; i++ )
		{
			if( GetBatterDataByEntryOrder( i ).GetSpecialSkill( ) != 0 )
				EM.m_nBatSpecialSkillLimit[ GetBatterDataByEntryOrder( i ).IsSuper( ) ? 1 : 0 ] = GetBatterDataByEntryOrder( i ).GetSpecialSkillLimit( );
		}

		for( int i = 0; i < EM.m_nSubBatEntrySize; i++ )
		{
			if( GetExtBatterData( i ).GetSpecialSkill( ) != 0 )
				EM.m_nBatSpecialSkillLimit[ GetExtBatterData( i ).IsSuper( ) ? 1 : 0 ] = GetExtBatterData( i ).GetSpecialSkillLimit( );
		}

		return false;
	}

	//엔트리 정보 전체를 암호화해서 파일에 저장한다.
	public boolean		StoreEntryData( String pszFilename ) 
	{
		// Serializes the whole EntryMember and hands the bytes to CIFile.encryptSave, returning
		// true without checking the outcome.
		CIFile	file =  new CIFile( );
		byte	org[] = EM.getEntryMemberData( );

		file.encryptSave( org, pszFilename );
		return true;
	}
	public boolean		RestoreEntryData( String pszFilename ) 
	{		
		CIFile	file =  new CIFile( );

		// The loaded data is passed in only if it holds a whole record; otherwise nothing is
		// overwritten and the method reports false.
		byte	loaded[] = file.decryptLoad( pszFilename );
		// A full record is 158 bytes; comparing with a fresh serialization keeps that threshold in
		// step with the layout.
		if( loaded == null || loaded.length < EM.getEntryMemberData( ).length )
			return false;
		EM.setEntryMemberData(  loaded );
        
		return true;
	} 
	
	//예약된 타자/투수 변경을 실제로 반영한다.
	public boolean		UpdatePlayer( )
	{
		// The pending next-batter order is applied before the batter swap, so a reserved
		// substitution replaces whoever is now at that order.
		boolean bRet = false;
		if( EM.m_bRsvNextBatter )
		{
			EM.m_nCurBatterOrder = EM.m_nRsvBatterOrder;
			EM.m_bRsvNextBatter = false;			
			bRet = false;
		}

		boolean m_bRsvNextPitcher = EM.m_bRsvNextPitcher;
        
		// Applies a reserved substitution: the bench batter takes the current order, and the
		// outgoing batter does not return to the bench.
		if( EM.m_bRsvChangeBatter )
		{
			EM.m_bRsvChangeBatter = false;
           
			// The two players swap numbers, so the newcomer inherits the lineup number and the
			// removed batter takes the bench number.
			int nOldNumA = m_pPlayerMgr.GetBatterData(EM.m_nSubBatEntry[ EM.m_nRsvChangeBatterOrder ]).GetNumber();
			int nOldNumB = m_pPlayerMgr.GetBatterData(EM.m_nKeyBatEntry[EM.m_nCurBatterOrder ]).GetNumber();
			m_pPlayerMgr.GetBatterData(EM.m_nSubBatEntry[ EM.m_nRsvChangeBatterOrder ]).SetNumber(nOldNumB);
			m_pPlayerMgr.GetBatterData(EM.m_nKeyBatEntry[EM.m_nCurBatterOrder ]).SetNumber(nOldNumA);
			
			EM.m_nKeyBatEntry[ EM.m_nCurBatterOrder ] = EM.m_nSubBatEntry[ EM.m_nRsvChangeBatterOrder ];
			// Shifts the later bench entries left over the used slot, for example [a,b,c,d,e,f]
			// with order 1 becoming [a,c,d,e,f,f]. The size drop hides the repeated last value.
			System.arraycopy( EM.m_nSubBatEntry, EM.m_nRsvChangeBatterOrder + 1, EM.m_nSubBatEntry, EM.m_nRsvChangeBatterOrder, MAX_SUB_BATTER_ENTRY_SIZE - EM.m_nRsvChangeBatterOrder - 1 );
			EM.m_nSubBatEntrySize--;
			boolean	bSuper = GetCurBatterData( ).IsSuper();
			if( m_pEvt != null ) {
                m_pEvt.SendEvent( 3006, ( bSuper ) ? 1 : 0 );
			}
			if( GetCurBatterData().GetSpecialSkill( ) != 0 )
				EM.m_nBatSpecialSkillLimit[ bSuper ? 1: 0 ] = GetCurBatterData().GetSpecialSkillLimit( );
            
			SetBatChangeNow( true );
			bRet = true;
		}
		
		if( EM.m_bRsvChangePitcher )
		{
			EM.m_bRsvChangePitcher = false;
			// The chosen bench pitcher becomes current and the bench is closed up the same way as
			// the batter bench.
			EM.m_nCurPitcherIdx = EM.m_nSubPitEntry[ EM.m_nRsvChangePitcherOrder ];
			System.arraycopy( EM.m_nSubPitEntry, EM.m_nRsvChangePitcherOrder + 1, EM.m_nSubPitEntry, EM.m_nRsvChangePitcherOrder, MAX_SUB_PITCHER_ENTRY_SIZE - EM.m_nRsvChangePitcherOrder - 1 );
			
        		EM.m_nSubPitEntrySize--;
    			boolean	bSuper = GetCurPitcherData( ).IsSuper();
    			if( m_pEvt != null )
    			{
                		m_pEvt.SendEvent( 3008, ( bSuper ) ? 1 : 0 );
    			}
        
			if( GetCurPitcherData().GetSpecialSkill( ) != 0 )
				EM.m_nPitSpecialSkillLimit[ bSuper ? 1 : 0 ] = GetCurPitcherData().GetSpecialSkillLimit( );
        
			SetPitChangeNow( true );
			// A new pitcher starts with no accumulated fatigue.
			EM.m_nPitcherLoseHealth = 0;
			bRet = true;
		}
		return bRet;
	}
	
	/**
	 * Only one reservation can be pending; a second call returns false and leaves the first
	 * reservation in place.
	 */
	public boolean		ReserveNextBatter( )
	{
		boolean bRet = false;
		if( !EM.m_bRsvNextBatter )
		{
			EM.m_bRsvNextBatter = true;
			EM.m_nRsvBatterOrder = NextBatter( );
			bRet = true;
			if( m_pEvt != null )
				m_pEvt.SendEvent( 3005, EM.m_nRsvBatterOrder );
		}
		return bRet;
	}
	
	/**
	 * Returns true only when a pending reservation was actually dropped.
	 */
	public boolean		CancelNextBatter( )
	{
		boolean bRet = false;
		if( EM.m_bRsvNextBatter )
		{
			EM.m_bRsvNextBatter = false;
			bRet = true;
		}
		return bRet;
	}

	public boolean		IsRsvNextBatter( )
	{
		return EM.m_bRsvNextBatter;
	}
	
	/**
	 * Offset 0 from the current order is the batter at the plate.
	 */
	public CBBGBatterData GetCurBatterData( )
	{
		return GetEntryBatterData( 0 );
	}
	
	/**
	 * Returns the batter who will bat after the next UpdatePlayer. A pending substitution wins
	 * over a pending next order, and both win over the current order.
	 */
	public CBBGBatterData GetRsvBatterData( )
	{
		int		nIdx = EM.m_nKeyBatEntry[ EM.m_nCurBatterOrder ];
		
		if( EM.m_bRsvNextBatter )
			nIdx = EM.m_nKeyBatEntry[ EM.m_nRsvBatterOrder ];
		
		if( EM.m_bRsvChangeBatter )
			nIdx = EM.m_nSubBatEntry[ EM.m_nRsvChangeBatterOrder ];
		
		return GetBatterData( nIdx );
	}
	
	public CBBGPitcherData GetCurPitcherData( )
	{
		return GetPitcherData( EM.m_nCurPitcherIdx );
	}
	
	/**
	 * Returns the pending replacement pitcher if one is reserved, otherwise the current pitcher.
	 */
	public CBBGPitcherData GetRsvPitcherData( )
	{
	    int		nIdx = EM.m_nCurPitcherIdx;
	    
	    if( EM.m_bRsvChangePitcher )
	    	nIdx = EM.m_nSubPitEntry[ EM.m_nRsvChangePitcherOrder ];
	    
	    return GetPitcherData( nIdx );
	}
	
	public CBBGBatterData GetEntryBatterData( int nOffset )
	{
		// Counts ahead from the current order and wraps; with 9 batters, order 7 and offset 3 give
		// order 1.
		int nModOffset = ( EM.m_nCurBatterOrder + nOffset ) % EM.m_nKeyBatEntrySize;
		int nRetIdx = EM.m_nKeyBatEntry[ nModOffset ];
		return GetBatterData( nRetIdx );
	}
	
	/**
	 * Takes an absolute lineup position with no wrap, unlike GetEntryBatterData.
	 */
	public CBBGBatterData GetBatterDataByEntryOrder( int nOrder )
	{
	    return GetBatterData( EM.m_nKeyBatEntry[ nOrder ] );
	}
	
	public CBBGBatterData GetBatterData( int nBatterIdx )
	{
		return m_pPlayerMgr.GetBatterData( nBatterIdx );
	}
	
	public CBBGPitcherData GetPitcherData( int nPitcherIdx )
	{
		return m_pPlayerMgr.GetPitcherData( nPitcherIdx );
	}
	
	//----------
	//타자 교체를 예약한다. 실제 교체는 UpdatePlayer()에서 이루어진다.
	public boolean		ChangeBatterData( int nBatterNewOrder )
	{
		// The order indexes the bench array, and a second reservation is refused until
		// UpdatePlayer consumes the first.
		boolean bRet = false;
		
		if( !EM.m_bRsvChangeBatter )
		{
			EM.m_bRsvChangeBatter = true;
			EM.m_nRsvChangeBatterOrder = nBatterNewOrder;
			bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * The event is sent only when the reservation is accepted.
	 */
	public boolean		ChangePitcherData( int nPitcherNewOrder )
	{
		boolean bRet = false;
		if( !EM.m_bRsvChangePitcher )
		{
			EM.m_bRsvChangePitcher = true;
			EM.m_nRsvChangePitcherOrder = nPitcherNewOrder;
			bRet = true;
			if( m_pEvt != null )
			{
				m_pEvt.SendEvent( 3007, 0 );
			}
		}
		return bRet;
	}
	
	
	public int GetExtBatterSize( )
	{
		return EM.m_nSubBatEntrySize;
	}
	
	
	public int GetExtPitcherSize( )
	{
		return EM.m_nSubPitEntrySize;
	}
	
	public CBBGBatterData GetExtBatterData( int nOrder )
	{
		return GetBatterData( EM.m_nSubBatEntry[ nOrder ] );
	}
	
	public CBBGPitcherData GetExtPitcherData( int nOrder )
	{
		return GetPitcherData( EM.m_nSubPitEntry[ nOrder ] );
	}
	
	/**
	 * Sets the order directly and drops any pending next-batter reservation, bypassing
	 * UpdatePlayer.
	 */
	public void MoreNextBatter( int nNewBatterOrder )
	{
		EM.m_nCurBatterOrder = nNewBatterOrder;
		EM.m_bRsvNextBatter = false;
	}
	
	/**
	 * nOrder is not used; the result is 0 when the current pitcher is raised and -1 otherwise.
	 */
	public int GetRaisePitcherIdx( int nOrder )
	{
		CBBGPitcherData pData = GetCurPitcherData( );
		
		return pData.IsRaise( ) ? 0 : -1;
	}

	public int GetRaiseBatterIdx( int nOrder )
	{
		 int nRaiseBatIdx = 0;
		 
		/* 첫번째 타자만.. */ 
		for( int i = 0, nCount = 0, sz = MAX_KEY_BATTER_ENTRY_SIZE; i < sz; i++ )
		{
		    // Each pass looks at the batter in entry order 0, so the result is nOrder when that
		    // batter is raised and nOrder is 0 to 8, and -1 otherwise.
		    CBBGBatterData pData = GetBatterDataByEntryOrder( 0 );

		    if( pData.IsRaise( ) )
		    {
		    	if( nCount++ == nOrder )
		    	{
		    		nRaiseBatIdx = i;
		    		
	    			return nRaiseBatIdx;
		    	}
		    }
		}

		return -1;   
	}   
	
}
