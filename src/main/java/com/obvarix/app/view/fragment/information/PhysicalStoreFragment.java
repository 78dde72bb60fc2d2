/*
 * Inflates the physical-store layout, finds its list, banner, refresh, empty-state and two text
 * views, and builds a PhysicalStoreViewModel over this fragment and a PhysicalStoreModel. Taps on
 * the listed ids are passed straight to that view model.
 */
package com.obvarix.app.view.fragment.information;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.PhysicalStoreModel;
import com.obvarix.app.view_model.PhysicalStoreViewModel;
import com.youth.banner.Banner;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_information_physical_store)
public class PhysicalStoreFragment extends GT.GT_Fragment.AnnotationFragment {

    private PhysicalStoreModel bindingModel = new PhysicalStoreModel();
    private PhysicalStoreViewModel viewModel;

    public View emptyLayer;
    public RecyclerView recyclerView;
    public Banner bannerAdView;
    public SmartRefreshLayout smartRefreshLayer;
    /**
     * Both are looked up by id in initView, and their taps, along with those of changeCity, go to
     * onClick.
     */
    public TextView city, all;

    @Override
    protected void initView(View $, Bundle $$) {
        super.initView($, $$);
        emptyLayer = $.findViewById(R.id.emptyLayer);
        recyclerView = $.findViewById(R.id.recyclerView);
        bannerAdView = $.findViewById(R.id.bannerAdView);
        smartRefreshLayer = $.findViewById(R.id.smartRefreshLayer);
        city = $.findViewById(R.id.city);
        all = $.findViewById(R.id.all);
        // Constructed only after every view field is set, since it is given this fragment.
        viewModel = new PhysicalStoreViewModel(this, bindingModel);
    }

    /**
     * R.id.changeCity has no field here, but its clicks still reach the view model like those of all
     * and city.
     */
    @GT.Annotations.GT_Click({R.id.all, R.id.city, R.id.changeCity})
    public void onClick(View view) {
        // No id is checked here, so the view model must tell the three ids apart itself.
        viewModel.onClick(view);
    }

}
