/*
 * Plays one of three radio streams from three tiles, rl_1 to rl_3, tied to the tags "-1", "-2" and
 * "-3" kept in the shared PlayUtil.PlayRadio. Tapping the tile whose tag is current toggles play
 * and pause. Any other tile first checks login, activation and phone binding, then fetches songs
 * from its own SDK endpoint. playAll queues the songs from index 0 and opens PlayerActivity, and
 * only after that is the tile's tag recorded. onPlaying and onPlayPause set the icons: the pause
 * icon on the active tile and the play icon on the other two.
 */
package com.zendarel.car.music.fragment.radio;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.PlayerActivity;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.DeviceStatusUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.dialog.LoginDialog;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.QuerySongRecommendDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RadioFragment extends CommonFragment  {
    /**
     * Null until findView runs; the iv_1 null checks below stand in for all three views.
     */
    private ImageView iv_1,iv_2,iv_3;
    /**
     * 新建实例
     */
    public static RadioFragment newInstance() {
        RadioFragment recommendPlaylistFragment = new RadioFragment();
        Bundle bundle = new Bundle();
        recommendPlaylistFragment.setArguments(bundle);
        return recommendPlaylistFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_radio;
    }


    @Override
    protected void initView() {

    }


    @Override
    protected void findView() {
        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        iv_3 = (ImageView) findViewById(R.id.iv_3);

        findViewById(R.id.rl_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps are dropped before any play or request.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // "-1" in PlayRadio means this tile's songs are already the loaded queue, so the
                // tap only toggles playback.
                if (Objects.equals(PlayUtil.PlayRadio,"-1")){
                    if (PlayerProxy.isPlaying()) {
                        PlayerProxy.pause();
                    } else {
                        PlayerProxy.play();
                    }
                }else {
                    // Any other tag, including none, loads this tile's list fresh.
                    getList1();
                }
            }
        });

        findViewById(R.id.rl_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Same toggle-or-load choice as the first tile, keyed on "-2".
                if (Objects.equals(PlayUtil.PlayRadio,"-2")){
                    if (PlayerProxy.isPlaying()) {
                        PlayerProxy.pause();
                    } else {
                        PlayerProxy.play();
                    }
                }else {
                    getList2();
                }
            }
        });

        findViewById(R.id.rl_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Same toggle-or-load choice, keyed on "-3".
                if (Objects.equals(PlayUtil.PlayRadio,"-3")){
                    if (PlayerProxy.isPlaying()) {
                        PlayerProxy.pause();
                    } else {
                        PlayerProxy.play();
                    }
                }else {
                    getList3();
                }
            }
        });
    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected void initServerData() {

    }

    public void onPlaying() {
        if (iv_1!=null){
            // Resets all three icons to play first, so only the active tile ends up showing pause;
            // with "-2", iv_2 gets the pause icon and iv_1 and iv_3 keep play.
            onPlayPause();
            switch (PlayUtil.PlayRadio){
                case "-1":
                    iv_1.setImageResource(R.mipmap.btn_diantai_zanting);
                    break;
                case "-2":
                    iv_2.setImageResource(R.mipmap.btn_diantai_zanting);
                    break;
                case "-3":
                    iv_3.setImageResource(R.mipmap.btn_diantai_zanting);
                    break;
                // An unknown tag leaves all three showing the play icon.
                default:
                    break;
            }
        }
    }

    /**
     * Called directly and from onPlaying; every tile gets the play icon.
     */
    public void onPlayPause() {
        if (iv_1!=null) {
            iv_1.setImageResource(R.mipmap.icon_btn_diantai_play);
            iv_2.setImageResource(R.mipmap.icon_btn_diantai_play);
            iv_3.setImageResource(R.mipmap.icon_btn_diantai_play);
        }
    }

    @Override
    protected void initEvent() {

    }


    /**
     * get list
     */
    private void getList1() {
        boolean isLogin = DeviceStatusUtil.isLogin(mContext);
        boolean isActivate = DeviceStatusUtil.isActivate(mContext);
        boolean isBindPhone = DeviceStatusUtil.isBindPhone(mContext);
        // All three flags must hold; otherwise only the login dialog is shown and no request is
        // sent.
        if(isLogin && isActivate && isBindPhone){
            // Arguments are passed as given; the dialog opened in onStart is checked again in
            // onFinish.
            MiguHomeHttpClientManager.getRadioFm("1", 0, 1, -1, new ResultCallback<QuerySongRecommendDataResult>() {
                @Override
                public void onStart() {
                    LoadDialog.showDialog(mContext);
                }

                @Override
                public void onSuccess(QuerySongRecommendDataResult result) {
                    ArrayList<Content> song = result.getData();
                    // A null or empty song list shows a "nothing to play" toast and keeps the
                    // current tag.
                    if (ObjectUtils.isNotEmpty(song)){
                        // The tag is set only when playAll accepted the list, so a refused list
                        // leaves the previous tile active.
                        if(playAll(song)) {
                            PlayUtil.PlayRadio = "-1";
                        }
                    }else {
                        ToastUtil.showToast(mContext, "暂无可播放数据");
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                   // Failures are only logged with the error code; the user sees no toast.
                   LogUtils.eTag("MusicRadioAdapter",errorCode);
                }

                @Override
                public void onFinish() {
                    LoadDialog.checkDialog();
                }
            });
        }else {
            LoginDialog.show(mContext);
        }
    }

    /**
     * get list
     */
    private void getList2() {
        // Same flow as getList1 against getRadioAddicted; success records tag "-2".
        boolean isLogin = DeviceStatusUtil.isLogin(mContext);
        boolean isActivate = DeviceStatusUtil.isActivate(mContext);
        boolean isBindPhone = DeviceStatusUtil.isBindPhone(mContext);
        if(isLogin && isActivate && isBindPhone){
            MiguHomeHttpClientManager.getRadioAddicted("1", 0, new ResultCallback<QuerySongRecommendDataResult>() {
                @Override
                public void onStart() {
                    LoadDialog.showDialog(mContext);
                }

                @Override
                public void onSuccess(QuerySongRecommendDataResult result) {
                    ArrayList<Content> song = result.getData();
                    if (ObjectUtils.isNotEmpty(song)){
                        if (playAll(song)){
                            PlayUtil.PlayRadio = "-2";
                        }
                    }else {
                        ToastUtil.showToast(mContext, "暂无可播放数据");
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    LogUtils.eTag("MusicRadioAdapter",errorCode);
                }

                @Override
                public void onFinish() {
                    LoadDialog.checkDialog();
                }
            });
        }else {
            LoginDialog.show(mContext);
        }
    }

    /**
     * get list
     */
    private void getList3() {
        // Same flow as getList1 against getRadioAmazing; success records tag "-3".
        boolean isLogin = DeviceStatusUtil.isLogin(mContext);
        boolean isActivate = DeviceStatusUtil.isActivate(mContext);
        boolean isBindPhone = DeviceStatusUtil.isBindPhone(mContext);
        if(isLogin && isActivate && isBindPhone){
            MiguHomeHttpClientManager.getRadioAmazing("1", 0, new ResultCallback<QuerySongRecommendDataResult>() {
                @Override
                public void onStart() {
                    LoadDialog.showDialog(mContext);
                }

                @Override
                public void onSuccess(QuerySongRecommendDataResult result) {
                    ArrayList<Content> song = result.getData();
                    if (ObjectUtils.isNotEmpty(song)){
                        if (playAll(song)){
                            PlayUtil.PlayRadio = "-3";
                        }
                    }else {
                        ToastUtil.showToast(mContext, "暂无可播放数据");
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    LogUtils.eTag("MusicRadioAdapter",errorCode);
                }

                @Override
                public void onFinish() {
                    LoadDialog.checkDialog();
                }
            });
        }else {
            LoginDialog.show(mContext);
        }
    }

    /**
     * 添加播放列表 并开始播放
     */
    public boolean playAll(List<Content> songList) {
        // When ListClickUtil refuses the list, nothing is queued and false tells the caller not to
        // record the tag.
        if (ListClickUtil.isCanClick(mContext, songList)) {
            // The queue starts at the first song, index 0.
            PlayUtil.playAll(mContext, songList, 0);
            PlayerActivity.Companion.startActivity(mContext);
            return true;
        }
        return false;
    }

    @Override
    protected void onViewClick(View v) {
    }


}
