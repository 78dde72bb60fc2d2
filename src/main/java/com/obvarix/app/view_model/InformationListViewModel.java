/*
 * Loads one category of information articles into a refreshable list inside a fragment, with a
 * banner of ads for the same category. The fragment's type string picks which model request
 * fetches a page. The model answers through this class's listener methods, which merge the page
 * into mData, switch between the list and the empty layer, and stop the spinners. The page field
 * holds the paging state: refresh resets it to 1 and clears the list, and load-more increments it.
 * Item taps open the interview or the general detail screen depending on typev, which the list
 * callback overwrites with the fragment's type.
 */
package com.obvarix.app.view_model;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.InformationAdapter;
import com.obvarix.app.model.InformationListModel;
import com.obvarix.app.model.entity.index.RequestAdBean;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.utils.AdActionUtils;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.view.activity.InformationDetailsActivity;
import com.obvarix.app.view.activity.InterviewDetailsActivity;
import com.obvarix.app.view.fragment.information.InformationListFragment;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class InformationListViewModel implements InformationAdapter.OnInformationItemClickListener, InformationListModel.OnInformationListModelListener {
    private InformationListFragment bindingView;
    private InformationListModel bindingModel;

    /**
     * Shared with the adapter by reference, so every change to it is followed by a matching notify
     * call.
     */
    private ArrayList<InformationBean> mData = new ArrayList<>();
    private InformationAdapter informationAdapter;
    private int page = 1;

    public InformationListViewModel(InformationListFragment bindingView, InformationListModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        // The list starts visible and the banner hidden until an ad reply arrives.
        bindingView.emptyLayer.setVisibility(View.GONE);
        bindingView.recyclerView.setVisibility(View.VISIBLE);
        bindingView.bannerAdView.setVisibility(View.GONE);
        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                InformationListViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });

        informationAdapter = new InformationAdapter(bindingView.requireContext(), mData);
        informationAdapter.setOnInformationItemClickListener(this);
        LinearLayoutManager linearLayoutManager_v = new LinearLayoutManager(bindingView.requireContext(), LinearLayoutManager.VERTICAL, false);
        bindingView.recyclerView.setLayoutManager(linearLayoutManager_v);
        bindingView.recyclerView.setAdapter(informationAdapter);
        bindingView.recyclerView.setNestedScrollingEnabled(false);
        // Registered before onRefresh below, because the first load starts from the constructor.
        bindingModel.setOnInformationListModelListener(this);

        onRefresh();
    }

    /**
     * Resets paging and empties the list, then requests page 1 and the ad list for this type. The
     * type string must parse as an int, or parseInt throws.
     */
    public void onRefresh() {
        page = 1;
        mData.clear();
        informationAdapter.notifyDataSetChanged();

        getInformationData();

        bindingModel.getAdData(Integer.parseInt(bindingView.getType()));
    }

    private void onMore() {
        page = page + 1;
        getInformationData();
    }

    /**
     * Type "1" requests new products filtered by the fragment's main type, "3" requests interviews
     * and "5" requests making items. Any other type sends no list request, so only the ad request
     * runs on refresh.
     */
    private void getInformationData() {
        if ("1".equals(bindingView.getType())) {
            bindingModel.getNewProductList(page, bindingView.getMainType());
        } else if ("3".equals(bindingView.getType())) {
            bindingModel.getInterviewList(page);
        } else if ("5".equals(bindingView.getType())) {
            bindingModel.getMakingList(page);
        }
    }

    @Override
    public void onItemClick(int position, InformationBean informationBean) {
        GT.log("position :" + position + ",type :" + informationBean.getTypev());
        if (informationBean.getTypev() == 3) {
            bindingView.startActivity(new Intent(bindingView.requireContext(), InterviewDetailsActivity.class)
                    .putExtra("informationBean", informationBean));
        } else {
            bindingView.startActivity(new Intent(bindingView.requireContext(), InformationDetailsActivity.class)
                    .putExtra("informationBean", informationBean));
        }
    }

    @Override
    public void onInformationList(List<InformationBean> informationBeans) {
        // Stamps each bean with the fragment's numeric type so onItemClick can route it. For
        // example, every bean in the type "3" fragment gets typev 3 and opens the interview
        // screen.
        informationBeans.forEach(new Consumer<InformationBean>() {
            @Override
            public void accept(InformationBean informationBean) {
                if (bindingView.getType() != null) {
                    informationBean.setTypev(Integer.parseInt(bindingView.getType()));
                }
            }
        });

        // A page-1 reply replaces whatever is in the list, even though onRefresh already cleared
        // it.
        if (page == 1) {
            mData.clear();
            informationAdapter.notifyDataSetChanged();
        }
        // The insert position is the old size, and for a later page the last old row is redrawn
        // first. For example, with 60 rows shown, row 59 is refreshed and the new page is inserted
        // from position 60.
        int position = mData.size();
        if (page > 1) {
            informationAdapter.notifyItemChanged(position - 1);
        }
        mData.addAll(informationBeans);
        informationAdapter.notifyItemRangeInserted(position, informationBeans.size());
        // The empty layer shows only when no rows remain after the merge.
        if (mData.size() > 0) {
            bindingView.recyclerView.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
        } else {
            bindingView.recyclerView.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }

        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }
        if (bindingView.smartRefreshLayer.isLoading()) {
            bindingView.smartRefreshLayer.finishLoadMore();
        }

        // A reply shorter than 60 items ends paging. For example, a reply of 45 items marks the
        // list as having no more data.
        if (informationBeans.size() < 60) {
            bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onGetAdData(List<RequestAdBean> adBeanList) {
        // The banner shows only for a non-empty ad list, and a null list counts as empty.
        if (adBeanList != null && !adBeanList.isEmpty()) {
            bindingView.bannerAdView.setVisibility(View.VISIBLE);
        } else {
            bindingView.bannerAdView.setVisibility(View.GONE);
        }
        // Ends the refresh spinner here too, since refresh starts both requests and either reply
        // may arrive first.
        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }
        // URLs are collected in the same order as adBeanList, so a banner position maps straight
        // back to its ad bean in the click handler.
        List<String> imgUrlList = new ArrayList<>();
        if (adBeanList != null) {
            for (RequestAdBean adBean : adBeanList) {
                imgUrlList.add(adBean.getImgurl());
            }
        }

        // Releases the previous banner before the new images are set, since this runs on every
        // refresh.
        bindingView.bannerAdView.releaseBanner();
        bindingView.bannerAdView.setImages(imgUrlList)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Each banner image is center-cropped and then passed through
                        // GlideAllRoundTransform before Glide loads it into the view.
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .transform(new GlideAllRoundTransform(6));
                        Glide.with(context).load(path)
                                .apply(options)
                                .into(imageView);

                    }
                }).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        GT.log("Banner clicked : " + position);
                        // Reads from the list captured with this reply. Its positions line up with
                        // imgUrlList.
                        RequestAdBean adBean = adBeanList.get(position);
                        GT.log("AdBean type: " + adBean.getAdtype());
                        AdActionUtils.adAction(bindingView.requireContext(), adBean);
                    }
                });
        bindingView.bannerAdView.start();
    }
}
