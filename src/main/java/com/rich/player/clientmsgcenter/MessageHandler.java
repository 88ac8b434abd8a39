/*
 * Single dispatch point for player events. Any thread calls a static send method, which queues a
 * Message with a code in what and, for some events, a string in obj or an int in arg1.
 * handleMessage later maps that code to a callback on each registered listener. The Handler is
 * built with the no-argument constructor inside getInstance, so all callbacks run on the Looper of
 * the thread that first called getInstance, in the order the messages were sent. Optional
 * callbacks reach only listeners that also implement the matching IPlayEventListener2 to
 * IPlayEventListener6 interface.
 */
package com.rich.player.clientmsgcenter;

import android.os.Handler;
import android.os.Message;

import com.rich.player.sdk.IPlayEventListener;
import com.rich.player.sdk.IPlayEventListener2;
import com.rich.player.sdk.IPlayEventListener3;
import com.rich.player.sdk.IPlayEventListener4;
import com.rich.player.sdk.IPlayEventListener5;
import com.rich.player.sdk.IPlayEventListener6;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 统一的消息处理类。 回调结果的消息转发处理类。 回调消息的唯一入口。
 */
public class MessageHandler extends Handler {
    /**
     * 播放列表为空
     */
    private static final int MEDIAPLAYER_MSG_MUSICLIST_EMPTY = 0;
    /**
     * 音乐播放开始
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_PLAY = 1;
    /**
     * 音乐音乐暂停
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_PAUSE = 2;

    /**
     * 音乐音乐发生切换
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_CHANGE = 3;

    /**
     * 音乐错误
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_ERROR = 4;
    /**
     * 音乐其他操作信息
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_OTHER = 5;

    /**
     * 音乐缓冲回调
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_BUFFER = 6;

    /**
     * 音乐停止回调
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_STOPED = 7;

    /**
     * 音乐继续播放
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_RESUME_PLAY = 8;

    /**
     * 音乐自定义播放模式
     */
    private static final int MEDIAPLAYER_MSG_MODE_CUSTIOM = 9;

    /**
     * 播放完毕
     */
    private static final int MEDIAPLAYER_MSG_MUSICLIST_PLAY_END = 10;
    /**
     * 重置播放队列，并且开始播放
     */
    private static final int MEDIAPLAYER_MSG_MODE_RESET_PLAY_LIST = 11;
    /**
     * 播放器进度更改完毕
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_ON_SEEK_COMPLETE = 12;
    /**
     * 音乐切换之前
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE = 13;
    /**
     * 音乐播放停止并且清除
     */
    private static final int MEDIAPLAYER_MSG_MUSIC_STOPED_AND_CLEAR = 14;

    /**
     * Created lazily by getInstance with double-checked locking; volatile lets other threads see
     * the fully built handler, and the creating thread fixes where every callback runs.
     */
    private static volatile MessageHandler messageHandler;

    /**
     * Copy-on-write: handleMessage loops over a snapshot, so a listener may register or unregister
     * from inside a callback without an exception, and a listener removed during dispatch still
     * gets the current event.
     */
    private CopyOnWriteArrayList<IPlayEventListener> iPlayEventLiteners = new CopyOnWriteArrayList<IPlayEventListener>();

    public static MessageHandler getInstance() {
        if (messageHandler == null) {
            synchronized (MessageHandler.class) {
                if (messageHandler == null) {
                    messageHandler = new MessageHandler();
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
        // Duplicates are kept, so a listener registered twice receives each event twice, and one
        // unregister call removes only one entry.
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
        iPlayEventLiteners.clear();
    }

    /**
     * Runs on the handler's Looper thread and calls listeners in registration order; an unknown
     * what value falls to default and is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // This event has no payload; listeners get it through onOtherMessage, with "0" (this
            // message type's number) as the code and fixed text.
            case MEDIAPLAYER_MSG_MUSICLIST_EMPTY:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onOtherMessage("0", "播放列表为空！");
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
            // Only listeners that are also IPlayEventListener5 are told; the others skip this
            // event silently. The cases for IPlayEventListener2, 3, 4 and 6 below follow the same
            // pattern.
            case MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    if (iPlayEventListener instanceof IPlayEventListener5)
                        ((IPlayEventListener5) iPlayEventListener).onPreChange();
                }
                break;
            // The code handed to onPlayError is the message type as a string, so
            // sendMusicErrorMsg("timeout") reaches each listener as onPlayError("4", "timeout").
            // obj must be non-null because toString is called on it.
            case MEDIAPLAYER_MSG_MUSIC_ERROR:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onPlayError("4", msg.obj.toString());
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_OTHER:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onOtherMessage("5", msg.obj.toString());
                }
                break;
            // The buffer value arrives as the same string the sender passed; nothing is parsed
            // here.
            case MEDIAPLAYER_MSG_MUSIC_BUFFER:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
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
            // Kept apart from plain stop: a listener that implements only IPlayEventListener gets
            // onStopPlay for code 7 but nothing for code 14.
            case MEDIAPLAYER_MSG_MUSIC_STOPED_AND_CLEAR:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    if (iPlayEventListener instanceof IPlayEventListener6)
                        ((IPlayEventListener6) iPlayEventListener).onStopAndClear();
                }
                break;
            // The mode code travels in arg1 rather than obj, so this case needs no payload object;
            // see sendPlayModeCustom.
            case MEDIAPLAYER_MSG_MODE_CUSTIOM:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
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
     * Each send method can be called from any thread: obtainMessage takes a pooled Message already
     * aimed at the singleton, and sendToTarget only queues it, so listeners run later on the
     * handler thread.
     */
    public static void sendMusicEmptyMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSICLIST_EMPTY).sendToTarget();
    }

    public static void sendMusicSeekCompleteMsg(String message) {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_ON_SEEK_COMPLETE, message).sendToTarget();
    }

    public static void sendMusicPlayMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_PLAY).sendToTarget();
    }

    public static void sendMusicPauseMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_PAUSE).sendToTarget();
    }

    public static void sendMusicPreChangeMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE).sendToTarget();
    }

    public static void sendMusicChangeMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_CHANGE).sendToTarget();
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
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_STOPED).sendToTarget();
    }

    public static void sendMusicStopAndClearMsg() {
        getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_STOPED_AND_CLEAR).sendToTarget();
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
     * arg1 is set by hand because obtainMessage(what) leaves it 0; sendPlayModeCustom(2), for
     * example, leads to onPlayModeCustom(2).
     */
    public static void sendPlayModeCustom(int code) {
        Message message = getInstance().obtainMessage(
                MEDIAPLAYER_MSG_MODE_CUSTIOM);
        message.arg1 = code;
        message.sendToTarget();
    }

    /**
     * msg becomes obj and is given as text to onPlayListReSet; a null msg would throw in
     * handleMessage when toString is called on it.
     */
    public static void sendResetPlayListMsg(String msg) {
        getInstance()
                .obtainMessage(MEDIAPLAYER_MSG_MODE_RESET_PLAY_LIST, msg)
                .sendToTarget();
    }
}
