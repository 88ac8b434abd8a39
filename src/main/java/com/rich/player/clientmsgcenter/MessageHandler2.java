/*
 * Independent copy of the player event dispatcher with its own singleton, its own listener list
 * and its own codes (100 to 109 and 1010 to 1013). A listener registered here hears only events
 * sent through these static methods, never those sent through MessageHandler. Send methods queue a
 * Message from any thread. handleMessage turns its what value into listener callbacks on the
 * Looper of the thread that first called getInstance. Optional callbacks go to listeners that also
 * implement IPlayEventListener2 to IPlayEventListener5.
 */
package com.rich.player.clientmsgcenter;

import android.os.Handler;
import android.os.Message;

import com.rich.player.sdk.IPlayEventListener;
import com.rich.player.sdk.IPlayEventListener2;
import com.rich.player.sdk.IPlayEventListener3;
import com.rich.player.sdk.IPlayEventListener4;
import com.rich.player.sdk.IPlayEventListener5;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 统一的消息处理类。 回调结果的消息转发处理类。 回调消息的唯一入口。
 */
public class MessageHandler2 extends Handler {
    /**
     * 播放列表为空
     */
    private static final int MEDIAPLAYER_MSG_MUSICLIST_EMPTY = 100;
    /**
     * 音乐播放开始
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_PLAY = 101;
    /**
     * 音乐音乐暂停
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_PAUSE = 102;

    /**
     * 音乐音乐发生切换
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_CHANGE = 103;

    /**
     * 音乐错误
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_ERROR = 104;
    /**
     * 音乐其他操作信息
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_OTHER = 105;

    /**
     * 音乐缓冲回调
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_BUFFER = 106;

    /**
     * 音乐停止回调
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_STOPED = 107;

    /**
     * 音乐继续播放
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_RESUME_PLAY = 108;

    /**
     * 音乐自定义播放模式
     */
    private static final int MEDIAPLAYER_MSG_MODE_CUSTIOM = 109;

    /**
     * 播放完毕
     */
    private static final int MEDIAPLAYER_MSG_MUSICLIST_PLAY_END = 1010;
    /**
     * 重置播放队列，并且开始播放
     */
    private static final int MEDIAPLAYER_MSG_MODE_RESET_PLAY_LIST = 1011;
    /**
     * 播放器进度更改完毕
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_ON_SEEK_COMPLETE = 1012;
    /**
     * 音乐切换之前
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE = 1013;

    /**
     * Created lazily under the class lock; the Looper of the creating thread receives every
     * message this handler dispatches.
     */
    private static volatile MessageHandler2 messageHandler;

    /**
     * Separate from MessageHandler's list, with the same copy-on-write snapshot, so listeners can
     * unregister themselves during a callback.
     */
    private CopyOnWriteArrayList<IPlayEventListener> iPlayEventLiteners = new CopyOnWriteArrayList<IPlayEventListener>();

    public static MessageHandler2 getInstance() {
        if (messageHandler == null) {
            synchronized (MessageHandler2.class) {
                if (messageHandler == null) {
                    messageHandler = new MessageHandler2();
                    return messageHandler;
                }
            }
        }
        return messageHandler;
    }

    /**
     * 注册一个广播事件。注册之后，便可以收到消息回调。
     *
     * @param iPlayEventListener
     */
    public void registerPlayEventListener(IPlayEventListener iPlayEventListener) {
        // No duplicate check, so a listener added twice is called twice per event until it has
        // been removed twice.
        iPlayEventLiteners.add(iPlayEventListener);
    }

    /**
     * 取消注册一个广播事件。解除消息回调。
     *
     * @param iPlayEventListener
     */
    public void unRegisterPlayEventListener(
            IPlayEventListener iPlayEventListener) {
        iPlayEventLiteners.remove(iPlayEventListener);
    }

    /**
     * 清除所有的注册事件。
     */
    public void clearAllRegisterPlayEventListener() {
        // Empties the list; messages still queued are then dispatched to nobody.
        iPlayEventLiteners.clear();
    }

    /**
     * Any what value not listed below, for example 0 to 14, hits default and is dropped.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MEDIAPLAYER_MSG_MUSICLIST_EMPTY:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    // Reported through onOtherMessage with code "100", this message type's number,
                    // and fixed text.
                    iPlayEventListener.onOtherMessage("100", "播放列表为空！");
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_PLAY:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onPlaying();
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_PAUSE:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onPlayPause();
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_CHANGE:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onPlayChange();
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    if (iPlayEventListener instanceof IPlayEventListener5)
                        ((IPlayEventListener5) iPlayEventListener).onPreChange();
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_ERROR:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    // sendMusicErrorMsg("io") arrives here as onPlayError("104", "io"); the code
                    // string follows what, so the same call through MessageHandler reports "4".
                    iPlayEventListener.onPlayError("104", msg.obj.toString());
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_OTHER:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onOtherMessage("105", msg.obj.toString());
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_BUFFER:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    // obj.toString() is called directly, so a null buffer string sent through
                    // sendMusicBufferMsg would throw here.
                    iPlayEventListener.onBufferChange(msg.obj.toString());
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_STOPED:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onStopPlay();
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_RESUME_PLAY:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onResumePlay();
                }
                break;
            case MEDIAPLAYER_MSG_MODE_CUSTIOM:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    // The value comes from arg1, filled in by sendPlayModeCustom; listeners not
                    // implementing IPlayEventListener2 ignore it.
                    if (iPlayEventListener instanceof IPlayEventListener2)
                        ((IPlayEventListener2) iPlayEventListener)
                                .onPlayModeCustom(msg.arg1);
                }
                break;
            case MEDIAPLAYER_MSG_MUSICLIST_PLAY_END:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onPlayListEnd();
                }
                break;
            case MEDIAPLAYER_MSG_MODE_RESET_PLAY_LIST: // 重新播放
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    // Only IPlayEventListener3 implementers get the reset text; plain listeners
                    // receive nothing for this code.
                    if (iPlayEventListener instanceof IPlayEventListener3)
                        ((IPlayEventListener3) iPlayEventListener)
                                .onPlayListReSet(msg.obj.toString());
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_ON_SEEK_COMPLETE:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    if (iPlayEventListener instanceof IPlayEventListener4)
                        ((IPlayEventListener4) iPlayEventListener)
                                .onSeekComplete(msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Safe to call from any thread only in the sense that it merely queues a pooled Message; the
     * listeners run later on the handler thread.
     */
    public static void sendMusicEmptyMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSICLIST_EMPTY)
                .sendToTarget();
    }

    public static void sendMusicSeekCompleteMsg(String message) {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_ON_SEEK_COMPLETE, message)
                .sendToTarget();
    }

    public static void sendMusicPlayMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_PLAY).sendToTarget();
    }

    public static void sendMusicPauseMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_PAUSE)
                .sendToTarget();
    }

    public static void sendMusicPreChangeMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE)
                .sendToTarget();
    }

    public static void sendMusicChangeMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_CHANGE)
                .sendToTarget();
    }

    public static void sendMusicErrorMsg(String message) {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_ERROR, message)
                .sendToTarget();
    }

    public static void sendMusicBufferMsg(String message) {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_BUFFER, message)
                .sendToTarget();
    }

    public static void sendMusicOtherMsg(String message) {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_OTHER, message)
                .sendToTarget();
    }

    public static void sendMusicStopMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_STOPED)
                .sendToTarget();
    }

    public static void sendMusicResumePlayMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_RESUME_PLAY)
                .sendToTarget();
    }

    public static void sendMusicListPlayEnd() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSICLIST_PLAY_END)
                .sendToTarget();
    }

    /**
     * arg1 is filled by hand because obtainMessage(what) leaves it 0; sendPlayModeCustom(3)
     * reaches listeners as onPlayModeCustom(3).
     */
    public static void sendPlayModeCustom(int code) {
        Message message = getInstance().obtainMessage(
                MEDIAPLAYER_MSG_MODE_CUSTIOM);
        message.arg1 = code;
        message.sendToTarget();
    }

    /**
     * msg is stored as obj and must be non-null, because handleMessage calls toString on it before
     * handing it to onPlayListReSet.
     */
    public static void sendResetPlayListMsg(String msg) {
        getInstance()
                .obtainMessage(MEDIAPLAYER_MSG_MODE_RESET_PLAY_LIST, msg)
                .sendToTarget();
    }
}
