/*
 * Reads the binary file /pattern.dat into memory and decodes it on demand. Bytes 0 to 8 are single
 * unsigned values read by the nine public getters, byte 9 is the number of pattern types, and a
 * table of 4-byte offsets starts at byte 10. Each offset points to a block whose byte 9 is the
 * type id, followed by a 2-byte pattern count and then one packed 32-bit word per pattern. getVx,
 * getVy and getAngle find that word through getPatternDetailptr and split it with the bit masks.
 * Create must run before any getter.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVUtil;

public class CPatternData 
{
	/**
	 * Each mask marks the bits to discard, since getBitValue keeps id & ~mask. ~BIT_DIR is
	 * 0xFF800000 (top 9 bits), ~BIT_VX is 0x007FF800 (bits 11 to 22) and ~BIT_VY is 0x000007FF
	 * (bits 0 to 10).
	 */
	public final int BIT_DIR = 0x7FFFFF;
    public final int BIT_VX  = 0xFF8007FF;
    public final int BIT_VY  = 0xFFFFF800;
    
    public final int BITNUM_DIR =  9;
    public final int BITNUM_VX  = 12;
    public final int  BITNUM_VY =   11;
    public final int BITNUM     = 32;

    /**
     * 32 - 9 = 23 moves the 9-bit direction field down to bit 0.
     */
    public final int BITNUM_OFFSET_DIR = BITNUM - BITNUM_DIR;
    public final int BITNUM_OFFSET_VX  = 11;
    public final int BITNUM_OFFSET_VY  = 0;

	private byte[] m_hFile;
		
	public CPatternData()
	{
		 Initialize();
	}
	
	// 모든 멤버변수를 초기화한다.
	void Initialize()
	{
	   m_hFile = null;
	}

	int getBitValue(int id,int iData,int nBitNum)
	{
		// The arithmetic shift sign-extends the direction field, so it ranges from -256 to 255. Vx
		// (0 to 4095) and vy (0 to 2047) stay non-negative because their masks clear bit 31.
		// Example: 0x80001803 gives dir -256, vx 3 and vy 3.
		return (id & ~iData)>>nBitNum;
	}
	int getBitDir(int id)
	{
		return getBitValue(id,BIT_DIR,BITNUM_OFFSET_DIR);
	}

	int getBitVx( int id )
	{
		return getBitValue(id, BIT_VX, BITNUM_OFFSET_VX);
	}

	int getBitVy( int id )
	{
		return getBitValue(id, BIT_VY, BITNUM_OFFSET_VY);
	}

	boolean Create()
	{
		// 파일에서 읽는다.
		m_hFile = GVUtil.readFile("/pattern.dat");
		return true;
	}
	
	public short getInFielderMovDelay()
	{
		// &0xff reads the byte as unsigned, so a stored 0xC8 gives 200 instead of -56.
		return (short) (m_hFile[0]&0xff);
	}
	
	public short getOutFielderMovDelay()
	{
		return (short) (m_hFile[1]&0xff);
	}
	
	public short getInFielderThrowDelay()
	{
		return (short) (m_hFile[2]&0xff);
	}
	
	public short getOutFielderThrowDelay()
	{
		return (short) (m_hFile[3]&0xff);
	}
	
	public short getGravity()
	{
		return (short) (m_hFile[4]&0xff);
	}
	
	public short getBoundRateVxz()
	{
		return (short) (m_hFile[5]&0xff);
	}
	
	public short getBoundRateVy()
	{
		return (short) (m_hFile[6]&0xff);
	}
	
	public short getRollRateVxz()
	{
		return (short) (m_hFile[7]&0xff);
	}
	
	public short getRollRateVy()
	{
		return (short) (m_hFile[8]&0xff);
	}
	
	short getPatternTypeNum()
	{
		return (short) (m_hFile[9]&0xff);
	}

	int getPatternOffset( int nType )
	{
		int i = 0;
	    // 패턴 type 번호에 해당하는 offset을 리턴한다.
	    if( nType < 0 ) 		return -1;
	    

	    do
	    {
	        // Offset table entry i sits at byte 10 + 4i; for example, i = 2 is at byte 18.
	        int nIdx =10 + (i * 4);	    // 읽을 offset의 index
	        
	        int nOffset = GVUtil.bb_read_int(m_hFile, nIdx);// offset을 읽는다
	        
	        // The type id is byte 9 of the block the offset points to; the scan returns the first
	        // block whose id matches.
	        int nPatternType = m_hFile[nOffset+9];
	        if( nType == (int)nPatternType ) 		
	        {
	        	return nOffset ;
	        }
	        i++;
	    }
	    while( i < getPatternTypeNum() );

	    return -1;	
	}

	int getPatternPtr(int nType)
	{
		int nOffset = getPatternOffset( nType );
		if( nOffset < 0 ) return -1; 
    
	    // The returned position is the type-id byte; the pattern count follows at +1 and the
	    // pattern words start at +3.
	    return nOffset+9;
	}

	/////////////////////////////////////////////////////////////////////////////
	// nType에 해당하는 패턴 개수를 얻는다.
	/////////////////////////////////////////////////////////////////////////////
	int getPatternNum(int nType)
	{
	    int pDat = getPatternPtr(nType);

	    int iValue;
	    if( pDat < 0 ) 	iValue=0;
	    else			 iValue = (int)GVUtil.bb_read_short( m_hFile, pDat+1 );

	    return iValue;
	}

	/////////////////////////////////////////////////////////////////////////////
	// nType의 nIndex에 해당하는 각 패턴의 시작 포인터를 리턴함			
	/////////////////////////////////////////////////////////////////////////////
	int getPatternDetailptr( int nType, int nIndex )
	{
	    int nPatternMaxNum = getPatternNum(nType);
	       
	    // An out-of-range index or a missing type yields 0, which getVx, getVy and getAngle treat
	    // as no data and answer with 0.
	    if(((nPatternMaxNum <= nIndex) || nIndex < 0) || nPatternMaxNum == 0)
		{    
	        return 0;
	    }

	    int pDat = getPatternPtr( nType );
	    int nDetailSize = 4;

	    

	    // For a block at offset 100, pDat is 109, so index 2 starts at 109 + 3 + 8 = 120.
	    return (pDat + 1 + 2 + ( nIndex * nDetailSize));

	}

	/////////////////////////////////////////////////////////////////////////////
	// nType의 nIndex에 해당하는 각 패턴의 vx를 리턴함			
	/////////////////////////////////////////////////////////////////////////////
	int  getVx( int nType, int nIndex )
	{
	    int pDat = getPatternDetailptr(nType, nIndex);
	    
	    int iValue;

	    if( pDat == 0 )	iValue = 0;
	    else
		{
	    	int value = GVUtil.bb_read_int( m_hFile, pDat );
	    	iValue = getBitVx( value );
		}

	    return iValue;
	}

	/////////////////////////////////////////////////////////////////////////////
	// nType의 nIndex에 해당하는 각 패턴의 vy를 리턴함			
	/////////////////////////////////////////////////////////////////////////////
	int  getVy( int nType, int nIndex )
	{
	    int pDat = getPatternDetailptr(nType, nIndex);

	    int iValue;

	    if( pDat == 0 )
	    	iValue=0;
	    else
		   {
	    	 int value = GVUtil.bb_read_int( m_hFile, pDat );
	    	iValue = getBitVy( value );
		   }

	    return iValue;
	}

	/////////////////////////////////////////////////////////////////////////////
	// nType의 nIndex에 해당하는 각 패턴의 angle을 리턴함		
	/////////////////////////////////////////////////////////////////////////////
	int  getAngle( int nType, int nIndex )
	{
	    int pDat = getPatternDetailptr(nType, nIndex);

	    int iValue;

	    if( pDat == 0 )	iValue=0;
	    else
	    {				
	    	int value = GVUtil.bb_read_int( m_hFile, pDat );
	    	// The signed direction field is negated, so a stored -256 becomes an angle of 256.
	    	iValue = -getBitDir( value );
	    }

	    return iValue;
	}

	/////////////////////////////////////////////////////////////////////////////
}
