/*
 * Process-wide entry point that binds to MediaPlayerService and forwards playback calls to it.
 * init records the flags, prepares PlayMusicModuleInit and PlayMsgCenter, then starts and binds
 * the service (on Android 8.0 and later as a foreground service, with the bind posted 200 ms
 * later). The shared connection stores the service, installs IPlayImpl (plus IPlayImpl2 in
 * multi-player mode), applies DefaultPlayerParams and reports through InitPlayerServiceCallback.
 * Until that connection arrives, and after stopService or a disconnect, the forwarding methods
 * find no service, report INIT_SERVICE_HAS_NOT_INIT and return -1, false or null, while settings
 * and listener calls go to PlayMusicModuleInit and MessageHandler without needing the service.
 */
package com.rich.player.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.asynplay.PlayMsgCenter;
import com.rich.player.clientmsgcenter.MessageHandler;
import com.rich.player.core.DefaultPlayerParams;
import com.rich.player.core.IPlayImpl;
import com.rich.player.core.IPlayImpl2;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.playservice.MediaPlayerService;

import java.util.LinkedList;

/**
 * 播放器管理类，外部通过该类获取到播放器的操作方法
 * {@link PlayMusicClient#init(Context, boolean)} 用来初始化该SDK
 * {@link PlayMusicClient#init(Context, boolean, DefaultPlayerParams)}初始化播放器的时候，需要传入默认的播放器的
 * 配置参数，
 * {@link PlayMusicClient#play(LinkedList, ContentSection, int)} 播放音频列表的方法
 * {@link PlayMusicClient#pause()} 暂停播放当前的音频
 * {@link PlayMusicClient#play()} 播放当前暂停的音频
 * {@link PlayMusicClient#preSong(boolean)}  切换到上一首音频
 * {@link PlayMusicClient#next(boolean)} 切换到下一首音频
 * {@link PlayMusicClient#getPlaySize()} 获取当前播放列表的音频数量
 * {@link PlayMusicClient#getPlayPos()} 获取当前播放的音频处于播放列表中的下标
 * {@link PlayMusicClient#setAudioStreamTypeByUser(int)} 设置播放音频的流类型
 * {@link PlayMusicClient#setVolume(float)} 设置播放音频的音量
 * {@link PlayMusicClient#getPlayingMusic()} 获取当前播放的音频
 * {@link PlayMusicClient#seek(long)} 拖动播放
 * {@link PlayMusicClient#getDuration()} 获取当前播放的音频的总时长
 * {@link PlayMusicClient#removeMusic(ContentSection)} 移除播放列表中的音频
 * {@link PlayMusicClient#setToneQuality(ToneQuality)} 设置音频的音质
 * {@link PlayMusicClient#setEffect(String)} 设置音效
 * {@link PlayMusicClient#setRepeatMode(int)} 设置播放模式
 * {@link PlayMusicClient#getRepeatMode()} 获取当前的 播放模式
 * {@link PlayMusicClient#isPlaying()} 获取当前播放器的播放状态
 * {@link PlayMusicClient#isPreparing()} 获取当前播放器的缓冲状态
 * {@link PlayMusicClient#getCurPlayingTime()} 获取当前播放进度条的播放进度
 * {@link PlayMusicClient#isMusicLocal()} 判断当前播放的音频是否本地音频
 *
 */

public class PlayMusicClient {


    //初始化播放器服务完成
    public static final String INIT_SERVICE_SUCCESS = "init_service_success";

    //初始化播放器服务出现意外已经被断开
    public static final String INIT_SERVICE_DISCONNECTED = "init_service_disconnected";

    //还未初始化播放器服务
    public static final String INIT_SERVICE_HAS_NOT_INIT = "init_service_has_not_init";

    /**
     * 获取单例实例对象
     *
     * @return PlayMusicClient 实例
     */
    public static PlayMusicClient getInstance() {
        // Delegates to the enum holder; the JVM builds INSTANCE once during thread-safe enum class
        // initialization, so every caller gets the same client without locking.
        return Instance.INSTANCE.getInstance();
    }


    private enum Instance {
        INSTANCE;
        /**
         * The single client shared by every getInstance caller, so its fields (context, callback,
         * service reference) are process-wide state that a second init overwrites.
         */
        private PlayMusicClient playMusicManager;

        Instance() {
            playMusicManager = new PlayMusicClient();
        }

        public PlayMusicClient getInstance() {
            return playMusicManager;
        }
    }


    /**
     * The int is only shown by toString here; the constants themselves are what gets passed to the
     * service and PlayMusicModuleInit.
     */
    public enum ToneQuality {
        NORMAL(0),//标准
        BQ(1),//高品质
        HQ(2),//超品质
        SQ(3);//无损品质
        /**
         * The 0 initializer is always overwritten by the constructor, e.g. HQ ends with quality 2.
         */
        private int quality = 0;

        ToneQuality(int quality) {
            this.quality = quality;
        }

        @Override
        public String toString() {
            return "ToneQuality{" +
                    "quality=" + quality +
                    '}';
        }
    }

    /**
     * 图片尺寸
     */
    public enum PicSize {
        S("S"),
        M("M"),
        L("L");

        /**
         * Letter code returned by getSize, e.g. L yields "L"; toString wraps it as
         * PicSize{size='L'}.
         */
        private String size;

        PicSize(String size) {
            this.size = size;
        }

        public String getSize() {
            return size;
        }

        @Override
        public String toString() {
            return "PicSize{" +
                    "size='" + size + '\'' +
                    '}';
        }
    }

    /**
     * Context from the most recent init; stopService unbinds through it, so it has to be the
     * context bindService was called on.
     */
    private Context context;

    /**
     * Set only in onServiceConnected and cleared on disconnect or stopService; every forwarding
     * method tests it, so null means calls are reported as not initialised.
     */
    private MediaPlayerService mediaPlayerService;

    /**
     * Read when the connection arrives, not during init, and passed to the IPlayImpl and
     * IPlayImpl2 constructors.
     */
    private boolean isListening = false;

    /**
     * Null until an init overload supplies params; if still null when the service connects,
     * builder defaults are created and kept here.
     */
    private DefaultPlayerParams params;

    /**
     * Only the four-argument init sets this; when true the connection adds a second player and
     * shares the binder with PlayMusicClient2.
     */
    private boolean isMultiPlayer = false;

    /**
     * @param context     上下文
     * @param isListening 监听标志，传给播放实现
     */
    public PlayMusicClient init(final Context context, boolean isListening) {
        // Fields are stored before binding because the connection callback reads isListening,
        // params and isMultiPlayer when it fires later.
        this.isListening = isListening;
        this.context = context;
        PlayMusicModuleInit.getInstance().init(context);
        // The result is discarded; the call is made only for whatever getInstance does on first
        // use.
        PlayMsgCenter.getInstance();
        // From Android 8.0 a backgrounded app may not start a service with startService, so the
        // service is started as a foreground service, addressed by class name, and bound
        // afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context,
                    "com.rich.player.playservice.MediaPlayerService"));
            context.startForegroundService(intent);
            // The bind is posted 200 ms later on the main thread; during that delay and until
            // onServiceConnected runs, every forwarding call finds no service and reports not
            // initialised.
            new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("PlayMusicClient", "开始bindService");
                    Intent intent2 = new Intent();
                    intent2.setComponent(new ComponentName(context,
                            "com.rich.player.playservice.MediaPlayerService"));
                    intent2.setPackage(context.getPackageName());
                    // BIND_AUTO_CREATE creates the service if it is not running; the same
                    // connection object is later used for unbindService.
                    context.bindService(intent2, connection, Context.BIND_AUTO_CREATE);
                }
            }, 200);
        } else {
            // Below Android 8.0 the service is only bound, with no start call, so this binding
            // alone creates it.
            context.bindService(new Intent(context.getApplicationContext(), MediaPlayerService.class), connection, Context.BIND_AUTO_CREATE);
        }
        // Binding results arrive later on the main thread, so setInitCallback chained after init
        // on that thread is registered before the success report.
        return this;
    }

    /**
     * 初始化音频播放器服务，该方法播放器服务初始化时候，需要传入默认的播放器的配置参数
     *
     * @param context
     * @param isListening
     * @param params      {@link DefaultPlayerParams}
     */
    public PlayMusicClient init(final Context context, boolean isListening, DefaultPlayerParams params) {
        // The two-argument init never touches params, so values stored here survive; a later call
        // to that overload keeps the earlier params.
        this.params = params;
        return init(context, isListening);
    }

    /**
     * 初始化播放器，可开启第二个播放器
     *
     * @param context
     * @param isListening
     * @param params
     * @param isMultiPlayer
     * @return
     */
    public PlayMusicClient init(final Context context, boolean isListening, DefaultPlayerParams params, boolean isMultiPlayer) {
        // params is assigned again by the three-argument overload with the same value;
        // isMultiPlayer is set nowhere else.
        this.isMultiPlayer = isMultiPlayer;
        this.params = params;
        return init(context, isListening, params);
    }

    /**
     * 播放器服务初始化回调监听，初始化服务成功或者服务出现意外断开连接，都会通过该方法回调，外部服务就可以在该回调中，知道
     * 播放器服务的状态，进而决定外部的处理
     *
     * @param callback
     * @return
     */
    public PlayMusicClient setInitCallback(InitPlayerServiceCallback callback) {
        // The callback receives both connection results and INIT_SERVICE_HAS_NOT_INIT reports from
        // forwarding methods; while it is null those reports are silent.
        this.callback = callback;
        return this;
    }

    /**
     * 设置耳机、BT等后台硬件控制监听开关
     *
     * @see PlayMusicModuleInit#setMediaButtonListener()
     */
    public PlayMusicClient setMediaButtonListener() {
        PlayMusicModuleInit.getInstance().setMediaButtonListener();
        return this;
    }


    /**
     * 设置耳机、BT等后台硬件控制监听接口
     * @param listener
     *            {@link MediaButtonEventListener}
     */
    public PlayMusicClient setMediaButtonEventListener(MediaButtonEventListener listener){
        PlayMusicModuleInit.getInstance().setMediaButtonEventListener(listener);
        return this;
    }

    /**
     * 设置用户的音质
     * @param toneQuality
     */
    public void setToneQuality(ToneQuality toneQuality) {

        // Guard shared by the service-backed methods: with no bound service, report
        // INIT_SERVICE_HAS_NOT_INIT through the callback if one is set and skip the call.
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.setToneQuality(toneQuality);
    }

    /**
     * 获取用户设置的音质
     */
    public ToneQuality getToneQuality() {
        // Reads the value kept by PlayMusicModuleInit, which the connection seeds from params, so
        // it works before binding, unlike setToneQuality.
        return PlayMusicModuleInit.getInstance().getUserSetToneQuality();
    }


    /**
     * 获取当前正在播放的音频的音质，它和用户设置的音质可能不同
     *
     * @return
     */
    public ToneQuality getCurPlayMusicQuality() {
        return PlayMusicModuleInit.getInstance().getCurPlayMusicToneQuality();
    }


    /**
     * 设置图片尺寸
     * @param picSize
     *            {@link PicSize#M}
     *            {@link PicSize#L}
     *            {@link PicSize#S}
     */
    public PlayMusicClient setPicSize(PicSize picSize){
        PlayMusicModuleInit.getInstance().setPicSize(picSize);
        return this;
    }


    /**
     * 获取当前设置的图片大小
     * @return
     *        {@link PlayMusicClient.PicSize}
     */
    public PicSize getCurPicSize(){
        return PlayMusicModuleInit.getInstance().getPicSize();
    }

    /**
     * 清空所有的注册的播放事件监听器
     */
    public void clearAllRegisterPlayEventListener() {
        MessageHandler.getInstance().clearAllRegisterPlayEventListener();
    }

    public void releasePlayListener() {
        PlayMusicModuleInit.getInstance().releasePlayListener();
    }


    /**
     * 注册播放事件监听器
     *
     * @param playEventListener
     */
    public void registerPlayEventListener(IPlayEventListener playEventListener) {
        // Listeners are kept by MessageHandler rather than the service, so registration works
        // before init completes.
        MessageHandler.getInstance().registerPlayEventListener(playEventListener);
    }


    /**
     * 反注册播放事件监听器
     *
     * @param playEventListener
     */
    public void unRegisterPlayEventListener(IPlayEventListener playEventListener) {
        MessageHandler.getInstance().unRegisterPlayEventListener(playEventListener);
    }

    /**
     * 设置通知栏相关的Icon
     *
     * @param smallIcon 通知栏小图标
     * @param largeIcon 通知栏大图标
     */
    public void setNotiIcon(int smallIcon, int largeIcon) {
        // Icons and texts are only stored through PlayMusicModuleInit setters; this method makes
        // no service call.
        PlayMusicModuleInit.getInstance().setSmallIcon(smallIcon);
        PlayMusicModuleInit.getInstance().setLargeIcon(largeIcon);
    }

    /**
     * 设置通知栏显示的文字
     *
     * @param title
     * @param content
     */
    public void setNotiText(String title, String content) {
        PlayMusicModuleInit.getInstance().setTitle(title);
        PlayMusicModuleInit.getInstance().setContent(content);
    }


    private InitPlayerServiceCallback callback;
    /**
     * One connection instance serves both bindService and unbindService; Android needs the same
     * object to unbind.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder ser) {

            Log.e("PlayMusicClient","onServiceConnected");

            try {
                // If the binder is not a ConBinder the cast throws and the catch reports a
                // disconnect, leaving mediaPlayerService unset.
                MediaPlayerService.ConBinder binder = (MediaPlayerService.ConBinder) ser;
                mediaPlayerService = binder.getService();
                // The player is installed first, then the saved list is restored, then defaults
                // are applied, all before success is reported.
                mediaPlayerService.setIPlay(new IPlayImpl(mediaPlayerService.getApplicationContext(), isListening));
                mediaPlayerService.initSavedList();
                if (isMultiPlayer) {
                    mediaPlayerService.setIPlay2(new IPlayImpl2(mediaPlayerService.getApplicationContext(), isListening));
                    // PlayMusicClient2 gets the same binder, so both clients reach this one
                    // service.
                    PlayMusicClient2.getInstance().setConbinder(binder);
                    Log.e("PlayMusicClient","PlayMusicClient2");
                }
                if (null == params) {
                    //创建默认的播放器参数
                    params = new DefaultPlayerParams.Builder().build();
                }
                // Tone quality goes to PlayMusicModuleInit rather than
                // mediaPlayerService.setToneQuality, while repeat mode and effect are set on the
                // service; the setEffect result is ignored.
                PlayMusicModuleInit.getInstance().setToneQuality(params.getToneQuality());
                mediaPlayerService.setRepeatMode(params.getPlayMode());
                mediaPlayerService.setEffect(params.getEffectName());
                // Success is reported after the default params are applied, so repeat mode or
                // effect set inside the callback is kept.
                if (null != callback) {
                    callback.callback(
                            PlayMusicClient.INIT_SERVICE_SUCCESS, "success");
                }
            } catch (ClassCastException e) {
                // A failed cast is reported as INIT_SERVICE_DISCONNECTED, with the exception name
                // as the message.
                e.printStackTrace();
                if (null != callback) {
                    callback.callback(
                            PlayMusicClient.INIT_SERVICE_DISCONNECTED, "ClassCastException");
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

            // Android calls this when the service's process is lost, not on unbindService; the
            // binding persists, so a restart runs onServiceConnected again and reinstalls players
            // and defaults.
            Log.e("PlayMusicClient","onServiceDisconnected");

            // Clearing the reference makes later calls report not initialised instead of reaching
            // a dead service.
            mediaPlayerService = null;
            if (isMultiPlayer) {
                PlayMusicClient2.getInstance().setConbinder(null);
            }
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_DISCONNECTED, "disconnected");
            }
            // The module-side play listener is released after the callback has been told.
            PlayMusicModuleInit.getInstance().releasePlayListener();
        }
    };


    /**
     * 停止服务
     */
    public void stopService() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // unbindService does not trigger onServiceDisconnected, so the reference and the
        // PlayMusicClient2 binder are cleared here by hand.
        context.unbindService(connection);
        // stopForeground(true) also removes the notification; stopSelf then lets the service be
        // destroyed once unbound.
        mediaPlayerService.stopForeground(true);
        mediaPlayerService.stopSelf();
        // From here on, calls report not initialised until init binds again.
        mediaPlayerService = null;
        if (isMultiPlayer) {
            PlayMusicClient2.getInstance().setConbinder(null);
        }
    }

    /**
     * 多条播放列表
     *
     * @param songList
     * @param now
     * @param pos
     */
    public void play(LinkedList<ContentSection> songList, ContentSection now, int pos) {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // List, current item and position are passed unchecked; the service decides how they are
        // used.
        mediaPlayerService.play(songList, now, pos);
    }


    /**
     * 停止播放
     */
    public void stop() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }

        mediaPlayerService.stop();
    }

    /**
     * 暂停播放音频
     */
    public void pause() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }

        mediaPlayerService.pause();
    }


    public void play() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.play();
    }

    public void play(ContentSection song, boolean isChanging) {
        if (mediaPlayerService == null) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.play(song, isChanging);
    }

    /**
     * isChanging is passed to the service unchanged, as in next and play(song, isChanging).
     */
    public void preSong(boolean isChanging) {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.preSong(isChanging);
    }

    public void next(boolean isChanging) {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.next(isChanging);
    }

    public LinkedList<ContentSection> getPlayingMusic() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            // Getters return fallbacks when unbound: null here, -1 for numbers, false for flags,
            // so callers must read -1 as no service rather than a real size or position.
            return null;
        }
        return mediaPlayerService.getPlayingMusic();
    }

    public long getDuration() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return -1;
        }
        return mediaPlayerService.getDuration();
    }

    public void setRepeatMode(int ModeNum) {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // ModeNum is forwarded without range checks; the initial mode comes from
        // params.getPlayMode at connection.
        mediaPlayerService.setRepeatMode(ModeNum);
    }

    public int getRepeatMode() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return -1;
        }
        return mediaPlayerService.getRepeatMode();
    }

    public boolean isPlaying() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            // This false is what makes MediaButtonReceiver's toggle call play, which then only
            // reports not initialised.
            return false;
        }
        return mediaPlayerService.isPlaying();

    }

    public boolean isPreparing() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return false;
        }
        return mediaPlayerService.isPreparing();

    }

    public int getPlaySize() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return -1;
        }
        return mediaPlayerService.getPlaySize();
    }

    public int getPlayPos() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return -1;
        }
        return mediaPlayerService.getPlayPos();
    }

    public void  seek(long pos) {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // pos is forwarded as given; no clamping against getDuration happens here.
        mediaPlayerService.seek(pos);
    }

    public boolean isMusicLocal() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return false;
        }
        return mediaPlayerService.isMusicLocal();
    }


    public boolean removeMusic(ContentSection song) {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return false;
        }
        // false covers both an unbound service and any failure the service reports.
        return mediaPlayerService.removeMusic(song);
    }

    public boolean setEffect(String effectName) {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return false;
        }
        // Returns the service's result; the connection also calls setEffect with
        // params.getEffectName.
        return mediaPlayerService.setEffect(effectName);
    }

    public long getCurPlayingTime(){
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return -1;
        }
        return mediaPlayerService.getCurPlayingTime();
    }

    public void setVolume(float volume){

        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // volume goes to the service unchecked.
        mediaPlayerService.setVolume(volume);
    }

    public void saveList() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // Persists the current list through the service; on connection the service's initSavedList
        // runs.
        mediaPlayerService.saveList();
    }


    /**
     * 功能描述 : <p> 停止播放当前音乐</p>
     *
     */
    public void stopPlayMusic() {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // Stops the current track through stopPlayMusic, a separate service method from stop; the
        // media-button STOP key uses this one.
        mediaPlayerService.stopPlayMusic();
    }

    /**
     * 功能描述 : <p> 继续播放这首音乐</p>
     *
     */
    public void resumePlayMusic() {

        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // Forwards to the service's resumePlayMusic, a separate method from play().
        mediaPlayerService.resumePlayMusic();
    }


    public void reSetPlayList(int pos, int size) {

        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // pos and size go to the service unchecked.
        mediaPlayerService.reSetPlayList(pos, size);
    }

    public void setAudioStreamTypeByUser(int type) {
        if (null == mediaPlayerService) {
            if (null != callback) {
                callback.callback(
                        PlayMusicClient.INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // type is forwarded as is; the client does no stream validation.
        mediaPlayerService.setAudioStreamTypeByUser(type);
    }

}
