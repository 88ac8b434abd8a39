/*
 * Runs a settings screen that shows the app version name, opens two protocol pages in
 * WebViewActivity, toggles login or logout and offers a cache-clear action. The login state comes
 * from DeviceStatusUtil in initView and again in onLogin, and is cached in isLogin. That flag sets
 * both the button's label and its action. Logging out goes through an AskDialog confirmation;
 * logging in opens LoginDialog. onLogin re-reads the state and, when logged out, also stops
 * playback through PlayMusicClient.
 */
package com.zendarel.car.music.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendarel.car.music.R;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.util.DeviceStatusUtil;
import com.zendarel.car.music.base.util.LoginUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.dialog.AskDialog;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.view.lrc.OnComfirmListener;
import com.rich.player.sdk.PlayMusicClient;

public class SettingActivity extends CommonActivity {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_url1;
    private TextView tv_url2;
    private TextView tv_out_login;
    private LinearLayout ll_clear;
    private TextView tv_code;
    private Context mContext;
    /**
     * Cached login state; it changes only when initView or onLogin reads DeviceStatusUtil again.
     */
    private boolean isLogin;

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        releaseBackground();
    }

    @Override
    protected int getLayoutID() {
        mContext = this;
        return R.layout.activity_setting;
    }

    @Override
    protected void findView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_url1 = findViewById(R.id.tv_url1);
        tv_url2 = findViewById(R.id.tv_url2);
        tv_out_login = findViewById(R.id.tv_out_login);
        ll_clear = findViewById(R.id.ll_clear);
        tv_code = findViewById(R.id.tv_code);
    }

    @Override
    protected void initView() {
        showMiniBar(true);
        tv_title.setText("系统设置");
        // The label reads "退出登录" (log out) when logged in and "立即登录" (log in now) otherwise,
        // matching the click action below.
        isLogin = DeviceStatusUtil.isLogin(this);
        if (isLogin) {
            tv_out_login.setText("退出登录");
        } else tv_out_login.setText("立即登录");
        try {
            // The version name of this package is shown in tv_code. If the package lookup throws
            // NameNotFoundException, the trace is printed and the text view keeps its layout text.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionCode = packageInfo.versionName;
            String text = String.format(this.getString(R.string.version_code_text), versionCode);
            tv_code.setText(versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_url1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user protocol page inside the app's WebViewActivity.
                WebViewActivity.start(SettingActivity.this, "https://passport.example/portal/protocol?sourceid=*");
            }
        });
        tv_url2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy protocol page the same way.
                WebViewActivity.start(SettingActivity.this, "https://passport.example/portal/privacy/protocol?sourceid=*");
            }
        });
        tv_out_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches on the cached flag, so the action matches the label last set by
                // initView or onLogin.
                if (isLogin) {
                    AskDialog.show(view.getContext(), new OnComfirmListener() {
                        @Override
                        public void onConfirm() {
                            // LoginUtil.outLogin runs only after the user confirms the dialog.
                            LoginUtil.outLogin(mContext);
                        }
                    }, "是否退出登录？");
                } else {
                    doLogin();
                }

            }
        });
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AskDialog.show(view.getContext(), new OnComfirmListener() {
                    @Override
                    public void onConfirm() {
                        // After confirmation, the load dialog is shown. A delay of 0 to 999 ms is
                        // drawn from Math.random() * 1000 and truncated to a long. When it ends,
                        // LoadDialog.checkDialog() runs and a "清理完成" (cleanup complete) toast
                        // appears.
                        LoadDialog.showDialog(mContext);
                        ll_clear.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadDialog.checkDialog();
                                ToastUtil.showToast(mContext, "清理完成");
                            }
                        }, (long) (Math.random() * 1000));
                    }
                }, "清空本地缓存？");
            }
        });
    }

    private void doLogin() {
        LoginDialog.show(mContext);
    }

    public void onLogin() {
        // Re-reads the login state so the label and the cached flag stay in step.
        isLogin = DeviceStatusUtil.isLogin(this);
        if (isLogin)
            tv_out_login.setText("退出登录");
        else {
            tv_out_login.setText("立即登录");
            // When no login is present, music playback is stopped.
            PlayMusicClient.getInstance().stop();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initServerData() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void initLocalData() {

    }
}
