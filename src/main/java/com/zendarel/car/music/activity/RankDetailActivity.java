/*
 * Shows the entries of one chart column as a playable song list. The column ID arrives through the
 * launching Intent, getData queries the platform SDK and maps each returned Content into a
 * PlayListBean row, and setAdapter switches the status adapter between success, error and empty
 * states. Two adapters share one RecyclerView through a DelegateAdapter: CustomContentAdapter for
 * the status view and RankDetailAdapter for the rows. isRotate and loadType record that a reply
 * was received and which state it produced; onSaveInstanceState keeps them with the rows as JSON
 * so a recreated activity rebuilds the screen without fetching again.
 */
package com.zendarel.car.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.RankDetailAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.bean.PlayListBean;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.launcher.LauncherActivity;
import com.zendarel.car.music.view.CenterLayoutManager;
import com.rich.homeplatformlibrary.bean.ColumnResourceDataResult;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Playback event hooks, theme changes and the play-all buttons all redraw or read the shared
 * adapters, so they assume iniAdapters has already built them.
 */
public class RankDetailActivity extends CommonActivity {
    private TextView tv_title;
    private RecyclerView recyclerView;
    private DelegateAdapter mDelegateAdapter;
    private RankDetailAdapter rankDetailAdapter;
    private CustomContentAdapter customContentAdapter;
    private CenterLayoutManager centerLayoutManager;
    private int column_id;
    private Context mContext;
    private Group all_group;
    private TextView tv_all;
    private ImageView iv_play;
    /**
     * Set to true by getData on either success or failure; once true, a recreated activity
     * restores from the saved bundle instead of querying again.
     */
    private boolean isRotate;
    /**
     * Last state passed to setAdapter by getData; loadType is the form that survives in the saved
     * bundle.
     */
    private LoadState loadStatel;
    // 0 = load error, 1 = success, 2 = no data
    private int loadType;


    /**
     * A negative ID launches nothing; -1 is also the value initLocalData treats as a missing
     * extra.
     */
    public static void start(Context context, String name, int column_id) {
        if (column_id < 0)
            return;
        Intent intent = new Intent(context, RankDetailActivity.class);
        intent.putExtra("column_id", column_id);
        intent.putExtra("column_name", name);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        releaseBackground();
    }

    @Override
    protected int getLayoutID() {
        // mContext is assigned here, so every later use of it (toasts, dimensions, the load
        // dialog) needs getLayoutID to have run first.
        mContext = this;
        return R.layout.activity_rank_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already restored while the base class's
        // onCreate runs.
        if (savedInstanceState != null) {
            isRotate = savedInstanceState.getBoolean("isRotate", false);
        }
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.main_view);

        //初始化数据
        tv_title.setText(getIntent().getStringExtra("column_name"));

        // Back goes through LauncherActivity.needGoMain with this Intent before closing, and fast
        // repeat taps are dropped.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick())
                    return;
                LauncherActivity.needGoMain(mContext, getIntent());
                finish();
            }
        });
        showMiniBar(true);

        all_group = findViewById(R.id.all_group);
        tv_all = findViewById(R.id.tv_all);
        iv_play = findViewById(R.id.iv_play);

        // The "all" text and the play icon do the same thing: play the current rows from the first
        // one, ignoring fast repeat taps and an empty list.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick())
                    return;
                List<PlayListBean> mDataSource = rankDetailAdapter.getmDataSource();

                if (ObjectUtils.isNotEmpty(mDataSource)) {
                    playAll(mDataSource);
                }
            }
        });

        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick())
                    return;

                List<PlayListBean> mDataSource = rankDetailAdapter.getmDataSource();
                if (ObjectUtils.isNotEmpty(mDataSource)) {
                    playAll(mDataSource);
                }
            }
        });
    }


    @Override
    protected void initLocalData() {
        // -1 is the default when no column_id extra was sent; a toast is shown and the activity
        // closes.
        column_id = getIntent().getIntExtra("column_id", -1);
        if (column_id == -1) {
            ToastUtil.showToast(mContext, "参数错误");
            finish();
        }
    }

    @Override
    protected void initView() {
        iniAdapters();
    }

    @Override
    protected void initEvent() {
    }


    //=============================== 事件 ===========================//
    public void onEventPlaying() {
        // Each playback event redraws every row so the adapter can refresh whichever row shows the
        // playing state.
        System.out.println("===>onEventPlaying call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void onEventPlayPause() {
        System.out.println("===>onEventPlayPause call...");
        mDelegateAdapter.notifyDataSetChanged();

    }

    public void onEventChange() {
        System.out.println("===>onEventPlayPause call...");
        mDelegateAdapter.notifyDataSetChanged();

    }

    public void onLogin() {
    }

    //主题更改
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The row list is saved only when non-empty, so after an empty or failed load the bundle
        // holds no "playList" entry.
        outState.putBoolean("isRotate", isRotate);
        outState.putInt("loadType", loadType);
        if (ObjectUtils.isNotEmpty(rankDetailAdapter.getmDataSource()))
            outState.putString("playList", GsonUtils.toJson(rankDetailAdapter.getmDataSource()));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Without a recorded reply there is nothing to rebuild, and initServerData performs the
        // fetch.
        if (!savedInstanceState.getBoolean("isRotate", false)) {
            return;
        }
        String playList = savedInstanceState.getString("playList");
        loadType = savedInstanceState.getInt("loadType", loadType);

        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<LinkedList<PlayListBean>>() {
        }.getType();
        // With no "playList" entry the string is null, Gson returns null, and the branch below
        // hides the play-all group.
        LinkedList<PlayListBean> playListBeans = gson.fromJson(playList, type);

        // Posted so it runs once the list has been measured; sizes read before layout would be 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int measuredWidth = recyclerView.getMeasuredWidth();
                if (ScreenUtils.isPortrait()) {
                    // Subtracts the two side paddings set in iniAdapters (dp_15 each in portrait,
                    // dp_24 each in landscape). For example, a 1000 px wide list with 15 px
                    // padding leaves 970 px for the status view.
                    measuredWidth -= (int) mContext.getResources().getDimension(R.dimen.dp_30);
                } else {
                    measuredWidth -= (int) mContext.getResources().getDimension(R.dimen.dp_48);
                }
                customContentAdapter.setSize(measuredWidth, recyclerView.getMeasuredHeight());
                // Replays the saved state code: 0 error, 1 success, 2 no data; any other value
                // leaves the status adapter unchanged.
                if (loadType == 0)
                    setAdapter(LoadState.Load_err);
                else if (loadType == 1)
                    setAdapter(LoadState.Load_success);
                else if (loadType == 2)
                    setAdapter(LoadState.Load_no_data);
                if (ObjectUtils.isNotEmpty(playListBeans)){
                    rankDetailAdapter.setData(playListBeans);
                    all_group.setVisibility(View.VISIBLE);
                }else {
                    all_group.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void initServerData() {
        // Fetches unless an earlier instance got a reply. Then isRotate comes back true and the rows
        // come from the saved JSON instead.
        if (!isRotate) {
            getData();
        }
    }

    private void iniAdapters() {
        if (recyclerView == null)
            return;

        // The DelegateAdapter is bound to this VirtualLayoutManager, but the list is later given
        // centerLayoutManager as its layout manager.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        mDelegateAdapter = new DelegateAdapter(layoutManager);

        recyclerView.setAdapter(mDelegateAdapter);

        customContentAdapter = new CustomContentAdapter();
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        // Both orientations build the same row adapter and differ only in horizontal padding,
        // which the status-view size calculation subtracts again.
        if (ScreenUtils.isPortrait()) {
            rankDetailAdapter = new RankDetailAdapter(mContext, new LinearLayoutHelper());
            recyclerView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_15), 0, (int) mContext.getResources().getDimension(R.dimen.dp_15), 0);
        } else {
            rankDetailAdapter = new RankDetailAdapter(mContext, new LinearLayoutHelper());
            recyclerView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_24), 0, (int) mContext.getResources().getDimension(R.dimen.dp_24), 0);
        }

        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        centerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(centerLayoutManager);

        // When the adapter reports a selected row, the list scrolls smoothly to that position.
        rankDetailAdapter.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onSelected(int pos) {
                centerLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), pos);
            }
        });

        // The status adapter is added first, so it sits above the rows.
        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, rankDetailAdapter));

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                //占位高度
                recyclerView.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    int measuredWidth = recyclerView.getMeasuredWidth();
                    if (ScreenUtils.isPortrait()) {
                        measuredWidth -= (int) mContext.getResources().getDimension(R.dimen.dp_30);
                    } else {
                        measuredWidth -= (int) mContext.getResources().getDimension(R.dimen.dp_48);
                    }
                    customContentAdapter.setSize(measuredWidth, recyclerView.getMeasuredHeight());
                }
            }
        });
    }


    //获取数据
    private void getData() {
        // onStart opens the load dialog and onFinish closes it. Between them, exactly one of
        // onSuccess or onFailed updates the rows, the play-all group and the load state.
        MiguHomeHttpClientManager.contentColumnResourceQuery(column_id, new ResultCallback<ColumnResourceDataResult>() {
            @Override
            public void onStart() {
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(ColumnResourceDataResult columnResourceDataResult) {
                // Set before the content is checked, so an empty reply also counts as loaded for
                // restoration.
                isRotate = true;
                List<Content> contentList = columnResourceDataResult.getData().getColumnContent().getContentList();
                if (!ObjectUtils.isEmpty(contentList)) {
                    List<PlayListBean> list = new ArrayList<>();
                    // Null entries are skipped. Every row starts unchecked and copies the fields
                    // the row adapter and player need.
                    for (Content content : contentList) {
                        if (ObjectUtils.isNotEmpty(content)) {
                            PlayListBean playListBean = new PlayListBean();
                            playListBean.setCheck(false);
                            playListBean.setCollectFlag(content.getCollectFlag());
                            playListBean.setContentType(content.getContentType());
                            playListBean.setPic(content.getPic());
                            playListBean.setContentName(content.getContentName());
                            playListBean.setContent(content.getContent());
                            playListBean.setContentId(content.getContentId());
                            playListBean.setSongBizType(content.getSongBizType());
                            list.add(playListBean);
                        }
                    }
                    rankDetailAdapter.setData(list);
                    all_group.setVisibility(View.VISIBLE);
                    loadStatel = LoadState.Load_success;
                    loadType = 1;
                    setAdapter(loadStatel);

                    // Scrolls to every row whose contentId matches the current track, so the last
                    // match decides the final position. With no current track, nothing scrolls.
                    for (int i = 0; i < list.size(); i++) {
                        if (ObjectUtils.isNotEmpty(PlayerProxy.getCurMusicInfo()))
                            if (list.get(i).getContentId().equals(PlayerProxy.getCurMusicInfo().getContentId()))
                                recyclerView.scrollToPosition(i);
                    }

                } else {
                    all_group.setVisibility(View.GONE);
                    loadStatel = LoadState.Load_no_data;
                    loadType = 2;
                    setAdapter(loadStatel);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // Code "70000" gets a fixed network message; other codes show the message mapped
                // by GetErroMsgUtitl.
                if (code.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
                LogUtils.eTag(TAG, code + msg);
                // Failure also sets isRotate, so a recreated activity restores the error view
                // instead of retrying automatically; the status view's click listener retries.
                isRotate = true;
                loadStatel = LoadState.Load_err;
                loadType = 0;

                setAdapter(loadStatel);
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });

    }

    /**
     * The status adapter always receives the state, and the rows are hidden for any state other
     * than success, so stale rows never sit under an error or empty view.
     */
    private void setAdapter(LoadState loadStatel) {
        customContentAdapter.setLoadState(loadStatel);
        if (!ObjectUtils.equals(loadStatel, LoadState.Load_success))
            rankDetailAdapter.hideAdapter();
    }

    public void playAll(List<PlayListBean> dataos) {
        if (ObjectUtils.isEmpty(dataos))
            return;

        // Plays only when ListClickUtil allows it, starting at index 0, then scrolls the list back
        // to the top.
        if (ListClickUtil.isCanClick(RankDetailActivity.this, dataos)) {
            PlayUtil.playAll1(mContext, dataos, 0);
            centerLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), 0);
        }
    }

}
