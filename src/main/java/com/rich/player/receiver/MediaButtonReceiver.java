/*
 * Maps hardware media-button broadcasts, such as headset or Bluetooth keys, onto playback calls of
 * the shared PlayMusicClient. Only key-down events are acted on, and the play/pause keys toggle on
 * isPlaying after a ClickUtil.isFastClick debounce.
 */
package com.rich.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.rich.player.asynplay.ClickUtil;
import com.rich.player.sdk.PlayMusicClient;

/**
 * 后台耳机等媒体按键操作监听接收广播
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();       //获取Intent的action
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);     //获取事件信息

        // A press delivers both a down and an up event; acting only on down gives one action per
        // press instead of two.
        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction) && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:        //上一曲
                    PlayMusicClient.getInstance().preSong(true);
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:      //下一曲
                    PlayMusicClient.getInstance().next(true);
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:          //播放暂停
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:    //播放暂停
                    // Presses ClickUtil judges too quick are dropped, so a bouncing double press
                    // does not pause and resume at once.
                    if (ClickUtil.isFastClick()) {
                        break;
                    }
                    // With no bound service isPlaying returns false, so play is called and only
                    // reports not initialised.
                    if (PlayMusicClient.getInstance().isPlaying()) {
                        PlayMusicClient.getInstance().pause();
                    } else {
                        PlayMusicClient.getInstance().play();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:            //停止
                    Log.e("isplay", PlayMusicClient.getInstance().isPlaying() + "");
                    PlayMusicClient.getInstance().stopPlayMusic();
                    break;
                // The dedicated play and pause keys skip the debounce used by the toggle.
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    PlayMusicClient.getInstance().play();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    PlayMusicClient.getInstance().pause();
                    break;
                default:
                    break;
            }
        }
    }
}
