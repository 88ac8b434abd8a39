/*
 * Stand-in for the skin library solid.ren.skinlibrary (not served by any registry): the skinnable
 * attributes by name. background, textColor and src are built in; the app adds its own.
 */
package solid.ren.skinlibrary.attr.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class AttrFactory {
    private static final Map<String, SkinAttr> SUPPORTED = new HashMap<>();

    static {
        SUPPORTED.put("background", new BackgroundAttr());
        SUPPORTED.put("textColor", new TextColorAttr());
        SUPPORTED.put("src", new SrcAttr());
    }

    public static void addSupportAttr(String attrName, SkinAttr skinAttr) {
        SUPPORTED.put(attrName, skinAttr);
    }

    public static boolean isSupportedAttr(String attrName) {
        return SUPPORTED.containsKey(attrName);
    }

    /** A new attribute for this view, or null when the name is not skinnable. */
    public static SkinAttr get(String attrName, int refId, String refName, String typeName) {
        SkinAttr prototype = SUPPORTED.get(attrName);
        return prototype == null ? null : prototype.copy(attrName, refId, refName, typeName);
    }

    private static class BackgroundAttr extends SkinAttr {
        @Override
        protected void applySkin(View view) {
            if (isColor()) {
                // The day value always comes from the app's own resources here. The real skin
                // library reads it from a loaded external skin package when one is in use.
                view.setBackgroundColor(SkinResourcesUtils.getColor(attrValueRefId));
            } else if (isDrawable()) {
                view.setBackground(SkinResourcesUtils.getDrawable(attrValueRefId));
            }
        }

        @Override
        protected void applyNightMode(View view) {
            if (isColor()) {
                view.setBackgroundColor(SkinResourcesUtils.getNightColor(attrValueRefId));
            } else if (isDrawable()) {
                view.setBackground(SkinResourcesUtils.getNightDrawable(attrValueRefId));
            }
        }
    }

    private static class TextColorAttr extends SkinAttr {
        @Override
        protected void applySkin(View view) {
            if (view instanceof TextView && isColor()) {
                ((TextView) view).setTextColor(SkinResourcesUtils.getColorStateList(attrValueRefId));
            }
        }

        @Override
        protected void applyNightMode(View view) {
            if (view instanceof TextView && isColor()) {
                ((TextView) view).setTextColor(SkinResourcesUtils.getNightColorStateList(attrValueRefId));
            }
        }
    }

    private static class SrcAttr extends SkinAttr {
        @Override
        protected void applySkin(View view) {
            if (view instanceof ImageView && isDrawable()) {
                ((ImageView) view).setImageDrawable(SkinResourcesUtils.getDrawable(attrValueRefId));
            }
        }

        @Override
        protected void applyNightMode(View view) {
            if (view instanceof ImageView && isDrawable()) {
                ((ImageView) view).setImageDrawable(SkinResourcesUtils.getNightDrawable(attrValueRefId));
            }
        }
    }
}
