/*
 * Talks to a ranking server through GVRanking. checkUserID verifies the stored user ID and
 * password, and getRankingData uploads the player's records, fetches a ranking and writes it into
 * the shared CBBGStatic.m_ppszListMsg text slots. Each call opens a fresh connection in the static
 * ranking field and closes it before returning, even after an exception, which is swallowed and
 * leaves the result false. setRankingType must be called first to choose the ranking kind and
 * channel flag that getRankingData requests and formats.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVRanking;

public class Leaderboard {
    public final static int GID = 14228;
    public final static int PORT = 29303;
    public final static int VER = 100;
    public static String URL = "ranking.example";

    public final static int NORMAL_RANKING = 0;
    public final static int SEASON_RANKING = 1;
    public final static int RAISE_P_RANKING = 2;
    public final static int RAISE_B_RANKING = 3;

    public static boolean isSuccessed = false;
    /**
     * Set to 1 when the name check passes and to 2 when the server answers -5; left unchanged on
     * other results.
     */
    public static int checkNameID = 0; 
    public static GVRanking ranking;
    public static int iRankingNb = 0;
    public static int iMyRanking = 0;
    public static int iRankingKind = 0;
    public static boolean bChannelRanking = false;
    
    
    public boolean isConnectionClosed = false;
    
    
    void loadRes(){

    }

    void releaseRes(){
    }

    void load(){
    }

    void draw(){
    }

    public static void setRankingType(int _rankingKind, boolean _isChanneled){
    	iRankingKind = _rankingKind;
    	bChannelRanking = _isChanneled;
    }
    
    public boolean checkUserID(){
    	isConnectionClosed = false;
    	boolean bRet = false;
    	try{
    		ranking = new GVRanking();
    		if( ranking.connectRanking(GID, VER, URL, PORT) ){
    			
	    		final int _check =  ranking.checkUserName(CBBGStatic.m_pcOption.getUserID(), CBBGStatic.m_pcOption.getPassword() );
	    		if (_check == 1){
	    			checkNameID = 1;
	    			System.out.println("Check Name : OK");
	    			bRet = true;
	    		}else if (_check == -5 ){
	    			checkNameID = 2;
	    			closeRanking();
	    			System.out.println("Check Name : EXIST");
	    			bRet = false;
	    		}else {
	    			closeRanking();
	    			System.out.println("Check Name : ERROR");
	    			bRet = false;
	    		}
    		}
    	}catch (final Exception e){
    		
    	}
		// Runs on every path; when a branch has already called closeRanking, this second call does
		// nothing because ranking is already null.
		closeRanking();
    	
		return bRet;
    }
    
    public boolean sendNetworkData(){
    	return false;
    }
    
    public boolean getRankingData(){
    	isConnectionClosed = false;
    	
    	boolean bRet = false;
    	try{
    		ranking = new GVRanking();
			if( ranking.connectRanking(GID, VER, URL, PORT) ){
				
    			if (ranking.sendPutRanking( CBBGStatic.m_pcOption.getUserID(), "None", bChannelRanking, "None", CBBGStatic.m_pcOption.GetNormalWin(), 
    					                      CBBGStatic.m_pcOption.GetNormalLose(), 
    					                      CBBGStatic.m_pcOption.GetSeasonVictoryCnt(), 
    					                      CBBGStatic.m_pcOption.getRaisePFame(), 
    					                      CBBGStatic.m_pcOption.getRaiseBFame(), 
    					                      CBBGStatic.m_pcOption.GetHomerunRecord())
    					&& ranking.requireRanking(CBBGStatic.m_pcOption.getUserID(), bChannelRanking, iRankingKind, "None")){
					iMyRanking = ranking.getMyRanking();
					iRankingNb = ranking.getRankingNum();
					
					int rankingFieldNb;
					
					// normal and season rankings read field 2, raise rankings field 1
					if (iRankingKind != NORMAL_RANKING && iRankingKind != SEASON_RANKING){
						rankingFieldNb = 1;
					}else{
						rankingFieldNb = 2;
					}
					
					
					
					// Fills slot pairs 0-13 for up to seven entries, name then value, and blanks
					// the pairs past iRankingNb so entries from an earlier call do not remain.
					for (int i = 0; i < 7; i++){
						if (i < iRankingNb){
							final String sPhoneNb = ranking.getPhoneNumber( rankingFieldNb, i );
							
							// Names longer than nine characters are cut to their first nine.
							if(sPhoneNb.length() < 9)
						    	CBBGStatic.m_ppszListMsg[i*2]= sPhoneNb;
							else
								CBBGStatic.m_ppszListMsg[i*2] = sPhoneNb.substring(0, 9);
							
							
							switch (iRankingKind){
							case NORMAL_RANKING:
								// Wins and losses, each capped at 9999, are joined with no
								// separator, so 12 and 5 become "125".
								CBBGStatic.m_ppszListMsg[ i*2 +1] = Math.min( 9999, ranking.getValue( rankingFieldNb, i, 0) ) +""+ Math.min( 9999, ranking.getValue( rankingFieldNb, i, 1)) +"" ;
								break;
								
							case SEASON_RANKING:
								CBBGStatic.m_ppszListMsg[ i*2 +1] = Math.min( 9999, ranking.getValue( rankingFieldNb, i, 0) ) +"" ;
								break;
								
							case RAISE_P_RANKING:
							case RAISE_B_RANKING:
								CBBGStatic.m_ppszListMsg[ i*2 +1] = Math.min( 9999, ranking.getValue( rankingFieldNb, i, 0) ) +"" ;
								break;
							}
							
						}else{
							CBBGStatic.m_ppszListMsg[i*2] = "";
							CBBGStatic.m_ppszListMsg[i*2 +1] = "";
						}
					}
					
					
					// Slots 20 and 21 hold the player's rank and own figure; for the season
					// ranking this figure is the home run record, not the season victory count
					// sent above.
					CBBGStatic.m_ppszListMsg[20] = "MY RANK "+ iMyRanking;
					
					switch (iRankingKind){
					case NORMAL_RANKING:
						CBBGStatic.m_ppszListMsg[21] = CBBGStatic.m_pcOption.GetNormalWin() +"";
						break;
					
					case SEASON_RANKING:
						CBBGStatic.m_ppszListMsg[21] = CBBGStatic.m_pcOption.GetHomerunRecord() +"";
						break;
						
					case RAISE_P_RANKING:
						CBBGStatic.m_ppszListMsg[21] = CBBGStatic.m_pcOption.getRaisePFame()+"" ;
						break;
					
					case RAISE_B_RANKING:
						CBBGStatic.m_ppszListMsg[21] = CBBGStatic.m_pcOption.getRaiseBFame()+"" ;
						break;
					}			
					
					bRet = true;
				}
			}
    		
    		
    		
    	}catch (final Exception e){			
			
		}
    	closeRanking();
		
    	
    	
    	return bRet;
    }
    
    /**
     * Sets isConnectionClosed only when a connection object existed, then nulls the field so
     * repeated calls do nothing.
     */
    private void closeRanking(){
    	if (ranking != null){
    		ranking.close();
    		ranking = null;
    		isConnectionClosed = true;
    	}

    }

}
