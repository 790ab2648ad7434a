/*
 * Scripted control that reacts to the game state and counter pushed into it. PushData stores a
 * state number and a count. Run acts only when m_pEvt is set and picks a handler by state number;
 * the handlers with bodies send event codes through m_pEvt when the counter reaches set values and
 * m_eAttDef matches. Run reads but never changes the stored state or count, so the same handler
 * fires on each Run until new data is pushed.
 */
package com.rentevo.bs09lite;

public class CBBGAIControl extends CBBGControl
{
    int m_nState;
    int m_nCount;
    
    //==================================================================================================
    // Constructor
    //==================================================================================================
    public CBBGAIControl( ) { SetCtrlType( (byte) 1 ); }
    
    // Member Func
    // 사용자 정의 함수
    public void PushData( int nState, int nData )
    {
        // Forwards with a null byte array.
        PushData( nState, nData, null );
    }
    
    @Override
    public void PushData( int nState, int nData, byte[] pData ) // virtual override
    {
        // nData is kept as the counter the handlers compare against.
        m_nState = nState;
        m_nCount = nData;
    }
    
    @Override
    public void Run() // virtual override
    {
        // Without an event sink no handler runs at all.
        if( m_pEvt != null )
        {
            // State numbers with no case here, such as 8 or 12, do nothing.
            switch( m_nState )
            {
            	case 7 :
            		AI_HANDLER_GSTATE_PREPARE_GAME( ); break;
            	case 9 :
            		AI_HANDLER_GSTATE_CHANGE_MENU( ); break;
            	case 10 :
            		AI_HANDLER_GSTATE_GAME_MENU( ); break;
            	case 11 :
            		AI_HANDLER_GSTATE_HELP_MENU( ); break;
            	case 13 :
            		AI_HANDLER_GSTATE_SET_PLAYER( ); break;
            	case 14 :
            		AI_HANDLER_GSTATE_PLAYER_INFO( ); break;
            	case 15 :
            		AI_HANDLER_GSTATE_SLT_BALL_TYPE( ); break;
            	case 16 :
            		AI_HANDLER_GSTATE_SLT_PITCH_POS( ); break;
            	case 17 :
            		AI_HANDLER_GSTATE_PITCH( ); break;
            	case 18 :
            		AI_HANDLER_GSTATE_PITCH_JUDGE( ); break;
            	case 19 :
            		AI_HANDLER_GSTATE_BATTING_BALL( ); break;
            	case 23 :
            		AI_HANDLER_GSTATE_DEFENSE( ); break;
            	case 24 :
            		AI_HANDLER_GSTATE_SCORE_BOARD( ); break;
            	case 25 :
            		AI_HANDLER_GSTATE_RESULT_GAME( ); break;
            	case 28 :
            		AI_HANDLER_GSTATE_RESULT_RAISE( ); break;
            	case 29 :
            		AI_HANDLER_GSTATE_RESULT_MISSION( ); break;
            	default : break;
            }
        }
    }

    void AI_HANDLER_GSTATE_PREPARE_GAME( )    	{ }
    void AI_HANDLER_GSTATE_PLAYER_INFO( )   	{ }
    void AI_HANDLER_GSTATE_SLT_BALL_TYPE( )     
    {
        // attacking side only
        if( m_eAttDef != 0 )
        {
            final int NEXT_STATE_FORCE_MOVE = 6;
            // Because the test is >=, event 1604 is sent on every Run while the count is 6 or
            // more, not just once; SendEvent handles it at once rather than queuing it.
            if( m_nCount >= NEXT_STATE_FORCE_MOVE )
                m_pEvt.SendEvent( 1604 );
        }
    }
    void AI_HANDLER_GSTATE_SLT_PITCH_POS( ) 
    {
    	final int NEXT_STATE_DELAY = 6;
        // Same threshold as above: from count 6 on, each Run sends 1605.
        if( m_eAttDef != 0 && m_nCount >= NEXT_STATE_DELAY )
            m_pEvt.SendEvent( 1605 );
    }
    
    void AI_HANDLER_GSTATE_PITCH( )             
    {
    	final int RUNNER_STEAL_COUNT = 10;
        // defending side only
        if( m_eAttDef == 0 )
        {
            // Exact matches: 1704 is sent at count 0, and 1411 with parameter -1 at count 10, once
            // per Run at that count.
            if( m_nCount == 0 )
                m_pEvt.SendEvent( 1704 );

            if( m_nCount == RUNNER_STEAL_COUNT )
                m_pEvt.SendEvent( 1411, -1 );
        }
    }
    void AI_HANDLER_GSTATE_PITCH_JUDGE( )   	{ }

    void AI_HANDLER_GSTATE_SCORE_BOARD( )   	{ }
    void AI_HANDLER_GSTATE_CHANGE_MENU( )   	{ }
    void AI_HANDLER_GSTATE_GAME_MENU( )     	{ }
    void AI_HANDLER_GSTATE_HELP_MENU( )     	{ }
    void AI_HANDLER_GSTATE_SET_PLAYER( )    	{ }

    void AI_HANDLER_GSTATE_BATTING_BALL( )  	{ }
    void AI_HANDLER_GSTATE_DEFENSE( )       	{ }

    void AI_HANDLER_GSTATE_RESULT_GAME( )   	{ }
    void AI_HANDLER_GSTATE_RESULT_RAISE( )  	{ }
    void AI_HANDLER_GSTATE_RESULT_MISSION( ) 	{ }

} // class CBBGAIControl
