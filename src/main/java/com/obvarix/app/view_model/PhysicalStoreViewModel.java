/*
 * Drives a store-list screen: it wires the fragment's refresh layout, list and banner to
 * PhysicalStoreModel and renders the model's callbacks back into those views. Construction
 * registers this object as the model listener and starts an IP-to-city lookup. onIpToCity picks a
 * city, either from the lookup or from shared preferences, and then requests the city list.
 * Choosing a city or the all tab goes through onClick, which sets cityType and calls onRefresh to
 * reload page 1 and the ads. The fields page, city, cityType and isFirst are shared by the
 * refresh, load-more and result callbacks.
 */
package com.obvarix.app.view_model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.InformationAdapter;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.PhysicalStoreModel;
import com.obvarix.app.model.entity.IpToCityBean;
import com.obvarix.app.model.entity.index.RequestAdBean;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.utils.AdActionUtils;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.view.activity.InformationDetailsActivity;
import com.obvarix.app.view.fragment.information.PhysicalStoreFragment;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

public class PhysicalStoreViewModel implements InformationAdapter.OnInformationItemClickListener, PhysicalStoreModel.OnPhysicalStoreModelListener {
    private PhysicalStoreFragment bindingView;
    private PhysicalStoreModel bindingModel;

    private ArrayList<InformationBean> mData;
    private InformationAdapter informationAdapter;

    /**
     * 1-based page sent to getPhysicalStoreList. onRefresh resets it to 1 and onMore increments
     * it, and a page 1 result replaces the list instead of appending to it.
     */
    private int page = 1;

    /**
     * Stays null until the IP lookup, the saved preference or the city list supplies a value.
     * While it is null in city mode, no list request is sent.
     */
    private String city;

    /**
     * 0 filters the list by city and 1 requests all stores with an empty city string. Only onClick
     * changes it.
     */
    private int cityType = 0;

    /**
     * Cleared by the first list response, so only an empty first result switches the screen to the
     * all-stores tab, and it does so once.
     */
    private boolean isFirst = true;

    private GT.GT_SharedPreferences sp =  MyApplication.getIntense().getSp();
    /**
     * Preference key for the last chosen city, read back when the IP lookup yields no city.
     */
    private String KEY_CITY = "city";

    /**
     * Lines of the model's city text. It is null until onGetCityList receives a non-empty string,
     * and while null the change-city button requests the list instead of opening the picker.
     */
    private List<String> cityList;

    public PhysicalStoreViewModel(PhysicalStoreFragment bindingView, PhysicalStoreModel bindingModel){
        mData = new ArrayList<InformationBean>();
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView(){
        bindingView.emptyLayer.setVisibility(View.GONE);
        bindingView.recyclerView.setVisibility(View.VISIBLE);

        bindingView.bannerAdView.setVisibility(View.GONE);

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PhysicalStoreViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMore();
            }
        });
        informationAdapter = new InformationAdapter(bindingView.requireContext(), mData);
        informationAdapter.setOnInformationItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(bindingView.requireContext(), LinearLayoutManager.VERTICAL, false);
        bindingView.recyclerView.setLayoutManager(linearLayoutManager);
        bindingView.recyclerView.setAdapter(informationAdapter);
        ////禁止RecyclerView嵌套滑动
        bindingView.recyclerView.setNestedScrollingEnabled(false);

        // The listener is registered before ipToCity, so the lookup result reaches onIpToCity.
        bindingModel.setOnPhysicalStoreModelListener(this);
        bindingModel.ipToCity();
    }

    /**
     * Clears and notifies before requesting, so stale rows disappear while page 1 loads. It also
     * reloads the ad banner each time.
     */
    private void onRefresh(){
        page = 1;
        mData.clear();
        informationAdapter.notifyDataSetChanged();
        getInformationData();
        bindingModel.getAdData();
    }

    private void onMore(){
        page += 1;
        getInformationData();
    }

    private void getInformationData(){
        String CITY = "";
        // In city mode with no city yet, the request is skipped. In all mode CITY stays the empty
        // string.
        if (cityType == 0) {
            if (city == null) {
                return;
            } else {
                CITY = city;
            }
        }

        bindingModel.getPhysicalStoreList(page, CITY);
    }

    @Override
    public void onItemClick(int position, InformationBean bean) {
        // The tapped bean travels to the details screen as the "informationBean" extra.
        bindingView.startActivity(new Intent(bindingView.requireContext(), InformationDetailsActivity.class).putExtra("informationBean", bean));
    }

    @Override
    public void onInformationList(List<InformationBean> list) {
        // Each incoming item gets typev 4 before it reaches the adapter.
        list.forEach(new Consumer<InformationBean>() {
            @Override
            public void accept(InformationBean informationBean) {
                informationBean.setTypev(4);
            }
        });

        if (page == 1) {
            mData.clear();
            informationAdapter.notifyDataSetChanged();
        }
        // New rows are appended after the current ones. For example, with 60 rows shown and 60
        // received, rows 60 to 119 are announced as inserted.
        int start = mData.size();
        mData.addAll(list);
        informationAdapter.notifyItemRangeInserted(start, list.size());

        if (mData.size() > 0) {
            bindingView.recyclerView.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
            if (isFirst){
                isFirst = false;
            }
        } else {
            bindingView.recyclerView.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
            // The first empty response calls onClick with the all view, which sets cityType 1 and
            // refreshes, so a city with no stores falls back to the full list once.
            if (isFirst){
                isFirst = false;
                onClick(bindingView.all);
            }
        }

        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }

        if (bindingView.smartRefreshLayer.isLoading()) {
            bindingView.smartRefreshLayer.finishLoadMore();
        }
        // A page with fewer than 60 items is treated as the last one. For example, 59 items stop
        // further load-more, while exactly 60 leave it enabled.
        if (list.size() < 60) {
            bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onGetAdData(List<RequestAdBean> adBeanList) {
        // A null ad list is handled like an empty one here and in the loop below, which hides the
        // banner and gives it no images.
        if (adBeanList == null || adBeanList.isEmpty()) {
            bindingView.bannerAdView.setVisibility(View.GONE);
        } else {
            bindingView.bannerAdView.setVisibility(View.VISIBLE);
        }

        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }

        List<String> adImageList = new ArrayList<String >();
        for (RequestAdBean adBean: adBeanList == null ? new ArrayList<RequestAdBean>() : adBeanList) {
            adImageList.add(adBean.getImgurl());
        }
        // The previous banner is released before new images are set, because every refresh calls
        // this again.
        bindingView.bannerAdView.releaseBanner();
        bindingView.bannerAdView.setImages(adImageList)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Each image is center-cropped with rounded corners of radius 6.
                        Glide.with(context)
                                .load(path)
                                .centerCrop()
                                .transform(new GlideAllRoundTransform(6))
                                .into(imageView);
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        GT.log("Banner clicked : "+position);
                        // The position indexes adBeanList directly, since adImageList was built in
                        // the same order.
                        RequestAdBean requestAdBean = adBeanList.get(position);
                        GT.log("AdBean type: "+requestAdBean.getAdtype());
                        AdActionUtils.adAction(bindingView.requireContext(), requestAdBean);
                    }
                });
        bindingView.bannerAdView.start();
    }

    @Override
    public void onGetCityList(String cityNames) {
        if (StringUtils.isNoneEmpty(cityNames)){
            // The model sends city names as one newline-separated string.
            cityList = Arrays.asList(cityNames.split("\n"));
            // The first city is used only when no city has been set yet by the IP lookup or the
            // preferences.
            if (!cityList.isEmpty() && TextUtils.isEmpty(city)){
                changeCity(cityList.get(0));
            }
        }
    }

    @Override
    public void onIpToCity(IpToCityBean bean) {
        // A city from the IP lookup takes priority. Otherwise the saved city, if any, is shown and
        // loaded without switching tabs.
        if (bean != null && bean.getCity() != null) {
            changeCity(bean.getCity());
        } else {
            city = sp.query(KEY_CITY, String.class);
            if (!TextUtils.isEmpty(city)) {
                bindingView.city.setText(city);
                onRefresh();
            }
        }
        // The city list is requested after both branches, so the picker can be filled either way.
        bindingModel.getCityList(bindingView.requireActivity());
    }

    private void changeCity(String _city){
        city = _city;
        bindingView.city.setText(city);
        // The choice is stored with commit, then onClick with the city view switches to city mode
        // and refreshes.
        sp.save(KEY_CITY, city).commit();
        onClick(bindingView.city);
    }

    /**
     * Handles clicks by view id: all and city set cityType, swap the highlighted color and text
     * size, and reload page 1; changeCity opens the city picker.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.all) {
            cityType = 1;
            bindingView.all.setTextColor(Color.parseColor("#F8F8F8"));
            bindingView.city.setTextColor(Color.parseColor("#94A5B1"));
            bindingView.all.setTextSize(14f);
            bindingView.city.setTextSize(10f);
            onRefresh();
        } else if (id == R.id.city) {
            cityType = 0;
            bindingView.city.setTextColor(Color.parseColor("#F8F8F8"));
            bindingView.all.setTextColor(Color.parseColor("#94A5B1"));
            bindingView.city.setTextSize(14f);
            bindingView.all.setTextSize(10f);
            onRefresh();

        }else if (id == R.id.changeCity) {
            // If the city list is not loaded yet, the tap only requests it, and a later tap shows
            // the picker.
            if (cityList == null){
                bindingModel.getCityList(bindingView.requireActivity());
            } else {
                OptionPicker picker = new OptionPicker(bindingView.requireActivity());
                picker.setData(cityList);
                WheelView wheelView = picker.getWheelView();
                wheelView.setCurtainEnabled(false);
                wheelView.setIndicatorEnabled(false);
                wheelView.setTextColor(0xFF808080);
                wheelView.setSelectedTextColor(0xFF505050);
                picker.getLabelView().setTextColor(0xFF505050);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        // The picked position indexes cityList, the same list given to the picker.
                        changeCity(cityList.get(position));
                    }
                });
                picker.show();
            }
        }
    }
}
