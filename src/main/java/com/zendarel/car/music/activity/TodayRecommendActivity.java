/*
 * Shows a daily list of recommended songs and lets the user play all of them. When isRotate is
 * false, initServerData asks the home-platform HTTP client for the list, and the result goes to
 * two adapters that share one delegate adapter: a status view first, then the song grid. isRotate
 * and loadType record that a request has finished and how it ended (0 error, 1 success, 2 no
 * data). onSaveInstanceState saves them with the songs as JSON, and onRestoreInstanceState
 * rebuilds the screen from that saved state instead of asking again.
 */
package com.zendarel.car.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.NewSongAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.dialog.LoadDialog;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.QuerySongRecommendDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class TodayRecommendActivity extends CommonActivity {
    private TextView tv_title;
    private Context mContext;
    private RecyclerView recyclerView;

    /**
     * Set to true once a request has finished, whether it succeeded or failed; initServerData
     * checks it to skip fetching and onRestoreInstanceState checks it to rebuild from saved state.
     */
    private boolean isRotate;
    private DelegateAdapter mDelegateAdapter;

    private CustomContentAdapter customContentAdapter;
    /**
     * The last state passed to setAdapter, kept in step with loadType.
     */
    private LoadState loadStatel;

    private Group all_group;
    private TextView tv_all;
    private ImageView iv_play;
    /**
     * The outcome of the last request as a number (0 error, 1 success, 2 no data), so it can be
     * put in the Bundle and mapped back to a LoadState on restore.
     */
    private int loadType;
    private NewSongAdapter newSongAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, TodayRecommendActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        // mContext is set here as a side effect; the resource lookups, dialogs and toasts below
        // all use it.
        mContext = this;
        return R.layout.activity_rank_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are restored before super.onCreate so they are already set for anything that call
        // runs.
        if (savedInstanceState != null) {
            isRotate = savedInstanceState.getBoolean("isRotate", false);
            loadType = savedInstanceState.getInt("loadType", 0);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        tv_title = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.main_view);
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            finish();
        });
        all_group = findViewById(R.id.all_group);
        tv_all = findViewById(R.id.tv_all);
        iv_play = findViewById(R.id.iv_play);
        tv_all.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The text and the play icon behave the same: they play the songs the adapter
            // currently holds and do nothing while that list is empty.
            final List<Content> data = newSongAdapter.getmDataSource();
            if (!ObjectUtils.isEmpty(data)) {
                playAll(data);
            }
        });
        iv_play.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            final List<Content> data = newSongAdapter.getmDataSource();
            if (!ObjectUtils.isEmpty(data)) {
                playAll(data);
            }
        });
    }

    @Override
    protected void initView() {
        showMiniBar(true);
        tv_title.setText("今日推荐");
        iniAdapters();
    }

    private void iniAdapters() {
        if (recyclerView == null) {
            return;
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(mDelegateAdapter);

        customContentAdapter = new CustomContentAdapter();
        // Tapping the status view, for example after an error, sends a fresh request.
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        // Portrait uses a two-column grid with dp_6 horizontal and dp_11 vertical gaps and dp_15
        // side padding; auto-expand is off, so a lone last item keeps its column width.
        if (ScreenUtils.isPortrait()) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setHGap((int) mContext.getResources().getDimension(R.dimen.dp_6));

            gridLayoutHelper.setVGap((int) mContext.getResources().getDimension(R.dimen.dp_11));
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_15));
            gridLayoutHelper.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_15));
            newSongAdapter = new NewSongAdapter(mContext, gridLayoutHelper);
        } else {
            LinearLayoutHelper linearLayoutHelper3 = new LinearLayoutHelper();
            linearLayoutHelper3.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_24));
            linearLayoutHelper3.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_24));
            recyclerView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_24), 0, 0, 0);
            // Landscape puts a three-row horizontal GridLayoutManager on the RecyclerView in place
            // of the VirtualLayoutManager set above, and pads its left edge by dp_24.
            GridLayoutManager gridLayoutManager= new GridLayoutManager(mContext, 3);
            gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            newSongAdapter = new NewSongAdapter(mContext, linearLayoutHelper3);
        }

        // The order sets the layout: status rows come before the songs.
        mDelegateAdapter.addAdapters(Arrays.<DelegateAdapter.Adapter>asList(customContentAdapter, newSongAdapter));


        // Posted so it runs after layout, when getMeasuredWidth and getMeasuredHeight are no
        // longer zero; in landscape the status adapter is given the width minus dp_48.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    customContentAdapter.setSize(recyclerView.getMeasuredWidth() - (ScreenUtils.isPortrait() ? 0 : (int) mContext.getResources().getDimension(R.dimen.dp_48)), recyclerView.getMeasuredHeight());

                }
            }
        });
    }

    /**
     * 播放状态更新
     */
    public void onEventPlaying() {
        System.out.println("===>onEventPlaying call...");
        // Rebinds every row of both child adapters so they redraw against the current playback
        // state.
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * 播放/暂停更新
     */
    public void onEventPlayPause() {
        System.out.println("===>onEventPlayPause call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * 播放变化更新
     */
    public void onEventChange() {
        System.out.println("===>onEventPlayPause call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void onLogin() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isRotate", isRotate);
        // The songs are saved as a JSON string only when there are any; with no "playList" key,
        // the restore reads null and hides the play-all group.
        if(ObjectUtils.isNotEmpty(newSongAdapter.getmDataSource())){
            outState.putString("playList", GsonUtils.toJson(newSongAdapter.getmDataSource()));
        }
        outState.putInt("loadType", loadType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If no request had finished, there is nothing to rebuild, and initServerData fetches
        // because the restored isRotate is false.
        if (!savedInstanceState.getBoolean("isRotate", false)) {
            return;
        }
        Gson gson=new Gson();
        // The type token makes Gson return a LinkedList of Content; a null string gives a null
        // list.
        List<Content> playList= gson.fromJson(savedInstanceState.getString("playList"), new TypeToken<LinkedList<Content>>() {}.getType());

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The width is worked out the same way as in iniAdapters, again after layout so
                // the measurements are real.
                int width = recyclerView.getMeasuredWidth() - (ScreenUtils.isPortrait() ? 0 : (int) mContext.getResources().getDimension(R.dimen.dp_48));
                int height = recyclerView.getMeasuredHeight();
                customContentAdapter.setSize(width, height);
                // loadType maps back to the state saved before recreation: 1 shows the songs, 2
                // shows "no data", 0 shows the error view.
                if (loadType == 0) {
                    setAdapter(LoadState.Load_err);
                } else if (loadType == 1) {
                    setAdapter(LoadState.Load_success);
                } else if (loadType == 2) {
                    setAdapter(LoadState.Load_no_data);
                }

                if (ObjectUtils.isNotEmpty(playList)) {
                    newSongAdapter.setData(playList);
                    all_group.setVisibility(View.VISIBLE);
                } else {
                    all_group.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected void initServerData() {
        // Skipped after a restore, so rotating the screen does not send the request again.
        if (!isRotate) {
            getData();
        }
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void getData() {
        MiguHomeHttpClientManager.songDailyRecommend(new ResultCallback<QuerySongRecommendDataResult>() {
            @Override
            public void onStart() {
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(QuerySongRecommendDataResult result) {
                // Set in both outcomes so that a later recreation restores from the Bundle instead
                // of fetching.
                isRotate = true;
                // A null or empty list counts as "no data": the play-all group is hidden and
                // setAdapter hides the song adapter.
                if (!ObjectUtils.isEmpty(result.getData())) {
                    newSongAdapter.setData(result.getData());
                    all_group.setVisibility(View.VISIBLE);
                    loadStatel = LoadState.Load_success;
                    loadType = 1;
                    setAdapter(loadStatel);
                } else {
                    all_group.setVisibility(View.GONE);
                    loadStatel = LoadState.Load_no_data;
                    loadType = 2;
                    setAdapter(loadStatel);
                }
            }

            @Override
            public void onFailed(String errType, String errMsg) {
                // The error type "70000" gets a fixed network toast; any other type shows errMsg
                // after it passes through GetErroMsgUtitl.getMsg.
                if (errType.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(errMsg));
                }
                LogUtils.eTag(TAG, errType + errMsg);
                isRotate = true;
                loadStatel = LoadState.Load_err;
                loadType = 0;
                // An error sets loadType to 0, so after recreation the error view with its retry
                // click comes back.
                setAdapter(loadStatel);
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog opened in onStart, on both success and failure.
                LoadDialog.checkDialog();
            }
        });
    }

    /**
     * The status adapter always receives the state; the song adapter is hidden for every state
     * except Load_success, and on success it stays as setData left it.
     */
    private void setAdapter(LoadState loadState) {
        customContentAdapter.setLoadState(loadState);
        if (!ObjectUtils.equals(loadState, LoadState.Load_success)) {
            newSongAdapter.hideAdapter();
        }
    }

    public void playAll(List<Content> songinfos) {
        if (ObjectUtils.isEmpty(songinfos)) {
            return;
        }
        // ListClickUtil.isCanClick decides whether this list may be played; when it returns true,
        // playback starts at index 0 and the list scrolls back to the top.
        boolean isUnPlay = ListClickUtil.isCanClick(this, songinfos);
        if(isUnPlay){
            PlayUtil.playAll(mContext, songinfos, 0);
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
