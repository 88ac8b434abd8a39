/*
 * Installs this app's MyRefreshHeader and MyRefreshFooter on a RefreshLayout in one call.
 */
package com.zendarel.car.music.base.util;

import android.app.Activity;

import com.zendarel.car.music.base.view.MyRefreshFooter;
import com.zendarel.car.music.base.view.MyRefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class RefreshLayoutUtil {
    public static void setLayoutHasFooterAndHeader(RefreshLayout layout, Activity activity) {
        layout.setRefreshHeader(new MyRefreshHeader(activity));
        layout.setRefreshFooter(new MyRefreshFooter(activity));

    }

    /**
     * The int is passed to both constructors, and MyRefreshHeader applies it as its header text
     * color.
     */
    public static void setLayoutHasFooterAndHeader(RefreshLayout layout, int HeaderIdleDrawableId, Activity activity) {
        layout.setRefreshHeader(new MyRefreshHeader(activity, HeaderIdleDrawableId));
        layout.setRefreshFooter(new MyRefreshFooter(activity, HeaderIdleDrawableId));
    }


}
