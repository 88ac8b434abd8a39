/*
 * A single loading indicator shared across the process through static fields. showDialog builds
 * the AlertDialog once and reuses it on later calls, while cancelDialog dismisses it and clears
 * the statics so the next call builds a new one. The constructor makes a transparent, undimmed
 * window holding a LinearLayout with either a tinted ProgressBar or mView. The constructor reads
 * dimensions through the static mContext, so showDialog must set mContext before construction. A
 * first press of Home or Back dismisses the dialog and clears the same statics.
 */
package com.zendarel.car.music.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.skin.SkinUtil;

public class LoadDialog extends AlertDialog {
    static LoadDialog dialog;
    static Context mContext;
    static String mMsg = "加载中";
    /**
     * Size in dp of the square content box; the padding is mSize / 8, which is 10 dp for 80.
     */
    static int mSize = 80;
    static LinearLayout linearLayout;
    /**
     * When non-null, this view is shown in place of the default spinner.
     */
    static View mView;

    public LoadDialog(Context context) {
        super(context);
        Window window = getWindow();
        // A transparent background and a dim amount of zero let only the spinner show, without
        // darkening the screen behind.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0f);
        linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(SizeUtils.dp2px(mSize / 8), SizeUtils.dp2px(mSize / 8),
                SizeUtils.dp2px(mSize / 8), SizeUtils.dp2px(mSize / 8));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                SizeUtils.dp2px(mSize), SizeUtils.dp2px(mSize));
        linearLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (mView == null) {
            ProgressBar pb = new ProgressBar(context);
            pb.setLayoutParams(params2);
            // mutate() gives this ProgressBar its own drawable state, so the grey night-mode
            // filter does not affect other users of the same resource.
            Drawable drawableProgress = context.getResources().getDrawable(R.drawable.loadingbar);
            if (SkinUtil.isNightMode()) {
                drawableProgress = drawableProgress.mutate();
                drawableProgress.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            }
            pb.setIndeterminateDrawable(drawableProgress);

            linearLayout.addView(pb);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pb.getLayoutParams();
            // The spinner size depends on orientation and uses the static mContext, not the
            // constructor's context argument.
            if (ScreenUtils.isPortrait()) {
                params.width = (int) mContext.getResources().getDimension(R.dimen.dp_23);
                params.height = (int) mContext.getResources().getDimension(R.dimen.dp_14);
            } else {
                params.width = (int) mContext.getResources().getDimension(R.dimen.dp_31);
                params.height = (int) mContext.getResources().getDimension(R.dimen.dp_21);
            }
            // 如果pb在Linearlayout中那么params的类型必须是LinearLayout.LayoutParams而不是RelativeLayout.LayoutParams
            pb.setLayoutParams(params);

        } else {
            mView.setLayoutParams(params2);
            linearLayout.addView(mView);
        }

        onBackPressed();

        setView(linearLayout);
        // Outside touches do not close the dialog. Together with setCancelable(false) in
        // showDialog, the key listener below is the only key-driven way out.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 limits the action to the first event of a held key.
                if ((keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK)
                        && event.getRepeatCount() == 0) {
                    // Acts on the shared static instance and clears it, so the next showDialog
                    // builds a new dialog.
                    LoadDialog.dialog.dismiss();
                    LoadDialog.dialog = null;
                    LoadDialog.mContext = null;
                    return true;
                } else {
                    return false;
                }

            }
        });
    }

    public static void showDialog(Context context) {
        mContext = context;
        // Nothing is shown unless the context is a live activity.
        if (mContext != null && ActivityUtils.isActivityAlive(mContext)) {
            // A second call reuses the existing dialog, even though mContext has just been
            // replaced with the new context.
            if (dialog == null) {
                dialog = new LoadDialog(mContext);
                dialog.setCancelable(false);
                dialog.show();
                // Run after each show(), so the window wraps the mSize box.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

        }
    }

    public static void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The statics are cleared even when the dialog was not showing, so the next showDialog
        // always constructs a new instance.
        dialog = null;
        mContext = null;
        linearLayout = null;

    }

    public static void checkDialog() {
        // Acts only on a dialog that is showing; a created but hidden instance is left in place.
        if (dialog != null && dialog.isShowing()) {
            cancelDialog();
        }
    }

}
