/*
 * Wraps one ExoPlayer in a queue-based player that keeps the queue (musicInfos), the current item
 * (curMusic) and its index (curPos), and picks the previous or next item according to playMode.
 * Local items are posted straight onto PlayMsgCenter, while remote items first fetch a detail
 * record whose URLs are copied into the item; the posted task then picks a URL by tone quality,
 * requests audio focus and loads the player. ExoPlayer state callbacks drive onReady, which starts
 * a report session and saves the position, and onEnded, which reports and advances. The volatile
 * flags isPrepared, isInited, isStopInvoke and isPauseInvoke are shared by user calls, network
 * callbacks, focus and phone listeners, and they decide whether a late asynchronous result may
 * still start playback. The queue and position are kept in a private SharedPreferences file so
 * that initPlayListFromCache can restore them.
 */
package com.rich.player.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.gson.reflect.TypeToken;
import com.rich.homeplatformlibrary.bean.AudioDetailDataResult;
import com.rich.homeplatformlibrary.bean.BookDetailDataResult;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.SongDetailResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.asynplay.ClickUtil;
import com.rich.player.asynplay.GsonUtil;
import com.rich.player.asynplay.PlayMsgCenter;
import com.rich.player.clientmsgcenter.MessageHandler;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.sdk.PlayMusicClient;
import com.rich.player.upload.UploadManager;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本地播放核心功能实现类
 */
public class IPlayImpl implements IPlay<ContentSection>, Player.Listener {
    //自定义模式：上一首/下一首交由外部处理
    public static final int MODE_CUSTOM = 4;
    /**
     * 播放模式 循环播放
     */
    private static final int MODE_ENDLESS_LOOP = 0;
    /**
     * Single mode: an automatic next replays the current item, while a manual next or previous
     * moves through the list the way endless loop does.
     */
    private static final int MODE_SINGLE = 1;
    /**
     * Random mode: next picks a random index, and previous walks back through the prePlaySong
     * history of loaded indices.
     */
    private static final int MODE_RANDOM = 2;
    /**
     * Like endless loop, except that an automatic next at the last index sends a list-end message
     * and stops, and an automatic previous at index 0 does nothing.
     */
    public static final int MODE_LIST_LOOP_ONCE = 3;
    private static final String TAG = "IPlayImpl";
    //播放引擎
    private volatile ExoPlayer curMediaPlayer;
    /**
     * 最小上传时长
     */
    private final int minTime = 5000; //UPLOAD_MIN_TIME
    /**
     * 最大上传时长
     */
    private final int maxTime = 86400000;
    /**
     * 音频管理类，用于申请音频焦点，释放音频焦点
     */
    private AudioManager audioManager;
    /**
     * 音频播放的音频流，默认为MUSIC_STREAM
     */
    private int audioType = AudioManager.STREAM_MUSIC;
    //播放模式
    private volatile int playMode = MODE_ENDLESS_LOOP;
    //播放歌曲列表
    private LinkedList<ContentSection> musicInfos = new LinkedList<>();
    /**
     * Set before any URL lookup starts, so that detail callbacks can compare their item against it
     * by identity and drop responses for an item that is no longer current.
     */
    private ContentSection curMusic;
    /**
     * Index into musicInfos; stop() sets it to -1, and navigation recomputes it from
     * indexOf(curMusic) rather than trusting the stored value.
     */
    private int curPos = 0;
    /**
     * 播放歌曲历史记录，在随机播放模式，前一首中有用到过
     */
    private Stack<Integer> prePlaySong = new Stack<>();
    /**
     * 歌曲是否已准备好可以播放
     */
    private volatile boolean isPrepared = false;
    //音频资源是否已经初始化完成
    private volatile boolean isInited = false;
    //第一次进入
    private volatile boolean isFirstStart = true;
    /**
     * 是否已获取焦点
     */
    private boolean isGetFouces = false;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 音频焦点的监听
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    /**
     * Set by stop() and stopPlayMusic() and cleared by every play entry point; detail callbacks,
     * playOneMusic and onReady check it, so a load that finishes after a stop does not start
     * sound.
     */
    private volatile boolean isStopInvoke = false;//防止切歌时，初始化播放url，2次播放
    /**
     * pause时，不能播放
     */
    private volatile boolean isPauseInvoke = false;
    /**
     * True only when the focus listener itself paused playback, so that a later AUDIOFOCUS_GAIN
     * resumes only playback it interrupted.
     */
    private boolean isAudioFocesChange = false; //音频焦点state
    /**
     * Private "PLAYLIST" store holding the queue as JSON under "list" and the current index under
     * "pos".
     */
    private SharedPreferences sharedPreferences;
    /**
     * Wall-clock time of the last handled READY; reportInfo measures the play session from here.
     */
    private long mStartPlayTime;
    /**
     * The song that last reached READY, measured from mStartPlayTime.
     */
    private ContentSection mReadyMusic;
    /**
     * Time of the last reportInfo call, updated whether or not an upload happened; used to space
     * uploads more than minTime apart.
     */
    private long mLastUploadTime;
    private int illegalCount;
    /**
     * One instance reused for every error; errorMsgToJSON overwrites all three fields before
     * serializing.
     */
    private ErrorMsg errorMsg;
    /**
     * Number of automatic skips after a failed load, bounded by the queue size and reset once the
     * bound is reached.
     */
    private int playErrCount;
    /**
     * When false, no focus listener is created, and every focus request in play paths is skipped.
     */
    private volatile boolean isListening = true;

    /**
     * Builds the engine once per instance; the ExoPlayer and its listener registration live until
     * release().
     */
    public IPlayImpl(Context context, boolean isListening) {
        this.context = context;
        this.isListening = isListening;
        // This instance receives ExoPlayer callbacks (onPlaybackStateChanged, onPlayerError),
        // which drive onReady and onEnded.
        curMediaPlayer = new ExoPlayer.Builder(context, new CxRenderersFactory(context, 0)).build();
        curMediaPlayer.addListener(this);
        // Without this listener, audioManager stays null and requestAudioFocus returns 0; the play
        // paths do not call it when isListening is false.
        if (isListening) {
            createAudioFocusListener();
        }
        // 注册来电监听
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Call-state changes pause playback while a call rings or is active and resume it
            // afterwards; see PhoneListener.
            telephonyManager.listen(new PhoneListener(context), PhoneStateListener.LISTEN_CALL_STATE);
        }
        // Opened here so that savePlayList, savePos and initPlayListFromCache can all share one
        // store.
        sharedPreferences = context.getSharedPreferences("PLAYLIST", Context.MODE_PRIVATE);
    }

    /**
     * 创建焦点监听
     */
    private void createAudioFocusListener() {
        // Builds the listener that pauses on focus loss and resumes on regain; it is registered
        // only when requestAudioFocus is called.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.e("AudioFocus", focusChange + "");
                Log.e("AudioFocus", isAudioFocesChange + "");
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // Resumes only if a transient loss paused playback, and only if the user
                        // has not stopped or paused since then and the item is still prepared.
                        if (isAudioFocesChange) {
                            if (!isStopInvoke && isPrepared && !isPauseInvoke) {
                                play();
                            }
                            isAudioFocesChange = false;
                        }
                        break;
                    // A transient loss, with or without ducking, pauses instead of lowering
                    // volume; clearing isGetFouces makes the next play() request focus again.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        isGetFouces = false;
                        try {
                            if (curMediaPlayer != null && isPrepared && curMediaPlayer.isPlaying()) {
                                curMediaPlayer.pause();
                                MessageHandler.sendMusicPauseMsg();
                                isAudioFocesChange = true;
                            } else if (curMediaPlayer != null && !isPrepared && isInited) {
                                curMediaPlayer.pause();
                                isPrepared = false;
                                isInited = false;
                                MessageHandler.sendMusicPauseMsg();
                                isAudioFocesChange = true;
                            }
                        } catch (Exception e) {
                            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
                        }
                        break;
                    // These gain-request constants get exactly the same pause handling as the
                    // transient-loss branch above.
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                        isGetFouces = false;
                        try {
                            if (curMediaPlayer != null && isPrepared && curMediaPlayer.isPlaying()) {
                                curMediaPlayer.pause();
                                MessageHandler.sendMusicPauseMsg();
                                isAudioFocesChange = true;
                            } else if (curMediaPlayer != null && !isPrepared && isInited) {
                                curMediaPlayer.pause();
                                isPrepared = false;
                                isInited = false;
                                MessageHandler.sendMusicPauseMsg();
                                isAudioFocesChange = true;
                            }
                        } catch (Exception e) {
                            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        //音频焦点长时间丢失；如其他音乐app播放音乐
                        pause();
                        releaseAudioFocus();
                        break;
                }
            }
        };
    }

    /**
     * 释放焦点
     */
    private void releaseAudioFocus() {
        // Clearing the flag first makes the next play path request focus again instead of assuming
        // it is held.
        isGetFouces = false;
        if (audioManager != null && onAudioFocusChangeListener != null) {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    /**
     * 请求focus
     *
     * @return 返回成功获取焦点还是失败释放焦点
     */
    private int requestAudioFocus() {
        // Returns 0, which equals AUDIOFOCUS_REQUEST_FAILED, when there is no manager or listener,
        // for example after release(); callers then return without playing.
        if (audioManager != null && onAudioFocusChangeListener != null) {
            return audioManager.requestAudioFocus(onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        return 0;
    }

    @Override
    public void play(LinkedList<ContentSection> musicInfos, ContentSection music, int pos) {
        // Rejects empty or out-of-range input with an empty message; for example, a list of size 3
        // with pos 3 is rejected.
        if (musicInfos == null || musicInfos.size() == 0 ||
                musicInfos.size() <= pos || pos < 0 || music == null) {
            MessageHandler.sendMusicEmptyMsg();
            return;
        }
        // The item must be the one stored at pos, or nothing changes and an "other" message is
        // sent.
        if (!music.equals(musicInfos.get(pos))) {
            MessageHandler.sendMusicOtherMsg("music和pos对应位置的music不一致");
            //music和pos对应位置的music不一致
            return;
        }
        //设置播放列表
        prePlaySong.clear();
        // Keeps the caller's list object itself as the queue, so later changes made through either
        // reference are shared.
        this.musicInfos = musicInfos;
        curMusic = music;
        curPos = pos;
        // isAdd is true, so playOneMusic finds the item already in the list by indexOf and keeps
        // its index.
        play(music, true, pos);
        // Persists the new queue right away, before the URL lookup or loading has finished.
        savePlayList();
    }

    @Override
    public void stop() {
        try {
            // Set before anything else so that pending detail callbacks and posted play tasks see
            // it and return.
            isStopInvoke = true;
            // ExoPlayer stop is called only when an item was loading or loaded.
            if (curMediaPlayer != null && (isPrepared || isInited)) {
                curMediaPlayer.stop();
                isPrepared = false;
                isInited = false;
            }
            //清空播放列表
            musicInfos.clear();
            curMusic = null;
            // -1 marks "no current item"; the queue is empty at this point, so navigation returns
            // early until new items are added.
            curPos = -1;
            MessageHandler.sendMusicStopAndClearMsg();
            // Saves the now-empty queue, so a later initPlayListFromCache restores nothing.
            savePlayList();
        } catch (IllegalStateException e) {
            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized");
        }

    }

    @Override
    public void pause() {
        // Set before the checks so that a load still in flight (detail callback, posted task or
        // onReady) does not start playback later.
        isPauseInvoke = true;
        try {
            // getPlayWhenReady rather than isPlaying, so that a prepared item that is buffering is
            // paused too.
            if (curMediaPlayer != null && isPrepared && curMediaPlayer.getPlayWhenReady()) {
                curMediaPlayer.pause();
                MessageHandler.sendMusicPauseMsg();
            } else if (curMediaPlayer != null && !isPrepared && isInited) {
                curMediaPlayer.pause();
                isPrepared = false;
                isInited = false;
                MessageHandler.sendMusicPauseMsg();
            }
        } catch (Exception e) {
            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
        }
    }

    @Override
    public void play() {
        // Clearing both guard flags lets pending and new loads proceed again.
        isStopInvoke = false;
        isPauseInvoke = false;
        if (isFirstStart) {
            isFirstStart = false;
        }
        try {
            // Not yet ready (never loaded, or reset by focus loss, pause while loading, error or
            // end): reloads curMusic, which for remote items repeats the detail request.
            if (curMediaPlayer != null && curMusic != null && !isPrepared) {
                play(curMusic, true);
            } else if (curMediaPlayer != null && isPrepared && !curMediaPlayer.isPlaying()) {
                Log.e("AudioFocus", "play() isGetFouces = " + isGetFouces);
                if (isListening && !isGetFouces) {
                    // If focus is denied, the method returns with no message and the player stays
                    // paused.
                    isGetFouces = requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

                    if (!isGetFouces) {
                        return;
                    }
                }
                curMediaPlayer.play();
                MessageHandler.sendMusicPlayMsg();
            }
        } catch (Exception e) {
            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
        }
    }

    /**
     * Plays one item by recording it as current, announcing the change and resolving its URL;
     * isAdd chooses between adding it to the queue and replacing the queue with it.
     */
    @Override
    public void play(ContentSection music, boolean isAdd) {
        isStopInvoke = false;
        isPauseInvoke = false;
        if (isFirstStart) {
            isFirstStart = false;
        }
        if (music == null) {
            //音乐为空，停止播放
            MessageHandler.sendMusicEmptyMsg();
            return;
        }
        //目的保证curMusic 一直保持是最新播放的歌曲
        curMusic = music;
        //发送正在准备播放下一个的消息
        MessageHandler.sendMusicPreChangeMsg();
        //检测网络Url是否给出
        checkMusicListenUrl(music, isAdd, -1);
    }

    /**
     * Same flow as the two-argument overload, with pos forwarded to checkMusicListenUrl.
     */
    @Override
    public void play(ContentSection music, boolean isAdd, int pos) {
        isStopInvoke = false;
        isPauseInvoke = false;
        if (isFirstStart) {
            isFirstStart = false;
        }
        if (music == null) {
            //音乐为空，停止播放
            MessageHandler.sendMusicEmptyMsg();
            return;
        }
        //目的保证curMusic 一直保持是最新播放的歌曲
        curMusic = music;
        //发送正在准备播放下一个的消息
        MessageHandler.sendMusicPreChangeMsg();
        //检测网络Url是否给出
        checkMusicListenUrl(music, isAdd, pos);
    }

    /**
     * Synchronized with next, the add and remove methods and resetPlayList, so the queue and
     * curPos are not changed by two of these calls at once.
     */
    @Override
    public synchronized void preSong(boolean isManual) {
        if (musicInfos.size() == 0) {//判空
            return;
        }
        ////判断播放队列：列表播放、单曲播放、随机播放、循环播放 同一时间内只能有一种播放模式开启
        if (playMode == MODE_LIST_LOOP_ONCE && curPos == 0 && !isManual) {
            // In play-once mode, an automatic previous at the head does nothing.
            return;
        } else if (playMode == MODE_CUSTOM) {
            // Custom mode hands navigation to the outside with code 1 for previous; next uses 0.
            MessageHandler.sendPlayModeCustom(1);
            return;
        } else {
            // With one item, every mode replays index 0.
            if (musicInfos.size() == 1) {
                curPos = 0;
                play(musicInfos.get(0), true);
                return;
            }
            switch (playMode) {
                // Wraps around at the head: with 4 items, an item at index 0 gives curPos 3, one
                // at index 2 gives 1, and an item not in the list gives 0.
                case MODE_ENDLESS_LOOP:
                case MODE_LIST_LOOP_ONCE:
                    if (curMusic == null) {
                        curPos = 0;
                    } else {
                        int pos = musicInfos.indexOf(curMusic);
                        if(pos == -1){//不存在
                            curPos = 0;
                        }else if (pos == 0) {//第一个
                            curPos = musicInfos.size() - 1;
                        } else {//其他
                            curPos = musicInfos.indexOf(curMusic) - 1;
                        }
                    }
                    break;
                // An automatic previous in single mode keeps curPos, so the item at curPos is
                // replayed; a manual one moves back like endless loop.
                case MODE_SINGLE:
                    if (isManual) {
                        //如果当前播放歌曲是空，
                        if (curMusic == null) {
                            curPos = 0;
                        } else {
                            int pos = musicInfos.indexOf(curMusic);
                            if(pos == -1){//不存在
                                curPos = 0;
                            }else if (pos == 0) {//第一个
                                curPos = musicInfos.size() - 1;
                            } else {//其他
                                curPos = musicInfos.indexOf(curMusic) - 1;
                            }
                        }
                    }
                    break;
                case MODE_RANDOM:
                    try {
                        //随机播放：记录播放过的歌曲
                        prePlaySong.pop();//pop(): 移除堆栈顶的对象，并把该对象作为此函数的值返回,相当于出栈操作
                        curPos = (int) (prePlaySong.pop());
                        //如果上一条数据的索引，大于新传过来的播放列表集合大小，
                        if (curPos >= musicInfos.size()) {
                            curPos = (int) Math.round(Math.random() * (musicInfos.size() - 1));
                        }
                    } catch (Exception e) {
                        curPos = (int) Math.round(Math.random() * (musicInfos.size() - 1));
                    }
                    break;
            }
            try {
                // If curPos lies outside the list, index 0 is played instead.
                play(musicInfos.get(curPos), true);
            } catch (IndexOutOfBoundsException e) {
                play(musicInfos.get(0), true);
            }
        }
    }

    @Override
    public synchronized void next(boolean isManual) {
        // An empty queue makes next a no-op with no message.
        if (musicInfos.size() == 0) {//判空
            return;
        }
        ////判断播放队列：列表播放、单曲播放、随机播放、循环播放 同一时间内只能有一种播放模式开启
        if (playMode == MODE_LIST_LOOP_ONCE && curPos == (musicInfos.size() - 1) && !isManual) {
            // In play-once mode, an automatic advance past the last item sends a list-end message
            // instead of wrapping.
            MessageHandler.sendMusicListPlayEnd();//播放列表结束
            return;
        } else if (playMode == MODE_CUSTOM) {
            // Custom mode signals next with code 0 and leaves the choice of item to the outside.
            MessageHandler.sendPlayModeCustom(0);
            return;
        } else {
            if (musicInfos.size() == 1) {
                curPos = 0;
                play(musicInfos.get(0), true);
                return;
            }
            switch (playMode) {
                case MODE_ENDLESS_LOOP:
                case MODE_LIST_LOOP_ONCE:
                    if (curMusic == null) {
                        curPos = 0;
                    } else {
                        int pos = musicInfos.indexOf(curMusic);
                        if(pos == -1){//不存在
                            curPos = 0;
                        }else {//其他
                            // Wraps around at the tail: with 3 items, index 2 gives (2+1)%3 = 0.
                            curPos = (musicInfos.indexOf(curMusic) + 1) % musicInfos.size();//防止下标越界
                        }
                    }
                    break;
                // An automatic advance in single mode replays the current item; if curMusic is no
                // longer in the list, the old curPos is replayed.
                case MODE_SINGLE: {
                    if (isManual) {
                        if (curMusic == null) {
                            curPos = 0;
                        } else {
                            int pos = musicInfos.indexOf(curMusic);
                            if(pos == -1){//不存在
                                curPos = 0;
                            }else {//其他
                                curPos = (musicInfos.indexOf(curMusic) + 1) % musicInfos.size();//防止下标越界
                            }
                        }
                    } else if (musicInfos.indexOf(curMusic) != -1) {
                        curPos = musicInfos.indexOf(curMusic);
                    }
                    play(musicInfos.get(curPos), true);
                }
                return;
                case MODE_RANDOM: {
                    // Random next does not consult the history, so it can pick the current index
                    // again.
                    curPos = (int) Math.round(Math.random() * (musicInfos.size() - 1));
                    play(musicInfos.get(curPos), true);
                }
                return;
            }
            // Only the two loop modes reach this line; a playMode outside the known values also
            // lands here and replays the unchanged curPos.
            play(musicInfos.get(curPos), true);
        }
    }

    @Override
    public LinkedList<ContentSection> getPlayingMusic() {
        // Returns the live queue rather than a copy; changes made through it bypass the
        // synchronized methods and are not saved.
        return musicInfos;
    }

    @Override
    public synchronized void addMusicListToPlayList(Collection<? extends ContentSection> musics) {
        // Appends without removing duplicates and without calling savePlayList.
        musicInfos.addAll(musics);
    }

    @Override
    public synchronized void addMusicToPlayList(ContentSection music) {
        musicInfos.add(music);
    }

    @Override
    public long getDuration() {
        // Returns 0 until onReady has marked the item prepared.
        if (curMediaPlayer != null && isPrepared) {
            return curMediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 设置播放模式
     *
     * @param mode MODE_ENDLESS_LOOP
     */
    @Override
    public void setRepeatMode(int mode) {
        // No range check is done; the new mode takes effect on the next preSong or next call.
        playMode = mode;
    }

    /**
     * 获取播放模式
     *
     * @return int
     */
    @Override
    public int getRepeatMode() {
        return playMode;
    }

    @Override
    public boolean isPlaying() {
        // Reports false until onReady has handled READY for the current load.
        if (curMediaPlayer != null && isPrepared) {
            try {
                return curMediaPlayer.isPlaying();
            } catch (Exception e) {
                MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
            }
        }
        return false;
    }

    @Override
    public boolean isPreparing() {
        // Returns isPrepared, which onReady sets once the player reaches READY for the current
        // item.
        return isPrepared;
    }

    @Override
    public int getPlaySize() {
        // Returns -1 only when there is no list at all.
        return musicInfos != null ? musicInfos.size() : -1;
    }

    @Override
    public int getPlayPos() {
        // Derived from indexOf(curMusic), not from curPos, so with duplicate items it reports the
        // first match.
        return (curMusic == null || musicInfos == null) ? -1 : musicInfos.indexOf(curMusic);
    }

    @Override
    public void seek(long msec) {
        // Seeks are ignored while the item is still loading.
        if (curMediaPlayer != null && isPrepared) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                curMediaPlayer.seekTo(msec);
            } else {
                // Below API 26 the position is narrowed to int before seeking.
                curMediaPlayer.seekTo((int) msec);
            }
        }
    }

    //判断一首歌是否本地
    @Override
    public boolean isMusicLocal() {
        // Returns false when there is no current item.
        return curMusic != null ? curMusic.isLocal() : false;
    }

    @Override
    public synchronized boolean removeMusic(ContentSection music) {
        //歌曲为空
        if (music == null) {
            return false;
        }
        if (musicInfos.size() == 0) {
            return false;
        } else if (musicInfos.size() == 1) {//播放列表只有一首歌时，并且就是这首歌，则播放停止
            if (musicInfos.contains(music)) {
                stop();
                MessageHandler.sendMusicOtherMsg("stopMediaPlayer");
                return true;
            } else {
                return false;
            }
        }
        int pos = musicInfos.indexOf(music);
        //如果该歌曲被用户手动删除，那么原先记录的已经播放过该歌曲，或在随机模式下需要删除。
        if (pos >= 0) {
            // Stack.removeElement takes an Object, so this removes the first history entry equal
            // to this index value.
            prePlaySong.removeElement(pos);
        }
        // Removing the current item stops it if it was ready and clears the current-item state,
        // but does not start another item.
        if (music.equals(curMusic)) { //判断是否是正在播放的歌曲
            if (isPrepared) {
                curMediaPlayer.stop();
                MessageHandler.sendMusicOtherMsg("stopMediaPlayer");
            }
            curMusic = null;
            curPos = 0;
            isPrepared = false;
            isInited = false;
            MessageHandler.sendMusicEmptyMsg();
            return musicInfos.remove(music);
        } else {
            // Keeps curPos on the same item: with curPos 4, removing the item at 1 gives curPos 3.
            if (pos >= 0 && pos < curPos) {
                curPos--;
            }
            return musicInfos.remove(music);
        }
    }

    @Override
    public long getCurPlayingTime() {
        // Returns -1 rather than 0 when nothing is prepared, unlike getDuration.
        if (curMediaPlayer != null && isPrepared) {
            return curMediaPlayer.getCurrentPosition();
        }
        return -1;
    }

    /**
     * Loads the chosen URL into the player, records history and announces the change; playOneMusic
     * calls it only after the URL, focus and the stop and pause flags have been checked.
     */
    private boolean setDataSourceImpl(ExoPlayer mp, String url, long stratPosition) {
        Log.e("IPlayImpl", "setDataSourceImpl:" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
        isPrepared = false;
        isInited = false;
        MediaItem item = MediaItem.fromUri(Uri.parse(url));
        mp.addMediaItem(item);
        mp.setMediaItem(item);
        // isInited is set before prepare so that a pause or focus loss during buffering takes the
        // loading branch and resets the item.
        isInited = true;
        mp.prepare();//准备
        // A positive start position is used when tone quality changes, so the new URL resumes
        // where the old one was.
        if (stratPosition > 0) {
            mp.seekTo(stratPosition);
        }
        mp.play();
        // This history feeds random-mode preSong, which pops this entry first because it is the
        // current item.
        prePlaySong.add(curPos);//关于记录历史记录作用体现在随机播放模式里的上一首：
        MessageHandler.sendMusicChangeMsg();
        return true;

    }

    /**
     * 检查播放地址，本地歌曲直接播放，网络歌曲先请求详情
     *
     * @param music
     * @param isAdd
     */
    private void checkMusicListenUrl(ContentSection music, boolean isAdd, int pos) {
        // Remote items are resolved by content type (1 audio, 2 song, 3 book); any other type
        // sends no message and loads nothing.
        if (!music.isLocal()) {
            int type = music.getContentType();
            if (type == 1) {
                //音频
                getAudioDetail(music, isAdd);
            } else if (type == 2) {
                //音乐
                getSongDetail(music, isAdd);
            } else if (type == 3) {
                //有声书
                getBookDetail(music, isAdd);
            }
        } else {
            // Removing the earlier pending task means that during rapid switching only the latest
            // item is loaded.
            if (playRunable != null) {
                PlayMsgCenter.getInstance().remove(playRunable);
            }
            playRunable = new Runnable() {
                @Override
                public void run() {
                    playOneMusic(music, isAdd);
                }
            };
            PlayMsgCenter.getInstance().post(playRunable);
        }
    }

    //请求数据
    private void getSongDetail(final ContentSection music, final boolean isAdd) {
        // The detail response supplies the play URLs; nothing is loaded until it arrives.
        MiguHomeHttpClientManager.contentSongDetailV2(music.getContentId(), 2, new ResultCallback<SongDetailResult>() {
            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(SongDetailResult hmResult) {
                try {
                    // Identity check: a response for an item that is no longer curMusic is dropped
                    // silently.
                    if (music != curMusic) {
                        return;
                    }
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    //安全锁：请求数据，$数据解析完之前$，调用了stop方法，这种情况不应该再继续播放
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) { //防止进入播放状态
                        return;
                    }
                    //数据错误。直接发送通知
                    if (TextUtils.isEmpty(hmResult.getData().getPlayUrl())) {
                        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,missing permissions;", "1"));
                        return;
                    }
                    // The detail is copied into the same object held in the queue, so the queue
                    // keeps the resolved URLs.
                    ContentSection detail = hmResult.getData();
                    music.setAlbum(detail.getAlbum());
                    music.setCollectFlag(detail.getCollectFlag());
                    music.setContentId(detail.getContentId());
                    music.setAuthResult(detail.getAuthResult());
                    music.setSongBizType(detail.getSongBizType());
                    music.setContentIndex(detail.getContentIndex());
                    music.setContentName(detail.getContentName());
                    music.setContentPackageId(detail.getContentPackageId());
                    music.setContentType(detail.getContentType());
                    music.setDuration(detail.getDuration());
                    music.setLrcUrl(detail.getLrcUrl());
                    music.setLyricAuthor(detail.getLyricAuthor());
                    music.setParentContentId(detail.getParentContentId());
                    music.setPic(detail.getPic());
                    music.setPlayBqUrl(detail.getPlayBqUrl());
                    music.setPlayHqUrl(detail.getPlayHqUrl());
                    music.setPlaySqUrl(detail.getPlaySqUrl());
                    music.setPlayUrl(detail.getPlayUrl());
                    music.setSinger(detail.getSinger());
                    music.setSongAuthor(detail.getSongAuthor());
                    music.setTag(detail.getTag());
                    music.setSongBizType(detail.getSongBizType());
                    music.setAuthResult(detail.getAuthResult());
                    // Replaces any pending play task so that only the newest resolved item gets
                    // loaded.
                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(music, isAdd);
                        }
                    };
                    // When ClickUtil.isFastClick reports true, the task waits 800 ms, giving a
                    // newer switch time to remove it first.
                    if (ClickUtil.isFastClick()) {
                        PlayMsgCenter.getInstance().postDelay(playRunable, 800);
                    } else {
                        PlayMsgCenter.getInstance().post(playRunable);
                    }
                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
                } catch (NullPointerException e) {
                    MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,use copyrightid get the play url;", "2"));
                }
            }

            @Override
            public void onFailed(String errorCode, String mErrorINfo) {
                // Network or server failure is reported with code "3", the error code and the
                // error text.
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed! code:" + errorCode + ";failedInfo:" + mErrorINfo, "3"));
            }
        });
    }

    //请求数据
    private void getAudioDetail(final ContentSection music, final boolean isAdd) {
        // Audio items are looked up by parent content id and index rather than by their own
        // content id.
        MiguHomeHttpClientManager.contentAudioDetail(music.getParentContentId(), 1, music.getContentIndex(), new ResultCallback<AudioDetailDataResult>() {
            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(AudioDetailDataResult hmResult) {
                try {
                    if (music != curMusic) {
                        return;
                    }
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    //安全锁：请求数据，$数据解析完之前$，调用了stop方法，这种情况不应该再继续播放
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) { //防止进入播放状态
                        return;
                    }
                    //数据错误。直接发送通知
                    if (TextUtils.isEmpty(hmResult.getData().getContentSection().getContentId())) {
                        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,missing permissions;", "1"));
                        return;
                    }
                    ContentSection detail = hmResult.getData().getContentSection();
                    music.setAlbum(detail.getAlbum());
                    music.setCollectFlag(detail.getCollectFlag());
                    music.setContentId(detail.getContentId());
                    music.setAuthResult(detail.getAuthResult());
                    music.setSongBizType(detail.getSongBizType());
                    music.setContentIndex(detail.getContentIndex());
                    music.setContentName(detail.getContentName());
                    music.setContentPackageId(detail.getContentPackageId());
                    music.setContentType(detail.getContentType());
                    music.setDuration(detail.getDuration());
                    music.setLrcUrl(detail.getLrcUrl());
                    music.setLyricAuthor(detail.getLyricAuthor());
                    music.setParentContentId(detail.getParentContentId());
                    music.setPic(detail.getPic());
                    music.setPlayBqUrl(detail.getPlayBqUrl());
                    music.setPlayHqUrl(detail.getPlayHqUrl());
                    music.setPlaySqUrl(detail.getPlaySqUrl());
                    music.setPlayUrl(detail.getPlayUrl());
                    music.setSinger(detail.getSinger());
                    music.setSongAuthor(detail.getSongAuthor());
                    music.setTag(detail.getTag());
                    music.setSongBizType(detail.getSongBizType());
                    music.setAuthResult(detail.getAuthResult());
                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(music, isAdd);
                        }
                    };
                    if (ClickUtil.isFastClick()) {
                        PlayMsgCenter.getInstance().postDelay(playRunable, 800);
                    } else {
                        PlayMsgCenter.getInstance().post(playRunable);
                    }
                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
                } catch (NullPointerException e) {
                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + e.getMessage());
                    MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,use copyrightid get the play url;", "2"));
                }
            }

            @Override
            public void onFailed(String errorCode, String mErrorINfo) {
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed! code:" + errorCode + ";failedInfo:" + mErrorINfo, "3"));
            }
        });
    }

    //请求数据
    private void getBookDetail(final ContentSection music, final boolean isAdd) {
        // Books are looked up like audio, by parent id and index; the copy below also carries the
        // author field.
        MiguHomeHttpClientManager.contentBookDetail(music.getParentContentId(), 3, music.getContentIndex(), new ResultCallback<BookDetailDataResult>() {
            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BookDetailDataResult hmResult) {
                try {
                    if (music != curMusic) {
                        return;
                    }
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    //安全锁：请求数据，$数据解析完之前$，调用了stop方法，这种情况不应该再继续播放
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) { //防止进入播放状态
                        return;
                    }
                    //数据错误。直接发送通知
                    if (TextUtils.isEmpty(hmResult.getData().getContentSection().getContentId())) {
                        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,missing permissions;", "1"));
                        return;
                    }
                    ContentSection detail = hmResult.getData().getContentSection();
                    music.setAlbum(detail.getAlbum());
                    music.setCollectFlag(detail.getCollectFlag());
                    music.setContentId(detail.getContentId());
                    music.setContentIndex(detail.getContentIndex());
                    music.setContentName(detail.getContentName());
                    music.setAuthResult(detail.getAuthResult());
                    music.setSongBizType(detail.getSongBizType());
                    music.setContentPackageId(detail.getContentPackageId());
                    music.setContentType(detail.getContentType());
                    music.setDuration(detail.getDuration());
                    music.setLrcUrl(detail.getLrcUrl());
                    music.setAuthor(detail.getAuthor());
                    music.setLyricAuthor(detail.getLyricAuthor());
                    music.setParentContentId(detail.getParentContentId());
                    music.setPic(detail.getPic());
                    music.setAuthor(detail.getAuthor());
                    music.setPlayBqUrl(detail.getPlayBqUrl());
                    music.setPlayHqUrl(detail.getPlayHqUrl());
                    music.setPlaySqUrl(detail.getPlaySqUrl());
                    music.setPlayUrl(detail.getPlayUrl());
                    music.setSinger(detail.getSinger());
                    music.setSongAuthor(detail.getSongAuthor());
                    music.setTag(detail.getTag());
                    music.setSongBizType(detail.getSongBizType());
                    music.setAuthResult(detail.getAuthResult());
                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(music, isAdd);
                        }
                    };
                    if (ClickUtil.isFastClick()) {
                        PlayMsgCenter.getInstance().postDelay(playRunable, 800);
                    } else {
                        PlayMsgCenter.getInstance().post(playRunable);
                    }
                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
                } catch (NullPointerException e) {
                    MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed,use copyrightid get the play url;", "2"));
                }
            }

            @Override
            public void onFailed(String errorCode, String mErrorINfo) {
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "get play url failed! code:" + errorCode + ";failedInfo:" + mErrorINfo, "3"));
            }
        });
    }

    private void playOneMusic(ContentSection music, boolean isAdd) {
        // Starts from position 0; only setToneQuality passes a resume position.
        playOneMusic(music, isAdd, 0);
    }

    //startPosition起始位置（切换音质时使用）
    private void playOneMusic(ContentSection music, boolean isAdd, long startPosition) {
        // isAdd reuses the item's index or appends it: the queue [A, B] plus C becomes [A, B, C]
        // with curPos 2; with isAdd false the queue becomes just [C].
        if (isAdd) {
            int pos = musicInfos.indexOf(music);
            if (pos == -1) {
                musicInfos.add(music);
                curPos = musicInfos.size() - 1;
            } else {
                curPos = pos;
            }

        } else {
            //重置播放队列,之后继续播放
            musicInfos.clear();
            musicInfos.add(music);
            curPos = 0;
        }
        curMusic = music;
        String playUrl = "";
        // A local path wins over every network URL and skips the tone-quality choice.
        if (!TextUtils.isEmpty(curMusic.getLocalPath())) {
            playUrl = curMusic.getLocalPath();
        } else {
            //按用户设置的音质选择播放地址，缺失时逐级降级
            PlayMusicClient.ToneQuality userSetToneQuality = PlayMusicModuleInit.getInstance().getUserSetToneQuality();
            // Picks the URL for the user's quality, stepping down SQ → HQ → BQ → normal when one
            // is empty, and records the quality actually used.
            switch (userSetToneQuality) {
                case NORMAL:
                    // For content type 2, the NORMAL setting still prefers the BQ URL when there
                    // is one.
                    if(curMusic.getContentType() == 2){
                        if (TextUtils.isEmpty(curMusic.getPlayBqUrl())) {
                            playUrl = curMusic.getPlayUrl();
                            PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                        } else {
                            playUrl = curMusic.getPlayBqUrl();
                            PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.BQ);
                        }
                    }else {
                        playUrl = curMusic.getPlayUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                    }

                    break;
                case BQ:
                    if (TextUtils.isEmpty(curMusic.getPlayBqUrl())) {
                        playUrl = curMusic.getPlayUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                    } else {
                        playUrl = curMusic.getPlayBqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.BQ);
                    }
                    break;
                case HQ:
                    if (TextUtils.isEmpty(curMusic.getPlayHqUrl())) {
                        if (TextUtils.isEmpty(curMusic.getPlayBqUrl())) {
                            playUrl = curMusic.getPlayUrl();
                            PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                        } else {
                            playUrl = curMusic.getPlayBqUrl();
                            PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.BQ);
                        }
                    } else {
                        playUrl = curMusic.getPlayHqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.HQ);
                    }
                    break;
                case SQ:
                    if (TextUtils.isEmpty(curMusic.getPlaySqUrl())) {
                        if (TextUtils.isEmpty(curMusic.getPlayHqUrl())) {
                            if (TextUtils.isEmpty(curMusic.getPlayBqUrl())) {
                                playUrl = curMusic.getPlayUrl();
                                PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                            } else {
                                playUrl = curMusic.getPlayBqUrl();
                                PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.BQ);
                            }
                        } else {
                            playUrl = curMusic.getPlayHqUrl();
                            PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.HQ);
                        }
                    } else {
                        playUrl = curMusic.getPlaySqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.SQ);
                    }
                    break;
            }
            if (TextUtils.isEmpty(playUrl)) {
                // An empty URL at every level is reported with the quality name as message and
                // "urlEmpty" as object code.
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic.getContentId(), userSetToneQuality.toString(), "urlEmpty"));
                //url 数据為空
                return;
            }
        }
        Log.e("AudioFocus", "playOneMusic() isGetFouces = " + isGetFouces);
        // If focus is denied, the queue and curPos are already updated but nothing is loaded and
        // no message is sent.
        if (isListening && !isGetFouces) {
            //获取焦点
            isGetFouces = requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            if (!isGetFouces) {
                return;
            }
        }
        // Checked after the queue update, so a stop or pause that arrives while the task is
        // pending leaves the player idle.
        if (isStopInvoke) {
            return;
        }
        if (isPauseInvoke) {
            return;
        }
        if (!setDataSourceImpl(curMediaPlayer, playUrl, startPosition)) {
            // On a failed load, advances automatically up to once per queue item, then reports an
            // error and resets the counter.
            if (playErrCount < musicInfos.size()) {
                playErrCount++;
                next(false);
            } else {
                playErrCount = 0;
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", "play err , please check media source", ""));
            }
        }
    }

    /**
     * Last posted play task, kept so the next post can remove it first.
     */
    private Runnable playRunable;

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.e(TAG, "error code=" + error.getErrorCodeName());
        isPrepared = false;
        isInited = false;

        String errorMsgStr = "当前歌曲播放异常:" + error.errorCode + " error:" + error.getErrorCodeName() + ",自动进入下一首";
        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(curMusic != null ? curMusic.getContentId() : "", errorMsgStr, ""));
    }

    /**
     * Serializes musicId, msg and object through the shared ErrorMsg; object holds the codes used
     * above ("1", "2", "3", "urlEmpty" or "").
     */
    public String errorMsgToJSON(String musicId, String msg, Object object) {
        if (errorMsg == null) {
            errorMsg = new ErrorMsg();
        }
        errorMsg.setMsg(msg);
        errorMsg.setMusicId(musicId);
        errorMsg.setObject(object);
        return GsonUtil.bean2json(errorMsg, ErrorMsg.class);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, @Player.PlayWhenReadyChangeReason int reason) {
        Log.e(TAG, "onPlaybackStateChanged  state=" + playWhenReady);
    }

    @Override
    public void onPlaybackStateChanged(@Player.State int state) {
        Log.e(TAG, "onPlaybackStateChanged  state=" + state);
        if (state == Player.STATE_READY) {
            onReady();
        } else if (state == Player.STATE_ENDED) {
            onEnded();
        }
    }

    /**
     * Closes the finished session and moves on automatically.
     */
    private void onEnded() {
        // Cleared so that the READY of the next item passes onReady's isPrepared guard.
        isPrepared = false;
        isInited = false;
        //播放完毕，上报播放信息
        try {
            // Exceptions are swallowed, for example when curPos no longer points into the list.
            reportInfo(musicInfos.get(curPos));
        } catch (Exception e) {
            Log.e("reportInfo-line-833", "exception:" + e.getMessage());
        }
        // Cleared so that the next onReady does not report the finished item a second time.
        mReadyMusic = null;
        if (musicInfos != null && musicInfos.size() > 0) {
            // Automatic advance, so the play-once and single-mode rules for automatic moves apply.
            next(false);
        }
    }

    /**
     * Handles READY once per load, reports the previous session, starts a new one and saves the
     * position.
     */
    private void onReady() {
        illegalCount = 0;
        // READY is ignored until any play entry point has cleared isFirstStart.
        if (isFirstStart) {
            return;
        }
        Log.e("stopPlay", "OnPreparedListener=" + isStopInvoke);
        //安全锁
        //1：网络请求数据完毕，已经调用了stop方法,防止切歌时，初始化播放url，2次播放
        if (isStopInvoke) {
            return;
        }
        if (isPauseInvoke) { //防止进入播放状态
            return;
        }
        // READY fires again after seeks and rebuffering; this guard keeps one session per load.
        if (isPrepared) {
            return;
        }
        isPrepared = true;
        try {
            // The item that was playing before this load is reported now, timed from its own READY
            // up to this moment.
            if (mReadyMusic != null) {
                reportInfo(mReadyMusic);
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("reportInfo-line-856", "exception:" + e.getMessage());
        }
        mReadyMusic = curMusic;
        mStartPlayTime = System.currentTimeMillis();
        //发送播放器状态到UI界面
        MessageHandler.sendMusicPlayMsg();
        // Saved on each handled READY, so the restored position is the last item that actually
        // started.
        savePos();
    }


    /**
     * 上报音频播放信息
     *
     * @param curMusic
     */
    private void reportInfo(ContentSection curMusic) {
        // Only remote items are reported.
        if (curMusic.isLocal()) {
            return;
        }
        long endTime = System.currentTimeMillis();
        long startTime = this.mStartPlayTime;
        long duration = endTime - startTime;
        // Uploads when the session lasts more than 5000 ms and less than 86400000 ms and the last
        // report was over 5000 ms ago; for example, start 1000 and end 31000 give 30000 ms, which
        // qualifies.
        if (endTime - mLastUploadTime > minTime && duration > minTime && duration < maxTime) {
            UploadManager.uploadMusicPlayInfo(curMusic, "", "", startTime, endTime, getDuration());
        }
        // Updated even when nothing was uploaded, so a quick series of skips keeps pushing the
        // next upload back.
        mLastUploadTime = endTime;
    }

    /**
     * 将list序列化保存
     */
    @Override
    public void savePlayList() {
        try {
            // A snapshot copy is serialized instead of the live LinkedList.
            CopyOnWriteArrayList list0 = new CopyOnWriteArrayList(musicInfos);
            sharedPreferences.edit().putString("list", GsonUtil.bean2json(list0, null)).apply();
        } catch (Exception e) {
            // On a serialization error, the stored list is cleared only when the queue is empty;
            // otherwise the previous value stays.
            if (musicInfos == null || musicInfos.size() == 0) {
                sharedPreferences.edit().putString("list", "").apply();
            }
        }
    }

    //记录位置
    private void savePos() {
        sharedPreferences.edit().putInt("pos", curPos).apply();
    }

    @Override
    public void initPlayListFromCache() {
        //读取数据
        String listString = sharedPreferences.getString("list", "");
        // -1 when no position was ever saved, which leads to index 0 below.
        int position = sharedPreferences.getInt("pos", -1);
        LinkedList<ContentSection> list = (LinkedList<ContentSection>) GsonUtil.json2bean(listString, new TypeToken<LinkedList<ContentSection>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            // A missing or stale position falls back to index 0; an empty or unreadable list
            // leaves the current state unchanged.
            if (position < 0 || position >= list.size()) {
                curPos = 0;
                curMusic = list.get(0);
            } else {
                curMusic = list.get(position);
                curPos = position;
            }
            // Nothing is loaded here; a later play() sees the item not prepared and resolves it
            // through play(curMusic, true).
            musicInfos = list;
        }
    }

    @Override
    public void setVolume(float level) {
        // Volume changes are ignored unless the player is prepared and actually playing.
        if (isPlaying()) {
            curMediaPlayer.setVolume(level);
        }
    }

    /**
     * Unlike stop(), keeps the queue and curMusic so that resumePlayMusic can continue, and
     * abandons focus.
     */
    @Override
    public void stopPlayMusic() {
        try {
            isStopInvoke = true;
            // A ready item keeps isInited true, so resumePlayMusic only needs to prepare it again.
            if (curMediaPlayer != null && isInited && isPrepared) {
                curMediaPlayer.stop();
                isPrepared = false;
                MessageHandler.sendMusicStopMsg();
            } else if (curMediaPlayer != null) {
                curMediaPlayer.stop();
                isInited = false;
                isPrepared = false;
            }
            releaseAudioFocus();
        } catch (IllegalStateException e) {
            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized");
        }
    }

    @Override
    public void resumePlayMusic() {
        try {
            isStopInvoke = false;
            // Resumes only a current item that is not prepared and has a play URL or local path.
            if (curMediaPlayer != null && !isPrepared && curMusic != null && (!TextUtils.isEmpty(curMusic.getPlayUrl()) || !TextUtils.isEmpty(curMusic.getLocalPath()))) {
                if (isInited) {
                    Log.e("AudioFocus", "resumePlayMusic() isGetFouces = " + isGetFouces);
                    if (isListening && !isGetFouces) {
                        //获取焦点
                        isGetFouces = requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                        if (!isGetFouces) {
                            return;
                        }
                    }
                    // Prepares the media item already set on the player without reloading the URL.
                    curMediaPlayer.prepare();
                    MessageHandler.sendMusicResumePlayMsg();
                } else {
                    // isAdd is false, so playOneMusic replaces the queue with this single item.
                    play(curMusic, false);
                }
            }
        } catch (IllegalStateException e) {
            MessageHandler.sendMusicOtherMsg("internal player engine has not been initialized");
        }
    }

    /**
     * 这个方法推荐在onAcitivtyDestroy()的的时候调用，程序退出的时候，获取推荐在application中调用
     */
    @Override
    public void release() {
        // Abandons focus, then stop() clears and saves the queue before the player is released.
        releaseAudioFocus();
        if (curMediaPlayer != null) {
            stop();
            curMediaPlayer.release();
        }
        // With these cleared, requestAudioFocus returns 0 and later play paths return without
        // playing.
        audioManager = null;
        onAudioFocusChangeListener = null;
    }

    /**
     * Moves the item at oldPos so that it lands before the item that was at newPos, then
     * recomputes curPos from curMusic.
     */
    @Override
    public synchronized void resetPlayList(int oldPos, int newPos) {
        if (oldPos < 0 || newPos < 0 || oldPos == newPos) {
            MessageHandler.sendResetPlayListMsg("error,oldPos < 0 || newPos < 0 || oldPos == newPos");
            return;
        }
        int size = musicInfos.size();
        // oldPos equal to size passes this check, but the remove below then throws and is reported
        // as "err,".
        if (oldPos > size) {
            MessageHandler.sendResetPlayListMsg("error,oldPos越界");
            return;
        }
        try {
            // newPos 0 moves the item to the head.
            if (newPos == 0) {
                ContentSection oldMusicInfo = musicInfos.remove(oldPos);
                musicInfos.addFirst(oldMusicInfo);
                if (curMusic != null) {
                    curPos = musicInfos.indexOf(curMusic);
                }
                MessageHandler.sendResetPlayListMsg("suc");
            } else if (newPos >= size) {
                ContentSection oldMusicInfo = musicInfos.remove(oldPos);
                musicInfos.addLast(oldMusicInfo);
                if (curMusic != null) {
                    curPos = musicInfos.indexOf(curMusic);
                }
                MessageHandler.sendResetPlayListMsg("suc");
            } else {
                ContentSection oldMusicInfo = musicInfos.remove(oldPos);
                // The removal shifts later indices down: in [A, B, C, D], moving 1 to 3 gives [A,
                // C, B, D], and moving 3 to 1 gives [A, D, B, C].
                if (oldPos < newPos) {
                    musicInfos.add(newPos - 1, oldMusicInfo);
                } else {
                    musicInfos.add(newPos, oldMusicInfo);
                }
                if (curMusic != null) {
                    curPos = musicInfos.indexOf(curMusic);
                }
                MessageHandler.sendResetPlayListMsg("suc");
            }
        } catch (Exception e) {
            MessageHandler.sendResetPlayListMsg("err," + e.getMessage());
        }
    }

    @Override
    public void setAudioStreamTypeByUser(int audioType) {
        this.audioType = audioType;
    }

    @Override
    public void setEffect(String effect) {
        // Writes three static fields of CxAudioProcess, so the effect applies to every instance
        // that uses those fields.
        CxAudioProcess.typeEnum = EffectTypeEnum.KNOW_NAME;
        CxAudioProcess.effectName = effect;
        CxAudioProcess.eqInit = true;
    }

    @Override
    public void setToneQuality(PlayMusicClient.ToneQuality toneQuality) {
        // Returns if the client already reports this quality; otherwise the quality is stored
        // first so that playOneMusic reads it.
        if (PlayMusicClient.getInstance().getToneQuality() == toneQuality) {
            return;
        }
        PlayMusicModuleInit.getInstance().setToneQuality(toneQuality);
        //根据当前播放的音乐，更改url。重起播放
        if (curMusic == null) {
            return;
        }
        // Reloads the current item at its current position with the new quality; playOneMusic runs
        // on the calling thread with no detail lookup.
        long startPos = curMediaPlayer.getCurrentPosition();
        playOneMusic(curMusic, true, startPos);
    }

    /**
     * 电话状态监听
     */
    public class PhoneListener extends PhoneStateListener {
        /**
         * True only when this listener paused playback for a call, so that only that playback
         * resumes.
         */
        private boolean isPlaying;
        private Context context;

        public PhoneListener(Context context) {
            isPlaying = false;
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            try {
                Log.e("onPhoneCall", state + "---" + incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        // An idle state before any play call is ignored.
                        if (isFirstStart) {
                            return;
                        }
                        // Resumes only playback this listener paused; play() clears the
                        // isPauseInvoke flag that pause() set.
                        if (isPlaying) {
                            isPlaying = false;
                            play();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        // Calls the outer isPlaying() method rather than the field; pause() sets
                        // isPauseInvoke so pending loads do not start during the call.
                        if (isPlaying()) {
                            isPlaying = true;
                            pause();
                        }
                        break;
                }
            } catch (IllegalStateException e) {
                MessageHandler.sendMusicOtherMsg("PhoneListener IllegalStateException:" + e.getMessage());
            }
        }
    }

    /**
     * Serialized by Gson through errorMsgToJSON into the error message payload with fields msg,
     * musicId and object.
     */
    class ErrorMsg{
      private String msg;

       private String musicId;

      private Object object;

         public String getMusicId() {
             return musicId;
         }

         public void setMusicId(String musicId) {
             this.musicId = musicId;
         }

         public String getMsg() {
             return msg;
         }

         public void setMsg(String msg) {
             this.msg = msg;
         }

         public Object getObject() {
             return object;
         }

         public void setObject(Object object) {
             this.object = object;
         }
    }
}
