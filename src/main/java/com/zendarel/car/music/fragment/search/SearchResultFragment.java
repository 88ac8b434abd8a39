/*
 * Hosts the three search result lists (songs, playlists and audiobooks) as tabs over a ViewPager.
 * initViewPager builds the pager from initView by adding the three fragments in a fixed order and
 * labelling the tabs with titles in the same order. The selected tab index is kept in
 * tabCurrentPosition.
 */
package com.zendarel.car.music.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.NewSongListPageAdapter;
import com.zendarel.car.music.base.base.CommonFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchResultFragment extends CommonFragment {


    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Starts at 0, the first page, and is updated only from tab selection.
     */
    private int tabCurrentPosition;
    private List<Fragment> fragmentList = new ArrayList<>();
    private Context mContext;


    /**
     * The position is stored under "pos" in the arguments.
     */
    public static SearchResultFragment newInstance(int position) {
        SearchResultFragment musicFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        musicFragment.setArguments(bundle);
        return musicFragment;
    }

    @Override
    protected int getLayoutID() {
        // mContext is captured when the layout id is requested.
        mContext = getContext();
        return R.layout.fragment_search_result;
    }

    @Override
    protected void findView() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab);
        // All padding is cleared, so the pages fill the pager.
        viewPager.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void initView() {
        initViewPager();
    }

    @Override
    protected void initLocalData() {
    }

    @Override
    protected void initServerData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onViewClick(View v) {

    }

    private void initViewPager() {
        // The title order must match the addFragment order below. Index 0 is the song page, 1 is
        // the playlist page and 2 is the audiobook page.
        List<String> titles = Arrays.asList("单曲", "歌单", "有声书");
        NewSongListPageAdapter pageAdapter = new NewSongListPageAdapter(getChildFragmentManager());
        String[] tab = new String[titles.size()];

        SearchSongFragment searchSongFragment = SearchSongFragment.newInstance();
        pageAdapter.addFragment(searchSongFragment);
        fragmentList.add(searchSongFragment);

        SearchPlayListFragment searchPlayListFragment = SearchPlayListFragment.newInstance();
        pageAdapter.addFragment(searchPlayListFragment);
        fragmentList.add(searchPlayListFragment);

        SearchVoiceBookFragment searchVoiceBookFragment = SearchVoiceBookFragment.newInstance();
        pageAdapter.addFragment(searchVoiceBookFragment);
        fragmentList.add(searchVoiceBookFragment);


        // The titles are copied into the array form that SlidingTabLayout.setViewPager takes, one
        // entry per page.
        for (int i = 0; i < titles.size(); i++) {
            tab[i] = titles.get(i);
        }

        viewPager.setAdapter(pageAdapter);
        tabLayout.setViewPager(viewPager, tab);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the selected index is recorded here, and nothing else reacts to the change.
                if (position != tabCurrentPosition) {
                    tabCurrentPosition = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

}
