/*
 * Runs each SSO job end to end against the sign-in server that SsoTesting starts: the QR image and
 * QR token through MiguAuthApi, and SMS login, registration and password reset through their
 * screens. Screen tests find views by resource name, fill them, click, then use until to run the
 * main looper until a code has been sent or the screen finishes. Each job that signs in must leave
 * exactly one token with the host's TokenProcess, while the reset without login must leave none.
 */
package com.cmcc.migusso;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cmcc.migusso.sdk.homesdk.HomeFindPasswordActivity;
import com.cmcc.migusso.sdk.homesdk.HomeRegisterActivity;
import com.cmcc.migusso.sdk.homesdk.HomeSmsLoginActivity;
import com.zendarel.stub.sso.SsoStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SSO SDK's jobs, each through MiguAuthApi or its screen, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w800dp-h480dp-land")
public class SsoJobsTest extends SsoTesting {
    /**
     * Every job uses this number, and the codes the server sends are read back through sso.smsCode
     * with it.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void qrImageIsASavedPictureOfANewSession() throws Exception {
        Result result = new Result();
        api.requestGetQrImg(APP_ID, APP_KEY, "200", result);
        until(() -> result.json != null);

        assertEquals(102000, result.json.getInt("resultCode"));
        // decodeFile returns null for a missing or undecodable file, so this checks that the path
        // holds a real picture.
        assertNotNull(BitmapFactory.decodeFile(result.json.getString("path")));
        assertEquals(SsoStandIn.QR_WAITING, sso.qrStatus(result.json.getString("sessionid")));
    }

    @Test
    public void qrCodeGivesATokenOnceThePhoneConfirms() throws Exception {
        Result image = new Result();
        api.requestGetQrImg(APP_ID, APP_KEY, "200", image);
        until(() -> image.json != null);
        String session = image.json.getString("sessionid");
        // The server-side confirmation must come before the token request; without it the session
        // is still waiting and no token is given.
        sso.confirmQr(session, PHONE);

        Result token = new Result();
        api.getAccessTokenByQRC(APP_ID, APP_KEY, session, token);
        until(() -> token.json != null);

        assertEquals(102000, token.json.getInt("resultCode"));
        assertTrue(token.json.getString("token").length() > 0);
        assertEquals(PHONE, token.json.getString("username"));
    }

    @Test
    public void smsLoginScreenHandsTheTokenToTheApp() throws Exception {
        HomeSmsLoginActivity screen = open(HomeSmsLoginActivity.class);
        this.<EditText>view(screen, "home_user_edt").setText(PHONE);
        // Ticks the screen's checkbox before asking for a code, as the registration test also
        // does.
        this.<CheckBox>view(screen, "home_login_ckbox").setChecked(true);
        view(screen, "get_validate_btn").performClick();
        // Waits until the server has issued a code for PHONE, which is then typed in as a user
        // would.
        until(() -> sso.smsCode(PHONE) != null);

        this.<EditText>view(screen, "validate_code_edt").setText(sso.smsCode(PHONE));
        view(screen, "home_smslogin_btn").performClick();
        // The screen finishes only after handing over the token; RESULT_OK and one stored token
        // confirm the outcome.
        until(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, tokens.size());
    }

    @Test
    public void registerScreenOpensTheAccountAndSignsIn() throws Exception {
        HomeRegisterActivity screen = open(HomeRegisterActivity.class);
        this.<EditText>view(screen, "home_user_edt").setText(PHONE);
        this.<CheckBox>view(screen, "home_register_ckbox").setChecked(true);
        view(screen, "get_validate_btn").performClick();
        until(() -> sso.smsCode(PHONE) != null);

        this.<EditText>view(screen, "validate_code_edt").setText(sso.smsCode(PHONE));
        this.<EditText>view(screen, "home_register_pwd_edt").setText("secret123");
        view(screen, "home_registerlogin_btn").performClick();
        until(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, tokens.size());
    }

    @Test
    public void findPasswordScreenSetsTheNewPasswordAndSignsInWithIt() throws Exception {
        // The account must exist before its password can be reset; the old password is never used
        // again in this test.
        sso.addAccount(PHONE, "forgotten1");
        boolean[] reported = new boolean[1];
        // Keeps the boolean the SDK reports to the find-password callback; the test requires it to
        // be true.
        api.setFindPwdCallBack(success -> reported[0] = success);
        HomeFindPasswordActivity screen = open(HomeFindPasswordActivity.class);
        this.<EditText>view(screen, "home_user_edt").setText(PHONE);
        resetPassword(screen);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(reported[0]);
        assertEquals(1, tokens.size());
    }

    @Test
    public void findPasswordScreenWithoutLoginOnlySetsThePassword() throws Exception {
        sso.addAccount(PHONE, "forgotten1");
        Intent intent = new Intent(app, HomeFindPasswordActivity.class)
                .putExtra("FLAG_NEED_LOGIN", false).putExtra("INPUT_PHONENUMBER", PHONE);
        // startedClient is used instead of open because the activity needs this intent, and the
        // screen's client still gets its settling time.
        HomeFindPasswordActivity screen = startedClient(() -> Robolectric.buildActivity(HomeFindPasswordActivity.class, intent).setup().get());
        resetPassword(screen);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(0, tokens.size());
    }

    /** Asks for the SMS code, enters it with a new password and waits for the screen to close. */
    private void resetPassword(HomeFindPasswordActivity screen) throws Exception {
        // The caller must already have filled the phone field or passed the phone in the intent.
        view(screen, "get_validate_btn").performClick();
        until(() -> sso.smsCode(PHONE) != null);

        this.<EditText>view(screen, "validate_code_edt").setText(sso.smsCode(PHONE));
        this.<EditText>view(screen, "home_reset_pwd_edt").setText("remembered2");
        view(screen, "home_reset_confirm_btn").performClick();
        until(screen::isFinishing);
    }
}
