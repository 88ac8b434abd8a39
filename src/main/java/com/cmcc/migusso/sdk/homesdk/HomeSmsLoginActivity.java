/*
 * Runs the SMS verification-code login screen: onCreate builds the form, initViews reads app
 * credentials and settings from SsoConfig, and onClick either requests a code or submits phone
 * plus code for a token. The token callback (LoginTokenListener) checks the result code and, on
 * success, starts a TokenVerifyThread that parses the token through TokenProcess off the main
 * thread. Every outcome is posted as a numbered message to LoginHandler, which updates the UI on
 * the main thread: 16 finishes, 17 and 18 drive the resend countdown, and 19 and 20 show errors.
 * Public static accessors let listener and watcher classes elsewhere read and change this
 * activity's private state.
 */
package com.cmcc.migusso.sdk.homesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.migusso.sdk.activity.AbstractSsoBaseActivity;
import com.cmcc.migusso.sdk.auth.MiguAuthApi;
import com.cmcc.migusso.sdk.auth.MiguAuthFactory;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.sdk.homesdk.view.HomeTitleView;
import com.cmcc.migusso.ssoutil.EncUtil;
import com.cmcc.migusso.ssoutil.UemUtils;
import com.cmcc.util.CommonUtils;
import com.cmcc.util.LogUtil;
import com.cmcc.util.ResourceUtil;
import com.zendarel.uem.statistics.other.AuthAgent;
import com.zendarel.uem.statistics.other.ULoginType;

import java.lang.ref.WeakReference;
import java.util.Timer;

import app.login.ErrorMessages;
import app.login.SmsLoginButtonWatcher;
import app.login.SmsLoginCancelListener;
import app.login.SmsLoginCloseListener;
import app.login.SmsLoginInputWatcher;
import app.login.SmsTokenListener;
import app.login.SsoConfig;

import org.json.JSONObject;

/**
 *
 * 短信验证码登录页面
 *
 */
public class HomeSmsLoginActivity extends AbstractSsoBaseActivity {
    private static final String TAG = "HomeSmsLoginActivity";

    private HomeTitleView titleView;
    private EditText phoneEdit;// 用户名
    private EditText codeEdit;// 验证码
    private TextView protocolTextView, privacyTextView;// 协议\隐私
    private CheckBox protocolCheckBox;// 选择
    private Button getCodeButton, loginButton;// 获取验证码，登录
    private String phoneNumber;// 手机号
    private String validateCode;// 验证码
    /**
     * Flags for whether the phone and code fields hold input; phoneEntered decides whether
     * messages 18 and 19 re-enable the get-code button.
     */
    private boolean phoneEntered = false, codeEntered = false;
    /**
     * Click time of the login button, used as the start of every statistics interval;
     * TokenVerifyThread resets it to 0 after reporting.
     */
    private long loginStartTime;
    /**
     * Created in initViews; every background result reaches the UI through this handler, so it
     * must exist before any request is sent.
     */
    private LoginHandler handler;
    /**
     * Value the countdown is reset to by message 18.
     */
    private int countdownMax = 120;
    /**
     * Seconds left before a new code may be requested; message 17 shows it and then decrements it.
     */
    private int countdown = 120; // 验证码倒数计时
    /**
     * Set from outside through setCountdownTimer; message 18 and onDestroy cancel it and clear the
     * field.
     */
    private Timer countdownTimer;
    /**
     * True on every resume and set false on success, back or home key, error 103510 and the return
     * from request 54.
     */
    private boolean loginPending = true;
    /**
     * Read once in initViews and applied to the loading dialog whenever a token callback arrives.
     */
    private boolean loginCancelEnabled = false;
    /**
     * Filled from a successful token response; when both are non-empty, message 16 does not finish
     * the activity.
     */
    private String resultString = null, implicitInfo = null;
    private MiguAuthApi authApi;
    /**
     * Comes from SsoConfig in initViews and may be null, which every user checks first.
     */
    private TokenProcess tokenProcess;

    /**
     * 
     * 登录 token 验证线程
     * 
     */
    static final class TokenVerifyThread extends Thread {

        /**
         * Token from a 102000 response, handed to TokenProcess.parseToken.
         */
        private String token;

        /**
         * Weak so a pending thread does not keep a closed activity in memory; run checks it first
         * and stops if it is gone.
         */
        private WeakReference<Context> activityRef = null;

        /**
         * The context must be a HomeSmsLoginActivity, since run casts it back.
         */
        public TokenVerifyThread(Context activity, String token1) {
            activityRef = new WeakReference<Context>(activity);
            this.token = token1;
        }

        /**
         * Parses the token off the main thread, records the outcome in statistics, passes the
         * parsed JSON to afterLogin and posts 16 on success or 20 with an error text otherwise.
         */
        @Override
        public final void run() {

            final HomeSmsLoginActivity activity = (HomeSmsLoginActivity) activityRef
                    .get();

            // A collected or finishing activity means nobody can show the result, so the thread
            // ends without posting anything.
            if (activity == null || activity.isFinishing()) {
                LogUtil.error(TAG, "is nul or finish");
                return;
            }

            // Without a TokenProcess the token cannot be parsed, so the user sees a generic login
            // error through message 20.
            if (getTokenProcess(activity) == null) {
                LogUtil.debug(TAG, "mTokenProcess is null");
                if (getLoginHandler(activity) != null)
                    getLoginHandler(activity).obtainMessage(20, "登录出错").sendToTarget();
                return;
            }
            // 返回登录信息
            JSONObject jsonObj = getTokenProcess(activity).parseToken(token);

            // A null parse result or a cancelled login stops here, so no statistics are recorded;
            // only a null parse result posts message 20.
            if (jsonObj == null || SsoConfig.getInstance().cancelled) {
                if (jsonObj == null && getLoginHandler(activity) != null)
                    getLoginHandler(activity).obtainMessage(20, "登录出错").sendToTarget();
                return;
            }

            LogUtil.debug(TAG, jsonObj.toString());

            // optBoolean gives false when "result" is missing, so such a response is handled as a
            // failure.
            boolean result = jsonObj.optBoolean("result");
            String errorString = jsonObj.optString("errorString");
            Message msg = Message.obtain();

            // On success the loading dialog is closed here before message 16 arrives, and
            // loginPending is cleared.
            if (result) {
                activity.loginPending = false;
                activity.dismissLoading();
                // uem统计
                UemUtils.actionAuth(activity, activity.phoneNumber,
                        activity.loginStartTime, System.currentTimeMillis(),
                        UemUtils.SMSResult.SUCCESS, UemUtils.ResultCode.SUCCESS, "OK");
                // Message 16 lets LoginHandler set RESULT_OK and finish, unless resultString and
                // implicitInfo are both non-empty.
                msg.what = 16;
            } else {
                // arg1 stays 0 here, so showResultMessage falls to its default branch and shows
                // the text with showMessageWithCode.
                msg.what = 20;
                if (!TextUtils.isEmpty(errorString))
                    msg.obj = errorString;
                else
                    msg.obj = new String(
                            "服务器开小差了，请稍后再试");
                // uem统计
                UemUtils.actionAuth(activity.context, activity.phoneNumber, activity.loginStartTime, System.currentTimeMillis(),
                        UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, String.valueOf(msg.obj));
            }

            // Runs for both success and failure, after statistics but before the handler is
            // notified.
            getTokenProcess(activity).afterLogin(jsonObj);

            // 统计完后设置为0
            activity.loginStartTime = 0;

            // The handler is read from the activity at send time; onDestroy removes queued
            // messages, not ones sent after it.
            if (getLoginHandler(activity) != null)
                getLoginHandler(activity).sendMessage(msg);
        }
    }

    /**
     * Stores the timer on the activity and returns the same timer, so a caller can assign and use
     * it in one expression.
     */
    public static Timer setCountdownTimer(HomeSmsLoginActivity activity , Timer time){
        activity.countdownTimer = time;
        return time ;
    }
    /**
     * Lets classes outside this one read whether the phone field holds input.
     */
    public static boolean isPhoneEntered(HomeSmsLoginActivity activity){
        return activity.phoneEntered;
    }
    /**
     * Stores the flag and returns it unchanged.
     */
    public static boolean setPhoneEntered(HomeSmsLoginActivity activity , boolean phoneEntered){
        activity.phoneEntered = phoneEntered;
        return phoneEntered;
    }
    /**
     * Current seconds left, read by message 17 before it decrements the value.
     */
    public static int getCountdown(HomeSmsLoginActivity activity){
        return activity.countdown;
    }

    /**
     * 消息处理
     */
    public static final class LoginHandler extends Handler {
        /**
         * Weak so queued messages do not keep a closed activity alive; messages for a gone or
         * finishing activity are dropped.
         */
        private WeakReference<Context> activityRef = null;

        public LoginHandler(Context activity) {
            activityRef = new WeakReference<Context>(activity);
        }

        /**
         * Runs on the handler's thread and handles message codes 16 to 20; any exception while
         * updating views is logged and swallowed so one bad message does not crash the screen.
         */
        @Override
        public final void handleMessage(Message msg) {

            HomeSmsLoginActivity activity = (HomeSmsLoginActivity) activityRef
                    .get();

            if (activity == null || activity.isFinishing()) {
                LogUtil.error(TAG, "is null or finish");
                return;
            }

            try {
                switch (msg.what) {
                // Success: closes the screen with RESULT_OK unless the token response carried both
                // resultString and implicit, in which case the activity stays open.
                case 16:
                    if (!TextUtils.isEmpty(activity.resultString)
                            && !TextUtils.isEmpty(activity.implicitInfo)) {
                        break;
                    }
                    activity.setResult(RESULT_OK);
                    activity.finish();
                    break;

                // One countdown tick: shows the current value, then decrements, so with countdown
                // 120 the button reads "倒计时120S" and the field becomes 119; the button stays
                // disabled.
                case 17: {
                    final Button button1 = getGetCodeButton(activity);
                    float textSize = ResourceUtil.getDimen(activity.context,
                            "tv_dimen_28sp");
                    LogUtil.error("tv_dimen_28sp size:" + textSize);
                    button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    button1.setText(String.format("倒计时%dS",
                            getCountdown(activity)));
                    activity.countdown--;
                    button1.setEnabled(false);
                    break;
                }

                // Countdown end: stops and clears the timer, puts countdown back to countdownMax
                // (120) and restores the button label.
                case 18: {
                    if (getCountdownTimer(activity) != null) {
                        getCountdownTimer(activity).cancel();
                        setCountdownTimer(activity,null);
                    }
                    float textSize = ResourceUtil.getDimen(activity.context,
                            "tv_dimen_28sp");
                    final Button button2 = getGetCodeButton(activity);
                    button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    activity.countdown = getCountdownMax(activity);
                    button2.setText(" 获取验证码");
                    // The button is only re-enabled when a phone number is present, so an empty
                    // field keeps it disabled.
                    if (isPhoneEntered(activity))
                        button2.setEnabled(true);
                    break;
                }

                // Shows an error from the code request and re-enables the get-code button if a
                // phone number is entered; the loading dialog is left as is.
                case 19:
                    if (msg.obj != null) {
                        activity.showResultMessage(msg.arg1, msg.obj.toString());
                    }
                    if (isPhoneEntered(activity))
                        getGetCodeButton(activity).setEnabled(true);
                    break;

                // Login failure: shows the text chosen by msg.arg1 and closes the loading dialog.
                case 20:
                    if (msg.obj != null) {
                        activity.showResultMessage(msg.arg1, msg.obj.toString());
                    }
                    activity.dismissLoading();
                    break;

                default:
                    break;
                }
            } catch (Exception e) {
                LogUtil.error(TAG, e.getLocalizedMessage(), e);
            }

        }
    }

    /**
     * 根据错误码提示信息
     */
    private void showResultMessage(int resultCode, String str) {
        // Picks how to show an error from its result code; arg1 is 0 unless a token response set
        // it, and 0 goes to the default branch.
        switch (resultCode) {
        case 102101:
        case 102102:
        case 102220:
        case 102221:
        case 102222:
        case 103103:
        case 103106:
        case 103108:
        case 103109:
            // These listed codes are shown the same way as the default branch, as a message with
            // code 2.
            showMessageWithCode(str, 2);
            break;
        // For 103510 the text in str is inserted into the unblock instruction as the number to
        // text, and loginPending is cleared.
        case 103510:
            loginPending = false;
            showMessageWithTitle(
                    "获取验证码失败！当前号码已被限制接收咪咕短信。",
                    String.format(
                            "您可编辑短信\"YC\"发送至%s解除限制。",
                            str));
            break;
        // 103511 ignores str and shows a fixed blocked-number hint.
        case 103511:
            showHint("获取验证码失败！当前号码已被限制接收咪咕短信。");
            break;
        // 103517 to 103520 show the server text as it is.
        case 103517:
        case 103518:
        case 103519:
        case 103520:
            showHint(str);
            break;
        default:
            showMessageWithCode(str, 2);
            break;
        }
    }

    /**
     * Receives the result of getAccessTokenByCondition, broadcasts it as event "12", and turns it
     * into message 20 or a TokenVerifyThread; after every branch it records the login attempt with
     * actionLogin, passing json even when it is null.
     */
    static final class LoginTokenListener implements TokenListener {

        /**
         * Weak so a late callback does not keep a closed activity alive.
         */
        private WeakReference<HomeSmsLoginActivity> activityRef = null;

        public LoginTokenListener(HomeSmsLoginActivity activity) {
            activityRef = new WeakReference<HomeSmsLoginActivity>(activity);
        }

        @Override
        public final void onGetTokenComplete(JSONObject json) {

            HomeSmsLoginActivity activity = activityRef.get();

            if (activity == null || activity.isFinishing()) {
                LogUtil.error(TAG, "is null or finish...");
                return;
            }

            // Runs on every callback, including failures. The loading dialog ends up cancelable or not
            // according to the login-cancel setting read in initViews, not according to this result.
            activity.setLoadingCancelable(activity.loginCancelEnabled);

            // A null response is reported as a server error with code 1 in the broadcast, since
            // there is no result code to send.
            if (json == null) {
                Message msg = Message.obtain();
                msg.what = 20;
                msg.obj = new String("服务器开小差了，请稍后再试");
                LoginHandler handler = activity.handler;
                if (handler != null)
                    handler.sendMessage(msg);
                // uem统计
                UemUtils.actionAuth(activity.context, activity.phoneNumber, activity.loginStartTime, System.currentTimeMillis(),
                        UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, "服务器开小差了，请稍后再试");
                SsoConfig
                        .sendEventBroadcast(activity.context,
                                "12",
                                activity.phoneNumber, 1,
                                "服务器开小差了，请稍后再试");
            } else {

                LogUtil.debug(TAG, "json : " + json.toString());

                // A missing resultCode becomes -1, which is not 102000 and so takes the failure
                // branch.
                int result = json.optInt("resultCode", -1);

                SsoConfig.sendEventBroadcast(activity.context,
                        "12", activity.phoneNumber,
                        result, json.optString("resultString"));

                // 102000 is the only code handled as success; any other value, including -1, is
                // shown as an error.
                if (result == 102000) {// 成功

                    String token = json.optString("token", null);

                    // Success without a token is shown as an error, but no actionAuth failure is
                    // recorded for it.
                    if (TextUtils.isEmpty(token)) {
                        Message msg = Message.obtain();
                        msg.what = 20;
                        msg.obj = new String("token为空");
                        LoginHandler handler = activity.handler;
                        if (handler != null)
                            handler.sendMessage(msg);

                    } else {

                        // Stored before the thread starts so message 16 can read them when it
                        // arrives.
                        activity.resultString = json.optString("resultString",
                                null);
                        activity.implicitInfo = json.optString("implicit", null);

                        // Token parsing runs on its own thread; its result comes back through
                        // message 16 or 20.
                        new TokenVerifyThread(activity, token).start();

                    }
                } else {// 失败直接提示
                    Message msg = Message.obtain();
                    msg.what = 20;
                    // The result code goes in arg1 so showResultMessage can choose how to present
                    // it.
                    msg.arg1 = result;// 错误码透传
                    // Falls back to the server's resultString when no local text exists for the
                    // code.
                    String errorString = lookupErrorText(result);
                    if (TextUtils.isEmpty(errorString)) {
                        msg.obj = json.optString("resultString");
                    } else {
                        msg.obj = errorString;
                    }
                    LoginHandler handler = activity.handler;
                    if (handler != null)
                        handler.sendMessage(msg);
                    // uem统计
                    UemUtils.actionAuth(activity.context, activity.phoneNumber, activity.loginStartTime, System.currentTimeMillis(),
                            UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, String.valueOf(msg.obj));
                }
            }
            // uem统计
            UemUtils.actionLogin(activity,activity.phoneNumber,
                    UemUtils.LoginType.SMSLOGIN, UemUtils.AccountType.ACCOUNTLOGIN,
                    activity.loginStartTime,System.currentTimeMillis(),json);
        }
    }

    /**
     * 根据错误码获取错误信息
     */
    private static String lookupErrorText(int result) {
        // Local text for two codes; every other code is looked up in ErrorMessages, and callers
        // fall back to the server text when the result is empty.
        String errorString;
        switch (result) {
        case 103103:
            errorString = "   手机号码未注册";
            break;
        case 103106:
            errorString = "请输入正确的手机号码";
            break;
        default:
            errorString = ErrorMessages.getErrorMessage(result);
            break;
        }
        return errorString;
    }

    /**
     * Reads app credentials and the TokenProcess from SsoConfig and creates the auth API and
     * handler that onClick and the callbacks depend on.
     */
    @Override
    public final void initViews() {

        // appId and appKey are passed into both the code request and the token request.
        appId = SsoConfig.getInstance().appId;
        appKey = SsoConfig.getInstance().appKey;

        // onDestroy sets this back to null, after which onClick sends no more requests.
        authApi = MiguAuthFactory.createMiguApi(this);
        handler = new LoginHandler(this);
        tokenProcess = SsoConfig.getInstance().tokenProcess;
        // The login-cancel setting is captured once here and later decides the loading dialog's cancelable state in the token
        // callback.
        loginCancelEnabled = SsoConfig.getInstance().loginCancelEnabled;
    }

    /**
     * Handles a login result JSON in the same way TokenVerifyThread does, without statistics: 16
     * on success, 20 with the error text otherwise.
     */
    @Override
    public final void onAsyncResult(JSONObject result) {
        // This message is reported as a failure through message 20.
        if (result == null) {
            Message msg = Message.obtain();
            msg.what = 20;
            msg.obj = new String("登录出错");
            LoginHandler handler = this.handler;
            if (handler != null)
                handler.sendMessage(msg);
            return;
        }
        LogUtil.debug(TAG + " handleAsyncResult", result.toString());
        // optBoolean gives false when "result" is missing, so such a result is treated as a
        // failure.
        boolean success = result.optBoolean("result");
        String message = result.optString("errorString");
        Message msg = Message.obtain();
        if (success) {
            loginPending = false;
            dismissLoading();
            msg.what = 16;
        } else {
            msg.what = 20;
            if (!TextUtils.isEmpty(message))
                msg.obj = message;
            else
                msg.obj = new String("服务器开小差了，请稍后再试");
        }
        // afterLogin sees the result before the handler message is sent, for success and failure
        // alike.
        if (this.tokenProcess != null) {
            this.tokenProcess.afterLogin(result);
        }

        LoginHandler handler = this.handler;
        if (handler != null)
            handler.sendMessage(msg);

    }

    /**
     * A return from request 54 closes this screen with RESULT_OK whatever result code the child
     * activity gave.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.debug(TAG, "onActivityResult  requestCode : " + requestCode
                + " resulCode : " + resultCode);

        if (requestCode == 54) {

            LogUtil.debug(TAG,
                    (resultCode == Activity.RESULT_OK) ? "BACK FROM CHANGEPASSWORDACTIVITY SUCCESS."
                            : "BACK FROM CHANGEPASSWORDACTIVITY CANCEL.");

            loginPending = false;

            setResult(Activity.RESULT_OK);
            finish();

        }
    }

    /**
     * Handles the get-code button, the login button and the two links that open
     * HomeUserProtocolActivity with a "type" extra.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getId(this, "get_validate_btn")) {// 获取验证码
            // Repeated fast taps are ignored so only one code request is sent.
            if (CommonUtils.isFastClick()) {
                return;
            }
            phoneNumber = phoneEdit.getText().toString();
            
            if (EncUtil.isEmpty(phoneNumber)) {
                showMessageWithCode("手机号不能为空",
                        2);
                return;
            } else if (!EncUtil.isRightPhoneNum(phoneNumber)) {
                showMessageWithCode(
                        "请输入正确的手机号码",
                        2);
                return;
            } else if (authApi != null) {
                if (!protocolCheckBox.isChecked()) {
                    showMessageWithCode(
                            "获取验证码前请先勾选下方协议",
                            2);
                    return;
                }
                // The button is disabled before the request; messages 18 and 19 turn it back on.
                getCodeButton.setEnabled(false);
                // Moves focus to the code field and forces the keyboard open so the user can type
                // the SMS code at once.
                codeEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) codeEdit
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(codeEdit, InputMethodManager.SHOW_FORCED);
                // The result arrives in SmsTokenListener, outside this class.
                authApi.getSmsCode(appId, appKey, phoneNumber,
                        "3", new SmsTokenListener(this));
            }
        } else if (v.getId() == ResourceUtil.getId(this, "home_smslogin_btn")) {
            // Taken before validation so failed input checks are also timed in the statistics.
            loginStartTime = System.currentTimeMillis();
            phoneNumber = phoneEdit.getText().toString();
            validateCode = codeEdit.getText().toString();
            LogUtil.info("mUsername:" + phoneNumber);

            if (EncUtil.isEmpty(phoneNumber)) {

                showMessageWithCode("手机号不能为空",
                        2);
                return;
            } else if (!EncUtil.isRightPhoneNum(phoneNumber)) {
                showMessageWithCode(
                        "请输入正确的手机号码",
                        2);
                return;
            } else if (TextUtils.isEmpty(validateCode)) {

                showMessageWithCode("验证码不能为空",
                        2);

                // An empty code is recorded as a failed SMS attempt before returning.
                UemUtils.actionAuth(context, phoneNumber, loginStartTime, System.currentTimeMillis(),
                        UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, "短信验证码输入有误");

                return;
            } else if (!TextUtils.isEmpty(validateCode)
                    && validateCode.length() < 6) {
                // A code shorter than six characters is rejected, so "12345" fails here while
                // "123456" passes on.
                showMessageWithCode("请输入正确的验证码",
                        2);
                codeEdit.requestFocus();

                // A too-short code is also recorded as a failed SMS attempt.
                UemUtils.actionAuth(context, phoneNumber, loginStartTime, System.currentTimeMillis(),
                        UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, "短信验证码输入有误");

                return;
            }else if (authApi == null) {
                LogUtil.error(TAG, "authnHelper is null");
                return;
            }

            // The protocol check comes after input validation, so input errors are reported first.
            if (!protocolCheckBox.isChecked()) {
                showMessageWithCode("登录前请先勾选下方协议",
                        2);
                return;
            }
            
            // Opens the loading dialog whose cancel listener is set below; message 20 or a
            // successful token check closes it.
            showMessage("登录中");
            // The loading dialog stays non-cancelable until the token callback resets it.
            setLoadingCancelable(false);
            // Cancelling the dialog is handled by SmsLoginCancelListener outside this class.
            loadingDialog.setOnCancelListener(new SmsLoginCancelListener(this));
            // The condition 3 and the entered code are sent; the response arrives in
            // LoginTokenListener.
            authApi.getAccessTokenByCondition(appId, appKey, 3, phoneNumber, validateCode, new LoginTokenListener(this));

            // uem
            AuthAgent.authInfoChange(getApplicationContext(), phoneNumber, ULoginType.PHONE,authApi.getSDKVersion());

        } else if (v.getId() == ResourceUtil.getId(this,"home_login_protocol_tv")){
            // Opens the user agreement page.
            Intent intent = new Intent(this, HomeUserProtocolActivity.class);
            intent.putExtra("type", "type_protocol");
            startActivity(intent);
        } else if (v.getId() == ResourceUtil.getId(this,"home_login_private_tv")){
            // Opens the privacy page.
            Intent intent = new Intent(this, HomeUserProtocolActivity.class);
            intent.putExtra("type", "type_private");
            startActivity(intent);
        }
    }

    /**
     * Chooses the layout by screen shape, wires every view and listener, and pre-fills a valid
     * phone number passed in the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the current display size to choose between the two layouts.
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // A wider-than-tall screen gets the landscape layout and is locked to landscape; otherwise
        // portrait, so the layout never switches while open.
        if (dm.widthPixels > dm.heightPixels) {
            this.setContentView(ResourceUtil.getLayoutId(this,
                    "home_activity_sms_login"));
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setContentView(ResourceUtil.getLayoutId(this,
                    "home_activity_sms_login_portrait"));
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Keeps the soft keyboard visible whenever this window has focus.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        titleView = (HomeTitleView) findViewById(ResourceUtil.getId(this, "home_title_view"));
        titleView.setOnCloseListener(new SmsLoginCloseListener(this));

        phoneEdit = (EditText) findViewById(ResourceUtil
                .getId(this, "home_user_edt"));
        codeEdit = (EditText) findViewById(ResourceUtil
                .getId(this, "validate_code_edt"));
        protocolTextView = (TextView)findViewById(ResourceUtil.getId(this , "home_login_protocol_tv"));
        privacyTextView = (TextView)findViewById(ResourceUtil.getId(this,"home_login_private_tv"));
        protocolCheckBox = (CheckBox) findViewById(ResourceUtil.getId(this , "home_login_ckbox"));
        getCodeButton = (Button) findViewById(ResourceUtil.getId(this,
                "get_validate_btn"));
        loginButton = (Button) findViewById(ResourceUtil.getId(this,
                "home_smslogin_btn"));
        // The phone is only used when it passes isRightPhoneNum; an invalid or absent value leaves
        // the field empty and the get-code button untouched.
        final String phone = getIntent().getStringExtra(
                "INPUT_PHONENUMBER");

        // Pre-filling also sets phoneEntered so messages 18 and 19 can re-enable the button.
        if (phone != null && EncUtil.isRightPhoneNum(phone)) {
            phoneEdit.setText(phone);
            this.phoneEntered = true;
            getCodeButton.setEnabled(true);
        }

        // The watchers get this activity and change its state through the static accessors below.
        phoneEdit.addTextChangedListener(new SmsLoginButtonWatcher(this));
        codeEdit.addTextChangedListener(new SmsLoginInputWatcher(this));
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);


        phoneEdit.setOnFocusChangeListener(this);
        codeEdit.setOnFocusChangeListener(this);
        getCodeButton.setOnFocusChangeListener(this);
        loginButton.setOnFocusChangeListener(this);

        protocolTextView.setOnClickListener(this);
        privacyTextView.setOnClickListener(this);

        setRootBackground();

    }

    /**
     * Drops the API, pending messages, the countdown timer and the message dialog so nothing
     * updates the screen after it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the API makes later clicks skip both requests.
        this.authApi = null;
        // removeCallbacksAndMessages(null) removes every queued message and callback for this
        // handler.
        LoginHandler handler = this.handler;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // Cancels the countdown timer so it stops running after the screen closes.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
        // Closes the message dialog along with the screen.
        this.dismissMessageDialog();
    }

    /**
     * Clears loginPending on the first press of back or home, then lets the default key handling
     * run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // getRepeatCount() == 0 limits this to the first press, not auto-repeat.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
                && event.getRepeatCount() == 0) {

            loginPending = false;

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds nothing to the default pause handling.
     */
    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Gives the handler and outside helpers access to the get-code button.
     */
    public static Button getGetCodeButton(HomeSmsLoginActivity activity) {
        return activity.getCodeButton;
    }



    /**
     * Lets classes outside this one read whether the code field holds input.
     */
    public static boolean isCodeEntered(HomeSmsLoginActivity activity) {
        return activity.codeEntered;
    }

    /**
     * Stores the flag and returns it unchanged.
     */
    public static boolean setCodeEntered(HomeSmsLoginActivity activity , boolean codeEntered) {
        activity.codeEntered = codeEntered;
        return codeEntered;
    }

    /**
     * Value used by message 18 to reset the countdown.
     */
    public static int getCountdownMax(HomeSmsLoginActivity activity) {
        return activity.countdownMax;
    }

    /**
     * May return null before initViews runs; TokenVerifyThread checks for that before sending.
     */
    public static LoginHandler getLoginHandler(HomeSmsLoginActivity activity) {
        return activity.handler;
    }

    /**
     * May return null when no timer is running.
     */
    public static Timer getCountdownTimer(HomeSmsLoginActivity activity) {
        return activity.countdownTimer;
    }

    /**
     * May return null when SsoConfig has no TokenProcess.
     */
    public static TokenProcess getTokenProcess(HomeSmsLoginActivity activity) {
        return activity.tokenProcess;
    }

    /**
     * Sets loginPending back to true each time the screen comes to the front, before the base
     * class resumes.
     */
    @Override
    public void onResume() {
        loginPending = true;
        super.onResume();

    }

    /**
     * 根据错误码获取错误信息
     */
    public static String getErrorMessage(int errorCode) {
        // Public entry to the same lookup used for token errors: a local text for 103103 and
        // 103106, ErrorMessages for all other codes.
        String error = lookupErrorText(errorCode);
        return error;
    }

}
