/*
 * Lists search suggestion strings and colours every character in each one that also occurs in the
 * current search key, which arrives with the data through setData. A tap reports the row's
 * position to the listener given to setClickListener.
 */
package com.zendarel.car.music.adapter;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyAdapter extends RecyclerView.Adapter<SearchKeyAdapter.VH> {

    /**
     * Starts empty so getItemCount works before the first setData.
     */
    private List<String> list = new ArrayList<>();
    private OnItemClickListener clickListener;
    /**
     * Read with length() while binding any non-empty entry, so setData must pass a non-null key
     * whenever the list has such entries.
     */
    private String key;

    public void setData(List<String> data,String key) {
        if (ObjectUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        list = data;
        this.key = key;
        notifyDataSetChanged();
    }

    /**
     * Only rows bound after this call get a click handler. Rows already on screen gain it when
     * they are rebound.
     */
    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_key, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VH vh, final int i) {
        // An empty entry clears the row's text and click handler, then returns before binding.
        if(ObjectUtils.isEmpty(list.get(i))){
            vh.tv_search.setText("");
            vh.itemView.setOnClickListener(null);
            return;
        }
        // Trimmed before matching, so highlight positions are indexes into the trimmed text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(list.get(i).trim());
        if(ssb.toString().length() > 0 && key.length() > 0){//设置内容的字体颜色
            // Highlighting works per character, not per substring. With key "ab" and entry "cab",
            // indexes 1 and 2 are coloured. With key "a" and entry "aa", both characters are
            // coloured.
            for(int m = 0; m < key.length(); m++) {
                char c = key.charAt(m);
                for(int n = 0; n < ssb.length(); n++){
                    if(ssb.charAt(n) == c){
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(vh.itemView.getContext().getResources().getColor(R.color.color_4665D3));
                        ssb.setSpan(colorSpan, n, n + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        vh.tv_search.setText(ssb);

        if(clickListener != null){
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time.
                    clickListener.click(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VH extends RecyclerView.ViewHolder {
        TextView tv_search;
        public VH(View itemView) {
            super(itemView);
            tv_search = itemView.findViewById(R.id.tv_search);
        }
    }
}
