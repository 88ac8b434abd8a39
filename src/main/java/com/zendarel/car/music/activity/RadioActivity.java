/*
 * Hosts a radio screen whose layout depends on orientation. In portrait, a RadioFragment sits on
 * top, and a RadioMusicFragment is added below once the radio list loads; in landscape, a two-tab
 * ViewPager holds both. initServerData requests the list through the SDK's radioList call, and the
 * reply sets isRotate and loadType (1 on success, 0 on failure). Those flags, plus the list as
 * JSON, are saved with the instance state. onCreate reads the flags back before super.onCreate,
 * and onRestoreInstanceState rebuilds the content or error view from them. Other code can read the
 * list through getData and replace it through upData.
 */
package com.zendarel.car.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.NewSongListPageAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.fragment.radio.RadioFragment;
import com.zendarel.car.music.fragment.radio.RadioMusicFragment;
import com.rich.homeplatformlibrary.bean.SceneRadio;
import com.rich.homeplatformlibrary.bean.SceneRadioResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 车音电台
 */
public class RadioActivity extends CommonActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Updated only by tab selection; also used as the page and fragment index when the screen is
     * rebuilt.
     */
    private int tabCurrentPosition = 0;
    private List<Fragment> fragmentList;
    private View  layout_erro;
    private View layout_nodata;
    private Context mContext;
    private TextView erro_layout;
    /**
     * Starts empty, so onSaveInstanceState skips it until a non-empty list has arrived.
     */
    private List<SceneRadio> radioTagList = new ArrayList<>();
    private int music_index = 0;
    /**
     * Portrait only: the fragment added under the "RadioMusicFragment" tag in fr_content.
     */
    private RadioMusicFragment radioMusicFragment;
    private View content_layout;
    /**
     * Becomes true as soon as any reply arrives, success or failure. It is carried across
     * recreation so the list is not requested twice.
     */
    private boolean isRotate;//旋转屏幕
    /**
     * Defaults to 0, but before any reply isRotate is still false, so onRestoreInstanceState
     * returns early and the 0 is never read as a failure.
     */
    private int loadType;


    /**
     * Convenience launcher: it needs only a Context and passes no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RadioActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags are read before super.onCreate, so any base-class setup that runs during that
        // call already sees the restored values.
        if (savedInstanceState != null) {
            isRotate = savedInstanceState.getBoolean("isRotate", false);
            loadType = savedInstanceState.getInt("loadType", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        // The context is captured here as well as the layout id, because the request callbacks
        // later use it for the dialog and toasts.
        releaseBackground();
        mContext = this;
        return  R. layout. activity_radio;
    }

    @Override
    protected void findView() {
        layout_erro = findViewById( R.id. layout_erro);
        layout_nodata = findViewById( R.id. layout_nodata);
        content_layout = findViewById(R. id.content_layout);
        erro_layout = findViewById( R.id. erro_layout);
        findViewById( R.id. iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickUtil drops rapid repeated taps, so back is handled once per burst.
                if (ClickUtil.isFastClick()) return;
                onBackPressed();
            }
        });
        // The landscape layout provides the tab strip and pager; the portrait layout instead has
        // an fr_top container for a single RadioFragment.
        if (ScreenUtils.isLandscape()) {
            tabLayout = findViewById( R.id. tab);
            viewPager = findViewById( R.id. viewpager);
        } else {
            TextView tv_title = findViewById( R.id. tv_title);
            tv_title.setText("音乐电台");
            FragmentManager fm = getSupportFragmentManager();
            // The tag lookup skips the add when the FragmentManager has already restored the
            // fragment after recreation, which avoids a duplicate RadioFragment.
            if (fm.findFragmentByTag("RadioFragment") == null) {
                RadioFragment radioFragment = RadioFragment.newInstance();
                fm.beginTransaction().add(R.id.fr_top, radioFragment, "RadioFragment").commitAllowingStateLoss();
            }
        }
        // The retry text calls getDataType directly, bypassing the isRotate check.
        erro_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDataType();
            }
        });
    }

    /*
     *  初始化viewPager
     * */
    private void initViewPager() {
        // Builds a fixed two-page pager: index 0 is a RadioFragment and index 1 is
        // RadioMusicFragment.newInstance(0). Titles are filled into tab_list_name at the matching
        // indices.
        fragmentList = new ArrayList<>();
        List<String> mTitleDatas = new ArrayList<>();
        NewSongListPageAdapter pageAdapter = new NewSongListPageAdapter(getSupportFragmentManager());
        mTitleDatas.add("专属电台");
        mTitleDatas.add("音乐电台");
        String[] tab_list_name = new String[mTitleDatas.size()];
        RadioFragment radioFragment = RadioFragment.newInstance();
        pageAdapter.addFragment(radioFragment);
        fragmentList.add(radioFragment);
        tab_list_name[0] = mTitleDatas.get(0);
        RadioMusicFragment musicFragment = RadioMusicFragment.newInstance(0);
        pageAdapter.addFragment(musicFragment);
        fragmentList.add(musicFragment);
        tab_list_name[1] = mTitleDatas.get(1);
        viewPager.setAdapter(pageAdapter);
        // Binds the tabs to the pager with titles in the same order as the pages.
        tabLayout.setViewPager(viewPager, tab_list_name);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only records the selected index; the pager itself handles switching pages.
                if (position != tabCurrentPosition) {
                    tabCurrentPosition = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void initView() {
        showMiniBar(true);
    }

    @Override
    protected void initServerData() {
        // The flag is set when the reply arrives, so recreation never re-requests, even when this
        // request failed. The restore path and the retry text cover that case.
        if (!isRotate){
            getDataType();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isRotate", isRotate);
        outState.putInt("loadType", loadType);
        // The list is saved only when non-empty, serialized as JSON under "radioTagList".
        if (ObjectUtils.isNotEmpty(radioTagList)){
            outState.putString("radioTagList",GsonUtils.toJson(radioTagList));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The list is not requested again after recreation, so the screen is rebuilt from the
        // saved loadType. If recreation happens before any response, the list is requested again
        // and the screen is left alone here.
        super.onRestoreInstanceState(savedInstanceState);
        if (!savedInstanceState.getBoolean("isRotate", false)) {
            return;
        }
        // Parses the JSON list back to List<SceneRadio> through a TypeToken, because the element
        // type is erased at runtime.
        Gson gson = new Gson();
        radioTagList = gson.fromJson(savedInstanceState.getString("radioTagList"), new TypeToken<List<SceneRadio>>() {}.getType());
        // loadType: 1 = loaded, 0 = failed
        if (loadType == 1) {
            if (ScreenUtils.isLandscape()) {
                initViewPager();
                // Jumps without animation to the stored tab index.
                viewPager.setCurrentItem(tabCurrentPosition, false);
            } else {
                content_layout.setVisibility(View.VISIBLE);
                FragmentManager fm = getSupportFragmentManager();
                // Reuses the fragment the FragmentManager restored under the tag; only when none
                // exists is a new one added at index tabCurrentPosition.
                Fragment restored = fm.findFragmentByTag("RadioMusicFragment");
                if (restored instanceof RadioMusicFragment) {
                    radioMusicFragment = (RadioMusicFragment) restored;
                } else {
                    radioMusicFragment = RadioMusicFragment.newInstance(tabCurrentPosition);
                    fm.beginTransaction().add(R.id.fr_content, radioMusicFragment, "RadioMusicFragment").commitAllowingStateLoss();
                }
            }
        } else if (loadType == 0) {
            // Shows the error view again and, in portrait, hides the content area, just as
            // onFailed does.
            layout_erro.setVisibility(View.VISIBLE);
            if (ScreenUtils.isPortrait()){
                content_layout.setVisibility(View.GONE);
            }
        }
    }

    private void getDataType() {
        MiguHomeHttpClientManager.radioList(new ResultCallback<SceneRadioResult>() {

            @Override
            public void onStart() {
                // A loading dialog covers the request; onFinish checks it again afterwards.
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(SceneRadioResult sceneRadioResult) {
                // Both flags are set before the list is checked. An empty result therefore still
                // counts as loaded (loadType 1) while building no content.
                isRotate = true;
                layout_erro.setVisibility(View.GONE);
                loadType = 1;
                ArrayList<SceneRadio> radioList = sceneRadioResult.getData();
                if (ObjectUtils.isNotEmpty(radioList)) {
                    radioTagList = radioList;
                    if (ScreenUtils.isLandscape()) {
                        initViewPager();
                    } else {
                        content_layout.setVisibility(View.VISIBLE);
                        FragmentManager fm = getSupportFragmentManager();
                        // A fresh load in portrait always starts the music fragment at index 0.
                        radioMusicFragment = RadioMusicFragment.newInstance(0);
                        fm.beginTransaction().add(R.id.fr_content, radioMusicFragment, "RadioMusicFragment").commitAllowingStateLoss();
                    }

                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                LogUtils.eTag(TAG, errorCode);
                isRotate = true;
                // Failure records loadType 0 so recreation can restore the error view without a
                // new request.
                loadType = 0;
                layout_erro.setVisibility(View.VISIBLE);
                if (ScreenUtils.isPortrait()){
                    content_layout.setVisibility(View.GONE);
                }
                // Error code "70000" gets a fixed network message; any other code gets the text
                // GetErroMsgUtitl derives from errorMsg.
                if (errorCode.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(errorMsg));
                }
                LogUtils.eTag(TAG, errorCode + errorMsg);
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });
    }


    /**
     * Null or empty input is ignored, and the previous list is kept.
     */
    public void upData(List<SceneRadio> tagList) {
        if (ObjectUtils.isNotEmpty(tagList)) {
            radioTagList = tagList;
        }
    }

    /**
     * Returns the shared list as is, so callers see later replacements only by calling again.
     */
    public List<SceneRadio> getData() {
        return radioTagList;
    }

    public void setTabCurrentPosition(int tabCurrentPosition) {

    }
}
