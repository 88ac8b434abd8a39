/*
 * Effect paths that CxAudioProcess.playEffect chooses between for each audio block.
 */
package com.rich.player.core;

/**
 * 当processId = 0 时候，需要计算音效处理
 */
public enum EffectTypeEnum {
    KNOW_NAME,
    X_NAME,
    NO_NAME_HRTF_P,
    NO_NAME_HRTF_CIRCLE,
    NO_NAME_AUDIO_SEPA
}
