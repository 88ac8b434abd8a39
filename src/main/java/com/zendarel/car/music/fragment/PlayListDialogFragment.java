/*
 * Shows the player's current queue in a dialog pinned to the left edge at full height, with the
 * playing entry marked. getdata turns the player queue into PlayEntity rows in the shared
 * playEntityList, marks one entry, records its index in mPos and updates the count text.
 * onViewCreated calls it before initView, so the adapter starts with the list already filled. A
 * player event listener, registered in onCreate and removed in onDestroy, redraws on play or pause
 * and rebuilds the list on a track change. Tapping the root layout dismisses the dialog.
 */
package com.zendarel.car.music.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.PlayListDialogAdapter;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.bean.PlayEntity;
import com.zendarel.car.music.view.CenterLayoutManager;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.sdk.IPlayEventListener6;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * 播放列表的fragment
 */

public class PlayListDialogFragment extends DialogFragment {

    private RecyclerView rvPlayList;
    private TextView tvPlayCount;
    private PlayListDialogAdapter adapter;
    /**
     * One list for the whole life of the dialog; getdata clears and refills it, and the adapter is
     * given this same object.
     */
    private List<PlayEntity> playEntityList = new ArrayList<>();
    private FrameLayout parentLayout;

    private CenterLayoutManager centerLayoutManager;

    /**
     * Index of the marked entry; keeps its last value when a rebuild marks nothing.
     */
    private int mPos;

    public static PlayListDialogFragment newInstance() {
        return new PlayListDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the window to the left at full height, with the width from getDialogWidth and the
        // themed background colour.
        Window window = getDialog().getWindow();
        if (window != null) {
            ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.background));
            window.setBackgroundDrawable(drawable);
        /*
         * 为获取屏幕宽、高
         */
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.LEFT;
            layoutParams.width = getDialogWidth();
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Landscape uses 80% of the app screen width and portrait uses all of it; for example, 1920 px
     * in landscape gives (int)(1920 * 0.8) = 1536.
     */
    private int getDialogWidth() {
        int width = ScreenUtils.getAppScreenWidth();
        if (ScreenUtils.isLandscape()) {
            return (int) (width * 0.8f);
        } else {
            return (int) (width * 1f);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvPlayCount = view.findViewById(R.id.tv_play_count);
        rvPlayList = view.findViewById(R.id.rv_play_list);
        parentLayout = view.findViewById(R.id.parent);
        // getdata runs before initView so the adapter is created with the list already filled;
        // getdata needs tvPlayCount, which is looked up just above.
        getdata();
        initView();
    }

    protected void initView() {
        centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvPlayList.setLayoutManager(centerLayoutManager);
        // A delete rebuilds the list from the player; a click smooth-scrolls that row to the
        // centre through CenterLayoutManager, using a fresh RecyclerView.State.
        adapter = new PlayListDialogAdapter(getContext(), new PlayListDialogAdapter.DeleteListener() {
            @Override
            public void onDeleteClick() {
                getdata();
            }

            @Override
            public void OnClick(int position) {
                centerLayoutManager.smoothScrollToPosition(rvPlayList, new RecyclerView.State(), position);
            }
        });
        adapter.setData(playEntityList);
        rvPlayList.setAdapter(adapter);

        // A tap on the root layout that no child consumes closes the dialog.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only play, pause and track change have handlers; all three use adapter, which is created in
     * initView.
     */
    private IPlayEventListener6 iPlayEventListener = new IPlayEventListener6() {
        @Override
        public void onPlaying() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPlayPause() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPlayError(String s, String s1) {

        }

        @Override
        public void onBufferChange(String s) {

        }

        @Override
        public void onSeekComplete(String contentId) {

        }

        @Override
        public void onPlayListEnd() {

        }

        @Override
        public void onPlayListReSet(String s) {

        }

        @Override
        public void onPlayChange() {
            // A track change moves the mark, so the list is rebuilt and handed to the adapter
            // again.
            getdata();
            adapter.setData(playEntityList);
        }

        @Override
        public void onStopAndClear() {

        }

        @Override
        public void onPreChange() {

        }

        @Override
        public void onResumePlay() {

        }

        @Override
        public void onPlayModeCustom(int i) {

        }

        @Override
        public void onStopPlay() {

        }

        @Override
        public void onOtherMessage(String s, String s1) {

        }
    };

    /**
     * Rebuilds playEntityList in place from the player's queue. The same list object is the one
     * given to the adapter. With an empty queue the list ends up empty and the count text shows
     * zero.
     */
    protected void getdata() {
        playEntityList.clear();

        LinkedList<ContentSection> data = PlayMusicClient.getInstance().getPlayingMusic();
        // Position reported by the player; -1 means none, so the first pass then marks nothing.
        int pos = PlayMusicClient.getInstance().getPlayPos();


        if (null == data || data.size() == 0) {
            tvPlayCount.setText("播放列表（" + playEntityList.size() + "首）");
        } else {
            for (int i = 0; i < data.size(); i++) {
                PlayEntity playEntity = new PlayEntity();
                // First pass: marks the entry at the player's position and copies that position
                // into mPos.
                if (pos != -1) {
                    if (pos == i) {
                        playEntity.isCheck = true;
                        mPos = pos;
                    } else {
                        playEntity.isCheck = false;
                    }
                } else {
                    playEntity.isCheck = false;
                }
                playEntity.section = data.get(i);
                playEntityList.add(playEntity);
            }

            {
                // Second pass: the current song's id takes priority over the position. Example:
                // pos 2, while the current id first appears at index 4, leaves only index 4 marked
                // and mPos at 4. With no id match, the marks from the first pass stay.
                // Objects.equals also matches two null ids.
                ContentSection curMusic = PlayerProxy.getCurMusicInfo();
                if (curMusic != null) {
                    // mark only the first entry matching the current song, if any
                    int curIndex = -1;
                    for (int i = 0; i < playEntityList.size(); i++) {
                        PlayEntity playEntity = playEntityList.get(i);
                        if (Objects.equals(curMusic.getContentId(), playEntity.section.getContentId())) {
                            curIndex = i;
                            break;
                        }
                    }
                    if (curIndex != -1) {
                        mPos = curIndex;
                        for (int i = 0; i < playEntityList.size(); i++) {
                            playEntityList.get(i).isCheck = i == curIndex;
                        }
                    }
                }
            }

            // Example: five queued songs give "播放列表（5首）".
            tvPlayCount.setText("播放列表（" + playEntityList.size() + "首）");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations last for the fragment's whole life and are undone in onDestroy.
        BusUtils.register(this);
        PlayMusicClient.getInstance().registerPlayEventListener(iPlayEventListener);
    }

    @Override
    public void onDestroy() {
        // Stops player events before teardown begins, then leaves the bus after it.
        PlayMusicClient.getInstance().unRegisterPlayEventListener(iPlayEventListener);
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the last marked entry into view each time the dialog
        // resumes.
        rvPlayList.scrollToPosition(mPos);
    }

    /**
     * Theme change: rebuilds the list and redraws every row; skipped until initView has created
     * the adapter.
     */
    public void onEventThemeUpdate() {
        if (null != adapter) {
            getdata();
            adapter.setData(playEntityList);
            adapter.notifyDataSetChanged();
        }
    }
}
