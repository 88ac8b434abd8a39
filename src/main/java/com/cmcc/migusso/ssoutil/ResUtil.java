package com.cmcc.migusso.ssoutil;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cmcc.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sizes and the SDK's images, which ship as PNG files in the app's assets under sso/.
 */
public final class ResUtil {
    private ResUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The image assets/sso/NAME.png, or null when there is none. */
    public static Drawable getDrawableFromAsserts(Context context, String name) {
        try (InputStream in = context.getAssets().open("sso/" + name + ".png")) {
            return Drawable.createFromResourceStream(context.getResources(), null, in, name);
        } catch (IOException e) {
            LogUtil.error("no image asset " + name, e);
            return null;
        }
    }
}
