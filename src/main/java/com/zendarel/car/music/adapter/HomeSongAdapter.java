/*
 * Shows a home-screen song section as one vlayout row, holding a title bar and a nested
 * RecyclerView of songs, and shows it only while its list has items. setDataSource stores the list
 * and sets the visibility flag that getItemCount reads, and hideAdapter clears that flag. Each
 * bind rebuilds the nested list with a new SongAdapter: a two-column grid in portrait, or a
 * horizontal three-row grid in landscape. After a 300 ms delay, the nested list gets a minimum
 * height computed from the item count. Tapping the title opens the song list for the stored
 * column, or shows a toast if no column has been set yet.
 */
package com.zendarel.car.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.NewSongListActivity;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.PlayListBean;
import com.rich.homeplatformlibrary.bean.Column;

import java.util.Arrays;
import java.util.List;

/**
 * 单曲推荐
 */
public class HomeSongAdapter extends DelegateAdapter.Adapter<HomeSongAdapter.ViewHolder> {
    private Context mContext;
    private List<PlayListBean> mDataSource;
    //显隐
    private boolean mIsVisiable = false;
    private SongAdapter songAdapter;
    //跳转到更多新歌列表
    private Column newSongListColumn;

    public HomeSongAdapter(Context context) {
        this.mContext = context;
    }

    public Column getNewSongListColumn() {
        return newSongListColumn;
    }

    public List<PlayListBean> getmDataSource() {
        return mDataSource;
    }

    public void setNewSongListColumn(Column newSongListColumn) {
        this.newSongListColumn = newSongListColumn;
    }

    public void setDataSource(List<PlayListBean> dataSource) {
        this.mDataSource = dataSource;
        // A null or empty list hides the single row and a non-empty one shows it, so callers don't
        // toggle visibility separately.
        mIsVisiable = ObjectUtils.isNotEmpty(dataSource);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The outer section is at most one full-width item, so a plain linear helper is enough.
        return new LinearLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_song, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText("单曲推荐");
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The column is read when the title is clicked, not when the row is bound, so a
                // column set after binding is still used.
                if(newSongListColumn != null){
                    NewSongListActivity.start(mContext, newSongListColumn.getColumnId());
                }else{
                    ToastUtil.showToast(mContext, "数据拉取中...");
                }
            }
        });
        // Runs on every bind, so each rebind replaces the nested layout manager, delegate adapter
        // and songAdapter rather than reusing them.
        iniAdapters(holder.main_view);
    }

    private void iniAdapters(RecyclerView main_view) {
        if (main_view == null) {
            return;
        }
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        main_view.setLayoutManager(virtualLayoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        main_view.setAdapter(delegateAdapter);

        // Orientation is checked at bind time, so a rotation only takes effect when the row is
        // bound again.
        if(ScreenUtils.isPortrait()){
            GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setHGap((int) mContext.getResources().getDimension(R.dimen.dp_6));
            layoutHelper.setVGap((int) mContext.getResources().getDimension(R.dimen.dp_11));
            layoutHelper.setAutoExpand(false);
            songAdapter = new SongAdapter(mContext, layoutHelper);
        }else{
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

            // This replaces the VirtualLayoutManager set above, while the DelegateAdapter built
            // with it stays the list's adapter; items flow down three rows and then across.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            main_view.setLayoutManager(gridLayoutManager);

            songAdapter = new SongAdapter(mContext, layoutHelper);
        }

        delegateAdapter.addAdapters(Arrays.asList(songAdapter));
        // The nested adapter gets the same list reference this adapter holds.
        songAdapter.setData(mDataSource);
        main_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getHeight runs when the delayed task fires, so it uses whatever mDataSource
                // holds at that moment.
                main_view.setMinimumHeight(getHeight());
            }
        }, 300);
    }

    /**
     * 按两列计算列表最小高度，横屏最多三行
     */
    private int getHeight() {
        if (ObjectUtils.isEmpty(mDataSource)) {
            return 0;
        }

        int rows;
        // Rounds up to whole rows of two: 4 items give 2 rows, and 5 give 2 + 1 = 3.
        if (mDataSource.size() % 2 == 0) {
            rows = mDataSource.size() / 2;
        } else {
            rows = mDataSource.size() / 2 + 1;
        }
        if (!ScreenUtils.isPortrait()) {
            // The landscape grid has three rows, so the count is capped there; 9 items give 5
            // rows, which become 3.
            rows = Math.min(rows, 3);
        }
        // Multiplies rows by R.dimen.dp_47 and subtracts R.dimen.dp_11, the dimension used as the
        // portrait vertical gap; 3 rows give 3 × dp_47 − dp_11.
        return (int) (rows * mContext.getResources().getDimension(R.dimen.dp_47) - mContext.getResources().getDimension(R.dimen.dp_11));
    }

    @Override
    public int getItemCount() {
        // The section is always zero or one item, and never one per song.
        return mIsVisiable ? 1 : 0;
    }

    /**
     * 隐藏此列表
     */
    public void hideAdapter() {
        // The list is kept, so a later setDataSource with items shows the row again.
        mIsVisiable = false;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private LinearLayout ll_title;
        private RecyclerView main_view;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            ll_title = view.findViewById(R.id.ll_title);
            main_view = view.findViewById(R.id.main_view);
        }
    }
}
