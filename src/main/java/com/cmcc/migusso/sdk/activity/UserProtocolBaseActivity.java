/*
 * Base activity for the user-agreement pages, separate from the presenter-based login base: it
 * registers itself with ActivityRegistry for its lifetime, reports resume and pause with the
 * subclass's page name to PageAgent statistics, and carries appId and appKey across state save and
 * restore under the same "appid" and "appkey" keys. Its getResources override pins the
 * configuration to defaults. Subclasses supply initViews, which onCreate calls, and getPageName,
 * which is called on every resume.
 */
package com.cmcc.migusso.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.zendarel.uem.statistics.page.PageAgent;

import app.login.ActivityRegistry;

/**
 * Class: UserProtocolBaseActivity <br/>
 * 用户协议页面
 */
public abstract class UserProtocolBaseActivity extends Activity implements View.OnClickListener {
    private String className = UserProtocolBaseActivity.class.getSimpleName();

    /**
     * appId and appKey are private and are assigned in this class only from a restored state
     * bundle.
     */
    private String appId;

    private String appKey;

    private Context context;

    private boolean protocolAccepted = false;

    protected abstract String getPageName();

    protected abstract void initViews();

    @Override
    public Resources getResources() {
        // Every call resets the Resources to Configuration defaults, such as a font scale of 1.0,
        // so the user's font-size setting is not applied to these pages.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Light);
        // Requested after super.onCreate and setTheme but still before initViews runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityRegistry.getInstance().addActivity(this);
        initViews();
        context = this;
        // if saved instance state is not null
        // restore appKey and appId from saved instance state
        if (savedInstanceState != null && (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey))) {
            String tempAppid = savedInstanceState.getString("appid");
            String tempAppkey = savedInstanceState.getString("appkey");
            if (!TextUtils.isEmpty(tempAppid) && !TextUtils.isEmpty(tempAppkey)) {
                appId = tempAppid;
                appKey = tempAppkey;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        ActivityRegistry.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the PageAgent.onResume call below so each visit to the page has a start and
        // an end.
        PageAgent.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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
        // getPageName is called on every resume, so it should return a stable name for the page.
        PageAgent.onResume(this, getPageName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // save appKey and appId to saved instance
        if (outState != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            outState.putString("appid", appId);
            outState.putString("appkey", appKey);
        }
        super.onSaveInstanceState(outState);
    }
}
