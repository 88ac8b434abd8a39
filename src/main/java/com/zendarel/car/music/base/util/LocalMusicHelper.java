/*
 * Scans the device's music: each startScan queries MediaStore for audio marked as music, sorted by
 * title, on a new thread, and turns each row into a LocalMusic. The list is posted to the listener
 * on the main thread, even when the query failed or was stopped. mScanning keeps to one scan at a
 * time, and mStopped is checked before each row is read.
 */
package com.zendarel.car.music.base.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.blankj.utilcode.util.LogUtils;
import com.zendarel.car.music.bean.LocalMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the device's music through the platform MediaStore on a background thread and reports the
 * songs found on the main thread. stopScan ends a running scan early; it then reports the songs
 * found so far.
 */
public class LocalMusicHelper {
    /**
     * The album id of each row is appended to this uri to form the song's cover.
     */
    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    public interface OnScanListener {
        void onScanFinished(List<LocalMusic> list);
    }

    private final Context mContext;
    private final OnScanListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both flags are volatile because the caller's thread writes them and the scan thread reads
     * them.
     */
    private volatile boolean mStopped;
    private volatile boolean mScanning;

    public LocalMusicHelper(Context context, OnScanListener listener) {
        // Only the application context is kept, so a running scan holds no activity.
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    public void startScan() {
        // A call during a running scan is ignored and leads to no extra listener call.
        if (mScanning) {
            return;
        }
        mScanning = true;
        // Cleared so that a stopScan made during an earlier scan does not end this one at once.
        mStopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMusic> list = scan();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared just before the listener runs on the main thread, so the
                        // listener can itself start a new scan.
                        mScanning = false;
                        mListener.onScanFinished(list);
                    }
                });
            }
        }, "LocalMusicScan").start();
    }

    public void stopScan() {
        mStopped = true;
    }

    private List<LocalMusic> scan() {
        List<LocalMusic> list = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID};
        // try-with-resources closes the cursor on every path, including a stop and an exception.
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC")) {
            // The query can return null; an empty list is then reported.
            if (cursor == null) {
                return list;
            }
            // mStopped is read before each row, so a stop takes effect at the next row and the
            // rows read so far are kept.
            while (!mStopped && cursor.moveToNext()) {
                LocalMusic music = new LocalMusic();
                // The indexes 0 to 6 follow the order of the projection; reordering the projection
                // requires changing them too.
                music.setLocalId(cursor.getLong(0));
                music.setName(cursor.getString(1));
                music.setPath(cursor.getString(2));
                music.setDuration(cursor.getLong(3));
                music.setSigner(cursor.getString(4));
                music.setAlbum(cursor.getString(5));
                music.setCover(ContentUris.withAppendedId(ALBUM_ART_URI, cursor.getLong(6)).toString());
                list.add(music);
            }
        } catch (RuntimeException e) {
            LogUtils.eTag("LocalMusicHelper", e.getMessage());
        }
        return list;
    }
}
