/*
 * Runs a phone-number registration screen: the user asks for an SMS code, then submits phone, code
 * and password, and each path requires the agreement checkbox to be ticked. Clicks are validated
 * in onClick before calling the auth API, whose listeners and timer tasks report back by posting
 * numbered messages to UiHandler, which changes the views on the main thread. Token results go
 * through handleTokenResult and TokenLoginThread, or through onAsyncResult, and end in message 23
 * on success or 22 on failure; both close the activity. The countdown fields, timer and handler
 * are shared between the activity, its timer task and its worker thread through public static
 * accessors.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cmcc.migusso.sdk.activity.AbstractSsoBaseActivity;
import com.cmcc.migusso.sdk.auth.MiguAuthApi;
import com.cmcc.migusso.sdk.auth.MiguAuthFactory;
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
import java.util.TimerTask;

import app.login.ErrorMessages;
import app.login.RegisterLoginCancelListener;
import app.login.RegisterSmsCodeListener;
import app.login.RegisterTitleListener;
import app.login.RegisterTokenListener;
import app.login.RegisterUserListener;
import app.login.SsoConfig;

import org.json.JSONObject;

/**
 * Chooses its layout in onCreate and fills appId, appKey, authApi, messageHandler and tokenProcess
 * in initViews; most methods below need both to have run first.
 */
public class HomeRegisterActivity extends AbstractSsoBaseActivity {
    private static final String TAG = "HomeRegisterActivity";
    /**
     * Login post-processor taken from SsoConfig; null makes every token path end with message 22.
     */
    private TokenProcess tokenProcess;
    /**
     * Intent extra key read by HomeUserProtocolActivity; TYPE_PROTOCOL or TYPE_PRIVATE picks which
     * document it shows.
     */
    private static final String TYPE = "type";
    private static final String TYPE_PROTOCOL = "type_protocol";
    private static final String TYPE_PRIVATE = "type_private";
    private HomeEditText phoneEdit;
    private HomeEditText codeEdit;
    private HomeEditText passwordEdit;
    private Button getCodeButton;
    private Button registerLoginButton;
    private TextView protocolView;
    private TextView privateView;
    private CheckBox agreeCheckBox;
    /**
     * Set from the input fields on each click and read later by the handler and error code, so
     * they hold the values of the last submission.
     */
    private String phone;
    private String password;
    private String validateCode;
    /**
     * Seconds per countdown; case 18 copies it back into countdownRemaining so the next countdown
     * starts again at 120.
     */
    private int countdownTotal = 120;
    private int countdownRemaining = 120;
    /**
     * Held here so both the countdown-end message and onDestroy can cancel it and set it back to
     * null.
     */
    private Timer countdownTimer;
    private UiHandler messageHandler;
    private HomeTitleView titleView;
    private MiguAuthApi authApi;
    private boolean resumed = true;

    /**
     * Applies the results of background work to the views on the handler's looper, keyed by
     * msg.what from 17 to 24.
     */
    public static final class UiHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep a destroyed activity alive.
         */
        private WeakReference<Context> activityRef = null;

        public UiHandler(Context context) {
            this.activityRef = new WeakReference<>(context);
        }

        @Override
        public final void handleMessage(Message msg) {
            final HomeRegisterActivity activity = ((HomeRegisterActivity) this.activityRef.get());
            // Messages that arrive after the activity is gone or finishing are logged and dropped.
            if (activity == null || activity.isFinishing()) {
                LogUtil.error(HomeRegisterActivity.TAG, "is null or finish");
            } else {
                try {
                    switch (msg.what) {
                        // One countdown tick: shows the current value, then decrements it; with
                        // 120 remaining the button reads 倒计时120S and the field becomes 119.
                        case 17:
                            // 倒计时
                            float textSize = ResourceUtil.getDimen(activity.context, "tv_dimen_28sp");
                            activity.getCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            activity.getCodeButton.setText(String.format("倒计时%dS", activity.countdownRemaining));
                            --activity.countdownRemaining;
                            // Kept disabled on every tick so the user cannot request a second code
                            // during the countdown.
                            activity.getCodeButton.setEnabled(false);
                            break;

                        // Countdown finished: resets the counter, stops and releases the timer,
                        // and restores the button so a new code can be requested.
                        case 18:
                            // 倒计时结束
                            activity.countdownRemaining = activity.countdownTotal;
                            if(HomeRegisterActivity.getCountdownTimer(activity)!= null){
                            	HomeRegisterActivity.getCountdownTimer(activity).cancel();
                            	HomeRegisterActivity.setCountdownTimer(activity,null);
                            }
                            float textSize2 = ResourceUtil.getDimen(activity.context, "tv_dimen_28sp");
                            activity.getCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
                            activity.getCodeButton.setText(" 获取验证码"); // 按钮赋初始值
                            activity.getCodeButton.setEnabled(true);
                            break;

                        // The sender puts the numeric error code in arg1 and the display text in
                        // obj; with no obj only the button is re-enabled.
                        case 19:
                            // 显示错误信息
                            if (msg.obj != null) {
                                activity.handleErrorCode(msg.arg1, msg.obj.toString());
                            }
                            activity.getCodeButton.setEnabled(true);
                            break;

                        // Like 19, but also closes the loading dialog opened for a registration
                        // request.
                        case 20:
                            // 关闭加载框并显示错误信息
                            activity.dismissLoading();
                            activity.getCodeButton.setEnabled(true);
                            if (msg.obj != null) {
                                activity.handleErrorCode(msg.arg1, msg.obj.toString());
                            }
                            break;

                        // Checks the stored phone and password again before asking for a token
                        // with them; this step does not check the agreement box.
                        case 21:
                            // 使用手机号和密码登录
                            if (TextUtils.isEmpty(activity.phone)) {
                                activity.showMessageWithCode("手机号不能为空", 2);
                            } else if (!(EncUtil.isRightPhoneNum(activity.phone))) {
                                activity.showMessageWithCode("请输入正确的手机号码", 2);
                            } else if (!(TextUtils.isEmpty(activity.password))) {
                                if (activity.authApi != null) {
                                    activity.showLoadingDialog();
                                    // The dialog cannot be dismissed by the user, so it stays
                                    // until message 22 or 23 arrives.
                                    activity.setLoadingCancelable(false);
                                    activity.loadingDialog.setOnCancelListener(new RegisterLoginCancelListener(activity));
                                    activity.authApi.getAccessTokenByCondition(
                                            activity.appId, activity.appKey, 4, activity.phone,
                                            activity.password, new RegisterTokenListener(activity));
                                }
                            } else {
                                activity.showMessageWithCode("密码不能为空", 2);
                            }
                            activity.getCodeButton.setEnabled(true);
                            break;

                        // Failure ends the screen, not just the request: the user sees the
                        // SMS-login hint and the activity finishes without setting RESULT_OK.
                        case 22:
                            // 登录失败
                            activity.resumed = false;
                            activity.dismissLoading();
                            activity.showMessageWithCode("登录失败,请使用短信验证码登录。", 2);
                            activity.finish();
                            break;

                        // RESULT_OK tells the caller that login completed.
                        case 23:
                            // 登录成功
                            activity.resumed = false;
                            activity.dismissLoading();
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                            break;

                        case 24:
                            activity.codeEdit.requestFocus();
                            break;

                        // Unknown codes are ignored.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    LogUtil.error(HomeRegisterActivity.TAG, e.getLocalizedMessage(), e);
                }
            }
        }
    }

    @Override
    public final void initViews() {
        this.appId = SsoConfig.getInstance().appId;
        this.appKey = SsoConfig.getInstance().appKey;
        this.authApi = MiguAuthFactory.createMiguApi(this);
        this.messageHandler = new UiHandler(this);
        this.tokenProcess = SsoConfig.getInstance().tokenProcess;
    }

    @Override
    public void onClick(View paramView) {
        // 获取验证码，快速点击时不处理
        if (paramView.getId() == ResourceUtil.getId(this, "get_validate_btn")) {
            // Taps that come too close together are dropped with no message.
            if (CommonUtils.isFastClick()) {
                // 快速单击过滤
            } else {
                phone = phoneEdit.getText().toString();
                if (EncUtil.isEmpty(phone)) {
                    showMessageWithCode("手机号不能为空", 2);
                    phoneEdit.requestFocus();
                    return;
                }

                if (!EncUtil.isRightPhoneNum(phone)) {
                    showMessageWithCode("请输入正确的手机号码", 2);
                    phoneEdit.requestFocus();
                    return;
                }

                if (this.authApi == null) {
                    LogUtil.error(TAG, "authnHelper is null.");
                    return;
                }
                // The agreement check comes after phone validation, so a bad number is reported
                // first.
                if (!agreeCheckBox.isChecked()) {
                    showMessageWithCode("获取验证码前请先勾选下方协议", 2);
                    return;
                }
                // Disabled before the request so a second tap cannot send another SMS; a later 19
                // or 20 message enables it again on failure.
                getCodeButton.setEnabled(false);
                this.authApi.getSmsCode(this.appId, appKey, phone, "1", new RegisterSmsCodeListener(this));
            }
        } else {
            if (paramView.getId() == ResourceUtil.getId(this, "home_registerlogin_btn")) {
                // Start time for the UemUtils reports on failed code input and for
                // RegisterUserListener.
                long startTime = System.currentTimeMillis();
                phone = phoneEdit.getText().toString();
                validateCode = codeEdit.getText().toString();
                password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showMessageWithCode("手机号不能为空", 2);
                    phoneEdit.requestFocus();
                     return;
                }

                if (!EncUtil.isRightPhoneNum(phone)) {
                    showMessageWithCode("请输入正确的手机号码", 2);
                    phoneEdit.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(validateCode)) {
                    showMessageWithCode("验证码不能为空", 2);
                    codeEdit.requestFocus();
                    // Only code-input failures are reported to UemUtils; phone and password
                    // failures show a message only.
                    UemUtils.actionAuth(this.context, phone, startTime, System.currentTimeMillis(), UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, "短信验证码输入有误");
                    return;
                }

                // Codes shorter than six characters are rejected, for example "12345"; longer
                // codes pass this check.
                if (!TextUtils.isEmpty(validateCode) && validateCode.length() < 6) {
                    showMessageWithCode("请输入正确的验证码", 2);
                    codeEdit.requestFocus();
                    UemUtils.actionAuth(this.context, phone, startTime, System.currentTimeMillis(), UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, "短信验证码输入有误");
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    showMessageWithCode("密码不能为空", 2);
                    passwordEdit.requestFocus();
                    return;
                }

                // The rule itself is in EncUtil.isRightPwd; the message only mentions the minimum
                // length.
                if (!EncUtil.isRightPwd(password)) {
                    showMessageWithCode("密码长度不能小于6个字符", 2);
                    passwordEdit.requestFocus();
                    return;
                }

                if (this.authApi == null) {
                    LogUtil.error(TAG, "authnHelper is null");
                    return;
                }
                
                if (!agreeCheckBox.isChecked()) {
                    showMessageWithCode("注册前请先勾选下方协议", 2);
                    return;
                }
                // The non-cancelable loading dialog stays until a listener reports back through
                // the handler.
                showLoadingDialog();
                setLoadingCancelable(false);
                // The outcome reaches this screen through RegisterUserListener, which gets the
                // start time for its own timing.
                this.authApi.registerUser(this.appId, this.appKey, this.phone, this.password, this.validateCode,
                        new RegisterUserListener(this, startTime));
            } else {
                // Opening a document sends no result and leaves the current inputs as they are.
                if (paramView.getId() == ResourceUtil.getId(this, "home_register_protocol_tv")) {
                	resumed = false;
                    Intent intent = new Intent(this, HomeUserProtocolActivity.class);
                    intent.putExtra(TYPE, TYPE_PROTOCOL);
                    startActivity(intent);
                } else {
                    if (paramView.getId() == ResourceUtil.getId(this, "home_register_protocol_tv")) {
                    	resumed = false;
                        Intent intent2 = new Intent(this, HomeUserProtocolActivity.class);
                        intent2.putExtra(TYPE, TYPE_PROTOCOL);
                        startActivity(intent2);
                    } else {
                        // Same target activity as the protocol link, but with TYPE_PRIVATE so it
                        // shows the privacy text.
                        if (paramView.getId() == ResourceUtil.getId(this, "home_register_private_tv")) {
                        	resumed = false;
                            Intent intent3 = new Intent(this, HomeUserProtocolActivity.class);
                            intent3.putExtra(TYPE, TYPE_PRIVATE);
                            startActivity(intent3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the Timer's own thread, so it never touches views; it only posts 17 or 18 to the
     * activity's handler.
     */
    public static final class CountdownTask extends TimerTask {
        private WeakReference<Context> activityRef;

        public CountdownTask(Context context) {
            this.activityRef = new WeakReference<>(context);
        }

        @Override
        public final void run() {
            final HomeRegisterActivity activity = ((HomeRegisterActivity) this.activityRef.get());
            if (!(activity == null || activity.isFinishing())) {
                // Once countdownRemaining reaches 0 each run posts 18, and 18 cancels this timer.
                if (activity.countdownRemaining > 0) {
                    if (getMessageHandler(activity) != null) {
                        getMessageHandler(activity).sendEmptyMessage(17);
                    }
                } else {
                    if (getMessageHandler(activity) != null) {
                        getMessageHandler(activity).sendEmptyMessage(18);
                    }
                }
            } else {
                LogUtil.error(HomeRegisterActivity.TAG, "is null or finsih");
            }
        }
    }

    /**
     * Four registration codes get local wording; any other code falls back to the shared
     * ErrorMessages table.
     */
    public static String getErrorMessage(final int errorCode) {

        switch (errorCode) {
            case 103106:
                return "请输入正确的手机号码";
            case 103265:
                return "该手机号码已注册，请更换号码重试或立即登录。";
            case 103131:
                return " 您的密码过于简单，请重新输入";
            case 103266:
                return "密码格式有误，请输入6至16位数字、字母或字符";
            default:
                return ErrorMessages.getErrorMessage(errorCode);
        }
    }

    /**
     * errorInt picks how the message is shown; the second argument is the text shown, not a code.
     */
    public final void handleErrorCode(int errorInt, String errorCode) {

        switch (errorInt) {

            case 103106:
                showMessageWithCode(errorCode, 2);
                break;

            case 103131:
                showMessageWithCode(errorCode, 2);
                break;

            case 103266:
                showMessageWithCode(errorCode, 2);
                break;

            // For an already-registered number that is well formed, sets result code 37 with the
            // number under ALREADY_REGISTER_USER, so the caller gets it when this screen finishes.
            case 103265:
                showMessageWithCode(errorCode, 2);
                if (this.phone != null && EncUtil.isRightPhoneNum(this.phone)) {
                    Intent intent = new Intent();
                    intent.putExtra("ALREADY_REGISTER_USER", this.phone);
                    setResult(37, intent);
                }
                break;

            // These codes use showHint instead of the coded message dialog.
            case 103505:
            case 103517:
            case 103518:
            case 103519:
            case 103520:
                showHint(errorCode);
                break;
            case 102222:
            case 102221:
            case 102220:
            case 102102:
            case 102101:
                showMessageWithCode(errorCode, 2);
                break;

            case 103511:
                String tip = "获取验证码失败！当前号码已被限制接收咪咕短信。";
                showHint(tip);
                break;

            // The text passed in is put into the %s of the second line, so the dialog shows it as
            // the number the "YC" SMS should go to.
            case 103510:
                String msg1 = "获取验证码失败！当前号码已被限制接收咪咕短信。";
                String msg2 = "您可编辑短信\"YC\"发送至%s解除限制。";
                showMessageWithTitle(msg1, String.format(msg2, errorCode));
                break;
            case 103108:
            case 103109:
                showMessageWithCode(errorCode, 2);
                break;
            // Codes not listed above show the given text the same way as the listed coded
            // messages.
            default:
                showMessageWithCode(errorCode, 2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Later code that checks authApi for null skips its request after this point.
        this.authApi = null;

        if (this.messageHandler != null) {
            // Drops queued messages first so no handler case runs while or after the activity is
            // torn down.
            this.messageHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
        // Stops the countdown so its thread does not keep posting to a handler that has already
        // been cleared.
        if (getCountdownTimer(HomeRegisterActivity.this) != null) {
            getCountdownTimer(HomeRegisterActivity.this).cancel();
            setCountdownTimer(HomeRegisterActivity.this,null);
        }

        dismissMessageDialog();
    }

    @Override
    public final void onAsyncResult(JSONObject resultJson) {
        authApi.requestServiceToSaveRespDate();
        if (resultJson == null) {
            Message message = Message.obtain();
            message.what = 22;
            message.obj = "登录出错";
            if (messageHandler != null) {
                messageHandler.sendMessage(message);
            }
            return;
        }
        if (tokenProcess == null) {
            LogUtil.error(TAG, "tokenProcess is null");
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(22);
            }
            return;
        }
        LogUtil.debug("HomeRegisterActivity handleAsyncResult", resultJson.toString());
        boolean result = resultJson.optBoolean("result");
        String errorString = resultJson.optString("errorString");
        // afterLogin gets the JSON before the success message is posted, so its work starts before
        // the handler finishes the activity.
        if (result) {
            tokenProcess.afterLogin(resultJson);
            // 登录成功
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(23);
            }

        } else {

            // An empty errorString is replaced by a generic server-busy text.
            Message msg = Message.obtain();
            msg.what = 22;
            if (TextUtils.isEmpty(errorString)) {
                msg.obj = "服务器开小差了，请稍后再试";
            } else {
                msg.obj = errorString;
            }

            if (messageHandler != null) {
                messageHandler.sendMessage(msg);
            }
            // afterLogin receives failed results too, here after the failure message has been
            // posted.
            tokenProcess.afterLogin(resultJson);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is chosen from the current screen shape and the orientation is then locked to
        // match, so a rotation cannot leave the wrong layout in place.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixel = dm.widthPixels;
        int heightPixel = dm.heightPixels;
        if (widthPixel > heightPixel) {
            setContentView(ResourceUtil.getLayoutId(this, "home_activity_register"));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setContentView(ResourceUtil.getLayoutId(this, "home_activity_register_portrait"));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        titleView = ((HomeTitleView) findViewById(ResourceUtil.getId(this, "home_title_view")));
        titleView.setTitleListener(new RegisterTitleListener(this));
        phoneEdit = ((HomeEditText) findViewById(ResourceUtil.getId(this, "home_user_edt")));
        codeEdit = ((HomeEditText) findViewById(ResourceUtil.getId(this, "validate_code_edt")));
        getCodeButton = ((Button) findViewById(ResourceUtil.getId(this, "get_validate_btn")));
        passwordEdit = ((HomeEditText) findViewById(ResourceUtil.getId(this, "home_register_pwd_edt")));
        registerLoginButton = ((Button) findViewById(ResourceUtil.getId(this, "home_registerlogin_btn")));
        // The whole agreement row is hidden with GONE when SsoConfig turns it off.
        boolean active = SsoConfig.getInstance().userProtocolVisible;
        int visibility = active ? View.VISIBLE : View.GONE;
        findViewById(ResourceUtil.getId(this, "home_register_protocol")).setVisibility(visibility);
        protocolView = (TextView) findViewById(ResourceUtil.getId(this, "home_register_protocol_tv"));
        privateView = (TextView) findViewById(ResourceUtil.getId(this, "home_register_private_tv"));
        agreeCheckBox = (CheckBox) findViewById(ResourceUtil.getId(this, "home_register_ckbox"));

        // 注册控件的监听
        getCodeButton.setOnClickListener(this);
        registerLoginButton.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        privateView.setOnClickListener(this);

        // The activity itself handles focus changes for the five input controls, as it handles
        // their clicks.
        phoneEdit.setOnFocusChangeListener(this);
        codeEdit.setOnFocusChangeListener(this);
        getCodeButton.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        registerLoginButton.setOnFocusChangeListener(this);

        setRootBackground();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts; repeats while the key is held are ignored.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            resumed = false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }

     /**
      * Returns the timer passed in, so a caller can store and start it in one expression.
      */
     public static Timer setCountdownTimer(HomeRegisterActivity context2, Timer timer) {
        context2.countdownTimer = timer;
        return timer;
    }
     
     /**
      * Checks the raw token response: resultCode 102000 with a non-empty token starts
      * TokenLoginThread, and every other case posts 22. A missing resultCode reads as -1 and is
      * treated as failure.
      */
     public static void handleTokenResult(final HomeRegisterActivity activity,
             JSONObject resultJson) {
         if(resultJson == null) {
             Message msg = Message.obtain();
             msg.what = 22;
             msg.obj = new String("服务器开小差了，请稍后再试");
             if(getMessageHandler(activity)  != null) {
                 getMessageHandler(activity).sendMessage(msg); 
             }
             return;
         } 
         LogUtil.debug(TAG, "json resultCode : " + resultJson.optInt("resultCode", -1));
         int respValue = resultJson.optInt("resultCode", -1);
         // 正常返回情况
         if (respValue == 102000 ) {
             String token = resultJson.optString("token",null);
             if(TextUtils.isEmpty(token)) {
                 Message msg = Message.obtain();
                 msg.what = 22;
                 msg.obj = new String("token为空");
                 if(getMessageHandler(activity)  != null) {
                     getMessageHandler(activity).sendMessage(msg);
                 }
                 return;
             }
             
             // Parsing the token runs on a new thread, not on the caller's thread; that thread
             // reports back only through the handler.
             new TokenLoginThread(activity,token).start();
         } else {
             Message msg = Message.obtain();
             msg.what = 22;
             // On other result codes the server's resultString becomes the message text, which may
             // be empty.
             msg.obj = resultJson.optString("resultString");
             if(getMessageHandler(activity) != null) {
                 getMessageHandler(activity).sendMessage(msg); 
             }               
         }     
    }
     
     
     /**
      * Parses a token with tokenProcess off the main thread and turns the outcome into message 22
      * or 23, holding the activity only weakly.
      */
     static final class TokenLoginThread extends Thread {
         private WeakReference<Context> activityRef;
         private String token;
         
         public TokenLoginThread(Context context,String token) {
             this.activityRef = new WeakReference<Context>(context);
             this.token = token;
         }
         
         @Override
         public final void run() {
             HomeRegisterActivity registerActivity = (HomeRegisterActivity) activityRef.get();
             // Stops early if the activity was collected or is finishing while the thread was
             // waiting to start.
             if (registerActivity == null || registerActivity.isFinishing()) {
                 LogUtil.error(TAG, "is null or finish");
                 return;
             }

             // 判断是否提供
             if (HomeRegisterActivity.getTokenProcess(registerActivity) == null) {
                 LogUtil.debug(TAG, "mTokenProcess is null");
                 if (getMessageHandler(registerActivity) != null) {
                     getMessageHandler(registerActivity).sendEmptyMessage(22);
                 }
                 return;
             }

             // 解析 token
             JSONObject resultJson = HomeRegisterActivity.getTokenProcess(registerActivity).parseToken(token);
             // A null parse ends here with message 22; a cancelled login ends without posting any
             // message.
             if (resultJson == null || SsoConfig.getInstance().cancelled) {
                 LogUtil.error(TAG, "resultJson   is null  or loginCancel is false");
                 if (resultJson == null && getMessageHandler(registerActivity) != null) {
                     getMessageHandler(registerActivity).sendEmptyMessage(22);
                 }
                 return;
             }
             LogUtil.debug(TAG, resultJson.toString());
             boolean result = resultJson.optBoolean("result");
             String errorString = resultJson.optString("errorString");
             // On success afterLogin runs before 23 is posted; on failure it runs after 22, so the
             // tokenProcess sees every parsed result.
             if (result) {
                 HomeRegisterActivity.getTokenProcess(registerActivity).afterLogin(resultJson);
                 if(getMessageHandler(registerActivity) != null) {
                     getMessageHandler(registerActivity).sendEmptyMessage(23);
                 }
             } else {
                 Message msg = Message.obtain();
                 msg.what = 22;
                 if (!TextUtils.isEmpty(errorString)) {
                     msg.obj = errorString;
                 } else {
                     msg.obj = new String("服务器开小差了，请稍后再试");
                 }

                 if(getMessageHandler(registerActivity) != null) {
                     getMessageHandler(registerActivity).sendMessage(msg); 
                 }
                 
                 HomeRegisterActivity.getTokenProcess(registerActivity).afterLogin(resultJson);
             }
         }
     }
     
     
     /**
      * These static accessors expose private fields of an activity instance to code outside this
      * class.
      */
     public static Timer getCountdownTimer(HomeRegisterActivity context) {
         return context.countdownTimer;
     }
     
     /**
      * Null before initViews has run.
      */
     public static UiHandler getMessageHandler(HomeRegisterActivity context) {
         return context.messageHandler;
     }
     
     /**
      * The getters from here through getTokenContext all return the same context field.
      */
     public static Context getLoginContext(HomeRegisterActivity context) {
         return context.context;
     }
     
     public static String getPhone(HomeRegisterActivity context) {
         return context.phone;
     }
     
    public static Context getRegisterContext(HomeRegisterActivity context) {
        return context.context;
    }
    
    public static Context getProtocolContext(HomeRegisterActivity context) {
        return  context.context;
    }
    
    public static Context getValidateContext(HomeRegisterActivity context) {
        return context.context;
    }
    
    public static Context getSmsContext(HomeRegisterActivity context) {
        return context.context;
    }
    
    public static Context getTokenContext(HomeRegisterActivity context) {
        return context.context;
    }
    
    /**
     * May be null when SsoConfig has no tokenProcess; callers above check for that before using
     * it.
     */
    public static TokenProcess getTokenProcess(HomeRegisterActivity context) {
        return context.tokenProcess;
    }
}
