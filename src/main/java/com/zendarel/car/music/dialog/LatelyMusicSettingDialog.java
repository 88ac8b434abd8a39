/*
 * Lets the user pick the maximum number of recently played entries from seven fixed choices shown
 * in a three-column grid. initServerData reads the saved value, builds the list, marks the
 * matching entry and attaches the adapter. The adapter reports taps back through onSettingChanged.
 * Only the submit button stores the choice in SPUtils and posts it on BusUtils; cancel and close
 * dismiss without saving.
 */
package com.zendarel.car.music.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.LatelyMusicSettingAdapter;
import com.zendarel.car.music.base.Constants;
import com.zendarel.car.music.base.base.CommonDialog;
import com.zendarel.car.music.bean.LatelySettingBean;

import java.util.ArrayList;
import java.util.List;

public class LatelyMusicSettingDialog extends CommonDialog implements LatelyMusicSettingAdapter.OnSettingChangeListener {

    private Button btn_cancel;
    private Button btn_submit;
    /**
     * Shared with the adapter, which displays these same bean instances.
     */
    List<LatelySettingBean> list = new ArrayList<>();
    private RecyclerView rv_setting_list;
    /**
     * Starts as a standalone bean built from the saved value, is then swapped for the matching
     * list entry, and later holds whatever the adapter reports.
     */
    private LatelySettingBean mCurLatelySettingBean;  //当前默认设置
    private ImageView iv_close;

    public LatelyMusicSettingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getWidth() {
        return (int) (ScreenUtils.isPortrait() ? mContext.getResources().getDimension(R.dimen.dp_180) : mContext.getResources().getDimension(R.dimen.dp_283));
    }

    @Override
    protected int getHeight() {
        return (int) (ScreenUtils.isPortrait() ? mContext.getResources().getDimension(R.dimen.dp_180) : mContext.getResources().getDimension(R.dimen.dp_283));
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initView() {
        // The views are looked up here because findView is left empty.
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rv_setting_list = findViewById(R.id.items);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initServerData() {
        // Must run before setCurSetting, which reads mCurLatelySettingBean.
        getCurLatelySetting();
        // These seven counts must match the case labels in getCurLatelySetting; a count present in
        // only one place is never marked as current.
        list.add(new LatelySettingBean(20, mContext.getString(R.string.setting_lately_num_20)));
        list.add(new LatelySettingBean(30, mContext.getString(R.string.setting_lately_num_30)));
        list.add(new LatelySettingBean(50, mContext.getString(R.string.setting_lately_num_50)));
        list.add(new LatelySettingBean(100, mContext.getString(R.string.setting_lately_num_100)));
        list.add(new LatelySettingBean(200, mContext.getString(R.string.setting_lately_num_200)));
        list.add(new LatelySettingBean(300, mContext.getString(R.string.setting_lately_num_300)));
        list.add(new LatelySettingBean(500, mContext.getString(R.string.setting_lately_num_500)));
        // 设置上次设置的模式
        setCurSetting();
        // Three columns place the seven choices in rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_setting_list.setLayoutManager(gridLayoutManager);
        LatelyMusicSettingAdapter adapter = new LatelyMusicSettingAdapter(list, this);
        rv_setting_list.setAdapter(adapter);
    }

    private void setCurSetting() {
        for (LatelySettingBean value : list) {
            // Entries match by count, and the counts are distinct, so at most one entry is
            // flagged. The current bean then becomes that list instance.
            if (value.getNum() == mCurLatelySettingBean.getNum()) {
                value.setCurSet(true);
                mCurLatelySettingBean = value;
            }
        }
    }

    public static void show(Context context) {
        new LatelyMusicSettingDialog(context).show();
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initLocalData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_lately_music_setting;
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_submit:
                // Only submit saves, so choices tapped before cancel or close are discarded.
                saveCurSetting();
                break;
        }
    }

    private void saveCurSetting() {
        int num = mCurLatelySettingBean.getNum();
        // getCurLatelySetting reads this same key when the dialog next opens.
        SPUtils.getInstance().put("LATELY_MAX_NUM_SETTING", num);
        // Subscribers to this bus tag receive the new count right away.
        BusUtils.post("ON_LATELY_MUSIC_SETTING_CHANGE", num);
        dismiss();
    }

    private void getCurLatelySetting() {
        // When nothing is saved yet, Constants.DEFAULT_LATELY_MAX_NUM_SETTING is used.
        int latelyMaxNumSetting = SPUtils.getInstance().getInt("LATELY_MAX_NUM_SETTING", Constants.DEFAULT_LATELY_MAX_NUM_SETTING);
        switch (latelyMaxNumSetting) {
            case 20:
                mCurLatelySettingBean = new LatelySettingBean(20, mContext.getString(R.string.setting_lately_num_20), true);
                break;
            case 30:
                mCurLatelySettingBean = new LatelySettingBean(30, mContext.getString(R.string.setting_lately_num_30), true);

                break;
            case 50:
                mCurLatelySettingBean = new LatelySettingBean(50, mContext.getString(R.string.setting_lately_num_50), true);
                break;
            case 100:
                mCurLatelySettingBean = new LatelySettingBean(100, mContext.getString(R.string.setting_lately_num_100), true);
                break;
            case 200:
                mCurLatelySettingBean = new LatelySettingBean(200, mContext.getString(R.string.setting_lately_num_200), true);
                break;
            case 300:
                mCurLatelySettingBean = new LatelySettingBean(300, mContext.getString(R.string.setting_lately_num_300), true);

                break;
            case 500:
                mCurLatelySettingBean = new LatelySettingBean(500, mContext.getString(R.string.setting_lately_num_500), true);
                break;
            // Any saved value outside the seven choices, for example 40, falls back to 20.
            default:
                mCurLatelySettingBean = new LatelySettingBean(20, mContext.getString(R.string.setting_lately_num_20), true);

                break;
        }
    }

    @Override
    public void onSettingChanged(LatelySettingBean latelySettingBean) {
        // Changes only the in-memory choice; nothing is stored until submit.
        mCurLatelySettingBean = latelySettingBean;
    }
}
