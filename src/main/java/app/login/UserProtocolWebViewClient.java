/*
 * WebView client for the user protocol screen that keeps every link inside the same WebView. The
 * page start and finish callbacks do nothing.
 */
package app.login;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.migusso.sdk.homesdk.HomeUserProtocolActivity;
import com.cmcc.util.LogUtil;

/**
 * 跳转处理
 */
public final class UserProtocolWebViewClient extends WebViewClient {
    private HomeUserProtocolActivity activity;

    public UserProtocolWebViewClient(HomeUserProtocolActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String s) {
        LogUtil.debug("UserProtocolActivity", "shouldOverrideUrlLoading.url = " + s);
        // Logs the URL, loads it in this WebView and returns true, telling the WebView that the
        // client has handled the navigation itself.
        webView.loadUrl(s);
        return true;
    }

    @Override
    public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    }

    @Override
    public final void onPageFinished(WebView webView, String s) {
    }

}
