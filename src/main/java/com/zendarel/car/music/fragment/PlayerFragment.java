/*
 * A compact player bar that mirrors the PlayMusicClient singleton: it registers a play-event
 * listener when its layout is requested and reacts to play, pause, track-change, stop and error
 * events by refreshing the title, subtitle, cover, collect icon and a rotating cover animation. A
 * Handler loop, first posted in onResume, polls the client every 800 ms to drive the progress bar.
 * The current track comes from the client's playing list and play position, optionally refreshed
 * from the song-detail service, and track display goes through setView, which also stores
 * mMusicInfo. Clicks route to previous/next, play/pause, the collect toggle, the play list dialog
 * and the full player screen; onDestroyView unregisters the listener, clears the Handler and
 * cancels the animator.
 */
package com.zendarel.car.music.fragment;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.activity.PlayerActivity;
import com.zendarel.car.music.base.BaseApplication;
import com.zendarel.car.music.base.Constants;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.proxy.HttpProxy;
import com.zendarel.car.music.base.proxy.PlayerProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.AdapterFormatUtil;
import com.zendarel.car.music.base.util.DeviceStatusUtil;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.GlideUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.ListToStringUtil;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.widget.ProgressBarView;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.bean.SongDetailResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.sdk.IPlayEventListener6;
import com.rich.player.sdk.PlayMusicClient;

public class PlayerFragment extends CommonFragment implements View.OnClickListener {

    public static final String TAG = PlayerFragment.class.getName();

    public static PlayerFragment newInstance() {
        return new PlayerFragment();
    }

    private boolean isFinishInit = false;
    /**
     * Chooses between start and resume in updataPlayState; set true on every track change and
     * false once playback is reported or play is clicked.
     */
    private boolean isFirstPlay = true;//是否首次播放
    /**
     * Position to seek to on the next onPlaying; a value above zero is applied once there and then
     * reset to 0.
     */
    private long sqCurPlayingTime = 0;

    @Override
    protected int getLayoutID() {
        // Registration happens whenever the base class asks for the layout; onDestroyView
        // unregisters this same listener instance.
        PlayMusicClient.getInstance().registerPlayEventListener(iPlayEventListener);
        return R.layout.fragment_player;
    }

    /**
     * Most callbacks only log; stop, clear, play, pause, change and error events update the view
     * or the play queue.
     */
    private IPlayEventListener6 iPlayEventListener = new IPlayEventListener6() {
        @Override
        public void onPreChange() {
            Log.e("TAG", "onPreChange");
        }

        @Override
        public void onStopAndClear() {
            Log.e("TAG", "onStopAndClear");
            getmMusicInfo();
        }

        @Override
        public void onSeekComplete(String s) {
            Log.e("TAG", "onSeekComplete");
        }

        @Override
        public void onPlayListReSet(String s) {
            Log.e("TAG", "onPlayListReSet");
        }

        @Override
        public void onPlayModeCustom(int i) {
            Log.e("TAG", "onPlayModeCustom");
        }

        @Override
        public void onOtherMessage(String s, String s1) {
            Log.e("TAG", "onOtherMessage");
        }

        @Override
        public void onPlaying() {
            Log.e("TAG", "onPlaying");
            // The stored sound effect, defaulting to "origin", is reapplied each time playback
            // starts.
            String effect = SPUtils.getInstance().getString("MUSIC_EFFECT_SETTING", "origin");
            PlayMusicClient.getInstance().setEffect(effect);
            if (sqCurPlayingTime > 0) {
                PlayMusicClient.getInstance().seek(sqCurPlayingTime);
                sqCurPlayingTime = 0;
            }
            // Cleared before updataPlayState below, so this path always takes the resume branch;
            // an animator that was never started is started by the progress loop instead.
            isFirstPlay = false;

            ContentSection musicInfo = PlayerProxy.getCurMusicInfo();
            if (musicInfo != null) {
                // Only content of type 2 shows the collect button; other types keep its space but
                // hide it.
                ivBtnCollection.setVisibility(musicInfo.getContentType() == 2 ? View.VISIBLE : View.INVISIBLE);
            }
            updataPlayState(true);
        }

        @Override
        public void onPlayError(String s, String s1) {
            Log.e(TAG, "onPlayError: " + s + "," + s1);
            // Branches are tested in order on the message text; the first also contains "get play
            // url failed", so it must come before the generic code checks. For example "get play
            // url failed,999002" lands in the second branch and skips ahead only if
            // ListClickUtil.check allows it.
            if (!TextUtils.isEmpty(s1) && s1.contains("get play url failed,missing permissions")) {
                ToastUtil.showToast(mContext, "该歌曲暂不支持试听，将为您切换到下一首");
                if (ListClickUtil.check(s, s1))
                    PlayerProxy.nextSong(false);
            } else if (!TextUtils.isEmpty(s1) && s1.contains("get play url failed") && s1.contains("999002")) {
                ToastUtil.showToast(mContext, "该歌曲暂不支持试听，将为您切换到下一首");
                if (ListClickUtil.check(s, s1))
                    PlayerProxy.nextSong(false);
            } else if (!TextUtils.isEmpty(s1) && s1.contains("get play url failed") && s1.contains("300004")) {
                ToastUtil.showToast(mContext, "产品鉴权失败");
                PlayMusicClient.getInstance().stopPlayMusic();
                PlayMusicClient.getInstance().stop();
            } else {
                ToastUtil.showToast(mContext, "该歌曲暂不能试听，将为您切换到下一首");
                if (ListClickUtil.check(s, s1))
                    PlayerProxy.nextSong(false);
            }
            // The content id and message are recorded only after check has run for this error.
            ListClickUtil.setContentIdAndErrorType(s, s1);
        }

        @Override
        public void onPlayPause() {
            Log.e("TAG", "onPlayPause");
            updataPlayState(false);
        }

        @Override
        public void onPlayChange() {
            // Clears the recorded error pair so the new track starts with no remembered error.
            ListClickUtil.setContentIdAndErrorType("", "");
            Log.e("TAG", "onPlayChange");
            try {
                isFirstPlay = true;
                // Setting duration to -1 makes the progress loop read the new track's duration on
                // its next playing tick.
                duration = -1;
                getmMusicInfo();
                if (animation != null) {
                    animation.cancel();
                    // Cancelling leaves the cover at its current angle, so a short animator snaps
                    // the rotation back to 0.
                    ObjectAnimator.ofFloat(ivPhoto, "rotation", 0f).start();
                }
                updataPlayState(false);
                if (progressBar != null) progressBar.setProgress(0);
            } catch (Exception e) {

            }
        }

        @Override
        public void onBufferChange(String s) {
            Log.e("TAG", "onBufferChange");
        }

        @Override
        public void onStopPlay() {
            Log.e("TAG", "onStopPlay");
            try {
                // Refreshes from the local queue only, so a stopped or cleared queue falls back to
                // the placeholder in setView.
                getmMusicInfo();
            } catch (Exception e) {

            }
        }

        @Override
        public void onResumePlay() {
            Log.e("TAG", "onResumePlay");
        }

        @Override
        public void onPlayListEnd() {
            Log.e("TAG", "onPlayListEnd");
        }
    };


    private ImageView ivPhoto;
    private ImageView ivBtnPlayer;
    private ImageView ivBtnCollection;
    private TextView tvName;
    private TextView tvAuth;
    private ObjectAnimator animation;
    private ProgressBarView progressBar;
    /**
     * A value of -1 or 0 means the duration is not yet known; mUpdateProgress fills it in.
     */
    private long duration = -1;
    /**
     * Last track handed to setView, possibly null; used by the play bar click and the theme
     * refresh.
     */
    private ContentSection mMusicInfo;


    @Override
    protected void initEvent() {
    }

    @Override
    protected void initLocalData() {
    }

    @Override
    protected void initServerData() {

    }


    @Override
    protected void findView() {
        ivPhoto = (ImageView) findViewById(R.id.ic_photo);
        ImageView iv_btn_left = (ImageView) findViewById(R.id.ic_btn_left);
        ImageView iv_btn_right = (ImageView) findViewById(R.id.ic_btn_right);
        FrameLayout veiw_bg = (FrameLayout) findViewById(R.id.play_bar);
        ivBtnPlayer = (ImageView) findViewById(R.id.ic_btn_player);
        ivBtnCollection = (ImageView) findViewById(R.id.ic_collection_nor);
        ImageView iv_more_btn = (ImageView) findViewById(R.id.ic_more_btn);
        tvName = (TextView) findViewById(R.id.tv_music_title);
        tvAuth = (TextView) findViewById(R.id.tv_music_auth);
        progressBar = (ProgressBarView) findViewById(R.id.bar_play_pro);
        iv_btn_left.setOnClickListener(this);
        iv_btn_right.setOnClickListener(this);
        ivBtnPlayer.setOnClickListener(this);
        ivBtnCollection.setOnClickListener(this);
        iv_more_btn.setOnClickListener(this);
        veiw_bg.setOnClickListener(this);

        // One full turn of 0 to 359 degrees every 30000 ms, linear, so about 12 degrees per
        // second.
        animation = ObjectAnimator.ofFloat(ivPhoto, "rotation", 0.0F, 359.0F);
        animation.setDuration(30000);
        // Repeat count -1 is ValueAnimator.INFINITE and repeat mode 1 is RESTART, so each turn
        // begins again from 0.
        animation.setRepeatCount(-1);
        animation.setRepeatMode(1);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);

        // Skinned placeholder shown until a track's cover is loaded.
        ivPhoto.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_no_play_nor));
    }

    @Override
    protected void initView() {
        // When playback is already running at creation, the button icon and animation are brought
        // in line at once.
        if (PlayMusicClient.getInstance().isPlaying()) {
            progressBar.setMax(1);//先设置为1，便于后续更新进度
            updataPlayState(true);
        }
    }

    @Override
    protected void onViewClick(View view) {
        // Every click, including the play bar, is refused with a toast while the playing list is
        // empty.
        if (ObjectUtils.isEmpty(PlayMusicClient.getInstance().getPlayingMusic())) {
            ToastUtil.showToast(mContext, "当前播放列表没有歌曲");
            return;
        }
        switch (view.getId()) {
            case R.id.ic_more_btn:
                PlayListDialogFragment.newInstance().show(getFragmentManager(), "PlayListDialogFragment");
                break;
            case R.id.ic_btn_left:
                //上一首
                LoadDialog.showDialog(getContext());
                PlayerProxy.preSong(false);
                break;
            case R.id.ic_btn_player:
                if (PlayMusicClient.getInstance().isPlaying()) {
                    PlayMusicClient.getInstance().pause();
                } else {
                    // Starting playback is blocked during a phone call; the loading dialog state
                    // is checked before returning.
                    if (BaseApplication.getApp().getIsPhoneCall()) {
                        ToastUtil.showToastCenter(BaseApplication.getApp().getApplicationContext(), "通话中无法播放");
                        LoadDialog.checkDialog();
                        return;
                    }
                    PlayMusicClient.getInstance().play();
                    isFirstPlay = false;
                }
                break;
            case R.id.ic_btn_right:
                //下一首
                LoadDialog.showDialog(getContext());
                PlayerProxy.nextSong(false);
                break;
            case R.id.ic_collection_nor:
                //收藏
                if (!DeviceStatusUtil.isLogin(mContext)) {
                    LoginDialog.show(mContext);
                    return;
                }
                try {
                    int position = PlayMusicClient.getInstance().getPlayPos();
                    // Only a non-negative play position with a non-empty list selects a track; the
                    // position itself is not compared with the list size.
                    if (position >= 0 && PlayMusicClient.getInstance().getPlayingMusic().size() > 0) {
                        ContentSection musicInfo = PlayMusicClient.getInstance().getPlayingMusic().get(position);
                        // A non-empty local path marks an on-device file, which cannot be
                        // collected.
                        if (!TextUtils.isEmpty(musicInfo.getLocalPath())) {
                            ToastUtil.showToast(mContext, "本地歌曲不能收藏");
                            return;
                        }
                        // A flag of 1 means already collected, so the click toggles it off; any
                        // other value adds it.
                        if (1 == musicInfo.getCollectFlag()) {
                            cancelCollection(musicInfo);
                        } else {
                            addCollection(musicInfo);
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.play_bar:
                // 播放详情
                if (mMusicInfo != null) {
                    PlayerActivity.Companion.startActivity(mContext, mMusicInfo.getContentId(), mMusicInfo.getContentType());
                }
                break;
        }
    }


    /**
     * True shows the pause icon and spins the cover, starting from scratch when isFirstPlay is
     * set; false shows the play icon and pauses the animator at its current angle.
     */
    private void updataPlayState(boolean isPlayer) {
        if (isPlayer) {
            if (!isFirstPlay) {
                animation.resume();
            } else {
                animation.start();
            }
            ivBtnPlayer.setImageResource(R.mipmap.icon_btn_player_pause);
        } else {
            ivBtnPlayer.setImageResource(R.mipmap.icon_btn_player);
            animation.pause();
        }
    }

    /**
     * Picks the track at the play position, or the first list item when the position is -1; any
     * other negative position gives null. For example position -1 with five items shows item 0,
     * while position -2 shows the placeholder.
     */
    public void getmMusicInfo() {
        int playPos = PlayMusicClient.getInstance().getPlayPos();
        ContentSection musicInfo = null;
        if (playPos >= 0) {
            musicInfo = PlayMusicClient.getInstance().getPlayingMusic().get(PlayMusicClient.getInstance().getPlayPos());
        } else if (playPos == -1) {
            if (PlayMusicClient.getInstance().getPlayingMusic() != null && PlayMusicClient.getInstance().getPlayingMusic().size() > 0) {
                musicInfo = PlayMusicClient.getInstance().getPlayingMusic().get(0);
            }
        }
        setView(musicInfo);
    }

    /**
     * Same track choice as getmMusicInfo, but non-local tracks are then refreshed from the
     * song-detail service, and a null track leaves the view untouched instead of showing the
     * placeholder.
     */
    private void getMusicInfo() {
        int playPos = PlayMusicClient.getInstance().getPlayPos();
        ContentSection musicInfo = null;
        if (playPos >= 0) {
            musicInfo = PlayMusicClient.getInstance().getPlayingMusic().get(PlayMusicClient.getInstance().getPlayPos());
        } else if (playPos == -1) {
            if (PlayMusicClient.getInstance().getPlayingMusic() != null && PlayMusicClient.getInstance().getPlayingMusic().size() > 0) {
                musicInfo = PlayMusicClient.getInstance().getPlayingMusic().get(0);
            }
        }

        if (musicInfo != null && musicInfo.isLocal()) {
            setView(musicInfo);
            return;
        }
        // 没有可查询的歌曲
        if (musicInfo == null) {
            return;
        }

        // The type argument 2 is passed for every track, whatever its own content type.
        MiguHomeHttpClientManager.contentSongDetailV2(musicInfo.getContentId(), 2, new ResultCallback<SongDetailResult>() {
            @Override
            public void onSuccess(SongDetailResult result) {
                if (ObjectUtils.isNotEmpty(result.getData())) {
                    // The server's collect flag is copied onto the player's current track so later
                    // collect toggles use the fresh value.
                    if (PlayerProxy.getCurMusicInfo() != null) {
                        PlayerProxy.getCurMusicInfo().setCollectFlag(result.getData().getCollectFlag());
                    }
                    setView(result.getData());
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                System.out.println("===>异常：" + errorCode + " " + errorMessage);
                // 请求失败时，类型为3的内容直接显示当前播放信息
                ContentSection curMusicInfo = PlayerProxy.getCurMusicInfo();
                if (curMusicInfo != null) {
                    if (curMusicInfo.getContentType() == 3) {
                        mMusicInfo = curMusicInfo;
                        setView(mMusicInfo);
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The flag and icon change only after the server confirms, so a failed request leaves both as
     * they were.
     */
    private void addCollection(final ContentSection msg) {
        HttpProxy.addMusicCollection(msg, new ResultCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                msg.setCollectFlag(1);//收藏
                ivBtnCollection.setImageResource(R.mipmap.icon_btn_collectione_sel);
                ToastUtil.showToast(mContext, "已添加到「我的收藏」");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Error code 70000 gets a fixed network message; other failures show the server
                // message after GetErroMsgUtitl maps it.
                if (errorCode.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(errorMessage));
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void cancelCollection(final ContentSection msg) {
        HttpProxy.cancelMusicCollection(msg, new ResultCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Mirrors addCollection: flag 0 and the skinned normal icon are set only on
                // success.
                msg.setCollectFlag(0);//取消收藏
                ivBtnCollection.setImageDrawable(SkinUtil.getDrawable(R.mipmap.icon_btn_collectione_nor));
                ToastUtil.showToast(mContext, "已从「我的收藏」移除");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if (errorCode.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(errorMessage));
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * mMusicInfo is overwritten even with null, so a later play bar click does nothing until a
     * track is shown again.
     */
    private void setView(ContentSection musicInfo) {
        mMusicInfo = musicInfo;

        // With no track, the collect icon, texts, cover, rotation, play icon and progress all
        // return to their idle state.
        if (musicInfo == null) {
            ivBtnCollection.setImageDrawable(SkinUtil.getDrawable(R.mipmap.icon_btn_collectione_nor));
            tvName.setText("示例播放器");
            tvAuth.setText("");
            GlideUtil.loadMini(getActivity(), ivPhoto, "", false);
            if (animation != null) {
                animation.cancel();
                ObjectAnimator.ofFloat(ivPhoto, "rotation", 0f).start();
            }
            updataPlayState(false);
            if (progressBar != null) progressBar.setProgress(0);
            return;
        }

        if (1 == musicInfo.getCollectFlag()) {
            // Type 3 content always shows the normal icon, even when its collect flag is 1.
            if (mMusicInfo.getContentType() == 3) {
                ivBtnCollection.setImageDrawable(SkinUtil.getDrawable(R.mipmap.icon_btn_collectione_nor));
            } else {
                ivBtnCollection.setImageResource(R.mipmap.icon_btn_collectione_sel);
            }
        } else {
            ivBtnCollection.setImageDrawable(SkinUtil.getDrawable(R.mipmap.icon_btn_collectione_nor));
        }

        GlideUtil.loadMini(getActivity(), ivPhoto, mMusicInfo.getPic(), true);
        tvName.setText(mMusicInfo.getContentName());
        String singer = ListToStringUtil.joinNames(mMusicInfo.getSinger());
        String album = ListToStringUtil.joinNames(mMusicInfo.getAlbum());
        // Singer and album are joined with "-", either one alone when the other is empty. For
        // example singer "A" and album "B" give "A-B"; an empty singer with album "B" gives "B".
        StringBuilder sb = new StringBuilder();
        if (ObjectUtils.isNotEmpty(singer)) {
            sb.append(singer);
        }
        if (ObjectUtils.isNotEmpty(album)) {
            if (ObjectUtils.isNotEmpty(sb.toString())) {
                sb.append("-" + album);
            } else {
                sb.append(album);
            }
        }
        // Type 3 content shows the formatted author instead of the singer and album line.
        if (mMusicInfo.getContentType() == 3) {
            tvAuth.setText(AdapterFormatUtil.formatAuthor(mMusicInfo.getAuthor()));
        } else {
            tvAuth.setText(sb.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ContentSection musicInfo = PlayerProxy.getCurMusicInfo();
        // While playing a known track, only type 2 shows the collect button; otherwise visibility
        // follows Constants.isBookFlag.
        if (PlayerProxy.isPlaying() && musicInfo != null) {
            if (musicInfo != null) {
                ivBtnCollection.setVisibility(musicInfo.getContentType() == 2 ? View.VISIBLE : View.INVISIBLE);
            }
        } else {
            ivBtnCollection.setVisibility(Constants.isBookFlag ? View.INVISIBLE : View.VISIBLE);
        }
        // 进度条
        postUpdate(800);
        // 更新图片、名字、作者、收藏状态
        try {
            getMusicInfo();
        } catch (Exception e) {

        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it runs mUpdateProgress.
     */
    private Handler mHandler = new Handler();

    /**
     * Public entry used from outside to refresh the current track's details.
     */
    public void onEventPlaying() {
        try {
            getMusicInfo();
        } catch (Exception e) {

        }
    }

    /**
     * getMusicInfo may answer later through the network, so setView is also called at once with
     * the stored track to reapply skinned drawables.
     */
    public void onEventThemeUpdate() {
        getMusicInfo();
        if (ObjectUtils.isNotEmpty(mMusicInfo)) {
            setView(mMusicInfo);
        }
    }

    private void postUpdate(int delayMillis) {
        // Removing first keeps at most one pending tick in the queue.
        mHandler.removeCallbacks(mUpdateProgress);
        mHandler.postDelayed(mUpdateProgress, delayMillis);
    }

    /**
     * Ticks do their work only while the fragment is visible but always reschedule themselves, so
     * the loop runs until onDestroyView clears the Handler.
     */
    public Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            if (isVisible()) {
                if (PlayMusicClient.getInstance().isPlaying()) {
                    // While playing, the duration is read once per track and kept until
                    // onPlayChange resets it to -1.
                    if (duration <= 0) {
                        duration = PlayMusicClient.getInstance().getDuration();
                        progressBar.setMax((int) duration);
                    }
                    // A current time of -1 from the client is shown as zero progress.
                    if (duration > 0 && PlayMusicClient.getInstance().getCurPlayingTime() != -1) {
                        progressBar.setProgress((int) PlayMusicClient.getInstance().getCurPlayingTime());
                    } else {
                        progressBar.setProgress(0);
                    }

                    // Starts the animator if no earlier start or resume got it running.
                    if (!animation.isStarted()) {
                        animation.start();
                    }
                } else {
                    // While paused or stopped, the duration is re-read each tick, and max and
                    // progress change only when it is positive.
                    duration = PlayMusicClient.getInstance().getDuration();
                    if (duration > 0) {
                        progressBar.setMax((int) duration);
                        if (PlayMusicClient.getInstance().getCurPlayingTime() == -1) {
                            progressBar.setProgress(0);
                        } else {
                            progressBar.setProgress((int) PlayMusicClient.getInstance().getCurPlayingTime());
                        }
                    }
                }
            }
            postUpdate(800);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PlayMusicClient.getInstance().unRegisterPlayEventListener(iPlayEventListener);
        // A null token removes every pending callback and message, ending the progress loop.
        mHandler.removeCallbacksAndMessages(null);
        animation.cancel();
    }

    /**
     * Applies a collect change made elsewhere to the icon, but only when its content id matches
     * the track at the play position.
     */
    public void onCollection(ContentSection music) {
        int playPos = PlayMusicClient.getInstance().getPlayPos();
        if (playPos < 0) {
            return;
        }
        // mMusicInfo is replaced by the track at the play position even when the ids below do not
        // match.
        mMusicInfo = PlayMusicClient.getInstance().getPlayingMusic().get(playPos);
        if (music == null || mMusicInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(music.getContentId()) && music.getContentId().equals(mMusicInfo.getContentId())) {
            mMusicInfo.setCollectFlag(music.getCollectFlag());
            if (mMusicInfo.getCollectFlag() == 1) {
                ivBtnCollection.setImageResource(R.mipmap.icon_btn_collectione_sel);
            } else {
                ivBtnCollection.setImageDrawable(SkinUtil.getDrawable(R.mipmap.icon_btn_collectione_nor));
            }
        }
    }
}
