/*
 * Checks the mission-mode stage tables in CBBGMissionMode by decoding rows with the game's own
 * decoders and asserting on the decoded fields. BBMissionDataSeting reads a start row, and
 * BBMissionDataEndingBat or BBMissionDataEndingPit reads a goal row. One test pins stage 15 to
 * known values. A second checks that every start row gives a legal game that is not yet decided. A
 * third checks that every goal can be reached from its start.
 */
package com.rentevo.bs09lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The mission tables, read back through the classes that decode them. */
public class CBBGMissionModeTest {

    /**
     * One table instance serves all three tests; each row is decoded into a fresh decoder object,
     * so no decoded state carries from one test to the next.
     */
    private final CBBGMissionMode mission = new CBBGMissionMode();

    @Test
    public void stageRowsDecodeIntoTheFieldsTheGameUses() {
        // Batting stage 15: walk-off in the bottom of the 9th against an ace, runner on 2nd.
        BBMissionDataSeting start = new BBMissionDataSeting();
        // m_nSetStartInn counts from 0, so 8 is the 9th inning. In m_naSetSBO, index 2 holds the
        // outs (the IsGameOver check below feeds it to SetOut), so {0, 0, 1} means one out. In
        // m_baRunner, index 1 is second base.
        start.setMissionData(mission.m_stDataBat[15]);
        assertEquals(8, start.m_nSetStartInn);
        assertEquals(1, start.m_eUser);
        assertEquals(0, start.m_eCom);
        assertTrue(start.m_bSetSBO);
        assertArrayEquals(new int[] {0, 0, 1}, start.m_naSetSBO);
        assertTrue(start.m_bSetRunner);
        assertArrayEquals(new boolean[] {false, true, false}, start.m_baRunner);
        assertTrue(start.m_bPlayerSuper);
        // Equal totals leave the game tied, so a single run in this half-inning decides it.
        assertEquals(start.m_naTotalScore[0], start.m_naTotalScore[1]);

        BBMissionDataEndingBat bat = new BBMissionDataEndingBat();
        // m_Limit is the number of at-bats the user gets; here it is one, and m_bWin asks for the
        // winning run within it.
        bat.setMissionDataEndingBat(mission.m_endDataBat[15]);
        assertEquals(1, bat.m_Limit);
        assertTrue(bat.m_bWin);
        assertFalse(bat.m_bOnBase);

        // Pitching stage 15: a shutout through the 9th; a run ends the stage, control is normal.
        BBMissionDataEndingPit pit = new BBMissionDataEndingPit();
        pit.setMissionDataEndingPit(mission.m_endDataPit[15]);
        assertTrue(pit.m_bSHO);
        assertEquals(0, pit.m_nR_Score);
        // -1 in m_nNotCtr means no control level is imposed, the low end of the range checked
        // later. m_Limit_Inn 0 means no inning limit.
        assertEquals(-1, pit.m_nNotCtr);
        assertEquals(0, pit.m_Limit_Inn);
    }

    @Test
    public void everyStageStartsAValidUndecidedGame() {
        // Mode 5 reads the pitching table and mode 6 the batting one. Each table holds 20 stages
        // of 41 ints.
        for (int mode = 5; mode <= 6; mode++) {
            int[][] rows = (mode == 6) ? mission.m_stDataBat : mission.m_stDataPit;
            assertEquals(20, rows.length);
            for (int st = 0; st < 20; st++) {
                String at = "mode " + mode + " stage " + st;
                int[] r = rows[st];
                assertEquals(at, 41, r.length);
                BBMissionDataSeting s = new BBMissionDataSeting();
                s.setMissionData(r);
                assertTrue(at, in(s.m_eUserTeam, 0, 9) && in(s.m_eComTeam, 0, 9));
                assertTrue(at, s.m_eUserTeam != s.m_eComTeam);
                // The user and the computer always take opposite sides, 0 and 1.
                assertTrue(at, in(s.m_eUser, 0, 1) && s.m_eCom == 1 - s.m_eUser);
                assertTrue(at, in(s.m_nUserBat, 0, 8) && in(s.m_nUserPit, 0, 3));
                assertTrue(at, in(s.m_nSetStartInn, 0, 8) && in(s.m_nGameLevle, 0, 2) && in(s.m_nGround, 0, 3));
                // Six aces of each kind (CBBGMenuRun ace lists); the flag needs one of them.
                assertTrue(at, in(r[40], 0, 1) && (r[40] == 0 || in(s.m_nPlayerSuper, 0, 5)));
                // When no count is preset, the raw count fields must all be zero. The third one,
                // the outs, allows 0..2 only, so a stage never starts with the inning already
                // over.
                assertTrue(at, s.m_bSetSBO
                        ? in(r[12], 0, 2) && in(r[13], 0, 3) && in(r[14], 0, 2)
                        : r[12] == 0 && r[13] == 0 && r[14] == 0);
                // The raw runner fields must sum to zero unless runners are preset.
                assertTrue(at, s.m_bSetRunner || r[37] + r[38] + r[39] == 0);

                // Runs only in halves already played, and the totals match them.
                int attacker = (mode == 6) ? s.m_eUser : s.m_eCom;
                // Side 0 bats in the top half. Example: a start in inning 4 with attacker 1 allows
                // runs in innings 0..3 for both sides and in inning 4 for side 0 only; every later
                // inning must read 0.
                for (int side = 0; side < 2; side++) {
                    int sum = 0;
                    for (int inn = 0; inn < 9; inn++) {
                        boolean played = inn < s.m_nSetStartInn
                                || (inn == s.m_nSetStartInn && side == 0 && attacker == 1);
                        assertTrue(at, played ? s.m_naInnScore[side][inn] >= 0 : s.m_naInnScore[side][inn] == 0);
                        sum += s.m_naInnScore[side][inn];
                    }
                    // Each stored total must equal the sum of its inning scores, or the scoreboard
                    // and the total would disagree.
                    assertEquals(at, sum, s.m_naTotalScore[side]);
                }

                // The start state goes through CBBGPlayData so that the game's own end rule, not
                // one restated here, rules out a stage that begins already decided.
                CBBGPlayData play = new CBBGPlayData();
                play.SetInn((byte) s.m_nSetStartInn);
                play.SetAttacker((byte) attacker);
                play.SetTotalScore((byte) 0, s.m_naTotalScore[0]);
                play.SetTotalScore((byte) 1, s.m_naTotalScore[1]);
                play.SetOut((byte) s.m_naSetSBO[2]);
                assertFalse(at, play.IsGameOver());
            }
        }
    }

    @Test
    public void everyGoalCanBeReachedFromItsStart() {
        for (int st = 0; st < 20; st++) {
            String at = "batting stage " + st;
            BBMissionDataSeting s = new BBMissionDataSeting();
            s.setMissionData(mission.m_stDataBat[st]);
            BBMissionDataEndingBat e = new BBMissionDataEndingBat();
            e.setMissionDataEndingBat(mission.m_endDataBat[st]);
            // A batting goal row holds 17 ints.
            assertEquals(at, 17, mission.m_endDataBat[st].length);

            // Every batting goal the decoder exposes is gathered here, so the count below sees all
            // of them.
            int[] counts = {e.m_nBB, e.m_nRBI, e.m_nBunt, e.m_naHit[0], e.m_naHit[1], e.m_naHit[2], e.m_naHit[3]};
            boolean[] flags = {e.m_bOnBase, e.m_bWin, e.m_bAllBatHr, e.m_bAllBaseHr, e.m_bCycling, e.m_bGroundHr,
                    e.m_bMultyHit_12, e.m_bMultyHit_34};
            int goals = 0;
            for (int c : counts) goals += (c > 0) ? 1 : 0;
            for (boolean f : flags) goals += f ? 1 : 0;
            // One goal each; a walk goal turns every swing into a foul, so it stands alone.
            assertEquals(at, 1, goals);
            assertEquals(at, 0, e.m_nHPB);

            // need is the fewest at-bats the goal takes: at least 1, or the count of walks or of
            // m_naHit[0] asked for, or 2 for a multi-hit goal, or 4 for m_bCycling. Example: a
            // 3-walk goal gives need 3, so m_Limit must be 3..5.
            int need = Math.max(1, Math.max(e.m_nBB, e.m_naHit[0]));
            if (e.m_bMultyHit_12 || e.m_bMultyHit_34) need = 2;
            if (e.m_bCycling) need = 4;
            assertTrue(at, in(e.m_Limit, need, 5));
            if (need > 1) {
                // Later at-bats come after eight simulated batters: batting first, the user's own
                // times on base add one batter each to the at least 3 per inning.
                assertEquals(at, 0, s.m_eUser);
                // Example: need 2 from inning 6 (the 7th) takes 8*1+1 = 9 batters against 3*(9-6)
                // = 9, so it passes. From inning 7, only 6 are left, so it fails.
                assertTrue(at, 8 * (need - 1) + 1 <= 3 * (9 - s.m_nSetStartInn));
            }
            // At most every preset runner and the user once per at-bat can score, which bounds an
            // RBI goal. m_bAllBaseHr needs room for more than 3 runs.
            int runners = s.m_bSetRunner ? count(s.m_baRunner) : 0;
            int mostRuns = runners + e.m_Limit;
            assertTrue(at, e.m_nRBI <= mostRuns && (!e.m_bAllBaseHr || mostRuns > 3));
            // A win goal needs the user's start total plus every possible run to pass the
            // computer's total.
            assertTrue(at, !e.m_bWin || s.m_naTotalScore[s.m_eUser] + mostRuns > s.m_naTotalScore[s.m_eCom]);
        }

        for (int st = 0; st < 20; st++) {
            String at = "pitching stage " + st;
            BBMissionDataSeting s = new BBMissionDataSeting();
            s.setMissionData(mission.m_stDataPit[st]);
            BBMissionDataEndingPit e = new BBMissionDataEndingPit();
            e.setMissionDataEndingPit(mission.m_endDataPit[st]);
            // A pitching goal row holds 12 ints.
            assertEquals(at, 12, mission.m_endDataPit[st].length);

            // At least one goal must be set. For m_nR_Score, 0 or more counts as a goal and -1
            // means none.
            assertTrue(at, e.m_nStrikeOut > 0 || e.m_nOut > 0 || e.m_nR_Score >= 0 || e.m_bWin
                    || e.m_bSHO || e.m_bNo_H_R || e.m_bPFT_game);
            // Control levels index BBData.PITCH_CTR_L/R.
            assertTrue(at, in(e.m_nNotCtr, -1, BBData.PITCH_CTR_L.length - 1) && e.m_nR_Score >= -1);
            // An inning limit before the start inning would fail the stage at the first third out.
            assertTrue(at, e.m_Limit_Inn == 0 || in(e.m_Limit_Inn, s.m_nSetStartInn + 1, 9));
            // An out goal must lie above the outs already on the board and no higher than 3.
            int outs = s.m_bSetSBO ? s.m_naSetSBO[2] : 0;
            assertTrue(at, e.m_nOut == 0 || in(e.m_nOut, outs + 1, 3));
            // A batter limit of 3 means only strikeouts; any other limit caps the batters faced.
            assertTrue(at, e.m_Limit_Bat == 0 || e.m_Limit_Bat == 3 || e.m_nStrikeOut <= e.m_Limit_Bat);
            // A shutout-type goal can only be met if the computer starts without a run.
            if (e.m_bSHO || e.m_bNo_H_R || e.m_bPFT_game) {
                assertEquals(at, 0, s.m_naTotalScore[s.m_eCom]);
            }
        }
    }

    /**
     * Both bounds are inclusive.
     */
    private static boolean in(int v, int lo, int hi) {
        return v >= lo && v <= hi;
    }

    /**
     * Returns the number of true entries, such as occupied bases.
     */
    private static int count(boolean[] b) {
        int n = 0;
        for (boolean x : b) n += x ? 1 : 0;
        return n;
    }
}
