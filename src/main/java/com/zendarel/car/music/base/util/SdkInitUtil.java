/*
 * Configures and starts the MiguHomeSDK with the app's sn and keys, then stores those three values
 * in the "appkeysn" SPUtils file. The SDK's login-status callback calls showReLogin when the type
 * is "2". showReLogin stops playback, calls LoadDialog.checkDialog and asks the user to log in
 * again. The isShowReLogin flag keeps the prompt from opening more than once.
 */
package com.zendarel.car.music.base.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.zendarel.car.music.base.BaseApplication;
import com.zendarel.car.music.dialog.AskDialog;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.view.lrc.OnComfirmListener;
import com.rich.homeplatformlibrary.sdk.LoginStatusCallBack;
import com.rich.homeplatformlibrary.sdk.MiguHomeSDK;
import com.rich.player.sdk.PlayMusicClient;

public class SdkInitUtil {

    public static void init(Application application, String appSn, String appKey, String key) {
        MiguHomeSDK.getInstance()
                // 设置debug模式
                .setDebugMode("2")
                // 设置sn
                .setSn(appSn)
                // 设置appkey
                .setAppKey(appKey)
                // 设置key
                .setKey(key)
                // 设置用户状态监听
                .setLoginStatusList(new LoginStatusCallBack() {

                    @Override
                    public void onCallBack(String type) {
                        if (type.equals("2")) {
                            // Posting to the main looper runs the dialog code on the UI thread,
                            // whatever thread the SDK calls back on, and it reads the current
                            // activity only when the post runs.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showReLogin(BaseApplication.getActivity());
                                }
                            });
                        }
                    }
                })
                .init(application);

        // These are written after the SDK's init call returns and are stored under the keys
        // appkey, key and appSn.
        SPUtils cache = SPUtils.getInstance("appkeysn");
        cache.put("appkey", appKey);
        cache.put("key", key);
        cache.put("appSn", appSn);
    }

    /**
     * Guards against showing the prompt twice; it is set before the dialog opens and nothing in
     * this file clears it.
     */
    public static boolean isShowReLogin;

    /**
     * 弹窗提示需要重新登录
     *
     * @param mContext
     */
    public static void showReLogin(final Context mContext) {
        if (!isShowReLogin) {
            // Only the activity returned by BaseApplication.getActivity() may show the prompt, and
            // only while there is one. Other contexts return before the flag is set, so a later
            // call can still show it.
            if (mContext == null || mContext != BaseApplication.getActivity()) return;
            isShowReLogin = true;

            // Playback is stopped before the prompt opens. Confirming logs out through
            // LoginUtil.outLogin and then opens LoginDialog.
            PlayMusicClient.getInstance().stop();
            LoadDialog.checkDialog();
            AskDialog.show(mContext, new OnComfirmListener() {
                @Override
                public void onConfirm() {
                    LoginUtil.outLogin(mContext);
                    LoginDialog.show(mContext);
                }
            }, "您的账号已超过最大可登录数量，请重新登录", "去登录");
        }
    }
}
