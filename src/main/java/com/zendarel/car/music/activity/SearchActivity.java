/*
 * Drives a search screen built on a two-page ViewPager: page 0 holds the history list in
 * SearchKeyFragment, page 1 holds results in SearchResultFragment. Each text change in the input
 * field requests suggestions from MiguHomeHttpClientManager and lists them in a drop-down
 * PopupWindow. Picking a suggestion, pressing the keyboard search action or tapping the search
 * icon all go through search(). search() moves the key to the front of the history, stores up to
 * 20 entries in SPUtils, switches to page 1 and posts "ON_SEARCH" on BusUtils. The empty-text
 * branch of the text watcher calls popupWindow directly, so initSearchPop must run before the
 * field's text first changes.
 */
package com.zendarel.car.music.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zendarel.car.music.R;
import com.zendarel.car.music.adapter.NewSongListPageAdapter;
import com.zendarel.car.music.adapter.SearchKeyAdapter;
import com.zendarel.car.music.base.base.CommonActivity;
import com.zendarel.car.music.base.util.ClickUtil;
import com.zendarel.car.music.callback.OnItemClickListener;
import com.zendarel.car.music.dialog.LoadDialog;
import com.zendarel.car.music.fragment.search.SearchKeyFragment;
import com.zendarel.car.music.fragment.search.SearchResultFragment;
import com.google.gson.reflect.TypeToken;
import com.rich.homeplatformlibrary.bean.SearchSuggestDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SearchActivity extends CommonActivity {
    private Context mContext;
    private ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ImageView iv_search;
    private ImageView iv_clear_text;
    /**
     * Index of the last selected pager page, kept by the page-change listener; onBackPressed reads
     * it to decide whether back goes to page 0.
     */
    private int tabCurrentPosition;
    /**
     * In-memory history, newest first; getHistory reloads it from preferences and saveData writes
     * it back.
     */
    private ArrayList<String> mListHistory = new ArrayList<>();
    private EditText ed_search;
    private PopupWindow popupWindow;
    private ProgressBar progress;
    private RecyclerView rv_search;
    private SearchKeyAdapter searchKeyAdapter;
    /**
     * Latest suggestions from onSuccess; the popup item click indexes into this list, so it must
     * match what the adapter shows.
     */
    private List<String> searchList = new ArrayList<>();
    /**
     * Mirrors window focus from onWindowFocusChanged; the text watcher only shows the popup while
     * this is true.
     */
    private boolean hasFocus;
    private String key;
    /**
     * 1 联想 2 直接搜索
     */
    private int search_type = 2;
    /**
     * Set by search() to its argument and reset after every text change. While true, the text
     * change caused by search()'s own setText does not show the suggestion popup.
     */
    private boolean isItem;

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        releaseBackground();
    }

    @Override
    protected int getLayoutID() {
        // mContext is set here so later callbacks such as search() can hand it to LoadDialog.
        mContext = this;
        return R.layout.activity_search;
    }

    @Override
    protected void findView() {
        ed_search = findViewById(R.id.ed_search);
        viewPager = findViewById(R.id.viewpager);
        iv_search = findViewById(R.id.iv_search);
        iv_clear_text = findViewById(R.id.iv_clear_text);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) return;
                onBackPressed();
            }
        });
        iv_clear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) return;
                if (ObjectUtils.isNotEmpty(popupWindow) && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Clearing the text runs the watcher's empty branch, which hides this clear icon;
                // the pager then returns to the history page without animation.
                ed_search.setText("");
                if (viewPager != null) {
                    viewPager.setCurrentItem(0, false);
                }
            }
        });
        //edittext监听搜索键盘事件
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /**
             * textview 软键盘搜索按钮事件监听
             *
             * @param v        v
             * @param actionId actionId
             * @param event    event
             * @return boolean
             */
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the
                // default handling still runs. search() is called with isItem false, so its
                // setText may show the popup again, which is why the popup is dismissed after the
                // call.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = ed_search.getText().toString();
                    search_type = 2;
                    search(key, false);
                    if (ObjectUtils.isNotEmpty(popupWindow) && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                    return true;
                }
                return false;
            }
        });
        ed_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus always jumps back to the history page, so editing a query from the
                // results page shows history and suggestions.
                if (b && viewPager != null) {
                    viewPager.setCurrentItem(0, false);
                }
            }
        });
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty change sends one suggestion request, because nothing here
                // throttles requests.
                if (ObjectUtils.isNotEmpty(ed_search.getText().toString())) {
                    iv_clear_text.setVisibility(View.VISIBLE);
                    getData(ed_search.getText().toString());
                    // The popup is shown only while the window has focus and the change did not
                    // come from an icon-triggered search.
                    if (popupWindow != null && hasFocus && !isItem) {
                        popupWindow.showAsDropDown(ed_search, 0, (int) getResources().getDimension(R.dimen.dp_1));
                    }
                } else {
                    iv_clear_text.setVisibility(View.GONE);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                // Reset here so that isItem affects only the one text change that search() causes.
                isItem = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) return;
                if (ObjectUtils.isNotEmpty(popupWindow) && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                key = ed_search.getText().toString();
                search_type = 2;
                // Passing true keeps the suggestion popup hidden when search() writes the key back
                // into the field.
                search(key, true);
            }
        });
    }

    /**
     * 搜索页搜索功能
     *
     * @param key    关键词
     * @param isItem 点击来源
     */
    public void search(String key, boolean isItem) {
        // The key must be non-null because trim() is called on it. A key that is blank or only
        // whitespace clears the field and returns before the dialog, the history or the pager
        // change.
        this.isItem = isItem;
        if (ObjectUtils.isEmpty(key.trim())) {
            ed_search.setText("");
            ed_search.clearFocus();
            return;
        }
        LoadDialog.showDialog(mContext);
        this.key = key;
        // Moves a repeated key to the front instead of adding a duplicate. For example, history
        // ["a","b"] plus search("b") becomes ["b","a"].
        if (mListHistory.contains(key)) {
            mListHistory.remove(key);
        }
        mListHistory.add(0, key);
        viewPager.setCurrentItem(1, false);
        this.key = key;
        // Writing the key back into the field runs the text watcher again, which sends another
        // suggestion request for the key.
        ed_search.setText(key);
        ed_search.clearFocus();
        // Stores the history and refreshes the history page before subscribers hear "ON_SEARCH".
        saveData();
        BusUtils.post("ON_SEARCH");
    }

    private void getHistory() {
        // When nothing is stored, the default is an empty JSON array, so parsing yields an empty
        // list rather than null.
        String history = SPUtils.getInstance().getString("SP_KEY_HISTORY", new JSONArray().toString());
        ArrayList<String> historyList = GsonUtils.fromJson(history, new TypeToken<ArrayList<String>>() {
        }.getType());
        mListHistory.clear();
        mListHistory.addAll(historyList);
    }

    private void saveData() {

        // Works on a shallow copy and writes only the first 20 keys. With 25 keys, the 5 oldest
        // are dropped. getHistory then reloads the trimmed list, so memory matches storage.
        List<String> cloneList = (List<String>) mListHistory.clone();
        int length = Math.min(cloneList.size(), 20);
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < length; i++) {
            jsonArray.put(cloneList.get(i));
        }
        SPUtils.getInstance().put("SP_KEY_HISTORY", jsonArray.toString());
        getHistory();
        if (ObjectUtils.isNotEmpty(fragmentList)) {
            // The cast relies on initViewPager having added the SearchKeyFragment at index 0.
            SearchKeyFragment fragment = (SearchKeyFragment) fragmentList.get(0);
            if (ObjectUtils.isNotEmpty(fragment)) {
                fragment.refreshData(mListHistory);
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasFocus = hasFocus;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initServerData() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void initLocalData() {
        getHistory();
    }

    @Override
    protected void initView() {
        showMiniBar(true);
        viewPager.setPadding(0, 0, 0, 0);
        // The pager has to be built before the popup, and both before any search, because search()
        // and saveData use viewPager and fragmentList.
        initViewPager();
        initSearchPop();
    }

    @Override
    public void onBackPressed() {
        // On the results page, back returns to the history page. On the history page, back first
        // closes an open popup. Only otherwise does the activity finish. If viewPager is null on
        // the results page, back falls through to the default.
        if (tabCurrentPosition != 0) {
            if (viewPager != null) {
                viewPager.setCurrentItem(0, false);
                return;
            }
        } else {
            if (ObjectUtils.isNotEmpty(popupWindow) && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }
        }
        super.onBackPressed();
    }

    private void initViewPager() {
        NewSongListPageAdapter pageAdapter = new NewSongListPageAdapter(getSupportFragmentManager());
        String[] strings = new String[]{"搜索页", "结果页"};
        SearchKeyFragment fragment = SearchKeyFragment.newInstance();
        fragmentList.add(fragment);
        pageAdapter.addFragment(fragment);
        SearchResultFragment searchResultFragment = SearchResultFragment.newInstance(0);
        fragmentList.add(searchResultFragment);
        pageAdapter.addFragment(searchResultFragment);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position != tabCurrentPosition) {
                    tabCurrentPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initSearchPop() {
        View view = getLayoutInflater().inflate(R.layout.pop_search, null);
        progress = view.findViewById(R.id.progress);
        rv_search = view.findViewById(R.id.recycler_view);
        // The popup's size is chosen once from the orientation at creation time.
        if(ScreenUtils.isPortrait()){
            popupWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.dp_179), (int) getResources().getDimension(R.dimen.dp_126));
        }else{
            popupWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.dp_281), (int) getResources().getDimension(R.dimen.dp_96));
        }
        searchKeyAdapter = new SearchKeyAdapter();
        searchKeyAdapter.setClickListener(new OnItemClickListener() {
            @Override
            public void click(int position) {
                if (searchList == null)
                    return;
                // Ignores positions past the current list, for example position 3 when the list
                // has 3 items (3 + 1 > 3).
                if (position + 1 > searchList.size())
                    return;
                // A picked suggestion sets type 1; typed searches set 2.
                search_type = 1;
                search(searchList.get(position), false);
                if (ObjectUtils.isNotEmpty(popupWindow) && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        rv_search.setAdapter(searchKeyAdapter);
    }

    private void getData(String key) {
        MiguHomeHttpClientManager.contentSearchSuggest(key, 0, new ResultCallback<SearchSuggestDataResult>() {
            @Override
            public void onStart() {
                // The progress bar appears when the request starts and is hidden again in onFinish
                // and onFailed.
                if (progress != null) {
                    progress.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onSuccess(SearchSuggestDataResult result) {
                // Replaces the suggestion list with the new result; an empty result closes the
                // popup instead of showing an empty list.
                searchList = result.getData();
                if (ObjectUtils.isNotEmpty(searchList)) {
                    searchKeyAdapter.setData(searchList, key);
                } else {
                    if (ObjectUtils.isNotEmpty(popupWindow) && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                if (ObjectUtils.isNotEmpty(popupWindow) && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onFinish() {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取搜索页输入框的内容
     *
     * @return 搜索页输入框的内容
     */
    public String getSearchKey() {
        // After search() this equals the searched key, because search() writes the key back into
        // the field.
        return ed_search.getText().toString();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }
}
