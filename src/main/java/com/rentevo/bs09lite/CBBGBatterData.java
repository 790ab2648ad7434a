/*
 * Holds one batter's profile: season counts, base abilities, type, position, salary, name and
 * three equipment slots. The speed, power and batting getters add the bonus of the item in the
 * shoes, bat or helmet slot from row 1 of BBData.RAISE_ITEM_ABIL_EQUIP. They cap the sum at
 * BBData.ABILITY_MIN_MAX[1]. Passing true skips the item bonus but still caps the base value. A
 * slot holding -1 is empty.
 */
package com.rentevo.bs09lite;

public class CBBGBatterData  {
	short nIdx;
	boolean m_bUsed;
	boolean m_bRaise;
	
	/**
	 * The setters cast ints to short, so values beyond the short range wrap.
	 */
	short	nHR, nPW, nHRI, nBat, nRun;
	int		nAB, nH;
	int		nSalary;
	byte fPosition, fColor, nType;
	byte nSP, nLimit, nSuper;
	/**
	 * Item slots: 0 helmet, 1 bat, 2 shoes, each -1 when empty; stored as bytes, so the setters
	 * truncate.
	 */
	byte[] pnItem;
	
	String pszName;
	
	int m_nNumber;
	
	boolean m_bEditedName;

	public CBBGBatterData()
	{
		pnItem = new byte[3];
		
		m_bUsed  = false;
		m_bRaise = false;
		m_nNumber = 0;

		pnItem[0] = pnItem[1] = pnItem[2] = -1;
	}
	
	public int GetIdx()
	{
		return this.nIdx;
	}
	
	public int GetNumber()
	{
		return m_nNumber;
	}
	
	public void SetIdx(int _nIdx)
	{
		nIdx = (short)_nIdx;
	}
	
	public void SetNumber(int nNumber)
	{
		m_nNumber = nNumber;
	}
	
	int GetAVR1000()//전체타율 
	{
		// Hits per at-bat times 1000, e.g. 27 hits in 90 at-bats gives 300; 0 with no at-bats and
		// never above 1000.
		return GetAtBat() > 0 ? (Math.min(1000, (GetHit() * 1000 / GetAtBat()))) : 0; 
	}
			
	public int GetAtBat()	{ return nAB; }
	public int GetHit()	{ return nH; }
	public int GetHomeRun() { return nHR; }
	public int GetRBI() { return nHRI; }
	public int GetSalary() { return nSalary; };
	
	int GetSpeed(boolean bNoApplyItem)
	{	
		int nRet = nRun;
		
		if(!bNoApplyItem && GetShoesIdx() != -1 )
		{
			// The shoe index selects the bonus column, e.g. shoes slot 2 adds
			// RAISE_ITEM_ABIL_EQUIP[1][2][2]; only an upper cap is applied.
			nRet += BBData.RAISE_ITEM_ABIL_EQUIP[1][2][GetShoesIdx()];
		}	

		return Math.min(BBData.ABILITY_MIN_MAX[1], nRet);
	}
	
	int GetSpeed()
	{
		return GetSpeed(false);
	}
		
	int GetPower(boolean bNoApplyItem)
	{
		int nRet = nPW;
		
		if(!bNoApplyItem && GetBatIdx() != -1 )
		{
			nRet += BBData.RAISE_ITEM_ABIL_EQUIP[1][1][GetBatIdx()];	
		}	
		
		return Math.min(BBData.ABILITY_MIN_MAX[1], nRet);
	}
	
	int GetPower()
	{
		return GetPower(false);
	}	
		
	int GetBatAbil(boolean bNoApplyItem)
	{
		int	nRet = nBat;
	
		if(!bNoApplyItem && GetHelmetIdx() != -1 )
		{
			nRet += BBData.RAISE_ITEM_ABIL_EQUIP[1][0][GetHelmetIdx()];	
		}	
		 		
		return Math.min(BBData.ABILITY_MIN_MAX[1], nRet);
	}
	
	int GetBatAbil()
	{
		return GetBatAbil(false);
	}
	
	public boolean IsUsed()				{ return m_bUsed; }
	public boolean IsSuper()				{ return nSuper > 0; }
	/**
	 * nSuper is stored from 1, so this returns -1 when the batter is not super.
	 */
	public int GetSuperOrder()	{ return nSuper-1; }
	public boolean IsRaise()				{ return m_bRaise; }
	
	public String GetName() {return pszName; }
	public byte GetType() { return nType; }
	public int GetPosition()	{ return fPosition; }
	public int GetSpecialSkill() { return nSP; }
	public int GetSpecialSkillLimit() { return nLimit; }
	public int GetColor() { return fColor; }
	
	public void SetPower(int _nPower)	{ this.nPW = (short) _nPower; }
	public void SetBatAbil(int _nAbil) { this.nBat = (short) _nAbil; }
	public void SetAtBat(int _nAtBat)	{ nAB = _nAtBat; }
	public void SetHit(int _nHit)	{ nH = _nHit; }
	public void SetHomerun(int _nHomerun) { this.nHR = (short) _nHomerun; }
	public void SetRBI(int _nRBI) { this.nHRI = (short) _nRBI; }
	
	public void SetSpeed(int _nSpeed) { this.nRun = (short) _nSpeed; }
	public void SetSalary(int _nSalary) { nSalary = _nSalary; };
	public void SetUsed(boolean _bUsed)	{ m_bUsed = _bUsed; }
	public void SetSuper(byte _bSuper)	{ nSuper = _bSuper; }
	public void SetRaise(boolean _bRaise)	{ m_bRaise = _bRaise; }
	public void SetType(byte _eType) { nType = _eType; }
	public void SetPosition(int _fPosition)	{ fPosition = (byte) _fPosition; }
	
	public void SetSpecialSkill(int nSpecialSkill) { nSP = (byte) nSpecialSkill; }
	public void SetSpecialSkillLimit(int nSpecialSkillLimit) { nLimit = (byte) nSpecialSkillLimit; }
	public void SetColor(int fColor) { this.fColor = (byte) fColor; }
	
	public void SetEditedName(boolean bEdited)
	{ 
		m_bEditedName = bEdited; 
	}
	
	public boolean IsEditedName()
	{
		return m_bEditedName;
	}
				
	void SetName(String _pszName) { pszName = _pszName; }
	
	boolean IsLeft()
	{
		// Types 0 and 2 return true here and types 0 and 1 in IsSlugger, so type 0 satisfies both.
		return GetType() == 0 || GetType() == 2;
	}
	
	boolean IsSlugger()
	{		
		return GetType() == 0 || GetType() == 1;
	}
	
	public int GetHelmetIdx()
	{
		return pnItem[0];
	}
	
	public int GetBatIdx()
	{
		return pnItem[1];
	}
	
	public int GetShoesIdx()
	{
		return pnItem[2];
	}
		
	public int GetItemIdx(byte eType)
	{
		// eType indexes the slot array directly; only 0 to 2 are valid, and any other value throws
		// ArrayIndexOutOfBoundsException.
		return pnItem[eType];
	}
	
	public boolean HasHelmet()	{ return GetHelmetIdx() != -1; }
	public boolean HasBat()	{ return GetBatIdx() != -1; }
	public boolean HasShoes()	{ return GetShoesIdx() != -1; }
	
	public boolean HasItem(byte eType) { return GetItemIdx(eType) != -1; }
	
	/**
	 * Passing -1 empties the slot, which makes the matching Has check false and drops the item
	 * bonus.
	 */
	public void SetHelmetIdx(int nIdx) { pnItem[0] = (byte)nIdx; }
	public void SetBatIdx(int nIdx) { pnItem[1] = (byte)nIdx; }
	public void SetShoesIdx(int nIdx) { pnItem[2] = (byte)nIdx; }	
}
