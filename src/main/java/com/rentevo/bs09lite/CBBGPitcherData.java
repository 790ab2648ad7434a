/*
 * Holds one pitcher's record: season stats, abilities, salary, flags, a name, three equipped-item
 * slots and thirteen owned-pitch flags. The ability getters add the bonus of the equipped item
 * from BBData.RAISE_ITEM_ABIL_EQUIP when its slot is not -1, then cap the sum with
 * BBData.ABILITY_MIN_MAX[1]. GetBallTypes turns the pitch flags into a slot array through
 * Constants.BALL_TYPE_KEY_MAP, and GetBalTypeNum and GetBallType both rebuild that array on each
 * call.
 */
package com.rentevo.bs09lite;

public class CBBGPitcherData {
   short nIdx;
   byte fColor;
   byte fPosition;
   /**
    * Item slots hold cap, glove and shoes in that order; -1 marks an empty slot.
    */
   byte[] pnItem;
   private static final byte DELIM_PITCH_STATUS_GOOD = 80;
   private static final byte DELIM_PITCH_STATUS_NORMAL = 40;
   private static final byte DELIM_PITCH_STATUS_TIRED = 20;
   short nBC;
   short nBS;
   byte nType;
   short nWin;
   short nLose;
   short nSave;
   int nOC;
   int nER;
   short nPS;
   int nSalary;
   byte nSB;
   byte nLimit;
   /**
    * One flag per pitch type; index i stands for type i + 1.
    */
   byte[] bBall = new byte[13];
   byte nSuper;
   boolean m_bUsed = false;
   boolean m_bRaise = false;
   boolean m_bEditedName;
   int m_nNumber = 0;
   String pszName;

   public CBBGPitcherData() {
      // Every slot starts at -1, so a new pitcher has no items and gets no equipment bonus.
      this.pnItem = new byte[3];
      this.pnItem[0] = -1;
      this.pnItem[1] = -1;
      this.pnItem[2] = -1;
   }

   /**
    * Scales earned runs to 27 outs and keeps two decimals as an integer: 3 earned runs over 27
    * outs gives 3 * 2700 / 27 = 300, read as 3.00. Integer division drops any remainder.
    */
   public int GetERA100() {
      int _nRet = 0;
      // With no outs recorded the result stays 0 instead of dividing by zero.
      if (this.GetOut() > 0) {
         _nRet = this.GetEarnedScore() * 2700 / this.GetOut();
      }

      return _nRet;
   }

   boolean IsOverHand() {
      return this.nType == 0 || this.nType == 1;
   }

   boolean IsSideHand() {
      return !this.IsOverHand();
   }

   public int GetIdx() {
      return this.nIdx;
   }

   public int GetNumber() {
      return this.m_nNumber;
   }

   public int GetWin() {
      return this.nWin;
   }

   public int GetLost() {
      return this.nLose;
   }

   public int GetSave() {
      return this.nSave;
   }

   public int GetOut() {
      return this.nOC;
   }

   public int GetEarnedScore() {
      return this.nER;
   }

   /**
    * Passing true gives the base value without the shoes bonus; only the upper bound from
    * ABILITY_MIN_MAX[1] is applied, with no lower clamp.
    */
   public int GetFitness(boolean bNoApplyItem) {
      int _nRet = this.nPS;
      if (!bNoApplyItem && this.GetShoesIdx() != -1) {
         _nRet += BBData.RAISE_ITEM_ABIL_EQUIP[0][2][this.GetShoesIdx()];
      }

      _nRet = Math.min(BBData.ABILITY_MIN_MAX[1], _nRet);
      return _nRet;
   }

   public int GetFitness() {
      return this.GetFitness(false);
   }

   int GetCtrl(boolean bNoApplyItem) {
      int _nRet = this.nBC;
      if (!bNoApplyItem && this.GetCapIdx() != -1) {
         _nRet += BBData.RAISE_ITEM_ABIL_EQUIP[0][0][this.GetCapIdx()];
      }

      _nRet = Math.min(BBData.ABILITY_MIN_MAX[1], _nRet);
      return _nRet;
   }

   int GetCtrl() {
      return this.GetCtrl(false);
   }

   int GetSpeed(boolean bNoApplyItem) {
      int _nRet = this.nBS;
      if (!bNoApplyItem && this.GetGloveIdx() != -1) {
         _nRet += BBData.RAISE_ITEM_ABIL_EQUIP[0][1][this.GetGloveIdx()];
      }

      _nRet = Math.min(BBData.ABILITY_MIN_MAX[1], _nRet);
      return _nRet;
   }

   int GetSpeed() {
      return this.GetSpeed(false);
   }

   public int GetSpecialSkill() {
      return this.nSB;
   }

   public int GetSpecialSkillLimit() {
      return this.nLimit;
   }

   public int GetSalary() {
      return this.nSalary;
   }

   public boolean IsUsed() {
      return this.m_bUsed;
   }

   public boolean IsSuper() {
      return this.nSuper > 0;
   }

   public int GetSuperOrder() {
      return this.nSuper - 1;
   }

   public boolean IsRaise() {
      return this.m_bRaise;
   }

   public byte GetPosition() {
      return this.fPosition;
   }

   public int GetColor() {
      return this.fColor;
   }

   public String GetName() {
      return this.pszName;
   }

   public byte GetType() {
      return this.nType;
   }

   /**
    * The caller's array must reach every slot index the key map can return; the first nNum entries
    * are zeroed first and the same array is returned.
    */
   public byte[] GetBallTypes(byte[] nBallType, int nNum) {
      for(int _i = 0; _i < nNum; ++_i) {
         nBallType[_i] = 0;
      }

      for(int _i = 0; _i < 13; ++_i) {
         if (this.bBall[_i] != 0) {
            // Several pitch types mapping to one slot overwrite each other, so the highest flagged
            // index wins that slot.
            nBallType[Constants.BALL_TYPE_KEY_MAP[_i]] = (byte)(_i + 1);
         }
      }

      // An empty slot 0 is filled with type 1, so slot 0 is never zero after this.
      if (nBallType[0] == 0) {
         nBallType[0] = 1;
      }

      if (this.GetSpecialSkill() != 0) {
         // A nonzero special skill puts type 14 into the slot mapped by entry 13.
         nBallType[Constants.BALL_TYPE_KEY_MAP[13]] = 14;
      }

      return nBallType;
   }

   public byte[] GetBallTypes(byte[] nBallType) {
      return this.GetBallTypes(nBallType, 6);
   }

   /**
    * Returns the nOrder-th filled slot, counting from 0, or 0 when fewer slots are filled.
    * Example: slots {1,0,5,0,0,0} give 1 for order 0, 5 for order 1 and 0 for order 2.
    */
   public byte GetBallType(int nOrder) {
      byte[] eBallTypes = new byte[6];
      int _eBallTypeCnt = 0;
      int _nBallNum = this.GetBalTypeNum();
      this.GetBallTypes(eBallTypes);

      for(int _i = 0; _i < eBallTypes.length; ++_i) {
         if (eBallTypes[_i] != 0) {
            ++_eBallTypeCnt;
         }

         if (_eBallTypeCnt - 1 == nOrder) {
            return eBallTypes[_i];
         }
      }

      return 0;
   }

   public int GetBalTypeNum() {
      byte[] eBallTypes = new byte[6];
      int nCnt = 0;
      this.GetBallTypes(eBallTypes);

      for(int _i = 0; _i < 6; ++_i) {
         if (eBallTypes[_i] != 0) {
            ++nCnt;
         }
      }

      return nCnt;
   }

   /**
    * eType is 1-based: type 1 sets bBall[0], so a value of 0 would index past the start of the
    * array.
    */
   public void SetBallType(byte eType) {
      this.bBall[eType - 1] = (byte)1;
   }

   public boolean IsLeft() {
      boolean bLeft = false;
      // Types 0 and 2 set the flag and fall through to the shared return; type 1 and any other
      // type return false.
      switch(this.GetType()) {
         case 0:
         case 2:
            bLeft = true;
         case 1:
         default:
            return bLeft;
      }
   }

   public void SetType(byte eType) {
      this.nType = eType;
   }

   public void SetIdx(int _nIdx) {
      // Values are narrowed to short here, as in the other stat setters, so values outside the
      // short range wrap.
      this.nIdx = (short) _nIdx;
   }

   public void SetNumber(int nNumber) {
      this.m_nNumber = nNumber;
   }

   public void SetWin(int _nWin) {
      this.nWin = (short) _nWin;
   }

   public void SetLost(int _nLost) {
      this.nLose = (short) _nLost;
   }

   public void SetSave(int _nSave) {
      this.nSave = (short) _nSave;
   }

   public void SetOut(int _nOut) {
      this.nOC = _nOut;
   }

   public void SetFitness(int nFitness) {
      this.nPS = (short) nFitness;
   }

   public void SetCtrl(int nCtrl) {
      this.nBC = (short) nCtrl;
   }

   public void SetSpeed(int nSpeed) {
      this.nBS = (short) nSpeed;
   }

   public void SetSalary(int _nSalary) {
      this.nSalary = _nSalary;
   }

   public void SetEarnedScore(int nScore) {
      this.nER = nScore;
   }

   public void SetSpecialSkill(int nSpecialSkill) {
      this.nSB = (byte) nSpecialSkill;
   }

   public void SetSpecialSkillLimit(int nSpecialSkillLimit) {
      this.nLimit = (byte) nSpecialSkillLimit;
   }

   /**
    * Writes the same field as SetSpecialSkillLimit, so the last call of either wins.
    */
   public void SetPitchLimit(int _nLimit) {
      this.nLimit = (byte) _nLimit;
   }

   public void SetUsed(boolean bUsed) {
      this.m_bUsed = bUsed;
   }

   public void SetSuper(boolean _bSuper) {
      // Stores only 1 or 0, so GetSuperOrder returns 0 for a super pitcher and -1 otherwise.
      this.nSuper = (byte) (_bSuper ? 1 : 0);
   }

   public void SetRaise(boolean bRaise) {
      this.m_bRaise = bRaise;
   }

   public void SetColor(int fColor) {
      this.fColor = (byte) fColor;
   }

   public void SetEditedName(boolean bEdited) {
      this.m_bEditedName = bEdited;
   }

   public boolean IsEditedName() {
      return this.m_bEditedName;
   }

   public void SetPosition(byte _fPosition) {
      this.fPosition = _fPosition;
   }

   public void SetName(String _pszName) {
      this.pszName = _pszName;
   }

   public int GetCapIdx() {
      return this.pnItem[0];
   }

   public int GetGloveIdx() {
      return this.pnItem[1];
   }

   public int GetShoesIdx() {
      return this.pnItem[2];
   }

   /**
    * eType 0, 1 or 2 picks cap, glove or shoes; any other value indexes outside the three slots.
    */
   public int GetItemIdx(byte eType) {
      return this.pnItem[eType];
   }

   public boolean HasCap() {
      return this.GetCapIdx() != -1;
   }

   public boolean HasGlove() {
      return this.GetGloveIdx() != -1;
   }

   public boolean HasShoes() {
      return this.GetShoesIdx() != -1;
   }

   public boolean HasItem(byte eType) {
      return this.GetItemIdx(eType) != -1;
   }

   public void SetCapIdx(int nIdx) {
      this.pnItem[0] = (byte)nIdx;
   }

   public void SetGloveIdx(int nIdx) {
      this.pnItem[1] = (byte)nIdx;
   }

   public void SetShoesIdx(int nIdx) {
      this.pnItem[2] = (byte)nIdx;
   }

   /**
    * Clears only the owned-pitch flags; the special skill can still add type 14 in GetBallTypes.
    */
   public void ClearAllHadBallTypes() {
      for(int _i = 0; _i < this.bBall.length; ++_i) {
         this.bBall[_i] = (byte)0;
      }

   }
}
