/*
 * Builds a screen titled "个人中心" (personal center): a back button plus a RecyclerView whose
 * VirtualLayoutManager stacks a CustomContentAdapter above a LocalAdapter. When the device is
 * logged in, initView first shows the user cached as JSON under "SP_KEY_USER_INFO" and then
 * refreshes it; with no usable cache it resets the user panel and fetches. A fetch is two chained
 * SDK calls: getUid resolves a uid from the stored app serial, and its success passes that uid to
 * getUserInfo, which caches the result and pushes it to the adapter. onLogin, onEventPayResult and
 * the adapter's confirm callback all restart that chain with a reset.
 */
package com.zendarel.car.music.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.personalcenter.LocalAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.util.DeviceStatusUtil;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.view.lrc.OnComfirmListener;
import com.google.gson.reflect.TypeToken;
import com.rich.homeplatformlibrary.bean.UIDResult;
import com.rich.homeplatformlibrary.bean.UserInfo;
import com.rich.homeplatformlibrary.bean.UserInfoResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.Arrays;

public class PersonalCenterActivity extends CommonActivity {

    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView recyclerView;
    /**
     * Wraps both section adapters in display order; created in iniAdapters.
     */
    private DelegateAdapter mDelegateAdapter;
    private CustomContentAdapter customContentAdapter;
    /**
     * Receives every user-state change as an int code plus a UserInfo. It stays null until
     * iniAdapters runs, which is why the logged-out branches check it.
     */
    private LocalAdapter localAdapter;
    private Context mContext;

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        releaseBackground();
    }


    @Override
    protected int getLayoutID() {
        mContext = this;
        return R. layout. activity_personal_center;
    }

    @Override
    protected void findView() {
        iv_back = findViewById( R.id. iv_back);
        tv_title = findViewById( R.id. tv_title);
        recyclerView = findViewById(R. id.main_view);
        if (ScreenUtils.isLandscape()) {
            // Landscape only: adds dp_25 of bottom padding under the list.
            recyclerView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_25));
        }
    }

    /*
     *  初始化UI
     * */
    @Override
    protected void initView() {
        showMiniBar(true);
        tv_title.setText("个人中心");
        // The adapters must exist before the login branch below, because every path there calls
        // localAdapter.setUser.
        iniAdapters();
        if (DeviceStatusUtil.isLogin(mContext)) {
            String string = SPUtils.getInstance().getString("SP_KEY_USER_INFO");
            if (ObjectUtils.isNotEmpty(string)) {
                UserInfo user = GsonUtils.fromJson(string, new TypeToken<UserInfo>() {
                }.getType());
                if (ObjectUtils.isNotEmpty(user)) {
                    // Cached platinum type 0 maps to state 1 and any other value to 2, the same
                    // mapping getUserInfo uses. getUid(false) then refreshes without first
                    // clearing what the cache already shows.
                    localAdapter.setUser(user.getPlatinumMemberType() == 0 ? 1 : 2, user);
                    getUid(false);
                } else {
                    // The cached JSON parsed to an empty user, so the panel is reset to -1 and the
                    // data fetched again.
                    getUid(true);
                }
            } else {
                getUid(true);
            }
        } else {
            if (localAdapter != null) {
                // Logged out: state 0 with no user.
                localAdapter.setUser(0, null);
            }
        }
    }

    /**
     * 初始化Adapter
     */
    private void iniAdapters() {
        if (recyclerView == null)
            return;
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        // The scroll direction follows screen orientation, so the sections run sideways in
        // landscape.
        if (ScreenUtils.isLandscape()) {
            layoutManager.setOrientation(VirtualLayoutManager.HORIZONTAL);
        } else {
            layoutManager.setOrientation(VirtualLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(mDelegateAdapter);
        customContentAdapter = new CustomContentAdapter();
        // A tap on the custom-content section is routed to initServerData.
        customContentAdapter.setClickListener(v -> initServerData());
        localAdapter = new LocalAdapter(PersonalCenterActivity.this);
        // The confirm callback re-runs the whole uid-to-info chain with a reset, so the panel
        // shows state -1 while it loads.
        localAdapter.setOnComfirmListener(() -> {//重新请求用户信息
            getUid(true);
        });
        // List order is display order: the custom-content section comes first, then the user
        // section.
        mDelegateAdapter.addAdapters(Arrays.asList(//
                customContentAdapter,//
                localAdapter));
        // Posted so it runs after the RecyclerView has been laid out and has real measured sizes.
        // It then sets a 2000 px minimum height and passes the measured width and height to
        // customContentAdapter.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    customContentAdapter.setSize(recyclerView.getMeasuredWidth(),recyclerView.getMeasuredHeight());
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        // Only the back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 加载本地数据
     */
    @Override
    protected void initLocalData() {
    }

    /**
     * 请求后台数据
     */
    @Override
    protected void initServerData() {
    }

    /**
     * 登录后调用
     */
    public void onLogin(){
        // Called after a login attempt. Logged in means a full reset and fetch; otherwise the
        // panel shows the logged-out state 0.
        if (DeviceStatusUtil.isLogin(mContext)) {
            getUid(true);
        } else {
            if (localAdapter != null) {
                localAdapter.setUser(0, null);
            }
        }
    }

    /**
     * 支付完毕
     */
    public void onEventPayResult(int state) {
        // Only pay state 2 triggers a refresh; every other state is ignored.
        if (state == 2) {
            getUid(true);
        }
    }

    /**
     * 第一步：获取uid
     */
    private void getUid(boolean reset) {
        if (reset) {
            // A reset puts the panel into state -1 before the request starts.
            localAdapter.setUser(-1, null);
        }
        // The app serial is read from the "appkeysn" preferences file and reused for the
        // getUserInfo call.
        final String appSn = SPUtils.getInstance("appkeysn").getString("appSn");
        MiguHomeHttpClientManager.getUserUid(appSn, "YOUR_CHANNEL_ID", "YOUR_APP_KEY", new ResultCallback<UIDResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(UIDResult result) {
                // Empty data ends the chain with no adapter update, so the panel keeps its
                // previous state, for example -1 after a reset.
                if (ObjectUtils.isNotEmpty(result.getData())) {
                    String uid = result.getData().getUid();
                    getUserInfo(uid, appSn);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                // Error code "70000" shows a fixed network message; any other code shows the text
                // GetErroMsgUtitl derives from errorMsg. In both cases the panel moves to state
                // -2.
                if (errorCode.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(errorMsg));
                }
                localAdapter.setUser(-2, null);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Second step of the chain, reached only from getUid's success with the uid it returned.
     */
    private void getUserInfo(String uid, String appSn) {
        MiguHomeHttpClientManager.getUserInfo(uid, appSn, "YOUR_CHANNEL_ID", "YOUR_APP_KEY", new ResultCallback<UserInfoResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(UserInfoResult result) {
                LogUtils.eTag(result.toString());
                UserInfo data = result.getData();
                if (ObjectUtils.isNotEmpty(data)) {
                    // Stores the user as JSON for the next initView, and stores the platinum type
                    // by itself under "DEVICE_IS_VIP".
                    String json = GsonUtils.toJson(data);
                    SPUtils.getInstance().put("SP_KEY_USER_INFO", json);
                    SPUtils.getInstance().put("DEVICE_IS_VIP", data.getPlatinumMemberType());
                    // Platinum type 0 gives state 1; any other value, for example 3, gives 2.
                    if (data.getPlatinumMemberType() == 0) {
                        localAdapter.setUser(1, data);
                    } else {
                        localAdapter.setUser(2, data);
                    }
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                if (errorCode.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(errorMsg));
                }
                // Uses the same failure handling as getUid, leaving the panel in state -2.
                localAdapter.setUser(-2, null);
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
