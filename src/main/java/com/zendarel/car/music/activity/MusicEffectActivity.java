/*
 * Shows and changes the music sound-effect setting. The on/off label and the switch image come
 * from the SPUtils key MUSIC_EFFECT_SETTING, where the default "origin" means off and any other
 * value means on. The list below chains CustomContentAdapter ahead of MusicEffectAdapter in one
 * DelegateAdapter. changeEffect applies a type in one step: it updates the switch, hands the type
 * to PlayMusicClient, saves it and posts ON_EFFECT_CHANGE on BusUtils.
 */
package com.zendarel.car.music.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.MusicEffectAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.rich.player.sdk.PlayMusicClient;

import java.util.Arrays;

/**
 * 音效配置主页
 */
public class MusicEffectActivity extends CommonActivity implements View.OnClickListener {
    ImageView iv_back;
    TextView tv_title;
    ImageView ivStatus;
    /**
     * Its text also holds the current state: changeEffectMode reads 已开启 back from it to tell
     * whether the effect is on.
     */
    TextView tv_EffectStatus;
    RecyclerView recyclerView;
    Context mContext;
    MusicEffectAdapter musicEffectAdapter;
    CustomContentAdapter customContentAdapter;
    DelegateAdapter mDelegateAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected void findView() {
        mContext = this;
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_back);
        ivStatus = findViewById(R.id.iv_status);
        tv_EffectStatus=findViewById(R.id.tv_effect_status);

        recyclerView = findViewById(R.id.rv_content);
        iv_back.setImageResource(R.mipmap.ic_back);
        tv_title.setTextColor(getResources().getColor(R.color.item_title));
    }

    @Override
    protected void initLocalData() {
        tv_title.setText(R.string.tip_effects);
        // A missing key reads as "origin", so a first launch shows 已关闭 with the off image.
        boolean isOriginMode=SPUtils.getInstance().getString("MUSIC_EFFECT_SETTING","origin").equals("origin");
        tv_EffectStatus.setText(isOriginMode?"已关闭":"已开启");
        ivStatus.setImageResource(isOriginMode?R.mipmap.btn_jgyx_off:R.mipmap.btn_jgyx_on);
    }

    @Override
    protected void initEvent() {
        iv_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        ivStatus.setOnClickListener(this);
    }

    @Override
    protected void initServerData() {
        initAdapter();
    }

    @Override
    protected void onViewClick(View id) {
        switch (id.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_status:
                changeEffectMode();
                break;

        }
    }

    private void changeEffectMode() {
        // isOriginMode is true when the label reads 已开启, meaning the effect is on. The switch then
        // only turns an active effect back to origin, and does nothing while the label already
        // shows 已关闭.
        boolean isOriginMode=tv_EffectStatus.getText().toString().equals("已开启");
        if(isOriginMode){
            changeEffect("origin");
            if(musicEffectAdapter!=null){
                // Redraws position 0 and the position the adapter reports as selected, so those
                // rows are bound again with the new setting.
                musicEffectAdapter.notifyItemChanged(0);
                musicEffectAdapter.notifyItemChanged(musicEffectAdapter.getCurSelectedIndex());
            }
        }
    }

    private void initAdapter() {
            if(recyclerView==null){
                return;
            }
            // DelegateAdapter is built around this VirtualLayoutManager, and each sub-adapter
            // supplies its own layout helper.
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            mDelegateAdapter = new DelegateAdapter(layoutManager);
            recyclerView.setAdapter(mDelegateAdapter);
            customContentAdapter = new CustomContentAdapter();
            View.OnClickListener clickListener = v -> {
            };
            customContentAdapter.setClickListener(clickListener);
        if(ScreenUtils.isPortrait()){
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setHGap((int) mContext.getResources().getDimension(R.dimen.dp_6)); // 水平间距
            gridLayoutHelper.setVGap((int) mContext.getResources().getDimension(R.dimen.dp_11));// 设置垂直间距
            // setAutoExpand(false) keeps a short last row at column width instead of stretching it
            // across the grid.
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_15));
            gridLayoutHelper.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_15));
            musicEffectAdapter = new MusicEffectAdapter(mContext, gridLayoutHelper);
        }else{
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_24));
            linearLayoutHelper.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_24));
            GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 2);
            layoutManager2.setOrientation(GridLayoutManager.HORIZONTAL);
            // Landscape replaces the VirtualLayoutManager set above with a horizontal
            // GridLayoutManager of two rows, so items run left to right in pairs.
            recyclerView.setLayoutManager(layoutManager2);
            musicEffectAdapter = new MusicEffectAdapter(mContext, linearLayoutHelper);
        }
        // Custom content comes first, so the effect items follow it in the combined list.
        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, musicEffectAdapter));
            // Posted so it runs after the RecyclerView has been laid out; read here directly, the
            // measured width and height would still be 0.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if(customContentAdapter!=null){
                        customContentAdapter.setSize(recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
                    }

                }
            });

    }


    /**
     * type must be non-null; "origin" shows off and every other value shows on. The value is
     * persisted after the player is updated, so initLocalData shows the same state next time.
     */
    public void changeEffect(String type) {
        if(type.equals("origin")){
            ivStatus.setImageResource(R.mipmap.btn_jgyx_off);
            tv_EffectStatus.setText("已关闭");
        }else{
            ivStatus.setImageResource(R.mipmap.btn_jgyx_on);
            tv_EffectStatus.setText("已开启");
        }
        PlayMusicClient.getInstance().setEffect(type);
        SPUtils.getInstance().put("MUSIC_EFFECT_SETTING",type);
        BusUtils.post("ON_EFFECT_CHANGE");
    }
    @Override
    protected int getLayoutID() {
        return R.layout.activity_music_effect_setting;
    }

}
