/*
 * Base class for the vertical panels shown inside a login dialog. Each subclass supplies refresh,
 * setup and showMessage, while this base keeps the context and the owning BaseLoginDialog. Async
 * results enter through the final onAsyncResult, which logs the concrete class and then calls the
 * overridable handleAsyncResult. The final helpers share one error-style toast and one lazily
 * created loading dialog, held in loadingDialog, between showLoading and hideLoading.
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.cmcc.util.LogUtil;

import org.json.JSONObject;

public abstract class BaseTopView extends LinearLayout {
    /**
     * Created by the first showLoading and set back to null by hideLoading, so the next
     * showLoading builds a new dialog with the new message.
     */
    ProgressDialog loadingDialog;
    //需要重写
    public abstract void refresh();

    public abstract void setup();

    public abstract void showMessage(String message);

    protected BaseLoginDialog host;

    private SimpleToast toast;

    protected Context context;

    public BaseTopView(Context context, BaseLoginDialog host) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        this.host = host;
    }

    /**
     * Final, so the log line always runs before the subclass hook; subclasses override
     * handleAsyncResult instead.
     */
    public final void onAsyncResult(JSONObject json) {
        LogUtil.debug("Current Top View : " + getClass().getSimpleName() + ". " + "start handle asyncResult");
        handleAsyncResult(json);
    }

    /**
     * The default only logs; a panel that expects results overrides this.
     */
    protected void handleAsyncResult(JSONObject json) {
        LogUtil.debug("handleAsyncResult");
    }

    public final void showToast(String msg) {
        // A null or empty message shows nothing. Each call builds a new SimpleToast with the wrong
        // icon, and the toast field keeps only the latest one.
        if (!TextUtils.isEmpty(msg)) {
            toast = new SimpleToast(context, msg, SimpleToast.TYPE_WRONG);
            toast.show();
        }
    }

    public final void showLoading(String message){
        // An existing dialog keeps the message it was built with; the message argument is used
        // only when the dialog is created here.
        if(loadingDialog==null){
            loadingDialog=new ProgressDialog(context,message);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public final void hideLoading(){
        // Does nothing when no dialog exists or when it is already hidden.
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog=null;
        }
    }
}
