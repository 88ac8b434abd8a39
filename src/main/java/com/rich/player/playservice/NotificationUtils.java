/*
 * Builds a custom-layout notification from the title, content and icons configured in
 * PlayMusicModuleInit, and uses it to hold MediaPlayerService in the foreground under notification
 * id 100. notiRemind fills two RemoteViews and passes them to showCustomPlayerNotification. The
 * first time, that method builds and caches a Notification; afterwards it only swaps the views
 * into the cached one, and both paths end in notifyNow. clearPlayNotification leaves the
 * foreground state, removes the notification and drops the cache, so the next show builds it anew.
 */
package com.rich.player.playservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.rich.player.R;
import com.rich.player.init.PlayMusicModuleInit;

public class NotificationUtils {
    private NotificationManager mNotificationManager;
    private MediaPlayerService mAudioService;
    /**
     * Cached notification; null means the next showCustomPlayerNotification builds it, and
     * non-null means only its views are replaced.
     */
    public Notification mNotification = null;

    public NotificationUtils(MediaPlayerService mAudioService) {
        // mNotificationManager is always null in a new object, so this branch runs on every
        // construction.
        if (mNotificationManager == null) {
            this.mAudioService = mAudioService;
            mNotificationManager = (NotificationManager) mAudioService
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

    }

    /**
     * Two separate RemoteViews of the same layout are filled identically, one for the collapsed
     * and one for the expanded view; the configured large-icon value is used as a drawable
     * resource id.
     */
    public void notiRemind() {
        RemoteViews contentView = new RemoteViews(mAudioService.getPackageName(),
                R.layout.migu_player_noti);
        RemoteViews bigContentView = new RemoteViews(mAudioService.getPackageName(),
                R.layout.migu_player_noti);
        contentView.setTextViewText(R.id.migu_player_title, PlayMusicModuleInit.getInstance().getTitle());
        contentView.setTextViewText(R.id.migu_player_content, PlayMusicModuleInit.getInstance().getContent());
        contentView.setImageViewResource(R.id.migu_player_icon, PlayMusicModuleInit.getInstance().getLargeIcon());
        bigContentView.setTextViewText(R.id.migu_player_title, PlayMusicModuleInit.getInstance().getTitle());
        bigContentView.setTextViewText(R.id.migu_player_content, PlayMusicModuleInit.getInstance().getContent());
        bigContentView.setImageViewResource(R.id.migu_player_icon, PlayMusicModuleInit.getInstance().getLargeIcon());
        showCustomPlayerNotification(contentView, bigContentView);
    }

    /**
     * 展示播放的通知栏。
     */
    public void showCustomPlayerNotification(RemoteViews contentView, RemoteViews bigContentView) {
        if ((mNotification) == null) {
            Notification.Builder mNotificationBuilder = new Notification.Builder(mAudioService);
            // setCustomBigContentView exists only from Android N; on older versions the expanded
            // view is attached only by the field assignment in the update branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mNotificationBuilder.setCustomBigContentView(bigContentView);
            }
            mNotificationBuilder.setContent(contentView).setWhen(System.currentTimeMillis() + 200);
            // Channels exist from Android O; this one is high importance and public on the lock
            // screen, and creating it again with the same id leaves an existing channel's
            // importance unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ONE_ID = "CHANNEL_ONE_ID";
                String CHANNEL_ONE_NAME = "CHANNEL_ONE_ID";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager manager = (NotificationManager) mAudioService.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
                mNotificationBuilder.setChannelId(CHANNEL_ONE_ID);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                /* Do something for lollipop and above versions */
                mNotificationBuilder.setCategory(Notification.CATEGORY_MESSAGE);
                mNotificationBuilder.setSmallIcon(PlayMusicModuleInit.getInstance().getSmallIcon());
                mNotificationBuilder.setLargeIcon(BitmapFactory.decodeResource(mAudioService.getResources(), PlayMusicModuleInit.getInstance().getLargeIcon()));
            } else {
                /* do what for prior lollipop */
                mNotificationBuilder.setSmallIcon(PlayMusicModuleInit.getInstance().getLargeIcon());
            }
            mNotificationBuilder.setShowWhen(true);
            mNotification = mNotificationBuilder.build();
        } else {
            // Update branch: the cached notification keeps its channel and icons and only receives
            // the new views before it is posted again.
            mNotification.contentView = contentView;
            mNotification.bigContentView = bigContentView;
        }
        notifyNow();
    }


    /**
     * 直接通知栏
     */
    public void notifyNow() {
        if (this.mNotificationManager != null && mNotification != null) {
            // Calling startForeground again with the same id 100 replaces the shown notification,
            // so this call both starts the foreground state and refreshes the content.
            mAudioService.startForeground(100, mNotification);
        }
    }

    /**
     * 清除播放通知栏
     */

    public void clearPlayNotification() {
        // stopForeground(false) keeps the notification on screen, so cancel(100) removes it
        // explicitly; clearing mNotification makes the next show rebuild it from scratch.
        mAudioService.stopForeground(false);
        mNotificationManager.cancel(100);
        mNotification = null;
    }
}
