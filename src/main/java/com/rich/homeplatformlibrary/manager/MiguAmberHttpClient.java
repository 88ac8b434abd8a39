/*
 * Builds and sends event reports. generateAmberData gathers device info, a timestamp, the stored
 * channelId and the sn into an AmberData holding one event. postRequest then posts it as a form
 * whose "data" field is the JSON, and MiguAmberHttpResultByPost parses the reply. Requests are
 * tagged with their URL, so cancel(url) can stop them.
 */
package com.rich.homeplatformlibrary.manager;

import android.text.TextUtils;

import com.rich.homeplatformlibrary.bean.AmberData;
import com.rich.homeplatformlibrary.bean.AmberDevInfo;
import com.rich.homeplatformlibrary.bean.AmberEvent;
import com.rich.homeplatformlibrary.bean.AmberTDT;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.http.MiguHttp;
import com.rich.homeplatformlibrary.http.model.HttpHeaders;
import com.rich.homeplatformlibrary.http.request.PostRequest;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.homeplatformlibrary.util.GsonUtil;
import com.rich.homeplatformlibrary.util.MgSharedPreferencesUtil;
import com.rich.homeplatformlibrary.util.MiguHttpLog;
import com.rich.homeplatformlibrary.util.ObjectUtils;
import com.rich.homeplatformlibrary.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 数据采集api
 */

public class MiguAmberHttpClient {


    /**
     * Sets only the form content type, and gives the same headers for any url.
     */
    private static HttpHeaders getDefHeaderForMusic(String url) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    /**
     * Three form fields go out: appKey, encrypt set to "0", and data, which is args serialized
     * through its runtime class.
     */
    private static <T> PostRequest<T> getCommonPostRequest(String url, AmberData args) {
        HttpHeaders headers = getDefHeaderForMusic(url);
        PostRequest request = MiguHttp.post(url).headers(headers);
        String json = GsonUtil.bean2json(args, args.getClass());
        request
                .params("appKey", "YOUR_AMBER_APP_KEY")
                .params("encrypt", "0")
                .params("data", json);
        return request;
    }

    /**
     * Reaches only requests tagged with this string; postRequest uses reqUrl as the tag.
     */
    public static void cancel(String tag) {
        MiguHttp.getInstance().cancelTag(tag);
    }


    public static <T extends Result> void postRequest(String reqUrl, Class clazz,
                                                      AmberData args, ResultCallback<T> callback) {
        PostRequest<String> postRequest = getCommonPostRequest(reqUrl, args);
        MiguHttpLog.d("url="+reqUrl + "--- params=" + GsonUtil.bean2json(args, args.getClass()));
        // The raw clazz is passed straight on, so the reply is mapped onto whatever type the
        // caller gives.
        postRequest.tag(reqUrl).execute(new MiguAmberHttpResultByPost(callback, clazz));
    }


    /**
     * EID must not be null, because EID.equals is called on it. "EVENT_USER_PLAY" fills the
     * content fields, playTime, duration and overFlag; "EVENT_USER_USE" fills only useTime; any
     * other EID gets only the common TDT fields.
     */
    public static AmberData generateAmberData(String isUserHistory, String EID, String contentId, String contentName, int duration, String Ouration, String overflag, int useTime) {
        AmberData amberData = new AmberData();
        //设备信息
        AmberDevInfo devInfo = new AmberDevInfo();
        devInfo.setSN("Andrid");
        if (!ObjectUtils.isEmpty(android.os.Build.BRAND)) {
            devInfo.setDB(android.os.Build.BRAND);
        }
        if (!ObjectUtils.isEmpty(android.os.Build.MODEL)) {
            devInfo.setDM(android.os.Build.MODEL);
        }
        if (!TextUtils.isEmpty(android.os.Build.VERSION.RELEASE)) {
            devInfo.setSV(android.os.Build.VERSION.RELEASE);
        }

        if (!TextUtils.isEmpty(Utils.getApp().getPackageName())) {
            devInfo.setAPN(Utils.getApp().getPackageName());
        }

        AmberTDT TDT = new AmberTDT();
        long millis = System.currentTimeMillis();
        // Formats the current local time as 14 digits (year, month, day, hour, minute, second) and
        // stores them as a long, which fits easily; the event's ETM below holds raw epoch
        // milliseconds instead.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(millis));
        TDT.setTime(Long.parseLong(time));
        if (!TextUtils.isEmpty(isUserHistory)) {
            TDT.setContentPackageId(isUserHistory);
        }
        // This value is written by AnalyticResultByPost.saveHeaderSafeCode after a successful
        // login-type call; while it is empty, the field is left unset.
        String channelId = (String) MgSharedPreferencesUtil.get(Utils.getApp(), "KeyHomePlatformChannelId", "");
        if (!TextUtils.isEmpty(channelId)) {
            TDT.setChannelId(channelId);
        }
        if (!TextUtils.isEmpty(MiguHomeInit.getInstance().getSn())) {
            TDT.setSn(MiguHomeInit.getInstance().getSn());
        }
        if (EID.equals("EVENT_USER_PLAY")) {
            if (!TextUtils.isEmpty(contentId)) {
                TDT.setContentId(contentId);
            }
            if (!TextUtils.isEmpty(contentName)) {
                TDT.setContentName(contentName);
            }

            TDT.setContentType("2");

            TDT.setPlayTime(duration);

            TDT.setDuration(Ouration);

            TDT.setOverFlag(overflag);
        } else if (EID.equals("EVENT_USER_USE")) {
            TDT.setUseTime(useTime);
        }


        AmberEvent event = new AmberEvent();
        event.setEID(EID);
        long millis1 = System.currentTimeMillis();
        event.setETM(millis1);
        event.setTDT(TDT);
        ArrayList<AmberEvent> eventArrayList = new ArrayList<>();
        eventArrayList.add(event);

        // DI is set only when the sn is non-empty, and it uses the same sn already copied into
        // TDT.
        if (!ObjectUtils.isEmpty(MiguHomeInit.getInstance().getSn())) {
            amberData.setDI(MiguHomeInit.getInstance().getSn());
        }
        amberData.setDevInfo(devInfo);
        amberData.setEvents(eventArrayList);

        return amberData;
    }
}
