/*
 * Shows the sub-columns of one column as tabs. A query returns the column list, and each entry
 * gets a NewSongListFragment created with its own column id and a tab titled with its name. The
 * error and no-data layouts are toggled by the query result, and tapping the error text queries
 * again. Play-all reads the data list of the fragment at the ViewPager's current item, which
 * relies on fragmentList being filled in the same order as the pager's pages. showAllBtn lets a
 * caller toggle the play-all group and bind it to a given list.
 */
package com.zendarel.car.music.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.NewSongListPageAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.fragment.NewSongListFragment;
import com.rich.homeplatformlibrary.bean.Column;
import com.rich.homeplatformlibrary.bean.ColumnResourceDataResult;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class NewSongListActivity extends CommonActivity {

    private int column_id;
    private ImageView iv_back;//后退按钮
    private View layout_erro, layout_nodata;//错误状态布局
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private List<Column> title_columns;
    private Context mContext;
    private TextView erro_layout;
    /**
     * Filled in page order by initViewPager, so index i holds the fragment for page i.
     */
    private List<NewSongListFragment> fragmentList = new ArrayList<>();

    /**
     * The tab listener writes the last selected tab here; play-all reads the pager's current item
     * instead.
     */
    private int tabCurrentPosition;
    private Group all_group;
    private TextView tv_all;
    private ImageView iv_play;

    /**
     * A negative id is ignored and no screen opens.
     */
    public static void start(Context from, int column_id) {
        if (column_id < 0){
            return;
        }
        Intent intent = new Intent(from, NewSongListActivity.class);
        intent.putExtra("column_id", column_id);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        // mContext is set only here, so it stays null until the layout is requested.
        mContext = this;
        return R.layout.activity_new_song_list;
    }

    @Override
    protected void findView() {
        iv_back = findViewById(R.id.iv_back);
        layout_erro = findViewById(R.id.layout_erro);
        layout_nodata = findViewById(R.id.layout_nodata);
        erro_layout = findViewById(R.id.erro_layout);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab);
        all_group = findViewById(R.id.all_group);
        tv_all = findViewById(R.id.tv_all);
        iv_play = findViewById(R.id.iv_play);
        viewPager.setPadding(0, 0, 0, 0);
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAll();
            }
        });
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAll();
            }
        });
        erro_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the whole query again; a successful reply rebuilds the pager through
                // initViewPager.
                initServerData();
            }
        });
    }

    @Override
    protected void initLocalData() {
        // -1 marks a missing extra; the screen then shows a toast and closes.
        column_id = getIntent().getIntExtra("column_id", -1);
        if (column_id == -1) {
            ToastUtil.showToast(mContext, "参数错误");
            finish();
        }
    }

    @Override
    protected void initView() {
        showMiniBar(true);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initServerData() {
        getData();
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
        MiguHomeHttpClientManager.contentColumnResourceQuery(column_id, new ResultCallback<ColumnResourceDataResult>() {

            @Override
            public void onStart() {
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(ColumnResourceDataResult responseInfo) {
                // Any successful reply clears the error layout; only a non-empty column list
                // builds the tabs, otherwise the no-data layout is shown.
                layout_erro.setVisibility(View.GONE);
                if (!ObjectUtils.isEmpty(responseInfo.getData().getColumnContent().getColumnList())) {
                    title_columns = responseInfo.getData().getColumnContent().getColumnList();
                    layout_nodata.setVisibility(View.GONE);
                    initViewPager();
                } else {
                    layout_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                // The error layout stays visible until a later successful reply; the code "70000"
                // gets a fixed toast and other failures get the mapped message.
                layout_erro.setVisibility(View.VISIBLE);
                if (errorCode.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
                LogUtils.eTag(TAG, errorCode + msg);
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });

    }

    private void initViewPager() {
        NewSongListPageAdapter mAdapter = new NewSongListPageAdapter(getSupportFragmentManager());
        // titles is sized to the column list, so titles[i] names page i.
        String[] titles = new String[title_columns.size()];
        NewSongListFragment layout;
        for (int i = 0; i < title_columns.size(); i++) {
            layout = NewSongListFragment.newInstance(title_columns.get(i).getColumnId());
            mAdapter.addFragment(layout);
            fragmentList.add(layout);
            titles[i] = title_columns.get(i).getColumnName();
        }
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position != tabCurrentPosition) {
                    tabCurrentPosition = position;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The limit equals the tab count, so with 4 columns all 4 fragments are kept, not only the
        // neighbours of the current page.
        viewPager.setOffscreenPageLimit(title_columns.size());
    }

    public void showAllBtn(boolean isShow, List<Content> contents) {
        if (all_group == null) {
            return;
        }
        all_group.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The group's listener is replaced only for a non-empty list, so hiding the group or
        // passing an empty list keeps the previous listener.
        if (ObjectUtils.isNotEmpty(contents))
            all_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAll(contents);
                }
            });
    }

    public void playAll(List<Content> list) {
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        // Playback starts at index 0 only when ListClickUtil allows this list.
        if (ListClickUtil.isCanClick(this, list)) {
            PlayUtil.playAll(mContext, list, 0);
        }
    }

    private void clickAll(){
        List<Content> list = null;
        if (ObjectUtils.isNotEmpty(fragmentList)) {
            // Indexes fragmentList by the pager's current page; when there are no fragments yet,
            // nothing plays.
            list = fragmentList.get(viewPager.getCurrentItem()).getDataList();
            if (ObjectUtils.isNotEmpty(list))
                playAll(list);
        }
    }
}
