/*
 * Sets a SlidingTabLayout's text colors from a color resource, with one instance per role. The
 * selected instance sets both the selected tab text color and the indicator color, and the
 * unselected instance sets only the unselected text color. applySkin resolves the day color and
 * applyNightMode the night color. Views that are not tab layouts and references that are not
 * colors are skipped.
 */
package com.zendarel.car.music.base.skin;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import solid.ren.skinlibrary.attr.base.SkinAttr;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class SlidingTabLayoutTextColorAttr extends SkinAttr {
    // 是否是选中字体的颜色
    private final boolean select;

    public SlidingTabLayoutTextColorAttr(boolean select) {
        this.select = select;
    }

    @Override
    protected void applySkin(View view) {
        if (view instanceof SlidingTabLayout) {
            SlidingTabLayout tabLayout = (SlidingTabLayout) view;
            if (isColor()) {
                if (select) {
                    int color = SkinResourcesUtils.getColor(attrValueRefId);
                    tabLayout.setTextSelectColor(color);
                    // The indicator always takes the selected-text color, so this attribute cannot
                    // give the indicator a separate color.
                    tabLayout.setIndicatorColor(color);
                } else {
                    tabLayout.setTextUnselectColor(SkinResourcesUtils.getColor(attrValueRefId));
                }
            }
        }

    }

    @Override
    protected void applyNightMode(View view) {
        if (view instanceof SlidingTabLayout) {
            SlidingTabLayout tabLayout = (SlidingTabLayout) view;
            if (isColor()) {
                if (select) {
                    int color = SkinResourcesUtils.getNightColor(attrValueRefId);
                    tabLayout.setTextSelectColor(color);
                    // The night path mirrors the day path, so the indicator still follows the
                    // selected text in night mode.
                    tabLayout.setIndicatorColor(color);
                } else {
                    tabLayout.setTextUnselectColor(SkinResourcesUtils.getNightColor(attrValueRefId));
                }
            }
        }

    }

}
