/*
 * Shows saved search keys as wrapping chips and keeps them in SPUtils under "SP_KEY_HISTORY" as a
 * JSON array of strings. initServerData reloads the keys from storage into mListHistory, which the
 * adapter reads on every bind. Deleting one key or clearing all of them (after a confirmation
 * dialog) changes the list in memory, saves it and hides the title group once nothing is left.
 * Tapping a key hands it to SearchActivity.search. historyAdapter is created in initView and must
 * exist before initServerData or refreshData notifies it.
 */
package com.zendarel.car.music.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.SearchActivity;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.dialog.AskDialog;
import com.zendarel.car.music.view.lrc.OnComfirmListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;

public class SearchKeyFragment extends CommonFragment {

    private Group title_group;
    private RecyclerView rcv_search_history;
    private ImageView iv_del;
    private HistoryAdapter historyAdapter;
    /**
     * Backing list for HistoryAdapter: getHistory refills this same object in place, while
     * refreshData swaps in another list.
     */
    private ArrayList<String> mListHistory = new ArrayList<>();


    public static SearchKeyFragment newInstance() {
        SearchKeyFragment searchSongFragment = new SearchKeyFragment();
        Bundle bundle = new Bundle();
        searchSongFragment.setArguments(bundle);
        return searchSongFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_search_key;
    }

    @Override
    protected void findView() {
        rcv_search_history = findViewById(R.id.rcv_search_history);
        iv_del = findViewById(R.id.iv_del);
        title_group = findViewById(R.id.title_group);
        iv_del.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The adapter and layout manager are created only while the RecyclerView has no adapter
        // yet, so this can run again without replacing them.
        if (rcv_search_history.getAdapter() == null) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            historyAdapter = new HistoryAdapter();
            rcv_search_history.setLayoutManager(flexboxLayoutManager);
            rcv_search_history.setAdapter(historyAdapter);
        }
    }

    @Override
    protected void initLocalData() {
    }

    @Override
    protected void initServerData() {
        // After reloading, the title group is shown only when at least one key exists.
        getHistory();
        if (ObjectUtils.isNotEmpty(mListHistory)) {
            title_group.setVisibility(View.VISIBLE);
        } else {
            title_group.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
    }


    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                // The list is cleared only inside onConfirm, so dismissing the dialog leaves the
                // history and its storage untouched.
                AskDialog.show(getContext(), new OnComfirmListener() {
                    @Override
                    public void onConfirm() {
                        mListHistory.clear();
                        saveData();
                        historyAdapter.notifyDataSetChanged();
                        title_group.setVisibility(View.GONE);
                    }
                }, "是否清空所有搜索历史？");
                break;
        }
    }

    /**
     * Only the reference changes. The title group is not updated here, but any row bound
     * afterwards makes it visible again.
     */
    public void refreshData(ArrayList<String> mListHistory) {
        this.mListHistory = mListHistory;
        historyAdapter.notifyDataSetChanged();
    }


    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_search_key, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Any bound row means the list is non-empty, so the title group is shown.
            title_group.setVisibility(View.VISIBLE);
            holder.tv_title.setText(mListHistory.get(position));
            holder.iv_del_key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read when the tap happens, not the bind-time position, so it
                    // stays correct after earlier removals. The key is removed by value, which
                    // drops the first equal string.
                    mListHistory.remove(mListHistory.get(holder.getAdapterPosition()));
                    saveData();
                    if (ObjectUtils.isEmpty(mListHistory)) {
                        title_group.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                }
            });

            // Tapping a row runs a new search with that key through the host SearchActivity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SearchActivity) getActivity()).search(mListHistory.get(holder.getAdapterPosition()), true);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mListHistory.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_title;
            private ImageView iv_del_key;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                iv_del_key = itemView.findViewById(R.id.iv_del_key);
            }
        }
    }

    /**
     * When nothing is stored, the default "[]" parses to an empty list. Clearing and refilling
     * keeps the object the adapter reads.
     */
    private void getHistory() {
        ArrayList<String> mList = GsonUtils.fromJson(SPUtils.getInstance().getString("SP_KEY_HISTORY", new JSONArray().toString()), new TypeToken<ArrayList<String>>() {
        }.getType());
        mListHistory.clear();
        mListHistory.addAll(mList);
    }

    private void saveData() {
        // Only the saved copy is trimmed, not the list in memory: like SearchActivity, the 20
        // newest keys are kept.
        ArrayList<String> save = ((ArrayList<String>) mListHistory.clone());
        // With 25 keys in memory, min is 20, so indices 0 to 19 are written. With 5 keys, all 5
        // are written.
        int min = Math.min(save.size(), 20);
        // This local JSONArray hides the field of the same name and is the form that gets stored.
        JSONArray mListHistory = new JSONArray();
        for (int i = 0; i < min; i++) {
            mListHistory.put(save.get(i));
        }
        // The data is written under the same key that getHistory reads.
        SPUtils.getInstance().put("SP_KEY_HISTORY", mListHistory.toString());
    }
}
