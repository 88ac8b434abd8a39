/*
 * Shows audiobook search results for the host search activity's key below a status row. In
 * portrait they form a four-column grid, and in landscape a horizontal row. initView builds the
 * adapters and runs the first search. When scrolling stops near the end, the next page loads, and
 * tapping the status row repeats the search. A sequence number raised only by refreshes lets
 * callbacks drop responses from an earlier search, and a separate flag limits load-more to one
 * request at a time. Book entries are handed to the adapter as they arrive.
 */
package com.zendarel.car.music.fragment.search;

import android.content.Context;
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
import com.bumptech.glide.Glide;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.SearchActivity;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.SearchVoiceBookAdapter;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.dialog.LoadDialog;
import com.rich.homeplatformlibrary.bean.AudioSearchModuleContent;
import com.rich.homeplatformlibrary.bean.AudioSearchModuleContentResult;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchVoiceBookFragment extends CommonFragment {
    private Context mContext;
    private RecyclerView recyclerView;
    private DelegateAdapter mDelegateAdapter;
    private CustomContentAdapter customContentAdapter;
    private SearchVoiceBookAdapter searchVoiceBookAdapter;

    /**
     * Page number sent with each request. It is reset to 1 on refresh, raised before a load-more
     * and lowered again when that load-more fails.
     */
    private int page = 1;
    private int row = 20;
    private String key;
    private int search_type = 2;
    /**
     * Raised only on refresh, so a load-more shares the number of the search it extends. A new
     * search makes every pending response from the old one be ignored.
     */
    private int requestSeq = 0;
    /**
     * True while a load-more is pending; refreshes ignore it.
     */
    private boolean isLoadingMore = false;

    /**
     * The arguments are empty; the key comes from the activity.
     */
    public static SearchVoiceBookFragment newInstance() {
        SearchVoiceBookFragment fragment = new SearchVoiceBookFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutID() {
        mContext = getContext();
        return R.layout.layout_pull_content;
    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.main_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Portrait keeps the VirtualLayoutManager and landscape uses a horizontal
                // LinearLayoutManager. Either way the last visible position is counted along the
                // scroll direction.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(mContext).pauseRequests();
                }
                int lastItem = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // load the next page once the list nears its end
                    if (lastItem >= itemCount - 4) {
                        getData(false);
                    }
                }
            }
        });
    }


    @Override
    protected void initView() {
        iniAdapters();
        onSearch();
    }

    @Override
    protected void initServerData() {
        // Puts the status row in the no-data state and hides the book rows through setAdapter.
        setAdapter(LoadState.Load_no_data);
    }

    //播放回调
    public void onEventPlaying() {
        System.out.println("===>onEventPlaying call...");
        // Rebinds every row of both child adapters through the DelegateAdapter.
        mDelegateAdapter.notifyDataSetChanged();
    }

    //播放回调
    public void onEventPlayPause() {
        System.out.println("===>onEventPlayPause call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    //播放回调
    public void onEventChange() {
        System.out.println("===>onEventPlayChange call...");
        mDelegateAdapter.notifyDataSetChanged();
    }


    public void onSearch() {
        // Requires the fragment to sit in a SearchActivity. A new key always starts a refresh at
        // page 1.
        key = ((SearchActivity) getActivity()).getSearchKey();
        getData(true);
    }

    public void onLogin() {

    }


    private void iniAdapters() {
        // Without the list view nothing is bound, and the adapters stay null.
        if (recyclerView == null) return;
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        mDelegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(mDelegateAdapter);
        customContentAdapter = new CustomContentAdapter();
        // Tapping the status row reruns the search with the activity's current key.
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch();
            }
        });
        if (ScreenUtils.isPortrait()) {
            // Four columns with gaps taken from dimension resources. Auto-expand is off, so a
            // short last row keeps its column widths.
            GridLayoutHelper helper = new GridLayoutHelper(4);
            helper.setHGap((int) mContext.getResources().getDimension(R.dimen.dp_15));
            helper.setVGap((int) mContext.getResources().getDimension(R.dimen.dp_10));
            helper.setAutoExpand(false);
            searchVoiceBookAdapter = new SearchVoiceBookAdapter(mContext, helper);
            recyclerView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_15), 0,
                    (int) mContext.getResources().getDimension(R.dimen.dp_15), 0);
        } else {
            // Landscape replaces the RecyclerView's layout manager with a horizontal one and pads
            // only the left edge.
            LinearLayoutManager linearlayout = new LinearLayoutManager(mContext);
            linearlayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearlayout);
            recyclerView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_24), 0, 0, 0);
            LinearLayoutHelper helper = new LinearLayoutHelper();
            searchVoiceBookAdapter = new SearchVoiceBookAdapter(mContext, helper);
        }
        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, searchVoiceBookAdapter));

        // Runs after measurement. The status row gets the measured width, less an
        // orientation-specific dimension, and the measured height.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    int width = recyclerView.getMeasuredWidth();
                    if (ScreenUtils.isPortrait()) {
                        width -= (int) mContext.getResources().getDimension(R.dimen.dp_30);
                    } else {
                        width -= (int) mContext.getResources().getDimension(R.dimen.dp_48);
                    }
                    customContentAdapter.setSize(width, recyclerView.getMeasuredHeight());
                }
            }
        });

    }

    /**
     * Any state other than Load_success hides the book rows, leaving only the status row.
     */
    private void setAdapter(LoadState state) {
        customContentAdapter.setLoadState(state);
        if (!ObjectUtils.equals(state, LoadState.Load_success)) {
            searchVoiceBookAdapter.hideAdapter();
        }
    }

    private void getData(boolean isRefresh) {
        // Without a key no request is made.
        if (ObjectUtils.isEmpty(key)) return;
        if (isRefresh) {
            page = 1;
            // Invalidates responses from any earlier search. It also clears the load-more flag,
            // which a dropped stale response would otherwise leave set.
            requestSeq++;
            isLoadingMore = false;
        } else {
            // Only one load-more runs at a time. There is no end-of-results flag, so each later
            // scroll stop near the end requests the following page.
            if (isLoadingMore) return;
            isLoadingMore = true;
            page++;
        }
        final int seq = requestSeq;
        // Content type 3 is sent with an empty "tag" filter.
        int[] types = new int[]{3};

        HashMap<String, List<String>> filetersByColumn = new HashMap<>();
        List<String> musicSet = new ArrayList<>();
        filetersByColumn.put("tag", musicSet);

        MiguHomeHttpClientManager.searchV2(page, row, key, "search", types, filetersByColumn, search_type, new ResultCallback<AudioSearchModuleContentResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(AudioSearchModuleContentResult result) {
                // The response belongs to an earlier search, so nothing changes, including the
                // load-more flag.
                if (seq != requestSeq) return;
                if (!isRefresh) isLoadingMore = false;
                List<Content> bookList = null;
                // Only the first module's book list is used, and its Content items go to the
                // adapter without conversion.
                if (result.getData().size() > 0) {
                    AudioSearchModuleContent audioSearchModuleContent = result.getData().get(0);
                    bookList = audioSearchModuleContent.getBookList();
                }
                if (ObjectUtils.isNotEmpty(bookList)) {
                    if (bookList.size() > 0) {
                        // A refresh replaces the rows and a load-more appends them.
                        if (isRefresh) {
                            searchVoiceBookAdapter.setData(bookList);
                        } else {
                            searchVoiceBookAdapter.addData(bookList);
                        }
                        setAdapter(LoadState.Load_success);
                    } else {
                        if (isRefresh) {
                            setAdapter(LoadState.Load_no_data);
                        }
                    }
                } else {
                    // An empty refresh shows the no-data state. An empty load-more changes
                    // nothing, and page keeps the higher number.
                    if (isRefresh) {
                        setAdapter(LoadState.Load_no_data);
                    }
                }

            }

            @Override
            public void onFailed(String code, String msg) {
                if (seq != requestSeq) return;
                if (!isRefresh) isLoadingMore = false;
                // Code "70000" shows a fixed message. Other codes show text derived from msg by
                // GetErroMsgUtitl.
                if (code.equals("70000")) {
                    ToastUtil.showToast(mContext, "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
                LoadDialog.checkDialog();
                // A failed refresh shows the error state. A failed load-more steps page back, from
                // 4 to 3 for example, so the next attempt asks for page 4 again.
                if (isRefresh) {
                    setAdapter(LoadState.Load_err);
                } else {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                // Loading flags are not touched here; onSuccess and onFailed clear them.
                LoadDialog.checkDialog();
            }
        });


    }

}
