/*
 * Shows one content column as a list of songs. The column id comes from the launching intent, and
 * a single query fills NewSongAdapter. A CustomContentAdapter placed before it inside one
 * DelegateAdapter shows the load state (error, success or no data) and runs the query again when
 * clicked. The outcome is kept in isRotate and loadType, and the loaded list is saved as JSON in
 * the instance state, so a recreated activity rebuilds the state and list from the bundle instead
 * of querying again. The play-all text and the play button both start playback of the whole list
 * from its first item.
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
import com.rich.homeplatformlibrary.bean.ColumnResourceDataResult;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class NewSongActivity extends CommonActivity {
    private TextView tv_title;
    private RecyclerView recyclerView;
    private NewSongAdapter newSongAdapter;
    private Context mContext;
    private int column_id;
    private DelegateAdapter mDelegateAdapter;
    private CustomContentAdapter customContentAdapter;
    /**
     * Set to true once any reply has arrived, success or failure; it controls both whether the
     * first query runs and whether the restore path runs.
     */
    private boolean isRotate;
    private LoadState loadStatel;
    /**
     * Records the last outcome as 0 for error, 1 for success and 2 for no data; the default 0 maps
     * to the error state on restore.
     */
    private int loadType;//加载状态

    private Group all_group;
    private TextView tv_all;
    private ImageView iv_play;

    /**
     * A negative id is dropped without opening the screen; the name becomes the title and the id
     * is the column that gets queried.
     */
    public static void start(Context from,String name, int column_id) {
        if (column_id < 0){
            return;
        }
        Intent intent = new Intent(from, NewSongActivity.class);
        intent.putExtra("column_name",name);
        intent.putExtra("column_id", column_id);
        from.startActivity(intent);
    }
    @Override
    protected int getLayoutID() {
        // mContext is assigned here rather than where the field is declared, so it stays null
        // until the layout is requested.
        mContext = this;
        return R.layout.activity_rank_list;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so isRotate and loadType already hold their saved values
        // while the base class's creation runs.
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
        tv_title.setText(getIntent().getStringExtra("column_name"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        showMiniBar(true);

        all_group = findViewById(R.id.all_group);
        tv_all = findViewById(R.id.tv_all);
        iv_play = findViewById(R.id.iv_play);
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that ClickUtil reports as too fast is ignored.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                List<Content> list = newSongAdapter.getmDataSource();
                if (ObjectUtils.isNotEmpty(list))
                    playAll(list);
            }
        });
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                List<Content> list = newSongAdapter.getmDataSource();
                if (ObjectUtils.isNotEmpty(list))
                    playAll(list);
            }
        });

    }

    @Override
    protected void initLocalData() {
        // -1 marks a missing extra; start() refuses negative ids, so -1 here means the activity
        // was launched without a valid id from start().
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

    /**
     * Each playback callback redraws every item of both adapters so the items can reflect the new
     * playback state.
     */
    public void onEventPlaying() {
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

    @Override
    protected void initEvent() {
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
        // The list is written only when it is non-empty, so a failed or empty load leaves no
        // playList key and restore then reads null.
        if (ObjectUtils.isNotEmpty(newSongAdapter.getmDataSource())) {
            outState.putString("playList", GsonUtils.toJson(newSongAdapter.getmDataSource()));
        }
        outState.putInt("loadType", loadType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Nothing is rebuilt unless a reply had arrived before the activity was destroyed; in that
        // case initServerData skips the query, otherwise it queries again.
        if (!savedInstanceState.getBoolean("isRotate", false)) {
            return;
        }
        Type itemType = new TypeToken<LinkedList<Content>>() {
        }.getType();
        // Gson returns null for a missing playList string, and the emptiness check below treats
        // that like an empty list.
        LinkedList<Content> list = new Gson().fromJson(savedInstanceState.getString("playList"), itemType);
        // Posted so it runs after the RecyclerView has been measured; before layout its measured
        // width and height are still 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // In landscape the dp_48 dimension is subtracted, so a measured width of 1000 px
                // with dp_48 at 72 px gives 928.
                int w = recyclerView.getMeasuredWidth() - (ScreenUtils.isPortrait() ? 0 : (int) (mContext.getResources().getDimension(R.dimen.dp_48)));
                customContentAdapter.setSize(w, recyclerView.getMeasuredHeight());
                // loadType is mapped back to the state it was recorded for in getData; any other
                // value leaves the header state unchanged.
                if (loadType == 0) {
                    setAdapter(LoadState.Load_err);
                } else if (loadType == 1) {
                    setAdapter(LoadState.Load_success);
                } else if (loadType == 2) {
                    setAdapter(LoadState.Load_no_data);
                }
                // The play-all group is shown only when a saved list exists.
                if (ObjectUtils.isNotEmpty(list)) {
                    newSongAdapter.setData(list);
                    all_group.setVisibility(View.VISIBLE);
                } else {
                    all_group.setVisibility(View.GONE);
                }
            }
        });
    }

    private void iniAdapters() {
        if (recyclerView == null) {
            return;
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(mDelegateAdapter);
        //第一个adapter：使用自定义的ViewType
        customContentAdapter = new CustomContentAdapter();
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

        // Portrait lays the songs out in two columns, with gaps and side padding, through
        // vlayout's GridLayoutHelper.
        if (ScreenUtils.isPortrait()){
            GridLayoutHelper layoutHelper2 = new GridLayoutHelper(2);
            layoutHelper2.setHGap((int) mContext.getResources().getDimension(R.dimen.dp_6));
            layoutHelper2.setVGap((int) mContext.getResources().getDimension(R.dimen.dp_11));
            layoutHelper2.setAutoExpand(false);
            layoutHelper2.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_15));
            layoutHelper2.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_15));
            newSongAdapter = new NewSongAdapter(mContext, layoutHelper2);
        }else {
            // Landscape gives the song adapter a linear helper and pads the RecyclerView on the
            // left. It then replaces the VirtualLayoutManager set above with a horizontal
            // GridLayoutManager of three rows, while the DelegateAdapter stays attached.
            LinearLayoutHelper layoutHelper2 = new LinearLayoutHelper();
            layoutHelper2.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_24));
            layoutHelper2.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_24));
            recyclerView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_24), 0, 0, 0);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            newSongAdapter = new NewSongAdapter(mContext, layoutHelper2);
        }


        // Order matters here: the load-state header comes first and the songs come after it.
        mDelegateAdapter.addAdapters(Arrays.asList(
                customContentAdapter,
                newSongAdapter));

        // Deferred until after layout so the header gets the real measured size, using the same
        // width rule as the restore path.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    int w = recyclerView.getMeasuredWidth() - (ScreenUtils.isPortrait() ? 0 : (int) (mContext.getResources().getDimension(R.dimen.dp_48)));
                    customContentAdapter.setSize(w, recyclerView.getMeasuredHeight());
                }
            }
        });

    }

    @Override
    protected void initServerData() {
        // isRotate becomes true when the first reply arrives and is saved, so a recreated activity
        // shows the restored list instead of querying again.
        if (!isRotate) {
            getData();
        }
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getData() {
        // Every query shows the loading dialog on start and checks it on finish, whatever the
        // outcome; column_id must already have been read from the intent.
        MiguHomeHttpClientManager.contentColumnResourceQuery(column_id, new ResultCallback<ColumnResourceDataResult>() {

            @Override
            public void onStart() {
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(ColumnResourceDataResult responseInfo) {
                // Set before the data is inspected, so even an empty reply counts as loaded.
                isRotate = true;
                // A non-empty content list becomes the song data with state success (loadType 1);
                // an empty list hides play-all and records no data (loadType 2).
                if (!ObjectUtils.isEmpty(responseInfo.getData().getColumnContent().getContentList())) {
                    newSongAdapter.setData(responseInfo.getData().getColumnContent().getContentList());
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
            public void onFailed(String errorCode, String msg) {
                // The code "70000" gets a fixed toast; any other failure shows the message mapped
                // through GetErroMsgUtitl.
                if (errorCode.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
                LogUtils.eTag(TAG, errorCode + msg);
                // A failure also counts as a completed load (loadType 0), so the error header,
                // whose click calls getData, survives recreation.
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

    private void setAdapter(LoadState state) {
        customContentAdapter.setLoadState(state);
        // The header always takes the new state; the song adapter is hidden for every state except
        // success and left as it is on success.
        if (!ObjectUtils.equals(state, LoadState.Load_success)) {
            newSongAdapter.hideAdapter();
        }
    }

    public void playAll(List<Content> list) {
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        // Playback starts at index 0 only when ListClickUtil allows this list, and the view then
        // scrolls back to the top.
        if (ListClickUtil.isCanClick(this, list)) {
            PlayUtil.playAll(mContext, list, 0);
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
