/*
 * Runs the home screen of the car music app: a RecyclerView using VirtualLayoutManager and a
 * DelegateAdapter that stacks five section adapters, with a search entry, an avatar button and a
 * double-press-to-exit back key. Loading makes two separate server requests. getDataType fetches
 * the column list, and each column then goes through getDataByType, which routes its resources to
 * a section by content type and column id. guessYouLike fills the recommendation list in
 * homeAdapter. isRotate marks a successful column load so that later initServerData calls skip
 * refetching, and onSaveInstanceState/onRestoreInstanceState carry the adapter data across
 * recreation as JSON. A static weak reference keeps only one live instance.
 */
package com.zendarel.car.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import com.google.gson.Gson;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.HomeAdapter;
import com.zendarel.car.music.adapter.HomePlayListAdapter;
import com.zendarel.car.music.adapter.HomeSongAdapter;
import com.zendarel.car.music.adapter.HomeVoiceBookAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.bean.PlayListBean;
import com.zendarel.car.music.callback.OnItemClickListener;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.dialog.LoginDialog;
import com.google.gson.reflect.TypeToken;
import com.rich.homeplatformlibrary.bean.Column;
import com.rich.homeplatformlibrary.bean.ColumnDataResult;
import com.rich.homeplatformlibrary.bean.ColumnResourceDataResult;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.QuerySongRecommendDataResult;
import com.rich.homeplatformlibrary.bean.SongList;
import com.rich.homeplatformlibrary.bean.UserInfo;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MainActivity extends CommonActivity {
    /**
     * Intent extra key; when it is true, both onCreate and onNewIntent open LoginDialog.
     */
    public static final String SHOW_LOG = "SHOW_LOG";


    /**
     * Holds the five section adapters in the order set in iniAdapters; calling
     * notifyDataSetChanged on it rebinds every section at once.
     */
    private DelegateAdapter mDelegateAdapter;
    private RecyclerView recyclerView;
    private CustomContentAdapter customContentAdapter;
    private HomeAdapter homeAdapter;
    private HomeSongAdapter homeSongAdapter;
    private HomePlayListAdapter homePlayListAdapter;
    private HomeVoiceBookAdapter homeVoiceBookAdapter;

    /**
     * Time of the last back press that only showed the exit toast; 0 until then, so the first
     * press always lands in the toast branch.
     */
    private long mFirstPressedTime;
    /**
     * Exit window in milliseconds used by onBackPressed.
     */
    private int EXIT_TIME_OUT = 3000;
    private Context mContext;
    /**
     * isload mirrors whether a guess-you-like request is in flight and is pushed into homeAdapter.
     * isRotate becomes true when the column query succeeds and false on any column failure; it is
     * saved in the bundle so a recreated activity skips initServerData's requests.
     */
    private boolean isload, isRotate;
    private ImageView iv_mine, ivLogo;
    /**
     * Current guess-you-like section; only its contentId and pic survive recreation.
     */
    private ContentSection guessYouLikeBean;

    public void setGuessYouLikeBean(ContentSection guessYouLikeBean) {
        this.guessYouLikeBean = guessYouLikeBean;
    }

    /**
     * Set only for an instance launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT, which finishes at
     * once; onDestroy reads it to leave existsRef untouched.
     */
    private boolean isBrightFront;
    /**
     * Static, so it outlives instances; weak, so it does not keep a finished activity in memory.
     */
    private static WeakReference<MainActivity> existsRef;

    @Override
    protected int getLayoutID() {
        releaseBackground();
        // setUserInfo, the toasts, the search click and the load dialogs all read mContext, so it
        // must be set before they run.
        mContext = this;
        return R.layout.activity_main;
    }

    @Override
    protected void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.main_view);
        iv_mine = (ImageView) findViewById(R.id.iv_mine);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);

        showMiniBar(true);
        findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is dropped when ClickUtil.isFastClick reports true; otherwise
                // SearchActivity opens.
                if (ClickUtil.isFastClick()) {
                    return;
                } else {
                    SearchActivity.start(mContext);
                }
            }
        });
        // Loads the avatar from the stored user info as soon as the views are found.
        setUserInfo();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Rebinds every section for the new theme, then broadcasts the ON_THEME_UPDATE tag through
        // BusUtils to other subscribers.
        mDelegateAdapter.notifyDataSetChanged();
        BusUtils.post("ON_THEME_UPDATE");
    }

    @Override
    protected void initLocalData() {
        // iniAdapters returns early while recyclerView is null, so findView must have run first or
        // no adapters exist.
        iniAdapters();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        iv_mine.setOnClickListener(this);
        ivLogo.setOnClickListener(this);
    }

    /**
     * The three playback hooks each rebind all sections so item views redraw.
     */
    public void onEventPlaying() {
        System.out.println("===>onEventPlaying call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void onEventPlayPause() {
        System.out.println("===>onEventPlayPause call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void onEventChange() {
        System.out.println("===>onEventPlayChange call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * After login, refreshes the avatar and reloads recommendations for the new user.
     */
    public void onLogin() {
        setUserInfo();
        guessYouLike();
    }

    private void setUserInfo() {
        // Reads the JSON stored under SP_KEY_USER_INFO. If nothing is stored or it parses to an
        // empty object, the default avatar icon_img_touxiang is shown. Otherwise Glide loads the
        // small icon and falls back to icon_cover on error.
        String userInfoStr = SPUtils.getInstance().getString("SP_KEY_USER_INFO");
        if (ObjectUtils.isNotEmpty(userInfoStr)) {
            UserInfo userInfo = GsonUtils.fromJson(userInfoStr, new TypeToken<UserInfo>() {
            }.getType());
            if (ObjectUtils.isNotEmpty(userInfo))
                Glide.with(mContext).load(userInfo.getSmallIcon()).error(R.mipmap.icon_cover).into(iv_mine);
            else
                iv_mine.setImageResource(R.mipmap.icon_img_touxiang);
        } else
            iv_mine.setImageResource(R.mipmap.icon_img_touxiang);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Restores the flags written by onSaveInstanceState; with isRotate true, initServerData
        // skips both network requests.
        if (savedInstanceState != null) {
            isRotate = savedInstanceState.getBoolean("isRotate", false);
            isload = savedInstanceState.getBoolean("isload", false);
        }
        // Window.requestFeature must be called before the window content is set, so the transition
        // setup comes before super.onCreate. The exit callback enables Material container
        // transforms, and disabling the overlay draws shared elements in the window's own
        // hierarchy.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
        getWindow().setSharedElementsUseOverlay(false);
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(SHOW_LOG, false)) {
            LoginDialog.show(this);
        }

        // An instance launched with the brought-to-front flag finishes immediately and returns
        // before registering, so existsRef keeps pointing at the current instance.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            isBrightFront = true;
            finish();
            return;
        }

        // keep only one instance: finish the previously existing one
        if (existsRef != null) {
            // get returns null once the older activity has been collected; then there is nothing
            // to finish.
            MainActivity existsActivity = existsRef.get();
            if (existsActivity != null) {
                existsActivity.finish();
            }
        }
        // From here on, this instance is the one a later launch will finish.
        existsRef = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only when it still points at this instance; if a newer instance
        // has already replaced it, that reference stays.
        if (!isBrightFront && existsRef != null && existsRef.get() == this) {
            existsRef = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance also honours the login extra.
        if (intent.getBooleanExtra(SHOW_LOG, false)) {
            LoginDialog.show(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 shows the toast and records 10000. A second press at 12500
        // gives 2500 < 3000 and kills the process. A press at 13500 gives 3500, shows the toast
        // again and becomes the new first press.
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mFirstPressedTime) < EXIT_TIME_OUT) {//比较两次按键时间差
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            super.onBackPressed();
        } else {
            // Starts a new exit window from this press.
            mFirstPressedTime = mNowTime;
            ToastUtil.showToast(mContext, "再按一次就会离开了哦");
        }
    }

    @Override
    protected void initServerData() {
        LogUtils.eTag(" isRotate = ", isRotate);

        // When isRotate is true, the column data is already loaded or restored, so nothing is
        // fetched. The retry click also comes here: it refetches after a failure, which reset
        // isRotate to false, and does nothing after a success.
        if (!isRotate) {
            getDataType();
            guessYouLike();
        }
    }

    @Override
    protected void onViewClick(View v) {
        // Only the avatar button has a branch: it opens the personal center and logs the display
        // metrics through getScreenSize.
        if (v.getId() == R.id.iv_mine) {
            startActivity(new Intent(this, PersonalCenterActivity.class));
            getScreenSize();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flags are always saved. Each list or column is saved as JSON only when non-empty, so
        // an absent key reads back as null in onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        outState.putBoolean("isRotate", isRotate);
        outState.putBoolean("isload", isload);

        // Only the id and picture of the current section are kept; the restored section carries
        // just these two fields.
        if (ObjectUtils.isNotEmpty(guessYouLikeBean)) {
            outState.putString("guessYouLikeBeanId", guessYouLikeBean.getContentId());
            outState.putString("guessYouLikeBeanImg", guessYouLikeBean.getPic());
        }
        // homeAdapter.getPlayList holds the recommendation sections written by guessYouLike or
        // songTreasure.
        if (ObjectUtils.isNotEmpty(homeAdapter.getPlayList()))
            outState.putString("guessYouLike", GsonUtils.toJson(homeAdapter.getPlayList()));

        if (ObjectUtils.isNotEmpty(homeSongAdapter.getmDataSource()))
            outState.putString("songList", GsonUtils.toJson(homeSongAdapter.getmDataSource()));
        if (ObjectUtils.isNotEmpty(homePlayListAdapter.getmDataSource()))
            outState.putString("playList", GsonUtils.toJson(homePlayListAdapter.getmDataSource()));
        if (ObjectUtils.isNotEmpty(homeVoiceBookAdapter.getmDataSource()))
            outState.putString("voiceBookList", GsonUtils.toJson(homeVoiceBookAdapter.getmDataSource()));
        if (ObjectUtils.isNotEmpty(homeSongAdapter.getNewSongListColumn()))
            outState.putString("newSongListColumn", GsonUtils.toJson(homeSongAdapter.getNewSongListColumn()));

        if (ObjectUtils.isNotEmpty(homeAdapter.getNewSongColumn()))
            outState.putString("newSongColumn", GsonUtils.toJson(homeAdapter.getNewSongColumn()));
        if (ObjectUtils.isNotEmpty(homeAdapter.getRankColumn()))
            outState.putString("rankColumn", GsonUtils.toJson(homeAdapter.getRankColumn()));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Gson returns null for a missing key's null string, so an unsaved list falls to the else
        // branch and is fetched again.
        Type guessType = new com.google.gson.reflect.TypeToken<LinkedList<ContentSection>>() {
        }.getType();
        LinkedList<ContentSection> guessYouLikeBeans = new Gson().fromJson(savedInstanceState.getString("guessYouLike"), guessType);
        if (ObjectUtils.isNotEmpty(guessYouLikeBeans)) {
            homeAdapter.setPlayList(guessYouLikeBeans);
            guessYouLikeBean = new ContentSection();
            guessYouLikeBean.setContentId(savedInstanceState.getString("guessYouLikeBeanId"));
            guessYouLikeBean.setPic(savedInstanceState.getString("guessYouLikeBeanImg"));
            homeAdapter.setContentSection(guessYouLikeBean);
            // The restored list is complete, so the adapter should not show a loading state.
            isload = false;
        } else
            guessYouLike();
        homeAdapter.setIsload(isload);

        // The type tokens match what each adapter holds: PlayListBean for homeSongAdapter,
        // SongList for homePlayListAdapter and Content for homeVoiceBookAdapter.
        Type songListBeanType = new com.google.gson.reflect.TypeToken<LinkedList<PlayListBean>>() {
        }.getType();
        Type playListBeanType = new com.google.gson.reflect.TypeToken<LinkedList<SongList>>() {
        }.getType();
        Type voiceBookList = new com.google.gson.reflect.TypeToken<LinkedList<Content>>() {
        }.getType();
        LinkedList<PlayListBean> songListBeans = new Gson().fromJson(savedInstanceState.getString("songList"), songListBeanType);
        LinkedList<SongList> playListBeans = new Gson().fromJson(savedInstanceState.getString("playList"), playListBeanType);
        LinkedList<Content> voiceBookListBeans = new Gson().fromJson(savedInstanceState.getString("voiceBookList"), voiceBookList);
        // All three lists must have been saved to be reused. If any one is missing, the whole
        // column load runs again through getDataType.
        if (ObjectUtils.isNotEmpty(songListBeans) && ObjectUtils.isNotEmpty(playListBeans) && ObjectUtils.isNotEmpty(voiceBookListBeans)) {

            homeSongAdapter.setDataSource(songListBeans);
            homePlayListAdapter.setDataSource(playListBeans);
            homeVoiceBookAdapter.setDataSource(voiceBookListBeans);
        } else {
            getDataType();
        }

        Type newSongColumnBean = new com.google.gson.reflect.TypeToken<Column>() {
        }.getType();
        // The column is null when its key was not saved, and null is passed straight to the
        // adapter.
        Column newSongColumn = new Gson().fromJson(savedInstanceState.getString("newSongColumn"), newSongColumnBean);
        homeAdapter.setNewSongColumn(newSongColumn);

        Type newSongListColumnBeanType = new com.google.gson.reflect.TypeToken<Column>() {
        }.getType();
        Column newSongListColumnBean = new Gson().fromJson(savedInstanceState.getString("newSongListColumn"), newSongListColumnBeanType);
        homeSongAdapter.setNewSongListColumn(newSongListColumnBean);

        Type rankColumnBeanType = new com.google.gson.reflect.TypeToken<Column>() {
        }.getType();
        Column rankColumnBean = new Gson().fromJson(savedInstanceState.getString("rankColumn"), rankColumnBeanType);
        homeAdapter.setRankColumn(rankColumnBean);
    }

    /**
     * Builds the section stack once. In landscape the virtual layout scrolls horizontally,
     * otherwise vertically.
     */
    private void iniAdapters() {
        if (recyclerView == null) {
            return;
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        if (ScreenUtils.isLandscape()) {
            layoutManager.setOrientation(VirtualLayoutManager.HORIZONTAL);
        } else {
            layoutManager.setOrientation(VirtualLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(mDelegateAdapter);

        customContentAdapter = new CustomContentAdapter();
        // Clicking the status section reruns initServerData, which acts as a retry.
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                } else {
                    initServerData();
                }
            }
        });

        homeAdapter = new HomeAdapter(this);
        // Any item click in the home section reloads recommendations; the position is not used.
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int pos) {
                guessYouLike();
            }
        });

        homeSongAdapter = new HomeSongAdapter(this);
        homePlayListAdapter = new HomePlayListAdapter(this);
        homeVoiceBookAdapter = new HomeVoiceBookAdapter(this);

        // This list order is the on-screen order of the sections.
        mDelegateAdapter.addAdapters(Arrays.asList(new DelegateAdapter.Adapter[]{
                customContentAdapter, homeAdapter, homeSongAdapter, homePlayListAdapter, homeVoiceBookAdapter}));

        // Posted to the view's message queue so it runs after layout, when the measured width and
        // height are available for the status section. The minimum height is 2000 pixels.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    customContentAdapter.setSize(recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
                }
            }
        });
    }

    /**
     * Only logs metrics. For example, 1920×1080 pixels at density 1.5 logs a dp size of 1280×720;
     * the division truncates to int.
     */
    private void getScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        int densityDPI = displayMetrics.densityDpi;
        StringBuilder sb = new StringBuilder();
        sb.append("宽度:" + screenWidth + " ");
        sb.append("高度:" + screenHeight + " ");
        sb.append("密度:" + density + " ");
        sb.append("密度DPI:" + densityDPI + "\r\n");
        sb.append("屏幕dp宽度：" + (int) (screenWidth / density) + " ");
        sb.append("屏幕dp高度：" + (int) (screenHeight / density));

        LogUtils.eTag("===>display", sb.toString());
    }

    /**
     * Fetches the column list. Each non-null column then starts its own resource request in
     * getDataByType, and the success state is set right away, before those requests answer.
     */
    private void getDataType() {
        MiguHomeHttpClientManager.contentColumnQuery(new ResultCallback<ColumnDataResult>() {
            @Override
            public void onStart() {
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(ColumnDataResult result) {
                // Marks the home data as loaded so later initServerData calls skip fetching.
                isRotate = true;
                ArrayList<Column> columns = result.getData();
                if (ObjectUtils.isNotEmpty(columns)) {
                    for (Column column : columns) {
                        if (column == null) {
                            continue;
                        }
                        getDataByType(column);
                    }
                    // Shows the home section and reports success even though the per-column
                    // results arrive later.
                    homeAdapter.showAdapter();
                    setAdapter(LoadState.Load_success);
                } else {
                    // An empty column list is shown as the no-data state, and every content
                    // section is hidden.
                    homeAdapter.hideAdapter();
                    setAdapter(LoadState.Load_no_data);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                LogUtils.eTag(TAG, code);
                homeAdapter.hideAdapter();
                // Allows the retry click or the next initServerData call to fetch again.
                isRotate = false;
                setAdapter(LoadState.Load_err);
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });
    }

    /**
     * Routes one column's resources by content type, using fixed column ids for special cases. The
     * column object is captured by the callback and read again when the response arrives.
     */
    private void getDataByType(Column column) {
        MiguHomeHttpClientManager.contentColumnResourceQuery(column.getColumnId(), new ResultCallback<ColumnResourceDataResult>() {

            @Override
            public void onStart() {
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(ColumnResourceDataResult result) {
                int type = column.getColumnContentType();
                switch (type) {
                    // Types 0 and 5 are ignored, as are types above 4.
                    case 0:
                    case 5:
                        break;
                    // For type 1 only the column itself is stored: id 54 becomes the rank column
                    // and id 65 the new-song-list column. The response data is not read.
                    case 1:
                        if (column.getColumnId() == 54) {
                            homeAdapter.setRankColumn(column);
                        }
                        if (column.getColumnId() == 65) {
                            homeSongAdapter.setNewSongListColumn(column);
                        }
                        break;
                    // Type 2 needs a non-empty content list. Column 53 only registers itself as
                    // the new-song column. Any other id fills the song section, so a later type-2
                    // column replaces an earlier one.
                    case 2:
                        List<Content> contentList = result.getData().getColumnContent().getContentList();
                        if (!ObjectUtils.isEmpty(contentList)) {
                            if (column.getColumnId() == 53) {
                                homeAdapter.setNewSongColumn(column);
                            } else {
                                // Copies each non-null Content into an unchecked PlayListBean;
                                // null entries are skipped.
                                List<PlayListBean> playListBeans = new ArrayList<>();
                                for (Content content : contentList) {
                                    if (ObjectUtils.isNotEmpty(content)) {
                                        PlayListBean bean = new PlayListBean();
                                        bean.setCheck(false);
                                        bean.setCollectFlag(content.getCollectFlag());
                                        bean.setContentType(content.getContentType());
                                        bean.setPic(content.getPic());
                                        bean.setContentName(content.getContentName());
                                        bean.setContent(content.getContent());
                                        bean.setContentId(content.getContentId());
                                        bean.setSongBizType(content.getSongBizType());
                                        playListBeans.add(bean);
                                    }
                                }
                                homeSongAdapter.setDataSource(playListBeans);
                            }
                        }
                        break;
                    case 3:
                        // Type 3 fills the playlist section, and type 4 fills the voice-book
                        // section, each only when its list is non-empty.
                        List<SongList> songlistList = result.getData().getColumnContent().getSonglistList();
                        if (!ObjectUtils.isEmpty(songlistList)) {
                            homePlayListAdapter.setDataSource(songlistList);
                        }
                        break;
                    case 4:
                        List<Content> contentList1 = result.getData().getColumnContent().getContentList();
                        if (!ObjectUtils.isEmpty(contentList1)) {
                            homeVoiceBookAdapter.setDataSource(result.getData().getColumnContent().getContentList());
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // One failed column puts the whole page into the error state and hides every
                // content section, and it resets isRotate so a retry fetches again.
                LogUtils.eTag(TAG, code + msg);
                isRotate = false;
                setAdapter(LoadState.Load_err);
                // Code 70000 gets a fixed network toast; any other code shows the message mapped
                // by GetErroMsgUtitl.
                if (code.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });
    }

    /**
     * Loads recommendations into homeAdapter. onStart and onFinish bracket the request with the
     * isload flag, success replaces the list, and failure sets the adapter's error flag.
     */
    public void guessYouLike() {
        MiguHomeHttpClientManager.songPrefer(new ResultCallback<QuerySongRecommendDataResult>() {

            @Override
            public void onStart() {
                LogUtils.eTag(TAG, "开始请求猜你喜欢");
                if (homeAdapter != null) {
                    // Lets the home section show its loading state while the request runs.
                    isload = true;
                    homeAdapter.setIsload(isload);
                }
            }

            @Override
            public void onSuccess(QuerySongRecommendDataResult result) {
                System.out.println("===>querySongRecommendDataResult：" + GsonUtils.toJson(result));
                // Each Content becomes a ContentSection copying its id, name, type, business type,
                // collect flag, picture and singer.
                ArrayList<Content> data = result.getData();
                LinkedList<ContentSection> recommendResult = new LinkedList<>();
                // Each item must carry a song extend on its content. Only the first picture is
                // used, and a missing or empty one becomes "".
                for (Content content : data) {
                    ContentSection section = new ContentSection();
                    section.setContentId(content.getContentId());
                    section.setContentName(content.getContentName());
                    section.setContentType(content.getContentType());
                    section.setSongBizType(content.getSongBizType());
                    section.setCollectFlag(content.getCollectFlag());
                    section.setPic(ObjectUtils.isEmpty(content.getPic()) || ObjectUtils.isEmpty(content.getPic().get(0)) ? "" : content.getPic().get(0));
                    section.setSinger(content.getContent().getSongExtend().getSinger());
                    recommendResult.add(section);
                }
                if (homeAdapter != null) {
                    // Replaces the whole recommendation list rather than appending to it.
                    homeAdapter.setPlayList(recommendResult);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                LogUtils.eTag(TAG, code + "   " + msg);
                // On failure the previous list stays and only the error flag is set.
                if (homeAdapter != null) {
                    homeAdapter.setErro(true);
                }
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, so the loading state always clears.
                isload = false;
                homeAdapter.setIsload(isload);
                LogUtils.eTag(TAG, "请求猜你喜欢END");
            }
        });
    }

    /**
     * Same mapping as guessYouLike but fed from the songTreasure endpoint. There is no loading
     * flag or error flag; failures are only printed.
     */
    public void songTreasure() {
        MiguHomeHttpClientManager.songTreasure(new ResultCallback<QuerySongRecommendDataResult>() {
            @Override
            public void onSuccess(QuerySongRecommendDataResult result) {
                System.out.println("===>querySongRecommendDataResult：" + GsonUtils.toJson(result));
                ArrayList<Content> data = result.getData();
                LinkedList<ContentSection> recommendResult = new LinkedList<>();
                for (Content content : data) {
                    ContentSection section = new ContentSection();
                    section.setContentId(content.getContentId());
                    section.setContentName(content.getContentName());
                    section.setContentType(content.getContentType());
                    section.setSongBizType(content.getSongBizType());
                    section.setCollectFlag(content.getCollectFlag());
                    section.setPic(ObjectUtils.isEmpty(content.getPic()) || ObjectUtils.isEmpty(content.getPic().get(0)) ? "" : content.getPic().get(0));
                    section.setSinger(content.getContent().getSongExtend().getSinger());
                    recommendResult.add(section);
                }
                // Replaces the recommendation list in the home section.
                homeAdapter.setPlayList(recommendResult);
            }

            @Override
            public void onFailed(String code, String msg) {
                System.out.println("===>onFailed " + code + " " + msg);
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
     * Pushes the load state to the status section.
     */
    private void setAdapter(LoadState loadState) {
        customContentAdapter.setLoadState(loadState);
        // Any state other than success hides all four content sections, leaving only the status
        // section visible.
        if (!ObjectUtils.equals(loadState, LoadState.Load_success)) {
            homeAdapter.hideAdapter();
            homeSongAdapter.hideAdapter();
            homePlayListAdapter.hideAdapter();
            homeVoiceBookAdapter.hideAdapter();
        }
    }
}
