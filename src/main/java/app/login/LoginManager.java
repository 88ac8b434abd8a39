/*
 * Presenter for the login screens: it starts MiguAuthApi requests, receives their JSON results in
 * TokenListener callbacks and turns them into Messages for two Handlers that update LoginView2.
 * TokenHandler runs on the main looper and handles login results, QR display and refresh, and
 * error hints. TimerHandler handles the SMS countdown and SMS-code errors. A result with
 * resultCode 102000 and a token is checked by SyncTokenThread through TokenProcess, which then
 * posts 16 to finish login or 20 to show an error. releaseResources clears the handler queues and
 * the countdown timer, and nulls authApi.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.cmcc.migusso.auth.common.LoginInfo;
import com.cmcc.migusso.sdk.auth.MiguAuthApi;
import com.cmcc.migusso.sdk.auth.MiguAuthFactory;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.sdk.homesdk.login.HomeLoginActivity;
import com.cmcc.migusso.ssoutil.EncUtil;
import com.cmcc.migusso.ssoutil.HistoryInfoUtils;
import com.cmcc.migusso.ssoutil.UemUtils;
import com.cmcc.util.LogUtil;
import com.cmcc.util.ResourceUtil;
import com.zendarel.uem.statistics.other.AuthAgent;
import com.zendarel.uem.statistics.other.ULoginType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 功能:登录presenter
 */
public final class LoginManager extends BaseLoginPresenter<LoginView2> {

    /**
     * 倒计时时间
     */
    int                 countdownSeconds = 120;

    /**
     * Created by SmsCodeListener after a successful send. TimerHandler (on message 18) and
     * releaseResources cancel it and set it to null.
     */
    Timer               countdownTimer;
    /**
     * Copied from the response's resultString, username and implicit fields just before
     * SyncTokenThread starts.
     */
    private String      resultString;
    private String      tokenUsername;
    private String      implicitFlag;

    /**
     * Built with Handler's no-argument constructor, so it uses the looper of the thread that
     * constructs this presenter. CountdownTask posts to it from the Timer thread, and
     * SmsCodeListener posts to it from the SDK callback.
     */
    TimerHandler        timerHandler     = new TimerHandler();
    /**
     * Created in the constructor on the main looper, so handleMessage runs on the UI thread
     * whichever thread sends.
     */
    TokenHandler        tokenHandler;
    /**
     * Used here only for the delayed HomeQrRefreshRunnable posts. Each new post first clears this
     * queue, so at most one refresh is pending.
     */
    private Handler mainHandler;

    /**
     * Read by loadBitmap when message 512 arrives. A null or missing path leaves qrBitmap null,
     * and the failure is only logged.
     */
    String              qrImagePath;
    Bitmap              qrBitmap;

    public Context      context;
    /**
     * TokenHandler ignores every message while this is null. The other paths call it directly.
     */
    public LoginView2   loginView;

    public MiguAuthApi  authApi;
    TokenProcess        tokenProcess;
    boolean             loginCancelEnabled;
    /**
     * Reported to UemUtils as the login start time. LoginCallback resets it to 0 after reporting;
     * SmsLoginCallback leaves it as is.
     */
    public long startTime;
    /**
     * The typed account. When it is empty, the broadcast and the login report fall back to the
     * response's username. On message 16 it is stored as the last login user.
     */
    public String           phoneNumber;
    public String           smsCode;
    public String           password;
    public String           extraAccount;
    public String           sessionTag;
    /**
     * Read by SessionTokenTask on a worker thread. An empty value makes it report resultCode
     * 102299.
     */
    public String           sessionId;

    public String tag = getClass().getSimpleName();

    public LoginManager(Context context, LoginView2 loginView) {
        this.context = context;
        this.loginView = loginView;

        // releaseResources later sets this to null, which is why requestQrCode and LoginCallback
        // check it before use.
        this.authApi = MiguAuthFactory.createMiguApi(context);
        this.loginCancelEnabled = SsoConfig.getInstance().loginCancelEnabled;
        this.tokenProcess = SsoConfig.getInstance().tokenProcess;
        // The main looper lets SyncTokenThread and SDK callback threads post results that are then
        // handled on the UI thread.
        this.tokenHandler = new TokenHandler(Looper.getMainLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    final class TokenHandler extends Handler {

        private LoginManager presenter;

        public TokenHandler(Looper looper) {
            super(looper);
            this.presenter = LoginManager.this;
        }

        @Override
        public final void handleMessage(Message msg) {
            LogUtil.info("GetTokenHandler msg.what:" + msg.what + " arg1:" + msg.arg1);
            // With no view there is nothing to update, so every message is dropped.
            if (this.presenter.loginView == null) {
                return;
            }
            // 16 comes from SyncTokenThread or handleAsyncResult after TokenProcess accepts the
            // token. It records the typed number as the last login user and returns before the
            // error handling below.
            if (msg.what == 16) {
                LoginInfo.setLastLoginUser(presenter.context, presenter.phoneNumber);
                this.presenter.loginView.finishLogin();
                return;
            }
            // 512 does not return. After scheduling the refresh it falls through to dismissLoading
            // and the final else, which shows obj only if one was attached.
            if (msg.what == 512) {
                //二维码图片已获取，显示后定时刷新
                this.presenter.qrBitmap = LoginManager.this.loadBitmap(this.presenter.qrImagePath);
                if (this.presenter.qrBitmap != null) {
                    this.presenter.loginView.showQrCode(this.presenter.qrBitmap);
                } else {
                    LogUtil.info("get qrimg null");
                }
                // Clearing mainHandler first keeps a single pending refresh. 270000 ms is 4.5
                // minutes before HomeQrRefreshRunnable runs.
                if (this.presenter.mainHandler != null) {
                    presenter.mainHandler.removeCallbacksAndMessages(null);
                    this.presenter.mainHandler.postDelayed(new HomeQrRefreshRunnable(this.presenter),
                            270000L);
                }
            }
            // arg1 is 1 only for failed results of a "qrc" login (set in handleTokenResult), so a
            // failed QR login fetches a new code. Message 20 from SyncTokenThread or
            // handleAsyncResult also triggers this, whatever the login type.
            if (msg.what == 20 || msg.arg1 == 1) {
                //如果是二维码登录，则重新获取二维码
                this.presenter.requestQrCode();
            }
            // 514 schedules the same refresh after 3000 ms, replacing any pending 4.5-minute one.
            if (msg.what == 514) {
                if (this.presenter.mainHandler != null) {
                    presenter.mainHandler.removeCallbacksAndMessages(null);
                    this.presenter.mainHandler.postDelayed(new HomeQrRefreshRunnable(this.presenter),
                            3000L);
                }
            }
            try {
                // Every message that reaches this point dismisses the loading dialog before its
                // hint is chosen.
                this.presenter.loginView.dismissLoading();
                if (msg.what == 103507) {
                    this.presenter.loginView.showHint(this.presenter.context.getString(ResourceUtil
                            .getStringId(this.presenter.context, "sso_str_up_pwd_err_limit")));
                } else if (msg.what == 103607) {
                    //免密登录被锁定，根据短信锁定号码JS做提示
                    JSONObject json = (JSONObject) msg.obj;
                    // Returning here skips every other hint; the loading dialog has already been
                    // dismissed.
                    if (json == null) {
                        LogUtil.error("json is null...");
                        return;
                    }
                    // The response's smsCode field fills the %s in the unlock text.
                    String smsCode = json.optString("smsCode");
                    String errorMsg = String.format("登录失败，请发送短信JS至%s解锁", smsCode);
                    this.presenter.loginView.showHint(errorMsg);
                } else if (msg.what == 103508) {
                    // 103508 and 103509 show fixed resource strings with code 2, while 103507 is
                    // shown as a hint.
                    this.presenter.loginView.showMessageWithCode(this.presenter.context.getString(
                            ResourceUtil.getStringId(this.presenter.context, "sso_str_up_pwd_err1")),
                            2);
                } else if (msg.what == 103509) {
                    this.presenter.loginView.showMessageWithCode(this.presenter.context.getString(
                            ResourceUtil.getStringId(this.presenter.context, "sso_str_up_pwd_err2")),
                            2);
                } else if (msg.what == 103602) {
                    //错用返回手机号或者email
                    String accountNum = msg.obj.toString();
                    String accountEncNum = "";
                    // obj is the bindAccount string from handleTokenResult. For a phone number,
                    // digits 3–6 are masked: 13812345678 becomes 138****5678. Only that position
                    // is masked.
                    if (accountNum != null && EncUtil.isRightPhoneNum(accountNum)) {
                        accountEncNum = accountNum.substring(0, 3) + "****"
                                + accountNum.substring(7);
                        if (accountEncNum != null) {
                            accountEncNum = String.format("该用户名已失效，请使用手机号码%s进行登录操作。", accountEncNum);
                            this.presenter.loginView.showHint(accountEncNum);
                        }
                    } else if (accountNum != null && EncUtil.isRightEmail(accountNum)) {
                        StringBuilder sb = new StringBuilder();
                        int length = accountNum.indexOf("@");
                        if (length != 1) {
                            if (length > 1 && length < 5) {
                                for (int i = 0; i < length - 1; i++) {
                                    //根据长度生成"*"
                                    sb.append("*");
                                }
                                accountNum = accountNum.substring(0, 1) + sb.toString()
                                        + accountNum.substring(length, accountNum.length());
                            } else {
                                //按最大长度4生成"*"
                                accountNum = accountNum.substring(0, length - 4) + "****"
                                        + accountNum.substring(length, accountNum.length());
                            }
                        }
                        if (accountNum != null) {
                            accountEncNum = String.format("该用户名已失效，请使用邮箱%s进行登录操作。", accountNum);
                            this.presenter.loginView.showHint(accountEncNum);
                        }
                    } else {
                        // The value is neither a phone number nor an email, so a fixed notice is
                        // shown and bindAccount is not displayed.
                        this.presenter.loginView.showHint("该业务帐号已失效，禁止登录。");
                    }
                } else if (msg.what == 102208) {
                    String message = "登录失败：网络异常或未获取短信发送权限。您可尝试在手机设置中更改权限，或使用其它方式登录。";
                    this.presenter.loginView.showMessageWithCode(message, 2);
                } else if (msg.what == 103204) {
                    // obj here is the text chosen in handleTokenResult's default branch.
                    this.presenter.loginView.showMessageWithCode(msg.obj.toString(), 2);
                } else if ((msg.what == 103515) | (msg.what == 103516)) {
                    //安全验证 
                    JSONObject json = (JSONObject) msg.obj;
                    // 103515 and 103516 carry the whole response JSON, which is handed to the
                    // view's security verification.
                    this.presenter.loginView.showSecurityVerify(json);
                } else if (msg.what == 103512 || msg.what == 103513 || msg.what == 103520) {
                    // For these codes obj is the mapped error text or the server's resultString,
                    // set by handleTokenResult.
                    this.presenter.loginView.showHint(msg.obj.toString());
                } else {
                    // Any other message with a non-null obj is shown with code 2. Both branches
                    // display the same way and differ only in what they log.
                    if (msg.obj != null) {
                        if (msg.obj.toString().equals("帐号或密码错误")) {
                            LogUtil.error("home,    error:帐号或密码错误");
                            this.presenter.loginView.showMessageWithCode(msg.obj.toString(),
                                    2);
                        } else {
                            LogUtil.info("msg.obj.toString():" + msg.obj.toString());
                            this.presenter.loginView.showMessageWithCode(msg.obj.toString(),
                                    2);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from casting obj or from the view are logged here rather than thrown
                // on the main thread.
                LogUtil.error(e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * 处理登录接口返回结果，成功时启动token处理线程
     * @param json 返回结果
     * @param loginType 登录方式，为空时表示自动登录
     */
    private void handleTokenResult(JSONObject json, String loginType) {
        String type;
        // An empty loginType marks auto login (event type 10). Any other value, including "mannal"
        // from SmsLoginCallback, gives type 12.
        if (TextUtils.isEmpty(loginType)) {
            type = "10";
        } else {
            type = "12";
        }
        // A null response still reaches TokenHandler, as message 0 with a text obj. It lands in
        // the final else branch and is shown with code 2.
        if (json == null) {
            Message message = Message.obtain();
            message.obj = "服务器开小差了，请稍后再试";
            if (this.tokenHandler != null) {
                this.tokenHandler.sendMessage(message);
            }
            SsoConfig.sendEventBroadcast(this.context, type, this.phoneNumber, 1,
                    "服务器开小差了，请稍后再试");
            return;
        }

        LogUtil.debug("json : " + json.toString());

        // A missing resultCode becomes -1, which is handled as a failure below.
        int resultCode = json.optInt("resultCode", -1);
        // The broadcast names the typed phone number, or the response's username when nothing was
        // typed.
        String account = TextUtils.isEmpty(this.phoneNumber) ? json.optString("username") : this.phoneNumber;
        SsoConfig.sendEventBroadcast(this.context, type, account, resultCode,
                json.optString("resultString"));

        // what is set to the server code, so TokenHandler branches on server result codes. obj
        // varies: the raw JSON where fields are needed, bindAccount for 103602, and text
        // otherwise.
        if (resultCode != 102000) {
            Message message = Message.obtain();
            if ("qrc".equals(loginType)) {
                message.arg1 = 1;
            }
            message.what = resultCode;
            switch (resultCode) {
            case 103507:
            case 103515:
            case 103516:
            case 103607:
                // 103607's smsCode and the 103515/103516 verification data are read from this JSON
                // in TokenHandler.
                message.obj = json;
                break;
            case 103602:
                // TokenHandler masks bindAccount before showing it.
                message.obj = json.optString("bindAccount");
                break;
            default: {
                // Local text from getErrorMessage takes priority, with the server's resultString
                // as the fallback. For example, 103105 shows the local account-or-password text.
                String errorMessage = getErrorMessage(resultCode);
                if (TextUtils.isEmpty(errorMessage)) {
                    message.obj = json.optString("resultString");
                } else {
                    message.obj = errorMessage;
                }
                break;
            }
            }
            if (this.tokenHandler != null) {
                this.tokenHandler.sendMessage(message);
            }
            return;
        }

        // A success code without a token is reported as message 0 with a text obj, so the view
        // shows it as an error.
        String token = json.optString("token", null);
        if (TextUtils.isEmpty(token)) {
            Message message = Message.obtain();
            message.obj = new String("token为空");
            if (this.tokenHandler != null) {
                this.tokenHandler.sendMessage(message);
            }
            return;
        }
        this.resultString = json.optString("resultString", null);
        this.tokenUsername = json.optString("username", null);
        this.implicitFlag = json.optString("implicit", null);
        // Parsing and afterLogin run on this separate thread, and their outcome returns to the UI
        // through tokenHandler.
        new SyncTokenThread(this, token).start();
    }

    /**
     * SDK callback for password, QR and auto logins. The weak reference lets the presenter be
     * collected while a request is outstanding.
     */
    public static final class LoginCallback implements TokenListener {

        private WeakReference<LoginManager> presenterRef = null;
        private String loginType;

        public LoginCallback(LoginManager presenter, String loginType) {
            presenterRef = new WeakReference<LoginManager>(presenter);
            this.loginType = loginType;
        }

        @Override
        public final void onGetTokenComplete(final JSONObject json) {
            // Null once the presenter has been collected. The result is then discarded and nothing
            // is reported.
            LoginManager presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            if (this.loginType == "qrc") {
                presenter.loginView.dismissLoading();
            }
            // The loading dialog's cancelable state follows the login-cancel setting captured at construction.
            presenter.loginView.setLoadingCancelable(presenter.loginCancelEnabled);
            presenter.handleTokenResult(json, this.loginType);

            //上报登录日志
            long now = System.currentTimeMillis();
            String account = presenter.phoneNumber;
            if (TextUtils.isEmpty(account) && json != null) {
                account = json.optString("username");
            }
            // An empty loginType is reported as auto login; any other value is reported as account
            // login.
            UemUtils.LoginType loginTpye = TextUtils.isEmpty(this.loginType)
                    ? UemUtils.LoginType.AUTOLOGIN : UemUtils.LoginType.ACCOUNTLOGIN;
            UemUtils.actionLogin(presenter.context, account, loginTpye,
                    UemUtils.AccountType.ACCOUNTLOGIN, presenter.startTime, now, json);

            //上报账号信息
            MiguAuthApi authApi = presenter.authApi;
            if (authApi != null) {
                AuthAgent.authInfoChange(presenter.context.getApplicationContext(), account,
                        ULoginType.USER_NAME, authApi.getSDKVersion());
            }
            // Cleared after each report; callers set it again before the next login.
            presenter.startTime = 0;
        }
    }

    /**
     * 异步调用成功后的token处理线程
     */
    final class SyncTokenThread extends Thread {

        private WeakReference<LoginManager> presenterRef;
        private String token;

        public SyncTokenThread(LoginManager presenter, String token) {
            super();
            presenterRef = new WeakReference<LoginManager>(presenter);
            this.token = token;

        }

        @Override
        public final void run() {
            LoginManager presenter = presenterRef.get();
            // Exits without posting anything if the presenter is gone or its activity has
            // finished.
            if (presenter == null || presenter.loginView.isActivityFinished()) {
                LogUtil.error("is null or finish");
                return;
            }
            // tokenProcess and tokenHandler here are the enclosing presenter's fields, read
            // directly rather than through presenterRef.
            if (tokenProcess == null) {
                LogUtil.error("mTokenProcess is null");
                if (tokenHandler != null) {
                    // Message 20 makes TokenHandler request a new QR code, dismiss loading and
                    // show the obj text.
                    tokenHandler.obtainMessage(20, "登录出错").sendToTarget();
                }
                return;

            }
            JSONObject json = tokenProcess.parseToken(this.token);
            if (json == null) {
                if (tokenHandler != null) {
                    tokenHandler.obtainMessage(20, "登录出错").sendToTarget();
                }
                return;
            }
            // If SsoConfig reports a cancel after parsing, neither afterLogin nor any message
            // runs, so the view receives no result.
            if (SsoConfig.getInstance().cancelled) {
                return;
            }
            LogUtil.debug(" handle SyncResult ", json.toString());

            boolean result = json.optBoolean("result");
            String errorString = json.optString("errorString");
            Message msg = Message.obtain();

            if (result) {
                // phoneNumber here is the enclosing presenter's field.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    HistoryInfoUtils.insertUser(presenter.context, phoneNumber);
                }
                // Message 16 returns before TokenHandler's dismissLoading, so on success this call
                // is the one that closes the loading dialog.
                presenter.loginView.dismissLoading();
                msg.what = 16;

            } else {
                msg.what = 20;
                if (!TextUtils.isEmpty(errorString)) {
                    msg.obj = errorString;
                } else {
                    msg.obj = new String("服务器开小差了，请稍后再试");
                }
            }
            // afterLogin receives the parsed JSON on both outcomes, before the message is posted.
            tokenProcess.afterLogin(json);
            if (tokenHandler != null) {
                tokenHandler.sendMessage(msg);
            }
        }

    }

    /**
     * Returns null when the path is null, the file is missing or decoding fails. Exceptions are
     * logged, and the stream is closed in finally even if decoding throws.
     */
    static Bitmap loadBitmap(String imagePath){
        Bitmap bitmap = null;
        File file;
        try {
            file = new File(imagePath);
            if (file.exists()) {
                InputStream is = new FileInputStream(file);
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
                LogUtil.debug("getBitmapFromLocal", file.getPath());
            }
        } catch (Exception e) {
            LogUtil.error(e.getLocalizedMessage(), e);
        }

        return bitmap;
        
    }


    /**
     * 获取错误信息
     * @param resultCode 错误码
     * @return 错误信息
     */
    static String getErrorMessage(int resultCode){
        String message;

        // Four codes use texts defined here, and all others go to ErrorMessages. An empty result
        // makes callers fall back to the server's resultString.
        switch (resultCode) {
        case 102201:
            message = "自动登录失败";
            break;
        case 103103:
            message = "   手机号码未注册";
            break;
        case 103105:
            message = "帐号或密码错误";
            break;
        case 103106:
            message = "请输入正确的手机号码";
            break;
        default:
            message = ErrorMessages.getErrorMessage(resultCode);
            break;
        }

        return message;
    }

    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtil.debug("onActivityResult  requestCode : " + requestCode + " resulCode : " + resultCode);

        // Request codes 50 to 55 identify the returning screen, as the log lines name it. Each
        // finishes login on RESULT_OK, except 54, which finishes whatever the result.
        switch (requestCode) {

        case 50:
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.debug("BACK FROM SMSLOGINACTIVITY SUCCESS.");
                this.loginView.finishLogin();
            }
            break;

        case 51:
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.debug("BACK FROM FINDPASSWORDACTIVITY SUCCESS.");
                this.loginView.finishLogin();
            }
            break;

        case 52:
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.debug("BACK FROM REGISTERACTIVITY SUCCESS.");
                this.loginView.finishLogin();
            } else if (resultCode == 37) {
                if (data != null) {
                    String name = data.getStringExtra("ALREADY_REGISTER_USER");
                    if (name != null && EncUtil.isRightPhoneNum(name)) {
                        loginView.fillPhoneNumber(name);
                    }
                }
            }
            break;

        case 53:
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.debug("BACK FROM SECURITYVERIFYACTIVITY SUCCESS.");
                // The name for history comes from the view, not from phoneNumber.
                if (!TextUtils.isEmpty(this.loginView.getUserName())) {
                    HistoryInfoUtils.insertUser(this.context, this.loginView.getUserName());
                }
                this.loginView.finishLogin();
            }
            break;

        case 54:
            LogUtil.debug("BACK FROM CHANGEPASSWORDACTIVITY.");
            this.loginView.finishLogin();
            break;

        case 55:
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.debug("BACK FROM APLOGINACTIVITY SUCCESS.");
                this.loginView.finishLogin();
            }
            break;

        default:
            break;

        }
    }

    /**
     * 通知登陆界面
     * @param listener 回调
     */
    public final void notifyApp(TokenListener listener) {
        LogUtil.info("notifyApp session:" + this.sessionId);
        // SessionTokenTask calls the listener on this new thread, not on the main thread.
        new Thread(new SessionTokenTask(this, listener)).start();
    }

    public final void handleAsyncResult(JSONObject json) {
        // Handles an already parsed result the same way SyncTokenThread does. A null json becomes
        // message 0 with a text obj, a true result becomes 16, and a false result becomes 20.
        Message msg = Message.obtain();
        if (json == null) {
            msg.obj = new String("登录出错");
        } else {
            LogUtil.debug(" handle AsyncResult ", json.toString());
            boolean result = json.optBoolean("result");
            String errorString = json.optString("errorString");
            if (result) {
                if (!TextUtils.isEmpty(this.loginView.getUserName())) {
                    HistoryInfoUtils.insertUser(this.context, this.loginView.getUserName());
                }
                this.loginView.dismissLoading();
                msg.what = 16;
            } else {
                msg.what = 20;
                if (!TextUtils.isEmpty(errorString)) {
                    msg.obj = errorString;
                } else {
                    msg.obj = new String("服务器开小差了，请稍后再试");
                }
            }
            if (tokenProcess != null) {
                tokenProcess.afterLogin(json);
            }

        }
        // Posting through tokenHandler moves the handling onto the main thread, whatever thread
        // called this.
        tokenHandler.sendMessage(msg);
    }

    public final void releaseResources() {
        this.loginView.onReleaseStart();
        // The login-finish listener is notified only when the view is a HomeLoginActivity.
        if (this.authApi.getLoginFinListener() != null
                && this.loginView instanceof HomeLoginActivity) {
            this.authApi.getLoginFinListener().onLoginFinish();
        }
        // Clearing these queues stops pending results, countdown ticks and QR refreshes from
        // reaching the view after release.
        if (tokenHandler != null) {
            tokenHandler.removeCallbacksAndMessages(null);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        // With authApi null, requestQrCode becomes a no-op, so a late refresh requests nothing.
        this.authApi = null;
    }

    public final void startSmsLogin() {
        // Each call builds a new LoginNavigator from the current context and view.
        LoginNavigator navigator = new LoginNavigator(this.context, this.loginView);
        navigator.openSmsLogin();
    }

    public final void startSecurityCheck() {
        LoginNavigator navigator = new LoginNavigator(this.context, this.loginView);
        navigator.openSecurityCheck();
    }

    /** Hides the soft keyboard of the screen in front. */
    public final void hideKeyboard() {
        // Only an Activity context with a focused view has a window token to hide the keyboard
        // from; otherwise nothing happens.
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }

    public final void requestQrCode(){
        // Returns quietly once releaseResources has nulled authApi, which ends the QR refresh
        // loop.
        if (this.authApi == null) {
            return;
        }
        HomeQrTokenListener tokenListener = new HomeQrTokenListener(this);
        // The result arrives in HomeQrTokenListener; "default" is passed to the SDK as given.
        this.authApi.requestGetQrImg(this.loginView.getAppId(),
                this.loginView.getAppKey(), "default", tokenListener);

    }
    
    
    final class TimerHandler extends Handler {

        private LoginManager presenter;

        /**
         * Private, so only this class can create it, here through the field initializer.
         */
        private TimerHandler() {
            this.presenter = LoginManager.this;
        }

        @Override
        public final void handleMessage(Message msg) {

            try {
                switch (msg.what) {
                case 16:
                    this.presenter.loginView.finishLogin();
                    break;

                case 17:
                    // The timer's first tick fires at once, so the view shows 119, then 118 a
                    // second later. After the tick that shows 0, the next tick sends 18.
                    this.presenter.countdownSeconds--;
                    this.presenter.loginView.showCountdown(this.presenter.countdownSeconds);
                    break;

                case 18:
                    if (this.presenter.countdownTimer != null) {
                        this.presenter.countdownTimer.cancel();
                        this.presenter.countdownTimer = null;
                    }
                    // Reset to 120 so the next successful send counts down from the start.
                    this.presenter.countdownSeconds = 120;
                    this.presenter.loginView.resetSmsButton();
                    break;

                case 20:
                    if (msg.obj != null) {
                        LoginView2 view = this.presenter.loginView;
                        String error = msg.obj.toString();
                        // arg1 holds the server result code. Most codes show obj with code 2, and
                        // a few show it as a hint.
                        switch (msg.arg1) {
                        case 102101:
                        case 102102:
                            view.showMessageWithCode(error, 2);
                            break;
                        case 102220:
                        case 102221:
                        case 102222:
                            view.showMessageWithCode(error, 2);
                            break;
                        case 103103:
                            view.showMessageWithCode(error, 2);
                            break;
                        case 103106:
                            view.showMessageWithCode(error, 2);
                            break;
                        case 103108:
                        case 103109:
                            view.showMessageWithCode(error, 2);
                            break;
                        case 103505:
                        case 103517:
                        case 103518:
                        case 103519:
                        case 103520:
                            view.showHint(error);
                            break;
                        // For 103510, obj is the smsCode value from SmsCodeListener, inserted into
                        // the unlock instructions under a fixed title.
                        case 103510:
                            String title = "获取验证码失败！当前号码已被限制接收咪咕短信。";
                            String content = String.format("您可编辑短信\"YC\"发送至%s解除限制。",
                                    error);
                            view.showMessageWithTitle(title, content);
                            break;
                        case 103511:
                            String message = "获取验证码失败！当前号码已被限制接收咪咕短信。";
                            view.showHint(message);
                            break;
                        default:
                            view.showMessageWithCode(error, 2);
                            break;
                        }
                    }
                    // Loading is dismissed even when obj is null.
                    this.presenter.loginView.dismissLoading();
                    break;

                // 19 is SmsCodeListener's failure message. arg1 is 0 when the response was null,
                // which falls into default.
                case 19:
                    if (msg.obj != null) {
                        LoginView2 view = this.presenter.loginView;
                        String error = msg.obj.toString();
                        switch (msg.arg1) {
                        case 102101:
                        case 102102:
                            view.showMessageWithCode(error, 2);
                            break;
                        case 102220:
                        case 102221:
                        case 102222:
                            view.showMessageWithCode(error, 2);
                            break;
                        case 103103:
                            view.showMessageWithCode(error, 2);
                            break;
                        case 103106:
                            view.showMessageWithCode(error, 2);
                            break;
                        case 103108:
                        case 103109:
                            view.showMessageWithCode(error, 2);
                            break;
                        case 103505:
                        case 103517:
                        case 103518:
                        case 103519:
                        case 103520:
                            view.showHint(error);
                            break;
                        case 103510:
                            String title = "获取验证码失败！当前号码已被限制接收咪咕短信。";
                            String content = String.format("您可编辑短信\"YC\"发送至%s解除限制。",
                                    error);
                            view.showMessageWithTitle(title, content);
                            break;
                        case 103511:
                            String message = "获取验证码失败！当前号码已被限制接收咪咕短信。";
                            view.showHint(message);
                            break;
                        default:
                            view.showMessageWithCode(error, 2);
                            break;
                        }
                    }
                    // The SMS button is re-enabled after every failure, with or without obj.
                    this.presenter.loginView.enableSmsButton();
                    break;
                default:
                    break;

                }
            } catch (Exception e) {
                LogUtil.error(presenter.tag, e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * SDK callback for SMS-code login. It passes "mannal", so the event is broadcast as type 12
     * and failures keep arg1 at 0 rather than being marked as QR.
     */
    public static final class SmsLoginCallback implements TokenListener {

        private WeakReference<LoginManager> presenterRef = null;

        public SmsLoginCallback(LoginManager presenter) {
            presenterRef = new WeakReference<LoginManager>(presenter);
        }

        @Override
        public final void onGetTokenComplete(final JSONObject json) {
            LoginManager presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            presenter.loginView.setLoadingCancelable(presenter.loginCancelEnabled);
            presenter.handleTokenResult(json, "mannal");
            // Unlike LoginCallback, it reports only the typed phone number and leaves startTime
            // set.
            UemUtils.actionLogin(presenter.context, presenter.phoneNumber, UemUtils.LoginType.SMSLOGIN,
                    UemUtils.AccountType.ACCOUNTLOGIN, presenter.startTime,
                    System.currentTimeMillis(), json);
        }
    }

}
