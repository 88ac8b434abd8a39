/*
 * Shows one page of radio tags taken from the parent RadioMusicFragment, chosen by the pos
 * argument. Tags appear in a four-column grid in portrait or in a horizontal list in landscape,
 * below a status adapter that shows the no-data state. Selecting an item passes the adapter's
 * whole list back to the parent through upData with the same pos. The fragment must sit inside a
 * RadioMusicFragment, or the casts fail.
 */
package com.zendarel.car.music.fragment.radio;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.MusicRadioAdapter;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.rich.homeplatformlibrary.bean.SceneRadioTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RadioMusicChildFragment extends CommonFragment {
    private CustomContentAdapter customContentAdapter;
    private DelegateAdapter mDelegateAdapter;
    private RecyclerView recyclerView;
    private List<SceneRadioTag> sceneRadioTags ;
    private MusicRadioAdapter musicRadioAdapter;
    /**
     * Index of this page in the parent; used both to read tags and to write them back.
     */
    private int pos;

    /**
     * 新建实例
     */
    public static RadioMusicChildFragment newInstance(int pos) {
        RadioMusicChildFragment recommendPlaylistFragment = new RadioMusicChildFragment();
        Bundle bundle = new Bundle();
        // Read back in initLocalData with a default of 0.
        bundle.putInt("pos", pos);
        recommendPlaylistFragment.setArguments(bundle);
        return recommendPlaylistFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_content;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void findView() {
        // initLocalData builds the adapters after this, and skips them if the view was not found.
        recyclerView = (RecyclerView) findViewById(R.id.main_view);
    }

    @Override
    protected void initLocalData() {
        // Starts empty, so with no arguments the page falls to the no-data state.
        sceneRadioTags = new ArrayList<>();
        if (getArguments()!=null){
            pos = getArguments().getInt("pos",0);
            // Takes the parent's list for this index; the parent must be a RadioMusicFragment.
            sceneRadioTags = ((RadioMusicFragment)getParentFragment()).getData(pos);
        }
        iniAdapters();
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

    private void iniAdapters() {
        if (recyclerView == null) return;
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(mDelegateAdapter);

        //统一异常
        customContentAdapter = new CustomContentAdapter();
        // The listener is empty, so tapping the status view reloads nothing.
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        //竖屏
        if (ScreenUtils.isPortrait()) {
            // Four columns with dp_15 horizontal and dp_10 vertical gaps; auto-expand off keeps a
            // short last row from stretching.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setHGap((int) mContext.getResources().getDimension(R.dimen.dp_15));
            gridLayoutHelper.setVGap((int) mContext.getResources().getDimension(R.dimen.dp_10));
            gridLayoutHelper.setAutoExpand(false);
            recyclerView.setPadding((int) getResources().getDimension(R.dimen.dp_15), 0, (int) getResources().getDimension(R.dimen.dp_15), 0);
            musicRadioAdapter = new MusicRadioAdapter(mContext, gridLayoutHelper);
        } else {
            //横屏
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper((int) mContext.getResources().getDimension(R.dimen.dp_20));
            // Landscape replaces the VirtualLayoutManager with a horizontal LinearLayoutManager;
            // the dp_20 helper is still handed to the adapter.
            LinearLayoutManager hs = new LinearLayoutManager(mContext);
            hs.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(hs);
            recyclerView.setPadding((int) getResources().getDimension(R.dimen.dp_24), 0, (int) getResources().getDimension(R.dimen.dp_24), 0);
            musicRadioAdapter = new MusicRadioAdapter(mContext, linearLayoutHelper);
        }

        // Each selection sends the adapter's full data source, not only the chosen item, back to
        // the parent under pos.
        musicRadioAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                ((RadioMusicFragment)(getParentFragment())).upData(pos,musicRadioAdapter.getmDataSource());
            }
        });

        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter,musicRadioAdapter));
        // Runs after layout so the measured size is known; the status view gets the full width and
        // height.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    customContentAdapter.setSize(recyclerView.getMeasuredWidth(),recyclerView.getMeasuredHeight());
                }
            }
        });

        // A non-empty tag list shows the items; otherwise the song adapter is hidden behind the
        // no-data view.
        if (ObjectUtils.isNotEmpty(sceneRadioTags)){
            musicRadioAdapter.setData(sceneRadioTags);
            setAdapter(LoadState.Load_success);
        }else{
            setAdapter(LoadState.Load_no_data);
        }
    }

    /**
     * Null-guarded because the adapter exists only after iniAdapters has run.
     */
    public void onPlaying() {
        if (musicRadioAdapter!=null){
        musicRadioAdapter.notifyDataSetChanged();
        }
    }

    public void onPlayPause() {
        if (musicRadioAdapter!=null){
            musicRadioAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Any state other than success hides the tag list.
     */
    private void setAdapter(LoadState isLoadSuccess) {
        customContentAdapter.setLoadState(isLoadSuccess);
        if (!ObjectUtils.equals(isLoadSuccess,LoadState.Load_success)){
            musicRadioAdapter.hideAdapter();
        }
    }
}
