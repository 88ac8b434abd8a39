/*
 * Shows the songs saved through SqlProxy as a list, scans the device for audio and offers to add
 * the scan result, and lets the user select and delete saved songs in an edit mode. A
 * DelegateAdapter stacks a load-state row (customContentAdapter) above the song list (mAdapter).
 * The base class hooks must run in order: initView builds both adapters, and initServerData then
 * fills them. Scanning goes from startScan, through a storage permission check, to
 * LocalMusicHelper, then back through onScanFinished. From there addTo or noAdd resolves it, and
 * changeUIState switches the visible controls for each stage.
 */
package com.zendarel.car.music.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.LocalMusicAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.proxy.SqlProxy;
import com.zendarel.car.music.base.skin.SkinUtil;
import com.zendarel.car.music.base.util.LocalMusicHelper;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.bean.LocalMusic;
import com.zendarel.car.music.callback.OnItemSelectedListener;
import com.zendarel.car.music.view.CenterLayoutManager;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.util.PermissionUtil;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Receives scan results from LocalMusicHelper, the storage permission result, and the
 * selected-song count from LocalMusicAdapter.
 */
public class LocalMusicActivity extends CommonActivity implements LocalMusicHelper.OnScanListener, ActivityCompat.OnRequestPermissionsResultCallback, LocalMusicAdapter.OnSelectedNumChangeListener {

    /**
     * These screen states are read only by changeUIState; STATE_SCAN_END is entered from
     * onScanFinished.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_SCANING = 1;
    private final int STATE_SCAN_END = 2;
    //开始扫描
    TextView tvStartScan;
    ImageView ivScan;
    TextView tvScan;
    //添加进歌单
    TextView tvAddTo;
    //不添加
    TextView tvNoAdd;
    //取消
    TextView tvCancel;
    RecyclerView rvContent;
    ImageView ivBack;
    TextView tvBack;
    private ImageView ivEdit;
    ImageView ivScanIcon;
    private Group groupEdit;
    private Button btnSelectedAll;
    private Button btnDel;
    private ImageButton btnCancelEdit;

    private DelegateAdapter mDelegateAdapter;
    private CustomContentAdapter customContentAdapter;

    LocalMusicAdapter mAdapter;

    /**
     * Created on the first scan that has permission, then reused; cancelScan assumes it already
     * exists.
     */
    LocalMusicHelper helper;
    /**
     * Holds the list from the latest completed scan for addTo; neither addTo nor noAdd clears it.
     */
    private List<LocalMusic> scanResultList;
    /**
     * Replaces the VirtualLayoutManager as the RecyclerView's layout manager and performs the
     * scroll to a selected item.
     */
    private CenterLayoutManager centerLayoutManager;

    /**
     * 启动
     */
    public static void start(Activity context) {
        // The caller activity is the context, so no new-task flag is needed.
        Intent intent = new Intent(context, LocalMusicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_local_music;
    }

    @Override
    protected void findView() {
        tvStartScan = findViewById(R.id.tv_startscan);
        ivScan = findViewById(R.id.iv_scan);
        tvScan = findViewById(R.id.tv_scan);
        tvAddTo = findViewById(R.id.tv_add);
        tvNoAdd = findViewById(R.id.tv_no_add);
        tvCancel = findViewById(R.id.tv_cancel);
        rvContent = findViewById(R.id.rv_content);
        ivBack = findViewById(R.id.iv_back);
        tvBack = findViewById(R.id.tv_back);
        ivEdit = findViewById(R.id.iv_edit);
        ivScanIcon = findViewById(R.id.iv_scanicon);
        groupEdit = findViewById(R.id.edit_group);
        btnSelectedAll = findViewById(R.id.btn_selected_all);
        btnCancelEdit = findViewById(R.id.ib_cancel);
        btnDel = findViewById(R.id.btn_del);

        // The edit controls get this activity as listener here, and the other controls in
        // initEvent; every click is dispatched by view id in onViewClick.
        btnDel.setOnClickListener(this);
        btnCancelEdit.setOnClickListener(this);
        btnSelectedAll.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
    }

    @Override
    protected void initLocalData() {
    }

    public void onEventPlaying() {
        System.out.println("===>onEventPlaying call...");
        // Rebinds every row of both stacked adapters, so the list shows the new playback state.
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void onEventPlayPause() {
        System.out.println("===>onEventPlayPause call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void onEventChange() {
        System.out.println("===>onEventPlayPause call...");
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        tvBack.setText("本地音乐");
        showMiniBar(true);

        iniAdapters();
    }

    @Override
    protected void initEvent() {
        tvStartScan.setOnClickListener(this);
        tvNoAdd.setOnClickListener(this);
        tvAddTo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    protected void initServerData() {
        // Needs mAdapter and customContentAdapter from initView; an empty query switches to the
        // no-data state, which hides the song list.
        List<ContentSection> sections = SqlProxy.queryLocalMusic();
        mAdapter.setData(sections);
        if (sections.size() == 0) {
            // show no data
            setAdapter(LoadState.Load_no_data);
        } else {
            // show success
            setAdapter(LoadState.Load_success);
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_startscan:
                //开始扫描
                startScan();
                break;
            case R.id.tv_cancel:
                //取消
                cancelScan();
                break;
            case R.id.tv_add:
                //添加到
                addTo();
                break;
            case R.id.tv_no_add:
                //不添加
                noAdd();
                break;

            case R.id.tv_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_del:
                deleteSelected();
                break;
            case R.id.btn_selected_all:
                selectedAll();
                break;
            case R.id.ib_cancel:
                changeEditState(false);
                break;
            case R.id.iv_edit:
                changeEditState(true);
                break;
        }
    }

    /**
     * 更改编辑状态
     *
     * @param isEdit 是否处于编辑状态
     */
    public void changeEditState(boolean isEdit) {
        // Each edit-mode toggle resets the labels and disables delete until onSelectedChanged
        // reports at least one selected song.
        ivEdit.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        groupEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tvStartScan.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        ivScanIcon.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        mAdapter.changeUIStatus(isEdit);
        btnSelectedAll.setText("全选");
        btnDel.setText("删除");
        btnDel.setEnabled(false);
    }

    /**
     * 删除选中歌曲
     */
    private void deleteSelected() {
        groupEdit.setVisibility(View.GONE);
        btnDel.setText("删除");
        btnDel.setEnabled(false);
        // The adapter removes the songs first, so the size check below sees the remaining data;
        // changeEditState(false) then restores the edit icon and scan controls.
        mAdapter.deleteSelected();
        changeEditState(false);
        // If the last song was deleted, the no-data row is shown instead of an empty list.
        if (mAdapter.getmDataSource().size() == 0){
            setAdapter(LoadState.Load_no_data);
        }
        ToastUtil.showToast(this, "删除成功");
    }

    /**
     * 全选/取消全选
     */
    private void selectedAll() {
        // The button label itself stores the toggle state. With "全选" showing, a tap selects all
        // and the label becomes "取消全选"; the next tap deselects all. Any other label deselects.
        String buttonText = btnSelectedAll.getText().toString();
        boolean selectedAll = false;
        switch (buttonText) {
            case "全选":
                btnSelectedAll.setText("取消全选");
                selectedAll = true;
                break;
            case "取消全选":
                btnSelectedAll.setText("全选");
                break;
            default:
                break;
        }
        mAdapter.isSelectedAll(selectedAll);
    }


    private void iniAdapters() {
        LogUtils.eTag("hj", "start");
        if (null == rvContent) {
            return;
        }
        // The DelegateAdapter keeps this VirtualLayoutManager even though the RecyclerView's
        // manager is swapped for centerLayoutManager further down.
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        rvContent.setLayoutManager(manager);
        mDelegateAdapter = new DelegateAdapter(manager);
        rvContent.setAdapter(mDelegateAdapter);

        customContentAdapter = new CustomContentAdapter();
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Portrait and landscape build the same adapter and differ only in side padding: dp_15 in
        // portrait, dp_24 in landscape.
        if (ScreenUtils.isPortrait()) {
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            rvContent.setPadding((int) getResources().getDimension(R.dimen.dp_15), 0,
                    (int) getResources().getDimension(R.dimen.dp_15), 0);
            mAdapter = new LocalMusicAdapter(this, layoutHelper, this);
        } else {
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            rvContent.setPadding((int) getResources().getDimension(R.dimen.dp_24), 0,
                    (int) getResources().getDimension(R.dimen.dp_24), 0);
            mAdapter = new LocalMusicAdapter(this, layoutHelper, this);
        }

        centerLayoutManager = new CenterLayoutManager(this, RecyclerView.VERTICAL, false);
        centerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(centerLayoutManager);
        mAdapter.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                // A fresh RecyclerView.State is passed because no layout state is at hand in the
                // callback.
                centerLayoutManager.smoothScrollToPosition(rvContent, new RecyclerView.State(), position);
            }
        });

        // The list order puts the load-state row above the songs.
        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, mAdapter));

        // Deferred until after layout, so getMeasuredWidth and getMeasuredHeight return the real
        // size instead of 0. The minimum height is 2000 pixels.
        rvContent.post(new Runnable() {
            @Override
            public void run() {
                rvContent.setMinimumHeight(2000);
                if (customContentAdapter != null) {
                    customContentAdapter.setSize(rvContent.getMeasuredWidth(), rvContent.getMeasuredHeight());
                    // initServerData already bound the state row at 0 x 0; bind it again at this size.
                    customContentAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    //开始扫描
    private void startScan() {
        // Both storage permissions are requested with request code 1, which
        // onRequestPermissionsResult matches. On a grant, startScan runs again and takes the
        // scanning branch.
        if (!PermissionUtil.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            if (null == helper) {
                helper = new LocalMusicHelper(this, this);
            }
            // The scanning UI, including the cancel button, is shown before the scan starts; the
            // result arrives through onScanFinished.
            changeUIState(STATE_SCANING);
            helper.startScan();
        }
    }

    //添加
    private void addTo() {
        // Returns to the list view whether or not anything is saved. Only a non-empty result is
        // inserted and reloaded. The toast reports a null list as 0, and a list of 5 as
        // "5条本地音乐被添加".
        changeUIState(STATE_NORMAL);
        if (scanResultList != null && scanResultList.size() != 0) {
            SqlProxy.insertLocalMusic(scanResultList);
            updateData();
        }
        ToastUtil.showToast(this, scanResultList == null ? "0条本地音乐被添加" : scanResultList.size() + "条本地音乐被添加");
    }

    private void updateData() {
        // Repeats the initServerData logic, so the list and state row reflect songs that were just
        // inserted.
        List<ContentSection> sections = SqlProxy.queryLocalMusic();
        mAdapter.setData(sections);
        if (sections.size() == 0) {
            // show no data
            setAdapter(LoadState.Load_no_data);
        } else {
            // show success
            setAdapter(LoadState.Load_success);
        }
    }

    //取消
    private void cancelScan() {
        // The cancel button is visible only in STATE_SCANING, and startScan enters that state only
        // after creating helper.
        helper.stopScan();
    }

    //不添加
    private void noAdd() {
        changeUIState(STATE_NORMAL);
    }

    /**
     * The normal state shows the list and the edit icon. Both scan states hide the list and show
     * the scan image and text; scan end also offers add and no-add. An unknown value changes
     * nothing. The scan-end text is set by onScanFinished.
     */
    private void changeUIState(int state) {
        LogUtils.eTag("hj", "state=" + state);
        switch (state) {
            case STATE_NORMAL:
                tvCancel.setVisibility(View.INVISIBLE);
                tvAddTo.setVisibility(View.INVISIBLE);
                tvNoAdd.setVisibility(View.INVISIBLE);
                tvScan.setVisibility(View.INVISIBLE);
                ivScan.setVisibility(View.INVISIBLE);
                //默认状态下显示歌单列表
                rvContent.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.VISIBLE);
                groupEdit.setVisibility(View.GONE);
                break;
            case STATE_SCANING:
                tvCancel.setVisibility(View.VISIBLE);
                tvAddTo.setVisibility(View.INVISIBLE);
                tvNoAdd.setVisibility(View.INVISIBLE);
                tvScan.setVisibility(View.VISIBLE);
                ivScan.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.INVISIBLE);
                tvScan.setText("扫描中...");
                tvScan.setTextColor(getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
                ivScan.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_scan_local));
                ivEdit.setVisibility(View.GONE);
                groupEdit.setVisibility(View.GONE);
                break;
            case STATE_SCAN_END:
                tvCancel.setVisibility(View.INVISIBLE);
                tvAddTo.setVisibility(View.VISIBLE);
                tvNoAdd.setVisibility(View.VISIBLE);
                tvScan.setVisibility(View.VISIBLE);
                ivScan.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.INVISIBLE);
                ivScan.setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_scan_local_finished));
                ivEdit.setVisibility(View.GONE);
                groupEdit.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Any state other than Load_success hides the song adapter; on success, its visibility is left
     * as mAdapter last set it.
     */
    private void setAdapter(LoadState state) {
        customContentAdapter.setLoadState(state);
        if (!ObjectUtils.equals(state, LoadState.Load_success)) {
            mAdapter.hideAdapter();
        }
    }

    /**
     * Forwards to the adapter only; unlike selectedAll(), the button label is not updated.
     */
    public void selectedAll(boolean selectedAll) {
        mAdapter.isSelectedAll(selectedAll);
    }

    /**
     * Forwards to the adapter only; unlike changeEditState, the edit controls' visibility and the
     * button texts are not changed.
     */
    public void changeEditStatus(boolean isEdit) {
        mAdapter.changeUIStatus(isEdit);
    }

    @Override
    public void onScanFinished(List<LocalMusic> list) {
        Log.e("hj", "找到歌曲:" + list.size() + "首");
        changeUIState(STATE_SCAN_END);
        tvScan.setText("扫描完成\n共扫描出" + list.size() + "首本地歌曲");
        tvScan.setTextColor(getResources().getColor(SkinUtil.getColorRes(R.color.item_title)));
        scanResultList = list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first entry is checked, and only when it is WRITE_EXTERNAL_STORAGE; the
                // READ result is not examined. Any other request code is ignored.
                if (permissions.length > 0 && grantResults.length > 0 && permissions[0].equals(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    switch (grantResults[0]) {
                        case PackageManager.PERMISSION_DENIED:
                            LogUtils.eTag("hj", "no granted");

                            ToastUtil.showToast(this, "访问本地音乐权限被用户拒绝");
                            break;
                        case PackageManager.PERMISSION_GRANTED:
                            LogUtils.eTag("hj", "granted");
                            startScan();
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onSelectedChanged(int num) {
        // A count of 3 enables the button labelled "删除(3)"; 0 or less restores the plain label and
        // disables it.
        if (num > 0) {
            btnDel.setEnabled(true);
            btnDel.setText(MessageFormat.format("删除({0})", num));
        } else {
            btnDel.setText("删除");
            btnDel.setEnabled(false);
        }
    }

}
