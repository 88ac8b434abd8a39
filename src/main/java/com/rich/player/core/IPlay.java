/*
 * Contract for a playlist music player over item type T. It covers queue handling (add, remove,
 * reset, cache save and restore), transport control (play variants, pause, resume, next, previous,
 * seek, stop, volume) and state queries. PlayMusicModuleInit calls methods of these names on
 * PlayMusicClient from media-button events.
 */
package com.rich.player.core;

import com.rich.player.sdk.PlayMusicClient;

import java.util.Collection;
import java.util.LinkedList;

public interface IPlay<T> {

    void setToneQuality(PlayMusicClient.ToneQuality toneQuality);

    int getPlaySize();

    LinkedList<T> getPlayingMusic();

    long getDuration();

    long getCurPlayingTime();

    boolean isPlaying();

    boolean isPreparing();

    void addMusicListToPlayList(Collection<? extends T> list);

    void play();

    void play(LinkedList<T> musicList, T defaultMusic, int startPlayTime);

    void initPlayListFromCache();

    void savePlayList();

    void play(T music, boolean isPlay);

    void play(T music, boolean isPlay, int startPlayTime);

    void pause();

    void resumePlayMusic();

    void preSong(boolean playNow);

    void next(boolean playNow);

    void stop();

    void release();

    void setAudioStreamTypeByUser(int type);

    int getRepeatMode();

    void setRepeatMode(int repeatMode);

    void seek(long msec);

    void resetPlayList(int posTmp, int seqTmp);

    void setEffect(String effect);

    void addMusicToPlayList(T music);

    int getPlayPos();

    boolean isMusicLocal();

    boolean removeMusic(T music);

    void setVolume(float volume);

    void stopPlayMusic();

}
