/*
 * Gives static access to the PlayMusicClient singleton for the play queue, transport control,
 * playback state and listener registration. Most methods log and pass on a single call. The queue
 * helpers add to the list returned by getPlayingMusics and use equals-based membership so that a
 * track is not queued twice. getCurMusicInfo finds the current track by indexing that list with
 * the client's play position. A saved queue can be rebuilt from the "PLAYLIST" preferences and
 * replayed through getPlayingMusics(AppCompatActivity). Skip commands are refused while
 * BaseApplication reports a phone call.
 */
package com.zendarel.car.music.base.proxy;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.zendarel.car.music.base.BaseApplication;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.MusicInfoWrapper;
import com.zendarel.car.music.dialog.LoadDialog;
import com.google.gson.reflect.TypeToken;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.sdk.IPlayEventListener6;
import com.rich.player.sdk.InitPlayerServiceCallback;
import com.rich.player.sdk.PlayMusicClient;

import java.util.LinkedList;
import java.util.List;

public class PlayerProxy {

    // 加载dialog播放
    public static void play(LinkedList<ContentSection> infos, ContentSection curMusicInfo, int assignPlayPos, Context context) {
        // The loading dialog is shown before the play request so that it is up while the client
        // prepares the track.
        LoadDialog.showDialog(context);
        PlayMusicClient.getInstance().play(infos, curMusicInfo, assignPlayPos);
        LogUtils.e("play", infos, curMusicInfo, assignPlayPos);
    }

    /**
     * 播放音乐
     *
     * @param info   音乐
     * @param toCurr
     */
    public static void play(ContentSection info, Boolean toCurr) {
        LogUtils.e("play", info, toCurr);
        // Membership is tested with equals through indexOf. A new track goes to the head of the
        // queue, while one already queued keeps its place. toCurr is unboxed, so a null Boolean
        // throws, and the client receives its negation.
        if (getPlayingMusics().indexOf(info) == -1) {// 如果播放队列里没有该歌曲则将其插入最前端
            getPlayingMusics().addFirst(info);
        }
        PlayMusicClient.getInstance().play(info, !toCurr);
    }

    public static void addToLastList(ContentSection musicInfos) {
        LogUtils.e("addToLastList", musicInfos);
        LinkedList<ContentSection> playingMusics = getPlayingMusics();
        // The track is appended only if it is not already queued. The two size logs show whether
        // the queue grew by one.
        int index = playingMusics.indexOf(musicInfos);
        LogUtils.e(playingMusics.size());
        if (index == -1) {
            playingMusics.addLast(musicInfos);
        }
        LogUtils.e(playingMusics.size());
    }

    public static void addToLastList(List<ContentSection> musicInfos, boolean clearAll) {
        LogUtils.e("addToLastList", musicInfos, clearAll);
        // With clearAll the queue is emptied first, so it ends up as the given list in order with
        // later duplicates dropped: [A, B, A] gives [A, B]. Without clearAll, only tracks not yet
        // queued are appended.
        if (clearAll) {
            getPlayingMusics().clear();
        }
        for (int i = 0; i < musicInfos.size(); i++) {
            if (getPlayingMusics().indexOf(musicInfos.get(i)) == -1) {
                getPlayingMusics().addLast(musicInfos.get(i));
            }
        }
    }

    public static void play() {
        LogUtils.e("play()");
        PlayMusicClient.getInstance().play();
    }

    public static void stop() {
        LogUtils.e("stop()");
        PlayMusicClient.getInstance().stopPlayMusic();
    }

    public static void pause() {
        LogUtils.e("pause()");
        PlayMusicClient.getInstance().pause();
    }

    public static void preSong(boolean playSelf) {
        // During a call the skip is refused. A centered toast is shown, LoadDialog.checkDialog
        // runs and the track does not change.
        if (BaseApplication.getApp().getIsPhoneCall()) {
            ToastUtil.showToastCenter(BaseApplication.getApp().getApplicationContext(), "通话中无法播放");
            LoadDialog.checkDialog();
            return;
        }
        LogUtils.e("preSong", playSelf);
        // The client receives true when the caller passes true or when the repeat mode is 1.
        PlayMusicClient.getInstance().preSong(playSelf || PlayMusicClient.getInstance().getRepeatMode() == 1);
    }

    public static void nextSong(boolean playSelf) {
        if (BaseApplication.getApp().getIsPhoneCall()) {
            ToastUtil.showToastCenter(BaseApplication.getApp().getApplicationContext(), "通话中无法播放");
            LoadDialog.checkDialog();
            return;
        }
        LogUtils.e("nextSong", playSelf);
        PlayMusicClient.getInstance().next(playSelf || PlayMusicClient.getInstance().getRepeatMode() == 1);
    }


    // 获取播放队列
    public static LinkedList<ContentSection> getPlayingMusics() {
        LogUtils.e("getPlayingMusics");
        return PlayMusicClient.getInstance().getPlayingMusic();
    }

    // 从本地缓存恢复播放队列
    public static LinkedList<ContentSection> getPlayingMusics(AppCompatActivity appCompatActivity) {
        LogUtils.e("getPlayingMusics", appCompatActivity);
        // Restores the queue from the "PLAYLIST" preferences, where "list" holds the queue as JSON
        // and "pos" holds the position, or -1 if none was saved.
        SharedPreferences sp = appCompatActivity.getSharedPreferences("PLAYLIST", 0);
        String list = sp.getString("list", "");
        int pos = sp.getInt("pos", -1);
        // A live position from the client takes priority over the stored one. With client position
        // 3, 3 is stored; with client position -1 and stored 5, 5 stays. commit writes
        // synchronously before the list is parsed.
        int posRal = getPlayPos() >= 0 ? getPlayPos() : pos;
        sp.edit().putInt("pos", posRal).commit();
        LinkedList<ContentSection> contentSectionLinkedList = GsonUtils.fromJson(list, new TypeToken<LinkedList<ContentSection>>() {
        }.getType());
        // The play call gets the client's current track and position, both read before the
        // restored list is handed over, not the stored pos value.
        PlayMusicClient.getInstance().play(contentSectionLinkedList, getCurMusicInfo(), getPlayPos());
        return contentSectionLinkedList;
    }

    public static long getDuration() {
        long duration = PlayMusicClient.getInstance().getDuration();
        LogUtils.e("getDuration", duration);
        return duration;
    }

    // 设置播放模式
    public static void setRepatMode(int mode) {
        LogUtils.e("setRepatMode:" + mode);
        PlayMusicClient.getInstance().setRepeatMode(mode);
    }

    // 获取播放模式
    public static int getRepeatMode() {
        LogUtils.e("getRepeatMode");
        return PlayMusicClient.getInstance().getRepeatMode();

    }

    public static boolean isPlaying() {
        return PlayMusicClient.getInstance().isPlaying();
    }

    public static boolean isPreparing() {
        boolean isPreparing = PlayMusicClient.getInstance().isPreparing();
        LogUtils.e("isPreparing", isPreparing);
        return isPreparing;
    }

    public static int getPlayPos() {
        int playPos = PlayMusicClient.getInstance().getPlayPos();
        LogUtils.e("getPlayPos", playPos);
        return playPos;
    }

    /**
     * 音乐拖动
     *
     * @param pos
     */
    public static void seek(long pos) {
        LogUtils.e("seek:" + pos);
        PlayMusicClient.getInstance().seek(pos);
    }

    public static boolean isLoaclMusic() {
        boolean musicLocal = PlayMusicClient.getInstance().isMusicLocal();
        LogUtils.e("isLoaclMusic", musicLocal);
        return musicLocal;
    }

    /**
     * 删除音乐
     *
     * @param info
     */
    public static boolean removemusic(ContentSection info) {
        boolean removeMusic = PlayMusicClient.getInstance().removeMusic(info);
        LogUtils.e("removemusic", info, removeMusic);
        return removeMusic;
    }

    /**
     * 获取当前播放音乐进度
     */
    public static long getCurPlayingTime() {
        long playingTime = PlayMusicClient.getInstance().getCurPlayingTime();
        LogUtils.e("getCurPlayingTime", playingTime);
        return playingTime;
    }

    public static void setVolume(float volume) {
        LogUtils.e("setVolume：" + volume);
        PlayMusicClient.getInstance().setVolume(volume);
    }

    public static void setInitCallback() {
        // Each init result code is only logged. The three listed cases take no further action, and
        // any other code passes through the switch with no effect.
        PlayMusicClient.getInstance().setInitCallback(new InitPlayerServiceCallback() { // 设置初始化回调
            @Override
            public void callback(String code, String msg) {
                LogUtils.e("setInitCallback", "Code=" + code + ";Msg=" + msg);
                switch (code) {
                    case "init_service_success"://初始化成功
                        break;
                    case "init_service_has_not_init"://未初始化
                        break;
                    case "init_service_disconnected"://断开连接
                        break;
                }
            }
        });
    }


    /**
     * To remove a listener, pass the same instance to unRegisterPlayEventListener.
     */
    public static void registerPlayEventListener(IPlayEventListener6 iPlayEventListener) {
        PlayMusicClient.getInstance().registerPlayEventListener(iPlayEventListener);
    }

    public static void unRegisterPlayEventListener(IPlayEventListener6 iPlayEventListener) {
        PlayMusicClient.getInstance().unRegisterPlayEventListener(iPlayEventListener);
    }

    public static MusicInfoWrapper getCurMusicWrapper() {
        // Wraps whatever getCurMusicInfo returns, including null when there is no current track.
        return MusicInfoWrapper.toWraper(getCurMusicInfo());
    }

    public static ContentSection getCurMusicInfo() {
        try {
            LinkedList<ContentSection> contentSectionLinkedList = PlayMusicClient.getInstance().getPlayingMusic();
            // Returns null for a null or empty queue or for a position of -1. Any other failure
            // throws inside the try and also yields null, as with position 5 in a 3-item queue.
            if (ObjectUtils.isEmpty(contentSectionLinkedList) || PlayMusicClient.getInstance().getPlayPos() == -1) {
                return null;
            }
            return contentSectionLinkedList.get(PlayMusicClient.getInstance().getPlayPos());
        } catch (Exception e) {

        }
        return null;
    }

}
