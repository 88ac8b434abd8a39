/*
 * Runs the extra verification step of a login: with resultCode 103515 the user asks for an SMS
 * code for a masked phone number and types it in, and with 103516 the user types the characters of
 * an image code loaded by session id. onCreate reads the intent extras and picks the layout.
 * initViews takes the app id, key, auth API and token processor from SsoConfig and must run before
 * any click, since the submit paths need authnHelper and handler. A submit goes to the auth API
 * with a TokenCallback, which on 102000 with a token starts TokenVerifyThread to parse the token.
 * Every outcome reaches the UI as a ResultHandler message: 16 finishes with RESULT_OK, and 20
 * shows an error and dismisses loading.
 */
package com.cmcc.migusso.sdk.homesdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.login.ErrorMessages;
import login.ImageCodeTask;
import app.login.SecurityVerifyCancelListener;
import app.login.SecurityVerifyDialogCancelListener;
import app.login.SecurityVerifyHolder;
import app.login.SsoConfig;
import login.TitleBackListener;

import com.cmcc.migusso.sdk.activity.AbstractSsoBaseActivity;
import com.cmcc.migusso.sdk.auth.MiguAuthApi;
import com.cmcc.migusso.sdk.auth.MiguAuthFactory;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.sdk.homesdk.view.HomeEditText;
import com.cmcc.migusso.sdk.homesdk.view.HomeTitleView;
import com.cmcc.migusso.ssoutil.EncUtil;
import com.cmcc.migusso.ssoutil.UemUtils;
import com.cmcc.util.CommonUtils;
import com.cmcc.util.LogUtil;
import com.cmcc.util.ResourceUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;

import org.json.JSONObject;

public class HomeSecurityVerifyActivity extends AbstractSsoBaseActivity {
    /**
     * Created in initViews and shared with the callbacks, the worker thread and the static
     * getHandler accessor, so that results from other threads are handled on the thread whose
     * Looper the handler was bound to.
     */
    private ResultHandler handler;
    private TokenProcess tokenProcess;
    /**
     * Can stay null; the submit paths and loadImageCode then only log an error and do nothing
     * more.
     */
    private MiguAuthApi authnHelper;
    private HomeTitleView titleView;
    private RelativeLayout imageCodeLayout;
    private TextView phoneNumberText;
    private HomeEditText smsCodeEdit;
    private ImageView imageCodeView;
    private TextView changeImageText;
    private TextView mainTextView;
    private HomeEditText imageCodeEdit;
    private Button getSmsButton;
    private Button okButton;
    private LinearLayout validateLayout;
    /**
     * Filled from the resultString extra only on the 103516 path; loadImageCode joins imageUrl and
     * sessionId into the image address, and the image submit sends sessionId back.
     */
    private String sessionId;
    private String imageUrl;
    /**
     * Holds whichever code the user typed last: the SMS code on the 103515 path or the image
     * characters on the 103516 path.
     */
    private String imageCode;
    private String username;
    private String password;
    /**
     * Taken from the intent with a default of 0; any value other than 103515 or 103516 sets up
     * neither path, and the OK button then does nothing.
     */
    private int resultCode;
    /**
     * Cleared on a successful verification and on return from request 54.
     */
    private boolean verifyPending = true;
    /**
     * Counts down one per message 17 and is reset from originalCountdownTime on message 18.
     */
    private int countdownTime = 120;
    /**
     * Field initializers run before the constructor body, so this captures the starting value of
     * 120 for later resets.
     */
    private int originalCountdownTime;
    private long startTime;
    private String resultString;
    private boolean loginCancelEnabled = false;
    /**
     * Cancelled and cleared by message 18; the static getTimer and setTimer let other classes
     * install or read it.
     */
    private Timer countdownTimer;
    private LinearLayout phoneLayout;

    public HomeSecurityVerifyActivity() {
        this.originalCountdownTime = this.countdownTime;
    }

    /**
     * Set from the implicit field of a successful token response just before the verify thread
     * starts.
     */
    private String implicit = null;

    /**
     * Reads the shared settings from SsoConfig and builds the auth API and the result handler;
     * these fields back all later clicks and callbacks.
     */
    @Override
    public final void initViews() {
        this.appId = SsoConfig.getInstance().appId;
        this.appKey = SsoConfig.getInstance().appKey;
        this.authnHelper = MiguAuthFactory.createMiguApi(this);
        this.tokenProcess = SsoConfig.getInstance().tokenProcess;
        this.handler = new ResultHandler(this);
        // The login-cancel setting from SsoConfig is later used as the loading dialog's cancelable state once a
        // token request returns.
        this.loginCancelEnabled = SsoConfig.getInstance().loginCancelEnabled;
    }

    /**
     * Turns a JSON result into a handler message: a true result flag clears the pending state,
     * dismisses loading and queues 16, while anything else queues 20 with the server's errorString
     * or a fixed fallback text.
     */
    @Override
    public final void onAsyncResult(JSONObject json) {
        // A null result queues a 20 message, so the error is shown and loading is dismissed.
        if (json == null) {
            Message message = Message.obtain();
            message.what = 20;
            message.obj = new String("登录出错");
            if(null!= handler){
                handler.sendMessage(message);
            }
            return;
        }
        LogUtil.debug("SecVerifyActivity handleAsyncResult", json.toString());
        // optBoolean gives false when the key is missing, so a result without the flag counts as a
        // failure.
        boolean result = json.optBoolean("result");
        String errorDesc = json.optString("errorString");
        Message message = Message.obtain();
        if (result) {
            this.verifyPending = false;
            this.dismissLoading();
            message.what = 16;
        } else {
            message.what = 20;
            if (!TextUtils.isEmpty(errorDesc)) {
                message.obj = errorDesc;
            } else {
                message.obj = new String("服务器开小差了，请稍后再试");
            }
        }
        // afterLogin gets the full JSON on both success and failure, before the message is posted.
        if(null != tokenProcess){
            tokenProcess.afterLogin(json);
        }
        if(null != handler){
            handler.sendMessage(message);
        }
    }

    /**
     * Only request code 54 is handled, and it finishes with RESULT_OK whether the started screen
     * returned OK or was cancelled; only the log line differs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("SecVerifyActivity", "onActivityResult  requestCode : " + requestCode + " resulCode : " + resultCode);
        if(requestCode == 54){
            if(resultCode == RESULT_OK){
                LogUtil.debug("SecVerifyActivity", "BACK FROM CHANGEPASSWORDACTIVITY SUCCESS.");
            }else{
                LogUtil.debug("SecVerifyActivity", "BACK FROM CHANGEPASSWORDACTIVITY CANCEL.");
            }
            this.verifyPending = false;
            //修改密码完成后， 返回成功
            this.setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Views are matched by ids looked up from resource names at click time, so the layout ids must
     * keep these exact names.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getId(this,"sso_security_verify_getsms_btn")) {
            // A fast repeat click is ignored. Otherwise the button stays disabled until a handler
            // message 18 or 19 enables it again.
            if(!CommonUtils.isFastClick()){
                if (this.authnHelper != null) {
                    this.getSmsButton.setEnabled(false);
                    // The SecurityVerifyHolder receives the activity and handles the SMS request's
                    // reply.
                    this.authnHelper.getSmsCode(this.appId, this.appKey, this.username, "3",
                            new SecurityVerifyHolder(this));
                }
            }
        } else if (v.getId() == ResourceUtil.getId(this,"sso_security_verify_ok_btn")) {
            // SMS path: the code must be non-empty and at least 6 characters, so "12345" shows an
            // error and moves focus back to the field, while longer input is passed on as typed.
            if (this.resultCode == 103515) {
                this.imageCode = this.smsCodeEdit.getText().toString();
                if (TextUtils.isEmpty(this.imageCode)) {
                    this.showMessageWithCode("验证码不能为空", 2);
                    this.smsCodeEdit.requestFocus();
                    return;
                }
                if (this.imageCode.length() < 6) {
                    this.showMessageWithCode("请输入正确的验证码", 2);
                    this.smsCodeEdit.requestFocus();
                    return;
                }
                if (this.authnHelper == null) {
                    LogUtil.error("SecVerifyActivity", "authnHelper is null");
                    return;
                }
                this.showMessage("登录中");
                // The loading dialog cannot be cancelled while the request runs; TokenCallback
                // later sets it back to the configured value.
                this.setLoadingCancelable(false);
                this.loadingDialog.setOnCancelListener(new SecurityVerifyCancelListener(this));
                this.authnHelper.securityVerifyByPhone(this.appId, this.appKey, this.username, this.imageCode, new TokenCallback(this));
            } else if (this.resultCode == 103516) {
                // Image path: only emptiness is checked, with no length rule.
                this.imageCode = this.imageCodeEdit.getText().toString();
                if (TextUtils.isEmpty(this.imageCode)) {
                    this.showMessageWithCode("验证码不能为空", 2);
                    return;
                }
                if (this.authnHelper == null) {
                    LogUtil.error("SecVerifyActivity", "authnHelper is null");
                    return;
                }
                this.showMessage("登录中");
                this.setLoadingCancelable(false);
                this.loadingDialog.setOnCancelListener(new SecurityVerifyDialogCancelListener(this));
                // Unlike the SMS path, this call also needs the password and the session id from
                // the intent's resultString.
                this.authnHelper.securityVerifyByImage(this.appId, this.appKey, this.username, this.password, this.sessionId, this.imageCode, new TokenCallback(this));
            }
        } else if (v.getId() == ResourceUtil.getId(this,"sso_security_verify_change_image_tv")) {
            // A new image is fetched with the same session id and base url, so the session from
            // the intent is reused.
            loadImageCode(this.sessionId, this.imageUrl);
        }

    }

    /**
     * Picks one of two layouts from the current screen size and locks the orientation to match,
     * then finds the views and sets up the path given by the resultCode extra.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform needs window features requested before setContentView, so this call must
        // stay ahead of the layout choice.
        this.requestWindowFeature(1);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Only a width strictly greater than the height selects landscape; a square screen gets
        // the portrait layout.
        if(dm.widthPixels > dm.heightPixels){
            this.setContentView(ResourceUtil.getLayoutId(this, "home_activity_security_verify"));
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            this.setContentView(ResourceUtil.getLayoutId(this, "home_activity_security_verify_portrait"));
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.titleView = (HomeTitleView) this.findViewById(ResourceUtil.getId(this, "home_title_view"));
        this.titleView.setTitleClickListener(new TitleBackListener(this));
        this.phoneNumberText = (TextView) this.findViewById(ResourceUtil.getId(this,"sso_security_verify_phone_number_tv"));
        this.smsCodeEdit = (HomeEditText) this.findViewById(ResourceUtil.getId(this,"sso_security_verify_smscode_et"));

        this.getSmsButton = (Button) this.findViewById(ResourceUtil.getId(this,"sso_security_verify_getsms_btn"));
        this.okButton = (Button) this.findViewById(ResourceUtil.getId(this,"sso_security_verify_ok_btn"));
        this.validateLayout = (LinearLayout)this.findViewById(ResourceUtil.getId(this,"get_validate_layout"));
        this.imageCodeLayout = (RelativeLayout) this.findViewById(ResourceUtil.getId(this,"sso_security_verify_with_image_rl"));
        this.mainTextView = (TextView) this.findViewById(ResourceUtil.getId(this,"sso_security_verify_main_text_tv"));
        this.imageCodeEdit = (HomeEditText) this.findViewById(ResourceUtil.getId(this,"sso_security_verify_image_code_et"));
        this.imageCodeView = (ImageView) this.findViewById(ResourceUtil.getId(this,"sso_security_verify_image_iv"));
        this.changeImageText = (TextView) this.findViewById(ResourceUtil.getId(this,"sso_security_verify_change_image_tv"));

        this.phoneLayout = (LinearLayout) this.findViewById(ResourceUtil.getId(this,"sso_security_verify_with_phone_rl"));
        this.imageCodeLayout = (RelativeLayout) this.findViewById(ResourceUtil.getId(this,"sso_security_verify_with_image_rl"));

        this.resultCode = this.getIntent().getIntExtra("resultCode", 0);
        this.username = this.getIntent().getStringExtra("username");
        // Phone path: the image section is hidden and the username may be replaced by the msisdn
        // from the server result.
        if (this.resultCode == 103515) {
            this.imageCodeLayout.setVisibility(View.GONE);
            String resultString = this.getIntent().getStringExtra("resultString");

            // A missing or malformed resultString throws inside the try; the error is logged and
            // the username from the intent is kept.
            try {
                JSONObject json = new JSONObject(resultString);
                String usernameJson = json.optString("msisdn", null);
                if (!TextUtils.isEmpty(usernameJson)) {
                    // 如果resultString中的用户名为合法手机号码，使用返回的用户名，否则使用原用户名
                    if (EncUtil.isRightPhoneNum(usernameJson)) {
                        username = usernameJson;
                    }
                }
            } catch (Exception e) {
                LogUtil.error(e.getLocalizedMessage(), e);
            }

            // 手机号码只显示前3位和后2位，其余数字显示为*
            String telephone = username.replaceAll("(?<=\\d{3})\\d(?=\\d{2})", "*");
            // With the regex above, "13812345678" becomes "138******78": each digit with three
            // digits before it and two after it is replaced, and the lookarounds are checked
            // against the original text.
            this.phoneNumberText.setText(telephone);
        } else if (this.resultCode == 103516) {
            // Image path: the phone section is hidden, the tip text is switched, and the password
            // extra is kept for the image submit.
            this.phoneLayout.setVisibility(View.GONE);
            this.mainTextView.setText(ResourceUtil.getStringId(this, "sso_str_verify_tip_image"));
            this.password = this.getIntent().getStringExtra("password");
            String resultString = this.getIntent().getStringExtra("resultString");

            try {
                JSONObject json = new JSONObject(resultString);
                this.sessionId = json.optString("sessionid");
                this.imageUrl = json.optString("url");
                // The image is only requested when resultString parses; on a parse failure the
                // image view stays empty until the change-image text is clicked.
                this.loadImageCode(this.sessionId, this.imageUrl);
            } catch (Exception e) {
                LogUtil.error(e.getLocalizedMessage(), e);
            }
        }

        // The activity itself serves as the click and focus listener for these views; onClick
        // tells them apart by resource id.
        this.getSmsButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.getSmsButton.setOnFocusChangeListener(this);
        this.smsCodeEdit.setOnFocusChangeListener(this);
        this.okButton.setOnFocusChangeListener(this);
        this.imageCodeEdit.setOnFocusChangeListener(this);
        this.changeImageText.setOnFocusChangeListener(this);
        this.changeImageText.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        // The message dialog is closed before the base class tears down the window.
        this.dismissMessageDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resultCode == 103515) {
            this.getSmsButton.requestFocus();
        } else {
            this.imageCodeEdit.requestFocus();
        }

        int cursorResId = SsoConfig.getInstance().cursorResId;
        // A positive cursorResId is used directly as a drawable resource id. Zero or less falls back
        // to home_cursor.
        if(cursorResId > 0 ) {
            validateLayout.setBackgroundResource(cursorResId);
        }else {
            validateLayout.setBackgroundResource(ResourceUtil.getDrawableId(this, "home_cursor"));
        }
    }


    /**
     * Parses the token away from the UI thread and reports through the activity's handler; it
     * holds the activity weakly and gives up if it is gone or finishing.
     */
    static final class TokenVerifyThread extends Thread {
        private WeakReference<Context> activityRef;
        private String token;

        public TokenVerifyThread(Context activity, String token) {
            this.activityRef = null;
            this.activityRef = new WeakReference<>(activity);
            this.token = token;
        }

        @Override
        public final void run() {
            // The thread is only created by TokenCallback with this activity, which makes the cast
            // on the Context reference hold.
            HomeSecurityVerifyActivity activity = (HomeSecurityVerifyActivity) this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                if (activity.tokenProcess == null) {
                    LogUtil.debug("SecVerifyActivity", "mTokenProcess is null");
                    if(null != activity.handler){
                        activity.handler.obtainMessage(20, "登录出错").sendToTarget();
                    }
                    return;
                }

                // parseToken runs on this worker thread, so a slow parse does not block the UI.
                JSONObject json = activity.tokenProcess.parseToken(this.token);
                // If the token parses to null, message 20 is sent. If the login was cancelled
                // meanwhile, no message is sent and the screen stays as it is.
                if (json != null && !SsoConfig.getInstance().cancelled) {
                    LogUtil.debug("SecVerifyActivity", json.toString());
                    boolean result = json.optBoolean("result");
                    String desc = json.optString("errorString");
                    Message message = Message.obtain();
                    // On success the outcome is recorded through UemUtils as a success and message
                    // 16 closes the screen with RESULT_OK. On failure it is recorded with the same
                    // text that the error message shows.
                    if (result) {
                        activity.verifyPending = false;
                        activity.dismissLoading();
                        UemUtils.actionAuth(activity, activity.username, 0L,
                                System.currentTimeMillis(), UemUtils.SMSResult.SUCCESS, UemUtils.ResultCode.SUCCESS, "OK");
                        message.what = 16;
                    } else {
                        message.what = 20;
                        if (!TextUtils.isEmpty(desc)) {
                            message.obj = desc;
                        } else {
                            message.obj = new String("服务器开小差了，请稍后再试");
                        }
                        UemUtils.actionAuth(activity.context, activity.username, 0L,
                                System.currentTimeMillis(), UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, String.valueOf(message.obj));
                    }
                    // afterLogin runs on the worker thread for both outcomes, before the message
                    // is posted.
                    activity.tokenProcess.afterLogin(json);
                    activity.startTime = 0L;
                    if(null != activity.handler){
                        activity.handler.sendMessage(message);
                    }
                } else if (json == null && null != activity.handler) {
                    activity.handler.obtainMessage(20, "登录出错").sendToTarget();
                }
            } else {
                LogUtil.error("SecVerifyActivity", "is nul or finish");
            }
        }
    }

    /**
     * Receives the auth API's answer to either submit path. It restores the dialog's cancelable
     * state, reports events, and either posts an error or hands the token to TokenVerifyThread.
     */
    static final class TokenCallback implements TokenListener {
        private WeakReference<HomeSecurityVerifyActivity> activityRef = null;

        public TokenCallback(HomeSecurityVerifyActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onGetTokenComplete(JSONObject json) {
            HomeSecurityVerifyActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // The loading dialog's cancelable state is restored to the value read from SsoConfig in
                // initViews, not simply set to true.
                activity.setLoadingCancelable(activity.loginCancelEnabled);
                // A null response posts error 20, records a failure and sends event broadcast "12"
                // with code 1.
                if (json == null) {
                    Message message = Message.obtain();
                    message.what = 20;
                    message.obj = new String("服务器开小差了，请稍后再试");
                    if (null != activity.handler) {
                        activity.handler.sendMessage(message);
                    }
                    UemUtils.actionAuth(activity.context, activity.username, 0L,
                            System.currentTimeMillis(), UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, "服务器开小差了，请稍后再试");
                    SsoConfig.sendEventBroadcast(activity.context, "12", activity.username, 1,"服务器开小差了，请稍后再试");
                } else {
                    // 返回内容含有token，日志中只记录结果码
                    LogUtil.debug("SecVerifyActivity",  "json resultCode : " + json.optInt("resultCode", -1));
                    // A missing resultCode becomes -1, which is not 102000 and so takes the error
                    // branch.
                    int resultCode = json.optInt("resultCode", -1);
                    // Every non-null response sends event "12" with its code and resultString,
                    // before the code is checked.
                    SsoConfig.sendEventBroadcast(activity.context, "12", activity.username, resultCode,json.optString("resultString"));

                    if (resultCode != 102000) {
                        Message message = Message.obtain();
                        message.what = 20;
                        // arg1 carries the server code, so the handler's case 20 can choose the
                        // style of dialog.
                        message.arg1 = resultCode;
                        // The local text for the code wins; when it is empty, the server's
                        // resultString is shown instead.
                        String errorMessage = describeResultCode(resultCode);
                        if (TextUtils.isEmpty(errorMessage)) {
                            message.obj = json.optString("resultString");
                        } else {
                            message.obj = errorMessage;
                        }
                        if (null != activity.handler) {
                            activity.handler.sendMessage(message);
                        }
                        UemUtils.actionAuth(activity.context, activity.username, 0L,
                                System.currentTimeMillis(), UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, String.valueOf(message.obj));
                    } else {
                        // With a null default, a missing token and an empty one both fail the
                        // emptiness check below and post "token为空".
                        String token = json.optString("token", null);
                        if (TextUtils.isEmpty(token)) {
                            Message message = Message.obtain();
                            message.what = 20;
                            message.obj = new String("token为空");
                            if (null != activity.handler) {
                                activity.handler.sendMessage(message);
                            }
                        } else {
                            // These values are stored on the activity before the thread starts, so
                            // they are in place when the verify result is handled.
                            activity.resultString = json.optString("resultString", null);
                            activity.implicit = json.optString("implicit", null);
                            TokenVerifyThread verifyThread = new TokenVerifyThread(activity, token);
                            verifyThread.start();
                        }
                    }
                }
                // actionLogin runs for every response that reaches a live activity, including a
                // null one, with the raw JSON.
                UemUtils.actionLogin(activity, activity.username, UemUtils.LoginType.SMSLOGIN, UemUtils.AccountType.ACCOUNTLOGIN, 0L,
                        System.currentTimeMillis(), json);
            } else {
                LogUtil.error("SecVerifyActivity", "is null or finish...");
            }
        }
    }

    /**
     * Runs all UI effects of the verification on the handler's thread. It acts only while the
     * activity is still reachable and not finishing, and it logs instead of rethrowing any
     * exception.
     */
    public static final class ResultHandler extends Handler {
        private WeakReference<Context> activityRef = null;

        public ResultHandler(Context activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            HomeSecurityVerifyActivity activity = (HomeSecurityVerifyActivity) this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                try {
                    // Stays -1 for messages other than 19 and 20; those two read the server code
                    // from arg1.
                    int errorCode = -1;
                    switch (msg.what) {
                        case 16:
                            activity.setResult(RESULT_OK);
                            activity.finish();
                            break;
                        // Each tick shows the current value and then lowers it, so the first tick
                        // shows 120 and the next 119, and the button stays disabled throughout.
                        case 17:
                            // 倒计时中，刷新按钮文字
                            float textSizeSp = ResourceUtil.getDimen(activity.context, "tv_dimen_21sp");
                            activity.getSmsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSp);
                            activity.getSmsButton.setText(String.format("倒计时%dS", activity.countdownTime));
                            activity.countdownTime--;
                            activity.getSmsButton.setEnabled(false);
                            break;
                        case 18:
                            // 倒计时结束，恢复获取验证码按钮
                            if (activity.countdownTimer != null) {
                                activity.countdownTimer.cancel();
                                activity.countdownTimer = null;
                            }
                            float textSizeDimen = ResourceUtil.getDimen(activity.context, "tv_dimen_28sp");
                            activity.getSmsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDimen);
                            // Resetting from originalCountdownTime makes the next countdown start
                            // again at 120.
                            activity.countdownTime = activity.originalCountdownTime;
                            activity.getSmsButton.setText(" 获取验证码");
                            activity.getSmsButton.setEnabled(true);
                            break;
                        case 20:
                            // With a null obj no dialog is shown, but the loading dialog is still
                            // dismissed below.
                            if (msg.obj != null) {
                                String errorMessage = msg.obj.toString();
                                errorCode = msg.arg1;
                                // Senders that don't set arg1 leave it at 0 from Message.obtain,
                                // so their text goes to the default branch; for example, a 20
                                // posted by onAsyncResult is shown with showMessageWithCode.
                                switch (errorCode) {
                                    case 102101:
                                    case 102102:
                                    case 102220:
                                    case 102221:
                                    case 102222:
                                    case 103505:
                                        activity.showHint(errorMessage);
                                        break;
                                    case 103108:
                                    case 103109:
                                        activity.showMessageWithCode(errorMessage, 2);
                                        break;
                                    // For 103510 the message text is put into the second line of
                                    // the dialog instead of being shown alone.
                                    case 103510:
                                        activity.showMessageWithTitle("获取验证码失败！当前号码已被限制接收咪咕短信。", String.format("您可编辑短信\"YC\"发送至%s解除限制。", errorMessage));
                                        break;
                                    case 103511:
                                        activity.showHint("获取验证码失败！当前号码已被限制接收咪咕短信。");
                                        break;
                                    default:
                                        activity.showMessageWithCode(errorMessage, 2);
                                }
                            }

                            activity.dismissLoading();
                            break;
                        case 23:
                            activity.smsCodeEdit.requestFocus();
                            break;
                        // Uses the same code-to-dialog mapping as case 20 but does not touch the
                        // loading dialog; it re-enables the get-SMS button so the user can ask
                        // again.
                        case 19: {
                            String errorMessage = msg.obj.toString();
                            errorCode = msg.arg1;
                            switch (errorCode) {
                                case 102101:
                                case 102102:
                                case 102220:
                                case 102221:
                                case 102222:
                                case 103505:
                                    activity.showHint(errorMessage);
                                    break;
                                case 103108:
                                case 103109:
                                    activity.showMessageWithCode(errorMessage, 2);
                                    break;
                                case 103510:
                                    activity.showMessageWithTitle("获取验证码失败！当前号码已被限制接收咪咕短信。", String.format("您可编辑短信\"YC\"发送至%s解除限制。", errorMessage));
                                    break;
                                case 103511:
                                    activity.showHint("获取验证码失败！当前号码已被限制接收咪咕短信。");
                                    break;
                                default:
                                    activity.showMessageWithCode(errorMessage, 2);
                            }

                            activity.getSmsButton.setEnabled(true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception while updating the UI is logged here, so a bad message cannot
                    // crash the handler.
                    String errorMessage = e.getLocalizedMessage();
                    LogUtil.error("SecVerifyActivity", errorMessage, e);
                }
            } else {
                LogUtil.error("SecVerifyActivity", "is null or finish");
            }
        }
    }

    /**
     * Builds the image address by plain concatenation, so url "u" and session id "s" give "us",
     * and starts an ImageCodeTask that loads the picture into imageCodeView.
     */
    private void loadImageCode(String sessionId, String url) {
        if (this.authnHelper == null) {
            LogUtil.error("SecVerifyActivity", "authnHelper is null");
        } else {
            url = url + sessionId;
            LogUtil.debug("getImageCode URL = " + url);
            ImageCodeTask imageCodeTask = new ImageCodeTask(this, this.imageCodeView, url);
            imageCodeTask.execute(new Void[0]);
        }
    }

    /**
     * Three codes get fixed texts here; every other code is looked up in ErrorMessages, and a null
     * or empty result makes TokenCallback fall back to the server's resultString.
     */
    private static String describeResultCode(int resultCode) {
        String msg = null;
        switch (resultCode) {
            case 103103:
                msg = "   手机号码未注册";
                break;
            case 103105:
                msg = "帐号或密码错误";
                break;
            case 103106:
                msg = "请输入正确的手机号码";
                break;
            default:
                msg = ErrorMessages.getErrorMessage(resultCode);
                break;
        }
        return msg;
    }

    /**
     * This and the static accessors below give other classes access to the countdown timer, the
     * countdown value, the handler and the token processor, since these fields are private.
     */
    public static Timer getTimer(HomeSecurityVerifyActivity activity) {
        return activity.countdownTimer;
    }

    public static Timer setTimer(HomeSecurityVerifyActivity activity, Timer timer) {
        activity.countdownTimer = timer;
        return timer;
    }

    public static int getCountdown(HomeSecurityVerifyActivity activity) {
        return activity.countdownTime;
    }

    public static ResultHandler getHandler(HomeSecurityVerifyActivity activity) {
        return activity.handler;
    }

    public static TokenProcess getTokenProcess(HomeSecurityVerifyActivity activity) {
        return activity.tokenProcess;
    }

    /**
     * Public wrapper so that other classes get the same code-to-text mapping as TokenCallback.
     */
    public static String getErrorMessage(int resultCode) {
        return describeResultCode(resultCode);
    }
}
