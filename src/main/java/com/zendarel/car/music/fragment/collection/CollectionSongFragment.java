/*
 * Shows the user's collected songs in one RecyclerView, with a shared status adapter for loading,
 * empty and error states stacked above the song list adapter. getData queries the collection
 * through the SDK and turns each non-empty Content into an unchecked PlayListBean. It hands the
 * list to the song adapter, scrolls to the song now playing, and then sets the load state. Every
 * outcome of a load updates isShowAll and asks MyCollectionActivity to refresh its right-side
 * layout. The adapter fields are built in iniAdapters, called from initView, and every method that
 * touches them assumes that has already run.
 */
package com.zendarel.car.music.fragment.collection;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.MyCollectionActivity;
import com.zendarel.car.music.adapter.CollectionSongAdapter;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.bean.PlayListBean;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.view.CenterLayoutManager;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.QueryCollectionDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionSongFragment extends CommonFragment{
    private DelegateAdapter mDelegateAdapter;
    private CollectionSongAdapter collectionSongAdapter;
    private CustomContentAdapter customContentAdapter;
    private RecyclerView rv_sheet;
    private CenterLayoutManager centerLayoutManager;
    /**
     * True only after a load returned a non-empty list; set false after an empty result, a failure
     * or onClearList, and read through isShowAll().
     */
    private boolean isShowAll;

    public boolean isShowAll() {
        return isShowAll;
    }

    public CollectionSongAdapter getCollectionSongAdapter() {
        return collectionSongAdapter;
    }

    /**
     * 新建实例
     */
    public static CollectionSongFragment newInstance() {
        // The arguments bundle is empty; nothing is read back from it.
        CollectionSongFragment collectionSongFragment = new CollectionSongFragment();
        Bundle bundle = new Bundle();
        collectionSongFragment.setArguments(bundle);
        return collectionSongFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_content;
    }

    @Override
    protected void initView() {
        rv_sheet = (RecyclerView) findViewById(R.id.main_view);
        // iniAdapters returns at once if main_view was not found, leaving every adapter field
        // null.
        iniAdapters();
    }



    @Override
    protected void findView() {

    }


    @Override
    protected void initLocalData() {

    }

    @Override
    protected void initServerData() {
        getData();
    }


    @Override
    protected void initEvent() {

    }


    @Override
    protected void onViewClick(View v) {
    }


    public void onEventPlaying() {
        System.out.println("===>onEventPlaying call...");
        // Redraws both child adapters through the DelegateAdapter, so the rows show the new play
        // state.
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
     * Switches to the empty state without a request; isShowAll is cleared first so the activity
     * reads false when it refreshes.
     */
    public void onClearList() {
        isShowAll = false;
        // Casting null is allowed, so this is only a null check; a host that is not a
        // MyCollectionActivity makes the cast throw.
        if ((MyCollectionActivity)getActivity()!=null){
            ((MyCollectionActivity) getActivity()).setRightLayout();
        }
        setAdapter(LoadState.Load_no_data);
    }

    public void onEventThemeUpdate() {
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * 收藏音乐
     */
    public void onCollection(ContentSection contentSection) {
        // The passed section is ignored; the whole collection is reloaded.
        initServerData();
    }

    public void onLogin(){

    }

    /**
     * 获取收藏列表
     */
    private void getData() {
        // Query type 2 is passed as given; onStart shows the loading dialog and onFinish checks it
        // again.
        MiguHomeHttpClientManager.collectContentQuery(2, new ResultCallback<QueryCollectionDataResult>() {
            @Override
            public void onStart() {
                LoadDialog.showDialog(getContext());
            }

            @Override
            public void onSuccess(QueryCollectionDataResult result) {
                // A null or empty data list goes to the no-data branch below.
                if (ObjectUtils.isNotEmpty(result.getData())){
                    List<PlayListBean> datas = new ArrayList<>();
                    for (Content content : result.getData()) {
                        // Null items are skipped, so an index in datas can be lower than the same
                        // item's index in result.getData().
                        if (ObjectUtils.isNotEmpty(content)) {
                            PlayListBean playListBean =  new PlayListBean();
                            playListBean.setCheck(false);
                            playListBean.setCollectFlag(content.getCollectFlag());
                            playListBean.setContentType(content.getContentType());
                            playListBean.setPic(content.getPic());
                            playListBean.setContentName(content.getContentName());
                            playListBean.setContent(content.getContent());
                            playListBean.setContentId(content.getContentId());
                            playListBean.setSongBizType(content.getSongBizType());
                            datas.add(playListBean);
                        }
                    }
                    collectionSongAdapter.setData(datas);
                    if (ObjectUtils.isNotEmpty(PlayerProxy.getCurMusicInfo())){
                        for (int i = 0;i < datas.size(); i++){
                            // Each match calls scrollToPosition again, so with duplicate ids the
                            // last one wins: matches at 3 and 7 end at 7.
                            if (datas.get(i).getContentId().equals(PlayerProxy.getCurMusicInfo().getContentId())){
                                rv_sheet.scrollToPosition(i);
                            }
                        }
                    }
                    // Load_success is the only state that leaves the song adapter visible.
                    setAdapter(LoadState.Load_success);
                    isShowAll = true;
                    if ((MyCollectionActivity)getActivity()!=null){
                        ((MyCollectionActivity) getActivity()).setRightLayout();
                    }
                }else {
                    isShowAll = false;
                    if ((MyCollectionActivity)getActivity()!=null){
                        ((MyCollectionActivity) getActivity()).setRightLayout();
                    }
                    setAdapter(LoadState.Load_no_data);
                }
            }

            @Override
            public void onFailed(String errcode, String errmess) {
                // Code "70000" gets a fixed network-trouble toast; any other code shows the
                // message mapped by GetErroMsgUtitl.
                if (errcode.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");

                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(errmess));
                }
                isShowAll = false;
                if ((MyCollectionActivity)getActivity()!=null){
                    ((MyCollectionActivity) getActivity()).setRightLayout();
                }
                // Load_err hides the song list; tapping the status view runs getData again.
                setAdapter(LoadState.Load_err);
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void iniAdapters() {
        // Without the RecyclerView nothing is built, and later calls on the adapters would fail.
        if (rv_sheet == null) return;
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        rv_sheet.setLayoutManager(virtualLayoutManager);
        // The DelegateAdapter is tied to the VirtualLayoutManager it was created with.
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
        rv_sheet.setAdapter(mDelegateAdapter);

        //统一异常
        customContentAdapter = new CustomContentAdapter();
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        //竖屏
        if (ScreenUtils.isPortrait()) {
            LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
            // Side padding is dp_15 each side in portrait and dp_24 in landscape; the sizing step
            // below subtracts the pair of them.
            rv_sheet.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_15), 0, (int) mContext.getResources().getDimension(R.dimen.dp_15), 0);
            collectionSongAdapter = new CollectionSongAdapter(mContext, linearLayoutHelper2);
        } else {
            LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
            rv_sheet.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_24), 0, (int) mContext.getResources().getDimension(R.dimen.dp_24), 0);
            collectionSongAdapter = new CollectionSongAdapter(mContext, linearLayoutHelper2);
        }

        // centerLayoutManager is assigned a few lines below, before any row can be selected.
        collectionSongAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                //利用布局管理器使上下item 居中
                centerLayoutManager.smoothScrollToPosition(rv_sheet,new RecyclerView.State(),position);
            }
        });

        //利用布局管理器使上下item 居中
        centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        centerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Replaces the VirtualLayoutManager set above, so the list is laid out by
        // centerLayoutManager, which the selection listener also scrolls with.
        rv_sheet.setLayoutManager(centerLayoutManager);

        // Order matters: the status view comes first, the songs second.
        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, collectionSongAdapter));
        // Posted so it runs after layout, when the measured width and height are known.
        rv_sheet.post(new Runnable() {
            @Override
            public void run() {
                rv_sheet.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    // Width excludes both side paddings: portrait subtracts dp_30 (2 × dp_15),
                    // landscape dp_48 (2 × dp_24).
                    customContentAdapter.setSize(rv_sheet.getMeasuredWidth()-
                            (ScreenUtils.isPortrait()?(int) mContext.getResources().getDimension(R.dimen.dp_30):(int) mContext.getResources().getDimension(R.dimen.dp_48)), rv_sheet.getMeasuredHeight());
                }
            }
        });
    }

    public List<PlayListBean>getDataList(){
        // Returns the adapter's own list, so changes made by the caller reach the adapter.
        return collectionSongAdapter.getmDataSource();
    }

    /**
     * Always updates the status view; any state other than success also hides the song adapter.
     */
    private void setAdapter(LoadState isLoadSuccess) {
        customContentAdapter.setLoadState(isLoadSuccess);
        if (!ObjectUtils.equals(isLoadSuccess,LoadState.Load_success)){
            collectionSongAdapter.hideAdapter();
        }
    }

    /**
     * Unchecks every song and then checks the first; an empty or null list is left untouched.
     */
    public void resetSelect(){
        if (ObjectUtils.isNotEmpty(collectionSongAdapter.getmDataSource())){
            for (PlayListBean playListBean : collectionSongAdapter.getmDataSource()){
                playListBean.setCheck(false);
            }
            collectionSongAdapter.getmDataSource().get(0).setCheck(true);
            collectionSongAdapter.notifyDataSetChanged();
        }
    }


}
