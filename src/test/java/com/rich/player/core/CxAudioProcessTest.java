/*
 * Feeds random PCM into a CxAudioProcess set up for 16-bit stereo at 44.1 kHz. Output must leave
 * only in whole CELLSIZE blocks that match the input byte for byte, one call may take at most
 * BUFSIZE bytes, and end of stream must flush the remainder zero-padded to a full block. The last
 * test passes a single frame straight through AudioSDK.
 */
package com.rich.player.core;

import android.app.Application;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.zendarel.sdk.eq.AudioSDK;
import com.zendarel.sdk.eq.bean.EqFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * CxAudioProcess gathers PCM into blocks of CELLSIZE bytes and passes each through EqSDK, here the
 * eq stand-in library, which hands it back unchanged. AudioSDK passes single frames through the
 * same library.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CxAudioProcessTest {

    @Test
    public void pcmPassesThroughTheEqInWholeBlocks() throws Exception {
        CxAudioProcess process = configured();
        byte[] pcm = new byte[CxAudioProcess.CELLSIZE + 4000];
        new Random(1).nextBytes(pcm);

        process.queueInput(ByteBuffer.wrap(pcm, 0, 15000));
        // 15000 bytes is less than one block, so nothing may come out yet; the second call
        // completes the first block, and the 4000 bytes beyond it stay held.
        assertFalse(process.getOutput().hasRemaining());
        process.queueInput(ByteBuffer.wrap(pcm, 15000, pcm.length - 15000));
        ByteBuffer out = process.getOutput();
        byte[] block = new byte[out.remaining()];
        out.get(block);
        assertArrayEquals(Arrays.copyOf(pcm, CxAudioProcess.CELLSIZE), block);
    }

    @Test
    public void inputLargerThanTheBufferIsTakenInParts() throws Exception {
        CxAudioProcess process = configured();
        byte[] pcm = new byte[CxAudioProcess.BUFSIZE + 4000];
        new Random(2).nextBytes(pcm);

        ByteBuffer input = ByteBuffer.wrap(pcm);
        process.queueInput(input);
        // The processor takes at most BUFSIZE bytes per call and moves only the input's position
        // past them, so 4000 bytes are still unread and must be queued again.
        assertEquals(4000, input.remaining());
        // ByteBuffer equality compares the bytes between position and limit, so this checks the
        // drained block against the first CELLSIZE input bytes.
        assertEquals(ByteBuffer.wrap(pcm, 0, CxAudioProcess.CELLSIZE), process.getOutput());
        process.queueInput(input);
        assertEquals(ByteBuffer.wrap(pcm, CxAudioProcess.CELLSIZE, CxAudioProcess.CELLSIZE), process.getOutput());
        // the tail at the end of the stream leaves as a last block, padded with silence
        process.queueEndOfStream();
        // Arrays.copyOfRange fills the part past the end of pcm with zeros, which builds the
        // expected block: the 4000-byte tail followed by zeros up to CELLSIZE.
        byte[] tail = Arrays.copyOfRange(pcm, CxAudioProcess.BUFSIZE, CxAudioProcess.BUFSIZE + CxAudioProcess.CELLSIZE);
        assertEquals(ByteBuffer.wrap(tail), process.getOutput());
    }

    @Test
    public void aFrameGivenToTheEffectSdkComesBack() {
        EqFrame frame = new EqFrame();
        frame.setSampleRate(44100);
        frame.setAudioChannels(2);
        frame.setSamples(new ShortBuffer[]{ShortBuffer.wrap(new short[1024])});
        EqFrame out = AudioSDK.transferEffect(frame, AudioSDK.Effets.ORIGIN);
        assertNotNull(out);
        assertTrue(out.getSamples()[0] instanceof ShortBuffer);
    }

    /** A processor for 16-bit stereo at 44.1 kHz, flushed and ready for input. */
    private static CxAudioProcess configured() throws Exception {
        // typeEnum is a static field shared by all instances, so it is set before construction and
        // carries over to any test that runs after this one.
        CxAudioProcess.typeEnum = EffectTypeEnum.KNOW_NAME;
        CxAudioProcess process = new CxAudioProcess(0);
        process.configure(new AudioProcessor.AudioFormat(44100, 2, C.ENCODING_PCM_16BIT));
        // Under ExoPlayer's AudioProcessor contract, a configured format takes effect only on
        // flush, so input queued before this call would not be handled in the new format.
        process.flush();
        return process;
    }
}
