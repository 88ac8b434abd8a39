/*
 * Shows the user's collected song lists as a four-column grid in portrait or a horizontal row in
 * landscape, with a status adapter before it for loading, empty, error and retry states. initView
 * finds the RecyclerView and builds both adapters. getData, reached through initServerData,
 * onCollection or a tap on the status view, passes the server's song-list data straight to
 * CollectionPlayListAdapter. setAdapter forwards every load state to the status adapter and hides
 * the list adapter for any state other than success. The edit flag and the player-event methods
 * act on adapters created in initView, so that must run first.
 */
package com.zendarel.car.music.fragment.collection;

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
import com.zendarel.car.music.adapter.CollectionPlayListAdapter;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.dialog.LoadDialog;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.SongListDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.Arrays;

/**
 * 收藏歌单
 */
public class CollectionPlayListFragment extends CommonFragment {

    /**
     * Stays null if R.id.main_view is missing, and then iniAdapters returns without creating any
     * adapter.
     */
    private RecyclerView rv_sheet;

    private DelegateAdapter mDelegateAdapter;
    private com.zendarel.car.music.adapter.CustomContentAdapter customContentAdapter;
    private CollectionPlayListAdapter collectionPlayListAdapter;

    /**
     * Kept on the fragment so getData can reapply it to the adapter after each reload.
     */
    private boolean isEdt;

    public boolean isEdt() {
        return isEdt;
    }

    /**
     * Before initView creates the adapter, the flag is only stored and takes effect on the next
     * successful load.
     */
    public void setEdt(boolean edt) {
        isEdt = edt;
        if (collectionPlayListAdapter != null)
            collectionPlayListAdapter.setEdt(edt);

    }

    /**
     * The argument bundle is empty. This class reads no arguments.
     */
    public static CollectionPlayListFragment newInstance() {
        CollectionPlayListFragment fragment = new CollectionPlayListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_content;
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void initLocalData() {
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        rv_sheet = (RecyclerView) findViewById(R.id.main_view);
        iniAdapters();
    }

    /**
     * A full notifyDataSetChanged rebinds every item so the list can reflect the player's state.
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

    /**
     * Switches to the empty state and hides the list adapter without clearing its data.
     */
    public void onClearList() {
        setAdapter(LoadState.Load_no_data);
    }

    /**
     * The section argument is not used. Every collection change refetches the whole list.
     */
    public void onCollection(ContentSection item) {
        initServerData();
    }

    @Override
    protected void initServerData() {
        getData();
    }

    public void onLogin() {

    }


    /**
     * 获取网络数据
     */
    private void getData() {
        // The loading dialog opens in onStart and is checked in onFinish for both success and
        // failure.
        MiguHomeHttpClientManager.collectSonglistQuery(new ResultCallback<SongListDataResult>() {
            @Override
            public void onStart() {
                LoadDialog.showDialog(getContext());
            }

            @Override
            public void onSuccess(SongListDataResult homeData) {
                // A null or empty list shows the no-data state. Otherwise the server's list is
                // handed to the adapter unconverted.
                if (ObjectUtils.isNotEmpty(homeData.getData())) {
                    collectionPlayListAdapter.setData(homeData.getData());
                    // Set after setData, so an edit mode chosen before the data arrived applies to
                    // the loaded items.
                    collectionPlayListAdapter.setEdt(isEdt);
                    setAdapter(LoadState.Load_success);
                } else
                    setAdapter(LoadState.Load_no_data);
            }

            @Override
            public void onFailed(String code, String message) {
                // Code "70000" shows a fixed network toast. Other codes show the message as mapped
                // by GetErroMsgUtitl.
                if (code.equals("70000"))
                    ToastUtil.showToast(mContext, "网络开小差了");
                else
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(message));
                setAdapter(LoadState.Load_err);
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void iniAdapters() {
        if (rv_sheet == null)
            return;
        //设置LayoutManager
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        // The DelegateAdapter is built on this VirtualLayoutManager. In landscape, a horizontal
        // LinearLayoutManager then replaces it on the RecyclerView.
        rv_sheet.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        rv_sheet.setAdapter(mDelegateAdapter);

        customContentAdapter = new CustomContentAdapter();
        // The status view's tap handler re-runs the request, which makes the error state
        // retryable.
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        if (ScreenUtils.isPortrait()) {
            final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setHGap((int) (mContext.getResources().getDimension(R.dimen.dp_15)));
            gridLayoutHelper.setVGap((int) (mContext.getResources().getDimension(R.dimen.dp_10)));
            // 设置为不全部充满
            gridLayoutHelper.setAutoExpand(false);
            collectionPlayListAdapter = new CollectionPlayListAdapter(mContext, gridLayoutHelper);
            rv_sheet.setPadding((int) (mContext.getResources().getDimension(R.dimen.dp_15)), 0, (int) (mContext.getResources().getDimension(R.dimen.dp_15)), 0);
            // Removes the decoration only when exactly one is attached, so the grid gaps come from
            // GridLayoutHelper alone.
            if (rv_sheet.getItemDecorationCount() == 1)
                rv_sheet.removeItemDecoration(rv_sheet.getItemDecorationAt(0));
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_sheet.setLayoutManager(manager);
            // Landscape padding is uneven: dp_24 on the left and dp_6 on the right.
            rv_sheet.setPadding((int) (mContext.getResources().getDimension(R.dimen.dp_24)), 0, (int) (mContext.getResources().getDimension(R.dimen.dp_6)), 0);
            collectionPlayListAdapter = new CollectionPlayListAdapter(mContext, new LinearLayoutHelper());
        }


        // The status adapter is listed first, so its view sits ahead of the song-list items.
        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, collectionPlayListAdapter));
        // Runs after the first layout pass, so the measured sizes read here are no longer zero.
        rv_sheet.post(new Runnable() {
            @Override
            public void run() {
                rv_sheet.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    // Subtracts dp_30 in portrait or dp_48 in landscape from the measured width.
                    // The status view gets that width and the full measured height.
                    int width = rv_sheet.getMeasuredWidth() - (int) (ScreenUtils.isPortrait() ? mContext.getResources().getDimension(R.dimen.dp_30) : mContext.getResources().getDimension(R.dimen.dp_48));
                    customContentAdapter.setSize(width, rv_sheet.getMeasuredHeight());
                }
            }
        });
    }

    /**
     * On success the list adapter keeps the data from setData. Any other state hides it behind the
     * status view.
     */
    private void setAdapter(LoadState loadState) {
        customContentAdapter.setLoadState(loadState);
        if (ObjectUtils.equals(loadState, LoadState.Load_success))
            return;
        collectionPlayListAdapter.hideAdapter();
    }
}
