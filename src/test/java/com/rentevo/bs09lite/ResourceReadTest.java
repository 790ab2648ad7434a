package com.rentevo.bs09lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Particle files are named without a leading "/", the other data files with one. */
public class ResourceReadTest {

    @Test
    public void emitterLoadsByEitherNameForm() {
        CEmitter bare = new CEmitter(0, 10, '\0');
        bare.Load("test_emitter.ptc");
        assertEquals(90, bare.m_sDegree);
        assertEquals(2 << 16, bare.m_xSpeed);
        assertEquals(1 << 14, bare.m_pntGravity[1]);
        assertEquals(64, bare.m_wTotalParticles);

        CEmitter rooted = new CEmitter(0, 10, '\0');
        rooted.Load("/test_emitter.ptc");
        assertArrayEquals(bare.getEmitterData(), rooted.getEmitterData());
    }

    /** Each curve of a pitch kind reads its own record: ball 1 at level 1 takes 15 frames. */
    @Test
    public void pitchReadsTheRecordOfItsCurve() {
        CBBGPitch pitch = new CBBGPitch();
        pitch.LoadPitchData();
        pitch.SetPitchInfo((byte) 1, 1, (byte) 1, 0);
        assertEquals(15, pitch.GetTotalFrame());
    }
}
