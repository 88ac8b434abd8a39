/*
 * Process-wide facade for music playback. Transport and queue calls are forwarded to a
 * MediaPlayerService.ConBinder supplied through the package-private setConbinder. Until then each
 * such call does nothing, and getters return null, -1 or false. Settings such as tone quality,
 * picture size and media-button handling go to the PlayMusicModuleInit singleton, and play event
 * listeners go to MessageHandler2, so these work with or without a binder. The settings setters
 * return this for chaining.
 */
package com.rich.player.sdk;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.clientmsgcenter.MessageHandler2;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.playservice.MediaPlayerService;

import java.util.LinkedList;

/**
 * desc:播放控制客户端，通过播放服务的 Binder 转发播放操作
 */
public class PlayMusicClient2 {
    /**
     * Enum-held singleton. The JVM creates INSTANCE and its PlayMusicClient2 once, on first use,
     * under thread-safe class initialization, so getInstance always returns that same object.
     */
    private enum Instance {
        INSTANCE;
        private PlayMusicClient2 playMusicManager = new PlayMusicClient2();

        public PlayMusicClient2 getInstance() {
            return playMusicManager;
        }
    }

    public static PlayMusicClient2 getInstance() {
        return Instance.INSTANCE.getInstance();
    }

    /**
     * Null until setConbinder runs, and every playback method checks it first. Each set replaces
     * the field, and setting null returns the client to its no-op state.
     */
    private MediaPlayerService.ConBinder conbinder;

    void setConbinder(MediaPlayerService.ConBinder conbinder) {
        this.conbinder = conbinder;
    }

    /**
     * 初始化 MediaButtonReiver监听
     */
    public PlayMusicClient2 setMediaButtonListener() {
        PlayMusicModuleInit.getInstance().setMediaButtonListener();

        return this;
    }

    /**
     * 用于监听媒体按键
     *
     * @param mediaButtonEventListener 按键事件监听
     */
    public PlayMusicClient2 setMediaButtonEventListener(MediaButtonEventListener mediaButtonEventListener) {
        PlayMusicModuleInit.getInstance().setMediaButtonEventListener(mediaButtonEventListener);

        return this;
    }

    /**
     * 用于设置音质设置
     */
    public PlayMusicClient2 setToneQuality(PlayMusicClient.ToneQuality toneQuality) {
        PlayMusicModuleInit.getInstance().setToneQuality(toneQuality);

        return this;
    }
    public PlayMusicClient.ToneQuality getToneQuality() {
        return PlayMusicModuleInit.getInstance().getUserSetToneQuality();
    }

    public PlayMusicClient.ToneQuality getCurPlayMusicQuality() {
        return PlayMusicModuleInit.getInstance().getCurPlayMusicToneQuality();
    }

    /**
     * 用于图片大小的切换
     */
    public PlayMusicClient2 setPicSize(PlayMusicClient.PicSize picSize) {
        PlayMusicModuleInit.getInstance().setPicSize(picSize);

        return this;
    }

    public PlayMusicClient.PicSize getCurPicSize() {
        return PlayMusicModuleInit.getInstance().getPicSize();
    }
    /**
     * 用于注销监听相关事件
     */
    public void clearAllRegisterPlayEventListener(){
        MessageHandler2.getInstance().clearAllRegisterPlayEventListener();

    }


    /**
     * Unlike the listener methods around it, this release goes through PlayMusicModuleInit rather
     * than MessageHandler2.
     */
    public void releasePlayListener() {
        PlayMusicModuleInit.getInstance().releasePlayListener();
    }

    /**
     * 
     * @param playEventListener         注册状态监听
     */
    public void registerPlayEventListener(IPlayEventListener playEventListener) {
        MessageHandler2.getInstance().registerPlayEventListener(playEventListener);
    }

    public void unRegisterPlayEventListener(IPlayEventListener playEventListener) {
        MessageHandler2.getInstance().unRegisterPlayEventListener(playEventListener);

    }

    /**
     * Passes the queue, the section to play and curPos unchanged to the binder. Nothing here
     * checks that curPos lies inside the list.
     */
    public void play(LinkedList<ContentSection> playingMusic, ContentSection musicSection, int curPos) {
        if (conbinder == null) {
            return;
        }
        conbinder.play(playingMusic, musicSection, curPos);
    }

    public void stop(){
        if (conbinder == null) {
            return;
        }
        conbinder.stop();
    }

    public void pause() {
        if (conbinder == null) {
            return;
        }
        conbinder.pause();
    }

    public void play() {
        if (conbinder == null) {
            return;
        }
        conbinder.play();
    }

    public void play(ContentSection musicSection, boolean isRequestData) {
        if (conbinder == null) {
            return;
        }
        conbinder.play(musicSection, isRequestData);
    }

    public void preSong(boolean isFromUser) {
        if (conbinder == null) {
            return;
        }
        conbinder.preSong(isFromUser);
    }

    public void next(boolean isFromUser) {
        if (conbinder == null) {
            return;
        }
        conbinder.next(isFromUser);
    }

    /**
     * Returns null when no binder is set, so callers should check before iterating.
     */
    public LinkedList<ContentSection> getPlayingMusic() {
        if (conbinder == null) {
            return null;
        }
       return conbinder.getPlayingMusic();
    }

    /**
     * -1 is the no-binder value for every numeric getter here: duration, repeat mode, play size,
     * position and current time. Test for it before using the number as a length or an index.
     */
    public long getDuration() {
        if (conbinder == null) {
            return -1;
        }
       return conbinder.getDuration();
    }

    public void setRepeatMode(int repeatMode) {
        if (conbinder == null) {
            return ;
        }
        conbinder.setRepeatMode(repeatMode);
    }

    public int getRepeatMode() {
        if (conbinder == null) {
            return -1;
        }
       return conbinder.getRepeatMode();
    }

    /**
     * Without a binder, the boolean queries isPlaying, isPreparing, isMusicLocal and removeMusic
     * all answer false.
     */
    public boolean isPlaying() {
        if (conbinder == null) {
            return false;
        }
       return conbinder.isPlaying();
    }

    public boolean isPreparing() {
        if (conbinder == null) {
            return false;
        }
       return conbinder.isPreparing();
    }

    public int getPlaySize(){
        if (conbinder == null) {
            return -1;
        }
       return conbinder.getPlaySize();
    }


    public int getPlayPos() {
        if (conbinder == null) {
            return -1;
        }
       return conbinder.getPlayPos();
    }
    /**
     * time goes to the binder as given, so its unit and range are decided there.
     */
    public void seek(long time){
        if (conbinder == null) {
            return;
        }
       conbinder.seek(time);
    }

    public boolean isMusicLocal(){
        if (conbinder == null) {
            return false;
        }
       return conbinder.isMusicLocal();
    }

    /**
     * 移除歌曲
     */
    public boolean removeMusic(ContentSection contentSection) {
        if (conbinder == null) {
            return false;
        }
        return conbinder.removeMusic(contentSection);
    }

    /**
     * 获取当前播放时间
     */
    public long getCurPlayingTime() {
        if (conbinder == null) {
            return -1;
        }
        return conbinder.getCurPlayingTime();
    }

    public void setVolume(float volume) {
        if (conbinder == null) {
            return;
        }
        conbinder.setVolume(volume);
    }

    /**
     * 停止播放
     */
    public void stopPlayMusic(){
        if (conbinder == null) {
            return ;
        }
        conbinder.stopPlayMusic();
    }

    /**
     * 恢复播放
     */
    public void resumePlayMusic(){
        if (conbinder == null) {
            return ;
        }
        conbinder.resumePlayMusic();
    }


    /**
     * 播放列表迁移
     */
    public void reSetPlayList(int from, int to) {
        // Both indices are forwarded unchanged, with no bounds check here.
        if (conbinder == null) {
            return ;
        }
        conbinder.reSetPlayList(from, to);
    }

    public void setAudioStreamTypeByUser(int type) {
        if (conbinder == null) {
            return ;
        }
        conbinder.setAudioStreamTypeByUser(type);
    }

}
