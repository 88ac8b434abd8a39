/*
 * Watches the phone number field of the SMS login screen. After every edit it stores in the
 * activity whether the field is non-empty, and uses that flag to decide whether the get-code
 * button may be enabled.
 */
package app.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cmcc.migusso.sdk.homesdk.HomeSmsLoginActivity;

/**
 *短信登录输入监听
 */
public final class SmsLoginButtonWatcher implements TextWatcher {

    private HomeSmsLoginActivity activity;

    public SmsLoginButtonWatcher(HomeSmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        HomeSmsLoginActivity.setPhoneEntered(this.activity, !TextUtils.isEmpty(editable.toString()));
        // The button is enabled only when a number is present and the countdown equals its
        // maximum. Emptying the field does not disable the button here.
        if (HomeSmsLoginActivity.isPhoneEntered(this.activity) && HomeSmsLoginActivity.getCountdown(this.activity) == HomeSmsLoginActivity.getCountdownMax(this.activity)) {
            HomeSmsLoginActivity.getGetCodeButton(this.activity).setEnabled(true);
        }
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
