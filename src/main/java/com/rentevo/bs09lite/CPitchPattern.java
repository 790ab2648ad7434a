/*
 * Picks the outcome of each pitch from a 72-row difficulty table loaded from a resource, starting
 * with the easy table. setBallCount records the count, outs and runners, derives a situation type
 * from them and finds the matching row. The rate getters and getPitchResult then read that row, so
 * the count must be set before a result is drawn. setDifficulty swaps the table without looking
 * the row up again, and the most recently initialized instance is shared through a static
 * reference.
 */
package com.rentevo.bs09lite;

public class CPitchPattern
{

    public CPitchPattern()
    {
        Initialize();
    }

    public void Initialize()
    {
        m_pArray = null;
        m_iOut = 0;
        m_bRunner = 0;
        m_iStrike = 0;
        m_iBall = 0;
        m_iType = 0;
        m_iRow = 0;
        setDifficulty(0);
        // Publishes this object as the one GetInstPtr returns; a later Initialize on another
        // instance replaces it.
        pPattern = this;
    }

    public void ReleaseObj()
    {
    }

    public static CPitchPattern GetInstPtr()
    {
        return pPattern;
    }

    /**
     * Scans rows in order and returns the first whose type, strike, ball and out columns all match
     * the current state; with no match it falls back to row 0. A continue inside the do-while
     * still runs the ++i test, so skipped rows advance normally.
     */
    private int searchPattern()
    {
        int i = 0;
        do
        {
            if(m_iType != m_pArray.getInt(i, 8))
                continue;
            byte bStrike = (byte)m_pArray.getInt(i, 0);
            byte bBall = (byte)m_pArray.getInt(i, 1);
            byte bOut = (byte)m_pArray.getInt(i, 2);
            if(getStrike() == bStrike && getBall() == bBall && getOut() == bOut)
                return i;
        } while(++i < 72);
        return 0;
    }

    void setBallCount(byte iStrike, byte iBall, byte iOut, byte bRunner)
    {
        m_iStrike = iStrike;
        m_iBall = iBall;
        m_iOut = iOut;
        m_bRunner = bRunner;
        // Any runner gives type 1, or type 2 with two outs; empty bases give type 3 whatever the
        // outs.
        if(m_bRunner != 0)
        {
            if(m_iOut == 2)
                SetPatternType(2);
            else
                SetPatternType(1);
        } else
        {
            SetPatternType(3);
        }
        m_iRow = searchPattern();
    }

    void SetPatternType(int iPatternType)
    {
        m_iType = (byte)iPatternType;
    }

    byte getStrikeARate()
    {
        return (byte)m_pArray.getInt(m_iRow, 3);
    }

    byte getStrikeBRate()
    {
        return (byte)m_pArray.getInt(m_iRow, 4);
    }

    byte getBallARate()
    {
        return (byte)m_pArray.getInt(m_iRow, 5);
    }

    byte getBallBRate()
    {
        return (byte)m_pArray.getInt(m_iRow, 6);
    }

    byte getPickUpRate()
    {
        return (byte)m_pArray.getInt(m_iRow, 7);
    }

    public byte getStrike()
    {
        return m_iStrike;
    }

    public byte getBall()
    {
        return m_iBall;
    }

    public byte getOut()
    {
        return m_iOut;
    }

    public byte getRunner()
    {
        return m_bRunner;
    }

    /**
     * Rolls once and walks cumulative thresholds over the four rates of the current row. Example:
     * rates 30, 20, 25, 15 and a roll of 45 fail the first test (30) and pass the second (50),
     * returning 1; a roll of 90 or more passes none and returns 4.
     */
    byte getPitchResult()
    {
        int iRand = CBBGMath.bb_rand(0, 100);
        byte bStrikeRate = getStrikeARate();
        byte bBallRate = getStrikeBRate();
        byte bBallARate = getBallARate();
        byte bBallBRate = getBallBRate();
        getPickUpRate();
        if(bStrikeRate > iRand)
            return 0;
        if(bStrikeRate + bBallRate > iRand)
            return 1;
        if(bStrikeRate + bBallRate + bBallARate > iRand)
            return 2;
        if(bStrikeRate + bBallRate + bBallARate + bBallBRate > iRand)
            return 3;
        else
            return 4;
    }

    void setDifficulty(int iDifficulty)
    {
        m_pArray = null;
        m_pArray = new CArray();
        String szResource = null;
        switch(iDifficulty)
        {
        case 0:
            szResource = "/pitchpattern_easy.arr";
            break;

        case 1:
            szResource = "/pitchpattern_normal.arr";
            break;

        case 2:
            szResource = "/pitchpattern_hard.arr";
            break;
        }
        m_pArray.getResourceData(szResource);
        m_pArray.SettingArray();
    }

    public static final byte PPT_STRIKEA = 0;
    public static final byte PPT_STRIKEB = 1;
    public static final byte PPT_BALLA = 2;
    public static final byte PPT_BALLB = 3;
    public static final byte PPT_PICKUP = 4;
    public static final byte PPT_COUNT = 5;
    public static final byte PTK_1 = 1;
    public static final byte PTK_2 = 2;
    public static final byte PTK_3 = 3;
    public static final byte PTK_COUNT = 4;
    /**
     * Column indices of a table row, matching the columns read by getInt above.
     */
    public static final byte PPA_STRIKE = 0;
    public static final byte PPA_BALL = 1;
    public static final byte PPA_OUT = 2;
    public static final byte PPA_STRIKEA_RATE = 3;
    public static final byte PPA_STRIKEB_RATE = 4;
    public static final byte PPA_BALLA_RATE = 5;
    public static final byte PPA_BALLB_RATE = 6;
    public static final byte PPA_PICKUP_RATE = 7;
    public static final byte PPA_TYPE = 8;
    public static final byte PPA_COUNT = 9;
    public static final int MAX_PATTERN_ROW = 72;
    CArray m_pArray;
    private byte m_iStrike;
    private byte m_iBall;
    private byte m_iOut;
    private byte m_bRunner;
    private byte m_iType;
    private int m_iRow;
    private static CPitchPattern pPattern;
}
