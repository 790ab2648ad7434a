package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;

public class CRaiseMenu extends CBBRunnable
{
	/// =============================================================================
	/// member variable
	/// =============================================================================
	CBBGCommonMenu		m_pCommonMenu;
	
	CBBGPlayerMgr		m_pPlayerMgr;
	CBBGMemberMgr		m_pMemberMgr;
	CBBGRaiseMode		m_pRaiseMode;	
	
	byte			m_eGameMode;	

	
	CBBKeyMap		m_pRankResultKeyMap;	
	CBBKeyMap		m_pRaiseEventKeyMap;
	CBBKeyMap		m_pPennantraceKeyMap;
	CBBKeyMap		m_pHelpKeyMap;
	CBBKeyMap		m_pRaiseTrainningKeyMap;	
		
	CSimulation 		m_pSim;	
	
	String[]		m_ppBuf;	
	
	void	KEY_HANDLER_MSTATE_RAISE_EVENT()
	{
		// 만약 팝업이 띄워져 있다면 최우선적으로, 팝업에 대한 키처리를 수행해야 한다.
		if( CUIMgr.GetInstPtr().CurrentPopupUI() == null )
		{						
			switch( CBBState.m_eKey)
			{
			// 뒤로가기
			case 4:
				CBBState.ReserveState( (byte)46);
				break;
				
			case 23:
				
				m_pRaiseMode.RunEvent( (byte)m_pRaiseEventKeyMap.GetPos());
				GOMedia.nSoundStop();
					
				// State 56 is reserved only when the event's message flag is 1.
				if( m_pRaiseMode.GetEventMsg()[0] == 1)
					CBBState.ReserveState( (byte)56);
				break;
				
			default:
				m_pRaiseEventKeyMap.KeyPressed( CBBState.m_eKey);
			
			}			
		}
		else
		{
			// Keys go to the open popup. Results 0 and 1 both lead to state 55.
			int idx = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);
			
			
			switch( idx)
			{			
			case 0:
			case 1:
				
				CBBState.ReserveState( (byte)55);				
				break;
			}			
		}	
	}
	
	
	
	void	KEY_HANDLER_MSTATE_RAISE_EVENT_RUN()
	{
	    // 팝업 처리
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null)
		{
			int idx = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);
			
			
			switch( idx)
			{			
			case 0:
			case 1:
				
					GOMedia.SOUND_STOP();					
					CBBState.ReserveState( (byte)46);	
					
				break;
			}			
		}	
		
		// Checked even when a popup has just consumed the key.
		if ( CBBState.m_eKey ==  23)
		    CBBState.m_nCount = 80;
	}
	
	void	KEY_HANDLER_MSTATE_RAISE_ESTIMATE()
	{
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null)
		{
			int id = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
			int idx = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);			
			
			
			if( id == 21 && idx == 0)
			{
				if ( m_pRaiseMode.IsPostSeason())
					CBBState.ReserveState( (byte)58);						
				else					
				{
				  	// Returns to state 46 and reloads whenever the game count is a multiple of 4,
				  	// including 0. Otherwise it goes to 57.
				  	if ( m_pRaiseMode.GetGameCount() % 4 == 0 )
				  	{   
				  	    CBBState.ReserveState( (byte)46);							
				  	    LoadResource();
				  	}
				  	else
				  		CBBState.ReserveState( (byte)57);
				}
				
				
				// Clears and saves the estimation flag on every path, after the next state is
				// chosen.
				m_pRaiseMode.SetEstimation( false);										
				m_pRaiseMode.SaveData( m_eGameMode);
			}
		}
		else
		if( CBBState.m_eKey == 23 || CBBState.m_eKey == 12 )
		{
			m_ppBuf[0]="";
			
			// The sign goes into the choice of string (403 when negative, else 402), so only the
			// absolute value is appended. A change of -5 gives string 403 followed by "5".
			int morale_effect = (((( m_pRaiseMode.GetAddMorale() < 0 ) ? (1) : (0)) + 402));
			m_ppBuf[0] += new String(CBBGStatic.GET_BBS_MENU_STR(morale_effect));
			m_ppBuf[0] += CBBGMath.bb_abs(m_pRaiseMode.GetAddMorale());
			m_ppBuf[0] += "|";
			
			int morale =  m_pRaiseMode.GetMorale();
			m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR(404));
			m_ppBuf[0] += morale;
			m_ppBuf[0] += "|";
			
			int popularity_effect = (((( m_pRaiseMode.GetAddPopularity() < 0 ) ? (1) : (0)) + 405));
			m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR(popularity_effect));
			m_ppBuf[0] += CBBGMath.bb_abs(m_pRaiseMode.GetAddPopularity());
			m_ppBuf[0] += "|";
			
			m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR(407));
			m_ppBuf[0] += m_pRaiseMode.GetPopularity();
			
			// Centres a 110x110 popup. With lcdWidth 240, x = (240 - 110) >> 1 = 65.
			CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth - 110) >> 1, ( GVGraphics.lcdHeight - 110) >> 1, 110, 110, m_ppBuf[0].getBytes());
			CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 21);
			GOMedia.SOUND_PLAY( 33, false);  
			
		}
	}
	
	void	KEY_HANDLER_MSTATE_RAISE_PENNANTRACE()
	{
		switch( CBBState.m_eKey)
		{		 
		case 4 :
			// Back returns to 46 only if 46 was the previous state; otherwise the key is ignored.
			if ( CBBState.m_nPrevState == 46) {
			    CBBState.ReserveState((byte)46);			    
			}    			
		    break;
		case 12 :
		case 23 :
		    CBBState.ReserveState( (byte)20);
		    break;
		    
		default :
			m_pPennantraceKeyMap.KeyPressed(CBBState.m_eKey);
		}
	}
	
	void	KEY_HANDLER_MSTATE_RAISE_POSTSEASON()
	{
		if ( CBBState.m_eKey == 23 ||  CBBState.m_eKey == 12)
		{
			if ( !m_pRaiseMode.IsSeasonOver() )
			{
				boolean skipped = false;
				// Simulates and saves every postseason game that does not involve the player's
				// team. It stops at the first game that does, or when the season is over.
				do
				{
	
				    boolean common_team_check = false;
					byte aTeam = m_pRaiseMode.GetPostSeasonTeamIdx( m_pRaiseMode.GetThPostSeason(), 1);
					byte hTeam = m_pRaiseMode.GetPostSeasonTeamIdx( m_pRaiseMode.GetThPostSeason(), 0);
					
					if ( aTeam == m_pRaiseMode.GetTeamIdx() )
					    common_team_check = true;
					if ( hTeam == m_pRaiseMode.GetTeamIdx() )
					    common_team_check = true;
	
					if ( common_team_check == false)
					{   
					    skipped = true;
					    int count = m_pRaiseMode.GetThPostSeason();
					    // Runs Sim_PostSeason until GetThPostSeason moves past the game captured
					    // in count. It relies on Sim_PostSeason advancing that counter sooner or
					    // later.
					    do
					    {
					    	  m_pSim.Sim_PostSeason( m_pRaiseMode, m_pPlayerMgr, m_pMemberMgr, aTeam, hTeam);
					    }
					    while (count == m_pRaiseMode.GetThPostSeason() ); // simulate until this postseason game is decided
					    m_pRaiseMode.SaveData( m_pRaiseMode.GetGameMode());					    
					}					
					
					if ( common_team_check || m_pRaiseMode.IsSeasonOver()  ){
						
						// State 20 is reserved only if no game was simulated during this key
						// press.
						if (!skipped)
						    CBBState.ReserveState( (byte)20);
						return;
					}
					
				}
				while ( true );
			}			
			else
			{
				// Popup chain: with no popup, the winner popup (id 9) is shown. Closing id 9 with
				// a top-4 rank shows the reward popup (id 10) and returns. Closing id 10 applies
				// the reward. Any other case falls straight into the block below.
				if( CUIMgr.GetInstPtr().CurrentPopupUI() != null)
				{
					int id  = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();					
					CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);	
					
					// Zero-based rank. Only ranks 0-3 index the bonus tables, and popup 10 is
					// created only for those.
					int idx_rank = m_pRaiseMode.GetRankFromTeamIndex(  m_pRaiseMode.GetTeamIdx());
					
					 if  (id == 9){
						 
						 // Ranking 값 띄워주기.
						 
						 if (idx_rank < 4 ){
							 
			 					m_ppBuf[0] = "";							
								m_ppBuf[0] += new String(CBBGStatic.GET_BBS_MENU_STR(84));
								m_ppBuf[0] += "#";
								m_ppBuf[0] += (idx_rank + 1);
								m_ppBuf[0] += "  | ";							
								m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR( 73));
								m_ppBuf[0] += " ";
								m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR( 71));
								m_ppBuf[0] += BBData.RAISE_ENDING_POSTSEASON_BONUS_POPULARITY[idx_rank];
								m_ppBuf[0] += "|";
								
								if ( BBData.RAISE_ENDING_POSTSEASON_BONUS_GOLD[idx_rank] != 0){
									m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR( 77));
									m_ppBuf[0] += " ";
									m_ppBuf[0] +=  new String(CBBGStatic.GET_BBS_MENU_STR( 71));
									m_ppBuf[0] += m_pCommonMenu.GetGoldStr(BBData.RAISE_ENDING_POSTSEASON_BONUS_GOLD[idx_rank]);
									m_ppBuf[0] += "|";						
								}
								
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth - 160) >> 1, ( GVGraphics.lcdHeight - 160) >> 1, 160, 160, m_ppBuf[0].getBytes());
								CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 10);										
								return;
							 }						 
					 }
					 else if ( id == 10 ) {  // 보상 팝업
					    		 
						 m_pRaiseMode.SetPopularity( m_pRaiseMode.GetPopularity(false) + BBData.RAISE_ENDING_POSTSEASON_BONUS_POPULARITY[idx_rank]);					
							
						 
						 m_pRaiseMode.SetGold( m_pRaiseMode.GetGold() +  BBData.RAISE_ENDING_POSTSEASON_BONUS_GOLD[idx_rank] );						 				
							
					 }					 
					 
					 {	     
						 
						 m_pRaiseMode.SetEstimation( true);
						 
						 	// If next season matches an ending year while popularity is below that
						 	// row's threshold, it jumps to state 64. It returns before SaveData.
						 	for( int i=0; i<3; i+=1 )
					    	{						 	
						 		if( m_pRaiseMode.GetSeasonYear()+1 == BBData.RAISE_ENDING_CONDITION[i][0] &&
						 		  m_pRaiseMode.GetPopularity() < BBData.RAISE_ENDING_CONDITION[i][1] )
						 		{
						 			CBBState.ReserveState( (byte)64);
						 		    LoadResource();
						 			return;	
						 		}						 	    
					    	}					     								
						 
						 m_pRaiseMode.SaveData( m_pRaiseMode.GetGameMode());
						 
						 CBBState.ReserveState( (byte)59);
					 }		
				}
				else
				{
					m_ppBuf[0]="";
					
					
					m_ppBuf[0] += new String( CBBGStatic.GET_BBS_MENU_STR( 390 + m_pRaiseMode.GetVictoryTeam() ));
						
					m_ppBuf[0] += new String( CBBGStatic.GET_BBS_MENU_STR( 85 ));
					
					
					CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth - 160) >> 1, (GVGraphics.lcdHeight - 100) >> 1, 160, 100, m_ppBuf[0].getBytes());
					CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 9);
				}
			}						
		}
	}
	
	void	KEY_HANDLER_MSTATE_RAISE_SALARY()
	{
		
		if ( CBBState.m_eKey == 23 ||  CBBState.m_eKey == 12)
		{
			
			// 계산해서 돈 넣어 주기.
			int gold = BBData.RAISE_SALARY[  CBBGMath.bb_min( 15, ( m_pRaiseMode.GetPopularity() -1 )/100  ) ] ;
			
			// The salary was read above from popularity as it stood before SeasonClear runs. The
			// year is raised before the save, so the saved data holds the new season.
			m_pRaiseMode.SetSeasonYear(  m_pRaiseMode.GetSeasonYear() + 1); 										
			
			m_pRaiseMode.SeasonClear();
			
			m_pRaiseMode.SetFitness( 100 );					
			
			m_pRaiseMode.SetGold( m_pRaiseMode.GetGold() +  gold );						
			
			m_pRaiseMode.SetEstimation( false);
			m_pRaiseMode.SaveData( m_eGameMode);
			
			
			int option_gpoint = 300;
			
			// Game mode 4 stores the salary on the batter; any other mode stores it on the
			// pitcher.
			if( m_eGameMode == 4 )
				m_pPlayerMgr.GetRaiseBatterData().SetSalary( gold );
			else
				m_pPlayerMgr.GetRaisePitcherData().SetSalary( gold );
			
			m_pPlayerMgr.SavePlayerDataAll( m_eGameMode);
			
			// gpoint 增加 300
			CBBGStatic.GetOption().SetGPoint( CBBGStatic.GetOption().GetGPoint()+option_gpoint);
			//gpoint увеличения 300
			CBBGStatic.GetOption().Save();							
			
			CBBState.ReserveState( (byte)46); 
			LoadResource();
			
		}
	}
	
	
	void	KEY_HANDLER_MSTATE_RAISE_RANKING()
	{
		if(m_pCommonMenu.KeyProcessRanking( CBBState.m_eKey)) 
			CBBState.ReserveState((byte)62);		
		else
		{
		    if ( CUIMgr.GetInstPtr().CurrentPopupUI() == null && (CBBState.m_eKey == 4))
		        CBBState.ReserveState( (byte)46);
			// A reserved state from GameCanvas is applied after the 46 above.
			if( GameCanvas.HasRsvState() )
			{
				CBBState.ReserveState( (byte)GameCanvas.GetRsvState());
				return;
			}
		}
	}
	
	void	 KEY_HANDLER_MSTATE_RAISE_RANKING_RESULT()
	{
		if( m_pCommonMenu.KeyRankingResult( m_pRankResultKeyMap, CBBState.m_eKey)) {
			CBBState.ReserveState( (byte)46);
			LoadResource();
		}
	}
	
	void	KEY_HANDLER_MSTATE_RAISE_NET_CONNECT()
	{
		CPopupUI	pPopup = CUIMgr.GetInstPtr().CurrentPopupUI();
		
		if( pPopup != null )
		{
			int idx = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);
			
			// Any popup result other than -1 returns to the previous state.
			if( idx != -1 )
				CBBState.ReserveState( CBBState.GetPrevState());
		}
	}
	
	void	KEY_HANDLER_MSTATE_RAISE_HELP()
	{	
	    
	    
		// Key 23 is remapped to 20 before the key map sees it.
		if( CBBState.m_eKey == 23 )
			CBBState.m_eKey = 20;
		
		int idx = m_pHelpKeyMap.KeyPressed( CBBState.m_eKey);		
		if( idx == 4 )
			CBBState.ReserveState( (byte)46);
	}
	
	void	KEY_HANDLER_MSTATE_RAISE_ENDING()
	{
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null)
		{
			
			CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey);
		}	
		
		if( CBBState.m_eKey == 23 )
		{
			// 한번만 들어와야 함.
			if( !m_pRaiseMode.IsEndingBonus() )
			{
				m_ppBuf[0]="";
				int i;
				for( i = 0 ; i < 3; i+=1)
				{
					if( m_pRaiseMode.GetSeasonYear()+1 == BBData.RAISE_ENDING_CONDITION[i][0] )
					{	
						m_ppBuf[0]="You received ";
						m_ppBuf[0] += BBData.RAISE_ENDING_GPOINT[i];
						m_ppBuf[0]+=" G-points for completing My League Mode.";
						
						CBBGStatic.GetOption().SetGPoint(CBBGStatic.GetOption().GetGPoint()+BBData.RAISE_ENDING_GPOINT[i]);						
						CBBGStatic.GetOption().Save();
						m_pRaiseMode.SetEndingBonus( true);
						m_pRaiseMode.SaveData( m_eGameMode);
						break;
					}
				}
				CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth -110) >> 1, (GVGraphics.lcdHeight -100) >> 1, 110, 100, m_ppBuf[0].getBytes());
				
			}
			else
			{
				// Once the bonus has been given, this press leaves the mode instead.
				CBBGStatic.SetRsvGameMode((byte)1);
				GameCanvas.SetRsvState( 4);
				CScreenMng.GetInstPtr().SetMode( (byte)1);
			}
		}
		
	}
	
	void	EVENT_HANDLER_MSTATE_SLT_TEAM()
	{
		GOMedia.NSOUND_PLAY( 3, true );
	}
	
	void	EVENT_HANDLER_MSTATE_RAISE_MAKER()
	{ 
	
	}
	
	void	EVENT_HANDLER_MSTATE_RAISE_MENU()
	{
		// Acts only when the screen manager state is 2.
		if( CScreenMng.GetInstPtr().GetState() == 2 )
		{
			GameCanvas.canvas.ChangeRunnable( 260);
			CBBGStatic.SetRsvGameMode( m_eGameMode);
			CScreenMng.GetInstPtr().SetMode( (byte)2);
			return;
		}
		
	}
	
	void 	EVENT_HANDLER_MSTATE_RAISE_STATUS()
	{
	}
	
	void	EVENT_HANDLER_MSTATE_RAISE_STATUS_SUB()
	{
	}
	
	void 	EVENT_HANDLER_MSTATE_RAISE_TRAINNING()
	{
	}
	
	void 	EVENT_HANDLER_MSTATE_RAISE_TRAINNING_RUN()
	{
		// Applies the event result once its message flag is 1 and m_nCount is 80. The RUN key
		// handler sets m_nCount to 80 on key 23.
		if( m_pRaiseMode.GetEventMsg()[0] == 1 && CBBState.m_nCount == 80 )
		{
			int ptr[] = m_pRaiseMode.GetEventMsg();
			
			byte upgrade = 1;
			
			if( m_eGameMode == 4 )
			{
				CBBGBatterData batter =  m_pPlayerMgr.GetRaiseBatterData();
				
				switch( m_pRaiseTrainningKeyMap.GetPos())
				{
				case 0:
					// Each gain from ptr[15..17] is capped at ABILITY_MIN_MAX[upgrade], the entry
					// at index 1.
					batter.SetBatAbil( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], batter.GetBatAbil( true) + ptr[15]));
					
					break;
				case 1:
					batter.SetPower( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], batter.GetPower(true) +  ptr[16]));
					
					break;
				case 2:
					batter.SetSpeed( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], batter.GetSpeed( true) + ptr[17]));
					
					break;
				case 3:
					
					// Bit 0x1000 of ptr[1] grants a special skill. ptr[12] is 1-based, hence the
					// -1.
					if(( ptr[1] & 0x1000) != 0 )
					{
						batter.SetSpecialSkill( BBData.ENUM_RAISE_BAT_SPECIAL[ptr[12] - 1]);
						batter.SetSpecialSkillLimit( BBData.TRAINNING_BAT_SPECIAL_LIMIT[ptr[12] - 1]);
					}
					
					CBBGStatic.GetOption().SetGPoint(CBBGStatic.GetOption().GetGPoint()+ptr[10]);
					
					
					CBBGStatic.GetOption().Save();			
					break;
				}											
				m_pPlayerMgr.SaveRaiseBatterData();
			}
			else
			{
				CBBGPitcherData pitcher = m_pPlayerMgr.GetRaisePitcherData();
				
				switch( m_pRaiseTrainningKeyMap.GetPos())
				{
				case 0:	
					pitcher.SetCtrl( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], pitcher.GetCtrl(true) + ptr[15]));
					
					break;
				case 1:
					pitcher.SetSpeed( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], pitcher.GetSpeed(true) +  ptr[16]));
					
					break;
				case 2:	
					pitcher.SetFitness( CBBGMath.bb_min( BBData.ABILITY_MIN_MAX[upgrade], pitcher.GetFitness(true) + ptr[17]));
					
					break;
				case 3:				
					if(( ptr[1] & 0x1000) != 0 )
					{
						pitcher.SetSpecialSkill( BBData.ENUM_RAISE_PIT_SPECIAL[ptr[12] - 1]);
						pitcher.SetSpecialSkillLimit( BBData.TRAINNING_PIT_SPECIAL_LIMIT[ptr[12] - 1]);
					}
					
					CBBGStatic.GetOption().SetGPoint(CBBGStatic.GetOption().GetGPoint()+ptr[10]);
					
					CBBGStatic.GetOption().Save();			
					
					break;
				case 4:
				case 5:
				case 6:
				case 7:
					// Bit 0x2000 of ptr[1] grants a ball type. ptr[14] is used as a 0-based index.
					if(( ptr[1] & 0x2000) != 0 )
					{
						pitcher.SetBallType((byte)BBData.ENUM_RAISE_PIT_VBALLTYPE[ptr[14]] );					
					}
					
					CBBGStatic.GetOption().SetGPoint(CBBGStatic.GetOption().GetGPoint()+ptr[10]);
					
					CBBGStatic.GetOption().Save();			
					
					break;
					
				}
				
				m_pPlayerMgr.SaveRaisePitcherData();
			}
			
			// Fitness is changed by ptr[8] and never drops below FITNESS_MIN_MAX[0].
			m_pRaiseMode.SetFitness( CBBGMath.bb_max(BBData.FITNESS_MIN_MAX[0], m_pRaiseMode.GetFitness() + ptr[8]));
			
			m_pRaiseMode.SetLock( true);
			m_pRaiseMode.SaveData( m_eGameMode);
		}
	}
	
	void	EVENT_HANDLER_MSTATE_RAISE_ITEM()
	{
	}
	
	void	EVENT_HANDLER_MSTATE_RAISE_EVENT()
	{
	}
}
