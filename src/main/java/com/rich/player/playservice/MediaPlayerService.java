/*
 * Runs music playback as a bound Android service that wraps two IPlay players supplied from
 * outside through setIPlay and setIPlay2. The service's own methods drive iPlay, and its transport
 * calls run on the main thread, either directly or by posting to a handler. The methods of the
 * ConBinder returned from onBind drive iPlay2 on the caller's thread. Until a player is set, each
 * control does nothing and each query returns a sentinel such as -1, false or null; on Android O
 * and later onCreate puts the service in the foreground, removing the task pauses both players,
 * and destruction releases them.
 */
package com.rich.player.playservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.R;
import com.rich.player.core.IPlay;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.sdk.PlayMusicClient;

import java.util.Collection;
import java.util.LinkedList;

/**
 * 播放服务
 */
public class MediaPlayerService extends Service {
    /**
     * Handed out by every onBind call, so all bound clients share one instance; it is built with
     * this service, and its forwarding methods read this service's iPlay2 field.
     */
    private ConBinder binder = new ConBinder(this);

    /**
     * Player behind the service's own methods; null until setIPlay is called, so until then those
     * methods do nothing or return sentinels.
     */
    private IPlay<ContentSection> iPlay;

    /**
     * Player behind ConBinder's methods; null until setIPlay2 is called. The service's own
     * playback methods never touch it, while onTaskRemoved and onDestroy handle both players.
     */
    private IPlay<ContentSection> iPlay2;

    /**
     * Created with the service object, which the system builds on the main thread, so runnables
     * posted here run on the main looper; used to move iPlay calls there from other threads.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and later the service is put in the foreground as soon as it is created; on
        // earlier versions the call returns at once.
        startServiceForVersionOreo();
        Log.e("MediaPlayerService", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // which may then be null, is not read here.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Chooses between a fixed default notification and the configurable one from
     * NotificationUtils, keyed on whether a large icon was configured, with -1 meaning none.
     */
    private void startServiceForVersionOreo() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Default path: a minimum-importance, badge-less channel keeps the ongoing notification
        // unobtrusive, and startForeground uses id 1000, separate from the id 100 used by
        // NotificationUtils.
        if (PlayMusicModuleInit.getInstance().getLargeIcon() == -1) {
            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.mipmap.icon_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher))
                    .setContentText("咪咕音乐").setAutoCancel(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ONE_ID = "com.rich.czly";
            String CHANNEL_ONE_NAME = "czly";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ONE_ID);
            startForeground(1000, builder.build());
            Log.e("MediaPlayerService", "启动service");
        } else {
            /**
             * 发送一个通知
             */
            final NotificationUtils notificationUtils = new NotificationUtils(this);
            // The configured path waits 500 ms on a handler bound to the main looper, since
            // onCreate runs there; notiRemind then builds the custom notification and calls
            // startForeground with id 100.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notificationUtils.notiRemind();
                }
            }, 500);
        }

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Pauses rather than releases when the app's task is removed, so both players stay usable
        // if the service keeps running; release happens only in onDestroy.
        super.onTaskRemoved(rootIntent);
        if (iPlay != null) {
            iPlay.pause();
        }
        if (iPlay2 != null) {
            iPlay2.pause();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (iPlay != null) {
            iPlay.release();
        }
        if (iPlay2 != null) {
            iPlay2.release();
        }
        PlayMusicModuleInit.getInstance().releasePlayListener();
    }

    /**
     * Binder for bound clients: getService exposes the service itself for iPlay control, while the
     * binder's own methods forward to iPlay2 on the calling thread without posting to mHandler.
     */
    public class ConBinder extends Binder {
        public MediaPlayerService getService() {
            return service;
        }

        /**
         * Only read by getService; the forwarding methods reach iPlay2 through the enclosing
         * service instance instead.
         */
        MediaPlayerService service;

        public ConBinder(MediaPlayerService mediaService) {
            service = mediaService;
        }

        public void play(LinkedList<ContentSection> musics, ContentSection music, int pos) {
            if (iPlay2 != null) {
                iPlay2.play(musics, music, pos);
            }
        }

        public void stop() {
            if (iPlay2 != null) {
                iPlay2.stop();
            }
        }

        public void pause() {
            if (iPlay2 != null) {
                iPlay2.pause();
            }
        }

        public void play() {
            if (iPlay2 != null) {
                iPlay2.play();
            }
        }

        public void play(ContentSection music, boolean isAdd) {
            if (iPlay2 != null) {
                iPlay2.play(music, isAdd);
            }
        }

        public void preSong(boolean isForcePlay) {
            if (iPlay2 != null) {
                iPlay2.preSong(isForcePlay);
            }
        }

        public void next(boolean isSwitch) {
            if (iPlay2 != null) {
                iPlay2.next(isSwitch);
            }
        }

        /**
         * Returns null when no player is set, so callers must check before iterating.
         */
        public LinkedList<ContentSection> getPlayingMusic() {
            if (iPlay2 == null) {
                return null;
            } else {
                return iPlay2.getPlayingMusic();
            }
        }

        public void addMusicListToPlayList(Collection<? extends ContentSection> musics) {
            if (iPlay2 != null) {
                iPlay2.addMusicListToPlayList(musics);
            }
        }

        public void addMusicToPlayList(ContentSection music) {
            if (iPlay2 != null) {
                iPlay2.addMusicToPlayList(music);
            }
        }

        /**
         * -1 stands for "no player" here and in getRepeatMode, getPlaySize, getPlayPos and
         * getCurPlayingTime, so callers should treat -1 as unknown rather than as a real value.
         */
        public long getDuration() {
            if (iPlay2 == null) {
                return -1;
            }
            return iPlay2.getDuration();
        }

        public void setRepeatMode(int mode) {
            if (iPlay2 != null) {
                iPlay2.setRepeatMode(mode);
            }
        }

        public int getRepeatMode() {
            if (iPlay2 == null) {
                return -1;
            }
            return iPlay2.getRepeatMode();
        }

        public boolean isPlaying() {
            if (iPlay2 == null) {
                return false;
            }
            return iPlay2.isPlaying();
        }

        public boolean isPreparing() {
            if (iPlay2 == null) {
                return false;
            }
            return iPlay2.isPreparing();
        }

        public int getPlaySize() {
            if (iPlay2 == null) {
                return -1;
            }
            return iPlay2.getPlaySize();
        }

        public int getPlayPos() {
            if (iPlay2 == null) {
                return -1;
            }
            return iPlay2.getPlayPos();
        }

        public void seek(long pos) {
            if (iPlay2 != null) {
                iPlay2.seek(pos);
            }
        }

        public boolean isMusicLocal() {
            if (iPlay2 == null) {
                return false;
            }
            return iPlay2.isMusicLocal();
        }

        public boolean removeMusic(ContentSection music) {
            if (iPlay2 == null) {
                return false;
            }
            return iPlay2.removeMusic(music);
        }

        public long getCurPlayingTime() {
            if (iPlay2 == null) {
                return -1;
            }
            return iPlay2.getCurPlayingTime();
        }

        public void initSavedList() {
            if (iPlay2 != null) {
                iPlay2.initPlayListFromCache();
            }
        }

        public void setVolume(float volume) {
            if (iPlay2 != null) {
                iPlay2.setVolume(volume);
            }
        }

        public void saveList() {
            if (iPlay2 != null) {
                iPlay2.savePlayList();
            }
        }

        public void stopPlayMusic() {
            if (iPlay2 != null) {
                iPlay2.stopPlayMusic();
            }
        }

        public void resumePlayMusic() {
            if (iPlay2 != null) {
                iPlay2.resumePlayMusic();
            }
        }

        public void reSetPlayList(int playPos, int playingSize) {
            if (iPlay2 != null) {
                iPlay2.resetPlayList(playPos, playingSize);
            }
        }

        public void setAudioStreamTypeByUser(int streamType) {
            if (iPlay2 != null) {
                iPlay2.setAudioStreamTypeByUser(streamType);
            }
        }

        /**
         * True only means iPlay2 was present and received the call; nothing iPlay2.setEffect does
         * is reflected in the result.
         */
        public boolean setEffect(String effectType) {
            if (iPlay2 != null) {
                iPlay2.setEffect(effectType);
                return true;
            }
            return false;
        }
    }

    /**
     * Must be called before the service's own controls do anything; assigning a new player does
     * not release the previous one.
     */
    public void setIPlay(IPlay<ContentSection> iPlay) {
        this.iPlay = iPlay;
    }

    /**
     * Must be called before any ConBinder control does anything; the previous player is not
     * released here either.
     */
    public void setIPlay2(IPlay<ContentSection> iPlay2) {
        this.iPlay2 = iPlay2;
    }

    /**
     * Compares the main looper's thread with the current thread; true lets iPlay be called at
     * once, false sends the call through mHandler.
     */
    private boolean checkIsMainThread() {
        return getMainLooper().getThread().equals(Thread.currentThread());
    }

    /**
     * Transport methods share one pattern: nothing happens if iPlay is null, a main-thread caller
     * runs the call at once, and any other caller posts it and returns before it runs. Posted
     * runnables read the iPlay field again when they execute, and arguments are captured as final
     * locals, so a passed list is used as it stands at run time, not as it stood at call time.
     */
    public void play(final LinkedList<ContentSection> musics, final ContentSection music, final int pos) {
        if (iPlay != null) {
            if (checkIsMainThread()) {
                iPlay.play(musics, music, pos);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iPlay.play(musics, music, pos);
                    }
                });
            }
        }
    }

    public void stop() {
        if (iPlay != null) {
            if (checkIsMainThread()) {
                iPlay.stop();
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iPlay.stop();
                    }
                });
            }
        }
    }

    public void pause() {
        if (iPlay != null) {
            if (checkIsMainThread()) {
                iPlay.pause();
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iPlay.pause();
                    }
                });
            }
        }
    }

    public void play() {
        if (iPlay != null) {
            if (checkIsMainThread()) {
                iPlay.play();
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iPlay.play();
                    }
                });
            }
        }
    }

    public void play(final ContentSection music, final boolean isAdd) {
        if (iPlay != null) {
            if (checkIsMainThread()) {
                iPlay.play(music, isAdd);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iPlay.play(music, isAdd);
                    }
                });
            }

        }
    }

    public void preSong(final boolean isForcePlay) {
        if (iPlay != null) {
            if (checkIsMainThread()) {
                iPlay.preSong(isForcePlay);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iPlay.preSong(isForcePlay);
                    }
                });
            }
        }
    }

    public void next(final boolean isSwitch) {
        if (iPlay != null) {
            if (checkIsMainThread()) {
                iPlay.next(isSwitch);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iPlay.next(isSwitch);
                    }
                });
            }
        }
    }

    public LinkedList<ContentSection> getPlayingMusic() {
        if (iPlay == null) {
            return null;
        } else {
            return iPlay.getPlayingMusic();
        }
    }

    public void addMusicListToPlayList(final Collection<? extends ContentSection> musics) {
        if (iPlay != null) {
            if (checkIsMainThread()) {
                iPlay.addMusicListToPlayList(musics);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iPlay.addMusicListToPlayList(musics);
                    }
                });
            }
        }
    }

    public void addMusicToPlayList(final ContentSection SongDetail) {
        if (iPlay != null) {
            if (checkIsMainThread()) {
                iPlay.addMusicToPlayList(SongDetail);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iPlay.addMusicToPlayList(SongDetail);
                    }
                });
            }
        }
    }

    /**
     * Getters from here on call iPlay directly on the caller's thread, so right after a background
     * thread posts play or seek they can still report the state from before that command.
     */
    public long getDuration() {
        if (iPlay == null) {
            return -1;
        }
        return iPlay.getDuration();
    }

    /**
     * Runs on the caller's thread, unlike the transport methods above.
     */
    public void setRepeatMode(int mode) {
        if (iPlay != null) {
            iPlay.setRepeatMode(mode);
        }
    }

    public int getRepeatMode() {
        if (iPlay == null) {
            return -1;
        }
        return iPlay.getRepeatMode();
    }

    public boolean isPlaying() {
        if (iPlay == null) {
            return false;
        }
        return iPlay.isPlaying();
    }

    public boolean isPreparing() {
        if (iPlay == null) {
            return false;
        }
        return iPlay.isPreparing();
    }

    public int getPlaySize() {
        if (iPlay == null) {
            return -1;
        }
        return iPlay.getPlaySize();
    }

    public int getPlayPos() {
        if (iPlay == null) {
            return -1;
        }
        return iPlay.getPlayPos();
    }

    /**
     * Posted when called off the main thread, so a getCurPlayingTime call made just after can
     * still return the old position.
     */
    public void seek(final long pos) {
        if (iPlay != null) {
            if (checkIsMainThread()) {
                iPlay.seek(pos);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iPlay.seek(pos);
                    }
                });
            }
        }
    }

    public boolean isMusicLocal() {
        if (iPlay == null) {
            return false;
        }
        return iPlay.isMusicLocal();
    }

    public boolean removeMusic(ContentSection music) {
        if (iPlay == null) {
            return false;
        }
        return iPlay.removeMusic(music);
    }

    public long getCurPlayingTime() {
        if (iPlay == null) {
            return -1;
        }
        return iPlay.getCurPlayingTime();
    }

    /**
     * Loads the saved list only if iPlay is already set; an earlier call does nothing and is not
     * retried.
     */
    public void initSavedList() {
        if (iPlay != null) {
            iPlay.initPlayListFromCache();
        }
    }

    public void setVolume(float volume) {
        if (iPlay != null) {
            iPlay.setVolume(volume);
        }
    }

    public void saveList() {
        if (iPlay != null) {
            iPlay.savePlayList();
        }
    }

    public void stopPlayMusic() {
        if (iPlay != null) {
            iPlay.stopPlayMusic();
        }
    }

    public void resumePlayMusic() {
        if (iPlay != null) {
            iPlay.resumePlayMusic();
        }
    }

    public void reSetPlayList(int playPos, int playingSize) {
        if (iPlay != null) {
            iPlay.resetPlayList(playPos, playingSize);
        }
    }

    public void setAudioStreamTypeByUser(int streamType) {
        if (iPlay != null) {
            iPlay.setAudioStreamTypeByUser(streamType);
        }
    }

    /**
     * As in the binder, true only says a player was present to receive the call.
     */
    public boolean setEffect(String effectType) {
        if (iPlay != null) {
            iPlay.setEffect(effectType);
            return true;
        }
        return false;
    }

    /**
     * Same rule as setEffect: true means iPlay was set, and false means the tone quality was
     * dropped.
     */
    public boolean setToneQuality(PlayMusicClient.ToneQuality toneQuality) {
        if (iPlay != null) {
            iPlay.setToneQuality(toneQuality);
            return true;
        }
        return false;
    }
}
