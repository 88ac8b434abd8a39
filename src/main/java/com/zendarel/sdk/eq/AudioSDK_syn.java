/*
 * Configures the native layer from the FrameConfig on construction, then hands buffering and
 * effects to an AudioProcess. start() runs it on a new thread, and setBuffer and startEffect
 * forward to it.
 */
package com.zendarel.sdk.eq;

import com.zendarel.sdk.eq.bean.FrameConfig;
import com.zendarel.sdk.eq.bean.FrameQueue;

import java.nio.Buffer;

public class AudioSDK_syn {

    public enum Effets {ORIGIN, LORI, UNCLE, NATURE, TONE, BEAT, EQ}

    AudioProcess process;

    public AudioSDK_syn(FrameConfig frameConfig) {
        EqSDK.getInstance().setConfigration(frameConfig.getSampleRate(), frameConfig.getAudioChannels(),
                frameConfig.getBitsPerSample(), frameConfig.isBigEdian());
        process = new AudioProcess(frameConfig);
    }

    public void start() {
        // Each call starts another thread running the same process object.
        new Thread(process).start();
    }

    public void setBuffer(Buffer[] buffer) {
        process.receiveFrameBuffer(buffer);
    }

    public FrameQueue startEffect(Effets effet, String... value) {
        return process.startEffect(effet, value);
    }

}
