/*
 * Shows a fixed list of sound-effect preset keys as tiles and highlights the one matching the key
 * saved in SPUtils under "MUSIC_EFFECT_SETTING", which defaults to "origin". Each bind looks up
 * display text and icons through EffectHelper.getEffectInfo and records the highlighted tile's
 * position in mProPosition. A tap passes the key to the hosting MusicEffectActivity, so the
 * context must be that activity, and then rebinds both the tapped and the previously highlighted
 * tile.
 */
package com.zendarel.car.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.SPUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.MusicEffectActivity;
import com.zendarel.car.music.base.util.EffectHelper;
import com.zendarel.car.music.bean.MusicEffectBean;

import java.util.ArrayList;
import java.util.List;

public class MusicEffectAdapter extends DelegateAdapter.Adapter<MusicEffectAdapter.ViewHolder> {

    private Context context;
    private LayoutHelper mHelper;
    /**
     * Stays -1 until a bind finds the tile matching the saved key; it is updated only when such a
     * tile is bound.
     */
    private int mProPosition = -1;

    public MusicEffectAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.mHelper = helper;
        initEffectList();
    }

    /**
     * The order of additions fixes each key's adapter position; "origin" at position 0 matches the
     * default saved key.
     */
    private void initEffectList() {
        effectList.add("origin");
        effectList.add("Human");
        effectList.add("HIFI");
        effectList.add("panoramasurround");
        effectList.add("3dsurround");
        effectList.add("LiveHouse");
        effectList.add("MusicPalace");
        effectList.add("NiceNation");
        effectList.add("RelaxNation");
        effectList.add("ROCK");
        effectList.add("SuperBass");
        effectList.add("VocalConcert");
        effectList.add("TelevisionStudio");
        effectList.add("KTVroom");
        effectList.add("HeavyBass");
        effectList.add("ShockBass");
        effectList.add("Chinese");
        effectList.add("MiguRadio");
    }

    /**
     * Field initializers run before the constructor body, so this list already exists when the
     * constructor calls initEffectList.
     */
    private List<String> effectList = new ArrayList<>();
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String effectModel = effectList.get(position);
        // The saved key is read again on every bind, so a rebound tile always reflects the latest
        // stored setting.
        String curModel = SPUtils.getInstance().getString("MUSIC_EFFECT_SETTING", "origin");
        MusicEffectBean bean = EffectHelper.getEffectInfo(effectModel);
        // An empty effect name falls back to a fixed label shown in place of a name.
        holder.tvEffectName.setText(TextUtils.isEmpty(bean.getName()) ? "无音效" : bean.getName());
        //根据选中与未选中设置不同的背景图片
        if (effectModel.equals(curModel)) {
            mProPosition = position;
            holder.ivEffect.setImageResource(bean.getSelectedResourceId());
            holder.tvEffectName.setTextColor(context.getResources().getColor(R.color.black));
            holder.itemView.setBackgroundResource(R.mipmap.bg_effect_selected);
        } else {
            holder.ivEffect.setImageResource(bean.getResourceId());
            holder.tvEffectName.setTextColor(context.getResources().getColor(R.color.white_90));
            holder.itemView.setBackgroundResource(R.mipmap.bg_effect_unselected);
        }

        // The tapped position is captured at bind time. Rebinding it and the old mProPosition lets
        // both tiles re-read the saved key; for example, with the highlight at 2 and a tap on 5,
        // rows 5 and 2 are rebound.
        holder.itemView.setOnClickListener(v -> {
            ((MusicEffectActivity) context).changeEffect(effectModel);
            notifyItemChanged(position);
            notifyItemChanged(mProPosition);
        });
    }

    /**
     * Returns -1 if no tile matching the saved key has been bound yet.
     */
    public int getCurSelectedIndex() {
        return mProPosition;
    }

    @Override
    public int getItemCount() {
        return effectList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEffectName;
        ImageView ivEffect;


        public ViewHolder(View view) {
            super(view);
            tvEffectName = view.findViewById(R.id.tv_effect);
            ivEffect = view.findViewById(R.id.iv_effect);
        }
    }
}
