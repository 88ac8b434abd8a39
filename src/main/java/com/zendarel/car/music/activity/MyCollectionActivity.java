/*
 * Shows the user's collected items in three tabs (songs, playlists and audiobooks) as fragments in
 * a ViewPager driven by a SlidingTabLayout. tabCurrentPosition indexes both title_columns and
 * fragmentList, and every tab or page change runs setRightLayout to reconfigure the header: a
 * play-all group on the song tab, an edit/cancel pair on the other two. Edit flags and the current
 * tab are saved in onSaveInstanceState, read back in onCreate before super runs, and applied when
 * initViewPager builds the pager. start(context, pos) picks a tab, which is honoured only when the
 * activity is not being restored.
 */
package com.zendarel.car.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.NewSongListPageAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.bean.PlayListBean;
import com.zendarel.car.music.fragment.collection.CollectionBookFragment;
import com.zendarel.car.music.fragment.collection.CollectionPlayListFragment;
import com.zendarel.car.music.fragment.collection.CollectionSongFragment;
import com.zendarel.car.music.launcher.LauncherActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends CommonActivity {
    private ImageView iv_back;
    private ImageView iv_play;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private View erroLayout;
    /**
     * Index 0 is songs, 1 playlists and 2 audiobooks. Both the tab listener and the page listener
     * update it, so it follows taps and swipes alike.
     */
    private int tabCurrentPosition;
    private List<String> title_columns;
    private List<Fragment> fragmentList;
    private TextView tv_all;
    private TextView tv_cancel;
    private ImageView iv_edt;
    private LinearLayout all_group;
    /**
     * Set from the saved bundle. When true, initViewPager restores edit modes instead of reading
     * the pos extra.
     */
    private boolean isRotate;
    private boolean isPlayListEdt;
    private boolean isBookEdt;
    private Context mContext;


    /**
     * 启动我的收藏页
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动我的收藏页，并跳转到指定子界面
     * @param context
     * @param pos
     */
    public static void start(Context context, int pos) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        // pos is a tab index from 0 to 2; without it the pager opens on tab 0.
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        // mContext is assigned here rather than in findView, so playAll's use of it depends on
        // getLayoutID having run.
        mContext = this;
        return R.layout.activity_my_collection;
    }

    @Override
    protected void findView() {
        iv_back = findViewById(R.id.iv_back);
        erroLayout = findViewById(R.id.erro_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setPadding(0, 0, 0, 0);
        tabLayout = findViewById(R.id.tab);
        all_group = findViewById(R.id.all_group);
        tv_cancel = findViewById(R.id.tv_cancel);
        iv_edt = findViewById(R.id.iv_edt);
        tv_all = findViewById(R.id.tv_all);
        iv_play = findViewById(R.id.iv_play);
        // The text and the play icon both start play-all for the current tab, and
        // ClickUtil.isFastClick drops rapid repeat taps.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                clickAll();
            }
        });
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                clickAll();
            }
        });
    }

    @Override
    protected void initLocalData() {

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
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            LauncherActivity.needGoMain(MyCollectionActivity.this, getIntent());
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // isRotate is written as true on every save, so any recreation from this bundle counts as
        // a restore, not only a rotation.
        outState.putBoolean("isRotate", true);
        // Casts by fixed index, relying on getData's order of song, playlist and book fragments.
        CollectionPlayListFragment collectionPlayListFragment = (CollectionPlayListFragment) fragmentList.get(1);
        if (collectionPlayListFragment != null)
            outState.putBoolean("isPlayListEdt", collectionPlayListFragment.isEdt());
        CollectionBookFragment collectionBookFragment = (CollectionBookFragment) fragmentList.get(2);
        if (collectionBookFragment != null)
            outState.putBoolean("isBookEdt", collectionBookFragment.isEdt());
        outState.putInt("tabCurrentPosition", tabCurrentPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The restored fields are read before super.onCreate, so they are already set before
        // anything super.onCreate starts.
        if (savedInstanceState != null) {
            isRotate = savedInstanceState.getBoolean("isRotate");
            tabCurrentPosition = savedInstanceState.getInt("tabCurrentPosition");
            isPlayListEdt = savedInstanceState.getBoolean("isPlayListEdt");
            isBookEdt = savedInstanceState.getBoolean("isBookEdt");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化title和子页面
     */
    private void getData() {
        // Titles and fragments are added in the same order. setRightLayout, clickAll and
        // onSaveInstanceState all rely on index 0, 1 and 2 meaning song, playlist and book.
        title_columns = new ArrayList<>();
        title_columns.add("单曲");
        title_columns.add("歌单");
        title_columns.add("有声书");
        fragmentList = new ArrayList<>();
        fragmentList.add(CollectionSongFragment.newInstance());
        fragmentList.add(CollectionPlayListFragment.newInstance());
        fragmentList.add(CollectionBookFragment.newInstance());
        initViewPager();
    }

    /**
     * 初始化
     */
    private void initViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        NewSongListPageAdapter songListPageAdapter = new NewSongListPageAdapter(fragmentManager);//创建适配器
        songListPageAdapter.setFragmentList(fragmentList);
        songListPageAdapter.notifyDataSetChanged();
        // SlidingTabLayout takes the titles as an array.
        String[] tabTitle = new String[title_columns.size()];//转换成数组的方式
        for (int i = 0; i < title_columns.size(); i++) {
            tabTitle[i] = title_columns.get(i);
        }
        viewPager.setAdapter(songListPageAdapter);//设置适配器
        tabLayout.setViewPager(viewPager, tabTitle);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position != tabCurrentPosition) {
                    tabCurrentPosition = position;
                }
                setRightLayout();
            }

        @Override
        public void onTabReselect(int i) {

        }
    });
    // With only three pages, a limit of 3 keeps every fragment attached, so changing tabs does not
    // drop a fragment's edit mode.
    viewPager.setOffscreenPageLimit(3);
    // Swipes also update the index and the header, so the header matches the page however it was
    // changed.
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            tabCurrentPosition = position;
            setRightLayout();
        }
    });
        //旋转后恢复状态
        if (isRotate) {
        // When restoring, the saved edit flags are pushed into the new playlist and book
        // fragments, and the header is rebuilt for the saved tab.
        CollectionPlayListFragment collectionPlayListFragment = (CollectionPlayListFragment) fragmentList.get(1);
        if (collectionPlayListFragment != null)
            collectionPlayListFragment.setEdt(isPlayListEdt);
        CollectionBookFragment collectionBookFragment = (CollectionBookFragment) fragmentList.get(2);
        if (collectionBookFragment != null)
            collectionBookFragment.setEdt(isBookEdt);
        setRightLayout();
        } else {
        //跳到指定的pos界面
        if (getIntent() != null) {
            // On a fresh launch the pager jumps to the requested tab without animation; the pos
            // extra defaults to 0.
            tabCurrentPosition = getIntent().getIntExtra("pos", 0);
            viewPager.setCurrentItem(tabCurrentPosition, false);
        }
    }
}

    /**
     * 设置右侧布局
     */
    public void setRightLayout() {
        // Rebuilds the header for the current tab. For example, on tab 1 with the playlist
        // fragment already editing, iv_edt is hidden and tv_cancel is shown, and tapping cancel
        // ends editing and swaps the two back.
        Fragment fragment = fragmentList.get(tabCurrentPosition);
        if (fragment == null) return;
        if (tabCurrentPosition == 0) {
        CollectionSongFragment collectionSongFragment = (CollectionSongFragment) fragment;
        boolean isShow = collectionSongFragment.isShowAll();
        if (collectionSongFragment.getCollectionSongAdapter() != null) {
            List<PlayListBean> list = collectionSongFragment.getCollectionSongAdapter().getmDataSource();
            // The play-all click is bound only when the song adapter already has items, and it
            // keeps that list as it is now. all_group's visibility comes from isShowAll either
            // way.
            if (ObjectUtils.isNotEmpty(list)) {
                all_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        playAll(list);
                    }
                });
            }
        }
        all_group.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tv_cancel.setVisibility(View.GONE);
        iv_edt.setVisibility(View.GONE);
        } else if (tabCurrentPosition == 1) {
        all_group.setVisibility(View.GONE);
        boolean isEdt = ((CollectionPlayListFragment) fragment).isEdt();
        iv_edt.setVisibility(isEdt ? View.GONE : View.VISIBLE);
        tv_cancel.setVisibility(isEdt ? View.VISIBLE : View.GONE);
        // The listeners are replaced on every call so they act on the fragment of the tab now
        // shown; the same two views serve both editable tabs.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CollectionPlayListFragment) fragment).setEdt(false);
                iv_edt.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
            }
        });
        iv_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CollectionPlayListFragment) fragment).setEdt(true);
                iv_edt.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.VISIBLE);
            }
        });
        } else if (tabCurrentPosition == 2) {
        all_group.setVisibility(View.GONE);
        boolean isEdt = ((CollectionBookFragment) fragment).isEdt();
        iv_edt.setVisibility(isEdt ? View.GONE : View.VISIBLE);
        tv_cancel.setVisibility(isEdt ? View.VISIBLE : View.GONE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CollectionBookFragment) fragment).setEdt(false);
                iv_edt.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
            }
        });
        iv_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CollectionBookFragment) fragment).setEdt(true);
                iv_edt.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.VISIBLE);
            }
        });
        }
    }

    /**
     * 全部播放
     *
     * @param list
     */
    public void playAll(List<PlayListBean> list) {
        // ListClickUtil first decides whether playback may start for this list. An empty list is
        // then ignored; otherwise PlayUtil.playAll1 starts from index 0.
        if (ListClickUtil.isCanClick(mContext, list)) {
        if (ObjectUtils.isEmpty(list)) return;
        PlayUtil.playAll1(mContext, list, 0);
        }
    }

    /**
     * 点击全部播放
     */
    private void clickAll() {
        if (ObjectUtils.isEmpty(fragmentList)) return;
        List<PlayListBean> list = new ArrayList<>();
        if (tabCurrentPosition == 0) {
        CollectionSongFragment songFragment = (CollectionSongFragment) fragmentList.get(tabCurrentPosition);
        // The song tab clears its selection before its full list is taken for playback.
        songFragment.resetSelect();
        list = songFragment.getDataList();
        } else if (tabCurrentPosition == 1) {
        list = ((CollectionSongFragment) fragmentList.get(tabCurrentPosition)).getDataList();
        } else if (tabCurrentPosition == 2) {
        list = ((CollectionBookFragment) fragmentList.get(tabCurrentPosition)).getDataList();
        }
        // Nothing plays when the tab's list is null or empty.
        if (ObjectUtils.isNotEmpty(list))
        playAll(list);
    }
}
