/*
 * Shows the user protocol or privacy protocol page in a WebView, with the screen orientation
 * chosen from the display's shape. initViews picks the page from the intent's "type" extra and
 * stores the built URL in protocolUrl, using the first six characters of the configured app id and
 * the config's token field. onCreate then inflates the layout, applies the configured background,
 * hooks the title view's close listener and calls loadWebView. loadWebView turns JavaScript off
 * and sets a UserProtocolWebViewClient before loading the page. onBackPressed is overridden to do
 * nothing.
 */
package com.cmcc.migusso.sdk.homesdk;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cmcc.migusso.sdk.activity.UserProtocolBaseActivity;
import com.cmcc.migusso.sdk.homesdk.view.HomeTitleView;
import com.cmcc.util.ResourceUtil;

import app.login.SsoConfig;
import app.login.UserProtocolCloseListener;
import app.login.UserProtocolWebViewClient;

public class HomeUserProtocolActivity extends UserProtocolBaseActivity {
    private HomeTitleView titleView;
    private WebView webView;
    private LinearLayout rootLayout;
    private String protocolUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // A display wider than it is tall locks landscape, and a square or taller one locks
        // portrait; for example, 1920x1080 gives landscape.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(ResourceUtil.getLayoutId(this, "home_activity_protocol"));
        int backgroundResId = SsoConfig.getInstance().backgroundResId;

        rootLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "root_framelayout"));
        // backgroundResId is used as a drawable resource id. Zero or a negative value leaves the
        // layout's own background.
        if (backgroundResId > 0) {
            rootLayout.setBackgroundResource(backgroundResId);
        }

        titleView = (HomeTitleView) this.findViewById(ResourceUtil.getId(this, "home_title_view"));
        titleView.setCloseListener(new UserProtocolCloseListener(this));
        // protocolUrl is set only in initViews, so initViews must have run before this line;
        // otherwise the WebView is given a null URL.
        this.loadWebView(this.protocolUrl);
    }

    // Builds the protocol page URL; the source id is the first six characters of the app id.
    @Override
    public final void initViews() {
        // A missing or empty extra falls back to the user protocol page; only the exact value
        // "type_private" selects the privacy page below.
        String type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)){
            type = "type_protocol";
        }
        String appId = SsoConfig.getInstance().appId;
        String sourceId = "";
        // A null, empty or shorter-than-six app id leaves sourceid empty. For example,
        // "ab12cd34" gives "ab12cd".
        if (!TextUtils.isEmpty(appId) && appId.length() >= 6){
            sourceId = appId.substring(0, 6);
        }
        // The appname parameter carries the config's token field, and both values are appended to
        // the URL as-is.
        this.protocolUrl = "https://passport.migu.cn/portal/tvprotocol?sourceid="+sourceId+"&appname="+SsoConfig.getInstance().token;
        if (type.equals("type_private")){
            this.protocolUrl = "https://passport.migu.cn/portal/tvprivacyprotocol?sourceid="+sourceId+"&appname="+SsoConfig.getInstance().token;
        }
    }

    private void loadWebView(String url) {
        // The WebView is looked up here rather than earlier, so this method needs setContentView
        // to have run first.
        this.webView = ((WebView) this.findViewById(ResourceUtil.getId(this, "webview")));
        this.webView.requestFocus();
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.getSettings().setJavaScriptEnabled(false);
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        this.webView.getSettings().setSavePassword(false);
        this.webView.getSettings().setDefaultTextEncodingName("gb2312");
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setCacheMode(2);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of the page follows the app's debuggable flag, so it is on only in
            // debuggable builds.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(0);
        }
        webView.getSettings().setAppCacheEnabled(false);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        // Page events go to a UserProtocolWebViewClient built with this activity.
        this.webView.setWebViewClient(new UserProtocolWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public final String getPageName() {
        // The page name reported for this screen is the Chinese for "user agreement".
        return "用户协议";
    }
}
