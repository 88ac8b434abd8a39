/*
 * Checks the rules the sign-in jobs rest on. A QR session gives exactly one token and only after
 * confirmation. A wrong SMS code is refused with a toast and no token. Repeated wrong passwords
 * send the login to a security check screen whose image code can be refreshed and retried before
 * signing in. Each rule is driven through MiguAuthApi or a screen, with until running the main
 * looper while the SDK works.
 */
package com.cmcc.migusso;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.migusso.sdk.homesdk.HomeSecurityVerifyActivity;
import com.cmcc.migusso.sdk.homesdk.HomeSmsLoginActivity;
import com.cmcc.migusso.sdk.homesdk.login.HomeAPLoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the sign-in jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w800dp-h480dp-land")
public class SsoRulesTest extends SsoTesting {
    private static final String PHONE = "13900139000";

    /**
     * Makes a fresh token request for the session and waits through until for the listener's
     * reply.
     */
    private JSONObject tokenByQrCode(String session) throws Exception {
        Result result = new Result();
        api.getAccessTokenByQRC(APP_ID, APP_KEY, session, result);
        until(() -> result.json != null);
        return result.json;
    }

    @Test
    public void qrSessionGivesOneTokenAndOnlyAfterThePhoneConfirms() throws Exception {
        Result image = new Result();
        api.requestGetQrImg(APP_ID, APP_KEY, "200", image);
        until(() -> image.json != null);
        String session = image.json.getString("sessionid");

        // The first request, before confirmation, gets 103302. The second gets 102000, and a third
        // on the same session gets 103303, so a session is spent after one token.
        assertEquals(103302, tokenByQrCode(session).getInt("resultCode"));
        sso.confirmQr(session, PHONE);
        assertEquals(102000, tokenByQrCode(session).getInt("resultCode"));
        assertEquals(103303, tokenByQrCode(session).getInt("resultCode"));
    }

    @Test
    public void wrongSmsCodeIsRefusedAndNoTokenReachesTheApp() throws Exception {
        HomeSmsLoginActivity screen = open(HomeSmsLoginActivity.class);
        this.<EditText>view(screen, "home_user_edt").setText(PHONE);
        this.<CheckBox>view(screen, "home_login_ckbox").setChecked(true);
        view(screen, "get_validate_btn").performClick();
        until(() -> sso.smsCode(PHONE) != null);

        // Picks a code that surely differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        String wrong = sso.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        this.<EditText>view(screen, "validate_code_edt").setText(wrong);
        view(screen, "home_smslogin_btn").performClick();
        // A refused code shows a toast instead of finishing the screen; the text is read from the
        // toast's own view, found by resource name.
        until(() -> ShadowToast.getLatestToast() != null);

        TextView message = ShadowToast.getLatestToast().getView().findViewById(
                com.cmcc.util.ResourceUtil.getId(screen, "home_simple_toast_tv"));
        assertEquals("验证码错误或已失效", message.getText().toString());
        assertFalse(screen.isFinishing());
        assertTrue(tokens.isEmpty());
    }

    @Test
    public void repeatedWrongPasswordsAskForTheImageCodeWhichCanBeRetriedAndThenSignsIn() throws Exception {
        sso.addAccount(PHONE, "right-one");
        HomeAPLoginActivity screen = open(HomeAPLoginActivity.class);
        this.<EditText>view(screen, "home_user_edt").setText(PHONE);
        this.<CheckBox>view(screen, "home_login_ckbox").setChecked(true);
        EditText password = view(screen, "home_paswd_edt");
        // Attempts 0 to 2 send the wrong password and attempt 3 the right one. Each attempt waits
        // for a new toast or a started activity, because the last one opens the check instead of
        // toasting.
        for (int attempt = 0; attempt <= 3; attempt++) {
            // three wrong passwords, then the right one, which now needs the image code
            password.setText(attempt < 3 ? "wrong-one" : "right-one");
            int toasts = ShadowToast.shownToastCount();
            view(screen, "home_login_btn").performClick();
            until(() -> ShadowToast.shownToastCount() > toasts || shadowOf(screen).peekNextStartedActivity() != null);
        }
        // The check is started for a result with resultCode 103516, and its resultString JSON
        // holds the sessionid of the image code.
        Intent check = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(103516, check.getIntExtra("resultCode", 0));
        assertTrue(tokens.isEmpty());

        // Built from that same intent, the check screen fetches its image by itself; a drawable
        // showing up means the fetch has ended.
        HomeSecurityVerifyActivity verify = Robolectric.buildActivity(HomeSecurityVerifyActivity.class, check).setup().get();
        ImageView image = view(verify, "sso_security_verify_image_iv");
        until(() -> image.getDrawable() != null);
        String session = new JSONObject(check.getStringExtra("resultString")).getString("sessionid");
        EditText code = view(verify, "sso_security_verify_image_code_et");
        // a wrong code is refused on the screen; another image of the same session then signs in
        code.setText(sso.imageCode(session).equals("0000") ? "1111" : "0000");
        int toasts = ShadowToast.shownToastCount();
        view(verify, "sso_security_verify_ok_btn").performClick();
        until(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(verify.isFinishing());
        Object shown = image.getDrawable();
        view(verify, "sso_security_verify_change_image_tv").performClick();
        // Compares by identity, since a newly set image gives a different drawable object, which
        // shows that the change link fetched again.
        until(() -> image.getDrawable() != shown);
        code.setText(sso.imageCode(session));
        view(verify, "sso_security_verify_ok_btn").performClick();
        until(verify::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals(1, tokens.size());
    }
}
