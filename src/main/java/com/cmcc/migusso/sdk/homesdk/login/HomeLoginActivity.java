/*
 * Main login screen offering SMS-code login with a phone number, QR-code login, and links to
 * password login, password recovery and registration. onCreate creates the LoginManager presenter,
 * picks layout and orientation from the display shape, stores the matching rotation in the shared
 * SsoConfig, and registers this activity as click and focus listener on the controls. onResume
 * fills in the last logged-in user and asks the presenter for a fresh QR code. handleQrStatus
 * reacts to QR status messages, and onBackPressed invalidates the QR session. The presenter reads
 * the phone number and SMS code through this activity's LoginView2 methods, and the SMS button is
 * updated through showCountdown, disableSmsButton, enableSmsButton and resetSmsButton.
 */
package com.cmcc.migusso.sdk.homesdk.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.migusso.auth.common.LoginInfo;
import com.cmcc.migusso.sdk.activity.AbstractSsoBaseActivity;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migusso.sdk.homesdk.HomeFindPasswordActivity;
import com.cmcc.migusso.sdk.homesdk.HomeRegisterActivity;
import com.cmcc.migusso.sdk.homesdk.view.HomeEditText;
import com.cmcc.migusso.sdk.homesdk.view.HomeTitleView;
import com.cmcc.migusso.ssoutil.EncUtil;
import com.cmcc.migusso.ssoutil.UemUtils;
import com.cmcc.util.LogUtil;
import com.cmcc.util.ResourceUtil;
import com.zendarel.uem.statistics.other.AuthAgent;
import com.zendarel.uem.statistics.other.ULoginType;

import app.login.HomeLoginCloseListener;
import app.login.LoginManager;
import app.login.LoginNavigator;
import app.login.LoginView2;
import app.login.SmsCodeListener;
import app.login.SsoConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeLoginActivity extends AbstractSsoBaseActivity<LoginManager, LoginView2> implements LoginView2 {
    private CheckBox agreeCheckBox;

    private ImageView qrImage;

    private Button validateButton;

    private Button loginButton;

    private TextView registerText;

    private TextView smsLoginText;

    private TextView forgetPwdText;

    private TextView qrScanTipText;

    private TextView privacyText;

    private TextView protocolText;

    private TextView qrcodeTitleText;

    private HomeEditText userNameEdit;

    private HomeEditText validateCodeEdit;

    private LinearLayout rightLayout;

    private HomeTitleView titleView;

    /**
     * Holds the last trimmed phone input read by getPhoneNumber.
     */
    private String userNameStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any view lookup, because every click handler and LoginView2 callback
        // below goes through it.
        presenter = new LoginManager(this, this);
        // Landscape stores ROTATION_0 and portrait stores ROTATION_90 in the config singleton's
        // screenMode. A square display counts as portrait.
        int screenMode;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            setContentView(ResourceUtil.getLayoutId(this, "home_activity_login"));
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            screenMode = Surface.ROTATION_0;
        } else {
            setContentView(ResourceUtil.getLayoutId(this, "home_activity_login_portrait"));
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            screenMode = Surface.ROTATION_90;
        }
        // The value is stored in the shared config singleton, so it is overwritten each time this
        // screen is created.
        SsoConfig.getInstance().screenMode = screenMode;
        this.setRootBackground();
        this.titleView = (HomeTitleView) this.findViewById(ResourceUtil.getId(this, "home_title_view"));
        this.titleView.setCloseListener(new HomeLoginCloseListener(this));

        this.qrcodeTitleText = (TextView) this.findViewById(ResourceUtil.getId(this, "home_qrcode_title_tv"));
        this.qrImage = (ImageView) this.findViewById(ResourceUtil.getId(this, "qr_img"));
        this.qrScanTipText = (TextView) this.findViewById(ResourceUtil.getId(this, "qr_scan_tip_tv"));


        this.userNameEdit = (HomeEditText) this.findViewById(ResourceUtil.getId(this, "home_user_edt"));
        this.loginButton = (Button) this.findViewById(ResourceUtil.getId(this, "home_login_btn"));
        this.registerText = (TextView) this.findViewById(ResourceUtil.getId(this, "home_register_tv"));
        this.smsLoginText = (TextView) this.findViewById(ResourceUtil.getId(this, "home_smslogin_tv"));
        this.forgetPwdText = (TextView) this.findViewById(ResourceUtil.getId(this, "home_forgetpwd_tv"));
        this.rightLayout = (LinearLayout) this.findViewById(ResourceUtil.getId(this, "right_layout"));

        this.validateCodeEdit = (HomeEditText) this.findViewById(ResourceUtil.getId(this, "validate_code_edt"));
        this.validateButton = (Button) this.findViewById(ResourceUtil.getId(this, "get_validate_btn"));
        this.protocolText = (TextView) this.findViewById(ResourceUtil.getId(this, "home_login_protocol_tv"));
        this.privacyText = (TextView) this.findViewById(ResourceUtil.getId(this, "home_login_private_tv"));
        this.agreeCheckBox = (CheckBox) this.findViewById(ResourceUtil.getId(this, "home_login_ckbox"));

        // The QR tip text is replaced by the configured account name only when one is set;
        // otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(SsoConfig.getInstance().accountName)){
            qrScanTipText.setText(SsoConfig.getInstance().accountName);
        }

        // The inputs, buttons and text links get focus listeners, while the two protocol links get
        // click listeners only.
        this.userNameEdit.setOnFocusChangeListener(this);
        this.loginButton.setOnFocusChangeListener(this);
        this.registerText.setOnFocusChangeListener(this);
        this.smsLoginText.setOnFocusChangeListener(this);
        this.forgetPwdText.setOnFocusChangeListener(this);
        this.validateCodeEdit.setOnFocusChangeListener(this);

        this.loginButton.setOnClickListener(this);
        this.registerText.setOnClickListener(this);
        this.smsLoginText.setOnClickListener(this);
        this.forgetPwdText.setOnClickListener(this);

        this.validateButton.setOnFocusChangeListener(this);
        this.validateButton.setOnClickListener(this);
        this.protocolText.setOnClickListener(this);
        this.privacyText.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtil.getId(this, "home_login_btn")) {

            LogUtil.error("home home_login_btn clicked");
            LoginManager loginManager = this.presenter;
            loginManager.hideKeyboard();
            loginManager.phoneNumber = loginManager.loginView.getPhoneNumber();
            loginManager.smsCode = loginManager.loginView.getSmsCode();
            // startTime marks the start of the attempt and is sent with the UEM failure reports
            // below, with the current time as the end.
            loginManager.startTime = System.currentTimeMillis();
            // Validation stops at the first failure: empty phone, bad phone format, empty code,
            // short code, missing auth API (logged only), then an unchecked protocol box. Only the
            // two code failures are reported through UemUtils.
            if (EncUtil.isEmpty(loginManager.phoneNumber)) {
                loginManager.loginView.showMessage("手机号不能为空", 2);
                return;
            }
            if (!EncUtil.isRightPhoneNum(loginManager.phoneNumber)) {
                loginManager.loginView.showMessage("请输入正确的手机号码", 2);
                return;
            }
            if (TextUtils.isEmpty(loginManager.smsCode)) {
                loginManager.loginView.showMessage("验证码不能为空", 2);
                UemUtils.actionAuth(loginManager.context, loginManager.phoneNumber, loginManager.startTime, System.currentTimeMillis(), UemUtils.SMSResult.FAIL,
                        UemUtils.ResultCode.FAIL, "短信验证码输入有误");
                return;
            }
            // SMS codes are six digits long
            if (!TextUtils.isEmpty(loginManager.smsCode) && loginManager.smsCode.length() < 6) {
                // Only codes shorter than six characters are caught here: "12345" fails, while
                // "123456" and any longer string pass on to the request.
                loginManager.loginView.showMessage("请输入正确的验证码", 2);
                loginManager.loginView.focusSmsCode();
                UemUtils.actionAuth(loginManager.context, loginManager.phoneNumber, loginManager.startTime, System.currentTimeMillis(), UemUtils.SMSResult.FAIL,
                        UemUtils.ResultCode.FAIL, "短信验证码输入有误");
                return;
            }
            if (loginManager.authApi == null) {
                LogUtil.error(loginManager.tag, "authnHelper is null");
                return;
            }
            if (!loginManager.loginView.isProtocolChecked()) {
                loginManager.loginView.showMessage("登录前请先勾选下方协议", 2);
                return;
            }
            // The loading dialog is made non-cancelable while the token request runs, and
            // SmsLoginCallback receives the result.
            loginManager.loginView.showLoading("登录中");
            loginManager.loginView.setLoadingCancelable(false);
            loginManager.authApi.getAccessTokenByCondition(loginManager.loginView.getAppId(), loginManager.loginView.getAppKey(), 3, loginManager.phoneNumber, loginManager.smsCode, new LoginManager.SmsLoginCallback(loginManager));
            // The phone login is reported to AuthAgent right after the request is sent, without
            // waiting for its result.
            AuthAgent.authInfoChange(loginManager.context, loginManager.phoneNumber, ULoginType.PHONE, loginManager.authApi.getSDKVersion());
        } else if (view.getId() == ResourceUtil.getId(this, "home_smslogin_tv")) {
            LoginManager loginManager = this.presenter;
            // Each navigation builds a fresh LoginNavigator and does nothing when canNavigate
            // refuses the context.
            LoginNavigator navigator = new LoginNavigator(loginManager.context, loginManager.loginView);
            if (LoginNavigator.canNavigate(navigator.context)) {
                // Opens the password login screen for a result with request code 55; the typed
                // phone number is forwarded only when it passes the format check.
                Intent intent = new Intent(navigator.context, HomeAPLoginActivity.class);
                if (EncUtil.isRightPhoneNum(navigator.loginView.getPhoneNumber())) {
                    intent.putExtra("INPUT_PHONENUMBER", navigator.loginView.getPhoneNumber());
                }
                intent.putExtra("FROM_DEFAULT_LOGINACTIVITY", true);
                ((Activity) navigator.context).startActivityForResult(intent, 55);
            }
        } else if (view.getId() == ResourceUtil.getId(this, "home_forgetpwd_tv")) {
            LoginManager loginManager = this.presenter;
            LoginNavigator navigator = new LoginNavigator(loginManager.context, loginManager.loginView);
            if (LoginNavigator.canNavigate(navigator.context)) {
                // Password recovery uses request code 51 and the same phone forwarding rule.
                Intent intent = new Intent(navigator.context, HomeFindPasswordActivity.class);
                if (EncUtil.isRightPhoneNum(navigator.loginView.getPhoneNumber())) {
                    intent.putExtra("INPUT_PHONENUMBER", navigator.loginView.getPhoneNumber());
                }
                intent.putExtra("FROM_DEFAULT_LOGINACTIVITY", true);
                ((Activity) navigator.context).startActivityForResult(intent, 51);
            }
        } else if (view.getId() == ResourceUtil.getId(this, "home_register_tv")) {
            LoginManager loginManager = this.presenter;
            // Registration needs no view, so the navigator gets null; it uses request code 52 and
            // forwards no phone number.
            LoginNavigator navigator = new LoginNavigator(loginManager.context, null);
            if (LoginNavigator.canNavigate(navigator.context)) {
                Intent intent = new Intent(navigator.context, HomeRegisterActivity.class);
                ((Activity) navigator.context).startActivityForResult(intent, 52);
            }
        } else if (view.getId() == ResourceUtil.getId(this, "get_validate_btn")) {
            LoginManager loginManager = this.presenter;
            loginManager.hideKeyboard();
            loginManager.phoneNumber = loginManager.loginView.getPhoneNumber();
            // Getting a code checks only that the phone number is non-empty and well formed; with
            // no auth API, the tap silently does nothing.
            if (EncUtil.isEmpty(loginManager.phoneNumber)) {
                loginManager.loginView.showMessage("手机号不能为空", 2);
                return;
            }
            if (!EncUtil.isRightPhoneNum(loginManager.phoneNumber)) {
                loginManager.loginView.showMessage("请输入正确的手机号码", 2);
                return;
            }
            if (loginManager.authApi != null) {
                if (!loginManager.loginView.isProtocolChecked()) {
                    loginManager.loginView.showMessage("获取验证码前请先勾选下方协议", 2);
                    return;
                }
                // The button is disabled before the request so that further taps cannot send
                // another one while it is pending; SmsCodeListener receives the outcome.
                loginManager.loginView.disableSmsButton();
                loginManager.authApi.getSmsCode(loginManager.loginView.getAppId(), loginManager.loginView.getAppKey(), loginManager.phoneNumber, "3", new SmsCodeListener(loginManager));
            }
        } else if (view.getId() == ResourceUtil.getId(this, "home_login_protocol_tv")) {
            // As on the password screen, the protocol link calls startSmsLogin and the privacy
            // link calls startSecurityCheck.
            this.presenter.startSmsLogin();
        } else if (view.getId() == ResourceUtil.getId(this, "home_login_private_tv")) {
            this.presenter.startSecurityCheck();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the password, recovery and register screens (request codes 55, 51 and 52)
        // all go to the presenter.
        this.presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final String getPhoneNumber() {
        this.userNameStr = this.userNameEdit.getText().toString().trim();
        LogUtil.error("home mUserNameStr:" + this.userNameStr);
        return this.userNameStr;
    }

    @Override
    public final String getPasswordInput() {
        return null;
    }

    @Override
    public final String getSmsCode() {
        // The field is read fresh and trimmed on each call, and the value is not stored.
        return this.validateCodeEdit.getText().toString().trim();
    }

    @Override
    public void onDestroy() {
        this.presenter.releaseResources();
        this.dismissMessageDialog();
        super.onDestroy();
    }

    @Override
    public final boolean isProtocolChecked() {
        return this.agreeCheckBox.isChecked();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginManager loginManager = this.presenter;
        // Runs on every resume, including a return from a sub-screen: a saved last login user
        // overwrites whatever phone number is in the field, and then a new QR code is requested.
        String lastLoginUser = LoginInfo.getLastLoginUser(loginManager.context);
        if (!TextUtils.isEmpty(lastLoginUser)) {
            loginManager.loginView.fillPhoneNumber(lastLoginUser);
        }
        loginManager.requestQrCode();
    }


    @Override
    public final void showCountdown(int mTime) {
        // The dimension is applied as raw pixels.
        validateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimen(context, "tv_dimen_28sp"));
        // With mTime 30 the label reads "倒计时30S", and the button stays disabled while the
        // countdown shows.
        this.validateButton.setText(String.format("倒计时%dS", Integer.valueOf(mTime)));
        this.validateButton.setEnabled(false);
    }

    @Override
    public final void disableSmsButton() {
        this.validateButton.setEnabled(false);

    }

    @Override
    public final void enableSmsButton() {
        this.validateButton.setEnabled(true);
    }

    @Override
    public final void resetSmsButton() {
        // Restores the text size and label and re-enables the button, undoing what showCountdown
        // set.
        validateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimen(context, "tv_dimen_28sp"));
        this.validateButton.setText(" 获取验证码");
        this.validateButton.setEnabled(true);
    }

    @Override
    public final void focusSmsCode() {
        this.validateCodeEdit.requestFocus();
    }

    @Override
    public final void showQrCode(Bitmap qrcode) {
        // The bitmap passed in replaces the current QR image.
        qrImage.setImageBitmap(qrcode);
    }

    @Override
    public final void onAsyncResult(JSONObject data) {
        presenter.handleAsyncResult(data);
    }

    @Override
    public final void onLoginSuccess() {
        // Unlike the password screen, no result code is set before closing.
        finish();
    }

    @Override
    public final boolean isActivityFinishing() {
        return isFinishing();
    }

    @Override
    public final void dismissMessage() {
        dismissMessageDialog();
    }

    public final void setTokenListener(TokenListener tokenListener) {
        // Passes the app's token listener straight to the presenter's notifyApp.
        presenter.notifyApp(tokenListener);
    }

    @Override
    public final void fillPhoneNumber(String phoneNum) {
        // Guards against a call before onCreate has found the field; phoneNum must be non-null
        // because its length sets the cursor position.
        if (userNameEdit != null) {
            userNameEdit.setText(phoneNum);
            userNameEdit.setSelection(phoneNum.length());
        }
    }

    @Override
    public final void onNavigateResult(JSONObject data) {
        // A new LoginNavigator is built for each result, with this activity as both the context
        // and the view.
        LoginNavigator loginNavigator = new LoginNavigator(this, this);
        loginNavigator.handleAsyncResult(data);
    }

    // Reacts to the QR login status reported as JSON in the "status" field.
    public final void handleQrStatus(String text) {
        LoginManager loginManager = presenter;
        // Empty text, a missing status or an unknown status does nothing, and malformed JSON is
        // caught with its stack trace printed.
        if (!TextUtils.isEmpty(text)) {
            try {
                String status = new JSONObject(text).optString("status");
                if (!TextUtils.isEmpty(status)) {
                    // Status names match case-insensitively, so {"status":"QR_SCANNED"} behaves
                    // like "qr_scanned"; a scan only shows a tip with message type 1.
                    if (status.equalsIgnoreCase("qr_scanned")) {
                        loginManager.loginView.showMessage(loginManager.context.getString(ResourceUtil.getStringId(loginManager.context, "home_str_qrimg_scanned_tips")), 1);
                        return;
                    }
                    if (status.equalsIgnoreCase("login_process")) {
                        loginManager.loginView.showLoading(loginManager.context.getString(ResourceUtil.getStringId(loginManager.context, "home_str_logining")));
                        return;
                    }
                    if (status.equalsIgnoreCase("login_success")) {
                        loginManager.loginView.showLoading(loginManager.context.getString(ResourceUtil.getStringId(loginManager.context, "home_str_logining")));
                        // On success, the presenter's sessionId for the current QR code is
                        // exchanged for a token; the LoginCallback tagged "qrc" handles the reply
                        // while the loading dialog stays shown.
                        loginManager.authApi.getAccessTokenByQRC(loginManager.loginView.getAppId(), loginManager.loginView.getAppKey(), loginManager.sessionId, new LoginManager.LoginCallback(loginManager, "qrc"));
                        return;
                    }
                    if (status.equalsIgnoreCase("login_fail")) {
                        // A failed or timed-out QR login requests a new code first, then clears
                        // the loading dialog and shows the matching tip.
                        loginManager.requestQrCode();
                        loginManager.loginView.dismissLoading();
                        loginManager.loginView.showMessage(loginManager.context.getString(ResourceUtil.getStringId(loginManager.context, "home_str_qr_login_failed_tips")), 2);
                        return;
                    }
                    if (status.equalsIgnoreCase("timeout")) {
                        loginManager.requestQrCode();
                        loginManager.loginView.dismissLoading();
                        loginManager.loginView.showMessage(loginManager.context.getString(ResourceUtil.getStringId(loginManager.context, "home_str_qr_login_timeout_tips")), 2);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // super runs first; then, only when the presenter's view is a HomeLoginActivity,
        // setQrcSessionidInvalid is called with the app id, app key and the presenter's sessionId.
        super.onBackPressed();
        if (this.presenter.loginView instanceof HomeLoginActivity) {
            this.presenter.authApi.setQrcSessionidInvalid(this.presenter.loginView.getAppId(), this.presenter.loginView.getAppKey(), this.presenter.sessionId);
        }
    }
}
