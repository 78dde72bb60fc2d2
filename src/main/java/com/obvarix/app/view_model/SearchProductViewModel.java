/*
 * Runs the search screen. It pre-fills the box from the launching intent's "keyword" extra and
 * shows stored search history as clickable tags. Pressing the keyboard's search key or tapping a
 * tag records the keyword at the front of the history. The keyword is then posted over GT's event
 * bus to the screen named by the "viewType" extra, returned as the "key" result, and the screen
 * finishes. Both paths share historyList, persisted under UtilsConfig.SP_KEY_SEARCH_HISTORY. A
 * text watcher toggles the clear button, and a one-shot timer raises the soft keyboard 100 ms
 * after setup.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.ParentViewType;
import com.obvarix.app.utils.SoftKeyboardUtil;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.SearchProductActivity;
import com.obvarix.app.view.activity.SelectBaseToyActivity;
import com.obvarix.app.view.activity.ToyCompanyDetailActivity;
import com.obvarix.app.view.activity.ToyOtherDetailActivity;
import com.obvarix.app.view.fragment.ToyWikiFragment;
import com.obvarix.app.view.fragment.mtm.AuthenticationFragment;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchProductViewModel {

    private SearchProductActivity bindingView;

    /**
     * Newest keyword first, with no duplicates. It is null when nothing is stored or the stored
     * value could not be read, and is created lazily on the first recorded search.
     */
    private List<String> historyList;
    /**
     * Read once from the intent and compared with equals in both search paths, so those paths need
     * the "viewType" extra to be present.
     */
    private String parentViewType;

    public SearchProductViewModel(SearchProductActivity bindingView) {
        this.bindingView = bindingView;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        ViewGroup.LayoutParams statusBarLayoutParams = bindingView.statusBarView.getLayoutParams();
        // Sizes the placeholder view to the system status bar height so the layout starts below
        // the status bar.
        statusBarLayoutParams.height = UtilsConfig.getStatusBarHeight(bindingView);

        final String keyword = bindingView.getIntent().getStringExtra("keyword");
        parentViewType = bindingView.getIntent().getStringExtra("viewType");
        //是否有自动填充
        if (!TextUtils.isEmpty(keyword) && !keyword.equals("请输入关键词进行搜索")) {
            // The prompt text "请输入关键词进行搜索" counts as no keyword, so only real text is pre-filled,
            // with the clear button shown and the cursor placed at the end.
            bindingView.searchEditText.setText(keyword);
            bindingView.clearEditText.setVisibility(View.VISIBLE);
            //把焦点移动到末尾
            bindingView.searchEditText.setSelection(keyword.length());
        } else {
            bindingView.clearEditText.setVisibility(View.GONE);
        }
        // 内容改变事件监听
        bindingView.searchEditText.requestFocus();
        // The watcher is added after the pre-fill, so setting the text above does not trigger it.
        // That is why the clear button's visibility is set explicitly in both branches.
        bindingView.searchEditText.addTextChangedListener(searchTextWatcher);

        //初始化本地搜索历史记录列表
        initSearchHistoryList();
        bindingView.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                GT.log("received actionId: " + actionId);
                // Only the search action is handled. Any other action returns false so the
                // editor's default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String keyword = bindingView.searchEditText.getText().toString();
                    //添加本地搜索历史
                    if (!TextUtils.isEmpty(keyword)) {
                        // Moves the keyword to the top: with history [a, b, c], searching "b"
                        // gives [b, a, c] and searching "d" gives [d, a, b, c]. The list has no
                        // size cap.
                        if (historyList == null) {
                            historyList = new ArrayList<>();
                        }
                        //保证最新的信息被置顶
                        if (historyList.contains(keyword)) {
                            historyList.remove(keyword);
                        }
                        historyList.add(0, keyword);
                        // The whole list is saved under the history key and then committed so it
                        // persists.
                        MyApplication.getIntense().getSp()
                                .save(UtilsConfig.SP_KEY_SEARCH_HISTORY, historyList);
                        MyApplication.getIntense().getSp().commit();
                    }
                    //将搜索内容传递给目标fragment或activity
                    //传递关键词
                    if (parentViewType.equals(ParentViewType.TOY_WIKI.getViewType())) {
                        //来自玩具百科
                        GT.EventBus.getDefault().post(keyword, ToyWikiFragment.class, "onReceiveSearch");
                    } else if (parentViewType.equals(ParentViewType.TOY_BASE_PRODUCT.getViewType())) {
                        GT.EventBus.getDefault().post(keyword, SelectBaseToyActivity.class, "searchByKey");
                    } else if (parentViewType.equals(ParentViewType.TOY_COMPANY_DETAIL.getViewType())) {
                        //来自公司详情页
                        GT.EventBus.getDefault().post(keyword, ToyCompanyDetailActivity.class, "onReceiveSearchKey");
                    } else if (parentViewType.equals(ParentViewType.TOY_OTHER_DETAIL.getViewType())) {
                        //来自其他页
                        GT.EventBus.getDefault().post(keyword, ToyOtherDetailActivity.class, "onReceiveSearchKey");
                    } else if (parentViewType.equals(ParentViewType.TOY_MTM.getViewType())) {
                        GT.EventBus.getDefault().post(keyword, LibFragment.class, "onReceiveSearchString");
                    } else if (parentViewType.equals(ParentViewType.TOY_AUTHENTICATION.getViewType())) {
                        GT.EventBus.getDefault().post(keyword, AuthenticationFragment.class, "onReceiveSearchString");
                    }
                    // The keyword is returned as the "key" result even when viewType matches none
                    // of the listed types. An empty keyword is still posted and returned; only
                    // history recording skips it.
                    bindingView.setResult(Activity.RESULT_OK, new Intent().putExtra("key", keyword));
                    bindingView.finish();
                    return true;
                }
                return false;
            }
        });

        // One-shot timer: its task shows the keyboard after 100 ms and then cancels the timer so
        // its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                SoftKeyboardUtil.showSoftInput(bindingView.searchEditText);
                timer.cancel();
            }

        }, 100);
    }

    /**
     * Loads the stored history and builds one tag view per entry, or hides the history title and
     * clear button when there is none.
     */
    private void initSearchHistoryList() {
        //获取搜索历史数据
        try {
            // Any exception while reading or casting the stored value is treated as no history.
            historyList = (List<String>) MyApplication.getIntense().getSp()
                    .query(UtilsConfig.SP_KEY_SEARCH_HISTORY);
        } catch (Exception e) {
            historyList = null;
        }

        //如果存在搜索记录，就进行创建
        if (historyList != null && historyList.size() > 0) {
            bindingView.historyTV.setVisibility(View.VISIBLE);
            bindingView.clearHistoryBtn.setVisibility(View.VISIBLE);
            int size = historyList.size();
            // Tags are added in list order, so the newest search appears first. Each tag shares
            // onItemClickListener, which reads the keyword back from the tag's text.
            for (int i = 0; i < size; i++) {
                final String tag = historyList.get(i);
                TextView textView = new TextView(bindingView);
                textView.setText(tag);
                textView.setPadding(10, 10, 10, 10);
                textView.setTextSize(14);
                textView.setTextColor(0xff56ece3);
                textView.setBackground(bindingView.getDrawable(R.drawable.search_history_item_bg));
                textView.setOnClickListener(onItemClickListener);
                bindingView.tagFlowlayout.addView(textView);
            }
        } else {
            bindingView.historyTV.setVisibility(View.GONE);
            bindingView.clearHistoryBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Handles back, which finishes the screen; clearing the box, which also hides the clear
     * button; and clearing history, which deletes the stored key and removes every tag view.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.searchViewBackBtn: {
                bindingView.finish();
                break;
            }
            case R.id.clearEditText: {
                //清空搜索栏
                bindingView.searchEditText.setText("");
                bindingView.clearEditText.setVisibility(View.GONE);
                break;
            }
            case R.id.clearHistoryBtn:
                //删除搜索记录
                MyApplication.getIntense().getSp().delete(UtilsConfig.SP_KEY_SEARCH_HISTORY);
                bindingView.tagFlowlayout.removeAllViews();
                bindingView.historyTV.setVisibility(View.GONE);
                bindingView.clearHistoryBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Tag click: the same steps as the search key, namely record the keyword at the top of the
     * history, post it to the parent screen, return it as "key" and finish.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // This listener is attached only to the TextViews built in initSearchHistoryList, so
            // the cast holds.
            TextView textView = (TextView) v;
            final String keyword = textView.getText().toString();
            GT.log("search flowlayout click keyword:" + keyword);

            //添加本地搜索历史
            if (!TextUtils.isEmpty(keyword)) {
                if (historyList == null) {
                    historyList = new ArrayList<>();
                }
                //保证最新的信息被置顶
                if (historyList.contains(keyword)) {
                    historyList.remove(keyword);
                }
                // Same move-to-top rule as the search key: an existing entry is removed before
                // being reinserted at index 0.
                historyList.add(0, keyword);
                MyApplication.getIntense().getSp()
                        .save(UtilsConfig.SP_KEY_SEARCH_HISTORY, historyList);
                MyApplication.getIntense().getSp().commit();
            }

            //传递关键词
            if (parentViewType.equals(ParentViewType.TOY_WIKI.getViewType())) {
                //来自玩具百科
                GT.EventBus.getDefault().post(keyword, ToyWikiFragment.class, "onReceiveSearch");
            } else if (parentViewType.equals(ParentViewType.TOY_BASE_PRODUCT.getViewType())) {
                GT.EventBus.getDefault().post(keyword, SelectBaseToyActivity.class, "searchByKey");
            } else if (parentViewType.equals(ParentViewType.TOY_COMPANY_DETAIL.getViewType())) {
                //来自公司详情页
                GT.EventBus.getDefault().post(keyword, ToyCompanyDetailActivity.class, "onReceiveSearchKey");
            } else if (parentViewType.equals(ParentViewType.TOY_OTHER_DETAIL.getViewType())) {
                //来自其他页面
                GT.EventBus.getDefault().post(keyword, ToyOtherDetailActivity.class, "onReceiveSearchKey");
            } else if (parentViewType.equals(ParentViewType.TOY_MTM.getViewType())) {
                GT.EventBus.getDefault().post(keyword, LibFragment.class, "onReceiveSearchString");
            } else if (parentViewType.equals(ParentViewType.TOY_AUTHENTICATION.getViewType())) {
                GT.EventBus.getDefault().post(keyword, AuthenticationFragment.class, "onReceiveSearchString");
            }
            // As with the search key, the result and finish happen whether or not a parent type
            // matched.
            bindingView.setResult(Activity.RESULT_OK, new Intent().putExtra("key", keyword));
            bindingView.finish();
        }
    };

    //搜索栏编辑监听
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the edit text directly, which holds the same content as s. The clear button is
            // shown only while the box has text.
            final String keyword = bindingView.searchEditText.getText().toString();

            if (!TextUtils.isEmpty(keyword)) {
                //有内容时显示清空按钮
                bindingView.clearEditText.setVisibility(View.VISIBLE);
            } else {
                bindingView.clearEditText.setVisibility(View.GONE);
            }
        }
    };
}
