/*
 * Sets an EditText's hint color from the referenced color resource. applySkin uses the day color
 * and applyNightMode the night color. SkinUtil registers this attribute under textColorHint. Other
 * view types and references that are not colors are ignored.
 */
package com.zendarel.car.music.base.skin;

import android.view.View;
import android.widget.EditText;

import solid.ren.skinlibrary.attr.base.SkinAttr;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class TextColorHintAttr extends SkinAttr {
    @Override
    protected void applySkin(View view) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            if (isColor()) {
                editText.setHintTextColor(SkinResourcesUtils.getColor(attrValueRefId));
            }
        }

    }

    @Override
    protected void applyNightMode(View view) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            if (isColor()) {
                editText.setHintTextColor(SkinResourcesUtils.getNightColor(attrValueRefId));
            }
        }

    }

}
