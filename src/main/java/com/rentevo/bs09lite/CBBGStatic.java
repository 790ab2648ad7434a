/*
 * Static holder for state shared across the game: team index, options, network and play data,
 * managers, fonts, string dictionaries and reserved inputs. Small helpers format batting averages
 * and ERAs, track the worst file error code and test whether two teams are rivals. Dictionary and
 * font fields start null and must be set before the calls that read them.
 */
package com.rentevo.bs09lite;

import java.util.Locale;

import com.rentevo.bs09lite.gvl.BBStr;
import com.rentevo.bs09lite.gvl.GVGraphics;
import com.rentevo.bs09lite.gvl.GVXFont;

public class CBBGStatic {

    public static byte m_eTeamIdx;

    /**
     * Option Object
     */
    public static COption m_pcOption;

    /**
     * Net Link Object
     */
    static CBBGNet m_pNet;


    static CBBGPlayData m_pPlayData;
    
    
    public static boolean isLogined = false;
       
    //is Screen Dragging
    private static boolean isDragged = false;
    public static boolean isDragged(){
    	return isDragged;
    }
    public static void setDragged(boolean _isDragged){
    	isDragged = _isDragged;
    }
    
    public static void SetRsvGameMode(byte nGameMode){ m_nRsvGameMode = nGameMode; }
    public static int GetRsvGameMode(){	return m_nRsvGameMode; }
    /**
     * The getter widens the stored byte to int.
     */
    public static byte m_nRsvGameMode;    

    public static byte GetTeamIdx(){
    	return m_eTeamIdx;
    }
    public static void SetTeamIdx( byte eTeam ){
    	m_eTeamIdx = eTeam;
    }
    public static COption GetOption(){
    	return m_pcOption;
    }

    public static CBBGNet GetNet(){
    	return m_pNet;
    }
    
    public static void SetNet( CBBGNet p ){
    	m_pNet = p;
    }

    public static CBBGPlayData GetPlayData(){
    	return m_pPlayData;
    }
    
    public static void SetPlayData( CBBGPlayData p ){
    	m_pPlayData = p;
    }
    
    
	static CBBGEntryMgr m_pEntryMgr;
	static CBBGPlayerMgr m_pPlayerMgr;
	static CBBGMemberMgr m_pMemberMgr;

	
	static SIMPENNANTRACE m_PennantResult;
	/**
	 * Holds the lowest error code reported. It starts at 0, so non-negative codes never change it.
	 */
	static int   m_nFileException;
	
	static int    m_nRsvKey;
	static boolean  m_bSkipNextTick;

	public static BBStr m_tMenuStr;//menu dictionary
	
	public static BBStr m_tGameStr;//game dictionary
	public static String[] m_ppszListMsg = new String[20];

	
	public static void SetPennantResult( SIMPENNANTRACE pPennantResult){	
		m_PennantResult = pPennantResult;
	}
	
	public static SIMPENNANTRACE GetPennantResult( ){		
		return m_PennantResult;
	}

	public static GVXFont m_pWightFont;
	public static GVXFont GetWightFont(){ return m_pWightFont; }
	public static void SetWightFont( GVXFont pFont ) { m_pWightFont = pFont; }
	public static GVXFont m_pBlacFont;
	public static GVXFont GetBlacFont(){ return m_pBlacFont; }
	public static void SetBlacFont( GVXFont pFont ) { m_pBlacFont = pFont; }	
	
	
	public static final int BT_WIGHT = 0;
	public static final int BT_BLACK = 1;
	public static final int BT_DEFAULT = BT_WIGHT;
	

	/**
	 * Any type other than BT_WIGHT selects the black font.
	 */
	public static void  SelectBFont( int _type) {
		if(_type == BT_WIGHT) GVGraphics.setFont(m_pWightFont);
		else GVGraphics.setFont(m_pBlacFont);
	}
	/**
	 * Average times 1000 to text. Example: 333 gives "0.333" and 50 gives "0.050".
	 */
	public static String  GET_STR_AVR(int nAVR1000) {
		// fraction is padded to three digits so that .050 is not shown as .50
		return (nAVR1000) / 1000 + "." + String.format(Locale.US, "%03d", nAVR1000 % 1000);
	}
	/**
	 * ERA times 100 to text. Example: 305 gives "3.05".
	 */
	public static String GET_STR_ERA(int nERA100) {
		// fraction is padded to two digits so that 3.05 is not shown as 3.5
		return (nERA100) / 100 + "." + String.format(Locale.US, "%02d", nERA100 % 100);
	}
	
	
	static public void SetFileException( int nErr ){
		// Keeps the minimum. Example: stored -3, then -7 gives -7, and a later -2 leaves -7.
		m_nFileException = CBBGMath.bb_min(m_nFileException,nErr);
	}
	static public int GetFileException(	){
		return m_nFileException;
	}
	
	static public boolean IsFileException(	){
		// True only for codes of -6 or lower.
		return GetFileException() < -5;
	}
	static public int GetRsvKey(){	return m_nRsvKey; }
	static public void SetRsvKey( int nRsvKey ){	m_nRsvKey = nRsvKey; }
	static public boolean IsSkipNextTick(){	return m_bSkipNextTick; }
	static public void SetSkipNextTick( boolean bSkip ){ m_bSkipNextTick=bSkip; }
	
	/**
	 * Looks up text bytes by id in the menu dictionary, which must be loaded first.
	 */
	static public byte[] GET_BBS_MENU_STR(int _id){
		return m_tMenuStr.getStrByte(_id);
		
	}

	static public byte[] GET_BBS_GAME_STR(int _id){
		return m_tGameStr.getStrByte(_id);
		
	}
	
	/**
	 * Checks each of the first five rows of MAP_RIVAL_TEAM against both orders, (B, A) on the
	 * first pass and (A, B) on the second, so argument order does not matter.
	 */
	static public boolean bbg_is_rival( byte eTeamA, byte eTeamB) {
		byte[] pTeam = {eTeamA, eTeamB};
		for(int i=0;i<2;i++) {
			int n = pTeam[i];
			int m = pTeam[1-i];
			for(int j=0;j<5;j++){
				if( m == BBData.MAP_RIVAL_TEAM[j][0]
					 && n == BBData.MAP_RIVAL_TEAM[j][1] )
					return true;
			}
		}
		return false;

	}

}
