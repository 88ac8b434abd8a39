/*
 * Builds ExoPlayer renderers whose audio sink runs decoded PCM through one new CxAudioProcess
 * carrying this factory's processId. The id given here therefore decides that player's effect
 * path. Offload mode 0 turns offload off, which keeps audio on the PCM path where the processor
 * sees it.
 */
package com.rich.player.core;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

public class CxRenderersFactory extends DefaultRenderersFactory {
    private int processId;

    /**
     * Leaves processId at 0, the only id for which CxAudioProcess feeds EqSDK.
     */
    public CxRenderersFactory(Context context) { super(context); }

    public CxRenderersFactory(Context context, int processId) {
        super(context);
        this.processId = processId;
    }

    @Override
    protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams, boolean enableOffload) {
        Log.e("crsh", "--buildAudioSink-- processId = " + processId);
        // Each call creates a fresh processor, but its static effect settings are shared with
        // every other instance.
        return new DefaultAudioSink.Builder()
                .setAudioCapabilities(AudioCapabilities.getCapabilities(context))
                .setAudioProcessorChain(new DefaultAudioSink.DefaultAudioProcessorChain(new CxAudioProcess(processId)))
                .setEnableFloatOutput(enableFloatOutput)
                .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
                .setOffloadMode(0)
                .build();
    }
}
