/*
 * Opens the sound effect screen and lays out the effect grid wide enough to bind every cell. It
 * finds the cell labelled 摇滚 and taps it, then checks the same result in three places:
 * CxAudioProcess.effectName, the saved MUSIC_EFFECT_SETTING and the status text. A tap on the
 * status switch then returns all three to origin.
 */
package com.zendarel.car.music.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.rich.player.core.CxAudioProcess;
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

/** Sound effects: a preset chosen on the grid goes to the player; the switch turns it back to the original sound. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MusicEffectActivityTest {

    @Test
    public void choosesAPresetAndSwitchesBackToOrigin() throws Exception {
        StandIns.start();
        AppHost.bindServices(RuntimeEnvironment.getApplication());
        AppHost.run(500);
        MusicEffectActivity activity = Robolectric.buildActivity(MusicEffectActivity.class).setup().get();
        AppHost.run(300);
        TextView status = activity.findViewById(R.id.tv_effect_status);
        assertEquals("已关闭", status.getText().toString());

        RecyclerView grid = activity.findViewById(R.id.rv_content);
        // A 5000-wide layout binds every grid cell, including those beyond the 800 screen width.
        grid.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 5000, 400);
        // The last matching cell wins. If none matches, rock stays null and tap fails.
        View rock = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (AppHost.texts(grid.getChildAt(i)).contains("摇滚")) {
                rock = grid.getChildAt(i);
            }
        }
        tap(rock);
        // The player's current effect is read straight from the static field.
        assertEquals("ROCK", CxAudioProcess.effectName);
        assertEquals("ROCK", SPUtils.getInstance().getString("MUSIC_EFFECT_SETTING"));
        assertEquals("已开启", status.getText().toString());

        // The switch turns the effect back to origin rather than to the last preset.
        tap(activity.findViewById(R.id.iv_status));
        assertEquals("origin", CxAudioProcess.effectName);
        assertEquals("origin", SPUtils.getInstance().getString("MUSIC_EFFECT_SETTING"));
        assertEquals("已关闭", status.getText().toString());
    }
}
