/*
 * Lists recently played tracks from the local history store and supports an edit mode for
 * selecting and deleting entries. initView builds a DelegateAdapter that stacks a status adapter
 * (loading / no data) above the track adapter. initServerData then loads history 300 ms later and
 * picks the status from the result. Playback and theme events only redraw through
 * mDelegateAdapter. Selection state survives recreation: saveEditState writes it as a string,
 * restoreEditState parses it and turns on isEdit, and initServerData reapplies both.
 */
package com.zendarel.car.music.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.common.reflect.TypeToken;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.LatelyMusicAdapter;
import com.zendarel.car.music.base.Constants;
import com.zendarel.car.music.base.base.CommonFragment;
import com.zendarel.car.music.base.proxy.SqlProxy;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.zendarel.car.music.view.CenterLayoutManager;
import com.google.gson.Gson;
import com.rich.homeplatformlibrary.bean.ContentSection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LatelyMusicFragment extends CommonFragment {
    private LatelyMusicAdapter latelyMusicAdapter;
    private RecyclerView rv_sheet;
    private CustomContentAdapter customContentAdapter;
    private CenterLayoutManager centerLayoutManager;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Set only by restoreEditState. initServerData reads it to reopen edit mode.
     */
    private boolean isEdit=false;
    /**
     * Row selection restored from saved JSON, keyed by String with a Boolean selected flag. It is
     * handed to the track adapter when edit mode is reopened.
     */
    private Map<String, Boolean> selecteditemList = new HashMap<>();

    public static LatelyMusicFragment newInstance() {
        LatelyMusicFragment fragment=new LatelyMusicFragment();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutID() {
        return com.zendarel.car.music.R.layout.fragment_lately_music;
    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initView() {
        rv_sheet = (RecyclerView) findViewById(com.zendarel.car.music.R.id.main_view);
        iniAdapters();
    }

    public void onEventPlaying(){
        System.out.println("===>onEventPlaying call...");
        // mDelegateAdapter is created in iniAdapters, so this must not be called before initView
        // has run.
        mDelegateAdapter.notifyDataSetChanged();
    }
    public void onEventPlayPause(){
        System.out.println("===>onEventPlayPause call...");
        mDelegateAdapter.notifyDataSetChanged();
    }
    public void onEventChange() {
        System.out.println("===>onEventPlayPause call...");
        mDelegateAdapter.notifyDataSetChanged();
    }
    public void onSettingChange(int num){
        // Reloads history with the new maximum count. Unlike getData, this does not change the
        // empty or success state of the status adapter.
        List<ContentSection>  contentSectionList= SqlProxy.queryHistory(num);
        if (latelyMusicAdapter != null)
            latelyMusicAdapter.updateData(contentSectionList);
    }
    public void onEventThemeUpdate() {
        mDelegateAdapter.notifyDataSetChanged();

    }
    @Override
    protected void initEvent() {

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void initServerData() {
        getData();

        // Edit mode and saved selection are applied right away, before the delayed history load
        // below has delivered any data.
        if(isEdit){
            changeEditStatus(true);
            latelyMusicAdapter.setSelectedItem(selecteditemList);
        }

    }

    public void onLogin() {

    }

    private void getData(){
        // 获取最近音乐数据库数据进行判断处理
        rv_sheet.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取设置的数量
                int num=SPUtils.getInstance().getInt("LATELY_MAX_NUM_SETTING",Constants.DEFAULT_LATELY_MAX_NUM_SETTING);
                List<ContentSection>  contentSectionList=SqlProxy.queryHistory(num);
                latelyMusicAdapter.setData(contentSectionList);
                // A null or empty result shows the no-data state. Any non-empty result shows
                // success, for example a limit of 50 with 3 stored tracks.
                if (contentSectionList == null || contentSectionList.size() == 0)  {
                    setAdapter(LoadState.Load_no_data);
                }else {
                    setAdapter(LoadState.Load_success);
                }
            }
        }, 300);

    }

    private void iniAdapters(){
        LogUtils.eTag("hj","start");
        // Without the RecyclerView, no adapters are created, so later calls that use
        // latelyMusicAdapter or mDelegateAdapter would find them null.
        if(rv_sheet==null){
            return;
        }
        VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        rv_sheet.setLayoutManager(manager);
        mDelegateAdapter = new DelegateAdapter(manager);
        rv_sheet.setAdapter(mDelegateAdapter);
        customContentAdapter = new CustomContentAdapter();
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if(ScreenUtils.isPortrait()){
//            竖屏
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            // Portrait adds dp_15 of horizontal padding on each side. The landscape branch below
            // differs only in using dp_24.
            rv_sheet.setPadding((int)mContext.getResources().getDimension(com.zendarel.car.music.R.dimen.dp_15),0,(int)mContext.getResources().getDimension(com.zendarel.car.music.R.dimen.dp_15),0);
            // The host context is cast to the selection-count listener, so the hosting Activity
            // must implement LatelyMusicAdapter.onSelectedNumChangeListener or a
            // ClassCastException is thrown here.
            latelyMusicAdapter = new LatelyMusicAdapter(mContext, linearLayoutHelper, (LatelyMusicAdapter.onSelectedNumChangeListener) mContext);
        }else{
//            横屏
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            rv_sheet.setPadding((int)mContext.getResources().getDimension(com.zendarel.car.music.R.dimen.dp_24),0,(int)mContext.getResources().getDimension(com.zendarel.car.music.R.dimen.dp_24),0);
            latelyMusicAdapter = new LatelyMusicAdapter(mContext, linearLayoutHelper, (LatelyMusicAdapter.onSelectedNumChangeListener) mContext);
        }
        // This manager replaces the VirtualLayoutManager set earlier on rv_sheet. mDelegateAdapter
        // was built with that earlier manager.
        centerLayoutManager = new CenterLayoutManager(mContext, RecyclerView.VERTICAL, false);
        centerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_sheet.setLayoutManager(centerLayoutManager);
        latelyMusicAdapter.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Selecting a row scrolls the list to that position with animation.
                centerLayoutManager.smoothScrollToPosition(rv_sheet, new RecyclerView.State(), position);
            }
        });

        // The order sets the rows: the status adapter's rows come first, then the track rows.
        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, latelyMusicAdapter));
        // Posted to the view's queue so that it reads the measured width and height rather than
        // calling them during setup.
        rv_sheet.post(new Runnable() {
            @Override
            public void run() {
                // Minimum height is 2000 pixels.
                rv_sheet.setMinimumHeight(2000);

                if (customContentAdapter != null)
                    customContentAdapter.setSize(rv_sheet.getMeasuredWidth()-(ScreenUtils.isPortrait()?(int)mContext.getResources().getDimension(com.zendarel.car.music.R.dimen.dp_30):(int)mContext.getResources().getDimension(com.zendarel.car.music.R.dimen.dp_48)), rv_sheet.getMeasuredHeight());
            }
        });

        LogUtils.eTag("hj","end  latelyMusicAdapter="+latelyMusicAdapter);
    }

    public List<ContentSection> getDataList() {
        return latelyMusicAdapter.getmDataSource();
    }
    private void setAdapter(LoadState loadState) {
        customContentAdapter.setLoadState(loadState);

        // Any state other than success also hides the track rows. A success state does not unhide
        // them here.
        if (!ObjectUtils.equals(loadState, LoadState.Load_success)) {
            latelyMusicAdapter.hideAdapter();
        }
    }
    public void resetSelect(){
        // Redraws only when the adapter has data, so an empty list is left as it is.
        if(ObjectUtils.isNotEmpty(latelyMusicAdapter.getmDataSource())){
            latelyMusicAdapter.notifyDataSetChanged();
        }
    }
    public void selectedAll(boolean isSelect){
        latelyMusicAdapter.isSelectedAll(isSelect);
    }

    public void deleteSelected(){
        latelyMusicAdapter.deleteSelected();
        // When deletion empties the list, the no-data state is shown.
        if(latelyMusicAdapter.getmDataSource().size()==0){
            setAdapter(LoadState.Load_no_data);
        }
    }

    public void changeEditStatus(boolean isEdit){
        if(latelyMusicAdapter!=null){
            latelyMusicAdapter.changeUIStatus(isEdit);
        }
    }

    public void saveEditState(Bundle outState){
        // Stores the adapter's selection string under "selectedItem". restoreEditState expects
        // that value to be JSON for a String-to-Boolean map.
        outState.putString("selectedItem",latelyMusicAdapter.getSelectedItem());
    }
    public void restoreEditState(String selectedItem){
        isEdit=true;
        Gson gson=new Gson();
        // Guava's TypeToken subclass captures HashMap<String, Boolean>, so Gson builds a typed
        // map. A null string yields a null map.
        selecteditemList=gson.fromJson(selectedItem,new TypeToken<HashMap<String, Boolean>>() {}.getType());

    }



}
