/*
 * Holds the progress state of a player being raised in one of two game modes, and turns training
 * and event choices into result messages. RunTrainning and RunEvent each start by clearing the
 * 18-slot event message. They then check fitness, popularity, G points or gold against BBData
 * tables, and fill the message with a result code, OR-ed flag bits and amounts. Only the training
 * counters in m_sSpecial and m_sVBallType are changed by those methods. Applying the reported
 * amounts is left to the caller. getRaiseModeData and setRaiseModeData pack and unpack this state
 * as a fixed sequence of big-endian ints and booleans, which SaveData and LoadData store under the
 * "rmode" key after the superclass's own data.
 */
package com.rentevo.bs09lite;

import com.rentevo.bs09lite.gvl.GVUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CBBGRaiseMode extends CBBGModeData
{
	
	/**
	 * One message per RunTrainning or RunEvent call, indexed by the EVENT_ constants below. Slot 0
	 * holds the result code and slot 1 the OR-ed flag bits. ClearEventMsg replaces this array with
	 * a new one rather than zeroing it.
	 */
	int[] m_sEventMsg = new int[18];
	static final int EVENT_Result = 0;
	static final int EVENT_Msg = 1;
	static final int EVENT_NeedPopularity = 2;
	static final int EVENT_NeedFitness = 3;
	static final int EVENT_NeedMorale = 4;
	static final int EVENT_NeedGpoint = 5;
	static final int EVENT_NeedGold = 6;
	static final int EVENT_Popularity = 7;
	static final int EVENT_Fitness = 8;
	static final int EVENT_Morale = 9;
	static final int EVENT_Gpoint = 10;
	static final int EVENT_Gold = 11;
	static final int EVENT_Lv = 12;
	static final int EVENT_Point = 13;
	static final int EVENT_Th = 14;
	static final int EVENT_Head = 15;
	static final int EVENT_Hand = 16;
	static final int EVENT_Leg = 17;
	static final int BATSTATIC_AB = 0;
	static final int BATSTATIC_Hit = 1;
	static final int BATSTATIC_RBI = 2;
	static final int BATSTATIC_HR = 3;
	static final int PITSTATIC_Rst = 0;
	static final int PITSTATIC_OutCount = 1;
	static final int PITSTATIC_ER = 2;
	static final int PITSTATIC_K = 3;
	/**
	 * Per-mode statistics indexed by the BATSTATIC_ and PITSTATIC_ constants. The reset methods
	 * replace these arrays, so references taken earlier through GetPtrBatStatistic or
	 * GetPtrPitStatistic stop tracking them.
	 */
	int[] m_tBatStatistic = new int[4];
	int[] m_tPitStatistic = new int[4];
	static final int ITEM_Head = 0;
	static final int ITEM_Hand = 1;
	static final int ITEM_Leg = 2;
	/**
	 * One row per ball-type training (RunTrainning cases 4 to 7). In each row, [0] counts sessions
	 * towards the next level and [1] is the level reached, which RunTrainning treats as complete
	 * at 1.
	 */
	int[][] m_sVBallType = new int[4][];
	int[] m_sMainItem = new int[3];
	/**
	 * Indexed by SPECIAL_Point and SPECIAL_Level. [0] counts sessions towards the next level, and
	 * [1] indexes the special training tables, with 3 treated as the cap.
	 */
	int[] m_sSpecial = new int[2];
	static final int SPECIAL_Point = 0;
	static final int SPECIAL_Level = 1;
	int m_nNumber;
	int m_nPopularity;
	int m_nAddPopularity;
	int m_nFitness;
	boolean m_bEnding;
	boolean m_bEndingBonus;
	boolean m_bHasTrophy;
	/**
	 * Owned items by category: row 0 is read by GetEventItem, row 1 by GetTrainningItem and row 2
	 * by GetChargeItem. Each row has six slots.
	 */
	int[][] m_naSubItem;
	
	public CBBGRaiseMode()
	{
		// Sizes each ball-type row to m_sMainItem.length, which is three, before any data is
		// loaded, because setRaiseModeData writes into these rows.
		int i = 0;
		
		while (i < 4)
		{
			this.m_sVBallType[i] = new int[this.m_sMainItem.length];
			++i;
		}
		
		this.ClearEventMsg();
		this.m_naSubItem = new int[3][6];
		
	}
	
	/**
	 * Writes 35 ints (main items, special, event message, both statistics arrays, number,
	 * popularity, added popularity, fitness), then 4 × 2 ball-type ints, 18 sub-item ints and 3
	 * booleans. That comes to 61 ints × 4 bytes + 3 bytes = 247 bytes. setRaiseModeData must read
	 * the same fields in the same order.
	 */
	public byte[] getRaiseModeData()
	{
		byte[] data = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		try
		{
			dos.writeInt(this.m_sMainItem[0]);
			dos.writeInt(this.m_sMainItem[1]);
			dos.writeInt(this.m_sMainItem[2]);
			dos.writeInt(this.m_sSpecial[0]);
			dos.writeInt(this.m_sSpecial[1]);
			
			int i = 0;
			
			while (i < this.m_sEventMsg.length)
			{
				dos.writeInt(this.m_sEventMsg[i]);
				++i;
			}
			
			dos.writeInt(this.m_tBatStatistic[0]);
			dos.writeInt(this.m_tBatStatistic[1]);
			dos.writeInt(this.m_tBatStatistic[2]);
			dos.writeInt(this.m_tBatStatistic[3]);
			dos.writeInt(this.m_tPitStatistic[0]);
			dos.writeInt(this.m_tPitStatistic[1]);
			dos.writeInt(this.m_tPitStatistic[2]);
			dos.writeInt(this.m_tPitStatistic[3]);
			dos.writeInt(this.m_nNumber);
			dos.writeInt(this.m_nPopularity);
			dos.writeInt(this.m_nAddPopularity);
			dos.writeInt(this.m_nFitness);
			i = 0;
			
			// Only the first m_sSpecial.length entries, which is two, of each ball-type row are
			// written. The reader uses the same bound, so both sides stay aligned.
			while (i < 4)
			{
				int j = 0;
				
				while (j < this.m_sSpecial.length)
				{
					dos.writeInt(this.m_sVBallType[i][j]);
					++j;
				}
				
				++i;
			}
			
			i = 0;
			
			while (i < 3)
			{
				int j = 0;
				
				while (j < 6)
				{
					dos.writeInt(this.m_naSubItem[i][j]);
					++j;
				}
				
				++i;
			}
			
			dos.writeBoolean(this.m_bEnding);
			dos.writeBoolean(this.m_bEndingBonus);
			dos.writeBoolean(this.m_bHasTrophy);
			data = baos.toByteArray();
			return data;
		}
		catch (Exception e)
		{
			// If writing fails, data is still null here, so the method returns null.
			;
		}
		finally
		{
			try
			{
				dos.close();
				dos = null;
				baos.close();
				baos = null;
			}
			catch (IOException ed)
			{
				;
			}
		}
		
		return data;
	}
	
	/**
	 * Reads fields in exactly the order getRaiseModeData writes them. If the input is shorter than
	 * 247 bytes, the read throws part-way and is swallowed. Fields read before that point take the
	 * new values, and all later fields keep their previous values.
	 */
	public void setRaiseModeData(byte[] loadData)
	{
		ByteArrayInputStream bis = new ByteArrayInputStream(loadData);
		DataInputStream dis = new DataInputStream(bis);
		
		try
		{
			this.m_sMainItem[0] = dis.readInt();
			this.m_sMainItem[1] = dis.readInt();
			this.m_sMainItem[2] = dis.readInt();
			this.m_sSpecial[0] = dis.readInt();
			this.m_sSpecial[1] = dis.readInt();
			
			int i = 0;
			
			while (i < this.m_sEventMsg.length)
			{
				this.m_sEventMsg[i] = dis.readInt();
				++i;
			}
			
			this.m_tBatStatistic[0] = dis.readInt();
			this.m_tBatStatistic[1] = dis.readInt();
			this.m_tBatStatistic[2] = dis.readInt();
			this.m_tBatStatistic[3] = dis.readInt();
			this.m_tPitStatistic[0] = dis.readInt();
			this.m_tPitStatistic[1] = dis.readInt();
			this.m_tPitStatistic[2] = dis.readInt();
			this.m_tPitStatistic[3] = dis.readInt();
			this.m_nNumber = dis.readInt();
			this.m_nPopularity = dis.readInt();
			this.m_nAddPopularity = dis.readInt();
			this.m_nFitness = dis.readInt();
			i = 0;
			
			while (i < 4)
			{
				int j = 0;
				
				while (j < this.m_sSpecial.length)
				{
					this.m_sVBallType[i][j] = dis.readInt();
					++j;
				}
				
				++i;
			}
			
			i = 0;
			
			while (i < 3)
			{
				int j = 0;
				
				while (j < 6)
				{
					this.m_naSubItem[i][j] = dis.readInt();
					++j;
				}
				
				++i;
			}
			
			this.m_bEnding = dis.readBoolean();
			this.m_bEndingBonus = dis.readBoolean();
			this.m_bHasTrophy = dis.readBoolean();
		}
		catch (Exception e)
		{
			;
		}
		finally
		{
			try
			{
				dis.close();
				dis = null;
				bis.close();
				bis = null;
			}
			catch (IOException ed)
			{
				;
			}
		}
	}
	
	/**
	 * The superclass data is saved first. LoadData and DelData follow the same order under the
	 * same "rmode" key and eMode.
	 */
	public void SaveData(byte eMode)
	{
		super.SaveData(eMode);
		CIFile cIf = new CIFile();
		cIf.encryptSave(this.getRaiseModeData(), "rmode", eMode);
	}
	
	public void LoadData(byte eMode)
	{
		super.LoadData(eMode);
		CIFile cIf = new CIFile();
		// decryptLoad's result is passed straight into setRaiseModeData, so its byte layout must
		// match what getRaiseModeData produced.
		setRaiseModeData(cIf.decryptLoad("rmode", eMode));
	}
	
	public void DelData(byte eMode)
	{
		super.DelData(eMode);
		CIFile cIf = new CIFile();
		cIf.Delete("rmode", eMode);
	}
	
	/**
	 * Clamps to 0..9999: for example, 12000 is stored as 9999 and -5 as 0. The clamped value is
	 * also copied into the options, for mode 3 as the P fame and for mode 4 as the B fame. Other
	 * modes only update the field.
	 */
	public void SetPopularity(int nP)
	{
		this.m_nPopularity = Math.max(0, Math.min(9999, nP));
		
		switch (this.m_eGameMode)
		{
		case 3:
			CBBGStatic.m_pcOption.setRaisePFame(this.m_nPopularity);
			break;
		case 4:
			CBBGStatic.m_pcOption.setRaiseBFame(this.m_nPopularity);
		}
	}
	
	/**
	 * The trophy bonus comes from a table indexed by the season victory count, capped at index 9:
	 * 12 victories read entry 9. The sum is clamped again to 0..9999, so the bonus cannot push the
	 * result past 9999.
	 */
	public int GetPopularity(boolean bApplyTrophy)
	{
		int nAddPopurarity = 0;
		
		if (bApplyTrophy)
		{
			nAddPopurarity = BBData.RAISE_TROPHY_POPULARITY[Math.min(CBBGStatic.GetOption().GetSeasonVictoryCnt(), 9)];
		}
		
		return Math.max(0, Math.min(9999, this.m_nPopularity + nAddPopurarity));
	}
	
	public int GetPopularity()
	{
		return GetPopularity(true);
	}
	
	/**
	 * Stored as given, without clamping, unlike SetPopularity.
	 */
	public void SetAddPopularity(int nP)
	{
		this.m_nAddPopularity = nP;
	}
	
	public int GetAddPopularity()
	{
		return this.m_nAddPopularity;
	}
	
	/**
	 * Clamps to 0..100, so 130 becomes 100 and -4 becomes 0.
	 */
	public void SetFitness(int nFitness)
	{
		this.m_nFitness = Math.max(0, Math.min(100, nFitness));
	}
	
	public int GetFitness()
	{
		return this.m_nFitness;
	}
	
	public void SetNumber(int nNum)
	{
		this.m_nNumber = nNum;
	}
	
	public int GetNumber()
	{
		return this.m_nNumber;
	}
	
	public void SetEnding(boolean bEnding)
	{
		this.m_bEnding = bEnding;
	}
	
	public boolean IsEnding()
	{
		return this.m_bEnding;
	}
	
	public void SetEndingBonus(boolean bEndingBonus)
	{
		this.m_bEndingBonus = bEndingBonus;
	}
	
	public boolean IsEndingBonus()
	{
		return this.m_bEndingBonus;
	}
	
	/**
	 * Returns the live array, so the caller's writes change this object's state and are saved with
	 * it.
	 */
	public int[] GetMainItem()
	{
		return this.m_sMainItem;
	}
	
	/**
	 * Both getters return the current message array. A reference kept across the next
	 * ClearEventMsg call still points to the old, discarded array.
	 */
	public int[] GetEventMsg()
	{
		return this.m_sEventMsg;
	}
	
	public int[] GetEventMsgPtr()
	{
		return this.m_sEventMsg;
	}
	
	/**
	 * Cases 0 to 2 train one body part each, case 3 is special training, and cases 4 to 7 are
	 * ball-type trainings using m_sVBallType rows 0 to 3. Fitness is checked against the absolute
	 * value of the table's second entry. When that check fails, slot 8 holds the required amount.
	 * On success, slot 8 receives a random amount drawn from the table's range.
	 */
	public void RunTrainning(byte eTrainning)
	{
		int i = 0;
		this.ClearEventMsg();
		int[] pCONDITION;
		int[] pGPOINT;
		int[] pNEED;

		switch (eTrainning)
		{
		case 0:
			
			if (this.m_nFitness < Math.abs(BBData.TRAINNING_FITNESS_MIN_MAX[1]))
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] = 2;
				this.m_sEventMsg[8] = Math.abs(BBData.TRAINNING_FITNESS_MIN_MAX[1]);
			}
			else
			{
				this.m_sEventMsg[0] = 1;
				this.m_sEventMsg[1] = 514;
				this.m_sEventMsg[15] = GVUtil.randomInt(BBData.TRAINNING_ABILITY_MIN_MAX[0], BBData.TRAINNING_ABILITY_MIN_MAX[1] + 1);
				this.m_sEventMsg[8] = GVUtil.randomInt(BBData.TRAINNING_FITNESS_MIN_MAX[0], BBData.TRAINNING_FITNESS_MIN_MAX[1] + 1);
				
				// Training items for mode 3 sit in slots 3 to 5 of row 1, and items for other
				// modes sit in slots 0 to 2. So i + ITEM_Head selects 3 in mode 3 and 0 otherwise.
				if (this.m_eGameMode == 3)
				{
					i = 3;
				}
				
				if (this.GetTrainningItem(i + ITEM_Head) != 0)
				{
					// An owned item ORs in its own flag bit and adds 3 to the random gain in slot
					// 15.
					this.m_sEventMsg[1] |= 1048576;
					this.m_sEventMsg[15] += 3;
				}
			}
			
			break;
		case 1:
			
			if (this.m_nFitness < Math.abs(BBData.TRAINNING_FITNESS_MIN_MAX[1]))
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] = 2;
				this.m_sEventMsg[8] = Math.abs(BBData.TRAINNING_FITNESS_MIN_MAX[1]);
			}
			else
			{
				this.m_sEventMsg[0] = 1;
				this.m_sEventMsg[1] = 1026;
				this.m_sEventMsg[16] = GVUtil.randomInt(BBData.TRAINNING_ABILITY_MIN_MAX[0], BBData.TRAINNING_ABILITY_MIN_MAX[1] + 1);
				this.m_sEventMsg[8] = GVUtil.randomInt(BBData.TRAINNING_FITNESS_MIN_MAX[0], BBData.TRAINNING_FITNESS_MIN_MAX[1] + 1);
				
				if (this.m_eGameMode == 3)
				{
					i = 3;
				}
				
				if (this.GetTrainningItem(i + ITEM_Hand) != 0)
				{
					this.m_sEventMsg[1] |= 2097152;
					this.m_sEventMsg[16] += 3;
				}
			}
			
			break;
		case 2:
			
			if (this.m_nFitness < Math.abs(BBData.TRAINNING_FITNESS_MIN_MAX[1]))
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] = 2;
				this.m_sEventMsg[8] = Math.abs(BBData.TRAINNING_FITNESS_MIN_MAX[1]);
			}
			else
			{
				this.m_sEventMsg[0] = 1;
				this.m_sEventMsg[1] = 2050;
				this.m_sEventMsg[17] = GVUtil.randomInt(BBData.TRAINNING_ABILITY_MIN_MAX[0], BBData.TRAINNING_ABILITY_MIN_MAX[1] + 1);
				this.m_sEventMsg[8] = GVUtil.randomInt(BBData.TRAINNING_FITNESS_MIN_MAX[0], BBData.TRAINNING_FITNESS_MIN_MAX[1] + 1);
				
				if (this.m_eGameMode == 3)
				{
					i = 3;
				}
				
				if (this.GetTrainningItem(i + ITEM_Leg) != 0)
				{
					this.m_sEventMsg[1] |= 4194304;
					this.m_sEventMsg[17] += 3;
				}
			}
			
			break;
		case 3:
			
			// Mode 4 uses the BAT tables and every other mode uses the PIT tables. All three
			// tables are indexed by the current special level m_sSpecial[1].
			if (this.GetGameMode() == 4)
			{
				pCONDITION = BBData.TRAINNING_BAT_SPECIAL_CONDITION;
				pGPOINT = BBData.TRAINNING_BAT_SPECIAL_GPOINT;
				pNEED = BBData.TRAINNING_BAT_SPECIAL_NEED;
			}
			else
			{
				pCONDITION = BBData.TRAINNING_PIT_SPECIAL_CONDITION;
				pGPOINT = BBData.TRAINNING_PIT_SPECIAL_GPOINT;
				pNEED = BBData.TRAINNING_PIT_SPECIAL_NEED;
			}
			
			// Level 3 is the cap. This check must come before the table lookups below, which index
			// by the level.
			if (this.m_sSpecial[1] >= 3)
			{
				this.m_sEventMsg[0] = 3;
				break;
			}
			
			// Every failing requirement sets result 2 and ORs its own bit, so a single message can
			// report missing fitness, popularity and G points together.
			if (this.m_nFitness < Math.abs(BBData.TRAINNING_SPECIAL_FITNESS_MIN_MAX[1]))
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] |= 2;
				this.m_sEventMsg[8] = Math.abs(BBData.TRAINNING_SPECIAL_FITNESS_MIN_MAX[1]);
			}
			
			// The popularity check uses the trophy-adjusted value from GetPopularity().
			if (this.GetPopularity() < pCONDITION[this.m_sSpecial[1]])
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] |= 256;
				this.m_sEventMsg[7] = pCONDITION[this.m_sSpecial[1]];
			}
			
			if (CBBGStatic.GetOption().GetGPoint() < Math.abs(pGPOINT[this.m_sSpecial[1]]))
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] |= 16;
				this.m_sEventMsg[10] = pGPOINT[this.m_sSpecial[1]];
			}
			
			// Slot 1 is overwritten with 18 here, which discards any flags set earlier in this
			// call. That is safe only because this branch runs when no check failed.
			if (this.m_sEventMsg[0] != 2)
			{
				this.m_sEventMsg[0] = 1;
				this.m_sEventMsg[1] = 18;
				this.m_sEventMsg[8] = GVUtil.randomInt(BBData.TRAINNING_SPECIAL_FITNESS_MIN_MAX[0], BBData.TRAINNING_SPECIAL_FITNESS_MIN_MAX[1] + 1);
				this.m_sEventMsg[10] = pGPOINT[this.m_sSpecial[1]];
				this.m_sEventMsg[12] = this.m_sSpecial[1] + 1;
				++this.m_sSpecial[0];
				
				// Example: with pNEED[level] = 5 and a counter reaching 5, the level rises and the
				// counter resets to 0. At a counter of 2, slot 13 reports 3 sessions left.
				if (this.m_sSpecial[0] >= pNEED[this.m_sSpecial[1]])
				{
					this.m_sEventMsg[1] |= 4096;
					++this.m_sSpecial[1];
					this.m_sSpecial[0] = 0;
				}
				else
				{
					this.m_sEventMsg[1] |= 64;
					this.m_sEventMsg[13] = pNEED[this.m_sSpecial[1]] - this.m_sSpecial[0];
				}
			}
			
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			
			// Rows use index eTrainning - 4, so case 7 uses row 3. A row at level 1 or higher
			// reports result 3 without checking anything else.
			if (this.m_sVBallType[eTrainning - 4][1] >= 1)
			{
				this.m_sEventMsg[0] = 3;
				break;
			}
			
			if (this.m_nFitness < Math.abs(BBData.TRAINNING_VBALLTYPE_FITNESS_MIN_MAX[1]))
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] |= 2;
				this.m_sEventMsg[8] = Math.abs(BBData.TRAINNING_VBALLTYPE_FITNESS_MIN_MAX[1]);
			}
			
			if (this.GetPopularity() < 200)
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] |= 256;
				this.m_sEventMsg[7] = 200;
			}
			
			// The G point requirement is 700, the absolute value of -700. The signed -700 goes
			// into slot 10, the same slot and sign convention as the special-training cost.
			if (CBBGStatic.GetOption().GetGPoint() < Math.abs(-700))
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] |= 16;
				this.m_sEventMsg[10] = -700;
			}
			
			if (this.m_sEventMsg[0] != 2)
			{
				this.m_sEventMsg[0] = 1;
				this.m_sEventMsg[1] = 18;
				this.m_sEventMsg[8] = GVUtil.randomInt(BBData.TRAINNING_VBALLTYPE_FITNESS_MIN_MAX[0], BBData.TRAINNING_VBALLTYPE_FITNESS_MIN_MAX[1] + 1);
				this.m_sEventMsg[10] = -700;
				this.m_sEventMsg[12] = this.m_sVBallType[eTrainning - 4][1] + 1;
				++this.m_sVBallType[eTrainning - 4][0];
				
				// Seven sessions complete a ball type. For example, a counter of 6 becomes 7, so
				// the level rises, the counter resets and slot 14 records which row finished. At a
				// counter of 3, slot 13 reports 7 - 3 = 4 sessions left.
				if (this.m_sVBallType[eTrainning - 4][0] >= 7)
				{
					this.m_sEventMsg[1] |= 8192;
					++this.m_sVBallType[eTrainning - 4][1];
					this.m_sVBallType[eTrainning - 4][0] = 0;
					this.m_sEventMsg[14] = eTrainning - 4;
				}
				else
				{
					this.m_sEventMsg[1] |= 64;
					this.m_sEventMsg[13] = 7 - this.m_sVBallType[eTrainning - 4][0];
				}
			}
		}
	}
	
	/**
	 * Evaluates one event choice against BBData.EVENT_CONDITION[eEvent] and fills the message.
	 * Like RunTrainning, it only reports morale, popularity, fitness and gold amounts and changes
	 * no stored values.
	 */
	public void RunEvent(byte eEvent)
	{
		this.ClearEventMsg();
		
		switch (eEvent)
		{
		case 0:
			
			if (this.GetPopularity() >= BBData.EVENT_CONDITION[eEvent])
			{
				this.m_sEventMsg[0] = 1;
				this.m_sEventMsg[1] = 8;
				// The base success chance of 70 rises to 90 when event item 0 is owned. The roll
				// succeeds when this chance is greater than the dice value.
				int nSuccessProb = 70;
				
				if (this.GetEventItem(0) > 0)
				{
					nSuccessProb += 20;
				}
				
				int nDice = GVUtil.randomInt(0, 100);
				
				if (nSuccessProb > nDice)
				{
					// Success draws morale from DATE_MORALE_MIN_MAX row 1 (eEvent + 1), and
					// failure draws from row 0 and sets bit 1.
					this.m_sEventMsg[9] = GVUtil.randomInt(BBData.DATE_MORALE_MIN_MAX[eEvent + 1][0], BBData.DATE_MORALE_MIN_MAX[eEvent + 1][1] + 1);
					
					if (this.GetEventItem(0) > 0)
					{
						this.m_sEventMsg[1] |= 131072;
					}
				}
				else
				{
					this.m_sEventMsg[1] |= 1;
					this.m_sEventMsg[9] = GVUtil.randomInt(BBData.DATE_MORALE_MIN_MAX[eEvent][0], BBData.DATE_MORALE_MIN_MAX[eEvent][1] + 1);
				}
			}
			else
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] = 256;
				this.m_sEventMsg[7] = BBData.EVENT_CONDITION[eEvent];
			}
			
			break;
		case 1:
		case 5:
			
			if (this.GetPopularity() >= BBData.EVENT_CONDITION[eEvent])
			{
				this.m_sEventMsg[0] = 1;
				this.m_sEventMsg[1] = 264;
				this.m_sEventMsg[9] = GVUtil.randomInt(BBData.EVENT_MORALE_MIN_MAX[eEvent][0], BBData.EVENT_MORALE_MIN_MAX[eEvent][1] + 1);
				this.m_sEventMsg[7] = GVUtil.randomInt(BBData.EVENT_POPULARITY_MIN_MAX[eEvent][0], BBData.EVENT_POPULARITY_MIN_MAX[eEvent][1] + 1);
				
				// Cases 1 and 5 share this code, so each item check also tests eEvent to give the
				// right bonus. Item 1 adds 3 popularity and item 5 adds 5.
				if (eEvent == 1 && this.GetEventItem(1) > 0)
				{
					this.m_sEventMsg[1] |= 16384;
					this.m_sEventMsg[7] += 3;
				}
				
				if (eEvent == 5 && this.GetEventItem(5) > 0)
				{
					this.m_sEventMsg[1] |= 262144;
					this.m_sEventMsg[7] += 5;
				}
			}
			else
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] = 256;
				this.m_sEventMsg[7] = BBData.EVENT_CONDITION[eEvent];
			}
			
			break;
		case 2:
		case 4:
			
			if (this.GetPopularity() >= BBData.EVENT_CONDITION[eEvent])
			{
				this.m_sEventMsg[0] = 1;
				this.m_sEventMsg[1] = 392;
				this.m_sEventMsg[9] = GVUtil.randomInt(BBData.EVENT_MORALE_MIN_MAX[eEvent][0], BBData.EVENT_MORALE_MIN_MAX[eEvent][1] + 1);
				this.m_sEventMsg[7] = GVUtil.randomInt(BBData.EVENT_POPULARITY_MIN_MAX[eEvent][0], BBData.EVENT_POPULARITY_MIN_MAX[eEvent][1] + 1);
				this.m_sEventMsg[11] = BBData.EVENT_GOLD[eEvent];
				
				// Item 2 adds 1000 gold. Item 4 adds 2000 gold and 8 popularity. Each ORs its own
				// flag bit.
				if (eEvent == 2 && this.GetEventItem(2) > 0)
				{
					this.m_sEventMsg[1] |= 32768;
					this.m_sEventMsg[11] += 1000;
				}
				
				if (eEvent == 4 && this.GetEventItem(4) > 0)
				{
					this.m_sEventMsg[1] |= 524288;
					this.m_sEventMsg[11] += 2000;
					this.m_sEventMsg[7] += 8;
				}
			}
			else
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] = 256;
				this.m_sEventMsg[7] = BBData.EVENT_CONDITION[eEvent];
			}
			
			break;
		case 3:
			
			// Case 3 checks both popularity and gold before deciding, so a failure can carry both
			// bits 256 and 128. m_nGold is inherited from the superclass.
			if (this.GetPopularity() < BBData.EVENT_CONDITION[eEvent])
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] |= 256;
				this.m_sEventMsg[7] = BBData.EVENT_CONDITION[eEvent];
			}
			
			if (this.m_nGold < Math.abs(BBData.EVENT_GOLD[eEvent]))
			{
				this.m_sEventMsg[0] = 2;
				this.m_sEventMsg[1] |= 128;
				this.m_sEventMsg[11] = Math.abs(BBData.EVENT_GOLD[eEvent]);
			}
			
			if (this.m_sEventMsg[0] != 2)
			{
				this.m_sEventMsg[0] = 1;
				this.m_sEventMsg[1] = 138;
				this.m_sEventMsg[9] = GVUtil.randomInt(BBData.EVENT_MORALE_MIN_MAX[eEvent][0], BBData.EVENT_MORALE_MIN_MAX[eEvent][1] + 1);
				// Both the fitness and morale amounts are drawn from the morale range table for
				// this event.
				this.m_sEventMsg[8] = GVUtil.randomInt(BBData.EVENT_MORALE_MIN_MAX[eEvent][0], BBData.EVENT_MORALE_MIN_MAX[eEvent][1] + 1);
				this.m_sEventMsg[11] = BBData.EVENT_GOLD[eEvent];
				
				if (eEvent == 3 && this.GetEventItem(3) > 0)
				{
					this.m_sEventMsg[1] |= 65536;
					// Owning event item 3 adds 20 to the fitness amount and 10 to the morale
					// amount.
					this.m_sEventMsg[8] += 20;
					this.m_sEventMsg[9] += 10;
				}
			}
		}
	}
	
	/**
	 * Allocates a fresh zeroed array rather than clearing the old one. Any caller still holding
	 * the previous array keeps the old values.
	 */
	public void ClearEventMsg()
	{
		
		if (this.m_sEventMsg != null)
		{
			this.m_sEventMsg = null;
		}
		
		this.m_sEventMsg = new int[18];
	}
	
	/**
	 * nType selects the row (0 event, 1 training, 2 charge) and must be 0 to 2. nOrder must be 0
	 * to 5, or the array access throws.
	 */
	public void SetSubItem(int nType, int nOrder, int nSet)
	{
		this.m_naSubItem[nType][nOrder] = nSet;
	}
	
	public void SetEventItem(int nOrder, int nSet)
	{
		this.m_naSubItem[0][nOrder] = nSet;
	}
	
	public void SetTrainningItem(int nOrder, int nSet)
	{
		this.m_naSubItem[1][nOrder] = nSet;
	}
	
	public void SteChargeItem(int nOrder, int nSet)
	{
		this.m_naSubItem[2][nOrder] = nSet;
	}
	
	public int GetSubItem(int nType, int nOrder)
	{
		return this.m_naSubItem[nType][nOrder];
	}
	
	public int GetEventItem(int nOrder)
	{
		return this.m_naSubItem[0][nOrder];
	}
	
	public int GetTrainningItem(int nOrder)
	{
		return this.m_naSubItem[1][nOrder];
	}
	
	public int GetChargeItem(int nOrder)
	{
		return this.m_naSubItem[2][nOrder];
	}
	
	public int[] GetPtrBatStatistic()
	{
		return this.m_tBatStatistic;
	}
	
	public int[] GetPtrPitStatistic()
	{
		return this.m_tPitStatistic;
	}
	
	/**
	 * Replaces the array instead of zeroing it. A reference taken earlier through
	 * GetPtrBatStatistic no longer sees changes.
	 */
	public void resetBatStatistic()
	{
		this.m_tBatStatistic = null;
		this.m_tBatStatistic = new int[4];
	}
	
	public void resetPitStatistic()
	{
		this.m_tPitStatistic = null;
		this.m_tPitStatistic = new int[4];
	}
}
