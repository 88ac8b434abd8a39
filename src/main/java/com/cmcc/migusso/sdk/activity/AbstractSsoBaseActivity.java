/*
 * Base Android activity for the login screens: it connects a presenter to the activity as its
 * view, carries the app id and key across state save and restore, and gives subclasses dialog,
 * toast, focus-highlight and zoom-animation helpers. onCreate registers the activity with
 * ActivityRegistry and calls the subclass's initViews, and onDestroy unregisters it. The presenter
 * is attached in onStart and dropped in onDestroy. One loading dialog is shared by showMessage,
 * showLoadingDialog, setLoadingCancelable and dismissLoading, while the latest confirm dialog is
 * kept for dismissMessageDialog. Async results enter through handleAsyncResult and reach the
 * overridable onAsyncResult.
 */
package com.cmcc.migusso.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cmcc.util.LogUtil;
import com.cmcc.util.ResourceUtil;

import app.login.ActivityRegistry;
import app.login.ConfirmDialog;
import app.login.EnlargeAnimationListener;
import app.login.LoginView;
import app.login.Presenter;
import app.login.ProgressDialog;
import app.login.SimpleToast;
import app.login.SsoConfig;

import org.json.JSONObject;

/**
 * P and V tie the presenter to its view type; onStart passes this activity to attachView cast to
 * V, so a concrete subclass must itself be an instance of V.
 */
public abstract class AbstractSsoBaseActivity<P extends Presenter<V>, V extends LoginView> extends Activity
        implements View.OnClickListener, View.OnFocusChangeListener, LoginView {
    /**
     * Assigned by subclasses; while it is null, onStart and onDestroy skip all presenter calls.
     */
    protected P presenter;
    public String appId;
    public String appKey;
    /**
     * Single loading dialog shared by the show, cancelable and dismiss helpers; null means none
     * has been built since the last dismissLoading.
     */
    public ProgressDialog loadingDialog;
    public Context context;

    private SimpleToast simpleToast;
    private ConfirmDialog messageDialog;
    private FrameLayout rootLayout;

    /**
     * Empty body with no super call, so the back key does nothing and does not finish the
     * activity; subclasses that want back navigation must override this.
     */
    @Override
    public void onBackPressed() {
    }

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view exists, which is why this runs
        // ahead of super.onCreate and initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Light);
        // Paired with removeActivity in onDestroy, so the registry holds this activity for its
        // whole lifetime.
        ActivityRegistry.getInstance().addActivity(this);
        initViews();
        // Assigned only after initViews, so the helpers that build dialogs or toasts from context
        // must not run from inside initViews.
        context = this;
        // if saved instance state is not null
        // restore appKey and appId from saved instance state
        if (savedInstanceState != null && (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey))) {
            String tempAppid = savedInstanceState.getString("appid");
            String tempAppkey = savedInstanceState.getString("appkey");
            // Both saved values must be non-empty; a half-saved pair is ignored, so appId and
            // appKey are taken together or not at all.
            if (!TextUtils.isEmpty(tempAppid) && !TextUtils.isEmpty(tempAppkey)) {
                appId = tempAppid;
                appKey = tempAppkey;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.start();
            presenter = null;
        }

        // Only a dialog that is showing is dismissed and cleared; one that was built but is hidden
        // stays referenced.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ActivityRegistry.getInstance().removeActivity(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The highlight goes on the focused view's parent, and only when that parent is a
        // LinearLayout; other parents are left untouched.
        ViewParent parent = v.getParent();
        if (hasFocus) {
            if (parent instanceof LinearLayout) {
                // cursorResId is used as a drawable id; zero or below falls back to the home_cursor
                // drawable.
                int bgId = SsoConfig.getInstance().cursorResId;
                if (bgId > 0) {
                    ((LinearLayout) parent).setBackgroundResource(bgId);
                } else {
                    ((LinearLayout) parent).setBackgroundResource(ResourceUtil.getDrawableId(this,
                            "home_cursor"));
                }
            }
        } else {
            if (parent instanceof LinearLayout) {
                ((LinearLayout) parent).setBackgroundResource(0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Same rule as in onCreate: fields that are already set win, and saved values are taken
        // only as a non-empty pair.
        if (savedInstanceState != null && (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey))) {
            String tempAppid = savedInstanceState.getString("appid");
            String tempAppkey = savedInstanceState.getString("appkey");
            if (!TextUtils.isEmpty(tempAppid) && !TextUtils.isEmpty(tempAppkey)) {
                appId = tempAppid;
                appKey = tempAppkey;
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // save appKey and appId to save instance
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            // Written only as a pair; if either value is empty, neither key is stored and restore
            // finds nothing.
            outState.putString("appid", appId);
            outState.putString("appkey", appKey);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the presenter gets the view again each time the activity comes
        // back to the foreground.
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public final void showMessage(String content) {
        // The text is used only when the dialog is first built; while a dialog exists, a later
        // call with different text just shows the existing one.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context, content);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public final void showMessageWithCode(String code, int flag) {
        // A null or empty code shows nothing; otherwise each call builds a fresh SimpleToast that
        // replaces the stored one.
        if (!TextUtils.isEmpty(code)) {
            simpleToast = new SimpleToast(context, code, flag);
            simpleToast.show();
        }
    }

    @Override
    public final void showMessageWithTitle(String title, String msg) {
        // Each call builds a new ConfirmDialog and overwrites messageDialog, so
        // dismissMessageDialog can reach only the latest one.
        messageDialog = new ConfirmDialog(this, title, msg);
        messageDialog.show();
    }

    public final void handleAsyncResult(JSONObject result) {
        LogUtil.debug("Current Top activity : "
                + AbstractSsoBaseActivity.this.getClass().getSimpleName()
                + ". start handle asyncResult");
        // onAsyncResult is a no-op in this class, so results are dropped unless a subclass
        // overrides it.
        onAsyncResult(result);
    }

    @Override
    public final void setLoadingCancelable(boolean cancelable) {
        // Has no effect until showMessage or showLoadingDialog has built a dialog.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built without text, unlike in showMessage; whichever helper runs first fixes the
            // dialog's content until dismissLoading clears it.
            loadingDialog = new ProgressDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public final void showHint(String content) {
        messageDialog = new ConfirmDialog(this, content);
        messageDialog.show();
    }

    protected void onAsyncResult(JSONObject result) {
    }

    @Override
    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Clearing the reference makes the next show helper build a new dialog, so new text
            // takes effect.
            loadingDialog = null;
        }
    }

    @Override
    public final String getAppId() {
        // Side effect: appId becomes SsoConfig's appId, which onSaveInstanceState then stores
        // under "appid".
        appId = SsoConfig.getInstance().appId;
        return appId;
    }

    @Override
    public final String getAppKey() {
        // Unlike getAppId, this leaves the appKey field unchanged, so onSaveInstanceState sees
        // only a key that was set elsewhere or restored.
        return SsoConfig.getInstance().appKey;
    }

    public void enlargeAnim(View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(),
                ResourceUtil.getAnimatorId(this, "home_anim_enlarge"));
        animation.setAnimationListener(new EnlargeAnimationListener(this));
        // Fill-after holds the enlarged end state; clearAnimation first drops any running
        // animation, and bringToFront makes the scaled view draw above its siblings.
        animation.setFillAfter(true);
        view.clearAnimation();
        view.setAnimation(animation);
        view.bringToFront();
        animation.start();
    }

    public void reduceAnim(View view) {
        Animation reduce = AnimationUtils.loadAnimation(view.getContext(),
                ResourceUtil.getAnimatorId(this, "home_anim_reduce"));
        // Fill-after keeps the view at its reduced size once the animation ends.
        reduce.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(reduce);
        reduce.start();
    }

    public final void dismissMessageDialog() {
        // Dismisses only the most recent message dialog, and only while it is showing.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    public final void setRootBackground() {
        // Precondition: the layout holding root_framelayout must already be set, otherwise
        // findViewById returns null and the background call below fails whenever an id is
        // configured.
        rootLayout = (FrameLayout) findViewById(ResourceUtil
                .getId(this, "root_framelayout"));
        int mBgResId = SsoConfig.getInstance().backgroundResId;
        LogUtil.error("AbstractSsoBaseActivity:mBgResId:" + mBgResId);
        // backgroundResId is read as a background resource id; zero or negative leaves the background
        // unchanged.
        if (mBgResId > 0) {
            rootLayout.setBackgroundResource(mBgResId);
        }
    }
}
