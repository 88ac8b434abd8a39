/*
 * Watches the verification code field of the SMS login screen and, after every edit, records in
 * the activity whether the field is non-empty. SmsLoginButtonWatcher sets the matching phone flag.
 */
package app.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cmcc.migusso.sdk.homesdk.HomeSmsLoginActivity;

/**
 * 短信登录输入监听
 */
public final class SmsLoginInputWatcher implements TextWatcher {

    private HomeSmsLoginActivity activity;

    public SmsLoginInputWatcher(HomeSmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        HomeSmsLoginActivity.setCodeEntered(this.activity, !TextUtils.isEmpty(editable.toString()));
        if (HomeSmsLoginActivity.isPhoneEntered(this.activity)) {
            HomeSmsLoginActivity.isCodeEntered(this.activity);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence cs, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence cs, int i, int j, int k) {
    }

}
