package com.zendarel.car.music.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.skin.SkinUtil;

/**
 * Image loading through Glide.
 */
public class GlideUtil {

    /**
     * Loads url into imageView with the caller's options (placeholder, error image, transforms).
     */
    public static void load(Context context, ImageView imageView, String url, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * The round cover of the mini player. Without a song (hasMusic false) or without a url the
     * "nothing playing" image of the current theme is shown instead.
     */
    public static void loadMini(Context context, ImageView imageView, String url, boolean hasMusic) {
        int placeholder = SkinUtil.getDrawableRes(R.mipmap.icon_no_play_nor);
        if (!hasMusic || TextUtils.isEmpty(url)) {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).circleCrop())
                .into(imageView);
    }
}
