/*
 * Searches for playlists matching the key from SearchActivity and shows them page by page in a
 * DelegateAdapter. A status adapter (CustomContentAdapter) sits ahead of the playlist adapter in
 * it. getData(true) starts over at page 1, and scrolling to rest near the end calls getData(false)
 * for the next page. requestId makes only the latest request's callback change anything, and
 * isLoading and hasMore stop loads that overlap or go past the last page. The status adapter gets
 * each load state, and its click retries the search. The playback event methods only redraw the
 * rows.
 */
package com.zendarel.car.music.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.SearchActivity;
import com.zendarel.car.music.adapter.CollectionPlayListAdapter;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.dialog.LoadDialog;
import com.rich.homeplatformlibrary.bean.AudioSearchModuleContentResult;
import com.rich.homeplatformlibrary.bean.SongList;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPlayListFragment extends CommonFragment {


    /**
     * Pages count from 1, and each request asks for row (20) results.
     */
    private int page = 1;
    private int row = 20;
    /**
     * Passed unchanged to searchV2 as its search type.
     */
    private int search_type = 2;
    private String key;
    private boolean isLoading;
    private boolean hasMore = true;
    /**
     * Bumped for every request. A callback compares its captured id with this value to tell
     * whether it is still the latest.
     */
    private int requestId;

    private RecyclerView recyclerView;
    private DelegateAdapter mDelegateAdapter;
    private CustomContentAdapter customContentAdapter;
    private CollectionPlayListAdapter collectionPlayListAdapter;
    private Context mContext;


    public static SearchPlayListFragment newInstance() {
        SearchPlayListFragment searchPlayListFragment = new SearchPlayListFragment();
        Bundle bundle = new Bundle();
        searchPlayListFragment.setArguments(bundle);
        return searchPlayListFragment;
    }

    @Override
    protected int getLayoutID() {
        // mContext is captured here because the scroll listener and iniAdapters use it, so it must
        // be set before either of them runs.
        mContext = getContext();
        return R.layout.layout_pull_content;
    }

    @Override
    protected void findView() {
        recyclerView = findViewById(R.id.main_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Glide image requests pause while the user drags and resume when the list comes
                // to rest, which keeps image loading off the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(mContext).pauseRequests();
                }
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // load the next page when scrolling stops near the end
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With 40 items the threshold is 36, so a last visible position of 36 or more
                    // asks for the next page. getData(false) itself rejects the call while loading
                    // or after the last page.
                    if (lastVisiblePosition >= totalItemCount - 4)
                        getData(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The adapters are built before onSearch, so the first response has adapters to fill.
        iniAdapters();
        onSearch();
    }

    @Override
    protected void initLocalData() {
    }

    @Override
    protected void initServerData() {
        // Starts in the no-data state. A search response that arrives later replaces it through
        // setAdapter.
        setAdapter(LoadState.Load_no_data);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onViewClick(View v) {
    }

    public void onEventPlaying() {
        System.out.println("===>onEventPlaying call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void onEventPlayPause() {
        System.out.println("===>onEventPlayPause call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void onEventChange() {
        System.out.println("===>onEventPlayChange call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void onLogin() {

    }

    /**
     * The key is re-read from the activity each time, so this both starts a new search and retries
     * after a failure.
     */
    public void onSearch() {
        this.key = ((SearchActivity) getActivity()).getSearchKey();
        getData(true);
    }

    private void iniAdapters() {
        // If findView found no view, no adapters are built, so the other methods that use the
        // adapters would have nothing to work with.
        if (null == recyclerView) return;

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(mDelegateAdapter);

        customContentAdapter = new CustomContentAdapter();
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch();
            }
        });

        // Portrait uses a 4-column grid inside the virtual layout with dp_15 side padding.
        // Landscape swaps in a horizontal LinearLayoutManager, uses a linear helper and sets dp_24
        // left padding.
        if (ScreenUtils.isPortrait()) {
            //设置图片之间的间隔
            GridLayoutHelper helper = new GridLayoutHelper(4);
            helper.setHGap((int) mContext.getResources().getDimension(R.dimen.dp_15));
            helper.setVGap((int) mContext.getResources().getDimension(R.dimen.dp_10));
            helper.setAutoExpand(false);
            collectionPlayListAdapter = new CollectionPlayListAdapter(mContext, helper);
            recyclerView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_15), 0, (int) mContext.getResources().getDimension(R.dimen.dp_15), 0);

        } else {
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager2);

            recyclerView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_24), 0, 0, 0);
            collectionPlayListAdapter = new CollectionPlayListAdapter(mContext, new LinearLayoutHelper());

        }

        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, collectionPlayListAdapter));

        // Posting waits until the view has been laid out, so the measured width and height are
        // real. Portrait subtracts dp_30 from the width, matching its two dp_15 paddings, and
        // landscape subtracts dp_48.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    customContentAdapter.setSize(recyclerView.getMeasuredWidth() - (ScreenUtils.isPortrait() ? (int) mContext.getResources().getDimension(R.dimen.dp_30) : ((int) mContext.getResources().getDimension(R.dimen.dp_48))), recyclerView.getMeasuredHeight());
                }
            }
        });
    }

    /**
     * The status adapter always receives the state, and the playlist adapter is hidden for every
     * state except Load_success.
     */
    private void setAdapter(LoadState state) {

        customContentAdapter.setLoadState(state);

        if (!ObjectUtils.equals(state, LoadState.Load_success)) {
            collectionPlayListAdapter.hideAdapter();
        }
    }

    private void getData(boolean isRefresh) {
        // With a null or empty key, no request is made and paging state stays as it was.
        if (ObjectUtils.isEmpty(key))
            return;
        if (isRefresh) {
            page = 1;
            hasMore = true;
        } else {
            // A load-more call is dropped while a request is in flight or after an empty page, and
            // otherwise asks for page + 1.
            if (isLoading || !hasMore) return;
            page++;
        }
        // The id is captured for the callback before the request goes out.
        final int currentId = ++requestId;
        isLoading = true;

        // Content type 6 and an empty "tag" filter are passed unchanged to searchV2.
        int[] contentTypes = new int[]{6};
        Map<String, List<String>> filter = new HashMap<>();
        filter.put("tag", new ArrayList<String>());
        MiguHomeHttpClientManager.searchV2(page, row, key, "search", contentTypes, filter, search_type, new ResultCallback<AudioSearchModuleContentResult>() {
            @Override
            public void onSuccess(AudioSearchModuleContentResult data) {
                // Responses from earlier requests are dropped entirely, so they cannot touch
                // isLoading or the adapters.
                if (currentId != requestId) return;
                List<SongList> mListSearch = null;
                isLoading = false;
                // Only the first module's playlists are used.
                if (data.getData().size() > 0) mListSearch = data.getData().get(0).getSonglistList();
                // An empty page ends paging until the next refresh.
                if (ObjectUtils.isEmpty(mListSearch)) hasMore = false;
                if (ObjectUtils.isNotEmpty(mListSearch)) {
                    if (mListSearch.size() > 0) {
                        // A refresh replaces the shown playlists, and a load-more appends to them.
                        if (isRefresh) {
                            collectionPlayListAdapter.setData(mListSearch);
                        } else {
                            collectionPlayListAdapter.addData(mListSearch);
                        }
                        setAdapter(LoadState.Load_success);
                    } else {
                        if (isRefresh) {
                            setAdapter(LoadState.Load_no_data);
                        }
                    }
                } else {
                    // An empty load-more page leaves the playlists already shown in place. Only a
                    // refresh switches to the no-data state.
                    if (isRefresh) {
                        setAdapter(LoadState.Load_no_data);
                    }
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                if (currentId != requestId) return;
                isLoading = false;
                // Error code "70000" shows a fixed network message. Other codes show the text
                // GetErroMsgUtitl derives from errMsg.
                if (errCode.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(errMsg));
                }
                LoadDialog.checkDialog();
                // A failed load-more steps page back, so the next scroll asks for the same page
                // again. For example, if page 3 fails, page returns to 2 and the retry requests 3.
                if (isRefresh) setAdapter(LoadState.Load_err);
                else page--;
            }

            @Override
            public void onFinish() {
                // The load dialog is checked again when the request finishes, whether it succeeded
                // or failed.
                LoadDialog.checkDialog();
            }

            @Override
            public void onStart() {
            }
        });

    }
}
