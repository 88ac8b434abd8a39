/*
 * Builds a toast whose custom view is inflated from the home_simple_toast layout, with an icon
 * picked by type and the given message text. Layout and view ids are looked up by name through
 * ResourceUtil, and icons are loaded from assets through ResUtil. The view is built in the
 * constructor; show wraps it in a Toast once and reuses that Toast on later calls.
 */
package app.login;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.migusso.ssoutil.ResUtil;
import com.cmcc.util.LogUtil;
import com.cmcc.util.ResourceUtil;

/**
 * 带图标的简单提示组件.
 */
public final class SimpleToast {
    /**
     * Any type other than TYPE_CORRECT or TYPE_WRONG leaves the icon without a background.
     */
    public static final int TYPE_CORRECT = 0x001;//正确的提示

    public static final int TYPE_WRONG = 0x002;//错误的提示

    private View rootView;

    private ImageView icon;

    private TextView messageView;

    private Toast toast;

    private Context context;

    private int type;


    /**
     * 创建
     */
    public SimpleToast(Context context, String msg, int type) {
        this.context = context;
        this.type = type;
        // 将布局文件通过LayoutInflater转换为基础View
        View layout =
                LayoutInflater.from(context).inflate(
                        ResourceUtil.getLayoutId(this.context, "home_simple_toast"), null);

        LogUtil.info("HomeSimpleToast : type " + this.type);
        // 将小图标显示在图片控件上
        icon = (ImageView) layout.findViewById(ResourceUtil.getId(this.context, "home_simple_toast_img"));
        if (type == TYPE_CORRECT) {
            icon.setBackgroundDrawable(ResUtil.getDrawableFromAsserts(this.context, "icon_correct"));
        } else if (type == TYPE_WRONG) {
            icon.setBackgroundDrawable(ResUtil.getDrawableFromAsserts(this.context, "icon_wrong"));
        }
        messageView = (TextView) layout.findViewById(ResourceUtil.getId(this.context, "home_simple_toast_tv"));
        // 在文本上显示提示内容
        messageView.setText(msg);
        rootView = layout;
    }

    /**
     * 显示
     */
    public void show() {
        // The Toast is created on the first show only, placed bottom-center 48 dp up from the edge
        // with short duration; later calls show the same Toast again.
        if (toast == null) {
            toast = new Toast(context);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ResUtil.dp2px(context,48));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(rootView);
        }
        toast.show();
    }

}
