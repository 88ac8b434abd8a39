/*
 * Sets lyric text colors on an LrcView from a color resource. The instance built with true sets
 * the highlighted-line color, and the one built with false sets the normal-line color; SkinUtil
 * registers one of each. applySkin uses the day color and applyNightMode the night color for the
 * same resource id. Views of other types and references that are not colors are left unchanged.
 */
package com.zendarel.car.music.base.skin;

import android.view.View;

import com.zendarel.car.music.view.lrc.LrcView;

import solid.ren.skinlibrary.attr.base.SkinAttr;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class LrcTextColorAttr extends SkinAttr {
    // 是否是高亮字体的颜色
    private final boolean select;

    public LrcTextColorAttr(boolean select) {
        this.select = select;
    }

    @Override
    protected void applySkin(View view) {
        if (view instanceof LrcView) {
            LrcView lrcView = (LrcView) view;
            // Both branches read attrValueRefId as a color, so a non-color reference is skipped
            // here rather than passed to the getter.
            if (isColor()) {
                if (select) {
                    lrcView.setHiLightTextColor(SkinResourcesUtils.getColor(attrValueRefId));
                } else {
                    lrcView.setNormalTextColor(SkinResourcesUtils.getColor(attrValueRefId));
                }
            }
        }

    }

    @Override
    protected void applyNightMode(View view) {
        if (view instanceof LrcView) {
            LrcView lrcView = (LrcView) view;
            if (isColor()) {
                if (select) {
                    lrcView.setHiLightTextColor(SkinResourcesUtils.getNightColor(attrValueRefId));
                } else {
                    lrcView.setNormalTextColor(SkinResourcesUtils.getNightColor(attrValueRefId));
                }
            }
        }
    }

}
