/*
 * Shows radio categories as tabs over a ViewPager, with one child page per category, using the
 * category list that the hosting RadioActivity supplies. initLocalData reads the starting tab and
 * the list, and initServerData builds the pager from them, so the list must be loaded before the
 * pager is built. Child pages read and replace their category's radio tags through
 * getData(position) and upData(position, ...), and each replacement sends the whole list back to
 * the activity. Tab changes are also reported to the activity, and every cast assumes the host is
 * a RadioActivity.
 */
package com.zendarel.car.music.fragment.radio;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.RadioActivity;
import com.zendarel.car.music.adapter.NewSongListPageAdapter;
import com.zendarel.car.music.base.base.CommonFragment;
import com.rich.homeplatformlibrary.bean.SceneRadio;
import com.rich.homeplatformlibrary.bean.SceneRadioTag;

import java.util.ArrayList;
import java.util.List;

public class RadioMusicFragment extends CommonFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private View loading_text;
    /**
     * Tab shown first: it comes from the "pos" argument, defaults to 0 and follows the user's
     * later selections.
     */
    private int tabCurrentPosition = 0;
    private List<Fragment> fragmentList;
    /**
     * Replaced in initLocalData by whatever RadioActivity.getData returns, so until then it is an
     * empty list.
     */
    private List<SceneRadio> list = new ArrayList<>();

    /**
     * The position is stored under "pos", the same key initLocalData reads back.
     */
    public static RadioMusicFragment newInstance(int position) {
        RadioMusicFragment fragment = new RadioMusicFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_music_radio;
    }

    @Override
    protected void findView() {
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewpager);
        loading_text = findViewById(R.id.loading_text);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLocalData() {
        // getArguments is non-null only when the fragment is created through newInstance.
        tabCurrentPosition = getArguments().getInt("pos", 0);
        list = ((RadioActivity) getActivity()).getData();
    }

    /**
     * Child page i, tab title i and list entry i line up. For example, three categories give
     * children 0, 1 and 2, titled with the three category names in list order.
     */
    private void initViewPager(List<SceneRadio> list) {
        fragmentList = new ArrayList<>();
        NewSongListPageAdapter pageAdapter = new NewSongListPageAdapter(getChildFragmentManager());
        String[] tab = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            RadioMusicChildFragment fragment = RadioMusicChildFragment.newInstance(i);
            pageAdapter.addFragment(fragment);
            fragmentList.add(fragment);
            tab[i] = list.get(i).getName();
        }
        viewPager.setAdapter(pageAdapter);
        tabLayout.setViewPager(viewPager, tab);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only a real change of tab is passed on to the activity, so selecting the current
                // tab again reports nothing.
                if (position != tabCurrentPosition) {
                    tabCurrentPosition = position;
                    ((RadioActivity) getActivity()).setTabCurrentPosition(tabCurrentPosition);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // This runs after the adapter is set so the page exists, and false jumps to the starting
        // tab without a scroll animation.
        viewPager.setCurrentItem(tabCurrentPosition, false);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initServerData() {
        // When the list is null or empty, no pager or tabs are built.
        if (ObjectUtils.isNotEmpty(list)) {
            initViewPager(list);
        }
    }

    /**
     * position must index an existing category, and a null or empty tag list is ignored, leaving
     * the category unchanged.
     */
    public void upData(int position, List<SceneRadioTag> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            this.list.get(position).setRadios(list);
            ((RadioActivity) getActivity()).upData(this.list);
        }
    }

    /**
     * When the category list is empty, a new empty list is returned instead of indexing into it.
     */
    public List<SceneRadioTag> getData(int position) {
        if (ObjectUtils.isNotEmpty(list)) {
            return list.get(position).getRadios();
        }
        return new ArrayList<>();
    }

    @Override
    protected void onViewClick(View v) {

    }

}
