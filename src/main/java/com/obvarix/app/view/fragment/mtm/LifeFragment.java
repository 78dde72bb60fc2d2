/*
 * Inflates the life layout, finds its two lists, refresh layout and its top and empty views, and
 * builds a LifeViewModel over this fragment and a LifeModel. It handles no clicks itself.
 */
package com.obvarix.app.view.fragment.mtm;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.LifeModel;
import com.obvarix.app.view_model.LifeViewModel;

/**
 * Names the layout by resource id here, while the data-binding annotation below names the same
 * layout by its string name, fragment_life.
 */
@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_life)
@GT_DataBinding(setLayout = "fragment_life", setBindingType = "Fragment")
public class LifeFragment extends GT.GT_Fragment.AnnotationFragment {

    private LifeModel bindingModel = new LifeModel();
    private LifeViewModel viewModel;

    public RecyclerView topRecyclerView, listRecyclerView;
    public SmartRefreshLayout smartRefreshLayer;
    public View topLayer, emptyLayer;

    @Override
    protected void initView(View $, Bundle $$) {
        super.initView($, $$);
        topLayer = $.findViewById(R.id.topLayer);
        emptyLayer = $.findViewById(R.id.emptyLayer);
        topRecyclerView = $.findViewById(R.id.topRecyclerView);
        listRecyclerView = $.findViewById(R.id.listRecyclerView);
        smartRefreshLayer = $.findViewById(R.id.smartRefreshLayer);
        // Created last, once every view field is set.
        viewModel = new LifeViewModel(this, bindingModel);
    }
}
