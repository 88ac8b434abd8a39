/*
 * Robolectric tests of buying a membership, reached the way a user would reach it.
 * orderFirstPackage starts the app, logs in by SMS on the personal center, replays the intent its
 * login entry starts and orders the first package. The order is only placed after the agreement
 * box is checked. Each test then either marks the order paid in StandIns.content or leaves it
 * alone. Time moves only through AppHost.run, so each wait gives the screen's own order checks a
 * chance to run.
 */
package com.zendarel.car.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.dialog.LoginTesting;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.zendarel.car.music.dialog.LoginTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class OpenSVIPActivityTest {

    /** Packages, the agreement first, the order's QR code, and a paid order making a member. */
    @Test
    public void paidOrderMakesTheUserAMember() throws Exception {
        // Each test logs in with its own mobile number, so this test's stored user and membership
        // are its own.
        ActivityController<OpenSVIPActivity> screen = orderFirstPackage("13800000005");
        // The screen's saved instance state is the only place the test reads the id of the order
        // it created, under "tempOrderId".
        Bundle state = new Bundle();
        screen.saveInstanceState(state);

        // Setting the order's status to 2 is the step after which the screen reports "支付成功";
        // without it the screen behaves as in the unpaid test.
        StandIns.content.order(state.getString("tempOrderId")).status = 2;
        // The 4000 ms gives the screen time to see the changed status before the assertions run.
        AppHost.run(4000);

        assertEquals("支付成功", LoginTesting.toast());
        assertTrue(screen.get().isFinishing());
        // A paid order stores OpenSVIPActivity.VipFlag.CT under "DEVICE_IS_VIP".
        assertEquals(OpenSVIPActivity.VipFlag.CT, SPUtils.getInstance().getInt("DEVICE_IS_VIP"));
    }

    /** The billing stand-in leaves the order unpaid: the screen keeps asking and nobody becomes a member. */
    @Test
    public void unpaidOrderNeverGrantsMembership() throws Exception {
        ActivityController<OpenSVIPActivity> screen = orderFirstPackage("13800000006");
        // This wait is longer than the paid test's 4000 ms, yet the screen stays open and nothing
        // is granted.
        AppHost.run(7000);

        assertFalse(screen.get().isFinishing());
        assertEquals(0, SPUtils.getInstance().getInt("DEVICE_IS_VIP"));
        // The stored user JSON still holds platinumMemberType 0, so the user record is left
        // unchanged as well.
        assertTrue(SPUtils.getInstance().getString("SP_KEY_USER_INFO").contains("\"platinumMemberType\":0"));
    }

    /** Logs in, opens the membership screen from the personal center and orders the first package. */
    private static ActivityController<OpenSVIPActivity> orderFirstPackage(String mobile) throws Exception {
        LoginTesting.startApp();
        // The personal center is built first because the login and the way into the membership
        // screen both start from it.
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        AppHost.run(500);
        LoginTesting.logInBySms(center, mobile);
        // Once logged in, tv_login starts the membership screen instead of asking for a login, and
        // that started intent is replayed below.
        tap(center.findViewById(R.id.tv_login));
        Intent open = shadowOf(center).getNextStartedActivity();
        ActivityController<OpenSVIPActivity> screen = Robolectric.buildActivity(OpenSVIPActivity.class, open).setup();
        AppHost.run(1000);

        RecyclerView packages = screen.get().findViewById(R.id.rv);
        // The package list must hold exactly two packages before the first one is tapped.
        assertEquals(2, packages.getAdapter().getItemCount());
        // The first tap is made with the agreement box unchecked, so it only shows the "请勾选用户协议"
        // toast and orders nothing.
        tap(packages.getChildAt(0));
        AppHost.run(100);
        assertEquals("请勾选用户协议", LoginTesting.toast());

        ((CheckBox) screen.get().findViewById(R.id.cb_protocol)).setChecked(true);
        // With the box checked, the same tap places the order; after 1500 ms the QR image must
        // have a drawable.
        tap(packages.getChildAt(0));
        AppHost.run(1500);
        assertNotNull(((ImageView) screen.get().findViewById(R.id.iv_qr_code)).getDrawable());
        return screen;
    }
}
