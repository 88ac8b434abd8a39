/*
 * Stand-in for the skin library solid.ren.skinlibrary (not served by any registry): reads the day
 * value of a resource, or its <name>_night twin, from the app's resources.
 */
package solid.ren.skinlibrary.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import solid.ren.skinlibrary.loader.SkinManager;

public class SkinResourcesUtils {

    public static int getColor(int resId) {
        return ContextCompat.getColor(SkinManager.getInstance().getContext(), resId);
    }

    public static int getNightColor(int resId) {
        return getColor(SkinManager.getInstance().getNightColorRes(resId));
    }

    public static ColorStateList getColorStateList(int resId) {
        return ContextCompat.getColorStateList(SkinManager.getInstance().getContext(), resId);
    }

    public static ColorStateList getNightColorStateList(int resId) {
        return getColorStateList(SkinManager.getInstance().getNightColorRes(resId));
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(SkinManager.getInstance().getContext(), resId);
    }

    public static Drawable getNightDrawable(int resId) {
        return getDrawable(SkinManager.getInstance().getNightDrawableRes(resId));
    }
}
