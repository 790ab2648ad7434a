/*
 * Scrolls a view over a larger canvas, easing the current camera position toward a target
 * position. SetCamera and SetCameraCenter only change the target, which ReviseDestPoint bounds by
 * 0 and canvas size minus screen size. Each Run then moves the current position by a percentage of
 * the remaining gap. The Init calls and SetDirectCamera also snap the current position onto the
 * target. InitCamera must run first, since the bounds and the centre offset read the sizes it
 * stores.
 */
package com.rentevo.bs09lite;

public class CBBElasticCamera extends CBBObject
{
    /**
     * Default percentage of the remaining distance covered per Run call.
     */
    public static final int DEFAULT_ELASTIC_CONST = 20;  // 감속 변수

    // origin info
    int m_nCanvasWidth;
    int m_nCanvasHeight;
    int m_nScrWidth;
    int m_nScrHeight;

    // camera info
    byte m_iMode;               // 카메라 모드
    int  m_nDestCameraX;        // 목표_카메라 x,y
    int  m_nDestCameraY;
    int  m_nCurCameraX;         // 현재_카메라 x,y
    int  m_nCurCameraY;

    /**
     * Percent of the remaining gap covered per Run: 100 reaches the target in one step, and 0
     * makes Run move one unit at a time.
     */
    int  m_nElasticFactor;      // 감속계수 (percent)
    /**
     * True when the last Run moved the camera on either axis.
     */
    boolean m_bMove;

    //==================================================================================================
    // Constructor
    //==================================================================================================
    public CBBElasticCamera( ) { SetMode( (byte) 0 ); Initialize(); }

    //==================================================================================================
    // Member func
    //==================================================================================================
    public void Initialize() // virtual override
    {
        m_bMove = false;
        SetElastic( DEFAULT_ELASTIC_CONST );
    }

    public void ReleaseObj() // virtual override
    {
    }

    public byte  GetMode()         { return m_iMode; }
    public void  SetMode( byte nMode ) { m_iMode = nMode; }

    public boolean IsMoved()     { return m_bMove; }
    public int     GetDestX()    { return m_nDestCameraX; } // 도착 좌표
    public int     GetDestY()    { return m_nDestCameraY; }

    public void    SetElastic( int nElastic )  { m_nElasticFactor = nElastic; }
    public int     GetElastic()                { return m_nElasticFactor; }

    /**
     * Sizes are stored before SetCamera because its bounds use them.
     */
    public void InitCamera( int nCanvasW, int nCanvasH, int nScrW, int nScrH, int xCamera, int yCamera )
    {
	    // 전체 크기 셋팅
	    m_nCanvasWidth = nCanvasW;
	    m_nCanvasHeight = nCanvasH;

	    // 현재 보이는 크기 셋팅
	    m_nScrWidth = nScrW;
	    m_nScrHeight = nScrH;

	    // move camera
	    SetCamera( xCamera, yCamera );
	    // Snaps the current position to the bounded target so no easing follows the init.
	    m_nCurCameraX = m_nDestCameraX;
	    m_nCurCameraY = m_nDestCameraY;
    }

    /**
     * Relies on the screen and canvas sizes already set by InitCamera.
     */
    public void InitCameraCenter( int xCenter, int yCenter )
    {
        SetCameraCenter( xCenter, yCenter );
        m_nCurCameraX = m_nDestCameraX;
        m_nCurCameraY = m_nDestCameraY;
    }

    public void InitCameraCenter( int[] posCenter )
    {
        InitCameraCenter( posCenter[ 0 ], posCenter[ 1 ] );
    }

    public int GetCameraX() { return m_nCurCameraX; }
    public int GetCameraY() { return m_nCurCameraY; }

    public boolean SetCamera( int xPos, int yPos )
    {
        m_nDestCameraX = xPos;
        m_nDestCameraY = yPos;
        ReviseDestPoint();
        return true;
    }

    public boolean SetCameraCenter( int xCenter, int yCenter )
    {
        // Half the screen size is subtracted so the point sits in the middle of the view; e.g.
        // screen width 240 and centre x 500 give target x 380 before bounding.
        m_nDestCameraX = xCenter - (m_nScrWidth >> 1);
        m_nDestCameraY = yCenter - (m_nScrHeight >> 1);
        ReviseDestPoint();
        return true;
    }

    public boolean SetCameraCenter( int[] posCenter )
    {
        return SetCameraCenter( posCenter[ 0 ], posCenter[ 1 ] );
    }

    // run camera
    public void Run()
    {
        int nDelta = 0;
        // Cleared on each call so IsMoved reports only this step.
        m_bMove = false;

        if( m_nDestCameraX != m_nCurCameraX )
        {
            // Integer division truncates toward zero, so with factor 20 a gap of 100 moves 20,
            // then 16, then 12 and so on; once the gap is below 5 the step is 0 and the sign
            // fallback moves one unit, and with a factor of 100 or less the step never passes the
            // target.
            nDelta = (m_nDestCameraX - m_nCurCameraX) * m_nElasticFactor / 100;
            if( nDelta != 0 ) m_nCurCameraX += nDelta;
            else m_nCurCameraX += CBBGMath.bb_sign( m_nDestCameraX - m_nCurCameraX );
            m_bMove = true;
        }

        if( m_nDestCameraY != m_nCurCameraY )
        {
            nDelta = (m_nDestCameraY - m_nCurCameraY) * m_nElasticFactor / 100;
            if( nDelta != 0 ) m_nCurCameraY += nDelta;
            else m_nCurCameraY += CBBGMath.bb_sign( m_nDestCameraY - m_nCurCameraY );
            m_bMove = true;
        }
    }

    /**
     * Applies the same bounds as SetCamera, then snaps current to target so the next Run does not
     * move.
     */
    public void SetDirectCamera( int xPos, int yPos )
    {
        m_nDestCameraX = xPos;
        m_nDestCameraY = yPos;
        ReviseDestPoint();

        m_nCurCameraX = m_nDestCameraX;
        m_nCurCameraY = m_nDestCameraY;
    }

    /**
     * Largest target x that ReviseDestPoint allows; e.g. canvas 480 and screen 240 give 240.
     */
    public int GetMaxDestX()
    {
        return m_nCanvasWidth - m_nScrWidth;
    }

    public int GetMaxDestY()
    {
        return m_nCanvasHeight - m_nScrHeight;
    }

    // revise the destination point of the camera to the range of visible frame
    // 도착지점 좌표를 유효 영역으로 고정

    void ReviseDestPoint()
    {
        m_nDestCameraX = CBBGMath.bb_min_max( 0, m_nDestCameraX, m_nCanvasWidth - m_nScrWidth );
        m_nDestCameraY = CBBGMath.bb_min_max( 0, m_nDestCameraY, m_nCanvasHeight - m_nScrHeight );
    }

} // class CBBElasticCamera
