/*
 * Holds a fielder's type, assignment and move speed, and derives from the type the base the
 * fielder originally covers and whether the fielder plays the outfield.
 */
package com.rentevo.bs09lite;

public class CBBGDefenderData  {
	byte m_eType;
	int m_eAppointment;
	int m_nMoveSpeed;
	
	public void SetDefApp( int nType ){ 
		m_eAppointment = nType; 
	}
	
	public int GetDefApp(){ 
		return m_eAppointment; 
	}
	
	public void SetType( byte nType ){ 
		m_eType = nType; 
	} 
	
	public byte GetType(){ 
		return m_eType; 	
	}
	
	public void SetSpeedAbil( int nType ){ 
		m_nMoveSpeed = nType; 
	}
	
	public int GetSpeedAbil(){ 
		return m_nMoveSpeed; 
	}
	
	public boolean IsOriBaseCover()
	{ return 1 <= m_eType && m_eType <= 4; }
	
	// Maps the defender type to the base it originally covers, -1 if none
	public int GetOriBaseCover()
	{
		int nRel = -1;
		
	    switch( m_eType){
		case 1 : nRel = 0 ; break ;
		case 2 : nRel = 1; break;
		case 3 : nRel = 2;  break;	
		case 4 : nRel = 3;  break;	
		// Type 5 also maps to 2, like type 3, though IsOriBaseCover is false for it; any other
		// type keeps -1.
		case 5 : nRel = 2;  break;	
		}
		
		return nRel;
	}

	public boolean IsOutfielder()
	{ return 6 <= m_eType && m_eType <= 8; }
}
