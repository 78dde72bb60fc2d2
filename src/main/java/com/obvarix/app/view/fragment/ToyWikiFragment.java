/*
 * Shows the toy wiki page. initView registers the fragment with GT.EventBus.getDefault(), looks up
 * the widgets into public fields, and then creates a ToyWikiViewModel from this fragment and a
 * ToyWikiModel. Clicks on every listed id go to the view model's OnClickView, and String events
 * from the bus go to onReceiveSearchString. The registration made in initView is undone in
 * onDestroy, and the two must stay paired.
 */
package com.obvarix.app.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyWikiModel;
import com.obvarix.app.view_model.ToyWikiViewModel;
import com.youth.banner.Banner;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_toy_wiki_layout)
public class ToyWikiFragment extends GT.GT_Fragment.AnnotationFragment {

    private ToyWikiViewModel viewModel;
    private ToyWikiModel bindingModel = new ToyWikiModel();

    // view
    public View status_view;
    public View toTopBtn;
    public View toy_wiki_menu_view;
    public View searchFilterBg;
    public View searchMainBtn;
    public View clearEditText;
    public TextView toySaleSort, toyUpdateSort, toyPriceSort, toyLikeSort;
    public TextView searchKeyWord;
    public RecyclerView categoryLV, toyProductLV, searchFilterRV;
    public ImageButton expand_view_btn;
    public SmartRefreshLayout swipe_refresh_layout;
    public Banner bannerAdView;
    public AppBarLayout appBarLayout;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        GT.log("ToyWikiFragment initialized");
        // Registered here and unregistered in onDestroy; moving one of these calls to another
        // lifecycle step without the other would leave this fragment registered after it is
        // destroyed.
        GT.EventBus.getDefault().register(this);
        status_view = view.findViewById(R.id.status_view);
        toTopBtn = view.findViewById(R.id.toTopBtn);
        toy_wiki_menu_view = view.findViewById(R.id.toy_wiki_menu_view);
        searchFilterBg = view.findViewById(R.id.searchFilterBg);
        searchMainBtn = view.findViewById(R.id.searchMainBtn);
        clearEditText = view.findViewById(R.id.clearEditText);
        toySaleSort = view.findViewById(R.id.toySaleSort);
        toyUpdateSort = view.findViewById(R.id.toyUpdateSort);
        toyPriceSort = view.findViewById(R.id.toyPriceSort);
        toyLikeSort = view.findViewById(R.id.toyLikeSort);
        searchKeyWord = view.findViewById(R.id.searchKeyWord);
        categoryLV = view.findViewById(R.id.categoryLV);
        toyProductLV = view.findViewById(R.id.toyProductLV);
        searchFilterRV = view.findViewById(R.id.searchFilterRV);
        expand_view_btn = view.findViewById(R.id.expand_view_btn);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        bannerAdView = view.findViewById(R.id.bannerAdView);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        // Created last, after every widget field is assigned, so the view model receives a fully
        // populated fragment.
        viewModel = new ToyWikiViewModel(this, bindingModel);
    }


    /**
     * All listed ids share one handler; what each id does is decided in OnClickView.
     */
    @GT.Annotations.GT_Click(value = {R.id.expand_view_btn, R.id.searchFilterBg, R.id.searchBtn, R.id.searchMainBtn, R.id.resetSearchBtn, R.id.addToyBtn, R.id.toyWikiSearchBtn,
            R.id.clearEditText, R.id.allLogBtn, R.id.toyUpdateSort, R.id.toySaleSort, R.id.toyLikeSort, R.id.toyPriceSort, R.id.toyPriceSort, R.id.toyViewChangeShow, R.id.toTopBtn})
    public void onClick(View view) {
        viewModel.OnClickView(view);
    }

    /**
     * Receives String events from the bus and passes the key unchanged to the view model as the
     * search input.
     */
    @GT.EventBus.Subscribe
    public void onReceiveSearch(String key) {
        viewModel.onReceiveSearchString(key);
    }



    @Override
    public void finish() {
        GT.log("ToyWikiFragment finish");
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GT.log("ToyWikiFragment destroyed");
        // Unregistration comes after super.onDestroy and is the last step, so it is skipped only
        // if the superclass call throws.
        GT.EventBus.getDefault().unregister(this);
    }

}
