/*
 * Stand-in for the skin library solid.ren.skinlibrary (not served by any registry): one skinnable
 * attribute of one view, e.g. background="@color/bg". AttrFactory keeps one prototype per
 * attribute name and hands out copies filled with the referenced resource.
 */
package solid.ren.skinlibrary.attr.base;

import android.view.View;

import solid.ren.skinlibrary.loader.SkinManager;

public abstract class SkinAttr implements Cloneable {
    protected String attrName;
    protected int attrValueRefId;
    protected String attrValueRefName;
    protected String attrValueTypeName;

    /** Applies the day or the night value, whichever mode is on. */
    public void apply(View view) {
        if (SkinManager.getInstance().isNightMode()) {
            applyNightMode(view);
        } else {
            applySkin(view);
        }
    }

    protected boolean isColor() {
        return "color".equals(attrValueTypeName);
    }

    protected boolean isDrawable() {
        return "drawable".equals(attrValueTypeName) || "mipmap".equals(attrValueTypeName);
    }

    protected abstract void applySkin(View view);

    protected abstract void applyNightMode(View view);

    SkinAttr copy(String name, int refId, String refName, String typeName) {
        try {
            SkinAttr attr = (SkinAttr) clone();
            attr.attrName = name;
            attr.attrValueRefId = refId;
            attr.attrValueRefName = refName;
            attr.attrValueTypeName = typeName;
            return attr;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
