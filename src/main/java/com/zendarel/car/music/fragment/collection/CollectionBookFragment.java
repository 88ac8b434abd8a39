/*
 * Shows the user's collected content as a four-column grid in portrait or a horizontal row in
 * landscape, with a status adapter above it for loading, empty, error and retry states. initView
 * finds the RecyclerView and builds both adapters. initServerData, onCollection and a tap on the
 * status view all call getData, which queries collected content, converts each entry to a
 * PlayListBean and hands the list to CollectionBookAdapter. setAdapter keeps the two adapters in
 * step: the status adapter receives every state, and the content adapter is hidden for any state
 * other than success. The public edit-flag and player-event methods act on the adapters, so
 * initView must have run before they are called.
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
import com.zendarel.car.music.activity.MyCollectionActivity;
import com.zendarel.car.music.adapter.CollectionBookAdapter;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.bean.PlayListBean;
import com.zendarel.car.music.dialog.LoadDialog;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.QueryCollectionDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 书+收藏音频模块
 */
public class CollectionBookFragment extends CommonFragment {

    /**
     * Found in initView. It stays null if R.id.main_view is absent from the layout, and then
     * iniAdapters builds nothing.
     */
    private RecyclerView rv_sheet;

    /**
     * Created in iniAdapters and used by the player-event methods, so those methods need initView
     * to have run first.
     */
    private DelegateAdapter mDelegateAdapter;
    private com.zendarel.car.music.adapter.CustomContentAdapter customContentAdapter;
    private CollectionBookAdapter collectionBookAdapter;

    /**
     * Kept on the fragment as well as passed to the adapter, so getData can reapply it after each
     * reload.
     */
    private boolean isEdt;

    public boolean isEdt() {
        return isEdt;
    }

    /**
     * Before initView the flag is only stored. getData applies it once data arrives.
     */
    public void setEdt(boolean edt) {
        isEdt = edt;
        if (collectionBookAdapter != null)
            collectionBookAdapter.setEdt(edt);

    }

    /**
     * The argument bundle is empty. Nothing in this class reads arguments.
     */
    public static CollectionBookFragment newInstance() {
        CollectionBookFragment fragment = new CollectionBookFragment();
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
     * Rebinds every item in both adapters so the rows can redraw against the current player state.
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
     * Shows the empty state and hides the content adapter. The adapter's data is not cleared here.
     */
    public void onClearList() {
        setAdapter(LoadState.Load_no_data);
    }

    /**
     * The section argument is ignored. Any collection change triggers a full reload.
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
        // The loading dialog is shown in onStart and checked in onFinish, so a failed request
        // still goes through onFinish.
        MiguHomeHttpClientManager.collectContentQuery(3, new ResultCallback<QueryCollectionDataResult>() {
            @Override
            public void onStart() {
                LoadDialog.showDialog(getContext());
            }

            @Override
            public void onSuccess(QueryCollectionDataResult homeData) {
                // An empty or null data list takes the no-data branch below instead of setting an
                // empty list on the adapter.
                if (ObjectUtils.isNotEmpty(homeData.getData())) {
                    List<PlayListBean> playListBeans = new ArrayList<>();
                    for (Content contentBean : homeData.getData()) {
                        // Empty entries are skipped, so adapter positions can be fewer than the
                        // server list.
                        if (ObjectUtils.isNotEmpty(contentBean)) {
                            PlayListBean playListBean = new PlayListBean();
                            // Every item starts unchecked, so selections from an earlier load are
                            // dropped on reload.
                            playListBean.setCheck(false);
                            playListBean.setCollectFlag(contentBean.getCollectFlag());
                            playListBean.setContentType(contentBean.getContentType());
                            playListBean.setSongBizType(contentBean.getSongBizType());
                            playListBean.setPic(contentBean.getPic());
                            playListBean.setContentName(contentBean.getContentName());
                            playListBean.setContent(contentBean.getContent());
                            playListBean.setContentId(contentBean.getContentId());
                            playListBeans.add(playListBean);
                        }
                    }

                    collectionBookAdapter.setData(playListBeans);
                    // Reapplied after setData, so an edit mode chosen before the data arrived
                    // covers the new items.
                    collectionBookAdapter.setEdt(isEdt);
                    if (ObjectUtils.isNotEmpty(PlayerProxy.getCurMusicInfo())) {
                        // Scrolls to the item whose contentId matches the currently playing track.
                        // The loop does not stop early, so if ids repeat, the last match decides
                        // the position. For example, matches at 2 and 5 scroll to 5.
                        for (int i = 0; i < playListBeans.size(); i++) {
                            if (playListBeans.get(i).getContentId().equals(PlayerProxy.getCurMusicInfo().getContentId()))
                                rv_sheet.scrollToPosition(i);
                        }
                    }
                    setAdapter(LoadState.Load_success);
                    // The host is cast to MyCollectionActivity. It is told to refresh its
                    // right-hand layout in both the data and the no-data branch.
                    if (((MyCollectionActivity) getActivity()) != null)
                        ((MyCollectionActivity) getActivity()).setRightLayout();
                } else {
                    if (((MyCollectionActivity) getActivity()) != null)
                        ((MyCollectionActivity) getActivity()).setRightLayout();
                    setAdapter(LoadState.Load_no_data);
                }
            }

            @Override
            public void onFailed(String code, String message) {
                // Code "70000" gets a fixed network toast. Any other code shows the message mapped
                // through GetErroMsgUtitl.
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
        // If the view was not found, no adapters are created, and later calls that use them would
        // fail.
        if (rv_sheet == null)
            return;
        //设置LayoutManager
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        // The DelegateAdapter is tied to this VirtualLayoutManager. In landscape, the
        // RecyclerView's layout manager is then replaced by a horizontal LinearLayoutManager.
        rv_sheet.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        rv_sheet.setAdapter(mDelegateAdapter);

        customContentAdapter = new CustomContentAdapter();
        // Tapping the status view, such as on the error state, reloads the data.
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
            collectionBookAdapter = new CollectionBookAdapter(mContext, gridLayoutHelper);
            rv_sheet.setPadding((int) (mContext.getResources().getDimension(R.dimen.dp_15)), 0, (int) (mContext.getResources().getDimension(R.dimen.dp_15)), 0);
            // Only a single existing decoration is removed, which leaves the grid gaps to
            // GridLayoutHelper. With zero or several decorations nothing is removed.
            if (rv_sheet.getItemDecorationCount() == 1)
                rv_sheet.removeItemDecoration(rv_sheet.getItemDecorationAt(0));
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_sheet.setLayoutManager(manager);
            rv_sheet.setPadding((int) (mContext.getResources().getDimension(R.dimen.dp_14)), 0, (int) (mContext.getResources().getDimension(R.dimen.dp_14)), 0);
            collectionBookAdapter = new CollectionBookAdapter(mContext, new LinearLayoutHelper());
        }

        // The order sets the display order: the status adapter's view comes before the collection
        // items.
        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, collectionBookAdapter));

        // Posted so it runs after layout, when getMeasuredWidth and getMeasuredHeight return real
        // sizes instead of zero.
        rv_sheet.post(new Runnable() {
            @Override
            public void run() {
                rv_sheet.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    // The width subtracts dp_30 in portrait and dp_28 in landscape, the sum of the
                    // two side paddings set above. The status view is sized to the remaining width
                    // and the full measured height.
                    int width = rv_sheet.getMeasuredWidth() - (int) (ScreenUtils.isPortrait() ? mContext.getResources().getDimension(R.dimen.dp_30) : mContext.getResources().getDimension(R.dimen.dp_28));
                    customContentAdapter.setSize(width, rv_sheet.getMeasuredHeight());
                }
            }
        });
    }

    /**
     * Returns the adapter's own list, including any check states, and needs initView to have run.
     */
    public List<PlayListBean> getDataList() {
        return collectionBookAdapter.getmDataSource();
    }

    /**
     * Success leaves the content adapter as setData left it. Every other state also hides it.
     */
    private void setAdapter(LoadState loadState) {
        customContentAdapter.setLoadState(loadState);
        if (ObjectUtils.equals(loadState, LoadState.Load_success))
            return;
        collectionBookAdapter.hideAdapter();
    }
}
