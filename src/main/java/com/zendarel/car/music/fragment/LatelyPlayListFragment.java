/*
 * Shows the playlists stored in local history as cover cards, lets them be deleted in edit mode,
 * and opens a playlist's detail screen on tap. initServerData builds PlayListAdapter over
 * mDataList and fills it from SqlProxy.queryPlayList. Deletes go to the database and the adapter's
 * data, and the remaining size is reported back through OnDeleteDataListener so the fragment can
 * show emptyView. onPlaylistPlaying moves the playing playlist to the top of the adapter's data.
 */
package com.zendarel.car.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.SongListDetailActivity;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.proxy.SqlProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.bean.PlayListWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LatelyPlayListFragment extends CommonFragment {

    private RecyclerView mRvContent;
    private List<PlayListWrapper> mDataList = new ArrayList<>();
    private PlayListAdapter mAdapter;

    private View emptyView;

    /**
     * Turned on only by restoreEditState, and used once when initServerData fills the list.
     */
    private boolean isEdit = false;
    private Map<String, Boolean> selecteditemList = new HashMap<>();

    public static LatelyPlayListFragment newInstance() {
        LatelyPlayListFragment fragment = new LatelyPlayListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_lately_playlist;
    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected void findView() {
        mRvContent = (RecyclerView) findViewById(R.id.rv_sheet);
        emptyView = findViewById(R.id.empty_layout);
    }

    @Override
    protected void initView() {

    }

    public void onPlaylistPlaying(String albumId) {
        if (mAdapter != null) {
            List<PlayListWrapper> list = mAdapter.getData();
            // With no match, index stays 0 and the swap below moves nothing.
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                // The loop does not stop early, so the last matching entry wins. Example: in [A,
                // B, C] with albumId "C", index becomes 2, the list becomes [C, B, A], and rows 0
                // and 2 are redrawn.
                if (list.get(i).getContentId().equals(albumId)) {
                    index = i;
                }
            }
            Collections.swap(list, 0, index);
            mAdapter.notifyItemChanged(0);
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void initServerData() {
        mAdapter = new PlayListAdapter(R.layout.item_lately_playlist, mDataList, new OnDeleteDataListener() {
            @Override
            public void onDeleteDataHasSize(int size) {
                // Only an empty result shows emptyView. Nothing in this class hides it again.
                if (size == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        mRvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (mDataList.size() > 0) {
                    PlayListWrapper wrapper = mDataList.get(i);
                    // The content id is parsed as an int, so a non-numeric id throws
                    // NumberFormatException. The tapped view is passed along with the name and
                    // cover.
                    SongListDetailActivity.Companion.startActivity(mContext, Integer.parseInt(wrapper.getContentId()), wrapper.getContentName(),view,wrapper.getContentPic());
                }
            }
        });
        List<PlayListWrapper> list = SqlProxy.queryPlayList();
        // Edit mode is restored only when stored playlists exist. An empty store just shows
        // emptyView.
        if (list != null && list.size() != 0) {
            mDataList.clear();
            mDataList.addAll(list);
            mAdapter.setEdit(isEdit);
            mAdapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    interface OnDeleteDataListener {
        void onDeleteDataHasSize(int size);
    }

    /**
     * Every row is redrawn so that each delete icon follows the new flag.
     */
    public void changeEditState(boolean edit) {
        if (mAdapter != null){
            mAdapter.setEdit(edit);
            mAdapter.notifyDataSetChanged();
        }

    }

    public void saveEditState(Bundle outState) {
    }

    /**
     * Only edit mode is restored. The selection string is not used by this fragment.
     */
    public void restoreEditState(String selectedItem) {
        isEdit = true;
    }

    /**
     * Binds each PlayListWrapper to a card with a blurred background cover and a sharp foreground
     * cover. It shows a delete icon only while isEdit is set.
     */
    static class PlayListAdapter extends BaseQuickAdapter<PlayListWrapper, BaseViewHolder> {

        private OnDeleteDataListener onDeleteDataListener;

        private boolean isEdit = false;

        public PlayListAdapter(int layoutResId, @Nullable List<PlayListWrapper> data, OnDeleteDataListener onDeleteDataListener) {
            super(layoutResId, data);
            this.onDeleteDataListener = onDeleteDataListener;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        @Override
        protected void convert(BaseViewHolder helper, final PlayListWrapper item) {
            helper.setText(R.id.tv_title, item.getContentName());
            ImageView imageView2 = helper.getView(R.id.iv_cover);
            ImageView imageView = helper.getView(R.id.iv_cover_bg);
            Glide.with(getContext())
                    .load(item.getContentPic())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8)))
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .into(imageView);
            Glide.with(getContext())
                    .load(item.getContentPic())
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .into(imageView2);
            // Hidden icons still get the click listener below, but it only fires when the icon is
            // shown.
            helper.setVisible(R.id.iv_delete, isEdit);
            helper.getView(R.id.iv_delete).setOnClickListener(view -> {
                // The lambda captures the item rather than the position, so the right entry is
                // removed even after earlier rows shift. List.remove(Object) drops the first equal
                // element.
                SqlProxy.deletePlayList(item);
                getData().remove(item);
                notifyDataSetChanged();
                // Reports the remaining count after removal, so deleting the last card passes 0
                // and the fragment shows emptyView.
                onDeleteDataListener.onDeleteDataHasSize(getData().size());
            });
        }

    }
}
