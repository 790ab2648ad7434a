/*
 * Holds the pitching mission's ending targets: the constructor sets defaults, and
 * setMissionDataEndingPit replaces them from a flat int array. The array needs at least 12
 * entries: seven counts followed by five flags.
 */
package com.rentevo.bs09lite;

public class BBMissionDataEndingPit
{
    public BBMissionDataEndingPit()
    {
        m_Limit_Bat = 4;
        m_Limit_Inn = 4;

        m_nStrikeOut = 3;
        m_nOut = 2;

        m_nBB = 2;
        m_nR_Score = 3;
        m_nNotCtr = 2;

        m_bWin = false;
        m_bHPB = false;
        m_bSHO = false;
        m_bNo_H_R = false;
        m_bPFT_game = false;

    }
    /**
     * Consumes _data[0] to _data[11] in field order. For example, _data[7] sets m_bWin, and only
     * the value 1 makes a flag true. A shorter array throws ArrayIndexOutOfBoundsException partway
     * through, leaving the earlier fields already replaced.
     */
    public void setMissionDataEndingPit(int [] _data)
    {
        int _idx = 0;
        m_Limit_Bat = _data[_idx++];
        m_Limit_Inn = _data [_idx++];
        m_nStrikeOut = _data [_idx++];
        
        m_nOut	= _data[_idx++];
        m_nBB		= _data[_idx++];
        m_nR_Score		= _data[_idx++];
        m_nNotCtr		= _data[_idx++];
        
        m_bWin	= _data [_idx++] == 1;
        m_bHPB  = _data [_idx++] == 1;
        
        m_bSHO	    = _data[_idx++] == 1;
        m_bNo_H_R	= _data[_idx++] == 1;
        
        m_bPFT_game	= _data[_idx++] == 1;
         
    }

    int m_Limit_Bat;
    int m_Limit_Inn;
    
    int m_nStrikeOut;
    int m_nOut;
    int m_nBB;
    int m_nR_Score;
    int m_nNotCtr;


    boolean m_bWin;
    boolean m_bHPB;		
    boolean m_bSHO;						
    boolean m_bNo_H_R;                    
    boolean m_bPFT_game;						
};
