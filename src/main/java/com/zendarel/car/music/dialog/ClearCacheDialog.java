/*
 * Shows a progress spinner. After a random delay under half a second it hides the spinner, shows
 * the success text and closes itself 800 ms later. The shown code does no clearing of its own; it
 * only presents this sequence.
 */
package com.zendarel.car.music.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.base.CommonDialog;

public class ClearCacheDialog extends CommonDialog {
    private TextView tv_content;
    private ProgressBar progress;

    public static void show(Context context) {
        new ClearCacheDialog(context).show();
    }

    public ClearCacheDialog(Context context) {
        super(context);
    }

    @Override
    protected void findView() {
        progress = (ProgressBar) findViewById(R.id.progress);
        tv_content = (TextView) findViewById(R.id.tv_content);

    }

    @Override
    protected void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Math.random() lies in [0, 1), so the delay is 0 to 499 ms after truncation; a random
        // value of 0.3 gives 150 ms.
        progress.postDelayed(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(View.GONE);
                tv_content.setText("清除成功");
                // Counting the 800 ms wait in dis(), the dialog stays open for about 800 to 1299
                // ms in total.
                dis();
            }
        }, (long) (Math.random() * 500));
    }

    @Override
    protected int getWidth() {
        // A fixed 360 by 120 dp window, converted to pixels for the current screen density.
        return SizeUtils.dp2px(360);
    }

    @Override
    protected int getHeight() {
        return SizeUtils.dp2px(120);
    }

    private void dis() {
        // Posting on the view runs the dismissal on the UI thread after 800 ms.
        tv_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 800);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected void initServerData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_clear_cache;
    }

    @Override
    protected void onViewClick(View view) {

    }
}
