/*
 * Password login screen: it collects a phone number and password, checks them and the protocol
 * checkbox, and asks the auth API for an access token. onCreate creates the LoginManager presenter
 * first, and the presenter reads inputs back through this activity's LoginView2 methods;
 * getPhoneNumber and getPasswordInput trim the current field text and store it. Results come in
 * through onAsyncResult, onActivityResult and onNavigateResult, which pass data to the presenter
 * or to a new LoginNavigator. onLoginSuccess reports RESULT_OK and closes the screen. The SMS and
 * QR callbacks of LoginView2 are empty because this screen has neither.
 */
package com.cmcc.migusso.sdk.homesdk.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cmcc.migusso.sdk.activity.AbstractSsoBaseActivity;
import com.cmcc.migusso.sdk.homesdk.view.HomeEditText;
import com.cmcc.migusso.sdk.homesdk.view.HomeTitleView;
import com.cmcc.migusso.ssoutil.EncUtil;
import com.cmcc.util.LogUtil;
import com.cmcc.util.ResourceUtil;

import app.login.HomeApLoginCloseListener;
import app.login.LoginManager;
import app.login.LoginNavigator;
import app.login.LoginView2;

import org.json.JSONObject;

public class HomeAPLoginActivity extends AbstractSsoBaseActivity<LoginManager, LoginView2> implements LoginView2 {
    private CheckBox agreeCheckBox;

    private Button loginButton;

    private HomeEditText userNameEdit;

    private HomeEditText passwordEdit;

    private TextView protocolText;

    private TextView privacyText;

    private HomeTitleView titleView;

    private String userName;

    private String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before any click or focus listener fires, since onClick and the
        // LoginView2 callbacks all go through it.
        presenter = new LoginManager(this, this);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above both setContentView branches.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Layout and orientation follow the display's shape: wider than tall gives the landscape
        // layout, and anything else gives the portrait one.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            setContentView(ResourceUtil.getLayoutId(this, "home_activity_ap_login"));
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setContentView(ResourceUtil.getLayoutId(this, "home_activity_ap_login_portrait"));
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.setRootBackground();
        this.titleView = (HomeTitleView) this.findViewById(ResourceUtil.getId(this, "home_title_view"));
        this.titleView.setCloseListener(new HomeApLoginCloseListener(this));
        this.userNameEdit = (HomeEditText) this.findViewById(ResourceUtil.getId(this, "home_user_edt"));
        this.passwordEdit = (HomeEditText) this.findViewById(ResourceUtil.getId(this, "home_paswd_edt"));
        this.loginButton = (Button) this.findViewById(ResourceUtil.getId(this, "home_login_btn"));
        this.protocolText = (TextView) this.findViewById(ResourceUtil.getId(this, "home_login_protocol_tv"));
        this.privacyText = (TextView) this.findViewById(ResourceUtil.getId(this, "home_login_private_tv"));
        this.agreeCheckBox = (CheckBox) this.findViewById(ResourceUtil.getId(this, "home_login_ckbox"));
        // A phone number passed in by the caller is prefilled only when it is non-empty and passes
        // the phone format check, with the cursor placed at its end.
        String phoneNumber = this.getIntent().getStringExtra("INPUT_PHONENUMBER");
        if (!TextUtils.isEmpty(phoneNumber) && EncUtil.isRightPhoneNum(phoneNumber)) {
            this.userNameEdit.setText(phoneNumber);
            this.userNameEdit.setSelection(this.userNameEdit.getText().length());
        }
        // This activity is the focus listener of both fields and the button, and the click
        // listener of the button and both protocol links.
        this.userNameEdit.setOnFocusChangeListener(this);
        this.passwordEdit.setOnFocusChangeListener(this);
        this.loginButton.setOnFocusChangeListener(this);
        this.loginButton.setOnClickListener(this);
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
            // startTime is recorded before validation, and the presenter keeps it together with
            // the phone number and password it reads back through this view.
            loginManager.startTime = System.currentTimeMillis();
            loginManager.hideKeyboard();
            loginManager.phoneNumber = loginManager.loginView.getPhoneNumber();
            loginManager.password = loginManager.loginView.getPasswordInput();
            // Checks run in a fixed order and stop at the first failure: empty phone, empty
            // password, phone format, missing auth API (logged only, with no message), then the
            // protocol checkbox.
            if (TextUtils.isEmpty(loginManager.phoneNumber)) {
                loginManager.loginView.showMessage("手机号不能为空", 2);
                return;
            }
            if (TextUtils.isEmpty(loginManager.password)) {
                loginManager.loginView.showMessage("密码不能为空", 2);
                return;
            }
            if (!EncUtil.isRightPhoneNum(loginManager.phoneNumber)) {
                loginManager.loginView.showMessage("请输入正确的手机号码", 2);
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
            // The user cannot dismiss the loading dialog while the token request is pending; the
            // LoginCallback built with the "mannal" tag receives the outcome.
            loginManager.loginView.showLoading("登录中");
            loginManager.loginView.setLoadingCancelable(false);
            LoginManager.LoginCallback callback = new LoginManager.LoginCallback(loginManager, "mannal");
            // Passes condition 2 with the password as the credential, whereas the SMS login screen
            // passes 3 with the SMS code.
            loginManager.authApi.getAccessTokenByCondition(loginManager.loginView.getAppId(), loginManager.loginView.getAppKey(), 2, loginManager.phoneNumber, loginManager.password, callback);
        } else if (view.getId() == ResourceUtil.getId(this, "home_login_protocol_tv")) {
            // The protocol link calls startSmsLogin on the presenter, and the privacy link calls
            // startSecurityCheck.
            this.presenter.startSmsLogin();
        } else if (view.getId() == ResourceUtil.getId(this, "home_login_private_tv")) {
            this.presenter.startSecurityCheck();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, whatever its request code, is handed to the presenter.
        this.presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final String getPhoneNumber() {
        // Reads the field on each call and keeps the trimmed value in userName; the presenter uses
        // it as the phone number.
        this.userName = this.userNameEdit.getText().toString().trim();
        LogUtil.error("home mUserNameStr:" + this.userName);
        return this.userName;
    }

    @Override
    public final String getPasswordInput() {
        this.password = this.passwordEdit.getText().toString().trim();
        return this.password;
    }

    @Override
    public final String getSmsCode() {
        // This screen has no SMS code field, so null is returned.
        return null;
    }

    @Override
    public void onDestroy() {
        // The presenter is released and any message dialog is dismissed before the activity's own
        // teardown.
        this.presenter.releaseResources();
        this.dismissMessageDialog();
        super.onDestroy();
    }

    @Override
    public final boolean isProtocolChecked() {
        return this.agreeCheckBox.isChecked();
    }

    @Override
    public final void showCountdown(int second) {

    }

    @Override
    public final void showQrCode(Bitmap qrcode) {

    }

    @Override
    public final void onAsyncResult(JSONObject data) {
        this.presenter.handleAsyncResult(data);
    }

    @Override
    public final void onLoginSuccess() {
        // RESULT_OK is set before finish so that the activity which started this one for a result
        // sees success.
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    public final boolean isActivityFinishing() {
        return this.isFinishing();
    }

    @Override
    public final void dismissMessage() {
        this.dismissMessageDialog();
    }

    @Override
    public final void resetSmsButton() {

    }

    @Override
    public final void disableSmsButton() {

    }

    @Override
    public final void enableSmsButton() {

    }

    @Override
    public final void focusSmsCode() {

    }

    @Override
    public final void fillPhoneNumber(String phoneNum) {
        // Guards against a call before onCreate has found the field; phoneNum must be non-null
        // because its length sets the cursor position.
        if (this.userNameEdit != null) {
            this.userNameEdit.setText(phoneNum);
            this.userNameEdit.setSelection(phoneNum.length());
        }
    }

    @Override
    public final void onNavigateResult(JSONObject data) {
        // A new LoginNavigator is built for each result, with this activity as both the context
        // and the view.
        LoginNavigator loginNavigator = new LoginNavigator(this, this);
        loginNavigator.handleAsyncResult(data);
    }
}
