/*
 * Shows song search results for the host search activity's current key as a paged list below a
 * status row. initView builds the adapters and runs the first search. When scrolling stops near
 * the end, the next page is requested, and tapping the status row repeats the search. Every
 * getData call raises a request counter, and each callback compares its own copy with it, so only
 * the newest request may change the list, the page or the loading flags. Results become
 * PlayListBean rows that replace the list on refresh and are appended otherwise, while playback
 * and theme events only redraw rows.
 */
package com.zendarel.car.music.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.SearchActivity;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.RankDetailAdapter;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.bean.PlayListBean;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.view.CenterLayoutManager;
import com.rich.homeplatformlibrary.bean.AudioSearchModuleContent;
import com.rich.homeplatformlibrary.bean.AudioSearchModuleContentResult;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchSongFragment extends CommonFragment {
    private Context mContext;
    private RecyclerView recyclerView;
    private DelegateAdapter mDelegateAdapter;
    private CustomContentAdapter customContentAdapter;
    private RankDetailAdapter rankDetailAdapter;

    /**
     * Page number sent with the search, starting at 1. getData resets it on refresh, raises it
     * before each load-more and lowers it again when a load-more fails.
     */
    private int page = 1;
    /**
     * Page size passed with every search request.
     */
    private int row = 20;
    private String key;
    /**
     * Passed unchanged as the search call's type argument. It is separate from the content types
     * array built in getData.
     */
    private int search_type = 2;
    /**
     * True while a request is pending. It blocks load-more calls but not refreshes.
     */
    private boolean isLoading;
    /**
     * Cleared when a page comes back with no songs, which stops load-more until the next refresh
     * sets it again.
     */
    private boolean hasMore = true;
    /**
     * Raised for every request. Each callback keeps its own copy and drops its response once a
     * later request has raised this counter.
     */
    private int requestId;
    private CenterLayoutManager centerLayoutManager;

    /**
     * The arguments Bundle is empty; the search key is read from the activity instead.
     */
    public static SearchSongFragment newInstance() {
        SearchSongFragment fragment = new SearchSongFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutID() {
        // Cached here because the scroll listener, the adapters and the toasts all use mContext.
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
        // Glide image loading pauses while the user drags and resumes when the list comes to rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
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
    protected void initServerData() {

    }

    @Override
    protected void initView() {
        iniAdapters();
        onSearch();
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
        // Requires the fragment to sit in a SearchActivity. A new key always starts a refresh from
        // page 1.
        key = ((SearchActivity) getActivity()).getSearchKey();
        System.out.println("===>getData call...333");
        getData(true);
    }

    public void onLogin() {

    }


    public void onEventThemeUpdate() {
        // Skipped while the adapter has not been created yet. Only the song rows are redrawn.
        if (rankDetailAdapter != null) {
            rankDetailAdapter.notifyDataSetChanged();
        }
    }


    private void iniAdapters() {
        // Without the list view nothing is bound, and the adapters stay null.
        if (recyclerView == null) return;
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // The status adapter comes first and the song adapter below it, in the order given to
        // addAdapters.
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(mDelegateAdapter);
        customContentAdapter = new CustomContentAdapter();
        // Tapping the status row reruns the search with the activity's current key, whatever state
        // the row shows.
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch();
            }
        });


        // Both orientations use a single-column LinearLayoutHelper and differ only in the list's
        // horizontal padding.
        if (ScreenUtils.isPortrait()) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            recyclerView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_15), 0,
                    (int) mContext.getResources().getDimension(R.dimen.dp_15), 0);
            rankDetailAdapter = new RankDetailAdapter(mContext, helper);
        } else {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            recyclerView.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_24), 0,
                    (int) mContext.getResources().getDimension(R.dimen.dp_24), 0);
            rankDetailAdapter = new RankDetailAdapter(mContext, helper);
        }
        // This is the list's final layout manager. The selection listener below uses it to
        // smooth-scroll to the chosen row.
        centerLayoutManager = new CenterLayoutManager(mContext, RecyclerView.VERTICAL, false);
        centerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(centerLayoutManager);

        rankDetailAdapter.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onSelected(int pos) {
                centerLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), pos);
            }
        });
        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, rankDetailAdapter));
        // Posted so it runs after measurement. The status row gets the measured width, less an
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
     * Any state other than Load_success also hides the song rows, so errors and empty results
     * leave only the status row.
     */
    private void setAdapter(LoadState state) {
        customContentAdapter.setLoadState(state);
        if (!ObjectUtils.equals(state, LoadState.Load_success)) {
            rankDetailAdapter.hideAdapter();
        }
    }

    private void getData(boolean isRefresh) {
        // Without a key no request is made; this also covers scroll stops before any search.
        if (ObjectUtils.isEmpty(key)) return;
        // A refresh proceeds even while a request is pending. The counter bump below makes the
        // older response be ignored.
        if (!isRefresh && (isLoading || !hasMore)) return;
        if (isRefresh) {
            page = 1;
            hasMore = true;
        } else {
            page++;
        }
        // Raising the counter here is what invalidates any request still in flight.
        final int currentId = ++requestId;
        isLoading = true;
        // Every request sends a single content type and a "tag" filter holding an empty list.
        int[] types = new int[]{2};
        HashMap<String, List<String>> filetersByColumn = new HashMap<>();
        List<String> musicSet = new ArrayList<>();
        filetersByColumn.put("tag",musicSet);
        MiguHomeHttpClientManager.searchV2(page, row, key, "search", types, filetersByColumn, search_type, new ResultCallback<AudioSearchModuleContentResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(AudioSearchModuleContentResult result) {
                // The response is stale because a newer request has started, so neither the rows
                // nor the flags are touched.
                if (currentId != requestId) return;
                isLoading = false;
                List<Content> songList = null;
                // Only the first module is read. An empty data list leaves songList null, which
                // leads to the end-of-paging branch.
                if (result.getData().size() > 0) {
                    AudioSearchModuleContent audioSearchModuleContent = result.getData().get(0);
                    songList = audioSearchModuleContent.getSongList();
                }
                List<PlayListBean> searchData = new ArrayList<>();
                if (ObjectUtils.isNotEmpty(songList)) {
                    for (Content content : songList) {
                        // A null or empty entry sets the no-data state. If any other entry is
                        // converted, the Load_success call after the loop replaces that state.
                        if (ObjectUtils.isNotEmpty(content)) {
                            PlayListBean data = new PlayListBean();
                            data.setCheck(false);
                            data.setCollectFlag(content.getCollectFlag());
                            data.setContentType(content.getContentType());
                            data.setPic(content.getPic());
                            data.setContentName(content.getContentName());
                            data.setContent(content.getContent());
                            data.setContentId(content.getContentId());
                            data.setSongBizType(content.getSongBizType());
                            searchData.add(data);
                        } else {
                            setAdapter(LoadState.Load_no_data);
                        }
                    }

                    // A refresh replaces the rows and a load-more appends them. Each new row
                    // starts with its check flag false.
                    if (ObjectUtils.isNotEmpty(searchData)) {
                        if (isRefresh) {
                            System.out.println("===>searchData:size=" + searchData.size() + " " + GsonUtils.toJson(searchData));
                            rankDetailAdapter.setData(searchData);
                        } else {
                            rankDetailAdapter.addData(searchData);
                        }
                        setAdapter(LoadState.Load_success);
                    }
                } else {
                    // An empty page ends paging. On a load-more the rows stay and page keeps the
                    // empty page's number.
                    hasMore = false;
                    if (isRefresh) {
                        setAdapter(LoadState.Load_no_data);
                    }
                }

            }

            @Override
            public void onFailed(String code, String msg) {
                if (currentId != requestId) return;
                isLoading = false;
                // Code "70000" shows a fixed message. Any other code shows text derived from msg
                // by GetErroMsgUtitl.
                if (code.equals("70000")) {
                    ToastUtil.showToast(mContext, "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
                LoadDialog.checkDialog();
                // A failed refresh switches to the error state. A failed load-more keeps the rows
                // and steps page back, so if page 3 fails, page returns to 2 and the next scroll
                // asks for 3 again.
                if (isRefresh) {
                    setAdapter(LoadState.Load_err);
                } else {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                // Only the newest request may clear isLoading, so a late stale callback cannot
                // reopen load-more while the current request is pending.
                if (currentId == requestId) {
                    isLoading = false;
                }
                LoadDialog.checkDialog();
            }
        });


    }

}
