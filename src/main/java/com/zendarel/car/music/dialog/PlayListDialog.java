/*
 * Shows the player's current queue as a left-anchored, full-height list panel, with the item count
 * given in songs, and lets rows be deleted. initView fills playEntityList from PlayMusicClient.
 * initServerData wires the adapter to that list, together with a listener for deletes and taps,
 * then scrolls to the playing row. Playback and theme events refill the list in place through
 * notifyDataSetChanged, but only while the dialog is showing and the adapter exists.
 */
package com.zendarel.car.music.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.PlayListDialogAdapter;
import com.zendarel.car.music.base.base.CommonDialog;
import com.zendarel.car.music.bean.PlayEntity;
import com.zendarel.car.music.view.CenterLayoutManager;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.sdk.PlayMusicClient;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PlayListDialog extends CommonDialog {
    private RecyclerView rvPlayList;
    private FrameLayout parentLayout;
    private Context context;
    private PlayListDialogAdapter adapter;
    private List<PlayEntity> playEntityList = new ArrayList<>();
    private CenterLayoutManager centerLayoutManager;
    /**
     * Playing-row index from the latest getdata that matched a row. It starts at 0 and is left
     * unchanged when no row matches.
     */
    private int mPos;
    private TextView tvPlayCount;
    public PlayListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected void findView() {
        rvPlayList = findViewById(R.id.rv_play_list);
        parentLayout = findViewById(R.id.parent);
        tvPlayCount=findViewById(R.id.tv_play_count);
        // Adds 90 pixels of bottom padding and sets the other sides to zero.
        rvPlayList.setPadding(0,0,0,90);
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.background)));
        getdata();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected int getLayoutID() {
        return  R.layout.fragment_play_list_dialog;
    }


    /**
     * 更新
     */
    public void onEventPlaying() {
        notifyDataSetChanged();
    }


    /**
     * 更新主题颜色
     */
    public void onEventThemeUpdate() {
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (!isShowing()) {
            // A hidden dialog neither reads the queue nor redraws.
            return;
        }
        // Before initServerData has created the adapter, refresh requests are dropped.
        if (adapter != null) {
            getdata();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 数据赋值
     */
    @Override
    protected void initServerData() {
        centerLayoutManager = new CenterLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvPlayList.setLayoutManager(centerLayoutManager);
        adapter = new PlayListDialogAdapter(getContext(),new PlayListDialogAdapter.DeleteListener() {
            @Override
            public void onDeleteClick() {
                // After a row is deleted, playEntityList is rebuilt from the player's queue. This
                // callback does not notify the adapter itself.
                getdata();
            }

            // 居中列表
            @Override
            public void OnClick(int position) {
                // Scrolls the list to the tapped row with animation through the same layout
                // manager the RecyclerView uses.
                centerLayoutManager.smoothScrollToPosition(rvPlayList, new RecyclerView.State(), position);
            }
        });
        adapter.setData(playEntityList);
        rvPlayList.setAdapter(adapter);

        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the outer frame closes the dialog.
                dismiss();
            }
        });
        // Opens the list at the playing row, for example row 3 when the queue's play position is
        // 3.
        rvPlayList.scrollToPosition(mPos );
    }
    @Override
    protected int getWidth() {
        return getDialogWidth();
    }
    @Override
    protected int getHeight() {
        return ScreenUtils.getScreenHeight();
    }
    /**
     * A null or empty queue leaves the list empty and the count label at zero. A play position
     * of -1 or out of range checks no row.
     */
    protected void getdata() {
        playEntityList.clear();
        LinkedList<ContentSection> playList = PlayMusicClient.getInstance().getPlayingMusic();
        int position=PlayMusicClient.getInstance().getPlayPos();
        if(playList!=null&&playList.size()!=0){
            for (int i = 0; i < playList.size(); i++) {
                PlayEntity playEntity=new PlayEntity();
                // Example: with play position 1 and three queued items, only the second PlayEntity
                // is checked, and mPos becomes 1.
                if(position!=-1&&position==i){
                    playEntity.isCheck =true;
                    mPos=position;
                }else{
                    playEntity.isCheck =false;
                }

                playEntity.section=playList.get(i);
                playEntityList.add(playEntity);
            }
        }
        // The label is set outside the null check, so it always shows the current count, for
        // example "播放列表（7首）" for seven songs.
        tvPlayCount.setText("播放列表（"+playEntityList.size()+"首）");
    }

    private int getDialogWidth() {
        // Uses 80% of the app width in landscape and the full width in portrait. For example, a
        // 1280-pixel landscape width gives 1024.
        return (int) (ScreenUtils.getAppScreenWidth() * (ScreenUtils.isLandscape() ? 0.8f : 1f));
    }
    @Override
    protected int getGravity() {
        return Gravity.LEFT;
    }
}
