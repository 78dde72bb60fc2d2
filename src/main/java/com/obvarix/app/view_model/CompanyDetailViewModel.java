/*
 * Drives the company detail screen: it reads linkType and linkValue from the launching intent,
 * asks CompanyDetailModel for the company's details, and fills the header, image banner, category
 * menu and toy grid from the model's callbacks. Control runs from the view into this class, on to
 * the model, and back through onCompanyDetailListener. The shared list request responseCompanyToy
 * exists only once onCompanyDetail has run. After that, the category, sort, refresh, paging and
 * search handlers all change it, reset or advance its page, and resend it through
 * getToyProductList, whose result returns in onToyProductList. isLiked, isWished and isExpand
 * carry toggle state from one tap to the next.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MainViewIndexAdapter;
import com.obvarix.app.Adapter.ToyWikiBigAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.CompanyDetailModel;
import com.obvarix.app.model.entity.ShareBean;
import com.obvarix.app.model.entity.detail.LinkDataBean;
import com.obvarix.app.model.entity.index.CategoryBean;
import com.obvarix.app.model.entity.index.ParentViewType;
import com.obvarix.app.model.entity.index.ResponseCompanyToy;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.viewholder.LocalImageHolderView;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.SearchProductActivity;
import com.obvarix.app.view.activity.ToyCompanyDetailActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.dialog.SharePanelDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Exposes onClick and onReceiveSearchString as the entry points for view events. Constructing an
 * instance starts loading at once, because the constructor calls initView.
 */
public class CompanyDetailViewModel {
    private ToyCompanyDetailActivity bindingView;
    private CompanyDetailModel bindingModel;
    /**
     * Request body for the detail call; it only ever holds the linkType and linkValue put into it
     * in initView.
     */
    private JSONObject response = new JSONObject();
    /**
     * Banner image URLs split from the showData imgs string. The same list goes to both the banner
     * and the full-screen image viewer, so their positions line up.
     */
    private List<String> imageAdList = new ArrayList<>();
    private MainViewIndexAdapter categoryAdapter;
    private ToyWikiBigAdapter toyWikiBigAdapter;
    /**
     * Local like and wish toggle state. It is seeded from the server flags in onCompanyDetail and
     * flipped on each tap before the model call is sent, without waiting for its result.
     */
    private boolean isLiked = false;
    private boolean isWished = false;
    /**
     * Null until onCompanyDetail runs; the like, save and share handlers return early while it is
     * null.
     */
    private LinkDataBean linkDataBean;
    private Drawable drawableHideMore;
    private Drawable drawableShowMore;
    /**
     * Arrow icons for the sort tabs: drawableRightDown marks a DESC sort, drawableRightUp an ASC
     * sort, and drawableUnSelect the inactive tabs.
     */
    private Drawable drawableRightDown;
    private Drawable drawableRightUp;
    private Drawable drawableUnSelect;
    /**
     * Shared list request carrying page, size, category ids, sort map, filter path and keyword. It
     * is null until the detail arrives, so handlers that can fire earlier check it first.
     */
    private ResponseCompanyToy responseCompanyToy;
    //分类菜单是否处于展开状态
    private boolean isExpand = true;
    /**
     * Identify the linked company; read from the intent extras, then reused in the detail request
     * and the share path.
     */
    private String linkType;
    private String linkValue;

    public CompanyDetailViewModel(ToyCompanyDetailActivity bindingView, CompanyDetailModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    //初始化视图
    protected void initView() {
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        linkValue = bindingView.getIntent().getStringExtra("linkValue");
        linkType = bindingView.getIntent().getStringExtra("linkType");
        // Without both extras nothing else is set up: no adapters, no listeners and no request, so
        // the screen stays empty.
        if (!TextUtils.isEmpty(linkType) && !TextUtils.isEmpty(linkValue)) {
            drawableHideMore = bindingView.getDrawable(R.drawable.hide_company_detail);
            drawableShowMore = bindingView.getDrawable(R.drawable.show_company_detail);
            initAdapter();
            // Release-date sort starts as the active tab, matching the timepresalevalue sort that
            // onCompanyDetail puts into the first list request.
            bindingView.toySaleSort.setSelected(true);
            drawableRightDown = bindingView.getDrawable(R.mipmap.toy_wiki_sort_up);
            drawableRightUp = bindingView.getDrawable(R.mipmap.toy_wiki_sort_down);
            drawableUnSelect = bindingView.getDrawable(R.mipmap.toy_wiki_sort_down);
            bindingView.clearEditText.setVisibility(View.GONE);
            // The listener must be registered before getCompanyDetail is called, so the detail
            // response has somewhere to land.
            bindingModel.setActivity(bindingView);
            bindingModel.setOnCompanyDetailListener(onCompanyDetailListener);
            response.put("linkType", linkType);
            response.put("linkValue", linkValue);
            bindingModel.getCompanyDetail(response);
        }
    }

    /**
     * Sets up the category menu and the toy grid, plus the refresh, scroll and load-more listeners
     * on the grid. Every data action goes through responseCompanyToy, so each listener copes with
     * that request being missing or uses it only after the detail has loaded.
     */
    private void initAdapter() {
        categoryAdapter = new MainViewIndexAdapter(bindingView, new MainViewIndexAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, CategoryBean bean) {
                //点击全部时进行的特殊处理
                if (bean.getId().equals("0")) {
                    // Choosing the synthetic entry with id 0 clears the filter path instead of
                    // replacing it, then reloads from page 1. Other top-level clicks trigger no
                    // request here; only child clicks filter the list.
                    if (responseCompanyToy.getFilterIdPath() != null) {
                        responseCompanyToy.getFilterIdPath().clear();
                    }
                    responseCompanyToy.setPage(1);
                    bindingModel.getToyProductList(bindingView, responseCompanyToy);
                }
            }

            @Override
            public void onChildClick(CategoryBean parent, CategoryBean child) {
                // The filter path ends up holding exactly one id, the chosen child's, and the
                // parent id is not added. The else branch creates the list when the request has
                // none yet.
                if (responseCompanyToy.getFilterIdPath() != null) {
                    responseCompanyToy.getFilterIdPath().clear();
                    responseCompanyToy.getFilterIdPath().add(child.getId());
                } else {
                    responseCompanyToy.setFilterIdPath(new ArrayList<>());
                    responseCompanyToy.getFilterIdPath().add(child.getId());
                }
                // Going back to page 1 makes onToyProductList use setBeanList for the result
                // rather than setBeanLists.
                responseCompanyToy.setPage(1);
                //发送数据重新请求
                bindingModel.getToyProductList(bindingView, responseCompanyToy);
            }
        });
        categoryAdapter.setShowArrow(true);
        categoryAdapter.setLinearLayoutManager_V(bindingView.categoryLV);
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
        // Three-column staggered grid in large mode; the toyViewChangeShow click switches between
        // 3 and 5 columns.
        toyWikiBigAdapter.setStaggeredGridLayoutManager_V(bindingView.toyRV, 3);
        toyWikiBigAdapter.setShowSmall(false);
        bindingView.toySRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh before the detail has loaded only ends the spinner, because
                // there is no request to resend yet.
                if (responseCompanyToy != null) {
                    responseCompanyToy.setPage(1);
                    bindingModel.getToyProductList(bindingView, responseCompanyToy);
                } else {
                    bindingView.toySRL.finishRefresh();
                }
            }
        });

        bindingView.toyRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last dy seen by this listener. It starts at 0, so the first downward scroll always
            // counts as speeding up.
            private int previousDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: successive dy values 4 then 9 collapse the intro on the 9; 9 then 6 do
                // nothing because the scroll is slowing. An upward scroll (dy < 0) never collapses
                // it.
                if (dy > 0) { // 检查 dy 是否大于 0，表示向下滑动
                    // 检查当前滑动方向是否向下，即 dy 是否大于上一次的滑动值
                    if (dy > previousDy) {
                        // 向下滑动时收起公司介绍
                        if (bindingView.constraintLayout13.getVisibility() == View.VISIBLE) {
                            // Same three updates as the collapse branch of showCompanyBtn in
                            // onClick (text, start icon and visibility), so the toggle button
                            // stays consistent with the panel.
                            bindingView.showCompanyTV.setText("展开介绍");
                            bindingView.showCompanyTV.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableShowMore, null, null, null);
                            bindingView.constraintLayout13.setVisibility(View.GONE);
                        }
                    }
                }
                // 更新 previousDy 为当前的滑动值，为下一次检查做准备
                previousDy = dy;
            }
        });

        bindingView.toySRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (responseCompanyToy != null) {
                    // Each load-more advances the page by one, so onToyProductList sees a page
                    // above 1 and hands the items to setBeanLists. Before the detail loads, it
                    // ends loading in the no-more-data state instead.
                    responseCompanyToy.setPage(responseCompanyToy.getPage() + 1);
                    bindingModel.getToyProductList(bindingView, responseCompanyToy);
                } else {
                    bindingView.toySRL.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Binds imageAdList to the banner with a two-drawable page indicator and automatic turning.
     * Tapping a page opens a full-screen viewer at that index over the same list. It is called
     * from onCompanyDetail only when imgs is non-empty.
     */
    private void initBannerView() {
        bindingView.companyBannerView.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_item_layout;
            }
        }, imageAdList).setPageIndicator(new int[]{R.drawable.banner_indicator_un_fousced, R.drawable.banner_indicator_fousced
                }).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        OpenImage.with(bindingView)
                                .setNoneClickView()
                                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP,true)
                                .setImageUrlList(imageAdList, MediaType.IMAGE)
                                .setShowDownload()
                                .setOnSelectMediaListener(new OnSelectMediaListener() {
                                    @Override
                                    public void onSelect(OpenImageUrl openImageUrl, int position) {
                                        // Moves the banner to whichever image is selected in the
                                        // viewer, so the banner shows the image last viewed.
                                        bindingView.companyBannerView.setCurrentItem(position,true);
                                    }
                                })
                                .setWechatExitFillInEffect(true)
                                .setClickPosition(position)
                                .show();
                    }
                }).startTurning();
    }

    /**
     * Dispatches by view id. Branches that need loaded data return early while linkDataBean or
     * responseCompanyToy is still null.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.companyDetailBack:
                bindingView.finish();
                break;
            case R.id.toyCompanySearchBtn:
                Intent intent = new Intent(bindingView, SearchProductActivity.class);
                intent.putExtra("keyword", bindingView.searchKeyWord.getText().toString());
                intent.putExtra("viewType", ParentViewType.TOY_COMPANY_DETAIL.getViewType());
                bindingView.startActivity(intent);
                break;
            case R.id.saveBtn:
                if (linkDataBean == null) return;
                // The state is flipped first and the new value is sent, so the model gets the
                // target state (true = add to wishes). The count label updates later, through
                // onWished.
                if (isWished) {
                    isWished = false;
                } else {
                    isWished = true;
                }
                bindingModel.doWishCompany(linkDataBean.getShowData().getId(), isWished);
                bindingView.saveBtn.setSelected(isWished);
                break;
            case R.id.likeBtn:
                if (linkDataBean == null) return;
                // Same flip-then-send order as the wish toggle; the count label comes back through
                // onLiked.
                if (isLiked) {
                    isLiked = false;
                } else {
                    isLiked = true;
                }
                bindingModel.doLikeCompany(linkDataBean.getShowData().getId(), isLiked);
                bindingView.likeBtn.setSelected(isLiked);
                break;
            case R.id.imageButton:
                if (linkDataBean == null) return;
                // Share data is built from linkValue, the first comma-separated image as the
                // thumbnail (empty when imgs is null), the description, and a mini-program path
                // carrying linkValue and linkType. For example, imgs "a.jpg,b.jpg" gives "a.jpg".
                SharePanelDialog sharePanelDialog = new SharePanelDialog(new ShareBean("https://www.sharesite.example", linkDataBean.getLinkValue(), linkDataBean.getShowData().getImgs() == null ? "" : linkDataBean.getShowData().getImgs().split(",")[0], linkDataBean.getShowData().getDescstr(), "pages/product/linked/linked?linkValue=" + linkValue + "&linkType=" + linkType));
                sharePanelDialog.setWechatMini(true);
                bindingView.startDialogFragment(sharePanelDialog);
                break;
            case R.id.showCompanyBtn:
                // Toggles the intro panel. Text, start drawable and visibility are swapped
                // together, and the collapse half matches what the scroll listener does.
                if (bindingView.constraintLayout13.getVisibility() == View.VISIBLE) {
                    bindingView.showCompanyTV.setText("展开介绍");
                    bindingView.showCompanyTV.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableShowMore, null, null, null);
                    bindingView.constraintLayout13.setVisibility(View.GONE);
                } else {
                    bindingView.constraintLayout13.setVisibility(View.VISIBLE);
                    bindingView.showCompanyTV.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableHideMore, null, null, null);
                    bindingView.showCompanyTV.setText("收起介绍");
                }
                break;
            case R.id.expandViewBtn:
                //伸展收缩的逻辑
                int width;
                // isExpand starts true, so the first tap narrows the menu to 93dp and shows the
                // expand icon; the next tap widens it back to 191dp. dpToPx converts the width to
                // pixels for the layout params.
                if (isExpand) {
                    width = UtilsConfig.dpToPx(bindingView, 93);
                    bindingView.expandViewBtn.setBackground(bindingView.getDrawable(R.mipmap.toy_wiki_menu_expand_icon));
                    isExpand = false;
                } else {
                    width = UtilsConfig.dpToPx(bindingView, 191);
                    bindingView.expandViewBtn.setBackground(bindingView.getDrawable(R.mipmap.toy_wiki_menu_close_icon));
                    isExpand = true;
                }
                GT.log("set width:" + width);
                //设置宽度并且开始更新视图
                bindingView.toy_wiki_menu_view.getLayoutParams().width = width;
                // requestLayout is needed because changing the LayoutParams width in place does
                // not by itself re-measure the view.
                bindingView.toy_wiki_menu_view.requestLayout();
                break;
            case R.id.toySaleSort: //按照上市时间进行排序
                if (responseCompanyToy == null) return;
                // Tapping the already active tab flips its direction. Tapping an inactive tab
                // replaces the whole sort map with this key at DESC and makes it the only selected
                // tab, so the request carries one sort key. equalsIgnoreCase matters here because
                // onCompanyDetail seeds this key as lowercase desc: the first tap on the default
                // tab reads it as DESC and switches to ASC.
                if (bindingView.toySaleSort.isSelected()) {
                    if (responseCompanyToy.getSorts().get("timepresalevalue").equalsIgnoreCase("DESC")) {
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
                // Every sort change restarts at page 1, so the grid is replaced rather than
                // extended.
                responseCompanyToy.setPage(1);
                bindingModel.getToyProductList(bindingView, responseCompanyToy);
                break;
            case R.id.toyUpdateSort:
                if (responseCompanyToy == null) return;
                if (bindingView.toyUpdateSort.isSelected()) {
                    // Same pattern for createdate. Plain equals suffices here because this tab
                    // only becomes selected through the else branch, which writes the value in
                    // upper case.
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
                break;
            case R.id.toyPriceSort:
                if (responseCompanyToy == null) return;
                if (bindingView.toyPriceSort.isSelected()) {
                    // Same toggle-or-select pattern, keyed on pricevalue.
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
                break;
            case R.id.toyLikeSort:
                if (responseCompanyToy == null) return;
                if (bindingView.toyLikeSort.isSelected()) {
                    // Same toggle-or-select pattern, keyed on likecount.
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
                break;
            case R.id.clearEditText:
                // Resets the field to the same prompt and grey (112, 128, 141) that
                // onReceiveSearchString uses for an empty keyword, then reloads from page 1 with
                // no keyword. Size is set back to 30, the page size onToyProductList checks
                // against.
                bindingView.searchKeyWord.setText("请输入关键词进行搜索");
                bindingView.searchKeyWord.setTextColor(Color.rgb(112, 128, 141));
                bindingView.clearEditText.setVisibility(View.GONE);
                responseCompanyToy.setKeyWord("");
                responseCompanyToy.setPage(1);
                responseCompanyToy.setSize(30);
                bindingModel.getToyProductList(bindingView, responseCompanyToy);
                break;
            case R.id.toyViewChangeShow:
                // Small mode packs 5 columns and large mode 3. notifyDataSetChanged re-binds every
                // item after the mode flag changes.
                if (toyWikiBigAdapter.isShowSmall()) {
                    toyWikiBigAdapter.setShowSmall(false);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) bindingView.toyRV.getLayoutManager();
                    staggeredGridLayoutManager.setSpanCount(3);
                } else {
                    toyWikiBigAdapter.setShowSmall(true);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) bindingView.toyRV.getLayoutManager();
                    staggeredGridLayoutManager.setSpanCount(5);
                }
                toyWikiBigAdapter.notifyDataSetChanged();
                break;
            case R.id.goToHome:
                // Opens MainActivity without finishing this screen.
                bindingView.startActivity(new Intent(bindingView, MainActivity.class));
                break;
        }
    }

    /**
     * Applies a keyword from search: reloads page 1 with it, then shows either the grey prompt
     * with the clear button hidden (empty keyword) or the keyword in near-white with the clear
     * button visible. Needs responseCompanyToy to be set, so the detail must have loaded first.
     */
    public void onReceiveSearchString(String keyword) {
        GT.log("receive key word:" + keyword);
        responseCompanyToy.setPage(1);
        responseCompanyToy.setKeyWord(keyword);
        bindingModel.getToyProductList(bindingView, responseCompanyToy);
        if (keyword.equals("")) {
            bindingView.searchKeyWord.setTextColor(Color.rgb(112, 128, 141));
            bindingView.searchKeyWord.setText("请输入关键词进行搜索");
            bindingView.clearEditText.setVisibility(View.GONE);
        } else {
            bindingView.searchKeyWord.setText(keyword);
            bindingView.searchKeyWord.setTextColor(Color.rgb(247, 247, 248));
            bindingView.clearEditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Model callbacks: onCompanyDetail fills the header and builds the shared list request, while
     * the others update the counts and the grid.
     */
    private CompanyDetailModel.OnCompanyDetailListener onCompanyDetailListener = new CompanyDetailModel.OnCompanyDetailListener() {
        @Override
        public void onCompanyDetail(LinkDataBean linkData) {
            // Stored first so the like, save and share handlers can use it.
            linkDataBean = linkData;
            bindingView.companyTitleTV.setText(linkData.getLinkValue());
            bindingView.companyDetailView.setText(linkData.getShowData().getDescstr());
            // Each optional text row is hidden when its value is null or empty; otherwise it is
            // shown with a label prefix.
            if (TextUtils.isEmpty(linkData.getShowData().getInitiator())) {
                bindingView.initUserTV.setVisibility(View.GONE);
            } else {
                bindingView.initUserTV.setVisibility(View.VISIBLE);
                bindingView.initUserTV.setText("创始人:" + linkData.getShowData().getInitiator());
            }
            if (TextUtils.isEmpty(linkData.getShowData().getContact())) {
                bindingView.mainMemberTV.setVisibility(View.GONE);
            } else {
                bindingView.mainMemberTV.setVisibility(View.VISIBLE);
                bindingView.mainMemberTV.setText("主要成员:" + linkData.getShowData().getContact());
            }
            if (TextUtils.isEmpty(linkData.getShowData().getWebsite())) {
                bindingView.websiteTV.setVisibility(View.GONE);
            } else {
                bindingView.websiteTV.setVisibility(View.VISIBLE);
                bindingView.websiteTV.setText("官方网站:" + linkData.getShowData().getWebsite());
            }

            // Seeded from the server, so the first tap sends the opposite of what the server
            // reports.
            isLiked = linkData.getShowData().isLiked();
            isWished = linkData.getShowData().isFavorited();
            bindingView.saveBtn.setSelected(isWished);
            bindingView.likeBtn.setSelected(isLiked);
            // Concatenating with an empty string turns the numeric counts into text for the
            // labels.
            bindingView.saveCountTV.setText("" + linkData.getShowData().getFavoritecount());
            bindingView.likeCountTV.setText("" + linkData.getShowData().getLikecount());
            // imgs is a comma-separated URL string; for example, "a.jpg,b.jpg" becomes two banner
            // pages. The URLs are appended to imageAdList, and the banner is built only when
            // images exist.
            if (!TextUtils.isEmpty(linkData.getShowData().getImgs())) {
                String[] imgs = linkData.getShowData().getImgs().split(",");
                imageAdList.addAll(Arrays.asList(imgs));
                initBannerView();
            }
            //设置分类信息
            CategoryBean category = new CategoryBean();
            // A synthetic entry with id 0 is inserted at index 0 and selected, and the category
            // click handler recognises it by that id. The filters list is created when absent, so
            // the insert cannot hit null.
            category.setId("0");
            category.setTitle("全部");
            if (linkData.getShowData().getFilters() == null) {
                linkData.getShowData().setFilters(new ArrayList<>());
            }
            linkData.getShowData().getFilters().add(0, category);
            categoryAdapter.setBeanList(linkData.getShowData().getFilters());
            categoryAdapter.setSelectPosition(0);
            //设置商品列表信息
            responseCompanyToy = new ResponseCompanyToy();
            responseCompanyToy.setPage(1);
            // Size 30 pairs with the check for fewer than 30 items in onToyProductList. The sort
            // map starts with timepresalevalue desc to match the pre-selected sale tab.
            responseCompanyToy.setSize(30);
            // The category ids from the link data scope the list request.
            responseCompanyToy.setCategorySubId(linkData.getCategorySubId());
            responseCompanyToy.setCategorySubTypeId(linkData.getCategorySubTypeId());
            responseCompanyToy.setSorts(new HashMap<>());
            responseCompanyToy.getSorts().put("timepresalevalue", "desc");
            bindingModel.getToyProductList(bindingView, responseCompanyToy);
        }

        @Override
        public void onLiked(Integer totalLike) {
            // Shows the total returned from the model, not a locally adjusted count.
            bindingView.likeCountTV.setText(totalLike + "");
        }

        @Override
        public void onWished(Integer totalWish) {
            bindingView.saveCountTV.setText(totalWish + "");
        }

        @Override
        public void onToyProductList(List<ToyBean> toyProducts) {
            // Page 1 results go to setBeanList, replacing what was shown; later pages go through
            // setBeanLists.
            if (responseCompanyToy.getPage() == 1) {
                toyWikiBigAdapter.setBeanList(toyProducts);
            } else {
                toyWikiBigAdapter.setBeanLists(toyProducts);
            }
            // Ends whichever gesture triggered the load; loads started by a sort, filter or search
            // have neither one active.
            if (bindingView.toySRL.isRefreshing()) {
                bindingView.toySRL.finishRefresh();
            }
            if (bindingView.toySRL.isLoading()) {
                bindingView.toySRL.finishLoadMore();
            }
            // Fewer items than the page size means the last page. For example, 18 items turns off
            // further load-more, while exactly 30 leaves it on, and a later page with 0 items then
            // turns it off.
            if (toyProducts.size() < 30) {
                bindingView.toySRL.finishLoadMoreWithNoMoreData();
            }
        }
    };

}
