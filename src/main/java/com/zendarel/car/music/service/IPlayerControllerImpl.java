/*
 * Serves remote player commands over AIDL. excRequest maps each RequestCode to a playback call on
 * PlayMusicClient or PlayerProxy, or to a data query, and returns a Response from ResponseFactory.
 * Search is asynchronous: excRequest returns an empty success at once, and the song names arrive
 * later through the one registered IRequestCallBack. The callBack field is the only state, shared
 * by the binder threads that register and the search reply that reads it.
 */
package com.zendarel.car.music.service;

import android.os.RemoteException;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.zendarel.car.music.IPlayerController;
import com.zendarel.car.music.IRequestCallBack;
import com.zendarel.car.music.base.BaseApplication;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.Request;
import com.zendarel.car.music.bean.Response;
import com.rich.homeplatformlibrary.bean.AudioSearchModuleContent;
import com.rich.homeplatformlibrary.bean.AudioSearchModuleContentResult;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IPlayerControllerImpl extends IPlayerController.Stub {
    /**
     * A single client slot, written by register and unregister and read when a search reply
     * arrives.
     */
    IRequestCallBack callBack;

    @Override
    public Response excRequest(Request request) throws RemoteException {
        // Binder calls arrive on the binder thread pool, so this logs which thread serves the
        // request.
        LogUtils.eTag("stub", "cur thread=" + Thread.currentThread().getName());
        // A code not listed here falls through and still gets an empty success response.
        switch (request.getCmdCode()) {
            case RequestCode.P_PLAY:
                PlayMusicClient.getInstance().play();
                break;
            case RequestCode.P_PAUSE:
                PlayMusicClient.getInstance().pause();
                break;
            case RequestCode.P_NEXT:
                PlayerProxy.nextSong(false);
                break;
            case RequestCode.P_PREV:
                PlayerProxy.preSong(false);
                break;
            case RequestCode.M_GET_MUSIC:
                // This is the only command that returns data directly: the current music info is
                // serialized with Gson into the response's data string.
                return ResponseFactory.createDataResponse("success", new Gson().toJson(PlayerProxy.getCurMusicInfo()));
            case RequestCode.M_SEARCH_INFO:
                // The search runs asynchronously, so the response below does not carry its result.
                getData(request.getParams());
                break;
        }
        return ResponseFactory.createEmptyResponse("success");
    }

    @Override
    public void registerCallback(IRequestCallBack callBack) {
        // A null argument leaves the current registration in place.
        if (callBack != null) {
            this.callBack = callBack;
        }
    }

    @Override
    public void unregisterCallback(IRequestCallBack callBack) {
        // Any non-null argument clears the slot, even if it is not the callback that was
        // registered.
        if (callBack != null) {
            this.callBack = null;
        }
    }


    /**
     * key is a JSON object whose "key" string is the search text. Malformed JSON or a missing
     * "key" throws JSONException, which is caught below, and then no search is sent.
     */
    private void getData(String key) {
        try {
            final JSONObject jsonObject = new JSONObject(key);
            int[] domainNums = new int[1];
            domainNums[0] = 2;
            Map<String, List<String>> filterMap = new HashMap<>();
            List<String> filterList = new ArrayList<>();
            filterMap.put("tag", filterList);
            MiguHomeHttpClientManager.searchV2(1, 20, jsonObject.getString("key"), "search", domainNums, filterMap, 2,
                    new ResultCallback<AudioSearchModuleContentResult>() {

                        @Override
                        public void onSuccess(AudioSearchModuleContentResult result) {
                            // Only the first module of the result is read.
                            if (ObjectUtils.isNotEmpty(result.getData()) && result.getData().size() > 0) {
                                AudioSearchModuleContent data = result.getData().get(0);
                                List<Content> songList = data.getSongList();
                                if (ObjectUtils.isNotEmpty(songList)) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (Content content : songList) {
                                        // Example: songs "A" and "B" give "[A] [B] ", with a
                                        // trailing space.
                                        stringBuilder.append("[" + content.getContentName() + "] ");
                                    }
                                    // no client may be registered when the search finishes
                                    IRequestCallBack client = callBack;
                                    if (client != null) {
                                        try {
                                            client.onSuccess(ResponseFactory.createDataResponse("success",stringBuilder.toString()));
                                        } catch (RemoteException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }


                        @Override
                        public void onFailed(String errorCode, String errorInfo) {
                            // A failure only shows a toast; the registered client receives
                            // nothing.
                            if (errorCode.equals("70000")) {
                                ToastUtil.showToast(BaseApplication.getApp(), "网络开小差了");
                            } else {
                                ToastUtil.showToast(BaseApplication.getApp(), GetErroMsgUtitl.getMsg(errorInfo));
                            }
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {

                        }

                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
