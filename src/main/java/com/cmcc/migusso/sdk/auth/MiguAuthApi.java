/*
 * Declares the whole public surface of the login SDK: account and token operations, QR-code login,
 * profile changes, callback registration, UI customisation and activity control. Most operations
 * return void and take a TokenListener, which is the only way their signatures allow a result to
 * come back. getSDKVersion, getStoreFileDir and the two listener getters are the only methods that
 * return a value directly. Instances come from MiguAuthFactory.createMiguApi.
 */
package com.cmcc.migusso.sdk.auth;

import android.app.Activity;
import android.content.Context;

import com.cmcc.migusso.sdk.common.BoolCallBack;
import com.cmcc.migusso.sdk.common.ICallBack;
import com.cmcc.migusso.sdk.common.JSONCallBack;
import com.cmcc.migusso.sdk.common.LoginFinishListener;
import com.cmcc.migusso.sdk.common.TokenProcess;

import org.json.JSONObject;

public interface MiguAuthApi {

    /**
     * 获取手机验证码
     */
    void getSmsCode(String account, String mobile, String id, String secretkey,
            TokenListener tokenListener);

    /**
     * 手机密码登录，账号密码登录
     */
    void getAccessToken(String appkeys, String secretkeys, String phoneOrAccount, String password,
            TokenListener listener);

    /**
     * 车载易SSO登录获取token
     */
    void getAccessTokenByCarExSso(String appid, String appid_enc, String account,
            String routeCargoTokens, TokenListener listener);

    /**
     * 根据登录条件来登录
     */
    void getAccessTokenByCondition(String appid, String appid_enc, int loginCondition,
            String account, String appPackage, TokenListener listener);

    /**
     * 第三方登录获取token
     */
    void getAccessTokenByThirdLogin(String appkey, String appsecret, String phoneOrSubId,
            String accessToken, String proxyType, TokenListener listener,
            String appPackage);

    /**
     * Both getAccessTokenByThirdLogin overloads take seven arguments, all String except one
     * TokenListener, so the listener's position (sixth in the first, last here) is what tells them
     * apart at a call site; this one carries app name and GPS instead of a phone or sub id.
     */
    void getAccessTokenByThirdLogin(String appId, String appKey, String accessToken, String proxyType,
            String appName, String appGPS, TokenListener listener);

    void cleanNativeToken(TokenListener listener);

    void cleanHostToken(TokenListener listener);

    /**
     * Takes appId before appKey, the reverse of the order used by setAppid and resetPassword.
     */
    void getAccountList(String appId, String appKey, TokenListener listener);

    void getVisitorId(String appid, String appid_enc, TokenListener listener);

    void getAccessTokenByQRC(String appid, String appid_enc, String qrloginsessionid,
            TokenListener listener);

    /**
     * The only login call here with no listener and no return value; it takes a Context and a
     * boolean flag instead.
     */
    void getAccessTokenByQRCondition(Context context, String appid, String appid_enc,
            boolean iscorrect);

    /**
     * 重置密码
     */
    void resetPassword(String appKey, String appId, String account, String newPwd, String code,
            TokenListener tokenListener);

    /**
     * Each profile call from here through bindNewPhone takes the current password along with the
     * account and phone.
     */
    void queryUserInfo(String account, String phoneOrAccount, String password,
            TokenListener tokenListener);

    void changeNickName(String account, String phone, String nickName, String password,
            TokenListener tokenListener);

    /**
     * oldPassword and password are separate parameters, so callers must keep them in their
     * declared positions.
     */
    void changePassword(String account, String oldPassword, String newPassword, String phone,
            String password, TokenListener tokenListener);

    /**
     * 上传头像
     */
    void upLoadAvatar(String account, String phoneNum, String picPath, String password,
            TokenListener tokenListener);

    /**
     * 更换密保手机
     */
    void bindNewPhone(String account, String oldPhone, String newPhone, String newPhoneCode,
            String password, TokenListener tokenListener);

    /**
     * 手机注册
     */
    void registerUser(String account, String phone, String code, String password,
            String channelName, TokenListener tokenListener);

    void upgradeUser(String account, String phone, String password, String upgradeToken,
            TokenListener tokenListener);

    /**
     * This and the security-verify and verifyOldPhone calls each take a sessionId that links them
     * to one verification flow.
     */
    void checkAbcAccountAndPhone(String account, String phone, String appId, String sessionId,
            String password, TokenListener tokenListener);

    void securityVerifyByImage(String account, String phone, String imageCode,
            String appId, String sessionId, String safeToken,
            TokenListener tokenListener);

    void securityVerifyByPhone(String account, String phone, String smsCode,
            String sessionId, TokenListener tokenListener);

    /**
     * ABC账号升级
     */
    void doAbcAccountUpgrade(String account, String phone,
            String smsCode, String abcAccount,
            String abcPassword, String password,
            String email, String upgradeToken,
            TokenListener listener);

    /**
     * 校验老手机
     */
    void verifyOldPhone(String account, String phone, String smsCode,
            String sessionId, TokenListener tokenListener);

    /**
     * 获取SDK版本号
     */
    String getSDKVersion();

    /**
     * 设置appId or appKey
     */
    void setAppid(String appKey, String appId);

    /**
     * 设置是否显示返回箭头
     */
    void setBackArrow(boolean showArrows);

    /**
     * 显示用户信息
     */
    void showUserInfo(String account, String phone, String password);

    void showSmsRemindDialog(Context context);

    String getStoreFileDir(Context context);

    /**
     * Takes a JSONObject, whereas notifyQrLoginResult and notifyQrLoginDialogResult take their
     * payload as a String.
     */
    void notifyLoginResult(JSONObject result);

    void setLoginFinListener(LoginFinishListener listener);

    LoginFinishListener getLoginFinListener();

    TokenListener getSessionidListener();

    /**
     * 设置回调
     *
     * @param callBack
     */
    void setUpgradeCallBack(BoolCallBack callBack);

    void setFindPwdCallBack(BoolCallBack callBack);

    void setVisitorCallBack(JSONCallBack callBack);

    void setLoginPageCancelBack(ICallBack callBack);

    void setLogoutCallBack(ICallBack callBack);

    void setQrcSessionidInvalid(String appid, String appid_enc, String sessionid);

    void requestGetQrImg(String appid, String appid_enc, String packgeName, TokenListener listener);

    void setQrcScanTips(String message);

    /**
     * 进行打包工程的包名设置
     *
     * @param packageName
     *            eg:com.cmcc
     */
    void setPackageName(String packageName);

    void requestServiceToSaveRespDate();

    /**
     * 登录界面的logo
     *
     * @param resId
     */
    void setLogo(int resId);

    void setQrcVcParams(String vcKey, String vcKeyEnc);

    void showUpgradeDialog(Activity activity, String title, String feature, String apkPath);

    /**
     * 清理SSO会话
     *
     * @param tokenListener
     */
    void cleanSSO(TokenListener tokenListener);

    /**
     * 登录过程取消时，是否弹框确认
     */
    void setLoginCancelEnable(boolean can);

    void setThemeColor(int color);

    /** 获取二维码登录随机串 */
    void getQrLoginSessionId(String appkey, String packageName, TokenListener listener);

    /** 获取宿主APP的token */
    void getAccessTokenFromHostApp(String appkey, String appid_enc, String packageName, String pluginVersion, TokenListener listener);

    /**
     * 通知登录任务运行结果
     */
    void notifyLoginDialogResult(JSONObject headMap);

    /**
     * Despite its name, JsonString is a plain String, not a parsed JSON object.
     */
    void notifyQrLoginResult(String JsonString);

    void notifyQrLoginDialogResult(String headMap);

    void setConnectUrl(String key, String url);

    void changeAccount(String userAccount, TokenListener tokenListener);

    void setLoginAccoutType(int loginAccoutType);

    void setBackgroundId(int backgroundId);

    void setCursorResId(int cursorResId);

    /**
     * The final modifier on an interface parameter has no effect on implementers or callers.
     */
    void setGetSessionListener(final TokenListener listener);

    void setTokenProcess(TokenProcess tokenProcess);

    /**
     * Interface methods are implicitly public, so the explicit modifier on these three changes
     * nothing.
     */
    public void setUserProtocol(String userProtocol);

    public void setUserProtocolVisible(boolean visible);

    public void setProtocolStyle(String protocolStyle);

    void setLogLevel(int level);

    void unRegisterCallBacks();

    void setUseSdkThirdLogin(boolean enable);

    /**
     * 开启UEM用户行为统计功能
     *
     * @param context
     * @param reportPolicy
     */
    void enableStoreLog(Context context, boolean reportPolicy);

    /** 强制关闭当前Migu的Activity */
    void finishTopMiguActivity();

    /** 强制关闭所有Migu相关的Activity */
    void finishAllMiguActivitys();

    //UEM埋点统计
    void actionUemThirdLogin(Context context, String eventID, String type, long start,
                             long account, JSONObject loginjson);
}
