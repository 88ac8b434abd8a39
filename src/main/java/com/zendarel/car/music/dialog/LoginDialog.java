/*
 * Runs the device login dialog with two modes that share one flow, phone number plus SMS code or
 * scanning a QR image, toggled by the scan icon. The phone path is phoneLogin and sendSmsCode,
 * which store sessionid and start the resend countdown, then loginDevice. The QR path is refresh,
 * getLoginImg, checkScanState polling once a second, then codeLogin with the scanned token. Both
 * paths on success set isSuc and chain checkTheDeviceStatus, getUid and getUserInfo, which write
 * login state into SPUtils, post ON_LOGIN and dismiss. Failures and a dismiss without success
 * re-run SdkInitUtil.init with an empty phone, and dismiss clears mHandler so pending polls stop.
 */
package com.zendarel.car.music.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cmcc.migusso.sdk.auth.MiguAuthApi;
import com.cmcc.migusso.sdk.auth.MiguAuthFactory;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.BaseApplication;
import com.zendarel.car.music.base.base.CommonDialog;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.SdkInitUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.rich.homeplatformlibrary.bean.DeviceStatusDataResult;
import com.rich.homeplatformlibrary.bean.QrStatus;
import com.rich.homeplatformlibrary.bean.QrStatusResult;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.bean.SmsCaptchaDataResult;
import com.rich.homeplatformlibrary.bean.UIDResult;
import com.rich.homeplatformlibrary.bean.UserInfo;
import com.rich.homeplatformlibrary.bean.UserInfoResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialog extends CommonDialog {

    private TextView tv_cancel, tv_confirm,tv_title;
    private ImageView iv_scan_code,iv_code;
    private EditText et_phone,et_code;
    private TextView tv_get_code,tv_info;
    /**
     * Last QR status from getQrStatus. A failed or empty response leaves the previous value, so
     * checkScanState.onFinish decides on the last known status.
     */
    private QrStatus qrStatus;
    private Group phone_group,code_group;
    private TimeCount timer;
    /**
     * Only QRSTATE_NO_SCAN and QRSTATE_SCANED are used as modes. refresh and onViewClick branch on
     * these two values.
     */
    private final int QRSTATE_LOGINED = 3;
    private final int QRSTATE_SCANED = 2;
    private final int QRSTATE_NO_SCAN = 1;
    /**
     * Current mode. It starts in phone login and is flipped between the two modes by the scan
     * icon.
     */
    private int type = QRSTATE_NO_SCAN;
    /**
     * Session id returned by the SMS captcha request. loginDevice refuses to run until it is set,
     * so a code must have been requested first.
     */
    private String sessionid;
    /**
     * Session id of the current QR image. It is used for status polling, token exchange and
     * qrLogin, and is replaced each time getLoginImg gets a new image.
     */
    private String scanSessionId;
    private String scanToken;
    /**
     * Set once deviceLogin or qrLogin succeeds. It stops dismiss from resetting the SDK init to an
     * empty phone.
     */
    private boolean isSuc ;
    private MiguAuthApi miguAuthApi;
    /**
     * Created on the thread that first calls refresh with the scan mode, normally the UI thread.
     * Every delayed poll, the image load and the QR refresh go through it, and they stop once
     * dismiss nulls it.
     */
    private Handler mHandler;

    public LoginDialog(Context context) {
        super(context);
    }

    public static void show(Context context) {
        LoginDialog dialog = new LoginDialog(context);
        dialog.show();
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_login;
    }

    @Override
    protected void findView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm= findViewById(R.id.tv_confirm);
        tv_title = findViewById(R.id.tvTitle);
        iv_scan_code = findViewById(R.id.iv_scan_code);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        phone_group = findViewById(R.id.phone_group);
        iv_code  = findViewById(R.id.iv_code);
        tv_info = findViewById(R.id.tv_info);
        code_group = findViewById(R.id.code_group);
        // Builds the info line and creates the 60-second countdown with 1-second ticks. Both need
        // the views found just above.
        notifyDataSetChanged();
        timer = new TimeCount(60000, 1000);
    }

    @Override
    protected void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Applies the starting mode (phone login) to the views.
        refresh(type);
    }

    /**
     * Appends rather than sets the text, so each extra call adds another copy of the sentence to
     * tv_info. The LinkMovementMethod is what lets the ClickableSpan receive touches.
     */
    public void notifyDataSetChanged(){
        tv_info.setMovementMethod(LinkMovementMethod.getInstance());
        tv_info.setHighlightColor(mContext.getResources().getColor(R.color.qrlogin_text));
        String strStart = "使用";
        String strMidhite = "咪咕音乐APP";
        String strEnd = "扫码登录";

        SpannableStringBuilder sb = new SpannableStringBuilder(strStart + strMidhite + strEnd);
        //添加点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //重写此方法可改变部分文字颜色
                ds.setColor(mContext.getResources().getColor(R.color.red_FC3462));
                ds.setUnderlineText(false);      //去掉下划线
            }
            @Override
            public void onClick(View widget) {

            }
        };
        // Indices 2 to 9 cover exactly strMidhite. strStart is 2 characters and strMidhite is 7,
        // so the coloured, underline-free span runs from 2 up to 2 + 7 = 9.
        sb.setSpan(clickableSpan, 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_info.append(sb);
    }

    @Override
    protected void initLocalData() {
    }

    @Override
    protected void initServerData() {
    }

    @Override
    protected void initEvent() {
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_scan_code.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Confirm only acts in phone mode. In QR mode the login is driven by polling, so
                // the button does nothing.
                if (type == QRSTATE_NO_SCAN){
                    if (TextUtils.isEmpty(et_phone.getText().toString())){
                        ToastUtil.showToast(mContext,"请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(et_code.getText().toString())){
                        ToastUtil.showToast(mContext,"请输入验证码");
                        return;
                    }
                    loginDevice();
                }
                break;
            case R.id.iv_scan_code:
                // Toggles between the two modes. Each switch to scan mode calls refresh, which
                // requests a new QR image.
                type = type == QRSTATE_NO_SCAN ? QRSTATE_SCANED : QRSTATE_NO_SCAN;
                refresh(type);
                break;
            case R.id.tv_get_code:
                // Requests an SMS code. The countdown makes this button unclickable for 60 seconds
                // after a successful send.
                phoneLogin();
                break;
        }
    }

    @Override
    protected int getWidth() {
        // Width and height use the same dimension, so the dialog is square: dp_180 in portrait and
        // dp_242 in landscape.
        return ScreenUtils.isPortrait() ? (int) mContext.getResources().getDimension(R.dimen.dp_180) : (int) mContext.getResources().getDimension(R.dimen.dp_242);
    }

    @Override
    protected int getHeight() {
        return ScreenUtils.isPortrait() ? (int) mContext.getResources().getDimension(R.dimen.dp_180) : (int) mContext.getResources().getDimension(R.dimen.dp_242);
    }

    private void refresh(int type){
        LogUtils.eTag("hj","type=" + type);
        if (type == QRSTATE_NO_SCAN){
            iv_scan_code.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_img_saoma));
            tv_title.setText("手机号登录");
            phone_group.setVisibility(View.VISIBLE);
            code_group.setVisibility(View.GONE);
        }else if (type == QRSTATE_SCANED){
            // The handler and auth API are created lazily on the first switch to scan mode and
            // then reused for later switches.
            if (mHandler == null){
                mHandler = new Handler();
            }
            if (miguAuthApi == null) {
                miguAuthApi = MiguAuthFactory.createMiguApi(mContext);
            }
            iv_scan_code.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_img_yanzhengma));
            tv_title.setText("扫码登录");
            phone_group.setVisibility(View.GONE);
            code_group.setVisibility(View.VISIBLE);
            getLoginImg();
        }
    }

    private void getLoginImg() {
        // Asks the auth SDK for a QR image file. Only resultCode 102000 is handled, so any other
        // code leaves the image area unchanged and no polling starts.
        miguAuthApi.requestGetQrImg("YOUR_APP_ID", "YOUR_APP_KEY", "200",
                new TokenListener() {
                    @Override
                    public void onGetTokenComplete(JSONObject jsonObject) {
                        LogUtils.eTag("hj",jsonObject.toString());
                        try {
                            if (102000 == jsonObject.getInt("resultCode")) {
                                String path = jsonObject.getString("path");
                                scanSessionId = jsonObject.getString("sessionid");
                                if (mHandler!= null){
                                    // The image load is posted to mHandler, and it is skipped if
                                    // the dialog was already dismissed and mHandler cleared.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Uri uri = Uri.fromFile(new File(path));
                                            Glide.with(mContext)
                                                    .load(uri)
                                                    .addListener(new RequestListener<Drawable>() {
                                                        @Override
                                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                            LogUtils.eTag("hj","failed");
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                            LogUtils.eTag("hj","success");
                                                            // Polling starts only once the image is actually
                                                            // shown. A failed load logs and starts nothing.
                                                            checkScanState();
                                                            // QR code expires after five minutes, fetch a new one
                                                            if (mHandler != null) mHandler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    LogUtils.eTag("hj","二维码过期，重新获取");
                                                                    ToastUtil.showToast(mContext,"当前二维码已过期，已重新获取");
                                                                    getLoginImg();
                                                                }
                                                            }, 300000);
                                                            return false;
                                                        }
                                                    })
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                    .skipMemoryCache(true)
                                                    .into(iv_code);
                                        }
                                    });
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Drives the resend button. Each tick disables it and shows the remaining seconds, and
     * onFinish re-enables it with its original label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            tv_get_code.setClickable(false);
            // Integer division truncates, so 59998 ms left shows as 59s and the last tick before
            // finishing shows 0s or 1s.
            tv_get_code.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tv_get_code.setClickable(true);
            tv_get_code.setText("获取验证码");
        }
    }

    /**
     * Validates only that the phone field is non-empty. The stricter 11-character check happens in
     * sendSmsCode.
     */
    private void phoneLogin(){
        if (TextUtils.isEmpty(et_phone.getText().toString())){
            ToastUtil.showToast(mContext,"请输入手机号");
            return;
        }
        et_code.requestFocus();
        String appKey = SPUtils.getInstance("appkeysn").getString("appkey");
        String secret = SPUtils.getInstance("appkeysn").getString("key");
        // Initialises the platform SDK with the entered phone and the app key and secret stored
        // under the appkeysn preferences before any request is made.
        SdkInitUtil.init(BaseApplication.getApp(), et_phone.getText().toString(), appKey, secret);
        sendSmsCode();
    }

    public void sendSmsCode() {
        String phone = et_phone.getText().toString().trim();
        // The length is measured on the raw field text, while the number sent is the trimmed text.
        if (et_phone.getText().length() != 11){
            ToastUtil.showToast(mContext,"请输入有效的手机号");
            return;
        }
        MiguHomeHttpClientManager.deviceSmsCaptcha(phone, 2, new ResultCallback<SmsCaptchaDataResult>() {
            @Override
            public void onStart() {
                // The loading dialog opened here is closed in onFinish, whatever the outcome.
                LoadDialog.showDialog(mContext);

            }

            @Override
            public void onSuccess(SmsCaptchaDataResult result) {
                ToastUtil.showToast(mContext,"验证码已发送");
                // Keeps the captcha session for loginDevice and starts the 60-second lockout of
                // the resend button only after a successful send.
                sessionid = result.getData().getSessionid();
                timer.start();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // Error code 70000 gets a fixed network toast. Other codes show the server message
                // mapped through GetErroMsgUtitl.
                if (errorCode.equals("70000")){
                    ToastUtil.showToast(mContext,"网络开小差了");
                }else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });
    }

    public void loginDevice() {
        // All three fields are needed: a sessionid from a sent code, the phone and the code. Any
        // missing field gives one generic toast.
        if (ObjectUtils.isEmpty(sessionid) || TextUtils.isEmpty(et_phone.getText()) || TextUtils.isEmpty(et_code.getText())){
            ToastUtil.showToast(mContext,"请完善上述信息再操作");
            return;
        }
        String appKey = SPUtils.getInstance("appkeysn").getString("appkey");
        String secret = SPUtils.getInstance("appkeysn").getString("key");
        // Re-initialises with the current phone in case the field changed since the code was sent.
        SdkInitUtil.init(BaseApplication.getApp(), et_phone.getText().toString(), appKey, secret);

        MiguHomeHttpClientManager.deviceLogin(et_phone.getText().toString(), et_code.getText().toString(), sessionid, new ResultCallback<Result>() {

            @Override
            public void onStart() {
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(Result result) {
                // The loading dialog stays open through the follow-up chain, because onFinish here
                // does nothing. Each later step closes it on its own end path.
                isSuc = true;
                checkTheDeviceStatus();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // Codes 100009 and 104212 both mean a wrong code, and 100007 means the device
                // binding limit. The same mapping is used in codeLogin.
                if (errorCode.equals("100009") || errorCode.equals("104212")){
                    ToastUtil.showToast(mContext,"验证码错误");
                }else if (errorCode.equals("100007")){
                    ToastUtil.showToast(mContext,"登录失败，绑定设备已达上限");
                }else if(errorCode.equals("70000")){
                    ToastUtil.showToast(mContext,"网络开小差了");
                }else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
                LoadDialog.checkDialog();
                String appKey = SPUtils.getInstance("appkeysn").getString("appkey");
                String secret = SPUtils.getInstance("appkeysn").getString("key");
                // After a failed login the SDK goes back to an empty phone, the same state dismiss
                // restores when no login succeeded.
                SdkInitUtil.init(BaseApplication.getApp(),"" , appKey, secret);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Shared by both login paths after success. It stores device state flags and then fetches the
     * user id.
     */
    public void checkTheDeviceStatus(){
        MiguHomeHttpClientManager.deviceStatus( new ResultCallback<DeviceStatusDataResult>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(DeviceStatusDataResult result) {
                if(result.getData() != null){
                    LogUtils.eTag(result.getData().getStatus().toString());
                    // The bound mobile is saved as appSn in the appkeysn preferences. getUid reads
                    // it back from there as its first step.
                    SPUtils.getInstance("appkeysn").put("appSn",result.getData().getBindMobile());
                    // This local type shadows the dialog's mode field. It only decides the
                    // activation flag and does not change the dialog mode.
                    int type = result.getData().getDeviceStatus();
                    SPUtils.getInstance().put("DEVICE_IS_LOGIN",result.getData().isLogined());
                    SPUtils.getInstance().put("DEVICE_IS_BIND_PHONE",!ObjectUtils.isEmpty(result.getData().getBindMobile()));
                    // Only device status 3 counts as activated. Any other value, for example 2,
                    // stores DEVICE_IS_ACTIVATE as false.
                    if (type == 3){
                        SPUtils.getInstance().put("DEVICE_IS_ACTIVATE",true);
                    }else {
                        SPUtils.getInstance().put("DEVICE_IS_ACTIVATE",false);
                    }
                    getUid();
                }else {
                    // With no data the chain ends here quietly: the loader closes, no toast is
                    // shown and the dialog stays open.
                    LoadDialog.checkDialog();
                }
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                LogUtils.eTag(msg);
                if(errorCode.equals("70000")){
                    ToastUtil.showToast(mContext,"网络开小差了");
                }else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
                String appKey = SPUtils.getInstance("appkeysn").getString("appkey");
                String secret = SPUtils.getInstance("appkeysn").getString("key");
                SdkInitUtil.init(BaseApplication.getApp(),"", appKey, secret);
                LoadDialog.checkDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Exchanges the stored appSn for a user id. An empty data object is treated as a login
     * failure, and the dialog stays open.
     */
    private  void getUid() {
        String appSn = SPUtils.getInstance("appkeysn").getString("appSn");
        MiguHomeHttpClientManager.getUserUid(appSn, "YOUR_CHANNEL_ID", "YOUR_CHANNEL_KEY", new ResultCallback<UIDResult>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(UIDResult data) {
                if (ObjectUtils.isNotEmpty(data.getData())){
                    String tempUid = data.getData().getUid();
                    getUserInfo(tempUid,appSn);
                }else {
                    ToastUtil.showToast(mContext,"登录失败");
                    LoadDialog.checkDialog();
                }
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                if(errorCode.equals("70000")){
                    ToastUtil.showToast(mContext,"网络开小差了");
                }else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
                LoadDialog.checkDialog();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The last step of the chain. The loading dialog is closed in onFinish here, not in the
     * success or failure branches.
     */
    private void getUserInfo(String uid,String appSn){
        MiguHomeHttpClientManager.getUserInfo( uid, appSn, "YOUR_CHANNEL_ID", "YOUR_CHANNEL_KEY",new ResultCallback<UserInfoResult>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(UserInfoResult result) {
                LogUtils.eTag(result.toString());
                UserInfo tempUid = result.getData();
                // The user info and VIP flag are stored only when data is present. The success
                // toast, ON_LOGIN event and dismiss happen either way.
                if (ObjectUtils.isNotEmpty(tempUid)) {
                    String gsonStr = GsonUtils.toJson(tempUid);
                    SPUtils.getInstance().put("SP_KEY_USER_INFO",gsonStr);
                    SPUtils.getInstance().put("DEVICE_IS_VIP",tempUid.getPlatinumMemberType());
                }
                ToastUtil.showToast(mContext,"登录成功");
                BusUtils.post("ON_LOGIN");
                dismiss();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // On failure the dialog stays open but isSuc is already true, so a later dismiss
                // keeps the phone-bound SDK init.
                if(errorCode.equals("70000")){
                    ToastUtil.showToast(mContext,"网络开小差了");
                }else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });
    }

    @Override
    public void dismiss() {
        // The order matters for cleanup: the timer is cancelled and the handler emptied and
        // nulled, so any network callback still in flight finds mHandler null and schedules
        // nothing more.
        super.dismiss();
        if (!isSuc){
            String appKey = SPUtils.getInstance("appkeysn").getString("appkey");
            String secret = SPUtils.getInstance("appkeysn").getString("key");
            SdkInitUtil.init(BaseApplication.getApp(),"", appKey, secret);
        }
        timer.cancel();
        timer = null;
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    public void checkScanState() {
        // Polls the QR session status. The follow-up is chosen in onFinish, using the stored
        // qrStatus.
        MiguHomeHttpClientManager.getQrStatus(scanSessionId, new ResultCallback<QrStatusResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(QrStatusResult result) {
                if (result != null && result.getData() != null) {
                    qrStatus = result.getData();
                }

            }

            @Override
            public void onFailed(String errorCode, String msg) {
            }

            @Override
            public void onFinish() {
                if (ObjectUtils.isNotEmpty(qrStatus) && ObjectUtils.isNotEmpty(qrStatus.getStatus())) {
                    // Statuses 1 and 2, and a missing status, poll again after 1000 ms. Status 3
                    // exchanges the QR session for a token. Any other status schedules nothing, so
                    // polling stops.
                    if (qrStatus.getStatus() == 1) {
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkScanState();
                                }
                            }, 1000);
                        }
                    } else if (qrStatus.getStatus() == 3) {
                        // The token request uses scanSessionId. Only resultCode 102000, with the
                        // dialog still open, moves on to codeLogin.
                        miguAuthApi.getAccessTokenByQRC("YOUR_APP_ID", "YOUR_APP_KEY", scanSessionId, new TokenListener() {
                            @Override
                            public void onGetTokenComplete(JSONObject jsonObject) {
                                LogUtils.eTag("hj","resultCode=" + jsonObject.optInt("resultCode"));
                                try {
                                    if (102000 == jsonObject.getInt("resultCode") && mHandler != null) {
                                        String code = jsonObject.getString("token");
                                        // Removing all callbacks here cancels the pending poll and
                                        // the 300000 ms image refresh before logging in.
                                        mHandler.removeCallbacksAndMessages(null);
                                        // Like the image load, the login goes through mHandler:
                                        // this callback does not come on the UI thread.
                                        mHandler.post(() -> codeLogin(code));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A malformed token response does not end the flow: polling
                                    // resumes one second later.
                                    if (mHandler!= null){
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                checkScanState();
                                            }
                                        }, 1000);
                                    }
                                }
                            }
                        });
                    } else if (qrStatus.getStatus() == 2) {
                        if (mHandler!= null){
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkScanState();
                                }
                            }, 1000);
                        }
                    }
                }else {
                    if (mHandler!= null){
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkScanState();
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * Completes a QR login with the token. It initialises the SDK with whatever the phone field
     * holds, which may be empty in scan mode.
     */
    private void codeLogin(String token){
        String appKey = SPUtils.getInstance("appkeysn").getString("appkey");
        String secret = SPUtils.getInstance("appkeysn").getString("key");
        SdkInitUtil.init(BaseApplication.getApp(), et_phone.getText().toString(), appKey, secret);

        MiguHomeHttpClientManager.qrLogin( scanSessionId, token, new ResultCallback<Result>() {
            @Override
            public void onStart() {
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(Result result) {
                isSuc = true;
                checkTheDeviceStatus();
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // A failed QR login resumes status polling after one second, because the earlier
                // callbacks were cleared before codeLogin ran.
                if (mHandler!= null){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkScanState();
                        }
                    }, 1000);
                }
                if (errorCode.equals("100009") || errorCode.equals("104212")){
                    ToastUtil.showToast(mContext,"验证码错误");
                }else if (errorCode.equals("100007")){
                    ToastUtil.showToast(mContext,"登录失败，绑定设备已达上限");
                }else if(errorCode.equals("70000")){
                    ToastUtil.showToast(mContext,"网络开小差了");
                }else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
                LoadDialog.checkDialog();
                String appKey = SPUtils.getInstance("appkeysn").getString("appkey");
                String secret = SPUtils.getInstance("appkeysn").getString("key");
                // As in loginDevice, a failure resets the SDK to an empty phone after closing the
                // loader.
                SdkInitUtil.init(BaseApplication.getApp(),"" , appKey, secret);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
