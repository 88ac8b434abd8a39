/*
 * Reports one play of a track to the server. It derives the play time, a comma-joined list of
 * package ids and a completion flag, then sends them through
 * MiguAmberHttpClientManager.uploadEventUserPlay with a callback that ignores every outcome.
 */
package com.rich.player.upload;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.sdk.MiguAmberHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.homeplatformlibrary.util.ObjectUtils;

import java.util.Iterator;

/**
 * Describe: to 上传播放行为数据
 **/
public class UploadManager {

    /**
     * 上传播放行为数据
     */
    public static void uploadMusicPlayInfo(ContentSection musicData, String playSource, String playSourceId,long start,long end,long totalTime) {
        //播放时长
        int playTime = (int) (end - start);

        // playTime is end minus start, cast to int, in the caller's units. Any exception below,
        // such as one from a null musicData, is caught and the upload is silently skipped.
        try {
            //是否完播(1未完播、0完播
            String isCompletePlay = "0";
            // Appends "id," for each package id, so 12 and 34 give "12,34,". The trailing comma is
            // cut off at upload, and no ids give an empty string.
            StringBuffer stringBuffer = new StringBuffer();
            if(ObjectUtils.isNotEmpty(musicData.getContentPackageId())){
                Iterator<Integer> iterator  = musicData.getContentPackageId().iterator();
                while (iterator.hasNext()) {
                    stringBuffer.append(iterator.next().intValue() + ",");
                }
            }

            long valve = 0L;
            if(totalTime >= 0) {
                valve = totalTime / 10;
            }

            // The flag stays "0" unless totalTime is positive and more than a tenth of it remains.
            // For example, totalTime 200 gives valve 20, so playTime 170 leaves 30 and yields "1",
            // while playTime 185 leaves 15 and yields "0".
            if(totalTime > 0){
                isCompletePlay = (totalTime - playTime ) > valve ? "1" : "0";
            }
            // The duration sent is the track's own getDuration, while totalTime only feeds the
            // completion check.
            MiguAmberHttpClientManager.uploadEventUserPlay(stringBuffer.toString().length() > 0 ? stringBuffer.toString().substring(0, stringBuffer.length() - 1) : "",
                    musicData.getContentId(), musicData.getContentName(), playTime, musicData.getDuration(), isCompletePlay, new ResultCallback<Result>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Result result) {

                        }

                        @Override
                        public void onFailed(String code, String msg) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } catch (Exception e) {

        }

    }

}
