/*
 * Lists the sub-columns of a chart column and reloads them on request. The column ID comes from
 * the Intent, getData fetches the column content from the platform SDK, and the returned column
 * list fills RankListAdapter; setAdapter tells CustomContentAdapter whether to show success, error
 * or no-data. Portrait lays the entries out in a four-column grid and landscape in a single
 * horizontal row. No load state is saved across recreation, and initServerData fetches every time
 * it is called.
 */
package com.zendarel.car.music.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.CustomContentAdapter;
import com.zendarel.car.music.adapter.RankListAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.util.GetErroMsgUtitl;
import com.zendarel.car.music.base.util.ToastUtil;
import com.zendarel.car.music.bean.LoadState;
import com.zendarel.car.music.dialog.LoadDialog;
import com.rich.homeplatformlibrary.bean.ColumnResourceDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.Arrays;

public class RankListActivity extends CommonActivity {

    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView recyclerView;

    private DelegateAdapter mDelegateAdapter;
    private RankListAdapter rankListAdapter;
    private CustomContentAdapter customContentAdapter;

    private Context mContext;


    private int column_id;

    /**
     * A negative ID launches nothing; -1 is also the missing-extra value checked in initLocalData.
     */
    public static void start(Context context, String columnName, int columnId) {
        if (columnId < 0)
            return;

        Intent intent = new Intent(context, RankListActivity.class);
        intent.putExtra("column_name", columnName);
        intent.putExtra("column_id", columnId);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();

        releaseBackground();
    }

    @Override
    protected int getLayoutID() {
        // mContext is assigned here, before any toast or dimension lookup uses it.
        mContext = this;
        return R.layout.activity_rank_list;
    }


    @Override
    protected void findView() {

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.main_view);
    }

    @Override
    protected void initLocalData() {
        // A missing column_id yields -1, which shows a toast and closes the activity.
        column_id = getIntent().getIntExtra("column_id", -1);
        if (column_id == -1) {
            ToastUtil.showToast(mContext, "参数错误");
            finish();
        }
    }

    @Override
    protected void initView() {
        showMiniBar(true);

        tv_title.setText(getIntent().getStringExtra("column_name"));

        iniAdapters();
    }

    private void iniAdapters() {
        if (recyclerView == null)
            return;

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        mDelegateAdapter = new DelegateAdapter(layoutManager);

        recyclerView.setAdapter(mDelegateAdapter);

        customContentAdapter = new CustomContentAdapter();
        // Tapping the status view (for example after an error) queries the same column again.
        customContentAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        if (ScreenUtils.isPortrait()) {
            // Four columns with dp_15 horizontal and dp_10 vertical gaps; auto-expand is off, so a
            // short last row keeps the regular cell width.
            GridLayoutHelper helper = new GridLayoutHelper(4);
            helper.setHGap((int) mContext.getResources().getDimension(R.dimen.dp_15));
            helper.setVGap((int) mContext.getResources().getDimension(R.dimen.dp_10));
            helper.setAutoExpand(false);
            helper.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_15));
            helper.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_15));
            rankListAdapter = new RankListAdapter(mContext, helper);
        } else {
            // Landscape turns the VirtualLayoutManager horizontal, which the DelegateAdapter stays
            // built on. dp_20 goes to the helper's constructor.
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper((int) mContext.getResources().getDimension(R.dimen.dp_20));
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            linearLayoutHelper.setPaddingLeft((int) mContext.getResources().getDimension(R.dimen.dp_15));
            linearLayoutHelper.setPaddingRight((int) mContext.getResources().getDimension(R.dimen.dp_15));
            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setPadding(0, 0, (int) getResources().getDimension(R.dimen.dp_24), 0);
            layoutManager.setOrientation(VirtualLayoutManager.HORIZONTAL);

            rankListAdapter = new RankListAdapter(mContext, linearLayoutHelper);
        }

        // The status adapter comes first, so its view precedes the entries.
        mDelegateAdapter.addAdapters(Arrays.asList(customContentAdapter, rankListAdapter));

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                //占位高度
                recyclerView.setMinimumHeight(2000);
                if (customContentAdapter != null)
                    customContentAdapter.setSize(recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
            }
        });
    }


    @Override
    protected void initEvent() {
        // The activity itself is the listener; onViewClick finishes the activity when the back
        // icon is tapped.
        iv_back.setOnClickListener(this);

    }

    @Override
    protected void initServerData() {
        getData();
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    //获取数据
    private void getData() {

        MiguHomeHttpClientManager.contentColumnResourceQuery(column_id, new ResultCallback<ColumnResourceDataResult>() {
            @Override
            public void onStart() {
                LoadDialog.showDialog(mContext);
            }

            @Override
            public void onSuccess(ColumnResourceDataResult columnResourceDataResult) {
                // Only a non-empty column list fills the adapter; an empty one switches to the
                // no-data state.
                if (!ObjectUtils.isEmpty(columnResourceDataResult.getData().getColumnContent().getColumnList())) {
                    rankListAdapter.setData(columnResourceDataResult.getData().getColumnContent().getColumnList());
                    setAdapter(LoadState.Load_success);
                } else {
                    setAdapter(LoadState.Load_no_data);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // "70000" shows a fixed network message; any other code shows the text mapped from
                // msg. Both paths then switch to the error state.
                if (code.equals("70000")) {
                    ToastUtil.showToast(mContext, "网络开小差了");
                } else {
                    ToastUtil.showToast(mContext, GetErroMsgUtitl.getMsg(msg));
                }
                LogUtils.eTag(TAG, code + msg);

                setAdapter(LoadState.Load_err);
            }

            @Override
            public void onFinish() {
                LoadDialog.checkDialog();
            }
        });
    }

    /**
     * Any state other than success hides the entries, so only the status view remains.
     */
    private void setAdapter(LoadState loadStatel) {
        customContentAdapter.setLoadState(loadStatel);
        if (!ObjectUtils.equals(loadStatel, LoadState.Load_success))
            rankListAdapter.hideAdapter();
    }
}
