/*
 * Registers the app's custom skin attributes and resolves resources for the current mode by asking
 * SkinManager whether night mode is on. initSupport maps five attribute names onto the three
 * attribute classes in this package. The two lyric names share LrcTextColorAttr, and the two tab
 * names share SlidingTabLayoutTextColorAttr, each distinguished by its select flag.
 */
package com.zendarel.car.music.base.skin;

import android.graphics.drawable.Drawable;

import solid.ren.skinlibrary.attr.base.AttrFactory;
import solid.ren.skinlibrary.loader.SkinManager;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class SkinUtil {
    public static void initSupport() {
        AttrFactory.addSupportAttr("textColorHint", new TextColorHintAttr());
        AttrFactory.addSupportAttr("tl_textSelectColor", new SlidingTabLayoutTextColorAttr(true));
        AttrFactory.addSupportAttr("tl_textUnselectColor", new SlidingTabLayoutTextColorAttr(false));
        AttrFactory.addSupportAttr("lrc_text_color", new LrcTextColorAttr(false));
        AttrFactory.addSupportAttr("lrc_highlight_text_color", new LrcTextColorAttr(true));
    }

    public static boolean isNightMode() {
        return SkinManager.getInstance().isNightMode();
    }

    /**
     * Returns an actual color value, while getColorRes returns a resource id; callers must not mix
     * the two.
     */
    public static int getColor(int resId) {
        if (SkinManager.getInstance().isNightMode()) {
            return SkinResourcesUtils.getNightColor(resId);
        } else {
            return SkinResourcesUtils.getColor(resId);
        }
    }

    /**
     * In night mode this returns the night counterpart id from SkinManager; otherwise it returns
     * the given id unchanged.
     */
    public static int getColorRes(int resId) {
        int colorId = resId;
        if (SkinManager.getInstance().isNightMode()) {
            colorId = SkinManager.getInstance().getNightColorRes(resId);
        }
        return colorId;
    }

    public static Drawable getDrawable(int resId) {
        if (SkinManager.getInstance().isNightMode()) {
            return SkinResourcesUtils.getNightDrawable(resId);
        } else {
            return SkinResourcesUtils.getDrawable(resId);
        }
    }

    /**
     * Follows the same pattern as getColorRes: it returns an id rather than a Drawable, swapped
     * for the night id only while night mode is on.
     */
    public static int getDrawableRes(int resId) {
        int drawableId = resId;
        if (SkinManager.getInstance().isNightMode()) {
            drawableId = SkinManager.getInstance().getNightDrawableRes(resId);
        }
        return drawableId;
    }
}
