/*
 * A single instance, kept in an enum holder, stores the context, the user's tone quality and the
 * current track's tone quality, the picture size and the notification text and icons. init must
 * come before setMediaButtonListener, which builds a MediaSessionCompat. That session turns media
 * buttons and transport controls into PlayMusicClient calls, or into onEvent codes 1 (play/pause),
 * 2 (previous) and 3 (next) when a MediaButtonEventListener is set. releasePlayListener releases
 * the session.
 */
package com.rich.player.init;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.rich.player.asynplay.ClickUtil;
import com.rich.player.receiver.MediaButtonReceiver;
import com.rich.player.sdk.MediaButtonEventListener;
import com.rich.player.sdk.PlayMusicClient;

public class PlayMusicModuleInit {
    /**
     * Set by init; setMediaButtonListener throws IllegalArgumentException while it is null.
     */
    private Context context;

    private MediaSessionCompat mMediaSession;
    private MediaButtonEventListener mMediaButtonEventListener;

    private PlayMusicClient.ToneQuality toneQuality = PlayMusicClient.ToneQuality.NORMAL;

    /**
     * 当前播放音乐的音质
     */
    private PlayMusicClient.ToneQuality curMusicQuality = null;

    private PlayMusicClient.PicSize picSize = PlayMusicClient.PicSize.M;

    private String title;
    private String content;
    private int smallIcon = -1;
    private int largeIcon = -1;


    private PlayMusicModuleInit() {
    }

    public static PlayMusicModuleInit getInstance() {
        return PlayMusicModuleInit.Instance.INSTANCE.getPlayMusicModuleInit();
    }

    /**
     * The JVM initializes the enum once, so every getInstance call returns the same
     * PlayMusicModuleInit.
     */
    private enum Instance {
        INSTANCE;

        private PlayMusicModuleInit playMusicModuleInit = new PlayMusicModuleInit();

        public PlayMusicModuleInit getPlayMusicModuleInit() {
            return playMusicModuleInit;
        }
    }

    /**
     * Keeps the context exactly as passed and returns this for chaining.
     */
    public PlayMusicModuleInit init(Context context){
        this.context = context;
        return this;
    }

    /**
     * 监听耳机键控制事件
     */
    public PlayMusicModuleInit setMediaButtonEventListener(MediaButtonEventListener mMediaButtonEventListener) {
        this.mMediaButtonEventListener = mMediaButtonEventListener;
        return this;
    }

    public PlayMusicModuleInit setToneQuality(PlayMusicClient.ToneQuality toneQuality) {
        this.toneQuality = toneQuality;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public PlayMusicClient.PicSize getPicSize() {
        return picSize;
    }

    public void setPicSize(PlayMusicClient.PicSize picSize) {
        this.picSize = picSize;
    }

    /**
     * 获取用户设置的音质等级
     */
    public PlayMusicClient.ToneQuality getUserSetToneQuality() {
        return toneQuality;
    }

    /**
     * 获取当前播放音乐的音质等级
     */
    public PlayMusicClient.ToneQuality getCurPlayMusicToneQuality() {
        return curMusicQuality;
    }

    /**
     * Separate from the user level set by setToneQuality; getCurPlayMusicToneQuality returns null
     * until this is called.
     */
    public void setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality toneQuality){
        curMusicQuality = toneQuality;
    }

    public void setMediaButtonListener(){
        if(context==null){
            throw new IllegalArgumentException("Please invoke the PlayMusicModuleInit.init() Method first!");
        }

        // Releases any earlier session first, so a repeat call replaces the session rather than
        // leaving the old one active.
        releasePlayListener();
        // Passed to the session as its media button receiver component, pointing at
        // MediaButtonReceiver in this app's package.
        ComponentName mComponent = new ComponentName(context.getPackageName(),MediaButtonReceiver.class.getName());
        mMediaSession = new MediaSessionCompat(context,"MediaButtonListener",mComponent,null);
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        //添加设置回调
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_SET_RATING
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_STOP);
        // The state carries only the action mask, which tells controllers that play/pause, play,
        // rating, skip previous/next and stop are supported.
        mMediaSession.setPlaybackState(builder.build());
        mMediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onCommand(String command, Bundle extras, ResultReceiver cb) {
                super.onCommand(command, extras, cb);
            }

            // With a listener set, this only sends event 1. Otherwise it ignores fast repeats via
            // ClickUtil.isFastClick and toggles, so a play command pauses music that is already
            // playing.
            @Override
            public void onPlay() {
                if(mMediaButtonEventListener!=null){
                    mMediaButtonEventListener.onEvent(1);
                }else{
                    Log.e("MiguMediaButton","onPlay");
                    if(ClickUtil.isFastClick()){
                        Log.e("MiguMediaButton","fastClick");
                        return;
                    }
                    if(PlayMusicClient.getInstance().isPlaying()){
                        //true表示当前播放，需要改为暂停
                        PlayMusicClient.getInstance().pause();
                    }else{
                        //false表示当前暂停，需要改为播放播放
                        PlayMusicClient.getInstance().play();
                    }
                }
            }

            // Unlike onPlay, this bypasses the listener and pauses PlayMusicClient directly, and
            // only while it is playing.
            @Override
            public void onPause() {
                Log.e("MiguMediaButton","onPause");
                if(PlayMusicClient.getInstance().isPlaying()){
                    PlayMusicClient.getInstance().pause();
                }
            }

            // A null key or a key-up returns false without default handling. Only key-down
            // KEYCODE_MEDIA_PAUSE is handled here: it sends event 1 with a listener, or pauses
            // when playing. Every other key-down, and a pause key while not playing, goes to
            // super, which maps keys to callbacks such as onSkipToNext.
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                KeyEvent key = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (key != null && key.getAction()==KeyEvent.ACTION_DOWN) {
                    int keyCode = key.getKeyCode();
                    if (keyCode ==KeyEvent.KEYCODE_MEDIA_PAUSE) {
                        if(mMediaButtonEventListener!=null){
                            mMediaButtonEventListener.onEvent(1);
                            return true;
                        }
                        if(PlayMusicClient.getInstance().isPlaying()){
                            PlayMusicClient.getInstance().pause();
                            return true;
                        }
                    }
                } else {
                    return false;
                }
                return super.onMediaButtonEvent(mediaButtonIntent);
            }

            // next(true) and preSong(true) pass playNow as true.
            @Override
            public void onSkipToNext() {
                if(mMediaButtonEventListener!=null){
                    mMediaButtonEventListener.onEvent(3);
                }else{
                    PlayMusicClient.getInstance().next(true);
                }
            }

            @Override
            public void onSkipToPrevious() {
                if(mMediaButtonEventListener!=null){
                    mMediaButtonEventListener.onEvent(2);
                }else{
                    PlayMusicClient.getInstance().preSong(true);
                }
            }

            @Override
            public void onSetRating(RatingCompat rating, Bundle extras) {
                super.onSetRating(rating, extras);
            }

            // Stop goes straight to PlayMusicClient even when a listener is set.
            @Override
            public void onStop() {
                // The stop key stops the song, as MediaButtonReceiver does.
                PlayMusicClient.getInstance().stopPlayMusic();
            }

            @Override
            public void onSeekTo(long pos) {
                super.onSeekTo(pos);
            }
        });
        // The session must be active to receive media button events; until then none of the
        // callbacks above run.
        mMediaSession.setActive(true);
    }

    /**
     * The field keeps pointing at the released session until setMediaButtonListener replaces it.
     */
    public void releasePlayListener(){
        if(mMediaSession!=null){
            mMediaSession.release();
        }
    }
}
