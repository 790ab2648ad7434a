/*
 * Decides the outcome of each swing or bunt and makes the computer side's pitcher and pinch-hitter
 * changes. It draws on player abilities from CBBGEntryMgr, the shared CBBGLevelData singleton and
 * random rolls from CBBGMath. BattingProcess turns pitch gaps, timing and abilities into a
 * BBFlyBall whose bBatting, bHit and nPatternType fields carry the result. AIChangePitcherPlayer
 * first decides whether a change is due, then picks the replacement through AIChangeAcePitcher and
 * AIChangeNormalPitcher. AIChangeBatterPlayer does the same for batters with AIChangeAceBatter.
 * Initialize loads the base abilities and the timing table, and the constructor calls it after
 * allocating the timing array.
 */
package com.rentevo.bs09lite;

public class CBBGLevelMgr extends CBBObject {

	public static final byte BAT_TIME_MISS = 0;
	public static final byte BAT_TIME_BAD = 1;
	public static final byte BAT_TIME_NORMAL = 2;
	public static final byte BAT_TIME_GOOD = 3;
	public static final int MAX_BATTING_TIMING_BONUS = 400;
	public static final byte BAT_TIME_END = 4;
	
	/**
	 * Indexed by the BAT_TIME_* constants and sized BAT_TIME_END, so the four entries 0 to 3 fit.
	 */
	int [] pnBattingTiming;
	int nGapOfBatAndBall;
	
	int nPitcherBasicPitching;
	
	int nBatterBasicBatting;
	int nBatterBasicPower;
	int nBatterBasicBunt;
	
	
	/**
	 * The array must exist before Initialize runs, because Initialize writes all four entries.
	 */
	public CBBGLevelMgr() {
		pnBattingTiming = new int[BAT_TIME_END];
		
		Initialize();
	}
	
	/**
	 * Reads base abilities 0 to 3 from the level data singleton and resets the timing table, so
	 * calling it again picks up changed level data. Bad timing maps to -400 and good timing to
	 * +400; miss and normal stay 0.
	 */
	public void Initialize() {
		nBatterBasicBatting = CBBGLevelData.GetInstPtr().GetBaseAbil(0);
		nBatterBasicPower = CBBGLevelData.GetInstPtr().GetBaseAbil(1);
		nBatterBasicBunt = CBBGLevelData.GetInstPtr().GetBaseAbil(2);		

		nPitcherBasicPitching = CBBGLevelData.GetInstPtr().GetBaseAbil(3);
		
		nGapOfBatAndBall = 25;
		pnBattingTiming[BAT_TIME_MISS] = 0;
		pnBattingTiming[BAT_TIME_BAD] = -MAX_BATTING_TIMING_BONUS;
		pnBattingTiming[BAT_TIME_NORMAL] = 0;
		pnBattingTiming[BAT_TIME_GOOD] = MAX_BATTING_TIMING_BONUS;
	}
	
	public void ReleaseObj() {
	}
	
	
	/**
	 * Resolves one batting attempt into a new BBFlyBall, in this order: cut batting ends at once,
	 * then a cheat code, then the pitch zone (which may end in a take or a foul), then the hit
	 * roll, and for a hit the power roll that picks the pattern. A result with bBatting false
	 * means no swing, and nPatternType is not assigned here.
	 */
	public BBFlyBall BattingProcess(CBBGEntryMgr pAttEntryMgr,CBBGEntryMgr pDefEntryMgr, int nTimingBonus
			, byte eBuntType, int nHoriGap, int nVertGap, BBAcePlayerBonus tAce, CBBGModeData pModeData, int nPitFitness, boolean bCut_Batting, boolean bSimulation, boolean bSamePitch) {
		
		CBBGPitcherData pPitcher = (CBBGPitcherData)pDefEntryMgr.GetCurPitcherData();
		CBBGBatterData pBatter = (CBBGBatterData)pAttEntryMgr.GetCurBatterData();
		CBBGPlayData pPlayData = (CBBGPlayData)(CBBGStatic.GetPlayData());
				
		boolean bDefPlayerTeam = false, bAttPlayerTeam = false;
		
		// Mode 2 checks both sides against the mode's team index. Mode 3 checks only the defense,
		// and only when the pitcher IsRaise; mode 4 checks only the attack, when the batter
		// IsRaise. Any other mode leaves both flags false. The flags go negated into the GET_ABIL
		// calls, and bAttPlayerTeam later adds 30 to the hit rate.
		switch( pPlayData.GetMode() ) {
		case 2:
			if( pDefEntryMgr.GetTeamIdx() == pModeData.GetTeamIdx() )		bDefPlayerTeam = true;
			else																bDefPlayerTeam = false;
			if( pAttEntryMgr.GetTeamIdx() == pModeData.GetTeamIdx() )		bAttPlayerTeam = true;
			else																bAttPlayerTeam = false;
			break;
		case 3:
			if( pDefEntryMgr.GetTeamIdx() == pModeData.GetTeamIdx() && pPitcher.IsRaise() )		bDefPlayerTeam = true;
			else																				bDefPlayerTeam = false;
			break;
		
		case 4:
			if( pAttEntryMgr.GetTeamIdx() == pModeData.GetTeamIdx() && pBatter.IsRaise() )		bAttPlayerTeam = true;
			else																				bAttPlayerTeam = false;
			break;							
		}
		
		int nHit_2ND = 60;
		int nHit_Homerun = 80;
		int nSwingRate = 100;
		int nFoulRate = 30;
		int nValidArea = 13;			// 배드볼 판정 영역
		
		BBFlyBall ret = new BBFlyBall();
		
		ret.bBatting = true;

		ret.bHit = false;
		
		int nAreaMinerRate = 0;
		
		// Cut batting makes no rolls and leaves bHit false, so the caller gets pattern 5 with
		// bBatting true.
		if( bCut_Batting == true )
		{
			ret.nPatternType = 5;
			ret.bBatting = true;
		}
		else
			{
			boolean bHomerunDuby = CBBGStatic.GetPlayData().GetMode() == 7? true : false;
	
			int nPitchingAbil = 0, nPitchingAbilPit = 0;
			int nDice;

			// 투수 능력치는 HAND 와 HEAD 의 평균
			nPitchingAbil = ( pModeData.GET_ABIL_HAND( pPitcher, nPitFitness, !bDefPlayerTeam) + pModeData.GET_ABIL_HEAD( pPitcher, nPitFitness, !bDefPlayerTeam) ) >> 1;
			nPitchingAbilPit = nPitcherBasicPitching + nPitchingAbil;
			
			int nBattingAbil = pModeData.GET_ABIL_HEAD( pBatter, !bAttPlayerTeam );
			int nPowerAbil = pModeData.GET_ABIL_HAND( pBatter, !bAttPlayerTeam );
			
			// Simulation scales both batter abilities by 3/2 in integer math, e.g. 101 becomes
			// 303/2 = 151.
			if( bSimulation == true ) {
				nBattingAbil = ( nBattingAbil * 3 ) / 2;
				nPowerAbil = ( nPowerAbil * 3 ) / 2;
			}  
			
			// The basic values loaded by Initialize are added on top; these sums feed the hit and
			// power rates.
			int nBattingAbilBat = (nBatterBasicBatting + nBattingAbil);
			int nPowerAbilBat = (nBatterBasicPower + nPowerAbil);
			
			// 치트 입력에 따른 타격 결과
			if(GameCanvas.isCheatON && eBuntType >= 100)
			{
				// With cheats on, eBuntType values from 100 act as codes: 100 gives pattern 9, 101
				// and 102 give 10, 103 gives 12, and any other code returns with bHit false. No
				// roll is made in any of these cases.
				ret.bHit = true;
				switch(eBuntType)
				{
					case 100 :
						ret.nPatternType = 9;
						break;
						
					case 101 :
						ret.nPatternType = 10;
						break;
						
					case 102 :
						ret.nPatternType = 10;
						break;
						
					case 103 :
						ret.nPatternType = 12;
						break;
					default :
						ret.bHit = false;
						break;

				}
				return ret;
			}
	
			// In home run derby (mode 7) the zone test and zone penalty are skipped, so
			// nAreaMinerRate stays 0 and the pitch always reaches the hit or bunt roll.
			if(bHomerunDuby == false){
				// Absolute gaps make the zone checks below symmetric around the centre.
				nHoriGap = CBBGMath.bb_abs( nHoriGap );
				nVertGap = CBBGMath.bb_abs( nVertGap );
				
				// 타이밍 보너스 (번트는 고정값)
				nValidArea += (eBuntType == 1) ? 5 : nTimingBonus / 100;

				// 타자능력-투수능력의 값을 고려한다.
				int nAreaBonus = CBBGMath.bb_min_max(-4, (nBattingAbil - nPitchingAbil + (nBattingAbil > nPitchingAbil ? 75 : -75))/150, 4);
				
				// The ±75 added before dividing makes the truncating integer division round
				// (batting - pitching)/150 to the nearest whole number. A gap of 300 gives 375/150
				// = 2, a gap of -100 gives -175/150 = -1, and equal abilities give -75/150 = 0.
				// The result goes through bb_min_max with bounds -4 and 4. With a timing bonus of
				// 250 and an area bonus of 2, nValidArea becomes 13 + 2 + 2 = 17.
				nValidArea += nAreaBonus ;
				
				// Batter ace bonuses widen the zone by 2 and pitcher ace bonuses narrow it by 2;
				// when both apply they cancel.
				if( tAce.nBat != 0 || tAce.nPower != 0 ) nValidArea += 2;
				
				if( tAce.nCtrl != 0|| tAce.nSpeed != 0 ) nValidArea -= 2 ;

				// This roll settles the outside-zone case. Any bunt, or a roll below nSwingRate,
				// returns with bBatting false. Otherwise a roll below nSwingRate + nFoulRate
				// returns pattern 5, and higher rolls fall through to the normal hit calculation.
				nDice = CBBGMath.bb_rand( 0, 100 );
				
				// 배드볼에 대한 결정
				if( nHoriGap > nValidArea || nVertGap > nValidArea )
				{
					if(eBuntType != 0 || nDice < nSwingRate)
					{
						ret.bBatting = false;
						return ret;
					}
					else
					{
						if( nDice < nSwingRate + nFoulRate ) {
							ret.nPatternType = 5;
							ret.bBatting = true;
							return ret;
						}
						
					}
				}
				
				// 중앙에서 멀어질수록 안타 확률을 내린다.	21, 17, 14, 11, 8
				if( nHoriGap <= 21 && nVertGap <= 19 ) {
					// The penalty comes from the smallest box that holds both gaps: within 8 adds
					// 0, 11 adds 10, 14/13 adds 15, 17/16 adds 20, 21/19 adds 30, and anything
					// outside 21/19 adds 45. For example, gaps of 12 and 5 miss the 11 box and add
					// 15.
					if( nHoriGap <= 17 && nVertGap <= 16 ) {
						if( nHoriGap <= 14 && nVertGap <= 13 ) {
							if( nHoriGap <= 11 && nVertGap <= 11 ) {
								if( nHoriGap <= 8 && nVertGap <= 8 ) {
									nAreaMinerRate += 0;
								}
								else {
									nAreaMinerRate += 10;
								}
							}
							else {
								nAreaMinerRate += 15;
							}
						}
						else {
							nAreaMinerRate += 20;
						}
					}
					else {
						nAreaMinerRate += 30;
					}
				}
				else {
					nAreaMinerRate += 45;
				}
			}
			
			// 최고의 중앙 배팅이다.
			boolean bExellentHit = false;
			// A contact with both gaps within 4 and a timing bonus of at least 150 shifts the
			// power adjustment upward and skips the no-swing exit after a miss.
			if( nHoriGap <= 4 && nVertGap <= 4 && nTimingBonus >= 150 ) {
				bExellentHit = true;
			}
						
			// A new roll shared by whichever of the bunt or hit checks runs; the zone roll is not
			// reused.
			nDice = CBBGMath.bb_rand( 0, 100 );
	
			int nPowerRate = 0;
			
			if( eBuntType != 0 )
			{
				//BUNT
				int nAbilBunt = (nBatterBasicBunt + pModeData.GET_ABIL_HEAD( pBatter, !bAttPlayerTeam ));
				// Bunt success has no tAce or timing term. For example, nAbilBunt 200 against
				// nPitchingAbilPit 300 gives 20000/500 = 40; the zone penalty is subtracted and
				// the result is compared with the roll.
				int nBuntRate = nAbilBunt*100/(nAbilBunt + nPitchingAbilPit);
				nBuntRate -= nAreaMinerRate;
				ret.bHit = (nBuntRate > nDice);
			}
			else
			{
				// Batting 300, timing 0 and pitching 300 give a denominator of 200 + 300 = 500 and
				// a rate of 30000/500 = 60, plus tAce.nBat. The ace, pitcher-ability and zone
				// deductions come after that.
				int nDenominator = (nBattingAbilBat*2)/3 + nPitchingAbilPit;
				int nBatRate = tAce.nBat + (nBattingAbilBat + nTimingBonus)*100/nDenominator;
				nBatRate = CBBGMath.bb_min_max(0, nBatRate - (((tAce.nSpeed+tAce.nCtrl) >> 1) + (nPitchingAbil / 50)) - nAreaMinerRate, 100);
				
				nBatRate = CBBGMath.bb_min_max(0, nBatRate + ( bSamePitch ? 10 : 0), 100);

				// This bonus is added after the last bb_min_max call, so nBatRate can exceed 100
				// here.
				if( bSimulation == false && bAttPlayerTeam == true ) {
					nBatRate += 30;
				}
				
				ret.bHit = (nBatRate > nDice);
				
				if( ret.bHit == true) {
					// 파워 실력의 비중 2/3
					nDenominator = (nPowerAbilBat*2)/3 + nPitchingAbilPit;
					nPowerRate = tAce.nPower + (nPowerAbilBat + nTimingBonus)*100/nDenominator;
					// The random adjustment is bb_rand(5, 31) for an excellent hit and
					// bb_rand(-20, 21) otherwise; the same-pitch 10 is added after it.
					nPowerRate = CBBGMath.bb_min_max(0, nPowerRate - (((tAce.nSpeed+tAce.nCtrl) >> 1)) - nAreaMinerRate +CBBGMath.bb_rand( bExellentHit ? 5 : -20, bExellentHit ?  31 : 21 ), 100);
					
					nPowerRate = CBBGMath.bb_min_max(0, nPowerRate + ( bSamePitch ? 10 : 0), 100);
					
				} 
				else
				{	// 타격 실패
					// Without an excellent hit and outside derby mode, a roll above nBatRate/4 +
					// 75 turns the miss into no swing at all. For example, a rate of 40 gives a
					// threshold of 85. Otherwise the miss goes on to the failure patterns.
					if( !bExellentHit && bHomerunDuby == false && ((nBatRate/4) +75) < nDice) {
						ret.bBatting = false;	
						return ret;
					}
					else
						ret.bHit = false;
				}
			}
			
			if( ret.bHit == true ) {
		
				if(	eBuntType != 0 )
				{
					switch(eBuntType)
					{
					case 2:
						ret.nPatternType = 7;
						break;
	
					case 3:
						ret.nPatternType = 8;
						break;
	
					default:
						ret.nPatternType = 6;
						break;
					}
				}
				else
				{
					// Derby lowers both thresholds by 10. A power of 55 gives pattern 9 normally
					// but 10 in derby, and 75 gives 10 normally but 12 in derby.
					int nHitRate_1st = nHit_2ND - (bHomerunDuby == true ? 10 : 0 );
					int nHitRate_2nd = nHit_Homerun - (bHomerunDuby == true ? 10 : 0 );
				
					if( nPowerRate < nHitRate_1st ) {
						ret.nPatternType = 9;
					} else if( nPowerRate < nHitRate_2nd ) {
						ret.nPatternType = 10;
					} else {
						ret.nPatternType = 12;
					}
				}
			} 
			else {
				// 번트가 실패한 경우
				if(	eBuntType != 0 )
				{
					switch(eBuntType)
					{
					case 2:
						ret.nPatternType = 3;
						break;
	
					case 3:
						ret.nPatternType = 4;
						break;
	
					default:
						ret.nPatternType = 2;
						break;
					}
				}
				else { 
					// 3 : 2 의 비율로 결과를 나눈다.
					if( CBBGMath.bb_rand( 0, 5) < 3 ) {	
						ret.nPatternType = 1;
					} else {
						ret.nPatternType = 0;
					}
				}
			}
		
			}
		
		return ret;
	}
	
	/**
	 * Stronger defense and throwing lower the result. (defense + throw) / 5 goes through
	 * bb_min_max with bounds 0 and 2 and is subtracted from 2. Values of 4 and 3 give 7/5 = 1 and
	 * a result of 1; a sum of 10 or more gives 0.
	 */
	int GetDefenseMissRate(int nTeamIdx) {
		CBBGLevelData pData = CBBGLevelData.GetInstPtr();
		int nDefAbil = pData.GetTeamAbil( nTeamIdx, 3 );
		int nThrowAbil = pData.GetTeamAbil( nTeamIdx, 4 );
		int nMissRate = 2 - CBBGMath.bb_min_max(0, (nDefAbil + nThrowAbil) / 5, 2);
		return nMissRate;
	}
	
	// 이닝에 따라 원하는 보직의 투수를 골라 그 범위 안에서 무작위로 선택한다.
	int AIChangeNormalPitcher(CBBGEntryMgr pDefEntryMgr, int nInn, boolean bExceptRaise) {
		// aPitPos[0] stays 0 from Java's zero fill, so each wanted position maps to the same
		// number. Innings up to 4 want position 0, innings 5 and 6 want 1, and later innings want
		// 2.
		byte[] aPitPos = new byte[3];
		aPitPos[1] = 1;
		aPitPos[2] = 2;
		
		int nWantedPos;
		if( nInn <= 4 )				nWantedPos = 0;
		else if( nInn <= 6 )		nWantedPos = 1;
		else						nWantedPos = 2;
		
		int nOrgPitcherSize = pDefEntryMgr.GetExtPitcherSize();
		// 마지막 에이스 투수는 제외한다.
		int nExtPitSize = nOrgPitcherSize - (pDefEntryMgr.GetExtPitcherData(nOrgPitcherSize - 1).IsSuper() ? 1 : 0);
		
		// Returns -1 when no reserve is left to search or when no position has an eligible
		// pitcher.
		if( nExtPitSize > 0 ) {
			int nStartOdr = -1;
			int nEndOdr = -1;
			int i;
			int nTries = 0;
			
			// Rotates through positions 0, 1, 2 until one has an eligible pitcher. The loop gives
			// up after trying all three positions.
			while( nStartOdr == -1 && nTries < 3 ) {
				for( i = 0; i < nExtPitSize; i++ ) {
					CBBGPitcherData pPitcher = pDefEntryMgr.GetExtPitcherData(i);
					if( pPitcher.GetPosition() == aPitPos[nWantedPos] && (!bExceptRaise || !pPitcher.IsRaise()) ) {
						nStartOdr = i;
						break;
					}
				}
				if( nStartOdr == -1 ) {
					nWantedPos = (nWantedPos + 1) % 3;
					nTries++;
				}
			}
			if( nStartOdr == -1 ) {
				return -1;
			}
			
			// The end is searched from the back for the same position, but without the IsRaise
			// filter, so the caller rechecks the drawn pitcher. For example, inning 5 wants 1;
			// with positions [0, 0, 1, 1, 2] the start is 2, the end 3, and bb_rand(2, 4) draws
			// the order.
			for( i = nExtPitSize - 1; i > -1; i-- ) {
				CBBGPitcherData pPitcher = pDefEntryMgr.GetExtPitcherData(i);
				if( pPitcher.GetPosition() == aPitPos[nWantedPos] ) {
					nEndOdr = i;
					break;
				}
			}
			
			return CBBGMath.bb_rand( nStartOdr, nEndOdr + 1 );
		}
		return -1;
	}
	
	boolean AIChangePitcherPlayer(CBBGEntryMgr pDefEntryMgr, CBBGRunnerMgr pRunnerMgr, CBBGPlayData pPlayData,
			CBBGStatisticsMgr pStatisticsMgr) {
		// Defaults mean no IsRaise exclusion, no forced change, and at least one reserve required.
		return AIChangePitcherPlayer( pDefEntryMgr, pRunnerMgr, pPlayData, pStatisticsMgr, false, false, 0 );
	}
	
	/**
	 * Returns whether a change was decided. It returns false with no change when the replacement
	 * search gives -1. Each of these guards alone gives false: reserves not above nTheRest, a
	 * single reserve excluded as IsRaise, or changes disabled.
	 */
	boolean AIChangePitcherPlayer(CBBGEntryMgr pDefEntryMgr, CBBGRunnerMgr pRunnerMgr, CBBGPlayData pPlayData,
			CBBGStatisticsMgr pStatisticsMgr, boolean bExceptRaise, boolean bMustChange, int nTheRest) {
		int nReservePlayer = pDefEntryMgr.GetExtPitcherSize();
		boolean bChange;
		
		if( nReservePlayer <= nTheRest ) {
			bChange = false;
		}
		else if( nReservePlayer <= 1 && pDefEntryMgr.GetExtPitcherData(0) != null && bExceptRaise
				&& pDefEntryMgr.GetExtPitcherData(0).IsRaise() ) {
			bChange = false;
		}
		else if( !pDefEntryMgr.IsPitChangeEnable() ) {
			bChange = false;
		}
		else {
			CBBGPitcherData pPitcher = pDefEntryMgr.GetCurPitcherData();
			int nPitcherHealth = pDefEntryMgr.GetPitcherHealth100();
			byte ePosition = pPitcher.GetPosition();
			int nPitcherEarned = pStatisticsMgr.GetPitcherSessionEarnedScore();
			int nPitcherEarnedCurInn = pStatisticsMgr.GetPitcherInningEarnedScore();
			int nCurInn = pPlayData.Inn();
			int nDiffScore = pPlayData.GetTotalScore(pPlayData.GetDefender())
					- pPlayData.GetTotalScore(pPlayData.GetAttacker());
			
			bChange = false;
			
			// A super pitcher stays while it has under 3 earned this inning, under 4 this session
			// and at least 40 health. That early return comes before bMustChange is checked.
			if( pPitcher.IsSuper() ) {
				if( nPitcherEarnedCurInn < 3 && nPitcherEarned < 4 && nPitcherHealth >= 40 ) {
					return false;
				}
				bChange = true;
			}
			else {
				// For positions 0 and 1, 3 earned this inning always triggers a change. Innings
				// below 4 need 5 session earned, inning 4 needs 5 earned with health under 50, and
				// inning 6 needs 3 earned with health under 30. Other innings change unless the
				// pitcher has under 2 earned this inning and at least 20 health. Position 2
				// changes only after allowing a score this inning while the defense trails by 2 or
				// more.
				switch( ePosition ) {
				case 0:
				case 1:
					if( nPitcherEarnedCurInn >= 3 ) {
						bChange = true;
						break;
					}
					if( nCurInn < 4 ) {
						if( nPitcherEarned >= 5 ) bChange = true;
						break;
					}
					if( nCurInn == 4 ) {
						if( nPitcherEarned >= 5 && nPitcherHealth < 50 ) bChange = true;
						break;
					}
					if( nCurInn == 6 ) {
						if( nPitcherEarned >= 3 && nPitcherHealth < 30 ) bChange = true;
						break;
					}
					if( nPitcherEarnedCurInn < 2 && nPitcherHealth >= 20 ) {
						break;
					}
					bChange = true;
					break;
				case 2:
					if( nPitcherEarnedCurInn != 0 && nDiffScore <= -2 ) bChange = true;
					break;
				default:
					break;
				}
				
				// 경기 후반 근소하게 앞선 경우
				switch( pPlayData.Inn() ) {
				case 7:
				case 8:
					{
						int nDefScore = pPlayData.GetTotalScore(pPlayData.GetDefender());
						int nAttScore = pPlayData.GetTotalScore(pPlayData.GetAttacker());
						int nScoreDiff = nDefScore - nAttScore;
						if( nScoreDiff != 0 && nDefScore > nAttScore ) {
							if( nScoreDiff <= 3 ) bChange = true;
							if( nScoreDiff <= pRunnerMgr.RunnerSize() + 2 ) bChange = true;
						}
						break;
					}
				default:
					break;
				}
			}
			
			if( bMustChange ) bChange = true;
			
			// If the last reserve is super, a won ace roll takes it; a lost roll with only one
			// reserve leaves nNewOrder at 0. The loop draws again until the pick passes the
			// IsRaise exclusion, and only the normal pick can give up with -1. A change locks
			// further changes through SetPitChangeEnable(false).
			if( bChange ) {
				int nNewOrder = 0;
				while( true ) {
					if( pDefEntryMgr.GetExtPitcherData(nReservePlayer - 1).IsSuper() ) {
						if( AIChangeAcePitcher(pRunnerMgr, pPlayData) ) {
							nNewOrder = nReservePlayer - 1;
						}
						else if( nReservePlayer > 1 ) {
							nNewOrder = AIChangeNormalPitcher(pDefEntryMgr, pPlayData.Inn(), bExceptRaise);
							if( nNewOrder == -1 ) {
								return false;
							}
						}
					}
					else {
						nNewOrder = AIChangeNormalPitcher(pDefEntryMgr, pPlayData.Inn(), bExceptRaise);
						if( nNewOrder == -1 ) {
							return false;
						}
					}
					
					if( !bExceptRaise || !pDefEntryMgr.GetExtPitcherData(nNewOrder).IsRaise() ) {
						pDefEntryMgr.ChangePitcherData(nNewOrder);
						pDefEntryMgr.SetPitChangeEnable(false);
						break;
					}
				}
			}
		}
		return bChange;
	}
	
	/**
	 * Acts only when batter changes are enabled and the current batter is not super. A super last
	 * reserve first gets its own ace roll and is swapped in if it wins; otherwise it is dropped
	 * from the pool. A 5-in-100 roll then decides whether a random remaining reserve comes in.
	 */
	boolean AIChangeBatterPlayer(CBBGEntryMgr pAttEntryMgr, CBBGRunnerMgr pRunnerMgr, CBBGPlayData pPlayData) {
		int nReservePlayer = pAttEntryMgr.GetExtBatterSize();
		boolean bChange;
		
		if( nReservePlayer <= 0 ) {
			bChange = false;
		}
		else if( pAttEntryMgr.IsBatChangeEnable() && !pAttEntryMgr.GetCurBatterData().IsSuper() ) {
			// 마지막 에이스 타자
			if( pAttEntryMgr.GetExtBatterData(nReservePlayer - 1).IsSuper() ) {
				if( AIChangeAceBatter(pRunnerMgr, pPlayData) ) {
					pAttEntryMgr.ChangeBatterData(nReservePlayer - 1);
					pAttEntryMgr.SetBatChangeEnable(false);
					return true;
				}
				nReservePlayer--;
			}
			
			if( 5 > CBBGMath.bb_rand(0, 100) ) {
				if( nReservePlayer <= 1 ) {
					pAttEntryMgr.ChangeBatterData(0);
				}
				else {
					pAttEntryMgr.ChangeBatterData(CBBGMath.bb_rand(0, nReservePlayer));
				}
				pAttEntryMgr.SetBatChangeEnable(false);
				bChange = true;
			}
			else {
				bChange = false;
			}
		}
		else {
			bChange = false;
		}
		return bChange;
	}
	
	/**
	 * Innings 8, 7 and 6 give states 1, 2 and 3. Earlier innings give 4 when trailing, 5 with 2 or
	 * more base runners, and 0 otherwise. A one-run lead then overrides with 6 and a lead of 3 or
	 * more with 7, so inning 7 with a 3-run lead gives 7. The rate comes from level data by state
	 * and difficulty and wins when it beats the roll.
	 */
	boolean AIChangeAcePitcher(CBBGRunnerMgr pRunnerMgr, CBBGPlayData pPlayData) {
		int szRunner = pRunnerMgr.GetBaseRunnerCount();
		int nCurInn = pPlayData.Inn();
		int nDiffScore = pPlayData.GetTotalScore(pPlayData.GetDefender())
				- pPlayData.GetTotalScore(pPlayData.GetAttacker());
		int nChangeState = 0;
		
		if( nCurInn == 8 )				nChangeState = 1;
		else if( nCurInn == 7 )			nChangeState = 2;
		else if( nCurInn == 6 )			nChangeState = 3;
		else if( nDiffScore < 0 )		nChangeState = 4;
		else if( szRunner >= 2 )		nChangeState = 5;
		
		// 점수 차이가 이닝 상태보다 우선한다.
		if( nDiffScore == 1 )			nChangeState = 6;
		else if( nDiffScore >= 3 )		nChangeState = 7;
		
		int nDiff = CBBGStatic.GetOption().GetDifficulty();
		int nChgRate = CBBGLevelData.GetInstPtr().GetAcePitcherChangeRate(nChangeState, nDiff);
		return nChgRate > CBBGMath.bb_rand(0, 100);
	}
	
	/**
	 * State -1 means no chance, and the first matching rule wins. For example, inning 5 with no
	 * attacking score this inning, fewer than 2 base runners and 1 total run gives state 2.
	 */
	boolean AIChangeAceBatter(CBBGRunnerMgr pRunnerMgr, CBBGPlayData pPlayData) {
		int szRunner = pRunnerMgr.GetBaseRunnerCount();
		int nCurInn = pPlayData.Inn();
		int nTotalScore = pPlayData.GetTotalScore(pPlayData.GetAttacker());
		int nDiffScore = nTotalScore - pPlayData.GetTotalScore(pPlayData.GetDefender());
		int nInnScore = pPlayData.GetInnScore(nCurInn, pPlayData.GetAttacker());
		int nChangeState = -1;
		
		if( nInnScore != 0 && nDiffScore == 0 )			nChangeState = 0;
		else if( szRunner >= 2 )						nChangeState = 1;
		else if( nCurInn > 4 && nTotalScore <= 2 )		nChangeState = 2;
		else if( nCurInn > 2 && nTotalScore == 0 )		nChangeState = 3;
		else if( nCurInn == 7 )							nChangeState = 4;
		else if( nCurInn >= 8 )							nChangeState = 5;
		
		if( nChangeState != -1 ) {
			int nDiff = CBBGStatic.GetOption().GetDifficulty();
			int nChgRate = CBBGLevelData.GetInstPtr().GetAceBatterChangeRate(nChangeState, nDiff);
			if( nChgRate > CBBGMath.bb_rand(0, 100) ) {
				return true;
			}
		}
		return false;
	}

}
