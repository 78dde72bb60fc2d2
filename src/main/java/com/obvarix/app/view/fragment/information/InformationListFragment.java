package com.obvarix.app.view.fragment.information;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.InformationListModel;
import com.obvarix.app.view_model.InformationListViewModel;
import com.youth.banner.Banner;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_information_list)
public class InformationListFragment extends GT.GT_Fragment.AnnotationFragment {

    private InformationListModel bindingModel = new InformationListModel();
    private InformationListViewModel viewModel;

    public View emptyLayer;
    public RecyclerView recyclerView;
    public Banner bannerAdView;
    public SmartRefreshLayout smartRefreshLayer;


    private String type;
    private String mainType;

    public InformationListFragment() {
    }

    /**
     * The app builds the fragment with a type, while mainType stays null until setMainType is
     * called. Both are kept in the arguments too, so a rebuilt fragment has them.
     */
    public InformationListFragment(String type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    protected void initView(View $, Bundle $$) {
        super.initView($, $$);
        // The system rebuilds this fragment through the no-argument constructor, so the values
        // come back from the arguments.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mainType = getArguments().getString("mainType");
        }
        emptyLayer = $.findViewById(R.id.emptyLayer);
        recyclerView = $.findViewById(R.id.recyclerView);
        bannerAdView = $.findViewById(R.id.bannerAdView);
        smartRefreshLayer = $.findViewById(R.id.smartRefreshLayer);
        // Created after the view lookups, so the fields are set before the view model receives
        // this fragment.
        viewModel = new InformationListViewModel(this, bindingModel);
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        getArguments().putString("type", type);
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
        getArguments().putString("mainType", mainType);
    }

    /**
     * May be called before initView, and the null check turns that into a no-op instead of a
     * crash.
     */
    public void onRefresh() {
        if (viewModel != null) {
            viewModel.onRefresh();
        }
    }
}
