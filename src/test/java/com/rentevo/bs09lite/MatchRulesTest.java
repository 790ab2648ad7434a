package com.rentevo.bs09lite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.MidpTestRunner;
import javax.microedition.android.MidpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Rules of the match that no key sequence reaches on its own. */
@RunWith(MidpTestRunner.class)
public class MatchRulesTest {

    /** A stun that lasts stays while a miss that has run out is added after it. */
    @Test
    public void eachEffectKeepsItsOwnPropertyAndTime() {
        CBBEffectMgr effects = new CBBEffectMgr();
        effects.AddGameEffect(CBBEffectMgr.GAME_EFFECT_STUN, 0);
        effects.AddGameEffect(CBBEffectMgr.GAME_EFFECT_MISS, 0, CBBEffect.EFFECT_TIME_END);
        assertTrue(effects.HasProperty(CBBEffectMgr.GAME_EFFECT_STUN));
        assertFalse(effects.HasProperty(CBBEffectMgr.GAME_EFFECT_MISS));
    }

    /** A steal by every runner, with runners on first and second: both go. */
    @Test
    public void stealAllSendsTheTrailingRunnerToo() {
        // the runners' speed comes from the level data, which the game loads at its start
        MidpActivity.mActivity = Robolectric.buildActivity(BS09Activity.class).get();
        new CBBGLevelData();
        CBBGPlayData play = new CBBGPlayData();
        play.SetDefType((byte) 1);
        CBBGFlowMgr flow = new CBBGFlowMgr();
        flow.SetPlayData(play);
        CBBGRunnerMgr runners = new CBBGRunnerMgr();
        runners.SetPlayData(play);
        runners.SetFlowMgr(flow);
        runners.SetRunners(new CBBGRunnerMovable[] {
                new CBBGRunnerMovable(), new CBBGRunnerMovable(),
                new CBBGRunnerMovable(), new CBBGRunnerMovable()});
        runners.m_ppRunners[0].InitBase((byte) 1);
        runners.m_ppRunners[1].InitBase((byte) 2);
        runners.m_szRunner = 2;
        runners.StealRunner(-1);
        assertTrue(play.GetStealRunner(2));
        assertTrue(play.GetStealRunner(1));
    }
}
