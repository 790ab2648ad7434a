/*
 * Turns one key code into game events for the current game state. PushData stores the state and
 * the key, Run picks a handler by state number, and the handlers send events through m_pEvt.
 * PushData must come before Run, and Run does nothing while m_pEvt is null. Several handlers
 * branch on the inherited m_eAttDef: 0 leads to batter or runner movement, and other values lead
 * to pitching or throwing.
 */
package com.rentevo.bs09lite;

public class CBBGKeyControl extends CBBGControl
{
	byte    m_eKey;
	/**
	 * State number from the last PushData; it picks the handler in Run and is passed as the
	 * argument of event 1.
	 */
	int     m_nState;
	byte[]  m_pData;

	int     m_nMemVxz;
	int     m_nMemVy;
	int     m_nMemAngle;

	/**
	 * Marks this control as type 0 through the base class.
	 */
	public CBBGKeyControl()
	{
		SetCtrlType((byte) 0);
	}
	public void KEY_HANDLER_GSTATE_PREPARE_GAME() {	}
	/**
	 * With cheats on, the key goes to CheatKeyGameState first; keys 23 and 12 then send event 1
	 * with the current state.
	 */
	public void KEY_HANDLER_GSTATE_PLAYER_INFO()
	{
		if( GameCanvas.isCheatON)
			CheatKeyGameState(m_eKey);
		
		if(m_eKey == 23 || m_eKey == 12)
		{
			m_pEvt.SendEvent(1, m_nState);
		}
	}
	/**
	 * On side 0 only the batter moves. Otherwise the same key both selects a ball type and picks a
	 * runner, e.g. key 14 selects no type but picks base 3.
	 */
	public void KEY_HANDLER_GSTATE_SLT_BALL_TYPE()
	{
		if( m_eAttDef == 0)
		{
			MoveBatter(m_eKey);
		}
		else
		{
			SelectBallType(m_eKey);
			PickupRunner(m_eKey);
		}
	}
	public void KEY_HANDLER_GSTATE_SLT_PITCH_POS()
	{
		if( m_eAttDef == 0)
		{
			MoveBatter(m_eKey);
		}
		else{
				m_pEvt.SendEvent(7, m_eKey);
			}
	}
	
	/**
	 * Any side other than 1 is treated as batting, so one key can trigger several helpers. Key 9
	 * sends 1701 with 101 in cheat mode and a steal of base 2, but no batter move.
	 */
	public void KEY_HANDLER_GSTATE_PITCH()
	{
	    if( m_eAttDef != 1)
	    {
    		RsvBatting(m_eKey);
    		MoveBatter(m_eKey);
    		StealRunner(m_eKey);
	    }
	}	
	public void KEY_HANDLER_GSTATE_PITCH_JUDGE(){}
	public void KEY_HANDLER_GSTATE_BATTING_BALL(){}
	public void KEY_HANDLER_GSTATE_SCORE_BOARD()
	{
		m_pEvt.SendEvent(1, m_nState);	
	}
	public void KEY_HANDLER_GSTATE_CHANGE_MENU(){}
	public void KEY_HANDLER_GSTATE_GAME_MENU(){}
	public void KEY_HANDLER_GSTATE_HELP_MENU(){}
	public void KEY_HANDLER_GSTATE_OPTION_MENU(){}
	public void KEY_HANDLER_GSTATE_SET_PLAYER(){}
	public void KEY_HANDLER_GSTATE_DEFENSE()
	{
		if( m_eAttDef == 0)
		{
            MoveRunner(m_eKey);
			if(m_eKey == 23 || m_eKey == 12)
				m_pEvt.SendEvent(1413);
		}
		else
		{
			ThrowBall(m_eKey);
		}
		
		// Sent after every key on either side, after any movement or throw events.
		m_pEvt.SendEvent(1415);
	}
	public void KEY_HANDLER_GSTATE_RESULT_GAME()
	{
		// Reads the mode from CBBGStatic rather than a field; modes 5 and 6 send 1013, and all
		// others send 1011.
		if(CBBGStatic.GetPlayData().GetMode() == 6 || CBBGStatic.GetPlayData().GetMode() == 5)
			m_pEvt.SendEvent(1013, 0);
		else
			m_pEvt.SendEvent(1011, 0);
	}
	public void KEY_HANDLER_GSTATE_RESULT_RAISE(){}
	public void KEY_HANDLER_GSTATE_RESULT_MISSION(){}
	public void KEY_HANDLER_GSTATE_RESULT_DERBY()
	{
		m_pEvt.SendEvent(1012, 0);
	}
	public void KEY_HANDLER_GSTATE_TEST_DEFENSE(){}
	void RsvBatting(byte eKey)
	{
		// In cheat mode keys 8 to 11 first send 1701 with 100 to 103; the normal mapping below
		// still runs for the same key.
		if(GameCanvas.isCheatON)//TESTMODE
		{
			switch(eKey)
			{
				case 8:		m_pEvt.SendEvent(1701, 100);  break;
				case 9:		m_pEvt.SendEvent(1701, 101);	break;
				case 10:   	m_pEvt.SendEvent(1701, 102);	break;
				case 11:	m_pEvt.SendEvent(1701, 103);	break;
			}
		}

		switch(eKey)
		{
			case 7:			m_pEvt.SendEvent(1702);	      	    break;			
			case 14:		m_pEvt.SendEvent(1703, 2);		break;	
			case 12: 
			case 23:		m_pEvt.SendEvent(1701);        	    break;
			case 15:		m_pEvt.SendEvent(1703, 1);		break;
			case 16:	    m_pEvt.SendEvent(1703, 3);		break;
		}
		
	}
	void MoveBatter(byte eKey)
	{
		// Starts at 0 on every call, so each key sends exactly -3 (keys 11, 21) or +3 (keys 13,
		// 22) and never a running total.
		int nOffset=0;
		switch(eKey)
		{
			case 11:	case 21:	 nOffset -= 3;
			
			       m_pEvt.SendEvent(1700, nOffset);
			    	 break;
			case 13: case 22:   nOffset += 3;
				 m_pEvt.SendEvent(1700,nOffset);
				  break;
		}
	}
	void PickupRunner(byte eKey)
	{
		int nBase =0;
		switch(eKey)
		{
			case 8:  nBase = 2; 			break;
			case 10: nBase = 1;			break;
			case 14: nBase = 3;			break;
		}
				
		// 0 means no base was picked; only keys 8, 10 and 14 map to bases.
		if(nBase != 0)
			m_pEvt.SendEvent(14, nBase);		
	}
	void StealRunner(byte eKey)
	{
		  int nStealBase = -1;
		  switch(eKey)
		  {
		      case 8:	   nStealBase = 3; break;
		      case 9:    nStealBase = 2; break;
		      case 10:   nStealBase = 1; break;
		  }
				
		  // -1 marks an unmapped key; only keys 8, 9 and 10 send a steal of bases 3, 2 and 1.
		  if(nStealBase != -1)
			  m_pEvt.SendEvent(1411, nStealBase);			
	}
	void MoveRunner(byte eKey)
	{
		int nEvtType = -1;
		int nBase = -1;

		switch(eKey)
		{
            case 4:								nEvtType = 1412;		break;
            case 7:								nEvtType = 1410;		break;
            case 8:					nBase = 2; nEvtType = 1412;		break;
            case 9: case 19:		nBase = 1; nEvtType = 1410;		break;
            case 10:				nBase = 1; nEvtType = 1412;		break;
            case 11: case 21:		nBase = 2; nEvtType = 1410;		break;
            case 14:				nBase = 3; nEvtType = 1412;		break;
            case 15: case 20:		nBase = 3; nEvtType = 1410;		break;
		}
				
		// The event is sent whenever a type was chosen, so keys 4 and 7 send their event with base
		// -1.
		if(nEvtType != -1)
			m_pEvt.SendEvent(nEvtType, nBase);		
	}
	void ThrowBall(byte eKey)
	{
	    // -1 marks no throw, because 0 is a valid target base here.
	    int nBase = -1;
      
	    switch(eKey)
	    {
			case 9:
			case 19:		    nBase = 2;	break;
			
			case 11:	
			case 21:	    nBase = 3;	break;
			
			case 13: 	
			case 22:	        nBase = 1;  break;
			
			case 15:	
			case 20: 	nBase = 0;	    break;
		}
				
		if(nBase != -1 )
			m_pEvt.SendEvent(1416, nBase);			
	}
	void SelectBallType(byte eKey)
	{
		int nType = -1;

		switch(eKey)
		{	
				case 7:	    nType = 5;	break;

				case 9: 
				case 19:	    nType = 1;	break;

				case 11: 
				case 21:	    nType = 2;	break;

				case 12: 	
				case 23:	    nType = 0;	break;
			
				case 13: 	
				case 22:	nType = 3;	break;

				case 15: 	
				case 20:	nType = 4;	break;
			}	
			
		// Six types, 0 to 5; unmapped keys send nothing.
		if(nType != -1)
			m_pEvt.SendEvent(6, nType);	
	}
	public void CheatKeyPattern(byte key)
	{
		switch(key)
		{
			case 7:	    m_pEvt.SendEvent(8, 5);			break;
			case 8:	    m_pEvt.SendEvent(8, 9);			break;
			case 9:	    m_pEvt.SendEvent(8, 10);			break;
			case 10:	    m_pEvt.SendEvent(8, 11);			break;
			case 11:	    m_pEvt.SendEvent(8, 12);		break;
			case 12:		    m_pEvt.SendEvent(8, 0);			break;
			case 15:	        m_pEvt.SendEvent(8, 1);				break;
		}
	}
	public void CheatKeyLastPattern(byte key)
	{
		switch(key)
		{
		case 4:	m_pEvt.SendEvent(9);	break;
		}
	}
	public void CheatKeyGameState(byte key)
	{
		switch(key)
		{
		case 8:		m_pEvt.SendEvent(4, 0);		break;
		case 9:		m_pEvt.SendEvent(3);		break;
		case 10:	m_pEvt.SendEvent(4, 1);		break;
		case 11:	m_pEvt.SendEvent(5, 0);		break;
		case 13:   	m_pEvt.SendEvent(5, 1);			break;
		}		
	}
	public void CheatKeyRunner(byte key)
	{
		switch(key)
		{
			case 14:	
				m_pEvt.SendEvent(12, 3);		break;
				
			case 15:	
				m_pEvt.SendEvent(12, 2);		break;
				
			case 16:	
				m_pEvt.SendEvent(12, 1);		break;		
		}		
	}
	public void CheatAIBatter(byte key)
	{
		switch(key)
		{

			case 7:	    m_pEvt.SendEvent(13); break;		
		}
	}
	public void CheatEffStun(byte key)
	{	
		switch(key)
		{
		case 12:
			m_pEvt.SendEvent(1502,  -1);
			break;
		
		}
	}
	
	/**
	 * The key is narrowed to a byte, so a value outside -128..127 wraps, e.g. 300 becomes 44.
	 */
	@Override
	public void PushData( int nState, int nInfo, byte[] pData )
	{
		m_nState = nState;
		m_eKey = (byte)nInfo;
		m_pData = pData;
	}
	
	@Override
	public void Run(){
		if(m_pEvt == null)
			return;
		
		// States not listed, and handlers with empty bodies, take the key without effect; states
		// 25 and 30 share the result-game handler.
		switch(m_nState)
		{
			case 7		:
						KEY_HANDLER_GSTATE_PREPARE_GAME();			break;
			case 9		:
						KEY_HANDLER_GSTATE_CHANGE_MENU();			break;
			case 10		    :
						KEY_HANDLER_GSTATE_GAME_MENU();				break;
			case 11		    :
						KEY_HANDLER_GSTATE_HELP_MENU();	 			break;
			case 12		:
						KEY_HANDLER_GSTATE_OPTION_MENU();			break;
			case 13		:
						KEY_HANDLER_GSTATE_SET_PLAYER();			break;
			case 14		:
						KEY_HANDLER_GSTATE_PLAYER_INFO();			break;
			case 15:
						KEY_HANDLER_GSTATE_SLT_BALL_TYPE(); 			break;
			case 16:
						KEY_HANDLER_GSTATE_SLT_PITCH_POS(); 			break;
			case 17:
						KEY_HANDLER_GSTATE_PITCH(); 				break;
			case 18:
						KEY_HANDLER_GSTATE_PITCH_JUDGE(); 			break;								
			case 19	:
						KEY_HANDLER_GSTATE_BATTING_BALL();			break;
			case 23	    :
						KEY_HANDLER_GSTATE_DEFENSE();				break;
			case 24	    :
						KEY_HANDLER_GSTATE_SCORE_BOARD();			break;
			case 25		:      
						KEY_HANDLER_GSTATE_RESULT_GAME();			break;
		    case 26      :
		                KEY_HANDLER_GSTATE_RESULT_DERBY();          break;
			case 28	    :
						KEY_HANDLER_GSTATE_RESULT_RAISE();			break;
			case 29	:
						KEY_HANDLER_GSTATE_RESULT_MISSION();		break;
			case 30			    :    
						KEY_HANDLER_GSTATE_RESULT_GAME();			break;
		}
	}
}
