/*
 * Holds the batting mission's ending targets. The constructor seeds defaults, and
 * setMissionDataEndingBat overwrites all of them from one flat int array in a fixed order. The
 * array must hold at least 17 entries: five counts, four hit values, then eight flags.
 */
package com.rentevo.bs09lite;

//-- 미션 타자 데이터 설정
public class BBMissionDataEndingBat
{
    public BBMissionDataEndingBat()
    {
        m_Limit = 2;

        m_nHPB = 2;
        m_nBB = 2;
        m_nRBI = 3;
        m_nBunt = 2;

        m_naHit = new int[4]; m_naHit[0] = 0; m_naHit[1] = 0; m_naHit[2] = 0; m_naHit[3] = 0;

        m_bOnBase = false;
        m_bWin = false;

        m_bAllBatHr = false;
        m_bAllBaseHr = false;
        m_bCycling = false;
        m_bGroundHr = false;

        m_bMultyHit_12 = false;
        m_bMultyHit_34 = false;
    }
    
    /**
     * Reads _data in order from index 0, and that read order is the data format, so moving one
     * line shifts every later field. For example, _data[5] to _data[8] fill m_naHit, _data[9] sets
     * m_bOnBase and _data[16] sets m_bMultyHit_34. An array shorter than 17 throws
     * ArrayIndexOutOfBoundsException after the earlier fields are already overwritten.
     */
    public void setMissionDataEndingBat(int [] _data)
    {
        int _idx = 0;
        m_Limit   = _data[_idx++];
        
        m_nHPB = _data [_idx++];
        m_nBB = _data [_idx++];
        
        m_nRBI		= _data[_idx++];    
        m_nBunt		= _data[_idx++];    
        
        m_naHit[0] = _data [_idx++];
        m_naHit[1] = _data [_idx++];
        m_naHit[2] = _data [_idx++];
        m_naHit[3] = _data [_idx++];
        
        // Only the value 1 gives true; 0, 2 or -1 all give false.
        m_bOnBase = _data[_idx++] == 1;
        m_bWin 	= _data[_idx++] == 1; 
        m_bAllBatHr = _data[_idx++] == 1;    // 모두 홈런 (Bat)
        m_bAllBaseHr = _data[_idx++] == 1;   // 모두 홈런 (Base)
        m_bCycling = _data[_idx++] == 1;
        m_bGroundHr = _data[_idx++] == 1; 
        
        m_bMultyHit_12 = _data[_idx++] == 1; 
        m_bMultyHit_34 = _data[_idx++] == 1; 
    }

    int m_Limit;
    int m_nHPB;		    // 몸 맞는 볼
    int m_nBB;		    // 볼 넷
    int m_nRBI;		    // Run Batted In
    int m_nBunt;

    /**
     * Always has four entries: the constructor allocates them, and the setter only overwrites
     * them.
     */
    int[] m_naHit;
    boolean m_bOnBase;
    boolean m_bWin;
    boolean m_bAllBatHr			;    // 모두 홈런 (Bat)
    boolean m_bAllBaseHr			;   // 모두 홈런 (Base)
    boolean m_bCycling 			;
    boolean m_bGroundHr;
    boolean  m_bMultyHit_12;
    boolean 	m_bMultyHit_34;
};
