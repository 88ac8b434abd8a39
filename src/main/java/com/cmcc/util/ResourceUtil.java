package com.cmcc.util;

import android.content.Context;

/**
 * Looks the SDK's resources up by name, in the package set through setRjavaPkgName or else in
 * the app's own package. An unknown name gives 0.
 */
public final class ResourceUtil {
    private static String rPackageName;

    private ResourceUtil() {
    }

    public static void setRjavaPkgName(String packageName) {
        rPackageName = packageName;
    }

    public static int getId(Context context, String name) {
        return identifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return identifier(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return identifier(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return identifier(context, name, "drawable");
    }

    public static int getAnimatorId(Context context, String name) {
        return identifier(context, name, "anim");
    }

    /** The dimension in pixels. */
    public static float getDimen(Context context, String name) {
        return context.getResources().getDimension(identifier(context, name, "dimen"));
    }

    private static int identifier(Context context, String name, String type) {
        String packageName = rPackageName == null || rPackageName.isEmpty() ? context.getPackageName() : rPackageName;
        return context.getResources().getIdentifier(name, type, packageName);
    }
}
