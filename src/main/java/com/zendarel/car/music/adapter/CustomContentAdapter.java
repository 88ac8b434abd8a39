/*
 * Shows a single placeholder row, either "no data" or "error", as a vlayout section in place of
 * content. setLoadState drives it: success hides the row by setting the count to 0, and any other
 * state shows one row whose view type is no-data for Load_no_data and error for anything else.
 * setSize supplies the row's dimensions applied at bind, and setClickListener supplies the handler
 * attached to the error view.
 */
package com.zendarel.car.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.bean.LoadState;

public class CustomContentAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only ever 0 or 1, switched by hideAdapter and showAdapter.
     */
    private int mItemCount = 0;
    private LoadState loadState;
    private int width;
    private int height;
    /**
     * These type values match the literal 0 and 1 checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int NODATA = 0;
    private final int ERRO = 1;
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * Every state other than Load_success, including null, shows the placeholder row.
     */
    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;
        if (ObjectUtils.equals(loadState,LoadState.Load_success)){
            hideAdapter();
        }else {
            showAdapter();
        }
   }
    public LoadState getLoadState(){
        return loadState;
    }

    /**
     * Call this before binding; the default 0 applied as layout width and height gives a
     * zero-sized row.
     */
    public void setSize(int w, int h){
        width=w;
        height=h;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int typ) {
        if (typ == 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            return new NoDataViewHolder(layoutInflater.inflate(R.layout.layout_load_nodata, viewGroup, false));
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            return new ErroViewHolder(layoutInflater.inflate(R.layout.layout_load_erro, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Size is forced on each bind, overriding whatever the inflated layout declared.
        viewHolder.itemView.getLayoutParams().width=width;
        viewHolder.itemView.getLayoutParams().height=height;

        if (getItemViewType(position) == 1) {
            ErroViewHolder erroViewHolder = (ErroViewHolder) viewHolder;
            // The listener is attached only if already set at bind time; setting it later needs a
            // rebind to take effect.
            if (clickListener != null) {
                erroViewHolder.erro_layout.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null state maps to the error type, since only Load_no_data selects no-data.
        return loadState==LoadState.Load_no_data ? NODATA : ERRO;
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    public void hideAdapter() {
        mItemCount = 0;
        notifyDataSetChanged();
    }

    public void showAdapter() {
        mItemCount = 1;
        notifyDataSetChanged();
    }

    class ErroViewHolder extends RecyclerView.ViewHolder{
        TextView erro_layout;

        public ErroViewHolder(View itemView) {
            super(itemView);
            erro_layout = itemView.findViewById(R.id.erro_layout);

        }
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);

        }
    }
}
