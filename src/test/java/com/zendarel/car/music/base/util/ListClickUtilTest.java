/*
 * Exercises ListClickUtil's gatekeeping for taps on a SearchActivity. Before each test, StandIns
 * are started, services bound, preferences cleared and a fresh SearchActivity built; device then
 * writes the four flags each case needs. The tests cover the login dialog when login, activation
 * or phone binding is missing, the VIP toast for songBizType 2, and the check and
 * setContentIdAndErrorType pair that lets a given play failure through once.
 */
package com.zendarel.car.music.base.util;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.SearchActivity;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * When a tap may play: a logged-in, activated, phone-bound device for any item or list (else the
 * login dialog), a VIP user for a VIP item or quality (else a toast); and one skip per play failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ListClickUtilTest {
    private SearchActivity screen;

    @Before
    public void open() throws Exception {
        StandIns.start();
        AppHost.bindServices(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        screen = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
    }

    /**
     * Writes the device state the way the login dialog records it; vip is an int because
     * DEVICE_IS_VIP is stored as 0 or 1.
     */
    private static void device(boolean login, boolean activate, boolean bindPhone, int vip) {
        SPUtils.getInstance().put("DEVICE_IS_LOGIN", login);
        SPUtils.getInstance().put("DEVICE_IS_ACTIVATE", activate);
        SPUtils.getInstance().put("DEVICE_IS_BIND_PHONE", bindPhone);
        SPUtils.getInstance().put("DEVICE_IS_VIP", vip);
    }

    private static Content song(int songBizType) {
        Content song = new Content();
        song.setSongBizType(songBizType);
        return song;
    }

    /**
     * Reads the text from the app's own toast view (R.id.tv_name) and returns null when no toast
     * was shown, so a missing toast fails the equality check.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void anyTapNeedsALoggedInActivatedPhoneBoundDeviceElseTheLoginDialogOpens() {
        // Each row clears exactly one of login, activate and bindPhone, so each requirement is
        // tested alone; vip is 1 so VIP status cannot be what blocks the tap.
        boolean[][] missing = {{false, true, true}, {true, false, true}, {true, true, false}};
        for (boolean[] status : missing) {
            device(status[0], status[1], status[2], 1);
            // Clearing the record of shown dialogs makes getLatestDialog reflect only the next
            // isCanClick call.
            ShadowDialog.reset();
            assertFalse(ListClickUtil.isCanClick(screen, List.of(song(1))));
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
            ShadowDialog.reset();
            assertFalse(ListClickUtil.isCanClick(screen, song(1)));
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        }
        // With all three flags set and vip 0, a list holding a songBizType 2 song still passes, so
        // the list form does not apply the VIP check, and no dialog may appear.
        device(true, true, true, 0);
        ShadowDialog.reset();
        assertTrue(ListClickUtil.isCanClick(screen, List.of(song(2))));
        assertTrue(ListClickUtil.isCanClick(screen, song(0)));
        assertTrue(ListClickUtil.isCanClick(screen, new ContentSection()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aVipSongOrQualityNeedsAVipUserElseAToastSaysSo() {
        device(true, true, true, 0);
        assertFalse(ListClickUtil.isCanClick(screen, song(2)));
        assertEquals("该歌曲为VIP歌曲，如需试听请到个人中心开通会员", toast());
        ContentSection vipSection = new ContentSection();
        vipSection.setSongBizType(2);
        assertFalse(ListClickUtil.isCanClick(screen, vipSection));
        // In the int form, type 2 with the flag true is refused without VIP and the toast names
        // the song and the singer, while type 1 with the same arguments passes below.
        assertFalse(ListClickUtil.isCanClick(screen, 2, "林夏", "晚风", true));
        assertEquals("开通会员可免费收听《晚风》 - 林夏", toast());
        assertTrue(ListClickUtil.isCanClick(screen, 1, "林夏", "晚风", true));

        device(true, true, true, 1);
        assertTrue(ListClickUtil.isCanClick(screen, song(2)));
        assertTrue(ListClickUtil.isCanClick(screen, vipSection));
        assertTrue(ListClickUtil.isCanClick(screen, 2, "林夏", "晚风", true));
    }

    @Test
    public void aPlayFailureMovesOnOnceThoughEveryMiniPlayerHearsIt() {
        // check returns false only when both the id and the error match what
        // setContentIdAndErrorType stored: after storing s1 and 999002 that pair is rejected, but
        // a different error or a different id still passes.
        ListClickUtil.setContentIdAndErrorType("", "");
        assertTrue(ListClickUtil.check("s1", "get play url failed,999002"));
        ListClickUtil.setContentIdAndErrorType("s1", "get play url failed,999002");
        assertFalse(ListClickUtil.check("s1", "get play url failed,999002"));
        assertTrue(ListClickUtil.check("s1", "get play url failed,missing permissions"));
        assertTrue(ListClickUtil.check("s2", "get play url failed,999002"));
        // a song change clears it
        ListClickUtil.setContentIdAndErrorType("", "");
        assertTrue(ListClickUtil.check("s1", "get play url failed,999002"));
    }
}
