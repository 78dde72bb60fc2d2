/*
 * Inflates the exhibition layout, looks up its list, banner, pull-to-refresh, empty-state and year
 * views, and hands them with a fresh ExhibitionModel to an ExhibitionViewModel that does the work.
 * Taps on the year button are forwarded to that view model.
 */
package com.obvarix.app.view.fragment.information;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.ExhibitionModel;
import com.obvarix.app.view_model.ExhibitionViewModel;
import com.youth.banner.Banner;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_exhibition)
public class ExhibitionFragment extends GT.GT_Fragment.AnnotationFragment {

    /**
     * Built with the fragment and passed to the view model, so both hold the same instance.
     */
    private ExhibitionModel bindingModel = new ExhibitionModel();
    private ExhibitionViewModel viewModel;

    public View emptyLayer;
    public RecyclerView recyclerView;
    public Banner bannerAdView;
    public SmartRefreshLayout smartRefreshLayer;
    public TextView yearButton;

    @Override
    protected void initView(View $, Bundle $$) {
        super.initView($, $$);
        emptyLayer = $.findViewById(R.id.emptyLayer);
        recyclerView = $.findViewById(R.id.recyclerView);
        bannerAdView = $.findViewById(R.id.bannerAdView);
        smartRefreshLayer = $.findViewById(R.id.smartRefreshLayer);
        yearButton = $.findViewById(R.id.yearButton);
        // Built last, once every public view field is set, since the view model receives this
        // fragment along with the model.
        viewModel = new ExhibitionViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.yearButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

}
