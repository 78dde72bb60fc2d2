/*
 * Runs the manual-details screen: a title bar, a pull-to-refresh layout, an ad banner and a pager
 * with three tabs. initView reads the id and title from the launching intent and creates three
 * ManualDetailsFragment pages for the same id, with constructor arguments 1, 2 and 3. It then
 * triggers the first refresh. A refresh asks the model for ad data and tells every page to reload.
 * The model's onGetAdData callback fills the banner and ends the pull-to-refresh spinner. Tab taps
 * move the pager, and pager page changes recolor the tab headers, so both ways of changing tabs
 * end in changeTab.
 */
package com.obvarix.app.view_model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ManualDetailsViewPager;
import com.obvarix.app.R;
import com.obvarix.app.model.ManualDetailsActivityModel;
import com.obvarix.app.model.entity.index.RequestAdBean;
import com.obvarix.app.utils.AdActionUtils;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ManualDetailsActivity;
import com.obvarix.app.view.fragment.ManualDetailsFragment;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ManualDetailsActivityViewModel implements ManualDetailsActivityModel.OnManualDetailsListener {
    private ManualDetailsActivity bindingView;
    private ManualDetailsActivityModel bindingModel;

    private int filterType = 1;
    private String id;
    private String title;
    /**
     * Adapter for the three pages, built from list in the order the pages were added, so page
     * index 0, 1 and 2 matches tab1, tab2 and tab3.
     */
    private ManualDetailsViewPager manualDetailsViewPager;

    /**
     * Replaced by the list of each ad response, which may be null.
     */
    private List<RequestAdBean> requestAdBeanList = new ArrayList<>();

    /**
     * Order matters: the pager index, the tab buttons and changeTab all rely on position 0, 1 and
     * 2 matching this list.
     */
    private List<ManualDetailsFragment> list = new ArrayList<>();


    public ManualDetailsActivityViewModel(ManualDetailsActivity bindingView, ManualDetailsActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        initView();
    }


    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        // Sizes a placeholder view to the status bar height, so content starts below the status
        // bar, which ImmersionBar styles with light (not dark) icons.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        id = bindingView.getIntent().getStringExtra("id");
        title = bindingView.getIntent().getStringExtra("title");
        bindingModel.setOnManualDetailsListener(this);
        // The empty-string concatenation shows the text "null" when the intent has no title,
        // instead of passing null to setText.
        bindingView.title.setText("" + title);
        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ManualDetailsActivityViewModel.this.onRefresh();
            }
        });
        // Only pull-to-refresh is used; load-more is marked finished and turned off, so paging at
        // the bottom never triggers.
        bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        bindingView.smartRefreshLayer.setEnableLoadMore(false);


        ManualDetailsFragment manualDetailsFragment = new ManualDetailsFragment(id, 1);
        ManualDetailsFragment manualDetailsFragment2 = new ManualDetailsFragment(id, 2);
        ManualDetailsFragment manualDetailsFragment3 = new ManualDetailsFragment(id, 3);
        list.add(manualDetailsFragment);
        list.add(manualDetailsFragment2);
        list.add(manualDetailsFragment3);

        manualDetailsViewPager = new ManualDetailsViewPager(bindingView.getSupportFragmentManager(), list);
        // With three pages and a limit of 3, every page stays alive, so the refresh in onRefresh
        // reaches fragments the user has not opened yet.
        bindingView.viewPager.setOffscreenPageLimit(3);
        bindingView.viewPager.setAdapter(manualDetailsViewPager);
        bindingView.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This fires only when the page actually changes, so the look of the first tab at
                // startup is not set by this code.
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first load runs through the same path as a pull-to-refresh, so it also fetches ads
        // and reloads all three pages.
        this.onRefresh();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                bindingView.finish();
                break;
            case R.id.tab1:
                bindingView.viewPager.setCurrentItem(0);
                break;
            case R.id.tab2:
                bindingView.viewPager.setCurrentItem(1);
                break;
            case R.id.tab3:
                bindingView.viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Gives the selected tab the highlight text color and a visible indicator, and gives the other
     * two the muted color and a hidden indicator. A position outside 0 to 2 leaves the headers
     * unchanged.
     */
    private void changeTab(int position) {
        if (position == 0) {
            bindingView.text1.setTextColor(Color.parseColor("#FF56ECE3"));
            bindingView.indicator1.setVisibility(View.VISIBLE);
            bindingView.text2.setTextColor(Color.parseColor("#FF94A5B1"));
            bindingView.indicator2.setVisibility(View.INVISIBLE);
            bindingView.text3.setTextColor(Color.parseColor("#FF94A5B1"));
            bindingView.indicator3.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            bindingView.text1.setTextColor(Color.parseColor("#FF94A5B1"));
            bindingView.indicator1.setVisibility(View.INVISIBLE);
            bindingView.text2.setTextColor(Color.parseColor("#FF56ECE3"));
            bindingView.indicator2.setVisibility(View.VISIBLE);
            bindingView.text3.setTextColor(Color.parseColor("#FF94A5B1"));
            bindingView.indicator3.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            bindingView.text1.setTextColor(Color.parseColor("#FF94A5B1"));
            bindingView.indicator1.setVisibility(View.INVISIBLE);
            bindingView.text2.setTextColor(Color.parseColor("#FF94A5B1"));
            bindingView.indicator2.setVisibility(View.INVISIBLE);
            bindingView.text3.setTextColor(Color.parseColor("#FF56ECE3"));
            bindingView.indicator3.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The spinner is stopped only in onGetAdData, so the page reloads started here do not end the
     * refresh state.
     */
    private void onRefresh() {
        bindingModel.getAdData();
        list.forEach(new Consumer<ManualDetailsFragment>() {
            @Override
            public void accept(ManualDetailsFragment manualDetailsFragment) {
                manualDetailsFragment.onRefresh();
            }
        });
    }


    @Override
    public void onGetAdData(List<RequestAdBean> list) {
        // A null or empty response hides the banner but still runs the code below, which stops the
        // spinner and resets the banner with no images.
        if (list == null || list.isEmpty()) {
            bindingView.bannerAdView.setVisibility(View.GONE);
        } else {
            bindingView.bannerAdView.setVisibility(View.VISIBLE);
        }

        // Stopped only when a pull is in progress, because the first load from initView happens
        // without the user pulling.
        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }

        requestAdBeanList = list;
        List<String> data = new ArrayList<>();
        // A null response is treated as empty, giving no image URLs. Otherwise the URLs keep the
        // response order, so a banner position maps straight back to its ad.
        for (RequestAdBean requestAdBean : list == null ? new ArrayList<RequestAdBean>() : list) {
            data.add(requestAdBean.getImgurl());
        }

        // Releasing first makes a repeated refresh replace the old images and start the banner
        // again from a clean state.
        bindingView.bannerAdView.releaseBanner();
        // 设置数据源
        bindingView.bannerAdView.setImages(data)
                // 设置图片加载器
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).centerCrop().into(imageView);
                    }
                })
                // 设置监听器
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        GT.log("Banner clicked : " + position);
                        // The position indexes the image list built above, so position 2 opens the
                        // third ad of this response.
                        RequestAdBean adBean = list.get(position);
                        GT.log("AdBean type: " + adBean.getAdtype());
                        AdActionUtils.adAction(bindingView, adBean);
                    }
                });

        bindingView.bannerAdView.start();

    }


}
