/*
 * Checks that ThemeActivity switches between its two looks and that the switch also repaints a
 * LatelyPlayActivity opened earlier. Services are bound and LatelyPlayActivity is built first, so
 * it already exists when the theme changes. Each look is verified through the "正在使用" label, the
 * check mark, the root background and the tab text colours, all compared with the app's colour
 * resources.
 */
package com.zendarel.car.music.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyco.tablayout.SlidingTabLayout;
import com.zendarel.car.music.R;
import com.zendarel.car.music.host.AppHost;
import com.zendarel.car.music.host.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.zendarel.car.music.activity.LatelyPlayActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Day / night: the default look is the one ThemeActivity calls "night" (dark); the skin library's night
 * mode is the white look. Switching repaints open screens too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ThemeActivityTest {

    /**
     * Resolves the colour against the application, so the expected values come from the same
     * resources the screens use.
     */
    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    /**
     * The first child of android.R.id.content is the inflated layout root; the ColorDrawable cast
     * fails the test if that root has no plain colour background.
     */
    private static int background(Activity activity) {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((ColorDrawable) root.getBackground()).getColor();
    }

    @Test
    public void switchesBetweenTheTwoLooks() throws Exception {
        StandIns.start();
        AppHost.bindServices(RuntimeEnvironment.getApplication());
        AppHost.run(500);
        Activity lately = Robolectric.buildActivity(LatelyPlayActivity.class).setup().get();
        SlidingTabLayout tabs = lately.findViewById(R.id.tab);
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        TextView nightTxt = theme.findViewById(R.id.night_txt);
        TextView whiteTxt = theme.findViewById(R.id.white_txt);
        assertEquals("正在使用", nightTxt.getText().toString());
        assertTrue(theme.findViewById(R.id.night_check).isShown());
        assertEquals(color(R.color.main_bg), background(theme));

        // After the white tap, the night_txt colour and the background of the lately screen must
        // change without either screen being rebuilt, which shows that the skin reaches screens
        // that are already open.
        tap(theme.findViewById(R.id.white));
        assertEquals("正在使用", whiteTxt.getText().toString());
        assertTrue(theme.findViewById(R.id.white_check).isShown());
        assertEquals(color(R.color.main_bg_night), background(theme));
        assertEquals(color(R.color.item_title_night), nightTxt.getCurrentTextColor());
        // the screen below repaints: its background and its tab colours (the app's own skin attribute)
        assertEquals(color(R.color.main_bg_night), background(lately));
        assertEquals(color(R.color.item_title_night), tabs.getTextSelectColor());
        assertEquals(color(R.color.item_title_send_night), tabs.getTextUnselectColor());

        // Tapping night restores main_bg and item_title, so the switch is checked in both
        // directions.
        tap(theme.findViewById(R.id.night));
        assertEquals("正在使用", nightTxt.getText().toString());
        assertEquals(color(R.color.main_bg), background(theme));
        assertEquals(color(R.color.item_title), tabs.getTextSelectColor());
    }
}
