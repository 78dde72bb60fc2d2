/*
 * Drives the screen for picking a base toy. It builds a JSON request from the launching intent and
 * asks SelectBaseModel for product pages, which fill a four-column staggered grid. The single
 * response object is shared state: refresh, load more, keyword search and clear each rewrite its
 * page and keyWord before requesting again. The list callback reads page back to decide whether to
 * replace or append. Tapping a toy posts a SelectToyEvent, carrying the caller's snapshot, through
 * GT's event bus and then closes the activity; OnClick and searchByKey are the public entry
 * points.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.AddToySelectedBaseListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectBaseModel;
import com.obvarix.app.model.entity.index.ParentViewType;
import com.obvarix.app.model.entity.index.SelectToyEvent;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.SearchProductActivity;
import com.obvarix.app.view.activity.SelectBaseToyActivity;
import com.obvarix.app.view.activity.ToyDetailCorrectionActivity;
import com.obvarix.app.view.activity.ToyWikiAddToyActivity;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;

import java.util.HashMap;
import java.util.List;

public class SelectBaseToyViewModel {

    private SelectBaseToyActivity bindingView;
    private SelectBaseModel bindingModel;

    /**
     * Request body reused for every list call. mainId is set once in initView, while page, size
     * and keyWord are rewritten by each trigger, so the listener below always sees the page of the
     * latest request.
     */
    private JSONObject response = new JSONObject();

    private AddToySelectedBaseListAdapter addToySelectedBaseListAdapter;

    public SelectBaseToyViewModel (SelectBaseToyActivity view, SelectBaseModel model){
        bindingView = view;
        bindingModel = model;
        initView();
    }

    /**
     * Taken from the intent extra "viewType"; only the value "ToyDetailJoinMtmDialog" changes
     * where the pick event is posted.
     */
    private String parentViewType = "";

    protected void initView(){

        // Uses light status bar icons and sizes the status bar spacer view to the real status bar
        // height, so content starts below it.
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        parentViewType = bindingView.getIntent().getStringExtra("viewType");
        SnapshotBean snapshotBean = (SnapshotBean) bindingView.getIntent().getSerializableExtra("snapshotBean");
        String mainId = snapshotBean.getMainid();
        // A missing or empty main id in the snapshot falls back to "0", so every request carries a
        // mainId.
        if(TextUtils.isEmpty(mainId)){
            mainId="0";
        }

        // Request parameters for the product list
        response.put("mainId",mainId);
        // Paging starts at page 1 with 30 items per page.
        response.put("page",1);
        response.put("size",30);
        response.put("keyWord","");
        response.put("sorts",new HashMap<>());

        addToySelectedBaseListAdapter = new AddToySelectedBaseListAdapter(bindingView);
        addToySelectedBaseListAdapter.setStaggeredGridLayoutManager_V(bindingView.baseToyRV,4);
        bindingModel.setSelectProductListener(selectProductListener);

        // The first page is requested as soon as the view model is built.
        bindingModel.requestSelectProductList(response);

        bindingView.toyListSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                response.put("page",1);
                bindingModel.requestSelectProductList(response);
            }
        });
        bindingView.toyListSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more advances the stored page, e.g. 1 to 2, so the reply is appended rather
                // than replacing the list.
                response.put("page",response.getInteger("page")+1);
                bindingModel.requestSelectProductList(response);

            }
        });

        // The search bar starts in its empty state, with the placeholder string, its colour and
        // the clear button hidden, matching the empty keyWord in the request.
        bindingView.clearTextView.setVisibility(View.GONE);
        bindingView.searchKeywordTV.setText("\u8bf7\u8f93\u5165\u5173\u952e\u8bcd\u8fdb\u884c\u641c\u7d22");
        bindingView.searchKeywordTV.setTextColor(-9404275);

        // Send the selected toy to the caller and close
        addToySelectedBaseListAdapter.setOnItemClickListener(new AddToySelectedBaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ToyBean data) {
                SelectToyEvent selectToyEvent = new SelectToyEvent();
                selectToyEvent.setToyBean(data);
                selectToyEvent.setSnapshotBean(snapshotBean);
                // When opened from ToyDetailJoinMtmDialog the event targets that dialog and
                // ToyDetailCorrectionActivity; otherwise it targets ToyWikiAddToyActivity and
                // ToyDetailCorrectionActivity, both through a method named onRecProductInfo.
                if("ToyDetailJoinMtmDialog".equals(parentViewType)){
                    GT.EventBus.getDefault().post(selectToyEvent,ToyDetailJoinMtmDialog.class, ToyDetailCorrectionActivity.class,"onRecProductInfo");
                }else{
                    GT.EventBus.getDefault().post(selectToyEvent,ToyWikiAddToyActivity.class, ToyDetailCorrectionActivity.class,"onRecProductInfo");
                }
                bindingView.finish();
            }
        });
    }

    public void OnClick(View v){
        int id = v.getId();
        if (id == R.id.selectToyBackBtn) {
            bindingView.finish();
        } else if (id == R.id.searchKeywordTV) {
            // Sends the label's current text as the keyword, which is the placeholder string when
            // no search is active, and tags the search screen with the TOY_BASE_PRODUCT view type.
            Intent intent = new Intent(bindingView, SearchProductActivity.class);
            intent.putExtra("keyword", bindingView.searchKeywordTV.getText().toString());
            intent.putExtra("viewType", ParentViewType.TOY_BASE_PRODUCT.getViewType());
            bindingView.startActivity(intent);
        } else if (id == R.id.clearTextView) {
            bindingView.searchKeywordTV.setText("\u8bf7\u8f93\u5165\u5173\u952e\u8bcd\u8fdb\u884c\u641c\u7d22");
            bindingView.searchKeywordTV.setTextColor(-9404275);
            bindingView.clearTextView.setVisibility(View.GONE);

            // Clearing resets the keyword and restarts at page 1 so the unfiltered list replaces
            // the filtered one.
            response.put("keyWord","");
            response.put("page",1);
            response.put("size",30);
            bindingModel.requestSelectProductList(response);
        }
    }

    /**
     * Restarts the list at page 1 with the given key, then updates the label. An empty key
     * restores the placeholder and hides the clear button; any other key is shown in the
     * entered-text colour with the clear button visible.
     */
    public void searchByKey(String key){
        response.put("keyWord",key);
        response.put("page",1);
        response.put("size",30);
        bindingModel.requestSelectProductList(response);
        if(key.equals("")){
            bindingView.searchKeywordTV.setTextColor(-9404275);
            bindingView.searchKeywordTV.setText("\u8bf7\u8f93\u5165\u5173\u952e\u8bcd\u8fdb\u884c\u641c\u7d22");
            bindingView.clearTextView.setVisibility(View.GONE);
        }else{
            bindingView.searchKeywordTV.setText(key);
            bindingView.searchKeywordTV.setTextColor(-526344);
            bindingView.clearTextView.setVisibility(View.VISIBLE);
        }
    }

    private SelectBaseModel.SelectProductListener selectProductListener = new SelectBaseModel.SelectProductListener() {
        @Override
        public void onProductList(List<ToyBean> list) {

            // Page 1 replaces the adapter's rows and any later page appends, so a refresh after
            // scrolling drops the older pages.
            if(response.getInteger("page") == 1){
                addToySelectedBaseListAdapter.setBeanList(list);
            }else{
                addToySelectedBaseListAdapter.setBeanLists(list);
            }
            // The same callback serves refresh, load more, search and the first load, so each
            // spinner is stopped only if it is running.
            if(bindingView.toyListSRL.isRefreshing()){
                bindingView.toyListSRL.finishRefresh();
            }
            if(bindingView.toyListSRL.isLoading()){
                bindingView.toyListSRL.finishLoadMore();
            }
        }
    };
}
