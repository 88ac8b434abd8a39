/*
 * Drives an ExoPlayer-based audio player over an in-memory queue of ContentSection items. It
 * covers repeat modes, audio focus and phone-call handling, play-time reporting, and saving the
 * queue in SharedPreferences. A play request first stores the target in curMusic. A local item is
 * then posted straight to PlayMsgCenter; a remote one first has its detail fetched over HTTP, with
 * the returned fields copied onto the same object, and the posted runnable picks a URL by tone
 * quality and loads it into the single player. Player callbacks close the loop: READY marks the
 * item prepared, reports the previous item's play time and saves the position, while ENDED reports
 * and advances with next(false). The volatile flags isStopInvoke and isPauseInvoke are set by stop
 * and pause and cleared by each play overload, so late HTTP responses, posted loads and READY
 * events drop out once the user has stopped or paused.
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

import com.google.android.exoplayer2.DefaultRenderersFactory;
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
import com.rich.player.clientmsgcenter.MessageHandler2;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.sdk.PlayMusicClient;
import com.rich.player.upload.UploadManager;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Stack;

/**
 * Registers itself as the listener of the one ExoPlayer it builds in the constructor, so
 * onPlaybackStateChanged and onPlayerError always concern that player.
 */
public class IPlayImpl2 implements IPlay<ContentSection>, Player.Listener {

    private static final String TAG = "IPlayImpl";

    private Context context;

    /**
     * Built once in the constructor and reused for every item; each load swaps the media item
     * instead of creating a new player.
     */
    private volatile ExoPlayer curMediaPlayer;
    private AudioManager audioManager;

    private int playErrCount;
    /**
     * Reset to zero in onReady.
     */
    private int illegalCount;

    /**
     * Fixed at construction. When false, no focus listener is created and the play paths skip
     * their focus requests, so playback never waits for focus.
     */
    private volatile boolean isListening;
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    /**
     * Set only when a transient focus loss paused playback. AUDIOFOCUS_GAIN resumes only while it
     * is true, so a pause by the user or a permanent loss is not undone by regaining focus.
     */
    private boolean isAudioFocesChange;
    /**
     * Cached result of the last focus request. releaseAudioFocus clears it, so the next start asks
     * for focus again.
     */
    private boolean isGetFouces;
    // 暂停播放的时候不要继续播放
    private volatile boolean isStopInvoke;
    /**
     * Set by pause() and cleared by each play overload. Pending detail callbacks, posted loads and
     * READY events return early while it is true.
     */
    private volatile boolean isPauseInvoke;

    private int audioType = AudioManager.STREAM_MUSIC;

    /**
     * Bounds in milliseconds used by reportInfo: 5 000 ms is the minimum gap and play length, 86
     * 400 000 ms (24 h) the maximum play length.
     */
    private final int minTime = 5 * 1000;
    private final int maxTime = 24 * 3600 * 1000;
    /**
     * Wall-clock start of the current ready item, set in onReady and read by reportInfo.
     */
    private long mStartPlayTime;
    /**
     * The song that last reached READY, measured from mStartPlayTime.
     */
    private ContentSection mReadyMusic;
    /**
     * Time of the last reportInfo call on a remote item, advanced whether or not an upload
     * happened.
     */
    private long mLastUploadTime;

    /**
     * Repeat modes stored in playMode by setRepeatMode. MODE_CUSTOM hands navigation to the
     * client: next and preSong only send sendPlayModeCustom(0) or sendPlayModeCustom(1) and move
     * nothing.
     */
    public static final int MODE_CUSTOM = 4;
    public static final int MODE_LIST_LOOP_ONCE = 3; // 列表播放一次
    private static final int MODE_ENDLESS_LOOP = 0; // 无限列表循环
    private static final int MODE_SINGLE = 1; // 单曲无限循环
    private static final int MODE_RANDOM = 2; // 随机播放
    /**
     * Any int is accepted. A value outside 0–4 makes next replay curPos through its default
     * branch, and makes preSong replay curPos without moving.
     */
    private volatile int playMode = MODE_ENDLESS_LOOP;

    /**
     * 当前播放歌单
     */
    private LinkedList<ContentSection> musicInfos = new LinkedList<>();
    /**
     * The item being loaded or played. Detail callbacks compare their item to this reference by
     * identity, so assigning it is what makes responses for earlier items drop out.
     */
    private ContentSection curMusic;
    /**
     * Kept pointing at curMusic by playOneMusic, removeMusic and resetPlayList; -1 after stop().
     */
    private int curPos = 0;

    /**
     * History of started positions: setDataSourceImpl pushes curPos each time an item starts, so
     * the top is the current item. MODE_RANDOM in preSong pops twice to reach the one before; play
     * with a new list clears it.
     */
    private Stack<Integer> prePlaySong = new Stack<>();

    /**
     * Single holder reused by every errorMsgToJSON call.
     */
    private ErrorMsg errorMsg;
    /**
     * True only after the first READY of the current load. Until then getDuration returns 0,
     * getCurPlayingTime -1 and isPlaying false, and seek is ignored.
     */
    private volatile boolean isPrepared = false;
    /**
     * True once setDataSourceImpl has handed the item to the player, before READY. isInited true
     * with isPrepared false means the item is still loading, which pause and the focus handlers
     * treat separately.
     */
    private volatile boolean isInited = false;


    /**
     * 点击歌曲播放的时候不播放，其他地方默认是播放。
     */
    private volatile boolean isFirstStart = true;

    /**
     * Holds the saved queue under key list2 and the saved position under pos2.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Builds the single player through CxRenderersFactory with extension renderers off and
     * registers this instance as its listener. It sets up focus handling only when isListening is
     * true and starts listening for call-state changes. The saved queue is not loaded here;
     * initPlayListFromCache does that.
     */
    public IPlayImpl2(Context context, boolean isListening) {
        this.context = context;
        this.isListening = isListening;
        curMediaPlayer = new ExoPlayer.Builder(context ,new CxRenderersFactory(context, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)).build();
        curMediaPlayer.addListener(this);
        if (isListening) {
            createAudioFocusListener();
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(new PhoneListener(context), PhoneStateListener.LISTEN_CALL_STATE);
        }
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = context.getSharedPreferences("PLAYLIST", 0);

    }


    /**
     * 创建关于焦点改变的监听器
     */
    @SuppressWarnings("All")
    private void createAudioFocusListener() {
        // Called only when isListening is true, so otherwise audioManager and the listener stay
        // null and the focus helpers do nothing.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.e("AudioFocus", "" + focusChange);
                Log.e("AudioFocus", "" + isAudioFocesChange);
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // Resumes only after a transient loss paused playback, and only if the
                        // user has neither stopped nor paused since and the item is prepared. The
                        // flag is cleared either way, so one gain resumes at most once.
                        if (isAudioFocesChange) {
                            if (!isStopInvoke && isPrepared && !isPauseInvoke)
                                play();
                            isAudioFocesChange = false;
                        }
                        break;
                    //丢失焦点一般是被其他播放器抢占了
                    case AudioManager.AUDIOFOCUS_LOSS:
                        //播放器丢失焦点，尝试停掉播放器
                        pause();
                        // A permanent loss goes through pause(), which sets isPauseInvoke, and
                        // gives up focus so isGetFouces is false and the next start requests focus
                        // again.
                        releaseAudioFocus();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                        //暂时失去焦点，调用端将自己暂停，然后等待可以恢复的callback
                        try {
                            // The player is paused directly instead of through pause(), so
                            // isPauseInvoke stays false and a later AUDIOFOCUS_GAIN may resume it.
                            // The second branch catches an item still loading and clears its
                            // flags, so play() reloads it.
                            if (curMediaPlayer != null && isPrepared && curMediaPlayer.isPlaying()) {
                                curMediaPlayer.pause();
                                MessageHandler2.sendMusicPauseMsg();
                                isAudioFocesChange = true;
                            } else if (curMediaPlayer != null && !isPrepared && isInited) {
                                curMediaPlayer.pause();
                                isPrepared = false;
                                isInited = false;
                                MessageHandler2.sendMusicPauseMsg();
                                isAudioFocesChange = true;
                            }
                        } catch (Exception e) {
                            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        //这里可以停掉播放器，并直接放弃焦点
                        //程序整体维持现有逻辑来处理播放器
                        try {
                            // Ducking is handled like a transient loss: playback pauses instead of
                            // lowering the volume.
                            if (curMediaPlayer != null && isPrepared && curMediaPlayer.isPlaying()) {
                                curMediaPlayer.pause();
                                MessageHandler2.sendMusicPauseMsg();
                                isAudioFocesChange = true;
                            } else if (curMediaPlayer != null && !isPrepared && isInited) {
                                curMediaPlayer.pause();
                                isPrepared = false;
                                isInited = false;
                                MessageHandler2.sendMusicPauseMsg();
                                isAudioFocesChange = true;
                            }
                        } catch (Exception e) {
                            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
                        }
                        break;
                }
            }
        };
    }

    /**
     * Called on permanent focus loss, in stopPlayMusic and in release. Clearing isGetFouces makes
     * the next play path request focus again.
     */
    private void releaseAudioFocus() {
        isGetFouces = false;
        if (audioManager != null && onAudioFocusChangeListener != null) {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    /**
     * Requests lasting music focus with the shared listener. Without a listener it returns 0,
     * which is AudioManager.AUDIOFOCUS_REQUEST_FAILED, and callers treat that as refused.
     */
    private int requestAudioFocus() {
        if (audioManager != null && onAudioFocusChangeListener != null) {
            return audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        return 0;
    }


    /**
     * Replaces the queue and starts curMusic, which must equal the element at curPos. A null or
     * empty list, an out-of-range curPos or a null curMusic only sends the empty message. The list
     * reference is kept as given, so the caller's list becomes the queue. Example: with [A,B,C],
     * curMusic B and curPos 1 starts B, while curMusic B with curPos 2 is refused.
     */
    @Override
    public void play(LinkedList<ContentSection> musicInfos, ContentSection curMusic, int curPos) {

        if (musicInfos == null || musicInfos.size() == 0 || musicInfos.size() <= curPos || curPos < 0 || curMusic == null) {
            MessageHandler2.sendMusicEmptyMsg();
            return;
        }
        if (!curMusic.equals(musicInfos.get(curPos))) {
            MessageHandler2.sendMusicOtherMsg("music和pos对应位置的music不一致");
            return;
        }
        // Old history positions refer to the previous queue, so the random-mode history is
        // cleared.
        prePlaySong.clear();
        this.musicInfos = musicInfos;
        this.curMusic = curMusic;
        this.curPos = curPos;
        play(curMusic,true);
        // The queue is saved right away, before the item loads; pos2 is written only once READY
        // arrives.
        savePlayList();
    }



    /**
     * Full stop: halts the player, empties the queue, sets curPos to -1 and saves the empty list.
     * isStopInvoke goes true first, so pending detail callbacks, posted loads and READY events
     * return early. stopPlayMusic, by contrast, keeps the queue.
     */
    @Override
    public void stop() {
        try {
            isStopInvoke = true;
            if (curMediaPlayer != null && (isPrepared || isInited)) {
                curMediaPlayer.stop();
                isPrepared = false;
                isInited = false;
            }
            musicInfos.clear();
            curMusic = null;
            curPos = -1;
            savePlayList();
        } catch (IllegalStateException e) {
            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized");
        }

    }

    /**
     * Sets isPauseInvoke before anything else, so a load still in flight does not start
     * afterwards. The first branch tests getPlayWhenReady rather than isPlaying, so it also pauses
     * a prepared item that is buffering. The second branch pauses an item still loading and clears
     * its flags, so play() reloads it.
     */
    @Override
    public void pause() {
        isPauseInvoke = true;
        try {
            if (curMediaPlayer != null && isPrepared && curMediaPlayer.getPlayWhenReady()) {
                curMediaPlayer.pause();
                MessageHandler2.sendMusicPauseMsg();
            } else if (curMediaPlayer != null && !isPrepared && isInited) {
                curMediaPlayer.pause();
                isPrepared = false;
                isInited = false;
                MessageHandler2.sendMusicPauseMsg();
            }
        } catch (Exception e) {
            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
        }


    }

    /**
     * Resume entry point. If nothing is prepared but curMusic is set, for example after
     * initPlayListFromCache or after a pause that caught the item loading, the whole load runs
     * again through play(curMusic, true). If the item is prepared and not playing, it resumes,
     * first obtaining focus when isListening is true. Clearing isFirstStart lets later READY
     * events through onReady.
     */
    @Override
    public void play() {
        isStopInvoke = false;
        isPauseInvoke = false;
        if (isFirstStart) {
            isFirstStart = false;
        }
        try {
            if (curMediaPlayer != null && curMusic != null && !isPrepared) {
                play(curMusic,true);
            } else if (curMediaPlayer != null && isPrepared && !curMediaPlayer.isPlaying()) {
                if (isListening) {
                    if (!isGetFouces) {
                        // Here the flag becomes true when focus is granted. When the request is
                        // refused it stays false and playback does not start, so the next call
                        // asks for focus again.
                        isGetFouces = requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                        if (!isGetFouces) {
                            return;
                        }
                    }
                }
                curMediaPlayer.play();
                MessageHandler2.sendMusicPlayMsg();
            }
        } catch (Exception e) {
            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
        }


    }

    /**
     * Starts loading one item. isAdd true keeps the queue and appends the item if it is missing;
     * false replaces the queue with this item (see playOneMusic). curMusic is assigned before the
     * asynchronous lookup, so responses for any earlier item fail the identity check and are
     * dropped.
     */
    @Override
    public void play(ContentSection curMusic,boolean isAdd) {
        isStopInvoke = false;
        isPauseInvoke = false;
        if (isFirstStart) {
            isFirstStart = false;
        }
        if(curMusic==null) {
            MessageHandler2.sendMusicEmptyMsg();
            return;
        }

        this.curMusic = curMusic;
        // The pre-change message goes out now; the change message follows from setDataSourceImpl
        // once the URL is in the player.
        MessageHandler2.sendMusicPreChangeMsg();
        checkMusicListenUrl(curMusic,isAdd,-1);
    }

    /**
     * Same flow as the two-argument overload; pos is passed on to checkMusicListenUrl.
     */
    @Override
    public void play(ContentSection curMusic,boolean isAdd,int pos) {
        isStopInvoke = false;
        isPauseInvoke = false;
        if (isFirstStart) {
            isFirstStart = false;
        }

        if(curMusic==null) {
            MessageHandler2.sendMusicEmptyMsg();
            return;
        }

        this.curMusic = curMusic;
        MessageHandler2.sendMusicPreChangeMsg();
        checkMusicListenUrl(curMusic,isAdd,pos);
    }

    /**
     * Moves back one item according to playMode. With byUser false, MODE_LIST_LOOP_ONCE stops at
     * the first item and MODE_SINGLE repeats the current one. With byUser true, MODE_SINGLE steps
     * back like a list. A one-item queue always replays position 0.
     */
    @Override
    public synchronized void preSong(boolean byUser) {
        if (musicInfos.size() == 0) {
            return;
        }
        // Only automatic calls stop at the head in play-once mode; the list branch below still
        // lets the user wrap to the tail.
        if (playMode == MODE_LIST_LOOP_ONCE && curPos == 0 && !byUser) {
            return;
        }
        if(playMode == MODE_CUSTOM) {
            MessageHandler2.sendPlayModeCustom(1);
            return;
        }

        if (musicInfos.size() == 1) {
            curPos = 0;
            play(musicInfos.get(curPos),true);
            return;
        }

        switch (playMode) {
            case MODE_SINGLE:
                if (byUser) {
                    if (curMusic == null) {
                        curPos = 0;
                    } else {
                        int index = musicInfos.indexOf(curMusic);
                        if (index == -1) {
                            curPos = 0;
                        } else {
                            // Wraps from the head to the tail: in a 4-item queue, index 0 goes to
                            // 3.
                            if (index == 0) {
                                curPos = musicInfos.size() - 1;
                            } else {
                                curPos = (index - 1);
                            }
                        }
                    }
                }
                break;
            case MODE_RANDOM:
                // setDataSourceImpl pushes each started position, so the top is the current item.
                // With history [2, 0, 3] and 3 on top, the pops yield 0, and that item is
                // replayed, which pushes 0 again. Fewer than two entries throws
                // EmptyStackException and a random position is used instead; a stored position
                // beyond a shrunken queue is also replaced by a random one.
                try {
                    // 先弹出当前歌曲，再取上一首
                    prePlaySong.pop();
                    curPos = prePlaySong.pop();
                    if (curPos >= musicInfos.size()) {
                        curPos = (int) Math.round(Math.random() * (musicInfos.size() - 1));
                    }
                } catch (Exception e) {
                    curPos = (int) Math.round(Math.random() * (musicInfos.size() - 1));
                }

                break;
            case MODE_ENDLESS_LOOP:
            case MODE_LIST_LOOP_ONCE:
                // curPos is taken from curMusic's index rather than trusted as stored, so it stays
                // right after queue edits. An item no longer in the queue restarts from position
                // 0.
                if (curMusic == null) {
                    curPos = 0;
                } else {
                    int index = musicInfos.indexOf(curMusic);
                    if (index == -1) {
                        curPos = 0;
                    } else {
                        if (index == 0) {
                            curPos = musicInfos.size() - 1;
                        } else {
                            curPos = (index - 1);
                        }
                    }
                }
                break;

        }

        // A curPos past the end of the queue falls back to the first item.
        try {
            play(musicInfos.get(curPos),true);
        }catch (IndexOutOfBoundsException e) {
            play(musicInfos.get(0),true);
        }
    }

    /**
     * Advances according to playMode; onEnded calls it with false when an item finishes. In
     * MODE_LIST_LOOP_ONCE, an automatic call on the last item sends the list-end message and plays
     * nothing. MODE_SINGLE with byUser false replays curPos.
     */
    @Override
    public synchronized void next(boolean byUser) {
        if (musicInfos.size() == 0) {
            return;
        }
        if (playMode == MODE_LIST_LOOP_ONCE
                && curPos == musicInfos.size() - 1
                && !byUser) {
            MessageHandler2.sendMusicListPlayEnd();
            return;
        }
        if(playMode == MODE_CUSTOM) {
            MessageHandler2.sendPlayModeCustom(0);
            return;
        }

        if (musicInfos.size() == 1) {
            curPos = 0;
            play(musicInfos.get(curPos),true);
            return;
        }

        switch (playMode) {
            case MODE_SINGLE:
                if (byUser) {
                    if (curMusic == null) {
                        curPos = 0;
                    } else {
                        int index = musicInfos.indexOf(curMusic);
                        if (index == -1) {
                            curPos = 0;
                        } else {
                            // Wraps to the head: in a 3-item queue, index 2 goes to (2 + 1) % 3 =
                            // 0.
                            curPos = (index + 1) % (musicInfos.size());
                        }
                    }
                }
                play(musicInfos.get(curPos),true);
                break;
            case MODE_RANDOM:
                // Math.round over the range 0 to size − 1 yields a valid position, which may be
                // the current item again.
                curPos = (int) Math.round(Math.random() * (musicInfos.size() - 1));
                play(musicInfos.get(curPos),true);
                break;
            case MODE_ENDLESS_LOOP:
            case MODE_LIST_LOOP_ONCE:
                if (curMusic == null) {
                    curPos = 0;
                } else {
                    int index = musicInfos.indexOf(curMusic);
                    if (index == -1) {
                        curPos = 0;
                    } else {
                        curPos = (index + 1) % (musicInfos.size());
                    }
                }
                // fall through
            default:
                play(musicInfos.get(curPos),true);
                break;
        }
    }

    /**
     * Returns the live queue itself, not a copy.
     */
    @Override
    public LinkedList<ContentSection> getPlayingMusic() {
        return musicInfos;
    }

    /**
     * Appends without touching curPos or the history, so the positions of existing items do not
     * change.
     */
    @Override
    public synchronized void addMusicListToPlayList(Collection<? extends ContentSection> infos) {
        musicInfos.addAll(infos);
    }

    @Override
    public synchronized void addMusicToPlayList(ContentSection info) {
        musicInfos.add(info);
    }


    /**
     * Returns 0 until the first READY. After that it returns the player's duration in
     * milliseconds, which ExoPlayer gives as C.TIME_UNSET while unknown.
     */
    @Override
    public long getDuration() {
        if (curMediaPlayer != null && isPrepared) {
            return curMediaPlayer.getDuration();
        }
        return 0;
    }


    /**
     * Takes effect at the next next or preSong call; the current item keeps playing.
     */
    @Override
    public void setRepeatMode(int mode) {
        playMode = mode;
    }

    @Override
    public int getRepeatMode() {
        return playMode;
    }

    /**
     * Exceptions from the player are reported as an other-message and turned into false.
     */
    @Override
    public boolean isPlaying() {
        if (curMediaPlayer != null && isPrepared) {
            try {
                return curMediaPlayer.isPlaying();
            } catch (Exception e) {
                MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized or has been released");
            }
        }
        return false;
    }

    /**
     * Returns isPrepared, so it is true once the item has reached READY, not while it is loading.
     */
    @Override
    public boolean isPreparing() {
        return isPrepared;
    }

    /**
     * Returns -1 only when musicInfos is null.
     */
    @Override
    public int getPlaySize() {
        return musicInfos != null ? musicInfos.size() : -1;
    }

    /**
     * Computed from curMusic by equals rather than read from curPos, so it follows the current
     * queue order. Returns -1 when no item is set or the item is not in the queue.
     */
    @Override
    public int getPlayPos() {
        int pos = -1;
        if (curMusic != null && musicInfos != null) {
            pos = musicInfos.indexOf(curMusic);
        }
        return pos;
    }

    /**
     * Ignored until READY; time is in milliseconds.
     */
    @Override
    public void seek(long time) {
        if (curMediaPlayer != null && isPrepared) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                curMediaPlayer.seekTo(time);
            } else {
                curMediaPlayer.seekTo((int) time);
            }

        }
    }

    @Override
    public boolean isMusicLocal() {
        return curMusic != null ? curMusic.isLocal() : false;
    }

    /**
     * Removes an item while keeping curPos on the same song. Removing the only item acts as stop()
     * and empties the queue. Removing the current item stops the player, clears curMusic and
     * resets curPos to 0 without starting another item. Removing an earlier item shifts curPos
     * down: with [A,B,C,D] playing C at 2, removing A leaves curPos 1, still C.
     */
    @Override
    public synchronized boolean removeMusic(ContentSection music) {
        if (music == null) {
            return false;
        }
        if (musicInfos.size() == 0) {
            return false;
        }

        if (musicInfos.size() == 1) {
            if (musicInfos.contains(music)) {
                stop();
                MessageHandler2.sendMusicOtherMsg("stopMediaPlayer");
                return true;
            }
            return false;
        }

        int index = musicInfos.indexOf(music);
        if (index >= 0) {
            // Stack.removeElement takes the boxed index as an object, so it drops the oldest
            // history entry equal to that position value.
            prePlaySong.removeElement(index);
        }

        if (music.equals(curMusic)) {
            if (isPrepared) {
                curMediaPlayer.stop();
                MessageHandler2.sendMusicOtherMsg("stopMediaPlayer");
            }

            curMusic = null;
            curPos = 0;
            isPrepared = false;
            isInited = false;
            MessageHandler2.sendMusicEmptyMsg();
            return musicInfos.remove(music);
        } else {
            if (index >= 0 && index < curPos) {
                curPos--;
            }
            return musicInfos.remove(music);
        }
    }

    /**
     * Milliseconds into the current item, or -1 before READY.
     */
    @Override
    public long getCurPlayingTime() {
        if (curMediaPlayer != null && isPrepared) {
            return curMediaPlayer.getCurrentPosition();
        } else {
            return -1;
        }
    }

    /**
     * Loads the URL into the shared player and starts it. isInited is set between setting the item
     * and prepare, so pause and the focus handlers treat the player as loading. setMediaItem
     * replaces the player's own playlist with this one item, so order comes from musicInfos, not
     * from the player. A startPos above zero seeks before play; setToneQuality uses this to keep
     * the position.
     */
    private boolean setDataSourceImpl(ExoPlayer mediaPlayer, String httpPath,long startPos) {
        Log.e(TAG, "setDataSourceImpl:" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
        boolean isSuc = true;
        isPrepared = false;
        isInited = false;
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(httpPath));
        mediaPlayer.addMediaItem(mediaItem);
        mediaPlayer.setMediaItem(mediaItem);
        isInited = true;
        mediaPlayer.prepare();
        if (startPos > 0) {
            mediaPlayer.seekTo(startPos);
        }
        mediaPlayer.play();
        // Pushed for each started item; preSong in MODE_RANDOM reads it back.
        prePlaySong.add(curPos);
        MessageHandler2.sendMusicChangeMsg();
        return isSuc;
    }


    /**
     * The one pending load posted to PlayMsgCenter. Each new load removes the previous runnable
     * first, so in a burst of switches only the last item is loaded.
     */
    private Runnable playRunable;

    /**
     * 校验地址
     */
    private void checkMusicListenUrl(final ContentSection musicInfo,final boolean isAdd,int pos) {
        // Remote items need their play URLs first: contentType 1 goes to getAudioDetail, 2 to
        // getSongDetail and 3 to getBookDetail. Any other type issues no request, and nothing
        // plays. Local items skip the lookup and are posted straight away.
        if (!musicInfo.isLocal()) {
            //播放地址获取
            int contentType = musicInfo.getContentType();
            if (contentType == 1) {
                getAudioDetail(musicInfo, isAdd);
            } else if (contentType == 2) {
                getSongDetail(musicInfo,isAdd);
            } else if(contentType == 3) {
                getBookDetail(musicInfo,isAdd);
            }
        } else {
            if (playRunable != null) {
                PlayMsgCenter.getInstance().remove(playRunable);
            }
            playRunable = new Runnable() {
                @Override
                public void run() {
                    playOneMusic(musicInfo,isAdd);
                }
            };
            PlayMsgCenter.getInstance().post(playRunable);
        }
    }

    /**
     * Looks up a song by its content id. On success it copies the returned fields onto musicInfo
     * in place, so any queue entry that is this same object gains the URLs too. The error JSON
     * carries object "1" for an empty play URL, "2" when part of the response is null, and "3" for
     * a failed request.
     */
    private void getSongDetail(final ContentSection musicInfo,final boolean isAdd) {
        MiguHomeHttpClientManager.contentSongDetail(musicInfo.getContentId(), 2, new ResultCallback<SongDetailResult>() {

            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onSuccess(SongDetailResult result) {
                try {
                    // Drops the response if another item was requested meanwhile. The check is by
                    // reference, matching the assignment to curMusic in play.
                    if (musicInfo != curMusic) {
                        return;
                    }
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    // A stop or pause made while the request was in flight cancels this load.
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) {
                        return;
                    }

                    // A null data object throws here and is handled by the catch below as case
                    // "2".
                    if (TextUtils.isEmpty(result.getData().getPlayUrl())) {
                        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(IPlayImpl2.this.curMusic != null ? IPlayImpl2.this.curMusic.getContentId() : "",
                                "get play url failed,missing permissions;",
                                "1"));
                        return;
                    }

                    ContentSection result1 = result.getData();

                    musicInfo.setAlbum(result1.getAlbum());
                    musicInfo.setCollectFlag(result1.getCollectFlag());
                    musicInfo.setContentId(result1.getContentId());
                    musicInfo.setContentIndex(result1.getContentIndex());
                    musicInfo.setContentName(result1.getContentName());
                    musicInfo.setContentPackageId(result1.getContentPackageId());
                    musicInfo.setContentType(result1.getContentType());
                    musicInfo.setDuration(result1.getDuration());
                    musicInfo.setLrcUrl(result1.getLrcUrl());
                    musicInfo.setLyricAuthor(result1.getLyricAuthor());
                    musicInfo.setParentContentId(result1.getParentContentId());
                    musicInfo.setPic(result1.getPic());
                    musicInfo.setPlayBqUrl(result1.getPlayBqUrl());
                    musicInfo.setPlayHqUrl(result1.getPlayHqUrl());
                    musicInfo.setPlaySqUrl(result1.getPlaySqUrl());
                    musicInfo.setPlayUrl(result1.getPlayUrl());
                    musicInfo.setSinger(result1.getSinger());
                    musicInfo.setSongAuthor(result1.getSongAuthor());
                    musicInfo.setTag(result1.getTag());
                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(musicInfo,isAdd);
                        }
                    };
                    // When ClickUtil.isFastClick() reports true, the load waits 800 ms. Together
                    // with removing the previous runnable, this collapses rapid switching into a
                    // single load.
                    if (ClickUtil.isFastClick()) {
                        PlayMsgCenter.getInstance().postDelay(playRunable, 800);
                    } else {
                        PlayMsgCenter.getInstance().post(playRunable);
                    }
                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
                } catch (NullPointerException e) {
                    // 判空后需要的操作处理
                    MessageHandler.sendMusicErrorMsg(errorMsgToJSON(IPlayImpl2.this.curMusic != null ? IPlayImpl2.this.curMusic.getContentId() : "",
                            "get play url failed,use copyrightid get the play url;",
                            "2"));
                    return;
                }
            }

            @Override
            public void onFailed(String retCode, String retMsg) {
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(IPlayImpl2.this.curMusic != null ? IPlayImpl2.this.curMusic.getContentId() : "",
                        "get play url failed!" + " code:" + retCode + ";failedInfo:" + retMsg,
                        "3"));
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Same flow as getSongDetail, but the lookup uses the parent content id and the item's index
     * with type 1. Success is judged by a non-empty content id rather than a play URL.
     */
    private void getAudioDetail(final ContentSection musicInfo,final boolean isAdd) {
        MiguHomeHttpClientManager.contentAudioDetail(musicInfo.getParentContentId(), 1, musicInfo.getContentIndex(), new ResultCallback<AudioDetailDataResult>() {

            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onSuccess(AudioDetailDataResult result) {
                try {
                    if (musicInfo != curMusic) {
                        return;
                    }
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) {
                        return;
                    }

                    // An empty play URL passes this check. If every URL the quality choice can
                    // reach is empty, playOneMusic reports urlEmpty later.
                    if (TextUtils.isEmpty(result.getData().getContentSection().getContentId())) {
                        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(IPlayImpl2.this.curMusic != null ? IPlayImpl2.this.curMusic.getContentId() : "",
                                "get play url failed,missing permissions;",
                                "1"));
                        return;
                    }

                    ContentSection result1 = result.getData().getContentSection();

                    musicInfo.setAlbum(result1.getAlbum());
                    musicInfo.setCollectFlag(result1.getCollectFlag());
                    musicInfo.setContentId(result1.getContentId());
                    musicInfo.setContentIndex(result1.getContentIndex());
                    musicInfo.setContentName(result1.getContentName());
                    musicInfo.setContentPackageId(result1.getContentPackageId());
                    musicInfo.setContentType(result1.getContentType());
                    musicInfo.setDuration(result1.getDuration());
                    musicInfo.setLrcUrl(result1.getLrcUrl());
                    musicInfo.setLyricAuthor(result1.getLyricAuthor());
                    musicInfo.setParentContentId(result1.getParentContentId());
                    musicInfo.setPic(result1.getPic());
                    musicInfo.setPlayBqUrl(result1.getPlayBqUrl());
                    musicInfo.setPlayHqUrl(result1.getPlayHqUrl());
                    musicInfo.setPlaySqUrl(result1.getPlaySqUrl());
                    musicInfo.setPlayUrl(result1.getPlayUrl());
                    musicInfo.setSinger(result1.getSinger());
                    musicInfo.setSongAuthor(result1.getSongAuthor());
                    musicInfo.setTag(result1.getTag());
                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(musicInfo,isAdd);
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
                    // 判空后需要的操作处理
                    MessageHandler.sendMusicErrorMsg(errorMsgToJSON(IPlayImpl2.this.curMusic != null ? IPlayImpl2.this.curMusic.getContentId() : "",
                            "get play url failed,use copyrightid get the play url;",
                            "2"));
                    return;
                }
            }

            @Override
            public void onFailed(String retCode, String retMsg) {
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(IPlayImpl2.this.curMusic != null ? IPlayImpl2.this.curMusic.getContentId() : "",
                        "get play url failed!" + " code:" + retCode + ";failedInfo:" + retMsg,
                        "3"));
            }

            @Override
            public void onFinish() {
            }
        });

    }


    /**
     * Same flow as getAudioDetail with type 3; it also copies the author field.
     */
    private void getBookDetail(final ContentSection musicInfo,final boolean isAdd) {
        MiguHomeHttpClientManager.contentBookDetail(musicInfo.getParentContentId(), 3, musicInfo.getContentIndex(), new ResultCallback<BookDetailDataResult>() {

            @Override
            public void onStart() {
                Log.e("stopPlay", "onStart=" + isStopInvoke);
            }

            @Override
            public void onSuccess(BookDetailDataResult result) {
                try {
                    if (musicInfo != curMusic) {
                        return;
                    }
                    Log.e("stopPlay", "onSuccess=" + isStopInvoke);
                    Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                    if (isStopInvoke) {
                        return;
                    }
                    if (isPauseInvoke) {
                        return;
                    }

                    if (TextUtils.isEmpty(result.getData().getContentSection().getContentId())) {
                        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(IPlayImpl2.this.curMusic != null ? IPlayImpl2.this.curMusic.getContentId() : "",
                                "get play url failed,missing permissions;",
                                "1"));
                        return;
                    }

                    ContentSection result1 = result.getData().getContentSection();

                    musicInfo.setAlbum(result1.getAlbum());
                    musicInfo.setCollectFlag(result1.getCollectFlag());
                    musicInfo.setContentId(result1.getContentId());
                    musicInfo.setContentIndex(result1.getContentIndex());
                    musicInfo.setContentName(result1.getContentName());
                    musicInfo.setContentPackageId(result1.getContentPackageId());
                    musicInfo.setContentType(result1.getContentType());
                    musicInfo.setDuration(result1.getDuration());
                    musicInfo.setLrcUrl(result1.getLrcUrl());
                    musicInfo.setLyricAuthor(result1.getLyricAuthor());
                    musicInfo.setParentContentId(result1.getParentContentId());
                    musicInfo.setPic(result1.getPic());
                    musicInfo.setAuthor(result1.getAuthor());
                    musicInfo.setPlayBqUrl(result1.getPlayBqUrl());
                    musicInfo.setPlayHqUrl(result1.getPlayHqUrl());
                    musicInfo.setPlaySqUrl(result1.getPlaySqUrl());
                    musicInfo.setPlayUrl(result1.getPlayUrl());
                    musicInfo.setSinger(result1.getSinger());
                    musicInfo.setSongAuthor(result1.getSongAuthor());
                    musicInfo.setTag(result1.getTag());

                    if (playRunable != null) {
                        PlayMsgCenter.getInstance().remove(playRunable);
                    }
                    playRunable = new Runnable() {
                        @Override
                        public void run() {
                            playOneMusic(musicInfo,isAdd);
                        }
                    };
                    if (ClickUtil.isFastClick()) {
                        PlayMsgCenter.getInstance().postDelay(playRunable, 800);
                    } else {
                        PlayMsgCenter.getInstance().post(playRunable);
                    }
                    Log.e(TAG, "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
                } catch (NullPointerException e) {
                    // 判空后需要的操作处理
                    MessageHandler.sendMusicErrorMsg(errorMsgToJSON(IPlayImpl2.this.curMusic != null ? IPlayImpl2.this.curMusic.getContentId() : "",
                            "get play url failed,use copyrightid get the play url;",
                            "2"));
                    return;
                }
            }

            @Override
            public void onFailed(String retCode, String retMsg) {
                MessageHandler.sendMusicErrorMsg(errorMsgToJSON(IPlayImpl2.this.curMusic != null ? IPlayImpl2.this.curMusic.getContentId() : "",
                        "get play url failed!" + " code:" + retCode + ";failedInfo:" + retMsg,
                        "3"));
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /** 切歌的时候进行播放歌曲的播放  */
    private void playOneMusic(ContentSection musicInfo,boolean isAdd) {
        // Starts from the beginning; only setToneQuality passes a start position.
        playOneMusic(musicInfo , isAdd , 0);
    }

    /** 切歌的时候进行播放歌曲的播放 切音质的时候带入时间节点进行播放歌曲 */
    private void playOneMusic(ContentSection musicInfo,boolean isAdd,long startPos) {

        // isAdd true keeps the queue and appends the item if equals finds no match. isAdd false
        // replaces the whole queue with this one item; resumePlayMusic takes this path when the
        // player never received the item.
        if(isAdd) {
            int index = musicInfos.indexOf(musicInfo);
            if(index==-1) {
                musicInfos.add(musicInfo);
                curPos = musicInfos.size()-1;
            } else {
                curPos = index;
            }
        } else {
            musicInfos.clear();
            musicInfos.add(musicInfo);
            curPos = 0;
        }

        curMusic = musicInfo;

        String url = "";
        // A local path bypasses the quality choice and its empty-URL check.
        if (!TextUtils.isEmpty(musicInfo.getLocalPath())) {
            url = curMusic.getLocalPath();
        } else {
            // The user's chosen quality falls back step by step to the best non-empty URL below it
            // (SQ, then HQ, then BQ, then normal), and the quality actually used is recorded.
            // Example: with SQ chosen and an item that has only HQ and normal URLs, the HQ URL
            // plays and HQ is recorded.
            PlayMusicClient.ToneQuality toneQuality = PlayMusicModuleInit.getInstance().getUserSetToneQuality();
            switch (toneQuality) {
                case NORMAL:
                    url = curMusic.getPlayUrl();
                    PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                    break;
                case BQ:
                    if (TextUtils.isEmpty(curMusic.getPlayBqUrl())) {
                        url = curMusic.getPlayUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                    } else {
                        url = curMusic.getPlayBqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.BQ);
                    }
                    break;
                case HQ:
                    if (TextUtils.isEmpty(curMusic.getPlayHqUrl())) {
                        if (TextUtils.isEmpty(curMusic.getPlayBqUrl())) {
                            url = curMusic.getPlayUrl();
                            PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                        } else {
                            url = curMusic.getPlayBqUrl();
                            PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.BQ);
                        }
                    } else {
                        url = curMusic.getPlayHqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.HQ);
                    }
                    break;
                case SQ:
                    if (TextUtils.isEmpty(curMusic.getPlaySqUrl())) {
                        if (TextUtils.isEmpty(curMusic.getPlayHqUrl())) {
                            if (TextUtils.isEmpty(curMusic.getPlayBqUrl())) {
                                url = curMusic.getPlayUrl();
                                PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                            } else {
                                url = curMusic.getPlayBqUrl();
                                PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.BQ);
                            }
                        } else {
                            url = curMusic.getPlayHqUrl();
                            PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.HQ);
                        }
                    } else {
                        url = curMusic.getPlaySqUrl();
                        PlayMusicModuleInit.getInstance().setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality.SQ);
                    }
                    break;
            }
            // Empty here means the whole fallback chain, down to the normal URL, was empty.
            if (TextUtils.isEmpty(url)) {
                MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(IPlayImpl2.this.curMusic.getContentId(), toneQuality.toString(), "urlEmpty"));
                return;
            }
        }
        // Focus is requested only after the URL is chosen. A refusal ends the load silently, with
        // curMusic and curPos already updated.
        if (isListening) {
            if (!isGetFouces) {
                isGetFouces = requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                if (!isGetFouces) {
                    return;
                }
            }
        }

        // Checked again because this runs later than the request, possibly after the 800 ms delay;
        // a stop or pause in between cancels the start.
        if (isStopInvoke) {
            return;
        }
        if (isPauseInvoke) {
            return;
        }

        if (!setDataSourceImpl(curMediaPlayer, url , startPos)) {
            if (playErrCount < musicInfos.size()) {
                playErrCount++;
                next(false);
                return;
            } else {
                playErrCount = 0;
                MessageHandler2.sendMusicErrorMsg(errorMsgToJSON(IPlayImpl2.this.curMusic != null ? IPlayImpl2.this.curMusic.getContentId() : "","play err , please check media source", ""));

            }
        }
    }

    /**
     * Clears both flags, so play() reloads the item from scratch. It then reports the player's
     * numeric error code and code name through MessageHandler.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        Log.e(TAG, "error code="+error.getErrorCodeName());
        isPrepared = false;
        isInited = false;
        String errorString = "\u5f53\u524d\u6b4c\u66f2\u64ad\u653e\u5f02\u5e38:" + error.errorCode + " error:" + error.getErrorCodeName() + ",\u81ea\u52a8\u8fdb\u5165\u4e0b\u4e00\u9996";
        MessageHandler.sendMusicErrorMsg(errorMsgToJSON(this.curMusic != null ? IPlayImpl2.this.curMusic.getContentId() : "", errorString, ""));
    }

    /**
     * Fills the one reused ErrorMsg and serialises it through GsonUtil.bean2json, so each call
     * overwrites the previous contents. musicId is "" at the call sites when no item is current.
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

    /**
     * Only ENDED and READY are handled. READY can fire again for one item after buffering or a
     * seek, and onReady filters that.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_ENDED:
                onEnded();
                break;
            case Player.STATE_READY:
                onReady();
                break;
        }
    }

    /**
     * Reports the finished item and clears mReadyMusic so the next READY does not report it a
     * second time. It then advances with next(false), so the play-once and single-repeat rules
     * apply.
     */
    private void onEnded() {
        isPrepared = false;
        isInited = false;
        try {
            // curPos may be out of range here. The exception is logged and playback still
            // advances.
            reportInfo(musicInfos.get(curPos));
        } catch (Exception e) {
            Log.e("reportInfo-line-833", "exception:" + e.getMessage());
        }
        mReadyMusic = null;
        if (musicInfos != null && musicInfos.size() > 0) {
            next(false);
        }
    }

    /**
     * Runs on every READY but acts once per load. It returns early while isFirstStart is set,
     * after a stop or pause, or when the item is already prepared. On the first READY it reports
     * the previously ready item, which covers switches in mid-song. It then makes the current item
     * the next one to report, restarts the play clock and saves the position.
     */
    private void onReady() {
        illegalCount = 0;
        if (isFirstStart) {
            return;
        }
        Log.e("stopPlay", "OnPreparedListener=" + isStopInvoke);
        if (isStopInvoke) {
            return;
        }
        if (isPauseInvoke) {
            return;
        }
        if (isPrepared) {
            return;
        }
        isPrepared = true;
        try {
            if (mReadyMusic != null) {
                reportInfo(mReadyMusic);
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("reportInfo-line-856", "exception:" + e.getMessage());
        }
        mReadyMusic = curMusic;

        mStartPlayTime = System.currentTimeMillis();
        MessageHandler2.sendMusicPlayMsg();
        savePos();
    }

    /**
     * Uploads play time for remote items only. The upload needs more than 5 000 ms since the
     * previous call, and a play time strictly between 5 000 ms and 24 h. mLastUploadTime advances
     * even when nothing is uploaded. Example: an item starting at t = 0 and reported at t = 3 000
     * is skipped; a report at t = 20 000 after one at t = 18 000 is also skipped.
     */
    private void reportInfo(ContentSection musicInfo) {
        if (musicInfo.isLocal()) {
            return;
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - mStartPlayTime;
        if (endTime - mLastUploadTime > minTime && time > minTime && time < maxTime) {
            UploadManager.uploadMusicPlayInfo(musicInfo, "", "", mStartPlayTime, endTime, getDuration());
        }
        mLastUploadTime = endTime;
    }


    /**
     * Writes the whole queue as JSON under list2. If serialisation throws, only an empty queue is
     * saved as an empty string; otherwise the previous value stays.
     */
    @Override
    public void savePlayList() {
        try {
            sharedPreferences.edit().putString("list2", GsonUtil.bean2json(musicInfos, null)).apply();
        } catch (Exception e) {
            if (musicInfos == null || musicInfos.size() == 0) {
                sharedPreferences.edit().putString("list2", "").apply();
            }
        }
    }

    /**
     * Called only from onReady, so the saved position is that of the last item that reached READY.
     */
    private void savePos() {
        sharedPreferences.edit().putInt("pos2", curPos).apply();
    }

    /**
     * Restores the queue and current item but does not load the player; isPrepared stays false, so
     * the next play() does a full load of curMusic. A null or empty result leaves state untouched.
     * A missing or out-of-range position falls back to 0: pos2 = 7 with 3 saved items picks index
     * 0.
     */
    @Override
    public void initPlayListFromCache() {
        String listStr = sharedPreferences.getString("list2", "");
        int pos = sharedPreferences.getInt("pos2", -1);
        LinkedList<ContentSection> tempList = (LinkedList<ContentSection>) GsonUtil.json2bean(listStr, new TypeToken<LinkedList<ContentSection>>() {
        }.getType());
        if (tempList != null && tempList.size() > 0) {
            if (pos < 0 || pos >= tempList.size()) {
                curPos = 0;
                curMusic = tempList.get(0);
                musicInfos = tempList;
            } else {
                curMusic = tempList.get(pos);
                curPos = pos;
                musicInfos = tempList;
            }
        }

    }

    /**
     * Applied only while playing; a value set during a pause or a load is dropped.
     */
    @Override
    public void setVolume(float v) {
        if (isPlaying()) {
            curMediaPlayer.setVolume(v);
        }
    }

    /**
     * Stops output but keeps the queue, curMusic and curPos, and gives up focus. When a prepared
     * item is stopped, isInited stays true, so resumePlayMusic re-prepares the same media item
     * instead of fetching it again. Otherwise both flags are cleared, and resuming goes through a
     * full load.
     */
    @Override
    public void stopPlayMusic() {
        try {
            isStopInvoke = true;
            if (curMediaPlayer != null && isInited && isPrepared) {
                curMediaPlayer.stop();
                isPrepared = false;
                MessageHandler2.sendMusicStopMsg();
            } else if (curMediaPlayer != null) {
                curMediaPlayer.stop();
                isInited = false;
                isPrepared = false;
            }
            releaseAudioFocus();
        } catch (IllegalStateException e) {
            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized");
        }
    }

    /**
     * Acts only when nothing is prepared and curMusic has a play URL or a local path. If the
     * player still holds the item, it calls prepare(), which reloads that item after a stop.
     * Otherwise it calls play(curMusic, false), which replaces the queue with just this item.
     * isPauseInvoke is not cleared here.
     */
    @Override
    public void resumePlayMusic() {
        try {
            isStopInvoke = false;
            if (curMediaPlayer != null && !isPrepared && curMusic != null && (!TextUtils.isEmpty(curMusic.getPlayUrl()) || !TextUtils.isEmpty(curMusic.getLocalPath()))) {
                if (isInited) {
                    if (isListening) {
                        if (!isGetFouces) {
                            isGetFouces = requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                            if (!isGetFouces) {
                                return;
                            }
                        }
                    }
                    curMediaPlayer.prepare();
                    MessageHandler2.sendMusicResumePlayMsg();
                } else {
                    play(curMusic,false);
                }
            }
        } catch (IllegalStateException e) {
            MessageHandler2.sendMusicOtherMsg("internal player engine has not been initialized");
        }
    }


    /**
     * stop() runs before the player is released, so it still acts on a live player; it also saves
     * an empty queue. The player is not rebuilt, so the instance cannot play afterwards.
     */
    @Override
    public void release() {
        releaseAudioFocus();
        if (curMediaPlayer != null) {
            stop();
            curMediaPlayer.release();
        }
        audioManager = null;
        onAudioFocusChangeListener = null;
    }

    /**
     * Moves the item at oldPos to sit before the item currently at newPos, then recomputes curPos
     * from curMusic. Example: [A,B,C,D] with oldPos 1 and newPos 3 gives [A,C,B,D]. newPos 0 moves
     * the item to the head, and newPos ≥ size moves it to the tail. Index errors from remove or
     * add are reported as err plus the exception message rather than thrown.
     */
    @Override
    public synchronized void resetPlayList(int oldPos, int newPos) {
        if (oldPos < 0 || newPos < 0 || oldPos == newPos) {
            MessageHandler2.sendResetPlayListMsg("error,oldPos < 0 || newPos < 0 || oldPos == newPos");
            return;
        }
        int size = musicInfos.size();
        if (oldPos > size) {
            MessageHandler2.sendResetPlayListMsg("error,oldPos越界");
            return;
        }

        try {
            if (newPos == 0) {
                ContentSection oneMusic = musicInfos.remove(oldPos);
                musicInfos.addFirst(oneMusic);
                if (curMusic != null) {
                    curPos = musicInfos.indexOf(curMusic);
                }
                MessageHandler2.sendResetPlayListMsg("suc");
            } else if (newPos >= size) {
                ContentSection oneMusic = musicInfos.remove(oldPos);
                musicInfos.addLast(oneMusic);
                if (curMusic != null) {
                    curPos = musicInfos.indexOf(curMusic);
                }
                MessageHandler2.sendResetPlayListMsg("suc");
            } else {
                ContentSection oneMusic = musicInfos.remove(oldPos);
                if (oldPos < newPos) {
                    musicInfos.add(newPos - 1, oneMusic);
                } else {
                    musicInfos.add(newPos, oneMusic);
                }

                if (curMusic != null) {
                    curPos = musicInfos.indexOf(curMusic);
                }
                MessageHandler2.sendResetPlayListMsg("suc");
            }
        } catch (Exception e) {
            MessageHandler2.sendResetPlayListMsg("err," + e.getMessage());
        }
    }


    @Override
    public void setAudioStreamTypeByUser(int audioStreamType) {
        audioType = audioStreamType;
    }

    /**
     * Stores the effect in static fields of CxAudioProcess, so the choice is shared by every
     * player instance rather than held per instance.
     */
    @Override
    public void setEffect(String effectName) {
        CxAudioProcess.typeEnum = EffectTypeEnum.KNOW_NAME;
        CxAudioProcess.effectName = effectName;
        CxAudioProcess.eqInit = true;
    }


    /**
     * Does nothing when the quality is unchanged, no item is set or the item is local. Otherwise
     * it records the new choice and reloads curMusic from its current position, using the URLs
     * already on the item with no new lookup. getCurrentPosition is in milliseconds, which is what
     * the seek in setDataSourceImpl expects, and isAdd true keeps the queue.
     */
    @Override
    public void setToneQuality(PlayMusicClient.ToneQuality quality) {
        if (PlayMusicClient.getInstance().getCurPlayMusicQuality() == quality) {
            return;
        }
        if (curMusic == null) {
            return;
        }
        if (curMusic.isLocal()) {
            return;
        }
        PlayMusicClient.getInstance().setToneQuality(quality);
        long playedSeconds = curMediaPlayer.getCurrentPosition();
        playOneMusic(curMusic , true , playedSeconds);
    }

    /**
     * Pauses for a ringing or active call and resumes on hang-up only if it was the one that
     * paused. Inside onCallStateChanged, isPlaying() calls the outer player's method, while the
     * bare name isPlaying is this listener's own field.
     */
    public class PhoneListener extends PhoneStateListener {
        private boolean isPlaying = false;
        private Context mPhoneContext;

        public PhoneListener(Context context) {
            mPhoneContext = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            try {
                Log.e("onPhoneCall", state + "---" + incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE: // 电话挂断
                        if (isFirstStart) {
                            return;
                        }
                        // Resumes through play(), which clears the isPauseInvoke set by the
                        // earlier pause().
                        if (isPlaying) {
                            isPlaying = false;
                            play();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK: // 通话中
                    case TelephonyManager.CALL_STATE_RINGING: // 电话打进
                        if (isPlaying()) {
                            isPlaying = true;
                            pause();
                        }
                        break;
                }
            } catch (IllegalStateException e) {
                MessageHandler2.sendMusicOtherMsg("PhoneListener IllegalStateException:" + e.getMessage());
            }
        }
    }

    /**
     * Plain holder serialised into the error strings. object carries a short case code such as
     * "1", "2", "3" or "urlEmpty", or an empty string.
     */
    class ErrorMsg {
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
