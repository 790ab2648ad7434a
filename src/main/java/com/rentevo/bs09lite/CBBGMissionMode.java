package com.rentevo.bs09lite;

/**
 * Mission stage tables: 20 batting stages (mode 6) and 20 pitching stages (mode 5), easier
 * first. Stage texts live in the menu string table (titles 164-203, descriptions 211-250).
 *
 * Start row, 41 ints (BBMissionDataSeting, CMissionMenu.SetMissionDATA):
 *  0 user team, 1 opponent team (0..9), 2 batting order of the first batter up (the user's
 *  batter in mode 6, the opponent's batter in mode 5), 3 user starting pitcher (0..3),
 *  4 opponent pitcher (not read), 5 start inning (0 = 1st), 6 user side, 7 opponent side
 *  (0 away, 1 home), 8 level shown (0..2), 9 ground (0..3), 10 opponent ace (0..5),
 *  11 G-point reward, 12-14 strikes, balls, outs, 15-16 runs of side 0 and 1, 17-25 and 26-34
 *  runs per inning of side 0 and 1, 35 set the count, 36 set the runners, 37-39 runners on
 *  1st-3rd, 40 bring in the ace of column 10 (a pitcher in mode 6, a pinch hitter in mode 5).
 *  Flags are on only at 1.
 */
public class CBBGMissionMode
{
	// Batting: the user attacks. The user's batter leads off at the order in column 2; the other
	// batters are simulated, so a limit above 1 spans later innings (those stages start early,
	// batting first).
	int[][] m_stDataBat = {
		// 0 Reach base: top of the 1st.
		{ 0, 1, 0, 0, 0,  0, 0, 1,  0, 0, 0, 1000,  0, 0, 0,  0, 0,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 1 Get a hit: bottom of the 3rd, 1-1.
		{ 1, 2, 2, 1, 1,  2, 1, 0,  0, 1, 0, 1000,  0, 0, 0,  1, 1,
		  0, 1, 0, 0, 0, 0, 0, 0, 0,   1, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 2 Draw a walk from 3-0, one out: top of the 5th, 1-2.
		{ 2, 3, 3, 2, 2,  4, 0, 1,  0, 2, 0, 1200,  0, 3, 1,  1, 2,
		  0, 0, 1, 0, 0, 0, 0, 0, 0,   0, 2, 0, 0, 0, 0, 0, 0, 0,   1, 0, 0, 0, 0,  0 },
		// 3 Drive in the runner on 3rd, one out: bottom of the 6th, 1-2.
		{ 3, 4, 4, 3, 0,  5, 1, 0,  0, 3, 0, 1200,  0, 0, 1,  2, 1,
		  1, 0, 0, 0, 1, 0, 0, 0, 0,   0, 0, 1, 0, 0, 0, 0, 0, 0,   1, 1, 0, 0, 1,  0 },
		// 4 Hit a double in 2 at-bats: top of the 2nd, 0-1.
		{ 4, 5, 0, 0, 1,  1, 0, 1,  0, 0, 0, 1600,  0, 0, 0,  0, 1,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   1, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 5 Beat out a bunt in 2 at-bats: top of the 3rd, 0-1.
		{ 5, 6, 1, 1, 2,  2, 0, 1,  0, 1, 0, 1600,  0, 0, 0,  0, 1,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 1, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 6 Two hits in 3 at-bats: top of the 1st.
		{ 6, 7, 2, 2, 3,  0, 0, 1,  1, 2, 0, 2000,  0, 0, 0,  0, 0,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 7 Put the team ahead, runners on 1st and 2nd, one out: bottom of the 7th, 2-3.
		{ 7, 8, 3, 3, 0,  6, 1, 0,  1, 3, 0, 2000,  0, 0, 1,  3, 2,
		  0, 1, 0, 0, 2, 0, 0, 0, 0,   0, 0, 2, 0, 0, 0, 0, 0, 0,   1, 1, 1, 1, 0,  0 },
		// 8 Hit a homer in 2 at-bats: top of the 4th, 0-1.
		{ 8, 9, 4, 0, 1,  3, 0, 1,  1, 0, 0, 2400,  0, 0, 0,  0, 1,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 1, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 9 Draw a walk on a full count, two outs: top of the 6th, 2-3.
		{ 9, 0, 5, 1, 2,  5, 0, 1,  1, 1, 0, 2400,  2, 3, 2,  2, 3,
		  0, 1, 0, 0, 1, 0, 0, 0, 0,   1, 0, 0, 1, 1, 0, 0, 0, 0,   1, 0, 0, 0, 0,  0 },
		// 10 Two RBI, runners on 2nd and 3rd, no outs: bottom of the 5th, 0-2.
		{ 0, 2, 2, 2, 3,  4, 1, 0,  1, 2, 0, 2800,  0, 0, 0,  2, 0,
		  0, 0, 1, 0, 1, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 1, 0, 1, 1,  0 },
		// 11 Hit a triple in 3 at-bats: top of the 1st.
		{ 1, 3, 0, 3, 0,  0, 0, 1,  1, 3, 0, 2800,  0, 0, 0,  0, 0,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 12 Two walks in 2 at-bats: top of the 3rd.
		{ 2, 4, 1, 0, 1,  2, 0, 1,  1, 0, 0, 3200,  0, 0, 0,  0, 0,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 13 A double and a homer in 3 at-bats: top of the 1st.
		{ 3, 5, 2, 1, 2,  0, 0, 1,  2, 1, 0, 3600,  0, 0, 0,  0, 0,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 14 Grand slam, bases loaded, one out: bottom of the 4th, 0-2.
		{ 4, 6, 3, 2, 3,  3, 1, 0,  2, 2, 0, 4000,  0, 0, 1,  2, 0,
		  1, 0, 0, 1, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   1, 1, 1, 1, 1,  0 },
		// 15 Walk-off against ace 1, runner on 2nd, one out: bottom of the 9th, 2-2.
		{ 5, 7, 4, 3, 0,  8, 1, 0,  2, 3, 1, 4400,  0, 0, 1,  2, 2,
		  0, 0, 1, 0, 0, 0, 1, 0, 0,   0, 1, 0, 0, 0, 0, 1, 0, 0,   1, 1, 0, 1, 0,  1 },
		// 16 Homer against ace 2 with two strikes, two outs: top of the 8th, 1-2.
		{ 6, 8, 5, 0, 1,  7, 0, 1,  2, 0, 2, 4800,  2, 0, 2,  1, 2,
		  0, 0, 0, 1, 0, 0, 0, 0, 0,   0, 0, 1, 0, 0, 0, 1, 0, 0,   1, 0, 0, 0, 0,  1 },
		// 17 A triple and a homer in 4 at-bats: top of the 1st.
		{ 7, 9, 0, 1, 2,  0, 0, 1,  2, 1, 0, 5200,  0, 0, 0,  0, 0,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 18 Take the lead against ace 4, bases loaded, one out: top of the 9th, 2-5.
		{ 8, 0, 6, 2, 3,  8, 0, 1,  2, 2, 4, 5600,  0, 0, 1,  2, 5,
		  0, 1, 0, 0, 0, 1, 0, 0, 0,   1, 0, 2, 0, 0, 1, 0, 1, 0,   1, 1, 1, 1, 1,  1 },
		// 19 Hit for the cycle in 5 at-bats: top of the 1st.
		{ 9, 1, 0, 3, 0,  0, 0, 1,  2, 3, 0, 6000,  0, 0, 0,  0, 0,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
	};

	// Pitching: the user defends with the pitcher in column 3; the user's own turns at bat are
	// simulated.
	int[][] m_stDataPit = {
		// 0 Get an out within 4 batters: top of the 1st.
		{ 0, 1, 0, 0, 0,  0, 1, 0,  0, 0, 0, 1000,  0, 0, 0,  0, 0,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 1 A strikeout this inning: bottom of the 2nd, 1-0.
		{ 1, 2, 3, 1, 1,  1, 0, 1,  0, 1, 0, 1000,  0, 0, 0,  1, 0,
		  1, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 2 Finish the inning giving up at most one run: top of the 3rd, 2-1.
		{ 2, 3, 5, 2, 2,  2, 1, 0,  0, 2, 0, 1200,  0, 0, 0,  1, 2,
		  0, 1, 0, 0, 0, 0, 0, 0, 0,   1, 1, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 3 Two strikeouts this inning: bottom of the 4th, 2-1.
		{ 3, 4, 2, 3, 3,  3, 0, 1,  0, 3, 0, 1200,  0, 0, 0,  2, 1,
		  0, 0, 2, 0, 0, 0, 0, 0, 0,   0, 1, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 4 Keep the runner on 3rd from scoring, one out: top of the 5th, 2-0.
		{ 4, 5, 6, 0, 0,  4, 1, 0,  0, 0, 0, 1600,  0, 0, 1,  0, 2,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   1, 0, 0, 1, 0, 0, 0, 0, 0,   1, 1, 0, 0, 1,  0 },
		// 5 Strike out the first batter: bottom of the 6th, 2-1.
		{ 5, 6, 2, 1, 1,  5, 0, 1,  0, 1, 0, 1600,  0, 0, 0,  2, 1,
		  0, 1, 0, 0, 0, 1, 0, 0, 0,   0, 0, 1, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 6 Runners on 1st and 2nd, no outs, at most one run: top of the 6th, 3-2.
		{ 6, 7, 4, 2, 2,  5, 1, 0,  1, 2, 0, 2000,  0, 0, 0,  2, 3,
		  0, 1, 0, 0, 1, 0, 0, 0, 0,   1, 0, 2, 0, 0, 0, 0, 0, 0,   0, 1, 1, 1, 0,  0 },
		// 7 A scoreless inning with unsteady control: bottom of the 7th, 2-1.
		{ 7, 8, 0, 3, 3,  6, 0, 1,  1, 3, 0, 2000,  0, 0, 0,  2, 1,
		  0, 0, 1, 0, 0, 1, 0, 0, 0,   0, 0, 0, 1, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 8 Win the game from the 8th: top of the 8th, 3-2.
		{ 8, 9, 3, 0, 0,  7, 1, 0,  1, 0, 0, 2400,  0, 0, 0,  2, 3,
		  0, 1, 0, 0, 1, 0, 0, 0, 0,   1, 0, 0, 2, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 9 Three strikeouts this inning: bottom of the 3rd, 1-0.
		{ 9, 0, 1, 1, 1,  2, 0, 1,  1, 1, 0, 2400,  0, 0, 0,  1, 0,
		  1, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 10 A scoreless inning, fastballs only (set by CBBGGameRun): top of the 4th, 1-0.
		{ 0, 3, 2, 2, 2,  3, 1, 0,  1, 2, 0, 2800,  0, 0, 0,  0, 1,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 1, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 11 Two scoreless innings: bottom of the 6th, 1-1.
		{ 1, 4, 5, 3, 3,  5, 0, 1,  1, 3, 0, 2800,  0, 0, 0,  1, 1,
		  0, 0, 1, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 1, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 12 Save the win against pinch hitter ace 3, runner on 1st, no outs: top of the 9th, 4-3.
		{ 2, 5, 6, 0, 0,  8, 1, 0,  2, 0, 3, 3200,  0, 0, 0,  3, 4,
		  0, 1, 0, 0, 2, 0, 0, 0, 0,   1, 0, 0, 1, 0, 2, 0, 0, 0,   0, 1, 1, 0, 0,  1 },
		// 13 Three strikeouts in a row: top of the 1st.
		{ 3, 6, 0, 1, 1,  0, 1, 0,  2, 1, 0, 3600,  0, 0, 0,  0, 0,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 14 Bases loaded, no outs, pinch hitter ace 4, no runs: top of the 7th, 2-1.
		{ 4, 7, 3, 2, 2,  6, 1, 0,  2, 2, 4, 4000,  0, 0, 0,  1, 2,
		  0, 0, 1, 0, 0, 0, 0, 0, 0,   0, 2, 0, 0, 0, 0, 0, 0, 0,   0, 1, 1, 1, 1,  1 },
		// 15 Shut them out through the 9th: top of the 8th, 1-0.
		{ 5, 8, 4, 3, 3,  7, 1, 0,  2, 3, 0, 4400,  0, 0, 0,  0, 1,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 1, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 16 Two strikeouts this inning with wild control: bottom of the 5th, 2-1.
		{ 6, 9, 7, 0, 0,  4, 0, 1,  2, 0, 0, 4800,  0, 0, 0,  2, 1,
		  0, 1, 0, 0, 1, 0, 0, 0, 0,   0, 0, 1, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 17 No hits or runs through the 9th: top of the 8th, 2-0.
		{ 7, 0, 2, 1, 1,  7, 1, 0,  2, 1, 0, 5200,  0, 0, 0,  0, 2,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 1, 0, 0, 0, 1, 0, 0, 0,   0, 0, 0, 0, 0,  0 },
		// 18 Four strikeouts in a row, pinch hitter ace 5 first: bottom of the 6th, 1-0.
		{ 8, 1, 3, 2, 2,  5, 0, 1,  2, 2, 5, 5600,  0, 0, 0,  1, 0,
		  1, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  1 },
		// 19 Perfect from the 7th, pinch hitter ace 0 first: top of the 7th, 1-0.
		{ 9, 2, 0, 3, 3,  6, 1, 0,  2, 3, 0, 6000,  0, 0, 0,  0, 1,
		  0, 0, 0, 0, 0, 0, 0, 0, 0,   0, 0, 0, 1, 0, 0, 0, 0, 0,   0, 0, 0, 0, 0,  1 },
	};

	/**
	 * Batting goals, 17 ints (BBMissionDataEndingBat, CBBGStatisticsMgr.ProcMission):
	 * 0 at-bat limit (the stage fails when it is used up; reaching it ahead also clears a win
	 * stage), 1 HBP (not checked), 2 walks (also turns every swing into a foul), 3 RBI,
	 * 4 bunt hits, 5-8 hits, doubles, triples, homers, then flags: 9 reach base, 10 win,
	 * 11 homer every at-bat, 12 more than 3 RBI, 13 cycle, 14 inside-the-park homer,
	 * 15 double and homer, 16 triple and homer. Each stage sets one goal.
	 */
	int[][] m_endDataBat = {
		{ 1, 0, 0, 0, 0,  0, 0, 0, 0,  1, 0, 0, 0, 0, 0, 0, 0 },	// 0 reach base
		{ 1, 0, 0, 0, 0,  1, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0 },	// 1 a hit
		{ 1, 0, 1, 0, 0,  0, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0 },	// 2 a walk
		{ 1, 0, 0, 1, 0,  0, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0 },	// 3 an RBI
		{ 2, 0, 0, 0, 0,  0, 1, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0 },	// 4 a double
		{ 2, 0, 0, 0, 1,  0, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0 },	// 5 a bunt hit
		{ 3, 0, 0, 0, 0,  2, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0 },	// 6 two hits
		{ 1, 0, 0, 0, 0,  0, 0, 0, 0,  0, 1, 0, 0, 0, 0, 0, 0 },	// 7 lead after the at-bat
		{ 2, 0, 0, 0, 0,  0, 0, 0, 1,  0, 0, 0, 0, 0, 0, 0, 0 },	// 8 a homer
		{ 1, 0, 1, 0, 0,  0, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0 },	// 9 a walk
		{ 1, 0, 0, 2, 0,  0, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0 },	// 10 two RBI
		{ 3, 0, 0, 0, 0,  0, 0, 1, 0,  0, 0, 0, 0, 0, 0, 0, 0 },	// 11 a triple
		{ 2, 0, 2, 0, 0,  0, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0 },	// 12 two walks
		{ 3, 0, 0, 0, 0,  0, 0, 0, 0,  0, 0, 0, 0, 0, 0, 1, 0 },	// 13 double and homer
		{ 1, 0, 0, 0, 0,  0, 0, 0, 0,  0, 0, 0, 1, 0, 0, 0, 0 },	// 14 grand slam
		{ 1, 0, 0, 0, 0,  0, 0, 0, 0,  0, 1, 0, 0, 0, 0, 0, 0 },	// 15 walk-off
		{ 1, 0, 0, 0, 0,  0, 0, 0, 1,  0, 0, 0, 0, 0, 0, 0, 0 },	// 16 a homer
		{ 4, 0, 0, 0, 0,  0, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 1 },	// 17 triple and homer
		{ 1, 0, 0, 0, 0,  0, 0, 0, 0,  0, 1, 0, 0, 0, 0, 0, 0 },	// 18 lead after the at-bat
		{ 5, 0, 0, 0, 0,  0, 0, 0, 0,  0, 0, 0, 0, 1, 0, 0, 0 },	// 19 cycle
	};

	/**
	 * Pitching goals, 12 ints (BBMissionDataEndingPit, CBBGStatisticsMgr.ProcMission):
	 * 0 batter limit (3 = every batter must strike out), 1 inning limit (1-based, the stage ends
	 * with that inning's third out), 2 strikeouts, 3 outs in the inning, 4 walks, 5 most runs
	 * allowed (-1 = off), 6 unsteady control level 0..1 (-1 = off), then flags: 7 win, 8 HBP,
	 * 9 shutout win, 10 no-hit win, 11 perfect win. A 0 count or limit is off.
	 */
	int[][] m_endDataPit = {
		{ 4, 0, 0, 1, 0, -1, -1,  0, 0, 0, 0, 0 },	// 0 an out within 4 batters
		{ 0, 2, 1, 0, 0, -1, -1,  0, 0, 0, 0, 0 },	// 1 a strikeout in the 2nd
		{ 0, 3, 0, 0, 0,  1, -1,  0, 0, 0, 0, 0 },	// 2 one run at most in the 3rd
		{ 0, 4, 2, 0, 0, -1, -1,  0, 0, 0, 0, 0 },	// 3 two strikeouts in the 4th
		{ 0, 5, 0, 0, 0,  0, -1,  0, 0, 0, 0, 0 },	// 4 no run in the 5th
		{ 1, 0, 1, 0, 0, -1, -1,  0, 0, 0, 0, 0 },	// 5 strike out the first batter
		{ 0, 6, 0, 0, 0,  1, -1,  0, 0, 0, 0, 0 },	// 6 one run at most in the 6th
		{ 0, 7, 0, 0, 0,  0,  0,  0, 0, 0, 0, 0 },	// 7 no run in the 7th, control level 0
		{ 0, 0, 0, 0, 0, -1, -1,  1, 0, 0, 0, 0 },	// 8 win
		{ 0, 3, 3, 0, 0, -1, -1,  0, 0, 0, 0, 0 },	// 9 three strikeouts in the 3rd
		{ 0, 4, 0, 0, 0,  0, -1,  0, 0, 0, 0, 0 },	// 10 no run in the 4th
		{ 0, 7, 0, 0, 0,  0, -1,  0, 0, 0, 0, 0 },	// 11 no run in the 6th and 7th
		{ 0, 0, 0, 0, 0, -1, -1,  1, 0, 0, 0, 0 },	// 12 win
		{ 3, 0, 3, 0, 0, -1, -1,  0, 0, 0, 0, 0 },	// 13 three straight strikeouts
		{ 0, 7, 0, 0, 0,  0, -1,  0, 0, 0, 0, 0 },	// 14 no run in the 7th
		{ 0, 0, 0, 0, 0,  0, -1,  0, 0, 1, 0, 0 },	// 15 shutout (a run ends the stage)
		{ 0, 5, 2, 0, 0, -1,  1,  0, 0, 0, 0, 0 },	// 16 two strikeouts in the 5th, control level 1
		{ 0, 0, 0, 0, 0,  0, -1,  0, 0, 0, 1, 0 },	// 17 no-hitter (a run ends the stage)
		{ 3, 0, 4, 0, 0, -1, -1,  0, 0, 0, 0, 0 },	// 18 four straight strikeouts
		{ 0, 0, 0, 0, 0,  0, -1,  0, 0, 0, 0, 1 },	// 19 perfect game (a run ends the stage)
	};
}
