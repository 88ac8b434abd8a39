/*
 * Shows short custom toasts built from R.layout.toast_layout, either near the top of the screen or
 * centered. Both methods create the shared toast on first use, then set the text, position and
 * duration before calling show(). Because the TextView is shared, each call also replaces the
 * message of any toast still on screen.
 */
package com.zendarel.car.music.base.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendarel.car.music.R;

public class ToastUtil {
    /**
     * One shared Toast and TextView back both methods. They are built with the application context
     * of the first call and reused afterwards.
     */
    private static Toast toast;
    private static TextView tv_name;

    public static void showToast(Context context,String message) {
        if (null == toast) {
            toast = new Toast(context.getApplicationContext());
            View inflate = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_layout, null);
            LinearLayout llBox = (LinearLayout) inflate.findViewById(R.id.ll_box);
            tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            // The view is inflated without a parent, so it has no layout params; this line gives
            // the box a wrap-content size.
            llBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            toast.setView(inflate);
        }

        tv_name.setText(message);

        // Gravity is set on every call because both methods share one toast; here the toast sits
        // top-centered, pushed down by dp_10.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) context.getResources().getDimension(R.dimen.dp_10));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastCenter(Context context,String message) {
        if (null == toast) {
            toast = new Toast(context.getApplicationContext());
            View inflate = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_layout, null);
            LinearLayout llBox = (LinearLayout) inflate.findViewById(R.id.ll_box);
            tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            llBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            toast.setView(inflate);
        }

        tv_name.setText(message);

        // Centered with no offset, which overrides any position that showToast left on the shared
        // toast.
        toast.setGravity(Gravity.CENTER, 0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
