/*
 * Modal loading dialog with a spinning image and a message line. The constructors build the whole
 * view at once through createView, which picks a layout by SsoConfig's screenMode and starts an
 * endless rotation. onCreate later configures the window and installs that prebuilt view. show
 * restarts the rotation before displaying. Neither an outside touch nor the back key closes the
 * dialog, so a dismiss call is needed.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.migusso.ssoutil.ResUtil;
import com.cmcc.util.LogUtil;
import com.cmcc.util.ResourceUtil;

public final class ProgressDialog
        extends Dialog {
    private Animation rotateAnimation;
    private View rootView;
    private Context context;
    private LayoutInflater inflater;
    private ImageView loadingImage;
    private View contentView;
    private String message;

    public ProgressDialog(Context context) {
        super(context);
        this.context = context;
        // Set before createView is called, because createView reads message while filling the text
        // view.
        this.message = "处理中";
        this.contentView = createView();
    }

    public ProgressDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
        this.contentView = createView();
    }

    private View createView() {
        //1=竖屏布局
        if (1 == SsoConfig.getInstance().screenMode) {
            inflater = LayoutInflater.from(this.context);
            rootView = inflater.inflate(ResourceUtil.getLayoutId(this.context, "home_progress_portrait"), null);
        } else {
            inflater = LayoutInflater.from(this.context);
            rootView = inflater.inflate(ResourceUtil.getLayoutId(this.context, "home_progress"), null);
        }

        TextView textView = (TextView) rootView.findViewById(ResourceUtil.getId(this.context, "textView"));
        // A null or empty message keeps the layout's own textView text.
        if (!TextUtils.isEmpty(this.message)) {
            textView.setText(this.message);
        }

        loadingImage = (ImageView) rootView.findViewById(ResourceUtil.getId(this.context, "loading_img"));

        if (ResUtil.getDrawableFromAsserts(context, "home_loading") != null) {
            LogUtil.error("home_loading not null");
        }

        // The home_loading drawable is loaded from assets by ResUtil and set as the image
        // background, and the animation below rotates that image.
        loadingImage.setBackgroundDrawable(ResUtil.getDrawableFromAsserts(context, "home_loading"));

        // Both pivot types are 1 (Animation.RELATIVE_TO_SELF) with 0.5 values, so the image turns
        // about its own centre. It makes one full turn every 1500 ms at constant speed because of
        // the linear interpolator.
        rotateAnimation = new RotateAnimation(0F, 360F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setDuration(1500L);
        // A repeat count of -1 equals Animation.INFINITE, so the spin never stops on its own.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(-1);
        loadingImage.startAnimation(rotateAnimation);

        return this.rootView;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = (float) 0.8;
        // Centred. The window is also 0.8 alpha over a transparent background.
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // With both flags off, neither a touch outside the window nor the back key closes the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Installs the view built in the constructor rather than inflating again, so the text and
        // animation set there are what appear.
        setContentView(this.contentView);
    }

    @Override
    public final void show() {
        // Restarting the animation on each show lets a dialog that is shown again after dismiss
        // spin again.
        if (loadingImage != null && rotateAnimation != null) {
            loadingImage.startAnimation(rotateAnimation);
        }

        super.show();
    }
}
