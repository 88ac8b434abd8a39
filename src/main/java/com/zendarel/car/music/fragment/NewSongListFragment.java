/*
 * Loads one content column from the home platform service by its id and shows its songs below a
 * state section that reports the load result. iniAdapters builds a DelegateAdapter holding the
 * state adapter followed by the song adapter, using a two-column grid in portrait and a horizontal
 * three-row grid in landscape. getData sends the request. On success the song adapter is filled
 * and the host NewSongListActivity gets the same list for its play-all button. An empty result or
 * a failure sets the matching state and hides both the song section and that button. The onEvent
 * methods redraw every row after playback or theme changes.
 */
package com.zendarel.car.music.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.NewSongListActivity;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.NewSongAdapter;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.dialog.LoadDialog;
import com.rich.homeplatformlibrary.bean.ColumnResourceDataResult;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.Arrays;
import java.util.List;

public class NewSongListFragment extends CommonFragment {

    private RecyclerView rv_sheet;
    private DelegateAdapter mDelegateAdapter;
    private NewSongAdapter newSongAdapter;
    private CustomContentAdapter customContentAdapter;
    /**
     * Column id sent to contentColumnResourceQuery; initLocalData reads it from the arguments.
     */
    private int id;


    /**
     * Stores the column id under the "id" key, which initLocalData reads back.
     */
    public static NewSongListFragment newInstance(int id) {
        NewSongListFragment fragment = new NewSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void findView() {
        rv_sheet = (RecyclerView) findViewById(R.id.main_view);
    }

    @Override
    protected void initLocalData() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // Falls back to 2 when the key is missing; with no arguments at all the field keeps
            // its default of 0.
            id = arguments.getInt("id", 2);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_content;
    }

    @Override
    protected void initView() {
        iniAdapters();
    }

    public void onLogin() {

    }

    //播放事件回调
    public void onEventPlaying() {
        // Full redraw so the song rows show the new playback state; mDelegateAdapter must already
        // have been created by iniAdapters.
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

    public void onEventThemeUpdate() {
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onViewClick(View id) {
    }

    @Override
    protected void initServerData() {
        getData();
    }

    private void getData() {
        // Each call, including retries from the state section, sends a new request; the loading
        // dialog opens in onStart, and checkDialog runs in onFinish.
        MiguHomeHttpClientManager.contentColumnResourceQuery(id, new ResultCallback<ColumnResourceDataResult>() {
            @Override
            public void onStart() {
                LoadDialog.showDialog(getContext());
            }

            @Override
            public void onSuccess(ColumnResourceDataResult data) {
                // Only the content list decides the outcome: a non-empty list becomes the song
                // adapter's data and also goes to the host activity for play-all.
                if (!ObjectUtils.isEmpty((data.getData().getColumnContent().getContentList()))) {
                    newSongAdapter.setData(data.getData().getColumnContent().getContentList());
                    //控制全部播放
                    if (ObjectUtils.isNotEmpty((NewSongListActivity) getActivity())) {
                        ((NewSongListActivity) getActivity()).showAllBtn(true, data.getData().getColumnContent().getContentList());
                    }
                    setAdapter(LoadState.Load_success);
                } else {
                    // Empty result: the state section shows no-data, and setAdapter hides the song
                    // section.
                    setAdapter(LoadState.Load_no_data);
                    //控制全部播放
                    if (ObjectUtils.isNotEmpty((NewSongListActivity) getActivity())) {
                        ((NewSongListActivity) getActivity()).showAllBtn(false, null);
                    }
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // Code "70000" gets a fixed network message. Any other code shows the server
                // message after GetErroMsgUtitl processing. The state section shows the error,
                // whose click retries.
                if (code.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
                LogUtils.eTag(TAG, code + msg);
                setAdapter(LoadState.Load_err);
                //控制全部播放
                if (ObjectUtils.isNotEmpty((NewSongListActivity) getActivity())) {
                    ((NewSongListActivity) getActivity()).showAllBtn(false, null);
                }
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });
    }

    /**
     * Returns early if findView found no list, which leaves both adapters unset.
     */
    private void iniAdapters() {
        if (null == rv_sheet) return;
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        rv_sheet.setLayoutManager(virtualLayoutManager);

        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
        rv_sheet.setAdapter(mDelegateAdapter);
        customContentAdapter = new CustomContentAdapter();
        // A click on the state section retries the request.
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // Portrait: a two-column grid with 6dp and 11dp gaps and 15dp side padding; with
        // autoExpand off, a short last row is not stretched to fill the width.
        if (ScreenUtils.isPortrait()) {
            //竖屏
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);

            gridLayoutHelper.setHGap((int) mContext.getResources().getDimension(R.dimen.dp_6));
            gridLayoutHelper.setVGap((int) mContext.getResources().getDimension(R.dimen.dp_11));
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_15));
            gridLayoutHelper.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_15));

            newSongAdapter = new NewSongAdapter(mContext, gridLayoutHelper);
        } else {
            //横屏
            LinearLayoutHelper helper = new LinearLayoutHelper();
            // Landscape: the helper gets 242dp of padding on both sides, and the list itself gets
            // 24dp on the left.
            helper.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_242));
            helper.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_242));
            rv_sheet.setPadding((int) mContext.getResources().getDimension(R.dimen.dp_24), 0, 0, 0);
            // Replaces the VirtualLayoutManager set above with a horizontal GridLayoutManager; in
            // horizontal orientation the span count of 3 is the number of rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_sheet.setLayoutManager(gridLayoutManager);
            newSongAdapter = new NewSongAdapter(mContext, helper);
        }

        // The order sets the layout: the state section comes first, above the songs.
        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, newSongAdapter));
        // Posted so it runs after layout, when getMeasuredWidth and getMeasuredHeight hold real
        // values for the state section's size; the minimum height of 2000 is in pixels.
        rv_sheet.post(new Runnable() {
            @Override
            public void run() {
                rv_sheet.setMinimumHeight(2000);
                if (customContentAdapter != null)
                    customContentAdapter.setSize(rv_sheet.getMeasuredWidth(), rv_sheet.getMeasuredHeight());
            }
        });
    }

    /**
     * Every state is passed to the state section, and any state other than success also hides the
     * song section; success leaves the section as onSuccess set it.
     */
    private void setAdapter(LoadState state) {
        customContentAdapter.setLoadState(state);
        if (!ObjectUtils.equals(state, LoadState.Load_success)) {
            newSongAdapter.hideAdapter();
        }
    }

    /**
     * Exposes the song adapter's data; iniAdapters must have run first.
     */
    public List<Content> getDataList() {
        return newSongAdapter.getmDataSource();
    }

}
