package com.zendarel.car.music.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zendarel.car.music.R;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.databinding.ActivityWebviewBinding;

/**
 * Shows one web page, such as the service or privacy agreement, under a top bar whose back
 * button closes the screen.
 */
public class WebViewActivity extends CommonActivity {

    private static final String EXTRA_URL = "url";

    private ActivityWebviewBinding binding;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void findView() {
        binding = ActivityWebviewBinding.bind(
                ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    protected void initLocalData() {
    }

    @Override
    protected void initView() {
        // The top bar is shared with the rank screens; its play-all part has no use here.
        binding.topbar.allGroup.setVisibility(View.GONE);
        binding.topbar.ivBack.setOnClickListener(this);
        binding.webview.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initServerData() {
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
