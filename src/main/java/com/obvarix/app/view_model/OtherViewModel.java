/*
 * Drives the toy listing screen of ToyOtherDetailActivity: it reads linkType and linkValue from
 * the launching intent, asks OtherDetailModel for the detail of that link, and when the detail
 * arrives fills the header and starts a paged product query. Every list request shares one
 * ResponseCompanyToy object. The first load, pull-to-refresh, load-more, the sort buttons, the
 * search keyword and the clear button each change it before calling getToyProductList. Results
 * come back through onToyProductList, which replaces the adapter's items when the query is on page
 * 1 and appends them otherwise, so each path that starts a new listing resets the page to 1 first.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ToyWikiBigAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.OtherDetailModel;
import com.obvarix.app.model.entity.detail.LinkDataBean;
import com.obvarix.app.model.entity.index.ParentViewType;
import com.obvarix.app.model.entity.index.ResponseCompanyToy;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.SearchProductActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.ToyOtherDetailActivity;
import com.obvarix.app.view.dialog.MessageDialog;

import java.util.HashMap;
import java.util.List;

public class OtherViewModel {

    private ToyOtherDetailActivity bindingView;
    private OtherDetailModel bindingModel;
    /**
     * Request body for getCompanyDetail; only linkType and linkValue are put into it.
     */
    private JSONObject response = new JSONObject();
    private ToyWikiBigAdapter toyWikiBigAdapter;
    /**
     * Shared paged query whose page, size, keyword, category ids and sort map persist between
     * calls, so each request carries whatever the earlier paths left in it.
     */
    private ResponseCompanyToy responseCompanyToy = new ResponseCompanyToy();
    private String linkValue;
    private String linkType;
    /**
     * Sort arrow icons: drawableRightDown is loaded from toy_wiki_sort_up and marks the DESC
     * state, drawableRightUp is loaded from toy_wiki_sort_down and marks ASC, and drawableUnSelect
     * uses the same toy_wiki_sort_down image for buttons that are not selected.
     */
    private Drawable drawableRightDown;
    private Drawable drawableRightUp;
    private Drawable drawableUnSelect;

    /**
     * Wires everything up at once, so the activity's views (statusBarView, otherRV, otherSRL, the
     * search views and the sort buttons) must already be bound when this runs.
     */
    public OtherViewModel(ToyOtherDetailActivity toyOtherDetailActivity, OtherDetailModel otherDetailModel) {
        bindingModel = otherDetailModel;
        bindingView = toyOtherDetailActivity;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        // Sizes the spacer view to the status bar height because the status bar is drawn
        // immersively over the content.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        linkValue = bindingView.getIntent().getStringExtra("linkValue");
        linkType = bindingView.getIntent().getStringExtra("linkType");
        GT.log("Setting link type to: " + linkType);
        GT.log("Setting link value to: " + linkValue);

        // Tapping an item opens ToyDetailActivity with the ToyBean passed as a Serializable extra
        // under "toy".
        toyWikiBigAdapter = new ToyWikiBigAdapter(bindingView, new ToyWikiBigAdapter.OnToyProductBigItemListener() {
            @Override
            public void onItemClick(ToyBean bean) {
                Intent intent = new Intent(bindingView, ToyDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("toy", bean);
                intent.putExtras(bundle);
                bindingView.startActivity(intent);
            }
        });
        // Starts in the large-item layout with 4 columns; the toyViewChangeShow click later
        // switches between 4 and 6.
        toyWikiBigAdapter.setStaggeredGridLayoutManager_V(bindingView.otherRV, 4);

        //初始化小组件  默认展开大图
        toyWikiBigAdapter.setShowSmall(false);
        // No keyword has been entered yet, so the clear button starts hidden.
        bindingView.clearEditText.setVisibility(View.GONE);

        // The listener is registered before getCompanyDetail is called so the reply has somewhere
        // to go; onCompanyDetailListener is already non-null here because field initializers run
        // before the constructor body, even though it is declared further down.
        bindingModel.setActivity(bindingView);
        bindingModel.setOnCompanyDetailListener(onCompanyDetailListener);

        response.put("linkType", linkType);
        response.put("linkValue", linkValue);
        bindingModel.getCompanyDetail(response);

        // Sale sort starts selected to match the timepresalevalue DESC sort that onCompanyDetail
        // puts into the query.
        bindingView.toySaleSort.setSelected(true);
        drawableRightDown = bindingView.getDrawable(R.mipmap.toy_wiki_sort_up);
        drawableRightUp = bindingView.getDrawable(R.mipmap.toy_wiki_sort_down);

        drawableUnSelect = bindingView.getDrawable(R.mipmap.toy_wiki_sort_down);


        // Load-more asks for the next page, and onToyProductList appends it because the page is
        // then above 1.
        bindingView.otherSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                responseCompanyToy.setPage(responseCompanyToy.getPage() + 1);
                bindingModel.getToyProductList(bindingView, responseCompanyToy);
            }
        });
        // Pull-to-refresh restarts at page 1 with the current keyword and sort, so the list is
        // replaced rather than extended.
        bindingView.otherSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                responseCompanyToy.setPage(1);
                bindingModel.getToyProductList(bindingView, responseCompanyToy);
            }
        });
    }

    /**
     * Callbacks from OtherDetailModel: onCompanyDetail answers the getCompanyDetail request and
     * onToyProductList answers every getToyProductList request.
     */
    private OtherDetailModel.OnCompanyDetailListener onCompanyDetailListener = new OtherDetailModel.OnCompanyDetailListener() {
        @Override
        public void onCompanyDetail(LinkDataBean response) {
            // The parameter named response shadows the JSONObject field, so here it is the
            // LinkDataBean. The query is rebuilt from scratch: page 1, 30 items per page, the
            // link's category ids, and a fresh sort map holding only timepresalevalue DESC.
            responseCompanyToy.setPage(1);
            responseCompanyToy.setSize(30);
            responseCompanyToy.setCategorySubId(response.getCategorySubId());
            responseCompanyToy.setCategorySubTypeId(response.getCategorySubTypeId());
            responseCompanyToy.setSorts(new HashMap<>());
            responseCompanyToy.getSorts().put("timepresalevalue", "DESC");

            // First product load for this screen, sent before the header is filled.
            bindingModel.getToyProductList(bindingView, responseCompanyToy);

            Glide.with(bindingView)
                    .load(response.getShowData().getIcon())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .centerCrop()
                    .into(bindingView.otherLogoView);

            // TextUtils.isEmpty covers both null and empty, and either case sets the text to an
            // empty string instead of leaving whatever the layout held.
            if (!TextUtils.isEmpty(response.getShowData().getTitle()))
                bindingView.otherNameTV.setText(response.getShowData().getTitle());
            else bindingView.otherNameTV.setText("");

            if (!TextUtils.isEmpty(response.getShowData().getIntro()))
                bindingView.otherContentTV.setText(response.getShowData().getIntro());
            else bindingView.otherContentTV.setText("");

        }

        @Override
        public void onToyProductList(List<ToyBean> list) {
            // Page 1 means a fresh listing, so load-more is re-enabled (an earlier short page may
            // have switched it off) and the items are replaced; later pages are appended.
            if (responseCompanyToy.getPage() == 1) {
                bindingView.otherSRL.setNoMoreData(false);
                toyWikiBigAdapter.setBeanList(list);
            } else {
                toyWikiBigAdapter.setBeanLists(list);
            }
            // Stops whichever indicator started this request.
            if (bindingView.otherSRL.isRefreshing()) bindingView.otherSRL.finishRefresh();
            if (bindingView.otherSRL.isLoading()) bindingView.otherSRL.finishLoadMore();
            // A page shorter than the requested size of 30 is taken as the last one. For example,
            // page 3 returning 12 items is appended and load-more is switched off until a page-1
            // result turns it back on.
            if (list.size() < 30) {
                bindingView.otherSRL.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事件
            }
        }
    };

    /**
     * Restarts the listing at page 1 with the given keyword, then shows it in the search box.
     * keyWord must be non-null, and an empty string restores the hint text and hides the clear
     * button, the same state the clearEditText click produces.
     */
    public void onReceiveSearchString(String keyWord) {
        GT.log("receive key word:" + keyWord);
        responseCompanyToy.setPage(1);
        responseCompanyToy.setKeyWord(keyWord);
        bindingModel.getToyProductList(bindingView, responseCompanyToy);
        if (keyWord.equals("")) {
            bindingView.searchKeyWord.setTextColor(0xFF70808D);
            bindingView.searchKeyWord.setText("请输入关键词进行搜索");
            bindingView.clearEditText.setVisibility(View.GONE);
        } else {
            bindingView.searchKeyWord.setText(keyWord);
            bindingView.searchKeyWord.setTextColor(0xFFF7F7F8);
            bindingView.clearEditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles every clickable control on the screen, dispatched by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.companyDetailBack:
                bindingView.finish();
                break;
            case R.id.toyViewChangeShow:
            {
                // Small items use 6 columns and large items use 4. The cast requires the
                // RecyclerView's layout manager to be a StaggeredGridLayoutManager, and
                // notifyDataSetChanged rebinds every item in the new style.
                if (toyWikiBigAdapter.isShowSmall()) {
                    toyWikiBigAdapter.setShowSmall(false);
                    ((StaggeredGridLayoutManager) bindingView.otherRV.getLayoutManager()).setSpanCount(4);
                } else {
                    toyWikiBigAdapter.setShowSmall(true);
                    ((StaggeredGridLayoutManager) bindingView.otherRV.getLayoutManager()).setSpanCount(6);
                }
                toyWikiBigAdapter.notifyDataSetChanged();
            }
            break;
            // The four sort buttons share one pattern. Tapping the already selected button flips
            // its key between DESC and ASC and swaps its arrow; tapping another button replaces
            // the sort map with only that key set to DESC, selects it alone and resets the other
            // arrows. Because selecting writes the key into the map, the get on the selected
            // button's key finds a value. Either way the listing restarts at page 1. Example: with
            // sale selected, tapping price gives {pricevalue: DESC}, tapping price again gives
            // ASC, and a third tap gives DESC.
            case R.id.toyLikeSort:
            {
                if (bindingView.toyLikeSort.isSelected()) {
                    if (responseCompanyToy.getSorts().get("likecount").equals("DESC")) {
                        responseCompanyToy.getSorts().put("likecount", "ASC");
                        bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        responseCompanyToy.getSorts().put("likecount", "DESC");
                        bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    responseCompanyToy.setSorts(new HashMap<>());
                    responseCompanyToy.getSorts().put("likecount", "DESC");
                    bindingView.toySaleSort.setSelected(false);
                    bindingView.toyUpdateSort.setSelected(false);
                    bindingView.toyPriceSort.setSelected(false);
                    bindingView.toyLikeSort.setSelected(true);
                    bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);

                    bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);

                }
                responseCompanyToy.setPage(1);
                bindingModel.getToyProductList(bindingView, responseCompanyToy);
            }
            break;
            // Same toggle pattern, keyed on pricevalue.
            case R.id.toyPriceSort:
            {
                if (bindingView.toyPriceSort.isSelected()) {
                    if (responseCompanyToy.getSorts().get("pricevalue").equals("DESC")) {
                        responseCompanyToy.getSorts().put("pricevalue", "ASC");
                        bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        responseCompanyToy.getSorts().put("pricevalue", "DESC");
                        bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    responseCompanyToy.setSorts(new HashMap<>());
                    responseCompanyToy.getSorts().put("pricevalue", "DESC");
                    bindingView.toySaleSort.setSelected(false);
                    bindingView.toyUpdateSort.setSelected(false);
                    bindingView.toyPriceSort.setSelected(true);
                    bindingView.toyLikeSort.setSelected(false);
                    bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                }
                responseCompanyToy.setPage(1);
                bindingModel.getToyProductList(bindingView, responseCompanyToy);
            }
            break;
            // Same toggle pattern, keyed on createdate.
            case R.id.toyUpdateSort:
            {
                if (bindingView.toyUpdateSort.isSelected()) {
                    if (responseCompanyToy.getSorts().get("createdate").equals("DESC")) {
                        responseCompanyToy.getSorts().put("createdate", "ASC");
                        bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        responseCompanyToy.getSorts().put("createdate", "DESC");
                        bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    responseCompanyToy.setSorts(new HashMap<>());
                    responseCompanyToy.getSorts().put("createdate", "DESC");
                    bindingView.toySaleSort.setSelected(false);
                    bindingView.toyUpdateSort.setSelected(true);
                    bindingView.toyPriceSort.setSelected(false);
                    bindingView.toyLikeSort.setSelected(false);
                    bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                }
                responseCompanyToy.setPage(1);
                bindingModel.getToyProductList(bindingView, responseCompanyToy);
            }
            break;
            // Same toggle pattern, keyed on timepresalevalue; this is the button selected when the
            // screen opens.
            case R.id.toySaleSort:
            {
                if (bindingView.toySaleSort.isSelected()) {
                    if (responseCompanyToy.getSorts().get("timepresalevalue").equals("DESC")) {
                        responseCompanyToy.getSorts().put("timepresalevalue", "ASC");
                        bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        responseCompanyToy.getSorts().put("timepresalevalue", "DESC");
                        bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    responseCompanyToy.setSorts(new HashMap<>());
                    responseCompanyToy.getSorts().put("timepresalevalue", "DESC");
                    bindingView.toySaleSort.setSelected(true);
                    bindingView.toyUpdateSort.setSelected(false);
                    bindingView.toyPriceSort.setSelected(false);
                    bindingView.toyLikeSort.setSelected(false);
                    bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                }
                responseCompanyToy.setPage(1);
                bindingModel.getToyProductList(bindingView, responseCompanyToy);
            }
            break;
            // Clears the keyword and reloads page 1 with size 30, keeping the other query fields,
            // including the sort map.
            case R.id.clearEditText:
            {
                bindingView.searchKeyWord.setText("请输入关键词进行搜索");
                bindingView.searchKeyWord.setTextColor(0xFF70808D);
                bindingView.clearEditText.setVisibility(View.GONE);
                responseCompanyToy.setKeyWord("");
                responseCompanyToy.setPage(1);
                responseCompanyToy.setSize(30);
                bindingModel.getToyProductList(bindingView, responseCompanyToy);
            }
            break;
            // Shows the full intro text in a dialog.
            case R.id.otherContentTV:
            {
                MessageDialog messageDialog = new MessageDialog();
                messageDialog.setMsg(bindingView.otherContentTV.getText().toString());
                bindingView.startDialogFragment(messageDialog);
            }
            break;
            // Opens SearchProductActivity with the text currently in the search box and this
            // screen's view type.
            case R.id.toyCompanySearchBtn:
            {
                Intent intent = new Intent(bindingView, SearchProductActivity.class);
                intent.putExtra("keyword", bindingView.searchKeyWord.getText().toString());
                intent.putExtra("viewType", ParentViewType.TOY_OTHER_DETAIL.getViewType());
                bindingView.startActivity(intent);
            }
            break;
            case R.id.goToHome:
                //跳转首页
                bindingView.startActivity(new Intent(bindingView, MainActivity.class));
                break;
        }
    }
}
