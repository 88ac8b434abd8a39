/*
 * Runs the reset-password screen: the user enters a phone number, asks for an SMS code, then
 * submits the code and a new password. Each network request reports through a callback object, and
 * every result comes back as a message to UiHandler, which updates the UI on the main thread.
 * After a successful reset the screen either closes or logs in with the new password. A login
 * token is parsed on a TokenLoginThread, and some login result codes open
 * HomeSecurityVerifyActivity, whose RESULT_OK also closes this screen. The nested classes hold the
 * activity only weakly and reach its fields through the static accessors.
 */
package com.cmcc.migusso.sdk.homesdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.cmcc.migusso.sdk.activity.AbstractSsoBaseActivity;
import com.cmcc.migusso.sdk.auth.MiguAuthApi;
import com.cmcc.migusso.sdk.auth.MiguAuthFactory;
import com.cmcc.migusso.sdk.common.BoolCallBack;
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

import sso.CancelListener;
import app.login.ErrorMessages;
import sso.ResetPasswordCallback;
import sso.SmsCodeCallback;
import app.login.SsoConfig;
import sso.TitleBackListener;
import sso.TokenCallback;

import org.json.JSONObject;

/**
 * The activity is both the click listener and the focus listener for its views. Its fields hold
 * the values captured from the inputs, which the later login step reuses.
 */
public class HomeFindPasswordActivity extends AbstractSsoBaseActivity {

	/**
	 * The what codes for UiHandler messages. The posters are the request callbacks, CountdownTask,
	 * TokenLoginThread, handleTokenResult and onAsyncResult.
	 */
	private static final int UI_COUNTDOWN_TICK = 17;
	private static final int UI_COUNTDOWN_END = 18;
	private static final int UI_GET_VALIDATE_FAIL = 19;
	private static final int UI_RESET_PWD_FAIL = 20;
	private static final int UI_RESET_PWD_SUCCESS = 21;
	private static final int UI_LOGIN_FAIL = 22;
	private static final int UI_LOGIN_SUCCESS = 23;
	private static final int UI_GET_VALIDATE_FOCUS = 24;
	/**
	 * Read from the FLAG_NEED_LOGIN extra, defaulting to true. When it is false, a successful
	 * reset finishes with RESULT_OK instead of logging in, and the phone field cannot take focus.
	 */
	boolean needLogin = true;
	/**
	 * Copied from SsoConfig in initViews and used for parseToken and afterLogin. If it is null,
	 * TokenLoginThread posts a bare UI_LOGIN_FAIL.
	 */
	private TokenProcess tokenProcess;


    /**
     * Told false after a reset failure and true on reset success. The true call comes before any
     * login attempt, so a later login failure does not change what it saw.
     */
    private BoolCallBack boolCallback;
	/**
	 * Recomputed from whether the phone field has text whenever the countdown ends or the SMS
	 * request fails. It is also set true in onCreate when a valid number is passed in.
	 */
	private boolean canGetCode = false;


	private boolean requestPending = false;

    /**
     * Four codes get screen-specific texts, and every other code goes to
     * ErrorMessages.getErrorMessage. For example, 103106 returns the phone-format text from this
     * switch and never reaches the shared table.
     */
    public static String getErrorMessage(int errCode) {
        switch (errCode) {
            case 103103:
                return "   手机号码未注册";
            case 103106:
                return "请输入正确的手机号码";
            case 103131:
                return " 您的密码过于简单，请重新输入";
            case 103266:
                return "密码格式有误，请输入6至16位数字、字母或字符";
            default:
                return ErrorMessages.getErrorMessage(errCode);
        }
    }
	
	private boolean clickLocked = false;

	/**
	 * Cleared on the 103510 SMS result, on any login result and when the external page is opened.
	 * It is set back to true only when starting that page throws.
	 */
	private boolean smsAllowed = true;
	/**
	 * 验证码UI控件
	 */
	private HomeEditText validateCodeEdit;
	/**
	 * 登陆密码UI控件
	 */
	private HomeEditText passwordEdit;
	/**
	 * 保存确认按钮的引用
	 */
	private Button confirmButton;
	/**
	 * 获取验证按钮的引用
	 */
	private Button validateButton;
	/**
	 * 输入的手机号码
	 */
	private String phoneNumber;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 输入的验证码
	 */
	private String validateCode;


	/**
	 * 顶部Title的引用
	 */
	private HomeTitleView titleView;
	/**
	 * AuthnHelper对象,是工具类
	 */
	private MiguAuthApi authApi;


    private HomeEditText phoneEdit;
	/**
	 * 界面交互的handler
	 */
    public static final class UiHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep a finished activity alive. A message
         * that arrives after the activity is gone or finishing is logged and dropped.
         */
        private WeakReference<Context> activityRef = null;

        public UiHandler(Context context) {
            activityRef = new WeakReference<Context>(context);
        }

        /**
         * Runs on the thread that owns the handler. The cast below requires that the handler was
         * built with this activity, as initViews does.
         */
        @Override
        public final void handleMessage(Message message) {
            HomeFindPasswordActivity activity = (HomeFindPasswordActivity) activityRef.get();
            if (activity == null || activity.isFinishing()) {
                LogUtil.error("HomeFindPasswordActivity",
                        "is null or finish...");
                return;
            }

            // Any exception inside a case is logged and swallowed, so one bad message does not
            // stop later ones.
            try {
                switch (message.what) {
                    // Countdown tick from CountdownTask. The value is shown before it is
                    // decremented, so with countdownTotal 120 the first tick shows 倒计时120S. After
                    // 120 ticks the value is 0 and CountdownTask posts UI_COUNTDOWN_END.
                    case UI_COUNTDOWN_TICK:
                        // 倒计时更新按钮显示
                        float textSize = ResourceUtil.getDimen(activity.context, "tv_dimen_28sp");
                        LogUtil.error("tv_dimen_28sp:" + textSize);
                        activity.validateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        // The button shows countdownRemaining before it is decremented. For
                        // example, with a total of 3 the ticks show 3, 2 and 1, then the value
                        // reaches 0 and the task posts UI_COUNTDOWN_END.
                        activity.validateButton.setText(String.format("倒计时%dS", activity.countdownRemaining));
                        activity.countdownRemaining--;
                        // Disabled again on every tick, so a click cannot start a second request
                        // while the countdown runs.
                        activity.validateButton.setEnabled(false);
                        break;
                    case UI_COUNTDOWN_END:// 取消计时任务
                        // The timer is cancelled and the field cleared, so CountdownTask stops
                        // posting and a later countdown needs a new Timer.
                        if (HomeFindPasswordActivity.getCountdownTimer(activity) != null) {
							HomeFindPasswordActivity.getCountdownTimer(activity).cancel();
                            setCountdownTimer(activity, null);
                        }
                        // Restoring the total here makes the next countdown start from 120 again.
                        activity.countdownRemaining = activity.countdownTotal;
                        float resetTextSize = ResourceUtil.getDimen(activity.context, "tv_dimen_28sp");
                        activity.validateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resetTextSize);
                        activity.validateButton.setText(" 获取验证码");
                        // The button is re-enabled only when the phone field has text. With an
                        // empty field it is left disabled.
                        if (!TextUtils.isEmpty(activity.phoneEdit.getText())) {
                            activity.canGetCode = true;
                        } else {
                            activity.canGetCode = false;
                        }
                        if (activity.canGetCode) {
                            activity.validateButton.setEnabled(true);
                        }
                        break;

                    case UI_GET_VALIDATE_FAIL:
                        // With a null obj no dialog is shown, but the button state below is still
                        // refreshed.
                        if (message.obj != null) {
                            String errorMsg = message.obj.toString();
                            // arg1 carries the error code and obj carries the text to show. Most
                            // codes end up in the same two-argument dialog.
                            switch (message.arg1) {
                                case 103103:
                                    activity.showMessageWithCode(errorMsg, 2);
                                    break;

                                case 103510:
                                    // For 103510 the obj text is inserted into the second line of
                                    // the titled dialog as the destination of the unblock SMS.
                                    activity.smsAllowed = false;
                                    activity.showMessageWithTitle("获取验证码失败！当前号码已被限制接收星云短信。", String
                                            .format("您可编辑短信\"YC\"发送至%s解除限制。", errorMsg));
                                    break;
                                case 103511:
                                    activity.showHint("获取验证码失败！当前号码已被限制接收星云短信。");
                                    break;
                                case 103517:
                                    activity.showHint(errorMsg);
                                    break;
                                case 103518:
                                    activity.showHint(errorMsg);
                                    break;
                                case 103519:
                                    activity.showHint(errorMsg);
                                    break;
                                case 103520:
                                    activity.showHint(errorMsg);
                                    break;
                                case 103106:// 手机号格式错误
                                    activity.showMessageWithCode(errorMsg, 2);
                                    break;
                                case 103108:
                                case 103109:
                                    activity.showMessageWithCode(errorMsg,
                                            2);
                                    break;
                                case 103266:// 密码格式错误
                                    activity.showMessageWithCode(errorMsg,
                                            2);
                                    break;
                                case 102222:
                                case 102101:
                                case 102102:
                                case 102220:
                                case 102221:
                                    activity.showMessageWithCode(errorMsg,
                                            2);
                                    break;
                                default:
                                    activity.showMessageWithCode(errorMsg,
                                            2);
                                    break;
                            }

                        }
                        // Same re-enable rule as the countdown end, so a failed request frees the
                        // button that onClick disabled.
                        if (!TextUtils.isEmpty(activity.phoneEdit.getText())) {
                            activity.canGetCode = true;
                        } else {
                            activity.canGetCode = false;
                        }
                        if (activity.canGetCode) {
                            activity.validateButton.setEnabled(true);
                        }
                        break;

                    case UI_RESET_PWD_FAIL:
                        // The confirm path left a non-cancelable loading dialog up, so it must be
                        // dismissed before any message is shown.
                        activity.dismissLoading();
                        if (message.obj != null) {
                            String errorMsg = message.obj.toString();
                            switch (message.arg1) {
                                case 103510:
                                    activity.smsAllowed = false;
                                    activity.showMessageWithTitle("获取验证码失败！当前号码已被限制接收星云短信。", String
                                            .format("您可编辑短信\"YC\"发送至%s解除限制。", errorMsg));
                                    break;
                                case 103511:
                                    activity.showHint("获取验证码失败！当前号码已被限制接收星云短信。");
                                    break;
                                case 103517:
                                    activity.showHint(errorMsg);
                                    break;
                                case 103518:
                                    activity.showHint(errorMsg);
                                    break;
                                case 103519:
                                    activity.showHint(errorMsg);
                                    break;
                                case 103520:
                                    activity.showHint(errorMsg);
                                    break;
                                case 103103:
                                    activity.showMessageWithCode(errorMsg, 2);
                                    break;
                                case 103106:// 手机号格式错误
                                    activity.showMessageWithCode(errorMsg, 2);
                                    break;
                                case 103108:
                                case 103109:
                                    activity.showMessageWithCode(errorMsg,
                                            2);
                                    break;
                                case 103266:// 密码格式错误
                                    activity.showMessageWithCode(errorMsg,
                                            2);
                                    break;
                                case 102222:
                                case 102101:
                                case 102102:
                                case 102220:
                                case 102221:
                                    activity.showMessageWithCode(errorMsg,
                                            2);
                                    break;
                                default:
                                    activity.showMessageWithCode(errorMsg,
                                            2);
                                    break;
                            }

                        }
                        // Reported after the failure dialog is shown, and only when SsoConfig
                        // supplied a callback.
                        if (activity.boolCallback != null) {
                            activity.boolCallback.callback(false);
                        }
                        break;

                    case UI_RESET_PWD_SUCCESS:
                        if (activity.boolCallback != null) {
                            activity.boolCallback.callback(true);
                        }
                        // No login is wanted, so the screen closes at once with RESULT_OK.
                        if (!activity.needLogin) {
                            activity.setResult(RESULT_OK);
                            activity.finish();
                            break;
                        }

                        // The phone and password captured at confirm time are checked again before
                        // they are used to log in.
                        if (TextUtils.isEmpty(activity.phoneNumber)) {
                            activity.showMessageWithCode("请输入正确的手机号码",
                                    2);
                            break;
                        } else if (!EncUtil.isRightPhoneNum(activity.phoneNumber)) {
                            activity.showMessageWithCode("请输入正确的手机号码",
                                    2);
                            break;
                        }
                        if (TextUtils.isEmpty(activity.password)) {
                            activity.showMessageWithCode("请输入登录密码", 2);
                            break;
                        }

                        // When authApi is null, as after onDestroy, login is skipped. Otherwise a
                        // non-cancelable loading dialog is shown and getAccessTokenByCondition is
                        // called with the literal 4, the captured phone and password, and a
                        // TokenCallback.
                        if (activity.authApi != null) {
                            activity.showLoadingDialog();
                            activity.setLoadingCancelable(false);
                            activity.loadingDialog.setOnCancelListener(new CancelListener(activity));
                            activity.authApi.getAccessTokenByCondition(activity.appId, activity.appKey,
                                    4, activity.phoneNumber, activity.password,
                                    new TokenCallback(activity));
                        }
                        break;

                    case UI_LOGIN_FAIL:

                        // UI_LOGIN_FAIL arrives with three kinds of obj: null, a String, or the
                        // JSONObject that handleTokenResult passes on.
                        activity.smsAllowed = false;
                        activity.dismissLoading();
                        // Only TokenLoginThread posts with a null obj, when tokenProcess is
                        // missing. The screen then closes without a dialog.
                        if (message.obj == null) {
                            activity.finish();
                            return;
                        }
                        // A String obj is shown as it is. A JSONObject is routed by its resultCode
                        // below.
                        if (!(message.obj instanceof JSONObject)) {
                            activity.showMessageWithCode(message.obj.toString(), 2);
                            break;
                        }
                        JSONObject jsonObj = (JSONObject) message.obj;
                        // A missing resultCode becomes -1 and takes the default branch, so nothing
                        // is shown beyond dismissing the loading dialog.
                        int resultCode = jsonObj.optInt("resultCode", -1);
                        switch (resultCode) {
                            // Both verify launches use request code 0, which onActivityResult
                            // matches so that a RESULT_OK there closes this screen too.
                            case 103515:
                                Intent intent103515 = new Intent(activity.getApplicationContext(),
                                        HomeSecurityVerifyActivity.class);
                                intent103515.putExtra("resultCode", 103515);
                                intent103515.putExtra("username", HomeFindPasswordActivity.getPhoneNumber(activity));
                                intent103515.putExtra("resultString", jsonObj.toString());
                                activity.startActivityForResult(intent103515, 0);
                                break;
                            // Unlike 103515, this launch also passes the password.
                            case 103516:
                                Intent intent103516 = new Intent(activity.getApplicationContext(),
                                        HomeSecurityVerifyActivity.class);
                                intent103516.putExtra("resultCode", resultCode);
                                intent103516.putExtra("username", HomeFindPasswordActivity.getPhoneNumber(activity));
                                intent103516.putExtra("password", activity.password);
                                intent103516.putExtra("resultString", jsonObj.toString());
                                activity.startActivityForResult(intent103516, 0);
                                break;
                            default:
                                break;
                        }
                        break;

                    // Posted by onAsyncResult and TokenLoginThread after a successful login, so the
                    // screen closes with RESULT_OK.
                    case UI_LOGIN_SUCCESS:
                        activity.smsAllowed = false;
                        activity.dismissLoading();
                        activity.setResult(RESULT_OK);
                        activity.finish();
                        break;

                    case UI_GET_VALIDATE_FOCUS:
                        activity.validateCodeEdit.requestFocus();
                        break;

                    default:
                        break;

                }
            } catch (Exception e) {
                LogUtil.error("HomeFindPasswordActivity", e.getLocalizedMessage(), e);
            }

        }
    }

	/**
	 * 窗口使用的handler 定义
	 */
	private UiHandler uiHandler = null;
	/**
	 * Copied from SsoConfig in initViews. Within this class it is only read through
	 * isLoginCancelEnabled.
	 */
	private boolean loginCancelEnabled = false;
	/**
	 * Set through setCountdownTimer. It is cancelled and cleared on UI_COUNTDOWN_END and in
	 * onDestroy.
	 */
	private Timer countdownTimer;
	/**
	 * The number of ticks shown per countdown.
	 */
	private int countdownTotal = 120;
	/**
	 * Fields initialize in declaration order, so this copies the 120 assigned just above.
	 */
	private int countdownRemaining = countdownTotal;

    /**
     * Returns the timer it was given, so a caller can store and use it in one expression.
     */
    public static Timer setCountdownTimer(HomeFindPasswordActivity activity, Timer countdownTimer1) {
        activity.countdownTimer = countdownTimer1;
        return countdownTimer1;
    }

    /**
     * 获取Token结果处理
     *
     * @param json
     */
    public static void handleTokenResult(HomeFindPasswordActivity activity, JSONObject json) {
        // Turns a token response into a UiHandler message. A null response becomes a String
        // failure. Code 102000 with a non-empty token starts TokenLoginThread. Any other code
        // passes the whole JSON on so UI_LOGIN_FAIL can act on its resultCode.
        if (null == json) {
            Message msg = Message.obtain();
            msg.what = UI_LOGIN_FAIL;
            msg.obj = new String("服务器开小差了，请稍后再试");
            if (activity.uiHandler != null) {
                activity.uiHandler.sendMessage(msg);
            }
        } else {
            LogUtil.debug("HomeFindPasswordActivity", "json : " + json.toString());
            int resultCode = json.optInt("resultCode", -1);
            // Code 102000 alone is treated as success, but an empty or missing token still fails
            // with a String message.
            if (resultCode == 102000) {
                String token = json.optString("token", null);
                if (TextUtils.isEmpty(token)) {
                    Message msg = Message.obtain();
                    msg.what = UI_LOGIN_FAIL;
                    msg.obj = new String("token为空");
                    if (activity.uiHandler != null) {
                        activity.uiHandler.sendMessage(msg);
                    }
                    return;
                }
                // 在线程中解析token并登录
                TokenLoginThread tokenLoginThead = new TokenLoginThread(activity, token);
                // The token is parsed off the caller's thread. TokenLoginThread reports back only
                // through uiHandler.
                tokenLoginThead.start();
            } else {
                Message msg = Message.obtain();
                msg.what = UI_LOGIN_FAIL;
                msg.obj = json;
                if (activity.uiHandler != null) {
                    activity.uiHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Static accessors let the static nested classes read the activity's private state.
     */
    public static Timer getCountdownTimer(HomeFindPasswordActivity activity) {
        return activity.countdownTimer;
    }

    public static String getPhoneNumber(HomeFindPasswordActivity activity) {
        return activity.phoneNumber;
    }

    public static UiHandler getUiHandler(HomeFindPasswordActivity activity) {
        return activity.uiHandler;
    }

    /**
     * All six Context getters return the same context field.
     */
    public static Context getHostContext(HomeFindPasswordActivity activity) {
        return activity.context;
    }

    public static Context getAuthContext(HomeFindPasswordActivity activity) {
        return activity.context;
    }

    public static Context getFlowContext(HomeFindPasswordActivity activity) {
        return activity.context;
    }

    public static Context getBrandContext(HomeFindPasswordActivity activity) {
        return activity.context;
    }

    public static Context getLoginContext(HomeFindPasswordActivity activity) {
        return activity.context;
    }

    public static Context getSecurityContext(HomeFindPasswordActivity activity) {
        return activity.context;
    }

    public static TokenProcess getTokenProcess(HomeFindPasswordActivity activity) {
        return activity.tokenProcess;
    }

    public static boolean isLoginCancelEnabled(HomeFindPasswordActivity activity) {
        return activity.loginCancelEnabled;
    }

    /**
     * 倒计时类
     */
    public static final class CountdownTask extends TimerTask {
        /**
         * Held weakly so a pending timer cannot keep the activity alive.
         */
        private WeakReference<Context> activityRef = null;

        public CountdownTask(Context context) {
            activityRef = new WeakReference<Context>(context);
        }

        /**
         * Each run posts one message and never changes the count. The decrement happens in
         * UiHandler on the main thread.
         */
        @Override
        public final void run() {
            HomeFindPasswordActivity activity = (HomeFindPasswordActivity) activityRef.get();
            if (activity == null || activity.isFinishing()) {
                LogUtil.error("HomeFindPasswordActivity", "is null or finish");
                return;
            }

            // While the count is above zero each run posts a tick. Once it reaches zero, each run
            // posts UI_COUNTDOWN_END until that handler cancels the timer.
            if (activity.countdownRemaining > 0) {
                if (HomeFindPasswordActivity.getUiHandler(activity) != null) {
                    HomeFindPasswordActivity.getUiHandler(activity).sendEmptyMessage(UI_COUNTDOWN_TICK);
                }
            } else {
                // 倒计时定时器停止，并更新View显示
                if (HomeFindPasswordActivity.getUiHandler(activity) != null) {
                    HomeFindPasswordActivity.getUiHandler(activity).sendEmptyMessage(UI_COUNTDOWN_END);
                }
            }
        }
    }

	/**
	 * 验证异步请求线程
	 */
    static final class TokenLoginThread extends Thread {
        /**
         * Held weakly, and checked before use so a closed screen is not updated.
         */
        private WeakReference<Context> activityRef = null;
        private String token = "";

        public TokenLoginThread(Context context, String token) {
            activityRef = new WeakReference<Context>(context);
            this.token = token;
        }

        /**
         * Parses the token and posts UI_LOGIN_SUCCESS or UI_LOGIN_FAIL. tokenProcess.afterLogin
         * gets the parsed JSON in both outcomes.
         */
        @Override
        public final void run() {
            HomeFindPasswordActivity activity = (HomeFindPasswordActivity) activityRef.get();
            if (activity == null || activity.isFinishing()) {
                LogUtil.error("HomeFindPasswordActivity",
                        "is null or finish");
                return;
            }
            // A bare message has a null obj, which UiHandler treats as "close the screen".
            if (getTokenProcess(activity) == null) {
                LogUtil.debug("HomeFindPasswordActivity", "mTokenProcess is null");
                if (getUiHandler(activity) != null) {
                    getUiHandler(activity).sendEmptyMessage(UI_LOGIN_FAIL);
                }
                return;
            }
            JSONObject ssologinJson = getTokenProcess(activity).parseToken(token);
            // If parsing yields nothing, UI_LOGIN_FAIL is posted. If the flow was cancelled in
            // SsoConfig, the thread returns without posting any message.
            if (ssologinJson == null || SsoConfig.getInstance().cancelled) {
                if (ssologinJson == null && getUiHandler(activity) != null) {
                    getUiHandler(activity).obtainMessage(UI_LOGIN_FAIL, "登录出错").sendToTarget();
                }
                return;
            }
            LogUtil.debug("HomeFindPasswordActivity", ssologinJson.toString());
            // A missing result flag reads as false, so it is handled as a failure.
            boolean result = ssologinJson.optBoolean("result");
            String errorString = ssologinJson.optString("errorString");
            if (result) {
                // 处理登录返回的json
                getTokenProcess(activity).afterLogin(ssologinJson);
                if (getUiHandler(activity) != null) {
                    getUiHandler(activity).sendEmptyMessage(UI_LOGIN_SUCCESS);
                }
            } else {
                Message msg = Message.obtain();
                msg.what = UI_LOGIN_FAIL;
                // An empty errorString falls back to the generic server-busy text.
                if (!TextUtils.isEmpty(errorString)) {
                    msg.obj = (Object) errorString;
                } else {
                    msg.obj = new String("服务器开小差了，请稍后再试");
                }
                if (getUiHandler(activity) != null) {
                    getUiHandler(activity).sendMessage(msg);
                }
                // On failure, afterLogin still receives the JSON, after the failure message has
                // been queued.
                getTokenProcess(activity).afterLogin(ssologinJson);
            }
        }
    }

	/**
	 * 初始化
	 */
	@Override
	public final void initViews() {

		// All values are copied from SsoConfig once. Later changes in SsoConfig are not seen by
		// this screen, loginCancelEnabled included.
		appId = SsoConfig.getInstance().appId;
		// Both values are stored in base-class fields and passed to every request in this class.
		appKey = SsoConfig.getInstance().appKey;
		// Later cleared in onDestroy. The click handlers and UI_RESET_PWD_SUCCESS check it for
		// null before use.
		authApi = MiguAuthFactory.createMiguApi(this);
		// Created with this activity, which is the cast that UiHandler relies on.
		uiHandler = new UiHandler(this);
		tokenProcess = SsoConfig.getInstance().tokenProcess;
		boolCallback = SsoConfig.getInstance().findPwdCallBack;
		loginCancelEnabled = SsoConfig.getInstance().loginCancelEnabled;
	}

	/**
	 * Handles a login JSON in the same way as TokenLoginThread, with the same success and failure
	 * messages. A null JSON fails with a fixed String.
	 */
	@Override
	public final void onAsyncResult(JSONObject json) {
		// Called before the JSON is examined, whether or not it is null.
		authApi.requestServiceToSaveRespDate();
		if (null == json) {
			Message msg = Message.obtain();
			msg.what = UI_LOGIN_FAIL;
			msg.obj = new String("登录出错");
			if (uiHandler != null) {
				uiHandler.sendMessage(msg);
			}
			return;
		}
		LogUtil.debug("HomeFindPasswordActivity handleAsyncResult", json.toString());

		boolean result = json.optBoolean("result");
		int errorcode = json.optInt("errorCode");
		String errorString = json.optString("errorString");
		// A successful result closes the screen through UI_LOGIN_SUCCESS. In both branches
		// tokenProcess.afterLogin receives the whole JSON.
		if (result) {
			// Here afterLogin runs before UI_LOGIN_SUCCESS is queued. In the failure branch it
			// runs after the message is queued.
			tokenProcess.afterLogin(json);
			if (uiHandler != null) {
				uiHandler.sendEmptyMessage(UI_LOGIN_SUCCESS);
			}
		} else {
			Message msg = Message.obtain();
			msg.what = UI_LOGIN_FAIL;
			if (TextUtils.isEmpty(errorString)) {
				msg.obj = new String("服务器开小差了，请稍后再试");
			} else {
				msg.obj = errorString;
			}
			if (uiHandler != null) {
				uiHandler.sendMessage(msg);
			}
			tokenProcess.afterLogin(json);
		}

	}

	/**
	 * 界面登录界面调用结果处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent message) {
		// Only request code 0 is handled, which both verify launches use. A result other than
		// RESULT_OK leaves this screen open.
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				this.setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}


	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// 点击的是获取短信验证码
		if (v.getId() == ResourceUtil.getId(this, "get_validate_btn")) {
			// A click that isFastClick flags is ignored, and no request is sent.
			if (!CommonUtils.isFastClick()) {
				// The field is updated, and the login and verify steps later read this value.
				phoneNumber = phoneEdit.getText().toString();
				if (EncUtil.isEmpty(phoneNumber)) {
					showMessageWithCode("手机号不能为空", 2);
					phoneEdit.requestFocus();
					return;
				} else if (!EncUtil.isRightPhoneNum(phoneNumber)) {
					showMessageWithCode("请输入正确的手机号码", 2);
					phoneEdit.requestFocus();
					return;
				}

				// Returning here leaves the button enabled. Otherwise getSmsCode is called with
				// the literal "2", and its outcome reaches UiHandler through SmsCodeCallback.
				if (authApi == null) {
					LogUtil.error("HomeFindPasswordActivity", "authnHelper is null");
					return;
				}
				// The button is disabled before the request, so the SMS code cannot be requested
				// twice while one is pending. It comes back on through UI_GET_VALIDATE_FAIL or
				// the countdown reset.
				validateButton.setEnabled(false);
				// 获取短信验证码
                authApi.getSmsCode(appId, appKey, phoneNumber, "2",
                        new SmsCodeCallback(this));

			}
			return;
		}
		// 点击的是确认按钮
		else if (v.getId() == ResourceUtil.getId(this, "home_reset_confirm_btn")) {
			// The start time of this attempt. It is passed to the UemUtils reports and to
			// ResetPasswordCallback.
			long firstRequestTimes = System.currentTimeMillis();
			// 获取输入的手机号和验证码
			phoneNumber = phoneEdit.getText().toString();
			validateCode = validateCodeEdit.getText().toString();
			password = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(phoneNumber)) {
				showMessageWithCode("手机号不能为空", 2);
				phoneEdit.requestFocus();
				return;
			} else if (!EncUtil.isRightPhoneNum(phoneNumber)) {
				showMessageWithCode("请输入正确的手机号码", 2);
				phoneEdit.requestFocus();
				return;
			}

			// An empty code, or one shorter than 6 characters, is reported to UemUtils as an SMS
			// failure. For example, "12345" has length 5 and is rejected before any request.
			if (TextUtils.isEmpty(validateCode)) {
				showMessageWithCode("验证码不能为空", 2);
				validateCodeEdit.requestFocus();
				UemUtils.actionAuth(context, phoneNumber, firstRequestTimes, System.currentTimeMillis(),
						UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, "短信验证码输入有误");
				return;
			} else if (!TextUtils.isEmpty(validateCode) && validateCode.length() < 6) {
				showMessageWithCode("请输入正确的验证码", 2);
				validateCodeEdit.requestFocus();
				UemUtils.actionAuth(context, phoneNumber, firstRequestTimes, System.currentTimeMillis(),
						UemUtils.SMSResult.FAIL, UemUtils.ResultCode.FAIL, "短信验证码输入有误");
				return;
			}

			if (TextUtils.isEmpty(password)) {
				showMessageWithCode("密码不能为空", 2);
				passwordEdit.requestFocus();
				return;
			} else if (!EncUtil.isRightPwd(password)) {
				showMessageWithCode("密码长度不能小于6个字符", 2);
				passwordEdit.requestFocus();
				return;
			}

			// After these checks, resetPassword is called with the captured phone, password and
			// code. ResetPasswordCallback later posts the reset result to UiHandler.
			if (authApi == null) {
				LogUtil.error("HomeFindPasswordActivity", "authnHelper is null");
				return;
			}
			// The non-cancelable loading dialog remains until a UiHandler message dismisses
			// them.
			showLoadingDialog();
			setLoadingCancelable(false);
			// 重置密码
			authApi.resetPassword(appId, appKey, phoneNumber,
			        password, validateCode, new ResetPasswordCallback(this, firstRequestTimes));

		}else if (v.getId() == ResourceUtil.getId(this, "sso_findpwd_entry_he_tv")
				|| v.getId() == ResourceUtil.getId(this, "sso_findpwd_entry_he2_tv")) {
			// If no activity can handle the view intent, smsAllowed is restored in the catch.
			try {
				smsAllowed = false;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://passport.example/fm?optype=10&sourceid=9" + "&check=" + "YOUR_CHECK_VALUE" + "&c=" + "3"));
				startActivity(intent);
			} catch (Exception e) {
				LogUtil.error(e.getLocalizedMessage(), e);
				smsAllowed = true;
			}
		}
	}


	/**
	 * 创建Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout depends on the display shape at creation. For example, 1920x1080 is wider
		// than tall, so the landscape layout is used and the orientation is locked to landscape.
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		if (metrics.widthPixels > metrics.heightPixels) {
			setContentView(ResourceUtil.getLayoutId(this, "home_activity_find_password"));
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setContentView(ResourceUtil.getLayoutId(this, "home_activity_find_password_portrait"));
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Views are looked up by resource name through ResourceUtil. onClick compares ids from the
		// same lookup.
		titleView = (HomeTitleView) this.findViewById(ResourceUtil.getId(this, "home_title_view"));
		titleView.setBackListener(new TitleBackListener(this));
		// 初始化控件
		phoneEdit = (HomeEditText) this.findViewById(ResourceUtil.getId(this, "home_user_edt"));
		validateCodeEdit = (HomeEditText) this.findViewById(ResourceUtil.getId(this, "validate_code_edt"));
		validateButton = (Button) this.findViewById(ResourceUtil.getId(this, "get_validate_btn"));
		passwordEdit = (HomeEditText) this.findViewById(ResourceUtil.getId(this, "home_reset_pwd_edt"));
		confirmButton = (Button) this.findViewById(ResourceUtil.getId(this, "home_reset_confirm_btn"));

		// A prefilled number is used only if EncUtil accepts it, and then the SMS button starts
		// enabled.
		String phoneNum = getIntent().getStringExtra("INPUT_PHONENUMBER");
		if (phoneNum != null && EncUtil.isRightPhoneNum(phoneNum)) {
			phoneEdit.setText(phoneNum);
			phoneEdit.setSelection(phoneEdit.getText().length());
			canGetCode = true;
			validateButton.setEnabled(true);
		}
		needLogin = getIntent().getBooleanExtra("FLAG_NEED_LOGIN", true);
		if (!needLogin) {
			phoneEdit.setFocusable(false);
		}
		// 文本框，按钮监听、焦点改变监听
		validateButton.setOnClickListener(this);
		// Both buttons route to onClick. Focus changes on all five views go to this activity's
		// listener.
		confirmButton.setOnClickListener(this);
		phoneEdit.setOnFocusChangeListener(this);
		validateCodeEdit.setOnFocusChangeListener(this);
		validateButton.setOnFocusChangeListener(this);
		passwordEdit.setOnFocusChangeListener(this);
		confirmButton.setOnFocusChangeListener(this);

		setRootBackground();

	}

	/**
	 * authApi is cleared first, so a UI_RESET_PWD_SUCCESS already running will not log in. Pending
	 * handler messages are removed, and the timer is cancelled so CountdownTask stops firing.
	 */
	@Override
	public void onDestroy() {
		authApi = null;
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();

		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}

		// Closes any message dialog still open before the activity goes away.
		dismissMessageDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Read again from FLAG_NEED_LOGIN on every resume, including the first one right after
		// onCreate.
		needLogin = getIntent().getBooleanExtra("FLAG_NEED_LOGIN", true);
		super.onResume();
	}

}
