package com.rentevo.bs09lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.rentevo.bs09lite.gvl.GVInputPacket;
import com.rentevo.bs09lite.gvl.GVInputStream;
import com.rentevo.bs09lite.gvl.GVOutputPacket;

import java.io.ByteArrayInputStream;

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

    /** A long is read back as the packet writer writes it, low four bytes first. */
    @Test
    public void longsReadAsTheyAreWritten() throws Exception {
        GVOutputPacket out = new GVOutputPacket();
        out.writeLong(0x1122334455667788L);
        out.writeLong(5);
        byte[] data = out.toByteArray();
        GVInputStream in = new GVInputStream(new ByteArrayInputStream(data));
        assertEquals(0x1122334455667788L, in.readLong());
        assertEquals(5, in.readLong());
        GVInputPacket packet = new GVInputPacket(data);
        assertEquals(0x1122334455667788L, packet.nextLong());
        assertEquals(5, packet.readLong(8));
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
