/*
 * Drives LoginDialog over a PersonalCenterActivity along three paths: SMS-code login, QR-code
 * login, and input checks ending in a wrong code. Each test starts the app through LoginTesting,
 * builds the screen and opens the dialog, then fills its fields and taps with LoginTesting.tap,
 * which waits out the fast-click guard. Results are read back from the latest toast, whether the
 * dialog is still showing, and the DEVICE_IS_LOGIN and SP_KEY_USER_INFO preferences. In the QR
 * test, ZXing reads the saved QR image and the test fetches its address over HTTP to play the
 * phone's part.
 */
package com.zendarel.car.music.dialog;

import android.app.Application;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.PersonalCenterActivity;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import static com.zendarel.car.music.dialog.LoginTesting.shown;
import static com.zendarel.car.music.dialog.LoginTesting.tap;
import static com.zendarel.car.music.dialog.LoginTesting.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LoginDialogTest {

    /** Phone and SMS code: the code is sent, the countdown runs, and the login reaches every screen. */
    @Test
    public void smsCodeLoginStoresTheUserAndTellsTheScreens() throws Exception {
        LoginTesting.startApp();
        PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        AppHost.run(500);
        LoginDialog.show(screen);
        LoginDialog dialog = shown(LoginDialog.class);

        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13800000001");
        tap(dialog.findViewById(R.id.tv_get_code));
        AppHost.run(1500);
        assertEquals("验证码已发送", toast());
        // The pattern 5\ds accepts 50s to 59s, so a reading such as "58s" passes however far the
        // countdown has moved within its first ten seconds.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_get_code)).getText().toString().matches("5\\ds"));

        ((EditText) dialog.findViewById(R.id.et_code)).setText(StandIns.content.sentCode("13800000001"));
        tap(dialog.findViewById(R.id.tv_confirm));
        AppHost.run(2500);

        assertFalse(dialog.isShowing());
        assertEquals("登录成功", toast());
        assertTrue(SPUtils.getInstance().getBoolean("DEVICE_IS_LOGIN"));
        // Checking the stored user info for the phone number shows that the dialog saved the
        // logged-in user, not only the login flag.
        assertTrue(SPUtils.getInstance().getString("SP_KEY_USER_INFO").contains("13800000001"));
        // ON_LOGIN: the personal center fetched the user and shows it
        assertTrue(AppHost.texts(screen.getWindow().getDecorView()).contains("用户0001"));
    }

    /**
     * QR code: the image comes from the sign-in service; once the phone has confirmed the session it
     * shows there (and nowhere else), the dialog takes the token and logs the device in.
     */
    @Test
    public void qrCodeLoginAfterThePhoneConfirms() throws Exception {
        Application app = LoginTesting.startApp();
        PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        AppHost.run(500);
        LoginDialog.show(screen);
        LoginDialog dialog = shown(LoginDialog.class);
        tap(dialog.findViewById(R.id.iv_scan_code));
        AppHost.run(2000);
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_code)).getDrawable());

        // the phone reads the code (the scan address with the session), opens it and confirms there
        String scan = scan(new File(app.getCacheDir(), "sso_qrimg.png"));
        assertTrue(phone(scan).contains("103000"));
        // The confirm address is the scan address with /qr/scan? replaced by /qr/confirm? plus an
        // msisdn parameter; both replies must contain 103000.
        assertTrue(phone(scan.replace("/qr/scan?", "/qr/confirm?") + "&msisdn=13800000002").contains("103000"));
        // Waits 3000 ms so the dialog can pick up the confirmed session before its state is
        // checked.
        AppHost.run(3000);

        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getInstance().getBoolean("DEVICE_IS_LOGIN"));
        assertTrue(SPUtils.getInstance().getString("SP_KEY_USER_INFO").contains("13800000002"));
    }

    /** Each missing or wrong input is named, a refused number shows the mapped message, and a wrong code logs nobody in. */
    @Test
    public void inputChecksAndWrongCode() throws Exception {
        LoginTesting.startApp();
        PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        AppHost.run(500);
        LoginDialog.show(screen);
        LoginDialog dialog = shown(LoginDialog.class);
        EditText phone = dialog.findViewById(R.id.et_phone);
        EditText code = dialog.findViewById(R.id.et_code);

        // With an empty phone field, both buttons name the missing number. A 7-digit number is
        // refused by get-code as invalid, while confirm then names the missing code. With both
        // fields filled but no code requested, confirm still refuses.
        tap(dialog.findViewById(R.id.tv_get_code));
        assertEquals("请输入手机号", toast());
        tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请输入手机号", toast());
        phone.setText("1380000");
        tap(dialog.findViewById(R.id.tv_get_code));
        assertEquals("请输入有效的手机号", toast());
        tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请输入验证码", toast());
        code.setText("123456");
        tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请完善上述信息再操作", toast());
        // An 11-digit number that does not start with 1 is sent; the message shown after 1500 ms
        // is the mapped refusal.
        phone.setText("23912345678");
        tap(dialog.findViewById(R.id.tv_get_code));
        AppHost.run(1500);
        assertEquals("参数不合法", toast());

        phone.setText("13800000003");
        tap(dialog.findViewById(R.id.tv_get_code));
        AppHost.run(1500);
        // Picks a code that differs from the one sent (000000, or 111111 if 000000 happens to be
        // the sent code), so the login must fail.
        code.setText("000000".equals(StandIns.content.sentCode("13800000003")) ? "111111" : "000000");
        tap(dialog.findViewById(R.id.tv_confirm));
        AppHost.run(1500);

        assertEquals("验证码错误", toast());
        assertTrue(dialog.isShowing());
        assertFalse(SPUtils.getInstance().getBoolean("DEVICE_IS_LOGIN"));
    }

    /** The address a QR image holds, read as a phone reads it. */
    private static String scan(File image) throws Exception {
        // The pixels are read as ARGB ints, thresholded by HybridBinarizer and decoded by
        // QRCodeReader, which throws if no QR code is found.
        BufferedImage picture = ImageIO.read(image);
        int width = picture.getWidth(), height = picture.getHeight();
        int[] pixels = picture.getRGB(0, 0, width, height, null, 0, width);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    /** What the phone's browser gets at the address. */
    private static String phone(String address) throws Exception {
        // Opens the address with java.net.URL, as a phone's browser would, and reads the whole
        // body as UTF-8; try-with-resources closes the stream.
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
