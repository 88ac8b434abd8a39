/*
 * Runs a recently-played screen with three tabs: single songs, playlists and voice books. A
 * ViewPager and a SlidingTabLayout share one list of titles and one list of fragments, and both
 * are built in getData. The fields tabCurrentPosition and isEditState are shared by the tab
 * listeners, the click handler and the save and restore methods. changeTopUI sets the top-bar
 * icons for a tab, and changeEditState switches edit mode for the current tab and forwards it to
 * that tab's fragment. The song fragment reports its selection count back through
 * onSelectedChanged. findView must run before getData, because initViewPager and changeTopUI use
 * the views it binds.
 */
package com.zendarel.car.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.LatelyMusicAdapter;
import com.zendarel.car.music.adapter.NewSongListPageAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.util.DeviceStatusUtil;
import com.zendarel.car.music.base.util.ListClickUtil;
import com.zendarel.car.music.base.util.PlayUtil;
import com.zendarel.car.music.dialog.LatelyMusicSettingDialog;
import com.zendarel.car.music.dialog.LoginDialog;
import com.zendarel.car.music.fragment.LatelyMusicFragment;
import com.zendarel.car.music.fragment.LatelyPlayListFragment;
import com.zendarel.car.music.fragment.LatelyVoiceBookFragment;
import com.zendarel.car.music.launcher.LauncherActivity;
import com.rich.homeplatformlibrary.bean.ContentSection;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class LatelyPlayActivity extends CommonActivity implements LatelyMusicAdapter.onSelectedNumChangeListener {
    private ImageView iv_back,ivEdit,ivSetting;
    private TextView tv_all,tvCancel;
    private ImageView iv_play;
    private ViewPager viewPager;
    /**
     * Index of the shown tab, from 0 to 2, into fragmentList and title_columns; every switch in
     * this class branches on it, and any other value matches no case and does nothing.
     */
    private int tabCurrentPosition;
    /**
     * True while the current tab is in edit mode; it is saved with the tab index so edit mode can
     * be restored.
     */
    private boolean isEditState = false;
    private List<String> title_columns;
    /**
     * The casts in this class expect index 0 to hold LatelyMusicFragment, 1 LatelyPlayListFragment
     * and 2 LatelyVoiceBookFragment, which is the order getData adds them; both lists are null
     * until getData runs.
     */
    private List<Fragment> fragmentList;
    private SlidingTabLayout tabLayout;
    /**
     * On the song tab, edit mode shows groupEdit and hides groupNormal, and leaving edit mode
     * reverses this.
     */
    private Group groupEdit,groupNormal;
    private Button btnSelectedAll;
    private ImageButton btnCancelEdit;
    private Button btnDel;

    /**
     * Adds no "pos" extra, so initViewPager leaves the pager on its first page.
     */
    public static void startLatelyPlayActivity(Activity activity) {
        Intent intent = new Intent(activity, LatelyPlayActivity.class);
        activity.startActivity(intent);
    }

    /**
     * pos is not range-checked here; initViewPager jumps straight to it and sets the top bar to
     * match.
     */
    public static void startLatelyPlayActivity(Context context, int pos) {
        Intent intent = new Intent(context, LatelyPlayActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        releaseBackground();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_lately_play;
    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected void findView() {
        iv_back = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setPadding(0, 0, 0, 0);
        tabLayout = findViewById(R.id.tab);
        groupNormal = findViewById(R.id.all_group);
        ivEdit = findViewById(R.id.iv_edit);
        ivSetting = findViewById(R.id.iv_setting);
        tv_all = findViewById(R.id.tv_all);
        iv_play = findViewById(R.id.iv_play);
        tvCancel = findViewById(R.id.tv_cancel);
        // The activity is the click listener for every control, and onViewClick dispatches on the
        // view id.
        iv_back.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivSetting.setOnClickListener(this);

        groupEdit = findViewById(R.id.edit_group);
        btnSelectedAll = findViewById(R.id.btn_selected_all);
        btnCancelEdit = findViewById(R.id.ib_cancel);
        btnDel = findViewById(R.id.btn_del);
        btnDel.setOnClickListener(this);
        btnCancelEdit.setOnClickListener(this);
        btnSelectedAll.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        showMiniBar(true);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initServerData() {
        getData();
    }

    /**
     * Titles and fragments are added in the same order, so tab i is labelled with title i.
     */
    private void getData() {
        title_columns = new ArrayList<>();
        title_columns.add(getString(R.string.signle_music));
        title_columns.add(getString(R.string.playlist));
        title_columns.add(getString(R.string.voicebook));
        fragmentList = new ArrayList<>();
        fragmentList.add(LatelyMusicFragment.newInstance());
        fragmentList.add(LatelyPlayListFragment.newInstance());
        fragmentList.add(LatelyVoiceBookFragment.newInstance());

        initViewPager();
    }

    private void initViewPager(){
        NewSongListPageAdapter adapter = new NewSongListPageAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragmentList);
        adapter.notifyDataSetChanged();
        // SlidingTabLayout.setViewPager takes a String array, so the list is copied into one.
        String[] titles = new String[title_columns.size()];
        for (int i = 0; i < title_columns.size(); i++) {
            titles[i] = title_columns.get(i);
        }
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // changeEditState runs before tabCurrentPosition is updated, so it closes edit
                // mode on the tab being left; for example, going from 0 to 1 while editing songs
                // hides groupEdit and takes LatelyMusicFragment out of edit mode.
                if(position!=tabCurrentPosition){
                    // 切换了tab，取消编辑状态
                    changeEditState(false);
                    tabCurrentPosition = position;
                }
                LogUtils.eTag("hj","change pos="+position);
                // Runs on every selection, including the current tab, so the top icons always
                // match position.
                changeTopUI(position);

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //从其他页跳到此页时，设定当前显示tab
        if(getIntent()!=null&& getIntent().hasExtra("pos")){
            // The 0 default is never used, because hasExtra was checked first. The page listener
            // is only added below, so this jump does not trigger onPageSelected, and the top bar
            // and tabCurrentPosition have to be set here by hand.
            int pos = getIntent().getIntExtra("pos", 0);
            viewPager.setCurrentItem(pos, false);
            changeTopUI(pos);
            tabCurrentPosition = pos;
        }
        // With three pages, a limit of 3 keeps all of them alive when swiping away, so the
        // fragments that edit and save calls reach are not torn down.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tab clicks and swipes can both report the same page; this guard makes whichever
                // listener runs second skip the reset and the redraw.
                if(position!=tabCurrentPosition){
                    changeEditState(false);
                    tabCurrentPosition = position;
                    changeTopUI(position);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curPos", tabCurrentPosition);
        outState.putBoolean("isEdit", isEditState);
        // The selection is saved only in edit mode, matching restore, which reads it only when
        // "isEdit" is true.
        if(isEditState){
            //保存当前页已经勾选项，供恢复时使用
            saveEditState(outState);
        }
    }

    private void saveEditState(Bundle bundle){
        // Only the current tab's fragment writes its selection into the bundle, and positions
        // outside 0 to 2 save nothing.
        switch (tabCurrentPosition){
            case 0:
                ((LatelyMusicFragment)fragmentList.get(0)).saveEditState(bundle);
                break;
            case 1:
                ((LatelyPlayListFragment)fragmentList.get(1)).saveEditState(bundle);
                break;
            case 2:
                ((LatelyVoiceBookFragment)fragmentList.get(2)).saveEditState(bundle);
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the present value if the key is missing.
        tabCurrentPosition = savedInstanceState.getInt("curPos", tabCurrentPosition);
        isEditState = savedInstanceState.getBoolean("isEdit",false);
        changeTopUI(tabCurrentPosition);
        if(isEditState){
            // An empty string is passed when nothing was saved under "selectedItem".
            restoreEditState(savedInstanceState.getString("selectedItem",""));
        }
    }

    private void restoreEditState(String selectedItem){
        //恢复当前页的编辑状态，并根据保存的数据设置页内的选择项
        changeEditState(true);
        switch (tabCurrentPosition){
            case 0:
                ((LatelyMusicFragment)fragmentList.get(0)).restoreEditState(selectedItem);
                break;
            case 1:
                ((LatelyPlayListFragment)fragmentList.get(1)).restoreEditState(selectedItem);
                break;
            case 2:
               ((LatelyVoiceBookFragment)fragmentList.get(2)).restoreEditState(selectedItem);
                break;
        }
    }

    /**
     * 切换顶部UI
     */
    private void changeTopUI(int pos) {
        // Only tab 0 shows play-all and settings, and any position besides 0, 1 or 2 leaves the
        // icons as they are.
        switch (pos){
            case 0:
                LogUtils.eTag("hj","vi");
                iv_play.setVisibility(View.VISIBLE);
                tv_all.setVisibility(View.VISIBLE);
                ivSetting.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                iv_play.setVisibility(View.GONE);
                tv_all.setVisibility(View.GONE);
                ivSetting.setVisibility(View.GONE);
                LogUtils.eTag("hj","invi");
                break;
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                LauncherActivity.needGoMain(this,getIntent());
                finish();
                break;
            //播放全部
            case R.id.iv_play:
            case R.id.tv_all:
                // Playing all requires a login; without one, the login dialog is shown and nothing
                // plays.
                if(!DeviceStatusUtil.isLogin(this)){
                    LoginDialog.show(this);
                    return;
                }
                clickAll();
                break;
            //单曲、歌单、听书编辑
            case R.id.iv_edit:
                // Tab 0 only ever enters edit mode here, and leaves it through ib_cancel or
                // btn_del. Tabs 1 and 2 toggle instead: for example, a false flag on tab 1 becomes
                // true, which shows tvCancel and hides ivEdit.
                if(tabCurrentPosition==0){
                    //单曲：进入编辑状态
                    changeEditState(true);
                }else{
                    //顶部区域，歌单等页面的编辑
                    isEditState = !isEditState;
                    changeEditState(isEditState);
                }
                break;
            case R.id.tv_cancel:
                changeEditState(false);
                break;
            //删除
            case R.id.btn_del:
                // The delete button sits in groupEdit, which only the song tab (tab 0) shows.
                deleteSelected();
                break;
            case R.id.btn_selected_all:
                //全选
                selectedAll();
                break;
            case R.id.ib_cancel:
                changeEditState(false);
                break;
            case R.id.iv_setting:
                showSettingDialog();
                break;
        }
    }

    /**
     * 删除列表中的选择项
     */
    private void deleteSelected() {
        ((LatelyMusicFragment)fragmentList.get(0)).deleteSelected();
        // Resets the top bar the same way leaving edit mode on tab 0 does: normal group and icons
        // visible, labels back to their defaults and delete disabled.
        groupEdit.setVisibility(View.GONE);
        groupNormal.setVisibility(View.VISIBLE);
        ivSetting.setVisibility(View.VISIBLE);
        iv_play.setVisibility(View.VISIBLE);
        tv_all.setVisibility(View.VISIBLE);
        btnSelectedAll.setText("全选");
        btnDel.setText("删除");
        btnDel.setEnabled(false);
        isEditState = false;
    }

    /**
     * 单曲 全选/取消全选
     */
    private void selectedAll() {
        boolean isSelectedAll = false;
        // The button's label holds the toggle state. "全选" switches to "取消全选" and passes true, the
        // reverse passes false, and any other text leaves the label as it is and passes false.
        switch (btnSelectedAll.getText().toString()) {
            case "全选":
                btnSelectedAll.setText("取消全选");
                isSelectedAll = true;
                break;
            case "取消全选":
                btnSelectedAll.setText("全选");
                isSelectedAll = false;
                break;
        }
        ((LatelyMusicFragment)fragmentList.get(0)).selectedAll(isSelectedAll);
    }


    /*
     * 实现播放全部
     * */
    private void clickAll() {
        // On tab 0, selection marks are cleared before the list is read. Tab 1 reads its list from
        // its fragment. Any other tab keeps the empty list, so nothing is played.
        if (ObjectUtils.isNotEmpty(fragmentList)) {
            List<ContentSection> contentSectionList = new ArrayList<>();
            if(tabCurrentPosition==0){
                LatelyMusicFragment fragment = (LatelyMusicFragment) fragmentList.get(tabCurrentPosition);
                fragment.resetSelect();//重置歌曲选中状态
                contentSectionList = fragment.getDataList();
            }else if(tabCurrentPosition==1){
                contentSectionList = ((LatelyMusicFragment) fragmentList.get(tabCurrentPosition)).getDataList();
            }

            if (ObjectUtils.isNotEmpty(contentSectionList)) {
                playAll(contentSectionList);
            }
        }
    }

    public void playAll(List<ContentSection> songList) {
        // Playback starts only if ListClickUtil allows the click; the empty check after it stops
        // an empty list from reaching PlayUtil.
        if (ListClickUtil.isCanClick(this, songList)) {
            if (ObjectUtils.isEmpty(songList)) {
                return;
            }
            PlayUtil.playAllDirect(this, songList, 0);
        }
    }

    /**
     * 切换当前tab页的编辑状态
     */
    public void changeEditState(boolean isEditState) {
        // The flag is stored before the switch, so isEditState matches the request on every tab,
        // even one the switch does not handle.
        this.isEditState = isEditState;
        switch (tabCurrentPosition){
            case 0:
                //根据是否可编辑，切换顶部UI
                groupEdit.setVisibility(isEditState?View.VISIBLE:View.GONE);
                groupNormal.setVisibility(isEditState?View.GONE:View.VISIBLE);
                ivSetting.setVisibility(isEditState?View.GONE:View.VISIBLE);
                if(isEditState){
                    iv_play.setVisibility(View.GONE);
                    tv_all.setVisibility(View.GONE);
                }else{
                    iv_play.setVisibility(View.VISIBLE);
                    tv_all.setVisibility(View.VISIBLE);
                    // Labels are reset when leaving edit mode, so the next session starts with
                    // "全选" and a disabled delete button.
                    btnSelectedAll.setText("全选");
                    btnDel.setText("删除");
                    btnDel.setEnabled(false);
                }
                ((LatelyMusicFragment)fragmentList.get(0)).changeEditStatus(isEditState);
                break;
            case 1:
                if(isEditState){
                    tvCancel.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.GONE);
                }else{
                    tvCancel.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.VISIBLE);
                }
                ((LatelyPlayListFragment)fragmentList.get(1)).changeEditState(isEditState);
                break;
            case 2:
                if(isEditState){
                    tvCancel.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.GONE);
                }else{
                    tvCancel.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.VISIBLE);
                }
                ((LatelyVoiceBookFragment)fragmentList.get(2)).changeEditState(isEditState);
                break;
        }
    }

    public void showSettingDialog() {
        LatelyMusicSettingDialog.show(this);
    }

    @Override
    public void onSelectedChanged(int selectedNum) {
        // For example, 3 selected enables the button and reads "删除(3)", while 0 disables it and
        // restores the plain label.
        if(selectedNum>0){
            btnDel.setEnabled(true);
            btnDel.setText(MessageFormat.format("删除({0})", selectedNum));
        }else{
            btnDel.setText("删除");
            btnDel.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
