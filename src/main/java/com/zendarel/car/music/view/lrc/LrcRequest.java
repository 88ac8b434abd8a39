/*
 * Fetches lyrics for a track, reusing a cached file when one exists, otherwise downloading the
 * text with OkGo and saving it to a cache directory before returning its path. getLyrics cancels
 * the previous request by tag and records the new id in the shared static preMusicId. It then
 * either answers at once or sends a GET tagged with musicId. On success, createFileAndWrite makes
 * the directory and file, and writeToFile stores the body as UTF-8; any failure there reports an
 * empty path. On a network error an existing file is still used; otherwise error is called.
 */
package com.zendarel.car.music.view.lrc;

import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class LrcRequest {
    public static final String TAG = "LrcRequest";

    /**
     * Shared by all calls; it holds the tag of the latest request so that the next call can cancel
     * it.
     */
    public static String preMusicId = "";

    public interface LrcCallBack {
        void callback(String localPath);

        void error(String message);
    }

    public static void getLyrics(final String musicId, String url, final LrcCallBack callback) {
        // 获取本地存储路径
        String path = Constants.CACHE_PATH + "lrc" + File.separator;
        // The cache key is musicId joined with Constants.CURRENT_LANGUAGE_STATS, so each pair of
        // values gets its own file.
        final File file = new File(path, musicId + Constants.CURRENT_LANGUAGE_STATS);
        // 取消上一次的请求
        OkGo.getInstance().cancelTag(preMusicId);
        // 记录最新的MusicId
        preMusicId = musicId;
        // 判断是否可以直接使用本地的歌词文件
        if (file.exists()) {
            // In the cached case the callback runs synchronously, before getLyrics returns.
            callback.callback(file.getPath());
        } else {
            OkGo.<String>get(url).tag(musicId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            try {
                                // 文件要写入的时候去创建
                                createFileAndWrite(response, file, callback);
                            } catch (Exception e) {
                                LogUtils.e(TAG, "getLyrics onsuccess exception:+" + e.getMessage());
                                // Write failures come back as an empty path through callback, not
                                // through error.
                                callback.callback("");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            LogUtils.e("getLyrics onError:" + response.message());
                            // The file may have appeared since the first check, for example
                            // written by an earlier request.
                            if (file.exists()) {
                                callback.callback(file.getPath());
                            } else {
                                callback.error("未发现歌词");
                            }
                        }
                    });
        }
    }

    private static void createFileAndWrite(Response<String> response, File file, LrcCallBack back) throws IOException {
        final File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            final boolean mkdirs = parentFile.mkdirs();
            if (!mkdirs) {
                LogUtils.i(TAG, "lrc dir not created");
                throw new IOException("lrc dir not created");
            }
        }
        // createNewFile returns false when the file already exists, and this is treated as a
        // failure.
        final boolean newFile = file.createNewFile();
        if (newFile) {
            writeToFile(file, response.body());
            LogUtils.i(TAG, "lrc file created=" + file.getPath());
            back.callback(file.getPath());
        } else {
            LogUtils.i(TAG, "lrc file not created");
            throw new IOException("lrc file not created");
        }
    }

    /**
     * Synchronized on the class, so writes from all requests run one at a time.
     */
    private static synchronized void writeToFile(File file, String lrc) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(lrc.getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            e.printStackTrace();
            // The partial file is deleted so that later calls don't treat it as cached lyrics.
            file.delete();
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
