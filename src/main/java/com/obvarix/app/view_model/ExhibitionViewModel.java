/*
 * Runs a fragment's exhibition tab: a paged list of exhibitions for one year, an ad banner, and a
 * wheel picker to change the year. Setup hides the banner, registers this object for adapter
 * clicks and model replies, and requests the year list. A non-empty year list selects the current
 * calendar year, which loads page 1 and the ads. Refresh reloads page 1 and the ads, and load-more
 * requests the next page. year stays 0 until the year list arrives; a refresh before then requests
 * the year list again.
 */
package com.obvarix.app.view_model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ExhibitionAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ExhibitionModel;
import com.obvarix.app.model.entity.index.RequestAdBean;
import com.obvarix.app.model.entity.information.ExhibitionBean;
import com.obvarix.app.utils.AdActionUtils;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.view.dialog.ExhibitionDetailsDialog;
import com.obvarix.app.view.fragment.information.ExhibitionFragment;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

public class ExhibitionViewModel implements ExhibitionAdapter.OnExhibitionItemClickListener, ExhibitionModel.OnExhibitionModelListener {

    private ExhibitionFragment bindingView;
    private ExhibitionModel bindingModel;
    public ExhibitionViewModel(ExhibitionFragment bindingView, ExhibitionModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        initView();
    }

    protected void initView() {
        // The list starts visible and the empty view hidden until the first reply decides which to
        // show.
        this.bindingView.emptyLayer.setVisibility(View.GONE);
        this.bindingView.recyclerView.setVisibility(View.VISIBLE);

        // The banner stays hidden until onGetAdData receives at least one ad.
        this.bindingView.bannerAdView.setVisibility(View.GONE);

        this.bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The outer class is named so this calls the view model's onRefresh, not the
                // listener's own onRefresh, which would call itself.
                ExhibitionViewModel.this.onRefresh();
            }
        });

        this.bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });

        this.exhibitionAdapter = new ExhibitionAdapter(this.bindingView.requireContext());
        this.exhibitionAdapter.setOnExhibitionItemClickListener(this);
        this.exhibitionAdapter.setLinearLayoutManager_V(this.bindingView.recyclerView);

        this.bindingModel.setOnExhibitionModelListener(this);

        // The year-list reply calls changeYear, which triggers the first list and ad requests.
        this.bindingModel.getYearList();
    }

    private List<Integer> yearList;
    private int page = 1;
    /**
     * Defaults to 0; onRefresh treats any value below 1 as "no year chosen yet".
     */
    private int year;

    private ExhibitionAdapter exhibitionAdapter;

    private void onRefresh() {
        // Before a year is set, no list is requested; the refresh animation stops and the year
        // list is requested again.
        if (this.year < 1) {
            if (bindingView.smartRefreshLayer.isRefreshing()) bindingView.smartRefreshLayer.finishRefresh();
            this.bindingModel.getYearList();
            return;
        }
        this.page = 1;
        this.bindingModel.getExhibitionList(1, this.year);

        // Each page-1 load also reloads the ads; whichever reply comes first stops the refresh
        // animation.
        this.bindingModel.getAdData();
    }

    private void onMore() {
        // page rises before the reply arrives, so page 1 is followed by a request for page 2.
        this.page++;
        this.bindingModel.getExhibitionList(this.page, this.year);
    }

    private void changeYear(int year) {
        this.year = year;
        // The button shows the year with a suffix, for example 2024 becomes "2024年".
        this.bindingView.yearButton.setText(String.format(Locale.getDefault(), "%d年", year));

        onRefresh();
    }

    @Override
    public void onExhibitionList(List<ExhibitionBean> beanList) {
        this.exhibitionAdapter.setBeanLists(beanList, this.page);
        if (this.exhibitionAdapter.getBeanList().size() > 0) {
            this.bindingView.recyclerView.setVisibility(View.VISIBLE);
            this.bindingView.emptyLayer.setVisibility(View.GONE);
        }else {
            this.bindingView.recyclerView.setVisibility(View.GONE);
            this.bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }
        if (bindingView.smartRefreshLayer.isRefreshing()) bindingView.smartRefreshLayer.finishRefresh();
        if (bindingView.smartRefreshLayer.isLoading()) bindingView.smartRefreshLayer.finishLoadMore();
        // Pages hold up to 60 items; a shorter reply marks the last page and disables further
        // load-more.
        if (beanList.size() < 60) bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onGetAdData(List<RequestAdBean> adBeanList) {
        // Visibility depends on there being at least one ad; an empty or null list hides the
        // banner.
        if (adBeanList == null || adBeanList.isEmpty()) {
            this.bindingView.bannerAdView.setVisibility(View.GONE);
        }else {
            this.bindingView.bannerAdView.setVisibility(View.VISIBLE);
        }

        // Refresh requests both the list and the ads, so this reply can also end the refresh
        // animation.
        if (bindingView.smartRefreshLayer.isRefreshing()) bindingView.smartRefreshLayer.finishRefresh();

        // no ads to show; the banner is already hidden
        if (adBeanList == null) {
            return;
        }

        // An empty list passes the null check and leaves imageUrls empty, but the banner is
        // already hidden.
        List<String> imageUrls = new ArrayList<>();
        for (RequestAdBean adBean : adBeanList) {
            imageUrls.add(adBean.getImgurl());
        }
        // This runs on every ad reply, so the previous banner is released before the new images
        // are set.
        this.bindingView.bannerAdView.releaseBanner();
        this.bindingView.bannerAdView.setImages(imageUrls)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Each image is center-cropped and then given the rounded-corner transform
                        // before display.
                        Glide.with(context).load(path).centerCrop().transform(new GlideAllRoundTransform(6)).into(imageView);
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        GT.log("Banner clicked : " + position);
                        // Banner positions match adBeanList because imageUrls was built from it in
                        // the same order.
                        RequestAdBean adBean = adBeanList.get(position);
                        GT.log("AdBean type: " + adBean.getAdtype());

                        AdActionUtils.adAction(bindingView.requireContext(), adBean);
                    }
                });
        this.bindingView.bannerAdView.start();
    }

    @Override
    public void onGetYearList(List<Integer> yearList) {
        if (yearList.size() > 0) {
            this.yearList = yearList;
            // Selects the current calendar year whether or not it is in yearList, so the first
            // load is always for this year.
            this.changeYear(Calendar.getInstance().get(Calendar.YEAR));
        }
    }

    @Override
    public void onAddExhibitionPageviews(int position, int pageviews) {
        this.exhibitionAdapter.getBeanList().get(position).setPageviews(String.valueOf(pageviews));
        this.exhibitionAdapter.notifyItemChanged(position);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.yearButton) {
            if (yearList == null) {
                return;
            }

            OptionPicker picker = new OptionPicker(bindingView.requireActivity());
            // Each year is shown with the suffix; unlike the search screen, no 0 entry is added
            // here.
            picker.setData(this.yearList.stream().map(new Function<Integer, String>() {
                @Override
                public String apply(Integer year) {
                    return String.format(Locale.getDefault(), "%d年", year);
                }
            }).toArray());
            WheelView wheelView = picker.getWheelView();
            wheelView.setCurtainEnabled(false);
            wheelView.setIndicatorEnabled(false);
            wheelView.setTextColor(0xFF808080);
            wheelView.setSelectedTextColor(0xFF505050);
            TextView labelView = picker.getLabelView();
            labelView.setTextColor(0xFF505050);

            picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                @Override
                public void onOptionPicked(int position, Object item) {
                    // Picker positions line up with yearList indexes, since the labels were mapped
                    // in the same order.
                    changeYear(yearList.get(position));
                }
            });
            picker.show();
        }
    }

    @Override
    public void onItemClick(int position, ExhibitionBean bean) {
        // The position is passed so onAddExhibitionPageviews can update that row once the model
        // replies.
        this.bindingModel.addExhibitionPageviews(bean.getId(), position);

        this.bindingView.startDialogFragment(new ExhibitionDetailsDialog(bean));
    }
}
