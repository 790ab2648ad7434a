/*
 * Runs a full-screen fade effect one step per Run call. SetMode picks the effect and its starting
 * level, and Run draws the overlay and advances the level. GetState reports 1 while an effect runs
 * and 2 when a fade out has finished, and 0 whenever no mode is set.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVGraphics;

public class CScreenMng
{

    public CScreenMng()
    {
        m_eScrEff = 0;
        m_nScrEffParam = 0;
        screenMgr = this;
    }

    public byte GetMode()
    {
        return m_eScrEff;
    }

    public void SetMode(byte eSM, int dwColor)
    {
        m_eScrEff = eSM;
        m_dwColor = dwColor;
        m_nScrEffParam = 0;
        m_eScrState = 0;
        // Modes 1 and 3 start at level 8 and count down; modes 2 and 4 start at 0.
        switch(eSM)
        {
        case 1:
        case 3:
            m_nScrEffParam = 8;
            break;

        case 2:
        case 4:
            m_nScrEffParam = 0;
            break;
        }
    }

    public void SetMode(byte eSM)
    {
        SetMode(eSM, 0);
    }

    public byte GetState()
    {
        return m_eScrEff != 0 ? m_eScrState : 0;
    }

    public void Run()
    {
        if(m_eScrEff == 0)
            return;
        // A finished fade out shows state 2 until the next Run, which clears it.
        if(m_eScrState == 2)
        {
            m_eScrState = 0;
            m_eScrEff = 0;
            return;
        }
        int nWidth = GVGraphics.lcdWidth;
        int nHeight = GVGraphics.lcdHeight;
        m_eScrState = 1;
        switch(m_eScrEff)
        {
        // Example for mode 1: the first Run draws no overlay and leaves level 7; the ninth draws
        // eight passes at level 0 and sets state 2; the tenth clears the mode without drawing.
        case 1:
            drawCartain();
            if(m_nScrEffParam <= 0)
            {
                m_eScrState = 2;
                break;
            }
            m_nScrEffParam--;
            break;

        // Modes 2 and 4 draw eight passes on the first Run and jump to level 8; the next Run draws
        // none and sets state 0, while the mode itself stays set.
        case 2:
            drawCartain();
            if(m_nScrEffParam >= 8)
            {
                m_eScrState = 0;
                break;
            }
            m_nScrEffParam += 8;
            break;

        case 3:
            drawCartain();
            if(m_nScrEffParam <= 0)
            {
                m_eScrState = 2;
                break;
            }
            m_nScrEffParam--;
            break;

        case 4:
            drawCartain();
            if(m_nScrEffParam >= 8)
            {
                m_eScrState = 0;
                break;
            }
            m_nScrEffParam += 8;
            break;
        }
    }

    private void drawCartain()
    {
         // The overlay is drawn 8 minus level times, so level 8 draws nothing and level 0 draws
         // eight layers.
         int _step = 8 - m_nScrEffParam;
         
         for(int _i = 0; _i < _step; ++_i)
         {
         	GVGraphics.fillRectAlpha(0, 0, GVGraphics.lcdWidth, GVGraphics.lcdHeight);
         }
    }

    public void Reset()
    {
        m_eScrEff = 0;
        m_eScrState = 0;
        m_nScrEffParam = 8;
    }

    public static CScreenMng GetInstPtr()
    {
        return screenMgr;
    }

    private byte m_eScrEff;
    private int m_nScrEffParam;
    private int m_dwColor;
    private byte m_eScrState;
    private static final int MAX_FADE_IN = 8;
    private static final int MIN_FADE_OUT = 0;
    private static final int FADE_ONE_STEP = 1;
    public static final byte SM_FADE_NONE = 0;
    public static final byte SM_FADE_OUT = 1;
    public static final byte SM_FADE_IN = 2;
    public static final byte SM_COLOR_OUT = 3;
    public static final byte SM_COLOR_IN = 4;
    public static final byte SM_MAX = 5;
    public static final byte SS_NONE = 0;
    public static final byte SS_RUN = 1;
    public static final byte SS_END = 2;
    public static final byte SS_MAX = 3;
    private static CScreenMng screenMgr;
}
