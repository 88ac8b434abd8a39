/*
 * Shows a home-screen audiobook section as one vlayout row with a title bar and a nested
 * RecyclerView of Content items, reusing the song item layout. setDataSource stores the list and
 * sets the visibility flag that getItemCount reads, and hideAdapter clears it. Each bind rebuilds
 * the nested list with a new VoiceBookAdapter: a four-column grid in portrait, or a single
 * horizontal row in landscape. A delayed task then sets the list's minimum height from the item
 * count. Tapping the title always opens BookActivity.
 */
package com.zendarel.car.music.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.zendarel.car.music.activity.BookActivity;
import com.rich.homeplatformlibrary.bean.Content;

import java.util.Arrays;
import java.util.List;

/**
 * 听书
 */
public class HomeVoiceBookAdapter extends DelegateAdapter.Adapter<HomeVoiceBookAdapter.ViewHolder> {
    private Context mContext;
    private List<Content> mDataSource;
    private boolean mIsVisiable = false;
    private VoiceBookAdapter voiceBookAdapter;

    public HomeVoiceBookAdapter(Context context) {
        this.mContext = context;
    }

    public List<Content> getmDataSource() {
        return mDataSource;
    }

    public void setDataSource(List<Content> dataSource) {
        this.mDataSource = dataSource;
        // A null or empty list hides the single row and a non-empty one shows it.
        mIsVisiable = ObjectUtils.isNotEmpty(dataSource);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same item_home_song layout as the song section, so the tv_name, ll_title
        // and main_view ids must exist there.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_song, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText("听书推荐");
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, BookActivity.class));
            }
        });
        // Runs on every bind, so the nested manager, delegate adapter and voiceBookAdapter are
        // recreated each time.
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

        if (ScreenUtils.isPortrait()) {
            GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
            layoutHelper.setHGap((int) mContext.getResources().getDimension(R.dimen.dp_15));
            layoutHelper.setVGap((int) mContext.getResources().getDimension(R.dimen.dp_10));
            layoutHelper.setAutoExpand(false);
            voiceBookAdapter = new VoiceBookAdapter(mContext, layoutHelper);
        }else{
            // The constructor value R.dimen.dp_20 is the helper's divider height, and left and
            // right padding of R.dimen.dp_15 is set on the helper below.
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper((int) mContext.getResources().getDimension(R.dimen.dp_20));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            layoutHelper.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_15));
            layoutHelper.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_15));
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // This replaces the VirtualLayoutManager set above with a horizontal
            // LinearLayoutManager, while the DelegateAdapter built on the virtual manager stays
            // attached.
            main_view.setLayoutManager(linearLayoutManager);
            voiceBookAdapter = new VoiceBookAdapter(mContext, layoutHelper);
        }
        delegateAdapter.addAdapters(Arrays.asList(voiceBookAdapter));
        // The nested adapter gets the same list reference this adapter holds.
        voiceBookAdapter.setData(mDataSource);

        main_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getHeight is evaluated when the 300 ms task runs, after the list and orientation
                // may have changed.
                main_view.setMinimumHeight(getHeight());
            }
        }, 300);
    }

    /**
     * 按四列计算列表最小高度
     */
    private int getHeight() {
        if (ObjectUtils.isEmpty(mDataSource)) {
            return 0;
        }

        int rows;
        // Landscape is one horizontal row whatever the count, and portrait rounds up to rows of
        // four: 8 items give 2 rows, and 9 give 2 + 1 = 3.
        if (!ScreenUtils.isPortrait()) {
            rows = 1;
        } else if (mDataSource.size() % 4 == 0) {
            rows = mDataSource.size() / 4;
        } else {
            rows = mDataSource.size() / 4 + 1;
        }

        // Multiplies rows by R.dimen.dp_131 and subtracts R.dimen.dp_10, the dimension used as the
        // portrait vertical gap; 2 rows give 2 × dp_131 − dp_10.
        return (int) (rows * mContext.getResources().getDimension(R.dimen.dp_131) - mContext.getResources().getDimension(R.dimen.dp_10));
    }

    @Override
    public int getItemCount() {
        // The section is always zero or one item.
        return mIsVisiable ? 1 : 0;
    }

    /**
     * 隐藏此列表
     */
    public void hideAdapter() {
        // The data is kept, so calling setDataSource with items shows the section again.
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
