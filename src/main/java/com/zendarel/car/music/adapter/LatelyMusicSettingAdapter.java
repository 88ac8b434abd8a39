/*
 * Lists recent-play setting choices as radio-style checkboxes, one bean marked current after a
 * tap. A tap, ignored when ClickUtil judges it too fast, marks that bean current, clears the
 * others, passes the chosen bean to the listener and redraws; binding then checks the box and
 * shows the tip icon only where isCurSet is true.
 */
package com.zendarel.car.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.bean.LatelySettingBean;

import java.util.List;

/**
 * 此类用于：最近播放设置页的adapter
 */
public class LatelyMusicSettingAdapter extends RecyclerView.Adapter<LatelyMusicSettingAdapter.ViewHolder> {

    /**
     * Kept as passed, so setCurSet calls on tap change the caller's own beans.
     */
    private List<LatelySettingBean> mDataSource;
    private OnSettingChangeListener listener;

    public LatelyMusicSettingAdapter(List<LatelySettingBean> mDataSource, OnSettingChangeListener listener) {
        this.mDataSource = mDataSource;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lately_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        final LatelySettingBean bean = mDataSource.get(pos);
        holder.cb_selected.setText(bean.getLabel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Uses the position captured at bind time.
                changeCurSetting(pos);
            }
        });
        LogUtils.eTag("lmsa", bean.isCurSet());
        // The checked state and the tip icon both follow isCurSet.
        if (bean.isCurSet()) {
            holder.cb_selected.setChecked(true);
            holder.iv_tips.setVisibility(View.VISIBLE);
        } else {
            holder.cb_selected.setChecked(false);
            holder.iv_tips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Walks all beans once; the listener runs inside the loop when it reaches pos, so beans after
     * pos may still be marked current at that moment.
     */
    private void changeCurSetting(int pos) {
        int size = mDataSource.size();
        for (int i = 0; i < size; i++) {
            if (i == pos) {
                LatelySettingBean bean = mDataSource.get(i);
                bean.setCurSet(true);
                listener.onSettingChanged(mDataSource.get(i));
            } else {
                mDataSource.get(i).setCurSet(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cb_selected;
        private ImageView iv_tips;

        public ViewHolder(View itemView) {
            super(itemView);
            cb_selected = (CheckBox) itemView.findViewById(R.id.cb_select);
            iv_tips = (ImageView) itemView.findViewById(R.id.iv_tips);

        }
    }

    public interface OnSettingChangeListener {
        void onSettingChanged(LatelySettingBean bean);
    }
}
