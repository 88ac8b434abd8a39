/*
 * Holds a player's effect name, play mode and tone quality. The private constructor means values
 * come only from Builder, with defaults EffectName.Origin, 0 and NORMAL.
 */
package com.rich.player.core;

import com.rich.player.sdk.PlayMusicClient;

public class DefaultPlayerParams {
    private String effectName = EffectName.Origin;
    private int playMode = 0;
    private PlayMusicClient.ToneQuality toneQuality = PlayMusicClient.ToneQuality.NORMAL;

    private DefaultPlayerParams(){

    }

    public String getEffectName() {
        return effectName;
    }

    public int getPlayMode() {
        return playMode;
    }

    public PlayMusicClient.ToneQuality getToneQuality() {
        return toneQuality;
    }

    public static class Builder{
        DefaultPlayerParams playerParams = new DefaultPlayerParams();

        public Builder setEffect(String effectName){
            playerParams.effectName = effectName;
            return Builder.this;
        }

        public Builder setPlayMode(int playMode){
            playerParams.playMode = playMode;
            return Builder.this;
        }

        public Builder setToneQuality(PlayMusicClient.ToneQuality toneQuality){
            playerParams.toneQuality = toneQuality;
            return Builder.this;
        }
        /**
         * Returns the same object the Builder keeps editing, so setters called after build change
         * the object already returned, and repeated builds return one instance.
         */
        public DefaultPlayerParams build() {
            return playerParams;
        }
    }
}
