/*
 * A confirmation dialog with a title, a cancel label and a confirm label, built and shown by the
 * static show methods. findView fills in the title and, when given, the confirm text, and
 * initEvent sends both label clicks to the dialog itself, where onViewClick tells them apart by
 * view id. Every dismissal resets SdkInitUtil.isShowReLogin.
 */
package com.zendarel.car.music.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.base.CommonDialog;
import com.zendarel.car.music.base.util.SdkInitUtil;
import com.zendarel.car.music.view.lrc.OnComfirmListener;

public class AskDialog extends CommonDialog {
    private TextView tv_cancel, tv_confirm;

    /**
     * Passes null confirmText, so the layout's own confirm label is kept.
     */
    public static void show(Context context, OnComfirmListener onComfirmListener, String title) {
        new AskDialog(context, onComfirmListener, title, null).show();
    }

    /**
     * A null or empty confirmText keeps the layout's confirm label.
     */
    public static void show(Context context, OnComfirmListener onComfirmListener, String title, String confirmText) {
        new AskDialog(context, onComfirmListener, title, confirmText).show();
    }

    private String confirm;
    private String title;
    private TextView tv_title;

    private OnComfirmListener mOnComfirmListener;

    public AskDialog(Context context, OnComfirmListener onComfirmListener, String title, String confirmText) {
        super(context);
        mOnComfirmListener = onComfirmListener;
        this.title = title;
        confirm = confirmText;
    }

    @Override
    protected void findView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_title = (TextView) findViewById(R.id.tvTitle);
        tv_title.setText(title);
        // TextUtils.isEmpty treats both null and "" as empty.
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
    }

    @Override
    protected void initView() {
        // The back key and touches outside also close the dialog; a Dialog cancel ends in dismiss,
        // so the flag reset below still runs.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initEvent() {
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismissal, whether from cancel, confirm, back or an outside touch.
        SdkInitUtil.isShowReLogin = false;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // With a null listener, a tap on confirm does nothing and the dialog stays open.
                if (mOnComfirmListener != null) {
                    // Dismissing before the callback clears isShowReLogin before onConfirm runs,
                    // so code inside onConfirm already sees the flag as false.
                    dismiss();
                    mOnComfirmListener.onConfirm();
                }
                break;
        }
    }

    @Override
    protected int getWidth() {
        // Chooses the dp_154 resource in portrait and dp_208 in landscape; getDimension returns
        // pixels as a float, and the cast truncates the fraction.
        return (int) (ScreenUtils.isPortrait() ? mContext.getResources().getDimension(R.dimen.dp_154) : mContext.getResources().getDimension(R.dimen.dp_208));
    }

    @Override
    protected int getHeight() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initServerData() {

    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_ask;
    }
}
