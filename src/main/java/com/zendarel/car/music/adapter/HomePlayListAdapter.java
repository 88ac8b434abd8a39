/*
 * Supplies the recommended-playlists block to a vlayout DelegateAdapter as one item that exists
 * only while the data source is non-empty. Each bind rebuilds the nested RecyclerView with a fresh
 * DelegateAdapter holding a new PlayListAdapter. That adapter is laid out as a 4-column grid in
 * portrait or a horizontal row in landscape, and is fed with mDataSource. A delayed step then sets
 * the nested list's minimum height from the item count through getHeight. Tapping the title opens
 * SongSheetActivity.
 */
package com.zendarel.car.music.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.SongSheetActivity;
import com.zendarel.car.music.base.util.ClickUtil;
import com.rich.homeplatformlibrary.bean.SongList;

import java.util.Arrays;
import java.util.List;

public class HomePlayListAdapter extends DelegateAdapter.Adapter<HomePlayListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts false, so nothing shows until setDataSource receives a non-empty list; a null or
     * empty list keeps the block hidden.
     */
    private boolean mIsVisiable = false;
    private List<SongList> mDataSource;
    /**
     * Replaced with a new instance on every bind by iniAdapters.
     */
    private PlayListAdapter playListAdapter;

    public HomePlayListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<SongList> getmDataSource() {
        return mDataSource;
    }

    public void setDataSource(List<SongList> dataSource) {
        mDataSource = dataSource;
        // Visibility follows the data, so a non-empty list shows the block again even after
        // hideAdapter.
        mIsVisiable = ObjectUtils.isNotEmpty(mDataSource);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("hj","excute onCreateViewHolder");
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_song, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.e("hj","bind gedan position="+position);
        holder.tv_name.setText("推荐歌单");
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, SongSheetActivity.class));
            }
        });
        iniAdapters(holder.main_view);
    }

    /**
     * 初始化歌单适配器
     */
    private void iniAdapters(RecyclerView main_view) {
        if (main_view == null) {
            return;
        }
        // A new manager and adapter are built on every bind, so a rebound holder never keeps the
        // previous PlayListAdapter.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        main_view.setLayoutManager(layoutManager);
        final DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        main_view.setAdapter(adapter);

        if (ScreenUtils.isPortrait()) {//为竖屏的时候
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setHGap(((int) mContext.getResources().getDimension(R.dimen.dp_15)));
            gridLayoutHelper.setVGap((((int) mContext.getResources().getDimension(R.dimen.dp_10))));
            gridLayoutHelper.setAutoExpand(false);
            playListAdapter = new PlayListAdapter(mContext, gridLayoutHelper);
        } else {//横屏
            // Landscape: the linear helper gets dp_20 spacing and dp_15 side padding. The
            // RecyclerView's manager is then replaced by a horizontal LinearLayoutManager, which
            // overrides the VirtualLayoutManager set above.
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper((int) mContext.getResources().getDimension(R.dimen.dp_20));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutHelper.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_15));
            linearLayoutHelper.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_15));
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            main_view.setLayoutManager(linearLayoutManager);
            playListAdapter = new PlayListAdapter(mContext, linearLayoutHelper);
        }
        adapter.addAdapters(Arrays.asList(playListAdapter));
        playListAdapter.setData(mDataSource);
        // The minimum height is applied 300 ms after binding, and getHeight reads mDataSource at
        // that moment, not at bind time.
        main_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_view.setMinimumHeight(getHeight());
            }
        }, 300);
    }

    /*
     * 处理空白问题
     * */
    private int getHeight() {
        // Null or empty data gives a height of 0.
        if (ObjectUtils.isEmpty(mDataSource)) {
            return 0;
        }
        // Ceiling division by the 4 grid columns. For example, 9 items give 9/4 + 1 = 3 rows and 8
        // items give 2. Landscape shows a single horizontal row.
        int rows = mDataSource.size() % 4 == 0 ? mDataSource.size() / 4 : mDataSource.size() / 4 + 1 ;
        if (!ScreenUtils.isPortrait()) {
            rows = 1;
        }
        // Example: 9 items in portrait give 3 rows, so the height is 3 × dp_131 − dp_10. The
        // subtracted dp_10 equals the grid's vertical gap in portrait. Landscape always gives
        // dp_131 − dp_10.
        float itemHeight = mContext.getResources().getDimension(R.dimen.dp_131);
        float height = itemHeight * rows - mContext.getResources().getDimension(R.dimen.dp_10);
        return (int) height;
    }


    @Override
    public int getItemCount() {
        return mIsVisiable ? 1 : 0;
    }

    /**
     * 隐藏整个adapter的内容布局
     */
    public void hideAdapter() {
        // Hides the block until the next setDataSource with a non-empty list, which is the only
        // path that shows it again.
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_title;
        private TextView tv_name;
        private RecyclerView main_view;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_title = itemView.findViewById(R.id.ll_title);
            main_view = itemView.findViewById(R.id.main_view);
        }
    }
}
