/*
 * Shows the recently played voice books from the local database as a list. Tapping an entry opens
 * its detail page, and in edit mode each row's delete button removes that book from both the
 * database and the list. initServerData builds the adapter, wires its click and delete callbacks,
 * and fills mDataList from SqlProxy. The empty layout becomes visible when the query returns
 * nothing or the last entry is deleted. onVoiceBookPlaying moves the playing book to the top, and
 * changeEditState toggles the delete buttons on an adapter that already exists.
 */
package com.zendarel.car.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.BookDetailActivity;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.proxy.SqlProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.bean.VoiceBookWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LatelyVoiceBookFragment extends CommonFragment {

    private RecyclerView mRvContent;
    /**
     * Backing list handed to the adapter at construction; initServerData refills it in place
     * rather than replacing it, and the click handler reads entries from it by position.
     */
    private List<VoiceBookWrapper> mDataList = new ArrayList<>();
    private BookAdapter mAdapter;
    private View emptyView;

    public static LatelyVoiceBookFragment newInstance() {
        LatelyVoiceBookFragment fragment = new LatelyVoiceBookFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_lately_voice_book;
    }

    @Override
    protected void findView() {
        mRvContent = (RecyclerView) findViewById(R.id.rv_book);
        emptyView = findViewById(R.id.empty_layout);
    }

    @Override
    protected void initView() {

    }

    /**
     * Finds the book with the given id, swaps it into position 0, then refreshes only the two
     * swapped rows. The loop keeps the last match, and with no match index stays 0, so the swap
     * changes nothing. Example: data [A, B, C] with C's id gives index 2, and the list becomes [C,
     * B, A]. Does nothing before initServerData has created the adapter.
     */
    public void onVoiceBookPlaying(String contentId) {
        if (mAdapter != null) {
            int index = 0;
            List<VoiceBookWrapper> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getContentId().equals(contentId)) {
                    index = i;
                }
            }
            Collections.swap(data, 0, index);
            mAdapter.notifyItemChanged(0);
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    protected void initLocalData() {
    }

    @Override
    protected void initServerData() {
        // The delete callback reacts only when the remaining count reaches zero, by showing the
        // empty layout.
        mAdapter = new BookAdapter(R.layout.item_lately_book, mDataList, new OnDeleteDataListener() {
            @Override
            public void onDeleteDataHasSize(int size) {
                if (size == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        mRvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against a click arriving while the backing list is empty.
                if (mDataList.size() > 0) {
                    VoiceBookWrapper voiceBookWrapper = mDataList.get(position);
                    BookDetailActivity.startActivity(getActivity(), voiceBookWrapper.getContentId(), voiceBookWrapper.getContentName(), voiceBookWrapper.getContentPic(), voiceBookWrapper.getWriter());
                }
            }
        });

        // A null result and an empty list are both treated as no history.
        List<VoiceBookWrapper> voiceBookWrappers = SqlProxy.queryVoiceBook();
        if (voiceBookWrappers == null || voiceBookWrappers.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mDataList.clear();
            mDataList.addAll(voiceBookWrappers);
            // Applies the flag set by restoreEditState before the first full refresh, so rows
            // appear with their delete buttons already in the right state.
            mAdapter.setEdit(isEdit);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Set to true by restoreEditState and read only when data loads; changeEditState does not
     * update it.
     */
    private boolean isEdit = false;

    /**
     * Pushes the flag straight into the adapter and redraws every row so each delete button
     * follows it; has no effect before the adapter exists.
     */
    public void changeEditState(boolean isEdit) {
        if (mAdapter != null) {
            mAdapter.setEdit(isEdit);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void saveEditState(Bundle bundle) {

    }

    /**
     * Ignores its argument and turns edit mode on, to be applied when initServerData next loads
     * data.
     */
    public void restoreEditState(String s) {
        isEdit = true;
    }

    @Override
    protected void onViewClick(View v) {

    }

    static class BookAdapter extends BaseQuickAdapter<VoiceBookWrapper, BaseViewHolder> {

        private boolean isEdit = false;
        private OnDeleteDataListener onDeleteDataListener;

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public BookAdapter(int layoutResId, List<VoiceBookWrapper> data, OnDeleteDataListener onDeleteDataListener) {
            super(layoutResId, data);
            this.onDeleteDataListener = onDeleteDataListener;
        }

        @Override
        protected void convert(BaseViewHolder helper, VoiceBookWrapper voiceBookWrapper) {
            helper.setText(R.id.tv_title, voiceBookWrapper.getContentName());
            helper.setText(R.id.tv_author, voiceBookWrapper.getWriter());
            ImageView imgBg = (ImageView) helper.getView(R.id.iv_cover_bg);
            ImageView imgBook = (ImageView) helper.getView(R.id.iv_cover);
            // Loads the same cover twice: a blurred copy (radius 25, downsampled by 8) as the row
            // background and a sharp copy as the cover. Both fall back to the themed default
            // cover.
            Glide.with(getContext())
                    .load(voiceBookWrapper.getContentPic())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8)))
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .into(imgBg);

            Glide.with(getContext())
                    .load(voiceBookWrapper.getContentPic())
                    .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                    .into(imgBook);

            // Visibility follows isEdit, so rows that are already bound need a full refresh after
            // the flag changes.
            helper.setVisible(R.id.iv_delete, isEdit);
            helper.getView(R.id.iv_delete).setOnClickListener((v) -> {
                // Removes the book from the database first, then from the adapter data, redraws
                // all rows and reports the remaining count to the fragment.
                SqlProxy.deleteVoiceBook(voiceBookWrapper);
                getData().remove(voiceBookWrapper);
                notifyDataSetChanged();
                onDeleteDataListener.onDeleteDataHasSize(getData().size());
            });
        }

    }

    /**
     * Callback from the adapter to the fragment after each delete, carrying the number of books
     * left.
     */
    interface OnDeleteDataListener {
        void onDeleteDataHasSize(int size);
    }

}
